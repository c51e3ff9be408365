/*
 * A row of the friend table: one entry in userId's friend list. It copies the friend's id, name,
 * logo number and level, plus a friendType. pkid has only a getter.
 */
package com.quavora.po;

import java.io.Serializable;

/**
 * A friend of the player (table friend).
 */
public class Friend implements Serializable {
	/**
	 * A local key that has no setter, so it stays null on an instance built here.
	 */
	private Long pkid;
	private String id;
	private String userId;
	/**
	 * friendUserId names the other player, while userId names the owner of the list.
	 */
	private String friendUserId;
	private String friendUserName;
	private Integer friendUserLogo;
	private Integer level;
	private Integer friendType;

	public Friend() {
		super();
	}

	public Long getPkid() {
		return pkid;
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

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getFriendUserId() {
		return friendUserId;
	}

	public void setFriendUserId(String friendUserId) {
		this.friendUserId = friendUserId;
	}

	public String getFriendUserName() {
		return friendUserName;
	}

	public void setFriendUserName(String friendUserName) {
		this.friendUserName = friendUserName;
	}

	public Integer getFriendUserLogo() {
		return friendUserLogo;
	}

	public void setFriendUserLogo(Integer friendUserLogo) {
		this.friendUserLogo = friendUserLogo;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getFriendType() {
		return friendType;
	}

	public void setFriendType(Integer friendType) {
		this.friendType = friendType;
	}
}
