package com.quavora.surfaceview;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.quavora.action.BackpackAction;
import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.BackpackSell;
import com.quavora.po.EquipInlay;
import com.quavora.po.GoodsBonusInformation;
import com.quavora.po.ShortcutMenu;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.po.Users;
import com.quavora.service.BackpackBonusInformationService;
import com.quavora.service.BackpackSellService;
import com.quavora.service.BackpackService;
import com.quavora.service.BloodSpriteComparisonService;
import com.quavora.service.EquipInlayService;
import com.quavora.service.GoodsBonusInformationService;
import com.quavora.service.ShortcutMenuService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserPetSkillService;
import com.quavora.service.UserService;
import com.quavora.ui.EditTextView;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.MathUtil;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.TextUtil;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.BackSellVO;
import com.quavora.vo.BloodSpriteComparison;
import com.quavora.vo.Parameter;

import java.util.List;
import java.util.UUID;

/**
 * Every layer is registered through the inherited addLayer and found again through layers.get with
 * the same id string, so ids such as "Backpack1", "GoodsInformationNo" and
 * "BackpackSellGooddialog" tie the builders, update methods and touch handler together; renaming
 * one means changing every lookup. Views inside a layer are likewise fetched by id from viewMap
 * and cast to ImageView or TextView, so each id must keep the view type it was created with.
 */
public class BackpackRoleLayout extends UILayout {
	/**
	 * Set by updateClickGood when the selected item has a negative goods type; while it is true
	 * the quick-bar button opens BackpackMosaicLayout for clickgood instead of adding the item to
	 * the quick bar.
	 */
	private Boolean isClickEquipment = false; //是否点击过英雄装备栏
	/**
	 * True when the use button should pass clickgood to BackpackAction.goodsUse; equipment slot
	 * clicks and goods types 9, 10 and 14 clear it, so the button then falls through to the
	 * unequip branch or does nothing.
	 */
	private Boolean isUse = false; //是否使用
	/**
	 * Chooses whose stats and equipment are shown and acted on: false reads localuser, true reads
	 * localpet. Only the role and pet tab clicks change it.
	 */
	private Boolean isPet = false; //是否是宠物
	/**
	 * False only after an occupied equipment slot was clicked, which makes the use button call
	 * setDown on clickgood; clickBackPackGood and a successful goodsUse set it back to true.
	 */
	private Boolean isNullAsEquipment = true; //标记英雄空装备是否被卖
	/**
	 * Recomputed on every sale confirm: true only when the stall already holds 16 entries and the
	 * item being sold has no existing stall row.
	 */
	private Boolean isSellfull = false; //背包未卖装备已满
	/**
	 * Running y offset while laying out the unworn, gem and pet detail panels; each builder and
	 * updater zeroes it before starting and again when done, because the one field is shared by
	 * several panels.
	 */
	private int goodsInformationHeightNO = 0; //标记无装备背包出售编辑框高度
	/**
	 * Running y offset for the GoodsInformationYes panel, kept apart so both panels can be laid
	 * out one after the other during one click.
	 */
	private int goodsInformationHeightYes = 0;//标记有装备背包出售编辑框高度	
	/**
	 * Selected tab, 1 to 4: tabs 1 to 3 page through localbackpack and tab 4 shows the stall
	 * entries in sellGoods.
	 */
	private int clickBackpackId = 0;
	/**
	 * Index into localbackpack of the first item on the visible page, 0, 16 or 32; updateBackpack
	 * draws items only when it equals (clickBackpackId - 1) * 16.
	 */
	private int backpackimgid = 0;
	/**
	 * Position in the pet cycle: each pet tab click shows userPet at this index and advances it,
	 * wrapping to the first pet, so with three pets successive clicks show indexes 0, 1, 2, 0, 1.
	 */
	private int backpackPetid = 0;
	/**
	 * Which text receives the next finished edit-box input in onDraw: 1 the sale price, 2 the sale
	 * quantity, 3 the discard quantity, 0 none.
	 */
	private int clickEditText = 0;
	/**
	 * Holds the id suffix of the chosen flight label, 10 to 25; 0 means no city is chosen and is
	 * restored after every flight confirm.
	 */
	private int flycitynumber = 0; //寻路城镇编号
	/**
	 * Second argument to mapCity.useFlightSign, set together with flycitynumber by each city label
	 * click and cleared after the confirm.
	 */
	private int sequenceNumber = 0;
	/**
	 * Loaded once in the constructor; its six equipment fields hold backpack ids, with "0" meaning
	 * the slot is empty.
	 */
	public Users localuser = null;
	/**
	 * The user's backpack rows in service order, read in pages of 16; reloaded after a sale and
	 * after unshelving so the grid matches the stored rows.
	 */
	public List<Backpack> localbackpack = null;
	/**
	 * Unsold pets from queryUserPetNOSell, refreshed on each pet tab click.
	 */
	public List<UserPet> userPet = null;
	/**
	 * Pet whose panel is shown while isPet is true; null after a role tab click or when no pets
	 * exist.
	 */
	public UserPet localpet = null;
	/**
	 * Stall entries drawn on tab 4; reloaded when that tab opens, before a sale is checked and
	 * after unshelving.
	 */
	private List<BackSellVO> sellGoods = null;
	/**
	 * Stall entry picked on tab 4; the revise-price and unshelve buttons need it, and most other
	 * clicks clear it.
	 */
	private BackSellVO clickgoodsell = null;
	/**
	 * Holds the stall row found for the item during the stall-full check of the sale confirm.
	 */
	private BackpackSell clickgoodselltwo = null;
	/**
	 * Stall entry the price dialog edits; unlike clickgoodsell it survives the selection reset
	 * that clicks on dialog controls cause.
	 */
	private BackSellVO clickgoodsellnonull = null;
	/**
	 * Item currently selected in the grid or an equipment slot; cleared by any click outside the
	 * action buttons.
	 */
	private Backpack clickgood = null;
	/**
	 * Item a dialog or the flight confirm acts on; copied from clickgood when the sell or discard
	 * dialog opens, and set by updateGemOrOther when goods number 1510 is shown, so it stays set
	 * after clickgood is cleared.
	 */
	private Backpack clickgoodnonull = null;
	/**
	 * Raw texts read from the sell dialog on confirm: allowBackpackSell parses price and quality,
	 * and updateBackpackSellGoodPrice parses jine.
	 */
	private String price = "";
	private String quality = "";
	private String jine = "";
    /**
     * Loads the user and the backpack before any layer is built, because initData draws from
     * localuser and localbackpack straight away. Tab 1 is chosen first so the initial page is
     * drawn. Each pop-up gets its own layer, is built and is then hidden through layers.get with
     * the id just set, so the ids here must match those used by the update and touch code.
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
	    localuser=us.queryUser(UserData.userId);
        BackpackService bs=new BackpackService();       
	    localbackpack=bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);   
	    // Tab 1 together with backpackimgid's starting value 0 is the pairing updateBackpack needs
	    // to draw the first page.
	    clickBackpackId=1;
		backpackUi.setId("Backpack1"); //背包一屏
		initData(backpackUi);   
		// Creates and hides its own layer instead of taking one built here.
		initBackpackSellGood();
		
        goodsInformationNo.setId("GoodsInformationNo");  //背包物品出售编辑框
        initGoodsInformationNo(goodsInformationNo);
        // Hidden right after being built; the update methods and touch handlers make these pop-ups
        // visible later.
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
     * Order matters: views are created, the layer is registered with addLayer, and only then do
     * the update methods run, since they reach the views through layers.get(layer.getId()).
     */
    public void initData(Layer layer) {      
    	initBackpackRole(layer);    //创建背包界面主角人物模型
    	initBackpack(layer); //创建背包界面材料
        addLayer(layer);
        // Role panel first, then the grid; both read the state the constructor set.
        updateBackpackRole(layer.getId());//更新背包界面人物模型
        updateBackpack(layer.getId());//更新背包界面材料
    }
    //使用物品结果
    public Layer initUseResult(int show,String str){
    	// Builds, without registering it, a result dialog handed to showDialog by updateToken.
    	// show 1 and 2 pick the two result images and put str beneath them; any other value leaves
    	// only the background and the confirm button. The layer id is "1", and the confirm ids
    	// gang_token_confirm_bg and gang_token_confirm make OnTouchMethod close the dialog.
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
           initImageView("backpack_Press.png", "gang_token_confirm_bg", 360, 284, 39, 83, layer);
    	   initImageView("backpack_words15.png", "gang_token_confirm", 380, 293, 21, 40, layer);
    	return layer;
    }
    //点击使用展示寻路界面
    public Layer initFly(){
    	// Builds the flight dialog that updateFly shows: nine divider lines, sixteen city labels
    	// with ids fly_cityName10 to fly_cityName25, a close icon and a confirm button.
    	// Left-column labels carry even suffixes and right-column labels odd ones, each row 40
    	// pixels below the last starting at y 79. OnTouchMethod maps each suffix to flycitynumber
    	// and a sequence number, and updateFlyText recolours the labels through the same ids.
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
    	// fly_close here and the fly_confirm ids below are the controls OnTouchMethod handles for
    	// this dialog.
    	initImageView("btn_closeup.png", "fly_close", 526, 6, 52, 53,layer);
        initImageView("backpack_Press.png", "fly_confirm_bg", 359, 406, 39, 83, layer);
 	    initImageView("backpack_txtfly.png", "fly_confirm", 381, 414, 20, 41, layer);
 	    //9个横向线段
 	    for(int i=0;i<9;i++){
 	    	// Line k sits at y 70 + 40k, so the nine lines from y 70 to 390 bracket the eight
 	    	// label rows at 79, 119 and so on up to 359.
 	    	initImageView("backpack_linefly.png", null, 250, 70+i*40, 3, 297, layer);
 	    }
 	    //左侧城镇名称（8个）
 	   initTextView("\u957f\u5b89\u57ce", "fly_cityName10", 290, 79, 17, 100, Color.WHITE, 11, null, true,layer);
 	   // Labels run in two columns of eight, left at x 290 and right at x 450; clicking one makes
 	   // it the flight target through its id suffix.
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
    /**
     * Lays out the left panel shared by the role and pet views: a name text, two digit images and
     * a level mark, blood and spirit bars 184 pixels wide, a body image and six equipment slots.
     * Each slot has a frame id ending in _k, which positions the selection frame, and an icon id
     * ending in _text, which is what the touch handler matches. updateBackpackRole and
     * updateBackpackPet replace the placeholder name, digits, bar widths, texts and slot glyphs.
     */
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
       // Two digit images for the level; the update methods move and refill them depending on
       // whether the level has one or two digits.
       initImageView("pet_Digital1.png", "backpack_level_shi_id", 95, 92, 18, 9,layer);
       initImageView("pet_Digital1.png", "backpack_level_ge_id", 83, 92, 18, 9,layer);
       initImageView("pet_Digital11.png", "role_level_id", 103, 93, 18, 19,layer);
       //血槽及魔法值槽
       initImageView("backpack_words1.png", "backpack_bloodId", 79, 329, 18, 40,layer);
       // Bar background and fill share position and full width 184; the update methods shrink only
       // the fill's width in proportion to current over maximum.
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
	   // The role tab and this pet tab switch isPet in OnTouchMethod.
	   initImageView("backpack_right.png", "personalPetId", 338, 193, 80, 48,layer); //宠物标签
	   // Zeroed as in every builder, since the running-y fields are shared across panels.
	   goodsInformationHeightNO=0;
	   goodsInformationHeightYes=0;	
    }
    
    /**
     * Lays out the right panel: four tab rings with labels, a 4 by 4 item grid, the stall controls
     * used by tab 4, the quick-bar, use, sell and discard buttons, and the gold and silver totals.
     * Stall controls start hidden and the other buttons visible; updateBackpack swaps them when
     * the tab changes.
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
       // Tab labels; updateClickbackpack swaps each between two image names to mark the selected
       // tab.
       initImageView("backpack_Backpack11.png", "backpack_Backpack1_id", 400, 45, 21, 60,layer);
       initImageView("backpack_Backpack22.png", "backpack_Backpack2_id", 470, 45, 21, 60,layer);
       initImageView("backpack_Backpack33.png", "backpack_Backpack3_id", 540, 45, 21, 60,layer);
       initImageView("backpack_Backpack44.png", "backpack_Backpack4_id", 619, 36, 42, 41,layer);
       //放道具容器
       int backpackgoodkid_x=0; //背包物品坐标控件横坐标
       int backpackgoodkid_y=0; //背包物品坐标控件纵坐标
       // Slot i goes to column i % 4 and row i / 4: x = 408 + 68 * column and y = 90 + 55 * row,
       // so i = 6 lands at (544, 145). Ids count from 1, giving backpack_7_id for that slot.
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
    	   	// Each slot gets a fixed frame (the box id), an item image and a quantity text 26
    	   	// pixels below the top; updateBackpack hides the image and quantity of empty slots and
    	   	// clickSelectKColor reads the box position.
    	   	initImageView("backpack_Goods.png", "backpack_Goods"+(i+1)+"_box_id", backpackgoodkid_x, backpackgoodkid_y, 51, 51, layer);   
    	   	initImageView("item1112.png", "backpack_" + (i + 1) + "_id", backpackgoodkid_x, backpackgoodkid_y, 51, 51, layer);
    	   	initTextView("1", "backpack_goods" + (i + 1) + "_quantity_id", backpackgoodkid_x, backpackgoodkid_y+26, 17, 45, Color.WHITE,11,1,true, layer);
       }
       // The selection frame starts at the coordinates the loop left behind, slot 16 at (612,
       // 255), and hidden; clickSelectKColor moves it onto the clicked slot.
       initImageView("backpack_Goods2.png", "backpack_Goods_k_id", backpackgoodkid_x, backpackgoodkid_y, 51, 51,false,layer);         
       //暂放按钮和标记
       initImageView("backpack_Enter1.png", "backpack_sellgoods_name_bg_id", 395, 322, 29, 118,false,layer);
       // Name and price fields for the selected stall entry; clickBackPackGood fills them on tab
       // 4.
       initTextView(" ","backpack_sellgoods_name_id",398, 323, 29, 113, Color.GREEN, 12,0, false, layer);//记录物品名称
       initImageView("backpack_words10.png", "backpack_sellgoods_price_picture_id", 530, 324, 21, 42,false,layer);
       initImageView("backpack_Enter3.png", "backpack_sellgoods_price_bg_id", 575, 322, 29, 106,false,layer);
       // Price of the selected stall entry, filled by clickBackPackGood from getSellPrice.
       initTextView(" ","backpack_sellgoods_price_id",579, 324, 29, 106, Color.WHITE, 11,-1, false, layer);//记录物品出售金额
       //修改价格
       initImageView("backpack_Press2.png", "backpack_reviseprice_bg_id", 402, 368, 39, 110,false,layer);
       initImageView("backpack_words11.png", "backpack_reviseprice_picture_id", 421, 377, 19, 81,false,layer);
       //物品下架
       initImageView("backpack_Press2.png", "backpack_goodsundercarriage_bg_id", 548, 368, 39, 110,false,layer);
       initImageView("backpack_words12.png", "backpack_goodsundercarriage_picture_id", 565, 377, 19, 81,false,layer);
       //快捷菜单
       initImageView("backpack_Press1.png", "backpack_shortcutmenu_bg_id", 455, 320, 39, 164,true,layer);
       // Quick-bar button; updateClickGood swaps its image for equipment, and the touch handler
       // then opens BackpackMosaicLayout instead of using the quick bar.
       initImageView("backpack_words6.png", "backpack_shortcutmenu_id", 467, 329, 20, 138,true,layer);
       //快捷菜单展开状态下
       initImageView("backpack_Press.png", "backpack_use_bg_id", 398, 370, 39, 83,true,layer);
       initImageView("backpack_words3.png", "backpack_use_id", 420, 380, 19, 40,true,layer);
       // Use, sell and discard buttons; the touch handler pairs each background id with its label
       // id, so a hit on either does the same thing.
       initImageView("backpack_Press.png", "backpack_sell_bg_id", 500, 370, 39, 83,true,layer);
       initImageView("backpack_words4.png", "backpack_sell_id", 524, 380, 19, 40,true,layer);
       initImageView("backpack_Press.png", "backpack_discard_bg_id", 598, 370, 39, 83,true,layer);
       initImageView("backpack_words5.png", "backpack_discard_id", 620, 380, 19, 40,true,layer);
       //底部金币和银币
       initImageView("backpack_Enter1.png", "backpack_gold_bg_id", 395, 415, 29, 118,layer);
       initImageView("backpack_words7.png", null, 398, 418, 22, 46,layer);
       // Gold and silver placeholders, replaced by updateBackpack with comma-grouped amounts.
       initTextView("999,999","backpack_gold_id",447, 416, 29, 58, Color.WHITE, 11, -1, true, layer);
       initImageView("backpack_Enter2.png", "backpack_silver_bg_id", 525, 415, 29, 155,layer);
       initImageView("backpack_words8.png", null, 528, 419, 20, 47,layer);
       initTextView("999,999,999","backpack_silver_id",582, 416, 29, 88, Color.WHITE, 11,-1, true, layer);
       
       goodsInformationHeightNO=0;
       goodsInformationHeightYes=0;
    }

	/**
	 * Builds the detail panel for non-equipment items. The frame is drawn from a background, four
	 * 6 by 11 corners and four edge strips; only the pieces given ids are resized later by
	 * updateGemOrOther. goodsInformationHeightNO serves as the running y: the icon sits at 36, the
	 * description at 89, and the bonus rows follow the measured description height plus 5, 18
	 * pixels apart.
	 */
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
		// Arguments run height then width, so the background starts 20 high and 145 wide.
		initImageView("gang_bg9_fu1.png",idStr1, goodsX, goodsY, fangkuangHeight, fangkuangWeight, layer);
		initImageView("gang_jiao9lu_fu1.png",null, goodsX, goodsY, 11, 6, layer);
		initImageView("gang_border9u_fu1.png",null, goodsX+6, goodsY, 11, fangkuangWeight-12, layer);
		initImageView("gang_jiao9ru_fu1.png",null, goodsX+fangkuangWeight-6, goodsY, 11, 6, layer);
		idStr1 = idStr+"_bg_l" ;
		initImageView("gang_border9l_fu1.png",idStr1, goodsX, goodsY+11, fangkuangHeight, 2, layer);
		idStr1 = idStr+"_bg_r" ;
		initImageView("gang_border9r_fu1.png",idStr1, goodsX+fangkuangWeight-2, goodsY+11, fangkuangHeight, 2, layer);
		idStr1 = idStr+"_bg_ld" ;
		initImageView("gang_jiao9ld_fu1.png",idStr1, goodsX, goodsY+fangkuangHeight, 11, 6, layer);
		idStr1 = idStr+"_bg_rd" ;
		initImageView("gang_jiao9rd_fu1.png",idStr1, goodsX+fangkuangWeight-6, goodsY+fangkuangHeight, 11, 6, layer);
		idStr1 = idStr+"_bg_d" ;
		initImageView("gang_border9d_fu1.png",idStr1, goodsX+6, goodsY+fangkuangHeight, 11, fangkuangWeight-12, layer);
		goodsInformationHeightNO += 36;
		String goodIco = "backpack_Goods.png";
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
		// 16 + 37 moves the running y to the description row at 89.
		goodsInformationHeightNO +=16+37;
		//物品描述
		String goodsInfoStr = "用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落";
		idStr1 = idStr+"_InfoId" ;
		initTextView(goodsInfoStr, idStr1, goodsX+10, goodsInformationHeightNO, 21, fangkuangWeight-25, Color.GRAY, fontSize-1, true, layer);
		TextView goodsInfoStrView = (TextView) layer.viewMap.get(idStr1);
		// The description can wrap, so its rendered height from TextUtil.getHeightOfText decides
		// where the next row starts.
		goodsInformationHeightNO += TextUtil.getHeightOfText(goodsInfoStrView, goodsInfoStrView.getFontSize(), goodsInfoStrView.getWidth()) + 5;
		//宝石属性1
		idStr1 = idStr+"_bonus1Id" ;
		goodsInfoStr = "攻击：+9999";
		initTextView(goodsInfoStr, idStr1, goodsX+16, goodsInformationHeightNO, 20, fangkuangWeight-25, Color.WHITE, fontSize, false, layer);
		// Bonus rows are 18 apart here; updateGemOrOther places them again with its own spacing.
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
		// Registered here, unlike initData's layer, and hidden by the constructor afterwards.
		addLayer(layer);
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
		// Builds the pet detail panel with fixed positions: name and level rows, four stat texts,
		// five star images and ten skill texts in two columns 21 pixels apart from y 252 to 336.
		// updateSellPetInformation fills them and resizes the frame to end below the last shown
		// skill.
		float goodsY = 20;
		int fangkuangWeight = 186 ;
		int fangkuangHeight = 374 ;
		int fontSize = 10;
		String idStr = "SellPet" ;
		String idStr1 = idStr + "_bg_id" ;
		// Unlike the other panels, this background starts at its full 374-pixel height.
		initImageView("gang_bg9_fu4.png",idStr1, goodsX, goodsY, fangkuangHeight, fangkuangWeight, layer);
		initImageView("gang_jiao9lu_fu4.png",null, goodsX, goodsY, 11, 6, layer);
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
		// Name, level and carry level texts are replaced by updateSellPetInformation; the carry
		// level comes from the pet's adopt level.
		initTextView("桃花妖",idStr1, goodsX+73, 38, 20, 100, Color.YELLOW, fontSize, true, layer);
		idStr1=idStr+"_lv";
		initTextView("等级：32级",idStr1, goodsX+73, 60, 20, 100, Color.YELLOW, fontSize-2, true, layer);
		idStr1=idStr+"_lv2";
		initTextView("携带等级：1级",idStr1, goodsX+73, 81, 20, 100, Color.GRAY, fontSize-2, true, layer);
		initTextView("宠物属性：",null, goodsX+7, 104, 20, 100, Color.YELLOW, fontSize, true, layer);
		//攻击，防御，气血，精神
		idStr1=idStr+"_attack";
		initTextView("攻击：9999",idStr1, goodsX+7, 128, 20, 85, Color.rgb(0, 255, 211), fontSize, true, layer);
		
		idStr1=idStr+"_fangyu";
		initTextView("防御：9999",idStr1, goodsX+99, 128, 20, 85, Color.rgb(0, 255, 211), fontSize, true, layer);
		
		idStr1=idStr+"_qixue";
		initTextView("气血：9999",idStr1, goodsX+7, 148, 20, 85, Color.rgb(0, 255, 211), fontSize, true, layer);
		
		idStr1=idStr+"_jingshen";
		initTextView("精神：9999",idStr1, goodsX+99, 148, 20, 85, Color.rgb(0, 255, 211), fontSize, true, layer);
		
		idStr1=idStr+"_starlv";
		initTextView("宠物星级：3/5",idStr1, goodsX+7, 170, 20, 120, Color.YELLOW, fontSize, true, layer);
		// Five stars at x offsets 17, 45, 74, 103 and 132; updateSellPetInformation switches the
		// first advanced-level ones to the filled image.
		idStr1=idStr+"_star1";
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
		
		
		// Skill slots are numbered 1 to 10; updateSellPetInformation writes skill i into
		// SellPet_skill(i+1) and hides the rest.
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
		// Registered here and hidden by the constructor afterwards.
		addLayer(layer);
		goodsInformationHeightNO = 0;
	}
	
	
	/**
	 * 未装备背包界面的详细信息
	 * @param layer
	 */
	public void initGoodsInformationNo(Layer layer){
		//四角背景
		float goodsX = 212 ;
		// Builds the detail panel for an item not being worn. goodsInformationHeightNO is the
		// running y: icon and name at 33, level at 58, the worn state at 83, the description at
		// 108, the inlay count after the description's measured height plus 5, the five hole
		// images 25 below that, then five stat rows 22 apart, each with a base text and a bonus
		// text at x offset 86. updateGoodsInformationNo repeats the same steps with real data.
		float goodsY = 20 ;
		int fangkuangWeight = 167 ;
		int fangkuangHeight = 20 ;
		int fontSize = 10;
		goodsInformationHeightNO = 0;
		String idStr = "backageBj" ;
		String idStr1 = idStr+"Id" ;
		// Background starts 20 high; updateGoodsInformationNo sets its height from the final
		// running y.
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
		goodsInformationHeightNO +=33;
		String goodIco = "backpack_Goods.png";
		// Icon sits at x offset 106 on the right, while the text rows start at x offset 10.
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
		// Placed 147 high, but the height actually used for the next row is measured from the text
		// below.
		initTextView(goodsInfoStr, "goodsInfoStrId", 10+goodsX, goodsInformationHeightNO, 147, 152, Color.GRAY, fontSize, true, layer);
		TextView goodsInfoStrView = (TextView) layer.viewMap.get("goodsInfoStrId");
		// Next row starts below the wrapped description plus 5.
		goodsInformationHeightNO += TextUtil.getHeightOfText(goodsInfoStrView, goodsInfoStrView.getFontSize(), goodsInfoStrView.getWidth()) + 5;
		//镶嵌孔数
		leaveStr = "镶嵌孔数：5/5";
		initTextView(leaveStr,"qiankongId", 10+goodsX, goodsInformationHeightNO, 147, 125, Color.YELLOW, 11, true, layer);
		goodsInformationHeightNO +=25;
		//镶嵌孔图片
		String qiankong = "backpack_66.png";
		// Hole images start hidden; updateGoodsInformationNo shows as many as the item's inlay
		// limit.
		initImageView(qiankong,"xiangqian1Id", 10+goodsX, goodsInformationHeightNO, 30, 29, false, layer);
		initImageView(qiankong,"xiangqian2Id", 40+goodsX, goodsInformationHeightNO, 30, 29, false, layer);
		initImageView(qiankong,"xiangqian3Id", 70+goodsX, goodsInformationHeightNO, 30, 29, false, layer);
		initImageView(qiankong,"xiangqian4Id", 100+goodsX, goodsInformationHeightNO, 30, 29, false, layer);
		initImageView(qiankong,"xiangqian5Id", 130+goodsX, goodsInformationHeightNO, 30, 29, false, layer);
		// Stat rows start 30 below the holes; each stat has a base text and a companion _f text on
		// the same row, both hidden at first.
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
		// The luck row uses the full 152 width and has no companion bonus text.
		initTextView(patronage, "xingyunId", 10+goodsX, goodsInformationHeightNO, 147, 152, Color.rgb(0, 255, 211), fontSize, false, layer);
		// Registered here and hidden by the constructor afterwards.
		addLayer(layer);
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
		// Same layout as initGoodsInformationNo with _Yes suffixed ids and its own running y in
		// goodsInformationHeightYes, placed at x 40 so it can be visible together with the unworn
		// panel to present the item already worn in the same slot.
		float goodsY = 20 ;
		int fangkuangWeight = 167 ;
		int fangkuangHeight = 20 ;
		int fontSize = 10;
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
		// This label keeps its text and colour; updateGoodsInformationYes only moves it.
		initTextView(leaveStr,"isUsing_Yes", 10+goodsX, goodsInformationHeightYes, 15, 152, Color.RED, fontSize, true, layer);
		//物品描述
		goodsInformationHeightYes +=25;
		String goodsInfoStr = "刀身上有双凤戏月的图案，使用时藏身于刀中的凤凰会喷出烈焰灼伤敌。";
		initTextView(goodsInfoStr, "goodsInfoStrId_Yes", 10+goodsX, goodsInformationHeightYes, 147, 152, Color.GRAY, fontSize, true, layer);
		TextView goodsInfoStrView = (TextView) layer.viewMap.get("goodsInfoStrId_Yes");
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

	/**
	 * Builds the discard dialog; its quantity text is prefilled by updateBackpackLeave and
	 * overwritten from the edit box when clickEditText is 3.
	 */
	public void initBackpackAbandonGood(Layer layer) {
		// <!-- 背包中的删除物品界面 -->

		initImageView("backpack_bj_Delete.png", null, 196, 100, 213, 324, layer);

		initImageView("backpack_words17.png", null, 252, 130, 19, 205, layer);
		initImageView("backpack_Goods.png", null, 251, 168, 51, 51, layer);
		initImageView("item1112.png", "AbandonGood_LogoId", 251, 168, 51, 51, layer);// 物品的图片
		initTextView("天蚕宝宝剑", "AbandonGood_NameId", 321, 166, 17, 113, Color.GREEN, 12,
				true, layer);// 物品名
		// 数量： 输入数量
		initImageView("backpack_words18.png", "AbandonGood_NumId_img", 318, 198, 21, 88, layer);
		
		// The quantity box image and the text on it are both hit targets that open the edit box.
		initImageView("backpack_Enter4.png", "AbandonGood_EditTextId", 407, 195, 26, 40, layer);
		initTextView("99", "AbandonGood_NumId_text", 409, 197, 16, 40, Color.WHITE, 10, 0, true, layer);
		initImageView("backpack_Press.png", "AbandonGood_chooseTrue", 240, 247, 39, 83, layer);//确定按钮
		
		initImageView("backpack_words15.png", "AbandonGood_chooseTrueId", 262, 256, 21, 40, layer);
		
		initImageView("backpack_Press.png", "AbandonGood_chooseFalse", 391, 247, 39, 83, layer);//取消按钮
		initImageView("backpack_words16.png", "AbandonGood_chooseFalseId", 412, 256, 18, 39, layer);
		

		addLayer(layer);
		goodsInformationHeightNO = 0;
		goodsInformationHeightYes = 0;
	}
	/**
	 * 初始化卖出物品时选择界面
	 */
	public void initBackpackSellGood() {
	   // Creates, registers and hides the dialog used both to put a backpack item on sale and to
	   // change a stall entry's price; updateBackpackSell and updateBackpackSellGood select the
	   // mode by showing or hiding the quantity box SellGood_Enter4.
	   Layer layer=new Layer();
	   layer.setId("BackpackSellGooddialog");
		// <!-- 背包中的出售物品界面 -->
		initImageView("backpack_bj_Sell.png", null, 425, 63, 296, 237, layer);//底图
		
		initImageView("backpack_words24.png","SellGood_words24", 506, 82, 18, 72, layer);//卖出物品？
		
		initImageView("backpack_Goods.png", "SellGood_Id_k", 460, 128, 51, 51, layer);
		initImageView("item1112.png", "SellGood_LogoId", 460, 128, 51, 51, layer);
		initTextView("天蚕宝宝剑", "SellGood_NameId", 522, 128, 17, 113, Color.GREEN, 11,
				true, layer);// 物品名
		// 数量：
		initTextView("数量：", "SellGood_numId", 522, 156, 16, 50, Color.WHITE, 10, true,layer);
		// Quantity box: updateBackpackSell shows it and updateBackpackSellGood hides it.
		initImageView("backpack_Enter4.png", "SellGood_Enter4",564, 154, 26, 43, layer);
		initTextView("99", "SellGood_numId_text", 566, 157, 16, 40, Color.WHITE, 10, 0,true, layer);
		//价格：
		initImageView("backpack_words14.png", "SellGood_words14", 478, 198, 20, 137, layer);
		
		initImageView("backpack_words8.png","SellGood_words8", 459, 238, 21, 46, layer);
		
		initImageView("backpack_Enter1.png", "SellGood_Enter1", 512, 233, 29, 107, layer);
		// Price text, gravity -1 like the gold and silver texts; onDraw writes typed input here
		// when clickEditText is 1.
		initTextView(" ", "SellGood_MoneyNumId", 527, 235, 29, 88, Color.WHITE, 11, -1,true, layer);//铜钱数
		
		initImageView("backpack_Press.png", "SellGood_chooseTrue", 500, 283, 39, 83, layer);//确定按钮
		initImageView("backpack_words15.png", "SellGood_chooseTrueId", 521, 290, 21, 40, layer);
		
		// This close icon, id SellGood_close, only hides the dialog.
		initImageView("btn_closeup.png", "SellGood_close", 615, 69, 52, 53,true, layer);//取消按钮右上角

		addLayer(layer);
		layers.get("BackpackSellGooddialog").setVisibility(false);
		goodsInformationHeightNO = 0;
		goodsInformationHeightYes = 0;
	}
	
	/**
	 * 更新按钮
	 * @param layerid
	 * @param id
	 */
	public void updateClickbackpack(String layerid, int id) {
		// Highlights tab id and resets the other three: the chosen ring grows from 48 by 51 to 57
		// by 61 and takes backpack_ring1.png, and its label switches from the doubled-digit image
		// name to the single one. A -1 size keeps the label's current size.
		if (id == 1) {// 戒指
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
		if (id == 2) {// 宝石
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
		if (id == 3) {// 装备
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
		if (id == 4) {// 材料
			updateImageView("backpack_ring4_id", -1, -1, 57, 61,
					"backpack_ring1.png", true, layerid);
			// Only tab 4's label also moves, from x 619 to x 624 when selected and back when not.
			updateImageView("backpack_Backpack4_id", 624, -1, -1, -1,
					"backpack_Backpack4.png", true, layerid);

		} else {
			updateImageView("backpack_ring4_id", -1, -1, 48, 51,
					"backpack_ring2.png", true, layerid);
			updateImageView("backpack_Backpack4_id", 619, -1, -1, -1,
					"backpack_Backpack44.png", true, layerid);
		}
	}
	/**
	 * Refreshes the left panel from localuser and leaves it untouched when localuser is null. The
	 * level row from BloodSpriteComparisonService gives base blood and spirit, which the user's
	 * bonus scale, in percent, and bonus value raise to the maximum. Each equipment field other
	 * than "0" is looked up as a backpack id and its item image replaces the slot glyph at 51 by
	 * 51; a "0" field restores the glyph at its original place.
	 */
	public void updateBackpackRole(String layerid) {

		if (localuser != null) {
			BackpackService bs = new BackpackService();
			// The row for the user's level must exist, as its blood and sprite values are read
			// directly.
			BloodSpriteComparisonService bscservice = new BloodSpriteComparisonService();
			BloodSpriteComparison bsc = bscservice
					.getBloodSpriteComparisonAsLevel(localuser.getUserLevel()
							.toString());
			updateTextView("backpack_userNameId", -1, -1, -1, -1, null,
					localuser.getUserNickname(), true, layerid);

			// 更新等级图标
			// 十位
			// 个位
			if (localuser.getUserLevel() < 10) {
				// A one-digit level uses only the ge image, moved to x 92, and hides the other
				// digit.
				updateImageView("backpack_level_ge_id", 92, -1, -1, -1,
						"pet_Digital" + localuser.getUserLevel() + ".png",
						true, layerid);
				updateImageView("backpack_level_shi_id", -1, -1, -1, -1, null,
						false, layerid);
				updateImageView("role_level_id", 100, -1, -1, -1, null, true,
						layerid);
			} else {
				// A two-digit level puts its second character in the shi image at x 95 and its
				// first in the ge image at x 83, so level 35 shows 3 at x 83 and 5 at x 95.
				updateImageView("backpack_level_shi_id", 95, -1, -1, -1,
						"pet_Digital"
								+ localuser.getUserLevel().toString()
										.substring(1, 2) + ".png", true,
						layerid);
				updateImageView("backpack_level_ge_id", 83, -1, -1, -1,
						"pet_Digital"
								+ localuser.getUserLevel().toString()
										.substring(0, 1) + ".png", true,
						layerid);
				updateImageView("role_level_id", 103, -1, -1, -1, null, true,
						layerid);
			}

			// 更新血和气
			double TopBlood = bsc.getBlood()
					* (1 + localuser.getBloodBonusScale() * 1.0 / 100)
					+ localuser.getBloodBonusValue() * 1.0;
			// The fill is ceil(blood / maximum * 184) pixels, so 850 of 2000 gives ceil(78.2) =
			// 79. Zero blood or a zero result falls back to width 1.
			if (localuser.getUserBlood() == 0
					|| (int) Math.ceil(localuser.getUserBlood() * 1.0
							/ TopBlood * 184) == 0) {
				updateImageView("blood_id", -1, -1, -1, 1, null, true, layerid);
			} else {
				updateImageView("blood_id", -1, -1, -1, (int) Math
						.ceil(localuser.getUserBlood() * 1.0 / TopBlood * 184),
						null, true, layerid);
			}
			// The text shows the maximum cast to int, which drops any fraction.
			updateTextView("backpack_bloodId_text", -1, -1, -1, -1, null,
					localuser.getUserBlood() + "/" + (int) TopBlood, true,
					layerid);

			double TopSpirit = bsc.getSprite()
					* (1 + localuser.getSpriteBonusScale() * 1.0 / 100)
					+ localuser.getSpriteBonusValue() * 1.0;
			// Spirit uses a plain int cast instead of ceil, so 5 of 2000 gives 0.46, becomes 0 and
			// takes the width-1 branch.
			if (localuser.getUserSpirit() == 0
					|| (int) (localuser.getUserSpirit() * 1.0 / TopSpirit * 184) == 0) {
				updateImageView("spirit_id", -1, -1, -1, 1, null, true, layerid);
			} else {
				updateImageView("spirit_id", -1, -1, -1, (int) (localuser
						.getUserSpirit() * 1.0 / TopSpirit * 184), null, true,
						layerid);
			}
			updateTextView("spiritId_text", -1, -1, -1, -1, null,
					localuser.getUserSpirit() + "/" + (int) TopSpirit, true,
					layerid);
			// 更新身体边

			updateImageView("backpack_left_RoleId", -1, -1, -1, -1,
					"role_Body" + localuser.getUserLogo() + ".png", true,
					layerid);

			// 更新帽、镯、甲、武器、鞋、盾

			if (!localuser.getUserHat().equals("0")) {
				Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
						localuser.getUserHat());
				// A lookup that returns null leaves the slot's previous image in place.
				if (back != null) {
					updateImageView("hatId_text", 89, 124, 51, 51, "item"
							+ back.getGoodsNumber() + ".png", true, layerid);
				}
			} else {
				updateImageView("hatId_text", 94, 141, 24, 41,
						"backpack_GoodsW1.png", true, layerid);
			}

			if (!localuser.getUserAdorn().equals("0")) {
				Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
						localuser.getUserAdorn());
				if (back != null) {
					updateImageView("adornId_text", 255, 124, 51, 51, "item"
							+ back.getGoodsNumber() + ".png", true, layerid);
				}
			} else {
				updateImageView("adornId_text", 259, 141, 24, 42,
						"backpack_GoodsW2.png", true, layerid);
			}

			if (!localuser.getUserArmor().equals("0")) {
				Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
						localuser.getUserArmor());
				if (back != null) {
					updateImageView("armorId_text", 72, 190, 51, 51, "item"
							+ back.getGoodsNumber() + ".png", true, layerid);
				}
			} else {
				updateImageView("armorId_text", 77, 206, 24, 42,
						"backpack_GoodsW4.png", true, layerid);
			}

			if (!localuser.getUserWeapon().equals("0")) {
				Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
						localuser.getUserWeapon());
				if (back != null) {
					updateImageView("weaponId_text", 273, 190, 51, 51, "item"
							+ back.getGoodsNumber() + ".png", true, layerid);
				}
			} else {
				updateImageView("weaponId_text", 277, 206, 24, 42,
						"backpack_GoodsW3.png", true, layerid);
			}

			if (!localuser.getUserShoe().equals("0")) {
				Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
						localuser.getUserShoe());
				if (back != null) {
					updateImageView("shoeId_text", 90, 254, 51, 51, "item"
							+ back.getGoodsNumber() + ".png", true, layerid);
				}
			} else {
				updateImageView("shoeId_text", 102, 270, 24, 26,
						"backpack_GoodsW5.png", true, layerid);
			}

			if (!localuser.getUserShield().equals("0")) {
				Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
						localuser.getUserShield());
				if (back != null) {
					updateImageView("shielId_text", 255, 254, 51, 51, "item"
							+ back.getGoodsNumber() + ".png", true, layerid);
				}
			} else {
				updateImageView("shielId_text", 267, 270, 24, 26,
						"backpack_GoodsW6.png", true, layerid);
			}

		}
		goodsInformationHeightNO = 0;
		goodsInformationHeightYes = 0;
	}
	/**
	 * Pet counterpart of updateBackpackRole, reading localpet and leaving the panel untouched when
	 * it is null. The level row comes from the pet level, and the bars and their texts are redrawn
	 * only when that row exists. Body image and equipment slots follow the same rules as for the
	 * user.
	 */
	public void updateBackpackPet(String layerid) {

		if (localpet != null) {
			BackpackService bs = new BackpackService();
			BloodSpriteComparisonService bscservice = new BloodSpriteComparisonService();
			BloodSpriteComparison bsc = bscservice
					.getBloodSpriteComparisonAsLevel(localpet.getPetLevel()
							.toString());
			updateTextView("backpack_userNameId", -1, -1, -1, -1, null,
					localpet.getPetNickname(), true, layerid);

			// 更新等级图标
			// 十位
			// 个位
			if (localpet.getPetLevel() < 10) {
				updateImageView("backpack_level_ge_id", 92, -1, -1, -1,
						"pet_Digital" + localpet.getPetLevel() + ".png", true,
						layerid);
				updateImageView("backpack_level_shi_id", -1, -1, -1, -1, null,
						false, layerid);
				updateImageView("role_level_id", 100, -1, -1, -1, null, true,
						layerid);
			} else {
				updateImageView("backpack_level_shi_id", 95, -1, -1, -1,
						"pet_Digital"
								+ localpet.getPetLevel().toString()
										.substring(1, 2) + ".png", true,
						layerid);
				updateImageView("backpack_level_ge_id", 83, -1, -1, -1,
						"pet_Digital"
								+ localpet.getPetLevel().toString()
										.substring(0, 1) + ".png", true,
						layerid);
				updateImageView("role_level_id", 103, -1, -1, -1, null, true,
						layerid);
			}

			// 更新血和气

			if (bsc != null) {
				// Pet maximum = base * (1 + 0.1 * advanced level) * (0.1 * talents) * (1 + scale /
				// 100) + value; base 1000, advanced 2, talents 12, scale 10 and value 50 give 1000
				// * 1.2 * 1.2 * 1.1 + 50 = 1634.
				double petTopBlood = bsc.getBlood()
						* (1.0 + 0.1 * localpet.getAdvancedLevel()) * (0.1 * localpet.getPetTalents()) * (1 + localpet.getBloodBonusScale() * 1.0 / 100) + localpet.getBloodBonusValue() * 1.0;
				if (localpet.getPetBlood() == 0
						|| (int) Math.ceil(localpet.getPetBlood() * 1.0
								/ petTopBlood * 184) == 0) {
					updateImageView("blood_id", -1, -1, -1, 1, null, true,
							layerid);
				} else {
					updateImageView("blood_id", -1, -1, -1, (int) Math
							.ceil(localpet.getPetBlood() * 1.0 / petTopBlood
									* 184), null, true, layerid);
				}
				// Unlike the role view, the shown maximum is rounded up with ceil.
				updateTextView("backpack_bloodId_text", -1, -1, -1, -1, null,
						localpet.getPetBlood() + "/"
								+ (int) Math.ceil(petTopBlood), true, layerid);
				double petTopSpirit = bsc.getSprite()
						* (1.0 + 0.1 * localpet.getAdvancedLevel()) 
						* (0.1 * localpet.getPetTalents())  * (1 + localpet.getSpriteBonusScale() * 1.0 / 100)+ localpet.getSpriteBonusValue() * 1.0;
				if (localpet.getPetSpirit() == 0
						|| (int) Math.ceil(localpet.getPetSpirit()
								* 1.0 / petTopSpirit * 184) == 0) {
					updateImageView("spirit_id", -1, -1, -1, 1, null, true,
							layerid);
				} else {
					updateImageView("spirit_id", -1, -1, -1, (int) Math
							.ceil(localpet.getPetSpirit() * 1.0 / petTopSpirit
									* 184), null, true, layerid);
				}
				updateTextView("spiritId_text", -1, -1, -1, -1, null,
						localpet.getPetSpirit() + "/"
								+ (int) Math.ceil(petTopSpirit), true, layerid);

			}

			// 更新身体边
			updateImageView("backpack_left_RoleId", -1, -1, -1, -1,
					"pet_Body" + localpet.getPetNumber().toString().substring(0, 4) + ".png", true,
					layerid);

			// 更新帽、镯、甲、武器、鞋、盾

			if (!localpet.getPetHat().equals("0")) {
				Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
						localpet.getPetHat());
				if (back != null) {
					updateImageView("hatId_text", 89, 124, 51, 51, "item"
							+ back.getGoodsNumber() + ".png", true, layerid);
				}
			} else {
				updateImageView("hatId_text", 94, 141, 24, 41,
						"backpack_GoodsW1.png", true, layerid);
			}

			if (!localpet.getPetAdorn().equals("0")) {
				Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
						localpet.getPetAdorn());
				if (back != null) {
					updateImageView("adornId_text", 255, 124, 51, 51, "item"
							+ back.getGoodsNumber() + ".png", true, layerid);
				}
			} else {
				updateImageView("adornId_text", 259, 141, 24, 42,
						"backpack_GoodsW2.png", true, layerid);
			}

			if (!localpet.getPetArmor().equals("0")) {
				Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
						localpet.getPetArmor());
				if (back != null) {
					updateImageView("armorId_text", 72, 190, 51, 51, "item"
							+ back.getGoodsNumber() + ".png", true, layerid);
				}
			} else {
				updateImageView("armorId_text", 77, 206, 24, 42,
						"backpack_GoodsW4.png", true, layerid);
			}

			if (!localpet.getPetWeapon().equals("0")) {
				Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
						localpet.getPetWeapon());
				if (back != null) {
					updateImageView("weaponId_text", 273, 190, 51, 51, "item"
							+ back.getGoodsNumber() + ".png", true, layerid);
				}
			} else {
				updateImageView("weaponId_text", 277, 206, 24, 42,
						"backpack_GoodsW3.png", true, layerid);
			}

			if (!localpet.getPetShoe().equals("0")) {
				Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
						localpet.getPetShoe());
				if (back != null) {
					updateImageView("shoeId_text", 90, 254, 51, 51, "item"
							+ back.getGoodsNumber() + ".png", true, layerid);
				}
			} else {
				updateImageView("shoeId_text", 102, 270, 24, 26,
						"backpack_GoodsW5.png", true, layerid);
			}

			if (!localpet.getPetShield().equals("0")) {
				Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
						localpet.getPetShield());
				if (back != null) {
					updateImageView("shielId_text", 255, 254, 51, 51, "item"
							+ back.getGoodsNumber() + ".png", true, layerid);
				}
			} else {
				updateImageView("shielId_text", 267, 270, 24, 26,
						"backpack_GoodsW6.png", true, layerid);
			}

		}
		goodsInformationHeightNO = 0;
		goodsInformationHeightYes = 0;
	}

	
	/**
	 * Redraws the right panel for the current tab. Tab 4 shows the stall fields, hides the
	 * quick-bar, use, sell and discard buttons and fills the grid from sellGoods with listed
	 * quantities; tabs 1 to 3 do the opposite and fill the grid from localbackpack starting at
	 * backpackimgid. Slots past the end of the list, and every slot when the list is null or the
	 * page offset does not belong to the tab, have their image and quantity hidden. Gold and
	 * silver are redrawn last.
	 */
	public void updateBackpack(String layerid){
		// Tab highlight is redrawn first so it matches clickBackpackId.
		updateClickbackpack(layerid, clickBackpackId);			
		if(clickBackpackId>3){
			updateImageView("backpack_sellgoods_name_bg_id", -1, -1, -1, -1, null, true, layerid);
			// The text views are toggled straight through viewMap because updateImageView casts
			// every view to ImageView.
			layers.get(layerid).viewMap.get("backpack_sellgoods_name_id").setVisibility(true);
			TextView name=(TextView)layers.get(layerid).viewMap.get("backpack_sellgoods_name_id");
			// Clears the name and price the previous stall selection left.
			name.setText(" ");
			updateImageView("backpack_sellgoods_price_picture_id", -1, -1, -1, -1, null, true, layerid);
			updateImageView("backpack_sellgoods_price_bg_id", -1, -1, -1, -1, null, true, layerid);		
			layers.get(layerid).viewMap.get("backpack_sellgoods_price_id").setVisibility(true);
			TextView price=(TextView)layers.get(layerid).viewMap.get("backpack_sellgoods_price_id");
			price.setText(" ");
			updateImageView("backpack_reviseprice_bg_id", -1, -1, -1, -1, null, true, layerid);		
			updateImageView("backpack_reviseprice_picture_id", -1, -1, -1, -1, null, true, layerid);		
			updateImageView("backpack_goodsundercarriage_bg_id", -1, -1, -1, -1, null, true, layerid);		
			updateImageView("backpack_goodsundercarriage_picture_id", -1, -1, -1, -1, null, true, layerid);				
			updateImageView("backpack_shortcutmenu_bg_id", -1, -1, -1, -1, null, false, layerid);		
			updateImageView("backpack_shortcutmenu_id", -1, -1, -1, -1, "backpack_words6.png", false, layerid);			
			updateImageView("backpack_use_bg_id", -1, -1, -1, -1, null, false, layerid);		
		 	updateImageView("backpack_use_id", -1, -1, -1, -1, "backpack_words3.png", false, layerid);
		 	updateImageView("backpack_sell_bg_id", -1, -1, -1, -1, null, false, layerid);		
		 	updateImageView("backpack_sell_id", -1, -1, -1, -1, null, false, layerid);
		 	updateImageView("backpack_discard_bg_id", -1, -1, -1, -1, null, false, layerid);		
		 	updateImageView("backpack_discard_id", -1, -1, -1, -1, null, false, layerid);		 	
		 	// The stall grid has a single page: the first 16 entries of sellGoods, each showing
		 	// its listed quantity.
		 	if(sellGoods!=null){
				for(int i=0;i<16;i++){
					if(sellGoods.size()>i){
						// Item images are named item plus the first four characters of the goods
						// number, so goods number 1508 gives item1508.png.
						updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, "item"+sellGoods.get(i).getGoodsNumber().toString().substring(0, 4)+".png", true, layerid);
						TextView tv=(TextView) layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id");
						tv.setText(""+sellGoods.get(i).getSellQuality());
						tv.setVisibility(true);
					}else{
						updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, null, false, layerid);
						layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
					}
				}			 		
			}else{
				for(int i=0;i<16;i++){
					updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, null, false, layerid);
					layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
				}
			}		 	
		 }else{
		 	updateImageView("backpack_sellgoods_name_bg_id", -1, -1, -1, -1, null, false, layerid);
		 	layers.get(layerid).viewMap.get("backpack_sellgoods_name_id").setVisibility(false);
		 	updateImageView("backpack_sellgoods_price_picture_id", -1, -1, -1, -1, null, false, layerid);
		 	updateImageView("backpack_sellgoods_price_bg_id", -1, -1, -1, -1, null, false, layerid);		
		 	layers.get(layerid).viewMap.get("backpack_sellgoods_price_id").setVisibility(false);
		 	updateImageView("backpack_reviseprice_bg_id", -1, -1, -1, -1, null, false, layerid);		
		 	updateImageView("backpack_reviseprice_picture_id", -1, -1, -1, -1, null, false, layerid);		
		 	updateImageView("backpack_goodsundercarriage_bg_id", -1, -1, -1, -1, null, false, layerid);		
		 	updateImageView("backpack_goodsundercarriage_picture_id", -1, -1, -1, -1, null, false, layerid);		
		 	updateImageView("backpack_shortcutmenu_bg_id", -1, -1, -1, -1, null, true, layerid);		
		 	updateImageView("backpack_shortcutmenu_id", 467, 329, 20, 138, "backpack_words6.png", true, layerid);			 	
		 	updateImageView("backpack_use_bg_id", -1, -1, -1, -1, null, true, layerid);		
		 	updateImageView("backpack_use_id", -1, -1, -1, -1, "backpack_words3.png", true, layerid);
		 	updateImageView("backpack_sell_bg_id", -1, -1, -1, -1, null, true, layerid);		
		 	updateImageView("backpack_sell_id", -1, -1, -1, -1, null, true, layerid);
		 	updateImageView("backpack_discard_bg_id", -1, -1, -1, -1, null, true, layerid);		
		 	updateImageView("backpack_discard_id", -1, -1, -1, -1, null, true, layerid);		 	
		 	if(localbackpack!=null){
		 		// Items are drawn only when the page offset belongs to the tab: tab 1 needs 0, tab
		 		// 2 needs 16, tab 3 needs 32. Tabs 2 and 3 move the offset only when enough rows
		 		// exist, so opening tab 2 with 10 rows keeps offset 0 and every slot is hidden.
		 		if(((clickBackpackId==1)&&(backpackimgid==0))||((clickBackpackId==2)&&(backpackimgid==16))||((clickBackpackId==3)&&(backpackimgid==32))){
		 			 for(int i=0;i<16;i++){
				 		// Page slot i shows row backpackimgid + i, so slot 0 on tab 3 shows row
				 		// 32.
				 		if(localbackpack.size()>backpackimgid+i){
					 		updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, "item"+localbackpack.get(backpackimgid+i).getGoodsNumber().toString().substring(0, 4)+".png", true, layerid);
					 		TextView tv=(TextView) layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id");
					 		tv.setText(""+localbackpack.get(backpackimgid+i).getGoodsQuality());
					 		tv.setVisibility(true);
				 		}else{
					 		updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, null, false, layerid);
					 		layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
				 		}
				 	}	 			 			
		 		}else{
		 			 for(int i=0;i<16;i++){
				 		updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, null, false, layerid);
				 		layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
				 	}	 			
		 		}
		 		
		 	}else{
		 		 for(int i=0;i<16;i++){
			 		updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, null, false, layerid);
			 		layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
			 	}		 		
		 	}		 	
		 }
		 
		// With localuser null the currency texts keep their placeholders.
		if(localuser!=null){
			// Amounts over 999 get commas inserted every three digits from the right: 45678
			// becomes 45,678 and 1234567 becomes 1,234,567.
			String goldsize=localuser.getUserGold().toString();						
			if((localuser.getUserGold()>999)&&(localuser.getUserGold()<=999999)){
				updateTextView("backpack_gold_id", -1, -1, -1, -1, null,goldsize.substring(0, goldsize.length()-3)+","+goldsize.substring(goldsize.length()-3, goldsize.length()), true, layerid);
			}else if(localuser.getUserGold()>999999){
				updateTextView("backpack_gold_id", -1, -1, -1, -1, null,goldsize.substring(0, goldsize.length()-6)+","+goldsize.substring(goldsize.length()-6, goldsize.length()-3)+","+goldsize.substring(goldsize.length()-3, goldsize.length()), true, layerid);
			}else{
				updateTextView("backpack_gold_id", -1, -1, -1, -1, null,goldsize, true, layerid);
			}
			String silversize=localuser.getUserSilver().toString();
			if((localuser.getUserSilver()>999)&&(localuser.getUserSilver()<=999999)){
				updateTextView("backpack_silver_id", -1, -1, -1, -1, null,silversize.substring(0, silversize.length()-3)+","+silversize.substring(silversize.length()-3, silversize.length()) , true, layerid);
			}else if(localuser.getUserSilver()>999999){
				updateTextView("backpack_silver_id", -1, -1, -1, -1, null,silversize.substring(0, silversize.length()-6)+","+silversize.substring(silversize.length()-6, silversize.length()-3)+","+silversize.substring(silversize.length()-3, silversize.length()), true, layerid);
			}else{
				// The ungrouped silver text is also moved to y 419.
				updateTextView("backpack_silver_id", -1, 419, -1, -1, null,silversize, true, layerid);
			}
		}
		goodsInformationHeightNO=0;
		goodsInformationHeightYes=0;
	}
	/**
	 * Opens the detail panel for a selected item and sets the flags the action buttons read. With
	 * isSell true the item came from the stall list: negative goods types open the equipment
	 * panels, type 12 the pet panel and the rest the gem and other panel, with no button changes.
	 * With isSell false it came from a backpack slot: equipment relabels the quick-bar button and
	 * sets isClickEquipment; other goods keep the quick-bar button only for type 1, and types 9,
	 * 10 and 14 get the backpack_words25.png use label with isUse false.
	 */
	public void updateClickGood(Backpack clickgood,String layerid, boolean isSell){	
		if(isSell){
			if(clickgood.getGoodsType()<0){
				isClickEquipment=true;
				layers.get("SellPetInformation").setVisibility(false);
				layers.get("GemOrotherInformation").setVisibility(false);
				layers.get("GoodsInformationNo").setVisibility(true);
				// Opens the panel of whatever is worn in the same slot first, then this item's
				// panel with the unworn label.
				updateClickEquipmentTrue(clickgood.getGoodsType());
				updateGoodsInformationNo(clickgood,"GoodsInformationNo", 1);
			}else if (clickgood.getGoodsType()>0&&clickgood.getGoodsType()==12) {
				isClickEquipment=false;
				layers.get("SellPetInformation").setVisibility(true);
				layers.get("GemOrotherInformation").setVisibility(false);
				layers.get("GoodsInformationYes").setVisibility(false);
				layers.get("GoodsInformationNo").setVisibility(false);
				updateSellPetInformation(clickgood,"SellPetInformation");
			}else{
				isClickEquipment=false;
				// isUse is set for the stall view too, but no button image changes here.
				if(clickgood.getGoodsType()==9||clickgood.getGoodsType()==10||clickgood.getGoodsType()==14){
					isUse=false;
				}else{
					isUse=true;
				}
				layers.get("SellPetInformation").setVisibility(false);
				layers.get("GoodsInformationNo").setVisibility(false);
				layers.get("GoodsInformationYes").setVisibility(false);
				layers.get("GemOrotherInformation").setVisibility(true);
				updateGemOrOther(clickgood,"GemOrotherInformation");
			}
		}else{
			// Backpack-slot branch; negative types are the equipment types that
			// updateClickEquipmentTrue maps to slots.
			if(clickgood.getGoodsType()<0){
				isClickEquipment=true;
				isUse=true;
				updateImageView("backpack_shortcutmenu_bg_id", -1, -1, -1, -1, null, true, layerid);		
			 	// The quick-bar button gets a different image and size for equipment, and
			 	// isClickEquipment makes its click open BackpackMosaicLayout.
			 	updateImageView("backpack_shortcutmenu_id", 473, 331, 19, 133, "backpack_words26.png", true, layerid);
			 	updateImageView("backpack_use_id", -1, -1, -1, -1, "backpack_words3.png", true, layerid);
				layers.get("SellPetInformation").setVisibility(false);
				layers.get("GemOrotherInformation").setVisibility(false);
				layers.get("GoodsInformationNo").setVisibility(true);
				updateClickEquipmentTrue(clickgood.getGoodsType());
				updateGoodsInformationNo(clickgood,"GoodsInformationNo", 1);
			}else{
				isClickEquipment=false;
				// Only goods type 1 keeps the quick-bar button on screen; it is hidden for every
				// other non-equipment type.
				if(clickgood.getGoodsType()!=1){
					updateImageView("backpack_shortcutmenu_bg_id", -1, -1, -1, -1, null, false, layerid);		
				 	updateImageView("backpack_shortcutmenu_id", -1, -1, -1, -1, "backpack_words6.png", false, layerid);
				}else{
					updateImageView("backpack_shortcutmenu_bg_id", -1, -1, -1, -1, null, true, layerid);		
				 	updateImageView("backpack_shortcutmenu_id", 467, 329, 20, 138, "backpack_words6.png", true, layerid);
				}
				
				// These three types show backpack_words25.png on the use button and cannot be used
				// through goodsUse.
				if(clickgood.getGoodsType()==9||clickgood.getGoodsType()==10||clickgood.getGoodsType()==14){
					isUse=false;
					updateImageView("backpack_use_id", -1, -1, -1, -1, "backpack_words25.png", true, layerid);
				}else{
					isUse=true;
					updateImageView("backpack_use_id", -1, -1, -1, -1, "backpack_words3.png", true, layerid);
				}
				layers.get("SellPetInformation").setVisibility(false);
				layers.get("GoodsInformationNo").setVisibility(false);
				layers.get("GoodsInformationYes").setVisibility(false);
				layers.get("GemOrotherInformation").setVisibility(true);
				updateGemOrOther(clickgood,"GemOrotherInformation");
			}
		}	
		goodsInformationHeightNO=0;
		goodsInformationHeightYes=0;
	}	
	
	/**
	 * Finds what the current wearer has in the slot that matches an equipment goods type (-3
	 * weapon field, -4 shield, -5 armour, -6 hat, -7 shoe, -8 adorn) and, when that field is not
	 * "0", shows the GoodsInformationYes panel and fills it from the matching backpack row. The
	 * wearer is localpet in pet mode and localuser otherwise, and the one used must not be null.
	 */
	public void updateClickEquipmentTrue(int type){
		BackpackService bs=new BackpackService();
		String id="";
		if(!isPet){
			if(type==-3){
				id=localuser.getUserWeapon();
			}else if(type==-4){
				id=localuser.getUserShield();
			}else if(type==-5){
				id=localuser.getUserArmor();
			}else if(type==-6){
				id=localuser.getUserHat();
			}else if(type==-7){
				id=localuser.getUserShoe();
			}else if(type==-8){
				id=localuser.getUserAdorn();
			}
			// The panel is made visible before the lookup, so a missing backpack row leaves it
			// showing its previous content.
			if(!id.equals("0")){
				layers.get("GoodsInformationYes").setVisibility(true);
				Backpack back=bs.getBackpackAsIdAndUserId(UserData.userId, id);
				if(back!=null){
					updateGoodsInformationYes(back, "GoodsInformationYes");
				}			
			}			
		}else{
			if(type==-3){
				id=localpet.getPetWeapon();
			}else if(type==-4){
				id=localpet.getPetShield();
			}else if(type==-5){
				id=localpet.getPetArmor();
			}else if(type==-6){
				id=localpet.getPetHat();
			}else if(type==-7){
				id=localpet.getPetShoe();
			}else if(type==-8){
				id=localpet.getPetAdorn();
			}
			if(!id.equals("0")){
				layers.get("GoodsInformationYes").setVisibility(true);
				Backpack back=bs.getBackpackAsIdAndUserId(UserData.userId, id);
				if(back!=null){
					updateGoodsInformationYes(back, "GoodsInformationYes");
				}			
			}				
		}		
	}

	/**
	 * 更新梦石或其它道具的UI信息，宝石是指梦石
	 */
	public void updateGemOrOther(Backpack clickgood, String layerid) {
			// Fills the non-equipment detail panel. Goods type 9 writes the name in the item's
			// colour and lists one to three bonus rows from GoodsBonusInformationService with a
			// percent sign; other types write the name with the colour string "-256", show the
			// type line only for type 11, then list a potion's effects (type 1) or a single
			// purpose line chosen by goods number or type. The running y starts at 36 and places
			// the rows, while the frame ends at fixed sizes.
			String fontcolor = clickgood.getGoodsColor().toString();
			int menuwidth = 248;
			int changeheight = 36;// 名称区域的起始高度
			// Reset before use because the running y is shared with the other panel builders.
			goodsInformationHeightNO = 0;
			goodsInformationHeightNO += changeheight;
			// Icon named from the first four characters of the goods number.
			updateImageView("GemOrOther_goodLogo", -1, -1, -1, -1, "item"
					+ clickgood.getGoodsNumber().toString().substring(0, 4)
					+ ".png", true, layerid);
			// The name row sits 10 below the running y and the type line is hidden in this branch.
			if (clickgood.getGoodsType() == 9) {// 梦石
				updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO + 10, -1, -1, fontcolor, clickgood.getGoodsName(), true, layerid);
					updateTextView("GemOrOther_type_textId", -1,  goodsInformationHeightNO + 10, -1, -1, null, null, false, layerid);
				
				goodsInformationHeightNO += 53;
				
				updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1, null, null, true, layerid);
				TextView text=(TextView)layers.get(layerid).viewMap.get("GemOrOther_InfoId");
				text.setText(clickgood.getGoodsDescription());
				
				
				// Next rows start below the wrapped description plus 5, then 12 more.
				goodsInformationHeightNO += TextUtil.getHeightOfText(text,text.getFontSize(),text.getWidth()) + 5;
				goodsInformationHeightNO += 12;

					// Bonus rows come from the goods number; a null list leaves the bonus texts as
					// they were.
					GoodsBonusInformationService gbis = new GoodsBonusInformationService();
					List<GoodsBonusInformation> goodsbonus = gbis.getGoodsBonusInformationAsGoodsnumber(clickgood.getGoodsNumber().toString());
					if (goodsbonus != null) {
						// Labels depend on position in the list: the first entry maps types 1, 4
						// and 5, the second 2, 6 and 9, the third 8 and 3, and any other type
						// leaves the label empty. A single row moves 12 lower, two rows sit 20
						// apart and three rows 18 apart.
						if (goodsbonus.size() == 1) {
							String typename = "";
							if (goodsbonus.get(0).getBonusType() == 1) {
								typename = "气血";
							} else if (goodsbonus.get(0).getBonusType() == 4) {
								typename = "攻击";
							} else if (goodsbonus.get(0).getBonusType() == 5) {
								typename = "防御";
							}
							goodsInformationHeightNO += 12;
							// menuwidth 248 is passed as the x coordinate, matching 232 + 16 from
							// initGemOrOther, and 120 is the width; unused rows are hidden so text
							// from a previous item does not stay on screen.
							updateTextView("GemOrOther_bonus1Id", menuwidth, goodsInformationHeightNO, -1, 120, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
							updateTextView("GemOrOther_bonus2Id", menuwidth, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
							updateTextView("GemOrOther_bonus3Id", menuwidth, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
						} else if (goodsbonus.size() == 2) {
							String typename = "";
							if (goodsbonus.get(0).getBonusType() == 1) {
								typename = "气血";
							} else if (goodsbonus.get(0).getBonusType() == 4) {
								typename = "攻击";
							} else if (goodsbonus.get(0).getBonusType() == 5) {
								typename = "防御";
							}
							updateTextView("GemOrOther_bonus1Id", menuwidth, goodsInformationHeightNO, -1, 120, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
									
							String typename2 = "";
							if (goodsbonus.get(1).getBonusType() == 2) {
								typename2 = "精神";
							} else if (goodsbonus.get(1).getBonusType() == 6) {
								typename2 = "暴击";
							} else if (goodsbonus.get(1).getBonusType() == 9) {
								typename2 = "医疗";
							}
							goodsInformationHeightNO += 20;
							updateTextView("GemOrOther_bonus2Id", menuwidth, goodsInformationHeightNO, -1, 120, fontcolor, typename2+"："+"+"+goodsbonus.get(1).getBonusValue()+"%", true, layerid);
									updateTextView("GemOrOther_bonus3Id", menuwidth, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
						} else if (goodsbonus.size() == 3) {
							String typename = "";
							if (goodsbonus.get(0).getBonusType() == 1) {
								typename = "气血";
							} else if (goodsbonus.get(0).getBonusType() == 4) {
								typename = "攻击";
							} else if (goodsbonus.get(0).getBonusType() == 5) {
								typename = "防御";
							}
							updateTextView("GemOrOther_bonus1Id", menuwidth, goodsInformationHeightNO, -1, 120, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
									
							String typename2 = "";
							if (goodsbonus.get(1).getBonusType() == 2) {
								typename2 = "精神";
							} else if (goodsbonus.get(1).getBonusType() == 6) {
								typename2 = "暴击";
							} else if (goodsbonus.get(1).getBonusType() == 9) {
								typename2 = "医疗";
							}
							goodsInformationHeightNO += 18;
							updateTextView("GemOrOther_bonus2Id", menuwidth, goodsInformationHeightNO, -1, 120, fontcolor, typename2+"："+"+"+goodsbonus.get(1).getBonusValue()+"%", true, layerid);
									
							String typename3 = "";
							if (goodsbonus.get(2).getBonusType() == 8) {
								typename3 = "幸运";
							} else if (goodsbonus.get(2).getBonusType() == 3) {
								typename3 = "敏捷";
							} 
							goodsInformationHeightNO += 18;
							// The third row has no percent sign.
							updateTextView("GemOrOther_bonus3Id", menuwidth, goodsInformationHeightNO, -1, 120, fontcolor, typename3+"："+"+"+goodsbonus.get(2).getBonusValue(), true, layerid);
						}
					}
		} else {

			// For all other types the name colour is the fixed decimal string "-256" rather than
			// the item colour.
			String fontcolor1 = "-256";
			
			// Skill books also show the type line, with the name 8 pixels higher than in the other
			// branch.
			if (clickgood.getGoodsType() == 11) {// 技能书

				updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO + 2, -1, -1, fontcolor1, clickgood.getGoodsName(), true, layerid);
				
				updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO + 26, -1, -1, null, null, true, layerid);
				goodsInformationHeightNO += 53;

			} else {

				updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO + 10, -1, -1, fontcolor1, clickgood.getGoodsName(), true, layerid);
				
				updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO + 10, -1, -1, null, null, false, layerid);
				goodsInformationHeightNO += 53;
			}
			// 信息描述
			updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1, null, null, true, layerid);
			TextView text=(TextView)layers.get(layerid).viewMap.get("GemOrOther_InfoId");
			text.setText(clickgood.getGoodsDescription());
			// Same spacing after the description as the type 9 branch.
			goodsInformationHeightNO += TextUtil.getHeightOfText(text,text.getFontSize(),text.getWidth()) + 5;
			goodsInformationHeightNO += 12;
			
			if (clickgood.getGoodsType() == 1) {// 药品
				// 药品的信息内容
				GoodsBonusInformationService gbis = new GoodsBonusInformationService();
				List<GoodsBonusInformation> goodsbonus = gbis.getGoodsBonusInformationAsGoodsnumber(clickgood.getGoodsNumber().toString());
				if (goodsbonus != null) {
					if (goodsbonus.size() == 1) {
						String typename = "";
						if (goodsbonus.get(0).getBonusType() == 1) {
							typename = "气血";
						} else if (goodsbonus.get(0).getBonusType() == 2) {
							typename = "精神";
						}
						
						goodsInformationHeightNO += 24;
						updateTextView("GemOrOther_bonus1Id", menuwidth, goodsInformationHeightNO, -1, 120, "-256", "效果："+typename+"+"+goodsbonus.get(0).getBonusValue(), true, layerid);
								updateTextView("GemOrOther_bonus2Id", menuwidth, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
								updateTextView("GemOrOther_bonus3Id", menuwidth, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
						
					} else if (goodsbonus.size() == 2) {
						String typename = "";
						goodsInformationHeightNO += 24;
						updateTextView("GemOrOther_bonus1Id", menuwidth, goodsInformationHeightNO, -1, 40, fontcolor1, "效果：", true, layerid);
						if (goodsbonus.get(0).getBonusType() == 1) {
							typename = "气血";
						} 

						String typename2 = "";
						if (goodsbonus.get(1).getBonusType() == 2) {
							typename2 = "精神";
						} 
						// Goods number 1506 shows two fixed texts instead of its bonus values.
						if (clickgood.getGoodsNumber() == 1506) {
							updateTextView("GemOrOther_bonus2Id", menuwidth + 43, goodsInformationHeightNO - 10, -1, 120, fontcolor1, "气血补满", true, layerid);
							updateTextView("GemOrOther_bonus3Id", menuwidth + 43, goodsInformationHeightNO + 12, -1, 120, fontcolor1, "精神补满", true, layerid);
						} else {

							updateTextView("GemOrOther_bonus2Id", menuwidth + 43, goodsInformationHeightNO - 10, -1, 120, fontcolor1, typename+"+"+goodsbonus.get(0).getBonusValue(), true, layerid);
							updateTextView("GemOrOther_bonus3Id", menuwidth + 43, goodsInformationHeightNO + 12, -1, 120, fontcolor1,typename2+"+"+goodsbonus.get(1).getBonusValue(), true, layerid);
						}
					}
				}

			} else {
				// The purpose text is picked by goods number; types 11 and 14 override whatever
				// the number chose, and numbers not listed leave it empty.
				goodsInformationHeightNO += 24;
				String yongtuinfo = "";
				if (clickgood.getGoodsNumber() == 1507) {
					yongtuinfo = "捕捉宠物";
				} else if (clickgood.getGoodsNumber() == 1508) {
					yongtuinfo = "经验翻倍";
				} else if (clickgood.getGoodsNumber() == 1509) {
					yongtuinfo = "悟性值+10";
				} else if (clickgood.getGoodsNumber() == 1510) {
					yongtuinfo = "地图间飞行";
					// Showing goods number 1510 stores it in clickgoodnonull, the item the flight
					// confirm later takes one unit from.
					this.clickgoodnonull = clickgood;
				} else if (clickgood.getGoodsNumber() == 1511) {
					yongtuinfo = "增加帮派NPC攻击值";
					goodsInformationHeightNO = goodsInformationHeightNO - 20;
				} else if (clickgood.getGoodsNumber() == 1512) {
					yongtuinfo = "增加帮派NPC防御值";
					goodsInformationHeightNO = goodsInformationHeightNO - 20;
				} else if (clickgood.getGoodsNumber() == 1513) {
					yongtuinfo = "增加帮派NPC气血值";
					goodsInformationHeightNO = goodsInformationHeightNO - 20;
				} else if (clickgood.getGoodsNumber() == 1514) {
					yongtuinfo = "创建帮派";
				} else if (clickgood.getGoodsNumber() == 1517) {
					yongtuinfo = "悟性值+100";
				} else if (clickgood.getGoodsNumber() == 1518) {
					yongtuinfo = "银两+5000";
				} else if (clickgood.getGoodsNumber() == 1516) {
					yongtuinfo = "银两+30000";
				}
				// Type checks come after the number checks, so they win when both match.
				if (clickgood.getGoodsType() == 11) {
					yongtuinfo = "学习技能";
				} else if (clickgood.getGoodsType() == 14) {
					yongtuinfo = "装备合成";
				}
				// Only the first bonus text carries the purpose; the other two are hidden.
				updateTextView("GemOrOther_bonus1Id", menuwidth, goodsInformationHeightNO, -1, 120, "-256", "用途："+yongtuinfo, true, layerid);
						updateTextView("GemOrOther_bonus2Id", menuwidth, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
						updateTextView("GemOrOther_bonus3Id", menuwidth, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
			}
			
			}
		// The frame is set to fixed values whatever height the content reached: background 205
		// high, sides 194, bottom pieces at y 225.
		updateImageView("GemOrOther_bg_id", -1, -1, 205, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_l", -1, -1, 194, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_r", -1, -1, 194, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_ld", -1, 225, -1, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_rd", -1, 225, -1, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_d", -1, 225, -1, -1, null, true, layerid);
		goodsInformationHeightNO = 0;
		goodsInformationHeightYes = 0;
	}
	/**
	 * 更新在背包出售界面中的宠物信息
	 */
	public void updateSellPetInformation(Backpack clickgood, String layerid) {
		// Fills the pet panel for a stall entry whose function type holds the user pet id; the pet
		// and its skills are both looked up by that id, and the pet must be found since its fields
		// are read without a check. Attack and defence come from the level as 4 * level + 124 and
		// 2 * level + 49, so level 32 shows 252 and 113. The frame is resized to end just below
		// the last shown skill, or to fixed sizes when the skill query returns null.
		UserPetService ups=new UserPetService();
		UserPetSkillService uss=new UserPetSkillService();
		UserPet userpet=ups.queryUserPetAsId(clickgood.getFunctionType());
		List<UserPetSkill> petskill=uss.querySkillAsUserPetId(clickgood.getFunctionType());
		// Icon named from the first four characters of the goods number.
		updateImageView("SellPet_goodLogo", -1,-1,-1,-1,"item"+clickgood.getGoodsNumber().toString().substring(0, 4)+".png", true, layerid);
		updateTextView("SellPet_name", -1,-1,-1,-1, null, clickgood.getGoodsName(), true, layerid);
		updateTextView("SellPet_lv", -1,-1,-1,-1, null, "等级："+userpet.getPetLevel()+"级", true, layerid);
		updateTextView("SellPet_lv2", -1,-1,-1,-1, null, "携带等级："+userpet.getAdoptLevel()+"级", true, layerid);
		updateTextView("SellPet_attack", -1,-1,-1,-1, null, "攻击："+(userpet.getPetLevel()*4+124), true, layerid);
		updateTextView("SellPet_fangyu", -1,-1,-1,-1, null, "防御："+(userpet.getPetLevel()*2+49), true, layerid);
		updateTextView("SellPet_qixue", -1,-1,-1,-1, null, "气血："+userpet.getPetBlood(), true, layerid);
		updateTextView("SellPet_jingshen", -1,-1,-1,-1, null, "精神："+userpet.getPetSpirit(), true, layerid);
		updateTextView("SellPet_starlv", -1,-1,-1,-1, null, "宠物星级："+userpet.getAdvancedLevel()+"/5", true, layerid);
		// Star k is filled when k is at most the advanced level: level 3 fills stars 1 to 3 and
		// leaves 4 and 5 empty.
		for(int i=0;i<5;i++){
			if(i<userpet.getAdvancedLevel()){
				updateImageView("SellPet_star"+(i+1), -1,-1,-1,-1, "pet_Star.png", true, layerid);
			}else{
				updateImageView("SellPet_star"+(i+1), -1,-1,-1,-1, "pet_Star1.png", true, layerid);
			}
		}
		// A non-null skill list shows the heading and fills one slot per skill in list order.
		if (petskill!=null) {
			updateTextView("SellPet_skill",-1,-1,-1,-1, null, null, true, layerid);
			for(int i=0;i<petskill.size();i++){
				// Skills 10, 11 and 18 get a full-width space after the colon, as some of the
				// placeholder texts in initSellPetInformation have.
				if ( petskill.get(i)
						.getSkillNumber() == 10
						|| petskill.get(i).getSkillNumber() == 11
						|| petskill.get(i).getSkillNumber() == 18) {
					updateTextView("SellPet_skill"+(i+1), -1,-1,-1,-1, null, petskill.get(i)
							.getSkillName()+"：　"+petskill.get(i).getSkillLevel(), true, layerid);
				} else {
					updateTextView("SellPet_skill"+(i+1), -1,-1,-1,-1, null, petskill.get(i)
							.getSkillName()+"："+petskill.get(i).getSkillLevel(), true, layerid);
				}
			}
			// 隐藏未使用的技能栏
			for(int i=petskill.size();i<10;i++){
				updateTextView("SellPet_skill"+(i+1), -1,-1,-1,-1, null, null, false, layerid);
			}
			// The last shown skill view is found from the list size; its y sets the frame:
			// background height y + 2, sides y - 9, bottom pieces at getReversalPixel_Y(y) + 22.
			TextView num = (TextView) layers.get(layerid).viewMap
					.get("SellPet_skill"+ petskill.size());
			updateImageView("SellPet_bg_id",-1,-1,Integer.parseInt((int) num.getY()+"")+22-20,-1,null,true,layerid);
			updateImageView("SellPet_bg_l",-1,-1,Integer.parseInt((int) num.getY()+"")+11-20,-1,null,true,layerid);
			updateImageView("SellPet_bg_r",-1,-1,Integer.parseInt((int) num.getY()+"")+11-20,-1,null,true,layerid);
			updateImageView("SellPet_bg_ld",-1,GameActivity.gameActivity.getReversalPixel_Y(num.getY())+22
					,-1,-1,null,true,layerid);
			updateImageView("SellPet_bg_rd",-1,GameActivity.gameActivity.getReversalPixel_Y(num.getY())+22
					,-1,-1,null,true,layerid);
			updateImageView("SellPet_bg_d",-1,GameActivity.gameActivity.getReversalPixel_Y(num.getY())+22
					,-1,-1,null,true,layerid);
		}else{
			// A null skill list hides the heading and fixes the frame: background 226 high, sides
			// 215, bottom pieces at y 246.
			updateImageView("SellPet_bg_id",-1,-1,226,-1,null,true,layerid);
			updateImageView("SellPet_bg_l",-1,-1,215,-1,null,true,layerid);
			updateImageView("SellPet_bg_r",-1,-1,215,-1,null,true,layerid);
			updateImageView("SellPet_bg_ld",-1,246,-1,-1,null,true,layerid);
			updateImageView("SellPet_bg_rd",-1,246,-1,-1,null,true,layerid);
			updateImageView("SellPet_bg_d",-1,246,-1,-1,null,true,layerid);
			updateTextView("SellPet_skill", -1,-1,-1,-1,null,null, false, layerid);
		}
		goodsInformationHeightNO = 0;
		goodsInformationHeightYes = 0;
	}

	// 更新物品信息
	public void updateGoodsInformationNo(Backpack clickgood, String layerid,
			int num) {
		// Fills the unworn equipment panel for clickgood, or with num other than 1 the worn label.
		// Fixed bonus values are scaled by a factor chosen by the item colour; stat rows appear in
		// the order getBackpackBonus returns them, and a base entry followed by a percentage
		// add-on of the same type share one line. The frame is then stretched to the final running
		// y.
		String fontcolor = clickgood.getGoodsColor().toString();
		// 按物品颜色决定基础属性的折算系数
		double valueBonus = 0.0;
		// White gives 0.6, #11d1e7 0.7, #00ff00 0.8, and two further stored colour values 0.9 and
		// 1.0; any other colour leaves 0.0, so every fixed value shows +0. A white item with base
		// attack 120 shows (int)(120 * 0.6) = 72.
		if (clickgood.getGoodsColor().intValue() == Color.parseColor("#ffffff")) {
			valueBonus = 0.6;
		} else if (clickgood.getGoodsColor().intValue() == Color
				.parseColor("#11d1e7")) {
			valueBonus = 0.7;
		} else if (clickgood.getGoodsColor().intValue() == Color
				.parseColor("#00ff00")) {
			valueBonus = 0.8;
		} else if (clickgood.getGoodsColor().intValue() == -1204476) {
			valueBonus = 0.9;
		} else if (clickgood.getGoodsColor().intValue() == -567589) {
			valueBonus = 1.0;
		}
		// The running y restarts at 0 and follows initGoodsInformationNo's steps: 33, 58, 83, 108,
		// then the measured description.
		goodsInformationHeightNO = 0;
		// 图片
		goodsInformationHeightNO += 33;
		updateImageView("goodIcoId", -1, -1, -1, -1, "item"
				+ clickgood.getGoodsNumber() + ".png", true, layerid);
		// 名字
		updateTextView("goodsNameId", -1, goodsInformationHeightNO, -1, -1,
				fontcolor, clickgood.getGoodsName(), true, layerid);
		// 等级
		goodsInformationHeightNO += 25;
		updateTextView("leaveStrId", -1, goodsInformationHeightNO, -1, -1,
				null, "使用等级：" + clickgood.getGoodsLevel(), true, layerid);
		goodsInformationHeightNO += 25;
		// updateClickGood passes 1 for backpack items; the equipment slot clicks pass 2.
		if (num == 1) {
			updateTextView("isUsing", -1, goodsInformationHeightNO, -1, -1,
					"-7829368", "（未装备）", true, layerid);
		} else {
			updateTextView("isUsing", -1, goodsInformationHeightNO, -1, -1,
					"-65536", "（装备中）", true, layerid);
		}

		// 描述
		goodsInformationHeightNO += 25;
		updateTextView("goodsInfoStrId", -1, goodsInformationHeightNO, -1, -1,
				null, null, true, layerid);
		TextView text = (TextView) layers.get(layerid).viewMap
				.get("goodsInfoStrId");
		text.setText(clickgood.getGoodsDescription());
		goodsInformationHeightNO += TextUtil.getHeightOfText(text,
				text.getFontSize(), text.getWidth()) + 5;
		// 镶嵌孔数
		updateTextView("qiankongId", -1, goodsInformationHeightNO, -1, -1,
				null, "镶嵌孔数：" + clickgood.getInlayQuantityAlready() + "/"
						+ clickgood.getInlayQuantityLimit(), true, layerid);
		// 镶嵌孔
		goodsInformationHeightNO += 25;
		EquipInlayService eis = new EquipInlayService();
		// Inlay stones stored for this backpack row, used to colour the filled holes.
		List<EquipInlay> epi = eis.queryEquipInlayAsBaggoodsid(clickgood
				.getId());
		// All five hole images move to the current row; only the first inlay-limit ones are
		// visible.
		for (int i = 0; i < 5; i++) {
			if (i < clickgood.getInlayQuantityLimit()) {
				updateImageView("xiangqian" + (i + 1) + "Id", -1,
						goodsInformationHeightNO, -1, -1, "backpack_66.png",
						true, layerid);
			} else {
				updateImageView("xiangqian" + (i + 1) + "Id", -1,
						goodsInformationHeightNO, -1, -1, "backpack_66.png",
						false, layerid);
			}

		}
		// Filled holes take their image from stone colour 1, 2 or 3 in the order the query returns
		// them; epi is indexed up to the inlay count, so when it is not null it must hold at least
		// that many entries.
		for (int i = 0; i < clickgood.getInlayQuantityAlready(); i++) {
			// 按宝石颜色显示已镶嵌的孔
			if (epi != null) {
				if (epi.get(i).getStoneColor().intValue() == 1) {
					updateImageView("xiangqian" + (i + 1) + "Id", -1,
							goodsInformationHeightNO, -1, -1,
							"backpack_55.png", true, layerid);
				} else if (epi.get(i).getStoneColor().intValue() == 2) {
					updateImageView("xiangqian" + (i + 1) + "Id", -1,
							goodsInformationHeightNO, -1, -1,
							"backpack_33.png", true, layerid);
				} else if (epi.get(i).getStoneColor().intValue() == 3) {
					updateImageView("xiangqian" + (i + 1) + "Id", -1,
							goodsInformationHeightNO, -1, -1,
							"backpack_44.png", true, layerid);
				}
			}
		}

		// 攻防
		goodsInformationHeightNO += 30;
		// Every stat text is hidden first so rows the new item lacks do not keep the previous
		// item's values.
		updateTextView("gongjiId", -1, -1, -1, -1, fontcolor, null, false,
				layerid);
		updateTextView("baojiId", -1, -1, -1, -1, fontcolor, null, false,
				layerid);
		updateTextView("minjieId", -1, -1, -1, -1, fontcolor, null, false,
				layerid);
		updateTextView("fangyuId", -1, -1, -1, -1, fontcolor, null, false,
				layerid);
		updateTextView("yiliaoId", -1, -1, -1, -1, fontcolor, null, false,
				layerid);
		updateTextView("xingyunId", -1, -1, -1, -1, null, null, false, layerid);
		updateTextView("gongjiId_f", -1, -1, -1, -1, null, null, false,
				layerid);
		updateTextView("baojiId_f", -1, -1, -1, -1, null, null, false, layerid);
		updateTextView("minjieId_f", -1, -1, -1, -1, null, null, false, layerid);
		updateTextView("fangyuId_f", -1, -1, -1, -1, null, null, false, layerid);
		updateTextView("yiliaoId_f", -1, -1, -1, -1, null, null, false, layerid);
		// Bonus entries for this backpack row; type 4 writes gongjiId, 6 baojiId, 3 minjieId, 5
		// fangyuId, 9 yiliaoId and 8 xingyunId, and other types are skipped.
		BackpackBonusInformationService bbis = new BackpackBonusInformationService();
		List<BackpackBonusInformation> bbif = bbis
				.getBackpackBonus(clickgood.getId());
		// j counts rows written by the current entry and is reset after each; isinittype keeps the
		// type of the last base entry so a later add-on of that type can reuse its row.
		int j = 0;
		int isinittype = 0;
		int gjbonusValue = 0;
		int bjbonusValue = 0;
		int mjbonusValue = 0;
		int fybonusValue = 0;
		int ylbonusValue = 0;
		if (bbif != null) {
			for (int i = 0; i < bbif.size(); i++) {
				if (bbif.get(i).getBonusType().intValue() == 4) {// 攻
					// Base entry: a fixed value shows scaled by the colour factor, a percentage
					// unscaled with a percent sign, and the raw value is kept for a later add-on.
					if (bbif.get(i).getIsInitType().intValue() == 1) {// 攻击本身
						gjbonusValue = bbif.get(i).getBonusValue();
						if (bbif.get(i).getBonusValueType().intValue() == 0) {
							updateTextView("gongjiId", -1,
									goodsInformationHeightNO, -1, -1,
									fontcolor,
									"攻击：+"
											+ (int) (bbif.get(i)
													.getBonusValue() * valueBonus),
									true, layerid);
						} else {
							updateTextView("gongjiId", -1,
									goodsInformationHeightNO, -1, -1,
									fontcolor,
									"攻击：+" + bbif.get(i).getBonusValue() + "%",
									true, layerid);
						}
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else {// 攻击附加属性
						// A fixed add-on replaces the attack text with its own scaled value and
						// takes its own row.
						if (bbif.get(i).getBonusValueType().intValue() == 0) {
							gjbonusValue = bbif.get(i).getBonusValue();
							updateTextView("gongjiId", -1,
									goodsInformationHeightNO, -1, -1,
									fontcolor,
									"攻击：+"
											+ (int) (bbif.get(i)
													.getBonusValue() * valueBonus),
									true, layerid);
							j++;
						} else {
							// Trace for a white item with a fixed base attack of 100 followed by a
							// 10% attack add-on: the base entry prints +60 and moves y down 22;
							// the add-on scales the stored 100 to 60, moves y back up 22 because
							// isinittype is 4, prints +60 with (+10%) on that row, then moves down
							// 22 again, so both share one line. This relies on the base entry
							// coming first in the list.
							if (gjbonusValue != 0) {
								gjbonusValue = (int) (gjbonusValue * valueBonus);
							}
							boolean gjnew = false;
							if (gjnew || isinittype == 4) {
								goodsInformationHeightNO = goodsInformationHeightNO - 22;
							}
							updateTextView("gongjiId", -1,
									goodsInformationHeightNO, -1, -1,
									fontcolor, "攻击：+" + gjbonusValue, true,
									layerid);
							updateTextView("gongjiId_f", -1,
									goodsInformationHeightNO, -1, -1, null,
									"（+" + bbif.get(i).getBonusValue() + "%）",
									true, layerid);
							gjbonusValue = 0;
							if (gjnew) {
								goodsInformationHeightNO += 22;
							}
							j++;
						}
					}
					// A row that was written moves the next one 22 pixels down.
					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				} else if (bbif.get(i).getBonusType().intValue() == 6) {// 暴
					if (bbif.get(i).getIsInitType().intValue() == 1) {// 本身
						bjbonusValue = bbif.get(i).getBonusValue();
						updateTextView(
								"baojiId",
								-1,
								goodsInformationHeightNO,
								-1,
								-1,
								fontcolor,
								"暴击：+" + bbif.get(i).getBonusValue() + "%",
								true, layerid);
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else {
						boolean gjnew = false;
						if (gjnew || isinittype == 6) {
							goodsInformationHeightNO = goodsInformationHeightNO - 22;
						}
						// The crit add-on reprints the stored base value without the colour
						// factor.
						updateTextView("baojiId", -1,
								goodsInformationHeightNO, -1, -1, fontcolor,
								"暴击：+" + bjbonusValue + "%", true, layerid);
						updateTextView("baojiId_f", -1,
								goodsInformationHeightNO, -1, -1, null, "（+"
										+ bbif.get(i).getBonusValue() + "%）",
								true, layerid);
						bjbonusValue = 0;
						if (gjnew) {
							goodsInformationHeightNO += 22;
						}
						j++;
					}

					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				} else if (bbif.get(i).getBonusType().intValue() == 3) {// 敏
					if (bbif.get(i).getIsInitType().intValue() == 1) {// 本身
						mjbonusValue = bbif.get(i).getBonusValue();
						updateTextView("minjieId", -1,
								goodsInformationHeightNO, -1, -1, fontcolor,
								"敏捷：+" + bbif.get(i).getBonusValue(), true,
								layerid);
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else {
						boolean gjnew = false;
						if (gjnew || isinittype == 3) {
							goodsInformationHeightNO = goodsInformationHeightNO - 22;
						}
						updateTextView("minjieId", -1,
								goodsInformationHeightNO, -1, -1, fontcolor,
								"敏捷：+" + mjbonusValue, true, layerid);
						updateTextView("minjieId_f", -1,
								goodsInformationHeightNO, -1, -1, null, "（+"
										+ bbif.get(i).getBonusValue() + "）",
								true, layerid);
						mjbonusValue = 0;
						if (gjnew) {
							goodsInformationHeightNO += 22;
						}
						j++;
					}

					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				} else if (bbif.get(i).getBonusType().intValue() == 5) {// 防
					if (bbif.get(i).getIsInitType().intValue() == 1) {// 本身防御
						fybonusValue = bbif.get(i).getBonusValue();
						if (bbif.get(i).getBonusValueType().intValue() == 0) {
							updateTextView("fangyuId", -1,
									goodsInformationHeightNO, -1, -1,
									fontcolor,
									"防御：+"
											+ (int) (bbif.get(i)
													.getBonusValue() * valueBonus),
									true, layerid);
						} else {
							updateTextView("fangyuId", -1,
									goodsInformationHeightNO, -1, -1, null,
									"防御：+" + bbif.get(i).getBonusValue() + "%",
									true, layerid);
						}
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else {// 附加防御
						if (bbif.get(i).getBonusValueType().intValue() == 0) {
							fybonusValue = bbif.get(i).getBonusValue();
							updateTextView("fangyuId", -1,
									goodsInformationHeightNO, -1, -1,
									fontcolor,
									"防御：+"
											+ (int) (bbif.get(i)
													.getBonusValue() * valueBonus),
									true, layerid);
							j++;
						} else {
							// The defence add-on follows the attack rules, including scaling the
							// stored base by the colour factor.
							if (fybonusValue != 0) {
								fybonusValue = (int) (fybonusValue * valueBonus);
							}
							boolean gjnew = false;
							if (gjnew || isinittype == 5) {
								goodsInformationHeightNO = goodsInformationHeightNO - 22;
							}
							updateTextView("fangyuId", -1,
									goodsInformationHeightNO, -1, -1,
									fontcolor, "防御：+" + fybonusValue, true,
									layerid);
							updateTextView("fangyuId_f", -1,
									goodsInformationHeightNO, -1, -1, null,
									"（+" + bbif.get(i).getBonusValue() + "%）",
									true, layerid);
							fybonusValue = 0;
							if (gjnew) {
								goodsInformationHeightNO += 22;
							}
							j++;
						}
					}
					if (j == 1) {
						goodsInformationHeightNO += 22;

					}
					j = 0;
				} else if (bbif.get(i).getBonusType().intValue() == 9) {// 医疗
					if (bbif.get(i).getIsInitType().intValue() == 1) {// 本身
						ylbonusValue = bbif.get(i).getBonusValue();
						updateTextView(
								"yiliaoId",
								-1,
								goodsInformationHeightNO,
								-1,
								-1,
								fontcolor,
								"医疗：+" + bbif.get(i).getBonusValue() + "%",
								true, layerid);
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else {
						boolean gjnew = false;
						if (gjnew || isinittype == 9) {
							goodsInformationHeightNO = goodsInformationHeightNO - 22;
						}
						updateTextView("yiliaoId", -1, goodsInformationHeightNO,
								-1, -1, fontcolor, "医疗：+" + ylbonusValue + "%",
								true, layerid);
						updateTextView("yiliaoId_f", -1,
								goodsInformationHeightNO, -1, -1, null, "（+"
										+ bbif.get(i).getBonusValue() + "%）",
								true, layerid);
						ylbonusValue = 0;
						if (gjnew) {
							goodsInformationHeightNO += 22;
						}
						j++;
					}
					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				} else if (bbif.get(i).getBonusType().intValue() == 8) {// 幸运
					// Luck is written without a companion bonus text and takes a row of its own.
					isinittype = bbif.get(i).getBonusType();
					updateTextView(
							"xingyunId",
							-1,
							goodsInformationHeightNO,
							-1,
							-1,
							null,
							"（幸运+" + bbif.get(i).getBonusValue() + "）",
							true, layerid);
					j++;
					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				}
			}
		}

		// 背景
		updateImageView("backageBjId", -1, -1, goodsInformationHeightNO - 4, -1,
				null, true, layerid);
		// The frame follows the final running y: background height y - 4, sides y - 15, bottom
		// pieces at y + 16, so a final y of 300 gives 296, 285 and 316.
		updateImageView("backageBjId_l", -1, -1, goodsInformationHeightNO - 4
				- 11, -1, null, true, layerid);
		updateImageView("backageBjId_r", -1, -1, goodsInformationHeightNO - 4
				- 11, -1, null, true, layerid);
		updateImageView("backageBjId_ld", -1, goodsInformationHeightNO + 16,
				-1, -1, null, true, layerid);
		updateImageView("backageBjId_rd", -1, goodsInformationHeightNO + 16,
				-1, -1, null, true, layerid);
		updateImageView("backageBjId_d", -1, goodsInformationHeightNO + 16, -1,
				-1, null, true, layerid);

		goodsInformationHeightNO = 0;
		goodsInformationHeightYes = 0;
	}

	/**初始化人物背包界面所有配置项**/
		
	//2. 点击物品触发方法
	public void updateGoodsInformationYes(final Backpack clickgood,String layerid){
		//3. 根据物品颜色确定字体颜色和加成系数
		String fontcolor = clickgood.getGoodsColor().toString();
		// Fills the worn-item panel the same way as updateGoodsInformationNo, using _Yes ids and
		// goodsInformationHeightYes as the running y. Color.WHITE and Color.GREEN hold the same
		// values as #ffffff and #00ff00, so the colour factors match the unworn panel.
		double valueBonus = 0;
		if(clickgood.getGoodsColor().intValue()==Color.WHITE){
			valueBonus=0.6;
		}else if(clickgood.getGoodsColor().intValue()==Color.parseColor("#11d1e7")){
			valueBonus=0.7;
		}else if(clickgood.getGoodsColor().intValue() ==Color.GREEN){
			valueBonus=0.8;
		}else if(clickgood.getGoodsColor().intValue() ==-1204476){
			valueBonus=0.9;
		}else if(clickgood.getGoodsColor().intValue() ==-567589){
			valueBonus=1;
		}
		
		// 所有偏移量总和
		goodsInformationHeightYes=0;//所有偏移量总和
		
		// 36物品图片
		goodsInformationHeightYes +=33;//偏移量
		updateImageView("goodIcoId_Yes", -1, -1, -1, -1,
				"item" + clickgood.getGoodsNumber() + ".png", true, layerid);

		// 37物品名称
		updateTextView("goodsNameId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, clickgood.getGoodsName(),true,layerid);
		// 1.使用等级
		goodsInformationHeightYes += 25;
		updateTextView("leaveStrId_Yes", -1, goodsInformationHeightYes, -1, -1, null, "\u4f7f\u7528\u7b49\u7ea7\uff1a"+clickgood.getGoodsLevel(),true,layerid);
		goodsInformationHeightYes += 25;
		// The worn-state text keeps the red label set in initGoodsInformationYes; only its
		// position changes.
		updateTextView("isUsing_Yes", -1, goodsInformationHeightYes, -1, -1, null, null,true,layerid);
		
		// 38物品信息Description
		goodsInformationHeightYes += 25;
		updateTextView("goodsInfoStrId_Yes",-1,goodsInformationHeightYes,-1,-1,null,null,true,layerid);
		TextView text=(TextView)layers.get(layerid).viewMap.get("goodsInfoStrId_Yes");
		text.setText(clickgood.getGoodsDescription());
		goodsInformationHeightYes += TextUtil.getHeightOfText(text,text.getFontSize(),text.getWidth())+5;
		// 44镶嵌孔数目
		updateTextView("qiankongId_Yes", -1, goodsInformationHeightYes, -1, -1, null, "\u9576\u5d4c\u5b54\u6570\uff1a"+clickgood.getInlayQuantityAlready()+"/"+clickgood.getInlayQuantityLimit(),true,layerid);
		// 45镶嵌孔
		goodsInformationHeightYes += 25;
		//添加镶嵌的宝石
		EquipInlayService eis = new EquipInlayService();
		List<EquipInlay> epi = eis.queryEquipInlayAsBaggoodsid(clickgood.getId());
		for(int i=0;i<5;i++){
			if(i<clickgood.getInlayQuantityLimit()){
				updateImageView("xiangqian" + (i+1) + "Id_Yes", -1, goodsInformationHeightYes, -1, -1,
						"backpack_66.png", true, layerid);
			}else{
				updateImageView("xiangqian" + (i+1) + "Id_Yes", -1, goodsInformationHeightYes, -1, -1,
						"backpack_66.png", false, layerid);
			}
		}
		// Same stone colouring as the unworn panel, with the same need for epi to hold at least
		// the inlay count.
		for(int i=0;i<clickgood.getInlayQuantityAlready();i++){
			if(epi != null){
				if(epi.get(i).getStoneColor()==1){
					updateImageView("xiangqian" + (i+1) + "Id_Yes", -1, goodsInformationHeightYes, -1, -1,
							"backpack_55.png", true, layerid);
				}else if(epi.get(i).getStoneColor()==2){
					updateImageView("xiangqian" + (i+1) + "Id_Yes", -1, goodsInformationHeightYes, -1, -1,
							"backpack_33.png", true, layerid);
				}else if(epi.get(i).getStoneColor()==3){
					updateImageView("xiangqian" + (i+1) + "Id_Yes", -1, goodsInformationHeightYes, -1, -1,
							"backpack_44.png", true, layerid);
				}
			}
		}
		// 46属性加成
		goodsInformationHeightYes += 30;
		updateTextView("gongjiId_Yes", -1, -1, -1, -1, fontcolor, null,false,layerid);
		updateTextView("baojiId_Yes", -1, -1, -1, -1, fontcolor, null,false,layerid);
		updateTextView("minjieId_Yes", -1, -1, -1, -1, fontcolor, null,false,layerid);
		updateTextView("fangyuId_Yes", -1, -1, -1, -1, fontcolor, null,false,layerid);
		updateTextView("yiliaoId_Yes", -1, -1, -1, -1, fontcolor, null,false,layerid);
		updateTextView("xingyunId_Yes", -1, -1, -1, -1, null, null,false,layerid);
		updateTextView("gongjiId_f_Yes", -1, -1, -1, -1, null, null,false,layerid);
		updateTextView("baojiId_f_Yes", -1, -1, -1, -1, null, null,false,layerid);
		updateTextView("minjieId_f_Yes", -1, -1, -1, -1, null, null,false,layerid);
		updateTextView("fangyuId_f_Yes", -1, -1, -1, -1, null, null,false,layerid);
		updateTextView("yiliaoId_f_Yes", -1, -1, -1, -1, null, null,false,layerid);
		// j and isinittype play the same roles as in updateGoodsInformationNo.
		int j=0;//计算传入的值
		int isinittype=0;//测试基础属性
		//获取加成信息
		BackpackBonusInformationService bbis=new BackpackBonusInformationService();
		List<BackpackBonusInformation> bbif=bbis.getBackpackBonus(clickgood.getId());
		
		
		//50.加成
		int gjbonusValue=0;
		int bjbonusValue=0;
		int mjbonusValue=0;
		int fybonusValue=0;
		int ylbonusValue=0;
		
		if(bbif!=null){
			for(int i=0;i<bbif.size();i++){
				
				if(bbif.get(i).getBonusType()==4){		//加攻击
					
					if(bbif.get(i).getIsInitType().intValue()==1){//基础加成
						gjbonusValue=bbif.get(i).getBonusValue();//基础值
						if(bbif.get(i).getBonusValueType().intValue()==0){//固定值
							updateTextView("gongjiId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u653b\u51fb\uff1a+"+(int)(bbif.get(i).getBonusValue()*valueBonus),true,layerid);
						}else{//百分比
							updateTextView("gongjiId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u653b\u51fb\uff1a+"+bbif.get(i).getBonusValue()+"%",true,layerid);
						}
						isinittype=bbif.get(i).getBonusType();
						j++;//执行次数
					}else{
						if(bbif.get(i).getBonusValueType().intValue()==0){//固定值
							gjbonusValue=bbif.get(i).getBonusValue();
							updateTextView("gongjiId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u653b\u51fb\uff1a+"+(int)(bbif.get(i).getBonusValue()*valueBonus),true,layerid);
							j++;
						}else{
							if(gjbonusValue != 0){
								gjbonusValue=(int)(gjbonusValue*valueBonus);
							}
							
							// A percentage add-on moves back up one row when isinittype matches
							// its type, so it shares the base entry's line.
							if(j==1||isinittype==4){//如果只有一次执行
								goodsInformationHeightYes -= 22;
							}
							updateTextView("gongjiId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u653b\u51fb\uff1a+"+gjbonusValue,true,layerid);
							updateTextView("gongjiId_f_Yes", -1, goodsInformationHeightYes, -1, -1, null, "\uff08+"+bbif.get(i).getBonusValue()+"%\uff09",true,layerid);
							gjbonusValue=0;
							if(j==1){
								goodsInformationHeightYes += 22;
							}
							j++;
						}
					}
					if(j==1){
						goodsInformationHeightYes += 22;
					}
					j=0;
					
				}else if(bbif.get(i).getBonusType()==6){//加暴击
					
					if(bbif.get(i).getIsInitType().intValue()==1){
						bjbonusValue=bbif.get(i).getBonusValue();
						updateTextView("baojiId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u66b4\u51fb\uff1a+"+bbif.get(i).getBonusValue()+"%",true,layerid);
						isinittype=bbif.get(i).getBonusType();
						j++;
					}else{
						if(j==1||isinittype==6){//如果只有一次执行
							goodsInformationHeightYes -= 22;
						}
						updateTextView("baojiId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u66b4\u51fb\uff1a+"+bjbonusValue+"%",true,layerid);
						updateTextView("baojiId_f_Yes", -1, goodsInformationHeightYes, -1, -1, null, "\uff08+"+bbif.get(i).getBonusValue()+"%\uff09",true,layerid);
						bjbonusValue=0;
						if(j==1){
							goodsInformationHeightYes += 22;
						}
						j++;
					}
					if(j==1){
						goodsInformationHeightYes += 22;
					}
					j=0;
					
				}else if(bbif.get(i).getBonusType()==3){//加敏捷
					
					if(bbif.get(i).getIsInitType().intValue()==1){
						mjbonusValue=bbif.get(i).getBonusValue();
						updateTextView("minjieId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u654f\u6377\uff1a+"+bbif.get(i).getBonusValue(),true,layerid);
						isinittype=bbif.get(i).getBonusType();
						j++;
					}else{
						if(j==1||isinittype==3){//如果只有一次执行
							goodsInformationHeightYes -= 22;
						}
						updateTextView("minjieId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u654f\u6377\uff1a+"+mjbonusValue,true,layerid);
						updateTextView("minjieId_f_Yes", -1, goodsInformationHeightYes, -1, -1, null, "\uff08+"+bbif.get(i).getBonusValue()+"\uff09",true,layerid);
						mjbonusValue=0;
						if(j==1){
							goodsInformationHeightYes += 22;
						}
						j++;
					}
					if(j==1){
						goodsInformationHeightYes += 22;
					}
					j=0;
					
				}else if(bbif.get(i).getBonusType()==5){//加防御
					
					if(bbif.get(i).getIsInitType().intValue()==1){
						fybonusValue=bbif.get(i).getBonusValue();
						if(bbif.get(i).getBonusValueType().intValue()==0){//固定值
							updateTextView("fangyuId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u9632\u5fa1\uff1a+"+(int)(bbif.get(i).getBonusValue()*valueBonus),true,layerid);
						}else{//百分比
							updateTextView("fangyuId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u9632\u5fa1\uff1a+"+bbif.get(i).getBonusValue()+"%",true,layerid);
						}
						isinittype=bbif.get(i).getBonusType();
						j++;
					}else{
						if(bbif.get(i).getBonusValueType().intValue()==0){//固定值
							fybonusValue=bbif.get(i).getBonusValue();
							updateTextView("fangyuId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u9632\u5fa1\uff1a+"+(int)(bbif.get(i).getBonusValue()*valueBonus),true,layerid);
							j++;
						}else{
							if(fybonusValue!=0){
								fybonusValue=(int)(fybonusValue*valueBonus);
							}
							if(j==1||isinittype==5){//如果只有一次执行
								goodsInformationHeightYes -= 22;
							}
							updateTextView("fangyuId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u9632\u5fa1\uff1a+"+fybonusValue,true,layerid);
							updateTextView("fangyuId_f_Yes", -1, goodsInformationHeightYes, -1, -1, null, "\uff08+"+bbif.get(i).getBonusValue()+"%\uff09",true,layerid);
							fybonusValue=0;
							if(j==1){
								goodsInformationHeightYes += 22;
							}
							j++;
						}
					}
					if(j==1){
						goodsInformationHeightYes += 22;
					}
					j=0;
					
				}else if(bbif.get(i).getBonusType()==9){//加治疗
					
					if(bbif.get(i).getIsInitType().intValue()==1){
						ylbonusValue=bbif.get(i).getBonusValue();
						updateTextView("yiliaoId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u533b\u7597\uff1a+"+bbif.get(i).getBonusValue()+"%",true,layerid);
						isinittype=bbif.get(i).getBonusType();
						j++;
					}else{
						if(j==1||isinittype==9){//如果只有一次执行
							goodsInformationHeightYes -= 22;
						}
						updateTextView("yiliaoId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u533b\u7597\uff1a+"+ylbonusValue+"%",true,layerid);
						updateTextView("yiliaoId_f_Yes", -1, goodsInformationHeightYes, -1, -1, null, "\uff08+"+bbif.get(i).getBonusValue()+"%\uff09",true,layerid);
						ylbonusValue=0;
						if(j==1){
							goodsInformationHeightYes += 22;
						}
						j++;
					}
					if(j==1){
						goodsInformationHeightYes += 22;
					}
					j=0;
					
				}else if(bbif.get(i).getBonusType()==8){//加幸运
					
					updateTextView("xingyunId_Yes", -1, goodsInformationHeightYes, -1, -1, null, "\uff08\u5e78\u8fd0+"+bbif.get(i).getBonusValue()+"\uff09",true,layerid);
					isinittype=bbif.get(i).getBonusType();
					j++;
					
					if(j==1){
						goodsInformationHeightYes += 22;
					}
					j=0;
				}
			}
		}
		
		
		
		//边框
		updateImageView("backageBjId_Yes", -1, -1, goodsInformationHeightYes-4, -1, null, true,layerid);
		// Frame sizes follow the same formulas as the unworn panel: y - 4, y - 15 and y + 16.
		updateImageView("backageBjId_Yes_l", -1, -1, goodsInformationHeightYes-4-11, -1, null, true,layerid);
		updateImageView("backageBjId_Yes_r", -1, -1, goodsInformationHeightYes-4-11, -1, null, true,layerid);
		updateImageView("backageBjId_Yes_ld", -1, goodsInformationHeightYes+16, -1, -1, null, true,layerid);
		updateImageView("backageBjId_Yes_rd", -1, goodsInformationHeightYes+16, -1, -1, null, true,layerid);
		updateImageView("backageBjId_Yes_d", -1, goodsInformationHeightYes+16, -1, -1, null, true,layerid);
		goodsInformationHeightNO=0;//不显示状态所有偏移量
		goodsInformationHeightYes=0;//显示状态所有偏移量
		
	}
	/**
	 * 道具出售触发方法
	 */
	public void allowBackpackSell() {
		// Applies a sale locally using the quality and price texts kept by the sale confirm and
		// the item in clickgoodnonull. The quantity leaves the backpack row and is added to that
		// row's existing stall entry or a new one, with the price overwritten either way. Holding
		// 20 with 3 already listed and selling 5 leaves 15 in the backpack and 8 on the stall.
		BackpackService bs = new BackpackService();//出售后道具信息同步至个人背包
		BackpackSellService bss=new BackpackSellService();//出售后服务端信息
		ShortcutMenuService sms = new ShortcutMenuService();
		// Integer.parseInt and Long.parseLong throw NumberFormatException on non-numeric text; the
		// sale confirm only sends its request after checking both with MathUtil.isNumeric.
		int sellQuality = Integer.parseInt(quality);
		long sellPrice = Long.parseLong(price);
		// Nothing changes for a zero or negative quantity, more than is held, or a negative price.
		if(sellQuality <= 0 || sellQuality > clickgoodnonull.getGoodsQuality() || sellPrice < 0){
			return;
		}
		// The held quantity drops by the sold amount and the row is saved before the stall row is
		// written.
		clickgoodnonull.setGoodsQuality(clickgoodnonull.getGoodsQuality() - sellQuality);//更新道具，道具数量减去出售数量
		clickgoodnonull.setGoodsSellState(1);//更改状态为上架
		bs.updateBackpack(clickgoodnonull, true, 0);//更新
		//对背包出售信息表首先进行匹配，如果有该出售ID，则对存在的ID增量添加。
		BackpackSell bp=bss.getBackpackSellAsBackpackId(clickgoodnonull.getId());
		// An existing stall row for the same backpack id is topped up rather than duplicated.
		if(bp!=null){
			bp.setSellQuality(bp.getSellQuality()+ sellQuality);//设置拍卖数量，单位
			bp.setSellPrice(sellPrice);//设置拍卖价格
			bss.updateBackpackSell(bp);
		}else{
			BackpackSell backpacksell=new BackpackSell();
			backpacksell.setBackpackId(clickgoodnonull.getId());
			// A new stall row's id is the user id followed by a random UUID.
			backpacksell.setId(UserData.userId + "" + UUID.randomUUID());//设置唯一键
			backpacksell.setUserId(UserData.userId);//设置用户唯一识别码
			backpacksell.setSellPrice(sellPrice);//设置拍卖价格
			backpacksell.setSellQuality(sellQuality);//设置拍卖数量，单位
			bss.saveBackpackSell(backpacksell);
		}
		//如果道具数量为0,则清空对应的快捷菜单
		if(clickgoodnonull.getGoodsQuality() == 0){
			// When the row is emptied, the quick-bar entry holding this goods number is reset to
			// type 0 and function 0.
			ShortcutMenu sm = new ShortcutMenu();
			sm = sms.queryShortCutMenuAsBackpack(UserData.userId, clickgoodnonull.getGoodsNumber()+"");				
			if(sm != null){
				sm.setMenuType(0);
				sm.setMenuFunctionNumber(0);	//功能编号为空
				sms.updateShortCutMenu(sm);
			}
		}
		
		// Reloads the backpack and redraws the main layer so the grid shows the new quantities.
		localbackpack = bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
		updateBackpack("Backpack1");
		
	}

	/**
	 * Backpack role layout: handling of selling, shelving, dropping and selecting
	 * items, plus helpers that update and create the layer's image and text views.
	 */
	public void updateFly() {
		// Shows the flight dialog from initFly through the inherited showDialog; its clicks arrive
		// in OnTouchMethod under the fly_ ids.
		showDialog(initFly());
	}
	
	/**
	 * Shows the use-result dialog; num 1 or 2 picks the result image and str is shown beneath it.
	 */
	public void updateToken(int num,String str) {
		showDialog(initUseResult(num, str));
	}
	
	// highlights the selected city; city labels use ids 10 to 25
	public void updateFlyText(int id){
		// Every label goes back to white before the chosen one turns yellow, so one at most stays
		// highlighted; ids missing from the current dialog are skipped by the null checks.
		for(int i=0; i<16; i++){
			if(dialog.viewMap.get("fly_cityName"+(i+10))!=null){
				TextView view = (TextView)dialog.viewMap.get("fly_cityName"+(i+10));
				view.setColor(Color.WHITE);
			}
		}
		if(dialog.viewMap.get("fly_cityName"+id)!=null){
			TextView view = (TextView)dialog.viewMap.get("fly_cityName"+id);
			view.setColor(Color.YELLOW);
		}
	}
	
	/**
	 * -1 for x, y, height or width and null for the bitmap mean keep the current value, so none of
	 * them can be set to -1 this way; visibility is applied on every call. The id must exist in
	 * the named layer as an ImageView, since the view is cast and used without a check, and
	 * setImageView runs after the changes.
	 */
	public void updateImageView(String id, float x, float y, int height,
			int width, String bitMapName, boolean visibility, String layerid) {
		ImageView view = (ImageView) layers.get(layerid).viewMap.get(id);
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
		if (bitMapName != null) {
			view.setNewBitMapName(bitMapName);
		}
		// Visibility is always written, so callers that only want to move or resize a view must
		// pass the visibility it should keep.
		view.setVisibility(visibility);
		setImageView(view);
	}
	/**
	 * Same -1 and null conventions as updateImageView; null text keeps the old text while an empty
	 * string replaces it.
	 */
	public void updateTextView(String id, float x, float y, int height,
			int width, String color, String text, boolean visibility,String layerid) {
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
		// color arrives as a decimal int string, such as the toString of a stored colour, and is
		// parsed back with Integer.parseInt.
		if (color != null) {
			view.setColor(Integer.parseInt(color));
		}
		if (text != null) {
			view.setText(text);
		}
		view.setVisibility(visibility);
	}
	/**
	 * Visibility is left at ImageView's default; a null id suits decorative pieces that are never
	 * updated.
	 */
	public void initImageView(String bitMapname, String id, float x, float y,
			int height, int width, Layer layer) {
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
	 * Same as the previous overload but sets visibility, used for pieces created hidden.
	 */
	public void initImageView(String bitMapname, String id, float x, float y,
			int height, int width, boolean visibility, Layer layer) {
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
	 * Text with visibility, without gravity or typeface.
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontsize, boolean visibility,
			Layer layer) {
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
	 * Variant with a typeface; initFly passes null for it.
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontsize,
			Typeface typeface, boolean visibility, Layer layer) {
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
	 * Variant with gravity; the layouts pass 0, 1 and -1.
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, int gravity,
			boolean visibility, Layer layer) {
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
	 * Variant that leaves visibility at TextView's default, used by initUseResult.
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, Layer layer) {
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
	 * Moves the selection frame onto grid slot i, counted from 1, and shows it. The box's stored
	 * coordinates are passed through getReversalPixel_X and getReversalPixel_Y before going to
	 * updateImageView.
	 */
	public void clickSelectKColor(int i) {
		ImageView iv = (ImageView) layers.get("Backpack1").viewMap
				.get("backpack_Goods" + i + "_box_id");
		updateImageView("backpack_Goods_k_id",
				GameActivity.gameActivity.getReversalPixel_X(iv.getX()),
				GameActivity.gameActivity.getReversalPixel_Y(iv.getY()), -1, -1, null, true,
				"Backpack1");
	}
	/**
	 * Same for an equipment slot frame named by id; the quick-bar button is hidden as well.
	 */
	public void clickEquipmentSelectKColor(String id) {
		ImageView iv = (ImageView) layers.get("Backpack1").viewMap.get(id);
		updateImageView("backpack_Goods_k_id",
				GameActivity.gameActivity.getReversalPixel_X(iv.getX()),
				GameActivity.gameActivity.getReversalPixel_Y(iv.getY()), -1, -1, null, true,
				"Backpack1");
		updateImageView("backpack_shortcutmenu_bg_id", -1, -1, -1, -1, null,
				false, "Backpack1");
		updateImageView("backpack_shortcutmenu_id", -1, -1, -1, -1,
				"backpack_words6.png", false, "Backpack1");
	}
	
	/**
	 * Takes the item in clickgood off the stall, reading the listed quantity from clickgoodsell,
	 * both set by the unshelve button. For a pet (type 12) the backpack row and its stall row are
	 * deleted and the pet's fight state reset to 0, unless the user already has 5 or more unsold
	 * pets. For other goods the listed quantity returns to the backpack, merged into the existing
	 * row while the total stays at or below 99 or restored from clickgood when no row exists. The
	 * grid and stall list are reloaded at the end whatever happened.
	 */
	public void allowShelf() {
		UserPetService ups = new UserPetService();
        BackpackService bs = new BackpackService();
        BackpackSellService bss = new BackpackSellService();
        // goods type 12 is a pet
    	if(clickgood.getGoodsType()==12){
        	// The pet limit counts unsold pets from queryUserPetNOSell.
        	List<UserPet> up = ups.queryUserPetNOSell(UserData.userId);
        	if(up!=null){
	        	// A null pet list skips the limit check and goes straight to removal below.
	        	if(up.size()>=5){
	        		ConfirmDialogView.showMessage("你的宠物已达上限！", null, 0);
	        		
	        	}else{
	        		// The row is reread by id so deletion works on the stored record rather than
	        		// the copy built from the stall entry.
	        		clickgoodnonull = bs.getBackpackAsIdAndUserId(UserData.userId, clickgood.getId());
	    			if (clickgoodnonull != null) {
	        			bs.deleteBackpackGood(clickgoodnonull, true);
	        			BackpackSell bp = bss.getBackpackSellAsBackpackId(clickgoodnonull.getId());
	        			if(bp!=null){
	        				bss.deleteBackpackSell(bp, true);
	        			}
	        			// The pet id is the row's function type.
	        			UserPet pet = ups.queryUserPetAsId(clickgoodnonull.getFunctionType());
	        			if(pet != null){
	        				pet.setFightState(0);
	        				ups.updateUserPet(pet);
	        			}
	        		}
	        	}
        	}else{
        		clickgoodnonull = bs.getBackpackAsIdAndUserId(UserData.userId, clickgood.getId());
    			if (clickgoodnonull != null) {
        			bs.deleteBackpackGood(clickgoodnonull, true);
        			BackpackSell bp = bss.getBackpackSellAsBackpackId(clickgoodnonull.getId());
        			if(bp!=null){
        				bss.deleteBackpackSell(bp, true);
        			}
        			UserPet pet = ups.queryUserPetAsId(clickgoodnonull.getFunctionType());
        			if(pet != null){
        				pet.setFightState(0);
        				ups.updateUserPet(pet);
        			}
        		}
        	}
    	}else{
    		// 判断背包物品
    		localbackpack = bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
    		
    		// A null backpack list skips the return entirely and only the redraw below runs.
    		if (localbackpack != null) {
    			// 判断点击将要下架的物品在背包是否存在
    			clickgoodnonull = bs.getBackpackAsIdAndUserId(UserData.userId,clickgood.getId());
    			// 如果包裹的物品的数量是48个
    			if (localbackpack.size() == 48) {
    				// With 48 rows the backpack is full, so only a merge into the existing row is
    				// possible.
    				if (clickgoodnonull != null) {
    					// 80 held plus 30 listed is 110, over 99, so the message is shown and
    					// nothing moves; 40 plus 30 gives 70 and the stall row is deleted.
    					if (clickgoodnonull.getGoodsQuality()+clickgoodsell.getSellQuality() > 99) {
    						ConfirmDialogView.showMessage("携带物品上限不能超过99个！", null, 0);
    					} else {
    						clickgoodnonull.setGoodsQuality(clickgoodnonull.getGoodsQuality()+clickgoodsell.getSellQuality());
    						clickgoodnonull.setGoodsSellState(0);
    						bs.updateBackpack(clickgoodnonull, true, 0);
    						BackpackSell bp = bss.getBackpackSellAsBackpackId(clickgood.getId());
    						if(bp != null){
    							bss.deleteBackpackSell(bp, true);
    						}
    					}
    				} else {
    					ConfirmDialogView.showMessage("背包已满！", null, 0);
    				}
    			} else{
    				// 判断携带物品上限
    				if (clickgoodnonull!=null&&clickgoodnonull.getGoodsQuality()+clickgoodsell.getSellQuality() > 99) {
    					ConfirmDialogView.showMessage("携带物品上限不能超过99个！", null, 0);
    				} else {
    					// Below 48 rows a missing backpack row is recreated instead of refused.
    					if (clickgoodnonull != null) {
    						clickgoodnonull.setGoodsQuality(clickgoodnonull.getGoodsQuality()+clickgoodsell.getSellQuality());
    						clickgoodnonull.setGoodsSellState(0);
    						bs.updateBackpack(clickgoodnonull, true, 0);
    					} else {
    						// No backpack row exists, so clickgood, built from the stall entry, is
    						// written back with the listed quantity and sell state 0.
    						clickgood.setGoodsQuality(clickgoodsell.getSellQuality());
    						clickgood.setGoodsSellState(0);
    						bs.updateBackpack(clickgood, true, 0);
    					}
    					BackpackSell bp = bss.getBackpackSellAsBackpackId(clickgood.getId());
    					if(bp!=null){
    						bss.deleteBackpackSell(bp, true);
    					}
    				}
    			}
    		}
    	}
    	// Hides the selection frame and reloads both lists before redrawing.
    	updateImageView("backpack_Goods_k_id", -1,-1,-1,-1, null, false, "Backpack1");
    	sellGoods = bss.QueryBackpackAndBackpackSell();
        localbackpack = bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
        updateBackpack("Backpack1");
	}
	
	public void updateBackpackSellGoodPrice(){
		BackpackSellService bss = new BackpackSellService();
		// Writes jine, checked by the confirm handler as numeric and at most nine characters, into
		// the stall entry kept in clickgoodsellnonull and saves it.
		clickgoodsellnonull.setSellPrice(Long.parseLong(jine));
		bss.updateBackpackSell(clickgoodsellnonull);
	}
	
	/** 售卖界面 **/
	public void updateBackpackSellGood(BackSellVO sellgoods){
		// Opens the sell dialog in price-change mode for a stall entry: the quantity box is hidden
		// and the quantity shown is the listed one; the price text is left as it was until the
		// price field is clicked.
		layers.get("BackpackSellGooddialog").setVisibility(true);
		updateImageView("SellGood_Enter4", -1, -1,-1,-1, null, false, "BackpackSellGooddialog");
		updateImageView("SellGood_LogoId", -1, -1,-1,-1, "item"+sellgoods.getGoodsNumber().toString().substring(0, 4)+".png", true, "BackpackSellGooddialog");
		
		TextView goodsname = (TextView) layers.get("BackpackSellGooddialog").viewMap.get("SellGood_NameId");
		goodsname.setText(sellgoods.getGoodsName());
		goodsname.setColor(sellgoods.getGoodsColor());
		
		TextView number = (TextView) layers.get("BackpackSellGooddialog").viewMap.get("SellGood_numId_text");
		number.setText(""+sellgoods.getSellQuality());
	}
	
	public void updateBackpackLeave(Backpack dropgoods){
		layers.get("BackpackLeaveGooddialog").setVisibility(true);
		// Opens the discard dialog for dropgoods, prefilled with the full held quantity.
		updateImageView("AbandonGood_LogoId", -1, -1,-1,-1, "item"+dropgoods.getGoodsNumber().toString().substring(0, 4)+".png", true, "BackpackLeaveGooddialog");
		
		TextView goodsname = (TextView) layers.get("BackpackLeaveGooddialog").viewMap.get("AbandonGood_NameId");
		goodsname.setText(dropgoods.getGoodsName());
		
		TextView number = (TextView) layers.get("BackpackLeaveGooddialog").viewMap.get("AbandonGood_NumId_text");
		number.setText(""+dropgoods.getGoodsQuality());
	}
	
	public void updateBackpackSell(Backpack sellgoods){
		layers.get("BackpackSellGooddialog").setVisibility(true);
		// Opens the sell dialog for a backpack item: quantity box shown and prefilled with
		// everything held, price reset to 0.
		updateImageView("SellGood_Enter4", -1, -1,-1,-1, null, true, "BackpackSellGooddialog");
		updateImageView("SellGood_LogoId", -1, -1,-1,-1, "item"+sellgoods.getGoodsNumber().toString().substring(0, 4)+".png", true, "BackpackSellGooddialog");
		
		TextView goodsname = (TextView) layers.get("BackpackSellGooddialog").viewMap.get("SellGood_NameId");
		goodsname.setText(sellgoods.getGoodsName());
		goodsname.setColor(sellgoods.getGoodsColor());
		
		TextView number = (TextView) layers.get("BackpackSellGooddialog").viewMap.get("SellGood_numId_text");
		number.setText(""+sellgoods.getGoodsQuality());
		
		TextView money = (TextView) layers.get("BackpackSellGooddialog").viewMap.get("SellGood_MoneyNumId");
		money.setText("0");
	}
	/** 点击背包选中的物品 **/
	public void clickBackPackGood(int clickid) {
		// Handles a tap on grid slot clickid, counted from 0. On tab 4 it selects sellGoods at
		// that index, shows its name and price and passes a Backpack copy to updateClickGood in
		// stall mode. On tabs 1 to 3 it selects localbackpack at backpackimgid + clickid, so slot
		// 3 on tab 2 is row 19, but only while the page offset matches the tab; a tap on an empty
		// slot leaves the selection null.
		if(clickBackpackId == 4){
			clickgoodsell = null;
			if(sellGoods != null && sellGoods.size()>clickid){
				clickSelectKColor(clickid+1);
				clickgoodsell = sellGoods.get(clickid);
				
				TextView goodsname = (TextView) layers.get("Backpack1").viewMap.get("backpack_sellgoods_name_id");
				goodsname.setText(clickgoodsell.getGoodsName());
				goodsname.setColor(clickgoodsell.getGoodsColor());
				
				TextView goodsprice = (TextView) layers.get("Backpack1").viewMap.get("backpack_sellgoods_price_id");
				goodsprice.setText(""+clickgoodsell.getSellPrice());
				setClickgoodSellToclickGood(clickgoodsell,false);
			}
		}else{
			clickgood = null;
			// Reset so the use button never unequips a backpack item.
			isNullAsEquipment = true;
			if(localbackpack!=null&& backpackimgid==(clickBackpackId-1)*16 && localbackpack.size()>(backpackimgid+clickid)){
				clickSelectKColor(clickid+1);
				clickgood = localbackpack.get(backpackimgid+clickid);
				updateClickGood(clickgood, "Backpack1", false);
			}
		}
	}
	
	/**
	 * Builds a Backpack from a stall entry, marked with sell state 1 and use state 0, and stores
	 * it in clickgood so stall entries can go through the same panels and actions as backpack
	 * rows.
	 */
	public void setClickgoodSellToclickGood(BackSellVO clickgoodsell,boolean isDrops){
		Backpack backpack = new Backpack();
		backpack.setId(clickgoodsell.getId());
		backpack.setUserId(clickgoodsell.getUserId());
		backpack.setGoodsNumber(clickgoodsell.getGoodsNumber());
		backpack.setGoodsName(clickgoodsell.getGoodsName());
		backpack.setGoodsLevel(clickgoodsell.getGoodsLevel());
		backpack.setGoodsQuality(clickgoodsell.getGoodsQuality());
		backpack.setInlayQuantityLimit(clickgoodsell.getInlayQuantityLimit());
		backpack.setInlayQuantityAlready(clickgoodsell.getInlayQuantityAlready());
		backpack.setGoodsType(clickgoodsell.getGoodsType());
		backpack.setFunctionType(clickgoodsell.getFunctionType());
		backpack.setGoodsPrice(clickgoodsell.getGoodsType());
		backpack.setGoodsDescription(clickgoodsell.getGoodsDescription());
		backpack.setGoodsColor(clickgoodsell.getGoodsColor());
		backpack.setGoodsSellState(1);
		backpack.setGoodsUseState(0);
		
		clickgood = backpack;
		// isDrops true only prepares clickgood without a panel, which is what the unshelve button
		// needs.
		if(!isDrops)
		updateClickGood(clickgood, "Backpack1", true);
	}

	
	
	
	/**
	 * Single input handler. filterClick runs first; on ACTION_UP any click outside the six action
	 * button pairs also clears clickgood, clickgoodsell and the stall name and price. While
	 * neither the sell nor the discard dialog is visible, main-screen ids are dispatched;
	 * otherwise only the dialog controls in the trailing branches are. ACTION_DOWN only shows the
	 * pressed close button.
	 */
	@Override
	public void OnTouchMethod(MotionEvent motionEvent)
	{

		UserPetService ups = new UserPetService();
		BackpackService bs = new BackpackService();
		BackpackSellService bss = new BackpackSellService();
		ShortcutMenuService sms = new ShortcutMenuService();
		// Raw screen coordinates are matched against the views by the inherited returnClickedId; a
		// null result skips all dispatch.
		ViewIdData viewIdData = returnClickedId(motionEvent.getRawX(), motionEvent.getRawY());
		// filterClick hides the selection frame before any dispatch, so handlers that select
		// something show it again themselves.
		filterClick(viewIdData);
		if(viewIdData!=null)
		{
			//判断触屏的类型
			if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				// Dialog controls are not in this list, so a click inside a dialog clears
				// clickgood; the dialog handlers therefore work from clickgoodnonull and
				// clickgoodsellnonull, copied when the dialog opened.
				if(!viewIdData.getId().equals("backpack_shortcutmenu_bg_id") && !viewIdData.getId().equals("backpack_shortcutmenu_id")
						&& !viewIdData.getId().equals("backpack_use_bg_id") && !viewIdData.getId().equals("backpack_use_id")
						&& !viewIdData.getId().equals("backpack_sell_bg_id") && !viewIdData.getId().equals("backpack_sell_id")
						&& !viewIdData.getId().equals("backpack_discard_bg_id") && !viewIdData.getId().equals("backpack_discard_id")
						&& !viewIdData.getId().equals("backpack_reviseprice_bg_id") && !viewIdData.getId().equals("backpack_reviseprice_picture_id")
						&& !viewIdData.getId().equals("backpack_goodsundercarriage_bg_id") && !viewIdData.getId().equals("backpack_goodsundercarriage_picture_id") )
					{
						clickgood = null;
						clickgoodsell = null;
						TextView goodsname = (TextView) layers.get("Backpack1").viewMap.get("backpack_sellgoods_name_id");
						goodsname.setText("");
						TextView goodsprice = (TextView) layers.get("Backpack1").viewMap.get("backpack_sellgoods_price_id");
						goodsprice.setText("");
						updateImageView("select_k",-1, -1,-1, -1,null,false,"Backpack1");
						updateImageView("backpack_Goods_k_id",-1, -1,-1, -1,null,false,"Backpack1");
						
					}
				
				
				// Either open dialog blocks every main-screen id, including the grid and tabs.
				if(!layers.get("BackpackSellGooddialog").visibility && !layers.get("BackpackLeaveGooddialog").visibility)
				{
					if(viewIdData.getId().equals("personalRoleId")) //点击人物
					{
						
						// Role tab: forgets the pet selection and cycle position; the panel is
						// redrawn only when a pet was showing.
						userPet =null;
						localpet = null;
						backpackPetid = 0;
						if(isPet)
						{
							isPet = false;
							updateBackpackRole("Backpack1");
						}
						
					}else if(viewIdData.getId().equals("personalPetId")) //点击宠物
					{
						// Pet tab: each click shows the next unsold pet and sets isPet; with no
						// pets localpet ends null and the panel is unchanged.
						userPet = ups.queryUserPetNOSell(UserData.userId);
						localpet = new UserPet();
						if(userPet!=null)
						{	
							
							// Index backpackPetid is shown and the counter advances; once it
							// reaches the list size the first pet is shown and the counter becomes
							// 1, so two pets alternate 0, 1, 0, 1.
							if(backpackPetid == 0)
							{
							  localpet = userPet.get(0);
							  backpackPetid++;
							}else if (userPet.size()>backpackPetid) {
								
							   localpet = userPet.get(backpackPetid);
							   backpackPetid++;
							}else if (userPet.size() <= backpackPetid) {
								localpet = userPet.get(0);
								backpackPetid = 1;
							}
							
						  updateBackpackPet("Backpack1");
							isPet = true;
						}else
						{
							localpet = null;
						}
						
					}else if(viewIdData.getId().equals("hatId_text")) //点击帽子
					{
						// Hat: the user's slot is used only outside pet mode, otherwise the pet's.
						// An occupied slot selects the worn item, shows it in GoodsInformationNo
						// with the worn label and relabels the use button, with isUse and
						// isNullAsEquipment false so that button unequips. Armour and shoe follow
						// this pattern; adorn, weapon and shield open GoodsInformationYes through
						// updateClickEquipmentTrue instead.
						if(!localuser.getUserHat().equals("0") && !isPet)
						{
							clickEquipmentSelectKColor("hatId_k");
							Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId, localuser.getUserHat());
							if(back != null)
							{
								updateImageView("backpack_use_id",-1, -1,-1, -1,"backpack_words27.png",true,"Backpack1");
								updateImageView("backpack_shortcutmenu_bg_id",-1, -1,-1, -1,null,false,"Backpack1");
								updateImageView("backpack_shortcutmenu_id",-1, -1,-1, -1,"backpack_words6.png",false,"Backpack1");
								isNullAsEquipment = false;
								isUse = false;
								clickgood = back;
								updateGoodsInformationNo(clickgood,"GoodsInformationNo",2);
								layers.get("GoodsInformationNo").setVisibility(true);
							}
						}else
						{
							if(localpet != null)
							{
								if(!localpet.getPetHat().equals("0"))
								{
									clickEquipmentSelectKColor("hatId_k");
									Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId, localpet.getPetHat());
									if(back != null)
									{
										updateImageView("backpack_use_id",-1, -1,-1, -1,"backpack_words27.png",true,"Backpack1");
										isNullAsEquipment = false;
										isUse = false;
										clickgood = back;
										updateGoodsInformationNo(clickgood,"GoodsInformationNo",2);
										layers.get("GoodsInformationNo").setVisibility(true);
									}
								}else
								{
									isNullAsEquipment = true;
								}
							}else
							{
								isNullAsEquipment = true;
							}
						}
						
					}else if(viewIdData.getId().equals("adornId_text")) //点击吊坠
					{
						// Adorn: same checks as the hat, but the details go to GoodsInformationYes
						// through updateClickEquipmentTrue.
						if(!localuser.getUserAdorn().equals("0") && !isPet)
						{
							clickEquipmentSelectKColor("adornId_k");
							Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId, localuser.getUserAdorn());
							updateImageView("backpack_shortcutmenu_bg_id",-1, -1,-1, -1,null,false,"Backpack1");
							updateImageView("backpack_shortcutmenu_id",-1, -1,-1, -1,"backpack_words6.png",false,"Backpack1");
							if(back != null)
							{
								updateImageView("backpack_use_id",-1, -1,-1, -1,"backpack_words27.png",true,"Backpack1");
								isNullAsEquipment = false;
								isUse = false;
								clickgood = back;
								updateClickEquipmentTrue(clickgood.getGoodsType());
							}
						}else
						{
							if(localpet != null)
							{
								if(!localpet.getPetAdorn().equals("0"))
								{
									clickEquipmentSelectKColor("adornId_k");
									Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId, localpet.getPetAdorn());
									updateImageView("backpack_shortcutmenu_bg_id",-1, -1,-1, -1,null,false,"Backpack1");
									updateImageView("backpack_shortcutmenu_id",-1, -1,-1, -1,"backpack_words6.png",false,"Backpack1");
									if(back != null)
									{
										updateImageView("backpack_use_id",-1, -1,-1, -1,"backpack_words27.png",true,"Backpack1");
										isNullAsEquipment = false;
										isUse = false;
										clickgood = back;
										updateClickEquipmentTrue(clickgood.getGoodsType());
									}
								}else
								{
									isNullAsEquipment = true;
								}
							}else
							{
								isNullAsEquipment = true;
							}
						}
						
					}else if(viewIdData.getId().equals("armorId_text")) //点击铠甲
					{
						// Armour: same handling as the hat.
						if(!localuser.getUserArmor().equals("0") && !isPet)
						{
							clickEquipmentSelectKColor("armorId_k");
							Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId, localuser.getUserArmor());
							updateImageView("backpack_shortcutmenu_bg_id",-1, -1,-1, -1,null,false,"Backpack1");
							updateImageView("backpack_shortcutmenu_id",-1, -1,-1, -1,"backpack_words6.png",false,"Backpack1");
							if(back != null)
							{
								updateImageView("backpack_use_id",-1, -1,-1, -1,"backpack_words27.png",true,"Backpack1");
								isNullAsEquipment = false;
								isUse = false;
								clickgood = back;
								updateGoodsInformationNo(clickgood,"GoodsInformationNo",2);
								layers.get("GoodsInformationNo").setVisibility(true);
							}
						}else
						{
							if(localpet != null)
							{
								if(!localpet.getPetArmor().equals("0"))
								{
									clickEquipmentSelectKColor("armorId_k");
									Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId, localpet.getPetArmor());
									if(back != null)
									{
										updateImageView("backpack_use_id",-1, -1,-1, -1,"backpack_words27.png",true,"Backpack1");
										isNullAsEquipment = false;
										isUse = false;
										clickgood = back;
										updateGoodsInformationNo(clickgood,"GoodsInformationNo",2);
										layers.get("GoodsInformationNo").setVisibility(true);
									}
								}else
								{
									isNullAsEquipment = true;
								}
							}else
							{
								isNullAsEquipment = true;
							}
						}
						
					}else if(viewIdData.getId().equals("weaponId_text")) //点击武器
					{
						// Weapon: same handling as the adorn.
						if(!localuser.getUserWeapon().equals("0") && !isPet)
						{
							clickEquipmentSelectKColor("weaponId_k");
							Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId, localuser.getUserWeapon());
							updateImageView("backpack_shortcutmenu_bg_id",-1, -1,-1, -1,null,false,"Backpack1");
							updateImageView("backpack_shortcutmenu_id",-1, -1,-1, -1,"backpack_words6.png",false,"Backpack1");
							if(back != null)
							{
								updateImageView("backpack_use_id",-1, -1,-1, -1,"backpack_words27.png",true,"Backpack1");
								isNullAsEquipment = false;
								isUse = false;
								clickgood = back;
								updateClickEquipmentTrue(clickgood.getGoodsType());
							}
						}else
						{
							if(localpet != null)
							{
								if(!localpet.getPetWeapon().equals("0"))
								{
									clickEquipmentSelectKColor("weaponId_k");
									Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId, localpet.getPetWeapon());
									if(back != null)
									{
										updateImageView("backpack_use_id",-1, -1,-1, -1,"backpack_words27.png",true,"Backpack1");
										isNullAsEquipment = false;
										isUse = false;
										clickgood = back;
										updateClickEquipmentTrue(clickgood.getGoodsType());
									}
								}else
								{
									isNullAsEquipment = true;
								}
							}else
							{
								isNullAsEquipment = true;
							}
						}
						
					}else if(viewIdData.getId().equals("shoeId_text")) //点击鞋子
					{
						// Shoe: same handling as the hat.
						if(!localuser.getUserShoe().equals("0") && !isPet)
						{
							clickEquipmentSelectKColor("shoeId_k");
							Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId, localuser.getUserShoe());
							updateImageView("backpack_shortcutmenu_bg_id",-1, -1,-1, -1,null,false,"Backpack1");
							updateImageView("backpack_shortcutmenu_id",-1, -1,-1, -1,"backpack_words6.png",false,"Backpack1");
							if(back != null)
							{
								updateImageView("backpack_use_id",-1, -1,-1, -1,"backpack_words27.png",true,"Backpack1");
								isNullAsEquipment = false;
								isUse = false;
								clickgood = back;
								updateGoodsInformationNo(clickgood,"GoodsInformationNo",2);
								layers.get("GoodsInformationNo").setVisibility(true);
							}
						}else
						{
							if(localpet != null)
							{
								if(!localpet.getPetShoe().equals("0"))
								{
									clickEquipmentSelectKColor("shoeId_k");
									Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId, localpet.getPetShoe());
									if(back != null)
									{
										updateImageView("backpack_use_id",-1, -1,-1, -1,"backpack_words27.png",true,"Backpack1");
										isNullAsEquipment = false;
										isUse = false;
										clickgood = back;
										updateGoodsInformationNo(clickgood,"GoodsInformationNo",2);
										layers.get("GoodsInformationNo").setVisibility(true);
									}
								}else
								{
									isNullAsEquipment = true;
								}
							}else
							{
								isNullAsEquipment = true;
							}
						}
						
					}else if(viewIdData.getId().equals("shielId_text")) //点击盾牌
					{
						// Shield: same handling as the adorn.
						if(!localuser.getUserShield().equals("0") && !isPet)
						{
							clickEquipmentSelectKColor("shielId_k");
							Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId, localuser.getUserShield());
							updateImageView("backpack_shortcutmenu_bg_id",-1, -1,-1, -1,null,false,"Backpack1");
							updateImageView("backpack_shortcutmenu_id",-1, -1,-1, -1,"backpack_words6.png",false,"Backpack1");
							if(back != null)
							{
								updateImageView("backpack_use_id",-1, -1,-1, -1,"backpack_words27.png",true,"Backpack1");
								isNullAsEquipment = false;
								isUse = false;
								clickgood = back;
								updateClickEquipmentTrue(clickgood.getGoodsType());
							}
						}else
						{
							if(localpet != null)
							{
								if(!localpet.getPetShield().equals("0"))
								{
									clickEquipmentSelectKColor("shielId_k");
									Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId, localpet.getPetShield());
									if(back != null)
									{
										updateImageView("backpack_use_id",-1, -1,-1, -1,"backpack_words27.png",true,"Backpack1");
										isNullAsEquipment = false;
										isUse = false;
										clickgood = back;
										updateClickEquipmentTrue(clickgood.getGoodsType());
									}
								}else
								{
									isNullAsEquipment = true;
								}
							}else
							{
								isNullAsEquipment = true;
							}
						}
					}else if(viewIdData.getId().equals("backpack_Backpack1_id") || viewIdData.getId().equals("backpack_ring1_id")) //第一个背包栏
					{
						// Tab 1 always resets the page offset to 0.
						clickBackpackId = 1;
						backpackimgid = 0;
						updateBackpack("Backpack1");					
					}else if(viewIdData.getId().equals("backpack_Backpack2_id") || viewIdData.getId().equals("backpack_ring2_id")) //第二个背包栏
					{
						// Tabs 2 and 3 move the offset only when the backpack has more than 16 or
						// 32 rows; otherwise it keeps its old value and updateBackpack, finding no
						// match, shows an empty page.
						clickBackpackId = 2;
						if(localbackpack!=null)
						{
							if(localbackpack.size()>16)
								backpackimgid = 16;	
						}
						updateBackpack("Backpack1");
					}else if(viewIdData.getId().equals("backpack_Backpack3_id") || viewIdData.getId().equals("backpack_ring3_id")) //第三个背包栏
					{
						clickBackpackId = 3;
						if(localbackpack!=null)
						{
							if(localbackpack.size()>32)
								backpackimgid = 32;		
						}
						updateBackpack("Backpack1");
					}else if(viewIdData.getId().equals("backpack_Backpack4_id")|| viewIdData.getId().equals("backpack_ring4_id")) //第四个背包栏
					{
						// Tab 4 reloads the stall list before drawing.
						clickBackpackId = 4;
						sellGoods = bss.QueryBackpackAndBackpackSell();
						updateBackpack("Backpack1");
					}else if(viewIdData.getId().equals("backpack_shortcutmenu_bg_id") || viewIdData.getId().equals("backpack_shortcutmenu_id")) //点击放入快捷栏或镶嵌按钮
					{
						// Hides the selection frame before acting.
						updateImageView("backpack_Goods_k_id", -1, -1,-1, -1,null,false,"Backpack1");
						// For equipment this button leaves the screen: it closes the UI, sends
						// message 14 to the game handler and opens BackpackMosaicLayout for
						// clickgood.
						if(isClickEquipment)
						{
							if(clickgood!=null)
							{
								closeUI();
								GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
								GameActivity.gameActivity.uiView.gameFrame.setUI(new BackpackMosaicLayout(clickgood));
								GameActivity.gameActivity.uiView.doDismissUIView(false);
							}
								
						}else
						{
							// Other items with a use state other than 1 go into the first
							// quick-bar slot whose function is "0", unless a slot already holds
							// this goods number; a null free-slot list means the bar is full.
							if(clickgood != null && clickgood.getGoodsUseState()!=1)
							{
								List<ShortcutMenu> shortcut = sms.queryShortCutMenu(UserData.userId, "0");
								if(shortcut != null)
								{
									List<ShortcutMenu> menu = sms.queryShortCutMenu(UserData.userId, clickgood.getGoodsNumber()+"");
									if(menu !=null)
									{
										ConfirmDialogView.showMessage("该物品已在快捷栏里！", null, 0);
									}else
									{
										// The free slot becomes menu type 2 holding the goods
										// number; the success message appears only when the update
										// reports success.
										shortcut.get(0).setMenuType(2);
										shortcut.get(0).setMenuFunctionNumber(clickgood.getGoodsNumber());
										if(sms.updateShortCutMenu(shortcut.get(0)))
											ConfirmDialogView.showMessage("放入成功！", null, 0);
									}
								}else
								{
									ConfirmDialogView.showMessage("战斗快捷栏已满！", null, 0);
								}
							}
						}

					}else if(viewIdData.getId().equals("backpack_use_bg_id") || viewIdData.getId().equals("backpack_use_id")) //点击使用还是卸下按键
					{
						BackpackAction ba = new BackpackAction();
						updateImageView("backpack_Goods_k_id", -1, -1,-1, -1,null,false,"Backpack1");
						
						if(clickgood!=null)
						{
							// Usable backpack goods go to goodsUse for the pet or the user, and
							// isNullAsEquipment then stays true so nothing is unequipped; a worn
							// item (isNullAsEquipment false) is taken off with setDown.
							if(isUse)
							{
								if(isPet)
									ba.goodsUse(clickgood, localpet, true);
								else
									ba.goodsUse(clickgood, localuser, false);
								isNullAsEquipment = true;
							}
						
							if(!isNullAsEquipment)
							{
								// Unequipping needs a free backpack row; 48 or more rows count as
								// full.
								if(localbackpack!=null && localbackpack.size()>=48)
								{
									ConfirmDialogView.showMessage("背包已满！", null, 0);
								}else
								{
									if(isPet)
										ba.setDown(clickgood, localpet, true);
									else
										ba.setDown(clickgood, localuser, false);
									
								}
							}
						}else
						{
							ConfirmDialogView.showMessage("请选择物品！", null, 0);
						}
										
					}else if(viewIdData.getId().equals("backpack_sell_bg_id") || viewIdData.getId().equals("backpack_sell_id")) //点击出售背包的按钮
					{
						// Opens the sell dialog; clickgood is copied into clickgoodnonull because
						// the dialog's own clicks clear clickgood.
						if(clickgood != null)
						{
							clickgoodsellnonull = new BackSellVO();
							clickgoodnonull = clickgood;
							updateBackpackSell(clickgoodnonull);
							updateImageView("backpack_Goods_k_id", -1, -1,-1, -1,null,false,"Backpack1");
						}

					}else if(viewIdData.getId().equals("backpack_discard_bg_id") || viewIdData.getId().equals("backpack_discard_id")) //点击丢弃物品
					{
						// Opens the discard dialog with the same copy into clickgoodnonull.
						if(clickgood != null)
						{
							clickgoodsellnonull = new BackSellVO();
							clickgoodnonull = clickgood;
							updateBackpackLeave(clickgoodnonull);
							updateImageView("backpack_Goods_k_id", -1, -1,-1, -1,null,false,"Backpack1");
						}

					}else if(viewIdData.getId().equals("backpack_reviseprice_bg_id") || viewIdData.getId().equals("backpack_reviseprice_picture_id")) //点击修改摊位
					{
						// Price change for a stall entry picked on tab 4.
						if(clickgoodsell != null)
						{
							clickgoodsellnonull = clickgoodsell;
							updateBackpackSellGood(clickgoodsellnonull);
						}

					}else if(viewIdData.getId().equals("backpack_goodsundercarriage_bg_id") || viewIdData.getId().equals("backpack_goodsundercarriage_picture_id")) //点击下架摊位
					{
						// Unshelve: turns the entry into clickgood without opening a panel, then
						// sends TradeStateAction isAllowShelf with the user id and the backpack
						// id.
						if(clickgoodsell != null)
						{
						   setClickgoodSellToclickGood(clickgoodsell, true);
							if(clickgood != null)
							{
								Parameter parameter = new Parameter();
								parameter.setPara1(UserData.userId);
								parameter.setPara2(clickgood.getId());
								MessageSend.sendMessage(ModelDriven.ConvertToSendObject("TradeStateAction", "isAllowShelf", parameter));
								
							}
						}

					}else if(viewIdData.getId().equals("backpack_SellGoods_Close")) //关闭按钮 
					{
						
						// The close image is set back to its released state before the UI closes;
						// ACTION_DOWN swapped it to the pressed image.
						GameActivity.gameActivity.uiView.doShowUIView();
						updateImageView("backpack_SellGoods_Close",-1, -1,-1, -1,"btn_closeup.png",true,"Backpack1");
						GameActivity.gameActivity.uiView.gameFrame.closeUI();

					}else if(viewIdData.getId().equals("fly_close") || viewIdData.getId().equals("gang_token_confirm_bg") || viewIdData.getId().equals("gang_token_confirm")) //取消传送
					{
						// Both the flight dialog's close and the use-result confirm dismiss the
						// current dialog.
						closeDialog();
					}else if(viewIdData.getId().equals("fly_confirm_bg") || viewIdData.getId().equals("fly_confirm")) //确定传送
					{
						// Flight confirm spends one unit of clickgoodnonull, the item last set by
						// the sell or discard buttons or by updateGemOrOther for goods number
						// 1510. It needs a chosen city, a positive quantity and sequenceNumber
						// below 17.
						if(clickgoodnonull != null)
						{
							if(flycitynumber != 0)
							{
								if(clickgoodnonull.getGoodsQuality() > 0)
								{
									if(sequenceNumber<17)
									{
										clickgoodnonull.setGoodsQuality(clickgoodnonull.getGoodsQuality() - 1);
										if(clickgoodnonull.getGoodsQuality() == 0)
										{
											// A row reaching 0 is deleted unless both its use
											// state and sell state are 1; a row with units left is
											// saved with the lower quantity.
											if( clickgoodnonull.getGoodsUseState() == 1 &&
													clickgoodnonull.getGoodsSellState() == 1)
													
											{
												
											}else
											{
												bs.deleteBackpackGood(clickgoodnonull, true);//删除背包物品
											}
											
										}else
										{
											bs.updateBackpack(clickgoodnonull, true,0);//保存背包物品
										}
										// useFlightSign runs only when the frame has a map city.
										if(GameActivity.gameActivity.uiView.gameFrame.mapCity != null)
											GameActivity.gameActivity.uiView.gameFrame.mapCity.useFlightSign(flycitynumber,sequenceNumber);
										
									}else
									{
										ConfirmDialogView.showMessage("此地图尚未开放!",null,0);
									}
								}
							}else
							{
								ConfirmDialogView.showMessage("请选择要传送的城市！",null,0);
							}
							
						}
						// The city choice is cleared whether or not the flight happened.
						flycitynumber = 0;
						sequenceNumber = 0;
					}else if(viewIdData.getId().equals("fly_cityName10")) //选择传送城市
					{

						// Each city label stores its own id suffix and a fixed sequence number for
						// useFlightSign, then highlights itself; fly_cityName10 uses 0 and
						// fly_cityName11 uses 3.
						flycitynumber = 10;
						sequenceNumber = 0;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName11")) //选择传送城市
					{
						

						flycitynumber = 11;
						sequenceNumber = 3;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName12")) //选择传送城市
					{
						


						flycitynumber = 12;
						sequenceNumber = 2;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName13")) //选择传送城市
					{

						flycitynumber = 13;
						sequenceNumber = 12;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName14")) //选择传送城市
					{

						flycitynumber = 14;
						sequenceNumber = 10;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName15")) //选择传送城市
					{

						flycitynumber = 15;
						sequenceNumber = 9;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName16")) //选择传送城市
					{

						flycitynumber = 16;
						sequenceNumber = 15;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName17")) //选择传送城市
					{

						flycitynumber = 17;
						sequenceNumber = 8;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName18")) //选择传送城市
					{

						flycitynumber = 18;
						sequenceNumber = 13;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName19")) //选择传送城市
					{

						flycitynumber = 19;
						sequenceNumber = 11;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName20")) //选择传送城市
					{
						


						flycitynumber = 20;
						sequenceNumber = 7;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName21")) //选择传送城市
					{

						flycitynumber = 21;
						sequenceNumber = 14;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName22")) //选择传送城市
					{

						flycitynumber = 22;
						sequenceNumber = 4;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName23")) //选择传送城市
					{

						flycitynumber = 23;
						sequenceNumber = 5;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName24")) //选择传送城市
					{

						flycitynumber = 24;
						sequenceNumber = 6;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName25")) //选择传送城市
					{

						flycitynumber = 25;
						sequenceNumber = 16;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("backpack_1_id") || viewIdData.getId().equals("backpack_goods1_quantity_id"))    //背包面板1
					{
						// Grid slot N, by image or quantity text, selects index N - 1 of the page.
						clickBackPackGood(0);
					}
					else if(viewIdData.getId().equals("backpack_2_id") || viewIdData.getId().equals("backpack_goods2_quantity_id"))    //背包面板2
					{
						clickBackPackGood(1);
					}
					else if(viewIdData.getId().equals("backpack_3_id") || viewIdData.getId().equals("backpack_goods3_quantity_id"))  //背包面板3
					{
						clickBackPackGood(2);
					}
					else if(viewIdData.getId().equals("backpack_4_id") || viewIdData.getId().equals("backpack_goods4_quantity_id"))   //背包面板4
					{
						clickBackPackGood(3);
					}
					else if(viewIdData.getId().equals("backpack_5_id") || viewIdData.getId().equals("backpack_goods5_quantity_id"))  //背包面板5
					{
						clickBackPackGood(4);
					} 
					else if(viewIdData.getId().equals("backpack_6_id") || viewIdData.getId().equals("backpack_goods6_quantity_id"))   //背包面板6
					{
						clickBackPackGood(5);
					}
					else if(viewIdData.getId().equals("backpack_7_id") || viewIdData.getId().equals("backpack_goods7_quantity_id"))    //背包面板7
					{
						clickBackPackGood(6);
					}
					else if(viewIdData.getId().equals("backpack_8_id") || viewIdData.getId().equals("backpack_goods8_quantity_id"))    //背包面板8
					{
						clickBackPackGood(7);
					}
					else if(viewIdData.getId().equals("backpack_9_id") || viewIdData.getId().equals("backpack_goods9_quantity_id"))   //背包面板9
					{
						clickBackPackGood(8);
					}
					else if(viewIdData.getId().equals("backpack_10_id") || viewIdData.getId().equals("backpack_goods10_quantity_id"))  //背包面板10
					{
						clickBackPackGood(9);
					}
					else if(viewIdData.getId().equals("backpack_11_id") || viewIdData.getId().equals("backpack_goods11_quantity_id"))  //背包面板11
					{
						clickBackPackGood(10);
					}
					else if(viewIdData.getId().equals("backpack_12_id") || viewIdData.getId().equals("backpack_goods12_quantity_id"))  //背包面板12
					{
						clickBackPackGood(11);
					}
					else if(viewIdData.getId().equals("backpack_13_id") || viewIdData.getId().equals("backpack_goods13_quantity_id"))  //背包面板13
					{
						clickBackPackGood(12);
					}
					else if(viewIdData.getId().equals("backpack_14_id") || viewIdData.getId().equals("backpack_goods14_quantity_id"))  //背包面板14
					{
						clickBackPackGood(13);
					}
					else if(viewIdData.getId().equals("backpack_15_id") || viewIdData.getId().equals("backpack_goods15_quantity_id"))  //背包面板15
					{
						clickBackPackGood(14);
					}
					else if(viewIdData.getId().equals("backpack_16_id") || viewIdData.getId().equals("backpack_goods16_quantity_id"))  //背包面板16
					{
						clickBackPackGood(15);
					}
					
				}else if(viewIdData.getId().equals("SellGood_MoneyNumId") || viewIdData.getId().equals("SellGood_Enter1")) //点击出售金额输入框
				{
					// Price field: clickEditText 1 sends the next typed text to
					// SellGood_MoneyNumId in onDraw; on tab 4 the text is reset to 0 first.
					// showEditText gets false here and true for the quantity field.
					if(clickBackpackId == 4)
					{
						clickEditText = 1;
						TextView number = (TextView) layers.get("BackpackSellGooddialog").viewMap.get("SellGood_MoneyNumId");
						number.setText("0");
						GameActivity.gameActivity.showEditText(false);
					}else
					{
						clickEditText = 1;
						GameActivity.gameActivity.showEditText(false);
					}
				}else if(viewIdData.getId().equals("SellGood_numId_text") || viewIdData.getId().equals("SellGood_Enter4")) //点击出售数量输入框
				{
					// The quantity field accepts input only when selling a backpack item, not when
					// changing a stall price.
					if(clickBackpackId != 4)
					{
						clickEditText = 2;
						GameActivity.gameActivity.showEditText(true);
					}
				}else if(viewIdData.getId().equals("SellGood_chooseTrue") || viewIdData.getId().equals("SellGood_chooseTrueId")) //确定出售或修改金额
				{
					// Price change: the text must be numeric and at most nine characters, then
					// TradeStateAction updateTradeStatePrice is sent with the stall id and price
					// joined by @.
					if(clickBackpackId == 4)
					{
						TextView number = (TextView) layers.get("BackpackSellGooddialog").viewMap.get("SellGood_MoneyNumId");
						jine = number.getText();
						if(!MathUtil.isNumeric(jine))
						{
							ConfirmDialogView.showMessage("金额必须为数字！", null, 0);
						}else if(jine.length()>9)
						{
							ConfirmDialogView.showMessage("金额不能超过限制！", null, 0);
						}else if(jine != null && !jine.equals(""))
						{
							Parameter parameter = new Parameter();
							parameter.setPara1(UserData.userId);
							parameter.setPara2(clickgoodsellnonull.getId()+"@"+jine);
							MessageSend.sendMessage(ModelDriven.ConvertToSendObject("TradeStateAction", "updateTradeStatePrice", parameter));
						}
					}else
					{
						// Sale: checks run in order, quantity present, numeric, not above the held
						// amount, not 0, not above 99, then price present, numeric and at most
						// nine characters. Passing all of them sends TradeStateAction
						// saveTradeState with "userId@1" and "backpackId@quantity@price".
						TextView number = (TextView) layers.get("BackpackSellGooddialog").viewMap.get("SellGood_MoneyNumId");
						price = number.getText();
						TextView num = (TextView) layers.get("BackpackSellGooddialog").viewMap.get("SellGood_numId_text");
						this.quality = num.getText();
						if(this.quality != null && !this.quality.equals(""))
						{
							if(!MathUtil.isNumeric(this.quality))
							{
								ConfirmDialogView.showMessage("数量必须为数字！", null, 0);
							}else if(Integer.parseInt(this.quality) > clickgoodnonull.getGoodsQuality())
							{
								ConfirmDialogView.showMessage("数量超过限制！", null, 0);
							}else if(Integer.parseInt(this.quality) == 0)
							{
								ConfirmDialogView.showMessage("数量必须大于0！", null, 0);
							}else if(Integer.parseInt(this.quality) > 99)
							{
								ConfirmDialogView.showMessage("最大出售数量为99！", null, 0);
							}else if(price != null && !price.equals(""))
							{
								if(!MathUtil.isNumeric(price))
								{
									ConfirmDialogView.showMessage("金额必须为数字！", null, 0);
								}else if(price.length()>9)
								{
									ConfirmDialogView.showMessage("金额超过限制！", null, 0);
								}else
								{
									// The stall list is reloaded so the full check sees current
									// entries.
									sellGoods = bss.QueryBackpackAndBackpackSell();
									isSellfull = false;
									if(sellGoods != null)
									{
										//摊位已满16格时,只有已在摊位上的物品还能继续出售
										if(sellGoods.size() == 16)
										{
											// With exactly 16 listings, only an item already on
											// the stall may be sold.
											clickgoodselltwo = bss.getBackpackSellAsBackpackId(clickgoodnonull.getId());
											if(clickgoodselltwo != null)
											{
												isSellfull = false;
											}else
											{
												isSellfull = true;
											}
										}else
										{
											isSellfull = false;
										}
									}
									// isSellfull stays false when the stall query returns null.
									if(!isSellfull)
									{
										BackpackSell bp = bss.getBackpackSellAsBackpackId(clickgoodnonull.getId());
										if(bp != null)
										{
											// One item's stall row holds at most 99: with 90
											// listed, asking for 20 shows the 90 already listed
											// and the 9 still allowed.
											if(Integer.parseInt(this.quality) + bp.getSellQuality() > 99)
											{
												ConfirmDialogView.showMessage("您已摆" + bp.getSellQuality() + "个，还可以出售" + (99 - bp.getSellQuality()) + "个！", null, 0);
											}else
											{
												Parameter parameter = new Parameter();
												parameter.setPara1(UserData.userId+"@1");
												parameter.setPara2(clickgoodnonull.getId()+"@"+this.quality+"@"+price);
												MessageSend.sendMessage(ModelDriven.ConvertToSendObject("TradeStateAction", "saveTradeState", parameter));
											}
										}else
										{
											Parameter parameter = new Parameter();
											parameter.setPara1(UserData.userId+"@1");
											parameter.setPara2(clickgoodnonull.getId()+"@"+this.quality+"@"+price);
											MessageSend.sendMessage(ModelDriven.ConvertToSendObject("TradeStateAction", "saveTradeState", parameter));
										}
									}else
									{
										ConfirmDialogView.showMessage("摆摊物品已满！", null, 0);
									}
								}
							}else
							{
								ConfirmDialogView.showMessage("请输入出售金额！", null, 0);
							}
						}else
						{
							ConfirmDialogView.showMessage("请输入出售数量！", null, 0);
						}
					}
					// The dialog closes after confirm whether or not a request was sent.
					updateImageView("backpack_Goods_k_id", -1, -1,-1, -1,null,false,"Backpack1");
					layers.get("BackpackSellGooddialog").setVisibility(false);
				}else if(viewIdData.getId().equals("AbandonGood_EditTextId") || viewIdData.getId().equals("AbandonGood_NumId_text")) //点击丢弃数量输入框
				{
					// Discard quantity field routes the typed text through clickEditText 3.
					clickEditText = 3;
					GameActivity.gameActivity.showEditText(false);
				}else if(viewIdData.getId().equals("AbandonGood_chooseTrue") || viewIdData.getId().equals("AbandonGood_chooseTrueId")) //确定丢弃
				{
					// Discard confirm checks the text is present, numeric and not above the held
					// amount, then calls BackpackAction.dropGoods on clickgoodnonull; the dialog
					// closes either way.
					TextView number = (TextView) layers.get("BackpackLeaveGooddialog").viewMap.get("AbandonGood_NumId_text");
					String quality = number.getText();
					if(quality != null && !quality.equals(""))
					{
						if(!MathUtil.isNumeric(quality))
						{
							ConfirmDialogView.showMessage("数量必须为数字！", null, 0);
						}else if(Integer.parseInt(quality) > clickgoodnonull.getGoodsQuality())
						{
							ConfirmDialogView.showMessage("数量超过限制！", null, 0);
						}else
						{
							BackpackAction ba = new BackpackAction();
							ba.dropGoods(clickgoodnonull, Integer.parseInt(quality));
						}
					}else
					{
						ConfirmDialogView.showMessage("请输入丢弃数量！", null, 0);
					}
					updateImageView("backpack_Goods_k_id", -1, -1,-1, -1,null,false,"Backpack1");
					layers.get("BackpackLeaveGooddialog").setVisibility(false);
				}else if(viewIdData.getId().equals("AbandonGood_chooseFalse") || viewIdData.getId().equals("AbandonGood_chooseFalseId")) //取消丢弃
				{
					updateImageView("backpack_Goods_k_id", -1, -1,-1, -1,null,false,"Backpack1");
					layers.get("BackpackLeaveGooddialog").setVisibility(false);
				}else if(viewIdData.getId().equals("SellGood_close")) //关闭出售对话框
				{
					layers.get("BackpackSellGooddialog").setVisibility(false);
				}
			}else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) 
			{
				// Pressed state of the close button; ACTION_UP restores it.
				if(viewIdData.getId().equals("backpack_SellGoods_Close"))     //关闭按钮
				{
					updateImageView("backpack_SellGoods_Close",-1, -1,-1, -1,"btn_closedown.png",true,"Backpack1");
				}
			}
	
		}
	}

	/*
	 * Backpack screen: applies text entered in the edit box to the matching sell or
	 * abandon dialog, and hides information panels when a click lands elsewhere.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		// The layers are drawn first; the finished edit-box text is then copied into one of three
		// texts.
		super.onDraw(canvas);
		// The static flag is polled once per frame and cleared before the copy, so each finished
		// input is applied once.
		if (EditTextView.isInputFinish) {
			EditTextView.isInputFinish = false;

			// The target was chosen by the click that opened the edit box; with clickEditText 0
			// the input is not applied anywhere.
			if (clickEditText == 1) {
				TextView number = (TextView) layers.get("BackpackSellGooddialog").viewMap
						.get("SellGood_MoneyNumId");
				number.setText(EditTextView.text.toString());

			} else if (clickEditText == 2) {
				TextView num = (TextView) layers.get("BackpackSellGooddialog").viewMap
						.get("SellGood_numId_text");
				num.setText(EditTextView.text.toString());
			} else if (clickEditText == 3) {
				TextView num = (TextView) layers.get("BackpackLeaveGooddialog").viewMap
						.get("AbandonGood_NumId_text");
				num.setText(EditTextView.text.toString());
			}
			// Cleared so later input is not applied until another box is clicked.
			clickEditText = 0;
		}
	}
	/**
	 * Runs before OnTouchMethod's own dispatch. Each of the four detail panels stays visible only
	 * when the touch lands on one of its own views; a touch on no view also clears the selection
	 * and the stall name and price. The grid selection frame and select_k are hidden on every
	 * touch, and the handlers that select something show the frame again.
	 */
	@Override
	public void filterClick(ViewIdData viewIdData) {
		// The inherited filtering runs first.
		super.filterClick(viewIdData);

		if (layers.get("GoodsInformationNo").isVisibility()) {
			if (viewIdData == null) {
				layers.get("GoodsInformationNo").setVisibility(false);

			} else if (viewIdData != null
					&& viewIdData.getLayId().equals("GoodsInformationNo") == false) {
				layers.get("GoodsInformationNo").setVisibility(false);
			}
		}
		if (layers.get("GemOrotherInformation").isVisibility()) {
			if (viewIdData == null) {
				layers.get("GemOrotherInformation").setVisibility(false);

			} else if (viewIdData != null
					&& viewIdData.getLayId().equals("GemOrotherInformation") == false) {
				layers.get("GemOrotherInformation").setVisibility(false);
			}
		}
		if (layers.get("SellPetInformation").isVisibility()) {
			if (viewIdData == null) {
				layers.get("SellPetInformation").setVisibility(false);

			} else if (viewIdData != null
					&& viewIdData.getLayId().equals("SellPetInformation") == false) {
				layers.get("SellPetInformation").setVisibility(false);
			}
		}

		if (layers.get("GoodsInformationYes").isVisibility()) {
			if (viewIdData == null) {
				layers.get("GoodsInformationYes").setVisibility(false);

			} else if (viewIdData != null
					&& viewIdData.getLayId().equals("GoodsInformationYes") == false) {
				layers.get("GoodsInformationYes").setVisibility(false);
			}
		}
		// A touch on nothing drops both selections, so the action buttons then find clickgood and
		// clickgoodsell null.
		if (viewIdData == null) {
			clickgood = null;
			clickgoodsell = null;
			((TextView) layers.get("Backpack1").viewMap
					.get("backpack_sellgoods_name_id")).setText("");
			((TextView) layers.get("Backpack1").viewMap
					.get("backpack_sellgoods_price_id")).setText("");
		}
		// Hidden on every touch; clickSelectKColor and clickEquipmentSelectKColor bring the frame
		// back when the click selects something.
		updateImageView("select_k", -1, -1, -1, -1, null, false, "Backpack1");
		updateImageView("backpack_Goods_k_id", -1, -1, -1, -1, null, false,
				"Backpack1");

	}

}
