/*
 * Carries a player's user id and advice text. Both fields have setters and start null.
 */
package com.quavora.po;

import java.io.Serializable;

/**
 * Advice text a player sends.
 */
public class UserAdvice implements Serializable {
	private String userId;
	private String advice;

	public UserAdvice() {
		super();
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAdvice() {
		return advice;
	}

	public void setAdvice(String advice) {
		this.advice = advice;
	}
}
