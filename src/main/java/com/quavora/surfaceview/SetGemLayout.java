/*
 * Drives a touch screen for socketing gems into equipment: a three-page, sixteen-cell backpack
 * grid on the right, and on the left a weapon slot, a gem slot, five sockets, a stat list and
 * embed and remove buttons. OnTouchMethod records the pressed cell or slot image on ACTION_DOWN,
 * moves its image on ACTION_MOVE, and on ACTION_UP decides between a tap, a drop into a slot
 * (Dragging) and a drop back onto the grid (DraggingGood). Slot contents live in select[0] and
 * select[1]. Placing or returning an item changes its count in hcGoods through the gemindex map,
 * and those edits are not passed to any service. Storage is written only by xiangGem and chaiGem,
 * which then reload hcGoods and call updateBackpack1 to apply the deduction again for the item
 * still in the weapon slot.
 */
package com.quavora.surfaceview;

import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.EquipInlay;
import com.quavora.po.Users;
import com.quavora.service.BackpackBonusInformationService;
import com.quavora.service.BackpackService;
import com.quavora.service.EquipInlayService;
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

/*
 * 功能描述：镶嵌宝石
*/

public class SetGemLayout extends UILayout{
	
	/**
	 * Gem item found from a tapped socket through getBackpackGemInforMation. chaiGem acts only
	 * while it is non-null, and releasing on any view except the embed or remove buttons clears
	 * it.
	 */
	private Backpack clickbao;
	/**
	 * Active backpack tab, 1 to 3. updateClickbackpack highlights it, and updateBackpack draws
	 * cells only when it agrees with backpackimgid.
	 */
	private int clickBackpackId=0;
	/**
	 * Offset into hcGoods of the first visible cell: 0, 16 or 32. The tab handlers move it to 16
	 * or 32 only when hcGoods is longer than that, so a short list can leave it out of step with
	 * clickBackpackId.
	 */
	private int backpackimgid = 0;
	public Users localuser = null;
	public List<Backpack> localbackpack = null;
	/**
	 * List drawn in the grid, read at construction and after every embed or remove. Its
	 * goodsQuality values are lowered and raised in memory to show what has been lifted into the
	 * slots.
	 */
	private List<Backpack>hcGoods=null;
	/**
	 * Item last tapped (not dragged) in the grid; set by clickBackPackGood, whose detail pane
	 * shows it.
	 */
	private Backpack clickgood=null;
	/**
	 * Slot contents by item id: index 0 is the weapon slot, index 1 the gem slot, and null means
	 * empty. Dragging refuses a drop into a filled slot, and updateClickGem enables the embed
	 * button only when both are set.
	 */
	public String[] select=null;
	/**
	 * Id of the grid overlay (backpack_N_1_id) being dragged, set on ACTION_DOWN over a cell. An
	 * empty string means no grid drag is active, which is how ACTION_UP and ACTION_MOVE tell grid
	 * drags from slot drags.
	 */
	public String selectviewid = "";
	/**
	 * Base image of the pressed cell. ACTION_MOVE hides it when the stack holds a single item.
	 */
	public String selectviewid1 = "";
	/**
	 * Quantity label id of the pressed cell.
	 */
	public String selectviewid2 = "";
	/**
	 * Resting position of the pressed overlay, read before it moves. Every drop or tap restores
	 * it, and the 70-unit drag threshold is measured from it.
	 */
	public float bpX =0;
	public float bpY =0;
	/**
	 * Goods number of the item last placed in the weapon slot.
	 */
	public int goodsnumber = 0;
	/**
	 * Count parsed from the pressed cell's label. When it is 1, the base image is hidden during
	 * the move.
	 */
	public int goodsnum = 0;
	/**
	 * Grid item under the finger at ACTION_DOWN, or null for an empty cell. Dragging reads it and
	 * then clears it. xiangGem and chaiGem set it to the reloaded weapon, so
	 * updateGemMosaicInformation and updateClickGood1 see the new socket counts.
	 */
	public Backpack downclickgoods = null;
	/**
	 * Slot image being dragged, "tu_wuqi" or "tu_baoshi", or an empty string when none is.
	 */
	public String clickgem = "";
	/**
	 * Starting position of the dragged slot image. It is used to restore the image and to measure
	 * how far the release moved.
	 */
	public float gemX =0;
	public float gemY =0;
	/**
	 * Item in the dragged slot, loaded from storage at ACTION_DOWN. DraggingGood adds one back to
	 * its count in hcGoods.
	 */
	public Backpack downclickgem = null;
	public int clickgemnum = 0;
	/**
	 * Socket records of the weapon, reloaded by updateGemMosaicInformation. The socket-tap
	 * branches read it by position 0 to 4, and chaiGem edits the entry at deleteid.
	 */
	private List<EquipInlay>equipInlay=null;
	/**
	 * Zero-based position of the socket last tapped; chaiGem removes the stone there.
	 */
	private int deleteid =0;
	/**
	 * One-shot flag that updateClickGem reads and resets. When true, the remove button is lit.
	 */
	private boolean isClickGem =false;
	/**
	 * Maps an item id to its index in hcGoods and is filled as updateBackpack draws cells. Only
	 * items on pages drawn since the last clear are present, and Dragging and DraggingGood unbox
	 * the lookup, so an absent id throws.
	 */
	private Map<String, Integer>gemindex;
	/**
	 * Order matters here. hcGoods must be loaded and the layer built before updateBackpack, which
	 * looks views up in the "setGem" layer. clickBackpackId 1 with backpackimgid 0 is the
	 * first-page pair that updateBackpack accepts.
	 */
	public SetGemLayout() {
		super();
		uiType = "SetGemLayout";
		clickBackpackId=1;
		select=new String[2];
		BackpackService bs=new BackpackService();
		gemindex= new HashMap<String, Integer>();
		
		// The 9 passed here is the goods type that Dragging admits only into the gem slot. Every
		// grid routine checks the result for null.
		this.hcGoods = bs.getBackpackAsGoodsTypeAndUserID1(UserData.userId,9,0);//从数据库拿数据
		localbackpack = bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
		initSetGem();
		updateBackpack();
	}
	/**
	 * Builds every view into one layer with id "setGem", the id all update helpers look up. Views
	 * passed false start hidden, and placeholder texts are overwritten before they are shown. Ids
	 * carry meaning: backpack_N_id is a cell's base image, backpack_N_1_id the copy that is
	 * dragged, and backpack_goodsN_quantity_id its count, for N from 1 to 16.
	 */
	public void initSetGem(){
		Layer layer = new Layer();
		layer.setId("setGem");
		initImageView("gang_bg.png", "gang_bg.png",11, 24, 430, 708, layer);
		initImageView("gang_border2.png",null,4,12,73,76, layer);//左上边框
		initImageView("gang_border6u.png",null,79,24,4,575,layer);//左上边框中间
		initImageView("gang_border1.png",null,650, 12,73,76,layer);//上青龙边框
		initImageView("gang_border5l.png",null,11,81,356,4,layer);//左边小线
		initImageView("gang_border5r.png",null,715,81,356,4,layer);//右边小线
		initImageView("gang_border4.png",null,11,437,17,18,layer);//左下宝藏
		initImageView("gang_border3.png",null,701,437,17,18,layer);//右下宝藏
		initImageView("gang_border6d.png",null,28,450,4,671,layer);//左下边框
		initImageView("backpack_On.png",null,321,10,28,107,layer);//背包标题
		initImageView("hecheng_hecheng.png", "ns_name",333,12, 19, 80, layer);//标题

		
		// Tabs to the other synthesis screens. OnTouchMethod swaps the UI when either the
		// background or the label image is released on.
		initImageView("hecheng_anniu.png", "gem_anniu_bg", 35, 32, 83, 29,true,layer);//宝石合成anniu_bg
		initImageView("hecheng_baoshi.png", "gem_anniu",38,37,75,24,layer);//宝石合成图片
		initImageView("hecheng_xiaoanniu.png", "set_anniu_bg", 35,121,57, 29,false,layer);//合成anniu_bg
		initImageView("hecheng_xian.png", "set_anniu",38,131,37,24,layer);//图片
		initImageView("hecheng_anniu.png", "weapon_anniu_bg", 35, 183, 83, 29,true,layer);//武器合成anniu_bg
		initImageView("hecheng_wuqi.png", "weapon_anniu",38,188,75,24,layer);//武器合成图片
		initImageView("hecheng_anniu.png", "armor_anniu_bg", 35, 270, 83, 29,true,layer);//防具合成anniu_bg
		initImageView("hecheng_fangju.png", "armor_anniu",38,275,75,24,layer);//图片fangju
		initImageView("hecheng_anniu.png", "pet_anniu_bg", 35, 365, 83, 29,true,layer);//宠物合成anniu_bg
		initImageView("hecheng_chongwu.png", "pet_anniu",38,370,75,24,layer);//宠物合成图片
		

		initImageView("gang_bg1_fu1.png",null,405,40,400,260, layer);//
		initImageView("gang_border7u_fu1.png",null,405,40,4,260,layer);//左上边框中间fu1
		initImageView("gang_border8l_fu1.png",null,405,41,393,4,layer);//左边小线fu1
		initImageView("gang_border8r_fu1.png",null,661, 41,394,4,layer);//右边小线fu1
		initImageView("gang_border7d_fu1.png",null,405,435,4,260,layer);//右边下框fu1
		//环
		initImageView("backpack_ring2.png","backpack_ring1_id",420,50,48,51,layer);//环
		initImageView("backpack_ring2.png","backpack_ring2_id",501,50,48,51,layer);//环
		initImageView("backpack_ring2.png","backpack_ring3_id",582,50,48,51,layer);//环
		//背包
		initImageView("backpack_Backpack11.png","backpack_Backpack1_id",425,65,21,60,layer);//背包
		initImageView("backpack_Backpack22.png","backpack_Backpack2_id",506,65,21,60,layer);//背包
		initImageView("backpack_Backpack33.png","backpack_Backpack3_id",587,65,21,60,layer);//背包
		
		int backpackgoodkid_x = 0;//background背包格子动态加载新增变量
		int backpackgoodkid_y = 0;//background背包格子动态加载新增变量
		// Sixteen background boxes in four rows of four: cell i sits at x = (i % 4) * 62 + 420 and
		// y = 104 + (i / 4) * 60, so i = 5 lands at (482, 164). clickSelectKColor reads these
		// boxes to place the selection frame.
		for (int i = 0; i < 16; i++) {
				if (i < 4) {
					backpackgoodkid_x = i * 62 + 420;
					backpackgoodkid_y = 104;
				} else if (i < 8) {
					backpackgoodkid_x = (i - 4) * 62 + 420;
					backpackgoodkid_y = 164;
				}  else if (i < 12) {
					backpackgoodkid_x = (i - 8) * 62 + 420;
					backpackgoodkid_y = 224;
				} else if (i < 16) {
					backpackgoodkid_x = (i - 12) * 62 + 420;
					backpackgoodkid_y = 284;
				}
				initImageView("backpack_Goods.png", "backpack_Goods"+(i+1)+"_box_id", backpackgoodkid_x,backpackgoodkid_y, 51, 51, layer);//选择框
			}
		
		// Detail pane for a tapped grid item. updateClickGood writes the name into bs_id_name and
		// stats into rows bs_sid_0 to bs_sid_5.
		initTextView("亮银甲", "bs_id_name", 416, 344, 20, 120,Color.GREEN, 11, false, layer);//加大字体
		initTextView("攻击：9999", "bs_sid_0", 416,366,20, 120, Color.GREEN,11,false, layer);//加大字体
		initTextView("暴击：999%", "bs_sid_1", 416,387, 20, 120,Color.GREEN, 11,false, layer);//加大字体
		initTextView("敏捷：156", "bs_sid_2", 416, 409, 20, 120,Color.GREEN,11,false,layer);//加大字体
		initTextView("防御：5%","bs_sid_3",563, 366,20, 120, Color.GREEN,11,false,layer);//加大字体
		initTextView("医疗：5","bs_sid_4",563, 387,20, 120, Color.GREEN,11,false,layer);//加大字体
		initTextView("敏捷：156","bs_sid_5",563, 409,20, 120, Color.GREEN,11,false,layer);//加大字体
				
		
		initImageView("hecheng_jiantou.png",null, 351, 117, 47, 56, layer);//箭头
		initTextView("按住拖动物品至左栏即可", null,368, 173,194,10, Color.GRAY,11, layer);//加大字体
				
		initImageView("gang_bg1_fu1.png",null,93,40,400,260, layer);//
		initImageView("gang_border7u_fu1.png",null,93,40,4,260,layer);//左上边框中间fu1
		initImageView("gang_border8l_fu1.png",null,93,41,393,4,layer);//左边小线fu1
		initImageView("gang_border8r_fu1.png",null,349, 41,394,4,layer);//右边小线fu1
		initImageView("gang_border7d_fu1.png",null,93,435,4,260,layer);//右边下框fu1
		
		
		initImageView("hecheng_wu.png", null, 120, 48, 20, 43, layer);//武
		// Weapon slot frame. The tu_wuqi image, added near the end at almost the same spot, shows
		// the item placed here.
		initImageView("fight_menu_null.png","kuang_wuqi", 110, 68,64, 64, layer);//武器框
		initTextView("天蚕宝宝剑", "xq_wuqi",104,136, 20, 70,Color.GREEN,11,0, false, layer);//加大字体
		
		initImageView("hecheng_jia.png", null, 208,84, 31, 31, layer);//加
		
		initImageView("hecheng_bao.png", null, 280, 48, 20, 43, layer);//宝
		// Gem slot frame, paired with the tu_baoshi image added at the end.
		initImageView("fight_menu_null.png","kuang_baoshi", 266, 68,64, 64, layer);//宝石框
		initTextView("生命石", "xq_baoshi",260,136, 20, 70,Color.GREEN,11,0, false, layer);//加大字体
		
		
		initImageView("gang_bg9_fu1.png",null,93,163,70,260, layer);//
		initImageView("gang_border9u_fu1.png",null,93,163,11,260,layer);//左上边框中间fu1
		initImageView("gang_border9d_fu1.png",null,93,221,11,260,layer);//左下边框中间fu1
		
		// Five socket frames 48 units apart from x = 98. clickSelectColor shows one when its
		// socket is tapped.
		initImageView("backpack_Goods.png", "bs_box_id_1", 98, 173, 51, 51,false, layer);//背包
		initImageView("backpack_Goods.png", "bs_box_id_2", 146, 173, 51, 51,false, layer);//背包
		initImageView("backpack_Goods.png", "bs_box_id_3", 194, 173, 51, 51,false, layer);//背包
		initImageView("backpack_Goods.png", "bs_box_id_4", 242, 173, 51, 51,false, layer);//背包
		initImageView("backpack_Goods.png", "bs_box_id_5", 290, 173, 51, 51,false, layer);//背包
		
		// Socket icons bs_id_1 to bs_id_5, retextured by updateGemMosaicInformation according to
		// stone color.
		initImageView("item1500.png", "bs_id_1", 98, 173, 51, 51,false, layer);//宝石图片
		initImageView("item1500.png", "bs_id_2", 146, 173, 51, 51,false, layer);//宝石图片
		initImageView("item1500.png", "bs_id_3", 194, 173, 51, 51,false, layer);//宝石图片
		initImageView("item1500.png", "bs_id_4", 242, 173, 51, 51,false, layer);//宝石图片
		initImageView("item1500.png", "bs_id_5", 290, 173, 51, 51,false, layer);//宝石图片
		
		// Eight stat rows, xq_id_0 to xq_id_7, for the weapon in the slot. updateClickGood1 writes
		// them by a computed row index, so a weapon's stats must fold into at most eight rows.
		initTextView("攻击：9999", "xq_id_0", 157, 232, 15, 120,Color.GREEN, 11,false, layer);//加大字体
		initTextView("暴击：999%", "xq_id_1", 157, 253, 15, 120,Color.GREEN, 11,false, layer);//加大字体
		initTextView("敏捷：156","xq_id_2", 157,274, 15, 120, Color.GREEN,11,false,layer);//加大字体
		initTextView("防御：5%", "xq_id_3", 157,295, 15, 120,Color.GREEN, 11,false, layer);//加大字体
		initTextView("医疗：5", "xq_id_4", 157,316, 15, 120, Color.GREEN,11,false,layer);//加大字体
		initTextView("幸运：156", "xq_id_5", 157,337, 20, 120, Color.GREEN,11,false,layer);//加大字体
		initTextView("气血：5", "xq_id_6", 157,358, 15, 120,Color.GREEN, 11,false, layer);//加大字体
		initTextView("精神：156", "xq_id_7", 157,379, 20, 120, Color.GREEN,11,false,layer);//加大字体
		
		
		// Embed button. updateClickGem switches its label between an inactive and an active image.
		initImageView("backpack_Press.png","xq_xiang_bg",106,399,30,83, layer);//镶嵌
		initImageView("backpack_words222.png", "xq_xiang",126, 402,20, 43, layer);//
		
		// Remove button. Its label turns active only right after a socket tap.
		initImageView("backpack_Press.png","xq_chai_bg",247,399,30,83, layer);//拆
		initImageView("backpack_word111.png", "xq_chai",267, 402,20, 43, layer);//
		
		// Selection frame, created at the coordinates left over from the box loop (cell 16, at
		// 606, 284). It stays hidden until clickSelectKColor or clickSelectColor moves it.
		initImageView("backpack_Goods2.png", "backpack_Goods_k_id",backpackgoodkid_x, backpackgoodkid_y, 51, 51,false, layer);//选择框k
		
		initImageView("btn_closeup.png","hc_close",686, 5, 52,53, layer);//关闭按钮
		//物品
		backpackgoodkid_x = 0;
		backpackgoodkid_y = 0;
		// Same grid arithmetic as the box loop, so each cell's images line up with its box.
		for (int i = 0; i < 16; i++) {
			if (i < 4) {
				backpackgoodkid_x = i * 62 + 420;
				backpackgoodkid_y = 104;
			} else if (i < 8) {
				backpackgoodkid_x = (i - 4) * 62 + 420;
				backpackgoodkid_y = 164;
			} else if (i < 12) {
				backpackgoodkid_x = (i - 8) * 62 + 420;
				backpackgoodkid_y = 224;
			} else if (i < 16) {
				backpackgoodkid_x = (i - 12) * 62 + 420;
				backpackgoodkid_y = 284;
			}
			// id:backpack_1_id 至 backpack_16_id
			initImageView("item1112.png", "backpack_" + (i+1) + "_id",backpackgoodkid_x, backpackgoodkid_y, 51, 51,false, layer);//初始图片
			initImageView("item1112.png", "backpack_" + (i+1) + "_1_id",backpackgoodkid_x, backpackgoodkid_y, 51, 51,false, layer);//选择框
			// Quantity label, 26 units below the cell top. ACTION_DOWN parses its text with
			// Integer.parseInt, so the text must stay numeric.
			initTextView("1", "backpack_goods" + (i + 1) + "_quantity_id",backpackgoodkid_x, backpackgoodkid_y + 26,17, 45,Color.WHITE, 11,1, true, layer);//
			
		}
		// Slot images start hidden. Dragging shows them and sets their icon from the placed item.
		initImageView("item1101.png", "tu_wuqi", 115, 73, 51, 51,false, layer);//武器
		initImageView("item1502.png", "tu_baoshi", 271, 73, 51, 51,false, layer);//宝石
		// Added only once every view is in the layer.
		this.addLayer(layer);
	}
	/**
	 * 更新背包物品显示
	 */
	public void updateBackpack() {
		// Draws the 16 cells of the current page from hcGoods, starting at backpackimgid, and
		// records each drawn item's index in gemindex. Cells are drawn only for the three accepted
		// tab/offset pairs; any other pair, or a null list, hides every cell. Calling
		// updateClickbackpack first also hides the selection frame.
		this.updateClickbackpack(clickBackpackId);
		if(hcGoods!=null){
			// Example: with 20 items, tab 2 sets backpackimgid to 16, so cells 1 to 4 show items
			// 16 to 19 and cells 5 to 16 are hidden. With 10 items the offset stays as it was and
			// this test fails for tab 2.
			if ((clickBackpackId == 1 && backpackimgid == 0)
					|| (clickBackpackId == 2 && backpackimgid == 16)
					|| (clickBackpackId == 3 && backpackimgid == 32)) {
				for (int i = 0; i < 16; i++) {
					if(hcGoods.size()>backpackimgid+i){
						// Recorded before the count check, so items with a count of 0 are indexed
						// too.
						gemindex.put(hcGoods.get(backpackimgid+i).getId(),backpackimgid+i);
						if(hcGoods.get(backpackimgid + i).getGoodsQuality()!=0){
							/** 背包物品 */
							this.updateImageView("backpack_" + (i+1)+ "_id", -1,-1, -1, -1,"item"+hcGoods.get(backpackimgid + i).getGoodsNumber().toString().substring(0, 4)+".png", true,"setGem");
							this.updateImageView("backpack_" + (i+1)+ "_1_id", -1,-1, -1, -1,"item"+hcGoods.get(backpackimgid + i).getGoodsNumber().toString().substring(0, 4)+".png", true,"setGem");
							// The shown count is goodsQuality, including any in-memory deduction
							// made by Dragging. A count of 0, or a cell past the end of the list,
							// hides the image and the label.
							TextView tv=(TextView)this.layers.get("setGem").viewMap.get("backpack_goods"+(i + 1)+"_quantity_id");
							tv.setText(""+hcGoods.get(backpackimgid + i).getGoodsQuality());
							/** 显示数量*/
							tv.setVisibility(true);
						} else {
							/** 背包物品 */
							this.updateImageView("backpack_" + (i+1) + "_id", -1,-1, -1, -1, null, false,"setGem");/**（默认图片）*/
							this.updateImageView("backpack_" + (i+1) + "_1_id", -1,-1, -1, -1, null, false,"setGem");/**(选择框)*/
							TextView tv=(TextView)this.layers.get("setGem").viewMap.get("backpack_goods"+(i + 1)+"_quantity_id");
							/** 不显示数量 */
							tv.setVisibility(false);
						}

					} else {
						/** 背包物品 */
						this.updateImageView("backpack_" + (i+1) + "_id", -1,-1, -1, -1, null, false,"setGem");/**（默认图片）*/
						this.updateImageView("backpack_" + (i+1) + "_1_id", -1,-1, -1, -1, null, false,"setGem");/**(选择框)*/
						TextView tv=(TextView)this.layers.get("setGem").viewMap.get("backpack_goods"+(i + 1)+"_quantity_id");
						/** 不显示数量 */
						tv.setVisibility(false);
					}
				}
			} else {
				for (int i = 0; i < 16; i++) {
					/** 背包物品 */
					this.updateImageView("backpack_" + (i+1) + "_id", -1,-1, -1, -1, null, false,"setGem");/**（默认图片）*/
					this.updateImageView("backpack_" + (i+1) + "_1_id", -1,-1, -1, -1, null, false,"setGem");/**(选择框)*/
					TextView tv=(TextView)this.layers.get("setGem").viewMap.get("backpack_goods"+(i + 1)+"_quantity_id");
					/** 不显示数量 */
					tv.setVisibility(false);
				}
			}
		} else {
			for (int i = 0; i < 16; i++) {
				/** 背包物品 */
				this.updateImageView("backpack_" + (i+1) + "_id", -1,-1, -1, -1, null, false,"setGem");/**（默认图片）*/
				this.updateImageView("backpack_" + (i+1) + "_1_id", -1,-1, -1, -1, null, false,"setGem");/**(选择框)*/
				TextView tv=(TextView)this.layers.get("setGem").viewMap.get("backpack_goods"+(i + 1)+"_quantity_id");
				/** 不显示数量 */
				tv.setVisibility(false);
			}
		}
	}
	/**
	 * Variant of updateBackpack, called after xiangGem or chaiGem have reloaded hcGoods from
	 * storage. The reload drops the in-memory deductions, so the cell of the item in select[0] is
	 * hidden and its count is lowered again. An item matching select[1] stays visible while its
	 * count is not 1. select[0].equals is called for every drawn cell with a non-zero count, so
	 * select[0] must be set then.
	 */
	public void updateBackpack1() {
		this.updateClickbackpack(clickBackpackId);
		if(hcGoods!=null){
			if ((clickBackpackId == 1 && backpackimgid == 0)
					|| (clickBackpackId == 2 && backpackimgid == 16)
					|| (clickBackpackId == 3 && backpackimgid == 32)) {
				for (int i = 0; i < 16; i++) {
					if(hcGoods.size()>backpackimgid+i){
						gemindex.put(hcGoods.get(backpackimgid+i).getId(),backpackimgid+i);
						if(hcGoods.get(backpackimgid + i).getGoodsQuality()!=0){
							// The image and label are hidden whatever the count, because the
							// weapon in the slot is shown there instead.
							if(select[0].equals(hcGoods.get(backpackimgid + i).getId())){
								this.updateImageView("backpack_" + (i+1)+ "_id", -1,-1, -1, -1,"item"+hcGoods.get(backpackimgid + i).getGoodsNumber().toString().substring(0, 4)+".png",false,"setGem");
								this.updateImageView("backpack_" + (i+1)+ "_1_id", -1,-1, -1, -1,"item"+hcGoods.get(backpackimgid + i).getGoodsNumber().toString().substring(0, 4)+".png", false,"setGem");
								TextView tv=(TextView)this.layers.get("setGem").viewMap.get("backpack_goods"+(i + 1)+"_quantity_id");
								tv.setText(""+hcGoods.get(backpackimgid + i).getGoodsQuality());
								tv.setVisibility(false);
								// Runs after the label text is set, so the hidden label keeps the
								// count from before the deduction. The entry changed is at loop
								// index i of hcGoods.
								hcGoods.get(i).setGoodsQuality(hcGoods.get(i).getGoodsQuality()-1);
							}else{
								/** 背包物品 */
								this.updateImageView("backpack_" + (i+1)+ "_id", -1,-1, -1, -1,"item"+hcGoods.get(backpackimgid + i).getGoodsNumber().toString().substring(0, 4)+".png", true,"setGem");
								this.updateImageView("backpack_" + (i+1)+ "_1_id", -1,-1, -1, -1,"item"+hcGoods.get(backpackimgid + i).getGoodsNumber().toString().substring(0, 4)+".png",true,"setGem");
								TextView tv=(TextView)this.layers.get("setGem").viewMap.get("backpack_goods"+(i + 1)+"_quantity_id");
								tv.setText(""+hcGoods.get(backpackimgid + i).getGoodsQuality());
								/** 显示数量*/
								tv.setVisibility(true);
							}
							// Runs after the select[0] test and can redraw the same cell. With a
							// count other than 1 the cell stays visible and shows the count before
							// the decrement; with exactly 1 it is hidden. In both cases the count
							// is lowered afterwards.
							if(select[1]!=null&&select[1].equals(hcGoods.get(i).getId())){
								if(hcGoods.get(i).getGoodsQuality()!=1){
									this.updateImageView("backpack_" + (i+1)+ "_id", -1,-1, -1, -1,"item"+hcGoods.get(backpackimgid + i).getGoodsNumber().toString().substring(0, 4)+".png", true,"setGem");
									this.updateImageView("backpack_" + (i+1)+ "_1_id", -1,-1, -1, -1,"item"+hcGoods.get(backpackimgid + i).getGoodsNumber().toString().substring(0, 4)+".png", true,"setGem");
									TextView tv=(TextView)this.layers.get("setGem").viewMap.get("backpack_goods"+(i + 1)+"_quantity_id");
									tv.setText(""+hcGoods.get(backpackimgid + i).getGoodsQuality());
									/** 显示数量*/
									tv.setVisibility(true);
									hcGoods.get(i).setGoodsQuality(hcGoods.get(i).getGoodsQuality()-1);
								}else{
									/** 背包物品 */
									this.updateImageView("backpack_" + (i+1)+ "_id", -1,-1, -1, -1,"item"+hcGoods.get(backpackimgid + i).getGoodsNumber().toString().substring(0, 4)+".png", false,"setGem");
									this.updateImageView("backpack_" + (i+1)+ "_1_id", -1,-1, -1, -1,"item"+hcGoods.get(backpackimgid + i).getGoodsNumber().toString().substring(0, 4)+".png",false,"setGem");
									TextView tv=(TextView)this.layers.get("setGem").viewMap.get("backpack_goods"+(i + 1)+"_quantity_id");
									tv.setText(""+hcGoods.get(backpackimgid + i).getGoodsQuality());
									/** 不显示数量*/
									tv.setVisibility(false);
									hcGoods.get(i).setGoodsQuality(hcGoods.get(i).getGoodsQuality()-1);
								}
							}
						} else {
							/** 背包物品 */
							this.updateImageView("backpack_" + (i+1) + "_id", -1,-1, -1, -1, null, false,"setGem");/**（默认图片）*/
							this.updateImageView("backpack_" + (i+1) + "_1_id", -1,-1, -1, -1, null, false,"setGem");/**(选择框)*/
							TextView tv=(TextView)this.layers.get("setGem").viewMap.get("backpack_goods"+(i + 1)+"_quantity_id");
							/** 不显示数量 */
							tv.setVisibility(false);
						}

					} else {
						/** 背包物品 */
						this.updateImageView("backpack_" + (i+1) + "_id", -1,-1, -1, -1, null, false,"setGem");/**（默认图片）*/
						this.updateImageView("backpack_" + (i+1) + "_1_id", -1,-1, -1, -1, null, false,"setGem");/**(选择框)*/
						TextView tv=(TextView)this.layers.get("setGem").viewMap.get("backpack_goods"+(i + 1)+"_quantity_id");
						/** 不显示数量 */
						tv.setVisibility(false);
					}
				}
			} else {
				for (int i = 0; i < 16; i++) {
					/** 背包物品 */
					this.updateImageView("backpack_" + (i+1) + "_id", -1,-1, -1, -1, null, false,"setGem");/**（默认图片）*/
					this.updateImageView("backpack_" + (i+1) + "_1_id", -1,-1, -1, -1, null, false,"setGem");/**(选择框)*/
					TextView tv=(TextView)this.layers.get("setGem").viewMap.get("backpack_goods"+(i + 1)+"_quantity_id");
					/** 不显示数量 */
					tv.setVisibility(false);
				}
			}
		} else {
			for (int i = 0; i < 16; i++) {
				/** 背包物品 */
				this.updateImageView("backpack_" + (i+1) + "_id", -1,-1, -1, -1, null, false,"setGem");/**（默认图片）*/
				this.updateImageView("backpack_" + (i+1) + "_1_id", -1,-1, -1, -1, null, false,"setGem");/**(选择框)*/
				TextView tv=(TextView)this.layers.get("setGem").viewMap.get("backpack_goods"+(i + 1)+"_quantity_id");
				/** 不显示数量 */
				tv.setVisibility(false);
			}
		}
	}
	/**
	 * Moves the selection frame onto grid box i, counted from 1. The box's stored position goes
	 * through getReversalPixel_X and _Y, the same conversion applied to touch positions during a
	 * drag, before it is set on the frame.
	 */
	public void clickSelectKColor(int i) {
		ImageView iv=(ImageView) this.layers.get("setGem").viewMap.get("backpack_Goods"+ i + "_box_id");
		this.updateImageView("backpack_Goods_k_id",GameActivity.gameActivity.getReversalPixel_X(iv.getX()),
				GameActivity.gameActivity.getReversalPixel_Y(iv.getY()), -1, -1,null, true, "setGem");
	}
	/**
	 * 点击背包物品
	 * @param clickid
	 */
	public void clickBackPackGood(int clickid){
		// Handles a tap, a release within 70 units of the press, on a grid cell. clickgood is
		// reset first, so a tap on an empty cell leaves it null and the detail pane untouched.
		clickgood=null;
		if(hcGoods!=null){
			if(hcGoods.size()>backpackimgid+clickid) {
				// Box ids start at 1, so the frame index is clickid + 1.
				clickSelectKColor(clickid+1);
				clickgood = hcGoods.get(backpackimgid + clickid);
				// Returns the overlay to its press position, since ACTION_MOVE may have shifted it
				// slightly.
				this.updateImageView(selectviewid,GameActivity.gameActivity.getReversalPixel_X(bpX),
						GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1,null, true, "setGem");
				updateClickGood(clickgood,"setGem");
				
			}
		}
		// Ends the grid gesture; selectviewid2 is left as it was.
		selectviewid = "";
		selectviewid1 = "";
	}
	
	/**
	 * Fills the slot stat rows xq_id_0 to xq_id_7 for bp. A record with isInitType 1 opens a row
	 * and sets a flag for its type. A later record of the same type, while that flag is set, folds
	 * into the row as the value plus a bracketed addition. Bonus type 2 is handled here but not in
	 * updateClickGood.
	 */
	public void updateClickGood1(Backpack bp,String layerid){	
		// The color int is passed on as a decimal string, because updateTextView parses it back
		// with Integer.parseInt.
		String fontcolor=bp.getGoodsColor().toString();
		// Scale factor by goods color: white 0.6, the #11d1e7 color 0.7, green 0.8, and two
		// further color ints 0.9 and 1.0. Any other color leaves 0, which turns every scaled value
		// into 0.
		double valueBonus = 0;
		if (bp.getGoodsColor() ==(Color.WHITE)) {
			valueBonus = 0.6;
		} else if (bp.getGoodsColor() ==(Color.parseColor("#11d1e7"))) {
			valueBonus = 0.7;
		} else if (bp.getGoodsColor() ==(Color.GREEN)) {
			valueBonus = 0.8;
		} else if (bp.getGoodsColor() == -1204476) {
			valueBonus = 0.9;
		} else if (bp.getGoodsColor() == -567589) {
			valueBonus = (double)1;
		}
		// All eight rows are hidden first, so rows the loop never reaches stay blank.
		this.updateTextView("xq_id_0",-1, -1,-1, -1,fontcolor, null, false,layerid);
		this.updateTextView("xq_id_1",-1, -1,-1, -1,fontcolor, null, false,layerid);
		this.updateTextView("xq_id_2",-1, -1,-1, -1,fontcolor, null, false,layerid);
		this.updateTextView("xq_id_3",-1, -1,-1, -1,fontcolor, null, false,layerid);
		this.updateTextView("xq_id_4",-1, -1,-1, -1,fontcolor, null, false,layerid);
		this.updateTextView("xq_id_5",-1, -1,-1, -1,fontcolor, null, false,layerid);
		this.updateTextView("xq_id_6",-1, -1,-1, -1,fontcolor, null, false,layerid);
		this.updateTextView("xq_id_7",-1, -1,-1, -1,fontcolor, null, false,layerid);
		
		BackpackBonusInformationService bbis = new BackpackBonusInformationService();
		
		// Uses getBackpackBonusASBackpackid1, the query updateClickGood uses for type-9 items. A
		// null list leaves every row hidden.
		List<BackpackBonusInformation>bbif = bbis.getBackpackBonusASBackpackid1(bp.getId());
		int goodbonusValueg = 0;
		int goodbonusValueb = 0;
		int goodbonusValuem = 0;
		int goodbonusValuef = 0;
		int goodbonusValuey = 0;
		int goodbonusValueq = 0;
		int goodbonusValuej = 0;
		int j=0;
		if (bbif != null) {
			// m stays at the list size while k drops by one per fold, so m - k counts folded
			// records and i - (m - k) is the row. Example, green weapon, records [attack base 100
			// type 0, attack 10%, crit base 5]: i = 0 writes row 0 "攻击:80"; i = 1 folds, k becomes
			// 2, and row 0 becomes "攻击:80（+10%）"; i = 2 writes row 1 "暴击:5%". The fold lands on
			// the base row only when the two records are adjacent.
			int kg=-1,kb=-1,km=-1,kf=-1,ky=-1,kq=-1,kj=-1,k=0,m=0;
			k=bbif.size();m=bbif.size();
			for (int i = 0; i < bbif.size(); i++) {
				if (bbif.get(i).getBonusType() == 4) {
					if(bbif.get(i).getIsInitType()==1){
						kg=4;
						goodbonusValueg = bbif.get(i).getBonusValue();
						// Value type 0 is scaled by the color factor and shown without a percent
						// sign. Any other value type is shown raw with a percent sign.
						if (bbif.get(i).getBonusValueType() == 0) {
							this.updateTextView("xq_id_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "攻击:" + (int)(bbif.get(i).getBonusValue() * valueBonus), true,layerid);	
						} else {
							this.updateTextView("xq_id_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "攻击:" + bbif.get(i).getBonusValue() + "%", true,layerid);							}
						j++;
					} else {
						// Only a base record seen earlier folds this one into its row. Without
						// one, this record takes a row of its own.
						if(kg==4){
							k--;
						}
						if (bbif.get(i).getBonusValueType() == 0) {
							// An addition of value type 0 replaces the row text with its own
							// scaled value instead of combining with the base.
							goodbonusValueg = bbif.get(i).getBonusValue();
							this.updateTextView("xq_id_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "攻击:" + (int)(bbif.get(i).getBonusValue() * valueBonus), true,layerid);
							j++;
						} else {
							// The stored base value is what gets scaled, not the addition. It is
							// reset to 0 afterwards and the flag is cleared, so a second addition
							// of the same type takes a new row with base 0.
							if (goodbonusValueg != 0) {
								goodbonusValueg = (int)(goodbonusValueg * valueBonus);
							}
							this.updateTextView("xq_id_"+(i-(m-k)),-1, -1,-1, -1,fontcolor,"攻击:" + goodbonusValueg + "（+" + bbif.get(i).getBonusValue() + "%）", true,layerid);
							goodbonusValueg = 0;
							j++;
						}kg=-1;
					}
					j=0;
				} else if (bbif.get(i).getBonusType() == 6) {
					if(bbif.get(i).getIsInitType()==1){
						kb=6;
						goodbonusValueb = bbif.get(i).getBonusValue();
						// Crit values are never scaled by color, neither in the base row nor in a
						// fold; the same holds for agility and healing.
						this.updateTextView("xq_id_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "暴击:" + bbif.get(i).getBonusValue() + "%", true,layerid);
						j++;
					} else {
						if(kb==6){
							k--;
						}
						this.updateTextView("xq_id_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "暴击:" + goodbonusValueb + "%（+" + bbif.get(i).getBonusValue() + "%）", true,layerid);
						goodbonusValueb = 0;
						j++;kb=-1;
					}j=0;
				} else if (bbif.get(i).getBonusType()== 3) {
					if(bbif.get(i).getIsInitType()==1){
						km=3;
						goodbonusValuem = bbif.get(i).getBonusValue();
						this.updateTextView("xq_id_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "敏捷:" + bbif.get(i).getBonusValue(), true,layerid);
						j++;
					} else {
						if(km==3){
							k--;
						}
						this.updateTextView("xq_id_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "敏捷:" + goodbonusValuem + "（+" + bbif.get(i).getBonusValue() + "）", true,layerid);
						goodbonusValuem = 0;j++;km=-1;
					}j=0;
				}else if (bbif.get(i).getBonusType() == 5) {
					if(bbif.get(i).getIsInitType()==1){
						kf=5;
						goodbonusValuef = bbif.get(i).getBonusValue();
						if (bbif.get(i).getBonusValueType() == 0) {
							// The base defence row passes a null color, so it keeps the view's
							// current color instead of the goods color.
							this.updateTextView("xq_id_"+(i-(m-k)),-1, -1,-1, -1,null, "防御:" + (int)(bbif.get(i).getBonusValue() * valueBonus), true,layerid);	
						} else {
							this.updateTextView("xq_id_"+(i-(m-k)),-1, -1,-1, -1,null, "防御:" + bbif.get(i).getBonusValue() + "%", true,layerid);
						}
						j++;
					} else {
						if(kf==5){
							k--;
						}
						if (bbif.get(i).getBonusValueType() == 0) {
							goodbonusValuef = bbif.get(i).getBonusValue();
							this.updateTextView("xq_id_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "防御:" + (int)(bbif.get(i).getBonusValue() * valueBonus), true,layerid);
							j++;
						} else {
							if (goodbonusValuef != 0) {
								goodbonusValuef = (int)(goodbonusValuef * valueBonus);
							}
							this.updateTextView("xq_id_"+(i-(m-k)),-1, -1,-1, -1,fontcolor,"防御:" + goodbonusValuef + "（+" + bbif.get(i).getBonusValue() + "%）", true,layerid);
							goodbonusValuef = 0;
							j++;
						}
						kf=-1;
					}
					j=0;
				}
				else if (bbif.get(i).getBonusType() == 9) {
					if(bbif.get(i).getIsInitType()==1){
						ky=9;
						goodbonusValuey = bbif.get(i).getBonusValue();
						this.updateTextView("xq_id_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "医疗:" + bbif.get(i).getBonusValue() + "%", true,layerid);
						j++;
					} else {
						if(ky==9){
							k--;
						}
						this.updateTextView("xq_id_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "医疗:" + goodbonusValuey + "%（+" + bbif.get(i).getBonusValue() + "%）", true,layerid);
						goodbonusValuey = 0;
						j++;ky=-1;
					}
					if(j==1){
						j=0;
					}
				}
				else if (bbif.get(i).getBonusType() == 8) {
					// Luck records never fold and set no flag, so each one takes its own row.
					this.updateTextView("xq_id_"+(i-(m-k)),-1, -1,-1, -1,null, "（幸运:+" + bbif.get(i).getBonusValue() + "）", true,layerid);
					j++;
					j=0;
				} else if (bbif.get(i).getBonusType() == 1) {
					if(bbif.get(i).getIsInitType()==1){
						kq=1;
						goodbonusValueq = bbif.get(i).getBonusValue();
						if (bbif.get(i).getBonusValueType() == 0) {
							this.updateTextView("xq_id_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "气血:" + (int)(bbif.get(i).getBonusValue() * valueBonus), true,layerid);	
						} else {
							this.updateTextView("xq_id_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "气血:" + bbif.get(i).getBonusValue() + "%", true,layerid);
						}
						j++;
					} else {
						if(kq==1){
							k--;
						}
						if (bbif.get(i).getBonusValueType() == 0) {
							goodbonusValueq = bbif.get(i).getBonusValue();
							this.updateTextView("xq_id_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "气血:" + (int)(bbif.get(i).getBonusValue() * valueBonus), true,layerid);
							j++;
						} else {
							if (goodbonusValueq != 0) {
								goodbonusValueq = (int)(goodbonusValueq * valueBonus);
							}
							this.updateTextView("xq_id_"+(i-(m-k)), -1,-1,-1, -1,fontcolor,"气血:" + goodbonusValueq + "（+" + bbif.get(i).getBonusValue() + "%）", true,layerid);
							goodbonusValueq = 0;
							j++;
						}
						kq=-1;
					}j=0;
				} else if (bbif.get(i).getBonusType() == 2) {
					if(bbif.get(i).getIsInitType()==1){
						kj=2;
						goodbonusValuej = bbif.get(i).getBonusValue();
						if (bbif.get(i).getBonusValueType() == 0) {
							this.updateTextView("xq_id_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "精神:" + (int)(bbif.get(i).getBonusValue() * valueBonus), true,layerid);	
						} else {
							this.updateTextView("xq_id_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "精神:" + bbif.get(i).getBonusValue() + "%", true,layerid);
						}
						j++;
					} else {
						if(kj==2){
							k--;
						}
						if (bbif.get(i).getBonusValueType() == 0) {
							goodbonusValuej = bbif.get(i).getBonusValue();
							this.updateTextView("xq_id_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "精神:" + (int)(bbif.get(i).getBonusValue() * valueBonus), true,layerid);
							j++;
						} else {
							if (goodbonusValuej != 0) {
								goodbonusValuej = (int)(goodbonusValuej * valueBonus);
							}
							this.updateTextView("xq_id_"+(i-(m-k)),-1, -1,-1, -1,fontcolor,"精神:" + goodbonusValuej + "（+" + bbif.get(i).getBonusValue() + "%）", true,layerid);
							goodbonusValuej = 0;
							j++;
						}kj=-1;
					}j=0;
				}
			}
		}
	}
	/**
	 * 更新点击物品的属性显示
	 * @param bp
	 * @param layerid
	 */
	public void updateClickGood(Backpack bp,String layerid){	
		// Fills the detail pane for bp: the name in bs_id_name and up to six stat rows, bs_sid_0
		// to bs_sid_5, with the same color factor and folding as updateClickGood1. Type-9 items
		// are read with the 1-suffixed query and only attack, defence and health are drawn. Other
		// items cover attack, crit, agility, defence, healing and luck. A fold here shows the
		// addition in brackets without a plus sign.
		String fontcolor=bp.getGoodsColor().toString();
		double valueBonus = 0;
		if (bp.getGoodsColor() ==(Color.WHITE)) {
			valueBonus = 0.6;
		} else if (bp.getGoodsColor() ==(Color.parseColor("#11d1e7"))) {
			valueBonus = 0.7;
		} else if (bp.getGoodsColor() ==(Color.GREEN)) {
			valueBonus = 0.8;
		} else if (bp.getGoodsColor() == -1204476) {
			valueBonus = 0.9;
		} else if (bp.getGoodsColor() == -567589) {
			valueBonus = (double)1;
		}
		this.updateTextView("bs_id_name",-1, -1,-1, -1,fontcolor, bp.getGoodsName(), true,layerid);
		// Rows are hidden first and only the rows the loop reaches are shown. Ids end at bs_sid_5,
		// so at most six rows remain after folding.
		this.updateTextView("bs_sid_0",-1, -1,-1, -1,fontcolor, null, false,layerid);
		this.updateTextView("bs_sid_1",-1, -1,-1, -1,fontcolor, null, false,layerid);
		this.updateTextView("bs_sid_2",-1, -1,-1, -1,fontcolor, null, false,layerid);
		this.updateTextView("bs_sid_3",-1, -1,-1, -1,fontcolor, null, false,layerid);
		this.updateTextView("bs_sid_4",-1, -1,-1, -1,fontcolor, null, false,layerid);
		this.updateTextView("bs_sid_5",-1, -1,-1, -1,fontcolor, null, false,layerid);
		
		BackpackBonusInformationService bbis = new BackpackBonusInformationService();
		List<BackpackBonusInformation>bbif = null;
		List<BackpackBonusInformation>bbif1 = null;
		// Exactly one of bbif and bbif1 is loaded, so the else-if branch below runs only for
		// type-9 items.
		if(bp.getGoodsType()!=9){
			bbif = bbis.getBackpackBonusASBackpackid(bp.getId());
		}else{
			bbif1 = bbis.getBackpackBonusASBackpackid1(bp.getId());
		}
		/** 攻击属性的宝石值 */
		int goodbonusValueg = 0;
		/** 暴击属性的宝石值 */
		int goodbonusValueb = 0;
		/** 敏捷属性的宝石值 */
		int goodbonusValuem = 0;
		/** 防御属性的宝石值 */
		int goodbonusValuef = 0;
		/** 医疗属性的宝石值 */
		int goodbonusValuey = 0;
		/** 气血属性的宝石值 */
		int goodbonusValueq = 0;
		int j=0;
		int kg=-1,kb=-1,km=-1,kf=-1,ky=-1,kq=-1,k=0,m=0;
		if (bbif != null) {
			k=bbif.size();m=bbif.size();
			for (int i = 0; i < bbif.size(); i++) {
				if (bbif.get(i).getBonusType() == 4) {
					if(bbif.get(i).getIsInitType()==1){
						kg=4;
						goodbonusValueg = bbif.get(i).getBonusValue();
						if (bbif.get(i).getBonusValueType() == 0) {
							this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "攻击:" + (int)(bbif.get(i).getBonusValue() * valueBonus), true,layerid);	
						} else {
							this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "攻击:" + bbif.get(i).getBonusValue() + "%", true,layerid);							}
						j++;
					} else {
						if(kg==4){
							k--;
						}
						if (bbif.get(i).getBonusValueType() == 0) {
							goodbonusValueg = bbif.get(i).getBonusValue();
							this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "攻击:" + (int)(bbif.get(i).getBonusValue() * valueBonus), true,layerid);
							j++;
						} else {
							if (goodbonusValueg != 0) {
								goodbonusValueg = (int)(goodbonusValueg * valueBonus);
							}
							this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,fontcolor,"攻击:" + goodbonusValueg + "（" + bbif.get(i).getBonusValue() + "%）", true,layerid);
							goodbonusValueg = 0;j++;
						}kg=-1;
					}j=0;
				} 
				else if (bbif.get(i).getBonusType() == 6) {
					if(bbif.get(i).getIsInitType()==1){
						kb=6;
						goodbonusValueb = bbif.get(i).getBonusValue();
						this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "暴击:" + bbif.get(i).getBonusValue() + "%", true,layerid);
						j++;
					} else {
						if(kb==6){
							k--;
						}
						this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "暴击:" + goodbonusValueb + "%（" + bbif.get(i).getBonusValue() + "%）", true,layerid);
						goodbonusValueb = 0;j++;kb=-1;
					}j=0;
				} else if (bbif.get(i).getBonusType() == 3) {
					if(bbif.get(i).getIsInitType()==1){
						km=3;
						goodbonusValuem = bbif.get(i).getBonusValue();
						this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "敏捷:" + bbif.get(i).getBonusValue(), true,layerid);
						j++;
					} else {
						if(km==3){
							k--;
						}
						this.updateTextView("bs_sid_"+(i-(m-k)), -1,-1,-1, -1, fontcolor,"敏捷:" + goodbonusValuem + "（" + bbif.get(i).getBonusValue() + "）", true,layerid);
						goodbonusValuem = 0;j++;km=-1;
					}j=0;
				}
				else if (bbif.get(i).getBonusType() == 5) {
					if(bbif.get(i).getIsInitType()==1){
						kf=5;
						goodbonusValuef = bbif.get(i).getBonusValue();
						if (bbif.get(i).getBonusValueType() == 0) {
							this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,null, "防御:" + (int)(bbif.get(i).getBonusValue() * valueBonus), true,layerid);	
						} else {
							this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,null, "防御:" + bbif.get(i).getBonusValue() + "%", true,layerid);
						}
						j++;
					} else {
						if(kf==5){
							k--;
						}
						if (bbif.get(i).getBonusValueType() == 0) {
							goodbonusValuef = bbif.get(i).getBonusValue();
							this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "防御:" + (int)(bbif.get(i).getBonusValue() * valueBonus), true,layerid);
							j++;
						} else {
							if (goodbonusValuef != 0) {
								goodbonusValuef = (int)(goodbonusValuef * valueBonus);
							}
							this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,fontcolor,"防御:" + goodbonusValuef + "（" + bbif.get(i).getBonusValue() + "%）", true,layerid);
							goodbonusValuef = 0;
							j++;
						}
						kf=-1;
					}
					j=0;
				}
				else if (bbif.get(i).getBonusType() == 9) {
					if(bbif.get(i).getIsInitType()==1){
						ky=9;
						goodbonusValuey = bbif.get(i).getBonusValue();
						this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "医疗:" + bbif.get(i).getBonusValue() + "%", true,layerid);
						j++;
					} else {
						if(ky==9){
							k--;
						}
						this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "医疗:" + goodbonusValuey + "%（" + bbif.get(i).getBonusValue() + "%）", true,layerid);
						goodbonusValuey = 0;
						j++;ky=-1;
					}
					if(j==1){
						j=0;
					}
					}
				else if (bbif.get(i).getBonusType() == 8) {
					// Luck shows only the record's own value, in brackets, with a null color.
					this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,null, "（幸运:" + bbif.get(i).getBonusValue() + "）", true,layerid);
					j++;
					j=0;
				}
			}
		}
		else if(bbif1!=null){
			// Same row arithmetic as the branch above, applied to the type-9 list.
			k=bbif1.size();
			m=bbif1.size();
			if(bp.getGoodsType()==9){
				for (int i = 0; i < bbif1.size(); i++) {
					if (bbif1.get(i).getBonusType() == 4) {
					if(bbif1.get(i).getIsInitType()==1){
						kg=4;
						goodbonusValueg = bbif1.get(i).getBonusValue();
						if (bbif1.get(i).getBonusValueType() == 0) {
							this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "攻击:" + (int)(bbif1.get(i).getBonusValue() * valueBonus), true,layerid);	
						} else {
							this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "攻击:" + bbif1.get(i).getBonusValue() + "%", true,layerid);							}
						j++;
					} else {
						if(kg==4){
							k--;
						}
						if (bbif1.get(i).getBonusValueType() == 0) {
							goodbonusValueg = bbif1.get(i).getBonusValue();
							this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "攻击:" + (int)(bbif1.get(i).getBonusValue() * valueBonus), true,layerid);
							j++;
						} else {
							if (goodbonusValueg != 0) {
								goodbonusValueg = (int)(goodbonusValueg * valueBonus);
							}
							this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,fontcolor,"攻击:" + goodbonusValueg + "（" + bbif1.get(i).getBonusValue() + "%）", true,layerid);
							goodbonusValueg = 0;j++;
						}kg=-1;
					}j=0;
				}
				else if (bbif1.get(i).getBonusType() == 5) {
					if(bbif1.get(i).getIsInitType()==1){
						kf=5;
						goodbonusValuef = bbif1.get(i).getBonusValue();
						if (bbif1.get(i).getBonusValueType() == 0) {
							this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,null, "防御:" + (int)(bbif1.get(i).getBonusValue() * valueBonus), true,layerid);	
						} else {
							this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,null, "防御:" + bbif1.get(i).getBonusValue() + "%", true,layerid);
						}
						j++;
					} else {
						if(kf==5){
							k--;
						}
						if (bbif1.get(i).getBonusValueType() == 0) {
							goodbonusValuef = bbif1.get(i).getBonusValue();
							this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "防御:" + (int)(bbif1.get(i).getBonusValue() * valueBonus), true,layerid);
							j++;
						} else {
							if (goodbonusValuef != 0) {
								goodbonusValuef = (int)(goodbonusValuef * valueBonus);
							}
							this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,fontcolor,"防御:" + goodbonusValuef + "（" + bbif1.get(i).getBonusValue() + "%）", true,layerid);
							goodbonusValuef = 0;
							j++;
						}
						kf=-1;
					}
					j=0;
				}
				else if (bbif1.get(i).getBonusType() == 1) {
					if(bbif1.get(i).getIsInitType()==1){
						kq=1;
						goodbonusValueq = bbif1.get(i).getBonusValue();
						if (bbif1.get(i).getBonusValueType() == 0) {
							// Base health rows for type-9 items pass a null color, keeping the
							// view's current color.
							this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,null, "气血:" + (int)(bbif1.get(i).getBonusValue() * valueBonus), true,layerid);	
						} else {
							this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,null, "气血:" + bbif1.get(i).getBonusValue() + "%", true,layerid);
						}
						j++;
					} else {
						if(kq==1){
							k--;
						}
						if (bbif1.get(i).getBonusValueType() == 0) {
							goodbonusValueq = bbif1.get(i).getBonusValue();
							this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,fontcolor, "气血:" + (int)(bbif1.get(i).getBonusValue() * valueBonus), true,layerid);
							j++;
						} else {
							if (goodbonusValueq != 0) {
								goodbonusValueq = (int)(goodbonusValueq * valueBonus);
							}
							this.updateTextView("bs_sid_"+(i-(m-k)),-1, -1,-1, -1,fontcolor,"气血:" + goodbonusValueq + "（" + bbif1.get(i).getBonusValue() + "%）", true,layerid);
							goodbonusValueq = 0;
							j++;
						}
						kq=-1;
					}
					j=0;
				}
					
					
				}
			}
		}
	}
	/**
	 * 更新镶嵌宝石列表
	 * @param layerid 总层ID
	 */
	public void updateGemMosaicInformation(String layerid) {
		// Redraws the five socket icons for downclickgoods and reloads the equipInlay field as a
		// side effect. With downclickgoods null, nothing changes, including equipInlay.
		if(downclickgoods!=null){
			EquipInlayService eis = new EquipInlayService();
			equipInlay = eis.queryEquipInlayAsBaggoodsid(downclickgoods.getId());/** 生成Equipinlay集合 */
			// Sockets below the item's inlay limit show the empty icon and the rest are hidden; a
			// limit above 5 still shows five. Every gold socket frame is hidden here.
			for (int i=0;i<5;i++){
				if (i < downclickgoods.getInlayQuantityLimit()) {
					this.updateImageView("bs_id_" + (i + 1), -1, -1, -1,-1,"item0000.png", true,layerid);/** 更新为没盖子状态下的图片 */
				} else {
					this.updateImageView("bs_id_" + (i + 1), -1, -1, -1,-1,"item0000.png", false,layerid);/** 更新为没盖子状态下的图片 */
				}
				this.updateImageView("bs_box_id_" + (i + 1), -1, -1, -1,-1, null, false,layerid);/** 更新为选择金色框无 */
			}
			// The first n sockets, where n is the already-inlaid count, are then drawn by stone
			// color: 1, 2 and 3 pick item1500, item1501 and item1502, and any other color keeps
			// the empty icon. equipInlay must hold at least n entries, taken in list order.
			for (int i = 0; i <downclickgoods.getInlayQuantityAlready(); i++) {
				if (equipInlay != null) {
					//判断不同颜色的宝石
					if (equipInlay.get(i).getStoneColor() == 1) {
						this.updateImageView("bs_id_" + (i + 1), -1, -1, -1,-1,"item1500.png", true,layerid);
					} else if (equipInlay.get(i).getStoneColor() == 2) {
						this.updateImageView("bs_id_" + (i + 1), -1, -1, -1,-1,"item1501.png", true,layerid);
					} else if (equipInlay.get(i).getStoneColor() == 3) {
						this.updateImageView("bs_id_" + (i + 1), -1, -1, -1,-1,"item1502.png", true,layerid);
					}
				}
			}
		}
	}
	/**
	 * 选中物品拖动
	 * @param event
	 */
	public void Dragging(MotionEvent event){
		// Handles the release of a grid drag and expects downclickgoods from the matching
		// ACTION_DOWN. Drop targets are read from raw touch coordinates: the weapon slot spans x
		// 180 to 264 and the gem slot x 336 to 420, both for y 138 to 222. A release anywhere else
		// just puts the overlay back.
		boolean isxy = true;
		// With a stack of one, the restored overlay stays hidden, because the only item has gone
		// into the slot.
		if (downclickgoods.getGoodsQuality() == 1) {
			isxy=false;
		} 
		if (event.getRawX() - 100 >=80 && event.getRawX() - 80 <= 184
				&& event.getRawY() - 58 >=80 && event.getRawY() - 80 <= 142) {
			// A filled slot refuses the drop and shows a message. The overlay returns visible and
			// the drag state is cleared before returning.
			if (select[0] != null) {
				this.updateImageView(selectviewid,GameActivity.gameActivity.getReversalPixel_X(bpX),
						GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1,null, true, "setGem");
				ConfirmDialogView.showMessage("不能重复放入！", null, 0);
				selectviewid = "";
				selectviewid2 = "";
				downclickgoods = null;
				return;
			}
			// The weapon slot refuses type-9 items and the gem slot below refuses everything else,
			// so each slot only takes its own kind.
			if (downclickgoods.getGoodsType().intValue() == 9){
				this.updateImageView(selectviewid,GameActivity.gameActivity.getReversalPixel_X(bpX),
						GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1,null, true, "setGem");
				ConfirmDialogView.showMessage("装备框不能放入宝石！", null, 0);
				selectviewid = "";
				selectviewid2 = "";
				downclickgoods = null;
				return;
			}
			this.updateImageView(selectviewid, GameActivity.gameActivity.getReversalPixel_X(bpX),
					GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1,null, isxy, "setGem");
			this.updateImageView("tu_wuqi", -1,-1, -1, -1, "item" + downclickgoods.getGoodsNumber().toString().substring(0, 4) + ".png",true,"setGem");
			this.updateTextView("xq_wuqi",-1, -1,-1, -1, ""+ downclickgoods.getGoodsColor(), downclickgoods.getGoodsName(), true,"setGem");/** 镶嵌前的武器 */
			// The slot is claimed by id only; the stored count of the item is unchanged.
			select[0] = downclickgoods.getId();
			goodsnumber = downclickgoods.getGoodsNumber();
			// Must run before downclickgoods is cleared at the end, since it reads the sockets of
			// that item. It also refreshes equipInlay for later socket taps.
			updateGemMosaicInformation("setGem");/** 更新下面宝石镶嵌信息 */
			updateClickGood1(downclickgoods,"setGem");/** 更新武器属性显示 */
			// Takes one from the in-memory count through gemindex. The updateBackpack call below
			// redraws the count and hides the cell if it reaches 0.
			hcGoods.get(gemindex.get(downclickgoods.getId())).setGoodsQuality(hcGoods.get(gemindex.get(downclickgoods.getId())).getGoodsQuality() - 1);
			// Refreshes the buttons, so embed lights up once both slots are filled.
			updateClickGem();
			updateBackpack();
		} else if (event.getRawX() - 256 >= 80 && event.getRawX() - 80 <= 340 && event.getRawY() - 58 >= 80 && event.getRawY() - 80 <= 142) {
			if (select[1] != null) {
				this.updateImageView(selectviewid,GameActivity.gameActivity.getReversalPixel_X(bpX),
						GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1,null, true, "setGem");
				ConfirmDialogView.showMessage("不能重复放入！", null, 0);
				selectviewid = "";
				selectviewid2 = "";
				downclickgoods = null;
				return;
			}
				if (downclickgoods.getGoodsType().intValue() != 9){
					this.updateImageView(selectviewid,GameActivity.gameActivity.getReversalPixel_X(bpX),
							GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1,null, true, "setGem");
					ConfirmDialogView.showMessage("宝石框不能放入装备！", null, 0);
					selectviewid = "";
					selectviewid2 = "";
					downclickgoods = null;
					return;
				}
				this.updateImageView(selectviewid, GameActivity.gameActivity.getReversalPixel_X(bpX),
						GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1,null, isxy, "setGem");
				this.updateImageView("tu_baoshi", -1,-1, -1, -1, "item" + downclickgoods.getGoodsNumber().toString().substring(0, 4) + ".png", true, "setGem");
				select[1] = downclickgoods.getId();
				/** 显示宝石名称 */
				this.updateTextView("xq_baoshi", -1,-1, -1, -1, ""+ downclickgoods.getGoodsColor(), downclickgoods.getGoodsName(), true,"setGem");
				// Same in-memory deduction for the gem, followed by a button and grid refresh.
				hcGoods.get(gemindex.get(downclickgoods.getId())).setGoodsQuality(hcGoods.get(gemindex.get(downclickgoods.getId())).getGoodsQuality() - 1);
				updateClickGem();
				updateBackpack();
			} else {
				this.updateImageView(selectviewid,GameActivity.gameActivity.getReversalPixel_X(bpX),
						GameActivity.gameActivity.getReversalPixel_Y(bpY), -1, -1,null, true, "setGem");
			}
		// Clears the grid drag on every path that does not return early; selectviewid1 is left
		// set.
		selectviewid = "";
		selectviewid2 = "";
		downclickgoods = null;
		
	}
	/**
	 * 更新背包
	 * @param id
	 */
	public void updateClickbackpack(int id){
		// Hides the selection frame and marks tab id as active. The active ring gets
		// backpack_ring1.png at height 57, width 61 and the single-digit pack image; the others
		// return to backpack_ring2.png at 48 by 51 and the double-digit image. An id outside 1 to
		// 3 leaves all three inactive.
		this.updateImageView("backpack_Goods_k_id", -1, -1,-1, -1,null, false, "setGem");//隐藏k
		if (id == 1){
			/** ring1_id点击，记录调到Backpack1 */
			this.updateImageView("backpack_ring1_id", -1, -1,57, 61, "backpack_ring1.png", true, "setGem");
			this.updateImageView("backpack_Backpack1_id", -1, -1,-1, -1, "backpack_Backpack1.png", true, "setGem");
		} else {
			this.updateImageView("backpack_ring1_id", -1, -1,48, 51, "backpack_ring2.png", true, "setGem");
			this.updateImageView("backpack_Backpack1_id", -1, -1,-1, -1, "backpack_Backpack11.png", true, "setGem");
		}
		if (id == 2){
			/** ring2_id点击，记录调到Backpack2 */
			this.updateImageView("backpack_ring2_id", -1, -1,57, 61, "backpack_ring1.png", true, "setGem");
			this.updateImageView("backpack_Backpack2_id", -1, -1,-1, -1, "backpack_Backpack2.png", true, "setGem");
		} else {
			this.updateImageView("backpack_ring2_id", -1, -1,48, 51, "backpack_ring2.png", true, "setGem");
			this.updateImageView("backpack_Backpack2_id", -1, -1,-1, -1, "backpack_Backpack22.png", true, "setGem");
		}
		if (id == 3){			
			/** ring3_id点击，记录调到Backpack3 */
			this.updateImageView("backpack_ring3_id", -1, -1,57, 61, "backpack_ring1.png", true, "setGem");
			this.updateImageView("backpack_Backpack3_id", -1, -1,-1, -1, "backpack_Backpack3.png", true, "setGem");
		} else {
			this.updateImageView("backpack_ring3_id", -1, -1,48, 51, "backpack_ring2.png", true, "setGem");
			this.updateImageView("backpack_Backpack3_id", -1, -1,-1, -1, "backpack_Backpack33.png", true, "setGem");
		}
	}
	/**
	 * 选中宝石松开拖动
	 * @param event
	 */
	public void DraggingGood(MotionEvent event){
		// Handles the release of a slot drag. A release over the grid, raw x 495 to 745 and y 175
		// to 420, empties that slot and gives one back to the item's count in hcGoods. Any other
		// release puts the slot image back where it was.
		if (event.getRawX() - 415 >= 80 && event.getRawX() - 80 <= 665 && event.getRawY() - 95 >= 80 && event.getRawY() - 80 <= 340){
				//如果是拖动武器回背包
				if(clickgem.equals("tu_wuqi")){
					// Emptying the weapon slot also hides the sockets and the stat rows xq_id_0 to
					// xq_id_5, and returns both buttons to their inactive images.
					select[0]=null;
					//背包框上的物品信息
					this.updateTextView("xq_wuqi",-1, -1,-1, -1, null, "", false,"setGem");
					this.updateImageView("xq_xiang",-1, -1,-1, -1,  "backpack_words222.png",true,"setGem");
					this.updateImageView("xq_chai",-1, -1,-1, -1,  "backpack_word111.png",true,"setGem");
					//更新宝石显示与数据
					for (int i = 0; i < 5; i++) {
						this.updateImageView("bs_id_" + (i + 1), -1, -1, -1,-1, null, false,"setGem");
						this.updateImageView("bs_box_id_" + (i + 1), -1, -1, -1,-1, null, false,"setGem");
					}
					for(int i=0;i<6;i++){
						this.updateTextView("xq_id_"+i, -1, -1, -1, -1, null, "", false, "setGem");
					}
				}else if(clickgem.equals("tu_baoshi")){
					// Emptying the gem slot only clears its name and resets the buttons; the
					// sockets still belong to the weapon.
					select[1]=null;
					this.updateTextView("xq_baoshi",-1, -1,-1, -1, null, "", false,"setGem");
					this.updateImageView("xq_xiang",-1, -1,-1, -1,  "backpack_words222.png",true,"setGem");
					this.updateImageView("xq_chai",-1, -1,-1, -1,  "backpack_word111.png",true,"setGem");
				}
			//更新显示宝石
			this.updateImageView(clickgem, GameActivity.gameActivity.getReversalPixel_X(gemX),
					GameActivity.gameActivity.getReversalPixel_Y(gemY), -1, -1, null, false, "setGem");
			// downclickgem was loaded at ACTION_DOWN, before select was cleared, so its id is
			// still available here. The id must be present in gemindex.
			hcGoods.get(gemindex.get(downclickgem.getId())).setGoodsQuality(hcGoods.get(gemindex.get(downclickgem.getId())).getGoodsQuality() + 1);
			updateBackpack();
			} else{
				this.updateImageView(clickgem, GameActivity.gameActivity.getReversalPixel_X(gemX),
						GameActivity.gameActivity.getReversalPixel_Y(gemY), -1, -1, null, true, "setGem");
			}

			// Ends the slot gesture whichever way the release went.
			clickgem = "";
			downclickgem=null;
			
		}
	/**
	 * 更新镶嵌与拆除按钮状态
	 */
	public void updateClickGem(){
			// Embed is shown active only when both slots are filled.
			if(select[0]!=null&&select[1]!=null){
				this.updateImageView("xq_xiang",-1, -1,-1, -1,  "backpack_words22.png",true,"setGem");
			}else{
				this.updateImageView("xq_xiang",-1, -1,-1, -1,  "backpack_words222.png",true,"setGem");
			}
		// The flag is consumed here and reset, so remove is lit only on the call right after a
		// socket tap sets it. A socket tap that finds no stone sets the flag without calling this
		// method, leaving it for the next call.
		if(isClickGem){
			this.updateImageView("xq_chai",-1, -1,-1, -1,  "backpack_words23.png",true,"setGem");
		}else{
			this.updateImageView("xq_chai",-1, -1,-1, -1,  "backpack_word111.png",true,"setGem");
		}
		isClickGem = false;
	}
	/**
	 * 镶嵌宝石
	 */
	public void xiangGem(){
		/** 获取武器与宝石的数据库数据 */
		BackpackService bps = new BackpackService();
		// Embeds the gem in select[1] into the weapon in select[0], reading both again from
		// storage, and runs only when both load. Under the socket limit it writes the socket
		// record, adds the gem's bonuses to the weapon, raises the inlaid count and takes one from
		// the gem; at the limit it shows a message. In both cases the gem slot is emptied and the
		// screen is rebuilt from storage.
		BackpackBonusInformationService bbis = new BackpackBonusInformationService();
		EquipInlayService eis = new EquipInlayService();
		Backpack wq = bps.getBackpackAsIdAndUserId(UserData.userId,select[0]);
		Backpack bao = bps.getBackpackAsIdAndUserId(UserData.userId,select[1]);
	
	if (wq != null && bao != null && select[1]!= null) {
		if (wq.getInlayQuantityAlready() < wq.getInlayQuantityLimit()) {
			/** 未达宝石镶嵌上限，可以再镶嵌 */
			List<EquipInlay> equipInlay = eis.queryEquipInlayById(wq.getId());
			EquipInlay ep = new EquipInlay();
			// When the weapon already has socket records, the first one is overwritten with the
			// new stone and color and no record is added. chaiGem keeps its record with stone 0,
			// so that record is then reused.
			if (equipInlay != null) {
				equipInlay.get(0).setInlayStone(bao.getGoodsNumber());
				equipInlay.get(0).setStoneColor(Integer.parseInt(bao.getFunctionType()));
				ep = equipInlay.get(0);
				eis.updateEquipInlay(ep);
			} else {
				ep.setBagGoodsId(wq.getId());
				// Record ids are the user id followed by a random UUID.
				ep.setId(UserData.userId + UUID.randomUUID().toString());
				// The socket number is one past the current inlaid count, so a weapon holding 2
				// gems gets socket 3.
				ep.setInlayNumber(wq.getInlayQuantityAlready() + 1);
				ep.setInlayStone(bao.getGoodsNumber());
				// The stone color comes from parsing the gem's functionType as an int, so that
				// field must be numeric.
				ep.setStoneColor(Integer.parseInt(bao.getFunctionType()));
				ep.setUserId(UserData.userId);
				eis.saveEquipInlay(ep, true);
			}
			// Each gem bonus is merged into the weapon's record of the same bonus type and value
			// type, looked up with a fourth argument of "0". An existing record gets the sum (20 +
			// 15 = 35). Otherwise the gem's record object gets a new id, the weapon's id and
			// isInitType 0, and is saved as a weapon record that updateClickGood1 treats as an
			// addition, not a base row.
			List<BackpackBonusInformation> bbif = bbis.getBackpackBonus(bao.getId());
			if (bbif != null) {
				for (int i = 0; i < bbif.size(); i++) {
					List<BackpackBonusInformation> goodbonus = bbis.getBackpackBonusAsGem(wq.getId(),
							bbif.get(i).getBonusType().toString(),bbif.get(i).getBonusValueType().toString(), "0");
					if (goodbonus != null) {
						BackpackBonusInformation information = goodbonus.get(0);
						int intValue = goodbonus.get(0).getBonusValue();
						information.setBonusValue(bbif.get(i).getBonusValue()+ intValue);
						bbis.updateBackpackBonusInformation(goodbonus.get(0));
					} else {
						bbif.get(i).setId(UserData.userId+ UUID.randomUUID().toString());
						bbif.get(i).setBackpackId(wq.getId());
						bbif.get(i).setIsInitType(0);
						bbis.saveBackpackBonusInformation(bbif.get(i), true);
					}
				}
			}
			/** 增加已镶嵌宝石的数量 */
			wq.setInlayQuantityAlready(wq.getInlayQuantityAlready() + 1);
			bps.updateBackpack(wq, true,0);
			// The gem is given use state 1 and its stored count is lowered by one.
			bao.setGoodsUseState(1);
			bao.setGoodsQuality(bao.getGoodsQuality() - 1);

			// The third updateBackpack argument is 1 when the gem's count reaches 0 and 0
			// otherwise.
			if (bao.getGoodsQuality() == 0) {
				bps.updateBackpack(bao, true,1);
			} else {
				bps.updateBackpack(bao, true,0);
			}
			updateGemMosaicInformation("setGem");
		} else {
			ConfirmDialogView.showMessage("已达镶嵌上限！", null, 0);
		}
		// Everything from here on runs whether or not the limit was reached.
		this.updateImageView("tu_baoshi", -1,-1, -1, -1, "item1500.png", false, "setGem");
		this.updateTextView("xq_baoshi",-1, -1,-1, -1, null, "", false, "setGem");
		select[1] = null;
		// Cleared because hcGoods is about to be replaced; updateBackpack1 refills it for the
		// drawn page.
		gemindex.clear();
		// Reloading the weapon gives updateGemMosaicInformation and updateClickGood1 the new
		// inlaid count and bonus sums.
		downclickgoods = bps.getBackpackAsIdAndUserId(UserData.userId,select[0]);
		this.updateGemMosaicInformation("setGem");
		updateClickGood1(downclickgoods,"setGem");/** 更新武器属性显示 */
		this.updateImageView("xq_xiang",-1, -1,-1, -1, "backpack_words222.png",true, "setGem");
		// The reload drops the in-memory deduction for the weapon still in its slot, which
		// updateBackpack1 then applies again.
		hcGoods = bps.getBackpackAsGoodsTypeAndUserID1(UserData.userId, 9,0);
		updateBackpack1();
		updateClickGem();
		}
	}
	/**
	 * 拆除宝石
	 */
	public void chaiGem(){
		/** 获取武器与宝石的数据库数据 */
		BackpackService bps = new BackpackService();
		// Removes the stone in the tapped socket (deleteid) from the weapon in select[0]. It needs
		// clickbao from a socket tap and a loaded equipInlay, and does nothing otherwise. The
		// socket record is kept with stone 0, and only if that update succeeds are the gem's
		// bonuses subtracted and the inlaid count lowered.
		BackpackBonusInformationService bbis = new BackpackBonusInformationService();
		EquipInlayService eis = new EquipInlayService();
		Backpack wq = bps.getBackpackAsIdAndUserId(UserData.userId,select[0]);
		if (clickbao != null&&equipInlay!=null) {
			equipInlay.get(deleteid).setInlayStone(0);
			/** 删除镶嵌后 */
			if (eis.updateEquipInlay(equipInlay.get(deleteid))) {
				List<BackpackBonusInformation> bbif = bbis.getBackpackBonus(clickbao.getId());
				if (bbif != null) {
					for (int i = 0; i < bbif.size(); i++) {
					/** 获取武器中拥护宝石的属性值 */
						List<BackpackBonusInformation> goodbonus = bbis.getBackpackBonusAsGem(wq.getId(),
								bbif.get(i).getBonusType().toString(),bbif.get(i).getBonusValueType().toString(), "0");
						if (goodbonus != null) {
							// Subtracts the gem's value from the weapon's matching record: 35 - 15
							// = 20 is saved, while 15 - 15 = 0 deletes the record.
							goodbonus.get(0).setBonusValue(goodbonus.get(0).getBonusValue()-bbif.get(i).getBonusValue());
							if (goodbonus.get(0).getBonusValue() == 0) {
								/** "删除:" */
								bbis.deleteBackpackBonusInformation(goodbonus.get(0), true);
							} else {
								/** "更新:" */
								bbis.updateBackpackBonusInformation(goodbonus.get(0));
							}
						}
					}
				}
				/** 更新武器已镶嵌的数量 */
				wq.setInlayQuantityAlready(wq.getInlayQuantityAlready() - 1);
				bps.updateBackpack(wq, true,0);
				/** 判断该点击宝石的数量 */
				if (clickbao.getGoodsQuality() == 0 && clickbao.getGoodsSellState() != 1) {
					/** 如果物品上没有该宝石，并且宝石数量为0，则删除该嵌入宝石 */
					for (int i = 0; i < equipInlay.size(); i++) {
					List<EquipInlay> baoshi = eis.queryEquipInlayByInlaystone(""+ equipInlay.get(i).getInlayStone());
					if (baoshi == null) {
						Backpack stone = bps.getBackpackGemInforMation(UserData.userId,equipInlay.get(i).getInlayStone()+"");
						if (stone != null) {
							if ((stone.getGoodsSellState() == 0) && stone.getGoodsQuality() == 0) {
							bps.deleteBackpackGood(stone, true);
							}
						}
					}
				}
				}
				this.updateGemMosaicInformation("setGem");
			}
			// Runs whenever clickbao and equipInlay were set, including when the socket update
			// failed.
			gemindex.clear();
			downclickgoods = bps.getBackpackAsIdAndUserId(UserData.userId,select[0]);
			this.updateGemMosaicInformation("setGem");
			updateClickGood1(downclickgoods,"setGem");/** 更新武器属性显示 */
			this.updateImageView("xq_xiang",-1, -1,-1, -1, "backpack_words222.png",true, "setGem");
			hcGoods = bps.getBackpackAsGoodsTypeAndUserID1(UserData.userId, 9,0);
			// Clears the socket selection, so a second press of remove does nothing until a socket
			// is tapped again.
			clickbao=null;
			updateBackpack1();
			updateClickGem();
		}
	}
	/**
	 * Overload with font size, gravity and visibility. Every overload adds the view to the layer,
	 * whose viewMap later finds it by id.
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,boolean visibility,Layer layer){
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
	/**
	 * ImageView with explicit visibility; the overload without that parameter leaves visibility
	 * unset.
	 */
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,boolean visibility,Layer layer){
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
	
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,boolean visibility,Layer layer){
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
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontsize,boolean visibility,Layer layer){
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
	 * Decorative views pass a null id because no code here looks them up again.
	 */
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,Layer layer){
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
	 * Bare overload: no font size, gravity or visibility is set.
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,Layer layer){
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
	
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,Layer layer){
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
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,Layer layer){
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
	 * Looks the view up by id in the named layer, so both must exist. -1 for x, y, height or width
	 * and null for the bitmap leave that property unchanged, which means a value of exactly -1 can
	 * never be set. Visibility is always applied, and the view is then passed to setImageView.
	 */
	public void updateImageView(String id,float x,float y,int height,int width,String bitMapName ,boolean visibility,String layerid){
		ImageView view = (ImageView)this.layers.get(layerid).viewMap.get(id);
		if(x!=-1){
			view.setX(x);
		}
		if(y!=-1){
			view.setY(y);
		}
		if(height!=-1){
			view.setHeight(height);
		}
		if(width!=-1){
			view.setWidth(width);
		}
		if(bitMapName!=null){
			view.setNewBitMapName(bitMapName);
		}
		view.setVisibility(visibility);
		this.setImageView(view);
	}
	/**
	 * Same -1 and null rules. color is a decimal int string parsed with Integer.parseInt;
	 * Color.GREEN, for example, is passed as "-16711936". Unlike updateImageView, this method does
	 * not call setImageView.
	 */
	public void updateTextView(String id,float x,float y,int height,int width,String color,String text,boolean visibility,String layerid){
		TextView view = (TextView)this.layers.get(layerid).viewMap.get(id);
		if(x!=-1){
			view.setX(x);
		}
		if(y!=-1){
			view.setY(y);
		}
		if(height!=-1){
			view.setHeight(height);
		}
		if(width!=-1){
			view.setWidth(width);
		}
		if(color!=null){
			view.setColor(Integer.parseInt(color));
		}
		if(text!=null){
			view.setText(text);
		}
		view.setVisibility(visibility);
	}
	/**
	 * 背包物品按下时记录物品
	 * @param clickid
	 */
	public void downclickBackPackGood(int clickid) {
		// Records the item under the pressed cell, at hcGoods index backpackimgid + clickid. An
		// empty cell or a null list leaves downclickgoods null.
		downclickgoods = null;
		if (hcGoods != null) {
			if (hcGoods.size() > backpackimgid + clickid) {
				downclickgoods = hcGoods.get(backpackimgid + clickid);
				
			}
		}
	}
	/**
	 * 选中宝石添加k面框
	 * @param i
	 */
	public void clickSelectColor(int i) {
				// Highlights socket i, counted from 1: shows its gold frame and moves the shared
				// selection frame onto it, so the frame leaves the grid.
				ImageView iv=(ImageView) this.layers.get("setGem").viewMap.get("bs_box_id_" + i);
				this.updateImageView("bs_box_id_" + i, -1, -1, -1,-1, null,true, "setGem");
				this.updateImageView("backpack_Goods_k_id", GameActivity.gameActivity.getReversalPixel_X(iv.getX()),
						GameActivity.gameActivity.getReversalPixel_Y(iv.getY()), -1, -1,null, true, "setGem");
	}

	/**
	 * Single entry for touch events; returnClickedId hit-tests the raw position. A gesture is
	 * tracked across events through selectviewid for grid cells and clickgem for slot images:
	 * ACTION_DOWN sets them, ACTION_MOVE drags the matching image, and ACTION_UP finishes the
	 * gesture.
	 */
	@Override
	public void OnTouchMethod(MotionEvent event) {
		// viewIdData is null when the release is over no view. Drops there are still routed to
		// Dragging or DraggingGood.
		ViewIdData viewIdData=this.returnClickedId(event.getRawX(), event.getRawY());
		BackpackService bps = new BackpackService();
		//事件处理
		if(event.getAction()==MotionEvent.ACTION_UP){
			//松开
			if (viewIdData == null) {
				//如果有宝石
				if(!selectviewid.equals("")){
					Dragging(event);
				}else if(!clickgem.equals("")){
					DraggingGood(event);
				}
				
			}else{
				// Any release except on the embed or remove buttons drops the socket selection, so
				// remove cannot act on a socket chosen before something else was touched.
				if(!viewIdData.getId().equals("xq_xiang")
						&&!viewIdData.getId().equals("xq_xiang_bg")
						&&!viewIdData.getId().equals("xq_chai")
						&&!viewIdData.getId().equals("xq_chai_bg")){
					clickbao=null;
					for(int j=0;j<5;j++){
						this.updateImageView("bs_box_id_" + (j+1), -1, -1,-1,-1, null, false, "setGem");
					}
					this.updateImageView("xq_chai",-1, -1,-1, -1,  "backpack_word111.png",true,"setGem");
					this.updateImageView("backpack_Goods_k_id", -1, -1,-1, -1,null, false, "setGem");//隐藏k
				}
				// The branches below form one chain: tabs and the close button win over an active
				// drag, and an active grid or slot drag wins over the synthesis, socket and action
				// buttons.
				if (viewIdData.getId().equals("backpack_Backpack1_id")
						|| viewIdData.getId().equals("backpack_ring1_id")) {
				//点击环1
					clickBackpackId=1;
					backpackimgid = 0;
					updateBackpack();
				}else if(viewIdData.getId().equals("backpack_Backpack2_id")
						|| viewIdData.getId().equals("backpack_ring2_id")){
				//点击环2
					clickBackpackId=2;
					// Tab 2 moves the offset only when there are more than 16 items. Otherwise
					// updateBackpack gets a tab/offset pair it does not accept and hides every
					// cell.
					if(hcGoods!=null){
						if(hcGoods.size()>16)
							backpackimgid = 16;
					}
					updateBackpack();
				}else if(viewIdData.getId().equals("backpack_Backpack3_id")
						|| viewIdData.getId().equals("backpack_ring3_id")){
				//点击环3
					clickBackpackId=3;
					if(hcGoods!=null){
						if(hcGoods.size()>32)
							backpackimgid = 32;
					}
					updateBackpack();
				}else if(viewIdData.getId().equals("hc_close")){
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
					
				}else if (selectviewid.equals("backpack_1_1_id")) {
				// 背包物品
				if (bpX -event.getRawX() > 70
						|| bpY -event.getRawY() > 70
						|| event.getRawX() - bpX > 70
						|| event.getRawY() - bpY > 70) {
					// A release more than 70 units from the press position on either axis counts
					// as a drop; anything closer is a tap on cell 1. The fifteen branches below
					// repeat this for cells 2 to 16, passing clickid one less than the cell
					// number.
					Dragging(event);
				} else {
					clickBackPackGood(0);
				}
			} else	if (selectviewid.equals("backpack_2_1_id")) {
				// 背包物品
				if (bpX - event.getRawX() > 70
						|| bpY -event.getRawY() > 70
						|| event.getRawX() - bpX > 70
						|| event.getRawY() - bpY > 70) {
					Dragging(event);
				} else {
					clickBackPackGood(1);
				}
			} else if (selectviewid.equals("backpack_3_1_id")) {
				// 背包物品
				if (bpX - event.getRawX() > 70
						|| bpY -event.getRawY() > 70
						|| event.getRawX() - bpX > 70
						|| event.getRawY() - bpY > 70) {
					Dragging(event);
				} else {
					clickBackPackGood(2);
				}
			} else 	if (selectviewid.equals("backpack_4_1_id")) {
				// 背包物品
				if (bpX - event.getRawX() > 70
						|| bpY - event.getRawY() > 70
						|| event.getRawX() - bpX > 70
						|| event.getRawY() - bpY > 70) {
					Dragging(event);
				} else {
					clickBackPackGood(3);
				}
			} else if (selectviewid.equals("backpack_5_1_id")) {
				// 背包物品
				if (bpX - event.getRawX() > 70
						|| bpY - event.getRawY() > 70
						|| event.getRawX() - bpX > 70
						|| event.getRawY() - bpY > 70) {
					Dragging(event);
				} else {
					clickBackPackGood(4);
				}
			} else if (selectviewid.equals("backpack_6_1_id")) {
				// 背包物品
				if (bpX - event.getRawX() > 70
						|| bpY - event.getRawY() > 70
						|| event.getRawX() - bpX > 70
						|| event.getRawY() - bpY > 70) {
					Dragging(event);
				} else {
					clickBackPackGood(5);
				}
			} else if (selectviewid.equals("backpack_7_1_id")) {
				// 背包物品
				if (bpX - event.getRawX() > 70
						|| bpY - event.getRawY() > 70
						|| event.getRawX() - bpX > 70
						|| event.getRawY() - bpY > 70) {
					Dragging(event);
				} else {
					clickBackPackGood(6);
				}
			} else if (selectviewid.equals("backpack_8_1_id")) {
				// 背包物品
				if (bpX - event.getRawX() > 70
						|| bpY - event.getRawY() > 70
						|| event.getRawX() - bpX > 70
						|| event.getRawY() - bpY > 70) {
					Dragging(event);
				} else {
					clickBackPackGood(7);
				}
			} else if (selectviewid.equals("backpack_9_1_id")) {
				// 背包物品
				if (bpX - event.getRawX() > 70
						|| bpY - event.getRawY() > 70
						|| event.getRawX() - bpX > 70
						|| event.getRawY() - bpY > 70) {
					Dragging(event);
				} else {
					clickBackPackGood(8);
				}
			} else if (selectviewid.equals("backpack_10_1_id")) {
				// 背包物品
				if (bpX - event.getRawX() > 70
						|| bpY - event.getRawY() > 70
						|| event.getRawX() - bpX > 70
						|| event.getRawY() - bpY > 70) {
					Dragging(event);
				} else {
					clickBackPackGood(9);
				}
			} else 	if (selectviewid.equals("backpack_11_1_id")) {
				// 背包物品
				if (bpX - event.getRawX() > 70
						|| bpY - event.getRawY() > 70
						|| event.getRawX() - bpX > 70
						|| event.getRawY() - bpY > 70) {
					Dragging(event);
				} else {
					clickBackPackGood(10);
				}
			} else 	if (selectviewid.equals("backpack_12_1_id")) {
				// 背包物品
				if (bpX - event.getRawX() > 70
						|| bpY - event.getRawY() > 70
						|| event.getRawX() - bpX > 70
						|| event.getRawY() - bpY > 70) {
					Dragging(event);
				} else {
					clickBackPackGood(11);
				}
			} else if (selectviewid.equals("backpack_13_1_id")) {
				// 背包物品
				if (bpX - event.getRawX() > 70
						|| bpY - event.getRawY() > 70
						|| event.getRawX() - bpX > 70
						|| event.getRawY() - bpY > 70) {
					Dragging(event);
				} else {
					clickBackPackGood(12);
				}
			} else if (selectviewid.equals("backpack_14_1_id")) {
				// 背包物品
				if (bpX - event.getRawX() > 70
						|| bpY - event.getRawY() > 70
						|| event.getRawX() - bpX > 70
						|| event.getRawY() - bpY > 70) {
					Dragging(event);
				} else {
					clickBackPackGood(13);
				}
			} else 	if (selectviewid.equals("backpack_15_1_id")) {
				// 背包物品
				if (bpX - event.getRawX() > 70
						|| bpY - event.getRawY() > 70
						|| event.getRawX() - bpX > 70
						|| event.getRawY() - bpY > 70) {
					Dragging(event);
				} else {
					clickBackPackGood(14);
				}
			} else 	if (selectviewid.equals("backpack_16_1_id")) {
				// 背包物品
				if (bpX - event.getRawX() > 70
						|| bpY - event.getRawY() > 70
						|| event.getRawX() - bpX > 70
						|| event.getRawY() - bpY > 70) {
					Dragging(event);
				} else {
					clickBackPackGood(15);
				}
				 //拖动时第二判断
			} else 	if (clickgem.equals("tu_wuqi")) {
				// Slot images use a 70-unit limit horizontally but 10 vertically. A release within
				// both limits does nothing here.
				if(gemX -event.getRawX()>70
						||gemY -event.getRawY()>10
						||event.getRawX()-gemX>70
						||event.getRawY()-gemY>10){
					DraggingGood(event);
				}	
			} else 	if (clickgem.equals("tu_baoshi")) {
				if(gemX -event.getRawX()>70
						||gemY -event.getRawY()>10
						||event.getRawX()-gemX>70
						||event.getRawY()-gemY>10
						){
					DraggingGood(event);
				}	
			}else	if (viewIdData.getId().equals("weapon_anniu_bg")||
						viewIdData.getId().equals("weapon_anniu")) {
			// 按钮武器合成
					GameActivity.gameActivity.uiView.gameFrame.setUI(new WeaponSynthesisLayout());
			} else if (viewIdData.getId().equals("gem_anniu_bg")||
						viewIdData.getId().equals("gem_anniu")) {
			// 按钮宝石合成
					GameActivity.gameActivity.uiView.gameFrame.setUI(new SyntheticGemLayout());
			} else if (viewIdData.getId().equals("armor_anniu_bg")||
						viewIdData.getId().equals("armor_anniu")) {
			// 防具合成
					GameActivity.gameActivity.uiView.gameFrame.setUI(new ArmorSynthesisLayout());
			} else if (viewIdData.getId().equals("pet_anniu_bg")||
					   viewIdData.getId().equals("pet_anniu")) {
			// 宠物合成
					GameActivity.gameActivity.uiView.gameFrame.setUI(new PetSynthesisLayout());
			} else if (viewIdData.getId().equals("bs_id_1")
					|| viewIdData.getId().equals("bs_box_id_1")) {// 点击宝石
					// 宝石框点击1
				if (equipInlay != null) {
					// The flag and deleteid are set before the size check, so tapping a socket
					// past the end of the list still records them. The stone is found from the
					// socket's inlayStone number; a null result leaves clickbao null and the
					// remove button inactive.
					isClickGem = true;
					deleteid = 0;
					if (equipInlay.size() >= 1) {
						clickbao = bps.getBackpackGemInforMation(UserData.userId,
								equipInlay.get(0).getInlayStone().toString());
						if (clickbao != null) {
							clickSelectColor(1);
							updateClickGem();
						}
					}
				}
			} else if (viewIdData.getId().equals("bs_id_2")
					|| viewIdData.getId().equals("bs_box_id_2")) {
					// 宝石框点击2
				if (equipInlay != null) {
					isClickGem = true;
					deleteid = 1;
					if (equipInlay.size() >= 2) {
						clickbao = bps.getBackpackGemInforMation(UserData.userId,
								equipInlay.get(1).getInlayStone().toString());
						if (clickbao != null) {
							clickSelectColor(2);
							updateClickGem();
						}
					}
				}
			} else if (viewIdData.getId().equals("bs_id_3")
					|| viewIdData.getId().equals("bs_box_id_3")) {
					// 宝石框点击3
				if (equipInlay != null) {
					isClickGem = true;
					deleteid = 2;
					if (equipInlay.size() >= 3) {
						clickbao = bps.getBackpackGemInforMation(UserData.userId,
								equipInlay.get(2).getInlayStone().toString());
						if (clickbao != null) {
							clickSelectColor(3);
							updateClickGem();
						}
					}
				}
			} else if (viewIdData.getId().equals("bs_id_4")
					|| viewIdData.getId().equals("bs_box_id_4")) {
					// 宝石框点击4
				if (equipInlay != null) {
					isClickGem = true;
					deleteid = 3;
					if (equipInlay.size() >= 4) {
						clickbao = bps.getBackpackGemInforMation(UserData.userId,
								equipInlay.get(3).getInlayStone().toString());
						if (clickbao != null) {
							clickSelectColor(4);
							updateClickGem();
						}
					}
				}

			} else if (viewIdData.getId().equals("bs_id_5")
					|| viewIdData.getId().equals("bs_box_id_5")) {
					// 宝石框点击5
				if (equipInlay != null) {
					isClickGem = true;
					deleteid = 4;
					if (equipInlay.size() >= 5) {
						clickbao = bps.getBackpackGemInforMation(UserData.userId,
								equipInlay.get(4).getInlayStone().toString());
						if (clickbao != null) {
							clickSelectColor(5);
							updateClickGem();
						}
					}
				}
			} else if (viewIdData.getId().equals("xq_xiang_bg")
					|| viewIdData.getId().equals("xq_xiang")) {
					// 镶嵌按钮
						xiangGem();
			} else if (viewIdData.getId().equals("xq_chai_bg")
					|| viewIdData.getId().equals("xq_chai")) {
					// 拆除按钮
						chaiGem();
			}
				
			}
		}else if(event.getAction()==MotionEvent.ACTION_DOWN){
			if (viewIdData != null) {
				//按下按鈕事件
				if (viewIdData.getId().equals("hc_close")) {
					// Shows the pressed close image; the screen closes on the matching release.
					this.updateImageView("hc_close", -1, -1,-1, -1,  "btn_closedown.png",true,"setGem");
				}else if (viewIdData.getId().equals("backpack_1_id")
						|| viewIdData.getId().equals("backpack_goods1_quantity_id")
						|| viewIdData.getId().equals("backpack_1_1_id")) {
					// 背包部分点击
					selectviewid = "backpack_1_1_id";
					// A grid press records the drag overlay, base image and label ids, the
					// overlay's resting position for restoring it and for the 70-unit test, the
					// stack count, and the item under the cell. The fifteen branches below do the
					// same for cells 2 to 16.
					selectviewid1 = "backpack_1_id";
					selectviewid2 = "backpack_goods1_quantity_id";
					ImageView ima = (ImageView) this.layers.get("setGem").viewMap.get("backpack_1_1_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan=(TextView) this.layers.get("setGem").viewMap.get("backpack_goods1_quantity_id");
					// The label is parsed even for an empty cell, where it still holds the last
					// count written to it.
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(0);
				} else if (viewIdData.getId().equals("backpack_2_id")
						|| viewIdData.getId().equals("backpack_goods2_quantity_id")
						|| viewIdData.getId().equals("backpack_2_1_id")) {
					// 背包部分点击2
					selectviewid = "backpack_2_1_id";
					selectviewid1 = "backpack_2_id";
					selectviewid2 = "backpack_goods2_quantity_id";
					ImageView ima = (ImageView) this.layers.get("setGem").viewMap.get("backpack_2_1_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan=(TextView) this.layers.get("setGem").viewMap.get("backpack_goods2_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(1);
				} else if (viewIdData.getId().equals("backpack_3_id")
						|| viewIdData.getId().equals("backpack_goods3_quantity_id")
						|| viewIdData.getId().equals("backpack_3_1_id")) {
					// 背包部分点击3
					selectviewid = "backpack_3_1_id";
					selectviewid1 = "backpack_3_id";
					selectviewid2 = "backpack_goods3_quantity_id";
					ImageView ima = (ImageView) this.layers.get("setGem").viewMap.get("backpack_3_1_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan=(TextView) this.layers.get("setGem").viewMap.get("backpack_goods3_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(2);
				} else if (viewIdData.getId().equals("backpack_4_id")
						|| viewIdData.getId().equals("backpack_goods4_quantity_id")
						|| viewIdData.getId().equals("backpack_4_1_id")) {
					// 背包部分点击4
					selectviewid = "backpack_4_1_id";
					selectviewid1 = "backpack_4_id";
					selectviewid2 = "backpack_goods4_quantity_id";
					ImageView ima = (ImageView) this.layers.get("setGem").viewMap.get("backpack_4_1_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan=(TextView) this.layers.get("setGem").viewMap.get("backpack_goods4_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(3);
				} else if (viewIdData.getId().equals("backpack_5_id")
						|| viewIdData.getId().equals("backpack_goods5_quantity_id")
						|| viewIdData.getId().equals("backpack_5_1_id")) {
					// 背包部分点击5
					selectviewid = "backpack_5_1_id";
					selectviewid1 = "backpack_5_id";
					selectviewid2 = "backpack_goods5_quantity_id";
					ImageView ima = (ImageView) this.layers.get("setGem").viewMap.get("backpack_5_1_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan=(TextView) this.layers.get("setGem").viewMap.get("backpack_goods5_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(4);
				} else if (viewIdData.getId().equals("backpack_6_id")
						|| viewIdData.getId().equals("backpack_goods6_quantity_id")
						|| viewIdData.getId().equals("backpack_6_1_id")) {
					// 背包部分点击6
					selectviewid = "backpack_6_1_id";
					selectviewid1 = "backpack_6_id";
					selectviewid2 = "backpack_goods6_quantity_id";
					ImageView ima = (ImageView) this.layers.get("setGem").viewMap.get("backpack_6_1_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan=(TextView) this.layers.get("setGem").viewMap.get("backpack_goods6_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(5);
				} else if (viewIdData.getId().equals("backpack_7_id")
						|| viewIdData.getId().equals("backpack_goods7_quantity_id")
						|| viewIdData.getId().equals("backpack_7_1_id")) {
					// 背包部分点击7
					selectviewid = "backpack_7_1_id";
					selectviewid1 = "backpack_7_id";
					selectviewid2 = "backpack_goods7_quantity_id";
					ImageView ima = (ImageView) this.layers.get("setGem").viewMap.get("backpack_7_1_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan=(TextView) this.layers.get("setGem").viewMap.get("backpack_goods7_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(6);
				} else if (viewIdData.getId().equals("backpack_8_id")
						|| viewIdData.getId().equals("backpack_goods8_quantity_id")
						|| viewIdData.getId().equals("backpack_8_1_id")) {
					// 背包部分点击8
					selectviewid = "backpack_8_1_id";
					selectviewid1 = "backpack_8_id";
					selectviewid2 = "backpack_goods8_quantity_id";
					ImageView ima = (ImageView) this.layers.get("setGem").viewMap.get("backpack_8_1_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan=(TextView) this.layers.get("setGem").viewMap.get("backpack_goods8_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(7);
				} else if (viewIdData.getId().equals("backpack_9_id")
						|| viewIdData.getId().equals("backpack_goods9_quantity_id")
						|| viewIdData.getId().equals("backpack_9_1_id")) {
					// 背包部分点击9
					selectviewid = "backpack_9_1_id";
					selectviewid1 = "backpack_9_id";
					selectviewid2 = "backpack_goods9_quantity_id";
					ImageView ima = (ImageView) this.layers.get("setGem").viewMap.get("backpack_9_1_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan=(TextView) this.layers.get("setGem").viewMap.get("backpack_goods9_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(8);
				} else if (viewIdData.getId().equals("backpack_10_id")
						|| viewIdData.getId().equals("backpack_goods10_quantity_id")
						|| viewIdData.getId().equals("backpack_10_1_id")) {
					// 背包部分点击10
					selectviewid = "backpack_10_1_id";
					selectviewid1 = "backpack_10_id";
					selectviewid2 = "backpack_goods10_quantity_id";
					ImageView ima = (ImageView) this.layers.get("setGem").viewMap.get("backpack_10_1_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan=(TextView) this.layers.get("setGem").viewMap.get("backpack_goods10_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(9);
				} else if (viewIdData.getId().equals("backpack_11_id")
						|| viewIdData.getId().equals("backpack_goods11_quantity_id")
						|| viewIdData.getId().equals("backpack_11_1_id")) {
					// 背包部分点击11
					selectviewid = "backpack_11_1_id";
					selectviewid1 = "backpack_11_id";
					selectviewid2 = "backpack_goods11_quantity_id";
					ImageView ima = (ImageView) this.layers.get("setGem").viewMap.get("backpack_11_1_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan=(TextView) this.layers.get("setGem").viewMap.get("backpack_goods11_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(10);
				} else if (viewIdData.getId().equals("backpack_12_id")
						|| viewIdData.getId().equals("backpack_goods12_quantity_id")
						|| viewIdData.getId().equals("backpack_12_1_id")) {
					// 背包部分点击12
					selectviewid = "backpack_12_1_id";
					selectviewid1 = "backpack_12_id";
					selectviewid2 = "backpack_goods12_quantity_id";
					ImageView ima = (ImageView) this.layers.get("setGem").viewMap.get("backpack_12_1_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan=(TextView) this.layers.get("setGem").viewMap.get("backpack_goods12_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(11);
				} else if (viewIdData.getId().equals("backpack_13_id")
						|| viewIdData.getId().equals("backpack_goods13_quantity_id")
						|| viewIdData.getId().equals("backpack_13_1_id")) {
					// 背包部分点击13
					selectviewid = "backpack_13_1_id";
					selectviewid1 = "backpack_13_id";
					selectviewid2 = "backpack_goods13_quantity_id";
					ImageView ima = (ImageView) this.layers.get("setGem").viewMap.get("backpack_13_1_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan=(TextView) this.layers.get("setGem").viewMap.get("backpack_goods13_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(12);
				} else if (viewIdData.getId().equals("backpack_14_id")
						|| viewIdData.getId().equals("backpack_goods14_quantity_id")
						|| viewIdData.getId().equals("backpack_14_1_id")) {
					// 背包部分点击14
					selectviewid = "backpack_14_1_id";
					selectviewid1 = "backpack_14_id";
					selectviewid2 = "backpack_goods14_quantity_id";
					ImageView ima = (ImageView) this.layers.get("setGem").viewMap.get("backpack_14_1_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan=(TextView) this.layers.get("setGem").viewMap.get("backpack_goods14_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(13);
				} else if (viewIdData.getId().equals("backpack_15_id")
						|| viewIdData.getId().equals("backpack_goods15_quantity_id")
						|| viewIdData.getId().equals("backpack_15_1_id")) {
					// 背包部分点击15
					selectviewid = "backpack_15_1_id";
					selectviewid1 = "backpack_15_id";
					selectviewid2 = "backpack_goods15_quantity_id";
					ImageView ima = (ImageView) this.layers.get("setGem").viewMap.get("backpack_15_1_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan=(TextView) this.layers.get("setGem").viewMap.get("backpack_goods15_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(14);
				} else if (viewIdData.getId().equals("backpack_16_id")
						|| viewIdData.getId().equals("backpack_goods16_quantity_id")
						|| viewIdData.getId().equals("backpack_16_1_id")) {
					// 背包部分点击16
					selectviewid = "backpack_16_1_id";
					selectviewid1 = "backpack_16_id";
					selectviewid2 = "backpack_goods16_quantity_id";
					ImageView ima = (ImageView) this.layers.get("setGem").viewMap.get("backpack_16_1_id");
					bpX = ima.getX();
					bpY = ima.getY();
					TextView goodsquan=(TextView) this.layers.get("setGem").viewMap.get("backpack_goods16_quantity_id");
					goodsnum = Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(15);
				} else if (viewIdData.getId().equals("tu_wuqi")) {
					// 未嵌宝石之前的武器
					clickgem = "tu_wuqi";
					clickgemnum = 1;
					ImageView ima = (ImageView) this.layers.get("setGem").viewMap.get("tu_wuqi");
					gemX = ima.getX();
					gemY = ima.getY();
					// The slot's item is loaded now, so DraggingGood still has it after select[0]
					// has been cleared.
					downclickgem = bps.getBackpackAsIdAndUserId(UserData.userId,select[0]);
				} else 	if (viewIdData.getId().equals("tu_baoshi")) {
					// 未嵌宝石之前的宝石
					clickgem = "tu_baoshi";
					clickgemnum = 2;
					ImageView ima = (ImageView) this.layers.get("setGem").viewMap.get("tu_baoshi");
					gemX = ima.getX();
					gemY = ima.getY();
					downclickgem = bps.getBackpackAsIdAndUserId(UserData.userId,select[1]);
				} 
			}
		}else if(event.getAction()==MotionEvent.ACTION_MOVE){
			// Moves are applied only while the finger is over some view. Moves over empty space
			// leave the image where it last was.
			if(viewIdData!=null){
				//拖动
				if(!selectviewid.equals("")){ 
					// With a single item, the base image is hidden so the cell looks empty while
					// its item is carried.
					if (goodsnum == 1) {
						this.updateImageView(selectviewid1, -1, -1, -1,-1, null,false, "setGem");
					}
					// The dragged image's top-left corner is placed 80 units left of and above the
					// finger, the same 80 that appears in the drop-zone tests.
					float distanceX=event.getRawX()-80;
					float distanceY=event.getRawY()-80;
					this.updateImageView(selectviewid, GameActivity.gameActivity.getReversalPixel_X(distanceX),
							GameActivity.gameActivity.getReversalPixel_Y(distanceY), -1, -1,null, true, "setGem");
				}else if(!clickgem.equals("")){
					float distanceX=event.getRawX()-80;
					float distanceY=event.getRawY()-80;
					this.updateImageView(clickgem,GameActivity.gameActivity.getReversalPixel_X(distanceX),
							GameActivity.gameActivity.getReversalPixel_Y(distanceY), -1, -1,null,true, "setGem");
				}
			}
		}
		
	}
}
