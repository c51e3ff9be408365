/*
 * Routes an incoming message string to the action class that should handle it. Only text
 * containing both "{" and "}" is used; ModelDriven.getModel turns it into a Model, and the model's
 * action name picks the handler. A new handler is created for each message and gets the same Model
 * through its own dealWithLogic. That method then branches again, on the model's method name. An
 * action name that matches no branch is dropped with no reply.
 */
package com.quavora.action;

import com.quavora.util.Model;
import com.quavora.util.ModelDriven;

import org.jboss.netty.channel.MessageEvent;

public class ActionXML {

	/*
	 * 对传入的xml进行解析获取相关的信息
	 */
	public void dealWithLogic(String msg,MessageEvent e){
		//1.首先获取接收到信息的集合 解析集合
		if(msg.indexOf("{")>=0&&msg.indexOf("}")>=0){
			// The model is parsed once and reused by every comparison below. Calling equals on
			// getActionName means a null action name throws a NullPointerException here.
			Model model = ModelDriven.getModel(msg);
			// Names are matched exactly and case-sensitively, and the first match wins. For
			// example, "userAction" matches no branch and nothing happens.
			if(model.getActionName().equals("UserAction")){
				// A new instance is made for every message, so a handler keeps no instance state
				// from one message to the next.
				UserAction userAction = new UserAction();
				userAction.dealWithLogic(model);
			}else if(model.getActionName().equals("LoadAction")){
				LoadAction loadAction = new LoadAction();
				loadAction.dealWithLogic(model);
			}else if(model.getActionName().equals("CompanionAction")){
				CompanionAction companionAction = new CompanionAction();
				companionAction.dealWithLogic(model);
			}else if(model.getActionName().equals("BackpackAction")){
				BackpackAction backpackAction = new BackpackAction();
				backpackAction.dealWithLogic(model);
			}else if(model.getActionName().equals("BackpackSellAction")){
				BackpackSellAction backpackSellAction = new BackpackSellAction();
				backpackSellAction.dealWithLogic(model);
			}else if(model.getActionName().equals("ActorAction")){
				ActorAction actorAction = new ActorAction();
				actorAction.dealWithLogic(model);
			}else if(model.getActionName().equals("DuplicateTaskAction")){
				DuplicateTaskAction duplicateTaskAction = new DuplicateTaskAction();
				duplicateTaskAction.dealWithLogic(model);
			}else if(model.getActionName().equals("BattleAction")){
				BattleAction battleAction = new BattleAction();
				battleAction.dealWithLogic(model);
			}else if(model.getActionName().equals("GangAction")){
				GangAction gangAction = new GangAction();
				gangAction.dealWithLogic(model);
			}else if(model.getActionName().equals("TeamBattleExpAction")){
				TeamBattleExpAction tbea = new TeamBattleExpAction();
				tbea.dealWithLogic(model);
			}else if(model.getActionName().equals("TalkAction")){
				TalkAction talkAction = new TalkAction();
				talkAction.dealWithLogic(model);
			}else if(model.getActionName().equals("VersionAction")){
				VersionAction vsersionAction = new VersionAction();
				vsersionAction.dealWithLogic(model);
			}else if(model.getActionName().equals("ServerManagerAction")){
				ServerManagerAction serverManagerAction = new ServerManagerAction();
				serverManagerAction.dealWithLogic(model);
			}else if(model.getActionName().equals("BillboardAction")){
				BillboardAction billboardAction = new BillboardAction();
				billboardAction.dealWithLogic(model);
			}else if(model.getActionName().equals("ActivitySystemMessageAction")){
				ActivitySystemMessageAction activitySystemMessageAction = new ActivitySystemMessageAction();
				activitySystemMessageAction.dealWithLogic(model);
			}else if(model.getActionName().equals("PeriodRewardAction")){
				PeriodRewardAction billboardAction = new PeriodRewardAction();
				billboardAction.dealWithLogic(model);
			}else if (model.getActionName().equals("UserActivityDataAction")) {
				UserActivityDataAction userActivityDataAction = new UserActivityDataAction();
				userActivityDataAction.dealWithLogic(model);
			}else if (model.getActionName().equals("TradeStateAction")) {
				TradeStateAction tradeAction = new TradeStateAction();
				tradeAction.dealWithLogic(model);
			}else if (model.getActionName().equals("UserActivityTaskAction")) {
				UserActivityTaskAction userActivityTaskAction = new UserActivityTaskAction();
				userActivityTaskAction.dealWithLogic(model);
			}else if (model.getActionName().equals("UserEmailAction")) {
				UserEmailAction userEmailAction = new UserEmailAction();
				// A new action needs its own branch here, spelled exactly as the sender writes it
				// into the model.
				userEmailAction.dealWithLogic(model);
			} 
		}
	}

	

}
