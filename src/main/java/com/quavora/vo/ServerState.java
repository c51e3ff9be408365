/*
 * Adds the player's character name on that server to the stored server record; the name can be
 * read but not set.
 */
package com.quavora.vo;


/**
 * A game server in the server list, with the player's character name on it.
 */
public class ServerState extends com.quavora.po.ServerState {
	private String userName; // null when the player has no character there

	public ServerState() {
		super();
	}

	public String getUserName() {
		return userName;
	}
}
