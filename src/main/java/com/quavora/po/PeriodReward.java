/*
 * A row of period_reward: one reward with a number, start and end times and a time type. It also
 * holds a reward type and the goods given: their number, name, property and quantity. Only
 * goodsNumber has a setter.
 */
package com.quavora.po;

import java.io.Serializable;

/**
 * A timed online reward (table period_reward).
 */
public class PeriodReward implements Serializable {
	private Long id;
	private Integer number;
	/**
	 * Times are kept as Strings, so any parsing or comparing is left to the caller.
	 */
	private String timeStart;
	private String timeEnd;
	private String timeType;
	private String rewardType;
	private Integer goodsNumber;
	private String goodsName;
	private Integer goodsProperty;
	private Integer goodsQuantity;

	public PeriodReward() {
		super();
	}

	public Long getId() {
		return id;
	}

	public Integer getNumber() {
		return number;
	}

	public String getTimeStart() {
		return timeStart;
	}

	public String getTimeEnd() {
		return timeEnd;
	}

	public String getTimeType() {
		return timeType;
	}

	public String getRewardType() {
		return rewardType;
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

	public Integer getGoodsProperty() {
		return goodsProperty;
	}

	public Integer getGoodsQuantity() {
		return goodsQuantity;
	}
}
