/*
 * Holds another player's identity, level and map state: current position, facing direction, city,
 * walk state and the goal position it heads for. Most fields are primitives, which default to 0
 * when nothing sets them, so 0 cannot be told apart from absent. The class only stores values and
 * never moves anything itself.
 */
package com.quavora.vo;

import java.io.Serializable;

/**
 * Another player on the map (table actor).
 */
public class Actor implements Serializable {
	private String bindId;
	private String bindType;
	private String logo;
	private String nickName;
	private int level;
	/**
	 * mapX and mapY give where the player stands; goalMapX and goalMapY give where it is walking
	 * to.
	 */
	private float mapX;
	private float mapY;
	private int direction;
	private int cityNumber;
	private int walkState;
	private float goalMapX;
	private float goalMapY;
	/**
	 * Public as well as having accessors, so code can change it without going through
	 * setDealState.
	 */
	public int dealState;

	public Actor() {
		super();
	}

	public String getBindId() {
		return bindId;
	}

	public void setBindId(String bindId) {
		this.bindId = bindId;
	}

	public String getBindType() {
		return bindType;
	}

	public void setBindType(String bindType) {
		this.bindType = bindType;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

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

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public int getCityNumber() {
		return cityNumber;
	}

	public void setCityNumber(int cityNumber) {
		this.cityNumber = cityNumber;
	}

	public int getWalkState() {
		return walkState;
	}

	public void setWalkState(int walkState) {
		this.walkState = walkState;
	}

	public float getGoalMapX() {
		return goalMapX;
	}

	public void setGoalMapX(float goalMapX) {
		this.goalMapX = goalMapX;
	}

	public float getGoalMapY() {
		return goalMapY;
	}

	public void setGoalMapY(float goalMapY) {
		this.goalMapY = goalMapY;
	}

	public int getDealState() {
		return dealState;
	}

	public void setDealState(int dealState) {
		this.dealState = dealState;
	}
}
