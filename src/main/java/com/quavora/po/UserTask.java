/*
 * A row of user_task: one task a user holds, with its number, type, city number, npc number and
 * state. userId and taskCityNumber have only getters; the other fields, including the String id,
 * have setters.
 */
package com.quavora.po;

import java.io.Serializable;

/**
 * A task the player holds (table user_task).
 */
public class UserTask implements Serializable {
	private String id;
	private String userId;
	private Integer taskNumber;
	private Integer taskType;
	/**
	 * An Integer, like City.cityNumber.
	 */
	private Integer taskCityNumber;
	private Integer taskNpcNumber;
	private Integer taskState;

	public UserTask() {
		super();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public Integer getTaskNumber() {
		return taskNumber;
	}

	public void setTaskNumber(Integer taskNumber) {
		this.taskNumber = taskNumber;
	}

	public Integer getTaskType() {
		return taskType;
	}

	public void setTaskType(Integer taskType) {
		this.taskType = taskType;
	}

	public Integer getTaskCityNumber() {
		return taskCityNumber;
	}

	public Integer getTaskNpcNumber() {
		return taskNpcNumber;
	}

	public void setTaskNpcNumber(Integer taskNpcNumber) {
		this.taskNpcNumber = taskNpcNumber;
	}

	public Integer getTaskState() {
		return taskState;
	}

	public void setTaskState(Integer taskState) {
		this.taskState = taskState;
	}
}
