/*
 * Holds one skill entry tied to an NPC as a mutable bean, filled either through the eight-argument
 * constructor or field by field through setters after the no-argument one. Nothing is validated,
 * computed or shared. Each getter returns the stored field unchanged, and the boxed types let any
 * field stay null.
 */
package com.quavora.po;

import java.io.Serializable;

public class NpcSkill implements Serializable {
	/**
	 * Key field left null by both constructors; only setId assigns it.
	 */
	private Long id;
	/**
	 * 所属NPC
	 */
	private String npcNumber;
	/**
	 * 技能名称
	 */
	private String skillName;
	/**
	 * 技能编号
	 */
	private Integer skillNumber;
	/**
	 * 技能等级
	 */
	private Integer skillLevel;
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
	public NpcSkill(){
		
	}
	/**
	 * Parameters follow the field order. The four adjacent Integer ones (skillNumber, skillLevel,
	 * skillRange, skillType) compile in any order, so a swapped argument goes unnoticed.
	 */
	public NpcSkill(String npcNumber, String skillName, Integer skillNumber,
			Integer skillLevel, Integer skillRange, Integer skillType,
			String skillEffect, Integer frameToMove) {
		this.npcNumber = npcNumber;
		this.skillName = skillName;
		this.skillNumber = skillNumber;
		this.skillLevel = skillLevel;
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
	public String getNpcNumber() {
		return npcNumber;
	}
	public void setNpcNumber(String npcNumber) {
		this.npcNumber = npcNumber;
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
	/**
	 * Returned as a boxed Integer that may be null; unboxing it into arithmetic throws
	 * NullPointerException.
	 */
	public Integer getFrameToMove() {
		return frameToMove;
	}
	public void setFrameToMove(Integer frameToMove) {
		this.frameToMove = frameToMove;
	}
}
