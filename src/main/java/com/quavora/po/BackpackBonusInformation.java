/*
 * A row of backpack_bonus_information: one bonus on a backpack item. The bonus is given by a type,
 * a value type and a value, with isInitType as a further Integer flag and the owner's userId. Only
 * pkid lacks a setter.
 */
package com.quavora.po;

import java.io.Serializable;

/**
 * One bonus of a backpack item (table backpack_bonus_information).
 */
public class BackpackBonusInformation implements Serializable {
	private Long pkid;
	private String id;
	/**
	 * A String, so it matches Backpack.id rather than the Long pkid.
	 */
	private String backpackId;
	private Integer bonusType;
	private Integer bonusValueType;
	private Integer bonusValue;
	private Integer isInitType;
	private String userId;

	public BackpackBonusInformation() {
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

	public String getBackpackId() {
		return backpackId;
	}

	public void setBackpackId(String backpackId) {
		this.backpackId = backpackId;
	}

	public Integer getBonusType() {
		return bonusType;
	}

	public void setBonusType(Integer bonusType) {
		this.bonusType = bonusType;
	}

	public Integer getBonusValueType() {
		return bonusValueType;
	}

	public void setBonusValueType(Integer bonusValueType) {
		this.bonusValueType = bonusValueType;
	}

	public Integer getBonusValue() {
		return bonusValue;
	}

	public void setBonusValue(Integer bonusValue) {
		this.bonusValue = bonusValue;
	}

	public Integer getIsInitType() {
		return isInitType;
	}

	public void setIsInitType(Integer isInitType) {
		this.isInitType = isInitType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
