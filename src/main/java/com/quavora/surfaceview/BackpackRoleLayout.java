package com.quavora.surfaceview;
import android.graphics.Color;

import com.quavora.po.Backpack;
import com.quavora.po.BackpackSell;
import com.quavora.po.UserPet;
import com.quavora.po.Users;
import com.quavora.service.BackpackService;
import com.quavora.service.UserService;
import com.quavora.ui.Layer;
import com.quavora.ui.UILayout;
import com.quavora.util.UserData;
import com.quavora.vo.BackSellVO;

import java.util.List;

/**
 * Screen holding the hero's equipment, stats and the 4x4 backpack grid, plus hidden dialogs for
 * selling, gems, discarding and pet selling.
 */
public class BackpackRoleLayout extends UILayout {
	private Boolean isClickEquipment = false; //是否点击过英雄装备栏
	private Boolean isUse = false; //是否使用
	private Boolean isPet = false; //是否是宠物
	/**
	 * Starts true, unlike the other flags.
	 */
	private Boolean isNullAsEquipment = true; //标记英雄空装备是否被卖
	private Boolean isSellfull = false; //背包未卖装备已满
	/**
	 * Both height markers are reset to 0 each time initBackpackRole or initBackpack builds a
	 * screen.
	 */
	private int goodsInformationHeightNO = 0; //标记无装备背包出售编辑框高度
	private int goodsInformationHeightYes = 0;//标记有装备背包出售编辑框高度	
	private int clickBackpackId = 0;
	private int backpackimgid = 0;
	private int backpackPetid = 0;
	private int clickEditText = 0;
	private int flycitynumber = 0; //寻路城镇编号
	private int sequenceNumber = 0;
	public Users localuser = null;
	public List<Backpack> localbackpack = null;
	public List<UserPet> userPet = null;
	public UserPet localpet = null;
	private List<BackSellVO> sellGoods = null;
	private BackSellVO clickgoodsell = null;
	private BackpackSell clickgoodselltwo = null;
	private BackSellVO clickgoodsellnonull = null;
	private Backpack clickgood = null;
	private Backpack clickgoodnonull = null;
	private String price = "";
	private String quality = "";
	private String jine = "";
    /**
     * Builds every layer once; the dialogs are created up front and then hidden rather than built
     * on demand.
     */
    public BackpackRoleLayout(){
        this.uiType="BackpackRoleLayout";
        Layer backpackUi = new Layer();  //背包界面
        Layer goodsInformationNo = new Layer(); //存储背包出售物品信息
        Layer gemOrotherInformation = new Layer(); //存储背包宝石信息
        Layer backpackLeaveGooddialog = new Layer();//放弃物品提示
        Layer goodsInformationYes = new Layer();  //存储快捷菜单背包出售物品信息
        Layer sellPetInformation = new Layer();  //存储背包出售宠物信息
        
        UserService us=new UserService();
	    // The user and backpack lists are loaded before initData so the first update of the screen
	    // has data to show.
	    localuser=us.queryUser(UserData.userId);
        BackpackService bs=new BackpackService();       
	    localbackpack=bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);   
	    // Page 1 is selected to match the "Backpack1" id given to the first screen just below.
	    clickBackpackId=1;
		// The id must be set before initData, because initData passes layer.getId() on to the
		// update calls.
		backpackUi.setId("Backpack1"); //背包一屏
		initData(backpackUi);   
		initBackpackSellGood();
		
        goodsInformationNo.setId("GoodsInformationNo");  //背包物品出售编辑框
        initGoodsInformationNo(goodsInformationNo);
        // The dialog is looked up by the same id just set on it, so the id string and the lookup
        // key must stay identical.
        layers.get("GoodsInformationNo").setVisibility(false);
        
        gemOrotherInformation.setId("GemOrotherInformation");  //背包宝石关于二级界面
        initGemOrOther(gemOrotherInformation);
        layers.get("GemOrotherInformation").setVisibility(false);
        
        backpackLeaveGooddialog.setId("BackpackLeaveGooddialog"); //背包删除物品
        initBackpackAbandonGood(backpackLeaveGooddialog);
        layers.get("BackpackLeaveGooddialog").setVisibility(false);

        goodsInformationYes.setId("GoodsInformationYes"); //背包物品出售编辑框
        initGoodsInformationYes(goodsInformationYes);
        layers.get("GoodsInformationYes").setVisibility(false);
        
        sellPetInformation.setId("SellPetInformation"); //背包宠物出售编辑框
        initSellPetInformation(sellPetInformation);
        layers.get("SellPetInformation").setVisibility(false);
    }
    /**
     * Order matters: controls are created first, the layer is added, and only then are the role
     * and backpack views updated by the layer's id.
     */
    public void initData(Layer layer) {      
    	initBackpackRole(layer);    //创建背包界面主角人物模型
    	initBackpack(layer); //创建背包界面材料
        addLayer(layer);
        updateBackpackRole(layer.getId());//更新背包界面人物模型
        updateBackpack(layer.getId());//更新背包界面材料
    }
    //使用物品结果
    public Layer initUseResult(int show,String str){
    	Layer layer=new Layer();
    	layer.setId("1");
    	initImageView("backpack_bj_Delete.png", null, 236, 136, 213, 324, true, layer);
    	if(show==1){
    	   initImageView("gang_map_shiyongchenggong.png", null, 356, 180, 20, 98, true, layer);
           initTextView(str, null, 314, 225, 21, 310, Color.YELLOW, 10, layer);
    	}else if(show==2){
    	   initImageView("gang_map_shiyongshibai.png", null, 356, 180, 20, 98, true, layer);
           initTextView(str, null, 314, 225, 21, 310, Color.YELLOW, 10, layer);
    	}
           // The confirm button is added whatever the value of show.
           initImageView("backpack_Press.png", "gang_token_confirm_bg", 360, 284, 39, 83, layer);
    	   initImageView("backpack_words15.png", "gang_token_confirm", 380, 293, 21, 40, layer);
    	return layer;
    }
    //点击使用展示寻路界面
    public Layer initFly(){
    	Layer layer=new Layer();
    	layer.setId("flyView");
    	initImageView("gang_bg.png", null, 250, 27, 423, 303, layer);
    	initImageView("gang_border2.png", null, 241, 16, 73, 76, layer);
    	initImageView("gang_border6u.png", null, 315, 27, 4, 220,layer);
    	initImageView("gang_border1.png", null, 485, 16, 73, 76,layer);
    	initImageView("gang_border5l.png", null, 250, 90, 345, 4,layer);
    	initImageView("gang_border5r.png", null, 550, 90, 345, 4,layer);
    	initImageView("gang_border4.png", null, 250, 434, 17, 18,layer);
    	initImageView("gang_border3.png", null, 537, 434, 17, 18,layer);
    	initImageView("gang_border6d.png", null, 268, 448, 4, 272,layer);
        initImageView("backpack_On.png", null, 349, 20, 28, 107,layer);
        initImageView("backpack_titlefly.png", null, 361, 23, 19, 81,true,layer);
    	initImageView("btn_closeup.png", "fly_close", 526, 6, 52, 53,layer);
        initImageView("backpack_Press.png", "fly_confirm_bg", 359, 406, 39, 83, layer);
 	    initImageView("backpack_txtfly.png", "fly_confirm", 381, 414, 20, 41, layer);
 	    //9个横向线段
 	    for(int i=0;i<9;i++){
 	    	initImageView("backpack_linefly.png", null, 250, 70+i*40, 3, 297, layer);
 	    }
 	    //左侧城镇名称（8个）
 	   initTextView("\u957f\u5b89\u57ce", "fly_cityName10", 290, 79, 17, 100, Color.WHITE, 11, null, true,layer);
 	   initTextView("\u626c\u5dde\u57ce", "fly_cityName12", 290, 119, 17, 100, Color.WHITE, 11, null, true,layer);
 	   initTextView("\u5730\u5e9c", "fly_cityName14", 290, 159, 17, 100, Color.WHITE, 11, null, true,layer);
 	   initTextView("\u6708\u5bab", "fly_cityName16", 290, 199, 17, 100, Color.WHITE, 11, null, true,layer);
 	   initTextView("\u65e0\u5e95\u6d1e", "fly_cityName18", 290, 239, 17, 100, Color.WHITE, 11, null, true,layer);
 	   initTextView("\u50b2\u6765\u56fd", "fly_cityName20", 290, 279, 17, 100, Color.WHITE, 11, null, true,layer);
 	   initTextView("\u8f66\u8fdf\u56fd", "fly_cityName22", 290, 319, 17, 100, Color.WHITE, 11, null, true,layer);
 	   initTextView("\u706b\u7130\u5c71", "fly_cityName24", 290, 359, 17, 100, Color.WHITE, 11, null, true,layer);
 	   //右侧城镇名称（8个）
 	   initTextView("\u9ad8\u8001\u5e84", "fly_cityName11", 450, 79, 17, 100, Color.WHITE, 11, null, true,layer);
 	   initTextView("\u5929\u5bab", "fly_cityName13", 450, 119, 17, 100, Color.WHITE, 11, null, true,layer);
 	   initTextView("\u4e1c\u6d77\u9f99\u5bab", "fly_cityName15", 450, 159, 17, 100, Color.WHITE, 11, null, true,layer);
 	   initTextView("\u65b9\u5bf8\u5c71", "fly_cityName17", 450, 199, 17, 100, Color.WHITE, 11, null, true,layer);
 	   initTextView("\u666e\u9640\u5c71", "fly_cityName19", 450, 239, 17, 100, Color.WHITE, 11, null, true,layer);
 	   initTextView("\u7389\u534e\u5dde", "fly_cityName21", 450, 279, 17, 100, Color.WHITE, 11, null, true,layer);
 	   initTextView("\u5973\u513f\u56fd", "fly_cityName23", 450, 319, 17, 100, Color.WHITE, 11, null, true,layer);
 	   initTextView("\u96f7\u97f3\u5bfa", "fly_cityName25", 450, 359, 17, 100, Color.WHITE, 11, null, true,layer);
    	return layer;
    }
    public void initBackpackRole(Layer layer) {
       initImageView("gang_bg_fu1.png", null, 65, 70, 328, 266,layer);
 	   initImageView("gang_border2_fu1.png", null, 58, 54, 73, 76,layer);
 	   initImageView("gang_border6u_fu1.png", null, 128, 67, 4, 144,layer);
 	   initImageView("gang_border1_fu1.png", null, 266, 54, 73, 76,layer);
 	   initImageView("gang_border5l_fu1.png", null, 65, 126, 257, 4,layer);
 	   initImageView("gang_border5r_fu1.png", null, 330, 126, 257, 4,layer);
 	   initImageView("gang_border4_fu1.png", null, 65, 382, 17, 18,layer);
 	   initImageView("gang_border3_fu1.png", null, 316, 382, 17, 18,layer);
       initImageView("gang_border6d_fu1.png", null, 82, 396, 4, 234,layer);
       initImageView("backpack_brushes.png", null, 96, 78, 38, 206,layer);
       //人物信息
       initTextView("我是用户名", "backpack_userNameId", 139, 80, 16, 100,Color.WHITE, 13, 0, true,layer);
       initImageView("backpack_ring1.png", "backpackLeft_ring1", 72, 70, 57, 61,layer);
       // Two digit images: backpack_level_shi_id is the tens digit at x=95 and
       // backpack_level_ge_id is the ones digit at x=83.
       initImageView("pet_Digital1.png", "backpack_level_shi_id", 95, 92, 18, 9,layer);
       initImageView("pet_Digital1.png", "backpack_level_ge_id", 83, 92, 18, 9,layer);
       initImageView("pet_Digital11.png", "role_level_id", 103, 93, 18, 19,layer);
       //血槽及魔法值槽
       initImageView("backpack_words1.png", "backpack_bloodId", 79, 329, 18, 40,layer);
       // The empty bar and the fill bar share position and size (125,333,16,184), so the fill is
       // drawn over the empty one. The spirit bar does the same at y=361.
       initImageView("backpack_Articlex.png", "backpack_blood_imgId", 125, 333, 16, 184,layer);
       initImageView("backpack_Articles.png", "blood_id", 125, 333, 16, 184,layer);
       initTextView("1700/2000", "backpack_bloodId_text", 163, 332, 21, 100, Color.BLACK, 8, 0,true, layer);
       
       initImageView("backpack_words2.png", "spiritId", 79, 357, 19, 40,layer);
       initImageView("backpack_Articlex.png", "backpack_spirit_imgId", 125, 361, 16, 184,layer);
       initImageView("backpack_Articles1.png", "spirit_id", 125, 361, 16, 184,layer);
       initTextView("1700/2000", "spiritId_text", 163, 360, 21, 100, Color.BLACK, 8, 0, true,layer);
       //人物模型
	   initImageView("role_Body1.png", "backpack_left_RoleId", 145, 123, 179, 103,layer);	      
	   //武器帽子等
	   initImageView("backpack_Goods.png", "hatId_k", 89, 124, 51, 51,layer);
	   //选择框
	   initImageView("backpack_Goods2.png", "select_k", 89, 124, 51, 51,false,layer); 
	   initImageView("backpack_GoodsW1.png", "hatId_text", 94, 141, 24, 42,layer);	   
	   initImageView("backpack_Goods.png", "adornId_k", 255, 124, 51, 51,layer);
	   initImageView("backpack_GoodsW2.png", "adornId_text", 259, 141, 24, 42,layer);

	   initImageView("backpack_Goods.png", "armorId_k", 72, 190, 51, 51,layer); 
	   initImageView("backpack_GoodsW4.png", "armorId_text", 77, 206, 24, 42,layer); //铠甲
	   initImageView("backpack_Goods.png", "weaponId_k", 273, 190, 51, 51,layer); 
	   initImageView("backpack_GoodsW3.png", "weaponId_text", 277, 206, 24, 42,layer); //武器
	   
	   initImageView("backpack_Goods.png", "shoeId_k", 90, 254, 51, 51,layer); 
	   initImageView("backpack_GoodsW5.png", "shoeId_text", 101, 270, 24, 26,layer); //鞋子
	   initImageView("backpack_Goods.png", "shielId_k", 255, 254, 51, 51,layer); 
	   initImageView("backpack_GoodsW6.png", "shielId_text", 266, 270, 24, 26,layer); //护甲
	   
	   //人物属性投点和宠物属性投点
	   initImageView("backpack_left.png", "personalRoleId", 8, 193, 83, 48,layer); //人物标签
	   initImageView("backpack_right.png", "personalPetId", 338, 193, 80, 48,layer); //宠物标签
	   goodsInformationHeightNO=0;
	   goodsInformationHeightYes=0;	
    }
    
    /**
     * Builds the backpack panel: page buttons, the 16 item slots, the sell and edit controls, the
     * shortcut menu and the coin display.
     */
    public void initBackpack(Layer layer) {
    	
       initImageView("gang_bg_fu2.png", null, 390, 20, 441, 303,layer);
 	   initImageView("gang_border2_fu2.png", null, 382, 7, 73, 76,layer);
 	   initImageView("gang_border6u_fu2.png", null, 458, 17, 4, 176,layer);
 	   initImageView("gang_border1_fu2.png", null, 629, 7, 73, 76,layer);
 	   initImageView("gang_border5l_fu2.png", null, 389, 80, 365, 4,layer);
 	   initImageView("gang_border5r_fu2.png", null, 691, 80, 365, 4,layer);
 	   initImageView("gang_border4_fu2.png", null, 389, 445, 17, 18,layer);
 	   initImageView("gang_border3_fu2.png", null, 676, 445, 17, 18,layer);
       initImageView("gang_border6d_fu2.png", null, 408, 459, 4, 270,layer);   
       initImageView("btn_closeup.png", "backpack_SellGoods_Close", 662, 6, 52, 53,layer);//关闭按钮
       //四个背包按钮
       initImageView("backpack_ring2.png", "backpack_ring1_id", 400, 30, 48, 51,layer);
       initImageView("backpack_ring2.png", "backpack_ring2_id", 470, 30, 48, 51,layer);
       initImageView("backpack_ring2.png", "backpack_ring3_id", 540, 30, 48, 51,layer);
       initImageView("backpack_ring2.png", "backpack_ring4_id", 613, 30, 48, 51,layer);
       initImageView("backpack_Backpack11.png", "backpack_Backpack1_id", 400, 45, 21, 60,layer);
       initImageView("backpack_Backpack22.png", "backpack_Backpack2_id", 470, 45, 21, 60,layer);
       initImageView("backpack_Backpack33.png", "backpack_Backpack3_id", 540, 45, 21, 60,layer);
       initImageView("backpack_Backpack44.png", "backpack_Backpack4_id", 619, 36, 42, 41,layer);
       //放道具容器
       int backpackgoodkid_x=0; //背包物品坐标控件横坐标
       int backpackgoodkid_y=0; //背包物品坐标控件纵坐标
       // 16 slots in a 4x4 grid. The column is i%4, x=408+column*68, and the rows are at y=90,
       // 145, 200 and 255. For example, i=6 gives column 2, so x=408+136=544 and y=145.
       for(int i=0;i<16;i++){
    	   	if(i<4){
    	   		backpackgoodkid_x=408+i*68;
    	   		backpackgoodkid_y=90;
    	   	}else if(i<8){
    	   		backpackgoodkid_x=408+(i-4)*68;
    	   		backpackgoodkid_y=145;
    	   	}else if(i<12){
    	   		backpackgoodkid_x=408+(i-8)*68;
    	   		backpackgoodkid_y=200;
    	   	}else if(i<16){
       	   		backpackgoodkid_x=408+(i-12)*68;
       	   		backpackgoodkid_y=255;
        	}
    	   	// Control ids are 1-based (i+1), so slot i=0 maps to "backpack_1_id", and the box and
    	   	// quantity ids follow the same number.
    	   	initImageView("backpack_Goods.png", "backpack_Goods"+(i+1)+"_box_id", backpackgoodkid_x, backpackgoodkid_y, 51, 51, layer);   
    	   	initImageView("item1112.png", "backpack_" + (i + 1) + "_id", backpackgoodkid_x, backpackgoodkid_y, 51, 51, layer);
    	   	// The quantity label sits 26 below the slot's top edge, inside the 51-high box.
    	   	initTextView("1", "backpack_goods" + (i + 1) + "_quantity_id", backpackgoodkid_x, backpackgoodkid_y+26, 17, 45, Color.WHITE,11,1,true, layer);
       }
       // backpackgoodkid_x and backpackgoodkid_y still hold the last slot's position (i=15: x=612,
       // y=255), so the hidden selection frame starts over slot 16 until it is moved.
       initImageView("backpack_Goods2.png", "backpack_Goods_k_id", backpackgoodkid_x, backpackgoodkid_y, 51, 51,false,layer);         
       //暂放按钮和标记
       initImageView("backpack_Enter1.png", "backpack_sellgoods_name_bg_id", 395, 322, 29, 118,false,layer);
       initTextView(" ","backpack_sellgoods_name_id",398, 323, 29, 113, Color.GREEN, 12,0, false, layer);//记录物品名称
       initImageView("backpack_words10.png", "backpack_sellgoods_price_picture_id", 530, 324, 21, 42,false,layer);
       initImageView("backpack_Enter3.png", "backpack_sellgoods_price_bg_id", 575, 322, 29, 106,false,layer);
       initTextView(" ","backpack_sellgoods_price_id",579, 324, 29, 106, Color.WHITE, 11,-1, false, layer);//记录物品出售金额
       //修改价格
       initImageView("backpack_Press2.png", "backpack_reviseprice_bg_id", 402, 368, 39, 110,false,layer);
       initImageView("backpack_words11.png", "backpack_reviseprice_picture_id", 421, 377, 19, 81,false,layer);
       //物品下架
       initImageView("backpack_Press2.png", "backpack_goodsundercarriage_bg_id", 548, 368, 39, 110,false,layer);
       initImageView("backpack_words12.png", "backpack_goodsundercarriage_picture_id", 565, 377, 19, 81,false,layer);
       //快捷菜单
       initImageView("backpack_Press1.png", "backpack_shortcutmenu_bg_id", 455, 320, 39, 164,true,layer);
       initImageView("backpack_words6.png", "backpack_shortcutmenu_id", 467, 329, 20, 138,true,layer);
       //快捷菜单展开状态下
       initImageView("backpack_Press.png", "backpack_use_bg_id", 398, 370, 39, 83,true,layer);
       initImageView("backpack_words3.png", "backpack_use_id", 420, 380, 19, 40,true,layer);
       initImageView("backpack_Press.png", "backpack_sell_bg_id", 500, 370, 39, 83,true,layer);
       initImageView("backpack_words4.png", "backpack_sell_id", 524, 380, 19, 40,true,layer);
       initImageView("backpack_Press.png", "backpack_discard_bg_id", 598, 370, 39, 83,true,layer);
       initImageView("backpack_words5.png", "backpack_discard_id", 620, 380, 19, 40,true,layer);
       //底部金币和银币
       initImageView("backpack_Enter1.png", "backpack_gold_bg_id", 395, 415, 29, 118,layer);
       initImageView("backpack_words7.png", null, 398, 418, 22, 46,layer);
       // Coin amounts are placeholders until the update calls run.
       initTextView("999,999","backpack_gold_id",447, 416, 29, 58, Color.WHITE, 11, -1, true, layer);
       initImageView("backpack_Enter2.png", "backpack_silver_bg_id", 525, 415, 29, 155,layer);
       initImageView("backpack_words8.png", null, 528, 419, 20, 47,layer);
       initTextView("999,999,999","backpack_silver_id",582, 416, 29, 88, Color.WHITE, 11,-1, true, layer);
       
       goodsInformationHeightNO=0;
       goodsInformationHeightYes=0;
    }
   
}
