/*
 * Serializable value object describing one goods entry with its sale terms: identity, owner, goods
 * attributes, inlay counts, bag grid and the price and count offered. Every field is a boxed type,
 * so each starts null and its getter returns null until set; callers that unbox into int or long
 * must check first. The accessors only copy references and perform no checks.
 */
package com.quavora.vo;

import java.io.Serializable;

public class BackSellVO implements Serializable {
	private String id;
	private String userId;
	/**
	 * pkid is a Long while id is a String; they are separate identifiers and no code here links
	 * them.
	 */
	private Long pkid;// 物品pkid
	private Integer goodsNumber;
	private String goodsName;
	private Integer goodsLevel;
	private Integer goodsQuality;
	/**
	 * The limit and the already-inlaid count are stored independently; nothing here keeps the
	 * already count at or below the limit.
	 */
	private Integer inlayQuantityLimit;// 镶嵌最大个数
	private Integer inlayQuantityAlready;// 已镶嵌个数
	private Integer goodsType;
	private String functionType;
	private Integer goodsPrice;
	private String goodsDescription;
	private Integer goodsColor;
	private Integer goodsSellState;
	private Integer goodsUseState;
	/**
	 * The bag grid number is held as a String, not a number, so any ordering or arithmetic on it
	 * must parse it first.
	 */
	private String bagGridNumber;
	/**
	 * The sale price is a Long while goodsPrice is an Integer; keep the wider type when copying
	 * between them, since an Integer overflows past 2147483647.
	 */
	private Long sellPrice;// 代售的元宝
	/**
	 * Held apart from goodsNumber and goodsQuality, and no check here ties it to either.
	 */
	private Integer sellQuality;// 代售的数量

	public Long getPkid() {
		return pkid;
	}

	public void setPkid(Long pkid) {
		this.pkid = pkid;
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

	public void setBagGridNumber(String bagGridNumber) {
		this.bagGridNumber = bagGridNumber;
	}

	public Long getSellPrice() {
		return sellPrice;
	}

	public void setSellPrice(Long sellPrice) {
		this.sellPrice = sellPrice;
	}

	public Integer getSellQuality() {
		return sellQuality;
	}

	public void setSellQuality(Integer sellQuality) {
		this.sellQuality = sellQuality;
	}
}
