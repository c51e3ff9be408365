package com.quavora.surfaceview;

import android.graphics.Color;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.util.TextUtil;

/**
 * Builds the item and pet detail panels. Every view id carries a per-panel prefix or suffix, so
 * several panels can sit in one layer's viewMap without overwriting each other's entries.
 */
public class BackpackRoleLayout extends UILayout{

	/**
	 * Running y cursor for the "not equipped" and gem panels. Each rows's y is read from it and it
	 * is advanced after each row. Every method sets it back to 0 at the end so the next build
	 * starts from the top.
	 */
	private int goodsInformationHeightNO = 0;
	/**
	 * Separate y cursor for the "equipped" panel, so building both panels does not mix their
	 * running heights.
	 */
	private int goodsInformationHeightYes = 0;

	public void initGemOrOther(Layer layer){
		//四角背景
		float goodsX = 232 ;
		float goodsY = 20 ;
		int fangkuangWeight = 145 ;
		int fangkuangHeight = 20 ;
		int fontSize = 10;
		goodsInformationHeightNO = 0;
		String idStr = "GemOrOther" ;
		String idStr1 = idStr+"_bg_id" ;
		// Argument order is image, id, x, y, height, width. Here that gives a 145 wide, 20 tall
		// fill with the frame pieces laid over it.
		initImageView("gang_bg9_fu1.png",idStr1, goodsX, goodsY, fangkuangHeight, fangkuangWeight, layer);
		initImageView("gang_jiao9lu_fu1.png",null, goodsX, goodsY, 11, 6, layer);
		// The top edge starts after the 6 px left corner and is 12 shorter than the box. With a
		// width of 145 it spans x 238 to 371, and the right corner begins at 232+145-6 = 371.
		initImageView("gang_border9u_fu1.png",null, goodsX+6, goodsY, 11, fangkuangWeight-12, layer);
		initImageView("gang_jiao9ru_fu1.png",null, goodsX+fangkuangWeight-6, goodsY, 11, 6, layer);
		idStr1 = idStr+"_bg_l" ;
		// The side edges start 11 below the top, under the 11 px tall corner pieces.
		initImageView("gang_border9l_fu1.png",idStr1, goodsX, goodsY+11, fangkuangHeight, 2, layer);
		idStr1 = idStr+"_bg_r" ;
		initImageView("gang_border9r_fu1.png",idStr1, goodsX+fangkuangWeight-2, goodsY+11, fangkuangHeight, 2, layer);
		idStr1 = idStr+"_bg_ld" ;
		// The bottom pieces sit at goodsY+fangkuangHeight. A taller box only needs fangkuangHeight
		// changed and these follow.
		initImageView("gang_jiao9ld_fu1.png",idStr1, goodsX, goodsY+fangkuangHeight, 11, 6, layer);
		idStr1 = idStr+"_bg_rd" ;
		initImageView("gang_jiao9rd_fu1.png",idStr1, goodsX+fangkuangWeight-6, goodsY+fangkuangHeight, 11, 6, layer);
		idStr1 = idStr+"_bg_d" ;
		initImageView("gang_border9d_fu1.png",idStr1, goodsX+6, goodsY+fangkuangHeight, 11, fangkuangWeight-12, layer);
		// Here the cursor is an absolute y, not an offset from goodsY. The icon row starts at 36.
		goodsInformationHeightNO += 36;
		String goodIco = "backpack_Goods.png";
		// The slot background and the item icon share position and size, so the icon is drawn over
		// the slot. The icon must be added second.
		initImageView(goodIco,null, goodsX+13, goodsInformationHeightNO,51, 51, layer);
		//道具图标
		goodIco = "item1112.png";
		idStr1=idStr+"_goodLogo";
		initImageView(goodIco,idStr1, goodsX+13, goodsInformationHeightNO,51, 51, layer); 
		idStr1=idStr+"_NameId";
		String goodsName = "生命石";
		initTextView(goodsName,idStr1, goodsX+73, goodsInformationHeightNO+5, 36, 63, Color.GREEN, fontSize, true, layer);
		idStr1=idStr+"_type_textId";
		goodsName = "（技能书）";
		initTextView(goodsName,idStr1, goodsX+73, goodsInformationHeightNO+29, 18, 152, Color.GRAY, fontSize-1, false, layer);
		// Moves 53 below the icon row top, just past the 51 px icon, to start the description.
		goodsInformationHeightNO +=16+37;
		//物品描述
		String goodsInfoStr = "用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落";
		idStr1 = idStr+"_InfoId" ;
		initTextView(goodsInfoStr, idStr1, goodsX+10, goodsInformationHeightNO, 21, fangkuangWeight-25, Color.GRAY, fontSize-1, true, layer);
		TextView goodsInfoStrView = (TextView) layer.viewMap.get(idStr1);
		// The description wraps, so its height is measured rather than fixed. The lookup only
		// works because the id matches the one passed to initTextView just above and names a
		// TextView. A height of 40 moves the cursor down by 45, which includes a 5 px gap.
		goodsInformationHeightNO += TextUtil.getHeightOfText(goodsInfoStrView, goodsInfoStrView.getFontSize(), goodsInfoStrView.getWidth()) + 5;
		//宝石属性1
		idStr1 = idStr+"_bonus1Id" ;
		goodsInfoStr = "攻击：+9999";
		initTextView(goodsInfoStr, idStr1, goodsX+16, goodsInformationHeightNO, 20, fangkuangWeight-25, Color.WHITE, fontSize, false, layer);
		goodsInformationHeightNO +=18;
		//宝石属性2
		idStr1 = idStr+"_bonus2Id" ;
		goodsInfoStr = "防御：+9999";
		initTextView(goodsInfoStr, idStr1, goodsX+16, goodsInformationHeightNO, 20, fangkuangWeight-25, Color.WHITE, fontSize, false, layer);
		goodsInformationHeightNO +=18;
		//宝石属性3
		idStr1 = idStr+"_bonus3Id" ;
		goodsInfoStr = "敏捷：+9999";
		initTextView(goodsInfoStr, idStr1, goodsX+16, goodsInformationHeightNO, 20, fangkuangWeight-25, Color.WHITE, fontSize, false, layer);
		// The layer is handed over only after every view has been added to it.
		addLayer(layer);
		// Resets both cursors so a later build of any panel starts from 0.
		goodsInformationHeightNO = 0;
		goodsInformationHeightYes = 0;
	}

	/**
	 * 出售宠物初始化
	 * @param layer
	 */
	public void initSellPetInformation(Layer layer){
		//四角背景
		float goodsX = 192 ;
		float goodsY = 20;
		int fangkuangWeight = 186 ;
		int fangkuangHeight = 374 ;
		int fontSize = 10;
		String idStr = "SellPet" ;
		String idStr1 = idStr + "_bg_id" ;
		initImageView("gang_bg9_fu4.png",idStr1, goodsX, goodsY, fangkuangHeight, fangkuangWeight, layer);
		initImageView("gang_jiao9lu_fu4.png",null, goodsX, goodsY, 11, 6, layer);
		// The top edge here is fangkuangWeight-11 wide, not -12 as in the other panels. Keep it in
		// step with the bottom edge if the frame changes.
		initImageView("gang_border9u_fu4.png",null, goodsX+6, goodsY, 11, fangkuangWeight-11, layer);
		initImageView("gang_jiao9ru_fu4.png",null, goodsX+fangkuangWeight-6, goodsY, 11, 6, layer);
		idStr1 = idStr+"_bg_l" ;
		initImageView("gang_border9l_fu4.png",idStr1, goodsX, goodsY+11, fangkuangHeight, 2, layer);
		idStr1 = idStr+"_bg_r" ;
		initImageView("gang_border9r_fu4.png",idStr1, goodsX+fangkuangWeight-2, goodsY+11, fangkuangHeight, 2, layer);
		idStr1 = idStr+"_bg_ld" ;
		initImageView("gang_jiao9ld_fu4.png",idStr1, goodsX, goodsY+fangkuangHeight, 11, 6, layer);
		idStr1 = idStr+"_bg_rd" ;
		initImageView("gang_jiao9rd_fu4.png",idStr1, goodsX+fangkuangWeight-6, goodsY+fangkuangHeight, 11, 6, layer);
		idStr1 = idStr+"_bg_d" ;
		initImageView("gang_border9d_fu4.png",idStr1, goodsX+6, goodsY+fangkuangHeight, 11, fangkuangWeight-11, layer);
		String goodIco = "backpack_Goods.png";
		initImageView(goodIco,null, goodsX+13, 36,51, 51, layer);
		//道具图标
		goodIco = "item1112.png";
		idStr1=idStr+"_goodLogo";
		initImageView(goodIco,idStr1, goodsX+13, 36,51, 51, layer); 
		idStr1=idStr+"_name";
		initTextView("桃花妖",idStr1, goodsX+73, 38, 20, 100, Color.YELLOW, fontSize, true, layer);
		idStr1=idStr+"_lv";
		initTextView("等级：32级",idStr1, goodsX+73, 60, 20, 100, Color.YELLOW, fontSize-2, true, layer);
		idStr1=idStr+"_lv2";
		initTextView("携带等级：1级",idStr1, goodsX+73, 81, 20, 100, Color.GRAY, fontSize-2, true, layer);
		initTextView("宠物属性：",null, goodsX+7, 104, 20, 100, Color.YELLOW, fontSize, true, layer);
		//攻击，防御，气血，精神
		idStr1=idStr+"_attack";
		// Attributes sit in two columns, at x+7 and x+99, each 85 wide. Rows are 20 apart.
		initTextView("攻击：9999",idStr1, goodsX+7, 128, 20, 85, Color.rgb(0, 255, 211), fontSize, true, layer);
		
		idStr1=idStr+"_fangyu";
		initTextView("防御：9999",idStr1, goodsX+99, 128, 20, 85, Color.rgb(0, 255, 211), fontSize, true, layer);
		
		idStr1=idStr+"_qixue";
		initTextView("气血：9999",idStr1, goodsX+7, 148, 20, 85, Color.rgb(0, 255, 211), fontSize, true, layer);
		
		idStr1=idStr+"_jingshen";
		initTextView("精神：9999",idStr1, goodsX+99, 148, 20, 85, Color.rgb(0, 255, 211), fontSize, true, layer);
		
		idStr1=idStr+"_starlv";
		initTextView("宠物星级：3/5",idStr1, goodsX+7, 170, 20, 120, Color.YELLOW, fontSize, true, layer);
		idStr1=idStr+"_star1";
		// The five stars step by about 29 px starting at x+17. Each is 20 wide.
		initImageView("pet_Star1.png",idStr1, goodsX+17, 195, 22, 20, true, layer);
		
		idStr1=idStr+"_star2";
		initImageView("pet_Star1.png",idStr1, goodsX+45, 195, 22, 20, true, layer);
		
		idStr1=idStr+"_star3";
		initImageView("pet_Star1.png",idStr1, goodsX+74, 195, 22, 20, true, layer);
		
		idStr1=idStr+"_star4";
		initImageView("pet_Star1.png",idStr1, goodsX+103, 195, 22, 20, true, layer);
		
		idStr1=idStr+"_star5";
		initImageView("pet_Star1.png",idStr1, goodsX+132, 195, 22, 20, true, layer);
		idStr1=idStr+"_skill";
		initTextView("拥有技能：",idStr1, goodsX+7, 225, 20, 100, Color.YELLOW, fontSize, false, layer);
		
		
		idStr1=idStr+"_skill1";
		//七修剑气
		initTextView("七修剑气：0",idStr1, goodsX+7, 252, 20, 85, Color.parseColor("#ff58e2"), fontSize -1, false, layer);
		
		idStr1=idStr+"_skill2";
		initTextView("落日神箭：0",idStr1, goodsX+98, 252, 20, 85, Color.parseColor("#ff58e2"), fontSize -1, false, layer);
		
		idStr1=idStr+"_skill3";
		initTextView("菩提指：　0",idStr1, goodsX+7, 273, 20, 85, Color.parseColor("#ff58e2"), fontSize -1, false, layer);
		
		idStr1=idStr+"_skill4";
		initTextView("五雷咒：　0",idStr1, goodsX+98, 273, 20, 85, Color.parseColor("#ff58e2"), fontSize -1, false, layer);
		
		idStr1=idStr+"_skill5";
		initTextView("天女散花：0",idStr1, goodsX+7, 294, 20, 85, Color.parseColor("#ff58e2"), fontSize -1, false, layer);
		
		idStr1=idStr+"_skill6";
		initTextView("妙手回春：0",idStr1, goodsX+98, 294, 20, 85, Color.parseColor("#ff58e2"), fontSize -1, false, layer);
		
		idStr1=idStr+"_skill7";
		initTextView("烈火鞭：　0",idStr1, goodsX+7, 315, 20, 85, Color.parseColor("#ff58e2"), fontSize -1, false, layer);
		
		idStr1=idStr+"_skill8";
		initTextView("灵蝠五式：0",idStr1, goodsX+98, 315, 20, 85, Color.parseColor("#ff58e2"), fontSize -1, false, layer);
		
		idStr1=idStr+"_skill9";
		initTextView("六道轮回：0",idStr1, goodsX+7, 336, 20, 85, Color.parseColor("#ff58e2"), fontSize -1, false, layer);
		
		idStr1=idStr+"_skill10";
		initTextView("莲花心法：0",idStr1, goodsX+98, 336, 20, 85, Color.parseColor("#ff58e2"), fontSize -1, false, layer);
		addLayer(layer);
		// Only this cursor is reset here. This method never changes goodsInformationHeightYes.
		goodsInformationHeightNO = 0;
	}
	
	
	/**
	 * 未装备背包界面的详细信息
	 * @param layer
	 */
	public void initGoodsInformationNo(Layer layer){
		//四角背景
		float goodsX = 212 ;
		float goodsY = 20 ;
		int fangkuangWeight = 167 ;
		int fangkuangHeight = 20 ;
		int fontSize = 10;
		goodsInformationHeightNO = 0;
		String idStr = "backageBj" ;
		String idStr1 = idStr+"Id" ;
		initImageView("gang_bg9.png",idStr1, goodsX, goodsY, fangkuangHeight, fangkuangWeight, layer);
		initImageView("gang_jiao9lu.png",null, goodsX, goodsY, 11, 6, layer);
		initImageView("gang_border9u.png",null, goodsX+6, goodsY, 11, fangkuangWeight-12, layer);
		initImageView("gang_jiao9ru.png",null, goodsX+fangkuangWeight-6, goodsY, 11, 6, layer);
		idStr1 = idStr+"Id_l" ;
		initImageView("gang_border9l.png",idStr1, goodsX, goodsY+11, fangkuangHeight, 2, layer);
		idStr1 = idStr+"Id_r" ;
		initImageView("gang_border9r.png",idStr1, goodsX+fangkuangWeight-2, goodsY+11, fangkuangHeight, 2, layer);
		idStr1 = idStr+"Id_ld" ;
		initImageView("gang_jiao9ld.png",idStr1, goodsX, goodsY+fangkuangHeight, 11, 6, layer);
		idStr1 = idStr+"Id_rd" ;
		initImageView("gang_jiao9rd.png",idStr1, goodsX+fangkuangWeight-6, goodsY+fangkuangHeight, 11, 6, layer);
		idStr1 = idStr+"Id_d" ;
		initImageView("gang_border9d.png",idStr1, goodsX+6, goodsY+fangkuangHeight, 11, fangkuangWeight-12, layer);
		// First content row at y 33. The name and the icon share this row: the name on the left,
		// the 51 px icon at x+106.
		goodsInformationHeightNO +=33;
		String goodIco = "backpack_Goods.png";
		initImageView(goodIco,"goodIcoBjId", 106+goodsX, goodsInformationHeightNO,51, 51, layer);
		//道具图标
		goodIco = "item1112.png";
		initImageView(goodIco,"goodIcoId", 106+goodsX, goodsInformationHeightNO,51, 51, layer);
		//物品名称
		String goodsName = "天禅宝宝剑";
		initTextView(goodsName,"goodsNameId", 10+goodsX, goodsInformationHeightNO, 18, 152, Color.GREEN, 11, true, layer);
		//使用等级
		goodsInformationHeightNO +=25;
		String leaveStr = "使用等级：35";
		initTextView(leaveStr,"leaveStrId", 10+goodsX, goodsInformationHeightNO, 15, 152, Color.WHITE, 10, true, layer);
		//未装备
		goodsInformationHeightNO +=25;
		leaveStr = "（未装备）";
		initTextView(leaveStr,"isUsing", 10+goodsX, goodsInformationHeightNO, 15, 152, Color.rgb(0x80,0x8e,0x99), fontSize, true, layer);
		//物品描述
		goodsInformationHeightNO +=25;
		String goodsInfoStr = "刀身上有双凤戏月的图案，使用时藏身于刀中的凤凰会喷出烈焰灼伤敌。";
		initTextView(goodsInfoStr, "goodsInfoStrId", 10+goodsX, goodsInformationHeightNO, 147, 152, Color.GRAY, fontSize, true, layer);
		TextView goodsInfoStrView = (TextView) layer.viewMap.get("goodsInfoStrId");
		// The wrapped description height decides where the socket count and all rows below it go.
		// A longer text pushes them down. The extra 5 is the gap before the next row.
		goodsInformationHeightNO += TextUtil.getHeightOfText(goodsInfoStrView, goodsInfoStrView.getFontSize(), goodsInfoStrView.getWidth()) + 5;
		//镶嵌孔数
		leaveStr = "镶嵌孔数：5/5";
		initTextView(leaveStr,"qiankongId", 10+goodsX, goodsInformationHeightNO, 147, 125, Color.YELLOW, 11, true, layer);
		goodsInformationHeightNO +=25;
		//镶嵌孔图片
		String qiankong = "backpack_66.png";
		// Five socket slots step 30 px from x+10 to x+130. Each is 29 wide, leaving a 1 px gap. A
		// sixth slot would need a wider panel.
		initImageView(qiankong,"xiangqian1Id", 10+goodsX, goodsInformationHeightNO, 30, 29, false, layer);
		initImageView(qiankong,"xiangqian2Id", 40+goodsX, goodsInformationHeightNO, 30, 29, false, layer);
		initImageView(qiankong,"xiangqian3Id", 70+goodsX, goodsInformationHeightNO, 30, 29, false, layer);
		initImageView(qiankong,"xiangqian4Id", 100+goodsX, goodsInformationHeightNO, 30, 29, false, layer);
		initImageView(qiankong,"xiangqian5Id", 130+goodsX, goodsInformationHeightNO, 30, 29, false, layer);
		// Moves past the 30 px tall socket row before the stat rows.
		goodsInformationHeightNO +=30;
		//攻击
		initTextView("攻击： 9999", "gongjiId", 10+goodsX, goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false, layer);
		//攻击加成
		initTextView("（+9999）", "gongjiId_f", 86+goodsX, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211), fontSize, false, layer);
		goodsInformationHeightNO +=22;
		//暴击
		initTextView("暴击：9999", "baojiId", 10+goodsX, goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false, layer);
		//暴击加成
		initTextView("（+9999）", "baojiId_f", 86+goodsX, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211), fontSize, false, layer);
		goodsInformationHeightNO +=22;
		//敏捷
		initTextView("敏捷： 9999", "minjieId", 10+goodsX, goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false, layer);
		//敏捷加成
		initTextView("（+9999）", "minjieId_f", 86+goodsX, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211), fontSize, false, layer);
		goodsInformationHeightNO +=22;
		//防御
		initTextView("防御： 9999", "fangyuId", 10+goodsX, goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false, layer);
		//防御加成
		initTextView("（+9999）", "fangyuId_f", 86+goodsX, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211), fontSize, false, layer);
		goodsInformationHeightNO +=22;
		//医疗
		initTextView("医疗： 9999", "yiliaoId", 10+goodsX, goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false, layer);
		//医疗加成
		initTextView("（+9999）", "yiliaoId_f", 86+goodsX, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211), fontSize, false, layer);
		goodsInformationHeightNO +=22;
		//幸运
		String patronage = "（幸运+99%）";
		initTextView(patronage, "xingyunId", 10+goodsX, goodsInformationHeightNO, 147, 152, Color.rgb(0, 255, 211), fontSize, false, layer);
		addLayer(layer);
		// Resets both cursors for the next build.
		goodsInformationHeightNO = 0;
		goodsInformationHeightYes = 0;
	}

	/**
	 * 已经装备背包界面的详细信息
	 * @param layer
	 */
	public void initGoodsInformationYes(Layer layer){
		//四角背景
		float goodsX = 40 ;
		float goodsY = 20 ;
		int fangkuangWeight = 167 ;
		int fangkuangHeight = 20 ;
		int fontSize = 10;
		// Only the "Yes" cursor is used while this panel is built.
		goodsInformationHeightYes = 0;
		String idStr = "backageBj" ;
		String idStr1 = idStr+"Id_Yes" ;
		initImageView("gang_bg9_fu2.png",idStr1, goodsX, goodsY, fangkuangHeight, fangkuangWeight, layer);
		initImageView("gang_jiao9lu_fu2.png",null, goodsX, goodsY, 11, 6, layer);
		initImageView("gang_border9u_fu2.png",null, goodsX+6, goodsY, 11, fangkuangWeight-12, layer);
		initImageView("gang_jiao9ru_fu2.png",null, goodsX+fangkuangWeight-6, goodsY, 11, 6, layer);
		idStr1 = idStr+"Id_Yes_l" ;
		initImageView("gang_border9l_fu2.png",idStr1, goodsX, goodsY+11, fangkuangHeight, 2, layer);
		idStr1 = idStr+"Id_Yes_r" ;
		initImageView("gang_border9r_fu2.png",idStr1, goodsX+fangkuangWeight-2, goodsY+11, fangkuangHeight, 2, layer);
		idStr1 = idStr+"Id_Yes_ld" ;
		initImageView("gang_jiao9ld_fu2.png",idStr1, goodsX, goodsY+fangkuangHeight, 11, 6, layer);
		idStr1 = idStr+"Id_Yes_rd" ;
		initImageView("gang_jiao9rd_fu2.png",idStr1, goodsX+fangkuangWeight-6, goodsY+fangkuangHeight, 11, 6, layer);
		idStr1 = idStr+"Id_Yes_d" ;
		initImageView("gang_border9d_fu2.png",idStr1, goodsX+6, goodsY+fangkuangHeight, 11, fangkuangWeight-12, layer);
		goodsInformationHeightYes +=33;
		String goodIco = "backpack_Goods.png";
		initImageView(goodIco,"goodIcoBjId_Yes", 106+goodsX, goodsInformationHeightYes,51, 51, layer);
		//道具图标
		goodIco = "item1112.png";
		initImageView(goodIco,"goodIcoId_Yes", 106+goodsX, goodsInformationHeightYes,51, 51, layer);
		//物品名称
		String goodsName = "天禅宝宝剑";
		initTextView(goodsName,"goodsNameId_Yes", 10+goodsX, goodsInformationHeightYes, 18, 152, Color.GREEN, 11, true, layer);
		//使用等级
		goodsInformationHeightYes +=25;
		String leaveStr = "使用等级：35";
		initTextView(leaveStr,"leaveStrId_Yes", 10+goodsX, goodsInformationHeightYes, 15, 152, Color.WHITE, 10, true, layer);
		//装备中
		goodsInformationHeightYes +=25;
		leaveStr = "（装备中）";
		initTextView(leaveStr,"isUsing_Yes", 10+goodsX, goodsInformationHeightYes, 15, 152, Color.RED, fontSize, true, layer);
		//物品描述
		goodsInformationHeightYes +=25;
		String goodsInfoStr = "刀身上有双凤戏月的图案，使用时藏身于刀中的凤凰会喷出烈焰灼伤敌。";
		initTextView(goodsInfoStr, "goodsInfoStrId_Yes", 10+goodsX, goodsInformationHeightYes, 147, 152, Color.GRAY, fontSize, true, layer);
		TextView goodsInfoStrView = (TextView) layer.viewMap.get("goodsInfoStrId_Yes");
		// Same measured step as the "not equipped" panel, read through the "_Yes" id so the other
		// panel's description is not the one measured.
		goodsInformationHeightYes += TextUtil.getHeightOfText(goodsInfoStrView, goodsInfoStrView.getFontSize(), goodsInfoStrView.getWidth()) + 5;
		//镶嵌孔数
		leaveStr = "镶嵌孔数：5/5";
		initTextView(leaveStr,"qiankongId_Yes", 10+goodsX, goodsInformationHeightYes, 147, 125, Color.YELLOW, 11, true, layer);
		goodsInformationHeightYes +=25;
		//镶嵌孔图片
		String qiankong = "backpack_66.png";
		initImageView(qiankong,"xiangqian1Id_Yes", 10+goodsX, goodsInformationHeightYes, 30, 29, false, layer);
		initImageView(qiankong,"xiangqian2Id_Yes", 40+goodsX, goodsInformationHeightYes, 30, 29, false, layer);
		initImageView(qiankong,"xiangqian3Id_Yes", 70+goodsX, goodsInformationHeightYes, 30, 29, false, layer);
		initImageView(qiankong,"xiangqian4Id_Yes", 100+goodsX, goodsInformationHeightYes, 30, 29, false, layer);
		initImageView(qiankong,"xiangqian5Id_Yes", 130+goodsX, goodsInformationHeightYes, 30, 29, false, layer);
		goodsInformationHeightYes +=30;
		//攻击
		initTextView("攻击： 9999", "gongjiId_Yes", 10+goodsX, goodsInformationHeightYes, 20, 81, Color.GREEN, fontSize, false, layer);
		//攻击加成
		initTextView("（+9999）", "gongjiId_f_Yes", 86+goodsX, goodsInformationHeightYes, 20, 71, Color.rgb(0, 255, 211), fontSize, false, layer);
		goodsInformationHeightYes +=22;
		//暴击
		initTextView("暴击：9999", "baojiId_Yes", 10+goodsX, goodsInformationHeightYes, 20, 81, Color.GREEN, fontSize, false, layer);
		//暴击加成
		initTextView("（+9999）", "baojiId_f_Yes", 86+goodsX, goodsInformationHeightYes, 20, 71, Color.rgb(0, 255, 211), fontSize, false, layer);
		goodsInformationHeightYes +=22;
		//敏捷
		initTextView("敏捷： 9999", "minjieId_Yes", 10+goodsX, goodsInformationHeightYes, 20, 81, Color.GREEN, fontSize, false, layer);
		//敏捷加成
		initTextView("（+9999）", "minjieId_f_Yes", 86+goodsX, goodsInformationHeightYes, 20, 71, Color.rgb(0, 255, 211), fontSize, false, layer);
		goodsInformationHeightYes +=22;
		//防御
		initTextView("防御： 9999", "fangyuId_Yes", 10+goodsX, goodsInformationHeightYes, 20, 81, Color.GREEN, fontSize, false, layer);
		//防御加成
		initTextView("（+9999）", "fangyuId_f_Yes", 86+goodsX, goodsInformationHeightYes, 20, 71, Color.rgb(0, 255, 211), fontSize, false, layer);
		goodsInformationHeightYes +=22;
		//医疗
		initTextView("医疗： 9999", "yiliaoId_Yes", 10+goodsX, goodsInformationHeightYes, 20, 81, Color.GREEN, fontSize, false, layer);
		//医疗加成
		initTextView("（+9999）", "yiliaoId_f_Yes", 86+goodsX, goodsInformationHeightYes, 20, 71, Color.rgb(0, 255, 211), fontSize, false, layer);
		goodsInformationHeightYes +=22;
		//幸运
		String patronage = "（幸运+99%）";
		initTextView(patronage, "xingyunId_Yes", 10+goodsX, goodsInformationHeightYes, 147, 152, Color.rgb(0, 255, 211), fontSize, false, layer);
		addLayer(layer);
		goodsInformationHeightNO = 0;
		goodsInformationHeightYes = 0;
	}
}
