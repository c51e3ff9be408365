package com.quavora.surfaceview;
import android.graphics.Color;

import com.quavora.po.Backpack;
import com.quavora.po.Gang;
import com.quavora.po.GangManor;
import com.quavora.po.GangManorParameter;
import com.quavora.po.Goods;
import com.quavora.service.GangManorParameterService;
import com.quavora.service.GoodsService;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.util.TextUtil;
import com.quavora.vo.GangwarContributeVO;
import java.util.List;

/**
 * 帮派拓展
 *
 */
public class GangMaterialDonationsLayout extends UILayout{
	
	//背包物品显示宽度 横向
	private int sell_X = 368;
	//购买框显示高度 纵向
	private int goodsInformationHeightNO = 0;
	//对话框类型
	private int showdialognumber = 0;
	//玩家选择背包里的物品
	private Backpack clickgood = null;
	//帮派信息
	private Gang GangList;
	//帮战列表
	private List<GangwarContributeVO> GangwarList;
	//贡献列表
	private List<GangwarContributeVO> ContributeList;
	//帮派信息
	private List<GangManor> GangManorList;
	//帮派属性
	private GangManorParameter GangMpList;
	
	/**
	 * 一般信息
	 */
	public Layer initGeneral(String playerstr,int shownumber) {
		// The dialog type is kept so later handlers know which action Confirm applies to. Only 1,
		// 2 and 5 get a prompt image, and any other value shows no prompt.
		showdialognumber = shownumber;
		Layer layer = new Layer();
		initImageView("backpack_bj_Delete.png",null,236,136,213, 324,true,layer);
		if (shownumber==1) {//删除
			initImageView("zhouwei_shanchu.png","general_tishiyu",305,173,20, 186,true,layer);
		}else if (shownumber==2) {//入队
			initImageView("chat_ninquerentianjia.png","general_tishiyu",284,173,20, 225,true,layer);
		}else if (shownumber==5) {//切磋
			initImageView("chat_querenqiecuo.png","general_tishiyu",296,173,20, 205,true,layer);
		}
		initImageView("backpack_Goods.png","general_logo_bg",291,208,51, 51,true,layer);
		// playerstr is split on '@'. Field 1 is the nickname, field 2 picks the lt_ icon and field
		// 3 is the level, so it needs at least four fields or an index error follows.
		initImageView("lt_"+playerstr.split("@")[2]+".png","general_logo",291,202,55, 53,true,layer);//职业图标
		initImageView("team_nicheng.png",null,358,213,19, 40,layer);//色图
		initTextView(playerstr.split("@")[1], "general_name_id",416, 210, 21, 100, Color.WHITE, 10, layer);//昵称
		initImageView("team_dengji.png",null, 358, 239, 20, 43, layer);//色图
		initTextView(playerstr.split("@")[3]+"级", "general_level_id",416, 238, 21, 100, Color.WHITE, 10, layer);//等级
        //---------按钮-----------
        initImageView("backpack_Press.png", "general_confirm_bg", 281, 286, 29, 83, layer);//框
        initImageView("backpack_words15.png", "general_confirm", 302, 291, 21, 40, layer);//确定
        initImageView("backpack_Press.png", "general_cancel_bg", 433, 286, 29, 83, layer);//框
        initImageView("backpack_words16.png", "general_cancel", 454, 292, 18, 39, layer);//取消
	    return layer;
	}
	
	/**
	 * 捐献确认信息
	 */
	public void initConfirmContributeDialog() {
		Layer layer = new Layer();
		layer.setId("ConfirmContributeDialog");
		initImageView("backpack_bj_Delete.png",null,236,136,213, 324,true,layer);
		initImageView("gang_map_quedingjuan.png","ccd_tishiyu",284,168,20, 232,true,layer);
		initImageView("backpack_Goods.png","ccd_goodspicture_bg",276,207,51, 51,true,layer);
		// clickgood must be set before this is called. The icon uses the first four characters of
		// the goods number, so a number shorter than four characters throws.
		initImageView("item"+clickgood.getGoodsNumber().toString().substring(0, 4)+".png","ccd_goodspicture",279,211,51, 51,true,layer);
		initImageView("chat_mingcheng.png","ccd_namepicture", 349, 207, 21, 48,true,layer);
		initTextView(clickgood.getGoodsName(), "ccd_name",407, 205, 21, 100, Color.WHITE, 10, layer);//名称
		initImageView("chat_shuliang.png","ccd_numberpicture", 349, 237, 21, 48,true,layer);
		initImageView("backpack_Enter4.png","ccd_Enter4", 407, 237, 26, 43,layer);//输入
		// The amount always starts at 1.
		initTextView("1", "ccd_number",416, 237, 21, 100, Color.WHITE, 10, layer);//数量
		
		//---------按钮-----------
        initImageView("backpack_Press.png", "ccd_confirm_bg", 282, 286, 29, 83, layer);//框
        initImageView("backpack_words15.png", "ccd_confirm", 304, 290, 21, 40, layer);//确定
        initImageView("backpack_Press.png", "ccd_cancel_bg", 433, 286, 29, 83, layer);//框
        initImageView("backpack_words16.png", "ccd_cancel", 454, 292, 18, 39, layer);//取消
		
        // The layer is added directly, unlike the other dialogs, which are returned for the caller
        // to add.
        addLayer(layer);
	}
	
	/**
	 * 捐献银两
	 */
	public Layer initjuancheng(String levelText) {
		Layer layer = new Layer();
		initImageView("backpack_bj_Delete.png",null,236,136,213, 324,true,layer);
		initImageView("gang_map_juanzhengcheng.png","payfor_tishiyu",354,180,20, 98,true,layer);
		initTextView(levelText, "payfor_level_id",246, 225, 21, 310,0xFFFFFF00, 11, 0, layer);//帮派等级
		
		//---------按钮-----------
        initImageView("backpack_Press.png", "juanzeng_confirm_bg", 360, 284, 29, 83, layer);//框
        initImageView("backpack_words15.png", "juanzeng_confirm", 380, 288, 21, 40, layer);//确定
        return layer;
	}
	
	/**
	 * 更新帮派信息
	 */
	public void updateGangInfrormation() {
		GangManorParameterService gmps = new GangManorParameterService();
		// Only the first manor entry is used, both for the parameter lookup by manor level and for
		// every stat below, so GangManorList must hold at least one entry before this is called.
		GangMpList = gmps.queryGangManorParameterAsmanorLevel(""+GangManorList.get(0).getManorLevel());
		
		if (GangList!=null) {
			updateTextView("Gang_name_id", -1, -1, -1, -1, null, GangList.getGangName(), true, "HaveGang");//帮派名字
			updateTextView("Gang_lv_id", -1, -1, -1, -1, null, GangList.getGangLevel()+"级", true, "HaveGang");//帮派等级
			// The cap comes from the parameter row for the manor's level. The text below shows it
			// as value/cap, with the cap cut to an int.
			double TopBlood = GangMpList.getTheBigBlood()*1.0;//上限
			// Bar width is the value over the cap times 137 pixels, rounded up, e.g. 50 of 200
			// gives ceil(34.25) = 35. A zero value is drawn 1 pixel wide, not 0, and is not
			// divided, so a zero cap is only safe when the value is also zero.
			if (GangManorList.get(0).getTheBigBlood()==0 || (int)Math.ceil(GangManorList.get(0).getTheBigBlood()*1.0/TopBlood*137)==0) {
				updateImageView("blood_id", -1, -1, -1, 1, null, true, "HaveGang");//气血
			}else {
				updateImageView("blood_id", -1, -1, -1, (int)Math.ceil(GangManorList.get(0).getTheBigBlood()*1.0/TopBlood*137), null, true, "HaveGang");//气血
			}
			updateTextView("qixuezhi_id", -1, -1, -1, -1, null, GangManorList.get(0).getTheBigBlood()+"/"+(int)(TopBlood), true, "HaveGang");//气血值
			double TopGongji = GangMpList.getTheBigAttack()*1.0;//上限
			// Attack uses the same 137-pixel scale and 1-pixel floor as blood.
			if (GangManorList.get(0).getTheBigAttack()==0 || (int)Math.ceil(GangManorList.get(0).getTheBigAttack()*1.0/TopGongji*137)==0) {
				updateImageView("gongji_id", -1, -1, -1, 1, null, true, "HaveGang");//攻击
			}else {
				updateImageView("gongji_id", -1, -1, -1, (int)Math.ceil(GangManorList.get(0).getTheBigAttack()*1.0/TopGongji*137), null, true, "HaveGang");//攻击
			}
			updateTextView("gongjizhi_id", -1, -1, -1, -1, null, GangManorList.get(0).getTheBigAttack()+"/"+(int)(TopGongji), true, "HaveGang");//攻击值
			double TopFangyu = GangMpList.getTheBigDefend()*1.0;//上限
			// Defence uses the same 137-pixel scale and 1-pixel floor as blood.
			if (GangManorList.get(0).getTheBigDefend()==0 || (int)Math.ceil(GangManorList.get(0).getTheBigDefend()*1.0/TopFangyu*137)==0) {
				updateImageView("fangyu_id", -1, -1, -1, 1, null, true, "HaveGang");//防御
			}else {
				updateImageView("fangyu_id", -1, -1, -1, (int)Math.ceil(GangManorList.get(0).getTheBigDefend()*1.0/TopFangyu*137), null, true, "HaveGang");//防御
			}
			updateTextView("fangyuzhi_id", -1, -1, -1, -1, null, GangManorList.get(0).getTheBigDefend()+"/"+(int)(TopFangyu), true, "HaveGang");//防御值
			// Contribute and gang-war rows refresh only when GangList is set, so both lists stay
			// stale while there is no gang.
			updateContributeInfrormation();
			updateGangwarInfrormation(); 
		}
	}
	
	/**
	 * 更新贡献信息
	 */
	public void updateContributeInfrormation() {
		GoodsService gs = new GoodsService();
		if (ContributeList!=null) {
			// There are six fixed slots. Entries past the sixth are dropped, and slots past the
			// list size are hidden, not emptied.
			for (int i = 0; i < 6; i++) {
				if (i<ContributeList.size()) {
					GangwarContributeVO Contribute = ContributeList.get(i);
					updateImageView("baoxiang"+(i+1), -1, -1, -1, -1, null, true, "HaveGang");//贡献宝箱
					updateTextView("juanzeng_name"+(i+1), -1, -1, -1, -1, null, Contribute.getUserName(), true, "HaveGang");//贡献人昵称
					updateTextView("juanzengle"+(i+1), -1, -1, -1, -1, null, null, true, "HaveGang");//提升
					// The goods name is looked up by number and the first match is taken, so a
					// contribution whose goods number has no match throws here. The goods colour
					// is passed as the text colour string.
					updateTextView("juanzeng_goods"+(i+1), -1, -1, -1, -1, Contribute.getGoodsColor()+"", ((Goods) gs.queryGoodsAsGoodsNumber(Contribute.getGoodsNumber()+"").get(0)).getGoodsName(), true, "HaveGang");//物品名称
				}else {
					updateImageView("baoxiang"+(i+1), -1, -1, -1, -1, null, false, "HaveGang");//贡献宝箱
					updateTextView("juanzeng_name"+(i+1), -1, -1, -1, -1, null, null, false, "HaveGang");//贡献人昵称
					updateTextView("juanzengle"+(i+1), -1, -1, -1, -1, null, null, false, "HaveGang");//提升
					updateTextView("juanzeng_goods"+(i+1), -1, -1, -1, -1, null, null, false, "HaveGang");//物品名称
				}
			}
		}
	}
	
	/**
	 * 更新帮战信息
	 */
	public void updateGangwarInfrormation() {
		if (GangwarList!=null) {
			// There are six fixed slots, as in the contribute list. Entries past the sixth are
			// dropped.
			for (int i = 0; i < 6; i++) {
				if (i<GangwarList.size()) {
					GangwarContributeVO Gangwar = GangwarList.get(i);
					
					
					// The reward icon is hidden in both branches, so only the text columns depend
					// on whether the slot is filled.
					updateImageView("baojian"+(i+1), -1, -1, -1, -1, null, false, "HaveGang");//剧情奖励不显示
					updateTextView("bangzhan_gangname"+(i+1), -1, -1, -1, -1, null, Gangwar.getChallengerGangName(), true, "HaveGang");//党派名
					updateTextView("bangzhan_wanjia_name"+(i+1), -1, -1, -1, -1, null, Gangwar.getUserName(), true, "HaveGang");//玩家名称
					updateTextView("bangzhan_gongji"+(i+1), -1, -1, -1, -1, null, null, true, "HaveGang");//攻击 
				}else {
					updateImageView("baojian"+(i+1), -1, -1, -1, -1, null, false, "HaveGang");//剧情奖励
					updateTextView("bangzhan_gangname"+(i+1), -1, -1, -1, -1, null,null, false, "HaveGang");//党派名
					updateTextView("bangzhan_wanjia_name"+(i+1), -1, -1, -1, -1, null, null, false, "HaveGang");//玩家名称
					updateTextView("bangzhan_gongji"+(i+1), -1, -1, -1, -1, null, null, false, "HaveGang");//攻击
				}
			}
		}
	}
	
	/**
	 * 初始化背包
	 */
	public void initBackpack() {
		Layer layer = new Layer();
        layer.setId("SellGoods");
        
        initImageView("gang_bg_fu2.png",null, 24, 26, 438, 298, layer);//框
        // Most positions here subtract sell_X (368), which moves the panel left by that amount. A
        // change to sell_X moves every element that uses it at once.
        initImageView("gang_border2_fu2.png",null, 380-sell_X, 11, 78, 76, layer);//宝盖  2
        initImageView("gang_border6u_fu2.png",null, 90, 22, 4, 164, layer);//左框 6
        initImageView("gang_border1_fu2.png",null, 257, 11, 73, 76, layer);//宝盖  1
        initImageView("gang_border5l_fu2.png",null, 20, 85, 368, 4, layer);//横向框 5
        initImageView("gang_border5r_fu2.png",null, 321, 85, 368, 4, layer);//横向框 5
        initImageView("gang_border4_fu2.png",null, 20, 450, 17, 18, layer);//花头  4
        initImageView("gang_border3_fu2.png",null, 307, 450, 17, 18, layer);//花头  3
        initImageView("gang_border6d_fu2.png",null, 40, 464, 4, 267, layer);//左框 6
        
        initImageView("btn_closeup.png", "chat_SellGoods_Close",662-sell_X, 6, 52,53, layer);//贸易按钮关闭按钮
        
        initImageView("backpack_brushes.png", null ,449-sell_X, 45,38,206, layer);//小毛笔 ~
        initTextView("XXXXX的摆摊物品", "chat_UserName",466-sell_X, 46, 16, 150, Color.WHITE, 12, true, layer);
        initImageView("op_head4_logo.png",  "chat_UserLogo",408-sell_X, 33,51,51, layer); //头像 0
        
        int backpackgoodid_x=0;
		int backpackgoodid_y=0;
		int backpackgoodkid_x=0;
		int backpackgoodkid_y=0;
        // There are 16 slots in a 4x4 grid with a 68-pixel column step. Rows start at y 90, 145,
        // 200 and 255 (55 apart). The icon sits 4 pixels right of and below its frame, e.g. slot 6
        // has its frame at x 408+68 = 476 and y 145.
        for(int i = 0; i < 16; i ++) {
        	if (i<4) {
    			backpackgoodid_x=0+i*68+412;
    			backpackgoodkid_x=0+i*68+408;
    			backpackgoodid_y=94;
    			backpackgoodkid_y=90;
    		}else if (i<8) {
    			backpackgoodid_x=0+(i-4)*68+412;
    			backpackgoodkid_x=0+(i-4)*68+408;
    			backpackgoodid_y=149;
    			backpackgoodkid_y=145;
    		}else if (i<12) {
    			backpackgoodid_x=0+(i-8)*68+412;
    			backpackgoodkid_x=0+(i-8)*68+408;
    			backpackgoodid_y=204;
    			backpackgoodkid_y=200;
    		}else if (i<16) {
    			backpackgoodid_x=0+(i-12)*68+412;
    			backpackgoodkid_x=0+(i-12)*68+408;
    			backpackgoodid_y=259;
    			backpackgoodkid_y=255;
    		}
            //-----坐骑装备背景---------
            initImageView("backpack_Goods.png", "backpack_Goods" + (i + 1) + "_box_id",backpackgoodkid_x-sell_X,backpackgoodkid_y,51,51,layer);//物品框
            initImageView("backpack_Goods.png", "backpack_" + (i + 1) + "_id",backpackgoodkid_x-sell_X,backpackgoodkid_y,51,51,layer);//物品框
            //-----数量---------------
            initTextView("1", "backpack_goods" + (i + 1) + "_quantity_id",backpackgoodid_x-2-sell_X, backpackgoodid_y+24, 17, 45, Color.WHITE, 11, 1,true, layer);//数量
		}
        // The highlight frame takes the coordinates left by the last loop pass, i.e. slot 16, and
        // starts hidden.
        initImageView("backpack_Goods2.png", "backpack_Goods_k_id",backpackgoodkid_x-sell_X,backpackgoodkid_y,51,51,false,layer);//物品框
        initImageView("backpack_Enter1.png", "backpack_sellgoods_name_bg_id",402-sell_X, 322, 29, 118, true,layer);//输入
        initTextView(" ", "backpack_sellgoods_name_id", 405-sell_X, 323, 29, 113, Color.GREEN, 12,0, true,layer);
        initImageView("backpack_words10.png",  "backpack_sellgoods_price_picture_id",530-sell_X, 324,21,42, true,layer); //灵药
        initImageView("backpack_Enter3.png", "backpack_sellgoods_price_bg_id",575-sell_X, 322, 29, 106, true,layer);//输入
        initTextView(" ", "backpack_sellgoods_price_id", 579-sell_X, 324, 29, 106, Color.WHITE, 11,-1, true,layer);
        initImageView("backpack_Press2.png", "truebuy_bg_id",402-sell_X, 368, 29, 110, true,layer);//确认购买框
        initImageView("chat_querengoumai.png", "truebuy_picture_id",414-sell_X, 372, 19, 81, true,layer);//确认购买图
        initImageView("chat_goumaishuliang.png", "backpack_buynumber_id",530-sell_X, 372, 21, 98, true,layer);//购买数量
        initImageView("backpack_Enter4.png", "SellGood_Enter4",633-sell_X, 370, 26, 43, layer);//输入框
        initTextView(" ", "SellGood_numId_text", 633-sell_X, 372, 16, 40, Color.WHITE, 10,0, true,layer);
        initImageView("chat_xianyouyinliang.png",  null,414-sell_X, 417, 23,94, layer); //拥有银两
        initImageView("backpack_Enter2.png", "backpack_silver_bg_id",525-sell_X, 415, 29, 155, layer);//输入框
        initTextView(" ", "backpack_silver_id", 528-sell_X, 417, 29, 88, Color.WHITE, 11,-1, true,layer);
        
		addLayer(layer);
		// The panel is built hidden and is shown later by id.
		layers.get("SellGoods").setVisibility(false);
	}
	
	/**
	 * 宝石或其他物品信息
	 */
	public void initGemOrOther() {
		Layer layer = new Layer();
		layer.setId("GemOrotherInformation");
		int infosX = 334;
		int infosY = 86;
		int fontSize = 10;//界面字体
		// goodsInformationHeightNO is a running y cursor for the stacked rows. It starts at 66,
		// and the header adds 36 to give 102.
		goodsInformationHeightNO = 66;//确认按钮的Y点
		
        initImageView("gang_bg9_fu1.png","GemOrOther_bg_id", infosX, infosY, 20, 145,layer);
        initImageView("gang_jiao9lu_fu1.png",null, infosX, infosY, 11,6,layer);
		initImageView("gang_border9u_fu1.png",null, 340, infosY, 11, 133,layer);
		initImageView("gang_jiao9ru_fu1.png",null, 473, infosY, 11,6,layer);
		
		initImageView("gang_border9l_fu1.png","GemOrOther_bg_l", infosX, 97, 20, 2,layer);
		initImageView("gang_border9r_fu1.png","GemOrOther_bg_r", 477, 97, 20, 2,layer);
		initImageView("gang_jiao9ld_fu1.png","GemOrOther_bg_ld", infosX, 106, 11,6,layer);
		initImageView("gang_jiao9rd_fu1.png","GemOrOther_bg_rd", 473, 106, 11, 6,layer);
		initImageView("gang_border9d_fu1.png","GemOrOther_bg_d", 340, 106, 11, 133,layer);
		
		goodsInformationHeightNO+=36; 
		initImageView("backpack_Goods.png",null,347,goodsInformationHeightNO,51,51, layer);//物品框
		initImageView("item1112.png","GemOrOther_goodLogo",347,goodsInformationHeightNO,51,51, layer);//物品图片
		initTextView("生命石", "GemOrOther_NameId", 411, goodsInformationHeightNO+5, 18, 152, Color.GREEN, fontSize, true, layer);//名称
		initTextView("（技能书）", "GemOrOther_type_textId", 411, goodsInformationHeightNO+29, 18, 152, Color.GRAY, 9, false, layer);//隶属类型
		
		// This adds 53 past the icon row, so the description starts at y 155.
		goodsInformationHeightNO+=53; 
		//简介
		String infoText = "用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落";
		initTextView(infoText, "GemOrOther_InfoId",344, goodsInformationHeightNO, 21, 120, Color.GRAY, 9, true, layer);//介绍
		TextView text = (TextView) layer.viewMap.get("GemOrOther_InfoId");
		// The cursor moves by the measured height of the wrapped description plus 5, so the stat
		// rows follow the text however many lines it takes.
		goodsInformationHeightNO += TextUtil.getHeightOfText(text,text.getFontSize(), text.getWidth())+5;
		//攻击
		initTextView("攻击：+9999", "GemOrOther_bonus1Id", 350, goodsInformationHeightNO, 20, 120, Color.WHITE, fontSize, false, layer);//攻击//属性
		// Each stat row is 18 pixels tall.
		goodsInformationHeightNO+=18;
		//防御
		initTextView("防御：+9999", "GemOrOther_bonus2Id", 350, goodsInformationHeightNO, 20, 120, Color.WHITE, fontSize, false, layer);//防御//属性
		goodsInformationHeightNO+=18;
		//敏捷
		initTextView("敏捷：+9999", "GemOrOther_bonus3Id", 350, goodsInformationHeightNO, 20, 120, Color.WHITE, fontSize, false, layer);//敏捷//属性
		
		addLayer(layer);
		layers.get("GemOrotherInformation").setVisibility(false);
		// The cursor is reset so a later build starts from 0 again, as the field default does.
		goodsInformationHeightNO=0;
	}
	 
}
