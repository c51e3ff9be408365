/*
 * Bundles a player's own data, the players and pets around them, gang data, rankings and chat into
 * one serializable object. Each part is a separate list or map with its own accessor. Nothing is
 * initialised, so every part stays null until a caller sets it, and readers must tell an unset
 * part from an empty one. Getters return the stored collection itself, so a caller that edits it
 * changes what this object holds. Java serialization of the whole object succeeds only when every
 * element in these collections can itself be serialized.
 */
package com.quavora.vo;

import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.BackpackSell;
import com.quavora.po.EquipInlay;
import com.quavora.po.Gang;
import com.quavora.po.GangManor;
import com.quavora.po.GangManorMap;
import com.quavora.po.GangManorParameter;
import com.quavora.po.GangMember;
import com.quavora.po.Goods;
import com.quavora.po.ShortcutMenu;
import com.quavora.po.Skill;
import com.quavora.po.UserActivityData;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.po.UserSkill;
import com.quavora.po.UserTask;
import com.quavora.po.Users;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoleInformation implements Serializable {
	
	/**
	 * para1 is a free string slot with no rule attached in this class; it holds whatever setPara1
	 * or direct assignment puts there.
	 */
	public String para1;
	public List<GangRanksListVO> gangRanksList;//帮派等级排行
	public List<UserActivityData> recordList;//完成次数，领取奖励次数
	
	/**
	 * localUsers is the only single entity among the player fields; aroundPlayer and teamPlayer
	 * reuse the same Users type for other players, held as lists.
	 */
	public Users localUsers;//用户信息
	public List<Skill> localSkillInformation;//用户技能信息
	/**
	 * localSkillInformation and localUserSkill are set independently; nothing here keeps the Skill
	 * entries and the UserSkill entries in step, so matching them is up to whoever fills them.
	 */
	public List<UserSkill> localUserSkill;//用户技能信息
	public List<ShortcutMenu> localShortcutMenu;//快捷菜单信息
	public List<Backpack> backpackgoodslist;//用户背包信息	
	/**
	 * sellgoodslist holds BackpackSell rows, while backsellgoodslist further down holds BackSellVO
	 * objects; they are separate fields with separate accessors, and setting one leaves the other
	 * unchanged.
	 */
	public List<BackpackSell> sellgoodslist;//用户回购栏信息	
	public List<Goods> localGoods;//用户道具信息
	public List<Users> aroundPlayer;//周围玩家信息
	public List<Users> teamPlayer;//组队玩家信息
	/**
	 * teampet is declared as HashMap in the field and in both accessors, so callers must pass a
	 * HashMap rather than any Map, unlike ArenaRankVOlist, which accepts any Map.
	 */
	public HashMap<String,UserPet> teampet;//组队宠物信息
	public List<UserTask> usertask;//任务信息
	public List<Goods> npcgoods;//npc商品信息	
	public List<UserPet> userpetlist;//宠物信息
	public List<UserPetSkill> userpetskilllist;//宠物技能信息
	public List<BackpackBonusInformation> backpackBonusInformationList; //礼金还款计划信息
	public List<TalkContent> talklist;//聊天信息
	public List<Gang> ganglist;
	public List<GangMember> gangmemberlist;
	public List<GangManor> gangmanorlist;
	public List<GangManorParameter> gangmplist;
	/**
	 * Applicants use the same GangMember type as gangmemberlist, so the list an entry sits in, not
	 * its type, is what separates applicants from members here.
	 */
	public List<GangMember> gangapplymemberlist;//申请列表
	public List<GangManorMap> gangManorMapList ;
	/**
	 * GangwarList and ContributeList are private, unlike the other fields, so they are reachable
	 * only through their accessors; both hold GangwarContributeVO records, one type serving both
	 * rankings.
	 */
	private List<GangwarContributeVO> GangwarList;//帮战记录
	private List<GangwarContributeVO> ContributeList;//贡献排行
	public List<BackSellVO> backsellgoodslist;
	public List<EquipInlay> equipInlaylist;//镶嵌表信息
	//竞技场排行榜
	public Map<String, ArenaRankVO> ArenaRankVOlist;
	
	public List<UserActivityData> getRecordList() {
		return recordList;
	}
	public void setRecordList(List<UserActivityData> recordList) {
		this.recordList = recordList;
	}
	public Users getLocalUsers() {
		return localUsers;
	}
	public void setLocalUsers(Users localUsers) {
		this.localUsers = localUsers;
	}
	public List<Skill> getLocalSkillInformation() {
		return localSkillInformation;
	}
	public void setLocalSkillInformation(List<Skill> localSkillInformation) {
		this.localSkillInformation = localSkillInformation;
	}
	public List<UserSkill> getLocalUserSkill() {
		return localUserSkill;
	}
	public void setLocalUserSkill(List<UserSkill> localUserSkill) {
		this.localUserSkill = localUserSkill;
	}
	public List<ShortcutMenu> getLocalShortcutMenu() {
		return localShortcutMenu;
	}
	public void setLocalShortcutMenu(List<ShortcutMenu> localShortcutMenu) {
		this.localShortcutMenu = localShortcutMenu;
	}
	public List<Backpack> getBackpackgoodslist() {
		return backpackgoodslist;
	}
	public void setBackpackgoodslist(List<Backpack> backpackgoodslist) {
		this.backpackgoodslist = backpackgoodslist;
	}
	public List<BackpackSell> getSellgoodslist() {
		return sellgoodslist;
	}
	public void setSellgoodslist(List<BackpackSell> sellgoodslist) {
		this.sellgoodslist = sellgoodslist;
	}
	public List<Goods> getLocalGoods() {
		return localGoods;
	}
	public void setLocalGoods(List<Goods> localGoods) {
		this.localGoods = localGoods;
	}
	public List<Users> getAroundPlayer() {
		return aroundPlayer;
	}
	public void setAroundPlayer(List<Users> aroundPlayer) {
		this.aroundPlayer = aroundPlayer;
	}
	public List<Users> getTeamPlayer() {
		return teamPlayer;
	}
	public void setTeamPlayer(List<Users> teamPlayer) {
		this.teamPlayer = teamPlayer;
	}
	public HashMap<String, UserPet> getTeampet() {
		return teampet;
	}
	public void setTeampet(HashMap<String, UserPet> teampet) {
		this.teampet = teampet;
	}
	public List<UserTask> getUsertask() {
		return usertask;
	}
	public void setUsertask(List<UserTask> usertask) {
		this.usertask = usertask;
	}
	public List<Goods> getNpcgoods() {
		return npcgoods;
	}
	public void setNpcgoods(List<Goods> npcgoods) {
		this.npcgoods = npcgoods;
	}
	public List<UserPet> getUserpetlist() {
		return userpetlist;
	}
	public void setUserpetlist(List<UserPet> userpetlist) {
		this.userpetlist = userpetlist;
	}
	public List<UserPetSkill> getUserpetskilllist() {
		return userpetskilllist;
	}
	public void setUserpetskilllist(List<UserPetSkill> userpetskilllist) {
		this.userpetskilllist = userpetskilllist;
	}
	public String getPara1() {
		return para1;
	}
	public void setPara1(String para1) {
		this.para1 = para1;
	}
	public List<BackpackBonusInformation> getBackpackBonusInformationList() {
		return backpackBonusInformationList;
	}
	public void setBackpackBonusInformationList(
			List<BackpackBonusInformation> backpackBonusInformationList) {
		this.backpackBonusInformationList = backpackBonusInformationList;
	}

	public List<TalkContent> getTalklist() {
		return talklist;
	}
	public void setTalklist(List<TalkContent> talklist) {
		this.talklist = talklist;
	}
	public List<Gang> getGanglist() {
		return ganglist;
	}
	public void setGanglist(List<Gang> ganglist) {
		this.ganglist = ganglist;
	}
	public List<GangMember> getGangmemberlist() {
		return gangmemberlist;
	}
	public void setGangmemberlist(List<GangMember> gangmemberlist) {
		this.gangmemberlist = gangmemberlist;
	}
	public List<GangManor> getGangmanorlist() {
		return gangmanorlist;
	}
	public void setGangmanorlist(List<GangManor> gangmanorlist) {
		this.gangmanorlist = gangmanorlist;
	}
	public List<GangManorParameter> getGangmplist() {
		return gangmplist;
	}
	public void setGangmplist(List<GangManorParameter> gangmplist) {
		this.gangmplist = gangmplist;
	}
	public List<GangMember> getGangapplymemberlist() {
		return gangapplymemberlist;
	}
	public void setGangapplymemberlist(List<GangMember> gangapplymemberlist) {
		this.gangapplymemberlist = gangapplymemberlist;
	}
	public List<GangManorMap> getGangManorMapList() {
		return gangManorMapList;
	}
	public void setGangManorMapList(List<GangManorMap> gangManorMapList) {
		this.gangManorMapList = gangManorMapList;
	}
	public List<GangwarContributeVO> getGangwarList() {
		return GangwarList;
	}
	/**
	 * The field name starts with a capital letter and the parameter doesn't, so no shadowing
	 * occurs and the plain assignment reaches the field. If the parameter were renamed to match
	 * the field, this line would assign the parameter to itself unless this. were added. The same
	 * holds for setContributeList and setArenaRankVOlist.
	 */
	public void setGangwarList(List<GangwarContributeVO> gangwarList) {
		GangwarList = gangwarList;
	}
	public List<GangwarContributeVO> getContributeList() {
		return ContributeList;
	}
	public void setContributeList(List<GangwarContributeVO> contributeList) {
		ContributeList = contributeList;
	}
	public List<BackSellVO> getBacksellgoodslist() {
		return backsellgoodslist;
	}
	public void setBacksellgoodslist(List<BackSellVO> backsellgoodslist) {
		this.backsellgoodslist = backsellgoodslist;
	}
	public List<EquipInlay> getEquipInlaylist() {
		return equipInlaylist;
	}
	public void setEquipInlaylist(List<EquipInlay> equipInlaylist) {
		this.equipInlaylist = equipInlaylist;
	}
	public List<GangRanksListVO> getGangRanksList() {
		return gangRanksList;
	}
	public void setGangRanksList(List<GangRanksListVO> gangRanksList) {
		this.gangRanksList = gangRanksList;
	}
	/**
	 * Despite its name ArenaRankVOlist is a String-keyed Map, not a list; the getter hands back
	 * the map object itself.
	 */
	public Map<String, ArenaRankVO> getArenaRankVOlist() {
		return ArenaRankVOlist;
	}
	public void setArenaRankVOlist(Map<String, ArenaRankVO> arenaRankVOlist) {
		ArenaRankVOlist = arenaRankVOlist;
	}
	
}
