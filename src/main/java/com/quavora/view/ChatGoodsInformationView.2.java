package com.quavora.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavora.journey.GameActivity;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.util.BitmapDecoder;
import com.quavora.vo.BackSellVO;
import java.util.List;

/**
 * Pet information panel shown from chat. Every child is positioned by top and left margins only,
 * in design coordinates scaled through GameActivity.getStandardPixel_X and getStandardPixel_Y, so
 * the layout keeps its proportions on any screen. The class registers itself as the touch listener
 * of every child.
 */
public class ChatGoodsInformationView extends RelativeLayout implements View.OnTouchListener{
	
	private ImageView chat_SellPet_bg;//背景
	private ImageView chat_SellPet_goodLogo_bg;//物品底
	private ImageView SellPet_goodLogo;//物品图标
	private TextView chat_SellPet_name;//宠物名称
	private TextView chat_SellPet_lv;//宠物等级
	private TextView chat_SellPet_lv2;//携带等级
	private TextView chat_SellPet_shuxing;//宠物属性
	private TextView chat_SellPet_attack;//攻击
	private TextView chat_SellPet_fangyu;//防御
	private TextView chat_SellPet_jingshen;//精神
	private TextView chat_SellPet_qixue;//气血
	private TextView chat_SellPet_starlv;//宠物星级
	private ImageView chat_SellPet_star1;//星1
	private ImageView chat_SellPet_star2;//星2
	private ImageView chat_SellPet_star3;//星3
	private ImageView chat_SellPet_star4;//星4
	private ImageView chat_SellPet_star5;//星5
	private TextView chat_SellPet_skill;//拥有技能
	
	private TextView chat_SellPet_skill1;
	private TextView chat_SellPet_skill2;
	private TextView chat_SellPet_skill3;
	private TextView chat_SellPet_skill4;
	private TextView chat_SellPet_skill5;
	private TextView chat_SellPet_skill6;
	private TextView chat_SellPet_skill7;
	private TextView chat_SellPet_skill8;
	private TextView chat_SellPet_skill9;
	private TextView chat_SellPet_skill10;

	/**
	 * The three click fields are the data handed to updateSellPetInformation at the end of
	 * initSellPetInformation. They start as null, so they must be assigned before init runs if the
	 * panel is to show a real pet on first display.
	 */
	private BackSellVO clickbackpack=null;//点击物品
	private UserPet clickuserpet=null;//点击对象
	private List<UserPetSkill> clickuserpetskilllist=null;
	/**
	 * Reset to 0 in initSellPetInformation before the panel is refreshed, so a second init does
	 * not carry a count over from an earlier one.
	 */
	private int goodsInformationHeightNO=0;//物品属性Height增加的状间隔NO

	/**
	 * 初始化卖宠信息界面
	 * 
	 * @param context
	 */
	public void initSellPetInformation(Context context) { 
		// Top-left corner of the panel in design units. The background drawable is 186 by 347, so
		// it covers x 232 to 418 and y 20 to 367. Every other child must stay inside this box. For
		// example, the last skill row starts at y 336 and is 20 high, so it ends at 356, which is
		// inside 367.
		int infosX = 232;
		int infosY = 20;
		//初始化背景
		chat_SellPet_bg = new ImageView(context);
		RelativeLayout.LayoutParams chat_SellPet_bg_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_SellPet_bg_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(infosX), GameActivity.gameActivity
				.getStandardPixel_Y(infosY), 0, 0);
		chat_SellPet_bg.setLayoutParams(chat_SellPet_bg_layoutParams); 
		// Ids 35 to 62 are given in sequence, one per child, and must stay unique within this
		// layout. Code that finds views by id depends on these exact numbers.
		chat_SellPet_bg.setId(35);
		chat_SellPet_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_bj_Explain.png", 
		1, 186,347));
		// The background also takes touches, so a tap anywhere on the panel reaches onTouch, not
		// only taps on the labels.
		chat_SellPet_bg.setOnTouchListener(this);
		addView(chat_SellPet_bg);
		
		//添加物品底
		chat_SellPet_goodLogo_bg = new ImageView(context);
		RelativeLayout.LayoutParams chat_SellPet_goodLogo_bg_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_SellPet_goodLogo_bg_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(245), GameActivity.gameActivity.getStandardPixel_Y(36), 0, 0);
		chat_SellPet_goodLogo_bg.setLayoutParams(chat_SellPet_goodLogo_bg_layoutParams);
		chat_SellPet_goodLogo_bg .setId(36);
		chat_SellPet_goodLogo_bg.setBackgroundDrawable(BitmapDecoder
				.getBitmapDrawable("backpack_Goods.png",
						1, 51,51));
		chat_SellPet_goodLogo_bg.setOnTouchListener(this);
		addView(chat_SellPet_goodLogo_bg);
		
		//添加物品图标SellPet_goodLogo
		SellPet_goodLogo = new ImageView(context);
		RelativeLayout.LayoutParams SellPet_goodLogo_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		SellPet_goodLogo_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(245), GameActivity.gameActivity.getStandardPixel_Y(36), 0, 0);
		SellPet_goodLogo.setLayoutParams(SellPet_goodLogo_layoutParams);
		SellPet_goodLogo.setId(37);
		SellPet_goodLogo.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item1112.png",
				1, 51,51));
		SellPet_goodLogo.setOnTouchListener(this);
		addView(SellPet_goodLogo);
		
		//宠物名称
		chat_SellPet_name = new TextView(context);
		// Text rows have a fixed scaled size rather than WRAP_CONTENT, so longer text is clipped
		// or wrapped inside the box and does not push neighbouring views. Each row sits about 21
		// to 22 design units below the previous one, for example y 38, 60 and 81.
		RelativeLayout.LayoutParams chat_SellPet_name_layoutParams = new RelativeLayout
				.LayoutParams(GameActivity.gameActivity
				.getStandardPixel_X(100.0F), GameActivity.gameActivity
				.getStandardPixel_Y(20.0F));
		chat_SellPet_name_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(305), GameActivity.gameActivity
				.getStandardPixel_Y(38),0, 0);
		chat_SellPet_name.setTextSize(10);
		chat_SellPet_name.setTextColor(Color.YELLOW);
		chat_SellPet_name.setLayoutParams(chat_SellPet_name_layoutParams);
		// The texts set here are initial sample values shown until the panel is refreshed with
		// real data.
		chat_SellPet_name.setText("桃花妖");
		chat_SellPet_name.setId(38);
		chat_SellPet_name.setOnTouchListener(this);
		addView(chat_SellPet_name);
		
		//宠物等级
		chat_SellPet_lv = new TextView(context);
		RelativeLayout.LayoutParams chat_SellPet_lv_layoutParams = new RelativeLayout
				.LayoutParams(GameActivity.gameActivity
				.getStandardPixel_X(100.0F), GameActivity.gameActivity
				.getStandardPixel_Y(20.0F));
		chat_SellPet_lv_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(305), GameActivity.gameActivity
				.getStandardPixel_Y(60),0, 0);
		chat_SellPet_lv.setTextSize(8);
		chat_SellPet_lv.setTextColor(Color.YELLOW);
		chat_SellPet_lv.setLayoutParams(chat_SellPet_lv_layoutParams);
		chat_SellPet_lv.setText("等级：32级");
		chat_SellPet_lv.setId(39);
		chat_SellPet_lv.setOnTouchListener(this);
		addView(chat_SellPet_lv);
		
		//携带等级
		chat_SellPet_lv2 = new TextView(context);
		RelativeLayout.LayoutParams chat_SellPet_lv2_layoutParams = new RelativeLayout
				.LayoutParams(GameActivity.gameActivity
				.getStandardPixel_X(100.0F), GameActivity.gameActivity
				.getStandardPixel_Y(20.0F));
		chat_SellPet_lv2_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(305), GameActivity.gameActivity
				.getStandardPixel_Y(81),0, 0);
		chat_SellPet_lv2.setTextSize(8);
		chat_SellPet_lv2.setTextColor(Color.GREEN);
		chat_SellPet_lv2.setLayoutParams(chat_SellPet_lv2_layoutParams);
		chat_SellPet_lv2.setText("携带等级：1级");
		chat_SellPet_lv2.setId(40);
		chat_SellPet_lv2.setOnTouchListener(this);
		addView(chat_SellPet_lv2);
		
		//宠物属性
		chat_SellPet_shuxing = new TextView(context);
		RelativeLayout.LayoutParams chat_SellPet_shuxing_layoutParams = new RelativeLayout
				.LayoutParams(GameActivity.gameActivity
				.getStandardPixel_X(100.0F), GameActivity.gameActivity
				.getStandardPixel_Y(20.0F));
		// From here on the rows start at x 239, the left inner edge of the panel, below the icon
		// block. Before this point the text sits at x 305, to the right of the icon.
		chat_SellPet_shuxing_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(239), GameActivity.gameActivity
				.getStandardPixel_Y(104),0, 0);
		chat_SellPet_shuxing.setTextSize(10);
		chat_SellPet_shuxing.setTextColor(Color.YELLOW);
		chat_SellPet_shuxing.setLayoutParams(chat_SellPet_shuxing_layoutParams);
		chat_SellPet_shuxing.setText("宠物属性：");
		chat_SellPet_shuxing.setId(41);
		chat_SellPet_shuxing.setOnTouchListener(this);
		addView(chat_SellPet_shuxing);
		
		
		//攻击
		chat_SellPet_attack = new TextView(context);
		// The stats form a two-column grid. The left column is at x 239 and the right column at x
		// 331. Each cell is 85 wide, so the left cell ends at 324, before the right column begins.
		RelativeLayout.LayoutParams chat_SellPet_attack_layoutParams = new RelativeLayout
				.LayoutParams(GameActivity.gameActivity
				.getStandardPixel_X(85.0F), GameActivity.gameActivity
				.getStandardPixel_Y(20.0F));
		chat_SellPet_attack_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(239), GameActivity.gameActivity
				.getStandardPixel_Y(128),0, 0);
		chat_SellPet_attack.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_SellPet_attack.setTextSize(10);
		chat_SellPet_attack.setTextColor(Color.rgb(0, 255, 211));
		chat_SellPet_attack.setLayoutParams(chat_SellPet_attack_layoutParams);
		chat_SellPet_attack.setText("攻击：9999");
		chat_SellPet_attack.setId(42);
		chat_SellPet_attack.setOnTouchListener(this);
		addView(chat_SellPet_attack);
		
		//防御
		chat_SellPet_fangyu = new TextView(context);
		RelativeLayout.LayoutParams chat_SellPet_fangyu_layoutParams = new RelativeLayout
				.LayoutParams(GameActivity.gameActivity
				.getStandardPixel_X(85.0F), GameActivity.gameActivity
				.getStandardPixel_Y(20.0F));
		chat_SellPet_fangyu_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(331), GameActivity.gameActivity
				.getStandardPixel_Y(128),0, 0);
		chat_SellPet_fangyu.setTextSize(10);
		chat_SellPet_fangyu.setTextColor(Color.rgb(0, 255, 211));
		chat_SellPet_fangyu.setLayoutParams(chat_SellPet_fangyu_layoutParams);
		chat_SellPet_fangyu.setText("防御：9999");
		chat_SellPet_fangyu.setId(43);
		chat_SellPet_fangyu.setOnTouchListener(this);
		addView(chat_SellPet_fangyu);
		
		//气血
		chat_SellPet_qixue = new TextView(context);
		// The height here is 120 rather than the 20 used for the other stat cells.
		RelativeLayout.LayoutParams chat_SellPet_qixue_layoutParams = new RelativeLayout
				.LayoutParams(GameActivity.gameActivity
				.getStandardPixel_X(85.0F), GameActivity.gameActivity
				.getStandardPixel_Y(120.0F));
		chat_SellPet_qixue_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(239), GameActivity.gameActivity
				.getStandardPixel_Y(148),0, 0);
		chat_SellPet_qixue.setTextSize(10);
		chat_SellPet_qixue.setTextColor(Color.rgb(0, 255, 211));
		chat_SellPet_qixue.setLayoutParams(chat_SellPet_qixue_layoutParams);
		chat_SellPet_qixue.setText("气血：9999");
		chat_SellPet_qixue.setId(44);
		chat_SellPet_qixue.setOnTouchListener(this);
		addView(chat_SellPet_qixue);
		
		//精神
		chat_SellPet_jingshen = new TextView(context);
		RelativeLayout.LayoutParams chat_SellPet_jingshen_layoutParams = new RelativeLayout
				.LayoutParams(GameActivity.gameActivity
				.getStandardPixel_X(85.0F), GameActivity.gameActivity
				.getStandardPixel_Y(20.0F));
		chat_SellPet_jingshen_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(331), GameActivity.gameActivity
				.getStandardPixel_Y(148),0, 0);
		chat_SellPet_jingshen.setTextSize(10);
		chat_SellPet_jingshen.setTextColor(Color.rgb(0, 255, 211));
		chat_SellPet_jingshen.setLayoutParams(chat_SellPet_jingshen_layoutParams);
		chat_SellPet_jingshen.setText("精神：9999");
		chat_SellPet_jingshen.setId(45);
		chat_SellPet_jingshen.setOnTouchListener(this);
		addView(chat_SellPet_jingshen);
		
		//宠物星级
		chat_SellPet_starlv = new TextView(context);
		RelativeLayout.LayoutParams chat_SellPet_starlv_layoutParams = new RelativeLayout
				.LayoutParams(GameActivity.gameActivity
				.getStandardPixel_X(120.0F), GameActivity.gameActivity
				.getStandardPixel_Y(20.0F));
		chat_SellPet_starlv_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(239), GameActivity.gameActivity
				.getStandardPixel_Y(170),0, 0);
		chat_SellPet_starlv.setTextSize(10);
		chat_SellPet_starlv.setTextColor(Color.YELLOW);
		chat_SellPet_starlv.setLayoutParams(chat_SellPet_starlv_layoutParams);
		chat_SellPet_starlv.setText("宠物星级：3/5");
		chat_SellPet_starlv.setId(46);
		chat_SellPet_starlv.setOnTouchListener(this);
		addView(chat_SellPet_starlv);
		
		//添加星SellPet_star1
		chat_SellPet_star1 = new ImageView(context);
		// Five star slots share one row at y 195, about 28 to 29 units apart: x 249, 277, 306, 335
		// and 364. The last star ends at 384, inside the panel's right edge at 418. All five start
		// with the same drawable, pet_Star1.png.
		RelativeLayout.LayoutParams chat_SellPet_star1_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_SellPet_star1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(249), GameActivity.gameActivity.getStandardPixel_Y(195), 0, 0);
		chat_SellPet_star1.setLayoutParams(chat_SellPet_star1_layoutParams);
		chat_SellPet_star1.setId(47);
		chat_SellPet_star1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star1.png",
				1, 20,22));
		chat_SellPet_star1.setOnTouchListener(this);
		addView(chat_SellPet_star1);
		
		//添加星SellPet_star2
		chat_SellPet_star2 = new ImageView(context);
		RelativeLayout.LayoutParams chat_SellPet_star2_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_SellPet_star2_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(277), GameActivity.gameActivity.getStandardPixel_Y(195), 0, 0);
		chat_SellPet_star2.setLayoutParams(chat_SellPet_star2_layoutParams);
		chat_SellPet_star2.setId(48);
		chat_SellPet_star2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star1.png",
				1, 20,22));
		chat_SellPet_star2.setOnTouchListener(this);
		addView(chat_SellPet_star2);
		
		//添加星SellPet_star3
		chat_SellPet_star3 = new ImageView(context);
		RelativeLayout.LayoutParams chat_SellPet_star3_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_SellPet_star3_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(306), GameActivity.gameActivity.getStandardPixel_Y(195), 0, 0);
		chat_SellPet_star3.setLayoutParams(chat_SellPet_star3_layoutParams);
		chat_SellPet_star3.setId(49);
		chat_SellPet_star3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star1.png",
				1, 20,22));
		chat_SellPet_star3.setOnTouchListener(this);
		addView(chat_SellPet_star3);
		
		//添加星SellPet_star4
		chat_SellPet_star4 = new ImageView(context);
		RelativeLayout.LayoutParams chat_SellPet_star4_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_SellPet_star4_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(335), GameActivity.gameActivity.getStandardPixel_Y(195), 0, 0);
		chat_SellPet_star4.setLayoutParams(chat_SellPet_star4_layoutParams);
		chat_SellPet_star4.setId(50);
		chat_SellPet_star4.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star1.png",
				1, 20,22));
		chat_SellPet_star4.setOnTouchListener(this);
		addView(chat_SellPet_star4);
		
		
		//添加星SellPet_star5
		chat_SellPet_star5 = new ImageView(context);
		RelativeLayout.LayoutParams chat_SellPet_star5_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chat_SellPet_star5_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(364), GameActivity.gameActivity.getStandardPixel_Y(195), 0, 0);
		chat_SellPet_star5.setLayoutParams(chat_SellPet_star5_layoutParams);
		chat_SellPet_star5.setId(51);
		chat_SellPet_star5.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star1.png",
				1, 20,22));
		chat_SellPet_star5.setOnTouchListener(this);
		addView(chat_SellPet_star5);
		
		//拥有技能
		chat_SellPet_skill= new TextView(context);
		// Header for the skill grid below it, placed at y 225, above the first skill row at y 252.
		RelativeLayout.LayoutParams chat_SellPet_skill_layoutParams = new RelativeLayout
				.LayoutParams(GameActivity.gameActivity
				.getStandardPixel_X(100.0F), GameActivity.gameActivity
				.getStandardPixel_Y(20.0F));
		chat_SellPet_skill_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(239), GameActivity.gameActivity
				.getStandardPixel_Y(225),0, 0);
		chat_SellPet_skill.setTextSize(10);
		chat_SellPet_skill.setTextColor(Color.YELLOW);
		chat_SellPet_skill.setLayoutParams(chat_SellPet_skill_layoutParams);
		chat_SellPet_skill.setText("拥有技能：");
		chat_SellPet_skill.setId(52);
		chat_SellPet_skill.setOnTouchListener(this);
		addView(chat_SellPet_skill);
		
		// Ten skill labels form two columns at x 239 and 330, in five rows at y 252, 273, 294, 315
		// and 336, a step of 21. Odd-numbered skills go in the left column and even-numbered
		// skills in the right.
		chat_SellPet_skill1 = new TextView(context);
		RelativeLayout.LayoutParams chat_SellPet_skill1_layoutParams = new RelativeLayout
				.LayoutParams(GameActivity.gameActivity
				.getStandardPixel_X(85.0F), GameActivity.gameActivity
				.getStandardPixel_Y(20.0F));
		chat_SellPet_skill1_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(239), GameActivity.gameActivity
				.getStandardPixel_Y(252),0, 0);
		chat_SellPet_skill1.setTextSize(9);
		chat_SellPet_skill1.setTextColor(Color.parseColor("#ff58e2"));
		chat_SellPet_skill1.setLayoutParams(chat_SellPet_skill1_layoutParams);
		chat_SellPet_skill1.setText("七修剑气：0");
		chat_SellPet_skill1.setId(53);
		chat_SellPet_skill1.setOnTouchListener(this);
		addView(chat_SellPet_skill1);
		
		chat_SellPet_skill2= new TextView(context);
		RelativeLayout.LayoutParams chat_SellPet_skill2_layoutParams = new RelativeLayout
				.LayoutParams(GameActivity.gameActivity
				.getStandardPixel_X(85.0F), GameActivity.gameActivity
				.getStandardPixel_Y(20.0F));
		chat_SellPet_skill2_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(330), GameActivity.gameActivity
				.getStandardPixel_Y(252),0, 0);
		chat_SellPet_skill2.setTextSize(9);
		chat_SellPet_skill2.setTextColor(Color.parseColor("#ff58e2"));
		chat_SellPet_skill2.setLayoutParams(chat_SellPet_skill2_layoutParams);
		chat_SellPet_skill2.setText("落日神箭：0");
		chat_SellPet_skill2.setId(54);
		chat_SellPet_skill2.setOnTouchListener(this);
		addView(chat_SellPet_skill2);
		
		//菩提指skill3
		chat_SellPet_skill3= new TextView(context);
		RelativeLayout.LayoutParams chat_SellPet_skill3_layoutParams = new RelativeLayout
				.LayoutParams(GameActivity.gameActivity
				.getStandardPixel_X(85.0F), GameActivity.gameActivity
				.getStandardPixel_Y(20.0F));
		chat_SellPet_skill3_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(239), GameActivity.gameActivity
				.getStandardPixel_Y(273),0, 0);
		// Skill 3 and skill 9 are set in bold, and so is the attack label. The other skill cells
		// use the default style.
		chat_SellPet_skill3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_SellPet_skill3.setTextSize(9);
		chat_SellPet_skill3.setTextColor(Color.parseColor("#ff58e2"));
		chat_SellPet_skill3.setLayoutParams(chat_SellPet_skill3_layoutParams);
		// The full-width space after a three-character skill name pads it to the width of a
		// four-character name, so the colons in each column line up. Skills 4 and 7 do the same.
		chat_SellPet_skill3.setText("菩提指：　0");
		chat_SellPet_skill3.setId(55);
		chat_SellPet_skill3.setOnTouchListener(this);
		addView(chat_SellPet_skill3);
		


		//五雷咒skill4
		chat_SellPet_skill4= new TextView(context);
		RelativeLayout.LayoutParams chat_SellPet_skill4_layoutParams = new RelativeLayout
				.LayoutParams(GameActivity.gameActivity
				.getStandardPixel_X(85.0F), GameActivity.gameActivity
				.getStandardPixel_Y(20.0F));
		chat_SellPet_skill4_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(330), GameActivity.gameActivity
				.getStandardPixel_Y(273),0, 0);
		chat_SellPet_skill4.setTextSize(9);
		chat_SellPet_skill4.setTextColor(Color.parseColor("#ff58e2"));
		chat_SellPet_skill4.setLayoutParams(chat_SellPet_skill4_layoutParams);
		chat_SellPet_skill4.setText("五雷咒：　0");
		chat_SellPet_skill4.setId(56);
		chat_SellPet_skill4.setOnTouchListener(this);
		addView(chat_SellPet_skill4);

		
	

    
		
	
		//天女散花skill5
		chat_SellPet_skill5= new TextView(context);
		RelativeLayout.LayoutParams chat_SellPet_skill5_layoutParams = new RelativeLayout
				.LayoutParams(GameActivity.gameActivity
				.getStandardPixel_X(85.0F), GameActivity.gameActivity
				.getStandardPixel_Y(20.0F));
		chat_SellPet_skill5_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(239), GameActivity.gameActivity
				.getStandardPixel_Y(294),0, 0);
		chat_SellPet_skill5.setTextSize(9);
		chat_SellPet_skill5.setTextColor(Color.parseColor("#ff58e2"));
		chat_SellPet_skill5.setLayoutParams(chat_SellPet_skill5_layoutParams);
		chat_SellPet_skill5.setText("天女散花：0");
		chat_SellPet_skill5.setId(57);
		chat_SellPet_skill5.setOnTouchListener(this);
		addView(chat_SellPet_skill5);	
		
		
		//妙手回春skill6
		chat_SellPet_skill6= new TextView(context);
		RelativeLayout.LayoutParams chat_SellPet_skill6_layoutParams = new RelativeLayout
				.LayoutParams(GameActivity.gameActivity
				.getStandardPixel_X(85.0F), GameActivity.gameActivity
				.getStandardPixel_Y(20.0F));
		chat_SellPet_skill6_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(330), GameActivity.gameActivity
				.getStandardPixel_Y(294),0, 0);
		chat_SellPet_skill6.setTextSize(9);
		chat_SellPet_skill6.setTextColor(Color.parseColor("#ff58e2"));
		chat_SellPet_skill6.setLayoutParams(chat_SellPet_skill6_layoutParams);
		chat_SellPet_skill6.setText("妙手回春：0");
		chat_SellPet_skill6.setId(58);
		chat_SellPet_skill6.setOnTouchListener(this);
		addView(chat_SellPet_skill6);
		
		
		//烈火鞭skill7
		chat_SellPet_skill7= new TextView(context);
		RelativeLayout.LayoutParams chat_SellPet_skill7_layoutParams = new RelativeLayout
				.LayoutParams(GameActivity.gameActivity
				.getStandardPixel_X(85.0F), GameActivity.gameActivity
				.getStandardPixel_Y(20.0F));
		chat_SellPet_skill7_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(239), GameActivity.gameActivity
				.getStandardPixel_Y(315),0, 0);
		chat_SellPet_skill7.setTextSize(9);
		chat_SellPet_skill7.setTextColor(Color.parseColor("#ff58e2"));
		chat_SellPet_skill7.setLayoutParams(chat_SellPet_skill7_layoutParams);
		chat_SellPet_skill7.setText("烈火鞭：　0");
		chat_SellPet_skill7.setId(59);
		chat_SellPet_skill7.setOnTouchListener(this);
		addView(chat_SellPet_skill7);		

		//灵蝠五式skill8
		chat_SellPet_skill8= new TextView(context);
		RelativeLayout.LayoutParams chat_SellPet_skill8_layoutParams = new RelativeLayout
				.LayoutParams(GameActivity.gameActivity
				.getStandardPixel_X(85.0F), GameActivity.gameActivity
				.getStandardPixel_Y(20.0F));
		chat_SellPet_skill8_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(330), GameActivity.gameActivity
				.getStandardPixel_Y(315),0, 0);
		chat_SellPet_skill8.setTextSize(9);
		chat_SellPet_skill8.setTextColor(Color.parseColor("#ff58e2"));
		chat_SellPet_skill8.setLayoutParams(chat_SellPet_skill8_layoutParams);
		chat_SellPet_skill8.setText("灵蝠五式：0");
		chat_SellPet_skill8.setId(60);
		chat_SellPet_skill8.setOnTouchListener(this);
		addView(chat_SellPet_skill8);		
		
		
		//六道轮回skill9
		chat_SellPet_skill9= new TextView(context);
		RelativeLayout.LayoutParams chat_SellPet_skill9_layoutParams = new RelativeLayout
				.LayoutParams(GameActivity.gameActivity
				.getStandardPixel_X(85.0F), GameActivity.gameActivity
				.getStandardPixel_Y(20.0F));
		chat_SellPet_skill9_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(239), GameActivity.gameActivity
				.getStandardPixel_Y(336),0, 0);
		chat_SellPet_skill9.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_SellPet_skill9.setTextSize(9);
		chat_SellPet_skill9.setTextColor(Color.parseColor("#ff58e2"));
		chat_SellPet_skill9.setLayoutParams(chat_SellPet_skill9_layoutParams);
		chat_SellPet_skill9.setText("六道轮回：0");
		chat_SellPet_skill9.setId(61);
		chat_SellPet_skill9.setOnTouchListener(this);
		addView(chat_SellPet_skill9);		
		
			
		//莲花心法skill10
		chat_SellPet_skill10= new TextView(context);
		RelativeLayout.LayoutParams chat_SellPet_skill10_layoutParams = new RelativeLayout
				.LayoutParams(GameActivity.gameActivity
				.getStandardPixel_X(85.0F), GameActivity.gameActivity
				.getStandardPixel_Y(20.0F));
		chat_SellPet_skill10_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(330), GameActivity.gameActivity
				.getStandardPixel_Y(336),0, 0);
		chat_SellPet_skill10.setTextSize(9);
		chat_SellPet_skill10.setTextColor(Color.parseColor("#ff58e2"));
		chat_SellPet_skill10.setLayoutParams(chat_SellPet_skill10_layoutParams);
		chat_SellPet_skill10.setText("莲花心法：0");
		chat_SellPet_skill10.setId(62);
		chat_SellPet_skill10.setOnTouchListener(this);
		addView(chat_SellPet_skill10);		
				
		// Cleared just before the refresh, so that updateSellPetInformation always starts its
		// count from 0 on a fresh init.
		goodsInformationHeightNO=0;//物品属性Height增加的状间隔NO
		//显示信息
		updateSellPetInformation(clickbackpack,clickuserpet,clickuserpetskilllist);
	}

}
