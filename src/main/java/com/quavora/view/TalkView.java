/*
 * Builds and drives an in-game chat panel: a fixed frame of image views, five channel tabs, an
 * input strip and a scrollable list of message rows, all placed with design coordinates scaled
 * through GameActivity.gameActivity.getStandardPixel_X and getStandardPixel_Y. Messages come from
 * TalkService in two steps that must run in this order. First, updateChatView queries by the
 * current type and stages one row per TalkContent in lineContents. Then doUpdateChatView moves the
 * staged rows into the visible lines container and empties the buffer. The frame images and rows
 * route touches to onTouch, which on release dispatches on view id to close the panel, switch
 * channel or start input. Avatar and name spans in each row open a FriendAndTalkDialogView
 * carrying the sender's id, logo, name and level.
 */
package com.quavora.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quavora.journey.GameActivity;
import com.quavora.service.TalkService;
import com.quavora.util.BitmapDecoder;
import com.quavora.util.TalkUtil;
import com.quavora.vo.TalkContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts the whole chat panel as one RelativeLayout. Every child is positioned only by left and top
 * margins from the panel's origin, and other code finds the panel by the id 100 set in the
 * constructor.
 */
public class TalkView extends RelativeLayout implements View.OnTouchListener {
	private ImageView chat_bg;
	private ImageView chat_border1;
	private ImageView chat_border2;
	private ImageView chat_border3;
	private ImageView chat_border4;
	private ImageView chat_border5l;
	private ImageView chat_border5r;
	private ImageView chat_border6u;
	private ImageView chat_border6d;
	private ImageView chat_close;
	private ImageView chat_mark_bg;
	private ImageView chat_mark;
	private ImageView chat_total_bg;
	private ImageView chat_total;
	private ImageView chat_globe_bg;
	private ImageView chat_globe;
	private ImageView chat_faction_bg;
	private ImageView chat_faction;
	private ImageView chat_system_bg;
	private ImageView chat_system;
	private ImageView chat_private_bg;
	private ImageView chat_private;
	private ImageView chat_input_bg;
	private ImageView chat_input_picture;
	private ImageView chat_input;

	/**
	 * Vertical column that is the ScrollView's only child. doUpdateChatView replaces its children
	 * with the staged rows, and each tab handler in onTouch empties it.
	 */
	private LinearLayout lines=null;
	/**
	 * Fixed-size viewport for lines. It is added last in initChatView, so it draws above every
	 * frame image.
	 */
	private ScrollView menuScroolView=null;

	/**
	 * Staging buffer of rows built by updateChatView. doUpdateChatView drains it into lines and
	 * clears it, so the same row objects are never added a second time. It is public, so outside
	 * code can also read or fill it.
	 */
	public List<LinearLayout> lineContents;

	/**
	 * Channel filter read by updateChatView and updateSelectView: 0 shows all messages, 1 private,
	 * 2 world, 3 faction and 4 system. These numbers match the talk types whose labels
	 * getOneMessage draws. Any other value leaves the query result null, so the next
	 * doUpdateChatView empties the list.
	 */
	public int type=0;
	/**
	 * Result flag of the last updateChatView. It is true whenever the service returned a list,
	 * even an empty one, and doUpdateChatView reads it to choose between showing the staged rows
	 * and clearing.
	 */
	private boolean iscontent=false;
	/**
	 * Keyed by Long. It is cleared together with lines, both in doUpdateChatView's empty branch
	 * and in every tab handler.
	 */
	private Map<Long,Integer>history;
	

	private Context context;
	/**
	 * Turns a message into the body view that getOneMessage appends after the avatar, label and
	 * name.
	 */
	private TalkUtil talkUtil;

	/**
	 * The containers and collections are created before initChatView runs, because it fills lines
	 * and the staging list while the panel is still being constructed.
	 */
	public TalkView(Context context){
		super(context);
		setWillNotDraw(false); 
		this.context=context;
		talkUtil=new TalkUtil(context);
		lines=new LinearLayout(context);
		menuScroolView=new ScrollView(context);
		lineContents=new ArrayList<LinearLayout>();
		history=new HashMap<Long,Integer>();
		// Id 100 is how onTouch and the rest of the UI find this panel, both to remove or hide it
		// and to pass it to actionThread.doOnTouch.
		setId(100);
		initChatView(context);
	}

	/**
	 * 初始化聊天界面
	 * @param context
	 */
	public void initChatView(Context context){
		// 初始化背景
		chat_bg = new ImageView(context);
		RelativeLayout.LayoutParams chat_bg_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Each frame image wraps to its bitmap size and is placed only by left and top margins
		// given in design units, which getStandardPixel_X and getStandardPixel_Y scale to the
		// screen. The background, for example, sits at design point (410, 21).
		chat_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(410), GameActivity.gameActivity.getStandardPixel_Y(21), 0, 0);
		chat_bg.setLayoutParams(chat_bg_layoutParams);
		// The ids set in this method are the keys of the release switch in onTouch. The
		// background's id 1 has no case there, so touching it only runs the press-down handling.
		chat_bg.setId(1);
		chat_bg.setOnTouchListener(this);
		chat_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("gang_bg.png", 1,303,421));
		// Children draw in the order they are added, so each later addView paints over earlier
		// ones. The borders therefore overlap the background, and each label is added after the
		// image that backs it.
		addView(chat_bg);

		// 初始化border2
		chat_border2 = new ImageView(context);
		RelativeLayout.LayoutParams chat_border2_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_border2_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(402), GameActivity.gameActivity.getStandardPixel_Y(11), 0, 0);
		chat_border2.setLayoutParams(chat_border2_layoutParams);
		chat_border2.setOnTouchListener(this);
		chat_border2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("gang_border2.png", 1,76,73));
		addView(chat_border2);

		// 初始化border6u
		chat_border6u = new ImageView(context);
		RelativeLayout.LayoutParams chat_border6u_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_border6u_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(475), GameActivity.gameActivity.getStandardPixel_Y(21), 0, 0);
		chat_border6u.setLayoutParams(chat_border6u_layoutParams);
		chat_border6u.setOnTouchListener(this);
		chat_border6u.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("gang_border6u.png", 1,177,4));
		addView(chat_border6u);

		// 初始化border1
		chat_border1 = new ImageView(context);
		RelativeLayout.LayoutParams chat_border1_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_border1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(647), GameActivity.gameActivity.getStandardPixel_Y(11), 0, 0);
		chat_border1.setLayoutParams(chat_border1_layoutParams);
		chat_border1.setOnTouchListener(this);
		chat_border1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("gang_border1.png", 1,76,73));
		addView(chat_border1);

		// 初始化border5l
		chat_border5l = new ImageView(context);
		RelativeLayout.LayoutParams chat_border5l_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_border5l_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(410), GameActivity.gameActivity.getStandardPixel_Y(80), 0, 0);
		chat_border5l.setLayoutParams(chat_border5l_layoutParams);
		chat_border5l.setOnTouchListener(this);
		chat_border5l.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("gang_border5l.png", 1,4,355));
		addView(chat_border5l);

		// 初始化border5r
		chat_border5r = new ImageView(context);
		RelativeLayout.LayoutParams chat_border5r_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_border5r_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(711), GameActivity.gameActivity.getStandardPixel_Y(80), 0, 0);
		chat_border5r.setLayoutParams(chat_border5r_layoutParams);
		chat_border5r.setOnTouchListener(this);
		chat_border5r.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("gang_border5r.png", 1,4,355));
		addView(chat_border5r);

		// 初始化border4
		chat_border4 = new ImageView(context);
		RelativeLayout.LayoutParams chat_border4_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_border4_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(410), GameActivity.gameActivity.getStandardPixel_Y(429), 0, 0);
		chat_border4.setLayoutParams(chat_border4_layoutParams);
		chat_border4.setOnTouchListener(this);
		chat_border4.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("gang_border4.png",1, 18,17));
		addView(chat_border4);

		// 初始化border3
		chat_border3 = new ImageView(context);
		RelativeLayout.LayoutParams chat_border3_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_border3_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(697), GameActivity.gameActivity.getStandardPixel_Y(429), 0, 0);
		chat_border3.setLayoutParams(chat_border3_layoutParams);
		chat_border3.setOnTouchListener(this);
		chat_border3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("gang_border3.png",1, 18,17));
		addView(chat_border3);

		// 初始化border6d
		chat_border6d = new ImageView(context);
		RelativeLayout.LayoutParams chat_border6d_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_border6d_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(428), GameActivity.gameActivity.getStandardPixel_Y(442), 0, 0);
		chat_border6d.setLayoutParams(chat_border6d_layoutParams);
		chat_border6d.setOnTouchListener(this);
		chat_border6d.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("gang_border6d.png", 1,275,4));
		addView(chat_border6d);

		// 初始化关闭按钮
		chat_close = new ImageView(context);
		RelativeLayout.LayoutParams chat_close_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_close_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(681), GameActivity.gameActivity.getStandardPixel_Y(5), 0, 0);
		chat_close.setLayoutParams(chat_close_layoutParams);
		// Id 2 makes this image the close button, handled on release in onTouch.
		chat_close.setId(2);
		chat_close.setOnTouchListener(this);
		chat_close.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("btn_closeup.png", 1,53,52));
		addView(chat_close);

		// 初始化chat_mark_bg
		chat_mark_bg = new ImageView(context);
		RelativeLayout.LayoutParams chat_mark_bg_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_mark_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(512), GameActivity.gameActivity.getStandardPixel_Y(11), 0, 0);
		chat_mark_bg.setLayoutParams(chat_mark_bg_layoutParams);
		// Ids 3 and 4 have no release case, so the record header reacts only to the press-down
		// handling.
		chat_mark_bg.setId(3);
		chat_mark_bg.setOnTouchListener(this);
		chat_mark_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_On.png", 1
				,110,24));
		addView(chat_mark_bg);

		// 初始化chat_mark
		chat_mark = new ImageView(context);
		RelativeLayout.LayoutParams chat_mark_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_mark_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(524), GameActivity.gameActivity.getStandardPixel_Y(13), 0, 0);
		chat_mark.setLayoutParams(chat_mark_layoutParams);
		chat_mark.setId(4);
		chat_mark.setOnTouchListener(this);
		chat_mark.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_liaotianjilu.png", 1,81,19));
		addView(chat_mark);

		// 初始化chat_total_bg
		chat_total_bg = new ImageView(context);
		RelativeLayout.LayoutParams chat_total_bg_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The channel tabs form a column at design x of about 370 to 386. Each tab is a brush
		// image with a label placed about 20 design units lower, for example brush y 73 and label
		// y 93. Only the label ids 6, 8, 10, 12 and 14 have release cases; the brush ids do not.
		chat_total_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(370), GameActivity.gameActivity.getStandardPixel_Y(73), 0, 0);
		chat_total_bg.setLayoutParams(chat_total_bg_layoutParams);
		chat_total_bg.setId(5);
		chat_total_bg.setOnTouchListener(this);
		chat_total_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_brush.png",1, 65,63));
		addView(chat_total_bg);

		// 初始化chat_total
		chat_total = new ImageView(context);
		RelativeLayout.LayoutParams chat_total_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_total_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(380), GameActivity.gameActivity.getStandardPixel_Y(93), 0, 0);
		chat_total.setLayoutParams(chat_total_layoutParams);
		// Id 6 selects all channels (type 0). Its starting image is the selected variant ending in
		// 1, while every other tab starts with its 0 variant, which matches what updateSelectView
		// draws for type 0.
		chat_total.setId(6);
		chat_total.setOnTouchListener(this);
		chat_total.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_quanbu1.png",1, 49,22));
		addView(chat_total);

		// 初始化chat_globe_bg
		chat_globe_bg = new ImageView(context);
		RelativeLayout.LayoutParams chat_globe_bg_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_globe_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(370), GameActivity.gameActivity.getStandardPixel_Y(135), 0, 0);
		chat_globe_bg.setLayoutParams(chat_globe_bg_layoutParams);
		chat_globe_bg.setId(7);
		chat_globe_bg.setOnTouchListener(this);
		chat_globe_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_brush.png",1, 65,63));
		addView(chat_globe_bg);

		// 初始化chat_globe
		chat_globe = new ImageView(context);
		RelativeLayout.LayoutParams chat_globe_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_globe_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(380), GameActivity.gameActivity.getStandardPixel_Y(156), 0, 0);
		chat_globe.setLayoutParams(chat_globe_layoutParams);
		// Id 8 switches to the world channel, type 2.
		chat_globe.setId(8);
		chat_globe.setOnTouchListener(this);
		chat_globe.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_shijie0.png",1, 49,22));
		addView(chat_globe);

		// 初始化chat_faction_bg
		chat_faction_bg = new ImageView(context);
		RelativeLayout.LayoutParams chat_faction_bg_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_faction_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(370), GameActivity.gameActivity.getStandardPixel_Y(201), 0, 0);
		chat_faction_bg.setLayoutParams(chat_faction_bg_layoutParams);
		chat_faction_bg.setId(9);
		chat_faction_bg.setOnTouchListener(this);
		chat_faction_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_brush.png",1, 65,63));
		addView(chat_faction_bg);

		// 初始化chat_faction
		chat_faction = new ImageView(context);
		RelativeLayout.LayoutParams chat_faction_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_faction_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(381), GameActivity.gameActivity.getStandardPixel_Y(220), 0, 0);
		chat_faction.setLayoutParams(chat_faction_layoutParams);
		// Id 10 switches to the faction channel, type 3.
		chat_faction.setId(10);
		chat_faction.setOnTouchListener(this);
		chat_faction.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_bangpai0.png",1, 49,22));
		addView(chat_faction);

		// 初始化chat_system_bg
		chat_system_bg = new ImageView(context);
		RelativeLayout.LayoutParams chat_system_bg_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_system_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(374), GameActivity.gameActivity.getStandardPixel_Y(265), 0, 0);
		chat_system_bg.setLayoutParams(chat_system_bg_layoutParams);
		chat_system_bg.setId(11);
		chat_system_bg.setOnTouchListener(this);
		chat_system_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_brush.png",1, 65,63));
		addView(chat_system_bg);

		// 初始化chat_system
		chat_system = new ImageView(context);
		RelativeLayout.LayoutParams chat_system_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_system_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(384), GameActivity.gameActivity.getStandardPixel_Y(284), 0, 0);
		chat_system.setLayoutParams(chat_system_layoutParams);
		// Id 12 switches to the system channel, type 4.
		chat_system.setId(12);
		chat_system.setOnTouchListener(this);
		chat_system.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_xitong0.png",1, 49,22));
		addView(chat_system);

		// 初始化chat_private_bg
		chat_private_bg = new ImageView(context);
		RelativeLayout.LayoutParams chat_private_bg_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_private_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(376), GameActivity.gameActivity.getStandardPixel_Y(328), 0, 0);
		chat_private_bg.setLayoutParams(chat_private_bg_layoutParams);
		chat_private_bg.setId(13);
		chat_private_bg.setOnTouchListener(this);
		chat_private_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_brush.png",1, 65,63));
		addView(chat_private_bg);

		// 初始化chat_private
		chat_private = new ImageView(context);
		RelativeLayout.LayoutParams chat_private_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_private_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(386), GameActivity.gameActivity.getStandardPixel_Y(349), 0, 0);
		chat_private.setLayoutParams(chat_private_layoutParams);
		// Id 14 switches to the private channel, type 1.
		chat_private.setId(14);
		chat_private.setOnTouchListener(this);
		chat_private.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_siliao0.png",1, 49,22));
		addView(chat_private);

		// 初始化chat_input_bg
		chat_input_bg = new ImageView(context);
		RelativeLayout.LayoutParams chat_input_bg_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The input strip is three images along the bottom edge. Ids 15, 16 and 17 all lead to one
		// identical release action.
		chat_input_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(443), GameActivity.gameActivity.getStandardPixel_Y(402), 0, 0);
		chat_input_bg.setLayoutParams(chat_input_bg_layoutParams);
		chat_input_bg.setId(15);
		chat_input_bg.setOnTouchListener(this);
		chat_input_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Writing22.png", 1
				,89,31));
		addView(chat_input_bg);

		// 初始化chat_input_picture
		chat_input_picture = new ImageView(context);
		RelativeLayout.LayoutParams chat_input_picture_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_input_picture_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(446), GameActivity.gameActivity.getStandardPixel_Y(407), 0, 0);
		chat_input_picture.setLayoutParams(chat_input_picture_layoutParams);
		chat_input_picture.setId(16);
		chat_input_picture.setOnTouchListener(this);
		chat_input_picture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_shuru.png",1, 79,19));
		addView(chat_input_picture);

		// 初始化chat_input
		chat_input = new ImageView(context);
		RelativeLayout.LayoutParams chat_input_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_input_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(538), GameActivity.gameActivity.getStandardPixel_Y(402), 0, 0);
		chat_input.setLayoutParams(chat_input_layoutParams);
		chat_input.setId(17);
		chat_input.setOnTouchListener(this);
		chat_input.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_Enter2.png",1, 143,31));
		addView(chat_input);
		
		// The list viewport is 250 by 350 design units, with its top-left corner at design point
		// (448, 45), inside the frame drawn above.
		LayoutParams layoutParams=new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(250), GameActivity.gameActivity.getStandardPixel_Y(350));
		layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(448), GameActivity.gameActivity.getStandardPixel_Y(45),0,0);
		menuScroolView.setLayoutParams(layoutParams);
		menuScroolView.setId(30);
		// Vertical scrolling is the only way to reach rows below the 350-unit height.
		menuScroolView.setVerticalScrollBarEnabled(true);
		
		LinearLayout.LayoutParams line_layoutParams=
			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The single child of the ScrollView starts at the viewport's corner; the panel's offset is on the ScrollView.
		line_layoutParams.setMargins(0, 0, 0, 0);
		lines.setLayoutParams(line_layoutParams);
		lines.setOrientation(LinearLayout.VERTICAL);
		// The first load must query before moving rows, because doUpdateChatView only shows what
		// updateChatView staged. With type still 0, this loads every message.
		updateChatView();
		doUpdateChatView();
		// lines is attached to the ScrollView after it is filled. The ScrollView becomes the
		// panel's last child, so it draws on top.
		menuScroolView.addView(lines);
		addView(menuScroolView);
	}
	
	/**
	 * 更新界面
	 */
	public void updateChatView(){
		// Starts null, so a type outside 0 to 4 runs no query and reaches the clearing branch.
		List<TalkContent> talkContentList=null;
		TalkService talkService=new TalkService();
		if(type==0){
			talkContentList=talkService.queryAllTalkContent();
		}else if(type==1){
			// Types 1 to 4 pass the same number as a string filter; for example, type 2 queries
			// "2".
			talkContentList=talkService.queryTalkContenttype("1");
		}else if(type==2){
			talkContentList=talkService.queryTalkContenttype("2");
		}else if(type==3){
			talkContentList=talkService.queryTalkContenttype("3");
		}else if(type==4){
			talkContentList=talkService.queryTalkContenttype("4");
		}
		// Rows are appended to whatever is already staged, so every call must be followed by
		// doUpdateChatView before the next one, or messages would be staged twice. A non-null
		// empty list still sets iscontent, which then empties the view through the first branch of
		// doUpdateChatView.
		if(talkContentList!=null){
			for(int i=0;i<talkContentList.size();i++){
				lineContents.add(getOneMessage(talkContentList.get(i)));
			}
			iscontent=true;
		}else{
			iscontent=false;
		}
	}
	/**
	 * 添加消息记录显示内容
	 */
	public void doUpdateChatView(){
		// Changes the view tree, so it must run on the UI thread, and it should run right after
		// updateChatView.
		if(iscontent){
			// Old rows are removed first, so the list shows only the latest query. The staged rows
			// are then added in query order and the buffer is cleared. Re-adding a row that
			// already has a parent would throw.
			lines.removeAllViews();
			for(LinearLayout lContent:lineContents){
				lines.addView(lContent);
			}
			lineContents.clear();
		}else{
			// With no query result, the list and history are both emptied, leaving a blank
			// viewport.
			lines.removeAllViews();
			history.clear();
		}
	}

	/**
	 * Builds one row: a LinearLayout holding a RelativeLayout in which the avatar, a channel
	 * label, a clickable sender name and the decoded body are overlaid by their margins. The talk
	 * type decides the label text and colour. Type 4 gets a label but no name, and any type
	 * outside 1 to 4 gets neither.
	 */
	public LinearLayout getOneMessage(TalkContent talkContent){
		LinearLayout line=new LinearLayout(context);
		LinearLayout.LayoutParams line_layoutParams=
			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		line_layoutParams.setMargins(0, 0, 0, 0);
		line.setLayoutParams(line_layoutParams);
		// The row and its inner layout both carry the panel's listener, so pressing a row also
		// removes any view with id 101.
		line.setOnTouchListener(this);

		RelativeLayout relative=new RelativeLayout(context);
		RelativeLayout.LayoutParams relative_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		relative_layoutParams.setMargins(0, 0, 0, 0);
		relative.setLayoutParams(relative_layoutParams);
		relative.setOnTouchListener(this);

		TextView logo=new TextView(context);
		RelativeLayout.LayoutParams logo_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The avatar sits at the row's left edge, pushed 8 design units down. The label starts at
		// x 38 and the name at x 104.
		logo_layoutParams.setMargins(0, GameActivity.gameActivity.getStandardPixel_Y(8), 0, 0);
		logo.setLayoutParams(logo_layoutParams);
		// LinkMovementMethod is what lets the ClickSpan on this TextView receive taps.
		logo.setMovementMethod(LinkMovementMethod.getInstance());

		String logotext=talkContent.getSenderId();
		// The avatar file name is built from the sender logo; a logo of 7 gives lt_7.png.
		String imageName="lt_" + talkContent.getSenderLogo()+".png";

		SpannableString logoSpan = new SpannableString(logotext);
		// The ImageSpan covers the whole sender-id text, so the id is drawn as the avatar image
		// rather than as characters.
		logoSpan.setSpan(new ImageSpan(BitmapDecoder.getBitmapFotTalkUtil(imageName, 1,50,50),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE),0,logotext.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The click payload is "id@logo@name@level", which is handed to FriendAndTalkDialogView.
		// It covers only the first character (0 to 1), or nothing when the sender id is empty.
		logoSpan.setSpan(new ClickSpan(talkContent.getSenderId()+"@"+talkContent.getSenderLogo()
				+"@"+talkContent.getSenderName()+"@"+talkContent.getSenderLevel(),Color.WHITE), 0, Math.min(1, logotext.length()), 
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		logo.setText(logoSpan);
		relative.addView(logo);
		
		// The four branches repeat one pattern and differ only in text and colour: type 1 is
		// white, 2 is #00bfff, 3 is #800080, and 4 is yellow with no name field.
		if(talkContent.getTalkType()==1){
			TextView chat_leibie1=new TextView(context);
			RelativeLayout.LayoutParams chat_leibie1_layoutParams = new RelativeLayout.LayoutParams(
					GameActivity.gameActivity.getStandardPixel_X(178), GameActivity.gameActivity.getStandardPixel_Y(22));
			chat_leibie1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(38), 0, 0, 0);
			chat_leibie1.setTextSize(11);
			chat_leibie1.setTextColor(Color.parseColor("#ffffffff"));
			chat_leibie1.setLayoutParams(chat_leibie1_layoutParams);
			chat_leibie1.setText("【私聊】");
			chat_leibie1.setId(19);
			chat_leibie1.setOnTouchListener(this);
			relative.addView(chat_leibie1);
			
			TextView chat_username1=new TextView(context);
			RelativeLayout.LayoutParams chat_username1_layoutParams = new RelativeLayout.LayoutParams(
					GameActivity.gameActivity.getStandardPixel_X(178), LayoutParams.WRAP_CONTENT);
			chat_username1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(104), 0, 0,0);
			// This plain text is replaced by nameSpan a few lines below, so the visible name comes
			// from getSenderName.
			chat_username1.setText("【"+talkContent.senderName+"】");
			chat_username1.setLayoutParams(chat_username1_layoutParams);
			chat_username1.setTextSize(11);
			chat_username1.setTextColor(Color.parseColor("#ffffff"));
			chat_username1.setMovementMethod(LinkMovementMethod.getInstance());
			
			// The name is wrapped in corner brackets, and the click span runs from index 1 to
			// length-1, so the brackets are not clickable. For the name Ann, the text is 【Ann】 of
			// length 5 and the span covers 1 to 4. An empty name gives 【】 and an empty span.
			String nametext = "【"+talkContent.getSenderName()+"】";
			SpannableString nameSpan = new SpannableString(nametext);
			// SPAN_EXCLUSIVE_INCLUSIVE colours the whole text, including any characters later
			// appended at its end.
			nameSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 
					nametext.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			nameSpan.setSpan(new ClickSpan(talkContent.getSenderId()+"@"+talkContent.getSenderLogo()
					+"@"+talkContent.getSenderName()+"@"+talkContent.getSenderLevel(),-1), 1, nametext.length()-1 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			chat_username1.setText(nameSpan);
			relative.addView(chat_username1);
		}else if(talkContent.getTalkType()==2){
			TextView chat_leibie1=new TextView(context);
			RelativeLayout.LayoutParams chat_leibie1_layoutParams = new RelativeLayout.LayoutParams(
					GameActivity.gameActivity.getStandardPixel_X(178), GameActivity.gameActivity.getStandardPixel_Y(22));
			chat_leibie1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(38), 0, 0, 0);
			chat_leibie1.setTextSize(11);
			chat_leibie1.setTextColor(Color.parseColor("#00bfff"));
			chat_leibie1.setLayoutParams(chat_leibie1_layoutParams);
			chat_leibie1.setText("【世界】");
			chat_leibie1.setId(19);
			chat_leibie1.setOnTouchListener(this);
			relative.addView(chat_leibie1);

			TextView chat_username1=new TextView(context);
			RelativeLayout.LayoutParams chat_username1_layoutParams = new RelativeLayout.LayoutParams(
					GameActivity.gameActivity.getStandardPixel_X(178), LayoutParams.WRAP_CONTENT);
			chat_username1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(104), 0, 0,0);
			chat_username1.setText("【"+talkContent.senderName+"】");
			chat_username1.setLayoutParams(chat_username1_layoutParams);
			chat_username1.setTextSize(11);
			chat_username1.setTextColor(Color.parseColor("#00bfff"));
			chat_username1.setMovementMethod(LinkMovementMethod.getInstance());

			String nametext = "【"+talkContent.getSenderName()+"】";
			SpannableString nameSpan = new SpannableString(nametext);
			nameSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#00bfff")), 0,
					nametext.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			// Carries the same payload as the avatar span, drawn in the world channel colour.
			nameSpan.setSpan(new ClickSpan(talkContent.getSenderId()+"@"+talkContent.getSenderLogo()
					+"@"+talkContent.getSenderName()+"@"+talkContent.getSenderLevel(),Color.parseColor("#00bfff")), 1, nametext.length()-1 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			chat_username1.setText(nameSpan);
			relative.addView(chat_username1);
		}else if(talkContent.getTalkType()==3){
			TextView chat_leibie1=new TextView(context);
			RelativeLayout.LayoutParams chat_leibie1_layoutParams = new RelativeLayout.LayoutParams(
					GameActivity.gameActivity.getStandardPixel_X(178), GameActivity.gameActivity.getStandardPixel_Y(22));
			chat_leibie1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(38), 0, 0, 0);
			chat_leibie1.setTextSize(11);
			chat_leibie1.setTextColor(Color.parseColor("#800080"));
			chat_leibie1.setLayoutParams(chat_leibie1_layoutParams);
			chat_leibie1.setText("【帮派】");
			chat_leibie1.setId(19);
			chat_leibie1.setOnTouchListener(this);
			relative.addView(chat_leibie1);

			TextView chat_username1=new TextView(context);
			RelativeLayout.LayoutParams chat_username1_layoutParams = new RelativeLayout.LayoutParams(
					GameActivity.gameActivity.getStandardPixel_X(178), LayoutParams.WRAP_CONTENT);
			chat_username1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(104), 0, 0,0);
			chat_username1.setText("【"+talkContent.senderName+"】");
			chat_username1.setLayoutParams(chat_username1_layoutParams);
			chat_username1.setTextSize(11);
			chat_username1.setTextColor(Color.parseColor("#800080"));
			chat_username1.setMovementMethod(LinkMovementMethod.getInstance());

			String nametext = "【"+talkContent.getSenderName()+"】";
			SpannableString nameSpan = new SpannableString(nametext);
			nameSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#800080")), 0,
					nametext.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			// Carries the same payload again, drawn in the faction colour.
			nameSpan.setSpan(new ClickSpan(talkContent.getSenderId()+"@"+talkContent.getSenderLogo()
					+"@"+talkContent.getSenderName()+"@"+talkContent.getSenderLevel(),Color.parseColor("#800080")), 1, nametext.length()-1 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			chat_username1.setText(nameSpan);
			relative.addView(chat_username1);
		}else if(talkContent.getTalkType()==4){
			TextView chat_leibie1=new TextView(context);
			RelativeLayout.LayoutParams chat_leibie1_layoutParams = new RelativeLayout.LayoutParams(
					GameActivity.gameActivity.getStandardPixel_X(178), GameActivity.gameActivity.getStandardPixel_Y(22));
			chat_leibie1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(38), 0, 0, 0);
			chat_leibie1.setTextSize(11);
			chat_leibie1.setTextColor(Color.YELLOW);
			chat_leibie1.setLayoutParams(chat_leibie1_layoutParams);
			chat_leibie1.setText("【系统消息】：");
			chat_leibie1.setId(19);
			chat_leibie1.setOnTouchListener(this);
			relative.addView(chat_leibie1);
		}

		// The body is added last, so it draws over the avatar, label and name wherever they
		// overlap. Its content and layout come from TalkUtil.
		relative.addView(talkUtil.decodeEditText(talkContent, 1));
		line.addView(relative);
		return line;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean consumed = false;
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			switch(v.getId()){

			// Any press-down, whatever the view, first removes the view with id 101 from uiView if
			// one is shown. A pop-up from an earlier tap therefore closes on the next touch.
			default:
				ChatGoodsInformationView chatGoodsInformationView = (ChatGoodsInformationView) GameActivity.gameActivity.uiView.findViewById(101);
				if(chatGoodsInformationView!=null) {
					GameActivity.gameActivity.uiView.removeView(chatGoodsInformationView);
				}
				break;
			}
			consumed = true;
			break;
		}
		case MotionEvent.ACTION_UP: {
			switch(v.getId()){

			// Close: findViewById(100) called on this panel finds the panel itself, which is
			// removed from uiView. Any open city UI is then closed and the main UI shown again.
			case 2:
				TalkView closetalkview = (TalkView)findViewById(100);
				GameActivity.gameActivity.uiView.removeView(closetalkview);
				if(GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI!=null){
					GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI.closeUI();
				}
				GameActivity.gameActivity.uiView.doShowUIView();
			
				break;
			// Each tab handler follows one order: set the input visibility, set type, redraw the
			// tab images, empty the list and history, then pass the panel to
			// actionThread.doOnTouch. The handler itself does not re-run the query, so the list
			// stays empty until updateChatView and doUpdateChatView are called again.
			case 6:
				chat_input_bg.setVisibility(View.VISIBLE);
				chat_input_picture.setVisibility(View.VISIBLE);
				chat_input.setVisibility(View.VISIBLE);
				type=0;
				updateSelectView();
				lines.removeAllViews();
				history.clear();
				GameActivity.gameActivity.uiView.gameFrame.actionThread.doOnTouch(GameActivity.gameActivity.uiView.findViewById(100));
				break;
			case 8:
				chat_input_bg.setVisibility(View.VISIBLE);
				chat_input_picture.setVisibility(View.VISIBLE);
				chat_input.setVisibility(View.VISIBLE);
				type=2;
				updateSelectView();
				lines.removeAllViews();
				history.clear();
				GameActivity.gameActivity.uiView.gameFrame.actionThread.doOnTouch(GameActivity.gameActivity.uiView.findViewById(100));
				break;
			case 10:
				chat_input_bg.setVisibility(View.VISIBLE);
				chat_input_picture.setVisibility(View.VISIBLE);
				chat_input.setVisibility(View.VISIBLE);
				type=3;
				updateSelectView();
				lines.removeAllViews();
				history.clear();
				GameActivity.gameActivity.uiView.gameFrame.actionThread.doOnTouch(GameActivity.gameActivity.uiView.findViewById(100));
				break;
			// The system and private tabs hide the three input images, while the all, world and
			// faction tabs show them again.
			case 12:
				chat_input_bg.setVisibility(View.INVISIBLE);
				chat_input_picture.setVisibility(View.INVISIBLE);
				chat_input.setVisibility(View.INVISIBLE);
				type=4;
				updateSelectView();
				lines.removeAllViews();
				history.clear();
				GameActivity.gameActivity.uiView.gameFrame.actionThread.doOnTouch(GameActivity.gameActivity.uiView.findViewById(100));
				break;
			case 14:
				chat_input_bg.setVisibility(View.INVISIBLE);
				chat_input_picture.setVisibility(View.INVISIBLE);
				chat_input.setVisibility(View.INVISIBLE);
				type=1;
				updateSelectView();
				lines.removeAllViews();
				history.clear();
				GameActivity.gameActivity.uiView.gameFrame.actionThread.doOnTouch(GameActivity.gameActivity.uiView.findViewById(100));
				break;
			// Input images: the panel, looked up by id 100 in uiView, is hidden with GONE rather
			// than removed, so it stays attached with its type and rows. The UI is then dismissed
			// and action 12 is requested from the action thread. Ids 16 and 17 repeat exactly
			// this.
			case 15:
				TalkView talkview = (TalkView)GameActivity.gameActivity.uiView.findViewById(100);
				talkview.setVisibility(View.GONE);
				GameActivity.gameActivity.uiView.dismissUIView(true);
				GameActivity.gameActivity.uiView.gameFrame.actionThread.doActionFromApplayout(12);
				break;
			case 16:
				TalkView talkview1 = (TalkView)GameActivity.gameActivity.uiView.findViewById(100);
				talkview1.setVisibility(View.GONE);
				GameActivity.gameActivity.uiView.dismissUIView(true);
				GameActivity.gameActivity.uiView.gameFrame.actionThread.doActionFromApplayout(12);
				break;
			case 17:
				TalkView talkview2 = (TalkView)GameActivity.gameActivity.uiView.findViewById(100);
				talkview2.setVisibility(View.GONE);
				GameActivity.gameActivity.uiView.dismissUIView(true);
				GameActivity.gameActivity.uiView.gameFrame.actionThread.doActionFromApplayout(12);
				break;

			}
			consumed = true;
			break;
		}
		}
		return consumed;
	}
	
	/**
	 * Shows the tab for the current type with its image ending in 1 and every other tab with its
	 * image ending in 0. Any type outside 0 to 4 leaves all five images unchanged. The tab
	 * handlers call it right after changing type.
	 */
	public void updateSelectView(){
		if(type==0){
			chat_total.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_quanbu1.png",1, 49,22));
			chat_globe.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_shijie0.png",1, 49,22));
			chat_faction.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_bangpai0.png",1, 49,22));
			chat_system.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_xitong0.png",1, 49,22));
			chat_private.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_siliao0.png",1, 49,22));
		}else if(type==1){
			chat_total.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_quanbu0.png",1, 49,22));
			chat_globe.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_shijie0.png",1, 49,22));
			chat_faction.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_bangpai0.png",1, 49,22));
			chat_system.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_xitong0.png",1, 49,22));
			chat_private.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_siliao1.png",1, 49,22));

		}else if(type==2){
			chat_total.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_quanbu0.png",1, 49,22));
			chat_faction.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_bangpai0.png",1, 49,22));
			chat_system.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_xitong0.png",1, 49,22));
			chat_private.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_siliao0.png",1, 49,22));
			chat_globe.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_shijie1.png",1, 49,22));
		}else if(type==3){
			chat_total.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_quanbu0.png",1, 49,22));
			chat_globe.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_shijie0.png",1, 49,22));
			chat_system.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_xitong0.png",1, 49,22));
			chat_private.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_siliao0.png",1, 49,22));
			chat_faction.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_bangpai1.png",1, 49,22));
		}else if(type==4){
			chat_total.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_quanbu0.png",1, 49,22));
			chat_globe.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_shijie0.png",1, 49,22));
			chat_faction.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_bangpai0.png",1, 49,22));
			chat_private.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_siliao0.png",1, 49,22));
			chat_system.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_xitong1.png",1, 49,22));
		}
	}

	/**
	 * Clickable span that holds the sender payload and a draw colour; used for both the avatar and
	 * the name.
	 */
	private class ClickSpan extends ClickableSpan{
		String linktext;
		int color;
		public ClickSpan(String link,int color){
			this.linktext = link;
			this.color=color;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(color);
			ds.setUnderlineText(true);
		}

		@Override
		public void onClick(View widget) {
			ChatGoodsInformationView chatGoodsInformationView = (ChatGoodsInformationView) GameActivity.gameActivity.uiView.findViewById(101);
			if(chatGoodsInformationView!=null){
				GameActivity.gameActivity.uiView.removeView(chatGoodsInformationView);
			}

			FriendAndTalkDialogView friendAndTalkDialogView = new FriendAndTalkDialogView(GameActivity.gameActivity,linktext);
			GameActivity.gameActivity.uiView.addView(friendAndTalkDialogView);
		}
		
	}

}
