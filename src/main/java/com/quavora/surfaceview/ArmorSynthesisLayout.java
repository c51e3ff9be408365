/*
 * Runs an armor crafting screen: a paged backpack panel shows 16 cells at a time from a list of
 * type-14 goods loaded for UserData.userId, and five material slots (gem1 to gem5) sit around a
 * centre box. OnTouchMethod drives everything. ACTION_DOWN records which backpack cell or slot was
 * pressed, ACTION_MOVE moves its image, and ACTION_UP treats the gesture as a tap
 * (clickBackPackGood) or a drop (Dragging for backpack items, DraggingArm for slot items). While
 * slots fill, selectgem, the goodsnumber fields, gemcolor, yinliang and the in-memory counts in
 * backpacklist change together. confirmSynthetic saves the crafted item, updates or deletes the
 * consumed stacks, charges silver and reloads the list.
 */
package com.quavora.surfaceview;

import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.Goods;
import com.quavora.po.GoodsBonusInformation;
import com.quavora.po.Users;
import com.quavora.service.BackpackBonusInformationService;
import com.quavora.service.BackpackService;
import com.quavora.service.BagGridNumberService;
import com.quavora.service.GoodsBonusInformationService;
import com.quavora.service.GoodsService;
import com.quavora.service.UserService;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * All widgets live in one layer registered as "armorSynthesis", and every update method looks its
 * view up there by string id. An id that is not in the layer gives a null view, and the first
 * setter call on it throws NullPointerException.
 */
public class ArmorSynthesisLayout extends UILayout {
	
	/**
	 * Selected backpack tab, 1 to 3. updateBackpack draws cells only when this matches
	 * backpackimgid as the pairs (1,0), (2,16) or (3,32).
	 */
	private int clickBackpackId = 0;
	/**
	 * Index in backpacklist of the item shown in the first cell, so cell i shows
	 * backpacklist[backpackimgid + i]. Only the tab handlers in OnTouchMethod change it, and only
	 * to 0, 16 or 32.
	 */
	private int backpackimgid = 0;
	/**
	 * Type-14 stacks for the current user, or null. getGoodsQuality is used as the stack count,
	 * and the drag handlers change it here in memory as fragments go in and out of slots. The
	 * stored records change only when confirmSynthetic runs.
	 */
	private List<Backpack> backpacklist = null;
	/**
	 * Stack whose stats were last shown by a tap; it is left null when the tapped cell is past the
	 * end of the list.
	 */
	private Backpack clickgood = null;
	/**
	 * Backpack id placed in each slot, with null meaning empty. Index i belongs to image "gem" +
	 * (i+1): 0 centre, 1 left, 2 top, 3 right, 4 bottom. Several entries may hold the same id, and
	 * confirmSynthetic counts those repeats.
	 */
	public String[] selectgem = null;
	/**
	 * Colour of the stack in the centre slot (index 0). The drop handlers turn it into the cost
	 * and reset it to 0 when the centre slot is cleared.
	 */
	public int gemcolor =0;
	/**
	 * Goods number of the item in slot gem1, or 0 when empty; goodsnumber2 to goodsnumber5 do the
	 * same for gem2 to gem5. Before a drop is accepted, the drop handlers compare every non-zero
	 * value other than the target slot's with the dragged item's number.
	 */
	public int goodsnumber=0;
	/**
	 * Set to 100, 200, 300 or 500 from the centre stack's colour, or to 100 by the auto-fill
	 * paths. confirmSynthetic subtracts it from the user's silver, then sets it back to 0.
	 */
	public int yinliang = 0; //合成所需银两
	public int goodsnumber2=0;
	public int goodsnumber3=0;
	public int goodsnumber4=0;
	public int goodsnumber5=0;
	/**
	 * The order of the steps matters. The slot array and the id-to-index map must exist before
	 * updateBackpack writes to the map, and the layer must be built and added before
	 * updateBackpack looks views up in it.
	 */
	public ArmorSynthesisLayout(){
		super();
		uiType = "ArmorSynthesisLayout";
		selectgem = new String[5];
		// Created here rather than at its declaration at the bottom of the class, because
		// updateBackpack, called at the end of this constructor, puts entries into it.
		gemindex = new HashMap<>();
		clickBackpackId = 1;
		BackpackService bs = new BackpackService();
		// May come back null; updateBackpack then hides every cell instead of reading the list.
		backpacklist = bs.getBackpackAsGoodsTypeAndUserID2(UserData.userId, 14);
		// Builds and registers the layer first, so that the views updateBackpack fetches by id
		// already exist.
		initArmorSynthesis();
		updateBackpack();
	}

	/**
	 * Creates every view of the screen with its starting position, image and visibility, then adds
	 * the single layer. Arguments run as image, id, x, y, height, width, so height comes before
	 * width throughout.
	 */
	public void initArmorSynthesis() {
		// The id given here is the key that every updateImageView and updateTextView call passes
		// as layerid.
		Layer layer = new Layer();
		layer.setId("armorSynthesis");
		// 整套UI背景
		initImageView("gang_bg.png", "id", 11 , 24, 430, 708, layer);

		// Decorative frame pieces with null ids; they cannot be found by id later and are never
		// updated.
		initImageView("gang_border2.png", null, 4 , 12, 73, 76, layer);
		initImageView("gang_border6u.png", null, 79 , 24, 4, 575, layer);
		initImageView("gang_border1.png", null, 650 , 12, 73, 76, layer);
		initImageView("gang_border5l.png", null, 11 , 81, 356, 4, layer);
		initImageView("gang_border5r.png", null, 715 , 81, 356, 4, layer);
		initImageView("gang_border4.png", null, 11 , 437, 17, 18, layer);
		initImageView("gang_border3.png", null, 701 , 437, 17, 18, layer);
		initImageView("gang_border6d.png", null, 28 , 450, 4, 671, layer);
		initImageView("backpack_On.png", null, 321, 10, 28, 107, layer);
		initImageView("hecheng_hecheng.png", "ns_name", 333, 12, 19, 80, layer);
		// The overload with a boolean sets visibility. Four tab backgrounds start visible, and the
		// armor one (syn_armor_bg, below) starts hidden; tapping any of the other four replaces
		// this screen.
		initImageView("hecheng_anniu.png", "syn_gem_bg", 35, 32, 83, 29, true, layer);
		initImageView("hecheng_baoshi.png", "syn_gem", 38, 37, 75, 24, layer);
		initImageView("hecheng_xiaoanniu.png", "syn_mosaic_bg", 35, 121, 57, 29, true, layer);
		initImageView("hecheng_xian.png", "syn_mosaic", 38, 131, 37, 24, layer);
		initImageView("hecheng_anniu.png", "syn_weapons_bg", 35, 183, 83, 29, true, layer);
		initImageView("hecheng_wuqi.png", "syn_weapons", 38, 188, 75, 24, layer);
		initImageView("hecheng_anniu.png", "syn_armor_bg", 35, 270, 83, 29, false, layer);
		initImageView("hecheng_fangju.png", "syn_armor", 38, 275, 75, 24, layer);
		initImageView("hecheng_anniu.png", "syn_pet_bg", 35, 365, 83, 29, true, layer);
		initImageView("hecheng_chongwu.png", "syn_pet", 38, 370, 75, 24, layer);
		// 背包UI
		initImageView("gang_bg1_fu1.png", null, 405, 40, 400, 260, layer);
		// Frame for the backpack panel on the right, which holds the 4x4 grid of cells laid out
		// below.
		initImageView("gang_border7u_fu1.png", null, 405 , 40, 4, 260, layer);
		initImageView("gang_border8l_fu1.png", null, 405 , 41, 393, 4, layer);
		initImageView("gang_border8r_fu1.png", null, 661 , 41, 394, 4, layer);
		initImageView("gang_border7d_fu1.png", null, 405 , 435, 4, 260, layer);

		// 背包分页按钮
		initImageView("backpack_ring2.png", "backpack_ring1_id", 420 , 50, 48, 51, layer);
		// Tab rings 2 and 3 reuse the same image as ring 1. updateClickbackpack swaps the images
		// and sizes according to clickBackpackId.
		initImageView("backpack_ring2.png", "backpack_ring2_id", 501 , 50, 48, 51, layer);
		initImageView("backpack_ring2.png", "backpack_ring3_id", 582 , 50, 48, 51, layer);
		initImageView("backpack_Backpack1.png", "backpack_Backpack1_id", 425 , 65, 21, 60, layer);
		initImageView("backpack_Backpack22.png", "backpack_Backpack2_id", 506 , 65, 21, 60, layer);
		initImageView("backpack_Backpack33.png", "backpack_Backpack3_id", 587 , 65, 21, 60, layer);

		// Kept outside the loop so the frame created after it can reuse the last cell's position.
		int backpackgoodkid_x = 0;
		int backpackgoodkid_y = 0;
		// Cell i sits in column i % 4 and row i / 4, at x = 420 + 62*column and y = 104 + 60*row.
		// For example, i = 6 gives column 2 and row 1, so x = 544 and y = 164.
		for (int i = 0; i < 16; i++) {
			if (i < 4) {
				backpackgoodkid_x = 420 + i * 62;
				backpackgoodkid_y = 104;
			} else if (i < 8) {
				backpackgoodkid_x = 420 + (i - 4) * 62;
				backpackgoodkid_y = 164;
			} else if (i < 12) {
				backpackgoodkid_x = 420 + (i - 8) * 62;
				backpackgoodkid_y = 224;
			} else if (i < 16) {
				backpackgoodkid_x = 420 + (i - 12) * 62;
				backpackgoodkid_y = 284;
			}
			// These box views are only read back: clickSelectKColor takes a box's position to
			// place the highlight frame.
			initImageView("backpack_Goods.png", "backpack_Goods" + (i+1)
					+ "_box_id", backpackgoodkid_x, backpackgoodkid_y, 51, 51,
					layer);
		}
		// Starts hidden at the last cell's position (606, 284). clickSelectKColor later moves it
		// onto a tapped cell and shows it.
		initImageView("backpack_Goods2.png", "backpack_Goods_k_id", backpackgoodkid_x, backpackgoodkid_y, 51,
				51, false, layer);


		// Stats panel: a name line plus fj_id_0 to fj_id_5 in two columns of three rows. The texts
		// are placeholders created hidden; updateClickGood replaces and shows them.
		initTextView("亮银甲", "fj_id_name", 416 , 344, 20, 120,
				Color.GREEN, 11, false, layer);
		initTextView("攻击：9999", "fj_id_0", 416 , 366, 20, 120,
				Color.GREEN, 11, false, layer);
		initTextView("暴击：999%", "fj_id_1", 416 , 387, 20, 120,
				Color.GREEN, 11, false, layer);
		initTextView("敏捷：156", "fj_id_2", 416 , 409, 20, 120,
				Color.GREEN, 11, false, layer);
		initTextView("防御：5%", "fj_id_3", 563 , 366, 20, 120,
				Color.GREEN, 11, false, layer);
		initTextView("医疗：5", "fj_id_4", 563 , 387, 20, 120,
				Color.GREEN, 11, false, layer);
		initTextView("敏捷：156", "fj_id_5", 563 , 409, 20, 120,
				Color.GREEN, 11, false, layer);

		// Arrow and hint between the backpack and the crafting area. Neither has an id, so neither
		// can be updated.
		initImageView("hecheng_jiantou.png", null, 351 , 117, 47, 56, layer);
		initTextView("按住拖动物品至左栏即可",null, 368 , 173, 194, 10, Color.GRAY, 11,
				layer);
		// 合成区域框
		initImageView("gang_bg1_fu1.png", null, 93 , 40, 400, 260, layer);
		// Frame of the crafting area, which holds the five slot boxes and the cost, auto and
		// confirm controls.
		initImageView("gang_border7u_fu1.png", null, 93 , 40, 4, 260, layer);
		initImageView("gang_border8l_fu1.png", null, 93 , 41, 393, 4, layer);
		initImageView("gang_border8r_fu1.png", null, 349 , 41, 394, 4, layer);
		initImageView("gang_border7d_fu1.png", null, 93 , 435, 4, 260, layer);
		// 合成材料格子
		initImageView("fight_menu_null.png", "kuang_id_1", 188 , 140, 64, 64, layer);

		// Box ids do not follow the slot order: kuang_id_2 is the top box, 3 the right, 4 the
		// bottom and 5 the left. The hit rectangles used in Dragging and DraggingArm cover these
		// boxes.
		initImageView("fight_menu_null.png", "kuang_id_2", 188, 57, 64, 64, layer);

		initImageView("fight_menu_null.png", "kuang_id_3", 274 , 140, 64, 64, layer);

		initImageView("fight_menu_null.png", "kuang_id_4", 188 , 223, 64, 64, layer);

		initImageView("fight_menu_null.png", "kuang_id_5", 102 , 140, 64, 64, layer);

		// A fixed label, followed by id_money, which the drop and auto-fill handlers fill with the
		// cost and confirmSynthetic clears.
		initTextView("合成所需银两：", null, 118, 301, 20, 108,
				Color.YELLOW, 11,  layer);
		initTextView("", "id_money", 234, 301, 20, 108,
				Color.YELLOW, 11,  layer);

		// Auto-fill button. OnTouchMethod matches both the background id and the label id, so a
		// tap on either runs fragment or putIngem1.
		initImageView("backpack_Press.png", "hc_auto_bg", 114 , 331,
				30, 83, layer);
		initImageView("hecheng_zidong.png", "hc_auto", 117 , 336, 20, 76, layer);

		// Confirm button; a tap on either of its two ids runs confirmSynthetic.
		initImageView("backpack_Press.png", "hc_confirm_bg", 240 , 331,
				30, 83, layer);
		initImageView("hecheng_queren.png", "hc_confirm", 243 , 336, 20, 76, layer);

		initTextView("合成需要5个同类型的装备碎片，合成一件完整的装备，合成后碎片消失。", null, 99, 373, 61, 240,
				Color.WHITE, 10,  layer);

		// Close button; OnTouchMethod closes the UI through gameFrame and returns at once.
		initImageView("btn_closeup.png","ns_close", 686 , 5, 52, 53, layer);


		backpackgoodkid_x = 0;
		backpackgoodkid_y = 0;
		// Same grid formula as the loop above, so each item image lands exactly on its cell box.
		for (int i = 0; i < 16; i++) {
			if (i < 4) {
				backpackgoodkid_x = 420 + i * 62;
				backpackgoodkid_y = 104;
			} else if (i < 8) {
				backpackgoodkid_x = 420 + (i - 4) * 62;
				backpackgoodkid_y = 164;
			} else if (i < 12) {
				backpackgoodkid_x = 420 + (i - 8) * 62;
				backpackgoodkid_y = 224;
			}  else if (i < 16) {
				backpackgoodkid_x = 420 + (i - 12) * 62;
				backpackgoodkid_y = 284;
			} 


			// Two images are stacked per cell. The "_id" image is the one dragged, and the "_1_id"
			// copy stays in the cell underneath. ACTION_MOVE hides the copy when the stack has a
			// single item, so the cell looks empty during the drag.
			initImageView("item1112.png", "backpack_" + (i + 1) + "_1_id",
					backpackgoodkid_x, backpackgoodkid_y, 51, 51, layer);
			initImageView("item1112.png", "backpack_" + (i + 1) + "_id",
					backpackgoodkid_x, backpackgoodkid_y, 51, 51, layer);

			// Quantity label drawn 26 px below the cell top, using the only text overload that
			// sets both gravity and visibility. ACTION_DOWN parses its text with Integer.parseInt,
			// so it must always hold a whole number; the initial "1" keeps that true before the
			// first redraw.
			initTextView("1", "backpack_goods" + (i + 1)
					+ "_quantity_id", backpackgoodkid_x,
					backpackgoodkid_y + 26, 17, 45, Color.WHITE,
					11, 1, true,  layer);
		}
		
		// Slot images, created hidden and placed 5 to 6 px inside their boxes. Their numbering
		// differs from the boxes: gem1 is centre, gem2 left, gem3 top, gem4 right and gem5 bottom,
		// matching selectgem index + 1.
		initImageView("item1001.png", "gem1", 193, 146, 51,
				51, false, layer);
		initImageView("item1001.png", "gem3", 193, 61, 51,
				51, false, layer);
		initImageView("item1001.png", "gem4", 280, 146, 51,
				51, false, layer);
		initImageView("item1001.png", "gem5", 193, 228, 51,
				51, false, layer);
		initImageView("item1001.png", "gem2", 107, 146, 51,
				51, false, layer);
		
		// Registers the layer with UILayout; until this runs, layers.get("armorSynthesis") cannot
		// return it.
		addLayer(layer);
	}

	/**
	 * Redraws the 16 visible cells from backpacklist, starting at backpackimgid, and records each
	 * shown stack's index in gemindex. If the tab and offset disagree, every cell is hidden. For
	 * example, tab 2 pressed with a list of 10 items keeps offset 0, so the pair (2,0) hides all
	 * cells and page 2 shows empty.
	 */
	public void updateBackpack() {
		// The tab images are refreshed first, whatever the state of the list.
		updateClickbackpack("armorSynthesis", clickBackpackId);
		if (backpacklist != null) {
			if ((clickBackpackId == 1 && backpackimgid == 0)
					|| (clickBackpackId == 2 && backpackimgid == 16)
					|| (clickBackpackId == 3 && backpackimgid == 32)) {
				for (int i = 0; i < 16; i++) {
					if (backpacklist.size() > backpackimgid + i) {
						// Records the absolute list index, not the cell index, because the drag
						// handlers use it with backpacklist.get. Only stacks on the page drawn so
						// far are recorded, which is why putIngem rebuilds the map when an id is
						// missing.
						gemindex.put(backpacklist.get(backpackimgid + i).getId(), backpackimgid + i);

						// A count of 0 keeps the stack in the list but hides its cell. This is how
						// a stack emptied into slots disappears until a fragment is dragged back.
						if (backpacklist.get(backpackimgid + i)
								.getGoodsQuality() != 0) {
							// The image name is "item" plus the first four characters of the goods
							// number, so 123456 becomes item1234.png. A goods number with fewer
							// than four digits makes substring throw
							// StringIndexOutOfBoundsException.
							updateImageView("backpack_" + (i + 1) + "_id", -1,
									-1, -1, -1, "item"+backpacklist.get(backpackimgid + i)
									.getGoodsNumber().toString().substring(0, 4)+".png", true,
									"armorSynthesis");
							updateImageView("backpack_" + (i + 1) + "_1_id", -1,
									-1, -1, -1, "item"+backpacklist.get(backpackimgid + i)
									.getGoodsNumber().toString().substring(0, 4)+".png", true,
									"armorSynthesis");
							// The label shows the current in-memory count, so it drops by one each
							// time a fragment is placed in a slot.
							TextView tv = (TextView) layers.get("armorSynthesis")
									.viewMap
									.get("backpack_goods" + (i + 1) + "_quantity_id");
							tv.setText(""+ backpacklist.get(backpackimgid + i)
									.getGoodsQuality());
							tv.setVisibility(true);

						} else {
							updateImageView("backpack_" + (i + 1) + "_id", -1,
									-1, -1, -1, null, false,
									"armorSynthesis");
							updateImageView("backpack_" + (i + 1) + "_1_id", -1,
									-1, -1, -1, null, false,
									"armorSynthesis");
							layers.get("armorSynthesis").viewMap
									.get("backpack_goods" + (i + 1) + "_quantity_id").setVisibility(false);
						}

					} else {
						updateImageView("backpack_" + (i + 1) + "_id", -1, -1,
								-1, -1, null, false, "armorSynthesis");
						updateImageView("backpack_" + (i + 1) + "_1_id", -1, -1,
								-1, -1, null, false, "armorSynthesis");
						layers.get("armorSynthesis").viewMap
								.get("backpack_goods" + (i + 1) + "_quantity_id").setVisibility(false);
					}

				}
			} else{
				for (int i = 0; i < 16; i++) {
					updateImageView("backpack_" + (i + 1) + "_id", -1, -1, -1,
							-1, null, false, "armorSynthesis");
					updateImageView("backpack_" + (i + 1) + "_1_id", -1, -1, -1,
							-1, null, false,
							"armorSynthesis");
					layers.get("armorSynthesis").viewMap
							.get("backpack_goods" + (i + 1) + "_quantity_id").setVisibility(false);
				}
			} 
		} else {
			for (int i = 0; i < 16; i++) {
				updateImageView("backpack_" + (i + 1) + "_id", -1, -1, -1, -1,
						null, false, "armorSynthesis");
				updateImageView("backpack_" + (i + 1) + "_1_id", -1, -1, -1,
						-1, null, false, "armorSynthesis");
				layers.get("armorSynthesis").viewMap
						.get("backpack_goods" + (i + 1) + "_quantity_id").setVisibility(false);
			}
		}
	}

	/**
	 * Styles the three tabs for the selected id. The selected ring gets backpack_ring1.png at
	 * height 57 and width 61, and the other two get backpack_ring2.png at 48 by 51; each label
	 * image switches the same way. Any id other than 1 to 3 shows all three tabs as unselected.
	 */
	public void updateClickbackpack(String layerid, int id) {
		if (id == 1) {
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
		if (id == 2) {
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
		if (id == 3) {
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
 

	}

	// 基本控件初始化——文本
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, int gravity,
			boolean visibility, Layer layer) {
		// Sets every text property, including gravity and initial visibility. The quantity labels
		// use it.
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
		textView.setVisibility(visibility);
		layer.addView(textView);
	}

	// 基本控件初始化—图片初始可见状态
	public void initImageView(String bitMapname, String id, float x, float y,
			int height, int width, boolean visibility, Layer layer) {
		// Like the image overload without a flag, but the visibility argument decides whether the
		// image starts shown.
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

	// 基本控件初始化——文本初始可见状态
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, boolean visibility, Layer layer) {
		// Leaves font size and gravity at whatever TextView starts with; only colour and
		// visibility are set beyond position and size.
		TextView textView = new TextView();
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

	// 基本控件初始化——文本初始可见状态
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontsize, boolean visibility,
			Layer layer) {
		// The stats lines use this overload: it sets font size and starts the line hidden, and
		// gravity keeps its default.
		TextView textView = new TextView();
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

	// 基本控件初始化——图片
	public void initImageView(String bitMapname, String id, float x, float y,
			int height, int width, Layer layer) {
		// Sets no visibility, so the image keeps TextView-like defaults of ImageView. Most
		// decorative images and the cell images use this overload.
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		layer.addView(imageView);
	}

	// 基本控件初始化——文本
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, Layer layer) {
		// Sets only colour beyond position and size; font size, gravity and visibility keep their
		// defaults.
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

	// 基本控件初始化——文本
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, Layer layer) {
		// Sets colour and font size but not visibility. The cost label and the fixed captions use
		// it.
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

	// 基本控件初始化——文本
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, int gravity,
			Layer layer) {
		// Sets gravity without visibility; no call in the shown code uses it.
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

	// 通用控件更新
	// -1时不更新
	public void updateImageView(String id, float x, float y, int height,
			int width, String bitMapName, boolean visibility, String layerid) {
		// Fetches the view by id from the named layer; an id that is not there makes the setters
		// below throw NullPointerException.
		ImageView view = (ImageView) layers.get(layerid).viewMap.get(id);
		// -1 is the sentinel for "leave unchanged", so a coordinate or size of exactly -1 can
		// never be set through this method.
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
		// Null keeps the current image; otherwise setNewBitMapName swaps it.
		if (bitMapName != null) {
			view.setNewBitMapName(bitMapName);
		}
		// Unlike the other fields, visibility is always written, so every caller must pass the
		// state it wants even when it only moves the view.
		view.setVisibility(visibility);
		// The changed view is handed to setImageView after all setters have run.
		setImageView(view);
	}

	// 通用控件更新
	// -1时不更新
	public void updateTextView(String id, float x, float y, int height,
			int width, String color, String text, boolean visibility,
			String layerid) {
		// The text counterpart; unlike updateImageView it does not call setImageView afterwards.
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
		// The colour arrives as a decimal string and is parsed back to an ARGB int. Callers pass
		// getGoodsColor().toString(), so Color.GREEN travels as "-16711936", which parseInt
		// accepts.
		if (color != null) {
			view.setColor(Integer.parseInt(color));
		}
		if (text != null) {
			view.setText(text);
		}
		view.setVisibility(visibility);

	}

	/**
	 * Id of the backpack cell image being dragged, such as "backpack_3_id", or "" when no cell
	 * drag is active. OnTouchMethod checks it before the slot and button branches.
	 */
	public String selectviewid = "";
	/**
	 * The underlying "_1_id" copy of the same cell, hidden during the move when goodsnum is 1.
	 */
	public String selectviewid1 = "";
	public String selectviewid2 = "";
	/**
	 * Position of the dragged cell image at ACTION_DOWN. It is used to put the image back and as
	 * the origin of the 70 px tap-or-drag test.
	 */
	public float bpX = 0;
	public float bpY = 0;
	/**
	 * Count parsed from the cell's quantity label at ACTION_DOWN.
	 */
	public int goodsnum = 0;

	/**
	 * Handles a tap on a backpack cell: highlights the cell, shows the stack's stats, then snaps
	 * the pressed image back to where it started. For example, clickid 5 on tab 2 (offset 16)
	 * shows backpacklist[21] and frames backpack_Goods6_box_id.
	 */
	public void clickBackPackGood(int clickid) {
		clickgood = null;
		if (backpacklist != null && backpacklist.size() > backpackimgid + clickid)
			{
			// Cell numbers in the box ids start at 1, so the 0-based clickid is shifted by one.
			clickSelectKColor(clickid + 1);
			clickgood = backpacklist.get(backpackimgid + clickid);
			updateClickGood(clickgood,"armorSynthesis");
			}
		
		// Runs even when the cell was empty, because ACTION_MOVE may already have moved the image
		// away from its cell.
		updateImageView(selectviewid,
				GameActivity.gameActivity.getReversalPixel_X(bpX),
				GameActivity.gameActivity.getReversalPixel_Y(bpY),
				-1, -1, null, true,
				"armorSynthesis");
		// Clears the drag ids so the next ACTION_UP is not taken as a drop. selectviewid2 and
		// downclickgoods are left as they are.
		selectviewid = "";
		selectviewid1 = "";
	}
	
	/**
	 * Moves the highlight frame onto box i (1-based) by reading the box's stored position and
	 * showing the frame there.
	 */
	public void clickSelectKColor(int i){
		ImageView iv =(ImageView) layers.get("armorSynthesis")
        .viewMap
        .get("backpack_Goods"+i+"_box_id");
		updateImageView("backpack_Goods_k_id",
				GameActivity.gameActivity.getReversalPixel_X(iv.getX()),
				GameActivity.gameActivity.getReversalPixel_Y(iv.getY()), -1, -1,
				null, true, "armorSynthesis");
	}

	/**
	 * Fills the stats panel for one stack. The name line is shown first, then each bonus record is
	 * written into fj_id_0 to fj_id_5 in list order. An initial record followed by a non-initial
	 * record of the same type shares one row.
	 */
	public void updateClickGood(Backpack bp,String layerid) {
		int goodbonusValueg =0;
		int goodbonusValueb =0;
		int goodbonusValuef =0;
		int goodbonusValuem =0;
		int goodbonusValuey =0;
		// Kept as a string because updateTextView takes the colour as decimal text.
		String fontcolor = bp.getGoodsColor().toString();
		double valueBonus = 0;
		// 白
		if(bp.getGoodsColor()==Color.WHITE){
			valueBonus = 0.6;
		}
		// 蓝
		else if(bp.getGoodsColor()==Color.parseColor("#11d1e7")){
			valueBonus = 0.7;
		}
		// 绿
		else if(bp.getGoodsColor()==Color.GREEN){
			valueBonus = 0.8;
		}
		// 黄
		else if(bp.getGoodsColor()==-1204476){
			valueBonus = 0.9;
		}
		// 紫
		else if(bp.getGoodsColor()==-567589){
			valueBonus = 1.0;
		}
			// Every stat line is first hidden and recoloured. A line that no bonus record fills
			// stays hidden, and lines written later with a null colour still get the item colour
			// from here.
			updateTextView("fj_id_name", -1, -1, -1, -1, fontcolor, bp
					.getGoodsName(), true, layerid);
			updateTextView("fj_id_0", -1, -1, -1, -1, fontcolor, null,
					false, layerid);
			updateTextView("fj_id_1", -1, -1, -1, -1, fontcolor, null,
					false, layerid);
			updateTextView("fj_id_2", -1, -1, -1, -1, fontcolor, null,
					false, layerid);
			updateTextView("fj_id_3", -1, -1, -1, -1, fontcolor, null,
					false, layerid);
			updateTextView("fj_id_4", -1, -1, -1, -1, fontcolor, null,
					false, layerid);
			updateTextView("fj_id_5", -1, -1, -1, -1, fontcolor, null,
					false, layerid);

		// With no records (null list) only the name line is shown.
		BackpackBonusInformationService bbis = new BackpackBonusInformationService();
		List<BackpackBonusInformation> bbif = bbis
				.getBackpackBonusASBackpackid(bp.getId());
		if (bbif != null) {
			// kg, kb, km, kf and ky record that the previous record of their type was an initial
			// one (isInitType 1). When a non-initial record of that type follows, k is
			// decremented, so the row i-(m-k) steps back onto the initial record's row. Row
			// numbers must stay within 0 to 5, the ids created in initArmorSynthesis.
			int kg = -1;
			int kb = -1;
			int km = -1;
			int kf = -1;
			int ky = -1;
			int j = 0;
			int k = bbif.size();
			int m = bbif.size();

			// Example: records [type 4 initial, type 4 other, type 6 initial] with m = k = 3.
			// Record 0 goes to row 0 and sets kg. Record 1 drops k to 2 and writes row 1-(3-2) =
			// 0, overwriting it with the combined text. Record 2 goes to row 1. A record of an
			// unlisted type uses up its row number and leaves that row hidden.
			for (int i = 0; i < bbif.size(); i++) {
				if (bbif.get(i).getBonusType() == 4) {
					if (bbif.get(i).getIsInitType() == 1) {
						kg = 4;
						goodbonusValueg = bbif.get(i).getBonusValue();
						// Value type 0 is a flat amount shown scaled by valueBonus; any other type
						// is shown unscaled with a percent sign.
						if (bbif.get(i).getBonusValueType() == 0) {
							updateTextView("fj_id_" + (i - (m - k)), -1,
									-1, -1, -1, fontcolor, "攻击:"
											+ (int)((bbif.get(i).getBonusValue())*valueBonus),
											true, layerid);

						} else {
							updateTextView("fj_id_" + (i - (m - k)), -1,
									-1, -1, -1, fontcolor, "攻击:"
											+ bbif.get(i).getBonusValue()
											+ "%", true, layerid);
						}
						int strengthenedEquipmentID = bbif.get(i)
								.getBonusType();
						j = j + 1;

					} else {
						if (kg == 4) {
							--k;
						}
						// A flat follow-up record shows its own scaled value and replaces the
						// carried base.
						if (bbif.get(i).getBonusValueType() == 0) {
							goodbonusValueg = bbif.get(i).getBonusValue();
							updateTextView("fj_id_" + (i - (m - k)), -1,
									-1, -1, -1, fontcolor,
									"攻击:" + (int)((bbif.get(i).getBonusValue())*valueBonus),
									true, layerid);
							j = j + 1;
						} else {
							// A percent follow-up shows the carried base, scaled, followed by its
							// own percent in full-width brackets. Example on a white item: base
							// 200 and follow-up 10 give 200*0.6 = 120, so the line reads
							// 攻击:120（10%）. The base is then reset to 0.
							if (goodbonusValueg != 0) {
								goodbonusValueg = (int) (goodbonusValueg*valueBonus);
							}
							updateTextView("fj_id_" + (i - (m - k)), -1,
									-1, -1, -1, fontcolor, "攻击:"
											+ goodbonusValueg + "（"
											+ bbif.get(i).getBonusValue()
											+ "%）", 
											true, layerid);
							goodbonusValueg = 0;
							j = j + 1;
						}
						// Clears the flag so that a later non-initial type-4 record, with no
						// initial record of its own, does not pull the row back again.
						kg = -1;

					}
					j = 0;
				} else if (bbif.get(i).getBonusType() == 6) {
					// Type 6 is never scaled: both the initial value and the follow-up show as
					// percentages, combined as base%（extra%）.
					if (bbif.get(i).getIsInitType() == 1) {
						kb =6;
						goodbonusValueb =bbif.get(i).getBonusValue();
						updateTextView("fj_id_" + (i - (m - k)), -1, -1,
								-1, -1, fontcolor, "暴击:"
										+ bbif.get(i).getBonusValue()+"%", true,
										layerid);
						int strengthenedEquipmentID = bbif.get(i)
								.getBonusType();
						j = j + 1;

					} else {
						if (kb == 6) {
							--k;
						}
						updateTextView("fj_id_" + (i - (m - k)), -1, -1,
								-1, -1, fontcolor, "暴击:"
										+ goodbonusValueb+"%（"
										+ bbif.get(i)
												.getBonusValue()+"%）", 
												true, layerid);
						goodbonusValueb = 0;
						j = j + 1;
						kb = -1;

					}
					j = 0;
				} else if (bbif.get(i).getBonusType() == 3) {
					// Type 3 follows the type 6 pattern without percent signs, and nothing is
					// scaled.
					if (bbif.get(i).getIsInitType() == 1) {
						km = 3;
						goodbonusValuem = bbif.get(i).getBonusValue();
						updateTextView("fj_id_" + (i - (m - k)), -1, -1,
								-1, -1, fontcolor, "敏捷:"
										+ bbif.get(i).getBonusValue(), true,
										layerid);
						int strengthenedEquipmentID = bbif.get(i)
								.getBonusType();
						j = j + 1;

					} else {
						if (km == 3) {
							--k;
						}
						updateTextView("fj_id_" + (i - (m - k)), -1, -1,
								-1, -1, fontcolor, "敏捷:"
										+ goodbonusValuem+"（"
										+ bbif.get(i)
												.getBonusValue()+"）", 
												true, layerid);
						goodbonusValuem = 0;
						j = j + 1;
						km = -1;

					}
					j = 0;
				} else if (bbif.get(i).getBonusType() == 5) {
					// Type 5 mirrors type 4, but its initial line passes a null colour, so that
					// line keeps the colour set in the hide step above.
					if (bbif.get(i).getIsInitType() == 1) {
						kf = 5;
						goodbonusValuef = bbif.get(i).getBonusValue();
						if (bbif.get(i).getBonusValueType() == 0) {
							updateTextView("fj_id_" + (i - (m - k)), -1,
									-1, -1, -1, null, "防御:"
											+ (int)((bbif.get(i).getBonusValue())*valueBonus),
											true, layerid);

						} else {
							updateTextView("fj_id_" + (i - (m - k)), -1,
									-1, -1, -1, null, "防御:"
											+ bbif.get(i).getBonusValue()
											+ "%", true, layerid);
						}
						int strengthenedEquipmentID = bbif.get(i)
								.getBonusType();
						j = j + 1;

					} else {
						if (kf == 5) {
							--k;
						}
						if (bbif.get(i).getBonusValueType() == 0) {
							goodbonusValuef = bbif.get(i).getBonusValue();
							updateTextView("fj_id_" + (i - (m - k)), -1,
									-1, -1, -1, fontcolor,
									"防御:" + (int)((bbif.get(i).getBonusValue())*valueBonus),
									true, layerid);
							j = j + 1;
						} else {
							if (goodbonusValuef != 0) {
								goodbonusValuef = (int) (goodbonusValuef*valueBonus);
							}
							updateTextView("fj_id_" + (i - (m - k)), -1,
									-1, -1, -1, fontcolor, "防御:"
											+ goodbonusValuef + "（"
											+ bbif.get(i).getBonusValue()+ "%）", 
											true, layerid);
							goodbonusValuef = 0;
							j = j + 1;
						}
						kf = -1;

					}
					j = 0;
				} else if (bbif.get(i).getBonusType() == 9) {
					// Type 9 follows the type 6 pattern: both values are shown as percentages,
					// unscaled.
					if (bbif.get(i).getIsInitType() == 1) {
						ky = 9;
						goodbonusValuey = bbif.get(i).getBonusValue();
						updateTextView("fj_id_" + (i - (m - k)), -1, -1,
								-1, -1, fontcolor, "医疗:"
										+ bbif.get(i).getBonusValue()+"%", true,
										layerid);
						int strengthenedEquipmentID = bbif.get(i)
								.getBonusType();
						j = j + 1;

					} else {
						if (ky == 9) {
							--k;
						}
						updateTextView("fj_id_" + (i - (m - k)), -1, -1,
								-1, -1, fontcolor, "医疗:"
										+ goodbonusValuey+"%（"
										+ bbif.get(i)
												.getBonusValue()+"%）", 
												true, layerid);
						goodbonusValuey = 0;
						j = j + 1;
						ky = -1;

					}
					if (j == 1) {
						j = 0;
					}
				} else if (bbif.get(i).getBonusType() == 8) {
					int strengthenedEquipmentID = bbif.get(i)
							.getBonusType();
					updateTextView("fj_id_" + (i - (m - k)), -1, -1,
							-1, -1, null, "（幸运:"
									+ bbif.get(i).getBonusValue()+"）", true,
									layerid);
					j = j + 1;
					j = 0;

				} 

			}
		}

	}

	/**
	 * Slot image being dragged ("gem1" to "gem5"), or "" when no slot drag is active; gemX and
	 * gemY hold its starting position.
	 */
	public String clickgem = "";
	public float gemX = 0;
	public float gemY = 0;
	/**
	 * Stored record for the pressed slot, fetched from BackpackService at ACTION_DOWN rather than
	 * taken from backpacklist. DraggingArm reads its id, colour and goods number.
	 */
	public Backpack downclickgem = null;
	public int clickgemnum = 0;
	/**
	 * List entry under the finger when a backpack cell was pressed, or null for a cell past the
	 * end. Dragging reads it to fill a slot and clears it on return.
	 */
	public Backpack downclickgoods = null;
	/**
	 * Auto-fill used when all five slots are empty. It reloads the type-14 stacks, takes the first
	 * stack whose stored count is at least 5, fills every slot from it and sets the cost to 100.
	 * For counts [2, 7] the second stack is used. For [2, 3] the message is shown once the last
	 * index is reached. A null or empty list does nothing.
	 */
	public void fragment(){
		BackpackService bps = new BackpackService();
		List<Backpack> bsbplist = bps.getBackpackAsGoodsTypeAndUserID2(UserData.userId, 14);
		if(bsbplist!=null){
			for(int i =0 ;i<bsbplist.size();i++){
				if(bsbplist.get(i).getGoodsQuality()>=5){
					// Hands the freshly loaded record to putIngem, which then finds the matching
					// in-memory stack by id through gemindex.
					putIngem(bsbplist.get(i));
					updateTextView("id_money", -1,-1,-1, -1,null, "100", true, "armorSynthesis");
					yinliang = 100;
				return;
				}
				// Shown only after the last stack fails the test, because a match returns from
				// inside the loop.
				if(i==bsbplist.size()-1){
					ConfirmDialogView.showMessage("合成条件不足，需要5个同样种类的碎片！", null, 0);
				}
			}
		}
	}
	/**
	 * Puts one stack into all five slots and takes 5 from its local count. If gemindex lacks this
	 * id, it is filled from the whole list first.
	 */
	public void putIngem(Backpack bp) {
		
				updateImageView("gem1", -1,
						-1, -1, -1, "item"+bp.getGoodsNumber()
							.toString().substring(0, 4)+".png", true, "armorSynthesis");
				updateImageView("gem2", -1,
						-1, -1, -1, "item"+bp.getGoodsNumber()
							.toString().substring(0, 4)+".png", true, "armorSynthesis");
				updateImageView("gem3", -1,
						-1, -1, -1, "item"+bp.getGoodsNumber()
							.toString().substring(0, 4)+".png", true, "armorSynthesis");
				updateImageView("gem4", -1,
						-1, -1, -1, "item"+bp.getGoodsNumber()
							.toString().substring(0, 4)+".png", true, "armorSynthesis");
				updateImageView("gem5", -1,
						-1, -1, -1, "item"+bp.getGoodsNumber()
							.toString().substring(0, 4)+".png", true, "armorSynthesis");
				// All five entries hold the same id, so confirmSynthetic's per-id count gives that
				// stack 5 and takes all of them from the one record.
				selectgem[0] =bp.getId();
				selectgem[1] =bp.getId();
				selectgem[2] =bp.getId();
				selectgem[3] =bp.getId();
				selectgem[4] =bp.getId();
				goodsnumber =bp.getGoodsNumber();
				goodsnumber2 =bp.getGoodsNumber();
				goodsnumber3 =bp.getGoodsNumber();
				goodsnumber4 =bp.getGoodsNumber();
				goodsnumber5 =bp.getGoodsNumber();
				if (!gemindex.containsKey(bp.getId())) {
					for (int j = 0; j < backpacklist.size(); j++) {
						gemindex.put(backpacklist.get(j).getId(), j);
					}
				}
				// Only the list entry changes here; the stored count falls by the same 5 when
				// confirmSynthetic runs.
				backpacklist.get(gemindex.get(bp.getId())).setGoodsQuality(backpacklist
						.get(gemindex.get(bp.getId())).getGoodsQuality().intValue() - 5);
				updateBackpack();
	
	}
	/**
	 * Auto-fill used when at least one slot is filled. It takes the id in the highest filled slot
	 * and reads that stack's stored record. If the stored count is at least 5, the empty slots are
	 * filled from it, gemcolor is set from it and the cost is set to 100. For example, [A, null,
	 * B, null, null] uses B.
	 */
	public void putIngem1() {
		String backpackid ="";
		for (int i= 0;i<5; i++){
			if(selectgem[i]!=null){
				backpackid = selectgem[i];
			}
		}
		BackpackService bps = new BackpackService();
		Backpack pack = bps.getBackpackAsIdAndUserId(UserData.userId, backpackid);
		// The test reads the stored count, not the in-memory count, which already excludes
		// fragments placed in slots.
		if(pack.getGoodsQuality()>=5){
		putIngem2(pack);
			gemcolor = pack.getGoodsColor();
				updateTextView("id_money", -1,-1,-1, -1,null, "100", true, "armorSynthesis");
				yinliang = 100;
		}else {
			ConfirmDialogView.showMessage("合成条件不足，需要5个同种装备的碎片！", null, 0);
		}
	}
	
	/**
	 * Fills empty slots in index order, one fragment each, while the stack's in-memory count stays
	 * above 0. With slot 0 filled and a count of 2, slots 1 and 2 are filled, the count reaches 0
	 * and slots 3 and 4 stay empty. The stack's id must already be in gemindex.
	 */
	public void putIngem2(Backpack bp) {
		for (int i= 0;i<5; i++){
			if (selectgem[i] == null && backpacklist
					.get(gemindex.get(bp.getId())).getGoodsQuality() > 0) {
				updateImageView("gem"+(i+1), -1,
						-1, -1, -1, "item"+bp.getGoodsNumber()
							.toString().substring(0, 4)+".png", true, "armorSynthesis");
				selectgem[i] =bp.getId();
				if(i==0){
				goodsnumber =bp.getGoodsNumber();
				}else if(i==1){
					goodsnumber2 =bp.getGoodsNumber();
				}else if(i==2){
					goodsnumber3 =bp.getGoodsNumber();
				}else if(i==3){
					goodsnumber4 =bp.getGoodsNumber();
				}else if(i==4){
					goodsnumber5 =bp.getGoodsNumber();
				}
				// One fragment leaves the in-memory stack per slot filled, so the quantity label
				// drops after updateBackpack.
				backpacklist.get(gemindex.get(bp.getId())).setGoodsQuality(backpacklist
						.get(gemindex.get(bp.getId())).getGoodsQuality().intValue() - 1);
			}
		}
		updateBackpack();
	}
	
	/**
	 * Crafts one armor piece from five fragments. The silver is written after the backpack checks
	 * below, and each stack placed in the slots loses the fragments taken from it.
	 */
	public void confirmSynthetic() {
		
		// All five slots must hold a fragment; any null stops before anything is read or written.
		if(selectgem[0]==null||selectgem[1]==null||selectgem[2]==null||
				selectgem[3]==null||selectgem[4]==null){
			ConfirmDialogView.showMessage("请放入足够的防具材料！", null, 0);
			return;
		}
		
		// The cost is checked against the user record from getAllUser before anything is created,
		// so a failing check leaves every record untouched.
		UserService us = new UserService();
		Users user = us.getAllUser();
		if (user.getUserSilver()-yinliang < 0) {
			ConfirmDialogView.showMessage("银两不足,快去商城购买银票和金票吧！", null, 0);
			return;
		}
		
		BackpackService bps =new BackpackService();
		// The new item's template comes from the stored record of slot 0. Its function type is
		// used as the goods number to look up.
		Backpack obp1 = bps.getBackpackAsIdAndUserId(UserData.userId, selectgem[0]);
		if(obp1!=null){
			List<Backpack> back =
				bps.getBackpackAsGoodsQualityAndUserId(UserData.userId);
			// The fullness check only runs when this list is non-null. At 48 or more records the
			// method returns before creating or consuming anything.
			if(back!=null){
				if(back.size()>=48){
					ConfirmDialogView.showMessage("背包已满！", null, 0);
					return;
				}
				GoodsService goodsService = new GoodsService();
				List<Goods> goodsList = goodsService.queryGoodsAsGoodsNumber(obp1
						.getFunctionType());

				// With no matching goods the method returns here, before any slot is consumed or
				// any silver is charged.
				if (goodsList == null) {
					return;
				}
				Goods goods = goodsList.get(0);
				BagGridNumberService bagGridNumberService = new BagGridNumberService();
				Backpack backPack = new Backpack();
				// The grid number comes from the first BagGridNumber record queried with state 0.
				backPack.setBagGridNumber(bagGridNumberService.queryBagGridNumberAsState(0).getBagGridNumber());
				backPack.setFunctionType(String.valueOf(goods.getFunctionType()));
				// The crafted item always starts white with count 1, an inlay limit of 1 and an id
				// made of the user id plus a random UUID.
				backPack.setGoodsColor(Color.WHITE);
				backPack.setGoodsDescription(goods.getGoodsDescription());
				backPack.setGoodsLevel(goods.getGoodsLevel());
				backPack.setGoodsName(goods.getGoodsName());
				backPack.setGoodsNumber(goods.getGoodsNumber());
				backPack.setGoodsPrice(goods.getGoodsPrice());
				backPack.setGoodsQuality(1);
				backPack.setGoodsSellState(0);
				backPack.setGoodsType(goods.getGoodsType());
				backPack.setGoodsUseState(0);
				backPack.setId(UserData.userId + "" + UUID.randomUUID());
				backPack.setInlayQuantityAlready(0);
				backPack.setInlayQuantityLimit(1);
				backPack.setUserId(UserData.userId);
				bps.saveBackpack(backPack, true);

				GoodsBonusInformationService goodsBonusInformationService = new GoodsBonusInformationService();
				List<GoodsBonusInformation> goodsBonusInformationList = goodsBonusInformationService
						.getGoodsBonusInformationAsGoodsnumber(String.valueOf(goods
								.getGoodsNumber()));

				// Each goods bonus template is copied into a backpack bonus marked isInitType 1.
				// updateClickGood treats such records as the base value of a stat row.
				if (goodsBonusInformationList != null) {
					BackpackBonusInformationService backpackBonusService = new BackpackBonusInformationService();
					for (GoodsBonusInformation gbi : goodsBonusInformationList) {
						BackpackBonusInformation backpackBonus = new BackpackBonusInformation();
						backpackBonus.setBackpackId(backPack.getId());
						backpackBonus.setBonusType(gbi.getBonusType());
						backpackBonus.setBonusValueType(gbi.getBonusValueType());
						backpackBonus.setBonusValue(gbi.getBonusValue());
						backpackBonus.setIsInitType(1);
						backpackBonus.setId(UserData.userId + "" + UUID.randomUUID());
						backpackBonus.setUserId(UserData.userId);
						backpackBonusService.saveBackpackBonusInformation(
								backpackBonus, true);
					}
				}
				
			}else{
				// Same creation steps as above, taken when the list returns null, so no fullness
				// check is made on this path.
				GoodsService goodsService = new GoodsService();
				List<Goods> goodsList = goodsService.queryGoodsAsGoodsNumber(obp1
						.getFunctionType());

				if (goodsList == null) {
					return;
				}
				Goods goods = goodsList.get(0);
				BagGridNumberService bagGridNumberService = new BagGridNumberService();
				Backpack backPack = new Backpack();
				backPack.setBagGridNumber(bagGridNumberService.queryBagGridNumberAsState(0).getBagGridNumber());
				backPack.setFunctionType(String.valueOf(goods.getFunctionType()));
				backPack.setGoodsColor(Color.WHITE);
				backPack.setGoodsDescription(goods.getGoodsDescription());
				backPack.setGoodsLevel(goods.getGoodsLevel());
				backPack.setGoodsName(goods.getGoodsName());
				backPack.setGoodsNumber(goods.getGoodsNumber());
				backPack.setGoodsPrice(goods.getGoodsPrice());
				backPack.setGoodsQuality(1);
				backPack.setGoodsSellState(0);
				backPack.setGoodsType(goods.getGoodsType());
				backPack.setGoodsUseState(0);
				backPack.setId(UserData.userId + "" + UUID.randomUUID());
				backPack.setInlayQuantityAlready(0);
				backPack.setInlayQuantityLimit(1);
				backPack.setUserId(UserData.userId);
				bps.saveBackpack(backPack, true);

				GoodsBonusInformationService goodsBonusInformationService = new GoodsBonusInformationService();
				List<GoodsBonusInformation> goodsBonusInformationList = goodsBonusInformationService
						.getGoodsBonusInformationAsGoodsnumber(String.valueOf(goods
								.getGoodsNumber()));

				if (goodsBonusInformationList != null) {
					BackpackBonusInformationService backpackBonusService = new BackpackBonusInformationService();
					for (GoodsBonusInformation gbi : goodsBonusInformationList) {
						BackpackBonusInformation backpackBonus = new BackpackBonusInformation();
						backpackBonus.setBackpackId(backPack.getId());
						backpackBonus.setBonusType(gbi.getBonusType());
						backpackBonus.setBonusValueType(gbi.getBonusValueType());
						backpackBonus.setBonusValue(gbi.getBonusValue());
						backpackBonus.setIsInitType(1);
						backpackBonus.setId(UserData.userId + "" + UUID.randomUUID());
						backpackBonus.setUserId(UserData.userId);
						backpackBonusService.saveBackpackBonusInformation(
								backpackBonus, true);
					}
				}
			}
		}
		// Counts how many slots each id fills. For example, [A, A, A, B, B] gives A=3 and B=2, so
		// each record is reduced once by its total rather than once per slot.
		Map<String, Integer> usedCount = new HashMap<>();
		for (String gemId : selectgem) {
			Integer c = usedCount.get(gemId);
			usedCount.put(gemId, c == null ? 1 : c + 1);
		}
		for (Map.Entry<String, Integer> used : usedCount.entrySet()) {
		Backpack obp = bps.getBackpackAsIdAndUserId(UserData.userId, used.getKey());
		if (obp != null) {
			// More than the placed count in the stack: that count is subtracted. Otherwise the
			// record is deleted, or kept at 0 when it is marked for sale or in use.
			if (obp.getGoodsQuality() > used.getValue()) {
				obp.setGoodsQuality(obp.getGoodsQuality() - used.getValue());
				bps.updateBackpack(obp, true, 0);
			} else {
				if (obp.getGoodsSellState() == 1 || obp.getGoodsUseState() == 1) {
					obp.setGoodsQuality(0);
					bps.updateBackpack(obp, true, 0);
				} else {
					bps.deleteBackpackGood(obp, true);
				}
			}

		}
		}
		// Silver is charged after the fragments are consumed, using the user object loaded before
		// the checks.
		user.setUserSilver(user.getUserSilver()-yinliang);
		us.updateUser(user, true);

				// Empties all five slots on screen and resets the slot state, cost and label, so
				// the next drop starts from a clean centre slot.
				updateImageView("gem1", -1,
						-1, -1, -1, "item1500.png", false, "armorSynthesis");
				updateImageView("gem2", -1,
						-1, -1, -1, "item1500.png", false, "armorSynthesis");
				updateImageView("gem3", -1,
						-1, -1, -1, "item1500.png", false, "armorSynthesis");
				updateImageView("gem4", -1,
						-1, -1, -1, "item1500.png", false, "armorSynthesis");
				updateImageView("gem5", -1,
						-1, -1, -1, "item1500.png", false, "armorSynthesis");
				selectgem[0] = null;
				selectgem[1] = null;
				selectgem[2] = null;
				selectgem[3] = null;
				selectgem[4] = null;
				gemcolor = 0;
				goodsnumber2 =0;
				goodsnumber3 =0;
				goodsnumber4 =0;
				goodsnumber5 =0;
				goodsnumber =0;
				yinliang =0;
				updateTextView("id_money", -1,-1,-1, -1,null, "", true, "armorSynthesis");
		
		// The index map is cleared because the reload below replaces the list objects.
		// updateBackpack refills the map with the indices of the new list.
		gemindex.clear();
		backpacklist = bps.getBackpackAsGoodsTypeAndUserID2(UserData.userId, 14);
		clickBackpackId = 1;
		updateBackpack();
	}
	/**
	 * Drops a backpack item, held in downclickgoods, on a slot. Raw coordinates minus 80 are
	 * compared against five rectangles: centre (177-261, 130-214) to slot 0, left (91-175) to slot
	 * 1, top (y 45-129) to slot 2, right (264-348) to slot 3, bottom (y 212-296) to slot 4. For
	 * example, a drop at raw (300, 260) tests (220, 180) and lands in the centre.
	 */
	public void Dragging(MotionEvent event){
		// False when the stack has exactly one item, so after a successful drop the dragged cell
		// image stays hidden instead of reappearing.
		boolean xy = true;
		if(downclickgoods.getGoodsQuality()==1){
			xy =false;
		}
		 if (177 <= event.getRawX() - 80 && event.getRawX() - 80 <= 261
					&& 130 <= event.getRawY() - 80 && event.getRawY() - 80 <= 214) {
			 // The drop is rejected when any other non-empty slot holds a different goods number.
			 // The target slot's own value is left out of the test.
			 if((goodsnumber2!=0 && goodsnumber2!=downclickgoods.getGoodsNumber()
				 ||(goodsnumber3!=0 && goodsnumber3!=downclickgoods.getGoodsNumber())
				 ||(goodsnumber4!=0 && goodsnumber4!=downclickgoods.getGoodsNumber())
				 ||(goodsnumber5!=0 && goodsnumber5!=downclickgoods.getGoodsNumber()))){
				 updateImageView(selectviewid,
							GameActivity.gameActivity.getReversalPixel_X(bpX),
							GameActivity.gameActivity.getReversalPixel_Y(bpY),
							-1, -1, null, true,
							"armorSynthesis");
				 ConfirmDialogView.showMessage("请放入相同装备的碎片", null, 0);
				 
			 }else{
				 // An occupied target is refused. The image goes back, the drag state is cleared
				 // and the method returns before the shared reset at its end.
				 if(selectgem[0]!=null){
						updateImageView(selectviewid,
								GameActivity.gameActivity.getReversalPixel_X(bpX)
								,
								GameActivity.gameActivity.getReversalPixel_Y(bpY)
								,
								-1, -1, null, true,
								"armorSynthesis");
						ConfirmDialogView.showMessage("不能重复放入！", null, 0);
						selectviewid = "";
						selectviewid1 = "";
						selectviewid2 = "";
						downclickgoods = null;
						return;
					}
					
			 // Puts the dragged image back on its cell and applies xy, so a one-item stack leaves
			 // its cell looking empty.
			 updateImageView(selectviewid,
						GameActivity.gameActivity.getReversalPixel_X(bpX),
						GameActivity.gameActivity.getReversalPixel_Y(bpY),
						-1, -1, null, xy, "armorSynthesis");
			 

				updateImageView("gem1", -1,
						-1, -1, -1, "item"+downclickgoods.getGoodsNumber()
							.toString().substring(0, 4)+".png", true, "armorSynthesis");
			// 颜色区分
				selectgem[0] =downclickgoods.getId();
				// Only the centre slot sets gemcolor and the cost: white 100, #11d1e7 200, green
				// 300, the literal colour 500. Any other colour leaves yinliang and the label
				// unchanged.
				gemcolor = downclickgoods.getGoodsColor();goodsnumber =downclickgoods.getGoodsNumber();
				if(gemcolor==Color.WHITE){
			  		updateTextView("id_money", -1,-1,-1, -1,null, "100", true, "armorSynthesis");
						yinliang = 100;
				}
				else if(gemcolor==Color.parseColor("#11d1e7")){
					updateTextView("id_money", -1,-1,-1, -1,null, "200", true, "armorSynthesis");
					yinliang = 200;
				}
				else if(gemcolor==Color.GREEN){
					updateTextView("id_money", -1,-1,-1, -1,null, "300", true, "armorSynthesis");
					yinliang = 300;
				}
				else if(gemcolor==-1204476){
					updateTextView("id_money", -1,-1,-1, -1,null, "500", true, "armorSynthesis");
					yinliang = 500;
				}
				// Takes one fragment from the in-memory stack found through gemindex; the stored
				// record is not touched here.
				backpacklist.get(gemindex.get(downclickgoods.getId())).setGoodsQuality(backpacklist
			.get(gemindex.get(downclickgoods.getId())).getGoodsQuality().intValue() - 1);
	updateBackpack();
			 }
			 
				} else if (91 <= event.getRawX() - 80 && event.getRawX() - 80 <= 175
						&& 130 <= event.getRawY() - 80 && event.getRawY() - 80 <= 214) {
					 // Left slot: the same test, excluding goodsnumber2.
					 if((goodsnumber!=0 && goodsnumber!=downclickgoods.getGoodsNumber()
							 ||(goodsnumber3!=0 && goodsnumber3!=downclickgoods.getGoodsNumber())
							 ||(goodsnumber4!=0 && goodsnumber4!=downclickgoods.getGoodsNumber())
							 ||(goodsnumber5!=0 && goodsnumber5!=downclickgoods.getGoodsNumber()))){
						 updateImageView(selectviewid,
									GameActivity.gameActivity.getReversalPixel_X(bpX),
									GameActivity.gameActivity.getReversalPixel_Y(bpY),
									-1, -1, null, true,
									"armorSynthesis");
						 ConfirmDialogView.showMessage("请放入相同装备的碎片", null, 0);
					 }else{
					 if(selectgem[1]!=null){
						updateImageView(selectviewid,
								GameActivity.gameActivity.getReversalPixel_X(bpX)
								,
								GameActivity.gameActivity.getReversalPixel_Y(bpY)
								,
								-1, -1, null, true,
								"armorSynthesis");
						ConfirmDialogView.showMessage("不能重复放入！", null, 0);
						selectviewid = "";
						selectviewid1 = "";
						selectviewid2 = "";
						downclickgoods = null;
						return;
					}
					updateImageView(selectviewid,
							GameActivity.gameActivity.getReversalPixel_X(bpX),
							GameActivity.gameActivity.getReversalPixel_Y(bpY),
							-1, -1, null, xy, "armorSynthesis");

					updateImageView("gem2", -1,
							-1, -1, -1, "item"+downclickgoods.getGoodsNumber()
								.toString().substring(0, 4)+".png", true, "armorSynthesis");
					selectgem[1] =downclickgoods.getId();
				goodsnumber2 =downclickgoods.getGoodsNumber();
				backpacklist.get(gemindex.get(downclickgoods.getId())).setGoodsQuality(backpacklist
			.get(gemindex.get(downclickgoods.getId())).getGoodsQuality().intValue() - 1);
	updateBackpack();
					 }
				} else if (177 <= event.getRawX() - 80 && event.getRawX() - 80 <= 261
						&& 45 <= event.getRawY() - 80 && event.getRawY() - 80 <= 129) {
					 // Top slot; it excludes goodsnumber3 from the test.
					 if((goodsnumber2!=0 && goodsnumber2!=downclickgoods.getGoodsNumber()
							 ||(goodsnumber!=0 && goodsnumber!=downclickgoods.getGoodsNumber())
							 ||(goodsnumber4!=0 && goodsnumber4!=downclickgoods.getGoodsNumber())
							 ||(goodsnumber5!=0 && goodsnumber5!=downclickgoods.getGoodsNumber()))){
						 updateImageView(selectviewid,
									GameActivity.gameActivity.getReversalPixel_X(bpX),
									GameActivity.gameActivity.getReversalPixel_Y(bpY),
									-1, -1, null, true,
									"armorSynthesis");
						 ConfirmDialogView.showMessage("请放入相同装备的碎片", null, 0);
					 }else{
					 if(selectgem[2]!=null){
							updateImageView(selectviewid,
									GameActivity.gameActivity.getReversalPixel_X(bpX)
									,
									GameActivity.gameActivity.getReversalPixel_Y(bpY)
									,
									-1, -1, null, true,
									"armorSynthesis");
							ConfirmDialogView.showMessage("不能重复放入！", null, 0);
							selectviewid = "";
							selectviewid1 = "";
							selectviewid2 = "";
							downclickgoods = null;
							return;
						}
					updateImageView(selectviewid,
							GameActivity.gameActivity.getReversalPixel_X(bpX),
							GameActivity.gameActivity.getReversalPixel_Y(bpY),
							-1, -1, null, xy, "armorSynthesis");

					updateImageView("gem3", -1,
							-1, -1, -1, "item"+downclickgoods.getGoodsNumber()
								.toString().substring(0, 4)+".png", true, "armorSynthesis");
					selectgem[2] =downclickgoods.getId();
				goodsnumber3 =downclickgoods.getGoodsNumber();
				backpacklist.get(gemindex.get(downclickgoods.getId())).setGoodsQuality(backpacklist
			.get(gemindex.get(downclickgoods.getId())).getGoodsQuality().intValue() - 1);
	updateBackpack();
					 }
				} else if (264 <= event.getRawX() - 80 && event.getRawX() - 80 <= 348
						&& 130 <= event.getRawY() - 80 && event.getRawY() - 80 <= 214) {
					 // Right slot; it excludes goodsnumber4 from the test.
					 if((goodsnumber2!=0 && goodsnumber2!=downclickgoods.getGoodsNumber()
							 ||(goodsnumber3!=0 && goodsnumber3!=downclickgoods.getGoodsNumber())
							 ||(goodsnumber!=0 && goodsnumber!=downclickgoods.getGoodsNumber())
							 ||(goodsnumber5!=0 && goodsnumber5!=downclickgoods.getGoodsNumber()))){
						 updateImageView(selectviewid,
									GameActivity.gameActivity.getReversalPixel_X(bpX),
									GameActivity.gameActivity.getReversalPixel_Y(bpY),
									-1, -1, null, true,
									"armorSynthesis");
						 ConfirmDialogView.showMessage("请放入相同装备的碎片", null, 0);
					 }else{
					 if(selectgem[3]!=null){
							updateImageView(selectviewid,
									GameActivity.gameActivity.getReversalPixel_X(bpX)
									,
									GameActivity.gameActivity.getReversalPixel_Y(bpY)
									,
									-1, -1, null, true,
									"armorSynthesis");
							ConfirmDialogView.showMessage("不能重复放入！", null, 0);
							selectviewid = "";
							selectviewid1 = "";
							selectviewid2 = "";
							downclickgoods = null;
							return;
						}
					updateImageView(selectviewid,
							GameActivity.gameActivity.getReversalPixel_X(bpX),
							GameActivity.gameActivity.getReversalPixel_Y(bpY),
							-1, -1, null, xy, "armorSynthesis");

					updateImageView("gem4", -1,
							-1, -1, -1, "item"+downclickgoods.getGoodsNumber()
								.toString().substring(0, 4)+".png", true, "armorSynthesis");
					selectgem[3] =downclickgoods.getId();
				goodsnumber4 =downclickgoods.getGoodsNumber();
				backpacklist.get(gemindex.get(downclickgoods.getId())).setGoodsQuality(backpacklist
			.get(gemindex.get(downclickgoods.getId())).getGoodsQuality().intValue() - 1);
	updateBackpack();
					 }
				} else if (177 <= event.getRawX() - 80 && event.getRawX() - 80 <= 261
						&& 212 <= event.getRawY() - 80 && event.getRawY() - 80 <= 296) {
					 // Bottom slot; it excludes goodsnumber5 from the test.
					 if((goodsnumber2!=0 && goodsnumber2!=downclickgoods.getGoodsNumber()
							 ||(goodsnumber3!=0 && goodsnumber3!=downclickgoods.getGoodsNumber())
							 ||(goodsnumber4!=0 && goodsnumber4!=downclickgoods.getGoodsNumber())
							 ||(goodsnumber!=0 && goodsnumber!=downclickgoods.getGoodsNumber()))){
						 updateImageView(selectviewid,
									GameActivity.gameActivity.getReversalPixel_X(bpX),
									GameActivity.gameActivity.getReversalPixel_Y(bpY),
									-1, -1, null, true,
									"armorSynthesis");
						 ConfirmDialogView.showMessage("请放入相同装备的碎片", null, 0);
					 }else{
					 if(selectgem[4]!=null){
							updateImageView(selectviewid,
									GameActivity.gameActivity.getReversalPixel_X(bpX)
									,
									GameActivity.gameActivity.getReversalPixel_Y(bpY)
									,
									-1, -1, null, true,
									"armorSynthesis");
							ConfirmDialogView.showMessage("不能重复放入！", null, 0);
							selectviewid = "";
							selectviewid1 = "";
							selectviewid2 = "";
							downclickgoods = null;
							return;
						}
					updateImageView(selectviewid,
							GameActivity.gameActivity.getReversalPixel_X(bpX),
							GameActivity.gameActivity.getReversalPixel_Y(bpY),
							-1, -1, null, xy, "armorSynthesis");

					updateImageView("gem5", -1,
							-1, -1, -1, "item"+downclickgoods.getGoodsNumber()
								.toString().substring(0, 4)+".png", true, "armorSynthesis");
					selectgem[4] =downclickgoods.getId();
				goodsnumber5 =downclickgoods.getGoodsNumber();
				backpacklist.get(gemindex.get(downclickgoods.getId())).setGoodsQuality(backpacklist
			.get(gemindex.get(downclickgoods.getId())).getGoodsQuality().intValue() - 1);
	updateBackpack();
					 }
				}
				
				

						else {
							// A drop outside every slot rectangle only snaps the image back; no
							// counts change.
							updateImageView(selectviewid,
									GameActivity.gameActivity.getReversalPixel_X(bpX),
									GameActivity.gameActivity.getReversalPixel_Y(bpY),
									-1, -1, null, true,
									"armorSynthesis");
							}
							// The shared reset ends every path that does not return early, so the
							// next touch starts with no drag active.
							selectviewid = "";
							selectviewid1 = "";
							selectviewid2 = "";
				downclickgoods =null;
	}
	
	/**
	 * Drops a fragment dragged out of a slot. On another empty slot with a matching goods number,
	 * it clears the source slot and fills the target with the same record. Over the backpack
	 * rectangle (415-665, 95-340 after the 80 px shift) it empties the source slot and returns one
	 * fragment to the in-memory stack. Anywhere else the image snaps back.
	 */
	public void DraggingArm(MotionEvent event){
		// Always false here, so the source slot image is hidden once its fragment has moved.
		boolean xy = false;
		 if (177 <= event.getRawX() - 80 && event.getRawX() - 80 <= 261
					&& 130 <= event.getRawY() - 80 && event.getRawY() - 80 <= 214) {
			 if((goodsnumber2!=0 && goodsnumber2!=downclickgem.getGoodsNumber()
				 ||(goodsnumber3!=0 && goodsnumber3!=downclickgem.getGoodsNumber())
				 ||(goodsnumber4!=0 && goodsnumber4!=downclickgem.getGoodsNumber())
				 ||(goodsnumber5!=0 && goodsnumber5!=downclickgem.getGoodsNumber()))){
				 updateImageView(clickgem,
							GameActivity.gameActivity.getReversalPixel_X(gemX),
							GameActivity.gameActivity.getReversalPixel_Y(gemY),
							-1, -1, null, true,
							"armorSynthesis");
				 ConfirmDialogView.showMessage("请放入相同装备的碎片", null, 0);
			 }else{
				 // If the target is occupied, the image returns. The message is skipped when the
				 // target is the source slot itself, so dropping a fragment back where it came
				 // from is silent.
				 if(selectgem[0]!=null){
						updateImageView(clickgem,
								GameActivity.gameActivity.getReversalPixel_X(gemX),
								GameActivity.gameActivity.getReversalPixel_Y(gemY),
								-1, -1, null, true,
								"armorSynthesis");
						if(!clickgem.equals("gem1")){
						ConfirmDialogView.showMessage("不能重复放入！", null, 0);
						}
						clickgem = "";
						downclickgem = null;
						return;
					}
				 // Clears whichever slot the drag started from. Clearing gem1 also drops gemcolor
				 // and the cost, because those follow the centre slot.
				 if(clickgem.equals("gem1")){
					 selectgem[0] = null;
					 gemcolor = 0;
					 goodsnumber = 0;
					 updateTextView("id_money", -1,-1,-1, -1,null, "", true, "armorSynthesis");
					 yinliang = 0;
				 }else if(clickgem.equals("gem2")){
					 selectgem[1] = null;
					 goodsnumber2=0;
				 }else if(clickgem.equals("gem3")){
					 selectgem[2] = null;
					 goodsnumber3=0;
				 }else if(clickgem.equals("gem4")){
					 selectgem[3] = null;
					 goodsnumber4=0;
				 }else if(clickgem.equals("gem5")){
					 selectgem[4] = null;
					 goodsnumber5=0;
				 }
					updateImageView(clickgem,
							GameActivity.gameActivity.getReversalPixel_X(gemX),
							GameActivity.gameActivity.getReversalPixel_Y(gemY),
							-1, -1, null, xy, "armorSynthesis");

					updateImageView("gem1", -1,
							-1, -1, -1, "item"+downclickgem.getGoodsNumber()
								.toString().substring(0, 4)+".png", true, "armorSynthesis");
				// 颜色区分
					selectgem[0] =downclickgem.getId();
					gemcolor = downclickgem.getGoodsColor();goodsnumber =downclickgem.getGoodsNumber();
					// The centre slot sets gemcolor and the cost from the stored record's colour,
					// with the same four amounts as in Dragging.
					if(gemcolor==Color.WHITE){
				  		updateTextView("id_money", -1,-1,-1, -1,null, "100", true, "armorSynthesis");
							yinliang = 100;
					}
					else if(gemcolor==Color.parseColor("#11d1e7")){
					 updateTextView("id_money", -1,-1,-1, -1,null, "200", true, "armorSynthesis");
						yinliang = 200;
					}
					else if(gemcolor==Color.GREEN){
					 updateTextView("id_money", -1,-1,-1, -1,null, "300", true, "armorSynthesis");
						yinliang = 300;
					}
					else if(gemcolor==-1204476){
						updateTextView("id_money", -1,-1,-1, -1,null, "500", true, "armorSynthesis");
							yinliang = 500;
					}
			 }
				} else if (91 <= event.getRawX() - 80 && event.getRawX() - 80 <= 175
						&& 130 <= event.getRawY() - 80 && event.getRawY() - 80 <= 214) {
					 // Left-slot target, handled as above but without any cost change.
					 if((goodsnumber!=0 && goodsnumber!=downclickgem.getGoodsNumber()
							 ||(goodsnumber3!=0 && goodsnumber3!=downclickgem.getGoodsNumber())
							 ||(goodsnumber4!=0 && goodsnumber4!=downclickgem.getGoodsNumber())
							 ||(goodsnumber5!=0 && goodsnumber5!=downclickgem.getGoodsNumber()))){
						 updateImageView(clickgem,
									GameActivity.gameActivity.getReversalPixel_X(gemX),
									GameActivity.gameActivity.getReversalPixel_Y(gemY),
									-1, -1, null, true,
									"armorSynthesis");
						 ConfirmDialogView.showMessage("请放入相同装备的碎片", null, 0);
					 }else{
					 if(selectgem[1]!=null){
							updateImageView(clickgem,
									GameActivity.gameActivity.getReversalPixel_X(gemX),
									GameActivity.gameActivity.getReversalPixel_Y(gemY),
									-1, -1, null, true,
									"armorSynthesis");
							if(!clickgem.equals("gem2")){
							ConfirmDialogView.showMessage("不能重复放入！", null, 0);
							}
							clickgem = "";
							downclickgem = null;
							return;
						}
					 if(clickgem.equals("gem1")){
						 selectgem[0] = null;
						 gemcolor =0;
						 goodsnumber = 0;
						 updateTextView("id_money", -1, -1, -1, -1, null, "", true,
									"armorSynthesis");
						 yinliang = 0;
					 }else if(clickgem.equals("gem2")){
						 selectgem[1] = null;
						 goodsnumber2=0;
					 }else if(clickgem.equals("gem3")){
						 selectgem[2] = null;
						 goodsnumber3=0;
					 }else if(clickgem.equals("gem4")){
						 selectgem[3] = null;
						 goodsnumber4=0;
					 }else if(clickgem.equals("gem5")){
						 selectgem[4] = null;
						 goodsnumber5=0;
					 }
						updateImageView(clickgem,
								GameActivity.gameActivity.getReversalPixel_X(gemX)
								,
								GameActivity.gameActivity.getReversalPixel_Y(gemY)
								,
								-1, -1, null, xy, "armorSynthesis");

						updateImageView("gem2", -1,
								-1, -1, -1, "item"+downclickgem.getGoodsNumber()
									.toString().substring(0, 4)+".png", true, "armorSynthesis");
						selectgem[1] =downclickgem.getId();
					goodsnumber2 =downclickgem.getGoodsNumber();

					
					
					 }
				} else if (177 <= event.getRawX() - 80 && event.getRawX() - 80 <= 261
						&& 45 <= event.getRawY() - 80 && event.getRawY() - 80 <= 129) {
					 if((goodsnumber2!=0 && goodsnumber2!=downclickgem.getGoodsNumber()
							 ||(goodsnumber!=0 && goodsnumber!=downclickgem.getGoodsNumber())
							 ||(goodsnumber4!=0 && goodsnumber4!=downclickgem.getGoodsNumber())
							 ||(goodsnumber5!=0 && goodsnumber5!=downclickgem.getGoodsNumber()))){
						 updateImageView(clickgem,
									GameActivity.gameActivity.getReversalPixel_X(gemX),
									GameActivity.gameActivity.getReversalPixel_Y(gemY),
									-1, -1, null, true,
									"armorSynthesis");
						 ConfirmDialogView.showMessage("请放入相同装备的碎片", null, 0);
					 }else{
					 if(selectgem[2]!=null){
							updateImageView(clickgem,
									GameActivity.gameActivity.getReversalPixel_X(gemX),
									GameActivity.gameActivity.getReversalPixel_Y(gemY),
									-1, -1, null, true,
									"armorSynthesis");
							if(!clickgem.equals("gem3")){
							ConfirmDialogView.showMessage("不能重复放入！", null, 0);
							}
							clickgem = "";
							downclickgem = null;
							return;
						}
					 if(clickgem.equals("gem1")){
						 selectgem[0] = null;
						 gemcolor = 0;
						 goodsnumber = 0;
						 updateTextView("id_money", -1, -1, -1, -1, null, "", true,
									"armorSynthesis");
						 yinliang = 0;
					 }else if(clickgem.equals("gem2")){
						 selectgem[1] = null;
						 goodsnumber2=0;
					 }else if(clickgem.equals("gem3")){
						 selectgem[2] = null;
						 goodsnumber3=0;
					 }else if(clickgem.equals("gem4")){
						 selectgem[3] = null;
						 goodsnumber4=0;
					 }else if(clickgem.equals("gem5")){
						 selectgem[4] = null;
						 goodsnumber5=0;
					 }
						updateImageView(clickgem,
								GameActivity.gameActivity.getReversalPixel_X(gemX)
								,
								GameActivity.gameActivity.getReversalPixel_Y(gemY)
								,
								-1, -1, null, xy, "armorSynthesis");

						updateImageView("gem3", -1,
								-1, -1, -1, "item"+downclickgem.getGoodsNumber()
									.toString().substring(0, 4)+".png", true, "armorSynthesis");
						selectgem[2] =downclickgem.getId();
					goodsnumber3 =downclickgem.getGoodsNumber();
					

					
					
					 }
				} else if (264 <= event.getRawX() - 80 && event.getRawX() - 80 <= 348
						&& 130 <= event.getRawY() - 80 && event.getRawY() - 80 <= 214) {
					 if((goodsnumber2!=0 && goodsnumber2!=downclickgem.getGoodsNumber()
							 ||(goodsnumber3!=0 && goodsnumber3!=downclickgem.getGoodsNumber())
							 ||(goodsnumber!=0 && goodsnumber!=downclickgem.getGoodsNumber())
							 ||(goodsnumber5!=0 && goodsnumber5!=downclickgem.getGoodsNumber()))){
						 updateImageView(clickgem,
									GameActivity.gameActivity.getReversalPixel_X(gemX),
									GameActivity.gameActivity.getReversalPixel_Y(gemY),
									-1, -1, null, true,
									"armorSynthesis");
						 ConfirmDialogView.showMessage("请放入相同装备的碎片", null, 0);
					 }else{
					 if(selectgem[3]!=null){
							updateImageView(clickgem,
									GameActivity.gameActivity.getReversalPixel_X(gemX),
									GameActivity.gameActivity.getReversalPixel_Y(gemY),
									-1, -1, null, true,
									"armorSynthesis");
							if(!clickgem.equals("gem4")){
							ConfirmDialogView.showMessage("不能重复放入！", null, 0);
							}
							clickgem = "";
							downclickgem = null;
							return;
						}
					 if(clickgem.equals("gem1")){
						 selectgem[0] = null;
						 gemcolor = 0;
						 goodsnumber = 0;
						 updateTextView("id_money", -1,-1, -1, -1, null, "", true,
									"armorSynthesis");
						 yinliang = 0;
					 }else if(clickgem.equals("gem2")){
						 selectgem[1] = null;
						 goodsnumber2=0;
					 }else if(clickgem.equals("gem3")){
						 selectgem[2] = null;
						 goodsnumber3=0;
					 }else if(clickgem.equals("gem4")){
						 selectgem[3] = null;
						 goodsnumber4=0;
					 }else if(clickgem.equals("gem5")){
						 selectgem[4] = null;
						 goodsnumber5=0;
					 }
						updateImageView(clickgem,
								GameActivity.gameActivity.getReversalPixel_X(gemX)
								,
								GameActivity.gameActivity.getReversalPixel_Y(gemY)
								,
								-1, -1, null, xy, "armorSynthesis");

						updateImageView("gem4", -1,
								-1, -1, -1, "item"+downclickgem.getGoodsNumber()
									.toString().substring(0, 4)+".png", true, "armorSynthesis");
						selectgem[3] =downclickgem.getId();
					goodsnumber4 =downclickgem.getGoodsNumber();
					

					
				
					 }
				} else if (177 <= event.getRawX() - 80 && event.getRawX() - 80 <= 261
						&& 212 <= event.getRawY() - 80 && event.getRawY() - 80 <= 296) {
					 if((goodsnumber2!=0 && goodsnumber2!=downclickgem.getGoodsNumber()
							 ||(goodsnumber3!=0 && goodsnumber3!=downclickgem.getGoodsNumber())
							 ||(goodsnumber4!=0 && goodsnumber4!=downclickgem.getGoodsNumber())
							 ||(goodsnumber!=0 && goodsnumber!=downclickgem.getGoodsNumber()))){
						 updateImageView(clickgem,
									GameActivity.gameActivity.getReversalPixel_X(gemX),
									GameActivity.gameActivity.getReversalPixel_Y(gemY),
									-1, -1, null, true,
									"armorSynthesis");
						 ConfirmDialogView.showMessage("请放入相同装备的碎片", null, 0);
					 }else{
					 if(selectgem[4]!=null){
							updateImageView(clickgem,
									GameActivity.gameActivity.getReversalPixel_X(gemX),
									GameActivity.gameActivity.getReversalPixel_Y(gemY),
									-1, -1, null, true,
									"armorSynthesis");
							if(!clickgem.equals("gem5")){
							ConfirmDialogView.showMessage("不能重复放入！", null, 0);
							}
							clickgem = "";
							downclickgem = null;
							return;
						}
					 if(clickgem.equals("gem1")){
						 selectgem[0] = null;
						 gemcolor = 0;
						 goodsnumber = 0;
						 updateTextView("id_money", -1, -1, -1, -1, null, "", true,
									"armorSynthesis");
						 yinliang = 0;
					 }else if(clickgem.equals("gem2")){
						 selectgem[1] = null;
						 goodsnumber2=0;
					 }else if(clickgem.equals("gem3")){
						 selectgem[2] = null;
						 goodsnumber3=0;
					 }else if(clickgem.equals("gem4")){
						 selectgem[3] = null;
						 goodsnumber4=0;
					 }else if(clickgem.equals("gem5")){
						 selectgem[4] = null;
						 goodsnumber5=0;
					 }
						updateImageView(clickgem,
								GameActivity.gameActivity.getReversalPixel_X(gemX)
								,
								GameActivity.gameActivity.getReversalPixel_Y(gemY)
								,
								-1, -1, null, xy, "armorSynthesis");

						updateImageView("gem5", -1,
								-1, -1, -1, "item"+downclickgem.getGoodsNumber()
									.toString().substring(0, 4)+".png", true, "armorSynthesis");
						selectgem[4] =downclickgem.getId();
					goodsnumber5 =downclickgem.getGoodsNumber();
					

					
					
					 }
				}
				
				 else if (415 <= event.getRawX() - 80
						&& event.getRawX() - 80 <= 665
						&& 95 <= event.getRawY() - 80
						&& event.getRawY() - 80 <= 340) {
					 if(clickgem.equals("gem1")){
						 selectgem[0] = null;
						 gemcolor = 0;
						 goodsnumber = 0;
						 updateTextView("id_money", -1,-1, -1, -1, null, "", true,
									"armorSynthesis");
						 yinliang = 0;
					 }else if(clickgem.equals("gem2")){
						 selectgem[1] = null;
						 goodsnumber2=0;
					 }else if(clickgem.equals("gem3")){
						 selectgem[2] = null;
						 goodsnumber3=0;
					 }else if(clickgem.equals("gem4")){
						 selectgem[3] = null;
						 goodsnumber4=0;
					 }else if(clickgem.equals("gem5")){
						 selectgem[4] = null;
						 goodsnumber5=0;
					 }
					updateImageView(clickgem,
							GameActivity.gameActivity.getReversalPixel_X(gemX)
							,
							GameActivity.gameActivity.getReversalPixel_Y(gemY)
							, 
							-1, -1, null, false, "armorSynthesis");
					// gemindex must hold the record's id; it is filled by updateBackpack for drawn
					// cells or by putIngem.
					backpacklist.get(gemindex.get(downclickgem.getId())).setGoodsQuality(backpacklist
					.get(gemindex.get(downclickgem.getId())).getGoodsQuality().intValue()+1);
updateBackpack();

				}  else {
					// A drop outside every rectangle restores the slot image and keeps the slot's
					// state.
					updateImageView(clickgem,
							GameActivity.gameActivity.getReversalPixel_X(gemX)
							,
							GameActivity.gameActivity.getReversalPixel_Y(gemY)
							,
							-1, -1, null, true,
							"armorSynthesis");
					}
					// Cleared on every path so the next ACTION_UP is not taken as a slot drop.
					clickgem = "";
				downclickgem =null;
	}
	
	/**
	 * Resolves the stack under cell clickid (0 to 15) on the current page, or leaves null when the
	 * list is null or shorter than backpackimgid + clickid + 1.
	 */
	public void downclickBackPackGood(int clickid) {
		downclickgoods = null;
		if (backpacklist != null && backpacklist.size() > backpackimgid + clickid)
			{
			downclickgoods = backpacklist.get(backpackimgid + clickid);
			}
	}
	
	/**
	 * Routes touch events; returnClickedId gives the view under the raw point, or null. The
	 * ACTION_DOWN, ACTION_MOVE and ACTION_UP branches share the selection fields, so a gesture's
	 * three phases must arrive in that order for the drag state to be consistent.
	 */
	@Override
	public void OnTouchMethod(MotionEvent event) {
		ViewIdData viewIdData = returnClickedId(event.getRawX(),
				event.getRawY());
		BackpackService bps = new BackpackService();
		if(event.getAction()==MotionEvent.ACTION_UP){
			// Releasing over no view still counts as a drop. Dragging or DraggingArm then decides
			// from coordinates alone whether the point is in a slot.
			if(viewIdData==null){
				if(!(selectviewid.equals(""))){
					Dragging( event);
				}else if(!(clickgem.equals(""))){
					DraggingArm( event);
				}
				return;
			}
			// The highlight frame is hidden on every release over a view; clickBackPackGood shows
			// it again when the release is a tap.
			updateImageView("backpack_Goods_k_id", -1,-1, -1, -1,
					null, false, "armorSynthesis");
			if(viewIdData.getId().equals("backpack_Backpack1_id")||viewIdData.getId().equals("backpack_ring1_id")){
				clickBackpackId =1;
				backpackimgid = 0;
				updateBackpack();
			}else if(viewIdData.getId().equals("backpack_Backpack2_id")||viewIdData.getId().equals("backpack_ring2_id")){
				clickBackpackId =2;
				if(backpacklist!=null){
					if(backpacklist.size()>16){
						backpackimgid = 16;
					}
				}
				updateBackpack();
			}else if(viewIdData.getId().equals("backpack_Backpack3_id")||viewIdData.getId().equals("backpack_ring3_id")){
				clickBackpackId =3;
				 if(backpacklist!=null){
					 if(backpacklist.size()>32){
						 backpackimgid = 32;
					} 
				}
				updateBackpack();
			} else if (viewIdData.getId().equals("ns_close")) {
				GameActivity.gameActivity.uiView.gameFrame.closeUI();
				return;
			}  else if (selectviewid.equals("backpack_1_id")) {
				if ((bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event
						.getRawY()
						- bpY > 70)
						) {
					Dragging( event);
				} else {
					clickBackPackGood(0);
				}
				
				} else if (selectviewid.equals("backpack_2_id")) {
					if ((bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event
							.getRawY()
							- bpY > 70)
							) {
						Dragging( event);
					} else {
						clickBackPackGood(1);
					}
			} else if (selectviewid.equals("backpack_3_id")) {
				if ((bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event
						.getRawY()
						- bpY > 70)
						) {
					Dragging( event);
				} else {
					clickBackPackGood(2);
				}
			} else if (selectviewid.equals("backpack_4_id")) {
				if ((bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event
						.getRawY()
						- bpY > 70)
						) {
					Dragging( event);
				} else {
					clickBackPackGood(3);
				}
			} else if (selectviewid.equals("backpack_5_id")) {
				if ((bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event
						.getRawY()
						- bpY > 70)
						) {
					Dragging( event);
				} else {
					clickBackPackGood(4);
				}
			} else if (selectviewid.equals("backpack_6_id")) {
				if ((bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event
						.getRawY()
						- bpY > 70)
						) {
					Dragging( event);
				} else {
					clickBackPackGood(5);
				}
			} else if (selectviewid.equals("backpack_7_id")) {
				if ((bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event
						.getRawY()
						- bpY > 70)
						) {
					Dragging( event);
				} else {
					clickBackPackGood(6);
				}
			} else if (selectviewid.equals("backpack_8_id")) {
				if ((bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event
						.getRawY()
						- bpY > 70)
						) {
					Dragging( event);
				} else {
					clickBackPackGood(7);
				}
			} else if (selectviewid.equals("backpack_9_id")) {
				if ((bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event
						.getRawY()
						- bpY > 70)
						) {
					Dragging( event);
				} else {
					clickBackPackGood(8);
				}
			} else if (selectviewid.equals("backpack_10_id")) {
				if ((bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event
						.getRawY()
						- bpY > 70)
						) {
					Dragging( event);
				} else {
					clickBackPackGood(9);
				}
			} else if (selectviewid.equals("backpack_11_id")) {
				if ((bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event
						.getRawY()
						- bpY > 70)
						) {
					Dragging( event);
				} else {
					clickBackPackGood(10);
				}
			} else if (selectviewid.equals("backpack_12_id")) {
				if ((bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event
						.getRawY()
						- bpY > 70)
						) {
					Dragging( event);
				} else {
					clickBackPackGood(11);
				}
			} else if (selectviewid.equals("backpack_13_id")) {
				if ((bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event
						.getRawY()
						- bpY > 70)
						) {
					Dragging( event);
				} else {
					clickBackPackGood(12);
				}
			} else if (selectviewid.equals("backpack_14_id")) {
				if ((bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event
						.getRawY()
						- bpY > 70)
						) {
					Dragging( event);
				} else {
					clickBackPackGood(13);
				}
			} else if (selectviewid.equals("backpack_15_id")) {
				if ((bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event
						.getRawY()
						- bpY > 70)
						) {
					Dragging( event);
				} else {
					clickBackPackGood(14);
				}
			} else if (selectviewid.equals("backpack_16_id")) {
				if ((bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event
						.getRawY()
						- bpY > 70)
						) {
					Dragging( event);
				} else {
					clickBackPackGood(15);
				}
			} 
			else if (clickgem.equals("gem1")) {
				// Slot icons use 70 px horizontally and 10 px vertically, measured from gemX/gemY. A
				// tap on a slot does nothing.
				if ((gemX - event.getRawX() > 70
						|| gemY - event.getRawY() > 10
						|| event.getRawX() - gemX > 70 || event.getRawY() - gemY > 10)) {
					DraggingArm(event);
				}
			}else if (clickgem.equals("gem2")) {
				if ((gemX - event.getRawX() > 70
						|| gemY - event.getRawY() > 10
						|| event.getRawX() - gemX > 70 || event.getRawY() - gemY > 10)) {
					DraggingArm(event);
				}
			} else if (clickgem.equals("gem3")) {
				if ((gemX - event.getRawX() > 70
						|| gemY - event.getRawY() > 10
						|| event.getRawX() - gemX > 70 || event.getRawY() - gemY > 10)) {
					DraggingArm(event);
				}
			} else if (clickgem.equals("gem4")) {
				if ((gemX - event.getRawX() > 70
						|| gemY - event.getRawY() > 10
						|| event.getRawX() - gemX > 70 || event.getRawY() - gemY > 10)) {
					DraggingArm(event);
				}
			} else if (clickgem.equals("gem5")) {
				if ((gemX - event.getRawX() > 70
						|| gemY - event.getRawY() > 10
						|| event.getRawX() - gemX > 70 || event.getRawY() - gemY > 10)) {
					DraggingArm(event);
				}
			} else if (viewIdData.getId().equals("hc_auto_bg") || viewIdData.getId().equals("hc_auto")) {
				if(selectgem[0]==null&&selectgem[1]==null&&selectgem[2]==null&&selectgem[3]==null&&selectgem[4]==null){
					fragment();
				}else{
				putIngem1();
				}
			} else if (viewIdData.getId().equals("hc_confirm_bg") || viewIdData.getId().equals("hc_confirm")) {
				confirmSynthetic();
			} else if (viewIdData.getId().equals("syn_mosaic_bg") || viewIdData.getId().equals("syn_mosaic")) {
				GameActivity.gameActivity.uiView.gameFrame.setUI(new SetGemLayout());
			} else if (viewIdData.getId().equals("syn_weapons_bg") || viewIdData.getId().equals("syn_weapons")) {
				GameActivity.gameActivity.uiView.gameFrame.setUI(new WeaponSynthesisLayout());
			} 
			else if (viewIdData.getId().equals("syn_gem_bg") || viewIdData.getId().equals("syn_gem")) {
				GameActivity.gameActivity.uiView.gameFrame.setUI(new SyntheticGemLayout());
			} else if (viewIdData.getId().equals("syn_pet_bg") || viewIdData.getId().equals("syn_pet")) {
				GameActivity.gameActivity.uiView.gameFrame.setUI(new PetSynthesisLayout());
			}
				return;			
		}else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Moves over empty space are ignored, so the dragged image stays where it was last
			// drawn until a move lands over a view.
			if(viewIdData==null){
				return;
			}
			// With a single item the underlying copy is hidden as well, so the cell looks empty
			// while the item is carried.
			if(!(selectviewid.equals(""))&&goodsnum==1){
				updateImageView(selectviewid1,-1, -1, -1, -1,
						null, false,"armorSynthesis");
			}
			if(!(selectviewid.equals(""))){
				// The image is drawn 80 px up and left of the finger; the drop tests subtract the
				// same 80, so they see the image's position, not the raw touch.
				float ev_X = event.getRawX() - 80;
			float ev_Y = event.getRawY() - 80;
			updateImageView(selectviewid,
					GameActivity.gameActivity.getReversalPixel_X(ev_X),
					GameActivity.gameActivity.getReversalPixel_Y(ev_Y),
					-1, -1, null, true,
					"armorSynthesis");
			}  else if(!(clickgem.equals(""))){
				float ev_X = event.getRawX() - 80;
				float ev_Y = event.getRawY() - 80;
				updateImageView(clickgem,
						GameActivity.gameActivity.getReversalPixel_X(ev_X),
						GameActivity.gameActivity.getReversalPixel_Y(ev_Y),
						-1, -1, null, true,
						"armorSynthesis");
			}
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A press on empty space starts no drag, so the next move and release find no
			// selection.
			if (viewIdData == null) {
				return;
			}
		
				// A press on either the cell image or its quantity label selects the same cell. It
				// records the ids, start position and count, and resolves the list entry through
				// downclickBackPackGood.
				if(viewIdData.getId().equals("backpack_1_id")||viewIdData.getId().equals("backpack_goods1_quantity_id")){
					selectviewid = "backpack_1_id";
					selectviewid1 = "backpack_1_1_id";
					selectviewid2 = "backpack_goods1_quantity_id";
					ImageView ima =(ImageView) layers.get("armorSynthesis")
					        .viewMap
					        .get(selectviewid);
					bpX =ima.getX();
					bpY =ima.getY();
					TextView goodsquan = (TextView) layers.get("armorSynthesis")
					        .viewMap
					        .get("backpack_goods1_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(0);
					} else if(viewIdData.getId().equals("backpack_2_id")||viewIdData.getId().equals("backpack_goods2_quantity_id")){
						selectviewid = "backpack_2_id";
						selectviewid1 = "backpack_2_1_id";
						selectviewid2 = "backpack_goods2_quantity_id";
						ImageView ima =(ImageView) layers.get("armorSynthesis")
				        .viewMap
				        .get(selectviewid);
						bpX =ima.getX();
						bpY =ima.getY();
						TextView goodsquan = (TextView) layers.get("armorSynthesis")
						        .viewMap
						        .get("backpack_goods2_quantity_id");
						goodsnum = Integer.parseInt(goodsquan.getText());
						downclickBackPackGood(1);
					} else if(viewIdData.getId().equals("backpack_3_id")||viewIdData.getId().equals("backpack_goods3_quantity_id")){
						selectviewid = "backpack_3_id";
						selectviewid1 = "backpack_3_1_id";
						selectviewid2 = "backpack_goods3_quantity_id";
						ImageView ima =(ImageView) layers.get("armorSynthesis")
				        .viewMap
				        .get(selectviewid);
						bpX =ima.getX();
						bpY =ima.getY();
						TextView goodsquan = (TextView) layers.get("armorSynthesis")
						        .viewMap
						        .get("backpack_goods3_quantity_id");
						goodsnum = Integer.parseInt(goodsquan.getText());
						downclickBackPackGood(2);
					} else if(viewIdData.getId().equals("backpack_4_id")||viewIdData.getId().equals("backpack_goods4_quantity_id")){
						selectviewid = "backpack_4_id";
						selectviewid1 = "backpack_4_1_id";
						selectviewid2 = "backpack_goods4_quantity_id";
						ImageView ima =(ImageView) layers.get("armorSynthesis")
				        .viewMap
				        .get(selectviewid);
						bpX =ima.getX();
						bpY =ima.getY();
						TextView goodsquan = (TextView) layers.get("armorSynthesis")
						        .viewMap
						        .get("backpack_goods4_quantity_id");
						goodsnum = Integer.parseInt(goodsquan.getText());
						downclickBackPackGood(3);
					} else if(viewIdData.getId().equals("backpack_5_id")||viewIdData.getId().equals("backpack_goods5_quantity_id")){
						selectviewid = "backpack_5_id";
						selectviewid1 = "backpack_5_1_id";
						selectviewid2 = "backpack_goods5_quantity_id";
						ImageView ima =(ImageView) layers.get("armorSynthesis")
				        .viewMap
				        .get(selectviewid);
						bpX =ima.getX();
						bpY =ima.getY();
						TextView goodsquan = (TextView) layers.get("armorSynthesis")
						        .viewMap
						        .get("backpack_goods5_quantity_id");
						goodsnum = Integer.parseInt(goodsquan.getText());
						downclickBackPackGood(4);
					} else if(viewIdData.getId().equals("backpack_6_id")||viewIdData.getId().equals("backpack_goods6_quantity_id")){
						selectviewid = "backpack_6_id";
						selectviewid1 = "backpack_6_1_id";
						selectviewid2 = "backpack_goods6_quantity_id";
						ImageView ima =(ImageView) layers.get("armorSynthesis")
				        .viewMap
				        .get(selectviewid);
						bpX =ima.getX();
						bpY =ima.getY();
						TextView goodsquan = (TextView) layers.get("armorSynthesis")
						        .viewMap
						        .get("backpack_goods6_quantity_id");
						goodsnum = Integer.parseInt(goodsquan.getText());
						downclickBackPackGood(5);
					} else if(viewIdData.getId().equals("backpack_7_id")||viewIdData.getId().equals("backpack_goods7_quantity_id")){
						selectviewid = "backpack_7_id";
						selectviewid1 = "backpack_7_1_id";
						selectviewid2 = "backpack_goods7_quantity_id";
						ImageView ima =(ImageView) layers.get("armorSynthesis")
				        .viewMap
				        .get(selectviewid);
						bpX =ima.getX();
						bpY =ima.getY();
						TextView goodsquan = (TextView) layers.get("armorSynthesis")
						        .viewMap
						        .get("backpack_goods7_quantity_id");
						goodsnum = Integer.parseInt(goodsquan.getText());
						downclickBackPackGood(6);
					} else if(viewIdData.getId().equals("backpack_8_id")||viewIdData.getId().equals("backpack_goods8_quantity_id")){
						selectviewid = "backpack_8_id";
						selectviewid1 = "backpack_8_1_id";
						selectviewid2 = "backpack_goods8_quantity_id";
						ImageView ima =(ImageView) layers.get("armorSynthesis")
				        .viewMap
				        .get(selectviewid);
						bpX =ima.getX();
						bpY =ima.getY();
						TextView goodsquan = (TextView) layers.get("armorSynthesis")
						        .viewMap
						        .get("backpack_goods8_quantity_id");
						goodsnum = Integer.parseInt(goodsquan.getText());
						downclickBackPackGood(7);
					} else if(viewIdData.getId().equals("backpack_9_id")||viewIdData.getId().equals("backpack_goods9_quantity_id")){
						selectviewid = "backpack_9_id";
						selectviewid1 = "backpack_9_1_id";
						selectviewid2 = "backpack_goods9_quantity_id";
						ImageView ima =(ImageView) layers.get("armorSynthesis")
				        .viewMap
				        .get(selectviewid);
						bpX =ima.getX();
						bpY =ima.getY();
						TextView goodsquan = (TextView) layers.get("armorSynthesis")
						        .viewMap
						        .get("backpack_goods9_quantity_id");
						goodsnum = Integer.parseInt(goodsquan.getText());
						downclickBackPackGood(8);
					} else if(viewIdData.getId().equals("backpack_10_id")||viewIdData.getId().equals("backpack_goods10_quantity_id")){
						selectviewid = "backpack_10_id";
						selectviewid1 = "backpack_10_1_id";
						selectviewid2 = "backpack_goods10_quantity_id";
						ImageView ima =(ImageView) layers.get("armorSynthesis")
				        .viewMap
				        .get(selectviewid);
						bpX =ima.getX();
						bpY =ima.getY();
						TextView goodsquan = (TextView) layers.get("armorSynthesis")
						        .viewMap
						        .get("backpack_goods10_quantity_id");
						goodsnum = Integer.parseInt(goodsquan.getText());
						downclickBackPackGood(9);
					} else if(viewIdData.getId().equals("backpack_11_id")||viewIdData.getId().equals("backpack_goods11_quantity_id")){
						selectviewid = "backpack_11_id";
						selectviewid1 = "backpack_11_1_id";
						selectviewid2 = "backpack_goods11_quantity_id";
						ImageView ima =(ImageView) layers.get("armorSynthesis")
				        .viewMap
				        .get(selectviewid);
						bpX =ima.getX();
						bpY =ima.getY();
						TextView goodsquan = (TextView) layers.get("armorSynthesis")
						        .viewMap
						        .get("backpack_goods11_quantity_id");
						goodsnum = Integer.parseInt(goodsquan.getText());
						downclickBackPackGood(10);
					} 
					else if(viewIdData.getId().equals("backpack_12_id")||viewIdData.getId().equals("backpack_goods12_quantity_id")){
						selectviewid = "backpack_12_id";
						selectviewid1 = "backpack_12_1_id";
						selectviewid2 = "backpack_goods12_quantity_id";
						ImageView ima =(ImageView) layers.get("armorSynthesis")
				        .viewMap
				        .get(selectviewid);
						bpX =ima.getX();
						bpY =ima.getY();
						TextView goodsquan = (TextView) layers.get("armorSynthesis")
						        .viewMap
						        .get("backpack_goods12_quantity_id");
						goodsnum = Integer.parseInt(goodsquan.getText());
						downclickBackPackGood(11);
					} else if(viewIdData.getId().equals("backpack_13_id")||viewIdData.getId().equals("backpack_goods13_quantity_id")){
						selectviewid = "backpack_13_id";
						selectviewid1 = "backpack_13_1_id";
						selectviewid2 = "backpack_goods13_quantity_id";
						ImageView ima =(ImageView) layers.get("armorSynthesis")
				        .viewMap
				        .get(selectviewid);
						bpX =ima.getX();
						bpY =ima.getY();
						TextView goodsquan = (TextView) layers.get("armorSynthesis")
						        .viewMap
						        .get("backpack_goods13_quantity_id");
						goodsnum = Integer.parseInt(goodsquan.getText());
						downclickBackPackGood(12);
					} else if(viewIdData.getId().equals("backpack_14_id")||viewIdData.getId().equals("backpack_goods14_quantity_id")){
						selectviewid = "backpack_14_id";
						selectviewid1 = "backpack_14_1_id";
						selectviewid2 = "backpack_goods14_quantity_id";
						ImageView ima =(ImageView) layers.get("armorSynthesis")
				        .viewMap
				        .get(selectviewid);
						bpX =ima.getX();
						bpY =ima.getY();
						TextView goodsquan = (TextView) layers.get("armorSynthesis")
						        .viewMap
						        .get("backpack_goods14_quantity_id");
						goodsnum = Integer.parseInt(goodsquan.getText());
						downclickBackPackGood(13);
					} else if(viewIdData.getId().equals("backpack_15_id")||viewIdData.getId().equals("backpack_goods15_quantity_id")){
						selectviewid = "backpack_15_id";
						selectviewid1 = "backpack_15_1_id";
						selectviewid2 = "backpack_goods15_quantity_id";
						ImageView ima =(ImageView) layers.get("armorSynthesis")
				        .viewMap
				        .get(selectviewid);
						bpX =ima.getX();
						bpY =ima.getY();
						TextView goodsquan = (TextView) layers.get("armorSynthesis")
						        .viewMap
						        .get("backpack_goods15_quantity_id");
						goodsnum = Integer.parseInt(goodsquan.getText());
						downclickBackPackGood(14);
					} else if(viewIdData.getId().equals("backpack_16_id")||viewIdData.getId().equals("backpack_goods16_quantity_id")){
						selectviewid = "backpack_16_id";
						selectviewid1 = "backpack_16_1_id";
						selectviewid2 = "backpack_goods16_quantity_id";
						ImageView ima =(ImageView) layers.get("armorSynthesis")
				        .viewMap
				        .get(selectviewid);
						bpX =ima.getX();
						bpY =ima.getY();
						TextView goodsquan = (TextView) layers.get("armorSynthesis")
						        .viewMap
						        .get("backpack_goods16_quantity_id");
						goodsnum = Integer.parseInt(goodsquan.getText());
						downclickBackPackGood(15);
					} else if (viewIdData.getId().equals("gem1")) {
						clickgem = "gem1";
						clickgemnum = 1;
						ImageView ima = (ImageView) layers.get("armorSynthesis")
								.viewMap.get(
										clickgem);
						gemX = ima.getX();
						gemY = ima.getY();
						downclickgem = bps.getBackpackAsIdAndUserId(UserData.userId,selectgem[0]);
					}else if (viewIdData.getId().equals("gem2")) {
						clickgem = "gem2";
						clickgemnum = 2;
						ImageView ima = (ImageView) layers.get("armorSynthesis")
								.viewMap.get(
										clickgem);
						gemX = ima.getX();
						gemY = ima.getY();
						downclickgem = bps.getBackpackAsIdAndUserId(UserData.userId,selectgem[1]);
					}else if (viewIdData.getId().equals("gem3")) {
						clickgem = "gem3";
						clickgemnum = 3;
						ImageView ima = (ImageView) layers.get("armorSynthesis")
								.viewMap.get(
										clickgem);
						gemX = ima.getX();
						gemY = ima.getY();
						downclickgem = bps.getBackpackAsIdAndUserId(UserData.userId,selectgem[2]);
					}else if (viewIdData.getId().equals("gem4")) {
						clickgem = "gem4";
						clickgemnum = 4;
						ImageView ima = (ImageView) layers.get("armorSynthesis")
								.viewMap.get(
										clickgem);
						gemX = ima.getX();
						gemY = ima.getY();
						downclickgem = bps.getBackpackAsIdAndUserId(UserData.userId,selectgem[3]);
					}else if (viewIdData.getId().equals("gem5")) {
						clickgem = "gem5";
						clickgemnum = 5;
						ImageView ima = (ImageView) layers.get("armorSynthesis")
								.viewMap.get(
										clickgem);
						gemX = ima.getX();
						gemY = ima.getY();
						downclickgem = bps.getBackpackAsIdAndUserId(UserData.userId,selectgem[4]);
					}
		}
		
	}
	/**
	 * Maps a backpack id to its index in backpacklist. updateBackpack fills it for the cells it
	 * draws, putIngem fills it for the whole list, and confirmSynthetic clears it before reloading
	 * the list.
	 */
	private Map<String, Integer> gemindex;
}
