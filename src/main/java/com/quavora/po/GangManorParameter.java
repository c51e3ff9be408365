/*
 * Mutable serializable holder for eleven numeric values plus a Long id, set through the
 * eleven-argument constructor or individual setters and read through getters. Most values come in
 * attack, defend and blood groups under three prefixes, theBig, erdangjia and elder. Each group is
 * built the same way: two Integer fields and one Long field. Nothing computes with these numbers
 * here; callers read them as stored.
 */
package com.quavora.po;

import java.io.Serializable;

public class GangManorParameter implements Serializable{
	
	/**
	 * Not set by either constructor; stays null until setId.
	 */
	private Long id;
	private Integer manorLevel;
	private Integer wageBase;
	private Integer theBigAttack;
	private Integer theBigDefend;					
	/**
	 * Blood values are Long while attack and defend are Integer, so a blood value may exceed
	 * Integer.MAX_VALUE (2147483647) and cannot be narrowed to int without a range check.
	 */
	private Long theBigBlood;
	private Integer erdangjiaAttack;			
	private Integer erdangjiaDefend;			
	private Long erdangjiaBlood;
	private Integer elderAttack;			
	private Integer elderDefend;			
	private Long elderBlood;
	
	public GangManorParameter() {
		super();
	}
	
	/**
	 * Arguments are positional and many share the type Integer, so swapping two of them, such as
	 * erdangjiaAttack and erdangjiaDefend, compiles silently. The three Long parameters sit at
	 * positions five, eight and eleven.
	 */
	public GangManorParameter(Integer manorLevel, Integer wageBase,
			Integer theBigAttack, Integer theBigDefend, Long theBigBlood,
			Integer erdangjiaAttack, Integer erdangjiaDefend,
			Long erdangjiaBlood, Integer elderAttack, Integer elderDefend,
			Long elderBlood) {
		super();
		this.manorLevel = manorLevel;
		this.wageBase = wageBase;
		this.theBigAttack = theBigAttack;
		this.theBigDefend = theBigDefend;
		this.theBigBlood = theBigBlood;
		this.erdangjiaAttack = erdangjiaAttack;
		this.erdangjiaDefend = erdangjiaDefend;
		this.erdangjiaBlood = erdangjiaBlood;
		this.elderAttack = elderAttack;
		this.elderDefend = elderDefend;
		this.elderBlood = elderBlood;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getManorLevel() {
		return manorLevel;
	}

	public void setManorLevel(Integer manorLevel) {
		this.manorLevel = manorLevel;
	}

	public Integer getWageBase() {
		return wageBase;
	}

	public void setWageBase(Integer wageBase) {
		this.wageBase = wageBase;
	}

	public Integer getTheBigAttack() {
		return theBigAttack;
	}

	public void setTheBigAttack(Integer theBigAttack) {
		this.theBigAttack = theBigAttack;
	}

	public Integer getTheBigDefend() {
		return theBigDefend;
	}

	public void setTheBigDefend(Integer theBigDefend) {
		this.theBigDefend = theBigDefend;
	}

	public Long getTheBigBlood() {
		return theBigBlood;
	}

	public void setTheBigBlood(Long theBigBlood) {
		this.theBigBlood = theBigBlood;
	}

	public Integer getErdangjiaAttack() {
		return erdangjiaAttack;
	}

	public void setErdangjiaAttack(Integer erdangjiaAttack) {
		this.erdangjiaAttack = erdangjiaAttack;
	}

	public Integer getErdangjiaDefend() {
		return erdangjiaDefend;
	}

	public void setErdangjiaDefend(Integer erdangjiaDefend) {
		this.erdangjiaDefend = erdangjiaDefend;
	}

	public Long getErdangjiaBlood() {
		return erdangjiaBlood;
	}

	public void setErdangjiaBlood(Long erdangjiaBlood) {
		this.erdangjiaBlood = erdangjiaBlood;
	}

	public Integer getElderAttack() {
		return elderAttack;
	}

	public void setElderAttack(Integer elderAttack) {
		this.elderAttack = elderAttack;
	}

	public Integer getElderDefend() {
		return elderDefend;
	}

	public void setElderDefend(Integer elderDefend) {
		this.elderDefend = elderDefend;
	}

	public Long getElderBlood() {
		return elderBlood;
	}

	public void setElderBlood(Long elderBlood) {
		this.elderBlood = elderBlood;
	}

	
	
}
