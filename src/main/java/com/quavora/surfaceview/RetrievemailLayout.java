/*
 * Builds and drives a mail-retrieval screen. One base layer shows a received mail's recipient
 * name, up to three attachments, gold and silver amounts and body text, and three hidden popup
 * layers show the details of a tapped attachment. Construction runs initData, which creates every
 * view once; later calls only look views up by id in their layer and change position, text, image
 * or visibility through updateTextView and updateImageView. A tap can close the UI, open a local
 * item popup, ask the server for pet or equipment details, or check bag and pet space before
 * sending a retrieve request. The popups share the y cursor goodsInformationHeightNO, which every
 * method that stacks rows sets to 0 before use and back to 0 at the end.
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
import com.quavora.service.BackpackService;
import com.quavora.service.BagGridNumberService;
import com.quavora.service.GoodsBonusInformationService;
import com.quavora.service.GoodsService;
import com.quavora.service.UserPetService;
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
 * Relies on UILayout for the layers map keyed by layer id, addLayer, setImageView, returnClickedId
 * and the base filterClick; every view lookup below goes through
 * layers.get(layerId).viewMap.get(viewId).
 */
public class RetrievemailLayout extends UILayout{
	/**
	 * Horizontal offset added to most x coordinates of the item and gem popups and to the side
	 * column in updateGemOrOther, so changing it moves those rows together; the pet popup and the
	 * base layer use absolute x.
	 */
	private int X=23+5;
	UserEmail useremail=null;//邮件信息
	/**
	 * Running y cursor for stacking popup rows: a method adds each row's height to it, places the
	 * next view at the result and sets it back to 0 at the end, so no call depends on the value
	 * another call left behind.
	 */
	private int goodsInformationHeightNO=0;
	/**
	 * Stores the mail before initData runs, because updateInbox inside initData reads useremail to
	 * fill the base layer; a null mail leaves the placeholder texts from initSendmail in place.
	 */
	public RetrievemailLayout(UserEmail useremail) {
		uiType="RetrievemailLayout";
		this.useremail=useremail;
		initData();
	}
	/**
	 * The popup ids set here are the same strings that filterClick and the three update methods
	 * look up, so renaming one means renaming all of them.
	 */
	public void initData(){
		initSendmail();
		// Must run after initSendmail, since it looks up views that the base layer has just
		// created under the id Sendmail.
		updateInbox();
		
		// Each layer gets its id before its init method runs, because that method ends with
		// addLayer and the layer is fetched back by the same id right after to be hidden.
		Layer layer1=new Layer();
		Layer layer2=new Layer();
		Layer layer3=new Layer();
		layer1.setId("GoodsInformationNo");
		initGoodsInformationNo(layer1);
		layers.get("GoodsInformationNo").setVisibility(false);
		
		layer2.setId("GemOrotherInformation");
		initGemOrOther(layer2);
		layers.get("GemOrotherInformation").setVisibility(false);
		
		layer3.setId("SellPetInformation");
		initSellPetInformation(layer3);
		layers.get("SellPetInformation").setVisibility(false);
	}
	/**
	 * 基础界面
	 */
	public void initSendmail()
	{
	   // Every initImageView call here passes (bitmap, id, x, y, height, width), with height
	   // before width: the background gang_bg.png is 445 high and 703 wide. Views with a null id
	   // are frame decoration only; the named ones are either rewritten by updateInbox or matched
	   // by id in OnTouchMethod.
	   Layer  layer=new Layer();
	   layer.setId("Sendmail");
	   initImageView("gang_bg.png", null, 23, 29, 445, 703, layer);
	   initImageView("gang_border2.png", null, 13, 20, 73, 76, layer);
	   initImageView("gang_border6u.png", null, 91, 29, 4, 570, layer);
	   initImageView("gang_border1.png", null, 663, 20, 73, 76, layer);
	   initImageView("gang_border5l.png", null, 23, 90, 371, 4, layer);
	   initImageView("gang_border5r.png", null, 725, 90, 371, 4, layer);
	   initImageView("gang_border4.png", null, 23, 459, 17, 18, layer);
	   initImageView("gang_border3.png", null, 710, 459, 17, 18, layer);
	   initImageView("gang_border6d.png", null, 42, 473, 4, 671, layer);
	   initImageView("backpack_On.png",null,313,16,29,140,layer);
	   initImageView("email_withdraw.png",null,324,20,21,117,layer);
	   
	   initImageView("gang_bg1.png", null, 55, 47, 400, 315, layer);
	   initImageView("opt_map_lu.png", null, 55, 47, 16, 16, layer);
	   initImageView("opt_map_u.png", null, 55+16, 47, 16, 296, layer);
	   initImageView("opt_map_ru.png", null, 55+16+283, 47, 16, 16, layer);
	   initImageView("opt_map_l.png", null, 55, 47+15, 376, 16, layer);
	   initImageView("opt_map_r.png", null, 55+299, 47+15, 376, 16, layer);
	   initImageView("opt_map_ld.png", null, 55, 47+316+76, 16, 16, layer);
	   initImageView("opt_map_rd.png", null, 55+299, 47+316+76, 16, 16, layer);
	   initImageView("opt_map_d.png", null, 55+16, 47+316+76, 16, 296, layer);
	   
	   initImageView("email_recipients.png",null,65,100,17,83,layer);
	   initImageView("backpack_Enter1.png",null,165,95,36,150,layer);
	   // Placeholder text; updateInbox replaces it with the consignee name when a mail is present.
	   initTextView("来了（llll）", "name", 165+5, 95+5, 36, 150, Color.WHITE, 10, layer);
	   initImageView("email_clasp.png","email_clasp",75,172,46,26,layer);
	   
	   // Each attachment slot is a box plus an icon, a count and a name, stacked 55 apart at y
	   // 172, 227 and 282; the icon, count and name ids are what OnTouchMethod matches to pick the
	   // first, second or third attachment.
	   initImageView("backpack_Goods.png", "goods1_box", 113, 172, 51, 51, layer);
	   initImageView("item1000.png","goods1_pictrue",113, 172, 51, 51,layer);
	   // The count uses the overload with gravity 1 and starts hidden; updateInbox shows it only
	   // when the slot holds an attachment.
	   initTextView("1", "goods1_number", 113-2, 172+24, 17, 45, Color.WHITE, 11,1, false ,layer);
	   initImageView("backpack_Press2.png",null,82+113,172+5,40,150,layer);
	   initTextView("<添加道具>", "goods1_name", 82+113+45,172+12,40,150,Color.WHITE, 10,layer);
	   
	   initImageView("backpack_Goods.png", "goods2_box", 113, 172+55, 51, 51, layer);
	   initImageView("item1000.png", "goods2_pictrue", 113, 172+55, 51, 51,layer);
	   initTextView("1", "goods2_number", 113, 172+79, 17, 45, Color.WHITE, 11,1, false ,layer);
	   initImageView("backpack_Press2.png",null,82+113,172+60,40,150,layer);
	   initTextView("<添加道具>", "goods2_name", 82+113+45,172+67,40,150,Color.WHITE, 10,layer);
	   
	   initImageView("backpack_Goods.png", "goods3_box",113, 172+110, 51, 51, layer);
	   initImageView("item1000.png","goods3_pictrue", 113, 172+110, 51, 51,layer);
	   initTextView("1",  "goods3_number",113, 172+134, 17, 45, Color.WHITE, 11,1, false, layer);
	   initImageView("backpack_Press2.png",null,82+113,172+115,40,150,layer);
	   initTextView("<添加道具>",  "goods3_name",82+113+45, 172+122,40,150,Color.WHITE, 10,layer);
	   
	   initImageView("email_charge.png", null, 113, 172+195, 18, 68, layer);
	   initImageView("backpack_Enter2.png", null, 113+87, 172+188, 35, 135, layer);
	   initImageView("email_gold.png", null, 113+87, 172+190, 28, 44, layer);
	   // The 999999 texts are placeholders that updateInbox overwrites with the mail's collect and
	   // present amounts.
	   initTextView("999999", "charge_gold", 113+127, 172+194, 21, 100, Color.WHITE, 10, layer);
	   initImageView("backpack_Enter2.png", null, 113+87, 172+230, 35, 135, layer);
	   initImageView("email_silver.png", null, 113+57, 172+235, 32, 107, layer);
	   initTextView("999999", "charge_silver", 113+132, 172+237, 21, 100, Color.WHITE, 10, layer);
	   
	   initImageView("gang_bg1_fu1.png", null, 400, 47, 350, 314, layer);
	   initImageView("opt_map_lu_fu1.png", null, 400, 47, 16, 16, layer);
	   initImageView("opt_map_u_fu1.png", null, 400+16, 46, 16, 284, layer);
	   initImageView("opt_map_ru_fu1.png", null, 400+16+279, 48, 16, 16, layer);
	   initImageView("opt_map_l_fu1.png", null, 400, 47+15, 326, 16, layer);
	   initImageView("opt_map_r_fu1.png", null, 400+16+279, 47+15, 326, 16, layer);
	   initImageView("opt_map_ld_fu1.png", null, 400, 47+316+26, 16, 16, layer);
	   initImageView("opt_map_rd_fu1.png", null, 400+16+279, 47+316+26, 16, 16, layer);
	   initImageView("opt_map_d_fu1.png", null, 400+16, 47+316+26, 16, 284, layer);
	   
	   initImageView("email_content.png", null, 416,62, 16, 112, layer);
	   
	   initImageView("gang_bg9_fu2.png", null, 408, 87, 200, 296, layer);
	   initImageView("gang_border9u_fu2.png", null, 408, 87, 11, 296, layer);
	   initImageView("gang_border9d_fu2.png", null, 408, 287, 11, 296, layer);
	   
	   initTextView("", "email_content", 420, 97, 180, 230, Color.WHITE, 10, layer);
	   
	   initImageView("email_present.png", null, 432, 312, 18, 68, layer);
	   initImageView("backpack_Enter2.png", null, 432+86, 312-8, 35, 135, layer);
	   initImageView("email_gold.png", null, 432+88, 312-5, 28, 44, layer);
	   initTextView("999999", "present_gold", 432+133, 312, 21, 100, Color.WHITE, 10, layer);
	   initImageView("backpack_Enter2.png", null, 432+86, 312+37, 35, 135, layer);
	   initImageView("email_silver.png", null, 432+56, 312+44, 32, 107, layer);
	   initTextView("999999", "present_silver", 432+133, 312+47, 21, 100, Color.WHITE, 10, layer);
	   
	   // The retrieve button is two views, background and label; OnTouchMethod treats a hit on
	   // either id as a retrieve request.
	   initImageView("backpack_Press1.png","email_send_bg", 605, 409, 40, 95, layer);
	   initImageView("email_withdraw1.png","email_send", 605+10, 409+11, 21, 74, layer);
	   // A hit on this id makes OnTouchMethod close the whole UI through the game frame.
	   initImageView("btn_closeup.png","close", 691, 15, 52, 53, layer);
	   // Registers the base layer under the id Sendmail, which updateInbox passes as the layer id
	   // of every lookup.
	   addLayer(layer);
	}
	/**
	 * 更新盒子信息
	 */
	public void updateInbox()
	{
		// With no mail nothing changes. Each attachment string is either "0" for an empty slot or
		// fields joined by @: field 1 names the icon file item<field1>.png, field 2 is a count or
		// the marker -1 (equipment) or -2 (pet), and field 0 is the key that OnTouchMethod sends
		// or looks up.
		if(useremail!=null)
		{
			 updateTextView("name", -1, -1, -1, -1, null,useremail.getConsigneeName(), true, "Sendmail");//姓名
			 // Example: a first attachment whose field 1 is 1112 and field 2 is 5 shows
			 // item1112.png with count 5; with field 2 of -1 or -2 the count reads 1, because
			 // those markers are not quantities.
			 if(!(useremail.getFirstGoods().equals("0")))//有附件
			 {
				 updateImageView("goods1_pictrue", -1, -1, -1, -1,"item"+useremail.getFirstGoods().split("@")[1]+".png", true, "Sendmail");
				 if(useremail.getFirstGoods().split("@")[2].equals("-2") || useremail.getFirstGoods().split("@")[2].equals("-1"))
				 {
				   updateTextView("goods1_number", -1, -1, -1,-1,null,"1", true, "Sendmail");//宠物显示1个
				 }
				 else
				 {
				   updateTextView("goods1_number", -1, -1, -1, -1,null,useremail.getFirstGoods().split("@")[2], true, "Sendmail");
				 } 
			     updateTextView("goods1_name", -1, -1, -1, -1, null,useremail.getFirstGoodsName(), true, "Sendmail");
			 }
			 else//无附件
			 {
				 // For an empty slot the box view is left as it is; only the icon, count and name
				 // are hidden.
				 updateImageView("goods1_pictrue", -1, -1, -1, -1,null, false, "Sendmail");
				 updateTextView("goods1_number", -1, -1, -1,-1,null,"1", false, "Sendmail");
			     updateTextView("goods1_name", -1, -1, -1, -1, null,"", false, "Sendmail");
			 }
			 // The second and third slots follow the same rule, each on its own string and view
			 // ids.
			 if(!(useremail.getSecondGoods().equals("0")))//有附件
			 {
			  	 updateImageView("goods2_pictrue", -1, -1, -1, -1,"item"+useremail.getSecondGoods().split("@")[1]+".png", true, "Sendmail");
				 if(useremail.getSecondGoods().split("@")[2].equals("-2") || useremail.getSecondGoods().split("@")[2].equals("-1"))
				 {
				   updateTextView("goods2_number", -1, -1, -1,-1,null,"1", true, "Sendmail");//宠物显示1个
				 }
				 else
				 {
				   updateTextView("goods2_number", -1, -1, -1, -1,null,useremail.getSecondGoods().split("@")[2], true, "Sendmail");
				 }
			     updateTextView("goods2_name", -1, -1, -1, -1, null,useremail.getSecondGoodsName(), true, "Sendmail");
			 }
			 else
			 {
				 updateImageView("goods2_pictrue", -1, -1, -1, -1,null, false, "Sendmail");
				 updateTextView("goods2_number", -1, -1, -1,-1,null,"1", false, "Sendmail");
			     updateTextView("goods2_name", -1, -1, -1, -1, null,"", false, "Sendmail");
			 }
			 if(!(useremail.getThirdGoods().equals("0")))//有附件
			 {
			  	 updateImageView("goods3_pictrue", -1, -1, -1, -1,"item"+useremail.getThirdGoods().split("@")[1]+".png", true, "Sendmail");
				 if(useremail.getThirdGoods().split("@")[2].equals("-2") || useremail.getThirdGoods().split("@")[2].equals("-1"))
				 {
				   updateTextView("goods3_number", -1, -1, -1,-1,null,"1", true, "Sendmail");//宠物显示1个
				 }
				 else
				 {
				   updateTextView("goods3_number", -1, -1, -1, -1,null,useremail.getThirdGoods().split("@")[2], true, "Sendmail");
				 }
				 updateTextView("goods3_name", -1, -1, -1, -1, null,useremail.getThirdGoodsName(), true, "Sendmail");
			 }
			 else
			 {
				 updateImageView("goods3_pictrue", -1, -1, -1, -1,null, false, "Sendmail");
				 updateTextView("goods3_number", -1, -1, -1,-1,null,"1", false, "Sendmail");
			     updateTextView("goods3_name", -1, -1, -1, -1, null,"", false, "Sendmail");
			 }
			 
			  // The amounts are converted with toString, so they must be non-null objects whenever
			  // a mail is present.
			  updateTextView("charge_gold", -1, -1, -1, -1, null,useremail.getCollectGold().toString(), true, "Sendmail");
			  updateTextView("charge_silver", -1, -1, -1, -1, null,useremail.getCollectSilver().toString(), true, "Sendmail");
			  // A null body is shown as an empty string instead of leaving the previous text in
			  // the view.
			  if(useremail.getContent()!=null)
			   updateTextView("email_content", -1, -1, -1, -1, null,useremail.getContent(), true, "Sendmail");
			  else
			   updateTextView("email_content", -1, -1, -1, -1, null,"", true, "Sendmail");
		      updateTextView("present_gold", -1, -1, -1, -1, null,useremail.getPresentGold().toString(), true, "Sendmail");
		      updateTextView("present_silver", -1, -1, -1, -1, null,useremail.getPresentSilver().toString(), true, "Sendmail");
		}
	}
	
	
	/**
	 * 初始化宝石或其他
	 */
	public void initGemOrOther(Layer layer)
	{
		// Builds the popup for gems and other plain items with sample texts; updateGemOrOther
		// later rewrites the texts, the icon, the row y positions and the frame size. The frame is
		// nine pieces, and the pieces that have ids are the ones resized later, since the
		// background starts only 20 high.
		int infosX=232;
		int infosY=20;
		int fontSize=10;
		goodsInformationHeightNO=0;
		// Worked layout: the background sits at x 28+232=260, y 20; the icon row is at y 36, the
		// description at 36+53=89, and the three bonus rows start at 89 plus the measured
		// description height plus 5, then follow 18 apart.
		initImageView("gang_bg9_fu1.png", "GemOrOther_bg_id", X+infosX, infosY, 20, 145, layer);
		initImageView("gang_jiao9lu_fu1.png", null, X+infosX, infosY, 11, 6, layer);
		initImageView("gang_border9u_fu1.png", null, X+infosX+6, infosY, 11, 133, layer);
		initImageView("gang_jiao9ru_fu1.png", null, X+infosX+145-6, infosY, 11, 6, layer);		
		initImageView("gang_border9l_fu1.png", "GemOrOther_bg_l", X+infosX, 31, 20, 2, layer);
		initImageView("gang_border9r_fu1.png", "GemOrOther_bg_r", X+infosX+145, 31, 20, 2, layer);
		initImageView("gang_jiao9ld_fu1.png", "GemOrOther_bg_ld", X+infosX, 40, 11, 6, layer);
		initImageView("gang_jiao9rd_fu1.png", "GemOrOther_bg_rd", X+infosX+145-6, 40, 11, 6, layer);
		initImageView("gang_border9d_fu1.png", "GemOrOther_bg_d", X+infosX+6, 40, 11, 133, layer);
		
		goodsInformationHeightNO+=36;
		initImageView("backpack_Goods.png", null, X+245, goodsInformationHeightNO, 51, 51, layer);
		initImageView("item1112.png", "GemOrOther_goodLogo", X+245, goodsInformationHeightNO, 51, 51, layer);
		
		initTextView("生命石", "GemOrOther_NameId", X+309, goodsInformationHeightNO+5, 18, 152, Color.GREEN, fontSize, true, layer);
		// The type label starts hidden and is placed at x 309 without the X offset;
		// updateGemOrOther shows it only for goods type 11.
		initTextView("（技能书）", "GemOrOther_type_textId", 309,goodsInformationHeightNO+24+5, 18, 152, Color.GRAY, 9, false, layer);
		
		goodsInformationHeightNO+=53;
		
		String str="用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落";
	    initTextView(str, "GemOrOther_InfoId", X+242, goodsInformationHeightNO, 21, 120, Color.GRAY, 9,true,layer);
	    // The view is fetched back from the layer so the wrapped description can be measured at
	    // its own font size and width; the bonus rows then start 5 below it however long the text
	    // is.
	    TextView textView=(TextView) layer.viewMap.get("GemOrOther_InfoId");
	    goodsInformationHeightNO+=TextUtil.getHeightOfText(textView, textView.getFontSize(), textView.getWidth())+5;
	   
	    initTextView("攻击：+9999", "GemOrOther_bonus1Id", X+248, goodsInformationHeightNO, 20, 120, Color.WHITE, fontSize,false, layer);
	    goodsInformationHeightNO+=18;
	    initTextView("防御：+9999", "GemOrOther_bonus2Id", X+248, goodsInformationHeightNO, 20, 120, Color.WHITE, fontSize,false, layer);
	    goodsInformationHeightNO+=18;
	    initTextView("敏捷：+9999", "GemOrOther_bonus3Id", X+248, goodsInformationHeightNO, 20, 120, Color.WHITE, fontSize,false, layer);
		// Registers the layer; initData then looks it up by the id it set and hides it.
		addLayer(layer);
		goodsInformationHeightNO=0;
	}
	/**
	 * 初始化宠物信息
	 * @param layer
	 */
	public void initSellPetInformation(Layer layer)
	{
		// Builds the pet popup with fixed positions and sample values, using absolute x from
		// infosX 192 without X and no cursor. updateSellPetInformation rewrites the texts, sets
		// the star images and stretches the frame down to the last skill row shown.
		int infosX=192;
		int infosY=20;
		int fontSize=10;
		
		initImageView("gang_bg9_fu4.png", "SellPet_bg_id", infosX, infosY, 374, 186, layer);
		initImageView("gang_jiao9lu_fu4.png", null, infosX, infosY, 11, 6, layer);
		initImageView("gang_border9u_fu4.png", null, infosX+6, infosY, 11, 175, layer);
		initImageView("gang_jiao9ru_fu4.png", null, infosX+186-6, infosY, 11, 6, layer);		
		initImageView("gang_border9l_fu4.png", "SellPet_bg_l", infosX, 31, 374, 2, layer);
		initImageView("gang_border9r_fu4.png", "SellPet_bg_r", infosX+186-2, 31, 774, 2, layer);
		initImageView("gang_jiao9ld_fu4.png", "SellPet_bg_ld", infosX, 31+368-5, 11, 6, layer);
		initImageView("gang_jiao9rd_fu4.png", "SellPet_bg_rd", infosX+186-6, 31+368-5, 11, 6, layer);
		initImageView("gang_border9d_fu4.png", "SellPet_bg_d", infosX+6, 31+368-5, 11, 175, layer);
		
		initImageView("backpack_Goods.png", null, infosX+13, 16+20, 51, 51, layer);
		initImageView("item1112.png", "SellPet_goodLogo", infosX+13, 16+20, 51, 51, layer);
		
		// Name, level and carry level sit right of the 51-wide icon, at x 265 (192+12+45+16).
		initTextView("桃花妖", "SellPet_name", infosX+12+45+16, 16+20+2,20, 100, Color.YELLOW,fontSize,true, layer);
		initTextView("等级：32级", "SellPet_lv", infosX+12+45+16, 16+20+2+22,20, 100, Color.YELLOW,8,true, layer);
		initTextView("携带等级：1级", "SellPet_lv2", infosX+12+45+16, 16+20+2+43,20,
				100, Color.GRAY,8,true, layer);
		initTextView("宠物属性：", null, infosX+7, 16+20+72-4,20, 100, Color.YELLOW,fontSize,true, layer);
		
		initTextView("攻击：9999", "SellPet_attack",infosX+7, 16+20+72+24-4, 20, 85, Color.rgb(0, 255, 211), fontSize,true, layer);
		initTextView("防御：9999", "SellPet_fangyu", infosX+7+92, 16+20+72+24-4,20,85,  Color.rgb(0, 255, 211), fontSize,true, layer);
		initTextView("气血：9999", "SellPet_qixue", infosX+7, 16+20+72+24+20-4, 20, 85,  Color.rgb(0, 255, 211), fontSize,true, layer);
		initTextView("精神：9999", "SellPet_jingshen",infosX+7+92,16+20+72+24+20-4,20, 85,  Color.rgb(0, 255, 211), fontSize,true, layer);
		
		initTextView("宠物星级：3/5", "SellPet_starlv", infosX+7, 16+20+72+24+40-2, 20, 120, Color.YELLOW, fontSize,true, layer);
		// The five stars start as pet_Star1.png; updateSellPetInformation switches the first N to
		// pet_Star.png, N being the pet's advanced level.
		initImageView("pet_Star1.png", "SellPet_star1", infosX+7+10, 16+20+72+24+40+20+5-2, 22, 20, true, layer);
		initImageView("pet_Star1.png", "SellPet_star2", infosX+7+10+28, 16+20+72+24+40+20+5-2, 22, 20, true, layer);
		initImageView("pet_Star1.png", "SellPet_star3", infosX+7+10+28+29, 16+20+72+24+40+20+5-2, 22, 20, true, layer);
		initImageView("pet_Star1.png", "SellPet_star4", infosX+7+10+28+29+29, 16+20+72+24+40+20+5-2, 22, 20, true, layer);
		initImageView("pet_Star1.png", "SellPet_star5", infosX+7+10+28+29+29+29, 16+20+72+24+40+20+5-2, 22, 20, true, layer);
		
		// Ten skill text views in two columns, 91 apart across and 21 down, all hidden at first;
		// updateSellPetInformation fills SellPet_skill1 to SellPet_skill10 in list order, so at
		// most ten skills can be shown.
		initTextView("拥有技能：", "SellPet_skill", infosX+7, 225, 20, 100, Color.YELLOW,fontSize,false, layer);
		initTextView("七修剑气：0", "SellPet_skill1", infosX+7, 252, 20, 85,Color.parseColor("#ff58e2"), 9, false, layer);
		initTextView("落日神箭：0", "SellPet_skill2",infosX+7+91,252, 20,85, Color.parseColor("#ff58e2"), 9, false, layer);
		// Three-character names get a full-width space after the colon, which puts the level in
		// the same column as for four-character names; updateSellPetInformation adds the same
		// space for skill numbers 10, 11 and 18.
		initTextView("菩提指：　0", "SellPet_skill3",infosX+7, 252+21, 20, 85,Color.parseColor("#ff58e2"), 9, false, layer);
		initTextView("五雷咒：　0", "SellPet_skill4",infosX+7+91,252+21,20, 85,Color.parseColor("#ff58e2"), 9, false, layer);
		initTextView("天女散花：0", "SellPet_skill5",infosX+7, 252+42, 20, 85,Color.parseColor("#ff58e2"), 9, false, layer);
		initTextView("妙手回春：0", "SellPet_skill6",infosX+7+91,252+42, 20,85, Color.parseColor("#ff58e2"), 9, false, layer);
		initTextView("烈火鞭：　0", "SellPet_skill7",infosX+7, 252+63, 20, 85,Color.parseColor("#ff58e2"), 9, false, layer);
		initTextView("灵蝠五式：0", "SellPet_skill8",infosX+7+91,252+63,20, 85,Color.parseColor("#ff58e2"), 9, false, layer);
		initTextView("六道轮回：0", "SellPet_skill9",infosX+7, 252+84, 20, 85,Color.parseColor("#ff58e2"), 9, false, layer);
		initTextView("莲花心法：0", "SellPet_skill10",infosX+7+91,252+84, 20, 85,Color.parseColor("#ff58e2"), 9, false, layer);
		addLayer(layer);
		goodsInformationHeightNO=0;
	}
	/**
	 * 初始化道具信息
	 */
	public void initGoodsInformationNo(Layer layer)
	{
		// Builds the equipment popup with sample values. Cursor layout: name and icon at 33, level
		// at 58, equipped state at 83, description at 108, the inlay count at 108 plus the
		// measured description height plus 5, the slot images 25 lower, and the bonus rows 30
		// lower again, each 22 apart.
		int infosX=212;
		int infosY=20;
		int fontSize=10;
		
		goodsInformationHeightNO=0;
		initImageView("gang_bg9.png", "backageBjId", X+infosX, infosY, 20, 167, layer);
		initImageView("gang_jiao9lu.png", null, X+infosX, infosY, 11, 6, layer);
		initImageView("gang_border9u.png", null, X+infosX+6, infosY, 11, 155, layer);
		initImageView("gang_jiao9ru.png", null, X+infosX+167-6, infosY, 11, 6, layer);		
		initImageView("gang_border9l.png", "backageBjId_l", X+infosX, 31, 20, 2, layer);
		initImageView("gang_border9r.png", "backageBjId_r", X+infosX+167, 31, 20, 2, layer);
		initImageView("gang_jiao9ld.png", "backageBjId_ld", X+infosX, 40, 11, 6, layer);
		initImageView("gang_jiao9rd.png", "backageBjId_rd", X+infosX+167-6, 40, 11, 6, layer);
		initImageView("gang_border9d.png", "backageBjId_d", X+infosX+6, 40, 11, 155, layer);
		
		goodsInformationHeightNO+=33;
		// The icon sits on the right at x 346 (28+318) while the texts start at x 250 (28+222).
		initImageView("backpack_Goods.png", "goodIcoBjId", X+318, goodsInformationHeightNO, 51, 51, layer);
		initImageView("item1112.png", "goodIcoId", X+318, goodsInformationHeightNO, 51, 51, layer);
		
		initTextView("天禅宝宝剑", "goodsNameId", X+222, goodsInformationHeightNO, 18, 152, Color.GREEN, 11, true, layer);
		
		goodsInformationHeightNO+=25;
	    initTextView("使用等级：35", "leaveStrId", X+222, goodsInformationHeightNO, 15, 152, Color.WHITE,fontSize, true, layer);
	    
	    goodsInformationHeightNO+=25;
	    initTextView("（未装备）", "isUsing", X+222, goodsInformationHeightNO, 15, 152, Color.rgb(128, 142, 153),fontSize, true, layer);
	   
	    goodsInformationHeightNO+=25;
	    String str="刀身上有双凤戏月的图案，使用时藏身于刀中的凤凰会喷出烈焰灼伤敌。";
	    initTextView(str, "goodsInfoStrId", X+222, goodsInformationHeightNO, 147, 152, Color.GRAY,fontSize,
	    		true, layer);
	    TextView textView=(TextView) layer.viewMap.get("goodsInfoStrId");
	    goodsInformationHeightNO+=TextUtil.getHeightOfText(textView, textView.getFontSize(), textView.getWidth())+5;
	   
	    initTextView("镶嵌孔数：5/5", "qiankongId", X+222, goodsInformationHeightNO, 147, 125, Color.YELLOW,11, true, layer);
	    goodsInformationHeightNO+=25;
		// Slot images use the overload with visibility and start hidden; updateGoodsInformationNo
		// shows as many as the item's inlay limit, side by side 30 apart.
		initImageView("backpack_66.png", "xiangqian1Id", X+222, goodsInformationHeightNO, 30, 29, false,layer);
		initImageView("backpack_66.png", "xiangqian2Id", X+222+30, goodsInformationHeightNO, 30, 29, false,layer);
		initImageView("backpack_66.png", "xiangqian3Id", X+222+30+30, goodsInformationHeightNO, 30, 29, false,layer);
		initImageView("backpack_66.png", "xiangqian4Id", X+222+30+30+30, goodsInformationHeightNO, 30, 29, false,layer);
		initImageView("backpack_66.png", "xiangqian5Id", X+222+30+30+30+30, goodsInformationHeightNO, 30, 29, false,layer);
		
		goodsInformationHeightNO+=30;
		// Each stat has a value view and a _f view 76 to the right on the same row;
		// updateGoodsInformationNo fills the _f view with an extra percentage when a second entry
		// of the same stat follows.
		initTextView("攻击： 9999", "gongjiId",X+infosX+10, goodsInformationHeightNO, 20, 81, Color.GREEN,fontSize, false, layer);
		initTextView("（+9999）", "gongjiId_f", X+infosX+10+76, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211),fontSize, false, layer);
		goodsInformationHeightNO+=22;
		initTextView("暴击：9999", "baojiId",X+infosX+10, goodsInformationHeightNO, 20, 81, Color.GREEN,fontSize, false, layer);
		initTextView("（+9999）", "baojiId_f", X+infosX+10+76, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211),fontSize, false, layer);
		goodsInformationHeightNO+=22;
		initTextView("敏捷： 9999", "minjieId",X+infosX+10, goodsInformationHeightNO, 20, 81, Color.GREEN,fontSize, false, layer);
		initTextView("（+9999）", "minjieId_f", X+infosX+10+76, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211),fontSize, false, layer);
		goodsInformationHeightNO+=22;
		initTextView("防御： 9999", "fangyuId",X+infosX+10, goodsInformationHeightNO, 20, 81, Color.GREEN,fontSize, false, layer);
		initTextView("（+9999）", "fangyuId_f", X+infosX+10+76, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211),fontSize, false, layer);
		goodsInformationHeightNO+=22;
		initTextView("医疗： 9999", "yiliaoId",X+infosX+10, goodsInformationHeightNO, 20, 81, Color.GREEN,fontSize, false, layer);
		initTextView("（+9999）", "yiliaoId_f", X+infosX+10+76, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211),fontSize, false, layer);
		goodsInformationHeightNO+=22;
		// The luck row has no _f partner and is 152 wide.
		initTextView("（幸运+99%）", "xingyunId",X+infosX+10, goodsInformationHeightNO, 147, 152, Color.rgb(0, 255, 211),fontSize, false, layer);
		
		addLayer(layer);
		goodsInformationHeightNO=0;
	}
	/**
	 * Shows the gem/other popup alone and fills it from the goods record with the given number.
	 * The visibility calls use fixed layer ids while the lookups use layerid, so callers must pass
	 * GemOrotherInformation, as OnTouchMethod does. Gems (type 9), type 1 goods and all other
	 * types take separate paths for the title, the description and the rows below it.
	 */
	public void updateGemOrOther(String goodsnumber,String layerid)
	{
		layers.get("GoodsInformationNo").setVisibility(false);
		layers.get("GemOrotherInformation").setVisibility(true);
		layers.get("SellPetInformation").setVisibility(false);
		//查找选中的道具
		GoodsService gss=new GoodsService();
		// queryGoodsAsGoodsNumber must return at least one record for the number, because get(0)
		// throws on an empty list.
		Goods clickgood=gss.queryGoodsAsGoodsNumber(goodsnumber).get(0);
		// The colour int is passed on as its decimal string because updateTextView parses its
		// colour argument with Integer.parseInt.
		String fontcolor=clickgood.getGoodsColor().toString();
		
		goodsInformationHeightNO=0;
		goodsInformationHeightNO+=36;
		// The icon name uses only the first four characters of the goods number, so a number such
		// as 111201 gives item1112.png, and the number needs at least four characters.
		updateImageView("GemOrOther_goodLogo", -1, -1, -1, -1,"item"+clickgood.getGoodsNumber().toString().substring(0, 4)+".png", true, layerid);
		
		//特殊处理宝石
		if(clickgood.getGoodsType()==9)//宝石
		{
			// Gem names take the goods colour and sit at y 46 (36+10); the type label is hidden
			// because only goods type 11 shows it.
			updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO+10, -1, -1, fontcolor, clickgood.getGoodsName(), true, layerid);
			updateTextView("GemOrOther_type_textId", -1,goodsInformationHeightNO+10, -1, -1, null, null, false, layerid);
			goodsInformationHeightNO+=53;
			
			updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1, null, null, true, layerid);
			// The description view is fetched directly to set its text, since the null text passed
			// to updateTextView keeps the old text.
			TextView textView=(TextView) layers.get(layerid).viewMap.get("GemOrOther_InfoId");
			// Function types 1, 2 and 3 pick the description; any other value keeps whatever text
			// the view held for the previous item.
			if(clickgood.getFunctionType().equals("1"))
				textView.setText("用于镶嵌的宝石，增加攻击等数值，商城购买或打怪掉落");
			else if(clickgood.getFunctionType().equals("2"))
				textView.setText("用于镶嵌的宝石，增加防御等数值，商城购买或打怪掉落");
			else if(clickgood.getFunctionType().equals("3"))
				textView.setText("用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落");
			
			// Bonus rows start 5 + 12 below the description: a 30-high description at 89 puts the
			// cursor at 136 (89+30+5+12).
			goodsInformationHeightNO+=TextUtil.getHeightOfText(textView, textView.getFontSize(), textView.getWidth())+5;
			goodsInformationHeightNO+=12;
			
			GoodsBonusInformationService gbis=new GoodsBonusInformationService();
			// A null bonus list, or one whose size is not 1, 2 or 3, leaves the three bonus rows
			// as they were.
			List<GoodsBonusInformation> goodsbonus=gbis.getGoodsBonusInformationAsGoodsnumber(clickgood.getGoodsNumber().toString());
			if(goodsbonus!=null)
			{   
			    // With one bonus the row moves a further 12 down and the other two rows are
			    // hidden; bonus types 1, 4 and 5 map to the life, attack and defence labels, and
			    // any other type gives an empty label.
			    if(goodsbonus.size()==1)
			    {
					String typename="";
					if(goodsbonus.get(0).getBonusType()==1)
					   typename="气血";
					else if(goodsbonus.get(0).getBonusType()==4)
					   typename="攻击";
					else if(goodsbonus.get(0).getBonusType()==5)
					   typename="防御";
					
					goodsInformationHeightNO+=12;
				    updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 120, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
				    updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
				    updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
			    }
			    else if(goodsbonus.size()==2)
			    {
			    	// Two bonuses: the first row stays at the cursor and the second goes 20 lower;
			    	// the second bonus maps types 2, 6 and 9 to the spirit, critical and healing
			    	// labels.
			    	String typename="";
			    	if(goodsbonus.get(0).getBonusType()==1)
					   typename="气血";
					else if(goodsbonus.get(0).getBonusType()==4)
					   typename="攻击";
					else if(goodsbonus.get(0).getBonusType()==5)
					   typename="防御";
					
				    updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 120, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
				    String typename2="";
				    if(goodsbonus.get(1).getBonusType()==2)
				    	typename2="精神";
				    else if(goodsbonus.get(1).getBonusType()==6)
				    	typename2="暴击";
				    else if(goodsbonus.get(1).getBonusType()==9)
				    	typename2="医疗";
				    goodsInformationHeightNO+=20;
				    updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, 120, fontcolor,typename2+"："+"+"+goodsbonus.get(1).getBonusValue()+"%", true, layerid);
				    updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
			    }
			    else if(goodsbonus.size()==3)
			    {
			    	// Three bonuses: rows 18 apart; the third maps types 8 and 3 to the luck and
			    	// agility labels and, unlike the first two, is printed without a % sign.
			    	String typename="";
			    	if(goodsbonus.get(0).getBonusType()==1)
			    	   typename="气血";
					else if(goodsbonus.get(0).getBonusType()==4)
					   typename="攻击";
					else if(goodsbonus.get(0).getBonusType()==5)
					   typename="防御";
				    updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 120, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
				    String typename2="";
				    if(goodsbonus.get(1).getBonusType()==2)
				    	typename2="精神";
				    else if(goodsbonus.get(1).getBonusType()==6)
				    	typename2="暴击";
				    else if(goodsbonus.get(1).getBonusType()==9)
				    	typename2="医疗";
				    goodsInformationHeightNO+=18;
				    updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, 120, fontcolor,typename2+"："+"+"+goodsbonus.get(1).getBonusValue()+"%", true, layerid);
				    String typename3="";
				    if(goodsbonus.get(2).getBonusType()==8)
				    	typename3="幸运";
				    else if(goodsbonus.get(2).getBonusType()==3)
				    	typename3="敏捷";
				    goodsInformationHeightNO+=18;
				    updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, 120, fontcolor, typename3+"："+"+"+goodsbonus.get(2).getBonusValue(), true, layerid);
			    }
			}
		}
		else
		{
			// Non-gem goods use the fixed colour string -256 for the name and rows instead of the
			// goods colour; it is parsed like any other decimal ARGB value.
			String fontcolor1="-256";
			// Skill books (type 11) put the name at y 38 and show the type label below it at 62;
			// other goods put the name at 46 and hide the label.
			if(clickgood.getGoodsType()==11)//技能书
			{
				updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO+2, -1, -1, fontcolor1, clickgood.getGoodsName(), true, layerid);
				updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO+26, -1,-1,null, null, true, layerid);
			}
			else
			{
				updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO+10, -1, -1, fontcolor1, clickgood.getGoodsName(), true, layerid);
				updateTextView("GemOrOther_type_textId", -1, -1, -1, -1,null, null, false, layerid);
			}
		    
		    goodsInformationHeightNO+=53;
		    
		    updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1, null, null, true, layerid);
		    TextView textView=(TextView) layers.get(layerid).viewMap.get("GemOrOther_InfoId");
		    // The description comes from the goods record, and its measured height moves the
		    // cursor as on the gem path.
		    textView.setText(clickgood.getGoodsDescription());
		    goodsInformationHeightNO+=TextUtil.getHeightOfText(textView, textView.getFontSize(), textView.getWidth())+5;
		    
		    goodsInformationHeightNO+=12;
		    // Type 1 goods show effect rows from their bonus list; a null list, or a size other
		    // than 1 or 2, leaves those rows unchanged.
		    if(clickgood.getGoodsType()==1)
		    {   
		    	GoodsBonusInformationService gbis=new GoodsBonusInformationService();
		    	List<GoodsBonusInformation> goodsbonus=gbis.getGoodsBonusInformationAsGoodsnumber(clickgood.getGoodsNumber().toString());
		    	if(goodsbonus!=null)
				{
		    	  if(goodsbonus.size()==1)
				  {
				    String typename="";
					if(goodsbonus.get(0).getBonusType()==1)
					   typename="气血";
					else if(goodsbonus.get(0).getBonusType()==2)
					   typename="精神";
					// One bonus: the row moves 24 lower and reads 效果： followed by the stat label
					// (type 1 or 2) and the value with no % sign.
					goodsInformationHeightNO+=24;
					updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 120, "-256", "效果："+typename+"+"+goodsbonus.get(0).getBonusValue(), true, layerid);
					updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
					updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
				  }
				  else if(goodsbonus.size()==2)
				  {
					// Two bonuses: a 40-wide 效果： label at the cursor and two values in a column at
					// x 319 (28+291), 10 above and 12 below the cursor, so both sit beside the
					// label. Goods number 1506 shows two fixed texts instead of the bonus values.
					String typename="";
					goodsInformationHeightNO+=24;
					updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 40, fontcolor1, "效果：", true, layerid);
					if(goodsbonus.get(0).getBonusType()==1)
					   typename="气血";
					String typename2="";
					if(goodsbonus.get(1).getBonusType()==2)
						typename2="精神";
					if(clickgood.getGoodsNumber()==1506)//气血石
					{
						updateTextView("GemOrOther_bonus2Id", X+291, goodsInformationHeightNO-10, -1, 120, fontcolor1, "气血补满", true, layerid);
						updateTextView("GemOrOther_bonus3Id", X+291, goodsInformationHeightNO+12, -1, 120, fontcolor1, "精神补满", true, layerid);
					}
					else
					{
					  updateTextView("GemOrOther_bonus2Id", X+291 , goodsInformationHeightNO-10, -1, 120, fontcolor1,typename+"+"+goodsbonus.get(0).getBonusValue(), true, layerid);
					  updateTextView("GemOrOther_bonus3Id", X+291, goodsInformationHeightNO+12, -1, 120, fontcolor1,typename2+"+"+goodsbonus.get(1).getBonusValue(), true, layerid);
					}
				  }  
				}
		    }
		    else//其他
			{
		    	// Other goods show one usage row 24 lower, with its text picked by goods number;
		    	// goods types 11 and 14 override any number match, and an unlisted number leaves
		    	// just 用途：. Numbers 1511 to 1513 move the row back up 20, so it ends up 4 lower
		    	// instead of 24.
		    	goodsInformationHeightNO+=24;
		    	String yongtuinfo="";
		    	if(clickgood.getGoodsNumber()==1507)//宠物蛋
		    		yongtuinfo="捕捉宠物";
		    	else  if(clickgood.getGoodsNumber()==1508)//经验书
		    		yongtuinfo="经验翻倍";
		    	else if(clickgood.getGoodsNumber()==1509)//悟性书
		    		yongtuinfo="增加悟性值";
		    	else if(clickgood.getGoodsNumber()==1510)//飞行书
		    		yongtuinfo="地图间飞行";
		    	else if(clickgood.getGoodsNumber()==1511)//设施物品
		    	{
		    		yongtuinfo="增加帮派NPC攻击值";
		    		goodsInformationHeightNO-=20;
		    	}
		    	else if(clickgood.getGoodsNumber()==1512)//设施物品
		    	{
		    		yongtuinfo="增加帮派NPC防御值";
		    		goodsInformationHeightNO-=20;
		    	}
		    	else if(clickgood.getGoodsNumber()==1513)//设施物品
		    	{
		    		yongtuinfo="增加帮派NPC气血值";
		    		goodsInformationHeightNO-=20;
		    	}
		    	else if(clickgood.getGoodsNumber()==1514)//聚义厅建造卡
		    		yongtuinfo="创建帮派";
		    	else if(clickgood.getGoodsNumber()==1517)//一级卡
		    		yongtuinfo="悟性值+100";
		    	else if(clickgood.getGoodsNumber()==1518)//二级卡
		    		yongtuinfo="银两+5000";
		    	else if(clickgood.getGoodsNumber()==1516)//三级卡
		    		yongtuinfo="银两+30000";
		    	
		    	if(clickgood.getGoodsType()==11)//技能书
		    		yongtuinfo="学习技能";
		    	else if(clickgood.getGoodsType()==14)//装备合成
		    		yongtuinfo="装备合成";
		    	updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 120, "-256", "用途："+yongtuinfo, true, layerid);
		    	updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
				updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
		    }
		}
		// The frame gets a fixed size whatever the cursor reached: the background and side edges
		// become 205 high, and the bottom pieces go to y 225, the background's top at 20 plus 205.
		updateImageView("GemOrOther_bg_id", -1, -1, 205, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_l", -1, -1, 205, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_r", -1, -1, 205, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_ld", -1, 225, -1, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_rd", -1, 225, -1, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_d", -1, 225, -1, -1, null, true, layerid);
		goodsInformationHeightNO=0;
	}
	/**
	 * Shows the pet popup alone and fills it from the pet and its skill list. Attack and defence
	 * are derived from the level, not read from the pet: at level 10 attack is 10*4+124=164 and
	 * defence 10*2+49=69, while life and spirit come straight from the pet.
	 */
	public void updateSellPetInformation(UserPet userpet,List<UserPetSkill> petskill,String layerid){
		layers.get("SellPetInformation").setVisibility(true);
		layers.get("GemOrotherInformation").setVisibility(false);
		layers.get("GoodsInformationNo").setVisibility(false);
		
		// As in updateGemOrOther, the icon name uses the first four characters of the pet number.
		updateImageView("SellPet_goodLogo", -1, -1, -1, -1,"item"+userpet.getPetNumber().toString().substring(0, 4)+".png", true, layerid);
		updateTextView("SellPet_name",-1, -1, -1,-1,null, userpet.getPetNickname(),true,layerid);
		updateTextView("SellPet_lv",-1, -1, -1,-1,null, "等级："+userpet.getPetLevel()+"级",true,layerid);
		updateTextView("SellPet_lv2",-1, -1, -1,-1,null, "携带等级："+userpet.getAdoptLevel()+"级",true,layerid);
		updateTextView("SellPet_attack",-1, -1, -1,-1,null, "攻击："+(userpet.getPetLevel()*4+124),true,layerid);
		updateTextView("SellPet_fangyu",-1, -1, -1,-1,null, "防御："+(userpet.getPetLevel()*2+49),true,layerid);
		updateTextView("SellPet_qixue",-1, -1, -1,-1,null, "气血："+userpet.getPetBlood(),true,layerid);
		updateTextView("SellPet_jingshen",-1, -1, -1,-1,null, "精神："+userpet.getPetSpirit(),true,layerid);
		updateTextView("SellPet_starlv",-1, -1, -1,-1,null, "宠物星级："+userpet.getAdvancedLevel()+"/5",true,layerid);
		
		// Stars below the advanced level use pet_Star.png and the rest pet_Star1.png: level 3
		// gives three of the first and two of the second, and any level of 5 or more fills all
		// five.
		for(int i=0;i<5;i++)
		{
			if(i<userpet.getAdvancedLevel())
				updateImageView("SellPet_star"+(i+1), -1, -1, -1, -1,"pet_Star.png", true, layerid);
			else
				updateImageView("SellPet_star"+(i+1), -1, -1, -1, -1,"pet_Star1.png", true, layerid);	
		}
		// A null or empty list hides the skill header and uses a fixed frame height.
		if(petskill!=null && !petskill.isEmpty())
		{
			updateTextView("SellPet_skill",-1, -1, -1,-1,null, null, true,layerid);
			for(int j=0;j<petskill.size();j++)
	    	{
				// Skills fill the views in list order, not by skill number; numbers 10, 11 and 18
				// get the same full-width padding as the three-character placeholders.
				if(petskill.get(j).getSkillNumber()==10 || petskill.get(j).getSkillNumber()==11 || petskill.get(j).getSkillNumber()==18)
				updateTextView("SellPet_skill"+(j+1),-1, -1, -1,-1,null, petskill.get(j).getSkillName()+"："+"　"+petskill.get(j).getSkillLevel(), true,layerid);
				else
				 updateTextView("SellPet_skill"+(j+1),-1, -1, -1,-1,null, petskill.get(j).getSkillName()+"："+petskill.get(j).getSkillLevel(), true,layerid);
	    	}
			// 隐藏未使用的技能栏
			for(int j=petskill.size();j<10;j++)
			   updateTextView("SellPet_skill"+(j+1),-1, -1, -1,-1,null,null, false,layerid);
		  // The frame is stretched to the last skill row shown, for example SellPet_skill4 with
		  // four skills. Integer.parseInt((int)y+"") is just the truncated getY: a row whose getY
		  // is 300 gives a background 302 high (300+22-20) and side edges 291 high, while the
		  // bottom pieces go 22 below what getReversalPixel_Y returns for that y.
		  TextView textView=(TextView) layers.get(layerid).viewMap.get("SellPet_skill"+(petskill.size()));
		  updateImageView("SellPet_bg_id", -1, -1, Integer.parseInt((int)textView.getY()+"")+22-20, -1, null, true, layerid);
		  updateImageView("SellPet_bg_l", -1, -1, Integer.parseInt((int)textView.getY()+"")+22-11-20, -1, null, true, layerid);
		  updateImageView("SellPet_bg_r", -1, -1, Integer.parseInt((int)textView.getY()+"")+22-11-20, -1, null, true, layerid);
		  updateImageView("SellPet_bg_ld", -1, GameActivity.gameActivity.getReversalPixel_Y(textView.getY())+22, -1, -1, null, true, layerid);
		  updateImageView("SellPet_bg_rd", -1,GameActivity.gameActivity.getReversalPixel_Y(textView.getY())+22, -1, -1, null, true, layerid);
		  updateImageView("SellPet_bg_d", -1, GameActivity.gameActivity.getReversalPixel_Y(textView.getY())+22, -1, -1, null, true, layerid);
		}
		else
		{
			// Fixed frame for a pet with no skills: background 226 high (206+20), side edges 215,
			// bottom pieces at y 246.
			updateImageView("SellPet_bg_id", -1, -1, 206+20, -1, null, true, layerid);
			updateImageView("SellPet_bg_l", -1, -1, 206+20-11, -1, null, true, layerid);
			updateImageView("SellPet_bg_r", -1, -1, 206+20-11, -1, null, true, layerid);
			updateImageView("SellPet_bg_ld", -1, 206+20+11+9, -1, -1, null, true, layerid);
			updateImageView("SellPet_bg_rd", -1, 206+20+11+9, -1, -1, null, true, layerid);
			updateImageView("SellPet_bg_d", -1, 206+20+11+9, -1, -1, null, true, layerid);
			updateTextView("SellPet_skill",-1, -1, -1,-1,null, null, false,layerid);	
		}
		goodsInformationHeightNO=0;
	}
	
	/**
	 * Shows the equipment popup alone and fills it from a bag item, its inlaid stones and its
	 * bonus list. The whole popup is stacked with the cursor, and the frame is sized from its
	 * final value, so unlike the gem popup it grows with the number of bonus rows.
	 */
	public void updateGoodsInformationNo(Backpack clickgood,List<EquipInlay> epilist,List<BackpackBonusInformation> bbilist,String layerid)
	{
		layers.get("GemOrotherInformation").setVisibility(false);
		layers.get("GoodsInformationNo").setVisibility(true);
		layers.get("SellPetInformation").setVisibility(false);
		
		// Colour string for updateTextView, converted the same way as in updateGemOrOther.
		String fontcolor=clickgood.getGoodsColor().toString();
		//品质修正值
		double valueBonus=0.0;
		// Quality factor applied to flat bonuses. -1 is white (Color.WHITE), -1204476 is orange
		// and -567589 purple. A flat 100 on a green item shows as 80. A colour not in this list
		// leaves the factor at 0.0, so every flat value shows as 0.
		if(clickgood.getGoodsColor()==-1)
			valueBonus=0.6;//白
		else if(clickgood.getGoodsColor()==Color.parseColor("#11d1e7"))
			valueBonus=0.7;//蓝
		else if(clickgood.getGoodsColor()==Color.GREEN)
			valueBonus=0.8;//绿
		else if(clickgood.getGoodsColor()==-1204476)
			valueBonus=0.9;//黄
		else if(clickgood.getGoodsColor()==-567589)
			valueBonus=1.0;//紫
		
		// Cursor trace: name at 33, level at 58, equipped label at 83 (its text is left
		// unchanged), description at 108, then the inlay count just below the measured
		// description, the slots 25 lower and the bonus rows 30 lower again.
		goodsInformationHeightNO=0;
		goodsInformationHeightNO+=33;
		// Unlike the gem popup, the icon name uses the full goods number.
		updateImageView("goodIcoId", -1, -1, -1, -1,"item"+clickgood.getGoodsNumber()+".png", true, layerid);
		updateTextView("goodsNameId", -1, goodsInformationHeightNO, -1, -1, fontcolor, clickgood.getGoodsName(), true, layerid);
		
		goodsInformationHeightNO+=25;
	    updateTextView("leaveStrId", -1, goodsInformationHeightNO, -1, -1, null,"使用等级："+clickgood.getGoodsLevel(), true, layerid);
	    goodsInformationHeightNO+=25;
	    updateTextView("isUsing", -1, goodsInformationHeightNO, -1, -1, null,null, true, layerid);
	    goodsInformationHeightNO+=25;
	    updateTextView("goodsInfoStrId", -1, goodsInformationHeightNO, -1, -1, null,null, true, layerid);
	    TextView textView=(TextView) layers.get(layerid).viewMap.get("goodsInfoStrId");
	    textView.setText(clickgood.getGoodsDescription());
	    goodsInformationHeightNO+=TextUtil.getHeightOfText(textView, textView.getFontSize(), textView.getWidth())+5;
	    updateTextView("qiankongId", -1, goodsInformationHeightNO, -1, -1, null,"镶嵌孔数："+clickgood.getInlayQuantityAlready()+"/"+clickgood.getInlayQuantityLimit(), true, layerid);
	    goodsInformationHeightNO+=25;
	    List<EquipInlay> epi=epilist;
	    // Slots up to the inlay limit show the empty image and the rest are hidden, so a limit of
	    // 3 shows slots 1 to 3. The first N slots, N being the number already inlaid, then take
	    // the image for the stone colour 1, 2 or 3 of the matching list entry; with no list, or
	    // with any other colour, they keep the empty image.
	    for(int i=0;i<5;i++)
	    {
	    	if(i<clickgood.getInlayQuantityLimit())
	    	updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_66.png", true,layerid);
	    	else
	    	updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1,"backpack_66.png", false,layerid);
	    }
	    // The stone list is read by index, so it needs at least as many entries as the inlaid
	    // count.
	    for(int i=0;i<clickgood.getInlayQuantityAlready();i++)
	    {
	    	if(epi!=null)
	    	{
		    	if(epi.get(i).getStoneColor()==1)
		    	   updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1,"backpack_55.png", true,layerid);
		    	else if(epi.get(i).getStoneColor()==2)
			       updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_33.png", true,layerid);
		    	else if(epi.get(i).getStoneColor()==3)
			       updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1,"backpack_44.png", true,layerid);
	    	}
	    }
	    goodsInformationHeightNO+=30;
	    int ij=0;
	    int i=0;
	    // Every bonus row and its _f partner are hidden first, so rows shown for an earlier item
	    // do not stay visible when this item lacks that stat.
	    updateTextView("gongjiId", -1, -1, -1, -1, fontcolor, null, false, layerid);
	    updateTextView("baojiId", -1, -1, -1, -1, fontcolor, null, false, layerid);
	    updateTextView("minjieId", -1, -1, -1, -1, fontcolor, null, false, layerid);
	    updateTextView("fangyuId", -1, -1, -1, -1, fontcolor, null, false, layerid);
	    updateTextView("yiliaoId", -1, -1, -1, -1, fontcolor, null, false, layerid);
	    updateTextView("xingyunId", -1, -1, -1, -1,null, null, false, layerid);
	    updateTextView("gongjiId_f", -1, -1, -1, -1, null, null, false, layerid);
	    updateTextView("baojiId_f", -1, -1, -1, -1, null, null, false, layerid);
	    updateTextView("minjieId_f", -1, -1, -1, -1, null, null, false, layerid);
	    updateTextView("fangyuId_f", -1, -1, -1, -1, null, null, false, layerid);
	    updateTextView("yiliaoId_f", -1, -1, -1, -1, null, null, false, layerid);
	    //有基本值的修正
	    List<BackpackBonusInformation> bbif=bbilist;
	    // bonusValueN holds the last value stored for each stat so that a following percentage
	    // entry of the same stat can print it beside the percentage; isinittype holds the stat of
	    // the last base entry; ij counts the entries placed on the current row, which decides
	    // whether the cursor moves down.
	    int bonusValue1=0,bonusValue2=0,bonusValue3=0,bonusValue4=0,bonusValue5=0;
	    int isinittype=0;//是否基本属性
	    if(bbif!=null)
	     for(i=0;i<bbif.size();i++)
	     {
	  	   // Trace for a white item (factor 0.6) with a base flat attack of 100 followed by a
	  	   // non-base percentage attack of 10, cursor at C. The first entry writes 攻击：+60 at C,
	  	   // sets ij to 1 and moves to C+22. The second scales the stored 100 to 60, steps back to
	  	   // C, writes 攻击：+60 with （+10%） beside it, returns to C+22, and the row-end step clears
	  	   // ij: one row, cursor at C+22.
	  	   if(bbif.get(i).getBonusType()==4)//攻击
	  	   {
				if(bbif.get(i).getIsInitType()==1)//基础属性
				{
					bonusValue1=bbif.get(i).getBonusValue();
					if(bbif.get(i).getBonusValueType()==0)//增加值
		 	        updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "攻击：+"+(int)(bbif.get(i).getBonusValue()*valueBonus), true, layerid);
					else
					updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "攻击：+"+bbif.get(i).getBonusValue()+"%", true, layerid);
					isinittype=bbif.get(i).getBonusType();
					ij++;
				}
				else
				{
					// A non-base flat entry is printed scaled by the quality factor, and its raw
					// value is stored for a percentage entry that may follow.
					if(bbif.get(i).getBonusValueType()==0)//增加值
					{
					    bonusValue1=bbif.get(i).getBonusValue();
					    updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "攻击：+"+(int)(bbif.get(i).getBonusValue()*valueBonus), true, layerid);
			            ij++;
					}
					else
					{
						// Percentage entry: when ij is 1 or the last base stat was attack it joins
						// the row above by moving back 22, prints the stored value scaled (0 if
						// none was stored) with the percentage in the _f view, and ends with the
						// cursor where it was. Otherwise it takes a new row of its own.
						if(bonusValue1!=0)
						{
						   bonusValue1=(int)(bonusValue1*valueBonus);
						}
						if(ij==1 || isinittype==4)//下移
						{
						  goodsInformationHeightNO-=22;
						}
						updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "攻击：+"+bonusValue1, true, layerid);
						updateTextView("gongjiId_f", -1, goodsInformationHeightNO, -1, -1, null, "（+"+bbif.get(i).getBonusValue()+"%）", true, layerid);
						bonusValue1=0;
						if(ij==1){
					      goodsInformationHeightNO+=22;
						}
						ij++;
					}
				}
				// Row-end step shared by every stat: if this entry left ij at 1 the cursor moves
				// 22 down, and if it left ij at 2 the cursor stays and ij is cleared; a
				// flat-plus-percentage pair therefore takes a single 22-high row.
				if(ij==1)
				  goodsInformationHeightNO+=22;
	  	   	    else
	  	   	      ij=0;
	  	   }
	  	   else if(bbif.get(i).getBonusType()==6)//暴击
	  	   {
	  		  // Critical base values are always printed as percentages; a following non-base entry
	  		  // prints the stored base value unscaled, with the extra percentage beside it.
	  		  if(bbif.get(i).getIsInitType()==1)//基础属性
	  		   {
	  			  bonusValue2=bbif.get(i).getBonusValue();
			      updateTextView("baojiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "暴击："+"+"+bbif.get(i).getBonusValue()+"%", true, layerid);
		          isinittype=bbif.get(i).getBonusType();
		          ij++;
	  		   }
	  		   else
	  		   {
	  			 if(ij==1 || isinittype==6)//下移
	  			  goodsInformationHeightNO-=22;
	  			 updateTextView("baojiId", -1, goodsInformationHeightNO, -1, -1, fontcolor,"暴击："+"+"+bonusValue2+"%", true, layerid);
	  		     updateTextView("baojiId_f", -1, goodsInformationHeightNO, -1, -1,null, "（+"+bbif.get(i).getBonusValue()+"%）", true, layerid);
			     bonusValue2=0;
			     if(ij==1)
			  		   goodsInformationHeightNO+=22;
	  		     ij++;
	  		   }
	  		   if(ij==1)
				  goodsInformationHeightNO+=22;
	  	   	    else
	  	   	      ij=0;
	  	   }
	  	   else if(bbif.get(i).getBonusType()==3)//敏捷
	  	   {
	  		  // Agility follows the critical pattern but prints both values without a % sign.
	  		  if(bbif.get(i).getIsInitType()==1)//基础属性
	  		   {
	  			  bonusValue3=bbif.get(i).getBonusValue();
			      updateTextView("minjieId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "敏捷："+"+"+bbif.get(i).getBonusValue(), true, layerid);
		          isinittype=bbif.get(i).getBonusType();
		          ij++;
	  		   }
	  		   else
	  		   {
	  			  if(ij==1 || isinittype==3)//下移
	  				goodsInformationHeightNO-=22;
		  	      updateTextView("minjieId", -1, goodsInformationHeightNO, -1, -1, fontcolor,"敏捷："+"+"+bonusValue3, true, layerid);
				  updateTextView("minjieId_f", -1, goodsInformationHeightNO, -1, -1, null,"（+"+bbif.get(i).getBonusValue()+"）", true, layerid);
				  bonusValue3=0;
				  if(ij==1)
				    goodsInformationHeightNO+=22;
		  	      ij++;
	  		   } 
	  		    if(ij==1)
				  goodsInformationHeightNO+=22;
	  	   	    else
	  	   	      ij=0;
	  	   }
	  	   else if(bbif.get(i).getBonusType()==5)//防御
	  	   {
	  		 // Defence mirrors attack, except that a base percentage is passed a null colour, so
	  		 // the row keeps whatever colour it had.
	  		 if(bbif.get(i).getIsInitType()==1)//基础属性
	  		 {
	  			bonusValue4=bbif.get(i).getBonusValue();
	  			if(bbif.get(i).getBonusValueType()==0)//增加值
		 	       updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1, fontcolor,"防御：+"+(int)(bbif.get(i).getBonusValue()*valueBonus), true, layerid);
	  			else
	  			  updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1, null,"防御：+"+bbif.get(i).getBonusValue()+"%", true, layerid);
		          isinittype=bbif.get(i).getBonusType();
		          ij++;
	  		 }
	  		 else
			 {
	  		  if(bbif.get(i).getBonusValueType()==0)//增加值
	  		  {
	  			bonusValue4=bbif.get(i).getBonusValue();
	  		   updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1, fontcolor,"防御：+"+(int)(bbif.get(i).getBonusValue()*valueBonus), true, layerid);
			   ij++;
	  		  }
	  		  else
		 		{
	  				if(bonusValue4!=0)
						{
	  					bonusValue4=(int)(bonusValue4*valueBonus);
						}
				  if(ij==1 || isinittype==5)//下移
					goodsInformationHeightNO-=22;
			 	  updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1, fontcolor,"防御：+"+bonusValue4, true, layerid);
				  updateTextView("fangyuId_f", -1, goodsInformationHeightNO, -1, -1, null,"（+"+bbif.get(i).getBonusValue()+"%）", true, layerid);
				  bonusValue4=0;
				  if(ij==1)
				  goodsInformationHeightNO+=22;
			 	  ij++;
			    }
	  		   }
	  		    if(ij==1){
				  goodsInformationHeightNO+=22;
	  		    }
	  	   	    else
	  	   	      ij=0;
	  	   }
	  	   else if(bbif.get(i).getBonusType()==9)//医疗
	  	   {
	  		   // Healing follows the critical pattern, but ij is cleared after the row-end step
	  		   // whatever its value, so the next entry can join this row only through isinittype.
	  		   if(bbif.get(i).getIsInitType()==1)//基础属性
	  		   {
	  			 bonusValue5=bbif.get(i).getBonusValue();
			       updateTextView("yiliaoId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "医疗："+"+"+bbif.get(i).getBonusValue()+"%", true, layerid);
		          isinittype=bbif.get(i).getBonusType();
		          ij++;
	  		   }
	  		   else
	  		   {
	  			 if(ij==1 || isinittype==9)//下移
	  				goodsInformationHeightNO-=22;
		  	       updateTextView("yiliaoId", -1, goodsInformationHeightNO, -1, -1, fontcolor,"医疗："+"+"+bonusValue5+"%", true, layerid);
				   updateTextView("yiliaoId_f", -1, goodsInformationHeightNO, -1, -1, null,"（+"+bbif.get(i).getBonusValue()+"%）", true, layerid);
				   bonusValue5=0;
				   if(ij==1)
					 goodsInformationHeightNO+=22;
			  	   ij++;
	  		   }
		  	 if(ij==1)
				  goodsInformationHeightNO+=22;
	  	     ij=0;
	  	  }
	  	 else if(bbif.get(i).getBonusType()==8)//幸运
	  	  {
			// Luck has no partner view; it goes into the wide xingyunId row and counts as a row
			// entry like the other stats. Bonus types other than 3, 4, 5, 6, 8 and 9 are ignored.
			isinittype=bbif.get(i).getBonusType();	 
		    updateTextView("xingyunId", -1, goodsInformationHeightNO, -1, -1, null,"（幸运+"+bbif.get(i).getBonusValue()+"）", true, layerid);
		    ij++;
		    if(ij==1)
				  goodsInformationHeightNO+=22;
	  	   	else
	  	      ij=0;
	  	  }
	     }
	    // The frame follows the final cursor: background height cursor-4, side edges cursor-15 and
	    // bottom pieces at cursor+12, so a cursor of 300 gives a 296-high background and bottom
	    // pieces at y 312.
	    updateImageView("backageBjId", -1, -1,goodsInformationHeightNO-4, -1, null, true, layerid);
	    updateImageView("backageBjId_l", -1, -1,goodsInformationHeightNO-4-11, -1, null, true, layerid);
	    updateImageView("backageBjId_r", -1, -1, goodsInformationHeightNO-4-11, -1, null, true, layerid);
	    updateImageView("backageBjId_ld", -1, goodsInformationHeightNO-4+20-4, -1, -1, null, true, layerid);
	    updateImageView("backageBjId_rd", -1, goodsInformationHeightNO-4+20-4, -1, -1, null, true, layerid);
	    updateImageView("backageBjId_d", -1, goodsInformationHeightNO-4+20-4, -1, -1, null, true, layerid);
	    goodsInformationHeightNO=0;
	}
	/**
	 * Text overload that sets font size and visibility besides the basic properties; the overloads
	 * below leave out visibility, font size or gravity, and the views keep whatever TextView sets
	 * by default.
	 */
	public void initTextView(String text,String id,float x,float y,int height,int width,int color,int fontSize,boolean visibility,Layer layer)
	{
		TextView textView=new TextView();
		textView.setText(text);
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
	//设置 注册 和 显示
	public void updateImageView(String id,float x,float y,int height,int width,String bitmapname,boolean visibility,String layid)
	{
		// Arguments run id, x, y, height, width. A -1 for any of the four numbers, or a null
		// bitmap name, keeps the current value, so -1 itself can never be set; visibility is
		// always applied. The id must name an ImageView in the given layer, and the changed view
		// is then passed to setImageView, a step updateTextView does not take.
		ImageView imageView=(ImageView) layers.get(layid).viewMap.get(id);
		if(x!=-1)
		{
			imageView.setX(x);
		}
		if(y!=-1)
		{
			imageView.setY(y);
		}
		if(height!=-1)
		{
			imageView.setHeight(height);
		}
		if(width!=-1)
		{
			imageView.setWidth(width);
		}
		if(bitmapname!=null)
		{
			imageView.setNewBitMapName(bitmapname);
		}
		imageView.setVisibility(visibility);
		setImageView(imageView);
	}
	//修改文本
	public void updateTextView(String id,float x,float y,int height,int width,String color,String text,boolean visibility,String layid)
	{
		// Same keep-current rule as updateImageView, with a null colour or text also leaving the
		// view as it is. The colour is a decimal ARGB string such as getGoodsColor().toString(),
		// and a non-numeric string makes Integer.parseInt throw NumberFormatException.
		TextView textView=(TextView) layers.get(layid).viewMap.get(id);
		if(x!=-1)
		{
			textView.setX(x);
		}
		if(y!=-1)
		{
			textView.setY(y);
		}
		if(height!=-1)
		{
			textView.setHeight(height);
		}
		if(width!=-1)
		{
			textView.setWidth(width);
		}
		if(color!=null)
		{
			textView.setColor(Integer.parseInt(color));
		}
		if(text!=null)
		{
			textView.setText(text);
		}
		textView.setVisibility(visibility);
	}
	/**
	 * Adds gravity to the full overload; initSendmail uses it with gravity 1 for the attachment
	 * counts.
	 */
	public void initTextView(String text,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,boolean visibility,Layer layer)
	{
		TextView textView=new TextView();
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
	 * Image overload with explicit visibility, used where an image must start hidden (the inlay
	 * slots) or shown (the pet stars).
	 */
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,boolean visibility,Layer layer)
	{
		ImageView imageView=new ImageView();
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
	 * Image overload without visibility; the view keeps the default ImageView visibility.
	 */
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,Layer layer)
	{
		ImageView imageView=new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		layer.addView(imageView);
	}
	public void initTextView(String text,String id,float x,float y,int height,int width,int color,Layer layer)
	{
		TextView textView=new TextView();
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
	 * Text overload with font size but no visibility; most base-layer texts use it.
	 */
	public void initTextView(String text,String id,float x,float y,int height,int width,int color,int fontSize,Layer layer)
	{
		TextView textView=new TextView();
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
	public void initTextView(String text,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,Layer layer)
	{
		TextView textView=new TextView();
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
	 * Undoes the grid reservations made during retrieval by setting each reserved grid back to
	 * state 0. "0" marks a slot that reserved nothing and is skipped, so it can be called with all
	 * three slot variables at any point.
	 */
	private void releaseBagGrids(String... gridNumbers)
	{
		BagGridNumberService bgns=new BagGridNumberService();
		for(String g:gridNumbers)
			if(!g.equals("0"))
				bgns.updateBagGridNumber(g, 0, false);
	}
	/**
	 * Acts on release only. filterClick runs before the dispatch, so an open popup is hidden first
	 * and a tapped attachment can then open its own. The retrieve branch checks space for every
	 * attachment, reserving one free bag grid per attachment that needs one and releasing them on
	 * any rejection, and only then sends the request with the reserved grid numbers.
	 */
	@Override
	public void OnTouchMethod(MotionEvent event) {
		// One Parameter per touch carries the request fields for whichever branch sends a message.
		Parameter parameter=new Parameter();
		// 单击
		if (event.getAction() == MotionEvent.ACTION_UP) {		
			// 判断哪个view被点击--用户可以编辑某一个具体的view对应的点击事件
			ViewIdData idData = returnClickedId(event.getRawX(), event.getRawY());
			// 视图点击过滤-- 看是被点击到已有的视图上去或是点击到空白处
			filterClick(idData);
			// A tap on empty space gives null here and only leads to the popup hiding already done
			// by filterClick.
			if (idData != null) {
				if(idData.getId().equals("close"))//右上角--关闭
				{
					 GameActivity.gameActivity.uiView.gameFrame.closeUI();
				}
				else if(idData.getId().equals("goods1_pictrue") || idData.getId().equals("goods1_number") || 
						idData.getId().equals("goods1_name"))//第1件物品
				{
					 // Field 2 of the attachment picks the source of the details: -2 (pet) and -1
					 // (equipment) are requested from the server with field 0 as the key, after
					 // empty message 14 is posted to the game handler; anything else is looked up
					 // locally and shown in the gem/other popup.
					 if(useremail.getFirstGoods().split("@")[2].equals("-2"))//宠物
					 {
						 GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
						 parameter.setPara1(useremail.getFirstGoods().split("@")[0]);
						 MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction", "petInformation", parameter));
					 }
					 else if(useremail.getFirstGoods().split("@")[2].equals("-1"))//装备
					 {
						 GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
						 parameter.setPara1(useremail.getFirstGoods().split("@")[0]);
						 MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction", 
								 "equipmentBonusInformation", parameter));
					 }
					 else//其他
					   updateGemOrOther(useremail.getFirstGoods().split("@")[0],"GemOrotherInformation");
				}
				else if(idData.getId().equals("goods2_pictrue") || idData.getId().equals("goods2_number") || 
						idData.getId().equals("goods2_name"))//第2件物品
				{
					 if(useremail.getSecondGoods().split("@")[2].equals("-2"))//宠物
					 {
						 GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
						 parameter.setPara1(useremail.getSecondGoods().split("@")[0]);
						 MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction", "petInformation", parameter));
					 }
					 else if(useremail.getSecondGoods().split("@")[2].equals("-1"))//装备
					 {
						 GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
						 parameter.setPara1(useremail.getSecondGoods().split("@")[0]);
						 MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction", 
								 "equipmentBonusInformation", parameter));
					 }
					 else//其他
					   updateGemOrOther(useremail.getSecondGoods().split("@")[0],"GemOrotherInformation");
				}
				else if(idData.getId().equals("goods3_pictrue") || idData.getId().equals("goods3_number") || 
						idData.getId().equals("goods3_name"))//第3件物品
				{
					 if(useremail.getThirdGoods().split("@")[2].equals("-2"))//宠物
					 {
						 GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
						 parameter.setPara1(useremail.getThirdGoods().split("@")[0]);
						 MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction", "petInformation", parameter));
					 }
					 else if(useremail.getThirdGoods().split("@")[2].equals("-1"))//装备
					 {
						 GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
						 parameter.setPara1(useremail.getThirdGoods().split("@")[0]);
						 MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction", 
								 "equipmentBonusInformation", parameter));
					 }
					 else//其他
					   updateGemOrOther(useremail.getThirdGoods().split("@")[0],"GemOrotherInformation");
				}
				else if(idData.getId().equals("email_send_bg") || idData.getId().equals("email_send"))//提取邮件
				{
					// allNum counts the new bag grids needed and allPetNum the pet attachments;
					// the three bagGridNumber strings hold the grid reserved for each attachment,
					// or "0" when none.
					int allNum=0;//格数
					int allPetNum=0;//宠物
					String bagGridNumber1="0",bagGridNumber2="0",bagGridNumber3="0";
					List<Backpack> back;
					BackpackService bs=new BackpackService();
					// If the bag query returns null, every bag check and reservation is skipped,
					// the grids stay "0" and allPetNum stays 0, so the request is sent with no
					// checks.
					back=bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);//背包道具
					if(back!=null)
					{
					   if(!(useremail.getFirstGoods().equals("0")))//有附件
					   {
						  // Equipment always needs a grid of its own: the first grid found in
						  // state 0 is marked 1 at once, before the next attachment asks for a
						  // free grid.
						  if(useremail.getFirstGoods().split("@")[2].equals("-1"))//装备占据格数
						  {
					        BagGridNumberService bgns=new BagGridNumberService();
							BagGridNumber bgn1=bgns.queryBagGridNumberAsState(0);
							// No free grid left: the bag is full.
							if(bgn1 == null){
								ConfirmDialogView.showMessage("背包空间不足，请整理背包后再提取物品！",null,0);
								return;
							}
					        bagGridNumber1=bgn1.getBagGridNumber();
					        bgns.updateBagGridNumber(bgn1.getBagGridNumber(), 1,false);
							allNum++;
						  }
						  else if(useremail.getFirstGoods().split("@")[2].equals("-2"))//宠物
							 allPetNum++;
						  else
						  {
							  // Stackable goods already in the bag need no grid, but the combined
							  // count must stay at most 99: 60 held plus 40 attached is 100 and is
							  // rejected. Goods not yet in the bag reserve a new grid as equipment
							  // does.
							  Backpack backpaackfull=bs.getBackpackAsGoodsNumberAndUserId(UserData.userId, useremail.getFirstGoods().split("@")[0], "");
							  if(backpaackfull!=null)
							  {
								  if(Integer.parseInt(useremail.getFirstGoods().split("@")[2])+backpaackfull.getGoodsQuality()>99)
								  {
									  ConfirmDialogView.showMessage("携带物品上限不能超过99个,请整理背包后再提取物品！",null,0);
									  return;
								  }
							  }
							  else
							  {
							      BagGridNumberService bgns=new BagGridNumberService();
								  BagGridNumber bgn1=bgns.queryBagGridNumberAsState(0);
								  if(bgn1 == null){
								  	ConfirmDialogView.showMessage("背包空间不足，请整理背包后再提取物品！",null,0);
								  	return;
								  }
							       bagGridNumber1=bgn1.getBagGridNumber();
							      bgns.updateBagGridNumber(bgn1.getBagGridNumber(), 1,false);
								  allNum++;
							  }  
						  }
					   }
						  
					   // The second and third attachments follow the same rules, and every
					   // rejection from here on releases the grids reserved so far; the first
					   // attachment's rejections need no release because nothing is reserved
					   // before it.
					   if(!(useremail.getSecondGoods().equals("0")))//有附件
					   {
						  if(useremail.getSecondGoods().split("@")[2].equals("-1"))//装备占据格数
						  {
						     allNum++;
						     BagGridNumberService bgns=new BagGridNumberService();
						     BagGridNumber bgn1=bgns.queryBagGridNumberAsState(0);
						     if(bgn1 == null){
						     	ConfirmDialogView.showMessage("背包空间不足，请整理背包后再提取物品！",null,0);
						     	releaseBagGrids(bagGridNumber1,bagGridNumber2,bagGridNumber3);
						     	return;
						     }
						     bagGridNumber2=bgn1.getBagGridNumber();
						     bgns.updateBagGridNumber(bgn1.getBagGridNumber(), 1,false);
						  }
						  else if(useremail.getSecondGoods().split("@")[2].equals("-2"))//宠物
							 allPetNum++;
						  else
						  {
							  Backpack backpaackfull=bs.getBackpackAsGoodsNumberAndUserId(UserData.userId, useremail.getSecondGoods().split("@")[0], "");
							  if(backpaackfull!=null)
							  {
								  if(Integer.parseInt(useremail.getSecondGoods().split("@")[2])+backpaackfull.getGoodsQuality()>99)
								  {
									  ConfirmDialogView.showMessage("携带物品上限不能超过99个,请整理背包后再提取物品！",null,0);
									  releaseBagGrids(bagGridNumber1,bagGridNumber2,bagGridNumber3);
									  return;
								  }
							  }
							  else
							  {
							      BagGridNumberService bgns=new BagGridNumberService();
								  BagGridNumber bgn1=bgns.queryBagGridNumberAsState(0);
								  if(bgn1 == null){
								  	ConfirmDialogView.showMessage("背包空间不足，请整理背包后再提取物品！",null,0);
								  	releaseBagGrids(bagGridNumber1,bagGridNumber2,bagGridNumber3);
								  	return;
								  }
							       bagGridNumber2=bgn1.getBagGridNumber();
							      bgns.updateBagGridNumber(bgn1.getBagGridNumber(), 1,false);
								  allNum++;
							  }  
						  }  
					   }
						  
					   if(!(useremail.getThirdGoods().equals("0")))//有附件
					   {
						  if(useremail.getThirdGoods().split("@")[2].equals("-1"))//装备占据格数
						  {
						     BagGridNumberService bgns=new BagGridNumberService();
							 BagGridNumber bgn1=bgns.queryBagGridNumberAsState(0);
							 if(bgn1 == null){
							 	ConfirmDialogView.showMessage("背包空间不足，请整理背包后再提取物品！",null,0);
							 	releaseBagGrids(bagGridNumber1,bagGridNumber2,bagGridNumber3);
							 	return;
							 }
					         bagGridNumber3=bgn1.getBagGridNumber();
					         bgns.updateBagGridNumber(bgn1.getBagGridNumber(), 1,false);
							 allNum++;
					      }
						  else if(useremail.getThirdGoods().split("@")[2].equals("-2"))//宠物
							 allPetNum++;
						  else
						  {
							  Backpack backpaackfull=bs.getBackpackAsGoodsNumberAndUserId(UserData.userId, useremail.getThirdGoods().split("@")[0], "");
							  if(backpaackfull!=null)
							  {
								  if(Integer.parseInt(useremail.getThirdGoods().split("@")[2])+backpaackfull.getGoodsQuality()>99)
								  {
									  ConfirmDialogView.showMessage("携带物品上限不能超过99个,请整理背包后再提取物品！",null,0);
									  releaseBagGrids(bagGridNumber1,bagGridNumber2,bagGridNumber3);
									  return;
								  }
							  }
							  else
							  {
							      BagGridNumberService bgns=new BagGridNumberService();
								  BagGridNumber bgn1=bgns.queryBagGridNumberAsState(0);
								  if(bgn1 == null){
								  	ConfirmDialogView.showMessage("背包空间不足，请整理背包后再提取物品！",null,0);
								  	releaseBagGrids(bagGridNumber1,bagGridNumber2,bagGridNumber3);
								  	return;
								  }
							       bagGridNumber3=bgn1.getBagGridNumber();
							      bgns.updateBagGridNumber(bgn1.getBagGridNumber(), 1,false);
								  allNum++;
							  }  
						  }
					   }
					   // Bag limit of 48: 46 items held plus 3 new grids is 49 and is rejected.
					   // Attachments that stack onto goods already held add nothing to allNum, and
					   // with allNum at 0 this check is skipped.
					   if((back.size()+allNum>48) && allNum!=0)
						{
						   ConfirmDialogView.showMessage("背包空间不足，请整理背包后再提取物品！",null,0);
						   releaseBagGrids(bagGridNumber1,bagGridNumber2,bagGridNumber3);
						   return;
						}
					}
				    // Pet limit of 5 unsold pets: 4 held plus 2 attached pets is 6 and is
				    // rejected, releasing any reserved grids; with no pet attachments the check is
				    // skipped.
				    UserPetService ups=new UserPetService();
 				    List<UserPet> petlist= ups.queryUserPetNOSell(UserData.userId);
					if((petlist!=null) && (petlist.size()+allPetNum)>5 && allPetNum!=0)
					{
					   ConfirmDialogView.showMessage("宠物格数不足，请处理后再提取物品！",null,0);
					   releaseBagGrids(bagGridNumber1,bagGridNumber2,bagGridNumber3);
					}
					else//发送请求
					{
					   // Request payload: para1 is the mail id and para2 the three reserved grid
					   // numbers joined by @, so "7@0@0" when only the first attachment took grid
					   // 7.
					   GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
					   parameter.setPara1(useremail.getId().toString());
					   parameter.setPara2(bagGridNumber1+"@"+bagGridNumber2+"@"+bagGridNumber3);
					   MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction", "retrieveEmail", parameter));	
					}
				}
			}
		}
	}
	/**
	 * After the base handling, each visible popup is hidden when the tap hit nothing or hit a view
	 * on another layer; a tap on the popup itself keeps it open. OnTouchMethod calls this before
	 * acting on the tap, so tapping a second attachment hides the current popup before the new one
	 * opens.
	 */
	@Override
	public void filterClick(ViewIdData viewIdData) {
		super.filterClick(viewIdData);
		//与点击的位置比较
		if(layers.get("GoodsInformationNo").isVisibility())
		{
			//单击了空白处且不是道具背包--隐藏道具背包
			if(viewIdData==null)
			{
			    layers.get("GoodsInformationNo").setVisibility(false);
			}
			else if(viewIdData!=null && !(viewIdData.getLayId().equals("GoodsInformationNo")))
			{
				 layers.get("GoodsInformationNo").setVisibility(false);
			}
		}
		if(layers.get("GemOrotherInformation").isVisibility())
		{
			//单击了空白处且不是道具背包--隐藏道具背包
			if(viewIdData==null)
			{
			    layers.get("GemOrotherInformation").setVisibility(false);
			}
			else if(viewIdData!=null && !(viewIdData.getLayId().equals("GemOrotherInformation")))
			{
				 layers.get("GemOrotherInformation").setVisibility(false);
			}
		}
		if(layers.get("SellPetInformation").isVisibility())
		{
			//单击了空白处且不是道具背包--隐藏道具背包
			if(viewIdData==null)
			{
			    layers.get("SellPetInformation").setVisibility(false);
			}
			else if(viewIdData!=null && !(viewIdData.getLayId().equals("SellPetInformation")))
			{
				 layers.get("SellPetInformation").setVisibility(false);
			}
		}
	}
}
