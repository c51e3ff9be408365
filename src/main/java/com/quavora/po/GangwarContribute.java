/*
 * Mutable serializable holder for ten values plus a Long id, built with the ten-argument
 * constructor or setters and read back through getters. It carries two Integer gang identifiers,
 * gangId and challengerGangId, alongside userId and userName Strings and a goods number and color.
 * No method ties these together or checks them.
 */
package com.quavora.po;

import java.io.Serializable;

public class GangwarContribute implements Serializable{
	
	/**
	 * Null until setId is called; neither constructor assigns it.
	 */
	private Long id;
	private Integer gangId;								
	private Integer gangManorId;						
	/**
	 * type and noteType are free Integer codes; no value set is defined or checked in this class,
	 * so any Integer or null is stored.
	 */
	private Integer type;
	private Integer noteType;
	private String userId;
	private String userName;
	private Integer goodsNumber;
	private Integer goodsColor;
	/**
	 * Independent of challengerGangName: setting one leaves the other unchanged.
	 */
	private Integer challengerGangId;
	private String challengerGangName;
	
	public GangwarContribute() {
		super();
	}

	/**
	 * The first four parameters are all Integer, so their order is unchecked by the compiler.
	 */
	public GangwarContribute(Integer gangId, Integer gangManorId,
			Integer type, Integer noteType, String userId,
			String userName, Integer goodsNumber, Integer goodsColor,
			Integer challengerGangId, String challengerGangName) {
		super();
		this.gangId = gangId;
		this.gangManorId = gangManorId;
		this.type = type;
		this.noteType = noteType;
		this.userId = userId;
		this.userName = userName;
		this.goodsNumber = goodsNumber;
		this.goodsColor = goodsColor;
		this.challengerGangId = challengerGangId;
		this.challengerGangName = challengerGangName;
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

	public Integer getGangManorId() {
		return gangManorId;
	}

	public void setGangManorId(Integer gangManorId) {
		this.gangManorId = gangManorId;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getNoteType() {
		return noteType;
	}

	public void setNoteType(Integer noteType) {
		this.noteType = noteType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Integer getGoodsNumber() {
		return goodsNumber;
	}

	public void setGoodsNumber(Integer goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public Integer getGoodsColor() {
		return goodsColor;
	}

	public void setGoodsColor(Integer goodsColor) {
		this.goodsColor = goodsColor;
	}

	public Integer getChallengerGangId() {
		return challengerGangId;
	}

	public void setChallengerGangId(Integer challengerGangId) {
		this.challengerGangId = challengerGangId;
	}

	public String getChallengerGangName() {
		return challengerGangName;
	}

	public void setChallengerGangName(String challengerGangName) {
		this.challengerGangName = challengerGangName;
	}

}
