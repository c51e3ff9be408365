/*
 * Runs the weapon synthesis screen: a 4x4 backpack grid of weapon entries on the right, five
 * synthesis slots on the left, and buttons to auto-fill, confirm, toggle gold payment and open the
 * sibling synthesis screens. Entries are loaded into wqGoods when the screen is built and again
 * after each synthesis. Putting an entry into a slot only changes its cached count; backpack
 * records and silver are written only in confirm and synthesisStep. Touch input arrives through
 * OnTouchMethod: ACTION_DOWN records the pressed cell or slot, ACTION_MOVE drags its icon, and
 * ACTION_UP decides between tap, drop, tab switch and button. The slot state lives in shared
 * fields (selectwq, gemcolor to gemcolor5, goodsnumber, yinliang, jinbi) that every placement path
 * sets and that confirm and synthesisStep read and then reset.
 */
package com.quavora.surfaceview;

import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.action.UserAction;
import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.Users;
import com.quavora.service.BackpackBonusInformationService;
import com.quavora.service.BackpackService;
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
import java.util.Random;

/**
 * 装备合成界面
 */
public class WeaponSynthesisLayout extends UILayout {
	
	/**当前点击背包按钮的ID*/
	private int clickBackpackId = 0;
	/**当前显示的背包物品的初始图标ID*/
	private int backpackimgid = 0;
	/**当前用户信息*/
	public Users localuser = null;
	/**背包本地缓存*/
	public List<Backpack> localbackpack = null;
	/**武器背包缓存*/
	private List<Backpack> wqGoods = null;
	/**当前选中背包物品*/
	private Backpack clickgood = null;
	/**当前放入某个格子的物品ID*/
	public String[] selectwq = null;
	/**第1个格子（主物品）的物品颜色*/
	public int gemcolor = 0;
	/**主物品的物品编号*/
	public int goodsnumber = 0;
	/**合成需要的银两*/
	public int yinliang = 0;
	/**第2个格子的物品颜色*/
	public int gemcolor2 = 0;
	/**第3个格子的物品颜色*/
	public int gemcolor3 = 0;
	/**第4个格子的物品颜色*/
	public int gemcolor4 = 0;
	/**第5个格子的物品颜色*/
	public int gemcolor5 = 0;
	
	/**当前响应的ID*/
	public String selectviewid = "";
	/**当前响应的ID*/
	public String selectviewid2 = "";
	/**当前响应的X*/
	public float bpX = 0;
	/**当前响应的Y*/
	public float bpY = 0;
	/**当前响应的物品数量*/
	public int goodsnum = 0;
	
	/**当前点击的背包里的武器*/
	public Backpack downclickgoods = null;
	
	/**当前点击的合成格*/
	public String clickgem = "";
	/**当前点击合成格的X*/
	public float gemX = 0;
	/**当前点击合成格的Y*/
	public float gemY = 0;
	/**当前点击的合成格里的物品*/
	public Backpack downclickgem = null;
	/**当前点击的合成格序号*/
	public int clickgemnum = 0;
	
	/**使用金币?*/
	public boolean isgold = true;
	/**合成需要的金币*/
	public int jinbi = 0;
	/**不使用金币时的合成成功率（百分比）*/
	public int xjequipment = 0;
	
	/**
	 * Maps a backpack record id to its index in wqGoods. updateBackpack adds only the entries of
	 * the page it draws, the put-in methods add the whole list, and a finished synthesis clears
	 * it. Dragging and DraggingArm look ids up here to change cached counts, so the id must
	 * already be present; a missing key returns null, and unboxing that null throws.
	 */
	private Map<String, Integer> gemindex;

	/**
	 * Builds the views before calling updateBackpack, because updateBackpack reads the
	 * "weaponSynthesis" layer that initWeaponSynthesis registers through addLayer. The tab starts
	 * at 1 while backpackimgid keeps its field value of 0, which is the pairing updateBackpack
	 * needs in order to draw the first page.
	 */
	public WeaponSynthesisLayout() {
		uiType = "WeaponSynthesisLayout";
		
		clickBackpackId = 1;
		
		// Index i of selectwq holds the backpack id shown in view gem(i+1); null marks an empty
		// slot. Index 0 is the main item that synthesisStep upgrades, indexes 1 to 4 are the
		// materials.
		selectwq = new String[5];
		
		gemindex = new HashMap<String, Integer>();
		
		// Both lists come from BackpackService for UserData.userId. wqGoods is the list the grid
		// pages through; its entries' counts are edited in memory by the drag and auto-fill code,
		// and it is replaced by a fresh query after each synthesis.
		BackpackService bs = new BackpackService();
		wqGoods = bs.getBackpackListAsGoodsTypeAndUserIDAndColor1(UserData.userId, 0);
		localbackpack = bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
		
		initWeaponSynthesis();
		
		updateBackpack();
	}
	
	/**
	 * 初始化装备合成界面
	 */
	public void initWeaponSynthesis() {
		
		// Every view of the screen goes into this single layer; its id "weaponSynthesis" is the
		// key that all later update calls use to look views up.
		Layer layer = new Layer();
		layer.setId("weaponSynthesis");
		// In every helper here the arguments after the id are x, y, height and width, with height
		// before width; the first view's id is its own image name.
		initImageView("gang_bg.png", "gang_bg.png", 11, 24, 430, 708, layer);
		
		initImageView("gang_border2.png", null, 4, 12, 73, 76, layer);
		
		initImageView("gang_border6u.png", null, 79, 24, 4, 575, layer);
		
		initImageView("gang_border1.png", null, 650, 12, 73, 76, layer);
		
		initImageView("gang_border5l.png", null, 11, 81, 356, 4, layer);
		
		initImageView("gang_border5r.png", null, 715, 81, 356, 4, layer);
		
		initImageView("gang_border4.png", null, 11, 437, 17, 18, layer);
		
		initImageView("gang_border3.png", null, 701, 437, 17, 18, layer);
		
		initImageView("gang_border6d.png", null, 28, 450, 4, 671, layer);
		
		initImageView("backpack_On.png", null, 321, 10, 28, 107, layer);
		
		initImageView("hecheng_hecheng.png", "ns_name", 333, 12, 19, 80, layer);
		
		initImageView("hecheng_anniu.png", "syn_gem_bg", 35, 32, 83, 29, true, layer);
		
		initImageView("hecheng_baoshi.png", "syn_gem", 38, 37, 75, 24, layer);
		
		initImageView("hecheng_xiaoanniu.png", "syn_mosaic_bg", 35, 121, 57, 29, true, layer);
		
		initImageView("hecheng_xian.png", "syn_mosaic", 38, 131, 37, 24, layer);
		
		// The weapons button is the only one of the five created hidden. OnTouchMethod reacts to
		// the mosaic, armor, gem and pet buttons by opening the matching layout, and it has no
		// branch for syn_weapons.
		initImageView("hecheng_anniu.png", "syn_weapons_bg", 35, 183, 83, 29, false, layer);
		
		initImageView("hecheng_wuqi.png", "syn_weapons", 38, 188, 75, 24, layer);
		
		initImageView("hecheng_anniu.png", "syn_armor_bg", 35, 270, 83, 29, true, layer);
		
		initImageView("hecheng_fangju.png", "syn_armor", 38, 275, 75, 24, layer);
		
		initImageView("hecheng_anniu.png", "syn_pet_bg", 35, 365, 83, 29, true, layer);
		
		initImageView("hecheng_chongwu.png", "syn_pet", 38, 370, 75, 24, layer);
		
		// 背包物品框
		initImageView("gang_bg1_fu1.png", null, 405, 40, 400, 260, layer);
		
		initImageView("gang_border7u_fu1.png", null, 405, 40, 4, 260, layer);
		
		initImageView("gang_border8l_fu1.png", null, 405, 41, 393, 4, layer);
		
		initImageView("gang_border8r_fu1.png", null, 661, 41, 394, 4, layer);
		
		initImageView("gang_border7d_fu1.png", null, 405, 435, 4, 260, layer);
		
		//圆角方框
		initImageView("backpack_ring2.png", "backpack_ring1_id", 420, 50, 48, 51, layer);
		initImageView("backpack_ring2.png", "backpack_ring2_id", 501, 50, 48, 51, layer);
		initImageView("backpack_ring2.png", "backpack_ring3_id", 582, 50, 48, 51, layer);
		
		//圆角里面的字体
		initImageView("backpack_Backpack11.png", "backpack_Backpack1_id", 425, 65, 21, 60, layer);
		initImageView("backpack_Backpack22.png", "backpack_Backpack2_id", 506, 65, 21, 60, layer);
		initImageView("backpack_Backpack33.png", "backpack_Backpack3_id", 587, 65, 21, 60, layer);
		
		//物品放置框
		int backpackgoodkid_x = 0, backpackgoodkid_y = 0;
		// First pass lays out the 16 cell frames row by row: cell i (0-based) goes to x = 420 + (i
		// % 4) * 62 and y = 104 + (i / 4) * 60, so i = 5 lands at (482, 164). Their ids run from
		// backpack_Goods1_box_id to backpack_Goods16_box_id; clickSelectKColor reads them back to
		// place the highlight box.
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
			initImageView("backpack_Goods.png", "backpack_Goods" + (i + 1) + "_box_id", backpackgoodkid_x, backpackgoodkid_y, 51, 51, layer);
		}
		
		//选中物品的高亮框
		initImageView("backpack_Goods2.png", "backpack_Goods_k_id", backpackgoodkid_x, backpackgoodkid_y, 51, 51, false, layer);
		
		// The name row and six attribute rows start hidden with placeholder text. updateClickGood
		// writes the name and computes attribute rows by index, and only wq_id_0 to wq_id_5 are
		// created here.
		initTextView("天蚕宝宝剑", "wq_id_name", 416, 344, 20, 120, Color.GREEN, 11, false, layer);
		initTextView("攻击：9999", "wq_id_0", 416, 366, 20, 120, Color.GREEN, 11, false, layer);
		initTextView("暴击：999%", "wq_id_1", 416, 387, 20, 120, Color.GREEN, 11, false, layer);
		initTextView("敏捷：156", "wq_id_2", 416, 409, 20, 120, Color.GREEN, 11, false, layer);
		initTextView("防御：5%", "wq_id_3", 563, 366, 20, 120, Color.GREEN, 11, false, layer);
		initTextView("医疗：5", "wq_id_4", 563, 387, 20, 120, Color.GREEN, 11, false, layer);
		initTextView("敏捷：156", "wq_id_5", 563, 409, 20, 120, Color.GREEN, 11, false, layer);
		
		//箭头
		initImageView("hecheng_jiantou.png", null, 351, 117, 47, 56, layer);
		
		//说明文字
		initTextView("按住拖动物品至左栏即可", null, 368, 173, 194, 10, Color.GRAY, 11, layer);
		
		// 合成物品框
		initImageView("gang_bg1_fu1.png", null, 93, 40, 400, 260, layer);
		
		initImageView("gang_border7u_fu1.png", null, 93, 40, 4, 260, layer);
		
		initImageView("gang_border8l_fu1.png", null, 93, 41, 393, 4, layer);
		
		initImageView("gang_border8r_fu1.png", null, 349, 41, 394, 4, layer);
		
		initImageView("gang_border7d_fu1.png", null, 93, 435, 4, 260, layer);
		
		//物品放置框
		initImageView("backpack_Goods.png", "kuang_id_1", 195, 130, 51, 51, layer);
		
		// The five slot frames are kuang_id_1 in the centre, 2 on top, 3 on the right, 4 at the
		// bottom and 5 on the left. The gem views created at the end of this method sit on the
		// same positions with a different numbering.
		initImageView("backpack_Goods.png", "kuang_id_2", 195, 57, 51, 51, layer);
		
		initImageView("backpack_Goods.png", "kuang_id_3", 274, 130, 51, 51, layer);
		
		initImageView("backpack_Goods.png", "kuang_id_4", 195, 203, 51, 51, layer);
		
		initImageView("backpack_Goods.png", "kuang_id_5", 116, 130, 51, 51, layer);

		// hc_gou is the tick drawn inside the hc_gouxuan box. Both start visible, matching the
		// initial isgold value of true; a tap on either toggles isgold and sets hc_gou's
		// visibility to the new value.
		initImageView("hecheng_gouxuan.png", "hc_gouxuan", 148, 262, 38, 38, true, layer);
		
		initImageView("hecheng_gou.png", "hc_gou", 152, 265, 30, 40, true, layer);
		
		// Shows the placeholder gold text until a main item is placed; each path that sets
		// gemcolor replaces it with the gold cost for that colour, and removing the main item
		// restores this text.
		initTextView("消耗?金币100%成功", "id_jinbi", 195, 274, 20, 140, Color.YELLOW, 9, layer);
		
		initTextView("合成所需银两：", null, 118, 301, 20, 108, Color.YELLOW, 11, layer);
		
		// The silver amount starts hidden and becomes visible when a main item's colour sets
		// yinliang; it is blanked again after a synthesis or when the main item is removed.
		initTextView("999999", "id_money", 234, 301, 20, 108, Color.YELLOW, 11, false, layer);

		// The auto and confirm buttons each consist of a background and a label view;
		// OnTouchMethod treats both ids of a pair the same way.
		initImageView("backpack_Press.png", "hc_auto_bg", 114, 331, 30, 83, layer);
		
		initImageView("hecheng_zidong.png", "hc_auto", 117, 336, 20, 76, layer);
		
		initImageView("backpack_Press.png", "hc_confirm_bg", 240, 331, 30, 83, layer);
		
		initImageView("hecheng_queren.png", "hc_confirm", 243, 336, 20, 76, layer);
		
		// The rule text is display only; the code enforces the same-colour rule in Dragging and
		// DraggingArm, and the loss of all items on failure in confirm.
		initTextView("合成需要5种同样颜色的装备，中间为主物品，合成成功后主物品提升一个等级，失败后所有物品消失。", null, 99, 373, 61, 240, Color.WHITE, 10, layer);
		

		//按钮
		initImageView("btn_closeup.png", "ns_close", 686, 5, 52, 53, layer);
		
		//物品放置框
		backpackgoodkid_x = 0;
		backpackgoodkid_y = 0;
		// Second pass over the same 16 positions adds the item icons backpack_N_id and their count
		// texts backpack_goodsN_quantity_id, the count 26 units lower inside the cell.
		// updateBackpack fills both from the page of wqGoods being shown.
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
			initImageView("item1112.png", "backpack_" + (i + 1) + "_id", backpackgoodkid_x, backpackgoodkid_y, 51, 51, layer);
			// The initial text "1" has to stay numeric, since ACTION_DOWN runs Integer.parseInt on
			// a cell's count text.
			initTextView("1", "backpack_goods" + (i + 1) + "_quantity_id", backpackgoodkid_x, backpackgoodkid_y + 26, 17, 45, Color.WHITE, 11, 1, true, layer);
		}
		
		//合成物品
		initImageView("item1001.png", "gem1", 195, 130, 51, 51, false, layer);
		
		// gem1 sits on the centre frame and holds the main item; gem3 is on top, gem4 on the
		// right, gem5 at the bottom and gem2 on the left. View gem(n) always pairs with
		// selectwq[n-1] and, for n of 2 or more, with gemcolorn. All five start hidden until
		// something is placed in them.
		initImageView("item1001.png", "gem3", 195, 57, 51, 51, false, layer);
		
		initImageView("item1001.png", "gem4", 274, 130, 51, 51, false, layer);
		
		initImageView("item1001.png", "gem5", 195, 203, 51, 51, false, layer);
		
		initImageView("item1001.png", "gem2", 116, 130, 51, 51, false, layer);
		
		// Registers the finished layer. updateImageView, updateTextView and updateBackpack all
		// look views up through layers.get("weaponSynthesis").viewMap, so none of them may run
		// before this call.
		addLayer(layer);
	}
	
	/**
	 * 更新背包
	 */
	public void updateBackpack() {
		// Redraws the three tab rings first, which also hides the selection highlight, so every
		// repaint drops the previous cell selection's frame.
		updateClickbackpack("weaponSynthesis", clickBackpackId);
		// Cells are drawn only when backpackimgid is the offset of the selected tab: 0 for tab 1,
		// 16 for tab 2, 32 for tab 3. OnTouchMethod moves backpackimgid only when wqGoods is long
		// enough, so tapping tab 2 with 10 entries leaves it at 0, this test fails and all 16
		// cells are hidden as an empty page.
		if (wqGoods != null && ((clickBackpackId == 1 && backpackimgid == 0) || (clickBackpackId == 2 && backpackimgid == 16) || (clickBackpackId == 3 && backpackimgid == 32))) {
			for (int i = 0; i < 16; i++) {
				// Cell i shows wqGoods[backpackimgid + i]; a position past the end of the list is
				// hidden together with its count.
				if (wqGoods.size() > backpackimgid + i) {
					// Records where each shown entry lives, so that a drag starting on this page
					// can find the entry's cached count.
					gemindex.put(wqGoods.get(backpackimgid + i).getId(), backpackimgid + i);
					// A cached count of 0 hides the cell while the entry keeps its position in the
					// list, so an entry whose last unit went into a slot leaves a gap instead of
					// shifting later entries forward.
					if (wqGoods.get(backpackimgid + i).getGoodsQuality() != 0) {
						// The icon file name uses the first four characters of the goods number,
						// so a number whose text starts with 1112 gives item1112.png; a number
						// shorter than four digits makes substring throw
						// StringIndexOutOfBoundsException.
						updateImageView("backpack_" + (i + 1) + "_id", -1, -1, -1, -1, "item" + wqGoods.get(backpackimgid + i).getGoodsNumber().toString().substring(0, 4) + ".png", true, "weaponSynthesis");
						TextView tv = (TextView) layers.get("weaponSynthesis").viewMap.get("backpack_goods" + (i + 1) + "_quantity_id");
						// The count shown is the cached count in wqGoods, which reflects units
						// already placed in slots, not the stored count.
						tv.setText("" + wqGoods.get(backpackimgid + i).getGoodsQuality());
						tv.setVisibility(true);
					} else {
						updateImageView("backpack_" + (i + 1) + "_id", -1, -1, -1, -1, null, false, "weaponSynthesis");
						layers.get("weaponSynthesis").viewMap.get("backpack_goods" + (i + 1) + "_quantity_id").setVisibility(false);
					}
				} else {
					updateImageView("backpack_" + (i + 1) + "_id", -1, -1, -1, -1, null, false, "weaponSynthesis");
					layers.get("weaponSynthesis").viewMap.get("backpack_goods" + (i + 1) + "_quantity_id").setVisibility(false);
				}
			}
		} else {
			// With no list or a tab whose offset does not match, every icon and count is hidden.
			for (int i = 0; i < 16; i++) {
				updateImageView("backpack_" + (i + 1) + "_id", -1, -1, -1, -1, null, false, "weaponSynthesis");
				layers.get("weaponSynthesis").viewMap.get("backpack_goods" + (i + 1) + "_quantity_id").setVisibility(false);
			}
		}
	}
	
	/**
	 * 更新点击背包的图标
	 * @param layerid 图层id
	 * @param id 菜单按钮id
	 */
	public void updateClickbackpack(String layerid, int id) {
		// Hides the selection highlight whenever the tab rings are redrawn, so no highlighted cell
		// survives a page change.
		updateImageView("backpack_Goods_k_id", -1, -1, -1, -1, null, false, layerid);
		//圆角方框
		if (id == 1) {
			// The selected tab's ring grows from 48x51 to 57x61 (height by width) and swaps to
			// backpack_ring1.png, while its label changes from the doubled-digit image to the
			// single-digit one. An id other than 1, 2 or 3 leaves all three tabs in the unselected
			// look.
			updateImageView("backpack_ring1_id", -1, -1, 57, 61, "backpack_ring1.png", true, layerid);
			updateImageView("backpack_Backpack1_id", -1, -1, -1, -1, "backpack_Backpack1.png", true, layerid);
		} else {
			updateImageView("backpack_ring1_id", -1, -1, 48, 51, "backpack_ring2.png", true, layerid);
			updateImageView("backpack_Backpack1_id", -1, -1, -1, -1, "backpack_Backpack11.png", true, layerid);
		}
		
		if (id == 2) {
			updateImageView("backpack_ring2_id", -1, -1, 57, 61, "backpack_ring1.png", true, layerid);
			updateImageView("backpack_Backpack2_id", -1, -1, -1, -1, "backpack_Backpack2.png", true, layerid);
		} else {
			updateImageView("backpack_ring2_id", -1, -1, 48, 51, "backpack_ring2.png", true, layerid);
			updateImageView("backpack_Backpack2_id", -1, -1, -1, -1, "backpack_Backpack22.png", true, layerid);
		}
		
		if (id == 3) {
			updateImageView("backpack_ring3_id", -1, -1, 57, 61, "backpack_ring1.png", true, layerid);
			updateImageView("backpack_Backpack3_id", -1, -1, -1, -1, "backpack_Backpack3.png", true, layerid);
		} else {
			updateImageView("backpack_ring3_id", -1, -1, 48, 51, "backpack_ring2.png", true, layerid);
			updateImageView("backpack_Backpack3_id", -1, -1, -1, -1, "backpack_Backpack33.png", true, layerid);
		}
	}
	
	/**
	 * 点击背包物品
	 */
	public void clickBackPackGood(int clickid) {
		// clickid is the 0-based cell on the current page, so the entry is wqGoods[backpackimgid +
		// clickid]; on tab 2, cell 3 means index 19. clickgood becomes null when that position is
		// past the list.
		clickgood = null;
		if (wqGoods != null && wqGoods.size() > backpackimgid + clickid) {
			// clickSelectKColor numbers the frames from 1, hence clickid + 1.
			clickSelectKColor(clickid + 1);
			clickgood = wqGoods.get(backpackimgid + clickid);
			updateClickGood(clickgood, "weaponSynthesis");
		}
		// Runs whether or not the cell held an entry: the pressed icon, which ACTION_MOVE may have
		// shifted, returns to the position saved at ACTION_DOWN, and selectviewid is cleared so
		// the next release is not routed to the cell-drag handling.
		updateImageView(selectviewid, GameActivity.gameActivity.getReversalPixel_X(bpX), GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1, null, true, "weaponSynthesis");
		selectviewid = "";
	}
	
	/**
	 * 点击和选中背包物品框加背景
	 */
	public void clickSelectKColor(int i) {
		// Takes the frame's stored x and y and passes them through getReversalPixel_X/Y before
		// updateImageView writes them to the highlight box; every position this file reads back
		// from a view goes through the same conversion.
		ImageView iv = (ImageView) layers.get("weaponSynthesis").viewMap.get("backpack_Goods" + i + "_box_id");
		updateImageView("backpack_Goods_k_id", GameActivity.gameActivity.getReversalPixel_X(iv.getX()), GameActivity.gameActivity.getReversalPixel_Y(iv.getY()), -1, -1, null, true, "weaponSynthesis");
	}
	
	/**
	 * 显示选中物品的名称和属性
	 * @param layerid 图层id
	 */
	public void updateClickGood(Backpack bp, String layerid) {
		// The colour int is passed on as its decimal text; updateTextView turns it back into an
		// int with Integer.parseInt.
		String fontcolor = bp.getGoodsColor().toString();
		// valueBonus scales absolute attack and defence values by item colour: 0.6, 0.7, 0.8, 0.9
		// or 1 in the order of the branches below. A colour outside these five leaves it at 0, and
		// those values then show as 0. Example: a base attack of 150 on a 0xFF00FF00 item shows
		// (int)(150 * 0.8) = 120.
		double valueBonus = 0;
		// 0xFFFFFFFF is the int -1, the same value the cost and auto-fill code compares gemcolor
		// with.
		if(bp.getGoodsColor() == 0xFFFFFFFF) {//白
			valueBonus = 0.6;
		} else if (bp.getGoodsColor() == Color.parseColor("#11d1e7")) {//蓝
			valueBonus = 0.7;
		} else if (bp.getGoodsColor() == 0xFF00FF00) {//绿
			valueBonus = 0.8;
		} else if (bp.getGoodsColor() == -1204476) {//橙
			valueBonus = 0.9;
		} else if (bp.getGoodsColor() == -567589) {//紫
			valueBonus = 1;
		}
		
		// Shows the name row, then hides and recolours all six attribute rows, so rows left from a
		// previously selected item disappear and only rows written below become visible again.
		updateTextView("wq_id_name", -1, -1, -1, -1, fontcolor, bp.getGoodsName(), true, layerid);
		updateTextView("wq_id_0", -1, -1, -1, -1, fontcolor, null, false, layerid);
		updateTextView("wq_id_1", -1, -1, -1, -1, fontcolor, null, false, layerid);
		updateTextView("wq_id_2", -1, -1, -1, -1, fontcolor, null, false, layerid);
		updateTextView("wq_id_3", -1, -1, -1, -1, fontcolor, null, false, layerid);
		updateTextView("wq_id_4", -1, -1, -1, -1, fontcolor, null, false, layerid);
		updateTextView("wq_id_5", -1, -1, -1, -1, fontcolor, null, false, layerid);
		
		BackpackBonusInformationService bbis = new BackpackBonusInformationService();
		// Bonus records are read per backpack id, and the loop below depends on their list order
		// to pair a base entry with its enhancement.
		List<BackpackBonusInformation> bbif = bbis.getBackpackBonusASBackpackid(bp.getId());
		// Each goodbonusValue* local carries the raw base value of its type forward to an
		// enhancement entry of the same type later in the list.
		int goodbonusValueg = 0,goodbonusValueb = 0,goodbonusValuem = 0,goodbonusValuef = 0,goodbonusValuey = 0;
		int j = 0;
		if (bbif != null) {
			// 基础属性后紧跟强化属性时，两者合并显示在同一行，k 用于计算行号
			int kg = -1,kb = -1,km = -1,kf = -1,ky = -1,k = bbif.size(),m = bbif.size();
			// Records with a type outside 3, 4, 5, 6, 8 and 9 write nothing but still advance i,
			// so the next record skips a row. Example: an unknown type at i = 0 followed by an
			// attack base writes only wq_id_1, and wq_id_0 stays hidden.
			for (int i = 0; i < bbif.size(); i++) {
				if (bbif.get(i).getBonusType() == 4) {//攻击
					if (bbif.get(i).getIsInitType() == 1) {//基础
						kg = 4;
						goodbonusValueg = bbif.get(i).getBonusValue();
						if (bbif.get(i).getBonusValueType() == 0) {//绝对
							// An absolute base attack is shown scaled by valueBonus, a relative
							// one as its raw percentage; goodbonusValueg keeps the unscaled value
							// in both cases.
							updateTextView("wq_id_" + (i - (m - k)), -1, -1, -1, -1, fontcolor, "攻击:" + (int)(bbif.get(i).getBonusValue() * valueBonus), true, layerid);
						} else {//相对
							updateTextView("wq_id_" + (i - (m - k)), -1, -1, -1, -1, fontcolor, "攻击:" + bbif.get(i).getBonusValue() + "%", true, layerid);
						}
						j = bbif.get(i).getBonusType() == 7 ? j + 1 : j;
					} else {
						// k drops only when a base attack set kg, and kg is cleared at the end of
						// this branch, so a second attack enhancement takes a row of its own.
						k = kg == 4 ? --k : k;
						// An absolute enhancement shows its own scaled value in the merged row in
						// place of the base value.
						if (bbif.get(i).getBonusValueType() == 0) {//绝对基础强化
							goodbonusValueg = bbif.get(i).getBonusValue();
							updateTextView("wq_id_" + (i - (m - k)), -1, -1, -1, -1, fontcolor, "攻击：" + (int)(bbif.get(i).getBonusValue() * valueBonus), true, layerid);
							j = j + 1;
						} else {//相对基础强化
							// A relative enhancement shows the base value scaled by valueBonus
							// with its own percentage in brackets; with no base before it the
							// value is 0. Example: base 150, valueBonus 0.8 and enhancement 10
							// give 攻击：120（10%）.
							goodbonusValueg = goodbonusValueg == 0 ? goodbonusValueg : (int)(goodbonusValueg * valueBonus);
							updateTextView("wq_id_" + (i - (m - k)), -1, -1, -1, -1, fontcolor, "攻击：" + goodbonusValueg + "（" + bbif.get(i).getBonusValue() + "%）", true, layerid);
							// Clearing the carried value means a later relative enhancement
							// without a new base reads 0.
							goodbonusValueg = 0;
							j = j + 1;
						}
						kg = -1;
					}j = 0;
				} else if (bbif.get(i).getBonusType() == 6) {//暴击
					if (bbif.get(i).getIsInitType() == 1) {//基础
						kb = 6;
						goodbonusValueb = bbif.get(i).getBonusValue();
						// Crit values are never scaled and always show as percentages.
						updateTextView("wq_id_" + (i - (m - k)), -1, -1, -1, -1, fontcolor, "暴击：" + bbif.get(i).getBonusValue() + "%", true, layerid);
						j = bbif.get(i).getBonusType() == 7 ? j + 1 : j;
					} else {
						k = kb == 6 ? --k : k;
						// A crit enhancement shows the carried base percentage with its own
						// percentage in brackets; with no base before it, the base part reads 0%.
						updateTextView("wq_id_" + (i - (m - k)), -1, -1, -1, -1, fontcolor, "暴击：" + goodbonusValueb + "%（" + bbif.get(i).getBonusValue() + "%）", true, layerid);
						goodbonusValueb = 0;
						j = j + 1;kb = -1;
					}j = 0;
				} else if (bbif.get(i).getBonusType() == 3) {//敏捷
					if (bbif.get(i).getIsInitType() == 1) {//基础
						km = 3;
						goodbonusValuem = bbif.get(i).getBonusValue();
						// Agility is shown unscaled and without a percent sign, for base and
						// enhancement alike.
						updateTextView("wq_id_" + (i - (m - k)), -1, -1, -1, -1, fontcolor, "敏捷:" + bbif.get(i).getBonusValue() , true, layerid);
						j = bbif.get(i).getBonusType() == 7 ? j + 1 : j;
					} else {
						k = km == 3 ? --k : k;
						updateTextView("wq_id_" + (i - (m - k)), -1, -1, -1, -1, fontcolor, "敏捷:" + goodbonusValuem + "（" + bbif.get(i).getBonusValue() + "）" , true, layerid);
						goodbonusValuem = 0;
						j = j + 1;km = -1;
					}j = 0;
				} else if (bbif.get(i).getBonusType() == 5) {//防御
					if (bbif.get(i).getIsInitType() == 1) {//基础
						kf = 5;
						goodbonusValuef = bbif.get(i).getBonusValue();
						if (bbif.get(i).getBonusValueType() == 0) {//绝对
							// Defence base rows pass null as the colour, which keeps the fontcolor
							// every row received above.
							updateTextView("wq_id_" + (i - (m - k)), -1, -1, -1, -1, null, "防御:" + (int)(bbif.get(i).getBonusValue() * valueBonus), true, layerid);
						} else {//相对
							updateTextView("wq_id_" + (i - (m - k)), -1, -1, -1, -1, null, "防御:" + bbif.get(i).getBonusValue() + "%", true, layerid);
						}
						j = bbif.get(i).getBonusType() == 7 ? j + 1 : j;
					} else {
						k = kf == 5 ? --k : k;
						if (bbif.get(i).getBonusValueType() == 0) {//绝对基础强化
							goodbonusValuef = bbif.get(i).getBonusValue();
							// Absolute and relative defence enhancements follow the same rules as
							// attack, including scaling the carried base by valueBonus in the
							// relative case.
							updateTextView("wq_id_" + (i - (m - k)), -1, -1, -1, -1, fontcolor, "防御:" + (int)(bbif.get(i).getBonusValue() * valueBonus), true, layerid);
							j = j + 1;
						} else {//相对基础强化
							goodbonusValuef = goodbonusValuef == 0 ? goodbonusValuef : (int)(goodbonusValuef * valueBonus);
							updateTextView("wq_id_" + (i - (m - k)), -1, -1, -1, -1, fontcolor, "防御:" + goodbonusValuef + "（" + bbif.get(i).getBonusValue() + "%）", true, layerid);
							goodbonusValuef = 0;
							j = j + 1;
						}
						kf = -1;
					}j = 0;
				} else if (bbif.get(i).getBonusType() == 9) {//医疗
					if (bbif.get(i).getIsInitType() == 1) {//基础
						ky = 9;
						goodbonusValuey = bbif.get(i).getBonusValue();
						// Healing values are shown unscaled with a percent sign; an enhancement
						// merges into the base row the same way as crit.
						updateTextView("wq_id_" + (i - (m - k)), -1, -1, -1, -1, fontcolor, "医疗：" + bbif.get(i).getBonusValue() + "%", true, layerid);
						j++;
					} else {
						k = ky == 9 ? --k : k;
						updateTextView("wq_id_" + (i - (m - k)), -1, -1, -1, -1, fontcolor, "医疗:" + goodbonusValuey + "%（" + bbif.get(i).getBonusValue() + "%）", true, layerid);
						goodbonusValuey = 0;
						j = j + 1;ky = -1;
					}j = j == 1 ? 0 : j;
				}
				else if (bbif.get(i).getBonusType() == 8) {//幸运
					j = bbif.get(i).getBonusType() == 7 ? j + 1 : j;
					// Luck entries have no base or enhancement pairing: each takes the next row,
					// shown in brackets with the colour left as set above, and never changes k.
					updateTextView("wq_id_" + (i - (m - k)), -1, -1, -1, -1, null, "（幸运:" + bbif.get(i).getBonusValue() + "）", true, layerid);
					j = 0;
				}
			}
		}
	}
	
	/**
	 * 自动放入5件白色装备，不足时依次尝试更高的颜色
	 */
	public void wWeapon() {
		// Tries colours in a fixed order by falling through to bWeapon, gWeapon and oWeapon; the
		// first colour whose query returns at least five records fills all five slots. The test
		// counts records in the list, not units in their stacks.
		BackpackService bps = new BackpackService();
		List<Backpack> bsbplist = bps.getBackpackListAsGoodsTypeAndUserIDAndColor2(UserData.userId, 0, -1);
		if (bsbplist != null) {
			int bnum = bsbplist.size();
			if (bnum >= 5) {
				// OnTouchMethod calls this chain only when all five slots are empty, and putIngem
				// overwrites every slot without checking. putIngem fills the ids, the colours of
				// slots 2 to 5 and goodsnumber; the main colour and the costs for colour -1 (100
				// silver, 5 gold) are set here.
				putIngem(bsbplist);
				updateTextView("id_money", -1, -1, -1, -1, null, "100", true, "weaponSynthesis");
				yinliang = 100;
				gemcolor = -1;
				updateTextView("id_jinbi", -1, -1, -1, -1, null, "消耗5金币100%成功", true, "weaponSynthesis");
				jinbi = 5;
			} else {
				// Too few records, or a null list, hands the search to the next colour.
				bWeapon();
			}
		} else {
			bWeapon();
		}
	}
	
	/**
	 * 自动放入5件蓝色装备，不足时尝试绿色
	 */
	public void bWeapon() {
		// Same steps as wWeapon for colour -15609369, at 200 silver and 10 gold; with fewer than
		// five records the search moves on to gWeapon.
		BackpackService bps = new BackpackService();
		List<Backpack> bplist = bps.getBackpackListAsGoodsTypeAndUserIDAndColor2(UserData.userId, 0, -15609369);
		if (bplist != null) {
			if (bplist.size() >= 5) {
				putIngem(bplist);
				updateTextView("id_money", -1, -1, -1, -1, null, "200", true, "weaponSynthesis");
				yinliang = 200;
				gemcolor = -15609369;
				updateTextView("id_jinbi", -1, -1, -1, -1, null, "消耗10金币100%成功", true, "weaponSynthesis");
				jinbi = 10;
			} else {
				gWeapon();
			}
		} else {
			gWeapon();
		}
	}
	
	/**
	 * 自动放入5件绿色装备，不足时尝试橙色
	 */
	public void gWeapon() {
		// Same steps for colour -16711936, at 300 silver and 30 gold; otherwise the search moves
		// on to oWeapon.
		BackpackService bps = new BackpackService();
		List<Backpack> bplist = bps.getBackpackListAsGoodsTypeAndUserIDAndColor2(UserData.userId, 0, -16711936);
		if (bplist != null) {
			if (bplist.size() >= 5) {
				putIngem(bplist);
				updateTextView("id_money", -1, -1, -1, -1, null, "300", true, "weaponSynthesis");
				yinliang = 300;
				gemcolor = -16711936;
				updateTextView("id_jinbi", -1, -1, -1, -1, null, "消耗30金币100%成功", true, "weaponSynthesis");
				jinbi = 30;
			} else {
				oWeapon();
			}
		} else {
			oWeapon();
		}
	}
	
	/**
	 * 自动放入5件橙色装备，不足时提示
	 */
	public void oWeapon() {
		// Last step of the chain, colour -1204476 at 500 silver and 50 gold. Colour -567589, which
		// confirm refuses to synthesise, is never auto-filled.
		BackpackService bps = new BackpackService();
		List<Backpack> bplist = bps.getBackpackListAsGoodsTypeAndUserIDAndColor2(UserData.userId, 0, -1204476);
		if (bplist != null) {
			if (bplist.size() >= 5) {
				putIngem(bplist);
				updateTextView("id_money", -1, -1, -1, -1, null, "500", true, "weaponSynthesis");
				yinliang = 500;
				gemcolor = -1204476;
				updateTextView("id_jinbi", -1, -1, -1, -1, null, "消耗50金币100%成功", true, "weaponSynthesis");
				jinbi = 50;
			} else {
				// Reached only after all four colours had fewer than five records; no slot or
				// field has been changed at this point.
				ConfirmDialogView.showMessage("合成条件不足，需要5个同样颜色的装备！", null, 0);
			}
		} else {
			ConfirmDialogView.showMessage("合成条件不足，需要5个同样颜色的装备！", null, 0);
		}
	}
	
	/**
	 * 把列表中的前5件装备放入合成格
	 */
	public void putIngem(List<Backpack> bplist) {
		// Needs at least five entries in bplist: entries 0 to 4 go to gem1 to gem5 and selectwq[0]
		// to [4], so entry 0 becomes the main item.
		updateImageView("gem1", -1, -1, -1, -1, "item" + bplist.get(0).getGoodsNumber().toString().substring(0, 4) + ".png", true, "weaponSynthesis");
		updateImageView("gem2", -1, -1, -1, -1, "item" + bplist.get(1).getGoodsNumber().toString().substring(0, 4) + ".png", true, "weaponSynthesis");
		updateImageView("gem3", -1, -1, -1, -1, "item" + bplist.get(2).getGoodsNumber().toString().substring(0, 4) + ".png", true, "weaponSynthesis");
		updateImageView("gem4", -1, -1, -1, -1, "item" + bplist.get(3).getGoodsNumber().toString().substring(0, 4) + ".png", true, "weaponSynthesis");
		updateImageView("gem5", -1, -1, -1, -1, "item" + bplist.get(4).getGoodsNumber().toString().substring(0, 4) + ".png", true, "weaponSynthesis");
		selectwq[0] = bplist.get(0).getId();
		selectwq[1] = bplist.get(1).getId();
		selectwq[2] = bplist.get(2).getId();
		selectwq[3] = bplist.get(3).getId();
		selectwq[4] = bplist.get(4).getId();
		// Slot colours come from each entry, while gemcolor for the main slot is left to the
		// caller.
		gemcolor2 = bplist.get(1).getGoodsColor();
		gemcolor3 = bplist.get(2).getGoodsColor();
		gemcolor4 = bplist.get(3).getGoodsColor();
		gemcolor5 = bplist.get(4).getGoodsColor();
		// goodsnumber is the main item's goods number.
		goodsnumber = bplist.get(0).getGoodsNumber();
		// gemindex maps a backpack id to its position in wqGoods. It is filled here for every
		// entry, so items on pages not yet shown are found as well.
		for (int i = 0; i < wqGoods.size(); i++) {
			gemindex.put(wqGoods.get(i).getId(), i);
		}
		// Each chosen entry's cached count is set to 0 rather than lowered by one, so the entry
		// leaves the grid whatever its stack size; gemindex must contain each id for these
		// lookups.
		wqGoods.get(gemindex.get(bplist.get(0).getId())).setGoodsQuality(0);
		wqGoods.get(gemindex.get(bplist.get(1).getId())).setGoodsQuality(0);
		wqGoods.get(gemindex.get(bplist.get(2).getId())).setGoodsQuality(0);
		wqGoods.get(gemindex.get(bplist.get(3).getId())).setGoodsQuality(0);
		wqGoods.get(gemindex.get(bplist.get(4).getId())).setGoodsQuality(0);
		// Redraws the current page so the chosen entries disappear from their cells.
		updateBackpack();
	}
	
	/**
	 * 按已放入装备的颜色自动补满合成格
	 */
	public void putIngem1() {
		// Used when some slots are already filled: it takes the colour of one placed item and tops
		// up the empty slots with records of that colour.
		int num = 0;
		String backpackid = "";
		// The loop keeps the last non-null id, so with selectwq[0] and selectwq[2] filled, the
		// reference item is selectwq[2].
		for (int i = 0; i < 5; i++) {
			if (selectwq[i] != null) {
				backpackid = selectwq[i];
			}
		}
		BackpackService bps = new BackpackService();
		// The reference record is read back from the database to learn its colour.
		Backpack pack = bps.getBackpackAsIdAndUserId(UserData.userId, backpackid);
		// num counts every record of that colour, including those already in slots, so the check
		// below can pass while putIngem2 still finds too few with a cached count left; in that
		// case the remaining slots stay empty.
		List<Backpack> bplist = bps.getBackpackListAsGoodsTypeAndUserIDAndColor2(UserData.userId, 0, pack.getGoodsColor());
		if (bplist != null) {
			num = bplist.size();
		}
		if (num >= 5) {
			putIngem2(pack);
			// gemcolor is taken from the reference item rather than from gem1, and the costs
			// follow the same table used when dropping into gem1: -1 gives 100 silver and 5 gold,
			// -15609369 gives 200 and 10, -16711936 gives 300 and 30, -1204476 gives 500 and 50.
			// Any other colour leaves yinliang and jinbi as they were.
			gemcolor = pack.getGoodsColor();
			if (gemcolor == -1) {
				updateTextView("id_money", -1, -1, -1, -1, null, "100", true, "weaponSynthesis");
				yinliang = 100;
				updateTextView("id_jinbi", -1, -1, -1, -1, null, "消耗5金币100%成功", true, "weaponSynthesis");
				jinbi = 5;
			} else if (gemcolor == -15609369) {
				updateTextView("id_money", -1, -1, -1, -1, null, "200", true, "weaponSynthesis");
				yinliang = 200;
				updateTextView("id_jinbi", -1, -1, -1, -1, null, "消耗10金币100%成功", true, "weaponSynthesis");
				jinbi = 10;
			} else if (gemcolor == -16711936) {
				updateTextView("id_money", -1, -1, -1, -1, null, "300", true, "weaponSynthesis");
				yinliang = 300;
				updateTextView("id_jinbi", -1, -1, -1, -1, null, "消耗30金币100%成功", true, "weaponSynthesis");
				jinbi = 30;
			} else if (gemcolor == -1204476) {
				updateTextView("id_money", -1, -1, -1, -1, null, "500", true, "weaponSynthesis");
				yinliang = 500;
				updateTextView("id_jinbi", -1, -1, -1, -1, null, "消耗50金币100%成功", true, "weaponSynthesis");
				jinbi = 50;
			}
		} else {
			ConfirmDialogView.showMessage("合成条件不足，需要5个同样颜色的装备！", null, 0);
		}
	}
	
	/**
	 * 用与bp同色的装备填满空的合成格
	 */
	public void putIngem2(Backpack bp) {
		// Candidates are taken in the order the query returns them.
		BackpackService bps = new BackpackService();
		List<Backpack> bplist = bps.getBackpackListAsGoodsTypeAndUserIDAndColor2(UserData.userId, 0, bp.getGoodsColor());
		// Indexes the whole list, since candidates can sit on pages that were never drawn.
		for (int i = 0; i < wqGoods.size(); i++) {
			gemindex.put(wqGoods.get(i).getId(), i);
		}
		// For each empty slot, the first candidate whose cached count is above 0 is placed and its
		// cached count set to 0. A stack that was dragged in and still shows a count can be picked
		// again for another slot; when no candidate is left the slot stays null.
		for (int i = 0; i < 5; i++) {
			if (selectwq[i] == null) {
				for (int k = 0; k < bplist.size(); k++) {
					if (wqGoods.get(gemindex.get(bplist.get(k).getId())).getGoodsQuality() > 0) {
						updateImageView("gem" + (i + 1), -1, -1, -1, -1, "item" + bplist.get(k).getGoodsNumber().toString().substring(0, 4) + ".png", true, "weaponSynthesis");
						selectwq[i] = bplist.get(k).getId();
						// Slot 0 records goodsnumber, and slots 1 to 4 record bp's colour in their
						// gemcolor field.
						if (i == 0) {
							goodsnumber = bplist.get(k).getGoodsNumber();
						} else if (i == 1) {
							gemcolor2 = bp.getGoodsColor();
						} else if (i == 2) {
							gemcolor3 = bp.getGoodsColor();
						} else if (i == 3) {
							gemcolor4 = bp.getGoodsColor();
						} else {
							gemcolor5 = bp.getGoodsColor();
						}
						wqGoods.get(gemindex.get(bplist.get(k).getId())).setGoodsQuality(0);
						break;
					}
				}
			}
		}
		// Redraws the page so the entries used here vanish from the grid.
		updateBackpack();
	}
	
	/**
	 * 扣除银两并完成合成：主物品提升颜色等级，其余材料被消耗
	 */
	public void synthesisStep() {
		// Works on the single user object returned by getAllUser, for both the silver check and
		// the update.
		UserService us = new UserService();
		Users user = us.getAllUser();
		// Silver is checked and deducted before any item changes and before gold mode pays, so a
		// shortfall leaves the slots, backpack and gold untouched.
		if (user.getUserSilver() - yinliang >= 0) {
			// In gold mode this only sends a pay request for jinbi; the user's gold field is not
			// changed here, and the gold balance was checked in confirm.
			if (isgold) new UserAction().sendPayRequest(jinbi, null);
			// Silver is deducted and the user is saved before any backpack record changes.
			user.setUserSilver(user.getUserSilver() - yinliang);
			us.updateUser(user, true);
			
			BackpackService bps = new BackpackService();
			Backpack obp;
			// Materials in slots 1 to 4 lose one unit each in the database, with the same
			// keep-or-delete rule as the failure path in confirm. Records are read afresh by id,
			// so the cached counts in wqGoods play no part here.
			for (int i = 1; i < 5; i++) {
				obp = bps.getBackpackAsIdAndUserId(UserData.userId, selectwq[i]);
				if (obp != null) {
					obp.setGoodsQuality(obp.getGoodsQuality() - 1);
					if (obp.getGoodsQuality() > 0) {
						bps.updateBackpack(obp, true, 0);
					} else if (obp.getGoodsSellState() == 1 || obp.getGoodsUseState() == 1) {
						obp.setGoodsQuality(0);
						bps.updateBackpack(obp, true, 0);
					} else {
						bps.deleteBackpackGood(obp, true);
					}
				}
			}
			// The main item's stored count is set to 1, and its colour moves one step along -1,
			// -15609369, -16711936, -1204476, -567589, with InlayQuantityLimit 2, 3, 4 or 5 for
			// the new colour. A colour outside the first four keeps its colour and limit.
			obp = bps.getBackpackAsIdAndUserId(UserData.userId, selectwq[0]);
			if (obp != null) {
				obp.setGoodsQuality(1);
				if (gemcolor == -1) {
					obp.setInlayQuantityLimit(2);
					obp.setGoodsColor(-15609369);
				} else if (gemcolor == -15609369) {
					obp.setInlayQuantityLimit(3);
					obp.setGoodsColor(-16711936);
				} else if (gemcolor == -16711936) {
					obp.setInlayQuantityLimit(4);
					obp.setGoodsColor(-1204476);
				} else if (gemcolor == -1204476) {
					obp.setInlayQuantityLimit(5);
					obp.setGoodsColor(-567589);
				}
				// The main record is saved even when none of the colour branches matched.
				bps.updateBackpack(obp, true, 0);
			}
			
			// Returns the slots to the empty state by hiding all five views; each later placement
			// sets its own icon.
			updateImageView("gem1", -1, -1, -1, -1, "item" + 1500 + ".png", false, "weaponSynthesis");
			updateImageView("gem2", -1, -1, -1, -1, "item" + 1500 + ".png", false, "weaponSynthesis");
			updateImageView("gem3", -1, -1, -1, -1, "item" + 1500 + ".png", false, "weaponSynthesis");
			updateImageView("gem4", -1, -1, -1, -1, "item" + 1500 + ".png", false, "weaponSynthesis");
			updateImageView("gem5", -1, -1, -1, -1, "item" + 1500 + ".png", false, "weaponSynthesis");
			// Clears every slot id, colour, the goods number and both costs, so confirm sees empty
			// slots until new items are placed.
			selectwq[0] = null;
			selectwq[1] = null;
			selectwq[2] = null;
			selectwq[3] = null;
			selectwq[4] = null;
			gemcolor = 0;
			gemcolor2 = 0;
			gemcolor3 = 0;
			gemcolor4 = 0;
			gemcolor5 = 0;
			goodsnumber = 0;
			yinliang = 0;
			jinbi = 0;
			// Only the silver text is blanked; the gold text keeps its last value until the next
			// placement.
			updateTextView("id_money", -1, -1, -1, -1, null, "", true, "weaponSynthesis");
			
			// The index and list are rebuilt from the database, replacing the in-memory counts
			// that placements had changed, and the view returns to tab 1.
			gemindex.clear();
			
			wqGoods = bps.getBackpackListAsGoodsTypeAndUserIDAndColor1(UserData.userId, 0);
			clickBackpackId = 1;
			updateBackpack();
		} else {
			ConfirmDialogView.showMessage("银两不足,快去商城购买银票和金票吧！", null, 0);
		}
	}
	
	/**
	 * 确认合成：使用金币必定成功，否则按颜色概率成功，失败时所有材料消失
	 */
	public void confirm() {
		// All five ids must be set and non-empty; an empty string is treated like an empty slot.
		if (selectwq[0] == null || selectwq[0].equals("") || selectwq[1] == null || selectwq[1].equals("") || selectwq[2] == null || selectwq[2].equals("") || selectwq[3] == null || selectwq[3].equals("") || selectwq[4] == null || selectwq[4].equals("")) {
			ConfirmDialogView.showMessage("请放入足够的装备材料！", null, 0);
		} else if (gemcolor == -567589) {
			ConfirmDialogView.showMessage("该装备已是最高品质，无法合成！", null, 0);
		} else {
			UserService us = new UserService();
			// The user is read here only for the balance checks; synthesisStep reads it again
			// before changing it.
			Users user = us.getAllUser();
			// In gold mode the synthesis always runs (it sends the pay request once silver is
			// checked), a 100% success path. The only condition is that the user's gold covers jinbi.
			if (isgold) {
				// The gold check uses this read, and synthesisStep then checks silver on its own
				// read, so gold mode needs both balances to cover their costs.
				if (user.getUserGold() - jinbi >= 0) {
					synthesisStep();
				} else {
					ConfirmDialogView.showMessage("金币不足,快去充值吧！", null, 0);
				}
			} else if (user.getUserSilver() - yinliang < 0) {
				ConfirmDialogView.showMessage("银两不足,快去商城购买银票和金票吧！", null, 0);
			} else {
				// nextInt(100) returns 0 to 99, and the synthesis fails when xjequipment <=
				// xjrand. A rate of 90 therefore succeeds on rolls 0 to 89 (90 of 100) and fails
				// on 90 to 99.
				int xjrand = new Random().nextInt(100);
				// Success rates per main colour are 90, 70, 50 and 30, falling as the colour rises
				// along the upgrade chain.
				if (gemcolor == -1) {
					xjequipment = 90;
				} else if (gemcolor == -15609369) {
					xjequipment = 70;
				} else if (gemcolor == -16711936) {
					xjequipment = 50;
				} else if (gemcolor == -1204476) {
					xjequipment = 30;
				}
				// Failure path: every slot, the main item included, loses one unit in the
				// database, no silver or gold is charged, and the screen resets as after a
				// synthesis.
				if (xjequipment <= xjrand) {
					BackpackService bps = new BackpackService();
					for (int i = 0; i < 5; i++) {
						Backpack obp = bps.getBackpackAsIdAndUserId(UserData.userId, selectwq[i]);
						if (obp != null) {
							obp.setGoodsQuality(obp.getGoodsQuality() - 1);
							// A used-up item marked as on sale or in use is not deleted. Its
							// count is set to 0 and the record is kept.
							if (obp.getGoodsQuality() > 0) {
								bps.updateBackpack(obp, true, 0);
							} else if (obp.getGoodsSellState() == 1 || obp.getGoodsUseState() == 1) {
								obp.setGoodsQuality(0);
								bps.updateBackpack(obp, true, 0);
							} else {
								bps.deleteBackpackGood(obp, true);
							}
						}
					}
					
					// The same reset as in synthesisStep: slot views hidden, fields zeroed and the
					// list reloaded from the database.
					updateImageView("gem1", -1, -1, -1, -1, "item" + 1500 + ".png", false, "weaponSynthesis");
					updateImageView("gem2", -1, -1, -1, -1, "item" + 1500 + ".png", false, "weaponSynthesis");
					updateImageView("gem3", -1, -1, -1, -1, "item" + 1500 + ".png", false, "weaponSynthesis");
					updateImageView("gem4", -1, -1, -1, -1, "item" + 1500 + ".png", false, "weaponSynthesis");
					updateImageView("gem5", -1, -1, -1, -1, "item" + 1500 + ".png", false, "weaponSynthesis");
					selectwq[0] = null;
					selectwq[1] = null;
					selectwq[2] = null;
					selectwq[3] = null;
					selectwq[4] = null;
					gemcolor = 0;
					gemcolor2 = 0;
					gemcolor3 = 0;
					gemcolor4 = 0;
					gemcolor5 = 0;
					goodsnumber = 0;
					yinliang = 0;
					jinbi = 0;
					updateTextView("id_money", -1, -1, -1, -1, null, "", true, "weaponSynthesis");
					
					gemindex.clear();
					
					wqGoods = bps.getBackpackListAsGoodsTypeAndUserIDAndColor1(UserData.userId, 0);
					clickBackpackId = 1;
					updateBackpack();
				} else {
					// Success without gold: synthesisStep charges silver and upgrades the main
					// item, and sends no pay request because isgold is false.
					synthesisStep();
				}
			}
		}
	}
	
	/**
	 * 把背包里的武器拖到合成格
	 */
	public void Dragging(MotionEvent event) {
		// isxy sets whether the source icon stays visible at its cell after a drop; it is hidden
		// when the entry had one unit left, since its cached count is about to reach 0.
		boolean isxy = true;
		// downclickgoods is set on ACTION_DOWN by downclickBackPackGood; this method dereferences
		// it without a null test.
		if (downclickgoods.getGoodsQuality() == 1) {
			isxy = false;
		}
		// Drops are tested on the raw touch point minus 80, the offset ACTION_MOVE uses to place
		// the dragged icon, so the icon's top-left corner decides the target. Each box is 71 wide
		// and starts 10 before its gem view's layout position: gem1 at (195, 130) has x 185 to 256
		// and y 120 to 191.
		if (185 <= (event.getRawX() - 80) && (event.getRawX() - 80) <= 256 && 120 <= (event.getRawY() - 80) && (event.getRawY() - 80) <= 191) {
			// A drop is refused when any of the other four slots holds a different colour, 0
			// marking an empty slot. The target's own colour is not compared here; an occupied
			// target is caught by the duplicate test that follows.
			if ((gemcolor2 != 0 && gemcolor2 != downclickgoods.getGoodsColor()) || (gemcolor3 != 0 && gemcolor3 != downclickgoods.getGoodsColor()) || (gemcolor4 != 0 && gemcolor4 != downclickgoods.getGoodsColor()) || (gemcolor5 != 0 && gemcolor5 != downclickgoods.getGoodsColor())) {
				updateImageView(selectviewid, GameActivity.gameActivity.getReversalPixel_X(bpX), GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1, null, true, "weaponSynthesis");
				ConfirmDialogView.showMessage("请放入相同颜色的装备", null, 0);
			} else {
				// Occupied target: the icon goes back, and the method returns early, so it clears
				// the drag fields itself.
				if (selectwq[0] != null) {
					updateImageView(selectviewid, GameActivity.gameActivity.getReversalPixel_X(bpX), GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1, null, true, "weaponSynthesis");
					ConfirmDialogView.showMessage("不能重复放入！", null, 0);
					selectviewid = "";selectviewid2 = "";downclickgoods = null;return;
				}
				updateImageView(selectviewid, GameActivity.gameActivity.getReversalPixel_X(bpX), GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1, null, isxy, "weaponSynthesis");
				updateImageView("gem1", -1, -1, -1, -1, "item" + downclickgoods.getGoodsNumber().toString().substring(0, 4) + ".png", true, "weaponSynthesis");
				selectwq[0] = downclickgoods.getId();
				// Only a drop into gem1 sets gemcolor, goodsnumber and the costs, using the same
				// colour table as putIngem1.
				gemcolor = downclickgoods.getGoodsColor();
				goodsnumber = downclickgoods.getGoodsNumber();
				if (gemcolor == -1) {
					updateTextView("id_money", -1, -1, -1, -1, null, "100", true, "weaponSynthesis");
					yinliang = 100;
					updateTextView("id_jinbi", -1, -1, -1, -1, null, "消耗5金币100%成功", true, "weaponSynthesis");
					jinbi = 5;
				} else if (gemcolor == -15609369) {
					updateTextView("id_money", -1, -1, -1, -1, null, "200", true, "weaponSynthesis");
					yinliang = 200;
					updateTextView("id_jinbi", -1, -1, -1, -1, null, "消耗10金币100%成功", true, "weaponSynthesis");
					jinbi = 10;
				} else if (gemcolor == -16711936) {
					updateTextView("id_money", -1, -1, -1, -1, null, "300", true, "weaponSynthesis");
					yinliang = 300;
					updateTextView("id_jinbi", -1, -1, -1, -1, null, "消耗30金币100%成功", true, "weaponSynthesis");
					jinbi = 30;
				} else if (gemcolor == -1204476) {
					updateTextView("id_money", -1, -1, -1, -1, null, "500", true, "weaponSynthesis");
					yinliang = 500;
					updateTextView("id_jinbi", -1, -1, -1, -1, null, "消耗50金币100%成功", true, "weaponSynthesis");
					jinbi = 50;
				}
				// Lowers the entry's cached count by one through gemindex; the stored record is
				// not touched until confirm.
				wqGoods.get(gemindex.get(downclickgoods.getId())).setGoodsQuality((wqGoods.get(gemindex.get(downclickgoods.getId())).getGoodsQuality() - 1));
				// Redraws the page so the count text, or the whole cell at 0, reflects the
				// placement.
				updateBackpack();
			}
		} else if (106 <= (event.getRawX() - 80) && (event.getRawX() - 80) <= 177 && 120 <= (event.getRawY() - 80) && (event.getRawY() - 80) <= 191) {
			
			// Left box, 106 to 177 in x, feeding gem2 and selectwq[1]: the colour test compares
			// gemcolor in place of gemcolor2, and only the id and slot colour are recorded.
			if ((gemcolor != 0 && gemcolor != downclickgoods.getGoodsColor()) || (gemcolor3 != 0 && gemcolor3 != downclickgoods.getGoodsColor()) || (gemcolor4 != 0 && gemcolor4 != downclickgoods.getGoodsColor()) || (gemcolor5 != 0 && gemcolor5 != downclickgoods.getGoodsColor())) {
				updateImageView(selectviewid, GameActivity.gameActivity.getReversalPixel_X(bpX), GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1, null, true, "weaponSynthesis");
				ConfirmDialogView.showMessage("请放入相同颜色的装备", null, 0);
			} else {
				if (selectwq[1] != null) {
					updateImageView(selectviewid, GameActivity.gameActivity.getReversalPixel_X(bpX), GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1, null, true, "weaponSynthesis");
					ConfirmDialogView.showMessage("不能重复放入！", null, 0);
					selectviewid = "";selectviewid2 = "";downclickgoods = null;return;
				}
				updateImageView(selectviewid, GameActivity.gameActivity.getReversalPixel_X(bpX), GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1, null, isxy, "weaponSynthesis");
				updateImageView("gem2", -1, -1, -1, -1, "item" + downclickgoods.getGoodsNumber().toString().substring(0, 4) + ".png", true, "weaponSynthesis");
				selectwq[1] = downclickgoods.getId();
				gemcolor2 = downclickgoods.getGoodsColor();
				wqGoods.get(gemindex.get(downclickgoods.getId())).setGoodsQuality((wqGoods.get(gemindex.get(downclickgoods.getId())).getGoodsQuality() - 1));
				updateBackpack();
			}
		} else if (185 <= (event.getRawX() - 80) && (event.getRawX() - 80) <= 256 && 47 <= (event.getRawY() - 80) && (event.getRawY() - 80) <= 118) {
			
			// Top box, y 47 to 118, feeding gem3 and selectwq[2]; same colour, duplicate and count
			// steps as the other outer slots.
			if ((gemcolor2 != 0 && gemcolor2 != downclickgoods.getGoodsColor()) || (gemcolor != 0 && gemcolor != downclickgoods.getGoodsColor()) || (gemcolor4 != 0 && gemcolor4 != downclickgoods.getGoodsColor()) || (gemcolor5 != 0 && gemcolor5 != downclickgoods.getGoodsColor())) {
				updateImageView(selectviewid, GameActivity.gameActivity.getReversalPixel_X(bpX), GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1, null, true, "weaponSynthesis");
				ConfirmDialogView.showMessage("请放入相同颜色的装备", null, 0);
			} else {
				if (selectwq[2] != null) {
					updateImageView(selectviewid, GameActivity.gameActivity.getReversalPixel_X(bpX), GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1, null, true, "weaponSynthesis");
					ConfirmDialogView.showMessage("不能重复放入！", null, 0);
					selectviewid = "";selectviewid2 = "";downclickgoods = null;return;
				}
				updateImageView(selectviewid, GameActivity.gameActivity.getReversalPixel_X(bpX), GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1, null, isxy, "weaponSynthesis");
				updateImageView("gem3", -1, -1, -1, -1, "item" + downclickgoods.getGoodsNumber().toString().substring(0, 4) + ".png", true, "weaponSynthesis");
				selectwq[2] = downclickgoods.getId();
				gemcolor3 = downclickgoods.getGoodsColor();
				wqGoods.get(gemindex.get(downclickgoods.getId())).setGoodsQuality((wqGoods.get(gemindex.get(downclickgoods.getId())).getGoodsQuality() - 1));
				updateBackpack();
			}
		} else if (264 <= (event.getRawX() - 80) && (event.getRawX() - 80) <= 335 && 120 <= (event.getRawY() - 80) && (event.getRawY() - 80) <= 191) {
	
			// Right box, x 264 to 335, feeding gem4 and selectwq[3].
			if ((gemcolor2 != 0 && gemcolor2 != downclickgoods.getGoodsColor()) || (gemcolor3 != 0 && gemcolor3 != downclickgoods.getGoodsColor()) || (gemcolor != 0 && gemcolor != downclickgoods.getGoodsColor()) || (gemcolor5 != 0 && gemcolor5 != downclickgoods.getGoodsColor())) {
				updateImageView(selectviewid, GameActivity.gameActivity.getReversalPixel_X(bpX), GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1, null, true, "weaponSynthesis");
				ConfirmDialogView.showMessage("请放入相同颜色的装备", null, 0);
			} else {
				if (selectwq[3] != null) {
					updateImageView(selectviewid, GameActivity.gameActivity.getReversalPixel_X(bpX), GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1, null, true, "weaponSynthesis");
					ConfirmDialogView.showMessage("不能重复放入！", null, 0);
					selectviewid = "";selectviewid2 = "";downclickgoods = null;return;
				}
				updateImageView(selectviewid, GameActivity.gameActivity.getReversalPixel_X(bpX), GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1, null, isxy, "weaponSynthesis");
				updateImageView("gem4", -1, -1, -1, -1, "item" + downclickgoods.getGoodsNumber().toString().substring(0, 4) + ".png", true, "weaponSynthesis");
				selectwq[3] = downclickgoods.getId();
				gemcolor4 = downclickgoods.getGoodsColor();
				wqGoods.get(gemindex.get(downclickgoods.getId())).setGoodsQuality((wqGoods.get(gemindex.get(downclickgoods.getId())).getGoodsQuality() - 1));
				updateBackpack();
			}
		} else if (185 <= (event.getRawX() - 80) && (event.getRawX() - 80) <= 256 && 193 <= (event.getRawY() - 80) && (event.getRawY() - 80) <= 264) {
			
			// Bottom box, y 193 to 264, feeding gem5 and selectwq[4].
			if ((gemcolor2 != 0 && gemcolor2 != downclickgoods.getGoodsColor()) || (gemcolor3 != 0 && gemcolor3 != downclickgoods.getGoodsColor()) || (gemcolor4 != 0 && gemcolor4 != downclickgoods.getGoodsColor()) || (gemcolor != 0 && gemcolor != downclickgoods.getGoodsColor())) {
				updateImageView(selectviewid, GameActivity.gameActivity.getReversalPixel_X(bpX), GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1, null, true, "weaponSynthesis");
				ConfirmDialogView.showMessage("请放入相同颜色的装备", null, 0);
			} else {
				if (selectwq[4] != null) {
					updateImageView(selectviewid, GameActivity.gameActivity.getReversalPixel_X(bpX), GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1, null, true, "weaponSynthesis");
					ConfirmDialogView.showMessage("不能重复放入！", null, 0);
					selectviewid = "";selectviewid2 = "";downclickgoods = null;return;
				}
				updateImageView(selectviewid, GameActivity.gameActivity.getReversalPixel_X(bpX), GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1, null, isxy, "weaponSynthesis");
				updateImageView("gem5", -1, -1, -1, -1, "item" + downclickgoods.getGoodsNumber().toString().substring(0, 4) + ".png", true, "weaponSynthesis");
				selectwq[4] = downclickgoods.getId();
				gemcolor5 = downclickgoods.getGoodsColor();
				wqGoods.get(gemindex.get(downclickgoods.getId())).setGoodsQuality((wqGoods.get(gemindex.get(downclickgoods.getId())).getGoodsQuality() - 1));
				updateBackpack();
			}
		} else {
			// Dropped outside every slot: the icon returns to its cell and nothing else changes.
			updateImageView(selectviewid, GameActivity.gameActivity.getReversalPixel_X(bpX), GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1, null, true, "weaponSynthesis");
		}
		// Clears the drag state so the next release is not routed to a cell drag again.
		selectviewid = "";selectviewid2 = "";downclickgoods = null;
	}
	
	/**
	 * 拖动已放入合成格的武器：换到其他格子，或拖回背包取出
	 */
	public void DraggingArm(MotionEvent event) {
		// isxy is false so the source slot's view is hidden at its original position after a move
		// or removal; the target view takes the item's icon instead.
		boolean isxy = false;
		// Uses the same five drop boxes as Dragging, checked on the raw point minus 80.
		if (185 <= (event.getRawX() - 80) && (event.getRawX() - 80) <= 256 && 120 <= (event.getRawY() - 80) && (event.getRawY() - 80) <= 191) {
			// The colour test skips the target's own field, so moving the main item out of gem1
			// into another slot passes as long as the rest match.
			if ((gemcolor2 != 0 && gemcolor2 != downclickgem.getGoodsColor()) || (gemcolor3 != 0 && gemcolor3 != downclickgem.getGoodsColor()) || (gemcolor4 != 0 && gemcolor4 != downclickgem.getGoodsColor()) || (gemcolor5 != 0 && gemcolor5 != downclickgem.getGoodsColor())) {
				updateImageView(clickgem, GameActivity.gameActivity.getReversalPixel_X(gemX), GameActivity.gameActivity.getReversalPixel_Y(gemY), -1, -1, null, true, "weaponSynthesis");
				ConfirmDialogView.showMessage("请放入相同颜色的装备", null, 0);
			} else {
				// The target must be empty. Dropping a slot onto itself lands here too, because
				// its own id is still set; that case returns silently, and any other occupied
				// target shows the message.
				if (selectwq[0] != null) {
					updateImageView(clickgem, GameActivity.gameActivity.getReversalPixel_X(gemX), GameActivity.gameActivity.getReversalPixel_Y(gemY), -1, -1, null, true, "weaponSynthesis");
					if(!clickgem.equals("gem1")){
						ConfirmDialogView.showMessage("不能重复放入！", null, 0);
					}
					clickgem = "";downclickgem = null;return;
				} else {
					// The source slot is cleared before the target is filled. Clearing gem1 also
					// blanks the silver text, restores the placeholder gold text and zeroes
					// yinliang and jinbi.
					if (clickgem.equals("gem1")) {
						selectwq[0] = null;gemcolor = 0;
						updateTextView("id_money", -1, -1, -1, -1, null, "", true, "weaponSynthesis");
						yinliang = 0;
						updateTextView("id_jinbi", -1, -1, -1, -1, null, "消耗?金币100%成功", true, "weaponSynthesis");
						jinbi = 0;
					} else if (clickgem.equals("gem2")) {
						selectwq[1] = null;gemcolor2 = 0;
					} else if (clickgem.equals("gem3")) {
						selectwq[2] = null;gemcolor3 = 0;
					} else if (clickgem.equals("gem4")) {
						selectwq[3] = null;gemcolor4 = 0;
					} else if (clickgem.equals("gem5")) {
						selectwq[4] = null;gemcolor5 = 0;
					}
					updateImageView(clickgem, GameActivity.gameActivity.getReversalPixel_X(gemX), GameActivity.gameActivity.getReversalPixel_Y(gemY), -1, -1, null, isxy, "weaponSynthesis");
					// downclickgem was read from the database on ACTION_DOWN, so the icon, id and
					// colour come from the stored record. Cached counts are unchanged by a move
					// between slots.
					updateImageView("gem1", -1, -1, -1, -1, "item" + downclickgem.getGoodsNumber().toString().substring(0, 4) + ".png", true, "weaponSynthesis");
					selectwq[0] = downclickgem.getId();
					gemcolor = downclickgem.getGoodsColor();
					goodsnumber = downclickgem.getGoodsNumber();
					// Moving an item into gem1 sets the costs from its colour, with the same table
					// as a drop from the backpack.
					if (gemcolor == -1) {
						updateTextView("id_money", -1, -1, -1, -1, null, "100", true, "weaponSynthesis");
						yinliang = 100;
						updateTextView("id_jinbi", -1, -1, -1, -1, null, "消耗5金币100%成功", true, "weaponSynthesis");
						jinbi = 5;
					} else if (gemcolor == -15609369) {
						updateTextView("id_money", -1, -1, -1, -1, null, "200", true, "weaponSynthesis");
						yinliang = 200;
						updateTextView("id_jinbi", -1, -1, -1, -1, null, "消耗10金币100%成功", true, "weaponSynthesis");
						jinbi = 10;
					} else if (gemcolor == -16711936) {
						updateTextView("id_money", -1, -1, -1, -1, null, "300", true, "weaponSynthesis");
						yinliang = 300;
						updateTextView("id_jinbi", -1, -1, -1, -1, null, "消耗30金币100%成功", true, "weaponSynthesis");
						jinbi = 30;
					} else if (gemcolor == -1204476) {
						updateTextView("id_money", -1, -1, -1, -1, null, "500", true, "weaponSynthesis");
						yinliang = 500;
						updateTextView("id_jinbi", -1, -1, -1, -1, null, "消耗50金币100%成功", true, "weaponSynthesis");
						jinbi = 50;
					}
				}
			}
		} else if (106 <= (event.getRawX() - 80) && (event.getRawX() - 80) <= 177 && 120 <= (event.getRawY() - 80) && (event.getRawY() - 80) <= 191) {
			
			// Moving into gem2 compares the main colour and slots 3 to 5, then records only the id
			// and colour.
			if ((gemcolor != 0 && gemcolor != downclickgem.getGoodsColor()) || (gemcolor3 != 0 && gemcolor3 != downclickgem.getGoodsColor()) || (gemcolor4 != 0 && gemcolor4 != downclickgem.getGoodsColor()) || (gemcolor5 != 0 && gemcolor5 != downclickgem.getGoodsColor())) {
				updateImageView(clickgem, GameActivity.gameActivity.getReversalPixel_X(gemX), GameActivity.gameActivity.getReversalPixel_Y(gemY), -1, -1, null, true, "weaponSynthesis");
				ConfirmDialogView.showMessage("请放入相同颜色的装备", null, 0);
			} else {
				if (selectwq[1] != null) {
					updateImageView(clickgem, GameActivity.gameActivity.getReversalPixel_X(gemX), GameActivity.gameActivity.getReversalPixel_Y(gemY), -1, -1, null, true, "weaponSynthesis");
					if(!clickgem.equals("gem2")){
						ConfirmDialogView.showMessage("不能重复放入！", null, 0);
					}
					clickgem = "";downclickgem = null;return;
				} else {
					
					// The source-clearing steps are the same for every target box.
					if (clickgem.equals("gem1")) {
						selectwq[0] = null;gemcolor = 0;
						updateTextView("id_money", -1, -1, -1, -1, null, "", true, "weaponSynthesis");
						yinliang = 0;
						updateTextView("id_jinbi", -1, -1, -1, -1, null, "消耗?金币100%成功", true, "weaponSynthesis");
						jinbi = 0;
					} else if (clickgem.equals("gem2")) {
						selectwq[1] = null;gemcolor2 = 0;
					} else if (clickgem.equals("gem3")) {
						selectwq[2] = null;gemcolor3 = 0;
					} else if (clickgem.equals("gem4")) {
						selectwq[3] = null;gemcolor4 = 0;
					} else if (clickgem.equals("gem5")) {
						selectwq[4] = null;gemcolor5 = 0;
					}
					updateImageView(clickgem, GameActivity.gameActivity.getReversalPixel_X(gemX), GameActivity.gameActivity.getReversalPixel_Y(gemY), -1, -1, null, isxy, "weaponSynthesis");
					updateImageView("gem2", -1, -1, -1, -1, "item" + downclickgem.getGoodsNumber().toString().substring(0, 4) + ".png", true, "weaponSynthesis");
					selectwq[1] = downclickgem.getId();
					gemcolor2 = downclickgem.getGoodsColor();
				}
			}
		} else if (185 <= (event.getRawX() - 80) && (event.getRawX() - 80) <= 256 && 47 <= (event.getRawY() - 80) && (event.getRawY() - 80) <= 118) {
			
			// Moving into gem3 follows the same steps as gem2.
			if ((gemcolor2 != 0 && gemcolor2 != downclickgem.getGoodsColor()) || (gemcolor != 0 && gemcolor != downclickgem.getGoodsColor()) || (gemcolor4 != 0 && gemcolor4 != downclickgem.getGoodsColor()) || (gemcolor5 != 0 && gemcolor5 != downclickgem.getGoodsColor())) {
				updateImageView(clickgem, GameActivity.gameActivity.getReversalPixel_X(gemX), GameActivity.gameActivity.getReversalPixel_Y(gemY), -1, -1, null, true, "weaponSynthesis");
				ConfirmDialogView.showMessage("请放入相同颜色的装备", null, 0);
			} else {
				if (selectwq[2] != null) {
					updateImageView(clickgem, GameActivity.gameActivity.getReversalPixel_X(gemX), GameActivity.gameActivity.getReversalPixel_Y(gemY), -1, -1, null, true, "weaponSynthesis");
					if(!clickgem.equals("gem3")){
						ConfirmDialogView.showMessage("不能重复放入！", null, 0);
					}
					clickgem = "";downclickgem = null;return;
				} else {
					
					if (clickgem.equals("gem1")) {
						selectwq[0] = null;gemcolor = 0;
						updateTextView("id_money", -1, -1, -1, -1, null, "", true, "weaponSynthesis");
						yinliang = 0;
						updateTextView("id_jinbi", -1, -1, -1, -1, null, "消耗?金币100%成功", true, "weaponSynthesis");
						jinbi = 0;
					} else if (clickgem.equals("gem2")) {
						selectwq[1] = null;gemcolor2 = 0;
					} else if (clickgem.equals("gem3")) {
						selectwq[2] = null;gemcolor3 = 0;
					} else if (clickgem.equals("gem4")) {
						selectwq[3] = null;gemcolor4 = 0;
					} else if (clickgem.equals("gem5")) {
						selectwq[4] = null;gemcolor5 = 0;
					}
					updateImageView(clickgem, GameActivity.gameActivity.getReversalPixel_X(gemX), GameActivity.gameActivity.getReversalPixel_Y(gemY), -1, -1, null, isxy, "weaponSynthesis");
					updateImageView("gem3", -1, -1, -1, -1, "item" + downclickgem.getGoodsNumber().toString().substring(0, 4) + ".png", true, "weaponSynthesis");
					selectwq[2] = downclickgem.getId();
					gemcolor3 = downclickgem.getGoodsColor();
				}
			}
		} else if (264 <= (event.getRawX() - 80) && (event.getRawX() - 80) <= 335 && 120 <= (event.getRawY() - 80) && (event.getRawY() - 80) <= 191) {
			
			// Moving into gem4 follows the same steps.
			if ((gemcolor2 != 0 && gemcolor2 != downclickgem.getGoodsColor()) || (gemcolor3 != 0 && gemcolor3 != downclickgem.getGoodsColor()) || (gemcolor != 0 && gemcolor != downclickgem.getGoodsColor()) || (gemcolor5 != 0 && gemcolor5 != downclickgem.getGoodsColor())) {
				updateImageView(clickgem, GameActivity.gameActivity.getReversalPixel_X(gemX), GameActivity.gameActivity.getReversalPixel_Y(gemY), -1, -1, null, true, "weaponSynthesis");
				ConfirmDialogView.showMessage("请放入相同颜色的装备", null, 0);
			} else {
				if (selectwq[3] != null) {
					updateImageView(clickgem, GameActivity.gameActivity.getReversalPixel_X(gemX), GameActivity.gameActivity.getReversalPixel_Y(gemY), -1, -1, null, true, "weaponSynthesis");
					if(!clickgem.equals("gem4")){
						ConfirmDialogView.showMessage("不能重复放入！", null, 0);
					}
					clickgem = "";downclickgem = null;return;
				} else {
					
					if (clickgem.equals("gem1")) {
						selectwq[0] = null;gemcolor = 0;
						updateTextView("id_money", -1, -1, -1, -1, null, "", true, "weaponSynthesis");
						yinliang = 0;
						updateTextView("id_jinbi", -1, -1, -1, -1, null, "消耗?金币100%成功", true, "weaponSynthesis");
						jinbi = 0;
					} else if (clickgem.equals("gem2")) {
						selectwq[1] = null;gemcolor2 = 0;
					} else if (clickgem.equals("gem3")) {
						selectwq[2] = null;gemcolor3 = 0;
					} else if (clickgem.equals("gem4")) {
						selectwq[3] = null;gemcolor4 = 0;
					} else if (clickgem.equals("gem5")) {
						selectwq[4] = null;gemcolor5 = 0;
					}
					updateImageView(clickgem, GameActivity.gameActivity.getReversalPixel_X(gemX), GameActivity.gameActivity.getReversalPixel_Y(gemY), -1, -1, null, isxy, "weaponSynthesis");
					updateImageView("gem4", -1, -1, -1, -1, "item" + downclickgem.getGoodsNumber().toString().substring(0, 4) + ".png", true, "weaponSynthesis");
					selectwq[3] = downclickgem.getId();
					gemcolor4 = downclickgem.getGoodsColor();
				}
			}
		} else if (185 <= (event.getRawX() - 80) && (event.getRawX() - 80) <= 256 && 193 <= (event.getRawY() - 80) && (event.getRawY() - 80) <= 264) {
			
			// Moving into gem5 follows the same steps.
			if ((gemcolor2 != 0 && gemcolor2 != downclickgem.getGoodsColor()) || (gemcolor3 != 0 && gemcolor3 != downclickgem.getGoodsColor()) || (gemcolor4 != 0 && gemcolor4 != downclickgem.getGoodsColor()) || (gemcolor != 0 && gemcolor != downclickgem.getGoodsColor())) {
				updateImageView(clickgem, GameActivity.gameActivity.getReversalPixel_X(gemX), GameActivity.gameActivity.getReversalPixel_Y(gemY), -1, -1, null, true, "weaponSynthesis");
				ConfirmDialogView.showMessage("请放入相同颜色的装备", null, 0);
			} else {
				if (selectwq[4] != null) {
					updateImageView(clickgem, GameActivity.gameActivity.getReversalPixel_X(gemX), GameActivity.gameActivity.getReversalPixel_Y(gemY), -1, -1, null, true, "weaponSynthesis");
					if(!clickgem.equals("gem5")){
						ConfirmDialogView.showMessage("不能重复放入！", null, 0);
					}
					clickgem = "";downclickgem = null;return;
				} else {
					
					if (clickgem.equals("gem1")) {
						selectwq[0] = null;gemcolor = 0;
						updateTextView("id_money", -1, -1, -1, -1, null, "", true, "weaponSynthesis");
						yinliang = 0;
						updateTextView("id_jinbi", -1, -1, -1, -1, null, "消耗?金币100%成功", true, "weaponSynthesis");
						jinbi = 0;
					} else if (clickgem.equals("gem2")) {
						selectwq[1] = null;gemcolor2 = 0;
					} else if (clickgem.equals("gem3")) {
						selectwq[2] = null;gemcolor3 = 0;
					} else if (clickgem.equals("gem4")) {
						selectwq[3] = null;gemcolor4 = 0;
					} else if (clickgem.equals("gem5")) {
						selectwq[4] = null;gemcolor5 = 0;
					}
					updateImageView(clickgem, GameActivity.gameActivity.getReversalPixel_X(gemX), GameActivity.gameActivity.getReversalPixel_Y(gemY), -1, -1, null, isxy, "weaponSynthesis");
					updateImageView("gem5", -1, -1, -1, -1, "item" + downclickgem.getGoodsNumber().toString().substring(0, 4) + ".png", true, "weaponSynthesis");
					selectwq[4] = downclickgem.getId();
					gemcolor5 = downclickgem.getGoodsColor();
				}
			}
		} else if (415 <= (event.getRawX() - 80) && (event.getRawX() - 80) <= 665 && 95 <= (event.getRawY() - 80) && (event.getRawY() - 80) <= 340) {
			// 拖回背包区域：取出该物品
			if (clickgem.equals("gem1")) {
				// The box x 415 to 665, y 95 to 340 covers the 4x4 grid, whose cells span 420 to
				// 657 and 104 to 335. The slot is cleared, and clearing gem1 also resets the
				// costs.
				selectwq[0] = null;gemcolor = 0;
				updateTextView("id_money", -1, -1, -1, -1, null, "", true, "weaponSynthesis");
				yinliang = 0;
				updateTextView("id_jinbi", -1, -1, -1, -1, null, "消耗?金币100%成功", true, "weaponSynthesis");
				jinbi = 0;
			} else if (clickgem.equals("gem2")) {
				selectwq[1] = null;gemcolor2 = 0;
			} else if (clickgem.equals("gem3")) {
				selectwq[2] = null;gemcolor3 = 0;
			} else if (clickgem.equals("gem4")) {
				selectwq[3] = null;gemcolor4 = 0;
			} else if (clickgem.equals("gem5")) {
				selectwq[4] = null;gemcolor5 = 0;
			}
			// Hides the emptied slot's view after moving it back to its own position.
			updateImageView(clickgem, GameActivity.gameActivity.getReversalPixel_X(gemX), GameActivity.gameActivity.getReversalPixel_Y(gemY), -1, -1, null, false, "weaponSynthesis");
			// The entry's cached count goes up by one; an entry placed by auto-fill had been set
			// to 0, so it returns showing a count of 1.
			wqGoods.get(gemindex.get(downclickgem.getId())).setGoodsQuality((wqGoods.get(gemindex.get(downclickgem.getId())).getGoodsQuality() + 1));
			updateBackpack();
		} else {
			// Released anywhere else: the slot icon returns to its slot and its contents are
			// unchanged.
			updateImageView(clickgem, GameActivity.gameActivity.getReversalPixel_X(gemX), GameActivity.gameActivity.getReversalPixel_Y(gemY), -1, -1, null, true, "weaponSynthesis");
		}
		// Clears the slot drag state so the next release is not treated as a slot drag.
		clickgem = "";downclickgem = null;
	}
	
	/**
	 * 按下背包物品时记录该物品
	 */
	public void downclickBackPackGood(int clickid) {
		// Sets downclickgoods to the entry under 0-based cell clickid on the current page, or null
		// when the page has no entry there.
		downclickgoods = null;
		if (wqGoods != null && wqGoods.size() > backpackimgid + clickid) {
			downclickgoods = wqGoods.get(backpackimgid + clickid);
		}
	}
	
	/**
	 * 创建文本视图对象
	 * @param textname 要显示的文本
	 * @param id 要被识别的编号
	 * @param x 左上角x坐标
	 * @param y 左上角y坐标
	 * @param height 图片高度
	 * @param width 图片宽度
	 * @param color 字体颜色
	 * @param fontSize 字体大小
	 * @param gravity 字体位置
	 * @param visibility   图片是否可见
	 * @param layer 添加的图层
	 */
	public void initTextView(String textname, String id, float x, float y, int height, int width, int color, int fontSize, int gravity, boolean visibility, Layer layer) {
		// Sets every property including font size, gravity and visibility, then adds the view to
		// the given layer.
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontSize);
		// Used for the count texts in the grid, the only views given a gravity here.
		textView.setGravity(gravity);
		textView.setVisibility(visibility);
		layer.addView(textView);
	}
	
	/**
	 * 创建图片视图对象
	 * @param bitMapname 图片名
	 * @param id 图片id,id必须唯一,如果基于按钮效果需要同id辅助
	 * @param x 左上角x
	 * @param y 左上角y
	 * @param height 图片高度
	 * @param width 图片宽度
	 * @param visibility 图片是否可见
	 * @param layer 添加的图层
	 */
	public void initImageView(String bitMapname, String id, float x, float y, int height, int width, boolean visibility, Layer layer) {
		// Same as the short image overload, but also sets visibility; the three-argument image
		// views without it keep ImageView's default.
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
	
	/**
	 * 创建文本视图对象
	 * @param textname 字体内容
	 * @param id 字体对应的标识 要唯一
	 * @param x 横坐标
	 * @param y 纵坐标
	 * @param height 字体高
	 * @param width 字体宽
	 * @param color 字体颜色 16进制色值;如:0xff000000
	 * @param visibility 字体是否可见
	 * @param layer 添加到的图层
	 */
	public void initTextView(String textname, String id, float x, float y, int height, int width, int color, boolean visibility, Layer layer) {
		// Sets no font size or gravity, so those stay at TextView's defaults.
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
	
	/**
	 * 创建文本视图对象
	 * @param textname 字体内容
	 * @param id 字体对应的标识 要唯一
	 * @param x 横坐标
	 * @param y 纵坐标
	 * @param height 字体高
	 * @param width 字体宽
	 * @param color 字体颜色 16进制色值;如:0xff000000
	 * @param fontsize 字体大小
	 * @param visibility 字体是否可见
	 * @param layer 添加到的图层
	 */
	public void initTextView(String textname, String id, float x, float y, int height, int width, int color, int fontsize, boolean visibility, Layer layer) {
		// The overload used for the attribute rows, which start hidden with a given font size.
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

	/**
	 * 创建图片视图对象
	 * @param bitMapname 图片名
	 * @param id 图片id,id必须唯一,如果基于按钮效果需要同id辅助
	 * @param x 左上角x
	 * @param y 左上角y
	 * @param height 图片高度
	 * @param width 图片宽度
	 * @param layer 添加的图层
	 */
	public void initImageView(String bitMapname, String id, float x, float y, int height, int width, Layer layer) {
		// Leaves visibility at ImageView's default, which the frames, borders and buttons built
		// with it rely on to appear.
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
	 * 创建文本视图对象
	 * @param textname 字体内容
	 * @param id 字体对应的标识 要唯一
	 * @param x 横坐标
	 * @param y 纵坐标
	 * @param height 字体高
	 * @param width 字体宽
	 * @param color 字体颜色 16进制色值;如:0xff000000
	 * @param layer 添加到的图层
	 */
	public void initTextView(String textname, String id, float x, float y, int height, int width, int color, Layer layer) {
		// Sets only text, id, position, size and colour; font size, gravity and visibility stay at
		// their defaults.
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
	 * 创建文本视图对象
	 * @param textname 字体内容
	 * @param id 字体对应的标识 要唯一
	 * @param x 横坐标
	 * @param y 纵坐标
	 * @param height 字体高
	 * @param width 字体宽
	 * @param color 字体颜色 16进制色值;如:0xff000000
	 * @param fontSize 字体大小
	 * @param layer 添加到的图层
	 */
	public void initTextView(String textname, String id, float x, float y, int height, int width, int color, int fontSize, Layer layer) {
		// Used for the rule and cost labels, which are created with a font size and no explicit
		// visibility.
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
	 * 创建文本视图对象
	 * @param textname 字体内容
	 * @param id 字体对应的标识 要唯一
	 * @param x 横坐标
	 * @param y 纵坐标
	 * @param height 字体高
	 * @param width 字体宽
	 * @param color 字体颜色 16进制色值;如:0xff000000
	 * @param fontSize 字体大小
	 * @param gravity 字体位置
	 * @param layer 添加到的图层
	 */
	public void initTextView(String textname, String id, float x, float y, int height, int width, int color, int fontSize, int gravity, Layer layer) {
		// Sets gravity but not visibility.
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

	/**
	 * 更新imageview
	 * @param id 图片id
	 * @param x -1不修改 >=0 修改
	 * @param y -1不修改 >=0 修改
	 * @param height -1不修改 >=0 修改
	 * @param width -1不修改 >=0 修改
	 * @param bitMapName 图片名 null不修改
	 * @param visibility 是否可见
	 * @param layerid 属于哪个图层
	 */
	public void updateImageView(String id, float x, float y, int height, int width, String bitMapName, boolean visibility, String layerid) {
		// Looks the view up by id in the named layer's viewMap and casts it to ImageView.
		ImageView view = (ImageView) layers.get(layerid).viewMap.get(id);
		// -1 means leave unchanged for each geometry argument, so a coordinate of exactly -1
		// cannot be set.
		if(x != -1) {
			view.setX(x);
		}
		if(y != -1) {
			view.setY(y);
		}
		if(height != -1) {
			view.setHeight(height);
		}
		if(width != -1) {
			view.setWidth(width);
		}
		// A null name keeps the current image, which lets position-only updates reuse this method.
		if(bitMapName != null) {
			view.setNewBitMapName(bitMapName);
		}
		// Visibility has no leave-unchanged value and is applied on every call.
		view.setVisibility(visibility);
		// Hands the changed view to setImageView; updateTextView has no matching call.
		setImageView(view);
	}
	
	/**
	 * 更新TextView
	 * @param id 字体对应的标识 要唯一
	 * @param x 横坐标  -1不修改 >=0 修改
	 * @param y 纵坐标  -1不修改 >=0 修改
	 * @param height 字体高
	 * @param width 字体宽
	 * @param color 字体颜色（十进制整数字符串） null不修改
	 * @param text 文字内容 null不修改
	 * @param visibility 字体是否可见
	 * @param layerid 添加到哪个图层
	 */
	public void updateTextView(String id, float x, float y, int height, int width, String color, String text, boolean visibility, String layerid) {
		// Looks up a text view in the same way and applies the same -1 rule for the geometry
		// arguments.
		TextView view = (TextView) layers.get(layerid).viewMap.get(id);
		if(x != -1) {
			view.setX(x);
		}
		if(y != -1) {
			view.setY(y);
		}
		if(height != -1) {
			view.setHeight(height);
		}
		if(width != -1) {
			view.setWidth(width);
		}
		if(color != null) {
			// Integer.parseInt accepts the signed decimal text that updateClickGood produces, such
			// as "-16711936"; any other format throws NumberFormatException.
			view.setColor(Integer.parseInt((color)));
		}
		if(text != null) {
			view.setText(text);
		}
		// Visibility is applied on every call, as in updateImageView.
		view.setVisibility(visibility);
	}
	
	
	/**
	 * Single entry point for touches: ACTION_DOWN picks what is pressed, ACTION_MOVE drags it, and
	 * ACTION_UP completes the drag or acts on the view under the finger.
	 */
	@Override
	public void OnTouchMethod(MotionEvent event) {
		// returnClickedId resolves the raw touch point to a view id; this code treats a null
		// result as a touch over no view.
		ViewIdData viewIdData = returnClickedId(event.getRawX(), event.getRawY());
		// The service is used only by ACTION_DOWN on a slot, to reload the placed record.
		BackpackService bps = new BackpackService();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Released over no view: a pending cell drag or slot drag is completed, and the drop
			// boxes in Dragging and DraggingArm decide where it landed.
			if (viewIdData == null) {
				if(!selectviewid.equals("")) {
					Dragging(event);
				} else if(!clickgem.equals("")){
					DraggingArm(event);
				}
			} else if (!viewIdData.getId().equals("backpack_Backpack1_id") && !viewIdData.getId().equals("backpack_ring1_id")) {
				if (!viewIdData.getId().equals("backpack_Backpack2_id") && !viewIdData.getId().equals("backpack_ring2_id")) {
					if (!viewIdData.getId().equals("backpack_Backpack3_id") && !viewIdData.getId().equals("backpack_ring3_id")) {
						// The close button is tested before any pending drag, so releasing over it
						// closes the screen even while a drag is pending.
						if (viewIdData.getId().equals("ns_close")) {
							GameActivity.gameActivity.uiView.gameFrame.closeUI();
						} else if (selectviewid.equals("backpack_1_id")) {
							if (bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event.getRawY() - bpY > 70) {
								Dragging(event);
							} else {
								clickBackPackGood(0);
							}
						} else if (selectviewid.equals("backpack_2_id")) {
							if (bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event.getRawY() - bpY > 70) {
								Dragging(event);
							} else {
								clickBackPackGood(1);
							}
						} else if (selectviewid.equals("backpack_3_id")) {
							if (bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event.getRawY() - bpY > 70) {
								Dragging(event);
							} else {
								clickBackPackGood(2);
							}
						} else if (selectviewid.equals("backpack_4_id")) {
							if (bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event.getRawY() - bpY > 70) {
								Dragging(event);
							} else {
								clickBackPackGood(3);
							}
						} else if (selectviewid.equals("backpack_5_id")) {
							if (bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event.getRawY() - bpY > 70) {
								Dragging(event);
							} else {
								clickBackPackGood(4);
							}
						} else if (selectviewid.equals("backpack_6_id")) {
							if (bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event.getRawY() - bpY > 70) {
								Dragging(event);
							} else {
								clickBackPackGood(5);
							}
						} else if (selectviewid.equals("backpack_7_id")) {
							if (bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event.getRawY() - bpY > 70) {
								Dragging(event);
							} else {
								clickBackPackGood(6);
							}
						} else if (selectviewid.equals("backpack_8_id")) {
							if (bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event.getRawY() - bpY > 70) {
								Dragging(event);
							} else {
								clickBackPackGood(7);
							}
						} else if (selectviewid.equals("backpack_9_id")) {
							if (bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event.getRawY() - bpY > 70) {
								Dragging(event);
							} else {
								clickBackPackGood(8);
							}
						} else if (selectviewid.equals("backpack_10_id")) {
							if (bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event.getRawY() - bpY > 70) {
								Dragging(event);
							} else {
								clickBackPackGood(9);
							}
						} else if (selectviewid.equals("backpack_11_id")) {
							if (bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event.getRawY() - bpY > 70) {
								Dragging(event);
							} else {
								clickBackPackGood(10);
							}
						} else if (selectviewid.equals("backpack_12_id")) {
							if (bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event.getRawY() - bpY > 70) {
								Dragging(event);
							} else {
								clickBackPackGood(11);
							}
						} else if (selectviewid.equals("backpack_13_id")) {
							if (bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event.getRawY() - bpY > 70) {
								Dragging(event);
							} else {
								clickBackPackGood(12);
							}
						} else if (selectviewid.equals("backpack_14_id")) {
							if (bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event.getRawY() - bpY > 70) {
								Dragging(event);
							} else {
								clickBackPackGood(13);
							}
						} else if (selectviewid.equals("backpack_15_id")) {
							if (bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event.getRawY() - bpY > 70) {
								Dragging(event);
							} else {
								clickBackPackGood(14);
							}
						} else if (selectviewid.equals("backpack_16_id")) {
							if (bpX - event.getRawX() > 70 || bpY - event.getRawY() > 70 || event.getRawX() - bpX > 70 || event.getRawY() - bpY > 70) {
								Dragging(event);
							} else {
								clickBackPackGood(15);
							}
						} else if (clickgem.equals("gem1")) {
							if (gemX - event.getRawX() > 70 || gemY - event.getRawY() > 10 || event.getRawX() - gemX > 70 || event.getRawY() - gemY > 10) {
								DraggingArm(event);
							}
						} else if (clickgem.equals("gem2")) {
							if (gemX - event.getRawX() > 70 || gemY - event.getRawY() > 10 || event.getRawX() - gemX > 70 || event.getRawY() - gemY > 10) {
								DraggingArm(event);
							}
						} else if (clickgem.equals("gem3")) {
							if (gemX - event.getRawX() > 70 || gemY - event.getRawY() > 10 || event.getRawX() - gemX > 70 || event.getRawY() - gemY > 10) {
								DraggingArm(event);
							}
						} else if (clickgem.equals("gem4")) {
							if (gemX - event.getRawX() > 70 || gemY - event.getRawY() > 10 || event.getRawX() - gemX > 70 || event.getRawY() - gemY > 10) {
								DraggingArm(event);
							}
						} else if (clickgem.equals("gem5")) {
							if (gemX - event.getRawX() > 70 || gemY - event.getRawY() > 10 || event.getRawX() - gemX > 70 || event.getRawY() - gemY > 10) {
								DraggingArm(event);
							}
						}
						else if (viewIdData.getId().equals("hc_auto_bg")|| viewIdData.getId().equals("hc_auto")) {
							if (selectwq[0] == null && selectwq[1] == null && selectwq[2] == null && selectwq[3] == null && selectwq[4] == null) {
								wWeapon();
							} else {
								putIngem1();
							}
						} else if (viewIdData.getId().equals("hc_confirm_bg")|| viewIdData.getId().equals("hc_confirm")) {
							// Confirm does its own checks for full slots, top colour and balances
							// before anything is charged.
							confirm();
						} else if (viewIdData.getId().equals("syn_mosaic_bg") || viewIdData.getId().equals("syn_mosaic")) {
							GameActivity.gameActivity.uiView.gameFrame.setUI(new SetGemLayout());
						} else if (viewIdData.getId().equals("syn_armor_bg") || viewIdData.getId().equals("syn_armor")) {
							GameActivity.gameActivity.uiView.gameFrame.setUI(new ArmorSynthesisLayout());
						} else if (viewIdData.getId().equals("syn_gem_bg") || viewIdData.getId().equals("syn_gem")) {
							GameActivity.gameActivity.uiView.gameFrame.setUI(new SyntheticGemLayout());
						} else if (viewIdData.getId().equals("syn_pet_bg") || viewIdData.getId().equals("syn_pet")) {
							GameActivity.gameActivity.uiView.gameFrame.setUI(new PetSynthesisLayout());
						}
						else if (viewIdData.getId().equals("hc_gouxuan") || viewIdData.getId().equals("hc_gou")) {
							if(isgold) {
								isgold = false;
							} else {
								isgold = true;
							}
							updateImageView("hc_gou", -1, -1, -1, -1, null, isgold, "weaponSynthesis");
						}
					} else {
						// Tab 3 moves backpackimgid to 32 only when wqGoods has more than 32
						// entries; otherwise the offset keeps its old value and updateBackpack
						// shows an empty page.
						clickBackpackId = 3;
						if (wqGoods != null && wqGoods.size() > 32) {
							backpackimgid = 32;
						}
						updateBackpack();
					}
				} else {
					// Tab 2 moves backpackimgid to 16 only when there are more than 16 entries,
					// with the same empty-page result otherwise.
					clickBackpackId = 2;
					if (wqGoods != null && wqGoods.size() > 16) {
						backpackimgid = 16;
					}
					updateBackpack();
				}
			} else {
				// Tab 1 always resets the offset to 0, so its page can always be drawn.
				clickBackpackId = 1;
				backpackimgid = 0;
				updateBackpack();
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// The dragged icon follows only while the finger is over some view; its top-left is
			// placed 80 up and left of the raw touch point, converted with getReversalPixel_X/Y.
			if (viewIdData != null) {
				if(!selectviewid.equals("")) {
					float distanceX = event.getRawX() - 80;
					float distanceY = event.getRawY() - 80;
					updateImageView(selectviewid, GameActivity.gameActivity.getReversalPixel_X(distanceX), GameActivity.gameActivity.getReversalPixel_Y(distanceY), -1, -1, null, true, "weaponSynthesis");
				} else if(!clickgem.equals("")) {
					float distanceX = event.getRawX() - 80;
					float distanceY = event.getRawY() - 80;
					updateImageView(clickgem, GameActivity.gameActivity.getReversalPixel_X(distanceX), GameActivity.gameActivity.getReversalPixel_Y(distanceY), -1, -1, null, true, "weaponSynthesis");
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Pressing a cell's icon or its count text selects that cell. The view's x and y go
			// into bpX and bpY for snapping back, goodsnum is parsed from the count text, and
			// downclickBackPackGood receives the 0-based cell index.
			if (viewIdData != null) {
				if (viewIdData.getId().equals("backpack_1_id") || viewIdData.getId().equals("backpack_goods1_quantity_id")) {
					selectviewid = "backpack_1_id";
					selectviewid2 = "backpack_goods1_quantity_id";
					ImageView ima = (ImageView) layers.get("weaponSynthesis").viewMap.get("backpack_1_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan = (TextView) layers.get("weaponSynthesis").viewMap.get("backpack_goods1_quantity_id");
					// The count text is always numeric here, because it starts as "1" and
					// updateBackpack writes only cached counts into it.
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(0);
				} else if (viewIdData.getId().equals("backpack_2_id") || viewIdData.getId().equals("backpack_goods2_quantity_id")) {
					selectviewid = "backpack_2_id";
					selectviewid2 = "backpack_goods2_quantity_id";
					ImageView ima = (ImageView) layers.get("weaponSynthesis").viewMap.get("backpack_2_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan = (TextView) layers.get("weaponSynthesis").viewMap.get("backpack_goods2_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(1);
				} else if (viewIdData.getId().equals("backpack_3_id") || viewIdData.getId().equals("backpack_goods3_quantity_id")) {
					selectviewid = "backpack_3_id";
					selectviewid2 = "backpack_goods3_quantity_id";
					ImageView ima = (ImageView) layers.get("weaponSynthesis").viewMap.get("backpack_3_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan = (TextView) layers.get("weaponSynthesis").viewMap.get("backpack_goods3_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(2);
				} else if (viewIdData.getId().equals("backpack_4_id") || viewIdData.getId().equals("backpack_goods4_quantity_id")) {
					selectviewid = "backpack_4_id";
					selectviewid2 = "backpack_goods4_quantity_id";
					ImageView ima = (ImageView) layers.get("weaponSynthesis").viewMap.get("backpack_4_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan = (TextView) layers.get("weaponSynthesis").viewMap.get("backpack_goods4_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(3);
				} else if (viewIdData.getId().equals("backpack_5_id") || viewIdData.getId().equals("backpack_goods5_quantity_id")) {
					selectviewid = "backpack_5_id";
					selectviewid2 = "backpack_goods5_quantity_id";
					ImageView ima = (ImageView) layers.get("weaponSynthesis").viewMap.get("backpack_5_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan = (TextView) layers.get("weaponSynthesis").viewMap.get("backpack_goods5_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(4);
				} else if (viewIdData.getId().equals("backpack_6_id") || viewIdData.getId().equals("backpack_goods6_quantity_id")) {
					selectviewid = "backpack_6_id";
					selectviewid2 = "backpack_goods6_quantity_id";
					ImageView ima = (ImageView) layers.get("weaponSynthesis").viewMap.get("backpack_6_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan = (TextView) layers.get("weaponSynthesis").viewMap.get("backpack_goods6_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(5);
				} else if (viewIdData.getId().equals("backpack_7_id") || viewIdData.getId().equals("backpack_goods7_quantity_id")) {
					selectviewid = "backpack_7_id";
					selectviewid2 = "backpack_goods7_quantity_id";
					ImageView ima = (ImageView) layers.get("weaponSynthesis").viewMap.get("backpack_7_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan = (TextView) layers.get("weaponSynthesis").viewMap.get("backpack_goods7_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(6);
				} else if (viewIdData.getId().equals("backpack_8_id") || viewIdData.getId().equals("backpack_goods8_quantity_id")) {
					selectviewid = "backpack_8_id";
					selectviewid2 = "backpack_goods8_quantity_id";
					ImageView ima = (ImageView) layers.get("weaponSynthesis").viewMap.get("backpack_8_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan = (TextView) layers.get("weaponSynthesis").viewMap.get("backpack_goods8_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(7);
				} else if (viewIdData.getId().equals("backpack_9_id") || viewIdData.getId().equals("backpack_goods9_quantity_id")) {
					selectviewid = "backpack_9_id";
					selectviewid2 = "backpack_goods9_quantity_id";
					ImageView ima = (ImageView) layers.get("weaponSynthesis").viewMap.get("backpack_9_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan = (TextView) layers.get("weaponSynthesis").viewMap.get("backpack_goods9_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(8);
				} else if (viewIdData.getId().equals("backpack_10_id") || viewIdData.getId().equals("backpack_goods10_quantity_id")) {
					selectviewid = "backpack_10_id";
					selectviewid2 = "backpack_goods10_quantity_id";
					ImageView ima = (ImageView) layers.get("weaponSynthesis").viewMap.get("backpack_10_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan = (TextView) layers.get("weaponSynthesis").viewMap.get("backpack_goods10_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(9);
				} else if (viewIdData.getId().equals("backpack_11_id") || viewIdData.getId().equals("backpack_goods11_quantity_id")) {
					selectviewid = "backpack_11_id";
					selectviewid2 = "backpack_goods11_quantity_id";
					ImageView ima = (ImageView) layers.get("weaponSynthesis").viewMap.get("backpack_11_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan = (TextView) layers.get("weaponSynthesis").viewMap.get("backpack_goods11_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(10);
				} else if (viewIdData.getId().equals("backpack_12_id") || viewIdData.getId().equals("backpack_goods12_quantity_id")) {
					selectviewid = "backpack_12_id";
					selectviewid2 = "backpack_goods12_quantity_id";
					ImageView ima = (ImageView) layers.get("weaponSynthesis").viewMap.get("backpack_12_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan = (TextView) layers.get("weaponSynthesis").viewMap.get("backpack_goods12_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(11);
				} else if (viewIdData.getId().equals("backpack_13_id") || viewIdData.getId().equals("backpack_goods13_quantity_id")) {
					selectviewid = "backpack_13_id";
					selectviewid2 = "backpack_goods13_quantity_id";
					ImageView ima = (ImageView) layers.get("weaponSynthesis").viewMap.get("backpack_13_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan = (TextView) layers.get("weaponSynthesis").viewMap.get("backpack_goods13_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(12);
				} else if (viewIdData.getId().equals("backpack_14_id") || viewIdData.getId().equals("backpack_goods14_quantity_id")) {
					selectviewid = "backpack_14_id";
					selectviewid2 = "backpack_goods14_quantity_id";
					ImageView ima = (ImageView) layers.get("weaponSynthesis").viewMap.get("backpack_14_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan = (TextView) layers.get("weaponSynthesis").viewMap.get("backpack_goods14_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(13);
				} else if (viewIdData.getId().equals("backpack_15_id") || viewIdData.getId().equals("backpack_goods15_quantity_id")) {
					selectviewid = "backpack_15_id";
					selectviewid2 = "backpack_goods15_quantity_id";
					ImageView ima = (ImageView) layers.get("weaponSynthesis").viewMap.get("backpack_15_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan = (TextView) layers.get("weaponSynthesis").viewMap.get("backpack_goods15_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(14);
				} else if (viewIdData.getId().equals("backpack_16_id") || viewIdData.getId().equals("backpack_goods16_quantity_id")) {
					selectviewid = "backpack_16_id";
					selectviewid2 = "backpack_goods16_quantity_id";
					ImageView ima = (ImageView) layers.get("weaponSynthesis").viewMap.get("backpack_16_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan = (TextView) layers.get("weaponSynthesis").viewMap.get("backpack_goods16_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(15);
				} else if (viewIdData.getId().equals("gem1")) {
					clickgem = "gem1";
					clickgemnum = 1;
					ImageView ima = (ImageView) layers.get("weaponSynthesis").viewMap.get("gem1");
					gemX = ima.getX();
					gemY = ima.getY();
					downclickgem = bps.getBackpackAsIdAndUserId(UserData.userId, selectwq[0]);
				} else if (viewIdData.getId().equals("gem2")) {
					clickgem = "gem2";
					clickgemnum = 2;
					ImageView ima = (ImageView) layers.get("weaponSynthesis").viewMap.get("gem2");
					gemX = ima.getX();
					gemY = ima.getY();
					downclickgem = bps.getBackpackAsIdAndUserId(UserData.userId, selectwq[1]);
				} else if (viewIdData.getId().equals("gem3")) {
					clickgem = "gem3";
					clickgemnum = 3;
					ImageView ima = (ImageView) layers.get("weaponSynthesis").viewMap.get("gem3");
					gemX = ima.getX();
					gemY = ima.getY();
					downclickgem = bps.getBackpackAsIdAndUserId(UserData.userId, selectwq[2]);
				} else if (viewIdData.getId().equals("gem4")) {
					clickgem = "gem4";
					clickgemnum = 4;
					ImageView ima = (ImageView) layers.get("weaponSynthesis").viewMap.get("gem4");
					gemX = ima.getX();
					gemY = ima.getY();
					downclickgem = bps.getBackpackAsIdAndUserId(UserData.userId, selectwq[3]);
				} else if (viewIdData.getId().equals("gem5")) {
					clickgem = "gem5";
					clickgemnum = 5;
					ImageView ima = (ImageView) layers.get("weaponSynthesis").viewMap.get("gem5");
					gemX = ima.getX();
					gemY = ima.getY();
					downclickgem = bps.getBackpackAsIdAndUserId(UserData.userId, selectwq[4]);
				}
			}
		}
	}

}
