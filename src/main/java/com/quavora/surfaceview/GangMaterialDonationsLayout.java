package com.quavora.surfaceview;

import android.graphics.Color;
import com.quavora.po.Backpack;
import com.quavora.po.Gang;
import com.quavora.po.GangManor;
import com.quavora.po.GangManorParameter;
import com.quavora.po.Users;
import com.quavora.ui.Layer;
import com.quavora.ui.UILayout;
import com.quavora.vo.BackSellVO;
import com.quavora.vo.GangwarContributeVO;
import com.quavora.vo.RoleInformation;
import java.util.List;

/*
 * 帮派捐赠
 */
public class GangMaterialDonationsLayout extends UILayout{
	
	private GangManorParameter GangMpList;//帮派的相关参数
	private int clickBackpackId = 0;
	private int backpackimgid = 0;
	private List<Backpack> localbackpack = null;
	private List<BackSellVO> sellGoods = null;
	private int X = 0;
	private int sell_X = 368;
	private int clickEditText = 0;
	private int buynum = 0;
	private int goodsInformationHeightNO = 0;
	private int showdialognumber = 0;
	private List<BackSellVO> backpackSell = null;
	private Users userBySell = null;
	private Backpack clickgood = null;
	private BackSellVO clickgoodsell = null;
	private GangwarContributeVO gangwarcontributeVO = null;
	private String bagnumber = "";
	private String clickuserid = "";
	private int goodstype = 0;
	private String juanzengnumber = "1";
	private BackSellVO clickgoodsellvo = null;
	private Gang GangList;//帮派
	private List<GangwarContributeVO> GangwarList;//帮派对战列表
	private List<GangwarContributeVO> ContributeList;//帮派捐赠列表
	private List<GangManor> GangManorList;//帮派信息表

	/**
	 * Each list from the role information is copied in only when present, so fields stay null when
	 * the server sent nothing; initData runs after, so it must not depend on lists that may be
	 * absent.
	 */
	public GangMaterialDonationsLayout(RoleInformation ri){
		uiType = "GangMaterialDonationsLayout";
		if (null != ri.getGanglist()) {
			// Only the first gang in the list is used; a non-null but empty list throws here.
			this.GangList = (Gang) ri.getGanglist().get(0);
		}
		if (null != ri.getGangwarList()) {
			this.GangwarList = ri.getGangwarList();
		}

		if (null != ri.getContributeList()) {
			this.ContributeList = ri.getContributeList();
		}
		
		if (null != ri.getGangmanorlist()) {
			this.GangManorList = ri.getGangmanorlist();
		}
		initData();
	}

	/**
	 * The panels are built in this order and each is added as a layer; updateGangInfrormation runs
	 * after the gang panel exists so it can fill its views.
	 */
	public void initData() {
		initGangMaterialDonations();
		initBackpack();
		initGoodsInformationNo();
		initGemOrOther();
		initSellPetInformation();
		initFriendAndTalkDialogView();
		updateGangInfrormation();
		
		Layer backpackLayer = new Layer();
		Layer gainLayer = new Layer();
		Layer gianngLayer = new Layer();
		
		backpackLayer.setId("Backpack1");
		backpackLayer.setX(0);
		backpackLayer.setY(0);
		backpackLayer.setHeight(480);
		backpackLayer.setWidth(800);
		// The backpack, goods and gem panels are built a second time into fresh layers and then
		// hidden by id, so the lookup finds whichever layer was registered under that id.
		initBackpack(backpackLayer);
		// Hidden until opened, so only the gang panel shows at first.
		layers.get("Backpack1").setVisibility(false);
		
		gainLayer.setId("GoodsInformationNo");
		initGoodsInformationNo(gainLayer);
		layers.get("GoodsInformationNo").setVisibility(false);
	
		gianngLayer.setId("GemOrotherInformation");
		initGemOrOther(gianngLayer);
		layers.get("GemOrotherInformation").setVisibility(false);
	}

	/*
	 * 我的帮派信息界面
	 */
	public void initGangMaterialDonations() {
		Layer layer = new Layer();
		layer.setId("HaveGang");
		initImageView("gang_bg.png", null,30, 31, 435, 684,layer);// 最底层背景图片

		initImageView("gang_border2.png", null,20, 18, 73, 76,layer);//左上角   饰品

		initImageView("gang_border6u.png", null,94, 31, 4, 580,layer);//上边框   
		initImageView("gang_border1.png", null,649, 18, 73, 76,layer);//右上角   饰品

		initImageView("gang_border5l.png", null, 30, 85, 366, 4,layer);//中间左边框
		initImageView("gang_border5r.png", null, 712, 85, 366, 4,layer);//中间右边框

		initImageView("gang_border4.png", null, 30, 452, 17, 18,layer);//左下角饰品
		initImageView("gang_border3.png", null, 698, 452, 17, 18,layer);//右下角饰品

		initImageView("gang_border6d.png", null, 48, 466, 4, 653,layer);//下边框饰品
		
		initImageView("gang_bg1.png", null, 41, 49, 400, 260,layer);//左侧背景图片
		initImageView("gang_border7u.png", null, 41, 51, 4, 260,layer);//上边框
		initImageView("gang_border8l.png", null, 41 + 2, 49, 400, 4,layer);//左边框
		initImageView("gang_border8r.png", null, 299, 49, 400, 4,layer);//右边框
		initImageView("gang_border7d.png", null, 41, 447, 4, 260,layer);//下边框
		
		initImageView("gang_bg1_fu1.png", null, 9 + 298, 49, 400, 393,layer);// 右侧背景图片

		initImageView("gang_border7u_fu1.png", null, 9 + 298, 51, 4, 393,layer);//上边框  
		initImageView("gang_border8l_fu1.png", null, 9 + 298 + 2, 49, 400, 4,layer);//左边框
		initImageView("gang_border8r_fu1.png", null, 40 + 658, 49, 400, 4,
				layer);//右边框
		initImageView("gang_border7d_fu1.png", null, 9 + 298,447, 4, 393,
				layer);//下边框

		initImageView("gang_titlebg.png", null, 105, 38, 30, 141,layer);
		initTextView("我是帮派名称", "Gang_name_id",123, 38, 21, 100, Color.BLACK, 11, 0,layer);
		
	
		initImageView("gang_map_bangpaidengji.png", null, 115, 82, 20, 77,layer);
		initTextView("5级", "Gang_lv_id", 200, 78, 21, 100,0xFFFFFF00, 11,layer);
		
		initImageView("gang_txt_da.png", null, 50, 121, 20, 93, layer);
		initImageView("backpack_Articlex.png", null, 151, 123, 16, 137, layer);
		// The bar starts at width 1 and is meant to be widened against the 137-wide track behind
		// it by the blood value.
		initImageView("backpack_Articles.png","blood_id", 151, 123, 16, 1, layer);
		initTextView("1000000/1000000", "qixuezhi_id", 151, 118,21, 137, 0xff000000, 11,0, layer);

		
		initImageView("gang_map_gongjizhi.png", null, 83, 160, 19, 59, layer);
		initImageView("backpack_Articlex.png", null, 151, 160, 16, 137, layer);
		initImageView("backpack_Articles1.png", "gongji_id",151, 160, 16, 1, layer);
		initTextView("1000/1000","gongjizhi_id", 151, 155, 21, 137, 0xff000000, 11,0, layer);
		
		initImageView("gang_map_fangyuzhi.png", null, 83, 197, 19, 59, layer);
		initImageView("backpack_Articlex.png", null, 151, 197, 16, 137, layer);
		initImageView("backpack_Articles2.png","fangyu_id", 151, 197, 16, 1, layer);
		initTextView("1000/1000","fangyuzhi_id", 151, 192, 20, 137, 0xff000000, 11,0, layer);

		initImageView("backpack_Press.png", "juanzeng_bg",128, 238, 29, 83, layer);
		initImageView("gang_map_juanzeng.png", "juanzeng",134, 242, 21, 73, layer);

		initTextView("说明：", null, 58,300, 20, 80,0xFFFFFFFF, 10,true, layer);
		initTextView("捐赠药品可以增加大当家的气血值.", null, 58,323, 106, 230,0xFFFFFFFF, 10,true, layer);
		initTextView("武器增加攻击值，防具增加防御值.", null, 58,351, 106, 230,0xFFFFFFFF, 10,true, layer);
		initTextView("当气血，攻击、防御值均加满后帮", null, 58,378, 106, 230,0xFFFFFFFF, 10,true, layer);
		initTextView("派自动升级，帮派满级为5级。", null, 58,403, 106, 230,0xFFFFFFFF, 10,true, layer);

		initImageView("gang_map_bishua.png", null, 337, 76, 162, 26, layer);
        initImageView("gang_map_juanzengjl.png", null, 338, 89, 93, 24, layer);
		// Six donation rows, each 31 pixels apart from y 65, for example row 3 at y 127; they
		// start hidden and are shown as records arrive.
		for (int i = 1; i < 7; i++) {
			// Ids run "baoxiang1" to "baoxiang6", matching the loop index that starts at 1.
			initImageView("gang_map_juan.png","baoxiang"+i, 396, (i-1)*31+65,22, 24, false,layer);
			initTextView("玩家游戏名","juanzeng_name"+i,441, (i-1)*31+65, 20, 80,Color.parseColor("#00bfff"), 10,false, layer);
			initTextView("捐赠了","juanzengle"+i,533, (i-1)*31+65, 20, 80,0xFFFFFF00, 10,false, layer);
			initTextView("七星六合遁","juanzeng_goods"+i,589, (i-1)*31+65, 20, 80,0xFFFFFFFF, 10,false, layer);

		}
		
		initImageView("gang_border7d_fu1.png", null,9 + 298, 250, 4, 393,layer);//中间横线

		initImageView("gang_map_bishua.png", null, 337, 270, 162, 26, layer);
        initImageView("gang_map_bangzhanjl.png", null, 338, 280, 94, 23, layer);
        // Six gang-war rows, 30 pixels apart from y 267, for example row 6 at y 417, kept below
        // the middle line at y 250.
        for (int i = 1; i < 7; i++) {
        	initImageView("gang_map_zhan.png","baojian"+i, 396, (i-1)*30+267,22, 24, false,layer);
			initTextView("什么什么帮","bangzhan_gangname"+i, 441, (i-1)*30+267, 20, 80,Color.parseColor("#9932cc"), 10,false, layer);
			initTextView("什么什么人","bangzhan_wanjia_name"+i, 516, (i-1)*30+267, 20, 80,0xFFFFFFFF, 10,false, layer);
			initTextView("攻击了我帮","bangzhan_gongji"+i, 603, (i-1)*30+267, 20, 80,0xFFFFFF00, 10,false, layer);
		}

		initImageView("btn_closeup.png","Gang_close", 695, 18,52, 53, layer);
		
		addLayer(layer);

	}
	
	/*
	 * 好友和聊天记录菜单弹出页面
	 */
	
	public void initFriendAndTalkDialogView(){
		// This menu layer has its own offset of 33, 20 and size 704 by 455, while the children use
		// the same screen-style coordinates as the other panels.
		Layer layer = new Layer();
		layer.setId("GengDuoDialog");
		layer.setX(33);
		layer.setY(20);
		layer.setHeight(455);
		layer.setWidth(704);
		
		initImageView("gang_bg9_fu2.png", null,303, 130, 230, 190,layer);
		initImageView("gang_border2_fu3.png", null, 294, 111, 73, 76,layer);
		initImageView("gang_border6u_fu3.png", null, 377, 130, 4, 1,layer);
		initImageView("gang_border1_fu3.png", null, 428, 111, 73, 76,layer);
		initImageView("gang_border5l_fu3.png", null, 301, 180, 167, 4,layer);
		initImageView("gang_border5r_fu3.png", null, 491, 180, 167, 4,layer);
		initImageView("gang_border4_fu3.png", null, 301, 347, 17, 18,layer);
		initImageView("gang_border3_fu3.png", null, 477, 347, 17, 18,layer);
		initImageView("gang_border6d_fu3.png", null, 315, 360, 4, 160,layer);
		
		initImageView("backpack_On.png", null, 339, 112, 28, 117,layer);
		initImageView("chat_caidanxuanxiang.png", null,365, 115, 19, 74,true, layer);
		
		initImageView("backpack_brushes.png", "fc_privatetalk_bg", 322, 148, 30, 167, false,layer);
		initImageView("chat_siliao3.png", "fc_privatetalk", 380, 151, 20, 40,true, layer);
		
		initImageView("backpack_brushes.png", "fc_sellgoods_bg", 322, 188, 30, 167, false,layer);
		initImageView("chat_baitanwupin.png", "fc_sellgoods", 363, 191, 20, 79,true, layer);
		
		initImageView("backpack_brushes.png", "fc_addfriend_bg", 322, 229, 30, 167, false,layer);
		initImageView("chat_jiaweihaoyou.png", "fc_addfriend", 363, 232, 20, 79,true, layer);
		
		initImageView("backpack_brushes.png", "fc_checkrole_bg", 322, 268, 30, 167, false,layer);
		initImageView("chat_chakanciren.png", "fc_checkrole", 363, 271, 20, 79,true, layer);
		
		initImageView("backpack_brushes.png", "fc_compare_bg", 322, 308, 30, 167, false,layer);
		initImageView("chat_qiecuo.png", "fc_compare", 380, 311, 20, 41,true, layer);
		
		initImageView("btn_closeup.png", "fc_close",24+445, 101,52, 53, true,layer);

		addLayer(layer);
		// The menu starts hidden and opens only from a player entry.
		layers.get("GengDuoDialog").setVisibility(false);
	}
	
	/*
	 * 确认购买弹出层
	 */
	public Layer initConfirmBuyDialog(){
		Layer layer =new Layer();
		initImageView("backpack_bj_Delete.png", null,236, 136, 213, 324, true,layer);
		
		initImageView("chat_ninqueding.png","cbd_tishiyu", 284, 168, 20, 232, true,layer);
	
		initImageView("backpack_Goods.png","cbd_goodspicture_bg", 237+39, 136+71, 51, 51, true,layer);
		// The image name takes the first four characters of the goods number, so a goods number
		// shorter than four characters throws here; clickgoodsell must be set before this dialog
		// is built.
		initImageView("item" + clickgoodsell.getGoodsNumber().toString().substring(0, 4) + ".png", "cbd_goodspicture",237+39, 136+71, 51, 51, true,layer);
		initImageView("chat_mingcheng.png", "cbd_namepicture",349, 200, 21, 48,true, layer);	
		
		initTextView(clickgoodsell.getGoodsName(), "cbd_name", 407, 200,21, 100,0xFFFFFFFF, 10, layer);
		initImageView("chat_shuliang.png", "cbd_numberpicture", 349, 227,21, 48,true, layer);
		initTextView(new StringBuilder(String.valueOf(buynum)).toString(),"cbd_number", 407, 227, 21, 100, 0xFFFFFFFF, 10, layer);
		initImageView("chat_shoujia.png","cbd_pricepicture", 349, 253, 21, 47,true, layer);
		
		// The price is multiplied as a long, so buynum times a large sell price does not wrap at
		// int range; an unset buynum of zero shows a price of 0.
		initTextView((new StringBuilder(String.valueOf(buynum*clickgoodsell.getSellPrice().longValue()))).toString(), "cbd_price", 407, 253,21, 100,0xFFFFFFFF, 10,layer);
		initImageView("backpack_Press.png","cbd_confirm_bg", 282, 286,29, 83, layer);
		
		initImageView("backpack_words15.png","cbd_confirm", 304, 292, 21, 40,layer);
		initImageView("backpack_Press.png","cbd_cancel_bg", 433, 286,29, 83, layer);
		initImageView("backpack_words16.png","cbd_cancel", 454, 292, 18, 39, layer);
		return layer;
	}
	
	/*
	 * 查看角色信息弹出层
	 */
	public Layer initCheckRole(RoleInformation ri){
		Layer layer =new Layer();
		int infosX = 284;
		int infosY = 102;
		
		initImageView("backpack_bj_Sell.png", null,infosX, infosY, 296, 237, true,layer);
		initImageView("chat_renwuxinxi.png", null,368, 122, 19, 73, true,layer);
		
		initImageView("backpack_Goods.png", "checkRole_logo_bg",315, 155, 51, 51, true,layer);
		initImageView("lt_"+ri.getLocalUsers().getUserLogo()+".png", "checkRole_logo", 317, 150, 55, 53, true,layer);
		
		initTextView(ri.getLocalUsers().getUserNickname(), "checkRole_name",376, 156, 21, 100, 0xFFFFFFFF,12, layer);
		initTextView(ri.getLocalUsers().getUserLevel()+"级", "checkRole_level",376, 183, 21, 100, 0xFFFFFF00, 12, layer);
		
		initImageView("role_word2.png", null,315, 214, 20, 42, true,layer);
		// A gang id of 0 means the user has no gang, so "无" is shown instead of para1.
		if (ri.getLocalUsers().getUserGangId().intValue() == 0) {
			initTextView("无", "checkRole_menpai",367, 211, 21, 100, 0xFFFFFFFF, 10, layer);
		}else {
			initTextView(ri.getPara1()+"", "checkRole_menpai",367, 211, 21, 100, 0xFFFFFFFF, 10, layer);
		}
	
		initImageView("backpack_Goods.png", "weapon_box_id",315, 241, 51, 51, true,layer);
		// Slot 0 of the backpack goods list is read as the weapon; an id of "-1" marks an empty
		// slot, which shows the slot outline and hides the item picture. The list must hold at
		// least six entries, since slots 0 to 5 are read below.
		if (((Backpack) ri.getBackpackgoodslist().get(0)).getId().equals("-1")) {
			initImageView("backpack_GoodsW3.png", "weapon_id",319, 257, 24, 42, true,layer);
			initImageView("item1101.png", "weapon_picture_id",315, 241, 51, 51, false,layer);
		}else {
			initImageView("backpack_GoodsW3.png", "weapon_id",319, 257, 24, 42, false,layer);
			initImageView("item" + ((Backpack) ri.getBackpackgoodslist().get(0)).getGoodsNumber() + ".png","weapon_picture_id", 315, 241, 51, 51,true, layer);
		}
		
		initImageView("backpack_Goods.png", "armor_box_id",376, 241, 51, 51, layer);
		if (((Backpack) ri.getBackpackgoodslist().get(1)).getId().equals("-1")) {
			initImageView("backpack_GoodsW4.png", "armor_id",380, 257, 24, 42, layer);
			initImageView("item1101.png", "armor_picture_id",376, 241, 51, 51, false,layer);
		}else {
			initImageView("backpack_GoodsW4.png", "armor_id",380, 257, 24, 42, false,layer);
			initImageView("item" + ((Backpack) ri.getBackpackgoodslist().get(1)).getGoodsNumber() + ".png","armor_picture_id", 376, 241, 51, 51,true, layer);
		}
		
		initImageView("backpack_Goods.png", "shiel_box_id",436, 241, 51, 51, layer);
		// Slot 5 is read as the shield, out of step with the on-screen order; the slot index, not
		// the drawing order, decides which item appears in each box.
		if (((Backpack) ri.getBackpackgoodslist().get(5)).getId().equals("-1")) {
			initImageView("backpack_GoodsW6.png", "shiel_id",449, 257, 24, 26, layer);
			initImageView("item1101.png", "shiel_picture_id",436, 241, 51, 51, false,layer);
		}else {
			initImageView("backpack_GoodsW6.png", "shiel_id",449, 257, 24, 26, false,layer);
			initImageView("item" + ((Backpack) ri.getBackpackgoodslist().get(5)).getGoodsNumber() + ".png","shiel_picture_id", 436, 241, 51, 51, true,layer);
		}
		
		
		initImageView("backpack_Goods.png", "hat_box_id",315, 301, 51, 51, layer);
		// Slot 2 is the hat; the empty-slot picture here is drawn at 45 by 41, unlike the 51 by 51
		// used when an item is present.
		if (((Backpack) ri.getBackpackgoodslist().get(2)).getId().equals("-1")) {
			initImageView("backpack_GoodsW1.png", "hat_id",319, 316, 24, 42, layer);
			initImageView("item1101.png", "hat_picture_id",315, 301, 45, 41, false,layer);
		}else {
			initImageView("backpack_GoodsW1.png", "hat_id",319, 316, 24, 42, false,layer);
			initImageView("item" + ((Backpack) ri.getBackpackgoodslist().get(2)).getGoodsNumber() + ".png","hat_picture_id", 315, 301, 51, 51,true, layer);
		}
		
		
		initImageView("backpack_Goods.png", "adorn_box_id",376, 301, 51, 51, layer);
		if (((Backpack) ri.getBackpackgoodslist().get(3)).getId().equals("-1")) {
			initImageView("backpack_GoodsW2.png", "adorn_id",380, 316, 24, 42, layer);
			initImageView("item1101.png", "adorn_picture_id",376, 301, 45, 41, false,layer);
		}else {
			initImageView("backpack_GoodsW2.png", "adorn_id",380, 316, 24, 42, false,layer);
			initImageView("item" + ((Backpack) ri.getBackpackgoodslist().get(3)).getGoodsNumber() + ".png","adorn_picture_id", 376, 301, 51, 51,true, layer);
		}
		
		initImageView("backpack_Goods.png", "shoe_box_id",436, 301, 51, 51, layer);
		if (((Backpack) ri.getBackpackgoodslist().get(4)).getId().equals("-1")) {
			initImageView("backpack_GoodsW5.png", "shoe_id",449, 316, 24, 26, layer);
			initImageView("item1101.png", "shoe_picture_id",436, 301, 45, 41, false,layer);
		}else {
			initImageView("backpack_GoodsW5.png", "shoe_id",449, 316, 24, 26, false,layer);
			initImageView("item" + ((Backpack) ri.getBackpackgoodslist().get(4)).getGoodsNumber() + ".png","shoe_picture_id", 436, 301, 51, 51,true, layer);
		}
		
		initImageView("btn_closeup.png", "checkRole_close", 474, 108, 52, 53,true, layer);
		return layer;
	}
}
