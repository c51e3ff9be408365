/*
 * Serializable row holding a gang id, name, level, two text fields, a logo number, member count,
 * manor count and a total blood value, plus a separate Long id.
 */
package com.quavora.vo;

import java.io.Serializable;

public class GangRanksListVO  implements Serializable {

	/**
	 * The Long id is distinct from the Integer gangId; the seven-argument constructor leaves it
	 * null.
	 */
	private Long id;
	
	private Integer gangId;
	private String gangName;
	private Integer gangLevel;
	private String gangXuanyan;
	private String gangGonggao;
	private Integer theBigLogo;
	private Integer numberOfPeople;  //帮派人数
	private Integer manorCount;  //领土数量
	private Integer the_big_blood; //帮派总血量
	
	/**
	 * Leaves every field null, so the object can be built empty and filled through its setters.
	 */
	public GangRanksListVO(){}
	
	/**
	 * Fills seven fields; id, manorCount and the_big_blood stay null and must be set separately
	 * before any unboxing.
	 */
	public GangRanksListVO(Integer gangId,String gangName,Integer gangLevel,String gangXuanyan,
			String gangGonggao,Integer theBigLogo,Integer numberOfPeople){
		this.gangId = gangId;
		this.gangName = gangName;
		this.gangLevel = gangLevel;
		this.gangXuanyan = gangXuanyan;
		this.gangGonggao = gangGonggao;
		this.theBigLogo = theBigLogo;
		this.numberOfPeople = numberOfPeople;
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

	public String getGangName() {
		return gangName;
	}

	public void setGangName(String gangName) {
		this.gangName = gangName;
	}

	public Integer getGangLevel() {
		return gangLevel;
	}

	public void setGangLevel(Integer gangLevel) {
		this.gangLevel = gangLevel;
	}

	public String getGangXuanyan() {
		return gangXuanyan;
	}

	public void setGangXuanyan(String gangXuanyan) {
		this.gangXuanyan = gangXuanyan;
	}

	public String getGangGonggao() {
		return gangGonggao;
	}

	public void setGangGonggao(String gangGonggao) {
		this.gangGonggao = gangGonggao;
	}

	public Integer getTheBigLogo() {
		return theBigLogo;
	}

	public void setTheBigLogo(Integer theBigLogo) {
		this.theBigLogo = theBigLogo;
	}

	public Integer getNumberOfPeople() {
		return numberOfPeople;
	}

	public void setNumberOfPeople(Integer numberOfPeople) {
		this.numberOfPeople = numberOfPeople;
	}

	public Integer getManorCount() {
		return manorCount;
	}

	public void setManorCount(Integer manorCount) {
		this.manorCount = manorCount;
	}

	public Integer getThe_big_blood() {
		return the_big_blood;
	}

	/**
	 * Assigns without this. since the parameter name differs from the underscored field.
	 */
	public void setThe_big_blood(Integer theBigBlood) {
		the_big_blood = theBigBlood;
	}
	
}
