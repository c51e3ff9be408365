/*
 * Builds a read-only detail panel for one item shared in chat. It picks one of three layouts from
 * the goods type of the first entry in the RoleInformation carried by the Message: gem or plain
 * item, pet, or equipment. Each layout has an init method that creates its child views once, with
 * fixed ids and starting text, and then calls its update method. The update method fills those
 * views from the BackSellVO and from the pet, skill, inlay and bonus lists in the same
 * RoleInformation, and moves them into place. The shared field goodsInformationHeightNO is the
 * running Y offset: each init and update starts it at 0, adds row heights while placing views, and
 * sets it back to 0 when done. Every child sends its touches to this view's onTouch.
 */
package com.quavora.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavora.journey.GameActivity;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.EquipInlay;
import com.quavora.po.GoodsBonusInformation;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.service.GoodsBonusInformationService;
import com.quavora.util.BitmapDecoder;
import com.quavora.vo.BackSellVO;
import com.quavora.vo.RoleInformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the details of goods, pets and equipment shared in chat.
 */
public class ChatGoodsInformationView extends RelativeLayout implements View.OnTouchListener {
	/**
	 * Running Y offset of the next row, in the units passed to getStandardPixel_Y. Every init and
	 * update method sets it to 0 first and back to 0 last, so its value between calls means
	 * nothing. Single-line rows add 18 to 25, description text adds 21 per estimated line, and
	 * stat rows in the equipment layout add 22.
	 */
	private int goodsInformationHeightNO = 0;
	/**
	 * First entry of the received backsellgoodslist. Its goods type picks the layout, and it is
	 * the item that every update method reads.
	 */
	private BackSellVO clickbackpack = null;
	/**
	 * Pet shown by the pet layout; it is only assigned when the goods type is 12 and stays null
	 * otherwise.
	 */
	private UserPet clickuserpet = null;
	/**
	 * Skills of that pet, or null when the first received skill entry has the id "-1". A null list
	 * makes updateSellPetInformation hide the skill heading and all ten skill slots.
	 */
	private List<UserPetSkill> clickuserpetskilllist = null;
	/**
	 * 物品信息界面背景图片
	 */
	private ImageView chat_gemorother_bg = null;
	/**
	 * Frame drawn behind the item picture in the gem-or-other layout. chat_goods_picture is added
	 * later with the same margins, so it draws on top of this frame.
	 */
	private ImageView chat_goodspicture_bg = null;
	/**
	 * 物品信息界面物品图片
	 */
	private ImageView chat_goods_picture = null;
	/**
	 * 物品信息界面物品名字
	 */
	private TextView chat_goods_name = null;
	/**
	 * 物品信息界面物品类型
	 */
	private TextView chat_goods_type = null;
	/**
	 * 物品信息界面物品说明
	 */
	private TextView chat_goods_description = null;
	/**
	 * 物品信息界面攻击
	 */
	private TextView chat_attack = null;
	/**
	 * 物品信息界面防御
	 */
	private TextView chat_defend = null;
	/**
	 * 物品信息界面敏捷
	 */
	private TextView chat_agile = null;
	/**
	 * 角色信息的临时变量
	 */
	private RoleInformation roleInformation =null;
	/**
	 * Views of the pet layout, ids 35 to 62. SellPet_goodLogo is the pet icon, stacked on
	 * chat_SellPet_goodLogo_bg at the same margins.
	 */
	private ImageView SellPet_goodLogo = null;
	private TextView chat_SellPet_attack = null;
	private ImageView chat_SellPet_bg = null;
	private TextView chat_SellPet_fangyu = null;
	private ImageView chat_SellPet_goodLogo_bg = null;
	private TextView chat_SellPet_jingshen = null;
	private TextView chat_SellPet_lv = null;
	private TextView chat_SellPet_lv2 = null;
	private TextView chat_SellPet_name = null;
	private TextView chat_SellPet_qixue = null;
	private TextView chat_SellPet_shuxing = null;
	private TextView chat_SellPet_skill = null;
	/**
	 * Ten skill slots in two columns (x 239 and 330) and five rows 21 units apart. Slot n shows
	 * the skill at list index n - 1, and slots past the list's end are hidden.
	 */
	private TextView chat_SellPet_skill1 = null;
	private TextView chat_SellPet_skill10 = null;
	private TextView chat_SellPet_skill2 = null;
	private TextView chat_SellPet_skill3 = null;
	private TextView chat_SellPet_skill4 = null;
	private TextView chat_SellPet_skill5 = null;
	private TextView chat_SellPet_skill6 = null;
	private TextView chat_SellPet_skill7 = null;
	private TextView chat_SellPet_skill8 = null;
	private TextView chat_SellPet_skill9 = null;
	/**
	 * Five star images spaced 28 or 29 units apart at y 195. updateSellPetInformation sets each
	 * one to a filled or an empty picture based on the pet's advanced level.
	 */
	private ImageView chat_SellPet_star1 = null;
	private ImageView chat_SellPet_star2 = null;
	private ImageView chat_SellPet_star3 = null;
	private ImageView chat_SellPet_star4 = null;
	private ImageView chat_SellPet_star5 = null;
	private TextView chat_SellPet_starlv = null;
	/**
	 * Views of the equipment layout, ids 11 to 34. Each stat has an equipment label in the left
	 * column and a gem label at x 298 for an added percentage. All stat labels start invisible,
	 * and only stats with a matching bonus entry are shown.
	 */
	private TextView chat_equipment_agile = null;
	private TextView chat_equipment_attack = null;
	private TextView chat_equipment_crit = null;
	private TextView chat_equipment_defend = null;
	private TextView chat_equipment_treatment = null;
	private TextView chat_gem_agile = null;
	private TextView chat_gem_attack = null;
	private TextView chat_gem_crit = null;
	private TextView chat_gem_defend = null;
	private TextView chat_gem_lucky = null;
	private TextView chat_gem_treatment = null;
	/**
	 * Background of the equipment layout. Its drawable height is recalculated from the accumulated
	 * offset at the end of updateGoodsInformationNo.
	 */
	private ImageView chat_gemorotherbg = null;
	private TextView chat_goodsdescription = null;
	private TextView chat_goodsname = null;
	private ImageView chat_goodspicture = null;
	private ImageView chat_goodspicturebg = null;
	/**
	 * Socket count text in the form "filled/limit". The five chat_goodsxiangqian images below it
	 * are the sockets, spaced 30 units apart starting at x 222.
	 */
	private TextView chat_goodsqiankong = null;
	private ImageView chat_goodsxiangqian1 = null;
	private ImageView chat_goodsxiangqian2 = null;
	private ImageView chat_goodsxiangqian3 = null;
	private ImageView chat_goodsxiangqian4 = null;
	private ImageView chat_goodsxiangqian5 = null;
	private TextView chat_isuse = null;
	private TextView chat_useleave = null;

	/**
	 * Reads the RoleInformation stored under "backpackinformation" in the message bundle and
	 * builds exactly one layout for the first listed item. A goods type outside the listed values
	 * builds nothing, leaving an empty view with id 101.
	 */
	public ChatGoodsInformationView(Context context, Message message) {
		super(context);
		this.setId(101);
		// Bundle.getSerializable returns null when the key is absent, and the next line then
		// throws. The sender must store a RoleInformation with at least one backsellgoodslist
		// entry under this key.
		roleInformation = (RoleInformation) message.getData().getSerializable("backpackinformation");
		// Only the first entry is displayed; any further entries in backsellgoodslist are ignored
		// by every layout.
		clickbackpack = roleInformation.backsellgoodslist.get(0);
		// Types 1, 2, 9, 10 and 11 share the gem-or-other layout. updateGemOrOther later separates
		// 9 (gem) from the rest, and 11 (skill book) from the plain items.
		if((clickbackpack.getGoodsType()==1) || (clickbackpack.getGoodsType()==2)
				|| (clickbackpack.getGoodsType()==9) || (clickbackpack.getGoodsType()==10)
				||(clickbackpack.getGoodsType()==11)){
				initGemOrOther(context);
		}else if(clickbackpack.getGoodsType()==12){
			// 宠物
			clickuserpet = roleInformation.getUserpetlist().get(0);
			// An id of "-1" in the first skill entry means the pet has no skills, so null is
			// used instead of the received list. An empty skill list throws here rather than
			// falling through.
			if (roleInformation.getUserpetskilllist().get(0).getId().equals("-1")) {
				clickuserpetskilllist = null;
			}else {
				clickuserpetskilllist = roleInformation.getUserpetskilllist();
			}
			initSellPetInformation(context);
		}else if ((clickbackpack.getGoodsType()==-3) ||
				(clickbackpack.getGoodsType()==-4) ||
				(clickbackpack.getGoodsType()==-5) ||
				(clickbackpack.getGoodsType()==-6) ||
				(clickbackpack.getGoodsType()==-7) ||
				(clickbackpack.getGoodsType()==-8)
				) {
			// Types -3 to -8 use the equipment layout, which shows sockets filled from the role's
			// inlay list and stat rows from its bonus list.
			initGoodsInformationNo(context);
		}
	}

	/**
	 * Creates the nine views of the gem-or-other layout, ids 1 to 9, with left edges at x 232 to
	 * 309, then calls updateGemOrOther, which rewrites their texts, colors and most positions. The
	 * positions set here are only the starting layout: picture row at 36, description at 89, stat
	 * lines below it.
	 */
	public void initGemOrOther(Context context) {
		final int infosX = 232;
		final int infosY = 20;
		// Start at the top of the panel; every row below is placed relative to this running
		// offset.
		goodsInformationHeightNO = 0;
		// Background, added first so that every later child draws over it.
		chat_gemorother_bg = new ImageView(context);
		RelativeLayout.LayoutParams chat_gemorother_bg_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// The background sits at (232, 20). Its requested height of 20 is only a starting value;
		// updateGemOrOther requests 205 instead.
		chat_gemorother_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(infosX),
				GameActivity.gameActivity.getStandardPixel_Y(infosY), 0, 0);
		chat_gemorother_bg.setLayoutParams(chat_gemorother_bg_layoutParams);
		chat_gemorother_bg.setId(1);
		chat_gemorother_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"backpack_bj_Explain.png", 1, 145, 20));
		chat_gemorother_bg.setOnTouchListener(this);
		addView(chat_gemorother_bg);

		// 16 + 20 = 36, so the picture row begins 16 units below the background's top edge at 20.
		goodsInformationHeightNO = goodsInformationHeightNO + 16 + 20;
		chat_goodspicture_bg = new ImageView(context);
		RelativeLayout.LayoutParams chat_goodspicture_bg_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		chat_goodspicture_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(245),
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
		chat_goodspicture_bg.setLayoutParams(chat_goodspicture_bg_layoutParams);
		chat_goodspicture_bg.setId(2);
		chat_goodspicture_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_Goods.png", 1, 51,
				51));
		chat_goodspicture_bg.setOnTouchListener(this);
		addView(chat_goodspicture_bg);

		// Added after its frame with identical margins so it draws over the frame. The starting
		// icon is replaced in updateGemOrOther by the function type or the goods number.
		chat_goods_picture = new ImageView(context);
		RelativeLayout.LayoutParams chat_goods_picture_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		chat_goods_picture_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(245),
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
		chat_goods_picture.setLayoutParams(chat_goods_picture_layoutParams);
		chat_goods_picture.setId(3);
		chat_goods_picture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item1112.png", 1, 51, 51));
		chat_goods_picture.setOnTouchListener(this);
		addView(chat_goods_picture);

		chat_goods_name = new TextView(context);
		RelativeLayout.LayoutParams chat_goods_name_layoutParams = new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(63.0F), GameActivity.gameActivity.getStandardPixel_Y(36.0F));
		// The name sits right of the picture (x 309), 5 below the row top. The type text goes 29
		// below the row top, still inside the 53-unit picture row.
		chat_goods_name_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(309),
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO + 5), 0, 0);
		chat_goods_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_goods_name.setTextSize(10);
		chat_goods_name.setTextColor(Color.GREEN);
		chat_goods_name.setLayoutParams(chat_goods_name_layoutParams);
		chat_goods_name.setText("生命石");
		chat_goods_name.setId(4);
		chat_goods_name.setOnTouchListener(this);
		addView(chat_goods_name);

		chat_goods_type = new TextView(context);
		RelativeLayout.LayoutParams chat_goods_type_layoutParams = new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(152.0F), GameActivity.gameActivity.getStandardPixel_Y(18.0F));
		chat_goods_type_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(309),
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO + 29), 0, 0);
		chat_goods_type.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_goods_type.setTextSize(9);
		chat_goods_type.setTextColor(Color.GRAY);
		chat_goods_type.setLayoutParams(chat_goods_type_layoutParams);
		chat_goods_type.setText("（技能书）");
		chat_goods_type.setId(5);
		chat_goods_type.setOnTouchListener(this);
		addView(chat_goods_type);
		// 53 moves past the picture row, so the description starts at 36 + 53 = 89.
		goodsInformationHeightNO = goodsInformationHeightNO + 53;
		
		chat_goods_description = new TextView(context);
		RelativeLayout.LayoutParams chat_goods_description_layoutParams = new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(123.0F), LayoutParams.WRAP_CONTENT);
		chat_goods_description_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(242),
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
		chat_goods_description.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_goods_description.setTextSize(9);
		chat_goods_description.setTextColor(Color.GRAY);
		chat_goods_description.setLayoutParams(chat_goods_description_layoutParams);
		chat_goods_description.setText("用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落");
		chat_goods_description.setId(6);
		// The extra line spacing widens each text line; the wrap estimate below charges 21 units
		// per line (19 + 2) to account for it.
		chat_goods_description.setLineSpacing(3.4f, 1f);
		chat_goods_description.setOnTouchListener(this);
		addView(chat_goods_description);
		//行数计算
		if (chat_goods_description.getText().length() % 9 == 0) {
			goodsInformationHeightNO = goodsInformationHeightNO + (19 +2)* (chat_goods_description.getText().length() / 9);

		} else {
			goodsInformationHeightNO = goodsInformationHeightNO + (19 +2) * (chat_goods_description.getText().length() / 9 + 1);
		}

		// The three stat labels stack 18 units apart under the description. updateGemOrOther moves
		// them based on how many bonus entries exist.
		chat_attack = new TextView(context);
		RelativeLayout.LayoutParams chat_attack_layoutParams = new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
		chat_attack_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244),
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
		chat_attack.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_attack.setTextSize(10);
		chat_attack.setTextColor(Color.WHITE);
		chat_attack.setLayoutParams(chat_attack_layoutParams);
		chat_attack.setText("攻击：+9999");
		chat_attack.setId(7);
		chat_attack.setOnTouchListener(this);
		addView(chat_attack);
		// The next stat label goes 18 lower.
		goodsInformationHeightNO = goodsInformationHeightNO + 18;

		chat_defend = new TextView(context);
		RelativeLayout.LayoutParams chat_defend_layoutParams = new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
		chat_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244),
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
		chat_defend.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_defend.setTextSize(10);
		chat_defend.setTextColor(Color.WHITE);
		chat_defend.setLayoutParams(chat_defend_layoutParams);
		chat_defend.setText("防御：+9999");
		chat_defend.setId(8);
		chat_defend.setOnTouchListener(this);
		addView(chat_defend);
		goodsInformationHeightNO = goodsInformationHeightNO + 18;

		chat_agile = new TextView(context);
		RelativeLayout.LayoutParams chat_agile_layoutParams = new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
		chat_agile_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244),
				GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
		chat_agile.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_agile.setTextSize(10);
		chat_agile.setTextColor(Color.WHITE);
		chat_agile.setLayoutParams(chat_agile_layoutParams);
		chat_agile.setText("敏捷：+9999");
		chat_agile.setId(9);
		chat_agile.setOnTouchListener(this);
		addView(chat_agile);
		// Reset so that updateGemOrOther starts from its own baseline of 36 rather than from where
		// this layout ended.
		goodsInformationHeightNO = 0;

		// Fills the views from the received item. It must run after every label above exists,
		// because it dereferences each of them.
		updateGemOrOther(clickbackpack);
	}

	/**
	 * 初始化卖宠信息界面
	 * 
	 * @param context
	 */
	public void initSellPetInformation(Context context) { 
		// The pet layout uses absolute Y values instead of the running offset. Its rows are 20 to
		// 27 units apart, and the 186 by 347 background requested below reaches just past the last
		// skill row at 336 (336 + 11).
		int infosX = 232;
		int infosY = 20;
		//初始化背景
		chat_SellPet_bg = new ImageView(context);
		RelativeLayout.LayoutParams chat_SellPet_bg_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Same (232, 20) origin as the gem layout. updateSellPetInformation only changes the
		// background's drawable height, not this origin.
		chat_SellPet_bg_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(infosX), GameActivity.gameActivity
				.getStandardPixel_Y(infosY), 0, 0);
		chat_SellPet_bg.setLayoutParams(chat_SellPet_bg_layoutParams); 
		chat_SellPet_bg.setId(35);
		chat_SellPet_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_bj_Explain.png", 
		1, 186,347));
		chat_SellPet_bg.setOnTouchListener(this);
		addView(chat_SellPet_bg);
		
		//添加物品底
		chat_SellPet_goodLogo_bg = new ImageView(context);
		// Icon frame and icon share the margins (245, 36). The icon is added afterwards, so it
		// draws on top and is later replaced with a picture chosen by goods number.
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
		// Name, level and carry level stack at x 305, right of the icon, at y 38, 60 and 81.
		// updateSellPetInformation overwrites all three texts.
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
		// The attribute block starts at y 104 with a heading. Two columns follow at x 239 and 331:
		// attack and defence at y 128, blood and spirit at y 148.
		RelativeLayout.LayoutParams chat_SellPet_shuxing_layoutParams = new RelativeLayout
				.LayoutParams(GameActivity.gameActivity
				.getStandardPixel_X(100.0F), GameActivity.gameActivity
				.getStandardPixel_Y(20.0F));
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
		// Star-level text at y 170, directly above the five star images at y 195.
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
		
		// Slot 1 shows list index 0. Its starting text is overwritten, or the slot hidden, by
		// updateSellPetInformation.
		chat_SellPet_skill1 = new TextView(context);
		RelativeLayout.LayoutParams chat_SellPet_skill1_layoutParams = new RelativeLayout
				.LayoutParams(GameActivity.gameActivity
				.getStandardPixel_X(85.0F), GameActivity.gameActivity
				.getStandardPixel_Y(20.0F));
		chat_SellPet_skill1_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(239), GameActivity.gameActivity
				.getStandardPixel_Y(252),0, 0);
		chat_SellPet_skill1.setTextSize(9);
		// Skill slots use one parsed hex color and a 9-point size, smaller than the attribute
		// labels above.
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
		chat_SellPet_skill3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		chat_SellPet_skill3.setTextSize(9);
		chat_SellPet_skill3.setTextColor(Color.parseColor("#ff58e2"));
		chat_SellPet_skill3.setLayoutParams(chat_SellPet_skill3_layoutParams);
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
				
		// The pet layout never advances the offset. This reset keeps the field at 0, as the other
		// layouts leave it.
		goodsInformationHeightNO=0;//物品属性Height增加的状间隔NO
		//显示信息
		updateSellPetInformation(clickbackpack,clickuserpet,clickuserpetskilllist);
	}

	// Item-info panel in the chat view: picture, name, description, socket and equipment stat labels.
	/**
	 * 物品信息界面初始化
	 * 1、位置初始化
	 * 2、字符串的长度登数据
	 */
	public void initGoodsInformationNo(Context context){
		// Children here are placed at offsets from infosX, but updateGoodsInformationNo repeats
		// the resulting absolute values: 222 = 212 + 10, 298 = 212 + 86, and sockets from 222 in
		// steps of 30. Both methods must change together to move the panel.
		goodsInformationHeightNO = 0;
		int infosX = 212;//背景x坐标
		int infosY = 20;//背景y坐标
		
		chat_gemorotherbg = new ImageView(context);
		RelativeLayout.LayoutParams chat_gemorotherbg_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT
		);
		chat_gemorotherbg_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(infosX),
				GameActivity.gameActivity.getStandardPixel_Y(infosY),
				0, 
				0
		);
		chat_gemorotherbg.setLayoutParams(chat_gemorotherbg_layoutParams);
		chat_gemorotherbg.setId(11);
		// A height of 20 is a starting value; updateGoodsInformationNo replaces it with the
		// accumulated content height plus 7.
		chat_gemorotherbg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_bj_Explain.png",
				1, 167, 20));
		chat_gemorotherbg.setOnTouchListener(this);
		addView(chat_gemorotherbg);	
		
		// 26 + 7 = 33, so the first row starts 13 units below the background's top edge at 20.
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
		// The picture sits at the right edge of the panel (x 318), while the text rows use x 222.
		// Name, use level and worn state therefore run alongside the picture.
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
		
		// Each single-line row (name, use level, worn state) adds 25, so they land at 33, 58 and
		// 83, and the description starts at 108.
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
		// Starting description; updateGoodsInformationNo replaces it with the item's own
		// description before the panel is shown.
		chat_goodsdescription.setText("刀身上有双凤戏月的图案，使用时藏身于刀中的凤凰会喷出烈焰灼伤敌。");
		chat_goodsdescription.setId(17);
		
		chat_goodsdescription.setLineSpacing(3.4f, 1);//间距，倍数
		chat_goodsdescription.setOnTouchListener(this);
		addView(chat_goodsdescription);
		// Same wrap estimate as the gem layout but with 10 characters per line. A 25-character
		// description gives 25 / 10 + 1 = 3 lines and 63 units; a 30-character one is exactly 3
		// lines as well.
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
		
		// The socket images go 25 units below the socket count text.
		goodsInformationHeightNO += 25;
		
		// Five socket slots 30 units apart, starting at infosX + 10. Their visibility and pictures
		// are set per item by updateGoodsInformationNo.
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
		
		// Stat rows start 30 units below the sockets.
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
		// Each stat row pairs an equipment label (width 81, left) with a gem label (width 71, at
		// infosX + 86). Every label starts invisible, so an item with no matching bonus entry
		// shows no row for that stat.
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
		
		// Rows are 22 apart, the same step the bonus loop in updateGoodsInformationNo uses.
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

		// The luck label spans the full width and has no equipment partner. It becomes visible
		// only for bonus type 8.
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
		// The offset was cleared so updateGoodsInformationNo starts from its own 0 and re-adds
		// every row. Every view must exist before this call.
		updateGoodsInformationNo(clickbackpack);
	}

	/**
	 * 类描述：物品信息提示框
	 */
	
	/**
	 * 根据选中的宝石或道具更新信息界面
	 * @param clickgood 选中的物品
	 */
	public void updateGemOrOther(BackSellVO clickgood){
			// Goods color as decimal text. It is parsed back with Integer.parseInt for
			// setTextColor, which throws if the text is not a plain integer. Non-gem items replace
			// it with "-256" further down.
			String fontcolor = clickgood.getGoodsColor().toString();
			goodsInformationHeightNO = 0;
			// 36 is the top of the picture row, matching initGemOrOther.
			goodsInformationHeightNO += 36;
			//功能宝石
			if(clickgood.getFunctionType().equals("1")){
				chat_goods_picture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item1500.png", 1, 51, 51));
			}else if(clickgood.getFunctionType().equals("2")){
				chat_goods_picture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item1501.png", 1, 51, 51));
			}else if(clickgood.getFunctionType().equals("3")){
				chat_goods_picture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item1501.png", 1, 51, 51));
			}else{
				chat_goods_picture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item" + clickgood.getGoodsNumber() + ".png", 1, 51, 51));
			}
			//宝石
			if(clickgood.getGoodsType() == 9){
				chat_goods_name.setText(clickgood.getGoodsName());
				// The layout params are rebuilt rather than edited, giving the name a 152-wide box
				// instead of the 63-wide one from initGemOrOther.
				RelativeLayout.LayoutParams chat_goods_name_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(152.0F), GameActivity.gameActivity.getStandardPixel_Y(18.0F));
		    	chat_goods_name_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(309), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO+10), 0, 0);
		    	chat_goods_name.setLayoutParams(chat_goods_name_layoutParams);
		    	chat_goods_name.setTextColor(Integer.parseInt(fontcolor));
		    	chat_goods_type.setText("");
		    	RelativeLayout.LayoutParams chat_goods_type_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(152.0F), GameActivity.gameActivity.getStandardPixel_Y(18.0F));
		    	chat_goods_type_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(309), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO+10), 0, 0);
		    	chat_goods_type.setLayoutParams(chat_goods_type_layoutParams);
				// The description starts 53 further down, at 89.
				goodsInformationHeightNO+=53;
				chat_goods_description.setText("");
				RelativeLayout.LayoutParams chat_goods_description_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(133.0F), LayoutParams.WRAP_CONTENT);
				chat_goods_description_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(242), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				// The description width grows to 133 here from 123 in initGemOrOther; the
				// 9-character wrap estimate below stays the same.
				chat_goods_description.setLayoutParams(chat_goods_description_layoutParams);
				//功能宝石
				if(clickgood.getFunctionType().equals("1")){
				//第一行物品描述
					chat_goods_description.setText("用于镶嵌的宝石，增加攻击等数值，商城购买或打怪掉落");
				}else if(clickgood.getFunctionType().equals("2")){
					chat_goods_description.setText("用于镶嵌的宝石，增加防御等数值，商城购买或打怪掉落");
				}else if(clickgood.getFunctionType().equals("3")){
					chat_goods_description.setText("用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落");
					
				}
				//界面高度处理
				if(chat_goods_description.getText().length() % 9 ==0){
					goodsInformationHeightNO += chat_goods_description.getText().length() / 9 * 21;
				}else{
					goodsInformationHeightNO += (chat_goods_description.getText().length() / 9 + 1) * 21;
				}
				// 12-unit gap before the stat lines.
				goodsInformationHeightNO += 12;
				//获取角色背包加成数据
				List<BackpackBonusInformation> goodsbonus = roleInformation.getBackpackBonusInformationList();
				if(goodsbonus == null){
					
				}else if(goodsbonus.size() == 1){
					String typename = "";
					if(goodsbonus.get(0).getBonusType() == 1){
						typename = "气血";
					}else if(goodsbonus.get(0).getBonusType() == 4){
						typename = "攻击";
					}else if (goodsbonus.get(0).getBonusType() == 5){
						typename = "防御";
					}
					goodsInformationHeightNO+=12;
					// The text is stat name, colon, plus sign, value and %; for example, type 4
					// with value 8 reads as attack +8%.
					chat_attack.setText(typename + "：+"+ goodsbonus.get(0).getBonusValue() +"%");
					RelativeLayout.LayoutParams chat_attack_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
			    	chat_attack_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			    	chat_attack.setLayoutParams(chat_attack_layoutParams);
			    	chat_attack.setTextColor(Integer.parseInt(fontcolor));
			    	chat_defend.setText("");
			    	RelativeLayout.LayoutParams chat_defend_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
			    	chat_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			    	chat_defend.setLayoutParams(chat_defend_layoutParams);
			    	chat_agile.setText("");
			    	RelativeLayout.LayoutParams chat_agile_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
			    	chat_agile_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			    	chat_agile.setLayoutParams(chat_agile_layoutParams);
				}else if(goodsbonus.size() == 2){
					String typename = "";
					if(goodsbonus.get(0).getBonusType() == 1){
						typename = "气血";
					}else if(goodsbonus.get(0).getBonusType() == 4){
						typename = "攻击";
					}else if (goodsbonus.get(0).getBonusType() == 5){
						typename = "防御";
					}
					chat_attack.setText(typename + "：+"+ goodsbonus.get(0).getBonusValue() +"%");
					RelativeLayout.LayoutParams chat_attack_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
			    	chat_attack_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			    	chat_attack.setLayoutParams(chat_attack_layoutParams);
			    	chat_attack.setTextColor(Integer.parseInt(fontcolor));
			    	String typename2 = "";
					if(goodsbonus.get(1).getBonusType() == 2){
						typename2 = "精神";
					}else if(goodsbonus.get(1).getBonusType() == 6){
						typename2 = "暴击";
					}else if (goodsbonus.get(1).getBonusType() == 9){
						typename2 = "医疗";
					}
					goodsInformationHeightNO+=20;
					chat_defend.setText(typename2 + "：+"+ goodsbonus.get(1).getBonusValue() +"%");
			    	RelativeLayout.LayoutParams chat_defend_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
			    	chat_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			    	chat_defend.setLayoutParams(chat_defend_layoutParams);
			    	chat_defend.setTextColor(Integer.parseInt(fontcolor));
			    	chat_agile.setText("");
			    	RelativeLayout.LayoutParams chat_agile_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
			    	chat_agile_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			    	chat_agile.setLayoutParams(chat_agile_layoutParams);
				}else if(goodsbonus.size() == 3){
					String typename = "";
					if(goodsbonus.get(0).getBonusType() == 1){
						typename = "气血";
					}else if(goodsbonus.get(0).getBonusType() == 4){
						typename = "攻击";
					}else if (goodsbonus.get(0).getBonusType() == 5){
						typename = "防御";
					}
					chat_attack.setText(typename + "：+"+ goodsbonus.get(0).getBonusValue() +"%");
					RelativeLayout.LayoutParams chat_attack_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
			    	chat_attack_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			    	chat_attack.setLayoutParams(chat_attack_layoutParams);
			    	chat_attack.setTextColor(Integer.parseInt(fontcolor));
			    	String typename2 = "";
					if(goodsbonus.get(1).getBonusType() == 2){
						typename2 = "精神";
					}else if(goodsbonus.get(1).getBonusType() == 6){
						typename2 = "暴击";
					}else if (goodsbonus.get(1).getBonusType() == 9){
						typename2 = "医疗";
					}
					goodsInformationHeightNO+=18;
					chat_defend.setText(typename2 + "：+"+ goodsbonus.get(1).getBonusValue() +"%");
			    	RelativeLayout.LayoutParams chat_defend_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
			    	chat_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			    	chat_defend.setLayoutParams(chat_defend_layoutParams);
			    	chat_defend.setTextColor(Integer.parseInt(fontcolor));
			    	String typename3 = "";
					if(goodsbonus.get(2).getBonusType() == 8){
						typename3 = "幸运";
					}else if(goodsbonus.get(2).getBonusType() == 3){
						typename3 = "敏捷";
					}
					goodsInformationHeightNO+=18;
					chat_agile.setText(typename3 + "：+"+ goodsbonus.get(2).getBonusValue() );
			    	RelativeLayout.LayoutParams chat_agile_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
			    	chat_agile_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			    	chat_agile.setLayoutParams(chat_agile_layoutParams);
			    	chat_agile.setTextColor(Integer.parseInt(fontcolor));
				}
			//道具
			}else{
				
			   	// Non-gem items (types 1, 2, 10 and 11) draw the name and stat text in the fixed
			   	// color value -256, regardless of the goods color.
			   	fontcolor = "-256";
				//技能书
				if(clickgood.getGoodsType() == 11){
					chat_goods_name.setText(clickgood.getGoodsName());
					RelativeLayout.LayoutParams chat_goods_name_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(152.0F), GameActivity.gameActivity.getStandardPixel_Y(18.0F));
			    	chat_goods_name_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(309), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO + 2), 0, 0);
			    	chat_goods_name.setLayoutParams(chat_goods_name_layoutParams);
			    	chat_goods_name.setTextColor(Integer.parseInt(fontcolor));
			    	chat_goods_type.setText("（技能书）");
			    	RelativeLayout.LayoutParams chat_goods_type_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(152.0F), GameActivity.gameActivity.getStandardPixel_Y(18.0F));
					chat_goods_type_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(309), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO + 26), 0, 0);
					chat_goods_type.setLayoutParams(chat_goods_type_layoutParams);
				}else{
					chat_goods_name.setText(clickgood.getGoodsName());
					RelativeLayout.LayoutParams chat_goods_name_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(152.0F), GameActivity.gameActivity.getStandardPixel_Y(18.0F));
			    	chat_goods_name_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(309), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO + 10), 0, 0);
			    	chat_goods_name.setLayoutParams(chat_goods_name_layoutParams);
			    	chat_goods_name.setTextColor(Integer.parseInt(fontcolor));
			    	chat_goods_type.setText("");
			    	RelativeLayout.LayoutParams chat_goods_type_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(152.0F), GameActivity.gameActivity.getStandardPixel_Y(18.0F));
			    	chat_goods_type_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(309), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO + 10), 0, 0);
			    	chat_goods_type.setLayoutParams(chat_goods_type_layoutParams);
				}
				// The description starts at 36 + 53 = 89 and shows the item's own text.
				goodsInformationHeightNO+=53;
				//第一行物品描述
				chat_goods_description.setText(clickgood.getGoodsDescription());
				//界面高度处理
				if(chat_goods_description.getText().length() % 9 ==0){
					goodsInformationHeightNO += chat_goods_description.getText().length() / 9 * 21;
				}else{
					goodsInformationHeightNO += (chat_goods_description.getText().length() / 9 + 1) * 21;
				}
				goodsInformationHeightNO += 12;
				// Type 1 items read bonus data by goods number from GoodsBonusInformationService.
				// Every other non-gem type shows one usage line instead.
				if(clickgood.getGoodsType() == 1){
				//获取指定物品加成数据
					GoodsBonusInformationService gbis = new GoodsBonusInformationService();
					// The lookup key is the goods number as text. A null result, or a list whose
					// size is not 1 or 2, leaves all three stat labels unchanged.
					List<GoodsBonusInformation> goodsbonus = gbis.getGoodsBonusInformationAsGoodsnumber(clickgood.getGoodsNumber().toString());
					if(goodsbonus == null){
						
					}else if(goodsbonus.size() == 1){
						String typename = "";
						if(goodsbonus.get(0).getBonusType() == 1){
							typename = "气血";
						}else if(goodsbonus.get(0).getBonusType() == 2){
							typename = "精神";
						}
						goodsInformationHeightNO+=24;
						// The text is effect heading, stat name, plus sign and value; type 1 with
						// value 200 prints the blood name followed by +200.
						chat_attack.setText("效果：" + typename + "+"+ goodsbonus.get(0).getBonusValue() );
						RelativeLayout.LayoutParams chat_attack_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
				    	chat_attack_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				    	chat_attack.setLayoutParams(chat_attack_layoutParams);
				    	// The color is fixed at -256, the same value fontcolor holds in this
				    	// branch.
				    	chat_attack.setTextColor(Integer.parseInt("-256"));
				    	chat_defend.setText("");
				    	RelativeLayout.LayoutParams chat_defend_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
				    	chat_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				    	chat_defend.setLayoutParams(chat_defend_layoutParams);
				    	chat_agile.setText("");
				    	RelativeLayout.LayoutParams chat_agile_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
				    	chat_agile_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				    	chat_agile.setLayoutParams(chat_agile_layoutParams);
					}else if(goodsbonus.size() == 2){
						String typename = "";
						goodsInformationHeightNO+=24;
						chat_attack.setText("效果：");
				    	RelativeLayout.LayoutParams chat_attack_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
				    	chat_attack_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				    	chat_attack.setLayoutParams(chat_attack_layoutParams);
				    	chat_attack.setTextColor(Integer.parseInt(fontcolor));
						if(goodsbonus.get(0).getBonusType() == 1){
							typename = "气血";
						}
						String typename2 = "";
						if(goodsbonus.get(1).getBonusType() == 2){
							typename2 = "精神";
						}
						//物品1506显示为补满
						if(clickgood.getGoodsNumber() == 1506){
							chat_defend.setText("气血补满");
					    	RelativeLayout.LayoutParams chat_defend_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
					    	chat_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(291), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO - 10), 0, 0);
					    	chat_defend.setLayoutParams(chat_defend_layoutParams);
					    	chat_defend.setTextColor(Integer.parseInt(fontcolor));
					    	chat_agile.setText("精神补满");
					    	RelativeLayout.LayoutParams chat_agile_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
					    	chat_agile_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(291), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO + 12), 0, 0);
					    	chat_agile.setLayoutParams(chat_agile_layoutParams);
					    	chat_agile.setTextColor(Integer.parseInt(fontcolor));
						}else{
							chat_defend.setText(typename + "+"+ goodsbonus.get(0).getBonusValue());
					    	RelativeLayout.LayoutParams chat_defend_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
					    	chat_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(291), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO - 10), 0, 0);
					    	chat_defend.setLayoutParams(chat_defend_layoutParams);
					    	chat_defend.setTextColor(Integer.parseInt(fontcolor));
					    	chat_agile.setText(typename2 + "+"+ goodsbonus.get(1).getBonusValue());
					    	RelativeLayout.LayoutParams chat_agile_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
					    	chat_agile_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(291), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO + 12), 0, 0);
					    	chat_agile.setLayoutParams(chat_agile_layoutParams);
					    	chat_agile.setTextColor(Integer.parseInt(fontcolor));
						}
				    
					}
				}else{
					// Items without bonus lookup get one usage line, 24 below the description.
					goodsInformationHeightNO+=24;
					//按物品编号和类型确定用途说明
					String yongtuinfo = "";
					// Goods numbers 1507 to 1518, except 1515, map to usage texts. Numbers 1511 to
					// 1513 also lift the line by 20. Any unlisted number leaves the text empty, so
					// only the heading shows.
					if(clickgood.getGoodsNumber() == 1507){
						yongtuinfo = "捕捉宠物";
					}else if(clickgood.getGoodsNumber() == 1508){
						yongtuinfo = "经验翻倍";
					}else if(clickgood.getGoodsNumber() == 1509){
						yongtuinfo = "悟性值+10";
					}else if(clickgood.getGoodsNumber() == 1510){
						yongtuinfo = "地图间飞行";
					}else if(clickgood.getGoodsNumber() == 1511){
						yongtuinfo = "增加帮派NPC攻击值";
						goodsInformationHeightNO-=20;
					}else if(clickgood.getGoodsNumber() == 1512){
						yongtuinfo = "增加帮派NPC防御值";
						goodsInformationHeightNO-=20;
					}else if(clickgood.getGoodsNumber() == 1513){
						yongtuinfo = "增加帮派NPC气血值";
						goodsInformationHeightNO-=20;
					}else if(clickgood.getGoodsNumber() == 1514){
						yongtuinfo = "创建帮派";
					}else if(clickgood.getGoodsNumber() == 1517){
						yongtuinfo = "悟性值+100";
					}else if(clickgood.getGoodsNumber() == 1518){
						yongtuinfo = "银两+5000";
					}else if(clickgood.getGoodsNumber() == 1516){
						yongtuinfo = "银两+30000";
					}
					// The goods type overrides the number-based text: type 11 always reads as
					// learning a skill, and type 14 as equipment crafting.
					if(clickgood.getGoodsType() == 11){
						yongtuinfo = "学习技能";
					}else if(clickgood.getGoodsType() == 14){
						yongtuinfo = "装备合成";
					}
					// The usage line is the heading plus the chosen text; goods number 1510, for
					// example, gets the map-flight text.
					chat_attack.setText("用途："+yongtuinfo);
			    	RelativeLayout.LayoutParams chat_attack_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
			    	chat_attack_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			    	chat_attack.setLayoutParams(chat_attack_layoutParams);
			    	chat_attack.setTextColor(Integer.parseInt("-256"));
			    	// The unused labels are emptied and stacked at the same spot, so the starting
			    	// text from initGemOrOther does not stay on screen.
			    	chat_defend.setText("");
			    	RelativeLayout.LayoutParams chat_defend_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
			    	chat_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			    	chat_defend.setLayoutParams(chat_defend_layoutParams);
			    	chat_agile.setText("");
			    	RelativeLayout.LayoutParams chat_agile_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
			    	chat_agile_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			    	chat_agile.setLayoutParams(chat_agile_layoutParams);
				}

		}
	    // The background is requested at 145 by 205 for every gem and item here, whatever offset
	    // the steps above reached.
	    chat_gemorother_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_bj_Explain.png", 1, 145, 205));
		// Cleared so the next pass starts from 0.
		goodsInformationHeightNO = 0;
	}

    /**
     * 更新出售的宠物信息
     */
    public void updateSellPetInformation(BackSellVO clickgood,UserPet userpet,List<UserPetSkill> petskill){
    	// 物品Icon
    	SellPet_goodLogo.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item"+clickgood.getGoodsNumber().toString().substring(0, 4)+".png",1,51,51));
     	// 物品名称
    	chat_SellPet_name.setText(clickgood.getGoodsName());
    	// 等级
    	chat_SellPet_lv.setText("等级："+userpet.getPetLevel()+"级");
    	// 携带等级
    	chat_SellPet_lv2.setText("携带等级："+userpet.getAdoptLevel()+"级");
    	// 攻击
    	chat_SellPet_attack.setText("攻击："+(100+userpet.getPetLevel()*4+24));
    	// 防御
    	chat_SellPet_fangyu.setText("防御："+(25+userpet.getPetLevel()*2+24));
    	// 气血
    	chat_SellPet_qixue.setText("气血："+userpet.getPetBlood());
    	// 精神
    	chat_SellPet_jingshen.setText("精神："+userpet.getPetSpirit());
    	// 宠物星级
    	chat_SellPet_starlv.setText("宠物星级："+userpet.getAdvancedLevel()+"/5");
        // 按宠物星级设置五颗星的图片：已达到的用pet_Star.png，其余用pet_Star1.png
    	for(int i=0;i<5;i++){
    		// Star i (counting from 0) is filled when i is below the advanced level. Level 3 fills
    		// stars 1 to 3 and empties 4 and 5; a level of 5 or more fills all five, and 0 or less
    		// fills none. Both branches set a picture, so each star is assigned on every call.
    		if(i<userpet.getAdvancedLevel()){
    			if(i==0){
    				chat_SellPet_star1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star.png",1,20,22));
    			}else if(i==1){
    				chat_SellPet_star2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star.png",1,20,22));
    			}else if(i==2){
    				chat_SellPet_star3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star.png",1,20,22));
    			}else if(i==3){
    				chat_SellPet_star4.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star.png",1,20,22));
    			}else if(i==4){
    				chat_SellPet_star5.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star.png",1,20,22));
    			}
    		}else{
    			if(i==0){
    				chat_SellPet_star1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star1.png",1,20,22));
    			}else if(i==1){
    				chat_SellPet_star2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star1.png",1,20,22));
    			}else if(i==2){
    				chat_SellPet_star3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star1.png",1,20,22));
    			}else if(i==3){
    				chat_SellPet_star4.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star1.png",1,20,22));
    			}else if(i==4){
    				chat_SellPet_star5.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star1.png",1,20,22));
    			}
    		}
    	}
    	
    	// A non-null list shows the heading and one slot per skill, with index i going to slot i +
    	// 1; skills past the tenth are ignored. Skill numbers 10, 11 and 18 get an extra
    	// full-width space between the colon and the level. Other skills show name, colon and
    	// level only.
    	if(petskill!=null){
    		// 宠物技能
        	chat_SellPet_skill.setVisibility(View.VISIBLE);
        	for(int i=0;i<petskill.size();i++){
        		if(petskill.get(i).getSkillNumber()==10||petskill.get(i).getSkillNumber()==11||petskill.get(i).getSkillNumber()==18){
        			if(i==0){
        				chat_SellPet_skill1.setVisibility(View.VISIBLE);
        				chat_SellPet_skill1.setText(petskill.get(i).getSkillName()+"："+"　"+petskill.get(i).getSkillLevel());
        			}else if(i==1){
        				chat_SellPet_skill2.setVisibility(View.VISIBLE);
        				chat_SellPet_skill2.setText(petskill.get(i).getSkillName()+"："+"　"+petskill.get(i).getSkillLevel());
        			}else if(i==2){
        				chat_SellPet_skill3.setVisibility(View.VISIBLE);
        				chat_SellPet_skill3.setText(petskill.get(i).getSkillName()+"："+"　"+petskill.get(i).getSkillLevel());
        			}else if(i==3){
        				chat_SellPet_skill4.setVisibility(View.VISIBLE);
        				chat_SellPet_skill4.setText(petskill.get(i).getSkillName()+"："+"　"+petskill.get(i).getSkillLevel());
        			}else if(i==4){
        				chat_SellPet_skill5.setVisibility(View.VISIBLE);
        				chat_SellPet_skill5.setText(petskill.get(i).getSkillName()+"："+"　"+petskill.get(i).getSkillLevel());
        			}else if(i==5){
        				chat_SellPet_skill6.setVisibility(View.VISIBLE);
        				chat_SellPet_skill6.setText(petskill.get(i).getSkillName()+"："+"　"+petskill.get(i).getSkillLevel());
        			}else if(i==6){
        				chat_SellPet_skill7.setVisibility(View.VISIBLE);
        				chat_SellPet_skill7.setText(petskill.get(i).getSkillName()+"："+"　"+petskill.get(i).getSkillLevel());
        			}else if(i==7){
        				chat_SellPet_skill8.setVisibility(View.VISIBLE);
        				chat_SellPet_skill8.setText(petskill.get(i).getSkillName()+"："+"　"+petskill.get(i).getSkillLevel());
        			}else if(i==8){
        				chat_SellPet_skill9.setVisibility(View.VISIBLE);
        				chat_SellPet_skill9.setText(petskill.get(i).getSkillName()+"："+"　"+petskill.get(i).getSkillLevel());
        			}else if(i==9){
        				chat_SellPet_skill10.setVisibility(View.VISIBLE);
        				chat_SellPet_skill10.setText(petskill.get(i).getSkillName()+"："+"　"+petskill.get(i).getSkillLevel());
        			}
        		}else{
        			if(i==0){
        				chat_SellPet_skill1.setVisibility(View.VISIBLE);
        				chat_SellPet_skill1.setText(petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel());
        			}else if(i==1){
        				chat_SellPet_skill2.setVisibility(View.VISIBLE);
        				chat_SellPet_skill2.setText(petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel());
        			}else if(i==2){
        				chat_SellPet_skill3.setVisibility(View.VISIBLE);
        				chat_SellPet_skill3.setText(petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel());
        			}else if(i==3){
        				chat_SellPet_skill4.setVisibility(View.VISIBLE);
        				chat_SellPet_skill4.setText(petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel());
        			}else if(i==4){
        				chat_SellPet_skill5.setVisibility(View.VISIBLE);
        				chat_SellPet_skill5.setText(petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel());
        			}else if(i==5){
        				chat_SellPet_skill6.setVisibility(View.VISIBLE);
        				chat_SellPet_skill6.setText(petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel());
        			}else if(i==6){
        				chat_SellPet_skill7.setVisibility(View.VISIBLE);
        				chat_SellPet_skill7.setText(petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel());
        			}else if(i==7){
        				chat_SellPet_skill8.setVisibility(View.VISIBLE);
        				chat_SellPet_skill8.setText(petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel());
        			}else if(i==8){
        				chat_SellPet_skill9.setVisibility(View.VISIBLE);
        				chat_SellPet_skill9.setText(petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel());
        			}else if(i==9){
        				chat_SellPet_skill10.setVisibility(View.VISIBLE);
        				chat_SellPet_skill10.setText(petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel());
        			}
        		}
        	}
        	// Hides the slots after the last skill; with 4 skills, slots 5 to 10 are hidden. A
        	// list of ten or more skills skips this loop entirely.
        	for(int i=petskill.size();i<10;i++){
        		if(i==0){
        			chat_SellPet_skill1.setVisibility(View.INVISIBLE);
        		}else if(i==1){
        			chat_SellPet_skill2.setVisibility(View.INVISIBLE);
        		}else if(i==2){
        			chat_SellPet_skill3.setVisibility(View.INVISIBLE);
        		}else if(i==3){
        			chat_SellPet_skill4.setVisibility(View.INVISIBLE);
        		}else if(i==4){
        			chat_SellPet_skill5.setVisibility(View.INVISIBLE);
        		}else if(i==5){
        			chat_SellPet_skill6.setVisibility(View.INVISIBLE);
        		}else if(i==6){
        			chat_SellPet_skill7.setVisibility(View.INVISIBLE);
        		}else if(i==7){
        			chat_SellPet_skill8.setVisibility(View.INVISIBLE);
        		}else if(i==8){
        			chat_SellPet_skill9.setVisibility(View.INVISIBLE);
        		}else if(i==9){
        			chat_SellPet_skill10.setVisibility(View.INVISIBLE);
        		}
        	}
        	// Background height follows the last used skill row. 1 or 2 skills end at row 252, 3
        	// or 4 at 273, and so on up to 9 or 10 at 336. The drawable is requested at numY + 11,
        	// so 5 skills give 294 + 11 = 305. An empty list, or more than ten skills, leaves numY
        	// at 0 and requests an 11-unit background.
        	int numY=0;
        	if(petskill.size()==1||petskill.size()==2){
        		numY=252;
        	}else if(petskill.size()==3||petskill.size()==4){
        		numY=273;
        	}else if(petskill.size()==5||petskill.size()==6){
        		numY=294;
        	}else if(petskill.size()==7||petskill.size()==8){
        		numY=315;
        	}else if(petskill.size()==9||petskill.size()==10){
        		numY=336;
        	}
        	// The margins repeat the values from initSellPetInformation (232, 20), so only the
        	// drawable height changes.
        	LayoutParams chat_SellPet_bg_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    		chat_SellPet_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(232.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F), 0, 0);
    		chat_SellPet_bg.setLayoutParams(chat_SellPet_bg_layoutParams);
    		chat_SellPet_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_bj_Explain.png",1,186,numY+11));
    	}else{
    		// With no skills, the background keeps the 186 by 347 drawable from
    		// initSellPetInformation; only its layout params are replaced. The right margin of 226
    		// in those params is not passed through getStandardPixel_X, unlike the left and top
    		// margins.
    		LayoutParams chat_SellPet_bg_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    		chat_SellPet_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(232.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F), 226, 0);
    		chat_SellPet_bg.setLayoutParams(chat_SellPet_bg_layoutParams);
    		chat_SellPet_skill.setVisibility(View.INVISIBLE);
			chat_SellPet_skill1.setVisibility(View.INVISIBLE);
			chat_SellPet_skill2.setVisibility(View.INVISIBLE);
			chat_SellPet_skill3.setVisibility(View.INVISIBLE);
			chat_SellPet_skill4.setVisibility(View.INVISIBLE);
			chat_SellPet_skill5.setVisibility(View.INVISIBLE);
			chat_SellPet_skill6.setVisibility(View.INVISIBLE);
			chat_SellPet_skill7.setVisibility(View.INVISIBLE);
			chat_SellPet_skill8.setVisibility(View.INVISIBLE);
			chat_SellPet_skill9.setVisibility(View.INVISIBLE);
			chat_SellPet_skill10.setVisibility(View.INVISIBLE);
    	}
    	
    	// Cleared like every other update, although the pet layout never advanced the offset.
    	goodsInformationHeightNO=0;
    }

	
	/**
	 * Fills the equipment layout for one item: picture, name, use level, sockets and stat rows. It
	 * moves goodsInformationHeightNO down from 33 and finally sizes the background to that offset
	 * plus 7. It reads the inlay and bonus lists from roleInformation and needs every view created
	 * by initGoodsInformationNo.
	 */
	public void updateGoodsInformationNo(BackSellVO clickgood){
			
		// Color as decimal text, parsed back with Integer.parseInt for every stat label. Flat stat
		// values are also scaled by valueBonus, which is chosen from the same color.
		String fontcolor=clickgood.getGoodsColor().toString();
		//不同的等级可以加成属性 0白色 1蓝色 2绿色 3金色 4紫色
		double valueBonus = 0.0;
		// The goods color picks the multiplier for flat values: WHITE 0.6, #11d1e7 0.7, GREEN 0.8,
		// then 0.9 and 1.0 for two further color values. Any other color leaves 0.0, so every
		// scaled value prints as 0. For example, a GREEN item with flat attack 125 shows (int)(125
		// × 0.8) = 100. The color is boxed, so == unboxes it and a null color throws.
		if(clickgood.getGoodsColor() == Color.WHITE){
			valueBonus = 0.6;
		}else if(clickgood.getGoodsColor() == Color.parseColor("#11d1e7")){
			valueBonus = 0.7;
			
		}else if(clickgood.getGoodsColor() == Color.GREEN){
			valueBonus = 0.8;
			
		}else if(clickgood.getGoodsColor() == -1204476){
			valueBonus = 0.9;
			
		}else if(clickgood.getGoodsColor() == -567589){
			valueBonus = 1.0;
		}
		// The offset starts at 0 and is rebuilt row by row from the values used in
		// initGoodsInformationNo.
		goodsInformationHeightNO = 0 ;//这个值用来累计高度
		
		//初始换属性里面的组件
		//商品图片
		goodsInformationHeightNO += 33;
		// The picture file comes straight from the goods number; number 2001 loads item2001.png.
		chat_goodspicture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item"+clickgood.getGoodsNumber()+".png", 1, 51, 51));
		//商品名字
		LayoutParams chat_goodsname_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(152.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
		// x 222 is infosX + 10 from initGoodsInformationNo; every text row below uses the same
		// left edge.
		chat_goodsname_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);//商品名字
		chat_goodsname.setLayoutParams(chat_goodsname_layoutParams);
		chat_goodsname.setText(clickgood.getGoodsName());
		// A color of 0 is drawn as WHITE text; any other value is used directly as the text color.
		if(clickgood.getGoodsColor().intValue()==0){
			chat_goodsname.setTextColor(Color.WHITE);
		}else{
			chat_goodsname.setTextColor(clickgood.getGoodsColor());
		}
		goodsInformationHeightNO += 25;
		//使用等级
		LayoutParams chat_useleave_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(152.0F), GameActivity.gameActivity.getStandardPixel_Y(18.0F));
		chat_useleave_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
		chat_useleave.setLayoutParams(chat_useleave_layoutParams);
		chat_useleave.setText("使用等级："+clickgood.getGoodsLevel());
		goodsInformationHeightNO += 25;
		//是否装备
		LayoutParams chat_isuse_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(152.0F), GameActivity.gameActivity.getStandardPixel_Y(18.0F));
		chat_isuse_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
		chat_isuse.setLayoutParams(chat_isuse_layoutParams);
		// The worn-state text is always the unequipped one; this panel reads no equipped flag from
		// the item.
		chat_isuse.setText("（未装备）");
		goodsInformationHeightNO += 25;
		
		//描述肯定以上的高度
		LayoutParams chat_goodsdescription_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(152.0F), LayoutParams.WRAP_CONTENT);
		chat_goodsdescription_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
		chat_goodsdescription.setLayoutParams(chat_goodsdescription_layoutParams);
		chat_goodsdescription.setText(clickgood.getGoodsDescription());
		// 10 characters per line at 21 units each, as in initGoodsInformationNo. Starting from
		// 108, a 15-character text ends at 108 + 2 × 21 = 150.
		if((chat_goodsdescription.getText().length()%10)==0){
			
			goodsInformationHeightNO += (chat_goodsdescription.getText().length()/10)*21;
		}else{
			goodsInformationHeightNO += (chat_goodsdescription.getText().length()/10+1)*21;
		}
		//镶嵌孔 镶嵌孔块
		LayoutParams chat_goodsqiankong_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(125.0F), GameActivity.gameActivity.getStandardPixel_Y(147.0F));
		chat_goodsqiankong_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
		chat_goodsqiankong.setLayoutParams(chat_goodsqiankong_layoutParams);
		// Shows filled sockets over the socket limit, both taken from the item itself.
		chat_goodsqiankong.setText(	"镶嵌孔数："+clickgood.getInlayQuantityAlready()+"/"+clickgood.getInlayQuantityLimit());
		
		goodsInformationHeightNO += 25;
		// Inlay entries from the role, read by index in socket order. Showing k filled sockets
		// reads entries 0 to k - 1, so the list needs at least k entries or get throws.
		List<EquipInlay> epi = roleInformation.getEquipInlaylist();
		//进行装备镶嵌孔的设置
		if(clickgood.getInlayQuantityLimit()==1)//判断镶嵌洞的位置
		{
			LayoutParams chat_goodsxiangqian1_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian1.setLayoutParams(chat_goodsxiangqian1_layoutParams);
			// VISIBLE and INVISIBLE are the View constants inherited by this RelativeLayout.
			// INVISIBLE keeps the slot's space in the layout.
			chat_goodsxiangqian1.setVisibility(VISIBLE);
			chat_goodsxiangqian2.setVisibility(INVISIBLE);
			chat_goodsxiangqian3.setVisibility(INVISIBLE);
			chat_goodsxiangqian4.setVisibility(INVISIBLE);
			chat_goodsxiangqian5.setVisibility(INVISIBLE);
			
		}else if(clickgood.getInlayQuantityLimit()==2)//判断镶嵌洞的位置
		{   
			// Each further slot is placed 30 units to the right of the previous one.
			LayoutParams chat_goodsxiangqian1_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian1.setLayoutParams(chat_goodsxiangqian1_layoutParams);
			
			LayoutParams chat_goodsxiangqian2_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian2_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(252),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian2.setLayoutParams(chat_goodsxiangqian2_layoutParams);
			chat_goodsxiangqian1.setVisibility(VISIBLE);
			chat_goodsxiangqian2.setVisibility(VISIBLE);
			chat_goodsxiangqian3.setVisibility(INVISIBLE);
			chat_goodsxiangqian4.setVisibility(INVISIBLE);
			chat_goodsxiangqian5.setVisibility(INVISIBLE);
			
		}else if(clickgood.getInlayQuantityLimit() ==3)//判断镶嵌洞的位置
		{
			LayoutParams chat_goodsxiangqian1_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian1.setLayoutParams(chat_goodsxiangqian1_layoutParams);
			
			LayoutParams chat_goodsxiangqian2_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian2_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(252),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian2.setLayoutParams(chat_goodsxiangqian2_layoutParams);
			
			LayoutParams chat_goodsxiangqian3_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian3_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(282),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian3.setLayoutParams(chat_goodsxiangqian3_layoutParams);
			chat_goodsxiangqian1.setVisibility(VISIBLE);
			chat_goodsxiangqian2.setVisibility(VISIBLE);
			chat_goodsxiangqian3.setVisibility(VISIBLE);
			chat_goodsxiangqian4.setVisibility(INVISIBLE);
			chat_goodsxiangqian5.setVisibility(INVISIBLE);
			
		}else if(clickgood.getInlayQuantityLimit() ==4)//判断镶嵌洞的位置
		{
			
			LayoutParams chat_goodsxiangqian1_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian1.setLayoutParams(chat_goodsxiangqian1_layoutParams);
			
			LayoutParams chat_goodsxiangqian2_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian2_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(252),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian2.setLayoutParams(chat_goodsxiangqian2_layoutParams);
			
			LayoutParams chat_goodsxiangqian3_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian3_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(282),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian3.setLayoutParams(chat_goodsxiangqian3_layoutParams);
			
			LayoutParams chat_goodsxiangqian4_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian4_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(312),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian4.setLayoutParams(chat_goodsxiangqian4_layoutParams);
			chat_goodsxiangqian1.setVisibility(VISIBLE);
			chat_goodsxiangqian2.setVisibility(VISIBLE);
			chat_goodsxiangqian3.setVisibility(VISIBLE);
			chat_goodsxiangqian4.setVisibility(VISIBLE);
			chat_goodsxiangqian5.setVisibility(INVISIBLE);
			
		}else if(clickgood.getInlayQuantityLimit() ==5)//判断镶嵌洞的位置
		{
			LayoutParams chat_goodsxiangqian1_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian1.setLayoutParams(chat_goodsxiangqian1_layoutParams);
			
			LayoutParams chat_goodsxiangqian2_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian2_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(252),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian2.setLayoutParams(chat_goodsxiangqian2_layoutParams);
			
			LayoutParams chat_goodsxiangqian3_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian3_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(282),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian3.setLayoutParams(chat_goodsxiangqian3_layoutParams);
			
			LayoutParams chat_goodsxiangqian4_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian4_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(312),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian4.setLayoutParams(chat_goodsxiangqian4_layoutParams);
			
			LayoutParams chat_goodsxiangqian5_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian5_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(342),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian5.setLayoutParams(chat_goodsxiangqian5_layoutParams);
			chat_goodsxiangqian1.setVisibility(VISIBLE);
			chat_goodsxiangqian2.setVisibility(VISIBLE);
			chat_goodsxiangqian3.setVisibility(VISIBLE);
			chat_goodsxiangqian4.setVisibility(VISIBLE);
			chat_goodsxiangqian5.setVisibility(VISIBLE);
			
		}else{
			chat_goodsxiangqian1.setVisibility(INVISIBLE);
			chat_goodsxiangqian2.setVisibility(INVISIBLE);
			chat_goodsxiangqian3.setVisibility(INVISIBLE);
			chat_goodsxiangqian4.setVisibility(INVISIBLE);
			chat_goodsxiangqian5.setVisibility(INVISIBLE);
		}
		//确定镶嵌孔的位置
		if(epi!=null){
			if(clickgood.getInlayQuantityAlready()==1)//判断镶嵌洞的位置
			{	
				LayoutParams chat_goodsxiangqian1_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian1.setLayoutParams(chat_goodsxiangqian1_layoutParams);
				// Only the one-socket branch first resets its slot to the empty picture. In every
				// branch, a stone color outside 1 to 3 keeps whatever picture the slot already
				// has.
				chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_66.png", 1, 29, 30));
				//回去得到镶嵌孔的颜色
				
				if(epi.get(0).getStoneColor()==1){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
					
				}else if(epi.get(0).getStoneColor()==2){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(0).getStoneColor()==3){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				chat_goodsxiangqian1.setVisibility(VISIBLE);
				chat_goodsxiangqian2.setVisibility(INVISIBLE);
				chat_goodsxiangqian3.setVisibility(INVISIBLE);
				chat_goodsxiangqian4.setVisibility(INVISIBLE);
				chat_goodsxiangqian5.setVisibility(INVISIBLE);
				
			}else if(clickgood.getInlayQuantityAlready()==2)//判断镶嵌洞的位置
			{   
				
				LayoutParams chat_goodsxiangqian1_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian1.setLayoutParams(chat_goodsxiangqian1_layoutParams);
				// Stone colors 1, 2 and 3 pick backpack_55, backpack_33 and backpack_44
				// respectively.
				if(epi.get(0).getStoneColor()==1){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(0).getStoneColor()==2){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(0).getStoneColor()==3){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				
				
				LayoutParams chat_goodsxiangqian2_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian2_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(252),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian2.setLayoutParams(chat_goodsxiangqian2_layoutParams);
				if(epi.get(1).getStoneColor()==1){
					chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(1).getStoneColor()==2){
					chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(1).getStoneColor()==3){
					chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				chat_goodsxiangqian1.setVisibility(VISIBLE);
				chat_goodsxiangqian2.setVisibility(VISIBLE);
				chat_goodsxiangqian3.setVisibility(INVISIBLE);
				chat_goodsxiangqian4.setVisibility(INVISIBLE);
				chat_goodsxiangqian5.setVisibility(INVISIBLE);
				
			}else if(clickgood.getInlayQuantityAlready() ==3)//判断镶嵌洞的位置
			{
				
				LayoutParams chat_goodsxiangqian1_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian1.setLayoutParams(chat_goodsxiangqian1_layoutParams);
				if(epi.get(0).getStoneColor()==1){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(0).getStoneColor()==2){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(0).getStoneColor()==3){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				
				
				LayoutParams chat_goodsxiangqian2_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian2_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(252),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian2.setLayoutParams(chat_goodsxiangqian2_layoutParams);
				if(epi.get(1).getStoneColor()==1){
					chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(1).getStoneColor()==2){
					chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(1).getStoneColor()==3){
					chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				
				LayoutParams chat_goodsxiangqian3_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian3_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(282),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian3.setLayoutParams(chat_goodsxiangqian3_layoutParams);
				if(epi.get(2).getStoneColor()==1){
					chat_goodsxiangqian3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(2).getStoneColor()==2){
					chat_goodsxiangqian3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(2).getStoneColor()==3){
					chat_goodsxiangqian3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				chat_goodsxiangqian1.setVisibility(VISIBLE);
				chat_goodsxiangqian2.setVisibility(VISIBLE);
				chat_goodsxiangqian3.setVisibility(VISIBLE);
				chat_goodsxiangqian4.setVisibility(INVISIBLE);
				chat_goodsxiangqian5.setVisibility(INVISIBLE);
				
			}else if(clickgood.getInlayQuantityAlready() ==4)//判断镶嵌洞的位置
			{
				
				LayoutParams chat_goodsxiangqian1_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian1.setLayoutParams(chat_goodsxiangqian1_layoutParams);
				if(epi.get(0).getStoneColor()==1){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(0).getStoneColor()==2){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(0).getStoneColor()==3){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				
				
				LayoutParams chat_goodsxiangqian2_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian2_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(252),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian2.setLayoutParams(chat_goodsxiangqian2_layoutParams);
				if(epi.get(1).getStoneColor()==1){
					chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(1).getStoneColor()==2){
					chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(1).getStoneColor()==3){
					chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				LayoutParams chat_goodsxiangqian3_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian3_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(282),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian3.setLayoutParams(chat_goodsxiangqian3_layoutParams);
				if(epi.get(2).getStoneColor()==1){
					chat_goodsxiangqian3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(2).getStoneColor()==2){
					chat_goodsxiangqian3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(2).getStoneColor()==3){
					chat_goodsxiangqian3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				
				LayoutParams chat_goodsxiangqian4_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian4_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(312),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian4.setLayoutParams(chat_goodsxiangqian4_layoutParams);
				if(epi.get(3).getStoneColor()==1){
					chat_goodsxiangqian4.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(3).getStoneColor()==2){
					chat_goodsxiangqian4.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(3).getStoneColor()==3){
					chat_goodsxiangqian4.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				chat_goodsxiangqian1.setVisibility(VISIBLE);
				chat_goodsxiangqian2.setVisibility(VISIBLE);
				chat_goodsxiangqian3.setVisibility(VISIBLE);
				chat_goodsxiangqian4.setVisibility(VISIBLE);
				chat_goodsxiangqian5.setVisibility(INVISIBLE);
				
			}else if(clickgood.getInlayQuantityAlready() ==5)//判断镶嵌洞的位置
			{
				LayoutParams chat_goodsxiangqian1_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian1.setLayoutParams(chat_goodsxiangqian1_layoutParams);
				if(epi.get(0).getStoneColor()==1){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(0).getStoneColor()==2){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(0).getStoneColor()==3){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				
				
				LayoutParams chat_goodsxiangqian2_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian2_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(252),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian2.setLayoutParams(chat_goodsxiangqian2_layoutParams);
				if(epi.get(1).getStoneColor()==1){
					chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(1).getStoneColor()==2){
					chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(1).getStoneColor()==3){
					chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				LayoutParams chat_goodsxiangqian3_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian3_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(282),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian3.setLayoutParams(chat_goodsxiangqian3_layoutParams);
				if(epi.get(2).getStoneColor()==1){
					chat_goodsxiangqian3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(2).getStoneColor()==2){
					chat_goodsxiangqian3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(2).getStoneColor()==3){
					chat_goodsxiangqian3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				
				LayoutParams chat_goodsxiangqian4_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian4_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(312),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian4.setLayoutParams(chat_goodsxiangqian4_layoutParams);
				if(epi.get(3).getStoneColor()==1){
					chat_goodsxiangqian4.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(3).getStoneColor()==2){
					chat_goodsxiangqian4.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(3).getStoneColor()==3){
					chat_goodsxiangqian4.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				
				LayoutParams chat_goodsxiangqian5_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian5_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(342),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian5.setLayoutParams(chat_goodsxiangqian5_layoutParams);
				if(epi.get(4).getStoneColor()==1){
					chat_goodsxiangqian5.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(4).getStoneColor()==2){
					chat_goodsxiangqian5.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(4).getStoneColor()==3){
					chat_goodsxiangqian5.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				chat_goodsxiangqian1.setVisibility(VISIBLE);
				chat_goodsxiangqian2.setVisibility(VISIBLE);
				chat_goodsxiangqian3.setVisibility(VISIBLE);
				chat_goodsxiangqian4.setVisibility(VISIBLE);
				chat_goodsxiangqian5.setVisibility(VISIBLE);
				
			}
		}

		// Stat rows start 30 units below the socket row.
		goodsInformationHeightNO += 30;
		// j tracks whether the current stat row holds one entry, so that a following added entry
		// can share that row. After each entry, the offset advances by 22 when j is 1; any other
		// count ends the pair and resets j to 0.
		int j = 0 ;//判断是第几个加成属性
		// Each bonus entry gives a stat type (3 agility, 4 attack, 5 defence, 6 crit, 8 luck, 9
		// healing). It also says whether the value is initial (isInitType 1) or added, and whether
		// it is flat (valueType 0) or a percentage.
		List<BackpackBonusInformation> bbif = roleInformation.getBackpackBonusInformationList();
		//加成属性
		//用来计算偶数是部分初始值属性和部分追加属性
		int isinittype = 0 ;
		//部分的属性值使用
		int gjbonusValue=0;
		int bjbonusValue=0;
		int mjbonusValue=0;
		int fybonusValue=0;
		int ylbonusValue=0;
		if(bbif!=null){
			// Entries are handled in list order, so an initial entry must come directly before its
			// added percentage entry for the two to share a row. Example for attack on a GREEN
			// item at offset H: initial flat 100 prints +80 at H, j becomes 1, and the offset
			// grows to H + 22. The added 5% entry sees j == 1, steps back to H, prints +80 with
			// (+5%) beside it, returns to H + 22, and j goes to 2 and then 0.
			for(int i=0;i<bbif.size();i++){   //3敏捷 4攻击 5防御 6暴击 8幸运 9医疗
				if(bbif.get(i).getBonusType() ==4)//攻击
				{	
					// Initial attack: flat values are multiplied by valueBonus and truncated by
					// the int cast. Percentages are shown unscaled with a % sign.
					if(bbif.get(i).getIsInitType()==1){	//初始
						 gjbonusValue =  bbif.get(i).getBonusValue();
						 //判断是什么类型
						 if(bbif.get(i).getBonusValueType()==0){
							 chat_equipment_attack.setVisibility(VISIBLE);
							 // Layout params are rebuilt at x 222 and the current offset each
							 // time, so the row position depends on the order of entries, not on a
							 // fixed slot.
							 LayoutParams chat_equipment_attack_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
							 chat_equipment_attack_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0); 
							 chat_equipment_attack.setTextColor(Integer.parseInt((fontcolor)));
							 chat_equipment_attack.setLayoutParams(chat_equipment_attack_layoutParams);
							 chat_equipment_attack.setText("攻击：+"+(int)(bbif.get(i).getBonusValue()*valueBonus));
							 
						 }else{
							
							 chat_equipment_attack.setVisibility(VISIBLE);
							 LayoutParams chat_equipment_attack_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
							 chat_equipment_attack_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0); 
							 chat_equipment_attack.setTextColor(Integer.parseInt((fontcolor)));
							 chat_equipment_attack.setLayoutParams(chat_equipment_attack_layoutParams);
							 chat_equipment_attack.setText("攻击：+"+bbif.get(i).getBonusValue()+"%");
						
						 }
						
						 isinittype = bbif.get(i).getBonusType();
					     j++ ;//确认是属性页的第几个属性排列的顺序
					}else {//追加
						if(bbif.get(i).getBonusValueType()==0){
							 chat_equipment_attack.setVisibility(VISIBLE);
							 gjbonusValue =  bbif.get(i).getBonusValue();
							 LayoutParams chat_equipment_attack_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
							 chat_equipment_attack_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0); 
							 chat_equipment_attack.setTextColor(Integer.parseInt((fontcolor)));
							 chat_equipment_attack.setLayoutParams(chat_equipment_attack_layoutParams);
							 chat_equipment_attack.setText("攻击：+"+(int)(bbif.get(i).getBonusValue()*valueBonus));
							 j++;
						}else{
							 chat_equipment_attack.setVisibility(VISIBLE);
							 chat_gem_attack.setVisibility(VISIBLE);
							 // Scales the stored initial value once. A stored value of 0 means no
							 // initial entry came first, and the row prints +0.
							 if(gjbonusValue!=0){
								
								gjbonusValue =  (int)(gjbonusValue*valueBonus);
							}							 
							// Moves up one row to share it with the initial entry. This also
							// happens when the last initial entry was attack, even if j has
							// already gone back to 0.
							if(j==1||isinittype==4){
								goodsInformationHeightNO-=22;//如果后面有则不会位移，如果没有则会移
							}
							LayoutParams chat_equipment_attack_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
							 chat_equipment_attack_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
							 chat_equipment_attack.setTextColor(Integer.parseInt(((fontcolor))));
							 chat_equipment_attack.setLayoutParams(chat_equipment_attack_layoutParams);
							 chat_equipment_attack.setText("攻击：+"+gjbonusValue);
							 
							 // Gem label at x 298, on the same row as its equipment label.
							 LayoutParams chat_gem_attack_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(71.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
							 chat_gem_attack_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(298),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
							 chat_gem_attack.setLayoutParams(chat_gem_attack_layoutParams);
							 chat_gem_attack.setText("（+"+bbif.get(i).getBonusValue()+"%）");
							 // Cleared so that a later added percentage entry without a new
							 // initial entry prints +0.
							 gjbonusValue = 0;
							 // Undoes the step back when this entry completed a pair, leaving the
							 // offset below the shared row.
							 if(j==1){
								 
								 goodsInformationHeightNO+=22;//即如果为两个时则高度恢复原来
							}
							 j++;
						}
					}
						
					// j == 1 means this entry opened a new row, so the offset moves below it. Any
					// other count ends the pair and restarts counting from 0.
					if(j==1){
						 
						goodsInformationHeightNO+=22;//即如果只有一个时则高度恢复原来
					}else{
						j=0;  
						 
					}
					
				}
				else if(bbif.get(i).getBonusType() ==6)//暴击
				{
					// Crit values are always shown as percentages and are never multiplied by
					// valueBonus.
					if(bbif.get(i).getIsInitType()==1){	//初始
						
						chat_equipment_crit.setVisibility(VISIBLE);
						bjbonusValue =  bbif.get(i).getBonusValue();
						LayoutParams chat_equipment_crit_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
						 chat_equipment_crit_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0); 
						 chat_equipment_crit.setTextColor(Integer.parseInt((fontcolor)));
						 chat_equipment_crit.setLayoutParams(chat_equipment_crit_layoutParams);
						 chat_equipment_crit.setText("暴击：+"+bbif.get(i).getBonusValue()+"%");
						
						 isinittype = bbif.get(i).getBonusType();
					     j++ ;//确认是属性页的第几个属性排列的顺序
					}else {//追加
						// Added crit always takes the paired form, printing the stored initial
						// crit unscaled beside the gem percentage.
						chat_equipment_crit.setVisibility(VISIBLE);
						chat_gem_crit.setVisibility(VISIBLE);
						 // Same step-back rule as attack, keyed on crit type 6.
						 if(j==1||isinittype==6){
								goodsInformationHeightNO-=22;//如果后面有则不会位移，如果没有则会移
							}
						 LayoutParams chat_equipment_crit_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
						 chat_equipment_crit_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
						 chat_equipment_crit.setTextColor(Integer.parseInt(((fontcolor))));
						 chat_equipment_crit.setLayoutParams(chat_equipment_crit_layoutParams);
						 chat_equipment_crit.setText("暴击：+"+bjbonusValue+"%");
						 
						 LayoutParams chat_gem_crit_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(71.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
						 chat_gem_crit_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(298),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
						 chat_gem_crit.setLayoutParams(chat_gem_crit_layoutParams);
						 chat_gem_crit.setText("（+"+bbif.get(i).getBonusValue()+"%）");
						 bjbonusValue = 0;
						 if(j==1){
							 
							 goodsInformationHeightNO+=22;//即如果只有一个时则高度恢复原来
						}
						 j++;
					}
					if(j==1){
						 
						goodsInformationHeightNO+=22;//即如果只有一个时则高度恢复原来
					}else{
						j=0;  
						 
					}
					
				}
				else if(bbif.get(i).getBonusType() ==3)//敏捷
				{
					// Agility shows as a flat number in both labels, with no valueBonus scaling
					// and no percent sign.
					if(bbif.get(i).getIsInitType()==1){	//初始
						
						chat_equipment_agile.setVisibility(VISIBLE);
						mjbonusValue =  bbif.get(i).getBonusValue(); 
						LayoutParams chat_equipment_agile_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
						 chat_equipment_agile_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0); 
						 chat_equipment_agile.setTextColor(Integer.parseInt((fontcolor)));
						 chat_equipment_agile.setLayoutParams(chat_equipment_agile_layoutParams);
						 chat_equipment_agile.setText("敏捷：+"+bbif.get(i).getBonusValue());
						
						 isinittype = bbif.get(i).getBonusType();
					     j++ ;//确认是属性页的第几个属性排列的顺序
					}else {//追加
						chat_equipment_agile.setVisibility(VISIBLE);
						chat_gem_agile.setVisibility(VISIBLE);
						 // Same step-back rule, keyed on agility type 3.
						 if(j==1||isinittype==3){
								goodsInformationHeightNO-=22;//如果后面有则不会位移，如果没有则会移
							}
						 LayoutParams chat_equipment_agile_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
						 chat_equipment_agile_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
						 chat_equipment_agile.setTextColor(Integer.parseInt(((fontcolor))));
						 chat_equipment_agile.setLayoutParams(chat_equipment_agile_layoutParams);
						 chat_equipment_agile.setText("敏捷：+"+mjbonusValue);
						 
						 LayoutParams chat_gem_agile_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(71.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
						 chat_gem_agile_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(298),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
						 chat_gem_agile.setLayoutParams(chat_gem_agile_layoutParams);
						 chat_gem_agile.setText("（+"+bbif.get(i).getBonusValue()+"）");
						 mjbonusValue = 0;
						 if(j==1){
							 
							 goodsInformationHeightNO+=22;//即如果只有一个时则高度恢复原来
						}
						 j++;
					}
					if(j==1){
						 
						goodsInformationHeightNO+=22;//即如果只有一个时则高度恢复原来
					}else{
						j=0;  
						 
					}
				}
				else if(bbif.get(i).getBonusType() ==5)//防御
				{
					// Defence follows the attack rules: flat values are scaled by valueBonus, and
					// an added percentage pairs with the stored initial value.
					if(bbif.get(i).getIsInitType()==1){	//初始
						bbif.get(i).getBonusValue().intValue();
						 //判断是什么类型
						 if(bbif.get(i).getBonusValueType()==0){
							 chat_equipment_defend.setVisibility(VISIBLE);
							 fybonusValue =  bbif.get(i).getBonusValue();
							 LayoutParams chat_equipment_defend_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
							 chat_equipment_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0); 
							 chat_equipment_defend.setTextColor(Integer.parseInt((fontcolor)));
							 chat_equipment_defend.setLayoutParams(chat_equipment_defend_layoutParams);
							 chat_equipment_defend.setText("防御：+"+(int)(bbif.get(i).getBonusValue()*valueBonus));
							 
						}else{
							
							chat_equipment_defend.setVisibility(VISIBLE);
							 fybonusValue = bbif.get(i).getBonusValue();
							 LayoutParams chat_equipment_defend_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
							 chat_equipment_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0); 
							 chat_equipment_defend.setTextColor(Integer.parseInt((fontcolor)));
							 chat_equipment_defend.setLayoutParams(chat_equipment_defend_layoutParams);
							 chat_equipment_defend.setText("防御：+"+bbif.get(i).getBonusValue()+"%");
						
						 }
						 isinittype = bbif.get(i).getBonusType();
					     j++ ;//确认是属性页的第几个属性排列的顺序
					}else {//追加
						if(bbif.get(i).getBonusValueType()==0){
							 chat_equipment_defend.setVisibility(VISIBLE);//显示
							 
							 fybonusValue =  bbif.get(i).getBonusValue();
							 LayoutParams chat_equipment_defend_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
							 chat_equipment_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0); 
							 chat_equipment_defend.setTextColor(Integer.parseInt((fontcolor)));
							 chat_equipment_defend.setLayoutParams(chat_equipment_defend_layoutParams);
							 chat_equipment_defend.setText("防御：+"+(int)(bbif.get(i).getBonusValue()*valueBonus));
							 j++;
						}else{
							chat_equipment_defend.setVisibility(VISIBLE);
							chat_gem_defend.setVisibility(VISIBLE);
							// Scaled before printing. When no initial defence came first, the
							// stored 0 prints as +0.
							if(fybonusValue!=0){
								
								fybonusValue =  (int)(fybonusValue*valueBonus);
							}
							 
							// Same step-back rule, keyed on defence type 5.
							if(j==1||isinittype==5){
								goodsInformationHeightNO-=22;//如果后面有则不会位移，如果没有则会移
							}
							LayoutParams chat_equipment_defend_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
							 chat_equipment_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
							 chat_equipment_defend.setTextColor(Integer.parseInt(((fontcolor))));
							 chat_equipment_defend.setLayoutParams(chat_equipment_defend_layoutParams);
							 chat_equipment_defend.setText("防御：+"+fybonusValue);
							 
							 LayoutParams chat_gem_defend_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(71.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
							 chat_gem_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(298),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
							 chat_gem_defend.setLayoutParams(chat_gem_defend_layoutParams);
							 chat_gem_defend.setText("（+"+bbif.get(i).getBonusValue()+"%）");
							 fybonusValue = 0;
							 if(j==1){
								 
								 goodsInformationHeightNO+=22;//即如果只有一个时则高度恢复原来
							}
							 j++;
						}
					}
						
					if(j==1){
						 
						goodsInformationHeightNO+=22;//即如果只有一个时则高度恢复原来
					}else{
						j=0;  
						 
					}
					
				}
				else if(bbif.get(i).getBonusType() ==9)//医疗
				{
					// Healing follows the defence layout. An added flat entry prints its raw value
					// followed by %, and the paired form prints the scaled initial value followed
					// by % as well.
					if(bbif.get(i).getIsInitType()==1){	//初始
						bbif.get(i).getBonusValue().intValue();
						 //判断是什么类型
						 if(bbif.get(i).getBonusValueType()==0){
							 chat_equipment_treatment.setVisibility(VISIBLE);
							 ylbonusValue =  bbif.get(i).getBonusValue();
							 LayoutParams chat_equipment_defend_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
							 chat_equipment_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0); 
							 chat_equipment_treatment.setTextColor(Integer.parseInt((fontcolor)));
							 chat_equipment_treatment.setLayoutParams(chat_equipment_defend_layoutParams);
							 chat_equipment_treatment.setText("医疗：+"+(int)(bbif.get(i).getBonusValue()*valueBonus));
							 
						}else{
							
							chat_equipment_treatment.setVisibility(VISIBLE);
							 ylbonusValue = bbif.get(i).getBonusValue();
							 LayoutParams chat_equipment_defend_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
							 chat_equipment_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0); 
							 chat_equipment_treatment.setTextColor(Integer.parseInt((fontcolor)));
							 chat_equipment_treatment.setLayoutParams(chat_equipment_defend_layoutParams);
							 chat_equipment_treatment.setText("医疗：+"+bbif.get(i).getBonusValue()+"%");
						
						 }
						 isinittype = bbif.get(i).getBonusType();
					     j++ ;//确认是属性页的第几个属性排列的顺序
					}else if(bbif.get(i).getBonusValueType()==0){//追加
						 chat_equipment_treatment.setVisibility(VISIBLE);//显示
						 
						 ylbonusValue =  bbif.get(i).getBonusValue();
						 LayoutParams chat_equipment_defend_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
						 chat_equipment_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0); 
						 chat_equipment_treatment.setTextColor(Integer.parseInt((fontcolor)));
						 chat_equipment_treatment.setLayoutParams(chat_equipment_defend_layoutParams);
						 chat_equipment_treatment.setText("医疗：+"+bbif.get(i).getBonusValue()+"%");
						 j++;
					 
					}else{
						chat_equipment_treatment.setVisibility(VISIBLE);
						chat_gem_treatment.setVisibility(VISIBLE);
						if(ylbonusValue!=0){
							
							ylbonusValue =  (int)(ylbonusValue*valueBonus);
						}
						 
						// Same step-back rule, keyed on healing type 9.
						if(j==1||isinittype==9){
							goodsInformationHeightNO-=22;//如果后面有则不会位移，如果没有则会移
						}
						LayoutParams chat_equipment_defend_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
						 chat_equipment_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
						 chat_equipment_treatment.setTextColor(Integer.parseInt(((fontcolor))));
						 chat_equipment_treatment.setLayoutParams(chat_equipment_defend_layoutParams);
						 chat_equipment_treatment.setText("医疗：+"+ylbonusValue+"%");
						 
						 LayoutParams chat_gem_defend_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(71.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
						 chat_gem_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(298),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
						 chat_gem_treatment.setLayoutParams(chat_gem_defend_layoutParams);
						 chat_gem_treatment.setText("（+"+bbif.get(i).getBonusValue()+"%）");
						 ylbonusValue = 0;
						 if(j==1){
							 
							 goodsInformationHeightNO+=22;//即如果只有一个时则高度恢复原来
						}
						 j++;
					}
					
					 if(j==1){
						 
						 goodsInformationHeightNO+=22;//即如果只有一个时则高度恢复原来
					}else{
						j=0;  
						 
					}
					
				}
				else if(bbif.get(i).getBonusType() ==8)//幸运
				{
					// Luck has no initial/added split and uses one label. It sets isinittype to 8,
					// which no step-back check matches, and advances the offset only when j
					// becomes 1.
					isinittype = bbif.get(i).getBonusType();
					//幸运肯定只有一个所以直接就行
					chat_gem_lucky.setVisibility(VISIBLE);
					// The luck label keeps the tall 147-unit box from init; only its margin moves
					// to the current offset.
					LayoutParams chat_gem_lucky_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(152.0F), GameActivity.gameActivity.getStandardPixel_Y(147.0F));
					chat_gem_lucky_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
					chat_gem_lucky.setLayoutParams(chat_gem_lucky_layoutParams);
					chat_gem_lucky.setText("（幸运+"+bbif.get(i).getBonusValue()+"）");
					j++;
					 
					 if(j==1){
						 goodsInformationHeightNO+=22;
					}else{
						j=0;  
					}
				}
			}

		}
		
		// 设置说明部分的高度确认下面的所以组件不超过灰色范围
		chat_gemorotherbg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_bj_Explain.png",1,167,goodsInformationHeightNO+11-4));
		// The background has just been sized to the offset + 11 - 4; for example, an offset of 250
		// requests 257. The field is then cleared, as after every pass.
		goodsInformationHeightNO = 0;
	}
	/**
	 * Every child registers this view as its touch listener. Down and up events return true
	 * (handled), and any other action, such as a move, returns false. The view id is read for
	 * both, but no case matches, so a touch changes nothing on the panel.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Starts as handled; only the default branch sets it to false.
		boolean isBool = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			switch (v.getId()) {
				
			}
			break;
		case MotionEvent.ACTION_DOWN:
			switch (v.getId()) {
			}
			break;
		default:
			isBool = false;

		}
		return isBool;
	}

}
