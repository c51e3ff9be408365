package com.quavora.surfaceview;

import com.quavora.po.Backpack;
import com.quavora.po.Friend;
import com.quavora.po.UserPet;
import com.quavora.po.Users;
import com.quavora.service.BackpackService;
import com.quavora.service.FriendService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserService;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.util.TextUtil;
import com.quavora.util.UserData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendmailLayout extends UILayout {
    /** X轴向右偏移量 */
    private int X = 28;
    //背包
    public String cgid = "";
    /**
     * This is the running Y position for the detail layers. Each builder adds to it while placing
     * views and sets it back to zero when done.
     */
    private int goodsInformationHeightNO = 0;//缓存layer中组件位置Y坐标，每次增加加加组件时自增以正确定位，最后置零
    private int clickBackpackId = 0;
    private int backpackimgid = 0;
    private List<Backpack> localbackpack = null;
    private List<UserPet> userpetlist = null;
    private UserPet clickpet = null;
    private Backpack clickgood = null;
    private String bagnumber = "";
    public int inserttype = 0 ;//道具添加类型
    //发邮件
    public int number = 0;//添加道具附件数
    /**
     * These three ids, together with the goods1 to goods3 fields, hold up to three attached items.
     * number counts how many of them are filled.
     */
    public String id1 = "";public String id2 = "";public String id3 = "";//记录道具id
    public String goods1_id = "";public String goods1_logo = "";public int goods1_num = 0;public String goods1_name = "";public String goods1_jieshao = "";
	public String goods2_id = "";public String goods2_logo = "";public int goods2_num = 0;public String goods2_name = "";public String goods2_jieshao = "";
	public String goods3_id = "";public String goods3_logo = "";public int goods3_num = 0;public String goods3_name = "";public String goods3_jieshao = "";
	//好友
	public List<Friend> friendlist = null;
	public Friend clickfriend = null;
	private int maxPage = 0;//最大页数
    private int currPage = 0;//当前页数
    //收件人信息
	public String recipientsId = "";public String recipientsName = "";public int sfgold = 0;
	public int sfsilver = 0;public int zsgold = 0;public int zssilver = 0;
    //邮件相关
    public int inporttype = 0;//输入类型
    public String emailcontent = "";
    public Users localuser = null;
    private Map<String, Integer> goodsindex;
    private Map<String, Integer> petindex;
    public SendmailLayout(String ConsigneeName) {
        uiType = "SendmailLayout";
        this.recipientsName = ConsigneeName;
        goodsindex = new HashMap<String, Integer>();
        petindex = new HashMap<String, Integer>();
        BackpackService bs = new BackpackService();
        // The backpack, pet list, friend list and user are all loaded before initData, so the
        // layers built there can read them.
        localbackpack = bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);//返回背包内所有道具，按品质排列
        UserPetService ups = new UserPetService();
        userpetlist = ups.queryUserPetNOSell(UserData.userId);
        FriendService fs = new FriendService();
        friendlist = fs.queryAllFriend();//获取所有好友
        UserService us = new UserService();
        localuser = us.getAllUser();
        // initData builds the "Sendmail" layer first. The name update below then looks up views in
        // that layer, so it must run after this call.
        initData();
        // Only a non-empty recipient name is written into the "name" text view. Passing null here
        // would throw when equals is called.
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
        layer.setId("Backpack1");
        layer.setX(0);
        layer.setY(0);
        layer.setHeight(480);
        layer.setWidth(800);
        initBackpack(layer);
        // initBackpack registers this layer through addLayer, so the lookup by "Backpack1" only
        // works after that call. The id string must match the one set above, or get returns
        // nothing and hiding it fails.
        layers.get("Backpack1").setVisibility(false);
        Layer goodsInformationNoLayer = new Layer();
        Layer gemOrOtherLayer = new Layer();
        Layer sellPetLayer = new Layer();
        //道具详细信息
        goodsInformationNoLayer.setId("GoodsInformationNo");
        initGoodsInformationNo(goodsInformationNoLayer);
        // Hiding by id only works after the init call has added the layer, so each setId/init/hide
        // group keeps this order.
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
        // initFriend has to have registered a layer with the id "Friend" before this lookup.
        // Renaming that id in one place but not the other breaks the hide step.
        layers.get("Friend").setVisibility(false);
    }

    /** 邮件界面 */
    public void initSendmail() {
        Layer layer = new Layer();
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
        initTextView("","name", 170, 100,36, 110, -1,10, layer);
        initImageView("backpack_Press.png","email_friend_bg", 290, 95,38, 65, layer);
        initImageView("email_friend.png","email_friend", 295, 103,17, 54, layer);
        initImageView("email_clasp.png","email_clasp", 75, 172,46, 26, layer);
        //道具1
        initImageView("backpack_Goods.png","goods1_box", 113, 172,51, 51, layer);
        // The item pictures and counts are created hidden. Only the "<添加道具>" label shows until an
        // item is attached to that slot.
        initImageView("item1000.png","goods1_pictrue", 113, 172,51, 51, false,layer);
        // The first count text sits 2 px left of the other two slots, at 111 instead of 113.
        initTextView("1","goods1_number", 111, 196,17, 45,-1, 11, 1,false,layer);
        initImageView("backpack_Press2.png","goods1_name_bg", 195, 177,40, 150, layer);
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
        initTextView("","email_content", 420, 97,180, 270, -1,10, layer);
        initImageView("email_present.png",null, 432, 312,18, 68, layer);
        initImageView("backpack_Enter2.png",null, 518, 304,35, 135, layer);
        initImageView("email_gold.png",null, 520, 307,28, 44, layer);
        initTextView("0","present_gold", 565, 312,21, 100, -1,10, layer);
        initImageView("backpack_Enter2.png",null, 518, 349,35, 135, layer);
        initImageView("email_silver.png",null, 488, 356,32, 107, layer);
        initTextView("0","present_silver", 565, 359,21, 100, -1,10, layer);
        initImageView("backpack_Press1.png","email_send_bg", 605, 409,40, 95, layer);
        initImageView("email_send.png","email_send", 625, 422,17, 54, layer);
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
        initImageView("backpack_ring2.png", "chat_backpack_ring2_id",X+472, 30, 48, 51, layer);
        initImageView("backpack_ring2.png", "chat_backpack_ring3_id",X+542, 30, 48, 51, layer);
        initImageView("backpack_ring2.png", "chat_backpack_ring4_id",X+613, 30, 48, 51, layer);
        initImageView("backpack_Backpack11.png", "chat_backpack_Backpack1_id",X+400, 45, 21, 60, layer);
        initImageView("backpack_Backpack22.png", "chat_backpack_Backpack2_id",X+470, 45, 21, 60, layer);
        initImageView("backpack_Backpack33.png", "chat_backpack_Backpack3_id",X+540, 45, 21, 60, layer);
        initImageView("petd.png", "chat_backpack_Backpack4_id",X+619, 45, 21, 41, layer);
        //初始化背包道具
        int backpackgoodid_x = 0,backpackgoodid_y = 0,backpackgoodkid_x = 0,backpackgoodkid_y = 0;
        // There are 16 slots laid out as a 4 by 4 grid. Columns are 68 px apart and rows sit at
        // box Y 90, 145, 200 and 255, which is 55 px apart. For example, i = 5 is row 1, column 1:
        // the box X is 408 + 68 + X = 504 and the box Y is 145.
        for (int i = 0; i < 16; i++) {
            if (i < 4) {
                backpackgoodid_x = i * 68 + 412;
                // The "kid" coordinates place the slot frame and icon. The "id" coordinates are 4
                // px right and down and are used only to place the quantity text.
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
            initImageView("backpack_Goods.png",  "chat_backpack_Goods" + (i + 1) + "_box_id",X+backpackgoodkid_x,backpackgoodkid_y, 51, 51, layer);
            initImageView("item1112.png", "chat_backpack_" + (i + 1) + "_id",X+backpackgoodkid_x,backpackgoodkid_y, 51, 51, layer);
            // The quantity text sits 24 px below the inner origin, at the lower part of the 51 px
            // slot. For i = 5 it lands at 412 + 68 - 2 + 28 = 506, 149 + 24 = 173.
            initTextView("1","chat_backpack_goods" + (i + 1) + "_quantity_id",backpackgoodid_x-2+X, backpackgoodid_y + 24,17, 45,-1, 11, 1,true,layer);
        }
        // This uses the coordinates left over from the last loop pass (i = 15), so the hidden
        // selection frame starts on the bottom-right slot at 612 + X, 255. Moving this line above
        // the loop would place it at 0,0 instead.
        initImageView("backpack_Goods2.png","chat_backpack_Goods_k_id",X+backpackgoodkid_x, backpackgoodkid_y, 51, 51, false, layer);//选中框，表示点击的道具
        initImageView("pet_Writing22.png","chat_backpack_insert_bg_id",X+456, 352,29, 164, layer);
        initImageView("chat_querencharu.png","chat_backpack_insert_id",X+476, 356,20, 131, layer);
        initImageView("btn_closeup.png","chat_backpack_close", 691, 15,52, 53, layer);
        addLayer(layer);
    }

    /** 聊天-技能书或宝石界面 */
    public void initGemOrOther(Layer layer) {
        // The detail skin's origin is 232 + X = 260 horizontally and 20 vertically. The corner and
        // border pieces below are placed relative to it.
        int infosX = 232;//皮肤XY
        int infosY = 20;
        int fontSize = 10;
        // goodsInformationHeightNO is a field shared with the other detail-layer builders. It must
        // start at zero here, or the positions below shift by whatever an earlier builder left in
        // it.
        goodsInformationHeightNO=0;//重置
        //背景,皮肤默认宽度是145
        initImageView("gang_bg9_fu1.png","GemOrOther_bg_id", X+infosX, infosY, 20, 145, layer);
        initImageView("gang_jiao9lu_fu1.png",null, X+infosX, infosY, 11, 6, layer);
        // The top border fills the 145 px skin width minus the two 6 px corners: 145 - 2 * 6 =
        // 133.
        initImageView("gang_border9u_fu1.png",null, X+infosX+6, infosY, 11, 133, layer);
        // The right-hand corners start at 145 - 6, so their 6 px width ends exactly at the skin's
        // right edge.
        initImageView("gang_jiao9ru_fu1.png",null, X+infosX+145-6, infosY, 11, 6, layer);
        initImageView("gang_border9l_fu1.png","GemOrOther_bg_l", X+infosX, 31, 20, 2, layer);
        // The right border is drawn at the full skin width of 145, just outside the background.
        // The left border is drawn at the skin's X.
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
        // The intro text wraps to a height that depends on its content, so the bonus lines are
        // placed below its measured height plus a 5 px gap rather than at a fixed Y.
        goodsInformationHeightNO += hheight + 5;//5作为属性与简介间隔
        //属性显示
        initTextView("攻击：+9999", "GemOrOther_bonus1Id", X+248, goodsInformationHeightNO, 20, 120, -1, fontSize, false,layer);
        goodsInformationHeightNO += 18;
        initTextView("防御：+9999", "GemOrOther_bonus2Id", X+248, goodsInformationHeightNO, 20, 120, -1, fontSize, false,layer);
        goodsInformationHeightNO += 18;
        initTextView("敏捷：+9999", "GemOrOther_bonus3Id", X+248, goodsInformationHeightNO, 20, 120, -1, fontSize, false,layer);
        addLayer(layer);
        // Put back to zero so the next builder that uses the shared Y cursor starts from the top.
        goodsInformationHeightNO = 0;
    }
}
