/*
 * Holds the server manager's answer: the account's id and password, a notice, and the server list
 * as vo.ServerState entries, each with the player's character name there. Getters only, filled
 * reflectively.
 */
package com.quavora.vo;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the server manager: the account and its server list.
 */
public class UserServerMessage implements Serializable {
	private String userId;
	private String password;
	private String systemNotice;
	private List<ServerState> serverList;

	public UserServerMessage() {
		super();
	}

	public String getUserId() {
		return userId;
	}

	public String getPassword() {
		return password;
	}

	public String getSystemNotice() {
		return systemNotice;
	}

	public List<ServerState> getServerList() {
		return serverList;
	}
}
