/*
 * Describes one skill as a plain mutable bean holding its number, texts, level, costs, range,
 * type, effect and frame interval. It shares skillName, skillNumber, skillLevel, skillRange,
 * skillType, skillEffect and frameToMove with NpcSkill, adds a description and two costs, and
 * nothing here links the two classes. All values are stored as given by the ten-argument
 * constructor or the setters and are returned unchanged.
 */
package com.quavora.po;

import java.io.Serializable;

public class Skill implements Serializable {
	/**
	 * Key field; neither constructor sets it.
	 */
	private Long id;
	/**
	 * 技能编号
	 */
	private Integer skillNumber;
	/**
	 * 技能说明
	 */
	private String skillDescription;
	/**
	 * 技能名称
	 */
	private String skillName;
	/**
	 * 技能等级
	 */
	private Integer skillLevel;
	/**
	 * 消耗银子
	 */
	private Integer custSilver;
	/**
	 * 消耗悟性
	 */
	private Integer custUnderstanding;
	/**
	 * 作用范围
	 */
	private Integer skillRange; 
	/**
	 * 技能类型
	 */
	private Integer skillType;
	/**
	 * 技能作用
	 */
	private String skillEffect;
	/**
	 * 技能每多少帧移动一次
	 */
	private Integer frameToMove;
	public Skill(){
		
	}
	/**
	 * Follows field order. The Integer run skillLevel, custSilver, custUnderstanding, skillRange,
	 * skillType is unchecked, so swapped arguments compile.
	 */
	public Skill(Integer skillNumber, String skillDescription,
			String skillName, Integer skillLevel, Integer custSilver,
			Integer custUnderstanding, Integer skillRange, Integer skillType,
			String skillEffect, Integer frameToMove) {
		this.skillNumber = skillNumber;
		this.skillDescription = skillDescription;
		this.skillName = skillName;
		this.skillLevel = skillLevel;
		this.custSilver = custSilver;
		this.custUnderstanding = custUnderstanding;
		this.skillRange = skillRange;
		this.skillType = skillType;
		this.skillEffect = skillEffect;
		this.frameToMove = frameToMove;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	/**
	 * Integer here, while SkillModel keeps skillNumber as a String.
	 */
	public Integer getSkillNumber() {
		return skillNumber;
	}
	public void setSkillNumber(Integer skillNumber) {
		this.skillNumber = skillNumber;
	}
	public String getSkillDescription() {
		return skillDescription;
	}
	public void setSkillDescription(String skillDescription) {
		this.skillDescription = skillDescription;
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
	public Integer getCustSilver() {
		return custSilver;
	}
	/**
	 * Stores the cost as given; a negative or null value is not rejected here.
	 */
	public void setCustSilver(Integer custSilver) {
		this.custSilver = custSilver;
	}
	public Integer getCustUnderstanding() {
		return custUnderstanding;
	}
	public void setCustUnderstanding(Integer custUnderstanding) {
		this.custUnderstanding = custUnderstanding;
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
	/**
	 * Zero or null is stored as given, with no lower bound.
	 */
	public void setFrameToMove(Integer frameToMove) {
		this.frameToMove = frameToMove;
	}
}
