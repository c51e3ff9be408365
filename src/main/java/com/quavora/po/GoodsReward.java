/*
 * Mutable serializable holder for four Integer values plus a Long id, set by constructor or
 * setters and read by getters.
 */
package com.quavora.po;

import java.io.Serializable;

public class GoodsReward implements Serializable{
	
	private Long id;
	private Integer issuerNumber;
	private Integer rewardGoodsNumber;
	/**
	 * An Integer rather than a boolean, so it can hold null or any number; no mapping of values to
	 * true or false is made here.
	 */
	private Integer isTaskReward;
	/**
	 * No range is enforced; the class stores whatever Integer it is given, including negatives or
	 * null.
	 */
	private Integer probability;
	
	public GoodsReward() {
		super();
	}

	public GoodsReward(Integer issuerNumber, Integer rewardGoodsNumber,
			Integer isTaskReward, Integer probability) {
		super();
		this.issuerNumber = issuerNumber;
		this.rewardGoodsNumber = rewardGoodsNumber;
		this.isTaskReward = isTaskReward;
		this.probability = probability;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getIssuerNumber() {
		return issuerNumber;
	}

	public void setIssuerNumber(Integer issuerNumber) {
		this.issuerNumber = issuerNumber;
	}

	public Integer getRewardGoodsNumber() {
		return rewardGoodsNumber;
	}

	public void setRewardGoodsNumber(Integer rewardGoodsNumber) {
		this.rewardGoodsNumber = rewardGoodsNumber;
	}

	public Integer getIsTaskReward() {
		return isTaskReward;
	}

	public void setIsTaskReward(Integer isTaskReward) {
		this.isTaskReward = isTaskReward;
	}

	public Integer getProbability() {
		return probability;
	}

	public void setProbability(Integer probability) {
		this.probability = probability;
	}

	
	

}
