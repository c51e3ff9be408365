package com.quavora.surfaceview;

import android.graphics.Color;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.EquipInlay;
import com.quavora.service.BackpackBonusInformationService;
import com.quavora.service.EquipInlayService;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.util.TextUtil;
import com.quavora.vo.BackSellVO;
import java.util.List;

public class GangMaterialDonationsLayout extends UILayout {
	// 定义物品栏中物品详细信息的轨迹行高
	private int goodsInformationHeightNO = 0;
	
	/** 当前点击的物品对象 */
	private Backpack clickgood = null;
	

	/** 在窗口上输出物品信息描述 */
	public void updateJuanzengGoodsInformationNo(Backpack clickgood, String layerid)
	{
		// The colour int is stored as a decimal string, which updateTextView turns back with
		// Integer.parseInt. Negative ARGB values survive this round trip.
		String fontcolor = clickgood.getGoodsColor().toString();

		// Multiplier applied to flat numeric bonuses, chosen by item colour. A colour not listed
		// leaves it at 0, so every scaled value shows as +0. For example, a flat 100 on a blue
		// item shows as (int)(100 * 0.7) = 70.
		double valueBonus = 0;
		
		// These checks compare whole ARGB ints, so the match must be exact. A colour that differs
		// by a single bit falls through to the 0 multiplier.
		if (clickgood.getGoodsColor() == Color.WHITE) {
			// 白色
			valueBonus = 0.6;
		} else if (clickgood.getGoodsColor() == Color.parseColor("#11d1e7")) {
			// 蓝色
			valueBonus = 0.7;
		} else if (clickgood.getGoodsColor() == Color.GREEN) {
			// 绿色
			valueBonus = 0.8;
		} else if (clickgood.getGoodsColor() == -23296) {
			// 橙色
			valueBonus = 0.9;
		} else if (clickgood.getGoodsColor() == Color.parseColor("#ff58e2")) {
			valueBonus = 1;
		}
		
		// Layout cursor for this pass. Each row below is placed at the current value and then
		// advances it, so the order of the calls sets the vertical order.
		goodsInformationHeightNO = 0;

		// 物品图片
		goodsInformationHeightNO += 33;
		this.updateImageView("goodIcoId", -1, -1, -1, -1,
				"item" + clickgood.getGoodsNumber() + ".png", true, layerid);

		// 物品名称
		this.updateTextView("goodsNameId", -1, goodsInformationHeightNO, -1,
				-1, fontcolor, clickgood.getGoodsName(), true, layerid);
		goodsInformationHeightNO += 25;

		// 物品使用等级
		this.updateTextView("leaveStrId", -1, goodsInformationHeightNO, -1, -1,
				null, "使用等级：" + clickgood.getGoodsLevel(), true, layerid);
		goodsInformationHeightNO += 25;

		// 物品是否已使用
		this.updateTextView("isUsing", -1, goodsInformationHeightNO, -1, -1,
				null, null, true, layerid);
		goodsInformationHeightNO += 25;
		// 物品信息描述
		this.updateTextView("goodsInfoStrId", -1, goodsInformationHeightNO, -1,
				-1, null, null, true, layerid);
		// The description's height depends on its wrapped text. The text must be set before
		// measuring, or the height of the previous item's text would be used.
		TextView text = (TextView) layers.get(layerid).viewMap
				.get("goodsInfoStrId");
		text.setText(clickgood.getGoodsDescription());
		goodsInformationHeightNO += TextUtil.getHeightOfText(text,
				text.getFontSize(), text.getWidth())
				+ 5;

		this.updateTextView("qiankongId", -1, goodsInformationHeightNO, -1, -1,
				null, "镶嵌孔数：" + clickgood.getInlayQuantityAlready() + "/"
						+ clickgood.getInlayQuantityLimit(), true, layerid);
		goodsInformationHeightNO += 25;

		// Stones are looked up by the backpack row id, not by goods number.
		EquipInlayService eis = new EquipInlayService();
		List<EquipInlay> epi = eis.queryEquipInlayAsBaggoodsid(clickgood
				.getId());

		// There are always five slot images. Slots beyond the item's inlay limit are hidden, so
		// that slots left over from a previously shown item disappear.
		for (int i = 0; i < 5; i++) {
			if (i < clickgood.getInlayQuantityLimit()) {
				this.updateImageView("xiangqian" + (i + 1) + "Id", -1,
						goodsInformationHeightNO, -1, -1, "backpack_66.png",
						true, layerid);
			} else {
				this.updateImageView("xiangqian" + (i + 1) + "Id", -1,
						goodsInformationHeightNO, -1, -1, "backpack_66.png",
						false, layerid);
			}

		}

		// Filled slots are read by index from the query result. The result must hold at least
		// getInlayQuantityAlready() entries, or get(i) fails. A stone colour other than 1, 2 or 3
		// keeps the empty-slot image.
		for (int i = 0; i < clickgood.getInlayQuantityAlready(); i++) {
			if (epi != null) {
				if (epi.get(i).getStoneColor() == 1) {
					this.updateImageView("xiangqian" + (i + 1) + "Id", -1,
							goodsInformationHeightNO, -1, -1, "backpack_55.png",
							true, layerid);
				} else if (epi.get(i).getStoneColor() == 2) {
					this.updateImageView("xiangqian" + (i + 1) + "Id", -1,
							goodsInformationHeightNO, -1, -1, "backpack_33.png",
							true, layerid);
				} else if (epi.get(i).getStoneColor() == 3) {
					this.updateImageView("xiangqian" + (i + 1) + "Id", -1,
							goodsInformationHeightNO, -1, -1, "backpack_44.png",
							true, layerid);
				}
			}

		}
		// Advances past the single row of slot images, whatever the slot count.
		goodsInformationHeightNO += 30;

		// 物品信息奖励情况
		/*
		 * 攻击、暴击、敏捷、防御、医疗、幸运
		 */
		int j = 0;

		// Every bonus row and its "_f" companion is hidden first. Only bonuses present in the list
		// for this item are shown again below, at the running height.
		this.updateTextView("gongjiId", -1, -1, -1, -1, fontcolor, null, false,
				layerid);
		this.updateTextView("baojiId", -1, -1, -1, -1, fontcolor, null, false,
				layerid);
		this.updateTextView("minjieId", -1, -1, -1, -1, fontcolor, null, false,
				layerid);
		this.updateTextView("fangyuId", -1, -1, -1, -1, fontcolor, null, false,
				layerid);
		this.updateTextView("yiliaoId", -1, -1, -1, -1, fontcolor, null, false,
				layerid);
		this.updateTextView("xingyunId", -1, -1, -1, -1, null, null, false,
				layerid);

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

		// Each entry is handled in list order, so the order the service returns decides the row
		// order.
		BackpackBonusInformationService bbis = new BackpackBonusInformationService();
		List<BackpackBonusInformation> bbif = bbis.getBackpackBonus(clickgood
				.getId());
		// Bonus type of the most recent fixed (initial) entry. A later random entry of the same
		// type uses it to draw on that entry's row instead of a new one.
		int isinittype = 0;
		
		int isrand = 1;

		// The last fixed or flat value per stat. A following random-percent entry of the same stat
		// shows it, scaled, as the base next to its percentage.
		int gjbonusValue = 0;
		int bjbonusValue = 0;
		int mjbonusValue = 0;
		int fybonusValue = 0;
		int ylbonusValue = 0;
		
		if (bbif != null) {
			for (int i = 0; i < bbif.size(); i++) {
				if (bbif.get(i).getBonusType() == 4) { // 攻击奖励
					if (bbif.get(i).getIsInitType() == 1) { // 固定奖励类型
						gjbonusValue = bbif.get(i).getBonusValue();
						if (bbif.get(i).getBonusValueType() == 0) { // 数值
							this.updateTextView(
									"gongjiId",
									-1,
									goodsInformationHeightNO,
									-1,
									-1,
									fontcolor,
									"攻击：+"
											+ (int) (bbif.get(i).getBonusValue() * valueBonus),
									true, layerid);
						} else { // 百分比
							this.updateTextView(
									"gongjiId",
									-1,
									goodsInformationHeightNO,
									-1,
									-1,
									fontcolor,
									"攻击：+"
											+ bbif.get(i).getBonusValue() + "%",
									true, layerid);

						}
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else if (bbif.get(i).getBonusValueType() == 0) { // 非百分比非固定奖励值
						gjbonusValue = bbif.get(i).getBonusValue();
						this.updateTextView(
								"gongjiId",
								-1,
								goodsInformationHeightNO,
								-1,
								-1,
								fontcolor,
								"攻击：+"
										+ (int) (bbif.get(i).getBonusValue() * valueBonus),
								true, layerid);
						j++;
					} else { // 攻击随机百分比（非固定）
						// The stored value is the raw bonus, so the colour multiplier is applied
						// here before it is displayed.
						if(gjbonusValue != 0){
							gjbonusValue = (int) (gjbonusValue * valueBonus);
						}
						// Steps back 22 so that the random-percent text overwrites the row of the
						// fixed entry just drawn for the same stat. The j == 1 step below then
						// moves the cursor forward again, so the pair takes one row.
						if (isrand == 0 || isinittype == 4) {
							goodsInformationHeightNO -= 22;
						}
						this.updateTextView("gongjiId", -1, goodsInformationHeightNO,
								-1, -1, fontcolor, "攻击：+" + gjbonusValue, true, layerid);
						this.updateTextView("gongjiId_f", -1, goodsInformationHeightNO,
								-1, -1, null, "（+" + bbif.get(i).getBonusValue()
										+ "%）", true, layerid);
						isrand = 1;
						// Cleared so that a later attack entry does not reuse this base.
						gjbonusValue = 0;
						if (isrand == 0) {
							goodsInformationHeightNO += 22;
						}
						j++;
					}
					// Every handled entry sets j to 1, so each one advances the cursor by 22. j is
					// reset to 0 for the next entry.
					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				} else if (bbif.get(i).getBonusType() == 6) { // 暴击奖励
					if (bbif.get(i).getIsInitType() == 1) { // 固定奖励类型
						bjbonusValue = bbif.get(i).getBonusValue();
						// Crit is always shown as a percentage, with no colour multiplier.
						this.updateTextView("baojiId", -1,
								goodsInformationHeightNO, -1, -1, fontcolor,
								"暴击：+" + bbif.get(i).getBonusValue() + "%", true,
								layerid);
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else {
						// Same row-sharing step as for attack. Here the base is not scaled.
						if (isrand == 0 || isinittype == 6) {
							goodsInformationHeightNO -= 22;
						}
						this.updateTextView("baojiId", -1, goodsInformationHeightNO,
								-1, -1, fontcolor, "暴击：+" + bjbonusValue + "%",
								true, layerid);
						this.updateTextView("baojiId_f", -1, goodsInformationHeightNO,
								-1, -1, null, "（+" + bbif.get(i).getBonusValue()
										+ "%）", true, layerid);
						isrand = 1;
						bjbonusValue = 0;
						if (isrand == 0) {
							goodsInformationHeightNO += 22;
						}
						j++;
					}
					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				} else if (bbif.get(i).getBonusType() == 3) { // 敏捷奖励
					if (bbif.get(i).getIsInitType() == 1) { // 固定奖励类型
						mjbonusValue = bbif.get(i).getBonusValue();
						// Agility values are shown raw, with no colour multiplier. The random part
						// has no "%" suffix.
						this.updateTextView("minjieId", -1,
								goodsInformationHeightNO, -1, -1, fontcolor,
								"敏捷：+" + bbif.get(i).getBonusValue(), true,
								layerid);
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else {
						if (isrand == 0 || isinittype == 3) {
							goodsInformationHeightNO -= 22;
						}
						this.updateTextView("minjieId", -1, goodsInformationHeightNO,
								-1, -1, fontcolor, "敏捷：+" + mjbonusValue, true,
								layerid);
						this.updateTextView("minjieId_f", -1, goodsInformationHeightNO,
								-1, -1, null, "（+" + bbif.get(i).getBonusValue()
										+ "）", true, layerid);
						isrand = 1;
						mjbonusValue = 0;
						if (isrand == 0) {
							goodsInformationHeightNO += 22;
						}
						j++;
					}
					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				} else if (bbif.get(i).getBonusType() == 5) { // 防御奖励
					if (bbif.get(i).getIsInitType() == 1) { // 固定奖励类型
						fybonusValue = bbif.get(i).getBonusValue();
						if (bbif.get(i).getBonusValueType() == 0) { // 数值
							this.updateTextView(
									"fangyuId",
									-1,
									goodsInformationHeightNO,
									-1,
									-1,
									fontcolor,
									"防御：+"
											+ (int) (bbif.get(i).getBonusValue() * valueBonus),
									true, layerid);
						} else { // 百分比
							// This branch passes a null colour, so the row keeps whatever colour
							// the view already had instead of the item colour.
							this.updateTextView("fangyuId", -1,
									goodsInformationHeightNO, -1, -1, null,
									"防御：+" + bbif.get(i).getBonusValue() + "%",
									true, layerid);

						}
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else if (bbif.get(i).getBonusValueType() == 0) { // 非百分比非固定奖励值
						fybonusValue = bbif.get(i).getBonusValue();
						this.updateTextView(
								"fangyuId",
								-1,
								goodsInformationHeightNO,
								-1,
								-1,
								fontcolor,
								"防御：+"
										+ (int) (bbif.get(i).getBonusValue() * valueBonus),
								true, layerid);
						j++;
					} else { // 防御随机百分比（非固定）
						if(fybonusValue != 0){
							fybonusValue = (int) (fybonusValue * valueBonus);
						}
						if (isrand == 0 || isinittype == 5) {
							goodsInformationHeightNO -= 22;
						}
						this.updateTextView("fangyuId", -1, goodsInformationHeightNO,
								-1, -1, fontcolor, "防御：+" + fybonusValue, true,
								layerid);
						this.updateTextView("fangyuId_f", -1, goodsInformationHeightNO,
								-1, -1, null, "（+" + bbif.get(i).getBonusValue()
										+ "%）", true, layerid);
						isrand = 1;
						fybonusValue = 0;
						if (isrand == 0) {
							goodsInformationHeightNO += 22;
						}
						j++;
					}
					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				} else if (bbif.get(i).getBonusType() == 9) { // 医疗奖励
					if (bbif.get(i).getIsInitType() == 1) { // 固定奖励类型
						ylbonusValue = bbif.get(i).getBonusValue();
						this.updateTextView("yiliaoId", -1,
								goodsInformationHeightNO, -1, -1, fontcolor,
								"医疗：+" + bbif.get(i).getBonusValue() + "%", true,
								layerid);
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else {
						if (isrand == 0 || isinittype == 9) {
							goodsInformationHeightNO -= 22;
						}
						this.updateTextView("yiliaoId", -1, goodsInformationHeightNO,
								-1, -1, fontcolor, "医疗：+" + ylbonusValue + "%",
								true, layerid);
						this.updateTextView("yiliaoId_f", -1, goodsInformationHeightNO,
								-1, -1, null, "（+" + bbif.get(i).getBonusValue()
										+ "%）", true, layerid);
						isrand = 1;
						ylbonusValue = 0;
						if (isrand == 0) {
							goodsInformationHeightNO += 22;
						}
						j++;
					}
					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				} else if (bbif.get(i).getBonusType() == 8) { // 幸运奖励
					// Luck updates isinittype but has no random branch. It always takes its own
					// 22-pixel row.
					isinittype = bbif.get(i).getBonusType();
					this.updateTextView("xingyunId", -1, goodsInformationHeightNO,
							-1, -1, null,
							"（幸运+" + bbif.get(i).getBonusValue() + "）", true,
							layerid);
					j++;
					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				}

			}
		}
		
		// The background is stretched to the final cursor height minus 4. The side pieces are 11
		// shorter, and the bottom pieces sit 16 below the cursor, so the frame follows the content
		// length.
		this.updateImageView("backageBjId", -1, -1,
				goodsInformationHeightNO - 4, -1, null, true, layerid);

		this.updateImageView("backageBjId_l", -1, -1,
				goodsInformationHeightNO - 4 - 11, -1, null, true, layerid);
		this.updateImageView("backageBjId_r", -1, -1,
				goodsInformationHeightNO - 4 - 11, -1, null, true, layerid);

		this.updateImageView("backageBjId_ld", -1, goodsInformationHeightNO + 16,
				-1, -1, null, true, layerid);
		this.updateImageView("backageBjId_rd", -1, goodsInformationHeightNO + 16,
				-1, -1, null, true, layerid);
		this.updateImageView("backageBjId_d", -1, goodsInformationHeightNO + 16, -1,
				-1, null, true, layerid);
		// The cursor is reset so that the next call starts at the top even if it fails midway.
		goodsInformationHeightNO = 0;
	}
	
	/** 设置当前所点击的对象。由出售物品对象转换而来 */
	public void setClickgoodSellToclickGood(BackSellVO clickgoodsell)
	{
		// 将出售物品对象转为物品栏对象
		Backpack backpack = new Backpack();
		// Copies the sell record into a fresh Backpack. Sell state is forced to 1 and use state to
		// 0, whatever the source held.
		backpack.setId(clickgoodsell.getId());
		backpack.setUserId(clickgoodsell.getUserId());
		backpack.setGoodsNumber(clickgoodsell.getGoodsNumber());
		backpack.setGoodsName(clickgoodsell.getGoodsName());
		backpack.setGoodsLevel(clickgoodsell.getGoodsLevel());
		backpack.setGoodsQuality(clickgoodsell.getGoodsQuality());
		backpack.setInlayQuantityLimit(clickgoodsell.getInlayQuantityLimit());
		backpack.setInlayQuantityAlready(clickgoodsell.getInlayQuantityAlready());
		backpack.setGoodsType(clickgoodsell.getGoodsType());
		backpack.setFunctionType(clickgoodsell.getFunctionType());
		// The price is filled from getGoodsType(), so the Backpack carries the type value in its
		// price field.
		backpack.setGoodsPrice(clickgoodsell.getGoodsType());
		backpack.setGoodsDescription(clickgoodsell.getGoodsDescription());
		backpack.setGoodsColor(clickgoodsell.getGoodsColor());
		backpack.setGoodsSellState(1);
		backpack.setGoodsUseState(0);
		clickgood = backpack;
		
		// 通过物品栏的修改方法设置需要出售物品的UI
		updateClickGood(clickgood,"Backpack1",true);
	}

	/** 修改图片 */
	public void updateImageView(String id, float x, float y, int height,
			int width, String bitMapName, boolean visibility,
			String layerid) {
		// The view is looked up by id in the given layer and cast to ImageView. The id must name
		// an ImageView in that layer.
		ImageView view = (ImageView) layers.get(layerid).viewMap.get(id);
		// -1 means "leave unchanged" for position and size. A real coordinate of -1 cannot be set
		// through this method. Note the parameter order is height then width.
		if (x != -1) {
			view.setX(x);
		}

		if (y != -1) {
			view.setY(y);
		}

		if (height != -1) {
			view.setHeight(height);
		}

		if (width != -1) {
			view.setWidth(width);
		}

		if (bitMapName != null) {
			view.setNewBitMapName(bitMapName);
		}

		view.setVisibility(visibility);
		// Unlike updateTextView, the changed view is also passed back through setImageView.
		this.setImageView(view);
	}

	/** 修改文字 */
	public void updateTextView(String id, float x, float y, int height,
			int width, String color, String text, boolean visibility,
			String layerid) {
		TextView view = (TextView) layers.get(layerid).viewMap.get(id);

		if (x != -1) {
			view.setX(x);
		}

		if (y != -1) {
			view.setY(y);
		}

		if (height != -1) {
			view.setHeight(height);
		}

		if (width != -1) {
			view.setWidth(width);
		}

		// The colour is a decimal int string such as the one built from getGoodsColor(). Any other
		// format makes parseInt throw NumberFormatException. Null keeps the current colour.
		if (color != null) {
			view.setColor(Integer.parseInt(color));
		}

		// A null text keeps the current text. Callers pass null to only move the view or change
		// its visibility.
		if (text != null) {
			view.setText(text);
		}

		// Visibility is always applied, so every call decides whether the view is shown.
		view.setVisibility(visibility);
	}

	/** 新建文字 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, int gravity,
			boolean visibility, Layer layer) {
		TextView textView = new TextView();// 创建文字框对象
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontSize);
		textView.setGravity(gravity);
		textView.setVisibility(visibility);

		// The view is added to the layer as given. No id lookup guards against duplicates.
		layer.addView(textView);
	}

	/** 新建图片 */
	public void initImageView(String bitMapname, String id, float x, float y,
			int height, int width, boolean visibility, Layer layer) {
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		imageView.setVisibility(visibility);

		layer.addView(imageView);
	}

	/** 新建文字 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, boolean visibility, Layer layer) {
		TextView textView = new TextView();// 创建文字框对象
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setVisibility(visibility);

		layer.addView(textView);
	}

	/** 新建文字 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontsize, boolean visibility,
			Layer layer) {
		TextView textView = new TextView();// 创建文字框对象
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontsize);
		textView.setVisibility(visibility);

		layer.addView(textView);
	}

	/** 新建图片 */
	public void initImageView(String bitMapname, String id, float x, float y,
			int height, int width, Layer layer) {
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);

		// This overload never calls setVisibility, so the view keeps ImageView's default
		// visibility.
		layer.addView(imageView);
	}

	/** 新建文字 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, Layer layer) {
		// Neither font size nor visibility is set here, so the TextView defaults apply.
		TextView textView = new TextView();// 创建文字框对象
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setWidth(width);
		textView.setHeight(height);
		textView.setColor(color);

		layer.addView(textView);
	}

	/** 新建文字 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, Layer layer) {
		// Visibility is left at the TextView default. Use the overload with the visibility flag to
		// set it.
		TextView textView = new TextView();// 创建文字框对象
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
}
