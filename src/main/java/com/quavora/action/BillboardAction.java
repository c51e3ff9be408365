/*
 * Turns ranking replies into a ranking screen: each handler unpacks a RoleInformation, installs a
 * new LevelBillboardLayout for it in gameFrame, then dismisses the UI view.
 */
package com.quavora.action;

import com.quavora.journey.GameActivity;
import com.quavora.surfaceview.LevelBillboardLayout;
import com.quavora.util.Model;
import com.quavora.util.ModelDriven;
import com.quavora.vo.RoleInformation;

public class BillboardAction {
	
	public void levelBillboard(Model model){
		RoleInformation roleInformation = (RoleInformation) ModelDriven.getObject(model, RoleInformation.class);
		GameActivity.gameActivity.uiView.gameFrame.setUI(new LevelBillboardLayout(roleInformation));
		GameActivity.gameActivity.uiView.doDismissUIView(false);
	}
	/**
	 * Builds the same LevelBillboardLayout as the level ranking, so any difference between
	 * rankings must come from the RoleInformation contents.
	 */
	public void combatBillboard(Model model){
		RoleInformation roleInformation = (RoleInformation) ModelDriven.getObject(model, RoleInformation.class);
		GameActivity.gameActivity.uiView.gameFrame.setUI(new LevelBillboardLayout(roleInformation));
		GameActivity.gameActivity.uiView.doDismissUIView(false);
	}
	public void gangBillboard(Model model){
		RoleInformation roleInformation = (RoleInformation) ModelDriven.getObject(model, RoleInformation.class);
		GameActivity.gameActivity.uiView.gameFrame.setUI(new LevelBillboardLayout(roleInformation));
		GameActivity.gameActivity.uiView.doDismissUIView(false);
	}
	
	/**
	 * A method name not listed falls through and does nothing.
	 */
	public void dealWithLogic(Model model) {
		if (model.getMethodName().equals("levelBillboard")) {
			levelBillboard(model);
		} else if (model.getMethodName().equals("combatBillboard")) {
			combatBillboard(model);
		} else if (model.getMethodName().equals("gangBillboard")) {
			gangBillboard(model);
		}
	
	
	}

}
