/*
 * Mutable battle outcome with public fields for the type, whether the host won, and a
 * String-to-String parameter map.
 */
package com.quavora.vo;

import java.util.HashMap;
import java.util.Map;

/**
 * 副本结束后，客户端与服务端交互战斗结果数据的实体类
 */
public class BattleResult {
	public int 		battleType;
	public boolean isHostWin;
	/**
	 * 各种条件下额外需要的参数，以key-value对形式存进该Map对象
	 */
	public Map<String,String> parameter;
	
	/**
	 * Creates an empty HashMap so parameter is non-null at the start, though setParameter can
	 * still replace it with null.
	 */
	public BattleResult() {
		parameter = new HashMap<String, String>();
	}
	
	public Map<String, String> getParameter() {
		return parameter;
	}
	public void setParameter(Map<String, String> parameter) {
		this.parameter = parameter;
	}
	public int getBattleType() {
		return battleType;
	}
	public void setBattleType(int battleType) {
		this.battleType = battleType;
	}
	public boolean isHostWin() {
		return isHostWin;
	}
	public void setHostWin(boolean isHostWin) {
		this.isHostWin = isHostWin;
	}
}
