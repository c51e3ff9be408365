package com.quavora.surfaceview;

import android.graphics.Color;
import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.EquipInlay;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.service.BackpackBonusInformationService;
import com.quavora.service.EquipInlayService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserPetSkillService;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.util.TextUtil;
import java.util.List;

/**
 *  发送邮件选择
 */
public class SendmailLayout extends UILayout {

	private int goodsInformationHeightNO = 0;//物品信息

	/**
	 * 描述 : 卖宠物信息
	 */
	public void updateSellPetInformation(Backpack clickgood, String layerid) {
		UserPetService ups = new UserPetService();
		UserPetSkillService uss = new UserPetSkillService();
		UserPet userpet = ups.queryUserPetAsId(clickgood.getFunctionType());
		List<UserPetSkill> petskill = uss.querySkillAsUserPetId(clickgood
				.getFunctionType());
		//物品图标
		this.updateImageView("SellPet_goodLogo", -1, -1, -1, -1,
				"item" + clickgood.getGoodsNumber().toString().substring(0, 4)
						+ ".png", true, layerid);
		//物品名称
		this.updateTextView("SellPet_name", -1, -1, -1, -1, null,
				clickgood.getGoodsName(), true, layerid);
		//等级--------------------------------------------
		this.updateTextView("SellPet_lv", -1, -1, -1, -1, null, "等级："
				+ userpet.getPetLevel() + "级", true, layerid);
		//携带等级
		this.updateTextView("SellPet_lv2", -1, -1, -1, -1, null, "携带等级："
				+ userpet.getAdoptLevel() + "级", true, layerid);
		//攻击------------------------------------------------
		this.updateTextView("SellPet_attack", -1, -1, -1, -1, null, "攻击："
				+ (userpet.getPetLevel() * 4 + 124), true, layerid);
		//防御----------------------------------------------
		this.updateTextView("SellPet_fangyu", -1, -1, -1, -1, null, "防御："
				+ (userpet.getPetLevel() * 2 + 49), true, layerid);
		//气血
		this.updateTextView("SellPet_qixue", -1, -1, -1, -1, null, "气血："
				+ userpet.getPetBlood(), true, layerid);
		//精神
		this.updateTextView("SellPet_jingshen", -1, -1, -1, -1, null, "精神："
				+ userpet.getPetSpirit(), true, layerid);
		//宠物星级------------------------------------------------
		this.updateTextView("SellPet_starlv", -1, -1, -1, -1, null, "宠物星级："
				+ userpet.getAdvancedLevel() + "/5", true, layerid);
		// There are five star slots. The first getAdvancedLevel() slots are lit and the rest are
		// shown unlit; a level of 5 or more lights them all.
		for (int i = 0; i < 5; i++) {
			if (i < userpet.getAdvancedLevel()) {
				//星星宠物标志
				this.updateImageView("SellPet_star" + (i + 1), -1, -1, -1, -1,
						"pet_Star.png", true, layerid);
			} else {
				//星星宠物标志
				this.updateImageView("SellPet_star" + (i + 1), -1, -1, -1, -1,
						"pet_Star1.png", true, layerid);
			}
		}
		//技能------------------------------------------------
		if (petskill != null) {
			//技能名字
			this.updateTextView("SellPet_skill", -1, -1, -1, -1, null, null,
					true, layerid);
			for (int i = 0; i < petskill.size(); i++) {

				// Skills 10, 11 and 18 get a full-width space after the colon, which changes how
				// their level text lines up.
				if (petskill.get(i).getSkillNumber() == 10
						|| petskill.get(i).getSkillNumber() == 11
						|| petskill.get(i).getSkillNumber() == 18) {
					this.updateTextView("SellPet_skill" + (i + 1), -1, -1, -1,
							-1, null, petskill.get(i).getSkillName() + "：　"
									+ petskill.get(i).getSkillLevel(), true,
							layerid);
				} else {
					this.updateTextView("SellPet_skill" + (i + 1), -1, -1, -1,
							-1, null, petskill.get(i).getSkillName() + "："
									+ petskill.get(i).getSkillLevel(), true,
							layerid);
				}
			}
			//隐藏多余
			for (int k = petskill.size(); k < 10; k++) {
				this.updateTextView("SellPet_skill" + (k + 1), -1, -1, -1, -1,
						null, null, false, layerid);
			}
			//更改背景
			TextView num = (TextView) layers.get(layerid).viewMap
					.get("SellPet_skill" + petskill.size());
			//框框
			this.updateImageView("SellPet_bg_id", -1, -1, Integer
					.parseInt("" + (int) (num.getY()))
					+ 22 - 20, -1, null, true, layerid);
			this.updateImageView("SellPet_bg_l", -1, -1, Integer.parseInt(""
					+ (int) (num.getY())) + 11 - 20, -1, null, true, layerid);
			this.updateImageView("SellPet_bg_r", -1, -1, Integer.parseInt(""
					+ (int) (num.getY())) + 11 - 20, -1, null, true, layerid);
			this.updateImageView("SellPet_bg_ld", -1, GameActivity.gameActivity
					.getReversalPixel_Y(num.getY()) + 22, -1, -1, null, true,
					layerid);
			this.updateImageView("SellPet_bg_rd", -1, GameActivity.gameActivity
					.getReversalPixel_Y(num.getY()) + 22, -1, -1, null, true,
					layerid);
			this.updateImageView("SellPet_bg_d", -1, GameActivity.gameActivity
					.getReversalPixel_Y(num.getY()) + 22, -1, -1, null, true,
					layerid);
		} else {
			// With no skill list the frame uses fixed positions, and the skill header is hidden.
			this.updateImageView("SellPet_bg_id", -1, -1, 226, -1, null, true,
					layerid);
			this.updateImageView("SellPet_bg_l", -1, -1, 215, -1, null, true,
					layerid);
			this.updateImageView("SellPet_bg_r", -1, -1, 215, -1, null, true,
					layerid);
			this.updateImageView("SellPet_bg_ld", -1, 246, -1, -1, null, true,
					layerid);
			this.updateImageView("SellPet_bg_rd", -1, 246, -1, -1, null, true,
					layerid);
			this.updateImageView("SellPet_bg_d", -1, 246, -1, -1, null, true,
					layerid);
			this.updateTextView("SellPet_skill", -1, -1, -1, -1, null, null,
					false, layerid);
		}
		// The height field is reset so the next layout call starts from zero.
		goodsInformationHeightNO = 0;
	}

	/**
	 * 描述 : 普通物品数值信息　(Y)
	 */
	public void updateGoodsInformationNo(Backpack clickgood, String layerid) {
		// The colour's integer value, as a string, is passed as the font colour of the name and
		// bonus lines.
		String fontcolor = clickgood.getGoodsColor().toString();
		double valueBonus = 0;
		// The colour tiers set the multiplier for flat bonuses: white 0.6, "#11d1e7" 0.7, green
		// 0.8, orange 0.9, "#ff58e2" 1.0. Any other colour leaves it at 0, so every scaled flat
		// value shows as +0. For example, a flat 50 on a green item shows as (int)(50*0.8) = 40.
		if (clickgood.getGoodsColor() == 0xffffffff) {
			valueBonus = 0.6;
		} else if (clickgood.getGoodsColor() == Color.parseColor("#11d1e7")) {
			valueBonus = 0.7;
		} else if (clickgood.getGoodsColor() == 0xff00ff00) {
			valueBonus = 0.8;
		} else if (clickgood.getGoodsColor() == 0xffffa500) {
			valueBonus = 0.9;
		} else if (clickgood.getGoodsColor() == Color.parseColor("#ff58e2")) {
			valueBonus = 1.0;
		}
		// The layout runs top-down on a running Y. It starts at 33 for the name, and each fixed
		// row below adds 25.
		goodsInformationHeightNO = 0;
		goodsInformationHeightNO += 33;
		//------------------------物品图标
		this.updateImageView("goodIcoId", -1, -1, -1, -1, "item"
				+ clickgood.getGoodsNumber() + ".png", true, layerid);
		this.updateTextView("goodsNameId", -1, goodsInformationHeightNO, -1, -1,
				fontcolor, clickgood.getGoodsName(), true, layerid);
		//--------------------------等级要求
		goodsInformationHeightNO += 25;
		this.updateTextView("leaveStrId", -1, goodsInformationHeightNO, -1, -1,
				null, "使用等级：" + clickgood.getGoodsLevel(), true, layerid);
		//-----------------------------是否绑定
		goodsInformationHeightNO += 25;
		this.updateTextView("isUsing", -1, goodsInformationHeightNO, -1, -1,
				null, null, true, layerid);
		//-----------------------------物品文字说明
		goodsInformationHeightNO += 25;
		this.updateTextView("goodsInfoStrId", -1, goodsInformationHeightNO, -1,
				-1, null, null, true, layerid);
		TextView text = (TextView) layers.get(layerid).viewMap
				.get("goodsInfoStrId");
		text.setText(clickgood.getGoodsDescription());
		// The description is multi-line, so the next row moves down by its measured text height
		// plus a 5-pixel gap.
		goodsInformationHeightNO += TextUtil.getHeightOfText(text, text
				.getFontSize(), text.getWidth()) + 5;
		//--------------------------------镶嵌孔数
		this.updateTextView("qiankongId", -1, goodsInformationHeightNO, -1, -1,
				null, "镶嵌孔数：" + clickgood.getInlayQuantityAlready() + "/"
						+ clickgood.getInlayQuantityLimit(), true, layerid);
		goodsInformationHeightNO += 25;
		//------------------------------------宝石
		EquipInlayService eis = new EquipInlayService();
		List<EquipInlay> epi = eis.queryEquipInlayAsBaggoodsid(clickgood
				.getId());
		// There are five socket slots. Slots up to the item's inlay limit show the empty socket
		// image; the rest are hidden.
		for (int j = 0; j < 5; j++) {
			if (j < clickgood.getInlayQuantityLimit()) {
				this.updateImageView("xiangqian" + (j + 1) + "Id", -1,
						goodsInformationHeightNO, -1, -1, "backpack_66.png",
						true, layerid);
			} else {
				this.updateImageView("xiangqian" + (j + 1) + "Id", -1,
						goodsInformationHeightNO, -1, -1, "backpack_66.png",
						false, layerid);
			}
		}
		// Filled sockets are drawn over the empty ones in list order. Stone colours 1, 2 and 3
		// each have their own image; any other colour keeps the empty-socket image.
		for (int j = 0; j < clickgood.getInlayQuantityAlready(); j++) {
			if (epi != null) {
				if (epi.get(j).getStoneColor() == 1) {
					this.updateImageView("xiangqian" + (j + 1) + "Id", -1,
							goodsInformationHeightNO, -1, -1, "backpack_55.png",
							true, layerid);
				} else if (epi.get(j).getStoneColor() == 2) {
					this.updateImageView("xiangqian" + (j + 1) + "Id", -1,
							goodsInformationHeightNO, -1, -1, "backpack_33.png",
							true, layerid);
				} else if (epi.get(j).getStoneColor() == 3) {
					this.updateImageView("xiangqian" + (j + 1) + "Id", -1,
							goodsInformationHeightNO, -1, -1, "backpack_44.png",
							true, layerid);
				}
			}
		}
		// Leaves 30 pixels for the socket row before the bonus lines start.
		goodsInformationHeightNO += 30;
		//-------------------------------加成数值
		int j = 0;
		// Every bonus row and percentage suffix is hidden first, so rows from an item shown
		// earlier don't stay visible. Only the bonus types present in the list are shown again
		// below.
		this.updateTextView("gongjiId", -1, -1, -1, -1, fontcolor, null, false,
				layerid);
		this
				.updateTextView("baojiId", -1, -1, -1, -1, fontcolor, null,
						false, layerid);
		this
				.updateTextView("minjieId", -1, -1, -1, -1, fontcolor, null,
						false, layerid);
		this
				.updateTextView("fangyuId", -1, -1, -1, -1, fontcolor, null,
						false, layerid);
		this
				.updateTextView("yiliaoId", -1, -1, -1, -1, fontcolor, null,
						false, layerid);
		this.updateTextView("xingyunId", -1, -1, -1, -1, null, null, false,
				layerid);
		//百分比
		this.updateTextView("gongjiId_f", -1, -1, -1, -1, null, null, false,
				layerid);
		this.updateTextView("baojiId_f", -1, -1, -1, -1, null, null, false,
				layerid);
		this.updateTextView("minjieId_f", -1, -1, -1, -1, null, null, false,
				layerid);
		this.updateTextView("fangyuId_f", -1, -1, -1, -1, null, null, false,
				layerid);
		this.updateTextView("yiliaoId_f", -1, -1, -1, -1, null, null, false,
				layerid);
		BackpackBonusInformationService bbis = new BackpackBonusInformationService();
		List<BackpackBonusInformation> bbif = bbis.getBackpackBonus(clickgood
				.getId());
		int gjbonusValue = 0;
		int bjbonusValue = 0;
		int mjbonusValue = 0;
		int fybonusValue = 0;
		int ylbonusValue = 0;
		int isinittype = 0;
		if (bbif != null) {
			for (int i = 0; i < bbif.size(); i++) {
				if (bbif.get(i).getBonusType() == 4) { //攻击
					//累计
					if (bbif.get(i).getIsInitType() == 1) { //属性加成
						gjbonusValue = bbif.get(i).getBonusValue();
						if (bbif.get(i).getBonusValueType() == 0) {
							this.updateTextView("gongjiId", -1,
									goodsInformationHeightNO, -1, -1, fontcolor,
									"攻击：+"
											+ (int) (bbif.get(i)
													.getBonusValue() * valueBonus),
									true, layerid);
						} else {
							this.updateTextView("gongjiId", -1,
									goodsInformationHeightNO, -1, -1, fontcolor,
									"攻击：+" + bbif.get(i).getBonusValue() + "%",
									true, layerid);
						}
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else { //物品加成
						if (bbif.get(i).getBonusValueType() == 0) {
							//	累计
							gjbonusValue = bbif.get(i).getBonusValue();
							this.updateTextView("gongjiId", -1,
									goodsInformationHeightNO, -1, -1, fontcolor,
									"攻击：+"
											+ (int) (bbif.get(i)
													.getBonusValue() * valueBonus),
									true, layerid);
							j++;
						} else {
							// The flat value saved from the earlier line is scaled by the colour
							// tier before it is shown beside the percentage. A zero value is left
							// as zero.
							if (gjbonusValue != 0) {
								gjbonusValue = (int) (gjbonusValue * valueBonus);
							}
							// A percentage item bonus is drawn on the same row as the flat line
							// just above it. That flat line is either a one-row run (j == 1) or an
							// attribute line of this same type. So the height steps back 22 here
							// and, when j == 1, steps forward again below.
							if (j == 1 || isinittype == 4) {
								goodsInformationHeightNO = goodsInformationHeightNO - 22;
							}
							this.updateTextView("gongjiId", -1,
									goodsInformationHeightNO, -1, -1, fontcolor,
									"攻击：+" + gjbonusValue, true, layerid);
							this.updateTextView("gongjiId_f", -1,
									goodsInformationHeightNO, -1, -1, null,
									"（+" + bbif.get(i).getBonusValue() + "%）",
									true, layerid);
							gjbonusValue = 0;
							if (j == 1) {
								goodsInformationHeightNO = goodsInformationHeightNO + 22;
							}
							j++;
						}
					}
					// j counts the rows in the current run. When a run ends with j == 1 the next
					// row starts 22 lower; any other count resets j to 0 without moving down,
					// because the paired line already reused the row.
					if (j == 1) {
						goodsInformationHeightNO = goodsInformationHeightNO + 22;
					} else {
						j = 0;
					}
				} else if (bbif.get(i).getBonusType() == 6) { //暴击
					if (bbif.get(i).getIsInitType() == 1) { //属性加成
						bjbonusValue = bbif.get(i).getBonusValue();
						this.updateTextView("baojiId", -1,
								goodsInformationHeightNO, -1, -1, fontcolor,
								"暴击：+" + bbif.get(i).getBonusValue() + "%",
								true, layerid);
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else { //物品加成	累计
						// A critical item bonus reuses the row of the attribute line above it. The
						// value shown is bjbonusValue from that attribute line, and it is zero if
						// no such line came first.
						if (j == 1 || isinittype == 6) {
							goodsInformationHeightNO = goodsInformationHeightNO - 22;
						}
						this.updateTextView("baojiId", -1,
								goodsInformationHeightNO, -1, -1, fontcolor,
								"暴击：+" + bjbonusValue + "%", true, layerid);
						this.updateTextView("baojiId_f", -1,
								goodsInformationHeightNO, -1, -1, null, "（+"
										+ bbif.get(i).getBonusValue() + "%）",
								true, layerid);
						bjbonusValue = 0;
						if (j == 1) {
							goodsInformationHeightNO = goodsInformationHeightNO + 22;
						}
						j++;
					}
					if (j == 1) {
						goodsInformationHeightNO = goodsInformationHeightNO + 22;
					} else {
						j = 0;
					}
				} else if (bbif.get(i).getBonusType() == 3) { //敏捷
					if (bbif.get(i).getIsInitType() == 1) {
						//属性加成
						mjbonusValue = bbif.get(i).getBonusValue();
						this.updateTextView("minjieId", -1,
								goodsInformationHeightNO, -1, -1, fontcolor,
								"敏捷：+" + bbif.get(i).getBonusValue(), true,
								layerid);
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else { //物品加成	累计
						// Same row-sharing rule as critical. The agility value comes from the
						// preceding attribute line and is shown unscaled.
						if (j == 1 || isinittype == 3) {
							goodsInformationHeightNO = goodsInformationHeightNO - 22;
						}
						this.updateTextView("minjieId", -1,
								goodsInformationHeightNO, -1, -1, fontcolor,
								"敏捷：+" + mjbonusValue, true, layerid);
						this.updateTextView("minjieId_f", -1,
								goodsInformationHeightNO, -1, -1, null, "（+"
										+ bbif.get(i).getBonusValue() + "）",
								true, layerid);
						mjbonusValue = 0;
						if (j == 1) {
							goodsInformationHeightNO = goodsInformationHeightNO + 22;
						}
						j++;
					}
					if (j == 1) {
						goodsInformationHeightNO = goodsInformationHeightNO + 22;
					} else {
						j = 0;
					}
				} else if (bbif.get(i).getBonusType() == 5) { //防御
					if (bbif.get(i).getIsInitType() == 1) {
						//属性加成
						fybonusValue = bbif.get(i).getBonusValue();
						if (bbif.get(i).getBonusValueType() == 0) {
							this.updateTextView("fangyuId", -1,
									goodsInformationHeightNO, -1, -1, fontcolor,
									"防御：+"
											+ (int) (bbif.get(i)
													.getBonusValue() * valueBonus),
									true, layerid);
						} else {
							this.updateTextView("fangyuId", -1,
									goodsInformationHeightNO, -1, -1, null,
									"防御：+" + bbif.get(i).getBonusValue()
											+ "%", true, layerid);
						}
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else {
						//物品加成	累计
						if (bbif.get(i).getBonusValueType() == 0) {
							//	累计
							fybonusValue = bbif.get(i).getBonusValue();
							this.updateTextView("fangyuId", -1,
									goodsInformationHeightNO, -1, -1, fontcolor,
									"防御：+"
											+ (int) (bbif.get(i)
													.getBonusValue() * valueBonus),
									true, layerid);
							j++;
						} else {
							if (fybonusValue != 0) {
								fybonusValue = (int) (fybonusValue * valueBonus);
							}
							// Defence follows the same flat/percentage pairing as attack. Flat
							// values are scaled by valueBonus.
							if (j == 1 || isinittype == 5) {
								goodsInformationHeightNO = goodsInformationHeightNO - 22;
							}
							this.updateTextView("fangyuId", -1,
									goodsInformationHeightNO, -1, -1, fontcolor,
									"防御：+" + fybonusValue, true, layerid);
							this.updateTextView("fangyuId_f", -1,
									goodsInformationHeightNO, -1, -1, null,
									"（+" + bbif.get(i).getBonusValue() + "%）",
									true, layerid);
							fybonusValue = 0;
							if (j == 1) {
								goodsInformationHeightNO = goodsInformationHeightNO + 22;
							}
							j++;
						}
					}
					if (j == 1) {
						goodsInformationHeightNO = goodsInformationHeightNO + 22;
					} else {
						j = 0;
					}
				} else if (bbif.get(i).getBonusType() == 9) { //医疗
					if (bbif.get(i).getIsInitType() == 1) {
						//属性加成
						ylbonusValue = bbif.get(i).getBonusValue();
						this.updateTextView("yiliaoId", -1,
								goodsInformationHeightNO, -1, -1, fontcolor,
								"医疗：+" + bbif.get(i).getBonusValue() + "%",
								true, layerid);
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else { //物品加成	累计
						if (j == 1 || isinittype == 9) {
							goodsInformationHeightNO = goodsInformationHeightNO - 22;
						}
						this.updateTextView("yiliaoId", -1,
								goodsInformationHeightNO, -1, -1, fontcolor,
								"医疗：+" + ylbonusValue + "%", true, layerid);
						this.updateTextView("yiliaoId_f", -1,
								goodsInformationHeightNO, -1, -1, null, "（+"
										+ bbif.get(i).getBonusValue() + "%）",
								true, layerid);
						ylbonusValue = 0;
						if (j == 1) {
							goodsInformationHeightNO = goodsInformationHeightNO + 22;
						}
						j++;
					}
					if (j == 1) {
						goodsInformationHeightNO = goodsInformationHeightNO + 22;
					}
					// Unlike the other bonus types, healing always resets j after its row
					// handling, so the next type starts a fresh run.
					j = 0;
				} else if (bbif.get(i).getBonusType() == 8) { //幸运
					isinittype = bbif.get(i).getBonusType();
					this.updateTextView("xingyunId", -1,
							goodsInformationHeightNO, -1, -1, null, "（幸运+"
									+ bbif.get(i).getBonusValue() + "）", true,
							layerid);
					j++;
					if (j == 1) {
						goodsInformationHeightNO = goodsInformationHeightNO + 22;
					} else {
						j = 0;
					}
				}
			}
		}
		// The background and its edge pieces are sized from the final running height. For example,
		// a height of 250 puts the body at 246, the sides at 235 and the bottom pieces at 266.
		this.updateImageView("backageBjId", -1, -1, goodsInformationHeightNO
				- 4, -1, null, true, layerid);
		this.updateImageView("backageBjId_l", -1, -1,
				goodsInformationHeightNO - 4 - 11, -1, null, true, layerid);
		this.updateImageView("backageBjId_r", -1, -1,
				goodsInformationHeightNO - 4 - 11, -1, null, true, layerid);
		this.updateImageView("backageBjId_ld", -1,
				goodsInformationHeightNO + 16, -1, -1, null, true, layerid);
		this.updateImageView("backageBjId_rd", -1,
				goodsInformationHeightNO + 16, -1, -1, null, true, layerid);
		this.updateImageView("backageBjId_d", -1, goodsInformationHeightNO + 16,
				-1, -1, null, true, layerid);
		// The height field is reset after use. It only holds a meaningful value while a layout
		// method is running.
		goodsInformationHeightNO = 0;
	}
}
