/*
 * Mutable serializable holder for thirteen values plus a Long key named npcId, filled by the
 * thirteen-argument constructor or setters and read by getters. Unlike the other holders in this
 * package, its key field is npcId rather than id, so its accessors are getNpcId and setNpcId.
 * Position is kept as two Float coordinates. npcFightNumber is a String beside the Integer
 * npcFightQuantity.
 */
package com.quavora.po;

import java.io.Serializable;

public class Npc implements Serializable {
	
	/**
	 * Null after both constructors; only setNpcId assigns it.
	 */
	private Long npcId;
	private Integer npcNumber;
	private String npcName;
	private Integer npcLogo;
	private Integer npcCityNumber;
	/**
	 * Integer rather than boolean; any number or null is accepted, and no meaning is attached to
	 * particular values in this class.
	 */
	private Integer seizable;
	private Integer npcLevel;
	private Integer npcFightQuantity;
	/**
	 * Plain String with no parsing here, and no check that it agrees with npcFightQuantity; each
	 * is set independently.
	 */
	private String npcFightNumber;
	private Integer npcReward;
	private Integer npcType;
	private String npcDialog;
	/**
	 * Float holds about seven significant decimal digits, so a coordinate such as 123456.78 is
	 * stored as 123456.78125, the nearest float, whose spacing at that size is 0.0078125.
	 */
	private Float coordinateX;
	private Float coordinateY;
	
	public Npc() {
		super();
	}
	
	/**
	 * Thirteen positional parameters, eight of them Integer; swapping npcLevel and
	 * npcFightQuantity, for example, compiles without error.
	 */
	public Npc(Integer npcNumber, String npcName, Integer npcLogo,
			Integer npcCityNumber, Integer seizable, Integer npcLevel,
			Integer npcFightQuantity, String npcFightNumber, Integer npcReward,
			Integer npcType, String npcDialog, Float coordinateX,
			Float coordinateY) {
		super();
		this.npcNumber = npcNumber;
		this.npcName = npcName;
		this.npcLogo = npcLogo;
		this.npcCityNumber = npcCityNumber;
		this.seizable = seizable;
		this.npcLevel = npcLevel;
		this.npcFightQuantity = npcFightQuantity;
		this.npcFightNumber = npcFightNumber;
		this.npcReward = npcReward;
		this.npcType = npcType;
		this.npcDialog = npcDialog;
		this.coordinateX = coordinateX;
		this.coordinateY = coordinateY;
	}
	public Long getNpcId() {
		return npcId;
	}
	public void setNpcId(Long npcId) {
		this.npcId = npcId;
	}
	public Integer getNpcNumber() {
		return npcNumber;
	}
	public void setNpcNumber(Integer npcNumber) {
		this.npcNumber = npcNumber;
	}
	public String getNpcName() {
		return npcName;
	}
	public void setNpcName(String npcName) {
		this.npcName = npcName;
	}
	public Integer getNpcLogo() {
		return npcLogo;
	}
	public void setNpcLogo(Integer npcLogo) {
		this.npcLogo = npcLogo;
	}
	public Integer getNpcCityNumber() {
		return npcCityNumber;
	}
	public void setNpcCityNumber(Integer npcCityNumber) {
		this.npcCityNumber = npcCityNumber;
	}
	public Integer getSeizable() {
		return seizable;
	}
	public void setSeizable(Integer seizable) {
		this.seizable = seizable;
	}
	public Integer getNpcLevel() {
		return npcLevel;
	}
	public void setNpcLevel(Integer npcLevel) {
		this.npcLevel = npcLevel;
	}
	public Integer getNpcFightQuantity() {
		return npcFightQuantity;
	}
	public void setNpcFightQuantity(Integer npcFightQuantity) {
		this.npcFightQuantity = npcFightQuantity;
	}
	public String getNpcFightNumber() {
		return npcFightNumber;
	}
	public void setNpcFightNumber(String npcFightNumber) {
		this.npcFightNumber = npcFightNumber;
	}
	public Integer getNpcReward() {
		return npcReward;
	}
	public void setNpcReward(Integer npcReward) {
		this.npcReward = npcReward;
	}
	public Integer getNpcType() {
		return npcType;
	}
	public void setNpcType(Integer npcType) {
		this.npcType = npcType;
	}
	public String getNpcDialog() {
		return npcDialog;
	}
	public void setNpcDialog(String npcDialog) {
		this.npcDialog = npcDialog;
	}
	public Float getCoordinateX() {
		return coordinateX;
	}
	public void setCoordinateX(Float coordinateX) {
		this.coordinateX = coordinateX;
	}
	public Float getCoordinateY() {
		return coordinateY;
	}
	public void setCoordinateY(Float coordinateY) {
		this.coordinateY = coordinateY;
	}
}
