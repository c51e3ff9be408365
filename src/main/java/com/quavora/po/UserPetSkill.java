/*
 * Holds one skill owned by a player's pet as a serializable bean: the pet and player it belongs
 * to, the skill number, name and level, its range and type codes, an effect string and the frame
 * that triggers movement. Its fields mirror UserSkill in this package, plus userPetId. Only
 * getters and setters exist, and the full constructor leaves pkid null.
 */
package com.quavora.po;

import java.io.Serializable;

//玩家宠物技能
public class UserPetSkill implements Serializable{

	private Long pkid;
	private String id;
	
	/**
	 * A String, matching the type of UserPet.id rather than the Long UserPet.pkid.
	 */
	private String userPetId;//玩家宠物id
	private Integer skillNumber;
	private String skillName;
	private Integer skillLevel;//技能等级
	
	private Integer skillRange;//技能范围 1 单体 2 群体
	private Integer skillType;// 技能类型 0 被动 1主动

	private String skillEffect;//玩家技能图标效果
	/**
	 * With frameToMove at 3, damage is settled when frame 3 finishes; with 0 there is no movement
	 * step. Nothing here checks the value.
	 */
	private Integer frameToMove;//第几帧播放移动动作 则表示在该帧完成时伤害结算,0为没有移动动作
	
	private String userId;//玩家id
	public UserPetSkill() {

	}
	
	/**
	 * Takes skillNumber before skillName, while UserSkill's constructor takes skillName first.
	 * Mind the order when copying calls between the two, since a swap will not compile only
	 * because the types differ.
	 */
	public UserPetSkill(String id, String userPetId, Integer skillNumber, String skillName, Integer skillLevel,
			Integer skillRange, Integer skillType, String skillEffect, Integer frameToMove,String userId) {
		this.id = id;
		this.userPetId = userPetId;
		this.skillNumber = skillNumber;
		this.skillName = skillName;
		this.skillLevel = skillLevel;
		this.skillRange = skillRange;
		this.skillType = skillType;
		this.skillEffect = skillEffect;
		this.frameToMove = frameToMove;
		this.userId = userId;
		
	}

	public Long getPkid() {
		return pkid;
	}

	public void setPkid(Long pkid) {
		this.pkid = pkid;
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserPetId() {
		return userPetId;
	}

	public void setUserPetId(String userPetId) {
		this.userPetId = userPetId;
	}

	public Integer getSkillNumber() {
		return skillNumber;
	}

	public void setSkillNumber(Integer skillNumber) {
		this.skillNumber = skillNumber;
	}

	public String getSkillName() {
		return skillName;
	}

	public void setSkillName(String skillName) {
		this.skillName = skillName;
	}

	public Integer getSkillLevel() {
		return skillLevel;
	}

	public void setSkillLevel(Integer skillLevel) {
		this.skillLevel = skillLevel;
	}

	public Integer getSkillRange() {
		return skillRange;
	}

	public void setSkillRange(Integer skillRange) {
		this.skillRange = skillRange;
	}

	public Integer getSkillType() {
		return skillType;
	}

	public void setSkillType(Integer skillType) {
		this.skillType = skillType;
	}

	public String getSkillEffect() {
		return skillEffect;
	}

	public void setSkillEffect(String skillEffect) {
		this.skillEffect = skillEffect;
	}

	public Integer getFrameToMove() {
		return frameToMove;
	}

	public void setFrameToMove(Integer frameToMove) {
		this.frameToMove = frameToMove;
	}
	
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
}
