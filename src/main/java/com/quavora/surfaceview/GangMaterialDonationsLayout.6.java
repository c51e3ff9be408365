package com.quavora.surfaceview;

import android.graphics.Color;
import com.quavora.po.Backpack;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.util.TextUtil;
import com.quavora.vo.BackSellVO;
import java.util.List;

public class GangMaterialDonationsLayout extends UILayout {
	private int clickBackpackId = 0;
	private int backpackimgid = 0;
	private List<Backpack> localbackpack = null;
	private List<BackSellVO> sellGoods = null;
	private int X = 0;
	private int goodsInformationHeightNO=0;
	public void initGemOrOther(Layer layer) {
		int infosX = 232;
		int infosY = 20;
		int fontSize = 10;
		goodsInformationHeightNO = 0;
		// 文本背景
		initImageView("gang_bg9_fu1.png", "GemOrOther_bg_id", X + infosX,
				infosY, 20, 145, layer);
		// 文本背景边框
		initImageView("gang_jiao9lu_fu1.png", null, X + infosX, infosY, 11, 6,
				layer);
		initImageView("gang_border9u_fu1.png", null, X + infosX + 6, infosY,
				11, 133, layer);
		// The right corner starts 6px inside the 145px background width, so the 6px-wide corner
		// ends flush with the right edge: 232 + 145 − 6 = 371.
		initImageView("gang_jiao9ru_fu1.png", null, X + infosX + 145 - 6,
				infosY, 11, 6, layer);
		initImageView("gang_border9l_fu1.png", "GemOrOther_bg_l", X + infosX,
				31, 20, 2, layer);
		// The side border pieces and the bottom pieces use fixed y values of 31 and 40, not
		// infosY, so the frame stays at this position even when infosY changes. Sizes given as ids
		// are later changed by the update methods.
		initImageView("gang_border9r_fu1.png", "GemOrOther_bg_r", X + infosX
				+ 143, 31, 20, 2, layer);
		initImageView("gang_jiao9ld_fu1.png", "GemOrOther_bg_ld", X + infosX,
				40, 11, 6, layer);
		initImageView("gang_jiao9rd_fu1.png", "GemOrOther_bg_rd", X + infosX
				+ 145 - 6, 40, 11, 6, layer);
		initImageView("gang_border9d_fu1.png", "GemOrOther_bg_d", X + infosX
				+ 6, 40, 11, 133, layer);
		// goodsInformationHeightNO works as a running y cursor. Each step adds the height of the
		// row it just placed, e.g. 36 for the icon row, then 53, giving the description y of 89
		// before measurement.
		goodsInformationHeightNO += 36;
		// 物品照片
		initImageView("backpack_Goods.png", null, X + 245,
				goodsInformationHeightNO, 51, 51, layer);
		initImageView("item1112.png", "GemOrOther_goodLogo", X + 245,
				goodsInformationHeightNO, 51, 51, layer);
		// 物品名称
		initTextView("生命石", "GemOrOther_NameId", X + 309,
				goodsInformationHeightNO + 5, 36, 63, Color.GREEN, fontSize,
				true, layer);
		// 物品类型
		initTextView("（技能书）", "GemOrOther_type_textId", 309,
				goodsInformationHeightNO + 29, 18, 152, Color.GRAY, 9, false,
				layer);
		goodsInformationHeightNO += 53;
		// 信息
		String infoText = "用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落";
		initTextView(infoText, "GemOrOther_InfoId", X + 242,
				goodsInformationHeightNO, 21, 120, Color.GRAY, 9, true, layer);
		// The view is read back from layer.viewMap right after initTextView, so it relies on that
		// call registering the view under "GemOrOther_InfoId".
		TextView text = (TextView) layer.viewMap.get("GemOrOther_InfoId");
		// The text below the description is placed after its measured wrapped height plus a 5px
		// gap, so a longer description pushes the bonus lines down instead of overlapping them.
		goodsInformationHeightNO += TextUtil.getHeightOfText(text,
				text.getFontSize(), text.getWidth()) + 5;
		// 攻击
		initTextView("攻击：+9999", "GemOrOther_bonus1Id", X + 248,
				goodsInformationHeightNO, 20, 120, Color.WHITE, fontSize,
				false, layer);
		goodsInformationHeightNO += 18;
		// 防御
		initTextView("防御：+9999", "GemOrOther_bonus2Id", X + 248,
				goodsInformationHeightNO, 20, 120, Color.WHITE, fontSize,
				false, layer);
		goodsInformationHeightNO += 18;
		// 敏捷
		initTextView("敏捷：+9999", "GemOrOther_bonus3Id", X + 248,
				goodsInformationHeightNO, 20, 120, Color.WHITE, fontSize,
				false, layer);
		// The layer is added only after all of its views are created. The cursor is then reset to
		// 0 so the next layout pass starts from the top.
		addLayer(layer);
		goodsInformationHeightNO = 0;
	}

	// 物品信息显示
	public void initGoodsInformationNo(Layer layer) {
		int fontSize = 10;
		int infosX = 212;
		int infosY = 20;
		goodsInformationHeightNO=0;
		initImageView("gang_bg9.png", "backageBjId", X + infosX, infosY, 20,
				167, layer);
		// 文本背景边框
		initImageView("gang_jiao9lu.png", null, X + infosX, infosY, 11, 6,
				layer);
		initImageView("gang_border9u.png", null, X + infosX + 6, infosY, 11,
				155, layer);
		// The same corner rule applies to the wider 167px panel: 212 + 167 − 6 = 373.
		initImageView("gang_jiao9ru.png", null, X + infosX + 167 - 6, infosY,
				11, 6, layer);
		initImageView("gang_border9l.png", "backageBjId_l", X + infosX, 31, 20,
				2, layer);
		initImageView("gang_border9r.png", "backageBjId_r", X + infosX + 165,
				31, 20, 2, layer);
		initImageView("gang_jiao9ld.png", "backageBjId_ld", X + infosX, 40, 11,
				6, layer);
		initImageView("gang_jiao9rd.png", "backageBjId_rd", X + infosX + 167
				- 6, 40, 11, 6, layer);
		initImageView("gang_border9d.png", "backageBjId_d", X + infosX + 6, 40,
				11, 155, layer);
		goodsInformationHeightNO += 33;
		initImageView("backpack_Goods.png", "goodIcoBjId", X + 318,
				goodsInformationHeightNO, 51, 51, layer);
		initImageView("item1112.png", "goodIcoId", X + 318,
				goodsInformationHeightNO, 51, 51, layer);
		// 物品名称
		initTextView("天禅宝宝剑", "goodsNameId", X + 222,
				goodsInformationHeightNO, 18, 152, Color.GREEN, 11, true,
				layer);
		goodsInformationHeightNO += 25;
		// 等级
		initTextView("使用等级：35", "leaveStrId", X + 222,
				goodsInformationHeightNO, 15, 152, Color.WHITE, fontSize,
				true, layer);
		goodsInformationHeightNO += 25;
		// 是否装备
		initTextView("（未装备）", "isUsing", X + 222, goodsInformationHeightNO,
				15, 152, Color.rgb(128, 142, 153), fontSize, true, layer);
		goodsInformationHeightNO += 25;
		String infoText = "刀身上有双凤戏月的图案，使用时藏身于刀中的凤凰会喷出烈焰灼伤敌。";
		// Because the description is measured, the socket row and stat rows below it move down by
		// the wrapped height of the description.
		initTextView(infoText, "goodsInfoStrId", X + 222,
				goodsInformationHeightNO, 147, 152, Color.GRAY, fontSize, true,
				layer);
		TextView text = (TextView) layer.viewMap.get("goodsInfoStrId");
		goodsInformationHeightNO += TextUtil.getHeightOfText(text,
				text.getFontSize(), text.getWidth()) + 5;
		// 镶嵌孔数
		initTextView("镶嵌孔数：5/5", "qiankongId", X + 222,
				goodsInformationHeightNO, 147, 125, Color.YELLOW, 11, true,
				layer);
		goodsInformationHeightNO += 25;

		// The five socket images are 30px apart, which matches their 30px width, and they start
		// hidden, so the update code can show one per filled socket.
		initImageView("backpack_66.png", "xiangqian1Id", X + 222,
				goodsInformationHeightNO, 30, 29, false, layer);
		initImageView("backpack_66.png", "xiangqian2Id", X + 222 + 30,
				goodsInformationHeightNO, 30, 29, false, layer);
		initImageView("backpack_66.png", "xiangqian3Id", X + 222 + 60,
				goodsInformationHeightNO, 30, 29, false, layer);
		initImageView("backpack_66.png", "xiangqian4Id", X + 222 + 90,
				goodsInformationHeightNO, 30, 29, false, layer);
		initImageView("backpack_66.png", "xiangqian5Id", X + 222 + 120,
				goodsInformationHeightNO, 30, 29, false, layer);

		goodsInformationHeightNO += 30;
		// 攻击
		initTextView("攻击： 9999", "gongjiId", X + infosX + 10,
				goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false,
				layer);
		// The bonus column is offset by 76px from the base stat. Its 71px width keeps it inside
		// the 152px text column.
		initTextView("（+9999）", "gongjiId_f", X + infosX + 10 + 76,
				goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211),
				fontSize, false, layer);
		goodsInformationHeightNO += 22;
		// 暴击
		initTextView("暴击：9999", "baojiId", X + infosX + 10,
				goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false,
				layer);
		initTextView("（+9999）", "baojiId_f", X + infosX + 10 + 76,
				goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211),
				fontSize, false, layer);
		goodsInformationHeightNO += 22;
		// 敏捷
		initTextView("敏捷： 9999", "minjieId", X + infosX + 10,
				goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false,
				layer);
		initTextView("（+9999）", "minjieId_f", X + infosX + 10 + 76,
				goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211),
				fontSize, false, layer);
		goodsInformationHeightNO += 22;
		// 防御
		initTextView("防御： 9999", "fangyuId", X + infosX + 10,
				goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false,
				layer);
		initTextView("（+9999）", "fangyuId_f", X + infosX + 10 + 76,
				goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211),
				fontSize, false, layer);
		goodsInformationHeightNO += 22;
		// 医疗
		initTextView("医疗： 9999", "yiliaoId", X + infosX + 10,
				goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false,
				layer);
		initTextView("（+9999）", "yiliaoId_f", X + infosX + 10 + 76,
				goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211),
				fontSize, false, layer);
		goodsInformationHeightNO += 22;
		// 幸运
		initTextView("（幸运+99%）", "xingyunId", X + infosX + 10,
				goodsInformationHeightNO, 147, 152, Color.rgb(0, 255, 211),
				fontSize, false, layer);
		addLayer(layer);
		goodsInformationHeightNO = 0;
	}

	// 背包点击
	public void updateClickbackpack(String layerid, int id) {
		// Each of the three tabs is set on its own. The selected one gets the larger 57x61 ring,
		// and every other tab is reset to 48x51, so exactly one tab (or none, for ids outside 1 to
		// 3) appears selected.
		if (id == 1) {
			updateImageView("chat_backpack_ring1_id", -1, -1, 57, 61,
					"backpack_ring1.png", true, layerid);
			updateImageView("chat_backpack_Backpack1_id", -1, -1, -1, -1,
					"backpack_Backpack1.png", true, layerid);
		} else {
			updateImageView("chat_backpack_ring1_id", -1, -1, 48, 51,
					"backpack_ring2.png", true, layerid);
			updateImageView("chat_backpack_Backpack1_id", -1, -1, -1, -1,
					"backpack_Backpack11.png", true, layerid);
		}
		if (id == 2) {
			updateImageView("chat_backpack_ring2_id", -1, -1, 57, 61,
					"backpack_ring1.png", true, layerid);
			updateImageView("chat_backpack_Backpack2_id", -1, -1, -1, -1,
					"backpack_Backpack2.png", true, layerid);
		} else {
			updateImageView("chat_backpack_ring2_id", -1, -1, 48, 51,
					"backpack_ring2.png", true, layerid);
			updateImageView("chat_backpack_Backpack2_id", -1, -1, -1, -1,
					"backpack_Backpack22.png", true, layerid);
		}
		if (id == 3) {
			updateImageView("chat_backpack_ring3_id", -1, -1, 57, 61,
					"backpack_ring1.png", true, layerid);
			updateImageView("chat_backpack_Backpack3_id", -1, -1, -1, -1,
					"backpack_Backpack3.png", true, layerid);
		} else {
			updateImageView("chat_backpack_ring3_id", -1, -1, 48, 51,
					"backpack_ring2.png", true, layerid);
			updateImageView("chat_backpack_Backpack3_id", -1, -1, -1, -1,
					"backpack_Backpack33.png", true, layerid);
		}
	}

	// 在背包显示物品
	public void updateBackpack(String layerid) {
		// Ring and bag tab images are refreshed first, so the tabs match clickBackpackId even when
		// the grid ends up empty.
		updateClickbackpack(layerid, clickBackpackId);
		// Any id above 3 selects the sell-goods view, which uses sellGoods with the "backpack_"
		// icon prefix. The ids 1 to 3 use localbackpack with the "item" prefix.
		if (clickBackpackId > 3) {
			if (sellGoods != null) {
				// The grid always has 16 slots. Each slot's icon and quantity text are set on
				// every call, so leftovers from an earlier page or list never stay visible.
				for (int i = 0; i < 16; i++) {
					if (sellGoods.size() > i) {
						updateImageView("chat_backpack_" + (i + 1) + "_id", -1, -1,
								-1, -1, "backpack_"
										+ sellGoods
												.get(i).getGoodsNumber()
										+ ".png", true, layerid);
						// The quantity views are looked up by generated id and used without a null
						// check, so the layer must already contain
						// "chat_backpack_goods1_quantity_id" through 16.
						TextView tv = (TextView) layers.get(layerid).viewMap
								.get("chat_backpack_goods" + (i + 1)
										+ "_quantity_id");
						tv.setText(""
								+ sellGoods
										.get(i).getSellQuality());
						tv.setVisibility(true);
					} else {
						updateImageView("chat_backpack_" + (i + 1) + "_id", -1, -1,
								-1, -1, null, false, layerid);
						layers.get(layerid).viewMap.get("chat_backpack_goods"
								+ (i + 1) + "_quantity_id").setVisibility(false);
					}
				}
			} else {
				for (int i = 0; i < 16; i++) {
					updateImageView("chat_backpack_" + (i + 1) + "_id", -1, -1, -1,
							-1, null, false, layerid);
					layers.get(layerid).viewMap.get(
							"chat_backpack_goods" + (i + 1) + "_quantity_id")
							.setVisibility(false);
				}
			}
		} else {
			if (localbackpack != null) {
				// Pages 1, 2 and 3 start at backpack indices 0, 16 and 32, so this test checks
				// that backpackimgid matches the selected page. On a mismatch the branch below
				// hides all 16 slots instead of showing items from the wrong page.
				if (clickBackpackId == 1 && backpackimgid == 0
						|| clickBackpackId == 2 && backpackimgid == 16
						|| clickBackpackId == 3 && backpackimgid == 32) {
					for (int i = 0; i < 16; i++) {
						// Slots past the end of the list are hidden, so a short or empty list
						// leaves the later slots blank rather than throwing.
						if (localbackpack.size() > backpackimgid + i) {
							// The icon file name uses the first four characters of the goods
							// number. A goods number shorter than four characters makes substring
							// throw.
							updateImageView(
									"chat_backpack_" + (i + 1) + "_id",
									-1,
									-1,
									-1,
									-1,
									"item"
											+ localbackpack
													.get(backpackimgid + i)
													.getGoodsNumber()
													.toString().substring(0, 4)
											+ ".png", true, layerid);
							TextView tv = (TextView) layers.get(layerid).viewMap
							.get("chat_backpack_goods" + (i + 1)
									+ "_quantity_id");
							tv.setText(""
									+ localbackpack.get(backpackimgid + i)
											.getGoodsQuality());
							tv.setVisibility(true);
							
						} else {
							updateImageView("chat_backpack_" + (i + 1) + "_id", -1,
									-1, -1, -1, null, false, layerid);
							layers.get(layerid).viewMap.get("chat_backpack_goods"
									+ (i + 1) + "_quantity_id").setVisibility(false);
						}
					}
				} else {
					for (int i = 0; i < 16; i++) {
						updateImageView("chat_backpack_" + (i + 1) + "_id", -1, -1,
								-1, -1, null, false, layerid);
						layers.get(layerid).viewMap.get(
								"chat_backpack_goods" + (i + 1) + "_quantity_id")
								.setVisibility(false);
					}
				}
			} else {
				for (int i = 0; i < 16; i++) {
					updateImageView("chat_backpack_" + (i + 1) + "_id", -1, -1, -1,
							-1, null, false, layerid);
					layers.get(layerid).viewMap.get(
							"chat_backpack_goods" + (i + 1) + "_quantity_id")
							.setVisibility(false);
				}
			}
		}
		goodsInformationHeightNO = 0;
	}

	// 物品点击更新
	public void updateClickGood(Backpack clickgood, String layerid, boolean isSell) {
		// Negative types show the equipment panel and hide the gem/other panel. The two panels are
		// toggled as a pair so only one is visible at a time.
		if (clickgood.getGoodsType() < 0) {
			layers.get("GemOrotherInformation").setVisibility(false);
			layers.get("GoodsInformationNo").setVisibility(true);
			updateJuanzengGoodsInformationNo(clickgood, "GoodsInformationNo");
		} else if (clickgood.getGoodsType() > 0
				&& clickgood.getGoodsType() == 12) {
			// 类型12的物品不更新信息面板
		} else {
			layers.get("GoodsInformationNo").setVisibility(false);
			layers.get("GemOrotherInformation").setVisibility(true);
			updateJuanzengGemOrOther(clickgood, "GemOrotherInformation");
		}
		// The cursor is cleared after every update so the next information layout measures from
		// the top again.
		goodsInformationHeightNO = 0;
	}

}
