/*
 * Runs a mail composer: a main layer with recipient, three attachment slots, postage, gifts and
 * text, plus layers for a 16-cell goods/pet picker, three detail panels and an eight-row friend
 * list. OnTouchMethod first lets filterClick hide detail panels, then acts on the touched view's
 * id; emailInsertNumber and edittext validate typed values. Attaching edits the loaded backpack
 * and pet lists in place, with goodsindex and petindex mapping record ids to list positions.
 * Sending takes two calls: emailSendNumberone checks the recipient and sends a nickname query, and
 * emailSendNumbertwo sends the mail and, on success, deducts money and deletes the attached things
 * through the services.
 */
package com.quavora.surfaceview;

import android.graphics.Color;
import android.view.MotionEvent;
import com.quavora.action.UserAction;
import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.BagGridNumber;
import com.quavora.po.EquipInlay;
import com.quavora.po.Friend;
import com.quavora.po.GoodsBonusInformation;
import com.quavora.po.UserEmail;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.po.Users;
import com.quavora.service.BackpackBonusInformationService;
import com.quavora.service.BackpackService;
import com.quavora.service.BagGridNumberService;
import com.quavora.service.EquipInlayService;
import com.quavora.service.FriendService;
import com.quavora.service.GoodsBonusInformationService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserPetSkillService;
import com.quavora.service.UserService;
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
import com.quavora.view.InputDialog;
import com.quavora.vo.Parameter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  发送邮件选择
 * Mail-sending screen with three attachment slots. Each slot keeps its own idN/goodsN_* fields,
 * and the slot's count field doubles as a kind marker: -2 for a pet, -1 for a single item, and any
 * other value for a stack count taken from the backpack.
 * Mail-composing screen: holds the draft's recipient, postage, gift amounts and text, and
 * validates each input before showing it on the "Sendmail" layer.
 */
public class SendmailLayout extends UILayout { //发送邮件界面
	//*****************控件所需成员****************//
	//页面的一些公用成员
    /** X轴向右偏移量 */
	private int X=28;                          //主界面与其余界面的x差值
    //背包
    public String cgid = "";
    /**
     * This is the running Y position for the detail layers. Each builder adds to it while placing
     * views and sets it back to zero when done.
	 * Running vertical offset for the panel rows; each section adds its height before the next row
	 * is placed, and the method resets it to 0 at the start and end.
     */
    private int goodsInformationHeightNO = 0;//缓存layer中组件位置Y坐标，每次增加加加组件时自增以正确定位，最后置零
	// 邮件系统
	private int clickBackpackId = 0;// 哪种物品被点击 4表示宠物册
	//跳转装备栏
    private int backpackimgid = 0;
	// 存装备等到页面栏
	private List<Backpack> localbackpack = null;// 本地获得背包数据
	// 存宠物到页面栏
	private List<UserPet> userpetlist = null;// 本地宠物信息
	/**
	 * Pet chosen in the pet tab; clickinsert reads it when clickBackpackId is 4. Any hit view
	 * other than the insert button clears it, so a cell must be touched again before each insert.
	 */
	private UserPet clickpet = null;// 点击宠物信息记录
	/**
	 * Goods chosen in tabs 1-3, or the Backpack record setclickpetToclickGood builds for a chosen
	 * pet. Its goods type decides the insert path: below zero a single item, otherwise a stack
	 * that needs a count.
	 */
	private Backpack clickgood = null;// 点击道具信息记录
    /**
     * Selection flag for the insert button: empty means nothing is chosen. A pet cell stores "1"
     * and a goods cell stores that item's bag grid number; only the empty test matters to the
     * insert.
     */
    private String bagnumber = "";
	public int inserttype = 0;// 邮箱物品插入邮箱判断 0表示无 1 2 3 表示栏位 4自动表示 任据点击插入
    //发邮件
	public int number = 0;// 道具插入数量
	/**
	 * Record id of whatever sits in slot 1, the key clickinsert uses in goodsindex or petindex to
	 * put the old contents back when the slot is overwritten. For a stack it differs from
	 * goods1_id, which holds the goods number.
	 */
	public String id1 = "";
	public String id2 = "";
	public String id3 = "";
	/**
	 * Empty means slot 1 is free; inserttype 4 and emailSendNumbertwo test exactly this. It holds
	 * the record id for pets and single items but the goods number for stacks, and becomes the
	 * first part of the "id@logo@num" attachment string.
	 */
	public String goods1_id="";//物品1的ID
	/**
	 * Icon suffix for "item<logo>.png": the first four characters of the number for pets and
	 * type-9 goods, the whole goods number otherwise.
	 */
	public String goods1_logo="";//物品1的图标
	/**
	 * Beyond the kind marker, a positive count is added back to the stack in localbackpack if the
	 * slot is later overwritten, and is mailed as the third part of the attachment string.
	 */
	public int goods1_num=0;//物品1的数量
	public String goods1_name="";//物品1的名字
	public String goods1_jieshao="";//物品1的说明
	/**
	 * Slot 2 fields follow slot 1's rules; they are written by inserttype 2, or by inserttype 4
	 * when slot 1 is taken.
	 */
	public String goods2_id="";//物品2的ID
	public String goods2_logo="";//物品2的图标
	public int goods2_num=0;//物品2的数量
	public String goods2_name="";//物品2的名字
	public String goods2_jieshao="";//物品2的说明
	/**
	 * Slot 3 fields follow the same rules; inserttype 4 reaches them only when slots 1 and 2 are
	 * both taken.
	 */
	public String goods3_id="";//物品3的ID
	public String goods3_logo="";//物品3的图标
	public int goods3_num=0;//物品3的数量
	public String goods3_name="";//物品3的名字
	public String goods3_jieshao="";//物品3的说明
	//好友
	public List<Friend> friendlist = null;
	/**
	 * Friend last picked from the list; only its user id and name are copied on.
	 */
	public Friend clickfriend = null;
	/**
	 * Page count derived by updatefriend, at least 1; the next-page arrow stops at maxPage - 1.
	 */
	private int maxPage = 0;//最大页数
    /**
     * Zero-based page index; list row N shows friendlist[currPage*8 + N-1].
     */
    private int currPage = 0;//当前页数
    //收件人信息
	public String recipientsId = "";
	/**
	 * Sent as the consignee name and checked by emailSendNumberone; a typed name may have at most
	 * five characters.
	 */
	public String recipientsName = "";// 收件人昵称
	/**
	 * Postage asked of the recipient in gold, at most 10000 after moneyVerification; postage does
	 * not count toward the empty-mail check.
	 */
	public int sfgold=0;//收费金币
	public int sfsilver=0;//收费银子
	/**
	 * Gold given with the mail; moneyVerification keeps it within localuser's gold, and after a
	 * successful send it is passed to UserAction.sendPayRequest.
	 */
	public int zsgold=0;//赠送金币
	/**
	 * Silver given with the mail; it is checked against localuser's silver and subtracted from
	 * localuser after a successful send.
	 */
	public int zssilver=0;//赠送银子
    //邮件相关
	public int inporttype=0;//点击的何种输入框 1 邮费金 2 邮费银 3赠送金 4 赠送银 5邮件内容 6收件人
	/**
	 * Free text, stored as typed with no length check in this class.
	 */
	public String emailcontent="";//邮件内容
	/**
	 * User record loaded once in the constructor; gift checks compare against its gold and silver,
	 * and its silver is lowered and saved after sending.
	 */
	public Users localuser=null;  //本地用户
	/**
	 * Backpack record id to position in localbackpack. updateBackpack fills it only for the cells
	 * it draws, so clickinsert can put an item back only if its page has been drawn; this class
	 * never removes entries.
	 */
	private Map<String, Integer> goodsindex;// 物品覆盖索引表
	/**
	 * Pet id to position in userpetlist, filled for the first 16 pets when the pet tab is drawn;
	 * clickinsert uses it to set and restore fight state.
	 */
	private Map<String, Integer> petindex;// 宠物覆盖索引表
    /**
     * Loads everything once: backpack goods, pets from queryUserPetNOSell, all friends and the
     * local user, then builds all layers. The screen then works on these lists, editing them in
     * place as things are attached rather than reloading them.
     */
    public SendmailLayout(String ConsigneeName) {
        uiType = "SendmailLayout";
        this.recipientsName = ConsigneeName;
        goodsindex = new HashMap<String, Integer>();
        petindex = new HashMap<String, Integer>();
        BackpackService bs = new BackpackService();
        localbackpack = bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);//返回背包内所有道具，按品质排列
        UserPetService ups = new UserPetService();
        userpetlist = ups.queryUserPetNOSell(UserData.userId);
        FriendService fs = new FriendService();
        friendlist = fs.queryAllFriend();//获取所有好友
        UserService us = new UserService();
        localuser = us.getAllUser();
        initData();
        // updateTextView looks up the Sendmail layer that initData just built, so this must come
        // after it; an empty name leaves the field blank for the player to fill.
        if(!recipientsName.equals("")){
            updateTextView("name",-1,-1,-1,-1, null, this.recipientsName,true, "Sendmail");
        }
    }

    /** 初始化数据 */
    public void initData() {
        //邮件界面
        initSendmail();
        //背包
        Layer layer = new Layer();
        // The picker layer is created here and filled by initBackpack, while the other builders
        // make their own layers; each pop-up is hidden right after it is added, so at first only
        // Sendmail shows.
        layer.setId("Backpack1");
        layer.setX(0);
        layer.setY(0);
        layer.setHeight(480);
        layer.setWidth(800);
        initBackpack(layer);
        // layers.get finds the layer by the id set above, so setId must come before the builder
        // calls addLayer.
        layers.get("Backpack1").setVisibility(false);
        Layer goodsInformationNoLayer = new Layer();
        Layer gemOrOtherLayer = new Layer();
        Layer sellPetLayer = new Layer();
        //道具详细信息
        goodsInformationNoLayer.setId("GoodsInformationNo");
        // The three detail panels start with fixed initial texts; updateClickGood later fills one
        // of them and makes it visible.
        initGoodsInformationNo(goodsInformationNoLayer);
        layers.get("GoodsInformationNo").setVisibility(false);
        //技能书、宝石详细信息
        gemOrOtherLayer.setId("GemOrotherInformation");
        initGemOrOther(gemOrOtherLayer);
        layers.get("GemOrotherInformation").setVisibility(false);
        //出售宠物详细信息
        sellPetLayer.setId("SellPetInformation");
        initSellPetInformation(sellPetLayer);
        layers.get("SellPetInformation").setVisibility(false);
        //好友列表
        initFriend();
        layers.get("Friend").setVisibility(false);
    }

    /** 邮件界面 */
    public void initSendmail() {
        Layer layer = new Layer();
        // Views here with a null id are never named by any handler; views with ids are addressed
        // with layerid "Sendmail" by the update helpers and matched by id in OnTouchMethod.
        layer.setId("Sendmail");
        initImageView("gang_bg.png",null, 23, 29,445, 703, layer);
        initImageView("gang_border2.png",null, 13, 20,73, 76, layer);
        initImageView("gang_border6u.png",null, 91, 29,4, 570, layer);
        initImageView("gang_border1.png",null, 663, 20,73, 76, layer);
        initImageView("gang_border5l.png",null, 23, 90,371, 4, layer);
        initImageView("gang_border5r.png",null, 725, 90,371, 4, layer);
        initImageView("gang_border4.png",null, 23, 459,17, 18, layer);
        initImageView("gang_border3.png",null, 710, 459,17, 18, layer);
        initImageView("gang_border6d.png",null, 42, 473,4, 671, layer);
        initImageView("backpack_On.png",null, 323, 16,29, 110, layer);
        initImageView("email_sendemails.png",null, 335, 22,16, 83, layer);
        //发件人页
        initImageView("gang_bg1.png",null, 55, 47,400, 315, layer);
        initImageView("opt_map_lu.png",null, 55, 47,16, 16, layer);
        initImageView("opt_map_u.png",null, 71, 47,16, 296, layer);
        initImageView("opt_map_ru.png",null, 354, 47,16, 16, layer);
        initImageView("opt_map_l.png",null, 55, 62,376, 16, layer);
        initImageView("opt_map_r.png",null, 354, 62,376, 16, layer);
        initImageView("opt_map_ld.png",null, 55, 439,16, 16, layer);
        initImageView("opt_map_rd.png",null, 354, 439,16, 16, layer);
        initImageView("opt_map_d.png",null, 71, 439,16, 296, layer);
        initImageView("email_recipients.png",null, 65, 100,17, 83, layer);
        initImageView("backpack_Enter1.png",null, 165, 95,36, 110, layer);
        // Recipient field; touching it asks for a nickname (inporttype 6), and picking a friend
        // also writes here.
        initTextView("","name", 170, 100,36, 110, -1,10, layer);
        initImageView("backpack_Press.png","email_friend_bg", 290, 95,38, 65, layer);
        initImageView("email_friend.png","email_friend", 295, 103,17, 54, layer);
        // Touching the clasp opens the picker with inserttype 4, which fills the first free slot.
        initImageView("email_clasp.png","email_clasp", 75, 172,46, 26, layer);
        //道具1
        initImageView("backpack_Goods.png","goods1_box", 113, 172,51, 51, layer);
        // Picture and count start hidden; clickinsert sets the icon and shows both.
        initImageView("item1000.png","goods1_pictrue", 113, 172,51, 51, false,layer);
        initTextView("1","goods1_number", 111, 196,17, 45,-1, 11, 1,false,layer);
        initImageView("backpack_Press2.png","goods1_name_bg", 195, 177,40, 150, layer);
        // Keeps its initial text until clickinsert writes the attached name.
        initTextView("<添加道具>","goods1_name", 240, 184,40, 150, -1,10, layer);
        //道具2
        initImageView("backpack_Goods.png","goods2_box", 113, 227,51, 51, layer);
        initImageView("item1000.png","goods2_pictrue", 113, 227,51, 51, false,layer);
        initTextView("1","goods2_number", 113, 251,17, 45,-1, 11, 1,false,layer);
        initImageView("backpack_Press2.png","goods2_name_bg", 195, 232,40, 150, layer);
        initTextView("<添加道具>","goods2_name", 240, 239,40, 150, -1,10, layer);
        //道具3
        initImageView("backpack_Goods.png","goods3_box", 113, 282,51, 51, layer);
        initImageView("item1000.png","goods3_pictrue", 113, 282,51, 51, false,layer);
        initTextView("1","goods3_number", 113, 306,17, 45,-1, 11, 1,false,layer);
        initImageView("backpack_Press2.png","goods3_name_bg", 195, 287,40, 150, layer);
        initTextView("<添加道具>","goods3_name", 240, 294,40, 150, -1,10, layer);
        initImageView("email_charge.png",null, 113, 367,18, 68, layer);
        initImageView("backpack_Enter2.png",null, 200, 360,35, 135, layer);
        initImageView("email_gold.png",null, 200, 362,28, 44, layer);
        // Touching charge_gold (inporttype 1) or charge_silver (inporttype 2) opens a number
        // dialog; moneyVerification writes an accepted value back into these fields.
        initTextView("0","charge_gold", 240, 366,21, 100, -1,10, layer);
        initImageView("backpack_Enter2.png",null, 200, 402,35, 135, layer);
        initImageView("email_silver.png",null, 170, 407,32, 107, layer);
        initTextView("0","charge_silver", 245, 409,21, 100, -1,10, layer);
        initImageView("gang_bg1_fu1.png",null, 400, 47,350, 314, layer);
        initImageView("opt_map_lu_fu1.png",null, 400, 47,16, 16, layer);
        initImageView("opt_map_u_fu1.png",null, 416, 46,16, 284, layer);
        initImageView("opt_map_ru_fu1.png",null, 695, 48,16, 16, layer);
        initImageView("opt_map_l_fu1.png",null, 400, 62,326, 16, layer);
        initImageView("opt_map_r_fu1.png",null, 695, 62,326, 16, layer);
        initImageView("opt_map_ld_fu1.png",null, 400, 389,16, 16, layer);
        initImageView("opt_map_rd_fu1.png",null, 695, 389,16, 16, layer);
        initImageView("opt_map_d_fu1.png",null, 416, 389,16, 284, layer);
        initImageView("email_content.png",null, 416, 62,16, 112, layer);
        initImageView("gang_bg9_fu2.png",null, 408, 87,200, 296, layer);
        initImageView("gang_border9u_fu2.png",null, 408, 87,11, 296, layer);
        initImageView("gang_border9d_fu2.png",null, 408, 287,11, 296, layer);
        // Mail text area; touching it sets inporttype 5, and emailInsertNumber shows the entered
        // text without checks.
        initTextView("","email_content", 420, 97,180, 270, -1,10, layer);
        initImageView("email_present.png",null, 432, 312,18, 68, layer);
        initImageView("backpack_Enter2.png",null, 518, 304,35, 135, layer);
        initImageView("email_gold.png",null, 520, 307,28, 44, layer);
        // Gift amounts: present_gold is inporttype 3 and present_silver inporttype 4, both limited
        // by what localuser holds.
        initTextView("0","present_gold", 565, 312,21, 100, -1,10, layer);
        initImageView("backpack_Enter2.png",null, 518, 349,35, 135, layer);
        initImageView("email_silver.png",null, 488, 356,32, 107, layer);
        initTextView("0","present_silver", 565, 359,21, 100, -1,10, layer);
        // Either send view starts emailSendNumberone.
        initImageView("backpack_Press1.png","email_send_bg", 605, 409,40, 95, layer);
        initImageView("email_send.png","email_send", 625, 422,17, 54, layer);
        // Touching close asks gameFrame to close the whole UI, not just a pop-up.
        initImageView("btn_closeup.png","close", 691, 15,52, 53, layer);
        addLayer(layer);
    }

    /** ui更新邮件内容 */
    public void updateSendmail() {

    }

    /** 聊天-背包页 */
    public void initBackpack(Layer layer) {
        //背包背景
        initImageView("gang_bg_fu1.png", null, 418, 20, 441, 303, layer);
        // The picker frame is placed without the X offset, while the tabs and cells below add X =
        // 28.
        initImageView("gang_border2_fu1.png", null, 410, 7, 73, 76, layer);
        initImageView("gang_border6u_fu1.png", null, 486, 17, 4, 176, layer);
        initImageView("gang_border1_fu1.png", null, 657, 7, 73, 76, layer);
        initImageView("gang_border5l_fu1.png", null, 417, 80, 365, 4, layer);
        initImageView("gang_border5r_fu1.png", null, 719, 80, 365, 4, layer);
        initImageView("gang_border4_fu1.png", null, 417, 445, 17, 18, layer);
        initImageView("gang_border3_fu1.png", null, 704, 445, 17, 18, layer);
        initImageView("gang_border6d_fu1.png", null, 436, 459, 4, 270, layer);
        //四个背包背景
        initImageView("backpack_ring2.png", "chat_backpack_ring1_id",X+402, 30, 48, 51, layer);
        // Four tabs: three goods pages and the pet list. Both a ring and its label select a tab,
        // and updateClickbackpack swaps their images to mark the chosen one.
        initImageView("backpack_ring2.png", "chat_backpack_ring2_id",X+472, 30, 48, 51, layer);
        initImageView("backpack_ring2.png", "chat_backpack_ring3_id",X+542, 30, 48, 51, layer);
        initImageView("backpack_ring2.png", "chat_backpack_ring4_id",X+613, 30, 48, 51, layer);
        initImageView("backpack_Backpack11.png", "chat_backpack_Backpack1_id",X+400, 45, 21, 60, layer);
        initImageView("backpack_Backpack22.png", "chat_backpack_Backpack2_id",X+470, 45, 21, 60, layer);
        initImageView("backpack_Backpack33.png", "chat_backpack_Backpack3_id",X+540, 45, 21, 60, layer);
        initImageView("petd.png", "chat_backpack_Backpack4_id",X+619, 45, 21, 41, layer);
        //初始化背包道具
        int backpackgoodid_x = 0,backpackgoodid_y = 0,backpackgoodkid_x = 0,backpackgoodkid_y = 0;
        // Builds a 4x4 grid: column i%4 steps 68 pixels and row i/4 picks box y 90, 145, 200 or
        // 255 (count text 4 lower plus 24). For i = 5: box at x 28+68+408 = 504, y 145; count at x
        // 412+68-2+28 = 506, y 149+24 = 173.
        for (int i = 0; i < 16; i++) {
            if (i < 4) {
                backpackgoodid_x = i * 68 + 412;
                backpackgoodkid_x = i * 68 + 408;
                backpackgoodid_y = 94;backpackgoodkid_y = 90;
            } else if (i < 8) {
                backpackgoodid_x = (i - 4) * 68 + 412;
                backpackgoodkid_x = (i - 4) * 68 + 408;
                backpackgoodid_y = 149;backpackgoodkid_y = 145;
            } else if (i < 12) {
                backpackgoodid_x = (i - 8) * 68 + 412;
                backpackgoodkid_x = (i - 8) * 68 + 408;
                backpackgoodid_y = 204;backpackgoodkid_y = 200;
            } else if (i < 16) {
                backpackgoodid_x = (i - 12) * 68 + 412;
                backpackgoodkid_x = (i - 12) * 68 + 408;
                backpackgoodid_y = 259;backpackgoodkid_y = 255;
            }
            // Cells are named chat_backpack_<n>_id and chat_backpack_goods<n>_quantity_id with n
            // from 1 to 16; updateBackpack and OnTouchMethod build the same strings, so a rename
            // must change all three places.
            initImageView("backpack_Goods.png",  "chat_backpack_Goods" + (i + 1) + "_box_id",X+backpackgoodkid_x,backpackgoodkid_y, 51, 51, layer);
            initImageView("item1112.png", "chat_backpack_" + (i + 1) + "_id",X+backpackgoodkid_x,backpackgoodkid_y, 51, 51, layer);
            initTextView("1","chat_backpack_goods" + (i + 1) + "_quantity_id",backpackgoodid_x-2+X, backpackgoodid_y + 24,17, 45,-1, 11, 1,true,layer);
        }
        // The selection frame starts hidden at the last cell's position; clickSelectKColor moves
        // it onto the touched cell.
        initImageView("backpack_Goods2.png","chat_backpack_Goods_k_id",X+backpackgoodkid_x, backpackgoodkid_y, 51, 51, false, layer);//选中框，表示点击的道具
        // Insert button and its label; OnTouchMethod checks bagnumber before inserting.
        initImageView("pet_Writing22.png","chat_backpack_insert_bg_id",X+456, 352,29, 164, layer);
        initImageView("chat_querencharu.png","chat_backpack_insert_id",X+476, 356,20, 131, layer);
        initImageView("btn_closeup.png","chat_backpack_close", 691, 15,52, 53, layer);
        addLayer(layer);
    }

    /** 聊天-技能书或宝石界面 */
    public void initGemOrOther(Layer layer) {
        // Gem/other panel: the frame is 145 wide at x X+232, and updateGemOrOther later moves the
        // rows along the same Y steps used here.
        int infosX = 232;//皮肤XY
        int infosY = 20;
        int fontSize = 10;
        // Starts the running Y at zero in case an earlier builder left a value.
        goodsInformationHeightNO=0;//重置
        //背景,皮肤默认宽度是145
        initImageView("gang_bg9_fu1.png","GemOrOther_bg_id", X+infosX, infosY, 20, 145, layer);
        initImageView("gang_jiao9lu_fu1.png",null, X+infosX, infosY, 11, 6, layer);
        initImageView("gang_border9u_fu1.png",null, X+infosX+6, infosY, 11, 133, layer);
        initImageView("gang_jiao9ru_fu1.png",null, X+infosX+145-6, infosY, 11, 6, layer);
        initImageView("gang_border9l_fu1.png","GemOrOther_bg_l", X+infosX, 31, 20, 2, layer);
        initImageView("gang_border9r_fu1.png","GemOrOther_bg_r", X+infosX+145, 31, 20, 2, layer);
        initImageView("gang_jiao9ld_fu1.png","GemOrOther_bg_ld", X+infosX, 40, 11, 6, layer);
        initImageView("gang_jiao9rd_fu1.png","GemOrOther_bg_rd", X+infosX+145-6, 40, 11, 6, layer);
        initImageView("gang_border9d_fu1.png","GemOrOther_bg_d", X+infosX+6, 40, 11, 133, layer);
        //基本属性
        goodsInformationHeightNO += 36;
        initImageView("backpack_Goods.png", null,X+245, goodsInformationHeightNO, 51, 51, layer);
        initImageView("item1112.png", "GemOrOther_goodLogo",X+245, goodsInformationHeightNO, 51, 51, layer);
        initTextView("生命石","GemOrOther_NameId", X+309, goodsInformationHeightNO+5, 18, 152,-16711936, fontSize, true,layer);
        initTextView("（技能书）","GemOrOther_type_textId", 309, goodsInformationHeightNO+29, 18, 152, -7829368, 9, false,layer);
        //简介
        goodsInformationHeightNO += 53;
        String infoText = "用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落";
        initTextView(infoText, "GemOrOther_InfoId", X+242,goodsInformationHeightNO, 21, 120, -7829368,9, true,layer);
        TextView text = (TextView) layer.viewMap.get("GemOrOther_InfoId");
        int hheight = TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth());
        goodsInformationHeightNO += hheight + 5;//5作为属性与简介间隔
        //属性显示
        initTextView("攻击：+9999", "GemOrOther_bonus1Id", X+248, goodsInformationHeightNO, 20, 120, -1, fontSize, false,layer);
        goodsInformationHeightNO += 18;
        initTextView("防御：+9999", "GemOrOther_bonus2Id", X+248, goodsInformationHeightNO, 20, 120, -1, fontSize, false,layer);
        goodsInformationHeightNO += 18;
        initTextView("敏捷：+9999", "GemOrOther_bonus3Id", X+248, goodsInformationHeightNO, 20, 120, -1, fontSize, false,layer);
        addLayer(layer);
        // Zeroed so the next builder starts from the top.
        goodsInformationHeightNO = 0;
    }
	
	public void initSellPetInformation(Layer layer){   //选中一个宠物的出售界面
		// This panel uses fixed coordinates rather than the running Y; updateSellPetInformation
		// only changes texts, star images and the frame size.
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
		// Pet icon sits 13 pixels inside the frame at y 36.
		initImageView("item1112.png", "SellPet_goodLogo", infosX+13, 36, 51, 51, layer);
		
		//具体参数
		initTextView("桃花妖", "SellPet_name", 265, 38, 20, 100, Color.YELLOW, fontSize, true, layer);
		initTextView("等级：32级", "SellPet_lv", 265, 60, 20, 100, Color.YELLOW, fontSize-2, true, layer);
		initTextView("携带等级：1级", "SellPet_lv2", 265, 81, 20, 100, Color.GRAY, fontSize-2, true, layer);

		initTextView("宠物属性：", null, 199, 104, 20, 100, Color.YELLOW, fontSize, true, layer);
		// Four stats in two columns at x 199 and 291, rows 20 apart.
		initTextView("攻击：9999", "SellPet_attack", 199, 128, 20, 85, Color.rgb(0,255,211), fontSize, true, layer);
		initTextView("防御：9999", "SellPet_fangyu", 291, 128, 20, 85, Color.rgb(0,255,211), fontSize, true, layer);
		initTextView("气血：9999", "SellPet_qixue", 199, 148, 20, 85, Color.rgb(0,255,211), fontSize, true, layer);
		initTextView("精神：9999", "SellPet_jingshen", 291, 148, 20, 85, Color.rgb(0,255,211), fontSize, true, layer);
		
		initTextView("宠物星级：3/5", "SellPet_starlv", 199, 170, 20, 120, Color.YELLOW, fontSize, true, layer);
		// Five star slots from x 209, 28-29 pixels apart; updateSellPetInformation switches each
		// between two images.
		initImageView("pet_Star1.png", "SellPet_star1", 209, 195, 22, 20, true, layer);
		initImageView("pet_Star1.png", "SellPet_star2", 209+28, 195, 22, 20, true, layer);
		initImageView("pet_Star1.png", "SellPet_star3", 209+28+29, 195, 22, 20, true, layer);
		initImageView("pet_Star1.png", "SellPet_star4", 209+28+29+29, 195, 22, 20, true, layer);
		initImageView("pet_Star1.png", "SellPet_star5", 209+28+29+29+29, 195, 22, 20, true, layer);
		
		// The skill header and ten skill rows start hidden, two per row at x 199 and 290 from y
		// 252, 21 pixels apart; the frame is later sized from the last shown row.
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
		
		addLayer(layer);
		// Reset here even though this builder never advances it.
		goodsInformationHeightNO = 0;
	}
	
	/**
	 * Equipment panel: frame 167 wide at x X+212. The running Y goes 33 (icon and name), 58
	 * (level), 83 (state), 108 (description), then 113+h for the socket text, 138+h for socket
	 * icons and 168+h for the first stat row, where h is the wrapped description height.
	 */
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
		// The icon box sits at the right (X+318) beside the name, both at the same Y.
		initImageView("backpack_Goods.png", "goodIcoBjId", X+318, goodsInformationHeightNO, 51, 51, layer);
		initImageView("item1112.png", "goodIcoId", X+318, goodsInformationHeightNO, 51, 51, layer);

		initTextView("天禅宝宝剑", "goodsNameId", X+222, goodsInformationHeightNO, 18, 152, Color.GREEN, fontSize+1, true, layer);
		goodsInformationHeightNO = goodsInformationHeightNO + 25;
		initTextView("使用等级：35", "leaveStrId", X+222, goodsInformationHeightNO, 15, 152, Color.WHITE, fontSize, true, layer);
		goodsInformationHeightNO = goodsInformationHeightNO + 25;
		initTextView("（未装备）", "isUsing", X+222, goodsInformationHeightNO, 15, 152, Color.rgb(128,142, 153), fontSize, true, layer);
		goodsInformationHeightNO = goodsInformationHeightNO + 25;
	    String str = "刀身上有双凤戏月的图案，使用时藏身于刀中的凤凰会喷出烈焰灼伤敌。";  
	    // The description box is 147 tall, but only the measured text height moves Y.
	    initTextView(str, "goodsInfoStrId", X+222, goodsInformationHeightNO, 147, 152, Color.GRAY, fontSize, true, layer);
	    TextView text = (TextView)layer.viewMap.get("goodsInfoStrId");
	    goodsInformationHeightNO = goodsInformationHeightNO + TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth())+5;
	    
	    initTextView("镶嵌孔数：5/5", "qiankongId", X+222, goodsInformationHeightNO, 147, 125, Color.YELLOW, fontSize+1, true, layer);	
	    goodsInformationHeightNO = goodsInformationHeightNO + 25;
	    // Five socket icons 30 pixels apart, hidden until updateGoodsInformationNo shows as many
	    // as the item allows.
	    initImageView("backpack_66.png","xiangqian1Id", X+222, goodsInformationHeightNO, 30, 29, false, layer);
	    initImageView("backpack_66.png","xiangqian2Id", X+222+30, goodsInformationHeightNO, 30, 29,false, layer);
	    initImageView("backpack_66.png","xiangqian3Id", X+222+60, goodsInformationHeightNO, 30, 29, false, layer);
	    initImageView("backpack_66.png","xiangqian4Id", X+222+90, goodsInformationHeightNO, 30, 29,false, layer);
	    initImageView("backpack_66.png","xiangqian5Id", X+222+120, goodsInformationHeightNO, 30, 29,false, layer);
	    goodsInformationHeightNO = goodsInformationHeightNO + 30;
	    
	    // Each stat row has a value text and a percent text 76 pixels to the right; rows are 22
	    // apart, the same step the update method uses to advance or step back.
	    initTextView("攻击： 9999", "gongjiId", X+infosX+10, goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false, layer);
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
	    
	    // Luck row goes last, under the five stat rows.
	    initTextView("（幸运+99%）", "xingyunId", X+infosX+10, goodsInformationHeightNO, 147, 152, Color.rgb(0,255,211), fontSize, false, layer);
	    
	    addLayer(layer);
	    // Reset for the next builder.
	    goodsInformationHeightNO = 0;
	}
	
	/**
	 * Redraws the 16 picker cells for the current tab: tab ids above 3 show pets, lower ones show
	 * the 16 goods starting at backpackimgid. The tab images are refreshed first.
	 */
	public void updateBackpack(String layerid){
		updateClickbackpack(layerid, clickBackpackId);
		// clickBackpackId 4 is the pet tab; 1 to 3 are goods pages.
		if(clickBackpackId>3){
			//判断当前菜单是否为宠物背包
			if(userpetlist!=null){
				// Only the first 16 pets are ever shown; there is no pet paging.
				int j=16;
				for (int i = 0; i < j; i++) {
					// Every pet in range is indexed in petindex before the fight-state test, so a
					// pet already put in a slot can still be found. A pet with fight state -2, the
					// value clickinsert sets on attaching, keeps its cell empty until the slot is
					// overwritten.
					if(userpetlist.size()>i){
						// 记录宠物ID和INDEX值
						petindex.put(userpetlist.get(i).getId(), i);
						//出战状态为-2的宠物不显示
						if(userpetlist.get(i).getFightState()!=-2){
							//显示图片及数量
							String goodsName="item"+userpetlist.get(i).getPetNumber().toString().substring(0, 4)+".png";
							// Icon name uses the first four characters of the pet number: a number
							// 10011 gives "item1001.png". A shorter number would make substring
							// throw.
							updateImageView("chat_backpack_"+(i+1)+"_id", -1, -1, -1, -1, goodsName, true, layerid);
							TextView tv = (TextView) layers.get(layerid).viewMap.get("chat_backpack_goods"+(i+1)+"_quantity_id");
							// Each pet counts as one.
							tv.setText("1");
							tv.setVisibility(true);
						}else{
							//不显示图片
							updateImageView("chat_backpack_"+(i+1)+"_id", -1, -1, -1, -1,null, false, layerid);
							layers.get(layerid).viewMap.get("chat_backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
						}
					}else{
						// Cells past the end of the list are hidden.
						updateImageView("chat_backpack_"+(i+1)+"_id", -1, -1, -1, -1,null, false, layerid);
						layers.get(layerid).viewMap.get("chat_backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
					}
				}
	
			}else{
				//初始背包
				int j=16;
				// No pet list: all cells blank.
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
						// A record exists for this cell; its id is stored in goodsindex for
						// clickinsert, whether or not the cell is then shown.
						if(localbackpack.size()>backpackimgid+i){
							// 记录背包物品ID和INDEX值
							goodsindex.put(localbackpack.get(backpackimgid+i).getId(), backpackimgid+i);
							// Quantity 0 hides the cell; clickinsert sets single items to 0 and
							// lowers stacks, so fully attached goods vanish here while keeping
							// their list index.
							if(localbackpack.get(backpackimgid+i).getGoodsQuality()>0){
								//显示图片及数量
								String goodsName="item"+localbackpack.get(backpackimgid+i).getGoodsNumber().toString().substring(0, 4)+".png";
								// Icon name uses the first four characters of the goods number, as
								// for pets.
								updateImageView("chat_backpack_"+(i+1)+"_id", -1, -1, -1, -1, goodsName, true, layerid);
								TextView tv = (TextView) layers.get(layerid).viewMap.get("chat_backpack_goods"+(i+1)+"_quantity_id");
								// Count label shows the remaining quantity after any attachments.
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
					// Tab and offset do not agree: blank grid.
					for (int i = 0; i < j; i++) {
						updateImageView("chat_backpack_"+(i+1)+"_id", -1, -1, -1, -1,null, false, layerid);
						layers.get(layerid).viewMap.get("chat_backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
					}
				}
	
			}else{
				//初始背包
				int j=16;
				// No goods list: blank grid.
				for (int i = 0; i < j; i++) {
					updateImageView("chat_backpack_"+(i+1)+"_id", -1, -1, -1, -1,null, false, layerid);
					layers.get(layerid).viewMap.get("chat_backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
				}
			}
	
		}
	}
	
	/*    邮件界面       */
	
	public void initFriend() {
		// Friend pop-up with eight name rows, friend1 to friend8, which updatefriend fills.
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
		// Rows 1-7 are 40 pixels apart from y 70, text at 75 + 40*i; row 8 is placed by hand at
		// 358 with text at 369.
		int j=7;
		String name="friend";
		for (int i = 0; i < j; i++) {
			initImageView("email_xinjian_bg.png",null, 430,70+40*i, 38, 274, layer);
			initTextView("testuser(lllll)的邮件", name+(i+1), 430+10,75+40*i, 21, 254, Color.WHITE, 10, layer);
		}
		//最后一行的位置单独设置
		initImageView("email_xinjian_bg.png",null, 430,358, 38, 274, layer);
		initTextView("testuser(lllll)的邮件", name+8, 430+10,369, 21, 254, Color.WHITE, 10, layer);
		
		// Page arrows and page label; OnTouchMethod changes currPage and calls updatefriend.
		initImageView("op_guide_left.png","lastpage_id", 469, 413, 22, 22, layer);
		initTextView("1/1","page_id", 550, 413, 21, 100, Color.WHITE, 10, layer);
		initImageView("op_guide_right.png","nextpage_id", 640, 413, 22, 22, layer);
		// friend_close hides only this layer.
		initImageView("btn_closeup.png", "friend_close", 681,5, 52, 53, layer);
		addLayer(layer);
	}
	
	/**
	 * Fills the eight rows for currPage and the page label. maxPage is 1 for fewer than 8 friends,
	 * else size/8 rounded up: 16 friends give 2 pages, 17 give 3. On page 3 of 17 (currPage 2),
	 * row 1 shows index 16 and the other seven rows are hidden.
	 */
	public void updatefriend(){
		if(friendlist!=null){
			// tempnum is the friend count used for both the page count and the row bounds.
			int tempnum= friendlist.size();
			if(tempnum<8){
				maxPage = 1;
			}else{
				if(tempnum%8==0){
					maxPage = tempnum/8;
				}else{
					maxPage = tempnum/8+1;
				}
			}
			for(int i=0;i<8;i++){
				// Rows past the end get empty text and are hidden.
				if(currPage*8+i<tempnum){
					// Row text is the friend's name followed by level in parentheses.
					updateTextView("friend"+(i+1), -1, -1, -1, -1, null, friendlist.get(currPage*8+i).getFriendUserName()+"("+friendlist.get(currPage*8+i).getLevel()+")", true, "Friend");
				}else{
					updateTextView("friend"+(i+1), -1, -1, -1, -1, null, "", false, "Friend");
				}
			}
			// Label is one-based: currPage 0 of 3 shows "1/3".
			updateTextView("page_id", -1, -1, -1, -1, null, (currPage+1)+"/"+maxPage+"", true, "Friend");
		}else{
			// No friend list: empty rows and "1/1"; maxPage is not changed here.
			for(int i=0;i<8;i++){
				updateTextView("friend"+(i+1), -1, -1, -1, -1, null, "", false, "Friend");
			}
			updateTextView("page_id", -1, -1, -1, -1, null,"1/1", true, "Friend");
		}
		
	}
	
	/**
	 * Marks the chosen tab: its ring grows to 57x61 with backpack_ring1 and its label switches to
	 * the highlighted image; each other tab goes back to 48x51 and its normal image. A clickid
	 * outside 1-4 leaves all four unmarked.
	 */
	public void updateClickbackpack(String layerid,int clickid){
		//背包1
		if(clickid==1){
			//背包开关
			updateImageView("chat_backpack_ring1_id", -1, -1,
					57, 61, "backpack_ring1.png", true, layerid);
			updateImageView("chat_backpack_Backpack1_id", -1, -1,
					-1, -1, "backpack_Backpack1.png", true, layerid);
		}else{
			//背包开关
			updateImageView("chat_backpack_ring1_id", -1, -1,
					48, 51, "backpack_ring2.png", true, layerid);
			updateImageView("chat_backpack_Backpack1_id", -1, -1,
					-1, -1, "backpack_Backpack11.png", true, layerid);
		}
		//背包2
		if(clickid==2){
			//背包开关
			updateImageView("chat_backpack_ring2_id", -1, -1,
					57, 61, "backpack_ring1.png", true, layerid);
			updateImageView("chat_backpack_Backpack2_id", -1, -1,
					-1, -1, "backpack_Backpack2.png", true, layerid);
		}else{
			//背包开关
			updateImageView("chat_backpack_ring2_id", -1, -1,
					48, 51, "backpack_ring2.png", true, layerid);
			updateImageView("chat_backpack_Backpack2_id", -1, -1,
					-1, -1, "backpack_Backpack22.png", true, layerid);
		}
		//背包3
		if(clickid==3){
			//背包开关
			updateImageView("chat_backpack_ring3_id", -1, -1,
					57, 61, "backpack_ring1.png", true, layerid);
			updateImageView("chat_backpack_Backpack3_id", -1, -1,
					-1, -1, "backpack_Backpack3.png", true, layerid);
		}else{
			//背包开关
			updateImageView("chat_backpack_ring3_id", -1, -1,
					48, 51, "backpack_ring2.png", true, layerid);
			updateImageView("chat_backpack_Backpack3_id", -1, -1,
					-1, -1, "backpack_Backpack33.png", true, layerid);
		}
		//背包4
		if(clickid==4){
			//背包开关
			updateImageView("chat_backpack_ring4_id", -1, -1,
					57, 61, "backpack_ring1.png", true, layerid);
			// The pet tab swaps petl/petd instead of the numbered label images.
			updateImageView("chat_backpack_Backpack4_id", -1, -1,
					-1, -1, "petl.png", true, layerid);
		}else{
			//背包开关
			updateImageView("chat_backpack_ring4_id", -1, -1,
					48, 51, "backpack_ring2.png", true, layerid);
			updateImageView("chat_backpack_Backpack4_id", -1, -1,
					-1, -1, "petd.png", true, layerid);
		}
	}
	/**
	 * Sets text, position, size, colour, font size and visibility; gravity keeps the TextView
	 * default.
	 */
	public void initTextView(String text, String id, float x,
			float y, int height, int width, int color, int fontsize,
			boolean visibility,Layer layer) {
		TextView textView = new TextView();
		textView.setText(text);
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
	
	// 此方法更改TextView控件信息的时候
	//当某个属性值不想改的时候 直接赋值-1,字体颜色不换的时候色值颜色为空 即为null,文本内容不换的时候,也设置为Null
	//设置是否可见 都要赋值
	public void updateTextView(String id, float x, float y,
			int height, int width, String scolor, String sText, boolean isVisibility,String layerid) {
		// Looks up the layer, then the view, by id.
		Layer viewlayer = layers.get(layerid);
		TextView textView = (TextView) viewlayer.viewMap.get(id);
		// -1 is the keep-current value for x, y, height and width, so -1 itself can never be set
		// through this method.
		if (x != -1) {
			textView.setX(x);
		}
		if (y != -1) {
			textView.setY(y);
		}
		if (height != -1) {
			textView.setHeight(height);
		}
		if (width != -1) {
			textView.setWidth(width);
		}
		// scolor is a decimal ARGB int in text form, as getGoodsColor().toString() gives; text
		// Integer.parseInt rejects throws NumberFormatException.
		if (scolor != null) {
			textView.setColor(Integer.parseInt(scolor));
		}
		if(sText!=null){
			textView.setText(sText);
		}
		// Visibility is always written, so a call that only moves or recolours a view must pass
		// true to keep it shown.
		textView.setVisibility(isVisibility);
	}
	
	// 此方法更改ImageView控件信息的时候
	//当某个属性值不想改的时候 直接赋值-1,图片不换的时候图片名设置为null
	//设置是否可见 都要赋值
		public void updateImageView(String id, float x, float y,
				int height, int width, String bitMapName, boolean isVisibility,String layerid) {
			// Same -1 and null rules as updateTextView; x, y, height and width are given in the
			// same coordinates the init builders use.
			Layer viewlayer = layers.get(layerid);
			ImageView imageView = (ImageView) viewlayer.viewMap.get(id);
			if (x != -1) {
				imageView.setX(x);
			}
			if (y != -1) {
				imageView.setY(y);
			}
			if (height != -1) {
				imageView.setHeight(height);
			}
			if (width != -1) {
				imageView.setWidth(width);
			}
			if(bitMapName!=null){
				// A new image goes through setNewBitMapName, unlike setBitMapName used at
				// creation.
				imageView.setNewBitMapName(bitMapName);
			}
			imageView.setVisibility(isVisibility);
			// Every change is handed to the inherited setImageView.
			setImageView(imageView);
		}
	
	/**
	 * Variant that also sets gravity and visibility; used for the count labels.
	 */
	public void initTextView(String text, String id, float x,
			float y, int height, int width, int color, int fontSize, int gravity,
			boolean visibility,Layer layer) {
		TextView textView = new TextView();
		textView.setText(text);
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
	 * Variant with explicit visibility, used for views that start hidden.
	 */
	public void initImageView(String bitMapName, String id, float x,
			float y, int height, int width, boolean visibility,Layer layer) {
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapName);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		imageView.setVisibility(visibility);
		layer.addView(imageView);
	}
	/**
	 * Visibility keeps the ImageView default.
	 */
	public void initImageView(String bitMapName, String id, float x,
			float y, int height, int width,Layer layer) {
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapName);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		layer.addView(imageView);
	}
	/**
	 * Sets neither font size nor visibility; both keep TextView defaults.
	 */
	public void initTextView(String text, String id, float x,
			float y, int height, int width, int color,Layer layer) {
		TextView textView = new TextView();
		textView.setText(text);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setWidth(width);
		textView.setHeight(height);
		textView.setColor(color);
		layer.addView(textView);
	}
	/**
	 * Sets font size; visibility keeps the default.
	 */
	public void initTextView(String text, String id, float x,
			float y, int height, int width, int color,int fontSize,Layer layer) {
		TextView textView = new TextView();
		textView.setText(text);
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
	 * Sets font size and gravity; visibility keeps the default.
	 */
	public void initTextView(String text, String id, float x,
			float y, int height, int width, int color,int fontSize,int gravity,Layer layer) {
		TextView textView = new TextView();
		textView.setText(text);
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
	 * Moves the selection frame onto cell id's box. The box's stored X and Y go through
	 * getReversalPixel_X/Y before being handed to updateImageView, so they arrive in the
	 * coordinates that method takes.
	 */
	public void clickSelectKColor(int id){
		ImageView chat_backpack_Goods = (ImageView) layers.get("Backpack1").viewMap.get("chat_backpack_Goods"+id+"_box_id");
		updateImageView("chat_backpack_Goods_k_id", GameActivity.gameActivity.getReversalPixel_X(chat_backpack_Goods.getX()), GameActivity.gameActivity.getReversalPixel_Y(chat_backpack_Goods.getY()), -1, -1, null, true, "Backpack1");
	}
	/**
	 * Wraps a pet as a Backpack so the shared detail code can show it: goods type 12 routes
	 * updateClickGood to the pet panel, and functionType carries the pet id that
	 * updateSellPetInformation queries pet and skills by. The fixed quantity, inlay and price
	 * values only fill the record.
	 */
	public void setclickpetToclickGood(UserPet userPet){
		Backpack goods = new Backpack();
		goods.setId(userPet.getId());
		goods.setUserId(userPet.getUserId());
		goods.setGoodsNumber(userPet.getPetNumber());
		goods.setGoodsName(userPet.getPetNickname());
		goods.setGoodsLevel(userPet.getPetLevel());
		goods.setGoodsQuality(1);
		goods.setInlayQuantityLimit(1);
		goods.setInlayQuantityAlready(1);
		goods.setGoodsType(12);
		goods.setFunctionType(userPet.getId());
		goods.setGoodsPrice(0);
		goods.setGoodsDescription("");
		goods.setGoodsColor(0);
		goods.setGoodsSellState(0);
		goods.setGoodsUseState(0);
		// Also leaves clickgood set, but clickinsert takes the pet path from clickBackpackId == 4
		// and reads clickpet.
		clickgood = goods;
		updateClickGood(clickgood, "Backpack1", true);
	}
	/**
	 * Shows one detail panel for the goods type: below zero the equipment panel, 12 the pet panel,
	 * anything else (0 included) the gem/other panel, hiding the other two.
	 */
	public void updateClickGood(Backpack good,String layerid,boolean kbackground){
		if (good.getGoodsType() < 0) {
			layers.get("GemOrotherInformation").setVisibility(false);
			layers.get("GoodsInformationNo").setVisibility(true);
			layers.get("SellPetInformation").setVisibility(false);
			updateGoodsInformationNo(good, "GoodsInformationNo");
		} else if (good.getGoodsType() > 0 && good.getGoodsType() == 12) {
			layers.get("SellPetInformation").setVisibility(true);
			layers.get("GemOrotherInformation").setVisibility(false);
			layers.get("GoodsInformationNo").setVisibility(false);
			updateSellPetInformation(good, "SellPetInformation");
		} else {
			// 其他普通物品
			layers.get("GoodsInformationNo").setVisibility(false);
			layers.get("GemOrotherInformation").setVisibility(true);
			layers.get("SellPetInformation").setVisibility(false);
			updateGemOrOther(good, "GemOrotherInformation");
		}
		// Each update method resets this already; repeated so no later caller sees a leftover Y.
		goodsInformationHeightNO = 0;
	}

	// 显示宝石或者其他物品的信息
	public void updateGemOrOther(Backpack clickgood,String layerid ){
		
		// Fills the gem/other panel, using the item colour (decimal ARGB text) for gem names and
		// bonus rows. For goods type 9 the name goes at 46 and the description at 89, and bonus
		// rows start at 106+h, h being its wrapped height. With h = 30, one bonus goes at 148; two
		// at 136 and 156; three at 136, 154 and 172.
		String fontcolor = clickgood.getGoodsColor().toString();
		
		goodsInformationHeightNO = 0;
		goodsInformationHeightNO += 36;
		// Icon from the first four characters of the goods number.
		String imageName = "item"
				+ clickgood.getGoodsNumber().toString().substring(0, 4)
				+ ".png";
		
		updateImageView("GemOrOther_goodLogo", -1, -1, -1, -1, imageName, true, layerid);
		
		// Goods type 9 path; every other type takes the else branch.
		if (clickgood.getGoodsType() == 9) {
			// +++++++++++++++++++++++++++++++++++
			// 由於宝石类没有描述，所以设定宝石名字的时候要 考虑它时候用情况来 定位

			updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO + 10, -1, -1, fontcolor, clickgood.getGoodsName(), true, layerid);
			updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO + 10, -1, -1, null,null,false, layerid);
			// +++++++++++++++++++++++++++++++++++

			goodsInformationHeightNO += 53;
			
			// Shown first with its old text; setText below replaces it.
			updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1, null, null,true, layerid);
			// functionType "1" to "3" picks one of three fixed texts; any other value keeps
			// whatever description the view last held.
			TextView text =(TextView) layers.get(layerid).viewMap.get("GemOrOther_InfoId");
			
			// 宝石的介绍
			if (clickgood.getFunctionType().equals("1")) {
				text.setText("用于镶嵌的宝石，增加攻击等数值，商城购买或打怪掉落");
			} else if (clickgood.getFunctionType().equals("2")) {
				text.setText("用于镶嵌的宝石，增加防御等数值，商城购买或打怪掉落");
			} else if (clickgood.getFunctionType().equals("3")) {
				text.setText("用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落");
			}
			
			// Advance past the wrapped text plus 5, then 12 more before the bonus rows.
			goodsInformationHeightNO += TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth()) + 5;

			goodsInformationHeightNO += 12;

			
			// +++++++++++++++++++++++++++++++++++
			// 宝石的属性加成
			GoodsBonusInformationService gbis = new GoodsBonusInformationService();
			// Bonus rows come from the catalogue by goods number, not from the backpack record.
			List<GoodsBonusInformation> goodsbonus = gbis
					.getGoodsBonusInformationAsGoodsnumber(clickgood
							.getGoodsNumber().toString());

			// A null list, or a size other than 1 to 3, leaves the three bonus rows as the last
			// item left them.
			if (goodsbonus != null) {
				// One bonus: a single row 12 pixels lower, label from bonus type 1, 4 or 5 (empty
				// for others), value shown as a percent; rows 2 and 3 hidden.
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

					updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 120, fontcolor, typename + "：+"
							+ goodsbonus.get(0).getBonusValue() + "%", true, layerid);
					updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
					updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);

				} else if (goodsbonus.size() == 2) {

					// Two bonuses: the first row at the current Y, the second 20 lower with its
					// own label list (types 2, 6 or 9); row 3 hidden.
					String typename = "";

					if (goodsbonus.get(0).getBonusType() == 1) {
						typename = "气血";
					} else if (goodsbonus.get(0).getBonusType() == 4) {
						typename = "攻击";
					} else if (goodsbonus.get(0).getBonusType() == 5) {
						typename = "防御";
					}
					updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 120, fontcolor, typename + "：+"
							+ goodsbonus.get(0).getBonusValue() + "%", true, layerid);

					String typename2 = "";
					if (goodsbonus.get(1).getBonusType() == 2) {
						typename2 = "精神";
					} else if (goodsbonus.get(1).getBonusType() == 6) {
						typename2 = "暴击";
					} else if (goodsbonus.get(1).getBonusType() == 9) {
						typename2 = "医疗";
					}

					goodsInformationHeightNO += 20;
					updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, 120, fontcolor, typename2 + "：+"
							+ goodsbonus.get(1).getBonusValue() + "%", true, layerid);
					updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);

				} else if (goodsbonus.size() == 3) {
					// Three bonuses: rows 18 apart, the third labelled from type 8 or 3.
					String typename = "";

					if (goodsbonus.get(0).getBonusType() == 1) {
						typename = "气血";
					} else if (goodsbonus.get(0).getBonusType() == 4) {
						typename = "攻击";
					} else if (goodsbonus.get(0).getBonusType() == 5) {
						typename = "防御";
					}
					updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 120, fontcolor, typename + "：+"
							+ goodsbonus.get(0).getBonusValue() + "%", true, layerid);

					String typename2 = "";
					if (goodsbonus.get(1).getBonusType() == 2) {
						typename2 = "精神";
					} else if (goodsbonus.get(1).getBonusType() == 6) {
						typename2 = "暴击";
					} else if (goodsbonus.get(1).getBonusType() == 9) {
						typename2 = "医疗";
					}

					goodsInformationHeightNO += 18;
					updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, 120, fontcolor, typename2 + "：+"
							+ goodsbonus.get(1).getBonusValue() + "%", true, layerid);

					String typename3 = "";

					if (goodsbonus.get(2).getBonusType() == 8) {
						typename3 = "幸运";
					} else if (goodsbonus.get(2).getBonusType() == 3) {
						typename3 = "敏捷";
					}

					goodsInformationHeightNO += 18;
					updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, 120, fontcolor, typename3 + "：+"
							+ goodsbonus.get(2).getBonusValue(), true, layerid);

				}

			}
			// +++++++++++++++++++++++++++++++++++

		} else {
			// ...............................................
			// 其他物品
			String fontcolor1 = "-256";

			// ...............................................

			if (clickgood.getGoodsType() == 11) {

				// Type 11 shows the name at 38 and the type label at 62; other types put the name
				// at 46 and hide the label.
				updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO + 2, -1, -1, fontcolor1,clickgood.getGoodsName(), true, layerid);
				updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO + 26, -1, -1, null,null,true, layerid);

			} else {

				updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO + 10,
						-1, -1, fontcolor1, clickgood.getGoodsName(), true, layerid);
				updateTextView("GemOrOther_type_textId", -1, -1, -1, -1, null,null,false, layerid);
			}
			
			// Description Y and the wrapped-height step match the gem path, so rows start at
			// 106+h.
			goodsInformationHeightNO += 53;

			updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1, null, null,true, layerid);
			TextView text =(TextView) layers.get(layerid).viewMap.get("GemOrOther_InfoId");
			
			// Description comes straight from the record.
			text.setText(clickgood.getGoodsDescription());
			
			goodsInformationHeightNO += TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth()) + 5;

			goodsInformationHeightNO += 12;

			// Goods type 1 reads catalogue bonuses; every other type shows a single 用途 line.
			if (clickgood.getGoodsType() == 1) {

				GoodsBonusInformationService gbis = new GoodsBonusInformationService();
				List<GoodsBonusInformation> goodsbonus = gbis
						.getGoodsBonusInformationAsGoodsnumber(clickgood
								.getGoodsNumber().toString());
				if (goodsbonus != null) {
					// One bonus: a row at 130+h in a fixed colour, labelled only for bonus types 1
					// and 2.
					if (goodsbonus.size() == 1) {
						String typename = "";
						if (goodsbonus.get(0).getBonusType() == 1) {
							typename = "气血";
						} else if (goodsbonus.get(0).getBonusType() == 2) {
							typename = "精神";
						}
						goodsInformationHeightNO += 24;
						
						updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 120, "-256", "效果：" + typename
								+ "+" + goodsbonus.get(0).getBonusValue(), true, layerid);
						updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
						updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);

					} else if (goodsbonus.size() == 2) {

						// Two bonuses: the "效果：" label takes the left 40 pixels, and the two
						// values stack at x X+291 = 319, 10 above and 12 below the row's Y.
						String typename = "";
						goodsInformationHeightNO += 24;
						updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 40, fontcolor1, "效果：", true, layerid);
						if (goodsbonus.get(0).getBonusType() == 1) {
							typename = "气血";
						} 

						String typename2 = "";
						if (goodsbonus.get(1).getBonusType() == 2) {
							typename2 = "精神";
						}

						// Goods number 1506 shows two fixed texts instead of catalogue values.
						if (clickgood.getGoodsNumber() == 1506) {
							updateTextView("GemOrOther_bonus2Id", X + 291, goodsInformationHeightNO - 10, -1, 120, fontcolor1, "气血补满",true, layerid);
							updateTextView("GemOrOther_bonus3Id", X
											+ 291,goodsInformationHeightNO + 12, -1,120, fontcolor1, "精神补满", true, layerid);
						} else {
							
							updateTextView("GemOrOther_bonus2Id", X + 291,goodsInformationHeightNO - 10, -1, 120, fontcolor1,typename + "+"+ goodsbonus.get(0).getBonusValue(), true, layerid);
							updateTextView("GemOrOther_bonus3Id", X + 291, goodsInformationHeightNO + 12, -1, 120, fontcolor1,
									typename2 + "+"+ goodsbonus.get(1).getBonusValue(), true, layerid);
						}

					}
				}

			} else {

				// 按物品编号或类型确定用途说明
				goodsInformationHeightNO += 24;
				// Purpose text chosen by goods number; numbers not listed leave only the label.
				String yongtuinfo = "";
				if (clickgood.getGoodsNumber() == 1507) {
					yongtuinfo = "捕捉宠物";
				} else if (clickgood.getGoodsNumber() == 1508) {
					yongtuinfo = "经验翻倍";
				} else if (clickgood.getGoodsNumber() == 1509) {
					yongtuinfo = "增加悟性值";
				} else if (clickgood.getGoodsNumber() == 1510) {
					yongtuinfo = "地图间飞行";
				} else if (clickgood.getGoodsNumber() == 1511) {
					yongtuinfo = "增加帮派NPC攻击值";
					// These three numbers pull the row up 20, from 130+h to 110+h.
					goodsInformationHeightNO -= 20;
				} else if (clickgood.getGoodsNumber() == 1512) {
					yongtuinfo = "增加帮派NPC防御值";
					goodsInformationHeightNO -= 20;
				} else if (clickgood.getGoodsNumber() == 1513) {
					yongtuinfo = "增加帮派NPC气血值";
					goodsInformationHeightNO -= 20;
				} else if (clickgood.getGoodsNumber() == 1514) {
					yongtuinfo = "创建帮派";
				} else if (clickgood.getGoodsNumber() == 1517) {
					yongtuinfo = "悟性值+100";
				} else if (clickgood.getGoodsNumber() == 1518) {
					yongtuinfo = "银两+5000";
				} else if (clickgood.getGoodsNumber() == 1516) {
					yongtuinfo = "银两+30000";
				}
				// Goods types 11 and 14 override any text chosen by number.
				if (clickgood.getGoodsType() == 11) {
					yongtuinfo = "学习技能";
				} else if (clickgood.getGoodsType() == 14) {
					yongtuinfo = "装备合成";
				}
				// One row in a fixed colour; rows 2 and 3 are hidden.
				updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 120, "-256", "用途：" + yongtuinfo, true, layerid);
				updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
				updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);

			}
		}

		
		// ---边框---
		updateImageView("GemOrOther_bg_id", -1, -1, 205, -1, null, true, layerid);
		// Frame pieces get fixed sizes here: height 205 with the bottom pieces at 225, whatever Y
		// the rows reached.
		updateImageView("GemOrOther_bg_l", -1, -1, 205, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_r", -1, -1, 205, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_ld", -1, 225, -1, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_rd", -1, 225, -1, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_d", -1, 225, -1, -1, null, true, layerid);
		// ---边框---
		goodsInformationHeightNO = 0;
	
	}

	/**
	 * 描述 : 卖宠物信息
	 */
	public void updateSellPetInformation(Backpack clickgood, String layerid) {
		// Fills the pet panel from the pet and skills looked up by functionType, the pet id set by
		// setclickpetToclickGood. Attack and defence are computed from level rather than read:
		// attack = level*4 + 124 and defence = level*2 + 49, so a level-32 pet shows 252 and 113.
		// Blood and spirit are shown as stored.
		UserPetService ups = new UserPetService();
		UserPetSkillService uss = new UserPetSkillService();
		UserPet userpet = ups.queryUserPetAsId(clickgood.getFunctionType());
		List<UserPetSkill> petskill = uss.querySkillAsUserPetId(clickgood
				.getFunctionType());
		//物品图标
		this.updateImageView("SellPet_goodLogo", -1, -1, -1, -1,
				"item" + clickgood.getGoodsNumber().toString().substring(0, 4)
						+ ".png", true, layerid);
		//物品名称
		this.updateTextView("SellPet_name", -1, -1, -1, -1, null,
				clickgood.getGoodsName(), true, layerid);
		//等级--------------------------------------------
		this.updateTextView("SellPet_lv", -1, -1, -1, -1, null, "等级："
				+ userpet.getPetLevel() + "级", true, layerid);
		//携带等级
		this.updateTextView("SellPet_lv2", -1, -1, -1, -1, null, "携带等级："
				+ userpet.getAdoptLevel() + "级", true, layerid);
		//攻击------------------------------------------------
		this.updateTextView("SellPet_attack", -1, -1, -1, -1, null, "攻击："
				+ (userpet.getPetLevel() * 4 + 124), true, layerid);
		//防御----------------------------------------------
		this.updateTextView("SellPet_fangyu", -1, -1, -1, -1, null, "防御："
				+ (userpet.getPetLevel() * 2 + 49), true, layerid);
		//气血
		this.updateTextView("SellPet_qixue", -1, -1, -1, -1, null, "气血："
				+ userpet.getPetBlood(), true, layerid);
		//精神
		this.updateTextView("SellPet_jingshen", -1, -1, -1, -1, null, "精神："
				+ userpet.getPetSpirit(), true, layerid);
		//宠物星级------------------------------------------------
		this.updateTextView("SellPet_starlv", -1, -1, -1, -1, null, "宠物星级："
				+ userpet.getAdvancedLevel() + "/5", true, layerid);
		// Stars: the first advancedLevel of five get pet_Star.png, the rest pet_Star1.png; level 3
		// fills stars 1 to 3.
		for (int i = 0; i < 5; i++) {
			if (i < userpet.getAdvancedLevel()) {
				//星星宠物标志
				this.updateImageView("SellPet_star" + (i + 1), -1, -1, -1, -1,
						"pet_Star.png", true, layerid);
			} else {
				//星星宠物标志
				this.updateImageView("SellPet_star" + (i + 1), -1, -1, -1, -1,
						"pet_Star1.png", true, layerid);
			}
		}
		//技能------------------------------------------------
		if (petskill != null) {
			//技能名字
			this.updateTextView("SellPet_skill", -1, -1, -1, -1, null, null,
					true, layerid);
			// Skill i goes to row i+1; the layer has rows for ten skills.
			for (int i = 0; i < petskill.size(); i++) {

				// Skill numbers 10, 11 and 18 get a full-width space after the colon, the same
				// padding the initial row texts use for those names.
				if (petskill.get(i).getSkillNumber() == 10
						|| petskill.get(i).getSkillNumber() == 11
						|| petskill.get(i).getSkillNumber() == 18) {
					this.updateTextView("SellPet_skill" + (i + 1), -1, -1, -1,
							-1, null, petskill.get(i).getSkillName() + "：　"
									+ petskill.get(i).getSkillLevel(), true,
							layerid);
				} else {
					this.updateTextView("SellPet_skill" + (i + 1), -1, -1, -1,
							-1, null, petskill.get(i).getSkillName() + "："
									+ petskill.get(i).getSkillLevel(), true,
							layerid);
				}
			}
			//隐藏多余
			for (int k = petskill.size(); k < 10; k++) {
				// Rows after the last skill are hidden.
				this.updateTextView("SellPet_skill" + (k + 1), -1, -1, -1, -1,
						null, null, false, layerid);
			}
			//更改背景
			TextView num = (TextView) layers.get(layerid).viewMap
					.get("SellPet_skill" + petskill.size());
			//框框
			this.updateImageView("SellPet_bg_id", -1, -1, Integer
					.parseInt("" + (int) (num.getY()))
					+ 22 - 20, -1, null, true, layerid);
			// The frame is sized from the last shown skill row's Y (num): body height y+2, sides
			// y-9, and the bottom corners and edge placed at getReversalPixel_Y(y)+22.
			this.updateImageView("SellPet_bg_l", -1, -1, Integer.parseInt(""
					+ (int) (num.getY())) + 11 - 20, -1, null, true, layerid);
			this.updateImageView("SellPet_bg_r", -1, -1, Integer.parseInt(""
					+ (int) (num.getY())) + 11 - 20, -1, null, true, layerid);
			this.updateImageView("SellPet_bg_ld", -1, GameActivity.gameActivity
					.getReversalPixel_Y(num.getY()) + 22, -1, -1, null, true,
					layerid);
			this.updateImageView("SellPet_bg_rd", -1, GameActivity.gameActivity
					.getReversalPixel_Y(num.getY()) + 22, -1, -1, null, true,
					layerid);
			this.updateImageView("SellPet_bg_d", -1, GameActivity.gameActivity
					.getReversalPixel_Y(num.getY()) + 22, -1, -1, null, true,
					layerid);
		} else {
			// No skills: fixed heights 226 and 215 with the bottom at 246, and the skill header
			// hidden.
			this.updateImageView("SellPet_bg_id", -1, -1, 226, -1, null, true,
					layerid);
			this.updateImageView("SellPet_bg_l", -1, -1, 215, -1, null, true,
					layerid);
			this.updateImageView("SellPet_bg_r", -1, -1, 215, -1, null, true,
					layerid);
			this.updateImageView("SellPet_bg_ld", -1, 246, -1, -1, null, true,
					layerid);
			this.updateImageView("SellPet_bg_rd", -1, 246, -1, -1, null, true,
					layerid);
			this.updateImageView("SellPet_bg_d", -1, 246, -1, -1, null, true,
					layerid);
			this.updateTextView("SellPet_skill", -1, -1, -1, -1, null, null,
					false, layerid);
		}
		// Reset, though this method never advances it.
		goodsInformationHeightNO = 0;
	}

	/**
	 * 描述 : 普通物品数值信息　(Y)
	 */
	public void updateGoodsInformationNo(Backpack clickgood, String layerid) {
		// Item colour as decimal ARGB text, applied to the name and the value rows.
		String fontcolor = clickgood.getGoodsColor().toString();
		double valueBonus = 0;
		// The colour tiers set the multiplier for flat bonuses: white 0.6, "#11d1e7" 0.7, green
		// 0.8, orange (-1204476) 0.9, purple (-567589) 1.0. Any other colour leaves it at 0, so every scaled flat
		// value shows as +0. For example, a flat 50 on a green item shows as (int)(50*0.8) = 40.
		if (clickgood.getGoodsColor() == 0xffffffff) {
			valueBonus = 0.6;
		} else if (clickgood.getGoodsColor() == Color.parseColor("#11d1e7")) {
			valueBonus = 0.7;
		} else if (clickgood.getGoodsColor() == 0xff00ff00) {
			valueBonus = 0.8;
		} else if (clickgood.getGoodsColor() == -1204476) {
			valueBonus = 0.9;
		} else if (clickgood.getGoodsColor() == -567589) {
			valueBonus = 1.0;
		}
		// Running Y: name 33, level 58, state 83, description 108, socket text 113+h, socket icons
		// 138+h, stat rows from 168+h.
		goodsInformationHeightNO = 0;
		goodsInformationHeightNO += 33;
		//------------------------物品图标
		this.updateImageView("goodIcoId", -1, -1, -1, -1, "item"
				+ clickgood.getGoodsNumber() + ".png", true, layerid);
		// Name is recoloured with the item colour.
		this.updateTextView("goodsNameId", -1, goodsInformationHeightNO, -1, -1,
				fontcolor, clickgood.getGoodsName(), true, layerid);
		//--------------------------等级要求
		goodsInformationHeightNO += 25;
		this.updateTextView("leaveStrId", -1, goodsInformationHeightNO, -1, -1,
				null, "使用等级：" + clickgood.getGoodsLevel(), true, layerid);
		//-----------------------------是否绑定
		goodsInformationHeightNO += 25;
		// Only moved and shown; its text stays as built.
		this.updateTextView("isUsing", -1, goodsInformationHeightNO, -1, -1,
				null, null, true, layerid);
		//-----------------------------物品文字说明
		goodsInformationHeightNO += 25;
		this.updateTextView("goodsInfoStrId", -1, goodsInformationHeightNO, -1,
				-1, null, null, true, layerid);
		TextView text = (TextView) layers.get(layerid).viewMap
				.get("goodsInfoStrId");
		// Description is set before measuring so the height matches the new text.
		text.setText(clickgood.getGoodsDescription());
		goodsInformationHeightNO += TextUtil.getHeightOfText(text, text
				.getFontSize(), text.getWidth()) + 5;
		//--------------------------------镶嵌孔数
		this.updateTextView("qiankongId", -1, goodsInformationHeightNO, -1, -1,
				null, "镶嵌孔数：" + clickgood.getInlayQuantityAlready() + "/"
						+ clickgood.getInlayQuantityLimit(), true, layerid);
		goodsInformationHeightNO += 25;
		//------------------------------------宝石
		EquipInlayService eis = new EquipInlayService();
		// Inlays are looked up by this record's id.
		List<EquipInlay> epi = eis.queryEquipInlayAsBaggoodsid(clickgood
				.getId());
		// Sockets up to the item's limit (at most five) show the empty image; the rest are hidden.
		for (int j = 0; j < 5; j++) {
			if (j < clickgood.getInlayQuantityLimit()) {
				this.updateImageView("xiangqian" + (j + 1) + "Id", -1,
						goodsInformationHeightNO, -1, -1, "backpack_66.png",
						true, layerid);
			} else {
				this.updateImageView("xiangqian" + (j + 1) + "Id", -1,
						goodsInformationHeightNO, -1, -1, "backpack_66.png",
						false, layerid);
			}
		}
		// The first inlayQuantityAlready sockets take a stone image by stone colour 1, 2 or 3 from
		// epi[j], so epi must hold that many entries; other colours keep the empty socket.
		for (int j = 0; j < clickgood.getInlayQuantityAlready(); j++) {
			if (epi != null) {
				if (epi.get(j).getStoneColor() == 1) {
					this.updateImageView("xiangqian" + (j + 1) + "Id", -1,
							goodsInformationHeightNO, -1, -1, "backpack_55.png",
							true, layerid);
				} else if (epi.get(j).getStoneColor() == 2) {
					this.updateImageView("xiangqian" + (j + 1) + "Id", -1,
							goodsInformationHeightNO, -1, -1, "backpack_33.png",
							true, layerid);
				} else if (epi.get(j).getStoneColor() == 3) {
					this.updateImageView("xiangqian" + (j + 1) + "Id", -1,
							goodsInformationHeightNO, -1, -1, "backpack_44.png",
							true, layerid);
				}
			}
		}
		// Stat rows start 30 below the socket icons.
		goodsInformationHeightNO += 30;
		//-------------------------------加成数值
		int j = 0;
		// All stat rows are hidden first; only bonus records found below show rows again. The
		// value rows also take the item colour here.
		this.updateTextView("gongjiId", -1, -1, -1, -1, fontcolor, null, false,
				layerid);
		this
				.updateTextView("baojiId", -1, -1, -1, -1, fontcolor, null,
						false, layerid);
		this
				.updateTextView("minjieId", -1, -1, -1, -1, fontcolor, null,
						false, layerid);
		this
				.updateTextView("fangyuId", -1, -1, -1, -1, fontcolor, null,
						false, layerid);
		this
				.updateTextView("yiliaoId", -1, -1, -1, -1, fontcolor, null,
						false, layerid);
		this.updateTextView("xingyunId", -1, -1, -1, -1, null, null, false,
				layerid);
		//百分比
		this.updateTextView("gongjiId_f", -1, -1, -1, -1, null, null, false,
				layerid);
		this.updateTextView("baojiId_f", -1, -1, -1, -1, null, null, false,
				layerid);
		this.updateTextView("minjieId_f", -1, -1, -1, -1, null, null, false,
				layerid);
		this.updateTextView("fangyuId_f", -1, -1, -1, -1, null, null, false,
				layerid);
		this.updateTextView("yiliaoId_f", -1, -1, -1, -1, null, null, false,
				layerid);
		BackpackBonusInformationService bbis = new BackpackBonusInformationService();
		// Bonus records for this backpack item, in stored order; that order decides which rows
		// share a line.
		List<BackpackBonusInformation> bbif = bbis.getBackpackBonus(clickgood
				.getId());
		// Base values kept for a following percent record of the same stat.
		int gjbonusValue = 0;
		int bjbonusValue = 0;
		int mjbonusValue = 0;
		int fybonusValue = 0;
		int ylbonusValue = 0;
		// Bonus type of the last base record; with j it decides whether a percent record steps
		// back onto the row above.
		int isinittype = 0;
		// j counts rows for the current stat: a base record (isInitType 1) writes a row, sets j to
		// 1 and moves Y down 22; a following percent record sees j == 1, steps Y back 22, writes
		// base and percent on that row, moves down again and resets j. Green item (0.8), attack
		// base 50 then attack 10%: the row at 168+h first reads 攻击：+40, then 攻击：+40 （+10%）, and Y
		// ends at 190+h.
		if (bbif != null) {
			for (int i = 0; i < bbif.size(); i++) {
				if (bbif.get(i).getBonusType() == 4) { //攻击
					//累计
					if (bbif.get(i).getIsInitType() == 1) { //属性加成
						// Raw base is kept here and scaled only if a percent record follows; a
						// flat base row is printed scaled by the colour multiplier, any other
						// value type prints the raw value with %.
						gjbonusValue = bbif.get(i).getBonusValue();
						if (bbif.get(i).getBonusValueType() == 0) {
							this.updateTextView("gongjiId", -1,
									goodsInformationHeightNO, -1, -1, fontcolor,
									"攻击：+"
											+ (int) (bbif.get(i)
													.getBonusValue() * valueBonus),
									true, layerid);
						} else {
							this.updateTextView("gongjiId", -1,
									goodsInformationHeightNO, -1, -1, fontcolor,
									"攻击：+" + bbif.get(i).getBonusValue() + "%",
									true, layerid);
						}
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else { //物品加成
						// A non-base flat attack record is shown alone, scaled, like a base row.
						if (bbif.get(i).getBonusValueType() == 0) {
							//	累计
							gjbonusValue = bbif.get(i).getBonusValue();
							this.updateTextView("gongjiId", -1,
									goodsInformationHeightNO, -1, -1, fontcolor,
									"攻击：+"
											+ (int) (bbif.get(i)
													.getBonusValue() * valueBonus),
									true, layerid);
							j++;
						} else {
							// Percent record: the base remembered above is scaled now; with no
							// base before it the row shows +0.
							if (gjbonusValue != 0) {
								gjbonusValue = (int) (gjbonusValue * valueBonus);
							}
							if (j == 1 || isinittype == 4) {
								goodsInformationHeightNO = goodsInformationHeightNO - 22;
							}
							this.updateTextView("gongjiId", -1,
									goodsInformationHeightNO, -1, -1, fontcolor,
									"攻击：+" + gjbonusValue, true, layerid);
							this.updateTextView("gongjiId_f", -1,
									goodsInformationHeightNO, -1, -1, null,
									"（+" + bbif.get(i).getBonusValue() + "%）",
									true, layerid);
							gjbonusValue = 0;
							if (j == 1) {
								goodsInformationHeightNO = goodsInformationHeightNO + 22;
							}
							j++;
						}
					}
					// j == 1 means a row was just written alone, so Y advances; otherwise the pair
					// is done and j restarts at 0.
					if (j == 1) {
						goodsInformationHeightNO = goodsInformationHeightNO + 22;
					} else {
						j = 0;
					}
				} else if (bbif.get(i).getBonusType() == 6) { //暴击
					// Crit has no flat form: its base prints as a percent, and a later record
					// shares the row with it.
					if (bbif.get(i).getIsInitType() == 1) { //属性加成
						bjbonusValue = bbif.get(i).getBonusValue();
						this.updateTextView("baojiId", -1,
								goodsInformationHeightNO, -1, -1, fontcolor,
								"暴击：+" + bbif.get(i).getBonusValue() + "%",
								true, layerid);
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else { //物品加成	累计
						if (j == 1 || isinittype == 6) {
							goodsInformationHeightNO = goodsInformationHeightNO - 22;
						}
						this.updateTextView("baojiId", -1,
								goodsInformationHeightNO, -1, -1, fontcolor,
								"暴击：+" + bjbonusValue + "%", true, layerid);
						this.updateTextView("baojiId_f", -1,
								goodsInformationHeightNO, -1, -1, null, "（+"
										+ bbif.get(i).getBonusValue() + "%）",
								true, layerid);
						bjbonusValue = 0;
						if (j == 1) {
							goodsInformationHeightNO = goodsInformationHeightNO + 22;
						}
						j++;
					}
					if (j == 1) {
						goodsInformationHeightNO = goodsInformationHeightNO + 22;
					} else {
						j = 0;
					}
				} else if (bbif.get(i).getBonusType() == 3) { //敏捷
					// Agility pairs like crit but prints without percent signs.
					if (bbif.get(i).getIsInitType() == 1) {
						//属性加成
						mjbonusValue = bbif.get(i).getBonusValue();
						this.updateTextView("minjieId", -1,
								goodsInformationHeightNO, -1, -1, fontcolor,
								"敏捷：+" + bbif.get(i).getBonusValue(), true,
								layerid);
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else { //物品加成	累计
						if (j == 1 || isinittype == 3) {
							goodsInformationHeightNO = goodsInformationHeightNO - 22;
						}
						this.updateTextView("minjieId", -1,
								goodsInformationHeightNO, -1, -1, fontcolor,
								"敏捷：+" + mjbonusValue, true, layerid);
						this.updateTextView("minjieId_f", -1,
								goodsInformationHeightNO, -1, -1, null, "（+"
										+ bbif.get(i).getBonusValue() + "）",
								true, layerid);
						mjbonusValue = 0;
						if (j == 1) {
							goodsInformationHeightNO = goodsInformationHeightNO + 22;
						}
						j++;
					}
					if (j == 1) {
						goodsInformationHeightNO = goodsInformationHeightNO + 22;
					} else {
						j = 0;
					}
				} else if (bbif.get(i).getBonusType() == 5) { //防御
					// Defence follows the attack rules, including colour scaling of flat values.
					if (bbif.get(i).getIsInitType() == 1) {
						//属性加成
						fybonusValue = bbif.get(i).getBonusValue();
						if (bbif.get(i).getBonusValueType() == 0) {
							this.updateTextView("fangyuId", -1,
									goodsInformationHeightNO, -1, -1, fontcolor,
									"防御：+"
											+ (int) (bbif.get(i)
													.getBonusValue() * valueBonus),
									true, layerid);
						} else {
							this.updateTextView("fangyuId", -1,
									goodsInformationHeightNO, -1, -1, null,
									"防御：+" + bbif.get(i).getBonusValue()
											+ "%", true, layerid);
						}
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else {
						//物品加成	累计
						if (bbif.get(i).getBonusValueType() == 0) {
							//	累计
							fybonusValue = bbif.get(i).getBonusValue();
							this.updateTextView("fangyuId", -1,
									goodsInformationHeightNO, -1, -1, fontcolor,
									"防御：+"
											+ (int) (bbif.get(i)
													.getBonusValue() * valueBonus),
									true, layerid);
							j++;
						} else {
							if (fybonusValue != 0) {
								fybonusValue = (int) (fybonusValue * valueBonus);
							}
							if (j == 1 || isinittype == 5) {
								goodsInformationHeightNO = goodsInformationHeightNO - 22;
							}
							this.updateTextView("fangyuId", -1,
									goodsInformationHeightNO, -1, -1, fontcolor,
									"防御：+" + fybonusValue, true, layerid);
							this.updateTextView("fangyuId_f", -1,
									goodsInformationHeightNO, -1, -1, null,
									"（+" + bbif.get(i).getBonusValue() + "%）",
									true, layerid);
							fybonusValue = 0;
							if (j == 1) {
								goodsInformationHeightNO = goodsInformationHeightNO + 22;
							}
							j++;
						}
					}
					if (j == 1) {
						goodsInformationHeightNO = goodsInformationHeightNO + 22;
					} else {
						j = 0;
					}
				} else if (bbif.get(i).getBonusType() == 9) { //医疗
					// Healing pairs like crit.
					if (bbif.get(i).getIsInitType() == 1) {
						//属性加成
						ylbonusValue = bbif.get(i).getBonusValue();
						this.updateTextView("yiliaoId", -1,
								goodsInformationHeightNO, -1, -1, fontcolor,
								"医疗：+" + bbif.get(i).getBonusValue() + "%",
								true, layerid);
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else { //物品加成	累计
						if (j == 1 || isinittype == 9) {
							goodsInformationHeightNO = goodsInformationHeightNO - 22;
						}
						this.updateTextView("yiliaoId", -1,
								goodsInformationHeightNO, -1, -1, fontcolor,
								"医疗：+" + ylbonusValue + "%", true, layerid);
						this.updateTextView("yiliaoId_f", -1,
								goodsInformationHeightNO, -1, -1, null, "（+"
										+ bbif.get(i).getBonusValue() + "%）",
								true, layerid);
						ylbonusValue = 0;
						if (j == 1) {
							goodsInformationHeightNO = goodsInformationHeightNO + 22;
						}
						j++;
					}
					if (j == 1) {
						goodsInformationHeightNO = goodsInformationHeightNO + 22;
					}
					// Unlike the other stats, j always returns to 0 after a healing record.
					j = 0;
				} else if (bbif.get(i).getBonusType() == 8) { //幸运
					// Luck gets its own row, shown without scaling.
					isinittype = bbif.get(i).getBonusType();
					this.updateTextView("xingyunId", -1,
							goodsInformationHeightNO, -1, -1, null, "（幸运+"
									+ bbif.get(i).getBonusValue() + "）", true,
							layerid);
					j++;
					if (j == 1) {
						goodsInformationHeightNO = goodsInformationHeightNO + 22;
					} else {
						j = 0;
					}
				}
			}
		}
		// The frame follows the final Y: with Y = 300 the body is 296 tall, the sides 285, and the
		// bottom pieces sit at 316.
		this.updateImageView("backageBjId", -1, -1, goodsInformationHeightNO
				- 4, -1, null, true, layerid);
		this.updateImageView("backageBjId_l", -1, -1,
				goodsInformationHeightNO - 4 - 11, -1, null, true, layerid);
		this.updateImageView("backageBjId_r", -1, -1,
				goodsInformationHeightNO - 4 - 11, -1, null, true, layerid);
		this.updateImageView("backageBjId_ld", -1,
				goodsInformationHeightNO + 16, -1, -1, null, true, layerid);
		this.updateImageView("backageBjId_rd", -1,
				goodsInformationHeightNO + 16, -1, -1, null, true, layerid);
		this.updateImageView("backageBjId_d", -1, goodsInformationHeightNO + 16,
				-1, -1, null, true, layerid);
		// Reset for the next panel update.
		goodsInformationHeightNO = 0;
	}

	// 邮件系统模块代码
	public void clickinsert() {
		// Puts the current selection into the slot chosen by inserttype: 1 to 3 replace that slot,
		// 4 fills the first empty one, any other value only closes the picker. The local lists are
		// edited so the grid shows attachments: a pet gets fight state -2, a single item quantity
		// 0, a stack loses number. Replaced contents are put back first; then the slot views and
		// picker grid are redrawn.
		if (inserttype == 1) // 插入1
		{
			// Slot 1 is filled: undo its effect on the local lists before overwriting. The old
			// record is found through goodsindex or petindex, so its cell must have been drawn by
			// updateBackpack.
			if (!goods1_id.equals("")) {
				// 栏位原有物品恢复原样
				if (goods1_num == -2) {
					// Pet goes back to fight state 0, whatever it was before.
					userpetlist.get(petindex.get(id1)).setFightState(0);// 出战判断
				} else if (goods1_num == -1) {
					// Single item is shown again with quantity 1.
					localbackpack.get(goodsindex.get(id1)).setGoodsQuality(1);
				} else {
					// Stack gets its attached count back.
					localbackpack.get(goodsindex.get(id1)).setGoodsQuality(
							localbackpack.get(goodsindex.get(id1))
									.getGoodsQuality()
									+ goods1_num);
				}
			}
			// 判断是宠物册还是 装备 道具
			if (clickBackpackId == 4) {
				// Pet tab: the slot takes the pet id, four-character icon and marker -2.
				id1 = clickpet.getId();
				goods1_id = clickpet.getId();
				goods1_logo = clickpet.getPetNumber().toString().substring(0, 4);
				goods1_num = -2;
				goods1_name = clickpet.getPetNickname();
				goods1_jieshao = "";
				userpetlist.get(petindex.get(id1)).setFightState(-2);
			} else if (clickgood.getGoodsType() < 0) {
				// A negative goods type is a single item: the slot keeps its record id and marker
				// -1, and the local quantity drops to 0 so its cell hides.
				id1 = clickgood.getId();
				goods1_id = clickgood.getId();
				goods1_logo = clickgood.getGoodsNumber().toString();
				goods1_num = -1;
				goods1_name = clickgood.getGoodsName();
				goods1_jieshao = clickgood.getGoodsDescription();
				localbackpack.get(goodsindex.get(id1)).setGoodsQuality(0);
			} else {
				// Stack: id1 keeps the record id for restoring while goods1_id takes the goods
				// number that is mailed. With quantity 8 and number 3, five stay in the grid and 3
				// show in the slot.
				id1 = clickgood.getId();
				goods1_id = clickgood.getGoodsNumber().toString();
				goods1_num = number;
				goods1_name = clickgood.getGoodsName();
				goods1_jieshao = clickgood.getGoodsDescription();
				// Gems (type 9) use the first four characters for the icon, as the detail panel
				// does.
				if (clickgood.getGoodsType() == 9) {
					goods1_logo = clickgood.getGoodsNumber().toString()
							.substring(0, 4);
				} else {
					goods1_logo = clickgood.getGoodsNumber().toString();
				}

				localbackpack.get(goodsindex.get(id1)).setGoodsQuality(
						localbackpack.get(goodsindex.get(id1))
								.getGoodsQuality()
								- goods1_num);
				// Cleared so the next stack insert needs a fresh count.
				number = 0;
			}

			// Slot icon, count and name are refreshed; pets and single items always show count 1.
			updateImageView("goods1_pictrue", -1, -1, -1, -1, "item"
					+ goods1_logo + ".png", true, "Sendmail");
			if (clickBackpackId == 4) {
				updateTextView("goods1_number", -1, -1, -1, -1, null, "1", true,
						"Sendmail");
			} else if (clickgood.getGoodsType() < 0) {
				updateTextView("goods1_number", -1, -1, -1, -1, null, "1", true,
						"Sendmail");
			} else {
				updateTextView("goods1_number", -1, -1, -1, -1, null, ""
						+ goods1_num, true, "Sendmail");
			}

			updateTextView("goods1_name", -1, -1, -1, -1, null, goods1_name,
					true, "Sendmail");
			// Redraws the grid so the attached thing disappears or shows its lower count.
			updateBackpack("Backpack1");
		} else if (inserttype == 2) // 插入2
		{
			// Slot 2: same steps as slot 1, using id2 and the goods2 fields.
			if (!goods2_id.equals("")) {
				// 栏位原有物品恢复原样
				if (goods2_num == -2) {
					userpetlist.get(petindex.get(id2)).setFightState(0);// 出战判断
				} else if (goods2_num == -1) {
					localbackpack.get(goodsindex.get(id2)).setGoodsQuality(1);
				} else {
					localbackpack.get(goodsindex.get(id2)).setGoodsQuality(
							localbackpack.get(goodsindex.get(id2))
									.getGoodsQuality()
									+ goods2_num);
				}
			}
			// 判断是宠物册还是 装备 道具
			if (clickBackpackId == 4) {
				id2 = clickpet.getId();
				goods2_id = clickpet.getId();
				goods2_logo = clickpet.getPetNumber().toString().substring(0, 4);
				goods2_num = -2;
				goods2_name = clickpet.getPetNickname();
				goods2_jieshao = "";
				userpetlist.get(petindex.get(id2)).setFightState(-2);
			} else if (clickgood.getGoodsType() < 0) {
				id2 = clickgood.getId();
				goods2_id = clickgood.getId();
				goods2_logo = clickgood.getGoodsNumber().toString();
				goods2_num = -1;
				goods2_name = clickgood.getGoodsName();
				goods2_jieshao = clickgood.getGoodsDescription();
				localbackpack.get(goodsindex.get(id2)).setGoodsQuality(0);
			} else {
				id2 = clickgood.getId();
				goods2_id = clickgood.getGoodsNumber().toString();
				goods2_num = number;
				goods2_name = clickgood.getGoodsName();
				goods2_jieshao = clickgood.getGoodsDescription();
				if (clickgood.getGoodsType() == 9) {
					goods2_logo = clickgood.getGoodsNumber().toString()
							.substring(0, 4);
				} else {
					goods2_logo = clickgood.getGoodsNumber().toString();
				}

				localbackpack.get(goodsindex.get(id2)).setGoodsQuality(
						localbackpack.get(goodsindex.get(id2))
								.getGoodsQuality()
								- goods2_num);
				number = 0;
			}
			updateImageView("goods2_pictrue", -1, -1, -1, -1, "item"
					+ goods2_logo + ".png", true, "Sendmail");
			if (clickBackpackId == 4) {
				updateTextView("goods2_number", -1, -1, -1, -1, null, "1", true,
						"Sendmail");
			} else if (clickgood.getGoodsType() < 0) {
				updateTextView("goods2_number", -1, -1, -1, -1, null, "1", true,
						"Sendmail");
			} else {
				updateTextView("goods2_number", -1, -1, -1, -1, null, ""
						+ goods2_num, true, "Sendmail");
			}
			updateTextView("goods2_name", -1, -1, -1, -1, null, goods2_name,
					true, "Sendmail");
			updateBackpack("Backpack1");
		} else if (inserttype == 3) // 插入3
		{
			// Slot 3: same steps, using id3 and the goods3 fields.
			if (!goods3_id.equals("")) {
				// 栏位原有物品恢复原样
				if (goods3_num == -2) {
					userpetlist.get(petindex.get(id3)).setFightState(0);// 出战判断
				} else if (goods3_num == -1) {
					localbackpack.get(goodsindex.get(id3)).setGoodsQuality(1);
				} else {
					localbackpack.get(goodsindex.get(id3)).setGoodsQuality(
							localbackpack.get(goodsindex.get(id3))
									.getGoodsQuality()
									+ goods3_num);
				}
			}
			// 判断是宠物册还是 装备 道具
			if (clickBackpackId == 4) {
				id3 = clickpet.getId();
				goods3_id = clickpet.getId();
				goods3_logo = clickpet.getPetNumber().toString().substring(0, 4);
				goods3_num = -2;
				goods3_name = clickpet.getPetNickname();
				goods3_jieshao = "";
				userpetlist.get(petindex.get(id3)).setFightState(-2);
			} else if (clickgood.getGoodsType() < 0) {
				id3 = clickgood.getId();
				goods3_id = clickgood.getId();
				goods3_logo = clickgood.getGoodsNumber().toString();
				goods3_num = -1;
				goods3_name = clickgood.getGoodsName();
				goods3_jieshao = clickgood.getGoodsDescription();
				localbackpack.get(goodsindex.get(id3)).setGoodsQuality(0);
			} else {
				id3 = clickgood.getId();
				goods3_id = clickgood.getGoodsNumber().toString();
				goods3_num = number;
				goods3_name = clickgood.getGoodsName();
				goods3_jieshao = clickgood.getGoodsDescription();
				if (clickgood.getGoodsType() == 9) {
					goods3_logo = clickgood.getGoodsNumber().toString()
							.substring(0, 4);
				} else {
					goods3_logo = clickgood.getGoodsNumber().toString();
				}

				localbackpack.get(goodsindex.get(id3)).setGoodsQuality(
						localbackpack.get(goodsindex.get(id3))
								.getGoodsQuality()
								- goods3_num);
				number = 0;
			}
			updateImageView("goods3_pictrue", -1, -1, -1, -1, "item"
					+ goods3_logo + ".png", true, "Sendmail");
			if (clickBackpackId == 4) {
				updateTextView("goods3_number", -1, -1, -1, -1, null, "1", true,
						"Sendmail");
			} else if (clickgood.getGoodsType() < 0) {
				updateTextView("goods3_number", -1, -1, -1, -1, null, "1", true,
						"Sendmail");
			} else {
				updateTextView("goods3_number", -1, -1, -1, -1, null, ""
						+ goods3_num, true, "Sendmail");
			}
			updateTextView("goods3_name", -1, -1, -1, -1, null, goods3_name,
					true, "Sendmail");
			updateBackpack("Backpack1");
		} else if (inserttype == 4) // 插入4 随意位置插入
		{
			// Auto mode takes slot 1 if goods1_id is empty, else slot 2, else slot 3, and never
			// replaces anything; with all three filled nothing is inserted and only the picker
			// closes.
			if (goods1_id.equals("")) {
				if (clickBackpackId == 4) {

					id1 = clickpet.getId();
					goods1_id = clickpet.getId();
					goods1_logo = clickpet.getPetNumber().toString()
							.substring(0, 4);
					goods1_num = -2;
					goods1_name = clickpet.getPetNickname();
					goods1_jieshao = "";
					userpetlist.get(petindex.get(id1)).setFightState(-2);
				} else if (clickgood.getGoodsType() < 0) {
					id1 = clickgood.getId();
					goods1_id = clickgood.getId();
					goods1_logo = clickgood.getGoodsNumber().toString();
					goods1_num = -1;
					goods1_name = clickgood.getGoodsName();
					goods1_jieshao = clickgood.getGoodsDescription();
					localbackpack.get(goodsindex.get(id1)).setGoodsQuality(0);
				} else {
					id1 = clickgood.getId();
					goods1_id = clickgood.getGoodsNumber().toString();
					goods1_num = number;
					goods1_name = clickgood.getGoodsName();
					goods1_jieshao = clickgood.getGoodsDescription();
					if (clickgood.getGoodsType() == 9) {
						goods1_logo = clickgood.getGoodsNumber().toString()
								.substring(0, 4);
					} else {
						goods1_logo = clickgood.getGoodsNumber().toString();
					}

					localbackpack.get(goodsindex.get(id1)).setGoodsQuality(
							localbackpack.get(goodsindex.get(id1))
									.getGoodsQuality()
									- goods1_num);
					number = 0;
				}
				updateImageView("goods1_pictrue", -1, -1, -1, -1, "item"
						+ goods1_logo + ".png", true, "Sendmail");
				if (clickBackpackId == 4) {
					updateTextView("goods1_number", -1, -1, -1, -1, null, "1",
							true, "Sendmail");
				} else if (clickgood.getGoodsType() < 0) {
					updateTextView("goods1_number", -1, -1, -1, -1, null, "1",
							true, "Sendmail");
				} else {
					updateTextView("goods1_number", -1, -1, -1, -1, null, ""
							+ goods1_num, true, "Sendmail");
				}
				updateTextView("goods1_name", -1, -1, -1, -1, null, goods1_name,
						true, "Sendmail");
				updateBackpack("Backpack1");
			} else if (goods2_id.equals("")) {
				// Slot 2 is used only when slot 1 is taken.
				if (clickBackpackId == 4) {
					id2 = clickpet.getId();
					goods2_id = clickpet.getId();
					goods2_logo = clickpet.getPetNumber().toString().substring(
							0, 4);
					goods2_num = -2;
					goods2_name = clickpet.getPetNickname();
					goods2_jieshao = "";
					userpetlist.get(petindex.get(id2)).setFightState(-2);
				} else if (clickgood.getGoodsType() < 0) {
					id2 = clickgood.getId();
					goods2_id = clickgood.getId();
					goods2_logo = clickgood.getGoodsNumber().toString();
					goods2_num = -1;
					goods2_name = clickgood.getGoodsName();
					goods2_jieshao = clickgood.getGoodsDescription();
					localbackpack.get(goodsindex.get(id2)).setGoodsQuality(0);
				} else {
					id2 = clickgood.getId();
					goods2_id = clickgood.getGoodsNumber().toString();
					goods2_num = number;
					goods2_name = clickgood.getGoodsName();
					goods2_jieshao = clickgood.getGoodsDescription();
					if (clickgood.getGoodsType() == 9) {
						goods2_logo = clickgood.getGoodsNumber().toString()
								.substring(0, 4);
					} else {
						goods2_logo = clickgood.getGoodsNumber().toString();
					}

					localbackpack.get(goodsindex.get(id2)).setGoodsQuality(
							localbackpack.get(goodsindex.get(id2))
									.getGoodsQuality()
									- goods2_num);
					number = 0;

				}
				updateImageView("goods2_pictrue", -1, -1, -1, -1, "item"
						+ goods2_logo + ".png", true, "Sendmail");
				if (clickBackpackId == 4) {
					updateTextView("goods2_number", -1, -1, -1, -1, null, "1",
							true, "Sendmail");
				} else if (clickgood.getGoodsType() < 0) {
					updateTextView("goods2_number", -1, -1, -1, -1, null, "1",
							true, "Sendmail");
				} else {
					updateTextView("goods2_number", -1, -1, -1, -1, null, ""
							+ goods2_num, true, "Sendmail");
				}
				updateTextView("goods2_name", -1, -1, -1, -1, null, goods2_name,
						true, "Sendmail");
				updateBackpack("Backpack1");
			} else if (goods3_id.equals("")) {
				// Slot 3 is used only when slots 1 and 2 are taken.
				if (clickBackpackId == 4) {
					id3 = clickpet.getId();
					goods3_id = clickpet.getId();
					goods3_logo = clickpet.getPetNumber().toString().substring(
							0, 4);
					goods3_num = -2;
					goods3_name = clickpet.getPetNickname();
					goods3_jieshao = "";
					userpetlist.get(petindex.get(id3)).setFightState(-2);
				} else if (clickgood.getGoodsType() < 0) {
					id3 = clickgood.getId();
					goods3_id = clickgood.getId();
					goods3_logo = clickgood.getGoodsNumber().toString();
					goods3_num = -1;
					goods3_name = clickgood.getGoodsName();
					goods3_jieshao = clickgood.getGoodsDescription();
					localbackpack.get(goodsindex.get(id3)).setGoodsQuality(0);
				} else {
					id3 = clickgood.getId();
					goods3_id = clickgood.getGoodsNumber().toString();
					goods3_num = number;
					goods3_name = clickgood.getGoodsName();
					goods3_jieshao = clickgood.getGoodsDescription();
					if (clickgood.getGoodsType() == 9) {
						goods3_logo = clickgood.getGoodsNumber().toString()
								.substring(0, 4);
					} else {
						goods3_logo = clickgood.getGoodsNumber().toString();
					}

					localbackpack.get(goodsindex.get(id3)).setGoodsQuality(
							localbackpack.get(goodsindex.get(id3))
									.getGoodsQuality()
									- goods3_num);
					number = 0;
				}
				updateImageView("goods3_pictrue", -1, -1, -1, -1, "item"
						+ goods3_logo + ".png", true, "Sendmail");
				if (clickBackpackId == 4) {
					updateTextView("goods3_number", -1, -1, -1, -1, null, "1",
							true, "Sendmail");
				} else if (clickgood.getGoodsType() < 0) {
					updateTextView("goods3_number", -1, -1, -1, -1, null, "1",
							true, "Sendmail");
				} else {
					updateTextView("goods3_number", -1, -1, -1, -1, null, ""
							+ goods3_num, true, "Sendmail");
				}
				updateTextView("goods3_name", -1, -1, -1, -1, null, goods3_name,
						true, "Sendmail");
				updateBackpack("Backpack1");
			}
		}
		// The picker closes after every call, whichever branch ran.
		layers.get("Backpack1").setVisibility(false);// 让背包消失
	}

	// 校验收件人并查询昵称是否存在
	public void emailSendNumberone() {
		// First send step: only checks that a recipient name is set, then posts message 14 to the
		// game handler and sends an isNickname request to UserEmailAction with the name in para1.
		// Building and sending the mail is done by emailSendNumbertwo.
		if(recipientsName.equals("")){
			ConfirmDialogView.showMessage("收件人不能为空！",
					null, 0); 
			return;
		}
		GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
		Parameter p =new Parameter();
		p.setPara1(recipientsName);
		MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
				"UserEmailAction", "isNickname", p));
	}
	/**
	 * Builds and sends the mail to consigneeId. A mail with no slot and no gift gold or silver is
	 * refused; postage alone does not count. Each empty slot puts "0" in its goods, name and note
	 * fields. Gifts are deducted and attached things deleted only when MessageSend.sendMessage
	 * returns true.
	 */
	public void emailSendNumbertwo(String consigneeId){
		if(goods1_id.equals("")&&goods2_id.equals("")&&goods3_id.equals("")&&zssilver==0&&zsgold==0)
		{
			ConfirmDialogView.showMessage("不能发送空邮件！", null,0);
			return;
		}else{
			//发送邮件
			UserEmail emailsend=new UserEmail();
			emailsend.setAddresserId(UserData.userId);
			emailsend.setAddresserName(UserData.userName);
			emailsend.setConsigneeId(consigneeId);//收件人的ID
			emailsend.setConsigneeName(recipientsName);//收件人名字
			emailsend.setContent(emailcontent);//邮件内容
			// The int amounts are widened to long through their decimal text.
			emailsend.setCollectGold(Long.parseLong(String.valueOf(sfgold)));//收费金币
			emailsend.setCollectSilver(Long.parseLong(String.valueOf(sfsilver)));//收费银子
			emailsend.setPresentGold(Long.parseLong(String.valueOf(zsgold)));//赠送金币
			emailsend.setPresentSilver(Long.parseLong(String.valueOf(zssilver)));//赠送银子
			if(goods1_id.equals(""))   //赠送的物品1，如果期武器格为空的话
			{
				emailsend.setFirstGoods("0");//赠送的物品1
				emailsend.setFirstGoodsName("0");//赠送的物品1的名字
				emailsend.setFirstGoodsNote("0");//赠送的物品1的说明
				
			}else{
				// A stack of 3 with goods number 1507 gives "1507@1507@3"; a pet gives its id, its
				// four-character icon and -2.
				emailsend.setFirstGoods(goods1_id+"@"+goods1_logo+"@"+goods1_num);//赠送的物品1
				emailsend.setFirstGoodsName(goods1_name);//赠送的物品1的名字
				emailsend.setFirstGoodsNote(goods1_jieshao);//赠送的物品1的说明
			}
			if(goods2_id.equals(""))   //赠送的物品2，如果期武器格为空的话
			{
				emailsend.setSecondGoods("0");//赠送的物品2
				emailsend.setSecondGoodsName("0");//赠送的物品2的名字
				emailsend.setSecondGoodsNote("0");//赠送的物品2的说明
			}else{
				emailsend.setSecondGoods(goods2_id+"@"+goods2_logo+"@"+goods2_num);//赠送的物品2
				emailsend.setSecondGoodsName(goods2_name);//赠送的物品2的名字
				emailsend.setSecondGoodsNote(goods2_jieshao);//赠送的物品2的说明
			}
			if(goods3_id.equals(""))   //赠送的物品3，如果期武器格为空的话
			{
				emailsend.setThirdGoods("0");//赠送的物品3
				emailsend.setThirdGoodsName("0");//赠送的物品3的名字
				emailsend.setThirdGoodsNote("0");//赠送的物品3的说明
			}else{
				emailsend.setThirdGoods(goods3_id+"@"+goods3_logo+"@"+goods3_num);//赠送的物品3
				emailsend.setThirdGoodsName(goods3_name);//赠送的物品3的名字
				emailsend.setThirdGoodsNote(goods3_jieshao);//赠送的物品3的说明
			}
			// State is set to 1 on every mail built here.
			emailsend.setState(1);
			
			// Handler message 14 is posted before sending, as in emailSendNumberone.
			GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
			if(MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction", "sendEmail", emailsend)))
			{
				UserPetService ups=new UserPetService();//关于宠物的数据层服务
				UserPetSkillService upss=new UserPetSkillService(); //宠物技能数据层服务
				BackpackService bps=new BackpackService();//关于背包物品的服务
				BackpackBonusInformationService bbifs=new BackpackBonusInformationService();//关于背包物品的奖励加成数据层服务
				EquipInlayService eis=new EquipInlayService();//关于镶嵌的数据层服务
				BagGridNumberService bgns=new BagGridNumberService();//关于格子的编号数据层服务
				UserAction ua=new UserAction();
				UserService us=new UserService();
				// Gift gold goes through UserAction.sendPayRequest; gift silver is subtracted from
				// localuser and saved with updateUser.
				if(zsgold!=0){
					ua.sendPayRequest(zsgold, null);
				}
				if(zssilver!=0){
					localuser.setUserSilver(localuser.getUserSilver()-zssilver);
					us.updateUser(localuser, true);
				}
				// Field 2 of the split string is the slot marker: -2 pet, -1 single item,
				// otherwise the count.
				if(!emailsend.getFirstGoods().equals("0"))//邮件奖励的物品1
				{
					String[] wplfgs=emailsend.getFirstGoods().split("@");
					if(wplfgs[2].equals("-2"))//如果这个物品是宠物的话
					{
						//查询出这个对应的宠物信息
						UserPet userpet=ups.queryUserPetAsId(wplfgs[0]);
						// Pet: deleted together with all its skills.
						if(userpet!=null)
						{
							//删除宠物
							ups.deletePet(userpet, false);
							//删除宠物技能
							//1.根据宠物ID查询出所有的宠物技能
							List<UserPetSkill> petskilllist=upss.querySkillAsUserPetId(wplfgs[0]);
							if(petskilllist!=null)//如果改宠物有技能的话
							{
								for(int j=0;j<petskilllist.size();j++){
									UserPetSkill petskill=petskilllist.get(j);
									upss.deletePetSkill(petskill, false);
								}
							}
						}
					}else if(wplfgs[2].equals("-1"))  //如果这个物品是装备的话，删除这个物品及其加成和镶嵌
					{
						//查询出背包中的这个物品
						Backpack pack=bps.getBackpackAsIdAndUserId(UserData.userId,wplfgs[0]);
						// Single item, looked up by record id: its bonus records, inlays and bag
						// grid number entry are deleted before the item itself.
						if(pack!=null)
						{
							//删除这个物品的所有加成信息
							List<BackpackBonusInformation> bbilist=bbifs.getBackpackBonus(wplfgs[0]);
							if(bbilist!=null){
								for(int j=0;j<bbilist.size();j++){
									BackpackBonusInformation bbi=bbilist.get(j);
									//删除这个物品的加成信息
									bbifs.deleteBackpackBonusInformation(bbi, false);
								}
							}
							//删除这个物品的所有镶嵌
							//1.根据物品Id查询出这个物品所对应的所有镶嵌
							List<EquipInlay> eilist=eis.queryEquipInlayAsBaggoodsid(wplfgs[0]);
							if(eilist!=null)//如果这个物品被镶嵌的话
							{
								for(int j=0;j<eilist.size();j++){
									EquipInlay ei=eilist.get(j);
									//根据服务层中的删除镶嵌物品的方法，删除这些镶嵌
									eis.deleteEquipInlay(ei, false);
								}
							}
							//根据背包的ID，将背包中的这个物品删掉
							//删除这个背包的编号
							BagGridNumber bgn=bgns.queryBagGridNumberAsBagGridNumber(pack.getBagGridNumber());
							bgns.deleteBagGridNumber(bgn);
							//删除这个物品
							bps.deleteBackpackGood(pack, false);
						}
					}else{//如果这个物品是r药、宝石等等一些可叠加的东西的话
						//根据ID查询出这个东西来，将背包中这个东西的数量减去邮件发送这个东西的数量
						//根据物品ID和用户的ID查询出这个背包中的物品
						Backpack pack=bps.getBackpackAsGoodsNumberAndUserId(UserData.userId, wplfgs[0], "");
						// Stack, looked up by goods number, since that is what the slot mailed.
						if(pack!=null)
						{
							//如果背包中的这个物品的数量大于邮件中发送的该物品的数量的话，将背包中的这个物品的数量减去该数量就可以了
							if(pack.getGoodsQuality()>Integer.parseInt(wplfgs[2]))
							{
								// A quantity above the mailed count is simply lowered: 8 held and
								// 3 mailed leaves 5.
								pack.setGoodsQuality(pack.getGoodsQuality()-Integer.parseInt(wplfgs[2]));
								bps.updateBackpack(pack,false,0);
							}else if(pack.getGoodsSellState()==1||pack.getGoodsUseState()==1){   //如果这个物品被摆摊了或者被使用了的话，则背包中的这个物品的数量要减去这个数量
								// Otherwise, if the record is marked for sale or in use (state 1),
								// the quantity is lowered by the count (to 0 when they are equal)
								// instead of deleting the record.
								pack.setGoodsQuality(pack.getGoodsQuality()-Integer.parseInt(wplfgs[2]));
								bps.updateBackpack(pack,false,0);
							}else{ //否则，则直接删除背包中的这个物品
								//删除这个物品的所有加成信息
								List<BackpackBonusInformation> bbilist=bbifs.getBackpackBonus(wplfgs[0]);
								//取出所有的加成信息
								if(bbilist!=null){
									for(int j=0;j<bbilist.size();j++){
										BackpackBonusInformation bbi=bbilist.get(j);
										//删除这个物品的加成信息
										bbifs.deleteBackpackBonusInformation(bbi, false);
									}
								}
								//删除这个物品的编号
								BagGridNumber bgn=bgns.queryBagGridNumberAsBagGridNumber(pack.getBagGridNumber());
								// Otherwise the record goes: bonus records first, then its bag
								// grid number entry, then the item.
								bgns.deleteBagGridNumber(bgn);
								//删除这个物品
								bps.deleteBackpackGood(pack, false);
							}
						}
					}
				}
				// Slot 2 is processed the same way.
				if(!emailsend.getSecondGoods().equals("0"))//邮件奖励的物品2
				{
					String[] wplfgs=emailsend.getSecondGoods().split("@");
					if(wplfgs[2].equals("-2"))//如果这个物品是宠物的话
					{
						//查询出这个对应的宠物信息
						UserPet userpet=ups.queryUserPetAsId(wplfgs[0]);
						if(userpet!=null)
						{
							//删除宠物
							ups.deletePet(userpet, false);
							//删除宠物技能
							//1.根据宠物ID查询出所有的宠物技能
							List<UserPetSkill> petskilllist=upss.querySkillAsUserPetId(wplfgs[0]);
							if(petskilllist!=null)//如果改宠物有技能的话
							{
								for(int j=0;j<petskilllist.size();j++){
									UserPetSkill petskill=petskilllist.get(j);
									upss.deletePetSkill(petskill, false);
								}
							}
						}
					}else if(wplfgs[2].equals("-1"))  //如果这个物品是装备的话，删除这个物品及其加成和镶嵌
					{
						//查询出背包中的这个物品
						Backpack pack=bps.getBackpackAsIdAndUserId(UserData.userId,wplfgs[0]);
						if(pack!=null)
						{
							//删除这个物品的所有加成信息
							List<BackpackBonusInformation> bbilist=bbifs.getBackpackBonus(wplfgs[0]);
							if(bbilist!=null){
								for(int j=0;j<bbilist.size();j++){
									BackpackBonusInformation bbi=bbilist.get(j);
									//删除这个物品的加成信息
									bbifs.deleteBackpackBonusInformation(bbi, false);
								}
							}
							//删除这个物品的所有镶嵌
							//1.根据物品Id查询出这个物品所对应的所有镶嵌
							List<EquipInlay> eilist=eis.queryEquipInlayAsBaggoodsid(wplfgs[0]);
							if(eilist!=null)//如果这个物品被镶嵌的话
							{
								for(int j=0;j<eilist.size();j++){
									EquipInlay ei=eilist.get(j);
									//根据服务层中的删除镶嵌物品的方法，删除这些镶嵌
									eis.deleteEquipInlay(ei, false);
								}
							}
							//根据背包的ID，将背包中的这个物品删掉
							//删除这个背包的编号
							BagGridNumber bgn=bgns.queryBagGridNumberAsBagGridNumber(pack.getBagGridNumber());
							bgns.deleteBagGridNumber(bgn);
							//删除这个物品
							bps.deleteBackpackGood(pack, false);
						}
					}else{//如果这个物品是r药、宝石等等一些可叠加的东西的话
						//根据ID查询出这个东西来，将背包中这个东西的数量减去邮件发送这个东西的数量
						//根据物品ID和用户的ID查询出这个背包中的物品
						Backpack pack=bps.getBackpackAsGoodsNumberAndUserId(UserData.userId, wplfgs[0], "");
						if(pack!=null)
						{
							//如果背包中的这个物品的数量大于邮件中发送的该物品的数量的话，将背包中的这个物品的数量减去该数量就可以了
							if(pack.getGoodsQuality()>Integer.parseInt(wplfgs[2]))
							{
								pack.setGoodsQuality(pack.getGoodsQuality()-Integer.parseInt(wplfgs[2]));
								bps.updateBackpack(pack,false,0);	
							}else if(pack.getGoodsSellState()==1||pack.getGoodsUseState()==1){   //如果这个物品被摆摊了或者被使用了的话，则背包中的这个物品的数量要减去这个数量
								pack.setGoodsQuality(pack.getGoodsQuality()-Integer.parseInt(wplfgs[2]));
								bps.updateBackpack(pack,false,0);
							}else{ //否则，则直接删除背包中的这个物品
								//删除这个物品的所有加成信息
								List<BackpackBonusInformation> bbilist=bbifs.getBackpackBonus(wplfgs[0]);
								//取出所有的加成信息
								if(bbilist!=null){
									for(int j=0;j<bbilist.size();j++){
										BackpackBonusInformation bbi=bbilist.get(j);
										//删除这个物品的加成信息
										bbifs.deleteBackpackBonusInformation(bbi, false);
									}
								}
								//删除这个物品的编号
								BagGridNumber bgn=bgns.queryBagGridNumberAsBagGridNumber(pack.getBagGridNumber());
								bgns.deleteBagGridNumber(bgn);
								//删除这个物品
								bps.deleteBackpackGood(pack, false);
							}
						}
					}
				}
				// Slot 3 is processed the same way.
				if(!emailsend.getThirdGoods().equals("0"))//邮件奖励的物品3
				{
					String[] wplfgs=emailsend.getThirdGoods().split("@");
					if(wplfgs[2].equals("-2"))//如果这个物品是宠物的话
					{
						//查询出这个对应的宠物信息
						UserPet userpet=ups.queryUserPetAsId(wplfgs[0]);
						if(userpet!=null)
						{
							//删除宠物
							ups.deletePet(userpet, false);
							//删除宠物技能
							//1.根据宠物ID查询出所有的宠物技能
							List<UserPetSkill> petskilllist=upss.querySkillAsUserPetId(wplfgs[0]);
							if(petskilllist!=null)//如果改宠物有技能的话
							{
								for(int j=0;j<petskilllist.size();j++){
									UserPetSkill petskill=petskilllist.get(j);
									upss.deletePetSkill(petskill, false);
								}
							}
						}
					}else if(wplfgs[2].equals("-1"))  //如果这个物品是装备的话，删除这个物品及其加成和镶嵌
					{
						//查询出背包中的这个物品
						Backpack pack=bps.getBackpackAsIdAndUserId(UserData.userId,wplfgs[0]);
						if(pack!=null)
						{
							//删除这个物品的所有加成信息
							List<BackpackBonusInformation> bbilist=bbifs.getBackpackBonus(wplfgs[0]);
							if(bbilist!=null){
								for(int j=0;j<bbilist.size();j++){
									BackpackBonusInformation bbi=bbilist.get(j);
									//删除这个物品的加成信息
									bbifs.deleteBackpackBonusInformation(bbi, false);
								}
							}
							//删除这个物品的所有镶嵌
							//1.根据物品Id查询出这个物品所对应的所有镶嵌
							List<EquipInlay> eilist=eis.queryEquipInlayAsBaggoodsid(wplfgs[0]);
							if(eilist!=null)//如果这个物品被镶嵌的话
							{
								for(int j=0;j<eilist.size();j++){
									EquipInlay ei=eilist.get(j);
									//根据服务层中的删除镶嵌物品的方法，删除这些镶嵌
									eis.deleteEquipInlay(ei, false);
								}
							}
							//根据背包的ID，将背包中的这个物品删掉
							//删除这个背包的编号
							BagGridNumber bgn=bgns.queryBagGridNumberAsBagGridNumber(pack.getBagGridNumber());
							bgns.deleteBagGridNumber(bgn);
							//删除这个物品
							bps.deleteBackpackGood(pack, false);
						}
					}else{//如果这个物品是r药、宝石等等一些可叠加的东西的话
						//根据ID查询出这个东西来，将背包中这个东西的数量减去邮件发送这个东西的数量
						//根据物品ID和用户的ID查询出这个背包中的物品
						Backpack pack=bps.getBackpackAsGoodsNumberAndUserId(UserData.userId, wplfgs[0], "");
						if(pack!=null)
						{
							//如果背包中的这个物品的数量大于邮件中发送的该物品的数量的话，将背包中的这个物品的数量减去该数量就可以了
							if(pack.getGoodsQuality()>Integer.parseInt(wplfgs[2]))
							{
								pack.setGoodsQuality(pack.getGoodsQuality()-Integer.parseInt(wplfgs[2]));
								bps.updateBackpack(pack,false,0);
							}else if(pack.getGoodsSellState()==1||pack.getGoodsUseState()==1){   //如果这个物品被摆摊了或者被使用了的话，则背包中的这个物品的数量要减去这个数量
								pack.setGoodsQuality(pack.getGoodsQuality()-Integer.parseInt(wplfgs[2]));
								bps.updateBackpack(pack,false,0);
							}else{ //否则，则直接删除背包中的这个物品
								//删除这个物品的所有加成信息
								List<BackpackBonusInformation> bbilist=bbifs.getBackpackBonus(wplfgs[0]);
								//取出所有的加成信息
								if(bbilist!=null){
									for(int j=0;j<bbilist.size();j++){
										BackpackBonusInformation bbi=bbilist.get(j);
										//删除这个物品的加成信息
										bbifs.deleteBackpackBonusInformation(bbi, false);
									}
								}
								//删除这个物品的编号
								BagGridNumber bgn=bgns.queryBagGridNumberAsBagGridNumber(pack.getBagGridNumber());
								bgns.deleteBagGridNumber(bgn);
								//删除这个物品
								bps.deleteBackpackGood(pack, false);
							}
						}
					}
				}//判断赠送的第三个物品结束
			}
		}
	}

	@Override
	public void OnTouchMethod(MotionEvent motionEvent) {
		// Acts only on ACTION_UP; other actions are ignored.
		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			// Raw screen coordinates are resolved to the touched view, or null when nothing was
			// hit.
			ViewIdData returnclickid = returnClickedId(motionEvent.getRawX(),
					motionEvent.getRawY());
			// filterClick runs first, even for a miss, so a detail panel hides before this touch
			// can reopen it.
			filterClick(returnclickid);
			if (returnclickid != null) {
				// Insert button: needs a selection (bagnumber). Pets and single items insert at
				// once; stacks first open a count dialog, since number must be set, as edittext
				// does, before clickinsert subtracts it.
				if (returnclickid.getId().equals("chat_backpack_insert_bg_id")
						|| returnclickid.getId().equals(
								"chat_backpack_insert_id")) {
					if (bagnumber.equals("")) {
						ConfirmDialogView.showMessage("请选择要插入的物品！",
								null, 0);
					} else {
						if (clickBackpackId == 4) {
							clickinsert();
						} else {
							if (clickgood.getGoodsType() < 0) {
								clickinsert();
							} else {
								InputDialog
										.showInputDialog(
												"emailInsertNum",
												"输入物品数量", null, "数量不能为空，请重新输入！");

							}
						}
					}
				} else {
					// Any other hit clears the selection and hides the frame; a cell touch below
					// selects again.
					clickgood = null;
					clickpet = null;
					bagnumber = "";
					updateImageView("chat_backpack_Goods_k_id", -1, -1, -1, -1,
							null, false, "Backpack1");

				}

				// While the picker is open, touches are handled only as picker touches; the main
				// layer's ids are checked only when it is closed.
				if (layers.get("Backpack1").visibility) {
					// Equipment and gem panels are hidden before handling; a cell touch reopens
					// the matching one.
					layers.get("GoodsInformationNo").setVisibility(false);
					layers.get("GemOrotherInformation").setVisibility(false);
					if (returnclickid.getId().equals(
							"chat_backpack_Backpack1_id")
							|| returnclickid.getId().equals(
									"chat_backpack_ring1_id")) {
						// Tab 1 always shows the first 16 goods.
						clickBackpackId = 1;
						backpackimgid = 0;
						updateBackpack("Backpack1");
					} else if (returnclickid.getId().equals(
							"chat_backpack_Backpack2_id")
							|| returnclickid.getId().equals(
									"chat_backpack_ring2_id")) {
						clickBackpackId = 2;
						// Tab 2 moves to offset 16 only with more than 16 goods; otherwise the
						// offset stays and updateBackpack blanks the grid.
						if (localbackpack != null && localbackpack.size() > 16) {
							backpackimgid = 16;
						}
						updateBackpack("Backpack1");
					} else if (returnclickid.getId().equals(
							"chat_backpack_Backpack3_id")
							|| returnclickid.getId().equals(
									"chat_backpack_ring3_id")) {
						clickBackpackId = 3;
						// Tab 3 likewise needs more than 32 goods for offset 32.
						if (localbackpack != null && localbackpack.size() > 32) {
							backpackimgid = 32;
						}
						updateBackpack("Backpack1");
					} else if (returnclickid.getId().equals(
							"chat_backpack_Backpack4_id")
							|| returnclickid.getId().equals(
									"chat_backpack_ring4_id")) {
						// Tab 4 shows pets; the goods offset is left as it was.
						clickBackpackId = 4;
						updateBackpack("Backpack1");
					} else if (returnclickid.getId().equals(
							"chat_backpack_1_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods1_quantity_id")) {
						// Cell 1: in the pet tab selects pet 0, shows its panel and sets bagnumber
						// to "1"; in goods tabs selects the record at backpackimgid and stores its
						// bag grid number. A cell past the end of the list leaves nothing
						// selected.
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 0) {
								clickSelectKColor(1);
								clickpet = userpetlist.get(0);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid) {
								clickSelectKColor(1);
								clickgood = localbackpack.get(backpackimgid);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_2_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods2_quantity_id")) {
						// Cells 2 to 16 repeat this with index k-1 in the pet list or
						// backpackimgid + k-1 in the goods list.
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 1) {
								clickSelectKColor(2);
								clickpet = userpetlist.get(1);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 1) {
								clickSelectKColor(2);
								clickgood = localbackpack.get(backpackimgid + 1);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_3_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods3_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 2) {
								clickSelectKColor(3);
								clickpet = userpetlist.get(2);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 2) {
								clickSelectKColor(3);
								clickgood = localbackpack.get(backpackimgid + 2);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_4_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods4_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 3) {
								clickSelectKColor(4);
								clickpet = userpetlist.get(3);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 3) {
								clickSelectKColor(4);
								clickgood = localbackpack.get(backpackimgid + 3);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_5_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods5_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 4) {
								clickSelectKColor(5);
								clickpet = userpetlist.get(4);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 4) {
								clickSelectKColor(5);
								clickgood = localbackpack.get(backpackimgid + 4);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_6_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods6_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 5) {
								clickSelectKColor(6);
								clickpet = userpetlist.get(5);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 5) {
								clickSelectKColor(6);
								clickgood = localbackpack.get(backpackimgid + 5);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_7_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods7_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 6) {
								clickSelectKColor(7);
								clickpet = userpetlist.get(6);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 6) {
								clickSelectKColor(7);
								clickgood = localbackpack.get(backpackimgid + 6);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_8_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods8_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 7) {
								clickSelectKColor(8);
								clickpet = userpetlist.get(7);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 7) {
								clickSelectKColor(8);
								clickgood = localbackpack.get(backpackimgid + 7);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_9_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods9_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 8) {
								clickSelectKColor(9);
								clickpet = userpetlist.get(8);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 8) {
								clickSelectKColor(9);
								clickgood = localbackpack.get(backpackimgid + 8);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_10_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods10_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 9) {
								clickSelectKColor(10);
								clickpet = userpetlist.get(9);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 9) {
								clickSelectKColor(10);
								clickgood = localbackpack.get(backpackimgid + 9);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_11_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods11_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 10) {
								clickSelectKColor(11);
								clickpet = userpetlist.get(10);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid
											+ 10) {
								clickSelectKColor(11);
								clickgood = localbackpack.get(backpackimgid + 10);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_12_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods12_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 11) {
								clickSelectKColor(12);
								clickpet = userpetlist.get(11);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid
											+ 11) {
								clickSelectKColor(12);
								clickgood = localbackpack.get(backpackimgid + 11);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_13_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods13_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 12) {
								clickSelectKColor(13);
								clickpet = userpetlist.get(12);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid
											+ 12) {
								clickSelectKColor(13);
								clickgood = localbackpack.get(backpackimgid + 12);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_14_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods14_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 13) {
								clickSelectKColor(14);
								clickpet = userpetlist.get(13);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid
											+ 13) {
								clickSelectKColor(14);
								clickgood = localbackpack.get(backpackimgid + 13);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_15_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods15_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 14) {
								clickSelectKColor(15);
								clickpet = userpetlist.get(14);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid
											+ 14) {
								clickSelectKColor(15);
								clickgood = localbackpack.get(backpackimgid + 14);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_16_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods16_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 15) {
								clickSelectKColor(16);
								clickpet = userpetlist.get(15);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid
											+ 15) {
								clickSelectKColor(16);
								clickgood = localbackpack.get(backpackimgid + 15);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					}

					else if (returnclickid.getId().equals(
							"chat_backpack_close")) {
						// Closes only the picker.
						layers.get("Backpack1").setVisibility(false);
					}
				} else {

					// Main layer: close ends the whole UI through gameFrame.
					if (returnclickid.getId().equals("close")) {
						GameActivity.gameActivity.uiView.gameFrame.closeUI();
					} else if (returnclickid.getId().equals("email_clasp")) {
						// The clasp opens the picker on tab 1, page one, in auto-slot mode
						// (inserttype 4).
						clickBackpackId = 1;
						backpackimgid = 0;
						updateBackpack("Backpack1");
						layers.get("Backpack1").setVisibility(true);
						inserttype=4;
					} else if (returnclickid.getId().equals("goods1_box")
							|| returnclickid.getId().equals("goods1_pictrue")
							|| returnclickid.getId().equals("goods1_name")
							|| returnclickid.getId().equals("goods1_name_bg")) {
						// Slot 1 views open the same picker but pin the insert to slot 1.
						clickBackpackId = 1;
						backpackimgid = 0;
						updateBackpack("Backpack1");
						layers.get("Backpack1").setVisibility(true);
						inserttype=1;
					} else if (returnclickid.getId().equals("goods2_box")
							|| returnclickid.getId().equals("goods2_pictrue")
							|| returnclickid.getId().equals("goods2_name")
							|| returnclickid.getId().equals("goods2_name_bg")) {
						clickBackpackId = 1;
						backpackimgid = 0;
						updateBackpack("Backpack1");
						layers.get("Backpack1").setVisibility(true);
						inserttype=2;
					} else if (returnclickid.getId().equals("goods3_box")
							|| returnclickid.getId().equals("goods3_pictrue")
							|| returnclickid.getId().equals("goods3_name")
							|| returnclickid.getId().equals("goods3_name_bg")) {
						clickBackpackId = 1;
						backpackimgid = 0;
						updateBackpack("Backpack1");
						layers.get("Backpack1").setVisibility(true);
						inserttype=3;
					} else if (returnclickid.getId().equals("email_friend_bg")
							|| returnclickid.getId().equals("email_friend")) {
						// The friend list is refreshed each time it opens.
						updatefriend();
						layers.get("Friend").setVisibility(true);
					} else if (returnclickid.getId().equals("friend1")) {
						// Row 1 maps to friendlist[currPage*8], and rows 2 to 8 add 1 to 7.
						// Picking sets recipientsId and recipientsName and closes the list.
						clickfriend = friendlist.get((currPage) * 8);
						updateTextView("name", -1.0F, -1.0F, -1, -1, null,
								clickfriend.getFriendUserName(), true,
								"Sendmail");
						recipientsId=clickfriend.getFriendUserId();
						recipientsName = clickfriend.getFriendUserName();
						layers.get("Friend").setVisibility(false);
					} else if (returnclickid.getId().equals("friend2")) {
						clickfriend = friendlist.get((currPage) * 8 + 1);
						updateTextView("name", -1.0F, -1.0F, -1, -1, null,
								clickfriend.getFriendUserName(), true,
								"Sendmail");
						recipientsId=clickfriend.getFriendUserId();
						recipientsName = clickfriend.getFriendUserName();
						layers.get("Friend").setVisibility(false);
					} else if (returnclickid.getId().equals("friend3")) {
						clickfriend = friendlist.get((currPage) * 8 + 2);
						updateTextView("name", -1.0F, -1.0F, -1, -1, null,
								clickfriend.getFriendUserName(), true,
								"Sendmail");
						recipientsId=clickfriend.getFriendUserId();
						recipientsName = clickfriend.getFriendUserName();
						layers.get("Friend").setVisibility(false);
					} else if (returnclickid.getId().equals("friend4")) {
						clickfriend = friendlist.get((currPage) * 8 + 3);
						updateTextView("name", -1.0F, -1.0F, -1, -1, null,
								clickfriend.getFriendUserName(), true,
								"Sendmail");
						recipientsId=clickfriend.getFriendUserId();
						recipientsName = clickfriend.getFriendUserName();
						layers.get("Friend").setVisibility(false);
					} else if (returnclickid.getId().equals("friend5")) {
						clickfriend = friendlist.get((currPage) * 8 + 4);
						updateTextView("name", -1.0F, -1.0F, -1, -1, null,
								clickfriend.getFriendUserName(), true,
								"Sendmail");
						recipientsId=clickfriend.getFriendUserId();
						recipientsName = clickfriend.getFriendUserName();
						layers.get("Friend").setVisibility(false);
					} else if (returnclickid.getId().equals("friend6")) {
						clickfriend = friendlist.get((currPage) * 8 + 5);
						updateTextView("name", -1.0F, -1.0F, -1, -1, null,
								clickfriend.getFriendUserName(), true,
								"Sendmail");
						recipientsId=clickfriend.getFriendUserId();
						recipientsName = clickfriend.getFriendUserName();
						layers.get("Friend").setVisibility(false);
					} else if (returnclickid.getId().equals("friend7")) {
						clickfriend = friendlist.get((currPage) * 8 + 6);
						updateTextView("name", -1.0F, -1.0F, -1, -1, null,
								clickfriend.getFriendUserName(), true,
								"Sendmail");
						recipientsId=clickfriend.getFriendUserId();
						recipientsName = clickfriend.getFriendUserName();
						layers.get("Friend").setVisibility(false);
					} else if (returnclickid.getId().equals("friend8")) {
						clickfriend = friendlist.get((currPage) * 8 + 7);
						updateTextView("name", -1.0F, -1.0F, -1, -1, null,
								clickfriend.getFriendUserName(), true,
								"Sendmail");
						recipientsId=clickfriend.getFriendUserId();
						recipientsName = clickfriend.getFriendUserName();
						layers.get("Friend").setVisibility(false);
					} else if (returnclickid.getId().equals("lastpage_id")) {
						// Previous page only from the second page on.
						if (currPage >= 1) {
							currPage -= 1;
							updatefriend();
						}
					} else if (returnclickid.getId().equals("nextpage_id")) {
						// Next page only while a later page exists; with maxPage 3, currPage stops
						// at 2.
						if (currPage + 1 < maxPage) {
							currPage += 1;
							updatefriend();
						}
					} else if (returnclickid.getId().equals("friend_close")) {
						layers.get("Friend").setVisibility(false);
					} else if (returnclickid.getId().equals("charge_gold")) {
						// Each amount field records which field was touched in inporttype before
						// the number dialog opens; emailInsertNumber and moneyVerification decide
						// by inporttype where a value goes.
						inporttype=1;
						InputDialog
								.showInputDialog("emailInsertNumber", "输入金币数量",
										null, "数量不能为空，请重新输入！");
					} else if (returnclickid.getId().equals("charge_silver")) {
						inporttype=2;
						InputDialog
								.showInputDialog("emailInsertNumber", "输入银两数量",
										null, "数量不能为空，请重新输入！");
					} else if (returnclickid.getId().equals("present_gold")) {
						inporttype = 3;
						InputDialog
								.showInputDialog("emailInsertNumber", "输入金币数量",
										null, "数量不能为空，请重新输入！");
					} else if (returnclickid.getId().equals("present_silver")) {
						inporttype = 4;
						InputDialog
								.showInputDialog("emailInsertNumber", "输入银两数量",
										null, "数量不能为空，请重新输入！");
					}

					else if (returnclickid.getId().equals("email_content")) {
						// The content dialog has no empty-input message.
						inporttype = 5;
						InputDialog.showInputDialog("emailInsertNumber",
								"输入邮件内容", null, null);
					} else if (returnclickid.getId().equals("name")) {
						// Typed nickname; emailInsertNumber limits it to five characters.
						inporttype = 6;
						InputDialog.showInputDialog("emailInsertNumber",
								"输入收件人昵称", null, "昵称不能为空，请重新输入！");
					} else if (returnclickid.getId().equals("email_send_bg")
							|| returnclickid.getId().equals("email_send")) {
						// Sending starts with the recipient check.
						emailSendNumberone();

					}
				}
			}
		}

	}
	@Override
	public void filterClick(ViewIdData vid) {//未命中任何控件做的处理
		// After the base handling, each visible detail panel is hidden when the touch missed
		// everything or hit a view in another layer; touches inside a panel leave it open.
		super.filterClick(vid);
		// The three panels are checked independently, so more than one can be hidden by one touch.
		if(layers.get("GoodsInformationNo").isVisibility()){//物品信息显示状态
			if(vid==null){//未命中
				layers.get("GoodsInformationNo").setVisibility(false);
			}else{
				if(vid!=null&&!vid.getLayId().equals("GoodsInformationNo")){
					layers.get("GoodsInformationNo").setVisibility(false);
				}
			}
		}
		if(layers.get("GemOrotherInformation").isVisibility()){//宝石装备升级信息显示状态
			if(vid==null){//未命中
				layers.get("GemOrotherInformation").setVisibility(false);
			}else{
				if(vid!=null&&!vid.getLayId().equals("GemOrotherInformation")){
					layers.get("GemOrotherInformation").setVisibility(false);
				}
			}
		}
		if(layers.get("SellPetInformation").isVisibility()){//宠物出售信息显示状态
			if(vid==null){//未命中
				layers.get("SellPetInformation").setVisibility(false);
			}else{
				if(vid!=null&&!vid.getLayId().equals("SellPetInformation")){
					layers.get("SellPetInformation").setVisibility(false);
				}
			}
		}
	}
	public void emailInsertNumber(String emial){//邮件输入处理
		// Routes typed text by inporttype: 5 stores the mail text as is, 6 stores a nickname of up
		// to five characters, any other value is treated as an amount.
		if(inporttype==5){//邮件内容输入
			this.emailcontent=emial;
			this.updateTextView("email_content", -1, -1, -1, -1, null, emailcontent, true, "Sendmail");
			return;
		}
		if(inporttype==6){//收件人输入
			// A six-character name is refused and the old name stays.
			if(emial.length()>5){
				ConfirmDialogView.showMessage("昵称不能超过5个字！",null,0);
				return;
			}
			this.recipientsName=emial;
			this.updateTextView("name", -1, -1, -1, -1, null, recipientsName, true, "Sendmail");
			return;
		}
		// inporttype 1 to 4 are handled there; other values fall through with no field changed.
		moneyVerification(emial);//金额校验
	}
	public void moneyVerification(String emial){//金额校验
		// Text that MathUtil.isNumeric refuses is rejected before any parse.
		if(!MathUtil.isNumeric(emial)){
			ConfirmDialogView.showMessage("金额必须为数字！",null,0);
			return;
		}
		// Empty input gets its own message.
		if(emial!=null&&!emial.equals("")){
			// Any amount above 10000 is refused for all four fields; 10000 itself is accepted.
			if(Integer.parseInt(emial)>10000){
				ConfirmDialogView.showMessage("金额不能超过10000！",null,0);
				return;
			}
			// Postage amounts need no balance check.
			if(inporttype==1){//邮费金
				this.sfgold=Integer.parseInt(emial);
				this.updateTextView("charge_gold", -1, -1, -1, -1, null, sfgold+"", true, "Sendmail");
				return;
			}
			if(inporttype==2){//邮费银
				this.sfsilver=Integer.parseInt(emial);
				this.updateTextView("charge_silver", -1, -1, -1, -1, null, sfsilver+"", true, "Sendmail");
				return;
			}
			if(inporttype==3){//赠送金
				// Gifts cannot exceed the balance loaded into localuser: with 500 gold, 500 is
				// accepted and 501 refused.
				if(Integer.parseInt(emial)>localuser.getUserGold()){
					ConfirmDialogView.showMessage("金币不足！",null,0);
					return;
				}
				this.zsgold=Integer.parseInt(emial);
				this.updateTextView("present_gold", -1, -1, -1, -1, null, zsgold+"", true, "Sendmail");
				return;
			}
			if(inporttype==4){//赠送银
				if(Integer.parseInt(emial)>localuser.getUserSilver()){
					ConfirmDialogView.showMessage("银两不足！",null,0);
					return;
				}
				this.zssilver=Integer.parseInt(emial);
				this.updateTextView("present_silver", -1, -1, -1, -1, null, zssilver+"", true, "Sendmail");
				return;
			}
		}else{
			ConfirmDialogView.showMessage("请输入金额！",null,0);
			return;
		}
	}
	public void edittext(String emial){//数量输入校验
		// Validates a stack count before insertion.
		if(!MathUtil.isNumeric(emial)){
			ConfirmDialogView.showMessage("数量必须为数字！",null,0);
			return;
		}
		// Empty text and "0" are both refused.
		if(emial!=null&&!emial.equals("")&&!emial.equals("0")){
			// The count may equal but not exceed the selected stack's current quantity, which
			// already reflects earlier inserts of the same record.
			if(Integer.parseInt(emial)>clickgood.getGoodsQuality()){
				ConfirmDialogView.showMessage("数量不能超过现有数量！",null,0);
				return;
			}
			// Sets number, then inserts; clickinsert clears it afterwards.
			this.number=Integer.parseInt(emial);
			clickinsert();
		}else{
			ConfirmDialogView.showMessage("请输入购买数量！",null,0);
			return;
		}
	}
}
