/*
 * Carries one pet's base stats as a plain mutable bean, filled either through the eleven-argument
 * constructor or through setters after the no-argument one. Values pass straight through with no
 * checks or derived fields, and each getter returns what was last stored, null included. petBlood,
 * petSpirit and petAgile are held as Long, while the remaining numeric stats are Integer.
 */
package com.quavora.po;

import java.io.Serializable;

public class PetInformation implements Serializable{
	/**
	 * Left null by both constructors; set only through setId.
	 */
	private Long id;
	/**
	 * 宠物编号
	 */
	private Integer petNumber;
	/**
	 * 宠物名称
	 */
	private String petName;
	/**
	 * 气血上限
	 */
	private Long petBlood;
	/**
	 * 体力上限
	 */
	private Long petSpirit;
	/**
	 * One of the three Long stats; there is no range check, so a negative value is stored as
	 * given.
	 */
	private Long petAgile;
	/**
	 * 暴击
	 */
	private Integer petCrit;
	/**
	 * 宠物等级
	 */
	private Integer petLevel;
	/**
	 * 亲密度一级最大值
	 */
	private Integer adoptLevel;
	/**
	 * Stored as given; nothing here ties it to petLevel or adoptLevel.
	 */
	private Integer advancedLevel;
	/**
	 * 悟性
	 */
	private Integer petTalents;
	/***
	 * 动画每多少帧播放一次
	 */
	private Integer frameToPlay;
	public PetInformation(){
		
	}
	/**
	 * Argument order matches the field order. The run of Integer parameters from petCrit to
	 * frameToPlay accepts any permutation without a compile error, so keep call sites in this
	 * order.
	 */
	public PetInformation(Integer petNumber, String petName, Long petBlood,
			Long petSpirit, Long petAgile, Integer petCrit, Integer petLevel,
			Integer adoptLevel, Integer advancedLevel, Integer petTalents,
			Integer frameToPlay) {
		this.petNumber = petNumber;
		this.petName = petName;
		this.petBlood = petBlood;
		this.petSpirit = petSpirit;
		this.petAgile = petAgile;
		this.petCrit = petCrit;
		this.petLevel = petLevel;
		this.adoptLevel = adoptLevel;
		this.advancedLevel = advancedLevel;
		this.petTalents = petTalents;
		this.frameToPlay = frameToPlay;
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
	public String getPetName() {
		return petName;
	}
	public void setPetName(String petName) {
		this.petName = petName;
	}
	public Long getPetBlood() {
		return petBlood;
	}
	public void setPetBlood(Long petBlood) {
		this.petBlood = petBlood;
	}
	public Long getPetSpirit() {
		return petSpirit;
	}
	public void setPetSpirit(Long petSpirit) {
		this.petSpirit = petSpirit;
	}
	public Long getPetAgile() {
		return petAgile;
	}
	public void setPetAgile(Long petAgile) {
		this.petAgile = petAgile;
	}
	public Integer getPetCrit() {
		return petCrit;
	}
	public void setPetCrit(Integer petCrit) {
		this.petCrit = petCrit;
	}
	public Integer getPetLevel() {
		return petLevel;
	}
	public void setPetLevel(Integer petLevel) {
		this.petLevel = petLevel;
	}
	public Integer getAdoptLevel() {
		return adoptLevel;
	}
	public void setAdoptLevel(Integer adoptLevel) {
		this.adoptLevel = adoptLevel;
	}
	public Integer getAdvancedLevel() {
		return advancedLevel;
	}
	public void setAdvancedLevel(Integer advancedLevel) {
		this.advancedLevel = advancedLevel;
	}
	public Integer getPetTalents() {
		return petTalents;
	}
	public void setPetTalents(Integer petTalents) {
		this.petTalents = petTalents;
	}
	public Integer getFrameToPlay() {
		return frameToPlay;
	}
	public void setFrameToPlay(Integer frameToPlay) {
		this.frameToPlay = frameToPlay;
	}
}
