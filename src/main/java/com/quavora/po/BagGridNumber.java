/*
 * A row of bag_grid_number: whether one named backpack slot of a user is taken. Only id has a
 * setter; userId, the slot name and the use state are read-only here.
 */
package com.quavora.po;

import java.io.Serializable;

/**
 * One backpack grid slot (table bag_grid_number).
 */
public class BagGridNumber implements Serializable {
	private Long id;
	private String userId;
	private String bagGridNumber; // slot name, e.g. "b01"
	private Integer useState; // 0 free, 1 used

	public BagGridNumber() {
		super();
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public String getBagGridNumber() {
		return bagGridNumber;
	}

	public Integer getUseState() {
		return useState;
	}
}
