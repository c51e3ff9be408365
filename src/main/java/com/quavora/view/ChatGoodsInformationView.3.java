package com.quavora.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavora.journey.GameActivity;
import com.quavora.util.BitmapDecoder;
import com.quavora.vo.BackSellVO;

// Item-info panel in the chat view: picture, name, description, socket and equipment stat labels.
public class ChatGoodsInformationView extends RelativeLayout implements View.OnTouchListener{ 

	private ImageView chat_gemorotherbg;//蓝底，从title下面盖着的
	private ImageView chat_goodspicturebg;//物品图标底图
	private ImageView chat_goodspicture;//物品图标
	private TextView chat_goodsname;//物品名称
	private TextView chat_useleave;//使用等级
	private TextView chat_isuse;//是否穿戴
	private TextView chat_goodsdescription;//物品描述简介
	private TextView chat_goodsqiankong;//镶嵌孔数
	private ImageView chat_goodsxiangqian1;//镶嵌孔1
	private ImageView chat_goodsxiangqian2;//镶嵌孔2
	private ImageView chat_goodsxiangqian3;//镶嵌孔3
	private ImageView chat_goodsxiangqian4;//镶嵌孔4
	private ImageView chat_goodsxiangqian5;//镶嵌孔5
	private TextView chat_equipment_attack;//装备攻击力
	private TextView chat_gem_attack;//宝石攻击力
	private TextView chat_equipment_crit;//装备暴击
	private TextView chat_gem_crit;//宝石暴击
	private TextView chat_equipment_agile;//装备敏捷
	private TextView chat_gem_agile;//宝石敏捷
	private TextView chat_equipment_defend;//装备防御
	private TextView chat_gem_defend;//宝石防御
	private TextView chat_equipment_treatment;//装备治疗
	private TextView chat_gem_treatment;//宝石治疗
	private TextView chat_gem_lucky;//宝石幸运
	/**
	 * Running top offset in design units, before scaling. Each row reads it as its Y margin, so it
	 * must be advanced after a row is placed and before the next row is built.
	 */
	private int goodsInformationHeightNO = 0;//一套添加下来的高度
	private BackSellVO clickbackpack = null;
	/**
	 * 物品信息界面初始化
	 * 1、位置初始化
	 * 2、字符串的长度登数据
	 */
	public void initGoodsInformationNo(Context context){
		// Resetting here means a repeated call starts laying out from the top again instead of
		// below the previous pass.
		goodsInformationHeightNO = 0;
		int infosX = 212;//背景x坐标
		int infosY = 20;//背景y坐标
		
		chat_gemorotherbg = new ImageView(context);
		RelativeLayout.LayoutParams chat_gemorotherbg_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT
		);
		// All positions are given in design units and converted by getStandardPixel_X/Y. Keep
		// every offset below in the same unscaled units, or rows will drift apart on other screen
		// sizes.
		chat_gemorotherbg_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(infosX),
				GameActivity.gameActivity.getStandardPixel_Y(infosY),
				0, 
				0
		);
		chat_gemorotherbg.setLayoutParams(chat_gemorotherbg_layoutParams);
		// Views are given fixed small ids from 11 upward; keep them unique within this layout when
		// adding views.
		chat_gemorotherbg.setId(11);
		chat_gemorotherbg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_bj_Explain.png",
				1, 167, 20));
		// Every child gets this same listener, so a touch anywhere on the panel reaches this
		// view's onTouch, not just the background.
		chat_gemorotherbg.setOnTouchListener(this);
		addView(chat_gemorotherbg);	
		
		// Skips the title strip and a small gap before the first row: 26 + 7 = 33.
		goodsInformationHeightNO += 26+7;
		
		/**
		 * 物品的显示条目
		 * 1、物品图片底
		 * 2、物品图片
		 * 3、物品名称
		 * 4、物品需要等级
		 * 5、物品是否穿戴
		 * 6、物品描述简介
		 * 7、物品镶嵌孔
		 * */
		
		chat_goodspicturebg = new ImageView(context);
		RelativeLayout.LayoutParams chat_goodspicturebg_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT
		);
		// The frame and the icon share exactly the same margins so the icon sits on its frame. The
		// frame is added first, so it is drawn underneath.
		chat_goodspicturebg_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(infosX+106),
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO),
				0, 
				0
		);
		chat_goodspicturebg.setLayoutParams(chat_goodspicturebg_layoutParams);
		chat_goodspicturebg.setId(12);
		chat_goodspicturebg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_Goods.png",
				1, 51, 51));
		chat_goodspicturebg.setOnTouchListener(this);
		addView(chat_goodspicturebg);
		
		chat_goodspicture = new ImageView(context);
		RelativeLayout.LayoutParams chat_goodspicture_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT
		);
		// Must match the frame's margins above; changing one without the other misaligns the icon.
		chat_goodspicture_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(infosX+106), 
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO),
				0, 
				0
		);
		chat_goodspicture.setLayoutParams(chat_goodspicture_layoutParams);
		chat_goodspicture.setId(13);
		chat_goodspicture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item1112.png",
				1, 51, 51));
		chat_goodspicture.setOnTouchListener(this);
		addView(chat_goodspicture);
		
		chat_goodsname = new TextView(context);
		RelativeLayout.LayoutParams chat_goodsname_layoutParams = new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(152f),
				GameActivity.gameActivity.getStandardPixel_Y(20f)
		);
		// The name uses the same Y as the icon but a left column (x+10, 152 wide). The icon is at
		// x+106, so the first text rows sit beside it without the offset being advanced for the
		// icon.
		chat_goodsname_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(infosX+10), 
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO),
				0, 
				0
		);
		chat_goodsname.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_goodsname.setTextSize(11);

		chat_goodsname.setTextColor(Color.GREEN);
		chat_goodsname.setLayoutParams(chat_goodsname_layoutParams);
		chat_goodsname.setText("天禅宝宝剑");
		chat_goodsname.setId(14);
		chat_goodsname.setOnTouchListener(this);
		addView(chat_goodsname);
		
		// Text rows are stacked 25 units apart. This gives 18–20 unit tall labels a small gap.
		goodsInformationHeightNO += 25;
		
		chat_useleave = new TextView(context);
		RelativeLayout.LayoutParams chat_useleave_layoutParams = new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(152f),
				GameActivity.gameActivity.getStandardPixel_Y(18f)
		);
		chat_useleave_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(infosX+10),
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO),
				0, 
				0
		);
		chat_useleave.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_useleave.setTextSize(10);
		chat_useleave.setTextColor(Color.WHITE);
		chat_useleave.setLayoutParams(chat_useleave_layoutParams);
		chat_useleave.setText("使用等级：35");
		chat_useleave.setId(15);
		chat_useleave.setOnTouchListener(this);
		addView(chat_useleave);
		
		goodsInformationHeightNO += 25;
		
		chat_isuse= new TextView(context);
		RelativeLayout.LayoutParams chat_isuse_layoutParams = new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(152f),
				GameActivity.gameActivity.getStandardPixel_Y(18f)
		);
		chat_isuse_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(infosX+10), 
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO),
				0, 
				0
		);
		chat_isuse.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_isuse.setTextSize(10);
		chat_isuse.setTextColor(Color.rgb(128, 142, 153));
		chat_isuse.setLayoutParams(chat_isuse_layoutParams);
		chat_isuse.setText("（未装备）");
		chat_isuse.setId(16);
		chat_isuse.setOnTouchListener(this);
		addView(chat_isuse);
		
		goodsInformationHeightNO += 25;
		
		chat_goodsdescription = new TextView(context);
		// Height is WRAP_CONTENT so long descriptions grow. The offset below is advanced by an
		// estimate instead of the measured height, because nothing is measured yet at this point.
		RelativeLayout.LayoutParams chat_goodsdescription_layoutParams = new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(152f),
				RelativeLayout.LayoutParams.WRAP_CONTENT
		);
		chat_goodsdescription_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(infosX+10), 
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO),
				0, 
				0
		);
		chat_goodsdescription.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_goodsdescription.setTextSize(10);
		chat_goodsdescription.setTextColor(Color.GRAY);
		chat_goodsdescription.setLayoutParams(chat_goodsdescription_layoutParams);
		chat_goodsdescription.setText("刀身上有双凤戏月的图案，使用时藏身于刀中的凤凰会喷出烈焰灼伤敌。");
		chat_goodsdescription.setId(17);
		
		// Adds 3.4 extra pixels between lines with a multiplier of 1. This is part of why each
		// estimated line below takes 21 units.
		chat_goodsdescription.setLineSpacing(3.4f, 1);//间距，倍数
		chat_goodsdescription.setOnTouchListener(this);
		addView(chat_goodsdescription);
		// Estimates the description's height by assuming about 10 characters per line and 21
		// design units per line, rounding up. For example, 25 characters gives 3 lines and adds
		// 63, while exactly 20 characters gives 2 lines and adds 42. An empty description adds 0.
		// This is only an estimate, so changing the text size, width or line spacing means
		// updating these constants too.
		if(chat_goodsdescription.getText().length()%10==0){
			goodsInformationHeightNO += chat_goodsdescription.getText().length()/10*21;
		} else {
			goodsInformationHeightNO += (chat_goodsdescription.getText().length()/10+1)*21;
		}
		
		chat_goodsqiankong = new TextView(context);
		RelativeLayout.LayoutParams chat_goodsqiankong_layoutParams = new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(125f),
				GameActivity.gameActivity.getStandardPixel_Y(147f)
		); 
		chat_goodsqiankong_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(infosX+10), 
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO),
				0, 
				0
		);
		chat_goodsqiankong.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_goodsqiankong.setTextSize(11);
		chat_goodsqiankong.setTextColor(Color.YELLOW);
		chat_goodsqiankong.setLayoutParams(chat_goodsqiankong_layoutParams);
		chat_goodsqiankong.setText("镶嵌孔数：5/5");
		chat_goodsqiankong.setId(18);
		chat_goodsqiankong.setOnTouchListener(this);
		addView(chat_goodsqiankong);
		
		goodsInformationHeightNO += 25;
		
		// Five socket slots share one Y and are spaced 30 units apart (x+10, +40, +70, +100,
		// +130). Each is drawn 29 wide, leaving a 1-unit gap. The offset is advanced once, after
		// the whole row.
		chat_goodsxiangqian1 = new ImageView(context);
		RelativeLayout.LayoutParams chat_goodsxiangqian1_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT
		);
		chat_goodsxiangqian1_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(infosX+10), 
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO),
				0, 
				0
		);
		chat_goodsxiangqian1.setLayoutParams(chat_goodsxiangqian1_layoutParams);
		chat_goodsxiangqian1.setId(19);
		chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_66.png",
				1, 29, 30));
		chat_goodsxiangqian1.setOnTouchListener(this);
		addView(chat_goodsxiangqian1);
		
		chat_goodsxiangqian2 = new ImageView(context);
		RelativeLayout.LayoutParams chat_goodsxiangqian2_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT
		);
		chat_goodsxiangqian2_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(infosX+40), 
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO),
				0, 
				0
		);
		chat_goodsxiangqian2.setLayoutParams(chat_goodsxiangqian2_layoutParams);
		chat_goodsxiangqian2.setId(20);
		chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_66.png",
				1, 29, 30));
		chat_goodsxiangqian2.setOnTouchListener(this);
		addView(chat_goodsxiangqian2);
		
		chat_goodsxiangqian3 = new ImageView(context);
		RelativeLayout.LayoutParams chat_goodsxiangqian3_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT
		);
		chat_goodsxiangqian3_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(infosX+70), 
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO),
				0, 
				0
		);
		chat_goodsxiangqian3.setLayoutParams(chat_goodsxiangqian3_layoutParams);
		chat_goodsxiangqian3.setId(21);
		chat_goodsxiangqian3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_66.png",
				1, 29, 30));
		chat_goodsxiangqian3.setOnTouchListener(this);
		addView(chat_goodsxiangqian3);
		
		chat_goodsxiangqian4 = new ImageView(context);
		RelativeLayout.LayoutParams chat_goodsxiangqian4_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT
		);
		chat_goodsxiangqian4_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(infosX+100), 
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO),
				0, 
				0
		);
		chat_goodsxiangqian4.setLayoutParams(chat_goodsxiangqian4_layoutParams);
		chat_goodsxiangqian4.setId(22);
		chat_goodsxiangqian4.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_66.png",
				1, 29, 30));
		chat_goodsxiangqian4.setOnTouchListener(this);
		addView(chat_goodsxiangqian4);
		
		chat_goodsxiangqian5 = new ImageView(context);
		RelativeLayout.LayoutParams chat_goodsxiangqian5_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT
		);
		chat_goodsxiangqian5_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(infosX+130), 
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO),
				0, 
				0
		);
		chat_goodsxiangqian5.setLayoutParams(chat_goodsxiangqian5_layoutParams);
		chat_goodsxiangqian5.setId(23);
		chat_goodsxiangqian5.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_66.png",
				1, 29, 30));
		chat_goodsxiangqian5.setOnTouchListener(this);
		addView(chat_goodsxiangqian5);
		
		// One socket row is 30 units high, matching the slot images.
		goodsInformationHeightNO += 30;
		
		/**
		 * 属性介绍
		 * 1、攻击
		 * 2、宝石攻击
		 * 3、暴击
		 * 4、宝石暴击
		 * 5、敏捷
		 * 6、宝石敏捷
		 * 7、防御
		 * 8、宝石防御
		 * 9、治疗
		 * 10、宝石治疗
		 * 11、幸运
		 * */
		chat_equipment_attack = new TextView(context);
		// Each stat row pairs the equipment value in a left column (x+10, 81 wide) with its gem
		// bonus in a right column (x+86, 71 wide). Both share the same Y, so add any new stat as a
		// pair.
		RelativeLayout.LayoutParams chat_equipment_attack_layoutParams = new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(81f),
				GameActivity.gameActivity.getStandardPixel_Y(20f)
		);
		chat_equipment_attack_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(infosX+10), 
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO),
				0, 
				0
		);
		chat_equipment_attack.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_equipment_attack.setTextSize(10);
		chat_equipment_attack.setTextColor(Color.GREEN);
		chat_equipment_attack.setLayoutParams(chat_equipment_attack_layoutParams);
		chat_equipment_attack.setText("攻击： 9999");
		chat_equipment_attack.setId(24);
		chat_equipment_attack.setOnTouchListener(this);
		addView(chat_equipment_attack);
		// Stat labels start hidden; the placeholder text only gives them content until real values
		// are filled in. Add the view before hiding it so it keeps its place in the layout.
		chat_equipment_attack.setVisibility(View.INVISIBLE);
		
		chat_gem_attack = new TextView(context);
		RelativeLayout.LayoutParams chat_gem_attack_layoutParams = new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(71f),
				GameActivity.gameActivity.getStandardPixel_Y(20f)
		);
		chat_gem_attack_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(infosX+86), 
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO),
				0, 
				0
		);
		chat_gem_attack.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_gem_attack.setTextSize(10);
		chat_gem_attack.setTextColor(Color.rgb(0, 255, 211));
		chat_gem_attack.setLayoutParams(chat_gem_attack_layoutParams);
		chat_gem_attack.setText("（+9999）");
		chat_gem_attack.setId(25);
		chat_gem_attack.setOnTouchListener(this);
		addView(chat_gem_attack);
		chat_gem_attack.setVisibility(View.INVISIBLE);
		
		// Stat rows are 20 units tall plus a 2-unit gap, so each pair advances the offset by 22.
		goodsInformationHeightNO += 22;
		
		chat_equipment_crit = new TextView(context);
		RelativeLayout.LayoutParams chat_equipment_crit_layoutParams = new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(81f),
				GameActivity.gameActivity.getStandardPixel_Y(20f)
		); 
		chat_equipment_crit_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(infosX+10), 
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO),
				0, 
				0
		);
		chat_equipment_crit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_equipment_crit.setTextSize(10);
		chat_equipment_crit.setTextColor(Color.GREEN);
		chat_equipment_crit.setLayoutParams(chat_equipment_crit_layoutParams);
		chat_equipment_crit.setText("暴击： 9999");
		chat_equipment_crit.setId(26);
		chat_equipment_crit.setOnTouchListener(this);
		addView(chat_equipment_crit);	
		chat_equipment_crit.setVisibility(View.INVISIBLE);
		
		chat_gem_crit = new TextView(context);
		RelativeLayout.LayoutParams chat_gem_crit_layoutParams = new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(71f),
				GameActivity.gameActivity.getStandardPixel_Y(20f)
		);
		chat_gem_crit_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(infosX+86), 
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO),
				0, 
				0
		);
		chat_gem_crit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_gem_crit.setTextSize(10);
		chat_gem_crit.setTextColor(Color.rgb(0, 255, 211));
		chat_gem_crit.setLayoutParams(chat_gem_crit_layoutParams);
		chat_gem_crit.setText("（+9999）");
		chat_gem_crit.setId(27);
		chat_gem_crit.setOnTouchListener(this);
		addView(chat_gem_crit);
		chat_gem_crit.setVisibility(View.INVISIBLE);
		
		goodsInformationHeightNO += 22;
		
		chat_equipment_agile = new TextView(context);
		RelativeLayout.LayoutParams chat_equipment_agile_layoutParams = new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(81f),
				GameActivity.gameActivity.getStandardPixel_Y(20f)
		);
		chat_equipment_agile_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(infosX+10), 
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO),
				0, 
				0
		);
		chat_equipment_agile.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_equipment_agile.setTextSize(10);
		chat_equipment_agile.setTextColor(Color.GREEN);
		chat_equipment_agile.setLayoutParams(chat_equipment_agile_layoutParams);
		chat_equipment_agile.setText("敏捷： 9999");
		chat_equipment_agile.setId(28);
		chat_equipment_agile.setOnTouchListener(this);
		addView(chat_equipment_agile);
		chat_equipment_agile.setVisibility(View.INVISIBLE);
		
		chat_gem_agile = new TextView(context);
		RelativeLayout.LayoutParams chat_gem_agile_layoutParams = new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(71f),
				GameActivity.gameActivity.getStandardPixel_Y(20f)
		);
		chat_gem_agile_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(infosX+86), 
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO),
				0, 
				0
		);
		chat_gem_agile.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_gem_agile.setTextSize(10);
		chat_gem_agile.setTextColor(Color.rgb(0, 255, 211));
		chat_gem_agile.setLayoutParams(chat_gem_agile_layoutParams);
		chat_gem_agile.setText("（+9999）");
		chat_gem_agile.setId(29);
		chat_gem_agile.setOnTouchListener(this);
		addView(chat_gem_agile);
		chat_gem_agile.setVisibility(View.INVISIBLE);
		
		goodsInformationHeightNO += 22;
		
		chat_equipment_defend = new TextView(context);
		RelativeLayout.LayoutParams chat_equipment_defend_layoutParams = new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(81f),
				GameActivity.gameActivity.getStandardPixel_Y(20f)
		);
		chat_equipment_defend_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(infosX+10), 
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO),
				0, 
				0
		);
		chat_equipment_defend.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_equipment_defend.setTextSize(10);
		chat_equipment_defend.setTextColor(Color.GREEN);
		chat_equipment_defend.setLayoutParams(chat_equipment_defend_layoutParams);
		chat_equipment_defend.setText("防御： 9999");
		chat_equipment_defend.setId(30);
		chat_equipment_defend.setOnTouchListener(this);
		addView(chat_equipment_defend);
		chat_equipment_defend.setVisibility(View.INVISIBLE);
		
		chat_gem_defend = new TextView(context);
		RelativeLayout.LayoutParams chat_gem_defend_layoutParams = new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(71f),
				GameActivity.gameActivity.getStandardPixel_Y(20f)
		);
		chat_gem_defend_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(infosX+86), 
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO),
				0, 
				0
		);
		chat_gem_defend.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_gem_defend.setTextSize(10);
		chat_gem_defend.setTextColor(Color.rgb(0, 255, 211));
		chat_gem_defend.setLayoutParams(chat_gem_defend_layoutParams);
		chat_gem_defend.setText("（+9999）");
		chat_gem_defend.setId(31);
		chat_gem_defend.setOnTouchListener(this);
		addView(chat_gem_defend);
		chat_gem_defend.setVisibility(View.INVISIBLE);
		
		goodsInformationHeightNO += 22;
		
		chat_equipment_treatment = new TextView(context);
		RelativeLayout.LayoutParams chat_equipment_treatment_layoutParams = new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(81f),
				GameActivity.gameActivity.getStandardPixel_Y(20f)
		);
		chat_equipment_treatment_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(infosX+10), 
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO),
				0, 
				0
		);
		chat_equipment_treatment.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_equipment_treatment.setTextSize(10);
		chat_equipment_treatment.setTextColor(Color.rgb(0, 255, 211));
		chat_equipment_treatment.setLayoutParams(chat_equipment_treatment_layoutParams);
		chat_equipment_treatment.setText("医疗： 9999");
		chat_equipment_treatment.setId(32);
		chat_equipment_treatment.setOnTouchListener(this);
		addView(chat_equipment_treatment);
		chat_equipment_treatment.setVisibility(View.INVISIBLE);
		
		chat_gem_treatment = new TextView(context);
		RelativeLayout.LayoutParams chat_gem_treatment_layoutParams = new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(71f),
				GameActivity.gameActivity.getStandardPixel_Y(20f)
		);
		chat_gem_treatment_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(infosX+86), 
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO),
				0, 
				0
		);
		chat_gem_treatment.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_gem_treatment.setTextSize(10);
		chat_gem_treatment.setTextColor(Color.rgb(0, 255, 211));
		chat_gem_treatment.setLayoutParams(chat_gem_treatment_layoutParams);
		chat_gem_treatment.setText("（+9999）");
		chat_gem_treatment.setId(34);
		chat_gem_treatment.setOnTouchListener(this);
		addView(chat_gem_treatment);
		chat_gem_treatment.setVisibility(View.INVISIBLE);
		
		goodsInformationHeightNO += 22;

		// The luck line spans the full text width (152) instead of the two-column split, since it
		// has no equipment counterpart.
		chat_gem_lucky = new TextView(context);
		RelativeLayout.LayoutParams chat_gem_lucky_layoutParams = new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(152f),
				GameActivity.gameActivity.getStandardPixel_Y(147f)
		); 
		chat_gem_lucky_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(infosX+10), 
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO),
				0, 
				0
		);
		chat_gem_lucky.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_gem_lucky.setTextSize(10);
		chat_gem_lucky.setTextColor(Color.rgb(0, 255, 211));
		chat_gem_lucky.setLayoutParams(chat_gem_lucky_layoutParams);
		chat_gem_lucky.setText("（幸运+99%）");
		chat_gem_lucky.setId(33);
		chat_gem_lucky.setOnTouchListener(this);
		addView(chat_gem_lucky);
		chat_gem_lucky.setVisibility(View.INVISIBLE);
		
		//*进入界面，初始数据加载
		goodsInformationHeightNO = 0;
		// Passes the current field, which is still null on a fresh instance unless it was assigned
		// before this call.
		updateGoodsInformationNo(clickbackpack);
	}
}
