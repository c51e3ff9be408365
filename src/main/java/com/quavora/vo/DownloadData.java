/*
 * Result object gathering an upload result string, lists of user activity data, activity system
 * messages, period rewards, instancing progress, instancing state and activities content, plus
 * gold and silver totals as longs. The lists start null, while the two totals start at 0.
 */
package com.quavora.vo;

import com.quavora.po.ActivitiesContent;
import com.quavora.po.PeriodReward;
import com.quavora.po.UserActivityData;
import com.quavora.po.UserInstancingProgress;
import com.quavora.po.UserInstancingState;

import java.util.List;

public class DownloadData {
	private String uploadResult;
	/**
	 * Lists are returned by reference, so a caller that modifies one changes this object's
	 * content.
	 */
	private List<UserActivityData> userActivityDataList;
	/**
	 * Holds ActivitySystemMessageVO entries directly rather than an ActivitySystemMessageVOList
	 * wrapper.
	 */
	private List<ActivitySystemMessageVO> activitySystemMessageList;
	private List<PeriodReward> periodRewardList;
	/**
	 * The lowercase l suffix still makes a long literal; a long holds values up to about 9.2
	 * quintillion, so large totals do not wrap as an int would past 2147483647.
	 */
	private long golds = 0l;
	private long silver = 0l;
	private List<UserInstancingProgress> userInstancingProgressList;
	private List<UserInstancingState> userInstancingStateList;
	private List<ActivitiesContent> activitiesContentList;
	
	public String getUploadResult() {
		return uploadResult;
	}
	public void setUploadResult(String uploadResult) {
		this.uploadResult = uploadResult;
	}
	public List<UserActivityData> getUserActivityDataList() {
		return userActivityDataList;
	}
	public void setUserActivityDataList(List<UserActivityData> userActivityDataList) {
		this.userActivityDataList = userActivityDataList;
	}
	public List<ActivitySystemMessageVO> getActivitySystemMessageList() {
		return activitySystemMessageList;
	}
	public void setActivitySystemMessageList(
			List<ActivitySystemMessageVO> activitySystemMessageList) {
		this.activitySystemMessageList = activitySystemMessageList;
	}
	public List<PeriodReward> getPeriodRewardList() {
		return periodRewardList;
	}
	public void setPeriodRewardList(List<PeriodReward> periodRewardList) {
		this.periodRewardList = periodRewardList;
	}
	public long getGolds() {
		return golds;
	}
	public void setGolds(long golds) {
		this.golds = golds;
	}
	public List<UserInstancingProgress> getUserInstancingProgressList() {
		return userInstancingProgressList;
	}
	public void setUserInstancingProgressList(
			List<UserInstancingProgress> userInstancingProgressList) {
		this.userInstancingProgressList = userInstancingProgressList;
	}
	public List<UserInstancingState> getUserInstancingStateList() {
		return userInstancingStateList;
	}
	public void setUserInstancingStateList(
			List<UserInstancingState> userInstancingStateList) {
		this.userInstancingStateList = userInstancingStateList;
	}
	public List<ActivitiesContent> getActivitiesContentList() {
		return activitiesContentList;
	}
	public void setActivitiesContentList(
			List<ActivitiesContent> activitiesContentList) {
		this.activitiesContentList = activitiesContentList;
	}
	public long getSilver() {
		return silver;
	}
	public void setSilver(long silver) {
		this.silver = silver;
	}
	
}
