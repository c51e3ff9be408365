/*
 * Builds and runs a two-layer screen for inlaying gems into one backpack item. The main layer
 * shows the item's stats, five inlay slots and fifteen backpack gem cells; the second layer is a
 * detail card for the selected gem. The constructor creates both layers at fixed coordinates,
 * fills the main layer from the service classes, then hides the card. On touch-up, a view id is
 * mapped to a slot or cell, which sets clickgem, isNowGem and deleteid. The inlay and remove
 * buttons read those fields, write inlay, bonus and backpack rows, and then redraw both panels
 * from the services.
 */
package com.quavora.surfaceview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.EquipInlay;
import com.quavora.po.GoodsBonusInformation;
import com.quavora.service.BackpackBonusInformationService;
import com.quavora.service.BackpackService;
import com.quavora.service.EquipInlayService;
import com.quavora.service.GoodsBonusInformationService;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;

import java.util.List;
import java.util.UUID;

public class BackpackMosaicLayout extends UILayout{
	/**
	 * Copied once when the layout is built, so a later change to UserData.userId is not seen by
	 * this instance; the cell queries, new inlay ids and bonus ids all use this value.
	 */
	private String UserId = UserData.userId;                                                              //获取玩家id
	/**
	 * Base size for labels; the item name and the gem card use fontSize + 1, and hint and
	 * description text use fontSize - 1.
	 */
	private int fontSize = 10;
	/**
	 * Set by a slot or cell tap and read by the inlay and remove buttons. It is set to null at the
	 * start of every tap that is not on the item logo or a button, and again after either button
	 * finishes.
	 */
	private      Backpack clickgem;                                                 //记录已选中的宝石对象
	/**
	 * Index into equipInlay of the last tapped inlay slot, from 0 to 4; the remove button clears
	 * the stone of that row. Tapping slot 3, for example, sets it to 2.
	 */
	private      int deleteid = 0;
	/**
	 * Gem lists for function types "1", "2" and "3", reloaded on each updateGemMosaicInformation
	 * call; cell n shows index (n - 1) % 5 of the list for its row, so cell 8 is
	 * localdefensegem.get(2).
	 */
	private      List<Backpack> localattackgem = null;     
	private      List<Backpack> localdefensegem = null;    
	private      List<Backpack> locallifegem = null;
	/**
	 * Inlay rows of clickgoodinfo as loaded by updateGemMosaicInformation; slot n shows element n
	 * - 1, and the slot taps and the remove button index into this same list.
	 */
	private      List<EquipInlay> equipInlay = null;//镶嵌宝石集合
	/**
	 * True when the selection came from a backpack cell, which enables inlaying; false when it
	 * came from an inlay slot, which enables removal. updateClickGem also picks the button images
	 * from it.
	 */
	private      boolean isNowGem = false;                                                //记录当前点击镶嵌哪个窗口
	/**
	 * The item being worked on; both buttons change its inlaid count and save it through
	 * BackpackService.
	 */
	private Backpack clickgoodinfo;
	/**
	 * Order matters here: initData adds the main layer before filling it, and initMosaicGem adds
	 * the card layer itself, so layers.get("GemInformation") only finds the card after that call.
	 */
	public BackpackMosaicLayout(Backpack clickgood) {

		clickgoodinfo =clickgood;
		Layer layer = new Layer();
		Layer gemInformationLayer = new Layer();
		layer.setId("EquipmentGoodInformation");
		initData(layer);
		gemInformationLayer.setId("GemInformation");//下一层初始化名称和方法
		initMosaicGem(gemInformationLayer);
		// The card stays hidden until a slot or cell tap reaches updateMosaicGem, which sets it
		// visible.
		layers.get("GemInformation").setVisibility(false);
		
	}
	
	/**
	 * The views must exist and the layer must be added before the two update calls, because those
	 * look views up through layers.get(layer.getId()) and viewMap.
	 */
	public void initData(Layer layer){
		initMosaicGoodInformation(layer);
		initGemMosaicInformation(layer);
		addLayer(layer);
		updateMosaicGoodInformation(layer.getId());
		updateGemMosaicInformation(layer.getId());
	}
	
	/**
	 * 背包装备物品详情初始化
	 */
	public void initMosaicGoodInformation(Layer layer) {
		// Arguments are bitmap, view id, x, y, height, width, so this background is 289 high and
		// 265 wide. Views with a null id are decoration and are never looked up by the update
		// methods.
		initImageView("gang_bg.png", null, 100, 19, 289, 265, layer);                           // 二级窗口底图
		// 四个角标
		initImageView("gang_border2.png", null, 91, 7, 73, 76, layer);                                               // 二级窗口 左上图标
		initImageView("gang_border6u.png", null, 163, 18, 4, 140, layer);                                                   // 二级窗口 上图标
		initImageView("gang_border1.png", null, 301, 7, 73, 76, layer);                                               // 二级窗口 右上图标
		initImageView("gang_border5l.png", null, 100, 78, 216, 4, layer);                                                   // 二级窗口 左图标
		initImageView("gang_border5r.png", null, 364, 78, 216, 4, layer);                                                   // 二级窗口 右图标
		initImageView("gang_border4.png", null, 100, 291, 18, 18, layer);                                                       // 二级窗口 左下图标
		initImageView("gang_border3.png", null, 350, 291, 18, 18, layer);                                                       // 二级窗口 右下图标
		initImageView("gang_border6d.png", null, 117, 306, 4, 236, layer);                                                  // 二级窗口 下图标
		initImageView("backpack_On.png", null, 173, 5, 28, 117, layer);                                             // 已装备标志底图
		initImageView("backpack_On1.png", null, 194, 9, 17, 78, layer);                                         // 已装备标志
		
		// 装备物品详情
		initImageView("role_Brush.png", null, 107, 40, 26, 197, layer);                                                    // 已穿装备物品属性小标题(笔刷)
		initImageView("backpack_xs1.png", null, 127, 42, 20, 90, layer);                                             // 装备属性(线条)
		initImageView("backpack_Goods.png", null, 133, 76, 51, 51, layer);                                               // 装备物品图片边框
		// updateMosaicGoodInformation replaces this bitmap with "item" + goods number + ".png".
		initImageView("item1112.png", "Mosaic_GoodLogo_id", 133, 76, 51, 51, layer);                          // 装备物品图片
		// An int after the font size selects the gravity overload of initTextView. Name and color
		// are overwritten from clickgoodinfo on each update.
		initTextView("天蚕宝宝剑", "Mosaic_GoodName_id", 196, 76, 20, 85, Color.GREEN, fontSize + 1, 0, true, layer);                     // 装备物品名称
		initTextView("（已装备）", "Mosaic_IsUse_id", 200, 104, 20, 100, Color.RED, fontSize, true, layer);     // 是否装备显示文本
		
		// 装备当前的属性
		// 一
		initTextView("攻击：+0", "Mosaic_Goodattack_Textid", 136, 138, 20, 110, Color.GREEN, fontSize, true, layer); // 攻击
		// The four upper labels show base stats. Each update applies the item color to them, but
		// their text changes only when a base bonus row of the matching type is found; otherwise
		// they keep their previous text.
		initTextView("暴击：+0%", "Mosaic_Goodcrit_Textid", 253, 138, 20, 110, Color.GREEN, fontSize, true, layer);   // 暴击
		// 二
		initTextView("敏捷：+0", "Mosaic_Goodagile_Textid", 136, 161, 20, 110, Color.GREEN, fontSize, true, layer);   // 敏捷
		initTextView("防御：+0", "Mosaic_Gooddefend_Textid", 253, 161, 20, 110, Color.GREEN, fontSize, true, layer);  // 防御
		// 装备提升属性
		initImageView("role_Brush.png", null, 107, 195, 26, 197, layer);                                              // 小标题(笔刷)
		initImageView("backpack_xs2.png", null, 127, 197, 20, 90, layer);                                         // 装备属性(线条下)
		// Bonus labels from non-base rows; every update resets them to +0 first, so a bonus type
		// with no row shows zero.
		initTextView("攻击：+0%", "Mosaic_attack_Textid", 136, 231, 20, 100, Color.rgb(0, 255, 211), fontSize, true, layer);    // 提升攻击
		initTextView("暴击：+0%", "Mosaic_crit_Textid", 253, 231, 20, 100, Color.rgb(0, 255, 211), fontSize, true, layer);      // 提升暴击
		initTextView("敏捷：+0", "Mosaic_agile_Textid", 136, 254, 20, 100, Color.rgb(0, 255, 211), fontSize, true, layer);       // 提升敏捷
		initTextView("防御：+0%", "Mosaic_defend_Textid", 253, 254, 20, 100, Color.rgb(0, 255, 211), fontSize, true, layer);     // 提升防御
		initTextView("医疗：+0%", "Mosaic_treatment_Textid", 136, 277, 20, 100, Color.rgb(0, 255, 211), fontSize, true, layer);  // 提升医疗
		initTextView("幸运：+0", "Mosaic_lucky_Textid", 253, 277, 20, 100, Color.rgb(0, 255, 211), fontSize, true, layer);       // 提升幸运
	}
	
	/**
	 * 背包镶嵌宝石界面初始化
	 */
	public void initGemMosaicInformation(Layer layer) {
		// The right-hand panel holds the inlaid count, the five slots, the two buttons and the
		// fifteen backpack cells.
		initImageView("gang_bg_fu1.png", null, 385, 18, 443, 301, layer);                                           // 底图
		// 四个角标
		initImageView("gang_border2_fu1.png", null, 375, 7, 73, 76, layer);                                               // 二级窗口 左上图标
		initImageView("gang_border6u_fu1.png", null, 450, 18, 4, 180, layer);                                                   // 二级窗口 上图标
		initImageView("gang_border1_fu1.png", null, 623, 7, 73, 76, layer);                                               // 二级窗口 右上图标
		initImageView("gang_border5l_fu1.png", null, 385, 80, 370, 4, layer);                                                   // 二级窗口 左图标
		initImageView("gang_border5r_fu1.png", null, 686, 80, 370, 4, layer);                                                   // 二级窗口 右图标
		initImageView("gang_border4_fu1.png", null, 385, 446, 17, 18, layer);                                                       // 二级窗口 左下图标
		initImageView("gang_border3_fu1.png", null, 672, 446, 17, 18, layer);                                                       // 二级窗口 右下图标
		initImageView("gang_border6d_fu1.png", null, 401, 460, 4, 273, layer);                                                  // 二级窗口 下图标
		// 关闭镶嵌宝石界面
		initImageView("btn_closeup.png","Mosaic_close", 665, 2, 52, 53, layer);
	
		//背包中的宝石
		initImageView("backpack_On.png", null, 474, 5, 28, 117, layer);                                             // 已装备标志底图
		initImageView("backpack_On2.png", null, 495, 9, 17, 77, layer);                                         // 已装备标志
		// 小标题（镶嵌宝石）
		initImageView("role_Brush.png", null, 393, 40, 26, 197, layer);                                               // 小标签        
		initImageView("backpack_word.png", null, 400, 44, 19, 84, layer);            // 已镶嵌          
		// Digit image for the inlaid count, swapped to "backpack_word" + count + ".png" by
		// updateGemMosaicInformation.
		initImageView("backpack_word3.png", "Mosaic_AlreadyE_id", 500, 44, 17, 11, layer);                // 数量          
		initImageView("backpack_word10.png", null, 512, 44, 17, 10, layer);                 // 分隔符图片     
		// Digit image for the inlay limit, swapped the same way with the limit value.
		initImageView("backpack_word5.png", "Mosaic_LimitE_id", 522, 44, 17, 11, layer);          // 上限          
		// 宝石属性
		for (int i = 0; i < 5; i++) {                                               // 背包宝石box
			// Slots sit 57 apart starting at 397, so slot 1 is at x 397 and slot 5 at 625. Each
			// slot has a box, hidden at first and shown by clickSelectColor, and a gem picture on
			// top of it; both ids end in the slot number 1 to 5.
			int Gemgoodid_x = 397 + i * 57;          // 背包宝石x轴 
			initImageView("backpack_Goods.png", "Mosaic_Goods" + (i + 1) + "_box_id", Gemgoodid_x, 83, 51, 51, false, layer);         // 背包宝石
			initImageView("item0000.png", "Mosaic_GemPicture" + (i + 1) + "_id", Gemgoodid_x, 83, 51, 51, layer);                                                       // 宝石图片
		}
		// Tapping the background or the text image of a button counts the same; updateClickGem
		// swaps the text images according to isNowGem.
		initImageView("backpack_Press.png", "Mosaic_Mosaic_bgid", 422, 152, 29, 83, true, layer);                                 //镶嵌背景按钮
		initImageView("backpack_words222.png", "Mosaic_Mosaic_id", 442, 157, 20, 43, true, layer);
		initImageView("backpack_Press.png", "Mosaic_Demolition_bgid", 563, 152, 29, 83, true, layer);                                 //拆除背景按钮
		initImageView("backpack_word111.png", "Mosaic_Demolition_id", 583, 157, 20, 43, true, layer);

		// 文本显示
		initTextView("镶嵌：选中现有宝石可以镶嵌 。", null, 412, 197, 20, 255, Color.rgb(148, 152, 151), fontSize - 1, true, layer);
		initTextView("拆除：选中镶嵌孔位中的宝石可以拆除  。", null, 412, 217, 20, 260, Color.rgb(148, 152, 151), fontSize - 1, true, layer);
		//背包图标
	
		initImageView("gang_border4u.png", null, 385, 263, 17, 18, layer);                                                       // 二级窗口 左下图标
		initImageView("gang_border6d_fu1.png", null, 401, 263, 4, 273, layer);                                                   // 二级窗口 下图标
		initImageView("gang_border3u.png", null, 672, 263, 17, 18, layer); 
		initImageView("backpack_On.png", null, 474, 247, 28, 117, layer);                                             // 已装备标志底图
		initImageView("backpack_word222.png", null, 495, 251, 18, 79, layer);   
		// 背包宝石属性
		int mosaic_goodid_x = 0; // 背包宝石x轴
		int mosaic_goodid_y = 0; // 背包宝石y轴
		// Fifteen cells in three rows of five at y 282, 339 and 396. Cell 8 (i = 7) lands at x 397
		// + 2 * 57 = 511, y 339. Row 1 lists function type "1" gems, row 2 type "2" and row 3 type
		// "3".
		for (int i = 0; i < 15; i++) {
			if (i < 5) {
				mosaic_goodid_x = 397 + i * 57;
				mosaic_goodid_y = 282;
			} else if (i < 10) {
				mosaic_goodid_x = 397 + (i - 5) * 57;
				mosaic_goodid_y = 339;
			} else if (i < 15) {
				mosaic_goodid_x = 397 + (i - 10) * 57;
				mosaic_goodid_y = 396;
			}
			initImageView("backpack_Goods.png", "Mosaic_GemGoods" + (i + 1) + "_box_id",         // 装备背包内容框
					mosaic_goodid_x, mosaic_goodid_y, 51, 51, layer);
			initImageView("item0000.png", "Mosaic_GemGoodsPicture" + (i + 1) + "_id", // 装备背包内容
					mosaic_goodid_x, mosaic_goodid_y, 51, 51, layer);
			// Count text sits 26 below the cell top with gravity 1; updateGemMosaicInformation
			// sets or hides it together with the picture.
			initTextView("1", "Mosaic_GemGoods" + (i + 1) + "_quantity_id",// 物品数量
					mosaic_goodid_x, mosaic_goodid_y + 26, 17, 45, Color.WHITE, 11, 1, true, layer);
		}
		// Selection frame, hidden at first; clickSelectColor and clickSelectKColor move it onto
		// the tapped slot or cell.
		initImageView("backpack_Goods2.png", "Mosaic_selectColor_id", 397, 83, 51, 51, false, layer);  
	}
		
	/**
	 * 选中宝石详情初始化
	 */
	public void initMosaicGem(Layer layer){
		// Ids are given only to the views the card code or other callers may look up; the rest are
		// fixed decoration.
		initImageView("gang_bg9.png","backageBjId",97, 327, 105, 268, layer);                                 //边框背景
		initImageView("gang_jiao9lu.png", null,97, 327, 11, 6, layer);
		initImageView("gang_border9u.png", null, 103, 327, 11, 256, layer);
		initImageView("gang_jiao9ru.png", null, 359, 327, 11, 6, layer);
		initImageView("gang_border9l.png", "backageBjId_l", 97, 338,94, 2,  layer);
		initImageView("gang_border9r.png", "backageBjId_r", 363, 338, 94, 2,  layer);
		initImageView("gang_jiao9ld.png", "backageBjId_ld", 97, 432, 11, 6, layer);
		initImageView("gang_jiao9rd.png", "backageBjId_rd", 359, 432, 11, 6, layer);
		initImageView("gang_border9d.png", "backageBjId_d", 103, 432, 11, 256, layer);
		initImageView("backpack_Goods.png", null,112, 340, 51, 51, layer);   
		initImageView("item1500.png", "Mosaic_GemLogoid",112, 340, 51, 51, layer); 
		// The three bonus lines start hidden; updateMosaicGem sets their text, y and visibility
		// from the number of bonus rows of the selected gem.
		initTextView("气血石", "Mosaic_GemName_id", 112, 396, 20, 70, Color.parseColor("#11d1e7"), fontSize + 1, true, layer);
		initTextView("攻击：+3%", "Mosaic_GemCrit1_id", 178, 359, 20, 90, Color.parseColor("#11d1e7"), fontSize + 1, false, layer);
		initTextView("精神：+3%", "Mosaic_GemCrit2_id", 178, 368, 20, 90, Color.parseColor("#11d1e7"), fontSize + 1, false, layer);
		initTextView("医疗：+3%", "Mosaic_GemCrit3_id", 178, 368, 20, 90, Color.parseColor("#11d1e7"), fontSize + 1, false, layer);
		String str = "镶嵌用的宝石，增加气血。打怪掉落或者商城购买。";
		// updateMosaicGem writes the description straight into this view, not through
		// updateTextView.
		initTextView(str, "Mosaic_good_description", 273, 341, 28, 88, Color.rgb(162, 167, 161), fontSize - 1, true, layer); 
		// Unlike the other init methods, this one adds its own layer, which the constructor
		// depends on before it hides the card.
		addLayer(layer);
	}

	/**
	 * Redraws the item half of the main layer from clickgoodinfo and its bonus rows. It runs at
	 * build time and again after every successful inlay or removal.
	 */
	public void updateMosaicGoodInformation(String layerid){
		// 颜色值
		String fontcolor = clickgoodinfo.getGoodsColor().toString();
		// 算法取值
		double valueBonus = 0;
		// Factor for flat base attack and defense, chosen by the item color: 0.6, 0.7, 0.8, 0.9 or
		// 1. A color that matches none of the five leaves 0, so those flat values then show as +0.
		if (clickgoodinfo.getGoodsColor() == -1) {// 白
			valueBonus = 0.6;
		} else if (clickgoodinfo.getGoodsColor() == Color.parseColor("#11d1e7")) {// 蓝
			valueBonus = 0.7;

		} else if (clickgoodinfo.getGoodsColor() == Color.GREEN) {// 绿

			valueBonus = 0.8;

		} else if (clickgoodinfo.getGoodsColor() == -1204476) { // 橙

			valueBonus = 0.9;

		} else if (clickgoodinfo.getGoodsColor() == -567589) {// 紫
			valueBonus = 1;

		}
		updateImageView("Mosaic_GoodLogo_id", -1, -1, -1, -1,"item"+clickgoodinfo.getGoodsNumber()+".png", true, layerid);
		// fontcolor is the decimal string of the color int, and updateTextView turns it back with
		// Integer.parseInt, so it must stay a plain integer string.
		updateTextView("Mosaic_GoodName_id", -1, -1, -1, -1, fontcolor, clickgoodinfo.getGoodsName(), true, layerid);
		
		// ======================装备当前属性。
		if(clickgoodinfo.getGoodsUseState()==1){
	        // Equipped items get the first label text and color; every other use state gets the
	        // second.
	        updateTextView("Mosaic_IsUse_id", -1, -1, -1, -1, "-65536", "（已装备）", true, layerid);   
		}else{
	         updateTextView("Mosaic_IsUse_id", -1, -1, -1, -1, "-7829368", "（未装备）", true, layerid);
		}
		// A null text keeps what the label showed before, so only the color changes here until a
		// matching base row sets new text.
		updateTextView("Mosaic_Goodattack_Textid", -1, -1, -1, -1, fontcolor, null, true, layerid);
		updateTextView("Mosaic_Goodcrit_Textid", -1, -1, -1, -1, fontcolor, null, true, layerid);
		updateTextView("Mosaic_Goodagile_Textid", -1, -1, -1, -1, fontcolor, null, true, layerid);
		updateTextView("Mosaic_Gooddefend_Textid", -1, -1, -1, -1, fontcolor, null, true, layerid);
		// All six bonus labels are reset before the loop, so stale bonus values do not survive an
		// item whose rows changed.
		updateTextView("Mosaic_attack_Textid", -1, -1, -1, -1, null, "攻击：+0%", true, layerid);
		updateTextView("Mosaic_crit_Textid", -1, -1, -1, -1, null, "暴击：+0%", true, layerid);
		updateTextView("Mosaic_agile_Textid", -1, -1, -1, -1, null, "敏捷：+0", true, layerid);
		updateTextView("Mosaic_defend_Textid", -1, -1, -1, -1, null, "防御：+0%", true, layerid);
		updateTextView("Mosaic_treatment_Textid", -1, -1, -1, -1, null, "医疗：+0%", true, layerid);
		updateTextView("Mosaic_lucky_Textid", -1, -1, -1, -1, null, "幸运：+0", true, layerid);
		BackpackBonusInformationService bbis = new BackpackBonusInformationService();
		// A null result skips the loop and leaves the labels as reset above.
		List<BackpackBonusInformation> bbif = bbis.getBackpackBonus(clickgoodinfo.getId());
		// These hold the latest base crit and agility values, so a later non-base row of the same
		// type can redraw the base line, and are reset to 0 after use. Rows crit base 5 then crit
		// non-base 3 give +5% and +3%; with only a non-base crit row of 3, the base line shows
		// +0%.
		int bjbonusValue = 0;
		int mjbonusValue = 0;
		// 背包属性
		if (bbif != null) {
			for (int i = 0; i < bbif.size(); i++) {
				// Base rows write the upper labels and other rows write the bonus labels. A flat
				// base value (value type 0) is multiplied by valueBonus and truncated, so 55 with
				// factor 0.9 gives 49.5 and shows +49; percentage values are shown as stored.
				if (bbif.get(i).getBonusType() == 4) {        // 攻击
					if (bbif.get(i).getIsInitType() == 1) {   // 基础属性
						if (bbif.get(i).getBonusValueType() == 0) { // 属性值
							updateTextView("Mosaic_Goodattack_Textid", -1, -1, -1, -1, fontcolor, "攻击：+"+ (int) (bbif.get(i).getBonusValue() * valueBonus), true,layerid);
						} else { // 百分比
							updateTextView("Mosaic_Goodattack_Textid", -1, -1, -1, -1, fontcolor, "攻击：+" + bbif.get(i).getBonusValue() + "%", true,layerid);
						}
					} else { // 强化属性
						updateTextView("Mosaic_attack_Textid", -1, -1, -1, -1, null, "攻击：+" + bbif.get(i).getBonusValue() + "%", true, layerid);
					}
				} else if (bbif.get(i).getBonusType() == 6) { // 暴击
					if (bbif.get(i).getIsInitType() == 1) { // 基础属性
						bjbonusValue = bbif.get(i).getBonusValue();
						updateTextView("Mosaic_Goodcrit_Textid", -1, -1, -1, -1, fontcolor,
								"暴击：+" + bbif.get(i).getBonusValue() + "%", true, layerid);
					} else { // 强化属性
						updateTextView("Mosaic_Goodcrit_Textid", -1, -1, -1, -1, fontcolor, "暴击：+" + bjbonusValue + "%", true, layerid);
						updateTextView("Mosaic_crit_Textid", -1, -1, -1, -1, null, "暴击：+" + bbif.get(i).getBonusValue() + "%",true, layerid);
						bjbonusValue = 0;
					}
				} else if (bbif.get(i).getBonusType() == 3) { // 敏捷
				if (bbif.get(i).getIsInitType() == 1) { // 基础属性
						mjbonusValue = bbif.get(i).getBonusValue();
						updateTextView("Mosaic_Goodagile_Textid", -1, -1, -1, -1, fontcolor, "敏捷：+" + bbif.get(i).getBonusValue(), true, layerid);
					} else { // 强化属性
						updateTextView("Mosaic_Goodagile_Textid", -1, -1, -1, -1, fontcolor, "敏捷：+" + mjbonusValue, true,layerid);
						updateTextView("Mosaic_agile_Textid", -1, -1, -1, -1, null, "敏捷：+" + bbif.get(i).getBonusValue(),true, layerid);
						mjbonusValue = 0;
					}
				} else if (bbif.get(i).getBonusType() == 5) { // 防御
					if (bbif.get(i).getIsInitType() == 1) { // 基础属性
						if (bbif.get(i).getBonusValueType() == 0) { // 属性值
							updateTextView("Mosaic_Gooddefend_Textid", -1, -1, -1, -1, fontcolor, "防御：+" + (int) (bbif.get(i).getBonusValue() * valueBonus), true,layerid);
						} else { // 百分比
							updateTextView("Mosaic_Gooddefend_Textid", -1, -1, -1, -1, fontcolor, "防御：+" + bbif.get(i).getBonusValue() + "%", true,layerid);
						}
					} else { // 强化属性
						updateTextView("Mosaic_defend_Textid", -1, -1, -1, -1, null, "防御：+" + bbif.get(i).getBonusValue() + "%", true, layerid);
					}
				} else if (bbif.get(i).getBonusType() == 9) { // 医疗
					// Treatment and luck have only bonus labels, so IsInitType is not checked for
					// them and any row of these types writes the bonus line.
					updateTextView("Mosaic_treatment_Textid", -1,-1, -1, -1, null,"医疗：+" + bbif.get(i).getBonusValue() + "%", true,layerid);
				} else if (bbif.get(i).getBonusType() == 8) { // 幸运
					updateTextView("Mosaic_lucky_Textid", -1, -1, -1, -1, null, "幸运：+" + bbif.get(i).getBonusValue(), true, layerid);
				}
			}
		}
	}

	/**
	 * 镶嵌详情内容
	 */
	public void updateGemMosaicInformation(String layerid)
	{
		// Without an item, the slots and cells keep whatever the init methods built.
		if (clickgoodinfo == null) {
			return;
		}
		// The count image is placed at x 503 when exactly one stone is inlaid and at 500 for any
		// other count; a count of 2 loads backpack_word2.png.
		if (clickgoodinfo.getInlayQuantityAlready() == 1) {
			updateImageView("Mosaic_AlreadyE_id", 503, -1, -1, -1,"backpack_word" + clickgoodinfo.getInlayQuantityAlready() + ".png", true, layerid);
		} else {
			updateImageView("Mosaic_AlreadyE_id", 500, -1, -1, -1,"backpack_word" + clickgoodinfo.getInlayQuantityAlready() + ".png", true, layerid);
		}
		updateImageView("Mosaic_LimitE_id", -1, -1, -1, -1,"backpack_word" + clickgoodinfo.getInlayQuantityLimit() + ".png", true, layerid);
		// A new service object is created on each call; no service state is kept between calls.
		EquipInlayService eis =new EquipInlayService();
		// This refreshes the shared field that slot taps and the remove button read later, so it
		// must run after any inlay change.
		equipInlay =eis.queryEquipInlayAsBaggoodsid(clickgoodinfo.getId());
		// With a limit of 3, slots 1 to 3 become visible and empty while slots 4 and 5 are hidden,
		// and every selection box is hidden again.
		for (int i = 0; i < 5; i++) {                            // 固定5个孔位，超出镶嵌上限的隐藏
			if (i < clickgoodinfo.getInlayQuantityLimit()) {
				updateImageView("Mosaic_GemPicture" + (i + 1) + "_id", -1, -1,                                 // 镶嵌图片变黑
						-1, -1, "item0000.png", true, layerid);
			} else {
				updateImageView("Mosaic_GemPicture" + (i + 1) + "_id", -1, -1, -1,                           // 镶嵌图片隐藏
						-1, "item0000.png", false, layerid);
			}
			updateImageView("Mosaic_Goods" + (i + 1) + "_box_id", -1, -1, -1, -1, null, false, layerid);       // 透明框隐藏
		}
		
		// Slots are filled in list order, one slot per inlay row. Stone colors 1, 2 and 3 map
		// to item1500, item1501 and item1502. Any other color leaves the slot empty.
		for(int i = 0;equipInlay != null && i<equipInlay.size(); i++){
			// updateImageView is called with visibility true here, so a slot past the limit that
			// still has a row becomes visible again.
			if (equipInlay != null) {
				if (equipInlay.get(i).getStoneColor() == 1) {
					updateImageView("Mosaic_GemPicture" + (i + 1) + "_id", -1, -1, -1, -1, "item1500.png", true, layerid);
				} else if (equipInlay.get(i).getStoneColor() == 2) {
					updateImageView("Mosaic_GemPicture" + (i + 1) + "_id", -1, -1, -1, -1, "item1501.png", true, layerid);
				} else if (equipInlay.get(i).getStoneColor() == 3) {
					updateImageView("Mosaic_GemPicture" + (i + 1) + "_id", -1, -1, -1, -1, "item1502.png", true, layerid);
				}
			}
		}
		
		//查询宝石集合
		BackpackService bs = new BackpackService();
			
		// Each row shows at most the first five gems of its list; later list entries have no cell
		// and cannot be selected.
		localattackgem = bs.getBackpackAsFunctiontypeAndUserId(UserId, "1");

		// A null list hides all five cells of the row; otherwise index i is shown when i is below
		// the size. A list of 2 shows cells 1 and 2 and hides cells 3 to 5.
		for (int i = 0; i < 5; i++) {
			if (localattackgem==null) {
				updateImageView("Mosaic_GemGoodsPicture" +(i+1)+"_id", -1, -1, -1,-1,null, false, layerid);
				// 改物品数量
				updateTextView("Mosaic_GemGoods"+(i+1)+"_quantity_id",-1, -1, -1, -1, null, null, false, layerid);
			} else {
				if (i < localattackgem.size()) {
					// Every cell in this row uses the same bitmap, and the count text comes from
					// getGoodsQuality, which the inlay button lowers by one per use.
					updateImageView("Mosaic_GemGoodsPicture" +(i+1)+"_id", -1, -1, -1,-1, "item1500.png", true, layerid);
					// 改物品数量
					updateTextView("Mosaic_GemGoods"+(i+1)+"_quantity_id",-1, -1, -1, -1, null, localattackgem.get(i).getGoodsQuality().toString(), true, layerid);
				} else {
					updateImageView("Mosaic_GemGoodsPicture" +(i+1)+"_id", -1, -1, -1,-1,null, false, layerid);
					// 改物品数量
					updateTextView("Mosaic_GemGoods"+(i+1)+"_quantity_id",-1, -1, -1, -1, null, null, false, layerid);
				}
			}
		}
		
		// Defense-row gems fill cells 6 to 10, so view ids use i + 6.
		localdefensegem = bs.getBackpackAsFunctiontypeAndUserId(UserId, "2");
		for (int i = 0; i < 5; i++) {
			if (localdefensegem==null) {
				updateImageView("Mosaic_GemGoodsPicture" +(i+6)+"_id", -1, -1, -1,-1,null, false, layerid);
				// 改物品数量
				updateTextView("Mosaic_GemGoods"+(i+6)+"_quantity_id",-1, -1, -1, -1, null,null, false, layerid);
			} else {
				if (i < localdefensegem.size()) {
					updateImageView("Mosaic_GemGoodsPicture" +(i+6)+"_id", -1, -1, -1,-1, "item1501.png", true, layerid);
					// 改物品数量
					updateTextView("Mosaic_GemGoods"+(i+6)+"_quantity_id",-1, -1, -1, -1, null, localdefensegem.get(i).getGoodsQuality().toString(), true, layerid);
				} else {
					updateImageView("Mosaic_GemGoodsPicture" +(i+6)+"_id", -1, -1, -1,-1,null, false, layerid);
					// 改物品数量
					updateTextView("Mosaic_GemGoods"+(i+6)+"_quantity_id",-1, -1, -1, -1, null,null, false, layerid);
				}
			}
		}
		
		// Life-row gems fill cells 11 to 15, so view ids use i + 11.
		locallifegem = bs.getBackpackAsFunctiontypeAndUserId(UserId, "3");
		
		for (int i = 0; i < 5; i++) {
			if (locallifegem==null) {
				updateImageView("Mosaic_GemGoodsPicture" +(i+11)+"_id", -1, -1, -1,-1,null, false, layerid);
				// 改物品数量
				updateTextView("Mosaic_GemGoods"+(i+11)+"_quantity_id",-1, -1, -1, -1, null,null, false, layerid);
			} else {
				if (i < locallifegem.size()) {
					updateImageView("Mosaic_GemGoodsPicture" +(i+11)+"_id", -1, -1, -1,-1, "item1502.png", true, layerid);
					// 改物品数量
					updateTextView("Mosaic_GemGoods"+(i+11)+"_quantity_id",-1, -1, -1, -1, null, locallifegem.get(i).getGoodsQuality().toString(), true, layerid);
				} else {
					updateImageView("Mosaic_GemGoodsPicture" +(i+11)+"_id", -1, -1, -1,-1,null, false, layerid);
					// 改物品数量
					updateTextView("Mosaic_GemGoods"+(i+11)+"_quantity_id",-1, -1, -1, -1, null,null, false, layerid);
				}
			}
		}
	}
	
	/**
	 * Shows the card and fills it for one backpack gem. Bonus lines change only for goods type 9;
	 * for any other type the lines keep what the previous selection left.
	 */
	public void updateMosaicGem(Backpack back,String layerid){
		layers.get("GemInformation").setVisibility(true);
		String fontcolor = back.getGoodsColor().toString();
		// A function type other than "1", "2" or "3" leaves the previous logo in place.
		if (back.getFunctionType().equals("1")) {
			updateImageView("Mosaic_GemLogoid", -1, -1, -1, -1, "item1500.png", true, layerid);
		}else  if (back.getFunctionType().equals("2")) {
			updateImageView("Mosaic_GemLogoid", -1, -1, -1, -1, "item1501.png", true, layerid);
		}else  if (back.getFunctionType().equals("3")) {
			updateImageView("Mosaic_GemLogoid", -1, -1, -1, -1, "item1502.png", true, layerid);
		}
		updateTextView("Mosaic_GemName_id", -1, -1, -1, -1, fontcolor, back.getGoodsName(), true, layerid);
		GoodsBonusInformationService gbis = new GoodsBonusInformationService();
		// The number of bonus rows sets the layout: one line at y 368; two lines at 358 and 378;
		// three lines at 350, 370 and 390. Any other count, or a null list, leaves the lines
		// unchanged.
		if(back.getGoodsType()==9){
			List<GoodsBonusInformation> goodsbonus =gbis.getGoodsBonusInformationAsGoodsnumber(back.getGoodsNumber().toString());
			if (goodsbonus!=null) {
				if (goodsbonus.size()==1) {
					String typename ="";
					// Only types 1, 4 and 5 name the first line; any other type gives an empty
					// name, so the line reads "：+" followed by the value and "%".
					if (goodsbonus.get(0).getBonusType()==1) {
						typename = "气血";
					}else if (goodsbonus.get(0).getBonusType()==4) {
						typename = "攻击";
					}else if (goodsbonus.get(0).getBonusType()==5) {
						typename = "防御";
					}
					// Lines that are not used are hidden with null text, so their old text stays
					// stored for the next call.
					updateTextView("Mosaic_GemCrit1_id", -1, 368, -1, -1, fontcolor, typename+"：+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
					updateTextView("Mosaic_GemCrit2_id", -1, -1, -1, -1, null,null ,false, layerid);
					updateTextView("Mosaic_GemCrit3_id", -1, -1, -1, -1, null,null, false, layerid);
				}else if(goodsbonus.size()==2){
					String typename ="";
					if (goodsbonus.get(0).getBonusType()==1) {
						typename = "气血";
					}else if (goodsbonus.get(0).getBonusType()==4) {
						typename = "攻击";
					}else if (goodsbonus.get(0).getBonusType()==5) {
						typename = "防御";
					}
					// The first line moves up to 358 to make room for the second line at 378.
					updateTextView("Mosaic_GemCrit1_id", -1, 358, -1, -1, fontcolor, typename+"：+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
					String typename2 ="";
					if (goodsbonus.get(1).getBonusType()==2) {
						typename2 = "精神";
					}else if (goodsbonus.get(1).getBonusType()==6) {
						typename2 = "暴击";
					}else if (goodsbonus.get(1).getBonusType()==9) {
						typename2 = "医疗";
					}
					// The second row's name is chosen only from types 2, 6 and 9; any other type
					// leaves it empty.
					updateTextView("Mosaic_GemCrit2_id", -1, 378, -1, -1, fontcolor, typename2+"：+"+goodsbonus.get(1).getBonusValue()+"%", true, layerid);
					updateTextView("Mosaic_GemCrit3_id", -1, -1, -1, -1, null, null, false, layerid);
				}else if(goodsbonus.size()==3){
					String typename ="";
					if (goodsbonus.get(0).getBonusType()==1) {
						typename = "气血";
					}else if (goodsbonus.get(0).getBonusType()==4) {
						typename = "攻击";
					}else if (goodsbonus.get(0).getBonusType()==5) {
						typename = "防御";
					}
					// Three lines are spaced 20 apart starting at 350.
					updateTextView("Mosaic_GemCrit1_id", -1, 350, -1, -1, fontcolor, typename+"：+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
					
					String typename2 ="";
					if (goodsbonus.get(1).getBonusType()==2) {
						typename2 = "精神";
					}else if (goodsbonus.get(1).getBonusType()==6) {
						typename2 = "暴击";
					}else if (goodsbonus.get(1).getBonusType()==9) {
						typename2 = "医疗";
					}
					updateTextView("Mosaic_GemCrit2_id", -1, 370, -1, -1, fontcolor, typename2+"：+"+goodsbonus.get(1).getBonusValue()+"%", true, layerid);
					
					String typename3 ="";
					if (goodsbonus.get(2).getBonusType()==8) {
						typename3 = "幸运";
					}else if (goodsbonus.get(2).getBonusType()==3) {
						typename3 = "敏捷";
					}
					// The third line is named only for types 8 and 3, and unlike the other two it
					// has no "%" suffix.
					updateTextView("Mosaic_GemCrit3_id", -1, 390, -1, -1, fontcolor, typename3+"：+"+goodsbonus.get(2).getBonusValue(), true, layerid);
				}
			}
		}
		//描述值
		TextView text = (TextView) layers.get(layerid).viewMap.get("Mosaic_good_description");
		// The description is set on the given layer directly and keeps that view's current
		// visibility.
		text.setText(back.getGoodsDescription());
	}
	
	/**
	 * Moves the selection frame onto backpack cell i (1 to 15). The cell's stored x and y are
	 * passed through GameActivity's getReversalPixel_X/Y before updateImageView stores them on the
	 * frame.
	 */
	public void clickSelectKColor(int i){
		ImageView iv = (ImageView) layers.get("EquipmentGoodInformation").viewMap.get("Mosaic_GemGoods"+i+"_box_id");
		updateImageView("Mosaic_selectColor_id",	GameActivity.gameActivity.getReversalPixel_X(iv.getX()), GameActivity.gameActivity.getReversalPixel_Y(iv.getY()), -1, -1, null ,
				 true,"EquipmentGoodInformation");
	}
	
	/**
	 * Same as clickSelectKColor for inlay slot i (1 to 5), but it also shows that slot's box,
	 * which the next clearing tap hides again.
	 */
	public void clickSelectColor(int i){
		ImageView iv = (ImageView) layers.get("EquipmentGoodInformation").viewMap.get("Mosaic_Goods"+i+"_box_id");
		updateImageView("Mosaic_Goods"+i+"_box_id", -1, -1, -1, -1, null , true,"EquipmentGoodInformation");
		updateImageView("Mosaic_selectColor_id",	GameActivity.gameActivity.getReversalPixel_X(iv.getX()), GameActivity.gameActivity.getReversalPixel_Y(iv.getY()), -1, -1, null ,
					true,"EquipmentGoodInformation");
	}
	
	/**
	 * Sets the button text images for the current mode, then fills the card on the
	 * "GemInformation" layer.
	 */
	public void updateClickGem(Backpack back,String layerid){
		// Cell selections show one image pair and slot selections show the other; the clearing
		// branch in OnTouchMethod restores the default pair.
		if (isNowGem) {
			updateImageView("Mosaic_Mosaic_id", -1, -1, -1, -1, "backpack_words22.png",true,"EquipmentGoodInformation");
			updateImageView("Mosaic_Demolition_id", -1, -1, -1, -1, "backpack_word111.png",true,"EquipmentGoodInformation");
		}else {
			updateImageView("Mosaic_Mosaic_id", -1, -1, -1, -1, "backpack_words222.png",true,"EquipmentGoodInformation");
			updateImageView("Mosaic_Demolition_id", -1, -1, -1, -1, "backpack_words23.png",true,"EquipmentGoodInformation");
		}
		updateMosaicGem(back,"GemInformation");
	}

	/**
	 * 更新图片控件，值为-1或null的参数保持原值
	 */
	public void updateImageView(String id, float x, float y, int height, int width, String bitMapName,
			boolean visibility, String layerid) {
		// Both update methods find the view by layer id and view id and cast it, so the id must
		// name a view of the matching type on that layer.
		ImageView view = (ImageView) layers.get(layerid).viewMap.get(id);
		// -1 means keep the current value, so no coordinate or size can be set to exactly -1
		// through this method.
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
		// A null bitmap name keeps the current bitmap, which is how the show and hide calls change
		// only visibility.
		if (bitMapName != null) {
			view.setNewBitMapName(bitMapName);
		}
		// Visibility is always applied, so callers that only want a new bitmap must still pass
		// true to keep the view shown.
		view.setVisibility(visibility);
		setImageView(view);
	}

	/**
	 * 更新文本控件，值为-1或null的参数保持原值
	 */
	public void updateTextView(String id, float x, float y, int height, int width, String color, String text,
			boolean visibility, String layerid) {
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
		if (color != null) {
			// The color string must be a decimal integer, such as the fontcolor values built from
			// getGoodsColor; any other text makes Integer.parseInt throw NumberFormatException.
			view.setColor(Integer.parseInt(color));
		}
		if (text != null) {
			view.setText(text);
		}
		// As with images, visibility is always applied, so callers pass false both to hide a label
		// and to leave a hidden one hidden.
		view.setVisibility(visibility);
	}

	/**
	 * Views are added to the layer in call order with default visibility; the update methods later
	 * find them by id through viewMap.
	 */
	public void initImageView(String bitMapname, String id, float x, float y, int height, int width, Layer layer) {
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
	 * Same as the overload above but with a starting visibility; the slot boxes and the selection
	 * frame use it to start hidden.
	 */
	public void initImageView(String bitMapname, String id, float x, float y, int height, int width, boolean visibility,
			Layer layer) {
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
	 * The plainest text overload: no font size, typeface or gravity is set.
	 */
	public void initTextView(String textname, String id, float x, float y, int height, int width, int color,
			boolean visibility, Layer layer) {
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
	 * Used for most labels; only the font size is set beyond the basics.
	 */
	public void initTextView(String textname, String id, float x, float y, int height, int width, int color,
			int fontsize, boolean visibility, Layer layer) {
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
	 * Adds a typeface; no call in this class uses this overload.
	 */
	public void initTextView(String textname, String id, float x, float y, int height, int width, int color,
			int fontsize, Typeface typeface, boolean visibility, Layer layer) {
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontsize);
		textView.setTypeface(typeface);
		textView.setVisibility(visibility);
		layer.addView(textView);
	}

	/**
	 * Calls with an int after the font size resolve here, such as the item name at gravity 0 and
	 * the cell counts at gravity 1.
	 */
	public void initTextView(String textname, String id, float x, float y, int height, int width, int color,
			int fontSize, int gravity, boolean visibility, Layer layer) {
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
	 * 页面操作事件
	 */                   
	@Override
	public 
	void OnTouchMethod(MotionEvent event) {
		// New service objects are created for every touch event; nothing is cached across events.
		BackpackService bs = new BackpackService();
		BackpackBonusInformationService bbis = new BackpackBonusInformationService();
		EquipInlayService eis=new EquipInlayService();
		// Only finger-up is handled; the down branch does nothing, so each action fires once per
		// tap.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The hit test uses raw screen coordinates; a null result, meaning no view was hit,
			// ends the event.
			ViewIdData viewIdData=returnClickedId(event.getRawX(), event.getRawY());
			if (viewIdData!=null) {
				//关闭选中宝石
				if (!(viewIdData.getId().equals("Mosaic_GoodLogo_id")
						||viewIdData.getId().equals("Mosaic_Mosaic_bgid")
						||viewIdData.getId().equals("Mosaic_Mosaic_id")
						||viewIdData.getId().equals("Mosaic_Demolition_bgid")
						||viewIdData.getId().equals("Mosaic_Demolition_id"))) {
					// Any tap other than the item logo or a button first clears the selection: it
					// hides the card, the slot boxes and the frame and restores the button images.
					// A slot or cell tap then selects again further down, so switching the
					// selection takes one tap.
					clickgem = null;
					layers.get("GemInformation").setVisibility(false);
					for (int j = 0; j < 5; j++) {
						updateImageView("Mosaic_Goods" + (j + 1) + "_box_id", -1, -1, -1, -1, null, false,"EquipmentGoodInformation");
					}
					// 默认使用状态
					updateImageView("Mosaic_Demolition_id", -1, -1, -1, -1, "backpack_word111.png",true, "EquipmentGoodInformation");
					updateImageView("Mosaic_Mosaic_id", -1, -1, -1, -1, "backpack_words222.png",true, "EquipmentGoodInformation");
					updateImageView("Mosaic_selectColor_id",-1,-1,-1,-1,null,false, "EquipmentGoodInformation");
				}
				//镶嵌按钮：拿宝石镶嵌
				if (viewIdData.getId().equals("Mosaic_Mosaic_bgid")
						||viewIdData.getId().equals("Mosaic_Mosaic_id")) {
					// Inlaying needs a gem picked from a backpack cell. The item must be below its
					// limit: with 2 of 3 inlaid one more is allowed, and with 3 of 3 only the
					// message is shown.
					if(clickgem!=null&&isNowGem) {
						// 镶嵌表添加一个数据
						if(clickgoodinfo.getInlayQuantityAlready()<clickgoodinfo.getInlayQuantityLimit()){
							// If an inlay row of this item is empty, it gets the new stone.
							// Otherwise a row is created with InlayNumber set to the current
							// count + 1.
							List<EquipInlay> equipInlay = eis.queryEquipInlayById(clickgoodinfo.getId());
							EquipInlay ep = new EquipInlay();
							// The list here is a local that hides the equipInlay field and comes
							// from queryEquipInlayById. When it is not null, only its first
							// element is changed and saved.
							if (equipInlay!=null) {
								equipInlay.get(0).setInlayStone(clickgem.getGoodsNumber());
								equipInlay.get(0).setStoneColor(Integer.parseInt(clickgem.getFunctionType()));
								eis.updateEquipInlay(equipInlay.get(0));
							}else {
								ep.setBagGoodsId(clickgoodinfo.getId());
								// Row ids are the user id followed by a random UUID string.
								ep.setId(UserId+UUID.randomUUID());
								ep.setInlayNumber(clickgoodinfo.getInlayQuantityAlready()+1);
								ep.setInlayStone(clickgem.getGoodsNumber());
								ep.setStoneColor(Integer.parseInt(clickgem.getFunctionType()));
								ep.setUserId(UserId);
								eis.saveEquipInlay(ep, true);
							}
							// Each of the gem's own bonus rows is merged into the item's rows of
							// the same bonus type and value type, with "0" passed as the last
							// filter. An item row of 5 gains a gem row of 3 and becomes 8.
							List<BackpackBonusInformation> bbif = bbis.getBackpackBonus(clickgem.getId());
							if (bbif!=null) {
								for(int i = 0;i<bbif.size();i++){
									List<BackpackBonusInformation> goodbonus  =   bbis.getBackpackBonusAsGem(clickgoodinfo.getId(),bbif.get(i).getBonusType().toString(),bbif.get(i).getBonusValueType().toString(),"0");
									if (goodbonus!=null) {
										goodbonus.get(0).setBonusValue(goodbonus.get(0).getBonusValue()+bbif.get(i).getBonusValue());
										bbis.updateBackpackBonusInformation(goodbonus.get(0));
									}
									else{
										// With no match, the fetched gem row object gets a new id,
										// the item's id and non-base type before it is saved, so
										// it is stored as a new row owned by the item.
										bbif.get(i).setId(UserId+UUID.randomUUID());
										bbif.get(i).setBackpackId(clickgoodinfo.getId());
										bbif.get(i).setIsInitType(0);
										bbis.saveBackpackBonusInformation(bbif.get(i), true);
									}
								}
							}
							//宝石使用和镶嵌状态修改
							clickgoodinfo.setInlayQuantityAlready(clickgoodinfo.getInlayQuantityAlready()+1);
							// The raised inlaid count is saved before the gem itself is changed.
							bs.updateBackpack(clickgoodinfo,true,0);
							//更改宝石
							clickgem.setGoodsUseState(1);
							// One unit of the gem is used up. When the count reaches 0 the save
							// passes 1 as its last argument, otherwise 0; a count of 1 becomes 0
							// and takes the first path.
							clickgem.setGoodsQuality(clickgem.getGoodsQuality()-1);
							// The gem keeps use state 1 on both paths; only the last argument to
							// updateBackpack differs.
							if (clickgem.getGoodsQuality()==0) {
								bs.updateBackpack(clickgem,true,1);
							}else{
								bs.updateBackpack(clickgem,true,0);
							}
							//更新显示
							updateMosaicGoodInformation("EquipmentGoodInformation");
							// Both redraws reload from the services, which also refreshes
							// equipInlay and the three cell lists used by later taps.
							updateGemMosaicInformation("EquipmentGoodInformation");
						}else{
							 // When the limit is reached the message is shown, and the cleanup
							 // below still runs.
							 ConfirmDialogView.showMessage("已达镶嵌上限！", null, 0);
						}
						
						// Cleanup runs after a successful or refused inlay: it resets the button
						// image, hides the frame and card and clears the selection.
						updateImageView("Mosaic_Mosaic_id", -1, -1, -1, -1, "backpack_words222.png",
								true, "EquipmentGoodInformation");
						updateImageView("Mosaic_selectColor_id",-1,-1,-1,-1,null,false, "EquipmentGoodInformation");
						layers.get("GemInformation").setVisibility(false);
						clickgem = null;
					}
				}
				//拆除按钮：取下已镶嵌的宝石
				else if (viewIdData.getId().equals("Mosaic_Demolition_bgid")
						||viewIdData.getId().equals("Mosaic_Demolition_id")) {
					// Removing needs a gem picked from an inlay slot and a loaded equipInlay;
					// deleteid names the row to clear.
					if (clickgem!=null&&!isNowGem&&equipInlay!=null) {
						// 清空镶嵌孔位中的宝石
						equipInlay.get(deleteid).setInlayStone(0);
						// The row is kept with stone 0. Bonus, count and redraw changes happen
						// only if this update reports success; otherwise only the cleanup below
						// runs.
						if(eis.updateEquipInlay(equipInlay.get(deleteid))){
							// 宝石属性
							List<BackpackBonusInformation> bbif = bbis.getBackpackBonus(clickgem.getId());
							if (bbif!=null) {
								for(int i = 0;i<bbif.size();i++){
									List<BackpackBonusInformation> goodbonus  =   bbis.getBackpackBonusAsGem(clickgoodinfo.getId(),bbif.get(i).getBonusType().toString(),bbif.get(i).getBonusValueType().toString(),"0");
									if (goodbonus!=null) {
										goodbonus.get(0).setBonusValue(goodbonus.get(0).getBonusValue()-bbif.get(i).getBonusValue());
										// Only an exact 0 deletes the row; any other result,
										// including a negative one, is saved as an update.
										if (goodbonus.get(0).getBonusValue()==0) {
											bbis.deleteBackpackBonusInformation(goodbonus.get(0), true);
										} else {
											bbis.updateBackpackBonusInformation(goodbonus.get(0));
										}
									}
								}
							}
							//更新装备镶嵌状态
							clickgoodinfo.setInlayQuantityAlready(clickgoodinfo.getInlayQuantityAlready()-1);
							// The lowered inlaid count is saved in the same way as on the inlay
							// path.
							bs.updateBackpack(clickgoodinfo,true,0);
							// 未出售
							if (clickgem.getGoodsQuality()==0&&clickgem.getGoodsSellState()!=1) {
								// When the removed gem's count is 0 and its sell state is not 1,
								// every stone number in equipInlay, including the just-cleared 0,
								// is checked. A stone used by no inlay row whose backpack entry
								// has sell state 0 and count 0 is deleted from the backpack.
								for(int i = 0;i<equipInlay.size();i++){
									// A null result means no inlay row holds this stone number any
									// more.
									List<EquipInlay> baoshi = eis.queryEquipInlayByInlaystone(equipInlay.get(i).getInlayStone()+"");
									if (baoshi==null) {
										Backpack stone = bs.getBackpackGemInforMation(UserData.userId,equipInlay.get(i).getInlayStone()+"");
										if (stone!=null) {
											// Both conditions are checked on the freshly loaded
											// backpack entry, not on clickgem.
											if(stone.getGoodsSellState()==0&&stone.getGoodsQuality()==0){
												bs.deleteBackpackGood(stone,true);
											}
										}
									}
								}
								
							}
							//更新显示
							updateMosaicGoodInformation("EquipmentGoodInformation");
							// The redraw reloads equipInlay, so deleteid and old slot indexes
							// should not be reused until a slot is tapped again.
							updateGemMosaicInformation("EquipmentGoodInformation");
						}
						// Cleanup mirrors the inlay path and runs whether or not the row update
						// succeeded.
						updateImageView("Mosaic_Demolition_id", -1, -1, -1, -1, "backpack_word111.png",
								true, "EquipmentGoodInformation");
					
						updateImageView("Mosaic_selectColor_id",-1,-1,-1,-1,null,false, "EquipmentGoodInformation");
						layers.get("GemInformation").setVisibility(false);
						clickgem = null;
					}
				}
				//镶嵌宝石点击
				else if (viewIdData.getId().equals("Mosaic_GemPicture1_id")
						||viewIdData.getId().equals("Mosaic_Goods1_box_id")) {
				// Slot 1 picks equipInlay index 0 for removal, and its gem is found in the
				// backpack by the row's stone number. When the list is too short or no backpack
				// entry is found, nothing is selected, but isNowGem and deleteid are still
				// changed.
				if (equipInlay!=null) {
					isNowGem = false;
					deleteid = 0;
					if (equipInlay.size()>=1) {
						// A row with stone 0 looks up stone number "0", so a cleared slot normally
						// finds no gem and selects nothing.
						clickgem = bs.getBackpackGemInforMation(UserId,equipInlay.get(0).getInlayStone().toString());
						if(clickgem!=null){
							clickSelectColor(1);
							updateClickGem(clickgem,"GemInformation");
						}
					}
				}
				}else if (viewIdData.getId().equals("Mosaic_GemPicture2_id")
						||viewIdData.getId().equals("Mosaic_Goods2_box_id")) {
				// Same as slot 1 for equipInlay index 1.
				if (equipInlay!=null) {
					isNowGem = false;
					deleteid = 1;
					if (equipInlay.size()>=2) {
						clickgem = bs.getBackpackGemInforMation(UserId,equipInlay.get(1).getInlayStone().toString());
						if(clickgem!=null){
							clickSelectColor(2);
							updateClickGem(clickgem,"GemInformation");
						}
					}
				}
				}else if (viewIdData.getId().equals("Mosaic_GemPicture3_id")
						||viewIdData.getId().equals("Mosaic_Goods3_box_id")) {
				// Same as slot 1 for equipInlay index 2.
				if (equipInlay!=null) {
					isNowGem = false;
					deleteid = 2;
					if (equipInlay.size()>=3) {
						clickgem = bs.getBackpackGemInforMation(UserId,equipInlay.get(2).getInlayStone().toString());
						if(clickgem!=null){
							clickSelectColor(3);
							updateClickGem(clickgem,"GemInformation");
						}
					}
				}
				}else if (viewIdData.getId().equals("Mosaic_GemPicture4_id")
						||viewIdData.getId().equals("Mosaic_Goods4_box_id")) {
				// Same as slot 1 for equipInlay index 3.
				if (equipInlay!=null) {
					isNowGem = false;
					deleteid = 3;
					if (equipInlay.size()>=4) {
						clickgem = bs.getBackpackGemInforMation(UserId,equipInlay.get(3).getInlayStone().toString());
						if(clickgem!=null){
							clickSelectColor(4);
							updateClickGem(clickgem,"GemInformation");
						}
					}
				}
				}else if (viewIdData.getId().equals("Mosaic_GemPicture5_id")
						||viewIdData.getId().equals("Mosaic_Goods5_box_id")) {
				// Same as slot 1 for equipInlay index 4, the last slot.
				if (equipInlay!=null) {
					isNowGem = false;
					deleteid = 4;
					if (equipInlay.size()>=5) {
						clickgem = bs.getBackpackGemInforMation(UserId,equipInlay.get(4).getInlayStone().toString());
						if(clickgem!=null){
							clickSelectColor(5);
							updateClickGem(clickgem,"GemInformation");
						}
					}
				}
				// 包中宝石
				}else if (viewIdData.getId().equals("Mosaic_GemGoodsPicture1_id")
						||viewIdData.getId().equals("Mosaic_GemGoods1_quantity_id")) {
				// Cells 1 to 5 pick localattackgem index n - 1 for inlaying. Tapping a cell past
				// the end of the list leaves clickgem null but still sets isNowGem to true.
				if (localattackgem!=null) {
					isNowGem = true;
					clickgem = null;
					if (localattackgem.size()>=1) {
						clickSelectKColor(1);
						clickgem = localattackgem.get(0);
						updateClickGem(clickgem,"GemInformation");
					}
				}
				}else if (viewIdData.getId().equals("Mosaic_GemGoodsPicture2_id")
						||viewIdData.getId().equals("Mosaic_GemGoods2_quantity_id")) {
				// Same as cell 1 for localattackgem index 1.
				if (localattackgem!=null) {
					isNowGem = true;
					clickgem = null;
					if (localattackgem.size()>=2) {
						clickSelectKColor(2);
						clickgem = localattackgem.get(1);
						updateClickGem(clickgem,"GemInformation");
					}
				}
				}else if (viewIdData.getId().equals("Mosaic_GemGoodsPicture3_id")
						||viewIdData.getId().equals("Mosaic_GemGoods3_quantity_id")) {
				if (localattackgem!=null) {
					isNowGem = true;
					clickgem = null;
					if (localattackgem.size()>=3) {
						clickSelectKColor(3);
						clickgem = localattackgem.get(2);
						updateClickGem(clickgem,"GemInformation");
					}
				}
				}else if (viewIdData.getId().equals("Mosaic_GemGoodsPicture4_id")
						||viewIdData.getId().equals("Mosaic_GemGoods4_quantity_id")) {
				if (localattackgem!=null) {
					isNowGem = true;
					clickgem = null;
					if (localattackgem.size()>=4) {
						clickSelectKColor(4);
						clickgem = localattackgem.get(3);
						updateClickGem(clickgem,"GemInformation");
					}
				}
				}else if (viewIdData.getId().equals("Mosaic_GemGoodsPicture5_id")
						||viewIdData.getId().equals("Mosaic_GemGoods5_quantity_id")) {
				if (localattackgem!=null) {
					isNowGem = true;
					clickgem = null;
					if (localattackgem.size()>=5) {
						clickSelectKColor(5);
						clickgem = localattackgem.get(4);
						updateClickGem(clickgem,"GemInformation");
					}
				}
				}else if (viewIdData.getId().equals("Mosaic_GemGoodsPicture6_id")
						||viewIdData.getId().equals("Mosaic_GemGoods6_quantity_id")) {
				// Cells 6 to 10 pick localdefensegem index n - 6, so cell 8 picks index 2.
				if (localdefensegem!=null) {
					isNowGem = true;
					clickgem = null;
					if (localdefensegem.size()>=1) {
						clickSelectKColor(6);
						clickgem = localdefensegem.get(0);
						updateClickGem(clickgem,"GemInformation");
					}
				}
				}else if (viewIdData.getId().equals("Mosaic_GemGoodsPicture7_id")
						||viewIdData.getId().equals("Mosaic_GemGoods7_quantity_id")) {
				if (localdefensegem!=null) {
					isNowGem = true;
					clickgem = null;
					if (localdefensegem.size()>=2) {
						clickSelectKColor(7);
						clickgem = localdefensegem.get(1);
						updateClickGem(clickgem,"GemInformation");
					}
				}
				}else if (viewIdData.getId().equals("Mosaic_GemGoodsPicture8_id")
						||viewIdData.getId().equals("Mosaic_GemGoods8_quantity_id")) {
				if (localdefensegem!=null) {
					isNowGem = true;
					clickgem = null;
					if (localdefensegem.size()>=3) {
						clickSelectKColor(8);
						clickgem = localdefensegem.get(2);
						updateClickGem(clickgem,"GemInformation");
					}
				}
				}else if (viewIdData.getId().equals("Mosaic_GemGoodsPicture9_id")
						||viewIdData.getId().equals("Mosaic_GemGoods9_quantity_id")) {
				if (localdefensegem!=null) {
					isNowGem = true;
					clickgem = null;
					if (localdefensegem.size()>=4) {
						clickSelectKColor(9);
						clickgem = localdefensegem.get(3);
						updateClickGem(clickgem,"GemInformation");
					}
				}
				}else if (viewIdData.getId().equals("Mosaic_GemGoodsPicture10_id")
						||viewIdData.getId().equals("Mosaic_GemGoods10_quantity_id")) {
				if (localdefensegem!=null) {
					isNowGem = true;
					clickgem = null;
					if (localdefensegem.size()>=5) {
						clickSelectKColor(10);
						clickgem = localdefensegem.get(4);
						updateClickGem(clickgem,"GemInformation");
					}
				}
				}else if (viewIdData.getId().equals("Mosaic_GemGoodsPicture11_id")
						||viewIdData.getId().equals("Mosaic_GemGoods11_quantity_id")) {
				// Cells 11 to 15 pick locallifegem index n - 11, so cell 15 picks index 4.
				if (locallifegem!=null) {
					isNowGem = true;
					clickgem = null;
					if (locallifegem.size()>=1) {
						clickSelectKColor(11);
						clickgem = locallifegem.get(0);
						updateClickGem(clickgem,"GemInformation");
					}
				}
				}else if (viewIdData.getId().equals("Mosaic_GemGoodsPicture12_id")
						||viewIdData.getId().equals("Mosaic_GemGoods12_quantity_id")) {
				if (locallifegem!=null) {
					isNowGem = true;
					clickgem = null;
					if (locallifegem.size()>=2) {
						clickSelectKColor(12);
						clickgem = locallifegem.get(1);
						updateClickGem(clickgem,"GemInformation");
					}
				}
				}else if (viewIdData.getId().equals("Mosaic_GemGoodsPicture13_id")
						||viewIdData.getId().equals("Mosaic_GemGoods13_quantity_id")) {
				if (locallifegem!=null) {
					isNowGem = true;
					clickgem = null;
					if (locallifegem.size()>=3) {
						clickSelectKColor(13);
						clickgem = locallifegem.get(2);
						updateClickGem(clickgem,"GemInformation");
					}
				}
				}else if (viewIdData.getId().equals("Mosaic_GemGoodsPicture14_id")
						||viewIdData.getId().equals("Mosaic_GemGoods14_quantity_id")) {
				if (locallifegem!=null) {
					isNowGem = true;
					clickgem = null;
					if (locallifegem.size()>=4) {
						clickSelectKColor(14);
						clickgem = locallifegem.get(3);
						updateClickGem(clickgem,"GemInformation");
					}
				}
				}else if (viewIdData.getId().equals("Mosaic_GemGoodsPicture15_id")
						||viewIdData.getId().equals("Mosaic_GemGoods15_quantity_id")) {
				if (locallifegem!=null) {
					isNowGem = true;
					clickgem = null;
					if (locallifegem.size()>=5) {
						clickSelectKColor(15);
						clickgem = locallifegem.get(4);
						updateClickGem(clickgem,"GemInformation");
					}
				}
				// 关闭界面
				}else if (viewIdData.getId().equals("Mosaic_close")) {
					// Closing goes through the shared game frame. Nothing in this layout is saved
					// or reset here, because every change was already written when its button ran.
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
		}
	}

	/**
	 * Drawing is left entirely to UILayout, which renders the layers built above.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
}
