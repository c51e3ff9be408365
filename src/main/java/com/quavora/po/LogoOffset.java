/*
 * Mutable serializable holder for a String field named logo, nine Integer values and a Long id,
 * set through the ten-argument constructor or setters and read through getters. Eight of the
 * Integers come in x and y pairs (name, blood, sprite, position), with commonShake standing alone.
 * Each member of a pair is stored and set independently of the other.
 */
package com.quavora.po;

import java.io.Serializable;

public class LogoOffset implements Serializable{
	
	/**
	 * Left null by both constructors; assigned only via setId.
	 */
	private Long id;
	private String logo;
	private Integer namex;
	private Integer namey;
	private Integer bloodx;
	private Integer bloody;
	private Integer spritex;
	private Integer spritey;
	/**
	 * Stored alone rather than as an x and y pair; null remains possible, as with every boxed
	 * field here.
	 */
	private Integer commonShake;
	private Integer positionx;
	private Integer positiony;
	
	public LogoOffset() {
		super();
	}

	/**
	 * Parameters follow field declaration order, and all nine after logo are Integer, so a swapped
	 * x and y compiles without error.
	 */
	public LogoOffset(String logo, Integer namex, Integer namey,
			Integer bloodx, Integer bloody, Integer spritex, Integer spritey,
			Integer commonShake, Integer positionx, Integer positiony) {
		super();
		this.logo = logo;
		this.namex = namex;
		this.namey = namey;
		this.bloodx = bloodx;
		this.bloody = bloody;
		this.spritex = spritex;
		this.spritey = spritey;
		this.commonShake = commonShake;
		this.positionx = positionx;
		this.positiony = positiony;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public Integer getNamex() {
		return namex;
	}

	public void setNamex(Integer namex) {
		this.namex = namex;
	}

	public Integer getNamey() {
		return namey;
	}

	public void setNamey(Integer namey) {
		this.namey = namey;
	}

	public Integer getBloodx() {
		return bloodx;
	}

	public void setBloodx(Integer bloodx) {
		this.bloodx = bloodx;
	}

	public Integer getBloody() {
		return bloody;
	}

	public void setBloody(Integer bloody) {
		this.bloody = bloody;
	}

	public Integer getSpritex() {
		return spritex;
	}

	public void setSpritex(Integer spritex) {
		this.spritex = spritex;
	}

	public Integer getSpritey() {
		return spritey;
	}

	public void setSpritey(Integer spritey) {
		this.spritey = spritey;
	}

	public Integer getCommonShake() {
		return commonShake;
	}

	public void setCommonShake(Integer commonShake) {
		this.commonShake = commonShake;
	}

	public Integer getPositionx() {
		return positionx;
	}

	public void setPositionx(Integer positionx) {
		this.positionx = positionx;
	}

	public Integer getPositiony() {
		return positiony;
	}

	public void setPositiony(Integer positiony) {
		this.positiony = positiony;
	}

}
