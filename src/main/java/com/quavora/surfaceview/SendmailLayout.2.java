package com.quavora.surfaceview;

import android.graphics.Color;
import com.quavora.po.Backpack;
import com.quavora.po.UserPet;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.util.TextUtil;
import java.util.List;
import java.util.Map;

public class SendmailLayout extends UILayout {
	//*****************控件所需成员****************//
	//页面的一些公用成员
	private int X=28;                          //主界面与其余界面的x差值
	private int goodsInformationHeightNO = 0;
	private int clickBackpackId=0;
	//跳转装备栏
	private int backpackimgid=0;
	// 存装备等到页面栏
	private List<Backpack> localbackpack=null;
	// 存宠物到页面栏
	private List<UserPet> userpetlist=null;
	
	private Map<String, Integer> goodsindex = null;  //物品的id和ITEM在队列中的index哈希表
	private Map<String, Integer> petindex  = null;  //宠物的id和ITEM在队列中的index哈希表
	
	public void initSellPetInformation(Layer layer){   //选中一个宠物的出售界面
		int infosX=192;
		int infosY=20;
		int fontSize=10;
		//背包的主背景
		initImageView("gang_bg9_fu4.png", "SellPet_bg_id", infosX, infosY, 374, 186, layer);
		//左上
		initImageView("gang_jiao9lu_fu4.png", null, infosX, infosY, 11, 6, layer);
		initImageView("gang_border9u_fu4.png", null, infosX+6, infosY, 11, 155+20, layer);
		initImageView("gang_jiao9ru_fu4.png", null, infosX+180, infosY, 11, 6, layer);
		//左右两边线
		initImageView("gang_border9l_fu4.png", "SellPet_bg_l", infosX, 31, 374, 2, layer);
		initImageView("gang_border9r_fu4.png", "SellPet_bg_r", infosX+184, 31, 774, 2, layer);
		//左右下角
		initImageView("gang_jiao9ld_fu4.png", "SellPet_bg_ld", infosX, 394, 11, 6, layer);
		initImageView("gang_jiao9rd_fu4.png", "SellPet_bg_rd", infosX+180, 394, 11, 6, layer);
		//下方线
		initImageView("gang_border9d_fu4.png", "SellPet_bg_d", infosX+6, 394, 11, 155+20, layer);
		
		//物品ICO
		initImageView("backpack_Goods.png", null, infosX+13, 36, 51, 51, layer);
		initImageView("item1112.png", "SellPet_goodLogo", infosX+13, 36, 51, 51, layer);
		
		//具体参数
		initTextView("桃花妖", "SellPet_name", 265, 38, 20, 100, Color.YELLOW, fontSize, true, layer);
		initTextView("等级：32级", "SellPet_lv", 265, 60, 20, 100, Color.YELLOW, fontSize-2, true, layer);
		initTextView("携带等级：1级", "SellPet_lv2", 265, 81, 20, 100, Color.GRAY, fontSize-2, true, layer);

		initTextView("宠物属性：", null, 199, 104, 20, 100, Color.YELLOW, fontSize, true, layer);
		initTextView("攻击：9999", "SellPet_attack", 199, 128, 20, 85, Color.rgb(0,255,211), fontSize, true, layer);
		initTextView("防御：9999", "SellPet_fangyu", 291, 128, 20, 85, Color.rgb(0,255,211), fontSize, true, layer);
		initTextView("气血：9999", "SellPet_qixue", 199, 148, 20, 85, Color.rgb(0,255,211), fontSize, true, layer);
		initTextView("精神：9999", "SellPet_jingshen", 291, 148, 20, 85, Color.rgb(0,255,211), fontSize, true, layer);
		
		initTextView("宠物星级：3/5", "SellPet_starlv", 199, 170, 20, 120, Color.YELLOW, fontSize, true, layer);
		// The five star images are created hidden; star spacing is 28 then 29 pixels.
		initImageView("pet_Star1.png", "SellPet_star1", 209, 195, 22, 20, true, layer);
		initImageView("pet_Star1.png", "SellPet_star2", 209+28, 195, 22, 20, true, layer);
		initImageView("pet_Star1.png", "SellPet_star3", 209+28+29, 195, 22, 20, true, layer);
		initImageView("pet_Star1.png", "SellPet_star4", 209+28+29+29, 195, 22, 20, true, layer);
		initImageView("pet_Star1.png", "SellPet_star5", 209+28+29+29+29, 195, 22, 20, true, layer);
		
		// The skill labels are created hidden and only become visible once a pet's data fills
		// them.
		initTextView("拥有技能：", "SellPet_skill", 199, 225, 20, 100, Color.YELLOW, fontSize, false, layer);
		initTextView("七修剑气：0", "SellPet_skill1", 199, 252, 20, 85, Color.parseColor("#ff58e2"), fontSize-1, false, layer);
		initTextView("落日神箭：0", "SellPet_skill2", 290, 252, 20, 85, Color.parseColor("#ff58e2"), fontSize-1, false, layer);
		initTextView("菩提指：　0", "SellPet_skill3", 199, 273, 20, 85, Color.parseColor("#ff58e2"), fontSize-1, false, layer);
		initTextView("五雷咒：　0", "SellPet_skill4", 290, 273, 20, 85, Color.parseColor("#ff58e2"), fontSize-1, false, layer);
		initTextView("天女散花：0", "SellPet_skill5", 199, 294, 20, 85, Color.parseColor("#ff58e2"), fontSize-1, false, layer);
		initTextView("妙手回春：0", "SellPet_skill6", 290, 294, 20, 85, Color.parseColor("#ff58e2"), fontSize-1, false, layer);
		initTextView("烈火鞭：　0", "SellPet_skill7", 199, 315, 20, 85, Color.parseColor("#ff58e2"), fontSize-1, false, layer);
		initTextView("灵蝠五式：0", "SellPet_skill8", 290, 315, 20, 85, Color.parseColor("#ff58e2"), fontSize-1, false, layer);
		initTextView("六道轮回：0", "SellPet_skill9", 199, 336, 20, 85, Color.parseColor("#ff58e2"), fontSize-1, false, layer);
		initTextView("莲花心法：0", "SellPet_skill10", 290, 336, 20, 85, Color.parseColor("#ff58e2"), fontSize-1, false, layer);
		
		// The layer is registered only after all its views are created, so it is complete when it
		// is added.
		addLayer(layer);
		// The sell page does not use the cursor, but it is still cleared so a following goods page
		// starts at 0.
		goodsInformationHeightNO = 0;
	}
	
	public void initGoodsInformationNo(Layer layer) {
		int infosX=212;
		int infosY=20;
		int fontSize=10;
		goodsInformationHeightNO = 0;
		//背包的主背景
		initImageView("gang_bg9.png", "backageBjId", X+infosX, infosY, 20, 167, layer);
		//左上
		initImageView("gang_jiao9lu.png", null, X+infosX, infosY, 11, 6, layer);
		initImageView("gang_border9u.png", null, X+infosX+6, infosY, 11, 155, layer);
		initImageView("gang_jiao9ru.png", null, X+infosX+161, infosY, 11, 6, layer);
		//左右两边线
		initImageView("gang_border9l.png", "backageBjId_l", X+infosX, 31, 20, 2, layer);
		initImageView("gang_border9r.png", "backageBjId_r", X+infosX+167, 31, 20, 2, layer);
		//左右下角
		initImageView("gang_jiao9ld.png", "backageBjId_ld", X+infosX, 40, 11, 6, layer);
		initImageView("gang_jiao9rd.png", "backageBjId_rd", X+infosX+161, 40, 11, 6, layer);
		//下方线
		initImageView("gang_border9d.png", "backageBjId_d", X+infosX+6, 40, 11, 155, layer);
		
		//物品ICO
		goodsInformationHeightNO = goodsInformationHeightNO + 33;
		initImageView("backpack_Goods.png", "goodIcoBjId", X+318, goodsInformationHeightNO, 51, 51, layer);
		initImageView("item1112.png", "goodIcoId", X+318, goodsInformationHeightNO, 51, 51, layer);

		initTextView("天禅宝宝剑", "goodsNameId", X+222, goodsInformationHeightNO, 18, 152, Color.GREEN, fontSize+1, true, layer);
		goodsInformationHeightNO = goodsInformationHeightNO + 25;
		initTextView("使用等级：35", "leaveStrId", X+222, goodsInformationHeightNO, 15, 152, Color.WHITE, fontSize, true, layer);
		goodsInformationHeightNO = goodsInformationHeightNO + 25;
		initTextView("（未装备）", "isUsing", X+222, goodsInformationHeightNO, 15, 152, Color.rgb(128,142, 153), fontSize, true, layer);
		goodsInformationHeightNO = goodsInformationHeightNO + 25;
	    String str = "刀身上有双凤戏月的图案，使用时藏身于刀中的凤凰会喷出烈焰灼伤敌。";  
	    initTextView(str, "goodsInfoStrId", X+222, goodsInformationHeightNO, 147, 152, Color.GRAY, fontSize, true, layer);
	    // The lookup relies on initTextView having already registered "goodsInfoStrId" in this
	    // layer's viewMap.
	    TextView text = (TextView)layer.viewMap.get("goodsInfoStrId");
	    // The description height is measured after layout, so every row below it moves down with
	    // the wrapped text instead of using a fixed step.
	    goodsInformationHeightNO = goodsInformationHeightNO + TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth())+5;
	    
	    initTextView("镶嵌孔数：5/5", "qiankongId", X+222, goodsInformationHeightNO, 147, 125, Color.YELLOW, fontSize+1, true, layer);	
	    goodsInformationHeightNO = goodsInformationHeightNO + 25;
	    // The five socket images are created hidden and placed 30 pixels apart, matching their
	    // 30-pixel width so they sit edge to edge.
	    initImageView("backpack_66.png","xiangqian1Id", X+222, goodsInformationHeightNO, 30, 29, false, layer);
	    initImageView("backpack_66.png","xiangqian2Id", X+222+30, goodsInformationHeightNO, 30, 29,false, layer);
	    initImageView("backpack_66.png","xiangqian3Id", X+222+60, goodsInformationHeightNO, 30, 29, false, layer);
	    initImageView("backpack_66.png","xiangqian4Id", X+222+90, goodsInformationHeightNO, 30, 29,false, layer);
	    initImageView("backpack_66.png","xiangqian5Id", X+222+120, goodsInformationHeightNO, 30, 29,false, layer);
	    goodsInformationHeightNO = goodsInformationHeightNO + 30;
	    
	    initTextView("攻击： 9999", "gongjiId", X+infosX+10, goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false, layer);
	    // The bonus text starts 76 pixels after the base stat, inside the base label's 81-pixel
	    // width, so short values keep the two pieces close together.
	    initTextView("（+9999）", "gongjiId_f", X+infosX+10+76, goodsInformationHeightNO, 20, 71, Color.rgb(0,255,211), fontSize, false, layer);
	    goodsInformationHeightNO = goodsInformationHeightNO + 22;
	    
	    initTextView("暴击：9999", "baojiId", X+infosX+10, goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false, layer);
	    initTextView("（+9999）", "baojiId_f", X+infosX+10+76, goodsInformationHeightNO, 20, 71, Color.rgb(0,255,211), fontSize, false, layer);
	    goodsInformationHeightNO = goodsInformationHeightNO + 22;
	    
	    initTextView("敏捷： 9999", "minjieId", X+infosX+10, goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false, layer);
	    initTextView("（+9999）", "minjieId_f", X+infosX+10+76, goodsInformationHeightNO, 20, 71, Color.rgb(0,255,211), fontSize, false, layer);
	    goodsInformationHeightNO = goodsInformationHeightNO + 22;
	    
	    initTextView("防御： 9999", "fangyuId", X+infosX+10, goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false, layer);
	    initTextView("（+9999）", "fangyuId_f", X+infosX+10+76, goodsInformationHeightNO, 20, 71, Color.rgb(0,255,211), fontSize, false, layer);
	    goodsInformationHeightNO = goodsInformationHeightNO + 22;
	    
	    initTextView("医疗： 9999", "yiliaoId", X+infosX+10, goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false, layer);
	    initTextView("（+9999）", "yiliaoId_f", X+infosX+10+76, goodsInformationHeightNO, 20, 71, Color.rgb(0,255,211), fontSize, false, layer);
	    goodsInformationHeightNO = goodsInformationHeightNO + 22;
	    
	    initTextView("（幸运+99%）", "xingyunId", X+infosX+10, goodsInformationHeightNO, 147, 152, Color.rgb(0,255,211), fontSize, false, layer);
	    
	    addLayer(layer);
	    // The cursor is reset after building so a later call starts again from the top.
	    goodsInformationHeightNO = 0;
	}
	
	public void updateBackpack(String layerid){
		updateClickbackpack(layerid, clickBackpackId);
		// clickBackpackId above 3 selects the pet view; 1 to 3 select backpack pages, and
		// backpackimgid must be 0, 16 or 32 to match them, otherwise the sixteen cells are
		// cleared.
		if(clickBackpackId>3){
			//判断当前菜单是否为宠物背包
			if(userpetlist!=null){
				// Sixteen is the number of backpack cells; every cell id from 1 to 16 must exist
				// in the layer, or the view lookup returns null and setVisibility throws.
				int j=16;
				for (int i = 0; i < j; i++) {
					// Cells past the end of userpetlist are hidden rather than skipped, so stale
					// icons from an earlier, longer list never remain on screen.
					if(userpetlist.size()>i){
						// 记录宠物ID和INDEX值
						petindex.put(userpetlist.get(i).getId(), i);
						//出战状态为-2的宠物不显示
						if(userpetlist.get(i).getFightState()!=-2){
							//显示图片及数量
							String goodsName="item"+userpetlist.get(i).getPetNumber().toString().substring(0, 4)+".png";
							updateImageView("chat_backpack_"+(i+1)+"_id", -1, -1, -1, -1, goodsName, true, layerid);
							TextView tv = (TextView) layers.get(layerid).viewMap.get("chat_backpack_goods"+(i+1)+"_quantity_id");
							// A pet slot always shows a quantity of 1, because each pet occupies
							// its own cell.
							tv.setText("1");
							tv.setVisibility(true);
						}else{
							//不显示图片
							updateImageView("chat_backpack_"+(i+1)+"_id", -1, -1, -1, -1,null, false, layerid);
							layers.get(layerid).viewMap.get("chat_backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
						}
					}else{
						updateImageView("chat_backpack_"+(i+1)+"_id", -1, -1, -1, -1,null, false, layerid);
						layers.get(layerid).viewMap.get("chat_backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
					}
				}
	
			}else{
				//初始背包
				int j=16;
				for (int i = 0; i < j; i++) {
					updateImageView("chat_backpack_"+(i+1)+"_id", -1, -1, -1, -1,null, false, layerid);
					layers.get(layerid).viewMap.get("chat_backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
				}
			}
	
		}else{
			if(localbackpack!=null){
				//判断当前的页面是否为背包本身
				if((clickBackpackId==1&&backpackimgid==0)||clickBackpackId==2&&backpackimgid==16||(clickBackpackId==3&&backpackimgid==32)){
					int j=16;
					for (int i = 0; i < j; i++) {
						// Indexes are offset by backpackimgid, so the map and the list both use
						// the item's absolute position, not the cell number.
						if(localbackpack.size()>backpackimgid+i){
							// 记录背包物品ID和INDEX值
							goodsindex.put(localbackpack.get(backpackimgid+i).getId(), backpackimgid+i);
							// An item with a quantity of zero or less keeps its index entry but
							// its cell is hidden.
							if(localbackpack.get(backpackimgid+i).getGoodsQuality()>0){
								//显示图片及数量
								String goodsName="item"+localbackpack.get(backpackimgid+i).getGoodsNumber().toString().substring(0, 4)+".png";
								updateImageView("chat_backpack_"+(i+1)+"_id", -1, -1, -1, -1, goodsName, true, layerid);
								TextView tv = (TextView) layers.get(layerid).viewMap.get("chat_backpack_goods"+(i+1)+"_quantity_id");
								tv.setText(""+localbackpack.get(backpackimgid+i).getGoodsQuality());
								tv.setVisibility(true);
							}else{
								updateImageView("chat_backpack_"+(i+1)+"_id", -1, -1, -1, -1, null, false, layerid);
								layers.get(layerid).viewMap.get("chat_backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
							}
						}else{
							updateImageView("chat_backpack_"+(i+1)+"_id", -1, -1, -1, -1,null, false, layerid);
							layers.get(layerid).viewMap.get("chat_backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
						}
						
					}
				}else{
					//初始背包
					int j=16;
					for (int i = 0; i < j; i++) {
						updateImageView("chat_backpack_"+(i+1)+"_id", -1, -1, -1, -1,null, false, layerid);
						layers.get(layerid).viewMap.get("chat_backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
					}
				}
	
			}else{
				//初始背包
				int j=16;
				for (int i = 0; i < j; i++) {
					updateImageView("chat_backpack_"+(i+1)+"_id", -1, -1, -1, -1,null, false, layerid);
					layers.get(layerid).viewMap.get("chat_backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
				}
			}
	
		}
	}
	
	/*    邮件界面       */
	
	public void initFriend() {
		// The mail layer is built for an 800 by 480 screen, and every coordinate here is absolute
		// within that size.
		Layer layer = new Layer();
		layer.setHeight(480);
		layer.setWidth(800);
		layer.setId("Friend");
		//背景
		initImageView("gang_bg_fu2.png", null, 410, 21, 421, 303, layer);
		
		//上方黑框
		initImageView("gang_border2_fu2.png", null, 402, 11, 73, 76, layer);
		initImageView("gang_border6u_fu2.png", null, 475, 21, 4, 177, layer);
		initImageView("gang_border1_fu2.png", null, 647, 11, 73, 76, layer);
		//左右两边横
		initImageView("gang_border5l_fu2.png", null, 410, 80, 355, 4, layer);
		initImageView("gang_border5r_fu2.png", null, 711, 80, 355, 4, layer);
		//左右下角
		initImageView("gang_border4_fu2.png", null, 410, 429, 17, 18, layer);
		initImageView("gang_border3_fu2.png", null, 697, 429, 17, 18, layer);
		//下方
		initImageView("gang_border6d_fu2.png", null, 428, 442, 4, 275, layer);
		
		initImageView("backpack_On.png",null, 512, 11, 24, 110, layer);
		initImageView("email_friend.png","email_shoujianxiang", 540,15, 18, 65, layer);
		int j=7;
		String name="friend";
		// Seven mail rows repeat every 40 pixels starting at y 70; the eighth row is placed
		// separately below.
		for (int i = 0; i < j; i++) {
			initImageView("email_xinjian_bg.png",null, 430,70+40*i, 38, 274, layer);
			initTextView("testuser(lllll)的邮件", name+(i+1), 430+10,75+40*i, 21, 254, Color.WHITE, 10, layer);
		}
		//最后一行的位置单独设置
		initImageView("email_xinjian_bg.png",null, 430,358, 38, 274, layer);
		initTextView("testuser(lllll)的邮件", name+8, 430+10,369, 21, 254, Color.WHITE, 10, layer);
		
		initImageView("op_guide_left.png","lastpage_id", 469, 413, 22, 22, layer);
		// The page text starts at 1/1 and lies between the previous and next arrows.
		initTextView("1/1","page_id", 550, 413, 21, 100, Color.WHITE, 10, layer);
		initImageView("op_guide_right.png","nextpage_id", 640, 413, 22, 22, layer);
		initImageView("btn_closeup.png", "friend_close", 681,5, 52, 53, layer);
		addLayer(layer);
	}
}
