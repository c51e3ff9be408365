/*
 * Builds a profile panel for a role from a RoleInformation carried in a Message bundle: portrait,
 * nickname, level, gang name and six equipment slots, framed by border images and topped by a
 * close button. The constructor reads the object under the key "talkcheckrole" and passes it to
 * the init method, which adds every child to this RelativeLayout in drawing order. It then tags
 * the panel with id 105. Each slot is a box image plus two overlaid views, an empty-slot picture
 * and an item picture, and exactly one of the two is visible, depending on whether that list
 * entry's id is "-1". The class is its own touch listener: it consumes touches on its image
 * children and removes the panel from GameActivity's uiView when the view with id 27 (the close
 * button) is released.
 */
package com.quavora.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.util.BitmapDecoder;
import com.quavora.vo.RoleInformation;

/**
 * Registered as the OnTouchListener of every ImageView child it creates. The three TextViews get
 * no listener, so touches on them follow the default TextView handling.
 */
public class TalkCheckRoleDialogView extends RelativeLayout implements View.OnTouchListener{
	
	private ImageView tcr_bg;	//大背景
	private ImageView tcr_bg_zs;	//边框左上
	private ImageView tcr_bg_ys;	//边框右上
	private ImageView tcr_bg_z;	//边框左
	private ImageView tcr_bg_y;	//边框右
	private ImageView tcr_bg_zx;	//边框左下
	private ImageView tcr_bg_x;	//边框下
	private ImageView tcr_bg_yx;	//边框右下
	private ImageView tcr_renwuxinxi_bg;	//人物信息背景
	private ImageView tcr_renwuxinxi;	//人物信息字
	private ImageView tcr_logo_bg;	//logo背景
	private ImageView tcr_logo;	//logo
	private TextView tcr_name;	//名字
	private TextView tcr_level;	//等级
	private ImageView tcr_menpaipicture;	//门派图片
	private TextView tcr_menpai;	//门派名
	private ImageView tcr_weapon_box;	//武器背景
	private ImageView tcr_weaponpicture;	//武器无图片
	private ImageView tcr_weapon;	//武器
	private ImageView tcr_armor_box;	//防具背景
	private ImageView tcr_armorpicture;	//防具无图片
	private ImageView tcr_armor;	//防具
	private ImageView tcr_shiel_box;	//护身背景
	private ImageView tcr_shielpicture;	//护身无图片
	private ImageView tcr_shiel;	//护身
	private ImageView tcr_hat_box;	//头盔背景
	private ImageView tcr_hatpicture;	//头盔无图片
	private ImageView tcr_hat;	//头盔
	private ImageView tcr_adorn_box;	//饰品背景
	private ImageView tcr_adornpicture;	//饰品无图片
	private ImageView tcr_adorn;	//饰品
	private ImageView tcr_shoe_box;	//鞋子背景
	private ImageView tcr_shoepicture;	//鞋子无图片
	private ImageView tcr_shoe;	//鞋子
	
	private ImageView tcr_close;	//关闭
	
	/**
	 * Set once in the constructor. The init method takes the same object as a parameter that
	 * shadows this field, so it reads the parameter and never this field.
	 */
	private RoleInformation roleInformation = null;
	
	/**
	 * The message bundle must hold a RoleInformation under "talkcheckrole". If the key is missing,
	 * the null cast succeeds, but the first getLocalUsers() call in init throws a
	 * NullPointerException.
	 */
	public TalkCheckRoleDialogView(Context context,Message message) {
		super(context);
		// Message.getData() returns the message's Bundle, creating an empty one if none was set.
		// getSerializable then looks up the role by key, and the cast assumes the stored value is
		// a RoleInformation.
		roleInformation = (RoleInformation)message.getData().getSerializable("talkcheckrole");
		initTalkCheckRoleDialogView(context, roleInformation);
		// The panel id is set after all children exist. onTouch looks the panel up by this id, and
		// 105 lies outside the child ids 1 to 27, so the lookup cannot land on a child.
		this.setId(105);
	}
	
	/**
	 * Each call adds a fresh, complete set of children; the constructor calls it once. Children
	 * are added back to front because a RelativeLayout draws later children over earlier ones.
	 * Every child is placed only by left and top margins with no alignment rules, so each sits at
	 * the panel's top-left corner shifted by values converted through getStandardPixel_X and
	 * getStandardPixel_Y. The role's backpack list must have at least six entries, indexes 0 to 5,
	 * or the slot checks throw IndexOutOfBoundsException.
	 */
	public void initTalkCheckRoleDialogView(Context context,RoleInformation roleInformation ) {
		
		//大背景
		tcr_bg = new ImageView(context);
		// With WRAP_CONTENT, and nothing set but a background, the ImageView's size comes from the
		// drawable passed to setBackgroundDrawable below.
		LayoutParams tcr_bg_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Only the left and top margins are nonzero. This pattern repeats for every child and puts
		// it at an absolute offset from the panel's corner.
		tcr_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(478.0F), GameActivity.gameActivity.getStandardPixel_Y(109.0F), 0, 0);
		tcr_bg.setLayoutParams(tcr_bg_layoutParams);
		// This is the only border or frame piece with an id; the eight border images get none.
		// Either way, onTouch treats them through its default branch.
		tcr_bg.setId(1);
		// With this listener, a touch on the large background is consumed, so it does not reach
		// views behind the panel.
		tcr_bg.setOnTouchListener(this);
		// The file name and the three numbers go to BitmapDecoder unchanged. Every call in this
		// method uses 1 as the second argument, and only the last two numbers vary between images.
		tcr_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("gang_bg9_fu1.png", 1, 191, 232));
		// Added first, so every later child draws over this background.
		addView(tcr_bg);
		
		//边框左上
		tcr_bg_zs = new ImageView(context);
		LayoutParams tcr_bg_zs_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The two top corners sit above and left of the background's own offset (468 against 478
		// across, 91 against 109 down), so the frame overhangs its edges.
		tcr_bg_zs_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(468.0F), GameActivity.gameActivity.getStandardPixel_Y(91.0F), 0, 0);
		tcr_bg_zs.setLayoutParams(tcr_bg_zs_layoutParams);
		tcr_bg_zs.setOnTouchListener(this);
		tcr_bg_zs.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("gang_border2_fu1.png", 1, 76, 73));
		addView(tcr_bg_zs);
		
		//边框右上
		tcr_bg_ys = new ImageView(context);
		LayoutParams tcr_bg_ys_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcr_bg_ys_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(604.0F), GameActivity.gameActivity.getStandardPixel_Y(91.0F), 0, 0);
		tcr_bg_ys.setLayoutParams(tcr_bg_ys_layoutParams);
		tcr_bg_ys.setOnTouchListener(this);
		tcr_bg_ys.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("gang_border1_fu1.png", 1, 76, 73));
		addView(tcr_bg_ys);
		
		//边框左
		tcr_bg_z = new ImageView(context);
		LayoutParams tcr_bg_z_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The left and right strips both start at 160 down and share the same trailing arguments
		// (4, 173). The bottom corners at 328 follow below them.
		tcr_bg_z_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(475.0F), GameActivity.gameActivity.getStandardPixel_Y(160.0F), 0, 0);
		tcr_bg_z.setLayoutParams(tcr_bg_z_layoutParams);
		tcr_bg_z.setOnTouchListener(this);
		tcr_bg_z.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("gang_border5l_fu1.png", 1, 4, 173));
		addView(tcr_bg_z);
		
		//边框右
		tcr_bg_y = new ImageView(context);
		LayoutParams tcr_bg_y_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcr_bg_y_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(667.0F), GameActivity.gameActivity.getStandardPixel_Y(160.0F), 0, 0);
		tcr_bg_y.setLayoutParams(tcr_bg_y_layoutParams);
		tcr_bg_y.setOnTouchListener(this);
		tcr_bg_y.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("gang_border5r_fu1.png", 1, 4, 173));
		addView(tcr_bg_y);
		
		//边框左下
		tcr_bg_zx = new ImageView(context);
		LayoutParams tcr_bg_zx_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcr_bg_zx_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(475.0F), GameActivity.gameActivity.getStandardPixel_Y(328.0F), 0, 0);
		tcr_bg_zx.setLayoutParams(tcr_bg_zx_layoutParams);
		tcr_bg_zx.setOnTouchListener(this);
		tcr_bg_zx.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("gang_border4_fu1.png",  1, 18, 17));
		addView(tcr_bg_zx);
		
		//边框下
		tcr_bg_x = new ImageView(context);
		LayoutParams tcr_bg_x_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The bottom strip runs between the two bottom corners: it starts at 488 across, just past
		// the left corner at 475, and sits at 341 down, 13 below the corners' 328.
		tcr_bg_x_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(488.0F), GameActivity.gameActivity.getStandardPixel_Y(341.0F), 0, 0);
		tcr_bg_x.setLayoutParams(tcr_bg_x_layoutParams);
		tcr_bg_x.setOnTouchListener(this);
		tcr_bg_x.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("gang_border6d_fu1.png", 1, 170, 4));
		addView(tcr_bg_x);
		
		//边框右下
		tcr_bg_yx = new ImageView(context);
		LayoutParams tcr_bg_yx_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcr_bg_yx_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(652.0F), GameActivity.gameActivity.getStandardPixel_Y(328.0F), 0, 0);
		tcr_bg_yx.setLayoutParams(tcr_bg_yx_layoutParams);
		tcr_bg_yx.setOnTouchListener(this);
		tcr_bg_yx.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("gang_border3_fu1.png", 1, 18, 17));
		addView(tcr_bg_yx);
		
		//人物信息背景
		tcr_renwuxinxi_bg = new ImageView(context);
		LayoutParams tcr_renwuxinxi_bg_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The header background shares the top corners' 91 offset down, so it lies over the top of
		// the frame, between the corners.
		tcr_renwuxinxi_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(518.0F),  GameActivity.gameActivity.getStandardPixel_Y(91.0F), 0, 0);
		tcr_renwuxinxi_bg.setLayoutParams(tcr_renwuxinxi_bg_layoutParams);
		tcr_renwuxinxi_bg.setOnTouchListener(this);
		tcr_renwuxinxi_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_On.png", 1, 117, 28));
		addView(tcr_renwuxinxi_bg);
		
		//人物信息字
		tcr_renwuxinxi = new ImageView(context);
		LayoutParams tcr_renwuxinxi_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The header text image sits a few units inside the header background (542 against 518
		// across, 94 against 91 down). It is added after the background so it draws on top.
		tcr_renwuxinxi_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(542), GameActivity.gameActivity.getStandardPixel_Y(94), 0, 0);
		tcr_renwuxinxi.setLayoutParams(tcr_renwuxinxi_layoutParams);
		tcr_renwuxinxi.setId(2);
		tcr_renwuxinxi.setOnTouchListener(this);
		tcr_renwuxinxi.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("chat_renwuxinxi.png", 1, 73, 19));
		addView(tcr_renwuxinxi);
		
		//logo背景
		tcr_logo_bg = new ImageView(context);
		LayoutParams tcr_logo_bg_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The portrait box at (489, 127) is added before the portrait at (491, 122), so the
		// portrait draws over its box.
		tcr_logo_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(489), GameActivity.gameActivity.getStandardPixel_Y(127), 0, 0);
		tcr_logo_bg.setLayoutParams(tcr_logo_bg_layoutParams);
		tcr_logo_bg.setId(3);
		tcr_logo_bg.setOnTouchListener(this);
		tcr_logo_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_Goods.png", 1, 51, 51));
		addView(tcr_logo_bg);
		
		//logo
		tcr_logo = new ImageView(context);
		LayoutParams tcr_logo_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcr_logo_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(491), GameActivity.gameActivity.getStandardPixel_Y(122), 0, 0);
		tcr_logo.setLayoutParams(tcr_logo_layoutParams);
		tcr_logo.setId(4);
		tcr_logo.setOnTouchListener(this);
		// The portrait file name comes from the user's logo value. For example, a logo of 7 gives
		// "lt_7.png".
		tcr_logo.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("lt_"+roleInformation.getLocalUsers().getUserLogo()+".png", 1, 53, 55));
		addView(tcr_logo);
		
		//名字
		tcr_name = new TextView(context);
		// Unlike the images, the text views get a fixed size built from the converted 100 by 21
		// values, so long text is limited to that box.
		LayoutParams tcr_name_layoutParams = new LayoutParams(GameActivity.gameActivity.getStandardPixel_X(100.0F),GameActivity.gameActivity.getStandardPixel_Y(21.0F));
		tcr_name_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(550), GameActivity.gameActivity.getStandardPixel_Y(128),0 ,0);
		// TextView.setTextSize(float) reads the value in scaled pixels (sp), so the text follows
		// the system font scale as well as the screen density.
		tcr_name.setTextSize(10);
		tcr_name.setTextColor(Color.WHITE);
		tcr_name.setLayoutParams(tcr_name_layoutParams);
		tcr_name.setText(roleInformation.getLocalUsers().getUserNickname());
		tcr_name.setId(5);
		addView(tcr_name);
		
		//等级
		tcr_level = new TextView(context);
		LayoutParams tcr_level_layoutParams = new LayoutParams(GameActivity.gameActivity.getStandardPixel_X(100.0F),GameActivity.gameActivity.getStandardPixel_Y(21.0F));
		tcr_level_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(550), GameActivity.gameActivity.getStandardPixel_Y(155),0 ,0);
		tcr_level.setTextSize(10);
		tcr_level.setTextColor(Color.YELLOW);
		tcr_level.setLayoutParams(tcr_level_layoutParams);
		// The level number is joined with the character 级. A level of 35 shows as "35级".
		tcr_level.setText(roleInformation.getLocalUsers().getUserLevel()+"级");
		tcr_level.setId(6);
		addView(tcr_level);
		
		//门派图片
		tcr_menpaipicture = new ImageView(context);
		LayoutParams tcr_menpaipicture_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcr_menpaipicture_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(489), GameActivity.gameActivity.getStandardPixel_Y(186), 0, 0);
		tcr_menpaipicture.setLayoutParams(tcr_menpaipicture_layoutParams);
		tcr_menpaipicture.setId(7);
		tcr_menpaipicture.setOnTouchListener(this);
		tcr_menpaipicture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("role_word2.png", 1, 42, 20));
		addView(tcr_menpaipicture);
		
		//门派名字
		if(roleInformation.getLocalUsers().getUserGangId().intValue()==0){
			tcr_menpai = new TextView(context);
			LayoutParams tcr_menpai_layoutParams = new LayoutParams(GameActivity.gameActivity.getStandardPixel_X(100.0F),GameActivity.gameActivity.getStandardPixel_Y(21.0F));
			tcr_menpai_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(541), GameActivity.gameActivity.getStandardPixel_Y(183),0 ,0);
			tcr_menpai.setTextSize(12);
			tcr_menpai.setTextColor(Color.WHITE);
			tcr_menpai.setLayoutParams(tcr_menpai_layoutParams);
			tcr_menpai.setText("无");
			tcr_menpai.setId(8);
			addView(tcr_menpai);
		}else{
			tcr_menpai = new TextView(context);
			LayoutParams tcr_menpai_layoutParams = new LayoutParams(GameActivity.gameActivity.getStandardPixel_X(100.0F),GameActivity.gameActivity.getStandardPixel_Y(21.0F));
			tcr_menpai_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(541), GameActivity.gameActivity.getStandardPixel_Y(183),0 ,0);
			tcr_menpai.setTextSize(12);
			tcr_menpai.setTextColor(Color.WHITE);
			tcr_menpai.setLayoutParams(tcr_menpai_layoutParams);
			// Any nonzero gang id, for example 12, takes this branch. The displayed gang name
			// comes from getPara1(), not from the local user record.
			tcr_menpai.setText(roleInformation.getPara1());
			tcr_menpai.setId(8);
			addView(tcr_menpai);
		}
		
		//武器背景
		tcr_weapon_box = new ImageView(context);
		// The six slot boxes form two rows of three: the top row at 213 down and the bottom row at
		// 273 down, each at 489, 550 and 610 across.
		LayoutParams tcr_weapon_box_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcr_weapon_box_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(489), GameActivity.gameActivity.getStandardPixel_Y(213), 0, 0);
		tcr_weapon_box.setLayoutParams(tcr_weapon_box_layoutParams);
		tcr_weapon_box.setId(9);
		tcr_weapon_box.setOnTouchListener(this);
		tcr_weapon_box.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_Goods.png", 1, 51, 51));
		addView(tcr_weapon_box);
		
		//武器
		if(roleInformation.getBackpackgoodslist().get(0).getId().equals("-1")){
			//无武器图片
			tcr_weaponpicture = new ImageView(context);
			// Backpack entry 0 has id "-1" here. The placeholder picture, four units right and
			// sixteen down inside the box, is made visible, and the item view beside it is still
			// created but hidden. Both branches create the same two views with the same ids 10 and
			// 11, so the fields are never null after init.
			LayoutParams tcr_weaponpicture_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tcr_weaponpicture_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(493), GameActivity.gameActivity.getStandardPixel_Y(229), 0, 0);
			tcr_weaponpicture.setLayoutParams(tcr_weaponpicture_layoutParams);
			tcr_weaponpicture.setId(10);
			tcr_weaponpicture.setOnTouchListener(this);
			tcr_weaponpicture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_GoodsW3.png", 1, 42, 24));
			addView(tcr_weaponpicture);
			// The visibility is set after addView. The view is attached either way, and only
			// whether it draws changes.
			tcr_weaponpicture.setVisibility(View.VISIBLE);
			
			//无武器
			tcr_weapon = new ImageView(context);
			LayoutParams tcr_weapon_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tcr_weapon_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(489), GameActivity.gameActivity.getStandardPixel_Y(213), 0, 0);
			tcr_weapon.setLayoutParams(tcr_weapon_layoutParams);
			tcr_weapon.setId(11);
			tcr_weapon.setOnTouchListener(this);
			// In the empty case, the item view still loads item1101.png, but the INVISIBLE state
			// set below keeps it from drawing. ViewGroup touch dispatch also skips invisible
			// children.
			tcr_weapon.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item1101.png", 1, 51, 51));
			addView(tcr_weapon);
			// INVISIBLE rather than GONE. With absolute margins this makes no layout difference,
			// and the placeholder underneath stays the visible content of the box.
			tcr_weapon.setVisibility(View.INVISIBLE);
		}else{
			//无武器图片
			tcr_weaponpicture = new ImageView(context);
			// Any id other than "-1" means entry 0 holds an item. The placeholder is built but
			// hidden, and the item view shows the item's own image.
			LayoutParams tcr_weaponpicture_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tcr_weaponpicture_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(493), GameActivity.gameActivity.getStandardPixel_Y(229), 0, 0);
			tcr_weaponpicture.setLayoutParams(tcr_weaponpicture_layoutParams);
			tcr_weaponpicture.setId(10);
			tcr_weaponpicture.setOnTouchListener(this);
			tcr_weaponpicture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_GoodsW3.png", 1, 42, 24));
			addView(tcr_weaponpicture);
			tcr_weaponpicture.setVisibility(View.INVISIBLE);
			
			//有武器
			tcr_weapon = new ImageView(context);
			LayoutParams tcr_weapon_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tcr_weapon_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(489), GameActivity.gameActivity.getStandardPixel_Y(213), 0, 0);
			tcr_weapon.setLayoutParams(tcr_weapon_layoutParams);
			tcr_weapon.setId(11);
			tcr_weapon.setOnTouchListener(this);
			// The item image name comes from the entry's goods number. For example, a goods number
			// of 2103 loads "item2103.png". The item view uses the box's exact margins, so it
			// covers the box.
			tcr_weapon.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item"+roleInformation.getBackpackgoodslist().get(0).getGoodsNumber()+".png", 1, 51, 51));
			addView(tcr_weapon);
			tcr_weapon.setVisibility(View.VISIBLE);
		}
		
		//防具背景
		tcr_armor_box = new ImageView(context);
		LayoutParams tcr_armor_box_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The middle column of the top row, 61 across from the first box (489 to 550).
		tcr_armor_box_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(550), GameActivity.gameActivity.getStandardPixel_Y(213), 0, 0);
		tcr_armor_box.setLayoutParams(tcr_armor_box_layoutParams);
		tcr_armor_box.setId(12);
		tcr_armor_box.setOnTouchListener(this);
		tcr_armor_box.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_Goods.png", 1, 51, 51));
		addView(tcr_armor_box);
		
		//防具
		if(roleInformation.getBackpackgoodslist().get(1).getId().equals("-1")){
			//无防具图片
			tcr_armorpicture = new ImageView(context);
			// Same pattern as the first slot, reading backpack entry 1: placeholder at (554, 229),
			// four and sixteen inside its box, with ids 13 and 14 in both branches.
			LayoutParams tcr_armorpicture_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tcr_armorpicture_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(554), GameActivity.gameActivity.getStandardPixel_Y(229), 0, 0);
			tcr_armorpicture.setLayoutParams(tcr_armorpicture_layoutParams);
			tcr_armorpicture.setId(13);
			tcr_armorpicture.setOnTouchListener(this);
			tcr_armorpicture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_GoodsW4.png", 1, 42, 24));
			addView(tcr_armorpicture);
			tcr_armorpicture.setVisibility(View.VISIBLE);
			
			//无防具
			tcr_armor = new ImageView(context);
			LayoutParams tcr_armor_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tcr_armor_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(550), GameActivity.gameActivity.getStandardPixel_Y(213), 0, 0);
			tcr_armor.setLayoutParams(tcr_armor_layoutParams);
			tcr_armor.setId(14);
			tcr_armor.setOnTouchListener(this);
			tcr_armor.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item1101.png", 1, 51, 51));
			addView(tcr_armor);
			tcr_armor.setVisibility(View.INVISIBLE);
		}else{
			//无防具图片
			tcr_armorpicture = new ImageView(context);
			LayoutParams tcr_armorpicture_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tcr_armorpicture_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(554), GameActivity.gameActivity.getStandardPixel_Y(229), 0, 0);
			tcr_armorpicture.setLayoutParams(tcr_armorpicture_layoutParams);
			tcr_armorpicture.setId(13);
			tcr_armorpicture.setOnTouchListener(this);
			tcr_armorpicture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_GoodsW4.png", 1, 42, 24));
			addView(tcr_armorpicture);
			tcr_armorpicture.setVisibility(View.INVISIBLE);
			
			//有防具
			tcr_armor = new ImageView(context);
			LayoutParams tcr_armor_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tcr_armor_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(550), GameActivity.gameActivity.getStandardPixel_Y(213), 0, 0);
			tcr_armor.setLayoutParams(tcr_armor_layoutParams);
			tcr_armor.setId(14);
			tcr_armor.setOnTouchListener(this);
			// The goods number of backpack entry 1 picks the file. A number of 3101 would load
			// "item3101.png".
			tcr_armor.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item"+roleInformation.getBackpackgoodslist().get(1).getGoodsNumber()+".png", 1, 51, 51));
			addView(tcr_armor);
			tcr_armor.setVisibility(View.VISIBLE);
		}
		
		//护身背景
		tcr_shiel_box = new ImageView(context);
		LayoutParams tcr_shiel_box_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The third column sits at 610, 60 past the middle column rather than 61.
		tcr_shiel_box_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(610), GameActivity.gameActivity.getStandardPixel_Y(213), 0, 0);
		tcr_shiel_box.setLayoutParams(tcr_shiel_box_layoutParams);
		tcr_shiel_box.setId(15);
		tcr_shiel_box.setOnTouchListener(this);
		tcr_shiel_box.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_Goods.png", 1, 51, 51));
		addView(tcr_shiel_box);
		
		//护身
		if(roleInformation.getBackpackgoodslist().get(5).getId().equals("-1")){
			//无护身图片
			tcr_shielpicture = new ImageView(context);
			// This top-row slot reads backpack entry 5, not entry 2. The list order and the screen
			// order differ: the top row shows entries 0, 1 and 5, and the bottom row shows entries
			// 2, 3 and 4.
			LayoutParams tcr_shielpicture_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tcr_shielpicture_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(623), GameActivity.gameActivity.getStandardPixel_Y(229), 0, 0);
			tcr_shielpicture.setLayoutParams(tcr_shielpicture_layoutParams);
			tcr_shielpicture.setId(16);
			tcr_shielpicture.setOnTouchListener(this);
			// The placeholder here sits 13 across inside its box (623 against 610) instead of 4,
			// and its last two arguments are 26, 24 rather than 42, 24. The shoe slot below uses
			// the same pair of values.
			tcr_shielpicture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_GoodsW6.png", 1, 26, 24));
			addView(tcr_shielpicture);
			tcr_shielpicture.setVisibility(View.VISIBLE);
			
			//无护身
			tcr_shiel = new ImageView(context);
			LayoutParams tcr_shiel_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tcr_shiel_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(610), GameActivity.gameActivity.getStandardPixel_Y(213), 0, 0);
			tcr_shiel.setLayoutParams(tcr_shiel_layoutParams);
			tcr_shiel.setId(17);
			tcr_shiel.setOnTouchListener(this);
			tcr_shiel.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item1101.png", 1, 51, 51));
			addView(tcr_shiel);
			tcr_shiel.setVisibility(View.INVISIBLE);
		}else{
			//护身图片
			tcr_shielpicture = new ImageView(context);
			LayoutParams tcr_shielpicture_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tcr_shielpicture_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(623), GameActivity.gameActivity.getStandardPixel_Y(229), 0, 0);
			tcr_shielpicture.setLayoutParams(tcr_shielpicture_layoutParams);
			tcr_shielpicture.setId(16);
			tcr_shielpicture.setOnTouchListener(this);
			tcr_shielpicture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_GoodsW6.png", 1, 26, 24));
			addView(tcr_shielpicture);
			tcr_shielpicture.setVisibility(View.INVISIBLE);
			
			//有护身
			tcr_shiel = new ImageView(context);
			LayoutParams tcr_shiel_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tcr_shiel_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(610), GameActivity.gameActivity.getStandardPixel_Y(213), 0, 0);
			tcr_shiel.setLayoutParams(tcr_shiel_layoutParams);
			tcr_shiel.setId(17);
			tcr_shiel.setOnTouchListener(this);
			// The item image for the third top-row slot comes from entry 5's goods number,
			// appended as "item" + number + ".png".
			tcr_shiel.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item"+roleInformation.getBackpackgoodslist().get(5).getGoodsNumber()+".png", 1, 51, 51));
			addView(tcr_shiel);
			tcr_shiel.setVisibility(View.VISIBLE);
		}
				
		//头盔背景
		tcr_hat_box = new ImageView(context);
		LayoutParams tcr_hat_box_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// First box of the bottom row, directly under the weapon box at the same 489 across.
		tcr_hat_box_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(489), GameActivity.gameActivity.getStandardPixel_Y(273), 0, 0);
		tcr_hat_box.setLayoutParams(tcr_hat_box_layoutParams);
		tcr_hat_box.setId(18);
		tcr_hat_box.setOnTouchListener(this);
		tcr_hat_box.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_Goods.png", 1, 51, 51));
		addView(tcr_hat_box);
		
		//头盔
		if(roleInformation.getBackpackgoodslist().get(2).getId().equals("-1")){
			//无头盔图片
			tcr_hatpicture = new ImageView(context);
			// Bottom-row slots read backpack entries 2, 3 and 4 from left to right. This slot
			// tests entry 2, with ids 19 and 20 in both branches.
			LayoutParams tcr_hatpicture_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tcr_hatpicture_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(493), GameActivity.gameActivity.getStandardPixel_Y(288), 0, 0);
			tcr_hatpicture.setLayoutParams(tcr_hatpicture_layoutParams);
			tcr_hatpicture.setId(19);
			tcr_hatpicture.setOnTouchListener(this);
			tcr_hatpicture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_GoodsW1.png", 1, 42, 24));
			addView(tcr_hatpicture);
			tcr_hatpicture.setVisibility(View.VISIBLE);
			
			//无头盔
			tcr_hat = new ImageView(context);
			LayoutParams tcr_hat_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tcr_hat_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(489), GameActivity.gameActivity.getStandardPixel_Y(273), 0, 0);
			tcr_hat.setLayoutParams(tcr_hat_layoutParams);
			tcr_hat.setId(20);
			tcr_hat.setOnTouchListener(this);
			tcr_hat.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item1101.png", 1, 51, 51));
			addView(tcr_hat);
			tcr_hat.setVisibility(View.INVISIBLE);
		}else{
			//头盔图片
			tcr_hatpicture = new ImageView(context);
			LayoutParams tcr_hatpicture_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tcr_hatpicture_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(493), GameActivity.gameActivity.getStandardPixel_Y(288), 0, 0);
			tcr_hatpicture.setLayoutParams(tcr_hatpicture_layoutParams);
			tcr_hatpicture.setId(19);
			tcr_hatpicture.setOnTouchListener(this);
			tcr_hatpicture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_GoodsW1.png", 1, 42, 24));
			addView(tcr_hatpicture);
			tcr_hatpicture.setVisibility(View.INVISIBLE);
			
			//有头盔
			tcr_hat = new ImageView(context);
			LayoutParams tcr_hat_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tcr_hat_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(489), GameActivity.gameActivity.getStandardPixel_Y(273), 0, 0);
			tcr_hat.setLayoutParams(tcr_hat_layoutParams);
			tcr_hat.setId(20);
			tcr_hat.setOnTouchListener(this);
			// The item file comes from entry 2's goods number, placed on the box's own margins
			// (489, 273) so it covers the box.
			tcr_hat.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item"+roleInformation.getBackpackgoodslist().get(2).getGoodsNumber()+".png", 1, 51, 51));
			addView(tcr_hat);
			tcr_hat.setVisibility(View.VISIBLE);
		}
		
		//饰品背景
		tcr_adorn_box = new ImageView(context);
		LayoutParams tcr_adorn_box_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcr_adorn_box_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(550), GameActivity.gameActivity.getStandardPixel_Y(273), 0, 0);
		tcr_adorn_box.setLayoutParams(tcr_adorn_box_layoutParams);
		tcr_adorn_box.setId(21);
		tcr_adorn_box.setOnTouchListener(this);
		tcr_adorn_box.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_Goods.png", 1, 51, 51));
		addView(tcr_adorn_box);
		
		//饰品
		if(roleInformation.getBackpackgoodslist().get(3).getId().equals("-1")){
			//无饰品图片
			tcr_adornpicture = new ImageView(context);
			// Tests backpack entry 3. The placeholder offset (554, 288) mirrors the armor slot
			// above, shifted 59 down to the second row.
			LayoutParams tcr_adornpicture_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tcr_adornpicture_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(554), GameActivity.gameActivity.getStandardPixel_Y(288), 0, 0);
			tcr_adornpicture.setLayoutParams(tcr_adornpicture_layoutParams);
			tcr_adornpicture.setId(22);
			tcr_adornpicture.setOnTouchListener(this);
			tcr_adornpicture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_GoodsW2.png", 1, 42, 24));
			addView(tcr_adornpicture);
			tcr_adornpicture.setVisibility(View.VISIBLE);
			
			//无饰品
			tcr_adorn = new ImageView(context);
			LayoutParams tcr_adorn_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tcr_adorn_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(550), GameActivity.gameActivity.getStandardPixel_Y(273), 0, 0);
			tcr_adorn.setLayoutParams(tcr_adorn_layoutParams);
			tcr_adorn.setId(23);
			tcr_adorn.setOnTouchListener(this);
			tcr_adorn.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item1101.png", 1, 51, 51));
			addView(tcr_adorn);
			tcr_adorn.setVisibility(View.INVISIBLE);
		}else{
			//饰品图片
			tcr_adornpicture = new ImageView(context);
			LayoutParams tcr_adornpicture_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tcr_adornpicture_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(554), GameActivity.gameActivity.getStandardPixel_Y(288), 0, 0);
			tcr_adornpicture.setLayoutParams(tcr_adornpicture_layoutParams);
			tcr_adornpicture.setId(22);
			tcr_adornpicture.setOnTouchListener(this);
			tcr_adornpicture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_GoodsW2.png", 1, 42, 24));
			addView(tcr_adornpicture);
			tcr_adornpicture.setVisibility(View.INVISIBLE);
			
			//有饰品
			tcr_adorn = new ImageView(context);
			LayoutParams tcr_adorn_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tcr_adorn_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(550), GameActivity.gameActivity.getStandardPixel_Y(273), 0, 0);
			tcr_adorn.setLayoutParams(tcr_adorn_layoutParams);
			tcr_adorn.setId(23);
			tcr_adorn.setOnTouchListener(this);
			// The item file comes from entry 3's goods number. For example, 4102 would give
			// "item4102.png".
			tcr_adorn.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item"+roleInformation.getBackpackgoodslist().get(3).getGoodsNumber()+".png", 1, 51, 51));
			addView(tcr_adorn);
			tcr_adorn.setVisibility(View.VISIBLE);
		}
		
		//鞋子背景
		tcr_shoe_box = new ImageView(context);
		LayoutParams tcr_shoe_box_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcr_shoe_box_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(610), GameActivity.gameActivity.getStandardPixel_Y(273), 0, 0);
		tcr_shoe_box.setLayoutParams(tcr_shoe_box_layoutParams);
		tcr_shoe_box.setId(24);
		tcr_shoe_box.setOnTouchListener(this);
		tcr_shoe_box.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_Goods.png", 1, 51, 51));
		addView(tcr_shoe_box);
		
		//鞋子
		if(roleInformation.getBackpackgoodslist().get(4).getId().equals("-1")){
			//无鞋子图片
			tcr_shoepicture = new ImageView(context);
			// Tests backpack entry 4 and reuses the 13-across inset and 26, 24 arguments of the
			// slot above it.
			LayoutParams tcr_shoepicture_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tcr_shoepicture_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(623), GameActivity.gameActivity.getStandardPixel_Y(288), 0, 0);
			tcr_shoepicture.setLayoutParams(tcr_shoepicture_layoutParams);
			tcr_shoepicture.setId(25);
			tcr_shoepicture.setOnTouchListener(this);
			tcr_shoepicture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_GoodsW5.png", 1, 26, 24));
			addView(tcr_shoepicture);
			tcr_shoepicture.setVisibility(View.VISIBLE);
			
			//无鞋子
			tcr_shoe = new ImageView(context);
			LayoutParams tcr_shoe_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tcr_shoe_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(610), GameActivity.gameActivity.getStandardPixel_Y(273), 0, 0);
			tcr_shoe.setLayoutParams(tcr_shoe_layoutParams);
			tcr_shoe.setId(26);
			tcr_shoe.setOnTouchListener(this);
			tcr_shoe.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item1101.png", 1, 51, 51));
			addView(tcr_shoe);
			tcr_shoe.setVisibility(View.INVISIBLE);
		}else{
			//鞋子图片
			tcr_shoepicture = new ImageView(context);
			LayoutParams tcr_shoepicture_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tcr_shoepicture_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(623), GameActivity.gameActivity.getStandardPixel_Y(288), 0, 0);
			tcr_shoepicture.setLayoutParams(tcr_shoepicture_layoutParams);
			tcr_shoepicture.setId(25);
			tcr_shoepicture.setOnTouchListener(this);
			tcr_shoepicture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_GoodsW5.png", 1, 26, 24));
			addView(tcr_shoepicture);
			tcr_shoepicture.setVisibility(View.INVISIBLE);
			
			//有鞋子
			tcr_shoe = new ImageView(context);
			LayoutParams tcr_shoe_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tcr_shoe_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(610), GameActivity.gameActivity.getStandardPixel_Y(273), 0, 0);
			tcr_shoe.setLayoutParams(tcr_shoe_layoutParams);
			tcr_shoe.setId(26);
			tcr_shoe.setOnTouchListener(this);
			// The item file comes from entry 4's goods number. This completes the six slots; ids 9
			// through 26 are now taken.
			tcr_shoe.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item"+roleInformation.getBackpackgoodslist().get(4).getGoodsNumber()+".png", 1, 51, 51));
			addView(tcr_shoe);
			tcr_shoe.setVisibility(View.VISIBLE);
		}
		
		//关闭
		tcr_close = new ImageView(context);
		LayoutParams tcr_close_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The close button sits at 80 down, above the frame's top at 91, and is added last, so it
		// draws over everything else.
		tcr_close_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(648), GameActivity.gameActivity.getStandardPixel_Y(80), 0, 0);
		tcr_close.setLayoutParams(tcr_close_layoutParams);
		// onTouch closes the panel only for id 27. Changing this id means changing the case there
		// too.
		tcr_close.setId(27);
		tcr_close.setOnTouchListener(this);
		tcr_close.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("btn_closeup.png", 1, 53, 52));
		addView(tcr_close);
		
	}

	/**
	 * Shared by every ImageView child. It returns true on press and release to claim the gesture.
	 * Any other action, such as ACTION_MOVE or ACTION_CANCEL, falls through with result false.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Stays false for actions that match neither case below.
		boolean result = false;
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			// Every view returns true on press. Returning false would end the gesture there,
			// because the images are not clickable, and the close button would then never receive
			// ACTION_UP.
			switch (v.getId()) {
			default:
				result = true;
				break;
			}
			break;
		case MotionEvent.ACTION_UP:
			switch (v.getId()) {
			case 27:
				// View.findViewById checks the view's own id first. The call is made on this
				// panel, whose id is 105, so it returns the panel itself.
				TalkCheckRoleDialogView talkCheckRoleDialogView = (TalkCheckRoleDialogView) findViewById(105);
				// Removing the panel from uiView detaches it and all its children, which dismisses
				// the dialog on release of the close button.
				GameActivity.gameActivity.uiView.removeView(talkCheckRoleDialogView);
				result = true;
				break;
			// Releases on any other image, including border pieces with no id, are consumed with
			// no other effect.
			default:
				result = true;
				break;
			}
			break;
		}
		
		// A true result tells the framework the listener handled the event, so the view's own
		// onTouchEvent is not called for it.
		return result;
	}
}
