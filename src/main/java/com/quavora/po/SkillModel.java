/*
 * Stores a String skill number with a logo string, two Float offsets and a screen-size string, all
 * passed through unchanged by the constructor, getters and setters.
 */
package com.quavora.po;

import java.io.Serializable;

public class SkillModel implements Serializable {
	private Long id;
	/**
	 * 技能编号
	 */
	private String skillNumber;
	private String logo;
	/**
	 * The capitalised field name differs from the lowercase constructor and setter parameter, so
	 * the unqualified assignments below reach the field without needing this.
	 */
	private Float XOffsetValue;
	private Float YOffsetValue;
	private String screenSize;
	public SkillModel(){
		
	}
	/**
	 * skillNumber is a String here, while Skill and NpcSkill keep it as an Integer, so matching
	 * them needs a conversion.
	 */
	public SkillModel(String skillNumber, String logo, Float xOffsetValue,
			Float yOffsetValue, String screenSize) {
		this.skillNumber = skillNumber;
		this.logo = logo;
		XOffsetValue = xOffsetValue;
		YOffsetValue = yOffsetValue;
		this.screenSize = screenSize;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getSkillNumber() {
		return skillNumber;
	}
	public void setSkillNumber(String skillNumber) {
		this.skillNumber = skillNumber;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public Float getXOffsetValue() {
		return XOffsetValue;
	}
	public void setXOffsetValue(Float xOffsetValue) {
		XOffsetValue = xOffsetValue;
	}
	public Float getYOffsetValue() {
		return YOffsetValue;
	}
	public void setYOffsetValue(Float yOffsetValue) {
		YOffsetValue = yOffsetValue;
	}
	public String getScreenSize() {
		return screenSize;
	}
	public void setScreenSize(String screenSize) {
		this.screenSize = screenSize;
	}
}
