/*
 * Serializable carrier for battle setup: two maps of BattleMember keyed by Integer, one for each
 * side, plus a battle type, which side attacks first, a fight goal value and a free-form expansion
 * string. Both maps start null and are stored by reference.
 */
package com.quavora.vo;

import java.io.Serializable;
import java.util.Map;

/**
 * 请求进入副本时，客户端与服务端传递副本初始化数据的实体类
 */
public class BattleParameter implements Serializable {
	/**
	 * A fixed serial version keeps the same id when fields change; Java serialization then ignores
	 * removed fields and leaves new ones at their defaults when reading older streams.
	 */
	private static final long serialVersionUID = 1L;
	
	private Map<Integer,BattleMember> membersOfHost;
	private Map<Integer,BattleMember> membersOfCust;
	private int battleType;
	private boolean isHostAttackFirst;
	/**
	 * fightGoal：是否为固定战斗编号<br>
	 */
	private int fightGoal;
	/**
	 * expandParameter：扩展的参数，以json数据格式传递，根据每个不同种副本类型数据自定义个性参数
	 */
	private String expandParameter;
	
	public Map<Integer, BattleMember> getMembersOfHost() {
		return membersOfHost;
	}
	public void setMembersOfHost(Map<Integer, BattleMember> membersOfHost) {
		this.membersOfHost = membersOfHost;
	}
	public Map<Integer, BattleMember> getMembersOfCust() {
		return membersOfCust;
	}
	public void setMembersOfCust(Map<Integer, BattleMember> membersOfCust) {
		this.membersOfCust = membersOfCust;
	}
	public int getBattleType() {
		return battleType;
	}
	public void setBattleType(int battleType) {
		this.battleType = battleType;
	}
	public boolean isHostAttackFirst() {
		return isHostAttackFirst;
	}
	public void setHostAttackFirst(boolean isHostAttackFirst) {
		this.isHostAttackFirst = isHostAttackFirst;
	}
	public String getExpandParameter() {
		return expandParameter;
	}
	public void setExpandParameter(String expandParameter) {
		this.expandParameter = expandParameter;
	}
	public int getFightGoal() {
		return fightGoal;
	}
	public void setFightGoal(int fightGoal) {
		this.fightGoal = fightGoal;
	}
}
