/*
 * Holds two settable strings, para1 and para2, as a general payload. Splitting or joining on "@"
 * is left to the callers.
 */
package com.quavora.vo;

import java.io.Serializable;

/**
 * General request and reply payload: two strings, each packing its values with "@".
 */
public class Parameter implements Serializable {
	private String para1;
	private String para2;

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
}
