/*
 * Builds and drives a full-screen chat composer that can attach backpack items and emotes to a
 * message and send it on the world, faction or private channel. The constructor creates five
 * layers: the chat form, a 16-slot backpack grid and three item detail panels. All but the chat
 * form start hidden, and OnTouchMethod shows or hides them as taps arrive. A tap on a grid slot
 * picks an entry from localbackpack or sellGoods, passes it through updateClickGood to one detail
 * panel, and records its bag grid number so the insert button can append it to the message.
 * Sending builds a TalkContent from the cached user and the '@'-separated senders string, then
 * returns to the screen named by returnView.
 */
package com.quavora.surfaceview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.quavora.action.TalkAction;
import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.EquipInlay;
import com.quavora.po.GoodsBonusInformation;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.po.Users;
import com.quavora.service.BackpackBonusInformationService;
import com.quavora.service.BackpackSellService;
import com.quavora.service.BackpackService;
import com.quavora.service.EquipInlayService;
import com.quavora.service.GoodsBonusInformationService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserPetSkillService;
import com.quavora.service.UserService;
import com.quavora.ui.EditTextView;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.TalkUtil;
import com.quavora.util.TextUtil;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.BackSellVO;
import com.quavora.vo.Parameter;
import com.quavora.vo.TalkContent;

import java.util.List;

public class ChatShareLayout extends UILayout {
	/**
	 * Added to most x positions in the backpack, gem and equipment layers. For example, a grid box
	 * in column 0 lands at 68+408=476. The pet panel, the chat form and the close button do not
	 * use it.
	 */
	private int X=68;//界面横向偏移
	/**
	 * Vertical layout cursor shared by the init and update panel methods. Each of them sets it to
	 * 0, advances it row by row to place views and size the panel background, and sets it back to
	 * 0 before returning, so no value carries from one call to the next.
	 */
	private int goodsInformationHeightNO=0;
	/**
	 * Selected backpack tab. Values 1 to 3 show pages of localbackpack and 4 shows sellGoods. The
	 * initial 0 leaves every tab unhighlighted in updateClickbackpack and falls into the page
	 * branch of updateBackpack.
	 */
	private int clickBackpackId=0;
	/**
	 * Index in localbackpack of the item drawn in slot 1. Only 0, 16 and 32 are ever assigned, and
	 * updateBackpack draws items only when this offset matches the tab: tab 1 needs 0, tab 2 needs
	 * 16 and tab 3 needs 32.
	 */
	private int backpackimgid=0;
	/**
	 * User row read once in the constructor. The gold and silver labels and the sender fields of
	 * outgoing messages come from this snapshot. A null here makes updateBackpack skip both money
	 * labels.
	 */
	private Users localuser=null;
	/**
	 * Stays null until the insert-item button loads it, and until then updateBackpack shows an
	 * empty grid on tabs 1 to 3.
	 */
	private List<Backpack> localbackpack=null;
	/**
	 * Sale entries, reloaded each time tab 4 is tapped. Slot n on that tab maps to index n-1, with
	 * no page offset.
	 */
	private List<BackSellVO> sellGoods=null;
	/**
	 * Sale entry picked on tab 4. Any tap other than the insert button clears it, together with
	 * clickgood and bagnumber.
	 */
	private BackSellVO clickgoodsell=null;
	/**
	 * Item picked from a grid slot. On tab 4 this is a Backpack that setClickgoodSellToclickGood
	 * builds from the sale entry, so the detail panels only ever read Backpack objects.
	 */
	private Backpack clickgood=null;
	/**
	 * OnTouchMethod resets this to 0 at the start of every finger-up. As a result, onDraw appends
	 * edited text only if no other tap came between opening the editor and finishing input.
	 */
	private int clickEditText=0;//1为编辑消息内容
	/**
	 * Channel code. 0 and 2 are treated alike as world, 3 is faction and 1 is private. The caller
	 * sets it, and the channel buttons can switch it only to 2 or 3.
	 */
	private int type=2;
	/**
	 * Filled with the message box text just before the editor opens; onDraw appends the finished
	 * input to this saved copy.
	 */
	private String content="";//输入的消息
	/**
	 * Bag grid number of the picked slot. An empty string means nothing is picked, and the insert
	 * button then only shows a prompt.
	 */
	private String bagnumber="";
	/**
	 * String of fields split on '@'. Index 0 is used as the private receiver id, 1 as the portrait
	 * suffix, 2 as the shown name and 3 as para2 of the gang contribution request. Each use needs
	 * enough fields, or the array index throws.
	 */
	private String senders="";
	private String returnView="";// 返回的界面："friend"、"talkview"、"GangMaterialDonationsLayout"、"HaveGang"
	/**
	 * Order matters here. Each init method registers its layer with addLayer, so every layers.get
	 * lookup that hides a layer must come after that layer's init call. updateChat also needs
	 * chat1 to be added first. Once construction ends, only chat1 is visible.
	 */
	public ChatShareLayout(int chattype,String sender,String returnview) {
		this.uiType = "ChatShareLayout";
		type=chattype;
		senders=sender;
		returnView=returnview;
		Layer layer=new Layer();//背包界面图层
		Layer layer1=new Layer();//物品信息界面图层
		Layer layer2=new Layer();//穿孔和一些其他物品图层
		Layer layer3=new Layer();//聊天图层
		Layer layer6=new Layer();//宠物信息图层
		//当前用户
		UserService us=new UserService();
		// The same user is queried again in updateChat; this copy feeds the money labels and
		// message sender fields.
		localuser=us.queryUser(UserData.userId);

		//build Chat
		layer3.setId("chat1");
		initChat(layer3);
		this.addLayer(layer3);
		updateChat();//update chat layer
		
		//build backpack Information
		layer.setId("Backpack1");
		layer.setX(0);
		layer.setY(0);
		layer.setHeight(480);
		layer.setWidth(800);
		initBackpack(layer);
		// Hidden until the insert-item button on the chat form reloads the backpack and shows it.
		this.layers.get("Backpack1").setVisibility(false);
		
		//build Goodsinfodirmation
		layer1.setId("GoodsInformationNo");
		initGoodsInformationNo(layer1);
		// Each detail panel is built with placeholder text and hidden; updateClickGood shows
		// exactly one of the three when a slot is tapped.
		this.layers.get("GoodsInformationNo").setVisibility(false);
		
		//build GemOrOtherInformation
		layer2.setId("GemOrotherInformation");
		initGemOrOther(layer2);
		this.layers.get("GemOrotherInformation").setVisibility(false);
		
		//build PetInformation
		layer6.setId("SellPetInformation");
		initSellPetInformation(layer6);
		this.layers.get("SellPetInformation").setVisibility(false);

	}
	/**
	 * 背包图层
	 * @param layer
	 */
	public void initBackpack(Layer layer){
		// The first nine images frame the panel. The argument order is bitmap, id, x, y, height,
		// width, so 441 here is the height and 303 the width. The same order holds for every
		// initImageView and initTextView call in this class.
		initImageView("gang_bg.png",null,458,20,441,303,layer);
		initImageView("gang_border2.png",null,450,7,73,76,layer);
		initImageView("gang_border6u.png",null,526,17,4,176,layer);
		initImageView("gang_border1.png",null,697,7,73,76,layer);
		initImageView("gang_border5l.png",null,457,80,365,4,layer);
		initImageView("gang_border5r.png",null,759,80,365,4,layer);
		initImageView("gang_border4.png",null,457,445,17,18,layer);
		initImageView("gang_border3.png",null,744,445,17,18,layer);
		initImageView("gang_border6d.png",null,476,459,4,270,layer);
		// The four tab rings and tab icons start with the unselected sprites and sizes.
		// updateClickbackpack later swaps both by these same ids.
		initImageView("backpack_ring2.png","chat_backpack_ring1_id",X+402,30,48,51,layer);
		initImageView("backpack_ring2.png","chat_backpack_ring2_id",X+472,30,48,51,layer);
		initImageView("backpack_ring2.png","chat_backpack_ring3_id",X+542,30,48,51,layer);
		initImageView("backpack_ring2.png","chat_backpack_ring4_id",X+613,30,48,51,layer);
		initImageView("backpack_Backpack11.png","chat_backpack_Backpack1_id",X+400,45,21,60,layer);//1.2.3
		initImageView("backpack_Backpack22.png","chat_backpack_Backpack2_id",X+470,45,21,60,layer);
		initImageView("backpack_Backpack33.png","chat_backpack_Backpack3_id",X+540,45,21,60,layer);
		initImageView("backpack_Backpack44.png","chat_backpack_Backpack4_id",X+619,36,42,41,layer);//4
		int backpackgoodid_x=0;
        int backpackgoodid_y=0;
        int backpackgoodkid_x=0;
        int backpackgoodkid_y=0;
		// Places 16 slots in a 4 by 4 grid. The column (i%4) moves x by 68, and each row of four
		// moves y by 55. For example, slot i=5 is row 1, column 1: its box sits at X+476=544, y
		// 145, and its quantity text at X+478=546, y 149+24=173, inside the lower part of the box.
		for(int i=0;i<16;i++){
        	if(i<4){
        		backpackgoodid_x=i*68+412;
        		backpackgoodkid_x=i*68+408;
        		backpackgoodid_y=94;
        		backpackgoodkid_y=90;
        	}else if(i>=4 && i<8){
        		backpackgoodid_x=(i-4)*68+412;
        		backpackgoodkid_x=(i-4)*68+408;
        		backpackgoodid_y=149;
        		backpackgoodkid_y=145;
        	}else if(i>=8 && i<12){
        		backpackgoodid_x=(i-8)*68+412;
        		backpackgoodkid_x=(i-8)*68+408;
        		backpackgoodid_y=204;
        		backpackgoodkid_y=200;
        	}else if(i>=12 && i<16){
        		backpackgoodid_x=(i-12)*68+412;
        		backpackgoodkid_x=(i-12)*68+408;
        		backpackgoodid_y=259;
        		backpackgoodkid_y=255;
        	}
        	// Each slot gets a box, an item icon and a quantity label, with ids numbered from 1.
        	// OnTouchMethod and updateBackpack rebuild these ids with the same string pattern, so
        	// renaming one side breaks the lookups on the other.
        	initImageView("backpack_Goods.png","chat_backpack_Goods"+(i+1)+"_box_id",X+backpackgoodkid_x,backpackgoodkid_y,51,51,layer);
			initImageView("item1112.png","chat_backpack_"+(i+1)+"_id",X+backpackgoodkid_x,backpackgoodkid_y,51,51,layer);//物品
			initTextView("1","chat_backpack_goods"+(i+1)+"_quantity_id",backpackgoodid_x-2+X,backpackgoodid_y+24,17,45,0xffffffff,11,1,true,layer);//数量
		}
		// Selection frame, created hidden at the position of the last slot built by the loop.
		// clickSelectKColor moves it over a picked slot and shows it.
		initImageView("backpack_Goods2.png","chat_backpack_Goods_k_id",X+backpackgoodkid_x,backpackgoodkid_y,51,51,false,layer);
		initImageView("backpack_Press1.png","chat_backpack_insert_bg_id",X+456,352,29,164,layer);//插入界面
		initImageView("chat_querencharu.png","chat_backpack_insert_id",X+476,356,20,131,layer);//插入界面
		initImageView("backpack_Enter1.png","chat_backpack_gold_bg_id",X+395,415,29,118,layer);//金币
		initImageView("backpack_words7.png",null,X+398,418,22,46,layer);
		// The placeholder amount is replaced by updateBackpack, which formats the user's gold with
		// commas.
		initTextView("999,999", "chat_backpack_gold_id",X+447, 417, 29, 58, 0xffffffff,11,-1, true, layer);
		initImageView("backpack_Enter2.png","chat_backpack_silver_bg_id",X+525,415,29,155,layer);//银两
		initImageView("backpack_words8.png", null,X+528,419, 20,47, layer);
		initTextView("999,999,999", "chat_backpack_silver_id", X+582,417, 29, 88, 0xffffffff,11, -1, true, layer);
		// The close button uses absolute coordinates without the X offset, unlike the rest of this
		// layer.
		initImageView("btn_closeup.png", "chat_backpack_close", 731,15, 52,53, layer);//关闭
		this.addLayer(layer);
		goodsInformationHeightNO=0;
	}
	
	/**
	 * 共用面板
	 * @param layer
	 */
	public void initGemOrOther(Layer layer){
		// Builds the template panel for gems and all other non-equipment, non-pet items.
		// updateGemOrOther later moves, re-texts and hides these same ids, so the ids here must
		// match that method.
		int infosX=232;
		int infosY=20;
		int fontSize=10;
		goodsInformationHeightNO=0;
		
		// The background and the side and bottom border pieces get ids because updateGemOrOther
		// stretches them to a height of 205 and moves the bottom to y 225. The top pieces keep
		// their build positions.
		initImageView("gang_bg9_fu1.png","GemOrOther_bg_id",X+infosX,infosY,20,145,layer);
		initImageView("gang_jiao9lu_fu1.png",null,X+infosX,infosY,11,6,layer);
		initImageView("gang_border9u_fu1.png",null,X+infosX+6,infosY,11,133,layer);
		initImageView("gang_jiao9ru_fu1.png",null,X+infosX+145-6,infosY,11,6,layer);
		initImageView("gang_border9l_fu1.png","GemOrOther_bg_l",X+infosX,31,20,2,layer);
		initImageView("gang_border9r_fu1.png","GemOrOther_bg_r",X+infosX+145,31,20,2,layer);
		initImageView("gang_jiao9ld_fu1.png","GemOrOther_bg_ld",X+infosX,40,11,6,layer);
		initImageView("gang_jiao9rd_fu1.png","GemOrOther_bg_rd",X+infosX+145-6,40,11,6,layer);
		initImageView("gang_border9d_fu1.png","GemOrOther_bg_d",X+infosX+6,40,11,133,layer);
		
		// --------------------------------------------------------------------
		//图标
		goodsInformationHeightNO+=36;
		initImageView("backpack_Goods.png",null, X+245,goodsInformationHeightNO,51,51,layer);	
		initImageView("item1112.png","GemOrOther_goodLogo",X+245,goodsInformationHeightNO,51,51,layer);
		// The name row sits 5 below the icon top, and the secondary type line sits 29 below it.
		// The secondary line has no X offset.
		initTextView("生命石", "GemOrOther_NameId",X+309,goodsInformationHeightNO+5, 18, 152, 0xff00ff00,fontSize, true, layer);
		initTextView("（技能书）", "GemOrOther_type_textId",309,goodsInformationHeightNO+29, 18, 152, 0xff888888,9, false, layer);
		
		//信息
		goodsInformationHeightNO+=53;
		String infoText="用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落";
		initTextView(infoText, "GemOrOther_InfoId",X+242, goodsInformationHeightNO, 21, 120, 0xff888888,9, true, layer);
		TextView text = (TextView)layer.viewMap.get("GemOrOther_InfoId");
		// The cursor grows by the measured wrapped height of the description so the bonus rows
		// start below it. The description starts at 36+53=89.
		goodsInformationHeightNO+=TextUtil.getHeightOfText(text, text.getFontSize(),text.getWidth())+5;
		
		//效果
       	initTextView("攻击：+9999", "GemOrOther_bonus1Id",X+248,goodsInformationHeightNO, 20, 120, 0xffffffff, fontSize, false, layer); 
       	goodsInformationHeightNO+=18;
       	initTextView("防御：+9999", "GemOrOther_bonus2Id",X+248,goodsInformationHeightNO, 20, 120, 0xffffffff, fontSize, false, layer); 
       	goodsInformationHeightNO+=18;
       	initTextView("敏捷：+9999", "GemOrOther_bonus3Id",X+248,goodsInformationHeightNO, 20, 120, 0xffffffff, fontSize, false, layer); 

		this.addLayer(layer);
		goodsInformationHeightNO=0;
	}
	
	/**
	 * 宠物信息面板
	 * @param layer
	 */
	public void initSellPetInformation(Layer layer){
		// The pet panel uses absolute coordinates without X. Its skill rows form a two-column grid
		// at x 199 and 290, 21 pixels apart from y 252 to 336, and updateSellPetInformation fills
		// them by index 1 to 10.
		int infosX=192;
		int infosY=20;
		int fontSize=10;
		// Background, sides and bottom pieces carry ids so their height and bottom y can be
		// refitted to the last visible skill row.
		initImageView("gang_bg9_fu4.png","SellPet_bg_id",infosX,infosY,374,186,layer);
		initImageView("gang_jiao9lu_fu4.png",null,infosX,infosY,11,6,layer);
		initImageView("gang_border9u_fu4.png",null,infosX+6,infosY,11,175,layer);
		initImageView("gang_jiao9ru_fu4.png",null,372,infosY,11,6,layer);
		initImageView("gang_border9l_fu4.png","SellPet_bg_l",infosX,31,374,2,layer);
		initImageView("gang_border9r_fu4.png","SellPet_bg_r",376,31,774,2,layer);
		initImageView("gang_jiao9ld_fu4.png","SellPet_bg_ld",infosX,394,11,6,layer);
		initImageView("gang_jiao9rd_fu4.png","SellPet_bg_rd",372,394,11,6,layer);
		initImageView("gang_border9d_fu4.png","SellPet_bg_d",infosX+6,394,11,175,layer);
		
		// --------------------------------------------------------------------
		//图标
		initImageView("backpack_Goods.png",null, 205,36,51,51,layer);	
		initImageView("item1112.png","SellPet_goodLogo",205,36,51,51,layer);
		initTextView("桃花妖", "SellPet_name",265,38, 20, 100, 0xffffff00,fontSize, true, layer);
		initTextView("等级：32级", "SellPet_lv",265,60, 20, 100, 0xffffff00,8, true, layer);
		initTextView("携带等级：1级", "SellPet_lv2",265,81, 20, 100, 0xff888888,8, true, layer);
        initTextView("宠物属性：", null, 199,104, 20, 100, 0xffffff00,fontSize, true,  layer);
        initTextView("攻击：9999","SellPet_attack", 199,128, 20, 85, 0xff00ffd3,fontSize, true, layer);
        initTextView("防御：9999","SellPet_fangyu", 291,128, 20, 85, 0xff00ffd3,fontSize, true, layer);
        initTextView("气血：9999","SellPet_qixue", 199,148, 20, 85, 0xff00ffd3,fontSize, true, layer);
        initTextView("精神：9999","SellPet_jingshen", 291,148, 20, 85, 0xff00ffd3,fontSize, true, layer);
        initTextView("宠物星级：3/5","SellPet_starlv", 199,170, 20, 120, 0xffffff00,fontSize, true, layer);
        // All five star images start as pet_Star1.png. updateSellPetInformation switches the
        // leading ones to pet_Star.png according to the pet's advanced level.
        initImageView("pet_Star1.png","SellPet_star1",209,195,22,20,true,layer);
        initImageView("pet_Star1.png","SellPet_star2",237,195,22,20,true,layer);
        initImageView("pet_Star1.png","SellPet_star3",266,195,22,20,true,layer);
        initImageView("pet_Star1.png","SellPet_star4",295,195,22,20,true,layer);
        initImageView("pet_Star1.png","SellPet_star5",324,195,22,20,true,layer);
        // The skill heading and all ten skill rows start hidden and are shown only when the pet
        // has a skill list.
        initTextView("拥有技能：", "SellPet_skill",199,225, 20, 100, 0xffffff00,fontSize, false, layer);   
        initTextView("七修剑气：0","SellPet_skill1", 199,252, 20, 85, Color.parseColor("#ff58e2"),9, false, layer);
        initTextView("落日神箭：0","SellPet_skill2", 290,252, 20, 85, Color.parseColor("#ff58e2"),9, false, layer);
        // The full-width space after the colon pads the shorter names, and
        // updateSellPetInformation adds the same padding for three skill numbers.
        initTextView("菩提指：　0","SellPet_skill3", 199,273, 20, 85, Color.parseColor("#ff58e2"),9, false, layer);
        initTextView("五雷咒：　0","SellPet_skill4", 290,273, 20, 85, Color.parseColor("#ff58e2"),9, false, layer);
        initTextView("天女散花：0","SellPet_skill5", 199,294, 20, 85, Color.parseColor("#ff58e2"),9, false, layer);
        initTextView("妙手回春：0","SellPet_skill6", 290,294, 20, 85, Color.parseColor("#ff58e2"),9, false, layer);
        initTextView("烈火鞭：　0","SellPet_skill7", 199,315, 20, 85, Color.parseColor("#ff58e2"),9, false, layer);
        initTextView("灵蝠五式：0","SellPet_skill8", 290,315, 20, 85, Color.parseColor("#ff58e2"),9, false, layer);
        initTextView("六道轮回：0","SellPet_skill9", 199,336, 20, 85, Color.parseColor("#ff58e2"),9, false, layer);
        initTextView("莲花心法：0","SellPet_skill10", 290,336, 20, 85, Color.parseColor("#ff58e2"),9, false, layer);
       

		this.addLayer(layer);
		goodsInformationHeightNO=0;
	}
	/**
	 * 物品信息面板
	 * @param layer
	 */
	public void initGoodsInformationNo(Layer layer){
		// Equipment template: name, use level, state text, description, socket count, five socket
		// icons, and five stat rows, each with a main value and a bracketed extra. A final line
		// holds the type 8 bonus. All positions are later recomputed by updateGoodsInformationNo.
		int infosX=212;
		int infosY=20;
		int fontSize=10;
		goodsInformationHeightNO=0;
		
		//--------------------------------------------背景图
		initImageView("gang_bg9.png","backageBjId",X+infosX,infosY,20,167,layer);
		initImageView("gang_jiao9lu.png",null,X+infosX,infosY,11,6,layer);
		initImageView("gang_border9u.png",null,X+infosX+6,infosY,11,155,layer);
		initImageView("gang_jiao9ru.png",null,X+infosX+167-6,infosY,11,6,layer);
		initImageView("gang_border9l.png","backageBjId_l",X+infosX,31,20,2,layer);
		initImageView("gang_border9r.png","backageBjId_r",X+infosX+167,31,20,2,layer);
		initImageView("gang_jiao9ld.png","backageBjId_ld",X+infosX,40,11,6,layer);
		initImageView("gang_jiao9rd.png","backageBjId_rd",X+infosX+167-6,40,11,6,layer);
		initImageView("gang_border9d.png","backageBjId_d",X+infosX+6,40,11,155,layer);
		
		
		// --------------------------------------------------------------------
		//图标
		goodsInformationHeightNO+=33;
		// The icon sits at X+318 on the same row as the name at X+222, so the long name field (152
		// wide) runs under its left edge.
		initImageView("backpack_Goods.png","goodIcoBjId", X+318,goodsInformationHeightNO,51,51,layer);	
		initImageView("item1112.png","goodIcoId",X+318,goodsInformationHeightNO,51,51,layer);
		
		//信息
		initTextView("天禅宝宝剑", "goodsNameId",X+222,goodsInformationHeightNO,18, 152, 0xff00ff00, 11, true, layer);//物品名称
		goodsInformationHeightNO+=25;
		
       	initTextView("使用等级：35","leaveStrId",X+222,goodsInformationHeightNO, 15, 152, 0xffffffff,fontSize, true, layer);//使用等级 
       
       	goodsInformationHeightNO+=25;
       	initTextView("（未装备）","isUsing", X+222, goodsInformationHeightNO, 15, 152, Color.rgb(128, 142, 153),fontSize, true, layer);
       
       	goodsInformationHeightNO+=25;
       	String infoText="刀身上有双凤戏月的图案，使用时藏身于刀中的凤凰会喷出烈焰灼伤敌。";
       	initTextView(infoText, "goodsInfoStrId", X+222,goodsInformationHeightNO, 147, 152, 0xff888888,fontSize, true, layer);//信息
       	TextView text = (TextView)layer.viewMap.get("goodsInfoStrId");
       	// Cursor example: the description starts at 33+25+25+25=108, and a wrapped text measuring
       	// 60 moves the cursor to 108+60+5=173 for the socket count line.
       	goodsInformationHeightNO+=TextUtil.getHeightOfText(text, text.getFontSize(),text.getWidth())+5;
       	
       	
       	//穿孔个数
       	initTextView("镶嵌孔数：5/5", "qiankongId",X+222,goodsInformationHeightNO,147,125, 0xffffff00,11,  true, layer);//孔数
       	goodsInformationHeightNO+=25;
       	// The socket images are created hidden. updateGoodsInformationNo shows one for each socket
       	// the item allows, up to five, 30 pixels apart.
       	initImageView("backpack_66.png","xiangqian1Id", X+222, goodsInformationHeightNO, 30, 29, false, layer);
       	initImageView("backpack_66.png","xiangqian2Id", X+252, goodsInformationHeightNO, 30, 29, false, layer);
       	initImageView("backpack_66.png","xiangqian3Id", X+282, goodsInformationHeightNO, 30, 29, false, layer);
       	initImageView("backpack_66.png","xiangqian4Id", X+312, goodsInformationHeightNO, 30, 29, false, layer);
       	initImageView("backpack_66.png","xiangqian5Id", X+342, goodsInformationHeightNO, 30, 29, false, layer);
       	
       	goodsInformationHeightNO+=30;
       	//属性
       	initTextView("攻击： 9999", "gongjiId",X+infosX+10, goodsInformationHeightNO, 20, 81, 0xff00ff00, fontSize, false, layer);
       	initTextView("（+9999）", "gongjiId_f",X+infosX+10+76, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211), fontSize, false, layer);
       	goodsInformationHeightNO+=22;
       	initTextView("暴击：9999", "baojiId",X+infosX+10, goodsInformationHeightNO, 20, 81, 0xff00ff00, fontSize, false, layer);
       	initTextView("（+9999）", "baojiId_f",X+infosX+10+76, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211), fontSize, false, layer);
       	goodsInformationHeightNO+=22;
       	initTextView("敏捷： 9999", "minjieId",X+infosX+10, goodsInformationHeightNO, 20, 81, 0xff00ff00, fontSize, false, layer);
       	initTextView("（+9999）", "minjieId_f",X+infosX+10+76, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211), fontSize, false, layer);
       	goodsInformationHeightNO+=22;
       	initTextView("防御： 9999", "fangyuId",X+infosX+10, goodsInformationHeightNO, 20, 81, 0xff00ff00, fontSize, false, layer);
       	initTextView("（+9999）", "fangyuId_f",X+infosX+10+76, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211), fontSize, false, layer);
       	goodsInformationHeightNO+=22;
       	initTextView("医疗： 9999", "yiliaoId",X+infosX+10, goodsInformationHeightNO, 20, 81, 0xff00ff00, fontSize, false, layer);
       	initTextView("（+9999）", "yiliaoId_f",X+infosX+10+76, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211), fontSize, false, layer);
      	goodsInformationHeightNO+=22;
       	initTextView("（幸运+99%）", "xingyunId",X+infosX+10, goodsInformationHeightNO, 147, 152, 0xff00ffd3,fontSize, false, layer);

       	
       	
		this.addLayer(layer);
		goodsInformationHeightNO=0;
	}
	
	/**
	 * Highlights one tab and resets the other three. The chosen ring grows to 57 by 61 with
	 * backpack_ring1.png and its icon switches to the single-digit sprite. The others return to 48
	 * by 51 and the double-digit sprite. For any id outside 1 to 4, every tab shows the unselected
	 * look.
	 */
	public void updateClickbackpack(String layerid,int id){
		if(id==1){
			updateImageView("chat_backpack_ring1_id", -1, -1, 57, 61, "backpack_ring1.png", true, layerid);
			updateImageView("chat_backpack_Backpack1_id", -1, -1, -1, -1,"backpack_Backpack1.png" , true, layerid);
		}else{
			updateImageView("chat_backpack_ring1_id", -1, -1, 48, 51, "backpack_ring2.png", true, layerid);
			updateImageView("chat_backpack_Backpack1_id", -1, -1, -1, -1,"backpack_Backpack11.png" , true, layerid);
		}
		if(id==2){
			updateImageView("chat_backpack_ring2_id", -1, -1, 57, 61, "backpack_ring1.png", true, layerid);
			updateImageView("chat_backpack_Backpack2_id", -1, -1, -1, -1,"backpack_Backpack2.png" , true, layerid);
		}else{
			updateImageView("chat_backpack_ring2_id", -1, -1, 48, 51, "backpack_ring2.png", true, layerid);
			updateImageView("chat_backpack_Backpack2_id", -1, -1, -1, -1,"backpack_Backpack22.png" , true, layerid);
		}
		if(id==3){
			updateImageView("chat_backpack_ring3_id", -1, -1, 57, 61, "backpack_ring1.png", true, layerid);
			updateImageView("chat_backpack_Backpack3_id", -1, -1, -1, -1,"backpack_Backpack3.png" , true, layerid);
		}else{
			updateImageView("chat_backpack_ring3_id", -1, -1, 48, 51, "backpack_ring2.png", true, layerid);
			updateImageView("chat_backpack_Backpack3_id", -1, -1, -1, -1,"backpack_Backpack33.png" , true, layerid);
		}
		if(id==4){
			updateImageView("chat_backpack_ring4_id", -1, -1, 57, 61, "backpack_ring1.png", true, layerid);
			// Tab 4's icon also moves from X+619 to X+624 while selected and back when deselected.
			updateImageView("chat_backpack_Backpack4_id", X+624, -1, -1, -1,"backpack_Backpack4.png" , true, layerid);
		}else{
			updateImageView("chat_backpack_ring4_id", -1, -1, 48, 51, "backpack_ring2.png", true, layerid);
			updateImageView("chat_backpack_Backpack4_id", X+619, -1, -1, -1,"backpack_Backpack44.png" , true, layerid);
		}
	}
	
	/**
	 *点击背包tag 16为一页
	 *@param layerid 图层id
	 */
	public void updateBackpack(String layerid){
		// Redraws the tab highlight, the 16 slots for the current tab, and then the gold and
		// silver labels.
		updateClickbackpack(layerid,clickBackpackId);
		// Tabs above 3 list sale entries from sellGoods, one per slot with its sale quantity.
		// Slots past the end of the list hide both the icon and the quantity label.
		if(clickBackpackId>3){//出售中的物品
			if(sellGoods!=null){
				for(int i=0;i<16;i++){
					if(sellGoods.size()>i){
						// The icon name uses the first four characters of the goods number. For
						// example, 15071 gives item1507.png. A number with fewer than four digits
						// makes substring throw StringIndexOutOfBoundsException.
						updateImageView("chat_backpack_"+(i+1)+"_id", -1, -1, -1, -1, "item"+sellGoods.get(i).getGoodsNumber().toString().substring(0, 4)+".png", true, layerid);//物品
						TextView tv=(TextView) layers.get(layerid).viewMap.get("chat_backpack_goods"+(i+1)+"_quantity_id");
						tv.setText(""+sellGoods.get(i).getSellQuality());
						tv.setVisibility(true);
					}else{
						updateImageView("chat_backpack_"+(i+1)+"_id", -1, -1, -1, -1,null , false, layerid);
						TextView tv=(TextView) layers.get(layerid).viewMap.get("chat_backpack_goods"+(i+1)+"_quantity_id");
						tv.setVisibility(false);
					}
				}
			}else{
				// With no sale list loaded, all 16 slots are cleared.
				for(int i=0;i<16;i++){
					updateImageView("chat_backpack_"+(i+1)+"_id", -1, -1, -1, -1, null, false, layerid);//物品
					TextView tv=(TextView) layers.get(layerid).viewMap.get("chat_backpack_goods"+(i+1)+"_quantity_id");
					tv.setVisibility(false);
				}
			}
		}else{
			if(localbackpack!=null){
				// Items are drawn only when the offset matches the tab. With 20 items, tab 2 sets
				// the offset to 16: slots 1 to 4 then show items 16 to 19 and slots 5 to 16 are
				// hidden. With only 10 items, tab 2 leaves the offset at its old value, the pair
				// does not match, and the whole grid is emptied.
				if((clickBackpackId==1 && backpackimgid==0) || (clickBackpackId==2 && backpackimgid==16) || (clickBackpackId==3 && backpackimgid==32)){
					for(int i=0;i<16;i++){
						// Slot i shows localbackpack[backpackimgid+i] when that index exists.
						// Slots past the end hide their icon and quantity.
						if(localbackpack.size()>backpackimgid+i){
							updateImageView("chat_backpack_"+(i+1)+"_id", -1, -1, -1, -1, "item"+localbackpack.get(backpackimgid+i).getGoodsNumber().toString().substring(0, 4)+".png", true, layerid);//物品
							TextView tv=(TextView) layers.get(layerid).viewMap.get("chat_backpack_goods"+(i+1)+"_quantity_id");
							tv.setText(""+localbackpack.get(backpackimgid+i).getGoodsQuality());
							tv.setVisibility(true);
						}else{
							updateImageView("chat_backpack_"+(i+1)+"_id", -1, -1, -1, -1,null , false, layerid);
							TextView tv=(TextView) layers.get(layerid).viewMap.get("chat_backpack_goods"+(i+1)+"_quantity_id");
							tv.setVisibility(false);
						}
					}
				}else{
					for(int i=0;i<16;i++){
						updateImageView("chat_backpack_"+(i+1)+"_id", -1, -1, -1, -1, null, false, layerid);//物品
						TextView tv=(TextView) layers.get(layerid).viewMap.get("chat_backpack_goods"+(i+1)+"_quantity_id");
						tv.setVisibility(false);
					}
				}
			}else{
				for(int i=0;i<16;i++){
					updateImageView("chat_backpack_"+(i+1)+"_id", -1, -1, -1, -1, null, false, layerid);//物品
					TextView tv=(TextView) layers.get(layerid).viewMap.get("chat_backpack_goods"+(i+1)+"_quantity_id");
					tv.setVisibility(false);
				}
			}
		}
		// Gold and silver get thousands commas by slicing the decimal string. 12345 becomes
		// '12,345' and 1234567 becomes '1,234,567'; values up to 999 print as they are. Above
		// 999,999,999 only two commas are inserted, so 1234567890 shows as '1234,567,890'.
		if(localuser!=null){
			String goldsize=localuser.getUserGold().toString();
			if(localuser.getUserGold()>999 && localuser.getUserGold()<=999999){
				updateTextView("chat_backpack_gold_id", -1, -1, -1, -1, null,goldsize.substring(0, goldsize.length()-3)+","+goldsize.substring(goldsize.length()-3, goldsize.length()) , true, layerid);
			}else if(localuser.getUserGold()>999999){
				updateTextView("chat_backpack_gold_id", -1, -1, -1, -1, null,goldsize.substring(0, goldsize.length()-6)+","+goldsize.substring(goldsize.length()-6, goldsize.length()-3)+","+goldsize.substring(goldsize.length()-3, goldsize.length()) , true, layerid);
			}else{
				updateTextView("chat_backpack_gold_id", -1, -1, -1, -1, null,goldsize, true, layerid);
			}
			
			// Silver uses the same slicing rules as gold.
			String silversize=localuser.getUserSilver().toString();
			if(localuser.getUserSilver()>999 && localuser.getUserSilver()<=999999){
				updateTextView("chat_backpack_silver_id", -1, -1, -1, -1, null,silversize.substring(0, silversize.length()-3)+","+silversize.substring(silversize.length()-3, silversize.length()) , true, layerid);
			}else if(localuser.getUserSilver()>999999){
				updateTextView("chat_backpack_silver_id", -1, -1, -1, -1, null,silversize.substring(0, silversize.length()-6)+","+silversize.substring(silversize.length()-6, silversize.length()-3)+","+silversize.substring(silversize.length()-3, silversize.length()) , true, layerid);
			}else{
				updateTextView("chat_backpack_silver_id", -1, 419, -1, -1, null,silversize, true, layerid);
			}
		}
		goodsInformationHeightNO=0;
	}
	
	
	/**
	 * 点击背包物品
	 * @param clickgood
	 */
	public void updateClickGood(Backpack clickgood,String layerid,boolean isSell){//根据物品类型判断点击的哪个   瞬间显示哪个，同时拥有物品属性的设置   修改物品属性
		// Leaves exactly one of the three detail layers visible. Negative goods types go to the
		// equipment panel, type 12 to the pet panel, and every other type, zero included, to the
		// gem-or-other panel.
		if(clickgood.getGoodsType()<0){//装备
			layers.get("GemOrotherInformation").setVisibility(false);
			layers.get("GoodsInformationNo").setVisibility(true);
			layers.get("SellPetInformation").setVisibility(false);
			updateGoodsInformationNo(clickgood, "GoodsInformationNo");
		}else if(clickgood.getGoodsType()>0 && clickgood.getGoodsType()==12){//点击宠物  显示宠物信息面板
			layers.get("SellPetInformation").setVisibility(true);
			layers.get("GemOrotherInformation").setVisibility(false);
			layers.get("GoodsInformationNo").setVisibility(false);
			updateSellPetInformation(clickgood, "SellPetInformation");
		}else{
			layers.get("GoodsInformationNo").setVisibility(false);
			layers.get("GemOrotherInformation").setVisibility(true);
			layers.get("SellPetInformation").setVisibility(false);
			updateGemOrOther(clickgood, "GemOrotherInformation");
		}
		goodsInformationHeightNO=0;
	}
	/**
	 * 显示共用面板信息
	 * @param clickgood
	 */
	public void updateGemOrOther(Backpack clickgood,String layerid){
		// The goods colour is passed on as a decimal string because updateTextView parses colours
		// with Integer.parseInt.
		String fontcolor=clickgood.getGoodsColor().toString();
		goodsInformationHeightNO=0;
		//图标
		goodsInformationHeightNO+=36;
		// Uses the first four digits of the goods number for the icon, as the grid does.
		updateImageView("GemOrOther_goodLogo",-1,-1,-1,-1, "item"+clickgood.getGoodsNumber().toString().substring(0, 4)+".png",true, layerid);
		// Type 9 takes its description from FunctionType ('1', '2' or '3') and its bonus lines
		// from GoodsBonusInformationService. Any other FunctionType keeps whatever text the view
		// already held from the previous item.
		if(clickgood.getGoodsType()==9){//显示宝石信息
			updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO+10,-1,-1,fontcolor, clickgood.getGoodsName(),true,layerid);
			// The secondary type line is hidden for this type; passing null text leaves its
			// content untouched.
			updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO+10, -1, -1, null, null, false, layerid);
			//信息
			goodsInformationHeightNO+=53;
			updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1, null,null, true, layerid);
			TextView text = (TextView)layers.get(layerid).viewMap.get("GemOrOther_InfoId");
			if(clickgood.getFunctionType().equals("1")){
				text.setText("用于镶嵌的宝石，增加攻击等数值，商城购买或打怪掉落");
			}else if(clickgood.getFunctionType().equals("2")){
				text.setText("用于镶嵌的宝石，增加防御等数值，商城购买或打怪掉落");
			}else if(clickgood.getFunctionType().equals("3")){
				text.setText("用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落");
			}
			// Worked cursor: 36 after the icon and 89 at the description. If the text measures 42,
			// the cursor becomes 89+42+5=136, then 148 before the bonus rows.
			goodsInformationHeightNO+=TextUtil.getHeightOfText(text,text.getFontSize(),text.getWidth())+5;
			
			goodsInformationHeightNO+=12;
			GoodsBonusInformationService gbis=new GoodsBonusInformationService();
        	// Bonuses are looked up by goods number, and the list size alone picks the layout. A
        	// null list, an empty list or more than three entries leaves the bonus rows as they
        	// were.
        	List<GoodsBonusInformation> goodsbonus=gbis.getGoodsBonusInformationAsGoodsnumber(clickgood.getGoodsNumber().toString());
        	if(goodsbonus!=null){
        		// With one bonus there is a single row, 12 lower than the first row in the two-
        		// and three-bonus layouts, and bonus rows 2 and 3 are hidden. Types 1, 4 and 5 get
        		// a label; any other type leaves the label empty, so only '：+value%' shows.
        		if(goodsbonus.size()==1){
        			String typename="";
        			if(goodsbonus.get(0).getBonusType()==1){
        				typename="气血";
        			}else if(goodsbonus.get(0).getBonusType()==4){
        				typename="攻击";
        			}else if(goodsbonus.get(0).getBonusType()==5){
        				typename="防御";
        			}
        			goodsInformationHeightNO+=12;
        			updateTextView("GemOrOther_bonus1Id",-1, goodsInformationHeightNO, -1, 120, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
        			updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
        			updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
        		}else if(goodsbonus.size()==2){
        			String typename="";
        			if(goodsbonus.get(0).getBonusType()==1){
        				typename="气血";
        			}else if(goodsbonus.get(0).getBonusType()==4){
        				typename="攻击";
        			}else if(goodsbonus.get(0).getBonusType()==5){
        				typename="防御";
        			}
        			updateTextView("GemOrOther_bonus1Id",-1, goodsInformationHeightNO, -1, 120, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
        			String typename2="";
        			if(goodsbonus.get(1).getBonusType()==2){
        				typename2="精神";
        			}else if(goodsbonus.get(1).getBonusType()==6){
        				typename2="暴击";
        			}else if(goodsbonus.get(1).getBonusType()==9){
        				typename2="医疗";
        			}
        			goodsInformationHeightNO+=20;
        			updateTextView("GemOrOther_bonus2Id",-1, goodsInformationHeightNO, -1, 120, fontcolor, typename2+"："+"+"+goodsbonus.get(1).getBonusValue()+"%", true, layerid);
        			updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
        		}else if(goodsbonus.size()==3){
        			String typename="";
        			if(goodsbonus.get(0).getBonusType()==1){
        				typename="气血";
        			}else if(goodsbonus.get(0).getBonusType()==4){
        				typename="攻击";
        			}else if(goodsbonus.get(0).getBonusType()==5){
        				typename="防御";
        			}
        			updateTextView("GemOrOther_bonus1Id",-1, goodsInformationHeightNO, -1, 120, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
        			String typename2="";
        			if(goodsbonus.get(1).getBonusType()==2){
        				typename2="精神";
        			}else if(goodsbonus.get(1).getBonusType()==6){
        				typename2="暴击";
        			}else if(goodsbonus.get(1).getBonusType()==9){
        				typename2="医疗";
        			}
        			goodsInformationHeightNO+=18;
        			updateTextView("GemOrOther_bonus2Id",-1, goodsInformationHeightNO, -1, 120, fontcolor, typename2+"："+"+"+goodsbonus.get(1).getBonusValue()+"%", true, layerid);
        			String typename3="";
        			if(goodsbonus.get(2).getBonusType()==8){
        				typename3="幸运";
        			}else if(goodsbonus.get(2).getBonusType()==3){
        				typename3="敏捷";
        			}
        			goodsInformationHeightNO+=18;
        			updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, 120, fontcolor, typename3+"："+"+"+goodsbonus.get(2).getBonusValue(), true, layerid);
        		}
        	}
		}else{
			// Non-gem items use this fixed colour string instead of the goods colour for every
			// line they set.
			String fontcolor1="-256";
			// Type 11 moves the name up to +2 and shows the secondary type line at +26. Other
			// types place the name at +10 and hide that line.
			if(clickgood.getGoodsType()==11){
				updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO+2,-1,-1, fontcolor1, clickgood.getGoodsName(),true, layerid);//名称
				updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO+26, -1, -1, null, null, true, layerid);//TEXT
			}else{
				updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO+10,-1,-1, fontcolor1, clickgood.getGoodsName(),true, layerid);//名称
				updateTextView("GemOrOther_type_textId", -1, -1, -1, -1, null, null, false, layerid);//TEXT
			}
			
			//信息
			goodsInformationHeightNO+=53;
			updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1, null,null, true, layerid);
			TextView text = (TextView)layers.get(layerid).viewMap.get("GemOrOther_InfoId");
			// The description comes straight from the item row, so its measured height sets where
			// the bonus or usage line goes.
			text.setText(clickgood.getGoodsDescription());
			goodsInformationHeightNO+=TextUtil.getHeightOfText(text, text.getFontSize(),text.getWidth())+5;
			
			goodsInformationHeightNO+=12;
			// Type 1 lists its bonus values after an effect prefix. Every other type shows one
			// usage line chosen by goods number or goods type.
			if(clickgood.getGoodsType()==1){
				GoodsBonusInformationService gbis=new GoodsBonusInformationService();
	        	List<GoodsBonusInformation> goodsbonus=gbis.getGoodsBonusInformationAsGoodsnumber(clickgood.getGoodsNumber().toString());
	        	if(goodsbonus!=null){
	        		if(goodsbonus.size()==1){
	        			String typename="";
	        			if(goodsbonus.get(0).getBonusType()==1){
	        				typename="气血";
	        			}else if(goodsbonus.get(0).getBonusType()==2){
	        				typename="精神";
	        			}
	        			
	        			goodsInformationHeightNO+=24;
		       			updateTextView("GemOrOther_bonus1Id",-1, goodsInformationHeightNO, -1, 120, fontcolor1,"效果："+typename+"+"+goodsbonus.get(0).getBonusValue(), true, layerid);
		       			updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, -1, null, null,false, layerid);
		       			updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, null, null,false, layerid);
	        		}else if(goodsbonus.size()==2){
	        			String typename="";
	        			goodsInformationHeightNO+=24;
	        			updateTextView("GemOrOther_bonus1Id",-1, goodsInformationHeightNO, -1, 40, fontcolor1,"效果：", true, layerid);
	        			
	        			if(goodsbonus.get(0).getBonusType()==1){
	        				typename="气血";
	        			}
	        			String typename2="";
	        			if(goodsbonus.get(1).getBonusType()==2){
	        				typename2="精神";
	        			}
	        			if(clickgood.getGoodsNumber()==1506){
	        				updateTextView("GemOrOther_bonus2Id",291+X, goodsInformationHeightNO-10, -1, 120, fontcolor1,"气血补满", true, layerid);
							updateTextView("GemOrOther_bonus3Id",291+X, goodsInformationHeightNO+12, -1, 120, fontcolor1,"精神补满"	, true, layerid);
	        			}else{
	        				updateTextView("GemOrOther_bonus2Id",291+X, goodsInformationHeightNO-10, -1, 120, fontcolor1,typename+"+"+goodsbonus.get(0).getBonusValue(), true, layerid);
			      			updateTextView("GemOrOther_bonus3Id",291+X, goodsInformationHeightNO+12, -1, 120, fontcolor1,typename2+"+"+goodsbonus.get(1).getBonusValue(), true, layerid);
	        			}
	        		}
	        	}
			}else{
				// The usage text starts empty, so an unlisted goods number shows only the prefix.
				// Goods types 11 and 14 override whatever the number chose.
				goodsInformationHeightNO+=24;
				String yongtuinfo="";
				if(clickgood.getGoodsNumber().intValue()==1507){
					yongtuinfo="捕捉宠物";
				}else if(clickgood.getGoodsNumber().intValue()==1508){
					yongtuinfo="经验翻倍";
				}else if(clickgood.getGoodsNumber().intValue()==1509){
					yongtuinfo="增加悟性值";
				}else if(clickgood.getGoodsNumber().intValue()==1510){
					yongtuinfo="地图间飞行";
				}else if(clickgood.getGoodsNumber().intValue()==1511){
					yongtuinfo="增加帮派NPC攻击值";
					// For goods numbers 1511 to 1513, the usage line is drawn 20 higher than for
					// the other numbers.
					goodsInformationHeightNO-=20;
				}else if(clickgood.getGoodsNumber().intValue()==1512){
					yongtuinfo="增加帮派NPC防御值";
					goodsInformationHeightNO-=20;
				}else if(clickgood.getGoodsNumber().intValue()==1513){
					yongtuinfo="增加帮派NPC气血值";
					goodsInformationHeightNO-=20;
				}else if(clickgood.getGoodsNumber().intValue()==1514){
					yongtuinfo="创建帮派";
				}else if(clickgood.getGoodsNumber().intValue()==1517){
					yongtuinfo="悟性值+100";
				}else if(clickgood.getGoodsNumber().intValue()==1518){
					yongtuinfo="银两+5000";
				}else if(clickgood.getGoodsNumber().intValue()==1516){
					yongtuinfo="银两+30000";
				}
				if(clickgood.getGoodsType()==11){
					yongtuinfo="学习技能";
				}else if(clickgood.getGoodsType()==14){
					yongtuinfo="装备合成";
				}
				updateTextView("GemOrOther_bonus1Id",-1, goodsInformationHeightNO, -1, 120, fontcolor1,"用途："+yongtuinfo, true, layerid);
				updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, -1, null, null,false, layerid);
				updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, null, null,false, layerid);
			}
			
		}
		
		// The frame is sized to a fixed height of 205 with its bottom edge at y 225 for every item
		// in this panel, wherever the cursor ended.
		updateImageView("GemOrOther_bg_id", -1,-1, 205, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_l", -1,-1, 205, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_r", -1,-1, 205, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_ld", -1,225, -1, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_rd", -1,225, -1, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_d", -1,225, -1, -1, null, true, layerid);

		goodsInformationHeightNO=0;
	}
	/**
	 * 显示宠物信息面板
	 * @param clickgood
	 */
	public void updateSellPetInformation(Backpack clickgood,String layerid){
		// For a pet entry, FunctionType holds the user pet id, which is used to fetch both the pet
		// row and its skills.
		UserPetService ups=new UserPetService();
		UserPetSkillService uss=new UserPetSkillService();
		UserPet userpet=ups.queryUserPetAsId(clickgood.getFunctionType());
		List<UserPetSkill> petskill=uss.querySkillAsUserPetId(clickgood.getFunctionType());
		updateImageView("SellPet_goodLogo", -1, -1, -1, -1, "item"+clickgood.getGoodsNumber().toString().substring(0, 4)+".png", true, layerid);
		updateTextView("SellPet_name",-1, -1, -1, -1, null, clickgood.getGoodsName(), true, layerid);
		// Level, carry level and the derived stats read the pet row without a null check, so the
		// id must resolve to a pet.
		updateTextView("SellPet_lv",-1, -1, -1, -1, null, "等级："+userpet.getPetLevel()+"级", true, layerid);
		updateTextView("SellPet_lv2",-1, -1, -1, -1, null, "携带等级："+userpet.getAdoptLevel()+"级", true, layerid);
       	// Attack and defence are derived from the level, not read from the row. Level 32 gives
       	// 124+128=252 attack and 49+64=113 defence. Blood and spirit come straight from the pet
       	// row.
       	updateTextView("SellPet_attack",-1, -1, -1, -1, null, "攻击："+(124+userpet.getPetLevel()*4), true, layerid);
       	updateTextView("SellPet_fangyu",-1, -1, -1, -1, null, "防御："+(49+userpet.getPetLevel()*2), true, layerid);
       	updateTextView("SellPet_qixue",-1, -1, -1, -1, null, "气血："+userpet.getPetBlood(), true, layerid);
       	updateTextView("SellPet_jingshen",-1, -1, -1, -1, null, "精神："+userpet.getPetSpirit(), true, layerid);
       	updateTextView("SellPet_starlv",-1, -1, -1, -1, null, "宠物星级："+userpet.getAdvancedLevel()+"/5", true, layerid);
       	// Stars 1 to advancedLevel use pet_Star.png and the rest use pet_Star1.png. Level 3 fills
       	// stars 1 to 3 and leaves 4 and 5 plain, and any level above 5 fills all five.
       	for(int i=0;i<5;i++){
       		if(i<userpet.getAdvancedLevel()){
       			updateImageView("SellPet_star"+(i+1), -1, -1, -1, -1, "pet_Star.png", true, layerid);
       		}else{
       			updateImageView("SellPet_star"+(i+1), -1, -1, -1, -1, "pet_Star1.png", true, layerid);
       		}
       	}
         
        if(petskill!=null){
        	updateTextView("SellPet_skill",-1, -1, -1, -1, null, null, true, layerid);
        	for(int i=0;i<petskill.size();i++){
               	// Skill numbers 10, 11 and 18 get an extra full-width space after the colon,
               	// matching the padded placeholder texts in initSellPetInformation. Skills fill
               	// rows in list order, so row n shows the n-th skill returned.
               	if(petskill.get(i).getSkillNumber()==10 || petskill.get(i).getSkillNumber()==11 || petskill.get(i).getSkillNumber()==18){
               		updateTextView("SellPet_skill"+(i+1),-1, -1, -1, -1, null, petskill.get(i).getSkillName()+"："+"　"+petskill.get(i).getSkillLevel(), true, layerid);
               	}else{
               		updateTextView("SellPet_skill"+(i+1),-1, -1, -1, -1, null, petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel(), true, layerid);
               	}
        	}
        	//隐藏没有技能的格子
        	for(int i=petskill.size();i<10;i++){
           		updateTextView("SellPet_skill"+(i+1),-1, -1, -1, -1, null, null, false, layerid);
           	}
        	// The frame is stretched to end under the last filled skill row. That row's y sets the
        	// background height (y+2) and the side height (y-9). The bottom pieces go 22 below the
        	// row after its y is mapped back with getReversalPixel_Y.
        	TextView num=(TextView)layers.get(layerid).viewMap.get("SellPet_skill"+petskill.size());
        	updateImageView("SellPet_bg_id", -1,-1, Integer.parseInt(""+(int)num.getY())+22-20, -1, null, true, layerid);
        	updateImageView("SellPet_bg_l", -1,-1, Integer.parseInt(""+(int)num.getY())+11-20, -1, null, true, layerid);
            updateImageView("SellPet_bg_r", -1,-1, Integer.parseInt(""+(int)num.getY())+11-20, -1, null, true, layerid);
            updateImageView("SellPet_bg_ld", -1,GameActivity.gameActivity.getReversalPixel_Y(num.getY())+22, -1, -1, null, true, layerid);
            updateImageView("SellPet_bg_rd", -1,GameActivity.gameActivity.getReversalPixel_Y(num.getY())+22, -1, -1, null, true, layerid);
            updateImageView("SellPet_bg_d", -1,GameActivity.gameActivity.getReversalPixel_Y(num.getY())+22, -1, -1, null, true, layerid);
        }else{
        	// Without a skill list, the frame uses fixed sizes that end below the star row, and
        	// the skill heading is hidden.
        	updateImageView("SellPet_bg_id", -1,-1, 226, -1, null, true, layerid);
        	updateImageView("SellPet_bg_l", -1,-1, 215, -1, null, true, layerid);
        	updateImageView("SellPet_bg_r", -1,-1, 215, -1, null, true, layerid);
        	updateImageView("SellPet_bg_ld", -1,246, -1, -1, null, true, layerid);
        	updateImageView("SellPet_bg_rd", -1,246, -1, -1, null, true, layerid);
        	updateImageView("SellPet_bg_d", -1,246, -1, -1, null, true, layerid);
        	updateTextView("SellPet_skill",-1, -1, -1, -1, null, null, false, layerid);
        }
        
        goodsInformationHeightNO=0;
	}
	/**
	 * 显示物品信息面板
	 * @param clickgood
	 */
	public void updateGoodsInformationNo(Backpack clickgood,String layerid){
		// Equipment panel. It reads sockets from EquipInlayService and stat bonuses from
		// BackpackBonusInformationService, both by the backpack row id, lays them out with the
		// shared cursor, and then resizes the frame to fit.
		String fontcolor=clickgood.getGoodsColor().toString();
		// Multiplier for flat stats, set by quality colour: -1 (white) 0.6, "#11d1e7" 0.7, green
		// 0.8, orange 0.9, purple 1. Other colours give 0. Example: base 100 on a green item
		// shows 80.
		double valueBonus=0;
		if(clickgood.getGoodsColor()==-1){
			valueBonus=0.6;
		}else if(clickgood.getGoodsColor()==Color.parseColor("#11d1e7")){
			valueBonus=0.7;
		}else if(clickgood.getGoodsColor()==0xff00ff00){
			valueBonus=0.8;
		}else if(clickgood.getGoodsColor()==-1204476){
			valueBonus=0.9;
		}else if(clickgood.getGoodsColor()==-567589){
			valueBonus=1;
		}
		goodsInformationHeightNO=0;
		//图标
		goodsInformationHeightNO+=33;
		// Unlike the grid and the other panels, the icon name here uses the whole goods number,
		// not its first four digits.
		updateImageView("goodIcoId",-1,-1,-1,-1, "item"+clickgood.getGoodsNumber()+".png",true, layerid);
		//信息
		updateTextView("goodsNameId", -1, goodsInformationHeightNO,-1,-1,fontcolor, clickgood.getGoodsName(),true,layerid);//物品名称
		goodsInformationHeightNO+=25;
		
		updateTextView("leaveStrId", -1, goodsInformationHeightNO, -1, -1, null,"使用等级："+clickgood.getGoodsLevel(), true, layerid);//使用等级 
		
		goodsInformationHeightNO+=25;
		
		// The state line keeps its template text; only its y is updated.
		updateTextView("isUsing", -1, goodsInformationHeightNO, -1, -1, null, null, true, layerid);
		
		goodsInformationHeightNO+=25;
		
		updateTextView("goodsInfoStrId", -1, goodsInformationHeightNO, -1, -1, null, null, true, layerid);
		TextView text = (TextView)layers.get(layerid).viewMap.get("goodsInfoStrId");
		text.setText(clickgood.getGoodsDescription());
		// Worked cursor: the name is at 33, use level at 58, state at 83 and description at 108. A
		// description measuring 60 puts the socket count at 173 and the socket icons at 198.
		goodsInformationHeightNO+=TextUtil.getHeightOfText(text, text.getFontSize(),text.getWidth())+5;
		
		updateTextView("qiankongId",  -1,goodsInformationHeightNO,-1,-1, null, "镶嵌孔数："+clickgood.getInlayQuantityAlready()+"/"+clickgood.getInlayQuantityLimit(), true, layerid);//孔数
		
		goodsInformationHeightNO+=25;
		EquipInlayService eis=new EquipInlayService();
		List<EquipInlay> epi=eis.queryEquipInlayAsBaggoodsid(clickgood.getId());
		// Sockets up to the item's limit (at most five) show the empty socket sprite, and the rest
		// are hidden. The next loop then repaints the first InlayQuantityAlready sockets by stone
		// colour 1, 2 or 3; any other colour keeps the empty sprite.
		for(int i=0;i<5;i++){
			if(i<clickgood.getInlayQuantityLimit()){
				updateImageView("xiangqian"+(i+1)+"Id",  -1, goodsInformationHeightNO, -1, -1, "backpack_66.png", true, layerid);
			}else{
				updateImageView("xiangqian"+(i+1)+"Id",  -1, goodsInformationHeightNO, -1, -1, "backpack_66.png", false, layerid);
			}	
		}
		// The inlay list is read by position: entry i paints socket i+1.
		for(int i=0;i<clickgood.getInlayQuantityAlready();i++){
			if(epi!=null){
				if(epi.get(i).getStoneColor()==1){
					updateImageView("xiangqian"+(i+1)+"Id",  -1, goodsInformationHeightNO, -1, -1, "backpack_55.png", true, layerid);
				}else if(epi.get(i).getStoneColor()==2){
					updateImageView("xiangqian"+(i+1)+"Id",  -1, goodsInformationHeightNO, -1, -1, "backpack_33.png", true, layerid);
				}else if(epi.get(i).getStoneColor()==3){
					updateImageView("xiangqian"+(i+1)+"Id",  -1, goodsInformationHeightNO, -1, -1, "backpack_44.png", true, layerid);
				}
			}
		}
		//属性
		goodsInformationHeightNO+=30;
		// j counts the entries drawn in the current stat row, and isinittype remembers the type of
		// the last base entry (IsInitType 1). Together they decide whether a later entry of the
		// same stat moves the cursor back 22 to share the row with its base.
		int j=0;
		// All stat rows are hidden first so rows from a previously shown item do not linger. Only
		// the bonuses present below are shown again, and a stat absent from the list stays hidden.
		updateTextView("gongjiId",  -1,-1,-1,-1, fontcolor, null, false, layerid);
		updateTextView("baojiId",  -1,-1, -1, -1,fontcolor,null,false,layerid);
		updateTextView("minjieId",  -1, -1, -1, -1,fontcolor,null,false,layerid);
		updateTextView("fangyuId",  -1,-1, -1, -1,fontcolor,null,false,layerid);
		updateTextView("yiliaoId",  -1,-1, -1,-1,fontcolor,null,false,layerid);
		updateTextView("xingyunId",  -1, -1, -1, -1, null, null, false, layerid);
		updateTextView("gongjiId_f",  -1, -1, -1, -1, null,  null, false, layerid);
		updateTextView("baojiId_f",  -1, -1,-1, -1,null,null,false,layerid);
		updateTextView("minjieId_f",  -1,-1, -1, -1,null,null,false,layerid);
		updateTextView("fangyuId_f",  -1,-1, -1, -1,null,null,false,layerid);
		updateTextView("yiliaoId_f",  -1,-1,-1,-1,null,null,false,layerid);
		
		BackpackBonusInformationService bbis=new BackpackBonusInformationService();
		List<BackpackBonusInformation> bbif=bbis.getBackpackBonus(clickgood.getId());
		// Each of these keeps one stat's flat base value until a following percentage entry for
		// that stat prints it. It is then cleared to 0.
		int gjbonusValue=0;
		int bjbonusValue=0;
		int mjbonusValue=0;
   		int fybonusValue=0;
   		int ylbonusValue=0;
   		int isinittype=0;
       	if(bbif!=null){
       		// Worked attack case, with the cursor at 250 on a green item (multiplier 0.8). A base
       		// flat entry of 100 draws '+80' at 250; j becomes 1 and the cursor moves to 272. A
       		// following percentage entry of 5 moves back to 250, scales the kept 100 to 80, and
       		// draws '+80' and '（+5%）' there. The cursor then returns to 272 and j ends at 0.
       		for(int i=0;i<bbif.size();i++){
       			if(bbif.get(i).getBonusType()==4){
       				// A base entry with BonusValueType 0 prints its flat value scaled by the
       				// quality multiplier; any other value type prints the raw value as a
       				// percentage.
       				if(bbif.get(i).getIsInitType()==1){//基础
       					
       					gjbonusValue=bbif.get(i).getBonusValue();
       					if(bbif.get(i).getBonusValueType()==0){
       						updateTextView("gongjiId", -1,goodsInformationHeightNO, -1,-1, fontcolor, "攻击：+"+(int)(bbif.get(i).getBonusValue()*valueBonus), true, layerid);
		       			}else{
		       				updateTextView("gongjiId", -1,goodsInformationHeightNO, -1,-1, fontcolor, "攻击：+"+bbif.get(i).getBonusValue()+"%", true, layerid);
		       			}
       					isinittype=bbif.get(i).getBonusType();
       					j++;
       				}else{
       					if(bbif.get(i).getBonusValueType()==0){//基础
       						gjbonusValue=bbif.get(i).getBonusValue();
       						updateTextView("gongjiId", -1,goodsInformationHeightNO, -1,-1, fontcolor, "攻击：+"+(int)(bbif.get(i).getBonusValue()*valueBonus), true, layerid);
       						j++;
               			}else{//百分比
               				// A kept base of zero stays 0, so a percentage entry with no flat
               				// entry before it prints '+0' next to its bracket.
               				if(gjbonusValue!=0){
               					gjbonusValue=(int)(gjbonusValue*valueBonus);
       	        			}
               				
               				if(j==1 || isinittype==4){
	           					goodsInformationHeightNO-=22;
	           				}
               				updateTextView("gongjiId", -1,goodsInformationHeightNO, -1,-1, fontcolor, "攻击：+"+gjbonusValue, true, layerid);
               				updateTextView("gongjiId_f", -1,goodsInformationHeightNO, -1,-1, null, "（+"+bbif.get(i).getBonusValue()+"%）", true, layerid);
               				gjbonusValue=0;
               				if(j==1){
               					goodsInformationHeightNO+=22;
               				}
               				j++;
               			}
       				}
       				if(j==1){
       					goodsInformationHeightNO+=22;
       				}else{
       					j=0;
       				}
       			}else if(bbif.get(i).getBonusType()==6){
       				if(bbif.get(i).getIsInitType()==1){
       					bjbonusValue=bbif.get(i).getBonusValue();
		       			updateTextView("baojiId", -1,goodsInformationHeightNO,-1,-1,fontcolor, "暴击：+"+bbif.get(i).getBonusValue()+"%", true, layerid);
		       			isinittype=bbif.get(i).getBonusType();
		       			j++;
       				}else{
       					if(j==1 || isinittype==6){
       						goodsInformationHeightNO-=22;
       					}
	       				updateTextView("baojiId", -1, goodsInformationHeightNO, -1, -1,fontcolor, "暴击：+"+bjbonusValue+"%", true, layerid);
	       				updateTextView("baojiId_f", -1, goodsInformationHeightNO, -1, -1,null, "（+"+bbif.get(i).getBonusValue()+"%）", true, layerid);
	       				bjbonusValue=0;
           				if(j==1){
           					goodsInformationHeightNO+=22;
           				}
           				j++;
       				}
       				if(j==1){
       					goodsInformationHeightNO+=22;
       				}else{
       					j=0;
       				}
       			}else if(bbif.get(i).getBonusType()==3){
       				if(bbif.get(i).getIsInitType()==1){
       					mjbonusValue=bbif.get(i).getBonusValue();
		       			updateTextView("minjieId", -1,goodsInformationHeightNO,-1,-1,fontcolor, "敏捷：+"+bbif.get(i).getBonusValue(), true, layerid);
		       			isinittype=bbif.get(i).getBonusType();
		       			j++;
       				}else{
       					if(j==1 || isinittype==3){
       						goodsInformationHeightNO-=22;
       					}
	       				updateTextView("minjieId", -1, goodsInformationHeightNO, -1, -1,fontcolor, "敏捷：+"+mjbonusValue, true, layerid);
	       				updateTextView("minjieId_f", -1, goodsInformationHeightNO, -1, -1,null, "（+"+bbif.get(i).getBonusValue()+"）", true, layerid);
	       				mjbonusValue=0;
           				if(j==1){
           					goodsInformationHeightNO+=22;
           				}
           				j++;
       				}
       				if(j==1){
       					goodsInformationHeightNO+=22;
       				}else{
       					j=0;
       				}
       			}else if(bbif.get(i).getBonusType()==5){
       				// Defence follows the attack rules exactly, including scaling by the quality
       				// multiplier. The one difference is that a non-flat base entry is drawn
       				// without a colour change.
       				if(bbif.get(i).getIsInitType()==1){
           				fybonusValue=bbif.get(i).getBonusValue();
           				if(bbif.get(i).getBonusValueType()==0){
		       				updateTextView("fangyuId", -1,goodsInformationHeightNO,-1,-1,fontcolor, "防御：+"+(int)(bbif.get(i).getBonusValue()*valueBonus), true, layerid);
		       			}else{
		       				updateTextView("fangyuId", -1,goodsInformationHeightNO, -1,-1, null, "防御：+"+bbif.get(i).getBonusValue()+"%", true, layerid);
		       			}
           				isinittype=bbif.get(i).getBonusType();
		       			j++;
           			}else{
           				if(bbif.get(i).getBonusValueType()==0){
           					fybonusValue=bbif.get(i).getBonusValue();
           					 updateTextView("fangyuId", -1,goodsInformationHeightNO, -1,-1, fontcolor, "防御：+"+(int)(bbif.get(i).getBonusValue()*valueBonus), true, layerid);
           					 j++;
                		}else{//百分比
                			if(fybonusValue!=0){
                				fybonusValue=(int)(fybonusValue*valueBonus);
	        				}
                			
                			if(j==1 ||  isinittype==5){
       	           				goodsInformationHeightNO-=22;
       	           			}
                			updateTextView("fangyuId", -1, goodsInformationHeightNO, -1,-1,fontcolor, "防御：+"+fybonusValue, true, layerid);
                			updateTextView("fangyuId_f", -1, goodsInformationHeightNO, -1, -1,null, "（+"+bbif.get(i).getBonusValue()+"%）", true, layerid);
                			fybonusValue=0;
            				if(j==1){
            					goodsInformationHeightNO+=22;
            				}
            				j++;
                		}
           			}
       				if(j==1){
       					goodsInformationHeightNO+=22;
       				}else{
       					j=0;
       				}
       			}else if(bbif.get(i).getBonusType()==9){
       				if(bbif.get(i).getIsInitType()==1){
       					ylbonusValue=bbif.get(i).getBonusValue();
		       			updateTextView("yiliaoId", -1,goodsInformationHeightNO,-1,-1,fontcolor, "医疗：+"+bbif.get(i).getBonusValue()+"%", true, layerid);
		       			isinittype=bbif.get(i).getBonusType();
		       			j++;
       				}else{
       					if(j==1 || isinittype==9){
       						goodsInformationHeightNO-=22;
       					}
	       				updateTextView("yiliaoId", -1, goodsInformationHeightNO, -1,-1, fontcolor, "医疗：+"+ylbonusValue+"%", true, layerid);
	       				updateTextView("yiliaoId_f", -1, goodsInformationHeightNO,-1,-1, null, "（+"+bbif.get(i).getBonusValue()+"%）", true, layerid);
	       				ylbonusValue=0;
           				if(j==1){
           					goodsInformationHeightNO+=22;
           				}
           				j++;
       				}
	       			// Medical always clears j at the end of its branch, while the other stats keep
	       			// j at 1 after a base entry.
	       			if(j==1){
	       				goodsInformationHeightNO+=22;
	       			}
	       			j=0;
       			}else if(bbif.get(i).getBonusType()==8){
       				isinittype=bbif.get(i).getBonusType();
       				updateTextView("xingyunId",  -1, goodsInformationHeightNO,-1, -1, null, "（幸运+"+bbif.get(i).getBonusValue()+"）", true, layerid);
       				j++;
       				if(j==1){
       					goodsInformationHeightNO+=22;
       				}else{
       					j=0;
       				}
       			}
       		}
       	}
       	
       	// The frame is fitted to the final cursor. For example, a cursor ending at 300 gives a
       	// background 296 high, sides 285 high, and the bottom pieces at y 316.
       	updateImageView("backageBjId", -1,-1, goodsInformationHeightNO-4, -1, null, true, layerid);
       	updateImageView("backageBjId_l", -1,-1, goodsInformationHeightNO-4-11, -1, null, true, layerid);
       	updateImageView("backageBjId_r", -1,-1, goodsInformationHeightNO-4-11, -1, null, true, layerid);
       	updateImageView("backageBjId_ld", -1,goodsInformationHeightNO+16, -1, -1, null, true, layerid);
       	updateImageView("backageBjId_rd", -1,goodsInformationHeightNO+16, -1, -1, null, true, layerid);
       	updateImageView("backageBjId_d", -1,goodsInformationHeightNO+16, -1, -1, null, true, layerid);
       	
       	goodsInformationHeightNO=0;
	}
	/**
	 * Builds the chat form. It contains the message box chat_content_id; three channel toggles
	 * (world, private, faction), each made of a ring, a ball and a label; the send, insert-item
	 * and back buttons; and 16 emote tiles.
	 */
	public void initChat(Layer layer){
		initImageView("gang_bg9_fu2.png", null, 0, 0, 480, 800, layer);
		initImageView("role_Body5.png", "role_picture_id", 20, 29, 179, 103, layer);
		// The placeholder name and the portrait are replaced by updateChat according to the
		// channel.
		initTextView("我是用户名", "chat_username_id", 20, 210, 28, 100, 0xffffffff,12, 0, true, layer);
		initImageView("system_tousu_borderup.png", null, 145,20, 74, 610, layer);
		initImageView("backpack_On.png", null, 395,17, 28, 104, layer);
		initImageView("chat_faqi.png", null, 408,20, 19, 82, layer);
		initImageView("system_tousu_boderdown.png", null, 145,190, 74, 610, layer);
		initImageView("system_tousu_borderup.png", null, 145,280, 74, 610, layer);
		initImageView("backpack_On.png", null, 402,277, 32, 104, layer);
		initImageView("chat_charubiaoqing.png", null, 412, 281, 19, 83, layer);
		initImageView("system_tousu_boderdown.png", null, 145,398, 74, 610, layer);
		initImageView("system_tousu_txt1.png", null, 182, 55, 24, 112, layer);
		initImageView("system_tousu_inputbox.png", null, 182, 81, 35, 540, layer);
		// The message box starts empty, and the send handler refuses an empty string.
		initTextView("", "chat_content_id", 184, 83, 35, 538, 0xff000000, 12, -1, true, layer);
		initImageView("system_tousu_ballbg.png", "chat_globe_bg_id", 279, 136, 43, 43, layer);
		initImageView("system_tousu_greenball.png", "chat_globe_id", 288, 146, 21, 21, layer);
		initImageView("chat_shijie1.png", "chat_globe", 332, 149, 22, 49, layer);
		initImageView("system_tousu_ballbg.png", "chat_private_bg_id", 395, 136, 43, 43, layer);
		initImageView("system_tousu_greenball.png", "chat_private_id", 405, 146, 21, 21, layer);
		initImageView("chat_siliao1.png", "chat_private", 444, 149, 22, 49, layer);
		initImageView("system_tousu_ballbg.png", "chat_faction_bg_id", 496, 136, 43, 43, layer);
		initImageView("system_tousu_greenball.png", "chat_faction_id", 505, 146, 21, 21, layer);
		initImageView("chat_bangpai1.png", "chat_faction", 549, 149, 22, 49, layer);
		initImageView("pet_Writing22.png", "chat_fasong_bg_id", 217, 204, 31, 79, layer);
		initImageView("system_tousu_txt3.png", "chat_fasong_id", 231, 208, 22, 49, layer);
		initImageView("backpack_Press2.png", "chat_charuwupin_bg_id", 372, 204, 31, 148, layer);
		initImageView("chat_charu.png", "chat_charuwupin_id", 381, 208, 23, 133, layer);
		initImageView("pet_Writing22.png", "chat_fanhui_bg_id", 607, 204, 31, 79, layer);
		initImageView("system_tousu_txt4.png", "chat_fanhui_id", 622, 209, 22, 49, layer);
		initImageView("f01.png", "chat_emote1_id", 176, 317, 53, 53, layer);
		initImageView("f02.png", "chat_emote2_id", 250, 317, 53, 53, layer);
		initImageView("f03.png", "chat_emote3_id", 320, 317, 53, 53, layer);
		initImageView("f04.png", "chat_emote4_id", 392, 317, 53, 53, layer);
		initImageView("f05.png", "chat_emote5_id", 463, 317, 53, 53, layer);
		initImageView("f06.png", "chat_emote6_id", 536, 317, 53, 53, layer);
		initImageView("f07.png", "chat_emote7_id", 607, 317, 53, 53, layer);
		initImageView("f08.png", "chat_emote8_id", 679, 317, 53, 53, layer);
		initImageView("f09.png", "chat_emote9_id", 176, 388, 53, 53, layer);
		initImageView("f10.png", "chat_emote10_id", 250, 388, 53, 53, layer);
		initImageView("f11.png", "chat_emote11_id", 320, 388, 53, 53, layer);
		initImageView("f12.png", "chat_emote12_id", 392, 388, 53, 53, layer);
		initImageView("f13.png", "chat_emote13_id", 463, 388, 53, 53, layer);
		initImageView("f14.png", "chat_emote14_id", 536, 388, 53, 53, layer);
		initImageView("f15.png", "chat_emote15_id", 607, 388, 53, 53, layer);
		initImageView("f16.png", "chat_emote16_id", 679, 388, 53, 53, layer);
	}
	
	/**
	 * Shows the toggle for the active channel and picks the portrait and name to display. World
	 * and faction use the local user's own, and private uses the '@' fields of senders. The user
	 * is queried again here rather than read from localuser.
	 */
	public void updateChat(){
		UserService userService=new UserService();
		Users user=userService.queryUser(UserData.userId);
		if(type==2 || type==0){//世界频道
			layers.get("chat1").viewMap.get("chat_globe_bg_id").setVisibility(true);
			layers.get("chat1").viewMap.get("chat_globe_id").setVisibility(true);
			layers.get("chat1").viewMap.get("chat_globe").setVisibility(true);
			
			// Switching to world hides only the faction ball; the faction ring and label keep
			// their current visibility.
			layers.get("chat1").viewMap.get("chat_faction_id").setVisibility(false);
			
			layers.get("chat1").viewMap.get("chat_private_bg_id").setVisibility(false);
			layers.get("chat1").viewMap.get("chat_private_id").setVisibility(false);
			layers.get("chat1").viewMap.get("chat_private").setVisibility(false);
			updateImageView("role_picture_id", -1, -1, -1,-1, "role_Body"+user.getUserLogo()+".png", true, "chat1");
			updateTextView("chat_username_id", -1, -1, -1, -1, "-1", user.getUserNickname(), true, "chat1");
		}else if(type==3){//帮派频道
			// Switching to faction hides only the world ball; the world ring and label stay as
			// they were.
			layers.get("chat1").viewMap.get("chat_globe_id").setVisibility(false);
			
			layers.get("chat1").viewMap.get("chat_faction_bg_id").setVisibility(true);
			layers.get("chat1").viewMap.get("chat_faction_id").setVisibility(true);
			layers.get("chat1").viewMap.get("chat_faction").setVisibility(true);
			
			layers.get("chat1").viewMap.get("chat_private_bg_id").setVisibility(false);
			layers.get("chat1").viewMap.get("chat_private_id").setVisibility(false);
			layers.get("chat1").viewMap.get("chat_private").setVisibility(false);
			
			updateImageView("role_picture_id", -1, -1, -1,-1, "role_Body"+user.getUserLogo()+".png", true, "chat1");
			updateTextView("chat_username_id", -1, -1, -1, -1, "-1", user.getUserNickname(), true, "chat1");
		}else if(type==1){//私聊
			layers.get("chat1").viewMap.get("chat_globe_bg_id").setVisibility(false);
			layers.get("chat1").viewMap.get("chat_globe_id").setVisibility(false);
			layers.get("chat1").viewMap.get("chat_globe").setVisibility(false);
			
			layers.get("chat1").viewMap.get("chat_faction_bg_id").setVisibility(false);
			layers.get("chat1").viewMap.get("chat_faction_id").setVisibility(false);
			layers.get("chat1").viewMap.get("chat_faction").setVisibility(false);
			
			layers.get("chat1").viewMap.get("chat_private_bg_id").setVisibility(true);
			layers.get("chat1").viewMap.get("chat_private_id").setVisibility(true);
			layers.get("chat1").viewMap.get("chat_private").setVisibility(true);
			
			// Private mode needs senders to hold at least three '@' fields, otherwise the index
			// throws ArrayIndexOutOfBoundsException.
			updateImageView("role_picture_id", -1, -1, -1,-1, "role_Body"+senders.split("@")[1]+".png", true, "chat1");
			updateTextView("chat_username_id", -1, -1, -1, -1, "-1", senders.split("@")[2], true, "chat1");
		}
	}
	
	/**
	 * 更新图片
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param bitMapName
	 * @param visibility
	 * @param layerid
	 */
	public void updateImageView(String id ,float x ,float y,int height,int width,String bitMapName,boolean visibility,String layerid){
		// In x, y, height and width, -1 means 'keep the current value', and so does null in
		// bitMapName. For that reason -1 itself can never be set as a position. Visibility is
		// always applied.
		ImageView view = (ImageView) layers.get(layerid).viewMap.get(id);
		if(x!=-1){
			view.setX(x);
		}
		if(y!=-1){
			view.setY(y);
		}
		if(height!=-1){
			view.setHeight(height);
		}
		if(width!=-1){
			view.setWidth(width);
		}
		if(bitMapName!=null){
			view.setNewBitMapName(bitMapName);
		}
		view.setVisibility(visibility);
		this.setImageView(view);
	}
	/**
	 * 更新text
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param color
	 * @param text
	 * @param visibility
	 * @param layerid
	 */
	public void updateTextView(String id ,float x ,float y,int height,int width,String color,String text,boolean visibility,String layerid){
		// Uses the same -1 and null sentinels as updateImageView. The colour is a decimal ARGB
		// string such as String.valueOf(0xff00ff00), parsed with Integer.parseInt, so a
		// non-numeric string throws NumberFormatException.
		TextView view = (TextView) layers.get(layerid).viewMap.get(id);
		if(x!=-1){
			view.setX(x);
		}
		if(y!=-1){
			view.setY(y);
		}
		if(height!=-1){
			view.setHeight(height);
		}
		if(width!=-1){
			view.setWidth(width);
		}
		if(color!=null){
			view.setColor(Integer.parseInt(color));
		}
		if(text!=null){
			view.setText(text);
		}
		view.setVisibility(visibility);
	}
	
	/**
	 * The initImageView and initTextView overloads each create a view with the given geometry
	 * (height before width) and add it to the layer. Without a visibility argument, the image
	 * keeps the view's default visibility.
	 */
	public void initImageView(String bitMapname ,String id,float x, float y,int height,int width, Layer layer){
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		layer.addView(imageView);
	}
	public void initImageView(String bitMapname ,String id,float x, float y,int height,int width, boolean visibility, Layer layer){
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
	
	public void initTextView(String textname ,String id,float x, float y,int height,int width,int color, boolean visibility,Layer layer){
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
	
	public void initTextView(String textname,String id,float x, float y,int height,int width, int color,int fontSize, boolean visibility,Layer layer){
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontSize);
		textView.setVisibility(visibility);
		layer.addView(textView);
	}
	
	public void initTextView(String textname ,String id, float x, float y,int height,int width, int color,int fontSize,Typeface typeface, boolean visibility,Layer layer){
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontSize);
		textView.setTypeface(typeface);
		textView.setVisibility(visibility);
		layer.addView(textView);
	}
	
	public void initTextView(String textname
			,String id ,float x,float y,int height,int width, int color,int fontSize, int gravity,boolean visibility, Layer layer){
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
	 * 选中的背景图
	 * @param i
	 */
	public void clickSelectKColor(int i){
		// i is the 1-based slot number. The box's stored position goes through
		// getReversalPixel_X/Y before updateImageView sets it on the frame, so the frame lands on
		// the same box.
		ImageView iv=(ImageView) layers.get("Backpack1").viewMap.get("chat_backpack_Goods"+i+"_box_id");
		updateImageView("chat_backpack_Goods_k_id",GameActivity.gameActivity.getReversalPixel_X(iv.getX()),GameActivity.gameActivity.getReversalPixel_Y(iv.getY()), -1, -1, null, true, "Backpack1");
	}
	
	/**
	 * Copies the sale entry into a new Backpack marked with sell state 1 and use state 0, so the
	 * same detail panels can show sale entries. The copy is stored as clickgood before the panel
	 * is chosen from its goods type.
	 */
	public void setClickgoodSellToclickGood(BackSellVO clickgoodsell){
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
		clickgood=backpack;
		updateClickGood(clickgood, "Backpack1", true);
	}
	
	@Override
	public void OnTouchMethod(MotionEvent event) {
		// Only finger-up events are handled; down and move events are ignored.
		if (event.getAction() == MotionEvent.ACTION_UP) {
        	clickEditText=0;
			ViewIdData viewIdData = returnClickedId(event.getRawX(),event.getRawY());
			// filterClick runs before any id handling and hides the detail panels the tap fell
			// outside. A null hit then ends the handler with nothing else changed.
			filterClick(viewIdData);
			if(viewIdData!=null){
				// The insert button appends '/' and the picked grid number to the message. Every
				// other tap clears the selection and hides the frame, so a pick survives only
				// until the next tap that is not insert.
				if(viewIdData.getId().equals("chat_backpack_insert_bg_id") || viewIdData.getId().equals("chat_backpack_insert_id")){//插入
					if(bagnumber.equals("")){
						ConfirmDialogView.showMessage("请选择要插入的物品！",null, 0);
					}else{
						TextView chat_content= (TextView)layers.get("chat1").viewMap.get("chat_content_id");
						content=chat_content.getText();
						chat_content.setText(content+"/"+bagnumber);
					}
				}else{
					clickgood=null;
					clickgoodsell=null;
					bagnumber="";
					updateImageView("chat_backpack_Goods_k_id", -1,-1,-1,-1,null, false, "Backpack1");
				}
			// While the backpack layer is visible, every tap is read as a backpack tap and the
			// chat form's ids are ignored.
			if(layers.get("Backpack1").visibility){
				// These two panels are hidden again here even after filterClick, so any tap with
				// the backpack open closes them, even one inside them. The pet panel is left to
				// filterClick.
				layers.get("GoodsInformationNo").setVisibility(false);
				layers.get("GemOrotherInformation").setVisibility(false);
				if(viewIdData.getId().equals("chat_backpack_Backpack1_id") || viewIdData.getId().equals("chat_backpack_ring1_id")){//切换1阶
					clickBackpackId=1;
					backpackimgid=0;
		        	updateBackpack("Backpack1");
				}else if(viewIdData.getId().equals("chat_backpack_Backpack2_id") || viewIdData.getId().equals("chat_backpack_ring2_id")){//切换2阶
					clickBackpackId=2;
					// Tabs 2 and 3 move the offset only when the list is long enough. Otherwise
					// the old offset stays and updateBackpack empties the grid.
					if(localbackpack!=null && localbackpack.size()>16){
						backpackimgid=16;
					}
					updateBackpack("Backpack1");
				}else if(viewIdData.getId().equals("chat_backpack_Backpack3_id") || viewIdData.getId().equals("chat_backpack_ring3_id")){//切换3阶
					clickBackpackId=3;
					if(localbackpack!=null && localbackpack.size()>32){
						backpackimgid=32;
					}
					updateBackpack("Backpack1");
				}else if(viewIdData.getId().equals("chat_backpack_Backpack4_id") || viewIdData.getId().equals("chat_backpack_ring4_id")){//切换4阶
					clickBackpackId=4;
					BackpackSellService bss=new BackpackSellService();
					// Tab 4 reloads the sale entries from BackpackSellService on every tap.
					sellGoods=bss.QueryBackpackAndBackpackSell();
					updateBackpack("Backpack1");
				}else if(viewIdData.getId().equals("chat_backpack_1_id") || viewIdData.getId().equals("chat_backpack_goods1_quantity_id")){//背包1号位
					bagnumber="";
					if(clickBackpackId==4){
						clickgoodsell=null;
						if(sellGoods!=null && sellGoods.size()>0){
							clickSelectKColor(1);
							clickgoodsell=sellGoods.get(0);
							setClickgoodSellToclickGood(clickgoodsell);
							// This grid number is the string the insert button appends to the
							// message.
							bagnumber=clickgoodsell.getBagGridNumber();
						}
					}else{
						clickgood=null;
						if(localbackpack!=null && localbackpack.size()>backpackimgid){
							clickSelectKColor(1);
							clickgood=localbackpack.get(backpackimgid);
							updateClickGood(clickgood, "Backpack1",false);
							bagnumber=clickgood.getBagGridNumber();
						}
					}
				}else if(viewIdData.getId().equals("chat_backpack_2_id") || viewIdData.getId().equals("chat_backpack_goods2_quantity_id")){//背包2号位
					bagnumber="";
					if(clickBackpackId==4){
						clickgoodsell=null;
						if(sellGoods!=null && sellGoods.size()>1){
							clickSelectKColor(2);
							clickgoodsell=sellGoods.get(1);
							setClickgoodSellToclickGood(clickgoodsell);
							bagnumber=clickgoodsell.getBagGridNumber();
						}
					}else{
						clickgood=null;
						if(localbackpack!=null && localbackpack.size()>backpackimgid+1){
							clickSelectKColor(2);
							clickgood=localbackpack.get(backpackimgid+1);
							updateClickGood(clickgood, "Backpack1",false);
							bagnumber=clickgood.getBagGridNumber();
						}
					}
				}else if(viewIdData.getId().equals("chat_backpack_3_id") || viewIdData.getId().equals("chat_backpack_goods3_quantity_id")){//背包3号位
					bagnumber="";
					if(clickBackpackId==4){
						clickgoodsell=null;
						if(sellGoods!=null && sellGoods.size()>2){
							clickSelectKColor(3);
							clickgoodsell=sellGoods.get(2);
							setClickgoodSellToclickGood(clickgoodsell);
							bagnumber=clickgoodsell.getBagGridNumber();
						}
					}else{
						clickgood=null;
						if(localbackpack!=null && localbackpack.size()>backpackimgid+2){
							clickSelectKColor(3);
							clickgood=localbackpack.get(backpackimgid+2);
							updateClickGood(clickgood, "Backpack1",false);
							bagnumber=clickgood.getBagGridNumber();
						}
					}
				}else if(viewIdData.getId().equals("chat_backpack_4_id") || viewIdData.getId().equals("chat_backpack_goods4_quantity_id")){//背包4号位
					bagnumber="";
					if(clickBackpackId==4){
						clickgoodsell=null;
						if(sellGoods!=null && sellGoods.size()>3){
							clickSelectKColor(4);
							clickgoodsell=sellGoods.get(3);
							setClickgoodSellToclickGood(clickgoodsell);
							bagnumber=clickgoodsell.getBagGridNumber();
						}
					}else{
						clickgood=null;
						if(localbackpack!=null && localbackpack.size()>backpackimgid+3){
							clickSelectKColor(4);
							clickgood=localbackpack.get(backpackimgid+3);
							updateClickGood(clickgood, "Backpack1",false);
							bagnumber=clickgood.getBagGridNumber();
						}
					}
				}else if(viewIdData.getId().equals("chat_backpack_5_id") || viewIdData.getId().equals("chat_backpack_goods5_quantity_id")){//背包5号位
					bagnumber="";
					if(clickBackpackId==4){
						clickgoodsell=null;
						if(sellGoods!=null && sellGoods.size()>4){
							clickSelectKColor(5);
							clickgoodsell=sellGoods.get(4);
							setClickgoodSellToclickGood(clickgoodsell);
							bagnumber=clickgoodsell.getBagGridNumber();
						}
					}else{
						clickgood=null;
						if(localbackpack!=null && localbackpack.size()>backpackimgid+4){
							clickSelectKColor(5);
							clickgood=localbackpack.get(backpackimgid+4);
							updateClickGood(clickgood, "Backpack1",false);
							bagnumber=clickgood.getBagGridNumber();
						}
					}
				}else if(viewIdData.getId().equals("chat_backpack_6_id") || viewIdData.getId().equals("chat_backpack_goods6_quantity_id")){//背包6号位
					bagnumber="";
					if(clickBackpackId==4){
						clickgoodsell=null;
						if(sellGoods!=null && sellGoods.size()>5){
							clickSelectKColor(6);
							clickgoodsell=sellGoods.get(5);
							setClickgoodSellToclickGood(clickgoodsell);
							bagnumber=clickgoodsell.getBagGridNumber();
						}
					}else{
						clickgood=null;
						if(localbackpack!=null && localbackpack.size()>backpackimgid+5){
							clickSelectKColor(6);
							clickgood=localbackpack.get(backpackimgid+5);
							updateClickGood(clickgood, "Backpack1",false);
							bagnumber=clickgood.getBagGridNumber();
						}
					}
				}else if(viewIdData.getId().equals("chat_backpack_7_id") || viewIdData.getId().equals("chat_backpack_goods7_quantity_id")){//背包7号位
					bagnumber="";
					if(clickBackpackId==4){
						clickgoodsell=null;
						if(sellGoods!=null && sellGoods.size()>6){
							clickSelectKColor(7);
							clickgoodsell=sellGoods.get(6);
							setClickgoodSellToclickGood(clickgoodsell);
							bagnumber=clickgoodsell.getBagGridNumber();
						}
					}else{
						clickgood=null;
						if(localbackpack!=null && localbackpack.size()>backpackimgid+6){
							clickSelectKColor(7);
							clickgood=localbackpack.get(backpackimgid+6);
							updateClickGood(clickgood, "Backpack1",false);
							bagnumber=clickgood.getBagGridNumber();
						}
					}
				}else if(viewIdData.getId().equals("chat_backpack_8_id") || viewIdData.getId().equals("chat_backpack_goods8_quantity_id")){//背包8号位
					bagnumber="";
					if(clickBackpackId==4){
						clickgoodsell=null;
						if(sellGoods!=null && sellGoods.size()>7){
							clickSelectKColor(8);
							clickgoodsell=sellGoods.get(7);
							setClickgoodSellToclickGood(clickgoodsell);
							bagnumber=clickgoodsell.getBagGridNumber();
						}
					}else{
						clickgood=null;
						if(localbackpack!=null && localbackpack.size()>backpackimgid+7){
							clickSelectKColor(8);
							clickgood=localbackpack.get(backpackimgid+7);
							updateClickGood(clickgood, "Backpack1",false);
							bagnumber=clickgood.getBagGridNumber();
						}
					}
				}else if(viewIdData.getId().equals("chat_backpack_9_id") || viewIdData.getId().equals("chat_backpack_goods9_quantity_id")){//背包9号位
					bagnumber="";
					if(clickBackpackId==4){
						clickgoodsell=null;
						if(sellGoods!=null && sellGoods.size()>8){
							clickSelectKColor(9);
							clickgoodsell=sellGoods.get(8);
							setClickgoodSellToclickGood(clickgoodsell);
							bagnumber=clickgoodsell.getBagGridNumber();
						}
					}else{
						clickgood=null;
						if(localbackpack!=null && localbackpack.size()>backpackimgid+8){
							clickSelectKColor(9);
							clickgood=localbackpack.get(backpackimgid+8);
							updateClickGood(clickgood, "Backpack1",false);
							bagnumber=clickgood.getBagGridNumber();
						}
					}
				}else if(viewIdData.getId().equals("chat_backpack_10_id") || viewIdData.getId().equals("chat_backpack_goods10_quantity_id")){//背包10号位
					bagnumber="";
					if(clickBackpackId==4){
						clickgoodsell=null;
						if(sellGoods!=null && sellGoods.size()>9){
							clickSelectKColor(10);
							clickgoodsell=sellGoods.get(9);
							setClickgoodSellToclickGood(clickgoodsell);
							bagnumber=clickgoodsell.getBagGridNumber();
						}
					}else{
						clickgood=null;
						if(localbackpack!=null && localbackpack.size()>backpackimgid+9){
							clickSelectKColor(10);
							clickgood=localbackpack.get(backpackimgid+9);
							updateClickGood(clickgood, "Backpack1",false);
							bagnumber=clickgood.getBagGridNumber();
						}
					}
				}else if(viewIdData.getId().equals("chat_backpack_11_id") || viewIdData.getId().equals("chat_backpack_goods11_quantity_id")){//背包11号位
					bagnumber="";
					if(clickBackpackId==4){
						clickgoodsell=null;
						if(sellGoods!=null && sellGoods.size()>10){
							clickSelectKColor(11);
							clickgoodsell=sellGoods.get(10);
							setClickgoodSellToclickGood(clickgoodsell);
							bagnumber=clickgoodsell.getBagGridNumber();
						}
					}else{
						clickgood=null;
						if(localbackpack!=null && localbackpack.size()>backpackimgid+10){
							clickSelectKColor(11);
							clickgood=localbackpack.get(backpackimgid+10);
							updateClickGood(clickgood, "Backpack1",false);
							bagnumber=clickgood.getBagGridNumber();
						}
					}
				}else if(viewIdData.getId().equals("chat_backpack_12_id") || viewIdData.getId().equals("chat_backpack_goods12_quantity_id")){//背包12号位
					bagnumber="";
					if(clickBackpackId==4){
						clickgoodsell=null;
						if(sellGoods!=null && sellGoods.size()>11){
							clickSelectKColor(12);
							clickgoodsell=sellGoods.get(11);
							setClickgoodSellToclickGood(clickgoodsell);
							bagnumber=clickgoodsell.getBagGridNumber();
						}
					}else{
						clickgood=null;
						if(localbackpack!=null && localbackpack.size()>backpackimgid+11){
							clickSelectKColor(12);
							clickgood=localbackpack.get(backpackimgid+11);
							updateClickGood(clickgood, "Backpack1",false);
							bagnumber=clickgood.getBagGridNumber();
						}
					}
				}else if(viewIdData.getId().equals("chat_backpack_13_id") || viewIdData.getId().equals("chat_backpack_goods13_quantity_id")){//背包13号位
					bagnumber="";
					if(clickBackpackId==4){
						clickgoodsell=null;
						if(sellGoods!=null && sellGoods.size()>12){
							clickSelectKColor(13);
							clickgoodsell=sellGoods.get(12);
							setClickgoodSellToclickGood(clickgoodsell);
							bagnumber=clickgoodsell.getBagGridNumber();
						}
					}else{
						clickgood=null;
						if(localbackpack!=null && localbackpack.size()>backpackimgid+12){
							clickSelectKColor(13);
							clickgood=localbackpack.get(backpackimgid+12);
							updateClickGood(clickgood, "Backpack1",false);
							bagnumber=clickgood.getBagGridNumber();
						}
					}
				}else if(viewIdData.getId().equals("chat_backpack_14_id") || viewIdData.getId().equals("chat_backpack_goods14_quantity_id")){//背包14号位
					bagnumber="";
					if(clickBackpackId==4){
						clickgoodsell=null;
						if(sellGoods!=null && sellGoods.size()>13){
							clickSelectKColor(14);
							clickgoodsell=sellGoods.get(13);
							setClickgoodSellToclickGood(clickgoodsell);
							bagnumber=clickgoodsell.getBagGridNumber();
						}
					}else{
						clickgood=null;
						if(localbackpack!=null && localbackpack.size()>backpackimgid+13){
							clickSelectKColor(14);
							clickgood=localbackpack.get(backpackimgid+13);
							updateClickGood(clickgood, "Backpack1",false);
							bagnumber=clickgood.getBagGridNumber();
						}
					}
				}else if(viewIdData.getId().equals("chat_backpack_15_id") || viewIdData.getId().equals("chat_backpack_goods15_quantity_id")){//背包15号位
					bagnumber="";
					if(clickBackpackId==4){
						clickgoodsell=null;
						if(sellGoods!=null && sellGoods.size()>14){
							clickSelectKColor(15);
							clickgoodsell=sellGoods.get(14);
							setClickgoodSellToclickGood(clickgoodsell);
							bagnumber=clickgoodsell.getBagGridNumber();
						}
					}else{
						clickgood=null;
						if(localbackpack!=null && localbackpack.size()>backpackimgid+14){
							clickSelectKColor(15);
							clickgood=localbackpack.get(backpackimgid+14);
							updateClickGood(clickgood, "Backpack1",false);
							bagnumber=clickgood.getBagGridNumber();
						}
					}
				}else if(viewIdData.getId().equals("chat_backpack_16_id") || viewIdData.getId().equals("chat_backpack_goods16_quantity_id")){//背包16号位
					bagnumber="";
					if(clickBackpackId==4){
						clickgoodsell=null;
						if(sellGoods!=null && sellGoods.size()>15){
							clickSelectKColor(16);
							clickgoodsell=sellGoods.get(15);
							setClickgoodSellToclickGood(clickgoodsell);
							bagnumber=clickgoodsell.getBagGridNumber();
						}
					}else{
						clickgood=null;
						if(localbackpack!=null && localbackpack.size()>backpackimgid+15){
							clickSelectKColor(16);
							clickgood=localbackpack.get(backpackimgid+15);
							updateClickGood(clickgood, "Backpack1",false);
							bagnumber=clickgood.getBagGridNumber();
						}
					}
				}else if(viewIdData.getId().equals("chat_backpack_close")){//关闭背包   返回原页面
					layers.get("Backpack1").setVisibility(false);
				}
			}else{//聊天界面
				// Send reads the message box directly rather than the saved content field, and
				// refuses an empty box.
				if(viewIdData.getId().equals("chat_fasong_bg_id") || viewIdData.getId().equals("chat_fasong_id")){//发送
					TextView chat_content= (TextView)layers.get("chat1").viewMap.get("chat_content_id");
					String content=chat_content.getText();
					if(content.equals("")){
						ConfirmDialogView.showMessage("聊天信息不能为空！", null, 0);
					}else{
						// Sender fields come from the localuser snapshot, and the receiver comes
						// from senders index 0.
						if(type==1){
							TalkContent talk=new TalkContent();
							talk.setTalkType(1);
							talk.setSenderId(localuser.getUserId());
							talk.setSenderName(localuser.getUserNickname());
							talk.setSenderLogo(""+localuser.getUserLogo());
							talk.setSendContent(content);
							talk.setReceiverId(senders.split("@")[0]);
							talk.setSenderLevel(localuser.getUserLevel());
							talk=TalkUtil.encodeEditText(talk);//编辑了聊天内容
							
			    			TalkAction talkAction=new TalkAction();
			    			// The message is sent first: showing it adds the display prefix to this object.
							MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserAction", "ChatPrivateInput", talk));// 先发送给服务器
			    			talkAction.myChatPrivateInput(talk);// 再使自己显示聊天内容
						}else if((type==2 || type==0)){
							TalkContent talk=new TalkContent();
							talk.setTalkType(2);
							talk.setSenderId(localuser.getUserId());
							talk.setSenderName(localuser.getUserNickname());
							talk.setSenderLogo(""+localuser.getUserLogo());
							talk.setSendContent(content);
							// Every world message uses the receiver id '2'.
							talk.setReceiverId("2");
							talk.setSenderLevel(localuser.getUserLevel());
							talk=TalkUtil.encodeEditText(talk);//编辑了聊天内容
							TalkAction talkAction=new TalkAction();
			    			talkAction.chatTotalInput(talk);// 先使自己显示聊天内容
							MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserAction", "ChatTotalInput", talk));// 再发送给服务器
						}else if(type==3){
							// The faction branch sends nothing itself; it only stops users whose
							// gang id is 0 before any navigation. With a gang, control goes
							// straight to the return handling below.
							if(localuser.getUserGangId()==0){
								ConfirmDialogView.showMessage(  "你还没有帮派，不能发送信息！", null, 0);
								return;
							}
						}
						
						// After a send, the screen named by returnView is restored. For 'talkview'
						// the panel closes only on the faction channel, and an unknown value keeps
						// the chat open.
						if (returnView.equals("friend"))
						{						
							closeUI();
							GameActivity.gameActivity.uiView.doShowUIView(1);
							GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);//显示地图遮罩层
							GameActivity.gameActivity.uiView.gameFrame.setUI(new AroundAndFriendLayout());
							GameActivity.gameActivity.uiView.doDismissUIView(false);
						}
						else if (returnView.equals("talkview"))
						{
							if(type>2){//帮派频道时关闭聊天面板
								GameActivity.gameActivity.uiView.gameFrame.closeUI();
								GameActivity.gameActivity.uiView.doShowUIView(0);
							}
						}
						else if(returnView.equals("GangMaterialDonationsLayout")){//显示帮派捐献界面
							closeUI();//关闭当前打开的面板
							GameActivity.gameActivity.uiView.doShowUIView(1);//关闭遮挡层
							GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);//显示遮罩
							Parameter parameter=new Parameter();//进行赋值
							parameter.setPara1(UserData.userId);//UserData.userId
							// Needs index 3 of senders, so callers returning here must pass at
							// least four '@' fields.
							parameter.setPara2(senders.split("@")[3]);//帮派Id
							MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "gangwarContributeInformation", parameter));//发送到服务器
						}
						else if(returnView.equals("HaveGang"))//显示帮派信息界面
						{
							closeUI();
							GameActivity.gameActivity.uiView.doShowUIView(1);//关闭遮挡层
							GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);//显示遮罩
							Parameter parameter=new Parameter();//进行赋值
							parameter.setPara1(UserData.userId);//UserData.userId
							// Para2 is the fixed string '1' here, while the donations request
							// takes it from senders.
							parameter.setPara2("1");
							MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "gangInformation", parameter));//发送到服务器
						}
					}
				}else if(viewIdData.getId().equals("chat_charuwupin_bg_id") || viewIdData.getId().equals("chat_charuwupin_id")){//插入物品
					BackpackService bs=new BackpackService();
					// Reloads the backpack and opens it on page 1, with the page offset reset to 0.
					localbackpack=bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
					clickBackpackId=1;
					backpackimgid=0;
					updateBackpack("Backpack1");
					layers.get("Backpack1").setVisibility(true);
				}else if(viewIdData.getId().equals("chat_fanhui_bg_id") || viewIdData.getId().equals("chat_fanhui_id")){//返回  返回原页面
					// Back differs from the return after a send. 'friend' and
					// 'GangMaterialDonationsLayout' do not call closeUI here, and 'talkview'
					// always closes the panel whatever the channel.
					if (returnView.equals("friend"))
					{						
						GameActivity.gameActivity.uiView.doShowUIView(1);
						GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);//显示地图遮罩层
						GameActivity.gameActivity.uiView.gameFrame.setUI(new AroundAndFriendLayout());
						GameActivity.gameActivity.uiView.doDismissUIView(false);
					}
					else if (returnView.equals("talkview"))
					{
						GameActivity.gameActivity.uiView.gameFrame.closeUI();//关闭聊天面板
						GameActivity.gameActivity.uiView.doShowUIView();
					}
					else if(returnView.equals("GangMaterialDonationsLayout"))//显示帮派捐献界面
					{
						GameActivity.gameActivity.uiView.doShowUIView(1);//关闭遮挡层
						GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);//显示遮罩
						Parameter parameter=new Parameter();//进行赋值
						parameter.setPara1(UserData.userId);//UserData.userId
						parameter.setPara2(senders.split("@")[3]);//帮派Id
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "gangwarContributeInformation", parameter));//发送到服务器
					}
					else if(returnView.equals("HaveGang"))//显示帮派信息界面
					{
						closeUI();
						GameActivity.gameActivity.uiView.doShowUIView(1);//关闭遮挡层
						GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);//显示遮罩
						Parameter parameter=new Parameter();//进行赋值
						parameter.setPara1(UserData.userId);//UserData.userId
						parameter.setPara2("1");
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "gangInformation", parameter));//发送到服务器
					}
				}else if(viewIdData.getId().equals("chat_content_id")){//消息内容  保存原消息内容，编辑新的
					// Saves the current text and opens the editor. onDraw later appends the typed
					// input to the saved text, so editing can only add to the message.
					clickEditText=1;
					TextView chat_content= (TextView)layers.get("chat1").viewMap.get("chat_content_id");
					content=chat_content.getText();
					GameActivity.gameActivity.showEditText(true);
				}else if(viewIdData.getId().equals("chat_globe_id") || viewIdData.getId().equals("chat_globe_bg_id")){//世界频道
					// The channel toggles switch only between world and faction; private mode can
					// only be set by the constructor.
					type=2;
					updateChat();
				}else if(viewIdData.getId().equals("chat_faction_id") || viewIdData.getId().equals("chat_faction_bg_id")){//帮派频道
					type=3;
					updateChat();
				}else if(viewIdData.getId().equals("chat_emote1_id")){//f01
					// Each emote tile appends a slash code with its two-digit number, here /f01,
					// to the message box without a separator.
					TextView chat_content= (TextView)layers.get("chat1").viewMap.get("chat_content_id");
					String content=chat_content.getText();
					chat_content.setText(content+"/f01");
				}else if(viewIdData.getId().equals("chat_emote2_id")){//f02
					TextView chat_content= (TextView)layers.get("chat1").viewMap.get("chat_content_id");
					String content=chat_content.getText();
					chat_content.setText(content+"/f02");
				}else if(viewIdData.getId().equals("chat_emote3_id")){//f03
					TextView chat_content= (TextView)layers.get("chat1").viewMap.get("chat_content_id");
					String content=chat_content.getText();
					chat_content.setText(content+"/f03");
				}else if(viewIdData.getId().equals("chat_emote4_id")){//f04
					TextView chat_content= (TextView)layers.get("chat1").viewMap.get("chat_content_id");
					String content=chat_content.getText();
					chat_content.setText(content+"/f04");
				}else if(viewIdData.getId().equals("chat_emote5_id")){//f05
					TextView chat_content= (TextView)layers.get("chat1").viewMap.get("chat_content_id");
					String content=chat_content.getText();
					chat_content.setText(content+"/f05");
				}else if(viewIdData.getId().equals("chat_emote6_id")){//f06
					TextView chat_content= (TextView)layers.get("chat1").viewMap.get("chat_content_id");
					String content=chat_content.getText();
					chat_content.setText(content+"/f06");
				}else if(viewIdData.getId().equals("chat_emote7_id")){//f07
					TextView chat_content= (TextView)layers.get("chat1").viewMap.get("chat_content_id");
					String content=chat_content.getText();
					chat_content.setText(content+"/f07");
				}else if(viewIdData.getId().equals("chat_emote8_id")){//f08
					TextView chat_content= (TextView)layers.get("chat1").viewMap.get("chat_content_id");
					String content=chat_content.getText();
					chat_content.setText(content+"/f08");
				}else if(viewIdData.getId().equals("chat_emote9_id")){//f09
					TextView chat_content= (TextView)layers.get("chat1").viewMap.get("chat_content_id");
					String content=chat_content.getText();
					chat_content.setText(content+"/f09");
				}else if(viewIdData.getId().equals("chat_emote10_id")){//f10
					TextView chat_content= (TextView)layers.get("chat1").viewMap.get("chat_content_id");
					String content=chat_content.getText();
					chat_content.setText(content+"/f10");
				}else if(viewIdData.getId().equals("chat_emote11_id")){//f11
					TextView chat_content= (TextView)layers.get("chat1").viewMap.get("chat_content_id");
					String content=chat_content.getText();
					chat_content.setText(content+"/f11");
				}else if(viewIdData.getId().equals("chat_emote12_id")){//f12
					TextView chat_content= (TextView)layers.get("chat1").viewMap.get("chat_content_id");
					String content=chat_content.getText();
					chat_content.setText(content+"/f12");
				}else if(viewIdData.getId().equals("chat_emote13_id")){//f13
					TextView chat_content= (TextView)layers.get("chat1").viewMap.get("chat_content_id");
					String content=chat_content.getText();
					chat_content.setText(content+"/f13");
				}else if(viewIdData.getId().equals("chat_emote14_id")){//f14
					TextView chat_content= (TextView)layers.get("chat1").viewMap.get("chat_content_id");
					String content=chat_content.getText();
					chat_content.setText(content+"/f14");
				}else if(viewIdData.getId().equals("chat_emote15_id")){//f15
					TextView chat_content= (TextView)layers.get("chat1").viewMap.get("chat_content_id");
					String content=chat_content.getText();
					chat_content.setText(content+"/f15");
				}else if(viewIdData.getId().equals("chat_emote16_id")){//f16
					TextView chat_content= (TextView)layers.get("chat1").viewMap.get("chat_content_id");
					String content=chat_content.getText();
					chat_content.setText(content+"/f16");
				}
			}
			}
		}
	}
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Polls the shared EditTextView flag on every frame and consumes it by setting it to
		// false. The text is applied only if the last finger-up was the tap that opened the
		// editor.
		if (EditTextView.isInputFinish) {
			EditTextView.isInputFinish = false;
			if(clickEditText==1){
				TextView chat_content= (TextView)layers.get("chat1").viewMap.get("chat_content_id");
				chat_content.setText(content+EditTextView.text.toString());
			}
			clickEditText=0;
		}
	}
	/**
	 * 对于点击过滤
	 * @param viewIdData
	 */
	@Override
	public void filterClick(ViewIdData viewIdData) {
		// Each of the three detail layers is hidden when it is visible and the tap hit nothing or
		// a view in another layer. A tap inside a panel therefore keeps that panel open here.
		super.filterClick(viewIdData);
		if (layers.get("GoodsInformationNo").isVisibility()) {
			if (viewIdData == null) {
				layers.get("GoodsInformationNo").setVisibility(false);
			} else if (viewIdData != null) {
				if (!viewIdData.getLayId().equals("GoodsInformationNo")) {
					layers.get("GoodsInformationNo").setVisibility(false);
				}
			}
		}
		if (layers.get("GemOrotherInformation").isVisibility()) {
			if (viewIdData == null) {
				layers.get("GemOrotherInformation").setVisibility(false);
			} else if (viewIdData != null) {
				if (!viewIdData.getLayId().equals("GemOrotherInformation")) {
					layers.get("GemOrotherInformation").setVisibility(false);
				}
			}
		}
		
		if (layers.get("SellPetInformation").isVisibility()) {
			if (viewIdData == null) {
				layers.get("SellPetInformation").setVisibility(false);
			} else if (viewIdData != null) {
				if (!viewIdData.getLayId().equals("SellPetInformation")) {
					layers.get("SellPetInformation").setVisibility(false);
				}
			}
		}
	}
}
