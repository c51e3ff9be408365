/*
 * Shows an add-friend confirmation dialog for a chat user described by one '@'-separated string,
 * and on confirmation saves the friendship and notifies both sides. The constructor keeps the
 * string and builds twelve child views at design coordinates that the game activity scales to
 * screen pixels. The string's fields supply the avatar image, name and level. Ten of the children
 * share this object as touch listener: a touch-up on the confirm background saves a Friend through
 * FriendService, stores a system notice for the current user through TalkService and sends a
 * second notice to the other user through MessageSend. The confirm text forwards into that path,
 * and it and both cancel views remove the dialog from the activity's uiView.
 */
package com.quavora.view;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavora.journey.GameActivity;
import com.quavora.po.Friend;
import com.quavora.service.FriendService;
import com.quavora.service.TalkService;
import com.quavora.util.BitmapDecoder;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.TalkUtil;
import com.quavora.util.UserData;
import com.quavora.vo.TalkContent;

import java.util.List;
import java.util.UUID;

public class TalkAddFriendDialogView extends RelativeLayout implements OnTouchListener{
	//对话框背景
	private ImageView taf_bg;
	
	//添加好友提示语
	private ImageView taf_tishiyu;
	
	//logo背景
	private ImageView taf_logo_bg;
	
	//头像logo
	private ImageView taf_logo;
	
	//昵称图片
	private ImageView taf_namepicture;
	
	//昵称名称
	private TextView taf_name;
	
	//等级图片
	private ImageView taf_levelpicture;
	
	//等级数值
	private TextView taf_level;
	
	//确认按钮背景
	private ImageView taf_confirm_bg;
	
	//确认按钮
	private ImageView taf_confirm;
	
	//取消按钮背景
	private ImageView taf_cancel_bg;
	
	//取消按钮
	private ImageView taf_cancel;
	
	/**
	 * Raw friend description, split on '@' wherever a field is needed: index 0 is the other user's
	 * id, 1 the avatar number, 2 the name and 3 the level. For example '42@3@abc@15' gives image
	 * lt_3.png, name abc and level text 15级. Every use indexes up to 3, so a string with fewer
	 * than four fields throws ArrayIndexOutOfBoundsException.
	 */
	private String talkcontentstr = "";
	
	/**
	 * The string must be stored before initTalkAddFriendDialogView runs, because building the
	 * avatar, name and level views reads it.
	 */
	public TalkAddFriendDialogView(Context context,String talkstr){
		super(context);
		talkcontentstr = talkstr;
		initTalkAddFriendDialogView(context);
		// Id 104 lets onTouch find this dialog again with findViewById, which matches the view's
		// own id before it searches the children, so the dialog can remove itself from uiView.
		this.setId(104);
	}
	
	/**
	 * Children are added in drawing order, so later views sit on top: the avatar over its frame
	 * and each button label over its background. Margins are design coordinates that
	 * getStandardPixel_X/Y turn into screen pixels, and the child ids 1 to 12 are the values
	 * onTouch switches on.
	 */
	public void initTalkAddFriendDialogView(Context context){
		//对话框背景
		taf_bg = new ImageView(context);
		RelativeLayout.LayoutParams taf_bg_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		taf_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(236), GameActivity.gameActivity.getStandardPixel_Y(136), 0, 0);
		taf_bg.setLayoutParams(taf_bg_layoutParams);
		taf_bg.setId(1);
		// Even decorative images get the listener, and onTouch returns true for their ACTION_DOWN,
		// so a touch landing on them is consumed by this dialog.
		taf_bg.setOnTouchListener(this);
		taf_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_bj_Delete.png", 1, 324, 213));
		this.addView(taf_bg);
		
		//添加好友提示语
		taf_tishiyu = new ImageView(context);
		RelativeLayout.LayoutParams taf_tishiyu_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		taf_tishiyu_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(284), GameActivity.gameActivity.getStandardPixel_Y(173), 0, 0);
		taf_tishiyu.setLayoutParams(taf_tishiyu_layoutParams);
		taf_tishiyu.setId(2);
		taf_tishiyu.setOnTouchListener(this);
		taf_tishiyu.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_ninquerentianjia.png", 1, 225, 20));
		this.addView(taf_tishiyu);
		
		//logo背景
		taf_logo_bg = new ImageView(context);
		RelativeLayout.LayoutParams taf_logo_bg_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		taf_logo_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(291), GameActivity.gameActivity.getStandardPixel_Y(208), 0, 0);
		taf_logo_bg.setLayoutParams(taf_logo_bg_layoutParams);
		taf_logo_bg.setId(3);
		taf_logo_bg.setOnTouchListener(this);
		taf_logo_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_Goods.png", 1, 51, 51));
		this.addView(taf_logo_bg);
		
		//logo
		taf_logo = new ImageView(context);
		RelativeLayout.LayoutParams taf_logo_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		taf_logo_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(291), GameActivity.gameActivity.getStandardPixel_Y(202), 0, 0);
		taf_logo.setLayoutParams(taf_logo_layoutParams);
		taf_logo.setId(4);
		taf_logo.setOnTouchListener(this);
		// The avatar file name is built from field 1, so an avatar number of 3 loads lt_3.png.
		taf_logo.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("lt_"+talkcontentstr.split("@")[1]+".png", 1, 53, 55));
		this.addView(taf_logo);
		
		//昵称背景图片
		taf_namepicture = new ImageView(context);
		RelativeLayout.LayoutParams taf_namepicture_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		taf_namepicture_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(358), GameActivity.gameActivity.getStandardPixel_Y(213), 0, 0);
		taf_namepicture.setLayoutParams(taf_namepicture_layoutParams);
		taf_namepicture.setId(5);
		taf_namepicture.setOnTouchListener(this);
		taf_namepicture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("team_nicheng.png", 1, 40, 19));
		this.addView(taf_namepicture);
		
		//昵称
		taf_name = new TextView(context);
		// The text views get a fixed 100 by 21 design-unit box instead of wrap_content, and no
		// touch listener, so touches on the name or level never reach onTouch.
		RelativeLayout.LayoutParams taf_name_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(100), GameActivity.gameActivity.getStandardPixel_Y(21));
		taf_name_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(416), GameActivity.gameActivity.getStandardPixel_Y(210), 0, 0);
		taf_name.setTextSize(10);
		taf_name.setTextColor(Color.WHITE);
		taf_name.setLayoutParams(taf_name_layoutParams);
		taf_name.setText(talkcontentstr.split("@")[2]);
		taf_name.setId(6);
		this.addView(taf_name);
		
		//等级背景图片
		taf_levelpicture = new ImageView(context);
		RelativeLayout.LayoutParams taf_levelpicture_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		taf_levelpicture_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(358), GameActivity.gameActivity.getStandardPixel_Y(239), 0, 0);
		taf_levelpicture.setLayoutParams(taf_levelpicture_layoutParams);
		taf_levelpicture.setId(7);
		taf_levelpicture.setOnTouchListener(this);
		taf_levelpicture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("team_dengji.png", 1, 43, 20));
		this.addView(taf_levelpicture);
		
		//等级
		taf_level = new TextView(context);
		RelativeLayout.LayoutParams taf_level_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(100), GameActivity.gameActivity.getStandardPixel_Y(21));
		taf_level_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(416), GameActivity.gameActivity.getStandardPixel_Y(238), 0, 0);
		taf_level.setTextSize(10);
		taf_level.setTextColor(Color.WHITE);
		taf_level.setLayoutParams(taf_level_layoutParams);
		// Level comes from field 3 with the suffix 级 appended, e.g. '15' shows 15级.
		taf_level.setText(talkcontentstr.split("@")[3] + "级");
		taf_level.setId(8);
		this.addView(taf_level);
		
		//确认按钮背景
		taf_confirm_bg = new ImageView(context);
		RelativeLayout.LayoutParams taf_confirm_bg_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		taf_confirm_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(281), GameActivity.gameActivity.getStandardPixel_Y(286), 0, 0);
		taf_confirm_bg.setLayoutParams(taf_confirm_bg_layoutParams);
		taf_confirm_bg.setId(9);
		taf_confirm_bg.setOnTouchListener(this);
		taf_confirm_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_Press.png", 1, 83, 29));
		this.addView(taf_confirm_bg);
		
		//确认按钮
		taf_confirm = new ImageView(context);
		RelativeLayout.LayoutParams taf_confirm_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		taf_confirm_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(302), GameActivity.gameActivity.getStandardPixel_Y(290), 0, 0);
		taf_confirm.setLayoutParams(taf_confirm_layoutParams);
		taf_confirm.setId(10);
		taf_confirm.setOnTouchListener(this);
		taf_confirm.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_words15.png", 1, 40, 21));
		this.addView(taf_confirm);
		
		//取消按钮背景
		taf_cancel_bg = new ImageView(context);
		RelativeLayout.LayoutParams taf_cancel_bg_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		taf_cancel_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(433), GameActivity.gameActivity.getStandardPixel_Y(286), 0, 0);
		taf_cancel_bg.setLayoutParams(taf_cancel_bg_layoutParams);
		taf_cancel_bg.setId(11);
		taf_cancel_bg.setOnTouchListener(this);
		taf_cancel_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_Press.png", 1, 83, 29));
		this.addView(taf_cancel_bg);
		
		//取消按钮
		taf_cancel = new ImageView(context);
		RelativeLayout.LayoutParams taf_cancel_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		taf_cancel_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(454), GameActivity.gameActivity.getStandardPixel_Y(292), 0, 0);
		taf_cancel.setLayoutParams(taf_cancel_layoutParams);
		taf_cancel.setId(12);
		taf_cancel.setOnTouchListener(this);
		taf_cancel.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_words16.png", 1, 39, 18));
		this.addView(taf_cancel);
	}
	
	/**
	 * Returning true on ACTION_DOWN is what lets the same view receive the later ACTION_UP, so
	 * every action here fires on release. Other actions, such as ACTION_MOVE, leave b false.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		boolean b = false;
		TalkAddFriendDialogView talkAddFriendDialogView = null;
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			switch (v.getId()) {
			
			}
			b=true;
			break;
		case MotionEvent.ACTION_UP:
			switch(v.getId()){
			case 9: //确认按钮背景
				FriendService friendService1 = new FriendService();
				//查询是否已经是自己好友
				List<Friend> friendList1 = friendService1.queryFriendAsUserIdAndfriendUserId(UserData.userId, talkcontentstr.split("@")[0]);
				// Only a null result counts as not yet a friend; any returned list, empty or not,
				// leads to the already-a-friend message.
				if(friendList1 == null){
					//不是好友，进行保存
					Friend friend = new Friend();
					// The record id joins the user id and a random UUID, e.g. userId 'u7' gives
					// 'u7' followed by the 36 UUID characters, so repeated adds by one user get
					// distinct ids.
					friend.setId(UserData.userId+UUID.randomUUID());
					friend.setUserId(UserData.userId);
					friend.setFriendUserId(talkcontentstr.split("@")[0]);
					friend.setFriendUserName(talkcontentstr.split("@")[2]);
					// parseInt on fields 1 and 3 throws NumberFormatException if the avatar or
					// level is not a plain integer, and this happens before saveFriend is called.
					friend.setFriendUserLogo(Integer.parseInt(talkcontentstr.split("@")[1]));
					friend.setLevel(Integer.parseInt(talkcontentstr.split("@")[3]));
					// The success message and both notices are produced only when saveFriend
					// reports true.
					if(friendService1.saveFriend(friend) == true){
						ConfirmDialogView.showMessage("添加成功！", null, 0);
						//加入成功，保存并发送系统提示
						TalkService talkService1 = new TalkService();
						//自己的提醒
						TalkContent talkContent1 = new TalkContent();
						// Both notices use talk type 4 with sender fields '0' and level 0 rather
						// than a real sender. This first one is addressed to the current user and
						// is only stored through TalkService, not sent.
						talkContent1.setTalkType(4);
						talkContent1.setSenderId("0");
						talkContent1.setSenderName("0");
						talkContent1.setSenderLogo("0");
						talkContent1.setSendContent("你将"+talkcontentstr.split("@")[2]+"加为好友！");
						talkContent1.setReceiverId(UserData.userId);
						talkContent1.setSenderLevel(0);
						talkService1.saveTalkContent(TalkUtil.encodeEditText(talkContent1));
						//对方的提示
						TalkContent talkContent2 = new TalkContent();
						talkContent2.setTalkType(4);
						talkContent2.setSenderId("0");
						talkContent2.setSenderName("0");
						talkContent2.setSenderLogo("0");
						talkContent2.setSendContent(UserData.userName+"将你加为好友！");
						// The second notice is addressed to the other user's id and is not stored
						// here; after encodeEditText it leaves the device through MessageSend as a
						// UserAction / chatSystemInput message.
						talkContent2.setReceiverId(talkcontentstr.split("@")[0]);
						talkContent2.setSenderLevel(0);
						//向接收者发送
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserAction", "chatSystemInput", TalkUtil.encodeEditText(talkContent2)));
					}else{
						ConfirmDialogView.showMessage("添加失败！", null, 0);
					}
				}else{
					ConfirmDialogView.showMessage("此人已是你的好友！", null, 0);
				}
				break;
			// Tapping the confirm text (id 10) saves the friend as the background does, notices
			// included. It also rejects adding yourself, and it always closes the dialog, whatever
			// the outcome.
			case 10: //确认按钮
				FriendService friendService2 = new FriendService();
				// This friendship query runs here and runs again inside case 9 after the forward
				// below.
				List<Friend> friendList2 = friendService2.queryFriendAsUserIdAndfriendUserId(UserData.userId, talkcontentstr.split("@")[0]);
				if(friendList2 == null){
					//不是好友，进行保存
					if(talkcontentstr.split("@")[0].equals(UserData.userId)){
						ConfirmDialogView.showMessage("自己不能添加自己为好友！", null, 0);
					}
					else{
						// Calls onTouch again with the confirm background and the same ACTION_UP
						// event, so case 9 performs the save, the messages and both notices.
						onTouch(taf_confirm_bg, event);
					}
				}else{
					ConfirmDialogView.showMessage("此人已是你的好友！", null, 0);
				}
				// findViewById(104) returns this dialog itself. The removal runs only after any
				// forwarded call has returned, whatever message was shown.
				talkAddFriendDialogView =  (TalkAddFriendDialogView)this.findViewById(104);
				GameActivity.gameActivity.uiView.removeView(talkAddFriendDialogView);
				break;
			// Cancel background and cancel text share one branch that only closes the dialog;
			// nothing is saved or sent.
			case 11: //取消按钮
			case 12:
				talkAddFriendDialogView =  (TalkAddFriendDialogView)this.findViewById(104);
				GameActivity.gameActivity.uiView.removeView(talkAddFriendDialogView);
				break;
			}
			b=true;
			break;
		}

		return b;

	}

}
