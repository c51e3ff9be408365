/*
 * A row of user_activity_data: a String value that a user keeps for each activity type, with
 * expandParameter holding a date. Only value and expandParameter have setters.
 */
package com.quavora.po;

import java.io.Serializable;

/**
 * A value the player keeps for one activity type (table user_activity_data).
 */
public class UserActivityData implements Serializable {
	private Long id;
	private String userId;
	private String type;
	private String value;
	private String expandParameter; // a date, yyyy-MM-dd

	public UserActivityData() {
		super();
	}

	public Long getId() {
		return id;
	}

	public String getUserId() {
		return userId;
	}

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	/**
	 * The value is always a String, whatever the type holds, so the caller parses numbers itself.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	public String getExpandParameter() {
		return expandParameter;
	}

	public void setExpandParameter(String expandParameter) {
		this.expandParameter = expandParameter;
	}
}
