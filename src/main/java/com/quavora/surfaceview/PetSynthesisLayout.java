/*
 * Runs the pet fusion screen, where the player drags two pets into a main box and a secondary box
 * and then fuses them. The constructor loads the player's unsold pets into petlist, builds every
 * view into one layer with the id petSynthesis, and draws the first five pets. OnTouchMethod reads
 * each touch as a grab, a drag or a release, and keeps the shared drag state in
 * selectpet/selectpet1, bpX/bpY, bpX1/bpY1 and downclickpet. Dropping a pet into a box stores its
 * id in selectgem and its star level in xj or xj2, and updateStarCost prices the fusion from xj.
 * The confirm button goes through confirmSyntheticDialog to confirmSynthetic, which charges the
 * player, works out the result through the pet and skill services, and then resets the boxes and
 * reloads the list.
 */
package com.quavora.surfaceview;

import android.view.MotionEvent;

import com.quavora.action.UserAction;
import com.quavora.journey.GameActivity;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.po.Users;
import com.quavora.service.UserPetService;
import com.quavora.service.UserPetSkillService;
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

public class PetSynthesisLayout extends UILayout{
	/**
	 * Only the first five entries are drawn. A pet is removed from this list when it is dropped
	 * into a box and appended again when it is dragged back, so the order can differ from the
	 * order the query returned.
	 */
	public List<UserPet> petlist=null;//拥有的宠物集合
	public UserPet clickpet=null; //点击的宠物图标对象
	
	/**
	 * Index 0 holds the id of the pet in the main box and index 1 the id of the pet in the
	 * secondary box. Null marks an empty box, and confirmSynthetic refuses to run unless both are
	 * set.
	 */
	public String[] selectgem=null;
	/**
	 * Holds the view id of the list icon (pet_1_id to pet_5_id) grabbed on ACTION_DOWN, or is
	 * empty when no list icon is being dragged. bpX and bpY keep that icon's position so it can
	 * snap back.
	 */
	public String selectpet=""; //选中的拖动
	
	/**
	 * Pet picked up by the current gesture. For list icons it comes from petlist; for box icons it
	 * comes from a lookup by id. It is cleared once the drop is handled.
	 */
	public UserPet downclickpet=null; //拖拽的宠物图标对象
	public float bpX=0; //点击的拖动图标X
	public float bpY=0;  //点击的拖动图标Y
	/**
	 * Both levels come from getAdvancedLevel of the dropped pets and are reset to 0 when their box
	 * is emptied. xj picks the price tier, and xj together with xj2 sets the success chance.
	 */
	public int xj=0; //主修仙级
	public int xj2=0;//副修仙级
	/**
	 * Set only by updateStarCost and zeroed when the main box is cleared. confirmSynthetic charges
	 * exactly these amounts.
	 */
	public int yinliang=0;//用于显示该星级的合成所需银两
	public int jinbi=0;//用于显示该星级的合成所需金币
	/**
	 * Maps a pet id to the slot index 0 to 4 of the icon showing it. updatePetSynthesis rebuilds
	 * it, and Dragging uses it to find which petlist entry to remove.
	 */
	private Map<String,Integer> gemindex;
	
	/**
	 * Same role as selectpet, but for the two box icons: holds tu_zhu or tu_fu while one of them
	 * is dragged, with bpX1 and bpY1 as its starting point.
	 */
	public String selectpet1=""; //选中的拖动
	public float bpX1=0; //点击的拖动图标X
	public float bpY1=0;  //点击的拖动图标Y
	/**
	 * When true, fusion skips the random roll and the gold price jinbi is charged as well as the
	 * silver price.
	 */
	public boolean isgold=false;//金币是否选中 点击就改变值
	/**
	 * "1" selects star fusion and "2" selects skill fusion. OnTouchMethod sets it from the two
	 * radio icons.
	 */
	public String istype="1";//星级还是技能类型的合成
	public PetSynthesisLayout() {
		uiType = "PetSynthesisLayout";
		gemindex=new HashMap<String, Integer>();
		selectgem=new String[2];
		
		// The pets must be loaded before updatePetSynthesis fills the slots from them, and
		// initPetSynthesis must build the layer before any update looks up views in it.
		UserPetService ups=new UserPetService();
		petlist=ups.queryUserPetNOSell(UserData.userId);//所有宠物
		initPetSynthesis();//初始化进入的UI
		updatePetSynthesis();//更新UI
	}

	/**
	 * 方法名：	initPetSynthesis
	 * 包名：	com.quavora.surfaceview
	 * 功能：	初始化 
	 */
	public void initPetSynthesis() {
		// Every view goes into a layer with the id petSynthesis, which all later update calls look
		// up by that id. Views with an id can be changed later; views with a null id are fixed
		// decoration. The optional boolean sets initial visibility: for example, the star radio
		// starts shown and the skill radio hidden, which matches istype "1".
		Layer layer=new Layer();
		layer.setId("petSynthesis");
		initImageView("gang_bg.png", "id", 11, 24, 430, 708, layer);
		initImageView("gang_border2.png", null, 4, 12, 73, 76, layer);
		initImageView("gang_border6u.png", null, 79, 24, 4, 575, layer);
		initImageView("gang_border1.png", null, 650, 12, 73, 76, layer);
		initImageView("gang_border5l.png", null, 11, 81, 356, 4, layer);
		initImageView("gang_border5r.png", null, 715, 81, 356, 4, layer);
		initImageView("gang_border4.png", null, 11, 437, 17, 18, layer);
		initImageView("gang_border3.png", null, 701, 437, 17, 18, layer);
		initImageView("gang_border6d.png", null, 28, 450, 4, 671, layer);
		
		initImageView("backpack_On.png", null, 321, 10, 28, 107, layer);
		initImageView("hecheng_hecheng.png", "ns_name", 333, 12, 19,80, layer);//宠物合成
		
		//左边导航
		initImageView("hecheng_anniu.png", "syn_gem_bg", 35, 32, 83, 29, true, layer);//合成宝石
		initImageView("hecheng_baoshi.png", "syn_gem", 38, 37, 75, 24, layer);//
		initImageView("hecheng_xiaoanniu.png", "syn_mosaic_bg", 35, 121, 57, 29, true, layer);//镶嵌
		initImageView("hecheng_xian.png", "syn_mosaic", 38, 131, 37, 24, layer);//
		initImageView("hecheng_anniu.png", "syn_weapons_bg", 35, 183, 83, 29, true, layer);//武器
		initImageView("hecheng_wuqi.png", "syn_weapons", 38, 188, 75, 24, layer);//
		initImageView("hecheng_anniu.png", "syn_armor_bg", 35, 270, 83, 29, true, layer);//防具
		initImageView("hecheng_fangju.png", "syn_armor", 38, 275, 75, 24, layer);//
		initImageView("hecheng_anniu.png", "syn_pet_bg", 35, 365, 83, 29, false, layer);//宠物
		initImageView("hecheng_chongwu.png", "syn_pet", 38, 370, 75, 24, layer);//
	
		//背包
		//右边背包
		initImageView("gang_bg1_fu1.png", null, 405, 40, 400, 260, layer);
		initImageView("gang_border7u_fu1.png", null, 405, 40, 4, 260, layer);
		initImageView("gang_border8l_fu1.png", null, 405, 41, 393, 4, layer);
		initImageView("gang_border8r_fu1.png", null, 661, 41, 394, 4, layer);
		initImageView("gang_border7d_fu1.png", null, 405, 435, 4, 260, layer);
		initImageView("gang_bg9.png", null, 407, 40, 200, 254, layer);
		initImageView("sm_sale_line1.png", null, 407, 40, 11, 254, layer);
		int backpackgoodkid_x=0;
		int backpackgoodkid_y=0;
		// Places five slots in two rows: slots 0 to 2 at x 426, 513 and 600 with y 72, and slots 3
		// and 4 at x 467 and 554 with y 159. After the loop the variables hold the last slot,
		// (554, 159), where the hidden highlight frame starts.
		for (int i = 0; i < 5; i++) {
			if (i < 3) {
				backpackgoodkid_x=426+i*87;
				backpackgoodkid_y=72;
			}else if(i < 5){
				backpackgoodkid_x=467+(i-3)*87;
				backpackgoodkid_y=159;
			}
			initImageView("backpack_Goods.png", "pet"+(i+1)+"_bosx_id", backpackgoodkid_x, backpackgoodkid_y, 51, 51, layer);
			// Each name label sits 15 to the left of its slot box and 56 below it, and is wider
			// than the box so the text can be centred under it.
			initTextView("宠物昵称", "pet_name_"+(i+1)+"_id",backpackgoodkid_x-15, backpackgoodkid_y+56, 19,75, 0xffffffff,10,0, true, layer);
		}
		// Highlight frame. clickSelectKColor moves it over a tapped slot, and any release over a
		// view hides it again.
		initImageView("backpack_Goods2.png", "backpack_Goods_k_id", backpackgoodkid_x, backpackgoodkid_y, 51, 51, false,layer);
		
		//被选中的宠物信息
		initImageView("fight_menu_null.png", null, 414, 250, 64, 64, layer);
		// Detail panel for the tapped pet: a head icon, the nickname and five star icons, all
		// filled in by updateClickPet.
		initImageView("pet_Head1400.png", "xz_pet_id", 419, 252, 55, 53, false, layer);
		initImageView("team_nicheng.png", null, 495, 255, 19, 40, layer);
		initTextView("", "xz_pet_name", 553, 255, 18, 80, 0xffffff00, 11, true, layer);
		initImageView("pet_Star1.png", "pet_star_1", 495, 282, 23, 25, true, layer);
		initImageView("pet_Star1.png", "pet_star_2", 525, 282, 23, 25, true, layer);
		initImageView("pet_Star1.png", "pet_star_3", 555, 282, 23, 25, true, layer);
		initImageView("pet_Star1.png", "pet_star_4", 585, 282, 23, 25, true, layer);
		initImageView("pet_Star1.png", "pet_star_5", 615, 282, 23, 25, true, layer);
		//被选中的宠物技能
		int skillid_x=0;
		int skillid_y=0;
		// Ten skill slots in two rows of five, 50 apart. Slot i starts with pet_Fire(i+10)0.png,
		// so slot 0 uses pet_Fire100.png and slot 9 uses pet_Fire190.png.
		for (int i = 0; i < 10; i++) {
			if (i < 5) {
				skillid_x=414+i*50;
				skillid_y=330;
			}else if(i < 10){
				skillid_x=414+(i-5)*50;
				skillid_y=383;
			}
			initImageView("backpack_Goods1.png", "skill"+(i+1)+"_boxs_id", skillid_x, skillid_y, 42, 42, layer);
			initImageView("pet_Fire"+(i+10)+"0.png", "skill_"+(i+1)+"_id", skillid_x+1, skillid_y+1, 40, 40, layer);
		}
		//中间箭头
		initImageView("hecheng_jiantou.png", null, 351, 117, 47, 56, layer);
		initTextView("按住拖动物品至左栏即可", null,368, 173, 194, 10, 0xff888888, 11, layer);
		//左边合成界面
		initImageView("gang_bg1_fu1.png", null, 93, 40, 400, 260, layer);
		initImageView("gang_border7u_fu1.png", null, 93, 40, 4, 260, layer);
		initImageView("gang_border8l_fu1.png", null, 93, 41, 393, 4, layer);
		initImageView("gang_border8r_fu1.png", null, 349, 41, 394, 4, layer);
		initImageView("gang_border7d_fu1.png", null, 93, 435, 4, 260, layer);
		
		initImageView("hecheng_zhu.png", null, 125, 48, 20, 43, layer);	
		// Frame of the main box. Dragging and DraggingPet test drops against fixed coordinate
		// ranges, not against this view's bounds.
		initImageView("fight_menu_null.png", "kuang_zhu", 110, 68, 64, 64, layer);
		initTextView("主宠昵称", "hc_pet_zhu",104, 140, 20, 75, 0xffffffff,11,0, true, layer);
		initImageView("hecheng_jia.png", null, 208, 84, 31, 31, layer);
		initImageView("hecheng_fu.png", null, 276, 48, 20, 43, layer);
		initImageView("fight_menu_null.png", "kuang_fu", 266, 68, 64, 64, layer);
		initTextView("副宠昵称", "hc_pet_fu",260, 140, 20, 75, 0xffffffff,11,0, true, layer);
		// Radio pair for the fusion type. OnTouchMethod shows one dot, hides the other and sets
		// istype.
		initImageView("system_tousu_ballbg.png", "xuan_star_bg", 97, 183, 43, 43, layer);
		initImageView("system_tousu_greenball.png", "xuan_star", 107, 193, 21, 21, true, layer);
		initTextView("星级合成", null,143, 194, 20, 70, 0xffffff00,11, layer);
		initImageView("system_tousu_ballbg.png", "xuan_skill_bg", 228, 183, 43, 43, layer);
		initImageView("system_tousu_greenball.png", "xuan_skill", 236, 193, 21, 21, false, layer);
		initTextView("技能合成", null,274, 194, 20, 70, 0xffffff00,11, layer);
		// Gold checkbox. The tick hc_gou starts hidden, which matches isgold starting false.
		initImageView("hecheng_gouxuan.png", "hc_gouxuan", 148, 243, 38, 38, true, layer);
		initImageView("hecheng_gou.png", "hc_gou", 152, 247, 30, 40, false, layer);
		// Placeholder that updateStarCost replaces with the gold price for the main pet's star
		// level.
		initTextView("消耗?金币100%成功", "id_jinbi",195, 255, 20, 140, 0xffffff00,9, layer);
		
		initTextView("合成所需银两：", null,118, 301, 20, 108, 0xffffff00, 10,layer);
		initTextView("", "id_money",234, 301, 20, 108, 0xffffff00, 10,layer);
		
		initImageView("backpack_Press1.png", "hc_confirm_bg", 177, 345, 30, 83, layer);
		initImageView("hecheng_queren.png", "hc_confirm", 180, 350, 20, 76, layer);
		initTextView("合成需要2种宠物，主宠有机率增加等级或技能，合成后副宠消失。", null,99, 393, 61, 240, 0xffffffff,10, layer);	
		initImageView("btn_closeup.png", "ns_close", 686, 5, 52, 53, layer);//关闭
		initImageView("backpack_Goods2.png", "backpack_Goods_k_id", backpackgoodkid_x, backpackgoodkid_y, 51, 51, false,layer);
		
		//宠物与背包现在绑定 所以lsit只存在右边当前页面 左边的主宠副宠可以用ID查询
		//宠物图标
		backpackgoodkid_x=0;
		backpackgoodkid_y=0;
		for (int i = 0; i < 5; i++) {
			if (i < 3) {
				backpackgoodkid_x=426+i*87;
				backpackgoodkid_y=72;
			}else if(i < 5){
				backpackgoodkid_x=467+(i-3)*87;
				backpackgoodkid_y=159;
			}
			// Head icons use the same slot grid shifted 4 right and 8 up. Their ids, pet_1_id to
			// pet_5_id, are what ACTION_DOWN matches to start a drag.
			initImageView("pet_Head1400.png", "pet_"+(i+1)+"_id", backpackgoodkid_x+4, backpackgoodkid_y-8, 55, 53, layer);
		}
		
		// Icons shown inside the two boxes once a pet is dropped there. They start hidden and are
		// hidden again after a fusion.
		initImageView("pet_Head1400.png", "tu_zhu", 120, 70, 55, 53, false, layer);//主
		initImageView("pet_Head1400.png", "tu_fu", 273, 70, 55, 53, false, layer);//副
		// The layer is registered only after all views have been added to it.
		addLayer(layer);
	}
	

	/**
	 * Builds the warning dialog as a separate layer without registering it. confirmSyntheticDialog
	 * passes the layer to showDialog, and OnTouchMethod handles its confirm and cancel ids.
	 */
	public Layer initGeneral(){
		Layer layer=new Layer();
		initImageView("backpack_bj_Delete.png",null, 236, 136, 213, 324,true, layer);
		initTextView("副宠星级大于主宠星级是否继续合成！", null,236, 200, 20, 324, 0xffffffff,10,0, layer);
		initImageView("backpack_Press.png", "general_confirm_bg", 281, 276, 39, 84, layer);//
		initImageView("backpack_words15.png","general_confirm", 302, 284, 21, 40, layer);//确定
		initImageView("backpack_Press.png", "general_cancel_bg", 433, 276, 39, 84, layer);//
		initImageView("backpack_words16.png","general_cancel", 454, 285, 18, 39, layer);//取消
		return layer;
	}
	
	/**
	 * 方法名：	updatePetSynthesis
	 * 包名：	com.quavora.surfaceview
	 * 功能：	更新 
	 */
	public void updatePetSynthesis() {
		// Redraws the five list slots from the first five entries of petlist and rebuilds gemindex
		// to match, so it must run after every change to petlist. Slots past the end of the list
		// are hidden, and all slots are hidden when petlist is null. Example: with three pets,
		// slots 1 to 3 show heads and names and slots 4 and 5 are hidden.
		if (petlist!=null) {
			gemindex.clear();
			for (int i = 0; i < 5; i++) {
				if (petlist.size() > i) {
					gemindex.put(petlist.get(i).getId(), i);
					// The image name uses the first four characters of the pet number's text; a
					// number 14001 gives pet_Head1400.png. That text must have at least four
					// characters, or substring throws.
					updateImageView("pet_"+(i+1)+"_id", -1,-1, -1, -1,"pet_Head"+petlist.get(i).getPetNumber().toString().substring(0,4)+".png", true, "petSynthesis");
					TextView tv=((TextView)layers.get("petSynthesis").viewMap.get("pet_name_"+(i+1)+"_id"));
					tv.setText(petlist.get(i).getPetNickname());
					tv.setVisibility(true);
				}else{
					updateImageView("pet_"+(i+1)+"_id", -1, -1, -1, -1, null, false, "petSynthesis");//防止更新少了导致图标不显示
					layers.get("petSynthesis").viewMap.get("pet_name_"+(i+1)+"_id").setVisibility(false);
				}
			}
		}else {
			for (int i = 0; i < 5; i++) {
				updateImageView("pet_"+(i+1)+"_id", -1, -1, -1, -1, null, false, "petSynthesis");//防止更新少了导致图标不显示
				layers.get("petSynthesis").viewMap.get("pet_name_"+(i+1)+"_id").setVisibility(false);
			}
		}
	}
	
	/**
	 * The fullest TextView helper: it sets text, id, bounds, colour, font size, gravity and
	 * visibility, then adds the view to the given layer. The overloads below differ only in which
	 * of font size, gravity and visibility they set; any setting they leave out keeps the
	 * TextView's own default.
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,boolean visibility,Layer layer) {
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
	 * 方法名：	initImageView
	 * 包名：	com.quavora.surfaceview
	 * 功能：	初始化ImageView类
	 */
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,boolean visibility,Layer layer){
		// Image helper that also sets initial visibility. The shorter overload below leaves
		// visibility at the ImageView default.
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
	 * 方法名：	initTextView
	 * 包名：	com.quavora.surfaceview
	 * 功能：	初始化TextView类
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,boolean visibility,Layer layer) {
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
	
	/**
	 * 方法名：	initTextView
	 * 包名：	com.quavora.surfaceview
	 * 功能：	初始化TextView类
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontsize,boolean visibility,Layer layer) {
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
	
	/**
	 * 方法名：	initImageView
	 * 包名：	com.quavora.surfaceview
	 * 功能：	初始化ImageView类
	 */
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
	
	/**
	 * 方法名：	initTextView
	 * 包名：	com.quavora.surfaceview
	 * 功能：	初始化TextView类
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,Layer layer) {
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
	
	/**
	 * 方法名：	initTextView
	 * 包名：	com.quavora.surfaceview
	 * 功能：	初始化TextView类
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,Layer layer) {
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
	
	/**
	 * 方法名：	initTextView
	 * 包名：	com.quavora.surfaceview
	 * 功能：	初始化TextView类
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,Layer layer) {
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
	

	/**
	 * Finds an ImageView by id in the named layer and changes only the fields passed in. A value
	 * of -1 for a coordinate or size, or null for the image name, means keep the current value, so
	 * a real position of -1 cannot be set through this method. Visibility is applied on every
	 * call. Callers pass coordinates that have already gone through getReversalPixel_X and
	 * getReversalPixel_Y, and the view is then passed to setImageView.
	 */
	public void updateImageView(String id,float x,float y,int height,int width,String bitMapName,boolean visibility,String layerid) {
		ImageView view=((ImageView)layers.get(layerid).viewMap.get(id));
		if (x!=-1) {
			view.setX(x);
			}
			if (y!=-1) {
			view.setY(y);
			}
			if (height!=-1) {
			view.setHeight(height);
			}
			if (width!=-1) {
			view.setWidth(width);
			}
			if (bitMapName!=null) {
			view.setNewBitMapName(bitMapName);
			}
		view.setVisibility(visibility);
		setImageView(view);
	}
	
	/**
	 * Uses the same -1 and null rule as updateImageView. Colour is a decimal string parsed with
	 * Integer.parseInt, but every caller in this class passes null, so colour is not changed
	 * through it. Unlike updateImageView, it does not call setImageView.
	 */
	public void updateTextView(String id,float x,float y,int height,int width,String color,String text,boolean visibility,String layerid) {
		TextView view=((TextView)layers.get(layerid).viewMap.get(id));
		if (x!=-1) {
			view.setX(x);
			}
			if (y!=-1) {
			view.setY(y);
			}
			if (height!=-1) {
			view.setHeight(height);
			}
			if (width!=-1) {
			view.setWidth(width);
			}
			if (color!=null) {
			view.setColor(Integer.parseInt(color));
			}
			if (text!=null) {
			view.setText(text);
			}
		view.setVisibility(visibility);
	}
	
	/**
	 * 方法名：	clickSelectKColor
	 * 包名：	com.quavora.surfaceview
	 * 功能：	点中此方块的效果 
	 * 参数：	i: 第几个方块，从1开始
	 */
	public void clickSelectKColor(int i) {
		// The parameter is 1-based, so clickpet(0) highlights pet1_bosx_id. The box's stored X and
		// Y go back through getReversalPixel_X and getReversalPixel_Y before being applied to the
		// frame.
		ImageView iv=((ImageView)layers.get("petSynthesis").viewMap.get("pet"+i+"_bosx_id"));
		updateImageView("backpack_Goods_k_id", 
				GameActivity.gameActivity.getReversalPixel_X(iv.getX()),
				GameActivity.gameActivity.getReversalPixel_Y(iv.getY()),
				-1, -1, null, true, "petSynthesis");
	}
	
	/**
	 * Fills the detail panel. Stars are lit up to getAdvancedLevel: for example, level 3 gives
	 * stars 1 to 3 pet_Star.png and leaves stars 4 and 5 as pet_Star1.png. The skill icons are set
	 * after the stars.
	 */
	public void updateClickPet(UserPet pet,String layerid) {
		updateImageView("xz_pet_id", -1, -1, -1, -1, "pet_Head"+pet.getPetNumber().toString().substring(0, 4)+".png", true, "petSynthesis");
		updateTextView("xz_pet_name",-1, -1, -1, -1, null, pet.getPetNickname(), true, "petSynthesis");
		for (int i = 0; i < 5; i++) {
			if(pet.getAdvancedLevel()>i) {
				updateImageView("pet_star_"+(i+1),-1,-1,-1,-1, "pet_Star.png", true, "petSynthesis");
			}else {
				updateImageView("pet_star_"+(i+1),-1,-1,-1,-1, "pet_Star1.png", true, "petSynthesis");
			}
		}
		
		UserPetSkillService upss=new UserPetSkillService();
		List<UserPetSkill> pslist=upss.querySkillAsUserPetId(pet.getId());
		
		// All ten skill slots are reset to their default images first, so icons from a previously
		// tapped pet do not remain.
		for (int j = 0; j < 10; j++) {
			updateImageView("skill_"+(j+1)+"_id",-1,-1,-1,-1, "pet_Fire"+(j+10)+"0.png", true, "petSynthesis");
		}
		
		if (pslist!=null) {
			for (int i = 0; i < pslist.size(); i++) {
				// A skill numbered n goes to slot n-9 with the image pet_Fire{n}1.png; for
				// example, skill 12 lands in skill_3_id as pet_Fire121.png. Only numbers 10 to 19
				// map onto the ten slots.
				updateImageView("skill_"+(pslist.get(i).getSkillNumber()-9)+"_id", -1,-1, -1, -1,"pet_Fire"+pslist.get(i).getSkillNumber()+"1.png", true, "petSynthesis");
			}
		}
	}
	
	/**
	 * 方法名：	clickpet
	 * 包名：	com.quavora.surfaceview
	 * 功能：	选中这个宠物
	 * 参数：	i: 第几个宠物，从0开始
	 */
	public void clickpet(int i) {
		// Handles a tap on slot i, counted from 0, as opposed to a drag. An index past the end of
		// the list leaves clickpet null and the panel unchanged. Either way the grabbed icon
		// selectpet is put back at its starting point, because a short drag may have moved it.
		clickpet=null;
		if (petlist!=null && petlist.size()>i) {
			clickSelectKColor(i+1);
			clickpet=petlist.get(i);
			updateClickPet(clickpet, "petSynthesis");//选中了这个宠物
		}
		//选中的恢复原来位置
		updateImageView(selectpet, 
				GameActivity.gameActivity.getReversalPixel_X(bpX),
				GameActivity.gameActivity.getReversalPixel_Y(bpY), 
				-1, -1, null, 
				true, "petSynthesis");
	}
	
	/**
	 * 方法名：	downclickpet
	 * 包名：	com.quavora.surfaceview
	 * 功能：	拖动接口
	 * 参数：	i: 点击的宠物
	 */
	public void downclickpet(int i) {
		// Records the pet under slot i on ACTION_DOWN so the later drop knows which pet moved. It
		// stays null when the slot has no pet.
		downclickpet=null;
		if (petlist!=null&&petlist.size()>i) {
			downclickpet=petlist.get(i);
		}
	}
	
	
	/**
	 * Sets and shows the prices for the main pet's star level xj: level 1 costs 100 silver or 5
	 * gold, level 2 costs 200 or 20, level 3 costs 300 or 50, and levels 4 and 5 cost 500 or 200.
	 * Any other xj leaves the previous prices and texts as they are.
	 */
	private void updateStarCost() {
		if (xj==1) {
			updateTextView("id_money",-1, -1, -1, -1, null, "100", true, "petSynthesis");
			yinliang=100;
			updateTextView("id_jinbi",-1, -1, -1, -1, null, "消耗5金币100%成功", true, "petSynthesis");
			jinbi=5;
		}else if (xj==2) {
			updateTextView("id_money",-1, -1, -1, -1, null, "200", true, "petSynthesis");
			yinliang=200;
			updateTextView("id_jinbi",-1, -1, -1, -1, null, "消耗20金币100%成功", true, "petSynthesis");
			jinbi=20;
		}else if (xj==3) {
			updateTextView("id_money",-1, -1, -1, -1, null, "300", true, "petSynthesis");
			yinliang=300;
			updateTextView("id_jinbi",-1, -1, -1, -1, null, "消耗50金币100%成功", true, "petSynthesis");
			jinbi=50;
		}else if (xj==4) {
			updateTextView("id_money",-1, -1, -1, -1, null, "500", true, "petSynthesis");
			yinliang=500;
			updateTextView("id_jinbi",-1, -1, -1, -1, null, "消耗200金币100%成功", true, "petSynthesis");
			jinbi=200;
		}else if (xj==5) {
			updateTextView("id_money",-1, -1, -1, -1, null, "500", true, "petSynthesis");
			yinliang=500;
			updateTextView("id_jinbi",-1, -1, -1, -1, null, "消耗200金币100%成功", true, "petSynthesis");
			jinbi=200;
		}
	}

	/**
	 * 方法名：	Dragging
	 * 包名：	com.quavora.surfaceview
	 * 功能：	拖动背包中的宠物到主宠或副宠位置
	 * 参数：	event: 松开时的触摸事件
	 */
	public void Dragging(MotionEvent event) {
		// Handles the release of a list icon. The raw coordinates minus 80, the same offset the
		// ACTION_MOVE handler uses to place the icon, are tested against two boxes. Both boxes
		// span y 48 to 152: x 90 to 194 is the main box and x 246 to 350 is the secondary box.
		// Example: a release at raw (200, 150) becomes (120, 70), which lands in the main box. A
		// release outside both boxes snaps the icon back.
		if (90<=event.getRawX()-80 && event.getRawX()-80<=194 &&
				48<=event.getRawY()-80 && event.getRawY()-80<=152) {
			// A box that already holds a pet rejects the drop: the icon returns to its starting
			// point, the drag state is cleared and a message is shown, and petlist is left
			// unchanged.
			if(selectgem[0]!=null) {
				updateImageView(selectpet, 
						GameActivity.gameActivity.getReversalPixel_X(bpX),
						GameActivity.gameActivity.getReversalPixel_Y(bpY), 
						-1, -1, null, 
						true, "petSynthesis");
				selectpet="";
				downclickpet=null;
				
				ConfirmDialogView.showMessage("不能重复放入！", null, 0);
				return;
			}
			//放入进合成列表
			updateImageView(selectpet, 
					GameActivity.gameActivity.getReversalPixel_X(bpX),
					GameActivity.gameActivity.getReversalPixel_Y(bpY), 
					-1, -1, null, 
					false, "petSynthesis");
			
			// The list icon is hidden at its starting point, and the box now shows the pet's head
			// and nickname.
			updateImageView("tu_zhu", -1, -1, -1, -1,"pet_Head"+downclickpet.getPetNumber().toString().substring(0, 4)+".png", true, "petSynthesis");
			updateTextView("hc_pet_zhu", -1, -1, -1, -1, null, downclickpet.getPetNickname(), true, "petSynthesis");
			selectgem[0]=downclickpet.getId();
			// Star level and prices come only from the main pet. The secondary branch sets xj2 and
			// leaves the prices unchanged.
			xj=downclickpet.getAdvancedLevel();
			
			updateStarCost();
			
			// gemindex gives the slot index of the dragged pet, which equals its petlist index
			// because updatePetSynthesis fills slots from the start of the list. After the removal
			// the redraw moves the later pets up one slot, so the hidden icon either shows the
			// next pet or stays hidden.
			petlist.remove(petlist.get(gemindex.get(downclickpet.getId())));

			updatePetSynthesis();
		}else if (246<=event.getRawX()-80 && event.getRawX()-80<=350 &&
				48<=event.getRawY()-80 && event.getRawY()-80<=152) {
			if(selectgem[1]!=null) {
				updateImageView(selectpet, 
						GameActivity.gameActivity.getReversalPixel_X(bpX),
						GameActivity.gameActivity.getReversalPixel_Y(bpY), 
						-1, -1, null, 
						true, "petSynthesis");
				selectpet="";
				downclickpet=null;
				ConfirmDialogView.showMessage("不能重复放入！", null, 0);
				return;
			}
			//放入进合成列表
			updateImageView(selectpet, 
					GameActivity.gameActivity.getReversalPixel_X(bpX),
					GameActivity.gameActivity.getReversalPixel_Y(bpY), 
					-1, -1, null, 
					false, "petSynthesis");
			
			updateImageView("tu_fu", -1, -1, -1, -1,"pet_Head"+downclickpet.getPetNumber().toString().substring(0, 4)+".png", true, "petSynthesis");
			updateTextView("hc_pet_fu", -1, -1, -1, -1, null, downclickpet.getPetNickname(), true, "petSynthesis");
			selectgem[1]=downclickpet.getId();
			xj2=downclickpet.getAdvancedLevel();
			petlist.remove(petlist.get(gemindex.get(downclickpet.getId())));
			updatePetSynthesis();
		}else{
			updateImageView(selectpet, 
					GameActivity.gameActivity.getReversalPixel_X(bpX),
					GameActivity.gameActivity.getReversalPixel_Y(bpY), 
					-1, -1, null, 
					true, "petSynthesis");
		}
		// Cleared here and in the early returns, so a later release does not repeat this drop.
		selectpet="";
		downclickpet=null;
	}
	
	/**
	 * 方法名：	DraggingPet
	 * 包名：	com.quavora.surfaceview
	 * 功能：	拖动宠物与宠物  宠物与空地  宠物与宠物框 
	 * 参数：	event: 松开时的触摸事件
	 */
	public void DraggingPet(MotionEvent event) {
		// Handles the release of a box icon, tu_zhu or tu_fu. It uses the same two box ranges as
		// Dragging, plus a third range, x 407 to 607 and y 40 to 294, for dropping the pet back
		// onto the list. Moving a pet between boxes first clears the box it came from, then fills
		// the target box with downclickpet, which OnTouchMethod reloaded by id on ACTION_DOWN.
		if (90<=event.getRawX()-80 && event.getRawX()-80<=194 &&
				48<=event.getRawY()-80 && event.getRawY()-80<=152) {
			// Dropping tu_zhu back onto its own box normally ends here, because selectgem[0] still
			// holds that pet, so the drop works as a snap-back with a message.
			if(selectgem[0]!=null) {
				updateImageView(selectpet1, 
						GameActivity.gameActivity.getReversalPixel_X(bpX1),
						GameActivity.gameActivity.getReversalPixel_Y(bpY1), 
						-1, -1, null, 
						true, "petSynthesis");
				selectpet1="";
				
				ConfirmDialogView.showMessage("不能重复放入！", null, 0);
				return;
			}
			// Leaving the main box also clears the prices, because they depend on xj. Leaving the
			// secondary box clears only its id, its level and its label.
			if (selectpet1.equals("tu_zhu")) {
				selectgem[0]=null;
				xj=0;
				updateTextView("id_money", -1, -1, -1, -1, null, "", true, "petSynthesis");
				updateTextView("hc_pet_zhu", -1, -1, -1, -1, null, "主宠昵称", true, "petSynthesis");
				yinliang=0;
				
				updateTextView("id_jinbi",-1, -1, -1, -1, null, "消耗?金币100%成功", true, "petSynthesis");
				jinbi=0;
			}else if (selectpet1.equals("tu_fu")) {
				selectgem[1]=null;
				xj2=0;
				updateTextView("hc_pet_fu", -1, -1, -1, -1, null, "副宠昵称", true, "petSynthesis");
			}
			//放入进合成列表
			updateImageView(selectpet1, 
					GameActivity.gameActivity.getReversalPixel_X(bpX1),
					GameActivity.gameActivity.getReversalPixel_Y(bpY1), 
					-1, -1, null, 
					false, "petSynthesis");
			
			// The main box is filled from downclickpet and the prices are recomputed. Example:
			// moving a level-2 pet from the secondary box into the main box sets xj to 2 and the
			// prices to 200 silver and 20 gold.
			updateImageView("tu_zhu", -1, -1, -1, -1,"pet_Head"+downclickpet.getPetNumber().toString().substring(0, 4)+".png", true, "petSynthesis");
			updateTextView("hc_pet_zhu", -1, -1, -1, -1, null, downclickpet.getPetNickname(), true, "petSynthesis");
			selectgem[0]=downclickpet.getId();
			xj=downclickpet.getAdvancedLevel();
			updateStarCost();
		}else if (246<=event.getRawX()-80 && event.getRawX()-80<=350 &&
				48<=event.getRawY()-80 && event.getRawY()-80<=152) {
			if(selectgem[1]!=null) {
				updateImageView(selectpet1, 
						GameActivity.gameActivity.getReversalPixel_X(bpX1),
						GameActivity.gameActivity.getReversalPixel_Y(bpY1), 
						-1, -1, null, 
						true, "petSynthesis");
				selectpet1="";
				downclickpet=null;
				ConfirmDialogView.showMessage("不能重复放入！", null, 0);
				return;
			}
			if (selectpet1.equals("tu_zhu")) {
				selectgem[0]=null;
				xj=0;
				updateTextView("hc_pet_zhu", -1, -1, -1, -1, null, "主宠昵称", true, "petSynthesis");
				
				updateTextView("id_money", -1, -1, -1, -1, null, "", true, "petSynthesis");
				yinliang=0;
				updateTextView("id_jinbi",-1, -1, -1, -1, null, "消耗?金币100%成功", true, "petSynthesis");
				jinbi=0;
			}else if (selectpet1.equals("tu_fu")) {
				selectgem[1]=null;
				xj2=0;
				updateTextView("hc_pet_fu", -1, -1, -1, -1, null, "副宠昵称", true, "petSynthesis");
			}
			//放入进合成列表
			updateImageView(selectpet1, 
					GameActivity.gameActivity.getReversalPixel_X(bpX1),
					GameActivity.gameActivity.getReversalPixel_Y(bpY1), 
					-1, -1, null, 
					false, "petSynthesis");
			
			// Placing a pet in the secondary box records its id and star level here.
			updateImageView("tu_fu", -1, -1, -1, -1,"pet_Head"+downclickpet.getPetNumber().toString().substring(0, 4)+".png", true, "petSynthesis");
			updateTextView("hc_pet_fu", -1, -1, -1, -1, null, downclickpet.getPetNickname(), true, "petSynthesis");
			selectgem[1]=downclickpet.getId();
			xj2=downclickpet.getAdvancedLevel();
		}else if (407<=event.getRawX()-80 && event.getRawX()-80<=607 &&
				40<=event.getRawY()-80 && event.getRawY()-80<=294) {
			//放回宠物列表
			if (selectpet1.equals("tu_zhu")) {
				// Returning a pet to the list empties the box it came from in the same way as a
				// move between boxes does.
				selectgem[0]=null;
				xj=0;
				updateTextView("id_money", -1, -1, -1, -1, null, "", true, "petSynthesis");
				updateTextView("hc_pet_zhu", -1, -1, -1, -1, null, "主宠昵称", true, "petSynthesis");
				yinliang=0;
				updateTextView("id_jinbi",-1, -1, -1, -1, null, "消耗?金币100%成功", true, "petSynthesis");
				jinbi=0;
			}else if (selectpet1.equals("tu_fu")) {
				selectgem[1]=null;
				xj2=0;
				updateTextView("hc_pet_fu", -1, -1, -1, -1, null, "副宠昵称", true, "petSynthesis");
			}
			updateImageView(selectpet1, 
					GameActivity.gameActivity.getReversalPixel_X(bpX1),
					GameActivity.gameActivity.getReversalPixel_Y(bpY1), 
					-1, -1, null, 
					false, "petSynthesis");

			// The pet is appended to the end of petlist. After the redraw it appears in the first
			// free slot, or is not shown if five or more pets are already listed.
			petlist.add(downclickpet);
			updatePetSynthesis();
		}else{
			// A release anywhere else returns the box icon to its starting point, and the box
			// keeps its pet.
			updateImageView(selectpet1, 
					GameActivity.gameActivity.getReversalPixel_X(bpX1),
					GameActivity.gameActivity.getReversalPixel_Y(bpY1), 
					-1, -1, null, 
					true, "petSynthesis");
		}
		selectpet1="";
		downclickpet=null;
	}
	
	
	/**
	 * 方法名：	confirmSyntheticDialog
	 * 包名：	com.quavora.surfaceview
	 * 功能：	判断主修仙级是否小于副修仙级如果小于会弹窗确定是否继续合成
	 */
	public void confirmSyntheticDialog() {
		 // When the secondary pet has the higher star level, the warning dialog is shown and
		 // confirmSynthetic runs only after its confirm button is pressed; otherwise fusion runs
		 // at once. With both boxes empty, both levels are 0, so the call reaches
		 // confirmSynthetic's own check.
		 if (xj<xj2) {
			showDialog(initGeneral());
		}else {
			confirmSynthetic();
		}
	}
	
	/**
	 * 方法名：	confirmSynthetic
	 * 包名：	com.quavora.surfaceview
	 * 功能：	确认合成按钮 
	 */
	public void confirmSynthetic() {
		// Runs one fusion: it checks both boxes, the star cap and the balances, charges the
		// player, works out the result through the pet and skill services, then saves and resets
		// the screen. Star fusion raises the main pet's number and level by one. Skill fusion
		// moves the secondary pet's skills onto the main pet. Deletion of the secondary pet is
		// requested on every path that reaches the final save.
		if (selectgem[0]==null||selectgem[1]==null) {
			ConfirmDialogView.showMessage("请放入足够的宠物！", null, 0);
			return;
		}
		// Star fusion is refused at level 5, but skill fusion is still allowed at that level.
		if (istype.equals("1")&&xj==5) {
			ConfirmDialogView.showMessage("5星宠物已是最高星级，只能进行技能合成不能进行星级合成！", null, 0);
			return;
		}
		UserService us=new UserService();
		UserPetService ups=new UserPetService();
		UserPetSkillService upss=new UserPetSkillService();
		// Balances are read from the stored user record. The prices come from yinliang and jinbi
		// as set by updateStarCost.
		Users user=us.queryUser(UserData.userId);
		// Silver is checked first; gold is then checked and the pay request sent. A silver
		// shortfall therefore returns before the request goes out.
		if (user.getUserSilver()-yinliang<0) {
			ConfirmDialogView.showMessage("银两不足！", null, 0);
			return;
		}
		
		// Gold is checked and charged only when the gold option is ticked. The pay request is sent
		// before any pet is changed.
		if (isgold) {
			if(user.getUserGold()-jinbi<0){
				ConfirmDialogView.showMessage("金币不足！", null, 0);
				return;
			}
			UserAction ua=new UserAction();
			ua.sendPayRequest(jinbi, null);
		}
		
		// Silver is subtracted on the user object in memory; updateUser writes it back in the
		// final save step.
		user.setUserSilver(user.getUserSilver()-yinliang);
		
		UserPet petfu=ups.queryUserPetAsId(selectgem[1]);
		
		Random random=new Random();
		UserPet petzhu=ups.queryUserPetAsId(selectgem[0]);
		if (istype.equals("1")) {
			if (isgold) {
				petzhu.setPetNumber(petzhu.getPetNumber()+1);
				petzhu.setAdvancedLevel(petzhu.getAdvancedLevel()+1);
				ConfirmDialogView.showMessage("合成成功！", null, 0);
			}else{
				int xjrand=random.nextInt(100);
				int xjpet=0;
				// Success chance in percent, compared with nextInt(100), which returns 0 to 99;
				// the fusion succeeds when the chance is greater than the roll. Example: main
				// level 2 with secondary level 3 gives 57+9 = 66, so rolls 0 to 65 succeed, 66
				// chances in 100. Level 3 and 4 results are truncated by the int cast: main 3 with
				// secondary 3 gives 49. Main level 1 with secondary level 4 or more gives at least
				// 100, which beats every roll. A main level outside 1 to 5 leaves the chance at 0,
				// which beats no roll.
				if (xj==1) {
					//成功率：副修仙级*5﹢80%
					xjpet=80+xj2*5;
				}else if (xj==2) {
					//成功率：副修仙级*3﹢57%
					xjpet=57+xj2*3;
				}else if (xj==3) {
					//成功率：副修仙级*1.5﹢45%
					xjpet=(int)(45+1.0*xj2*1.5);
				}else if (xj==4) {
					//成功率：副修仙级*0.8﹢27%
					xjpet=(int)(27+1.0*xj2*0.8);
				}else if (xj==5) {
					ConfirmDialogView.showMessage("5星宠物已是最高星级，只能进行技能合成不能进行星级合成！", null, 0);
					return;
				}
				
				if (xjpet>xjrand) {
					petzhu.setPetNumber(petzhu.getPetNumber()+1);
					petzhu.setAdvancedLevel(petzhu.getAdvancedLevel()+1);
					ConfirmDialogView.showMessage("合成成功！", null, 0);
				}else{
					// On failure, deletion is requested for the main pet and each of its skills,
					// and later for the secondary pet as well.
					ups.deletePet(petzhu,true);
					List<UserPetSkill> petzhuskilllist=upss.querySkillAsUserPetId(selectgem[0]);
					if (petzhuskilllist!=null) {
						for (int i = 0; i < petzhuskilllist.size(); i++) {
							upss.deletePetSkill(petzhuskilllist.get(i),true);
						}
					}
					ConfirmDialogView.showMessage("合成失败！", null, 0);
				}
				// The secondary pet's skills are deleted whether the roll succeeded or failed.
				List<UserPetSkill> petskilllist=upss.querySkillAsUserPetId(selectgem[1]);
				if (petskilllist!=null) {
					for (int i = 0; i < petskilllist.size(); i++) {
						upss.deletePetSkill(petskilllist.get(i),true);
					}
				}
			}
			
		}else{
			if (isgold) {
				// Each secondary skill whose number the main pet lacks is given to the main pet by
				// changing its owner id and saving it. A skill whose number the main pet already
				// has is deleted instead, so duplicates are not moved across.
				List<UserPetSkill> petskilllist=upss.querySkillAsUserPetId(selectgem[1]);
				if (petskilllist!=null) {
					for (int i = 0; i < petskilllist.size(); i++) {
						// The skill number is turned into a string by appending an empty string
						// before the lookup.
						UserPetSkill pskill=upss.querySkillAsUserPetIdAndSkillNumber(selectgem[0], petskilllist.get(i).getSkillNumber()+"");
						if (pskill==null) {
							petskilllist.get(i).setUserPetId(selectgem[0]);
							upss.updateUserPetSkill(petskilllist.get(i));
						}else{
							upss.deletePetSkill(petskilllist.get(i),true);
						}
					}
				}
				ConfirmDialogView.showMessage("合成成功！", null, 0);
			}else{
				// Uses the same rate table as star fusion. The skill transfer happens only when
				// the chance beats the roll.
				int xjrand=random.nextInt(100);
				int xjpet=0;
				if (xj==1) {
					//成功率：副修仙级*5﹢80%
					xjpet=80+xj2*5;
				}else if (xj==2) {
					//成功率：副修仙级*3﹢57%
					xjpet=57+xj2*3;
				}else if (xj==3) {
					//成功率：副修仙级*1.5﹢45%
					xjpet=(int)(45+1.0*xj2*1.5);
				}else if (xj==4) {
					//成功率：副修仙级*0.8﹢27%
					xjpet=(int)(27+1.0*xj2*0.8);
				}else if (xj==5) {
					xjpet=(int)(27+1.0*xj2*0.8);
					return;
				}
				if (xjpet>xjrand) {
					List<UserPetSkill> petskilllist=upss.querySkillAsUserPetId(selectgem[1]);
					if (petskilllist!=null) {
						for (int i = 0; i < petskilllist.size(); i++) {
							UserPetSkill pskill=upss.querySkillAsUserPetIdAndSkillNumber(selectgem[0], petskilllist.get(i).getSkillNumber()+"");
							if (pskill==null) {
								petskilllist.get(i).setUserPetId(selectgem[0]);
								upss.updateUserPetSkill(petskilllist.get(i));
							}else{
								upss.deletePetSkill(petskilllist.get(i),true);
							}
						}
					}
					ConfirmDialogView.showMessage("合成成功！", null, 0);
				}else{
					// A failed skill fusion requests the same deletions as a failed star fusion:
					// the main pet, its skills and the secondary pet's skills.
					ups.deletePet(petzhu,true);
					List<UserPetSkill> petzhuskilllist=upss.querySkillAsUserPetId(selectgem[0]);
					if (petzhuskilllist!=null) {
						for (int i = 0; i < petzhuskilllist.size(); i++) {
							upss.deletePetSkill(petzhuskilllist.get(i),true);
						}
					}
					List<UserPetSkill> petskilllist=upss.querySkillAsUserPetId(selectgem[1]);
					if (petskilllist!=null) {
						for (int i = 0; i < petskilllist.size(); i++) {
							upss.deletePetSkill(petskilllist.get(i),true);
						}
					}
					ConfirmDialogView.showMessage("合成失败！", null, 0);
				}
			}
		}
		// The final save calls updateUser, then updateUserPet for the main pet, then deletes the
		// secondary pet. Because the calls are joined with &&, a false result skips the rest of
		// the condition. Both branches clear the boxes, prices and labels and reload petlist from
		// the service, so the list shows stored data rather than the edits made while dragging.
		if (us.updateUser(user, true)&&ups.updateUserPet(petzhu)&&ups.deletePet(petfu,true)) {
			//还原控件 银两、主副宠物名称
			updateImageView("tu_zhu", -1, -1, -1, -1, "item1500.png", false, "petSynthesis");
			updateImageView("tu_fu", -1, -1, -1, -1, "item1500.png", false, "petSynthesis");
			selectgem[0]=null;
			selectgem[1]=null;
			yinliang=0;
			jinbi=0;
			updateTextView("id_money", -1, -1, -1, -1, null, "", true, "petSynthesis");
			updateTextView("hc_pet_zhu", -1, -1, -1, -1, null, "主宠昵称", true, "petSynthesis");
			updateTextView("hc_pet_fu", -1, -1, -1, -1, null, "副宠昵称", true, "petSynthesis");
			updateTextView("id_jinbi",-1, -1, -1, -1, null, "消耗?金币100%成功", true, "petSynthesis");
			// gemindex is emptied here and refilled by updatePetSynthesis from the reloaded list.
			gemindex.clear();
			//刷新宠物
			petlist=ups.queryUserPetNOSell(UserData.userId);
			updatePetSynthesis();
		}else{
			ups.deletePet(petfu,true);
			updateImageView("tu_zhu", -1, -1, -1, -1, "item1500.png", false, "petSynthesis");
			updateImageView("tu_fu", -1, -1, -1, -1, "item1500.png", false, "petSynthesis");
			selectgem[0]=null;
			selectgem[1]=null;
			yinliang=0;
			jinbi=0;
			updateTextView("id_money", -1, -1, -1, -1, null, "", true, "petSynthesis");
			updateTextView("hc_pet_zhu", -1, -1, -1, -1, null, "主宠昵称", true, "petSynthesis");
			updateTextView("hc_pet_fu", -1, -1, -1, -1, null, "副宠昵称", true, "petSynthesis");
			updateTextView("id_jinbi",-1, -1, -1, -1, null, "消耗?金币100%成功", true, "petSynthesis");
			gemindex.clear();
			//刷新宠物
			petlist=ups.queryUserPetNOSell(UserData.userId);
			updatePetSynthesis();
		}
	}
	
	/**
	 * ACTION_DOWN on a list icon or a box icon records which icon was grabbed, where it started
	 * and which pet it shows. ACTION_MOVE drags that icon with the finger. ACTION_UP chooses
	 * between handling a drop, a tap or a button press. DOWN must come first, because MOVE and UP
	 * act only on the state it sets.
	 */
	@Override
	public void OnTouchMethod(MotionEvent event) {
		UserPetService ups=new UserPetService();
		// returnClickedId gives the view under the raw touch point, or null when no view is there.
		ViewIdData viewIdData1 = returnClickedId(
				event.getRawX(),
				event.getRawY());
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// A release over no view still handles a pending drag as a drop. The drop can still
			// land in a box or in the list area, because those tests use coordinates, not views.
			if (viewIdData1==null) {
				//松开时候点中物品 空地  Dragging
				if (!selectpet.equals("")) {
					Dragging(event);
				}
				//松开点中宠物空地 只针对宠物
				if (!selectpet1.equals("")) {
					DraggingPet(event);
				}
			}else{
				// Any release over a view hides the highlight frame; a tap on a list slot shows it
				// again through clickpet.
				updateImageView("backpack_Goods_k_id", -1, -1, -1, -1, null, false, "petSynthesis");
				
				if (selectpet.equals("pet_1_id")) {
					// A release more than 70 units from the grab point on either axis counts as a
					// drag, and a release within 70 on both axes counts as a tap. bpX and bpY are
					// the icon's stored position and are compared directly with the raw event
					// coordinates. Example: grabbing at bpX 426 and releasing at raw x 520 is a
					// difference of 94, so Dragging runs.
					if ((bpX - event.getRawX()) > 70
							|| (bpY - event.getRawY()) > 70
							|| (event.getRawX() - bpX) > 70
							|| (event.getRawY() - bpY) > 70) {
						Dragging(event);
					}else{
						clickpet(0);
					}
				}else if (selectpet.equals("pet_2_id")) {
					if ((bpX - event.getRawX()) > 70
							|| (bpY - event.getRawY()) > 70
							|| (event.getRawX() - bpX) > 70
							|| (event.getRawY() - bpY) > 70) {
						Dragging(event);
					}else{
						clickpet(1);
					}
				}else if (selectpet.equals("pet_3_id")) {
					if ((bpX - event.getRawX()) > 70
							|| (bpY - event.getRawY()) > 70
							|| (event.getRawX() - bpX) > 70
							|| (event.getRawY() - bpY) > 70) {
						Dragging(event);
					}else{
						clickpet(2);
					}
				}else if (selectpet.equals("pet_4_id")) {
					if ((bpX - event.getRawX()) > 70
							|| (bpY - event.getRawY()) > 70
							|| (event.getRawX() - bpX) > 70
							|| (event.getRawY() - bpY) > 70) {
						Dragging(event);
					}else{
						clickpet(3);
					}
				}else if (selectpet.equals("pet_5_id")) {
					if ((bpX - event.getRawX()) > 70
							|| (bpY - event.getRawY()) > 70
							|| (event.getRawX() - bpX) > 70
							|| (event.getRawY() - bpY) > 70) {
						Dragging(event);
					}else{
						clickpet(4);
					}
				}else if (selectpet1.equals("tu_zhu")) {
					// Box icons released over a view are always handled as drops; no tap check is
					// made for them.
					DraggingPet(event);
				}else if (selectpet1.equals("tu_fu")) {
					DraggingPet(event);
				}else if (viewIdData1.getId().equals("xuan_star")||viewIdData1.getId().equals("xuan_star_bg")) {
					// Only one radio is shown at a time: showing one dot hides the other, and
					// istype becomes "1" or "2".
					updateImageView("xuan_star", -1, -1, -1, -1, null,true, "petSynthesis");
					updateImageView("xuan_skill", -1, -1, -1, -1, null,false, "petSynthesis");
					istype="1";
				}else if (viewIdData1.getId().equals("xuan_skill")||viewIdData1.getId().equals("xuan_skill_bg")) {
					updateImageView("xuan_star", -1, -1, -1, -1, null,false, "petSynthesis");
					updateImageView("xuan_skill", -1, -1, -1, -1, null,true, "petSynthesis");
					istype="2";
				}else if (viewIdData1.getId().equals("hc_gouxuan")||viewIdData1.getId().equals("hc_gou")) {
					if(isgold){
						isgold=false;
					}else{
						isgold=true;
					}
					// After each toggle, the tick icon's visibility matches isgold.
					updateImageView("hc_gou", -1, -1, -1, -1, null,isgold, "petSynthesis");
				}else if (viewIdData1.getId().equals("hc_confirm_bg")||viewIdData1.getId().equals("hc_confirm")) {
					confirmSyntheticDialog();
				}else if (viewIdData1.getId().equals("general_confirm_bg")||viewIdData1.getId().equals("general_confirm")) {
					// The dialog's confirm button runs the fusion without repeating the level
					// comparison, then closes the dialog.
					confirmSynthetic();
					closeDialog();
				}else if (viewIdData1.getId().equals("general_cancel_bg")||viewIdData1.getId().equals("general_cancel")) {
					closeDialog();
				}else if (viewIdData1.getId().equals("syn_mosaic_bg")||viewIdData1.getId().equals("syn_mosaic")) {
					// The other navigation buttons hand a new layout to setUI; the boxes on this
					// screen are not passed to it.
					GameActivity.gameActivity.uiView.gameFrame.setUI(new SetGemLayout()); 
				}else if (viewIdData1.getId().equals("syn_weapons_bg")||viewIdData1.getId().equals("syn_weapons")) {
					GameActivity.gameActivity.uiView.gameFrame.setUI(new WeaponSynthesisLayout()); 
				}else if (viewIdData1.getId().equals("syn_gem_bg")||viewIdData1.getId().equals("syn_gem")) {
					GameActivity.gameActivity.uiView.gameFrame.setUI(new SyntheticGemLayout()); 
				}else if (viewIdData1.getId().equals("syn_armor_bg")||viewIdData1.getId().equals("syn_armor")) {
					GameActivity.gameActivity.uiView.gameFrame.setUI(new ArmorSynthesisLayout()); 
				}else if (viewIdData1.getId().equals("ns_close")) {
					GameActivity.gameActivity.uiView.gameFrame.closeUI(); 
				}
				
			}
		} 
		else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// While dragging, the grabbed icon follows the finger, offset by 80 in raw coordinates
			// and converted with getReversalPixel_X and getReversalPixel_Y; Dragging and
			// DraggingPet subtract the same offset. Moves over no view are ignored.
			if (viewIdData1!=null) {
				if (!selectpet.equals("")) {
					float x = event.getRawX() - 80;
					float y = event.getRawY() - 80;
					updateImageView(selectpet, 
							GameActivity.gameActivity.getReversalPixel_X(x),
							GameActivity.gameActivity.getReversalPixel_Y(y), 
							-1, -1, null, 
							true, "petSynthesis");//传空 是不改变 原图片
				}
				if (!selectpet1.equals("")) {
					float x = event.getRawX() - 80;
					float y = event.getRawY() - 80;
					updateImageView(selectpet1, 
							GameActivity.gameActivity.getReversalPixel_X(x),
							GameActivity.gameActivity.getReversalPixel_Y(y), 
							-1, -1, null, 
							true, "petSynthesis");//传空 是不改变 原图片
				}
			}
		}else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (viewIdData1!=null) {
				// Grabbing list icon k stores its view id, its current position as the point to
				// snap back to, and the pet at index k-1 of petlist.
				if (viewIdData1.getId().equals("pet_1_id")) {
					selectpet="pet_1_id";
					ImageView ima=(ImageView)layers.get("petSynthesis").viewMap.get("pet_1_id");
					bpX=ima.getX();
					bpY=ima.getY();
					downclickpet(0);
				}else if (viewIdData1.getId().equals("pet_2_id")) {
					selectpet="pet_2_id";
					ImageView ima=(ImageView)layers.get("petSynthesis").viewMap.get("pet_2_id");
					bpX=ima.getX();
					bpY=ima.getY();
					downclickpet(1);
				}else if (viewIdData1.getId().equals("pet_3_id")) {
					selectpet="pet_3_id";
					ImageView ima=(ImageView)layers.get("petSynthesis").viewMap.get("pet_3_id");
					bpX=ima.getX();
					bpY=ima.getY();
					downclickpet(2);
				}else if (viewIdData1.getId().equals("pet_4_id")) {
					selectpet="pet_4_id";
					ImageView ima=(ImageView)layers.get("petSynthesis").viewMap.get("pet_4_id");
					bpX=ima.getX();
					bpY=ima.getY();
					downclickpet(3);
				}else if (viewIdData1.getId().equals("pet_5_id")) {
					selectpet="pet_5_id";
					ImageView ima=(ImageView)layers.get("petSynthesis").viewMap.get("pet_5_id");
					bpX=ima.getX();
					bpY=ima.getY();
					downclickpet(4);
				}else if (viewIdData1.getId().equals("tu_zhu")) {
					//拖动主宠时 需要按ID重新得到宠物对象
					selectpet1="tu_zhu";
					ImageView ima=(ImageView)layers.get("petSynthesis").viewMap.get("tu_zhu");
					// bpX1 and bpY1 keep the box icon's position so DraggingPet can put it back
					// after a rejected or stray drop.
					bpX1=ima.getX();
					bpY1=ima.getY();
					downclickpet=ups.queryUserPetAsId(selectgem[0]);
				}else if (viewIdData1.getId().equals("tu_fu")) {
					//拖动副宠时 需要按ID重新得到宠物对象
					selectpet1="tu_fu";
					ImageView ima=(ImageView)layers.get("petSynthesis").viewMap.get("tu_fu");
					bpX1=ima.getX();
					bpY1=ima.getY();
					downclickpet=ups.queryUserPetAsId(selectgem[1]);
				}
			}
		}
	}
}
