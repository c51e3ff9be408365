/*
 * A row of game_guide in basic.db: for one user and guide type, how many times the guide was shown
 * and a state value. id is read-only. Nothing here increments guideTimes; a caller changes the
 * count by setting a new value.
 */
package com.quavora.po;

import java.io.Serializable;

/**
 * How often a guide was shown to the player (table game_guide in basic.db).
 */
public class GameGuide implements Serializable {
	private Long id;
	private String userId;
	private Integer guideType;
	private Integer guideTimes;
	private Integer guideState;

	public GameGuide() {
		super();
	}

	public Long getId() {
		return id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Integer getGuideType() {
		return guideType;
	}

	public void setGuideType(Integer guideType) {
		this.guideType = guideType;
	}

	public Integer getGuideTimes() {
		return guideTimes;
	}

	public void setGuideTimes(Integer guideTimes) {
		this.guideTimes = guideTimes;
	}

	public Integer getGuideState() {
		return guideState;
	}

	public void setGuideState(Integer guideState) {
		this.guideState = guideState;
	}
}
