/*
 * Builds a confirmation dialog for a sparring request from one '@'-separated string and acts on
 * the player's choice. The constructor stores the string, lays out a background, a prompt, the
 * other player's logo, name and level, and confirm and cancel buttons, then gives this view id
 * 106. Every image child sends its touches to onTouch on this view. onTouch consumes each press
 * and acts on release, according to the child's id. Confirm starts battle preparation with the
 * other player's id and removes this dialog and the views with ids 102 and 100 from GameActivity's
 * uiView; cancel removes only this dialog.
 */
package com.quavora.view;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavora.action.BattleAction;
import com.quavora.journey.GameActivity;
import com.quavora.util.BitmapDecoder;
import com.quavora.util.UserData;

public class TalkCompareDialogView extends RelativeLayout implements View.OnTouchListener{
	private ImageView taf_bg;//背景图片
	private ImageView taf_tishiyu;//切磋的提示语
	
	private ImageView taf_logo_bg;//logo背景
	private ImageView taf_logo;//logo图片
	private ImageView taf_namepicture;//玩家名字字样图片
	private TextView taf_name;//玩家名字
	private ImageView taf_levelpicture;//玩家等级字样图片
	private TextView taf_level;//玩家等级
	
	private ImageView taf_confirm_bg;//确定按钮背景
	private ImageView taf_confirm;//确定字样
	private ImageView taf_cancel_bg;//取消按钮背景
	private ImageView taf_cancel;//取消字样
	
	//以"@"分隔: 0 对方id, 1 logo编号, 2 名字, 3 等级
	private String talkcontentstr="";
	
	/**
	 * Precondition: talkstr must be non-null and hold at least four '@'-separated fields.
	 * initTalkCompareDialogView indexes fields 1 to 3 of its split, so a shorter string throws
	 * before the view is finished. The id 106 is set after the children are built; onTouch later
	 * uses it to find this dialog.
	 */
	public TalkCompareDialogView(Context context,String talkstr) {
		super(context);
		// The field must be assigned before initialization runs, because building the logo, name
		// and level views reads it.
		this.talkcontentstr=talkstr;
		initTalkCompareDialogView(context);
		this.setId(106);
	}
	/**
	 * Each child is placed only by its top and left margins, and each coordinate goes through
	 * GameActivity's getStandardPixel_X or getStandardPixel_Y first. So every position is measured
	 * from this layout's top-left corner. Children are added in drawing order, and later ones
	 * paint over earlier ones. That order puts each logo and button label on top of its
	 * background. Each child gets an id from 1 to 12, which onTouch switches on.
	 */
	public void initTalkCompareDialogView(Context context){
		taf_bg = new ImageView(context);
		RelativeLayout.LayoutParams taf_bg_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		taf_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(236), GameActivity.gameActivity.getStandardPixel_Y(136), 0, 0);
		taf_bg.setLayoutParams(taf_bg_layoutParams);
		taf_bg.setId(1);
		// With a listener, the background consumes presses that land on the dialog's empty area,
		// so they do not reach views beneath the dialog. Its id 1 has no case in onTouch, so those
		// presses do nothing.
		taf_bg.setOnTouchListener(this);
		taf_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_bj_Delete.png",1,324,213));	
		this.addView(taf_bg);
		
		taf_tishiyu = new ImageView(context);
		RelativeLayout.LayoutParams taf_tishiyu_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		taf_tishiyu_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(296), GameActivity.gameActivity.getStandardPixel_Y(173), 0, 0);
		taf_tishiyu.setLayoutParams(taf_tishiyu_layoutParams);
		taf_tishiyu.setId(2);
		taf_tishiyu.setOnTouchListener(this);
		taf_tishiyu.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_querenqiecuo.png",1,205,20));	
		this.addView(taf_tishiyu);
		
		taf_logo_bg = new ImageView(context);
		RelativeLayout.LayoutParams taf_logo_bg_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		taf_logo_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(291), GameActivity.gameActivity.getStandardPixel_Y(208), 0, 0);
		taf_logo_bg.setLayoutParams(taf_logo_bg_layoutParams);
		taf_logo_bg.setId(3);
		taf_logo_bg.setOnTouchListener(this);
		taf_logo_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_Goods.png",1,51,51));	
		this.addView(taf_logo_bg);
		
		taf_logo = new ImageView(context);
		RelativeLayout.LayoutParams taf_logo_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		taf_logo_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(291), GameActivity.gameActivity.getStandardPixel_Y(202), 0, 0);
		taf_logo.setLayoutParams(taf_logo_layoutParams);
		taf_logo.setId(4);
		taf_logo.setOnTouchListener(this);
		// Field 1 picks the logo file: for a string such as "u9@7@Name@12", the image loaded is
		// lt_7.png.
		taf_logo.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("lt_"+talkcontentstr.split("@")[1]+".png",1,53,55));	
		this.addView(taf_logo);
		
		taf_namepicture = new ImageView(context);
		RelativeLayout.LayoutParams taf_namepicture_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		taf_namepicture_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(358), GameActivity.gameActivity.getStandardPixel_Y(213), 0, 0);
		taf_namepicture.setLayoutParams(taf_namepicture_layoutParams);
		taf_namepicture.setId(5);
		taf_namepicture.setOnTouchListener(this);
		taf_namepicture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("team_nicheng.png",1,40,19));	
		this.addView(taf_namepicture);
		
		taf_name = new TextView(context);
		// Unlike the image views, the name text gets a fixed scaled size of 100 by 21 and no touch
		// listener, so onTouch never sees its id 6.
		RelativeLayout.LayoutParams taf_name_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(100),GameActivity.gameActivity.getStandardPixel_Y(21));
		taf_name_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(416), GameActivity.gameActivity.getStandardPixel_Y(210), 0, 0);
		taf_name.setTextSize(10);
		taf_name.setTextColor(Color.WHITE);
		taf_name.setLayoutParams(taf_name_layoutParams);
		taf_name.setText(talkcontentstr.split("@")[2]);
		taf_name.setId(6);
		this.addView(taf_name);
		
		taf_levelpicture = new ImageView(context);
		RelativeLayout.LayoutParams taf_levelpicture_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		taf_levelpicture_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(358), GameActivity.gameActivity.getStandardPixel_Y(239), 0, 0);
		taf_levelpicture.setLayoutParams(taf_levelpicture_layoutParams);
		taf_levelpicture.setId(7);
		taf_levelpicture.setOnTouchListener(this);
		taf_levelpicture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("team_dengji.png",1,43,20));	
		this.addView(taf_levelpicture);
		
		taf_level = new TextView(context);
		RelativeLayout.LayoutParams taf_level_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(100),GameActivity.gameActivity.getStandardPixel_Y(21));
		taf_level_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(416), GameActivity.gameActivity.getStandardPixel_Y(238), 0, 0);
		taf_level.setTextSize(10);
		taf_level.setTextColor(Color.WHITE);
		taf_level.setLayoutParams(taf_level_layoutParams);
		// Field 3 is shown with 级 appended, so "12" displays as 12级.
		taf_level.setText(talkcontentstr.split("@")[3]+"级");
		taf_level.setId(8);
		this.addView(taf_level);
		
		// Both buttons are built as a background plus a label on top of it, and onTouch treats the
		// two ids of each pair the same way. A press on either part of a button therefore acts.
		taf_confirm_bg = new ImageView(context);
		RelativeLayout.LayoutParams taf_confirm_bg_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		taf_confirm_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(281), GameActivity.gameActivity.getStandardPixel_Y(286), 0, 0);
		taf_confirm_bg.setLayoutParams(taf_confirm_bg_layoutParams);
		taf_confirm_bg.setId(9);
		taf_confirm_bg.setOnTouchListener(this);
		taf_confirm_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_Press.png",1,83,29));	
		this.addView(taf_confirm_bg);
		
		taf_confirm = new ImageView(context);
		RelativeLayout.LayoutParams taf_confirm_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		taf_confirm_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(302), GameActivity.gameActivity.getStandardPixel_Y(290), 0, 0);
		taf_confirm.setLayoutParams(taf_confirm_layoutParams);
		taf_confirm.setId(10);
		taf_confirm.setOnTouchListener(this);
		taf_confirm.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_words15.png",1,40,21));	
		this.addView(taf_confirm);
		
		taf_cancel_bg = new ImageView(context);
		RelativeLayout.LayoutParams taf_cancel_bg_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		taf_cancel_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(433), GameActivity.gameActivity.getStandardPixel_Y(286), 0, 0);
		taf_cancel_bg.setLayoutParams(taf_cancel_bg_layoutParams);
		taf_cancel_bg.setId(11);
		taf_cancel_bg.setOnTouchListener(this);
		taf_cancel_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_Press.png",1,83,29));	
		this.addView(taf_cancel_bg);
		
		taf_cancel = new ImageView(context);
		RelativeLayout.LayoutParams taf_cancel_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		taf_cancel_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(454), GameActivity.gameActivity.getStandardPixel_Y(292), 0, 0);
		taf_cancel.setLayoutParams(taf_cancel_layoutParams);
		taf_cancel.setId(12);
		taf_cancel.setOnTouchListener(this);
		taf_cancel.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_words16.png",1,39,18));	
		this.addView(taf_cancel);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ret stays false for any action other than down or up, such as move or cancel, so those
		// events go on to default handling.
		boolean ret=false;
		switch(event.getAction())
		{
			// Returning true on ACTION_DOWN for every registered child is what makes Android send
			// the later ACTION_UP to the same view. Without it, the release cases below would
			// never run.
			case MotionEvent.ACTION_DOWN:
			{
				switch(v.getId())
				{
					case 10:
					{
						break;
					}	
				}
				ret=true;
				break;
			}
			// The release goes to the view that took the down, even if the finger has moved off
			// it. So lifting anywhere after pressing a button still triggers that button.
			case MotionEvent.ACTION_UP:
			{
				switch(v.getId())
				{
					case 9://确定按钮背景
					{
						// Field 0 of the stored string is passed as the other player's id, next to
						// UserData.userId. The panels are closed as soon as the call returns.
						BattleAction battleAction=new BattleAction();
						    battleAction.doReadyForBattle(1, 3, 
								UserData.userId, talkcontentstr.split("@")[0], null);
						
						//关闭切磋、好友及聊天面板
						TalkCompareDialogView talkCompareDialogView=(TalkCompareDialogView)findViewById(106);
						// Called on this view, findViewById(106) returns the dialog itself,
						// because View.findViewById checks a view's own id before it searches the
						// children. The dialog is then detached from uiView.
						GameActivity.gameActivity.uiView.removeView(talkCompareDialogView);
						
						// The views with ids 102 and 100 are looked up in uiView rather than in
						// this dialog, since they live there and not inside it.
						FriendAndTalkDialogView friendAndTalkDialogView=(FriendAndTalkDialogView)GameActivity.gameActivity.uiView.findViewById(102);
						GameActivity.gameActivity.uiView.removeView(friendAndTalkDialogView);
						
						TalkView talkview=(TalkView)GameActivity.gameActivity.uiView.findViewById(100);//获取聊天对话框面板
						GameActivity.gameActivity.uiView.removeView(talkview);
						break;
					}
					// The label sits on top of its background, so this case repeats case 9
					// exactly. A change to one needs the same change in the other.
					case 10://确定字样
					{
						BattleAction battleAction=new BattleAction();
					    battleAction.doReadyForBattle(1, 3, 
							UserData.userId, talkcontentstr.split("@")[0], null);
						
						//关闭切磋、好友及聊天面板
						TalkCompareDialogView talkCompareDialogView=(TalkCompareDialogView)findViewById(106);
						GameActivity.gameActivity.uiView.removeView(talkCompareDialogView);
						
						FriendAndTalkDialogView friendAndTalkDialogView=(FriendAndTalkDialogView)GameActivity.gameActivity.uiView.findViewById(102);
						GameActivity.gameActivity.uiView.removeView(friendAndTalkDialogView);
						
						TalkView talkview=(TalkView)GameActivity.gameActivity.uiView.findViewById(100);//获取聊天对话框面板
						GameActivity.gameActivity.uiView.removeView(talkview);
						break;
					}
					// Cancel only detaches this dialog; the friend and chat panels stay open.
					case 11://取消按钮背景
					{
						TalkCompareDialogView talkCompareDialogView=(TalkCompareDialogView)findViewById(106);
						GameActivity.gameActivity.uiView.removeView(talkCompareDialogView);
						break;
					}
					// Repeats case 11 for the label drawn on top of the cancel background.
					case 12://取消字样
					{
						TalkCompareDialogView talkCompareDialogView=(TalkCompareDialogView)findViewById(106);
						GameActivity.gameActivity.uiView.removeView(talkCompareDialogView);
						break;
					}	
				}
				ret=true;
			    break;
			}
		}
		// Returns true for down and up on any registered child, so those events are consumed even
		// for ids with no case.
		return ret;
	}

}
