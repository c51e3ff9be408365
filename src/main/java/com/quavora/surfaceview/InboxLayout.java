/*
 * Builds and drives a mail-reading screen for one UserEmail. It has an "Inbox" layer with the
 * sender, up to three attachments, two pairs of gold and silver amounts, the message text, and
 * draw, reply, delete and close buttons. Three hidden popup layers detail a clicked attachment: as
 * equipment, as a gem or other goods, or as a pet. The constructor loads the local user and calls
 * initData, which builds every layer before any update method looks views up by layer id and view
 * id. Popup builders and updaters share the goodsInformationHeightNO field as a running y cursor
 * and set it back to 0 when they finish. Touch releases pass through filterClick, which hides open
 * popups, and then reach the button or attachment branch that matches the clicked view id.
 */
package com.quavora.surfaceview;

import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.BagGridNumber;
import com.quavora.po.EquipInlay;
import com.quavora.po.Goods;
import com.quavora.po.GoodsBonusInformation;
import com.quavora.po.UserEmail;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.po.Users;
import com.quavora.service.BackpackService;
import com.quavora.service.BagGridNumberService;
import com.quavora.service.GoodsBonusInformationService;
import com.quavora.service.GoodsService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserService;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.TextUtil;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.Parameter;

import java.util.List;

/**
 * @description:邮件信息
 */
public class InboxLayout extends UILayout{
	/**
	 * The mail on screen. updateInbox fills nothing when it is null; the touch branches read its
	 * attachment strings, sender name, collect amounts and id directly when a view is clicked.
	 */
	UserEmail useremail = null;
	
	
	/**
	 * Horizontal offset added to the x of views in the goods and gem popups, and to the x of the
	 * stacked bonus texts in updateGemOrOther. The pet popup uses absolute coordinates and does
	 * not add it.
	 */
	private int X = 28;
	
//	保存物品信息层的所有高度
	private int goodsInformationHeightNO = 0;
	
	/**
	 * User record loaded once in the constructor and not reloaded by this class. The draw branch
	 * compares its gold and silver with the mail's collect amounts.
	 */
	public Users localuser = null;
	
	/**
	 * Set to "First", "Second" or "Third" whenever an attachment slot is clicked, before the popup
	 * for that slot is requested or built. It is public, so code outside this class can read which
	 * slot was chosen.
	 */
	public String clickType = "";

	public InboxLayout(UserEmail useremail) {
		
		// The base constructor runs first, so the layer map that initData fills exists before any
		// layer is added.
		super();
		
		this.uiType = "InboxLayout";
		
		
		// Stored before initData, because updateInbox reads it while the Inbox layer is being
		// filled.
		this.useremail = useremail;
		
		UserService us = new UserService();
		// The getAllUser result is kept as localuser for the gold and silver checks in the draw
		// branch of OnTouchMethod.
		this.localuser = us.getAllUser();
		this.initData();
		
	}

	/**
	 * Builds the Inbox layer and fills it from the mail, then builds the three popup layers and
	 * hides each one. Every update method later finds views through layers.get with these ids, so
	 * this must complete first.
	 */
	public void initData() {
		// The Inbox layer must be added before updateInbox, which finds its views through
		// layers.get("Inbox").
		this.initInbox();
		this.updateInbox();
		
		// Each popup layer gets its id before its init method runs, because the init method ends
		// with addLayer. The layers.get lookups that follow use that same id.
		Layer goodsInformationNoLayer = new Layer();
		Layer gemOrOtherLayer = new Layer();
		Layer sellPetLayer = new Layer();
		
		goodsInformationNoLayer.setId("GoodsInformationNo");
		this.initGoodsInformationNo(goodsInformationNoLayer);
		
		// The three popups start hidden. Each of updateGoodsInformationNo, updateGemOrOther and
		// updateSellPetInformation shows its own popup and hides the other two, and filterClick
		// hides them again after a click elsewhere.
		this.layers.get("GoodsInformationNo").setVisibility(false);
		
		gemOrOtherLayer.setId("GemOrotherInformation");
		this.initGemOrOther(gemOrOtherLayer);
		
		this.layers.get("GemOrotherInformation").setVisibility(false);
		
		sellPetLayer.setId("SellPetInformation");
		this.initSellPetInformation(sellPetLayer);
		
		this.layers.get("SellPetInformation").setVisibility(false);

	}
	
	
	/**
	 * @description:初始化界面
	 * @return_type:void
	 */
	public void initInbox(){
		
		// All main views go into one layer with id "Inbox". Each initImageView call here takes
		// bitmap, id, x, y, then height before width, so gang_bg.png is 703 wide and 445 high at
		// (23, 29). Views with a null id are decoration that this class never looks up.
		Layer layer = new Layer();
		layer.setId("Inbox");
		
//		背景
		this.initImageView("gang_bg.png", null, 23, 29, 445, 703, layer);
		this.initImageView("gang_border2.png", null, 13, 20, 73, 76, layer);
		this.initImageView("gang_border6u.png", null, 91, 29, 4, 570, layer);
		this.initImageView("gang_border1.png", null, 663, 20, 73, 76, layer);
		this.initImageView("gang_border5l.png", null, 23, 90, 371, 4, layer);
		this.initImageView("gang_border5r.png", null, 725, 90, 371, 4, layer);
		this.initImageView("gang_border4.png", null, 23, 459, 17, 18, layer);
		this.initImageView("gang_border3.png", null, 710, 459, 17, 18, layer);
		this.initImageView("gang_border6d.png", null, 42, 473, 4,671 , layer);
		this.initImageView("backpack_On.png", null, 311, 16, 29,135 , layer);
		this.initImageView("email_receive.png", null, 322, 22, 16, 113, layer);
		
		
		// Left panel: a background plus eight frame pieces, 16-pixel corners and edges laid around
		// it. The top and bottom edges start 16 to the right of the left corner and are 296 wide.
		this.initImageView("gang_bg1.png", null, 55, 47, 400, 315, layer);
		
		this.initImageView("opt_map_lu.png", null, 55, 47, 16, 16, layer);
		this.initImageView("opt_map_u.png", null, 71, 47, 16, 296, layer);
		this.initImageView("opt_map_ru.png", null, 354, 47, 16, 16, layer);

		
		this.initImageView("opt_map_l.png", null, 55, 62, 376, 16, layer);
		
		this.initImageView("opt_map_r.png", null, 354, 62, 376, 16, layer);

		this.initImageView("opt_map_ld.png", null, 55, 439, 16, 16, layer);

		this.initImageView("opt_map_rd.png", null, 354, 439, 16, 16, layer);
		
		this.initImageView("opt_map_d.png", null, 71, 439, 16, 296, layer);
		
		
		// Sender row. The name text sits on the entry box, inset by 5 on each axis.
		this.initImageView("email_sender.png", null, 65, 100,17,83 ,layer);
		this.initImageView("backpack_Enter1.png", null, 165, 95, 36,170 , layer);
		
		// Placeholder sender text, replaced by updateInbox with the sender name whenever a mail is
		// set.
		this.initTextView("来了（llll）", "name", 170, 100, 36, 170,-1, 10,  layer);
		
		
		// Three attachment slots 55 pixels apart (y 172, 227, 282), each made of a box, an icon, a
		// count and a name. OnTouchMethod matches the icon, count and name ids, but not the box
		// id.
		this.initImageView("backpack_Goods.png","goods1_box", 113, 172, 51, 51, layer);
		
		this.initImageView("item1000.png", "goods1_pictrue", 113, 172, 51, 51, layer);
	
		
		// This overload sets colour -1, font size 11, gravity 1 and visibility false. The count
		// therefore stays hidden until updateInbox shows it for a filled slot.
		this.initTextView("1", "goods1_number", 111, 196, 17, 45,-1, 11, 1, false, layer);
		
		this.initTextView("ww", "goods1_name", 185, 184, 40, 150,-1, 10, layer);
		
		this.initImageView("backpack_Goods.png","goods2_box", 113, 227, 51, 51, layer);
		
		this.initImageView("item1000.png", "goods2_pictrue", 113, 227, 51, 51, layer);
	
		
		this.initTextView("1", "goods2_number", 113, 251, 17, 45,-1, 11, 1, false, layer);
		
		this.initTextView("wwwww", "goods2_name", 185, 239, 40, 150,-1, 10, layer);
		
		this.initImageView("backpack_Goods.png","goods3_box", 113, 282, 51, 51, layer);
		
		this.initImageView("item1000.png", "goods3_pictrue", 113, 282, 51, 51, layer);
	
		
		this.initTextView("1", "goods3_number", 113, 306, 17, 45,-1, 11, 1, false, layer);
		
		
		this.initTextView("dddddd", "goods3_name", 185, 294, 40, 150,-1, 10, layer);
		
		// Amount block whose text views are named charge_gold and charge_silver. updateInbox fills
		// them from the mail's present amounts, not from the collect amounts.
		this.initImageView("email_present.png", null, 113, 367, 18,68 , layer);
		this.initImageView("backpack_Enter2.png", null, 200, 360, 35,135 , layer);
		
		this.initImageView("email_gold.png", null, 200, 362,28 ,44 ,layer);
		this.initTextView("999999", "charge_gold", 240, 366, 21, 100, -1,10,  layer);
		
		this.initImageView("backpack_Enter2.png", null, 200, 402, 35,135 , layer);
		this.initImageView("email_silver.png", null, 170, 407,32 ,107 ,layer);
		this.initTextView("999999", "charge_silver", 245, 409, 21, 100, -1,10,  layer);
		
//		选择的邮件
		this.initImageView("gang_bg1_fu1.png", null, 400, 47, 350, 314, layer);
		
		// Right panel frame around the message, built like the left one from the _fu1 pieces, with
		// edges 284 wide.
		this.initImageView("opt_map_lu_fu1.png", null, 400, 47, 16, 16, layer);
		this.initImageView("opt_map_u_fu1.png", null, 416, 46, 16, 284, layer);
		this.initImageView("opt_map_ru_fu1.png", null, 695, 48, 16, 16, layer);

		this.initImageView("opt_map_l_fu1.png", null, 400, 62, 326, 16, layer);
		
		this.initImageView("opt_map_r_fu1.png", null, 695, 62, 326, 16, layer);

		this.initImageView("opt_map_ld_fu1.png", null, 400, 389, 16, 16, layer);

		this.initImageView("opt_map_rd_fu1.png", null, 695, 389, 16, 16, layer);
		
		this.initImageView("opt_map_d_fu1.png", null, 416, 389, 16, 284, layer);
		
		
		
		this.initImageView("email_content.png", null, 416, 62,16 ,112 , layer);
		this.initImageView("gang_bg9_fu2.png", null, 408, 87, 200, 296, layer);
		
		this.initImageView("gang_border9u_fu2.png", null, 408, 87,11 ,296 ,layer);
		this.initImageView("gang_border9d_fu2.png", null, 408, 287,11 ,296 ,layer);
		
		// Placeholder text that updateInbox replaces. The view is 270 wide and 180 high, starting
		// at (420, 97) inside the content box.
		this.initTextView("sfhsfjsdfsjjkfffffffffffffffffffffffffffffffffffffffffffffffffffffffsjkskjds", "email_content", 420, 97, 180, 270, -1,10,  layer);
		
		
		
		// Amount block whose views present_gold and present_silver receive the mail's collect
		// amounts. These are the amounts the draw branch compares with the local user's gold and
		// silver.
		this.initImageView("email_charge.png", null, 432, 312,18 ,68 ,layer);
		
		this.initImageView("backpack_Enter2.png", null, 518, 304, 35,135 , layer);
		
		this.initImageView("email_gold.png", null, 520, 307, 28, 44, layer);
		this.initTextView("999999", "present_gold", 565, 312, 21, 100, -1,10,  layer);
		
		
		this.initImageView("backpack_Enter2.png", null, 518, 349, 35,135 , layer);
		this.initImageView("email_silver.png", null, 488, 356, 32,107 , layer);
		this.initTextView("999999", "present_silver", 565, 359, 21, 100, -1,10,  layer);
		
		
		
//		提物品
		this.initImageView("backpack_Press1.png", "email_drawgoods_bg", 395, 409,40 ,95 ,layer);
		// Each action button is a background image and a label image with separate ids.
		// OnTouchMethod accepts a click on either id of the pair.
		this.initImageView("email_drawgoods.png", "email_drawgoods", 400, 422,17 ,83 ,layer);
		
//		回信
		this.initImageView("backpack_Press2.png", "email_reply_bg", 505, 409,40 ,95 ,layer);
		this.initImageView("email_reply.png", "email_reply", 530, 422,17 ,39 ,layer);
		
//		删除
		this.initImageView("backpack_Press1.png", "email_delete_bg", 618, 409,40 ,95 ,layer);
		this.initImageView("email_delete.png", "email_delete", 623, 422,17 ,85 ,layer);
		
		
		// Close button in the top-right corner. A click on its id closes the UI through the game
		// frame.
		this.initImageView("btn_closeup.png", "close", 691, 15, 52, 53, layer);
		
		// Registers the layer, after which layers.get("Inbox") finds it for updateInbox and
		// updateTextView.
		this.addLayer(layer);
	
		
		
	}
	
	
	/**
	 * @description:更新详细界面信息
	 * @return_type:void
	 */
	public void updateInbox(){
		
		// With no mail set, nothing changes and the placeholder texts from initInbox stay. An
		// attachment string is either "0" for an empty slot or at least three '@'-separated parts.
		// Part 1 names the icon file and part 2 must parse as an int; a count of 0 or less is
		// shown as 1. For example "A@1112@3" shows item1112.png with count 3, and "A@1112@-1"
		// shows count 1.
		if(useremail != null){
//			来人
			this.updateTextView("name", -1, -1, -1, -1, null, useremail.getAddresserName(), true, "Inbox");
			
//			物品
			if(!useremail.getFirstGoods().equals("0")){
				
				// The icon file name is rebuilt from part 1 each time, and the view is made
				// visible in the same call.
				this.updateImageView("goods1_pictrue", -1, -1, -1, -1, "item"+useremail.getFirstGoods().split("@")[1]+".png", true, "Inbox");
				
				if(Integer.parseInt((useremail.getFirstGoods().split("@")[2]))>0){
					this.updateTextView("goods1_number", -1, -1, -1, -1, null, useremail.getFirstGoods().split("@")[2], true, "Inbox");
				}
				else{
					this.updateTextView("goods1_number", -1, -1, -1, -1, null, "1", true, "Inbox");
				}
				this.updateTextView("goods1_name", -1, -1, -1, -1, null, useremail.getFirstGoodsName(), true, "Inbox");
			}
			else{
				// Empty slot: icon, count and name are hidden and their text cleared, while the
				// box image from initInbox stays visible.
				this.updateImageView("goods1_pictrue", -1, -1, -1, -1, null, false, "Inbox");
				this.updateTextView("goods1_number", -1, -1, -1, -1, null, "", false, "Inbox");
				this.updateTextView("goods1_name", -1, -1, -1, -1, null, "", false, "Inbox");
			}
			
			// The second and third slots apply the same rules with their own getters and view ids.
			if(!useremail.getSecondGoods().equals("0")){
				this.updateImageView("goods2_pictrue", -1, -1, -1, -1, "item"+useremail.getSecondGoods().split("@")[1]+".png", true, "Inbox");
				
				if(Integer.parseInt((useremail.getSecondGoods().split("@")[2]))>0){
					this.updateTextView("goods2_number", -1, -1, -1, -1, null, useremail.getSecondGoods().split("@")[2], true, "Inbox");
				}
				else{
					this.updateTextView("goods2_number", -1, -1, -1, -1, null, "1", true, "Inbox");
				}
				this.updateTextView("goods2_name", -1, -1, -1, -1, null, useremail.getSecondGoodsName(), true, "Inbox");
			}
			else{
				this.updateImageView("goods2_pictrue", -1, -1, -1, -1, null, false, "Inbox");
				this.updateTextView("goods2_number", -1, -1, -1, -1, null, "", false, "Inbox");
				this.updateTextView("goods2_name", -1, -1, -1, -1, null, "", false, "Inbox");
			}
			
			
			
			if(!useremail.getThirdGoods().equals("0")){
				this.updateImageView("goods3_pictrue", -1, -1, -1, -1, "item"+useremail.getThirdGoods().split("@")[1]+".png", true, "Inbox");
				
				if(Integer.parseInt((useremail.getThirdGoods().split("@")[2]))>0){
					this.updateTextView("goods3_number", -1, -1, -1, -1, null, useremail.getThirdGoods().split("@")[2], true, "Inbox");
				}
				else{
					this.updateTextView("goods3_number", -1, -1, -1, -1, null, "1", true, "Inbox");
				}
				this.updateTextView("goods3_name", -1, -1, -1, -1, null, useremail.getThirdGoodsName(), true, "Inbox");
			}
			else{
				this.updateImageView("goods3_pictrue", -1, -1, -1, -1, null, false, "Inbox");
				this.updateTextView("goods3_number", -1, -1, -1, -1, null, "", false, "Inbox");
				this.updateTextView("goods3_name", -1, -1, -1, -1, null, "", false, "Inbox");
			}
			


//			充值
			this.updateTextView("charge_gold", -1, -1, -1, -1, null, useremail.getPresentGold().toString(), true, "Inbox");
			
			// Both present amounts are turned into text with toString, so they must be non-null
			// when a mail is set.
			this.updateTextView("charge_silver", -1, -1, -1, -1, null, useremail.getPresentSilver().toString(), true, "Inbox");
			
//			邮件内容
			if(useremail.getContent() != null){
				this.updateTextView("email_content", -1, -1, -1, -1, null, useremail.getContent(), true, "Inbox");
			}
			else{
				// A null content is shown as empty text instead of keeping the placeholder,
				// because updateTextView leaves the text unchanged when it is given null.
				this.updateTextView("email_content", -1, -1, -1, -1, null, "", true, "Inbox");
			}
			
			
			
//			提取物品
			this.updateTextView("present_gold", -1, -1, -1, -1, null, useremail.getCollectGold().toString(), true, "Inbox");
			
//			提取银两多少
			this.updateTextView("present_silver", -1, -1, -1, -1, null, useremail.getCollectSilver().toString(), true, "Inbox");

		}
	}
	
	
	/**
	 * @description:初始化宝石和其他界面
	 */
	public void initGemOrOther(Layer layer){
		// The gem popup frame starts at x = X + 232 = 260 and y 20, and is 145 wide. Corners are 6
		// wide, so the top border starts 6 in and is 145 - 12 = 133 wide, and the right corner
		// sits at 260 + 145 - 6 = 399. updateGemOrOther replaces the initial heights.
		int infosX = 232;//坐标X
		int infosY = 20;//坐标Y
		int fontSize = 10;
		goodsInformationHeightNO = 0;
		this.initImageView("gang_bg9_fu1.png", "GemOrOther_bg_id", X+infosX, infosY, 20, 145, layer);
		this.initImageView("gang_jiao9lu_fu1.png", null, X+infosX, infosY, 11, 6, layer);
		this.initImageView("gang_border9u_fu1.png", null, X+infosX+6, infosY, 11, 133, layer);
		this.initImageView("gang_jiao9ru_fu1.png", null, X+infosX+145-6, infosY, 11, 6, layer);
		// The side, bottom-corner and bottom pieces carry ids because updateGemOrOther resizes or
		// moves them. The top pieces keep their initial place.
		this.initImageView("gang_border9l_fu1.png", "GemOrOther_bg_l", X+infosX, 31, 20, 2, layer);
		this.initImageView("gang_border9r_fu1.png", "GemOrOther_bg_r", X+infosX+145, 31, 20, 2, layer);
		this.initImageView("gang_jiao9ld_fu1.png", "GemOrOther_bg_ld", X+infosX, 40, 11, 6, layer);
		this.initImageView("gang_jiao9rd_fu1.png", "GemOrOther_bg_rd", X+infosX+145-6, 40, 11, 6, layer);
		this.initImageView("gang_border9d_fu1.png", "GemOrOther_bg_d", X+infosX+6, 40, 11, 133, layer);
		
		// Cursor at 36 for the icon row. The name goes 5 below it at X + 309, and the type label
		// 29 below it at x 309 without the X offset.
		goodsInformationHeightNO += 36;
		this.initImageView("backpack_Goods.png", null, X+245, goodsInformationHeightNO, 51, 51, layer);
		this.initImageView("item1112.png", "GemOrOther_goodLogo", X+245, goodsInformationHeightNO, 51, 51,  layer);
		
		
		this.initTextView("生命石", "GemOrOther_NameId", X+309, goodsInformationHeightNO+5, 18, 152, 0xFF00FF00, fontSize, true, layer);
		this.initTextView("（技能书）", "GemOrOther_type_textId", 309, goodsInformationHeightNO+29, 18, 152, Color.GRAY, 9, false, layer);
		
		// The cursor moves 36 + 53 = 89 for the description. Its measured height plus 5 then
		// pushes the bonus rows down.
		goodsInformationHeightNO += 53;
		String description = "用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落";
		this.initTextView(description, "GemOrOther_InfoId",  X+242, goodsInformationHeightNO, 21, 120,Color.GRAY, fontSize-1, true, layer);
		// Reads back the view just added, so its wrapped height can be measured with its own font
		// size and width.
		TextView text = (TextView) layer.viewMap.get("GemOrOther_InfoId");
		goodsInformationHeightNO += TextUtil.getHeightOfText(
				text, text.getFontSize(),
				text.getWidth()) + 5;
		
//		增加属性
		this.initTextView("攻击：+9999", "GemOrOther_bonus1Id", X+248, goodsInformationHeightNO, 20, 120, -1, fontSize, false, layer);
		// Bonus rows are 18 apart and start hidden. updateGemOrOther sets their final y, text,
		// colour and visibility.
		goodsInformationHeightNO+=18;
		this.initTextView("防御：+9999", "GemOrOther_bonus2Id", X+248, goodsInformationHeightNO, 20, 120, -1, fontSize, false, layer);
		goodsInformationHeightNO+=18;
		this.initTextView("敏捷：+9999", "GemOrOther_bonus3Id", X+248, goodsInformationHeightNO, 20, 120, -1, fontSize, false, layer);
		
		this.addLayer(layer);
		// Resets the shared cursor, so the next builder or updater starts from 0.
		goodsInformationHeightNO = 0;
	}
	
	
	/**
	 * @description:初始化出售宠物信息
	 * @return_type:void
	 */
	public void initSellPetInformation(Layer layer){
		// This popup uses absolute x values without X. The frame is 186 wide from x 192, and its
		// sides, bottom corners and bottom carry ids, so updateSellPetInformation can set their
		// height and y from the last skill row shown.
		int infosX = 192;//坐标X
		int infosY = 20;//坐标Y
		int fontSize = 10;
		
		this.initImageView("gang_bg9_fu4.png", "SellPet_bg_id", infosX, infosY, 374, 186, layer);
		this.initImageView("gang_jiao9lu_fu4.png", null, infosX, infosY, 11, 6, layer);
		this.initImageView("gang_border9u_fu4.png", null, infosX+6, infosY, 11, 175, layer);
		this.initImageView("gang_jiao9ru_fu4.png", null, 372, infosY, 11, 6, layer);
		this.initImageView("gang_border9l_fu4.png", "SellPet_bg_l", infosX, 31, 374, 2, layer);
		this.initImageView("gang_border9r_fu4.png", "SellPet_bg_r", 376, 31, 774, 2, layer);
		this.initImageView("gang_jiao9ld_fu4.png", "SellPet_bg_ld", infosX, 394, 11, 6, layer);
		this.initImageView("gang_jiao9rd_fu4.png", "SellPet_bg_rd", 184+188, 394, 11, 6, layer);
		this.initImageView("gang_border9d_fu4.png", "SellPet_bg_d", infosX+6, 394, 11, 175, layer);
		
		this.initImageView("backpack_Goods.png", null, 205, 36, 51, 51, layer);
		this.initImageView("item1112.png", "SellPet_goodLogo", 205, 36, 51, 51,  layer);
		
		
		// -0x100 is -256, that is 0xFFFFFF00, the same int as Color.YELLOW. It is used again for
		// the level, header and star-level texts.
		this.initTextView("桃花妖", "SellPet_name", 265, 38, 20, 100,  -0x100, fontSize, true, layer);
		this.initTextView("等级：32级", "SellPet_lv", 265, 60, 20, 100,  -0x100, fontSize-2, true, layer);
		this.initTextView("携带等级：1级", "SellPet_lv2", 265, 81, 20, 100,  Color.GRAY, fontSize-2, true, layer);
		
		this.initTextView("宠物属性：", null, 199, 104, 20, 100,  -0x100, fontSize, true, layer);
		
		
		this.initTextView("攻击：9999", "SellPet_attack", 199, 128, 20, 85,  Color.rgb(0, 255, 211), fontSize, true, layer);
		this.initTextView("防御：9999", "SellPet_fangyu", 291, 128, 20, 85,  Color.rgb(0, 255, 211), fontSize, true, layer);
		
		
		this.initTextView("气血：9999", "SellPet_qixue", 199, 148, 20, 85,  Color.rgb(0, 255, 211), fontSize, true, layer);
		this.initTextView("精神：9999", "SellPet_jingshen", 291, 148, 20, 85,  Color.rgb(0, 255, 211), fontSize, true, layer);
		
//		加五个星星
		this.initTextView("宠物星级：3/5", "SellPet_starlv", 199, 170, 20, 120,  -0x100, fontSize, true, layer);
		
		// Five star images about 29 pixels apart. updateSellPetInformation swaps their bitmaps
		// according to the pet's advanced level.
		this.initImageView("pet_Star1.png", "SellPet_star1", 209, 195,22 ,20 ,true, layer);
		this.initImageView("pet_Star1.png", "SellPet_star2", 237, 195,22 ,20,true,  layer);
		this.initImageView("pet_Star1.png", "SellPet_star3", 266, 195,22 ,20,true, layer);
		this.initImageView("pet_Star1.png", "SellPet_star4", 295, 195,22 ,20 ,true, layer);
		this.initImageView("pet_Star1.png", "SellPet_star5", 324, 195,22 ,20 ,true, layer);
		
		// A skills header plus ten skill rows in two columns (x 199 and 290), 21 pixels apart from
		// y 252 to 336. The ids run from SellPet_skill1 to SellPet_skill10 and all start hidden.
		this.initTextView("拥有技能：", "SellPet_skill", 199, 225, 20, 100, -0x100, fontSize,  false, layer);
		
		this.initTextView("七修剑气：0", "SellPet_skill1", 199, 252, 20, 85,  Color.parseColor("#ff58e2"), fontSize-1, false, layer);
		this.initTextView("落日神箭：0", "SellPet_skill2", 290, 252, 20, 85,  Color.parseColor("#ff58e2"), fontSize-1, false, layer);
		
		this.initTextView("菩提指：　0", "SellPet_skill3", 199, 273, 20, 85,  Color.parseColor("#ff58e2"), fontSize-1, false, layer);
		this.initTextView("五雷咒：　0", "SellPet_skill4", 290, 273, 20, 85,  Color.parseColor("#ff58e2"), fontSize-1, false, layer);
		
		this.initTextView("天女散花：0", "SellPet_skill5", 199, 294, 20, 85,  Color.parseColor("#ff58e2"), fontSize-1, false, layer);
		this.initTextView("妙手回春：0", "SellPet_skill6", 290, 294, 20, 85,  Color.parseColor("#ff58e2"), fontSize-1, false, layer);
		
		this.initTextView("烈火鞭：　0", "SellPet_skill7", 199, 315, 20, 85,  Color.parseColor("#ff58e2"), fontSize-1, false, layer);
		this.initTextView("灵蝠五式：0", "SellPet_skill8", 290, 315, 20, 85,  Color.parseColor("#ff58e2"), fontSize-1, false, layer);
		
		this.initTextView("六道轮回：0", "SellPet_skill9", 199, 336, 20, 85,  Color.parseColor("#ff58e2"), fontSize-1, false, layer);
		this.initTextView("莲花心法：0", "SellPet_skill10", 290, 336, 20, 85,  Color.parseColor("#ff58e2"), fontSize-1, false, layer);
		
		this.addLayer(layer);
		// This builder never moves the cursor, so the reset only keeps the shared field at 0.
		goodsInformationHeightNO = 0;
	}
	
	/**
	 * @description:初始化物品详细界面信息
	 * @return_type:void
	 */
	public void initGoodsInformationNo(Layer layer){
		// Equipment popup frame at x = X + 212 = 240, y 20, 167 wide. Edges and bottom pieces get
		// ids, so updateGoodsInformationNo can stretch the frame to the rows it fills.
		int infosX = 212;//坐标X
		int infosY = 20;//坐标Y
		int fontSize = 10;
		goodsInformationHeightNO = 0;
		this.initImageView("gang_bg9.png", "backageBjId", X+infosX, infosY, 20, 167, layer);
		this.initImageView("gang_jiao9lu.png", null, X+infosX, infosY, 11, 6, layer);
		this.initImageView("gang_border9u.png", null, X+infosX+6, infosY, 11, 155, layer);
		this.initImageView("gang_jiao9ru.png", null, X+infosX+167-6, infosY, 11, 6, layer);
		this.initImageView("gang_border9l.png", "backageBjId_l", X+infosX, 31, 20, 2, layer);
		this.initImageView("gang_border9r.png", "backageBjId_r", X+infosX+167, 31, 20, 2, layer);
		this.initImageView("gang_jiao9ld.png", "backageBjId_ld", X+infosX, 40, 11, 6, layer);
		this.initImageView("gang_jiao9rd.png", "backageBjId_rd", X+infosX+167-6, 40, 11, 6, layer);
		this.initImageView("gang_border9d.png", "backageBjId_d", X+infosX+6, 40, 11, 155, layer);
		
		// Cursor trace of the placeholder layout: 33 for icon and name, 58 for the use level, 83
		// for the equipped label, and 108 for the description. Then come the description's
		// measured height plus 5, the inlay count, +25 for the inlay holes and +30 before the
		// first stat row.
		goodsInformationHeightNO += 33;
		// The icon sits at the right edge, x = X + 318 = 346, while the texts start at X + 222 =
		// 250.
		this.initImageView("backpack_Goods.png", "goodIcoBjId", X+318, goodsInformationHeightNO, 51, 51, layer);
		this.initImageView("item1112.png", "goodIcoId", X+318, goodsInformationHeightNO, 51, 51,  layer);
		
		
		this.initTextView("天禅宝宝剑", "goodsNameId", X+222, goodsInformationHeightNO, 18, 152, 0xFF00FF00, 11, true, layer);
		
		goodsInformationHeightNO += 25;
		this.initTextView("使用等级：35", "leaveStrId", X+222, goodsInformationHeightNO, 15, 152,  -0x1, fontSize, true, layer);
		
		goodsInformationHeightNO += 25;
		this.initTextView("（未装备）", "isUsing", X+222, goodsInformationHeightNO, 15, 152,  Color.rgb(128, 142, 153), fontSize, true, layer);
		
		goodsInformationHeightNO += 25;
		String description = "刀身上有双凤戏月的图案，使用时藏身于刀中的凤凰会喷出烈焰灼伤敌。";
		this.initTextView(description, "goodsInfoStrId",  X+222, goodsInformationHeightNO, 147, 152,Color.GRAY, fontSize, true, layer);
		TextView text = (TextView) layer.viewMap.get("goodsInfoStrId");
		goodsInformationHeightNO += TextUtil.getHeightOfText(
				text, text.getFontSize(),
				text.getWidth()) + 5;
		
		
//		已镶嵌宝石数量
		this.initTextView("镶嵌孔数：5/5", "qiankongId",  X+222, goodsInformationHeightNO, 147, 125,  Color.YELLOW, 11, true, layer);
		
		goodsInformationHeightNO += 25;
		
//		装备镶嵌层
		this.initImageView("backpack_66.png", "xiangqian1Id",  X+222, goodsInformationHeightNO, 30, 29, false, layer);
	
		// Five inlay holes 30 pixels apart from x 250, created hidden. updateGoodsInformationNo
		// shows as many of them as the item's inlay limit.
		this.initImageView("backpack_66.png", "xiangqian2Id",  X+222+30, goodsInformationHeightNO, 30, 29, false, layer);
		
		this.initImageView("backpack_66.png", "xiangqian3Id",  X+222+60, goodsInformationHeightNO, 30, 29, false, layer);
		
		this.initImageView("backpack_66.png", "xiangqian4Id",  X+222+90, goodsInformationHeightNO, 30, 29, false, layer);
		
		this.initImageView("backpack_66.png", "xiangqian5Id",  X+222+120, goodsInformationHeightNO, 30, 29, false, layer);
		
		goodsInformationHeightNO += 30;
		
//		物品属性值图
		this.initTextView("攻击： 9999", "gongjiId", X +infosX+ 10,  goodsInformationHeightNO,20, 81,   0xFF00FF00,fontSize, false, layer);
		// Each stat is a base text at X + infosX + 10 = 250 and a bonus text 76 further right at
		// 326. Rows are 22 apart, and all of them start hidden.
		this.initTextView("（+9999）", "gongjiId_f", X +infosX+ 10+76,  goodsInformationHeightNO,20, 71,  Color.rgb(0, 255, 211), fontSize, false, layer);
		
		goodsInformationHeightNO += 22;
		this.initTextView("暴击：9999", "baojiId", X+infosX + 10,  goodsInformationHeightNO,   20,81, 0xFF00FF00, fontSize, false, layer);
		this.initTextView("（+9999）", "baojiId_f", X +infosX+ 10+76,  goodsInformationHeightNO,20, 71,  Color.rgb(0, 255, 211), fontSize, false, layer);
		
		goodsInformationHeightNO += 22;
		this.initTextView("敏捷： 9999", "minjieId", X +infosX + 10,  goodsInformationHeightNO,   20,81, 0xFF00FF00, fontSize, false, layer);
		this.initTextView("（+9999）", "minjieId_f", X +infosX+ 10+76,  goodsInformationHeightNO,20, 71,  Color.rgb(0, 255, 211), fontSize, false, layer);
		
		goodsInformationHeightNO += 22;
		this.initTextView("防御： 9999", "fangyuId", X +infosX + 10,  goodsInformationHeightNO,   20,81, 0xFF00FF00, fontSize, false, layer);
		this.initTextView("（+9999）", "fangyuId_f", X +infosX+ 10+76,  goodsInformationHeightNO,20, 71,  Color.rgb(0, 255, 211), fontSize, false, layer);
		
		goodsInformationHeightNO += 22;
		this.initTextView("医疗： 9999", "yiliaoId", X +infosX + 10,  goodsInformationHeightNO,   20,81, 0xFF00FF00, fontSize, false, layer);
		this.initTextView("（+9999）", "yiliaoId_f", X +infosX+ 10+76,  goodsInformationHeightNO,20, 71,  Color.rgb(0, 255, 211), fontSize, false, layer);
	
		goodsInformationHeightNO += 22;
		// The luck row spans the full 152 width and has no separate bonus text beside it.
		this.initTextView("（幸运+99%）", "xingyunId", X +infosX+ 10,  goodsInformationHeightNO,  147, 152,  Color.rgb(0, 255, 211), fontSize, false, layer);
		
		this.addLayer(layer);
		// The shared cursor goes back to 0 once the placeholder layout is done.
		goodsInformationHeightNO = 0;
		
	}
	/**
	 * @description:更新宝石 和其他界面
	 * @return_type:void
	 */
	public void updateGemOrOther(String number,String layerid){
		// Shows only the gem/other popup. number is part 0 of an attachment string and is looked
		// up with GoodsService. Only the first result is used, so the query must return at least
		// one goods row.
		this.layers.get("GoodsInformationNo").setVisibility(false);
		this.layers.get("GemOrotherInformation").setVisibility(true);
		this.layers.get("SellPetInformation").setVisibility(false);
		
		GoodsService gss = new GoodsService();
		Goods clickgood = gss.queryGoodsAsGoodsNumber(number).get(0);
		// The goods colour is passed on as its decimal string, which updateTextView turns back
		// into an int with Integer.parseInt.
		String fontcolor = clickgood.getGoodsColor().toString();
		goodsInformationHeightNO = 0;
		goodsInformationHeightNO += 36;
		// The icon file uses the first four characters of the goods number, so the number must
		// have at least four characters or substring throws.
		updateImageView("GemOrOther_goodLogo", -1, -1, -1, -1, "item"+clickgood.getGoodsNumber().toString().substring(0, 4)+".png", true, layerid);
		
		// Type 9 path: the name goes 10 below the icon row (y 46), the type label is hidden, and
		// the bonuses are listed as percentages in the goods colour.
		if(clickgood.getGoodsType() == 9){//宝石
			this.updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO+10, -1, -1, fontcolor, clickgood.getGoodsName(), true, layerid);
			this.updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO+10, -1, -1, null, null, false, layerid);
			
			goodsInformationHeightNO += 53;
			this.updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1, null, null, true, layerid);
			TextView text = (TextView) this.layers.get(layerid).viewMap.get("GemOrOther_InfoId");
			// functionType "1", "2" or "3" selects one of three fixed descriptions. Any other
			// value keeps whatever text the view held from its last use.
			if(clickgood.getFunctionType().equals("1")){
				text.setText("用于镶嵌的宝石，增加攻击等数值，商城购买或打怪掉落");
			}else if(clickgood.getFunctionType().equals("2")){
				text.setText("用于镶嵌的宝石，增加防御等数值，商城购买或打怪掉落");
			}else if(clickgood.getFunctionType().equals("3")){
				text.setText("用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落");
			}
			// If getHeightOfText returns 24, the cursor goes from 89 to 89 + 24 + 5 = 118, and
			// then 12 more to 130 before the bonus rows.
			goodsInformationHeightNO += TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth())+5;
			
			goodsInformationHeightNO += 12;
			GoodsBonusInformationService gbis = new GoodsBonusInformationService();
			// Bonus rows follow a list size of 1, 2 or 3. A null list, or any other size, leaves
			// the three bonus rows as the previous call set them.
			List<GoodsBonusInformation> goodsbonus = gbis.getGoodsBonusInformationAsGoodsnumber(clickgood.getGoodsNumber().toString());
			if(goodsbonus != null){
				if(goodsbonus.size() == 1){
					String typename = "";
					// The first entry maps type 1, 4 or 5 to a label. Any other type leaves the
					// label empty, so the row reads "：+value%".
					if(goodsbonus.get(0).getBonusType() == 1){
						typename = "气血";
					}else if(goodsbonus.get(0).getBonusType() == 4){
						typename = "攻击";
					}else if(goodsbonus.get(0).getBonusType() == 5){
						typename = "防御";
					}
					// A single bonus sits a further 12 lower than the first row of the two- and
					// three-bonus cases. The unused rows are hidden and moved to the same y.
					goodsInformationHeightNO += 12;
					this.updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 120, fontcolor, typename+"："+"+"+ goodsbonus.get(0).getBonusValue()+"%", true, layerid);
					this.updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
					this.updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
				}else if(goodsbonus.size() == 2){
					String typename = "";
					if(goodsbonus.get(0).getBonusType() == 1){
						typename = "气血";
					}else if(goodsbonus.get(0).getBonusType() == 4){
						typename = "攻击";
					}else if(goodsbonus.get(0).getBonusType() == 5){
						typename = "防御";
					}
					this.updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 120, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
					String typename2 = "";
					// The second entry maps types 2, 6 and 9. Its row is placed 20 below the first
					// here, but 18 below in the three-entry case.
					if(goodsbonus.get(1).getBonusType() == 2){
						typename2 = "精神";
					}else if(goodsbonus.get(1).getBonusType() == 6){
						typename2 = "暴击";
					}else if(goodsbonus.get(1).getBonusType() == 9){
						typename2 = "医疗";
					}
					goodsInformationHeightNO += 20;
					this.updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, 120, fontcolor, typename2+"："+"+"+goodsbonus.get(1).getBonusValue()+"%", true, layerid);
					this.updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
				}else if(goodsbonus.size() == 3){
					String typename = "";
					if(goodsbonus.get(0).getBonusType() == 1){
						typename = "气血";
					}else if(goodsbonus.get(0).getBonusType() == 4){
						typename = "攻击";
					}else if(goodsbonus.get(0).getBonusType() == 5){
						typename = "防御";
					}
					this.updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 120, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
					String typename2 = "";
					if(goodsbonus.get(1).getBonusType() == 2){
						typename2 = "精神";
					}else if(goodsbonus.get(1).getBonusType() == 6){
						typename2 = "暴击";
					}else if(goodsbonus.get(1).getBonusType() == 9){
						typename2 = "医疗";
					}
					goodsInformationHeightNO += 18;
					this.updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, 120, fontcolor, typename2+"："+"+"+goodsbonus.get(1).getBonusValue()+"%", true, layerid);
					String typename3 = "";
					// The third entry maps types 8 and 3, and unlike the first two it is shown
					// without a percent sign.
					if(goodsbonus.get(2).getBonusType() == 8){
						typename3 = "幸运";
					}else if(goodsbonus.get(2).getBonusType() == 3){
						typename3 = "敏捷";
					}
					goodsInformationHeightNO += 18;
					this.updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, 120, fontcolor, typename3+"："+"+"+goodsbonus.get(2).getBonusValue(), true, layerid);
				}
			}
		}
		else{//其他
			// Non-gem goods use "-256", the decimal form of 0xFFFFFF00 (Color.YELLOW), for their
			// name and lines instead of the goods colour.
			String fontcolor1 = "-256";
			// Type 11 keeps the type label from initGemOrOther visible under the name (name at 38,
			// label at 62). Other types move the name to 46 and hide the label.
			if(clickgood.getGoodsType() == 11){//技能书
				this.updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO+2, -1, -1, fontcolor1, clickgood.getGoodsName(), true, layerid);
				this.updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO+26, -1, -1, null, null, true, layerid);
				
			}else{
				this.updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO+10, -1, -1, fontcolor1, clickgood.getGoodsName(), true, layerid);
				this.updateTextView("GemOrOther_type_textId", -1, -1, -1, -1, null, null, false, layerid);
			}
			
			
			goodsInformationHeightNO += 53;
			this.updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1, null, null, true, layerid);
			TextView text = (TextView) this.layers.get(layerid).viewMap.get("GemOrOther_InfoId");
			// The goods' own description replaces the text. Its measured height then moves the
			// cursor the same way as in the gem path.
			text.setText(clickgood.getGoodsDescription());
			goodsInformationHeightNO += TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth())+5;
			
			goodsInformationHeightNO += 12;
			// Type 1 goods show effect lines built from their bonus list. Every other type shows
			// one usage line chosen by goods number or type.
			if(clickgood.getGoodsType() == 1){//使用的物品
				GoodsBonusInformationService gbis = new GoodsBonusInformationService();
				List<GoodsBonusInformation> goodsbonus = gbis.getGoodsBonusInformationAsGoodsnumber(clickgood.getGoodsNumber().toString());
				if(goodsbonus != null){
					// One bonus: type 1 or 2 becomes the label, and the row shows "效果：", the
					// label, a plus sign and the value, 24 below the cursor. Rows 2 and 3 are
					// hidden.
					if(goodsbonus.size() ==1){
						String typename = "";
						if(goodsbonus.get(0).getBonusType() == 1){
							typename = "气血";
						}
						else if(goodsbonus.get(0).getBonusType() == 2){
							typename = "精神";
						}
						goodsInformationHeightNO += 24;
						this.updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 120, "-256", "效果："+typename+"+"+ goodsbonus.get(0).getBonusValue(), true, layerid);
						this.updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
						this.updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
					}else if(goodsbonus.size() == 2){
						String typename = "";
						// Two bonuses: a 40-wide "效果：" label, with the two values stacked to its
						// right at x = X + 291 = 319, one 10 above and one 12 below that row.
						goodsInformationHeightNO += 24;
						
						this.updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 40, fontcolor1, "效果：", true, layerid);
						
						if(goodsbonus.get(0).getBonusType() == 1){
							typename = "气血";
						}
						String typename2 = "";
						if(goodsbonus.get(1).getBonusType() == 2){
							typename2 = "精神";
						}
						
						// Goods number 1506 replaces the two bonus values with two fixed texts,
						// and every other number shows label plus value.
						if(clickgood.getGoodsNumber() ==1506){
							this.updateTextView("GemOrOther_bonus2Id", X+291, goodsInformationHeightNO-10, -1, 120, fontcolor1, "气血补满", true, layerid);
							this.updateTextView("GemOrOther_bonus3Id", X+291, goodsInformationHeightNO+12, -1, 120, fontcolor1, "精神补满", true, layerid);
						}else{
							this.updateTextView("GemOrOther_bonus2Id", X+291, goodsInformationHeightNO-10, -1, 120, fontcolor1, typename+"+"+goodsbonus.get(0).getBonusValue(), true, layerid);
							this.updateTextView("GemOrOther_bonus3Id", X+291, goodsInformationHeightNO+12, -1, 120, fontcolor1, typename2+"+"+ goodsbonus.get(1).getBonusValue(), true, layerid);
						}
					}
				}
			
			}
			else{
				
				
//				用途
				goodsInformationHeightNO += 24;
				// The usage text is chosen from the listed goods numbers, and numbers 1511 to 1513
				// also raise the row by 20 pixels. An unlisted number leaves the text empty after
				// "用途：".
				String yongtuinfo = "";
				if(clickgood.getGoodsNumber() == 1507){//捕捉宠物
					yongtuinfo = "捕捉宠物";
				}else if(clickgood.getGoodsNumber() == 1508){//经验翻倍
					yongtuinfo = "经验翻倍";
				}else if(clickgood.getGoodsNumber() == 1509){//悟性值
					yongtuinfo = "增加悟性值";
				}	
				else if(clickgood.getGoodsNumber() == 1510){//飞棍子
					yongtuinfo = "地图间飞行";
				}	
				else if(clickgood.getGoodsNumber() == 1511){//NPC
					yongtuinfo = "增加帮派NPC攻击值";
					goodsInformationHeightNO = goodsInformationHeightNO-20;
				}
				else if(clickgood.getGoodsNumber() == 1512){//NPC
					yongtuinfo = "增加帮派NPC防御值";
					goodsInformationHeightNO = goodsInformationHeightNO-20;
				}
				else if(clickgood.getGoodsNumber() == 1513){//NPC
					yongtuinfo = "增加帮派NPC气血值";
					goodsInformationHeightNO = goodsInformationHeightNO-20;
				}
				else if(clickgood.getGoodsNumber() == 1514){//创建帮派
					yongtuinfo = "创建帮派";
				}
				else if(clickgood.getGoodsNumber() == 1517){//悟性钥匙
					yongtuinfo = "悟性值+100";
				}
				else if(clickgood.getGoodsNumber() == 1518){//银两修改卡
					yongtuinfo = "银两+5000";
				}
				else if(clickgood.getGoodsNumber() == 1516){
					yongtuinfo = "银两+30000";
				}
				
				// Goods types 11 and 14 override any text already chosen by number, because this
				// check runs after the number chain.
				if(clickgood.getGoodsType() == 11){//技能书
					yongtuinfo = "学习技能";
				}else if(clickgood.getGoodsType() == 14){
					yongtuinfo = "装备合成";
				}
				
				this.updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 120, "-256", "用途："+yongtuinfo, true, layerid);
				this.updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
				this.updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
				
			}
		}
		
		// The frame ends at fixed sizes whatever the cursor reached: background and sides 205
		// high, bottom pieces at y 225.
		this.updateImageView("GemOrOther_bg_id", -1, -1, 205, -1, null, true, layerid);
		this.updateImageView("GemOrOther_bg_l", -1, -1, 205, -1, null, true, layerid);
		this.updateImageView("GemOrOther_bg_r", -1, -1, 205, -1, null, true, layerid);
		
		
		this.updateImageView("GemOrOther_bg_ld", -1, 225, -1, -1, null, true, layerid);
		this.updateImageView("GemOrOther_bg_rd", -1, 225, -1, -1, null, true, layerid);
		this.updateImageView("GemOrOther_bg_d", -1, 225, -1, -1, null, true, layerid);
		
		// The cursor is cleared so the next popup update starts from 0.
		goodsInformationHeightNO = 0;
	}
	
	
	/**
	 * @description:更新出售宠物信息
	 * @return_type:void
	 */
	public void updateSellPetInformation(UserPet pet,List<UserPetSkill> petskilllist,String layerid){
		// Shows only the pet popup. pet must be non-null. petskilllist may be null, which hides
		// the skills header and gives the frame a fixed size.
		this.layers.get("SellPetInformation").setVisibility(true);
		this.layers.get("GemOrotherInformation").setVisibility(false);
		this.layers.get("GoodsInformationNo").setVisibility(false);
		
		UserPet userpet = pet;
		List<UserPetSkill> petskill = petskilllist;
		
		// The icon is chosen from the first four characters of the pet number, so that number
		// needs at least four characters.
		this.updateImageView("SellPet_goodLogo", -1, -1, -1, -1, "item"+userpet.getPetNumber().toString().substring(0, 4)+".png", true, layerid);
		this.updateTextView("SellPet_name", -1, -1, -1, -1, null, userpet.getPetNickname(), true, layerid);
		
		this.updateTextView("SellPet_lv", -1, -1, -1, -1, null, "等级："+userpet.getPetLevel()+"级", true, layerid);
		this.updateTextView("SellPet_lv2", -1, -1, -1, -1, null, "携带等级："+userpet.getAdoptLevel()+"级", true, layerid);
		
		// Attack and defence are derived from the level rather than read from the pet. Level 10
		// gives 10 * 4 + 124 = 164 attack and 10 * 2 + 49 = 69 defence. Blood and spirit come
		// straight from the pet.
		this.updateTextView("SellPet_attack", -1, -1, -1, -1, null, "攻击："+((userpet.getPetLevel()*4)+124), true, layerid);
		this.updateTextView("SellPet_fangyu", -1, -1, -1, -1, null, "防御："+((userpet.getPetLevel()*2)+49), true, layerid);
		
		this.updateTextView("SellPet_qixue", -1, -1, -1, -1, null, "气血："+userpet.getPetBlood(), true, layerid);
		this.updateTextView("SellPet_jingshen", -1, -1, -1, -1, null, "精神："+userpet.getPetSpirit(), true, layerid);
		
		this.updateTextView("SellPet_starlv", -1, -1, -1, -1, null, "宠物星级："+userpet.getAdvancedLevel()+"/5", true, layerid);
		
		// Stars below the advanced level use pet_Star.png and the rest use pet_Star1.png. Level 3
		// fills stars 1 to 3, and level 0 fills none.
		for (int i = 0; i < 5; i++) {
			if(i<userpet.getAdvancedLevel()){
				this.updateImageView("SellPet_star"+(i+1), -1, -1, -1, -1, "pet_Star.png", true, layerid);
			}else{
				this.updateImageView("SellPet_star"+(i+1), -1, -1, -1, -1, "pet_Star1.png", true, layerid);
			}
		}
		
		
		
		if(petskill != null){
			this.updateTextView("SellPet_skill", -1, -1, -1, -1, null, null, true, layerid);
			// Skill i fills row i + 1 in list order. Only the ten rows built by
			// initSellPetInformation exist to receive them.
			for (int i = 0; i < petskill.size(); i++) {
				if(petskill.get(i).getSkillNumber()==10||petskill.get(i).getSkillNumber()==11||petskill.get(i).getSkillNumber()==18){
//					这几个技能名后补一个全角空格对齐
					this.updateTextView("SellPet_skill"+(i+1), -1, -1, -1, -1, null, petskill.get(i).getSkillName()+"："+"　"+petskill.get(i).getSkillLevel(), true, layerid);
				}else{
					this.updateTextView("SellPet_skill"+(i+1), -1, -1, -1, -1, null, petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel(), true, layerid);
				}
				
			}
			// With 3 skills, rows 4 to 10 are hidden here. With 10 skills this loop does nothing.
			for(int i=petskill.size();i<10;i++){
//				遮盖掉没有的技能
				this.updateTextView("SellPet_skill"+(i+1), -1, -1, -1, -1, null, null, false, layerid);
			}
		
			// The frame is sized from the y of the last filled skill row. An empty but non-null
			// list uses the "SellPet_skill" header row.
			TextView num = (TextView) this.layers.get(layerid).viewMap.get("SellPet_skill"+(petskill.size()>0?petskill.size():""));
			// The StringBuilder and parseInt round trip gives the same int as (int) num.getY(). If
			// that y is 273 (skill row 4's initial y), the background gets height 273 + 22 - 20 =
			// 275 and the sides 273 + 11 - 20 = 264.
			this.updateImageView("SellPet_bg_id", -1, -1, Integer.parseInt(new StringBuilder(String.valueOf((int)num.getY())).toString())+22-20, -1, null, true, layerid);
			this.updateImageView("SellPet_bg_l", -1, -1, Integer.parseInt(new StringBuilder(String.valueOf((int)num.getY())).toString())+11-20, -1, null, true, layerid);
			this.updateImageView("SellPet_bg_r", -1, -1, Integer.parseInt(new StringBuilder(String.valueOf((int)num.getY())).toString())+11-20, -1, null, true, layerid);
			
			
			// The bottom pieces take the row's y through GameActivity's getReversalPixel_Y, plus
			// 22. The heights above use getY() directly.
			this.updateImageView("SellPet_bg_ld", -1, GameActivity.gameActivity.getReversalPixel_Y(num.getY())+22, -1, -1, null, true, layerid);
			this.updateImageView("SellPet_bg_rd", -1, GameActivity.gameActivity.getReversalPixel_Y(num.getY())+22, -1, -1, null, true, layerid);
			this.updateImageView("SellPet_bg_d", -1, GameActivity.gameActivity.getReversalPixel_Y(num.getY())+22, -1, -1, null, true, layerid);
			
		}else{
			// With no skill list, the frame gets fixed sizes: background 226, sides 215, bottom
			// pieces at y 246. The skills header is also hidden.
			this.updateImageView("SellPet_bg_id", -1, -1, 204+22, -1, null, true, layerid);
			this.updateImageView("SellPet_bg_l", -1, -1, 193+22, -1, null, true, layerid);
			this.updateImageView("SellPet_bg_r", -1, -1, 193+22, -1, null, true, layerid);
			
			this.updateImageView("SellPet_bg_ld", -1, 224+22, -1, -1, null, true, layerid);
			this.updateImageView("SellPet_bg_rd", -1, 224+22, -1, -1, null, true, layerid);
			this.updateImageView("SellPet_bg_d", -1, 224+22, -1, -1, null, true, layerid);
			
			this.updateTextView("SellPet_skill", -1, -1, -1, -1, null, null, false, layerid);
		}
		
		// This method never moves the cursor, so the reset only keeps the shared field at 0.
		goodsInformationHeightNO = 0;
		
	}
	/**
	 * @description:更新物品详细界面信息
	 * @return_type:void
	 */
	public void updateGoodsInformationNo(Backpack clickgood,List<EquipInlay> epilist,List<BackpackBonusInformation> bbilist,String layerid){
		// Shows only the equipment popup and fills it from a Backpack entry, its inlay list and
		// its bonus list. The two lists may be null.
		this.layers.get("GemOrotherInformation").setVisibility(false);
		this.layers.get("GoodsInformationNo").setVisibility(true);
		this.layers.get("SellPetInformation").setVisibility(false);
		
		

		String fontcolor = clickgood.getGoodsColor().toString();
		double valueBonus = 0;
		
		// valueBonus scales fixed (value type 0) attack and defence bonuses by the goods colour.
		// The five listed colours give 0.6 to 1.0; any other colour leaves 0, which shows those
		// bonuses as +0. With colour 0xFF00FF00, a base attack of 100 shows as "+80".
		if(clickgood.getGoodsColor() == -1){
			valueBonus  = 0.6;
		}
		else if(clickgood.getGoodsColor() == Color.parseColor("#11d1e7")){
			valueBonus  = 0.7;
		}
		else if(clickgood.getGoodsColor() == 0xFF00FF00){
			valueBonus = 0.8;
		}
		else if(clickgood.getGoodsColor() == -1204476){
			valueBonus = 0.9;
		}
		else if(clickgood.getGoodsColor() == -567589){
			valueBonus  = 1.0;
		}
		goodsInformationHeightNO = 0;
		goodsInformationHeightNO += 33;
		// Unlike the gem and pet popups, the icon name here uses the whole goods number, not its
		// first four characters.
		this.updateImageView("goodIcoId", -1, -1, -1, -1, "item"+clickgood.getGoodsNumber()+".png", true, layerid);
		
		this.updateTextView("goodsNameId", -1, goodsInformationHeightNO, -1, -1, fontcolor, clickgood.getGoodsName(), true, layerid);
		
		goodsInformationHeightNO += 25;
		this.updateTextView("leaveStrId", -1, goodsInformationHeightNO, -1, -1, null, "使用等级："+clickgood.getGoodsLevel(), true, layerid);
		
		goodsInformationHeightNO += 25;
		// The equipped label keeps its text from initGoodsInformationNo. Only its y and visibility
		// change.
		this.updateTextView("isUsing", -1, goodsInformationHeightNO, -1, -1, null, null, true, layerid);
		
		goodsInformationHeightNO += 25;
		this.updateTextView("goodsInfoStrId", -1, goodsInformationHeightNO, -1, -1, null, null, true, layerid);
		TextView text = (TextView) this.layers.get(layerid).viewMap.get("goodsInfoStrId");
		text.setText(clickgood.getGoodsDescription());
		// The description's measured height plus 5 pushes everything below it down, as in the
		// placeholder layout.
		goodsInformationHeightNO += TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth())+5;
		
		this.updateTextView("qiankongId", -1, goodsInformationHeightNO, -1, -1, null,  "镶嵌孔数："+clickgood.getInlayQuantityAlready()+"/"+clickgood.getInlayQuantityLimit(), true, layerid);
		goodsInformationHeightNO += 25;
//		时检测是否还有镶嵌物品
		for (int i = 0; i < 5; i++) {
			// Holes up to the inlay limit are shown as empty sockets and the rest are hidden, so a
			// limit of 3 shows holes 1 to 3. All five are moved to the current row.
			if(i<clickgood.getInlayQuantityLimit()){
				this.updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_66.png", true, layerid);
			}else{
				this.updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_66.png", false, layerid);
			}
		}
		
//		已镶嵌孔数
		for (int i = 0; i < clickgood.getInlayQuantityAlready(); i++) {
			// The first getInlayQuantityAlready holes are redrawn from the matching inlay entries
			// according to stone colour 1, 2 or 3. Other colours keep the empty socket. The list
			// is read by index, so it must hold at least that many entries.
			if(epilist != null){
				
			if(epilist.get(i).getStoneColor() == 1){//生命石
				this.updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_55.png", true, layerid);
			}
			else if(epilist.get(i).getStoneColor() == 2){//力量石
				this.updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_33.png", true, layerid);
			}
			else if(epilist.get(i).getStoneColor() == 3){//灵魂石
				this.updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_44.png", true, layerid);
			}
		  }}
	
		
		// The +30 leaves the row below the holes, and the cursor now marks the first stat row.
		goodsInformationHeightNO += 30;
//		物品基本属性
		int j = 0;
		
		// All stat views are hidden first, so only stats present in the bonus list appear. The
		// five base texts also get the goods colour here.
		this.updateTextView("gongjiId", -1, -1, -1, -1, fontcolor, null,false, layerid);
		this.updateTextView("baojiId", -1, -1, -1, -1, fontcolor, null,false, layerid);
		this.updateTextView("minjieId", -1, -1, -1, -1, fontcolor, null, false, layerid);
		this.updateTextView("fangyuId", -1, -1, -1, -1, fontcolor, null, false, layerid);
		this.updateTextView("yiliaoId", -1, -1, -1, -1, fontcolor, null, false, layerid);
		this.updateTextView("xingyunId", -1, -1, -1, -1, null, null,false, layerid);
		this.updateTextView("gongjiId_f", -1, -1, -1, -1, null, null,false, layerid);
		this.updateTextView("baojiId_f", -1, -1, -1, -1, null, null,false, layerid);
		this.updateTextView("minjieId_f", -1, -1, -1, -1, null, null,false, layerid);
		this.updateTextView("fangyuId_f", -1, -1, -1, -1, null, null,false, layerid);
		this.updateTextView("yiliaoId_f", -1, -1, -1, -1, null, null,false, layerid);
		
		
//		物品附加值
		List<BackpackBonusInformation> bbif = bbilist;
		int gjbonusValue = 0;
//	暴击
		int bjbonusValue = 0;
//		敏捷
		int mjbonusValue = 0;
//		防御
		int fybonusValue = 0;
//		医疗
		int ylbonusValue = 0;
		// isinittype remembers the bonus type of the last initial (isInitType 1) entry. With the
		// counter j, it lets an initial value and a following percent entry share one row. The
		// first entry moves the cursor down 22, and the second steps back 22 to draw its percent
		// text beside it.
		int isinittype = 0;
		if(bbif!=null){
			// Trace for attack entries [initial fixed 100, percent 10] on a green item. The first
			// shows "攻击：+80", sets j to 1 and moves y down 22. The second sees j == 1, steps back,
			// shows "攻击：+80" and "（+10%）", moves down 22 again, and j resets to 0.
			for(int i = 0;i<bbif.size();i++){
				if(bbif.get(i).getBonusType() == 4){
					if(bbif.get(i).getIsInitType() ==1){//初始值
						gjbonusValue = bbif.get(i).getBonusValue();
						if(bbif.get(i).getBonusValueType() == 0){
							this.updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "攻击：+"+(int)(bbif.get(i).getBonusValue()*valueBonus), true, layerid);
						}else{
							this.updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "攻击：+"+bbif.get(i).getBonusValue()+"%", true, layerid);
						}
						isinittype = bbif.get(i).getBonusType();
						j++;
					}else{
						if(bbif.get(i).getBonusValueType() == 0){
							gjbonusValue = bbif.get(i).getBonusValue();
							this.updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1,fontcolor,  "攻击：+"+(int)(bbif.get(i).getBonusValue()*valueBonus), true, layerid);
							j++;
						}else{
							// The stored base value is scaled once, just before it is shown beside
							// the percent. A percent entry with no base before it shows +0.
							if(gjbonusValue !=0){
								gjbonusValue = (int)(gjbonusValue*valueBonus);
							}
							if(j ==1 || isinittype == 4){
								goodsInformationHeightNO = goodsInformationHeightNO -22;
							}
							this.updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "攻击：+"+gjbonusValue, true, layerid);
							this.updateTextView("gongjiId_f", -1, goodsInformationHeightNO, -1, -1,  null, "（+"+bbif.get(i).getBonusValue()+"%）", true, layerid);
							gjbonusValue = 0;
							if(j ==1){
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
				}else if(bbif.get(i).getBonusType() == 6){
					if(bbif.get(i).getIsInitType() ==1){//初始值
						bjbonusValue = bbif.get(i).getBonusValue();
						this.updateTextView("baojiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "暴击：+"+ bbif.get(i).getBonusValue()+"%", true, layerid);
						isinittype = bbif.get(i).getBonusType();
						j++;
					}else{
						if(j ==1 || isinittype == 6){
							goodsInformationHeightNO = goodsInformationHeightNO-22;
						}
						this.updateTextView("baojiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "暴击：+"+bjbonusValue+"%", true, layerid);
						this.updateTextView("baojiId_f", -1, goodsInformationHeightNO , -1, -1,  null,  "（+"+bbif.get(i).getBonusValue()+"%）", true, layerid);
						bjbonusValue = 0;
						if(j ==1){
							goodsInformationHeightNO+=22;
						}
						j++;
					}
					if(j==1){
						goodsInformationHeightNO+=22;
					}else{
						j=0;
					}
				}else if(bbif.get(i).getBonusType() == 3){
					if(bbif.get(i).getIsInitType() ==1){//初始值
						mjbonusValue = bbif.get(i).getBonusValue();
						this.updateTextView("minjieId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "敏捷："+"+"+ bbif.get(i).getBonusValue(), true, layerid);
						isinittype = bbif.get(i).getBonusType();
						j++;
					}else{
						if(j ==1 || isinittype == 3){
							goodsInformationHeightNO = goodsInformationHeightNO-22;
						}
						this.updateTextView("minjieId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "敏捷："+"+"+mjbonusValue, true, layerid);
						this.updateTextView("minjieId_f", -1, goodsInformationHeightNO, -1, -1, null, "（+"+bbif.get(i).getBonusValue()+"）", true, layerid);
						mjbonusValue = 0;
						if(j ==1){
							goodsInformationHeightNO+=22;
						}
						j++;
					}
					if(j==1){
						goodsInformationHeightNO+=22;
					}else{
						j=0;
					}
				}else if(bbif.get(i).getBonusType() == 5){
					if(bbif.get(i).getIsInitType() ==1){//初始值
						fybonusValue = bbif.get(i).getBonusValue();
						if(bbif.get(i).getBonusValueType() == 0){
							this.updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "防御："+"+"+(int)(bbif.get(i).getBonusValue()*valueBonus), true, layerid);
						}else{
							this.updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1, null, "防御："+"+"+ bbif.get(i).getBonusValue()+"%", true, layerid);
						}
						isinittype = bbif.get(i).getBonusType();
						j++;
					}else{
						if(bbif.get(i).getBonusValueType() == 0){
							fybonusValue = bbif.get(i).getBonusValue();
							this.updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "防御："+"+"+(int)(bbif.get(i).getBonusValue()*valueBonus), true, layerid);
							j++;
						}else{
							if(fybonusValue !=0){
								fybonusValue = (int)(fybonusValue*valueBonus);
							}
							if(j ==1 || isinittype == 5){
								goodsInformationHeightNO = goodsInformationHeightNO-22;
							}
							this.updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "防御："+"+"+fybonusValue, true, layerid);
							this.updateTextView("fangyuId_f", -1, goodsInformationHeightNO, -1, -1,  null, "（+"+bbif.get(i).getBonusValue()+"%）", true, layerid);
							fybonusValue = 0;
							if(j ==1){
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
				}else if(bbif.get(i).getBonusType() == 9){
					if(bbif.get(i).getIsInitType() ==1){//初始值
						ylbonusValue = bbif.get(i).getBonusValue();
						this.updateTextView("yiliaoId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "医疗："+"+"+ bbif.get(i).getBonusValue()+"%", true, layerid);
						isinittype = bbif.get(i).getBonusType();
						j++;
					}else{
						if(j ==1 || isinittype == 9){
							goodsInformationHeightNO = goodsInformationHeightNO-22;
						}
						
						this.updateTextView("yiliaoId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "医疗："+"+"+ylbonusValue+"%", true, layerid);
						this.updateTextView("yiliaoId_f", -1, goodsInformationHeightNO, -1, -1,  null, "（+"+bbif.get(i).getBonusValue()+"%）", true, layerid);
						ylbonusValue = 0;
						if(j ==1){
							goodsInformationHeightNO+=22;
						}
						
						j++;
					}
					
					if(j==1){
						goodsInformationHeightNO+=22;
					}
					j=0;
				}else if(bbif.get(i).getBonusType() == 8){
					isinittype = bbif.get(i).getBonusType();
					this.updateTextView("xingyunId", -1, goodsInformationHeightNO, -1, -1, null, "（幸运+"+bbif.get(i).getBonusValue()+"）", true, layerid);
					j++;
					if(j==1){
						goodsInformationHeightNO+=22;
					}else{
						j=0;
					}
				}
			}
		
		}
		
		// The frame grows with the cursor. If the rows end at y 240, the background is 236 high,
		// the sides 225, and the bottom pieces move to y 256.
		this.updateImageView("backageBjId", -1, -1, goodsInformationHeightNO-4, -1, null, true, layerid);
		this.updateImageView("backageBjId_l", -1, -1, goodsInformationHeightNO-4-11, -1, null, true, layerid);
		this.updateImageView("backageBjId_r", -1, -1, goodsInformationHeightNO-4-11, -1, null, true, layerid);
		
		this.updateImageView("backageBjId_ld", -1, goodsInformationHeightNO+16, -1, -1, null, true, layerid);
		this.updateImageView("backageBjId_rd", -1, goodsInformationHeightNO+16, -1, -1, null, true, layerid);
		this.updateImageView("backageBjId_d", -1, goodsInformationHeightNO+16, -1, -1, null, true, layerid);
		// The cursor is cleared for the next popup update.
		goodsInformationHeightNO = 0;
	}
	
	
	/**
	 * @description:初始化文本
	 * @return_type:void
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,boolean visibility,Layer layer){
		// The fullest text builder: it also sets font size, gravity and visibility. The shorter
		// overloads below leave whichever of these they omit unset.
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
	 * @description:初始化图片
	 * @return_type:void
	 */
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,boolean visibility,Layer layer){
		// Image builder that also sets visibility. As in every builder here, height comes before
		// width.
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
	 * @description:初始化文本
	 * @return_type:void
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontsize,boolean visibility,Layer layer){
		// Sets font size and visibility, but no gravity.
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
	 * @description:更新图片
	 * @return_type:void
	 */
	public void updateImageView(String id,float x,float y,int height,int width,String bitMapName,boolean visibility,String layerid){
		// For x, y, height and width, -1 means "leave unchanged", and so does null for the bitmap;
		// a view therefore cannot be moved to -1 through this method. Visibility is applied every
		// time. The id must exist in the named layer, or the first call on the view throws.
		ImageView view = (ImageView) this.layers.get(layerid).viewMap.get(id);
		
		if(x != -1){
			view.setX(x);
		}
		if(y != -1){
			view.setY(y);
		}
		if(height != -1){
			view.setHeight(height);
		}
		if(width != -1){
			view.setWidth(width);
		}
		if(bitMapName != null){
			view.setNewBitMapName(bitMapName);
		}
		view.setVisibility(visibility);
		
		
		// The changed view is then handed to the base class's setImageView. updateTextView has no
		// such step.
		this.setImageView(view);
		
	}
	
	/**
	 * @description:更新文本
	 * @return_type:void
	 */
	public void updateTextView(String id,float x,float y,int height,int width,String color,String text,boolean visibility,String layerid){
		// Uses the same -1 and null conventions as updateImageView. color must be a decimal int
		// string such as "-256" or Integer.toString of a colour; a form such as "#ffff00" makes
		// Integer.parseInt throw NumberFormatException.
		TextView view = (TextView) this.layers.get(layerid).viewMap.get(id);
		if(x != -1){
			view.setX(x);
		}
		if(y != -1){
			view.setY(y);
		}
		if(height != -1){
			view.setHeight(height);
		}
		if(width != -1){
			view.setWidth(width);
		}
		
		if(color != null){
			view.setColor(Integer.parseInt(color));
		}
		
		// A null text keeps the current text. This is how the popups reposition or hide
		// placeholder views without rewriting them.
		if(text != null){
			view.setText( text);
		}
		
		view.setVisibility(visibility);
		
	}
	
	/**
	 * @description:初始化图形
	 * @return_type:void
	 */
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,Layer layer){
		// The shortest image builder: no visibility is set, so the ImageView's own default
		// applies.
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
	 * @description:初始化文本
	 * @return_type:void
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,Layer layer){
		// Sets only text, position, size and colour, with no font size.
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setWidth(width);
		textView.setHeight(height);
		textView.setColor(color);
		layer.addView(textView);
	}
	
	
	/**
	 * @description:初始化文本
	 * @return_type:void
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,Layer layer){
		// Adds a font size to the previous overload, but no gravity or visibility.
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
	 * @description:初始化文本
	 * @return_type:void
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,Layer layer){
		// Adds gravity, but no visibility.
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
		layer.addView(textView);
	}
	
	@Override
	public void OnTouchMethod(MotionEvent event) {
		// One Parameter per touch. Each branch that sends a request fills para1, and for the draw
		// branch para2, before sending.
		Parameter parameter = new Parameter();
		// Only the release of a touch is handled, and other actions are ignored.
		if(event.getAction() == MotionEvent.ACTION_UP){
			
			// Hit test on raw screen coordinates. filterClick runs before the branches, so any
			// click outside an open popup hides it, including a click on another attachment that
			// then opens a new popup.
			ViewIdData viewIdData = this
					.returnClickedId(event.getRawX(), event.getRawY());
			this.filterClick(viewIdData);
			
			// A null result, a touch on nothing, ends here after filterClick.
			if(viewIdData !=null){
				
				if(viewIdData.getId().equals("close")){
					
					// Close asks the game frame to close the current UI.
					GameActivity.gameActivity.uiView.gameFrame
					.closeUI();
					
					
				}
//				物品1
				else if(viewIdData.getId().equals("goods1_pictrue") || viewIdData.getId().equals("goods1_number") || viewIdData.getId().equals("goods1_name")){
					
					
					// Part 2 of the attachment string decides what happens. For "-2" or "-1",
					// message 14 is posted to the game handler and part 0 is sent as para1 with
					// the petInformation or equipmentBonusInformation action. Any other value
					// opens the gem/other popup locally, with part 0 as the goods number.
					this.clickType = "First";
					if(useremail.getFirstGoods().split("@")[2].equals("-2")){//宠物
						GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
						parameter.setPara1(useremail.getFirstGoods().split("@")[0]);
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction",
							"petInformation", parameter));
					}
					else if(useremail.getFirstGoods().split("@")[2].equals("-1")){//装备
						GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
						
						parameter.setPara1(useremail.getFirstGoods().split("@")[0]);
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction",
							"equipmentBonusInformation", parameter));
					}
					else
					{
						this.updateGemOrOther(useremail.getFirstGoods().split("@")[0],"GemOrotherInformation");
					}
					
				}
//				物品2
				else if(viewIdData.getId().equals("goods2_pictrue") || viewIdData.getId().equals("goods2_number") || viewIdData.getId().equals("goods2_name")){
					// Same dispatch for the second attachment string.
					this.clickType = "Second";
					if(useremail.getSecondGoods().split("@")[2].equals("-2")){//宠物
						GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
						parameter.setPara1(useremail.getSecondGoods().split("@")[0]);
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction",
							"petInformation", parameter));
					}
					else if(useremail.getSecondGoods().split("@")[2].equals("-1")){//装备
						GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
						
						parameter.setPara1(useremail.getSecondGoods().split("@")[0]);
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction",
							"equipmentBonusInformation", parameter));
					}else
					{
						this.updateGemOrOther(useremail.getSecondGoods().split("@")[0],"GemOrotherInformation");
					}
					
				}
//				物品3
				else if(viewIdData.getId().equals("goods3_pictrue") || viewIdData.getId().equals("goods3_number") || viewIdData.getId().equals("goods3_name")){
					// Same dispatch for the third attachment string.
					this.clickType = "Third";
					if(useremail.getThirdGoods().split("@")[2].equals("-2")){//宠物
						GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
						parameter.setPara1(useremail.getThirdGoods().split("@")[0]);
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction",
							"petInformation", parameter));
					}
					else if(useremail.getThirdGoods().split("@")[2].equals("-1")){//装备
						GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
						
						parameter.setPara1(useremail.getThirdGoods().split("@")[0]);
						
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction",
							"equipmentBonusInformation", parameter));
					}else
					{
						this.updateGemOrOther(useremail.getThirdGoods().split("@")[0],"GemOrotherInformation");
					}
					
				}
//				提取物品
				else if(viewIdData.getId().equals("email_drawgoods_bg") || viewIdData.getId().equals("email_drawgoods")){
					

					
					// The draw is refused before anything is reserved if the local user's gold or
					// silver is below the mail's collect amount. For example, 500 gold against a
					// collect amount of 800 shows the gold message and returns.
					if(this.localuser.getUserGold()<useremail.getCollectGold()){
						ConfirmDialogView.showMessage("金币不足！",  null, 0);
						return;
					}else if(this.localuser.getUserSilver()<useremail.getCollectSilver()){
						ConfirmDialogView.showMessage("银两不足！",  null, 0);
						return;
					}
					
					
					
					// i counts the new backpack grids this draw needs, and petSlots counts
					// incoming pets. bagGridNumber1 to 3 hold the grid reserved for each slot,
					// with "0" for none. The three strings are sent to the server, and on each
					// later failure they are passed to releaseBagGridNumbers.
					int i = 0;
					int petSlots = 0;
					String bagGridNumber1 = "0";
					String bagGridNumber2 = "0";
					String bagGridNumber3 = "0";
					
					BackpackService bs = new BackpackService();
					List<Backpack> back = bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
					// If the backpack query returns null, every slot check is skipped and no grid
					// is reserved.
					if(back != null){
						if(!useremail.getFirstGoods().equals("0")){
							// Equipment needs a grid of its own. The first free one (state 0) is
							// marked 1 at once, so the next slot's query gets a different grid.
							if(useremail.getFirstGoods().split("@")[2].equals("-1")){
//								表示装备
								BagGridNumberService bgns = new BagGridNumberService();
								BagGridNumber bgn1 = bgns.queryBagGridNumberAsState(0);
								// No free grid left: the bag is full.
								if(bgn1 == null){
									ConfirmDialogView.showMessage("背包空间不足，请整理背包后再提取物品！",  null, 0);
									return;
								}
								bagGridNumber1 = bgn1.getBagGridNumber();
								bgns.updateBagGridNumber(bgn1.getBagGridNumber(), 1, false);
								i++;
							}else if(useremail.getFirstGoods().split("@")[2].equals("-2")){//表示宠物蛋
								petSlots++;
							}else{
								// Stackable goods already in the backpack need no new grid, but
								// the total must stay at 99 or fewer. Holding 60 and receiving 45
								// makes 105, which is refused.
								Backpack backpaackfull = bs.getBackpackAsGoodsNumberAndUserId(UserData.userId, useremail.getFirstGoods().split("@")[0],  "");
								if(backpaackfull!=null){
									if(Integer.parseInt(useremail.getFirstGoods().split("@")[2])+backpaackfull.getGoodsQuality()>99){
										ConfirmDialogView.showMessage("携带物品上限不能超过99个,请整理背包后再提取物品！",  null, 0);
										return;
									}
								}else{
									// Goods not yet in the backpack take a new grid, just like
									// equipment.
									BagGridNumberService bgns = new BagGridNumberService();
									BagGridNumber bgn1 = bgns.queryBagGridNumberAsState(0);
									if(bgn1 == null){
										ConfirmDialogView.showMessage("背包空间不足，请整理背包后再提取物品！",  null, 0);
										return;
									}
									bagGridNumber1 = bgn1.getBagGridNumber();
									bgns.updateBagGridNumber(bgn1.getBagGridNumber(), 1, false);
									 
									i++;
								}
							}
						}
						if(!useremail.getSecondGoods().equals("0")){
							if(useremail.getSecondGoods().split("@")[2].equals("-1")){
								i++;
//								表示装备
								BagGridNumberService bgns = new BagGridNumberService();
								BagGridNumber bgn1 = bgns.queryBagGridNumberAsState(0);
								// From the second slot on, a failure releases the grids reserved
								// for earlier slots before returning. The first slot has nothing
								// to release.
								if(bgn1 == null){
									ConfirmDialogView.showMessage("背包空间不足，请整理背包后再提取物品！",  null, 0);
									this.releaseBagGridNumbers(bagGridNumber1, bagGridNumber2, bagGridNumber3);
									return;
								}
								bagGridNumber2 = bgn1.getBagGridNumber();
								bgns.updateBagGridNumber(bgn1.getBagGridNumber(), 1, false);
							}else if(useremail.getSecondGoods().split("@")[2].equals("-2")){//表示宠物蛋
								petSlots++;
							}else{
								Backpack backpaackfull = bs.getBackpackAsGoodsNumberAndUserId(UserData.userId, useremail.getSecondGoods().split("@")[0],  "");
								if(backpaackfull!=null){
									if(Integer.parseInt(useremail.getSecondGoods().split("@")[2])+backpaackfull.getGoodsQuality()>99){
										ConfirmDialogView.showMessage("携带物品上限不能超过99个,请整理背包后再提取物品！",  null, 0);
										this.releaseBagGridNumbers(bagGridNumber1, bagGridNumber2, bagGridNumber3);
										return;
									}
								}else{
									BagGridNumberService bgns = new BagGridNumberService();
									BagGridNumber bgn1 = bgns.queryBagGridNumberAsState(0);
									if(bgn1 == null){
										ConfirmDialogView.showMessage("背包空间不足，请整理背包后再提取物品！",  null, 0);
										this.releaseBagGridNumbers(bagGridNumber1, bagGridNumber2, bagGridNumber3);
										return;
									}
									bagGridNumber2 = bgn1.getBagGridNumber();
									bgns.updateBagGridNumber(bgn1.getBagGridNumber(), 1, false);
									i++;
								}
							}
						}
						if(!useremail.getThirdGoods().equals("0")){
							if(useremail.getThirdGoods().split("@")[2].equals("-1")){
//								表示装备
								BagGridNumberService bgns = new BagGridNumberService();
								BagGridNumber bgn1 = bgns.queryBagGridNumberAsState(0);
								if(bgn1 == null){
									ConfirmDialogView.showMessage("背包空间不足，请整理背包后再提取物品！",  null, 0);
									this.releaseBagGridNumbers(bagGridNumber1, bagGridNumber2, bagGridNumber3);
									return;
								}
								bagGridNumber3 = bgn1.getBagGridNumber();
								bgns.updateBagGridNumber(bgn1.getBagGridNumber(), 1, false);
								i++;
							}else if(useremail.getThirdGoods().split("@")[2].equals("-2")){//表示宠物蛋
								petSlots++;
							}else{
								Backpack backpaackfull = bs.getBackpackAsGoodsNumberAndUserId(UserData.userId, useremail.getThirdGoods().split("@")[0],  "");
								if(backpaackfull!=null){
									if(Integer.parseInt(useremail.getThirdGoods().split("@")[2])+backpaackfull.getGoodsQuality()>99){
										ConfirmDialogView.showMessage("携带物品上限不能超过99个,请整理背包后再提取物品！",  null, 0);
										this.releaseBagGridNumbers(bagGridNumber1, bagGridNumber2, bagGridNumber3);
										return;
									}
								}else{
									BagGridNumberService bgns = new BagGridNumberService();
									BagGridNumber bgn1 = bgns.queryBagGridNumberAsState(0);
									if(bgn1 == null){
										ConfirmDialogView.showMessage("背包空间不足，请整理背包后再提取物品！",  null, 0);
										this.releaseBagGridNumbers(bagGridNumber1, bagGridNumber2, bagGridNumber3);
										return;
									}
									bagGridNumber3 = bgn1.getBagGridNumber();
									bgns.updateBagGridNumber(bgn1.getBagGridNumber(), 1, false);
									i++;
								}
							}
						}
			
						// Total check after reservations: existing entries plus new grids may not
						// exceed 48. For example, 47 entries and 2 new grids make 49, which undoes
						// the reservations. The check applies only when at least one grid was
						// needed.
						if(back.size()+i>48 && i!=0){
							ConfirmDialogView.showMessage("背包空间不足，请整理背包后再提取物品！",  null, 0);
							this.releaseBagGridNumbers(bagGridNumber1, bagGridNumber2, bagGridNumber3);
							return;
						}
						
						
					}
					
					UserPetService ups = new UserPetService();
					// Pet check: pets returned by queryUserPetNOSell plus incoming pets may not
					// exceed 5. It counts only when the mail carries a pet, and a null list skips
					// it.
					List<UserPet> petlist = ups.queryUserPetNOSell(UserData.userId);
					if(petlist!=null){
						if(petlist.size()+petSlots>5 && petSlots !=0){
							ConfirmDialogView.showMessage("宠物格数不足，请处理后再提取物品！",  null, 0);
							this.releaseBagGridNumbers(bagGridNumber1, bagGridNumber2, bagGridNumber3);
							return;
						}
					}
					
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
					parameter.setPara1(useremail.getId().toString());
					// para2 joins the three grid numbers with '@' in slot order, for example
					// "12@0@0" when only the first slot took a new grid.
					parameter.setPara2(bagGridNumber1+"@"+bagGridNumber2+"@"+bagGridNumber3);
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction",
							"receiveGoodsFromEmail", parameter));
				}
				
//				回复
				else if(viewIdData.getId().equals("email_reply_bg") || viewIdData.getId().equals("email_reply")){
					
					// Reply hands the game frame a new SendmailLayout addressed to the mail's
					// sender.
					GameActivity.gameActivity.uiView.gameFrame.setUI(new SendmailLayout(useremail.getAddresserName()));
				}
//				删除
				else if(viewIdData.getId().equals("email_delete_bg") || viewIdData.getId().equals("email_delete")){
					
					// Delete posts message 14 and sends the mail id as para1 with the rejectEmail
					// action.
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
					parameter.setPara1(useremail.getId().toString());
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction",
							"rejectEmail", parameter));
					
				}
			}
		}
	}
	
	/**
	 * Returns grid numbers marked as used (state 1) to the free state (0). "0" means no grid.
	 */
	private void releaseBagGridNumbers(String... gridNumbers){
		// Called with all three slot strings from the draw branch. Entries of "0" are skipped, so
		// slots that reserved nothing are left alone.
		BagGridNumberService bgns = new BagGridNumberService();
		for(String gridNumber : gridNumbers){
			if(!gridNumber.equals("0")){
				bgns.updateBagGridNumber(gridNumber, 0, false);
			}
		}
	}
	
	@Override
	public void filterClick(ViewIdData viewIdData) {
		// Base handling runs first. Each visible popup is then hidden unless the click landed on a
		// view of that same layer. Clicks inside a popup keep it open, and a null result, a touch
		// on nothing, hides all of them.
		super.filterClick(viewIdData);
		
		if(this.layers.get("GoodsInformationNo").isVisibility()){
			if(viewIdData == null){
				this.layers.get("GoodsInformationNo").setVisibility(false);
			}else if(viewIdData!=null && !viewIdData.getLayId().equals("GoodsInformationNo")){
				this.layers.get("GoodsInformationNo").setVisibility(false);
			}
		}
		
		if(this.layers.get("GemOrotherInformation").isVisibility()){
			if(viewIdData == null){
				this.layers.get("GemOrotherInformation").setVisibility(false);
			}else if(viewIdData!=null && !viewIdData.getLayId().equals("GemOrotherInformation")){
				this.layers.get("GemOrotherInformation").setVisibility(false);
			}
		}
		
		if(this.layers.get("SellPetInformation").isVisibility()){
			if(viewIdData == null){
				this.layers.get("SellPetInformation").setVisibility(false);
			}else if(viewIdData!=null && !viewIdData.getLayId().equals("SellPetInformation")){
				this.layers.get("SellPetInformation").setVisibility(false);
			}
		}
	}
	
}
