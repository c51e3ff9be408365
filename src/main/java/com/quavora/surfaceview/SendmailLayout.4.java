package com.quavora.surfaceview;
import com.quavora.po.Backpack;
import com.quavora.po.GoodsBonusInformation;
import com.quavora.service.GoodsBonusInformationService;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.util.TextUtil;
import java.util.List;

/**
 * Fills the detail panel for a gem or other item on the given layer; every view is looked up by a
 * fixed id, so the layer must already hold views named GemOrOther_*.
 */
public class SendmailLayout extends UILayout {

	private int X = 28;

	/**
	 * Running vertical offset for the panel rows; each section adds its height before the next row
	 * is placed, and the method resets it to 0 at the start and end.
	 */
	private int goodsInformationHeightNO = 0;

	// 显示宝石或者其他物品的信息
	public void updateGemOrOther(Backpack clickgood,String layerid ){
		
		String fontcolor = clickgood.getGoodsColor().toString();
		
		goodsInformationHeightNO = 0;
		goodsInformationHeightNO += 36;
		// The icon name uses the first four characters of the goods number, so a number shorter
		// than four digits throws StringIndexOutOfBoundsException; for example 1506 gives
		// "item1506.png".
		String imageName = "item"
				+ clickgood.getGoodsNumber().toString().substring(0, 4)
				+ ".png";
		
		updateImageView("GemOrOther_goodLogo", -1, -1, -1, -1, imageName, true, layerid);
		
		// Type 9 is handled as a gem: its name is shown in the item colour, the type line is
		// hidden, and its description text is chosen by function type rather than read from the
		// item.
		if (clickgood.getGoodsType() == 9) {
			// +++++++++++++++++++++++++++++++++++
			// 由於宝石类没有描述，所以设定宝石名字的时候要 考虑它时候用情况来 定位

			updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO + 10, -1, -1, fontcolor, clickgood.getGoodsName(), true, layerid);
			updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO + 10, -1, -1, null,null,false, layerid);
			// +++++++++++++++++++++++++++++++++++

			goodsInformationHeightNO += 53;
			
			updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1, null, null,true, layerid);
			// Must run after the updateTextView above so the view is visible and positioned before
			// its text is set and measured.
			TextView text =(TextView) layers.get(layerid).viewMap.get("GemOrOther_InfoId");
			
			// 宝石的介绍
			if (clickgood.getFunctionType().equals("1")) {
				text.setText("用于镶嵌的宝石，增加攻击等数值，商城购买或打怪掉落");
			} else if (clickgood.getFunctionType().equals("2")) {
				text.setText("用于镶嵌的宝石，增加防御等数值，商城购买或打怪掉落");
			} else if (clickgood.getFunctionType().equals("3")) {
				text.setText("用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落");
			}
			
			// Grows the offset by the wrapped text height plus 5, so the bonus rows start below
			// the description whatever its length; for example a 40-pixel text moves the offset
			// from 89 to 134, then 146 after the next line.
			goodsInformationHeightNO += TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth()) + 5;

			goodsInformationHeightNO += 12;

			
			// +++++++++++++++++++++++++++++++++++
			// 宝石的属性加成
			GoodsBonusInformationService gbis = new GoodsBonusInformationService();
			List<GoodsBonusInformation> goodsbonus = gbis
					.getGoodsBonusInformationAsGoodsnumber(clickgood
							.getGoodsNumber().toString());

			// Only lists of size 1, 2 or 3 are drawn; an empty, larger or null list leaves the
			// bonus views in whatever state they had before.
			if (goodsbonus != null) {
				if (goodsbonus.size() == 1) {
					String typename = "";
					// Each list position has its own label set: the first entry knows types 1, 4
					// and 5, the second 2, 6 and 9, the third 8 and 3; any other type gives an
					// empty label.
					if (goodsbonus.get(0).getBonusType() == 1) {
						typename = "气血";
					} else if (goodsbonus.get(0).getBonusType() == 4) {
						typename = "攻击";
					} else if (goodsbonus.get(0).getBonusType() == 5) {
						typename = "防御";
					}
					goodsInformationHeightNO += 12;

					updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 120, fontcolor, typename + "：+"
							+ goodsbonus.get(0).getBonusValue() + "%", true, layerid);
					// Unused bonus rows are hidden so rows from a previously shown item do not
					// stay on screen.
					updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
					updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);

				} else if (goodsbonus.size() == 2) {

					String typename = "";

					if (goodsbonus.get(0).getBonusType() == 1) {
						typename = "气血";
					} else if (goodsbonus.get(0).getBonusType() == 4) {
						typename = "攻击";
					} else if (goodsbonus.get(0).getBonusType() == 5) {
						typename = "防御";
					}
					updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 120, fontcolor, typename + "：+"
							+ goodsbonus.get(0).getBonusValue() + "%", true, layerid);

					String typename2 = "";
					if (goodsbonus.get(1).getBonusType() == 2) {
						typename2 = "精神";
					} else if (goodsbonus.get(1).getBonusType() == 6) {
						typename2 = "暴击";
					} else if (goodsbonus.get(1).getBonusType() == 9) {
						typename2 = "医疗";
					}

					goodsInformationHeightNO += 20;
					updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, 120, fontcolor, typename2 + "：+"
							+ goodsbonus.get(1).getBonusValue() + "%", true, layerid);
					updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);

				} else if (goodsbonus.size() == 3) {
					String typename = "";

					if (goodsbonus.get(0).getBonusType() == 1) {
						typename = "气血";
					} else if (goodsbonus.get(0).getBonusType() == 4) {
						typename = "攻击";
					} else if (goodsbonus.get(0).getBonusType() == 5) {
						typename = "防御";
					}
					updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 120, fontcolor, typename + "：+"
							+ goodsbonus.get(0).getBonusValue() + "%", true, layerid);

					String typename2 = "";
					if (goodsbonus.get(1).getBonusType() == 2) {
						typename2 = "精神";
					} else if (goodsbonus.get(1).getBonusType() == 6) {
						typename2 = "暴击";
					} else if (goodsbonus.get(1).getBonusType() == 9) {
						typename2 = "医疗";
					}

					goodsInformationHeightNO += 18;
					updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, 120, fontcolor, typename2 + "：+"
							+ goodsbonus.get(1).getBonusValue() + "%", true, layerid);

					String typename3 = "";

					if (goodsbonus.get(2).getBonusType() == 8) {
						typename3 = "幸运";
					} else if (goodsbonus.get(2).getBonusType() == 3) {
						typename3 = "敏捷";
					}

					goodsInformationHeightNO += 18;
					// Unlike the first two rows, this row has no trailing "%".
					updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, 120, fontcolor, typename3 + "：+"
							+ goodsbonus.get(2).getBonusValue(), true, layerid);

				}

			}
			// +++++++++++++++++++++++++++++++++++

		} else {
			// ...............................................
			// 其他物品
			String fontcolor1 = "-256";

			// ...............................................

			if (clickgood.getGoodsType() == 11) {

				// Type 11 shows a second type line 24 pixels below the name, so the name sits
				// higher here than for other items.
				updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO + 2, -1, -1, fontcolor1,clickgood.getGoodsName(), true, layerid);
				updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO + 26, -1, -1, null,null,true, layerid);

			} else {

				updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO + 10,
						-1, -1, fontcolor1, clickgood.getGoodsName(), true, layerid);
				updateTextView("GemOrOther_type_textId", -1, -1, -1, -1, null,null,false, layerid);
			}
			
			goodsInformationHeightNO += 53;

			updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1, null, null,true, layerid);
			TextView text =(TextView) layers.get(layerid).viewMap.get("GemOrOther_InfoId");
			
			text.setText(clickgood.getGoodsDescription());
			
			goodsInformationHeightNO += TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth()) + 5;

			goodsInformationHeightNO += 12;

			// Type 1 items list their effects; every other type gets a single usage line instead.
			if (clickgood.getGoodsType() == 1) {

				GoodsBonusInformationService gbis = new GoodsBonusInformationService();
				List<GoodsBonusInformation> goodsbonus = gbis
						.getGoodsBonusInformationAsGoodsnumber(clickgood
								.getGoodsNumber().toString());
				if (goodsbonus != null) {
					if (goodsbonus.size() == 1) {
						String typename = "";
						if (goodsbonus.get(0).getBonusType() == 1) {
							typename = "气血";
						} else if (goodsbonus.get(0).getBonusType() == 2) {
							typename = "精神";
						}
						goodsInformationHeightNO += 24;
						
						updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 120, "-256", "效果：" + typename
								+ "+" + goodsbonus.get(0).getBonusValue(), true, layerid);
						updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
						updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);

					} else if (goodsbonus.size() == 2) {

						String typename = "";
						goodsInformationHeightNO += 24;
						updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 40, fontcolor1, "效果：", true, layerid);
						if (goodsbonus.get(0).getBonusType() == 1) {
							typename = "气血";
						} 

						String typename2 = "";
						if (goodsbonus.get(1).getBonusType() == 2) {
							typename2 = "精神";
						}

						// Goods number 1506 shows fixed "full restore" texts instead of the bonus
						// values.
						if (clickgood.getGoodsNumber() == 1506) {
							// The two value rows use an absolute x of X + 291 and sit 10 above and
							// 12 below the "效果：" label so that they flank it.
							updateTextView("GemOrOther_bonus2Id", X + 291, goodsInformationHeightNO - 10, -1, 120, fontcolor1, "气血补满",true, layerid);
							updateTextView("GemOrOther_bonus3Id", X
											+ 291,goodsInformationHeightNO + 12, -1,120, fontcolor1, "精神补满", true, layerid);
						} else {
							
							updateTextView("GemOrOther_bonus2Id", X + 291,goodsInformationHeightNO - 10, -1, 120, fontcolor1,typename + "+"+ goodsbonus.get(0).getBonusValue(), true, layerid);
							updateTextView("GemOrOther_bonus3Id", X + 291, goodsInformationHeightNO + 12, -1, 120, fontcolor1,
									typename2 + "+"+ goodsbonus.get(1).getBonusValue(), true, layerid);
						}

					}
				}

			} else {

				// 按物品编号或类型确定用途说明
				goodsInformationHeightNO += 24;
				String yongtuinfo = "";
				// Usage text is chosen by goods number first; the type checks after it replace
				// that text for types 11 and 14.
				if (clickgood.getGoodsNumber() == 1507) {
					yongtuinfo = "捕捉宠物";
				} else if (clickgood.getGoodsNumber() == 1508) {
					yongtuinfo = "经验翻倍";
				} else if (clickgood.getGoodsNumber() == 1509) {
					yongtuinfo = "增加悟性值";
				} else if (clickgood.getGoodsNumber() == 1510) {
					yongtuinfo = "地图间飞行";
				} else if (clickgood.getGoodsNumber() == 1511) {
					yongtuinfo = "增加帮派NPC攻击值";
					// These three entries move the usage row up by 20 pixels compared with the
					// others.
					goodsInformationHeightNO -= 20;
				} else if (clickgood.getGoodsNumber() == 1512) {
					yongtuinfo = "增加帮派NPC防御值";
					goodsInformationHeightNO -= 20;
				} else if (clickgood.getGoodsNumber() == 1513) {
					yongtuinfo = "增加帮派NPC气血值";
					goodsInformationHeightNO -= 20;
				} else if (clickgood.getGoodsNumber() == 1514) {
					yongtuinfo = "创建帮派";
				} else if (clickgood.getGoodsNumber() == 1517) {
					yongtuinfo = "悟性值+100";
				} else if (clickgood.getGoodsNumber() == 1518) {
					yongtuinfo = "银两+5000";
				} else if (clickgood.getGoodsNumber() == 1516) {
					yongtuinfo = "银两+30000";
				}
				if (clickgood.getGoodsType() == 11) {
					yongtuinfo = "学习技能";
				} else if (clickgood.getGoodsType() == 14) {
					yongtuinfo = "装备合成";
				}
				updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 120, "-256", "用途：" + yongtuinfo, true, layerid);
				updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
				updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);

			}
		}

		
		// ---边框---
		updateImageView("GemOrOther_bg_id", -1, -1, 205, -1, null, true, layerid);
		// The frame pieces use fixed sizes of 205 and 225, so they do not follow the computed
		// content height.
		updateImageView("GemOrOther_bg_l", -1, -1, 205, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_r", -1, -1, 205, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_ld", -1, 225, -1, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_rd", -1, 225, -1, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_d", -1, 225, -1, -1, null, true, layerid);
		// ---边框---
		goodsInformationHeightNO = 0;
	
	}

}
