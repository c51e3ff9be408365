/*
 * Handles server replies for daily activities (check-in, money tree, dragon ball, egg breaking,
 * arena, rewards and recharge records), each routed by method name through dealWithLogic. Every
 * handler unpacks the Model into a Parameter or RoleInformation through ModelDriven and reads
 * '@'-separated fields from its strings. It saves activity records by type key through
 * UserActivityDataService and changes experience, silver or gold through UserService. It then
 * refreshes the layout on screen when its uiType matches and dismisses the UI view. All screen
 * state is reached through the shared static GameActivity.gameActivity.
 */
package com.quavora.action;

import com.quavora.journey.GameActivity;
import com.quavora.po.RechargeGiftBag;
import com.quavora.po.UserActivityData;
import com.quavora.po.Users;
import com.quavora.service.LoginService;
import com.quavora.service.RechargeGiftBagService;
import com.quavora.service.UserActivityDataService;
import com.quavora.service.UserService;
import com.quavora.surfaceview.ArenaLayout;
import com.quavora.surfaceview.BreakEggLayout;
import com.quavora.surfaceview.CheckInEverydayLayout;
import com.quavora.surfaceview.DragonBalLayout;
import com.quavora.surfaceview.LevelRecordLayout;
import com.quavora.surfaceview.MapCity;
import com.quavora.surfaceview.MoneyTreeLayout;
import com.quavora.surfaceview.RechargeRecordLayout;
import com.quavora.ui.UILayout;
import com.quavora.util.MessageSend;
import com.quavora.util.Model;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;

import java.util.List;
import java.util.Random;

public class UserActivityDataAction {

	/**
	 * Spins until the map city exists before opening the arena layout. While progressView is
	 * non-null, the loop keeps mapcity null, so it only ends once progressView is gone and mapCity
	 * is set, or after 60 seconds. On timeout it shows a message with the "exit" action and
	 * returns without building the layout.
	 */
	@SuppressWarnings("static-access")
	public void getArenaRankList(Model model){
		MapCity mapcity = GameActivity.gameActivity.uiView.gameFrame.mapCity;
		long startTime = System.currentTimeMillis();
		while(mapcity == null){
			if(GameActivity.gameActivity.progressView == null){
				mapcity = GameActivity.gameActivity.uiView.gameFrame.mapCity;
			}else{
				mapcity = null;
			}
			if(System.currentTimeMillis()-startTime>1000*60){
				ConfirmDialogView.showMessage("服务器响应超时,请稍后再试.", "exit", 1);
				return;
			}
		}
		RoleInformation roleInformation = (RoleInformation) ModelDriven.getObject(model, RoleInformation.class);
		GameActivity.gameActivity.uiView.gameFrame.setUI(new ArenaLayout(roleInformation));
		GameActivity.gameActivity.uiView.doDismissUIView(false);
	}

	@SuppressWarnings("static-access")
	public void checkInNow(Model model){
		Parameter para = (Parameter) ModelDriven.getObject(model, Parameter.class);
		// para1 "1" means the check-in was accepted; para2 becomes the stored value of activity
		// record type "1". Any other para1 only shows a message and dismisses the view.
		if(para.getPara1().equals("1")){
			UserActivityDataService userADs = new UserActivityDataService();
			UserActivityData userActivityData = userADs.queryUserActivityDataAsType("1");
			userActivityData.setValue(para.getPara2());
			userADs.updateUserActivityData(userActivityData);
			UserService us = new UserService();
			Users user = us.queryAllUser();
			int nowLv = user.getUserLevel();
			// Reward is half of a level-based experience unit. Example: level 25 gives
			// 25*25*(25/10+2) + 50 = 625*4 + 50 = 2550, so 1275 experience is added.
			int nowExp = ((nowLv*nowLv)*(nowLv/10+2))+50;
			user.setUserExp(user.getUserExp()+(nowExp/2));
			us.updateUser(user, true);
			// Called before the null check below, so this step needs mapCity to exist already.
			GameActivity.gameActivity.uiView.gameFrame.mapCity.initCircleData();
			if(GameActivity.gameActivity.uiView.gameFrame.mapCity!=null){
				UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
				if(currentUI!=null&&currentUI.uiType.equals("CheckInEverydayLayout")){
					CheckInEverydayLayout ciel = (CheckInEverydayLayout) currentUI;
					// Re-reads the user so the layout shows the experience just saved.
					ciel.localuser = us.queryAllUser();
					ciel.updateTodayCheck();
				}
			}
			ConfirmDialogView.showMessage("签到成功", null, 0);
			GameActivity.gameActivity.uiView.doDismissUIView(false);
		}else{
			ConfirmDialogView.showMessage("系统显示今日已签到", null, 0);
			GameActivity.gameActivity.uiView.doDismissUIView(false);
		}
		
	}

	@SuppressWarnings({ "static-access" })
	public void rockOnceNow(Model model){
		Parameter para = (Parameter) ModelDriven.getObject(model, Parameter.class);
		// Outcome codes for a money-tree shake, all updating activity record type "3". For "0",
		// para2 is "expand@value", e.g. "A@B" stores expandParameter A and value B. For "1" and
		// "2", para2 is stored whole. Each of these three then pays silver through saveMoney.
		if(para.getPara1().equals("0")){
			UserActivityDataService userADs = new UserActivityDataService();
			UserActivityData userActivityData = userADs.queryUserActivityDataAsType("3");
			userActivityData.setValue(para.getPara2().split("@")[1]);
			userActivityData.setExpandParameter(para.getPara2().split("@")[0]);
			userADs.updateUserActivityData(userActivityData);
			saveMoney();
		}else if(para.getPara1().equals("1")){
			UserActivityDataService userADs = new UserActivityDataService();
			UserActivityData userActivityData = userADs.queryUserActivityDataAsType("3");
			userActivityData.setValue(para.getPara2());
			userADs.updateUserActivityData(userActivityData);
			saveMoney();
		}else if(para.getPara1().equals("2")){
			UserActivityDataService userADs = new UserActivityDataService();
			UserActivityData userActivityData = userADs.queryUserActivityDataAsType("3");
			userActivityData.setValue(para.getPara2());
			userADs.updateUserActivityData(userActivityData);
			saveMoney();
		}else if(para.getPara1().equals("-2")){
			ConfirmDialogView.showMessage("你的金币低于2个，请及时充值", null, 0);
			if(GameActivity.gameActivity.uiView.gameFrame.mapCity!=null){
				UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
				if(currentUI!=null&&currentUI.uiType.equals("MoneyTreeLayout")){
					MoneyTreeLayout mtl = (MoneyTreeLayout) currentUI;
					mtl.updateMoneyTree();
					GameActivity.gameActivity.uiView.doDismissUIView(false);
				}
			}
			
		} else{
			ConfirmDialogView.showMessage("系统显示今日已摇完", null, 0);
			if(GameActivity.gameActivity.uiView.gameFrame.mapCity!=null){
				UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
				if(currentUI!=null&&currentUI.uiType.equals("MoneyTreeLayout")){
					MoneyTreeLayout mtl = (MoneyTreeLayout) currentUI;
					mtl.updateMoneyTree();
					GameActivity.gameActivity.uiView.doDismissUIView(false);
				}
			}
		}
	}
	/**
	 * Pays a silver reward for one shake and starts the money-tree reward animation. It persists
	 * the user before touching the UI.
	 */
	@SuppressWarnings("static-access")
	public void saveMoney() {
		Random ran = new Random();
		// Eleven multipliers from 0.9 to 1.9, one chosen uniformly at random.
		float[] results = { 0.9f, 1.0f, 1.1f, 1.2f, 1.3f,1.4f,1.5f,1.6f,1.7f,1.8f,1.9f };
		int index = ran.nextInt(results.length);
		float multiplier = results[index];
		UserService us = new UserService();
		Users user = us.queryAllUser();
		int nowLv = user.getUserLevel();
		// Example: level 30 gives 900/15 + 60 = 120. Multiplier 1.5 then yields (120/2.0)*1.5 = 90
		// silver.
		int nowMoney = ((nowLv*nowLv)/15)+60;
		int getMoney = (int)((nowMoney/2.0f)*multiplier);
		// silver is capped at 9999999
		if (user.getUserSilver()+(nowMoney/2)<9999999) {
			user.setUserSilver(user.getUserSilver() + getMoney);
		} else {
			user.setUserSilver(9999999L);
		}
		us.updateUser(user, true);
		GameActivity.gameActivity.uiView.gameFrame.mapCity
		.initCircleData();
		if(GameActivity.gameActivity.uiView.gameFrame.mapCity!=null){
			UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
			if(currentUI!=null&&currentUI.uiType.equals("MoneyTreeLayout")){
				MoneyTreeLayout mtl = (MoneyTreeLayout) currentUI;
				mtl.localuser = us.queryAllUser();
				mtl.updateMoneyTree();
				// The reward amount is handed to the layout through frameParameter. The flags and
				// start time let the layout draw the animation first and the amount afterwards.
				mtl.frameParameter.put("rockMoney", getMoney);
				mtl.isShowAnimation = true;
				mtl.isShowMoney = false;
				mtl.runStartTime = System.currentTimeMillis();
				GameActivity.gameActivity.uiView.doDismissUIView(false);
			}
		}
	}

	/**
	 * para1 is a decimal scale for the experience unit and para2 becomes the value of activity
	 * record type "7". Example: level 10 gives 10*10*(10/10+2) + 50 = 350, and scale 0.5 awards
	 * 175. A para1 that is not a number throws NumberFormatException, but only after the record
	 * has been updated.
	 */
	@SuppressWarnings("static-access")
	public void getExpByBall(Model model){
		Parameter para = (Parameter) ModelDriven.getObject(model, Parameter.class);
		UserActivityDataService userADs = new UserActivityDataService();
		UserActivityData userActivityData = userADs.queryUserActivityDataAsType("7");
		userActivityData.setValue(para.getPara2());
		userADs.updateUserActivityData(userActivityData);
		float scale = Float.parseFloat(para.getPara1());
		UserService us = new UserService();
		Users user = us.queryAllUser();
		int nowLv = user.getUserLevel();
		int nowExp = ((nowLv*nowLv)*(nowLv/10+2))+50;
		int getExp = (int)(nowExp*scale);
		user.setUserExp(user.getUserExp()+getExp);
		us.updateUser(user, true);
		if(GameActivity.gameActivity.uiView.gameFrame.mapCity!=null){
			UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
			if(currentUI!=null&&currentUI.uiType.equals("DragonBalLayout")){
				DragonBalLayout dbl = (DragonBalLayout) currentUI;
				dbl.localuser = us.queryAllUser();
				dbl.updateDragonBall();
				// Claiming clears the map's circle 6 highlight. This and the message happen only
				// when the dragon ball layout is on screen.
				GameActivity.gameActivity.uiView.gameFrame.mapCity.isCircle6Light = false;
				ConfirmDialogView.showMessage("您已领取经验"+getExp, null, 0);
				GameActivity.gameActivity.uiView.doDismissUIView(false);
			}
		}
	}

	@SuppressWarnings({ "static-access", "unused" })
	public void breakEggNow(Model model) {
		Parameter para = (Parameter) ModelDriven.getObject(model, Parameter.class);
		UserActivityDataService userADs = new UserActivityDataService();
		UserActivityData userActivityData = userADs.queryUserActivityDataAsType("2");
		// Outcome codes for an egg break, all writing activity record type "2". Each branch
		// expects a fixed number of '@' fields in para2. Too few fields throw
		// ArrayIndexOutOfBoundsException.
		if(para.getPara1().equals("0")){
			// Code "0" reads para2 as "expand@egg@value". For example, "x@3@v" stores value v and
			// expandParameter x, then breaks egg 3.
			userActivityData.setValue(para.getPara2().split("@")[2]);
			userActivityData.setExpandParameter(para.getPara2().split("@")[0]);
			userADs.updateUserActivityData(userActivityData);
			int eggnum = Integer.parseInt(para.getPara2().split("@")[1]);
			toBreakEgg(eggnum);
		}else if(para.getPara1().equals("1")){
			userActivityData.setValue(para.getPara2().split("@")[0]);
			userADs.updateUserActivityData(userActivityData);
			int eggnum = Integer.parseInt(para.getPara2().split("@")[1]);
			toBreakEgg(eggnum);
		}else if(para.getPara1().equals("2")){
			// Code "2" reads para2 as "value@egg@gold" and deducts that gold through
			// costGoldNoUpload before breaking. Code "1" above reads "value@egg" with no charge.
			userActivityData.setValue(para.getPara2().split("@")[0]);
			userADs.updateUserActivityData(userActivityData);
			int eggnum = Integer.parseInt(para.getPara2().split("@")[1]);
			int gold = Integer.parseInt(para.getPara2().split("@")[2]);
			UserService us = new UserService();
			us.costGoldNoUpload(gold);
			toBreakEgg(eggnum);
		}else if(para.getPara1().equals("-2")){
			ConfirmDialogView.showMessage("你的金币低于1个，请及时充值", null, 0);
			if(GameActivity.gameActivity.uiView.gameFrame.mapCity!=null){
				UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
				if(currentUI!=null&&currentUI.uiType.equals("BreakEggLayout")){
					BreakEggLayout bel = (BreakEggLayout) currentUI;
					bel.updateTodayCheck();
					GameActivity.gameActivity.uiView.doDismissUIView(false);
				}
			}
		} else{
			ConfirmDialogView.showMessage("系统显示今日已砸完", null, 0);
			if(GameActivity.gameActivity.uiView.gameFrame.mapCity!=null){
				UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
				if(currentUI!=null&&currentUI.uiType.equals("BreakEggLayout")){
					BreakEggLayout bel = (BreakEggLayout) currentUI;
					bel.updateTodayCheck();
					GameActivity.gameActivity.uiView.doDismissUIView(false);
				}
			}
		}
	}
	/**
	 * Refreshes the map circles, then lets the egg layout play the break for the given egg. Only
	 * the egg layout, if it is on screen, gets the egg number.
	 */
	@SuppressWarnings("static-access")
	public void toBreakEgg(int eggnum){
		GameActivity.gameActivity.uiView.gameFrame.mapCity.initCircleData();
		if(GameActivity.gameActivity.uiView.gameFrame.mapCity!=null){
			UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
			if(currentUI!=null&&currentUI.uiType.equals("BreakEggLayout")){
				BreakEggLayout bel = (BreakEggLayout) currentUI;
				bel.getBreakEgg(eggnum);
				GameActivity.gameActivity.uiView.doDismissUIView(false);
			}
		}
	}
	public void challenge(Model model){
		Parameter parameter = (Parameter) ModelDriven.getObject(model, Parameter.class);
		BattleAction battleAction = new BattleAction();
		// para1 "1" allows the fight, and para2 is "first@paid@third". When the paid flag is "1",
		// one gold is taken if the user has at least one; otherwise nothing starts. The first and
		// third fields go to doReadyForBattle along with the local user id.
		if (parameter.getPara1().equals("1")) {
			if(parameter.getPara2().split("@")[1].equals("1")){
				UserService us = new UserService();
				Users user = us.getAllUser();
				if(user.getUserGold()>=1){
					us.updateUserGold(user.getUserGold()-1);
					battleAction.doReadyForBattle(1, 5, UserData.userId, parameter.getPara2().split("@")[0], parameter.getPara2().split("@")[2]);
				}else{
					ConfirmDialogView.showMessage("金币不足！", null, 0);
				}
			}else{
				battleAction.doReadyForBattle(1, 5, UserData.userId, parameter.getPara2().split("@")[0], parameter.getPara2().split("@")[2]);
			}
		} else if (parameter.getPara1().equals("2")) {
			ConfirmDialogView.showMessage("今日挑战次数已到上限！", null, 0);
		} else {
			ConfirmDialogView.showMessage("操作失败！", null, 0);
		}
	}
	public void drawReward(Model model){
		Parameter parameter = (Parameter) ModelDriven.getObject(model, Parameter.class);
		if(parameter.getPara1().equals("0")){//0代表已领取,1已完成
			ConfirmDialogView.showMessage("今日已领取！", null, 0);
		}else{
			// Any para1 other than "0" is read as "x@type@count". Type "1" pays gold through
			// rewardGold and type "2" goes through rewardNoGold. Other types grant nothing and
			// show no message.
			String rewardType = parameter.getPara1().split("@")[1];//领取奖励的类型
			int rewardnum = Integer.parseInt(parameter.getPara1().split("@")[2]);
			ActivitySystemMessageAction asma = new ActivitySystemMessageAction();
			if(rewardType.equals("1")){
				asma.rewardGold(3,(rewardnum+""), rewardnum);
			}else if (rewardType.equals("2")) {
				asma.rewardNoGold("-1", rewardnum, -1, "2");
			}
		}
	}
	/**
	 * para1 is "kind@state". Kind "10" sets the circle 3 highlight (off only for state "-1") and
	 * opens the level record layout. Any other kind sets circle 2 (off for "-1" or "0") and opens
	 * the recharge record layout with the full para1.
	 */
	public void getRecordList(Model model){
		RoleInformation roleInformation = (RoleInformation) ModelDriven.getObject(model, RoleInformation.class);
		if(roleInformation.getPara1().split("@")[0].equals("10")){
			if(roleInformation.getPara1().split("@")[1].equals("-1")){
				GameActivity.gameActivity.uiView.gameFrame.mapCity.isCircle3Light = false;
			}else{
				GameActivity.gameActivity.uiView.gameFrame.mapCity.isCircle3Light = true;
			}
			GameActivity.gameActivity.uiView.gameFrame.setUI(new LevelRecordLayout(roleInformation.getRecordList()));
		}else{
			if(roleInformation.getPara1().split("@")[1].equals("-1")){
				GameActivity.gameActivity.uiView.gameFrame.mapCity.isCircle2Light = false;
			}else if(roleInformation.getPara1().split("@")[1].equals("0")){
				GameActivity.gameActivity.uiView.gameFrame.mapCity.isCircle2Light = false;
			}else{
				GameActivity.gameActivity.uiView.gameFrame.mapCity.isCircle2Light = true;
			}
			GameActivity.gameActivity.uiView.gameFrame.setUI(new RechargeRecordLayout(roleInformation.getPara1(),roleInformation.getRecordList()));
		}
		
	}
	/**
	 * Same highlight rules as getRecordList but opens no layout. In the non-"10" branch, state "0"
	 * turns circle 2 on here, while getRecordList turns it off.
	 */
	public void getRecordStateList(Model model){
		RoleInformation roleInformation = (RoleInformation) ModelDriven.getObject(model, RoleInformation.class);
		if(roleInformation.getPara1().split("@")[0].equals("10")){
			if(roleInformation.getPara1().split("@")[1].equals("-1")){
				GameActivity.gameActivity.uiView.gameFrame.mapCity.isCircle3Light = false;
			}else{
				GameActivity.gameActivity.uiView.gameFrame.mapCity.isCircle3Light = true;
			}
		}else{
			if(roleInformation.getPara1().split("@")[1].equals("-1")){
				GameActivity.gameActivity.uiView.gameFrame.mapCity.isCircle2Light = false;
			}else{
				GameActivity.gameActivity.uiView.gameFrame.mapCity.isCircle2Light = true;
			}
		}
	}
	public void updateRechargeType(Model model){
		Parameter parameter = (Parameter) ModelDriven.getObject(model, Parameter.class);
		ActivitySystemMessageAction asma = new ActivitySystemMessageAction();
		RechargeGiftBagService rgbs = new RechargeGiftBagService();
		// para1 "1" means the claim succeeded, and para2 is "kind@key". Kind "5" pays 3 gold
		// tagged with the first field of the promotion platform message. Other kinds fetch gift
		// bags for type "2" (kind "10") or "1" together with the key, and grant each one.
		if(parameter.getPara1().equals("1")){
			if(parameter.getPara2().split("@")[0].equals("5")){
				LoginService loginService = new LoginService();
				String platform = loginService.queryPromotionPlatformMessage().split("@")[0];
				asma.rewardGold(5,platform, 3);
			}else{
				String type = "1";
				if(parameter.getPara2().split("@")[0].equals("10")){
					type = "2";
				}
				List<RechargeGiftBag> value = rgbs.queryRechargeGiftBagAsRechargetype(type, parameter.getPara2().split("@")[1]);
				for(int i=0;i<value.size();i++){
					asma.rewardNoGold(value.get(i).getGiftNumber()+"", value.get(i).getGiftQuantity(), value.get(i).getGiftProperty(), value.get(i).getGiftType());
				}
			}
			// Reuses the parameter as a getRecordList request of "userId@kind". Kinds "9" and "5"
			// send the platform as para2, and kind "5" is sent as kind 9. The server's reply then
			// comes back through getRecordList and refreshes the record screen.
			parameter.setPara1(UserData.userId+"@"+parameter.getPara2().split("@")[0]);
			if(parameter.getPara2().split("@")[0].equals("9")){
				LoginService loginService = new LoginService();
				String platform = loginService.queryPromotionPlatformMessage().split("@")[0];
				parameter.setPara2(platform);
			}else if(parameter.getPara2().split("@")[0].equals("5")){
				LoginService loginService = new LoginService();
				String platform = loginService.queryPromotionPlatformMessage().split("@")[0];
				parameter.setPara1(UserData.userId+"@"+9);
				parameter.setPara2(platform);
			}
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityDataAction", 
					"getRecordList", parameter));
			GameActivity.gameActivity.uiView.doDismissUIView(false);
			ConfirmDialogView.showMessage("领取成功！", null, 0);
		}else{
			GameActivity.gameActivity.uiView.doDismissUIView(false);
			ConfirmDialogView.showMessage("领取失败！", null, 0);
		}
	}
	/**
	 * Dispatches on the model's method name. Unknown names are ignored, and saveMoney and
	 * toBreakEgg are only reached from other handlers.
	 */
	public void dealWithLogic(Model model) {
		if(model.getMethodName().equals("getArenaRankList")){
			getArenaRankList(model);
		}else if(model.getMethodName().equals("checkInNow")){
			checkInNow(model);
		}else if(model.getMethodName().equals("rockOnceNow")){
			rockOnceNow(model);
		}else if(model.getMethodName().equals("getExpByBall")){
			getExpByBall(model);
		}else if (model.getMethodName().equals("challenge")) {
			challenge(model);
		}else if (model.getMethodName().equals("drawReward")) {
			drawReward(model);
		}else if(model.getMethodName().equals("breakEggNow")){
			breakEggNow(model);
		}else if(model.getMethodName().equals("getRecordList")){
			getRecordList(model);
		}else if (model.getMethodName().equals("getRecordStateList")) {
			getRecordStateList(model);
		}else if(model.getMethodName().equals("updateRechargeType")){
			updateRechargeType(model);
		}
	}
	
}
