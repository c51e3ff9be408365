/*
 * Mutable serializable holder for eight values plus a Long id, set through the constructor or
 * setters and read through getters, with no validation and no derived values.
 */
package com.quavora.po;

import java.io.Serializable;

public class GangMember implements Serializable{
	
	/**
	 * Null after both constructors; assigned only through setId.
	 */
	private Long id;
	private Integer gangId;
	/**
	 * Kept as a String while gangId is an Integer, so comparing it with an Integer id under equals
	 * is always false.
	 */
	private String memberUserid;
	private String memberName;
	private Integer memberLevel;			
	private Integer memberLogo;
	private Integer memberZhiwu;
	private Integer memberType;
	/**
	 * Stored as a plain String with no parsing or format check, so any text, including null or
	 * empty, is accepted and returned unchanged.
	 */
	private String receiveTime;
	
	public GangMember() {
		super();
	}

	/**
	 * memberLevel, memberLogo, memberZhiwu and memberType are four adjacent Integer parameters, so
	 * an order mistake among them is not caught by the compiler.
	 */
	public GangMember(Integer gangId, String memberUserid, String memberName,
			Integer memberLevel, Integer memberLogo, Integer memberZhiwu,
			Integer memberType, String receiveTime) {
		super();
		this.gangId = gangId;
		this.memberUserid = memberUserid;
		this.memberName = memberName;
		this.memberLevel = memberLevel;
		this.memberLogo = memberLogo;
		this.memberZhiwu = memberZhiwu;
		this.memberType = memberType;
		this.receiveTime = receiveTime;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getGangId() {
		return gangId;
	}

	public void setGangId(Integer gangId) {
		this.gangId = gangId;
	}

	public String getMemberUserid() {
		return memberUserid;
	}

	public void setMemberUserid(String memberUserid) {
		this.memberUserid = memberUserid;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public Integer getMemberLevel() {
		return memberLevel;
	}

	public void setMemberLevel(Integer memberLevel) {
		this.memberLevel = memberLevel;
	}

	public Integer getMemberLogo() {
		return memberLogo;
	}

	public void setMemberLogo(Integer memberLogo) {
		this.memberLogo = memberLogo;
	}

	public Integer getMemberZhiwu() {
		return memberZhiwu;
	}

	public void setMemberZhiwu(Integer memberZhiwu) {
		this.memberZhiwu = memberZhiwu;
	}

	public Integer getMemberType() {
		return memberType;
	}

	public void setMemberType(Integer memberType) {
		this.memberType = memberType;
	}

	public String getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}
}
