/*
 * Builds a one-layer character sheet for the current user from data read through the user,
 * backpack and level-table services. The constructor creates a layer, and updatePersonalRole fills
 * it with image and text views for the frame, name, level digits, six equipment slots, title,
 * gang, the blood, spirit and experience bars, and the derived combat stats. Every initImageView
 * or initTextView call creates one view and appends it to the layer, so views are added in call
 * order. OnTouchMethod reacts only to a release on the close button, which closes this screen
 * through the game frame.
 */
package com.quavora.surfaceview;

import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.Users;
import com.quavora.service.BackpackService;
import com.quavora.service.BloodSpriteComparisonService;
import com.quavora.service.UserService;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.UserData;
import com.quavora.vo.BloodSpriteComparison;

/**
 * 人物角色类
 * 
 */
public class PersonalRoleLayout extends UILayout {

	public PersonalRoleLayout() {
		uiType = "PersonalRoleLayout";
		Layer layer = new Layer();
		initData(layer);
	}

	/**
	 * The id is set and the views are built before the layer is handed to addLayer, so the layout
	 * receives a complete layer.
	 */
	public void initData(Layer layer) {
		layer.setId("1");
		updatePersonalRole(layer);
		addLayer(layer);
	}

	/**
	 * 更新人物信息
	 */
	public void updatePersonalRole(Layer layer) {
		// New service objects are created on every call, so each refresh reads the data again
		// instead of using cached values.
		UserService userservice = new UserService();
		BackpackService backpackservice = new BackpackService();
		Users users = userservice.queryUser(UserData.userId);
		// If no user is found for UserData.userId, nothing is added and the layer stays empty.
		if (null != users) {
			// Frame pieces get a null id, so OnTouchMethod can never match them by id. Arguments
			// follow initImageView's order of x, y, height, width, so the background here is 405
			// high and 264 wide.
			initImageView("gang_bg.png", null, 14, 17, 405, 264, layer);
			initImageView("gang_border2.png", null, 6, 5, 73, 76, layer);
			initImageView("gang_border6u.png", null, 80, 17, 4, 145, layer);
			initImageView("gang_border1.png", null, 215, 5, 73, 76, layer);
			initImageView("gang_border5l.png", null, 14, 76, 332, 4, layer);
			initImageView("gang_border5r.png", null, 278, 76, 332, 4, layer);
			initImageView("gang_border4.png", null, 14, 409, 17, 18, layer);
			initImageView("gang_border3.png", null, 262, 409, 17, 18, layer);
			initImageView("gang_border6d.png", null, 33, 422, 4, 230, layer);

			initImageView("role_Brush.png", "role_name_bg_id", 45, 27, 36, 205,
					layer);
			initTextView(users.getUserNickname(), "role_name_id", 96, 25, 21,
					100, Color.WHITE, 14, layer);
			initImageView("backpack_ring1.png", "role_level_bg_id", 20, 15, 57,
					61, layer);
			// The level is drawn as digit images. Levels below 10 use one image, for example
			// pet_Digital7.png. Otherwise characters 0 and 1 of the level's decimal text give the
			// tens and units images: level 37 gives pet_Digital3.png and pet_Digital7.png.
			// pet_Digital11.png then sits after the digits and moves from x 50 to x 54 when there
			// are two digits.
			if (users.getUserLevel() < 10) {
				initImageView("pet_Digital" + users.getUserLevel() + ".png",
						"role_level_ge_id", 40, 37, 18, 9, layer);
				initImageView("pet_Digital11.png", "role_level_id", 50, 37, 18,
						19, layer);
			} else {
				initImageView("pet_Digital"
						+ users.getUserLevel().toString().substring(0, 1)
						+ ".png", "role_level_shi_id", 32, 37, 18, 9, layer);
				initImageView("pet_Digital"
						+ users.getUserLevel().toString().substring(1, 2)
						+ ".png", "role_level_ge_id", 43, 37, 18, 9, layer);
				initImageView("pet_Digital11.png", "role_level_id", 54, 37, 18,
						19, layer);
			}
			initImageView("btn_closeup.png", "role_btncloseup_id", 245, 6, 52,
					53, layer);

			// The body picture is chosen by appending the user's logo value to the file name.
			initImageView("role_Body" + users.getUserLogo() + ".png",
					"role_picture_id", 93, 70, 179, 103, layer);

			initImageView("backpack_Goods.png", "hat_box_id", 38, 72, 51, 51,
					layer);
			// A slot value of "0" means nothing is equipped, and a placeholder image under a
			// different id is drawn. Otherwise the slot value is looked up as a backpack entry of
			// this user, and that entry's goods number picks the item image, for example goods
			// number 12 gives item12.png. The other five slots below follow the same pattern.
			if (!users.getUserHat().equals("0")) {// 帽子装备一个
				initImageView(
						"item"
								+ backpackservice.getBackpackAsIdAndUserId(
										UserData.userId, users.getUserHat())
										.getGoodsNumber() + ".png",
						"hat_picture_id", 43, 74, 45, 41, layer);
			} else {
				initImageView("backpack_GoodsW1.png", "hat_id", 44, 87, 24, 42,
						layer);

			}

			initImageView("backpack_Goods.png", "adorn_box_id", 203, 72, 51, 51,
					layer);
			if (!users.getUserAdorn().equals("0")) {// 佩饰装备一个
				initImageView(
						"item"
								+ backpackservice.getBackpackAsIdAndUserId(
										UserData.userId, users.getUserAdorn())
										.getGoodsNumber() + ".png",
						"adorn_picture_id", 208, 74, 45, 41, layer);
			} else {
				initImageView("backpack_GoodsW2.png", "adorn_id", 207, 87, 24,
						42, layer);

			}

			initImageView("backpack_Goods.png", "armor_box_id", 20, 137, 51,
					51, layer);
			if (!users.getUserArmor().equals("0")) {// 盔甲装备一个
				initImageView(
						"item"
								+ backpackservice.getBackpackAsIdAndUserId(
										UserData.userId, users.getUserArmor())
										.getGoodsNumber() + ".png",
						"armor_picture_id", 24, 139, 45, 41, layer);
			} else {
				initImageView("backpack_GoodsW4.png", "armor_id", 24, 150, 24,
						42, layer);

			}

			initImageView("backpack_Goods.png", "weapon_box_id", 222, 137, 51,
					51, layer);
			if (!users.getUserWeapon().equals("0")) {// 武器装备一个
				initImageView(
						"item"
								+ backpackservice.getBackpackAsIdAndUserId(
										UserData.userId, users.getUserWeapon())
										.getGoodsNumber() + ".png",
						"weapon_picture_id", 227, 140, 45, 41, layer);
			} else {
				initImageView("backpack_GoodsW3.png", "weapon_id", 226, 150,
						24, 42, layer);

			}

			initImageView("backpack_Goods.png", "shoe_box_id", 38, 202, 51, 51,
					layer);
			if (!users.getUserShoe().equals("0")) {// 鞋履装备一个
				initImageView(
						"item"
								+ backpackservice.getBackpackAsIdAndUserId(
										UserData.userId, users.getUserShoe())
										.getGoodsNumber() + ".png",
						"shoe_picture_id", 42, 204, 45, 41, layer);
			} else {
				initImageView("backpack_GoodsW5.png", "shoe_id", 49, 217, 24,
						26, layer);

			}

			initImageView("backpack_Goods.png", "shiel_box_id", 203, 202, 51,
					51, layer);
			if (!users.getUserShield().equals("0")) {// 盾牌装备一个
				initImageView(
						"item"
								+ backpackservice.getBackpackAsIdAndUserId(
										UserData.userId,
										users.getUserShield()).getGoodsNumber()
								+ ".png", "shiel_picture_id", 208, 204, 45,
						41, layer);
			} else {
				initImageView("backpack_GoodsW6.png", "shiel_id", 214, 217, 24,
						26, layer);

			}

			initImageView("role_word1.png", "title_picture_id", 24, 274, 18,
					40, layer);
			initImageView("pet_Brushes.png", "title_bg_id", 72, 270, 28, 147,
					layer);
			if (users.getUserTitle().equals("")) {// 头衔为空显示暂无
				initTextView("暂无", "title_id", 93, 271, 21, 100, Color.WHITE,
						10, layer);
			} else {
				initTextView(users.getUserTitle(), "title_id", 93, 271, 21, 100,
						Color.WHITE, 10, layer);

			}

			initImageView("role_word2.png", "gang_picture_id", 24, 303, 20, 42,
					layer);
			initImageView("pet_Brushes.png", "gang_bg_id", 72, 301, 28, 147,
					layer);
			// A gang id of 0 means no gang. Any other id is shown as its raw number, drawn at x 98
			// instead of 93.
			if (users.getUserGangId() == 0) {// 没有帮派
				initTextView("没有加入帮派", "gang_id", 93, 303, 21, 100, Color.WHITE, 10, layer);
			} else {
				initTextView(users.getUserGangId() + "", "gang_id", 98, 303,
						21, 100, Color.WHITE, 10, layer);

			}
			initImageView("backpack_words1.png", "blood_picture_id", 24, 330,
					18, 40, layer);
			initImageView("backpack_Articlex.png", "blood_bg_id", 72, 333, 16,
					184, layer);// 血的图片

			initImageView("backpack_words2.png", "spirit_picture_id", 24, 360,
					19, 40, layer);
			initImageView("backpack_Articlex.png", "spirit_bg_id", 72, 363, 16,
					184, layer);// 魂的图片

			BloodSpriteComparisonService bscservice = new BloodSpriteComparisonService();
			// The level table gives base blood and spirit for the user's level. If it has no row
			// for that level, neither bar nor its text is drawn.
			BloodSpriteComparison bsc = bscservice
					.getBloodSpriteComparisonAsLevel(users.getUserLevel()
							.toString());
			if (null != bsc) {

				// 血：
				double TopBlood = bsc.getBlood()
						* (1 + users.getBloodBonusScale() * 1.0 / 100)
						+ users.getBloodBonusValue() * 1.0;
				// The maximum is base times (1 + scale/100) plus the flat bonus: a base of 500
				// with scale 20 and bonus 40 gives 640. The bar width is current/maximum*184,
				// truncated, so a current value of 320 draws 92 px. A current value of zero, or a
				// width that truncates to 0, draws a 1 px bar under id blood_id instead.
				if (users.getUserBlood() != 0
						&& (int) (users.getUserBlood() * 1.0 / TopBlood * 184) != 0) {// 当前血值不为零且换算后的长度不为零

					initImageView(
							"backpack_Articles.png",
							"role_blood_id",
							72,
							333,
							16,
							(int) (users.getUserBlood() * 1.0 / TopBlood * 184),
							layer);

				} else {// 否则长度显示为1
					initImageView("backpack_Articles.png", "blood_id", 72, 333,
							16, 1, layer);
				}
				// 显示当前用户的血
				initTextView(users.getUserBlood() + "/" + (int) TopBlood,
						"role_bloodtxt_id", 72, 332, 21, 184, Color.BLACK, 8,
						0, layer);
				// 魂：
				double TopSpirit = bsc.getSprite()
						* (1 + users.getSpriteBonusScale() * 1.0 / 100)
						+ users.getSpriteBonusValue() * 1.0;
				// The spirit bar uses the same formula and the same 1 px fallback, with the spirit
				// base, scale and bonus. A base of 300 with scale 0 and bonus 0 and a current
				// value of 150 gives a 92 px bar and the text "150/300".
				if (users.getUserSpirit() != 0
						&& (int) (users.getUserSpirit() * 1.0 / TopSpirit * 184) != 0) {// 当前魂值不为零且换算后的长度不为零

					initImageView("backpack_Articles1.png", "role_spirit_id",
							72, 363, 16,
							(int) (users.getUserSpirit() * 1.0 / TopSpirit
									* 184), layer);
				} else {// 否则长度显示为1
					initImageView("backpack_Articles1.png", "spirit_id", 72,
							363, 16, 1, layer);
				}
				// 显示当前用户的魂
				initTextView(users.getUserSpirit() + "/" + (int) TopSpirit,
						"role_spirittxt_id", 72, 362, 21, 184, Color.BLACK, 8,
						0, layer);
			}

			initImageView("role_word4.png", "exp_picture_id", 24, 392, 18, 41,
					layer);
			initImageView("backpack_Articlex.png", "exp_bg_id", 72, 392, 16,
					184, layer);// 经验条底部图片
			// Experience needed for the level is (level³ + 49) × (1 + level/10). At level 5 that
			// is 174 × 1.5 = 261, so 87 experience gives 87/261*184 = 61.3, drawn as 61 px. Zero
			// experience, or a width that truncates to 0, draws 1 px.
			if (users.getUserExp() != 0
					&& (int) (users.getUserExp() * 1.0 / ((Math.pow(
							users.getUserLevel(), 3) + 49)
							* (1 + users.getUserLevel() * 1.0 / 10))
							* 1.0
							* 184) != 0) {
				initImageView(
						"backpack_Articles2.png",
						"exp_id",
						72,
						392,
						16,
						(int) (users.getUserExp() * 1.0 / ((Math.pow(
								users.getUserLevel(), 3) + 49)
								* (1 + users.getUserLevel() * 1.0 / 10))
								* 1.0
								* 184), layer);
			} else {
				initImageView("backpack_Articles2.png", "exp_id", 72, 392, 16,
						1, layer);
			}
			// The text repeats the same formula, truncated to int, so level 5 shows a maximum of
			// "/261".
			initTextView(
					users.getUserExp()
							+ "/"
							+ (int) ((Math.pow(users.getUserLevel(), 3) + 49) * (1 + users
									.getUserLevel() * 1.0 / 10)), "exp_number_id",
					72, 391, 21, 184, Color.BLACK, 8, 0, layer);
			// 副页部分：
			initImageView("gang_bg_fu1.png", null, 295, 102, 320, 160, layer);
			// The second panel to the right lists the combat stats, each as a background strip, a
			// label image and a value text.
			initImageView("gang_border2_fu1.png", null, 286, 90, 73, 76, layer);
			initImageView("gang_border6u_fu1.png", null, 328, 99, 4, 1, layer);
			initImageView("gang_border1_fu1.png", null, 390, 90, 73, 76, layer);
			initImageView("gang_border5l_fu1.png", null, 295, 162, 248, 4,
					layer);
			initImageView("gang_border5r_fu1.png", null, 454, 162, 248, 4,
					layer);
			initImageView("gang_border4_fu1.png", null, 295, 408, 17, 18, layer);
			initImageView("gang_border3_fu1.png", null, 440, 408, 17, 18, layer);
			initImageView("gang_border6d_fu1.png", null, 313, 422, 4, 126,
					layer);
			initImageView("backpack_On.png", null, 320, 86, 28, 117, layer);
			initImageView("role_title.png", null, 337, 90, 19, 79, layer);

			initImageView("pet_Brushes.png", "role_attack_bg_id", 302, 143, 28,
					147, layer);
			initImageView("pet_Writing12.png", "role_attack_picture_id", 308,
					122, 17, 41, layer);
			// Attack is (124 + 4×level) × (1 + scale/100) + flat bonus, truncated for display.
			// Level 10 with scale 10 and bonus 5 gives 164 × 1.1 + 5 = 185.4, shown as 185.
			double AttNum = (124 + users.getUserLevel() * 4)
					* (1 + users.getAttackBonusScale() * 1.0 / 100)
					+ users.getAttackBonusValue() * 1.0;// 攻击力
			initTextView((int) AttNum + "", "role_attack_id", 324, 142, 29,
					113, Color.WHITE, 12, layer);

			initImageView("pet_Brushes.png", "role_defense_bg_id", 302, 190,
					28, 147, layer);
			initImageView("pet_Writing11.png", "role_defense_picture_id", 310,
					169, 19, 39, layer);
			// Defense is (25 + level) × (1 + scale/100) + flat bonus. Level 10 with no bonuses
			// gives 35.
			double DefNum = (25 + users.getUserLevel())
					* (1 + users.getDefendBonusScale() * 1.0 / 100)
					+ users.getDefendBonusValue() * 1.0;// 防御力
			initTextView((int) DefNum + "", "role_defense_id", 324, 188, 29,
					113, Color.WHITE, 12, layer);

			initImageView("pet_Brushes.png", "role_agility_bg_id", 302, 241,
					28, 147, layer);
			initImageView("pet_Writing10.png", "role_agility_picture_id", 310,
					219, 19, 42, layer);
			// Agility, crit, cure and lucky are shown straight from the user's fields with no
			// formula. Crit and cure get a "%" suffix.
			initTextView(users.getAgileBonusValue() + "", "role_agility_id",
					324, 240, 29, 113, Color.WHITE, 12, layer);// 敏捷

			initImageView("pet_Brushes.png", "role_crit_bg_id", 302, 288, 28,
					147, layer);
			initImageView("pet_Writing13.png", "role_crit_picture_id", 310,
					267, 21, 41, layer);
			initTextView(users.getCritBonusScale() + "%", "role_crit_id", 324,
					286, 29, 113, Color.WHITE, 12, layer);// 暴击

			initImageView("pet_Brushes.png", "role_cure_bg_id", 302, 337, 28,
					147, layer);
			initImageView("pet_Writing14.png", "role_cure_picture_id", 310,
					316, 19, 40, layer);
			initTextView(users.getTreatmentBonusScale() + "%", "role_cure_id",
					324, 335, 29, 113, Color.WHITE, 12, layer);// 医疗

			initImageView("pet_Brushes.png", "role_lucky_bg_id", 302, 386, 28,
					147, layer);
			initImageView("role_word3.png", "role_lucky_picture_id", 310, 365,
					19, 40, layer);
			initTextView(users.getLuckyValue() + "", "role_lucky_id", 324, 384,
					29, 113, Color.WHITE, 12, layer);// 幸运

		}
	}

	/**
	 * 设置图片属性
	 */
	public void initImageView(String bitMapname, String id, float x, float y,
			int height, int width, Layer layer) {
		// The parameter order puts height before width, unlike the usual width-then-height order,
		// and callers pass values in this order.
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
	 * 设置文字属性
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, Layer layer) {
		// This overload sets no font size, so the TextView keeps its default.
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
	 * 设置文字属性
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, Layer layer) {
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
	 * 设置文字属性
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, int gravity,
			Layer layer) {
		// This is the only overload that sets gravity. The bars' value texts use it with 0.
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

	@Override
	public void OnTouchMethod(MotionEvent event) {
		// Only the finger-up action is handled, so a press and drag triggers at most one check, at
		// the release position.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Raw screen coordinates are passed. A null result means no view with an id was hit.
			ViewIdData viewIdData = returnClickedId(event.getRawX(),
					event.getRawY());
			if (viewIdData != null) {
				// Only the close button acts. Touches on any other view are ignored.
				if (viewIdData.getId().equals("role_btncloseup_id")) {// 关闭人物界面
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
				}
			}
		}
	}

}
