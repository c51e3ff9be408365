/*
 * Builds and drives a paged shop screen: the constructor creates fixed layers of image and text
 * views, loads the goods of sell type 2 and the local user, then fills eight item slots for the
 * current page. Touches arrive in OnTouchMethod, which selects a slot (showing the detail panel
 * and a highlight frame), changes page, opens the purchase dialog and, on confirm, checks gold and
 * backpack room before sending a shopSale message. The quantity typed into the dialog is read back
 * in onDraw once EditTextView reports that input has finished. The fields clickgood, buynum,
 * currPage and maxPage carry state between these calls, and clickgood is checked to be non-null
 * before the dialog is opened.
 */
package com.quavora.surfaceview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BagGridNumber;
import com.quavora.po.Goods;
import com.quavora.po.GoodsBonusInformation;
import com.quavora.po.Users;
import com.quavora.service.BackpackService;
import com.quavora.service.BagGridNumberService;
import com.quavora.service.GoodsBonusInformationService;
import com.quavora.service.GoodsService;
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
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.Parameter;

import java.util.List;

public class ShopSellLayout extends UILayout{
	
	/**
	 * Goods of sell type 2 as loaded in the constructor; a null list makes updateShopSell hide all
	 * eight slots and show page "1/1".
	 */
	private List<Goods> goodsList = null;
	/**
	 * User record read once in the constructor; updateShopSell and updateShowGold display its
	 * gold, while the purchase check queries the user again instead of using this copy.
	 */
	public Users localuser = null;
	/**
	 * Item selected from the current page; set by clickSellGood and cleared by most other clicks,
	 * so the buy button and the confirm step see it only while the selection is still live.
	 */
	private Goods clickgood = null;
	/**
	 * Quantity for the purchase dialog; reset to 1 whenever the dialog is filled and changed only
	 * by edittext after a valid entry of 1 to 99.
	 */
	private int buynum = 1;
	/**
	 * Set to 1 when the quantity field is tapped so that onDraw routes the finished text input to
	 * edittext; onDraw resets it to 0 afterwards.
	 */
	private int clickEditText = 0;//记录点击EditText的类型
	private int maxPage = 0; //最大页
	/**
	 * Zero-based page index, while the page label shows it one-based; paging keeps it in the range
	 * 0 to maxPage-1.
	 */
	private int currPage = 0; //当前页
	
	/**
	 * initData must run before updateShopSell, because updateShopSell looks up the slot layers "1"
	 * to "8" and the "shopsell" layer by id and needs them to exist.
	 */
	public ShopSellLayout(){
		uiType = "ShopSellLayout";
		initData();
		GoodsService gs = new GoodsService();
		UserService us = new UserService();
		// Only goods whose sell type is 2 are listed in this screen.
		goodsList = gs.queryGoodsAsGoodsSellType(2); //查询黄金商店
		localuser = us.queryAllUser();
		updateShopSell();
	}
	
	/**
	 * Adds every layer in a fixed order; the slot layers must be named "1" to "8" because the
	 * paging and highlight code build those ids from numbers.
	 */
	public void initData(){
		initShopSell();
		initShopSellGoods1();
		initShopSellGoods2();
		initShopSellGoods3();
		initShopSellGoods4();
		initShopSellGoods5();
		initShopSellGoods6();
		initShopSellGoods7();
		initShopSellGoods8();
		initbiansekuang();
		initGoodsInformation();
		initConfirmBuyDialog();
	}
	/**
	 * Static frame of the screen: background and border pieces, the item list panel, the
	 * description panel, the gold readout, the buy button, the page arrows with the page label,
	 * the recharge button and the close button, all in one layer with id "shopsell".
	 */
	public void initShopSell(){//黄金商店
		Layer layer = new Layer();
		layer.setId("shopsell");
		initImageView("gang_bg.png",null,11,40,430,708,layer);
		initImageView("gang_border2.png",null,4,28,73,76,layer);
		initImageView("gang_border6u.png",null,79,40,4,575,layer);
		initImageView("gang_border1.png",null,650,28,73,76,layer);
		initImageView("gang_border5l.png",null,11,97,356,4,layer);
		initImageView("gang_border5r.png",null,715,97,356,4,layer);
		initImageView("gang_border4.png",null,11,453,17,18,layer);
		initImageView("gang_border3.png",null,701,453,17,18,layer);
		initImageView("gang_border6d.png",null,28,466,4,671,layer);
		initImageView("backpack_On.png",null,321,26,28,107,layer);
		initImageView("shang_biaoti.png","ns_name",353,28,19,48,layer);
		
		initImageView("gang_bg9_fu1.png",null,288,57,396,412,layer);
		initImageView("sale_line1.png",null,288,62,11,412,layer);
		initImageView("sale_line1.png",null,288,139,11,412,layer);
		initImageView("sale_line1.png",null,288,215,11,412,layer);
		initImageView("sale_line1.png",null,288,292,11,412,layer);
		initImageView("sale_line1.png",null,288,370,11,412,layer);
		initImageView("sale_line2.png",null,494,67,72,3,layer);
		initImageView("sale_line2.png",null,494,143,72,3,layer);
		initImageView("sale_line2.png",null,494,220,72,3,layer);
		initImageView("sale_line2.png",null,494,298,72,3,layer);
		initImageView("gang_jiao9lu_fu1.png",null,288,57,11,6,layer);
		initImageView("gang_border9u_fu1.png",null,294,57,11,404,layer);
		initImageView("gang_jiao9ru_fu1.png",null,696,57,11,6,layer);
		initImageView("gang_border9l_fu1.png",null,288,67,389,2,layer);
		initImageView("gang_border9r_fu1.png",null,700,67,389,2,layer);
		initImageView("gang_jiao9ld_fu1.png",null,288,447,11,6,layer);
		initImageView("gang_jiao9rd_fu1.png",null,696,447,11,6,layer);
		initImageView("gang_border9d_fu1.png",null,294,448,11,402,layer);
		
		initImageView("gang_bg1_fu1.png",null,23,57,400,260,layer);
		initImageView("gang_border7u_fu1.png",null,23,57,4,260,layer);
		initImageView("gang_border8l_fu1.png",null,23,58,393,4,layer);
		initImageView("gang_border8r_fu1.png",null,279,58,394,4,layer);
		initImageView("gang_border7d_fu1.png",null,23,452,4,260,layer);
		
		initImageView("shang_huli.png",null,47,50,207,208,layer);
		
		initImageView("gang_bg9.png",null,35,249,162,234,layer);
		initImageView("sm_sale_line1.png",null,35,249,11,234,layer);
		initImageView("shang_shuo.png",null,35,235,21,93,layer);
		
		//黄金
		initImageView("backpack_Enter1.png",null,143,418,29,106,layer);
		initImageView("shang_xianyou.png",null,46,423,22,87,layer);
		// Placeholder text that updateShopSell replaces with the user's formatted gold as soon as
		// the constructor runs.
		initTextView("999,999","gold_id",153,421,27,58,Color.YELLOW,10,-1,true,layer);
		
		initImageView("backpack_Press1.png","ns_confirmbuy_bg",559,391,46,120,layer);
		initImageView("shang_goumai.png","ns_confirmbuy",569,401,24,94,layer);
		
		//上下页按钮
		initImageView("shang_l.png","lastpage_id",310,403,30,28,layer);
		// Placeholder that updateShopSell overwrites with "current/max", for example "2/3".
		initTextView("1/3","page_id",389,404,24,50,Color.WHITE,14,layer);
		initImageView("shang_r.png","nextpage_id",461,403,30,28,layer);
		//充值按钮
		initImageView("backpack_Press2.png","btn_recharge_bg",210,63,29,65,layer);
		initImageView("charge_btn.png","btn_recharge",214,66,23,57,layer);
		//关闭按钮
		initImageView("btn_closeup.png","ns_close",686,14,52,53,layer);
		addLayer(layer);
	}

	/**
	 * Slots 1 to 8 share one template and form a grid of two columns (x 312 and 518) and four rows
	 * (y 80, 157, 234, 313); each slot's view ids carry its number so updateShopSell can address
	 * them.
	 */
	public void initShopSellGoods1(){
		Layer layer = new Layer();
		layer.setId("1");
		initImageView("backpack_Goods.png","ns_goods1_bg",312,80,51,51,layer);
		initImageView("item1100.png","ns_goods1",312,80,51,51,layer);
		initTextView("包子","ns_goods1_name",388,80,21,100,Color.YELLOW,10,layer);
		initImageView("shang_yuanbao.png",null,388,114,12,21,layer);
		initTextView("23","ns_goods1_price",412,109,21,100,Color.YELLOW,10,layer);
		addLayer(layer);
		// Visibility is switched again by updateShopSell depending on whether the current page has
		// an item at this position.
		layers.get("1").setVisibility(true);
	}
	
	public void initShopSellGoods2(){
		Layer layer = new Layer();
		layer.setId("2");
		initImageView("backpack_Goods.png","ns_goods2_bg",518,80,51,51,layer);
		initImageView("item1100.png","ns_goods2",518,80,51,51,layer);
		initTextView("包子","ns_goods2_name",594,80,21,100,Color.YELLOW,10,layer);
		initImageView("shang_yuanbao.png",null,594,114,12,21,layer);
		initTextView("23","ns_goods2_price",618,109,21,100,Color.YELLOW,10,layer);
		addLayer(layer);
		layers.get("2").setVisibility(true);
	}
	
	public void initShopSellGoods3(){
		Layer layer = new Layer();
		layer.setId("3");
		initImageView("backpack_Goods.png","ns_goods3_bg",312,157,51,51,layer);
		initImageView("item1100.png","ns_goods3",312,157,51,51,layer);
		initTextView("包子","ns_goods3_name",388,157,21,100,Color.YELLOW,10,layer);
		initImageView("shang_yuanbao.png",null,388,191,12,21,layer);
		initTextView("23","ns_goods3_price",412,186,21,100,Color.YELLOW,10,layer);
		addLayer(layer);
		layers.get("3").setVisibility(true);
	}
	
	public void initShopSellGoods4(){
		Layer layer = new Layer();
		layer.setId("4");
		initImageView("backpack_Goods.png","ns_goods4_bg",518,157,51,51,layer);
		initImageView("item1100.png","ns_goods4",518,157,51,51,layer);
		initTextView("包子","ns_goods4_name",594,157,21,100,Color.YELLOW,10,layer);
		initImageView("shang_yuanbao.png",null,594,191,12,21,layer);
		initTextView("23","ns_goods4_price",618,186,21,100,Color.YELLOW,10,layer);
		addLayer(layer);
		layers.get("4").setVisibility(true);
	}
	
	public void initShopSellGoods5(){
		Layer layer = new Layer();
		layer.setId("5");
		initImageView("backpack_Goods.png","ns_goods5_bg",312,234,51,51,layer);
		initImageView("item1100.png","ns_goods5",312,234,51,51,layer);
		initTextView("包子","ns_goods5_name",388,234,21,100,Color.YELLOW,10,layer);
		initImageView("shang_yuanbao.png",null,388,268,12,21,layer);
		initTextView("23","ns_goods5_price",412,263,21,100,Color.YELLOW,10,layer);
		addLayer(layer);
		layers.get("5").setVisibility(true);
	}
	
	public void initShopSellGoods6(){
		Layer layer = new Layer();
		layer.setId("6");
		initImageView("backpack_Goods.png","ns_goods6_bg",518,234,51,51,layer);
		initImageView("item1100.png","ns_goods6",518,234,51,51,layer);
		initTextView("包子","ns_goods6_name",594,234,21,100,Color.YELLOW,10,layer);
		initImageView("shang_yuanbao.png",null,594,268,12,21,layer);
		initTextView("23","ns_goods6_price",618,263,21,100,Color.YELLOW,10,layer);
		addLayer(layer);
		layers.get("6").setVisibility(true);
	}
	
	public void initShopSellGoods7(){
		Layer layer = new Layer();
		layer.setId("7");
		initImageView("backpack_Goods.png","ns_goods7_bg",312,313,51,51,layer);
		initImageView("item1100.png","ns_goods7",312,313,51,51,layer);
		initTextView("包子","ns_goods7_name",388,313,21,100,Color.YELLOW,10,layer);
		initImageView("shang_yuanbao.png",null,388,347,12,21,layer);
		initTextView("23","ns_goods7_price",412,342,21,100,Color.YELLOW,10,layer);
		addLayer(layer);
		layers.get("7").setVisibility(true);
	}
	public void initShopSellGoods8(){
		Layer layer = new Layer();
		layer.setId("8");
		initImageView("backpack_Goods.png","ns_goods8_bg",518,313,51,51,layer);
		initImageView("item1100.png","ns_goods8",518,313,51,51,layer);
		initTextView("包子","ns_goods8_name",594,313,21,100,Color.YELLOW,10,layer);
		initImageView("shang_yuanbao.png",null,594,347,12,21,layer);
		initTextView("23","ns_goods8_price",618,342,21,100,Color.YELLOW,10,layer);
		addLayer(layer);
		layers.get("8").setVisibility(true);
	}
	
	/**
	 * Detail panel for the selected item; its text and image are rewritten by
	 * updateGoodsInformation, and filterClick hides it again when a click lands outside this
	 * layer.
	 */
	public void initGoodsInformation(){
		Layer layer = new Layer();
		layer.setId("GoodsInformation");
		initImageView("fight_menu_null.png","sm_goods_bg",49,270,64,64,layer);
		initImageView("item1100.png","sm_goods_logo",55,277,51,51,layer);
		initTextView("出售价格：",null,52,339,21,65,Color.WHITE,9,layer);
		initImageView("shang_yuanbao.png",null,52,373,12,21,layer);
		initTextView("23","sm_goods_price",78,368,21,100,Color.YELLOW,10,layer);
		initTextView("生命石","sm_goods_name",134,270,21,100,Color.YELLOW,10,layer);
		initTextView("这里是物品的详细信息","sm_goods_information",134,298,80,117,Color.WHITE,10,layer);
		
		addLayer(layer);
		layers.get("GoodsInformation").setVisibility(true);
	}
	
	
	
	/**
	 * Purchase dialog kept hidden until the buy button is pressed with an item selected; its views
	 * are filled by updateConfirmBuyDialog and its quantity by edittext.
	 */
	public void initConfirmBuyDialog(){
		Layer layer = new Layer();
		layer.setId("confirmBuy");
		initImageView("backpack_bj_Delete.png",null,236,136,213,324,true,layer);
		
		initImageView("chat_ninqueding.png","cbd_tishiyu",284,168,20,232,true,layer);
		
		initImageView("backpack_Goods.png","cbd_goodspicture_bg",276,207,51,51,true,layer);
		initImageView("item1100.png","cbd_goodspicture",276,207,51,51,true,layer);
		
		initImageView("chat_mingcheng.png","cbd_namepicture",349,200,21,48,true,layer);
		initTextView("包子","cbd_name",407,200,21,100,Color.WHITE,10,layer);
		initImageView("chat_shuliang.png","cbd_numberpicture",349,227,21,48,true,layer);
		initImageView("backpack_Enter4.png","buy_number_bg",402,223,26,43,layer);
		initTextView("1","ns_buy_number",407,227,21,100,Color.WHITE,10,layer);
		initImageView("chat_shoujia.png","cbd_pricepicture",349,253,21,47,true,layer);
		initTextView("100","cbd_price",407,253,21,100,Color.WHITE,10,layer);
		
		initImageView("backpack_Press.png","cbd_confirm_bg",282,286,29,83,layer);
		initImageView("backpack_words15.png","cbd_confirm",304,292,18,39,layer);
		initImageView("backpack_Press.png","cbd_cancel_bg",433,286,29,83,layer);
		initImageView("backpack_words16.png","cbd_cancel",454,292,18,39,layer);
		
		addLayer(layer);
		// Starts hidden; only the buy-button branch of OnTouchMethod shows it, and both confirm
		// and cancel hide it.
		layers.get("confirmBuy").setVisibility(false);
		
	}
	/**
	 * Fills the dialog from clickgood, so it must only be called while clickgood is non-null; the
	 * caller in OnTouchMethod checks this.
	 */
	public void updateConfirmBuyDialog(){
		buynum = 1;
		// The icon name is "item" plus the first four characters of the goods number, so a goods
		// number 11001234 would give "item1100.png"; the number must have at least four characters
		// or substring throws.
		updateImageView("cbd_goodspicture",-1,-1,-1,-1,"item"+clickgood.getGoodsNumber().toString().substring(0, 4)+".png",true,"confirmBuy");
		updateTextView("cbd_name",-1,-1,-1,-1,null,clickgood.getGoodsName(),true,"confirmBuy");
		updateTextView("ns_buy_number",-1,-1,-1,-1,null,buynum+"",true,"confirmBuy");
		// Total shown is quantity times unit price; since buynum was just reset to 1, this first
		// shows the unit price.
		updateTextView("cbd_price",-1,-1,-1,-1,null,(buynum*clickgood.getGoodsPrice())+"",true,"confirmBuy");
	}
	
	/**
	 * Recomputes the page count, redraws the gold readout and fills or hides each of the eight
	 * slots for currPage, then rewrites the page label.
	 */
	public void updateShopSell(){
		//计算最大页数
		if(goodsList != null){
			int tempnum = goodsList.size();
			// Page count is the ceiling of size divided by 8 with a minimum of one page, for
			// example 17 items give 17/8+1 = 3 pages and 0 items still give 1 page.
			if(tempnum<8){
				maxPage = 1;
			}else{
				if(tempnum%8 == 0){
					maxPage = tempnum/8;
				}else{
					maxPage = tempnum/8+1;
				}
			}
			//更新金币值
			String goldsize = localuser.getUserGold().toString();
			// Inserts thousands separators into the gold text, for example 45678 becomes "45,678".
			if(localuser.getUserGold()>999 && localuser.getUserGold()<=999999){
				updateTextView("gold_id",-1,-1,-1,-1,null,goldsize.substring(0,goldsize.length()-3)+","+goldsize.substring(goldsize.length()-3,goldsize.length()),true,"shopsell");
			}else if(localuser.getUserGold()>999999){
				// Above 999,999 two separators are inserted, for example 1234567 becomes
				// "1,234,567".
				updateTextView("gold_id",-1,-1,-1,-1,null,goldsize.substring(0,goldsize.length()-6)+","+goldsize.substring(goldsize.length()-6,goldsize.length()-3)+","+goldsize.substring(goldsize.length()-3,goldsize.length()),true,"shopsell");
			}else{
				updateTextView("gold_id",-1,-1,-1,-1,null,goldsize,true,"shopsell");
			}
			//更新商品列表
			Goods goods = new Goods();
			// Slot i shows list entry currPage*8+i; on page index 1 of a 13-item list, slots 0 to
			// 4 show entries 8 to 12 and slots 5 to 7 are hidden.
			for(int i=0;i<8;i++){
				if(currPage*8+i<tempnum){
					goods = goodsList.get(currPage*8+i);
					if(i==0){
						layers.get("1").setVisibility(true);
						updateGoods("ns_goods1","ns_goods1_name","ns_goods1_price","1",goods);
					}else if(i==1){
						layers.get("2").setVisibility(true);
						updateGoods("ns_goods2","ns_goods2_name","ns_goods2_price","2",goods);
					}else if(i==2){
						layers.get("3").setVisibility(true);
						updateGoods("ns_goods3","ns_goods3_name","ns_goods3_price","3",goods);
					}else if(i==3){
						layers.get("4").setVisibility(true);
						updateGoods("ns_goods4","ns_goods4_name","ns_goods4_price","4",goods);
					}else if(i==4){
						layers.get("5").setVisibility(true);
						updateGoods("ns_goods5","ns_goods5_name","ns_goods5_price","5",goods);
					}else if(i==5){
						layers.get("6").setVisibility(true);
						updateGoods("ns_goods6","ns_goods6_name","ns_goods6_price","6",goods);
					}else if(i==6){
						layers.get("7").setVisibility(true);
						updateGoods("ns_goods7","ns_goods7_name","ns_goods7_price","7",goods);
					}else if(i==7){
						layers.get("8").setVisibility(true);
						updateGoods("ns_goods8","ns_goods8_name","ns_goods8_price","8",goods);
					}
				}else{
					if(i==0){
						layers.get("1").setVisibility(false);
					}else if(i==1){
						layers.get("2").setVisibility(false);
					}else if(i==2){
						layers.get("3").setVisibility(false);
					}else if(i==3){
						layers.get("4").setVisibility(false);
					}else if(i==4){
						layers.get("5").setVisibility(false);
					}else if(i==5){
						layers.get("6").setVisibility(false);
					}else if(i==6){
						layers.get("7").setVisibility(false);
					}else if(i==7){
						layers.get("8").setVisibility(false);
					}
				}
			}
			//更新页数信息
			updateTextView("page_id",-1,-1,-1,-1,null,currPage+1+"/"+maxPage,true,"shopsell");
		}else{
			for(int i=0;i<8;i++){
				// Builds the slot layer ids "1" to "8" from i.
				layers.get(i+1+"").setVisibility(false);
			}
			updateTextView("page_id",-1,-1,-1,-1,null,1+"/"+1,true,"shopsell");
		}
	}
	
	/**
	 * Writes one slot's icon, name and price; a goods color of 0 is replaced by Color.YELLOW, and
	 * the color travels as a decimal string because updateTextView parses it back with
	 * Integer.parseInt.
	 */
	public void updateGoods(String goodspicture,String goodsname,String goodsprice,String layerid,Goods goods){
		String color = null;
		if(goods.getGoodsColor()==0){
			// Color.YELLOW is a negative int in ARGB form, so its string is signed and parses back
			// to the same value.
			color = Color.YELLOW+"";
		}else{
			color = goods.getGoodsColor().toString();
		}
		updateImageView(goodspicture,-1,-1,-1,-1,"item"+goods.getGoodsNumber().toString().substring(0, 4)+".png",true,layerid);
		updateTextView(goodsname,-1,-1,-1,-1,color,goods.getGoodsName(),true,layerid);
		updateTextView(goodsprice,-1,-1,-1,-1,null,""+goods.getGoodsPrice(),true,layerid);
	}
	 /**
     * 更新物品详细信息
     * @param clickgood
     * @param layerid
     */
     public void updateGoodsInformation(Goods clickgood,String layerid){
		 // Unlike updateGoods, the stored color is used as given, with no substitute when it is 0.
		 String fontcolor = clickgood.getGoodsColor().toString();
		 updateImageView("sm_goods_logo",-1,-1,-1,-1,"item"+clickgood.getGoodsNumber().toString().substring(0, 4)+".png",true,layerid);
		 updateTextView("sm_goods_price",-1,-1,-1,-1,null,clickgood.getGoodsPrice().toString(),true,layerid);
		 updateTextView("sm_goods_name",-1,-1,-1,-1,fontcolor,clickgood.getGoodsName(),true,layerid);
		 // Goods of type 9 get a description built from their bonus records; the first record's
		 // type code picks one label set, the second and third records their own, and a code
		 // outside a set leaves that label empty.
		 if(clickgood.getGoodsType() == 9){
			 GoodsBonusInformationService gbis = new GoodsBonusInformationService();
			 List<GoodsBonusInformation> goodsbonus = gbis.getGoodsBonusInformationAsGoodsnumber(clickgood.getGoodsNumber().toString());
			 if(goodsbonus!=null){
				 // Only lists of one, two or three bonus records write text; any other size leaves
				 // the previous description on the panel.
				 if(goodsbonus.size() == 2){
					 String typename = "";
					 if(goodsbonus.get(0).getBonusType() == 1){
						 typename = "气血";
					 }else if(goodsbonus.get(0).getBonusType() == 4){
						 typename = "攻击";
					 }else if(goodsbonus.get(0).getBonusType() == 5){
						 typename = "防御";
					 }
					 String typename2 = "";
					 if(goodsbonus.get(1).getBonusType() == 2){
						 typename2 = "精神";
					 }else if(goodsbonus.get(1).getBonusType() == 6){
						 typename2 = "暴击";
					 }else if(goodsbonus.get(1).getBonusType() == 9){
						 typename2 = "医疗";
					 }
					 // Each bonus is shown as label plus value followed by a percent sign, joined
					 // with a full-width comma.
					 updateTextView("sm_goods_information",-1,-1,-1,-1,null,"用于镶嵌的宝石"+typename+"+"+goodsbonus.get(0).getBonusValue()+"%，"+typename2+"+"+goodsbonus.get(1).getBonusValue()+"%",true,layerid);
				 }else if(goodsbonus.size() == 3){
					 String typename = "";
					 if(goodsbonus.get(0).getBonusType() == 1){
						 typename = "气血";
					 }else if(goodsbonus.get(0).getBonusType() == 4){
						 typename = "攻击";
					 }else if(goodsbonus.get(0).getBonusType() == 5){
						 typename = "防御";
					 }
					 String typename2 = "";
					 if(goodsbonus.get(1).getBonusType() == 2){
						 typename2 = "精神";
					 }else if(goodsbonus.get(1).getBonusType() == 6){
						 typename2 = "暴击";
					 }else if(goodsbonus.get(1).getBonusType() == 9){
						 typename2 = "医疗";
					 }
					 String typename3 = "";
					 if(goodsbonus.get(2).getBonusType() == 8){
						 typename3 = "幸运";
					 }else if(goodsbonus.get(2).getBonusType() == 3){
						 typename3= "敏捷";
					 }
					 updateTextView("sm_goods_information",-1,-1,-1,-1,null,"用于镶嵌的宝石"+typename+"+"+goodsbonus.get(0).getBonusValue()+"%，"+typename2+"+"+goodsbonus.get(1).getBonusValue()+"%，"+typename3+"+"+goodsbonus.get(2).getBonusValue()+"%",true,layerid);
				 }else if(goodsbonus.size() == 1){
					 String typename = "";
					 if(goodsbonus.get(0).getBonusType() == 1){
						 typename = "气血";
					 }else if(goodsbonus.get(0).getBonusType() == 4){
						 typename = "攻击";
					 }else if(goodsbonus.get(0).getBonusType() == 5){
						 typename = "防御";
					 }
					 updateTextView("sm_goods_information",-1,-1,-1,-1,null,"用于镶嵌的宝石"+typename+"+"+goodsbonus.get(0).getBonusValue()+"%",true,layerid);
				 }
			 }
		 }else if(clickgood.getGoodsNumber()==1507){
			 updateTextView("sm_goods_information",-1,-1,-1,-1,null,"10个宠物令牌，捕捉宠物时使用。",true,layerid);
		 }else if(clickgood.getGoodsNumber()==1510){
			 updateTextView("sm_goods_information",-1,-1,-1,-1,null,"10张飞行符，使用后可以瞬间到达你想去的地方。",true,layerid);
		 }else{
			 updateTextView("sm_goods_information",-1,-1,-1,-1,null,clickgood.getGoodsDescription(),true,layerid);
		 }
     }
     
     /**
      * Highlight frame for the selected slot, created hidden; clickSelectKColor moves and shows
      * it, and most clicks in OnTouchMethod hide it again.
      */
     public void initbiansekuang(){
    	 Layer layer = new Layer();
 		 layer.setId("shopsellbs");
 		 initImageView("backpack_Goods2.png","backpack_Goods_k_id",267,93,51,51,false,layer);
 		 addLayer(layer);
     }

     /**
      * i is the one-based slot number; the slot's background view position is passed through
      * GameActivity's getReversalPixel_X and getReversalPixel_Y, and the frame is placed at the
      * result.
      */
     public void clickSelectKColor(int i){
    	 ImageView iv = (ImageView)layers.get(i+"").viewMap.get("ns_goods"+i+"_bg");
    	 layers.get("shopsellbs").setVisibility(true);
    	 updateImageView("backpack_Goods_k_id", GameActivity.gameActivity.getReversalPixel_X(iv.getX()), GameActivity.gameActivity.getReversalPixel_Y(iv.getY()), -1, -1, null, true, "shopsellbs");
     }
     
	/**
	 * 点击物品
	 */
	public void clickSellGood(int clickid){
		// Cleared first so that a click on a slot beyond the list size leaves nothing selected.
		clickgood = null;
		if(goodsList != null){
			// Guards against a slot index past the end of the list; clickSelectKColor takes the
			// one-based slot number while the list index is offset by the page.
			if(goodsList.size()>clickid){
				clickSelectKColor(clickid+1);
				// List index is page times 8 plus the zero-based slot, for example slot 2 on page
				// index 1 is entry 10.
				clickgood = goodsList.get(currPage*8+clickid);
				layers.get("GoodsInformation").setVisibility(true);
				updateGoodsInformation(clickgood,"GoodsInformation");
			}
		}
	}
	
	/**
	 * The initTextView and initImageView overloads differ only in which properties they set;
	 * anything not passed stays at the view's own default.
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,boolean visibility,Layer layer){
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
	
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,boolean visibility,Layer layer){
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
	
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,boolean visibility,Layer layer){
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
	
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontsize,boolean visibility,Layer layer){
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
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,Layer layer){
        ImageView imageView = new ImageView();
        imageView.setBitMapName(bitMapname);
        imageView.setId(id);
        imageView.setX(x);
        imageView.setY(y);
        imageView.setHeight(height);
        imageView.setWidth(width);
        
        layer.addView(imageView);
	}
	
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,Layer layer){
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
	
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,Layer layer){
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
	
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,Layer layer){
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
	
	/**
	 * Changes one view found by id inside the given layer; -1 for a number or null for the bitmap
	 * name means keep the current value, while visibility is always set.
	 */
	public void updateImageView(String id,float x,float y,int height,int width,String bitMapName,boolean visibility,String layerid){
		ImageView view =  (ImageView)layers.get(layerid).viewMap.get(id);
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
			// A new bitmap is applied through setNewBitMapName, and the view is then handed to
			// setImageView.
			view.setNewBitMapName(bitMapName);
		}
		view.setVisibility(visibility);
		setImageView(view);
	}
	/**
	 * Same convention as updateImageView: -1 and null keep the current value; color is a decimal
	 * int string that is parsed here, so it must be numeric when given.
	 */
	public void updateTextView(String id,float x,float y,int height,int width,String color,String text,boolean visibility,String layerid){
		TextView view =  (TextView)layers.get(layerid).viewMap.get(id);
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
			view.setColor( Integer.parseInt(color));
		}
		if(text != null){
			view.setText(text);
		}	
		view.setVisibility(visibility);
	}
	
	
	/**
	 * Handles one touch: hit-tests the raw screen point, acts on ACTION_UP, and on ACTION_DOWN
	 * only swaps the close button to its pressed image.
	 */
	public void OnTouchMethod(MotionEvent event){
		Parameter parameter = new Parameter();
		// A null result means the touch hit no view, and the event is ignored.
		ViewIdData viewIdData = returnClickedId(event.getRawX(), event.getRawY());
		if(null!=viewIdData){
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Runs before the dispatch below, so the detail panel is hidden on a click outside
				// it even when a slot click then shows it again.
				filterClick(viewIdData); 

				// Any click except on the count field, the buy button or the dialog's content
				// (all but cancel) drops the selection and hides the frame. This keeps clickgood
				// set from the item click through the dialog until confirm.
				if(!viewIdData.getId().equals("ns_buy_number")&&!viewIdData.getId().equals("ns_confirmbuy_bg")
						&&!viewIdData.getId().equals("ns_confirmbuy")&&!viewIdData.getId().equals("cbd_confirm_bg")
						&&!viewIdData.getId().equals("cbd_confirm")&&(!viewIdData.getId().startsWith("cbd_")||viewIdData.getId().startsWith("cbd_cancel"))){
					clickgood = null;
					updateImageView("backpack_Goods_k_id", -1, -1, -1, -1, null, false, "shopsellbs");
				}
				if(viewIdData.getId().equals("ns_close")){
					// Restores the released image set on ACTION_DOWN before the screen is closed.
					updateImageView("ns_close", -1, -1, -1, -1, "btn_closeup.png", true, "shopsell");
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
					GameActivity.gameActivity.uiView.doShowUIView();
				}else if(viewIdData.getId().equals("ns_buy_number")){	
					clickEditText = 1;
					// Only records which field is being edited; the entered text is handled later
					// in onDraw.
					GameActivity.gameActivity.showEditText(false);
				}else if(viewIdData.getId().equals("lastpage_id")){
					if(currPage>=1){
						currPage--;
						// The highlight frame is hidden on a page change because the slots now
						// show other goods.
						layers.get("shopsellbs").setVisibility(false);
						updateShopSell();
					}
				}else if(viewIdData.getId().equals("nextpage_id")){
					 // currPage+1 < maxPage keeps the index below the page count, for example with
					 // 3 pages the index stops at 2.
					 if((currPage+1)<maxPage){
						 currPage++;
						 layers.get("shopsellbs").setVisibility(false);
						 updateShopSell();
					 }
				}else if(viewIdData.getId().equals("ns_goods1")){
					clickSellGood(0);
				}else if(viewIdData.getId().equals("ns_goods2")){
					clickSellGood(1);
				}else if(viewIdData.getId().equals("ns_goods3")){
					clickSellGood(2);
				}else if(viewIdData.getId().equals("ns_goods4")){
					clickSellGood(3);
				}else if(viewIdData.getId().equals("ns_goods5")){
					clickSellGood(4);
				}else if(viewIdData.getId().equals("ns_goods6")){
					clickSellGood(5);
				}else if(viewIdData.getId().equals("ns_goods7")){
					clickSellGood(6);
				}else if(viewIdData.getId().equals("ns_goods8")){
					clickSellGood(7);
				}else if(viewIdData.getId().equals("ns_confirmbuy_bg")||viewIdData.getId().equals("ns_confirmbuy")){
					// The dialog is only opened with an item selected, because
					// updateConfirmBuyDialog reads clickgood.
					if(clickgood!=null){
						updateConfirmBuyDialog();
			    		layers.get("confirmBuy").setVisibility(true);
					}else{
						ConfirmDialogView.showMessage("请选择物品！", null, 0);
					}
				}else if(viewIdData.getId().equals("cbd_confirm_bg")||viewIdData.getId().equals("cbd_confirm")){
					UserService us = new UserService();
					// The user's gold is queried again here instead of relying on localuser.
					Users user = us.queryUser(UserData.userId);
					if(user != null){
						// The full price is quantity times unit price, for example 3 items at 23
						// need at least 69 gold.
						if(user.getUserGold()>=(buynum*clickgood.getGoodsPrice())){ //全金币购买
				    		//购买影响背包
				    		BackpackService bs = new BackpackService();
				    		List<Backpack> back = bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
				    		if(back!=null){
				    			// A backpack list of 48 or more entries is treated as full.
				    			if(back.size()>=48){ //背包满
				    				ConfirmDialogView.showMessage("背包已满！", null, 0);
				    			}else{
				    				if(clickgood.getGoodsType()<0){
				    					// For goods of negative type the check is size plus
				    					// quantity reaching 48, for example 45 used and 3 bought
				    					// gives 48 and is refused.
				    					if((back.size()+buynum)>=48){ //背包空间不足
				    						ConfirmDialogView.showMessage("背包空间不足！", null, 0);
				    					}else{
				    						BagGridNumberService bns = new BagGridNumberService();
				    				  		BagGridNumber bg = bns.queryBagGridNumberAsState(0);
				    						// The request is one string of user id, goods number,
				    						// quantity and bag grid number joined by "@", sent as
				    						// action "shopSale" of "GoodsAction".
				    						parameter.setPara1(UserData.userId+"@"+clickgood.getGoodsNumber()+"@"+buynum+"@"+bg.getBagGridNumber());
				    				    	MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GoodsAction","shopSale" , parameter));
				    					}
				    				}else{ //可叠加，单格最多99个
				    					Backpack backpaackfull = bs.getBackpackAsGoodsNumberAndUserId(UserData.userId, clickgood.getGoodsNumber()+"", "");
					    				if(backpaackfull != null){
					    					// For other goods an existing stack may not pass 99,
					    					// for example 97 held plus 3 bought gives 100 and is
					    					// refused.
					    					if((buynum+backpaackfull.getGoodsQuality())>99){
					    						ConfirmDialogView.showMessage("携带物品上限不能超过99个！", null, 0);
					    					}else{
					    						BagGridNumberService bns = new BagGridNumberService();
					    				  		BagGridNumber bg = bns.queryBagGridNumberAsState(0);
												parameter.setPara1(UserData.userId+"@"+clickgood.getGoodsNumber()+"@"+buynum+"@"+bg.getBagGridNumber());
												MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GoodsAction","shopSale" , parameter));
					    					}
					    				}else{
					    					BagGridNumberService bns = new BagGridNumberService();
					    			  		BagGridNumber bg = bns.queryBagGridNumberAsState(0);
					    					parameter.setPara1(UserData.userId+"@"+clickgood.getGoodsNumber()+"@"+buynum+"@"+bg.getBagGridNumber());
					    			    	MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GoodsAction","shopSale" , parameter));
					    				}
				    				}
				    			}
				    		}else{
				    			//发送物品服务器，获取可以存放的背包格
				    			BagGridNumberService bns = new BagGridNumberService();
				    		  	BagGridNumber bg = bns.queryBagGridNumberAsState(0);
				    			parameter.setPara1(UserData.userId+"@"+clickgood.getGoodsNumber()+"@"+buynum+"@"+bg.getBagGridNumber());
				    	    	MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GoodsAction","shopSale" , parameter));
				    		}
						}else{
							ConfirmDialogView.showMessage("金币不足！", null, 0);
						}
					}else{
						ConfirmDialogView.showMessage("购买失败！", null, 0);
					}
					// The dialog closes after confirm whatever the outcome, including the refusal
					// messages above.
					layers.get("confirmBuy").setVisibility(false);
				}else if(viewIdData.getId().equals("cbd_cancel_bg")||viewIdData.getId().equals("cbd_cancel")){
					layers.get("confirmBuy").setVisibility(false);
				}else if(viewIdData.getId().equals("btn_recharge_bg")||viewIdData.getId().equals("btn_recharge")){
					// Recharge is delegated to the activity's handler as message 23.
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(23);
				}
			
			}else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				
				if(viewIdData.getId().equals("ns_close")){
					updateImageView("ns_close", -1, -1, -1, -1, "btn_closedown.png", true, "shopsell");
				}
			}
		}
	}
	
	/**
	 * Copies the finished text input into the quantity field and validates it: non-numeric, empty,
	 * "0" or above 99 resets the field to 1 and shows one unit's price, otherwise buynum takes the
	 * value and the total is recomputed.
	 */
	public void edittext(){
		TextView number = (TextView) layers.get("confirmBuy").viewMap.get("ns_buy_number");
		number.setText(EditTextView.text.toString());
		String num = number.getText();
		if(!MathUtil.isNumeric(num)){
			number.setText("1");
			ConfirmDialogView.showMessage("数量必须为数字！", null, 0);
			updateTextView("cbd_price",-1,-1,-1,-1,null,clickgood.getGoodsPrice()+"",true,"confirmBuy");
		}else{
			if(!num.equals(null)&&!num.equals("")&&!num.equals("0")){
				// parseInt is reached only after isNumeric passes, so the value can be compared
				// with 99 here.
				if(Integer.parseInt(num)>99){
					number.setText("1");
					updateTextView("cbd_price",-1,-1,-1,-1,null,clickgood.getGoodsPrice()+"",true,"confirmBuy");
					ConfirmDialogView.showMessage("购买数量不能超过99！", null, 0);
				}else{
					buynum = Integer.parseInt(num);
					// Example: a quantity of 4 at price 23 shows 92.
					updateTextView("cbd_price",-1,-1,-1,-1,null,(buynum*clickgood.getGoodsPrice())+"",true,"confirmBuy");
				}
			}else{
				number.setText("1");
				ConfirmDialogView.showMessage("请输入购买数量！", null, 0);
				updateTextView("cbd_price",-1,-1,-1,-1,null,clickgood.getGoodsPrice()+"",true,"confirmBuy");
			}
		}
	}
	
	/**
	 * Polls the shared EditTextView.isInputFinish flag each frame and clears it, so one finished
	 * input is processed once and only when the quantity field started the edit.
	 */
	public void onDraw(Canvas canvas){
		super.onDraw(canvas);
		
		if (EditTextView.isInputFinish) {
			EditTextView.isInputFinish = false;
			
			if(clickEditText==1){
				edittext();
			}
			clickEditText = 0;
		}
		
	}
	
	//点击物品详细信息外空白不显示
	@Override
	public void filterClick(ViewIdData viewIdData){
		// Hides the detail panel when a click has no hit or hits a view outside the
		// "GoodsInformation" layer.
		super.filterClick(viewIdData);
		
		if(layers.get("GoodsInformation").isVisibility()){
			if(viewIdData == null){
				layers.get("GoodsInformation").setVisibility(false);
			}else{
				if(viewIdData!=null){
					if(!viewIdData.getLayId().equals("GoodsInformation")){ 
						layers.get("GoodsInformation").setVisibility(false);
					}
				}
			}
		}
	}
	
	/**
	 * 显示金币
	 * @param golds
	 */
	public void updateShowGold(long golds){
		// Shows the stored gold plus golds as plain digits, without the thousands separators that
		// updateShopSell adds.
		updateTextView("gold_id",-1,-1,-1,-1,null,localuser.getUserGold()+golds+"",true,"shopsell");
	}
}
