/*
 * Builds and runs a window showing another player's street stall: a 4x4 grid of up to sixteen
 * goods with quantities, the stall owner's name and head image, the selected item's name, price
 * and buy quantity, and the viewer's own silver. The constructor lays out every view once in a
 * layer with id "SellGoods", and updateBackpack then fills those views from the stall list.
 * Touches go through OnTouchMethod. Tapping a slot calls clickSellGood, which fills the detail
 * fields and sends a request for item details; tapping the buy button posts message 55 to the game
 * handler. Quantity edits arrive later: a tap on the quantity field sets clickEditText, and onDraw
 * applies the typed text through edittext once the shared input-finished flag is raised.
 */
package com.quavora.surfaceview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.Users;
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
import com.quavora.vo.BackSellVO;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买摆摊物品显示数据类
 * */
public class ChatSellGoodsLayout extends UILayout{
	//创建ImageView时的X坐标偏移量
	private int sell_X=368;
	//摊主用户对象
	private Users localuser=null; 
	//记录是否为编辑框内容
	private int clickEditText=0;
	/*摆摊物品列表*/
	private List<BackSellVO> backpackSell=null;
	//记录点击购买物品数量
	private int buynum=0;
	/**
	 * The stall item currently selected, or null when none is. clickSellGood sets it, and most
	 * taps clear it. While it is null, edittext ignores input and the buy button only shows a
	 * "select an item" prompt.
	 */
	private BackSellVO clickgoodsell=null;
	public ChatSellGoodsLayout(RoleInformation sellgoods)
	{
		// Every later lookup hardcodes the id "SellGoods", so this id must stay in step with those
		// strings.
		Layer layer=new Layer();
		backpackSell=sellgoods.getBacksellgoodslist();
		localuser=sellgoods.getLocalUsers();
		layer.setId("SellGoods");
		initData(layer);
	}
	/**
	 * 实例化各个图片文字，并添加至总集合中
	 * */
	public void initData(Layer layer)
	{
		initBackpack(layer);
		addLayer(layer);
		// addLayer runs first because updateBackpack reads the views back through layers.get using
		// this layer's id.
		updateBackpack(layer.getId());
	}
	/** 
	 * 摊位界面内容
	 * */
	public void initBackpack(Layer layer){

		initImageView("gang_bg_fu2.png",null,24, 26, 438,298,layer);
		// Every element is shifted left by sell_X (368). For example, 380-368 puts this border at
		// x 12.
		initImageView("gang_border2_fu2.png",null,380-sell_X, 11, 78, 76,layer);
		initImageView("gang_border6u_fu2.png",null,90, 22, 4, 164,layer);
		initImageView("gang_border1_fu2.png",null,257, 11, 73, 76,layer);
		initImageView("gang_border5l_fu2.png",null,20, 85, 368, 4,layer);
		initImageView("gang_border5r_fu2.png",null,321, 85, 368, 4,layer);
		initImageView("gang_border4_fu2.png",null,20, 450, 17, 18,layer);
		initImageView("gang_border3_fu2.png",null,307, 450, 17, 18,layer);
		initImageView("gang_border6d_fu2.png",null,40, 464, 4, 267,layer);

		initImageView("btn_closeup.png", "chat_SellGoods_Close",662-sell_X, 6,52,53,layer);//关闭窗体
		initImageView("backpack_brushes.png", null,449-sell_X, 45,38,206,layer);//副标题

		initTextView("XXXXX的摆摊物品", "chat_UserName", 466-sell_X, 48, 16, 150,-1,12,true,layer);//摊名
		initImageView("op_head4_logo.png", "chat_UserLogo",408-sell_X, 33, 51, 51,layer);//摊主头像

		int backpackgoodid_x=0;
		int backpackgoodid_y=0;
		int backpackgoodkid_x=0;
		int backpackgoodkid_y=0;
		// Lays out a 4x4 grid of sixteen cells, numbered 1 to 16 in the view ids. Columns are 68
		// apart starting at x 408 (box) or 412 (content), and rows sit at box y 90, 145, 200 and
		// 255, with content 4 lower. For i=5 the cell is row 2, column 1: box x = 1*68+408-368 =
		// 108, box y = 145, and the item image y = 149.
		for(int i=0;i<16;i++)
		{
			if(i<4)
			{
				backpackgoodid_x=i*68+412;
				backpackgoodkid_x=i*68+408;
				backpackgoodid_y=94;
				backpackgoodkid_y=90;
			}
			else if(i<8)
			{
				backpackgoodid_x=(i-4)*68+412;
				backpackgoodkid_x=(i-4)*68+408;
				backpackgoodid_y=149;
				backpackgoodkid_y=145;
			}
			else if(i<12)
			{
				backpackgoodid_x=(i-8)*68+412;
				backpackgoodkid_x=(i-8)*68+408;
				backpackgoodid_y=204;
				backpackgoodkid_y=200;
			}
			else if(i<16)
			{
				backpackgoodid_x=(i-12)*68+412;
				backpackgoodkid_x=(i-12)*68+408;
				backpackgoodid_y=259;
				backpackgoodkid_y=255;
			}
			// Each cell has three views. The box and the item image share the box x, but the image
			// takes the content y. The quantity text sits at content x minus 2 and 24 below the
			// image: for i=5 that is x 110, y 173.
			initImageView("backpack_Goods.png","backpack_Goods"+(i+1)+"_box_id" , backpackgoodkid_x-sell_X, backpackgoodkid_y, 51,51,layer);//物品选择框
			initImageView("item1112.png","backpack_"+(i+1)+"_id" , backpackgoodkid_x-sell_X, backpackgoodid_y, 51,51,layer);//装备
			initTextView("1","backpack_goods"+(i+1)+"_quantity_id" , backpackgoodid_x-2-sell_X, backpackgoodid_y+24, 17, 45,-1,11,1,true,layer);//数量
		}
		// The selection frame starts hidden at the last cell's position (x 244, y 255 after the
		// loop). clickSelectKColor moves it onto the tapped cell and shows it.
		initImageView("backpack_Goods2.png", "backpack_Goods_k_id",backpackgoodkid_x-sell_X, backpackgoodkid_y, 51,51,false,layer);//物品框
		//购买物品名称
		initImageView("backpack_Enter1.png", "backpack_sellgoods_name_bg_id",402-sell_X, 322,29,118, true,layer);//购买物品名称字样
		// The name, price and quantity fields start as a single space. Clicks fill them and most
		// taps empty them again.
		initTextView(" ", "backpack_sellgoods_name_id", 405-sell_X, 323, 29, 113,Color.GREEN,12,0,true,layer);//购买物品名称内容
		//价格
		initImageView("backpack_words10.png", "backpack_sellgoods_price_picture_id",530-sell_X, 324, 21, 42, true,layer);//售价字样
		initImageView("backpack_Enter3.png", "backpack_sellgoods_price_bg_id",575-sell_X, 322, 29, 106, true,layer);//售价字样背景
		initTextView(" ", "backpack_sellgoods_price_id", 579-sell_X, 324, 29, 106,Color.WHITE,11,-1,true,layer);//售价内容
		//购买框
		initImageView("backpack_Press2.png", "truebuy_bg_id",402-sell_X,368,29,110, true,layer);//确认购买背景
		initImageView("chat_querengoumai.png", "truebuy_picture_id",414-sell_X,372,19,81, true,layer);//确认购买字
		initImageView("chat_goumaishuliang.png", "backpack_buynumber_id",530-sell_X, 372, 21, 98,true,layer);//购买数量字样
		initImageView("backpack_Enter4.png", "SellGood_Enter4",633-sell_X,370,26,43,layer);//数量
		// This text is the buy quantity. A tap on it or on its background opens the edit box, and
		// its text is read when buying.
		initTextView(" ", "SellGood_numId_text",633-sell_X,372,16,40,Color.WHITE,10,0,true,layer);//数量
		initImageView("chat_xianyouyinliang.png", null,414-sell_X, 417, 23, 94,layer);
		initImageView("backpack_Enter2.png", "backpack_silver_bg_id", 525-sell_X, 415, 29, 155,layer);//金钱框
		// Silver text. updateBackpack fills it with the current user's silver, not the stall
		// owner's.
		initTextView(" ", "backpack_silver_id", 528-sell_X, 417, 29, 88,Color.WHITE,11,-1,true,layer);//银两
	}
	/**
	 * 更新摊位内容
	 * */
	public void updateBackpack(String layerid)
	{
		//摊主名称
		updateTextView("chat_UserName",-1f,-1f,-1,-1,null,""+localuser.getUserNickname(),true, layerid);
		//摊主头像
		updateImageView("chat_UserLogo", -1f,-1f,-1,-1,"op_head"+localuser.getUserLogo()+"_logo.png",true, layerid);
		//摊上内容
		if(backpackSell!=null)
		{
			// Slots past the end of the list have their item image and quantity hidden. With three
			// goods, slots 4 to 16 are hidden.
			for(int i=0;i<16;i++)
			{
				if(backpackSell.size()>i)
				{
					// The item image name is "item" plus the first four characters of the goods
					// number, plus ".png".
					updateImageView("backpack_"+(i+1)+"_id" , -1f,-1f,-1,-1,"item"+backpackSell.get(i).getGoodsNumber().toString().substring(0, 4)+".png",true, layerid);//装备
					TextView tv=(TextView) layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id");//数量
					tv.setText(""+backpackSell.get(i).getSellQuality());
					tv.setVisibility(true);
				}
				else
				{
					updateImageView("backpack_"+(i+1)+"_id" , -1f,-1f,-1,-1,null,false, layerid);//装备
					layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
				}
			}
		}
		else
		{
			for(int i=0;i<16;i++)
			{
				updateImageView("backpack_"+(i+1)+"_id" , -1f,-1f,-1,-1,null,false, layerid);//装备
				layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
			}
		}
		//银两内容
		if(localuser!=null)
		{
			// Silver is queried fresh for UserData.userId, meaning the viewer, each time the stall
			// is refreshed.
			UserService us = new UserService();
			Users localusers = us.queryUser(UserData.userId);
			String silversize = localusers.getUserSilver()+"";
			// Inserts thousands separators by hand. 45678 becomes "45,678", and 1234567 takes the
			// next branch and becomes "1,234,567". Values of 999 or less are shown unchanged.
			if(localusers.getUserSilver()>999&&localusers.getUserSilver()<=999999)
			{//千位加逗号
				updateTextView("backpack_silver_id",-1f,-1f,-1,-1,null,silversize.substring(0, silversize.length()-3)+","+silversize.substring(silversize.length()-3, silversize.length()),true ,layerid);
			}else if(localusers.getUserSilver()>999999)
			{//千位和百万位加逗号
				updateTextView("backpack_silver_id",-1f,-1f,-1,-1,null,silversize.substring(0, silversize.length()-6)+","+silversize.substring(silversize.length()-6, silversize.length()-3)+","+silversize.substring(silversize.length()-3, silversize.length()),true ,layerid);
			}else
			{
				// In the no-comma case this call also moves the silver text to y 419.
				updateTextView("backpack_silver_id", -1f, 419,-1,-1, null, silversize,true,layerid);
			}
		}
	}
	/**
	 * Changes only the properties that are passed in. -1 for x, y, height or width, and null for
	 * the bitmap, leave the current value. Visibility is always applied.
	 */
	public void updateImageView(String id,float x,float y,int height,int width,String bitMapName ,boolean visibility,String layerid)
	{
		ImageView view=(ImageView) layers.get(layerid).viewMap.get(id);
		if(x!=-1f)
		{
			view.setX(x);
		}
		if(y!=-1f)
		{
			view.setY(y);
		}
		if(height!=-1)
		{
			view.setHeight(height);
		}
		if(width!=-1)
		{
			view.setWidth(width);
		}
		if(bitMapName!=null)
		{
			view.setNewBitMapName(bitMapName);
		}
		view.setVisibility(visibility);
		// After editing, the view is handed back through setImageView.
		setImageView(view);
	}
	/**
	 * Uses the same sentinel rules as updateImageView. A non-null color string is parsed as a
	 * decimal integer before it is applied.
	 */
	public void updateTextView(String id,float x,float y,int height,int width,String color,String text, boolean visibility,String layerid)
	{
		TextView view=(TextView) layers.get(layerid).viewMap.get(id);
		if(x!=-1f)
		{
			view.setX(x);
		}
		if(y!=-1f)
		{
			view.setY(y);
		}
		if(height!=-1)
		{
			view.setHeight(height);
		}
		if(width!=-1)
		{
			view.setWidth(width);
		}
		if(color!=null)
		{
			view.setColor(Integer.parseInt(color));
		}
		if(text!=null)
		{
			view.setText(text);
		}
		view.setVisibility(visibility);
	}
	/**
	 * Unlike the overload below, this one does not set visibility, so the ImageView keeps its
	 * default.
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
	 * The initTextView overloads differ only in the extra properties they set: font size, typeface
	 * or gravity. Each adds a new TextView to the given layer.
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,boolean visibility,Layer layer)
	{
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
	
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontsize,boolean visibility,Layer layer)
	{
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
	
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontsize,Typeface typeface,boolean visibility,Layer layer)
	{
		TextView textView=new TextView();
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
	
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,boolean visibility,Layer layer)
	{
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
	 * 点击选中物品图标闪光提示
	 * @param i
	 */
	public void clickSelectKColor(int i){
		// i is 1-based, matching the "backpack_GoodsN_box_id" ids. The box coordinates are passed
		// through getReversalPixel_X/Y before being given to the selection frame.
		ImageView iv=(ImageView) layers.get("SellGoods").viewMap.get("backpack_Goods"+i+"_box_id");
		updateImageView("backpack_Goods_k_id",GameActivity.gameActivity.getReversalPixel_X(iv.getX()),GameActivity.gameActivity.getReversalPixel_Y(iv.getY()),-1,-1,null, true,"SellGoods");
	}
	
	public void clickSellGood(int clickid)
	{
		// Clears the selection first, so a clickid past the end of the stall list leaves nothing
		// selected and the detail fields unchanged.
		clickgoodsell=null;
		if(backpackSell!=null&&backpackSell.size()>clickid)
		{
			// clickid is 0-based, so the 1-based box id is clickid+1.
			clickSelectKColor(clickid+1);//显示闪光
			clickgoodsell=backpackSell.get(clickid);
			TextView goodsname=(TextView) layers.get("SellGoods").viewMap.get("backpack_sellgoods_name_id");//摆摊物品名称
			goodsname.setText(clickgoodsell.getGoodsName());
			// A goods color of 0 is shown as white, and any other value is used directly as the
			// text color.
			if(clickgoodsell.getGoodsColor()==0)
			{
				goodsname.setColor(Color.WHITE);//摆摊物品名称颜色
			}
			else
			{
				goodsname.setColor(clickgoodsell.getGoodsColor());//摆摊物品名称颜色
			}
			TextView goodsprice=(TextView) layers.get("SellGoods").viewMap.get("backpack_sellgoods_price_id");//摆摊物品售价
			goodsprice.setText(""+clickgoodsell.getSellPrice());
			TextView goodsnum=(TextView) layers.get("SellGoods").viewMap.get("SellGood_numId_text");//摆摊物品数量
			// Fills the quantity field with the full quantity on sale, so buying without editing
			// requests all of it.
			goodsnum.setText(""+clickgoodsell.getSellQuality());
			// Goods of type 12 ask BackpackAction for details with para1 formatted as
			// "ownerUserId@bagGridNumber". Every other type sends the selected item alone in a
			// one-element list to BackpackSellAction.
			if(clickgoodsell.getGoodsType()==12)
			{
				Parameter parameter = new Parameter();
				parameter.setPara1(localuser.getUserId()+"@"+clickgoodsell.getBagGridNumber());
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackAction",
						"ChatGoodsInformation", parameter));//约定访问方法名
			}
			else
			{
				RoleInformation roleInformation = new RoleInformation();//发信息对象
				roleInformation.backsellgoodslist=new ArrayList<BackSellVO>();
				roleInformation.backsellgoodslist.add(clickgoodsell);
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackSellAction",
						"chatClickSellGoodsBonusInformation", roleInformation));//约定访问方法名
			}
		}
	}
	/**
	 * 页面点击时所触发的事件
	 * @param event
	 */
	public void OnTouchMethod(MotionEvent event)
	{
		// Hit-tests the raw screen position. Touches that land on no view are ignored.
		ViewIdData viewIdData = returnClickedId(event.getRawX(), event.getRawY());
		if (viewIdData != null)
		{
			if (event.getAction() == android.view.MotionEvent.ACTION_UP)
			{//当手指离开屏幕

				// Any release cancels a pending quantity edit. The branch for the quantity field
				// sets the flag again.
				clickEditText=0;
				// A release anywhere except the quantity field or the buy button clears the
				// selection and hides the frame. This runs before the slot checks below, so
				// tapping another slot replaces the old selection.
				if(!viewIdData.getId().equals("SellGood_numId_text")&&!viewIdData.getId().equals("SellGood_Enter4")&&!viewIdData.getId().equals("truebuy_bg_id")&&!viewIdData.getId().equals("truebuy_picture_id"))
				{
					clickgoodsell=null;
					((TextView)layers.get("SellGoods").viewMap.get("backpack_sellgoods_name_id")).setText("");//摆摊物品名称
					((TextView)layers.get("SellGoods").viewMap.get("backpack_sellgoods_price_id")).setText("");//摆摊物品售价
					((TextView)layers.get("SellGoods").viewMap.get("SellGood_numId_text")).setText("");//摆摊物品数量
					updateImageView("backpack_Goods_k_id", -1f,-1f,-1,-1,null, false,"SellGoods");
				}
				// Both the item image and its quantity text of each slot select that slot's index,
				// 0 to 15.
				if(viewIdData.getId().equals("backpack_1_id")||viewIdData.getId().equals("backpack_goods1_quantity_id"))
				{
					clickSellGood(0);
				}
				else if(viewIdData.getId().equals("backpack_2_id")||viewIdData.getId().equals("backpack_goods2_quantity_id"))
				{
					clickSellGood(1);
				}
				else if(viewIdData.getId().equals("backpack_3_id")||viewIdData.getId().equals("backpack_goods3_quantity_id"))
				{
					clickSellGood(2);
				}
				else if(viewIdData.getId().equals("backpack_4_id")||viewIdData.getId().equals("backpack_goods4_quantity_id"))
				{
					clickSellGood(3);
				}
				else if(viewIdData.getId().equals("backpack_5_id")||viewIdData.getId().equals("backpack_goods5_quantity_id"))
				{
					clickSellGood(4);
				}
				else if(viewIdData.getId().equals("backpack_6_id")||viewIdData.getId().equals("backpack_goods6_quantity_id"))
				{
					clickSellGood(5);
				}
				else if(viewIdData.getId().equals("backpack_7_id")||viewIdData.getId().equals("backpack_goods7_quantity_id"))
				{
					clickSellGood(6);
				}
				else if(viewIdData.getId().equals("backpack_8_id")||viewIdData.getId().equals("backpack_goods8_quantity_id"))
				{
					clickSellGood(7);
				}
				else if(viewIdData.getId().equals("backpack_9_id")||viewIdData.getId().equals("backpack_goods9_quantity_id"))
				{
					clickSellGood(8);
				}
				else if(viewIdData.getId().equals("backpack_10_id")||viewIdData.getId().equals("backpack_goods10_quantity_id"))
				{
					clickSellGood(9);
				}
				else if(viewIdData.getId().equals("backpack_11_id")||viewIdData.getId().equals("backpack_goods11_quantity_id"))
				{
					clickSellGood(10);
				}
				else if(viewIdData.getId().equals("backpack_12_id")||viewIdData.getId().equals("backpack_goods12_quantity_id"))
				{
					clickSellGood(11);
				}
				else if(viewIdData.getId().equals("backpack_13_id")||viewIdData.getId().equals("backpack_goods13_quantity_id"))
				{
					clickSellGood(12);
				}
				else if(viewIdData.getId().equals("backpack_14_id")||viewIdData.getId().equals("backpack_goods14_quantity_id"))
				{
					clickSellGood(13);
				}
				else if(viewIdData.getId().equals("backpack_15_id")||viewIdData.getId().equals("backpack_goods15_quantity_id"))
				{
					clickSellGood(14);
				}
				else if(viewIdData.getId().equals("backpack_16_id")||viewIdData.getId().equals("backpack_goods16_quantity_id"))
				{
					clickSellGood(15);
				}
				else if(viewIdData.getId().equals("SellGood_numId_text")||viewIdData.getId().equals("SellGood_Enter4"))
				{//点击数量内容
					clickEditText=1;
					GameActivity.gameActivity.showEditText(false);//显示编辑框
				}
				else if(viewIdData.getId().equals("chat_SellGoods_Close"))
				{//关闭窗口
					// The close button shows "btn_closedown.png" on press, goes back to
					// "btn_closeup.png" on release, and then the UI is closed.
					updateImageView("chat_SellGoods_Close", -1f,-1f,-1,-1,"btn_closeup.png", true,"SellGoods");
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
				}
				else if(viewIdData.getId().equals("truebuy_bg_id")||viewIdData.getId().equals("truebuy_picture_id"))
				{//点击购买
					if(clickgoodsell!=null)
					{
						// A viewer cannot buy from their own stall. This is checked by comparing
						// the stall owner's id with UserData.userId.
						if(localuser.getUserId().equals(UserData.userId))
						{
							ConfirmDialogView.showMessage("不能购买自己的摆摊物品！", null, 0);
						}
						else
						{
							TextView number=(TextView)layers.get("SellGoods").viewMap.get("SellGood_numId_text");//摆摊物品数量
							// The quantity comes from the field's text. That text is either the
							// full stall quantity set on click, or a value that edittext has
							// already checked.
							buynum=Integer.parseInt(number.getText());
							//购买物品
							Message msg=new Message();
							// The purchase is not sent here. Message 55 carries the item, under
							// two keys, along with the quantity and the owner id to the activity's
							// gameHandler, and then the window closes.
							msg.what=55;
							Bundle bundle = new Bundle();
							bundle.putSerializable("clickgood", clickgoodsell);
							bundle.putSerializable("clickgoodsell", clickgoodsell);
							bundle.putInt("buynum", buynum);
							bundle.putString("localuser", localuser.getUserId());
							msg.setData(bundle);
							GameActivity.gameActivity.gameHandler.sendMessage(msg);
							GameActivity.gameActivity.uiView.gameFrame.closeUI();
						}
					}
					else
					{
						ConfirmDialogView.showMessage("请选择物品！", null, 0);
					}
				}
			}
			else if (event.getAction() == android.view.MotionEvent.ACTION_DOWN)
			{//当手指按下屏幕
				// Only the close button reacts to a press, by switching to its pressed image.
				if(viewIdData.getId().equals("chat_SellGoods_Close"))
				{//关闭窗口
					updateImageView("chat_SellGoods_Close", -1f,-1f,-1,-1,"btn_closedown.png", true,"SellGoods");
				}
			}
		}
	}
	/**
	 * 编辑框中内容
	 * */
	public void edittext()
	{
		TextView number=(TextView)layers.get("SellGoods").viewMap.get("SellGood_numId_text");
		// Typed input is dropped when nothing is selected.
		if(clickgoodsell==null)
		{
			return;
		}
		number.setText(EditTextView.text.toString());
		String num =number.getText();
		// Input that is not a number, or is above the stall quantity or equal to 0, resets the
		// field to the full stall quantity with a message. For example, with 5 on sale, typing "8"
		// shows "5" again, while "3" sets buynum to 3.
		if(!MathUtil.isNumeric(num))
		{//如果类型为非数字，则数量恢复为摆摊数量
			number.setText(""+clickgoodsell.getSellQuality());
			ConfirmDialogView.showMessage("数量必须为数字！", null, 0);
		}
		else if(Integer.parseInt(num)>clickgoodsell.getSellQuality()||Integer.parseInt(num)==0)
		{//若类型为数字，但数量超出了摆摊数量或为0，则赋值摆摊数量，并给予提示
			number.setText(""+clickgoodsell.getSellQuality());
			ConfirmDialogView.showMessage("数量不能超过限制及购买数量大于0！", null, 0);
		}
		else
		{
			if(num==null||num==""||num=="0")
			{
				ConfirmDialogView.showMessage("请输入购买数量！", null, 0);
			}
			else
			{
				buynum=Integer.parseInt(num);
			}
		}
	}
	/**
	 * 绘制内容
	 * */
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// The edit box signals completion through the static flag EditTextView.isInputFinish, and
		// this layout checks it on each draw. The flag is cleared here in every case. The text is
		// applied only if this layout's quantity field opened the edit box.
		if(EditTextView.isInputFinish)
		{
			EditTextView.isInputFinish = false;//改变所点击标识
			if(clickEditText==1)
			{
				edittext();
			}
			clickEditText=0;
		}
	}
}
