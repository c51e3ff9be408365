/*
 * Mutable holder pairing an Actor with an int channel and a float map position; the fields are
 * public, so they can be read or written directly as well as through the accessors.
 */
package com.quavora.vo;

public class ActorMessage {
	public Actor actor;
	public int sendChannel;
	public float mapPosX;
	public float mapPosY;
	public Actor getActor() {
		return actor;
	}
	public void setActor(Actor actor) {
		this.actor = actor;
	}
	public int getSendChannel() {
		return sendChannel;
	}
	public void setSendChannel(int sendChannel) {
		this.sendChannel = sendChannel;
	}
	public float getMapPosX() {
		return mapPosX;
	}
	public void setMapPosX(float mapPosX) {
		this.mapPosX = mapPosX;
	}
	public float getMapPosY() {
		return mapPosY;
	}
	public void setMapPosY(float mapPosY) {
		this.mapPosY = mapPosY;
	}
}
