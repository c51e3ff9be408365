/*
 * Builds the gang screen on top of UILayout and handles its touches. The screen has a main layer
 * with the gang's details, a paged 14-slot member list and a territory row, plus hidden layers for
 * a member action menu, a member's stall inventory and three item-detail popups. The constructor
 * copies gang, member and manor data from a RoleInformation, builds every layer through initData
 * and then fills them, so the layers exist before any update method runs. OnTouchMethod routes
 * taps by view id to paging, management, leaving, chat, friend, spar and purchase flows, most of
 * which send MessageSend requests or open dialogs. Fields such as gangMember, clickgoodsell,
 * buynum and clickNumber carry state between taps, dialogs and update calls.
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
import com.quavora.po.GangManorParameter;
import com.quavora.po.GangMember;
import com.quavora.po.GoodsBonusInformation;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.po.Users;
import com.quavora.service.BackpackService;
import com.quavora.service.FriendService;
import com.quavora.service.GangManorParameterService;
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
import com.quavora.view.OKCancelDialogView;
import com.quavora.vo.BackSellVO;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;
import com.quavora.vo.TalkContent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Views are found after creation only by layer id plus view id, through layers and each layer's
 * viewMap. If an id is renamed in an init method, it must also be renamed in every update call and
 * touch branch that uses the old id, or the lookup will fail.
 */
public class HaveGangLayout extends UILayout{

	//帮派数据
	private Gang GangList;
	/**
	 * Member list in display order. Index 0 is shown as the leader, and indices 1 and 2 are shown
	 * as vice leaders only when their getMemberZhiwu is 1. Slot n on zero-based page p shows index
	 * p*14+n.
	 */
	private List<GangMember> GangMemberList;
	/**
	 * Manor entries. When there is more than one, an entry at index 0 whose getGangManorId is 0 is
	 * skipped and index 1 is used instead. The constructor and both update methods repeat this
	 * rule.
	 */
	private List<GangManor> GangManorList;
	/**
	 * Level parameters for the chosen manor. They supply the maxima shown after the slash in the
	 * three manor stat rows, and are only looked up when a manor list was given.
	 */
	private GangManorParameter GangMpList;

	/**
	 * Only the first gang of getGanglist is kept. Each data field stays null when its source list
	 * is absent, and the update methods test for that before use. Field initializers such as
	 * sell_X = 368 and isclickmenu = "" run before this body, whatever their position in the
	 * class, so initData sees sell_X already set.
	 */
	public HaveGangLayout(RoleInformation roleInformation){
		/**存放UI界面文件名*/
		this.uiType = "HaveGangLayout";
		
		if(roleInformation.getGanglist() != null){
			this.GangList = roleInformation.getGanglist().get(0);
		}
		
		if(roleInformation.getGangmemberlist() != null){
			this.GangMemberList =roleInformation.getGangmemberlist();
		}
		
		if(roleInformation.getGangmanorlist() != null){
			// The level lookup follows the same skip rule as the display code. For example,
			// entries [id 0, id 7 at level 3] query level "3", while a single entry always uses
			// index 0. The level goes to the service as a string.
			GangManorParameterService gps = new GangManorParameterService();
			this.GangManorList = roleInformation.getGangmanorlist();
			if(GangManorList.size() >1){
				if(GangManorList.get(0).getGangManorId() == 0){
					this.GangMpList = gps.queryGangManorParameterAsmanorLevel(GangManorList.get(1).getManorLevel()+"");
				}else{
					this.GangMpList = gps.queryGangManorParameterAsmanorLevel(GangManorList.get(0).getManorLevel()+"");
				}
			}
			else{
				this.GangMpList = gps.queryGangManorParameterAsmanorLevel(GangManorList.get(0).getManorLevel()+"");
			}
		}
		
		// getPara1 chooses the bottom-right button. "3" builds a go-to image and "4" builds an
		// exit image; initHaveGang and the go/exit touch branch compare against both values.
		this.isclickmenu = roleInformation.getPara1();
		
		// Runs last so that the gang, member and manor fields above are already set when
		// updateGangInfrormation reads them.
		initData();
	}
	
	//出售界面 X 偏移
	private int sell_X = 368;
	//初始化整个界面
	public void initData(){
		// The layer builders run before updateGangInfrormation because the update helpers fetch
		// views with layers.get(layerid), so the HaveGang layer must already exist. filterClick
		// likewise expects the three detail layers to be present on the first touch.
		initHaveGang();
		initBackpack();
		initGoodsInformationNo();
		initGemOrOther();
		initSellPetInformation();
		initFriendAndTalkDialogView();
		updateGangInfrormation();
	}
	
	/**
	 * Menu mode copied from the RoleInformation in the constructor. It is compared with "3" and
	 * "4" both when the go/exit button is built and when it is tapped.
	 */
	private String isclickmenu = "";
	//是否修改EditText标志：0 没有点击 1 点击了购买数量输入框
	private int clickEditText = 0;
	//帮派成员页数
	private int maxPage = 0;
	/**
	 * Zero-based page of the member list. The page label shows currPage+1, and slot n maps to list
	 * index currPage*14+n.
	 */
	private int currPage = 0;
	/**
	 * Purchase quantity. It is set to the item's full sell quantity when a slot is chosen and
	 * replaced by a valid typed number. It is multiplied by the sell price in the confirm dialog,
	 * the silver check and allowBuy.
	 */
	private int buynum = 0;
	/**
	 * Zero-based member slot last opened by clickGengDuo. updateSelectMemberColor uses it to
	 * repaint that row.
	 */
	private int clickNumber = 0;
	
	/**
	 * Running y cursor shared by the detail-panel builders and updaters. Each one starts it near
	 * 66, adds row heights as it places views, and resets it to 0 when done, so it carries nothing
	 * between calls.
	 */
	private int goodsInformationHeightNO = 0;
	/**
	 * Seller id for the pending purchase. It is set in the confirm-buy branch just before the
	 * TradeStateAction request and read by allowBuy; until that branch runs it is empty.
	 */
	private String clickuserid = "";
	/**
	 * Gates the manage button. updateGangMemberInfrormation sets it true only when the current
	 * user is the leader at index 0 or a vice leader at index 1 or 2.
	 */
	private boolean isManage = false;
	//行帮 UI坐标
	public void initHaveGang(){
		// Builds the always-visible HaveGang layer; its texts are placeholders that
		// updateGangInfrormation overwrites. Every init helper takes x and y, then height before
		// width, so (23, 31, 435, 684) is a background 684 wide and 435 high.
		Layer layer = new Layer();
		layer.setId("HaveGang");
		
		initImageView("gang_bg.png", null, 23, 31, 435, 684, layer);//背景
		//边框线
		initImageView("gang_border2.png", null,   13, 18, 73, 76, layer);
		initImageView("gang_border6u.png", null,    87, 31, 4, 580, layer);
		initImageView("gang_border1.png", null,   642, 18, 73, 76, layer);
		initImageView("gang_border5l.png", null,   23, 85, 366, 4, layer);
		initImageView("gang_border5r.png", null,   705, 85, 366, 4, layer);
		initImageView("gang_border4.png", null,   23, 452, 17, 18, layer);
		initImageView("gang_border3.png", null,   691, 452, 17, 18, layer);
		initImageView("gang_border6d.png", null,   41, 466, 4, 653, layer);
		
		//行帮信息
		initImageView("gang_bg1.png", null,   34, 49, 400, 260, layer);//背景
		initImageView("gang_border7u.png", null,   34, 51, 4, 260, layer);
		initImageView("gang_border8l.png", null,   36, 49, 400, 4, layer);
		initImageView("gang_border8r.png", null,   292, 49, 400, 4, layer);
		initImageView("gang_border7d.png", null,   34, 447, 4, 260, layer);
		initImageView("gang_bg1_fu1.png", null,   300, 49, 400, 393, layer);//背景
		initImageView("gang_border7u_fu1.png", null,   300, 51, 4, 393, layer);
		initImageView("gang_border8l_fu1.png", null,   301, 49, 400, 4, layer);
		initImageView("gang_border8r_fu1.png", null,   691, 49, 400, 4, layer);
		initImageView("gang_border7d_fu1.png", null,   300, 447, 4, 393, layer);
		
		//行帮信息
		initImageView("gang_titlebg.png", null,   98, 38, 30, 141, layer);//背景
		// The text ids here are the ones updateGangInfrormation looks up. The trailing boolean on
		// the vice-leader and stat rows makes them visible at creation; the overloads without it
		// leave visibility at the TextView default.
		initTextView("我是帮派名称", "Gang_name_id",   116, 38, 21, 100,  Color.BLACK, 11, 0, layer);
		initImageView("gang_txt_lv1.png", null,   63, 77, 20, 42, layer);
		initTextView("5级", "Gang_lv_id",   117, 74, 21, 100,  Color.parseColor("#afeeee"), 11, layer);
		initImageView("gang_txt_ren1.png", null,   159, 77, 18, 40, layer);
		initTextView("999/999", "Gang_person_id",   209, 73, 21, 100,  Color.parseColor("#afeeee"), 11, layer);
		initImageView("gang_txt_bangzhu.png", null,   63, 108, 20, 42, layer);
		initTextView("帮主玩家名", "Gang_bangzhu_name_id",   135, 106, 20, 80,  Color.YELLOW, 10, layer);
		initTextView("（64级）", "Gang_bangzhu_lv_id",   215, 106, 20, 80,  Color.YELLOW, 10, layer);
		initImageView("gang_txt_fu.png", null,   63, 141, 20, 59, layer);
		initTextView("副帮主玩家", "Gang_fubangzhu1_name_id",   135, 140, 20, 80,  Color.WHITE, 10, true, layer);
		initTextView("（64级）", "Gang_fubangzhu1_lv_id",   215, 140, 20, 80,  Color.WHITE, 10, true, layer);
		initImageView("gang_txt_fu.png", null,   63, 174, 20, 59, layer);
		initTextView("副帮主玩家", "Gang_fubangzhu2_name_id",   135, 174, 20, 80,  Color.WHITE, 10, true, layer);
		initTextView("（64级）", "Gang_fubangzhu2_lv_id",   215, 174, 20, 80,  Color.WHITE, 10, true, layer);
		initImageView("gang_txt_da.png", null,   63, 212, 20, 93, layer);
		// Three stat rows for the manor's blood, attack and defence. updateGangInfrormation writes
		// each one as current/maximum.
		initTextView("1000/1000", "Gang_blood1_id",   177, 210, 20, 110,  Color.WHITE, 10, true, layer);
		initImageView("gang_map_gongjizhi.png", null,   80, 239, 19, 58, layer);
		initTextView("1000/1000", "Gang_blood2_id",   177, 237, 20, 110,  Color.WHITE, 10, true, layer);
		initImageView("gang_map_fangyuzhi.png", null,   80, 266, 19, 58, layer);
		initTextView("1000/1000", "Gang_blood3_id",   177, 264, 20, 110,  Color.WHITE, 10, true, layer);
		
		//公告区域
		initImageView("gang_bg9_fu1.png", null,   52, 303, 133, 227, layer);
		//左上角
		initImageView("gang_jiao9lu_fu1.png", null,   52, 303, 11, 6, layer);
		initImageView("gang_border9u_fu1.png", null,   58, 303, 11, 215, layer);
		//右上角
		initImageView("gang_jiao9ru_fu1.png", null,   273, 303, 11, 6, layer);
		initImageView("gang_border9l_fu1.png", null,   52, 314, 111, 2, layer);
		initImageView("gang_border9r_fu1.png", null,   277, 314, 111, 2, layer);
		//左下角
		initImageView("gang_jiao9ld_fu1.png", null,   52, 425, 11, 6, layer);
		//右下角
		initImageView("gang_jiao9rd_fu1.png", null,   273, 425, 11, 6, layer);
		initImageView("gang_border9d_fu1.png", null,   58, 425, 11, 215, layer);
		
		initImageView("gang_title_gonggao.png", null,   125, 293, 21, 80, layer);
		initTextView("我是帮派名称我是帮派名称我是帮派名称", "Gang_gonggao_txt_id",   69, 322, 25, 196,  Color.WHITE, 11, layer);
		
		//行帮玩家
		initImageView("backpack_ring1.png", null,   312, 54, 57, 61, layer);//圆环背景
		initImageView("gang_txt_list.png", null,   323, 63, 41, 42, layer);//List字样
		// The arrows only change currPage in OnTouchMethod. The label between them is then
		// rewritten from currPage+1 and maxPage.
		initImageView("op_guide_left.png", "Gang_page_up_id",   411, 75, 22, 22, layer);//上一页 向左的箭头
		initTextView("1/1", "Gang_page_id",   462, 72, 20, 90,  Color.WHITE, 13, layer);
		initImageView("op_guide_right.png", "Gang_page_down_id",   525, 75, 22, 22, layer);//下一页 向右的箭头
		// The manage button has separate background and label ids, and OnTouchMethod treats a tap
		// on either one alike. Its label bitmap is swapped between two images to match isManage.
		initImageView("task_btn_bg.png", "Gang_guanli_bg_id",   592, 71, 29, 84, layer);
		initImageView("gang_txt_guanli.png", "Gang_guanli_id",   597, 75, 19, 72, layer);//管理
		// Lays out 14 member slots in two columns of seven. Odd i goes left at x 317 and even i
		// goes right at x 523; both sit in row (i+1)/2-1 or i/2-1, at y row*40+116. For example,
		// i=1 and i=2 share row 0 at y 116, and i=13 and i=14 share row 6 at y 356. A divider is
		// drawn above each row on the odd pass, with one more added after the loop.
		for(int i =  1 ;i <= 14 ;i++){
			if(i%2 == 0){
				initTextView("本帮家名", "Gang_playername"+i+"_id",   523, (i/2 -1)*40+116, 23, 95, Color.WHITE, 11, layer);
				initTextView("52级", "Gang_playerlv"+i+"_id",   632, (i/2 -1)*40+116, 20, 45, Color.WHITE, 11, layer);
			}else{
				initImageView("backpack_linefly.png", null,   305, ((i+1)/2 -1)*40+109, 3, 386, layer);
				initTextView("本帮玩家名", "Gang_playername"+i+"_id",   317, ((i+1)/2 -1)*40+116, 23, 95, Color.WHITE, 11, layer);
				initTextView("54级",  "Gang_playerlv"+i+"_id",   426, ((i+1)/2 -1)*40+116, 20, 45, Color.WHITE, 11, layer);
			}
		}
		initImageView("backpack_linefly.png", null,   305, 389, 3, 386, layer);//分割线
		
		//军团领地
		initImageView("gang_txt_ganglingdi.png", null,   325, 416, 20, 90, layer);//军团领地
		initTextView("血色十字军", "Gang_lingdi_text_id",   424, 414, 20, 90,  Color.WHITE, 10, layer);
		initImageView("task_btn_bg.png", "Gang_go_bg_id",   592, 409, 29, 84, layer);
		// Only modes "3" and "4" create the Gang_go_id image. The touch branch also reacts to
		// Gang_go_bg_id, so the background is enough to catch the tap.
		if(isclickmenu.equals("3")){
			initImageView("gang_txt_go.png", "Gang_go_id",   597, 413, 19, 73, layer);//前往
		}else if(isclickmenu.equals("4")){
			initImageView("gang_map_tuichu.png", "Gang_go_id",   597, 413, 19, 73, layer);//退出字样
		}
		
		//关闭按钮
		initImageView("btn_closeup.png", "Gang_close",   675, 18, 52, 53, layer);
		
		addLayer(layer);
	}
	
	public void initFriendAndTalkDialogView(){
		// Builds the hidden member action menu. Each of the five options has a highlight image
		// with a _bg id, created hidden, plus a label image. OnTouchMethod treats both ids of an
		// option alike, and updateGengDuoBG shows one highlight at a time.
		Layer layer = new Layer();
		layer.setId("GengDuoDialog");
		// Unlike the other layers built here, this one is given its own position and size.
		layer.setX(33);
		layer.setY(20);
		layer.setHeight(455);
		layer.setWidth(704);
		
		initImageView("gang_bg9_fu3.png", null,   301, 130, 230, 190, layer);//菜单底板
		//边框线
		initImageView("gang_border2_fu3.png", null,   294, 111, 73, 76, layer);
		initImageView("gang_border6u_fu3.png", null,   377, 130, 4, 1, layer);
		initImageView("gang_border1_fu3.png", null,   428, 111, 73, 76, layer);
		initImageView("gang_border5l_fu3.png", null,   301, 180, 167, 4, layer);
		initImageView("gang_border5r_fu3.png", null,   491, 180, 167, 4, layer);
		initImageView("gang_border4_fu3.png", null,   301, 347, 17, 18, layer);
		initImageView("gang_border3_fu3.png", null,   477, 347, 17, 18, layer);
		initImageView("gang_border6d_fu3.png", null,   315, 360, 4, 160, layer);

		initImageView("backpack_On.png", null,   339, 112, 28, 117, layer);
		initImageView("chat_caidanxuanxiang.png", null,   365, 115, 19, 74, true, layer);//聊天菜单选项
		
		//私聊
		initImageView("backpack_brushes.png", "fc_privatetalk_bg",   322, 148, 30, 167, false, layer);
		initImageView("chat_siliao3.png", "fc_privatetalk",   380, 151, 20, 40, true, layer);
		//摆摊物品
		initImageView("backpack_brushes.png", "fc_sellgoods_bg",   322, 188, 30, 167, false, layer);
		initImageView("chat_baitanwupin.png", "fc_sellgoods",   363, 191, 20, 79, true, layer);
		//加为好友
		initImageView("backpack_brushes.png", "fc_addfriend_bg",   322, 229, 30, 167, false, layer);
		initImageView("chat_jiaweihaoyou.png", "fc_addfriend",   363, 232, 20, 79, true, layer);
		//查看人物
		initImageView("backpack_brushes.png", "fc_checkrole_bg",   322, 268, 30, 167, false, layer);
		initImageView("chat_chakanciren.png", "fc_checkrole",   363, 271, 20, 79, true, layer);
		//切磋
		initImageView("backpack_brushes.png", "fc_compare_bg",   322, 308, 30, 167, false, layer);
		initImageView("chat_qiecuo.png", "fc_compare",   380, 311, 20, 41, true, layer);
		
		//关闭
		initImageView("btn_closeup.png", "fc_close",   469, 101, 52, 53, true, layer);
		
		addLayer(layer);
		// Starts hidden. clickGengDuo shows it; fc_close and the stall option hide it again.
		this.layers.get("GengDuoDialog").setVisibility(false);
	}
	//确认界面
	public Layer initConfirmBuyDialog(){
		// Builds a fresh purchase confirmation layer on each call from the selected item, so
		// clickgoodsell must be non-null, which OnTouchMethod checks first. The icon file uses the
		// first four characters of the goods number. The price line is buynum times the sell
		// price; for example, 3 at 150 shows 450.
		Layer layer = new Layer();
		initImageView("backpack_bj_Delete.png", null,    236, 136, 213, 324, true, layer);//主背景底板 
		initImageView("chat_ninqueding.png", "cbd_tishiyu",   284, 168, 20, 232, true, layer);//提示语
		initImageView("backpack_Goods.png", "cbd_goodspicture_bg",   276, 207, 51, 51, true, layer);//物品图标 背景板 
		initImageView("item"+clickgoodsell.getGoodsNumber().toString().substring(0, 4)+".png", "cbd_goodspicture",   276, 207, 51, 51, true, layer);//物品图标
		initImageView("chat_mingcheng.png", "cbd_namepicture",   349, 200, 21, 48, true, layer);//名称
		initTextView(clickgoodsell.getGoodsName(), "cbd_name",   407, 200, 21, 100,  Color.WHITE, 10, layer);
		initImageView("chat_shuliang.png", "cbd_numberpicture",   349, 227, 21, 48, true, layer);//数量
		initTextView(new StringBuilder(String.valueOf(buynum)).toString(), "cbd_number",   407, 227, 21, 100,  Color.WHITE, 10, layer);
		initImageView("chat_shoujia.png", "cbd_pricepicture",   349, 253, 21, 47, true, layer);//售价
		initTextView(new StringBuilder(String.valueOf(buynum*(clickgoodsell.getSellPrice()))).toString(), "cbd_price",   407, 253, 21, 100,  Color.WHITE, 10, layer);
		initImageView("backpack_Press.png", "cbd_confirm_bg",   282, 286, 29, 83, layer);//确定 背景板
		initImageView("backpack_words15.png", "cbd_confirm",   304, 292, 21, 40, layer);//确定 字样
		initImageView("backpack_Press.png", "cbd_cancel_bg",   433, 286, 29, 83, layer);//取消 背景板
		initImageView("backpack_words16.png", "cbd_cancel",   454, 292, 18, 39, layer);//取消 字样
		
		return layer;
	}
	
	public Layer initCheckRole(RoleInformation ri){
		// Builds a character card: avatar, nickname, level, the gang name passed in getPara1, and
		// six equipment slots. The backpack goods list must hold at least six entries, read as
		// weapon 0, armour 1, hat 2, ornament 3, shoes 4 and shield 5. An entry whose id is "-1"
		// shows the slot silhouette and hides the item picture; otherwise the reverse happens.
		Layer layer = new Layer();
		int infosX = 284;
		int infosY = 102;
		
		initImageView("backpack_bj_Sell.png", null,    infosX, infosY, 296, 237, true, layer);//主背景底板 
		initImageView("chat_renwuxinxi.png", null,   368, 122, 19, 73, true, layer);//人物信息
		initImageView("backpack_Goods.png", "checkRole_logo_bg",   315, 155, 51, 51, true, layer);
		initImageView("lt_"+ri.getLocalUsers().getUserLogo()+".png", "checkRole_logo",   317, 150, 55, 53, true, layer);//头像
		initTextView(ri.getLocalUsers().getUserNickname(),"checkRole_name",   376, 156, 21, 100,  Color.WHITE, 12, layer);
		initTextView(ri.getLocalUsers().getUserLevel()+"级","checkRole_level",   376, 183, 21, 100,  Color.YELLOW, 12, layer);
		initImageView("role_word2.png", null,   315, 214, 20, 42, true, layer);//帮派
		// A user gang id of 0 shows the no-gang text instead of getPara1.
		if(ri.getLocalUsers().getUserGangId() == 0){
			initTextView("无","checkRole_menpai",   367, 211, 21, 100,  Color.WHITE, 10, layer);
		}
		else{
			initTextView(new StringBuilder(String.valueOf(ri.getPara1())).toString(),"checkRole_menpai",   367, 211, 21, 100,  Color.WHITE, 10, layer);
		}
		
		//武器
		initImageView("backpack_Goods.png", "weapon_box_id",   315, 241, 51, 51, true, layer);//武器
		if(ri.getBackpackgoodslist().get(0).getId().equals("-1")){
			initImageView("backpack_GoodsW3.png", "weapon_id",   319, 257, 24, 42, true, layer);//武器
			initImageView("item1101.png", "weapon_picture_id",   315, 241, 51, 51, false, layer);//武器
		}
		else{
			initImageView("backpack_GoodsW3.png", "weapon_id",   319, 257, 24, 42, false, layer);//武器
			initImageView("item"+ri.getBackpackgoodslist().get(0).getGoodsNumber()+".png", "weapon_picture_id",   315, 241, 51, 51, true, layer);//武器
		}
		
		//盔甲
		initImageView("backpack_Goods.png", "armor_box_id",   376, 241, 51, 51, layer);//盔甲
		if(ri.getBackpackgoodslist().get(1).getId().equals("-1")){
			initImageView("backpack_GoodsW4.png", "armor_id",   380, 257, 24, 42, layer);//盔甲
			initImageView("item1101.png", "armor_picture_id",   376, 241, 51, 51, false, layer);//盔甲
		}
		else{
			initImageView("backpack_GoodsW4.png", "armor_id",   380, 257, 24, 42, false, layer);//盔甲
			initImageView("item"+ri.getBackpackgoodslist().get(1).getGoodsNumber()+".png", "armor_picture_id",   376, 241, 51, 51, true, layer);//盔甲
			
		}
		//盾牌
		initImageView("backpack_Goods.png", "shiel_box_id",   436, 241, 51, 51, layer);//盾牌
		if(ri.getBackpackgoodslist().get(5).getId().equals("-1")){
			initImageView("backpack_GoodsW6.png", "shiel_id",   449, 257, 24, 26, layer);//盾牌
			initImageView("item1101.png", "shiel_picture_id",   436, 241, 51, 51, false, layer);//盾牌
		}
		else{
			initImageView("backpack_GoodsW6.png", "shiel_id",   449, 257, 24, 26, false, layer);//盾牌
			initImageView("item"+ri.getBackpackgoodslist().get(5).getGoodsNumber()+".png", "shiel_picture_id",   436, 241, 51, 51, true, layer);//盾牌
		}
		//帽子
		initImageView("backpack_Goods.png", "hat_box_id",   315, 301, 51, 51, layer);//帽子
		if(ri.getBackpackgoodslist().get(2).getId().equals("-1")){
			initImageView("backpack_GoodsW1.png", "hat_id",   319, 316, 24, 42, layer);//帽子
			initImageView("item1101.png", "hat_picture_id",   315, 301, 45, 41, false, layer);//帽子
		}
		else{
			initImageView("backpack_GoodsW1.png", "hat_id",   319, 316, 24, 42, false, layer);//帽子
			initImageView("item"+ri.getBackpackgoodslist().get(2).getGoodsNumber()+".png", "hat_picture_id",   315, 301, 51, 51, true, layer);//帽子
		}
		//佩饰
		initImageView("backpack_Goods.png", "adorn_box_id",   376, 301, 51, 51, layer);//佩饰
		if(ri.getBackpackgoodslist().get(3).getId().equals("-1")){
			initImageView("backpack_GoodsW2.png", "adorn_id",   380, 316, 24, 42, layer);//佩饰
			initImageView("item1101.png", "adorn_picture_id",   376, 301, 45, 41, false, layer);//佩饰
		}
		else{
			initImageView("backpack_GoodsW2.png", "adorn_id",   380, 316, 24, 42, false, layer);//佩饰
			initImageView("item"+ri.getBackpackgoodslist().get(3).getGoodsNumber()+".png", "adorn_picture_id",   376, 301, 51, 51, true, layer);//佩饰
		}
		//鞋子
		initImageView("backpack_Goods.png", "shoe_box_id",   436, 301, 51, 51, layer);//鞋子
		if(ri.getBackpackgoodslist().get(4).getId().equals("-1")){
			initImageView("backpack_GoodsW5.png", "shoe_id",   449, 316, 24, 26, layer);//鞋子
			initImageView("item1101.png", "shoe_picture_id",   436, 301, 45, 41, false, layer);//鞋子
		}
		else{
			initImageView("backpack_GoodsW5.png", "shoe_id",   449, 316, 24, 26, false, layer);//鞋子
			initImageView("item"+ri.getBackpackgoodslist().get(4).getGoodsNumber()+".png", "shoe_picture_id",   436, 301,51, 51, true, layer);//鞋子
		}
		
		//关闭
		initImageView("btn_closeup.png", "checkRole_close",    infosX+190, infosY+6, 52, 53, true, layer);
		
		return layer;
	}
	
	public Layer initGeneral(String playerstr,int shownumber){
		// Builds a confirmation card for another player. shownumber picks the prompt image and is
		// stored in showdialognumber, so that the general_confirm branch knows whether to add a
		// friend (2) or start a spar (5). For 1, that branch only closes the dialog.
		this.showdialognumber = shownumber;
		Layer layer = new Layer();
		
		initImageView("backpack_bj_Delete.png", null,    236, 136, 213, 324, true, layer);//主背景底板 
		if(shownumber == 1){
			initImageView("zhouwei_shanchu.png", "general_tishiyu",   305, 173, 20, 186, true, layer);//提示语
		}else if(shownumber == 2){
			initImageView("chat_ninquerentianjia.png", "general_tishiyu",   284, 173, 20, 225, true, layer);//提示语
		}else if(shownumber == 5){
			initImageView("chat_querenqiecuo.png", "general_tishiyu",   296, 173, 20, 205, true, layer);//提示语
		}
		initImageView("backpack_Goods.png", "general_logo_bg",   291, 208, 51, 51, true, layer);//头像 背景板 
		// playerstr is "userid@name@logo@level", as built in OnTouchMethod. After split("@"),
		// index 1 is the name, 2 the logo and 3 the level; index 0 is not shown.
		initImageView("lt_"+playerstr.split("@")[2]+".png", "general_logo",   291, 202, 55, 53, true, layer);//头像
		initImageView("team_nicheng.png", null,   358, 213, 19, 40, layer);//昵称
		initTextView(playerstr.split("@")[1], "general_name_id",   416, 210, 21, 100,  Color.WHITE, 10, layer);
		initImageView("team_dengji.png", null,   358, 239, 20, 43, layer);//等级
		initTextView(playerstr.split("@")[3]+"级", "general_level_id",   416, 238, 21, 100,  Color.WHITE, 10, layer);
		initImageView("backpack_Press.png", "general_confirm_bg",   281, 286, 29, 83, layer);//确定 背景板
		initImageView("backpack_words15.png", "general_confirm",   302, 291, 21, 40, layer);//确定 字样
		initImageView("backpack_Press.png", "general_cancel_bg",   433, 286, 29, 83, layer);//取消 背景板
		initImageView("backpack_words16.png", "general_cancel",   454, 292, 18, 39, layer);//取消 字样
		
		return layer;
	}
	//更新帮派基本信息
	public void updateGangInfrormation(){
		// Nothing is written when no gang was supplied, so the member list, manor stats and page
		// label keep their placeholders.
		if(GangList != null){
			updateTextView("Gang_name_id", -1, -1, -1, -1 , null, GangList.getGangName(),true,"HaveGang");//帮派名称
			updateTextView("Gang_lv_id", -1, -1, -1, -1 , null, GangList.getGangLevel()+"级",true,"HaveGang");//帮派等级
			// Only the single count from getNumberOfPeople is written, replacing the two-part
			// placeholder.
			updateTextView("Gang_person_id", -1, -1, -1, -1 , null, GangList.getNumberOfPeople()+"",true,"HaveGang");//人数上限
			if(GangMemberList != null){
				// Index 0 is shown as leader without checking its role value, so the list is
				// expected to arrive leader first.
				updateTextView("Gang_bangzhu_name_id", -1, -1, -1, -1 , null, GangMemberList.get(0).getMemberName(),true,"HaveGang");//帮主名称
				updateTextView("Gang_bangzhu_lv_id", -1, -1, -1, -1 , null, "（"+GangMemberList.get(0).getMemberLevel()+"级）",true,"HaveGang");//帮主等级
				// A vice-leader row is filled only when index 1 (below, index 2) exists and has
				// role 1. Otherwise the name shows the none text in another colour and the level
				// is hidden. Colours are passed as decimal integer strings.
				if(GangMemberList.size() > 1){
					if(GangMemberList.get(1).getMemberZhiwu() == 1){
						updateTextView("Gang_fubangzhu1_name_id", -1, -1, -1, -1 , "-1", GangMemberList.get(1).getMemberName(),true,"HaveGang");//副帮主名称
						updateTextView("Gang_fubangzhu1_lv_id", -1, -1, -1, -1 , null, "（"+GangMemberList.get(1).getMemberLevel()+"级）",true,"HaveGang");//副帮主等级
					}else{
						updateTextView("Gang_fubangzhu1_name_id", -1, -1, -1, -1 , "-7829368", "暂无",true,"HaveGang");//副帮主名称
						updateTextView("Gang_fubangzhu1_lv_id", -1, -1, -1, -1 , null, "（64级）",false,"HaveGang");//副帮主等级
					}
				}else{
					updateTextView("Gang_fubangzhu1_name_id", -1, -1, -1, -1 , "-7829368", "暂无",true,"HaveGang");//副帮主名称
					updateTextView("Gang_fubangzhu1_lv_id", -1, -1, -1, -1 , null, "（64级）",false,"HaveGang");//副帮主等级
				}
				if(GangMemberList.size() > 2){
					if(GangMemberList.get(2).getMemberZhiwu() == 1){
						updateTextView("Gang_fubangzhu2_name_id", -1, -1, -1, -1 , "-1", GangMemberList.get(2).getMemberName(),true,"HaveGang");//副帮主名称
						updateTextView("Gang_fubangzhu2_lv_id", -1, -1, -1, -1 , null, "（"+GangMemberList.get(2).getMemberLevel()+"级）",true,"HaveGang");//副帮主等级
					}else{
						updateTextView("Gang_fubangzhu2_name_id", -1, -1, -1, -1 , "-7829368", "暂无",true,"HaveGang");//副帮主名称
						updateTextView("Gang_fubangzhu2_lv_id", -1, -1, -1, -1 , null, "（64级）",false,"HaveGang");//副帮主等级
					}
				}else{
					updateTextView("Gang_fubangzhu2_name_id", -1, -1, -1, -1 , "-7829368", "暂无",true,"HaveGang");//副帮主名称
					updateTextView("Gang_fubangzhu2_lv_id", -1, -1, -1, -1 , null, "（64级）",false,"HaveGang");//副帮主等级
				}
			}
			
			
			// Stats show current over maximum; for example, blood 800 with a level maximum of 1000
			// gives "800/1000". The maximum comes from GangMpList, which was looked up for the
			// same manor entry.
			if(GangManorList != null){
				if(GangManorList.size() >1){
					if(GangManorList.get(0).getGangManorId() == 0){
						updateTextView("Gang_blood1_id", -1, -1, -1, -1 , null, GangManorList.get(1).getTheBigBlood()+"/"+GangMpList.getTheBigBlood(),true,"HaveGang");//气血值
						updateTextView("Gang_blood2_id", -1, -1, -1, -1 , null, GangManorList.get(1).getTheBigAttack()+"/"+GangMpList.getTheBigAttack(),true,"HaveGang");//攻击值
						updateTextView("Gang_blood3_id", -1, -1, -1, -1 , null, GangManorList.get(1).getTheBigDefend()+"/"+GangMpList.getTheBigDefend(),true,"HaveGang");//防御值
					}else{
						updateTextView("Gang_blood1_id", -1, -1, -1, -1 , null, GangManorList.get(0).getTheBigBlood()+"/"+GangMpList.getTheBigBlood(),true,"HaveGang");//气血值
						updateTextView("Gang_blood2_id", -1, -1, -1, -1 , null, GangManorList.get(0).getTheBigAttack()+"/"+GangMpList.getTheBigAttack(),true,"HaveGang");//攻击值
						updateTextView("Gang_blood3_id", -1, -1, -1, -1 , null, GangManorList.get(0).getTheBigDefend()+"/"+GangMpList.getTheBigDefend(),true,"HaveGang");//防御值
					}
				}else{
					updateTextView("Gang_blood1_id", -1, -1, -1, -1 , null, GangManorList.get(0).getTheBigBlood()+"/"+GangMpList.getTheBigBlood(),true,"HaveGang");//气血值
					updateTextView("Gang_blood2_id", -1, -1, -1, -1 , null, GangManorList.get(0).getTheBigAttack()+"/"+GangMpList.getTheBigAttack(),true,"HaveGang");//攻击值
					updateTextView("Gang_blood3_id", -1, -1, -1, -1 , null, GangManorList.get(0).getTheBigDefend()+"/"+GangMpList.getTheBigDefend(),true,"HaveGang");//防御值
				}

			}
			
			// The member list and territory name are refreshed last, through
			// updateGangMemberInfrormation.
			updateTextView("Gang_gonggao_txt_id", -1, -1, -1, -1 , null, GangList.getGangGonggao(),true,"HaveGang");//公告
			updateGangMemberInfrormation();
		}
	}
	
	/**
	 * 帮派玩家信息
	 */
	private GangMember gangMember = null;
	//更新成员列表及是否可管理
	public void updateGangMemberInfrormation(){
		// Role 0 rows use #da70d6, role 1 rows #b8860b, and any other role "-1".
		// updateSelectMemberColor repeats these rules for one row.
		String memclo = "#da70d6";
		if(GangMemberList != null){
			// Page count: fewer than 14 members gives 1, an exact multiple of 14 gives size/14,
			// and anything else rounds up. For example, 0 or 13 members give 1 page, 28 give 2 and
			// 29 give 3.
			int tempnum = GangMemberList.size();
			if(tempnum < 14){
				maxPage = 1;
			}
			else if(tempnum % 14 == 0){
				maxPage = tempnum / 14;
			}
			else {
				maxPage = (tempnum / 14) + 1;
			}
			// Stops currPage from passing maxPage after the list shrinks. The paging branches in
			// OnTouchMethod separately keep currPage+1 below maxPage.
			if(currPage > (maxPage)){
				currPage = maxPage;
			}
			// Slots past the end of the list are hidden and reset to placeholder text, so a short
			// last page shows only its own members.
			for(int i = 0;i < 14;i++){
				if(currPage*14+i < tempnum){
					// This writes the shared gangMember field. After the loop it refers to the
					// last member drawn on the page, until clickGengDuo replaces it. The go/exit
					// branch reads it in whichever state it is in.
					gangMember = GangMemberList.get(currPage*14+i);
					if(gangMember.getMemberZhiwu() == 0){
						updateTextView("Gang_playername"+(i+1)+"_id", -1, -1, -1, -1 , new StringBuilder(String.valueOf(Color.parseColor(memclo))).toString(), gangMember.getMemberName(),true,"HaveGang");//成员名称
						updateTextView("Gang_playerlv"+(i+1)+"_id", -1, -1, -1, -1 , new StringBuilder(String.valueOf(Color.parseColor(memclo))).toString(),  gangMember.getMemberLevel()+"级",true,"HaveGang");//成员等级
					}else if(gangMember.getMemberZhiwu() == 1){
						updateTextView("Gang_playername"+(i+1)+"_id", -1, -1, -1, -1 , new StringBuilder(String.valueOf(Color.parseColor("#b8860b"))).toString(), gangMember.getMemberName(),true,"HaveGang");//成员名称
						updateTextView("Gang_playerlv"+(i+1)+"_id", -1, -1, -1, -1 , new StringBuilder(String.valueOf(Color.parseColor("#b8860b"))).toString(),  gangMember.getMemberLevel()+"级",true,"HaveGang");//成员等级
					}else{
						updateTextView("Gang_playername"+(i+1)+"_id", -1, -1, -1, -1 , "-1", gangMember.getMemberName(),true,"HaveGang");//成员名称
						updateTextView("Gang_playerlv"+(i+1)+"_id", -1, -1, -1, -1 , "-1",  gangMember.getMemberLevel()+"级",true,"HaveGang");//成员等级
					}
				}else{
					updateTextView("Gang_playername"+(i+1)+"_id", -1, -1, -1, -1 , null, "名字",false,"HaveGang");//成员名称
					updateTextView("Gang_playerlv"+(i+1)+"_id", -1, -1, -1, -1 , null, "等级",false,"HaveGang");//成员等级
				}
				
			}
			// For example, "2/3" on the second of three pages.
			updateTextView("Gang_page_id", -1, -1,-1, -1, null, (currPage+1)+"/"+maxPage,true,"HaveGang");
			// isManage needs the current user at index 0 with role 0, or at index 1 or 2 with role
			// 1; positions beyond 2 never grant it. An empty but non-null list matches none of the
			// branches, so the button image and isManage keep their previous values.
			if(GangMemberList.size() == 1){
				if(GangMemberList.get(0).getMemberUserid().equals(UserData.userId) && GangMemberList.get(0).getMemberZhiwu() == 0){
					updateImageView("Gang_guanli_id", -1, -1, -1, -1, "gang_txt_guanli1.png",true,"HaveGang");//设置可以点击字样
					isManage = true;
				}else{
					updateImageView("Gang_guanli_id", -1, -1, -1, -1, "gang_txt_guanli.png",true,"HaveGang");//设置不可以点击字样
					isManage = false;
				}
			}else if(GangMemberList.size() == 2){
				if(GangMemberList.get(0).getMemberUserid().equals(UserData.userId) && GangMemberList.get(0).getMemberZhiwu() == 0
						|| GangMemberList.get(1).getMemberUserid().equals(UserData.userId) && GangMemberList.get(1).getMemberZhiwu() == 1){
					updateImageView("Gang_guanli_id", -1, -1, -1, -1, "gang_txt_guanli1.png",true,"HaveGang");//设置可以点击字样
					isManage = true;
				}else{
					updateImageView("Gang_guanli_id", -1, -1, -1, -1, "gang_txt_guanli.png",true,"HaveGang");//设置不可以点击字样
					isManage = false;
				}
			}else if(GangMemberList.size() >= 3){
				if(GangMemberList.get(0).getMemberUserid().equals(UserData.userId) && GangMemberList.get(0).getMemberZhiwu() == 0
						|| GangMemberList.get(1).getMemberUserid().equals(UserData.userId) && GangMemberList.get(1).getMemberZhiwu() == 1
						|| GangMemberList.get(2).getMemberUserid().equals(UserData.userId) && GangMemberList.get(2).getMemberZhiwu() == 1){
					updateImageView("Gang_guanli_id", -1, -1, -1, -1, "gang_txt_guanli1.png",true,"HaveGang");//设置可以点击字样
					isManage = true;
				}else{
					updateImageView("Gang_guanli_id", -1, -1, -1, -1, "gang_txt_guanli.png",true,"HaveGang");//设置不可以点击字样
					isManage = false;
				}
			}
			
		}else{
			for(int i = 0;i < 14;i++){
				updateTextView("Gang_playername"+(i+1)+"_id", -1, -1, -1, -1 , null, "名字",false,"HaveGang");//成员名称
				updateTextView("Gang_playerlv"+(i+1)+"_id", -1, -1, -1, -1 , null, "等级",false,"HaveGang");//成员等级
			}
			updateTextView("Gang_page_id", -1, -1,-1, -1, null, "1/1",true,"HaveGang");
		}
		
		// The skip-id-0 rule applies only with two or more manor entries. A single entry, or no
		// list at all, shows the none text here, even though the stats above still read entry 0.
		if(GangManorList != null){
			if(GangManorList.size() >1){
				if(GangManorList.get(0).getGangManorId() == 0){
					updateTextView("Gang_lingdi_text_id", -1, -1, -1, -1 , null, GangManorList.get(1).getManorName(),true,"HaveGang");
				}else{
					updateTextView("Gang_lingdi_text_id", -1, -1, -1, -1 , null, GangManorList.get(0).getManorName(),true,"HaveGang");
				}
			}else{
				updateTextView("Gang_lingdi_text_id", -1, -1, -1, -1 , null, "暂无",true,"HaveGang");
			}
		}else{
			updateTextView("Gang_lingdi_text_id", -1, -1, -1, -1 , null, "暂无",true,"HaveGang");
		}
	}
	
	//摆摊物品界面初始化
	public void initBackpack(){
		// Builds the hidden stall panel: a seller header, a 4 by 4 grid of item slots with
		// quantity labels, the selected item's name and price, a buy button, a quantity field and
		// the user's silver. updateBackpack fills the panel and clickSellGood selects within it.
		Layer layer = new Layer();
		layer.setId("SellGoods");
		
		initImageView("gang_bg_fu2.png", null,   24, 26, 438, 298, layer);//背景
		//边框线
		initImageView("gang_border2_fu2.png", null,   (380-sell_X), 11, 78, 76, layer);
		initImageView("gang_border6u_fu2.png", null,   90, 22, 4, 164, layer);
		initImageView("gang_border1_fu2.png", null,   257, 11, 73, 76, layer);
		initImageView("gang_border5l_fu2.png", null,   20, 85, 368, 4, layer);
		initImageView("gang_border5r_fu2.png", null,   321, 85, 368, 4, layer);
		initImageView("gang_border4_fu2.png", null,   20, 450, 17, 18, layer);
		initImageView("gang_border3_fu2.png", null,   307, 450, 17, 18, layer);
		initImageView("gang_border6d_fu2.png", null,   40, 464, 4, 267, layer);
		//关闭
		initImageView("btn_closeup.png", "chat_SellGoods_Close",   (662-sell_X), 6, 52, 53, layer);
		//背包名称
		initImageView("backpack_brushes.png", null,    (449-sell_X), 45, 38, 206, layer);//名称底板 
		initTextView("XXXXX的摆摊物品","chat_UserName",   (466-sell_X), 45, 16, 150, Color.WHITE, 12, true,layer);//摊主名称
		initImageView("op_head4_logo.png", "chat_UserLogo",    (408-sell_X), 33, 51, 51, layer);//角色头像
		//出售界面背包
		int backpackgoodid_x = 0;
		int backpackgoodid_y = 0;
		int backpackgoodkid_x = 0;
		int backpackgoodkid_y = 0;
		// The range checks place slot i in column i%4 and row i/4. The box x is 408+column*68-368,
		// and y is 90, 145, 200 or 255. For example, i=5 is column 1, row 1: box at (108, 145) and
		// quantity label at (110, 173).
		for (int i = 0; i < 16; i++) {
			if(i <= 3){
				backpackgoodid_x = 412+i*68;
				backpackgoodkid_x = 408+i*68;
				backpackgoodid_y = 94;
				backpackgoodkid_y = 90;
			}else if(i <= 7){
				backpackgoodid_x = 412+(i-4)*68;
				backpackgoodkid_x = 408+(i-4)*68;
				backpackgoodid_y = 149;
				backpackgoodkid_y = 145;
			}else if(i <= 11){
				backpackgoodid_x = 412+(i-8)*68;
				backpackgoodkid_x = 408+(i-8)*68;
				backpackgoodid_y = 204;
				backpackgoodkid_y = 200;
			}else if(i <= 15){
				backpackgoodid_x = 412+(i-12)*68;
				backpackgoodkid_x = 408+(i-12)*68;
				backpackgoodid_y = 259;
				backpackgoodkid_y = 255;
			}
			initImageView("backpack_Goods.png", "backpack_Goods"+(i+1)+"_box_id",    (backpackgoodkid_x-sell_X), backpackgoodkid_y, 51, 51, layer);//出售物品底版
			// Each slot has a box view and an item view at the same spot. updateBackpack changes
			// only the item view, swapping its bitmap or hiding it.
			initImageView("backpack_Goods.png", "backpack_"+(i+1)+"_id",    (backpackgoodkid_x-sell_X), backpackgoodkid_y, 51, 51, layer);//出售物品
			//出售物品数量
			initTextView("1","backpack_goods"+(i+1)+"_quantity_id",    (backpackgoodid_x-2-sell_X), (backpackgoodid_y+24), 17, 45, Color.WHITE, 11, 1, true, layer);
		}
		// The selection frame starts hidden at the last slot's position; clickSelectKColor moves
		// it onto the chosen box.
		initImageView("backpack_Goods2.png", "backpack_Goods_k_id",    (backpackgoodkid_x-sell_X), backpackgoodkid_y, 51, 51, false, layer);//选中框
		//物品名字区域
		initImageView("backpack_Enter1.png", "backpack_sellgoods_name_bg_id",    (402-sell_X), 322, 29, 118, true, layer);//名字框
		initTextView(" ","backpack_sellgoods_name_id",    (405-sell_X), 323, 29, 113, Color.GREEN, 12, 0, true, layer);//出售的名字
		//价格
		initImageView("backpack_words10.png", "backpack_sellgoods_price_picture_id",   (530-sell_X), 324, 21, 42, true, layer);
		initImageView("backpack_Enter3.png", "backpack_sellgoods_price_bg_id",    (575-sell_X), 322, 29, 106, true, layer);//价格框
		initTextView(" ","backpack_sellgoods_price_id",    (579-sell_X), 324, 29, 106, Color.WHITE, 11, -1, true, layer);//售价
		//确认购买及数量框
		initImageView("backpack_Press2.png", "truebuy_bg_id",    (402-sell_X), 368, 29, 110, true, layer);
		initImageView("chat_querengoumai.png", "truebuy_picture_id",    (414-sell_X), 372, 19, 81, true, layer);
		initImageView("chat_goumaishuliang.png", "backpack_buynumber_id",   (530-sell_X), 372, 21, 98, true, layer);//购买数量
		initImageView("backpack_Enter4.png", "SellGood_Enter4",    (633-sell_X), 370, 26, 43, layer);
		// Tapping SellGood_numId_text or SellGood_Enter4 opens the quantity editor in
		// OnTouchMethod. The typed value arrives later through onDraw and edittext.
		initTextView(" ", "SellGood_numId_text",    (633-sell_X), 372, 16, 40, Color.WHITE, 10, 0, true, layer);
		//现有银两
		initImageView("chat_xianyouyinliang.png", null,    (414-sell_X), 417, 23, 94, layer);
		initImageView("backpack_Enter2.png", "backpack_silver_bg_id",    (525-sell_X), 415, 29, 155, layer);
		initTextView(" ", "backpack_silver_id",    (528-sell_X), 417, 29, 88, Color.WHITE, 11, -1, true, layer);//银两数量
		
		addLayer(layer);
		this.layers.get("SellGoods").setVisibility(false);
	}
	
	public void initGemOrOther(){
		// Builds the hidden detail popup for items that are neither equipment nor pets, using
		// goodsInformationHeightNO as a y cursor. 66+36 gives 102 for the icon and name, and +53
		// gives 155 for the description. The measured description height plus 5 comes next,
		// followed by bonus rows 18 units apart.
		Layer layer = new Layer();
		layer.setId("GemOrotherInformation");
		int infosX = 334;
		int infosY = 86;
		
		int fontSize = 10;
		goodsInformationHeightNO = 66;
		initImageView("gang_bg9_fu2.png", "GemOrOther_bg_id",    infosX, infosY, 20, 145, layer);//工作区域
		initImageView("gang_jiao9lu_fu2.png", null,    infosX, infosY, 11, 6, layer);
		initImageView("gang_border9u_fu2.png", null,    340, infosY, 11, 133, layer);
		initImageView("gang_jiao9ru_fu2.png", null,    473, infosY, 11, 6, layer);
		initImageView("gang_border9l_fu2.png", "GemOrOther_bg_l",    infosX, 97, 20, 2, layer);
		initImageView("gang_border9r_fu2.png", "GemOrOther_bg_r",    477, 97, 20, 2, layer);
		initImageView("gang_jiao9ld_fu2.png", "GemOrOther_bg_ld",    infosX, 106, 11, 6, layer);
		initImageView("gang_jiao9rd_fu2.png", "GemOrOther_bg_rd",    473, 106, 11, 6, layer);
		initImageView("gang_border9d_fu2.png", "GemOrOther_bg_d",    340, 106, 11, 133, layer);
		
		goodsInformationHeightNO += 36;
		//物品图标以及背板
		initImageView("backpack_Goods.png", null,   347, goodsInformationHeightNO, 51, 51, layer);//最底板
		initImageView("item1112.png", "GemOrOther_goodLogo",   347, goodsInformationHeightNO, 51, 51, layer);
		//物品名
		initTextView("生命石", "GemOrOther_NameId",   411, goodsInformationHeightNO+5, 36, 63,  Color.GREEN, fontSize, true, layer);
		initTextView("（技能书）", "GemOrOther_type_textId",   411, goodsInformationHeightNO+29, 18, 152,  Color.GRAY, 9, false, layer);
		
		goodsInformationHeightNO += 53;
		String infoText = "用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落";
		initTextView(infoText, "GemOrOther_InfoId",   infosX+10, goodsInformationHeightNO, 21, 120,  Color.GRAY, 9, true, layer);
		// The description's wrapped height is measured with TextUtil, so the later rows start
		// below it whatever its length.
		TextView text = (TextView) layer.viewMap.get("GemOrOther_InfoId");
		goodsInformationHeightNO += TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth())+5;
		
		initTextView("攻击：+9999", "GemOrOther_bonus1Id",   infosX+16, goodsInformationHeightNO, 20, 120,  Color.WHITE, fontSize, false, layer);
		goodsInformationHeightNO += 18;
		initTextView("防御：+9999", "GemOrOther_bonus2Id",   infosX+16, goodsInformationHeightNO, 20, 120, Color.WHITE, fontSize, false, layer);
		goodsInformationHeightNO += 18;
		initTextView("敏捷：+9999", "GemOrOther_bonus3Id",   infosX+16, goodsInformationHeightNO, 20, 120, Color.WHITE, fontSize, false, layer);
		
		addLayer(layer);
		this.layers.get("GemOrotherInformation").setVisibility(false);
		// Reset so that the next builder or updater starts from its own base.
		goodsInformationHeightNO = 0;
	}
	
	public void initSellPetInformation(){
		// Builds the hidden pet detail popup: icon, name, two levels, four stats, five star images
		// and ten skill rows in two columns 21 units apart. All of it holds placeholder text that
		// updateSellPetInformation overwrites or hides.
		Layer layer = new Layer();
		layer.setId("SellPetInformation");
		
		int infosX = 334;
		int infosY = 86;
		int fontSize = 10;

		initImageView("gang_bg9_fu4.png", "SellPet_bg_id",    infosX, infosY, 374, 186, layer);//工作区域背景
		initImageView("gang_jiao9lu_fu4.png", null,    infosX, infosY, 11, 6, layer);//左上角
		initImageView("gang_border9u_fu4.png", null,   340, infosY, 11, 175, layer);//上边框
		initImageView("gang_jiao9ru_fu4.png", null,    514, infosY, 11, 6, layer);//右上角
		initImageView("gang_border9l_fu4.png", "SellPet_bg_l",   infosX, 97, 374, 2, layer);//左边框
		initImageView("gang_border9r_fu4.png", "SellPet_bg_r",    518, 97, 774, 2, layer);
		initImageView("gang_jiao9ld_fu4.png", "SellPet_bg_ld",    infosX, 460, 11, 6, layer);
		initImageView("gang_jiao9rd_fu4.png", "SellPet_bg_rd",    514, 460, 11, 6, layer);
		initImageView("gang_border9d_fu4.png", "SellPet_bg_d",    340, 460, 11, 175, layer);
		//物品图标以及背板
		initImageView("backpack_Goods.png", null,   347, 102, 51, 51, layer);//物品图标底板
		initImageView("item1112.png", "SellPet_goodLogo",   347, 102, 51, 51, layer);//宠物物品图标
		initTextView("桃花妖","SellPet_name",   407, 104, 20, 100,  Color.YELLOW, fontSize, true, layer);//宠物名字
		initTextView("等级：32级","SellPet_lv",   407, 126, 20, 100,  Color.YELLOW, 8, true, layer);//宠物等级
		initTextView("携带等级：1级","SellPet_lv2",   407, 147, 20, 100,  Color.GRAY, 8, true, layer);
		
		initTextView("宠物属性：", null,   341, 170, 20, 100,  Color.YELLOW, fontSize, true, layer);//宠物属性
		initTextView("攻击：9999","SellPet_attack",    341, 194, 20, 85,  Color.rgb(0, 255, 211), fontSize, true, layer);
		initTextView("防御：9999","SellPet_fangyu",    433, 194, 20, 85,  Color.rgb(0, 255, 211), fontSize, true, layer);
		
		
		initTextView("气血：9999","SellPet_qixue",    341, 214, 20, 85,  Color.rgb(0, 255, 211), fontSize, true, layer);
		initTextView("精神：9999","SellPet_jingshen",    433, 214, 20, 85,  Color.rgb(0, 255, 211), fontSize, true, layer);
		
		initTextView("宠物星级：3/5","SellPet_starlv",    341, 236, 20, 120,  Color.YELLOW, fontSize, true, layer);
		initImageView("pet_Star1.png", "SellPet_star1",    351, 261, 22, 20, true, layer);
		initImageView("pet_Star1.png", "SellPet_star2",    379, 261, 22, 20, true, layer);
		initImageView("pet_Star1.png", "SellPet_star3",    408, 261, 22, 20, true, layer);
		initImageView("pet_Star1.png", "SellPet_star4",    437, 261, 22, 20, true, layer);
		initImageView("pet_Star1.png", "SellPet_star5",    466, 261, 22, 20, true, layer);
		
		// The skill header and rows start hidden; updateSellPetInformation shows only as many rows
		// as the pet has skills.
		initTextView("拥有技能：","SellPet_skill",    341, 291, 20, 100,  Color.YELLOW, fontSize, false, layer);//拥有技能，如果有技能就显示
		initTextView("七修剑气：0","SellPet_skill1",    341, 318, 20, 85,  Color.parseColor("#ff58e2"), 9, false, layer);
		initTextView("落日神箭：0","SellPet_skill2",   432, 318, 20, 85,  Color.parseColor("#ff58e2"), 9, false, layer);
		initTextView("菩提指：　0","SellPet_skill3",   341, 339, 20, 85,  Color.parseColor("#ff58e2"), 9, false, layer);
		initTextView("五雷咒：　0","SellPet_skill4",   432, 339, 20, 85,  Color.parseColor("#ff58e2"), 9, false, layer);
		initTextView("天女散花：0","SellPet_skill5",   341, 360, 20, 85,  Color.parseColor("#ff58e2"), 9, false, layer);
		initTextView("妙手回春：0","SellPet_skill6",   432, 360, 20, 85,  Color.parseColor("#ff58e2"), 9, false, layer);
		initTextView("烈火鞭：　0","SellPet_skill7",   341, 381, 20, 85,  Color.parseColor("#ff58e2"), 9, false, layer);
		initTextView("灵蝠五式：0","SellPet_skill8",   432, 381, 20, 85,  Color.parseColor("#ff58e2"), 9, false, layer);
		initTextView("六道轮回：0","SellPet_skill9",   341, 402, 20, 85,  Color.parseColor("#ff58e2"), 9, false, layer);
		initTextView("莲花心法：0","SellPet_skill10",   432, 402, 20, 85,  Color.parseColor("#ff58e2"), 9, false, layer);
		
		addLayer(layer);
		this.layers.get("SellPetInformation").setVisibility(false);
		goodsInformationHeightNO = 0;
	}
	
	public void initGoodsInformationNo(){
		// Builds the hidden equipment popup with goodsInformationHeightNO as a y cursor. Icon and
		// name go at 99, use level at 124, the equipped tag at 149 and the description at 174.
		// Then come the measured description height plus 5 for the socket count, +25 for five
		// socket images 30 units apart, and +30 for stat rows every 22 units.
		Layer layer = new Layer();
		layer.setId("GoodsInformationNo");
		int infosX = 334;//物品信息框位置
		int infosY = 86;
		
		int fontSize = 10;
		goodsInformationHeightNO = 66;
		initImageView("gang_bg9.png", "backageBjId",    infosX, infosY, 20, 167, layer);//工作区域
		initImageView("gang_jiao9lu.png", null,    infosX, infosY, 11, 6, layer);
		initImageView("gang_border9u.png", null,   340, infosY, 11, 155, layer);
		initImageView("gang_jiao9ru.png", null,    495, infosY, 11, 6, layer);
		initImageView("gang_border9l.png", "backageBjId_l",   infosX, 97, 20, 2, layer);
		initImageView("gang_border9r.png", "backageBjId_r",    499, 97, 20, 2, layer);
		initImageView("gang_jiao9ld.png", "backageBjId_ld",    infosX, 106, 11, 6, layer);
		initImageView("gang_jiao9rd.png", "backageBjId_rd",    495, 106, 11, 6, layer);
		initImageView("gang_border9d.png", "backageBjId_d",    340, 106, 11, 155, layer);
		
		goodsInformationHeightNO += 33;
		initImageView("backpack_Goods.png", "goodIcoBjId",   440, goodsInformationHeightNO, 51, 51, layer);//最底板
		initImageView("item1112.png", "goodIcoId",   440, goodsInformationHeightNO, 51, 51, layer);
		
		initTextView("天禅宝宝剑", "goodsNameId",   344, goodsInformationHeightNO, 18, 152,  Color.GREEN, 11, true, layer);
		goodsInformationHeightNO += 25;
		initTextView("使用等级：35", "leaveStrId",   344, goodsInformationHeightNO, 15, 152, Color.WHITE, fontSize, true, layer);
		
		goodsInformationHeightNO += 25;
		//未装备，使用中字样
		initTextView("（未装备）", "isUsing",   344, goodsInformationHeightNO, 15, 152, Color.rgb(128, 142, 153), fontSize, true, layer);
		
		goodsInformationHeightNO += 25;
		String goodsInfoText = "刀身上有双凤戏月的图案，使用时藏身于刀中的凤凰会喷出烈焰灼伤敌。";
		initTextView(goodsInfoText, "goodsInfoStrId",   344, goodsInformationHeightNO, 147, 152,  Color.GRAY, fontSize, true, layer);
		TextView text = (TextView) layer.viewMap.get("goodsInfoStrId");
		goodsInformationHeightNO += TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth())+5;

		//镶嵌
		initTextView("镶嵌孔数：5/5", "qiankongId",   344, goodsInformationHeightNO, 147, 125,  Color.YELLOW, 11, true, layer);
		goodsInformationHeightNO += 25;
		initImageView("backpack_66.png", "xiangqian1Id",   344, goodsInformationHeightNO, 30, 29, false,layer);
		initImageView("backpack_66.png", "xiangqian2Id",   374, goodsInformationHeightNO, 30, 29, false,layer);
		initImageView("backpack_66.png", "xiangqian3Id",   404, goodsInformationHeightNO, 30, 29, false,layer);
		initImageView("backpack_66.png", "xiangqian4Id",   434, goodsInformationHeightNO, 30, 29, false,layer);
		initImageView("backpack_66.png", "xiangqian5Id",   464, goodsInformationHeightNO, 30, 29, false,layer);
		
		goodsInformationHeightNO += 30;
		// Each stat has a main text at x 344 and a bonus suffix at x 420 on the same row. Both
		// start hidden, and updateGoodsInformationNo shows only the ones its bonus list names.
		initTextView("攻击： 9999", "gongjiId",   344, goodsInformationHeightNO, 20, 81,  Color.GREEN, fontSize, false, layer);
		initTextView("（+9999）", "gongjiId_f",   420, goodsInformationHeightNO, 20, 71,  Color.rgb(0, 255, 211), fontSize, false, layer);
		goodsInformationHeightNO += 22;
		initTextView("暴击：9999", "baojiId",   344, goodsInformationHeightNO, 20, 81,  Color.GREEN, fontSize, false, layer);
		initTextView("（+9999）", "baojiId_f",   420, goodsInformationHeightNO, 20, 71,  Color.rgb(0, 255, 211), fontSize, false, layer);
		goodsInformationHeightNO += 22;
		initTextView("敏捷： 9999", "minjieId",   344, goodsInformationHeightNO, 20, 81,  Color.GREEN, fontSize, false, layer);
		initTextView("（+9999）", "minjieId_f",   420, goodsInformationHeightNO, 20, 71,  Color.rgb(0, 255, 211), fontSize, false, layer);
		goodsInformationHeightNO += 22;
		initTextView("防御： 9999", "fangyuId",   344, goodsInformationHeightNO, 20, 81,  Color.GREEN, fontSize, false, layer);
		initTextView("（+9999）", "fangyuId_f",   420, goodsInformationHeightNO, 20, 71,  Color.rgb(0, 255, 211), fontSize, false, layer);
		goodsInformationHeightNO += 22;
		initTextView("医疗： 9999", "yiliaoId",   344, goodsInformationHeightNO, 20, 81,  Color.GREEN, fontSize, false, layer);
		initTextView("（+9999）", "yiliaoId_f",   420, goodsInformationHeightNO, 20, 71,  Color.rgb(0, 255, 211), fontSize, false, layer);
		goodsInformationHeightNO += 22;
		initTextView("（幸运+99%）", "xingyunId",   344, goodsInformationHeightNO, 147, 152,  Color.rgb(0, 255, 211), fontSize, false, layer);
		addLayer(layer);
		
		this.layers.get("GoodsInformationNo").setVisibility(false);
		goodsInformationHeightNO = 0;
	}
	
	
	//当前确认对话框类型：1 删除 2 加好友 5 切磋
	private int showdialognumber = 0;
	//点击成员，弹出更多菜单
	public void clickGengDuo(int number){
		// number is the zero-based slot on the current page, so the member is index
		// currPage*14+number; slot 3 on page 1 is index 17. The row is tinted with colour "-256"
		// and its text is kept (null text). Every option highlight is cleared, the menu is shown,
		// and the add-friend label bitmap is reset.
		clickNumber = number;
		updateTextView("Gang_playername"+(number+1)+"_id", -1, -1, -1, -1 , "-256",null,true,"HaveGang");//成员名称
		updateTextView("Gang_playerlv"+(number+1)+"_id", -1, -1, -1, -1 , "-256", null,true,"HaveGang");//成员等级
		
		gangMember = null;
		// The slot must hold a member, because the index goes straight to GangMemberList.get.
		gangMember = GangMemberList.get(currPage*14+number);
		
		updateImageView("fc_privatetalk_bg", -1,-1,-1,-1,null,false,"GengDuoDialog");
		updateImageView("fc_sellgoods_bg", -1,-1,-1,-1,null,false,"GengDuoDialog");
		updateImageView("fc_addfriend_bg", -1,-1,-1,-1,null,false,"GengDuoDialog");
		updateImageView("fc_checkrole_bg", -1,-1,-1,-1,null,false,"GengDuoDialog");
		updateImageView("fc_compare_bg", -1,-1,-1,-1,null,false,"GengDuoDialog");
		
		layers.get("GengDuoDialog").setVisibility(true);
		updateImageView("fc_addfriend", -1,-1,-1,-1,"chat_jiaweihaoyou.png",true,"GengDuoDialog");
	}
	//更新背景更多信息底板
	public void updateGengDuoBG(String id){
		// Repaints the tinted member row first, then hides all five highlights and shows only the
		// one named by id.
		updateSelectMemberColor();
		this.updateImageView("fc_privatetalk_bg", -1, -1, -1, -1,null, false, "GengDuoDialog");
		this.updateImageView("fc_sellgoods_bg", -1, -1, -1, -1,null, false, "GengDuoDialog");
		this.updateImageView("fc_addfriend_bg", -1, -1, -1, -1,null, false, "GengDuoDialog");
		this.updateImageView("fc_checkrole_bg", -1, -1, -1, -1,null, false, "GengDuoDialog");
		this.updateImageView("fc_compare_bg", -1, -1, -1, -1,null, false, "GengDuoDialog");
		this.updateImageView(id, -1, -1, -1, -1,null, true, "GengDuoDialog");
	}

	//恢复选中成员的颜色
	public void updateSelectMemberColor(){
		// Repaints slot clickNumber using gangMember and the same role colour rules as
		// updateGangMemberInfrormation, which removes the tint applied by clickGengDuo. It
		// therefore has to follow a clickGengDuo call.
		String memclo = "#da70d6";
		if(gangMember.getMemberZhiwu() == 0){
			updateTextView("Gang_playername"+(clickNumber+1)+"_id", -1, -1, -1, -1 , new StringBuilder(String.valueOf(Color.parseColor(memclo))).toString(), gangMember.getMemberName(),true,"HaveGang");//成员名称
			updateTextView("Gang_playerlv"+(clickNumber+1)+"_id", -1, -1, -1, -1 , new StringBuilder(String.valueOf(Color.parseColor(memclo))).toString(), gangMember.getMemberLevel()+"级",true,"HaveGang");//成员等级
		}
		else if(gangMember.getMemberZhiwu() == 1){
			updateTextView("Gang_playername"+(clickNumber+1)+"_id", -1, -1, -1, -1 , new StringBuilder(String.valueOf(Color.parseColor("#b8860b"))).toString(), gangMember.getMemberName(),true,"HaveGang");//成员名称
			updateTextView("Gang_playerlv"+(clickNumber+1)+"_id", -1, -1, -1, -1 , new StringBuilder(String.valueOf(Color.parseColor("#b8860b"))).toString(), gangMember.getMemberLevel()+"级",true,"HaveGang");//成员等级
		}
		else{
			updateTextView("Gang_playername"+(clickNumber+1)+"_id", -1, -1, -1, -1 , "-1", gangMember.getMemberName(),true,"HaveGang");//成员名称
			updateTextView("Gang_playerlv"+(clickNumber+1)+"_id", -1, -1, -1, -1 , "-1", gangMember.getMemberLevel()+"级",true,"HaveGang");//成员等级
		}
	}
	//购买确定出售物品
	public void allowBuy(){
		// Subtracts the purchase total from the locally stored user's silver and saves it; for
		// example, 1000 silver buying 3 at 150 leaves 550. It reads clickgoodsell, buynum and
		// clickuserid, which must still hold the values set by the confirm-buy branch.
		Parameter parameter = new Parameter();
		UserService us = new UserService();
		Users user = us.queryUser(UserData.userId);
		user.setUserSilver(user.getUserSilver() - buynum*(clickgoodsell.getSellPrice()));
		us.updateUser(user, true);
		//玩家ID@出售者玩家ID@物品ID@物品表编号@物品类型@购买数量@总售价@功能类型
		parameter.setPara1(new StringBuilder(String.valueOf(UserData.userId)).append("@").append(clickuserid).append("@").append(clickgoodsell.getId()).append("@").append(clickgoodsell.getGoodsNumber()).append("@").append(clickgoodsell.getGoodsType()).append("@").append(buynum).append("@").append(buynum*(clickgoodsell.getSellPrice())).append("@").append(clickgoodsell.getFunctionType()).toString());
		// The request is sent after the local silver update, so the stored balance already
		// reflects the purchase at that point.
		MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackSellAction", "buyGoods", parameter));
	}
	
	/**
	 * Selected stall item. clickSellGood sets it, and any tap on the stall panel clears it except
	 * the quantity field and the buy button. The confirm dialog, the purchase checks, edittext and
	 * updateSellPetInformation all read it.
	 */
	private BackSellVO clickgoodsell = null;

	@Override
	public void OnTouchMethod(MotionEvent event) {
		// filterClick runs first on every event. ACTION_DOWN only swaps the close buttons to their
		// pressed bitmap; ACTION_UP restores them and dispatches by view id. The else-if order
		// matters: Gang_close wins first, and while the stall panel is visible every other tap
		// goes to its block. Member, paging and menu ids are therefore ignored until the panel is
		// hidden.
		Parameter parameter = new Parameter();
		// Raw screen coordinates are resolved to a layer and view id. A null result means no view
		// was hit, and that still goes through filterClick.
		ViewIdData viewIdData = returnClickedId(event.getRawX(), event.getRawY());
		filterClick(viewIdData);
		
		if(viewIdData != null){
			if(event.getAction() == MotionEvent.ACTION_UP){
				// The main close button restores its normal bitmap, then asks gameFrame to close
				// the UI and show the UI view again.
				if(viewIdData.getId().equals("Gang_close")){
					this.updateImageView("Gang_close", -1, -1, -1, -1, "btn_closeup.png", true,"HaveGang");
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
					GameActivity.gameActivity.uiView.doShowUIView();
				}
				//出售界面对话框
				else if(layers.get("SellGoods").visibility == true){
					// Tapping the quantity field sets clickEditText, so that the next finished
					// input seen in onDraw goes to edittext. The current selection is kept.
					if(viewIdData.getId().equals("SellGood_numId_text") || viewIdData.getId().equals("SellGood_Enter4")){
							clickEditText = 1;
							GameActivity.gameActivity.showEditText(false);
					}
					else if(!(viewIdData.getId().equals("truebuy_bg_id") || viewIdData.getId().equals("truebuy_picture_id"))){
						clickgoodsell = null;
						TextView goodsname = (TextView)layers.get("SellGoods").viewMap.get("backpack_sellgoods_name_id");
						goodsname.setText("");
						TextView goodsprice = (TextView)layers.get("SellGoods").viewMap.get("backpack_sellgoods_price_id");
						goodsprice.setText("");
						TextView goodsnum = (TextView)layers.get("SellGoods").viewMap.get("SellGood_numId_text");
						goodsnum.setText("");
						this.updateImageView("backpack_Goods_k_id", -1, -1, -1, -1, null, false, "SellGoods");
					}
					
					// Slot n's item view or quantity label selects zero-based index n-1.
					if(viewIdData.getId().equals("backpack_1_id") || viewIdData.getId().equals("backpack_goods1_quantity_id")){
						clickSellGood(0);
					}
					else if(viewIdData.getId().equals("backpack_2_id") || viewIdData.getId().equals("backpack_goods2_quantity_id")){
						clickSellGood(1);
					}else if(viewIdData.getId().equals("backpack_3_id") || viewIdData.getId().equals("backpack_goods3_quantity_id")){
						clickSellGood(2);
					}else if(viewIdData.getId().equals("backpack_4_id") || viewIdData.getId().equals("backpack_goods4_quantity_id")){
						clickSellGood(3);
					}else if(viewIdData.getId().equals("backpack_5_id") || viewIdData.getId().equals("backpack_goods5_quantity_id")){
						clickSellGood(4);
					}else if(viewIdData.getId().equals("backpack_6_id") || viewIdData.getId().equals("backpack_goods6_quantity_id")){
						clickSellGood(5);
					}else if(viewIdData.getId().equals("backpack_7_id") || viewIdData.getId().equals("backpack_goods7_quantity_id")){
						clickSellGood(6);
					}else if(viewIdData.getId().equals("backpack_8_id") || viewIdData.getId().equals("backpack_goods8_quantity_id")){
						clickSellGood(7);
					}else if(viewIdData.getId().equals("backpack_9_id") || viewIdData.getId().equals("backpack_goods9_quantity_id")){
						clickSellGood(8);
					}else if(viewIdData.getId().equals("backpack_10_id") || viewIdData.getId().equals("backpack_goods10_quantity_id")){
						clickSellGood(9);
					}else if(viewIdData.getId().equals("backpack_11_id") || viewIdData.getId().equals("backpack_goods11_quantity_id")){
						clickSellGood(10);
					}else if(viewIdData.getId().equals("backpack_12_id") || viewIdData.getId().equals("backpack_goods12_quantity_id")){
						clickSellGood(11);
					}else if(viewIdData.getId().equals("backpack_13_id") || viewIdData.getId().equals("backpack_goods13_quantity_id")){
						clickSellGood(12);
					}else if(viewIdData.getId().equals("backpack_14_id") || viewIdData.getId().equals("backpack_goods14_quantity_id")){
						clickSellGood(13);
					}else if(viewIdData.getId().equals("backpack_15_id") || viewIdData.getId().equals("backpack_goods15_quantity_id")){
						clickSellGood(14);
					}else if(viewIdData.getId().equals("backpack_16_id") || viewIdData.getId().equals("backpack_goods16_quantity_id")){
						clickSellGood(15);
					}
					else if(viewIdData.getId().equals("truebuy_bg_id") || viewIdData.getId().equals("truebuy_picture_id")){
						if(clickgoodsell != null){
							layers.get("SellGoods").setVisibility(false);
							showDialog(initConfirmBuyDialog());
						}
						else {
							ConfirmDialogView.showMessage("请选择物品！", null, 0);
						}
					}
					else if (viewIdData.getId().equals("chat_SellGoods_Close")) {
						this.updateImageView("chat_SellGoods_Close", -1, -1, -1, -1, "btn_closeup.png", true,"SellGoods");
						layers.get("SellGoods").setVisibility(false);
					}
				}
				else if(viewIdData.getId().equals("Gang_page_up_id")){
					if(currPage >=1){
						currPage = currPage -1;
						updateGangMemberInfrormation();
					}
				}else if(viewIdData.getId().equals("Gang_page_down_id")){
					if((currPage+1)<maxPage){
						currPage = currPage + 1;
						updateGangMemberInfrormation();
					}
				}
				//点击管理按钮
				else if(viewIdData.getId().equals("Gang_guanli_bg_id") || viewIdData.getId().equals("Gang_guanli_id")){
					if(isManage){
						closeUI();
						GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
						parameter.setPara1(new StringBuilder("" + GangList.getGangId()).toString());
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "gangManageInformation", parameter));
					}
				}
				//点击前往/退出按钮
				else if(viewIdData.getId().equals("Gang_go_bg_id") || viewIdData.getId().equals("Gang_go_id")){
					if(gangMember != null){
						if(isclickmenu.equals("3")){
							GameActivity.gameActivity.uiView.gameFrame.mapCity.useFlightSign(43,1);
						}else if(isclickmenu.equals("4")){
							// A one-member list, or a role-0 gangMember when index 1 is not a vice
							// leader, shows the appoint-a-vice-leader message instead. Otherwise a
							// role-0 sender appends "@1@" and index 1's user id, as in "u1@1@u2",
							// and any other role sends "u1@2".
							if(GangMemberList.size() == 1){
								ConfirmDialogView.showMessage("您是帮主！请先委任一名副帮主才能退出帮派！", null, 0);
							}else if(GangMemberList.get(1).getMemberZhiwu() != 1 && gangMember.getMemberZhiwu() == 0){
								ConfirmDialogView.showMessage("您是帮主！请先委任一名副帮主才能退出帮派！", null, 0);
							}else{
								//玩家ID@标记（标记：1是帮主，2是副帮主或者普通成员）@副帮主id
								if(gangMember.getMemberZhiwu() == 0)
									parameter.setPara1(new StringBuilder(String.valueOf(UserData.userId)).append("@1").append("@").append(GangMemberList.get(1).getMemberUserid()).toString());
								else
									parameter.setPara1(new StringBuilder(String.valueOf(UserData.userId)).append("@2").toString());
								String content = "您确定要离开这个帮派吗？";
								String sendText = ModelDriven.ConvertToSendObject("GangAction", "leaveGang", parameter);
								OKCancelDialogView.showMessage(content, sendText);
							}
						}
					}
				}
				//点击玩家信息 1-14
				else if(viewIdData.getId().equals("Gang_playername1_id")){
					clickGengDuo(0);
				}else if(viewIdData.getId().equals("Gang_playername2_id")){
					clickGengDuo(1);
				}else if(viewIdData.getId().equals("Gang_playername3_id")){
					clickGengDuo(2);
				}else if(viewIdData.getId().equals("Gang_playername4_id")){
					clickGengDuo(3);
				}else if(viewIdData.getId().equals("Gang_playername5_id")){
					clickGengDuo(4);
				}else if(viewIdData.getId().equals("Gang_playername6_id")){
					clickGengDuo(5);
				}else if(viewIdData.getId().equals("Gang_playername7_id")){
					clickGengDuo(6);
				}else if(viewIdData.getId().equals("Gang_playername8_id")){
					clickGengDuo(7);
				}else if(viewIdData.getId().equals("Gang_playername9_id")){
					clickGengDuo(8);
				}else if(viewIdData.getId().equals("Gang_playername10_id")){
					clickGengDuo(9);
				}else if(viewIdData.getId().equals("Gang_playername11_id")){
					clickGengDuo(10);
				}else if(viewIdData.getId().equals("Gang_playername12_id")){
					clickGengDuo(11);
				}else if(viewIdData.getId().equals("Gang_playername13_id")){
					clickGengDuo(12);
				}else if(viewIdData.getId().equals("Gang_playername14_id")){
					clickGengDuo(13);
				}
				
				//关闭更多对话框
				else if(viewIdData.getId().equals("fc_close")){
					this.updateSelectMemberColor();
					layers.get("GengDuoDialog").setVisibility(false);
				}
				//点击私聊
				else if(viewIdData.getId().equals("fc_privatetalk") || viewIdData.getId().equals("fc_privatetalk_bg")){
					this.updateGengDuoBG("fc_privatetalk_bg");
					closeUI();
					if(gangMember.getMemberUserid().equals(UserData.userId)){
						ConfirmDialogView.showMessage("自己不能与自己私聊！",null,0);
					}else{
						GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
						GameActivity.gameActivity.uiView.gameFrame.setUI(new ChatShareLayout(1 , new StringBuilder(String.valueOf(gangMember.getMemberUserid())).append("@").append(gangMember.getMemberLogo()).append("@").append(gangMember.getMemberName()).toString() , "HaveGang"));
						GameActivity.gameActivity.uiView.doDismissUIView(true);
					}
				}
				//点击摆摊物品
				else if(viewIdData.getId().equals("fc_sellgoods_bg") || viewIdData.getId().equals("fc_sellgoods") ){
					this.updateGengDuoBG("fc_sellgoods_bg");
					if(gangMember != null){
						GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
						parameter.setPara1(gangMember.getMemberUserid());
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackSellAction", "aroundSellGoodsInformation", parameter));
					}
					layers.get("GengDuoDialog").setVisibility(false);
				}
				//点击加为好友
				else if(viewIdData.getId().equals("fc_addfriend_bg") || viewIdData.getId().equals("fc_addfriend") ){
					this.updateGengDuoBG("fc_addfriend_bg");
					if(UserData.userId.equals(gangMember.getMemberUserid())){
						ConfirmDialogView.showMessage("自己不能添加自己为好友！",null,0);
					}else{
						showDialog(initGeneral(new StringBuilder(String.valueOf(gangMember.getMemberUserid())).append("@").append(gangMember.getMemberName()).append("@").append(gangMember.getMemberLogo()).append("@").append(gangMember.getMemberLevel()).toString(), 2));
					}
				}
				//点击查看人物
				else if(viewIdData.getId().equals("fc_checkrole_bg") || viewIdData.getId().equals("fc_checkrole") ){
					this.updateGengDuoBG("fc_checkrole_bg");
					if(gangMember != null){
						parameter.setPara1(gangMember.getMemberUserid());
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserAction", "Checkrole", parameter));
					}
				}
				//点击切磋
				else if(viewIdData.getId().equals("fc_compare_bg") || viewIdData.getId().equals("fc_compare") ){
					this.updateGengDuoBG("fc_compare_bg");
					showDialog(initGeneral(new StringBuilder(String.valueOf(gangMember.getMemberUserid())).append("@").append(gangMember.getMemberName()).append("@").append(gangMember.getMemberLogo()).append("@").append(gangMember.getMemberLevel()).toString(), 5));
				}
				//关闭人物信息
				else if(viewIdData.getId().equals("checkRole_close")){
					closeDialog();
				}
				
				else if(viewIdData.getId().equals("general_confirm_bg") || viewIdData.getId().equals("general_confirm")){
					if(showdialognumber == 2){
						FriendService fd = new FriendService();
						// Only a null result counts as not yet friends. The new Friend id is the
						// current user id followed by a random UUID.
						List<Friend> friendlist = fd.queryFriendAsUserIdAndfriendUserId(UserData.userId, gangMember.getMemberUserid());
						if(friendlist == null){
							Friend friend = new Friend();
							friend.setId(new StringBuilder(String.valueOf(UserData.userId)).append(UUID.randomUUID()).toString());
							friend.setUserId(UserData.userId);
							friend.setFriendUserId(gangMember.getMemberUserid());
							friend.setFriendUserName(gangMember.getMemberName());
							friend.setFriendUserLogo(gangMember.getMemberLogo());
							friend.setLevel(gangMember.getMemberLevel());
							if(fd.saveFriend(friend)){
								ConfirmDialogView.showMessage("添加成功！",null,0);
								
								// After a successful save, a type-4 talk record is stored locally
								// for the current user, and a matching one for the new friend is
								// sent through chatSystemInput. Both use "0" for sender id, name
								// and logo.
								TalkService ts = new TalkService();
								TalkContent talk = new TalkContent();
								
								talk.setTalkType(4);
								talk.setSenderId("0");
								talk.setSenderName("0");
								talk.setSenderLogo("0");
								talk.setSendContent( "你将"+ gangMember.getMemberName() +"加为好友！");
								talk.setReceiverId(UserData.userId);
								talk.setSenderLevel(0);
								
								ts.saveTalkContent(TalkUtil.encodeEditText(talk));
								
								TalkContent talk1 = new TalkContent();
								talk1.setTalkType(4);
								talk1.setSenderId("0");
								talk1.setSenderName("0");
								talk1.setSenderLogo("0");
								talk1.setSendContent( UserData.userName+ "将你加为好友！");
								talk1.setReceiverId(gangMember.getMemberUserid());
								talk1.setSenderLevel(0);
								
								// The outgoing record is encoded with TalkUtil.encodeEditText,
								// like the local one, and names the current user in its text.
								MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserAction", "chatSystemInput", TalkUtil.encodeEditText(talk1)));
							}else{
								ConfirmDialogView.showMessage("添加失败！",null,0);
							}
							
						}else{
							ConfirmDialogView.showMessage("此人已是你的好友！",null,0);
						}
					}else if(showdialognumber == 5){
						if(gangMember != null){
							BattleAction battleAction = new BattleAction();
							battleAction.doReadyForBattle(1, 3, UserData.userId, gangMember.getMemberUserid(), null);
						}
					}
					closeDialog();
				}
				else if(viewIdData.getId().equals("general_cancel_bg") || viewIdData.getId().equals("general_cancel")){
					closeDialog();
				}
				
				//点击确定购买
				else if(viewIdData.getId().equals("cbd_confirm_bg") || viewIdData.getId().equals("cbd_confirm")){
					UserService us = new UserService();
					Users user = us.queryUser(UserData.userId);
					if(user != null){
						if(gangMember.getMemberUserid().equals(UserData.userId)){
							ConfirmDialogView.showMessage("无法购买自己的物品！", null, 0);
						}
						else if(user.getUserSilver() > buynum*(clickgoodsell.getSellPrice())){
							BackpackService bs = new BackpackService();
							List<Backpack> back = bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
							// Set here so that allowBuy can later name the seller.
							clickuserid = "";
							clickuserid = gangMember.getMemberUserid();
							if(back != null){
								if(back.size()>= 48){
									ConfirmDialogView.showMessage("背包已满！", null, 0);
								}else{
									if((clickgoodsell.getGoodsQuality()+buynum)>99){
										ConfirmDialogView.showMessage("携带物品上限不能超过99个！", null, 0);
									}else{
										parameter.setPara1(clickuserid);
										parameter.setPara2(clickgoodsell.getId());
										MessageSend.sendMessage(ModelDriven.ConvertToSendObject("TradeStateAction", "allowBuy", parameter));
									}
								}
							}else{
								parameter.setPara1(clickuserid);
								parameter.setPara2(clickgoodsell.getId());
								MessageSend.sendMessage(ModelDriven.ConvertToSendObject("TradeStateAction", "allowBuy", parameter));
							}
							
						}else{
							ConfirmDialogView.showMessage("银两不足！", null, 0);
						}
					}else{
						ConfirmDialogView.showMessage("购买失败！", null, 0);
					}
					closeDialog();
				}
				
				//点击取消购买
				else if(viewIdData.getId().equals("cbd_cancel_bg") || viewIdData.getId().equals("cbd_cancel")){
					closeDialog();
				}
			}else if(event.getAction() == MotionEvent.ACTION_DOWN){
				if(viewIdData.getId().equals("Gang_close")){
					this.updateImageView("Gang_close", -1, -1, -1, -1, "btn_closedown.png", true,"HaveGang");
				}else if(viewIdData.getId().equals("chat_SellGoods_Close")){
					this.updateImageView("chat_SellGoods_Close", -1, -1, -1, -1, "btn_closedown.png", true,"SellGoods");
				}
			}
		}
		
	}
	
	/**
	 * Copies the text from EditTextView into the quantity field. With nothing selected it only
	 * shows a message. Non-numeric input, or a number above the sell quantity, resets the field to
	 * that quantity but leaves buynum untouched. buynum keeps its earlier value, which is the full
	 * quantity from clickSellGood unless a valid number was typed since.
	 */
	public void edittext(){
		TextView number = (TextView)layers.get("SellGoods").viewMap.get("SellGood_numId_text");
		if(clickgoodsell == null){
			ConfirmDialogView.showMessage("请选择物品！", null, 0);
			return;
		}
		number.setText(EditTextView.text.toString());
		String num = number.getText();
		if(!MathUtil.isNumeric(num)){
			number.setText(""+clickgoodsell.getSellQuality());
			ConfirmDialogView.showMessage("数量必须为数字！", null, 0);
		}else{
			// Integer.parseInt is reached only after MathUtil.isNumeric has accepted the text.
			if(Integer.parseInt(num) > clickgoodsell.getSellQuality()){
				number.setText(""+clickgoodsell.getSellQuality());
				ConfirmDialogView.showMessage("数量不能超过限制！", null, 0);
			}else if(num != null && !"".equals(num) && !"0".equals(num)) {
				buynum = Integer.parseInt(num);
			}else{
				ConfirmDialogView.showMessage("请输入购买数量！", null, 0);
			}
		}				
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Polls the static EditTextView.isInputFinish flag on every frame and clears it, so each
		// finished input is handled once. edittext runs only when the quantity field opened the
		// editor, and clickEditText is reset either way.
		super.onDraw(canvas);
		/**
		 * 以下主要用于数量框等输入框
		 */
		if(EditTextView.isInputFinish == true){
			EditTextView.isInputFinish = false;
			if(clickEditText == 1){
				edittext();
			}
			clickEditText = 0;
		}
	}
	
	@Override
	public void filterClick(ViewIdData viewIdData) {
		// Each detail popup stays visible only when the tap lands in its own layer; a null hit or
		// a hit in any other layer hides it. The selection frame is hidden on every call, and
		// clickSellGood shows it again when a slot is chosen during the same event.
		super.filterClick(viewIdData);
		if(layers.get("GoodsInformationNo").isVisibility()){
			if(viewIdData == null){
				layers.get("GoodsInformationNo").setVisibility(false);
			}else if(viewIdData!= null ){
				if(!viewIdData.getLayId().equals("GoodsInformationNo")){
					layers.get("GoodsInformationNo").setVisibility(false);
				}
			}
		}
		if(layers.get("GemOrotherInformation").isVisibility()){
			if(viewIdData == null){
				layers.get("GemOrotherInformation").setVisibility(false);
			}else if(viewIdData!= null ){
				if(!viewIdData.getLayId().equals("GemOrotherInformation")){
					layers.get("GemOrotherInformation").setVisibility(false);
				}
			}
		}
		if(layers.get("SellPetInformation").isVisibility()){
			if(viewIdData == null){
				layers.get("SellPetInformation").setVisibility(false);
			}else if(viewIdData!= null ){
				if(!viewIdData.getLayId().equals("SellPetInformation")){
					layers.get("SellPetInformation").setVisibility(false);
				}
			}
		}
		this.updateImageView("backpack_Goods_k_id", -1, -1, -1, -1, null, false, "SellGoods");
	}
	/****************************************************************************************************/
	/**
	 * 帮派交易信息
	 */
	private List<BackSellVO> backpackSell = null;
	/**
	 * Stall owner whose nickname and avatar head the stall panel. backpackSell is that owner's
	 * stall list, indexed by slot.
	 */
	private Users userBySell = null;
	//更新摆摊物品数据
	public void updateBackpack(RoleInformation sellgoods,String layerid){
		// Items 0 to 15 go into slots 1 to 16 with their icon and sell quantity. Later entries are
		// not shown, and unused slots, or all slots when the list is null, are hidden. Slot views
		// are written into layerid, while clickSellGood and filterClick always use the SellGoods
		// layer.
		this.backpackSell = sellgoods.getBacksellgoodslist();
		this.userBySell = sellgoods.getLocalUsers();
		
		this.updateTextView("chat_UserName", -1, -1, -1, -1,null, new StringBuilder(String.valueOf(userBySell.getUserNickname())).toString(),true,layerid);
		this.updateImageView("chat_UserLogo", -1, -1, -1, -1, "op_head"+userBySell.getUserLogo()+"_logo.png", true,layerid);
		if(backpackSell != null){
			for (int i = 0; i < 16; i++) {
				if(backpackSell.size()>i){
					// As elsewhere for stall items, the icon file uses the first four characters
					// of the goods number.
					this.updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, "item"+backpackSell.get(i).getGoodsNumber().toString().substring(0, 4)+".png", true,layerid);
					TextView tv = (TextView)layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id");
					tv.setText(""+backpackSell.get(i).getSellQuality());
					tv.setVisibility(true);
				}else{
					this.updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, null, false,layerid);
					layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
				}
			}
		}else{
			for (int i = 0; i < 16; i++) {
				this.updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, null, false,layerid);
				layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
			}
		}
		
		// The silver line shows the current user's stored balance, not the seller's.
		UserService us = new UserService();
		Users localuser = us.queryUser(UserData.userId);
		if(localuser != null){
			String silversize = localuser.getUserSilver().toString();
			// Adds thousands separators. 1000 to 999999 get one comma, so 12345 becomes 12,345;
			// above that there are two, so 1234567 becomes 1,234,567. 999 or less is shown as is,
			// with y set to 419.
			if(localuser.getUserSilver() > 999 && localuser.getUserSilver() <= 999999){
				updateTextView("backpack_silver_id", -1, -1, -1, -1, null, (silversize.substring(0,silversize.length() - 3))+","+(silversize.substring(silversize.length() - 3,silversize.length())),true,layerid);
			}else if(localuser.getUserSilver() > 999999){
				updateTextView("backpack_silver_id", -1, -1, -1, -1, null, (silversize.substring(0,silversize.length() - 6))+","+(silversize.substring(silversize.length() - 6,silversize.length()-3))+","+(silversize.substring(silversize.length() - 3,silversize.length())),true,layerid);
			}else{
				updateTextView("backpack_silver_id", -1, 419, -1, -1, null, silversize, true,layerid);
			}
		}
	}
	//显示被点击物品阴影
	public void clickSelectKColor(int i){
		// i is the 1-based slot number. The frame takes the box's position, passed through
		// getReversalPixel_X and getReversalPixel_Y, so that updateImageView places it over the
		// chosen box.
		ImageView iv = (ImageView)layers.get("SellGoods").viewMap.get("backpack_Goods"+i+"_box_id");
		this.updateImageView("backpack_Goods_k_id", GameActivity.gameActivity.getReversalPixel_X(iv.getX()),GameActivity.gameActivity.getReversalPixel_Y(iv.getY()),-1, -1, null, true, "SellGoods");
	}
	//点击出售物品后更新数据
	public void clickSellGood(int clickid){
		// clickid is zero-based. The selection is cleared first, and an index past the stall list
		// leaves it null, so the buy button then asks for an item. A valid slot shows the frame,
		// the name (colour 0 becomes white), the price and a quantity that defaults to the full
		// sell quantity, then opens the matching detail popup.
		clickgoodsell = null;
		if(backpackSell != null){
			if(backpackSell.size()>clickid){
				clickSelectKColor(clickid+1);
				clickgoodsell = backpackSell.get(clickid);
				TextView goodsname = (TextView)layers.get("SellGoods").viewMap.get("backpack_sellgoods_name_id");
				goodsname.setText(clickgoodsell.getGoodsName());
				if(clickgoodsell.getGoodsColor() == 0){
					goodsname.setColor(Color.WHITE);
				}else{
					goodsname.setColor(clickgoodsell.getGoodsColor());
				}
				TextView goodsprice = (TextView)layers.get("SellGoods").viewMap.get("backpack_sellgoods_price_id");
				goodsprice.setText(clickgoodsell.getSellPrice()+"");
				
				TextView goodsnum = (TextView)layers.get("SellGoods").viewMap.get("SellGood_numId_text");
				this.buynum = clickgoodsell.getSellQuality();
				goodsnum.setText(new StringBuilder(String.valueOf(buynum)).toString());
				
				updateClickGood(clickgoodsell);
			}
		}
	}
	
	
	
	
	//点击后更新显示信息
	public void updateClickGood(BackSellVO clickgood){
		// Shows exactly one detail popup, chosen by goods type: below 0 is equipment, 12 is a pet,
		// and anything else, including 0, is the gem-or-other popup. The equipment and other
		// requests send a RoleInformation wrapping just this item; the pet request sends only
		// getFunctionType.
		RoleInformation ri = new RoleInformation();
		List<BackSellVO> bplist = new ArrayList<BackSellVO>();
		bplist.add(clickgood);
		ri.setBacksellgoodslist(bplist);
		
		if(clickgood.getGoodsType() < 0){
			this.layers.get("SellPetInformation").setVisibility(false);
			this.layers.get("GemOrotherInformation").setVisibility(false);
			layers.get("GoodsInformationNo").setVisibility(true);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackSellAction", "clickGoodsInformation", ri));
		}else if(clickgood.getGoodsType() > 0 && clickgood.getGoodsType()==12){
			this.layers.get("SellPetInformation").setVisibility(true);
			this.layers.get("GemOrotherInformation").setVisibility(false);
			this.layers.get("GoodsInformationNo").setVisibility(false);
			Parameter parameter = new Parameter();
			parameter.setPara1(clickgood.getFunctionType());
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackSellAction", "clickSellPetInformation", parameter));
		}
		else{
			this.layers.get("SellPetInformation").setVisibility(false);
			this.layers.get("GoodsInformationNo").setVisibility(false);
			this.layers.get("GemOrotherInformation").setVisibility(true);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackSellAction", "clickGemOrotherInformation", ri));
		}
	}
	//宝石及其他物品信息：气血   精神   防御   攻击   敏捷    医疗  幸运
	public void updateGemOrOther(BackSellVO clickgood, List<BackpackBonusInformation> bbi,String layerid){
		// Lays out the gem-or-other popup with the cursor starting at 102. The goods colour
		// becomes a decimal string because updateTextView parses colours with Integer.parseInt.
		String fontcolor = clickgood.getGoodsColor().toString();
		goodsInformationHeightNO =66;
		goodsInformationHeightNO += 36;
		this.updateImageView("GemOrOther_goodLogo", -1, -1, -1, -1, "item"+clickgood.getGoodsNumber().toString().substring(0, 4)+".png", true, layerid);
		// Type 9 draws the name at 112 in the goods colour and lists up to three bonuses. The
		// description starts at 155, and the cursor then moves past its measured height plus 17. A
		// 30-unit description therefore brings the cursor to 202, and a lone bonus adds 12 more to
		// sit at 214.
		if(clickgood.getGoodsType() == 9){
			this.updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO+10, -1, -1,fontcolor, clickgood.getGoodsName(),true, layerid);
			this.updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO+10, -1, -1,null, null,false, layerid);
			
			goodsInformationHeightNO += 53;
			this.updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1,null,null, true,layerid);
			TextView text = (TextView)layers.get(layerid).viewMap.get("GemOrOther_InfoId");
			text.setText(clickgood.getGoodsDescription());
			
			goodsInformationHeightNO += TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth())+5;
			
			goodsInformationHeightNO += 12;
			
			List<BackpackBonusInformation> goodsbonus = bbi;
			if(goodsbonus != null){
				// The first entry is named from types 1, 4 or 5, the second from 2, 6 or 9, and
				// the third from 8 or 3; any other type leaves the label empty. Unused bonus rows
				// are hidden, and only the third row has no percent sign.
				if(goodsbonus.size() == 1){
					String typename = "";
					
					if(goodsbonus.get(0).getBonusType() == 1){
						typename = "气血";
					}else if(goodsbonus.get(0).getBonusType()==4){
						typename = "攻击";
					}else if(goodsbonus.get(0).getBonusType()==5){
						typename = "防御";
					}
					
					goodsInformationHeightNO += 12;
					updateTextView("GemOrOther_bonus1Id", 350, goodsInformationHeightNO,-1, 120,  fontcolor, 
							new StringBuilder(String.valueOf(typename)).append("：+").append(goodsbonus.get(0).getBonusValue()).append("%").toString(), true, layerid);
					
					updateTextView("GemOrOther_bonus2Id", 350, goodsInformationHeightNO, -1, -1,null, null,false,layerid);
					updateTextView("GemOrOther_bonus3Id", 350, goodsInformationHeightNO, -1, -1,null, null,false,layerid);
				}else if(goodsbonus.size() == 2){
					String typename = "";
					
					if(goodsbonus.get(0).getBonusType() == 1){
						typename = "气血";
					}else if(goodsbonus.get(0).getBonusType() == 4){
						typename = "攻击";
					}else if(goodsbonus.get(0).getBonusType() == 5){
						typename = "防御";
					}
					
					updateTextView("GemOrOther_bonus1Id", 350, goodsInformationHeightNO, -1, 120,  fontcolor, new StringBuilder(String.valueOf(typename)).append("：+").append(goodsbonus.get(0).getBonusValue()).append("%").toString(), true, layerid);
					String typename2 = "";
					if(goodsbonus.get(1).getBonusType() == 2){
						typename2 = "精神";
					}else if(goodsbonus.get(1).getBonusType()==6){
						typename2 = "暴击";
					}else if(goodsbonus.get(1).getBonusType()==9){
						typename2 = "医疗";
					}
					// With two bonuses the second row sits 20 below the first; with three, the
					// rows are 18 apart.
					goodsInformationHeightNO += 20;
					updateTextView("GemOrOther_bonus2Id", 350, goodsInformationHeightNO, -1, 120,  fontcolor, new StringBuilder(String.valueOf(typename2)).append("：+").append(goodsbonus.get(1).getBonusValue()).append("%").toString(), true, layerid);
					
					updateTextView("GemOrOther_bonus3Id", 350, goodsInformationHeightNO, -1, -1,null, null,false,layerid);
				}else if(goodsbonus.size() == 3){
					String typename = "";

					if(goodsbonus.get(0).getBonusType() == 1){
						typename = "气血";
					}else if(goodsbonus.get(0).getBonusType() == 4){
						typename = "攻击";
					}else if(goodsbonus.get(0).getBonusType() == 5){
						typename = "防御";
					}
					updateTextView("GemOrOther_bonus1Id", 350, goodsInformationHeightNO, -1, 120,  fontcolor, new StringBuilder(String.valueOf(typename)).append("：+").append(goodsbonus.get(0).getBonusValue()).append("%").toString(), true, layerid);
					
					String typename2 = "";
					if(goodsbonus.get(1).getBonusType() == 2){
						typename2 = "精神";
					}else if(goodsbonus.get(1).getBonusType() == 6){
						typename2 = "暴击";
					}else if(goodsbonus.get(1).getBonusType() == 9){
						typename2 = "医疗";
					}
					goodsInformationHeightNO += 18;
					updateTextView("GemOrOther_bonus2Id", 350, goodsInformationHeightNO,  -1, 120 , fontcolor, new StringBuilder(String.valueOf(typename2)).append("：+").append(goodsbonus.get(1).getBonusValue()).append("%").toString(), true, layerid);
					
					String typename3 = "";
					if(goodsbonus.get(2).getBonusType() == 8){
						typename3 = "幸运";
					}else if(goodsbonus.get(2).getBonusType() == 3){
						typename3 = "敏捷";
					}
					goodsInformationHeightNO += 18;
					updateTextView("GemOrOther_bonus3Id", 350, goodsInformationHeightNO, -1, 120 , fontcolor, new StringBuilder(String.valueOf(typename3)).append("：+").append(goodsbonus.get(2).getBonusValue()).toString(), true, layerid);
				}
			}
			
		}else{
			// Other types draw the name with colour "-256". Type 11 also shows the type label 26
			// below the base.
			String fontcolor1 = "-256";
			if(clickgood.getGoodsType() == 11){
				this.updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO+2, -1, -1,fontcolor1, clickgood.getGoodsName(),true, layerid);
				this.updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO+26, -1, -1,null, null,true, layerid);
			}else{
				this.updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO+10, -1, -1,fontcolor1, clickgood.getGoodsName(),true, layerid);
				this.updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO+10, -1, -1,null, null,false, layerid);
			}

			goodsInformationHeightNO += 53;
			this.updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1,null,null, true,layerid);
			TextView text = (TextView)layers.get(layerid).viewMap.get("GemOrOther_InfoId");
			text.setText(clickgood.getGoodsDescription());
			
			goodsInformationHeightNO += TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth())+5;
			
			goodsInformationHeightNO += 12;
			if(clickgood.getGoodsType() == 1){
				GoodsBonusInformationService gbis = new GoodsBonusInformationService();
				List<GoodsBonusInformation> goodsbonus = gbis.getGoodsBonusInformationAsGoodsnumber(clickgood.getGoodsNumber().toString());
				if(goodsbonus != null){
					if(goodsbonus.size() == 1){
						goodsInformationHeightNO += 24;
						String typename = "";
						if(goodsbonus.get(0).getBonusType() == 1){
							typename = "气血";
						}else if(goodsbonus.get(0).getBonusType()==2){
							typename = "精神";
						}
						
						updateTextView("GemOrOther_bonus1Id", 350, goodsInformationHeightNO,-1, 120,  "-256", "效果："+typename+"+"+goodsbonus.get(0).getBonusValue(), true, layerid);
						
						updateTextView("GemOrOther_bonus2Id", 350, goodsInformationHeightNO, -1, -1,null, null,false,layerid);
						updateTextView("GemOrOther_bonus3Id", 350, goodsInformationHeightNO, -1, -1,null, null,false,layerid);
					}else if(goodsbonus.size() == 2){

						String typename = "";
						goodsInformationHeightNO += 24;
						updateTextView("GemOrOther_bonus1Id", 350, goodsInformationHeightNO, -1, 40,fontcolor1, "效果：", true,layerid);
					
						if(goodsbonus.get(0).getBonusType() == 1){
							typename = "气血";
						}
						
						String typename2 = "";
						if(goodsbonus.get(1).getBonusType() == 2){
							typename2 = "精神";
						}
						
						if(clickgood.getGoodsNumber() == 1506){
							updateTextView("GemOrOther_bonus2Id", 393, goodsInformationHeightNO-10, -1, 120,  fontcolor1, "气血补满", true, layerid);
							updateTextView("GemOrOther_bonus3Id", 393, goodsInformationHeightNO+12, -1, 120, fontcolor1, "精神补满", true, layerid);
						}else{
							updateTextView("GemOrOther_bonus2Id", 393, goodsInformationHeightNO-10, -1, 120,  fontcolor1, new StringBuilder(String.valueOf(typename)).append("+").append(goodsbonus.get(0).getBonusValue()).toString(), true, layerid);
							updateTextView("GemOrOther_bonus3Id", 393, goodsInformationHeightNO+12, -1, 120, fontcolor1, new StringBuilder(String.valueOf(typename2)).append("+").append(goodsbonus.get(1).getBonusValue()).toString(), true, layerid);
						}
					}
				}
			}else{
				
				// Other types show one purpose line chosen by goods number, with 1511 to 1513
				// placed 20 higher. Numbers not listed leave the text empty, and types 11 and 14
				// override the number-based text.
				goodsInformationHeightNO += 24;
				String yongtuinfo = "";
				//按物品编号显示用途
				if(clickgood.getGoodsNumber()==1507){
					yongtuinfo = "捕捉宠物";
				}else if(clickgood.getGoodsNumber()==1508){
					yongtuinfo = "经验翻倍";
				}else if(clickgood.getGoodsNumber()==1509){
					yongtuinfo = "悟性值+10";
				}else if(clickgood.getGoodsNumber()==1510){
					yongtuinfo = "地图间飞行";
				}else if(clickgood.getGoodsNumber() == 1511){
					yongtuinfo = "增加帮派NPC攻击值";
					goodsInformationHeightNO -= 20;
				}else if(clickgood.getGoodsNumber() == 1512){
					yongtuinfo = "增加帮派NPC防御值";
					goodsInformationHeightNO -= 20;
				}else if(clickgood.getGoodsNumber() == 1513){
					yongtuinfo = "增加帮派NPC气血值";
					goodsInformationHeightNO -= 20;
				}else if(clickgood.getGoodsNumber() == 1514){
					yongtuinfo = "创建帮派";
				}else if(clickgood.getGoodsNumber() == 1517){
					yongtuinfo = "悟性值+100";
				}else if(clickgood.getGoodsNumber() == 1518){
					yongtuinfo = "银两+5000";
				}else if(clickgood.getGoodsNumber() == 1516){
					yongtuinfo = "银两+30000";
				}
				
				if(clickgood.getGoodsType() == 11){
					yongtuinfo = "学习技能";
				}
				else if(clickgood.getGoodsType() == 14){
					yongtuinfo = "装备合成";
				}
				updateTextView("GemOrOther_bonus1Id", 350, goodsInformationHeightNO,-1, 120,  "-256", "用途："+yongtuinfo, true, layerid);
				updateTextView("GemOrOther_bonus2Id", 350, goodsInformationHeightNO, -1, -1,null, null,false,layerid);
				updateTextView("GemOrOther_bonus3Id", 350, goodsInformationHeightNO, -1, -1,null, null,false,layerid);
			}
		}
		
		// The frame gets fixed sizes (height 205, sides 194, bottom at 291) whatever the cursor
		// reached, and then the cursor is reset.
		this.updateImageView("GemOrOther_bg_id", -1, -1, 159+46,-1,null, true, layerid);
		this.updateImageView("GemOrOther_bg_l", -1, -1, 148+46,-1,null, true, layerid);
		this.updateImageView("GemOrOther_bg_r", -1, -1, 148+46,-1,null, true, layerid);
		this.updateImageView("GemOrOther_bg_ld", -1, 245+46, -1,-1,null, true, layerid);
		this.updateImageView("GemOrOther_bg_rd", -1, 245+46, -1,-1,null, true, layerid);
		this.updateImageView("GemOrOther_bg_d", -1, 245+46, -1,-1,null, true, layerid);
		goodsInformationHeightNO = 0;
	}
	
	public void updateSellPetInformation(RoleInformation clickpet,String layerid){
		// Fills the pet popup from the first UserPet in the response, plus the selected stall
		// item's icon and name, so clickgoodsell must still be the chosen pet. Attack and defence
		// are derived from the pet level: level 10 gives 4*10+124 = 164 attack and 2*10+49 = 69
		// defence. Blood and spirit are shown as stored.
		UserPet userpet = clickpet.getUserpetlist().get(0);
		List<UserPetSkill> petskill = clickpet.getUserpetskilllist();
		this.updateImageView("SellPet_goodLogo", -1, -1, -1, -1, "item"+clickgoodsell.getGoodsNumber().toString().substring(0, 4)+".png", true, layerid);
		this.updateTextView("SellPet_name", -1, -1, -1, -1, null, clickgoodsell.getGoodsName(), true, layerid);
		this.updateTextView("SellPet_lv", -1, -1, -1, -1, null, "等级："+userpet.getPetLevel()+"级", true, layerid);
		this.updateTextView("SellPet_lv2", -1, -1, -1, -1, null, "携带等级："+userpet.getAdoptLevel()+"级", true, layerid);
		this.updateTextView("SellPet_attack", -1, -1, -1, -1, null, "攻击："+(userpet.getPetLevel()*4+124), true, layerid);
		this.updateTextView("SellPet_fangyu", -1, -1, -1, -1, null, "防御："+(userpet.getPetLevel()*2+49), true, layerid);
		this.updateTextView("SellPet_qixue", -1, -1, -1, -1, null, "气血："+userpet.getPetBlood(), true, layerid);
		this.updateTextView("SellPet_jingshen", -1, -1, -1, -1, null, "精神："+userpet.getPetSpirit(), true, layerid);
		this.updateTextView("SellPet_starlv", -1, -1, -1, -1, null, "宠物星级："+userpet.getAdvancedLevel()+"/5", true, layerid);
		// The first getAdvancedLevel stars use the filled bitmap and the rest the empty one, so
		// level 3 gives three filled stars and two empty ones.
		for (int i = 0; i < 5; i++) {
			if(i<userpet.getAdvancedLevel()){
				this.updateImageView("SellPet_star"+(i+1), -1, -1, -1, -1, "pet_Star.png", true, layerid);
			}else{
				this.updateImageView("SellPet_star"+(i+1), -1, -1, -1, -1, "pet_Star1.png", true, layerid);
			}
			
		}
		if(petskill != null){
			this.updateTextView("SellPet_skill", -1, -1, -1, -1, null, null, true, layerid);
			for (int i = 0; i < petskill.size(); i++) {
				// Skill numbers 10, 11 and 18 get a full-width space after the colon, the same
				// padding seen in some placeholder rows.
				if(petskill.get(i).getSkillNumber() == 10 || petskill.get(i).getSkillNumber() == 11 || petskill.get(i).getSkillNumber() == 18){
					this.updateTextView("SellPet_skill"+(i+1), -1, -1, -1, -1, null, petskill.get(i).getSkillName()+"："+"　"+petskill.get(i).getSkillLevel(), true, layerid);
				}
				else{
					this.updateTextView("SellPet_skill"+(i+1), -1, -1, -1, -1, null, petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel(), true, layerid);
				}
			}
			
			//隐藏其余的技能栏
			for (int i = petskill.size(); i < 10; i++) {
				this.updateTextView("SellPet_skill"+(i+1), -1, -1, -1, -1, null, null, false, layerid);
			}
			
			// The frame follows the last shown row: SellPet_skillN for N skills, or the header
			// when the list is empty. Heights use that row's y minus 86 (the panel's top), plus
			// 22, or plus 11 for the sides. The bottom pieces go 22 below its reversed y.
			TextView num = (TextView)layers.get(layerid).viewMap.get("SellPet_skill"+(petskill.size()>0?petskill.size():""));
			this.updateImageView("SellPet_bg_id", -1, -1, 22+Integer.parseInt(new StringBuilder(String.valueOf((int)(num.getY()))).toString())-86, -1, null, true, layerid);
			this.updateImageView("SellPet_bg_l", -1, -1, 11+Integer.parseInt(new StringBuilder(String.valueOf((int)(num.getY()))).toString())-86, -1, null, true, layerid);
			this.updateImageView("SellPet_bg_r", -1, -1, 11+Integer.parseInt(new StringBuilder(String.valueOf((int)(num.getY()))).toString())-86, -1, null, true, layerid);
			this.updateImageView("SellPet_bg_ld", -1, 22+GameActivity.gameActivity.getReversalPixel_Y(num.getY()), -1, -1, null, true, layerid);
			this.updateImageView("SellPet_bg_rd", -1, 22+GameActivity.gameActivity.getReversalPixel_Y(num.getY()), -1, -1, null, true, layerid);
			this.updateImageView("SellPet_bg_d", -1, 22+GameActivity.gameActivity.getReversalPixel_Y(num.getY()), -1, -1, null, true, layerid);
		}else{
			// Without skills the frame takes fixed sizes and the skill header is hidden.
			this.updateImageView("SellPet_bg_id", -1, -1, 226, -1, null, true, layerid);
			this.updateImageView("SellPet_bg_l", -1, -1, 215, -1, null, true, layerid);
			this.updateImageView("SellPet_bg_r", -1, -1, 215, -1, null, true, layerid);
			this.updateImageView("SellPet_bg_ld", -1, 312, -1, -1, null, true, layerid);
			this.updateImageView("SellPet_bg_rd", -1, 312, -1, -1, null, true, layerid);
			this.updateImageView("SellPet_bg_d", -1, 312, -1, -1, null, true, layerid);
			this.updateTextView("SellPet_skill", -1, -1, -1, -1, null, null, false, layerid);
		}
		goodsInformationHeightNO = 0;
	}
	
	//物品信息界面 暴击 攻击 敏捷 防御 医疗 幸运
	public void updateGoodsInformationNo(BackSellVO clickgood,List<BackpackBonusInformation> bbi,List<EquipInlay> ep,String layerid){
		// Flat bonuses are scaled by a factor chosen from the goods colour: white 0.6, #11d1e7
		// 0.7, green 0.8, and two further colour values 0.9 and 1. Any other colour leaves the
		// factor at 0. For example, a flat attack of 150 on a green item shows +120, from
		// (int)(150*0.8).
		String fontcolor = clickgood.getGoodsColor().toString();
		double valueBonus = 0;
		if(clickgood.getGoodsColor() == Color.WHITE){
			valueBonus = 0.6;
		}else if(clickgood.getGoodsColor() == Color.parseColor("#11d1e7")){
			valueBonus = 0.7;
		}else if(clickgood.getGoodsColor() == Color.GREEN){
			valueBonus = 0.8;
		}else if(clickgood.getGoodsColor() == -1204476){
			valueBonus = 0.9;
		}else if(clickgood.getGoodsColor() == -567589){
			valueBonus = 1;
		}
		// Cursor steps: 99 for icon and name, 124 for use level, 149 for the equipped tag and 174
		// for the description. The measured description height plus 5 then places the socket
		// count.
		goodsInformationHeightNO = 66;
		goodsInformationHeightNO += 33;
		this.updateImageView("goodIcoId", -1, -1, -1, -1, "item"+clickgood.getGoodsNumber()+".png", true, layerid);
		this.updateTextView("goodsNameId", -1, goodsInformationHeightNO, -1, -1,fontcolor, clickgood.getGoodsName(),true, layerid);
		goodsInformationHeightNO += 25;
		this.updateTextView("leaveStrId", -1, goodsInformationHeightNO, -1, -1,null, "使用等级："+clickgood.getGoodsLevel(), true,layerid);
		goodsInformationHeightNO += 25;
		
		this.updateTextView("isUsing", -1, goodsInformationHeightNO, -1, -1,null,null, true, layerid);
		goodsInformationHeightNO += 25;
		this.updateTextView("goodsInfoStrId", -1, goodsInformationHeightNO, -1, -1,null,null, true,layerid);
		TextView text = (TextView)layers.get(layerid).viewMap.get("goodsInfoStrId");
		text.setText(clickgood.getGoodsDescription());
		
		goodsInformationHeightNO += TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth())+5;
		
		//镶嵌孔数：1/5  后面5代表 总镶嵌孔数  1代表已镶嵌孔数
		this.updateTextView("qiankongId", -1, goodsInformationHeightNO, -1, -1,null, "镶嵌孔数："+clickgood.getInlayQuantityAlready()+"/"+clickgood.getInlayQuantityLimit(),true, layerid);
		goodsInformationHeightNO += 25;
		
		List<EquipInlay> epi = ep;
		// Sockets up to getInlayQuantityLimit are shown, at most five. The first
		// getInlayQuantityAlready are then recoloured by stone colour 1, 2 or 3, reading epi at
		// the same index, so a non-null epi needs at least that many entries.
		for (int i = 0; i < 5; i++) {
			if(i < clickgood.getInlayQuantityLimit())
				this.updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_66.png", true,layerid);
			else{
				this.updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_66.png", false,layerid);
			}
		}
		for (int i = 0; i < clickgood.getInlayQuantityAlready(); i++) {
			if(epi != null){
				if(epi.get(i).getStoneColor() == 1){
					this.updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_55.png", true,layerid);
				}else if(epi.get(i).getStoneColor() == 2){
					this.updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_33.png", true,layerid);
				}else if(epi.get(i).getStoneColor() == 3){
					this.updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_44.png", true,layerid);
				}
			}
		}

		// Stats begin 30 below the socket row. Every stat and suffix row is hidden first, so only
		// the ones in the bonus list reappear.
		goodsInformationHeightNO += 30;
		int j = 0;
		this.updateTextView("gongjiId", -1, -1, -1, -1,fontcolor,null, false, layerid);
		this.updateTextView("baojiId", -1, -1, -1, -1,fontcolor,null, false, layerid);
		this.updateTextView("minjieId", -1, -1, -1, -1,fontcolor,null, false, layerid);
		this.updateTextView("fangyuId", -1, -1, -1, -1,fontcolor,null, false, layerid);
		this.updateTextView("yiliaoId", -1, -1, -1, -1,fontcolor,null, false, layerid);
		this.updateTextView("xingyunId", -1, -1, -1, -1,null,null, false, layerid);
		this.updateTextView("gongjiId_f", -1, -1, -1, -1,null,null, false, layerid);
		this.updateTextView("baojiId_f", -1, -1, -1, -1,null,null, false, layerid);
		this.updateTextView("minjieId_f", -1, -1, -1, -1,null,null, false, layerid);
		this.updateTextView("fangyuId_f", -1, -1, -1, -1,null,null, false, layerid);
		this.updateTextView("yiliaoId_f", -1, -1, -1, -1,null,null, false, layerid);
		
		List<BackpackBonusInformation> bbif = bbi;

		// isinittype records the type of the most recent initial entry (getIsInitType 1). The
		// per-stat values hold that entry's amount until a later percentage entry for the same
		// stat uses it.
		int isinittype = 0;//上一次初始加成的类型
		int gjbonusValue = 0;
		int bjbonusValue = 0;
		int mjbonusValue = 0;
		int fybonusValue = 0;
		int ylbonusValue = 0;
		
		//循环加成，百分比加成显示在对应属性后面的（+X%）中
		if(bbif != null){
			// j is 0 at the start of every entry, so each entry ends one 22-unit row lower. A
			// non-initial percentage entry first steps back a row when the last initial entry had
			// the same type, rewriting that row as the stored value plus a (+x%) suffix. On a
			// green item, an initial flat attack of 100 writes +80 at row R and moves to R+22. A
			// following 10% attack entry steps back to R, writes +80 and (+10%), then returns to
			// R+22.
			for (int i = 0; i < bbif.size(); i++) {
				// Initial attack and defence entries with value type 0 are scaled by the colour
				// factor; other value types show the raw value with a percent sign. A non-initial
				// flat entry is scaled the same way and also replaces the stored value.
				if(bbif.get(i).getBonusType()==4){//攻击
					if(bbif.get(i).getIsInitType() == 1){
						gjbonusValue = bbif.get(i).getBonusValue();
						if(bbif.get(i).getBonusValueType() == 0){
							this.updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "攻击：+"+(int)(bbif.get(i).getBonusValue()*valueBonus), true, layerid);
						}else{
							this.updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "攻击：+"+bbif.get(i).getBonusValue()+"%", true, layerid);
						}
						
						isinittype = bbif.get(i).getBonusType();
						j +=1;
					}else{
						if(bbif.get(i).getBonusValueType() == 0){
							gjbonusValue = bbif.get(i).getBonusValue();
							this.updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "攻击：+"+(int)(bbif.get(i).getBonusValue()*valueBonus), true, layerid);
						j +=1;
						}else{
							if(gjbonusValue!=0)
								gjbonusValue = (int) (gjbonusValue * valueBonus);
							if(j!=0 || isinittype == 4){
								goodsInformationHeightNO -= 22;
							}
							this.updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "攻击："+"+"+gjbonusValue, true, layerid);
							this.updateTextView("gongjiId_f", -1, goodsInformationHeightNO, -1, -1,null, "（+"+bbif.get(i).getBonusValue()+"%）", true, layerid);
							gjbonusValue = 0;
							if(j!=0)
								goodsInformationHeightNO += 22;
							j +=1;
						}
					}
					if(j==1){
						goodsInformationHeightNO += 22;
					}
					j = 0;
				}else if(bbif.get(i).getBonusType() == 6){//暴击
					if(bbif.get(i).getIsInitType() == 1){
						bjbonusValue = bbif.get(i).getBonusValue();
						this.updateTextView("baojiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "暴击："+"+"+bbif.get(i).getBonusValue()+"%", true, layerid);
						isinittype = bbif.get(i).getBonusType();
						j += 1;
					}else{
						if(j!=0 || isinittype == 6){
							goodsInformationHeightNO -= 22;
						}
						this.updateTextView("baojiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "暴击："+"+"+bjbonusValue+"%", true, layerid);
						this.updateTextView("baojiId_f", -1, goodsInformationHeightNO, -1, -1,null, "（+"+bbif.get(i).getBonusValue()+"%）", true, layerid);
						bjbonusValue = 0;
						if(j!=0)
							goodsInformationHeightNO += 22;
						j += 1;
					}
					if(j==1){
						goodsInformationHeightNO += 22;
					}
					j = 0;
				}else if(bbif.get(i).getBonusType() == 3){//敏捷
					if(bbif.get(i).getIsInitType() == 1){
						mjbonusValue = bbif.get(i).getBonusValue();
						this.updateTextView("minjieId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "敏捷："+"+"+bbif.get(i).getBonusValue(), true, layerid);
						isinittype = bbif.get(i).getBonusType();
						j += 1;
					}else{
						if(j!=0 || isinittype == 3){
							goodsInformationHeightNO -= 22;
						}
						this.updateTextView("minjieId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "敏捷："+"+"+mjbonusValue, true, layerid);
						this.updateTextView("minjieId_f", -1, goodsInformationHeightNO, -1, -1,null, "（+"+bbif.get(i).getBonusValue()+"）", true, layerid);
						mjbonusValue = 0;
						if(j!=0)
							goodsInformationHeightNO += 22;
						j += 1;
					}
					if(j==1){
						goodsInformationHeightNO += 22;
					}
					j = 0;
				}else if(bbif.get(i).getBonusType() == 5){//防御
					if(bbif.get(i).getIsInitType() == 1){
						fybonusValue = bbif.get(i).getBonusValue();
						if(bbif.get(i).getBonusValueType() == 0){
							this.updateTextView("fangyuId",  -1, goodsInformationHeightNO, -1, -1, fontcolor, "防御："+"+"+(int)(bbif.get(i).getBonusValue()*valueBonus), true, layerid);
						}else{
							this.updateTextView("fangyuId",  -1, goodsInformationHeightNO, -1, -1, null, "防御："+"+"+bbif.get(i).getBonusValue()+"%", true, layerid);
						}
						
						isinittype = bbif.get(i).getBonusType();
						j += 1;
					}else{
						if(bbif.get(i).getBonusValueType() == 0){
							fybonusValue = bbif.get(i).getBonusValue();
							this.updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "防御："+"+"+(int)(bbif.get(i).getBonusValue()*valueBonus), true, layerid);
							j += 1;
						}else{
							if(fybonusValue!=0)
								fybonusValue = (int) (fybonusValue * valueBonus);
							if(j!=0 || isinittype == 5){
								goodsInformationHeightNO -= 22;
							}
							this.updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "防御："+"+"+fybonusValue, true, layerid);
							this.updateTextView("fangyuId_f", -1, goodsInformationHeightNO, -1, -1,null, "（+"+bbif.get(i).getBonusValue()+"%）", true, layerid);
							fybonusValue = 0;
							if(j!=0)
								goodsInformationHeightNO += 22;
							j += 1;
						}
					}
					if(j==1){
						goodsInformationHeightNO += 22;
					}
					j = 0;
				}else if(bbif.get(i).getBonusType() == 9){//医疗
					if(bbif.get(i).getIsInitType() == 1){
						ylbonusValue = bbif.get(i).getBonusValue();
						this.updateTextView("yiliaoId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "医疗："+"+"+bbif.get(i).getBonusValue()+"%", true, layerid);
						isinittype = bbif.get(i).getBonusType();
						j += 1;
					}else{
						if(j!=0 || isinittype == 9){
							goodsInformationHeightNO -= 22;
						}
						this.updateTextView("yiliaoId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "医疗："+"+"+ylbonusValue+"%", true, layerid);
						this.updateTextView("yiliaoId_f", -1, goodsInformationHeightNO, -1, -1,null, "（+"+bbif.get(i).getBonusValue()+"%）", true, layerid);
						ylbonusValue = 0;
						if(j!=0)
							goodsInformationHeightNO += 22;
						j += 1;
					}
					if(j==1){
						goodsInformationHeightNO += 22;
					}
					j = 0;
				}else if(bbif.get(i).getBonusType()==8){//幸运
					isinittype = bbif.get(i).getBonusType();
					this.updateTextView("xingyunId", -1, goodsInformationHeightNO, -1, -1,null,"（幸运+"+bbif.get(i).getBonusValue()+"）", true, layerid);
					j += 1;
					if(j==1){
						goodsInformationHeightNO += 22;
					}
					j = 0;
				}
			}
		}
		
		// The frame follows the final cursor: height is cursor-70, the sides are cursor-81, and
		// the bottom pieces sit at cursor+16. For example, a cursor of 300 gives height 230 with
		// the bottom at 316.
		this.updateImageView("backageBjId", -1, -1, goodsInformationHeightNO-70, -1, null, true, layerid);
		this.updateImageView("backageBjId_l", -1, -1, goodsInformationHeightNO-70-11, -1, null, true, layerid);
		this.updateImageView("backageBjId_r", -1, -1, goodsInformationHeightNO-70-11, -1, null, true, layerid);
		this.updateImageView("backageBjId_ld", -1, goodsInformationHeightNO+16, -1, -1, null, true, layerid);
		this.updateImageView("backageBjId_rd", -1, goodsInformationHeightNO+16, -1, -1, null, true, layerid);
		this.updateImageView("backageBjId_d", -1, goodsInformationHeightNO+16, -1, -1, null, true, layerid);
		
		goodsInformationHeightNO = 0;
	}
	
	/****************************************************************************************************/
	public void updateImageView(String id, float x, float y,int height,int width,String bitMapName,boolean visibility,String layerid){
		// Updates an existing view in place. -1 for x, y, height or width, and null for the
		// bitmap, each mean keep the current value; visibility is always applied. The layer and
		// view are fetched by id and used directly, so both must exist. Height comes before width.
		ImageView view = (ImageView) layers.get(layerid).viewMap.get(id);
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
		if(bitMapName != null)
			view.setNewBitMapName(bitMapName);
		view.setVisibility(visibility);
		this.setImageView(view);
	}
	
	/**
	 * Same keep rules as updateImageView, and a null colour or null text also means keep. The
	 * colour is a decimal integer string parsed with Integer.parseInt, so callers pass values such
	 * as String.valueOf(Color.parseColor(...)) rather than "#rrggbb".
	 */
	public void updateTextView(String id, float x, float y,int height,int width,String color, String text,boolean visibility,String layerid){
		TextView view = (TextView) layers.get(layerid).viewMap.get(id);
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
		if(text != null){
			view.setText(text);
		}
		view.setVisibility(visibility);
	}

	/**
	 * The fullest text builder: sets font size, gravity and visibility. The shorter overloads
	 * below set fewer of these and leave the rest at the TextView defaults.
	 */
	public void initTextView(String textname, String id, float x, float y,int height,int width, int color,int fontSize,int gravity,boolean visibility, Layer layer) {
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
	 * Adds an image view with an explicit visibility; the seven-argument overload below leaves
	 * visibility at the ImageView default.
	 */
	public void initImageView(String bitMapname, String id, float x, float y,int height,int width,boolean visibility,Layer layer) {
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
	 * Sets font size and visibility but not gravity.
	 */
	public void initTextView(String textname, String id, float x, float y,int height,int width, int color,int fontsize,boolean visibility, Layer layer) {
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
	 * Sets no visibility; the view keeps the ImageView default.
	 */
	public void initImageView(String bitMapName, String id, float x, float y,int height,int width, Layer layer) {
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapName);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		layer.addView(imageView);
	}
	
	/**
	 * Sets only text, position, size and colour; font size and visibility keep the TextView
	 * defaults.
	 */
	public void initTextView(String text, String id, float x, float y,int height,int width, int color, Layer layer) {
		TextView textView = new TextView();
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
	 * Adds font size to the previous overload; visibility keeps the default.
	 */
	public void initTextView(String text, String id, float x, float y,int height,int width, int color,int fontSize, Layer layer) {
		TextView textView = new TextView();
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
	
	/**
	 * Adds gravity to the font-size overload; visibility keeps the default.
	 */
	public void initTextView(String text, String id, float x, float y,int height,int width, int color,int fontSize,int gravity, Layer layer) {
		TextView textView = new TextView();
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

	
}
