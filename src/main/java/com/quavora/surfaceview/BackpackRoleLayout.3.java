package com.quavora.surfaceview;
import android.graphics.Color;

import com.quavora.po.Backpack;
import com.quavora.po.UserPet;
import com.quavora.po.Users;
import com.quavora.service.BackpackService;
import com.quavora.service.BloodSpriteComparisonService;
import com.quavora.ui.Layer;
import com.quavora.ui.UILayout;
import com.quavora.util.UserData;
import com.quavora.vo.BloodSpriteComparison;

public class BackpackRoleLayout extends UILayout {

	
	private int goodsInformationHeightNO = 0;// 记录功能按钮位置
	private int goodsInformationHeightYes = 0;// 记录功能按钮位置

	public Users localuser = null;
	public UserPet localpet = null;

	/**
	 * This builds the delete-item dialog on the layer given by the caller. The name, icon and
	 * count shown are placeholders meant to be replaced through the listed ids.
	 */
	public void initBackpackAbandonGood(Layer layer) {
		// <!-- 背包中的删除物品界面 -->

		initImageView("backpack_bj_Delete.png", null, 196, 100, 213, 324, layer);

		initImageView("backpack_words17.png", null, 252, 130, 19, 205, layer);
		initImageView("backpack_Goods.png", null, 251, 168, 51, 51, layer);
		initImageView("item1112.png", "AbandonGood_LogoId", 251, 168, 51, 51, layer);// 物品的图片
		initTextView("天蚕宝宝剑", "AbandonGood_NameId", 321, 166, 17, 113, Color.GREEN, 12,
				true, layer);// 物品名
		// 数量： 输入数量
		initImageView("backpack_words18.png", "AbandonGood_NumId_img", 318, 198, 21, 88, layer);
		
		initImageView("backpack_Enter4.png", "AbandonGood_EditTextId", 407, 195, 26, 40, layer);
		// The 0 argument differs from the name text's signature, and the sell dialog's money text
		// passes -1 here.
		initTextView("99", "AbandonGood_NumId_text", 409, 197, 16, 40, Color.WHITE, 10, 0, true, layer);
		initImageView("backpack_Press.png", "AbandonGood_chooseTrue", 240, 247, 39, 83, layer);//确定按钮
		
		initImageView("backpack_words15.png", "AbandonGood_chooseTrueId", 262, 256, 21, 40, layer);
		
		initImageView("backpack_Press.png", "AbandonGood_chooseFalse", 391, 247, 39, 83, layer);//取消按钮
		initImageView("backpack_words16.png", "AbandonGood_chooseFalseId", 412, 256, 18, 39, layer);
		

		// The layer must be filled before it is added, since every view is attached to it first.
		addLayer(layer);
		goodsInformationHeightNO = 0;
		goodsInformationHeightYes = 0;
	}
	/**
	 * 初始化卖出物品时选择界面
	 */
	public void initBackpackSellGood() {
	   Layer layer=new Layer();
	   layer.setId("BackpackSellGooddialog");
		// <!-- 背包中的出售物品界面 -->
		initImageView("backpack_bj_Sell.png", null, 425, 63, 296, 237, layer);//底图
		
		initImageView("backpack_words24.png","SellGood_words24", 506, 82, 18, 72, layer);//卖出物品？
		
		initImageView("backpack_Goods.png", "SellGood_Id_k", 460, 128, 51, 51, layer);
		initImageView("item1112.png", "SellGood_LogoId", 460, 128, 51, 51, layer);
		initTextView("天蚕宝宝剑", "SellGood_NameId", 522, 128, 17, 113, Color.GREEN, 11,
				true, layer);// 物品名
		// 数量：
		initTextView("数量：", "SellGood_numId", 522, 156, 16, 50, Color.WHITE, 10, true,layer);
		initImageView("backpack_Enter4.png", "SellGood_Enter4",564, 154, 26, 43, layer);
		initTextView("99", "SellGood_numId_text", 566, 157, 16, 40, Color.WHITE, 10, 0,true, layer);
		//价格：
		initImageView("backpack_words14.png", "SellGood_words14", 478, 198, 20, 137, layer);
		
		initImageView("backpack_words8.png","SellGood_words8", 459, 238, 21, 46, layer);
		
		initImageView("backpack_Enter1.png", "SellGood_Enter1", 512, 233, 29, 107, layer);
		initTextView(" ", "SellGood_MoneyNumId", 527, 235, 29, 88, Color.WHITE, 11, -1,true, layer);//铜钱数
		
		initImageView("backpack_Press.png", "SellGood_chooseTrue", 500, 283, 39, 83, layer);//确定按钮
		initImageView("backpack_words15.png", "SellGood_chooseTrueId", 521, 290, 21, 40, layer);
		
		initImageView("btn_closeup.png", "SellGood_close", 615, 69, 52, 53,true, layer);//取消按钮右上角

		addLayer(layer);
		// This is looked up by id after addLayer, so the id must match the one set above.
		layers.get("BackpackSellGooddialog").setVisibility(false);
		goodsInformationHeightNO = 0;
		goodsInformationHeightYes = 0;
	}
	
	/**
	 * 更新按钮
	 * @param layerid
	 * @param id
	 */
	public void updateClickbackpack(String layerid, int id) {
		// Each of the four tabs (ring, gem, equipment, material) is enlarged to 57x61 with its
		// active art when selected. Otherwise it shrinks to 48x51 with the inactive art ending in
		// a doubled digit. An id outside 1–4 leaves every tab inactive.
		if (id == 1) {// 戒指
			updateImageView("backpack_ring1_id", -1, -1, 57, 61,
					"backpack_ring1.png", true, layerid);
			updateImageView("backpack_Backpack1_id", -1, -1, -1, -1,
					"backpack_Backpack1.png", true, layerid);
		} else {
			updateImageView("backpack_ring1_id", -1, -1, 48, 51,
					"backpack_ring2.png", true, layerid);
			updateImageView("backpack_Backpack1_id", -1, -1, -1, -1,
					"backpack_Backpack11.png", true, layerid);
		}
		if (id == 2) {// 宝石
			updateImageView("backpack_ring2_id", -1, -1, 57, 61,
					"backpack_ring1.png", true, layerid);
			updateImageView("backpack_Backpack2_id", -1, -1, -1, -1,
					"backpack_Backpack2.png", true, layerid);

		} else {
			updateImageView("backpack_ring2_id", -1, -1, 48, 51,
					"backpack_ring2.png", true, layerid);
			updateImageView("backpack_Backpack2_id", -1, -1, -1, -1,
					"backpack_Backpack22.png", true, layerid);

		}
		if (id == 3) {// 装备
			updateImageView("backpack_ring3_id", -1, -1, 57, 61,
					"backpack_ring1.png", true, layerid);
			updateImageView("backpack_Backpack3_id", -1, -1, -1, -1,
					"backpack_Backpack3.png", true, layerid);

		} else {
			updateImageView("backpack_ring3_id", -1, -1, 48, 51,
					"backpack_ring2.png", true, layerid);
			updateImageView("backpack_Backpack3_id", -1, -1, -1, -1,
					"backpack_Backpack33.png", true, layerid);
		}
		if (id == 4) {// 材料
			updateImageView("backpack_ring4_id", -1, -1, 57, 61,
					"backpack_ring1.png", true, layerid);
			// The material tab label shifts from x 619 to x 624 when it is active.
			updateImageView("backpack_Backpack4_id", 624, -1, -1, -1,
					"backpack_Backpack4.png", true, layerid);

		} else {
			updateImageView("backpack_ring4_id", -1, -1, 48, 51,
					"backpack_ring2.png", true, layerid);
			updateImageView("backpack_Backpack4_id", 619, -1, -1, -1,
					"backpack_Backpack44.png", true, layerid);
		}
	}

	public void updateBackpackRole(String layerid) {

		// This does nothing except reset the button-position records when no user is set.
		if (localuser != null) {
			BackpackService bs = new BackpackService();
			BloodSpriteComparisonService bscservice = new BloodSpriteComparisonService();
			BloodSpriteComparison bsc = bscservice
					.getBloodSpriteComparisonAsLevel(localuser.getUserLevel()
							.toString());
			updateTextView("backpack_userNameId", -1, -1, -1, -1, null,
					localuser.getUserNickname(), true, layerid);

			// 更新等级图标
			// 十位
			// 个位
			if (localuser.getUserLevel() < 10) {
				updateImageView("backpack_level_ge_id", 92, -1, -1, -1,
						"pet_Digital" + localuser.getUserLevel() + ".png",
						true, layerid);
				// This hides the second digit image left over from an earlier two-digit level.
				updateImageView("backpack_level_shi_id", -1, -1, -1, -1, null,
						false, layerid);
				// The level label moves from x 100 to x 103 when two digits are shown.
				updateImageView("role_level_id", 100, -1, -1, -1, null, true,
						layerid);
			} else {
				// The image named "shi" shows the second character, the units digit, at x 95. The
				// image named "ge" shows the first character, the tens digit, at x 83. Example:
				// level 27 shows "2" at 83 and "7" at 95.
				updateImageView("backpack_level_shi_id", 95, -1, -1, -1,
						"pet_Digital"
								+ localuser.getUserLevel().toString()
										.substring(1, 2) + ".png", true,
						layerid);
				updateImageView("backpack_level_ge_id", 83, -1, -1, -1,
						"pet_Digital"
								+ localuser.getUserLevel().toString()
										.substring(0, 1) + ".png", true,
						layerid);
				updateImageView("role_level_id", 103, -1, -1, -1, null, true,
						layerid);
			}

			// 更新血和气
			double TopBlood = bsc.getBlood()
					* (1 + localuser.getBloodBonusScale() * 1.0 / 100)
					+ localuser.getBloodBonusValue() * 1.0;
			// The bar is 184 px at full health and never drops below 1 px; it is clamped to 1 when
			// blood is 0 or the scaled value rounds up to 0. Example: 50 of 1000 gives ceil(9.2) =
			// 10 px. A value above the maximum yields a bar wider than 184.
			if (localuser.getUserBlood() == 0
					|| (int) Math.ceil(localuser.getUserBlood() * 1.0
							/ TopBlood * 184) == 0) {
				updateImageView("blood_id", -1, -1, -1, 1, null, true, layerid);
			} else {
				updateImageView("blood_id", -1, -1, -1, (int) Math
						.ceil(localuser.getUserBlood() * 1.0 / TopBlood * 184),
						null, true, layerid);
			}
			// The maximum is shown truncated here, while the pet view rounds it up.
			updateTextView("backpack_bloodId_text", -1, -1, -1, -1, null,
					localuser.getUserBlood() + "/" + (int) TopBlood, true,
					layerid);

			double TopSpirit = bsc.getSprite()
					* (1 + localuser.getSpriteBonusScale() * 1.0 / 100)
					+ localuser.getSpriteBonusValue() * 1.0;
			// Unlike the blood bar, this one truncates instead of rounding up, so 50 of 1000 gives
			// (int) 9.2 = 9 px. Anything under 1 px is clamped to 1.
			if (localuser.getUserSpirit() == 0
					|| (int) (localuser.getUserSpirit() * 1.0 / TopSpirit * 184) == 0) {
				updateImageView("spirit_id", -1, -1, -1, 1, null, true, layerid);
			} else {
				updateImageView("spirit_id", -1, -1, -1, (int) (localuser
						.getUserSpirit() * 1.0 / TopSpirit * 184), null, true,
						layerid);
			}
			updateTextView("spiritId_text", -1, -1, -1, -1, null,
					localuser.getUserSpirit() + "/" + (int) TopSpirit, true,
					layerid);
			// 更新身体边

			updateImageView("backpack_left_RoleId", -1, -1, -1, -1,
					"role_Body" + localuser.getUserLogo() + ".png", true,
					layerid);

			// 更新帽、镯、甲、武器、鞋、盾

			if (!localuser.getUserHat().equals("0")) {
				Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
						localuser.getUserHat());
				if (back != null) {
					updateImageView("hatId_text", 89, 124, 51, 51, "item"
							+ back.getGoodsNumber() + ".png", true, layerid);
				}
			} else {
				updateImageView("hatId_text", 94, 141, 24, 41,
						"backpack_GoodsW1.png", true, layerid);
			}

			if (!localuser.getUserAdorn().equals("0")) {
				Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
						localuser.getUserAdorn());
				if (back != null) {
					updateImageView("adornId_text", 255, 124, 51, 51, "item"
							+ back.getGoodsNumber() + ".png", true, layerid);
				}
			} else {
				updateImageView("adornId_text", 259, 141, 24, 42,
						"backpack_GoodsW2.png", true, layerid);
			}

			if (!localuser.getUserArmor().equals("0")) {
				Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
						localuser.getUserArmor());
				if (back != null) {
					updateImageView("armorId_text", 72, 190, 51, 51, "item"
							+ back.getGoodsNumber() + ".png", true, layerid);
				}
			} else {
				updateImageView("armorId_text", 77, 206, 24, 42,
						"backpack_GoodsW4.png", true, layerid);
			}

			if (!localuser.getUserWeapon().equals("0")) {
				Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
						localuser.getUserWeapon());
				if (back != null) {
					updateImageView("weaponId_text", 273, 190, 51, 51, "item"
							+ back.getGoodsNumber() + ".png", true, layerid);
				}
			} else {
				updateImageView("weaponId_text", 277, 206, 24, 42,
						"backpack_GoodsW3.png", true, layerid);
			}

			if (!localuser.getUserShoe().equals("0")) {
				Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
						localuser.getUserShoe());
				if (back != null) {
					updateImageView("shoeId_text", 90, 254, 51, 51, "item"
							+ back.getGoodsNumber() + ".png", true, layerid);
				}
			} else {
				updateImageView("shoeId_text", 102, 270, 24, 26,
						"backpack_GoodsW5.png", true, layerid);
			}

			if (!localuser.getUserShield().equals("0")) {
				Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
						localuser.getUserShield());
				if (back != null) {
					updateImageView("shielId_text", 255, 254, 51, 51, "item"
							+ back.getGoodsNumber() + ".png", true, layerid);
				}
			} else {
				updateImageView("shielId_text", 267, 270, 24, 26,
						"backpack_GoodsW6.png", true, layerid);
			}

		}
		// The button-position records are reset after every refresh, whether or not a user was
		// shown.
		goodsInformationHeightNO = 0;
		goodsInformationHeightYes = 0;
	}

	public void updateBackpackPet(String layerid) {

		if (localpet != null) {
			BackpackService bs = new BackpackService();
			BloodSpriteComparisonService bscservice = new BloodSpriteComparisonService();
			BloodSpriteComparison bsc = bscservice
					.getBloodSpriteComparisonAsLevel(localpet.getPetLevel()
							.toString());
			updateTextView("backpack_userNameId", -1, -1, -1, -1, null,
					localpet.getPetNickname(), true, layerid);

			// 更新等级图标
			// 十位
			// 个位
			if (localpet.getPetLevel() < 10) {
				updateImageView("backpack_level_ge_id", 92, -1, -1, -1,
						"pet_Digital" + localpet.getPetLevel() + ".png", true,
						layerid);
				updateImageView("backpack_level_shi_id", -1, -1, -1, -1, null,
						false, layerid);
				updateImageView("role_level_id", 100, -1, -1, -1, null, true,
						layerid);
			} else {
				updateImageView("backpack_level_shi_id", 95, -1, -1, -1,
						"pet_Digital"
								+ localpet.getPetLevel().toString()
										.substring(1, 2) + ".png", true,
						layerid);
				updateImageView("backpack_level_ge_id", 83, -1, -1, -1,
						"pet_Digital"
								+ localpet.getPetLevel().toString()
										.substring(0, 1) + ".png", true,
						layerid);
				updateImageView("role_level_id", 103, -1, -1, -1, null, true,
						layerid);
			}

			// 更新血和气

			if (bsc != null) {
				// The pet maximum multiplies the level base by (1 + 0.1 * advanced level) and by
				// 0.1 * talents, then applies the percentage and flat bonuses. Example: base 1000,
				// advanced 2, talents 10, scale 0, value 0 gives 1000 * 1.2 * 1.0 = 1200. Talents
				// of 0 make the maximum 0 before the flat bonus.
				double petTopBlood = bsc.getBlood()
						* (1.0 + 0.1 * localpet.getAdvancedLevel()) * (0.1 * localpet.getPetTalents()) * (1 + localpet.getBloodBonusScale() * 1.0 / 100) + localpet.getBloodBonusValue() * 1.0;
				if (localpet.getPetBlood() == 0
						|| (int) Math.ceil(localpet.getPetBlood() * 1.0
								/ petTopBlood * 184) == 0) {
					updateImageView("blood_id", -1, -1, -1, 1, null, true,
							layerid);
				} else {
					updateImageView("blood_id", -1, -1, -1, (int) Math
							.ceil(localpet.getPetBlood() * 1.0 / petTopBlood
									* 184), null, true, layerid);
				}
				updateTextView("backpack_bloodId_text", -1, -1, -1, -1, null,
						localpet.getPetBlood() + "/"
								+ (int) Math.ceil(petTopBlood), true, layerid);
				double petTopSpirit = bsc.getSprite()
						* (1.0 + 0.1 * localpet.getAdvancedLevel()) 
						* (0.1 * localpet.getPetTalents())  * (1 + localpet.getSpriteBonusScale() * 1.0 / 100)+ localpet.getSpriteBonusValue() * 1.0;
				if (localpet.getPetSpirit() == 0
						|| (int) Math.ceil(localpet.getPetSpirit()
								* 1.0 / petTopSpirit * 184) == 0) {
					updateImageView("spirit_id", -1, -1, -1, 1, null, true,
							layerid);
				} else {
					updateImageView("spirit_id", -1, -1, -1, (int) Math
							.ceil(localpet.getPetSpirit() * 1.0 / petTopSpirit
									* 184), null, true, layerid);
				}
				updateTextView("spiritId_text", -1, -1, -1, -1, null,
						localpet.getPetSpirit() + "/"
								+ (int) Math.ceil(petTopSpirit), true, layerid);

			}

			// 更新身体边
			updateImageView("backpack_left_RoleId", -1, -1, -1, -1,
					"pet_Body" + localpet.getPetNumber().toString().substring(0, 4) + ".png", true,
					layerid);

			// 更新帽、镯、甲、武器、鞋、盾

			if (!localpet.getPetHat().equals("0")) {
				Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
						localpet.getPetHat());
				if (back != null) {
					updateImageView("hatId_text", 89, 124, 51, 51, "item"
							+ back.getGoodsNumber() + ".png", true, layerid);
				}
			} else {
				updateImageView("hatId_text", 94, 141, 24, 41,
						"backpack_GoodsW1.png", true, layerid);
			}

			if (!localpet.getPetAdorn().equals("0")) {
				Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
						localpet.getPetAdorn());
				if (back != null) {
					updateImageView("adornId_text", 255, 124, 51, 51, "item"
							+ back.getGoodsNumber() + ".png", true, layerid);
				}
			} else {
				updateImageView("adornId_text", 259, 141, 24, 42,
						"backpack_GoodsW2.png", true, layerid);
			}

			if (!localpet.getPetArmor().equals("0")) {
				Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
						localpet.getPetArmor());
				if (back != null) {
					updateImageView("armorId_text", 72, 190, 51, 51, "item"
							+ back.getGoodsNumber() + ".png", true, layerid);
				}
			} else {
				updateImageView("armorId_text", 77, 206, 24, 42,
						"backpack_GoodsW4.png", true, layerid);
			}

			if (!localpet.getPetWeapon().equals("0")) {
				Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
						localpet.getPetWeapon());
				if (back != null) {
					updateImageView("weaponId_text", 273, 190, 51, 51, "item"
							+ back.getGoodsNumber() + ".png", true, layerid);
				}
			} else {
				updateImageView("weaponId_text", 277, 206, 24, 42,
						"backpack_GoodsW3.png", true, layerid);
			}

			if (!localpet.getPetShoe().equals("0")) {
				Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
						localpet.getPetShoe());
				if (back != null) {
					updateImageView("shoeId_text", 90, 254, 51, 51, "item"
							+ back.getGoodsNumber() + ".png", true, layerid);
				}
			} else {
				updateImageView("shoeId_text", 102, 270, 24, 26,
						"backpack_GoodsW5.png", true, layerid);
			}

			if (!localpet.getPetShield().equals("0")) {
				Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
						localpet.getPetShield());
				if (back != null) {
					updateImageView("shielId_text", 255, 254, 51, 51, "item"
							+ back.getGoodsNumber() + ".png", true, layerid);
				}
			} else {
				updateImageView("shielId_text", 267, 270, 24, 26,
						"backpack_GoodsW6.png", true, layerid);
			}

		}
		goodsInformationHeightNO = 0;
		goodsInformationHeightYes = 0;
	}
}
