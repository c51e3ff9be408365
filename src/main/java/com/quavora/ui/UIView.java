/*
 * Builds the overlay that sits above the game frame: a scrollable menu column, a collapsible task
 * tracker with a tutorial guide arrow, a four-line chat panel with a scrolling broadcast strip,
 * and a loading panel. It also holds the task bookkeeping that the tracker shows. The constructor
 * adds the game frame first, and initView must run before any method that reads the overlay's
 * fields. A finished task flows from checkTaskIsComplete into changeTaskToComplete, which saves it
 * and posts a redraw through doUpdateTaskMessage to updateTaskMessage, which then resizes the rows
 * in rectifyTaskContentBg. Chat lines are queued by updateTalkView and drained by
 * doUpdateTalkView. Touches are consumed on press and passed to the game frame's action thread on
 * release, and onDrawBySelf sends synthetic touches for the team tip, the guide arrow and the
 * broadcast strip.
 */
package com.quavora.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quavora.action.BattleAction;
import com.quavora.journey.GameActivity;
import com.quavora.po.DuplicateTask;
import com.quavora.po.GoodsReward;
import com.quavora.po.Task;
import com.quavora.po.UserPet;
import com.quavora.po.UserTask;
import com.quavora.po.Users;
import com.quavora.service.DuplicateTaskService;
import com.quavora.service.GoodsRewardService;
import com.quavora.service.GoodsService;
import com.quavora.service.TalkService;
import com.quavora.service.TaskService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserService;
import com.quavora.service.UserTaskService;
import com.quavora.util.BitmapDecoder;
import com.quavora.util.TalkUtil;
import com.quavora.util.UserData;
import com.quavora.view.ChatGoodsInformationView;
import com.quavora.view.MarqueeView;
import com.quavora.view.TalkView;
import com.quavora.vo.TalkContent;
import com.quavora.vo.UserTaskDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A RelativeLayout draws its children in the order they are added, so the game frame added in the
 * constructor lies beneath every overlay built later. This view is the single touch listener for
 * all of its tappable children and tells them apart by the integer ids set on them.
 */
@SuppressLint("ViewConstructor")
public class UIView extends RelativeLayout implements View.OnTouchListener{
	/**
	 * Game surface added as child zero; its mapCity, actionThread and battleLogic are reached
	 * through it throughout, and the show, talk and path-finding methods treat a null mapCity as
	 * no map loaded.
	 */
	public GameFrame gameFrame;
	/**
	 * Guards initAnimation so the blink on view 71 starts only once; this class never sets it back
	 * to false, and onDrawBySelf forwards view 71 only while it is still false.
	 */
	public Boolean isAnimationRunning = false;
	private android.widget.TextView map_chat_line1;
	private android.widget.TextView map_chat_line2;
	private android.widget.TextView map_chat_line3;
	private android.widget.TextView map_chat_line4;
	private ImageView map_chat_line5;
	/**
	 * Converts a TalkContent into a TextView through decodeEditText(..., 2); it is created in
	 * initTalkView, so the chat methods need that call first.
	 */
	private TalkUtil talkUtil;
	/**
	 * Single-line broadcast text that scrolls as a marquee over the strip map_chat_line5;
	 * updateTalkShangView replaces its text.
	 */
	private MarqueeView map_chat_line6;
	/**
	 * Holds the label strip and the task scroll area; collapsing hides only this, so the
	 * controller and its expand button stay on screen.
	 */
	public LinearLayout task_window;
	public RelativeLayout task_window_controller;
	private ImageView task_window_label_bg;
	private ImageView task_window_label;
	private RelativeLayout task_window_label_Layout;
	private RelativeLayout task_soul_Layout;
	private TextView task_soul_text;
	private ImageView task_soul_bg;
	private TextView task_soul_title;
	private RelativeLayout task_apotheosis_Layout;
	private TextView task_apotheosis_text;
	private ImageView task_apotheosis_bg;
	private TextView task_apotheosis_title;
	private RelativeLayout task_wuzhuangyuan_Layout;
	private TextView task_wuzhuangyuan_text;
	private ImageView task_wuzhuangyuan_bg;
	private TextView task_wuzhuangyuan_title;
	private RelativeLayout task_deciphering_Layout;
	private TextView task_deciphering_text;
	private ImageView task_deciphering_bg;
	private TextView task_deciphering_title;
	private RelativeLayout task_main_Layout;
	private ImageView task_main_bg;
	private TextView task_main_text;
	private TextView task_main_title;
	private LinearLayout task_content_controller;
	public ScrollView taskScroolView;
	public ImageView task_btn_dissmiss;
	public ImageView task_btn_show;
	/**
	 * Holds the tutorial frame and the animated arrow; it is shown while arrowshow is 1 and the
	 * task window is expanded, and hidden by the collapse button, by dismissUIView and by any main
	 * task that is not a tutorial task.
	 */
	public RelativeLayout task_guidearrow_Layout;
	private ImageView task_guidearrow_Image;
	private ImageView task_guidearrow_k;
	/**
	 * Loading panel created GONE; showOrDismissProgressBar toggles it and dismissProgressBar
	 * forces it off.
	 */
	public RelativeLayout progressBarController;
	public ImageView team;
	/**
	 * Hidden by dismissUIView only when asked, and restored by both showUIView variants.
	 */
	public ScrollView menuScroolView;
	public Boolean isFirstTask=false; //用来判断是否为第一次接任务
	public Boolean isClickMainLayout=true; //用来判断是否已点击主线任务栏
	/**
	 * 1 while the tutorial arrow is active for main tasks 999, 1000 or 1001, otherwise 0; checked
	 * so refreshes do not restart the frame animation, and so expanding the task window knows
	 * whether to bring the arrow back.
	 */
	public int arrowshow =0;
	/**
	 * Chat TextViews queued by updateTalkView and drained by doUpdateTalkView; both methods are
	 * synchronized on this view, so the list is filled and cleared under the same lock.
	 */
	private List<TextView> talktextviewlist;
	/**
	 * Three-frame looping arrow animation at 400 ms per frame, so one cycle lasts 1.2 s;
	 * updateTaskMessage starts and stops it, and a press on the main task row stops it.
	 */
	public AnimationDrawable mAnimationDrawable;
	private android.widget.ImageView talk;
	public android.widget.ImageView map_chat_line;
	/**
	 * Container with id 300 for the chat background, its four text lines and the talk button;
	 * doUpdateTalkView makes it visible and dismissUIView hides it.
	 */
	public RelativeLayout talk_relative;
	/**
	 * Time in milliseconds of the last broadcast start or the last two-second tick in
	 * onDrawBySelf; its initial 0 lets the first check in onDrawBySelf pass at once.
	 */
	public long lastTime=0;
	
	// 构造函数
	public UIView(Context context,Resources r,int i) {
		// super(context) must come before addView. The overlay controls are not built here, so a
		// separate initView call is needed before they are used.
		super(context);
		initGameFrame(context,r,i);
	}
	
	// 初始化游戏相关内容
	public void initGameFrame(Context context,Resources r,int i){
		// 初始化基础View和事件
		gameFrame=new GameFrame(context,r,i);
		// Added before initView creates anything else, so the game frame is child zero and every
		// overlay is drawn on top of it.
		addView(gameFrame);
	}

    // 初始化界面
	public void initView(Context context,Resources r){
        // 初始化Menu相关界面
		initMenu(context);
        // 初始化任务相关界面
        initTaskView(context);
        //初始化聊天界面
        initTalkView(context);
        // 初始化进度条界面
        initProgressBar(context);
	}
	
	// 初始化Menu相关界面
	public void initMenu(Context context){
        // Vertical column of fourteen icon cells, each a wrap-content RelativeLayout around one 74
        // by 71 image; it is wrapped in menuScroolView below so it can scroll when it is taller
        // than the screen.
        LinearLayout menubgLayout=new LinearLayout(context);
        menubgLayout.setOrientation(LinearLayout.VERTICAL);
		
		// 角色图标，Id为1
        RelativeLayout  roleLayout= new  RelativeLayout (context);
        LayoutParams  roleLayout_layoutParams =  new  LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
        roleLayout.setLayoutParams(roleLayout_layoutParams);
		ImageView role=new ImageView(context);
		LayoutParams role_layoutParams= new  LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		role_layoutParams.setMargins(0, 0, 0, 0);
		role.setLayoutParams(role_layoutParams);
		role.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("menu_role.png", 1, 74, 71));
		role.setScaleType(ImageView.ScaleType.FIT_XY);
		role.setId(1);
		// Every menu icon registers this view as its listener. onTouch has no case of its own for
		// ids 1 to 5, 7 to 9 or 13 to 18, so their presses are consumed and the release passes the
		// icon to the action thread.
		role.setOnTouchListener(this);
		roleLayout.addView(role);
		
		// 宠物图标，Id为2
		RelativeLayout  petLayout= new  RelativeLayout (context);
		LayoutParams  petLayout_layoutParams =  new  LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		petLayout.setLayoutParams(petLayout_layoutParams);
		ImageView pet=new ImageView(context);
		LayoutParams pet_layoutParams= new  LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		pet_layoutParams.setMargins(0, 0, 0, 0);
		pet.setLayoutParams(pet_layoutParams);
		pet.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("menu_pet.png", 1, 74, 71));
		pet.setScaleType(ImageView.ScaleType.FIT_XY);
		pet.setId(2);
		pet.setOnTouchListener(this);
		petLayout.addView(pet);
		
		// 背包图标，Id为3
		RelativeLayout  backPackLayout= new  RelativeLayout (context);
		LayoutParams  backPackLayout_layoutParams =  new  LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		backPackLayout.setLayoutParams(backPackLayout_layoutParams);
		ImageView backPack=new ImageView(context);
		LayoutParams backPack_layoutParams= new  LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		backPack_layoutParams.setMargins(0, 0, 0, 0);
		backPack.setLayoutParams(backPack_layoutParams);
		backPack.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("menu_backpack.png", 1, 74, 71));
		backPack.setScaleType(ImageView.ScaleType.FIT_XY);
		backPack.setId(3);
		backPack.setOnTouchListener(this);
		backPackLayout.addView(backPack);
		
		// 技能书图标，Id为4
		RelativeLayout  skillLayout= new  RelativeLayout (context);
		LayoutParams  skillLayout_layoutParams =  new  LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		skillLayout.setLayoutParams(skillLayout_layoutParams);
		ImageView skill=new ImageView(context);
		LayoutParams skill_layoutParams= new  LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		skill_layoutParams.setMargins(0, 0, 0, 0);
		skill.setLayoutParams(skill_layoutParams);
		skill.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("menu_skill.png", 1, 74, 71));
		skill.setScaleType(ImageView.ScaleType.FIT_XY);
		skill.setId(4);
		skill.setOnTouchListener(this);
		skillLayout.addView(skill);
		
		// 任务图标，Id为5
		RelativeLayout  taskLayout= new  RelativeLayout (context);
		LayoutParams  taskLayout_layoutParams =  new  LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		taskLayout.setLayoutParams(taskLayout_layoutParams);
		ImageView task=new ImageView(context);
		LayoutParams task_layoutParams= new  LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		task_layoutParams.setMargins(0, 0, 0, 0);
		task.setLayoutParams(task_layoutParams);
		task.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("menu_task.png", 1, 74, 71));
		task.setScaleType(ImageView.ScaleType.FIT_XY);
		task.setId(5);
		task.setOnTouchListener(this);
		taskLayout.addView(task);

        //商城图标，Id为14
        RelativeLayout mallLayout = new RelativeLayout(context);
        LayoutParams mallLayout_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mallLayout.setLayoutParams(mallLayout_layoutParams);
        ImageView mall = new ImageView(context);
        LayoutParams mall_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mall_layoutParams.setMargins(0, 0, 0, 0);
        mall.setLayoutParams(mall_layoutParams);
        mall.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("menu_mall.png", 1, 74, 71));
        mall.setScaleType(ImageView.ScaleType.FIT_XY);
        mall.setId(14);
        mall.setOnTouchListener(this);
        mallLayout.addView(mall);
		
		// 队伍按钮：Id为7
		RelativeLayout  teamLayout= new  RelativeLayout (context);
		LayoutParams  teamLayout_layoutParams =  new  LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		teamLayout.setLayoutParams(teamLayout_layoutParams);
		team=new ImageView(context);
		LayoutParams team_layoutParams= new  LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		team_layoutParams.setMargins(0, 0, 0, 0);
		team.setLayoutParams(team_layoutParams);
		team.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("menu_team.png",1,74,71));
		team.setScaleType(ImageView.ScaleType.FIT_XY);
		team.setId(7);
		team.setOnTouchListener(this);
		teamLayout.addView(team);
		
		// 帮派图标，Id为8
		RelativeLayout  gangLayout= new  RelativeLayout (context);
		LayoutParams  gangLayout_layoutParams =  new  LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		gangLayout.setLayoutParams(gangLayout_layoutParams);
		ImageView gang=new ImageView(context);
		LayoutParams gang_layoutParams= new  LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		gang_layoutParams.setMargins(0, 0, 0, 0);
		gang.setLayoutParams(gang_layoutParams);
		gang.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("menu_gang.png", 1, 74, 71));
		gang.setScaleType(ImageView.ScaleType.FIT_XY);
		gang.setId(8);
		gang.setOnTouchListener(this);
		gangLayout.addView(gang);
		
		// 系统图标，Id为9
		RelativeLayout  systemLayout= new  RelativeLayout (context);
		LayoutParams  systemLayout_layoutParams =  new  LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		systemLayout.setLayoutParams(systemLayout_layoutParams);
		ImageView system=new ImageView(context);
		LayoutParams system_layoutParams= new  LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		system_layoutParams.setMargins(0, 0, 0, 0);
		system.setLayoutParams(system_layoutParams);
		system.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("menu_system.png", 1, 74, 71));
		system.setScaleType(ImageView.ScaleType.FIT_XY);
		system.setId(9);
		system.setOnTouchListener(this);
		systemLayout.addView(system);
		
		// 好友图标，Id为13
		RelativeLayout  friendLayout= new  RelativeLayout (context);
		LayoutParams  friendBgLayoutLayout_layoutParams =  new  LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
		friendLayout.setLayoutParams(friendBgLayoutLayout_layoutParams);
		ImageView friend=new ImageView(context);
		LayoutParams friend_layoutParams= new  LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
		friend_layoutParams.setMargins(0, 0, 0, 0);
		friend.setLayoutParams(friend_layoutParams);
		friend.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("menu_friend.png", 1, 74, 71));
		friend.setScaleType(ImageView.ScaleType.FIT_XY);
		friend.setId(13);
		friend.setOnTouchListener(this);
		friendLayout.addView(friend);

        // 合成图标，Id为15
        RelativeLayout compoundLayout = new RelativeLayout(context);
        LayoutParams compoundLayout_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        compoundLayout.setLayoutParams(compoundLayout_layoutParams);
        ImageView compound = new ImageView(context);
        LayoutParams compound_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        compound_layoutParams.setMargins(0, 0, 0, 0);
        compound.setLayoutParams(pet_layoutParams);
        compound.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("menu_compound.png", 1, 74, 71));
        compound.setScaleType(ImageView.ScaleType.FIT_XY);
        compound.setId(15);
        compound.setOnTouchListener(this);
        compoundLayout.addView(compound);

        // 排行榜图标，Id为16
        RelativeLayout ranklistLayout = new RelativeLayout(context);
        LayoutParams ranklist_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ranklistLayout.setLayoutParams(ranklist_layoutParams);
        ImageView ranklist = new ImageView(context);
        LayoutParams ranklist_Params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ranklist_Params.setMargins(0, 0, 0, 0);
        ranklist.setLayoutParams(ranklist_Params);
        ranklist.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("menu_ranklist.png", 1, 74, 71));
        ranklist.setScaleType(ImageView.ScaleType.FIT_XY);
        ranklist.setId(16);
        ranklist.setOnTouchListener(this);
        ranklistLayout.addView(ranklist);

        // 竞技场图标，Id为17
        RelativeLayout arenaLayout = new RelativeLayout(context);
        LayoutParams arenaLayout_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arenaLayout.setLayoutParams(arenaLayout_layoutParams);
        ImageView arena = new ImageView(context);
        LayoutParams arenaParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arenaParams.setMargins(0, 0, 0, 0);
        arena.setLayoutParams(arenaParams);
        arena.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("menu_arena.png", 1, 74, 71));
        arena.setScaleType(ImageView.ScaleType.FIT_XY);
        arena.setId(17);
        arena.setOnTouchListener(this);
        arenaLayout.addView(arena);

        // 点卡兑换图标，Id为18
        RelativeLayout cdkeyLayout = new RelativeLayout(context);
        LayoutParams cdkey_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        cdkeyLayout.setLayoutParams(cdkey_layoutParams);
        ImageView cdkey = new ImageView(context);
        LayoutParams cdkey_Params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        cdkey_Params.setMargins(0, 0, 0, 0);
        cdkey.setLayoutParams(cdkey_Params);
        cdkey.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("menu_cdkey.png", 1, 74, 71));
        cdkey.setScaleType(ImageView.ScaleType.FIT_XY);
        cdkey.setId(18);
        cdkey.setOnTouchListener(this);
        cdkeyLayout.addView(cdkey);
		
		// 添加到根布局里
        menubgLayout.addView(mallLayout);
        menubgLayout.addView(arenaLayout);
        menubgLayout.addView(ranklistLayout);
		menubgLayout.addView(roleLayout);
        menubgLayout.addView(cdkeyLayout);
        menubgLayout.addView(compoundLayout);
		menubgLayout.addView(petLayout);
		menubgLayout.addView(backPackLayout);
		menubgLayout.addView(skillLayout);
		menubgLayout.addView(teamLayout);
		menubgLayout.addView(taskLayout);
		menubgLayout.addView(friendLayout);
		menubgLayout.addView(gangLayout);
		menubgLayout.addView(systemLayout);

		// The icons appear top to bottom in the order of the addView calls above (mall 14, arena
		// 17, ranking 16, role 1, cdkey 18, compound 15, pet 2, backpack 3, skill 4, team 7, task
		// 5, friend 13, gang 8, system 9), not in id order, so reordering the menu means moving
		// those calls.
		menuScroolView=new ScrollView(context);
		LayoutParams layoutParams= new  LayoutParams(GameActivity.gameActivity.getStandardPixel_X(74),
				LayoutParams.FILL_PARENT);
		// The width of 74 design units matches the icons, and the column is placed at x 718, y
		// 110; both go through getStandardPixel_X and getStandardPixel_Y, so the placement follows
		// the screen scaling.
		layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(718), 
				GameActivity.gameActivity.getStandardPixel_Y(110), 0, 0);
		menuScroolView.setLayoutParams(layoutParams);
		menuScroolView.setVerticalScrollBarEnabled(true);
		menuScroolView.addView(menubgLayout);
		
		// Added after the game frame, so the menu is drawn over it.
		addView(menuScroolView);
	}
	
	// 初始化任务界面
	@SuppressWarnings("deprecation")
	public void initTaskView(Context context){
		// Tutorial overlay at y 156 that starts INVISIBLE; updateTaskMessage makes it visible when
		// a tutorial main task is present, and showUIView and the expand button restore it while
		// arrowshow is 1.
		task_guidearrow_Layout=new RelativeLayout(context);
		LayoutParams task_guidearrow_Layout_layoutParams=
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		task_guidearrow_Layout_layoutParams.setMargins(0, 
				GameActivity.gameActivity.getStandardPixel_Y(156), 0, 0);
		task_guidearrow_Layout.setLayoutParams(task_guidearrow_Layout_layoutParams);
		task_guidearrow_Layout.setVisibility(RelativeLayout.INVISIBLE);


		// Frame image around the main task row; rectifyTaskContentBg later resizes it to that
		// row's computed height, and initFirstAnimation can make it blink.
		task_guidearrow_k=new ImageView(context);
		task_guidearrow_k.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("op_guide_k.png", 1, 13,78));
		RelativeLayout.LayoutParams task_guide_k_layoutParams= new  RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(131),
				LayoutParams.WRAP_CONTENT);
		task_guide_k_layoutParams.setMargins(0, 0, 0, 0);
		task_guidearrow_k.setLayoutParams(task_guide_k_layoutParams);
		task_guidearrow_Layout.addView(task_guidearrow_k);

		task_guidearrow_Image=new ImageView(context);
		
		mAnimationDrawable = new AnimationDrawable();
		// Builds the arrow frames op_guide_s1 to op_guide_s3 in that order; setOneShot(false)
		// makes the sequence loop until stop() is called.
		for(int i=1;i<=3;i++){
			mAnimationDrawable.addFrame(BitmapDecoder.getBitmapDrawable("op_guide_s"+i+".png",1, 87,78), 400);
		}
		mAnimationDrawable.setOneShot(false);
		task_guidearrow_Image.setBackgroundDrawable(mAnimationDrawable);
		
		// The arrow sits at (49, 21) design units inside the overlay, on top of the frame image
		// added before it.
		LayoutParams task_window_guidearrow_layoutParams=
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		task_window_guidearrow_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(49), 
				GameActivity.gameActivity.getStandardPixel_Y(21), 0, 0);
		task_guidearrow_Image.setLayoutParams(task_window_guidearrow_layoutParams);
		// Id 72 lets onDrawBySelf find the arrow with findViewById and pass it to the action
		// thread as a synthetic touch.
		task_guidearrow_Image.setId(72);
		task_guidearrow_Layout.addView(task_guidearrow_Image);
		
		// 任务窗口根节点
		task_window_controller=new RelativeLayout(context);
		// Root of the task tracker at y 121. It holds the window, the collapse button and the
		// expand button, so hiding this one view hides all three.
		LayoutParams task_window_controller_layoutParams=
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		task_window_controller_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(0), 
				GameActivity.gameActivity.getStandardPixel_Y(121), 0, 0);
		task_window_controller.setLayoutParams(task_window_controller_layoutParams);
		// 任务窗口
		task_window=new LinearLayout(context);
		LinearLayout.LayoutParams task_window_layoutParams= new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		task_window_layoutParams.setMargins(0, 0, 0, 0);
		task_window.setLayoutParams(task_window_layoutParams);
		task_window.setOrientation(LinearLayout.VERTICAL);

		
		//滚动条
		taskScroolView=new ScrollView(context);
		// The scroll area is 131 by 156 design units and starts 31 units down, just below the
		// 31-high label strip; rows that do not fit are reached by scrolling.
		taskScroolView.setVerticalScrollBarEnabled(true);
		RelativeLayout.LayoutParams taskScroolView_layoutParams= new  RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(131),
				GameActivity.gameActivity.getStandardPixel_Y(156));
		taskScroolView_layoutParams.setMargins(0, GameActivity.gameActivity.getStandardPixel_Y(31), 0, 0);
		taskScroolView.setLayoutParams(taskScroolView_layoutParams);
		// 任务内容容器
		task_content_controller=new LinearLayout(context);
		// Stacks the five task rows vertically in the fixed order main, deciphering, wuzhuangyuan,
		// apotheosis, soul; that order also drives the dark and light alternation in
		// rectifyTaskContentBg.
		LinearLayout.LayoutParams task_content_controller_layoutParams= new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		task_content_controller_layoutParams.setMargins(0, 0, 0, 0);
		task_content_controller.setLayoutParams(task_content_controller_layoutParams);
		task_content_controller.setOrientation(LinearLayout.VERTICAL);
		// 任务窗口标签背景
		task_window_label_Layout=new RelativeLayout(context);
		// Label strip at the top of the window: a 131 by 31 background with the label image inset
		// at (10, 6).
		LayoutParams task_window_label_Layout_layoutParams=
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		task_window_label_Layout_layoutParams.setMargins(0, 0, 0, 0);
		task_window_label_Layout.setLayoutParams(task_window_label_Layout_layoutParams);
		task_window_label_Layout.setPadding(0, 0, 0, 0);
		task_window_label_bg=new ImageView(context);
		task_window_label_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("task_bg_dark.png", 1,131,31));
		RelativeLayout.LayoutParams task_window_label_bg_layoutParams= new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		task_window_label_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(0), 
				GameActivity.gameActivity.getStandardPixel_Y(0), 0, 0);
		task_window_label_bg.setLayoutParams(task_window_label_bg_layoutParams);
		task_window_label_Layout.addView(task_window_label_bg);
		// 任务窗口标签
		task_window_label=new ImageView(context);
		task_window_label.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("task_window_label.png",1,81,18));
		RelativeLayout.LayoutParams task_window_label_layoutParams= new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		task_window_label_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(10), 
				GameActivity.gameActivity.getStandardPixel_Y(6), 0, 0);
		task_window_label.setLayoutParams(task_window_label_layoutParams);
		task_window_label_Layout.addView(task_window_label);
		task_window.addView(task_window_label_Layout);
		// 主线任务
		task_main_Layout=new RelativeLayout(context);
		// The five rows built below share one shape: a background image, a yellow title at (7, 5)
		// and a white body text 112 units wide at (7, 29), all at text size 9.
		// updateTaskMessage(null) at the end of this method overwrites the texts of every row it
		// keeps and sets the rest GONE.
		LayoutParams task_main_Layout_layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		task_main_Layout_layoutParams.setMargins(0, 0, 0, 0);
		task_main_Layout.setLayoutParams(task_main_Layout_layoutParams);
		// Four pixels of top padding separate consecutive rows in the vertical stack.
		task_main_Layout.setPadding(0, 4, 0, 0);
		task_main_bg=new ImageView(context);
		task_main_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("task_bg_dark.png", 1, 13,78));
		RelativeLayout.LayoutParams task_main_bg_layoutParams= new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		task_main_bg_layoutParams.setMargins(0, 0, 0, 0);
		task_main_bg.setLayoutParams(task_main_bg_layoutParams);
		task_main_Layout.addView(task_main_bg); 
		task_main_title=new TextView(context);
		RelativeLayout.LayoutParams task_main_title_layoutParams= new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		task_main_title_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(7), 
				GameActivity.gameActivity.getStandardPixel_Y(5), 0, 0);
		task_main_title.setLayoutParams(task_main_title_layoutParams);
		task_main_title.setText("初入西游");
		task_main_title.setTextColor(Color.YELLOW);
		task_main_title.setTextSize(9);
		task_main_Layout.addView(task_main_title);
		task_main_text=new TextView(context);
		RelativeLayout.LayoutParams task_main_text_layoutParams= new  RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(112),
				LayoutParams.WRAP_CONTENT);
		task_main_text_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(7), 
				GameActivity.gameActivity.getStandardPixel_Y(29), 0, 0);
		task_main_text.setLayoutParams(task_main_text_layoutParams);
		task_main_text.setText("与长安城店小二聊天");
		task_main_text.setTextSize(9);
		task_main_text.setMaxWidth(112);
		task_main_text.setTextColor(Color.WHITE);
		task_main_Layout.addView(task_main_text);

		// 破译任务
		task_deciphering_Layout=new RelativeLayout(context);
		LayoutParams task_deciphering_Layout_layoutParams=
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		task_deciphering_Layout_layoutParams.setMargins(0, 0, 0, 0);
		task_deciphering_Layout.setLayoutParams(task_deciphering_Layout_layoutParams);
		task_deciphering_Layout.setPadding(0, 4, 0, 0);
		task_deciphering_bg=new ImageView(context);
		task_deciphering_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("task_bg_dark.png", 1, 131,78));
		RelativeLayout.LayoutParams task_deciphering_bg_layoutParams= new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		task_deciphering_bg_layoutParams.setMargins(0, 0, 0, 0);
		task_deciphering_bg.setLayoutParams(task_deciphering_bg_layoutParams);
		task_deciphering_Layout.addView(task_deciphering_bg);
		task_deciphering_title=new TextView(context);
		RelativeLayout.LayoutParams task_deciphering_title_layoutParams= new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		task_deciphering_title_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(7), 
				GameActivity.gameActivity.getStandardPixel_Y(5), 0, 0);
		task_deciphering_title.setLayoutParams(task_deciphering_title_layoutParams);
		task_deciphering_title.setText("初入西游");
		task_deciphering_title.setTextSize(9);
		task_deciphering_title.setTextColor(Color.YELLOW);
		task_deciphering_Layout.addView(task_deciphering_title);
		task_deciphering_text=new TextView(context);
		RelativeLayout.LayoutParams task_deciphering_text_layoutParams= new  RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(112),
				LayoutParams.WRAP_CONTENT);
		task_deciphering_text_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(7), 
				GameActivity.gameActivity.getStandardPixel_Y(29), 0, 0);
		task_deciphering_text.setLayoutParams(task_deciphering_text_layoutParams);
		task_deciphering_text.setText("与长安城店小二聊天");
		task_deciphering_text.setTextSize(9);
		task_deciphering_text.setMaxWidth(112);
		task_deciphering_text.setTextColor(Color.WHITE);
		task_deciphering_Layout.addView(task_deciphering_text);

		// 物种袁
		task_wuzhuangyuan_Layout=new RelativeLayout(context);
		LayoutParams task_wuzhuangyuan_Layout_layoutParams=
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		task_wuzhuangyuan_Layout_layoutParams.setMargins(0, 0, 0, 0);
		task_wuzhuangyuan_Layout.setLayoutParams(task_wuzhuangyuan_Layout_layoutParams);
		task_wuzhuangyuan_Layout.setPadding(0, 4, 0, 0);
		task_wuzhuangyuan_bg=new ImageView(context);
		task_wuzhuangyuan_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("task_bg_dark.png", 1, 131,78));
		RelativeLayout.LayoutParams task_wuzhuangyuan_bg_layoutParams= new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		task_wuzhuangyuan_bg_layoutParams.setMargins(0, 0, 0, 0);
		task_wuzhuangyuan_bg.setLayoutParams(task_wuzhuangyuan_bg_layoutParams);
		task_wuzhuangyuan_Layout.addView(task_wuzhuangyuan_bg);
		task_wuzhuangyuan_title=new TextView(context);
		RelativeLayout.LayoutParams task_wuzhuangyuan_title_layoutParams= new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		task_wuzhuangyuan_title_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(7), 
				GameActivity.gameActivity.getStandardPixel_Y(5), 0, 0);
		task_wuzhuangyuan_title.setLayoutParams(task_wuzhuangyuan_title_layoutParams);
		task_wuzhuangyuan_title.setText("初入西游");
		task_wuzhuangyuan_title.setTextSize(9);
		task_wuzhuangyuan_title.setTextColor(Color.YELLOW);
		task_wuzhuangyuan_Layout.addView(task_wuzhuangyuan_title);
		task_wuzhuangyuan_text=new TextView(context);
		RelativeLayout.LayoutParams task_wuzhuangyuan_text_layoutParams= new  RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(112),
				LayoutParams.WRAP_CONTENT);
		task_wuzhuangyuan_text_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(7),
				GameActivity.gameActivity.getStandardPixel_Y(29), 0, 0);
		task_wuzhuangyuan_text.setLayoutParams(task_wuzhuangyuan_text_layoutParams);
		task_wuzhuangyuan_text.setText("与长安城店小二聊天");
		task_wuzhuangyuan_text.setTextSize(9);
		task_wuzhuangyuan_text.setMaxWidth(112);
		task_wuzhuangyuan_text.setTextColor(Color.WHITE);
		task_wuzhuangyuan_Layout.addView(task_wuzhuangyuan_text);

		// 飞升
		task_apotheosis_Layout=new RelativeLayout(context);
		LayoutParams task_apotheosis_Layout_layoutParams=
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		task_apotheosis_Layout_layoutParams.setMargins(0, 0, 0, 0);
		task_apotheosis_Layout.setLayoutParams(task_apotheosis_Layout_layoutParams);
		task_apotheosis_Layout.setPadding(0, 4, 0, 0);
		task_apotheosis_bg=new ImageView(context);
		task_apotheosis_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("task_bg_dark.png", 1, 131,78));
		RelativeLayout.LayoutParams task_apotheosis_bg_layoutParams= new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		task_apotheosis_bg_layoutParams.setMargins(0, 0, 0, 0);
		task_apotheosis_bg.setLayoutParams(task_apotheosis_bg_layoutParams);
		task_apotheosis_Layout.addView(task_apotheosis_bg); 
		task_apotheosis_title=new TextView(context);
		RelativeLayout.LayoutParams task_apotheosis_title_layoutParams= new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		task_apotheosis_title_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(7), 
				GameActivity.gameActivity.getStandardPixel_Y(5), 0, 0);
		task_apotheosis_title.setLayoutParams(task_apotheosis_title_layoutParams);
		task_apotheosis_title.setText("初入西游");
		task_apotheosis_title.setTextSize(9);
		task_apotheosis_title.setMaxWidth(112);
		task_apotheosis_title.setTextColor(Color.YELLOW);
		task_apotheosis_Layout.addView(task_apotheosis_title);
		task_apotheosis_text=new TextView(context);
		RelativeLayout.LayoutParams task_apotheosis_text_layoutParams= new  RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(112),
				LayoutParams.WRAP_CONTENT);
		task_apotheosis_text_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(7), 
				GameActivity.gameActivity.getStandardPixel_Y(29), 0, 0);
		task_apotheosis_text.setLayoutParams(task_apotheosis_text_layoutParams);
		task_apotheosis_text.setText("与长安城店小二聊天");
		task_apotheosis_text.setTextSize(9);
		task_apotheosis_text.setMaxWidth(112);
		task_apotheosis_text.setTextColor(Color.WHITE);
		task_apotheosis_Layout.addView(task_apotheosis_text);

		// 仙魂任务
		task_soul_Layout=new RelativeLayout(context);
		LayoutParams task_soul_Layout_layoutParams=
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		task_soul_Layout_layoutParams.setMargins(0, 0, 0, 0);
		task_soul_Layout.setLayoutParams(task_soul_Layout_layoutParams);
		task_soul_Layout.setPadding(0, 4, 0, 0);
		task_soul_bg=new ImageView(context);
		task_soul_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("task_bg_dark.png", 1, 131,78));
		RelativeLayout.LayoutParams task_soul_bg_layoutParams= new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		task_soul_bg_layoutParams.setMargins(0, 0, 0, 0);
		task_soul_bg.setLayoutParams(task_soul_bg_layoutParams);
		task_soul_Layout.addView(task_soul_bg);
		task_soul_title=new TextView(context);
		RelativeLayout.LayoutParams task_soul_title_layoutParams= new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		task_soul_title_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(7), 
				GameActivity.gameActivity.getStandardPixel_Y(5), 0, 0);
		task_soul_title.setLayoutParams(task_soul_title_layoutParams);
		task_soul_title.setText("初入西游");
		task_soul_title.setTextSize(9);
		task_soul_title.setTextColor(Color.YELLOW);
		task_soul_Layout.addView(task_soul_title);
		task_soul_text=new TextView(context);
		RelativeLayout.LayoutParams task_soul_text_layoutParams= new  RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(112),
				LayoutParams.WRAP_CONTENT);
		task_soul_text_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(7), 
				GameActivity.gameActivity.getStandardPixel_Y(29), 0, 0);
		task_soul_text.setLayoutParams(task_soul_text_layoutParams);
		task_soul_text.setText("与长安城店小二聊天");
		task_soul_text.setTextSize(9);
		task_soul_text.setMaxWidth(112);
		task_soul_text.setTextColor(Color.WHITE);
		task_soul_Layout.addView(task_soul_text);
		// Ids 331 to 335 tag the five rows. onTouch acts only on 331, where a press dismisses the
		// tutorial arrow; presses on the other rows go straight to the release handling.
		task_main_Layout.setId(331);
		task_main_Layout.setOnTouchListener(this);
		task_deciphering_Layout.setId(332);
		task_deciphering_Layout.setOnTouchListener(this);
		task_wuzhuangyuan_Layout.setId(333);
		task_wuzhuangyuan_Layout.setOnTouchListener(this);
		task_apotheosis_Layout.setId(334);
		task_apotheosis_Layout.setOnTouchListener(this);
		task_soul_Layout.setId(335);
		task_soul_Layout.setOnTouchListener(this);
		task_content_controller.addView(task_main_Layout);
		task_content_controller.addView(task_deciphering_Layout);
		task_content_controller.addView(task_wuzhuangyuan_Layout);
		task_content_controller.addView(task_apotheosis_Layout);
		task_content_controller.addView(task_soul_Layout);
		taskScroolView.addView(task_content_controller);
		task_window.addView(taskScroolView);
		task_window_controller.addView(task_window);
		// 消失按钮
		task_btn_dissmiss=new ImageView(context);
		// Collapse button (id 11) at x 87 over the label strip; pressing it hides the window and
		// the guide arrow and shows the expand button in its place.
		RelativeLayout.LayoutParams task_btn_dissmiss_layoutParams= new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		task_btn_dissmiss_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(87), 
				GameActivity.gameActivity.getStandardPixel_Y(0), 0, 0);
		task_btn_dissmiss.setLayoutParams(task_btn_dissmiss_layoutParams);
		task_btn_dissmiss.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("taskguide_btn_in.png", 1, 43, 31));
		task_btn_dissmiss.setId(11);
		task_btn_dissmiss.setOnTouchListener(this);
		task_window_controller.addView(task_btn_dissmiss);
		// 显示按钮
		task_btn_show=new ImageView(context);
		// Expand button (id 12), created GONE at the controller's origin; onTouch swaps the two
		// buttons, so only one of them is visible at a time.
		RelativeLayout.LayoutParams task_btn_show_layoutParams= new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		task_btn_show_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(0), 
				GameActivity.gameActivity.getStandardPixel_Y(0), 0, 0);
		task_btn_show.setLayoutParams(task_btn_show_layoutParams);
		task_btn_show.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("taskguide_btn_out.png", 1, 43, 31));
		task_btn_show.setVisibility(ImageView.GONE);
		task_btn_show.setId(12);
		task_btn_show.setOnTouchListener(this);
		task_window_controller.addView(task_btn_show);
		// The task controller is added before the guide overlay, so the arrow is drawn above the
		// task window.
		addView(task_window_controller);
		addView(task_guidearrow_Layout);
		// Cleared before the first refresh so that a tutorial main task already in progress shows
		// the arrow at startup. Once the main row has been pressed the flag stays true and later
		// refreshes do not raise the arrow again.
		isClickMainLayout=false;
		// A null argument makes updateTaskMessage read every task from the service and hide the
		// rows that have nothing to show, which sets the tracker's starting state.
		updateTaskMessage(null);
	}
	
	// 初始化进度条界面
	public void initProgressBar(Context context){
		// 定位控件
		LayoutParams layoutParams= new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The panel sits at (242, 170); inside it the spinner is offset 120 units to the right and
		// the 292 by 29 caption bar sits at (7, 78).
		layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(242), 
				GameActivity.gameActivity.getStandardPixel_Y(170), 0, 0);
		progressBarController=new RelativeLayout(context);
		progressBarController.setLayoutParams(layoutParams);
		// Starts hidden; dismissUIView and dismissProgressBar force it GONE and
		// showOrDismissProgressBar toggles it.
		progressBarController.setVisibility(ImageView.GONE);
		// 进度条
		ProgressBar progressBar=new ProgressBar(context);
		RelativeLayout.LayoutParams progressBarLayoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		progressBarLayoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(120), 0, 0, 0);
		progressBar.setLayoutParams(progressBarLayoutParams);
		ImageView progressBarBg=new ImageView(context);
		RelativeLayout.LayoutParams progressBarBgLayoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		progressBarBgLayoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(7),
				GameActivity.gameActivity.getStandardPixel_Y(78), 0, 0);
		progressBarBg.setLayoutParams(progressBarBgLayoutParams);
		progressBarBg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("fight_get_title_bg.png", 1, 292, 29));
		// 文字
		TextView progressBarTxt=new TextView(context);
		RelativeLayout.LayoutParams progressBarTxtLayoutParams=new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(292),
				GameActivity.gameActivity.getStandardPixel_Y(29));
		progressBarTxtLayoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(7), 
				GameActivity.gameActivity.getStandardPixel_Y(78), 0, 0);
		progressBarTxt.setLayoutParams(progressBarTxtLayoutParams);
		progressBarTxt.setTextColor(Color.WHITE);
		progressBarTxt.setTextSize(12);
		progressBarTxt.setGravity(Gravity.CENTER);
		progressBarTxt.setText("正在努力加载······");
		// Added back to front: spinner, caption background, then the caption text on top of its
		// background.
		progressBarController.addView(progressBar);
		progressBarController.addView(progressBarBg);
		progressBarController.addView(progressBarTxt);
		addView(progressBarController);
	}
	
	// 矫正任务文本背景
	public void rectifyTaskContentBg(){
		//矫正任务内容大小
		int showNumber=0;
		// Rows are handled in tracker order, and only rows that are not GONE advance showNumber,
		// so showNumber gives each visible row's position. Heights are rebuilt from the text
		// length on every call because updateTaskMessage may have just changed the text.
		if(task_main_text!=null&&task_main_bg!=null&&task_main_Layout.getVisibility()!=View.GONE){
			 int i=0;
			 // Ceiling of length / 8, used as the number of text lines at eight characters per
			 // line; for example 10 characters give 10 / 8 + 1 = 2 lines, and exactly 16 give 2
			 // with no extra line.
			 if(task_main_text.getText().toString().length()%8==0){
				 i=task_main_text.getText().toString().length()/8;
			 }else{
				 i=task_main_text.getText().toString().length()/8+1;
			 }
			 // Height is 48 design units plus 15 per line, so 2 lines give 48 + 30 = 78 and an
			 // empty text gives 48; the tutorial frame receives the same height so it matches the
			 // main row.
			 int main_height=GameActivity.gameActivity.getStandardPixel_Y(48+i*15);
			RelativeLayout.LayoutParams mainLayoutParameter=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, main_height);
			mainLayoutParameter.setMargins(0, 0, 0, 0);
			task_main_bg.setLayoutParams(mainLayoutParameter);
			
			RelativeLayout.LayoutParams mainLayoutParameter1=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, main_height);
			mainLayoutParameter.setMargins(0, 0, 0, 0);
			task_guidearrow_k.setLayoutParams(mainLayoutParameter1);

			// The main row is checked first, so when it is visible showNumber is still 0 here and
			// it always gets the dark background; the frame bitmap is redrawn at the same height.
			if(showNumber==0){
				task_main_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("task_bg_dark.png", 1, 131, main_height));
				task_guidearrow_k.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("op_guide_k.png",1, 131, main_height));
			}
			showNumber++;
		}
		if(task_deciphering_text!=null&&task_deciphering_bg!=null&&task_deciphering_Layout.getVisibility()!=View.GONE){
			 int i=0;
			 if(task_deciphering_text.getText().toString().length()%8==0){
				 i=task_deciphering_text.getText().toString().length()/8;
			 }else{
				 i=task_deciphering_text.getText().toString().length()/8+1;
			 }
			 int deciphering_height=GameActivity.gameActivity.getStandardPixel_Y(48+i*15);
			RelativeLayout.LayoutParams decipheringLayoutParameter=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, deciphering_height);
			decipheringLayoutParameter.setMargins(0, 0, 0, 0);
			task_deciphering_bg.setLayoutParams(decipheringLayoutParameter);
			// Deciphering is dark only when it is the first visible row and light otherwise. From
			// the third row on, rows alternate by showNumber % 2: with main and deciphering
			// visible they are dark and light, and a visible wuzhuangyuan row then has showNumber
			// 2 and is dark.
			if(showNumber==0){
				task_deciphering_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("task_bg_dark.png", 1,131, deciphering_height));
			}else{
				task_deciphering_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("task_bg_light.png", 1,131, deciphering_height));
			}
			showNumber++;
		}
		if(task_wuzhuangyuan_text!=null&&task_wuzhuangyuan_bg!=null&&task_wuzhuangyuan_Layout.getVisibility()!=View.GONE){
			 int i=0;
			 if(task_wuzhuangyuan_text.getText().toString().length()%8==0){
				 i=task_wuzhuangyuan_text.getText().toString().length()/8;
			 }else{
				 i=task_wuzhuangyuan_text.getText().toString().length()/8+1;
			 }
			 int wuzhuangyuan_height=GameActivity.gameActivity.getStandardPixel_Y(48+i*15);
			RelativeLayout.LayoutParams wuzhuangyuanLayoutParameter=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, wuzhuangyuan_height);
			wuzhuangyuanLayoutParameter.setMargins(0, 0, 0, 0);
			task_wuzhuangyuan_bg.setLayoutParams(wuzhuangyuanLayoutParameter);
			if(showNumber%2==0){
				task_wuzhuangyuan_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("task_bg_dark.png", 1,131, wuzhuangyuan_height));
			}else{
				task_wuzhuangyuan_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("task_bg_light.png", 1,131, wuzhuangyuan_height));
			}
			showNumber++;
		}
		if(task_apotheosis_text!=null&&task_apotheosis_bg!=null&&task_apotheosis_Layout.getVisibility()!=View.GONE){
			 int i=0;
			 if(task_apotheosis_text.getText().toString().length()%8==0){
				 i=task_apotheosis_text.getText().toString().length()/8;
			 }else{
				 i=task_apotheosis_text.getText().toString().length()/8+1;
			 }
			 int apotheosis_height=GameActivity.gameActivity.getStandardPixel_Y(48+i*15);
			RelativeLayout.LayoutParams task_apotheosisLayoutParameter=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, apotheosis_height);
			task_apotheosisLayoutParameter.setMargins(0, 0, 0, 0);
			task_apotheosis_bg.setLayoutParams(task_apotheosisLayoutParameter);
			if(showNumber%2==0){
				task_apotheosis_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("task_bg_dark.png", 1,131, apotheosis_height));
			}else{
				task_apotheosis_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("task_bg_light.png", 1,131, apotheosis_height));
			}
			showNumber++;
		}
		// The soul row comes last, so nothing after it needs showNumber and it is not incremented
		// here.
		if(task_soul_text!=null&&task_soul_bg!=null&&task_soul_Layout.getVisibility()!=View.GONE){
			 int i=0;
			 if(task_soul_text.getText().toString().length()%8==0){
				 i=task_soul_text.getText().toString().length()/8;
			 }else{
				 i=task_soul_text.getText().toString().length()/8+1;
			 }
			 int soul_line_height=GameActivity.gameActivity.getStandardPixel_Y(48+i*15);
			RelativeLayout.LayoutParams task_soulLayoutParameter=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, soul_line_height);
			task_soulLayoutParameter.setMargins(0, 0, 0, 0);
			task_soul_bg.setLayoutParams(task_soulLayoutParameter);
			if(showNumber%2==0){
				task_soul_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("task_bg_dark.png", 1,131, soul_line_height));
			}else{
				task_soul_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("task_bg_light.png", 1,131, soul_line_height));
			}
		}
	}

	/**
	 * Wraps the detail in a RunnableUi and posts it to the game handler, so the view changes run
	 * on the handler's thread rather than the caller's; changeTaskToComplete uses this after
	 * saving a finished task.
	 */
	public void  doUpdateTaskMessage(UserTaskDetail ut) {
		GameActivity.gameActivity.gameHandler.post(new RunnableUi(ut));//使用的是handle.post方法(runnable)
	}

	/**
	 * Carries one UserTaskDetail, possibly null, to the handler thread and replays it through
	 * updateTaskMessage, which treats null as a request to reload every task.
	 */
	class RunnableUi implements Runnable{ 
		UserTaskDetail userTaskDetail=null;
		RunnableUi( UserTaskDetail ut){
			userTaskDetail=ut;
		}
		@Override 
		public void run() { 
			updateTaskMessage(userTaskDetail);
		} 

	} 


	// 更新任务信息
	public void updateTaskMessage(UserTaskDetail userTaskDetail){
		// With a detail, only the row for its task type is shown and refreshed, and the other rows
		// keep their current visibility. Without one, every row is rebuilt from the stored task
		// list.
		if(userTaskDetail!=null){
			// Types 2, 3, 5 and 8 each have their own row, and every other type goes to the main
			// row. State 2 appends "(完)" to the title in every row.
			switch(userTaskDetail.getTaskType()){
				case 2:
					task_deciphering_Layout.setVisibility(RelativeLayout.VISIBLE);
					task_deciphering_title.setText(userTaskDetail.getTaskTitle()+((userTaskDetail.getTaskState()==2)?"(完)":""));
					//如果任务状态为“接”，显示任务内容
					if(userTaskDetail.getTaskState()==0){
						task_deciphering_text.setText(userTaskDetail.getTaskDescription());
					}else{
					//如果任务状态为“继”，显示任务接取文本
						task_deciphering_text.setText(userTaskDetail.getTaskReceiveTalk());
					}
					break;
				case 3:
					task_wuzhuangyuan_Layout.setVisibility(RelativeLayout.VISIBLE);
					// The wuzhuangyuan and apotheosis rows always show the description, whatever
					// the state.
					task_wuzhuangyuan_title.setText(userTaskDetail.getTaskTitle()+((userTaskDetail.getTaskState()==2)?"(完)":""));
					task_wuzhuangyuan_text.setText(userTaskDetail.getTaskDescription());
					break;
				case 5:
					task_apotheosis_Layout.setVisibility(RelativeLayout.VISIBLE);
					task_apotheosis_title.setText(userTaskDetail.getTaskTitle()+((userTaskDetail.getTaskState()==2)?"(完)":""));
					task_apotheosis_text.setText(userTaskDetail.getTaskDescription());
					break;
				case 8:
					task_soul_Layout.setVisibility(RelativeLayout.VISIBLE);
					task_soul_title.setText(userTaskDetail.getTaskTitle()+((userTaskDetail.getTaskState()==2)?"(完)":""));
					if(userTaskDetail.getTaskState()==0){
						task_soul_text.setText(userTaskDetail.getTaskDescription());
					}else{
						task_soul_text.setText(userTaskDetail.getTaskReceiveTalk());
					}
					break;
				default:
					// Main tasks 999, 1000 and 1001 raise the tutorial arrow, but only while the
					// main row has not been pressed since startup (isClickMainLayout false);
					// arrowshow 1 keeps the frame animation from being restarted on each refresh.
					if(userTaskDetail.getTaskNumber()==999||userTaskDetail.getTaskNumber()==1000||userTaskDetail.getTaskNumber()==1001){
						if(!isClickMainLayout){
							if(arrowshow==0){
								task_guidearrow_Layout.setVisibility(RelativeLayout.VISIBLE);
								mAnimationDrawable.start();
							}
							// isFirstTask makes onDrawBySelf send one synthetic touch on the arrow
							// (id 72). It is set on every refresh that sees a tutorial task, even
							// when the arrow was already showing.
							isFirstTask=true;
							arrowshow=1;
						}
					}
					else{
						// Any other main task ends the tutorial: the arrow is hidden and its frame
						// animation stopped.
						task_guidearrow_Layout.setVisibility(RelativeLayout.INVISIBLE);
						mAnimationDrawable.stop();
						// A zero-distance translation replaces whatever animation the frame image
						// carried, such as the endless blink from initFirstAnimation, so the frame
						// stops blinking without moving.
						TranslateAnimation anim1=new TranslateAnimation(0, 0, 0, 0);
						task_guidearrow_k.setAnimation(anim1);
						arrowshow=0;
						isFirstTask=false;
					}
					task_main_Layout.setVisibility(RelativeLayout.VISIBLE);
					task_main_title.setText(userTaskDetail.getTaskTitle()+((userTaskDetail.getTaskState()==2)?"(完)":""));
					task_main_text.setText(userTaskDetail.getTaskDescription());
					break;
			}
		}else{
			// 清理任务组件
			StringBuffer isUpdate=new StringBuffer("0");
			// Reads every task detail for the player; a null list leaves isUpdate at "0", which
			// hides all five rows below.
			UserTaskService userTaskService=new UserTaskService();
			List<UserTaskDetail> userTaskList=userTaskService.queryUserTaskDetail();
			if(userTaskList!=null){
				for(UserTaskDetail userTask:userTaskList){
					// && binds tighter than ||, so this reads (type is not 3 and not 5 and number
					// is not 2000 and not 8000) or state is not 0. Type 3 and 5 tasks and tasks
					// numbered 2000 or 8000 are therefore skipped only while in state 0; all other
					// tasks are shown in any state.
					if(userTask.getTaskType()!=3&& userTask.getTaskType()!=5&&
							userTask.getTaskNumber()!=2000&& userTask.getTaskNumber()!=8000||userTask.getTaskState()!=0){
						switch(userTask.getTaskType()){
							case 2:
								// Each row shown appends a marker to isUpdate, for example
								// "0@2@10" after a deciphering task and a main task; the checks
								// after the loop hide every row that received no marker.
								isUpdate.append("@2");
								task_deciphering_Layout.setVisibility(RelativeLayout.VISIBLE);
								task_deciphering_title.setText(userTask.getTaskTitle()+((userTask.getTaskState()==2)?"(完)":""));
								//如果任务状态为“接”，显示任务内容
								if(userTask.getTaskState()==0){
									task_deciphering_text.setText(userTask.getTaskDescription());
								}else{
								//如果任务状态为“继”，显示任务接取文本
									task_deciphering_text.setText(userTask.getTaskReceiveTalk());
								}
								break;
							case 3:
								isUpdate.append("@3");
								task_wuzhuangyuan_Layout.setVisibility(RelativeLayout.VISIBLE);
								task_wuzhuangyuan_title.setText(userTask.getTaskTitle()+((userTask.getTaskState()==2)?"(完)":""));
								task_wuzhuangyuan_text.setText(userTask.getTaskDescription());
								break;
							case 5:
								isUpdate.append("@5");
								task_apotheosis_Layout.setVisibility(RelativeLayout.VISIBLE);
								task_apotheosis_title.setText(userTask.getTaskTitle()+((userTask.getTaskState()==2)?"(完)":""));
								task_apotheosis_text.setText(userTask.getTaskDescription());
								break;
							case 8:
								isUpdate.append("@8");
								task_soul_Layout.setVisibility(RelativeLayout.VISIBLE);
								task_soul_title.setText(userTask.getTaskTitle()+((userTask.getTaskState()==2)?"(完)":""));
								if(userTask.getTaskState()==0){
									task_soul_text.setText(userTask.getTaskDescription());
								}else{
									task_soul_text.setText(userTask.getTaskReceiveTalk());
								}
								break;
							default:
								if(userTask.getTaskNumber()==999||userTask.getTaskNumber()==1000||userTask.getTaskNumber()==1001){
									if(!isClickMainLayout){
										if(arrowshow==0){
											task_guidearrow_Layout.setVisibility(RelativeLayout.VISIBLE);
											mAnimationDrawable.start();
										}
										isFirstTask=true;
										arrowshow=1;
									}
								}
								else{
									task_guidearrow_Layout.setVisibility(RelativeLayout.INVISIBLE);
									mAnimationDrawable.stop();
									TranslateAnimation anim1=new TranslateAnimation(0, 0, 0, 0);
									task_guidearrow_k.setAnimation(anim1);
									isFirstTask=false;
									arrowshow=0; 
								}
								// The main row records "@10". No other marker contains "10", and
								// "10" contains none of "2", "3", "5" or "8", so each check below
								// matches only its own row.
								isUpdate.append("@10");
								task_main_Layout.setVisibility(RelativeLayout.VISIBLE);
								task_main_title.setText(userTask.getTaskTitle()+((userTask.getTaskState()==2)?"(完)":""));
								task_main_text.setText(userTask.getTaskDescription());
								break;
						}
					}
				}
			}
			// Rows without a marker in this pass are set GONE, which also takes them out of the
			// background alternation in rectifyTaskContentBg.
			if(isUpdate.indexOf("10")<0){
				task_main_Layout.setVisibility(RelativeLayout.GONE);
			}
			if(isUpdate.indexOf("2")<0){
				task_deciphering_Layout.setVisibility(RelativeLayout.GONE);
			}
			if(isUpdate.indexOf("3")<0){
				task_wuzhuangyuan_Layout.setVisibility(RelativeLayout.GONE);
			}
			if(isUpdate.indexOf("5")<0){
				task_apotheosis_Layout.setVisibility(RelativeLayout.GONE);
			}
			if(isUpdate.indexOf("8")<0){
				task_soul_Layout.setVisibility(RelativeLayout.GONE);
			}
		}
		// Runs after both branches, so row heights and dark or light backgrounds follow the texts
		// and visibility just set.
		rectifyTaskContentBg();
	}
	
	// 自动寻路
	public void autoSearchPath(String taskType){
		// Picks the NPC to walk to for the task of the given type and passes its number to the
		// map's path finder; a null result, or no loaded map, leaves the player where they are.
		String npcNumber=null;
		// For types "3" and "5" the target is always the NPC that released the task, whatever the
		// task's state or goal.
		if(taskType.equals("3")){
			UserTaskService userTaskService=new UserTaskService();
			UserTaskDetail userDetail=userTaskService.queryUserTaskDetailAsTaskType(taskType);
			npcNumber=userDetail.getTaskReleaseNpcNumber();
		}else if(taskType.equals("5")){
			UserTaskService userTaskService=new UserTaskService();
			UserTaskDetail userDetail=userTaskService.queryUserTaskDetailAsTaskType(taskType);
			npcNumber=userDetail.getTaskReleaseNpcNumber();
		}else{
			UserTaskService userTaskService=new UserTaskService();
			UserTaskDetail userDetail=userTaskService.queryUserTaskDetailAsTaskType(taskType);
			// Other types choose by goal type and state. State 0 goes to the releasing NPC. State
			// 1 goes to the goal number for goal types 1 to 4, and back to the releasing NPC for
			// goal type 0. Any later state goes to the submit NPC, except for goal type 4, which
			// keeps the goal number. Goal types outside 0 to 4 leave npcNumber null.
			switch(userDetail.getTaskGoalType()){
			case 0:
				if(userDetail.getTaskState()==0){
					npcNumber=userDetail.getTaskReleaseNpcNumber();
				}else if(userDetail.getTaskState()==1){
					npcNumber=userDetail.getTaskReleaseNpcNumber();
				}else{
					npcNumber=userDetail.getTaskSubmitNpc().toString();
				}
				break;
			case 1:
				if(userDetail.getTaskState()==0){
					npcNumber=userDetail.getTaskReleaseNpcNumber();
				}else if(userDetail.getTaskState()==1){
					npcNumber=userDetail.getTaskGoalNumber().toString();
				}else{
					npcNumber=userDetail.getTaskSubmitNpc().toString();
				}
				break;
			case 2:
				if(userDetail.getTaskState()==0){
					npcNumber=userDetail.getTaskReleaseNpcNumber();
				}else if(userDetail.getTaskState()==1){
					npcNumber=userDetail.getTaskGoalNumber().toString();
				}else{
					npcNumber=userDetail.getTaskSubmitNpc().toString();
				}
				break;
			case 3:
				if(userDetail.getTaskState()==0){
					npcNumber=userDetail.getTaskReleaseNpcNumber();
				}else if(userDetail.getTaskState()==1){
					npcNumber=userDetail.getTaskGoalNumber().toString();
				}else{
					npcNumber=userDetail.getTaskSubmitNpc().toString();
				}
				break;
			case 4:
				if(userDetail.getTaskState()==0){
					npcNumber=userDetail.getTaskReleaseNpcNumber();
				}else if(userDetail.getTaskState()==1){
					npcNumber=userDetail.getTaskGoalNumber().toString();
				}else{
					npcNumber=userDetail.getTaskGoalNumber().toString();
				}
				break;
			}
		}
		// Path finding needs a loaded map, so a null mapCity skips it without error.
		if(npcNumber!=null&&gameFrame.mapCity!=null){
			gameFrame.mapCity.setPathFind(npcNumber);
		}
	}

	/**
	 * Builds the four-line chat panel at (205, 384) with its talk button, plus the separate
	 * broadcast strip and marquee text. It must run before updateTalkView, doUpdateTalkView or
	 * updateTalkShangView, which use the views and the talkUtil created here.
	 */
	public void initTalkView(Context context){
		talkUtil=new TalkUtil(context);
		talktextviewlist=new ArrayList<TextView>();
		talk_relative=new RelativeLayout(context);
		RelativeLayout.LayoutParams talk_relative_layoutParams= new  RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		talk_relative_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(205), GameActivity.gameActivity.getStandardPixel_Y(384), 0, 0);
		talk_relative.setId(300);
		talk_relative.setLayoutParams(talk_relative_layoutParams);
		map_chat_line=new ImageView(context);
		RelativeLayout.LayoutParams map_chat_line_layoutParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		map_chat_line_layoutParams.setMargins(0, 0, 0, 0);
		map_chat_line.setLayoutParams(map_chat_line_layoutParams);
		map_chat_line.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_bg.png", 1, 473, 100));
		talk_relative.addView(map_chat_line);
		// The four lines are 444 by 26 units and stacked 22 units apart (y 3, 25, 47, 69); each is
		// single-line, so a long message is cut off rather than wrapped.
		map_chat_line1=new TextView(context);
		RelativeLayout.LayoutParams map_chat_line1_layoutParams=new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(444),GameActivity.gameActivity.getStandardPixel_Y(26));
		map_chat_line1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(11), GameActivity.gameActivity.getStandardPixel_Y(3), 0, 0);
		map_chat_line1.setLayoutParams(map_chat_line1_layoutParams);
		map_chat_line1.setText("");
		map_chat_line1.setTextColor(Color.YELLOW);
		map_chat_line1.setTextSize(11);
		map_chat_line1.setSingleLine(true);
		talk_relative.addView(map_chat_line1);
		map_chat_line2=new TextView(context);
		RelativeLayout.LayoutParams map_chat_line2_layoutParams=new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(444),GameActivity.gameActivity.getStandardPixel_Y(26));
		map_chat_line2_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(11), GameActivity.gameActivity.getStandardPixel_Y(25), 0, 0);
		map_chat_line2.setLayoutParams(map_chat_line2_layoutParams);
		map_chat_line2.setText("");
		map_chat_line2.setTextColor(Color.YELLOW);
		map_chat_line2.setTextSize(11);
		map_chat_line2.setSingleLine(true);
		talk_relative.addView(map_chat_line2);
		map_chat_line3=new TextView(context);
		RelativeLayout.LayoutParams map_chat_line3_layoutParams=new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(444),GameActivity.gameActivity.getStandardPixel_Y(26));
		map_chat_line3_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(11), GameActivity.gameActivity.getStandardPixel_Y(47), 0, 0);
		map_chat_line3.setLayoutParams(map_chat_line3_layoutParams);
		map_chat_line3.setText("");
		map_chat_line3.setTextColor(Color.YELLOW);
		map_chat_line3.setTextSize(11);
		map_chat_line3.setSingleLine(true);
		talk_relative.addView(map_chat_line3);
		map_chat_line4=new TextView(context);
		RelativeLayout.LayoutParams map_chat_line4_layoutParams=new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(444),GameActivity.gameActivity.getStandardPixel_Y(26));
		map_chat_line4_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(11), GameActivity.gameActivity.getStandardPixel_Y(69), 0, 0);
		map_chat_line4.setLayoutParams(map_chat_line4_layoutParams);
		map_chat_line4.setText("");
		map_chat_line4.setTextColor(Color.YELLOW);
		map_chat_line4.setTextSize(11);
		map_chat_line4.setSingleLine(true);
		talk_relative.addView(map_chat_line4);

		// Talk button (id 6) at (408, 30) inside the panel; changeStateForViewAndSV checks id 6 to
		// decide whether an open talk window or UI screen should be closed.
		talk=new ImageView(context);
		RelativeLayout.LayoutParams talk_layoutParams= new  RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		talk_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(408), 
				GameActivity.gameActivity.getStandardPixel_Y(30), 0, 0);
		talk.setLayoutParams(talk_layoutParams);
		talk.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("downmenu_talk.png", 1, 53, 45));
		talk.setScaleType(ImageView.ScaleType.FIT_XY);
		talk.setOnTouchListener(this);
		talk.setId(6);
		talk_relative.addView(talk);
		addView(talk_relative);

		// Broadcast strip (id 84), a 450 by 34 bar at (147, 70). It is set GONE at the end of this
		// method, and onDrawBySelf uses its visibility and id to send a touch every two seconds.
		map_chat_line5=new ImageView(context);
		map_chat_line5.setId(84);
		RelativeLayout.LayoutParams map_chat_line5_layoutParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		map_chat_line5_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(147), GameActivity.gameActivity.getStandardPixel_Y(70), 0, 0);
		map_chat_line5.setLayoutParams(map_chat_line5_layoutParams);
		map_chat_line5.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_bg1.png", 1, 450, 34));
		addView(map_chat_line5);
	
		// Marquee text 400 units wide, placed over the strip at (177, 75).
		map_chat_line6=new MarqueeView(context);
		RelativeLayout.LayoutParams map_chat_line6_layoutParams=new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(400),GameActivity.gameActivity.getStandardPixel_Y(26));
		map_chat_line6_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(177), GameActivity.gameActivity.getStandardPixel_Y(75), 0, 0);
		map_chat_line6.setLayoutParams(map_chat_line6_layoutParams);
		map_chat_line6.setText("");
		map_chat_line6.setTextColor(Color.YELLOW);
		map_chat_line6.setTextSize(12);
	
		
		// Android scrolls a MARQUEE ellipsis only on a single-line TextView that has focus or is
		// selected, so these calls work together; the scroll repeats up to 6 times.
		map_chat_line6.setSingleLine();
		map_chat_line6.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		map_chat_line6.setFocusableInTouchMode(true);
		map_chat_line6.setFocusable(true);
		map_chat_line6.setMarqueeRepeatLimit(6);
		addView(map_chat_line6);
		// Only the strip is hidden here; the marquee text stays in the layout with empty text
		// until a broadcast arrives.
		map_chat_line5.setVisibility(View.GONE);
	}
	
	// 检查任务是否完成（根据返回数字是否为零）返回任务的经验值类型
	public int checkTaskIsComplete(int aimNumber,int aimType,int taskModel){
		// The return value depends on the branch taken: 0 for a plain completion or no match, the
		// rolled goods number for a gather task under task model 1 or 3 (0 when nothing dropped),
		// or the goal quality when an upgrade goal matches under model 1 or 3. aimType 2 compares
		// aimNumber with an item or level goal, and aimType 1 compares it with a defeated target.
		UserTaskService userTaskService=new UserTaskService();
		// The last entry of the stored list is used as the main task, so the list's order decides
		// which task counts as main.
		List<UserTaskDetail> userTaskDetail=userTaskService.queryUserTaskDetail();
		if(userTaskDetail!=null){
			// 主线任务
			UserTaskDetail mainTask=userTaskDetail.get(userTaskDetail.size()-1);
			// Only a main task (type 10 or above) in state 1 is checked here; the same goal rules
			// are then applied to side tasks (type below 10) in state 1 in the loop
			// further down.
			if(mainTask.getTaskType()>=10&&mainTask.getTaskState()==1){
				// 采集任务
				if(mainTask.getTaskGoalType()==0){
					// Gather goal: with aimType 2 the item number must equal the goal number;
					// otherwise, under model 1 or 3, one drop is rolled from aimNumber's reward
					// table of kind 0.
					if(aimType==2){
						if(mainTask.getTaskGoalNumber().equals(String.valueOf(aimNumber))){
							changeTaskToComplete(mainTask);
							return 0;
						}
					}else if(taskModel==1||taskModel==3){
						GoodsRewardService goodsRewardService=new GoodsRewardService();
						int goodsNumber=gerRewardGoodsAsRandom(goodsRewardService.getGoodsReward(String.valueOf(aimNumber),0));
						// The drop completes the task only when it is the goal item and not 0, yet
						// the rolled number is returned either way, so the caller still gets the
						// drop and no side task is checked after this.
						if(mainTask.getTaskGoalNumber().equals(String.valueOf(goodsNumber))&&goodsNumber>0){
							changeTaskToComplete(mainTask);
						}
						return goodsNumber;
					}
				// 升级装备
				}else if(mainTask.getTaskGoalType()==2){
					if(aimType==2){
						// For upgrades with aimType 2, aimNumber is compared with the goal
						// quality, so reaching 5 completes a task whose quality is 5; under model
						// 1 or 3 it is compared with the goal number instead, and the goal quality
						// is returned rather than 0.
						if(mainTask.getTaskGoalQuality()==aimNumber){
							changeTaskToComplete(mainTask);
							return 0;
						}
					}else if((taskModel==1||taskModel==3)){
						if(mainTask.getTaskGoalNumber().equals(String.valueOf(aimNumber))){
							int level=mainTask.getTaskGoalQuality();
							changeTaskToComplete(mainTask);
							return level;
						}
					}
				// 杀怪任务
				}else if(mainTask.getTaskGoalType()==1){
					// Kill, challenge and dungeon goals (goal types 1, 3 and 4) complete when
					// aimType is 1 and aimNumber equals the goal number as a string, for example
					// 305 against "305".
					if(aimType==1){
						if(mainTask.getTaskGoalNumber().equals(String.valueOf(aimNumber))){
							changeTaskToComplete(mainTask);
							return 0;
						}
					}
				// 挑战任务
				}else if(mainTask.getTaskGoalType()==3){
					if(aimType==1){
						if(mainTask.getTaskGoalNumber().equals(String.valueOf(aimNumber))){
							changeTaskToComplete(mainTask);
							return 0;
						}
					}
				// 副本任务
				}else if(mainTask.getTaskGoalType()==4){
					if(aimType==1){
						if(mainTask.getTaskGoalNumber().equals(String.valueOf(aimNumber))){
							changeTaskToComplete(mainTask);
							return 0;
						}
					}
				}
			}
			// 支线任务
			for(UserTaskDetail userTask:userTaskDetail){
				// Side tasks are scanned in list order with the same goal rules, and the first
				// branch that returns ends the method, so one event completes at most one task.
				if(userTask.getTaskType()<10&&userTask.getTaskState()==1){
					// 采集任务
					if(userTask.getTaskGoalType()==0){
						if(aimType==2){
							if(userTask.getTaskGoalNumber().equals(String.valueOf(aimNumber))){
								changeTaskToComplete(userTask);
								return 0;
							}
						}else if(taskModel==1||taskModel==3){
							GoodsRewardService goodsRewardService=new GoodsRewardService();
							int goodsNumber=gerRewardGoodsAsRandom(goodsRewardService.getGoodsReward(String.valueOf(aimNumber),0));
							if(userTask.getTaskGoalNumber().equals(String.valueOf(goodsNumber))&&goodsNumber>0){
								changeTaskToComplete(userTask);
							}
							return goodsNumber;
						}
					// 升级装备	
					}else if(userTask.getTaskGoalType()==2){
						if(aimType==2){
							if(userTask.getTaskGoalQuality()==aimNumber){
								changeTaskToComplete(userTask);
								return 0;
							}	
						}else if((taskModel==1||taskModel==3)){
							if(userTask.getTaskGoalNumber().equals(String.valueOf(aimNumber))){
								int level=userTask.getTaskGoalQuality();
								changeTaskToComplete(userTask);
								return level;
							}
						}
					// 杀怪任务
					}else if(userTask.getTaskGoalType()==1){
						if(aimType==1){
							if(userTask.getTaskGoalNumber().equals(String.valueOf(aimNumber))){
								changeTaskToComplete(userTask);
								return 0;
							}
						}
					// 挑战任务
					}else if(userTask.getTaskGoalType()==3){
						if(aimType==1){
							if(userTask.getTaskGoalNumber().equals(String.valueOf(aimNumber))){
								changeTaskToComplete(userTask);
								return 0;
							}
						}
					// 副本任务
					}else if(userTask.getTaskGoalType()==4){
						if(aimType==1){
							if(userTask.getTaskGoalNumber().equals(String.valueOf(aimNumber))){
								changeTaskToComplete(userTask);
								return 0;
							}
						}
					}
				}
			}
		}
		// Reached when no branch returned: nothing matched, or the list was null.
		return 0;
	}
	
	// 更改任务为完成
	public void changeTaskToComplete(UserTaskDetail userTaskDetail){
		// The in-memory detail is updated first, so the posted refresh already shows "(完)" for
		// this task.
		userTaskDetail.setTaskState(2);
		UserTaskService userTaskService=new UserTaskService();
		// Loads the stored rows for this player and task type (third argument 0) and changes only
		// the first one, saving state 2 to the task store.
		UserTask userTask=userTaskService.queryUserTaskAsNpcNumber(UserData.userId, userTaskDetail.getTaskType(), 0).get(0);
		userTask.setTaskState(2);
		userTaskService.updateUserTask(userTask);
		// The tracker refresh is posted rather than run here, so it happens later on the handler's
		// thread.
		doUpdateTaskMessage(userTaskDetail);
	}
	
	
	// 获取掉落品
	public int gerRewardGoodsAsRandom(List<GoodsReward> goodsRewardList){
		UserService userservice=new UserService();
		// A null list returns 0, meaning no drop; an empty list makes nextInt(0) throw
		// IllegalArgumentException.
		if(goodsRewardList!=null){
			Random random=new Random();
			// A roll from 0 to 99 is tested against one reward entry picked at random; the loop
			// below draws the roll again for as long as it equals that entry's index.
			int probability=random.nextInt(100);
			int randomIndex=random.nextInt(goodsRewardList.size());
			while(probability==randomIndex){
				probability=random.nextInt(100);
			}
			// The chance is the entry's probability plus the player's luck, read fresh from the
			// user store. With probability 30 and luck 5, rolls 0 to 34 succeed, about 35 percent,
			// and a sum of 100 or more always succeeds.
			if(probability<goodsRewardList.get(randomIndex).getProbability()+userservice.queryUser(UserData.userId).getLuckyValue()){
				return goodsRewardList.get(randomIndex).getRewardGoodsNumber();
			}
		}
		// 0 stands for no item dropped; checkTaskIsComplete requires a result above 0 before
		// comparing it with a goal.
		return 0;
	}
	
	
	// 执行战斗模式
	public void doBattle(int npcNumber,int taskNumber,int taskModel,int taskRole){
		// The extra battle data joins the NPC number and the task model with "a"; NPC 1203 with
		// model 3 gives "1203a3".
		String expendParameter=""+npcNumber+"a"+taskModel;
		BattleAction battleAction=new BattleAction();
		// The first argument is 3 when the player is in a team and 2 when alone; the second is 1
		// in both cases.
		if(UserData.isTeam){
			battleAction.doReadyForBattle(3, 1, UserData.userId, String.valueOf(npcNumber),expendParameter);
		}else{
			battleAction.doReadyForBattle(2, 1, UserData.userId, String.valueOf(npcNumber),expendParameter);
		}
	}

	// 执行挑战模式
	public void doChallenge(int taskModel,int taskNumber,int duplicateType,int duplicateMark){
		DuplicateTaskService duplicateTaskService=new DuplicateTaskService();
		// Takes the first duplicate task matching the type and mark, and passes its user id where
		// doBattle passes an NPC number.
		DuplicateTask duplicateTask=duplicateTaskService.queryDuplicateTask(duplicateType, duplicateMark).get(0);
		// Type 2 with mark 5 gives "2a5"; this call uses 1 and 2 as its first two arguments.
		String expendParameter=""+duplicateType+"a"+duplicateMark;
		BattleAction battleAction=new BattleAction();
		battleAction.doReadyForBattle(1, 2, UserData.userId, (duplicateTask).getUserId(),expendParameter);
	}
	
	// 领取奖励
	public void doReward(int aimNumber,int aimType,int quantity){
		// Grants rewards by aimType: 1 pays task experience, silver and reward items for task
		// aimNumber, 2 gives quantity of one random entry from aimNumber's drop table, and any
		// other value gives quantity of goods aimNumber directly.
		GoodsService goodsService=new GoodsService();
		List<GoodsReward> goodsList;
		
		// 领取支线或者主线奖励
		if(aimType==1){
			
			// 获得经验
			TaskService taskService=new TaskService();
			// The first task with this number decides whether the main formula (type 10 or above)
			// or the side formula applies.
			List<Task> t=taskService.queryTaskAsTaskNumber(String.valueOf(aimNumber));
			Task task=t.get(0);
			if(task.getTaskType()>=10){
				UserService userService=new UserService();
				Users user=userService.queryUser(UserData.userId);
				// Level is capped at 99 for the formulas; at 99 main experience is 9801 * (9 + 2)
				// + 50 = 107861, which fits an int even when doubled.
				int lvl = user.getUserLevel() > 99 ? 99 : user.getUserLevel();
				// Experience is level² * (level / 10 + 2) + 50 with integer division, so level 25
				// gives 625 * (2 + 2) + 50 = 2550; silver is level² / 15 + 60, so 625 / 15 + 60 =
				// 101.
				int rewardExp=(lvl*lvl)*(lvl/10+2)+50;
				int rewardMoney=(lvl*lvl)/15+60;
				user.setUserSilver(user.getUserSilver() + rewardMoney);
				// A bonus scale of exactly 1 doubles the experience, so 2550 becomes 5100; silver
				// is never doubled.
				if (user.getPropsExpBonusScale() == 1) {
					rewardExp *= 2;
				}
				user.setUserExp(user.getUserExp()+rewardExp);
				userService.updateUser(user, true);

				// 自动增加宠物经验
				UserPetService ups = new UserPetService();
				// Only the first pet returned by the query with "-1" and "1" receives experience;
				// a null list skips the pet reward.
				List<UserPet> petlist = ups.queryUserPet(UserData.userId, "-1", "1");
				if (petlist != null) {
					UserPet pet = petlist.get(0);
					// The pet amount is recomputed from the user object after updateUser, with the
					// same formula and doubling rule as the player's.
					lvl = user.getUserLevel() > 99 ? 99 : user.getUserLevel();
					rewardExp = (lvl * lvl) * (lvl / 10 + 2) + 50;
					if (user.getPropsExpBonusScale() == 1) {
						rewardExp *= 2;
					}
					pet.setPetExp(pet.getPetExp() + rewardExp);
					ups.updateUserPet(pet);
				}
			}else{
				UserService userService=new UserService();
				Users user=userService.queryUser(UserData.userId);
				int lvl = user.getUserLevel() > 99 ? 99 : user.getUserLevel();
				// Side tasks use level² + 25, giving 650 at level 25, with the same silver formula
				// and doubling.
				int rewardExp=(lvl*lvl)+25;
				int rewardMoney=(lvl*lvl)/15+60;
				user.setUserSilver(user.getUserSilver() + rewardMoney);
				if (user.getPropsExpBonusScale() == 1) {
					rewardExp *= 2;
				}
				user.setUserExp(user.getUserExp()+rewardExp);
				userService.updateUser(user, true);

				// 自动增加宠物经验
				UserPetService ups = new UserPetService();
				List<UserPet> petlist = ups.queryUserPet(UserData.userId, "-1", "1");
				if (petlist != null) {
					UserPet pet = petlist.get(0);
					lvl = user.getUserLevel() > 99 ? 99 : user.getUserLevel();
					rewardExp = (lvl * lvl) + 25;
					if (user.getPropsExpBonusScale() == 1) {
						rewardExp *= 2;
					}
					pet.setPetExp(pet.getPetExp() + rewardExp);
					ups.updateUserPet(pet);
				}
			}
			// 获得物品
			GoodsRewardService goodsRewardService=new GoodsRewardService();
			// Reward items come from the table of kind 1 for this task number; each entry's
			// probability field is passed as the second argument of doGetGoods.
			goodsList=goodsRewardService.getGoodsReward(String.valueOf(aimNumber),1);
			if(goodsList!=null){
				for(GoodsReward goodsReward:goodsList){
					goodsService.doGetGoods(goodsReward.getRewardGoodsNumber(),goodsReward.getProbability(), true);
				}
			}
			
		}else if(aimType==2){
			GoodsRewardService goodsRewardService=new GoodsRewardService();
			// Drops use the table of kind 0, and one entry is picked uniformly, with no
			// probability or luck check as in gerRewardGoodsAsRandom; a null table gives nothing.
			goodsList=goodsRewardService.getGoodsReward(String.valueOf(aimNumber),0);
			if(goodsList!=null){
				Random random=new Random();
				goodsService.doGetGoods(goodsList.get(random.nextInt(goodsList.size())).getRewardGoodsNumber(), quantity, true);
			}
		}else{
			goodsService.doGetGoods(aimNumber, quantity, true);
		}
	}
	// 每次进入游戏时候更新聊天界面
	public synchronized void updateTalkView(){
		// Runs only when a map is loaded and no UI screen is open on it; otherwise nothing is
		// queued.
		if(GameActivity.gameActivity.uiView.gameFrame.mapCity!=null){
			UILayout currentUI =GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
			if(currentUI==null){
				TalkService talkService=new TalkService();
				// Fetches at most four recent messages (arguments "-1", 0, 4) and prefixes each by
				// talk type: 2 adds 【世界】 and the bracketed sender, 3 adds 【帮派】 and the bracketed
				// sender, 4 adds 【系统】 only, and other types get no prefix.
				List<TalkContent> talkList=talkService.queryTalkOfTopCounts("-1", 0, 4);

				if(talkList!=null){
					String style;
					style="";
					// The four branches differ only in how many entries they handle; a list of
					// four or more takes the last branch, which uses exactly the first four.
					if(talkList.size()==1){
						if(talkList.get(0).getTalkType()==2){
							style="【世界】 "+"【"+talkList.get(0).getSenderName()+"】"+"："; 
						}else if(talkList.get(0).getTalkType()==3){
							style="【帮派】 "+"【"+talkList.get(0).getSenderName()+"】"+"："; 
						}else if(talkList.get(0).getTalkType()==4){
							style="【系统】"+"："; 
						}
						// setSendContent changes the TalkContent objects themselves, so the prefix
						// is part of the text decoded into the TextView.
						talkList.get(0).setSendContent(style+talkList.get(0).getSendContent());
						// Decoded views are appended to the queue; if this method runs twice
						// before doUpdateTalkView drains it, the queue holds more than four
						// entries.
						talktextviewlist.add(talkUtil.decodeEditText(talkList.get(0),2));
					}else if(talkList.size()==2){
						style="";
						if(talkList.get(0).getTalkType()==2){
							style="【世界】"+"【"+talkList.get(0).getSenderName()+"】"+"："; 
						}else if(talkList.get(0).getTalkType()==3){
							style="【帮派】"+"【"+talkList.get(0).getSenderName()+"】"+"："; 
						}else if(talkList.get(0).getTalkType()==4){
							style="【系统】"+"："; 
						}
						String style1="";
						if(talkList.get(1).getTalkType()==2){
							style1="【世界】"+"【"+talkList.get(1).getSenderName()+"】"+"："; 
						}else if(talkList.get(1).getTalkType()==3){
							style1="【帮派】"+"【"+talkList.get(1).getSenderName()+"】"+"："; 
						}else if(talkList.get(1).getTalkType()==4){
							style1="【系统】"+"："; 
						}
						talkList.get(0).setSendContent(style+talkList.get(0).getSendContent());
						talkList.get(1).setSendContent(style1+talkList.get(1).getSendContent());
						talktextviewlist.add(talkUtil.decodeEditText(talkList.get(0),2));
						talktextviewlist.add(talkUtil.decodeEditText(talkList.get(1),2));
					}else if(talkList.size()==3){
						style="";
						if(talkList.get(0).getTalkType()==2){
							style="【世界】"+"【"+talkList.get(0).getSenderName()+"】"+"："; 
						}else if(talkList.get(0).getTalkType()==3){
							style="【帮派】"+"【"+talkList.get(0).getSenderName()+"】"+"："; 
						}else if(talkList.get(0).getTalkType()==4){
							style="【系统】"+"："; 
						}
						String style1="";
						if(talkList.get(1).getTalkType()==2){
							style1="【世界】"+"【"+talkList.get(1).getSenderName()+"】"+"："; 
						}else if(talkList.get(1).getTalkType()==3){
							style1="【帮派】"+" 【"+talkList.get(1).getSenderName()+"】"+"："; 
						}else if(talkList.get(1).getTalkType()==4){
							style1="【系统】"+"："; 
						}
						String style2="";
						if(talkList.get(2).getTalkType()==2){
							style2="【世界】"+"【"+talkList.get(2).getSenderName()+"】"+"："; 
						}else if(talkList.get(2).getTalkType()==3){
							style2="【帮派】"+"【"+talkList.get(2).getSenderName()+"】"+"："; 
						}else if(talkList.get(2).getTalkType()==4){
							style2="【系统】"+"："; 
						}
						talkList.get(0).setSendContent(style+talkList.get(0).getSendContent());
						talkList.get(1).setSendContent(style1+talkList.get(1).getSendContent());
						talkList.get(2).setSendContent(style2+talkList.get(2).getSendContent());
						talktextviewlist.add(talkUtil.decodeEditText(talkList.get(0),2));
						talktextviewlist.add(talkUtil.decodeEditText(talkList.get(1),2));
						talktextviewlist.add(talkUtil.decodeEditText(talkList.get(2),2));
					}else{
						style="";
						if(talkList.get(0).getTalkType()==2){
							style="【世界】"+"【"+talkList.get(0).getSenderName()+"】"+"："; 
						}else if(talkList.get(0).getTalkType()==3){
							style="【帮派】"+"【"+talkList.get(0).getSenderName()+"】"+"："; 
						}else if(talkList.get(0).getTalkType()==4){
							style="【系统】"+"："; 
						}
						String style1="";
						if(talkList.get(1).getTalkType()==2){
							style1="【世界】"+"【"+talkList.get(1).getSenderName()+"】"+"："; 
						}else if(talkList.get(1).getTalkType()==3){
							style1="【帮派】"+"【"+talkList.get(1).getSenderName()+"】"+"："; 
						}else if(talkList.get(1).getTalkType()==4){
							style1="【系统】"+"："; 
						}
						String style2="";
						if(talkList.get(2).getTalkType()==2){
							style2="【世界】"+"【"+talkList.get(2).getSenderName()+"】"+"："; 
						}else if(talkList.get(2).getTalkType()==3){
							style2="【帮派】"+"【"+talkList.get(2).getSenderName()+"】"+"："; 
						}else if(talkList.get(2).getTalkType()==4){
							style2="【系统】"+"："; 
						}
						String style3="";
						if(talkList.get(3).getTalkType()==2){
							style3="【世界】"+"【"+talkList.get(3).getSenderName()+"】"+"："; 
						}else if(talkList.get(3).getTalkType()==3){
							style3="【帮派】"+"【"+talkList.get(3).getSenderName()+"】"+"："; 
						}else if(talkList.get(3).getTalkType()==4){
							style3="【系统】"+"："; 
						}
						talkList.get(0).setSendContent(style+talkList.get(0).getSendContent());
						talkList.get(1).setSendContent(style1+talkList.get(1).getSendContent());
						talkList.get(2).setSendContent(style2+talkList.get(2).getSendContent());
						talkList.get(3).setSendContent(style3+talkList.get(3).getSendContent());
						talktextviewlist.add(talkUtil.decodeEditText(talkList.get(0),2));
						talktextviewlist.add(talkUtil.decodeEditText(talkList.get(1),2));
						talktextviewlist.add(talkUtil.decodeEditText(talkList.get(2),2));
						talktextviewlist.add(talkUtil.decodeEditText(talkList.get(3),2));
					}
				}
			}
		}
	}
	//动态添加聊天内容
	public synchronized void doUpdateTalkView(){
		// Drains the queue into the four fixed lines, but only when a map is loaded and no UI
		// screen is open; otherwise the queue is kept for a later call.
		if(GameActivity.gameActivity.uiView.gameFrame.mapCity!=null){
			UILayout currentUI =GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
			if(currentUI==null){
				talk_relative.setVisibility(View.VISIBLE);
				int i=1;
				for(TextView talktextview:talktextviewlist){
					// The colour is chosen by the character at index 1, the one after the opening
					// 【: 世 for world in #00bfff, 帮 for gang in 0xFF800080, 系 for system in yellow.
					// The span runs from 0 through the full-width colon, so only the prefix is
					// coloured.
					SpannableStringBuilder style=new SpannableStringBuilder(talktextview.getText());
					if(talktextview.getText().toString().indexOf("世")==1){
						style.setSpan(new ForegroundColorSpan(Color.parseColor("#00bfff")), 0, talktextview.getText().toString().indexOf("：")+1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);   //设置指定位置文字的颜色 
					}else if(talktextview.getText().toString().indexOf("帮")==1){
						style.setSpan(new ForegroundColorSpan(0xFF800080), 0, talktextview.getText().toString().indexOf("：")+1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);   //设置指定位置文字的颜色
					}else if(talktextview.getText().toString().indexOf("系")==1){
						style.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, talktextview.getText().toString().indexOf("：")+1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);   //设置指定位置文字的颜色
					}
					if(talktextviewlist.size()==1){
						map_chat_line1.setText(style);
						map_chat_line2.setText("");
						map_chat_line3.setText("");
						map_chat_line4.setText("");
					}else if(talktextviewlist.size()==2){
						if(i==1){
							map_chat_line1.setText(style);
						}else{
							map_chat_line2.setText(style);
						}
						map_chat_line3.setText("");
						map_chat_line4.setText("");
					}else if(talktextviewlist.size()==3){
						if(i==1){
							map_chat_line1.setText(style);
						}else if(i==2){
							map_chat_line2.setText(style);
						}else{
							map_chat_line3.setText(style);
						}
						map_chat_line4.setText("");	
					}else{
						if(i==1){
							map_chat_line1.setText(style);
						}else if(i==2){
							map_chat_line2.setText(style);
						}else if(i==3){
							map_chat_line3.setText(style);
						}else{
							map_chat_line4.setText(style);	
						}
					}
					i++;
				}
				// Cleared under the same lock that updateTalkView fills it with, so each queued
				// message is shown once.
				talktextviewlist.clear();
			}
		}
	}
			
	// 初始化聊天广播
	public void initTalkAnimation(){
		map_chat_line5.setVisibility(View.VISIBLE);
		map_chat_line6.setVisibility(View.VISIBLE);
		// Fades between 0.9 and 1.0 opacity over 12 s and reverses once, so each view pulses for
		// about 24 s; the strip and the text get separate animation objects.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.9f, 1.0f);  //透明度的动画效果
		alphaAnimation.setDuration(12000); //设置动画时间
		alphaAnimation.setRepeatCount(1);  //设置动画重复次数
		alphaAnimation.setRepeatMode(Animation.REVERSE);
		map_chat_line5.setAnimation(alphaAnimation);
		alphaAnimation.start();
		
		AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.9f, 1.0f);  //透明度的动画效果
		alphaAnimation2.setDuration(12000); //设置动画时间
		alphaAnimation2.setRepeatCount(1);  //设置动画重复次数
		alphaAnimation2.setRepeatMode(Animation.REVERSE);
		map_chat_line6.setAnimation(alphaAnimation2);
		alphaAnimation2.start();
		// Marks the broadcast start, so the two-second check in onDrawBySelf counts from here.
		lastTime=System.currentTimeMillis();
		// The marquee text stays visible together with the background bar while its animation
		// runs.
		map_chat_line6.setVisibility(View.VISIBLE);
	}
	/**
	 * Shows a broadcast carried in the message bundle under the key "talkContent".
	 */
	public void updateTalkShangView(Message msg){
		TalkContent talk=(TalkContent)msg.getData().getSerializable("talkContent");
		map_chat_line5.setVisibility(View.VISIBLE);
		// Private messages (type 1) get the 【私聊】 prefix and white text and go through talkUtil's
		// decoding; system messages (type 4) are shown centred, yellow and as sent. Other types
		// leave the marquee's previous text, yet the strip and animation still start.
		if(talk.getTalkType()==1){
			map_chat_line6.setTextColor(Color.parseColor("#ffffffff"));
			String style="【私聊】 "+"【"+talk.getSenderName()+"】"+"："; 
			talk.setSendContent(style+talk.getSendContent());
			map_chat_line6.setText(talkUtil.decodeEditText(talk,2).getText());
		}else if(talk.getTalkType()==4){
			map_chat_line6.setGravity(Gravity.CENTER);
			map_chat_line6.setTextColor(Color.YELLOW);
			map_chat_line6.setText(talk.getSendContent());
		}
		initTalkAnimation();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {// 触摸事件
		// Returning true on ACTION_DOWN makes Android send the rest of the gesture to this
		// listener, so every registered child, not only ids 331, 11 and 12, reaches the ACTION_UP
		// branch.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			switch(v.getId()){
				// Pressing the main row while the arrow is active marks the row as clicked, so
				// later refreshes do not raise the arrow again, and ends the tutorial the same way
				// updateTaskMessage does.
				case 331:
					if(arrowshow==1){
						isClickMainLayout=true;
						task_guidearrow_Layout.setVisibility(RelativeLayout.INVISIBLE);
						mAnimationDrawable.stop();
						TranslateAnimation anim1=new TranslateAnimation(0, 0, 0, 0);
						task_guidearrow_k.setAnimation(anim1);
						arrowshow=0;
						isFirstTask=false;
					}
					break;
				// Collapse hides the window and the arrow and shows the expand button; arrowshow
				// is left unchanged so that expanding can restore the arrow.
				case 11:
					task_window.setVisibility( ImageView.GONE);
					task_btn_dissmiss.setVisibility(ImageView.GONE);
					task_btn_show.setVisibility(ImageView.VISIBLE);
					task_guidearrow_Layout.setVisibility(ImageView.GONE);
					break;
				// Expand reverses the swap and brings the arrow back only while the tutorial is
				// still active.
				case 12:
					task_btn_show.setVisibility(ImageView.GONE);
					task_window.setVisibility( ImageView.VISIBLE);
					task_btn_dissmiss.setVisibility(ImageView.VISIBLE);
					if(arrowshow==1){
						task_guidearrow_Layout.setVisibility(ImageView.VISIBLE);
					}
					break;
				}
			return true;
		// Moves are consumed and otherwise ignored.
		case MotionEvent.ACTION_MOVE:
			return true;
		// The release passes the touched view to the action thread's doOnTouch; ACTION_UP and any
		// other action then return false.
		case MotionEvent.ACTION_UP:
			gameFrame.actionThread.doOnTouch(v);
			break;
		}
		return false;
	}

	

	//过滤点击事件
	public void filterClick(){
        //显示聊天文字面板后，点击头像消失
        ChatGoodsInformationView chatGoodsInformationView=(ChatGoodsInformationView)GameActivity.gameActivity.uiView.findViewById(101);
        // If a ChatGoodsInformationView with id 101 is attached, message 57 is sent to the game
        // handler.
        if(chatGoodsInformationView!=null){
        	GameActivity.gameActivity.gameHandler.sendEmptyMessage(57);
        }
        
        // The click is then offered to the open UI screen, only when a map is loaded and that
        // screen's visibility flag is true.
        if (gameFrame.mapCity != null) {
			if(gameFrame.mapCity.currentUI!=null){
				if(gameFrame.mapCity.currentUI.visibility){
					gameFrame.mapCity.currentUI.filterClick(null);
				}
			}
		}
    }
	
	// 显示与隐藏进度条画面
	public void showOrDismissProgressBar(){
		// Toggles the loading panel and then brings talk windows in line through
		// changeStateForViewAndSV; before initView progressBarController is null and nothing
		// happens.
		if(progressBarController!=null){
			if(progressBarController.getVisibility()==View.GONE){
				progressBarController.setVisibility(View.VISIBLE);
			}else{
				progressBarController.setVisibility(View.GONE);
			}
			changeStateForViewAndSV();
		}
	}

	// 隐藏进度条画面
	public void dismissProgressBar(){
		if(progressBarController!=null){
			progressBarController.setVisibility(View.GONE);
			changeStateForViewAndSV();
		}
	}
	
	// 根据viewState改变
	public void changeStateForViewAndSV(){
		// Uses the action thread's current view. If a TalkView with id 100 is attached and that
		// view is not the talk button (id 6), the TalkView is removed; if none is attached and the
		// view is the talk button while a UI screen is open, that screen is closed.
		if(gameFrame.actionThread.view!=null){
			if(findViewById(100)!=null){
				if(gameFrame.actionThread.view.getId()!=6){
					TalkView closetalkview = (TalkView)findViewById(100);
					 GameActivity.gameActivity.uiView.removeView(closetalkview); 
				}
			}else{
				if(gameFrame.actionThread.view.getId()==6&&gameFrame.mapCity.currentUI!=null){
					gameFrame.mapCity.currentUI.closeUI();
				}
			}
		}
	}
	

	
	/**显示UIVIEW
	 * 
	 */
	public void showUIView(){
		// Restores the menu and the tracker; the arrow comes back only if the tutorial is active
		// and the window is expanded, that is, while the expand button is not visible.
		menuScroolView.setVisibility(ScrollView.VISIBLE);
		task_window_controller.setVisibility(RelativeLayout.VISIBLE);
		if(arrowshow==1&&task_btn_show.getVisibility()!=ImageView.VISIBLE){
			task_guidearrow_Layout.setVisibility(RelativeLayout.VISIBLE);
		}
		//设置隐藏底部说话
		 GameActivity.gameActivity.uiView.gameFrame.battleLogic.updateTalkState=1;
	}
	/**
	 * operateId 0 restores both, 1 only the menu and 2 only the tracker; other values do nothing,
	 * and unlike the version without arguments this one leaves updateTalkState unchanged.
	 */
	public void showUIView(int operateId){
		if(operateId==0){
			menuScroolView.setVisibility(ScrollView.VISIBLE);
			task_window_controller.setVisibility(RelativeLayout.VISIBLE);
			if(arrowshow==1&&task_btn_show.getVisibility()!=ImageView.VISIBLE){
				task_guidearrow_Layout.setVisibility(RelativeLayout.VISIBLE);
			}
		}else if(operateId==1){
			menuScroolView.setVisibility(ScrollView.VISIBLE);
		}else if(operateId==2){
			task_window_controller.setVisibility(RelativeLayout.VISIBLE);
			if(arrowshow==1&&task_btn_show.getVisibility()!=ImageView.VISIBLE){
				task_guidearrow_Layout.setVisibility(RelativeLayout.VISIBLE);
			}
		}
	}
	/**
	 * 显示UI画面
	 */
	// 处理显示的逻辑
	public void doShowUIView(){
		// Show requests go out as handler messages (10 here, 12 with the "operateId" extra below),
		// so they take effect later on the handler's thread, and only when a map is loaded.
		if(gameFrame.mapCity!=null){
			GameActivity.gameActivity.gameHandler.sendEmptyMessage(10);
		}
	}
	// 处理显示的逻辑
	public void doShowUIView(int operateId){
		if(gameFrame.mapCity!=null){
			Message msg=new Message();
			msg.what = 12;
			Bundle bundle = new Bundle();
			bundle.putInt("operateId", operateId);
			msg.setData(bundle);
			GameActivity.gameActivity.gameHandler.sendMessage(msg);
		}
	}
	
	/**
	 * 隐藏UI画面
	 */
	public void doDismissUIView(boolean isDismissMenuView)
	{
		// Message 2 carries the flag under "isDismissMenuView"; unlike the show requests it is
		// sent whether or not a map is loaded.
		Message msg=new Message();
		msg.what = 2;
		Bundle bundle = new Bundle();
		bundle.putBoolean("isDismissMenuView", isDismissMenuView);
		msg.setData(bundle);
		GameActivity.gameActivity.gameHandler.sendMessage(msg);
	}
	
	// 隐藏具体逻辑
	public void dismissUIView(boolean isDismissMenuView){
		// menuScroolView
		if(isDismissMenuView)
		{
			// The menu is hidden only when asked, while the tracker, arrow, chat panel and loading
			// panel are always hidden; each field is null-checked, so this also works before
			// initView.
			if(menuScroolView!=null){
				menuScroolView.setVisibility(ScrollView.GONE);
			}
		}
		if(task_window_controller!=null){
			task_window_controller.setVisibility(RelativeLayout.GONE);
		}
		if(task_guidearrow_Layout!=null){
			task_guidearrow_Layout.setVisibility(RelativeLayout.GONE);
		}
		if(talk_relative!=null){
			talk_relative.setVisibility(RelativeLayout.GONE);
		}
		if(progressBarController!=null){
			progressBarController.setVisibility(RelativeLayout.GONE);
		}
	}
	
	/**
	 * 队伍提示图标(Id为71)的闪烁动画
	 * 
	 */
	public void initAnimation(){
		// Starts an endless 300 ms fade between 0.1 and 1.0 opacity on view 71, at most once per
		// UIView; view 71 is looked up by id and must already be attached.
		if(!isAnimationRunning)
		{
			isAnimationRunning=true;
	      AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);  //透明度的动画效果
	      alphaAnimation.setDuration(300); //设置动画时间
	      alphaAnimation.setRepeatCount(Animation.INFINITE);  //设置动画无限重复
	      alphaAnimation.setRepeatMode(Animation.REVERSE);
	      ImageView img=(ImageView)findViewById(71);
	      img.setAnimation(alphaAnimation);
	      alphaAnimation.start();
	      img.postInvalidate();
		}
	}
	/**
	 * Makes the tutorial frame blink with a 500 ms fade between 0.1 and 1.0, repeating until
	 * another animation is set on the frame, as updateTaskMessage and onTouch do.
	 */
	public void initFirstAnimation(){
      AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);  //透明度的动画效果
      alphaAnimation.setDuration(500); //设置动画时间
      alphaAnimation.setRepeatCount(Animation.INFINITE);  //设置动画无限重复
      alphaAnimation.setRepeatMode(Animation.REVERSE);
      task_guidearrow_k.setAnimation(alphaAnimation);
     
      alphaAnimation.start();
      task_guidearrow_k.postInvalidate();
}
	/**
	 * Sends synthetic touches to the action thread: view 71 while team tips are not "0" and its
	 * blink has not started, view 72 once for each time isFirstTask is set, and view 84 at most
	 * once every two seconds.
	 */
	public void onDrawBySelf(){
		// View 71 is sent on every call until initAnimation runs and sets isAnimationRunning.
		if(!UserData.teamTips.equals("0"))
		{
			if(!isAnimationRunning)
			{
				gameFrame.actionThread.doOnTouch((ImageView)findViewById(71));
			}
		}
		// Clearing isFirstTask makes the arrow touch fire once per refresh that raised it.
		if(arrowshow==1&&isFirstTask)
		{
			gameFrame.actionThread.doOnTouch((ImageView)findViewById(72));
			isFirstTask=false;
		}
		// Forwards the broadcast strip at most once per 2000 ms counted from lastTime: a broadcast
		// started at time 0 is forwarded on the first call after 2000 ms. lastTime moves on even
		// while the strip is hidden.
		if(System.currentTimeMillis()-lastTime>2000){
			if(map_chat_line5!=null){
				if(map_chat_line5.getVisibility()!=View.GONE){
					gameFrame.actionThread.doOnTouch((ImageView)findViewById(84));
				}
				lastTime=System.currentTimeMillis();
			}
		}
	}
}
