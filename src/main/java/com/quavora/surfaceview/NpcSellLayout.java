/*
 * Runs the shop screen where the player buys the goods of one NPC. The constructor builds every
 * layer, loads that NPC's goods and the local user, and fills up to six slots through
 * updateNpcSell. OnTouchMethod acts on finger-up. A slot tap stores the good in clickgood, moves
 * the highlight frame and opens one of two detail panels. The buy buttons open a confirm dialog
 * whose confirm checks silver and backpack room, then sends a purchase message. The quantity lives
 * in buynum and changes only through edittext, which onDraw runs once input is finished.
 */
package com.quavora.surfaceview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BagGridNumber;
import com.quavora.po.EquipInlay;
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
import com.quavora.util.TextUtil;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.Parameter;

import java.util.List;

/**
 * Subclass of UILayout. The layers map, viewMap lookups, addLayer, showDialog, closeDialog,
 * setImageView and returnClickedId are inherited, so every view is reached through a layer id plus
 * a view id string.
 */
public class NpcSellLayout extends UILayout{
	/**
	 * Set to 1 only when the quantity field is tapped. onDraw calls edittext only while it is 1,
	 * then sets it back to 0, so finished input meant for any other field is ignored here.
	 */
	private int clickEditText=0;	
	/**
	 * Goods this NPC sells, in query order. Slot n shows entry n-1, and clickSellGood indexes it
	 * by the same slot number. Only the first six entries can appear. When it is null, all six
	 * slots are hidden.
	 */
	private List<Goods> goodsList=null;
	/**
	 * initData has to run before updateNpcSell, because the update looks up layers "npcsell" and
	 * "1" to "6" by id and changes views that must already exist.
	 */
	public NpcSellLayout(int npcnumber){
		uiType="99";
		this.npcnum=npcnumber;
		initData();
		
		GoodsService gs=new GoodsService();//实例化物品服务
		UserService us=new UserService();
		goodsList=gs.queryGoodsAsGoodsNpcNumber(npcnum);//查询npc物品表得到物品表中此npcId出售的所有物品
		// localuser must be set before updateNpcSell, which reads its silver whenever goodsList is
		// non-null. It is loaded here once and is not reloaded after a purchase.
		localuser=us.queryAllUser();
		
		updateNpcSell();
	}
	/**
	 * Creates every layer that updateNpcSell, clickSellGood, updateClickGood and filterClick later
	 * fetch by id: "npcsell", "1" to "6", "npcsellbs", "GoodsInformationNo" and
	 * "GemOrotherInformation". The two detail panels are built last and end up hidden.
	 */
	public void initData(){
		//npc出售界面
		initNpcSell();
		initNpcSellGoods1();
		initNpcSellGoods2();
		initNpcSellGoods3();
		initNpcSellGoods4();
		initNpcSellGoods5();
		initNpcSellGoods6();
		initbiansekuang();
		//背包界面物品详情类型有包装和不包装两种
		initGoodsInformationNo();
		initGemOrOther();
	}
	/**
	 * npc出售界面
	 */
	public void initNpcSell(){
		// Frame, header, silver display and buy controls. The helpers take arguments as x, y,
		// height, width. For example, the first background image sits at x 247, y 18 and is 446
		// high and 305 wide.
		Layer layer=new Layer();
		layer.setId("npcsell");
		//初始化背景
		initImageView("gang_bg.png", null, 247, 18,446,  305, layer);
		initImageView("gang_border2.png", null, 240, 6, 73,  76, layer);
		initImageView("gang_border6u.png", null, 315, 18,4,  170, layer);
		initImageView("gang_border1.png", null, 485, 6,73,  76, layer);
		
		initImageView("gang_border5l.png", null, 247, 78, 372, 4, layer);
		initImageView("gang_border5r.png", null, 551, 78, 372, 4, layer);
		//下边框
		initImageView("gang_border4.png", null, 247, 446, 17, 18, layer);
		initImageView("gang_border3.png", null, 535, 446, 17, 18, layer);
		initImageView("gang_border6d.png", null, 266, 461,4,  273, layer);
		
		//title
		initImageView("backpack_On.png", null, 339, 5,28,  107, layer);
		// The only title image with an id. updateNpcSell swaps its bitmap for some NPC numbers, so
		// sale_titlefood.png remains for any NPC that none of those checks matches.
		initImageView("sale_titlefood.png", "ns_name", 360, 8, 19, 65, layer);
		//货币种类
		initImageView("backpack_Explain.png", null, 289, 40,30,  204, layer);
		initImageView("chat_xianyouyinliang.png", null, 294, 45,23,  94, layer);
		// Placeholder text. updateNpcSell replaces it with the user's silver, written with comma
		// separators.
		initTextView("999,999,999", "ns_price", 396, 43, 21, 100, Color.WHITE,11, layer);
		
		//list背景
		initImageView("gang_bg9_fu1.png", null, 259, 78,316,  279, layer);
		//升降框
		initImageView("sale_line1.png", null, 259, 83, 11, 279, layer);
		initImageView("sale_line1.png", null, 259, 182,11,  279, layer);
		initImageView("sale_line1.png", null, 259, 288,11, 279, layer);
		
		// Rows are drawn at y 83, 182 and 288, which match the three slot rows whose icons sit at
		// y 93, 194 and 300.
		initImageView("sale_line2.png", null, 394, 87,93, 3, layer);
		initImageView("sale_line2.png", null, 394, 192,93,  3, layer);
		initImageView("sale_line2.png", null, 394, 297,93,  3, layer);
		
		initImageView("gang_jiao9lu_fu1.png", null, 259, 78, 11,6, layer);
		initImageView("gang_border9u_fu1.png", null, 265, 78,11, 267, layer);
		initImageView("gang_jiao9ru_fu1.png", null, 532, 78,11, 6, layer);
		
		initImageView("gang_border9l_fu1.png", null, 259, 89, 305, 2, layer);
		initImageView("gang_border9r_fu1.png", null, 538, 89, 305, 2, layer);
		
		initImageView("gang_jiao9ld_fu1.png", null, 259, 394,11, 6, layer);
		initImageView("gang_jiao9rd_fu1.png", null, 532, 394,11, 6, layer);
		initImageView("gang_border9d_fu1.png", null, 265, 394,11,  267, layer);
		
		
		//确定购买
		initImageView("backpack_Press1.png", "ns_confirmbuy_bg", 261, 414,29, 110, layer);
		initImageView("chat_querengoumai.png", "ns_confirmbuy", 274, 418,20, 87, layer);
		//购买数量
		initImageView("chat_goumaishuliang.png", null, 387, 419,21, 98, layer);
		initImageView("backpack_Enter4.png", null, 490, 415, 26, 43, layer);
		// Starts at "1", matching the default buynum. Tapping it sets clickEditText and opens the
		// input box. edittext writes the checked value back here.
		initTextView("1", "ns_buy_number", 490, 417, 16, 40, Color.WHITE, 10,0, layer);
		// On ACTION_DOWN the bitmap becomes btn_closedown.png, and on ACTION_UP it goes back to
		// btn_closeup.png before the screen closes.
		initImageView("btn_closeup.png", "ns_close", 521, 9,52,  53, layer);
		this.addLayer(layer);
	}
	/**
	 * 第一个list背景
	 */
	public void initNpcSellGoods1(){
		// Slot 1, top left. All six slot builders share one layout. The layer id, "1" to "6", is
		// the slot number, and every view id embeds the same number. updateNpcSell and
		// clickSelectKColor rely on this when they build ids such as "ns_goods"+i+"_bg".
		Layer layer=new Layer();
		layer.setId("1");
		//物品
		initImageView("backpack_Goods.png", "ns_goods1_bg", 267, 93,51, 51, layer);
		// The icon sits exactly over its background. Only the icon id "ns_goods1" is mapped to
		// clickSellGood(0) in OnTouchMethod, while the "_bg" id is used to place the selection
		// frame.
		initImageView("item1100.png", "ns_goods1", 267, 93,51, 51, layer);
		
		initTextView("包子", "ns_goods1_name", 325, 90, 21,100, Color.WHITE,9, layer);
		initTextView("精神+300", "ns_goods1_shuxing1", 325, 112,21, 100, Color.WHITE, 8,layer);
		initTextView("气血+200", "ns_goods1_shuxing2", 325, 131,21,  100, Color.WHITE, 8,layer);
		
		initImageView("sale_silvericon.png", null, 268, 152,18, 	17, layer);
		initTextView("23", "ns_goods1_price", 292, 150, 21, 100, Color.WHITE, 10,layer);
		
		this.addLayer(layer);
		// Shown at first. updateNpcSell hides the slot when goodsList has fewer than one entry or
		// is null.
		layers.get("1").setVisibility(true);
		
	}
	/**
	 * 第二个list背景
	 */
	public void initNpcSellGoods2(){
		// Slot 2, top right. It uses the same layout as slot 1, moved right: the icon goes from x
		// 267 to 407 and the text from x 325 to 464.
		Layer layer=new Layer();
		layer.setId("2");
		//物品
		initImageView("backpack_Goods.png", "ns_goods2_bg", 407, 93, 51,51, layer);
		initImageView("item1100.png", "ns_goods2", 407, 93,51, 51, layer);
		
		initTextView("包子", "ns_goods2_name", 464, 90, 21,100, Color.WHITE,9, layer);
		initTextView("精神+300", "ns_goods2_shuxing1", 464, 112,21, 100, Color.WHITE, 8,layer);
		initTextView("气血+200", "ns_goods2_shuxing2", 464, 131, 21,100, Color.WHITE, 8,layer);
		
		initImageView("sale_silvericon.png", null, 407, 152,  18,17, layer);
		initTextView("23", "ns_goods2_price", 432, 150,21,  100, Color.WHITE, 10,layer);
		
		this.addLayer(layer);
		layers.get("2").setVisibility(true);
		
	}
	/**
	 * 第三个list背景
	 */
	public void initNpcSellGoods3(){
		// Slot 3, second row, left column. The icon y moves from 93 to 194 and the text block
		// follows, about 100 px lower.
		Layer layer=new Layer();
		layer.setId("3");
		//物品
		initImageView("backpack_Goods.png", "ns_goods3_bg", 267, 194,51, 51, layer);
		initImageView("item1100.png", "ns_goods3", 267, 194,51, 51, layer);
		
		initTextView("包子", "ns_goods3_name", 325, 190,21, 100, Color.WHITE,9, layer);
		initTextView("精神+300", "ns_goods3_shuxing1", 325, 214,21,  100, Color.WHITE, 8,layer);
		initTextView("气血+200", "ns_goods3_shuxing2", 325, 233,21, 100, Color.WHITE, 8,layer);
		
		initImageView("sale_silvericon.png", null, 268, 256,18,  17, layer);
		initTextView("23", "ns_goods3_price", 292, 254, 21, 100, Color.WHITE, 10,layer);
		
		this.addLayer(layer);
		layers.get("3").setVisibility(true);
		
	}
	/**
	 * 第四个list背景
	 */
	public void initNpcSellGoods4(){
		// Slot 4, second row, right column. It reuses slot 2's x values with slot 3's y values.
		Layer layer=new Layer();
		layer.setId("4");
		//物品
		initImageView("backpack_Goods.png", "ns_goods4_bg", 407, 194, 51, 51, layer);
		initImageView("item1100.png", "ns_goods4",407, 194,51, 51, layer);
		
		initTextView("包子", "ns_goods4_name", 464, 190, 21,100, Color.WHITE,9, layer);
		initTextView("精神+300", "ns_goods4_shuxing1", 464, 214,21,  100, Color.WHITE, 8,layer);
		initTextView("气血+200", "ns_goods4_shuxing2", 464, 233, 21,100, Color.WHITE, 8,layer);
		
		initImageView("sale_silvericon.png", null, 407, 256,18,  17, layer);
		initTextView("23", "ns_goods4_price", 432, 254, 21, 100, Color.WHITE, 10,layer);
		
		this.addLayer(layer);
		layers.get("4").setVisibility(true);
	}
	/**
	 * 第五个list背景
	 */
	public void initNpcSellGoods5(){
		// Slot 5, third row, left column, at icon y 300. The price line is at y 360.
		Layer layer=new Layer();
		layer.setId("5");
		//物品
		initImageView("backpack_Goods.png", "ns_goods5_bg", 267, 300, 51, 51, layer);
		initImageView("item1100.png", "ns_goods5", 267, 300,51, 51, layer);
		
		initTextView("包子", "ns_goods5_name", 325, 296,21, 100, Color.WHITE, 9,layer);
		initTextView("精神+300", "ns_goods5_shuxing1", 325, 319,21,  100, Color.WHITE, 8,layer);
		initTextView("气血+200", "ns_goods5_shuxing2", 325, 338,21, 100, Color.WHITE, 8,layer);
		
		initImageView("sale_silvericon.png", null, 268, 362,18, 17, layer);
		initTextView("23", "ns_goods5_price", 292, 360, 21,	100, Color.WHITE, 10,layer);
		
		this.addLayer(layer);
		layers.get("5").setVisibility(true);
	}
	/**
	 * 第六个list背景
	 */
	public void initNpcSellGoods6(){
		// Slot 6, third row, right column. It is the last slot, so a seventh good in goodsList has
		// nowhere to appear.
		Layer layer=new Layer();
		layer.setId("6");
		//物品
		initImageView("backpack_Goods.png", "ns_goods6_bg", 407, 300,51, 51, layer);
		initImageView("item1100.png", "ns_goods6", 407, 300,51,51, layer);
		
		initTextView("包子", "ns_goods6_name", 464,296, 21,100, Color.WHITE,9, layer);
		initTextView("精神+300", "ns_goods6_shuxing1", 464, 319,21,  100, Color.WHITE, 8,layer);
		initTextView("气血+200", "ns_goods6_shuxing2", 464, 338,21, 100, Color.WHITE, 8,layer);
		
		initImageView("sale_silvericon.png", null, 407, 362,18,  17, layer);
		initTextView("23", "ns_goods6_price", 432, 360, 21,	100, Color.WHITE, 10,layer);
		
		this.addLayer(layer);
		layers.get("6").setVisibility(true);
	}
	/**
	 * 边色框
	 */
	public void initbiansekuang(){
		// Highlight frame that marks the selected slot. It starts hidden at slot 1's position, and
		// clickSelectKColor moves it onto the slot that was tapped. Taps outside the buy flow hide
		// it again.
		Layer layer=new Layer();
		layer.setId("npcsellbs");
		initImageView("backpack_Goods2.png", "backpack_Goods_k_id", 267, 93,51, 51, false, layer);
		this.addLayer(layer);
	}
	
	/**
	 * 初始化购买确认对话框
	 */
	public Layer initConfirmBuyDialog(){
		//点击确定购买弹出确认弹框
		Layer layer=new Layer();
		// Builds a new dialog layer each time it is called, reading clickgood and buynum at that
		// moment. The values shown are therefore fixed when the dialog opens. clickgood must be
		// non-null, and OnTouchMethod checks this before calling. The layer gets no id, so the
		// touch code tells its views apart by the "cbd_" prefix.
		initImageView("backpack_bj_Delete.png",null, 236, 136, 213, 324,true, layer);
		initImageView("chat_ninqueding.png","cbd_tishiyu", 284, 168, 20, 232,true, layer);
		initImageView("backpack_Goods.png", "cbd_goodspicture_bg", 276, 207,51, 51,true, layer);
		// Uses only the first four characters of the goods number. For example, 110012 would give
		// item1100.png. A number shorter than four characters makes substring throw
		// StringIndexOutOfBoundsException.
		initImageView("item"+clickgood.getGoodsNumber().toString().substring(0,4)+".png", "cbd_goodspicture", 276, 207,51, 51,true, layer);
		initImageView("chat_mingcheng.png", "cbd_namepicture", 349, 200, 21, 48,true, layer);
		initTextView(clickgood.getGoodsName(), "cbd_name", 407,200, 21, 100, Color.WHITE,10, layer);
		initImageView("chat_shuliang.png", "cbd_numberpicture", 349, 227, 21, 48,true, layer);
		initTextView(buynum+"", "cbd_number", 407, 227, 21, 100, Color.WHITE, 10, layer);
		initImageView("chat_shoujia.png", "cbd_pricepicture", 349, 253, 21, 47,true, layer);
		// Total price is buynum times the unit price as an int. For example, 3 × 23 shows 69.
		// OnTouchMethod compares the same product against the user's silver.
		initTextView(buynum*clickgood.getGoodsPrice().intValue()+"", "cbd_price", 407, 253, 21, 100, Color.WHITE,10, layer);
		
		//确定按钮背景
		initImageView("backpack_Press.png", "cbd_confirm_bg", 282, 286, 29, 83, layer);
		initImageView("backpack_words15.png", "cbd_confirm", 304, 292,18, 39, layer);
		//取消按钮背景
		initImageView("backpack_Press.png", "cbd_cancel_bg", 433,286, 29, 83, layer);
		initImageView("backpack_words16.png", "cbd_cancel", 454, 292,  18, 39, layer);
		return layer;	
	}
	/**
	 * 更新npc出售页面
	 */
	public void updateNpcSell(){
		// Sets the title for the NPC, formats the silver and fills or hides the six slots. It
		// assumes initData has already created every layer it fetches.
		if(goodsList!=null){
			//npc名称
			if(npcnum==1008){
			// The image id, layer id and bitmap are the only inputs here. Every -1 means "keep the
			// current position or size".
			updateImageView("ns_name", -1, -1, -1, -1, "sale_titlefood.png", true, "npcsell");
			}else if(npcnum==1004){
				updateImageView("ns_name", -1, -1, -1, -1, "sale_titlemed.png", true, "npcsell");
			}else if(npcnum==1011){
				updateImageView("ns_name", -1, -1, -1, -1, "sale_titleweapon.png", true, "npcsell");
			}else if(npcnum==1005||npcnum==1046){
				updateImageView("ns_name", -1, -1, -1, -1, "sale_titledef.png", true, "npcsell");
			}else if(npcnum==1045){
				updateImageView("ns_name", -1, -1, -1, -1, "sale_titlebook.png", true, "npcsell");
			}
			//银两
			String silversize=localuser.getUserSilver().toString();
			// Adds one thousands separator. For example, 45678 has length 5, so it becomes "45" +
			// "," + "678" = "45,678". Values of 999 or less take the last branch and are shown as
			// they are.
			if(localuser.getUserSilver()>999&&localuser.getUserSilver()<=999999){
			updateTextView("ns_price", -1, -1, -1, -1,null, silversize.substring(0,silversize.length()-3)+","+silversize.substring(silversize.length()-3,silversize.length()),true, "npcsell");
			}else if(localuser.getUserSilver()>999999)
			{
			// Adds two separators. For example, 1234567 becomes "1" + "," + "234" + "," + "567".
			// Only two commas are ever inserted, so 1234567890 is shown as "1234,567,890".
			updateTextView("ns_price", -1, -1, -1, -1,null, silversize.substring(0,silversize.length()-6)+","+silversize.substring(silversize.length()-6,silversize.length()-3)+","+silversize.substring(silversize.length()-3,silversize.length()),true, "npcsell");
			}else{
				updateTextView("ns_price", -1, -1, -1, -1,null, silversize,true, "npcsell");
			}
			//物品
			Goods goods=new Goods();
			// Walks all six slots. When an entry exists, its layer is shown and filled. Otherwise
			// the layer is hidden, so goods from an earlier call cannot remain on screen.
			for(int i=0;i<6;i++){
				// Slot index i, counted from 0, shows goodsList.get(i) in layer i+1, with view ids
				// that carry the same number.
				if(i<goodsList.size()){
					goods=goodsList.get(i);
					if(i==0){
						layers.get("1").setVisibility(true);
						updateGoods("ns_goods1","ns_goods1_name","ns_goods1_shuxing1","ns_goods1_shuxing2","ns_goods1_price","1",goods);
					}else if(i==1){
						layers.get("2").setVisibility(true);
						updateGoods("ns_goods2","ns_goods2_name","ns_goods2_shuxing1","ns_goods2_shuxing2","ns_goods2_price","2",goods);
					}else if(i==2){
						layers.get("3").setVisibility(true);
						updateGoods("ns_goods3","ns_goods3_name","ns_goods3_shuxing1","ns_goods3_shuxing2","ns_goods3_price","3",goods);
					}else if(i==3){
						layers.get("4").setVisibility(true);
						updateGoods("ns_goods4","ns_goods4_name","ns_goods4_shuxing1","ns_goods4_shuxing2","ns_goods4_price","4",goods);
					}else if(i==4){
						layers.get("5").setVisibility(true);
						updateGoods("ns_goods5","ns_goods5_name","ns_goods5_shuxing1","ns_goods5_shuxing2","ns_goods5_price","5",goods);
					}else if(i==5){
						layers.get("6").setVisibility(true);
						updateGoods("ns_goods6","ns_goods6_name","ns_goods6_shuxing1","ns_goods6_shuxing2","ns_goods6_price","6",goods);
					}
				}else{
					// Hides slots that have no goods. For example, a list of 4 hides layers "5"
					// and "6".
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
					}
				}
			}
		}else{
			// 1+i is int addition before the string concatenation, so i=0 gives "1" and i=5 gives
			// "6", never "10" or "15".
			for(int i=0;i<6;i++){
				layers.get(1+i+"").setVisibility(false);
			}
		}
	}
	//更新一组信息
	/**
	 * 更新npc出售页面的一组物品数据
	 * @param goodspicture 物品图片
	 * @param goodsname 物品名称
	 * @param goodsshuxing1   物品属性1
	 * @param goodsshuxing2    物品属性2
	 * @param goodsprice       物品价格
	 * @param layerid          所在层id，从1开始
	 * @param goods            物品
	 */
	public void updateGoods(String goodspicture,String goodsname,String goodsshuxing1,String goodsshuxing2,String goodsprice,String layerid,Goods goods){
		// The multiplier scales attack (type 4) and defense (type 5) values. It comes from
		// matching the goods color against five fixed values. A color that matches none leaves it
		// at 0, so those values show as +0. The cast truncates: 300 × 0.6 shows 180, and 25 × 0.7
		// = 17.5 shows 17.
		double valueBonus=0;
	if(goods.getGoodsColor().intValue()==Color.WHITE){
		valueBonus=0.6;
	}else if(goods.getGoodsColor().intValue()==Color.parseColor("#11d1e7")){
		//蓝色
		valueBonus=0.7;
	}
	else if(goods.getGoodsColor().intValue()==Color.GREEN){
		//绿色
		valueBonus=0.8;
	}
	else if(goods.getGoodsColor().intValue()==-1204476){
		//金色
		valueBonus=0.9;
	}
	else if(goods.getGoodsColor().intValue()==-567589){
		//紫色
		valueBonus=1;
	}
		// The icon name uses the whole goods number, unlike the dialog and gem panel, which use
		// only its first four characters.
		updateImageView(goodspicture, -1, -1, -1, -1, "item"+goods.getGoodsNumber()+".png", true, layerid);//物品图片
		updateTextView(goodsname, -1, -1, -1, -1, null, goods.getGoodsName(), true, layerid);//物品名字
		//得到此物品的效果
		GoodsBonusInformationService gbs=new GoodsBonusInformationService();
		// One bonus entry fills the first attribute line and hides the second. Any other size
		// takes the two-entry branch, which reads indexes 0 and 1, so an empty non-null list makes
		// get(0) throw.
		List<GoodsBonusInformation> gbList=gbs.getGoodsBonusInformationAsGoodsnumber(goods.getGoodsNumber()+"");//物品效果集合可能是一个或者两个
		if(gbList!=null){
			// Bonus type codes 1 to 9 each map to a label. Codes 4 and 5 are scaled by valueBonus
			// and truncated. Codes 6 and 9 get a "%" suffix. A code outside 1 to 9 updates
			// nothing, so the line keeps the text it showed before.
			if(gbList.size()==1){
			//一个属性的道具
				if(gbList.get(0).getBonusType()==1){
					updateTextView(goodsshuxing1, -1, -1, -1, -1, null, "气血"+"+"+gbList.get(0).getBonusValue(), true, layerid);//物品属性
					}else if(gbList.get(0).getBonusType()==2){
						updateTextView(goodsshuxing1, -1, -1, -1, -1, null, "精神"+"+"+gbList.get(0).getBonusValue(), true, layerid);//物品属性
						
					}else if(gbList.get(0).getBonusType()==3){
						updateTextView(goodsshuxing1, -1, -1, -1, -1, null, "敏捷"+"+"+gbList.get(0).getBonusValue(), true, layerid);//物品属性
					}else if(gbList.get(0).getBonusType()==4){
						updateTextView(goodsshuxing1, -1, -1, -1, -1, null, "攻击"+"+"+(int)(gbList.get(0).getBonusValue()*valueBonus), true, layerid);
					}else if(gbList.get(0).getBonusType()==5){
						updateTextView(goodsshuxing1, -1, -1, -1, -1, null, "防御"+"+"+(int)(gbList.get(0).getBonusValue()*valueBonus), true, layerid);
					}else if(gbList.get(0).getBonusType()==6){
						updateTextView(goodsshuxing1, -1, -1, -1, -1, null, "暴击"+"+"+gbList.get(0).getBonusValue()+"%", true, layerid);
					}else if(gbList.get(0).getBonusType()==7){
						updateTextView(goodsshuxing1, -1, -1, -1, -1, null, "悟性"+"+"+gbList.get(0).getBonusValue(), true, layerid);
					}else if(gbList.get(0).getBonusType()==8){
						updateTextView(goodsshuxing1, -1, -1, -1, -1, null, "幸运"+"+"+gbList.get(0).getBonusValue(), true, layerid);
					}else if(gbList.get(0).getBonusType()==9){
						updateTextView(goodsshuxing1, -1, -1, -1, -1, null, "医疗"+"+"+gbList.get(0).getBonusValue()+"%", true, layerid);
					}
				// Empty text and hidden, so a second attribute from an earlier good does not stay
				// visible under a one-bonus good.
				updateTextView(goodsshuxing2, -1, -1, -1, -1, null, "", false, layerid);
			}else{
				//两个属性的道具
				if(gbList.get(0).getBonusType()==1){
				updateTextView(goodsshuxing1, -1, -1, -1, -1, null, "气血"+"+"+gbList.get(0).getBonusValue(), true, layerid);//物品属性
				}else if(gbList.get(0).getBonusType()==2){
					updateTextView(goodsshuxing1, -1, -1, -1, -1, null, "精神"+"+"+gbList.get(0).getBonusValue(), true, layerid);//物品属性
					
				}else if(gbList.get(0).getBonusType()==3){
					updateTextView(goodsshuxing1, -1, -1, -1, -1, null, "敏捷"+"+"+gbList.get(0).getBonusValue(), true, layerid);//物品属性
				}else if(gbList.get(0).getBonusType()==4){
					updateTextView(goodsshuxing1, -1, -1, -1, -1, null, "攻击"+"+"+(int)(gbList.get(0).getBonusValue()*valueBonus), true, layerid);
				}else if(gbList.get(0).getBonusType()==5){
					updateTextView(goodsshuxing1, -1, -1, -1, -1, null, "防御"+"+"+(int)(gbList.get(0).getBonusValue()*valueBonus), true, layerid);
				}else if(gbList.get(0).getBonusType()==6){
					updateTextView(goodsshuxing1, -1, -1, -1, -1, null, "暴击"+"+"+gbList.get(0).getBonusValue()+"%", true, layerid);
				}else if(gbList.get(0).getBonusType()==7){
					updateTextView(goodsshuxing1, -1, -1, -1, -1, null, "悟性"+"+"+gbList.get(0).getBonusValue(), true, layerid);
				}else if(gbList.get(0).getBonusType()==8){
					updateTextView(goodsshuxing1, -1, -1, -1, -1, null, "幸运"+"+"+gbList.get(0).getBonusValue(), true, layerid);
				}else if(gbList.get(0).getBonusType()==9){
					updateTextView(goodsshuxing1, -1, -1, -1, -1, null, "医疗"+"+"+gbList.get(0).getBonusValue()+"%", true, layerid);
				}
				// The second entry goes through the same mapping into the second line. If its code
				// is not 1 to 9, that line keeps its earlier text and visibility.
				if(gbList.get(1).getBonusType()==1){
					updateTextView(goodsshuxing2, -1, -1, -1, -1, null, "气血"+"+"+gbList.get(1).getBonusValue(), true, layerid);//物品属性
				}else if(gbList.get(1).getBonusType()==2){
					updateTextView(goodsshuxing2, -1, -1, -1, -1, null, "精神"+"+"+gbList.get(1).getBonusValue(), true, layerid);//物品属性
					
				}else if(gbList.get(1).getBonusType()==3){
					updateTextView(goodsshuxing2, -1, -1, -1, -1, null, "敏捷"+"+"+gbList.get(1).getBonusValue(), true, layerid);//物品属性
				}else if(gbList.get(1).getBonusType()==4){
					updateTextView(goodsshuxing2, -1, -1, -1, -1, null, "攻击"+"+"+(int)(gbList.get(1).getBonusValue()*valueBonus), true, layerid);
				}else if(gbList.get(1).getBonusType()==5){
					updateTextView(goodsshuxing2, -1, -1, -1, -1, null, "防御"+"+"+(int)(gbList.get(1).getBonusValue()*valueBonus), true, layerid);
				}else if(gbList.get(1).getBonusType()==6){
					updateTextView(goodsshuxing2, -1, -1, -1, -1, null, "暴击"+"+"+gbList.get(1).getBonusValue()+"%", true, layerid);
				}else if(gbList.get(1).getBonusType()==7){
					updateTextView(goodsshuxing2, -1, -1, -1, -1, null, "悟性"+"+"+gbList.get(1).getBonusValue(), true, layerid);
				}else if(gbList.get(1).getBonusType()==8){
					updateTextView(goodsshuxing2, -1, -1, -1, -1, null, "幸运"+"+"+gbList.get(1).getBonusValue(), true, layerid);
				}else if(gbList.get(1).getBonusType()==9){
					updateTextView(goodsshuxing2, -1, -1, -1, -1, null, "医疗"+"+"+gbList.get(1).getBonusValue()+"%", true, layerid);
				}
			}
		}else{
			//什么类型做什么显示
			if(goods.getGoodsType()==11){
				// With no bonus rows, type 11 goods split the description at the full-width comma.
				// The first segment's characters 0 to 3 go on line one and characters 4 and 5 on
				// line two; "abcdefg" would give "abcd" and "ef". A segment shorter than six
				// characters throws. Other types with no bonus rows leave both lines unchanged.
				updateTextView(goodsshuxing1, -1, -1, -1, -1, null,goods.getGoodsDescription().split("\\，")[0].substring(0,4), true, layerid);
				updateTextView(goodsshuxing2, -1, -1, -1, -1, null,goods.getGoodsDescription().split("\\，")[0].substring(4,6), true, layerid);
			}
		}
		// The price is shown as the raw value, with none of the comma grouping used for silver.
		updateTextView(goodsprice, -1, -1, -1, -1, null,goods.getGoodsPrice()+"", true, layerid);//物品价格
	}
	//披戴的物品宝石  放入背包界面的
	public void initGemOrOther(){
		// Detail panel for goods whose type is zero or more. The running y starts at 66. It is 102
		// for the icon row (66+36) and 155 for the description (102+53). It then moves by the
		// measured description height plus 18 minus 13 before the three bonus lines, each 18
		// apart. It is reset to 0 at the end so no other builder inherits it.
		Layer layer=new Layer();
		layer.setId("GemOrotherInformation");
		int infosX=88;//左右边距
		int infosY=86;//上边距
		int fontSize=10;
		int bonusHeight=18;
		goodsInformationHeightNO=66;
		//背景装饰
		initImageView("gang_bg9.png", "GemOrOther_bg_id", infosX, infosY, 20,145, layer);
		initImageView("gang_jiao9lu.png", null,infosX, infosY,  11,6, layer);
		initImageView("gang_border9u.png", null, 94, infosY, 11, 133, layer);
		initImageView("gang_jiao9ru.png", null,227, infosY, 11,6, layer);
		
		initImageView("gang_border9l.png", "GemOrOther_bg_l",infosX , 97, 20,2, layer);
		initImageView("gang_border9r.png", "GemOrOther_bg_r", 233,97,20,2, layer);
		
		initImageView("gang_jiao9ld.png", "GemOrOther_bg_ld", infosX,106,11,6, layer);
		initImageView("gang_jiao9rd.png", "GemOrOther_bg_rd", 227,106,11,6, layer);
		initImageView("gang_border9d.png", "GemOrOther_bg_d", 94,106,11,133, layer);
		//背景装饰结束
		//物品logo和物品名称、类型
		//逐渐递增Y
		goodsInformationHeightNO=goodsInformationHeightNO+36;
		initImageView("backpack_Goods.png", null,101, goodsInformationHeightNO,51, 51, layer);
		initImageView("item1112.png", "GemOrOther_goodLogo",101, goodsInformationHeightNO,51, 51, layer);
		initTextView("生命石", "GemOrOther_NameId",165, goodsInformationHeightNO+5, 18, 152, Color.GREEN,fontSize,true, layer);
		initTextView("（技能书）", "GemOrOther_type_textId",165, goodsInformationHeightNO+29, 18, 152, Color.GRAY,9,false, layer);
		
		goodsInformationHeightNO=goodsInformationHeightNO+53;
		String str="用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落";
		
		initTextView(str, "GemOrOther_InfoId",98,goodsInformationHeightNO, 21, 120, Color.GRAY, 9,true,layer);//描述有几行得动态计算
		// The view is fetched back from the layer so its wrapped height can be measured. That
		// measured height decides where the bonus lines start.
		TextView text=(TextView)layer.viewMap.get("GemOrOther_InfoId");
		// If the description measures 40, the first bonus line goes to 155 + 40 + 18 − 13 = 200.
		goodsInformationHeightNO+=TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth())+bonusHeight-13;
		
		initTextView("攻击：+9999", "GemOrOther_bonus1Id", 104,goodsInformationHeightNO, 20, 120, Color.WHITE, fontSize, false,layer);
		goodsInformationHeightNO=goodsInformationHeightNO+bonusHeight;
		initTextView("防御：+9999", "GemOrOther_bonus2Id",104,goodsInformationHeightNO, 20, 120, Color.WHITE, fontSize, false,layer);
		goodsInformationHeightNO=goodsInformationHeightNO+bonusHeight;
		initTextView("敏捷：+9999", "GemOrOther_bonus3Id", 104,goodsInformationHeightNO, 20, 120, Color.WHITE, fontSize, false,layer);
		this.addLayer(layer);
		// Hidden until updateClickGood chooses this panel for a tapped good.
		layers.get("GemOrotherInformation").setVisibility(false);
		goodsInformationHeightNO=0;
	}
	//背包页面右侧的装备类物品详情原始有包装
	public void initGoodsInformationNo(){
		// Detail panel for equipment, meaning goods with a negative type. Starting from 66, the
		// rows fall at 99 for the name, 124 for the level, 149 for the status and 174 for the
		// description. The measured description height plus 22 minus 17 comes next, then the inlay
		// count, then the inlay icons 25 lower. The bonus rows start 30 below those, 22 apart.
		Layer layer=new Layer();
		layer.setId("GoodsInformationNo");
		int infosX=68;//左右边距
		int infosY=86;//上边距
		int fontSize=10;
		int bonusHeight=22;
		goodsInformationHeightNO=66;
		//背景装饰
		initImageView("gang_bg9_fu2.png", "backageBjId", infosX, infosY,20,167, layer);
		initImageView("gang_jiao9lu_fu2.png", null, infosX, infosY, 11,6, layer);
		initImageView("gang_border9u_fu2.png", null, 74, infosY,11,155, layer);
		initImageView("gang_jiao9ru_fu2.png", null, 229,infosY, 11,6, layer);
		
		initImageView("gang_border9l_fu2.png", "backageBjId_l",infosX, 97,20,2, layer);
		initImageView("gang_border9r_fu2.png", "backageBjId_r", 235,97,20,2, layer);
		
		initImageView("gang_jiao9ld_fu2.png", "backageBjId_ld", infosX, 106,11,6, layer);
		initImageView("gang_jiao9rd_fu2.png", "backageBjId_rd", 229,106,11,6, layer);
		initImageView("gang_border9d_fu2.png", "backageBjId_d", 74,106,11,155, layer);
		//背景装饰结束
		//物品logo和物品名称、类型
		//逐渐递增Y
		goodsInformationHeightNO=goodsInformationHeightNO+33;
		initImageView("backpack_Goods.png", "goodIcoBjId",174,goodsInformationHeightNO,51, 51, layer);
		initImageView("item1112.png", "goodIcoId",174, goodsInformationHeightNO,51, 51, layer);
		initTextView("天禅宝宝剑", "goodsNameId", 78, goodsInformationHeightNO, 18, 152, Color.GREEN,11,true, layer);
		
		goodsInformationHeightNO=goodsInformationHeightNO+25;
		initTextView("使用等级：35", "leaveStrId", 78, goodsInformationHeightNO, 15, 152, Color.WHITE,fontSize, true,layer);//使用等级
		
		goodsInformationHeightNO=goodsInformationHeightNO+25;
		initTextView("（未装备）", "isUsing", 78, goodsInformationHeightNO, 15, 152, Color.rgb(128, 142, 153),fontSize,true, layer);
		goodsInformationHeightNO=goodsInformationHeightNO+25;
		String str="刀身上有双凤戏月的图案，使用时藏身于刀中的凤凰会喷出烈焰灼伤敌。";
		initTextView(str, "goodsInfoStrId", 78, goodsInformationHeightNO, 147, 152, Color.GRAY, fontSize,true,layer);//描述有几行得动态计算
		TextView text=(TextView)layer.viewMap.get("goodsInfoStrId");
		goodsInformationHeightNO+=TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth())+bonusHeight-17;
		
		initTextView("镶嵌孔数：5/5", "qiankongId", 78, goodsInformationHeightNO, 147,125,Color.YELLOW, 11,true,layer);
		goodsInformationHeightNO=goodsInformationHeightNO+25;
		// Five inlay icons spaced 30 px apart, at x 78 to 198. All start hidden, and
		// updateGoodsInformationNo decides which ones to show.
		initImageView("backpack_66.png", "xiangqian1Id", 78,goodsInformationHeightNO, 30, 29, false,layer);
		initImageView("backpack_66.png", "xiangqian2Id", 108, goodsInformationHeightNO,30, 29, false,layer);
		initImageView("backpack_66.png", "xiangqian3Id", 138, goodsInformationHeightNO, 30, 29, false,layer);
		initImageView("backpack_66.png", "xiangqian4Id", 168, goodsInformationHeightNO, 30, 29, false,layer);
		initImageView("backpack_66.png", "xiangqian5Id", 198, goodsInformationHeightNO, 30, 29, false,layer);
		
		goodsInformationHeightNO=goodsInformationHeightNO+30;
		// Each bonus row pairs a main value at x 78 with a bracketed extra at x 154. The extra is
		// filled only when a percentage entry follows a base entry.
		initTextView("攻击： 9999", "gongjiId", 78,goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false,layer);
		initTextView("（+9999）", "gongjiId_f", 154,goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211), fontSize, false,layer);
		goodsInformationHeightNO=goodsInformationHeightNO+22;
		initTextView("暴击：9999", "baojiId", 78,goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false,layer);
		initTextView("（+9999）", "baojiId_f", 154,goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211), fontSize, false,layer);
		goodsInformationHeightNO=goodsInformationHeightNO+22;
		initTextView("敏捷： 9999", "minjieId", 78,goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false,layer);
		initTextView("（+9999）", "minjieId_f", 154,goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211), fontSize, false,layer);
		goodsInformationHeightNO=goodsInformationHeightNO+22;
		initTextView("防御： 9999", "fangyuId", 78,goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false,layer);
		initTextView("（+9999）", "fangyuId_f", 154,goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211), fontSize, false,layer);
		
		goodsInformationHeightNO=goodsInformationHeightNO+22;
		initTextView("（医疗+9999）", "yiliaoId", 78,goodsInformationHeightNO, 147, 152, Color.rgb(0, 255, 211), fontSize, false,layer);
		goodsInformationHeightNO=goodsInformationHeightNO+22;
		initTextView("（幸运+99%）", "xingyunId", 78,goodsInformationHeightNO, 147, 152, Color.rgb(0, 255, 211), fontSize, false,layer);
		
		
		this.addLayer(layer);
		layers.get("GoodsInformationNo").setVisibility(false);
		// Reset so that updateGoodsInformationNo, which sets its own start of 66, begins from a
		// known value.
		goodsInformationHeightNO=0;
	}
	//i从1开始
	public void clickSelectKColor(int i){
   // i counts from 1 and names both the layer and the "_bg" view. The frame's new x and y are
   // derived from that background's stored x and y through the two GameActivity conversion calls.
   // The frame is then shown in layer "npcsellbs".
   ImageView iv=(ImageView) layers.get(i+"").viewMap.get("ns_goods"+i+"_bg");
	updateImageView("backpack_Goods_k_id",GameActivity.gameActivity.getReversalPixel_X(iv.getX()), GameActivity.gameActivity.getReversalPixel_Y(iv.getY()), -1, -1, null, true, "npcsellbs");
	}
	/**
	 * The selected good, or null when nothing is selected. It is cleared on every slot tap and on
	 * taps outside the buy flow. The "ns_confirmbuy" tap refuses to open the dialog while it is
	 * null.
	 */
	private Goods clickgood=null;
	/**
	 * 点击每件物品显示详情
	 * @param clickid 从0开始
	 */
	public void clickSellGood(int clickid){
		// Cleared first, so an index past the list leaves nothing selected and moves no frame. For
		// example, tapping slot 5 with only 3 goods does this.
		clickgood=null;
		if(goodsList!=null&&goodsList.size()>clickid){
			clickSelectKColor(clickid+1);
			clickgood=goodsList.get(clickid);
			updateClickGood(clickgood);
		}
	}
	/**
	 * Exactly one of the two detail layers is visible afterwards. A negative goods type opens the
	 * equipment panel, and zero or more opens the gem/other panel.
	 */
	public void updateClickGood(Goods clickgood){
		if(clickgood.getGoodsType().intValue()<0){
			//显示背包物品详情
			layers.get("GemOrotherInformation").setVisibility(false);
			layers.get("GoodsInformationNo").setVisibility(true);
			this.updateGoodsInformationNo(clickgood, "GoodsInformationNo");
		}else{
			layers.get("GoodsInformationNo").setVisibility(false);
			//显示宝石详情
			layers.get("GemOrotherInformation").setVisibility(true);
			this.updateGemOrOther(clickgood, "GemOrotherInformation");
		}
		
	}
	/**
	 * fontcolor is the color int written as a decimal string, which updateTextView turns back with
	 * Integer.parseInt. Type 9 shows percentage bonus lines. Other types show either an effect
	 * line (type 1) or a purpose line. The background is then resized to fixed values in every
	 * case.
	 */
	public void updateGemOrOther(Goods clickgood,String layerid){
		String fontcolor=clickgood.getGoodsColor().toString();
		int bonusHeight=18;
		goodsInformationHeightNO=66;
		//逐渐递增Y
		goodsInformationHeightNO=goodsInformationHeightNO+36;
		// Icon from the first four characters of the goods number, the same rule as the confirm
		// dialog.
		updateImageView("GemOrOther_goodLogo", -1, -1, -1, -1, "item"+clickgood.getGoodsNumber().toString().substring(0,4)+".png", true, layerid);
		// For type 9 the name moves to y 112 (102 + 10), the type label is hidden and the
		// description starts at 155.
		if(clickgood.getGoodsType()==9){
		updateTextView("GemOrOther_NameId", -1,goodsInformationHeightNO+10,-1,-1, fontcolor, clickgood.getGoodsName(), true, layerid);
		updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO+10, -1, -1,null, null, false, layerid);
		goodsInformationHeightNO=goodsInformationHeightNO+53;
		updateTextView("GemOrOther_InfoId",-1,goodsInformationHeightNO, -1, -1,null,null, true, layerid);
		TextView text=((TextView)layers.get(layerid).viewMap.get("GemOrOther_InfoId"));
		text.setText(clickgood.getGoodsDescription());
		goodsInformationHeightNO+=TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth())+bonusHeight-13;
		
		// The bonus lines start 12 px below the measured description end.
		goodsInformationHeightNO=goodsInformationHeightNO+12;
		GoodsBonusInformationService gbis=new GoodsBonusInformationService();
		List<GoodsBonusInformation> goodsbonus=gbis.getGoodsBonusInformationAsGoodsnumber(clickgood.getGoodsNumber().toString());
		// A list of 0 or more than 3 entries changes no bonus line, so lines from an earlier good
		// stay as they were.
		if(goodsbonus!=null){
			// One entry: type 1, 4 or 5 gets a label and any other type an empty label. The line
			// moves another 12 down and always ends in "%".
			if(goodsbonus.size()==1){
				String typename="";
			if(goodsbonus.get(0).getBonusType()==1){
				typename="气血";
			}else if(goodsbonus.get(0).getBonusType()==4){
				typename="攻击";
			}else if(goodsbonus.get(0).getBonusType()==5){
				typename="防御";
			}
			goodsInformationHeightNO=goodsInformationHeightNO+12;
			updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, -1, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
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
				updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, -1, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
				  typename="";
				  if(goodsbonus.get(1).getBonusType()==2){
						typename="精神";
					}else if(goodsbonus.get(1).getBonusType()==6){
						typename="暴击";
					}else if(goodsbonus.get(1).getBonusType()==9){
						typename="医疗";
					}
				goodsInformationHeightNO=goodsInformationHeightNO+20;
				updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, -1, fontcolor, typename+"："+"+"+goodsbonus.get(1).getBonusValue()+"%", true, layerid);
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
				updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, -1, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
				  typename="";
				  if(goodsbonus.get(1).getBonusType()==2){
						typename="精神";
					}else if(goodsbonus.get(1).getBonusType()==6){
						typename="暴击";
					}else if(goodsbonus.get(1).getBonusType()==9){
						typename="医疗";
					}
				goodsInformationHeightNO=goodsInformationHeightNO+18;
				updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, -1, fontcolor, typename+"："+"+"+goodsbonus.get(1).getBonusValue()+"%", true, layerid);
				   typename="";
				  if(goodsbonus.get(2).getBonusType()==8){
						typename="幸运";
					}else if(goodsbonus.get(2).getBonusType()==3){
						typename="敏捷";
					}
				goodsInformationHeightNO=goodsInformationHeightNO+18;
				updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, fontcolor, typename+"："+"+"+goodsbonus.get(2).getBonusValue(), true, layerid);
			}
		}
		}else{
			// Non-type-9 names are colored with Color.YELLOW, turned into a decimal string for
			// updateTextView.
			String fontcolor1=Color.YELLOW+"";
			// Type 11 keeps the type label visible, 26 below the base row with the name at +2.
			// Other types hide it and put the name at +10.
			if(clickgood.getGoodsType()==11){
				updateTextView("GemOrOther_NameId", -1,goodsInformationHeightNO+2,-1,-1, fontcolor1, clickgood.getGoodsName(), true, layerid);
				updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO+26, -1, -1,null, null, true, layerid);
			}else{
				updateTextView("GemOrOther_NameId", -1,goodsInformationHeightNO+10,-1,-1, fontcolor1, clickgood.getGoodsName(), true, layerid);
				updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO+10, -1, -1,null, null, false, layerid);
			}
			goodsInformationHeightNO=goodsInformationHeightNO+53;
			updateTextView("GemOrOther_InfoId",-1,goodsInformationHeightNO, -1, -1,null,null, true, layerid);
			TextView text=((TextView)layers.get(layerid).viewMap.get("GemOrOther_InfoId"));
			text.setText(clickgood.getGoodsDescription());
			goodsInformationHeightNO+=TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth())+bonusHeight-13;
			goodsInformationHeightNO=goodsInformationHeightNO+12;
		// Type 1 shows "效果" lines built from its bonus rows. Every other type falls through to a
		// single purpose line.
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
				goodsInformationHeightNO=goodsInformationHeightNO+24;
				updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, -1, Color.YELLOW+"", "效果："+typename+"+"+goodsbonus.get(0).getBonusValue(), true, layerid);
				updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
				updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
				}else if(goodsbonus.size()==2){
					String typename="";
					goodsInformationHeightNO+=24;
					updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, 40, fontcolor1, "效果：", true, layerid);
					if(goodsbonus.get(0).getBonusType()==1){
						typename="气血";
					}
					String typename2="";
					 if(goodsbonus.get(1).getBonusType()==2){
							typename2="精神";
						}
					 if(clickgood.getGoodsNumber().intValue()==1506){
						 updateTextView("GemOrOther_bonus2Id", 154, goodsInformationHeightNO-10, -1, -1, fontcolor1, "气血补满", true, layerid);
					 	 updateTextView("GemOrOther_bonus3Id", 154, goodsInformationHeightNO+12, -1, -1, fontcolor1, "精神补满", true, layerid);
					 }else{
						updateTextView("GemOrOther_bonus2Id", 154, goodsInformationHeightNO-10, -1, -1, fontcolor1, typename+"+"+goodsbonus.get(0).getBonusValue(), true, layerid);
					 	updateTextView("GemOrOther_bonus3Id", 154, goodsInformationHeightNO+12, -1, -1, fontcolor1, typename2+"+"+goodsbonus.get(1).getBonusValue(), true, layerid);
					 }
				}
			}
		}else{
			//功能丹药类只有一个功能描述显示
			goodsInformationHeightNO=goodsInformationHeightNO+24;
			// The purpose text is picked by goods number. Numbers 1511 to 1513 also raise the line
			// by 20 px. The type checks that follow override the number: type 11 and type 14 each
			// replace whatever text the number chose.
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
				goodsInformationHeightNO=goodsInformationHeightNO-20;
			}
			else if(clickgood.getGoodsNumber().intValue()==1512){
				yongtuinfo="增加帮派NPC防御值";
				goodsInformationHeightNO=goodsInformationHeightNO-20;
			}
			else if(clickgood.getGoodsNumber().intValue()==1513){
				yongtuinfo="增加帮派NPC气血值";
				goodsInformationHeightNO=goodsInformationHeightNO-20;
			}
			else if(clickgood.getGoodsNumber().intValue()==1514){
					yongtuinfo="创建帮派";
			}
			if(clickgood.getGoodsType()==11){
				yongtuinfo="学习技能";
			}else if(clickgood.getGoodsType()==14){
				yongtuinfo="装备合成";
			}
			updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, -1, "-256", "用途："+yongtuinfo, true, layerid);
			updateTextView("GemOrOther_bonus2Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
			updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
		}
	}
		// Fixed sizes for every good, unlike the equipment panel, which sizes its frame from the
		// running y. Bottom pieces go to y 291 and the side pieces to 194 tall.
		updateImageView("GemOrOther_bg_id", -1, -1, 205, -1, null, true, layerid); 
		updateImageView("GemOrOther_bg_l",  -1,  -1, 194, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_r",  -1, -1, 194,-1, null, true, layerid);
		updateImageView("GemOrOther_bg_ld", -1,  291, -1, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_rd",  -1, 291, -1, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_d", -1,  291, -1, -1, null, true, layerid);
		goodsInformationHeightNO=0;
	}
	 /**
	  * Fills the equipment panel. valueBonus is chosen from the goods color exactly as in
	  * updateGoods. j pairs a base bonus row with a following percentage entry so that both land
	  * on the same row.
	  */
	 public void updateGoodsInformationNo(Goods clickgood,String layerid){
		 String fontcolor=clickgood.getGoodsColor().toString();
		 double valueBonus=0;
			if(clickgood.getGoodsColor().intValue()==Color.WHITE){
				valueBonus=0.6;
			}else if(clickgood.getGoodsColor()==Color.parseColor("#11d1e7")){
				//蓝色
				valueBonus=0.7;
			}
			else if(clickgood.getGoodsColor()==Color.GREEN){
				//绿色
				valueBonus=0.8;
			}
			else if(clickgood.getGoodsColor()==-1204476){
				//金色
				valueBonus=0.9;
			}
			else if(clickgood.getGoodsColor()==-567589){
				//紫色
				valueBonus=1;
			}
			// j counts the entries written on the current pair row. A value of 1 means a base row
			// was just written and the running y already moved down once.
			int j=0;
		 int bonusHeight=22;
		 goodsInformationHeightNO=66;
		 //逐渐递增Y
		 goodsInformationHeightNO=goodsInformationHeightNO+33;
		 
		 updateImageView("goodIcoId", -1, -1, -1, -1, "item"+clickgood.getGoodsNumber()+".png", true, layerid);//物品图片
		 updateTextView("goodsNameId", -1, goodsInformationHeightNO, -1, -1, fontcolor, clickgood.getGoodsName(), true, layerid);//物品名字
		 goodsInformationHeightNO=goodsInformationHeightNO+25;
		 updateTextView("leaveStrId", -1, goodsInformationHeightNO, -1, -1, null, "使用等级："+clickgood.getGoodsLevel(), true, layerid);//使用等级
		 goodsInformationHeightNO=goodsInformationHeightNO+25;
		 updateTextView("isUsing", -1, goodsInformationHeightNO, -1, -1, null, null, true, layerid);
		 goodsInformationHeightNO=goodsInformationHeightNO+25;
		 
		 updateTextView("goodsInfoStrId", -1, goodsInformationHeightNO, -1, -1, null, null, true, layerid);//描述有几行得动态计算
		 TextView text=((TextView)layers.get(layerid).viewMap.get("goodsInfoStrId"));
		 text.setText(clickgood.getGoodsDescription());
		 goodsInformationHeightNO+=TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth())+bonusHeight-17;
		 
		 // The inlay count is always written as "0/1". The loop below shows only the first inlay
		 // icon and hides the other four.
		 updateTextView("qiankongId", -1, goodsInformationHeightNO, -1, -1, null, "镶嵌孔数：0/1", true, layerid);
		 goodsInformationHeightNO=goodsInformationHeightNO+25;
		 List<EquipInlay> epi=null;
		  for(int i1=0;i1<5;i1++){
			  if(i1<1){
					updateImageView("xiangqian"+(i1+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_66.png", true, layerid);
			  }else{
				  updateImageView("xiangqian"+(i1+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_66.png", false, layerid);
				}
		  }
		  for(int i1=0;i1<0;i1++){
			 
						if(epi!=null){
							if(epi.get(i1).getStoneColor().intValue()==1){
								  updateImageView("xiangqian"+(i1+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_55.png", true, layerid);
							}else if(epi.get(i1).getStoneColor().intValue()==2){
								  updateImageView("xiangqian"+(i1+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_33.png", true, layerid);
							}else if(epi.get(i1).getStoneColor().intValue()==3){
								  updateImageView("xiangqian"+(i1+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_44.png", true, layerid);
							}
						}
			  
		  }
		  goodsInformationHeightNO=goodsInformationHeightNO+30;
		  j=0;
		  // Hides every bonus row first, so rows left from a previously shown item disappear when
		  // this item has fewer bonuses.
		  updateTextView("gongjiId", -1, -1, -1, -1, fontcolor, null, false, layerid);
			
			updateTextView("baojiId", -1, -1, -1, -1, fontcolor, null, false, layerid);
			updateTextView("minjieId", -1, -1, -1, -1, fontcolor, null, false, layerid);
			updateTextView("fangyuId", -1, -1, -1, -1, fontcolor, null, false, layerid);
			updateTextView("yiliaoId", -1, -1, -1, -1, fontcolor, null, false, layerid);
			updateTextView("xingyunId", -1, -1, -1, -1, fontcolor, null, false, layerid);
			
			updateTextView("gongjiId_f", -1, -1, -1, -1, fontcolor, null, false, layerid);
			updateTextView("baojiId_f", -1, -1, -1, -1, fontcolor, null, false, layerid);
			updateTextView("minjieId_f", -1, -1, -1, -1, fontcolor, null, false, layerid);
			updateTextView("fangyuId_f", -1, -1, -1, -1, fontcolor, null, false, layerid);
			  
		  GoodsBonusInformationService gbs=new GoodsBonusInformationService();
		  List<GoodsBonusInformation> bbif=gbs.getGoodsBonusInformationAsGoodsnumber(clickgood.getGoodsNumber()+"");//表id
		 int gjbonusValue=0;
		 int fybonusValue=0;
		  // Walks the bonus entries in list order. Example with white color (0.6), attack base 100
		  // then attack 10%: the first entry shows +60, j=1 and y moves 22. The second scales 100
		  // to 60, moves y back 22 to rewrite the same row with "（+10%）", restores y, and j=2
		  // resets to 0. The net result is one row and 22 px.
		  if(bbif!=null){
			 for(int i1=0;i1<bbif.size();i1++){
				//攻击
				if(bbif.get(i1).getBonusType()==4){
					if(bbif.get(i1).getBonusValueType()==0){
						gjbonusValue=bbif.get(i1).getBonusValue();
					  updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "攻击："+"+"+(int)(bbif.get(i1).getBonusValue()*valueBonus), true, layerid);
					  j++;
					}else{
						if(gjbonusValue!=0){
							
							// The stored base is scaled only when a base row came first. Otherwise
							// the main value shows +0 beside the percentage.
							gjbonusValue=(int)(gjbonusValue*valueBonus);
						}
						
						if(j==1){
							goodsInformationHeightNO=goodsInformationHeightNO-22;
						}
						updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "攻击："+"+"+gjbonusValue, true, layerid);
			  updateTextView("gongjiId_f", -1, goodsInformationHeightNO, -1, -1, null, "（+"+bbif.get(i1).getBonusValue()+"%）", true, layerid);
						gjbonusValue=0;
					if(j==1){
							goodsInformationHeightNO=goodsInformationHeightNO+22;
						}
					j++;
					}
					if(j==1){
						goodsInformationHeightNO=goodsInformationHeightNO+bonusHeight;
					}else{
						j=0;
					}
					
				}else if(bbif.get(i1).getBonusType()==6){
					//暴击
					if(bbif.get(i1).getBonusValueType()==0){
						  updateTextView("baojiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "暴击："+"+"+bbif.get(i1).getBonusValue()+"%", true, layerid);
						  j++;
					}else{
						if(j==1){
							goodsInformationHeightNO=goodsInformationHeightNO-22;
						}
						  updateTextView("baojiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "暴击："+"+"+bbif.get(i1).getBonusValue()+"%", true, layerid);
							if(j==1){
								goodsInformationHeightNO=goodsInformationHeightNO+22;
							}
					  j++;
					}
					if(j==1){
						goodsInformationHeightNO=goodsInformationHeightNO+bonusHeight;
					}else{
						j=0;
					}
				}else if(bbif.get(i1).getBonusType()==3){
					//敏捷
					 updateTextView("minjieId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "敏捷："+"+"+bbif.get(i1).getBonusValue(), true, layerid);
						goodsInformationHeightNO=goodsInformationHeightNO+22;
				}else if(bbif.get(i1).getBonusType()==5){
					//防御
					if(bbif.get(i1).getBonusValueType()==0){
						fybonusValue=bbif.get(i1).getBonusValue();
					  updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "防御："+"+"+(int)(bbif.get(i1).getBonusValue()*valueBonus), true, layerid);

					 j++;
					}else{
						if(fybonusValue!=0){
							fybonusValue=(int)(fybonusValue*valueBonus);
						}
						if(j==1){
							goodsInformationHeightNO=goodsInformationHeightNO-22;
						}
						updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "防御："+"+"+fybonusValue, true, layerid);
			  updateTextView("fangyuId_f", -1, goodsInformationHeightNO, -1, -1, null, "（+"+bbif.get(i1).getBonusValue()+"%）", true, layerid);
						fybonusValue=0;
						if(j==1){
							goodsInformationHeightNO=goodsInformationHeightNO+22;
						}
					  j++;
					}
					if(j==1){
						goodsInformationHeightNO=goodsInformationHeightNO+bonusHeight;
					}else{
						j=0;
					}
				}else if(bbif.get(i1).getBonusType()==9){
					//医疗
				  updateTextView("yiliaoId", -1, goodsInformationHeightNO, -1, -1, null, "医疗"+"+"+bbif.get(i1).getBonusValue()+"%", true, layerid);
				  j++;
					if(j==1){
						goodsInformationHeightNO=goodsInformationHeightNO+bonusHeight;
					}else{
						j=0;
					}
				}else if(bbif.get(i1).getBonusType()==8){
					//幸运
				  updateTextView("xingyunId", -1, goodsInformationHeightNO, -1, -1, null, "幸运"+"+"+bbif.get(i1).getBonusValue(), true, layerid);
				  j++;
					if(j==1){
						goodsInformationHeightNO=goodsInformationHeightNO+bonusHeight;
					}else{
						j=0;
					}
				}
			}
		  }
		  //背景边框
		  //黄色边框
		    updateImageView("backageBjId", -1, -1, goodsInformationHeightNO-70, -1,null, true, layerid); 
			updateImageView("backageBjId_l", -1, -1, goodsInformationHeightNO-70-11, -1,null, true, layerid);
			updateImageView("backageBjId_r", -1, -1, goodsInformationHeightNO-70-11, -1,null, true, layerid);

		    updateImageView("backageBjId_ld", -1, goodsInformationHeightNO+16, -1, -1,null, true, layerid);
		    updateImageView("backageBjId_rd", -1, goodsInformationHeightNO+16, -1, -1,null, true, layerid);
		    updateImageView("backageBjId_d", -1, goodsInformationHeightNO+16, -1, -1,null, true, layerid);
			goodsInformationHeightNO=0;
		  
	 }
	/**
	 * -1 in x, y, height or width means "keep the current value", so -1 itself can never be set as
	 * a coordinate or size. A null bitmap keeps the current one. Visibility is applied on every
	 * call, and the view is then handed to setImageView.
	 */
	public void updateImageView(String id,float x, float y, int height, int width,String bitMapName,boolean visibility,String layerid){
		ImageView view=(ImageView) layers.get(layerid).viewMap.get(id);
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
	 * The color must be a decimal int string or null, since Integer.parseInt throws
	 * NumberFormatException on anything else. Null text keeps the current text, which lets callers
	 * move or hide a view without touching its content.
	 */
	public void updateTextView(String id,float x, float y, int height, int width,String color,String text,boolean visibility,String layerid){
		TextView view=(TextView)layers.get(layerid).viewMap.get(id);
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
	 * The initTextView overloads differ only in whether they set font size, gravity and
	 * visibility. Any of these an overload does not set is left at the TextView default.
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,boolean visibility,Layer layer){
		TextView textView=new TextView();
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
	 * The only initImageView overload that sets visibility. The seven-argument overload below
	 * leaves the ImageView default in place.
	 */
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,boolean visibility,Layer layer){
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
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,boolean visibility,Layer layer){
		TextView textView=new TextView();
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
		TextView textView=new TextView();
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
		ImageView imageView=new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		
		layer.addView(imageView);
	}
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,Layer layer){
		TextView textView=new TextView();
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
		TextView textView=new TextView();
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
		TextView textView=new TextView();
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
		Parameter parameter=new Parameter();
		
		ViewIdData viewIdData=this.returnClickedId(event.getRawX(), event.getRawY());
		if(viewIdData!=null){
			if(event.getAction()==MotionEvent.ACTION_UP){
				//上掀
				filterClick(viewIdData);
				// filterClick runs first and hides an open detail panel when the tap lands outside
				// it. A slot tap therefore closes the old panel, then clickSellGood opens the new
				// one.
				if(viewIdData.getId().equals("ns_close")){
					//关闭界面
					updateImageView("ns_close", -1, -1, -1, -1, "btn_closeup.png", true, "npcsell");
					// Closes this screen through the game frame, then asks the UI view to show
					// itself again.
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
					GameActivity.gameActivity.uiView.doShowUIView();
				}else{
				// Any tap other than the quantity field, the buy buttons or the dialog content drops the
				// selection and hides the frame, so a slot tap reselects right after.
				if(!viewIdData.getId().equals("ns_buy_number")&&!viewIdData.getId().equals("ns_confirmbuy_bg")&&!viewIdData.getId().equals("ns_confirmbuy")&&!viewIdData.getId().equals("cbd_confirm_bg")&&!viewIdData.getId().equals("cbd_confirm")&&(!viewIdData.getId().startsWith("cbd_")||viewIdData.getId().startsWith("cbd_cancel"))){
						clickgood=null;
				  updateImageView("backpack_Goods_k_id", -1, -1, -1, -1, null, false, "npcsellbs");
				  }
				if(viewIdData.getId().equals("ns_buy_number")){
					//输入数量
					clickEditText=1;
					// Opens the input box. The typed value comes back later through onDraw, which
					// calls edittext only because clickEditText is 1.
					GameActivity.gameActivity.showEditText(false);
				}else if(viewIdData.getId().equals("ns_goods1")){
					//出售1
					clickSellGood(0);
				}else if(viewIdData.getId().equals("ns_goods2")){
					//出售2
					clickSellGood(1);
				}else if(viewIdData.getId().equals("ns_goods3")){
					//出售3
					clickSellGood(2);
				}else if(viewIdData.getId().equals("ns_goods4")){
					//出售4
					clickSellGood(3);
				}else if(viewIdData.getId().equals("ns_goods5")){
					//出售5
					clickSellGood(4);
				}else if(viewIdData.getId().equals("ns_goods6")){
					//出售6
					clickSellGood(5);
				}else if(viewIdData.getId().equals("ns_confirmbuy_bg")||viewIdData.getId().equals("ns_confirmbuy")){
					//确认购买
					if(clickgood==null){
						//未选中出售物品
						ConfirmDialogView.showMessage("请选择物品！", null, 0);
					}else{
						// The dialog is rebuilt here, so it shows the current clickgood and
						// buynum.
						showDialog(initConfirmBuyDialog());
					}
				}else if(viewIdData.getId().equals("cbd_confirm_bg")||viewIdData.getId().equals("cbd_confirm")){
					//确定购买
				    UserService us=new UserService();
					// Silver is re-read for UserData.userId instead of taken from localuser, so
					// the check uses the stored value at the time of the tap.
					Users user=us.queryUser(UserData.userId);
						if(user!=null){
								// The cost is buynum times the unit price. For example, 3 × 23
								// needs at least 69 silver.
								if(user.getUserSilver()>=(buynum*clickgood.getGoodsPrice().intValue())){
									//银两足够
									BackpackService bs=new BackpackService();
									// The list size is the number of used backpack cells, which is
									// checked against a limit of 48.
									List<Backpack> back=bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);//背包所有物品集合
									if(back!=null){
										//已有占位
										if(back.size()>=48){
											//背包满
											ConfirmDialogView.showMessage("背包已满！", null, 0);
										}else{
											// Each equipment piece takes one cell. With 45 cells
											// used, 3 more make 48 and are sent, while 46 + 3 = 49
											// is refused.
											if(clickgood.getGoodsType().intValue()<0){
												//装备每件占一格
												if((back.size()+buynum)>48){
													//背包满
													ConfirmDialogView.showMessage("背包空间不足！", null, 0);
												}else{
													BagGridNumber bg=new BagGridNumberService().queryBagGridNumberAsState(0);
													// The request is
													// "userId@goodsNumber@buynum@bagGridNumber", sent as
													// action "npcSale" of "GoodsAction". The grid number
													// comes from queryBagGridNumberAsState(0).
													parameter.setPara1(UserData.userId+"@"+clickgood.getGoodsNumber()+"@"+buynum+"@"+bg.getBagGridNumber());
													MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GoodsAction","npcSale",parameter));
													//发送给服务器
												}
											}else{
												// Other goods stack. An existing stack plus buynum
												// may not pass 99, so 97 + 3 = 100 is refused. With
												// no existing stack, the request is sent once the
												// backpack has fewer than 48 cells used.
												Backpack backpaackfull=bs.getBackpackAsGoodsNumberAndUserId(UserData.userId, clickgood.getGoodsNumber()+"", "");//原本背包里面有的物品
												if(backpaackfull!=null){
													if((backpaackfull.getGoodsQuality()+buynum)>99){
														
														ConfirmDialogView.showMessage("携带物品上限不能超过99个！", null, 0);
														//超过上限
													}else{
														BagGridNumber bg=new BagGridNumberService().queryBagGridNumberAsState(0);
														parameter.setPara1(UserData.userId+"@"+clickgood.getGoodsNumber()+"@"+buynum+"@"+bg.getBagGridNumber());
														MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GoodsAction","npcSale",parameter));
														//发送给服务器
													}
												}else{
													BagGridNumber bg=new BagGridNumberService().queryBagGridNumberAsState(0);
													parameter.setPara1(UserData.userId+"@"+clickgood.getGoodsNumber()+"@"+buynum+"@"+bg.getBagGridNumber());
													MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GoodsAction","npcSale",parameter));
													//发送给服务器
												}
											}
										}
									}else{
										// When the backpack query returns null, the request is
										// sent with no cell or stack check.
										BagGridNumber bg=new BagGridNumberService().queryBagGridNumberAsState(0);
										parameter.setPara1(UserData.userId+"@"+clickgood.getGoodsNumber()+"@"+buynum+"@"+bg.getBagGridNumber());
										MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GoodsAction","npcSale",parameter));
										//发送给服务器
									}
								}else{
									//银两不足
									ConfirmDialogView.showMessage("银两不足！", null, 0);
								}
						}else{
							ConfirmDialogView.showMessage("购买失败！", null, 0);
						}
						// The dialog closes after every confirm, whether the request was sent or a
						// message was shown.
						closeDialog();
				}else if(viewIdData.getId().equals("cbd_cancel_bg")||viewIdData.getId().equals("cbd_cancel")){
					//取消购买
					closeDialog();
				}
			}
			
			}else if(event.getAction()==MotionEvent.ACTION_DOWN){
				if(viewIdData.getId().equals("ns_close")){
					updateImageView("ns_close", -1, -1, -1, -1, "btn_closedown.png", true, "npcsell");
				}
			}
		}
		
	}
	/**
	 * Loaded once in the constructor and used only to show silver. Purchases check silver through
	 * a fresh query instead.
	 */
	public Users localuser=null;//当前用户信息
	private int npcnum=0;//npcid
	/**
	 * Purchase quantity. edittext keeps it between 1 and 99, and the dialog and the purchase
	 * message both read it.
	 */
	private int buynum=1;
	/**
	 * Copies the typed text into the quantity field, then checks it. Non-numeric text, "0" and
	 * anything over 99 all reset the field and buynum to 1 with a message. For example, "150"
	 * becomes 1. A valid value such as "12" sets buynum to 12.
	 */
	public void edittext(){
		//修改购买数量
		TextView number=((TextView)layers.get("npcsell").viewMap.get("ns_buy_number"));
		number.setText(EditTextView.text.toString());
		String num=number.getText();//得到输入的数字
		if(MathUtil.isNumeric(num)){
			if(num==null||num.equals("")||num.equals("0")){
				number.setText("1");
				buynum=1;
				ConfirmDialogView.showMessage("请输入购买数量！", null, 0);
				
			}else{
				if(Integer.parseInt(num)>99){
					number.setText("1");
					buynum=1;
					ConfirmDialogView.showMessage("购买数量不能超过99！", null, 0);
					//购买数量超过上限重置为1
				}else{
					buynum=Integer.parseInt(num);
				}
			}
		}else{
			number.setText("1");
			buynum=1;
			//数量必须为数字
			ConfirmDialogView.showMessage("数量必须为数字！", null, 0);
		}
		
	}
	@Override
	public void onDraw(Canvas canvas) {
		// Checked on every frame. The shared isInputFinish flag is cleared before edittext runs,
		// so one finished input is handled only once. clickEditText returns to 0 even when the
		// input was for another field.
		super.onDraw(canvas);

			//修改购买数量
			if(EditTextView.isInputFinish){
				//完成输入
				EditTextView.isInputFinish=false;
				if(clickEditText==1){
					edittext();
				}
				clickEditText=0;
			}
	
	}
	/**
	 * Running y used while a detail panel is built or filled. Each builder and updater starts it
	 * at 66 and resets it to 0 when done, so no value carries over between calls.
	 */
	private int goodsInformationHeightNO=0;//记录物品信息显示的纵向位置
	@Override
	public void filterClick(ViewIdData viewIdData) {
		// The parent's filter runs first. Then either detail panel that is visible is hidden when
		// the tapped view belongs to a different layer id.
		super.filterClick(viewIdData);
		if(layers.get("GemOrotherInformation").isVisibility()){
			if(viewIdData==null){
				//点到屏幕上即表示点无效
				layers.get("GemOrotherInformation").setVisibility(false);
			}else if(viewIdData!=null&&!viewIdData.getLayId().equals("GemOrotherInformation")){
				layers.get("GemOrotherInformation").setVisibility(false);
			}
		}
		if(layers.get("GoodsInformationNo").isVisibility()){
			if(viewIdData==null){
				//点到屏幕上即表示点无效
				layers.get("GoodsInformationNo").setVisibility(false);
			}else if(viewIdData!=null&&!viewIdData.getLayId().equals("GoodsInformationNo")){
				layers.get("GoodsInformationNo").setVisibility(false);
			}
		}
	}
}
