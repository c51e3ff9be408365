/*
 * Gathers one user's record and the many per-user lists that go with it (inventory and buy-back
 * rows, pets, skills, tasks, friends, daily activity data, bag grids, guide progress and instance
 * data) into one serializable object. No field is initialised, so every list is null until set.
 * Each getter returns the stored list itself rather than a copy. Serialization works only when
 * every element type held here can be serialized as well.
 */
package com.quavora.vo;

import com.quavora.po.ActivitiesContent;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.BackpackSell;
import com.quavora.po.BagGridNumber;
import com.quavora.po.EquipInlay;
import com.quavora.po.Friend;
import com.quavora.po.GameGuide;
import com.quavora.po.PeriodReward;
import com.quavora.po.ShortcutMenu;
import com.quavora.po.UserActivityData;
import com.quavora.po.UserInstancingProgress;
import com.quavora.po.UserInstancingState;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.po.UserSkill;
import com.quavora.po.UserTask;
import com.quavora.po.Users;

import java.io.Serializable;
import java.util.List;

public class SynchroData implements Serializable{
	
	/**
	 * user is the only single entity in the class; every other field is a list.
	 */
	public Users user;//用户信息	
	/**
	 * Public list fields can be assigned directly as well as through their setters; the setters
	 * add nothing over a direct assignment.
	 */
	public List<Backpack> backPackList;//用户背包信息	
	public List<BackpackSell> backPackSellList;//用户回售背包信息	
	public List<BackpackBonusInformation> backpackBonusList;//用户礼金还款计划信息	
	public List<EquipInlay> equipInlayList;//用户镶嵌信息	
	public List<Friend> friendList;//用户好友信息	
	public List<ShortcutMenu> shortcutMenuList;//用户快捷菜单信息	
	public List<UserPet> userPetList;//用户宠物信息	
	public List<UserPetSkill> userPetSkillList;//用户宠物技能信息	
	public List<UserSkill> userSkillList;//用户技能信息	
	public List<UserTask> userTaskList;//用户任务信息
	/**
	 * Although its name is singular, activitySystemMessageVO holds a list, and its accessors keep
	 * the same singular name.
	 */
	public List<ActivitySystemMessageVO> activitySystemMessageVO;//用户活动信息
	public List<UserActivityData> userActivityDataList;//用户每日数据表
	/**
	 * periodRewardList, the two instancing lists and activitiesContentList are private, so unlike
	 * the rest of the fields they can only be reached through getters and setters.
	 */
	private List<PeriodReward> periodRewardList;//关联奖励次数
	public List<BagGridNumber> bagGridNumberList;  //用户背包格子表
	public List<GameGuide> gameGuideList;    //记录用户新手引导信息表
	/**
	 * The same two types make up progressList and stateList in UserInstancingSynchro, so instance
	 * progress and state can travel either here with the rest of the user's data or on their own
	 * there.
	 */
	private List<UserInstancingProgress> userInstancingProgressList;//用户副本历史数据
	private List<UserInstancingState> userInstancingStateList;//用户副本最新状态
	/**
	 * activitiesContentList has no other writer in the class; it stays null unless
	 * setActivitiesContentList is called.
	 */
	private List<ActivitiesContent> activitiesContentList;
	
	
	public List<Backpack> getBackPackList() {
		return backPackList;
	}
	public void setBackPackList(List<Backpack> backPackList) {
		this.backPackList = backPackList;
	}
	public List<BackpackBonusInformation> getBackpackBonusList() {
		return backpackBonusList;
	}
	public void setBackpackBonusList(
			List<BackpackBonusInformation> backpackBonusList) {
		this.backpackBonusList = backpackBonusList;
	}
	public List<BackpackSell> getBackPackSellList() {
		return backPackSellList;
	}
	public void setBackPackSellList(List<BackpackSell> backPackSellList) {
		this.backPackSellList = backPackSellList;
	}
	public List<EquipInlay> getEquipInlayList() {
		return equipInlayList;
	}
	public void setEquipInlayList(List<EquipInlay> equipInlayList) {
		this.equipInlayList = equipInlayList;
	}
	public List<Friend> getFriendList() {
		return friendList;
	}
	public void setFriendList(List<Friend> friendList) {
		this.friendList = friendList;
	}
	public List<ShortcutMenu> getShortcutMenuList() {
		return shortcutMenuList;
	}
	public void setShortcutMenuList(List<ShortcutMenu> shortcutMenuList) {
		this.shortcutMenuList = shortcutMenuList;
	}
	public List<UserPet> getUserPetList() {
		return userPetList;
	}
	public void setUserPetList(List<UserPet> userPetList) {
		this.userPetList = userPetList;
	}
	public List<UserPetSkill> getUserPetSkillList() {
		return userPetSkillList;
	}
	public void setUserPetSkillList(List<UserPetSkill> userPetSkillList) {
		this.userPetSkillList = userPetSkillList;
	}
	public List<UserSkill> getUserSkillList() {
		return userSkillList;
	}
	public void setUserSkillList(List<UserSkill> userSkillList) {
		this.userSkillList = userSkillList;
	}
	public List<UserTask> getUserTaskList() {
		return userTaskList;
	}
	public void setUserTaskList(List<UserTask> userTaskList) {
		this.userTaskList = userTaskList;
	}
	public Users getUser() {
		return user;
	}
	public void setUser(Users user) {
		this.user = user;
	}
	public List<BagGridNumber> getBagGridNumberList() {
		return bagGridNumberList;
	}
	public void setBagGridNumberList(List<BagGridNumber> bagGridNumberList) {
		this.bagGridNumberList = bagGridNumberList;
	}
	public List<GameGuide> getGameGuideList() {
		return gameGuideList;
	}
	public void setGameGuideList(List<GameGuide> gameGuideList) {
		this.gameGuideList = gameGuideList;
	}
	public List<ActivitySystemMessageVO> getActivitySystemMessageVO() {
		return activitySystemMessageVO;
	}
	public void setActivitySystemMessageVO(
			List<ActivitySystemMessageVO> activitySystemMessageVO) {
		this.activitySystemMessageVO = activitySystemMessageVO;
	}
	/**
	 * userActivityDataList takes the same UserActivityData type that RoleInformation keeps in
	 * recordList, so the same rows can be carried by either object.
	 */
	public List<UserActivityData> getUserActivityDataList() {
		return userActivityDataList;
	}
	public void setUserActivityDataList(List<UserActivityData> userActivityDataList) {
		this.userActivityDataList = userActivityDataList;
	}
	public List<PeriodReward> getPeriodRewardList() {
		return periodRewardList;
	}
	public void setPeriodRewardList(List<PeriodReward> periodRewardList) {
		this.periodRewardList = periodRewardList;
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
	public void setUserInstancingStateList(List<UserInstancingState> userInstancingStateList) {
		this.userInstancingStateList = userInstancingStateList;
	}
	
	public List<ActivitiesContent> getActivitiesContentList() {
		return activitiesContentList;
	}
	public void setActivitiesContentList(List<ActivitiesContent> activitiesContentList) {
		this.activitiesContentList = activitiesContentList;
	}
	
}
