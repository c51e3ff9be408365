package com.quavora.surfaceview;
import android.graphics.Color;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.EquipInlay;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.util.TextUtil;
import com.quavora.vo.BackSellVO;
import java.util.List;

/**
 * Layout for the gang material donation panel: a 4x4 backpack grid plus an item detail card whose
 * rows are stacked top-down by goodsInformationHeightNO.
 */
public class GangMaterialDonationsLayout extends UILayout{
	//屏幕中心居中偏移
	private int X = 0;
	/**商品信息显示高度*/
	private int goodsInformationHeightNO = 0;
	/**
	 * 更新物品信息显示
	 */
	public void updateGoodsInformationNo(BackSellVO clickgood,List<BackpackBonusInformation> bonusInfos,List<EquipInlay> equipInlays,String layerid){
		
		double valueBonus = 0d;
		//按装备颜色决定属性加成系数
		String fontcolor = clickgood.getGoodsColor().toString();
	     // Colors are matched by exact ARGB int. A color outside these five leaves valueBonus at
	     // 0, so every integer bonus below shows as +0.
	     if(clickgood.getGoodsColor().intValue() == 0xffffffff){
	    	 valueBonus = 0.6d;
	     }else if(clickgood.getGoodsColor().intValue() == Color.parseColor("#11d1e7")){
	    	 valueBonus = 0.7d;
	     }else if(clickgood.getGoodsColor().intValue() == -16711936){
	    	 valueBonus = 0.8d;
	     }else if(clickgood.getGoodsColor().intValue() == -23296){
	    	 valueBonus = 0.9d;
	     }else if(clickgood.getGoodsColor().intValue() == Color.parseColor("#ff58e2")){
	    	 valueBonus = 1d;
	     }
		/**1.初始化*/
		goodsInformationHeightNO = 0;
		// The first row starts 33 below the card top, leaving room for the icon, which keeps its
		// own position.
		goodsInformationHeightNO = goodsInformationHeightNO + 33;
		// The icon file comes from the goods number, so goods number 1112 loads item1112.png.
		updateImageView("goodIcoId", -1, -1, -1, -1, "item"+clickgood.getGoodsNumber()+".png", true, layerid);
		
		updateTextView("goodsNameId", -1, goodsInformationHeightNO, -1, -1, fontcolor, clickgood.getGoodsName(), true, layerid);
		goodsInformationHeightNO = goodsInformationHeightNO + 25;
		updateTextView("leaveStrId", -1, goodsInformationHeightNO, -1, -1, null, "使用等级："+clickgood.getGoodsLevel(), true, layerid);
		goodsInformationHeightNO = goodsInformationHeightNO + 25;
		updateTextView("isUsing", -1, goodsInformationHeightNO, -1, -1, null, null, true, layerid);
		goodsInformationHeightNO = goodsInformationHeightNO + 25;
		updateTextView("goodsInfoStrId", -1, goodsInformationHeightNO, -1, -1, null, null, true, layerid);
		// The text is set before its height is measured, so a wrapped description pushes every
		// later row down by its real height plus 5.
		TextView text = (TextView) layers.get(layerid).viewMap.get("goodsInfoStrId");
		text.setText(clickgood.getGoodsDescription());
		goodsInformationHeightNO = goodsInformationHeightNO + TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth()) + 5;
		updateTextView("qiankongId", -1, goodsInformationHeightNO, -1, -1, null, "镶嵌孔数："+clickgood.getInlayQuantityAlready()+"/"+clickgood.getInlayQuantityLimit(), true, layerid);
		goodsInformationHeightNO = goodsInformationHeightNO + 25;
		List<com.quavora.po.EquipInlay> equipInlayList = equipInlays;
		int i=0;
		// All five inlay slots are always updated. Slots at or beyond the inlay limit are hidden
		// so a previous item's slots do not remain visible.
		for(i=0;i<5;i++){
			if(i<clickgood.getInlayQuantityLimit()){
				updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_66.png", true, layerid);
			}else{
				updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_66.png", false, layerid);
			}
		}
		// This expects equipInlays to hold at least getInlayQuantityAlready() entries in slot
		// order. A stone color other than 1, 2 or 3 keeps the empty slot image.
		for(i=0;i<clickgood.getInlayQuantityAlready();i++){
			if(equipInlayList!=null){
				if(equipInlayList.get(i).getStoneColor() == 1){
					updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_55.png", true, layerid);
				}else if(equipInlayList.get(i).getStoneColor() == 2){
					updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_33.png", true, layerid);
				}else if(equipInlayList.get(i).getStoneColor() == 3){
					updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_44.png", true, layerid);
				}
			}
		}
		
			goodsInformationHeightNO = goodsInformationHeightNO + 30;
			 int j = 0;
			// Every attribute row is hidden first. Only types present in bonusInfos are shown
			// again, so values from the previously shown item do not linger.
			updateTextView("gongjiId", -1, -1, -1, -1, fontcolor, null, false, layerid);
			updateTextView("baojiId", -1, -1, -1, -1, fontcolor, null, false, layerid);
			updateTextView("minjieId", -1, -1, -1, -1, fontcolor, null, false, layerid);
			updateTextView("fangyuId", -1, -1, -1, -1, fontcolor, null, false, layerid);
			updateTextView("yiliaoId", -1, -1, -1, -1, fontcolor, null, false, layerid);
			updateTextView("xingyunId", -1, -1, -1,  -1,null, null, false, layerid);
			updateTextView("gongjiId_f",-1, -1, -1,  -1,null, null, false, layerid);
			updateTextView("baojiId_f", -1, -1, -1,  -1,null, null, false, layerid);
			updateTextView("minjieId_f", -1, -1, -1, -1, null, null, false, layerid);
			updateTextView("fangyuId_f", -1, -1, -1,  -1,null, null, false, layerid);
			updateTextView("yiliaoId_f", -1, -1, -1,  -1,null, null, false, layerid);
			List<BackpackBonusInformation> bonusInfoList = bonusInfos;
			
			int gjbonusValue = 0;  //攻击基础属性
			int bjbonusValue = 0; //暴击基础属性
			int mjbonusValue = 0; //敏捷基础属性
			int fybonusValue = 0; //防御基础属性
			int ylbonusValue = 0; //医疗基础属性
			
			// isTan is a constant true, so only the isinittype test decides whether a percentage
			// entry moves back up onto the row above.
			final boolean isTan = true;
			int isinittype = 0;
			if(bonusInfoList != null){
				for(int k=0;k<bonusInfoList.size();k++){
					 //物理攻击
					 if(bonusInfoList.get(k).getBonusType() == 4){
						 if(bonusInfoList.get(k).getIsInitType() == 1){//装备基础属性
							 gjbonusValue = bonusInfoList.get(k).getBonusValue();
							 //整数字加成
							 if(bonusInfoList.get(k).getBonusValueType() == 0){
							   // Integer values are scaled by the color coefficient and truncated,
							   // e.g. 100 * 0.7 shows as 70.
							   updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1,  fontcolor,"攻击：+"+(int)(bonusInfoList.get(k).getBonusValue()*valueBonus), true, layerid);
							 }else{//百分比加成
								 updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1,  fontcolor,"攻击：+"+bonusInfoList.get(k).getBonusValue()+"%", true, layerid);
							 }
							
							 // This records the bonus type (4), which the percentage branch below
							 // compares against to decide whether to share the base row.
							 isinittype = bonusInfoList.get(k).getBonusType();
							 j++;
						 }else{//装备附加属性
							 //整数字加成
							 if(bonusInfoList.get(k).getBonusValueType() == 0){
								 gjbonusValue = bonusInfoList.get(k).getBonusValue();
							   updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1,  fontcolor,"攻击：+"+(int)(bonusInfoList.get(k).getBonusValue()*valueBonus), true, layerid);
							   j++;
							 }else{//百分比加成
								 //判断是否有基础属性
								 if(gjbonusValue != 0){
								   // A percentage entry shows the scaled base value beside its
								   // percentage. For example, base 100 at coefficient 0.8 shows
								   // "+80" followed by "（+10%）".
								   gjbonusValue = (int)(gjbonusValue*valueBonus);
								 }
								 // Moving back 22 puts the combined value and the percentage on
								 // the row already taken by the base entry, instead of adding a
								 // new row.
								 if(isTan == false || isinittype == 4){
									 goodsInformationHeightNO = goodsInformationHeightNO - 22;
								 }
								 updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1,  fontcolor,"攻击：+"+gjbonusValue, true, layerid);
								 updateTextView("gongjiId_f", -1, goodsInformationHeightNO, -1, -1,  null,"（+"+bonusInfoList.get(k).getBonusValue()+"%）", true, layerid);
								 // The base value is cleared after use, so a later percentage
								 // entry of this type without its own base shows +0.
								 gjbonusValue = 0;
								 if(isTan == false){
									 goodsInformationHeightNO = goodsInformationHeightNO + 22;
								 }
								 j++;
							 }
						 }
						 // j is 1 after every handled entry, so each recognised bonus advances the
						 // height by one 22-pixel row. Unknown bonus types add nothing.
						 if(j==1){
							 goodsInformationHeightNO = goodsInformationHeightNO + 22;
						 }
						 j=0;
					 }else if(bonusInfoList.get(k).getBonusType() == 6){  //暴击
						 if(bonusInfoList.get(k).getIsInitType() == 1){//装备基础属性
							 bjbonusValue = bonusInfoList.get(k).getBonusValue();
							   updateTextView("baojiId", -1, goodsInformationHeightNO, -1, -1,  fontcolor,"暴击：+"+bonusInfoList.get(k).getBonusValue()+"%", true, layerid);
								 // Unlike attack and healing, this stores getIsInitType(), not the
								 // bonus type, and the next additional entry compares against that
								 // value.
								 isinittype = bonusInfoList.get(k).getIsInitType();
								 j++;
						 }else{//装备附加属性
							 if(isTan == false || isinittype == 6){
								 goodsInformationHeightNO = goodsInformationHeightNO - 22;
							 }
							 updateTextView("baojiId", -1, goodsInformationHeightNO, -1, -1,  fontcolor,"暴击：+"+bjbonusValue+"%", true, layerid);
							 updateTextView("baojiId_f", -1, goodsInformationHeightNO, -1, -1,  null,"（+"+bonusInfoList.get(k).getBonusValue()+"%）", true, layerid);
							 bjbonusValue = 0;
							 if(isTan == false){
								 goodsInformationHeightNO = goodsInformationHeightNO + 22;
							 }
							 j++;
						 }
						 if(j==1){
							 goodsInformationHeightNO = goodsInformationHeightNO + 22;
						 }
						 j=0;
					 }else if(bonusInfoList.get(k).getBonusType() == 3){ //敏捷
						 if(bonusInfoList.get(k).getIsInitType() == 1){//装备基础属性
							 mjbonusValue = bonusInfoList.get(k).getBonusValue();
							 updateTextView("minjieId", -1,goodsInformationHeightNO, -1, -1,  fontcolor,"敏捷：+"+ bonusInfoList.get(k).getBonusValue(), true, layerid);
							 isinittype = bonusInfoList.get(k).getIsInitType();
							 j++;
						 }else{//装备附加内容
							 if(isTan == false || isinittype == 3){
								 goodsInformationHeightNO = goodsInformationHeightNO - 22;
							 }
							 updateTextView("minjieId", -1,goodsInformationHeightNO, -1, -1,  fontcolor,"敏捷：+"+ mjbonusValue, true, layerid);
							 updateTextView("minjieId_f", -1, goodsInformationHeightNO, -1, -1,  null,"（+"+bonusInfoList.get(k).getBonusValue()+"）", true, layerid);
							 mjbonusValue = 0;
							 if(isTan == false){
								 goodsInformationHeightNO = goodsInformationHeightNO + 22;
							 }
							 j++;
						 }
						 if(j==1){
							 goodsInformationHeightNO = goodsInformationHeightNO + 22;
						 }
						 j=0;
					 }else if(bonusInfoList.get(k).getBonusType() == 5){  //防御
						 if(bonusInfoList.get(k).getIsInitType() == 1){//装备基础属性
							 fybonusValue = bonusInfoList.get(k).getBonusValue();
							 //整数字加成
							 if(bonusInfoList.get(k).getBonusValueType() == 0){
							   updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1,  fontcolor,"防御：+"+(int)(bonusInfoList.get(k).getBonusValue()*valueBonus), true, layerid);
							 }else{//百分比加成
								 updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1,  null,"防御：+"+bonusInfoList.get(k).getBonusValue()+"%", true, layerid);
							 }
							
							 isinittype = bonusInfoList.get(k).getIsInitType();
							 j++;
						 }else{//装备附加属性
							 //整数字加成
							 if(bonusInfoList.get(k).getBonusValueType() == 0){
								 fybonusValue = bonusInfoList.get(k).getBonusValue();
							   updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1,  fontcolor,"防御：+"+(int)(bonusInfoList.get(k).getBonusValue()*valueBonus), true, layerid);
							   j++;
							 }else{//百分比加成
								 //判断是否有基础属性
								 if(fybonusValue != 0){
									 fybonusValue = (int)(fybonusValue*valueBonus);
								 }
								 if(isTan == false || isinittype == 5){
									 goodsInformationHeightNO = goodsInformationHeightNO - 22;
								 }
								 updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1,  fontcolor,"防御：+"+fybonusValue, true, layerid);
								 updateTextView("fangyuId_f", -1, goodsInformationHeightNO, -1, -1,  null,"（+"+bonusInfoList.get(k).getBonusValue()+"%）", true, layerid);
								 fybonusValue = 0;
								 if(isTan == false){
									 goodsInformationHeightNO = goodsInformationHeightNO + 22;
								 }
								 j++;
							 }
						 }
						 if(j==1){
							 goodsInformationHeightNO = goodsInformationHeightNO + 22;
						 }
						 j=0;
					 }else if(bonusInfoList.get(k).getBonusType() == 9){ //医疗
						 if(bonusInfoList.get(k).getIsInitType() == 1){//装备基础属性
							 ylbonusValue = bonusInfoList.get(k).getBonusValue();
							 updateTextView("yiliaoId", -1, goodsInformationHeightNO, -1, -1,  fontcolor,"医疗：+"+bonusInfoList.get(k).getBonusValue()+"%", true, layerid);
							 isinittype = bonusInfoList.get(k).getBonusType();
							 j++;
						 }else{//装备附加属性
							 if(isTan == false || isinittype == 9){
								 goodsInformationHeightNO = goodsInformationHeightNO - 22;
							 }
							 updateTextView("yiliaoId", -1, goodsInformationHeightNO, -1, -1,  fontcolor,"医疗：+"+ylbonusValue+"%", true, layerid);
							 updateTextView("yiliaoId_f", -1, goodsInformationHeightNO, -1, -1, null, "（+"+bonusInfoList.get(k).getBonusValue()+"%）", true, layerid);
							 ylbonusValue = 0;
							 if(isTan == false){
								 goodsInformationHeightNO = goodsInformationHeightNO + 22;
							 }
							 j++;
						 }
						 if(j==1){
							 goodsInformationHeightNO = goodsInformationHeightNO + 22;
						 }
						 j=0;
					 }else if(bonusInfoList.get(k).getBonusType() == 8){ //幸运
						 updateTextView("xingyunId", -1, goodsInformationHeightNO, -1, -1,  null,"（幸运+"+bonusInfoList.get(k).getBonusValue()+"）", true, layerid);
						 isinittype = bonusInfoList.get(k).getIsInitType();
						 j++;
						 if(j==1){
							 goodsInformationHeightNO = goodsInformationHeightNO + 22;
						 }
						 j = 0;
					 }
				}
			}
			// The background and its border pieces are sized or placed from the final height, so
			// they must run after every row has been laid out.
			updateImageView("backageBjId", -1, -1, goodsInformationHeightNO-4, -1, null, true, layerid);
			updateImageView("backageBjId_l", -1, -1, goodsInformationHeightNO-4-11, -1, null, true, layerid);
			updateImageView("backageBjId_r", -1, -1, goodsInformationHeightNO-4-11, -1, null, true, layerid);
			updateImageView("backageBjId_ld", -1, goodsInformationHeightNO+16, -1, -1, null, true, layerid);
			updateImageView("backageBjId_rd", -1, goodsInformationHeightNO+16, -1, -1, null, true, layerid);
			updateImageView("backageBjId_d", -1, goodsInformationHeightNO+16, -1, -1, null, true, layerid);
		
		 // The height is cleared so the next call starts from zero. The start of this method also
		 // resets it.
		 goodsInformationHeightNO = 0;
	}
	/**
	 * Builds the static backpack panel once into layer and registers it with addLayer. The
	 * positions are absolute, with X as a shared horizontal offset.
	 */
	public  void initBackpack(Layer layer){
		/** 背包界面背景*/
		initImageView("gang_bg_fu2.png", null, X+458-70, 20, 441, 303, layer);
		/** 边框左上角*/
		initImageView("gang_border2_fu2.png", null, X+450-70, 7, 73, 76, layer);
		/** 边框上边*/
		initImageView("gang_border6u_fu2.png", null, X+526-70, 17, 4, 176, layer);
		/** 边框右上角*/
		initImageView("gang_border1_fu2.png", null, X+697-70, 7, 73, 76, layer);
		/** 边框左边*/
		initImageView("gang_border5l_fu2.png", null, X+457-70, 80, 365, 4, layer);
		/** 边框右边*/
		initImageView("gang_border5r_fu2.png", null, X+759-70, 80, 365, 4, layer);
		/** 边框左下角*/
		initImageView("gang_border4_fu2.png", null, X+457-70, 445, 17, 18, layer);
		/** 边框右下角*/
		initImageView("gang_border3_fu2.png", null, X+744-70, 445, 17, 18, layer);
		/** 边框下边*/
		initImageView("gang_border6d_fu2.png", null, X+476-70, 459, 4, 270, layer);
		/** 背包1按钮底*/
		initImageView("backpack_ring2.png", "chat_backpack_ring1_id", X+402, 30, 48, 51, layer);
		/** 背包2按钮底*/
		initImageView("backpack_ring2.png", "chat_backpack_ring2_id", X+402+70, 30, 48, 51, layer);
		/** 背包3按钮底*/
		initImageView("backpack_ring2.png", "chat_backpack_ring3_id", X+402+140, 30, 48, 51, layer);
		/**背包1.1*/
		initImageView("backpack_Backpack11.png", "chat_backpack_Backpack1_id", X+400, 45, 21, 60, layer);
		/**背包1.2*/
		initImageView("backpack_Backpack22.png", "chat_backpack_Backpack2_id", X+400+70, 45, 21, 60, layer);
		/**背包1.3*/
		initImageView("backpack_Backpack33.png", "chat_backpack_Backpack3_id", X+400+140, 45, 21, 60, layer);
		// 16个背包格子51* 51
		int backpackgoodid_x = 0,backpackgoodid_y = 0;//数量文字位置
		// The frame and item image share one origin. The quantity text sits 4 pixels right and 4
		// down from it, plus 24 further down.
		int backpackgoodkid_x = 0,backpackgoodkid_y = 0;//商品图片框
		
		// 16 cells form 4 rows of 4. Columns step 68 pixels from x 408, and rows sit at y 90, 145,
		// 200 and 255. For example, i = 5 is row 2, column 2: frame at 476,145 and quantity text
		// at 480-2, 149+24.
		for ( int i = 0; i < 16 ; i++) {
			if ( i < 4) {// 第一行
				backpackgoodid_x = 412 + i * 68;
				backpackgoodkid_x = 408 + i * 68;
				backpackgoodid_y = 94;
				backpackgoodkid_y = 90;
			} else if ( i < 8) {
				backpackgoodid_x = 412 + (i-4) * 68;
				backpackgoodkid_x = 408 + (i-4) * 68;
				backpackgoodid_y = 149;
				backpackgoodkid_y = 145;
			} else if ( i < 12) {
				backpackgoodid_x = 412 + (i-8) * 68;
				backpackgoodkid_x = 408 + (i-8) * 68;
				backpackgoodid_y = 204;
				backpackgoodkid_y = 200;
			} else if ( i < 16) {
				backpackgoodid_x = 412 + (i-12) * 68;
				backpackgoodkid_x = 408 + (i-12) * 68;
				backpackgoodid_y = 259;
				backpackgoodkid_y = 255;
			}
			/** 物品背景框51. 51*/
			initImageView("backpack_Goods.png", "chat_backpack_Goods"+(i+1)+"_box_id", X+backpackgoodkid_x, backpackgoodkid_y, 51, 51, layer);
			/**  物品图片*/
			initImageView("item1112.png", "chat_backpack_"+(i+1)+"_id", X+backpackgoodkid_x, backpackgoodkid_y, 51, 51, layer);
			/**  数量*/
			initTextView("1", "chat_backpack_goods"+(i+1)+"_quantity_id", backpackgoodid_x+X-2, backpackgoodid_y+24, 17, 45, -1, 11, 1, true, layer);
			
		}
		// The selection frame starts hidden at the last cell's coordinates (i = 15), which are
		// left over from the loop.
		initImageView("backpack_Goods2.png", "chat_backpack_Goods_k_id", X+backpackgoodkid_x, backpackgoodkid_y, 51, 51,false, layer);
		// 确认按钮底
		initImageView("backpack_Press1.png", "chat_backpack_insert_bg_id", X+493, 352, 29, 83, layer);
		/** 确认按钮*/
		initImageView("gang_map_queren.png", "chat_backpack_insert_id", X+496, 356, 20, 73, layer);
		// The only note shown is that just medicine, weapons and armor can be donated.
		initTextView("说明：只能捐赠药品、武器、防具。", "chat_backpack_gold_id", X+427, 417, 29, 246, -1, 9, -1,true, layer);
		
		initImageView("btn_closeup.png", "chat_backpack_close", X+731-70, 10, 52, 53, layer);
		addLayer(layer);
		// The running height is reset so the first detail update starts at the top.
		goodsInformationHeightNO = 0;
	}
   
	
}
