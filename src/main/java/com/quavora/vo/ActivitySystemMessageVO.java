/*
 * Holds one system message row, with its reward goods and its time window, in private fields.
 * CursorTool fills the fields reflectively by column name, and callers read or change them through
 * getters and setters.
 */
package com.quavora.vo;

import java.io.Serializable;

/**
 * A system message with an optional reward (table activity_system_message).
 */
public class ActivitySystemMessageVO implements Serializable {
	/**
	 * Has no setter, so only reflective filling, such as CursorTool matching a pkid column, ever
	 * sets it.
	 */
	private Long pkid;
	private Long id;
	private String informationContent;
	private String informationType;
	private String rewardType;
	/**
	 * Wrapper types let a missing column stay null instead of 0. CursorTool.convert returns null
	 * for the text null, and that leaves the field unset.
	 */
	private Integer goodsNumber;
	private String goodsName;
	private Integer goodsQuantity;
	private Integer goodsProperty;
	/**
	 * The start and end are kept as text exactly as read; nothing in this class parses or compares
	 * them.
	 */
	private String timeStart;
	private String timeEnd;
	private String userId;
	private String state;

	/**
	 * CursorTool creates each row's object through this no-argument constructor before setting its
	 * fields.
	 */
	public ActivitySystemMessageVO() {
		super();
	}

	public Long getPkid() {
		return pkid;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getInformationContent() {
		return informationContent;
	}

	public void setInformationContent(String informationContent) {
		this.informationContent = informationContent;
	}

	public String getInformationType() {
		return informationType;
	}

	public void setInformationType(String informationType) {
		this.informationType = informationType;
	}

	public String getRewardType() {
		return rewardType;
	}

	public void setRewardType(String rewardType) {
		this.rewardType = rewardType;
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

	public Integer getGoodsQuantity() {
		return goodsQuantity;
	}

	public void setGoodsQuantity(Integer goodsQuantity) {
		this.goodsQuantity = goodsQuantity;
	}

	public Integer getGoodsProperty() {
		return goodsProperty;
	}

	public void setGoodsProperty(Integer goodsProperty) {
		this.goodsProperty = goodsProperty;
	}

	public String getTimeStart() {
		return timeStart;
	}

	public void setTimeStart(String timeStart) {
		this.timeStart = timeStart;
	}

	public String getTimeEnd() {
		return timeEnd;
	}

	public void setTimeEnd(String timeEnd) {
		this.timeEnd = timeEnd;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
