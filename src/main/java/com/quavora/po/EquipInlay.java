/*
 * A row of equip_inlay: one numbered gem slot of a backpack item, with its stone colour, the gem
 * it holds and the owner's userId. bagGoodsId ties the slot to the item. pkid has only a getter,
 * and the other fields have setters.
 */
package com.quavora.po;

import java.io.Serializable;

/**
 * A gem slot of an equipment item (table equip_inlay).
 */
public class EquipInlay implements Serializable {
	/**
	 * A local key that has no setter, so it stays null on an instance built here.
	 */
	private Long pkid;
	private String id;
	private String bagGoodsId; // id of the backpack item
	private Integer inlayNumber; // slot number
	private Integer stoneColor;
	private Integer inlayStone; // goods number of the gem, 0 when empty
	private String userId;

	public EquipInlay() {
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

	public String getBagGoodsId() {
		return bagGoodsId;
	}

	public void setBagGoodsId(String bagGoodsId) {
		this.bagGoodsId = bagGoodsId;
	}

	public Integer getInlayNumber() {
		return inlayNumber;
	}

	public void setInlayNumber(Integer inlayNumber) {
		this.inlayNumber = inlayNumber;
	}

	public Integer getStoneColor() {
		return stoneColor;
	}

	public void setStoneColor(Integer stoneColor) {
		this.stoneColor = stoneColor;
	}

	public Integer getInlayStone() {
		return inlayStone;
	}

	public void setInlayStone(Integer inlayStone) {
		this.inlayStone = inlayStone;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
