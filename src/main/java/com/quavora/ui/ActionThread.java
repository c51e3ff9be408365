/*
 * Runs a background polling loop that performs UI work queued by other threads: a touched View, a
 * numeric app operation, a one-time game-load step and a delayed network-dialog message.
 * doOnTouch, doActionFromApplayout and doShowNetWorkDialog only store a field, and run picks the
 * work up on a later pass while UserData.isEditable is true. A touch is handled in two stages:
 * dealWithTouch swaps layouts on this thread, then posts runnableUi to gameHandler, whose
 * doUpdateUI finishes the view changes on the handler's thread and reopens the isComplete gate.
 * App operations run wholly in doOperateForApp, whose finally block reopens isCompleteForApp.
 */
package com.quavora.ui;

import android.view.MotionEvent;
import android.view.View;

import com.quavora.journey.GameActivity;
import com.quavora.po.Users;
import com.quavora.service.UserService;
import com.quavora.surfaceview.AroundAndFriendLayout;
import com.quavora.surfaceview.BackpackRoleLayout;
import com.quavora.surfaceview.ChatShareLayout;
import com.quavora.surfaceview.PersonalRoleLayout;
import com.quavora.surfaceview.PetLayout;
import com.quavora.surfaceview.ProgressView;
import com.quavora.surfaceview.ShopSellLayout;
import com.quavora.surfaceview.SkillLayout;
import com.quavora.surfaceview.SyntheticGemLayout;
import com.quavora.surfaceview.SystemLayout;
import com.quavora.surfaceview.UserActivityTaskLayout;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.view.InputDialog;
import com.quavora.view.TalkView;
import com.quavora.vo.Parameter;

public class ActionThread extends Thread {
	/**
	 * Loop condition for run; once it is set false, the thread exits after finishing its current
	 * pass and sleep.
	 */
	public boolean flag = true;
	/**
	 * Gate for the two-stage touch cycle; doOnTouch ignores new touches while it is false.
	 */
	public boolean isComplete = true;// 上一次操作是否完成
	/**
	 * Pending touched view, null when nothing is queued; doUpdateUI reads it again, so it must
	 * stay set until that method runs.
	 */
	public View view = null;
	/**
	 * Pending operation id for doOperateForApp; run acts only on values above 0, so 0 means
	 * nothing is queued.
	 */
	public int operateIdForApp = 0;// app相关操作
	public boolean isCompleteForApp = true;// 上一次操作是否完成
	/**
	 * True until run's one-time load step has sent initPlayerMessage; case 5 of doOperateForApp
	 * does nothing while it is still true.
	 */
	public boolean isLoadGame = true;
	/**
	 * Set by doShowNetWorkDialog and cleared by run before it waits 1.5 s and sends handler
	 * message 11.
	 */
	public boolean isShowNetWorkDialog = false;
	
	public ActionThread() {
		this.setName("jxt-ActionThread...");
	}

	public void run() {
		while (flag) {
			// All queued work waits while UserData.isEditable is false; the else branch only polls
			// every 2 s.
			if (UserData.isEditable) {
				try {
					// A touch is taken only when the previous cycle has finished, so the view
					// handled here is the last one stored since that cycle ended.
					if(view!=null && isComplete){
						dealWithTouch(view);
					}
					if (operateIdForApp > 0 && isCompleteForApp) {
						doOperateForApp(operateIdForApp);
					}
					
					// Fires once the progress view reports at least 70; isLoadGame is cleared only
					// after the message is sent, so if queryUser or the send throws, the step is
					// retried on the next pass.
					if (isLoadGame && GameActivity.gameActivity.progressView!=null && GameActivity.gameActivity.progressView.process>=70) {
						UserService userService = new UserService();
						Users user = userService.queryUser(UserData.userId);
						// Resource loading with value 10 and handler message 1 happen only when
						// the user's current city is not 43; the initPlayerMessage request is sent
						// either way.
						if (user.getCurrentCity() != 43) {
							GameActivity.gameActivity.uiView.gameFrame.initLoadResource(GameActivity.gameActivity,10);
							GameActivity.gameActivity.gameHandler.sendEmptyMessage(1);
						}
						Parameter parameter = new Parameter();
						parameter.setPara1(UserData.userId);
						parameter.setPara2("0");
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("LoadAction","initPlayerMessage",parameter));
						isLoadGame = false;
					}
					
					if(isShowNetWorkDialog){
						isShowNetWorkDialog = false;
						if(UserData.isEditable){
							// The 1.5 s wait runs on this thread, so it delays the rest of this
							// pass as well.
							Thread.sleep(1500);
							GameActivity.gameActivity.gameHandler.sendEmptyMessage(11);
						}
					}

					// Polls every 30 ms while battleLogic.isSleeping is true and every 2 s
					// otherwise, so a queued touch or operation can wait up to that long before it
					// is handled.
					if (GameActivity.gameActivity.uiView.gameFrame.battleLogic.isSleeping) {
						  Thread.sleep(30);
					} else {
						  Thread.sleep(2000);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				try {
					Thread.sleep(2000);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	public void dealWithTouch(View view) {
		try {
			// isComplete is reset here only in the null branch or on an exception; otherwise it
			// stays false until doUpdateUI completes, which blocks new touches from doOnTouch.
			isComplete = false;
			if (view == null) {
				isComplete = true;
				return;
			}
			GameActivity.gameActivity.uiView.filterClick();
			int id = view.getId();
			// Layout ids send message 14 to gameHandler and then replace the frame's current UI;
			// ids with no case here, such as 12 or 6, do nothing on this thread and are handled
			// only in doUpdateUI.
			switch (id) {
				case 13:// 江湖
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
					GameActivity.gameActivity.uiView.gameFrame.setUI(new AroundAndFriendLayout());// 移除之前的界面
					break;
	
				case 1:// 角色
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
					GameActivity.gameActivity.uiView.gameFrame.setUI(new PersonalRoleLayout());// 移除之前的界面
					break;
	
				case 2:// 灵兽
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
					GameActivity.gameActivity.uiView.gameFrame.setUI(new PetLayout());// 移除之前的界面
					break;
	
				case 4:// 技能
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
					GameActivity.gameActivity.uiView.gameFrame.setUI(new SkillLayout());// 移除之前的界面
					break;
	
				case 3:// 道具
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
					GameActivity.gameActivity.uiView.gameFrame.setUI(new BackpackRoleLayout());// 移除之前的界面
					break;
	
				case 5:// 运营
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
					GameActivity.gameActivity.uiView.gameFrame.setUI(new UserActivityTaskLayout());
					break;
	
				case 14:// 交易
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
					GameActivity.gameActivity.uiView.gameFrame.setUI(new ShopSellLayout());
					GameActivity.gameActivity.uiView.doDismissUIView(false);
					break;
				
				case 15:// 宝石
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
					GameActivity.gameActivity.uiView.gameFrame.setUI(new SyntheticGemLayout());
					GameActivity.gameActivity.uiView.doDismissUIView(false);
					break;
				case 9:// 系统
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
					GameActivity.gameActivity.uiView.gameFrame.setUI(new SystemLayout());
					break;
	
				case 18:
					InputDialog.showInputDialog("cdkey", "请输入CD-KEY", null, "CD-KEY不能为空，请重新输入！");
					break;

				case 100:// 世界频道
					// The view with id 100 must be a TalkView; any other type throws
					// ClassCastException, and the catch below then drops the touch.
					TalkView talkView = (TalkView) view;
					talkView.updateChatView();
					break;
				
				case 300:// 公会频道
					GameActivity.gameActivity.uiView.updateTalkView();
					TalkView chatView = (TalkView) GameActivity.gameActivity.uiView.findViewById(100);
					if(chatView!=null){
						chatView.updateChatView();
					}
					break;
				case 331: // 跑商寻路  竹叶青郑州
					GameActivity.gameActivity.uiView.autoSearchPath("10");
					break;
					
				case 332: // 跑商寻路  根据指引说明
					GameActivity.gameActivity.uiView.autoSearchPath("2");
					break;
					
				case 333: // 跑商寻路  根据指引说明
					GameActivity.gameActivity.uiView.autoSearchPath("3");
					break;
					
				case 334: // 跑商寻路  根据指引说明
					GameActivity.gameActivity.uiView.autoSearchPath("5");
					break;
					
				case 335: // 跑商寻路  根据指引说明
					GameActivity.gameActivity.uiView.autoSearchPath("8");
					break;
				default:
					break;
			}
			// The post is made for every id, unmatched ones included, because doUpdateUI is what
			// clears view and sets isComplete back to true; without it, every later touch would be
			// ignored.
			GameActivity.gameActivity.gameHandler.post(runnableUi);
		} catch (Exception ex) {
			ex.printStackTrace();
			this.view = null;
			isComplete = true;
		}
	}

	public void doOperateForApp(int operateId) {
		isCompleteForApp = false;
		if (operateId == 0) {
			isCompleteForApp = true;
			return;
		}
		String[] parameter;
		try {
		// Ids 4, 7 and 10 load resources with that same value; any id without a case does nothing,
		// but finally still clears it.
		switch (operateId) {
			case 4:
				GameActivity.gameActivity.uiView.gameFrame.initLoadResource(GameActivity.gameActivity,4);
				break;
			case 5:// 选择传送锚点调用
				GameActivity.gameActivity.uiView.gameFrame.recyleBitmap(GameActivity.gameActivity.uiView.gameFrame.drawModel);
				// Acts only after the initial load step has run, and picks its target from
				// ProgressView.toViewId: 10 moves the actor to transferPoint when one is set, then
				// loads resources or sends enterGangMap depending on the actor's city; 7 loads
				// resources with 7.
				if (GameActivity.gameActivity.progressView != null && isLoadGame==false) {
					if (ProgressView.toViewId == 10) {
						if (GameActivity.gameActivity.uiView.gameFrame.transferPoint != null) {
							GameActivity.gameActivity.updateActor(GameActivity.gameActivity.uiView.gameFrame.transferPoint);
						}
						if (UserData.actor.cityNumber != 43) {
							GameActivity.gameActivity.uiView.gameFrame.initLoadResource(GameActivity.gameActivity,10);
						} else {
							MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "enterGangMap", null));
						}
					} else if (ProgressView.toViewId == 7) {
						GameActivity.gameActivity.uiView.gameFrame.initLoadResource(GameActivity.gameActivity,7);
					}
				}
				break;

			case 7:
				GameActivity.gameActivity.uiView.gameFrame.initLoadResource(GameActivity.gameActivity,7);
				break;

			case 10:
				GameActivity.gameActivity.uiView.gameFrame.initLoadResource(GameActivity.gameActivity,10);
				break;

			case 11:
				// gameFrame.parameter must hold a MotionEvent here; otherwise the cast throws, and
				// the exception passes through finally to run.
				GameActivity.gameActivity.uiView.gameFrame.mapCity.doOnTouch((MotionEvent) GameActivity.gameActivity.uiView.gameFrame.parameter);
				break;

			case 12:
				GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
				TalkView tv = (TalkView) GameActivity.gameActivity.uiView.findViewById(100);
				// With no TalkView of id 100 present, the chat-share layout gets type 0.
				GameActivity.gameActivity.uiView.gameFrame.setUI(new ChatShareLayout(tv == null ? 0 : tv.type, "", "talkview"));
				GameActivity.gameActivity.uiView.doDismissUIView(false);
				break;
	
			case 13:
				if (GameActivity.gameActivity.uiView.gameFrame.parameter != null) {
					// Expects a String array of at least three items whose first item parses as an
					// int; parameter is cleared before use, so the data is consumed once even if
					// the parse throws.
					parameter = (String[]) GameActivity.gameActivity.uiView.gameFrame.parameter;
					GameActivity.gameActivity.uiView.gameFrame.parameter = null;
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
					GameActivity.gameActivity.uiView.gameFrame.setUI(new ChatShareLayout(Integer.parseInt(parameter[0]), parameter[1], parameter[2]));
					GameActivity.gameActivity.uiView.doDismissUIView(false);
				}
				break;
		}
		} finally {
		operateIdForApp = 0;
		isCompleteForApp = true;
		}
	}

	/**
	 * Touches arriving during a cycle are dropped, while touches arriving before run picks one up
	 * overwrite each other, so only the last of those is handled.
	 */
	public void doOnTouch(View v) {
		if (isComplete)
			view = v;
	}
	
	/**
	 * Works like doOnTouch: a request made while an operation runs is dropped, and requests made
	 * before run picks one up overwrite each other.
	 */
	public void doActionFromApplayout(int operateId){
		if (isCompleteForApp){
			operateIdForApp = operateId;
		}
	}
	
	public void doShowNetWorkDialog() {
		isShowNetWorkDialog = true;
	}
	
	/**
	 * Calls doUpdateUI through gameFrame.actionThread rather than this, so it completes the cycle
	 * of whichever instance the frame holds; when uiView is null nothing runs and isComplete stays
	 * false.
	 */
	final Runnable runnableUi = new Runnable() {
		@Override
		public void run() {
			if (GameActivity.gameActivity.uiView != null) {
				GameActivity.gameActivity.uiView.gameFrame.actionThread.doUpdateUI();// 大量的UI更新使用这个方法
			}
		}
	};
	
	//需要new出来的UIView各view使用handler
	public void doUpdateUI() {
		// A null view only reopens the gate.
		if (view == null) {
			isComplete = true;
			return;
		}
		GameActivity.gameActivity.uiView.filterClick();
		Parameter parameter = new Parameter();
		int id = this.view.getId();
		// Ids 8, 7, 16 and 17 toggle the progress bar and send a server request carrying the user
		// id; the layout ids opened in dealWithTouch only dismiss the UI view here.
		switch (id) {
		case 12:// 点击菜单
			GameActivity.gameActivity.uiView.task_btn_show.setVisibility(View.INVISIBLE);
			GameActivity.gameActivity.uiView.task_window.setVisibility(View.VISIBLE);
			GameActivity.gameActivity.uiView.task_btn_dissmiss.setVisibility(View.VISIBLE);
			if(GameActivity.gameActivity.uiView.arrowshow==1){  //在主地图页面，菜单打开箭头继续显示
				GameActivity.gameActivity.uiView.task_guidearrow_Layout.setVisibility(View.VISIBLE);
			}
			break;
		case 11:// 点击关闭菜单
			GameActivity.gameActivity.uiView.task_window.setVisibility(View.INVISIBLE);
			GameActivity.gameActivity.uiView.task_btn_dissmiss.setVisibility(View.INVISIBLE);
			GameActivity.gameActivity.uiView.task_btn_show.setVisibility(View.VISIBLE);
			GameActivity.gameActivity.uiView.task_guidearrow_Layout.setVisibility(View.INVISIBLE);
			break;

		case 14:// 交易
			GameActivity.gameActivity.uiView.dismissUIView(false);
			break;

		case 5:// 运营
			GameActivity.gameActivity.uiView.dismissUIView(false);
			break;

		case 100:// 世界频道
			TalkView talkView = (TalkView) view;
			talkView.doUpdateChatView();
			break;
		
		case 300:// 世界频道
			GameActivity.gameActivity.uiView.doUpdateTalkView();
			TalkView chatView = (TalkView) GameActivity.gameActivity.uiView.findViewById(100);
			if(chatView!=null){
				chatView.setVisibility(View.VISIBLE);
				chatView.doUpdateChatView();
			}
			break;
			
		case 6: // 聊天
			// Adds a TalkView only when none with id 100 exists, so repeated taps do not stack
			// chat views.
			TalkView tv = (TalkView) GameActivity.gameActivity.uiView.findViewById(100);
			if (tv == null) {
				TalkView talkview = new TalkView(GameActivity.gameActivity);
				GameActivity.gameActivity.uiView.addView(talkview);
			}
			GameActivity.gameActivity.uiView.dismissUIView(false);
			break;

		case 8:// 帮派详情
			parameter.setPara1(UserData.userId);
			parameter.setPara2("1");
			GameActivity.gameActivity.uiView.showOrDismissProgressBar();
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "gangInformation", parameter));
			break;

		case 7:// 队伍
			GameActivity.gameActivity.uiView.showOrDismissProgressBar();
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("CompanionAction", "teamInformation", parameter));
			break;

		case 9:// 系统
			GameActivity.gameActivity.uiView.dismissUIView(false);
			break;

		case 13:// 江湖
			GameActivity.gameActivity.uiView.dismissUIView(false);
			break;

		case 16:// 排行榜
			GameActivity.gameActivity.uiView.showOrDismissProgressBar();
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BillboardAction", "levelBillboard", parameter));
			break;

		case 17:// 开心擂台排行
			GameActivity.gameActivity.uiView.showOrDismissProgressBar();
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityDataAction", "getArenaRankList", parameter));
			break;

		case 71:// 出现任务引导动画
			GameActivity.gameActivity.uiView.initAnimation();
			break;
			
		case 72:// 出现任务引导游动画
			GameActivity.gameActivity.uiView.initFirstAnimation();
			break;

		case 84:// 隐藏新手帮助ui
			// Hides the touched view itself.
			this.view.setVisibility(View.GONE);
			break;

		case 1:// 角色
			GameActivity.gameActivity.uiView.dismissUIView(false);
			break;

		case 2:// 灵兽
			GameActivity.gameActivity.uiView.dismissUIView(false);
			break;

		case 3:// 道具
			GameActivity.gameActivity.uiView.dismissUIView(false);
			break;

		case 4:// 技能
			GameActivity.gameActivity.uiView.dismissUIView(false);
			break;
		}
		// This is the final step of every touch cycle that reaches this method without throwing.
		view = null;
		isComplete = true;
	}

	
	//开启线程
	@Override
	public synchronized void start() {
		// Both gates are reopened once the thread is running, so a thread object whose flags were
		// left false can accept work again.
		super.start();
		isComplete = true;
		isCompleteForApp = true;
	}
}
