/*
 * Pairs a pet number with a pet skill number, one link per instance, with no checks on either
 * value.
 */
package com.quavora.po;

import java.io.Serializable;

public class PetInformationSkill implements Serializable {
	/**
	 * Left null by both constructors.
	 */
	private Long id;
	/**
	 * 宠物编号
	 */
	private Integer petNumber;
	/**
	 * 宠物技能编号
	 */
	private Integer petSkillNumber;
	public PetInformationSkill(){
		
	}
	/**
	 * Both parameters are Integer, so passing them in reverse order still compiles.
	 */
	public PetInformationSkill(Integer petNumber, Integer petSkillNumber) {
		this.petNumber = petNumber;
		this.petSkillNumber = petSkillNumber;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Integer getPetNumber() {
		return petNumber;
	}
	public void setPetNumber(Integer petNumber) {
		this.petNumber = petNumber;
	}
	public Integer getPetSkillNumber() {
		return petSkillNumber;
	}
	public void setPetSkillNumber(Integer petSkillNumber) {
		this.petSkillNumber = petSkillNumber;
	}
}
