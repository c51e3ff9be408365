/*
 * Login screen that plays an animation, signs the user in through an external login dialog,
 * collects a nickname for registration and shows server-list progress. The constructor waits 3000
 * ms, adds the animation surface, then calls changeView(1). That builds the login buttons and
 * opens the login dialog at once. On login success a checkLogin request is sent, and the
 * nameandpass pair it stores is later reused by checkRegister. changeView(3) swaps the buttons for
 * the nickname field. The animation surface is shared state: several methods set its flags to
 * choose what it draws.
 */
package com.quavora.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.downjoy.CallbackListener;
import com.downjoy.DownjoyError;
import com.quavora.journey.GameActivity;
import com.quavora.service.LoginService;
import com.quavora.surfaceview.LoginAnimationSurfaceView;
import com.quavora.util.BitmapDecoder;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.SoapUtil;
import com.quavora.util.UserData;
import com.quavora.vo.Parameter;
import com.quavora.vo.ServerState;

import java.util.List;

/**
 * 登陆界面的view
 */
public class MainView extends RelativeLayout implements View.OnTouchListener{
	
	/**
	 * Holds the login button images with ids 3 and 4; it is null before initMainView and after
	 * clearView or changeView(3).
	 */
	private RelativeLayout loginLayout;
	
	/**
	 * Container for the server-list spinner and text; set by showLoadServerProgress and nulled by
	 * dismissLoadServerProgress.
	 */
	private RelativeLayout loadServerprogressBar;
	
	/**
	 * At most one loading dialog is tracked here; hideLoading nulls it, so a repeated hide does
	 * nothing.
	 */
	private ProgressDialog progressDialog;
	
	/**
	 * Nickname field with view id 12, created by initRegisterView; checkRegister needs it to
	 * exist.
	 */
	private EditText role_name;
	
	public List<ServerState> serverMessageList;
	
	public LoginAnimationSurfaceView loginAnimationSurfaceView = null;
	
	public static boolean iflogin = false;
	
	public MainView(Context context) {
		super(context);
		// The surface view is created now but only added to the layout when the delayed runnable
		// runs.
		loginAnimationSurfaceView = new LoginAnimationSurfaceView(context);//设置动画效果
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				RelativeLayout.LayoutParams loginAnimationSurfaceView_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				loginAnimationSurfaceView_layoutParams.setMargins(0, 0, 0, 0);
				addView(loginAnimationSurfaceView,loginAnimationSurfaceView_layoutParams);
				changeView(1);
			}
		};
		// The Handler binds to the looper of the thread running the constructor, so the runnable
		// runs on that thread after 3000 ms.
		new Handler().postDelayed(runnable, 3000);
	}
	
	/**
	 * 初始化登陆界面
	 * @param context 
	 */
	public void initMainView(Context context){
		// loginLayout must be assigned before initImageView runs, because initImageView adds each
		// image to it.
		loginLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams loginLayout_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		loginLayout_layoutParams.setMargins(0, 0, 0, 0);
		loginLayout.setLayoutParams(loginLayout_layoutParams);
		// Ids 3 and 4 are the values onTouch checks to start login again, so the background and
		// the text image both act as the login button.
		initImageView("login_btnbg.png",3,323,349,123,46,View.VISIBLE,context,true);
		initImageView("login_txt1.png",4,357,360,55,22,View.VISIBLE,context,true);
		addView(loginLayout);
	}
	
	/**
	 * 账号登陆
	 */
	private void accountLogin(){
		showLoading();
		GameActivity.gameActivity.downjoy.showDownjoyIconAfterLogined(false);
		GameActivity.gameActivity.downjoy.openLoginDialog(GameActivity.gameActivity, new CallbackListener(){
			@Override
			public void onLoginSuccess(final Bundle data) {
				hideLoading();
				String loginName = data.getString("dj_mid");
				// nameandpass becomes the login id twice joined by "@". For example, "1001" gives
				// "1001@1001", which checkRegister later prefixes to the device id.
				RegistView.nameandpass = loginName+"@"+loginName;
				LoginService loginService=new LoginService();
				// Only the text before the first "@" of the platform string is kept. For example,
				// "p1@x" gives "p1", so Para1 becomes "1001@p1".
				String promotionPlatform=loginService.queryPromotionPlatformMessage().split("@")[0];
				//校验此用户是否登陆过
				Parameter parameter = new Parameter();
				parameter.setPara1(loginName+"@"+promotionPlatform);
				parameter.setPara2(loginName);
				SoapUtil.sendMessageWithThread(ModelDriven.ConvertToSendObject("ServerManagerAction", "checkLogin", parameter));
			}
			@Override
			public void onLoginError(DownjoyError error) {
				// On either failure callback the loading dialog is only closed; the login buttons
				// stay, so the user can tap them to retry.
				hideLoading();
			}
			@Override
			public void onError(Error error) {
				hideLoading();
			}
		});
	}
	
	protected void showLoading() {
		progressDialog = new ProgressDialog(GameActivity.gameActivity);
		progressDialog.setMessage("正在加载...");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	protected void hideLoading() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}
	
	/* 切换界面 */
	public void changeView(int toViewType){
		// Values other than 1 and 3 are ignored.
		switch(toViewType){
		case 1://显示登陆界面
			loginAnimationSurfaceView.isInputingIdAndPassword= false;
			initMainView(getContext());
			accountLogin();
			break;
		case 3:// 显示注册界面
			// The login buttons are removed before the nickname field is added, so both are never
			// shown together.
			if(loginLayout!=null){
				removeView(loginLayout);
				loginLayout = null;
			}
			loginAnimationSurfaceView.isInputingIdAndPassword= false;
			initRegisterView(getContext());
			break;
		}
	}
	
	/*
	 * 创建ImageView
	 * bitMapname：图片名称
	 * 
	 * x：X坐标
	 * y：Y坐标
	 * width：宽度
	 * height：高度
	 */
	public void initImageView(String bitMapname,int id,int x,int y,int width,int height,int visibility,Context context,boolean isLogin){
		// Only the position margins are scaled by getStandardPixel_X/Y; width and height go to the
		// bitmap decoder, and the view wraps the resulting drawable.
		ImageView imageView = new ImageView(context);
		RelativeLayout.LayoutParams imageView_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		imageView_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(x),GameActivity.gameActivity.getStandardPixel_Y(y),0,0);
		imageView.setLayoutParams(imageView_layoutParams);
		// An id of 0 leaves the view without an id, so onTouch's id switch never matches it.
		if(id!=0)
			imageView.setId(id);
		imageView.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(bitMapname, 1, width,height));
		imageView.setOnTouchListener(this);
		imageView.setVisibility(visibility);
		loginLayout.addView(imageView);
	}
	
	//注册
	public void initRegisterView(Context context){
		// The surface view loads its role-creation display first, which supplies the selectRoleId
		// used by checkRegister.
		loginAnimationSurfaceView.loadRoleCreate();
		
		//昵称输入
		role_name = new EditText(context);
		RelativeLayout.LayoutParams role_name_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(162),GameActivity.gameActivity.getStandardPixel_X(44));
		role_name_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(322), GameActivity.gameActivity.getStandardPixel_Y(329), 0,0);
		role_name.setLayoutParams(role_name_layoutParams);
		role_name.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("login_txtbg.png", 1, 246, 47));
		role_name.setTextColor(Color.WHITE);
		role_name.setTextSize(12);
		role_name.setPadding(12, 0, 0, 2);
		role_name.setSingleLine(true);
		// Id 12 is the value onTouch checks to toggle the soft keyboard for this field.
		role_name.setId(12);
		role_name.setHint("昵称不超过5个字");
		role_name.setOnTouchListener(this);
		addView(role_name);
	}

	
	/* 校验昵称并发送注册请求 */
	public void  checkRegister(){
		// The checks run in order: empty, then more than 5 chars (length counts UTF-16 units),
		// then containing "@". The first failure shows its toast and sends nothing.
		if(role_name.getText().toString().equals("")){
			Toast.makeText(GameActivity.gameActivity, "昵称不能为空", Toast.LENGTH_SHORT).show();
			return ;
		}
		if(role_name.getText().length()>5){
			Toast.makeText(GameActivity.gameActivity, "昵称不能超过5个字", Toast.LENGTH_SHORT).show();
			return ;
		}
		if(role_name.getText().toString().contains("@")){
			Toast.makeText(GameActivity.gameActivity, "昵称不能包含@", Toast.LENGTH_SHORT).show();
			return ;
		}
		
		LoginService ls = new LoginService();
		TelephonyManager telephonyManager = (TelephonyManager) GameActivity.gameActivity.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId reads the telephony device id, which is appended after nameandpass in Para1.
		String imeiLocal = telephonyManager.getDeviceId();
		// The user name is stored before the request is sent, so it is set even if registration
		// later fails.
		UserData.userName=role_name.getText().toString();
		Parameter parameter = new Parameter();
		// Para1 is the login id pair plus the device id, and Para2 is role id, nickname and
		// platform string, all joined by "@". A nickname that contains "@" is rejected above.
		parameter.setPara1(RegistView.nameandpass+"@"+imeiLocal);
		parameter.setPara2(loginAnimationSurfaceView.selectRoleId+"@"+role_name.getText().toString()+"@"+ls.queryPromotionPlatformMessage());
		MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserAction", "UserRegister", parameter));
	}
		
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true on ACTION_DOWN is what makes the view receive the matching ACTION_UP,
		// where the actions run. Other actions return false.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			return true;
		case MotionEvent.ACTION_UP:
			switch(v.getId()){
			case 3:
			case 4:
				accountLogin();
				return true;
			case 12:
				// Focus is requested first, so the isFocused check normally takes the toggle
				// branch and shows or hides the keyboard on each tap.
				role_name.requestFocus();	
				InputMethodManager immrole = (InputMethodManager)role_name.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if(role_name.isFocused()){
					immrole.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
					return true;
				}else{
					immrole.hideSoftInputFromWindow(role_name.getWindowToken(), 0); //强制隐藏键盘
					return true;
				}
			}
			// An ACTION_UP on any other id is still consumed without doing anything.
			return true;
	
		}
		return false;
	}
	
	/**
	 * 显示读取服务器进度
	 * @param context
	 */
	public void showLoadServerProgress(Context context){
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(0),GameActivity.gameActivity.getStandardPixel_Y(0),0,0);
		loadServerprogressBar = new RelativeLayout(context);
		// The wrapper fills no fixed size; the spinner and text are placed inside it by scaled
		// margins.
		loadServerprogressBar.setLayoutParams(layoutParams);
		
		ProgressBar progressBar = new ProgressBar(context);
		RelativeLayout.LayoutParams progressBarLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		progressBarLayoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(385),GameActivity.gameActivity.getStandardPixel_Y(331),0,0);
		progressBar.setLayoutParams(progressBarLayoutParams);
		
		TextView progressBarTxt = new TextView(context);
		RelativeLayout.LayoutParams progressBarTxtLayoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(292),GameActivity.gameActivity.getStandardPixel_Y(29));
		progressBarTxtLayoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(272),GameActivity.gameActivity.getStandardPixel_Y(409),0,0);
		progressBarTxt.setLayoutParams(progressBarTxtLayoutParams);
		progressBarTxt.setTextColor(Color.WHITE);
		progressBarTxt.setTextSize(12);
		progressBarTxt.setGravity(Gravity.CENTER);
		progressBarTxt.setText("正在加载服务器列表...");
		
		loadServerprogressBar.addView(progressBar);
		loadServerprogressBar.addView(progressBarTxt);
		
		addView(loadServerprogressBar);
	}
	
	/**
	 * 关闭读取服务器进度
	 * @param context
	 */
	public void dismissLoadServerProgress(Context context){
		// The surface view's input flag is cleared before the progress container is removed and
		// nulled.
		loginAnimationSurfaceView.isInputingIdAndPassword= false;
		removeView(loadServerprogressBar);
		loadServerprogressBar = null;
	}
	
	/** 
	 * 显示服务器列表
	 */
	public void showServerList(){
		// The progress is removed first, then the login buttons, and only then is the surface view
		// told to draw the server list.
		dismissLoadServerProgress(getContext());//关闭动画
		clearView(false);
		loginAnimationSurfaceView.isDrawServerList=true;//显示服务器列表
	}
	
	/**
	 * 清理view
	 * isAll:true 为移除所有界面; false 为移除部分重要的界面
	 */
	public void clearView(boolean isAll){
		if(loginLayout!=null){
			removeView(loginLayout);
			loginLayout.removeAllViews();
			loginLayout = null;
		}
		if(isAll){
			// With isAll true, every child is removed, including the animation surface added by
			// the constructor.
			removeAllViews();
		}
		System.gc();
	}
	
	/**
	 * 获取服务器实体
	 * @return
	 */
	public ServerState getServerState(){
		// selectedServer indexes serverList directly; an index out of range makes List.get throw.
		return loginAnimationSurfaceView.serverList.get(loginAnimationSurfaceView.selectedServer);
	}
}
