/*
 * A row of user_instancing_progress: for one user and activity number, the goal number reached and
 * an expand string. All of these fields are Strings with setters; only id is read-only here.
 */
package com.quavora.po;

import java.io.Serializable;

/**
 * Progress of the player in one instance activity (table user_instancing_progress).
 */
public class UserInstancingProgress implements Serializable {
	private Long id;
	private String userId;
	private String activityNumber;
	private String goalNumber;
	private String expand;

	public UserInstancingProgress() {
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

	public String getActivityNumber() {
		return activityNumber;
	}

	public void setActivityNumber(String activityNumber) {
		this.activityNumber = activityNumber;
	}

	public String getGoalNumber() {
		return goalNumber;
	}

	public void setGoalNumber(String goalNumber) {
		// A String, like activityNumber, so ordering by it compares text: "10" sorts before "9".
		this.goalNumber = goalNumber;
	}

	public String getExpand() {
		return expand;
	}

	public void setExpand(String expand) {
		this.expand = expand;
	}
}
