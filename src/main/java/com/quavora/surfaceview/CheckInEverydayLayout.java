/*
 * Builds a daily check-in panel as one layer of positioned images and text, then uses the local
 * user's level and a stored check-in record to decide whether today's reward can still be claimed.
 * The constructor builds the layout first, because updateTodayCheck looks up "checkgift_id" and
 * "btn_checkin" by id in the "checkineveryday" layer. Touch handling swaps button images when a
 * button is pressed. On release it closes the panel, opens another layout, or calls checkInNow.
 * checkInNow sends a message only when updateTodayCheck has set isCheck to true.
 */
package com.quavora.surfaceview;

import android.annotation.SuppressLint;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.UserActivityData;
import com.quavora.po.Users;
import com.quavora.service.UserActivityDataService;
import com.quavora.service.UserService;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.vo.Parameter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CheckInEverydayLayout extends UILayout  {
	
	public Users localuser=null;
	
	public UserActivityData userAD=null;
	
	/**
	 * True when the stored check-in date is empty or earlier than today; checkInNow does nothing
	 * while it is false.
	 */
	public boolean isCheck=false;
	
	public int nowLv=0;
	
	/**
	 * Full reward computed from nowLv; the panel shows half of it.
	 */
	public int nowExp=0;
	
	public UserService us=null;
	
	/**
	 * Order matters: the views must exist before updateTodayCheck updates them by id, and
	 * localuser must be loaded before updateTodayCheck reads its level.
	 */
	public CheckInEverydayLayout(){
		uiType="CheckInEverydayLayout";
		initCheckInEveryday();
		us=new UserService();
		localuser=us.queryAllUser();
		updateTodayCheck();
	}
	
	public void initCheckInEveryday(){
		//背景初始化
		Layer layer=new Layer();
		layer.setId("checkineveryday");
		
		// Arguments after the file name and id are x, y, then height before width, so this image
		// sits at (205,84), 353 high and 400 wide.
		initImageView("gang_bg.png", null, 205, 84,353,400, layer);
		
		initImageView("gang_border2.png", null, 198, 72,73,76, layer);
		
		initImageView("gang_border6u.png", null, 278, 84,4,258, layer);
		
		initImageView("gang_border1.png", null, 539, 72,73,76, layer);
		
		initImageView("gang_border5l.png", null, 205, 141,285,4, layer);
		
		initImageView("gang_border5r.png", null, 605, 141,285,4, layer);
		
		initImageView("gang_border4.png", null, 205, 421,17,18, layer);
		
		initImageView("gang_border3.png", null, 589, 421,17,18, layer);
		
		initImageView("gang_border6d.png", null, 219, 437,4,378, layer);
		
		//bonus_title2
		
		initImageView("backpack_On.png", null, 358, 75,28,107, layer);
		
		initImageView("bonus_title2.png", null, 373, 77,19,79, layer);
		
		// Each button is a background image plus a label image, and OnTouchMethod accepts either
		// id as the same button.
		initImageView("bonus_btn1.png", "btn_qiandao_bg", 220, 118,63,108, layer);
		
		initImageView("bonus_txt3.png", "btn_qiandao", 233, 138,21,79, layer);
		
		initImageView("bonus_btn0.png", "btn_zadan_bg", 220, 188,63,108, layer);
		
		initImageView("bonus_txt4.png", "btn_zadan", 244, 208,21,60, layer);
		
		initImageView("bonus_btn0.png", "btn_yaoshu_bg", 220, 258,63,108, layer);
		
		initImageView("bonus_txt5.png", "btn_yaoshu", 244, 278,21,60, layer);
		
		initImageView("gang_bg1_fu1.png", null, 335, 118,314,255, layer);
		
		initImageView("opt_map_lu.png", null, 333, 116,16,16, layer);
		
		initImageView("opt_map_u.png", null, 349, 116,16,228, layer);
		
		initImageView("opt_map_ru.png", null, 577, 116,16,16, layer);
		
		initImageView("opt_map_l.png", null, 333, 122,292,16, layer);
		
		initImageView("opt_map_r.png", null, 577, 122,292,16, layer);
		
		initImageView("opt_map_ld.png", null, 333, 414,16,16, layer);
		
		initImageView("opt_map_rd.png", null, 577, 414,16,16, layer);
		
		initImageView("opt_map_d.png", null, 349, 414,16,228, layer);
		
		//签到礼品
		
		initTextView("签到礼品", null, 335, 143, 50, 255, -256, 14, 0, true, layer);
		
		// This text is replaced by updateTodayCheck in every branch except when the stored date
		// fails to parse.
		initTextView("经验：99999", "checkgift_id", 335, 229, 50, 255, -1, 12, 0, true, layer);
		
		initImageView("bonus_btn0.png", "btn_checkin_bg", 408, 297,63,108, layer);
		
		initImageView("bonus_txt6.png", "btn_checkin", 438, 317,20,48, layer);
		
		// Ten arguments ending in a boolean resolve to the overload with font size and visibility
		// but no gravity.
		initTextView("每天签到就会获得经验，等级越高经验越多。", null, 350, 381, 43, 225, -1, 11, true, layer);
		
		initImageView("btn_closeup.png", "cie_close", 582, 74,52, 53, layer);
		
		addLayer(layer);
		
	}
	
	@SuppressLint("SimpleDateFormat")
	public void updateTodayCheck(){
		
		//根据玩家当前等级计算签到经验
		nowLv=localuser.getUserLevel();
		
		// nowLv/10 is integer division, so the multiplier steps up every ten levels; for level 15
		// this is 15*15*(1+2)+50 = 725, shown as 725/2 = 362, and level 0 gives 50, shown as 25.
		nowExp=(nowLv)*(nowLv)*(nowLv/10+2)+50;
		
		//读取活动表，查找签到日期
		UserActivityDataService uads=new UserActivityDataService();
		// The value of the type "1" record is parsed as a yyyy-MM-dd date, the day of the last
		// check-in.
		userAD=uads.queryUserActivityDataAsType("1");
		
			try {
				// An empty value is treated as never checked in, so the reward is offered at once.
				if(!userAD.getValue().equals(""))
				{
					//读取当前的日期
					DateFormat df=new SimpleDateFormat( "yyyy-MM-dd");
					Calendar c=Calendar.getInstance();
					int year=c.get(Calendar.YEAR);
					// Calendar.MONTH counts from zero, hence +1; month and day are not
					// zero-padded, which the default lenient SimpleDateFormat parse still accepts.
					int month=c.get(Calendar.MONTH)+1;
					int date=c.get(Calendar.DATE);
					
					Date checkDate = df.parse(userAD.getValue());
					// Both dates come from the same pattern, so both are at midnight and comparing
					// milliseconds compares whole days.
					Date nowDate = df.parse(""+year+"-"+month+"-"+date);
					// Strictly earlier means claimable; a stored date equal to today, or later,
					// counts as already claimed.
					if(checkDate.getTime()<nowDate.getTime())
					{
						//还没签到
						updateTextView("checkgift_id", -1, -1, -1, -1, null, "经验:"+nowExp/2, true, "checkineveryday");
						updateImageView("btn_checkin", -1, -1, -1, -1, "bonus_txt6.png", true, "checkineveryday");
						
						isCheck=true;
						
						
					}
					else
					{
						//已经领取
						updateTextView("checkgift_id", -1, -1, -1, -1, null, "今日已签到", true, "checkineveryday");
						updateImageView("btn_checkin", -1, -1, -1, -1, "bonus_txt60.png", true, "checkineveryday");
						
						isCheck=false;
					}
					
				}
				else
				{
					//还没签到
					updateTextView("checkgift_id", -1, -1, -1, -1, null, "经验:"+nowExp/2, true, "checkineveryday");
					updateImageView("btn_checkin", -1, -1, -1, -1, "bonus_txt6.png", true, "checkineveryday");
					isCheck=true;
				}
				
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
		
	}
	
		@SuppressLint("SimpleDateFormat")
		public void checkInNow(){
			Parameter parameter=new Parameter();
			if(isCheck){
				UserActivityDataService uads=new UserActivityDataService();
				userAD=uads.queryUserActivityDataAsType("1");
				
				parameter.setPara1(userAD.getUserId());
				
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityDataAction","checkInNow",parameter));
				
				GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
			} 
		}
	
	
	
	/**
	 * The initTextView and initImageView overloads differ only in which setters they call;
	 * properties they skip keep whatever defaults TextView or ImageView give them.
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,boolean visibility,Layer layer){
		TextView textView_money=new TextView();
		textView_money.setText(textname);
		textView_money.setId(id);
		textView_money.setX(x);
		textView_money.setY(y);
		textView_money.setHeight(height);
		textView_money.setWidth(width);
		textView_money.setColor(color);
		textView_money.setFontSize(fontSize);
		textView_money.setGravity(gravity);
		textView_money.setVisibility(visibility);
		layer.addView(textView_money);
	}

	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,boolean visibility,Layer layer){
		ImageView imageView=new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		imageView.setVisibility(visibility);
		layer.addView(imageView);
	}
	
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,boolean visibility,Layer layer){
		TextView textView_money=new TextView();
		textView_money.setText(textname);
		textView_money.setId(id);
		textView_money.setX(x);
		textView_money.setY(y);
		textView_money.setHeight(height);
		textView_money.setWidth(width);
		textView_money.setColor(color);
		textView_money.setVisibility(visibility);
		layer.addView(textView_money);
	}
	
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontsize, boolean visibility,Layer layer){
		TextView textView_money=new TextView();
		textView_money.setText(textname);
		textView_money.setId(id);
		textView_money.setX(x);
		textView_money.setY(y);
		textView_money.setHeight(height);
		textView_money.setWidth(width);
		textView_money.setColor(color);
		textView_money.setFontSize(fontsize);
		textView_money.setVisibility(visibility);
		layer.addView(textView_money);
	}
	
	/**
	 * Unlike the overload above, this one never sets visibility.
	 */
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,Layer layer){
		ImageView imageView=new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		layer.addView(imageView);
	}
	
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,Layer layer){
		TextView textView_money=new TextView();
		textView_money.setText(textname);
		textView_money.setId(id);
		textView_money.setX(x);
		textView_money.setY(y);
		textView_money.setWidth(width);
		textView_money.setHeight(height);
		textView_money.setColor(color);
		layer.addView(textView_money);
	}
	
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color, int fontSize,Layer layer){
		TextView textView_money=new TextView();
		textView_money.setText(textname);
		textView_money.setId(id);
		textView_money.setX(x);
		textView_money.setY(y);
		textView_money.setHeight(height);
		textView_money.setWidth(width);
		textView_money.setColor(color);
		textView_money.setFontSize(fontSize);
		layer.addView(textView_money);
	}
	
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color, int fontSize,int gravity,Layer layer){
		TextView textView_money=new TextView();
		textView_money.setText(textname);
		textView_money.setId(id);
		textView_money.setX(x);
		textView_money.setY(y);
		textView_money.setHeight(height);
		textView_money.setWidth(width);
		textView_money.setColor(color);
		textView_money.setFontSize(fontSize);
		textView_money.setGravity(gravity);
		layer.addView(textView_money);
	}

	
	/**
	 * -1 for a number or null for the bitmap means keep the current value; visibility is always
	 * applied, and the view is then passed to setImageView.
	 */
	public void updateImageView(String id,float x,float y,int height,int width,String bitMapName,boolean visibility,String layerid){
		// An id or layer id missing from the maps gives a null lookup, and the first setter call
		// then fails.
		ImageView imageView=(ImageView) layers.get(layerid).viewMap.get(id);
		if(x!=-1){
			imageView.setX(x);
		}
		if(y!=-1){
			imageView.setY(y);
		}
		if(height!=-1){
			imageView.setHeight(height);
		}
		if(width!=-1){
			imageView.setWidth(width);
		}
		if(bitMapName!=null){
			imageView.setNewBitMapName(bitMapName);
		}
		
		imageView.setVisibility(visibility);
		setImageView(imageView);
	}
	
	/**
	 * Same -1/null convention as updateImageView, but color arrives as a decimal string parsed
	 * with Integer.parseInt, and no setImageView-style call follows.
	 */
	public void updateTextView(String id,float x,float y,int height,int width,String color,String text,boolean visibility,String layerid){
		TextView textView=(TextView) layers.get(layerid).viewMap.get(id);
		if(x!=-1){
			textView.setX(x);
		}
		if(y!=-1){
			textView.setY(y);
		}
		if(height!=-1){
			textView.setHeight(height);
		}
		if(width!=-1){
			textView.setWidth(width);
		}
		if(color!=null){
			textView.setColor(Integer.parseInt(color));
		}	
		if(text!=null){
			textView.setText(text);
		}
		textView.setVisibility(visibility);
	}
	
	@Override
	public void OnTouchMethod(MotionEvent MotionEvent){
		// Hit-tests raw screen coordinates; a null result means no view was touched and the event
		// is ignored.
		ViewIdData viewIdData=returnClickedId(MotionEvent.getRawX(), MotionEvent.getRawY());
		if(viewIdData==null){
		}
		else if(MotionEvent.getAction()==MotionEvent.ACTION_UP)
		{
			// Release actions: close, switch to another layout, or claim the check-in.
			if(viewIdData.getId().equals("cie_close")){
				GameActivity.gameActivity.uiView.gameFrame.closeUI();
			}
			else if(viewIdData.getId().equals("btn_zadan_bg")||viewIdData.getId().equals("btn_zadan"))
			{
				GameActivity.gameActivity.uiView.gameFrame.setUI(new BreakEggLayout());
			}
			else if(viewIdData.getId().equals("btn_yaoshu_bg")||viewIdData.getId().equals("btn_yaoshu"))
			{
				GameActivity.gameActivity.uiView.gameFrame.setUI(new MoneyTreeLayout());
			}
			else if(viewIdData.getId().equals("btn_checkin_bg")||viewIdData.getId().equals("btn_checkin"))
			{
				// Restores the unpressed background set on ACTION_DOWN, then attempts the
				// check-in.
				updateImageView("btn_checkin_bg", -1, -1, -1, -1, "bonus_btn0.png", true, "checkineveryday");
				checkInNow();
				
			}
		}
		else if(MotionEvent.getAction()==MotionEvent.ACTION_DOWN){
			if(viewIdData.getId().equals("cie_close")){
				updateImageView("cie_close", -1, -1, -1, -1, "btn_closedown.png", true, "checkineveryday");
			}
			else if(viewIdData.getId().equals("btn_checkin_bg")||viewIdData.getId().equals("btn_checkin"))
			{
				updateImageView("btn_checkin_bg", -1, -1, -1, -1, "bonus_btn1.png", true, "checkineveryday");
			}
		}
	}

}
