/*
 * Mutable serializable holder for eight values plus a Long id. Values go in through the
 * eight-argument constructor or one setter each, and come back out through the matching getters.
 * No method checks or links one field to another. No equals or hashCode is declared, so two
 * instances with equal fields still compare unequal.
 */
package com.quavora.po;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class shape;
 * adding, removing or retyping a field makes earlier serialized copies unreadable.
 */
public class GangManorMap implements Serializable{
	
	/**
	 * Left null by both constructors; only setId fills it.
	 */
	private Long id;
	private Integer manorId;
	private Integer manorRole;
	private String manorRoleName;
	private Integer manorGangId;
	private String manorGangName;
	private String manorPosition;
	/**
	 * Boxed Float, so null is possible, and unboxing a null into a float throws
	 * NullPointerException.
	 */
	private Float manorClickX;
	private Float manorClickY;
	
	public GangManorMap() {
		super();
	}

	public GangManorMap(Integer manorId, Integer manorRole,
			String manorRoleName, Integer manorGangId, String manorGangName,
			String manorPosition, Float manorClickX, Float manorClickY) {
		super();
		this.manorId = manorId;
		this.manorRole = manorRole;
		this.manorRoleName = manorRoleName;
		this.manorGangId = manorGangId;
		this.manorGangName = manorGangName;
		this.manorPosition = manorPosition;
		this.manorClickX = manorClickX;
		this.manorClickY = manorClickY;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getManorId() {
		return manorId;
	}

	public void setManorId(Integer manorId) {
		this.manorId = manorId;
	}

	public Integer getManorRole() {
		return manorRole;
	}

	public void setManorRole(Integer manorRole) {
		this.manorRole = manorRole;
	}

	public String getManorRoleName() {
		return manorRoleName;
	}

	public void setManorRoleName(String manorRoleName) {
		this.manorRoleName = manorRoleName;
	}

	public Integer getManorGangId() {
		return manorGangId;
	}

	public void setManorGangId(Integer manorGangId) {
		this.manorGangId = manorGangId;
	}

	public String getManorGangName() {
		return manorGangName;
	}

	public void setManorGangName(String manorGangName) {
		this.manorGangName = manorGangName;
	}

	public String getManorPosition() {
		return manorPosition;
	}

	public void setManorPosition(String manorPosition) {
		this.manorPosition = manorPosition;
	}

	public Float getManorClickX() {
		return manorClickX;
	}

	public void setManorClickX(Float manorClickX) {
		this.manorClickX = manorClickX;
	}

	public Float getManorClickY() {
		return manorClickY;
	}

	public void setManorClickY(Float manorClickY) {
		this.manorClickY = manorClickY;
	}

	
}
