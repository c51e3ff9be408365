/*
 * Records one player's progress on one activity as a serializable bean: who, which activity
 * number, its state, how many times it was completed and when. The class provides only field
 * access. The five-argument constructor leaves id null.
 */
package com.quavora.po;

import java.io.Serializable;

//玩家副本完成状态
public class UserInstancingState implements Serializable{

	private Long id;
	
	private String userId;
	private String activityNumber;
	/**
	 * The state codes 1, 2 and 3 are only labels. The field takes any Integer or null.
	 */
	private Integer activityState;//活动状态 1 完成 2 未完成 3 放弃
	
	private Integer completeTimes;
	
	/**
	 * A String timestamp with no enforced format, kept alongside completeTimes, which holds a
	 * count.
	 */
	private String completeDatetime;
	
	public UserInstancingState() {

	}

	public UserInstancingState(String userId, String activityNumber, Integer activityState, Integer completeTimes, String completeDatetime) {
		super();
		this.userId = userId;
		this.activityNumber = activityNumber;
		this.activityState = activityState;
		this.completeTimes = completeTimes;
		this.completeDatetime = completeDatetime;
	}
	

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public Integer getActivityState() {
		return activityState;
	}

	public void setActivityState(Integer activityState) {
		this.activityState = activityState;
	}

	public Integer getCompleteTimes() {
		return completeTimes;
	}

	public void setCompleteTimes(Integer completeTimes) {
		this.completeTimes = completeTimes;
	}

	public String getCompleteDatetime() {
		return completeDatetime;
	}

	public void setCompleteDatetime(String completeDatetime) {
		this.completeDatetime = completeDatetime;
	}


	
}
