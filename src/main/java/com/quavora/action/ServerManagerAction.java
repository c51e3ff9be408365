/*
 * Handles server replies about the server list, entering a game server, registration and login,
 * routed by dealWithLogic on the model's method name. Shared state lives in static fields:
 * UserData.userId and the "userId@password" string in RegistView.nameandpass. loginFailed and
 * doLogin later split that string on "@" to build requests, so queryServerMessage must have filled
 * it first. UI work goes through numbered messages posted to GameActivity's gameHandler, and the
 * server list is parsed on its own thread. doLogin is reached from enterGameResult right after
 * MessageSend.startMessageClient is called.
 */
package com.quavora.action;

import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.quavora.journey.GameActivity;
import com.quavora.service.LoginService;
import com.quavora.util.MessageSend;
import com.quavora.util.Model;
import com.quavora.util.ModelDriven;
import com.quavora.util.SoapUtil;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.view.RegistView;
import com.quavora.vo.LoginResult;
import com.quavora.vo.Parameter;
import com.quavora.vo.ServerState;
import com.quavora.vo.UserServerMessage;

public class ServerManagerAction {
	/**
	 * Message 20 is posted before the thread starts, so in the handler's queue it comes ahead of
	 * the 19 that the thread posts when it finishes.
	 */
	public void queryServerMessage(Model model) {
		GameActivity.gameActivity.gameHandler.sendEmptyMessage(20);
		new ServerListThread(model).start();
	}
	
	// 在后台线程中解析服务器列表和账号信息
	private class ServerListThread extends Thread {
		/**
		 * Reply model handed over by queryServerMessage and read once in run.
		 */
		private Model model;
		public ServerListThread(Model model) {
			this.model = model;
		}
		@Override
		public void run() {
			UserServerMessage userServerMessage = (UserServerMessage) ModelDriven.getObject(model, UserServerMessage.class);
			
			UserData.userId = userServerMessage.getUserId();
			// Later readers take index 0 of this string as the user id and index 1 as the
			// password.
			RegistView.nameandpass = UserData.userId+"@"+userServerMessage.getPassword();
			
			// 如果服务器有系统公告数据则更新数据
			if (userServerMessage.getSystemNotice() != null) {
				Message message = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("systemNotice", userServerMessage.getSystemNotice());
				message.what = 21;
				message.setData(bundle);
				GameActivity.gameActivity.gameHandler.sendMessage(message);
			}
			// initServerList is called directly on this background thread, not through the
			// handler.
			GameActivity.gameActivity.mainView.loginAnimationSurfaceView.initServerList(userServerMessage.getServerList());
			// Posted only after the list is set, so the handler's work for message 19 sees the new
			// list.
			GameActivity.gameActivity.gameHandler.sendEmptyMessage(19);
		}
	}
	
	public void loginFailed(Model model) {
		Parameter parameter = new Parameter();
		LoginService loginService = new LoginService();
		// queryPromotionPlatformMessage gives an "@"-separated string; only its first field is
		// used here, while doLogin appends the whole string.
		String platformId = loginService.queryPromotionPlatformMessage().split("@")[0];
		
		// Re-registers with para1 "userId@platformId" and para2 the stored password; for example,
		// nameandpass "1024@abc" and platform "7" give "1024@7" and "abc".
		parameter.setPara1(RegistView.nameandpass.split("@")[0]+"@"+platformId);
		parameter.setPara2(RegistView.nameandpass.split("@")[1]);
		SoapUtil.sendMessageWithThread(ModelDriven.ConvertToSendObject("ServerManagerAction", "registerUser", parameter));
	}
	
	public void enterGameResult(Model model) {
		Parameter parameter = (Parameter) ModelDriven.getObject(model, Parameter.class);
		// para2 "1" means success, and para1 then holds the server number; any other value resets
		// userId to "-1".
		if (parameter.getPara2().equals("1")) {
			UserData.serverNumber = parameter.getPara1();
			boolean isOK = GameActivity.gameActivity.checkNetworkState();
			// The periodic message client (3000 ms argument) and the login attempt run only when
			// the network check passes.
			if (isOK) {
				// 开启线程,不断发消息
				MessageSend.startMessageClient(3000L);
				ServerState serverState = GameActivity.gameActivity.mainView.getServerState();
				// A null user name in the server state posts message 9 instead of logging in.
				if (serverState.getUserName() == null) {
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(9);
				} else {
					doLogin();
				}
			} else {
				// 网络不可用
				GameActivity.gameActivity.gameHandler.sendEmptyMessage(11);
			}
		} else {
			UserData.userId = "-1";
		}
	}
	
	/**
	 * Only sets the static InitLoadDataThread.synchroResult: true for para2 "1", false for any
	 * other value.
	 */
	public void registerSuccessSynchroResult(Model model) {
		Parameter parameter = (Parameter) ModelDriven.getObject(model, Parameter.class);
		if(parameter.getPara2().equals("1")){
			InitLoadDataThread.synchroResult=true;
		} else{
			InitLoadDataThread.synchroResult=false;
		}
	}
	
	public void registerFailed(Model model) {
		ConfirmDialogView.showMessage("用户名已被注册.",null,0);
	}
	
	/**
	 * Sends UserAction.UserLogin with para1 "userId@deviceId" and para2 "password@<whole promotion
	 * platform string>"; UserAction.userLogin parses the reply.
	 */
	public void doLogin() {
		LoginService ls = new LoginService();
		TelephonyManager tm = (TelephonyManager)
		GameActivity.gameActivity.getSystemService("phone");
		String imeiLocal = tm.getDeviceId();

		LoginResult parameter = new LoginResult();
		parameter.setPara1(UserData.userId + "@" + imeiLocal);
		parameter.setPara2(RegistView.nameandpass.split("@")[1]+"@"+ls.queryPromotionPlatformMessage());
		MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserAction", "UserLogin", parameter));
	}

	/**
	 * Exact, case-sensitive match on the method name, and unknown names are ignored;
	 * "registerSuccess" maps to registerSuccessSynchroResult.
	 */
	public void dealWithLogic(Model model) {
		if(model.getMethodName().equals("queryServerMessage")){
			this.queryServerMessage(model);
		}else if(model.getMethodName().equals("enterGameResult")){
			this.enterGameResult(model);
		}else if(model.getMethodName().equals("loginFailed")){
			this.loginFailed(model);
		}else if(model.getMethodName().equals("registerFailed")){
			this.registerFailed(model);
		}else if(model.getMethodName().equals("registerSuccess")){
			this.registerSuccessSynchroResult(model);
		}
	}
}
