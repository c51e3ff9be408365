/*
 * Builds and drives an online-reward dialog with two tabs: countdown rewards numbered 1 to 4 and
 * time-of-day rewards numbered 5 to 7. The constructor loads the reward definitions and today's
 * received records into two maps, lays out a single layer named "first", and then decides which
 * reward the receive button targets. changeRewardWindows switches tabs by rewriting the row texts
 * from the reward map and calls refreshReceiveState. That method picks receiveNumber, sets the
 * button's visual state and writes the shared timer fields in UserData and the map light flag. A
 * tap on the lit button stamps the targeted reward as received today, caches that record and sends
 * a sync message.
 */
package com.quavora.surfaceview;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.PeriodReward;
import com.quavora.po.UserActivityData;
import com.quavora.service.PeriodRewardService;
import com.quavora.service.UserActivityDataService;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.vo.Parameter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeriodRewardReceiveLayout extends UILayout {
	
	/**
	 * Reward definitions keyed by their number as a string; entries 1 to 4 are read as countdown
	 * rewards and 5 to 7 as time-of-day windows.
	 */
	public Map<String,PeriodReward> periodRewardMap;
	/**
	 * Today's received records keyed by their value; a present key means that reward number was
	 * already received today.
	 */
	public Map<String,UserActivityData> userTodayActivityData;
	/**
	 * Reward number the receive button targets, set by refreshReceiveState and used on click; 0
	 * means no target was found during a refresh.
	 */
	public int receiveNumber;
	/**
	 * Selected tab: true for time-of-day windows, false for countdowns; written only by
	 * changeRewardWindows.
	 */
	public boolean isShowPeriod = false;
	public boolean isClickButton = false;
	
	public PeriodRewardReceiveLayout(){
		super();
		uiType = "PeriodRewardReceiveLayout";
		// initData must run before initView, because initView ends with
		// changeRewardWindows(false), which reads both maps through refreshReceiveState.
		initData();
		initView();
		// Runs after the refresh already done inside initView; that first pass may rewrite
		// UserData.countdowntime and timer, so this pass reads the updated values.
		refreshReceiveState();
	}

	public void initView() {
		Layer layer = new Layer();
		layer.setId("first");
		// Arguments after the id are x, y, height and width, so the backdrop sits at (205, 84) and
		// is 353 tall and 400 wide.
		initImageView("gang_bg.png",null,205,84,353,400,layer,true);
		initImageView("gang_border2.png",null,198,72,73,76,layer,true);
		initImageView("gang_border6u.png",null,278,84,4,258,layer,true);
		initImageView("gang_border1.png",null,539,72,73,76,layer,true);
		initImageView("gang_border5l.png",null,205,141,285,4,layer,true);
		initImageView("gang_border5r.png",null,605,141,285,4,layer,true);
		initImageView("gang_border4.png",null,205,421,17,18,layer,true);
		initImageView("gang_border3.png",null,589,421,17,18,layer,true);
		initImageView("gang_border6d.png",null,219,437,4,378,layer,true);
		
		initImageView("backpack_On.png", null, 358, 75, 28, 107, layer,true);
		initImageView("online_reward.png",null,373,77,19,79,layer,true);
		// The tab buttons carry the clickable ids time_reward and period_reward;
		// changeRewardWindows swaps their bitmaps to mark which tab is selected.
		initImageView("bonus_btn1.png","time_reward",220,118,63,108,layer,true);
		initImageView("time_reward.png",null,233,138,21,79,layer,true);
		initImageView("bonus_btn0.png","period_reward",220,188,63,108,layer,true);
		initImageView("period_reward.png",null,240,208,21,60,layer,true);
		
		initImageView("gang_bg1_fu1.png",null,335,118,314,255,layer,true);
		initImageView("opt_map_lu.png",null,333,116,16,16,layer,true); //LU:left_up
		initImageView("opt_map_u.png",null,349,116,16,228,layer,true); //U:up
		initImageView("opt_map_ru.png",null,577,116,16,16,layer,true); //RU:right_up
		initImageView("opt_map_l.png",null,333,122,292,16,layer,true); //L:left
		initImageView("opt_map_r.png",null,577,122,292,16,layer,true); //R:right
		initImageView("opt_map_ld.png",null,333,414,16,16,layer,true); //LD:left_down
		initImageView("opt_map_rd.png",null,577,414,16,16,layer,true); //RD:right_down
		initImageView("opt_map_d.png",null,349,414,16,228,layer,true); //D:down
		initImageView("btn_closeup.png", "close", 582, 74, 52, 53, layer,true);
		
		TextView receiveRewardTxt = new TextView();
		receiveRewardTxt.setFontSize(14);
		receiveRewardTxt.setText("领取奖励");
		receiveRewardTxt.setColor(Color.YELLOW);
		receiveRewardTxt.setX(426);
		receiveRewardTxt.setY(137);
		receiveRewardTxt.setHeight(34);
		receiveRewardTxt.setWidth(95);
		layer.addView(receiveRewardTxt);
		
		// The logo and the description below start with placeholder silver content;
		// updateRewardLogoAndDescription replaces both with the targeted reward.
		initImageView("silver_logo.png", "rewardGoodsLogo", 395,179,46,47, layer,true);
		
		TextView rewardGoodsDescription = new TextView();
		rewardGoodsDescription.setFontSize(14);
		rewardGoodsDescription.setColor(Color.YELLOW);
		rewardGoodsDescription.setX(451);
		rewardGoodsDescription.setY(189);
		rewardGoodsDescription.setWidth(140);
		rewardGoodsDescription.setHeight(34);
		rewardGoodsDescription.setText("银两x2");
		rewardGoodsDescription.setId("rewardGoodsDescription");
		layer.addView(rewardGoodsDescription);
		
		
		
		TextView timeIntroduce = new TextView();
		timeIntroduce.setFontSize(10);
		timeIntroduce.setColor(Color.WHITE);
		timeIntroduce.setText("每天四次倒计时有不同奖励哦!");
		timeIntroduce.setX(362);
		timeIntroduce.setY(234);
		timeIntroduce.setWidth(225);
		timeIntroduce.setHeight(27);
		timeIntroduce.setId("timeIntroduce");
		layer.addView(timeIntroduce);
		
		// The four row pairs start with placeholder countdown texts; the
		// changeRewardWindows(false) call at the end of this method overwrites them from
		// periodRewardMap entries 1 to 4.
		TextView period1Time = new TextView();
		period1Time.setX(367);
		period1Time.setY(261);
		period1Time.setWidth(112);
		period1Time.setHeight(27);
		period1Time.setColor(Color.GREEN);
		period1Time.setFontSize(10);
		period1Time.setText("5分钟倒计时");
		period1Time.setId("period1Time");
		layer.addView(period1Time);
		
		TextView period1Reward = new TextView();
		period1Reward.setX(486);
		period1Reward.setY(261);
		period1Reward.setWidth(110);
		period1Reward.setHeight(27);
		period1Reward.setColor(Color.WHITE);
		period1Reward.setFontSize(10);
		period1Reward.setText("(金币x2)");
		period1Reward.setId("period1Reward");
		layer.addView(period1Reward);
		
		TextView period2Time = new TextView();
		period2Time.setX(367);
		period2Time.setY(287);
		period2Time.setWidth(112);
		period2Time.setHeight(27);
		period2Time.setColor(Color.GREEN);
		period2Time.setFontSize(10);
		period2Time.setText("10分钟倒计时");
		period2Time.setId("period2Time");
		layer.addView(period2Time);
		
		TextView period2Reward = new TextView();
		period2Reward.setX(486);
		period2Reward.setY(287);
		period2Reward.setWidth(110);
		period2Reward.setHeight(27);
		period2Reward.setColor(Color.WHITE);
		period2Reward.setFontSize(10);
		period2Reward.setText("(银两x200)");
		period2Reward.setId("period2Reward");
		layer.addView(period2Reward);
		
		TextView period3Time = new TextView();
		period3Time.setX(367);
		period3Time.setY(313);
		period3Time.setWidth(112);
		period3Time.setHeight(27);
		period3Time.setColor(Color.GREEN);
		period3Time.setFontSize(10);
		period3Time.setText("15分钟倒计时");
		period3Time.setId("period3Time");
		layer.addView(period3Time);
		
		TextView period3Reward = new TextView();
		period3Reward.setX(486);
		period3Reward.setY(313);
		period3Reward.setWidth(110);
		period3Reward.setHeight(27);
		period3Reward.setColor(Color.WHITE);
		period3Reward.setFontSize(10);
		period3Reward.setText("(金创药x10)");
		period3Reward.setId("period3Reward");
		layer.addView(period3Reward);
		
		
		TextView period4Time = new TextView();
		period4Time.setX(367);
		period4Time.setY(339);
		period4Time.setWidth(112);
		period4Time.setHeight(27);
		period4Time.setColor(Color.GREEN);
		period4Time.setFontSize(10);
		period4Time.setText("30分钟倒计时");
		period4Time.setId("period4Time");
		layer.addView(period4Time);
		
		TextView period4Reward = new TextView();
		period4Reward.setX(486);
		period4Reward.setY(339);
		period4Reward.setWidth(110);
		period4Reward.setHeight(27);
		period4Reward.setColor(Color.WHITE);
		period4Reward.setFontSize(10);
		period4Reward.setText("(金创药x10)");
		period4Reward.setId("period4Reward");
		layer.addView(period4Reward);
		
		// The receive button is four views stacked at nearly the same spot; setReceiveState
		// chooses which are visible. Only the light one starts hidden, and it is the only one of
		// the four that OnTouchMethod acts on.
		initImageView("receive_reward_darkbg.png", "receive_reward_darkbg", 420, 372, 41, 88, layer,true);
		initImageView("receive_reward_dark.png", "receive_reward_dark", 434, 380, 26, 60, layer,true);
		initImageView("receive_reward_already.png", "receive_reward_already", 434, 380, 26, 60, layer,true);
		initImageView("receive_reward_light.png", "receive_reward_light", 414, 362, 53, 100, layer,false);
		initImageView("btn_closeup.png", "close", 582, 74, 52, 53, layer,true);
		
		// The layer must be added before changeRewardWindows, which finds every view through
		// layers.get("first").
		addLayer(layer);
		changeRewardWindows(false);
	}
	
	/**
	 * Creates one image view and adds it to the given layer; height comes before width in the
	 * parameters. Decorative pieces are passed a null id.
	 */
	public  void initImageView(String bitMapname,String id,float x ,float y,int height,int width,Layer layer,boolean visibility){
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		imageView.setVisibility(visibility);
		layer.addView(imageView);
	}
	/**
	 * Fills periodRewardMap, then keeps only the user's reward records whose expandParameter
	 * equals today's date as yyyy-MM-dd. When queryOLReward returns null, the reward map stays
	 * empty and userTodayActivityData is not assigned.
	 */
	@SuppressLint("SimpleDateFormat")
	public void initData(){
		periodRewardMap = new HashMap<String, PeriodReward>();
		PeriodRewardService prs = new PeriodRewardService();
		List<PeriodReward> periodRewardList = prs.queryOLReward();
		if(periodRewardList!=null){
		for(PeriodReward periodReward : periodRewardList){
			// If two rewards share a number, the later one replaces the earlier.
			periodRewardMap.put(periodReward.getNumber().toString(), periodReward);
		}
		userTodayActivityData = new HashMap<String, UserActivityData>();
		Date date = new Date();
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
		String todayDate = formater.format(date);
		UserActivityDataService uads = new UserActivityDataService();
		List<UserActivityData> userActivityDataList = uads.queryUserOLRewardData();
		for(UserActivityData userActivity : userActivityDataList){
			// Records stamped with an earlier day are dropped, so every reward becomes receivable
			// again on each new calendar day by the system clock.
			if(userActivity.getExpandParameter().equals(todayDate)){
				userTodayActivityData.put(userActivity.getValue(), userActivity);
			}
		}
		}
	}
	/**
	 * Decides receiveNumber, shows state 3 (receivable now), 2 (received in the open window) or 1
	 * (not yet available), and sets the shared timers. Any exception, such as a ParseException on
	 * a malformed time or a missing map entry, is printed and leaves whatever was set before it.
	 */
	@SuppressLint("SimpleDateFormat")
	public void refreshReceiveState(){
		try{
		Date date = new Date();
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
		String todayDate = formater.format(date);
		// The same formatter is reused: todayDate is taken first, then the pattern changes so
		// "today HH:mm:00" strings can be parsed, with timeStart and timeEnd given as hour and
		// minute.
		formater.applyPattern("yyyy-MM-dd HH:mm:ss");
		Date starttime = null;
		Date endtime = null;
		PeriodReward periodReward = null;
		// Reset on every call so a value from an earlier call or the other tab does not carry
		// over.
		receiveNumber = 0;
		int lastReceiveNumber = 0;
		if(isShowPeriod){
			// Time-of-day mode walks windows 5 to 7 in ascending order.
			for(int i=5;i<=7;i++){
				periodReward = periodRewardMap.get(String.valueOf(i));
				starttime = formater.parse(todayDate+" "+periodReward.getTimeStart()+":00");
				endtime = formater.parse(todayDate+" "+periodReward.getTimeEnd()+":00");
				// Both bounds are exclusive: at exactly the start or end instant the window does
				// not count as open.
				if(starttime.before(date) && endtime.after(date)){
					// Open window not received today: light the button, publish the window bounds
					// to UserData, light the map marker and stop looking.
					if(userTodayActivityData.get(periodReward.getNumber().toString())==null){
						receiveNumber = periodReward.getNumber();
						setReceiveState(3);
						// These are the same instants as starttime and endtime, stored as
						// milliseconds.
						UserData.periodtimerStart = formater.parse(todayDate+" "+periodReward.getTimeStart()+":00").getTime();
						UserData.periodtimerEnd = formater.parse(todayDate+" "+periodReward.getTimeEnd()+":00").getTime();
						GameActivity.gameActivity.uiView.gameFrame.mapCity.isCircle4Light = true;
						updateRewardLogoAndDescription(periodReward);
						return;
					}else{
						// Open window already received: show the already-received state but keep
						// looping; the nonzero receiveNumber skips the fallback below.
						receiveNumber = periodReward.getNumber();
						GameActivity.gameActivity.uiView.gameFrame.mapCity.isCircle4Light = false;
						setReceiveState(2);
					}
				}else{
					if(userTodayActivityData.get(periodReward.getNumber().toString())!=null){
						// With the ascending loop, this ends as the highest window received today
						// that is not open now.
						lastReceiveNumber = i;
					}
				}
				
			}
			// No window is open now: dark button, and target the window after the last one
			// received. Example: window 5 received and now between windows 5 and 6, so
			// lastReceiveNumber is 5 and receiveNumber becomes 6 with its bounds as the timers.
			if(receiveNumber==0){
				setReceiveState(1);
				GameActivity.gameActivity.uiView.gameFrame.mapCity.isCircle4Light = false;
				if(lastReceiveNumber > 0){ //上次领取有记录
					// After the last window, 7, the target wraps to 5 and both timers are set to
					// -1.
					if(lastReceiveNumber >= 7){
						receiveNumber = 5;
						UserData.periodtimerStart = -1;
						UserData.periodtimerEnd = -1;
					}else{
						receiveNumber = lastReceiveNumber + 1;
						UserData.periodtimerStart = formater.parse(todayDate+" "+periodRewardMap.get(String.valueOf(receiveNumber)).getTimeStart()+":00").getTime();
						UserData.periodtimerEnd = formater.parse(todayDate+" "+periodRewardMap.get(String.valueOf(receiveNumber)).getTimeEnd()+":00").getTime();
					}
				}else{ //上次没记录
					// Nothing received today: target the first window, 5, and use its bounds as
					// the timers.
					receiveNumber = 5;
					UserData.periodtimerStart = formater.parse(todayDate+" "+periodRewardMap.get(String.valueOf(receiveNumber)).getTimeStart()+":00").getTime();
					UserData.periodtimerEnd = formater.parse(todayDate+" "+periodRewardMap.get(String.valueOf(receiveNumber)).getTimeEnd()+":00").getTime();
				}
			}
		}else{
			// Countdown mode: the first reward not yet received today is receivable only when
			// UserData.countdowntime is 0; otherwise the loop moves on to later rewards without
			// returning.
			for(int i=1;i<=4;i++){
				periodReward = periodRewardMap.get(String.valueOf(i));
				if(userTodayActivityData.get(periodReward.getNumber().toString())==null){
					if(UserData.countdowntime == 0){
						GameActivity.gameActivity.uiView.gameFrame.mapCity.isCircle4Light = true;
						receiveNumber = periodReward.getNumber();
						setReceiveState(3);
						updateRewardLogoAndDescription(periodReward);
						return;
					}
				}else{
					if(userTodayActivityData.get(periodReward.getNumber().toString())!=null){
						lastReceiveNumber = i;
					}
				}
			}
			// In this mode receiveNumber is set only on the return path above, so this block runs
			// whenever the loop finishes. Example: rewards 1 and 2 received and countdowntime
			// nonzero give lastReceiveNumber 2, receiveNumber 3 and a dark button.
			if(receiveNumber==0){
				setReceiveState(1);
				if(lastReceiveNumber > 0){ //上次领取有记录
					// All four received: wrap the target to 1 and set countdowntime and timer to
					// -1.
					if(lastReceiveNumber >= 4){
						receiveNumber = 1;
						UserData.countdowntime = -1;
						UserData.timer  = -1;
					}else{
						receiveNumber = lastReceiveNumber + 1;
					}
					GameActivity.gameActivity.uiView.gameFrame.mapCity.isCircle4Light = false;
				}else{ //上次没记录
					// Nothing received today and the countdown not at 0: both counters are reset
					// to 0 and reward 1 is shown as receivable straight away.
					receiveNumber = 1;
					UserData.countdowntime = 0;
					UserData.timer  = 0;
					GameActivity.gameActivity.uiView.gameFrame.mapCity.isCircle4Light  =true;
					setReceiveState(3);
				}
			}
		}
			// Every path that reaches here shows the reward receiveNumber points at; the returning
			// paths already did so themselves.
			updateRewardLogoAndDescription(periodRewardMap.get(String.valueOf(receiveNumber)));
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * State 1 shows the dark background with the dark label, 2 the dark background with the
	 * already-received label, 3 the light button alone; any other code changes nothing.
	 */
	public void setReceiveState(int receiveState){
		switch(receiveState){
		case 1 :
			layers.get("first").viewMap.get("receive_reward_darkbg").setVisibility(true);
			layers.get("first").viewMap.get("receive_reward_dark").setVisibility(true);
			layers.get("first").viewMap.get("receive_reward_already").setVisibility(false);
			layers.get("first").viewMap.get("receive_reward_light").setVisibility(false);
			break;
		case 2 :
			layers.get("first").viewMap.get("receive_reward_darkbg").setVisibility(true);
			layers.get("first").viewMap.get("receive_reward_dark").setVisibility(false);
			layers.get("first").viewMap.get("receive_reward_already").setVisibility(true);
			layers.get("first").viewMap.get("receive_reward_light").setVisibility(false);
			break;
		case 3 :
			layers.get("first").viewMap.get("receive_reward_darkbg").setVisibility(false);
			layers.get("first").viewMap.get("receive_reward_dark").setVisibility(false);
			layers.get("first").viewMap.get("receive_reward_already").setVisibility(false);
			layers.get("first").viewMap.get("receive_reward_light").setVisibility(true);
			break;
		}
	}
	
	/**
	 * The selected tab gets bonus_btn1 and the other bonus_btn0, the rows are refilled for the new
	 * mode, and the receive state is recomputed. Needs map entries 5 to 7 for true and 1 to 4 for
	 * false, or a NullPointerException is thrown out of this method.
	 */
	public void changeRewardWindows(boolean isShowPeriod){
		this.isShowPeriod = isShowPeriod;
		ImageView time_reward = (ImageView)layers.get("first").viewMap.get("time_reward");
		ImageView period_reward = (ImageView)layers.get("first").viewMap.get("period_reward");
		if(isShowPeriod){
			time_reward.setNewBitMapName("bonus_btn0.png");
			period_reward.setNewBitMapName("bonus_btn1.png");
			
			TextView timeIntroduce = (TextView)layers.get("first").viewMap.get("timeIntroduce");
			timeIntroduce.setId("timeIntroduce");
			timeIntroduce.setText("每天三个时段会有不同奖励哦!");
			timeIntroduce.setY(244);
			
			TextView period1Time = (TextView)layers.get("first").viewMap.get("period1Time");
			period1Time.setX(367);
			period1Time.setY(276);
			// Time-of-day rows show "start——end" from each window's own time strings.
			period1Time.setText(periodRewardMap.get("5").getTimeStart()+"——"+periodRewardMap.get("5").getTimeEnd());
			
			TextView period1Reward = (TextView)layers.get("first").viewMap.get("period1Reward");
			period1Reward.setX(486);
			period1Reward.setY(276);
			period1Reward.setText("("+periodRewardMap.get("5").getGoodsName()+"x"+periodRewardMap.get("5").getGoodsQuantity()+")");
			
			TextView period2Time = (TextView)layers.get("first").viewMap.get("period2Time");
			period2Time.setX(367);
			period2Time.setY(305);
			period2Time.setText(periodRewardMap.get("6").getTimeStart()+"——"+periodRewardMap.get("6").getTimeEnd());
			
			TextView period2Reward = (TextView)layers.get("first").viewMap.get("period2Reward");
			period2Reward.setX(486);
			period2Reward.setY(305);
			period2Reward.setText("("+periodRewardMap.get("6").getGoodsName()+"x"+periodRewardMap.get("6").getGoodsQuantity()+")");
			
			TextView period3Time = (TextView)layers.get("first").viewMap.get("period3Time");
			period3Time.setX(367);
			period3Time.setY(331);
			period3Time.setText(periodRewardMap.get("7").getTimeStart()+"——"+periodRewardMap.get("7").getTimeEnd());
			
			TextView period3Reward = (TextView)layers.get("first").viewMap.get("period3Reward");
			period3Reward.setX(486);
			period3Reward.setY(331);
			period3Reward.setText("("+periodRewardMap.get("7").getGoodsName()+"x"+periodRewardMap.get("7").getGoodsQuantity()+")");
			
			TextView period4Time = (TextView)layers.get("first").viewMap.get("period4Time");
			// Only three windows exist in this mode, so the fourth row is hidden; the countdown
			// branch makes it visible again.
			period4Time.setVisibility(false);
			
			TextView period4Reward = (TextView)layers.get("first").viewMap.get("period4Reward");
			period4Reward.setVisibility(false);
			
		}else{
			time_reward.setNewBitMapName("bonus_btn1.png");
			period_reward.setNewBitMapName("bonus_btn0.png");
			
			TextView timeIntroduce = (TextView)layers.get("first").viewMap.get("timeIntroduce");
			timeIntroduce.setId("timeIntroduce");
			timeIntroduce.setText("每天四次倒计时有不同奖励哦!");
			timeIntroduce.setY(234);
			
			TextView period1Time = (TextView)layers.get("first").viewMap.get("period1Time");
			period1Time.setX(367);
			period1Time.setY(261);
			// In countdown mode timeStart is shown as a minute count followed by "分钟倒计时" (minute
			// countdown).
			period1Time.setText(periodRewardMap.get("1").getTimeStart()+"分钟倒计时");
			
			TextView period1Reward = (TextView)layers.get("first").viewMap.get("period1Reward");
			period1Reward.setX(486);
			period1Reward.setY(261);
			period1Reward.setText("("+periodRewardMap.get("1").getGoodsName()+"x"+periodRewardMap.get("1").getGoodsQuantity()+")");
			
			TextView period2Time = (TextView)layers.get("first").viewMap.get("period2Time");
			period2Time.setX(367);
			period2Time.setY(287);
			period2Time.setText(periodRewardMap.get("2").getTimeStart()+"分钟倒计时");
			
			TextView period2Reward = (TextView)layers.get("first").viewMap.get("period2Reward");
			period2Reward.setX(486);
			period2Reward.setY(290);
			period2Reward.setText("("+periodRewardMap.get("2").getGoodsName()+"x"+periodRewardMap.get("2").getGoodsQuantity()+")");
			
			TextView period3Time = (TextView)layers.get("first").viewMap.get("period3Time");
			period3Time.setX(367);
			period3Time.setY(313);
			period3Time.setText(periodRewardMap.get("3").getTimeStart()+"分钟倒计时");
			
			TextView period3Reward = (TextView)layers.get("first").viewMap.get("period3Reward");
			period3Reward.setX(486);
			period3Reward.setY(316);
			period3Reward.setText("("+periodRewardMap.get("3").getGoodsName()+"x"+periodRewardMap.get("3").getGoodsQuantity()+")");
			
			
			TextView period4Time = (TextView)layers.get("first").viewMap.get("period4Time");
			period4Time.setText(periodRewardMap.get("4").getTimeStart()+"分钟倒计时");
			period4Time.setVisibility(true);
			
			TextView period4Reward = (TextView)layers.get("first").viewMap.get("period4Reward");
			period4Reward.setText("("+periodRewardMap.get("4").getGoodsName()+"x"+periodRewardMap.get("4").getGoodsQuantity()+")");
			period4Reward.setVisibility(true);
		}
		// Both tab images are passed to setImageView after their bitmap names change.
		setImageView(period_reward);
		setImageView(time_reward);
		refreshReceiveState();
	}
	
	/**
	 * Picks logo and text by rewardType: "1" gold, "2" silver, "3" an item image named from
	 * goodsNumber, "4" an item image from the first four characters of goodsNumber, so 12345678
	 * gives item1234.png. Other types leave both views unchanged.
	 */
	public void updateRewardLogoAndDescription(PeriodReward periodReward){
		ImageView rewardGoodsLogo  = (ImageView)layers.get("first").viewMap.get("rewardGoodsLogo");
		TextView rewardGoodsDescription = (TextView)layers.get("first").viewMap.get("rewardGoodsDescription");
		if(periodReward.getRewardType().equals("1")){
			rewardGoodsLogo.setNewBitMapName("gold_logo.png");
			rewardGoodsDescription.setText("金币x"+periodReward.getGoodsQuantity());
			setImageView(rewardGoodsLogo);
		}else if(periodReward.getRewardType().equals("2")){
			rewardGoodsLogo.setNewBitMapName("silver_logo.png");
			rewardGoodsDescription.setText("银两x"+periodReward.getGoodsQuantity());
			setImageView(rewardGoodsLogo);
		}else if(periodReward.getRewardType().equals("3")){
			rewardGoodsLogo.setNewBitMapName("item"+periodReward.getGoodsNumber()+".png");
			rewardGoodsDescription.setText(periodReward.getGoodsName()+"x"+periodReward.getGoodsQuantity());
			setImageView(rewardGoodsLogo);
		}else if(periodReward.getRewardType().equals("4")){
			rewardGoodsLogo.setNewBitMapName("item"+periodReward.getGoodsNumber().toString().substring(0, 4)+".png");
			rewardGoodsDescription.setText(periodReward.getGoodsName()+"x"+periodReward.getGoodsQuantity());
			setImageView(rewardGoodsLogo);
		}
	}
	
	/**
	 * Acts only on ACTION_UP (action 1) over a view with an id; close hides this dialog and shows
	 * the main UI view, and the tab ids switch mode.
	 */
	@SuppressLint("SimpleDateFormat")
	@Override
	public void OnTouchMethod(MotionEvent event) {
		ViewIdData viewIdData = returnClickedId(event.getRawX(), event.getRawY());
		if (viewIdData != null && event.getAction() == 1) {
			filterClick(viewIdData);
			if (viewIdData.getId().equals("close")) {
				GameActivity.gameActivity.uiView.gameFrame.closeUI();
				GameActivity.gameActivity.uiView.doShowUIView();
			}else if(viewIdData.getId().equals("time_reward")){
				changeRewardWindows(false);
			}else if(viewIdData.getId().equals("period_reward")){
				changeRewardWindows(true);
			}else if(viewIdData.getId().equals("receive_reward_light")){
				// The flag blocks repeated receives; this method never clears it, so only the
				// first tap on the lit button in this instance goes on.
				if(!isClickButton){
					isClickButton = true;
					if(receiveNumber > 0){
						PeriodReward periodReward = periodRewardMap.get(String.valueOf(receiveNumber));
						Parameter parameter = new Parameter();
						// Sync parameters: userId@8 in time-of-day mode or userId@6 in countdown
						// mode, plus the reward number.
						parameter.setPara1(UserData.userId+"@"+(isShowPeriod ? 8 : 6));
						parameter.setPara2(periodReward.getNumber().toString());
						UserActivityDataService userActivityDataService = new UserActivityDataService();
						// The local record's activity id comes from the reward's timeType: "0"
						// gives 6, any other value gives 8.
						String aId = periodReward.getTimeType().equals("0") ? "6" : "8";
						UserActivityData userActivityData = userActivityDataService.queryUserActivityData(aId, periodReward.getNumber().toString());
						// Receiving means stamping the stored record with today's date, the same
						// date initData filters on.
						if(userActivityData!=null){
							Date date = new Date();
							SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
							String todayDate = formater.format(date);
							userActivityData.setExpandParameter(todayDate);
							// Only a successful local update posts message 14 to the game handler,
							// caches the record so a later refreshReceiveState treats it as
							// received, and sends the synchroReceiveState message. The button
							// state itself is not refreshed here.
							if(userActivityDataService.updateUserActivityData(userActivityData)){
								GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
								userTodayActivityData.put(userActivityData.getValue(), userActivityData);
								MessageSend.sendMessage(ModelDriven.ConvertToSendObject("PeriodRewardAction", "synchroReceiveState", parameter));
							}
						}
					}
				}
			}
		}
	}

}
