/*
 * Runs the whole game as one full-screen, landscape activity. On a fresh start onCreate computes
 * scaling factors against an 800x480 base, starts the upload service, sends a server version
 * request on a background thread and sets up the SDK. Other threads drive the screen by posting
 * numbered messages to gameHandler, which runs on the main thread and moves the content view from
 * the version-check progress bar to MainView and then to UIView, and opens dialogs and chat views.
 * Shared state lives in static UserData fields and the static gameActivity reference;
 * onSaveInstanceState and onCreate copy those fields out and back in. The lifecycle methods hold a
 * wake lock between onResume and onPause and reconnect MessageSend when the network is up, and the
 * exit paths save pending operation messages before System.exit.
 */
package com.quavora.journey;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.downjoy.Downjoy;
import com.quavora.action.ActorAction;
import com.quavora.action.InitLoadDataThread;
import com.quavora.exception.CrashHandler;
import com.quavora.po.TradeState;
import com.quavora.po.TransferPoint;
import com.quavora.po.Users;
import com.quavora.po.VersionManager;
import com.quavora.service.CityService;
import com.quavora.service.LoginService;
import com.quavora.service.OperateMessageService;
import com.quavora.service.TalkService;
import com.quavora.service.UserService;
import com.quavora.surfaceview.ProgressView;
import com.quavora.ui.Actor;
import com.quavora.ui.EditTextView;
import com.quavora.ui.UIView;
import com.quavora.util.BitmapDecoder;
import com.quavora.util.InputChargeQuantity;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.SoapUtil;
import com.quavora.util.UploadService;
import com.quavora.util.UserData;
import com.quavora.util.VersionUpdate;
import com.quavora.view.ChatGoodsInformationView;
import com.quavora.view.ConfirmDialogView;
import com.quavora.view.InputDialog;
import com.quavora.view.MainView;
import com.quavora.view.OKCancelDialogView;
import com.quavora.view.TalkAddFriendDialogView;
import com.quavora.view.TalkCheckRoleDialogView;
import com.quavora.view.TalkConfirmBuyDialogView;
import com.quavora.view.TalkView;
import com.quavora.vo.LoginResult;
import com.quavora.vo.Parameter;

import java.io.File;
import java.util.List;

@SuppressLint({ "HandlerLeak", "NewApi", "ShowToast" })
public class GameActivity extends Activity {
	// A new lock is acquired in each onResume and released and set to null in onPause; the exit
	// handlers release it only if it is still set.
	public WakeLock wakeLock;
	// Set in onCreate before anything reads it. initCoefficient, checkNetworkState,
	// initProgressBar and the handler all go through this static reference, so it must be assigned
	// before they run.
	public static GameActivity gameActivity;
	// Stays null until handler message 4 builds it. onResume, doNetWorkingFailed and case 4 branch
	// on this to tell the pre-game screens from the in-game UI.
	public UIView uiView = null;
	public EditTextView editTextView = null;
	// Set by toLoginView and set back to null when message 4 puts uiView in its place, so handler
	// cases 7, 9, 19 and 20 work only while the login view is showing.
	public MainView mainView=null; 
	// Non-null only from initProgressBar until toLoginView or message 15 runs; both of them hide
	// it and drop the reference.
	public RelativeLayout progressBarCheckVersion;
	// volatile, so a value written by one thread is seen by other threads without locking.
	public volatile ProgressView progressView;//进度界面
	// Made by initDLSDK; onPause pauses it, and onDestroy destroys it and clears the field.
	public Downjoy downjoy;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A fresh start does the full setup. A recreated activity reloads the static UserData
		// fields saved in onSaveInstanceState, sets up the SDK, shows the login view and skips the
		// version check and the upload service.
		if (savedInstanceState == null) {
			super.onCreate(savedInstanceState);
			// 去掉标题栏
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// The no-title request and the full-screen flags must come before any setContentView,
			// which happens later in initProgressBar or toLoginView.
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			
			//设置屏幕显示方向
			if(this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
			{
				// Forced landscape matches initCoefficient, which treats the longer screen side as
				// the width whatever the current orientation.
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}

			// Assigned before initCoefficient and checkNetworkState, because both read the static
			// reference.
			gameActivity = GameActivity.this;
			//初始化屏幕系数并获取平台ID
			final String plarformId=initCoefficient();  

			// Also started in every onResume; calling startService on a service that is already
			// running does not create a second instance.
			startService(new Intent(this, UploadService.class));
			// With no network, no content view is set here. onResume then finds no connection and,
			// since uiView is still null, posts message 11, which shows the exit-only dialog.
			if (checkNetworkState()) {
				initProgressBar();
				// The version request is sent from this new thread, so the main thread is not
				// blocked while the progress bar is shown.
				new Thread() {
		            @Override
		            public void run() {
		            	Parameter para1=new Parameter();
		            	para1.setPara1(plarformId);
		            	SoapUtil.sendMessageWithoutThread(ModelDriven
									.ConvertToSendObject("VersionAction",
											"getServerVersionAsPlatform",para1));
		            }
		        }.start();
			}
			
			//初始化当乐SDK
			initDLSDK();
		} else {
			// Each key read here must match a key written in onSaveInstanceState; a key missing
			// from the bundle gives null, 0 or false.
			UserData.userId = savedInstanceState.getString("userId");
			UserData.userName = savedInstanceState.getString("userName");
			UserData.x_Coefficient = savedInstanceState.getFloat("x_Coefficient");
			UserData.y_Coefficient = savedInstanceState.getFloat("y_Coefficient");
			UserData.teamTips = savedInstanceState.getString("teamTips");
			UserData.system_version = savedInstanceState.getInt("system_version");
			UserData.actor = (Actor) savedInstanceState.getSerializable("actor");
			UserData.screenWidth = savedInstanceState.getInt("screenWidth");
			UserData.screenHeight = savedInstanceState.getInt("screenHeight");
			UserData.isTeam = savedInstanceState.getBoolean("isTeam");
			UserData.isConvertDipToPx = savedInstanceState.getBoolean("isConvertDipToPx");
			UserData.serverNumber = savedInstanceState.getString("serverNumber");
			UserData.countdowntime = savedInstanceState.getLong("countdowntime");
			UserData.timer = savedInstanceState.getLong("timer");
			UserData.periodtimerStart = savedInstanceState.getLong("periodtimerStart");
			UserData.periodtimerEnd = savedInstanceState.getLong("periodtimerEnd");
			UserData.isNewMessage = savedInstanceState.getBoolean("isNewMessage");		
			// On this path super.onCreate is called only after UserData is restored, and the
			// login view is set as the content view.
			super.onCreate(savedInstanceState);
			gameActivity = GameActivity.this;
			initDLSDK();
			// This path goes straight to the login view, so progressBarCheckVersion is still null
			// and toLoginView skips hiding it.
			toLoginView();
		}

	}
	
	//初始化检查版本号时的进度条
	public void initProgressBar(){
		// Margins and sizes are given on the 800x480 base and scaled. With factors 1.6 and 1.5 (a
		// 1280x720 screen), the 242 by 170 margin becomes 387 by 255. initCoefficient must have
		// run first.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(gameActivity.getStandardPixel_X(242),
				gameActivity.getStandardPixel_Y(170), 0, 0);
		progressBarCheckVersion = new RelativeLayout(this);
		progressBarCheckVersion.setLayoutParams(params);
		
		final ProgressBar progressBar=new ProgressBar(this);
		RelativeLayout.LayoutParams params_progressBar = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params_progressBar.setMargins(gameActivity.getStandardPixel_X(385), gameActivity.getStandardPixel_Y(331), 0, 0);
		progressBar.setLayoutParams(params_progressBar);
		
		final TextView progressBarTxt = new TextView(this);
		RelativeLayout.LayoutParams params_progressBar_txt = new RelativeLayout.LayoutParams(
				gameActivity.getStandardPixel_X(292), gameActivity.getStandardPixel_Y(29));
		params_progressBar_txt.setMargins(gameActivity.getStandardPixel_X(272), gameActivity.getStandardPixel_Y(409), 0, 0);
		progressBarTxt.setLayoutParams(params_progressBar_txt);
		progressBarTxt.setTextColor(Color.WHITE);
		progressBarTxt.setTextSize(12);
		progressBarTxt.setGravity(Gravity.CENTER);
		progressBarTxt.setText("正在校验服务器版本...");
		
		progressBarCheckVersion.addView(progressBar);
		progressBarCheckVersion.addView(progressBarTxt);
		// Replaces the content view; it stays until toLoginView or message 15 hides it.
		setContentView(progressBarCheckVersion);
	}
	
	//显示主界面
	public void toLoginView(){
		// Null on the recreated-instance path and after message 15 has run.
		if(progressBarCheckVersion!=null){
			progressBarCheckVersion.setVisibility(View.GONE);
		}
		
		mainView = new MainView(this);
		// MainView becomes the content view until message 4 replaces it with uiView.
		setContentView(mainView);
		progressBarCheckVersion = null;

		//进入登录界面时删除聊天记录
        TalkService talkservice = new TalkService();
        // Chat records are deleted each time the login view is shown.
        talkservice.deleteTalkContent();
	}
	/**
	 * 显示游戏过场图
	 * @param toViewId 进度后的目标界面
	 * @param isTransferToCity 是否传送到城市，若是传送到城市还需要传传送点信息
	 * @param transferPoint 传送点信息
	 */
	public void initProgressView(int toViewId,boolean isTransferToCity,TransferPoint transferPoint){
		// toViewId is static and read later by ProgressView. The transfer point is stored only for
		// a city transfer, and updateActor clears it after use. uiView must already exist, so this
		// works only after message 4.
		ProgressView.toViewId = toViewId;
		if(isTransferToCity){
			uiView.gameFrame.transferPoint = transferPoint;
		}

		// The open UI is dismissed first, then action code 4 is handed to the game frame's action
		// thread.
		gameActivity.uiView.doDismissUIView(true);
		uiView.gameFrame.actionThread.doActionFromApplayout(4);
	}

	// The handler is created while the activity is built on the main thread, so every case runs on
	// the UI thread and may touch views. Other threads choose the action with msg.what and pass
	// values in the message Bundle; unknown codes reach default and are ignored.
	public Handler gameHandler = new Handler() {
		@Override
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			Bundle bundle = null;
			switch (msg.what) {
			// 初始化界面
			case 1:
				// Cases 1, 2, 10, 12 and 14 call uiView directly, so they must only arrive after
				// message 4 has created it.
				uiView.initView(gameActivity, getResources());
				break;
			// 销毁弹出窗口
			case 2:
				bundle = msg.getData();
				uiView.dismissUIView(bundle.getBoolean("isDismissMenuView"));
				break;
			// 显示输入框
			case 3:
				bundle = msg.getData();
				// EditText removes any earlier input view, and the new one is added to uiView only
				// when it was built.
				EditText(bundle.getBoolean("isShowUIViewAfterInput"));
				if (editTextView != null) {
					uiView.addView(editTextView);
				}
				break;
			// 显示登陆成功后用户人物信息
			case 4:
				// Runs once: a second message 4 after uiView exists does nothing.
				if (uiView == null) {
					if (mainView != null) {
						// The login view is cleared before the content view is swapped.
						mainView.clearView(true);						
					}
					uiView = new UIView(gameActivity, getResources(),
							4);
					setContentView(uiView);
					mainView = null;
					bundle = msg.getData();
					boolean isRegist = bundle.getBoolean("isRegist");
					String imei = bundle.getString("imei");
					List<TradeState> tradeList = null;
					// tradeList stays null unless the login result carries a non-empty list, so
					// InitLoadDataThread gets null both for a missing result and for an empty
					// list.
					if (bundle.getSerializable("loginResult") != null) {
						LoginResult loginResult = (LoginResult) bundle
								.getSerializable("loginResult");
						if (loginResult.getTradeList() != null
								&& loginResult.getTradeList().size() > 0) {
							tradeList = loginResult.getTradeList();
						}
					}

					// 初始化
					ProgressView.toViewId = 10;
					// Started after toViewId is set to 10, so ProgressView already has its target
					// when loading begins.
					new InitLoadDataThread(imei, isRegist, tradeList).start();
				}
				break;
			// 信息对话框
			case 5:
				// This dialog is shown on its own, while the OK/Cancel view in case 6 is added as
				// a child of uiView.
				new ConfirmDialogView(gameActivity, msg.getData()).show();
				break;
			// 二次确认对话框
			case 6:
				OKCancelDialogView dialog = new OKCancelDialogView(gameActivity,
						msg.getData());
				gameActivity.uiView.addView(dialog);
				break;
			// 用户名检查可用性
			case 7:
				// Cases 7, 9, 19 and 20 call mainView, which is only valid before message 4 sets
				// it to null.
				mainView.checkRegister();
				break;
			case 8:
				Toast.makeText(gameActivity, "用户名已存在", Toast.LENGTH_SHORT).show();
				break;
			case 9:
				mainView.changeView(3);
				break;
			case 10:
				// lastTime is reset to 0 before the UI is shown; case 12 does the same and passes
				// an operateId from the bundle.
				uiView.lastTime = 0;
				uiView.showUIView();
				break;
			case 11:
				doNetWorkingFailed();
				break;
			case 12:
				uiView.lastTime = 0;
				bundle = msg.getData();
				int operateId = bundle.getInt("operateId");
				uiView.showUIView(operateId);
				break;
			case 13:
				exitDialog();
				break;
			case 14:
				uiView.showOrDismissProgressBar();
				break;
			case 19:
				mainView.showServerList();
				break;
			case 20:
				mainView.showLoadServerProgress(gameActivity);
				break;
			case 21:
				bundle = msg.getData();
				String systemNotice = bundle.getString("systemNotice");
				showSystemNotice(systemNotice);
				break;
			case 22:
				bundle = msg.getData();
				String resource = bundle.getString("resource");
				String title = bundle.getString("title");
				String hint = bundle.getString("hint");
				String nullTitle = bundle.getString("nullTitle");
				InputDialog inputDialog=new InputDialog();
				inputDialog.doShowInputDialog(resource, title, hint, nullTitle);
				break;
			case 23:
				InputChargeQuantity inputCharge=new InputChargeQuantity();
				inputCharge.showInputDialog();				
				break;
			case 24:
				gameActivity.uiView.dismissProgressBar();
				break;
				//以下为交易对话框
			case 51:
				TalkView talkView=new TalkView(GameActivity.this);			
				uiView.addView(talkView);
				break;
			case 52:
				// Any goods view with id 101 is removed before a new one is added, so uiView holds
				// at most one; case 57 removes it by the same id.
				ChatGoodsInformationView goodinformation=(ChatGoodsInformationView)GameActivity.this.findViewById(101);
				if(goodinformation!=null)
				{
					uiView.removeView(goodinformation);
				}			
				goodinformation=new ChatGoodsInformationView(gameActivity, msg);
				uiView.addView(goodinformation);				
				break;
			case 53:
				TalkCheckRoleDialogView checkrole=new TalkCheckRoleDialogView(gameActivity, msg);
				uiView.addView(checkrole);
				break;
			case 54:
				uiView.updateTalkShangView(msg);				
				break;
			case 55:
				TalkConfirmBuyDialogView confirmbuy=new TalkConfirmBuyDialogView(gameActivity, msg);
				uiView.addView(confirmbuy);
				break;
			case 56:
				TalkAddFriendDialogView addfriend=new TalkAddFriendDialogView(gameActivity, msg.getData().getString("talkcontentstr"));
				uiView.addView(addfriend);
				break;
			case 57:
				ChatGoodsInformationView goodsInfo=(ChatGoodsInformationView)uiView.findViewById(101);
				uiView.removeView(goodsInfo);
				break;
			// 检查版本更新完成
			case 15:
				// Reads progressBarCheckVersion without a null check, so message 15 must arrive
				// after initProgressBar and before toLoginView. It then passes the server version
				// to VersionUpdate.
				progressBarCheckVersion.setVisibility(View.GONE);
				progressBarCheckVersion = null;
				VersionManager versionServer = (VersionManager) msg.getData()
						.getSerializable("versionServer");
				VersionUpdate vu = new VersionUpdate();
				vu.showUpdataDialog(versionServer);
				break;
			// 下载新版本APK出错
			case 16:
				Toast.makeText(getApplicationContext(), "下载新版本APK失败",
						Toast.LENGTH_LONG).show();
				break;
			// 显示登录界面
			case 17:
				toLoginView();
				break;
			// 同步资源文件
			case 18:
				Toast.makeText(getApplicationContext(), "同步资源文件失败",
						Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 获取与屏幕相适应的像素：x坐标
	 * 
	 * @param x_Pixel
	 *            基于800X480屏幕下的像素
	 * @return
	 */
	public int getStandardPixel_X(final float x_Pixel) {
		int pixel = 0;
		// Scales a base x value by x_Coefficient and floors the result. With 1.6, 242 gives
		// floor(387.2) = 387, while -242 gives floor(-387.2) = -388, so a negative input lands one
		// pixel further from zero than its positive twin.
		if (x_Pixel > 0) {
			pixel = (int) Math.floor(UserData.x_Coefficient * x_Pixel);
		} else if (x_Pixel == 0) {
			pixel = 0;
		} else {
			pixel = (int) Math.floor(0 - UserData.x_Coefficient
					* Math.abs(x_Pixel));
		}
		return pixel;
	}

	/**
	 * 逆转换：由与屏幕相适应的像素转换为基于800X480屏幕下的像素:x坐标
	 * 
	 * @param x_Pixel
	 * @return
	 */
	public int getReversalPixel_X(final float x_Pixel) {
		int pixel = 0;
		if (x_Pixel > 0) {
			// Divides by the factor and rounds half away from zero. With 1.6, 387 gives 241.875 +
			// 0.5, which becomes 242, and -387 gives -242.
			pixel = (int) (x_Pixel / UserData.x_Coefficient + 0.5f);
		} else if (x_Pixel == 0) {
			pixel = 0;
		} else {
			pixel = 0 - (int) (Math.abs(x_Pixel) / UserData.x_Coefficient + 0.5f);
		}
		return pixel;
	}
	// Same inverse as getReversalPixel_X but unrounded: with 1.6, 387 gives 241.875.
	public float getInitX(float x){
		return (x/UserData.x_Coefficient);
	}
	// The y form of getInitX: with 1.5, 496 gives about 330.67.
	public float getInitY(float y){
		return (y/UserData.y_Coefficient);
		
	}

	/**
	 * 获取与屏幕相适应的像素：y坐标
	 * 
	 * @param y_Pixel
	 *            基于800X480屏幕下的像素
	 * @return
	 */
	public int getStandardPixel_Y(final float y_Pixel) {
		int pixel = 0;
		if (y_Pixel > 0) {
			// With y_Coefficient 1.5, 170 gives 255 and 331 gives floor(496.5) = 496.
			pixel = (int) Math.floor(UserData.y_Coefficient * y_Pixel);
		} else if (y_Pixel == 0) {
			pixel = 0;
		} else {
			pixel = (int) Math.floor(0 - UserData.y_Coefficient
					* Math.abs(y_Pixel));
		}
		return pixel;
	}

	/**
	 * 逆转换：由与屏幕相适应的像素转换为基于800X480屏幕下的像素:y坐标
	 * 
	 * @param y_Pixel
	 * @return
	 */
	public int getReversalPixel_Y(final float y_Pixel) {
		int pixel = 0;
		if (y_Pixel > 0) {
			// With 1.5, 496 gives 330.67 + 0.5, which becomes 331, recovering the base value that
			// getStandardPixel_Y scaled.
			pixel = (int) (y_Pixel / UserData.y_Coefficient + 0.5f);
		} else if (y_Pixel == 0) {
			pixel = 0;
		} else {
			pixel = 0 - (int) (Math.abs(y_Pixel) / UserData.y_Coefficient + 0.5f);
		}
		return pixel;
	}

	/**
	 * 根据手机的分辨率把dip的单位转成px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		int px = 0;
		// Uses the display density. At density 1.5, 10 dp gives (int)15.5 = 15 and -10 dp gives
		// -15; an input of 0 stays 0.
		final float scale = context.getResources().getDisplayMetrics().density;
		if (dpValue > 0) {
			px = (int) (dpValue * scale + 0.5f);
		} else if (dpValue < 0) {
			px = 0 - (int) (Math.abs(dpValue) * scale + 0.5f);
		}
		return px;
	}

	/**
	 * 根据手机的分辨率把px(像素)转成dip
	 */
	public static int px2dip(Context context, float pxValue) {
		int dip = 0;
		// At density 1.5, 15 px gives (int)(10 + 0.5) = 10; negative values round away from zero
		// the same way.
		final float scale = context.getResources().getDisplayMetrics().density;
		if (pxValue > 0) {
			dip = (int) (pxValue / scale + 0.5f);
		} else if (pxValue < 0) {
			dip = 0 - (int) (Math.abs(pxValue) / scale + 0.5f);
		}
		return dip;
	}

	// 屏幕的返回键时调用的方法
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isFinish = false;
		// Back is consumed and true is returned, so the system does not finish the activity; the
		// exit dialog decides instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitDialog();
			isFinish = true;
		} else {
			isFinish = super.onKeyDown(keyCode, event);
		}
		return isFinish;
	}

	/**
	 * 退出游戏弹出对话框
	 */
	public void exitDialog() {
		Builder builder = new Builder(this);
		builder.setMessage("确定要退出吗?");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new OnClickListener() {

			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				dialog.dismiss();

				// 释放电源
				if (wakeLock != null) {
					// wakeLock is null if onPause has run since the last onResume, which is why it
					// is checked.
					wakeLock.release();
				}
				// 退出游戏通知服务器
				ActorAction actorAction = new ActorAction();
				actorAction.exitGame();
				// 在退出程序之前把游戏操作信息写入本地数据库
				OperateMessageService operateService = new OperateMessageService();
				operateService.batchInsert(UploadService.operateMessageList);
				MessageSend.close();
				// 停止上传操作记录服务
				stopService(new Intent(gameActivity, UploadService.class));
				System.exit(0);
			}
		});
		builder.setNegativeButton("取消", new OnClickListener() {

			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@SuppressLint("ShowToast")
	public boolean checkNetworkState() {
		// Goes through the static gameActivity, so that must be set first. Returns false when
		// there is no connectivity manager or no active network.
		final ConnectivityManager connectivityManager = (ConnectivityManager) gameActivity
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			if (networkInfo != null) {
				return networkInfo.isAvailable();
			}
		}
		return false;
	}

	public void doNetWorkingFailed() {
		AlertDialog.Builder dialog = new Builder(this);
		dialog.setTitle("");
		// With uiView set, the player is in game and may wait and retry; before that, the only
		// choice is to exit.
		if (uiView != null) {
			// 网络已经连接中断
			dialog.setMessage("网络连接中断，请检查网络设置");
			dialog.setPositiveButton("退出重来",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(final DialogInterface dialog,
								final int which) {
							dialog.dismiss();
							// 释放电源
							if (wakeLock != null) {
								wakeLock.release();
							}
							// 在退出程序之前把游戏操作信息写入本地数据库
							OperateMessageService operateService = new OperateMessageService();
							operateService
									.batchInsert(UploadService.operateMessageList);
							MessageSend.close();
							// 停止上传操作记录服务
							stopService(new Intent(gameActivity,
									UploadService.class));
							System.exit(0);
						}
					});
			dialog.setNegativeButton("继续等待",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(final DialogInterface dialog,
								final int which) {
							dialog.dismiss();
							// Waiting checks the network again: if it is up, MessageSend restarts
							// with 2000; if it is still down, the action thread shows the network
							// dialog again.
							if (checkNetworkState()) {
								MessageSend.reStart(2000);
							} else {
								uiView.gameFrame.actionThread.doShowNetWorkDialog();
							}
						}
					});
		} else {
			dialog.setMessage("连网失败，请检查网络设置");
			dialog.setPositiveButton("退出游戏",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(final DialogInterface dialog,
								final int which) {
							dialog.dismiss();
							// 释放电源
							if (wakeLock != null) {
								wakeLock.release();
							}
							// This pre-game exit closes MessageSend and stops the service but,
							// unlike the in-game exit, does not batch-insert operation messages.
							MessageSend.close();
							// 停止上传操作记录服务
							stopService(new Intent(gameActivity,
									UploadService.class));
							System.exit(0);
						}
					});
		}

		dialog.create().show();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.v("jxt", "onSaveInstanceState");
		// Copies 17 UserData fields under the same keys onCreate reads back. isEditable is not
		// saved, because onPause and onResume set it anyway.
		outState.putString("userId", UserData.userId);
		outState.putString("userName", UserData.userName);
		outState.putFloat("x_Coefficient", UserData.x_Coefficient);
		outState.putFloat("y_Coefficient", UserData.y_Coefficient);
		outState.putInt("system_version", UserData.system_version);
		outState.putString("teamTips", UserData.teamTips);
		outState.putBoolean("isTeam", UserData.isTeam);
		outState.putInt("screenWidth", UserData.screenWidth);
		outState.putInt("screenHeight", UserData.screenHeight);
		outState.putSerializable("actor", UserData.actor);
		outState.putBoolean("isConvertDipToPx", UserData.isConvertDipToPx);
		outState.putString("serverNumber", UserData.serverNumber);
		outState.putLong("countdowntime", UserData.countdowntime);
		outState.putLong("timer", UserData.timer);
		outState.putLong("periodtimerStart", UserData.periodtimerStart);
		outState.putLong("periodtimerEnd", UserData.periodtimerEnd);
		outState.putBoolean("isNewMessage", UserData.isNewMessage);
		super.onSaveInstanceState(outState);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Log.v("jxt", "onRestoreInstanceState");
		// Restoring is done in onCreate; this override only logs.
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(downjoy!=null){
			downjoy.pause();
		}
		// Input is disabled while paused; onResume sets it true again in both network branches.
		UserData.isEditable=false;
		// 释放电源
		if (wakeLock != null) {
			wakeLock.release();
			// Nulled so that the lock made in the next onResume is the only one held, and so the
			// exit handlers skip it.
			wakeLock = null;
		}
	}
	

	@SuppressLint("Wakelock")
	@Override
	protected void onResume() {
		Log.v("jxt", "onResume");
		super.onResume();
		// 获取电源
		PowerManager pManager = (PowerManager) getSystemService(POWER_SERVICE);
		// SCREEN_BRIGHT_WAKE_LOCK keeps the screen on while the activity is resumed;
		// ON_AFTER_RELEASE resets the user-activity timer on release.
		wakeLock = pManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
				| PowerManager.ON_AFTER_RELEASE, "jxt");
		wakeLock.acquire();

		if (checkNetworkState()) {
			// No reconnect is tried when serverNumber equals "-1"; serverNumber must not be null
			// here. If the client is missing or disconnected, the pre-game screen gets message 11,
			// while in game MessageSend restarts with 2000.
			if(!UserData.serverNumber.equals("-1")){
				if (MessageSend.messageClient == null) {
					if (uiView == null) {
						gameHandler.sendEmptyMessage(11);
					} else {
						MessageSend.reStart(2000);
					}
				} else {
					if (!MessageSend.messageClient.isConnection()) {
						if (uiView == null) {
							gameHandler.sendEmptyMessage(11);
						} else {
							MessageSend.reStart(2000);
						}
					}
				}
			}
			UserData.isEditable = true;
		} else {
			UserData.isEditable = true;
			// Without a network the client is closed; in game the action thread shows its network
			// dialog, and before the game UI exists message 11 is posted instead.
			MessageSend.close();
			if (uiView != null) {
				uiView.gameFrame.actionThread.doShowNetWorkDialog();
			} else {
				gameHandler.sendEmptyMessage(11);
			}
		}
		// Started on every resume as well as in onCreate, so the service runs again after a stop.
		startService(new Intent(this, UploadService.class));

	}

	@Override
	protected void onDestroy() {
		Log.v("jxt", "onDestroy---");
		// The service and the connection are stopped and the SDK destroyed before super.onDestroy.
		stopService(new Intent(this, UploadService.class));
		MessageSend.close();
		if(downjoy!=null){
			downjoy.destroy();
			downjoy=null;
		}
		super.onDestroy();
	}

	/**
	 * 自定义捕获出现异常系统 初始化/屏幕分辨率 转换初始双X 和 双Y坐标
	 */
	public String initCoefficient() {
		// 自定义捕获出现异常系统
		String plarformId="2";     //游戏服务器平台ID
		// plarformId is returned to onCreate, which sends it with the server version request.
		String plarformName="当乐"; 
		
		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(this);
		
		//校验平台信息
		LoginService loginService=new LoginService();
		loginService.checkPlarformID(plarformId, plarformName);
		
		DisplayMetrics metric = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels;
		int height = metric.heightPixels;
		// Sides are sorted so screenWidth is the longer one. An 800x480 screen (area 384000) gets
		// factors of 1 and 1; 1280x720 gets 1280/800 = 1.6 and 720/480 = 1.5.
		UserData.screenWidth = Math.max(width, height);
		UserData.screenHeight = Math.min(width, height);
		if (width * height == 384000) {
			UserData.x_Coefficient = 1;
			UserData.y_Coefficient = 1;
		} else {
			UserData.x_Coefficient = (float) (UserData.screenWidth * 1.0 / 800);
			UserData.y_Coefficient = (float) (UserData.screenHeight * 1.0 / 480);
		}

		ImageView testImage = new ImageView(gameActivity);
		testImage.setBackgroundDrawable(BitmapDecoder.checkConvertType(
				"login_btnbg.png", 1, 123, 46));
		// isConvertDipToPx becomes true when the decoded button drawable's intrinsic size is at
		// most 130 by 50, and false otherwise.
		if (testImage.getBackground().getIntrinsicWidth() <= 130
				&& testImage.getBackground().getIntrinsicHeight() <= 50) {
			UserData.isConvertDipToPx = true;
		} else {
			UserData.isConvertDipToPx = false;
		}
		return plarformId;
	}

	/**
	 * 获取原始尺寸单位 TypedValue.COMPLEX_UNIT_DIP， TypedValue.COMPLEX_UNIT_SP
	 *            .....
	 * @param unit
	 * @param value
	 * @return
	 */
	public float getRawSize(int unit, float value) {
		final Resources res = this.getResources();
		// With COMPLEX_UNIT_DIP and density 1.5, a value of 10 gives 15.0, with no rounding.
		return TypedValue.applyDimension(unit, value, res.getDisplayMetrics());
	}

	/**
	 * 显示输入框
	 */
	public void showEditText(boolean isShowUIViewAfterInput) {
		// Posts message 3 so that EditText runs on the main thread, whichever thread calls this.
		Message msg = new Message();
		msg.what = 3;
		Bundle bundle = new Bundle();
		bundle.putBoolean("isShowUIViewAfterInput", isShowUIViewAfterInput);
		msg.setData(bundle);
		gameHandler.sendMessage(msg);
	}

	/**
	 * 输入框
	 */
	public void EditText(boolean isShowUIViewAfterInput) {
		if (editTextView != null) {
			// The earlier input view is removed and the shared static text buffer emptied, so
			// there is only one input view and each starts with empty text.
			uiView.removeView(editTextView);
			EditTextView.text.delete(0, EditTextView.text.length());
		}
		editTextView = new EditTextView(gameActivity);
		// The new view records whether to show the UI again after input; case 3 adds it to uiView.
		editTextView.isShowUIView = isShowUIViewAfterInput;
		LayoutParams edittext_layoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		editTextView.setLayoutParams(edittext_layoutParams);
	}

	/**
	 * 更新人物，传送后按传送点重绘人物
	 * @param transferPoint
	 */
	public void updateActor(TransferPoint transferPoint) {
		UserService userService = new UserService();
		// A user record for UserData.userId must exist, since its fields are read without a null
		// check.
		Users user = userService.queryUser(UserData.userId);
		if (transferPoint == null) {
			// With no transfer point, a new actor is built from the stored coordinates with size
			// 90 by 110, direction 2, layer 1 and walk state reset.
			UserData.actor = new Actor(user.getCoordinateX(),
					user.getCoordinateY(), user.getMapIndexX(),
					user.getMapIndexY(), 90, 110);
			UserData.userName = user.getUserNickname();
			UserData.actor.setLogo(String.valueOf(user.getUserLogo()));
			UserData.actor.setBindId(UserData.userId);
			UserData.actor.setBindType("1");
			UserData.actor
					.setDirection(2);
			UserData.actor.setLayerId(1);
			UserData.actor.setWalkFrame(0);
			UserData.actor.setWalkState(0);
			UserData.actor.setCityNumber(user.getCurrentCity());
		} else {
			CityService cityService = new CityService();
			// The transfer point's city number is looked up through getCityAsSequenceNumber and
			// the new position is written to the user record. The actor moves only if updateUser
			// returns true; otherwise it stays where it was.
			user.setCurrentCity(cityService.getCityAsSequenceNumber(
					transferPoint.getCityNumber().toString()).getCityNumber());
			user.setCoordinateX(transferPoint.getMapx());
			user.setCoordinateY(transferPoint.getMapy());
			user.setMapIndexX(transferPoint.getMapPosX());
			user.setMapIndexY(transferPoint.getMapPosY());
			if (userService.updateUser(user, false)) {
				UserData.actor.updateActorForTransfer(user.getCoordinateX(),
						user.getCoordinateY(), user.getMapIndexX(),
						user.getMapIndexY(), 90, 110);
				UserData.userName = user.getUserNickname();
				UserData.actor.setLogo(String.valueOf(user.getUserLogo()));
				UserData.actor.setBindId(UserData.userId);
				UserData.actor.setBindType("1");
				UserData.actor
						.setDirection(2);
				UserData.actor.setLayerId(1);
				UserData.actor.setWalkFrame(0);
				UserData.actor.setWalkState(0);
				UserData.actor.setCityNumber(user.getCurrentCity());
			}
			//传送后将数据清空
			gameActivity.uiView.gameFrame.transferPoint = null;
		}

	}

	/**
	 * 显示系统公告
	 */
	public void showSystemNotice(String noticecontent) {
		Builder builder = new Builder(this);
		builder.setMessage(noticecontent);
		builder.setTitle("公告");
		// Not cancelable, so only the confirm button closes the notice.
		builder.setCancelable(false);
		builder.setPositiveButton("确认", new OnClickListener() {

			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * 删除SD卡上的journey.db
	 * 
	 */
	public void removeJourneyDB() {
		File sdDir = Environment.getExternalStorageDirectory();
		// The external storage path is rebuilt from its parent and name, with jxt/journey.db
		// added.
		String path = sdDir.getParent() + "/" + sdDir.getName() + "/jxt/"
				+ "journey.db";
		File f = new File(path);
		if (f.exists()) {
			// Returns nothing either way; a missing file is skipped.
			f.delete();
		}
	}
	 private void initDLSDK() {
		String APPID = "YOUR_APP_ID";
		String PRIVATE_KEY = "YOUR_PRIVATE_KEY";
		String CHANNEL = "481";
		String SDKVERSION = "1";
		// Called from both onCreate branches after gameActivity is set, since that reference is
		// passed in; the result is kept in downjoy for onPause and onDestroy.
		downjoy = Downjoy.getInstance(gameActivity, APPID, CHANNEL, SDKVERSION,
							PRIVATE_KEY);
	} 
}
