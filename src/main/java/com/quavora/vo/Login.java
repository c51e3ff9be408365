/*
 * Holds a stored user id, password and state with getters only, so instances come from reflective
 * row mapping rather than from setters.
 */
package com.quavora.vo;

import java.io.Serializable;

/**
 * A saved sign-in row (table login in basic.db).
 */
public class Login implements Serializable {
	private Long id;
	private String userId;
	private String userPassword;
	private String state;

	public Login() {
		super();
	}

	public Long getId() {
		return id;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public String getState() {
		return state;
	}
}
