/*
 * Handles the results of player activity tasks. Each handler reads a Parameter from the incoming
 * Model and uses its para1 code to pick a branch. It then accepts, abandons or completes one
 * numbered activity by writing UserInstancingState records, and for some activities also
 * UserInstancingProgress rows, a linked UserTask, backpack entries and experience. dealWithLogic
 * routes a Model to a handler by its method name string. Accept always writes state 2 and a
 * successful abandon or completion writes state 1, and every branch of those handlers ends in
 * updateTaskLayout with its activity number. doUpdateInstancingState bulk-syncs state and progress
 * lists, and updateTeam refreshes the team view.
 */
package com.quavora.action;

import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.Goods;
import com.quavora.po.UserInstancingProgress;
import com.quavora.po.UserInstancingState;
import com.quavora.po.UserTask;
import com.quavora.po.Users;
import com.quavora.service.BackpackService;
import com.quavora.service.GoodsService;
import com.quavora.service.UserInstancingProgressService;
import com.quavora.service.UserInstancingStateService;
import com.quavora.service.UserService;
import com.quavora.service.UserTaskService;
import com.quavora.surfaceview.LoveOverGoldLayout;
import com.quavora.surfaceview.UserActivityTaskLayout;
import com.quavora.ui.UILayout;
import com.quavora.util.Model;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;
import com.quavora.vo.UserInstancingSynchro;

import java.util.List;
import java.util.Random;

/**
 * Has no fields: each handler builds its own service objects, so calls share nothing except the
 * static UserData.userId and the GameActivity.gameActivity UI tree they read.
 */
public class UserActivityTaskAction {

	/**
	 * 接受新手任务
	 * @param model
	 */
	public void acceptTaskByNewPeople(Model model){
		// para1 is a branch code here. "0" creates the activity 1 record, "1" reuses the stored
		// one, and anything else only reports that the task is already done for today. Most other
		// accept handlers use "1" for reuse and "2" for create, so the codes differ for this
		// activity.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);
		
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingState uis=null;
		
		if(para.getPara1().equals("0")){
			// First acceptance builds the record from scratch: activity 1, state 2, zero
			// completions, owned by the logged-in UserData.userId.
			uis=new UserInstancingState();
			uis.setActivityNumber("1");
			uis.setActivityState(2);
			uis.setCompleteTimes(0);
			// A date long past, as the other activities' first records have: the next accept reads it.
			uis.setCompleteDatetime("2013-01-01");
			uis.setUserId(UserData.userId);
			uiss.saveUserInstancingState(uis, false);
			ConfirmDialogView.showMessage("成功接受此任务",null,0);
			updateTaskLayout(1);
		}else if(para.getPara1().equals("1")){
			// The reuse branch expects a stored activity 1 record; a null from the query would
			// make the next line throw NullPointerException. completeTimes goes back to 0 so the
			// new round starts from zero.
			uis=uiss.queryUserInstancingStateAsuseridAndnumber("1");
			uis.setActivityState(2);
			uis.setCompleteTimes(0);
			uiss.updateUserInstancingState(uis, false);
			ConfirmDialogView.showMessage("成功接受此任务",null,0);
			updateTaskLayout(1);
		}else{
			ConfirmDialogView.showMessage("系统显示,您今日已完成",null,0);
			updateTaskLayout(1);
		}
		
	}
	
	/**
	 * 更新任务界面
	 * @param num
	 */
	public void updateTaskLayout(int num){
		// The current UI view is always dismissed first. Only when a map city exists and its
		// current layout is the task layout is that layout asked to reselect activity num, so its
		// panel shows the records the caller just wrote. With no map city, or with another layout
		// open, only the dismiss happens.
		GameActivity.gameActivity.uiView.doDismissUIView(false);
		if(GameActivity.gameActivity.uiView.gameFrame.mapCity!=null){
			UILayout currentUI=GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
			// The match is by the uiType string, so the layout's type name must equal
			// "UserActivityTaskLayout" exactly for the cast below to be reached.
			if(currentUI!=null&&currentUI.uiType.equals("UserActivityTaskLayout")){
				UserActivityTaskLayout uatl=(UserActivityTaskLayout)currentUI;
				uatl.clickactivity(num);
			}
		}
	}
	
	/**
	 * 完成新手任务
	 * @param model
	 */
	public void accomplishTaskByNewPeople(Model model){
		// para2 carries two values joined by "@": a completion date first and an experience amount
		// second. For para2 "d@50" the record gets completeDatetime "d" and the user gains 50
		// experience.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);
		
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingState uis=uiss.queryUserInstancingStateAsuseridAndnumber("1");
		UserService us=new UserService();
		// The user row is loaded before para1 is checked, so it is read even when the completion
		// is refused.
		Users user=us.queryAllUser();
		if(para.getPara1().equals("1")){
			uis.setActivityState(1);
			// completeTimes is set to exactly 1 rather than incremented, matching the reset to 0
			// on acceptance.
			uis.setCompleteTimes(1);
			uis.setCompleteDatetime(para.getPara2().split("@")[0]);
			uiss.updateUserInstancingState(uis, false);
			
			// Integer.parseInt throws NumberFormatException if the second part is not an integer,
			// and by then the activity record above has already been updated.
			user.setUserExp(user.getUserExp()+Integer.parseInt(para.getPara2().split("@")[1]));
			us.updateUser(user, true);
			
			ConfirmDialogView.showMessage("你获得"+para.getPara2().split("@")[1]+"点经验",null,0);
			updateTaskLayout(1);
		}else{
			ConfirmDialogView.showMessage("您带的新手还未达到条件，不能完成",null,0);
			updateTaskLayout(1);
		}
	}
	
	/**
	 * 放弃新手任务
	 * @param model
	 */
	public void abandonTaskByNewPeople(Model model){
		// Only para1 "1" abandons. It sets state 1 but leaves completeTimes and completeDatetime
		// as stored. Any other code reports that the task was never accepted and refreshes the
		// view.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingState uis=uiss.queryUserInstancingStateAsuseridAndnumber("1");
		if(para.getPara1().equals("1")){
			uis.setActivityState(1);
			uiss.updateUserInstancingState(uis, false);
			ConfirmDialogView.showMessage("此任务已放弃",null,0);
			updateTaskLayout(1);
		}else{
			ConfirmDialogView.showMessage("系统显示，您并未接此任务",null,0);
			updateTaskLayout(1);
		}
	}
	
	/**
	 * 接受组队任务
	 * @param model
	 */
	public void acceptTaskByParty(Model model){
		// The codes are reversed from the common pattern: "1" inserts a new activity 13 record,
		// "2" reloads and reactivates the stored one, and any other code reports failure.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);	
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingState uis=null;
		if(para.getPara1().equals("1")){
			uis=new UserInstancingState();
			uis.setActivityNumber("13");
			uis.setActivityState(2);
			uis.setUserId(UserData.userId);
			uis.setCompleteTimes(0);
			uiss.saveUserInstancingState(uis, false);
			ConfirmDialogView.showMessage("成功接受此任务",null,0);
			updateTaskLayout(13);
		}else if(para.getPara1().equals("2")){
			// Unlike the new-player reuse branch, this reactivation keeps the stored
			// completeTimes.
			uis=uiss.queryUserInstancingStateAsuseridAndnumber("13");
			uis.setActivityState(2);		
			uiss.updateUserInstancingState(uis, false);
			ConfirmDialogView.showMessage("成功接受此任务",null,0);
			updateTaskLayout(13);
		}else{
			ConfirmDialogView.showMessage("任务接受失败",null,0);
			updateTaskLayout(13);
		}
	}
	
	/**
	 * 放弃组队任务
	 * @param model
	 */
	public void abandonTaskByParty(Model model){
		// Abandoning only switches activity 13 to state 1; no backpack or progress rows are
		// touched.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingState uis=uiss.queryUserInstancingStateAsuseridAndnumber("13");
		if(para.getPara1().equals("1")){
			uis.setActivityState(1);
			uiss.updateUserInstancingState(uis, false);
			ConfirmDialogView.showMessage("此任务已放弃",null,0);
			updateTaskLayout(13);
		}else{
			ConfirmDialogView.showMessage("系统显示，您并未接此任务",null,0);
			updateTaskLayout(13);
		}	
	}
	
	/**
	 * 完成组队任务
	 * @param model
	 */
	public void accomplishTaskByParty(Model model){
		// para1 "1" completes, "2" reports that the required items are incomplete, and any other
		// code reports that the player has no team. On completion the state is closed first, then
		// five backpack entries are removed, then the experience in para2 is added.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);
		
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingState uis=uiss.queryUserInstancingStateAsuseridAndnumber("13");
		UserService us=new UserService();
		if(para.getPara1().equals("1")){
			uis.setActivityState(1);
			uiss.updateUserInstancingState(uis, false);
			
			BackpackService bs=new BackpackService();
			// Each lookup fetches the player's backpack entry for one goods number; all five
			// entries are passed straight to deleteBackpackGood below.
			Backpack b1=bs.getBackpackAsGoodsNumberAndUserId(UserData.userId, "1007","");
			Backpack b2=bs.getBackpackAsGoodsNumberAndUserId(UserData.userId, "1004","");
			Backpack b3=bs.getBackpackAsGoodsNumberAndUserId(UserData.userId, "1005","");
			Backpack b4=bs.getBackpackAsGoodsNumberAndUserId(UserData.userId, "1008","");
			Backpack b5=bs.getBackpackAsGoodsNumberAndUserId(UserData.userId, "1012","");
			// The deletions come after the state update, so an exception here leaves activity 13
			// already closed without the experience grant.
			bs.deleteBackpackGood(b1, true);
			bs.deleteBackpackGood(b2, true);
			bs.deleteBackpackGood(b3, true);
			bs.deleteBackpackGood(b4, true);
			bs.deleteBackpackGood(b5, true);
			
			Users user=us.queryAllUser();
			// para2 is the whole experience amount with no "@" part; for example, "30" adds 30 to
			// userExp.
			user.setUserExp(user.getUserExp()+Integer.parseInt(para.getPara2()));
			us.updateUser(user, true);
			
			ConfirmDialogView.showMessage("您获得"+para.getPara2()+"点经验",null,0);
			updateTaskLayout(13);
		}else if(para.getPara1().equals("2")){
			ConfirmDialogView.showMessage("任务要求的物品不全",null,0);
			updateTaskLayout(13);
		}
		else{
			ConfirmDialogView.showMessage("您尚未组队，不能完成",null,0);
			updateTaskLayout(13);
		}
	}
	
	/**
	 * 接受材料副本任务
	 * @param model
	 */
	public void acceptTaskByMaterialCopy(Model model){
		// para2 must hold three "@"-separated parts. All three are read before para1 is checked,
		// so even the already-accepted branch needs them; with fewer parts the array index throws
		// ArrayIndexOutOfBoundsException. For "101@7@3" the goal becomes "101" and the expand
		// field becomes "7@3".
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);
		String materNumber=para.getPara2().split("@")[0];
		String npcNumber=para.getPara2().split("@")[1];
		String cityNumber=para.getPara2().split("@")[2];
		
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingProgressService uips=new UserInstancingProgressService();
		UserInstancingState uis=null;
		UserInstancingProgress uip=null;
		// The reuse branch reactivates the stored activity 3 record and adds a fresh progress row;
		// completeTimes keeps its stored value.
		if(para.getPara1().equals("1")){
			uis=uiss.queryUserInstancingStateAsuseridAndnumber("3");
			uis.setActivityState(2);
			uiss.updateUserInstancingState(uis, false);
			
			uip=new UserInstancingProgress();
			uip.setUserId(UserData.userId);
			uip.setActivityNumber("3");
			uip.setGoalNumber(materNumber);
			// The second and third parts are joined back with "@", so the progress row holds both
			// in a single field.
			uip.setExpand(npcNumber+"@"+cityNumber);
			uips.saveUserInstancingProgress(uip);
			
			ConfirmDialogView.showMessage("成功接受此任务",null,0);
			updateTaskLayout(3);
		}else if(para.getPara1().equals("2")){
			// First acceptance inserts the state row and its progress row together, with
			// completeTimes starting at 0.
			uis=new UserInstancingState();
			uis.setActivityState(2);
			uis.setActivityNumber("3");
			uis.setUserId(UserData.userId);
			uis.setCompleteTimes(0);		
			uiss.saveUserInstancingState(uis, false);
			
			uip=new UserInstancingProgress();
			uip.setUserId(UserData.userId);
			uip.setActivityNumber("3");
			uip.setGoalNumber(materNumber);
			uip.setExpand(npcNumber+"@"+cityNumber);
			uips.saveUserInstancingProgress(uip);
			
			ConfirmDialogView.showMessage("成功接受此任务",null,0);
			updateTaskLayout(3);
		}else{
			ConfirmDialogView.showMessage("系统显示，您已接受任务",null,0);
			updateTaskLayout(3);
		}
	}
	
	/**
	 * 放弃材料副本任务
	 * @param model
	 */
	public void abandonTaskByMaterialCopy(Model model){
		// Abandoning activity 3 closes the state and deletes the single progress row found for it,
		// removing the row written on acceptance. Any other code only reports that no task is
		// held.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);	
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingProgressService uips=new UserInstancingProgressService();
		UserInstancingState uis=uiss.queryUserInstancingStateAsuseridAndnumber("3");
		UserInstancingProgress uip=uips.queryUserInstancingProgressAsUseridAndnumber("3");
		if(para.getPara1().equals("1")){
			uis.setActivityState(1);
			uiss.updateUserInstancingState(uis, false);
			uips.deleteUserInstancingProgressAsId(uip, false);
			ConfirmDialogView.showMessage("此任务已放弃",null,0);
			updateTaskLayout(3);
		}else{
			ConfirmDialogView.showMessage("系统显示，您并未接此任务",null,0);
			updateTaskLayout(3);
		}	
	}
	
	/**
	 * 完成材料副本任务
	 * @param model
	 */
	public void accomplishTaskByMaterialCopy(Model model){
		// Completion closes the state, deletes the progress row, and then grants the integer
		// experience in para2. Code "2" reports missing required items and any other code reports
		// that no task is held. completeTimes is not changed.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);
		
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingProgressService uips=new UserInstancingProgressService();
		UserInstancingState uis=uiss.queryUserInstancingStateAsuseridAndnumber("3");
		UserInstancingProgress uip=uips.queryUserInstancingProgressAsUseridAndnumber("3");
		UserService us=new UserService();
		if(para.getPara1().equals("1")){
			uis.setActivityState(1);
			uiss.updateUserInstancingState(uis, false);
			uips.deleteUserInstancingProgressAsId(uip, false);
			Users user=us.queryAllUser();
			user.setUserExp(user.getUserExp()+Integer.parseInt(para.getPara2()));
			us.updateUser(user, true);
			ConfirmDialogView.showMessage("您获得"+para.getPara2()+"点经验奖励",null,0);
			updateTaskLayout(3);
		}else if(para.getPara1().equals("2")){
			ConfirmDialogView.showMessage("您还没有任务要求的物品",null,0);
			updateTaskLayout(3);
		}else{
			ConfirmDialogView.showMessage("系统显示，您并未接此任务",null,0);
			updateTaskLayout(3);
		}
	}
	
	/**
	 * 接受扫塔任务
	 * @param model
	 */
	public void acceptTaskByClearTower(Model model){
		// This uses the same update/create split as activity 3, but no para2 is read, and the
		// progress row gets an empty goal and an expand value of "0".
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);
		
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingProgressService uips=new UserInstancingProgressService();		
		UserInstancingState uis=null;
		UserInstancingProgress uip=null;
		if(para.getPara1().equals("1")){
			uis=uiss.queryUserInstancingStateAsuseridAndnumber("4");
			uis.setActivityState(2);
			uiss.updateUserInstancingState(uis, false);
			uip=new UserInstancingProgress();
			uip.setUserId(UserData.userId);
			uip.setActivityNumber("4");
			uip.setGoalNumber("");
			uip.setExpand("0");
			uips.saveUserInstancingProgress(uip);
			ConfirmDialogView.showMessage("成功接受此任务",null,0);
			updateTaskLayout(4);
		}else if(para.getPara1().equals("2")){
			uis=new UserInstancingState();
			uis.setActivityState(2);
			uis.setActivityNumber("4");
			uis.setUserId(UserData.userId);
			uis.setCompleteTimes(0);		
			uiss.saveUserInstancingState(uis, false);
			
			uip=new UserInstancingProgress();
			uip.setUserId(UserData.userId);
			uip.setActivityNumber("4");
			uip.setGoalNumber("");
			uip.setExpand("0");
			uips.saveUserInstancingProgress(uip);
			
			ConfirmDialogView.showMessage("成功接受此任务",null,0);
			updateTaskLayout(4);
		}else{
			ConfirmDialogView.showMessage("系统显示，您已接受任务",null,0);
			updateTaskLayout(4);
		}
	}
	
	/**
	 * 放弃扫塔任务
	 * @param model
	 */
	public void abandonTaskByClearTower(Model model){
		// Abandoning activity 4 closes the state and removes its progress row; both lookups run
		// before para1 is checked.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);		
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingProgressService uips=new UserInstancingProgressService();
		UserInstancingState uis=uiss.queryUserInstancingStateAsuseridAndnumber("4");
		UserInstancingProgress uip=uips.queryUserInstancingProgressAsUseridAndnumber("4");
		if(para.getPara1().equals("1")){
			uis.setActivityState(1);
			uiss.updateUserInstancingState(uis, false);
			uips.deleteUserInstancingProgressAsId(uip, false);
			ConfirmDialogView.showMessage("此任务已放弃",null,0);
			updateTaskLayout(4);
		}else{
			ConfirmDialogView.showMessage("系统显示，您并未接此任务",null,0);
			updateTaskLayout(4);
		}	
	}
	
	/**
	 * 完成扫塔任务
	 * @param model
	 */
	public void accomplishTaskByClearTower(Model model){
		// On success, one goods item is picked at random and awarded, then the para2 experience is
		// added; the message names both rewards.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);
		
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingProgressService uips=new UserInstancingProgressService();
		
		UserInstancingState uis=uiss.queryUserInstancingStateAsuseridAndnumber("4");
		UserInstancingProgress uip=uips.queryUserInstancingProgressAsUseridAndnumber("4");
		UserService us=new UserService();
		if(para.getPara1().equals("1")){
			uis.setActivityState(1);
			uiss.updateUserInstancingState(uis, false);
			uips.deleteUserInstancingProgressAsId(uip, false);
			
			GoodsService gs=new GoodsService();
			// The list comes from the goods query with the arguments exactly as shown, and it must
			// be non-empty for the random pick below.
			List<Goods> glist=gs.queryGoodsAsGoodsTypeAndColorAndGoodsLevel(0, -1, 60);
			Random ran=new Random();
			// nextInt(size) returns 0 to size-1; a four-item list gives an index from 0 to 3. An
			// empty list makes nextInt throw IllegalArgumentException after the state and progress
			// rows have already been written.
			int index=ran.nextInt(glist.size());
			Goods g=glist.get(index);
			ActivitySystemMessageAction asma=new ActivitySystemMessageAction();
			// The goods number is turned into a String by concatenation with the empty string
			// before it is passed to rewardNoGold.
			asma.rewardNoGold(""+g.getGoodsNumber(), 1, -1,"3");
			
			Users user=us.queryAllUser();
			user.setUserExp(user.getUserExp()+Integer.parseInt(para.getPara2()));
			us.updateUser(user, true);
			ConfirmDialogView.showMessage("您获得"+g.getGoodsName()+"和"+para.getPara2()+"点经验",null,0);
			updateTaskLayout(4);
		}else{
			ConfirmDialogView.showMessage("此任务并没有完成",null,0);
			updateTaskLayout(4);
		}
	}
	
	/**
	 * 接受帮派任务
	 * @param model
	 */
	public void acceptTaskByGangTask(Model model){
		// There are four codes. "1" reopens the stored activity 7 record with completeTimes reset,
		// "2" creates the record, "0" reports that the task is already accepted, and any other
		// code reports that the player is in no gang. Both accept paths add a progress row with
		// goal "0" and an empty expand.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);
		
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingProgressService uips=new UserInstancingProgressService();
		UserInstancingState uis=null;
		UserInstancingProgress uip=null;
		if(para.getPara1().equals("1")){
			// The reopen path expects a stored activity 7 record; a null from the query would
			// throw NullPointerException on the next line.
			uis=uiss.queryUserInstancingStateAsuseridAndnumber("7");
			uis.setActivityState(2);
			uis.setCompleteTimes(0);
			uiss.updateUserInstancingState(uis, false);
			
			uip=new UserInstancingProgress();
			uip.setUserId(UserData.userId);
			uip.setActivityNumber("7");
			uip.setGoalNumber("0");
			uip.setExpand("");
			uips.saveUserInstancingProgress(uip);
			updateTaskLayout(7);
		}else if(para.getPara1().equals("2")){
			uis=new UserInstancingState();
			uis.setActivityState(2);
			uis.setActivityNumber("7");
			uis.setUserId(UserData.userId);
			uis.setCompleteTimes(0);		
			uiss.saveUserInstancingState(uis, false);
			
			uip=new UserInstancingProgress();
			uip.setUserId(UserData.userId);
			uip.setActivityNumber("7");
			uip.setGoalNumber("0");
			uip.setExpand("");
			uips.saveUserInstancingProgress(uip);
			
			ConfirmDialogView.showMessage("成功接受此任务",null,0);
			updateTaskLayout(7);
		}else if(para.getPara1().equals("0")){
			ConfirmDialogView.showMessage("系统显示，您已接受任务",null,0);
			updateTaskLayout(7);
		}else{
			ConfirmDialogView.showMessage("系统显示，您还没有加入任何帮派",null,0);
			updateTaskLayout(7);
		}
	}
	
	/**
	 * 放弃帮派任务
	 * @param model
	 */
	public void abandonTaskByGangTask(Model model){
		// Abandoning activity 7 closes the state and deletes its progress row, so a later
		// acceptance starts a new goal at "0".
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);	
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingProgressService uips=new UserInstancingProgressService();
		UserInstancingState uis=uiss.queryUserInstancingStateAsuseridAndnumber("7");
		UserInstancingProgress uip=uips.queryUserInstancingProgressAsUseridAndnumber("7");
		if(para.getPara1().equals("1")){
			uis.setActivityState(1);
			uiss.updateUserInstancingState(uis, false);
			uips.deleteUserInstancingProgressAsId(uip, false);
			ConfirmDialogView.showMessage("任务已放弃",null,0);
			updateTaskLayout(7);
		}else{
			ConfirmDialogView.showMessage("系统显示，您并未接此任务",null,0);
			updateTaskLayout(7);
		}	
	}
	
	/**
	 * 完成帮派任务
	 * @param model
	 */
	public void accomplishTaskByGangTask(Model model){
		// No experience is granted here. The reward is one item chosen uniformly from the three
		// goods numbers in results.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);		
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingProgressService uips=new UserInstancingProgressService();		
		UserInstancingState uis=uiss.queryUserInstancingStateAsuseridAndnumber("7");
		UserInstancingProgress uip=uips.queryUserInstancingProgressAsUseridAndnumber("7");
		GoodsService gs=new GoodsService();
		if(para.getPara1().equals("1")){
			uis.setActivityState(1);
			uiss.updateUserInstancingState(uis, false);
			uips.deleteUserInstancingProgressAsId(uip, false);
			int[] results=new int[]{1511,1512,1513};
			Random ran=new Random();
			// results.length is 3, so index is 0, 1 or 2; an index of 1 picks 1512.
			int index=ran.nextInt(results.length);
			int goodsnumber=results[index];
			// The goods record is loaded only to read its name for the message. good.get(0) runs
			// after the reward is granted and throws IndexOutOfBoundsException if the lookup
			// returned no rows.
			List<Goods> good=gs.queryGoodsAsGoodsNumber(goodsnumber+"");
			
			ActivitySystemMessageAction asma=new ActivitySystemMessageAction();
			// The reward is sent as a goods-number string, with the other arguments fixed as
			// written.
			asma.rewardNoGold(""+goodsnumber, 1, 0,"3");
			ConfirmDialogView.showMessage("您获得"+good.get(0).getGoodsName(),null,0);
			updateTaskLayout(7);
		}else if(para.getPara1().equals("2")){
			ConfirmDialogView.showMessage("活动要求还未完成",null,0);
			updateTaskLayout(7);
		}else{
			ConfirmDialogView.showMessage("系统显示，您并未接此任务",null,0);
			updateTaskLayout(7);
		}
	}
	
	/**
	 * 接受10号活动任务
	 * @param model
	 */
	public void acceptTaskByTopWu(Model model){
		// This is the common split for activity 10: "1" reactivates the stored record, "2" inserts
		// a new one, and any other code reports failure. No progress row is kept for this
		// activity.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);  
		UserInstancingStateService uiss=new UserInstancingStateService();
		
		UserInstancingState uis=null;
		if(para.getPara1().equals("1")){
			uis=uiss.queryUserInstancingStateAsuseridAndnumber("10");
			uis.setActivityState(2);
			uiss.updateUserInstancingState(uis, false);
			ConfirmDialogView.showMessage("您成功接受此任务",null,0);
			updateTaskLayout(10);
		}else if(para.getPara1().equals("2")){
			uis=new UserInstancingState();
			uis.setUserId(UserData.userId);
			uis.setActivityNumber("10");
			uis.setActivityState(2);
			uis.setCompleteTimes(0);
			uiss.saveUserInstancingState(uis, false);
			ConfirmDialogView.showMessage("您成功接受此任务",null,0);
			updateTaskLayout(10);
		}else{
			ConfirmDialogView.showMessage("您接受此任务失败",null,0);
			updateTaskLayout(10);
		}
	}
	
	/**
	 * 放弃10号活动任务
	 * @param model
	 */
	public void abandonTaskByTopWu(Model model){
		// Abandoning closes activity 10 without touching completeTimes or any progress row.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);  
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingState uis=uiss.queryUserInstancingStateAsuseridAndnumber("10");
		if(para.getPara1().equals("1")){
			uis.setActivityState(1);
			uiss.updateUserInstancingState(uis, false);
			// updateTaskLayout runs before showMessage here, so its UI dismiss happens before the
			// dialog opens; most handlers in this class use the reverse order.
			updateTaskLayout(10);
			ConfirmDialogView.showMessage("任务已放弃",null,0);
		}else{
			updateTaskLayout(10);
			ConfirmDialogView.showMessage("系统显示，您并未接此任务",null,0);
		}		
	}
	
	/**
	 * 完成10号活动任务
	 * @param model
	 */
	public void accomplishTaskByTopWu(Model model){
		// Completion closes activity 10 and adds the whole para2 as experience; for example, "80"
		// raises userExp by 80. completeTimes stays as stored.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);		
		UserInstancingStateService uiss =new UserInstancingStateService();
		UserInstancingState uis= uiss.queryUserInstancingStateAsuseridAndnumber("10");
		UserService us=new UserService();
		if(para.getPara1().equals("1")){
			uis.setActivityState(1);
			uiss.updateUserInstancingState(uis, false);
			
			Users user=us.queryAllUser();
			user.setUserExp(user.getUserExp()+Integer.parseInt(para.getPara2()));
			us.updateUser(user, true);
			
			ConfirmDialogView.showMessage("您获得"+para.getPara2()+"点经验",null,0);
			updateTaskLayout(10);
		}else{
			ConfirmDialogView.showMessage("此任务并没有完成",null,0);
			updateTaskLayout(10);
		}
	}
	
	/**
	 * 接受11号活动任务
	 * @param model
	 */
	public void acceptTaskByApotheosis(Model model){
		// Activity 11 follows the same split as activity 10: "1" reactivates, "2" inserts, and any
		// other code reports failure. The layout is refreshed before the message on every path.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);  
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingState uis=null;
		if(para.getPara1().equals("1")){
			uis=uiss.queryUserInstancingStateAsuseridAndnumber("11");
			uis.setActivityState(2);
			uiss.updateUserInstancingState(uis, false);
			updateTaskLayout(11);
			ConfirmDialogView.showMessage("您成功接受此任务",null,0);
		}else if(para.getPara1().equals("2")){
			uis=new UserInstancingState();
			uis.setUserId(UserData.userId);
			uis.setActivityNumber("11");
			uis.setActivityState(2);
			uis.setCompleteTimes(0);
			uiss.saveUserInstancingState(uis, false);
			updateTaskLayout(11);
			ConfirmDialogView.showMessage("您成功接受此任务",null,0);
		}else{
			updateTaskLayout(11);
			ConfirmDialogView.showMessage("您接受此任务失败",null,0);
		}
	}
	
	/**
	 * 放弃11号活动任务
	 * @param model
	 */
	public void abandonTaskByApotheosis(Model model){
		// Abandoning activity 11 only sets state 1; nothing else is written.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);  
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingState uis=uiss.queryUserInstancingStateAsuseridAndnumber("11");
		if(para.getPara1().equals("1")){
			uis.setActivityState(1);
			uiss.updateUserInstancingState(uis, false);
			updateTaskLayout(11);
			ConfirmDialogView.showMessage("任务已放弃",null,0);
		}else{
			updateTaskLayout(11);
			ConfirmDialogView.showMessage("系统显示，您并未接此任务",null,0);
		}
	}
	
	/**
	 * 完成11号活动任务
	 * @param model
	 */
	public void accomplishTaskByApotheosis(Model model){
		// Completion closes activity 11 and adds the whole integer para2 to the user's experience
		// before the message shows the same amount.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);	
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingState uis=uiss.queryUserInstancingStateAsuseridAndnumber("11");
		UserService us =new UserService();
		if(para.getPara1().equals("1")){
			uis.setActivityState(1);
			uiss.updateUserInstancingState(uis, false);
			Users user=us.queryAllUser();
			user.setUserExp(user.getUserExp()+Integer.parseInt(para.getPara2()));
			us.updateUser(user, true);
			
			ConfirmDialogView.showMessage("您获得"+para.getPara2()+"点经验",null,0);
			updateTaskLayout(11);
		}else{
			ConfirmDialogView.showMessage("此任务并没有完成",null,0);
			updateTaskLayout(11);
		}
	}
	
	/**
	 * 接受8号活动任务
	 * @param model
	 */
	public void acceptTaskByCeremony(Model model){
		// Activity 8 is tied to a UserTask. The list from queryUserTaskAsNpcNumber(userId, 8, 0)
		// is loaded before para1 is checked, and on either accept path its first entry gets task
		// state 1.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);  
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserTaskService uts=new UserTaskService();
		List<UserTask> utlist=uts.queryUserTaskAsNpcNumber(UserData.userId, 8, 0);
		UserInstancingState uis=null;
		if(para.getPara1().equals("1")){
			uis=uiss.queryUserInstancingStateAsuseridAndnumber("8");
			uis.setActivityState(2);
			uiss.updateUserInstancingState(uis, false);
			// get(0) is called without a size check, so both accept paths require that list to be
			// non-empty.
			utlist.get(0).setTaskState(1);
			uts.updateUserTask(utlist.get(0));
			// The task message view is refreshed after the UserTask write and before the activity
			// layout is redrawn.
			GameActivity.gameActivity.uiView.doUpdateTaskMessage(null);
			
			updateTaskLayout(8);
			ConfirmDialogView.showMessage("您成功接受此任务",null,0);
		}else if(para.getPara1().equals("2")){
			uis=new UserInstancingState();
			uis.setUserId(UserData.userId);
			uis.setActivityNumber("8");
			uis.setActivityState(2);
			uis.setCompleteTimes(0);
			uiss.saveUserInstancingState(uis, false);
			utlist.get(0).setTaskState(1);
			uts.updateUserTask(utlist.get(0));
			GameActivity.gameActivity.uiView.doUpdateTaskMessage(null);
			
			updateTaskLayout(8);
			ConfirmDialogView.showMessage("您成功接受此任务",null,0);
		}else{
			updateTaskLayout(8);
			ConfirmDialogView.showMessage("您接受此任务失败",null,0);
		}
	}
	
	/**
	 * 放弃8号活动任务
	 * @param model
	 */
	public void abandonTaskByCeremony(Model model){
		// Abandoning closes activity 8 and rewrites the linked UserTask to task number 8000, NPC
		// 1118 and state 0. These are the same values that completion writes, so both end paths
		// leave the task in one reset form.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);  
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingState uis=uiss.queryUserInstancingStateAsuseridAndnumber("8");
		UserTaskService uts=new UserTaskService();
		List<UserTask> utlist=uts.queryUserTaskAsNpcNumber(UserData.userId, 8, 0);
		if(para.getPara1().equals("1")){
			uis.setActivityState(1);
			uiss.updateUserInstancingState(uis, false);
			utlist.get(0).setTaskNumber(8000);
			utlist.get(0).setTaskNpcNumber(1118);
			utlist.get(0).setTaskState(0);
			uts.updateUserTask(utlist.get(0));
			GameActivity.gameActivity.uiView.doUpdateTaskMessage(null);
			
			updateTaskLayout(8);
			ConfirmDialogView.showMessage("任务已放弃",null,0);
		}else{
			updateTaskLayout(8);
			ConfirmDialogView.showMessage("系统显示，您并未接此任务",null,0);
		}
	}
	
	/**
	 * 完成8号活动任务
	 * @param model
	 */
	public void accomplishTaskByCeremony(Model model){
		// Completion combines the random item reward used by the tower activity with the para2
		// experience, then resets the linked UserTask the same way abandon does.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);	
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingState uis=uiss.queryUserInstancingStateAsuseridAndnumber("8");
		UserTaskService uts=new UserTaskService();
		List<UserTask> utlist=uts.queryUserTaskAsNpcNumber(UserData.userId, 8, 0);
		UserService us =new UserService();
		if(para.getPara1().equals("1")){
			uis.setActivityState(1);
			uiss.updateUserInstancingState(uis, false);
			GoodsService gs=new GoodsService();
			// This is the same query and uniform pick as accomplishTaskByClearTower, with the same
			// requirement that the list is non-empty.
			List<Goods> glist=gs.queryGoodsAsGoodsTypeAndColorAndGoodsLevel(0, -1, 60);
			Random ran=new Random();
			int index=ran.nextInt(glist.size());
			Goods g=glist.get(index);
			ActivitySystemMessageAction asma=new ActivitySystemMessageAction();
			asma.rewardNoGold(""+g.getGoodsNumber(), 1, -1,"3");
			
			Users user=us.queryAllUser();
			user.setUserExp(user.getUserExp()+Integer.parseInt(para.getPara2()));
			us.updateUser(user, true);
			utlist.get(0).setTaskNumber(8000);
			utlist.get(0).setTaskNpcNumber(1118);
			utlist.get(0).setTaskState(0);
			uts.updateUserTask(utlist.get(0));
			GameActivity.gameActivity.uiView.doUpdateTaskMessage(null);
			ConfirmDialogView.showMessage("您获得"+g.getGoodsName()+"和"+para.getPara2()+"点经验",null,0);
			updateTaskLayout(8);
		}else{
			ConfirmDialogView.showMessage("此任务并没有完成",null,0);
			updateTaskLayout(8);
		}
	}
	
	/**
	 * 接受6号活动任务
	 * @param model
	 */
	public void acceptTaskByHitMonster(Model model){
		// For activity 6, para2 is stored as the progress goal without parsing; for example, "25"
		// becomes goalNumber "25". This progress row has no expand value set.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);  
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingProgressService uips=new UserInstancingProgressService();
		UserInstancingState uis=null;
		UserInstancingProgress uip=null;
		if(para.getPara1().equals("1")){
			uis=uiss.queryUserInstancingStateAsuseridAndnumber("6");
			uis.setActivityState(2);
			uiss.updateUserInstancingState(uis, false);		
			uip=new UserInstancingProgress();
			uip.setUserId(UserData.userId);
			uip.setActivityNumber("6");
			// The reuse path keeps the stored completeTimes but always adds a new progress row.
			uip.setGoalNumber(para.getPara2());
			uips.saveUserInstancingProgress(uip);
			
			updateTaskLayout(6);
			ConfirmDialogView.showMessage("您成功接受此任务",null,0);
		}else if(para.getPara1().equals("2")){
			uis=new UserInstancingState();
			uis.setUserId(UserData.userId);
			uis.setActivityNumber("6");
			uis.setActivityState(2);
			uis.setCompleteTimes(0);
			uiss.saveUserInstancingState(uis, false);
			
			uip=new UserInstancingProgress();
			uip.setUserId(UserData.userId);
			uip.setActivityNumber("6");
			uip.setGoalNumber(para.getPara2());
			uips.saveUserInstancingProgress(uip);
			
			ConfirmDialogView.showMessage("您成功接受此任务",null,0);
			updateTaskLayout(6);
		}else{
			ConfirmDialogView.showMessage("您接受此任务失败",null,0);
			updateTaskLayout(6);
		}
	}
	
	/**
	 * 放弃6号活动任务
	 * @param model
	 */
	public void abandonTaskByHitMonster(Model model){
		// Abandoning activity 6 closes the state and deletes the single progress row found for it.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);  
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingProgressService uips=new UserInstancingProgressService();
		UserInstancingState uis=uiss.queryUserInstancingStateAsuseridAndnumber("6");
		UserInstancingProgress uip=uips.queryUserInstancingProgressAsUseridAndnumber("6");
		if(para.getPara1().equals("1")){
			uis.setActivityState(1);
			uiss.updateUserInstancingState(uis, false);
			uips.deleteUserInstancingProgressAsId(uip, false);
			ConfirmDialogView.showMessage("任务已放弃",null,0);
			updateTaskLayout(6);
		}else{
			ConfirmDialogView.showMessage("系统显示，您并未接此任务",null,0);
			updateTaskLayout(6);
		}
	}
	
	/**
	 * 完成6号活动任务
	 * @param model
	 */
	public void accomplishTaskByHitMonster(Model model){
		// Completion removes the activity 6 progress row and adds the integer para2 experience;
		// completeTimes is left unchanged.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);	
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingProgressService uips=new UserInstancingProgressService();
		UserInstancingState uis=uiss.queryUserInstancingStateAsuseridAndnumber("6");
		UserInstancingProgress uip=uips.queryUserInstancingProgressAsUseridAndnumber("6");
		UserService us=new UserService();
		if(para.getPara1().equals("1")){
			uis.setActivityState(1);
			uiss.updateUserInstancingState(uis, false);
			uips.deleteUserInstancingProgressAsId(uip, false);
			Users user=us.queryAllUser();
			user.setUserExp(user.getUserExp()+Integer.parseInt(para.getPara2()));
			us.updateUser(user, true);
			ConfirmDialogView.showMessage("您获得"+para.getPara2()+"点经验",null,0);
			updateTaskLayout(6);
		}else{
			ConfirmDialogView.showMessage("此任务并没有完成",null,0);
			updateTaskLayout(6);
		}
	}
	
	/**
	 * 同步用户活动状态和进度
	 * @param model
	 */
	public void doUpdateInstancingState(Model model){
		// Each synced state and progress row is upserted. A state whose activity number has no
		// stored record is inserted, and otherwise updated. A progress row is inserted when the
		// list lookup returns null or an empty list, and otherwise updated. Null or empty incoming
		// lists are skipped entirely.
		UserInstancingSynchro userInstancing=(UserInstancingSynchro) ModelDriven.getObject(model, UserInstancingSynchro.class);
		if(userInstancing.getStateList()!=null&&userInstancing.getStateList().size()>0){
			UserInstancingStateService uiss=new UserInstancingStateService();
			
			for(UserInstancingState state:userInstancing.getStateList()){
				// Only the incoming row's activity number is passed to the lookup; the row itself
				// is then saved or updated as received.
				if(uiss.queryUserInstancingStateAsuseridAndnumber(state.getActivityNumber())==null){
					uiss.saveUserInstancingState(state, false);
				}else{
					uiss.updateUserInstancingState(state, false);
				}
			}
		}
		
		if(userInstancing.getProgressList()!=null&&userInstancing.getProgressList().size()>0){
			UserInstancingProgressService uips=new UserInstancingProgressService();
			
			for(UserInstancingProgress progress:userInstancing.getProgressList()){
				// This lookup returns a List, unlike the single-row progress query used elsewhere,
				// so both null and empty mean no stored progress. Any non-empty result sends the
				// incoming row to updateUserInstancingProgress.
				List<UserInstancingProgress> oldProgressList=uips.queryUserInstancingProgressAsuseridAndnumber(progress.getActivityNumber());
				if(oldProgressList==null){
					uips.saveUserInstancingProgress(progress);
				}else if(oldProgressList.size()==0){
					uips.saveUserInstancingProgress(progress);
				}
				else{
					uips.updateUserInstancingProgress(progress);
				}
			}
		}
		
		if(userInstancing.getRequestSource()!=null){
			userInstancing.getRequestSource().equals("battle");
		}
	}
	
	/**
	 * 接受9号活动任务
	 * @param model
	 */
	public void acceptTaskBySeeking(Model model){
		// Activity 9 mirrors activity 6: para2 becomes the progress goal on both accept paths, and
		// any other code reports failure.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);  
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingProgressService uips=new UserInstancingProgressService();
		UserInstancingState uis=null;
		UserInstancingProgress uip=null;
		if(para.getPara1().equals("1")){
			uis=uiss.queryUserInstancingStateAsuseridAndnumber("9");
			uis.setActivityState(2);
			uiss.updateUserInstancingState(uis, false);	
			
			uip=new UserInstancingProgress();
			uip.setUserId(UserData.userId);
			uip.setActivityNumber("9");
			uip.setGoalNumber(para.getPara2());
			uips.saveUserInstancingProgress(uip);
			
			updateTaskLayout(9);
			ConfirmDialogView.showMessage("您成功接受此任务",null,0);
		}else if(para.getPara1().equals("2")){
			uis=new UserInstancingState();
			uis.setUserId(UserData.userId);
			uis.setActivityNumber("9");
			uis.setActivityState(2);
			uis.setCompleteTimes(0);
			uiss.saveUserInstancingState(uis, false);
			
			uip=new UserInstancingProgress();
			uip.setUserId(UserData.userId);
			uip.setActivityNumber("9");
			uip.setGoalNumber(para.getPara2());
			uips.saveUserInstancingProgress(uip);
			
			
			ConfirmDialogView.showMessage("您成功接受此任务",null,0);
			updateTaskLayout(9);
		}else{
			ConfirmDialogView.showMessage("您接受此任务失败",null,0);
			updateTaskLayout(9);
		}
	}
	
	/**
	 * 放弃9号活动任务
	 * @param model
	 */
	public void abandonTaskBySeeking(Model model){
		// Abandoning activity 9 closes the state and deletes its progress row.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);  
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingProgressService uips=new UserInstancingProgressService();
		UserInstancingState uis=uiss.queryUserInstancingStateAsuseridAndnumber("9");
		UserInstancingProgress uip=uips.queryUserInstancingProgressAsUseridAndnumber("9");
		if(para.getPara1().equals("1")){
			uis.setActivityState(1);
			uiss.updateUserInstancingState(uis, false);
			uips.deleteUserInstancingProgressAsId(uip, false);
			ConfirmDialogView.showMessage("任务已放弃",null,0);
			updateTaskLayout(9);
		}else{
			ConfirmDialogView.showMessage("系统显示，您并未接此任务",null,0);
			updateTaskLayout(9);
		}
	}
	
	/**
	 * 完成9号活动任务
	 * @param model
	 */
	public void accomplishTaskBySeeking(Model model){
		// Completion closes activity 9, deletes its progress row and adds the integer para2
		// experience.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);	
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingProgressService uips=new UserInstancingProgressService();
		UserInstancingState uis=uiss.queryUserInstancingStateAsuseridAndnumber("9");
		UserInstancingProgress uip=uips.queryUserInstancingProgressAsUseridAndnumber("9");
		UserService us=new UserService();
		if(para.getPara1().equals("1")){
			uis.setActivityState(1);
			uiss.updateUserInstancingState(uis, false);
			uips.deleteUserInstancingProgressAsId(uip, false);
			Users user=us.queryAllUser();
			user.setUserExp(user.getUserExp()+Integer.parseInt(para.getPara2()));
			us.updateUser(user, true);
			ConfirmDialogView.showMessage("您获得"+para.getPara2()+"点经验",null,0);
			updateTaskLayout(9);
		}else{
			ConfirmDialogView.showMessage("此任务并没有完成",null,0);
			updateTaskLayout(9);
		}
	}
	
	/**
	 * 接受5号活动任务
	 * @param model
	 */
	public void acceptTaskByRiddle(Model model){
		// Activity 5 is linked to the UserTask from queryUserTaskAsNpcNumber(userId, 2, 0), whose
		// first entry must exist on both accept paths.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);  
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserTaskService uts=new UserTaskService();
		List<UserTask> utlist=uts.queryUserTaskAsNpcNumber(UserData.userId, 2, 0);
		
		BackpackService bs=new BackpackService();
		// This backpack lookup decides the task state below: a non-null entry for "1000" gives
		// task state 2, and null gives task state 1.
		Backpack b = bs.getBackpackGemInforMation(UserData.userId, "1000");
		UserInstancingState uis=null;
		if(para.getPara1().equals("1")){
			uis=uiss.queryUserInstancingStateAsuseridAndnumber("5");
			uis.setActivityState(2);
			uiss.updateUserInstancingState(uis, false);
			
			// The same gem check is repeated in the create branch, so both accept paths give the
			// same task state for the same backpack contents.
			if(b!=null){
				utlist.get(0).setTaskState(2);
				uts.updateUserTask(utlist.get(0));
			}else{
				utlist.get(0).setTaskState(1);
				uts.updateUserTask(utlist.get(0));
			}
			GameActivity.gameActivity.uiView.doUpdateTaskMessage(null);
			updateTaskLayout(5);
			ConfirmDialogView.showMessage("您成功接受此任务",null,0);
		}else if(para.getPara1().equals("2")){
			uis=new UserInstancingState();
			uis.setUserId(UserData.userId);
			uis.setActivityNumber("5");
			uis.setActivityState(2);
			uis.setCompleteTimes(0);
			uiss.saveUserInstancingState(uis, false);
			
			if(b!=null){
				utlist.get(0).setTaskState(2);
				uts.updateUserTask(utlist.get(0));
			}else{
				utlist.get(0).setTaskState(1);
				uts.updateUserTask(utlist.get(0));
			}
			GameActivity.gameActivity.uiView.doUpdateTaskMessage(null);
			ConfirmDialogView.showMessage("您成功接受此任务",null,0);
			updateTaskLayout(5);
		}else{
			ConfirmDialogView.showMessage("您接受此任务失败",null,0);
			updateTaskLayout(5);
		}
	}
	
	/**
	 * 放弃5号活动任务
	 * @param model
	 */
	public void abandonTaskByRiddle(Model model){
		// Abandoning resets the linked task to number 2000, NPC 1038 and state 0, matching what
		// completion writes.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);  
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingState uis=uiss.queryUserInstancingStateAsuseridAndnumber("5");
		
		UserTaskService uts=new UserTaskService();
		List<UserTask> utlist=uts.queryUserTaskAsNpcNumber(UserData.userId, 2, 0);
		if(para.getPara1().equals("1")){
			uis.setActivityState(1);
			uiss.updateUserInstancingState(uis, false);
			utlist.get(0).setTaskNumber(2000);
			utlist.get(0).setTaskNpcNumber(1038);
			utlist.get(0).setTaskState(0);
			uts.updateUserTask(utlist.get(0));
			GameActivity.gameActivity.uiView.doUpdateTaskMessage(null);
			ConfirmDialogView.showMessage("任务已放弃",null,0);
			updateTaskLayout(5);
		}else{
			ConfirmDialogView.showMessage("系统显示，您并未接此任务",null,0);
			updateTaskLayout(5);
		}
	}
	
	/**
	 * 完成5号活动任务
	 * @param model
	 */
	public void accomplishTaskByRiddle(Model model){
		// Experience is granted before the UserTask reset, so a non-numeric para2 throws after the
		// state row is closed but before the task row changes.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);  
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingState uis=uiss.queryUserInstancingStateAsuseridAndnumber("5");
		UserService us=new UserService();
		
		UserTaskService uts=new UserTaskService();
		List<UserTask> utlist=uts.queryUserTaskAsNpcNumber((UserData.userId), 2, 0);
		if(para.getPara1().equals("1")){
			uis.setActivityState(1);
			uiss.updateUserInstancingState(uis, false);
			Users user=us.queryAllUser();
			user.setUserExp(user.getUserExp()+Integer.parseInt(para.getPara2()));
			us.updateUser(user, true);
			
			// The linked task is reset to the same values used on abandon, and the task message is
			// then refreshed.
			utlist.get(0).setTaskNumber(2000);
			utlist.get(0).setTaskNpcNumber(1038);
			utlist.get(0).setTaskState(0);
			uts.updateUserTask(utlist.get(0));
			GameActivity.gameActivity.uiView.doUpdateTaskMessage(null);
			ConfirmDialogView.showMessage("您获得"+para.getPara2()+"点经验",null,0);
			updateTaskLayout(5);
		}else{
			ConfirmDialogView.showMessage("此任务并没有完成",null,0);
			updateTaskLayout(5);
		}
	}
	
	/**
	 * 根据返回的信息更新组队
	 * @param model
	 */
	public void updateTeam(Model model){
		// The UI view is dismissed before the team data is read. Codes "1" and "2" both pass the
		// team player list to upadteLayoutByLove. Any other code replaces the frame's UI with a
		// new UserActivityTaskLayout and reports that the player has no team.
		GameActivity.gameActivity.uiView.doDismissUIView(false);
		RoleInformation role=(RoleInformation) ModelDriven.getObject(model, RoleInformation.class);
		// Both accepted codes are handled the same way; the code only decides between the team
		// view and the fallback.
		if(role.getPara1().equals("1")){
			upadteLayoutByLove(role.getTeamPlayer());
		}else if(role.getPara1().equals("2")){
			upadteLayoutByLove(role.getTeamPlayer());
		}
		else{
			GameActivity.gameActivity.uiView.gameFrame.setUI(new UserActivityTaskLayout());
			ConfirmDialogView.showMessage("你还没有组队，不能做相关活动", null, 0);
		}
	}
	
	/**
	 * 更新LoveOverGold界面
	 * @param list
	 */
	public void upadteLayoutByLove(List<Users> list){
		// The list reaches the layout only when the map city's current UI has uiType
		// "LoveOverGoldLayout"; otherwise nothing is updated.
		if(GameActivity.gameActivity.uiView.gameFrame.mapCity!=null){
			UILayout currentUI=GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
			if(currentUI!=null&&currentUI.uiType.equals("LoveOverGoldLayout")){
				LoveOverGoldLayout logl=(LoveOverGoldLayout)currentUI;
				logl.updateLoveOverGold(list);
			}
		}
	}
	
	/**
	 * 接受邀请任务
	 * @param model
	 */
	public void acceptTaskByInvite(Model model){
		// This is the common "1" reuse / "2" create split for activity 2. The create path also
		// seeds completeDatetime with the same fixed value used for activity 1, and any other code
		// reports that the task cannot be accepted again today.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);  
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingState uis=null;
		if(para.getPara1().equals("1")){
			uis=uiss.queryUserInstancingStateAsuseridAndnumber("2");
			uis.setActivityState(2);
			uiss.updateUserInstancingState(uis, false);
			ConfirmDialogView.showMessage("成功接受此任务！！",null,0);
			updateTaskLayout(2);
		}else if(para.getPara1().equals("2")){
			uis=new UserInstancingState();
			uis.setUserId(UserData.userId);
			uis.setActivityNumber("2");
			uis.setCompleteTimes(0);
			uis.setCompleteDatetime("2013-01-01");
			uis.setActivityState(2);
			uiss.saveUserInstancingState(uis, false);
			ConfirmDialogView.showMessage("成功接受此任务！！",null,0);
			updateTaskLayout(2);
		}else{
			ConfirmDialogView.showMessage("此任务今日不能再接了！！",null,0);
			updateTaskLayout(2);
		}
	}
	
	/**
	 * 放弃邀请任务
	 * @param model
	 */
	public void abandonTaskByInvite(Model model){
		// Abandoning activity 2 only sets state 1; completeTimes and any progress rows are kept.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);  
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingState uis=uiss.queryUserInstancingStateAsuseridAndnumber("2");
		if(para.getPara1().equals("1")){
			uis.setActivityState(1);
			uiss.updateUserInstancingState(uis, false);
			ConfirmDialogView.showMessage("任务已放弃！",null,0);
			updateTaskLayout(2);
		}else{
			ConfirmDialogView.showMessage("系统显示，您并未接此任务",null,0);
			updateTaskLayout(2);
		}
	}
	
	/**
	 * 完成邀请任务
	 * @param model
	 */
	public void accomplishTaskByInvite(Model model){
		// There are two success codes. "1" increments completeTimes, so 2 becomes 3, and deletes
		// the progress row whose goal equals the whole para2. "2" resets completeTimes to 0,
		// stores the first "@" part as completeDatetime and deletes the row matching the second
		// part; for example, "d@42" matches goal "42". Both codes grant the same rewardGold call.
		Parameter para =(Parameter) ModelDriven.getObject(model, Parameter.class);  
		UserInstancingStateService uiss=new UserInstancingStateService();
		UserInstancingState uis=uiss.queryUserInstancingStateAsuseridAndnumber("2");
		
		UserInstancingProgressService uips =new UserInstancingProgressService();
		UserInstancingProgress uip=null;
		ActivitySystemMessageAction asma=new ActivitySystemMessageAction();
		if(para.getPara1().equals("1")){
			uis.setActivityState(1);	
			uis.setCompleteTimes(uis.getCompleteTimes()+1);
			uiss.updateUserInstancingState(uis, false);
			// The lookup includes the goal, so only the progress row with that goal is removed and
			// other activity 2 rows stay.
			uip=uips.queryUserInstancingProgressAsUseridAndNumberAndGoal("2", para.getPara2());
			uips.deleteUserInstancingProgressAsId(uip, false);
			
			asma.rewardGold(4, "1", 1);
			ConfirmDialogView.showMessage("您获得1金币奖励",null,0);
			updateTaskLayout(2);
		}else if(para.getPara1().equals("2")){
			uis.setActivityState(1);		
			uis.setCompleteTimes(0);
			// With code "2", para2 must contain "@"; without it, index 1 on the line below throws
			// ArrayIndexOutOfBoundsException after the state has been saved.
			uis.setCompleteDatetime(para.getPara2().split("@")[0]);
			uiss.updateUserInstancingState(uis, false);
			
			uip=uips.queryUserInstancingProgressAsUseridAndNumberAndGoal("2", para.getPara2().split("@")[1]);
			uips.deleteUserInstancingProgressAsId(uip, false);
			
			asma.rewardGold(4, "1", 1);
			ConfirmDialogView.showMessage("您获得1金币奖励",null,0);
			updateTaskLayout(2);
		}else{
			ConfirmDialogView.showMessage("此任务并没有完成",null,0);
			updateTaskLayout(2);
		}
	}
	
	/**
	 * 按方法名分发处理
	 * @param model
	 */
	public void dealWithLogic(Model model){
		// The model's method name is matched against each handler name by exact, case-sensitive
		// comparison. The first match runs and an unknown name does nothing. A null method name
		// throws NullPointerException on the first equals call.
		if(model.getMethodName().equals("doUpdateInstancingState")){
			doUpdateInstancingState(model);
		}else if(model.getMethodName().equals("acceptTaskByNewPeople")){
			acceptTaskByNewPeople(model);
		}else if(model.getMethodName().equals("accomplishTaskByNewPeople")){
			accomplishTaskByNewPeople(model);
		}else if(model.getMethodName().equals("abandonTaskByNewPeople")){
			abandonTaskByNewPeople(model);
		}else if(model.getMethodName().equals("acceptTaskByParty")){
			acceptTaskByParty(model);
		}else if(model.getMethodName().equals("abandonTaskByParty")){
			abandonTaskByParty(model);
		}else if(model.getMethodName().equals("accomplishTaskByParty")){
			accomplishTaskByParty(model);
		}else if(model.getMethodName().equals("acceptTaskByMaterialCopy")){
			acceptTaskByMaterialCopy(model);
		}else if(model.getMethodName().equals("abandonTaskByMaterialCopy")){
			abandonTaskByMaterialCopy(model);
		}else if(model.getMethodName().equals("accomplishTaskByMaterialCopy")){
			accomplishTaskByMaterialCopy(model);
		}else if(model.getMethodName().equals("acceptTaskByApotheosis")){
			acceptTaskByApotheosis(model);
		}else if(model.getMethodName().equals("abandonTaskByApotheosis")){
			abandonTaskByApotheosis(model);
		}else if(model.getMethodName().equals("accomplishTaskByApotheosis")){
			accomplishTaskByApotheosis(model);
		}else if(model.getMethodName().equals("acceptTaskByCeremony")){
			acceptTaskByCeremony(model);
		}else if(model.getMethodName().equals("abandonTaskByCeremony")){
			abandonTaskByCeremony(model);
		}else if(model.getMethodName().equals("accomplishTaskByCeremony")){
			accomplishTaskByCeremony(model);
		}else if(model.getMethodName().equals("acceptTaskByClearTower")){
			acceptTaskByClearTower(model);
		}else if(model.getMethodName().equals("abandonTaskByClearTower")){
			abandonTaskByClearTower(model);
		}else if(model.getMethodName().equals("accomplishTaskByClearTower")){
			accomplishTaskByClearTower(model);
		}else if(model.getMethodName().equals("acceptTaskByGangTask")){
			acceptTaskByGangTask(model);
		}else if(model.getMethodName().equals("abandonTaskByGangTask")){
			abandonTaskByGangTask(model);
		}else if(model.getMethodName().equals("accomplishTaskByGangTask")){
			accomplishTaskByGangTask(model);
		}else if(model.getMethodName().equals("acceptTaskByHitMonster")){
			acceptTaskByHitMonster(model);
		}else if(model.getMethodName().equals("abandonTaskByHitMonster")){
			abandonTaskByHitMonster(model);
		}else if(model.getMethodName().equals("accomplishTaskByHitMonster")){
			accomplishTaskByHitMonster(model);
		}else if(model.getMethodName().equals("acceptTaskBySeeking")){
			acceptTaskBySeeking(model);
		}else if(model.getMethodName().equals("abandonTaskBySeeking")){
			abandonTaskBySeeking(model);
		}else if(model.getMethodName().equals("accomplishTaskBySeeking")){
			accomplishTaskBySeeking(model);
		}else if(model.getMethodName().equals("acceptTaskByTopWu")){
			acceptTaskByTopWu(model);
		}else if(model.getMethodName().equals("abandonTaskByTopWu")){
			abandonTaskByTopWu(model);
		}else if(model.getMethodName().equals("accomplishTaskByTopWu")){
			accomplishTaskByTopWu(model);
		}else if(model.getMethodName().equals("acceptTaskByRiddle")){
			acceptTaskByRiddle(model);
		}else if(model.getMethodName().equals("abandonTaskByRiddle")){
			abandonTaskByRiddle(model);
		}else if(model.getMethodName().equals("accomplishTaskByRiddle")){
			accomplishTaskByRiddle(model);
		}else if(model.getMethodName().equals("acceptTaskByInvite")){
			acceptTaskByInvite(model);
		}else if(model.getMethodName().equals("abandonTaskByInvite")){
			abandonTaskByInvite(model);
		}else if(model.getMethodName().equals("accomplishTaskByInvite")){
			accomplishTaskByInvite(model);
		}else if(model.getMethodName().equals("updateTeam")){
			updateTeam(model);
		}
		
	}

}
