/*
 * Loads the player's data at startup and keeps it in step with the server. transformDB copies the
 * database into private storage and asks the server for the player's data. dealWithLogic routes
 * each server reply by method name to saveSynchroData, initPlayerMessage or
 * uploadSynchroDataResult. These write the received tables into local storage through one service
 * per table. uploadSynchroData builds the package in the other direction, putting a one-element
 * list with id -1 in place of any query that returns null. The loading bar value in
 * GameActivity.gameActivity.progressView.process is shared state: this class adds 20 in
 * transformDB, 50 in saveSynchroData and 40 after a successful upload result.
 */
package com.quavora.action;

import com.quavora.journey.GameActivity;
import com.quavora.po.ActivitiesContent;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.BackpackSell;
import com.quavora.po.BagGridNumber;
import com.quavora.po.EquipInlay;
import com.quavora.po.Friend;
import com.quavora.po.GameGuide;
import com.quavora.po.GangManorMap;
import com.quavora.po.PeriodReward;
import com.quavora.po.ShortcutMenu;
import com.quavora.po.UserActivityData;
import com.quavora.po.UserInstancingProgress;
import com.quavora.po.UserInstancingState;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.po.UserSkill;
import com.quavora.po.UserTask;
import com.quavora.po.Users;
import com.quavora.service.ActivitiesContentService;
import com.quavora.service.ActivityMessageStateService;
import com.quavora.service.BackpackBonusInformationService;
import com.quavora.service.BackpackSellService;
import com.quavora.service.BackpackService;
import com.quavora.service.BagGridNumberService;
import com.quavora.service.EquipInlayService;
import com.quavora.service.FriendService;
import com.quavora.service.GameGuideService;
import com.quavora.service.GangManorMapService;
import com.quavora.service.LoginService;
import com.quavora.service.PeriodRewardService;
import com.quavora.service.ShortcutMenuService;
import com.quavora.service.TalkService;
import com.quavora.service.UserActivityDataService;
import com.quavora.service.UserInstancingProgressService;
import com.quavora.service.UserInstancingStateService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserPetSkillService;
import com.quavora.service.UserService;
import com.quavora.service.UserSkillService;
import com.quavora.service.UserTaskService;
import com.quavora.util.EncryptBasic;
import com.quavora.util.MessageSend;
import com.quavora.util.Model;
import com.quavora.util.ModelDriven;
import com.quavora.util.TalkUtil;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.ActivitySystemMessageVO;
import com.quavora.vo.DownloadData;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;
import com.quavora.vo.SynchroData;
import com.quavora.vo.TalkContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载的控制层
 *
 */
public class LoadAction {
	/**同步操作
	 */
	public static int opearteOfSynchroData=0;
	/**转移数据库到手机
	 * @return
	 */
	public boolean transformDB(){
		EncryptBasic eb=new EncryptBasic();
		// The copy finishes before the download request below is sent.
		eb.transformDBToPrivateFile();
		GameActivity.gameActivity.progressView.process+=20;
		//向服务器发送消息请求下载服务器端数据
        Parameter parameter=new Parameter();
        parameter.setPara1(UserData.userId);
        // Asks the server's LoadAction.loadSynchroData for the data of the current user, whose id
        // travels as para1.
        MessageSend.sendMessage(ModelDriven.ConvertToSendObject("LoadAction", "loadSynchroData", parameter));
		// Returns true whenever the copy and the send complete without throwing.
		return true;
	}
	/**保存同步数据
	 */
	public void saveSynchroData(Model model){
		// First of four progress steps in this method, 10+10+10+20, so the bar moves 50 in total.
		GameActivity.gameActivity.progressView.process+=10;
		// Each part read from this package may be null; a null part leaves its local table as it
		// was.
		SynchroData synchroData=(SynchroData)ModelDriven.getObject(model, SynchroData.class);
		//处理用户信息
		UserService userService=new UserService();
		Users user=synchroData.getUser();
		// Id -1 is the placeholder uploadSynchroData uses when there is no local user, so such a
		// record is neither saved nor stored as a login.
		if(user!=null&&user.getId().longValue()!=-1){
			userService.saveUser(user);
			//添加用户名信息
			LoginService loginService=new LoginService();
			// Runs only after the user row is saved, using the same user's id and password.
			loginService.saveOrUpdateLoginUser(user.getUserId(),user.getUserPassword(),"1");
		}
		//处理用户背包信息
		BackpackService backpackService=new BackpackService();
		List<Backpack> backPackList=synchroData.getBackPackList();
		// A list whose first element has id "-1" is the sentinel uploadSynchroData builds when the
		// local table is empty; it means "nothing sent", so local rows are kept. Any other list
		// replaces the whole table. A non-null empty list also replaces the table, leaving it
		// empty.
		if(backPackList!=null&&(backPackList.isEmpty()||!backPackList.get(0).getId().equals("-1"))){
			// Clearing comes before inserting, so the table ends with exactly the server's rows;
			// doing it the other way round would wipe the rows just written.
			backpackService.clearBackpack();
			backpackService.batchInsert(backPackList);
		}
		//处理特殊道具背包信息
		BackpackBonusInformationService backpackBonusInformationService=new BackpackBonusInformationService();
		List<BackpackBonusInformation> backpackBonusInformationList=synchroData.getBackpackBonusList();
		// Same rule as the backpack block: null skips, an empty list clears, a first id of "-1"
		// keeps the local rows, and anything else replaces them.
		if(backpackBonusInformationList!=null&&(backpackBonusInformationList.isEmpty()||!backpackBonusInformationList.get(0).getId().equals("-1"))){
			backpackBonusInformationService.clearBackpackBonusInformation();
			backpackBonusInformationService.batchInsert(backpackBonusInformationList);
		}
		//处理用户出售背包信息
		BackpackSellService backpackSellService=new BackpackSellService();
		List<BackpackSell> backpackSellList=synchroData.getBackPackSellList();
		if(backpackSellList!=null&&(backpackSellList.isEmpty()||!backpackSellList.get(0).getId().equals("-1"))){
			backpackSellService.clearBackpack();
			backpackSellService.batchInsert(backpackSellList);
		}
		// Second progress step of 10.
		GameActivity.gameActivity.progressView.process+=10;
		//处理用户装备镶嵌信息
		EquipInlayService equipInlayService=new EquipInlayService();
		List<EquipInlay> equipInlayList=synchroData.getEquipInlayList();
		if(equipInlayList!=null&&(equipInlayList.isEmpty()||!equipInlayList.get(0).getId().equals("-1"))){
			equipInlayService.clearEquipInlay();
			equipInlayService.batchInsert(equipInlayList);
		}
		//处理用户好友信息
		FriendService friendService=new FriendService();
		List<Friend> friendList=synchroData.getFriendList();
		if(friendList!=null&&(friendList.isEmpty()||!friendList.get(0).getId().equals("-1"))){
			friendService.clearFriend();
			friendService.batchInsert(friendList);
		}
		//处理用户快捷菜单信息
		ShortcutMenuService shortcutMenuService=new ShortcutMenuService();
		List<ShortcutMenu> shortcutMenuList=synchroData.getShortcutMenuList();
		if(shortcutMenuList!=null&&(shortcutMenuList.isEmpty()||!shortcutMenuList.get(0).getId().equals("-1"))){
			shortcutMenuService.deleteAllShortcutMenu();
			shortcutMenuService.batchInsert(shortcutMenuList);
		}
		// Pets and pet skills follow the same replace rule; their ids are strings compared with
		// equals against "-1".
		UserPetService userPetService=new UserPetService();
		List<UserPet> userPetList=synchroData.getUserPetList();
		if(userPetList!=null&&(userPetList.isEmpty()||!userPetList.get(0).getId().equals("-1"))){
			userPetService.clearUserPet();
			userPetService.batchInsert(userPetList);
		}
		UserPetSkillService userPetSkillService=new UserPetSkillService();
		List<UserPetSkill> userPetSkillList=synchroData.getUserPetSkillList();
		if(userPetSkillList!=null&&(userPetSkillList.isEmpty()||!userPetSkillList.get(0).getId().equals("-1"))){
			userPetSkillService.deleteAllSkill();
			userPetSkillService.batchInsert(userPetSkillList);
		}
		// Third progress step of 10.
		GameActivity.gameActivity.progressView.process+=10;
		//处理用户主角技技能信息
		UserSkillService userSkillService=new UserSkillService();
		List<UserSkill> userSkillList=synchroData.getUserSkillList();
		if(userSkillList!=null&&(userSkillList.isEmpty()||!userSkillList.get(0).getId().equals("-1"))){
			userSkillService.deleteAllSkill();
			userSkillService.batchInsert(userSkillList);
		}
		//处理用户任务信息
		UserTaskService userTaskService=new UserTaskService();
		List<UserTask> userTaskList=synchroData.getUserTaskList();
		if(userTaskList!=null&&(userTaskList.isEmpty()||!userTaskList.get(0).getId().equals("-1"))){
			userTaskService.deleteUserTask();
			userTaskService.batchInsert(userTaskList);
		}	
		//玩家背包格子信息
		BagGridNumberService bagGridNumberService=new BagGridNumberService();
		List<BagGridNumber> bagGridNumberList=synchroData.getBagGridNumberList();
		// Here null, empty and a first id of -1 all skip, and nothing is cleared first. Each
		// entry's grid count goes to updateBagGridNumber with 1 and false, one call per entry in
		// list order. For example, two entries with counts 30 and 40 make two update calls.
		if(bagGridNumberList!=null&&!bagGridNumberList.isEmpty()&&bagGridNumberList.get(0).getId().longValue()!=-1){
			for(int i=0;i<bagGridNumberList.size();i++){
				bagGridNumberService.updateBagGridNumber(bagGridNumberList.get(i).getBagGridNumber(), 1, false);
			}
		}
		//游戏引导信息
		List<GameGuide> guideList=synchroData.getGameGuideList();
		// Guides are added without clearing existing rows, and only when the list is non-empty and
		// its first id is not -1.
		if(guideList!=null&&!guideList.isEmpty()&&guideList.get(0).getId().longValue()!=-1){
			GameGuideService ggs=new GameGuideService();
			ggs.batchInsertGameGuide(guideList);
		}
		//添加玩家活动系统提示信息
		List<ActivitySystemMessageVO> activitySystemMessageVOList=synchroData.getActivitySystemMessageVO();
		// From here on the test is a first id above 0. A first id of 0 or any negative value, not
		// just -1, keeps the local table, and so does an empty list.
		if(activitySystemMessageVOList!=null&&!activitySystemMessageVOList.isEmpty()&&activitySystemMessageVOList.get(0).getId()>0){
			ActivityMessageStateService amss=new ActivityMessageStateService();
			amss.clearActivityMessageStateVO();
			amss.batchInsert(activitySystemMessageVOList);
		}
		List<UserActivityData> userActivityDataList=synchroData.getUserActivityDataList();
		if(userActivityDataList!=null&&!userActivityDataList.isEmpty()&&userActivityDataList.get(0).getId()>0){
			UserActivityDataService userActivityDataService=new UserActivityDataService();
			userActivityDataService.clearUserData();
			userActivityDataService.batchInsert(userActivityDataList);
		}
		//在线领取奖励信息
		PeriodRewardService periodRewardService=new PeriodRewardService();
		List<PeriodReward> periodRewardList=synchroData.getPeriodRewardList();
		if(periodRewardList!=null&&!periodRewardList.isEmpty()&&periodRewardList.get(0).getId()>0){
			periodRewardService.clearPeriodReward();
			periodRewardService.batchInsertPeriodReward(periodRewardList);
			// initPeriodRewardData runs after the insert, so it works on the rewards just written.
			periodRewardService.initPeriodRewardData();
		}
		List<ActivitiesContent> activityList=synchroData.getActivitiesContentList();
		if(activityList!=null&&!activityList.isEmpty()&&activityList.get(0).getId()>0){
			ActivitiesContentService acs=new ActivitiesContentService();
			acs.clearActivitiesContent();
			acs.batchInsert(activityList);
		}
		//加载玩家副本战状态信息
		List<UserInstancingState> userInstancingStateList=synchroData.getUserInstancingStateList();
		if(userInstancingStateList!=null&&!userInstancingStateList.isEmpty()&&userInstancingStateList.get(0).getId()>0){
			UserInstancingStateService uss=new UserInstancingStateService();
			uss.clearUserInstancingState();
			uss.batchInsert(userInstancingStateList);
		}
		//加载玩家副本进度信息
		List<UserInstancingProgress> userInstancingProgressList=synchroData.getUserInstancingProgressList();
		if(userInstancingProgressList!=null&&!userInstancingProgressList.isEmpty()&&userInstancingProgressList.get(0).getId()>0){
			UserInstancingProgressService uips=new UserInstancingProgressService();
			uips.clearUserInstancingProgress();
			uips.batchInsert(userInstancingProgressList);
		}	
		//进行回收
		System.gc();
	    // Last progress step, 20, bringing this method's share to 50.
	    GameActivity.gameActivity.progressView.process+=20;
	}
	
	/**上传SynchroData数据包
	 */
	public SynchroData uploadSynchroData(){
		// Each table is queried in turn. A null result becomes a one-element list holding a new
		// entity with id -1. A non-null empty list is sent as it is, which saveSynchroData then
		// treats as "clear the table".
		SynchroData synchroData=new SynchroData();
		//获取用户背包信息
		BackpackService backpackService=new BackpackService();
		List<Backpack> backPackList=backpackService.queryAllBackpack();
		if(backPackList==null){
			backPackList=new ArrayList<Backpack>();
			Backpack pack=new Backpack();
			pack.setId("-1");
			backPackList.add(pack);
		}
		synchroData.setBackPackList(backPackList);
		
		//获取特殊道具背包信息
		BackpackBonusInformationService backpackBonusInformationService=new BackpackBonusInformationService();
		List<BackpackBonusInformation> backpackBonusInformationList=backpackBonusInformationService.queryAllBackpackBonusInformation();
		if(backpackBonusInformationList==null){
			backpackBonusInformationList=new ArrayList<BackpackBonusInformation>();
			BackpackBonusInformation backpackBonusInformation=new BackpackBonusInformation();
			backpackBonusInformation.setId("-1");
			backpackBonusInformationList.add(backpackBonusInformation);
		}
		synchroData.setBackpackBonusList(backpackBonusInformationList);
		
		//获取用户出售背包信息
		BackpackSellService backpackSellService=new BackpackSellService();
		List<BackpackSell> backpackSellList=backpackSellService.queryAllBackpackSell();
		if(backpackSellList==null){
			backpackSellList=new ArrayList<BackpackSell>();
			BackpackSell backpackSell=new BackpackSell();
			backpackSell.setId("-1");
			backpackSellList.add(backpackSell);
		}
		synchroData.setBackPackSellList(backpackSellList);
		
		//获取用户装备镶嵌信息
		EquipInlayService equipInlayService=new EquipInlayService();
		List<EquipInlay> equipInlayList=equipInlayService.queryAllEquipInlay();
		if(equipInlayList==null){
			equipInlayList=new ArrayList<EquipInlay>();
			EquipInlay equipInlay=new EquipInlay();
			equipInlay.setId("-1");
			equipInlayList.add(equipInlay);
		}
		synchroData.setEquipInlayList(equipInlayList);
		
		//获取用户好友信息
		FriendService friendService=new FriendService();
		List<Friend> friendList=friendService.queryAllFriend();
		if(friendList==null){
			friendList=new ArrayList<Friend>();
			Friend friend=new Friend();
			friend.setId("-1");
			friendList.add(friend);
		}
		synchroData.setFriendList(friendList);
		
		//获取用户快捷菜单信息
		ShortcutMenuService shortcutMenuService=new ShortcutMenuService();
		List<ShortcutMenu> shortcutMenuList=shortcutMenuService.queryAllShortcutMenu();
		if(shortcutMenuList==null){
			shortcutMenuList=new ArrayList<ShortcutMenu>();
			ShortcutMenu shortcutMenu=new ShortcutMenu();
			shortcutMenu.setId("-1");
			shortcutMenuList.add(shortcutMenu);
		}
		synchroData.setShortcutMenuList(shortcutMenuList);
		
		//获取用户宠物信息
		UserPetService userPetService=new UserPetService();
		List<UserPet> userPetList=userPetService.queryAllPet();
		if(userPetList==null){
			userPetList=new ArrayList<UserPet>();
			UserPet userPet=new UserPet();
			userPet.setId("-1");
			userPetList.add(userPet);
		}
		synchroData.setUserPetList(userPetList);
		
		//获取用户宠物技能信息
		UserPetSkillService userPetSkillService=new UserPetSkillService();
		List<UserPetSkill> userPetSkillList=userPetSkillService.queryAllUserPetSkill();
		if(userPetSkillList==null){
			userPetSkillList=new ArrayList<UserPetSkill>();
			UserPetSkill userPetSkill=new UserPetSkill();
			userPetSkill.setId("-1");
			userPetSkillList.add(userPetSkill);
		}
		synchroData.setUserPetSkillList(userPetSkillList);
		
		//获取主角技能信息
		UserSkillService userSkillService=new UserSkillService();
		List<UserSkill> userSkillList=userSkillService.queryAllSkill();
		if(userSkillList==null){
			userSkillList=new ArrayList<UserSkill>();
			UserSkill userSkill=new UserSkill();
			userSkill.setId("-1");
			userSkillList.add(userSkill);
		}
		synchroData.setUserSkillList(userSkillList);
		
		//获取用户任务信息
		UserTaskService userTaskService=new UserTaskService();
		List<UserTask> userTaskList=userTaskService.queryAllUserTask();
		if(userTaskList==null){
			userTaskList=new ArrayList<UserTask>();
			UserTask userTask=new UserTask();
			userTask.setId("-1");
			userTaskList.add(userTask);
		}
		synchroData.setUserTaskList(userTaskList);
		
		//获取用户基本信息
		UserService userService=new UserService();
		// queryAllUser gives a single record; a missing one is replaced by a user whose id is -1L,
		// the value saveSynchroData tests before saving.
		Users user=userService.queryAllUser();
		if(user==null){
			user=new Users();
			user.setId(-1L);
		}
		synchroData.setUser(user);
		
		//玩家背包格子信息
		BagGridNumberService bagGridNumberService=new BagGridNumberService();
		// Bag grid ids are numeric, so this placeholder is -1L, not the string "-1" used for the
		// lists above.
		List<BagGridNumber> bagGridNumberList=bagGridNumberService.queryAllBagGridNumber();
		if(bagGridNumberList==null){
			bagGridNumberList=new ArrayList<BagGridNumber>();
			BagGridNumber bagGridNumber=new BagGridNumber();
			bagGridNumber.setId(-1L);
			bagGridNumberList.add(bagGridNumber);
		}
		synchroData.setBagGridNumberList(bagGridNumberList);
		// Only twelve parts are filled, ten lists plus the user and the bag grids. The activity,
		// reward, guide and instance lists are not set here.
		return synchroData;
	}

	/**上传同步数据的结果
	 */
	public void uploadSynchroDataResult(Model model){
		DownloadData downloadData=(DownloadData)ModelDriven.getObject(model, DownloadData.class);
		// Only the result "1" applies the returned data; any other value shows the sync failure
		// dialog.
		if(downloadData.getUploadResult().equals("1")){
			// A negative gold or silver value leaves the stored amount unchanged, while 0 is
			// written. For example, golds -1 skips the update and golds 0 sets gold to 0.
			if(downloadData.getGolds()>=0){
				UserService userService=new UserService();
				userService.updateUserGold(downloadData.getGolds());
			}
			if(downloadData.getSilver()>=0){
				UserService userService=new UserService();
				userService.updateUserSilver(downloadData.getSilver());
			}
			//添加玩家活动系统提示信息
			if(downloadData.getActivitySystemMessageList().get(0).getId()>0){
				ActivityMessageStateService amss=new ActivityMessageStateService();
				amss.clearActivityMessageStateVO();
				amss.batchInsert(downloadData.getActivitySystemMessageList());
			}
			if(downloadData.getUserActivityDataList().get(0).getId()>0){
				UserActivityDataService userActivityDataService=new UserActivityDataService();
				userActivityDataService.clearUserData();
				userActivityDataService.batchInsert(downloadData.getUserActivityDataList());
			}
			
			//添加在线奖励信息
			if(downloadData.getPeriodRewardList()!=null&&downloadData.getPeriodRewardList().get(0).getId()>0){
				PeriodRewardService periodRewardService=new PeriodRewardService();
				periodRewardService.clearPeriodReward();
				periodRewardService.batchInsertPeriodReward(downloadData.getPeriodRewardList());
				periodRewardService.initPeriodRewardData();
			}
			if(downloadData.getActivitiesContentList()!=null&&downloadData.getActivitiesContentList().get(0).getId()>0){
				ActivitiesContentService acs=new ActivitiesContentService();
				acs.clearActivitiesContent();
				acs.batchInsert(downloadData.getActivitiesContentList());
			}
			//添加玩家副本状态信息
			if(downloadData.getUserInstancingStateList()!=null&&downloadData.getUserInstancingStateList().get(0).getId()>0){
				UserInstancingStateService uss=new UserInstancingStateService();
				uss.clearUserInstancingState();
				uss.batchInsert(downloadData.getUserInstancingStateList());
			}
			//添加玩家副本进度状态
			if(downloadData.getUserInstancingProgressList()!=null&&downloadData.getUserInstancingProgressList().get(0).getId()>0){
				UserInstancingProgressService uips=new UserInstancingProgressService();
				uips.clearUserInstancingProgress();
				uips.batchInsert(downloadData.getUserInstancingProgressList());
			}
			//进度条处理
			GameActivity.gameActivity.progressView.process+=40;
		}else{//如果服务器端的数据同步失败,则进行玩家提示信息
			ConfirmDialogView.showMessage("信息同步失败，请退出重新登录.", "exit", 1);
		}
	}
	
	/**初始化角色信息
	 */
	public void initPlayerMessage(Model model){
		// Unpacks the role data that fills talk content and city occupation rows.
		RoleInformation roleInformation=(RoleInformation)ModelDriven.getObject(model, RoleInformation.class);
		TalkService talkService=new TalkService();
		// A null id on the first talk entry marks the list as content to store. Each entry passes
		// through TalkUtil.encodeEditText before saving, and then the server's
		// UserAction.synchronizeSysNotice is requested for this user. With a non-null first id,
		// neither happens.
		if(roleInformation.getTalklist().get(0).getId()==null){
			//保存会话内容
			for(int i=0;i<roleInformation.getTalklist().size();i++){
				TalkContent talk=roleInformation.getTalklist().get(i);
				TalkContent temp=TalkUtil.encodeEditText(talk);
				talkService.saveTalkContent(temp);
			}
			//进行同步服务器的系统ID
			Parameter parameter=new Parameter();
	        parameter.setPara1(UserData.userId);
	        MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserAction", "synchronizeSysNotice", parameter));
		}
		//添加城市占领信息
		if(roleInformation.getGangManorMapList().get(0).getId().longValue()!=-1){
			GangManorMapService gmms=new GangManorMapService();
			gmms.clearGangManorMap();
			gmms.batchInsert(roleInformation.getGangManorMapList());
			//进行地图信息的重加载 (only the city-43 login waits for it; elsewhere the map stands)
			if(GameActivity.gameActivity.uiView.gameFrame.mapCity==null){
				GameActivity.gameActivity.uiView.gameFrame.initLoadResource(GameActivity.gameActivity,10);
				GameActivity.gameActivity.gameHandler.sendEmptyMessage(1);
			}
			
		}
	}
	
	/**
	 * 处理逻辑层
	 * @param model
	 */
	public void dealWithLogic(Model model){
		//处理保存同步数据
		if(model.getMethodName().equals("saveSynchroData")){
			// Dispatch is by exact method name; a name that matches none of the three branches
			// does nothing.
			saveSynchroData(model);
		}else if(model.getMethodName().equals("initPlayerMessage")){
			initPlayerMessage(model);
		}else if(model.getMethodName().equals("uploadSynchroDataResult")){//获取上传的数据
			this.uploadSynchroDataResult(model);
		}
	}
}
