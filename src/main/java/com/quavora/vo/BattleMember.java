/*
 * Serializable state of one combat participant: identity and owner, level, blood and sprite pools
 * with limit, initial and display values, attack, defend and crit figures split into base values
 * and equipment bonuses, agility, a treatment bonus, skills and a logo offset. No method here
 * combines these values; each accessor reads or writes exactly one field. Primitive fields default
 * to 0 or false and the two references to null until set.
 */
package com.quavora.vo;

import com.quavora.po.LogoOffset;
import com.quavora.po.Skill;

import java.io.Serializable;
import java.util.List;

/**
 * 参与副本的成员，角色、英雄、宠物当中的一种<br>
 */
public class BattleMember implements Serializable {
	/**
	 * 备战席位置标识
	 */
	private int seatId;
	/**
	 * A plain int with no range check, so values other than those in its comment are stored as
	 * given.
	 */
	private int memberRole;//战斗成员类型：0为角色，1为伙伴
	private String memberId;
	private String belongToUserId;//此角色所属用户的ID
	/**
	 * The field is named isHost but its accessors are isHost() and setHost(), the JavaBean form
	 * from which bean-based serializers derive the property name host rather than isHost.
	 */
	private boolean isHost;
	private int memberLevel;
	private String memberName;
	/**
	 * Kept separate from blood and bloodInitValue; no setter here clamps blood to this limit.
	 */
	private int bloodLimit;//参与指定回合内的系统判断，不作为参与战斗实例复原后的成员真实血量
	private int blood;
	private int bloodForShow;//可用来游走逐渐减少的血量数值，用来控制或反馈血槽动画
	private int bloodInitValue;
	/**
	 * Sprite repeats the blood pattern of limit, current and initial value, and none of the three
	 * is cross-checked here.
	 */
	private int spriteLimit;
	private int sprite;
	private int spriteInitValue;
	private int frameToPlay;//要播放的第几帧动画
	private int attackInitValue;//带入开局初始值
	/**
	 * Equipment bonuses are floats while equipment values are ints, so a bonus can be fractional
	 * and a value cannot; no setter converts between them.
	 */
	private float attackBonus_equip;
	private int attackValue_equip;
	private int defendInitValue;//带入开局初始值
	private float defendBonus_equip;
	private int defendValue_equip;
	/**
	 * The only bonus here not tied to equipment; it is a float like the equipment bonuses.
	 */
	private float defendSkillBonus;
	/**
	 * Crit has only an initial value and a float equipment bonus, with no int equipment value,
	 * unlike attack and defend.
	 */
	private int critInittValue;
	private float critBonus_equip;
	private int agileValue;
	private float treatmentBonus;
	/**
	 * Both references start null and are returned as stored, so callers holding the same list see
	 * each other's changes.
	 */
	private List<Skill> skillList;
	private LogoOffset logoOffset;
	
	public int getSeatId() {
		return seatId;
	}
	public void setSeatId(int seatId) {
		this.seatId = seatId;
	}
	public int getMemberRole() {
		return memberRole;
	}
	public void setMemberRole(int memberRole) {
		this.memberRole = memberRole;
	}
	public String getMemberId() {
		return memberId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public int getMemberLevel() {
		return memberLevel;
	}
	public void setMemberLevel(int memberLevel) {
		this.memberLevel = memberLevel;
	}
	public String getMemberName() {
		return memberName;
	}
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
	public String getBelongToUserId() {
		return belongToUserId;
	}
	public void setBelongToUserId(String belongToUserId) {
		this.belongToUserId = belongToUserId;
	}
	public boolean isHost() {
		return isHost;
	}
	public void setHost(boolean isHost) {
		this.isHost = isHost;
	}
	public int getBloodLimit() {
		return bloodLimit;
	}
	public void setBloodLimit(int bloodLimit) {
		this.bloodLimit = bloodLimit;
	}
	public int getBlood() {
		return blood;
	}
	public void setBlood(int blood) {
		this.blood = blood;
	}
	public int getBloodForShow() {
		return bloodForShow;
	}
	public void setBloodForShow(int bloodForShow) {
		this.bloodForShow = bloodForShow;
	}
	public int getBloodInitValue() {
		return bloodInitValue;
	}
	public void setBloodInitValue(int bloodInitValue) {
		this.bloodInitValue = bloodInitValue;
	}
	public int getSpriteLimit() {
		return spriteLimit;
	}
	public void setSpriteLimit(int spriteLimit) {
		this.spriteLimit = spriteLimit;
	}
	public int getSprite() {
		return sprite;
	}
	public void setSprite(int sprite) {
		this.sprite = sprite;
	}
	public int getSpriteInitValue() {
		return spriteInitValue;
	}
	public void setSpriteInitValue(int spriteInitValue) {
		this.spriteInitValue = spriteInitValue;
	}
	public int getFrameToPlay() {
		return frameToPlay;
	}
	public void setFrameToPlay(int frameToPlay) {
		this.frameToPlay = frameToPlay;
	}
	public int getAttackInitValue() {
		return attackInitValue;
	}
	public void setAttackInitValue(int attackInitValue) {
		this.attackInitValue = attackInitValue;
	}
	public float getAttackBonus_equip() {
		return attackBonus_equip;
	}
	/**
	 * Setters for the underscore-named fields assign without this. because their parameter names
	 * drop the underscore and so do not shadow the field.
	 */
	public void setAttackBonus_equip(float attackBonusEquip) {
		attackBonus_equip = attackBonusEquip;
	}
	public int getAttackValue_equip() {
		return attackValue_equip;
	}
	public void setAttackValue_equip(int attackValueEquip) {
		attackValue_equip = attackValueEquip;
	}
	public int getDefendInitValue() {
		return defendInitValue;
	}
	public void setDefendInitValue(int defendInitValue) {
		this.defendInitValue = defendInitValue;
	}
	public float getDefendBonus_equip() {
		return defendBonus_equip;
	}
	public void setDefendBonus_equip(float defendBonusEquip) {
		defendBonus_equip = defendBonusEquip;
	}
	public int getDefendValue_equip() {
		return defendValue_equip;
	}
	public void setDefendValue_equip(int defendValueEquip) {
		defendValue_equip = defendValueEquip;
	}
	public float getDefendSkillBonus() {
		return defendSkillBonus;
	}
	public void setDefendSkillBonus(float defendSkillBonus) {
		this.defendSkillBonus = defendSkillBonus;
	}
	public int getCritInittValue() {
		return critInittValue;
	}
	public void setCritInittValue(int critInittValue) {
		this.critInittValue = critInittValue;
	}
	public float getCritBonus_equip() {
		return critBonus_equip;
	}
	public void setCritBonus_equip(float critBonusEquip) {
		critBonus_equip = critBonusEquip;
	}
	public int getAgileValue() {
		return agileValue;
	}
	public void setAgileValue(int agileValue) {
		this.agileValue = agileValue;
	}
	public float getTreatmentBonus() {
		return treatmentBonus;
	}
	public void setTreatmentBonus(float treatmentBonus) {
		this.treatmentBonus = treatmentBonus;
	}
	public List<Skill> getSkillList() {
		return skillList;
	}
	public void setSkillList(List<Skill> skillList) {
		this.skillList = skillList;
	}
	public LogoOffset getLogoOffset() {
		return logoOffset;
	}
	public void setLogoOffset(LogoOffset logoOffset) {
		this.logoOffset = logoOffset;
	}
}
