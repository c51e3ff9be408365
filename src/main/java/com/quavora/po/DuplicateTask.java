/*
 * A row of duplicate_task naming who holds one ranking place: the user's id and name, a task type
 * and a task mark. Only userId and userName have setters; the other fields are read-only here.
 */
package com.quavora.po;

import java.io.Serializable;

/**
 * Holder of one instance ranking place (table duplicate_task).
 */
public class DuplicateTask implements Serializable {
	private Long id;
	private String userId;
	private String userName;
	private Integer taskType;
	private Integer taskMark;

	public DuplicateTask() {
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

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Integer getTaskType() {
		return taskType;
	}

	public Integer getTaskMark() {
		return taskMark;
	}
}
