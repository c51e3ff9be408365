/*
 * Handles server replies for registration, login, chat, role lookups, channel changes and gold,
 * routed by dealWithLogic on the model's method name. Each handler decodes the model into a
 * Parameter, LoginResult, TalkContent or RoleInformation. It then updates local data through
 * UserService or TalkService, shows a dialog, or posts a numbered message to GameActivity's
 * gameHandler for UI work. Replies pack several fields into one string joined by "@" and are split
 * by index. Spending gold takes two steps: sendPayRequest checks the local balance and asks the
 * server, then responseCostGold deducts locally and resumes the layout that asked.
 */
package com.quavora.action;

import android.os.Bundle;
import android.os.Message;

import com.quavora.journey.GameActivity;
import com.quavora.po.Users;
import com.quavora.service.LoginService;
import com.quavora.service.TalkService;
import com.quavora.service.UserService;
import com.quavora.surfaceview.ArenaLayout;
import com.quavora.surfaceview.AroundAndFriendLayout;
import com.quavora.surfaceview.BigCityMapLayout;
import com.quavora.surfaceview.GangMaterialDonationsLayout;
import com.quavora.surfaceview.HaveGangLayout;
import com.quavora.surfaceview.LuckyLotteryLayout;
import com.quavora.surfaceview.NoGangLayout;
import com.quavora.surfaceview.ShopSellLayout;
import com.quavora.ui.UILayout;
import com.quavora.util.MessageSend;
import com.quavora.util.Model;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.LoginResult;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;
import com.quavora.vo.TalkContent;

public class UserAction{
	/**
	 * 玩家用户注册
	 * @param model
	 */
	public void userRegister(Model model){
		Parameter parameter=(Parameter) ModelDriven.getObject(model, Parameter.class);
		// para1 "1" means success, with para2 as "userId@imei"; "0" means the name is taken, and
		// the dialog carries the "updateLogin" action; any other value shows a general failure.
		if(parameter.getPara1().equals("1")){
			UserData.userId=parameter.getPara2().split("@")[0];
			String imei=parameter.getPara2().split("@")[1];
			//接收到服务器发送的注册成功消息，初始化数据
			Message message = new Message();
			message.what = 4;
			Bundle bundle = new Bundle();
			// isRegist true marks this as a registration; login success posts the same message 4
			// with false.
			bundle.putBoolean("isRegist", true);
			bundle.putString("imei", imei);
			message.setData(bundle);
			GameActivity.gameActivity.gameHandler.sendMessage(message);
			
		}else if(parameter.getPara1().equals("0")){
			ConfirmDialogView.showMessage("注册失败,此昵称已存在！", "updateLogin",1);
		}else{
			ConfirmDialogView.showMessage("注册失败",null,0);
		}
	}
	/**
	 * 判断是否有这名用户
	 * @param model
	 */
	public void isUser(Model model){
		Parameter parameter=(Parameter) ModelDriven.getObject(model, Parameter.class);
		// Only "1" acts, by posting message 8; other values are ignored.
		if(parameter.getPara1().equals("1")){
			GameActivity.gameActivity.gameHandler.sendEmptyMessage(8);
		}
	}
	/**
	 * 玩家用户登陆
	 * @param model
	 */
	public void userLogin(Model model){
		LoginResult parameter=(LoginResult) ModelDriven.getObject(model, LoginResult.class);
		// para1 codes: "1" success, "2" logged in elsewhere (dialog with "exit"), "0" wrong
		// password, "-1" unknown user; any other value does nothing.
		if(parameter.getPara1().equals("1")){
			UserData.userId=parameter.getPara2().split("@")[0];
			// para2 is "userId@teamFlag@imei"; for example, "1024@0@abc" gives userId "1024",
			// isTeam false and imei "abc", and any flag other than "0" sets isTeam true.
			UserData.isTeam=parameter.getPara2().split("@")[1].equals("0")?false:true;
			String imei=parameter.getPara2().split("@")[2];
			//接收到服务器发送的登录成功消息，初始化数据
			Message message = new Message();
			message.what = 4;
			Bundle bundle = new Bundle();
			bundle.putBoolean("isRegist", false);
			bundle.putString("imei", imei);
			// The whole LoginResult goes along so the handler can read its other fields.
			bundle.putSerializable("loginResult",parameter);
			message.setData(bundle);
			GameActivity.gameActivity.gameHandler.sendMessage(message);
		}else if(parameter.getPara1().equals("2")){
			ConfirmDialogView.showMessage("您的帐号已经在异地登录", "exit",1);
		}else if(parameter.getPara1().equals("0")){
			ConfirmDialogView.showMessage("密码错误","updateLogin",1);//密码错误
		}else if(parameter.getPara1().equals("-1")){
			ConfirmDialogView.showMessage("用户名不存在","updateLogin",1);//用户名不存在
		}
	}
	/**
	 * 聊天全局输入  公会外
	 * @param model
	 */
	public void chatTotalInput(Model model){
		TalkContent talkContent=(TalkContent) ModelDriven.getObject(model, TalkContent.class);
		//如果不是自己发言保存进数据库      自己发言在Action中在聊天界面已经保存
		if(!talkContent.getSenderId().equals(UserData.userId)){
			//保存进数据库
			TalkService talkservice=new TalkService();
			//判断插入数据库是否成功   成功后在显示上方提示
			if(talkservice.saveTalkContent(talkContent)){
				// updateTalkState becomes 1 when no layout is open or when the open one is not
				// ChatShareLayout.
				UILayout uiLayout=GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
				if(uiLayout!=null){
					if(!uiLayout.uiType.equals("ChatShareLayout")){
						GameActivity.gameActivity.uiView.gameFrame.battleLogic.updateTalkState=1;
					}
				}else{
					GameActivity.gameActivity.uiView.gameFrame.battleLogic.updateTalkState=1;
				}
			}
		}
	}
	/**
	 * 聊天私聊输入
	 * @param model
	 */
	public void chatPrivateInput(Model model){
		TalkContent talkContent=(TalkContent) ModelDriven.getObject(model, TalkContent.class);
		//保存进数据库
		TalkService talkservice=new TalkService();
		// The save result is ignored. Message 54 and the touch on view 100 always follow, carrying
		// the TalkContent as received, without TalkUtil encoding.
		talkservice.saveTalkContent(talkContent);
		
		Message msg=new Message();
		msg.what=54;
		Bundle bundle=new Bundle();
		bundle.putSerializable("talkContent", talkContent);
		msg.setData(bundle);
		GameActivity.gameActivity.gameHandler.sendMessage(msg);
		GameActivity.gameActivity.uiView.gameFrame.actionThread.doOnTouch(GameActivity.gameActivity.uiView.findViewById(100));
	}
	/**
	 * 聊天系统输入
	 * @param model
	 */
	public void chatSystemInput(Model model){
		TalkContent talkContent=(TalkContent) ModelDriven.getObject(model, TalkContent.class);
		//保存进数据库
		TalkService talkservice=new TalkService();
		//判断插入数据库是否成功   成功后在显示上方提示
		if(talkservice.saveTalkContent(talkContent)){
			GameActivity.gameActivity.uiView.gameFrame.battleLogic.updateTalkState=1;
		}
	}
	/**************聊天,地图 查看人物信息***********/
	public void checkrole(Model model){
		RoleInformation roleInformation=(RoleInformation) ModelDriven.getObject(model, RoleInformation.class);
		if(GameActivity.gameActivity.uiView.gameFrame.mapCity!=null){
			UILayout currentUI=GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
			if(currentUI!=null){
				if(currentUI.uiType.equals("AroundAndFriendLayout")){
					AroundAndFriendLayout af=(AroundAndFriendLayout) currentUI;
					af.showDialog(af.initCheckRole(roleInformation));
				}else if(currentUI.uiType.equals("HaveGangLayout")){//查看公会成员资料
					HaveGangLayout ghl=(HaveGangLayout) currentUI;
					ghl.showDialog(ghl.initCheckRole(roleInformation));
				}else if(currentUI.uiType.equals("NoGangLayout")){
					NoGangLayout ng=(NoGangLayout) currentUI;
					ng.showDialog(ng.initCheckRole(roleInformation));
				}else if(currentUI.uiType.equals("GangMaterialDonationsLayout")){
					GangMaterialDonationsLayout ng=(GangMaterialDonationsLayout) currentUI;
					ng.showDialog(ng.initCheckRole(roleInformation));
				}else if(currentUI.uiType.equals("BigCityMapLayout")){
					BigCityMapLayout bc=(BigCityMapLayout) currentUI;
					bc.showDialog(bc.initCheckRole(roleInformation));
				}
			}
		}
	}
	
	/******聊天查询角色信息****/
	public void talkCheckrole(Model model){
		// Hands the role data to the handler as message 53 under the key "talkcheckrole" instead
		// of touching the UI here.
		RoleInformation roleInformation=(RoleInformation) ModelDriven.getObject(model, RoleInformation.class);
		Message msg=new Message();
		msg.what=53;
		Bundle bundle=new Bundle();
		bundle.putSerializable("talkcheckrole", roleInformation);
		msg.setData(bundle);
		GameActivity.gameActivity.gameHandler.sendMessage(msg);
	}
	
	/******聊天请求添加好友****/
	public void talkAddFriend(Model model){
		Parameter parameter=(Parameter) ModelDriven.getObject(model, Parameter.class);
		Message msg=new Message();
		msg.what=56;
		Bundle bundle=new Bundle();
		// Only para1 is forwarded, as message 56.
		bundle.putString("talkcontentstr", parameter.getPara1());
		msg.setData(bundle);
		GameActivity.gameActivity.gameHandler.sendMessage(msg);
	}
	
	/********* 更新用户信息Channel ***********/
	public void updateUserChannel(Model model){
		Parameter parameter=(Parameter) ModelDriven.getObject(model, Parameter.class);
		UserService userService=new UserService();
		Users users=userService.queryUser(UserData.userId);
		// Integer.valueOf throws on non-numeric para1 before anything is saved.
		users.setChannelId(Integer.valueOf(parameter.getPara1()));
		userService.updateUser(users, false);
		
		if(GameActivity.gameActivity.uiView.gameFrame.mapCity!=null){
			// When the map exists, the actor is re-uploaded at its current position with argument
			// 3.
			GameActivity.gameActivity.uiView.gameFrame.mapCity.
			uploadActor(UserData.actor.getMapX(), 
					UserData.actor.getMapY(), 3);
		}
	}
	
	/********* 充值成功. ***********/
	public void updateGoldResult(Model model){
		Parameter parameter = (Parameter) ModelDriven.getObject(model, Parameter.class);
		if(parameter.getPara1().equals("1")){
			// The amount comes from para2 and is accepted only from 1 to 10000; for example, 500
			// on a balance of 1000 gives 1500, which is saved and then shown.
			int gold=Integer.valueOf(parameter.getPara2());
			if(gold>0&&gold<=10000){//一次最多充值10000金币
				UserService userService=new UserService();
				Users userz=userService.queryUser(UserData.userId);
				userz.setUserGold(userz.getUserGold()+gold);
				// Checked after adding, so a new total of 999999 or more is never saved, and
				// showSuccess runs only if updateUser returns true.
				if(userz.getUserGold()<999999L){//金币上限
					if(userService.updateUser(userz, false)){
						showSuccess(gold);
					}
				}
			}
		}else{
			ConfirmDialogView.showMessage("服务器请求数据异常",null, 0);
		}
	}
	
	/**
	 * Feedback depends on the open layout: ArenaLayout refreshes the arena and reward,
	 * RechargeRecordLayout shows the amount and re-requests the records, and ShopSellLayout
	 * updates the shown gold. Any other layout shows nothing.
	 */
	public void showSuccess(long gold){
		if(GameActivity.gameActivity.uiView.gameFrame.mapCity!=null){
			UILayout currentUI=GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
			if(currentUI!=null){
				if(currentUI.uiType.equals("ArenaLayout")){
					ArenaLayout al=(ArenaLayout)currentUI;
					al.updateArena();
					al.updatedrawReward();
					ConfirmDialogView.showMessage("领取成功！",null, 0);
				}else if(currentUI.uiType.equals("RechargeRecordLayout")){
					LoginService loginService = new LoginService();
					String platformId=loginService.queryPromotionPlatformMessage().split("@")[0];
					ConfirmDialogView.showMessage("恭喜您成功充值"+gold+"金币.",null, 0);
					//更新充值记录
					Parameter parameter=new Parameter();
					// Record request uses para1 "userId@9", with the first field of the promotion
					// platform string as para2.
					parameter.setPara1(UserData.userId+"@9");
					parameter.setPara2(platformId);
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityDataAction", "getRecordList", parameter));
				}else if(currentUI.uiType.equals("ShopSellLayout")){
					ShopSellLayout shopSellLayout=(ShopSellLayout)currentUI;
					shopSellLayout.updateShowGold(gold);
					ConfirmDialogView.showMessage("恭喜您成功充值"+gold+"金币.",null, 0);
				}
			}
		}
	}
	
	/********* 发送金币支付请求 ***********/
	public boolean sendPayRequest(int costGolds,String resource){
		boolean flag=false;
		if(costGolds>0){
			UserService userService = new UserService();
			Users userData = userService.queryUser(UserData.userId);
			userData.setUserGold(userData.getUserGold()-costGolds);
			if(userData.getUserGold()>=0L){
				Parameter parameter = new Parameter();
				// responseCostGold compares para1 of its reply against source names such as
				// "LuckyLotteryLayout".
				parameter.setPara1(UserData.userId+"@"+resource);
				parameter.setPara2(String.valueOf(costGolds));
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserAction", "requestCostGold", parameter));
				flag=true;
			}
		}
		return flag;
	}
	
	private void responseCostGold(Model model){
		Parameter parameter = (Parameter) ModelDriven.getObject(model, Parameter.class);
		// "-1" in para2 shows a timeout dialog; any other value is parsed as the confirmed amount
		// and deducted without upload.
		if(parameter.getPara2().equals("-1")){
			ConfirmDialogView.showMessage("服务器相应超时",null, 0);
		}else{
			int costGold=Integer.valueOf(parameter.getPara2());
			UserService userService = new UserService();
			userService.costGoldNoUpload(costGold);
			//按请求来源分发
			if(parameter.getPara1()!=null){
				if(parameter.getPara1().equals("LuckyLotteryLayout")){
					if(GameActivity.gameActivity.uiView.gameFrame.mapCity!=null){
						UILayout currentUI=GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
						// The lottery starts only if a LuckyLotteryLayout is still the open
						// layout.
						if(currentUI instanceof LuckyLotteryLayout){
							LuckyLotteryLayout luckyLayout = (LuckyLotteryLayout)currentUI;
							luckyLayout.lotteryStart();
						}
					}
				}else if(parameter.getPara1().equals("自定义")){
				
				}
			}
		}
	}
	/**
	 * 按方法名分发服务器消息
	 * @param model
	 */
	public void dealWithLogic(Model model) {
		// Names are matched exactly and with mixed capitalisation; unmatched names are ignored, so
		// each must match what the server sends.
		if(model.getMethodName().equals("UserRegister")){
			this.userRegister(model);
		}else if(model.getMethodName().equals("UserLogin")){
			this.userLogin(model);
		}else if(model.getMethodName().equals("isUser")){
			this.isUser(model);
		}
		else if(model.getMethodName().equals("ChatTotalInput")){
			this.chatTotalInput(model);
		}
		else if(model.getMethodName().equals("ChatPrivateInput")){
			this.chatPrivateInput(model);
		}
		else if(model.getMethodName().equals("Checkrole")){
			this.checkrole(model);
		}else if(model.getMethodName().equals("TalkCheckrole")){
			this.talkCheckrole(model);
		}
		else if(model.getMethodName().equals("chatSystemInput")){
			this.chatSystemInput(model);
		}
		else if(model.getMethodName().equals("talkAddFriend")){
			this.talkAddFriend(model);
		}
		else if(model.getMethodName().equals("updateUserChannel")){
			this.updateUserChannel(model);
		}else if(model.getMethodName().equals("updateGoldResult")){
			this.updateGoldResult(model);
		}else if(model.getMethodName().equals("responseCostGold")){
			this.responseCostGold(model);
		}
	}
}
