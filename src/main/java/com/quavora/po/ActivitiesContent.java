/*
 * A read-only row of the activities_content table. It holds one activity's number, name, rule
 * text, level limit and times, plus the reward's type, value and description. There are only
 * getters and no setters, so on an instance made with the constructor every getter returns null.
 */
package com.quavora.po;

import java.io.Serializable;

/**
 * Description of one activity (table activities_content).
 */
public class ActivitiesContent implements Serializable {
	private Long id;
	private String activitiesNumber;
	private String activitiesName;
	private String activitiesRule;
	private Integer activitiesLevelLimit;
	private Integer activitiesTimes;
	private String rewardType;
	private String rewardValue;
	private String rewardDescription;

	public ActivitiesContent() {
		super();
	}

	public Long getId() {
		return id;
	}

	public String getActivitiesNumber() {
		return activitiesNumber;
	}

	public String getActivitiesName() {
		return activitiesName;
	}

	public String getActivitiesRule() {
		return activitiesRule;
	}

	public Integer getActivitiesLevelLimit() {
		return activitiesLevelLimit;
	}

	public Integer getActivitiesTimes() {
		return activitiesTimes;
	}

	public String getRewardType() {
		return rewardType;
	}

	public String getRewardValue() {
		return rewardValue;
	}

	public String getRewardDescription() {
		return rewardDescription;
	}
}
