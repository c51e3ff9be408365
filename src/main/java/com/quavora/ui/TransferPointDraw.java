/*
 * Holds one transfer point to draw: public map coordinates and the point and sequence numbers it
 * leads to, each with a getter and setter. Nothing here converts or checks the values.
 */
package com.quavora.ui;

/**
 * A transfer point drawn on the map: its position in screen pixels of the map and the city
 * (sequence number) and point it leads to.
 */
public class TransferPointDraw {
	/**
	 * Stored as given, unlike View's setters, which scale design pixels. A value handed in here is
	 * not scaled again.
	 */
	public float mapX;
	public float mapY;
	public int goalPointNumber;
	public int goalSequenceNumber;

	public float getMapX() {
		return mapX;
	}

	public void setMapX(float mapX) {
		this.mapX = mapX;
	}

	public float getMapY() {
		return mapY;
	}

	public void setMapY(float mapY) {
		this.mapY = mapY;
	}

	public int getGoalPointNumber() {
		return goalPointNumber;
	}

	public void setGoalPointNumber(int goalPointNumber) {
		this.goalPointNumber = goalPointNumber;
	}

	public int getGoalSequenceNumber() {
		return goalSequenceNumber;
	}

	public void setGoalSequenceNumber(int goalSequenceNumber) {
		this.goalSequenceNumber = goalSequenceNumber;
	}
}
