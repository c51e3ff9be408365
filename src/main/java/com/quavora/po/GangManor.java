/*
 * A gang manor as received from the server: its id, level and name, and the theBigAttack,
 * theBigDefend and theBigBlood values, the last being a Long. There are only getters, so a new
 * instance returns null from each.
 */
package com.quavora.po;

import java.io.Serializable;

/**
 * A gang manor as the server sends it.
 */
public class GangManor implements Serializable {
	private Integer gangManorId;
	private Integer manorLevel;
	private String manorName;
	private Integer theBigAttack;
	private Integer theBigDefend;
	private Long theBigBlood;

	public GangManor() {
		super();
	}

	public Integer getGangManorId() {
		return gangManorId;
	}

	public Integer getManorLevel() {
		return manorLevel;
	}

	public String getManorName() {
		return manorName;
	}

	public Integer getTheBigAttack() {
		return theBigAttack;
	}

	public Integer getTheBigDefend() {
		return theBigDefend;
	}

	public Long getTheBigBlood() {
		return theBigBlood;
	}
}
