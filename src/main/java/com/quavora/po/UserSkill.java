/*
 * Holds one skill learned by a player character as a serializable bean: the owner, skill number
 * and name, level, range and type codes, an effect string and the movement frame. It matches
 * UserPetSkill field for field, except that it has no pet link. Nothing is computed, and the
 * nine-argument constructor leaves pkid null.
 */
package com.quavora.po;

import java.io.Serializable;

//角色技能PO
public class UserSkill implements Serializable{

	/**
	 * pkid (Long) and id (String) are separate identifiers; only id is set by the constructor.
	 */
	private Long pkid;
	private String id;
	
	private String userId;
	private String skillName;
	private Integer skillNumber;
	
	private Integer skillLevel;//技能等级
	/**
	 * Range and type codes are plain Integers. Any value, including null or a number outside the
	 * listed codes, is stored as given.
	 */
	private Integer skillRange;//技能范围 1 单体 2 群体
	private Integer skillType;// 技能类型 0 被动 1主动
	
	private String skillEffect;//玩家技能图标效果
	private Integer frameToMove;//第几帧播放移动动作 则表示在该帧完成时伤害结算,0为没有移动动作
	
	public UserSkill() {

	}

	/**
	 * Argument order is id, userId, skillName, skillNumber. The name comes before the number here,
	 * the opposite of UserPetSkill.
	 */
	public UserSkill(String id, String userId, String skillName, Integer skillNumber, Integer skillLevel,
			Integer skillRange, Integer skillType, String skillEffect, Integer frameToMove) {
		this.id = id;
		this.userId = userId;
		this.skillName = skillName;
		this.skillNumber = skillNumber;
		this.skillLevel = skillLevel;
		this.skillRange = skillRange;
		this.skillType = skillType;
		this.skillEffect = skillEffect;
		this.frameToMove = frameToMove;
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

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSkillName() {
		return skillName;
	}

	public void setSkillName(String skillName) {
		this.skillName = skillName;
	}

	public Integer getSkillNumber() {
		return skillNumber;
	}

	public void setSkillNumber(Integer skillNumber) {
		this.skillNumber = skillNumber;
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

	
}
