/*
 * Mutable serializable holder for eleven values plus a Long id, populated through the
 * eleven-argument constructor or setters and read through getters. goodsNumber is an Integer field
 * separate from the Long id. GoodsBonusInformation, GoodsReward and GangwarContribute also carry
 * Integer goods-number fields, but nothing here enforces any match between them.
 */
package com.quavora.po;

import java.io.Serializable;

public class Goods implements Serializable{
	
	/**
	 * Left null by both constructors; set only through setId.
	 */
	private Long id;
	private Integer goodsNumber;
	private String goodsName;
	private Integer goodsLevel;
	/**
	 * No check ties this limit to any other field; negative or null values are stored as given.
	 */
	private Integer inlayQuantityLimit;
	private Integer goodsType;
	private Integer functionType;
	private Integer goodsNpcNumber;
	/**
	 * Boxed Integer, so a null goodsPrice is distinct from zero, and arithmetic on it unboxes and
	 * throws NullPointerException when it is null.
	 */
	private Integer goodsPrice;
	/**
	 * Held as given, with no length limit or trimming.
	 */
	private String goodsDescription;
	private Integer goodsColor;
	private Integer goodsSellType;
	
	public Goods() {
		super();
	}

	/**
	 * Eight of the eleven parameters are Integer, so positional mistakes such as swapping
	 * goodsLevel and goodsType compile without error.
	 */
	public Goods(Integer goodsNumber, String goodsName, Integer goodsLevel,
			Integer inlayQuantityLimit, Integer goodsType,
			Integer functionType, Integer goodsNpcNumber, Integer goodsPrice,
			String goodsDescription, Integer goodsColor, Integer goodsSellType) {
		super();
		this.goodsNumber = goodsNumber;
		this.goodsName = goodsName;
		this.goodsLevel = goodsLevel;
		this.inlayQuantityLimit = inlayQuantityLimit;
		this.goodsType = goodsType;
		this.functionType = functionType;
		this.goodsNpcNumber = goodsNpcNumber;
		this.goodsPrice = goodsPrice;
		this.goodsDescription = goodsDescription;
		this.goodsColor = goodsColor;
		this.goodsSellType = goodsSellType;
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

	public Integer getInlayQuantityLimit() {
		return inlayQuantityLimit;
	}

	public void setInlayQuantityLimit(Integer inlayQuantityLimit) {
		this.inlayQuantityLimit = inlayQuantityLimit;
	}

	public Integer getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(Integer goodsType) {
		this.goodsType = goodsType;
	}

	public Integer getFunctionType() {
		return functionType;
	}

	public void setFunctionType(Integer functionType) {
		this.functionType = functionType;
	}

	public Integer getGoodsNpcNumber() {
		return goodsNpcNumber;
	}

	public void setGoodsNpcNumber(Integer goodsNpcNumber) {
		this.goodsNpcNumber = goodsNpcNumber;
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

	public Integer getGoodsSellType() {
		return goodsSellType;
	}

	public void setGoodsSellType(Integer goodsSellType) {
		this.goodsSellType = goodsSellType;
	}

	
}
