package com.quavora.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavora.journey.GameActivity;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.util.BitmapDecoder;
import com.quavora.vo.BackSellVO;
import com.quavora.vo.RoleInformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the details of goods, pets and equipment shared in chat.
 */
public class ChatGoodsInformationView extends RelativeLayout implements View.OnTouchListener {
	private int goodsInformationHeightNO = 0;
	private BackSellVO clickbackpack = null;
	private UserPet clickuserpet = null;
	private List<UserPetSkill> clickuserpetskilllist = null;
	private ImageView chat_gemorother_bg = null;
	private ImageView chat_goodspicture_bg = null;
	private ImageView chat_goods_picture = null;
	private TextView chat_goods_name = null;
	private TextView chat_goods_type = null;
	private TextView chat_goods_description = null;
	private TextView chat_attack = null;
	private TextView chat_defend = null;
	private TextView chat_agile = null;
	private RoleInformation roleInformation =null;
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
	private ImageView chat_SellPet_star1 = null;
	private ImageView chat_SellPet_star2 = null;
	private ImageView chat_SellPet_star3 = null;
	private ImageView chat_SellPet_star4 = null;
	private ImageView chat_SellPet_star5 = null;
	private TextView chat_SellPet_starlv = null;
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
	private ImageView chat_gemorotherbg = null;
	private TextView chat_goodsdescription = null;
	private TextView chat_goodsname = null;
	private ImageView chat_goodspicture = null;
	private ImageView chat_goodspicturebg = null;
	private TextView chat_goodsqiankong = null;
	private ImageView chat_goodsxiangqian1 = null;
	private ImageView chat_goodsxiangqian2 = null;
	private ImageView chat_goodsxiangqian3 = null;
	private ImageView chat_goodsxiangqian4 = null;
	private ImageView chat_goodsxiangqian5 = null;
	private TextView chat_isuse = null;
	private TextView chat_useleave = null;

	public ChatGoodsInformationView(Context context, Message message) {
		super(context);
		// The panel gets id 101, while its children use ids 1 to 9. These ids must stay distinct
		// from any siblings that are looked up by id.
		this.setId(101);
		// The message must carry a RoleInformation under this key. Another type fails the cast,
		// and a missing entry fails on the next line.
		roleInformation = (RoleInformation) message.getData().getSerializable("backpackinformation");
		// Only the first backpack entry is shown. An empty list throws here, before any view is
		// built.
		clickbackpack = roleInformation.backsellgoodslist.get(0);
		// Types 1, 2, 9, 10 and 11 share the gem/other layout, 12 is a pet and -3 to -8 use
		// initGoodsInformationNo. Any other type adds no children, so the view stays empty.
		if((clickbackpack.getGoodsType()==1) || (clickbackpack.getGoodsType()==2)
				|| (clickbackpack.getGoodsType()==9) || (clickbackpack.getGoodsType()==10)
				||(clickbackpack.getGoodsType()==11)){
				initGemOrOther(context);
		}else if(clickbackpack.getGoodsType()==12){
			// 宠物
			clickuserpet = (UserPet) roleInformation.getUserpetlist().get(0);
			// An id of "-1" in the first skill entry means the pet has no skills, so an empty list
			// is used instead of the received one. An empty skill list throws here rather than
			// falling through.
			if (roleInformation.getUserpetskilllist().get(0).getId().equals("-1")) {
				clickuserpetskilllist = new ArrayList<UserPetSkill>();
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
			initGoodsInformationNo(context);
		}
	}

	public void initGemOrOther(Context context) {
		final int infosX = 232;
		final int infosY = 20;
		// The running height is reset so a repeated call lays out from the top again instead of
		// stacking below the last layout.
		goodsInformationHeightNO = 0;
		chat_gemorother_bg = new ImageView(context);
		RelativeLayout.LayoutParams chat_gemorother_bg_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Positions and sizes are given in design units and converted by getStandardPixel_X/Y, so
		// all offsets scale together with the screen.
		chat_gemorother_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(infosX),
				GameActivity.gameActivity.getStandardPixel_Y(infosY), 0, 0);
		chat_gemorother_bg.setLayoutParams(chat_gemorother_bg_layoutParams);
		chat_gemorother_bg.setId(1);
		chat_gemorother_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"backpack_bj_Explain.png", 1, 145, 20));
		// Every child routes its touches to this view's listener, so touches anywhere on the panel
		// are handled in one place.
		chat_gemorother_bg.setOnTouchListener(this);
		addView(chat_gemorother_bg);

		// The first row starts 36 design units down, that is the 20-unit top margin of the
		// background plus 16 of padding.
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

		// Uses the same margins as the picture frame so the item image sits inside it. It is added
		// after the frame so it is drawn on top.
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
		// Name and type are placed at x 309, right of the 51-unit picture at x 245. Their offsets
		// (+5 and +29) lie within the picture's height, so the running height is not advanced
		// between them.
		RelativeLayout.LayoutParams chat_goods_name_layoutParams = new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(63.0F), GameActivity.gameActivity.getStandardPixel_Y(36.0F));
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
		// Moves the running height past the picture row, which is 51 units tall plus 2 of gap, so
		// the description starts below it.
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
		// The extra line spacing of 3.4 is not part of the height estimate below, which assumes a
		// fixed 21 units per line.
		chat_goods_description.setLineSpacing(3.4f, 1f);
		chat_goods_description.setOnTouchListener(this);
		addView(chat_goods_description);
		//行数计算
		if (chat_goods_description.getText().length() % 9 == 0) {
			goodsInformationHeightNO = goodsInformationHeightNO + (19 +2)* (chat_goods_description.getText().length() / 9);

		} else {
			goodsInformationHeightNO = goodsInformationHeightNO + (19 +2) * (chat_goods_description.getText().length() / 9 + 1);
		}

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
		// Each stat row advances 18 units, slightly less than the 20-unit row height, so
		// neighbouring rows overlap by 2.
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
		// The height is cleared once layout is done, so no leftover offset is carried into a later
		// layout pass.
		goodsInformationHeightNO = 0;

		// This runs after every child exists, because it works on the views created above using
		// the clicked item.
		updateGemOrOther(clickbackpack);
	}
}
