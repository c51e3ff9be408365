/*
 * Mutable serializable holder for four Integer values plus a Long id, set by constructor or
 * setters and read by getters, with no checks between them.
 */
package com.quavora.po;

import java.io.Serializable;

public class GoodsBonusInformation implements Serializable{
	
	/**
	 * Null after construction until setId.
	 */
	private Long id;
	private Integer goodsNumber;
	/**
	 * bonusType and bonusValueType are open Integer codes; this class defines no allowed set and
	 * stores null as readily as a number.
	 */
	private Integer bonusType;
	private Integer bonusValueType;
	private Integer bonusValue;
	
	public GoodsBonusInformation() {
		super();
	}

	public GoodsBonusInformation(Integer goodsNumber, Integer bonusType,
			Integer bonusValueType, Integer bonusValue) {
		super();
		this.goodsNumber = goodsNumber;
		this.bonusType = bonusType;
		this.bonusValueType = bonusValueType;
		this.bonusValue = bonusValue;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getGoodsNumber() {
		return goodsNumber;
	}

	public void setGoodsNumber(Integer goodsNumber) {
		this.goodsNumber = goodsNumber;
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
}
