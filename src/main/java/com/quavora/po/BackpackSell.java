/*
 * A row of backpack_sell: an offer by userId to sell some of a backpack item at an asking price.
 * pkid has only a getter, and the other fields have setters.
 */
package com.quavora.po;

import java.io.Serializable;

/**
 * A backpack item put up for consignment sale (table backpack_sell).
 */
public class BackpackSell implements Serializable {
	private Long pkid;
	private String id;
	private String userId;
	/**
	 * A String that points to Backpack.id. sellQuality is not checked against that item's
	 * goodsQuality.
	 */
	private String backpackId;
	private Long sellPrice; // asking price in yuanbao
	private Integer sellQuality; // quantity on sale

	public BackpackSell() {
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

	public String getBackpackId() {
		return backpackId;
	}

	public void setBackpackId(String backpackId) {
		this.backpackId = backpackId;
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
