/*
 * Receives trade state messages; dealWithLogic does nothing for any method name.
 */
package com.quavora.action;

import com.quavora.util.Model;

public class TradeStateAction {

	public void dealWithLogic(Model model) {
		if(model.getMethodName().equals("自定义")){
		
		}
	}

}
