/*
 * A row of the backpack table: one stack of goods that a user holds. It records the goods data,
 * gem inlay counts, price, sale and use states, and the grid slot the stack sits in. All fields
 * are boxed and start null; every field except pkid has a setter.
 */
package com.quavora.po;

import java.io.Serializable;

/**
 * One item in a player's backpack (table backpack).
 */
public class Backpack implements Serializable {
	private Long pkid; // local primary key
	private String id; // server id
	/**
	 * The owning user. BackpackBonusInformation, BackpackSell and EquipInlay rows carry a userId
	 * as well.
	 */
	private String userId;
	/**
	 * Identifies the kind of goods. EquipInlay.inlayStone holds the same kind of number for a gem.
	 */
	private Integer goodsNumber;
	private String goodsName;
	private Integer goodsLevel;
	private Integer goodsQuality; // quantity held
	private Integer inlayQuantityLimit; // most gems that can be inlaid
	private Integer inlayQuantityAlready; // gems already inlaid
	private Integer goodsType;
	private String functionType;
	private Integer goodsPrice;
	private String goodsDescription;
	private Integer goodsColor;
	private Integer goodsSellState;
	private Integer goodsUseState;
	private String bagGridNumber; // grid slot, e.g. "b01"

	public Backpack() {
		super();
	}

	/**
	 * There is no setter, so pkid is never set through this class and is null on a new instance.
	 */
	public Long getPkid() {
		return pkid;
	}

	public String getId() {
		return id;
	}

	/**
	 * A String, like the fields that point back to this item: BackpackBonusInformation.backpackId,
	 * BackpackSell.backpackId and EquipInlay.bagGoodsId.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Integer getGoodsNumber() {
		return goodsNumber;
	}

	public void setGoodsNumber(Integer goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public Integer getGoodsLevel() {
		return goodsLevel;
	}

	public void setGoodsLevel(Integer goodsLevel) {
		this.goodsLevel = goodsLevel;
	}

	public Integer getGoodsQuality() {
		return goodsQuality;
	}

	/**
	 * Sets the held quantity, whatever the name says. BackpackSell.sellQuality likewise counts
	 * items on sale.
	 */
	public void setGoodsQuality(Integer goodsQuality) {
		this.goodsQuality = goodsQuality;
	}

	public Integer getInlayQuantityLimit() {
		return inlayQuantityLimit;
	}

	public void setInlayQuantityLimit(Integer inlayQuantityLimit) {
		this.inlayQuantityLimit = inlayQuantityLimit;
	}

	public Integer getInlayQuantityAlready() {
		return inlayQuantityAlready;
	}

	/**
	 * Nothing here compares this count with inlayQuantityLimit. Callers keep the two consistent.
	 */
	public void setInlayQuantityAlready(Integer inlayQuantityAlready) {
		this.inlayQuantityAlready = inlayQuantityAlready;
	}

	public Integer getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(Integer goodsType) {
		this.goodsType = goodsType;
	}

	public String getFunctionType() {
		return functionType;
	}

	public void setFunctionType(String functionType) {
		this.functionType = functionType;
	}

	public Integer getGoodsPrice() {
		return goodsPrice;
	}

	public void setGoodsPrice(Integer goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public String getGoodsDescription() {
		return goodsDescription;
	}

	public void setGoodsDescription(String goodsDescription) {
		this.goodsDescription = goodsDescription;
	}

	public Integer getGoodsColor() {
		return goodsColor;
	}

	public void setGoodsColor(Integer goodsColor) {
		this.goodsColor = goodsColor;
	}

	public Integer getGoodsSellState() {
		return goodsSellState;
	}

	public void setGoodsSellState(Integer goodsSellState) {
		this.goodsSellState = goodsSellState;
	}

	public Integer getGoodsUseState() {
		return goodsUseState;
	}

	public void setGoodsUseState(Integer goodsUseState) {
		this.goodsUseState = goodsUseState;
	}

	public String getBagGridNumber() {
		return bagGridNumber;
	}

	/**
	 * Uses the same slot names as BagGridNumber.bagGridNumber, such as "b01".
	 */
	public void setBagGridNumber(String bagGridNumber) {
		this.bagGridNumber = bagGridNumber;
	}
}
