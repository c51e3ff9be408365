/*
 * Builds and runs the activity panel. A grid of activity icons sits on the left. On the right is a
 * detail pane with reward text, up to three rule lines and accept, abandon and complete buttons.
 * Selecting an icon calls clickactivity, which stores the number in activitynumber, fills the pane
 * from local service queries and sets the buttons from the user's stored state for that activity.
 * The button handlers then switch on activitynumber; most send a named request to
 * UserActivityTaskAction through MessageSend, and some first check level, gang, a daily limit or
 * current state, or pick a random target. Every view update finds its view by id in the layer
 * "useractivity", and the material activity keeps its randomly chosen material, NPC and city in
 * fields between being shown and being accepted.
 */
package com.quavora.surfaceview;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.ActivitiesContent;
import com.quavora.po.City;
import com.quavora.po.Goods;
import com.quavora.po.GoodsReward;
import com.quavora.po.Npc;
import com.quavora.po.Task;
import com.quavora.po.UserInstancingProgress;
import com.quavora.po.UserInstancingState;
import com.quavora.po.UserTask;
import com.quavora.po.Users;
import com.quavora.service.ActivitiesContentService;
import com.quavora.service.CityService;
import com.quavora.service.GoodsRewardService;
import com.quavora.service.GoodsService;
import com.quavora.service.NpcService;
import com.quavora.service.TaskService;
import com.quavora.service.UserInstancingProgressService;
import com.quavora.service.UserInstancingStateService;
import com.quavora.service.UserService;
import com.quavora.service.UserTaskService;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.Parameter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 用户活动,任务相关页面
 */
public class UserActivityTaskLayout extends UILayout {

	/**
	 * Loaded once in the constructor and not reloaded anywhere in this class. The level check in
	 * acceptByNewPeople and the gang check in acceptByGangTask therefore see the user as it was
	 * when the panel opened.
	 */
	public Users user = null;
	/**
	 * Number of the activity last selected through clickactivity. acceptTask, abandonTask and
	 * accomplishTask switch on it, and the show methods write their text only while it still
	 * equals their own activity.
	 */
	public int activitynumber = 0;
	/**
	 * These three hold the material, NPC and city that showByMaterialCopy last picked at random.
	 * acceptByMaterialCopy packs them into its request, so activity 3 must have been shown before
	 * it is accepted. acceptByHitMonster and acceptBySeeking also overwrite npcNumber with their
	 * own random pick.
	 */
	public int materNumber = 0;
	public int npcNumber = 0;
	public int cityNumber = 0;
	/**
	 * The user is read first and the layer is built next. Only then does clickactivity run,
	 * because it changes views by id inside that layer.
	 */
	public UserActivityTaskLayout() {
		uiType = "UserActivityTaskLayout";
		UserService us = new UserService();
		user = us.queryAllUser();
		initUserActivity();
		// Opens on activity 1, so the title, reward text, rule lines and buttons are replaced with
		// real data instead of the placeholders set in initUserActivity.
		clickactivity(1);
	}
	
	/**
	 * 初始化
	 */
	public void initUserActivity() {
		// Every view of the main panel goes into this single layer. Its id "useractivity" is the
		// layer name passed to every updateImageView and updateTextView call, so renaming it means
		// changing all of those calls.
		Layer layer = new Layer();
		layer.setId("useractivity");
		// 整体背景
		initImageView("gang_bg.png", null, 43, 34, 430, 678, layer);
		// 上边框1
		initImageView("gang_border2.png", null, 36, 22, 73, 76, layer);
		// 上边框2
		initImageView("gang_border6u.png", null, 111, 34, 4, 555, layer);
		// 头底图
		initImageView("gang_border1.png", null, 662, 22, 73, 76, layer);
		// 头边左
		initImageView("gang_border5l.png", null, 43, 91, 356, 4, layer);
		// 头边右
		initImageView("gang_border5r.png", null, 727, 91, 356, 4, layer);
		// 尾左
		initImageView("gang_border4.png", null, 43, 447, 17, 18, layer);
		// 尾右
		initImageView("gang_border3.png", null, 713, 447, 17, 18, layer);
		// 下边框
		initImageView("gang_border6d.png", null, 60, 460, 4, 651, layer);
		
		// 频道左背景
		initImageView("gang_bg1_fu2.png", null, 58, 47, 401, 420, layer);
		// 左上角
		initImageView("opt_map_lu.png", null, 58, 47, 16, 16, layer);
		// 上边框
		initImageView("opt_map_u.png", null, 74, 47, 16, 390, layer);
		// 右上角
		initImageView("opt_map_ru.png", null, 464, 47, 16, 16, layer);

		// 左边框
		initImageView("opt_map_l.png", null, 58, 63, 376, 16, layer);
		// 右边框
		initImageView("opt_map_r.png", null, 464, 63, 376, 16, layer);

		// 左下角
		initImageView("opt_map_ld.png", null, 58, 439, 16, 16, layer);
		// 右下角
		initImageView("opt_map_rd.png", null, 464, 439, 16, 16, layer);
		// 下边框
		initImageView("opt_map_d.png", null, 74, 439, 16, 390, layer);
		
		// Lays out icons 3 to 14 on a grid with four columns, 95 pixels apart, and rows 95 pixels
		// apart, starting at x 83, y 70. Each branch first subtracts the cells used by earlier
		// rows. For example, i = 6 gives (6-4-1)*95+83 = 178 at y 165, and i = 13 gives 83 at y
		// 355. With i = 2 the first icon lands at x 178, so the top-left cell stays free.
		int activity_x=0,activity_y = 0;
		for(int i =2;i<14;i++){
			if(i<5){
				activity_x = (i-1)*95 + 83;
				activity_y = 70 ;
			}
			else if(i<9){
				activity_x = (i-4-1)*95 + 83;
				activity_y = 165; 
			}
			else if(i<13){
				activity_x = (i-8-1)*95 + 83;
				activity_y = 260;
			}
			else if(i<15){
				activity_x = (i-12-1)*95 + 83;
				activity_y = 355;
			}
			// The icon is drawn 10 pixels inside its 88 by 88 frame. The icon id follows the
			// pattern activity_N_id and the frame id follows activityN_box_id. OnTouchMethod
			// accepts either id, so touching the icon or the frame selects the same activity.
			initImageView("activity_"+(i+1)+".png","activity_"+(i+1)+"_id", activity_x+10, activity_y+10, 65, 66, layer);
			initImageView("activity_kuang.png", "activity"+(i+1)+"_box_id", activity_x, activity_y, 88, 88, layer);
		}
		// Activity 1 takes the top-left cell at x 83, y 70, which the loop leaves empty.
		initImageView("activity_1.png","activity_1_id", 93, 80, 65, 66, layer);
		initImageView("activity_kuang.png", "activity1_box_id", 83, 70, 88, 88, layer);
		//活动具体内容
		// 黑背景
		initImageView("gang_bg1_fu1.png", null, 493, 47, 408, 222, layer);
		// 左上角
		initImageView("opt_map_lu_fu1.png", null, 493, 47, 16, 16, layer);
		// 上边框
		initImageView("opt_map_u_fu1.png", null, 509, 47, 16, 190, layer);
		// 右上角
		initImageView("opt_map_ru_fu1.png", null, 699, 47, 16, 16, layer);

		// 左边框
		initImageView("opt_map_l_fu1.png", null, 493, 63, 376, 16, layer);
		// 右边框
		initImageView("opt_map_r_fu1.png", null, 699, 63, 376, 16, layer);

		// 左下角
		initImageView("opt_map_ld_fu1.png", null, 493, 439, 16, 16, layer);
		// 右下角
		initImageView("opt_map_rd_fu1.png", null, 699, 439, 16, 16, layer);
		// 下边框
		initImageView("opt_map_d_fu1.png", null, 509, 439, 16, 190, layer);
		
		// Placeholder title and reward text. clickactivity swaps the title bitmap for
		// activity_x<number>.png and the reward text for the selected activity's reward
		// description.
		initImageView("activity_x1.png", "activity_title", 563, 68, 24, 91, layer);
		initTextView("任务奖励：", null, 505, 105, 20, 196, Color.GREEN, 11, 0, layer);
		initTextView("获得海量经验", "get_reward", 505, 130, 20, 196, Color.GREEN, 10, 0, layer);
		// The three rule lines below, activity_content_1 to activity_content_3, are filled or
		// hidden by activityContentByCommon or by one of the show methods. activityContentByCommon
		// builds these ids by joining "activity_content_" and a number, so they must keep that
		// form.
		initImageView("activity_xiangqing.png", null, 566, 196, 20, 76, layer);
		// 活动说明文字
		initTextView("1、老玩家与新手组队，帮新手升到10-12级可领奖励", "activity_content_1", 514, 228, 40, 180, Color.WHITE, 9, layer);
		initTextView("2、要求老玩家大于等于20级，新手小于12级", "activity_content_2", 514, 273, 40, 180, Color.WHITE, 9, layer);
		initTextView("3、要求老玩家大于等于20级，新手小于12级", "activity_content_3", 514, 318, 40, 180, Color.WHITE, 9, layer);
		// 接受
		initImageView("bonus_btn0.png", "btn_jieshou_bg", 550, 375, 63, 108, false, layer);
		// Each button is a background image plus a label image. The accept pair starts hidden and
		// the abandon and complete pairs start shown. buttonShow sets the real visibility whenever
		// clickactivity reaches it, and OnTouchMethod treats both ids of a pair alike.
		initImageView("activity_jieshou.png", "btn_jieshou", 566, 396, 21, 75, false, layer);
		// 放弃
		initImageView("bonus_btn0.png", "btn_fangqi_bg", 497, 375, 63, 108, true, layer);
		initImageView("activity_fangqi.png", "btn_fangqi", 513, 396, 21, 75, true, layer);
		
		// 完成
		initImageView("bonus_btn0.png", "btn_wancheng_bg", 603, 375, 63, 108, true, layer);
		initImageView("activity_wancheng.png", "btn_wancheng", 619, 396, 21, 75, true, layer);
		// 关闭按钮
		initImageView("btn_closeup.png", "ns_close", 688,20,52,53, layer);
		// The layer is registered only after all of its views have been added to it.
		addLayer(layer);
	}
	

	/**
	 * Builds a new abandon-confirmation layer on every call. It is not passed to addLayer but
	 * returned to the caller, which hands it to showDialog. Its uat_confirm and uat_cancel ids,
	 * with their background ids, are the ones OnTouchMethod routes to abandonTask or to just
	 * closing the dialog.
	 */
	public Layer initConfirmDialog(){
		Layer layer = new Layer();
		layer.setId("confirmfangqi");
		// The backdrop uses the image overload with explicit visibility set to true. The other
		// views here use overloads that never set visibility.
		initImageView("backpack_bj_Delete.png",null, 236, 136, 213, 324, true, layer);
		initTextView("您确定放弃此任务？", null, 320, 200, 21, 180,Color.WHITE, 11, layer);
		initImageView("backpack_Press.png", "uat_confirm_bg", 282,266,39,94, layer);
		initImageView("backpack_words15.png", "uat_confirm", 309,275,21,40, layer);
		initImageView("backpack_Press.png", "uat_cancel_bg", 433,266,39,94, layer);
		initImageView("backpack_words16.png", "uat_cancel", 459,275,21,40, layer);
		return layer;
	}
	
	/**
	 * 新建文字视图
	 * 
	 * @param textname
	 * @param id
	 * @param x
	 * @param y
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, int gravity,
			boolean visibility, Layer layer) {
		// Fullest text variant: it sets font size, gravity and visibility as well as the basic
		// fields. The other initTextView overloads differ only in which of these three they set;
		// the rest keep whatever a new TextView starts with.
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontSize);
		textView.setGravity(gravity);
		textView.setVisibility(visibility);
		layer.addView(textView);
	}
	
	/**
	 * 新建图片
	 * 
	 * @param bitMapname
	 */
	public void initImageView(String bitMapname, String id, float x, float y,
			int height, int width, boolean visibility, Layer layer) {
		// Image variant with explicit visibility. It is used for the three button pairs and the
		// dialog backdrop, so buttonShow can later toggle them.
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
	 * 新建文字视图
	 * 
	 * @param textname
	 * @param id
	 * @param x
	 * @param y
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, boolean visibility, Layer layer) {
		// Sets color and visibility, but no font size or gravity.
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setVisibility(visibility);
		layer.addView(textView);
	}

	/**
	 * 新建文字视图
	 * 
	 * @param textname
	 * @param id
	 * @param x
	 * @param y
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontsize, boolean visibility, Layer layer) {
		// Sets font size and visibility, but no gravity.
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontsize);
		textView.setVisibility(visibility);
		layer.addView(textView);
	}

	/**
	 * 新建图片
	 * 
	 * @param bitMapname
	 */
	public void initImageView(String bitMapname, String id, float x, float y,
			int height, int width, Layer layer) {
		// Visibility is not set here, so the image keeps the initial value of a new ImageView.
		// Most static frame and border pieces go through this overload.
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		layer.addView(imageView);
	}

	/**
	 * 新建文字视图
	 * 
	 * @param textname
	 * @param id
	 * @param x
	 * @param y
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, Layer layer) {
		// Sets only color; font size, gravity and visibility stay at their initial values. Width
		// is set before height here, unlike the other overloads.
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setWidth(width);
		textView.setHeight(height);
		textView.setColor(color);
		layer.addView(textView);
	}

	/**
	 * 新建文字视图
	 * 
	 * @param textname
	 * @param id
	 * @param x
	 * @param y
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, Layer layer) {
		// Sets font size but not gravity or visibility. Used for the three rule lines and the
		// dialog prompt.
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontSize);
		layer.addView(textView);
	}
	
	/**
	 * 新建文字视图
	 * 
	 * @param textname
	 * @param id
	 * @param x
	 * @param y
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, int gravity, Layer layer) {
		// Sets font size and gravity but not visibility. Used for the reward heading and the
		// reward text.
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontSize);
		textView.setGravity(gravity);
		layer.addView(textView);
	}
	
	
	/**
	 * Changes only what is passed. For x, y, height and width, -1 means keep the current value,
	 * and a null bitmap name does the same. The view is fetched by id from the named layer and
	 * cast to ImageView, so the id must belong to an image in that layer. buttonShow, for example,
	 * passes -1 and null everywhere to toggle visibility alone.
	 */
	public void updateImageView(String id, float x, float y, int height,
			int width, String bitMapName, boolean visibility, String layerid) {
		ImageView view = (ImageView) layers.get(layerid).viewMap.get(id);
		
		if(x!=-1)
			view.setX(x);
		if(y!=-1)
			view.setY(y);
		if(height!=-1)
			view.setHeight(height);
		if(width!=-1)
			view.setWidth(width);
		if(bitMapName!=null)
			view.setNewBitMapName(bitMapName);
		// Visibility has no keep-current value, so every caller must pass the visibility it wants.
		view.setVisibility(visibility);

		// The changed view is handed to setImageView from UILayout only after all setters have
		// run.
		setImageView(view);
	}
	
	/**
	 * Uses the same -1 rule as updateImageView, and null color or null text also means keep. A
	 * color arrives as a decimal string and goes through Integer.parseInt, which throws
	 * NumberFormatException on any other text. Every caller in this class passes null. Unlike
	 * updateImageView, nothing is called after the setters.
	 */
	public void updateTextView(String id, float x, float y, int height,
			int width, String color, String text, boolean visibility, String layerid) {
		TextView view = (TextView) layers.get(layerid).viewMap.get(id);
		if(x!=-1)
			view.setX(x);
		if(y!=-1)
			view.setY(y);
		if(height!=-1)
			view.setHeight(height);
		if(width!=-1)
			view.setWidth(width);
		if(color!=null)
			view.setColor(Integer.parseInt(color));
		if(text!=null)
			view.setText(text);
		// When a rule line is hidden, callers pass null text, so the hidden view keeps the wording
		// it had before.
		view.setVisibility(visibility);
	}
	
	/**
	 * Selects an activity and redraws the detail pane. The number is stored first, because the
	 * show methods and the later button handlers read activitynumber. The activity's content row
	 * must exist, since its reward description is read without a null check. After the title swap,
	 * the method picks the rule text and then the buttons. The content lookup uses the number as a
	 * string, so 7 becomes "7".
	 */
	public void clickactivity(int number) {
		this.activitynumber = number;
		ActivitiesContentService acs = new ActivitiesContentService();
		ActivitiesContent ac = acs.queryActivitiesContentAsactivitiesNumber(String.valueOf(number));
		UserInstancingStateService uiss = new UserInstancingStateService();
		UserInstancingState uis;
		updateImageView("activity_title", -1, -1, -1, -1, "activity_x"+number+".png", true, "useractivity");
		updateTextView("get_reward", -1, -1, -1, -1, null, ac.getRewardDescription(), true, "useractivity");
		
		// 已接受的活动显示各自的任务提示，其余显示通用说明
		if(number == 3){
			// Activities 3, 5, 6, 8 and 9 share one test. A state row whose state is not 1 counts
			// as accepted, and the text comes from the task already stored for the user. No row,
			// or state 1, falls back to the general rules. For activity 3 the fallback is
			// showByMaterialCopy, which rolls a new random material each time the activity is
			// shown unaccepted.
			uis = uiss.queryUserInstancingStateAsuseridAndnumber(String.valueOf(number));
			if(uis!=null&&uis.getActivityState()!=1)
				showByMaterialCopyAndAccepted();
			else
				showByMaterialCopy();
		}else if(number == 6){
			uis = uiss.queryUserInstancingStateAsuseridAndnumber(String.valueOf(number));
			if(uis!=null&&uis.getActivityState()!=1)
				showByHitMonsterAndAccepted();
			else
				activityContentByCommon(ac);
		}else if(number == 5){
			uis = uiss.queryUserInstancingStateAsuseridAndnumber(String.valueOf(number));
			if(uis!=null&&uis.getActivityState()!=1)
				showByRiddleAndAccepted();
			else
				activityContentByCommon(ac);
		}else if(number==8){
			uis = uiss.queryUserInstancingStateAsuseridAndnumber(String.valueOf(number));
			if(uis!=null&&uis.getActivityState()!=1)
				showByCeremonyAndAccepted();
			else
				activityContentByCommon(ac);
		}else if(number==9){
			uis = uiss.queryUserInstancingStateAsuseridAndnumber(String.valueOf(number));
			if(uis!=null&&uis.getActivityState()!=1)
				showBySeekingAndAccepted();
			else
				activityContentByCommon(ac);
		}else{
			activityContentByCommon(ac);
		}
		
		//根据当前选中活动显示“接受”“放弃”“完成”等按钮
		switch (number) {
		// Cases 1 to 11 and 13 each call buttonShow with their own number; the labels only name
		// the activities. Cases 12 and 14 replace the whole UI with another layout, after the pane
		// above has already been updated. Any other number leaves the buttons unchanged.
		case 1:  // 新手组队
			buttonShow(number);
			break;
		case 2:  // 邀请达人
			buttonShow(number);
			break;
		case 3: // 材料副本
			buttonShow(number);
			break;
		case 4: // 通天塔爬塔
			buttonShow(number);
			break;
		case 5: // 异灵迷局
			buttonShow(number);
			break;
		case 6: // npc挑战
			buttonShow(number);
			break;
		case 7: // 帮派任务
			buttonShow(number);
			break;
		case 8:// 祭天
			buttonShow(number);
			break;
		case 9://寻人
			buttonShow(number);
			break;
		case 10://进阶伍
			buttonShow(number);
			break;
		case 11://封神（限时活动）
			buttonShow(number);
			break;
		case 12:
			// Only this path sends empty message 14 for activity 12. The touch handler opens the
			// same layout for activity 12 directly, without calling clickactivity and without
			// sending the message.
			GameActivity.gameActivity.uiView.gameFrame.setUI(new LoveOverGoldLayout());
			GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
			break;
		case 13://勇闯封神岛
			buttonShow(number);
			break;
		case 14://幸运转盘
			GameActivity.gameActivity.uiView.gameFrame.setUI(new LuckyLotteryLayout());
			break;
		default:
			
			break;
		}
	}
	
	/**
	 * 根据状态做点亮功能 
	 */
	public void buttonShow(int number){
		// Maps the stored state for the activity to one of two button sets. No row, or state 1,
		// shows only accept; any other state shows abandon and complete instead. For example, a
		// row with state 2 hides accept and shows the other two. The background and label of each
		// pair are always switched together.
		UserInstancingStateService uiss = new UserInstancingStateService();
		UserInstancingState uis = uiss.queryUserInstancingStateAsuseridAndnumber(number+"");
		if (uis == null){
			// With no row, the accept label's bitmap is also set back to activity_jieshou.png. The
			// state-1 branch leaves that bitmap untouched.
			updateImageView("btn_jieshou_bg", -1, -1, -1, -1, null, true, "useractivity");
			updateImageView("btn_jieshou", -1, -1, -1, -1, "activity_jieshou.png", true, "useractivity");
			updateImageView("btn_fangqi_bg", -1, -1, -1, -1, null, false, "useractivity");
			updateImageView("btn_fangqi", -1, -1, -1, -1, null, false, "useractivity");
			updateImageView("btn_wancheng_bg", -1, -1, -1, -1, null, false, "useractivity");
			updateImageView("btn_wancheng", -1, -1, -1, -1, null, false, "useractivity");
			
		}else {
			if (uis.getActivityState() == 1) {
				updateImageView("btn_jieshou_bg", -1, -1, -1, -1, null, true, "useractivity");
				updateImageView("btn_jieshou", -1, -1, -1, -1, null, true, "useractivity");
				updateImageView("btn_fangqi_bg", -1, -1, -1, -1, null, false, "useractivity");
				updateImageView("btn_fangqi", -1, -1, -1, -1, null, false, "useractivity");
				updateImageView("btn_wancheng_bg", -1, -1, -1, -1, null, false, "useractivity");
				updateImageView("btn_wancheng", -1, -1, -1, -1, null, false, "useractivity");
			} else {
				updateImageView("btn_jieshou_bg", -1, -1, -1, -1, null, false, "useractivity");
				updateImageView("btn_jieshou", -1, -1, -1, -1, null, false, "useractivity");
				updateImageView("btn_fangqi_bg", -1, -1, -1, -1, null, true, "useractivity");
				updateImageView("btn_fangqi", -1, -1, -1, -1, null, true, "useractivity");
				updateImageView("btn_wancheng_bg", -1, -1, -1, -1, null, true, "useractivity");
				updateImageView("btn_wancheng", -1, -1, -1, -1, null, true, "useractivity");
			}
		}
	}
	
	/**
	 * Switches on activitynumber, so clickactivity must have selected the activity first.
	 * Activities 2, 5, 8, 10 and 11 send the request with the user id at once. Activities 1, 3, 4,
	 * 6, 7, 9 and 13 go through a helper that checks level, gang, a daily limit or current state,
	 * or picks a random target, before sending. Nothing here refreshes the buttons afterwards.
	 */
	public void acceptTask() {
		Parameter parameter = new Parameter();
		switch (activitynumber) {
		case 1:
			acceptByNewPeople();
			break;
		case 2:
			// 邀请达人
			//向后台发送请求,生成任务
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "acceptTaskByInvite", parameter));
			break;
		case 3:
			// 材料副本
			acceptByMaterialCopy();
			break;
		case 4:
			// 通天塔爬塔
			acceptByClearTower();
			break;
		case 5:// 异灵迷局
			//向后台发送请求,生成任务
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "acceptTaskByRiddle", parameter));
			break;
		case 6:// 击败npc
			acceptByHitMonster();
			break;
		case 7:// 帮派任务
			acceptByGangTask();
			break;
		case 8:// 祭天
			//向后台发送任务，产生祭天任务
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "acceptTaskByCeremony", parameter));
			break;
		case 9:// 寻人
			acceptBySeeking();
			break;
		case 10://进阶
			//向后台发送任务，产生进阶任务
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "acceptTaskByTopWu", parameter));
			break;
		case 11://封神（限時活動）
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "acceptTaskByApotheosis", parameter));
			break;
		// Activity 12 has no case here and falls through to default without doing anything.
		case 13:
			//勇闯封神岛，PVE
			acceptByParty();
			break;
			
		case 14:
			//幸运转盘
			GameActivity.gameActivity.uiView.gameFrame.setUI(new LuckyLotteryLayout());
			break;
		default:
			break;
		}
	}
	
	/**
	 * Called only from the confirm button of the abandon dialog. Each case sends
	 * abandonTaskBy<Name> with the user id as the first parameter. The <Name> parts match the ones
	 * used in acceptTask and accomplishTask for the same activity.
	 */
	public void abandonTask() {
		Parameter parameter = new Parameter();
		// Sent before the switch, so the game handler gets message 14 even for numbers that have
		// no case.
		GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
		switch (activitynumber) {
		case 1:// 新手组队
			//向后台发送请求删除任务
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "abandonTaskByNewPeople", parameter));
			break;
		case 2://邀請好友
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "abandonTaskByInvite", parameter));
			break;
		case 3:// 寻找材料
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "abandonTaskByMaterialCopy", parameter));
			break;
		case 4:// 通天塔
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "abandonTaskByClearTower", parameter));
			break;
		case 5:// 进入迷局
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "abandonTaskByRiddle", parameter));
			break;
		case 6:// 单挑
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "abandonTaskByHitMonster", parameter));
			break;
		case 7:// 帮派任务
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "abandonTaskByGangTask", parameter));
			break;
		case 8:// 祭天
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "abandonTaskByCeremony", parameter));
			break;
		case 9:// 寻人
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "abandonTaskBySeeking", parameter));
			break;
		case 10:// 进阶伍
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "abandonTaskByTopWu", parameter));
			break;
		case 11:// 封神
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "abandonTaskByApotheosis", parameter));
			break;
		case 13:// 勇闯封神岛
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "abandonTaskByParty", parameter));
		break;
		case 14://幸运转盘
			GameActivity.gameActivity.uiView.gameFrame.setUI(new LuckyLotteryLayout());
			break;
		default:

			break;

		}
	}

	/**
	 * Uses the same dispatch as abandonTask, but with accomplishTaskBy<Name> actions and no
	 * message to the game handler; the touch handler sends message 14 before calling this. No
	 * local check of the stored state is made before sending.
	 */
	public void accomplishTask() {
		Parameter parameter = new Parameter();
		switch (activitynumber) {
		case 1:// 新手组队
			//后台完成新手组队，给用户奖励
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "accomplishTaskByNewPeople", parameter));
			break;
		case 2://邀請好友
			//后台完成邀请达人，给用户奖励
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "accomplishTaskByInvite", parameter));
			break;
		case 3:// 材料副本
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "accomplishTaskByMaterialCopy", parameter));
			break;
		case 4:// 通天塔
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "accomplishTaskByClearTower", parameter));
			break;
		case 5:// 异灵迷局
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "accomplishTaskByRiddle", parameter));
			break;
		case 6:// 单挑
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "accomplishTaskByHitMonster", parameter));
			break;
		case 7:// 帮派任务
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "accomplishTaskByGangTask", parameter));
			break;
		case 8:// 祭天
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "accomplishTaskByCeremony", parameter));
			break;
		case 9:// 寻人
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "accomplishTaskBySeeking", parameter));
			break;
		case 10://进阶
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "accomplishTaskByTopWu", parameter));
			break;
		case 11://封神
			//后台完成封神，给用户奖励
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "accomplishTaskByApotheosis", parameter));
			break;
		case 13:// 勇闯封神岛
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "accomplishTaskByParty", parameter));
			break;
		case 14://幸运转盘
			GameActivity.gameActivity.uiView.gameFrame.setUI(new LuckyLotteryLayout());
			break;
		default:

			break;

		}
	}
	
	/**
	 * 完成迷局任务：更改活动状态，并把迷局任务状态设为1
	 */
	public void acceptJiemi(){
		// Marks activity 5 as in progress locally, without any request. The state row gets state
		// 2, and the first user task from the query with the user id, 2 and 0 gets task state 1.
		// That query must return at least one task, because get(0) on an empty list throws
		// IndexOutOfBoundsException.
		UserInstancingStateService uiss = new UserInstancingStateService();
		UserTaskService uts = new UserTaskService();
		UserTask usertask = uts.queryUserTaskAsNpcNumber(UserData.userId, 2, 0).get(0);
		UserInstancingState uis = uiss.queryUserInstancingStateAsuseridAndnumber("5");
		// A missing row is created with zero completions and a fixed completion date string, then
		// saved. An existing row only has its state changed and is updated. Either way the state
		// becomes 2, which is not 1, so buttonShow then shows abandon and complete for activity 5.
		if(uis==null){
			uis = new UserInstancingState();
			uis.setUserId(UserData.userId);
			uis.setActivityNumber("5");
			uis.setActivityState(2);
			uis.setCompleteDatetime("2013-01-01");
			uis.setCompleteTimes(0);
			uiss.saveUserInstancingState(uis, true);
		}else{
			uis.setActivityState(2);
			uiss.updateUserInstancingState(uis, true);
		}
		usertask.setTaskState(1);
		uts.updateUserTask(usertask);
	}
	

	@Override
	public void OnTouchMethod(MotionEvent event) {
		// Hit-tests the raw screen coordinates and ignores touches that land on no view.
		// Selections and button actions run on ACTION_UP. ACTION_DOWN only swaps the close button
		// to its pressed bitmap.
		ViewIdData viewIdData = returnClickedId(event.getRawX(), event.getRawY());
		if (viewIdData != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Closing calls closeUI on the game frame. Each activity branch below accepts both
				// its icon id and its frame id, which follow different patterns, so both must be
				// kept when renaming.
				if (viewIdData.getId().equals("ns_close")) {
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
				} else if (viewIdData.getId().equals("activity1_box_id")||viewIdData.getId().equals("activity_1_id")) {

					clickactivity(1);

				} else if (viewIdData.getId().equals("activity2_box_id")||viewIdData.getId().equals("activity_2_id")) {

					clickactivity(2);
				} else if (viewIdData.getId().equals("activity3_box_id")||viewIdData.getId().equals("activity_3_id")) {

					clickactivity(3);
				} else if (viewIdData.getId().equals("activity4_box_id")||viewIdData.getId().equals("activity_4_id")) {

					clickactivity(4);
				} else if (viewIdData.getId().equals("activity5_box_id")||viewIdData.getId().equals("activity_5_id")) {

					clickactivity(5);
				} else if (viewIdData.getId().equals("activity6_box_id")||viewIdData.getId().equals("activity_6_id")) {

					clickactivity(6);
				} else if (viewIdData.getId().equals("activity7_box_id")||viewIdData.getId().equals("activity_7_id")) {

					clickactivity(7);
				} else if (viewIdData.getId().equals("activity8_box_id")||viewIdData.getId().equals("activity_8_id")) {

					clickactivity(8);
				}else if (viewIdData.getId().equals("activity9_box_id")||viewIdData.getId().equals("activity_9_id")) {

					clickactivity(9);
				}else if (viewIdData.getId().equals("activity10_box_id")||viewIdData.getId().equals("activity_10_id")) {

					clickactivity(10);
				
				}else if (viewIdData.getId().equals("activity11_box_id")||viewIdData.getId().equals("activity_11_id")) {

					clickactivity(11);
				}else if (viewIdData.getId().equals("activity12_box_id")||viewIdData.getId().equals("activity_12_id")) {
					// This branch skips clickactivity, so activitynumber and the detail pane stay
					// as they were when the layout switches.
					GameActivity.gameActivity.uiView.gameFrame.setUI(new LoveOverGoldLayout());
				}else if (viewIdData.getId().equals("activity13_box_id")||viewIdData.getId().equals("activity_13_id")) {

					clickactivity(13);
				}
				else if (viewIdData.getId().equals("activity14_box_id")||viewIdData.getId().equals("activity_14_id")) {

					clickactivity(14);
				} else if (viewIdData.getId().equals("btn_jieshou_bg")||viewIdData.getId().equals("btn_jieshou")) {
					
					// Empty message 14 goes to the game handler before the accept request is
					// dispatched. The complete button does the same, while abandon sends it inside
					// abandonTask.
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
					acceptTask();
				} else if (viewIdData.getId().equals("btn_fangqi_bg")||viewIdData.getId().equals("btn_fangqi")) {
					
					// Nothing is sent yet. A confirmation layer is shown first, and only its
					// confirm button leads to abandonTask.
					showDialog(initConfirmDialog());
				} else if (viewIdData.getId().equals("btn_wancheng_bg")||viewIdData.getId().equals("btn_wancheng")) {
					
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
					accomplishTask();
				} else if (viewIdData.getId().equals("uat_confirm_bg")||viewIdData.getId().equals("uat_confirm")){
					// The dialog is closed, then the abandon request goes out. activitynumber
					// still holds the activity selected before the dialog opened, because nothing
					// on the dialog path changes it.
					closeDialog();
					abandonTask();
				} else if (viewIdData.getId().equals("uat_cancel_bg")||viewIdData.getId().equals("uat_cancel")){
					closeDialog();
				}
			}else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (viewIdData.getId().equals("ns_close")) {
					
					// Only the close button reacts to touch-down, by showing its pressed bitmap.
					updateImageView("ns_close", -1, -1, -1, -1, "btn_closedown.png", true, "useractivity");
					
				} 
			}
		}
	}

	/**
	 * Accepts only when the user's level is at least the activity's level limit, and at most once
	 * a day. If the level is too low, a message is shown and the UI view is dismissed.
	 */
	@SuppressLint("SimpleDateFormat")
	public void acceptByNewPeople(){
		Parameter parameter = new Parameter();
		try {
			ActivitiesContent ac = new ActivitiesContentService().queryActivitiesContentAsactivitiesNumber("1");
			UserInstancingState uis = new UserInstancingStateService().queryUserInstancingStateAsuseridAndnumber("1");
			if(user.getUserLevel()>=ac.getActivitiesLevelLimit()){
				if(uis!=null){
					// Formatting now as yyyy-MM-dd and parsing it back drops the time of day. At
					// any hour on a given day, now becomes that day's midnight, which equals the
					// stored date only when the stored string names the same day. A stored date
					// that fails to parse throws ParseException, which is printed, and nothing is
					// sent. A null date becomes the string "null" through the concatenation and
					// fails in the same way.
					DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					Date now = df.parse(df.format(new Date()));
					Date time = df.parse(uis.getCompleteDatetime()+"");
					if(now.getTime()==time.getTime())
						ConfirmDialogView.showMessage("此任务一天完成一次，您今日已完成！", null, 0);
					else{
						parameter.setPara1(UserData.userId);
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "acceptTaskByNewPeople", parameter));
					}
				}else{
					parameter.setPara2(UserData.userId);
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "acceptTaskByNewPeople", parameter));
				}
			}else{
				ConfirmDialogView.showMessage("您的等级不够，暂不能接此任务！", null, 0);
				GameActivity.gameActivity.uiView.doDismissUIView(false);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 勇闯封神岛
	 * 
	 */
	public void acceptByParty() {
		// Refuses only when the stored state is exactly 2. No row, or any other state, sends the
		// accept request with the user id. acceptByClearTower follows the same rule.
		Parameter parameter = new Parameter();
		UserInstancingState uis = new UserInstancingStateService().queryUserInstancingStateAsuseridAndnumber("13");
		if (uis != null) {
			if (uis.getActivityState() == 2) {
				ConfirmDialogView.showMessage("你已经接受此任务", null, 0);
			}else {
				parameter.setPara1(UserData.userId);
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction","acceptTaskByParty", parameter));
			}
		}else {
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "acceptTaskByParty", parameter));
		}
	}
	
	
	/**随机出任务材料及掉落它的npc,并更改任务说明*/
	public void showByMaterialCopy(){
		// Rolls a new target on each call. It picks a random material from the goods queried with
		// 14 and 3, then a random reward row that gives that material, whose issuer becomes the
		// NPC, and then that NPC's city. Random.nextInt throws IllegalArgumentException when a
		// list is empty, so there must be at least one material and one reward row for it.
		GoodsService gs = new GoodsService();
		GoodsRewardService grs = new GoodsRewardService();
		NpcService ns = new NpcService();
		CityService cs  = new CityService();
		List<Goods> glist = gs.queryGoodsByGoodsSellType(14, 3);//可用于任务的材料
		Random ran = new Random();
		int goodsIndex = ran.nextInt(glist.size());
		materNumber = glist.get(goodsIndex).getGoodsNumber();
		String materName = glist.get(goodsIndex).getGoodsName();
		
		List<GoodsReward> grlist = grs.getGoodsRewardByRewardGoodsNumber(materNumber+"");//通过材料获得可能获取的地点（npc)
		int rewardIndex = ran.nextInt(grlist.size());
		npcNumber = grlist.get(rewardIndex).getIssuerNumber();
		Npc npc = ns.queryNpcAsNpcNumber(npcNumber+"");
		String npcName = npc.getNpcName();
		cityNumber = npc.getNpcCityNumber();
		City city = cs.getCityAsCityNumber(cityNumber+"");
		String cityName = city.getCityName();
		if(activitynumber==3){
			updateTextView("activity_content_1", -1, -1, -1, -1, null,"1、只要你能找来1个"+materName+"，就能领取奖励", true, "useractivity");
			updateTextView("activity_content_2", -1, -1, -1, -1, null,"2、提示：击败"+cityName+"的"+npcName+"有可能获得"+materName, true, "useractivity");
			updateTextView("activity_content_3", -1, -1, -1, -1, null, null, false, "useractivity");
		}
		
	}
	
	/**显示已接受任务的材料提示,不重新产生材料*/
	public void showByMaterialCopyAndAccepted(){
		// Reads the saved progress row instead of rolling, so the hint stays the same on every
		// visit once the task is accepted. The goal number names the material, and expand holds
		// the NPC and city numbers joined by "@". For example, expand "5@2" looks up NPC "5" and
		// city "2". The first result of the material query is used. This method does not write
		// materNumber, npcNumber or cityNumber.
		UserInstancingProgressService uips = new UserInstancingProgressService();
		UserInstancingProgress uip = uips.queryUserInstancingProgressAsUseridAndnumber(activitynumber+"");
		GoodsService gs = new GoodsService();
		NpcService ns = new NpcService();
		CityService cs  = new CityService();
		String materName = gs.queryGoodsAsGoodsNumber(uip.getGoalNumber()+"").get(0).getGoodsName();
		// expand 格式为 npc编号@城市编号
		Npc npc = ns.queryNpcAsNpcNumber(uip.getExpand().split("@")[0]);
		String npcName = npc.getNpcName();
		City city = cs.getCityAsCityNumber(uip.getExpand().split("@")[1]);
		String cityName = city.getCityName();
		if(activitynumber==3){
			updateTextView("activity_content_1", -1, -1, -1, -1, null,"1、只要你能找来1个"+materName+"，就能领取奖励", true, "useractivity");
			updateTextView("activity_content_2", -1, -1, -1, -1, null,"2、提示：击败"+cityName+"的"+npcName+"有可能获得"+materName, true, "useractivity");
			updateTextView("activity_content_3", -1, -1, -1, -1, null, null, false, "useractivity");
		}
	}
	
	/**对材料副本任务进行接受和向后台传部分数据*/
	public void acceptByMaterialCopy() {
		// Refuses on state 2 and otherwise sends. The first parameter joins the user id, material,
		// NPC and city with "@"; for example, user 7 with material 101, NPC 5 and city 2 gives
		// "7@101@5@2". The numbers come from the last showByMaterialCopy roll, which is also what
		// the hint text shows while activity 3 is selected.
		Parameter parameter = new Parameter();
		UserInstancingState uis = new UserInstancingStateService()
				.queryUserInstancingStateAsuseridAndnumber("3");
		if (uis != null) {
			if (uis.getActivityState() == 2) {
				ConfirmDialogView.showMessage("你已经接受此任务", null, 0);
			} else {
				parameter.setPara1(UserData.userId+"@"+materNumber+"@"+npcNumber+"@"+cityNumber);
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction","acceptTaskByMaterialCopy", parameter));
			}
		} else {
			parameter.setPara1(UserData.userId+"@"+materNumber+"@"+npcNumber+"@"+cityNumber);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction","acceptTaskByMaterialCopy", parameter));
		}
	}
	
	/**通天塔通天*/
	public void acceptByClearTower() {
		// Uses the same state-2 refusal as acceptByParty, and the request carries only the user
		// id.
		Parameter parameter = new Parameter();
		UserInstancingState uis = new UserInstancingStateService()
				.queryUserInstancingStateAsuseridAndnumber("4");
		if (uis != null) {
			if (uis.getActivityState() == 2) {
				ConfirmDialogView.showMessage("你已经接受此任务", null, 0);
			} else {
				parameter.setPara1(UserData.userId);
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction","acceptTaskByClearTower", parameter));
			}
		} else {
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction","acceptTaskByClearTower", parameter));
		}
	}
	
	/**帮派任务(需有帮派才可接受)*/
	public void acceptByGangTask(){
		// A gang id of 0 stops here with a message, before the state row is looked at. With a
		// gang, state 2 refuses and anything else sends the request. The gang id comes from the
		// user loaded when the panel opened.
		Parameter parameter = new Parameter();
		UserInstancingState uis = new UserInstancingStateService().queryUserInstancingStateAsuseridAndnumber("7");
		if(user.getUserGangId()!=0){
			if(uis!=null){
				if(uis.getActivityState()==2)
					ConfirmDialogView.showMessage("你已经接受此任务", null, 0);
				else{
					parameter.setPara1(UserData.userId);
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "acceptTaskByGangTask", parameter));
				}	
			}else{
				parameter.setPara1(UserData.userId);
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "acceptTaskByGangTask", parameter));
				
			}
		}else{
			ConfirmDialogView.showMessage("您没有帮派,接不了此任务", null, 0);			
		}
	}
	
	/**单挑npc(随机出npc)*/
	public void acceptByHitMonster(){
		// Picks the target on this side: a random NPC from the list queried with "1040" and "1".
		// The user id goes in the first parameter and the NPC number in the second. There is no
		// local state check, so every accept rolls a new NPC, and an empty list makes nextInt
		// throw.
		Parameter parameter = new Parameter();
		List<Npc> nlist = new NpcService().queryNpcAsNpcNumberAndNpcType("1040", "1");
		Random ran = new Random();
		int npcIndex = ran.nextInt(nlist.size());
		npcNumber = nlist.get(npcIndex).getNpcNumber();
		parameter.setPara1(UserData.userId);
		parameter.setPara2(npcNumber+"");
		MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "acceptTaskByHitMonster", parameter));
	}
	
	/**单挑npc(npc已经存在)*/
	public void showByHitMonsterAndAccepted(){
		UserInstancingProgressService uips = new UserInstancingProgressService();
		UserInstancingProgress uip = uips.queryUserInstancingProgressAsUseridAndnumber(activitynumber+"");
		NpcService ns = new NpcService();
		CityService cs  = new CityService();
		Npc npc = ns.queryNpcAsNpcNumber(uip.getGoalNumber());
		String npcName = npc.getNpcName();
		City city = cs.getCityAsCityNumber(npc.getNpcCityNumber()+"");
		String cityName = city.getCityName();
		if(activitynumber==6){
			updateTextView("activity_content_1", -1, -1, -1, -1, null,"1、请去"+cityName+"打败"+npcName, true, "useractivity");
			updateTextView("activity_content_2", -1, -1, -1, -1, null, null, false, "useractivity");
			updateTextView("activity_content_3", -1, -1, -1, -1, null, null, false, "useractivity");
		}
	}
	
	
	/**寻人(随机出npc)*/
	public void acceptBySeeking(){
		// Follows the same pattern as acceptByHitMonster, but with the NPC query "1038" and "-1".
		Parameter parameter = new Parameter();
		List<Npc> nlist = new NpcService().queryNpcAsNpcNumberAndNpcType("1038", "-1");
		Random ran = new Random();
		int npcIndex = ran.nextInt(nlist.size());
		npcNumber = nlist.get(npcIndex).getNpcNumber();
		parameter.setPara1(UserData.userId);
		parameter.setPara2(npcNumber+"");
		MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "acceptTaskBySeeking", parameter));
	}
	
	/**寻人(npc已经存在)*/
	public void showBySeekingAndAccepted(){
		// Takes the goal NPC from the progress row and its city, as showByHitMonsterAndAccepted
		// does, but asks the user to go and talk to that NPC.
		UserInstancingProgressService uips = new UserInstancingProgressService();
		UserInstancingProgress uip = uips.queryUserInstancingProgressAsUseridAndnumber(activitynumber+"");
		NpcService ns = new NpcService();
		CityService cs  = new CityService();
		Npc npc = ns.queryNpcAsNpcNumber(uip.getGoalNumber());
		String npcName = npc.getNpcName();
		City city = cs.getCityAsCityNumber(npc.getNpcCityNumber()+"");
		String cityName = city.getCityName();
		if(activitynumber==9){
			updateTextView("activity_content_1", -1, -1, -1, -1, null,"1、请去"+cityName+"与"+npcName+"详谈", true, "useractivity");
			updateTextView("activity_content_2", -1, -1, -1, -1, null, null, false, "useractivity");
			updateTextView("activity_content_3", -1, -1, -1, -1, null, null, false, "useractivity");
		}
	}
	
	/**异灵迷局Riddle(任务已产生)*/
	public void showByRiddleAndAccepted(){
		// Shows the description of the task behind the first user task from the query with 2 and
		// 0. Both lists must be non-empty, because each get(0) is unchecked.
		UserTaskService uts = new UserTaskService();
		List<UserTask> utlist = uts.queryUserTaskAsNpcNumber(UserData.userId, 2, 0);//不区分npc,只要是npctasktype为2说明为异灵迷局任务
		TaskService ts = new TaskService();
		List<Task> tlist = ts.queryTaskAsTaskNumber(utlist.get(0).getTaskNumber()+"");
		if(activitynumber==5){
			updateTextView("activity_content_1", -1, -1, -1, -1, null,"1、"+tlist.get(0).getTaskDescription(), true, "useractivity");
			updateTextView("activity_content_2", -1, -1, -1, -1, null, null, false, "useractivity");
			updateTextView("activity_content_3", -1, -1, -1, -1, null, null, false, "useractivity");
		}
	}
	
	/**祭天(任务已产生)*/
	public void showByCeremonyAndAccepted(){
		// Works like the riddle text, except that the user task query uses 8 instead of 2.
		UserTaskService uts = new UserTaskService();
		List<UserTask> utlist = uts.queryUserTaskAsNpcNumber(UserData.userId, 8, 0);
		TaskService ts = new TaskService();
		List<Task> tlist = ts.queryTaskAsTaskNumber(utlist.get(0).getTaskNumber()+"");
		if(activitynumber==8){
			updateTextView("activity_content_1", -1, -1, -1, -1, null,"1、"+tlist.get(0).getTaskDescription(), true, "useractivity");
			updateTextView("activity_content_2", -1, -1, -1, -1, null, null, false, "useractivity");
			updateTextView("activity_content_3", -1, -1, -1, -1, null, null, false, "useractivity");
		}
	}
	
	/**设置activitycontent大体,可适合所有显示*/
	public void activityContentByCommon(ActivitiesContent ac){
		if(ac.getActivitiesRule().contains("@")){
			for(int i=0;i<3;i++){
				if(i<ac.getActivitiesRule().split("@").length)
					updateTextView("activity_content_"+(i+1), -1, -1, -1, -1, null,ac.getActivitiesRule().split("@")[i], true, "useractivity");
				else
					updateTextView("activity_content_"+(i+1), -1, -1, -1, -1, null,null, false, "useractivity");
			}
		}else{
			updateTextView("activity_content_1", -1, -1, -1, -1, null,ac.getActivitiesRule(), true, "useractivity");
			updateTextView("activity_content_2", -1, -1, -1, -1, null, null, false, "useractivity");
			updateTextView("activity_content_3", -1, -1, -1, -1, null, null, false, "useractivity");
		}
	}
	
	
	
}
