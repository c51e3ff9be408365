/*
 * Carries the sign-in reply's two strings and its list of TradeState rows. The list has no setter,
 * so only reflective filling sets it, and it stays null when the reply carries none.
 */
package com.quavora.vo;

import java.io.Serializable;
import java.util.List;
import com.quavora.po.TradeState;

/**
 * Answer of the server to a sign-in.
 */
public class LoginResult implements Serializable {
	private String para1;
	private String para2;
	private List<TradeState> tradeList;

	public LoginResult() {
		super();
	}

	public String getPara1() {
		return para1;
	}

	public void setPara1(String para1) {
		this.para1 = para1;
	}

	public String getPara2() {
		return para2;
	}

	public void setPara2(String para2) {
		this.para2 = para2;
	}

	public List<TradeState> getTradeList() {
		return tradeList;
	}
}
