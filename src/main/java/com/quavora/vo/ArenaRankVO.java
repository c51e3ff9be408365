/*
 * Holds one arena ranking row with getters only. Its private fields are filled reflectively by
 * field name, since no setter exists.
 */
package com.quavora.vo;

import java.io.Serializable;

/**
 * A player in the arena ranking.
 */
public class ArenaRankVO implements Serializable {
	private String userId;
	private String userNickname;
	private Integer userLevel;
	private Integer userLogo;
	private Integer rank;

	public ArenaRankVO() {
		super();
	}

	public String getUserId() {
		return userId;
	}

	public String getUserNickname() {
		return userNickname;
	}

	public Integer getUserLevel() {
		return userLevel;
	}

	public Integer getUserLogo() {
		return userLogo;
	}

	public Integer getRank() {
		return rank;
	}
}
