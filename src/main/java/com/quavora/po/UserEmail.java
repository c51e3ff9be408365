/*
 * Carries one player mail between a sender and a recipient as a serializable bean: message text,
 * gold and silver amounts to collect or give, up to three attached goods each described by id,
 * name and note, a read state and an update time. Every member is a plain field with a getter and
 * setter. No method computes or checks anything, so whatever reads or writes the mail decides how
 * amounts and goods are applied. The twenty-argument constructor fills all fields except id, which
 * stays null until setId.
 */
package com.quavora.po;

import java.io.Serializable;

//玩家邮件
public class UserEmail implements Serializable{

	/**
	 * Long id, separate from the String sender and recipient ids; neither constructor sets it.
	 */
	private Long id;
	
	private String addresserId;//寄件人id
	private String addresserName;//寄件人名称
	
	private String consigneeId;//收件人Id
	private String consigneeName;//收件人名称
	
	private String content;//邮件内容
	
	/**
	 * Collect and present amounts are boxed Long, so a mail built with the empty constructor holds
	 * null amounts, not zero, and unboxing them throws a NullPointerException until they are set.
	 */
	private Long collectGold;//收款金子
	private Long collectSilver;//收款银子
	
	private Long presentGold;//赠送金子
	private Long presentSilver;//赠送银子
	
	/**
	 * Each attachment slot is three loose strings. Nothing ties id, name and note together, so
	 * changing one of them through its setter leaves the other two as they were.
	 */
	private String firstGoods;//第一物品id
	private String firstGoodsName;//第一物品名称
	private String firstGoodsNote;//第一物品描述
	
	private String secondGoods;//第二物品id
	private String secondGoodsName;//第二物品名称
	private String secondGoodsNote;//第二物品描述
	
	private String thirdGoods;//第三物品id
	private String thirdGoodsName;//第三物品名称
	private String thirdGoodsNote;//第三物品描述
	
	/**
	 * Any Integer is accepted here. Besides the two listed values, nothing stops other numbers or
	 * null from being stored.
	 */
	private Integer state;//邮件状态 0 未读 1 已读
	
	/**
	 * Kept as a String, so no date format is enforced. Comparing or sorting values only works if
	 * every writer uses the same format.
	 */
	private String updateTime;
	
	public UserEmail() {

	}

	/**
	 * Parameters follow field order from addresserId to updateTime. Because so many String and
	 * Long parameters sit next to each other, a swapped pair such as collectGold and presentGold
	 * still compiles.
	 */
	public UserEmail(String addresserId, String addresserName, String consigneeId, String consigneeName, String content,
			Long collectGold, Long collectSilver, Long presentGold, Long presentSilver, String firstGoods,
			String firstGoodsName, String firstGoodsNote, String secondGoods, String secondGoodsName,
			String secondGoodsNote, String thirdGoods, String thirdGoodsName, String thirdGoodsNote, Integer state, String updateTime) {
		this.addresserId = addresserId;
		this.addresserName = addresserName;
		this.consigneeId = consigneeId;
		this.consigneeName = consigneeName;
		this.content = content;
		this.collectGold = collectGold;
		this.collectSilver = collectSilver;
		this.presentGold = presentGold;
		this.presentSilver = presentSilver;
		this.firstGoods = firstGoods;
		this.firstGoodsName = firstGoodsName;
		this.firstGoodsNote = firstGoodsNote;
		this.secondGoods = secondGoods;
		this.secondGoodsName = secondGoodsName;
		this.secondGoodsNote = secondGoodsNote;
		this.thirdGoods = thirdGoods;
		this.thirdGoodsName = thirdGoodsName;
		this.thirdGoodsNote = thirdGoodsNote;
		this.state = state;
		this.updateTime = updateTime;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAddresserId() {
		return addresserId;
	}

	public void setAddresserId(String addresserId) {
		this.addresserId = addresserId;
	}

	public String getAddresserName() {
		return addresserName;
	}

	public void setAddresserName(String addresserName) {
		this.addresserName = addresserName;
	}

	public String getConsigneeId() {
		return consigneeId;
	}

	public void setConsigneeId(String consigneeId) {
		this.consigneeId = consigneeId;
	}

	public String getConsigneeName() {
		return consigneeName;
	}

	public void setConsigneeName(String consigneeName) {
		this.consigneeName = consigneeName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getCollectGold() {
		return collectGold;
	}

	public void setCollectGold(Long collectGold) {
		this.collectGold = collectGold;
	}

	public Long getCollectSilver() {
		return collectSilver;
	}

	public void setCollectSilver(Long collectSilver) {
		this.collectSilver = collectSilver;
	}

	public Long getPresentGold() {
		return presentGold;
	}

	public void setPresentGold(Long presentGold) {
		this.presentGold = presentGold;
	}

	public Long getPresentSilver() {
		return presentSilver;
	}

	public void setPresentSilver(Long presentSilver) {
		this.presentSilver = presentSilver;
	}

	public String getFirstGoods() {
		return firstGoods;
	}

	public void setFirstGoods(String firstGoods) {
		this.firstGoods = firstGoods;
	}

	public String getFirstGoodsName() {
		return firstGoodsName;
	}

	public void setFirstGoodsName(String firstGoodsName) {
		this.firstGoodsName = firstGoodsName;
	}

	public String getFirstGoodsNote() {
		return firstGoodsNote;
	}

	public void setFirstGoodsNote(String firstGoodsNote) {
		this.firstGoodsNote = firstGoodsNote;
	}

	public String getSecondGoods() {
		return secondGoods;
	}

	public void setSecondGoods(String secondGoods) {
		this.secondGoods = secondGoods;
	}

	public String getSecondGoodsName() {
		return secondGoodsName;
	}

	public void setSecondGoodsName(String secondGoodsName) {
		this.secondGoodsName = secondGoodsName;
	}

	public String getSecondGoodsNote() {
		return secondGoodsNote;
	}

	public void setSecondGoodsNote(String secondGoodsNote) {
		this.secondGoodsNote = secondGoodsNote;
	}

	public String getThirdGoods() {
		return thirdGoods;
	}

	public void setThirdGoods(String thirdGoods) {
		this.thirdGoods = thirdGoods;
	}

	public String getThirdGoodsName() {
		return thirdGoodsName;
	}

	public void setThirdGoodsName(String thirdGoodsName) {
		this.thirdGoodsName = thirdGoodsName;
	}

	public String getThirdGoodsNote() {
		return thirdGoodsNote;
	}

	public void setThirdGoodsNote(String thirdGoodsNote) {
		this.thirdGoodsNote = thirdGoodsNote;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	
}
