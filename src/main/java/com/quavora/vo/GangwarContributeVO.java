/*
 * Holds one gang-war ranking record in serializable form. Its fields cover a contribution ranking
 * (goods count and colour range) and a kill ranking (challenger gang id and name), next to the
 * user, gang and manor the record belongs to. A record is filled either through the ten-argument
 * constructor or by starting from the empty one and calling setters. Every field is a boxed type,
 * so anything not supplied stays null.
 */
package com.quavora.vo;

import java.io.Serializable;

//帮战排行榜
public class GangwarContributeVO implements Serializable {

	/**
	 * Neither constructor sets id, memberLevel or memberLogo; they stay null until their setters
	 * run.
	 */
	private Long id;
	//记录类型
	private Integer type;
    //每次记录唯一标记
    private Integer noteType;
    //贡献排行 物品数量 
    private Integer goodsNumber;
    //贡献排行 物品颜色区间
    private Integer goodsColor;
    //用户id
    private String userId;
    //用户名
    private String userName;
    //帮派id
    private Integer gangId;
    //击杀排行 挑战者帮派ID
    private Integer challengerGangId;
    //击杀排行 挑战者帮派名字
    private String challengerGangName;
    //庄园id
	private Integer gangManorId;
	//等级
	private Integer memberLevel;
	//帮派职务
	private Integer memberLogo;
	/**
	 * Declaring the ten-argument constructor removes Java's implicit default one, so this
	 * constructor is what allows an empty instance to be built and then filled by setters.
	 */
	public GangwarContributeVO() {
		super();
	}
	/**
	 * Arguments bind by position. gangId, gangManorId, type and noteType are consecutive Integers,
	 * as are goodsNumber, goodsColor and challengerGangId, so a swapped pair still compiles and
	 * lands in the wrong field; follow this parameter order, not the field order.
	 */
	public GangwarContributeVO(Integer gangId, Integer gangManorId,
			Integer type, Integer noteType, String userId, String userName,
			Integer goodsNumber, Integer goodsColor, Integer challengerGangId,
			String challengerGangName) {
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
   
}
