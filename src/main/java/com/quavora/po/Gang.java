/*
 * A gang as received from the server: its id, number, name, level, declaration and notice texts,
 * and member count. All fields are read-only here, so every getter returns null on an instance
 * made with the constructor.
 */
package com.quavora.po;

import java.io.Serializable;

/**
 * A gang as the server sends it.
 */
public class Gang implements Serializable {
	private String id; // "-1" marks a placeholder
	private Integer gangId;
	private String gangName;
	private Integer gangLevel;
	private String gangXuanyan; // declaration
	private String gangGonggao; // notice
	private Integer numberOfPeople;

	public Gang() {
		super();
	}

	public String getId() {
		return id;
	}

	public Integer getGangId() {
		return gangId;
	}

	public String getGangName() {
		return gangName;
	}

	public Integer getGangLevel() {
		return gangLevel;
	}

	public String getGangXuanyan() {
		return gangXuanyan;
	}

	public String getGangGonggao() {
		return gangGonggao;
	}

	public Integer getNumberOfPeople() {
		return numberOfPeople;
	}
}
