/*
 * Runs a gem-combining screen on the single layer "syntheticGemBg": a 4x4 grid of the player's
 * type-9 backpack items, five material slots with gem1 as the centre main item, and buttons. The
 * backpack list is a local copy whose quantities fall as gems enter slots and rise as they return.
 * gemindex maps "functionType@colour" to list positions, and selectgem holds each slot's backpack
 * id. OnTouchMethod turns press, move and release into taps, drags, drops and button actions.
 * Confirming charges the player, consumes the five gems in storage and grants one gem of the next
 * colour, or in non-gold mode may consume them for nothing; storage is then reloaded.
 */
package com.quavora.surfaceview;

import android.view.MotionEvent;

import com.quavora.action.UserAction;
import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.BagGridNumber;
import com.quavora.po.Goods;
import com.quavora.po.GoodsBonusInformation;
import com.quavora.po.Users;
import com.quavora.service.BackpackBonusInformationService;
import com.quavora.service.BackpackService;
import com.quavora.service.BagGridNumberService;
import com.quavora.service.GoodsBonusInformationService;
import com.quavora.service.GoodsService;
import com.quavora.service.UserService;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Views are created once in initSyntheticGem; after that they are only moved, given new images or
 * text, or shown and hidden. No later method adds or removes a view.
 */
public class SyntheticGemLayout extends UILayout {
	/**
	 * The current user's type-9 items, reloaded from storage after each synthesis attempt. Grid
	 * cell N shows list index N-1. Quantities here are edited in memory to reflect gems sitting in
	 * slots; storage itself changes only in gemStep and in the failure path of confirmSynthetic.
	 */
	public List<Backpack> backpacklist=null;
	/**
	 * Entry last tapped in the grid, or null when the tapped cell lies past the end of the list;
	 * it supplies the name and stat text.
	 */
	public Backpack clickgoods=null;
	/**
	 * Backpack id held by each slot: index 0 is gem1, the main item, and 1 to 4 are gem2 to gem5;
	 * null marks an empty slot. Several slots may hold the same id when their units come from one
	 * stack, and gemStep then reduces that stack once per slot.
	 */
	public String[] selectgem=null;
	/**
	 * Function type of the main gem; gemStep looks for an existing higher-colour gem of this same
	 * type before it creates a new one.
	 */
	public String gem1type="";
	/**
	 * gemcolor is the main slot's colour and gemcolor2 to gemcolor5 are the other slots' colours,
	 * with 0 meaning empty; drops are compared only against the non-zero ones. goodsnumber is the
	 * main gem's goods number, and goodsnumber+1 is the catalogue entry created on success.
	 * yinliang is the silver price: 100, 200, 300 or 500 by colour.
	 */
	public int gemcolor=0,goodsnumber=0,yinliang=0,gemcolor2=0,gemcolor3=0,
	gemcolor4=0,gemcolor5=0;
	/**
	 * Drag state for a grid item. selectviewid is the movable "backpack_N_1_id" image,
	 * selectviewid1 is the "backpack_N_id" image left underneath, and selectviewid2 is the
	 * quantity label. An empty selectviewid means no grid drag is in progress, which OnTouchMethod
	 * checks on release.
	 */
	public String selectviewid="",selectviewid1="",selectviewid2="";
	/**
	 * Position the dragged grid image had at the press, read from the view. Drops that don't land
	 * snap the image back here, and a release more than 70 away from it on either axis counts as a
	 * drag rather than a tap.
	 */
	public float bpX=0,bpY=0;
	/**
	 * Quantity shown in the pressed cell, parsed from its label; when it is 1, the base image is
	 * hidden during the move so the cell looks emptied.
	 */
	public int goodsnum=0;
	/**
	 * Grid entry under the press, set by downclickBackPackGood; Dragging reads it and clears it at
	 * the end of every drop.
	 */
	public Backpack downclickgoods=null;
	/**
	 * Id of the slot image being dragged, "gem1" to "gem5", or empty when no slot drag is in
	 * progress.
	 */
	public String clickgem="";
	/**
	 * Position of the pressed slot image, used to put it back when a drop is refused or misses
	 * every target.
	 */
	public float gemX=0,gemY=0;
	/**
	 * Storage record behind the pressed slot, fetched by the slot's backpack id, so its colour and
	 * type match what the slot holds.
	 */
	public Backpack downclickgem=null;
	/**
	 * Slot number 1 to 5 of the last pressed slot, matching the digit in clickgem.
	 */
	public int clickgemnum=0;//下标
	/**
	 * True, the starting state, means jinbi gold is paid for a certain result. The tick box
	 * toggles it, and the tick image's visibility mirrors it.
	 */
	public boolean isgold=true;
	/**
	 * jinbi is the gold price set together with the main colour: 1, 5, 10 or 20. xjgem takes 90,
	 * 70, 50 or 30 by colour.
	 */
	public int jinbi=0,xjgem=0;//xjgem不用金币时的合成成功率
	//"功能类型@颜色" -> 背包列表下标
	private Map<String, Integer> gemindex;
	/**
	 * The slot array and the index map must exist, and the list must be loaded, before initData
	 * runs, because updateSyntheticGem writes the map and reads the list.
	 */
	public SyntheticGemLayout(){
		uiType="SyntheticGemLayout";
		selectgem=new String[5];
		gemindex=new HashMap<String, Integer>();
		BackpackService bps=new BackpackService();
		// Goods type 9 is the only type this screen lists; the auto-fill and synthesis queries use
		// the same 9.
		backpacklist=bps.getBackpackListAsGoodsTypeAndUserID(UserData.userId, 9);
		initData();
	}
	/**
	 * The views must be built and the layer added before the grid refresh, because the refresh
	 * finds every cell view through the layers map.
	 */
	@Override
	public void initData() {
		
		initSyntheticGem();
		updateSyntheticGem();
	}
	
	/**
	 * Positional arguments run x, y, height, width, so gang_bg.png sits at (23, 19) and is 445
	 * high and 683 wide. The ids given here are the ones touch handling matches against.
	 */
	public void initSyntheticGem(){
		//主界面
		int backpackgoodkid_x=0,backpackgoodkid_y=0;
		Layer layer = new Layer();
		layer.setId("syntheticGemBg");
				initImageView("gang_bg.png","id", 
						23, 19, 445, 683, layer);
				initImageView("gang_border2.png",null, 
						13, 10, 73, 76, layer);
				initImageView("gang_border6u.png",null, 
						91, 19, 4, 550, layer);
				initImageView("gang_border1.png",null,
						643, 10, 73, 76, layer);
				initImageView("gang_border5l.png",null, 
						23, 80, 371, 4, layer);
				initImageView("gang_border5r.png",null,
						705, 80, 371, 4, layer);
				initImageView("gang_border4.png",null,
						23, 449, 17, 18, layer);
				initImageView("gang_border3.png",null,
						690, 449, 17, 18, layer);
				initImageView("gang_border6d.png",null,
						42, 463, 4, 651, layer);
				initImageView("backpack_On.png",null,
						310, 5, 28, 117, layer);
				initImageView("hecheng_hecheng.png", null, 
						323, 8, 19, 88, layer);
				
				// Tab buttons for other combining screens; OnTouchMethod swaps the UI when either
				// the label image or its background id is released on.
				initImageView("hecheng_baoshi.png","syn_gem",
						38, 35, 75, 24, layer);
				initImageView("hecheng_xiaoanniu.png", "syn_mosaic_bg", 
						36, 120, 57, 29, layer);
				initImageView("hecheng_xian.png", "syn_mosaic", 
						38, 129, 37, 24, layer);
				initImageView("hecheng_anniu.png", "syn_weapons_bg", 
						36, 185, 83, 29, layer);
				initImageView("hecheng_wuqi.png", "syn_weapons", 
						38, 188, 75, 24, layer);
				initImageView("hecheng_anniu.png", "syn_armor_bg", 
						36, 279, 83, 29, layer);
				initImageView("hecheng_fangju.png", "syn_armor", 
						38, 282, 75, 24, layer);
				initImageView("hecheng_anniu.png", "syn_pet_bg", 
						36, 370, 83, 29, layer);
				initImageView("hecheng_chongwu.png", "syn_pet", 
						38, 373, 75, 24, layer);
				
				//合成背景
				initImageView("gang_bg1.png",null,
						90, 40, 402, 258, layer);
				initImageView("gang_border7u.png",null,
						90, 42, 4, 256, layer);
				initImageView("gang_border8l.png",null, 
						92, 40, 398, 4, layer);
				initImageView("gang_border8r.png",null, 
						344, 40, 398, 4, layer);
				initImageView("gang_border7d.png",null,
						90, 436, 4, 256, layer);
				
				//宝石栏
				initImageView("fight_menu_null.png", "gem1_bg", 
						195,130, 51, 51, layer);
				//宝石栏
				initImageView("fight_menu_null.png", "gem2_bg", 
						116,130, 51, 51, layer);
				//宝石栏
				initImageView("fight_menu_null.png", "gem3_bg", 
						195,57, 51, 51, layer);
				//宝石栏
				initImageView("fight_menu_null.png", "gem4_bg", 
						274,130, 51, 51, layer);
				//宝石栏
				initImageView("fight_menu_null.png", "gem5_bg", 
						195,203, 51, 51, layer);
				//多选框
				initImageView("hecheng_gouxuan.png", "hc_gouxuan", 
						148, 262, 38, 38, true, layer);
				//打勾框
				initImageView("hecheng_gou.png", "hc_gou", 
						152, 265, 30, 40, true, layer);
				
				//金币
				initTextView("消耗?金币100%成功",
						"id_jinbi", 195, 274, 20, 140,-256,9,layer);
				
				//合成所需银两
				initTextView("合成所需银两：", null, 
						120, 300, 21, 100,-256,10, layer);
				
				//合成所需银两数值
				initTextView("",
						"the_silver", 220, 300, 21, 100,-256,10, layer);
				
				//自动放入
				initImageView("backpack_Press.png",
						"zdfr_bg", 115, 330, 29, 83, layer);
				// The zdfr and qrhc pairs are the auto-fill and confirm buttons; each pair answers
				// to either its image id or its background id.
				initImageView("hecheng_zidong.png",
						"zdfr", 119, 335, 20, 76, layer);
				//确认合成
				initImageView("backpack_Press.png",
						"qrhc_bg", 240, 330, 29, 83, layer);
				initImageView("hecheng_queren.png",
						"qrhc", 242, 335, 20, 79, layer);
				
				// Fixed help text in three lines: five same-colour gems are needed, the centre one
				// is upgraded one grade, and all are lost on failure.
				initTextView(
						"合成需要5种同样颜色的宝石,中间为", 
						null, 100, 374, 21, 248,-1,10, layer);
				initTextView(
						"主物品,合成成功后主物品品质提升一",
						null, 100,394, 21, 248,-1,10, layer);
				initTextView(
						"个等级，失败后宝石全部消失。",
						null, 100, 413, 21, 248,-1,10, layer);
				//箭头
				initImageView("hecheng_jiantou.png",null,
						348, 120, 47, 56, layer);
				//拖动说明
				initTextView("按住拖动物品至左栏即可", 
						null, 372, 174, 198,11,-1,10, layer);
				
				//右侧背景
				initImageView("gang_bg1_fu1.png",null,
						408, 40, 402, 266, layer);
				initImageView("gang_border7u_fu1.png",null, 
						406, 40, 4, 266, layer);
				initImageView("gang_border8l_fu1.png",null, 
						406, 40, 398, 4, layer);
				initImageView("gang_border8r_fu1.png",null, 
						669, 40, 398, 4, layer);
				initImageView("gang_border7d_fu1.png",null,
						406, 437, 4, 266, layer);
				
				initImageView("backpack_brushes.png", null, 
						450, 52, 38, 210, layer);
				initImageView("hecheng_baohecheng.png",
						null, 494, 58, 22, 89, layer);
				
				// Lays out 16 cells in four rows of four: x steps by 64 from 417, and the rows sit
				// at y 98, 159, 220 and 281. For example, i=5 gives x=(5-4)*64+417=481 and y=159.
				for(int i=0;i<16;i++){
					if(i<4){
						backpackgoodkid_x=(i)*64+417;
						backpackgoodkid_y=98;
					}else if(i<8){
						backpackgoodkid_x=(i-4)*64+417;
						backpackgoodkid_y=159;
					}else if(i<12){
						backpackgoodkid_x=(i-8)*64+417;
						backpackgoodkid_y=220;
					}else if(i<16){
						backpackgoodkid_x=(i-12)*64+417;
						backpackgoodkid_y=281;
					}
					// Frame ids are 1-based ("backpack_Goods1_box_id" for i=0); clickSelectKColor
					// reads their positions to place the highlight.
					initImageView("backpack_Goods.png", "backpack_Goods"+(i+1)+"_box_id", 
							backpackgoodkid_x, backpackgoodkid_y, 51, 51, layer);
				}
				
				// The highlight frame starts hidden at the last loop position, x=609 and y=281
				// from i=15, and is moved onto a cell when that cell is tapped.
				initImageView("backpack_Goods2.png", "backpack_Goods_k_id", 
						backpackgoodkid_x, backpackgoodkid_y, 51, 51, false, layer);
				//宝石名称        
				initTextView("", "gem_name", 
						418, 348, 17, 240,-1,11,-1,true, layer);
				//宝石属性
				initTextView("", "gem_shuxing", 
						418, 386, 17, 240,-1,11,-1,true, layer);
				
//				退出
				initImageView("btn_closeup.png", "syn_close",676, 6, 52, 53, layer);
				// Repeats the same cell positions so that each cell gets two stacked item images
				// and a quantity label. The placeholder bitmaps are replaced by
				// updateSyntheticGem.
				for(int i=0;i<16;i++){
					if(i<4){
						backpackgoodkid_x=(i)*64+417;
						backpackgoodkid_y=98;
					}else if(i<8){
						backpackgoodkid_x=(i-4)*64+417;
						backpackgoodkid_y=159;
					}else if(i<12){
						backpackgoodkid_x=(i-8)*64+417;
						backpackgoodkid_y=220;
					}else if(i<16){
						backpackgoodkid_x=(i-12)*64+417;
						backpackgoodkid_y=281;
					}
					//背包存入下标及储存背包物品
					initImageView("item1112.png", "backpack_"+(i+1)+"_id", 
							backpackgoodkid_x, backpackgoodkid_y, 51, 51, layer);
					// The "_1_id" image is the one that follows the finger during a drag. The
					// "_id" image underneath stays put, so the cell still shows the item while a
					// copy is dragged.
					initImageView("item1112.png", "backpack_"+(i+1)+"_1_id", 
							backpackgoodkid_x, backpackgoodkid_y, 51, 51, layer);
//					初始化下标物品数量
					initTextView("1", "backpack_goods"+(i+1)+"_quantity_id", 
							backpackgoodkid_x, 
							backpackgoodkid_y+26, 17,45,-1,11,1, true, layer);
				}
				
				//宝石存放
				initImageView("item1001.png", "gem1", 
						195, 130, 51, 51, false, layer);
				// Slot images share their frames' coordinates and stay hidden until a gem is
				// placed.
				initImageView("item1001.png", "gem2", 
						116, 130, 51, 51, false, layer);
				initImageView("item1001.png", "gem3", 
						195, 57, 51, 51, false, layer);
				initImageView("item1001.png", "gem4", 
						274, 130, 51, 51, false, layer);
				initImageView("item1001.png", "gem5", 
						195, 203, 51, 51, false, layer);

				// Adding the layer registers it in layers under "syntheticGemBg"; every lookup
				// after this, starting with updateSyntheticGem, depends on it.
				addLayer(layer);
				
	}
	
	/**
	 * Redraws the grid from the local quantities in backpacklist, so it is called after every
	 * in-memory change. Only the first 16 entries are drawn. Entries with quantity 0 are hidden
	 * but keep their cell, so cell i and list index i stay aligned.
	 */
	public void updateSyntheticGem(){
//		初始化背包物品
		//背包有物品
		if(backpacklist!=null){
			// Always walks all 16 cells, so cells beyond the list's end are hidden rather than
			// left showing an older item.
			for(int i=0;i<16;i++){
				if(backpacklist.size()>i){
					// A zero quantity hides the cell; this is how a stack fully moved into slots
					// disappears from the grid until it is reloaded.
					if(backpacklist.get(i).getGoodsQuality()!=0){
						// Key example: function type "2" and colour -1 give "2@-1". The image name
						// takes the first four characters of the goods number, so a number such as
						// 100234 shows item1002.png.
						gemindex.put(backpacklist.get(i).getFunctionType()+
								"@"+backpacklist.get(i).getGoodsColor(), i);
	//					背包物品卡
						updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1,
								"item"+backpacklist.get(i).getGoodsNumber().toString().substring(0, 4)+".png", true,
								"syntheticGemBg");
						//材料选中
						updateImageView("backpack_"+(i+1)+"_1_id", -1, -1, -1, -1,
								"item"+backpacklist.get(i).getGoodsNumber().toString().substring(0, 4)+".png", true,
								"syntheticGemBg");
//						下标数量
						
						TextView tv=(TextView) layers.get("syntheticGemBg").viewMap.get("backpack_goods"+(i+1)+"_quantity_id");
						// OnTouchMethod parses this text back with Integer.parseInt on press, so
						// the label must hold a plain integer.
						tv.setText(backpacklist.get(i).getGoodsQuality()+"");
						tv.setVisibility(true);
					}else{
						//			背包物品卡
						updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1,
								null, false,
								"syntheticGemBg");
						//材料选中
						updateImageView("backpack_"+(i+1)+"_1_id", -1, -1, -1, -1,
								null, false,
								"syntheticGemBg");
						//						下标数量
						layers.get("syntheticGemBg").viewMap.get("backpack_goods"+(i+1)+"_quantity_id")
						.setVisibility(false);
					}
				}else{
	//				背包物品卡
					updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1,
							null, false,
							"syntheticGemBg");
					//材料选中
					updateImageView("backpack_"+(i+1)+"_1_id", -1, -1, -1, -1,
							null, false,
							"syntheticGemBg");
	//						下标数量
					layers.get("syntheticGemBg").viewMap.get("backpack_goods"+(i+1)+"_quantity_id")
					.setVisibility(false);
				}
			}
			//背包无物品
		}else{
			
			// With no list at all, every cell's images and label are hidden.
			for(int i=0;i<16;i++){
	//			背包物品卡
				updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1,
						null, false,
						"syntheticGemBg");
				//材料选中
				updateImageView("backpack_"+(i+1)+"_1_id", -1, -1, -1, -1,
						null, false,
						"syntheticGemBg");
//						下标数量
				layers.get("syntheticGemBg").viewMap.get("backpack_goods"+(i+1)+"_quantity_id")
				.setVisibility(false);
			}
		}
	}
	
	/**
	 * Adds an image view with the given bitmap, id and bounds, leaving its visibility at the
	 * view's default. Note that height comes before width.
	 */
	public void initImageView(String bitMapname, String id, float x, float y, int height, int width, Layer layer){
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapname);//图片资源名称
		imageView.setId(id);//控件ID
		imageView.setX(x);//坐标
		imageView.setY(y);
		imageView.setHeight(height);//高
		imageView.setWidth(width);//宽
		layer.addView(imageView);
	}
	
	/**
	 * The four initTextView overloads differ only in whether they also set font size, gravity and
	 * visibility; each one adds the view to the given layer.
	 */
	public void initTextView(String textname, String id, float x, float y, int height, int width,int color, Layer layer){
		TextView textView = new TextView();
		textView.setText(textname);//设置内容
		textView.setId(id);//控件ID
		textView.setX(x);//坐标
		textView.setY(y);
		textView.setWidth(width);//宽
		textView.setHeight(height);//高
		textView.setColor(color);//颜色
		layer.addView(textView);
	}
	public void initTextView(String textname, String id, float x, float y, int height, int width,int color,int fontSize,  Layer layer){
		TextView textView = new TextView();
		textView.setText(textname);//设置内容
		textView.setId(id);//控件ID
		textView.setX(x);//坐标
		textView.setY(y);
		textView.setHeight(height);//高
		textView.setWidth(width);//宽
		textView.setColor(color);//颜色
		textView.setFontSize(fontSize);
		layer.addView(textView);
	}
	public void initTextView(String textname, String id, float x, float y, int height, int width,int color,int fontSize,int gravity, Layer layer){
		TextView textView = new TextView();
		textView.setText(textname);//设置内容
		textView.setId(id);//控件ID
		textView.setX(x);//坐标
		textView.setY(y);
		textView.setHeight(height);//高
		textView.setWidth(width);//宽
		textView.setColor(color);//颜色
		textView.setFontSize(fontSize);
		textView.setGravity(gravity);
		layer.addView(textView);
	}
	
	public void initTextView(String textname, String id, float x, float y, int height, int width,int color,
			int fontSize,int gravity ,boolean visibility,  Layer layer){
		TextView textView = new TextView();
		textView.setText(textname);//设置内容
		textView.setId(id);//控件ID
		textView.setX(x);//坐标
		textView.setY(y);
		textView.setHeight(height);//高
		textView.setWidth(width);//宽
		textView.setColor(color);//颜色
		textView.setFontSize(fontSize);
		textView.setGravity(gravity);
		textView.setVisibility(visibility);
		layer.addView(textView);
	}
	
	/**
	 * Same as the shorter initImageView, but also sets visibility; used for views that must start
	 * hidden or shown explicitly.
	 */
	public void initImageView(String bitMapname, String id, float x, float y, int height, int width, boolean visibility, Layer layer){
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapname);//图片资源名称
		imageView.setId(id);//控件ID
		imageView.setX(x);//坐标
		imageView.setY(y);
		imageView.setHeight(height);//高
		imageView.setWidth(width);//宽
		imageView.setVisibility(visibility);
		layer.addView(imageView);
	}
	
	/**
	 * Changes only the properties given: -1 leaves x, y, height or width as they are, and a null
	 * bitmap keeps the current image. A coordinate of exactly -1 therefore can't be set through
	 * this method.
	 */
	public void updateImageView(String id, float x,float y,int height,int width,String bitMapName,boolean visibility,String layerid){
		ImageView view = (ImageView)layers.get(layerid).viewMap.get(id);
		if(x!=-1)
			view.setX(x);
		if(y!=-1)
			view.setY(y);
		if(height!=-1)
			view.setHeight(height);
		if(width!=-1)
			view.setWidth(width);
		if(bitMapName!=null)
			view.setNewBitMapName(bitMapName);
		// Visibility is applied on every call, so callers that only move a view pass true to keep
		// it shown.
		view.setVisibility(visibility);
		setImageView(view);
	}
	
	/**
	 * Same -1 and null rules as updateImageView. Colour arrives as a decimal string and is parsed
	 * to an int; callers pass the gem's colour, so the name and stat text are drawn in that
	 * colour.
	 */
	public void updateTextView(String id, float x,float y,int height,int width,String color,String text,boolean visibility,String layerid){
		TextView view = (TextView)layers.get(layerid).viewMap.get(id);
		if(x!=-1)
			view.setX(x);
		if(y!=-1)
			view.setY(y);
		if(height!=-1)
			view.setHeight(height);
		if(width!=-1)
			view.setWidth(width);
		// A string that isn't a decimal integer makes Integer.parseInt throw
		// NumberFormatException.
		if(color!=null)
			view.setColor(Integer.parseInt(color));
		if(text!=null)
			view.setText(text);
		view.setVisibility(visibility);
	}
	
	/**
	 * 背包物品点击事件
	 * @param clickid
	 */
	public void clickBackPackGood(int clickid){
		// clickid is 0-based, while the frame ids passed to clickSelectKColor are 1-based, hence
		// clickid+1. A tap past the list's end leaves clickgoods null and the info text unchanged.
		clickgoods=null;
		if(backpacklist!=null){
			if(backpacklist.size()>clickid){
				//材料选中
				clickSelectKColor(clickid+1);
				clickgoods=backpacklist.get(clickid);
				updateClickGood(clickgoods,"syntheticGemBg");
			}
		}
		// Small finger movements under the 70 threshold may have shifted the dragged copy, so it
		// is snapped back to its press position before the drag state is cleared.
		updateImageView(selectviewid,GameActivity.gameActivity.
				getReversalPixel_X(bpX), GameActivity.gameActivity.
				getReversalPixel_Y(bpY),-1 , -1, null,true,"syntheticGemBg");
		selectviewid="";
		selectviewid1="";
	}
	
	/**
	 * Records the entry under the press for a later drop; it stays null if the list is null or the
	 * cell lies past its end.
	 */
	public void downclickBackPackGood(int clickid){
		downclickgoods=null;
		if(backpacklist!=null){
			if(backpacklist.size()>clickid){
				//材料选中
				downclickgoods=backpacklist.get(clickid);
			}
		}
	}
	
	/**
	 * i is the 1-based cell number. The frame's stored position is passed through
	 * getReversalPixel_X/Y before reuse, as every other repositioning here does. The highlight is
	 * hidden again on the next release over any view.
	 */
	public void clickSelectKColor(int i){
		ImageView iv=(ImageView)layers.get("syntheticGemBg").viewMap.get("backpack_Goods"+i+"_box_id");
		updateImageView("backpack_Goods_k_id", GameActivity.gameActivity.getReversalPixel_X(iv.getX()), 
				GameActivity.gameActivity.getReversalPixel_Y(iv.getY()), -1, -1, null, true, "syntheticGemBg");
	}
	
	/**
	 * Function types "1", "2" and "3" select the name text, and each of the five colour codes
	 * selects a stat line. A colour outside those five leaves the previous stat text in place, and
	 * any other type changes neither label.
	 */
	public void updateClickGood(Backpack clickgood,String layerid){
//		宝石名称
		if(clickgood.getFunctionType().equals("1")){
			updateTextView("gem_name", -1, -1, -1, -1, 
					clickgood.getGoodsColor().toString(), "攻击石", true, layerid);
			if(clickgood.getGoodsColor()==-1){//2
				updateTextView("gem_shuxing", -1, -1, -1, -1, 
						clickgood.getGoodsColor().toString(), "攻击+2%", true, layerid);
			}else if(clickgood.getGoodsColor()==-15609369){//3
				updateTextView("gem_shuxing", -1, -1, -1, -1, 
						clickgood.getGoodsColor().toString(), "攻击+3%", true, layerid);
			}else if(clickgood.getGoodsColor()==-16711936){//4
				updateTextView("gem_shuxing", -1, -1, -1, -1, 
						clickgood.getGoodsColor().toString(), "攻击+4%", true, layerid);
			}else if(clickgood.getGoodsColor()==-1204476){//6
				updateTextView("gem_shuxing", -1, -1, -1, -1, 
						clickgood.getGoodsColor().toString(), "攻击+6%", true, layerid);
			}else if(clickgood.getGoodsColor()==-567589){//7
				updateTextView("gem_shuxing", -1, -1, -1, -1, 
						clickgood.getGoodsColor().toString(), "攻击+7%，暴击+1%", true, layerid);
			}
			
		}else if(clickgood.getFunctionType().equals("2")){
			updateTextView("gem_name", -1, -1, -1, -1, 
					clickgood.getGoodsColor().toString(), "防御石", true, layerid);
			if(clickgood.getGoodsColor()==-1){
				updateTextView("gem_shuxing", -1, -1, -1, -1, 
						clickgood.getGoodsColor().toString(), "防御+2%", true, layerid);
			}else if(clickgood.getGoodsColor()==-15609369){
				updateTextView("gem_shuxing", -1, -1, -1, -1, 
						clickgood.getGoodsColor().toString(), "防御+3%", true, layerid);
			}else if(clickgood.getGoodsColor()==-16711936){
				updateTextView("gem_shuxing", -1, -1, -1, -1, 
						clickgood.getGoodsColor().toString(), "防御+4%", true, layerid);
			}else if(clickgood.getGoodsColor()==-1204476){
				updateTextView("gem_shuxing", -1, -1, -1, -1, 
						clickgood.getGoodsColor().toString(), "防御+6%，医疗+1%", true, layerid);
			}else if(clickgood.getGoodsColor()==-567589){
				updateTextView("gem_shuxing", -1, -1, -1, -1, 
						clickgood.getGoodsColor().toString(), "防御+7%，医疗+1%，敏捷+1", true, layerid);
			}
			
		}else if(clickgood.getFunctionType().equals("3")){
			updateTextView("gem_name", -1, -1, -1, -1, 
					clickgood.getGoodsColor().toString(), "生命石", true, layerid);
			if(clickgood.getGoodsColor()==-1){
				updateTextView("gem_shuxing", -1, -1, -1, -1, 
						clickgood.getGoodsColor().toString(), "气血+2%", true, layerid);
			}else if(clickgood.getGoodsColor()==-15609369){
				updateTextView("gem_shuxing", -1, -1, -1, -1, 
						clickgood.getGoodsColor().toString(), "气血+3%，精神+2%", true, layerid);
			}else if(clickgood.getGoodsColor()==-16711936){
				updateTextView("gem_shuxing", -1, -1, -1, -1, 
						clickgood.getGoodsColor().toString(), "气血+4%，精神+4%", true, layerid);
			}else if(clickgood.getGoodsColor()==-1204476){
				updateTextView("gem_shuxing", -1, -1, -1, -1, 
						clickgood.getGoodsColor().toString(), "气血+6%，精神+6%", true, layerid);
			}else if(clickgood.getGoodsColor()==-567589){
				updateTextView("gem_shuxing", -1, -1, -1, -1, 
						clickgood.getGoodsColor().toString(), "气血+7%，精神+7%，幸运+1", true, layerid);
			}
		}
	}
	
	/**
	 * Auto-fill starts here when every slot is empty. It tries colours from the lowest grade
	 * upward: wgem, then bgem, ggem and ogem, and the first colour with at least five units in
	 * storage fills all five slots. The top colour, -567589, is never auto-filled.
	 */
	public void wgem(){
		BackpackService bps=new BackpackService();
		// Queries storage, not the local list, for every function type of this colour, so the
		// count mixes types.
		List<Backpack> bsbplist=bps.getBackpackListAsGoodsTypeAndUserIDAndColor(UserData.userId, 9,-1);
		if(bsbplist!=null){
			int bnum=0;
			for(int i=0;i<bsbplist.size();i++){
				bnum=bnum+bsbplist.get(i).getGoodsQuality();
			}
			// The count sums stack quantities; for example, stacks of 3 and 2 give bnum=5, which
			// is enough.
			if(bnum>=5){
				putIngem(bsbplist);
				updateTextView("the_silver", -1, -1, -1, -1, 
						null, 100+"", true, "syntheticGemBg");
				// Price pair for the lowest colour: 100 silver and 1 gold. gemcolor is set here,
				// but gemcolor2 to gemcolor5 are not.
				yinliang=100;
				gemcolor=-1;
				updateTextView("id_jinbi", -1, -1, -1, -1,
						 null, "消耗1金币100%成功", true, "syntheticGemBg");
				jinbi=1;
			}else{
				// Too few units of this colour passes control to the next colour up.
				bgem();
			}
		}else{
			bgem();
		}
	}
	
	/**
	 * Second step of the auto-fill chain, for colour -15609369, priced at 200 silver and 5 gold;
	 * it falls through to ggem when there are too few.
	 */
	public void bgem(){
		BackpackService bps=new BackpackService();
		List<Backpack> bplist=bps.getBackpackListAsGoodsTypeAndUserIDAndColor(UserData.userId, 9,-15609369);
		if(bplist!=null){
			int num=0;
			for(int i=0;i<bplist.size();i++){
				num=num+bplist.get(i).getGoodsQuality();
			}
			if(num>=5){
				putIngem(bplist);
				updateTextView("the_silver", -1, -1, -1, -1, 
						null, 200+"", true, "syntheticGemBg");
				yinliang=200;
				gemcolor=-15609369;
				updateTextView("id_jinbi", -1, -1, -1, -1,
						 null, "消耗5金币100%成功", true, "syntheticGemBg");
				jinbi=5;
			}else{
				ggem();
			}
		}else{
			ggem();
		}
	}
	
	/**
	 * Third step, for colour -16711936, priced at 300 silver and 10 gold; it falls through to ogem
	 * when there are too few.
	 */
	public void ggem(){
		BackpackService bps=new BackpackService();
		List<Backpack> bplist=bps.getBackpackListAsGoodsTypeAndUserIDAndColor(UserData.userId, 9,-16711936);
		if(bplist!=null){
			int num=0;
			for(int i=0;i<bplist.size();i++){
				num=num+bplist.get(i).getGoodsQuality();
			}
			if(num>=5){
				putIngem(bplist);
				updateTextView("the_silver", -1, -1, -1, -1, 
						null, 300+"", true, "syntheticGemBg");
				yinliang=300;
				gemcolor=-16711936;
				updateTextView("id_jinbi", -1, -1, -1, -1,
						 null, "消耗10金币100%成功", true, "syntheticGemBg");
				jinbi=10;
			}else{
				ogem();
			}
		}else{
			ogem();
		}
	}
	/**
	 * Last step, for colour -1204476, priced at 500 silver and 20 gold. Only this step shows the
	 * shortage message, so the player sees it once after all four colours fail.
	 */
	public void ogem(){
		BackpackService bps=new BackpackService();
		List<Backpack> bplist=bps.getBackpackListAsGoodsTypeAndUserIDAndColor(UserData.userId, 9,-1204476);
		if(bplist!=null){
			int num=0;
			for(int i=0;i<bplist.size();i++){
				num=num+bplist.get(i).getGoodsQuality();
			}
			if(num>=5){
				putIngem(bplist);
				updateTextView("the_silver", -1, -1, -1, -1, 
						null, 500+"", true, "syntheticGemBg");
				yinliang=500;
				gemcolor=-1204476;
				updateTextView("id_jinbi", -1, -1, -1, -1,
						 null, "消耗20金币100%成功", true, "syntheticGemBg");
				jinbi=20;
			}else{
				ConfirmDialogView.showMessage("合成条件不足，需要5个同样颜色的宝石！",null,0);
			}
		}else{
			ConfirmDialogView.showMessage("合成条件不足，需要5个同样颜色的宝石！",null,0);
		}
	}
	
	/**
	 * Fills all five slots from up to three stacks, in list order. The first stack's type and
	 * goods number become the main gem's, because it fills slot 1.
	 */
	public void putIngem(List<Backpack> bplist){
		if(bplist.get(0).getGoodsQuality()>=5){
			updateImageView("gem1", -1, -1, -1, -1,
					"item"+bplist.get(0).getGoodsNumber().toString().substring(0, 4)+".png", true,
					"syntheticGemBg");
			updateImageView("gem2", -1, -1, -1, -1,
					"item"+bplist.get(0).getGoodsNumber().toString().substring(0, 4)+".png", true,
					"syntheticGemBg");
			updateImageView("gem3", -1, -1, -1, -1,
					"item"+bplist.get(0).getGoodsNumber().toString().substring(0, 4)+".png", true,
					"syntheticGemBg");
			updateImageView("gem4", -1, -1, -1, -1,
					"item"+bplist.get(0).getGoodsNumber().toString().substring(0, 4)+".png", true,
					"syntheticGemBg");
			updateImageView("gem5", -1, -1, -1, -1,
					"item"+bplist.get(0).getGoodsNumber().toString().substring(0, 4)+".png", true,
					"syntheticGemBg");
			// All five slots hold the same id, so gemStep later reduces this one stack five times.
			selectgem[4]=selectgem[3]=selectgem[2]=selectgem[1]=selectgem[0]=bplist.get(0).getId();
			gem1type=bplist.get(0).getFunctionType();
			goodsnumber=bplist.get(0).getGoodsNumber();
			// The local quantity drops by 5 through gemindex; the entry must have a key there,
			// which means it was among the 16 drawn cells with a non-zero quantity.
			backpacklist.get(gemindex.get(bplist.get(0).getFunctionType()+
					"@"+bplist.get(0).getGoodsColor())).setGoodsQuality(backpacklist.get(gemindex.get(bplist.get(0).getFunctionType()+
							"@"+bplist.get(0).getGoodsColor())).getGoodsQuality()-5);
			updateSyntheticGem();
		}else{
			// onum is the first stack's size and tnum the first two combined. Example: sizes 2, 1,
			// 4 give onum=2 and tnum=3, so slots 1-2 take the first stack, slot 3 the second, and
			// slots 4-5 the third.
			int onum=bplist.get(0).getGoodsQuality();
			int tnum=bplist.get(0).getGoodsQuality()+bplist.get(1).getGoodsQuality();
			// The first stack fills slots 1 to onum and is then set to 0 locally, since all of its
			// units are used.
			for(int i=1;i<=(bplist.get(0).getGoodsQuality());i++){
				updateImageView("gem"+i, -1, -1, -1, -1,
						"item"+bplist.get(0).getGoodsNumber().toString().substring(0, 4)+".png", true,
						"syntheticGemBg");
				selectgem[i-1]=bplist.get(0).getId();
			}
			gem1type=bplist.get(0).getFunctionType();
			goodsnumber=bplist.get(0).getGoodsNumber();
			backpacklist.get(gemindex.get(bplist.get(0).getFunctionType()+
					"@"+bplist.get(0).getGoodsColor())).
					setGoodsQuality(0);
			// When the second stack can cover the remaining 5-onum slots, no third stack is
			// needed.
			if(bplist.get(1).getGoodsQuality()>=5-onum){
				for(int i=onum+1;i<=5;i++){
					updateImageView("gem"+i, -1, -1, -1, -1,
							"item"+bplist.get(1).getGoodsNumber().toString().substring(0, 4)+".png", true,
							"syntheticGemBg");
					selectgem[i-1]=bplist.get(1).getId();
				}
				// Second stack reduced by exactly the slots it filled; for example, onum=3 takes 2
				// from it.
				backpacklist.get(gemindex.get(bplist.get(1).getFunctionType()+
						"@"+bplist.get(1).getGoodsColor())).
						setGoodsQuality(backpacklist.get(gemindex.get(bplist.get(1).getFunctionType()+
								"@"+bplist.get(1).getGoodsColor())).getGoodsQuality()-(5-onum));
				updateSyntheticGem();
			}else{
				// The second stack is too small, so it fills slots onum+1 to tnum and is emptied.
				for(int i=onum+1;i<=tnum;i++){
					updateImageView("gem"+i, -1, -1, -1, -1,
							"item"+bplist.get(1).getGoodsNumber().toString().substring(0, 4)+".png", true,
							"syntheticGemBg");
					selectgem[i-1]=bplist.get(1).getId();
				}
				backpacklist.get(gemindex.get(bplist.get(1).getFunctionType()+
						"@"+bplist.get(1).getGoodsColor())).
						setGoodsQuality(0);
				// A third stack fills slots tnum+1 to 5, which assumes the list has at least three
				// entries at this point.
				for(int i=tnum+1;i<=5;i++){
					updateImageView("gem"+i, -1, -1, -1, -1,
							"item"+bplist.get(2).getGoodsNumber().toString().substring(0, 4)+".png", true,
							"syntheticGemBg");
					selectgem[i-1]=bplist.get(2).getId();
				}
				// Third stack reduced by 5-tnum; in the 2, 1, 4 example, 4-(5-3) leaves 2.
				backpacklist.get(gemindex.get(bplist.get(2).getFunctionType()+
						"@"+bplist.get(2).getGoodsColor())).
						setGoodsQuality(backpacklist.get(gemindex.get(bplist.get(2).getFunctionType()+
								"@"+bplist.get(2).getGoodsColor())).getGoodsQuality()-(5-tnum));
				updateSyntheticGem();
			}
		}
	}
	
	/**
	 * Fills the remaining empty slots when at least one is already filled. The colour comes from
	 * the stored record of one filled slot, and that colour must have at least five units in
	 * storage.
	 */
	public void putIngem1(){
		int num=0;
		String backpackid="";
		// The scan keeps overwriting, so it picks the highest-index filled slot's id.
		for(int i=0;i<5;i++){
			if(selectgem[i]!=null){
				backpackid=selectgem[i];
			}
		}
		BackpackService bps=new BackpackService();
		Backpack pack=bps.getBackpackAsIdAndUserId(UserData.userId,backpackid);
		// Counts units of this colour across all function types, straight from storage.
		List<Backpack> bplist=bps.getBackpackListAsGoodsTypeAndUserIDAndColor(UserData.userId, 9,pack.getGoodsColor());
		if(bplist!=null){
			for(int i=0;i<bplist.size();i++){
				num=num+bplist.get(i).getGoodsQuality();
			}
		}
		// Storage isn't reduced while gems sit in slots, so this total already includes the gems
		// placed there.
		if(num>=5){
			putIngem2(pack);
			// Prices follow the chosen colour; the top colour -567589 matches no branch and leaves
			// the previous prices and labels.
			gemcolor=pack.getGoodsColor();
			if(gemcolor==-1){
				updateTextView("the_silver", -1, -1, -1, -1, 
						null, 100+"", true, "syntheticGemBg");
				yinliang=100;//金币一
				updateTextView("id_jinbi", -1, -1, -1, -1,
						 null, "消耗1金币100%成功", true, "syntheticGemBg");
				jinbi=1;
			}else if(gemcolor==-15609369){
				updateTextView("the_silver", -1, -1, -1, -1, 
						null, 200+"", true, "syntheticGemBg");
				yinliang=200;//金币五
				updateTextView("id_jinbi", -1, -1, -1, -1,
						 null, "消耗5金币100%成功", true, "syntheticGemBg");
				jinbi=5;
			}else if(gemcolor==-16711936){
				updateTextView("the_silver", -1, -1, -1, -1, 
						null, 300+"", true, "syntheticGemBg");
				yinliang=300;//金币10
				updateTextView("id_jinbi", -1, -1, -1, -1,
						 null, "消耗10金币100%成功", true, "syntheticGemBg");
				jinbi=10;
			}else if(gemcolor==-1204476){
				updateTextView("the_silver", -1, -1, -1, -1, 
						null, 500+"", true, "syntheticGemBg");
				yinliang=500;//金币时20
				updateTextView("id_jinbi", -1, -1, -1, -1,
						 null, "消耗20金币100%成功", true, "syntheticGemBg");
				jinbi=20;
			}
		}else{
			ConfirmDialogView.showMessage("合成条件不足，需要5个同样颜色的宝石！",null,0);
		}
	}
	
	/**
	 * Walks the slots and puts one unit into each empty one, preferring function type 1, then 2,
	 * then 3 for the given colour. Types 1 and 2 are used only while their local quantity is above
	 * 0. Slots with no usable stack stay null, and the gemcolor2 to gemcolor5 fields aren't
	 * updated here.
	 */
	public void putIngem2(Backpack bp){
		for(int i=0;i<5;i++){
			if(selectgem[i]==null){
				// Example: slots 1 and 3 are filled, and type 1 has 2 units left while type 2 has
				// 3; slots 2 and 4 take type 1 (which drops to 0) and slot 5 takes type 2.
				if(gemindex.get("1@"+bp.getGoodsColor())!=null){
					if(backpacklist.get(gemindex.get("1@"+bp.getGoodsColor())).getGoodsQuality()>0){
						updateImageView("gem"+(i+1), -1, -1, -1, -1,
								"item"+backpacklist.get(gemindex.get("1@"+bp.getGoodsColor())).getGoodsNumber().toString().substring(0, 4)+".png", true,
								"syntheticGemBg");
						selectgem[i]=backpacklist.get(gemindex.get("1@"+bp.getGoodsColor())).getId();
						// Filling slot 1 also makes this stack the main gem, setting the type and
						// goods number that gemStep upgrades.
						if(i==0){
							gem1type=backpacklist.get(gemindex.get("1@"+bp.getGoodsColor())).getFunctionType();
							goodsnumber=backpacklist.get(gemindex.get("1@"+bp.getGoodsColor())).getGoodsNumber();
						}
						//背包该物品数量减1
						backpacklist.get(gemindex.get("1@"+bp.getGoodsColor()))
						.setGoodsQuality(backpacklist.get(gemindex.get("1@"+bp.getGoodsColor()))
						.getGoodsQuality()-1);
						
					}else if(gemindex.get("2@"+bp.getGoodsColor())!=null){
						if(backpacklist.get(gemindex.get("2@"+bp.getGoodsColor())).getGoodsQuality()>0){
							updateImageView("gem"+(i+1), -1, -1, -1, -1,
									"item"+backpacklist.get(gemindex.get("2@"+bp.getGoodsColor())).getGoodsNumber().toString().substring(0, 4)+".png", true,
									"syntheticGemBg");
							selectgem[i]=backpacklist.get(gemindex.get("2@"+bp.getGoodsColor())).getId();
							if(i==0){
								gem1type=backpacklist.get(gemindex.get("2@"+bp.getGoodsColor())).getFunctionType();
								goodsnumber=backpacklist.get(gemindex.get("2@"+bp.getGoodsColor())).getGoodsNumber();
							}
							//背包该物品数量减1
							backpacklist.get(gemindex.get("2@"+bp.getGoodsColor()))
							.setGoodsQuality(backpacklist.get(gemindex.get("2@"+bp.getGoodsColor()))
							.getGoodsQuality()-1);
						}else if(gemindex.get("3@"+bp.getGoodsColor())!=null){
							updateImageView("gem"+(i+1), -1, -1, -1, -1,
									"item"+backpacklist.get(gemindex.get("3@"+bp.getGoodsColor())).getGoodsNumber().toString().substring(0, 4)+".png", true,
									"syntheticGemBg");
							selectgem[i]=backpacklist.get(gemindex.get("3@"+bp.getGoodsColor())).getId();
							if(i==0){
								gem1type=backpacklist.get(gemindex.get("3@"+bp.getGoodsColor())).getFunctionType();
								goodsnumber=backpacklist.get(gemindex.get("3@"+bp.getGoodsColor())).getGoodsNumber();
							}
							//背包该物品数量减1
							backpacklist.get(gemindex.get("3@"+bp.getGoodsColor()))
							.setGoodsQuality(backpacklist.get(gemindex.get("3@"+bp.getGoodsColor()))
							.getGoodsQuality()-1);
						}
					}else if(gemindex.get("3@"+bp.getGoodsColor())!=null){
						updateImageView("gem"+(i+1), -1, -1, -1, -1,
								"item"+backpacklist.get(gemindex.get("3@"+bp.getGoodsColor())).getGoodsNumber().toString().substring(0, 4)+".png", true,
								"syntheticGemBg");
						selectgem[i]=backpacklist.get(gemindex.get("3@"+bp.getGoodsColor())).getId();
						if(i==0){
							gem1type=backpacklist.get(gemindex.get("3@"+bp.getGoodsColor())).getFunctionType();
							goodsnumber=backpacklist.get(gemindex.get("3@"+bp.getGoodsColor())).getGoodsNumber();
						}
						//背包该物品数量减1
						backpacklist.get(gemindex.get("3@"+bp.getGoodsColor()))
						.setGoodsQuality(backpacklist.get(gemindex.get("3@"+bp.getGoodsColor()))
						.getGoodsQuality()-1);
					}
				}else if(gemindex.get("2@"+bp.getGoodsColor())!=null){
					if(backpacklist.get(gemindex.get("2@"+bp.getGoodsColor())).getGoodsQuality()>0){
						updateImageView("gem"+(i+1), -1, -1, -1, -1,
								"item"+backpacklist.get(gemindex.get("2@"+bp.getGoodsColor())).getGoodsNumber().toString().substring(0, 4)+".png", true,
								"syntheticGemBg");
						selectgem[i]=backpacklist.get(gemindex.get("2@"+bp.getGoodsColor())).getId();
						if(i==0){
							gem1type=backpacklist.get(gemindex.get("2@"+bp.getGoodsColor())).getFunctionType();
							goodsnumber=backpacklist.get(gemindex.get("2@"+bp.getGoodsColor())).getGoodsNumber();
						}
						//背包该物品数量减1
						backpacklist.get(gemindex.get("2@"+bp.getGoodsColor()))
						.setGoodsQuality(backpacklist.get(gemindex.get("2@"+bp.getGoodsColor()))
						.getGoodsQuality()-1);
					}else if(gemindex.get("3@"+bp.getGoodsColor())!=null){
						updateImageView("gem"+(i+1), -1, -1, -1, -1,
								"item"+backpacklist.get(gemindex.get("3@"+bp.getGoodsColor())).getGoodsNumber().toString().substring(0, 4)+".png", true,
								"syntheticGemBg");
						selectgem[i]=backpacklist.get(gemindex.get("3@"+bp.getGoodsColor())).getId();
						if(i==0){
							gem1type=backpacklist.get(gemindex.get("3@"+bp.getGoodsColor())).getFunctionType();
							goodsnumber=backpacklist.get(gemindex.get("3@"+bp.getGoodsColor())).getGoodsNumber();
						}
						//背包该物品数量减1
						backpacklist.get(gemindex.get("3@"+bp.getGoodsColor()))
						.setGoodsQuality(backpacklist.get(gemindex.get("3@"+bp.getGoodsColor()))
						.getGoodsQuality()-1);
					}
				}else{
					if(gemindex.get("3@"+bp.getGoodsColor())!=null){
						if(backpacklist.get(gemindex.get("3@"+bp.getGoodsColor())).getGoodsQuality()>0){
							updateImageView("gem"+(i+1), -1, -1, -1, -1,
									"item"+backpacklist.get(gemindex.get("3@"+bp.getGoodsColor())).getGoodsNumber().toString().substring(0, 4)+".png", true,
									"syntheticGemBg");
							selectgem[i]=backpacklist.get(gemindex.get("3@"+bp.getGoodsColor())).getId();
							if(i==0){
								gem1type=backpacklist.get(gemindex.get("3@"+bp.getGoodsColor())).getFunctionType();
								goodsnumber=backpacklist.get(gemindex.get("3@"+bp.getGoodsColor())).getGoodsNumber();
							}
							//背包该物品数量减1
							backpacklist.get(gemindex.get("3@"+bp.getGoodsColor()))
							.setGoodsQuality(backpacklist.get(gemindex.get("3@"+bp.getGoodsColor()))
							.getGoodsQuality()-1);
						}
					}
				}
			}
		}
		// One redraw after all slots are filled shows every reduced stack at once.
		updateSyntheticGem();
	}
	
	/**
	 * 合成
	 */
	public void gemStep(){
		// Runs one successful synthesis. It charges silver, and gold in gold mode, takes one unit
		// per slot from storage, and adds one gem of the next colour with the main gem's type.
		// Then it clears every slot and reloads the grid.
		UserService us=new UserService();
		Users user=us.getAllUser();
		// Silver is checked and deducted before any gem is consumed and before gold mode pays. If
		// the player can't afford it, no storage changes happen and no gold is paid.
		if(user.getUserSilver()-yinliang>=0){
			// Gold is requested only in gold mode, and confirmSynthetic has already checked that
			// the balance covers jinbi; the request's outcome isn't examined here.
			if(isgold)new UserAction().sendPayRequest(jinbi, null);
			// Silver is written back with the price deducted; for example, 350 silver and a 200
			// price leave 150.
			user.setUserSilver(user.getUserSilver()-yinliang);
			us.updateUser(user, true);
			BackpackService bps=new BackpackService();
			// Each pass re-reads the record by id, so a stack used in three slots loses three
			// units, provided each update is stored before the next read. Slots whose id finds no
			// record are skipped.
			for(int i=0;i<5;i++){
				Backpack obp=bps.getBackpackAsIdAndUserId(UserData.userId, selectgem[i]);
				if(obp!=null){
					//该物品数量减1
					obp.setGoodsQuality(obp.getGoodsQuality()-1);
					if(obp.getGoodsQuality()>0){
						//更新数量
						bps.updateBackpack(obp, true,0);
					}else{
						// A unit count of 0 keeps the record, stored with quantity 0, when its
						// sell or use state is 1; otherwise the record is deleted.
						if(obp.getGoodsSellState()==1||obp.getGoodsUseState()==1){
							obp.setGoodsQuality(0);
							//更新
							bps.updateBackpack(obp, true,0);
						}else{
							//如数量等于0，删除这个物品
							bps.deleteBackpackGood(obp, true);
						}
					}
				}
			}
			
			// Upgrade chain: -1 goes to -15609369, -15609369 to -16711936, -16711936 to -1204476,
			// and -1204476 to -567589. Any other gemcolor, including 0, matches no branch, so the
			// gems are consumed and nothing is added.
			if(gemcolor==-1){
				Backpack backpack=bps.getBackpackListAsGoodsTypeAndUserIDAndColorAndfunctionType(UserData.userId, 9,-15609369,gem1type);
				if(backpack!=null){
					// A record already at 0 units is reused: it gets one unit and a grid number
					// from the first grid entry with state 0, and is stored with mode 2 instead of
					// the mode 0 used for plain count changes.
					if(backpack.getGoodsQuality()==0){
						BagGridNumberService bgs=new BagGridNumberService();
						BagGridNumber bg=bgs.queryBagGridNumberAsState(0);
						backpack.setGoodsQuality(backpack.getGoodsQuality()+1);
						backpack.setBagGridNumber(bg.getBagGridNumber());
						bps.updateBackpack(backpack,true,2);
					}else{
						backpack.setGoodsQuality(backpack.getGoodsQuality()+1);
					bps.updateBackpack(backpack,true,0);
					}
				}else{
					// With no record to reuse, a new one is built from catalogue entry
					// goodsnumber+1, which relies on the next grade's goods number directly
					// following the main gem's. The first match in the list is used.
					GoodsService gs=new GoodsService();
					//下一个物品的编码
					List<Goods> goodslist=gs.queryGoodsAsGoodsNumber(String.valueOf(goodsnumber+1));
					Goods goods=goodslist.get(0);
					Backpack backPack=new Backpack();
					backPack.setBagGridNumber("");
					backPack.setFunctionType(goods.getFunctionType()+"");
					backPack.setGoodsColor(goods.getGoodsColor());
					backPack.setGoodsDescription(goods.getGoodsDescription());
					backPack.setGoodsLevel(goods.getGoodsLevel());
					backPack.setGoodsName(goods.getGoodsName());
					backPack.setGoodsNumber(goods.getGoodsNumber());
					backPack.setGoodsPrice(goods.getGoodsPrice());
					backPack.setGoodsQuality(1);
					backPack.setGoodsSellState(0);
					backPack.setGoodsType(goods.getGoodsType());
					backPack.setGoodsUseState(0);
					// The id is the user id followed by a random UUID, which keeps it unique per
					// record.
					backPack.setId(UserData.userId+UUID.randomUUID()+"");
					backPack.setInlayQuantityAlready(0);
					backPack.setInlayQuantityLimit(goods.getInlayQuantityLimit());
					backPack.setUserId(UserData.userId);
					bps.saveBackpack(backPack,true);
					
					// Copies the catalogue's bonus rows onto the new record, each with isInitType
					// 1 and a fresh id; a null bonus list adds none.
					GoodsBonusInformationService gbis=new GoodsBonusInformationService();
					List<GoodsBonusInformation> gbiList=gbis.getGoodsBonusInformationAsGoodsnumber(String.valueOf(goodsnumber+1));
					if(gbiList!=null){
						BackpackBonusInformationService bbis=new BackpackBonusInformationService();
						for(GoodsBonusInformation gbi:gbiList){
							BackpackBonusInformation bbi=new BackpackBonusInformation();
							bbi.setBackpackId(backPack.getId());
							bbi.setBonusType(gbi.getBonusType());
							bbi.setBonusValueType(gbi.getBonusValueType());
							bbi.setBonusValue(gbi.getBonusValue());
							bbi.setIsInitType(1);
							bbi.setId(UserData.userId+UUID.randomUUID()+"");
							bbi.setUserId(UserData.userId);
							bbis.saveBackpackBonusInformation(bbi, true);
						}
					}
				}
			}else if(gemcolor==-15609369){
				// Same steps for the second colour, producing colour -16711936.
				Backpack backpack=bps.getBackpackListAsGoodsTypeAndUserIDAndColorAndfunctionType(UserData.userId, 9,-16711936,gem1type);
				if(backpack!=null){
					if(backpack.getGoodsQuality()==0){
						BagGridNumberService bgs=new BagGridNumberService();
						BagGridNumber bg=bgs.queryBagGridNumberAsState(0);
						backpack.setGoodsQuality(backpack.getGoodsQuality()+1);
						backpack.setBagGridNumber(bg.getBagGridNumber());
						bps.updateBackpack(backpack,true,2);
					}else{
						backpack.setGoodsQuality(backpack.getGoodsQuality()+1);
					bps.updateBackpack(backpack,true,0);
					}
				}else{
					GoodsService gs=new GoodsService();
					//下一个物品的编码
					List<Goods> goodslist=gs.queryGoodsAsGoodsNumber(String.valueOf(goodsnumber+1));
					Goods goods=goodslist.get(0);
					Backpack backPack=new Backpack();
					backPack.setBagGridNumber("");
					backPack.setFunctionType(goods.getFunctionType()+"");
					backPack.setGoodsColor(goods.getGoodsColor());
					backPack.setGoodsDescription(goods.getGoodsDescription());
					backPack.setGoodsLevel(goods.getGoodsLevel());
					backPack.setGoodsName(goods.getGoodsName());
					backPack.setGoodsNumber(goods.getGoodsNumber());
					backPack.setGoodsPrice(goods.getGoodsPrice());
					backPack.setGoodsQuality(1);
					backPack.setGoodsSellState(0);
					backPack.setGoodsType(goods.getGoodsType());
					backPack.setGoodsUseState(0);
					backPack.setId(UserData.userId+UUID.randomUUID()+"");
					backPack.setInlayQuantityAlready(0);
					backPack.setInlayQuantityLimit(goods.getInlayQuantityLimit());
					backPack.setUserId(UserData.userId);
					bps.saveBackpack(backPack,true);
					
					GoodsBonusInformationService gbis=new GoodsBonusInformationService();
					List<GoodsBonusInformation> gbiList=gbis.getGoodsBonusInformationAsGoodsnumber(String.valueOf(goodsnumber+1));
					if(gbiList!=null){
						BackpackBonusInformationService bbis=new BackpackBonusInformationService();
						for(GoodsBonusInformation gbi:gbiList){
							BackpackBonusInformation bbi=new BackpackBonusInformation();
							bbi.setBackpackId(backPack.getId());
							bbi.setBonusType(gbi.getBonusType());
							bbi.setBonusValueType(gbi.getBonusValueType());
							bbi.setBonusValue(gbi.getBonusValue());
							bbi.setIsInitType(1);
							bbi.setId(UserData.userId+UUID.randomUUID()+"");
							bbi.setUserId(UserData.userId);
							bbis.saveBackpackBonusInformation(bbi, true);
						}
					}
				}
			}else if(gemcolor==-16711936){
				// Same steps for the third colour, producing colour -1204476.
				Backpack backpack=bps.getBackpackListAsGoodsTypeAndUserIDAndColorAndfunctionType(UserData.userId, 9,-1204476,gem1type);
				if(backpack!=null){
					if(backpack.getGoodsQuality()==0){
						BagGridNumberService bgs=new BagGridNumberService();
						BagGridNumber bg=bgs.queryBagGridNumberAsState(0);
						backpack.setGoodsQuality(backpack.getGoodsQuality()+1);
						backpack.setBagGridNumber(bg.getBagGridNumber());
						bps.updateBackpack(backpack,true,2);
					}else{
						backpack.setGoodsQuality(backpack.getGoodsQuality()+1);
					bps.updateBackpack(backpack,true,0);
					}
				}else{
					GoodsService gs=new GoodsService();
					//下一个物品的编码
					List<Goods> goodslist=gs.queryGoodsAsGoodsNumber(String.valueOf(goodsnumber+1));
					Goods goods=goodslist.get(0);
					Backpack backPack=new Backpack();
					backPack.setBagGridNumber("");
					backPack.setFunctionType(goods.getFunctionType()+"");
					backPack.setGoodsColor(goods.getGoodsColor());
					backPack.setGoodsDescription(goods.getGoodsDescription());
					backPack.setGoodsLevel(goods.getGoodsLevel());
					backPack.setGoodsName(goods.getGoodsName());
					backPack.setGoodsNumber(goods.getGoodsNumber());
					backPack.setGoodsPrice(goods.getGoodsPrice());
					backPack.setGoodsQuality(1);
					backPack.setGoodsSellState(0);
					backPack.setGoodsType(goods.getGoodsType());
					backPack.setGoodsUseState(0);
					backPack.setId(UserData.userId+UUID.randomUUID()+"");
					backPack.setInlayQuantityAlready(0);
					backPack.setInlayQuantityLimit(goods.getInlayQuantityLimit());
					backPack.setUserId(UserData.userId);
					bps.saveBackpack(backPack,true);
					GoodsBonusInformationService gbis=new GoodsBonusInformationService();
					List<GoodsBonusInformation> gbiList=gbis.getGoodsBonusInformationAsGoodsnumber(String.valueOf(goodsnumber+1));
					if(gbiList!=null){
						BackpackBonusInformationService bbis=new BackpackBonusInformationService();
						for(GoodsBonusInformation gbi:gbiList){
							BackpackBonusInformation bbi=new BackpackBonusInformation();
							bbi.setBackpackId(backPack.getId());
							bbi.setBonusType(gbi.getBonusType());
							bbi.setBonusValueType(gbi.getBonusValueType());
							bbi.setBonusValue(gbi.getBonusValue());
							bbi.setIsInitType(1);
							bbi.setId(UserData.userId+UUID.randomUUID()+"");
							bbi.setUserId(UserData.userId);
							bbis.saveBackpackBonusInformation(bbi, true);
						}
					}
				}
			}else if(gemcolor==-1204476){
				// Same steps for the fourth colour, producing the top colour -567589.
				Backpack backpack=bps.getBackpackListAsGoodsTypeAndUserIDAndColorAndfunctionType(UserData.userId, 9,-567589,gem1type);
				if(backpack!=null){
					if(backpack.getGoodsQuality()==0){
						BagGridNumberService bgs=new BagGridNumberService();
						BagGridNumber bg=bgs.queryBagGridNumberAsState(0);
						backpack.setGoodsQuality(backpack.getGoodsQuality()+1);
						backpack.setBagGridNumber(bg.getBagGridNumber());
						bps.updateBackpack(backpack,true,2);
					}else{
						backpack.setGoodsQuality(backpack.getGoodsQuality()+1);
					bps.updateBackpack(backpack,true,0);
					}
				}else{
					GoodsService gs=new GoodsService();
					//下一个物品的编码
					List<Goods> goodslist=gs.queryGoodsAsGoodsNumber(String.valueOf(goodsnumber+1));
					Goods goods=goodslist.get(0);
					Backpack backPack=new Backpack();
					backPack.setBagGridNumber("");
					backPack.setFunctionType(goods.getFunctionType()+"");
					backPack.setGoodsColor(goods.getGoodsColor());
					backPack.setGoodsDescription(goods.getGoodsDescription());
					backPack.setGoodsLevel(goods.getGoodsLevel());
					backPack.setGoodsName(goods.getGoodsName());
					backPack.setGoodsNumber(goods.getGoodsNumber());
					backPack.setGoodsPrice(goods.getGoodsPrice());
					backPack.setGoodsQuality(1);
					backPack.setGoodsSellState(0);
					backPack.setGoodsType(goods.getGoodsType());
					backPack.setGoodsUseState(0);
					backPack.setId(UserData.userId+UUID.randomUUID()+"");
					backPack.setInlayQuantityAlready(0);
					backPack.setInlayQuantityLimit(goods.getInlayQuantityLimit());
					backPack.setUserId(UserData.userId);
					bps.saveBackpack(backPack,true);
					GoodsBonusInformationService gbis=new GoodsBonusInformationService();
					List<GoodsBonusInformation> gbiList=gbis.getGoodsBonusInformationAsGoodsnumber(String.valueOf(goodsnumber+1));
					if(gbiList!=null){
						BackpackBonusInformationService bbis=new BackpackBonusInformationService();
						for(GoodsBonusInformation gbi:gbiList){
							BackpackBonusInformation bbi=new BackpackBonusInformation();
							bbi.setBackpackId(backPack.getId());
							bbi.setBonusType(gbi.getBonusType());
							bbi.setBonusValueType(gbi.getBonusValueType());
							bbi.setBonusValue(gbi.getBonusValue());
							bbi.setIsInitType(1);
							bbi.setId(UserData.userId+UUID.randomUUID()+"");
							bbi.setUserId(UserData.userId);
							bbis.saveBackpackBonusInformation(bbi, true);
						}
					}
				}
			}
			
			// Hides all five slot images; item1500.png is only a placeholder until the next
			// placement sets a new image.
			updateImageView("gem1", -1, -1, -1, -1,
					"item1500.png", false,
					"syntheticGemBg");
			updateImageView("gem2", -1, -1, -1, -1,
					"item1500.png", false,
					"syntheticGemBg");
			updateImageView("gem3", -1, -1, -1, -1,
					"item1500.png", false,
					"syntheticGemBg");
			updateImageView("gem4", -1, -1, -1, -1,
					"item1500.png", false,
					"syntheticGemBg");
			updateImageView("gem5", -1, -1, -1, -1,
					"item1500.png", false,
					"syntheticGemBg");
			selectgem[0]=null;
			selectgem[1]=null;
			selectgem[2]=null;
			selectgem[3]=null;
			selectgem[4]=null;
			// Colours, type, goods number and prices go back to their empty values, so the next
			// drop into gem1 sets them afresh.
			gemcolor=0;
			gemcolor2=0;
			gemcolor3=0;
			gemcolor4=0;
			gemcolor5=0;
			gem1type="";
			goodsnumber=0;
			yinliang=0;
			jinbi=0;
			updateTextView("the_silver", -1, -1, -1, -1, 
					null, "", true, "syntheticGemBg");
			// The map is cleared before the reload, so its keys are rebuilt from the fresh list
			// and no old index points at a deleted or moved entry.
			gemindex.clear();
			backpacklist=bps.getBackpackListAsGoodsTypeAndUserID(UserData.userId, 9);
			updateSyntheticGem();
		}else{
			// Not enough silver: nothing is charged or consumed, and the slots keep their gems.
			ConfirmDialogView.showMessage("银两不足,快去商城购买银票和金票吧！",null,0);
		}
	}
	/**
	 * 高级宝石确认合成事件
	 */
	public void confirmSynthetic(){
		// Synthesis needs all five slots filled; otherwise only the "put in enough materials"
		// message is shown.
		if(selectgem[0]!=null&&
				selectgem[1]!=null&&
				selectgem[2]!=null&&
				selectgem[3]!=null&&
				selectgem[4]!=null){
			// The top colour has no next grade in gemStep's chain, so it is stopped here before
			// anything is charged.
			if(gemcolor==-567589){
				ConfirmDialogView.showMessage("该宝石已是最高品质，无法合成！",null,0);
				return;
			}
			UserService us=new UserService();
			Users user=us.getAllUser();
			if(isgold){
				// Gold mode checks that the balance covers jinbi and then always succeeds through
				// gemStep.
				if(user.getUserGold()-jinbi>=0){
					gemStep();
				}else{
					ConfirmDialogView.showMessage("金币不足,快去充值吧！",null,0);
				}
				
			}else{
				// Gold mode always calls gemStep, which pays jinbi. This branch instead sets the
				// success rate from the main gem's colour; a colour not listed leaves xjgem at its
				// previous value.
				int xjrand=(new Random()).nextInt(100);
				// Rates per main colour: 90 for -1, 70, 50, then 30 for -1204476.
				if(gemcolor==-1){
					xjgem=90;
				}else if(gemcolor==-15609369){
					xjgem=70;
				}else if(gemcolor==-16711936){
					xjgem=50;
				}else if(gemcolor==-1204476){
					xjgem=30;
				}
				// xjrand runs from 0 to 99, and failure needs xjgem<=xjrand, so the success chance
				// is xjgem percent. With xjgem=70, a roll of 70 fails and a roll of 69 succeeds.
				if(xjgem<=xjrand){
					// The failure path consumes the five gems by the same rules as gemStep, but
					// charges no silver and adds no gem.
					BackpackService bps=new BackpackService();
					for(int i=0;i<5;i++){
						Backpack obp=bps.getBackpackAsIdAndUserId(UserData.userId, selectgem[i]);
						if(obp!=null){
							//该物品数量减1
							obp.setGoodsQuality(obp.getGoodsQuality()-1);
							if(obp.getGoodsQuality()>0){
								//更新数量
								bps.updateBackpack(obp, true,0);
							}else{
								if(obp.getGoodsSellState()==1||obp.getGoodsUseState()==1){
									obp.setGoodsQuality(0);
									//更新
									bps.updateBackpack(obp, true,0);
								}else{
									//如数量等于0，删除这个物品
									bps.deleteBackpackGood(obp, true);
								}
							}
						}
					}
					updateImageView("gem1", -1, -1, -1, -1,
							"item1500.png", false,
							"syntheticGemBg");
					updateImageView("gem2", -1, -1, -1, -1,
							"item1500.png", false,
							"syntheticGemBg");
					updateImageView("gem3", -1, -1, -1, -1,
							"item1500.png", false,
							"syntheticGemBg");
					updateImageView("gem4", -1, -1, -1, -1,
							"item1500.png", false,
							"syntheticGemBg");
					updateImageView("gem5", -1, -1, -1, -1,
							"item1500.png", false,
							"syntheticGemBg");
					selectgem[0]=null;
					selectgem[1]=null;
					selectgem[2]=null;
					selectgem[3]=null;
					selectgem[4]=null;
					gemcolor=0;
					gemcolor2=0;
					gemcolor3=0;
					gemcolor4=0;
					gemcolor5=0;
					gem1type="";
					goodsnumber=0;
					yinliang=0;
					jinbi=0;
					updateTextView("the_silver", -1, -1, -1, -1, 
							null, "", true, "syntheticGemBg");
					gemindex.clear();
					// As in gemStep, the list is reloaded and redrawn so the grid matches storage
					// after the loss.
					backpacklist=bps.getBackpackListAsGoodsTypeAndUserID(UserData.userId, 9);
					updateSyntheticGem();
				}else{
					// Success in non-gold mode goes through gemStep with isgold false, which
					// charges silver only.
					gemStep();
				}
			}
		}else{
			// Shown when at least one slot is empty.
			ConfirmDialogView.showMessage("请放入足够的宝石材料！",null,0);
		}
	}
	

	/**
	 * 拖动背包物品到材料栏
	 */
	public void Dragging(MotionEvent event){
		// Handles a release after dragging a grid item, deciding the target from where the finger
		// lifted. downclickgoods must be set by the press. Every outcome either snaps the dragged
		// copy back or places one unit in a slot and reduces the local stack by 1.
		boolean isxy=true;
		// With one unit left, the dragged copy is hidden after a successful drop, because that
		// unit has left the cell.
		if(downclickgoods.getGoodsQuality()==1){
			isxy=false;
		}
		// The same 80 offset is used when moving, so this tests where the dragged image's corner
		// lies. Each slot rectangle is its 51-pixel frame widened by 10 on every side; gem1's
		// 195..246 becomes 185..256. A raw touch of (300, 230) gives (220, 150), which falls in
		// gem1.
		if(185<=event.getRawX()-80&&event.getRawX()-80<=256&&
				120<=event.getRawY()-80&&event.getRawY()-80<=191){
			// The gem must match every other non-empty slot's colour; a mismatch snaps the copy
			// back, restores the base image and shows a message.
			if((gemcolor2!=0&&gemcolor2!=downclickgoods.getGoodsColor())||
					(gemcolor3!=0&&gemcolor3!=downclickgoods.getGoodsColor())||
					(gemcolor4!=0&&gemcolor4!=downclickgoods.getGoodsColor())||
					(gemcolor5!=0&&gemcolor5!=downclickgoods.getGoodsColor())){
				updateImageView(selectviewid, GameActivity.gameActivity.
						getReversalPixel_X(bpX), GameActivity.gameActivity.
						getReversalPixel_Y(bpY),-1 , -1, null,true,"syntheticGemBg");
				updateImageView(selectviewid1, -1, -1, -1, -1,
						null, true,
						"syntheticGemBg");
				ConfirmDialogView.showMessage("请放入相同颜色的宝石",null,0);
			}else if(selectgem[0]!=null){
				// An occupied slot refuses the drop and returns at once, clearing the drag state
				// itself before it leaves.
				updateImageView(selectviewid, GameActivity.gameActivity.
						getReversalPixel_X(bpX), GameActivity.gameActivity.
						getReversalPixel_Y(bpY),-1 , -1, null,true,"syntheticGemBg");
				updateImageView(selectviewid1, -1, -1, -1, -1,
						null, true,
						"syntheticGemBg");
				ConfirmDialogView.showMessage("不能重复放入！",null,0);
				selectviewid="";
				selectviewid1="";
				selectviewid2="";
				downclickgoods=null;
				return;
			}else{
				// Placing into gem1 also fixes the main type, goods number and both prices from
				// this gem's colour.
				updateImageView(selectviewid, GameActivity.gameActivity.
						getReversalPixel_X(bpX), GameActivity.gameActivity.
						getReversalPixel_Y(bpY),-1 , -1, null,isxy,"syntheticGemBg");
		//		材料
				updateImageView("gem1", -1, -1, -1, -1,
						"item"+downclickgoods.getGoodsNumber().toString().substring(0, 4)+".png", true,
						"syntheticGemBg");
				selectgem[0]=downclickgoods.getId();
				gem1type=downclickgoods.getFunctionType();
				gemcolor=downclickgoods.getGoodsColor();
				goodsnumber=downclickgoods.getGoodsNumber();
				if(gemcolor==-1){
					updateTextView("the_silver", -1, -1, -1, -1, 
							null, 100+"", true, "syntheticGemBg");
					yinliang=100;//金币一
					updateTextView("id_jinbi", -1, -1, -1, -1,
							 null, "消耗1金币100%成功", true, "syntheticGemBg");
					jinbi=1;
				}else if(gemcolor==-15609369){
					updateTextView("the_silver", -1, -1, -1, -1, 
							null, 200+"", true, "syntheticGemBg");
					yinliang=200;//金币五
					updateTextView("id_jinbi", -1, -1, -1, -1,
							 null, "消耗5金币100%成功", true, "syntheticGemBg");
					jinbi=5;
				}else if(gemcolor==-16711936){
					updateTextView("the_silver", -1, -1, -1, -1, 
							null, 300+"", true, "syntheticGemBg");
					yinliang=300;//金币10
					updateTextView("id_jinbi", -1, -1, -1, -1,
							 null, "消耗10金币100%成功", true, "syntheticGemBg");
					jinbi=10;
				}else if(gemcolor==-1204476){
					updateTextView("the_silver", -1, -1, -1, -1, 
							null, 500+"", true, "syntheticGemBg");
					yinliang=500;//金币时20
					updateTextView("id_jinbi", -1, -1, -1, -1,
							 null, "消耗20金币100%成功", true, "syntheticGemBg");
					jinbi=20;
				}
		//		减少项
				backpacklist.get(gemindex.get(downclickgoods.getFunctionType()+
						"@"+downclickgoods.getGoodsColor())).setGoodsQuality(backpacklist.get(gemindex.get(downclickgoods.getFunctionType()+
								"@"+downclickgoods.getGoodsColor())).getGoodsQuality()-1);
				// The local decrement and redraw make the cell's count drop at once, while storage
				// is left unchanged until synthesis.
				updateSyntheticGem();
			}
		}else if(106<=event.getRawX()-80&&event.getRawX()-80<=177&&
				120<=event.getRawY()-80&&event.getRawY()-80<=191){
			// Slot gem2 at 106..177 by 120..191; same checks as gem1, but it records only the id
			// and gemcolor2.
			if((gemcolor!=0&&gemcolor!=downclickgoods.getGoodsColor())||
					(gemcolor3!=0&&gemcolor3!=downclickgoods.getGoodsColor())||
					(gemcolor4!=0&&gemcolor4!=downclickgoods.getGoodsColor())||
					(gemcolor5!=0&&gemcolor5!=downclickgoods.getGoodsColor())){
				updateImageView(selectviewid, GameActivity.gameActivity.
						getReversalPixel_X(bpX), GameActivity.gameActivity.
						getReversalPixel_Y(bpY),-1 , -1, null,true,"syntheticGemBg");
				updateImageView(selectviewid1, -1, -1, -1, -1,
						null, true,
						"syntheticGemBg");
				ConfirmDialogView.showMessage("请放入相同颜色的宝石",null,0);
			}else if(selectgem[1]!=null){
				updateImageView(selectviewid, GameActivity.gameActivity.
						getReversalPixel_X(bpX), GameActivity.gameActivity.
						getReversalPixel_Y(bpY),-1 , -1, null,true,"syntheticGemBg");
				updateImageView(selectviewid1, -1, -1, -1, -1,
						null, true,
						"syntheticGemBg");
				ConfirmDialogView.showMessage("不能重复放入！",null,0);
				selectviewid="";
				selectviewid1="";
				selectviewid2="";
				downclickgoods=null;
				return;
			}else{
				updateImageView(selectviewid, GameActivity.gameActivity.
						getReversalPixel_X(bpX), GameActivity.gameActivity.
						getReversalPixel_Y(bpY),-1 , -1, null,isxy,"syntheticGemBg");
//				材料
				updateImageView("gem2", -1,-1, -1, -1,
						"item"+downclickgoods.getGoodsNumber().toString().substring(0, 4)+".png", true,
						"syntheticGemBg");
				selectgem[1]=downclickgoods.getId();
				gemcolor2=downclickgoods.getGoodsColor();
				//		减少项
				backpacklist.get(gemindex.get(downclickgoods.getFunctionType()+
						"@"+downclickgoods.getGoodsColor())).setGoodsQuality(backpacklist.get(gemindex.get(downclickgoods.getFunctionType()+
								"@"+downclickgoods.getGoodsColor())).getGoodsQuality()-1);
				updateSyntheticGem();
			}
		}else if(185<=event.getRawX()-80&&event.getRawX()-80<=256&&
				47<=event.getRawY()-80&&event.getRawY()-80<=118){
			// Slot gem3 at 185..256 by 47..118, recording gemcolor3.
			if((gemcolor2!=0&&gemcolor2!=downclickgoods.getGoodsColor())||
					(gemcolor!=0&&gemcolor!=downclickgoods.getGoodsColor())||
					(gemcolor4!=0&&gemcolor4!=downclickgoods.getGoodsColor())||
					(gemcolor5!=0&&gemcolor5!=downclickgoods.getGoodsColor())){
				updateImageView(selectviewid, GameActivity.gameActivity.
						getReversalPixel_X(bpX), GameActivity.gameActivity.
						getReversalPixel_Y(bpY),-1 , -1, null,true,"syntheticGemBg");
				updateImageView(selectviewid1, -1, -1, -1, -1,
						null, true,
						"syntheticGemBg");
				ConfirmDialogView.showMessage("请放入相同颜色的宝石",null,0);
			}else if(selectgem[2]!=null){
				updateImageView(selectviewid, GameActivity.gameActivity.
						getReversalPixel_X(bpX), GameActivity.gameActivity.
						getReversalPixel_Y(bpY),-1 , -1, null,true,"syntheticGemBg");
				updateImageView(selectviewid1, -1, -1, -1, -1,
						null, true,
						"syntheticGemBg");
				ConfirmDialogView.showMessage("不能重复放入！",null,0);
				selectviewid="";
				selectviewid1="";
				selectviewid2="";
				downclickgoods=null;
				return;
			}else{
				updateImageView(selectviewid, GameActivity.gameActivity.
						getReversalPixel_X(bpX), GameActivity.gameActivity.
						getReversalPixel_Y(bpY),-1 , -1, null,isxy,"syntheticGemBg");
				//		材料
				updateImageView("gem3", -1, -1, -1, -1,
						"item"+downclickgoods.getGoodsNumber().toString().substring(0, 4)+".png", true,
						"syntheticGemBg");
				selectgem[2]=downclickgoods.getId();
				gemcolor3=downclickgoods.getGoodsColor();
				//		减少项
				backpacklist.get(gemindex.get(downclickgoods.getFunctionType()+
						"@"+downclickgoods.getGoodsColor())).setGoodsQuality(backpacklist.get(gemindex.get(downclickgoods.getFunctionType()+
								"@"+downclickgoods.getGoodsColor())).getGoodsQuality()-1);
				updateSyntheticGem();
			}
		}else if(264<=event.getRawX()-80&&event.getRawX()-80<=335&&
				120<=event.getRawY()-80&&event.getRawY()-80<=191){
			// Slot gem4 at 264..335 by 120..191, recording gemcolor4.
			if((gemcolor2!=0&&gemcolor2!=downclickgoods.getGoodsColor())||
					(gemcolor3!=0&&gemcolor3!=downclickgoods.getGoodsColor())||
					(gemcolor!=0&&gemcolor!=downclickgoods.getGoodsColor())||
					(gemcolor5!=0&&gemcolor5!=downclickgoods.getGoodsColor())){
				updateImageView(selectviewid, GameActivity.gameActivity.
						getReversalPixel_X(bpX), GameActivity.gameActivity.
						getReversalPixel_Y(bpY),-1 , -1, null,true,"syntheticGemBg");
				updateImageView(selectviewid1, -1, -1, -1, -1,
						null, true,
						"syntheticGemBg");
				ConfirmDialogView.showMessage("请放入相同颜色的宝石",null,0);
			}else if(selectgem[3]!=null){
				updateImageView(selectviewid, GameActivity.gameActivity.
						getReversalPixel_X(bpX), GameActivity.gameActivity.
						getReversalPixel_Y(bpY),-1 , -1, null,true,"syntheticGemBg");
				updateImageView(selectviewid1, -1, -1, -1, -1,
						null, true,
						"syntheticGemBg");
				ConfirmDialogView.showMessage("不能重复放入！",null,0);
				selectviewid="";
				selectviewid1="";
				selectviewid2="";
				downclickgoods=null;
				return;
			}else{
				updateImageView(selectviewid, GameActivity.gameActivity.
						getReversalPixel_X(bpX), GameActivity.gameActivity.
						getReversalPixel_Y(bpY),-1 , -1, null,isxy,"syntheticGemBg");
				//		材料
				updateImageView("gem4", -1, -1, -1, -1,
						"item"+downclickgoods.getGoodsNumber().toString().substring(0, 4)+".png", true,
						"syntheticGemBg");
				selectgem[3]=downclickgoods.getId();
				gemcolor4=downclickgoods.getGoodsColor();
				//		减少项
				backpacklist.get(gemindex.get(downclickgoods.getFunctionType()+
						"@"+downclickgoods.getGoodsColor())).setGoodsQuality(backpacklist.get(gemindex.get(downclickgoods.getFunctionType()+
								"@"+downclickgoods.getGoodsColor())).getGoodsQuality()-1);
				updateSyntheticGem();
			}
		}else if(185<=event.getRawX()-80&&event.getRawX()-80<=256&&
				193<=event.getRawY()-80&&event.getRawY()-80<=264){
			// Slot gem5 at 185..256 by 193..264, recording gemcolor5.
			if((gemcolor2!=0&&gemcolor2!=downclickgoods.getGoodsColor())||
					(gemcolor3!=0&&gemcolor3!=downclickgoods.getGoodsColor())||
					(gemcolor4!=0&&gemcolor4!=downclickgoods.getGoodsColor())||
					(gemcolor!=0&&gemcolor!=downclickgoods.getGoodsColor())){
				updateImageView(selectviewid, GameActivity.gameActivity.
						getReversalPixel_X(bpX), GameActivity.gameActivity.
						getReversalPixel_Y(bpY),-1 , -1, null,true,"syntheticGemBg");
				updateImageView(selectviewid1, -1, -1, -1, -1,
						null, true,
						"syntheticGemBg");
				ConfirmDialogView.showMessage("请放入相同颜色的宝石",null,0);
			}else if(selectgem[4]!=null){
				updateImageView(selectviewid, GameActivity.gameActivity.
						getReversalPixel_X(bpX), GameActivity.gameActivity.
						getReversalPixel_Y(bpY),-1 , -1, null,true,"syntheticGemBg");
				updateImageView(selectviewid1, -1, -1, -1, -1,
						null, true,
						"syntheticGemBg");
				ConfirmDialogView.showMessage("不能重复放入！",null,0);
				selectviewid="";
				selectviewid1="";
				selectviewid2="";
				downclickgoods=null;
				return;
			}else{
				updateImageView(selectviewid, GameActivity.gameActivity.
						getReversalPixel_X(bpX), GameActivity.gameActivity.
						getReversalPixel_Y(bpY),-1 , -1, null,isxy,"syntheticGemBg");
				//		材料
				updateImageView("gem5", -1, -1, -1, -1,
						"item"+downclickgoods.getGoodsNumber().toString().substring(0, 4)+".png", true,
						"syntheticGemBg");
				selectgem[4]=downclickgoods.getId();
				gemcolor5=downclickgoods.getGoodsColor();
				//		减少项
				backpacklist.get(gemindex.get(downclickgoods.getFunctionType()+
						"@"+downclickgoods.getGoodsColor())).setGoodsQuality(backpacklist.get(gemindex.get(downclickgoods.getFunctionType()+
								"@"+downclickgoods.getGoodsColor())).getGoodsQuality()-1);
				updateSyntheticGem();
			}
		}else{
			// A release outside every slot returns the copy and re-shows the base image, leaving
			// quantities untouched.
			updateImageView(selectviewid, GameActivity.gameActivity.
					getReversalPixel_X(bpX), GameActivity.gameActivity.
					getReversalPixel_Y(bpY),-1 , -1, null,true,"syntheticGemBg");
			updateImageView(selectviewid1, -1, -1, -1, -1,
					null, true,
					"syntheticGemBg");
		}
		// The drag state is reset so the next release isn't treated as a drag.
		selectviewid="";
		selectviewid1="";
		selectviewid2="";
		downclickgoods=null;
	}
	/**
	 * 拖动材料栏的宝石到其他栏位或背包
	 */
	public void DraggingGem(MotionEvent event){
		// Handles a release after dragging a gem out of a slot: it moves the gem to another empty
		// slot with a matching colour, returns it to the grid, or snaps it back. isxy is false, so
		// the source slot's image is hidden once the gem has moved.
		boolean isxy=false;
		// The slot rectangles are the same as in Dragging.
		if(185<=event.getRawX()-80&&event.getRawX()-80<=256&&
				120<=event.getRawY()-80&&event.getRawY()-80<=191){
			if((gemcolor2!=0&&gemcolor2!=downclickgem.getGoodsColor())||
					(gemcolor3!=0&&gemcolor3!=downclickgem.getGoodsColor())||
					(gemcolor4!=0&&gemcolor4!=downclickgem.getGoodsColor())||
					(gemcolor5!=0&&gemcolor5!=downclickgem.getGoodsColor())){
				updateImageView(clickgem, GameActivity.gameActivity.
						getReversalPixel_X(gemX), GameActivity.gameActivity.
						getReversalPixel_Y(gemY),-1 , -1, null,true,"syntheticGemBg");
				ConfirmDialogView.showMessage("请放入相同颜色的宝石",null,0);
			}else if(selectgem[0]!=null){
				updateImageView(clickgem, GameActivity.gameActivity.
						getReversalPixel_X(gemX), GameActivity.gameActivity.
						getReversalPixel_Y(gemY),-1 , -1, null,true,"syntheticGemBg");
				// Dropping a gem back onto its own slot finds the slot occupied by itself, so it
				// snaps back without the message.
				if(!clickgem.equals("gem1")){
					ConfirmDialogView.showMessage("不能重复放入！",null,0);
				}
				clickgem="";
				downclickgem=null;
				return;
			}else{
				// The source slot is emptied first. Leaving gem1 also clears the main type and
				// both prices, and the gold label goes back to its placeholder text.
				if(clickgem.equals("gem1")){
					//材料
					selectgem[0]=null;
					gemcolor=0;
					gem1type="";
					updateTextView("the_silver", -1, -1, -1, -1, 
							null, "", true, "syntheticGemBg");
					yinliang=0;
					updateTextView("id_jinbi", -1, -1, -1, -1,
							 null, "消耗?金币100%成功", true, "syntheticGemBg");
					jinbi=0;
				}else if(clickgem.equals("gem2")){
					selectgem[1]=null;
					gemcolor2=0;
				}else if(clickgem.equals("gem3")){
					selectgem[2]=null;
					gemcolor3=0;
				}else if(clickgem.equals("gem4")){
					selectgem[3]=null;
					gemcolor4=0;
				}else if(clickgem.equals("gem5")){
					selectgem[4]=null;
					gemcolor5=0;
				}
				//宝石
				updateImageView(clickgem, GameActivity.gameActivity.
						getReversalPixel_X(gemX), GameActivity.gameActivity.
						getReversalPixel_Y(gemY),-1 , -1, null,isxy,"syntheticGemBg");
				//		材料
				updateImageView("gem1", -1, -1, -1, -1,
						"item"+downclickgem.getGoodsNumber().toString().substring(0, 4)+".png", true,
						"syntheticGemBg");
				// The gem becomes the new main item, so its type, goods number and prices replace
				// the old ones.
				selectgem[0]=downclickgem.getId();
				gem1type=downclickgem.getFunctionType();
				gemcolor=downclickgem.getGoodsColor();
				goodsnumber=downclickgem.getGoodsNumber();
				if(gemcolor==-1){
					updateTextView("the_silver", -1, -1, -1, -1, 
							null, 100+"", true, "syntheticGemBg");
					yinliang=100;//金币一
					updateTextView("id_jinbi", -1, -1, -1, -1,
							 null, "消耗1金币100%成功", true, "syntheticGemBg");
					jinbi=1;
				}else if(gemcolor==-15609369){
					updateTextView("the_silver", -1, -1, -1, -1, 
							null, 200+"", true, "syntheticGemBg");
					yinliang=200;//金币五
					updateTextView("id_jinbi", -1, -1, -1, -1,
							 null, "消耗5金币100%成功", true, "syntheticGemBg");
					jinbi=5;
				}else if(gemcolor==-16711936){
					updateTextView("the_silver", -1, -1, -1, -1, 
							null, 300+"", true, "syntheticGemBg");
					yinliang=300;//金币10
					updateTextView("id_jinbi", -1, -1, -1, -1,
							 null, "消耗10金币100%成功", true, "syntheticGemBg");
					jinbi=10;
				}else if(gemcolor==-1204476){
					updateTextView("the_silver", -1, -1, -1, -1, 
							null, 500+"", true, "syntheticGemBg");
					yinliang=500;//金币时20
					updateTextView("id_jinbi", -1, -1, -1, -1,
							 null, "消耗20金币100%成功", true, "syntheticGemBg");
					jinbi=20;
				}
			}
		}else if(106<=event.getRawX()-80&&event.getRawX()-80<=177&&
				120<=event.getRawY()-80&&event.getRawY()-80<=191){
			// The move into gem2 follows the same steps as the gem1 case, but only the id and
			// gemcolor2 are recorded. The moves into gem3, gem4 and gem5 below work the same way.
			if((gemcolor!=0&&gemcolor!=downclickgem.getGoodsColor())||
					(gemcolor3!=0&&gemcolor3!=downclickgem.getGoodsColor())||
					(gemcolor4!=0&&gemcolor4!=downclickgem.getGoodsColor())||
					(gemcolor5!=0&&gemcolor5!=downclickgem.getGoodsColor())){
				updateImageView(clickgem, GameActivity.gameActivity.
						getReversalPixel_X(gemX), GameActivity.gameActivity.
						getReversalPixel_Y(gemY),-1 , -1, null,true,"syntheticGemBg");
				ConfirmDialogView.showMessage("请放入相同颜色的宝石",null,0);
			}else if(selectgem[1]!=null){
				updateImageView(clickgem, GameActivity.gameActivity.
						getReversalPixel_X(gemX), GameActivity.gameActivity.
						getReversalPixel_Y(gemY),-1 , -1, null,true,"syntheticGemBg");
				if(!clickgem.equals("gem2")){
					ConfirmDialogView.showMessage("不能重复放入！",null,0);
				}
				clickgem="";
				downclickgem=null;
				return;
			}else{
				if(clickgem.equals("gem1")){
					//材料
					selectgem[0]=null;
					gemcolor=0;
					gem1type="";
					updateTextView("the_silver", -1, -1, -1, -1, 
							null, "", true, "syntheticGemBg");
					yinliang=0;
					updateTextView("id_jinbi", -1, -1, -1, -1,
							 null, "消耗?金币100%成功", true, "syntheticGemBg");
					jinbi=0;
				}else if(clickgem.equals("gem2")){
					selectgem[1]=null;
					gemcolor2=0;
				}else if(clickgem.equals("gem3")){
					selectgem[2]=null;
					gemcolor3=0;
				}else if(clickgem.equals("gem4")){
					selectgem[3]=null;
					gemcolor4=0;
				}else if(clickgem.equals("gem5")){
					selectgem[4]=null;
					gemcolor5=0;
				}
				//宝石
				updateImageView(clickgem, GameActivity.gameActivity.
						getReversalPixel_X(gemX), GameActivity.gameActivity.
						getReversalPixel_Y(gemY),-1 , -1, null,isxy,"syntheticGemBg");
				//		材料
				updateImageView("gem2", -1, -1, -1, -1,
						"item"+downclickgem.getGoodsNumber().toString().substring(0, 4)+".png", true,
						"syntheticGemBg");
				selectgem[1]=downclickgem.getId();
				gemcolor2=downclickgem.getGoodsColor();
			}
		}else if(185<=event.getRawX()-80&&event.getRawX()-80<=256&&
				47<=event.getRawY()-80&&event.getRawY()-80<=118){
			if((gemcolor2!=0&&gemcolor2!=downclickgem.getGoodsColor())||
					(gemcolor!=0&&gemcolor!=downclickgem.getGoodsColor())||
					(gemcolor4!=0&&gemcolor4!=downclickgem.getGoodsColor())||
					(gemcolor5!=0&&gemcolor5!=downclickgem.getGoodsColor())){
				updateImageView(clickgem, GameActivity.gameActivity.
						getReversalPixel_X(gemX), GameActivity.gameActivity.
						getReversalPixel_Y(gemY),-1 , -1, null,true,"syntheticGemBg");
				ConfirmDialogView.showMessage("请放入相同颜色的宝石",null,0);
			}else if(selectgem[2]!=null){
				updateImageView(clickgem, GameActivity.gameActivity.
						getReversalPixel_X(gemX), GameActivity.gameActivity.
						getReversalPixel_Y(gemY),-1 , -1, null,true,"syntheticGemBg");
				if(!clickgem.equals("gem3")){
					ConfirmDialogView.showMessage("不能重复放入！",null,0);
				}
				clickgem="";
				downclickgem=null;
				return;
			}else{
				if(clickgem.equals("gem1")){
					//材料
					selectgem[0]=null;
					gemcolor=0;
					gem1type="";
					updateTextView("the_silver", -1, -1, -1, -1, 
							null, "", true, "syntheticGemBg");
					yinliang=0;
					updateTextView("id_jinbi", -1, -1, -1, -1,
							 null, "消耗?金币100%成功", true, "syntheticGemBg");
					jinbi=0;
				}else if(clickgem.equals("gem2")){
					selectgem[1]=null;
					gemcolor2=0;
				}else if(clickgem.equals("gem3")){
					selectgem[2]=null;
					gemcolor3=0;
				}else if(clickgem.equals("gem4")){
					selectgem[3]=null;
					gemcolor4=0;
				}else if(clickgem.equals("gem5")){
					selectgem[4]=null;
					gemcolor5=0;
				}
				//宝石
				updateImageView(clickgem, GameActivity.gameActivity.
						getReversalPixel_X(gemX), GameActivity.gameActivity.
						getReversalPixel_Y(gemY),-1 , -1, null,isxy,"syntheticGemBg");
				//		材料
				updateImageView("gem3", -1, -1, -1, -1,
						"item"+downclickgem.getGoodsNumber().toString().substring(0, 4)+".png", true,
						"syntheticGemBg");
				selectgem[2]=downclickgem.getId();
				gemcolor3=downclickgem.getGoodsColor();
			}
		}else if(264<=event.getRawX()-80&&event.getRawX()-80<=335&&
				120<=event.getRawY()-80&&event.getRawY()-80<=191){
			if((gemcolor2!=0&&gemcolor2!=downclickgem.getGoodsColor())||
					(gemcolor3!=0&&gemcolor3!=downclickgem.getGoodsColor())||
					(gemcolor!=0&&gemcolor!=downclickgem.getGoodsColor())||
					(gemcolor5!=0&&gemcolor5!=downclickgem.getGoodsColor())){
				updateImageView(clickgem, GameActivity.gameActivity.
						getReversalPixel_X(gemX), GameActivity.gameActivity.
						getReversalPixel_Y(gemY),-1 , -1, null,true,"syntheticGemBg");
				ConfirmDialogView.showMessage("请放入相同颜色的宝石",null,0);
			}else if(selectgem[3]!=null){
				updateImageView(clickgem, GameActivity.gameActivity.
						getReversalPixel_X(gemX), GameActivity.gameActivity.
						getReversalPixel_Y(gemY),-1 , -1, null,true,"syntheticGemBg");
				if(!clickgem.equals("gem4")){
					ConfirmDialogView.showMessage("不能重复放入！",null,0);
				}
				clickgem="";
				downclickgem=null;
				return;
			}else{
				if(clickgem.equals("gem1")){
					//材料
					selectgem[0]=null;
					gemcolor=0;
					gem1type="";
					updateTextView("the_silver", -1, -1, -1, -1, 
							null, "", true, "syntheticGemBg");
					yinliang=0;
					updateTextView("id_jinbi", -1, -1, -1, -1,
							 null, "消耗?金币100%成功", true, "syntheticGemBg");
					jinbi=0;
				}else if(clickgem.equals("gem2")){
					selectgem[1]=null;
					gemcolor2=0;
				}else if(clickgem.equals("gem3")){
					selectgem[2]=null;
					gemcolor3=0;
				}else if(clickgem.equals("gem4")){
					selectgem[3]=null;
					gemcolor4=0;
				}else if(clickgem.equals("gem5")){
					selectgem[4]=null;
					gemcolor5=0;
				}
				//宝石
				updateImageView(clickgem, GameActivity.gameActivity.
						getReversalPixel_X(gemX), GameActivity.gameActivity.
						getReversalPixel_Y(gemY),-1 , -1, null,isxy,"syntheticGemBg");
				//		材料
				updateImageView("gem4", -1, -1, -1, -1,
						"item"+downclickgem.getGoodsNumber().toString().substring(0, 4)+".png", true,
						"syntheticGemBg");
				selectgem[3]=downclickgem.getId();
				gemcolor4=downclickgem.getGoodsColor();
			}
		}else if(185<=event.getRawX()-80&&event.getRawX()-80<=256&&
				193<=event.getRawY()-80&&event.getRawY()-80<=264){
			if((gemcolor2!=0&&gemcolor2!=downclickgem.getGoodsColor())||
					(gemcolor3!=0&&gemcolor3!=downclickgem.getGoodsColor())||
					(gemcolor4!=0&&gemcolor4!=downclickgem.getGoodsColor())||
					(gemcolor!=0&&gemcolor!=downclickgem.getGoodsColor())){
				updateImageView(clickgem, GameActivity.gameActivity.
						getReversalPixel_X(gemX), GameActivity.gameActivity.
						getReversalPixel_Y(gemY),-1 , -1, null,true,"syntheticGemBg");
				ConfirmDialogView.showMessage("请放入相同颜色的宝石",null,0);
			}else if(selectgem[4]!=null){
				updateImageView(clickgem, GameActivity.gameActivity.
						getReversalPixel_X(gemX), GameActivity.gameActivity.
						getReversalPixel_Y(gemY),-1 , -1, null,true,"syntheticGemBg");
				if(!clickgem.equals("gem5")){
					ConfirmDialogView.showMessage("不能重复放入！",null,0);
				}
				clickgem="";
				downclickgem=null;
				return;
			}else{
				if(clickgem.equals("gem1")){
					//材料
					selectgem[0]=null;
					gemcolor=0;
					gem1type="";
					updateTextView("the_silver", -1, -1, -1, -1, 
							null, "", true, "syntheticGemBg");
					yinliang=0;
					updateTextView("id_jinbi", -1, -1, -1, -1,
							 null, "消耗?金币100%成功", true, "syntheticGemBg");
					jinbi=0;
				}else if(clickgem.equals("gem2")){
					selectgem[1]=null;
					gemcolor2=0;
				}else if(clickgem.equals("gem3")){
					selectgem[2]=null;
					gemcolor3=0;
				}else if(clickgem.equals("gem4")){
					selectgem[3]=null;
					gemcolor4=0;
				}else if(clickgem.equals("gem5")){
					selectgem[4]=null;
					gemcolor5=0;
				}
				//宝石
				updateImageView(clickgem, GameActivity.gameActivity.
						getReversalPixel_X(gemX), GameActivity.gameActivity.
						getReversalPixel_Y(gemY),-1 , -1, null,isxy,"syntheticGemBg");
				//		材料
				updateImageView("gem5", -1, -1, -1, -1,
						"item"+downclickgem.getGoodsNumber().toString().substring(0, 4)+".png", true,
						"syntheticGemBg");
				selectgem[4]=downclickgem.getId();
				gemcolor5=downclickgem.getGoodsColor();
			}
		}else if(415<=event.getRawX()-80&&event.getRawX()-80<=665&&
				95<=event.getRawY()-80&&event.getRawY()-80<=340){
			// The grid area 415..665 by 95..340 covers all cells, from x 417 to 660 and y 98 to
			// 332, with a margin. A drop there returns the gem: the slot is cleared and the
			// stack's local quantity rises by 1.
			if(clickgem.equals("gem1")){
				//材料
				selectgem[0]=null;
				gemcolor=0;
				gem1type="";
				updateTextView("the_silver", -1, -1, -1, -1, 
						null, "", true, "syntheticGemBg");
				yinliang=0;
				updateTextView("id_jinbi", -1, -1, -1, -1,
						 null, "消耗?金币100%成功", true, "syntheticGemBg");
				jinbi=0;
			}else if(clickgem.equals("gem2")){
				selectgem[1]=null;
				gemcolor2=0;
			}else if(clickgem.equals("gem3")){
				selectgem[2]=null;
				gemcolor3=0;
			}else if(clickgem.equals("gem4")){
				selectgem[3]=null;
				gemcolor4=0;
			}else if(clickgem.equals("gem5")){
				selectgem[4]=null;
				gemcolor5=0;
			}
			//宝石栏的宝石
			updateImageView(clickgem, GameActivity.gameActivity.
					getReversalPixel_X(gemX), GameActivity.gameActivity.
					getReversalPixel_Y(gemY),-1 , -1, null,false,"syntheticGemBg");
			//		增加该物品
			backpacklist.get(gemindex.get(downclickgem.getFunctionType()+
					"@"+downclickgem.getGoodsColor())).setGoodsQuality(backpacklist.get(gemindex.get(downclickgem.getFunctionType()+
							"@"+downclickgem.getGoodsColor())).getGoodsQuality()+1);
			// The redraw re-shows the stack's cell if it had dropped to 0.
			updateSyntheticGem();
		}else{
			// Any other release just puts the slot image back.
			updateImageView(clickgem, GameActivity.gameActivity.
					getReversalPixel_X(gemX), GameActivity.gameActivity.
					getReversalPixel_Y(gemY),-1 , -1, null,true,"syntheticGemBg");
		}
		// Cleared on every path that reaches the end, so the next release isn't read as a slot
		// drag.
		clickgem="";
		downclickgem=null;
	}
	
	/**
	 * Routes every touch on this screen. A press records what is under the finger, a move drags
	 * the image, and a release acts on buttons, taps and drops. Tests run in a fixed order: on
	 * release, button ids are checked before the drag state, so a release over a button is handled
	 * as that button press.
	 */
	@Override
	public void OnTouchMethod(MotionEvent event) {
		BackpackService bps=new BackpackService();
		// Id of the view under the raw touch point, or null where there is none.
		ViewIdData viewIdData1 = returnClickedId(event.getRawX(),
				event.getRawY());
		if(event.getAction() == MotionEvent.ACTION_UP){
			// With no view under the finger, a pending grid or slot drag is still resolved;
			// Dragging and DraggingGem decide by coordinates alone.
			if(viewIdData1==null){
				if(!selectviewid.equals("")){
					Dragging(event);
				}else if(!clickgem.equals("")){
					DraggingGem(event);
				}
			}else{
				// Any release over a view hides the tap highlight, so it shows only after the
				// latest tap.
				updateImageView("backpack_Goods_k_id", -1, -1, -1, -1,
						null, false, 
						"syntheticGemBg");
				
				if(viewIdData1.getId().equals("syn_close")){
						GameActivity.gameActivity.uiView.gameFrame.closeUI();
				} else if (viewIdData1.getId().equals("syn_mosaic_bg")
						|| viewIdData1.getId().equals("syn_mosaic")) {
					GameActivity.gameActivity.uiView.gameFrame
							.setUI(new SetGemLayout());
				}else if (viewIdData1.getId().equals("syn_weapons_bg")
						|| viewIdData1.getId().equals("syn_weapons")) {
					GameActivity.gameActivity.uiView.gameFrame
							.setUI(new WeaponSynthesisLayout());
				}else if (viewIdData1.getId().equals("syn_armor_bg")
						|| viewIdData1.getId().equals("syn_armor")) {
					GameActivity.gameActivity.uiView.gameFrame
							.setUI(new ArmorSynthesisLayout());
				}else if (viewIdData1.getId().equals("syn_pet_bg")
						|| viewIdData1.getId().equals("syn_pet")) {
					GameActivity.gameActivity.uiView.gameFrame
							.setUI(new PetSynthesisLayout());
				}else if (viewIdData1.getId().equals("zdfr_bg")
						|| viewIdData1.getId().equals("zdfr")) { 
//					自动放入
					if(selectgem[0]==null&&
							selectgem[1]==null&&
							selectgem[2]==null&&
							selectgem[3]==null&&
							selectgem[4]==null){
						// Auto-fill runs the full colour chain only when all slots are empty;
						// otherwise it tops up from the colour already placed.
						wgem();
					}else{
						putIngem1();
					}
				}else if (viewIdData1.getId().equals("qrhc_bg")
						|| viewIdData1.getId().equals("qrhc")) {
					confirmSynthetic();
				}else if(selectviewid.equals("backpack_1_1_id")){
					// A release more than 70 from the press position on either axis is a drag. For
					// example, bpX=481 and a release at rawX=600 differ by 119, so Dragging
					// handles it; under 70 on both axes it is a tap on cell 0.
					if(bpX-event.getRawX()>70||bpY-event.getRawY()>70||
							event.getRawX()-bpX>70||event.getRawY()-bpY>70){
						Dragging(event);
					}else{
						clickBackPackGood(0);
					}
				}else if(selectviewid.equals("backpack_2_1_id")){
					if(bpX-event.getRawX()>70||bpY-event.getRawY()>70||
							event.getRawX()-bpX>70||event.getRawY()-bpY>70){
						Dragging(event);
					}else{
						clickBackPackGood(1);
					}
				}else if(selectviewid.equals("backpack_3_1_id")){
					if(bpX-event.getRawX()>70||bpY-event.getRawY()>70||
							event.getRawX()-bpX>70||event.getRawY()-bpY>70){
						Dragging(event);
					}else{
						clickBackPackGood(2);
					}
				}else if(selectviewid.equals("backpack_4_1_id")){
					if(bpX-event.getRawX()>70||bpY-event.getRawY()>70||
							event.getRawX()-bpX>70||event.getRawY()-bpY>70){
						Dragging(event);
					}else{
						clickBackPackGood(3);
					}
				}else if(selectviewid.equals("backpack_5_1_id")){
					if(bpX-event.getRawX()>70||bpY-event.getRawY()>70||
							event.getRawX()-bpX>70||event.getRawY()-bpY>70){
						Dragging(event);
					}else{
						clickBackPackGood(4);
					}
				}else if(selectviewid.equals("backpack_6_1_id")){
					if(bpX-event.getRawX()>70||bpY-event.getRawY()>70||
							event.getRawX()-bpX>70||event.getRawY()-bpY>70){
						Dragging(event);
					}else{
						clickBackPackGood(5);
					}
				}else if(selectviewid.equals("backpack_7_1_id")){
					if(bpX-event.getRawX()>70||bpY-event.getRawY()>70||
							event.getRawX()-bpX>70||event.getRawY()-bpY>70){
						Dragging(event);
					}else{
						clickBackPackGood(6);
					}
				}else if(selectviewid.equals("backpack_8_1_id")){
					if(bpX-event.getRawX()>70||bpY-event.getRawY()>70||
							event.getRawX()-bpX>70||event.getRawY()-bpY>70){
						Dragging(event);
					}else{
						clickBackPackGood(7);
					}
				}else if(selectviewid.equals("backpack_9_1_id")){
					if(bpX-event.getRawX()>70||bpY-event.getRawY()>70||
							event.getRawX()-bpX>70||event.getRawY()-bpY>70){
						Dragging(event);
					}else{
						clickBackPackGood(8);
					}
				}else if(selectviewid.equals("backpack_10_1_id")){
					if(bpX-event.getRawX()>70||bpY-event.getRawY()>70||
							event.getRawX()-bpX>70||event.getRawY()-bpY>70){
						Dragging(event);
					}else{
						clickBackPackGood(9);
					}
				}else if(selectviewid.equals("backpack_11_1_id")){
					if(bpX-event.getRawX()>70||bpY-event.getRawY()>70||
							event.getRawX()-bpX>70||event.getRawY()-bpY>70){
						Dragging(event);
					}else{
						clickBackPackGood(10);
					}
				}else if(selectviewid.equals("backpack_12_1_id")){
					if(bpX-event.getRawX()>70||bpY-event.getRawY()>70||
							event.getRawX()-bpX>70||event.getRawY()-bpY>70){
						Dragging(event);
					}else{
						clickBackPackGood(11);
					}
				}else if(selectviewid.equals("backpack_13_1_id")){
					if(bpX-event.getRawX()>70||bpY-event.getRawY()>70||
							event.getRawX()-bpX>70||event.getRawY()-bpY>70){
						Dragging(event);
					}else{
						clickBackPackGood(12);
					}
				}else if(selectviewid.equals("backpack_14_1_id")){
					if(bpX-event.getRawX()>70||bpY-event.getRawY()>70||
							event.getRawX()-bpX>70||event.getRawY()-bpY>70){
						Dragging(event);
					}else{
						clickBackPackGood(13);
					}
				}else if(selectviewid.equals("backpack_15_1_id")){
					if(bpX-event.getRawX()>70||bpY-event.getRawY()>70||
							event.getRawX()-bpX>70||event.getRawY()-bpY>70){
						Dragging(event);
					}else{
						clickBackPackGood(14);
					}
				}else if(selectviewid.equals("backpack_16_1_id")){
					if(bpX-event.getRawX()>70||bpY-event.getRawY()>70||
							event.getRawX()-bpX>70||event.getRawY()-bpY>70){
						Dragging(event);
					}else{
						clickBackPackGood(15);
					}
				}else if(clickgem.equals("gem1")){
					// A slot drag released over some view is still resolved as a drop by
					// coordinates.
					DraggingGem(event);
				}else if(clickgem.equals("gem2")){
					DraggingGem(event);
				}else if(clickgem.equals("gem3")){
					DraggingGem(event);
				}else if(clickgem.equals("gem4")){
					DraggingGem(event);
				}else if(clickgem.equals("gem5")){
					DraggingGem(event);
				}else if (viewIdData1.getId().equals("hc_gouxuan")
						|| viewIdData1.getId().equals("hc_gou")) {
//					状态
					if(isgold){
						// The tick box is reached only when no grid or slot drag is pending.
						isgold=false;
					}else{
						isgold=true;
					}
					updateImageView("hc_gou", -1, -1, -1, -1,
							null, isgold,
							"syntheticGemBg");
				}
			}
		}else if(event.getAction()==MotionEvent.ACTION_MOVE){
			// Moves are followed only while a view lies under the finger.
			if(viewIdData1!=null){
				if(!selectviewid.equals("")){
					// A one-unit stack hides its base image while dragged, so the cell looks
					// emptied.
					if(goodsnum==1){
						updateImageView(selectviewid1, -1, -1, -1, -1,
								null, false, 
								"syntheticGemBg");
					}
					// The image's corner is placed 80 up and left of the finger, and the same
					// offset is used when deciding the drop target.
					float distanceX=event.getRawX()-80;
					float distanceY=event.getRawY()-80;
					updateImageView(selectviewid, GameActivity.gameActivity.
							getReversalPixel_X(distanceX), GameActivity.gameActivity.
							getReversalPixel_Y(distanceY),-1 , -1, null,true,"syntheticGemBg");
				}else if(!clickgem.equals("")){
					float distanceX=event.getRawX()-80;
					float distanceY=event.getRawY()-80;
					updateImageView(clickgem, GameActivity.gameActivity.
							getReversalPixel_X(distanceX), GameActivity.gameActivity.
							getReversalPixel_Y(distanceY),-1 , -1, null,true,"syntheticGemBg");
				}
			}
		}else if(event.getAction()==MotionEvent.ACTION_DOWN){
			// Each cell answers to its base image, its quantity label or its movable copy, and all
			// three select that cell's movable copy for dragging.
			if(viewIdData1!=null){
				if(viewIdData1.getId().equals("backpack_1_id")||viewIdData1.getId().equals("backpack_goods1_quantity_id")||viewIdData1.getId().equals("backpack_1_1_id")){
					selectviewid="backpack_1_1_id";
					selectviewid1="backpack_1_id";
					selectviewid2="backpack_goods1_quantity_id";
					ImageView ima=(ImageView)layers.get("syntheticGemBg").viewMap.get("backpack_1_1_id");
					bpX=ima.getX();
					bpY=ima.getY();
					TextView goodsquan=(TextView)layers.get("syntheticGemBg").viewMap.get("backpack_goods1_quantity_id");
					// The label text is parsed on every press, including hidden cells, whose
					// labels keep their last number.
					goodsnum=Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(0);
				}else if(viewIdData1.getId().equals("backpack_2_id")||viewIdData1.getId().equals("backpack_goods2_quantity_id")||viewIdData1.getId().equals("backpack_2_1_id")){
					selectviewid="backpack_2_1_id";
					selectviewid1="backpack_2_id";
					selectviewid2="backpack_goods2_quantity_id";
					ImageView ima=(ImageView)layers.get("syntheticGemBg").viewMap.get("backpack_2_1_id");
					bpX=ima.getX();
					bpY=ima.getY();
					TextView goodsquan=(TextView)layers.get("syntheticGemBg").viewMap.get("backpack_goods2_quantity_id");
					goodsnum=Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(1);
				}else if(viewIdData1.getId().equals("backpack_3_id")||viewIdData1.getId().equals("backpack_goods3_quantity_id")||viewIdData1.getId().equals("backpack_3_1_id")){
					selectviewid="backpack_3_1_id";
					selectviewid1="backpack_3_id";
					selectviewid2="backpack_goods3_quantity_id";
					ImageView ima=(ImageView)layers.get("syntheticGemBg").viewMap.get("backpack_3_1_id");
					bpX=ima.getX();
					bpY=ima.getY();
					TextView goodsquan=(TextView)layers.get("syntheticGemBg").viewMap.get("backpack_goods3_quantity_id");
					goodsnum=Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(2);
				}else if(viewIdData1.getId().equals("backpack_4_id")||viewIdData1.getId().equals("backpack_goods4_quantity_id")||viewIdData1.getId().equals("backpack_4_1_id")){
					selectviewid="backpack_4_1_id";
					selectviewid1="backpack_4_id";
					selectviewid2="backpack_goods4_quantity_id";
					ImageView ima=(ImageView)layers.get("syntheticGemBg").viewMap.get("backpack_4_1_id");
					bpX=ima.getX();
					bpY=ima.getY();
					TextView goodsquan=(TextView)layers.get("syntheticGemBg").viewMap.get("backpack_goods4_quantity_id");
					goodsnum=Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(3);
				}else if(viewIdData1.getId().equals("backpack_5_id")||viewIdData1.getId().equals("backpack_goods5_quantity_id")||viewIdData1.getId().equals("backpack_5_1_id")){
					selectviewid="backpack_5_1_id";
					selectviewid1="backpack_5_id";
					selectviewid2="backpack_goods5_quantity_id";
					ImageView ima=(ImageView)layers.get("syntheticGemBg").viewMap.get("backpack_5_1_id");
					bpX=ima.getX();
					bpY=ima.getY();
					TextView goodsquan=(TextView)layers.get("syntheticGemBg").viewMap.get("backpack_goods5_quantity_id");
					goodsnum=Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(4);
				}else if(viewIdData1.getId().equals("backpack_6_id")||viewIdData1.getId().equals("backpack_goods6_quantity_id")||viewIdData1.getId().equals("backpack_6_1_id")){
					selectviewid="backpack_6_1_id";
					selectviewid1="backpack_6_id";
					selectviewid2="backpack_goods6_quantity_id";
					ImageView ima=(ImageView)layers.get("syntheticGemBg").viewMap.get("backpack_6_1_id");
					bpX=ima.getX();
					bpY=ima.getY();
					TextView goodsquan=(TextView)layers.get("syntheticGemBg").viewMap.get("backpack_goods6_quantity_id");
					goodsnum=Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(5);
				}else if(viewIdData1.getId().equals("backpack_7_id")||viewIdData1.getId().equals("backpack_goods7_quantity_id")||viewIdData1.getId().equals("backpack_7_1_id")){
					selectviewid="backpack_7_1_id";
					selectviewid1="backpack_7_id";
					selectviewid2="backpack_goods7_quantity_id";
					ImageView ima=(ImageView)layers.get("syntheticGemBg").viewMap.get("backpack_7_1_id");
					bpX=ima.getX();
					bpY=ima.getY();
					TextView goodsquan=(TextView)layers.get("syntheticGemBg").viewMap.get("backpack_goods7_quantity_id");
					goodsnum=Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(6);
				}else if(viewIdData1.getId().equals("backpack_8_id")||viewIdData1.getId().equals("backpack_goods8_quantity_id")||viewIdData1.getId().equals("backpack_8_1_id")){
					selectviewid="backpack_8_1_id";
					selectviewid1="backpack_8_id";
					selectviewid2="backpack_goods8_quantity_id";
					ImageView ima=(ImageView)layers.get("syntheticGemBg").viewMap.get("backpack_8_1_id");
					bpX=ima.getX();
					bpY=ima.getY();
					TextView goodsquan=(TextView)layers.get("syntheticGemBg").viewMap.get("backpack_goods8_quantity_id");
					goodsnum=Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(7);
				}else if(viewIdData1.getId().equals("backpack_9_id")||viewIdData1.getId().equals("backpack_goods9_quantity_id")||viewIdData1.getId().equals("backpack_9_1_id")){
					selectviewid="backpack_9_1_id";
					selectviewid1="backpack_9_id";
					selectviewid2="backpack_goods9_quantity_id";
					ImageView ima=(ImageView)layers.get("syntheticGemBg").viewMap.get("backpack_9_1_id");
					bpX=ima.getX();
					bpY=ima.getY();
					TextView goodsquan=(TextView)layers.get("syntheticGemBg").viewMap.get("backpack_goods9_quantity_id");
					goodsnum=Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(8);
				}else if(viewIdData1.getId().equals("backpack_10_id")||viewIdData1.getId().equals("backpack_goods10_quantity_id")||viewIdData1.getId().equals("backpack_10_1_id")){
					selectviewid="backpack_10_1_id";
					selectviewid1="backpack_10_id";
					selectviewid2="backpack_goods10_quantity_id";
					ImageView ima=(ImageView)layers.get("syntheticGemBg").viewMap.get("backpack_10_1_id");
					bpX=ima.getX();
					bpY=ima.getY();
					TextView goodsquan=(TextView)layers.get("syntheticGemBg").viewMap.get("backpack_goods10_quantity_id");
					goodsnum=Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(9);
				}else if(viewIdData1.getId().equals("backpack_11_id")||viewIdData1.getId().equals("backpack_goods11_quantity_id")||viewIdData1.getId().equals("backpack_11_1_id")){
					selectviewid="backpack_11_1_id";
					selectviewid1="backpack_11_id";
					selectviewid2="backpack_goods11_quantity_id";
					ImageView ima=(ImageView)layers.get("syntheticGemBg").viewMap.get("backpack_11_1_id");
					bpX=ima.getX();
					bpY=ima.getY();
					TextView goodsquan=(TextView)layers.get("syntheticGemBg").viewMap.get("backpack_goods11_quantity_id");
					goodsnum=Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(10);
				}else if(viewIdData1.getId().equals("backpack_12_id")||viewIdData1.getId().equals("backpack_goods12_quantity_id")||viewIdData1.getId().equals("backpack_12_1_id")){
					selectviewid="backpack_12_1_id";
					selectviewid1="backpack_12_id";
					selectviewid2="backpack_goods12_quantity_id";
					ImageView ima=(ImageView)layers.get("syntheticGemBg").viewMap.get("backpack_12_1_id");
					bpX=ima.getX();
					bpY=ima.getY();
					TextView goodsquan=(TextView)layers.get("syntheticGemBg").viewMap.get("backpack_goods12_quantity_id");
					goodsnum=Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(11);
				}else if(viewIdData1.getId().equals("backpack_13_id")||viewIdData1.getId().equals("backpack_goods13_quantity_id")||viewIdData1.getId().equals("backpack_13_1_id")){
					selectviewid="backpack_13_1_id";
					selectviewid1="backpack_13_id";
					selectviewid2="backpack_goods13_quantity_id";
					ImageView ima=(ImageView)layers.get("syntheticGemBg").viewMap.get("backpack_13_1_id");
					bpX=ima.getX();
					bpY=ima.getY();
					TextView goodsquan=(TextView)layers.get("syntheticGemBg").viewMap.get("backpack_goods13_quantity_id");
					goodsnum=Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(12);
				}else if(viewIdData1.getId().equals("backpack_14_id")||viewIdData1.getId().equals("backpack_goods14_quantity_id")||viewIdData1.getId().equals("backpack_14_1_id")){
					selectviewid="backpack_14_1_id";
					selectviewid1="backpack_14_id";
					selectviewid2="backpack_goods14_quantity_id";
					ImageView ima=(ImageView)layers.get("syntheticGemBg").viewMap.get("backpack_14_1_id");
					bpX=ima.getX();
					bpY=ima.getY();
					TextView goodsquan=(TextView)layers.get("syntheticGemBg").viewMap.get("backpack_goods14_quantity_id");
					goodsnum=Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(13);
				}else if(viewIdData1.getId().equals("backpack_15_id")||viewIdData1.getId().equals("backpack_goods15_quantity_id")||viewIdData1.getId().equals("backpack_15_1_id")){
					selectviewid="backpack_15_1_id";
					selectviewid1="backpack_15_id";
					selectviewid2="backpack_goods15_quantity_id";
					ImageView ima=(ImageView)layers.get("syntheticGemBg").viewMap.get("backpack_15_1_id");
					bpX=ima.getX();
					bpY=ima.getY();
					TextView goodsquan=(TextView)layers.get("syntheticGemBg").viewMap.get("backpack_goods15_quantity_id");
					goodsnum=Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(14);
				}else if(viewIdData1.getId().equals("backpack_16_id")||viewIdData1.getId().equals("backpack_goods16_quantity_id")||viewIdData1.getId().equals("backpack_16_1_id")){
					selectviewid="backpack_16_1_id";
					selectviewid1="backpack_16_id";
					selectviewid2="backpack_goods16_quantity_id";
					ImageView ima=(ImageView)layers.get("syntheticGemBg").viewMap.get("backpack_16_1_id");
					bpX=ima.getX();
					bpY=ima.getY();
					TextView goodsquan=(TextView)layers.get("syntheticGemBg").viewMap.get("backpack_goods16_quantity_id");
					goodsnum=Integer.parseInt(goodsquan.getText());
					downclickBackPackGood(15);
				}else if(viewIdData1.getId().equals("gem1")){
					// Pressing a slot loads its storage record by id; an empty slot has a null id
					// to look up.
					clickgem="gem1";
					clickgemnum=1;
					ImageView ima=(ImageView)layers.get("syntheticGemBg").viewMap.get("gem1");
					gemX=ima.getX();
					gemY=ima.getY();
					downclickgem=bps.getBackpackAsIdAndUserId(UserData.userId, selectgem[0]);
				}else if(viewIdData1.getId().equals("gem2")){
					clickgem="gem2";
					clickgemnum=2;
					ImageView ima=(ImageView)layers.get("syntheticGemBg").viewMap.get("gem2");
					gemX=ima.getX();
					gemY=ima.getY();
					downclickgem=bps.getBackpackAsIdAndUserId(UserData.userId, selectgem[1]);
				}else if(viewIdData1.getId().equals("gem3")){
					clickgem="gem3";
					clickgemnum=3;
					ImageView ima=(ImageView)layers.get("syntheticGemBg").viewMap.get("gem3");
					gemX=ima.getX();
					gemY=ima.getY();
					downclickgem=bps.getBackpackAsIdAndUserId(UserData.userId, selectgem[2]);
				}else if(viewIdData1.getId().equals("gem4")){
					clickgem="gem4";
					clickgemnum=4;
					ImageView ima=(ImageView)layers.get("syntheticGemBg").viewMap.get("gem4");
					gemX=ima.getX();
					gemY=ima.getY();
					downclickgem=bps.getBackpackAsIdAndUserId(UserData.userId, selectgem[3]);
				}else if(viewIdData1.getId().equals("gem5")){
					clickgem="gem5";
					clickgemnum=5;
					ImageView ima=(ImageView)layers.get("syntheticGemBg").viewMap.get("gem5");
					gemX=ima.getX();
					gemY=ima.getY();
					downclickgem=bps.getBackpackAsIdAndUserId(UserData.userId, selectgem[4]);
				}
			}
		}
	}

}
