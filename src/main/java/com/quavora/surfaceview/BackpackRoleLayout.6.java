package com.quavora.surfaceview;

import android.graphics.Color;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.EquipInlay;
import com.quavora.service.BackpackBonusInformationService;
import com.quavora.service.EquipInlayService;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.util.TextUtil;

import java.util.List;

public class BackpackRoleLayout extends UILayout {
	private int goodsInformationHeightNO = 0;// 行显
	private int goodsInformationHeightYes = 0;// 行显

	// 更新物品信息
	public void updateGoodsInformationNo(Backpack clickgood, String layerid,
			int num) {
		String fontcolor = clickgood.getGoodsColor().toString();
		// 按物品颜色决定基础属性的折算系数
		double valueBonus = 0.0;
		// The factor is matched on the exact packed color value; a color outside these five leaves
		// it at 0.0, so every scaled flat value then shows as +0.
		if (clickgood.getGoodsColor().intValue() == Color.parseColor("#ffffff")) {
			valueBonus = 0.6;
		} else if (clickgood.getGoodsColor().intValue() == Color
				.parseColor("#11d1e7")) {
			valueBonus = 0.7;
		} else if (clickgood.getGoodsColor().intValue() == Color
				.parseColor("#00ff00")) {
			valueBonus = 0.8;
		} else if (clickgood.getGoodsColor().intValue() == Color
				.parseColor("#ffa500")) {
			valueBonus = 0.9;
		} else if (clickgood.getGoodsColor().intValue() == Color
				.parseColor("#ff58e2")) {
			valueBonus = 1.0;
		}
		// The height is a running y offset: each block is placed at the current value, then the
		// offset grows by that block's height, so the order of these steps decides the layout.
		goodsInformationHeightNO = 0;
		// 图片
		goodsInformationHeightNO += 33;
		updateImageView("goodIcoId", -1, -1, -1, -1, "item"
				+ clickgood.getGoodsNumber() + ".png", true, layerid);
		// 名字
		updateTextView("goodsNameId", -1, goodsInformationHeightNO, -1, -1,
				fontcolor, clickgood.getGoodsName(), true, layerid);
		// 等级
		goodsInformationHeightNO += 25;
		updateTextView("leaveStrId", -1, goodsInformationHeightNO, -1, -1,
				null, "使用等级：" + clickgood.getGoodsLevel(), true, layerid);
		goodsInformationHeightNO += 25;
		// num of 1 shows the unequipped label; any other value shows the equipped label in red.
		if (num == 1) {
			updateTextView("isUsing", -1, goodsInformationHeightNO, -1, -1,
					"-7829368", "（未装备）", true, layerid);
		} else {
			updateTextView("isUsing", -1, goodsInformationHeightNO, -1, -1,
					"-65536", "（装备中）", true, layerid);
		}

		// 描述
		goodsInformationHeightNO += 25;
		updateTextView("goodsInfoStrId", -1, goodsInformationHeightNO, -1, -1,
				null, null, true, layerid);
		// The description view is positioned first and filled afterwards, because its height
		// depends on the wrapped text and the width that view already has.
		TextView text = (TextView) layers.get(layerid).viewMap
				.get("goodsInfoStrId");
		text.setText(clickgood.getGoodsDescription());
		// Later rows start below the wrapped description plus a 5 px gap, so long descriptions
		// push everything after them down.
		goodsInformationHeightNO += TextUtil.getHeightOfText(text,
				text.getFontSize(), text.getWidth()) + 5;
		// 镶嵌孔数
		updateTextView("qiankongId", -1, goodsInformationHeightNO, -1, -1,
				null, "镶嵌孔数：" + clickgood.getInlayQuantityAlready() + "/"
						+ clickgood.getInlayQuantityLimit(), true, layerid);
		// 镶嵌孔
		goodsInformationHeightNO += 25;
		EquipInlayService eis = new EquipInlayService();
		List<EquipInlay> epi = eis.queryEquipInlayAsBaggoodsid(clickgood
				.getId());
		// All five hole slots are updated each time, so holes beyond the item's limit are hidden
		// and none stay visible from a previously shown item.
		for (int i = 0; i < 5; i++) {
			if (i < clickgood.getInlayQuantityLimit()) {
				updateImageView("xiangqian" + (i + 1) + "Id", -1,
						goodsInformationHeightNO, -1, -1, "backpack_66.png",
						true, layerid);
			} else {
				updateImageView("xiangqian" + (i + 1) + "Id", -1,
						goodsInformationHeightNO, -1, -1, "backpack_66.png",
						false, layerid);
			}

		}
		for (int i = 0; i < clickgood.getInlayQuantityAlready(); i++) {
			// 按宝石颜色显示已镶嵌的孔
			if (epi != null) {
				// Slots are filled in list order, so the i-th stored inlay colors the i-th hole;
				// colors 1, 2 and 3 pick distinct images, and any other value leaves the
				// empty-hole image from the first loop.
				if (epi.get(i).getStoneColor().intValue() == 1) {
					updateImageView("xiangqian" + (i + 1) + "Id", -1,
							goodsInformationHeightNO, -1, -1,
							"backpack_55.png", true, layerid);
				} else if (epi.get(i).getStoneColor().intValue() == 2) {
					updateImageView("xiangqian" + (i + 1) + "Id", -1,
							goodsInformationHeightNO, -1, -1,
							"backpack_33.png", true, layerid);
				} else if (epi.get(i).getStoneColor().intValue() == 3) {
					updateImageView("xiangqian" + (i + 1) + "Id", -1,
							goodsInformationHeightNO, -1, -1,
							"backpack_44.png", true, layerid);
				}
			}
		}

		// 攻防
		goodsInformationHeightNO += 30;
		// Every attribute line is hidden before the bonuses are read, so only lines that this
		// item's bonuses set again become visible.
		updateTextView("gongjiId", -1, -1, -1, -1, fontcolor, null, false,
				layerid);
		updateTextView("baojiId", -1, -1, -1, -1, fontcolor, null, false,
				layerid);
		updateTextView("minjieId", -1, -1, -1, -1, fontcolor, null, false,
				layerid);
		updateTextView("fangyuId", -1, -1, -1, -1, fontcolor, null, false,
				layerid);
		updateTextView("yiliaoId", -1, -1, -1, -1, fontcolor, null, false,
				layerid);
		updateTextView("xingyunId", -1, -1, -1, -1, null, null, false, layerid);
		updateTextView("gongjiId_f", -1, -1, -1, -1, null, null, false,
				layerid);
		updateTextView("baojiId_f", -1, -1, -1, -1, null, null, false, layerid);
		updateTextView("minjieId_f", -1, -1, -1, -1, null, null, false, layerid);
		updateTextView("fangyuId_f", -1, -1, -1, -1, null, null, false, layerid);
		updateTextView("yiliaoId_f", -1, -1, -1, -1, null, null, false, layerid);
		BackpackBonusInformationService bbis = new BackpackBonusInformationService();
		List<BackpackBonusInformation> bbif = bbis
				.getBackpackBonus(clickgood.getId());
		int j = 0;
		// This keeps the type of the most recent own-value entry; add-on entries compare against
		// it to decide whether they share that line.
		int isinittype = 0;
		int gjbonusValue = 0;
		int bjbonusValue = 0;
		int mjbonusValue = 0;
		int fybonusValue = 0;
		int ylbonusValue = 0;
		// A null bonus list draws no attribute lines, and the background then ends just below the
		// inlay holes.
		if (bbif != null) {
			for (int i = 0; i < bbif.size(); i++) {
				if (bbif.get(i).getBonusType().intValue() == 4) {// 攻
					if (bbif.get(i).getIsInitType().intValue() == 1) {// 攻击本身
						gjbonusValue = bbif.get(i).getBonusValue();
						// Value type 0 is a flat amount scaled by the color factor and cut to an
						// int; other types are shown raw as a percentage.
						if (bbif.get(i).getBonusValueType().intValue() == 0) {
							updateTextView("gongjiId", -1,
									goodsInformationHeightNO, -1, -1,
									fontcolor,
									"攻击：+"
											+ (int) (bbif.get(i)
													.getBonusValue() * valueBonus),
									true, layerid);
						} else {
							updateTextView("gongjiId", -1,
									goodsInformationHeightNO, -1, -1,
									fontcolor,
									"攻击：+" + bbif.get(i).getBonusValue() + "%",
									true, layerid);
						}
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else {// 攻击附加属性
						if (bbif.get(i).getBonusValueType().intValue() == 0) {
							gjbonusValue = bbif.get(i).getBonusValue();
							updateTextView("gongjiId", -1,
									goodsInformationHeightNO, -1, -1,
									fontcolor,
									"攻击：+"
											+ (int) (bbif.get(i)
													.getBonusValue() * valueBonus),
									true, layerid);
							j++;
						} else {
							// Here gjbonusValue holds the flat value kept from an earlier attack
							// entry; it is scaled by the color factor only when nonzero, then
							// shown with the percentage beside it. Example: 100 on a #00ff00 item
							// shows "攻击：+80".
							if (gjbonusValue != 0) {
								gjbonusValue = (int) (gjbonusValue * valueBonus);
							}
							boolean gjnew = false;
							// This runs only when the previous entry was this same type's own
							// line, so stepping back 22 pulls the add-on row up onto that line
							// instead of opening a new one.
							if (gjnew || isinittype == 4) {
								goodsInformationHeightNO = goodsInformationHeightNO - 22;
							}
							updateTextView("gongjiId", -1,
									goodsInformationHeightNO, -1, -1,
									fontcolor, "攻击：+" + gjbonusValue, true,
									layerid);
							updateTextView("gongjiId_f", -1,
									goodsInformationHeightNO, -1, -1, null,
									"（+" + bbif.get(i).getBonusValue() + "%）",
									true, layerid);
							// The kept value is cleared after use, so a later percentage entry
							// with no flat value before it shows "+0".
							gjbonusValue = 0;
							if (gjnew) {
								goodsInformationHeightNO += 22;
							}
							j++;
						}
					}
					// Each entry adds one row (j becomes 1), so the cursor moves down 22 after
					// every bonus of a known type, even one that stepped back 22 above, which
					// leaves the height where it was.
					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				} else if (bbif.get(i).getBonusType().intValue() == 6) {// 暴
					if (bbif.get(i).getIsInitType().intValue() == 1) {// 本身
						bjbonusValue = bbif.get(i).getBonusValue();
						updateTextView(
								"baojiId",
								-1,
								goodsInformationHeightNO,
								-1,
								-1,
								fontcolor,
								"暴击：+" + bbif.get(i).getBonusValue() + "%",
								true, layerid);
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else {
						boolean gjnew = false;
						if (gjnew || isinittype == 6) {
							goodsInformationHeightNO = goodsInformationHeightNO - 22;
						}
						updateTextView("baojiId", -1,
								goodsInformationHeightNO, -1, -1, fontcolor,
								"暴击：+" + bjbonusValue + "%", true, layerid);
						updateTextView("baojiId_f", -1,
								goodsInformationHeightNO, -1, -1, null, "（+"
										+ bbif.get(i).getBonusValue() + "%）",
								true, layerid);
						bjbonusValue = 0;
						if (gjnew) {
							goodsInformationHeightNO += 22;
						}
						j++;
					}

					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				} else if (bbif.get(i).getBonusType().intValue() == 3) {// 敏
					if (bbif.get(i).getIsInitType().intValue() == 1) {// 本身
						mjbonusValue = bbif.get(i).getBonusValue();
						updateTextView("minjieId", -1,
								goodsInformationHeightNO, -1, -1, fontcolor,
								"敏捷：+" + bbif.get(i).getBonusValue(), true,
								layerid);
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else {
						boolean gjnew = false;
						if (gjnew || isinittype == 3) {
							goodsInformationHeightNO = goodsInformationHeightNO - 22;
						}
						updateTextView("minjieId", -1,
								goodsInformationHeightNO, -1, -1, fontcolor,
								"敏捷：+" + mjbonusValue, true, layerid);
						updateTextView("minjieId_f", -1,
								goodsInformationHeightNO, -1, -1, null, "（+"
										+ bbif.get(i).getBonusValue() + "）",
								true, layerid);
						mjbonusValue = 0;
						if (gjnew) {
							goodsInformationHeightNO += 22;
						}
						j++;
					}

					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				} else if (bbif.get(i).getBonusType().intValue() == 5) {// 防
					if (bbif.get(i).getIsInitType().intValue() == 1) {// 本身防御
						fybonusValue = bbif.get(i).getBonusValue();
						if (bbif.get(i).getBonusValueType().intValue() == 0) {
							updateTextView("fangyuId", -1,
									goodsInformationHeightNO, -1, -1,
									fontcolor,
									"防御：+"
											+ (int) (bbif.get(i)
													.getBonusValue() * valueBonus),
									true, layerid);
						} else {
							// The percentage form of own defense is drawn with a null color,
							// unlike the other defense lines that use the item color.
							updateTextView("fangyuId", -1,
									goodsInformationHeightNO, -1, -1, null,
									"防御：+" + bbif.get(i).getBonusValue() + "%",
									true, layerid);
						}
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else {// 附加防御
						if (bbif.get(i).getBonusValueType().intValue() == 0) {
							fybonusValue = bbif.get(i).getBonusValue();
							updateTextView("fangyuId", -1,
									goodsInformationHeightNO, -1, -1,
									fontcolor,
									"防御：+"
											+ (int) (bbif.get(i)
													.getBonusValue() * valueBonus),
									true, layerid);
							j++;
						} else {
							if (fybonusValue != 0) {
								fybonusValue = (int) (fybonusValue * valueBonus);
							}
							boolean gjnew = false;
							if (gjnew || isinittype == 5) {
								goodsInformationHeightNO = goodsInformationHeightNO - 22;
							}
							updateTextView("fangyuId", -1,
									goodsInformationHeightNO, -1, -1,
									fontcolor, "防御：+" + fybonusValue, true,
									layerid);
							updateTextView("fangyuId_f", -1,
									goodsInformationHeightNO, -1, -1, null,
									"（+" + bbif.get(i).getBonusValue() + "%）",
									true, layerid);
							fybonusValue = 0;
							if (gjnew) {
								goodsInformationHeightNO += 22;
							}
							j++;
						}
					}
					if (j == 1) {
						goodsInformationHeightNO += 22;

					}
					j = 0;
				} else if (bbif.get(i).getBonusType().intValue() == 9) {// 医疗
					if (bbif.get(i).getIsInitType().intValue() == 1) {// 本身
						ylbonusValue = bbif.get(i).getBonusValue();
						updateTextView(
								"yiliaoId",
								-1,
								goodsInformationHeightNO,
								-1,
								-1,
								fontcolor,
								"医疗：+" + bbif.get(i).getBonusValue() + "%",
								true, layerid);
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else {
						boolean gjnew = false;
						if (gjnew || isinittype == 9) {
							goodsInformationHeightNO = goodsInformationHeightNO - 22;
						}
						updateTextView("yiliaoId", -1, goodsInformationHeightNO,
								-1, -1, fontcolor, "医疗：+" + ylbonusValue + "%",
								true, layerid);
						updateTextView("yiliaoId_f", -1,
								goodsInformationHeightNO, -1, -1, null, "（+"
										+ bbif.get(i).getBonusValue() + "%）",
								true, layerid);
						ylbonusValue = 0;
						if (gjnew) {
							goodsInformationHeightNO += 22;
						}
						j++;
					}
					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				} else if (bbif.get(i).getBonusType().intValue() == 8) {// 幸运
					// Luck only ever adds a single line of its own and never merges with a line
					// before it.
					isinittype = bbif.get(i).getBonusType();
					updateTextView(
							"xingyunId",
							-1,
							goodsInformationHeightNO,
							-1,
							-1,
							null,
							"（幸运+" + bbif.get(i).getBonusValue() + "）",
							true, layerid);
					j++;
					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				}
			}
		}

		// 背景
		updateImageView("backageBjId", -1, -1, goodsInformationHeightNO - 4, -1,
				null, true, layerid);
		updateImageView("backageBjId_l", -1, -1, goodsInformationHeightNO - 4
				- 11, -1, null, true, layerid);
		updateImageView("backageBjId_r", -1, -1, goodsInformationHeightNO - 4
				- 11, -1, null, true, layerid);
		updateImageView("backageBjId_ld", -1, goodsInformationHeightNO + 16,
				-1, -1, null, true, layerid);
		updateImageView("backageBjId_rd", -1, goodsInformationHeightNO + 16,
				-1, -1, null, true, layerid);
		updateImageView("backageBjId_d", -1, goodsInformationHeightNO + 16, -1,
				-1, null, true, layerid);

		// Both offsets are reset once drawing is done, so nothing carries over into the next call.
		goodsInformationHeightNO = 0;
		goodsInformationHeightYes = 0;
	}
}
