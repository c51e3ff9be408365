/*
 * Builds and runs a touch screen made of id-keyed image and text widgets. It lets the player page
 * through a list of gangs, open one gang's leaders and apply to join it, act on a leader through a
 * popup menu, and browse and buy that person's stall goods. The constructor builds every layer
 * once and then fills the first page; later server replies are expected to call the public update
 * methods that fill the gang, stall and detail panels. OnTouchMethod dispatches finger-up taps by
 * view id. A tap stores a selection in a field, such as the gang, member, stall good or quantity,
 * and a later confirm tap reads that field, so the taps must happen in that order.
 * goodsInformationHeightNO is a shared running y position that each panel layout starts at 66 and
 * resets to 0 when it finishes.
 */
package com.quavora.surfaceview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.action.BattleAction;
import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.EquipInlay;
import com.quavora.po.Friend;
import com.quavora.po.Gang;
import com.quavora.po.GangManor;
import com.quavora.po.GangMember;
import com.quavora.po.GoodsBonusInformation;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.po.Users;
import com.quavora.service.BackpackService;
import com.quavora.service.FriendService;
import com.quavora.service.GoodsBonusInformationService;
import com.quavora.service.TalkService;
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
import com.quavora.util.TalkUtil;
import com.quavora.util.TextUtil;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.BackSellVO;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;
import com.quavora.vo.TalkContent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Each widget sits in a Layer registered under a string id, and every later change finds it
 * through layers.get(layerId).viewMap.get(viewId). The id strings are therefore the only link
 * between the init methods, the update methods and the touch handler, and renaming one in only one
 * place breaks the lookup with a null view.
 */
public class NoGangLayout extends UILayout {
	
	/**
	 * Every x in the stall layer written as a constant minus sell_X moves left by this amount; for
	 * example the stall close button lands at 662 - 368 = 294. The frame images in initBackpack
	 * that use plain x values do not move when this changes.
	 */
	private int sell_X = 368;
	
	/**
	 * Set to 1 when the quantity field is tapped. onDraw checks it once the external edit box
	 * reports finished input, sends the text to edittext only when it is 1, and then always resets
	 * it to 0.
	 */
	private int clickEditText = 0;//1为交易点开
	/**
	 * Computed by updateGang as the ceiling of list size over 7, with a minimum of 1 when the list
	 * exists. The next-page tap only advances while currPage + 1 is below this.
	 */
	private int maxPage = 0;//最多页数
	/**
	 * Zero-based page index; the label shows currPage + 1, and row r on the page maps to list
	 * index currPage * 7 + r.
	 */
	private int currPage = 0;//当前页
	/**
	 * Defaults to the full stall quantity when a good is selected and is replaced only by accepted
	 * input in edittext. The confirm dialog total, the silver check and the buy message all
	 * multiply the unit price by this value.
	 */
	private int buynum = 0;//购买摆摊物品数量
	/**
	 * A running y cursor shared by all detail-panel layout methods. Each method sets it to 66,
	 * adds fixed steps and measured text heights, and sets it back to 0 at the end, so two layouts
	 * must never run interleaved.
	 */
	private int goodsInformationHeightNO = 0;//自绘宝石或其他或者普通物品显示高度
	/**
	 * Stall list from the latest updateBackpack; slot N on screen shows entry N - 1. Null means
	 * nothing is for sale and every slot is hidden.
	 */
	private List<BackSellVO> backpackSell = null;//摆摊物
	/**
	 * Seller set by updateBackpack; only its nickname and logo number are read, to label the
	 * stall.
	 */
	private Users userBySell = null;//摆摊人
	/**
	 * Current stall selection. It is null until a slot that holds an entry is tapped, and most
	 * other taps in the stall layer clear it. The confirm dialog, the pet panel, allowBuy and the
	 * purchase check all read it without a null check.
	 */
	private BackSellVO clickgoodsell = null;//选择的摆摊物品
	/**
	 * Set by clickGangName from the visible page and read by initHelp and the join confirmation to
	 * get the gang name, level and id.
	 */
	private Gang clickgang = null;//单击的帮派
	/**
	 * Member whose action menu is open, copied from the leader or deputy fields when their name is
	 * tapped. Every menu action and every confirm dialog reads it.
	 */
	private GangMember clickmember = null;//单击的帮派成员
	/**
	 * Member at position 0 of the list given to updateTheGang; the leader name tap always has this
	 * to copy.
	 */
	private GangMember clickganggrand = null;//单击的帮主
	/**
	 * Member at position 1, kept only when that member's getMemberZhiwu() is 1; otherwise null,
	 * and tapping the first deputy name then does nothing.
	 */
	private GangMember clickgangtxtfu1 = null;//单击的副帮主
	/**
	 * Same rule as the first deputy, for list position 2.
	 */
	private GangMember clickgangtxtfu2 = null;//单击的副帮主
	/**
	 * Set by initGeneral from its shownumber argument, and it chooses which action the shared
	 * general_confirm button runs. In this class only 2 (add friend) and 5 (spar) are passed.
	 */
	private int showdialognumber = 0;//显示窗口号码 1 周围人物 2从界面添加好友 3从界面邀请组队 4从界面申请组队 5成员列表点击切磋

	/**
	 * Filled from the fifth '@' field only when initGeneral gets shownumber 4. The general confirm
	 * branch compares it with "5", "6" and "7".
	 */
	private String iscompanion = "";//是否是队长
	/**
	 * Other party's user id, written just before a team request or a purchase check. allowBuy
	 * sends it as the seller id, so the check must run before allowBuy.
	 */
	private String clickuserid = "";//交易状态用
	/**
	 * Supplies the gang list that updateGang and clickGangName index by page. Its getPara1() also
	 * decides, when the gang panel is built, whether the apply-to-join button exists.
	 */
	RoleInformation roleInformations = null;
	
	/**
	 * Type tag read by code outside this class to tell which layout is active.
	 */
	public NoGangLayout(RoleInformation roleInformation) {
		uiType = "NoGangLayout";
		roleInformations = roleInformation;
		// Every layer must exist before updateGang writes into the list's text views, because
		// updateTextView looks the layer up by id and would get null otherwise.
		initData();
		updateGang();
	}

	/**
	 * 初始化所有布局参数
	 */
	public void initData() {
		/** 1.帮派列表 */
		initGang();
		/** 2.查看帮派成员明细  */
		initTheGang();
		// Hidden right after it is added; updateTheGang makes it visible once a chosen gang's
		// details arrive. The lookup only works after initTheGang has called addLayer.
		layers.get("TheGang").setVisibility(false);
		/*** 3.摆摊物 */
		initBackpack();
	    // The three detail panels share one screen area. Only one is shown at a time:
	    // updateClickGood chooses which one, and filterClick hides them again.
	    initGoodsInformationNo();
		initGemOrOther();//宝石和技能书显示面板
	    initSellPetInformation();//摆摊宠物信息详细面板
	    initFriendAndTalkDialogView();//初始化成员操作菜单
	}

	/**
	 * 初始化帮派列表
	 */
	public void initGang() {
		// The list layer is the only one left visible at start, so it is what the screen first
		// shows.
		Layer layer = new Layer();
		layer.setId("GangLieBiao");
		/** 帮派标题 */
		initImageView("gang_bg_fu1.png",null, 414, 38, 415, 299, layer); 
		// Border and title images are placed at fixed design coordinates; none of them has an id,
		// so none can be updated or tapped later.
		initImageView("gang_border2_fu1.png", null, 381+24, 23, 73, 76, layer); 
		initImageView("gang_border6u_fu1.png", null, 484, 33, 4, 164, layer);
		initImageView("gang_border1_fu1.png", null, 650, 23, 73, 76, layer);
		initImageView("gang_border5l_fu1.png", null, 412, 96, 343, 4, layer);	
		initImageView("gang_border5r_fu1.png", null, 713, 96, 343, 4, layer);
		initImageView("gang_border4_fu1.png", null, 414, 438, 17, 18, layer);
		initImageView("gang_border3_fu1.png", null, 698, 438, 17, 18, layer);
		initImageView("gang_border6d_fu1.png", null, 432, 452, 4, 265, layer);
		initImageView("backpack_On.png", null, 481+38, 22, 28, 117, layer);
		initImageView("gang_txt_ganglist.png", null, 537, 25, 19, 82, layer); //帮派列表
		/**列表表头 */
		initImageView("backpack_ring2.png", null, 439, 54, 57, 61, layer);
		initImageView("gang_txt_name.png", null, 450, 70, 21, 39, layer); //帮派名称
		initImageView("backpack_ring2.png", null, 533, 54, 48, 51, layer);
		initImageView("gang_txt_lv.png", null,  542, 70, 20, 42, layer); //等级
		initImageView("backpack_ring2.png", null, 621, 54, 48, 51, layer);
		initImageView("gang_txt_ren.png", null,  630, 70, 18, 40, layer);//帮派人员
		
		initImageView("backpack_linefly.png", null,  415, 109, 3, 299, layer);
		// Rows are numbered 1 to 7 in their ids. updateGang, clickGangName and the touch handler
		// build or match these ids from a row number, so the row count has to stay equal to the
		// page size of 7 used there.
		initTextView("帮派名字", "gang_name1_id", 434, 117, 21, 100, -1, 11, layer);
		initTextView("5", "gang_level1_id", 551, 117, 21, 100, -1, 11, layer);
		initTextView("999/1000", "gang_ren1_id", 646, 117, 21, 100, -1, 11, layer);
		
		initImageView("backpack_linefly.png", null,  415, 149, 3, 299, layer);
		initTextView("帮派名字", "gang_name2_id", 434, 158, 21, 100, -1, 11, layer);
		initTextView("5", "gang_level2_id", 551, 158, 21, 100, -1, 11, layer);
		initTextView("999/1000", "gang_ren2_id", 646, 158, 21, 100, -1, 11, layer);
		
		initImageView("backpack_linefly.png", null,  415, 188, 3, 299, layer);
		initTextView("帮派名字", "gang_name3_id", 434, 202, 21, 100, -1, 11, layer);
		initTextView("5", "gang_level3_id", 551, 202, 21, 100, -1, 11, layer);
		initTextView("999/1000", "gang_ren3_id", 646, 202, 21, 100, -1, 11, layer);

		initImageView("backpack_linefly.png", null,  415, 232, 3, 299, layer);
		initTextView("帮派名字", "gang_name4_id", 434, 244, 21, 100, -1, 11, layer);
		initTextView("5", "gang_level4_id", 551, 244, 21, 100, -1, 11, layer);
		initTextView("999/1000", "gang_ren4_id", 646, 244, 21, 100, -1, 11, layer);
		
		initImageView("backpack_linefly.png", null,  415, 273, 3, 299, layer);
		initTextView("帮派名字", "gang_name5_id", 434, 285, 21, 100, -1, 11, layer);
		initTextView("5", "gang_level5_id", 551, 285, 21, 100, -1, 11, layer);
		initTextView("999/1000", "gang_ren5_id", 646, 285, 21, 100, -1, 11, layer);
		
		initImageView("backpack_linefly.png", null,  415, 313, 3, 299, layer);
		initTextView("帮派名字", "gang_name6_id", 434, 327, 21, 100, -1, 11, layer);
		initTextView("5", "gang_level6_id", 551, 327, 21, 100, -1, 11, layer);
		initTextView("999/1000", "gang_ren6_id", 646, 327, 21, 100, -1, 11, layer);
		
		initImageView("backpack_linefly.png", null,  415, 355, 3, 299, layer);
		initTextView("帮派名字", "gang_name7_id", 434, 367, 21, 100, -1, 11, layer);
		initTextView("5", "gang_level7_id", 551, 367, 21, 100, -1, 11, layer);
		initTextView("999/1000", "gang_ren7_id", 646, 367, 21, 100, -1, 11, layer);

		// Closing separator under the seventh row; the row separators sit at irregular y steps of
		// about 40 pixels.
		initImageView("backpack_linefly.png", null,  415, 392, 3, 299, layer);	
		/**换页*/
		initImageView("op_guide_left.png", "lastpage_id", 469, 413, 22, 22, layer);
		// Placeholder label that the constructor's call to updateGang overwrites right away.
		initTextView("2/20", "page_id", 550, 413, 21, 100, -1, 10, layer);
		initImageView("op_guide_right.png", "nextpage_id", 640, 413, 22, 22, layer);
		/** 关闭 */
		initImageView("btn_closeup.png", "gang_liebiao_close",  687, 20, 52, 53, layer);	
		addLayer(layer);
	}
	
	/* 查看帮派详细信息
	 */
	public void initTheGang() {
		// Gang detail panel, refilled in place by updateTheGang each time another gang is chosen.
		Layer layer = new Layer();
		layer.setId("TheGang");
		/** 帮派标题 */
		initImageView("gang_bg.png",null, 92, 77, 358, 267, layer); 
		initImageView("gang_border2.png", null, 82, 63, 73, 76, layer); 
		initImageView("gang_border6u.png", null, 156, 72, 4, 137, layer);
		initImageView("gang_border1.png", null, 293, 63, 73, 76, layer);
		initImageView("gang_border5l.png", null, 88, 139, 285, 4, layer);	
		initImageView("gang_border5r.png", null, 357, 139, 285, 4, layer);
		initImageView("gang_border4.png", null, 88, 420, 17, 18, layer);
		initImageView("gang_border3.png", null, 344, 420, 17, 18, layer);
		initImageView("gang_border6d.png", null, 107, 433, 4, 238, layer);
		initImageView("backpack_On.png", null, 173, 63, 28, 117, layer);
		initImageView("gang_txt_xiangqing.png", null, 195, 67, 19, 79, layer); 
		/**帮派名称 */
		initImageView("gang_txt_gangname.png", null, 115, 95, 20, 85, layer); 
		initImageView("pet_Brushes.png", null,  196, 94, 28, 147, layer);
		// All the names and states below are placeholder text that updateTheGang replaces.
		initTextView("传说", "gang_name", 216, 94, 21, 100, -1, 10, layer);
		/** 领地状态 */
		initImageView("gang_txt_lingdi.png", null, 115, 133, 20, 44, layer); //领地
		initTextView("有", "gang_ld_zhuangtai", 164, 132, 21, 100, Color.YELLOW, 10, layer);
		/** 帮主 */
		initImageView("gang_txt_bangzhu.png", null, 205, 133, 20, 42, layer); //帮主
		// The leader and deputy name views also act as tap targets that open the member action
		// menu.
		initTextView("张三", "gang_grand", 258, 132, 21, 100, Color.YELLOW, 10, layer);
		/** 副帮主1 */
		initImageView("gang_txt_fu.png", null,  120, 170, 20, 59, layer); //副帮主
		initTextView("张三", "gang_txt_fu1", 188, 168, 21, 100, -1, 10, layer);
		/** 副帮主2 */
		initImageView("gang_txt_fu.png", null,  120, 206, 20, 59, layer); //副帮主
		initTextView("张三", "gang_txt_fu2", 188, 204, 21, 100, -1, 10, layer);
		/** 宣言 */
	    initImageView("gang_bg9_fu1.png", null,  114, 240, 136, 226, layer);
        initImageView("gang_jiao9lu_fu1.png", null,  114, 240, 11, 6, layer);
        initImageView("gang_border9u_fu1.png", null,  120, 240, 11, 218, layer);
        initImageView("gang_jiao9ru_fu1.png", null,  336, 240, 11, 6, layer);
        initImageView("gang_border9l_fu1.png", null,  114, 251, 123, 2, layer);
        initImageView("gang_border9r_fu1.png", null,  340, 251, 123, 2, layer);
        initImageView("gang_jiao9ld_fu1.png", null,  114, 370, 11, 6, layer);
        initImageView("gang_jiao9rd_fu1.png", null,  336, 370, 11, 6, layer);
        initImageView("gang_border9d_fu1.png", null,  120, 370, 11, 218, layer);
        initImageView("gang_txt_xuanyan.png", null,  188, 230, 21, 80, layer); 
        // Tall 110 by 200 text box for the gang's manifesto; the placeholder is replaced by
        // getGangXuanyan().
        initTextView("张三哈哈防护等级是计算机的V防不胜防男女双方环境的发生结果发送第三方干啥  受到法国和收费还是", "gang_xuanyan", 125, 263, 110, 200, Color.parseColor("#00bfff"), 11, layer);
        /**申请入帮 */
        if(!roleInformations.getPara1().equals("5")){initImageView("backpack_Press.png", "gang_shenqingrubang_bg",  186, 397, 29, 83, layer);
        initImageView("gang_txt_shenqing.png", "gang_shenqingrubang",  192, 401, 19, 70, layer);}
        /**关闭 */
        initImageView("btn_closeup.png", "gang_xiangqing_close",  334, 50, 52, 53, layer);
        addLayer(layer);
	}
	
	
	/**
	 * 初始化帮派成员操作菜单：私聊、摆摊物品、加为好友、查看此人、切磋
	 */
	public void initFriendAndTalkDialogView() {
		// Member action menu, given explicit bounds and kept hidden until clickGengDuo shows it.
		Layer layer = new Layer();
		layer.setId("GengDuoDialog");
		layer.setX(33);
		layer.setY(20);
		layer.setHeight(455);
		layer.setWidth(704);
		initImageView("gang_bg9_fu2.png", null,  301, 130, 230, 190, layer);
		initImageView("gang_border2_fu3.png", null,  294, 111, 73, 76, layer);
		initImageView("gang_border6u_fu3.png", null,  377, 130, 4, 1, layer);
		initImageView("gang_border1_fu3.png", null,  428, 111, 73, 76, layer);
		initImageView("gang_border5l_fu3.png", null,  301, 180, 167, 4, layer);	
		initImageView("gang_border5r_fu3.png", null,  491, 180, 167, 4, layer);
		initImageView("gang_border4_fu3.png", null,  301, 347, 17, 18, layer);
		initImageView("gang_border3_fu3.png", null,  477, 347, 17, 18, layer);
		initImageView("gang_border6d_fu3.png", null,  315, 360, 4, 160, layer);
		initImageView("backpack_On.png", null,  339, 112, 28, 117, layer);
		initImageView("chat_caidanxuanxiang.png", null,  365, 115, 19, 74, true, layer);

		// Each option has a highlight background that starts hidden; updateGengDuoBG shows exactly
		// one of them to mark the option just tapped.
		initImageView("backpack_brushes.png", "fc_privatetalk_bg",  322, 148, 30, 167, false, layer);
		initImageView("chat_siliao3.png", "fc_privatetalk",  380, 151, 20, 40, true, layer);
		initImageView("backpack_brushes.png", "fc_sellgoods_bg",  322, 188, 30, 167, false, layer);
		initImageView("chat_baitanwupin.png", "fc_sellgoods",  363, 191, 20, 79, true, layer); //摆摊物品

		initImageView("backpack_brushes.png", "fc_addfriend_bg",  322, 229, 30, 167, false, layer);
		initImageView("chat_jiaweihaoyou.png", "fc_addfriend",  363, 232, 20, 79, true, layer);
		initImageView("backpack_brushes.png", "fc_checkrole_bg",  322, 268, 30, 167, false, layer);
		initImageView("chat_chakanciren.png", "fc_checkrole",  363, 271, 20, 79, true, layer);
		initImageView("backpack_brushes.png", "fc_compare_bg",  322, 308, 30, 167, false, layer);
		initImageView("chat_qiecuo.png", "fc_compare",  380, 311, 20, 41, true, layer);
		// Close button for the menu; tapping it only hides this layer and leaves clickmember as it
		// was.
		initImageView("btn_closeup.png", "fc_close",  469, 101, 52, 53, true, layer);
		addLayer(layer);
		layers.get("GengDuoDialog").setVisibility(false);
	}
	
	/**
	 * 初始化正在购买确认界面
	 */
	public Layer initConfirmBuyDialog() {
		// Built fresh on every purchase attempt, so it always shows the current clickgoodsell and
		// buynum. It is not registered with addLayer but handed to showDialog.
		Layer layer = new Layer();
		//删除与确认公用一套背景图
		initImageView("backpack_bj_Delete.png", null, 236, 136, 213, 324, true, layer);
		initImageView("chat_ninqueding.png", "cbd_tishiyu", 284, 168, 20, 232, true, layer);
		//画物品
		initImageView("backpack_Goods.png", "cbd_goodspicture_bg", 276, 207, 51, 51, true, layer);
		// The icon name uses only the first four characters of the goods number, so the number
		// must have at least four digits; for example 11025 gives item1102.png.
		initImageView("item"+clickgoodsell.getGoodsNumber().toString().substring(0,4) +".png", "cbd_goodspicture", 276, 207, 51, 51, true, layer);
		//物品名称
		initImageView("chat_mingcheng.png", "cbd_namepicture", 349, 200, 21, 48, true, layer);
		initTextView(clickgoodsell.getGoodsName(), "cbd_name", 407, 200, 21, 100, -1, 10, layer);
		//物品数量
		initImageView("chat_shuliang.png", "cbd_numberpicture", 349, 227, 21, 48, true, layer);
		initTextView(""+buynum, "cbd_number", 407, 227, 21, 100, -1, 10, layer);
		//物品售价
		initImageView("chat_shoujia.png", "cbd_pricepicture", 349, 253, 21, 47, true, layer);
		// Integer total shown to the player; for example 3 units at a price of 150 give 450. The
		// confirm step checks silver against the same product.
		initTextView((buynum*clickgoodsell.getSellPrice())+"", "cbd_price", 407, 253, 21, 100, -1, 10, layer);
		//确认
		initImageView("backpack_Press.png", "cbd_confirm_bg", 282, 286, 29, 83, layer);
		initImageView("backpack_words15.png", "cbd_confirm", 304, 292, 21, 40, layer);
		//取消
		initImageView("backpack_Press.png", "cbd_cancel_bg", 433, 286, 29, 83, layer);
		initImageView("backpack_words16.png", "cbd_cancel", 454, 292, 18, 39, layer);
		return layer;
	}
	
	/**
	 * 查看人物信息
	 * @param roleInformations 人物详细信息+装备
	 * @return
	 */
	public Layer initCheckRole(RoleInformation roleInformations) {
		// Panel of another player's level, gang and six equipment slots, returned for showDialog.
		Layer layer = new Layer();
		int infosX = 284, infosY = 102;
		initImageView("backpack_bj_Sell.png", null, infosX, infosY, 296, 237, true, layer);//背景
		/******画人物详细信息及装备 */
		initImageView("chat_renwuxinxi.png", null, 368, 122, 19, 73, true, layer); //人物信息
		initImageView("backpack_Goods.png", "checkRole_logo_bg", 315, 155, 51, 51, true, layer);
		// Avatar image names are built as "lt_" plus the user's logo value.
		initImageView("lt_"+roleInformations.getLocalUsers().getUserLogo() +".png", "checkRole_logo", 317, 150, 55, 53, true, layer);
		//人物名称
		initTextView(roleInformations.getLocalUsers().getUserNickname(), "checkRole_name", 376, 156, 21, 100, -1, 12, layer);
		//人物等级
		initTextView(roleInformations.getLocalUsers().getUserLevel()+"级", "checkRole_level", 376, 183, 21, 100, Color.YELLOW, 12, layer);
		//帮派
		initImageView("role_word2.png", null, 315, 214, 20, 42, true, layer);
		// A gang id of 0 means no gang and shows "无"; otherwise the gang text comes from
		// getPara1() of the passed object.
		if(roleInformations.getLocalUsers().getUserGangId() == 0){
			initTextView("无", "checkRole_menpai", 367, 211, 21, 100, -1, 10, layer);
		}else {
			initTextView(roleInformations.getPara1()+"", "checkRole_menpai", 367, 211, 21, 100, -1, 10, layer);
		}
		//物品装备底图
		initImageView("backpack_Goods.png", "weapon_box_id", 315, 241, 51, 51, true, layer);
		// Slots are read by fixed list positions: 0 weapon, 1 armor, 2 hat, 3 ornament, 4 shoes, 5
		// shield, so the list needs at least six entries. An entry id of "-1" marks an empty slot:
		// the slot outline is shown and the item picture is hidden.
		if(roleInformations.getBackpackgoodslist().get(0).getId().equals("-1"))
		{
			initImageView("backpack_GoodsW3.png", "weapon_id", 319, 257, 24, 42, true, layer);
			//物品装备
			initImageView("item1101.png", "weapon_picture_id", 315, 241, 51, 51, false, layer);
		}
		else
		{
			// Filled slot: the outline is hidden and the picture uses the full goods number, not
			// the four-character prefix used for stall icons.
			initImageView("backpack_GoodsW3.png", "weapon_id", 319, 257, 24, 42, false, layer);
			//物品装备
			initImageView("item"+roleInformations.getBackpackgoodslist().get(0).getGoodsNumber()+".png", "weapon_picture_id", 315, 241, 51, 51, true, layer);
		}
		
	
		
		// Unlike the weapon box, this and the later box backgrounds use the overload without a
		// visibility argument.
		initImageView("backpack_Goods.png", "armor_box_id", 376, 241, 51, 51, layer);
		//衣服
		//初始化衣服装备图片
		if(roleInformations.getBackpackgoodslist().get(1).getId().equals("-1"))
		{
			initImageView("backpack_GoodsW4.png", "armor_id", 380, 257, 24, 42, layer);
			//物品装备
			initImageView("item1101.png", "armor_picture_id", 376, 241, 51, 51, false, layer);
		}
		else
		{
			initImageView("backpack_GoodsW4.png", "armor_id", 380, 257, 24, 42, false, layer);
			//物品装备
			initImageView("item"+roleInformations.getBackpackgoodslist().get(1).getGoodsNumber()+".png", "armor_picture_id", 376, 241, 51, 51, true, layer);
		}
		
		
		initImageView("backpack_Goods.png", "shiel_box_id", 436, 241, 51, 51, layer);
		//盾牌
		//初始化盾牌图片
		if(roleInformations.getBackpackgoodslist().get(5).getId().equals("-1"))
		{
			initImageView("backpack_GoodsW6.png", "shiel_id", 449, 257, 24, 26, layer);
			//物品装备
			initImageView("item1101.png", "shiel_picture_id", 436, 241, 51, 51, false, layer);
		}
		else
		{
			initImageView("backpack_GoodsW6.png", "shiel_id", 449, 257, 24, 26, false, layer);
			//物品装备
			initImageView("item"+roleInformations.getBackpackgoodslist().get(5).getGoodsNumber()+".png", "shiel_picture_id", 436, 241, 51, 51, true, layer);
		}
		
		//头饰
		initImageView("backpack_Goods.png", "hat_box_id", 315, 301, 51, 51, layer);
		//初始化头饰图片
		if(roleInformations.getBackpackgoodslist().get(2).getId().equals("-1"))
		{
			// Empty hat, ornament and shoe slots hide a 45 by 41 placeholder, while filled ones
			// show a 51 by 51 picture.
			initImageView("backpack_GoodsW1.png", "hat_id", 319, 316, 24, 42, layer);
			//物品装备
			initImageView("item1101.png", "hat_picture_id", 315, 301, 45, 41, false, layer);
		}
		else
		{
			initImageView("backpack_GoodsW1.png", "hat_id", 319, 316, 24, 42, false, layer);
			//物品装备
			initImageView("item"+roleInformations.getBackpackgoodslist().get(2).getGoodsNumber()+".png", "hat_picture_id", 315, 301, 51, 51, true, layer);
		}
		
		
		//饰品
		initImageView("backpack_Goods.png", "adorn_box_id", 376, 301, 51, 51, layer);
		//初始化饰品图片
		if(roleInformations.getBackpackgoodslist().get(3).getId().equals("-1"))
		{
			initImageView("backpack_GoodsW2.png", "adorn_id", 380, 316, 24, 42, layer);
			
			//物品装备
			initImageView("item1101.png", "adorn_picture_id", 376, 301, 45, 41, false, layer);
		}
		else
		{
			initImageView("backpack_GoodsW2.png", "adorn_id", 380, 316, 24, 42, false, layer);
			
			//物品装备
			initImageView("item"+roleInformations.getBackpackgoodslist().get(3).getGoodsNumber()+".png", "adorn_picture_id", 376, 301, 51, 51, true, layer);
		}
		
		
		//鞋子
		initImageView("backpack_Goods.png", "shoe_box_id", 436, 301, 51, 51, layer);
		//初始化鞋子图片
		if(roleInformations.getBackpackgoodslist().get(4).getId().equals("-1"))
		{
			initImageView("backpack_GoodsW5.png", "shoe_id", 449, 316, 24, 26, layer);
			//物品装备
			initImageView("item1101.png", "shoe_picture_id", 436, 301, 45, 41, false, layer);
		}
		else
		{
			initImageView("backpack_GoodsW5.png", "shoe_id", 449, 316, 24, 26, false, layer);
			//物品装备
			initImageView("item"+roleInformations.getBackpackgoodslist().get(4).getGoodsNumber()+".png", "shoe_picture_id", 436, 301, 51, 51, true, layer);
		}
		
		// The close id is matched by the touch handler, which just calls closeDialog.
		initImageView("btn_closeup.png", "checkRole_close", 474, 108, 52, 53, true, layer);
		return layer;
	}
	
	/**
	 * 初始化确认窗口（好友、组队、切磋）
	 * @return
	 */
	public Layer initGeneral(String playerstr, int shownumber) {
		// Recorded before anything is built so the later confirm tap knows which action to run,
		// even though it is a separate event.
		showdialognumber = shownumber;
		Layer layer = new Layer();
		//删除与确认公用一套背景图
		initImageView("backpack_bj_Delete.png", null, 236, 136, 213, 324, true, layer);
		//提示语
		if(shownumber == 1){
			initImageView("zhouwei_shanchu.png", "general_tishiyu", 305, 173, 20, 186, true, layer);		
		}else if(shownumber == 2){
			initImageView("chat_ninquerentianjia.png", "general_tishiyu", 284, 173, 20, 225, true, layer);				
		}else if(shownumber == 3){
			initImageView("zhouwei_wuduiwu.png", "general_tishiyu", 276, 173, 20, 244, true, layer);				
		}else if(shownumber == 4){
			// Mode 4 expects at least five '@' fields and keeps the fifth for the confirm step;
			// the other modes read only fields 1 to 3.
			iscompanion = playerstr.split("@")[4];
			initImageView("zhouwei_youduiwu.png", "general_tishiyu", 285, 173, 20, 225, true, layer);				
		}else if(shownumber == 5){
			initImageView("chat_querenqiecuo.png", "general_tishiyu", 296, 173, 20, 205, true, layer);				
		}
		//人物头像底框
		initImageView("backpack_Goods.png", "general_logo_bg", 291, 208, 51, 51, true, layer);
		// Field 2 is the logo value used to build the avatar image name; field 0, the user id, is
		// not shown.
		initImageView("lt_"+playerstr.split("@")[2] +".png", "general_logo", 291, 202, 55, 53, true, layer);
		//人物昵称
		initImageView("team_nicheng.png", null, 358, 213, 19, 40, layer);
		initTextView(playerstr.split("@")[1], "general_name_id", 416, 210, 21, 100, -1, 10, layer);
		//人物等级
		initImageView("team_dengji.png", null, 358, 239, 20, 43, layer);
		// Field 3 is the level, shown with the "级" suffix.
		initTextView(playerstr.split("@")[3]+"级", "general_level_id", 416, 238, 21, 100, -1, 10, layer);
		//确认
		initImageView("backpack_Press.png", "general_confirm_bg", 281, 286, 29, 83, layer);
		initImageView("backpack_words15.png", "general_confirm", 302, 291, 21, 40, layer);
		//取消
		initImageView("backpack_Press.png", "general_cancel_bg", 433, 286, 29, 83, layer);
		initImageView("backpack_words16.png", "general_cancel", 454, 292, 18, 39, layer);
		return layer;
	}
	
	/** 队伍已满
	 * @return
	 */
	public Layer initTeamFull() {
		// Single-button notice. It reuses the general_confirm ids, so its button is handled by the
		// same touch branch as the initGeneral dialog.
		Layer layer = new Layer();
		//删除与确认公用一套背景图
		initImageView("backpack_bj_Delete.png", null, 236, 136, 213, 324, true, layer);
		initImageView("zhouwei_man.png", null, 317, 219, 26, 165, true, layer);	
		//确认
		initImageView("backpack_Press.png", "general_confirm_bg", 357, 275, 29, 83, layer);
		initImageView("backpack_words15.png", "general_confirm", 379, 280, 21, 40, layer);
		return layer;
	}
	
	/** 申请入帮弹窗 
	 * @return
	 */
	public Layer initHelp() {
		// Join confirmation for clickgang, so a gang must already have been chosen with
		// clickGangName.
		Layer layer = new Layer();
		//删除与确认公用一套背景图
		initImageView("backpack_bj_Delete.png", null, 236, 136, 213, 324, true, layer);
		//提示语
		
		initImageView("gang_txt_join.png", "help_tishiyu", 285, 173, 21, 225, true, layer);
		
		//帮派名称
		initImageView("gang_txt_gangname.png", null, 303, 209, 20, 85, layer);
		// The name and level are read once, when the dialog is built.
		initTextView(clickgang.getGangName(), "help_name_id", 394, 209, 21, 100, -1, 10, layer);
		//帮派等级
		initImageView("team_dengji.png", null, 304, 240, 20, 43, layer);
		initTextView(clickgang.getGangLevel()+"级", "help_level_id", 361, 240, 21, 100, -1, 10, layer);
		//确认
		initImageView("backpack_Press.png", "help_confirm_bg", 281, 286, 29, 83, layer);
		initImageView("backpack_words15.png", "help_confirm", 302, 291, 21, 40, layer);
		//取消
		initImageView("backpack_Press.png", "help_cancel_bg", 433, 286, 29, 83, layer);
		initImageView("backpack_words16.png", "help_cancel", 454, 292, 18, 39, layer);
		return layer;
	}
	
	/**
	 * 刷新帮派列表当前页
	 */
	public void updateGang(){
		// With no list (null), the rows are blanked and "1/1" is shown, and maxPage keeps its
		// earlier value.
		if(roleInformations.getGanglist()!=null){
			int tempnum = roleInformations.getGanglist().size();
			// Page count is the ceiling of size over 7, for example 15 gangs: 15 / 7 = 2,
			// remainder 1, so 3 pages; 14 gangs gives exactly 2. An empty list still gives 1 page.
			if (tempnum<7) {
				maxPage = 1;
			} else {
				if (tempnum % 7 == 0) {
					maxPage = tempnum / 7;
				} else {
					maxPage = tempnum / 7 + 1;
				}
			}
			Gang gang = new Gang();
			// Every one of the seven rows is written on every call, so rows left over from a
			// longer earlier page are cleared; for example with 10 gangs, page 2 shows indices 7
			// to 9 and blanks rows 4 to 7.
			for(int i=0;i<7;i++){
				if(currPage*7+i<tempnum){
					 gang = roleInformations.getGanglist().get(currPage*7+i);
					 // The seven branches differ only in the row number in the ids.
					 if(i==0){
						 updateTextView("gang_name1_id", -1, -1, -1, -1, null, gang.getGangName(), true,"GangLieBiao");
						 updateTextView("gang_level1_id", -1, -1, -1, -1, null, gang.getGangLevel()+"级", true,"GangLieBiao");
						 updateTextView("gang_ren1_id", -1, -1, -1, -1, null, gang.getNumberOfPeople()+"", true,"GangLieBiao");
					 }else if(i==1){
						 updateTextView("gang_name2_id", -1, -1, -1, -1, null, gang.getGangName(), true,"GangLieBiao");
						 updateTextView("gang_level2_id", -1, -1, -1, -1, null, gang.getGangLevel()+"级", true,"GangLieBiao");
						 updateTextView("gang_ren2_id", -1, -1, -1, -1, null, gang.getNumberOfPeople()+"", true,"GangLieBiao");
					 }else if(i==2){
						 updateTextView("gang_name3_id", -1, -1, -1, -1, null, gang.getGangName(), true,"GangLieBiao");
						 updateTextView("gang_level3_id", -1, -1, -1, -1, null, gang.getGangLevel()+"级", true,"GangLieBiao");
						 updateTextView("gang_ren3_id", -1, -1, -1, -1, null, gang.getNumberOfPeople()+"", true,"GangLieBiao");
					 }else if(i==3){
						 updateTextView("gang_name4_id", -1, -1, -1, -1, null, gang.getGangName(), true,"GangLieBiao");
						 updateTextView("gang_level4_id", -1, -1, -1, -1, null, gang.getGangLevel()+"级", true,"GangLieBiao");
						 updateTextView("gang_ren4_id", -1, -1, -1, -1, null, gang.getNumberOfPeople()+"", true,"GangLieBiao");
					 }else if(i==4){
						 updateTextView("gang_name5_id", -1, -1, -1, -1, null, gang.getGangName(), true,"GangLieBiao");
						 updateTextView("gang_level5_id", -1, -1, -1, -1, null, gang.getGangLevel()+"级", true,"GangLieBiao");
						 updateTextView("gang_ren5_id", -1, -1, -1, -1, null, gang.getNumberOfPeople()+"", true,"GangLieBiao");
					 }else if(i==5){
						 updateTextView("gang_name6_id", -1, -1, -1, -1, null, gang.getGangName(), true,"GangLieBiao");
						 updateTextView("gang_level6_id", -1, -1, -1, -1, null, gang.getGangLevel()+"级", true,"GangLieBiao");
						 updateTextView("gang_ren6_id", -1, -1, -1, -1, null, gang.getNumberOfPeople()+"", true,"GangLieBiao");
					 }else if(i==6){
						 updateTextView("gang_name7_id", -1, -1, -1, -1, null, gang.getGangName(), true,"GangLieBiao");
						 updateTextView("gang_level7_id", -1, -1, -1, -1, null, gang.getGangLevel()+"级", true,"GangLieBiao");
						 updateTextView("gang_ren7_id", -1, -1, -1, -1, null, gang.getNumberOfPeople()+"", true,"GangLieBiao");
					 }
				}else{
					// Rows past the end of the list get empty strings but stay visible, so a tap
					// on them still reaches clickGangName.
					if(i==0){
						 updateTextView("gang_name1_id", -1, -1, -1, -1, null, "", true,"GangLieBiao");
						 updateTextView("gang_level1_id", -1, -1, -1, -1, null, "", true,"GangLieBiao");
						 updateTextView("gang_ren1_id", -1, -1, -1, -1, null, "", true,"GangLieBiao");
					 }else if(i==1){
						 updateTextView("gang_name2_id", -1, -1, -1, -1, null, "", true,"GangLieBiao");
						 updateTextView("gang_level2_id", -1, -1, -1, -1, null, "", true,"GangLieBiao");
						 updateTextView("gang_ren2_id", -1, -1, -1, -1, null, "", true,"GangLieBiao");
					 }else if(i==2){
						 updateTextView("gang_name3_id", -1, -1, -1, -1, null, "", true,"GangLieBiao");
						 updateTextView("gang_level3_id", -1, -1, -1, -1, null, "", true,"GangLieBiao");
						 updateTextView("gang_ren3_id", -1, -1, -1, -1, null, "", true,"GangLieBiao");
					 }else if(i==3){
						 updateTextView("gang_name4_id", -1, -1, -1, -1, null, "", true,"GangLieBiao");
						 updateTextView("gang_level4_id", -1, -1, -1, -1, null, "", true,"GangLieBiao");
						 updateTextView("gang_ren4_id", -1, -1, -1, -1, null, "", true,"GangLieBiao");
					 }else if(i==4){
						 updateTextView("gang_name5_id", -1, -1, -1, -1, null, "", true,"GangLieBiao");
						 updateTextView("gang_level5_id", -1, -1, -1, -1, null, "", true,"GangLieBiao");
						 updateTextView("gang_ren5_id", -1, -1, -1, -1, null, "", true,"GangLieBiao");
					 }else if(i==5){
						 updateTextView("gang_name6_id", -1, -1, -1, -1, null, "", true,"GangLieBiao");
						 updateTextView("gang_level6_id", -1, -1, -1, -1, null, "", true,"GangLieBiao");
						 updateTextView("gang_ren6_id", -1, -1, -1, -1, null, "", true,"GangLieBiao");
					 }else if(i==6){
						 updateTextView("gang_name7_id", -1, -1, -1, -1, null, "", true,"GangLieBiao");
						 updateTextView("gang_level7_id", -1, -1, -1, -1, null, "", true,"GangLieBiao");
						 updateTextView("gang_ren7_id", -1, -1, -1, -1, null, "", true,"GangLieBiao");
					 }
				}
			}
			// Shows a one-based page number; for example currPage 1 of 3 pages reads "2/3".
			updateTextView("page_id", -1, -1, -1, -1, null, (currPage+1)+"/"+maxPage, true,"GangLieBiao");
		}else{
			for(int i=0;i<7;i++){
				// The null-list branch builds the same ids from the loop index rather than
				// repeating a branch per row.
				updateTextView("gang_name"+(i+1)+"_id", -1, -1, -1, -1, null, "", true,"GangLieBiao");
				updateTextView("gang_level"+(i+1)+"_id", -1, -1, -1, -1, null, "", true,"GangLieBiao");
				updateTextView("gang_ren"+(i+1)+"_id", -1, -1, -1, -1, null, "", true,"GangLieBiao");
			}
			updateTextView("page_id", -1, -1, -1, -1, null, "1/1", true,"GangLieBiao");
		}
	}
	
	/**
	 * 查看帮派成员
	 * @param gang 帮派
	 * @param memberlist 帮派成员，第一个为帮主
	 * @param gangmanorlist 帮派领地
	 */
	public void updateTheGang(Gang gang,List<GangMember> memberlist,List<GangManor> gangmanorlist){		
		// The panel is shown before its contents change, and every field below is overwritten, so
		// nothing from an earlier gang stays.
		layers.get("TheGang").setVisibility(true);
		//帮派名称
		updateTextView("gang_name", -1, -1, -1, -1, null, gang.getGangName(), true,"TheGang");
		//领地
		if(gangmanorlist.size()<=1){
			updateTextView("gang_ld_zhuangtai", -1, -1, -1, -1, null,"无", true,"TheGang");
		}else{
			updateTextView("gang_ld_zhuangtai", -1, -1, -1, -1, null, "有", true,"TheGang");
		}
		//帮主
		updateTextView("gang_grand", -1, -1, -1, -1, null,memberlist.get(0).getMemberName(), true,"TheGang");	
		clickganggrand=memberlist.get(0);
		
		// Positions 1 and 2 count as deputies only if their getMemberZhiwu() is 1. Otherwise the
		// slot reads "暂无" and the field is set to null so a tap on it does nothing.
		if(memberlist.size()>=2){
			if(memberlist.get(1).getMemberZhiwu()==1){
				//副帮主1
				clickgangtxtfu1 = memberlist.get(1);
				updateTextView("gang_txt_fu1", -1, -1, -1, -1, null, memberlist.get(1).getMemberName(), true,"TheGang");
			}else{
				clickgangtxtfu1 = null;
				updateTextView("gang_txt_fu1", -1, -1, -1, -1, null,"暂无", true,"TheGang");
			}
		}else{
			clickgangtxtfu1 = null;
			updateTextView("gang_txt_fu1", -1, -1, -1, -1, null,"暂无", true,"TheGang");
		}
		if(memberlist.size()>=3){
			if(memberlist.get(2).getMemberZhiwu()==1){
				//副帮主2
				clickgangtxtfu2 = memberlist.get(2);
				updateTextView("gang_txt_fu2", -1, -1, -1, -1, null, memberlist.get(2).getMemberName(), true,"TheGang");
			}else{
				clickgangtxtfu2 = null;
				updateTextView("gang_txt_fu2", -1, -1, -1, -1, null, "暂无", true,"TheGang");
			}
		}else{
			clickgangtxtfu2 = null;
			updateTextView("gang_txt_fu2", -1, -1, -1, -1, null, "暂无", true,"TheGang");
		}
		//宣言
		updateTextView("gang_xuanyan", -1, -1, -1, -1, null,gang.getGangXuanyan(), true,"TheGang");
	}
	
	/**
	 * 初始化背包
	 */
	public void initBackpack() {
		// Stall layer for another player's goods. It starts hidden, and while it is visible the
		// touch handler routes all finger-up taps to it.
		Layer layer = new Layer();
		layer.setId("SellGoods");
		/** 背包 摆摊主 */
		initImageView("gang_bg_fu2.png",null,  24, 26, 438, 298, layer); 
		// This corner image is the only frame piece whose x subtracts sell_X, so it moves together
		// with the slots.
		initImageView("gang_border2_fu2.png", null,  380-sell_X, 11, 78, 76, layer); 
		initImageView("gang_border6u_fu2.png", null,  90, 22, 4, 164, layer);
		initImageView("gang_border1_fu2.png", null,  257, 11, 73, 76, layer);
		initImageView("gang_border5l_fu2.png", null,  20, 85, 368, 4, layer);	
		initImageView("gang_border5r_fu2.png", null,  321, 85, 368, 4, layer);
		initImageView("gang_border4_fu2.png", null,  20, 450, 17, 18, layer);
		initImageView("gang_border3_fu2.png", null,  307, 450, 17, 18, layer);
		initImageView("gang_border6d_fu2.png", null,  40, 464, 4, 267, layer);
		/** 关闭按钮 */
		initImageView("btn_closeup.png", "chat_SellGoods_Close",  662-sell_X, 6, 52, 53, layer);		
		initImageView("backpack_brushes.png", null,  449-sell_X, 45, 38, 206, layer);
		initTextView("XXXXX的摆摊物品", "chat_UserName", 466-sell_X, 45, 16, 150, -1, 12, true, layer);
		initImageView("op_head4_logo.png", "chat_UserLogo",  408-sell_X, 33, 51, 51, layer);
		//摆摊物品
		int backpackgoodid_x = 0,backpackgoodid_y=0,backpackgoodkid_x=0,backpackgoodkid_y=0;
		// Sixteen slots in a 4 by 4 grid with a 68 pixel column step; row tops are at 90, 145, 200
		// and 255. For example slot 6 (i = 5) is in row 2 at x = 1 * 68 + 408 - 368 = 108, y =
		// 145.
		for(int i=0;i<16;i++){
			if(i<4){
				backpackgoodid_x  = i*68 + 412;
				backpackgoodid_y  = 94;
				backpackgoodkid_x  = i*68 + 408;
				backpackgoodkid_y  = 90;
			}else if(i<8) {//第二排
				backpackgoodid_x  = (i-4)*68 + 412;
				backpackgoodkid_x  = (i-4)*68 + 408;
				backpackgoodid_y  = 149;
				backpackgoodkid_y  = 145;
			}else if(i<12){//第三排
				backpackgoodid_x  = (i-8)*68 + 412;
				backpackgoodkid_x  = (i-8)*68 + 408;
				backpackgoodid_y  = 204;
				backpackgoodkid_y  = 200;
			}else if(i<16){//第四排
				backpackgoodid_x  = (i-12)*68 + 412;
				backpackgoodkid_x  = (i-12)*68 + 408;
				backpackgoodid_y  = 259;
				backpackgoodkid_y  = 255;
			}
			// Each slot has a frame (the position clickSelectKColor reads), an item image and a
			// quantity label, all numbered from 1; the touch handler accepts either the image or
			// the label as the tap target.
			initImageView("backpack_Goods.png", "backpack_Goods"+(i+1)+"_box_id",   backpackgoodkid_x-sell_X, backpackgoodkid_y, 51, 51, layer);
			initImageView("backpack_Goods.png", "backpack_"+(i+1)+"_id",   backpackgoodkid_x-sell_X, backpackgoodkid_y, 51, 51, layer);
			initTextView("1", "backpack_goods"+(i+1)+"_quantity_id",   backpackgoodid_x-2-sell_X, backpackgoodid_y+24, 17, 45, -1, 11, 1, true, layer);
			
		}
		// The selection frame starts at the last slot's position and hidden; clickSelectKColor
		// moves it onto the chosen slot and shows it.
		initImageView("backpack_Goods2.png", "backpack_Goods_k_id",   backpackgoodkid_x-sell_X, backpackgoodkid_y, 51, 51, false,layer);
		//物品名称栏
		initImageView("backpack_Enter1.png", "backpack_sellgoods_name_bg_id",   402-sell_X, 322, 29, 118, true, layer);
		// Name, price, quantity and silver fields start as single spaces and are filled by
		// clickSellGood and updateBackpack.
		initTextView(" ", "backpack_sellgoods_name_id", 405-sell_X, 323, 29, 113, Color.GREEN, 12, 0, true, layer);
		//物品价格底色
		initImageView("backpack_words10.png", "backpack_sellgoods_price_picture_id",   530-sell_X, 324, 21, 42, true,layer);
		initImageView("backpack_Enter3.png", "backpack_sellgoods_price_bg_id",   575-sell_X, 322, 29, 106, true,layer);
		initTextView(" ", "backpack_sellgoods_price_id", 579-sell_X, 324, 29, 106, -1, 11, -1, true, layer);
		//实际购买量底色+显示值
		initImageView("backpack_Press2.png", "truebuy_bg_id",   402-sell_X, 368, 29, 110, true,layer);
		initImageView("chat_querengoumai.png", "truebuy_picture_id",   414-sell_X, 372, 19, 81, true,layer);
		initImageView("chat_goumaishuliang.png", "backpack_buynumber_id",   530-sell_X, 372, 21, 98, true,layer);
		// Both the quantity box and its text are tap targets that open the external number entry.
		initImageView("backpack_Enter4.png", "SellGood_Enter4",   633-sell_X, 370, 26, 43, layer);
		initTextView(" ", "SellGood_numId_text", 633-sell_X, 372, 16, 40, -1, 10, 0, true, layer);
		//仙缘银两
		initImageView("chat_xianyouyinliang.png", null,   414-sell_X, 417, 23, 94, layer);
		initImageView("backpack_Enter2.png", "backpack_silver_bg_id",   525-sell_X, 415, 29, 155, layer);
		initTextView(" ", "backpack_silver_id", 528-sell_X, 417, 29, 88, -1, 11, -1, true, layer);
		
		addLayer(layer);
		layers.get("SellGoods").setVisibility(false);
	}

	
	/*
	 * 初始化物品介绍界面（宝石+其他）
	 */
	public void initGemOrOther() {
		// Gem and other-item panel. The running cursor goes 66 + 36 = 102 for the icon row, then
		// +53 = 155 for the description, then the measured description height plus 5, then 18 per
		// bonus line.
		Layer layer = new Layer();
		layer.setId("GemOrotherInformation");
		int infosX = 334, infosY = 86,  fontSize = 10 ;
		goodsInformationHeightNO=66;
		initImageView("gang_bg9_fu3.png", "GemOrOther_bg_id", infosX, infosY, 20, 145, layer);
		initImageView("gang_jiao9lu_fu3.png", null, infosX, infosY, 11, 6, layer);
		initImageView("gang_border9u_fu3.png", null, 340, infosY, 11, 133, layer);
		initImageView("gang_jiao9ru_fu3.png", null, 473, infosY, 11, 6, layer);
		initImageView("gang_border9l_fu3.png", "GemOrOther_bg_l", infosX, 97, 20, 2, layer);
		initImageView("gang_border9r_fu3.png", "GemOrOther_bg_r", 477, 97, 20, 2, layer);
		initImageView("gang_jiao9ld_fu3.png", "GemOrOther_bg_ld", infosX, 106, 11, 6, layer);
		initImageView("gang_jiao9rd_fu3.png", "GemOrOther_bg_rd", 473, 106, 11, 6, layer);
		initImageView("gang_border9d_fu3.png", "GemOrOther_bg_d", 340, 106, 11, 133, layer);
		
		goodsInformationHeightNO=goodsInformationHeightNO+36;
		//物品底框
		initImageView("backpack_Goods.png", null,  347, goodsInformationHeightNO, 51, 51, layer);
		//物品图标
		initImageView("item1112.png", "GemOrOther_goodLogo",  347, goodsInformationHeightNO, 51, 51, layer);
		//物品名称及类型
		initTextView("生命石", "GemOrOther_NameId", 411, goodsInformationHeightNO+5, 36, 63, Color.GREEN, fontSize, true, layer);
		initTextView("（技能书）", "GemOrOther_type_textId", 411, goodsInformationHeightNO+29, 18, 152, Color.GRAY, 9, false, layer);
		
		goodsInformationHeightNO=goodsInformationHeightNO+53;
		String str = "用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落";
		initTextView(str, "GemOrOther_InfoId", 344, goodsInformationHeightNO, 21, 120, Color.GRAY, 9, true, layer);
		// The description view is looked up again so its wrapped height can be measured, which
		// pushes the bonus lines below however many lines it takes.
		TextView text = (TextView)layer.viewMap.get("GemOrOther_InfoId");
		goodsInformationHeightNO=goodsInformationHeightNO+
				TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth())+5;
		
		//物品额外属性
		initTextView("攻击：+9999", "GemOrOther_bonus1Id", 350, goodsInformationHeightNO, 20, 120, -1, fontSize, false, layer);
		goodsInformationHeightNO=goodsInformationHeightNO+18;
		initTextView("防御：+9999", "GemOrOther_bonus2Id", 350, goodsInformationHeightNO, 20, 120, -1, fontSize, false, layer);
		goodsInformationHeightNO=goodsInformationHeightNO+18;
		initTextView("敏捷：+9999", "GemOrOther_bonus3Id", 350, goodsInformationHeightNO, 20, 120, -1, fontSize, false, layer);

		addLayer(layer);
		layers.get("GemOrotherInformation").setVisibility(false);
		// Resetting here keeps the next layout method from starting at this panel's final y.
		goodsInformationHeightNO=0;
	}
	
	/*
	 * 摆摊宠物信息
	 */
	public void initSellPetInformation() {
		// Pet details panel with a fixed upper block and ten skill rows in two columns, 21 pixels
		// apart from y 318. updateSellPetInformation later shrinks the background to the last
		// skill row it uses.
		Layer layer = new Layer();
		layer.setId("SellPetInformation");
		int infosX = 334, infosY = 86,  fontSize = 10 ;
		initImageView("gang_bg9_fu4.png", "SellPet_bg_id", infosX, infosY, 374, 186, layer);
	    initImageView("gang_jiao9lu_fu4.png", null, infosX, infosY, 11, 6, layer);
	    initImageView("gang_border9u_fu4.png", null, 340, infosY, 11, 175, layer);
	    initImageView("gang_jiao9ru_fu4.png", null, 514, infosY, 11, 6, layer);
	    initImageView("gang_border9l_fu4.png", "SellPet_bg_l",     infosX, 97, 374, 2, layer);
	    initImageView("gang_border9r_fu4.png", "SellPet_bg_r", 518, 97, 774, 2, layer);
	    initImageView("gang_jiao9ld_fu4.png", "SellPet_bg_ld",  infosX, 460, 11, 6, layer);
	    initImageView("gang_jiao9rd_fu4.png", "SellPet_bg_rd", 514, 460, 11, 6, layer);
	    initImageView("gang_border9d_fu4.png", "SellPet_bg_d",  340, 460, 11, 175, layer);

	    initImageView("backpack_Goods.png", null,  347, 102, 51, 51, layer);
	    initImageView("item1112.png", "SellPet_goodLogo", 347, 102, 51, 51, layer);
	    //宠物名称：
	    initTextView("桃花妖", "SellPet_name", 407, 104, 20, 100, Color.YELLOW, fontSize, true, layer);
	    initTextView("等级：32级", "SellPet_lv", 407, 126, 20, 100, Color.YELLOW, 8, true, layer);
	    initTextView("携带等级：1级", "SellPet_lv2", 407, 147, 20, 100, Color.GRAY, 8, true, layer);
	    initTextView("宠物属性：", null,  341, 170, 20, 100, Color.YELLOW, fontSize, true, layer);
	    initTextView("攻击：9999", "SellPet_attack", 341, 194, 20, 85, Color.rgb(0,255,211), fontSize, true, layer);
	    initTextView("防御：9999", "SellPet_fangyu", 433, 194, 20, 85, Color.rgb(0,255,211), fontSize, true, layer);
	    initTextView("气血：9999", "SellPet_qixue", 341, 214, 20, 85, Color.rgb(0,255,211), fontSize, true, layer);
	    initTextView("精神：9999", "SellPet_jingshen", 433, 214, 20, 85, Color.rgb(0,255,211), fontSize, true, layer);
	    initTextView("宠物星级：3/5", "SellPet_starlv", 341, 236, 20, 120, Color.YELLOW, fontSize, true, layer);
	    // Five star images at about 29 pixel spacing; the update swaps the first advanced-level
	    // count of them to the filled image.
	    initImageView("pet_Star1.png", "SellPet_star1",  351, 261, 22, 20, true, layer);
	    initImageView("pet_Star1.png", "SellPet_star2",  379, 261, 22, 20, true, layer);
	    initImageView("pet_Star1.png", "SellPet_star3",  408, 261, 22, 20, true, layer);
	    initImageView("pet_Star1.png", "SellPet_star4",  437, 261, 22, 20, true, layer);
	    initImageView("pet_Star1.png", "SellPet_star5",  466, 261, 22, 20, true, layer);
	    initTextView("拥有技能：", "SellPet_skill", 341, 291, 20, 100, Color.YELLOW, fontSize, false, layer);
	    // Three-character skill names carry a full-width space after the colon so their values
	    // line up with the four-character names; the update method keeps that padding for the same
	    // skills.
	    initTextView("七修剑气：0", "SellPet_skill1", 341, 318, 20, 85, Color.parseColor("#ff58e2"), 9, false, layer);
	    initTextView("落日神箭：0", "SellPet_skill2", 432, 318, 20, 85, Color.parseColor("#ff58e2"), 9, false, layer);
	    initTextView("菩提指：　0", "SellPet_skill3", 341, 339, 20, 85, Color.parseColor("#ff58e2"), 9, false, layer);
	    initTextView("五雷咒：　0", "SellPet_skill4", 432, 339, 20, 85, Color.parseColor("#ff58e2"), 9, false, layer);
	    initTextView("天女散花：0", "SellPet_skill5", 341, 360, 20, 85, Color.parseColor("#ff58e2"), 9, false, layer);
	    initTextView("妙手回春：0", "SellPet_skill6", 432, 360, 20, 85, Color.parseColor("#ff58e2"), 9, false, layer);
	    initTextView("烈火鞭：　0", "SellPet_skill7", 341, 381, 20, 85, Color.parseColor("#ff58e2"), 9, false, layer);
	    initTextView("灵蝠五式：0", "SellPet_skill8", 432, 381, 20, 85, Color.parseColor("#ff58e2"), 9, false, layer);
	    initTextView("六道轮回：0", "SellPet_skill9", 341, 402, 20, 85, Color.parseColor("#ff58e2"), 9, false, layer);
	    initTextView("莲花心法：0", "SellPet_skill10", 432, 402, 20, 85, Color.parseColor("#ff58e2"), 9, false, layer);


		addLayer(layer);
		layers.get("SellPetInformation").setVisibility(false);
		// This layout does not move the cursor, but resetting it keeps the same rule as the other
		// panel builders.
		goodsInformationHeightNO=0;
	}
	
	
	/*
	 * 初始化所有物品的介绍界面（除宝石和其他书）
	 */
	public void initGoodsInformationNo() {
		// Equipment details panel. The cursor puts the name at 99, the use level at 124, the
		// equipped line at 149 and the description at 174, then adds the measured description
		// height plus 5 before the socket count.
		Layer layer = new Layer();
		layer.setId("GoodsInformationNo");
		int infosX = 334, infosY = 86,  fontSize = 10 ;
		goodsInformationHeightNO=66;
		initImageView("gang_bg9.png", "backageBjId", infosX, infosY, 20, 167, layer);
		initImageView("gang_jiao9lu.png", null, infosX, infosY, 11, 6, layer);
		initImageView("gang_border9u.png", null, 340, infosY, 11, 155, layer);
		initImageView("gang_jiao9ru.png", null, 495, infosY, 11, 6, layer);
		initImageView("gang_border9l.png", "backageBjId_l", infosX, 97, 20, 2, layer);
		initImageView("gang_border9r.png", "backageBjId_r", 499, 97, 20, 2, layer);
		initImageView("gang_jiao9ld.png", "backageBjId_ld", infosX, 106, 11, 6, layer);
		initImageView("gang_jiao9rd.png", "backageBjId_rd", 495, 106, 11, 6, layer);
		initImageView("gang_border9d.png", "backageBjId_d", 340, 106, 11, 155, layer);
		
		goodsInformationHeightNO=goodsInformationHeightNO+33;
		//物品底框
		initImageView("backpack_Goods.png", "goodIcoBjId",  440, goodsInformationHeightNO, 51, 51, layer);
		//物品图标
		initImageView("item1112.png", "goodIcoId",  440, goodsInformationHeightNO, 51, 51, layer);
		//物品名称
		initTextView("天禅宝宝剑", "goodsNameId", 344, goodsInformationHeightNO, 18, 152, Color.GREEN, 11, true, layer);
		goodsInformationHeightNO=goodsInformationHeightNO+25;
		//使用等级
		initTextView("使用等级：35", "leaveStrId", 344, goodsInformationHeightNO, 15, 152, Color.WHITE, fontSize, true, layer);
		//正在使用
		goodsInformationHeightNO=goodsInformationHeightNO+25;
		initTextView("（未装备）", "isUsing", 344, goodsInformationHeightNO, 15, 152, Color.rgb(128, 142, 153), fontSize, true, layer);
		//介绍
		goodsInformationHeightNO=goodsInformationHeightNO+25;
		String str = "刀身上有双凤戏月的图案，使用时藏身于刀中的凤凰会喷出烈焰灼伤敌。";
		initTextView(str, "goodsInfoStrId", 344, goodsInformationHeightNO, 147, 152, Color.GRAY, fontSize, true, layer);
		
		// The description height is measured from the wrapped text, so longer text pushes
		// everything under it down.
		TextView text = (TextView)layer.viewMap.get("goodsInfoStrId");
		goodsInformationHeightNO=goodsInformationHeightNO+
				TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth())+5;
		//镶嵌孔数
		initTextView("镶嵌孔数：5/5", "qiankongId", 344, goodsInformationHeightNO, 147, 125, Color.YELLOW, 11, true, layer);
		goodsInformationHeightNO=goodsInformationHeightNO+25;
		//镶嵌物图标  隐藏 显示 填充
		initImageView("backpack_66.png", "xiangqian1Id", 344, goodsInformationHeightNO, 30, 29, false, layer);
		initImageView("backpack_66.png", "xiangqian2Id", 374, goodsInformationHeightNO, 30, 29, false, layer);
		initImageView("backpack_66.png", "xiangqian3Id", 404, goodsInformationHeightNO, 30, 29, false, layer);
		initImageView("backpack_66.png", "xiangqian4Id", 434, goodsInformationHeightNO, 30, 29, false, layer);
		initImageView("backpack_66.png", "xiangqian5Id", 464, goodsInformationHeightNO, 30, 29, false, layer);
		//攻击
		goodsInformationHeightNO=goodsInformationHeightNO+30;
		// Each stat has a main value view and an "_f" view 76 pixels to the right, where a
		// percentage added on top is shown on the same row.
		initTextView("攻击： 9999", "gongjiId", 344, goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false, layer);
		initTextView("（+9999）", "gongjiId_f", 420, goodsInformationHeightNO, 20, 71, Color.rgb(0,255,211), fontSize, false, layer);
		//暴击
		goodsInformationHeightNO=goodsInformationHeightNO+22;
		initTextView("暴击：9999", "baojiId", 344, goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false, layer);
		initTextView("（+9999）", "baojiId_f", 420, goodsInformationHeightNO, 20, 71, Color.rgb(0,255,211), fontSize, false, layer);
		//敏捷
		goodsInformationHeightNO=goodsInformationHeightNO+22;
		initTextView("敏捷： 9999", "minjieId", 344, goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false, layer);
		initTextView("（+9999）", "minjieId_f", 420, goodsInformationHeightNO, 20, 71, Color.rgb(0,255,211), fontSize, false, layer);
		//防御
		goodsInformationHeightNO=goodsInformationHeightNO+22;
		initTextView("防御： 9999", "fangyuId", 344, goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false, layer);
		initTextView("（+9999）", "fangyuId_f", 420, goodsInformationHeightNO, 20, 71, Color.rgb(0,255,211), fontSize, false, layer);
		//医疗
		goodsInformationHeightNO=goodsInformationHeightNO+22;
		initTextView("医疗： 9999", "yiliaoId", 344, goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false, layer);
		initTextView("（+9999）", "yiliaoId_f", 420, goodsInformationHeightNO, 20, 71, Color.rgb(0,255,211), fontSize, false, layer);
		//幸运
		goodsInformationHeightNO=goodsInformationHeightNO+22;
		// Luck has no "_f" partner and spans the full panel width.
		initTextView("（幸运+99%）", "xingyunId", 344, goodsInformationHeightNO, 147, 152, Color.rgb(0,255,211), fontSize, false, layer);


		addLayer(layer);
		layers.get("GoodsInformationNo").setVisibility(false);
		goodsInformationHeightNO=0;
	}

	/**
	 * 交易选择
	 * @param layid
	 */
	public void updateBackpack(RoleInformation sellgoods,String layid){
		// The stall list and seller are stored in fields because the later slot taps and the
		// purchase read them from there.
		backpackSell = sellgoods.getBacksellgoodslist();
		userBySell = sellgoods.getLocalUsers();
		updateTextView("chat_UserName", -1, -1, -1, -1, null, userBySell.getUserNickname()+"", true,layid);
		// The seller's avatar image name is built as "op_head" plus the logo value plus
		// "_logo.png".
		updateImageView("chat_UserLogo", -1, -1, -1, -1, "op_head"+userBySell.getUserLogo()+"_logo.png", true, layid);
		if (backpackSell!=null) {
			// All 16 slots are written every time, so a shorter list hides the slots left over
			// from a longer earlier stall. Entries beyond 16 are never shown.
			for (int i = 0; i < 16; i++) {
				if(backpackSell.size()>i){
					// The icon uses the four-character goods number prefix, so every listed number
					// needs at least four digits.
					updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1,  "item"+backpackSell.get(i).getGoodsNumber().toString().substring(0,4) +".png", true,layid);
					TextView tv =  (TextView) layers.get(layid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id");
					tv.setText(""+backpackSell.get(i).getSellQuality());
					tv.setVisibility(true);
				}else{
					updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, null, false,layid);
					layers.get(layid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
				}
			}
		}else{
			for (int i = 0; i < 16; i++) {
				updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, null, false,layid);
				layers.get(layid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
			}
		}
		//仙缘银两
		UserService us = new UserService();
		Users localuser = us.queryUser(UserData.userId);
		if(localuser!=null){
			String silversize = localuser.getUserSilver().toString();
			// Adds thousands separators by slicing the decimal string; for example 45000 becomes
			// "45,000" and 1234567 becomes "1,234,567". A value of a billion or more keeps all its
			// leading digits in the first group, for example 1234567890 gives "1234,567,890".
			if(localuser.getUserSilver()>999&&localuser.getUserSilver()<=999999){
				updateTextView("backpack_silver_id", -1, -1, -1, -1, null, 
						 silversize.substring(0, silversize.length()-3)
						 +","+silversize.substring(silversize.length()-3, silversize.length()), true,layid);
			}else if(localuser.getUserSilver()>999999){
				updateTextView("backpack_silver_id", -1, -1, -1, -1, null, 
						 silversize.substring(0, silversize.length()-6)
						 +","+silversize.substring(silversize.length()-6, silversize.length()-3)
						 +","+silversize.substring(silversize.length()-3, silversize.length()), true,layid);
			}else{
				// Values of 999 or less are shown unformatted, and only this branch also sets the
				// text's y to 419.
				updateTextView("backpack_silver_id", -1, 419, -1, -1, null, silversize, true,layid);
			}
		}
	}
	
	/**
	 * 添加物品K位
	 */
	public void clickSelectKColor(int i){
		// i is the one-based slot number. The frame's stored x and y are run through the
		// activity's getReversalPixel_X/Y before being set on the selection frame.
		ImageView iv =  (ImageView) layers.get("SellGoods").viewMap.get("backpack_Goods"+i+"_box_id");//背包底图ID
		updateImageView("backpack_Goods_k_id", GameActivity.gameActivity.getReversalPixel_X(iv.getX()), GameActivity.gameActivity.getReversalPixel_Y(iv.getY()), -1, -1, null, true,"SellGoods");
	}
	
	/**
	 * 单击摆摊物品
	 */
	public void clickSellGood(int clickid){
		// Cleared first, so tapping an empty slot leaves nothing selected and later purchase
		// attempts show the "please choose" message.
		clickgoodsell = null;
		// clickid is the zero-based index; the selection frame uses clickid + 1 to match the
		// one-based slot ids.
		if(backpackSell!=null&&backpackSell.size()>clickid){
			clickSelectKColor(clickid+1);
			clickgoodsell = backpackSell.get(clickid);
			//物品名称更新
			TextView goodsname = (TextView) layers.get("SellGoods").viewMap.get("backpack_sellgoods_name_id");
			goodsname.setText(clickgoodsell.getGoodsName());
			// A goods colour of 0 is treated as unset and shown as white; any other value is used
			// directly as the text colour.
			if(clickgoodsell.getGoodsColor() == 0){
				goodsname.setColor(Color.WHITE);
			}else{
				goodsname.setColor(clickgoodsell.getGoodsColor());
			}
			//摆摊单价
			TextView goodsprice = (TextView) layers.get("SellGoods").viewMap.get("backpack_sellgoods_price_id");
			goodsprice.setText(""+clickgoodsell.getSellPrice());
			//购买数量
			TextView goodsnum = (TextView) layers.get("SellGoods").viewMap.get("SellGood_numId_text");
			// Quantity defaults to everything the seller listed; edittext can lower it later.
			buynum = clickgoodsell.getSellQuality();
			goodsnum.setText(buynum+"");
			
			// Once the stall fields are filled, the matching detail panel is shown and its data
			// requested.
			updateClickGood(clickgoodsell);
			
		}
	}
	
	
	
	/**
	 * 更新单击物品详细信息
	 * @param clickgood
	 */
	public void updateClickGood(BackSellVO clickgood){
		// The selected good is wrapped in a one-element list inside a RoleInformation, because
		// that is the object the equipment and gem requests send.
		RoleInformation ri = new RoleInformation();
		List<BackSellVO> bplist = new ArrayList<BackSellVO>();
		bplist.add(clickgood);
		ri.setBacksellgoodslist(bplist);
		// Negative types use the equipment panel, type 12 uses the pet panel, and every other
		// type, including 0, uses the gem or other panel. Exactly one of the three panels is
		// visible afterwards.
		if(clickgood.getGoodsType()<0){//物品
			//隐藏
			layers.get("SellPetInformation").setVisibility(false);
			layers.get("GemOrotherInformation").setVisibility(false);
			//显示
			layers.get("GoodsInformationNo").setVisibility(true);
			
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackSellAction",
					"clickGoodsInformation", ri));
		}else if(clickgood.getGoodsType()>0&&clickgood.getGoodsType()==12){//宠物
			//显示
			layers.get("SellPetInformation").setVisibility(true);
			layers.get("GemOrotherInformation").setVisibility(false);
			layers.get("GoodsInformationNo").setVisibility(false);
			// The pet request sends only getFunctionType() in para1 instead of the whole good.
			Parameter parameter = new Parameter();
			parameter.setPara1(clickgood.getFunctionType());
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackSellAction",
					"clickSellPetInformation", parameter));
		}else{//宝石或其他
			//隐藏
			layers.get("SellPetInformation").setVisibility(false);
			layers.get("GoodsInformationNo").setVisibility(false);
			//显示
			layers.get("GemOrotherInformation").setVisibility(true);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackSellAction",
					"clickGemOrotherInformation", ri));
		}
	}
	
	/** 
	 * 更新宝石或其他显示详细信息
	 * @param layid
	 */
	public void updateGemOrOther(BackSellVO clickgood,List<BackpackBonusInformation> bbi,String layid){
		// The colour is kept as a decimal string because updateTextView parses colours with
		// Integer.parseInt.
		String fontcolor = clickgood.getGoodsColor().toString();
		goodsInformationHeightNO=66;
		goodsInformationHeightNO=goodsInformationHeightNO+36;
		
		// Icon from the four-character goods number prefix, the same as the stall slots.
		updateImageView("GemOrOther_goodLogo", -1, -1, -1, -1,  "item"+clickgood.getGoodsNumber().toString().substring(0,4) +".png", true, layid);
		
		// Type 9 shows the name in the goods colour at 102 + 10 = 112 and hides the type caption;
		// other types take the else branch.
		if(clickgood.getGoodsType() == 9){//宝石
			updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO+10, -1, -1, fontcolor,clickgood.getGoodsName(), true, layid);
			updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO+10, -1, -1, null, null, false, layid);
			
			// The description starts at 155; the measured wrapped height plus 5 then moves the
			// cursor past it.
			goodsInformationHeightNO=goodsInformationHeightNO+53;
			updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1, null, null, true, layid);
			TextView text = (TextView)layers.get(layid).viewMap.get("GemOrOther_InfoId");
			text.setText(clickgood.getGoodsDescription());
			goodsInformationHeightNO=goodsInformationHeightNO+
					TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth())+5;
			
			// Bonus lines start 12 pixels below the description; a single bonus goes 12 lower
			// still.
			goodsInformationHeightNO=goodsInformationHeightNO+12;
			//物品额外属性
			List<BackpackBonusInformation> goodsbonus = bbi;
			if(goodsbonus != null){
				// Only lists of exactly one, two or three entries are drawn; any other size leaves
				// the bonus lines as the previous item left them.
				if(goodsbonus.size() == 1){
					String typename="";
					// The first entry's type picks one of three labels (1, 4, 5); any other type
					// leaves the label empty but still shows the value with a percent sign.
					if(goodsbonus.get(0).getBonusType() == 1){
						typename="气血";
					}else if(goodsbonus.get(0).getBonusType() == 4){
						typename="攻击";
					}else if(goodsbonus.get(0).getBonusType() == 5){
						typename="防御";
					}
					goodsInformationHeightNO=goodsInformationHeightNO+12;
					// Line one takes the goods colour and is widened to 120; lines two and three
					// are hidden.
					updateTextView("GemOrOther_bonus1Id", 350, goodsInformationHeightNO, -1, 120, fontcolor,
							typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true, layid);
					updateTextView("GemOrOther_bonus2Id", 350, goodsInformationHeightNO, -1, -1, null, null, false, layid);
					updateTextView("GemOrOther_bonus3Id", 350, goodsInformationHeightNO, -1, -1, null, null, false, layid);
				}else if(goodsbonus.size() == 2){
					String typename="";
					if(goodsbonus.get(0).getBonusType() == 1){
						typename="气血";
					}else if(goodsbonus.get(0).getBonusType() == 4){
						typename="攻击";
					}else if(goodsbonus.get(0).getBonusType() == 5){
						typename="防御";
					}
					
					updateTextView("GemOrOther_bonus1Id", 350, goodsInformationHeightNO, -1, 120, fontcolor,
							typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true, layid);
					
					// The second entry's label comes from a different set of type codes (2, 6, 9)
					// and sits 20 pixels below the first.
					String typename2="";
					if(goodsbonus.get(1).getBonusType() == 2){
						typename2="精神";
					}else if(goodsbonus.get(1).getBonusType() == 6){
						typename2="暴击";
					}else if(goodsbonus.get(1).getBonusType() == 9){
						typename2="医疗";
					}
					
					goodsInformationHeightNO=goodsInformationHeightNO+20;
					updateTextView("GemOrOther_bonus2Id", 350, goodsInformationHeightNO, -1, 120, fontcolor,
							typename2+"："+"+"+goodsbonus.get(1).getBonusValue()+"%", true, layid);
					updateTextView("GemOrOther_bonus3Id", 350, goodsInformationHeightNO, -1, -1, null, null, false, layid);
				}else if(goodsbonus.size() == 3){
					String typename="";
					if(goodsbonus.get(0).getBonusType() == 1){
						typename="气血";
					}else if(goodsbonus.get(0).getBonusType() == 4){
						typename="攻击";
					}else if(goodsbonus.get(0).getBonusType() == 5){
						typename="防御";
					}
					
					updateTextView("GemOrOther_bonus1Id", 350, goodsInformationHeightNO, -1, 120, fontcolor,
							typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true, layid);
					
					String typename2="";
					if(goodsbonus.get(1).getBonusType() == 2){
						typename2="精神";
					}else if(goodsbonus.get(1).getBonusType() == 6){
						typename2="暴击";
					}else if(goodsbonus.get(1).getBonusType() == 9){
						typename2="医疗";
					}
					
					// With three bonuses the lines are 18 pixels apart instead of 20.
					goodsInformationHeightNO=goodsInformationHeightNO+18;
					updateTextView("GemOrOther_bonus2Id", 350, goodsInformationHeightNO, -1, 120, fontcolor,
							typename2+"："+"+"+goodsbonus.get(1).getBonusValue()+"%", true, layid);
					
					// The third entry's label uses codes 8 and 3, and its value has no percent
					// sign.
					String typename3="";
					if(goodsbonus.get(2).getBonusType() == 8){
						typename3="幸运";
					}else if(goodsbonus.get(2).getBonusType() == 3){
						typename3="敏捷";
					}
					
					goodsInformationHeightNO=goodsInformationHeightNO+18;
					updateTextView("GemOrOther_bonus3Id", 350, goodsInformationHeightNO, -1, 120, fontcolor,
							typename3+"："+"+"+goodsbonus.get(2).getBonusValue(), true, layid);
				}
			}
		
			
			
			
		}else {
			// Non-gem names use the fixed colour string "-256" instead of the goods colour.
			String fontcolor1 = "-256";
			// Type 11 lifts the name to 104 and shows the type caption under it at 128; other
			// types hide the caption and put the name at 112.
			if(clickgood.getGoodsType()==11){
				updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO+2, -1, -1, fontcolor1,clickgood.getGoodsName(), true, layid);
				updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO+26, -1, -1, null, null, true, layid);
			}else{
				updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO+10, -1, -1, fontcolor1,clickgood.getGoodsName(), true, layid);
				updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO+10, -1, -1, null, null, false, layid);
			}
			
			goodsInformationHeightNO=goodsInformationHeightNO+53;
			updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1, null, null, true, layid);
			TextView text = (TextView)layers.get(layid).viewMap.get("GemOrOther_InfoId");
			text.setText(clickgood.getGoodsDescription());
			goodsInformationHeightNO=goodsInformationHeightNO+
					TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth())+5;
			
			goodsInformationHeightNO=goodsInformationHeightNO+12;
			// Type 1 reads bonus rows from the local goods bonus service by goods number, instead
			// of the bonus list passed in.
			if(clickgood.getGoodsType()==1){
				GoodsBonusInformationService gbis = new GoodsBonusInformationService();
				List<GoodsBonusInformation> goodsbonus = gbis.getGoodsBonusInformationAsGoodsnumber(clickgood.getGoodsNumber().toString());
				if(goodsbonus!=null){
					if(goodsbonus.size()==1){
						String typename = "";
						if(goodsbonus.get(0).getBonusType() == 1){
							typename="气血";
						}else if(goodsbonus.get(0).getBonusType() == 2){
							typename="精神";
						}
						
						goodsInformationHeightNO=goodsInformationHeightNO+24;
						updateTextView("GemOrOther_bonus1Id", 350, goodsInformationHeightNO, -1, 120, fontcolor1,
								"效果："+typename+"+"+goodsbonus.get(0).getBonusValue(), true, layid);
						updateTextView("GemOrOther_bonus2Id", 350, goodsInformationHeightNO, -1, -1, null, null, false, layid);
						updateTextView("GemOrOther_bonus3Id", 350, goodsInformationHeightNO, -1, -1, null, null, false, layid);
					}else if(goodsbonus.size()==2){
						String typename = "";
						
						// With two bonuses the "效果：" label is narrowed to 40 and the two values
						// are stacked to its right at x 393, 10 pixels above and 12 below the
						// label's y.
						goodsInformationHeightNO=goodsInformationHeightNO+24;
						updateTextView("GemOrOther_bonus1Id", 350, goodsInformationHeightNO, -1, 40, fontcolor1,
								"效果：", true, layid);
						if(goodsbonus.get(0).getBonusType() == 1){
							typename = "气血";
						}
						String typename2 = "";
						if(goodsbonus.get(1).getBonusType() == 2){
							typename2 = "精神";
						}
						
						// Goods number 1506 shows two fixed full-restore texts instead of the
						// stored bonus values.
						if(clickgood.getGoodsNumber()==1506){
							updateTextView("GemOrOther_bonus2Id", 393, goodsInformationHeightNO-10, -1, 120, fontcolor1,
									"气血补满", true, layid);
							updateTextView("GemOrOther_bonus3Id", 393, goodsInformationHeightNO+12, -1, 120, fontcolor1,
									"精神补满", true, layid);
						}else{
							updateTextView("GemOrOther_bonus2Id", 393, goodsInformationHeightNO-10, -1, 120, fontcolor1,
									typename+"+"+goodsbonus.get(0).getBonusValue(), true, layid);
							updateTextView("GemOrOther_bonus3Id", 393, goodsInformationHeightNO+12, -1, 120, fontcolor1,
									typename2+"+"+goodsbonus.get(1).getBonusValue(), true, layid);
						}
					}
				}
			}else{
				// Other non-gem types get one usage line chosen by goods number. Numbers not
				// listed leave the text after the colon empty.
				goodsInformationHeightNO=goodsInformationHeightNO+24;
				String yongtuinfo = "";
				if(clickgood.getGoodsNumber()==1507){
					yongtuinfo = "捕捉宠物";
				}else if(clickgood.getGoodsNumber()==1508){
					yongtuinfo = "经验翻倍";
				}else if(clickgood.getGoodsNumber()==1509){
					yongtuinfo = "悟性值+10";
				}else if(clickgood.getGoodsNumber()==1510){
					yongtuinfo =  "地图间飞行";
				}else if(clickgood.getGoodsNumber()==1511){
					yongtuinfo =  "增加帮派NPC攻击值";
					goodsInformationHeightNO = goodsInformationHeightNO - 20;
				}else if(clickgood.getGoodsNumber()==1512){
					yongtuinfo =  "增加帮派NPC防御值";
					goodsInformationHeightNO = goodsInformationHeightNO - 20;
				}else if(clickgood.getGoodsNumber()==1513){
					yongtuinfo =  "增加帮派NPC气血值";
					goodsInformationHeightNO = goodsInformationHeightNO - 20;
				}else if(clickgood.getGoodsNumber()==1514){
					yongtuinfo =  "创建帮派";
				}else if(clickgood.getGoodsNumber()==1517){
					yongtuinfo =  "悟性值+100";
				}else if(clickgood.getGoodsNumber()==1518){
					yongtuinfo =  "银两+5000";
				}else if(clickgood.getGoodsNumber()==1516){
					yongtuinfo =  "银两+30000";
				}
				//技能书
				if(clickgood.getGoodsType()==11){
					yongtuinfo =  "学习技能";
				}else if(clickgood.getGoodsType()==14){
					yongtuinfo =  "装备合成";
				}
				updateTextView("GemOrOther_bonus1Id", 350, goodsInformationHeightNO, -1, 120, "-256",
						"用途："+yongtuinfo, true, layid);
				updateTextView("GemOrOther_bonus2Id", 350, goodsInformationHeightNO, -1, -1, null, null, false, layid);
				updateTextView("GemOrOther_bonus3Id", 350, goodsInformationHeightNO, -1, -1, null, null, false, layid);
			}
			
		}
		
		/** 更新物品边框底色 */
		updateImageView("GemOrOther_bg_id", -1, -1, 205, -1, null, true, layid);
		updateImageView("GemOrOther_bg_l", -1, -1, 194, -1, null, true, layid);
		updateImageView("GemOrOther_bg_r", -1, -1, 194, -1, null, true, layid);
		updateImageView("GemOrOther_bg_ld", -1, 291, -1, -1, null, true, layid);
		updateImageView("GemOrOther_bg_rd", -1, 291, -1, -1, null, true, layid);
		updateImageView("GemOrOther_bg_d", -1, 291, -1, -1, null, true, layid);
		// The cursor is reset so the next layout starts cleanly.
		goodsInformationHeightNO=0;
	}
	

	/*更新摆摊宠物详细信息*/
	public void updateSellPetInformation(RoleInformation clickpet,String layid){
		/**宠物信息 等级 星级 四属性 拥有技能*/
		UserPet userpet = clickpet.getUserpetlist().get(0);
		// The first pet in the list is shown, so the list must not be empty. The icon and name
		// come from clickgoodsell, so a stall good must still be selected when this runs.
		List<UserPetSkill> petskill = clickpet.getUserpetskilllist();
		/**物品图标 */
		updateImageView("SellPet_goodLogo", -1, -1, -1, -1,  "item"+clickgoodsell.getGoodsNumber().toString().substring(0,4) +".png", true, layid);
		/**物品名称 */
		updateTextView("SellPet_name", -1, -1, -1, -1, null, clickgoodsell.getGoodsName(), true, layid);
		/**宠物等级 */
		updateTextView("SellPet_lv", -1, -1, -1, -1, null, "等级："+userpet.getPetLevel()+"级", true, layid);
		/**携带等级 */
		updateTextView("SellPet_lv2", -1, -1, -1, -1, null, "携带等级："+userpet.getAdoptLevel()+"级", true, layid);
		/**宠物信息 攻击 防御 气血 精神 */
		updateTextView("SellPet_attack", -1, -1, -1, -1, null, "攻击："+(4*userpet.getPetLevel()+124), true, layid);
		updateTextView("SellPet_fangyu", -1, -1, -1, -1, null, "防御："+(2*userpet.getPetLevel()+49), true, layid);
		updateTextView("SellPet_qixue", -1, -1, -1, -1, null, "气血："+userpet.getPetBlood(), true, layid);
		updateTextView("SellPet_jingshen", -1, -1, -1, -1, null, "精神："+userpet.getPetSpirit(), true, layid);
		/**宠物星级 */
		updateTextView("SellPet_starlv", -1, -1, -1, -1, null, "宠物星级："+userpet.getAdvancedLevel()+"/5", true, layid);
		// The first getAdvancedLevel() stars get the filled image and the rest the empty one; for
		// example level 3 gives three filled stars and two empty.
		int i;
		for(i=0;i<5;i++){
			if(i<userpet.getAdvancedLevel()){
				updateImageView("SellPet_star"+(i+1), -1, -1, -1, -1, "pet_Star.png", true, layid);
			}else{
				updateImageView("SellPet_star"+(i+1), -1, -1, -1, -1, "pet_Star1.png", true, layid);
			}
		}
		/**宠物技能 名称 等级 */
		if(petskill!=null){
			updateTextView("SellPet_skill", -1, -1, -1, -1, null, null, true, layid);
			// Skills fill rows 1 to N in list order, so more than ten skills would look up a view
			// id that does not exist.
			for(i=0;i<petskill.size();i++){
				// Skill numbers 10, 11 and 18 keep the full-width padding space after the colon,
				// matching the placeholders built in initSellPetInformation.
				if(petskill.get(i).getSkillNumber()==10||petskill.get(i).getSkillNumber()==11||petskill.get(i).getSkillNumber()==18){
					updateTextView("SellPet_skill"+(i+1), -1, -1, -1, -1, null, 
							petskill.get(i).getSkillName()+"：　"+petskill.get(i).getSkillLevel(), true, layid);
				}else{
					updateTextView("SellPet_skill"+(i+1), -1, -1, -1, -1, null, 
							petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel(), true, layid);
				}
				
			}
			//隐藏未使用的技能栏
			for(i = petskill.size();i<10;i++){
				updateTextView("SellPet_skill"+(i+1), -1, -1, -1, -1, null, null, false, layid);
			}
			// The last used skill row decides where the frame ends; with an empty skill list the
			// id falls back to "SellPet_skill", the "拥有技能" header.
			TextView num = (TextView) layers.get(layid).viewMap.get("SellPet_skill"+(petskill.size()>0?petskill.size():""));
			// The background height is that row's y plus 22, less the panel top of 86. The bottom
			// corners and edge instead use getReversalPixel_Y of the same y, plus 22.
			updateImageView("SellPet_bg_id", -1, -1, Integer.parseInt((int)num.getY()+"")+22-86, -1, null, true, layid);
			updateImageView("SellPet_bg_l", -1, -1, Integer.parseInt((int)num.getY()+"")+11-86, -1, null, true, layid);
			updateImageView("SellPet_bg_r", -1, -1, Integer.parseInt((int)num.getY()+"")+11-86, -1, null, true, layid);
			updateImageView("SellPet_bg_ld", -1, GameActivity.gameActivity.getReversalPixel_Y(num.getY())+22, -1, -1, null, true, layid);
			updateImageView("SellPet_bg_rd", -1, GameActivity.gameActivity.getReversalPixel_Y(num.getY())+22, -1, -1, null, true, layid);
			updateImageView("SellPet_bg_d", -1, GameActivity.gameActivity.getReversalPixel_Y(num.getY())+22, -1, -1, null, true, layid);
		}else{
			// With no skill list the frame is set to fixed sizes and the skills header is hidden.
			updateImageView("SellPet_bg_id", -1, -1, 226, -1, null, true, layid);
			updateImageView("SellPet_bg_l", -1, -1, 215, -1, null, true, layid);
			updateImageView("SellPet_bg_r", -1, -1, 215, -1, null, true, layid);
			updateImageView("SellPet_bg_ld", -1, 312, -1, -1, null, true, layid);
			updateImageView("SellPet_bg_rd", -1, 312, -1, -1, null, true, layid);
			updateImageView("SellPet_bg_d", -1, 312, -1, -1, null, true, layid);
			updateTextView("SellPet_skill", -1, -1, -1, -1, null, null, false, layid);
		}
		goodsInformationHeightNO=0;
	}
	
	/**
	 * 更新所有物品详细信息
	 * @param layid
	 */
	public void updateGoodsInformationNo(BackSellVO clickgood,List<BackpackBonusInformation> bbi,List<EquipInlay> ep,String layid){
		// valueBonus is a multiplier picked by the item's colour from five listed values (0.6 to
		// 1). Any other colour leaves it at 0.0, and every fixed value scaled by it then shows as
		// +0.
		String fontcolor = clickgood.getGoodsColor().toString();
		double valueBonus = 0.0;
		int isinittype = 0;
		if(clickgood.getGoodsColor()==-1){
			valueBonus = 0.6;
		}else if(clickgood.getGoodsColor()==Color.parseColor("#11d1e7")){
			valueBonus = 0.7;
		}else if(clickgood.getGoodsColor()==-16711936){
			valueBonus = 0.8;
		}else if(clickgood.getGoodsColor()==-1204476){
			valueBonus = 0.9;
		}else if(clickgood.getGoodsColor()==-567589){
			valueBonus = 1;
		}
		// Cursor path: 99 for name and icon, 124 level, 149 equipped line, 174 description, then
		// the measured height plus 5 for the socket count, then +25 for the socket icons and +30
		// for the first stat.
		goodsInformationHeightNO=66;
		goodsInformationHeightNO=goodsInformationHeightNO+33;
		
		// The icon uses the whole goods number here, not the four-character prefix used by the
		// stall slots.
		updateImageView("goodIcoId", -1, -1, -1, -1,  "item"+clickgood.getGoodsNumber() +".png", true, layid);
	
		updateTextView("goodsNameId", -1, goodsInformationHeightNO, -1, -1, fontcolor,clickgood.getGoodsName(), true, layid);
		
		goodsInformationHeightNO=goodsInformationHeightNO+25;
		updateTextView("leaveStrId", -1, goodsInformationHeightNO, -1, -1, null, "使用等级："+clickgood.getGoodsLevel(), true, layid);
		
		goodsInformationHeightNO=goodsInformationHeightNO+25;
		// The equipped-state line keeps its placeholder text and is only moved and shown.
		updateTextView("isUsing", -1, goodsInformationHeightNO, -1, -1, null, null, true, layid);
		
		goodsInformationHeightNO=goodsInformationHeightNO+25;
		updateTextView("goodsInfoStrId", -1, goodsInformationHeightNO, -1, -1, null, null, true, layid);
		TextView text = (TextView)layers.get(layid).viewMap.get("goodsInfoStrId");
		text.setText(clickgood.getGoodsDescription());
		goodsInformationHeightNO=goodsInformationHeightNO+
				TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth())+5;
		
		
		updateTextView("qiankongId", -1, goodsInformationHeightNO, -1, -1, null, "镶嵌孔数："+clickgood.getInlayQuantityAlready()+"/"+clickgood.getInlayQuantityLimit(), true, layid);
		
		goodsInformationHeightNO=goodsInformationHeightNO+25;
		List<EquipInlay> epi = ep;
		int i=0;
		// The first getInlayQuantityLimit() sockets are shown as empty and the rest hidden; for
		// example a limit of 3 shows sockets 1 to 3.
		for(i=0;i<5;i++){
			if(i<clickgood.getInlayQuantityLimit()){
				updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1,  "backpack_66.png", true, layid);
			}else{
				updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1,  "backpack_66.png", false, layid);
			}
		}
		// The first getInlayQuantityAlready() sockets are recoloured by stone colour 1, 2 or 3;
		// other colours keep the empty image. A non-null ep must hold at least that many entries.
		for(i=0;i<clickgood.getInlayQuantityAlready();i++){
			if(epi!=null){
				if(epi.get(i).getStoneColor() == 1){
					updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1,  "backpack_55.png", true, layid);
				}else if(epi.get(i).getStoneColor() == 2){
					updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1,  "backpack_33.png", true, layid);
				}else if(epi.get(i).getStoneColor() == 3){
					updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1,  "backpack_44.png", true, layid);
				}
			}
		}
		
		
		goodsInformationHeightNO=goodsInformationHeightNO+30;
		int j=0;
		// All stat lines start hidden, so only the stats present in this item's bonus list appear
		// and nothing is left from the previous item.
		updateTextView("gongjiId", -1, -1, -1, -1, fontcolor, null, false, layid);
		updateTextView("baojiId", -1, -1, -1, -1, fontcolor, null, false, layid);
		updateTextView("minjieId", -1, -1, -1, -1, fontcolor, null, false, layid);
		updateTextView("fangyuId", -1, -1, -1, -1, fontcolor, null, false, layid);
		updateTextView("yiliaoId", -1, -1, -1, -1, fontcolor, null, false, layid);
		updateTextView("xingyunId", -1, -1, -1, -1, null, null, false, layid);
		updateTextView("gongjiId_f", -1, -1, -1, -1, null, null, false, layid);
		updateTextView("baojiId_f", -1, -1, -1, -1, null, null, false, layid);
		updateTextView("minjieId_f", -1, -1, -1, -1, null, null, false, layid);
		updateTextView("fangyuId_f", -1, -1, -1, -1, null, null, false, layid);
		updateTextView("yiliaoId_f", -1, -1, -1, -1, null, null, false, layid);
		//物品额外属性
		List<BackpackBonusInformation> bbif = bbi;
		int gjbonusValue = 0;
		int bjbonusValue = 0;
		int mjbonusValue = 0;
		int fybonusValue = 0;
		int ylbonusValue = 0;
		if(bbif!=null){
			// Entries are handled in list order, and each one usually moves the cursor down 22. A
			// base entry (getIsInitType() 1) records its stat in isinittype. A later percent entry
			// for the same stat moves the cursor back 22, so the base value and its "（+n%）" suffix
			// share one row.
			for(i=0;i<bbif.size();i++){
				/**攻击 */
				if(bbif.get(i).getBonusType() == 4){
					// Base attack: a fixed value (getBonusValueType() 0) is scaled by valueBonus
					// and truncated, for example 50 at 0.7 shows "+35". A percent base shows the
					// raw value with "%".
					if(bbif.get(i).getIsInitType() == 1){
						gjbonusValue = bbif.get(i).getBonusValue();
						/**固定值 */
						if(bbif.get(i).getBonusValueType()==0){
							updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1, fontcolor,
									"攻击：+"+(int)(bbif.get(i).getBonusValue()*valueBonus), true, layid);
						}else{
							updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1, fontcolor,
									"攻击：+"+bbif.get(i).getBonusValue()+"%", true, layid);
						}
						isinittype = bbif.get(i).getBonusType();
						j++;
					}else{
						// Non-base fixed attack is drawn as its own scaled row and remembered in
						// gjbonusValue.
						if(bbif.get(i).getBonusValueType()==0){
							gjbonusValue = bbif.get(i).getBonusValue();
							updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1, fontcolor,
									"攻击：+"+(int)(bbif.get(i).getBonusValue()*valueBonus), true, layid);
						
							j++;
						}else{
							// Non-base percent attack: the remembered base value is scaled and
							// shown again together with the percent in the suffix view. For
							// example base 50 at 0.8 followed by 10% redraws "攻击：+40" with
							// "（+10%）" on the base row, and the cursor then moves on by 22.
							if(gjbonusValue!=0){
								gjbonusValue = (int)(gjbonusValue*valueBonus);
							}
							if(j!=0||isinittype==4){
								goodsInformationHeightNO=goodsInformationHeightNO-22;
							}
							updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1, fontcolor,
									"攻击：+"+gjbonusValue, true, layid);
							updateTextView("gongjiId_f", -1, goodsInformationHeightNO, -1, -1, null,
									"（+"+bbif.get(i).getBonusValue()+"%）", true, layid);
							gjbonusValue=0;
							if(j!=0){goodsInformationHeightNO=goodsInformationHeightNO+22;}
							
							j++;
						}
					}
					
					// j is 1 after any drawn entry, so every handled bonus ends with the cursor
					// one row lower, and j is reset for the next entry.
					if(j==1){
						goodsInformationHeightNO=goodsInformationHeightNO+22;
					}
					j=0;
				}else if(bbif.get(i).getBonusType() == 6){//暴击
					// Critical, agility and medical follow the same base and follow-up pattern,
					// but they never scale by valueBonus: the base value is shown as stored, and
					// the follow-up shows the stored base plus its own suffix.
					if(bbif.get(i).getIsInitType() == 1){
						bjbonusValue = bbif.get(i).getBonusValue();
						updateTextView("baojiId", -1, goodsInformationHeightNO, -1, -1, fontcolor,
								"暴击："+"+"+bbif.get(i).getBonusValue()+"%", true, layid);
						isinittype = bbif.get(i).getBonusType();
						j++;
					}else{
						if(j!=0||isinittype==6){
							goodsInformationHeightNO=goodsInformationHeightNO-22;
						}
						updateTextView("baojiId", -1, goodsInformationHeightNO, -1, -1, fontcolor,
								"暴击："+"+"+bjbonusValue+"%", true, layid);
						updateTextView("baojiId_f", -1, goodsInformationHeightNO, -1, -1, null,
								"（+"+bbif.get(i).getBonusValue()+"%）", true, layid);
						bjbonusValue=0;
						if(j!=0){goodsInformationHeightNO=goodsInformationHeightNO+22;}
						j++;
					}
				
					if(j==1){
						goodsInformationHeightNO=goodsInformationHeightNO+22;
					}
					j=0;
				}else if(bbif.get(i).getBonusType() == 3){//敏捷
					if(bbif.get(i).getIsInitType() == 1){
						mjbonusValue = bbif.get(i).getBonusValue();
						updateTextView("minjieId", -1, goodsInformationHeightNO, -1, -1, fontcolor,
								"敏捷："+"+"+bbif.get(i).getBonusValue(), true, layid);
						isinittype = bbif.get(i).getBonusType();
						j++;
					}else{
						if(j!=0||isinittype==3){
							goodsInformationHeightNO=goodsInformationHeightNO-22;
						}
						updateTextView("minjieId", -1, goodsInformationHeightNO, -1, -1, fontcolor,
							"敏捷："+"+"+mjbonusValue, true, layid);
						updateTextView("minjieId_f", -1, goodsInformationHeightNO, -1, -1, null,
								"（+"+bbif.get(i).getBonusValue()+"）", true, layid);
						mjbonusValue=0;
						if(j!=0){goodsInformationHeightNO=goodsInformationHeightNO+22;}
						j++;
					}
			
					if(j==1){
						goodsInformationHeightNO=goodsInformationHeightNO+22;
					}
					j=0;
				}else if(bbif.get(i).getBonusType() == 5){//防御
					if(bbif.get(i).getIsInitType() == 1){
						fybonusValue = bbif.get(i).getBonusValue();
						// Defense uses the same scaling rules as attack. A percent base is drawn
						// without a colour change, so it keeps its previous colour.
						if(bbif.get(i).getBonusValueType()==0){
							updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1, fontcolor,
									"防御：+"+(int)(bbif.get(i).getBonusValue()*valueBonus), true, layid);
						}else{
							updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1, null,
									"防御：+"+bbif.get(i).getBonusValue()+"%", true, layid);
						}
						isinittype = bbif.get(i).getBonusType();
						j++;
					}else {
						if(bbif.get(i).getBonusValueType()==0){
							fybonusValue = bbif.get(i).getBonusValue();
							updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1, fontcolor,
									"防御：+"+(int)(bbif.get(i).getBonusValue()*valueBonus), true, layid);
							j++;
						}else {
							if(fybonusValue!=0){
								fybonusValue = (int)(fybonusValue*valueBonus);
							}
							if(j!=0||isinittype==5){
								goodsInformationHeightNO=goodsInformationHeightNO-22;
							}
							updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1, fontcolor,
									"防御：+"+fybonusValue, true, layid);
							updateTextView("fangyuId_f", -1, goodsInformationHeightNO, -1, -1, null,
									"（+"+bbif.get(i).getBonusValue()+"%）", true, layid);
							fybonusValue=0;
							if(j!=0){goodsInformationHeightNO=goodsInformationHeightNO+22;}
							j++;
						}
					}
					
					if(j==1){
						goodsInformationHeightNO=goodsInformationHeightNO+22;
					}
					j=0;
				}else if(bbif.get(i).getBonusType() == 9){//医疗
					if(bbif.get(i).getIsInitType() == 1){
						ylbonusValue = bbif.get(i).getBonusValue();
						updateTextView("yiliaoId", -1, goodsInformationHeightNO, -1, -1, fontcolor,
								"医疗：+"+bbif.get(i).getBonusValue()+"%", true, layid);
						isinittype = bbif.get(i).getBonusType();
						j++;
					}else{
						if(j!=0||isinittype==9){
							goodsInformationHeightNO=goodsInformationHeightNO-22;
						}
						updateTextView("yiliaoId", -1, goodsInformationHeightNO, -1, -1, fontcolor,
								"医疗：+"+ylbonusValue+"%", true, layid);
						updateTextView("yiliaoId_f", -1, goodsInformationHeightNO, -1, -1, null,
								"（+"+bbif.get(i).getBonusValue()+"%）", true, layid);
						ylbonusValue=0;
						if(j!=0){goodsInformationHeightNO=goodsInformationHeightNO+22;}
						j++;
					}
					
					if(j==1){
						goodsInformationHeightNO=goodsInformationHeightNO+22;
					}
					j=0;
				}else if(bbif.get(i).getBonusType() == 8){//幸运
					// Luck has no base and suffix pairing; it always gets its own row and also
					// overwrites isinittype.
					isinittype = bbif.get(i).getBonusType();
					updateTextView("xingyunId", -1, goodsInformationHeightNO, -1, -1, null,
							"（幸运+"+bbif.get(i).getBonusValue()+"）", true, layid);
					j++;
					if(j==1){
						goodsInformationHeightNO=goodsInformationHeightNO+22;
					}
					j=0;
				}
			}
		}
		
		/** 更新物品边框底色 */
		updateImageView("backageBjId", -1, -1, goodsInformationHeightNO-70, -1, null, true, layid);
		updateImageView("backageBjId_l", -1, -1, goodsInformationHeightNO-70-11, -1, null, true, layid);
		updateImageView("backageBjId_r", -1, -1, goodsInformationHeightNO-70-11, -1, null, true, layid);
		updateImageView("backageBjId_ld", -1, goodsInformationHeightNO+16, -1, -1, null, true, layid);
		updateImageView("backageBjId_rd", -1, goodsInformationHeightNO+16, -1, -1, null, true, layid);
		updateImageView("backageBjId_d", -1, goodsInformationHeightNO+16, -1, -1, null, true, layid);
		goodsInformationHeightNO=0;
	}

	/**
	 * -1 means "leave unchanged" for x, y, height and width, and a null bitmap name keeps the
	 * current image, so none of these can be set to exactly -1 through this method. Visibility is
	 * always applied.
	 */
	public void updateImageView(String id, float x, float y, int height,
			int width, String bitMapName, boolean visibility, String layerid) {
		ImageView view = (ImageView) layers.get(layerid).viewMap.get(id);
		if (x != -1)
			view.setX(x);
		if (y != -1)
			view.setY(y);
		if (height != -1)
			view.setHeight(height);
		if (width != -1)
			view.setWidth(width);
		if (bitMapName != null)
			view.setNewBitMapName(bitMapName);
		view.setVisibility(visibility);

		// Unlike updateTextView, the changed image view is also passed to setImageView.
		setImageView(view);
	}
	
	/**
	 * Same -1 and null rules as updateImageView. The colour is a decimal string parsed with
	 * Integer.parseInt, so it must be a plain integer such as "-1"; anything else throws
	 * NumberFormatException.
	 */
	public void updateTextView(String id, float x, float y, int height,
			int width, String color, String text, boolean visibility, String layerid) {
		TextView view = (TextView) layers.get(layerid).viewMap.get(id);
		if (x != -1)
			view.setX(x);
		if (y != -1)
			view.setY(y);
		if (height != -1)
			view.setHeight(height);
		if (width != -1)
			view.setWidth(width);
		if (color != null)
			view.setColor(Integer.parseInt(color));
		if (text != null)
			view.setText(text);
		view.setVisibility(visibility);

	}
	
	/**
	 * The fullest text overload; it sets gravity and visibility as well as the font size. The
	 * shorter overloads below leave the properties they do not take as the new TextView has them.
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color,int fontSize,int gravity, boolean visibility,
			Layer layer) {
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
		// Views are added in call order, which is also their order in the layer.
		layer.addView(textView);
	}
	
	/**
	 * Image overload with an explicit visibility; the seven-argument overload below leaves
	 * visibility as the new ImageView has it.
	 */
	public void initImageView(String bitMapname, String id, float x, float y,
			int height, int width, boolean visibility,
			Layer layer) {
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
	 * @param textname 文字
	 * @param id 控件id
	 * @param x x轴
	 * @param y y轴
	 * @param height 高度
	 * @param width 宽度
	 * @param color 字体颜色
	 * @param fontsize 字体大小
	 * @param visibility 是否显示
	 * @param layer layer
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color,int fontsize,boolean visibility,
			Layer layer) {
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
	
	public void initImageView(String bitMapname, String id, float x, float y,
			int height, int width, Layer layer) {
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
	 * Sets only text, id, position, size and colour; the font size keeps the TextView's own value.
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color,
			Layer layer) {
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

	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color,int fontSize,
			Layer layer) {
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
	 * Sets gravity but not visibility, which stays as the new TextView has it.
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color,int fontSize,int gravity,
			Layer layer) {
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
	 * Opens the member menu with no option highlighted and resets the add-friend label image;
	 * clickmember must already be set by the caller.
	 */
	public void clickGengDuo(){
		updateImageView("fc_privatetalk_bg", -1, -1, -1, -1, null, false,"GengDuoDialog");
		updateImageView("fc_sellgoods_bg", -1, -1, -1, -1, null, false,"GengDuoDialog");
		updateImageView("fc_addfriend_bg", -1, -1, -1, -1, null, false,"GengDuoDialog");
		updateImageView("fc_checkrole_bg", -1, -1, -1, -1, null, false,"GengDuoDialog");
		updateImageView("fc_compare_bg", -1, -1, -1, -1, null, false,"GengDuoDialog");
		layers.get("GengDuoDialog").setVisibility(true);
		updateImageView("fc_addfriend", -1, -1, -1, -1, "chat_jiaweihaoyou.png", true,"GengDuoDialog");
	}
	/**
	 * Hides all five option backgrounds and then shows only the given id, so exactly one option
	 * looks selected.
	 */
	public void updateGengDuoBG(String id){
		updateImageView("fc_privatetalk_bg", -1, -1, -1, -1, null, false,"GengDuoDialog");
		updateImageView("fc_sellgoods_bg", -1, -1, -1, -1, null, false,"GengDuoDialog");
		updateImageView("fc_addfriend_bg", -1, -1, -1, -1, null, false,"GengDuoDialog");
		updateImageView("fc_checkrole_bg", -1, -1, -1, -1, null, false,"GengDuoDialog");
		updateImageView("fc_compare_bg", -1, -1, -1, -1, null, false,"GengDuoDialog");
		updateImageView(id, -1, -1, -1, -1, null, true,"GengDuoDialog");
	}
	
	/**
	 * number is the zero-based row. All 21 row texts are reset to colour "-1" and the chosen row's
	 * three texts get "-256", so only one row is highlighted.
	 */
	public void clickGangName(int number){
		for(int i=1;i<8;i++){
			updateTextView("gang_name"+i+"_id", -1, -1, -1, -1, "-1", null, true,"GangLieBiao");
			updateTextView("gang_level"+i+"_id", -1, -1, -1, -1, "-1", null, true,"GangLieBiao");
			updateTextView("gang_ren"+i+"_id", -1, -1, -1, -1, "-1", null, true,"GangLieBiao");
		}
		updateTextView("gang_name"+(number+1)+"_id", -1, -1, -1, -1, "-256", null, true,"GangLieBiao");
		updateTextView("gang_level"+(number+1)+"_id", -1, -1, -1, -1, "-256", null, true,"GangLieBiao");
		updateTextView("gang_ren"+(number+1)+"_id", -1, -1, -1, -1, "-256", null, true,"GangLieBiao");
		Parameter parameter = new Parameter();
		// Cleared before the bounds check, so tapping a blank row leaves no gang chosen and sends
		// no request.
		clickgang = null;
		// Rows past the end of the list return early; for example with 10 gangs on page 2, row
		// index 3 maps to list index 10, which is out of range.
		if(currPage*7+number>=roleInformations.getGanglist().size()){
			return;
		}
		clickgang = roleInformations.getGanglist().get(currPage*7+number);
		// Only the gang id is sent; the reply is expected to come back through updateTheGang.
		parameter.setPara1(""+clickgang.getGangId());
		MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction",
				"theGangInformation", parameter));
	}

	/**
	 * 交易允许后执行此方法
	 */
	public void allowBuy(){
		// The total is taken from the locally stored silver before the server is told; for example
		// 2 units at 300 take 600.
		Parameter parameter = new Parameter();
		UserService us = new UserService();
		Users user = us.queryUser(UserData.userId);
		user.setUserSilver(user.getUserSilver()-buynum*clickgoodsell.getSellPrice());
		us.updateUser(user,true);//直接修改客户端人物银两
		//发送到服务器：购人id 售人id 物品id 物品number 物品类型 物品数量 总价 宠物功能类型
		parameter.setPara1(UserData.userId+"@"+clickuserid+"@"+clickgoodsell.getId()+"@"+clickgoodsell.getGoodsNumber()+"@"+clickgoodsell.getGoodsType()+"@"+buynum+"@"+(buynum*clickgoodsell.getSellPrice())+"@"+clickgoodsell.getFunctionType());
		MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackSellAction",
				"buyGoods", parameter));
	}
	
	@Override
	public void OnTouchMethod(MotionEvent event) {
		// One Parameter object is shared by all branches, and each branch fills only the fields
		// its request needs.
		Parameter parameter = new Parameter();
		ViewIdData viewIdData = returnClickedId(event.getRawX(), event.getRawY());

		// Runs for every event, including a null hit and finger-down, before any dispatch. It
		// hides the detail panels and the selection frame, which the slot branch below shows
		// again.
		filterClick(viewIdData);
		if (viewIdData != null) {
			if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
				
				    // The list's close button is checked first, so it works even while the stall
				    // layer is open.
				    if (viewIdData.getId().equals("gang_liebiao_close")) {
						GameActivity.gameActivity.uiView.gameFrame.closeUI();
						GameActivity.gameActivity.uiView.doShowUIView();
				} else if(layers.get("SellGoods").visibility){
					layers.get("GoodsInformationNo").setVisibility(false);//隐藏物品详细信息界面
					layers.get("GemOrotherInformation").setVisibility(false);//隐藏 物品详细信息界面
					layers.get("SellPetInformation").setVisibility(false);//隐藏
					//弹出数量输入框
					if(viewIdData.getId().equals("SellGood_numId_text")||viewIdData.getId().equals("SellGood_Enter4")){
						clickEditText = 1;
						GameActivity.gameActivity.showEditText(false);
					}else if(!viewIdData.getId().equals("truebuy_bg_id")&&!viewIdData.getId().equals("truebuy_picture_id")){
						//清空已选物品
						clickgoodsell = null;
						TextView goodsname = (TextView) layers.get("SellGoods").viewMap.get("backpack_sellgoods_name_id");
						goodsname.setText("");
						TextView goodsprice = (TextView) layers.get("SellGoods").viewMap.get("backpack_sellgoods_price_id");
						goodsprice.setText("");
						TextView goodsnum = (TextView) layers.get("SellGoods").viewMap.get("SellGood_numId_text");
						goodsnum.setText("");
						updateImageView("backpack_Goods_k_id", -1, -1, -1, -1, null, false,"SellGoods");
					}
					//摆摊物品
					if (viewIdData.getId().equals("backpack_1_id")||viewIdData.getId().equals("backpack_goods1_quantity_id")) {
						clickSellGood(0);
					}else if (viewIdData.getId().equals("backpack_2_id")||viewIdData.getId().equals("backpack_goods2_quantity_id")) {
						clickSellGood(1);
					}else if (viewIdData.getId().equals("backpack_3_id")||viewIdData.getId().equals("backpack_goods3_quantity_id")) {
						clickSellGood(2);
					}else if (viewIdData.getId().equals("backpack_4_id")||viewIdData.getId().equals("backpack_goods4_quantity_id")) {
						clickSellGood(3);
					}else if (viewIdData.getId().equals("backpack_5_id")||viewIdData.getId().equals("backpack_goods5_quantity_id")) {
						clickSellGood(4);
					}else if (viewIdData.getId().equals("backpack_6_id")||viewIdData.getId().equals("backpack_goods6_quantity_id")) {
						clickSellGood(5);
					}else if (viewIdData.getId().equals("backpack_7_id")||viewIdData.getId().equals("backpack_goods7_quantity_id")) {
						clickSellGood(6);
					}else if (viewIdData.getId().equals("backpack_8_id")||viewIdData.getId().equals("backpack_goods8_quantity_id")) {
						clickSellGood(7);
					}else if (viewIdData.getId().equals("backpack_9_id")||viewIdData.getId().equals("backpack_goods9_quantity_id")) {
						clickSellGood(8);
					}else if (viewIdData.getId().equals("backpack_10_id")||viewIdData.getId().equals("backpack_goods10_quantity_id")) {
						clickSellGood(9);
					}else if (viewIdData.getId().equals("backpack_11_id")||viewIdData.getId().equals("backpack_goods11_quantity_id")) {
						clickSellGood(10);
					}else if (viewIdData.getId().equals("backpack_12_id")||viewIdData.getId().equals("backpack_goods12_quantity_id")) {
						clickSellGood(11);
					}else if (viewIdData.getId().equals("backpack_13_id")||viewIdData.getId().equals("backpack_goods13_quantity_id")) {
						clickSellGood(12);
					}else if (viewIdData.getId().equals("backpack_14_id")||viewIdData.getId().equals("backpack_goods14_quantity_id")) {
						clickSellGood(13);
					}else if (viewIdData.getId().equals("backpack_15_id")||viewIdData.getId().equals("backpack_goods15_quantity_id")) {
						clickSellGood(14);
					}else if (viewIdData.getId().equals("backpack_16_id")||viewIdData.getId().equals("backpack_goods16_quantity_id")) {
						clickSellGood(15);
					}else if (viewIdData.getId().equals("truebuy_bg_id")||viewIdData.getId().equals("truebuy_picture_id")) {
						//确认购买物品
						if(clickgoodsell!=null){
							layers.get("SellGoods").setVisibility(false);
							showDialog(initConfirmBuyDialog());
						}else{
							ConfirmDialogView.showMessage("请选择物品！", null,0);
						}
					}else if (viewIdData.getId().equals("chat_SellGoods_Close")) {
						// Restores the up image that the finger-down branch swapped, then hides
						// the stall.
						updateImageView("chat_SellGoods_Close",
								-1,
								-1,
								-1,
								-1,
								"btn_closeup.png",
								true,"SellGoods");
						layers.get("SellGoods").setVisibility(false);
					}
				}else if (viewIdData.getId().equals("lastpage_id")) {
					// Paging stays within 0 and maxPage - 1; taps past either end do nothing.
					if(currPage>=1){
						currPage-=1;
						updateGang();
					}
				}else if (viewIdData.getId().equals("nextpage_id")) {
					if(currPage+1<maxPage){
						currPage+=1;
						updateGang();
					}
				}else if (viewIdData.getId().equals("gang_xiangqing_close")) {
					layers.get("TheGang").setVisibility(false);
				}else if (viewIdData.getId().equals("gang_name1_id")) {
					clickGangName(0);
				}else if (viewIdData.getId().equals("gang_name2_id")) {
					clickGangName(1);
				}else if (viewIdData.getId().equals("gang_name3_id")) {
					clickGangName(2);
				}else if (viewIdData.getId().equals("gang_name4_id")) {
					clickGangName(3);
				}else if (viewIdData.getId().equals("gang_name5_id")) {
					clickGangName(4);
				}else if (viewIdData.getId().equals("gang_name6_id")) {
					clickGangName(5);
				}else if (viewIdData.getId().equals("gang_name7_id")) {
					clickGangName(6);
				}else if (viewIdData.getId().equals("gang_grand")) {
					// The leader field is always set by updateTheGang, so the menu opens without a
					// null check; the deputies open it only when present.
					clickmember = null;
					clickmember = clickganggrand;
					clickGengDuo();
				}else if (viewIdData.getId().equals("gang_txt_fu1")) {
					clickmember = null;
					if(clickgangtxtfu1!=null){
					clickmember = clickgangtxtfu1;
					clickGengDuo();
					}
				}else if (viewIdData.getId().equals("gang_txt_fu2")) {
					clickmember = null;
					if(clickgangtxtfu2!=null){
					clickmember = clickgangtxtfu2;
					clickGengDuo();
					}
				}else if (viewIdData.getId().equals("gang_shenqingrubang")||viewIdData.getId().equals("gang_shenqingrubang_bg")) {
					    // Opens the join confirmation for the gang chosen earlier by
					    // clickGangName.
					    showDialog(initHelp());
				}else if (viewIdData.getId().equals("help_confirm_bg")||viewIdData.getId().equals("help_confirm")) {
					// Sends the local user id and the chosen gang id, then closes the dialog
					// without waiting for a reply.
					parameter.setPara1(UserData.userId);//人物id
					parameter.setPara2(""+clickgang.getGangId());//帮派id
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction",
						"addgangMember", parameter));
					closeDialog();
				}else if (viewIdData.getId().equals("help_cancel_bg")||viewIdData.getId().equals("help_cancel")) {
					closeDialog();
				}else if (viewIdData.getId().equals("fc_close")) {
					layers.get("GengDuoDialog").setVisibility(false);
				}else if (viewIdData.getId().equals("fc_privatetalk")||viewIdData.getId().equals("fc_privatetalk_bg")) {
					//私聊
					updateGengDuoBG("fc_privatetalk_bg");
					// Dismisses the current UI and signals the handler before installing a chat
					// layout keyed by "userid@logo@name" of the chosen member.
					GameActivity.gameActivity.uiView.doDismissUIView(true);
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
					GameActivity.gameActivity.uiView.gameFrame.setUI(new ChatShareLayout(
							1,
							clickmember.getMemberUserid()+"@"+clickmember.getMemberLogo()+"@"+clickmember.getMemberName(), "talkview"));
					GameActivity.gameActivity.uiView.doDismissUIView(true);
				}else if (viewIdData.getId().equals("fc_sellgoods_bg")||viewIdData.getId().equals("fc_sellgoods")) {
					//查看摆摊物品
					updateGengDuoBG("fc_sellgoods_bg");
					// Asks for the chosen member's stall by user id; the reply is expected to fill
					// the stall layer through updateBackpack.
					if(clickmember!=null){
						GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
						parameter.setPara1(clickmember.getMemberUserid());
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackSellAction",
								"aroundSellGoodsInformation", parameter));
					}
					layers.get("GengDuoDialog").setVisibility(false);
				}else if (viewIdData.getId().equals("fc_addfriend_bg")||viewIdData.getId().equals("fc_addfriend")) {
					//加为好友判断
					updateGengDuoBG("fc_addfriend_bg");
					// Builds the four-field "id@name@logo@level" string that initGeneral reads;
					// mode 2 runs the add-friend branch on confirm.
					showDialog(initGeneral(
							clickmember.getMemberUserid()+"@"+clickmember.getMemberName()
							+"@"+clickmember.getMemberLogo()+"@"+clickmember.getMemberLevel(),2));
				}else if (viewIdData.getId().equals("fc_checkrole_bg")||viewIdData.getId().equals("fc_checkrole")) {
					//查看他人
					updateGengDuoBG("fc_checkrole_bg");
		    		// Sends the member's user id to ask for their profile and equipment.
		    		parameter.setPara1(clickmember.getMemberUserid());                    
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserAction",
					"Checkrole", parameter));
				}else if (viewIdData.getId().equals("fc_compare_bg")||viewIdData.getId().equals("fc_compare")) {
					//切磋
					updateGengDuoBG("fc_compare_bg");
					// Same string as for adding a friend, with mode 5 so confirm starts a sparring
					// battle.
					showDialog(initGeneral(
							clickmember.getMemberUserid()+"@"+clickmember.getMemberName()
							+"@"+clickmember.getMemberLogo()+"@"+clickmember.getMemberLevel(),5));
				}else if (viewIdData.getId().equals("general_confirm_bg")||viewIdData.getId().equals("general_confirm")) {
					// Add friend: a null query result means no existing record, and only then are
					// the self check and the save done.
					if (showdialognumber == 2) {
						// 判断是否已是好友
						FriendService fd = new FriendService();
						List<Friend> friendlist = fd
								.queryFriendAsUserIdAndfriendUserId(
										UserData.userId,
										clickmember.getMemberUserid());
						if (friendlist == null) {
							if (UserData.userId.equals(clickmember
									.getMemberUserid())) {
								ConfirmDialogView.showMessage(
										"自己不能添加自己为好友！", null,0);
							} else {
								Friend friend = new Friend();
								// The record id is the local user id followed by a random UUID.
								friend.setId(UserData.userId
										+ UUID.randomUUID());
								friend.setUserId(UserData.userId); 
								friend.setFriendUserId(clickmember
										.getMemberUserid());
								friend.setFriendUserName(clickmember
										.getMemberName());
								friend.setFriendUserLogo(clickmember
										.getMemberLogo());
								friend.setLevel(clickmember
										.getMemberLevel());  
								// On a successful save, a system message (type 4, sender "0") is
								// stored locally for the user and a second one is sent to the
								// server for the other side.
								if (fd.saveFriend(friend)) {
									ConfirmDialogView.showMessage(
											"添加成功！", null,0);
									// 添加成功消息
									TalkService ts = new TalkService();
									TalkContent talk = new TalkContent();
									talk.setTalkType(4);
									talk.setSenderId("0");
									talk.setSenderName("0");
									talk.setSenderLogo("0");
									talk.setSendContent("你将"
											+ clickmember
													.getMemberName()
											+ "加为好友！");
									talk.setReceiverId(UserData.userId);
									talk.setSenderLevel(0);
									ts.saveTalkContent(TalkUtil
											.encodeEditText(talk));

									// 通知对方
									TalkContent talk1 = new TalkContent();
									talk1.setTalkType(4);
									talk1.setSenderId("0");
									talk1.setSenderName("0");
									talk1.setSenderLogo("0");
									talk1.setSendContent(UserData.userName
											+ "将你加为好友！");
									talk1.setReceiverId(clickmember
											.getMemberName());
									talk1.setSenderLevel(0);
									MessageSend
											.sendMessage(ModelDriven
													.ConvertToSendObject(
															"UserAction",
															"chatSystemInput",
															TalkUtil
																	.encodeEditText(talk1)));
								} else {
									ConfirmDialogView.showMessage(
											"添加失败！", null,0);
								}
							}
						} else {
							ConfirmDialogView.showMessage(
									"此人已是你的好友！", null,0);
						}
					} else if (showdialognumber == 3) {
						// Team invite sends "me@them" with para2 "1"; the mode 4 request below
						// reverses the order to "them@me" with para2 "0".
						clickuserid = "";
						clickuserid = clickmember.getMemberUserid();
						parameter.setPara1(UserData.userId+"@"+clickuserid);
						parameter.setPara2("1");
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("CompanionAction",
								"addTeamMember", parameter));
					} else if (showdialognumber == 4) {
						// The fifth '@' field stored by initGeneral chooses between the team-full
						// notice, the join request and a refusal message.
						if(iscompanion.equals("5")){
							showDialog(initTeamFull());
						}else if(iscompanion.equals("6")){
							clickuserid = "";
							clickuserid = clickmember.getMemberUserid();
							parameter.setPara1(clickuserid+"@"+UserData.userId);
							parameter.setPara2("0");
							MessageSend.sendMessage(ModelDriven.ConvertToSendObject("CompanionAction",
									"addTeamMember", parameter));
						}else if(iscompanion.equals("7")){
							ConfirmDialogView.showMessage(
									"对方不是队长无法加入！", null,0);
						}
					} else if (showdialognumber == 5) {
						// Sparring starts a battle with this user as the attacker and the chosen
						// member as the defender.
						BattleAction battleAction = new BattleAction();
						battleAction.doReadyForBattle(1,
								3,
								UserData.userId, // 切磋攻击方id
								clickmember.getMemberUserid(),// 切磋防守方id
								null);
					}
					// Every confirm mode ends by closing the dialog.
					closeDialog();
				}else if (viewIdData.getId().equals("general_cancel_bg")||viewIdData.getId().equals("general_cancel")) {
					closeDialog();
				} else if (viewIdData.getId().equals("checkRole_close")) {
					closeDialog();
				} else if (viewIdData.getId().equals("cbd_confirm_bg")||viewIdData.getId().equals("cbd_confirm")) {
					
					//交易购买物品
					UserService us = new UserService();
					Users user = us.queryUser(UserData.userId);
					if(user!=null){
						if (clickmember.getMemberUserid().equals(UserData.userId)) {
							ConfirmDialogView.showMessage("无法购买自己的物品！", null,0);
						} else if (user.getUserSilver() > buynum
								* clickgoodsell.getSellPrice()) {
							BackpackService bs = new BackpackService();
							List<Backpack> back = bs
									.getBackpackAsGoodsQualityAndUserId(UserData.userId);
							// The seller is taken to be clickmember, so the stall shown must
							// belong to the member whose menu opened it.
							clickuserid = clickmember.getMemberUserid();
							if (back != null) {
								if (back.size() >= 48) {
									ConfirmDialogView.showMessage("背包已满！", null,0);
								} else {
									// The stall entry's getGoodsQuality() plus the quantity must
									// stay at or below 99; for example 95 plus 5 is refused.
									if(clickgoodsell.getGoodsQuality()+buynum>99){
										ConfirmDialogView.showMessage("携带物品上限不能超过99个！", null,0);
									}else{
									//发向服务器判断是否允许交易
									parameter.setPara1(clickuserid);
									parameter.setPara2(clickgoodsell.getId());
									MessageSend.sendMessage(ModelDriven
									.ConvertToSendObject("TradeStateAction", "allowBuy",
									parameter));
									}
								}
							} else {
								// A null backpack list skips the fullness and 99 checks and asks
								// the server straight away.
								parameter.setPara1(clickuserid);
								parameter.setPara2(clickgoodsell.getId());
								MessageSend.sendMessage(ModelDriven
								.ConvertToSendObject("TradeStateAction", "allowBuy",
								parameter));
								
							}
						} else {
							ConfirmDialogView.showMessage("银两不足！", null,0);
						}
					}else{
						ConfirmDialogView.showMessage("购买失败！", null,0);
					}
					// The dialog closes whatever the check result, after any message has been
					// shown.
					closeDialog();
				} else if (viewIdData.getId().equals("cbd_cancel_bg")||viewIdData.getId().equals("cbd_cancel")) {
					closeDialog();
				}
			} else if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
				// Finger-down only swaps in the pressed close image; the matching finger-up branch
				// restores the up image.
				if (viewIdData.getId().equals("chat_backpack_close")) {
					updateImageView("chat_backpack_close",
							-1,
							-1,
							-1,
							-1,
							"btn_closedown.png",
							true,"aroundAndFriend");

				} else if (viewIdData.getId().equals("chat_SellGoods_Close")) {
					updateImageView("chat_SellGoods_Close",
							-1,
							-1,
							-1,
							-1,
							"btn_closedown.png",
							true,"SellGoods");
				}
			}
		}
	}

	/**
	 * 交易输入购买
	 * */
	public void edittext() {
	// Copies the text from the external edit box into the quantity field and then checks it.
	TextView number = (TextView) layers.get("SellGoods").viewMap
	.get("SellGood_numId_text");
	number.setText(EditTextView.text.toString());
	String num = number.getText();
	// Checks run in order: no selection clears the field; non-numeric input and input above the
	// stall quantity both reset the field to the maximum. Only a non-empty value other than "0"
	// updates buynum. For example with 5 listed, "7" shows 5 and buynum keeps its earlier value.
	if (clickgoodsell == null) {
		number.setText("");
		ConfirmDialogView.showMessage("请选择物品！", null,0);
	} else if (!MathUtil.isNumeric(num)) {
		number.setText(""+clickgoodsell.getSellQuality());
		ConfirmDialogView.showMessage("数量必须为数字！", null,0);
	} else if (Integer.parseInt(num) > clickgoodsell.getSellQuality()) {
		number.setText(""+clickgoodsell.getSellQuality());
		ConfirmDialogView.showMessage("数量不能超过限制！", null,0);
	} else if (num != null && !"".equals(num) && !"0".equals(num)) {
		buynum = Integer.parseInt(num);
	} else {
		// "0" ends here: the field keeps showing 0 while buynum is unchanged.
		ConfirmDialogView.showMessage("请输入购买数量！", null,0);
	}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// The input flag is polled once per frame. Clearing it before routing means each finished
		// input is handled only once.
		super.onDraw(canvas);
		if (EditTextView.isInputFinish) {
			EditTextView.isInputFinish = false;
			if (clickEditText == 1) {
				//交易
				edittext();
			}
			// Reset after every finished input, so later inputs meant for another field are not
			// treated as a quantity.
			clickEditText = 0;
		}
	}
	
	@Override
	public void filterClick(ViewIdData viewIdData) {
		// Each detail panel is hidden unless the tap landed inside that same panel. A null hit,
		// meaning a tap on empty space, hides all of them.
		super.filterClick(viewIdData);
		//隐藏物品详细信息界面
		if(layers.get("GoodsInformationNo").isVisibility()){
			if(viewIdData == null){
				layers.get("GoodsInformationNo").setVisibility(false);
			}else if(viewIdData!=null&&!viewIdData.getLayId().equals("GoodsInformationNo")){
				layers.get("GoodsInformationNo").setVisibility(false);
			}
		}
		//隐藏 物品详细信息界面
		if(layers.get("GemOrotherInformation").isVisibility()){
			if(viewIdData == null){
				layers.get("GemOrotherInformation").setVisibility(false);
			}else if(viewIdData!=null&&!viewIdData.getLayId().equals("GemOrotherInformation")){
				layers.get("GemOrotherInformation").setVisibility(false);
			}
		}
		//隐藏 宠物详细信息界面
		if(layers.get("SellPetInformation").isVisibility()){
			if(viewIdData == null){
				layers.get("SellPetInformation").setVisibility(false);
			}else if(viewIdData!=null&&!viewIdData.getLayId().equals("SellPetInformation")){
				layers.get("SellPetInformation").setVisibility(false);
			}
		}
		// The selection frame is always hidden here; for a valid slot tap, clickSellGood shows it
		// again through clickSelectKColor.
		updateImageView("backpack_Goods_k_id", -1, -1, -1, -1, null, false,"SellGoods");
	}
	
}
