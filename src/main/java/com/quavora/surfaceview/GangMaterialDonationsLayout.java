/*
 * Builds and drives the gang manor donation screen on top of UILayout's layer map. It has a main
 * panel with the manor's blood, attack and defense bars and the latest donation and gang-war rows,
 * a 16-cell grid for picking items to donate, another player's stall grid for buying, detail cards
 * for equipment, gems and pets, and several confirm dialogs. initData creates every view once by
 * id; afterwards updateImageView and updateTextView change views by looking them up through layer
 * id and view id. Fields hold what one tap chose (item, member, page) for later taps to use. Typed
 * quantities arrive later: a tap opens the edit box, records the target field, and onDraw applies
 * the text when input finishes.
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
import com.quavora.po.Goods;
import com.quavora.po.GoodsBonusInformation;
import com.quavora.po.UserInstancingProgress;
import com.quavora.po.UserInstancingState;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.po.Users;
import com.quavora.service.BackpackBonusInformationService;
import com.quavora.service.BackpackSellService;
import com.quavora.service.BackpackService;
import com.quavora.service.EquipInlayService;
import com.quavora.service.FriendService;
import com.quavora.service.GangManorParameterService;
import com.quavora.service.GoodsBonusInformationService;
import com.quavora.service.GoodsService;
import com.quavora.service.TalkService;
import com.quavora.service.UserInstancingProgressService;
import com.quavora.service.UserInstancingStateService;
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
import com.quavora.vo.GangwarContributeVO;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;
import com.quavora.vo.TalkContent;
import com.quavora.vo.UserInstancingSynchro;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 帮派捐赠
 * 帮派拓展
 * 捐赠素材
 * 帮战物资捐赠界面
 * 
 * Gang donation screen. It handles closing the panel, donating backpack items to the gang manor,
 * buying another member's stall goods, and the actions on a member row (private chat, view stall,
 * add friend, view role, compare power). Touch handling checks the open panels in a fixed order:
 * the SellGoods panel first, then Backpack1, then the main panel.
 * Layout for the gang material donation panel: a 4x4 backpack grid plus an item detail card whose
 * rows are stacked top-down by goodsInformationHeightNO.
 */
public class GangMaterialDonationsLayout extends UILayout{
	
	//帮派属性
	private GangManorParameter GangMpList;//帮派的相关参数
	/**
	 * Selected tab of the donation grid. Values 1 to 3 pick a 16-item page of the player's own
	 * backpack, and 4 shows the consignment list. It starts at 0, which updateClickbackpack treats
	 * as no highlighted tab.
	 */
	private int clickBackpackId=0;///点击包的id
	/**
	 * Index into localbackpack of the first item on the current page: 0, 16 or 32 for pages 1 to
	 * 3. Cell n shows localbackpack.get(backpackimgid + n - 1), so cell 3 on page 2 is index 18.
	 */
	private int  backpackimgid=0;////每个包的 图片id，表示进入的16个物品的id
	/**
	 * Player's own backpack. It is reloaded from BackpackService when the donation grid opens and
	 * again after each donation, so the grid shows the changed quantities.
	 */
	private List<Backpack> localbackpack=null;////背包物品
	/**
	 * Consignment entries, loaded when tab 4 of the donation grid is tapped. This is a separate
	 * list from backpackSell, which holds another player's stall.
	 */
	private List<BackSellVO> sellGoods=null;///寄售物品
	//屏幕中心居中偏移
	private int X = 0;
	//背包物品显示宽度 横向
	private int sell_X = 368;
	/**
	 * Which edit field the pending text input belongs to: 1 is the purchase quantity, 2 is the
	 * donation count and 0 means none. onDraw reads it once input finishes and then resets it to
	 * 0.
	 */
	private int clickEditText=0;////点击输入的 是1/2 区分购买捐赠
	/**
	 * Purchase quantity. clickSellGood sets it to the whole stack on offer, and edittext replaces
	 * it only with a valid typed amount. The confirm dialog total and the silver check both
	 * multiply it by the unit price.
	 */
	private int buynum=0;////购买数量
	//购买框显示高度 纵向
	//以下为物品信息UI高度y的计算数字
	// 定义物品栏中物品详细信息的轨迹行高
	/**商品信息显示高度*/
	/** 当前显示位置 */
	private int goodsInformationHeightNO=0;//详细信息面板中当前的纵向位置
	//对话框类型
	private int showdialognumber=0;////弹出窗口的功能区分
	/**
	 * Stall goods of the player being browsed, set by updateBackpack(RoleInformation, String).
	 * Cell n of the SellGoods grid maps to index n - 1 of this list.
	 */
	private List<BackSellVO> backpackSell = null;
	/**
	 * Owner of the browsed stall. It supplies the stall title text and the head image name.
	 */
	private Users userBySell = null;
	//玩家选择背包里的物品
	/** 当前点击的物品对象 */
	private Backpack clickgood=null;////选择点击要捐赠的物品对象
	//出售选中
	private BackSellVO clickgoodsell=null;////选择点击要购买的物品对象
	/**
	 * Member row last tapped on the main panel, chosen by clickGengDuo. The private chat, stall,
	 * add-friend, view-role and compare handlers read it, and so do both purchase owner checks.
	 */
	private GangwarContributeVO gangwarcontributeVO=null;////点击要查询更多的其他的成员详细信息
	/**
	 * Bag grid number of the item chosen for donation. An empty string means nothing is chosen,
	 * and the donate button then shows a prompt instead of the confirm dialog.
	 */
	private String bagnumber="";////选择要捐赠的物品的包格id
	/**
	 * Seller's user id. It is filled when a purchase is confirmed and then read by allowBuy when
	 * that method builds its request string.
	 */
	private String clickuserid="";////要购买物品的卖家userid
	/**
	 * Goods type of the item chosen for donation. The donation confirm accepts only type 1 and
	 * types -3 through -8. Every grid cell tap first resets it to 0.
	 */
	private int goodstype=0;////选择要捐赠的物品类型
	/**
	 * Donation count kept as text. initConfirmContributeDialog resets it to "1", and juanzengnum
	 * overwrites it only after a typed value passes validation; the confirm handler parses it with
	 * Integer.parseInt.
	 */
	private String juanzengnumber="1";////捐赠的物品数量
	/**
	 * Consignment entry chosen while tab 4 is active. setClickgoodSellToclickGood copies its data
	 * into clickgood, so the donation path then works on that copy.
	 */
	private BackSellVO clickgoodsellvo=null;////寄售区选择的BackSellVO
	//帮派信息
	private Gang GangList;//帮派
	//帮战列表
	private List<GangwarContributeVO> GangwarList;//帮派对战列表
	//贡献列表
	private List<GangwarContributeVO> ContributeList;//帮派捐赠列表
	//帮派信息
	private List<GangManor> GangManorList;//帮派信息表

	/**
	 * Copies the gang-war, contribution and manor lists out of the role data and keeps only the
	 * first gang, then builds every layer. updateGangInfrormation runs inside initData and reads
	 * GangManorList.get(0), so the role data must carry at least one manor entry.
	 */
	public GangMaterialDonationsLayout(RoleInformation ri){
		uiType = "GangMaterialDonationsLayout";
		if (null != ri.getGanglist()) {
			this.GangList = ri.getGanglist().get(0);
		}
		if (null != ri.getGangwarList()) {
			this.GangwarList = ri.getGangwarList();
		}

		if (null != ri.getContributeList()) {
			this.ContributeList = ri.getContributeList();
		}
		
		if (null != ri.getGangmanorlist()) {
			this.GangManorList = ri.getGangmanorlist();
		}
		// initData must come after the copies because it renders the lists straight away.
		initData();
	}

	/**
	 * Builds layers in a fixed order. Each builder registers its layer with addLayer under its id,
	 * so every layers.get(id) call here finds the layer that was created just before it.
	 */
	public void initData() {
		initGangMaterialDonations();
		initBackpack();
		initGoodsInformationNo();
		initGemOrOther();
		initSellPetInformation();
		initFriendAndTalkDialogView();
		// Runs after initGangMaterialDonations because it writes into views of the HaveGang layer.
		updateGangInfrormation();
		
		// These three layers receive their ids below and are filled by the Layer-taking overloads,
		// which call addLayer themselves.
		Layer backpackLayer = new Layer();
		Layer gainLayer = new Layer();
		Layer gianngLayer = new Layer();
		
		// The Backpack1 layer spans the whole 800 by 480 area, so taps land on it while the
		// donation grid is open.
		backpackLayer.setId("Backpack1");
		backpackLayer.setX(0);
		backpackLayer.setY(0);
		backpackLayer.setHeight(480);
		backpackLayer.setWidth(800);
		initBackpack(backpackLayer);
		// Hidden until the donate button on the main panel opens it.
		layers.get("Backpack1").setVisibility(false);
		
		// initGoodsInformationNo() already added a layer with this id; this second one comes from
		// the Layer overload, which places the card at x 212 and top 20 instead of x 334 and top
		// 86.
		gainLayer.setId("GoodsInformationNo");
		initGoodsInformationNo(gainLayer);
		layers.get("GoodsInformationNo").setVisibility(false);
	
		// initGemOrOther() already added a layer with this id; this Layer overload places its card
		// at x 232 and top 20.
		gianngLayer.setId("GemOrotherInformation");
		initGemOrOther(gianngLayer);
		layers.get("GemOrotherInformation").setVisibility(false);
	}

	/*
	 * 我的帮派信息界面
	 */
	public void initGangMaterialDonations() {
		// Arguments to initImageView run image name, view id, x, y, height and then width; height
		// comes before width. A null id marks a decoration that is never looked up again.
		Layer layer = new Layer();
		layer.setId("HaveGang");
		initImageView("gang_bg.png", null,30, 31, 435, 684,layer);// 最底层背景图片

		initImageView("gang_border2.png", null,20, 18, 73, 76,layer);//左上角   饰品

		initImageView("gang_border6u.png", null,94, 31, 4, 580,layer);//上边框   
		initImageView("gang_border1.png", null,649, 18, 73, 76,layer);//右上角   饰品

		initImageView("gang_border5l.png", null, 30, 85, 366, 4,layer);//中间左边框
		initImageView("gang_border5r.png", null, 712, 85, 366, 4,layer);//中间右边框

		initImageView("gang_border4.png", null, 30, 452, 17, 18,layer);//左下角饰品
		initImageView("gang_border3.png", null, 698, 452, 17, 18,layer);//右下角饰品

		initImageView("gang_border6d.png", null, 48, 466, 4, 653,layer);//下边框饰品
		
		initImageView("gang_bg1.png", null, 41, 49, 400, 260,layer);//左侧背景图片
		initImageView("gang_border7u.png", null, 41, 51, 4, 260,layer);//上边框
		initImageView("gang_border8l.png", null, 41 + 2, 49, 400, 4,layer);//左边框
		initImageView("gang_border8r.png", null, 299, 49, 400, 4,layer);//右边框
		initImageView("gang_border7d.png", null, 41, 447, 4, 260,layer);//下边框
		
		initImageView("gang_bg1_fu1.png", null, 9 + 298, 49, 400, 393,layer);// 右侧背景图片

		initImageView("gang_border7u_fu1.png", null, 9 + 298, 51, 4, 393,layer);//上边框  
		initImageView("gang_border8l_fu1.png", null, 9 + 298 + 2, 49, 400, 4,layer);//左边框
		initImageView("gang_border8r_fu1.png", null, 40 + 658, 49, 400, 4,
				layer);//右边框
		initImageView("gang_border7d_fu1.png", null, 9 + 298,447, 4, 393,
				layer);//下边框

		initImageView("gang_titlebg.png", null, 105, 38, 30, 141,layer);
		// Placeholder text that updateGangInfrormation replaces with the gang name. For
		// initTextView the arguments after the id are x, y, height, width, color, font size and
		// then gravity or visibility depending on the overload.
		initTextView("我是帮派名称", "Gang_name_id",123, 38, 21, 100, Color.BLACK, 11, 0,layer);
		
	
		initImageView("gang_map_bangpaidengji.png", null, 115, 82, 20, 77,layer);
		// Placeholder that is replaced with the gang level followed by the 级 suffix.
		initTextView("5级", "Gang_lv_id", 200, 78, 21, 100,0xFFFFFF00, 11,layer);
		
		initImageView("gang_txt_da.png", null, 50, 121, 20, 93, layer);
		// Each stat has a 137-wide empty track with a fill image on top. The fill starts 1 pixel
		// wide and updateGangInfrormation sets its width in proportion to the stat, so a width of
		// 137 means the stat is at its maximum.
		initImageView("backpack_Articlex.png", null, 151, 123, 16, 137, layer);
		initImageView("backpack_Articles.png","blood_id", 151, 123, 16, 1, layer);
		// The value text is drawn over the bar and rewritten as current/maximum.
		initTextView("1000000/1000000", "qixuezhi_id", 151, 118,21, 137, 0xff000000, 11,0, layer);

		
		initImageView("gang_map_gongjizhi.png", null, 83, 160, 19, 59, layer);
		initImageView("backpack_Articlex.png", null, 151, 160, 16, 137, layer);
		initImageView("backpack_Articles1.png", "gongji_id",151, 160, 16, 1, layer);
		initTextView("1000/1000","gongjizhi_id", 151, 155, 21, 137, 0xff000000, 11,0, layer);
		
		initImageView("gang_map_fangyuzhi.png", null, 83, 197, 19, 59, layer);
		initImageView("backpack_Articlex.png", null, 151, 197, 16, 137, layer);
		initImageView("backpack_Articles2.png","fangyu_id", 151, 197, 16, 1, layer);
		initTextView("1000/1000","fangyuzhi_id", 151, 192, 20, 137, 0xff000000, 11,0, layer);

		// Donate button. Tapping either the frame or the label opens the donation grid on page 1.
		initImageView("backpack_Press.png", "juanzeng_bg",128, 238, 29, 83, layer);
		initImageView("gang_map_juanzeng.png", "juanzeng",134, 242, 21, 73, layer);

		initTextView("说明：", null, 58,300, 20, 80,0xFFFFFFFF, 10,true, layer);
		initTextView("捐赠药品可以增加大当家的气血值.", null, 58,323, 106, 230,0xFFFFFFFF, 10,true, layer);
		initTextView("武器增加攻击值，防具增加防御值.", null, 58,351, 106, 230,0xFFFFFFFF, 10,true, layer);
		initTextView("当气血，攻击、防御值均加满后帮", null, 58,378, 106, 230,0xFFFFFFFF, 10,true, layer);
		initTextView("派自动升级，帮派满级为5级。", null, 58,403, 106, 230,0xFFFFFFFF, 10,true, layer);

		initImageView("gang_map_bishua.png", null, 337, 76, 162, 26, layer);
        initImageView("gang_map_juanzengjl.png", null, 338, 89, 93, 24, layer);
		// Six donation rows spaced 31 apart from y 65, so rows 1 to 6 sit at 65, 96, 127, 158, 189
		// and 220. All start hidden, and updateContributeInfrormation shows only as many rows as
		// there are entries. Tapping a name opens the member menu for that entry.
		for (int i = 1; i < 7; i++) {
			initImageView("gang_map_juan.png","baoxiang"+i, 396, (i-1)*31+65,22, 24, false,layer);
			initTextView("玩家游戏名","juanzeng_name"+i,441, (i-1)*31+65, 20, 80,Color.parseColor("#00bfff"), 10,false, layer);
			initTextView("捐赠了","juanzengle"+i,533, (i-1)*31+65, 20, 80,0xFFFFFF00, 10,false, layer);
			initTextView("七星六合遁","juanzeng_goods"+i,589, (i-1)*31+65, 20, 80,0xFFFFFFFF, 10,false, layer);

		}
		
		initImageView("gang_border7d_fu1.png", null,9 + 298, 250, 4, 393,layer);//中间横线

		initImageView("gang_map_bishua.png", null, 337, 270, 162, 26, layer);
        initImageView("gang_map_bangzhanjl.png", null, 338, 280, 94, 23, layer);
        // Six gang-war rows spaced 30 apart from y 267, giving 267 through 417. The player-name
        // views bangzhan_wanjia_name1 to 6 are the touch targets, and they map to GangwarList
        // indexes 0 to 5.
        for (int i = 1; i < 7; i++) {
        	initImageView("gang_map_zhan.png","baojian"+i, 396, (i-1)*30+267,22, 24, false,layer);
			initTextView("什么什么帮","bangzhan_gangname"+i, 441, (i-1)*30+267, 20, 80,Color.parseColor("#9932cc"), 10,false, layer);
			initTextView("什么什么人","bangzhan_wanjia_name"+i, 516, (i-1)*30+267, 20, 80,0xFFFFFFFF, 10,false, layer);
			initTextView("攻击了我帮","bangzhan_gongji"+i, 603, (i-1)*30+267, 20, 80,0xFFFFFF00, 10,false, layer);
		}

		// Close button. ACTION_DOWN swaps in the pressed image, and ACTION_UP restores it and
		// closes the whole UI.
		initImageView("btn_closeup.png","Gang_close", 695, 18,52, 53, layer);
		
		// The layer must be added before updateGangInfrormation runs, because every update looks
		// its view up through layers.
		addLayer(layer);

	}
	
	/*
	 * 好友和聊天记录菜单弹出页面
	 */
	
	public void initFriendAndTalkDialogView(){
		// Member menu that clickGengDuo shows. Each of the five actions has a hidden highlight
		// background under its label, and updateGengDuoBG shows only the background of the action
		// tapped last. Touch handling accepts either the label id or its background id.
		Layer layer = new Layer();
		layer.setId("GengDuoDialog");
		layer.setX(33);
		layer.setY(20);
		layer.setHeight(455);
		layer.setWidth(704);
		
		initImageView("gang_bg9_fu2.png", null,303, 130, 230, 190,layer);
		initImageView("gang_border2_fu3.png", null, 294, 111, 73, 76,layer);
		initImageView("gang_border6u_fu3.png", null, 377, 130, 4, 1,layer);
		initImageView("gang_border1_fu3.png", null, 428, 111, 73, 76,layer);
		initImageView("gang_border5l_fu3.png", null, 301, 180, 167, 4,layer);
		initImageView("gang_border5r_fu3.png", null, 491, 180, 167, 4,layer);
		initImageView("gang_border4_fu3.png", null, 301, 347, 17, 18,layer);
		initImageView("gang_border3_fu3.png", null, 477, 347, 17, 18,layer);
		initImageView("gang_border6d_fu3.png", null, 315, 360, 4, 160,layer);
		
		initImageView("backpack_On.png", null, 339, 112, 28, 117,layer);
		initImageView("chat_caidanxuanxiang.png", null,365, 115, 19, 74,true, layer);
		
		initImageView("backpack_brushes.png", "fc_privatetalk_bg", 322, 148, 30, 167, false,layer);
		initImageView("chat_siliao3.png", "fc_privatetalk", 380, 151, 20, 40,true, layer);
		
		initImageView("backpack_brushes.png", "fc_sellgoods_bg", 322, 188, 30, 167, false,layer);
		initImageView("chat_baitanwupin.png", "fc_sellgoods", 363, 191, 20, 79,true, layer);
		
		initImageView("backpack_brushes.png", "fc_addfriend_bg", 322, 229, 30, 167, false,layer);
		initImageView("chat_jiaweihaoyou.png", "fc_addfriend", 363, 232, 20, 79,true, layer);
		
		initImageView("backpack_brushes.png", "fc_checkrole_bg", 322, 268, 30, 167, false,layer);
		initImageView("chat_chakanciren.png", "fc_checkrole", 363, 271, 20, 79,true, layer);
		
		initImageView("backpack_brushes.png", "fc_compare_bg", 322, 308, 30, 167, false,layer);
		initImageView("chat_qiecuo.png", "fc_compare", 380, 311, 20, 41,true, layer);
		
		initImageView("btn_closeup.png", "fc_close",24+445, 101,52, 53, true,layer);

		addLayer(layer);
		// Starts hidden; clickGengDuo shows it after choosing which member the menu acts on.
		layers.get("GengDuoDialog").setVisibility(false);
	}
	
	/*
	 * 确认购买弹出层
	 */
	public Layer initConfirmBuyDialog(){
		// Builds an unregistered layer that the caller passes to showDialog. It reads
		// clickgoodsell and buynum while building, so an item and quantity must be chosen first,
		// and the shown values do not follow later changes to buynum.
		Layer layer =new Layer();
		initImageView("backpack_bj_Delete.png", null,236, 136, 213, 324, true,layer);
		
		initImageView("chat_ninqueding.png","cbd_tishiyu", 284, 168, 20, 232, true,layer);
	
		initImageView("backpack_Goods.png","cbd_goodspicture_bg", 237+39, 136+71, 51, 51, true,layer);
		// The icon name uses the first four characters of the goods number, so a number whose text
		// is 110102 would give item1101.png. The number's text must therefore be at least four
		// characters long.
		initImageView("item" + clickgoodsell.getGoodsNumber().toString().substring(0, 4) + ".png", "cbd_goodspicture",237+39, 136+71, 51, 51, true,layer);
		initImageView("chat_mingcheng.png", "cbd_namepicture",349, 200, 21, 48,true, layer);	
		
		initTextView(clickgoodsell.getGoodsName(), "cbd_name", 407, 200,21, 100,0xFFFFFFFF, 10, layer);
		initImageView("chat_shuliang.png", "cbd_numberpicture", 349, 227,21, 48,true, layer);
		initTextView(new StringBuilder(String.valueOf(buynum)).toString(),"cbd_number", 407, 227, 21, 100, 0xFFFFFFFF, 10, layer);
		initImageView("chat_shoujia.png","cbd_pricepicture", 349, 253, 21, 47,true, layer);
		
		// The total is quantity times unit price computed as a long; 3 items at 120 each show 360.
		initTextView((new StringBuilder(String.valueOf(buynum*clickgoodsell.getSellPrice().longValue()))).toString(), "cbd_price", 407, 253,21, 100,0xFFFFFFFF, 10,layer);
		// The confirm and cancel ids cbd_confirm, cbd_confirm_bg, cbd_cancel and cbd_cancel_bg are
		// handled in the main-panel branch of OnTouchMethod.
		initImageView("backpack_Press.png","cbd_confirm_bg", 282, 286,29, 83, layer);
		
		initImageView("backpack_words15.png","cbd_confirm", 304, 292, 21, 40,layer);
		initImageView("backpack_Press.png","cbd_cancel_bg", 433, 286,29, 83, layer);
		initImageView("backpack_words16.png","cbd_cancel", 454, 292, 18, 39, layer);
		return layer;
	}
	
	/*
	 * 查看角色信息弹出层
	 */
	public Layer initCheckRole(RoleInformation ri){
		// Builds an unregistered role layer from RoleInformation: portrait, name, level, a gang
		// line and six equipment slots.
		Layer layer =new Layer();
		int infosX = 284;
		int infosY = 102;
		
		initImageView("backpack_bj_Sell.png", null,infosX, infosY, 296, 237, true,layer);
		initImageView("chat_renwuxinxi.png", null,368, 122, 19, 73, true,layer);
		
		initImageView("backpack_Goods.png", "checkRole_logo_bg",315, 155, 51, 51, true,layer);
		initImageView("lt_"+ri.getLocalUsers().getUserLogo()+".png", "checkRole_logo", 317, 150, 55, 53, true,layer);
		
		initTextView(ri.getLocalUsers().getUserNickname(), "checkRole_name",376, 156, 21, 100, 0xFFFFFFFF,12, layer);
		initTextView(ri.getLocalUsers().getUserLevel()+"级", "checkRole_level",376, 183, 21, 100, 0xFFFFFF00, 12, layer);
		
		initImageView("role_word2.png", null,315, 214, 20, 42, true,layer);
		// A gang id of 0 shows 无; any other id shows para1 of the role data.
		if (ri.getLocalUsers().getUserGangId().intValue() == 0) {
			initTextView("无", "checkRole_menpai",367, 211, 21, 100, 0xFFFFFFFF, 10, layer);
		}else {
			initTextView(ri.getPara1()+"", "checkRole_menpai",367, 211, 21, 100, 0xFFFFFFFF, 10, layer);
		}
	
		initImageView("backpack_Goods.png", "weapon_box_id",315, 241, 51, 51, true,layer);
		// Slots read fixed positions of backpackgoodslist: 0 weapon, 1 armor, 2 hat, 3 adorn, 4
		// shoe and 5 shiel, so the list needs at least six entries. An id of "-1" marks an empty
		// slot: the outline hint stays visible and the item picture is created hidden.
		if (ri.getBackpackgoodslist().get(0).getId().equals("-1")) {
			initImageView("backpack_GoodsW3.png", "weapon_id",319, 257, 24, 42, true,layer);
			initImageView("item1101.png", "weapon_picture_id",315, 241, 51, 51, false,layer);
		}else {
			initImageView("backpack_GoodsW3.png", "weapon_id",319, 257, 24, 42, false,layer);
			initImageView("item" + ri.getBackpackgoodslist().get(0).getGoodsNumber() + ".png","weapon_picture_id", 315, 241, 51, 51,true, layer);
		}
		
		// This and the following box frames use the overload without a visibility argument, so
		// they keep the ImageView default.
		initImageView("backpack_Goods.png", "armor_box_id",376, 241, 51, 51, layer);
		if (ri.getBackpackgoodslist().get(1).getId().equals("-1")) {
			initImageView("backpack_GoodsW4.png", "armor_id",380, 257, 24, 42, layer);
			initImageView("item1101.png", "armor_picture_id",376, 241, 51, 51, false,layer);
		}else {
			initImageView("backpack_GoodsW4.png", "armor_id",380, 257, 24, 42, false,layer);
			initImageView("item" + ri.getBackpackgoodslist().get(1).getGoodsNumber() + ".png","armor_picture_id", 376, 241, 51, 51,true, layer);
		}
		
		initImageView("backpack_Goods.png", "shiel_box_id",436, 241, 51, 51, layer);
		if (ri.getBackpackgoodslist().get(5).getId().equals("-1")) {
			initImageView("backpack_GoodsW6.png", "shiel_id",449, 257, 24, 26, layer);
			initImageView("item1101.png", "shiel_picture_id",436, 241, 51, 51, false,layer);
		}else {
			initImageView("backpack_GoodsW6.png", "shiel_id",449, 257, 24, 26, false,layer);
			initImageView("item" + ri.getBackpackgoodslist().get(5).getGoodsNumber() + ".png","shiel_picture_id", 436, 241, 51, 51, true,layer);
		}
		
		
		// Empty hat, adorn and shoe slots create their hidden picture at 45 by 41, while a filled
		// slot uses the full 51 by 51.
		initImageView("backpack_Goods.png", "hat_box_id",315, 301, 51, 51, layer);
		if (ri.getBackpackgoodslist().get(2).getId().equals("-1")) {
			initImageView("backpack_GoodsW1.png", "hat_id",319, 316, 24, 42, layer);
			initImageView("item1101.png", "hat_picture_id",315, 301, 45, 41, false,layer);
		}else {
			initImageView("backpack_GoodsW1.png", "hat_id",319, 316, 24, 42, false,layer);
			initImageView("item" + ri.getBackpackgoodslist().get(2).getGoodsNumber() + ".png","hat_picture_id", 315, 301, 51, 51,true, layer);
		}
		
		
		initImageView("backpack_Goods.png", "adorn_box_id",376, 301, 51, 51, layer);
		if (ri.getBackpackgoodslist().get(3).getId().equals("-1")) {
			initImageView("backpack_GoodsW2.png", "adorn_id",380, 316, 24, 42, layer);
			initImageView("item1101.png", "adorn_picture_id",376, 301, 45, 41, false,layer);
		}else {
			initImageView("backpack_GoodsW2.png", "adorn_id",380, 316, 24, 42, false,layer);
			initImageView("item" + ri.getBackpackgoodslist().get(3).getGoodsNumber() + ".png","adorn_picture_id", 376, 301, 51, 51,true, layer);
		}
		
		initImageView("backpack_Goods.png", "shoe_box_id",436, 301, 51, 51, layer);
		if (ri.getBackpackgoodslist().get(4).getId().equals("-1")) {
			initImageView("backpack_GoodsW5.png", "shoe_id",449, 316, 24, 26, layer);
			initImageView("item1101.png", "shoe_picture_id",436, 301, 45, 41, false,layer);
		}else {
			initImageView("backpack_GoodsW5.png", "shoe_id",449, 316, 24, 26, false,layer);
			initImageView("item" + ri.getBackpackgoodslist().get(4).getGoodsNumber() + ".png","shoe_picture_id", 436, 301, 51, 51,true, layer);
		}
		
		// checkRole_close is handled by closeDialog in the main-panel branch of OnTouchMethod.
		initImageView("btn_closeup.png", "checkRole_close", 474, 108, 52, 53,true, layer);
		return layer;
	}
	
	/**
	 * 一般信息
	 */
	public Layer initGeneral(String playerstr,int shownumber) {
		// Records the dialog kind before building, so the shared confirm button knows what to do:
		// kind 2 adds the member as a friend and kind 5 starts a comparison battle. Kind 1 only
		// changes the title image here.
		showdialognumber = shownumber;
		Layer layer = new Layer();
		initImageView("backpack_bj_Delete.png",null,236,136,213, 324,true,layer);
		if (shownumber==1) {//删除
			initImageView("zhouwei_shanchu.png","general_tishiyu",305,173,20, 186,true,layer);
		}else if (shownumber==2) {//入队
			initImageView("chat_ninquerentianjia.png","general_tishiyu",284,173,20, 225,true,layer);
		}else if (shownumber==5) {//切磋
			initImageView("chat_querenqiecuo.png","general_tishiyu",296,173,20, 205,true,layer);
		}
		initImageView("backpack_Goods.png","general_logo_bg",291,208,51, 51,true,layer);
		// playerstr is split on @ as id@name@logo@level. For "u7@nick@3@40" the portrait is
		// lt_3.png, the name is nick and the level line is 40级; index 0 is not read here.
		initImageView("lt_"+playerstr.split("@")[2]+".png","general_logo",291,202,55, 53,true,layer);//职业图标
		initImageView("team_nicheng.png",null,358,213,19, 40,layer);//色图
		initTextView(playerstr.split("@")[1], "general_name_id",416, 210, 21, 100, Color.WHITE, 10, layer);//昵称
		initImageView("team_dengji.png",null, 358, 239, 20, 43, layer);//色图
		initTextView(playerstr.split("@")[3]+"级", "general_level_id",416, 238, 21, 100, Color.WHITE, 10, layer);//等级
        //---------按钮-----------
        initImageView("backpack_Press.png", "general_confirm_bg", 281, 286, 29, 83, layer);//框
        initImageView("backpack_words15.png", "general_confirm", 302, 291, 21, 40, layer);//确定
        initImageView("backpack_Press.png", "general_cancel_bg", 433, 286, 29, 83, layer);//框
        initImageView("backpack_words16.png", "general_cancel", 454, 292, 18, 39, layer);//取消
	    return layer;
	}
	
	/**
	 * 捐献确认信息
	 */
	public void initConfirmContributeDialog() {
		// Builds and registers the ConfirmContributeDialog layer for the item held in clickgood,
		// so a backpack cell must be chosen first; the donate button guards this by checking
		// bagnumber.
		Layer layer = new Layer();
		layer.setId("ConfirmContributeDialog");
		initImageView("backpack_bj_Delete.png",null,236,136,213, 324,true,layer);
		initImageView("gang_map_quedingjuan.png","ccd_tishiyu",284,168,20, 232,true,layer);
		initImageView("backpack_Goods.png","ccd_goodspicture_bg",276,207,51, 51,true,layer);
		// Icon name from the first four characters of the goods number.
		initImageView("item"+clickgood.getGoodsNumber().toString().substring(0, 4)+".png","ccd_goodspicture",279,211,51, 51,true,layer);
		initImageView("chat_mingcheng.png","ccd_namepicture", 349, 207, 21, 48,true,layer);
		initTextView(clickgood.getGoodsName(), "ccd_name",407, 205, 21, 100, Color.WHITE, 10, layer);//名称
		initImageView("chat_shuliang.png","ccd_numberpicture", 349, 237, 21, 48,true,layer);
		initImageView("backpack_Enter4.png","ccd_Enter4", 407, 237, 26, 43,layer);//输入
		// The count resets to 1 each time the dialog opens. Tapping the count field opens the edit
		// box with clickEditText set to 2.
		juanzengnumber = "1";
		initTextView("1", "ccd_number",416, 237, 21, 100, Color.WHITE, 10, layer);//数量
		
		//---------按钮-----------
        initImageView("backpack_Press.png", "ccd_confirm_bg", 282, 286, 29, 83, layer);//框
        initImageView("backpack_words15.png", "ccd_confirm", 304, 290, 21, 40, layer);//确定
        initImageView("backpack_Press.png", "ccd_cancel_bg", 433, 286, 29, 83, layer);//框
        initImageView("backpack_words16.png", "ccd_cancel", 454, 292, 18, 39, layer);//取消
		
        // Registered by id; the confirm and cancel handlers hide it through that id.
        addLayer(layer);
	}
	
	/**
	 * 捐献银两
	 */
	public Layer initjuancheng(String levelText) {
		// Builds an unregistered message layer with a single confirm button. juanzeng_confirm
		// triggers the activity-task update and the contribution refresh in the Backpack1 branch.
		Layer layer = new Layer();
		initImageView("backpack_bj_Delete.png",null,236,136,213, 324,true,layer);
		initImageView("gang_map_juanzhengcheng.png","payfor_tishiyu",354,180,20, 98,true,layer);
		initTextView(levelText, "payfor_level_id",246, 225, 21, 310,0xFFFFFF00, 11, 0, layer);//帮派等级
		
		//---------按钮-----------
        initImageView("backpack_Press.png", "juanzeng_confirm_bg", 360, 284, 29, 83, layer);//框
        initImageView("backpack_words15.png", "juanzeng_confirm", 380, 288, 21, 40, layer);//确定
        return layer;
	}
	
	/**
	 * 更新帮派信息
	 */
	public void updateGangInfrormation() {
		// Looks up the parameter row for the manor's level; its blood, attack and defense values
		// serve as the bar maxima. GangManorList.get(0) is read before the GangList check, so the
		// manor list must be non-empty even when no gang is set.
		GangManorParameterService gmps = new GangManorParameterService();
		GangMpList = gmps.queryGangManorParameterAsmanorLevel(""+GangManorList.get(0).getManorLevel());
		
		if (GangList!=null) {
			updateTextView("Gang_name_id", -1, -1, -1, -1, null, GangList.getGangName(), true, "HaveGang");//帮派名字
			updateTextView("Gang_lv_id", -1, -1, -1, -1, null, GangList.getGangLevel()+"级", true, "HaveGang");//帮派等级
			double TopBlood = GangMpList.getTheBigBlood()*1.0;//上限
			// Bar width is ceil(current / maximum * 137). With maximum 1000 and current 250 that
			// is ceil(34.25) = 35. A current value of 0, or a result of 0, draws width 1 instead,
			// so the fill image always keeps some width.
			if (GangManorList.get(0).getTheBigBlood()==0 || (int)Math.ceil(GangManorList.get(0).getTheBigBlood()*1.0/TopBlood*137)==0) {
				updateImageView("blood_id", -1, -1, -1, 1, null, true, "HaveGang");//气血
			}else {
				updateImageView("blood_id", -1, -1, -1, (int)Math.ceil(GangManorList.get(0).getTheBigBlood()*1.0/TopBlood*137), null, true, "HaveGang");//气血
			}
			// The text shows current/maximum with the maximum truncated to an int, for example
			// 250/1000.
			updateTextView("qixuezhi_id", -1, -1, -1, -1, null, GangManorList.get(0).getTheBigBlood()+"/"+(int)(TopBlood), true, "HaveGang");//气血值
			double TopGongji = GangMpList.getTheBigAttack()*1.0;//上限
			// Attack uses the same width rule against the attack maximum; 500 of 2000 gives
			// ceil(34.25) = 35.
			if (GangManorList.get(0).getTheBigAttack()==0 || (int)Math.ceil(GangManorList.get(0).getTheBigAttack()*1.0/TopGongji*137)==0) {
				updateImageView("gongji_id", -1, -1, -1, 1, null, true, "HaveGang");//攻击
			}else {
				updateImageView("gongji_id", -1, -1, -1, (int)Math.ceil(GangManorList.get(0).getTheBigAttack()*1.0/TopGongji*137), null, true, "HaveGang");//攻击
			}
			updateTextView("gongjizhi_id", -1, -1, -1, -1, null, GangManorList.get(0).getTheBigAttack()+"/"+(int)(TopGongji), true, "HaveGang");//攻击值
			double TopFangyu = GangMpList.getTheBigDefend()*1.0;//上限
			// Defense uses the same width rule against the defense maximum.
			if (GangManorList.get(0).getTheBigDefend()==0 || (int)Math.ceil(GangManorList.get(0).getTheBigDefend()*1.0/TopFangyu*137)==0) {
				updateImageView("fangyu_id", -1, -1, -1, 1, null, true, "HaveGang");//防御
			}else {
				updateImageView("fangyu_id", -1, -1, -1, (int)Math.ceil(GangManorList.get(0).getTheBigDefend()*1.0/TopFangyu*137), null, true, "HaveGang");//防御
			}
			updateTextView("fangyuzhi_id", -1, -1, -1, -1, null, GangManorList.get(0).getTheBigDefend()+"/"+(int)(TopFangyu), true, "HaveGang");//防御值
			// The donation and gang-war rows are rendered only when a gang is set.
			updateContributeInfrormation();
			updateGangwarInfrormation(); 
		}
	}
	
	/**
	 * 更新贡献信息
	 */
	public void updateContributeInfrormation() {
		// Fills the six donation rows from the start of ContributeList. Entries past the sixth are
		// not shown, rows past the list size are hidden, and a null list leaves every row as it
		// was built.
		GoodsService gs = new GoodsService();
		if (ContributeList!=null) {
			for (int i = 0; i < 6; i++) {
				if (i<ContributeList.size()) {
					GangwarContributeVO Contribute = ContributeList.get(i);
					updateImageView("baoxiang"+(i+1), -1, -1, -1, -1, null, true, "HaveGang");//贡献宝箱
					updateTextView("juanzeng_name"+(i+1), -1, -1, -1, -1, null, Contribute.getUserName(), true, "HaveGang");//贡献人昵称
					// Null text keeps the 捐赠了 label; only its visibility changes.
					updateTextView("juanzengle"+(i+1), -1, -1, -1, -1, null, null, true, "HaveGang");//提升
					// The item name comes from a goods lookup by number and takes the first match,
					// so each contributed goods number must have a match. The color goes in as a
					// decimal string, which updateTextView parses back to an int.
					updateTextView("juanzeng_goods"+(i+1), -1, -1, -1, -1, Contribute.getGoodsColor()+"", gs.queryGoodsAsGoodsNumber(Contribute.getGoodsNumber()+"").get(0).getGoodsName(), true, "HaveGang");//物品名称
				}else {
					updateImageView("baoxiang"+(i+1), -1, -1, -1, -1, null, false, "HaveGang");//贡献宝箱
					updateTextView("juanzeng_name"+(i+1), -1, -1, -1, -1, null, null, false, "HaveGang");//贡献人昵称
					updateTextView("juanzengle"+(i+1), -1, -1, -1, -1, null, null, false, "HaveGang");//提升
					updateTextView("juanzeng_goods"+(i+1), -1, -1, -1, -1, null, null, false, "HaveGang");//物品名称
				}
			}
		}
	}
	
	/**
	 * 更新帮战信息
	 */
	public void updateGangwarInfrormation() {
		// Uses the same six-row scheme for GangwarList. The row icon stays hidden in both
		// branches; only the gang name, the player name and the fixed 攻击了我帮 label are shown.
		if (GangwarList!=null) {
			for (int i = 0; i < 6; i++) {
				if (i<GangwarList.size()) {
					GangwarContributeVO Gangwar = GangwarList.get(i);
					
					
					updateImageView("baojian"+(i+1), -1, -1, -1, -1, null, false, "HaveGang");//剧情奖励不显示
					updateTextView("bangzhan_gangname"+(i+1), -1, -1, -1, -1, null, Gangwar.getChallengerGangName(), true, "HaveGang");//党派名
					updateTextView("bangzhan_wanjia_name"+(i+1), -1, -1, -1, -1, null, Gangwar.getUserName(), true, "HaveGang");//玩家名称
					updateTextView("bangzhan_gongji"+(i+1), -1, -1, -1, -1, null, null, true, "HaveGang");//攻击 
				}else {
					updateImageView("baojian"+(i+1), -1, -1, -1, -1, null, false, "HaveGang");//剧情奖励
					updateTextView("bangzhan_gangname"+(i+1), -1, -1, -1, -1, null,null, false, "HaveGang");//党派名
					updateTextView("bangzhan_wanjia_name"+(i+1), -1, -1, -1, -1, null, null, false, "HaveGang");//玩家名称
					updateTextView("bangzhan_gongji"+(i+1), -1, -1, -1, -1, null, null, false, "HaveGang");//攻击
				}
			}
		}
	}
	
	/**
	 * 初始化背包
	 */
	public void initBackpack() {
		// Builds the SellGoods stall layer. Positions are written in 400-plus coordinates and then
		// shifted left by sell_X (368), so the first cell box lands at x 40.
		Layer layer = new Layer();
        layer.setId("SellGoods");
        
        initImageView("gang_bg_fu2.png",null, 24, 26, 438, 298, layer);//框
        initImageView("gang_border2_fu2.png",null, 380-sell_X, 11, 78, 76, layer);//宝盖  2
        initImageView("gang_border6u_fu2.png",null, 90, 22, 4, 164, layer);//左框 6
        initImageView("gang_border1_fu2.png",null, 257, 11, 73, 76, layer);//宝盖  1
        initImageView("gang_border5l_fu2.png",null, 20, 85, 368, 4, layer);//横向框 5
        initImageView("gang_border5r_fu2.png",null, 321, 85, 368, 4, layer);//横向框 5
        initImageView("gang_border4_fu2.png",null, 20, 450, 17, 18, layer);//花头  4
        initImageView("gang_border3_fu2.png",null, 307, 450, 17, 18, layer);//花头  3
        initImageView("gang_border6d_fu2.png",null, 40, 464, 4, 267, layer);//左框 6
        
        // The stall close button swaps to its pressed image on ACTION_DOWN and hides the stall on
        // ACTION_UP.
        initImageView("btn_closeup.png", "chat_SellGoods_Close",662-sell_X, 6, 52,53, layer);//贸易按钮关闭按钮
        
        initImageView("backpack_brushes.png", null ,449-sell_X, 45,38,206, layer);//小毛笔 ~
        initTextView("XXXXX的摆摊物品", "chat_UserName",466-sell_X, 46, 16, 150, Color.WHITE, 12, true, layer);
        initImageView("op_head4_logo.png",  "chat_UserLogo",408-sell_X, 33,51,51, layer); //头像 0
        
        int backpackgoodid_x=0;
		int backpackgoodid_y=0;
		int backpackgoodkid_x=0;
		int backpackgoodkid_y=0;
        // Cell i sits at row r = i / 4 and column c = i % 4. The box is at x 408 + 68c and y 90,
        // 145, 200 or 255 before the shift, and the quantity label is 2 right of the box and 28
        // below its top. For i = 5 the box is at (476 - 368, 145) = (108, 145).
        for(int i = 0; i < 16; i ++) {
        	if (i<4) {
    			backpackgoodid_x=0+i*68+412;
    			backpackgoodkid_x=0+i*68+408;
    			backpackgoodid_y=94;
    			backpackgoodkid_y=90;
    		}else if (i<8) {
    			backpackgoodid_x=0+(i-4)*68+412;
    			backpackgoodkid_x=0+(i-4)*68+408;
    			backpackgoodid_y=149;
    			backpackgoodkid_y=145;
    		}else if (i<12) {
    			backpackgoodid_x=0+(i-8)*68+412;
    			backpackgoodkid_x=0+(i-8)*68+408;
    			backpackgoodid_y=204;
    			backpackgoodkid_y=200;
    		}else if (i<16) {
    			backpackgoodid_x=0+(i-12)*68+412;
    			backpackgoodkid_x=0+(i-12)*68+408;
    			backpackgoodid_y=259;
    			backpackgoodkid_y=255;
    		}
            //-----坐骑装备背景---------
            initImageView("backpack_Goods.png", "backpack_Goods" + (i + 1) + "_box_id",backpackgoodkid_x-sell_X,backpackgoodkid_y,51,51,layer);//物品框
            initImageView("backpack_Goods.png", "backpack_" + (i + 1) + "_id",backpackgoodkid_x-sell_X,backpackgoodkid_y,51,51,layer);//物品框
            //-----数量---------------
            initTextView("1", "backpack_goods" + (i + 1) + "_quantity_id",backpackgoodid_x-2-sell_X, backpackgoodid_y+24, 17, 45, Color.WHITE, 11, 1,true, layer);//数量
		}
        // Single highlight frame. It is created hidden at cell 16's position because the loop
        // variables still hold that cell's values. clickSelectKColor moves and shows it, and
        // filterClick hides it on every touch.
        initImageView("backpack_Goods2.png", "backpack_Goods_k_id",backpackgoodkid_x-sell_X,backpackgoodkid_y,51,51,false,layer);//物品框
        initImageView("backpack_Enter1.png", "backpack_sellgoods_name_bg_id",402-sell_X, 322, 29, 118, true,layer);//输入
        initTextView(" ", "backpack_sellgoods_name_id", 405-sell_X, 323, 29, 113, Color.GREEN, 12,0, true,layer);
        initImageView("backpack_words10.png",  "backpack_sellgoods_price_picture_id",530-sell_X, 324,21,42, true,layer); //灵药
        initImageView("backpack_Enter3.png", "backpack_sellgoods_price_bg_id",575-sell_X, 322, 29, 106, true,layer);//输入
        initTextView(" ", "backpack_sellgoods_price_id", 579-sell_X, 324, 29, 106, Color.WHITE, 11,-1, true,layer);
        initImageView("backpack_Press2.png", "truebuy_bg_id",402-sell_X, 368, 29, 110, true,layer);//确认购买框
        initImageView("chat_querengoumai.png", "truebuy_picture_id",414-sell_X, 372, 19, 81, true,layer);//确认购买图
        initImageView("chat_goumaishuliang.png", "backpack_buynumber_id",530-sell_X, 372, 21, 98, true,layer);//购买数量
        // Tapping the field or its frame opens the edit box for the purchase quantity.
        initImageView("backpack_Enter4.png", "SellGood_Enter4",633-sell_X, 370, 26, 43, layer);//输入框
        initTextView(" ", "SellGood_numId_text", 633-sell_X, 372, 16, 40, Color.WHITE, 10,0, true,layer);
        initImageView("chat_xianyouyinliang.png",  null,414-sell_X, 417, 23,94, layer); //拥有银两
        initImageView("backpack_Enter2.png", "backpack_silver_bg_id",525-sell_X, 415, 29, 155, layer);//输入框
        // Filled with the player's own silver by updateBackpack(RoleInformation, String).
        initTextView(" ", "backpack_silver_id", 528-sell_X, 417, 29, 88, Color.WHITE, 11,-1, true,layer);
        
		addLayer(layer);
		// Shown only when a stall is opened. While it is visible, OnTouchMethod sends every tap to
		// the stall branch.
		layers.get("SellGoods").setVisibility(false);
	}
	
	/**
	 * 宝石或其他物品信息
	 */
	public void initGemOrOther() {
		// Builds a GemOrotherInformation card at x 334. goodsInformationHeightNO serves as a
		// running y cursor while rows are stacked and is set back to 0 at the end, so it carries
		// nothing between calls.
		Layer layer = new Layer();
		layer.setId("GemOrotherInformation");
		int infosX = 334;
		int infosY = 86;
		int fontSize = 10;//界面字体
		// The cursor starts at 66, which puts the icon row at 102 and the description at 155.
		goodsInformationHeightNO = 66;//确认按钮的Y点
		
        initImageView("gang_bg9_fu1.png","GemOrOther_bg_id", infosX, infosY, 20, 145,layer);
        initImageView("gang_jiao9lu_fu1.png",null, infosX, infosY, 11,6,layer);
		initImageView("gang_border9u_fu1.png",null, 340, infosY, 11, 133,layer);
		initImageView("gang_jiao9ru_fu1.png",null, 473, infosY, 11,6,layer);
		
		initImageView("gang_border9l_fu1.png","GemOrOther_bg_l", infosX, 97, 20, 2,layer);
		initImageView("gang_border9r_fu1.png","GemOrOther_bg_r", 477, 97, 20, 2,layer);
		initImageView("gang_jiao9ld_fu1.png","GemOrOther_bg_ld", infosX, 106, 11,6,layer);
		initImageView("gang_jiao9rd_fu1.png","GemOrOther_bg_rd", 473, 106, 11, 6,layer);
		initImageView("gang_border9d_fu1.png","GemOrOther_bg_d", 340, 106, 11, 133,layer);
		
		goodsInformationHeightNO+=36; 
		initImageView("backpack_Goods.png",null,347,goodsInformationHeightNO,51,51, layer);//物品框
		initImageView("item1112.png","GemOrOther_goodLogo",347,goodsInformationHeightNO,51,51, layer);//物品图片
		initTextView("生命石", "GemOrOther_NameId", 411, goodsInformationHeightNO+5, 18, 152, Color.GREEN, fontSize, true, layer);//名称
		initTextView("（技能书）", "GemOrOther_type_textId", 411, goodsInformationHeightNO+29, 18, 152, Color.GRAY, 9, false, layer);//隶属类型
		
		goodsInformationHeightNO+=53; 
		//简介
		String infoText = "用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落";
		initTextView(infoText, "GemOrOther_InfoId",344, goodsInformationHeightNO, 21, 120, Color.GRAY, 9, true, layer);//介绍
		TextView text = (TextView) layer.viewMap.get("GemOrOther_InfoId");
		// The description's height is measured by TextUtil for the view's font and width, plus a 5
		// gap, so longer text pushes the bonus rows down.
		goodsInformationHeightNO += TextUtil.getHeightOfText(text,text.getFontSize(), text.getWidth())+5;
		//攻击
		initTextView("攻击：+9999", "GemOrOther_bonus1Id", 350, goodsInformationHeightNO, 20, 120, Color.WHITE, fontSize, false, layer);//攻击//属性
		goodsInformationHeightNO+=18;
		//防御
		initTextView("防御：+9999", "GemOrOther_bonus2Id", 350, goodsInformationHeightNO, 20, 120, Color.WHITE, fontSize, false, layer);//防御//属性
		goodsInformationHeightNO+=18;
		//敏捷
		initTextView("敏捷：+9999", "GemOrOther_bonus3Id", 350, goodsInformationHeightNO, 20, 120, Color.WHITE, fontSize, false, layer);//敏捷//属性
		
		addLayer(layer);
		layers.get("GemOrotherInformation").setVisibility(false);
		goodsInformationHeightNO=0;
	}
	
	/**
	 * 初始化出售页宠物详细信息
	 */
	public void initSellPetInformation() {
		// Pet detail card: icon, name, level, carry level, four stats, five star images and ten
		// skill rows in two columns. updateSellPetInformation later resizes the background pieces
		// so the card ends below the last used skill row.
		Layer l = new Layer();
		l.setId("SellPetInformation");
		int goodsInformationWidthNO = 334;
		int goodsInformationTopNO = 86;
		int fontsize = 10;
		//初始化背包详细信息背景
		initImageView("gang_bg9_fu4.png", "SellPet_bg_id",
				goodsInformationWidthNO, goodsInformationTopNO, 374, 186, l);
		initImageView("gang_jiao9lu_fu4.png", null, goodsInformationWidthNO, goodsInformationTopNO, 11, 6, l);
		initImageView("gang_border9u_fu4.png", null, 340, goodsInformationTopNO, 11, 175, l);
		initImageView("gang_jiao9ru_fu4.png", null, 514, goodsInformationTopNO, 11, 6, l);
		// The side pieces have ids because their heights are rewritten when a pet is shown.
		initImageView("gang_border9l_fu4.png", "SellPet_bg_l", goodsInformationWidthNO, 97, 374, 2, l);
		initImageView("gang_border9r_fu4.png", "SellPet_bg_r", 518, 97, 774, 2, l);
		initImageView("gang_jiao9ld_fu4.png", "SellPet_bg_ld", goodsInformationWidthNO, 460, 11, 6, l);
		initImageView("gang_jiao9rd_fu4.png", "SellPet_bg_rd", 514, 460, 11, 6, l);
		initImageView("gang_border9d_fu4.png", "SellPet_bg_d", 340, 460, 11, 175, l);
		initImageView("backpack_Goods.png", null, 347, 102, 51, 51, l);
		initImageView("item1112.png", "SellPet_goodLogo", 347, 102, 51, 51, l);
		initTextView("桃花妖", "SellPet_name", 407, 104, 20, 100, Color.YELLOW, fontsize, true, l);
		initTextView("等级：32级", "SellPet_lv", 407, 126, 20, 100, Color.YELLOW, 8, true, l);
		initTextView("携带等级：1级", "SellPet_lv2", 407, 147, 20, 100, Color.GRAY, 8, true, l);
		initTextView("宠物属性：", null, 341, 170, 20, 100, Color.YELLOW, fontsize, true, l);
		initTextView("攻击：9999", "SellPet_attack", 341, 194, 20, 85, Color.rgb(0, 255, 211),fontsize*1, true, l);
		initTextView("防御：9999", "SellPet_fangyu", 433, 194, 20, 85, Color.rgb(0, 255, 211), fontsize*1, true, l);
		initTextView("气血：9999", "SellPet_qixue", 341, 214, 20, 85, Color.rgb(0, 255, 211), fontsize*1, true, l);
		initTextView("精神：9999", "SellPet_jingshen", 433, 214, 20, 85, Color.rgb(0, 255, 211), fontsize*1, true, l);
		initTextView("宠物星级：3/5", "SellPet_starlv", 341, 236, 20, 120, Color.YELLOW, fontsize*1, true, l);
		// Every star starts with pet_Star1.png; updateSellPetInformation switches the first
		// AdvancedLevel stars to pet_Star.png.
		initImageView("pet_Star1.png", "SellPet_star1", 351, 261, 22, 20, true, l);
		initImageView("pet_Star1.png", "SellPet_star2", 379, 261, 22, 20, true, l);
		initImageView("pet_Star1.png", "SellPet_star3", 408, 261, 22, 20, true, l);
		initImageView("pet_Star1.png", "SellPet_star4", 437, 261, 22, 20, true, l);
		initImageView("pet_Star1.png", "SellPet_star5", 466, 261, 22, 20, true, l);
		//拥有技能
		initTextView("拥有技能：", "SellPet_skill", 341, 291, 20, 100, Color.YELLOW, fontsize, false, l);
		initTextView("七修剑气：0", "SellPet_skill1", 341, 318, 20, 85, Color.parseColor("#ff58e2"),fontsize-1, false, l);
		initTextView("落日神箭：0", "SellPet_skill2", 432, 318, 20, 85, Color.parseColor("#ff58e2"), fontsize-1, false, l);
		initTextView("菩提指：　0", "SellPet_skill3", 341, 339, 20, 85, Color.parseColor("#ff58e2"), fontsize-1, false, l);
		initTextView("五雷咒：　0", "SellPet_skill4", 432, 339, 20, 85, Color.parseColor("#ff58e2"), fontsize-1, false, l);
		initTextView("天女散花：0", "SellPet_skill5", 341, 360, 20, 85, Color.parseColor("#ff58e2"), fontsize-1, false, l);
		initTextView("妙手回春：0", "SellPet_skill6", 432, 360, 20, 85, Color.parseColor("#ff58e2"), fontsize-1, false, l);
		initTextView("烈火鞭：　0", "SellPet_skill7", 341, 381, 20, 85, Color.parseColor("#ff58e2"), fontsize-1, false, l);
		initTextView("灵蝠五式：0", "SellPet_skill8", 432, 381, 20, 85, Color.parseColor("#ff58e2"), fontsize-1, false, l);
		initTextView("六道轮回：0", "SellPet_skill9", 341, 402, 20, 85, Color.parseColor("#ff58e2"), fontsize-1, false, l);
		initTextView("莲花心法：0", "SellPet_skill10", 432, 402, 20, 85, Color.parseColor("#ff58e2"), fontsize-1, false, l);
		addLayer(l);
		layers.get("SellPetInformation").setVisibility(false);
		goodsInformationHeightNO=0;
	}
	/**
	 * 初始化出售无详细信息背景
	 */
	public void initGoodsInformationNo() {
		// Equipment detail card at x 334, stacked with the running cursor: name row at 99, level
		// at 124, equipped label at 149 and description at 174, then the slot count, five inlay
		// slots and one 22-high row per stat.
		Layer l = new Layer();
		l.setId("GoodsInformationNo");
		int goodsInformationWidthNO = 334;
		int goodsInformationTopNO = 86;
		int fontsize = 10;
		goodsInformationHeightNO = 66;//物品详细信息TextView集合的初始化高度
		//初始化背包详细信息背景
		initImageView("gang_bg9.png", "backageBjId",
				goodsInformationWidthNO, goodsInformationTopNO, 20, 167, l);
		initImageView("gang_jiao9lu.png", null, goodsInformationWidthNO, goodsInformationTopNO, 11, 6, l);
		initImageView("gang_border9u.png", null, 340, goodsInformationTopNO, 11, 155, l);
		initImageView("gang_jiao9ru.png", null, 495, goodsInformationTopNO, 11, 6, l);
		initImageView("gang_border9l.png", "backageBjId_l", goodsInformationWidthNO, 97, 20, 2, l);
		initImageView("gang_border9r.png", "backageBjId_r", 499, 97, 20, 2, l);
		initImageView("gang_jiao9ld.png", "backageBjId_ld", goodsInformationWidthNO, 106, 11, 6, l);
		initImageView("gang_jiao9rd.png", "backageBjId_rd", 495, 106, 11, 6, l);
		initImageView("gang_border9d.png", "backageBjId_d", 340, 106, 11, 155, l);
		goodsInformationHeightNO += 33;//+33
		initImageView("backpack_Goods.png", "goodIcoBjId", 440, goodsInformationHeightNO, 51, 51, l);
		initImageView("item1112.png", "goodIcoId", 440, goodsInformationHeightNO, 51, 51, l);
		initTextView("天禅宝宝剑", "goodsNameId", 344, goodsInformationHeightNO, 18, 152, Color.GREEN, fontsize+1, true, l);
		goodsInformationHeightNO += 25;
		initTextView("使用等级：35", "leaveStrId", 344, goodsInformationHeightNO, 15, 152, Color.WHITE, fontsize, true, l);
		goodsInformationHeightNO += 25;
		initTextView("（未装备）", "isUsing", 344, goodsInformationHeightNO, 15, 152, Color.rgb(128, 142, 153), fontsize, true, l);
		goodsInformationHeightNO += 25;
		String str="刀身上有双凤戏月的图案，使用时藏身于刀中的凤凰会喷出烈焰灼伤敌。";
		initTextView(str, "goodsInfoStrId", 344, goodsInformationHeightNO, 147, 152, Color.GRAY, fontsize, true, l);
		TextView te=(TextView) l.viewMap.get("goodsInfoStrId");
		// The description's measured height decides where everything below it starts.
		int linelenth=TextUtil.getHeightOfText(te, te.getFontSize(), te.getWidth())+5;//首先根据信息描述的长度确定那个高度
		goodsInformationHeightNO += linelenth;//随着信息描述的宽度进行重定位
		initTextView("镶嵌孔数：5/5", "qiankongId", 344, goodsInformationHeightNO, 147, 125, Color.YELLOW, 11, true, l);
		goodsInformationHeightNO += 25;
		// Inlay slot images start hidden; updates show as many as the item's inlay limit.
		initImageView("backpack_66.png", "xiangqian1Id", 344, goodsInformationHeightNO, 30, 29, false, l);
		initImageView("backpack_66.png", "xiangqian2Id", 374, goodsInformationHeightNO, 30, 29, false, l);
		initImageView("backpack_66.png", "xiangqian3Id", 404, goodsInformationHeightNO, 30, 29, false, l);
		initImageView("backpack_66.png", "xiangqian4Id", 434, goodsInformationHeightNO, 30, 29, false, l);
		initImageView("backpack_66.png", "xiangqian5Id", 464, goodsInformationHeightNO, 30, 29, false, l);
		goodsInformationHeightNO += 30;
		initTextView("攻击： 9999", "gongjiId", 344, goodsInformationHeightNO, 20, 81, Color.GREEN, fontsize, false, l);
		initTextView("（+9999）", "gongjiId_f", 420, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211), fontsize, false, l);
		goodsInformationHeightNO += 22;
		initTextView("暴击：9999", "baojiId", 344, goodsInformationHeightNO, 20, 81, Color.GREEN, fontsize, false, l);
		initTextView("（+9999）", "baojiId_f", 420, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211), fontsize, false, l);
		goodsInformationHeightNO += 22;
		initTextView("敏捷： 9999", "minjieId", 344, goodsInformationHeightNO, 20, 81, Color.GREEN, fontsize, false, l);
		initTextView("（+9999）", "minjieId_f", 420, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211), fontsize, false, l);
		goodsInformationHeightNO += 22;
		initTextView("防御： 9999", "fangyuId", 344, goodsInformationHeightNO, 20, 81, Color.GREEN, fontsize, false, l);
		initTextView("（+9999）", "fangyuId_f", 420, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211), fontsize, false, l);
		goodsInformationHeightNO += 22;
		initTextView("医疗： 9999", "yiliaoId", 344, goodsInformationHeightNO, 20, 81, Color.GREEN, fontsize, false, l);
		initTextView("（+9999）", "yiliaoId_f", 420, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211), fontsize, false, l);
		goodsInformationHeightNO += 22;
		initTextView("（幸运+99%）", "xingyunId", 344, goodsInformationHeightNO, 147, 152, Color.rgb(0, 255, 211), fontsize, false, l);
		addLayer(l);
		layers.get("GoodsInformationNo").setVisibility(false);
		goodsInformationHeightNO=0;
	}
	/**
	 * 初始化出售背包信息
	 */
	public void updateBackpack(RoleInformation sellgoods,String layerid){
		// Fills the stall grid for another player: the title and head image come from the seller,
		// up to 16 items come from the sell list, and the silver line shows the viewer's own
		// silver.
		backpackSell=sellgoods.getBacksellgoodslist();
		userBySell=sellgoods.getLocalUsers();
		updateTextView("chat_UserName", -1, -1, -1, -1, null, userBySell.getUserNickname()+"", true, layerid);
		// The head image name is op_head followed by the logo and _logo.png.
		updateImageView("chat_UserLogo", -1, -1, -1, -1, "op_head"+userBySell.getUserLogo()+"_logo.png", true, layerid);
		//配图
		if(backpackSell!=null){
			for(int i=0;i<16;i++){
				if(backpackSell.size()>i){//判断集合是否有数据
					// The cell picture uses the first four characters of the goods number, and the
					// quantity label shows the amount on sale.
					updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, "item"+backpackSell.get(i).getGoodsNumber().toString().substring(0,4)+".png", true, layerid);
					TextView tv=((TextView)layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id"));
					tv.setText(""+backpackSell.get(i).getSellQuality());
					tv.setVisibility(true);
				}else{
					updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, null, false , layerid);
					layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
				}
			}
		}else{
			// A null sell list hides all 16 pictures and quantity labels.
			for(int i=0;i<16;i++){
				updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, null, false , layerid);
				layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
			}
		}
		// Silver is read from the local user record for UserData.userId, not from the seller.
		UserService us =new UserService();
		Users localuser=us.queryUser(UserData.userId);
		if( localuser!= null){
			String silversize=localuser.getUserSilver().toString();
			// Thousands separators are added by slicing the digit string: 12345 becomes 12,345 and
			// 1234567 becomes 1,234,567. Values of 999 or less are shown unchanged and their text
			// is moved to y 419.
			if(localuser.getUserSilver()>999&&localuser.getUserSilver()<=999999){
				
				updateTextView("backpack_silver_id", -1, -1, -1, -1, null, silversize.substring(0, silversize.length()-3)+","+silversize.substring(silversize.length()-3, silversize.length()), true, layerid);
			}else if(localuser.getUserSilver()>999999){
				updateTextView("backpack_silver_id", -1, -1, -1, -1, null, silversize.substring(0, silversize.length()-6)+","+silversize.substring(silversize.length()-6, silversize.length()-3)+","+silversize.substring(silversize.length()-3, silversize.length()) , true, layerid);
			}else{
				updateTextView("backpack_silver_id", -1, 419, -1, -1, null, silversize , true, layerid);
			}
		}
	}
	/**
	 * 选中框闪烁
	 */
	public void clickSelectKColor(int i){
		//闪烁
		ImageView iv= (ImageView)layers.get("SellGoods").viewMap.get("backpack_Goods" +i +"_box_id");
		// Moves the stall highlight onto the frame of cell i (1 based). getReversalPixel_X and
		// getReversalPixel_Y convert the frame's stored position back to layout units before it is
		// passed to updateImageView.
		updateImageView("backpack_Goods_k_id",GameActivity.gameActivity.getReversalPixel_X(iv.getX()),GameActivity.gameActivity.getReversalPixel_Y(iv.getY()), -1, -1, null,true, "SellGoods");
	}
	/**
	 * 选中框闪烁
	 */
	public void juanzengclickSelectKColor(int i){
		//闪烁
		ImageView iv= (ImageView)layers.get("Backpack1").viewMap.get("chat_backpack_Goods" +i +"_box_id");
		// Reads the cell frame position from the Backpack1 grid but moves the highlight view of
		// the SellGoods layer.
		updateImageView("backpack_Goods_k_id",GameActivity.gameActivity.getReversalPixel_X(iv.getX()),GameActivity.gameActivity.getReversalPixel_Y(iv.getY()), -1, -1, null,true, "SellGoods");
	}
	/**
	 * Selects stall item clickid (0 based) if it exists. It moves the highlight to cell clickid +
	 * 1, fills the name, price and quantity fields, sets buynum to the full stack and opens the
	 * matching detail card. An index past the list leaves clickgoodsell null, and the buy button
	 * then asks for a selection.
	 */
	public void clickSellGood(int clickid){
		clickgoodsell=null;
		if(backpackSell!=null&&backpackSell.size()>clickid){//判断集合是否有数据
			clickSelectKColor(clickid+1);
			//名称
			clickgoodsell=backpackSell.get(clickid);
		TextView goodsname=((TextView)layers.get("SellGoods").viewMap.get("backpack_sellgoods_name_id"));//名称
		goodsname.setText(clickgoodsell.getGoodsName());
		// A stored color of 0 is drawn as white; any other color is used directly.
		if(clickgoodsell.getGoodsColor()==0){
			goodsname.setColor(Color.WHITE);
		}else{
			goodsname.setColor(clickgoodsell.getGoodsColor());
		}
		//价格
		TextView goodsprice=((TextView)layers.get("SellGoods").viewMap.get("backpack_sellgoods_price_id"));
		goodsprice.setText(""+clickgoodsell.getSellPrice());
		//数量
		TextView goodsnum=((TextView)layers.get("SellGoods").viewMap.get("SellGood_numId_text"));
		buynum=clickgoodsell.getSellQuality();
		goodsnum.setText(buynum+"");
		updateClickGood(clickgoodsell);
		}
	}
	/**
	 * 刷新选中物品详细信息
	 */
	public void updateClickGood(BackSellVO clickgood){
		// Picks one of three detail cards by goods type and asks the server for its data. Negative
		// types use the equipment card, type 12 the pet card and every other type the gem or other
		// card; only the chosen card is made visible.
		RoleInformation ri=new RoleInformation();
		List<BackSellVO> bplist=new ArrayList<BackSellVO>();
		bplist.add(clickgood);
		ri.setBacksellgoodslist(bplist);
		if(clickgood.getGoodsType()<0){
			layers.get("SellPetInformation").setVisibility(false);
			layers.get("GemOrotherInformation").setVisibility(false);
			layers.get("GoodsInformationNo").setVisibility(true);
			// The request carries a RoleInformation whose sell list holds just this item.
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackSellAction", "clickGoodsInformation", ri));
		}else if(clickgood.getGoodsType()>0&&clickgood.getGoodsType()==12){
			layers.get("SellPetInformation").setVisibility(true);
			layers.get("GemOrotherInformation").setVisibility(false);
			layers.get("GoodsInformationNo").setVisibility(false);
			Parameter parameter=new Parameter();
			// For the pet card only the function type is sent, as para1.
			parameter.setPara1(clickgood.getFunctionType());
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackSellAction", "clickSellPetInformation", parameter));
		}else{
			layers.get("SellPetInformation").setVisibility(false);
			layers.get("GoodsInformationNo").setVisibility(false);
			layers.get("GemOrotherInformation").setVisibility(true);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackSellAction", "clickGemOrotherInformation", ri));
		}
	}
	//宝石或其他物品的信息
	public void updateGemOrOther(BackSellVO clickgood,List<BackpackBonusInformation> bbi,String layerid)
	{
		//初始化颜色
		String fontcolor=clickgood.getGoodsColor().toString();
		//计算y坐标
		goodsInformationHeightNO=0;
		// Fills the gem or other card for a stall item. The cursor starts at 36, gem names sit 10
		// below it, and the description goes 53 lower at 89. Its measured height plus 5, then 12
		// more, gives the bonus start; a 30-high description gives 89 + 35 + 12 = 136.
		goodsInformationHeightNO+=36;
		//更改物品的图片
		updateImageView("GemOrOther_goodLogo", -1, -1, -1, -1, "item"+clickgood.getGoodsNumber().toString().substring(0, 4)+".png", true, layerid);
		//判断
		if (clickgood.getGoodsType().intValue()==9) 
		{
			//更改物品名字
			updateTextView("GemOrOther_NameId",-1,goodsInformationHeightNO+10,-1,-1,fontcolor,clickgood.getGoodsName(),true,layerid);//0
			// For gems the type line is hidden.
			updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO+10, -1, -1, null, null, false, layerid);//1
			
			//更改物品信息
			goodsInformationHeightNO+=53;
			updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1, null, null, true, layerid);
			TextView t=(TextView)layers.get(layerid).viewMap.get("GemOrOther_InfoId");
			t.setText(clickgood.getGoodsDescription());
			goodsInformationHeightNO+=TextUtil.getHeightOfText(t,t.getFontSize(),t.getWidth())+5;
			
			
			//更改bonus信息
			goodsInformationHeightNO+=12;
			//显示宝石附加属性
			List<BackpackBonusInformation> goodsbonus=bbi;
			// Gem bonuses come from the list passed in. Only lists of exactly 1, 2 or 3 entries
			// are drawn; any other size leaves the bonus rows as they were.
			if (goodsbonus!=null) 
			{
				if (goodsbonus.size()==1) 
				{
					String typename="";
					// First-bonus labels: type 1 is 气血, 4 is 攻击 and 5 is 防御; any other type gives
					// an empty label before the value.
					if (goodsbonus.get(0).getBonusType().intValue()==1) {typename="气血";}
					else if(goodsbonus.get(0).getBonusType().intValue()==4){typename="攻击";}
					else if (goodsbonus.get(0).getBonusType().intValue()==5) {typename="防御";}
					// A single bonus moves 12 further down, landing at 148 in the worked example,
					// and the other two rows are hidden. Bonus rows are placed at x 248.
					goodsInformationHeightNO+=12;
					updateTextView("GemOrOther_bonus1Id", 248, goodsInformationHeightNO, -1, 120, fontcolor, typename+"：+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
					updateTextView("GemOrOther_bonus2Id", 248, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
					updateTextView("GemOrOther_bonus3Id", 248, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
					
				}
				else if (goodsbonus.size()==2) 
				{
					//显示第一个属性
					String typename="";
					if (goodsbonus.get(0).getBonusType().intValue()==1) {typename="气血";}
					else if(goodsbonus.get(0).getBonusType().intValue()==4){typename="攻击";}
					else if(goodsbonus.get(0).getBonusType().intValue()==5){typename="防御";}
					updateTextView("GemOrOther_bonus1Id", 248, goodsInformationHeightNO, -1, 120, fontcolor, typename+"：+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
					
					//显示第二个属性
					String typename2="";
					// Second-bonus labels: 2 is 精神, 6 is 暴击 and 9 is 医疗. The second row sits 20
					// below the first.
					if (goodsbonus.get(1).getBonusType().intValue()==2) {typename2="精神";}
					else if(goodsbonus.get(1).getBonusType().intValue()==6){typename2="暴击";}
					else if(goodsbonus.get(1).getBonusType().intValue()==9){typename2="医疗";}
					goodsInformationHeightNO+=20;
					updateTextView("GemOrOther_bonus2Id", 248, goodsInformationHeightNO, -1, 120, fontcolor, typename2+"：+"+goodsbonus.get(1).getBonusValue()+"%", true, layerid);
					
					updateTextView("GemOrOther_bonus3Id", 248, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
				}
				else if (goodsbonus.size()==3) 
				{
					//显示第一个属性
					String typename="";
					if (goodsbonus.get(0).getBonusType().intValue()==1) {typename="气血";}
					else if(goodsbonus.get(0).getBonusType().intValue()==4){typename="攻击";}
					else if(goodsbonus.get(0).getBonusType().intValue()==5){typename="防御";}
					updateTextView("GemOrOther_bonus1Id", 248, goodsInformationHeightNO, -1, 120, fontcolor, typename+"：+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
					
					//显示第二个属性
					String typename2="";
					if (goodsbonus.get(1).getBonusType().intValue()==2) {typename2="精神";}
					else if(goodsbonus.get(1).getBonusType().intValue()==6){typename2="暴击";}
					else if(goodsbonus.get(1).getBonusType().intValue()==9){typename2="医疗";}
					// With three bonuses the rows are 18 apart. The third row uses 8 for 幸运 or 3
					// for 敏捷 and, unlike the first two, has no percent sign.
					goodsInformationHeightNO+=18;
					updateTextView("GemOrOther_bonus2Id", 248, goodsInformationHeightNO, -1, 120, fontcolor, typename2+"：+"+goodsbonus.get(1).getBonusValue()+"%", true, layerid);
					
					//显示第三个属性
					String typename3="";
					if (goodsbonus.get(2).getBonusType().intValue()==8) {typename3="幸运";}
					else if(goodsbonus.get(2).getBonusType().intValue()==3){typename3="敏捷";}
					goodsInformationHeightNO+=18;
					updateTextView("GemOrOther_bonus3Id", 248, goodsInformationHeightNO, -1, 120, fontcolor, typename3+"：+"+goodsbonus.get(2).getBonusValue(), true, layerid);
					
				}
			}
			
		}
		else 
		{
			// Non-gem items use this fixed color string for the name and effect lines;
			// updateTextView parses it with Integer.parseInt.
			fontcolor="-256";
			// Type 11 shows the type line and raises the name to cursor + 2 with the type line at
			// cursor + 26. Other types hide the type line and keep the name at cursor + 10.
			if (clickgood.getGoodsType().intValue()==11) 
			{
				//更改物品名字
				updateTextView("GemOrOther_NameId",-1,goodsInformationHeightNO+2,-1,-1,fontcolor,clickgood.getGoodsName(),true,layerid);//0
				updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO+26, -1, -1, null, null, true, layerid);//1
			}
			else 
			{
				//更改物品名字
				updateTextView("GemOrOther_NameId",-1,goodsInformationHeightNO+10,-1,-1,fontcolor,clickgood.getGoodsName(),true,layerid);//0
				updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO+10, -1, -1, null, null, false, layerid);//1
			}
			
			//更改物品信息
			goodsInformationHeightNO+=53;
			updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1, null, null, true, layerid);
			TextView t=(TextView)layers.get(layerid).viewMap.get("GemOrOther_InfoId");
			t.setText(clickgood.getGoodsDescription());
			goodsInformationHeightNO+=TextUtil.getHeightOfText(t,t.getFontSize(),t.getWidth())+5;
			
			
			//更改bonus信息
			goodsInformationHeightNO+=12;
			// Type 1 items read their bonuses from the local goods bonus table by goods number.
			// One bonus gives a single 效果 line; two give a short 效果 label with the two values
			// beside it at x 291.
			if (clickgood.getGoodsType().intValue()==1) 
			{
				//更改物品信息
				GoodsBonusInformationService gbis=new GoodsBonusInformationService();
				List<GoodsBonusInformation> goodsbonus=gbis.getGoodsBonusInformationAsGoodsnumber(clickgood.getGoodsNumber().toString());
				//判断
				if (goodsbonus!=null) 
				{
					if (goodsbonus.size()==1) 
					{
						String typename="";
						if (goodsbonus.get(0).getBonusType().intValue()==1) {typename="气血";}
						else if(goodsbonus.get(0).getBonusType().intValue()==2){typename="精神";}
						goodsInformationHeightNO+=24;
						updateTextView("GemOrOther_bonus1Id", 248, goodsInformationHeightNO, -1, 120, "-256", "效果："+typename+"+"+goodsbonus.get(0).getBonusValue(), true, layerid);
						updateTextView("GemOrOther_bonus2Id", 248, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
						updateTextView("GemOrOther_bonus3Id", 248, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
					}
					else if (goodsbonus.size()==2) 
					{
						String typename="";
						goodsInformationHeightNO+=24;
						updateTextView("GemOrOther_bonus1Id", 248, goodsInformationHeightNO, -1, 40, fontcolor, "效果：", true, layerid);
						//显示第一个属性
						if (goodsbonus.get(0).getBonusType().intValue()==1) {typename="气血";}
						//显示第二个属性
						String typename2="";
						if (goodsbonus.get(1).getBonusType().intValue()==2) {typename2="精神";}
						// Goods number 1506 shows the two 补满 lines instead of the numeric values.
						if (clickgood.getGoodsNumber().intValue()==1506)//qixue
						{
							updateTextView("GemOrOther_bonus2Id", 291, goodsInformationHeightNO-10, -1, 120, fontcolor, "气血补满", true, layerid);
							updateTextView("GemOrOther_bonus3Id", 291, goodsInformationHeightNO+12, -1, 120, fontcolor, "精神补满", true, layerid);
						}
						else 
						{
							updateTextView("GemOrOther_bonus2Id", 291, goodsInformationHeightNO-10, -1, 120, fontcolor, typename+"+"+goodsbonus.get(0).getBonusValue(), true, layerid);
							updateTextView("GemOrOther_bonus3Id", 291, goodsInformationHeightNO+12, -1, 120, fontcolor, typename2+"+"+goodsbonus.get(1).getBonusValue(), true, layerid);
						}
					}
					
				}
			}
			else
			{
				// Other items show one 用途 line chosen by goods number; numbers not listed leave
				// the text empty.
				goodsInformationHeightNO+=24;
				String yongtuinfo="";
				if (clickgood.getGoodsNumber().intValue()==1507) 
				{
					yongtuinfo="捕捉宠物";
				}
				else if (clickgood.getGoodsNumber().intValue()==1508) 
				{
					yongtuinfo="经验翻倍";
				}
				else if (clickgood.getGoodsNumber().intValue()==1509) 
				{
					yongtuinfo="悟性值+10";
				}
				else if (clickgood.getGoodsNumber().intValue()==1510) 
				{
					yongtuinfo="地图间飞行";
				}
				else if (clickgood.getGoodsNumber().intValue()==1511) 
				{
					yongtuinfo="增加帮派NPC攻击值";
					// These three goods numbers raise the 用途 line by 20.
					goodsInformationHeightNO-=20;
				}
				else if (clickgood.getGoodsNumber().intValue()==1512) 
				{
					yongtuinfo="增加帮派NPC防御值";
					goodsInformationHeightNO-=20;
				}
				else if (clickgood.getGoodsNumber().intValue()==1513) 
				{
					yongtuinfo="增加帮派NPC气血值";
					goodsInformationHeightNO-=20;
				}
			    else if (clickgood.getGoodsNumber().intValue()==1514) 
				{
					yongtuinfo="创建帮派";
				}
			    else if (clickgood.getGoodsNumber().intValue()==1517) 
				{
					yongtuinfo="悟性值+100";
				}
			    else if (clickgood.getGoodsNumber().intValue()==1518) 
				{
					yongtuinfo="银两+5000";
				}
			    else if (clickgood.getGoodsNumber().intValue()==1516) 
				{
					yongtuinfo="银两+30000";
				}
				// Types 11 and 14 override any text chosen from the goods number.
				if (clickgood.getGoodsType().intValue()==11) 
				{
					yongtuinfo="学习技能";
				}
				else if (clickgood.getGoodsType().intValue()==14) 
				{
					yongtuinfo="装备合成";
				}
				updateTextView("GemOrOther_bonus1Id", 248, goodsInformationHeightNO, -1, 120, "-256", "用途："+yongtuinfo, true, layerid);
				updateTextView("GemOrOther_bonus2Id", 248, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
				updateTextView("GemOrOther_bonus3Id", 248, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
			}
			
		}
		
		//背景图片
		updateImageView("GemOrOther_bg_id", -1, -1, 205, -1, null, true, layerid);
		// The frame does not follow the cursor: the background is 205 high, the sides 194, and the
		// bottom pieces sit at y 225 whatever the content height.
		updateImageView("GemOrOther_bg_l", -1, -1, 194, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_r", -1, -1, 194, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_ld", -1, 225, -1, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_rd", -1, 225, -1, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_d", -1, 225, -1, -1, null, true, layerid);
		
		
		//置零
		goodsInformationHeightNO=0;
	}

	/**
	 * Fills the pet card from the first pet and the skill list of the reply, while the icon and
	 * name come from clickgoodsell, so the stall item must still be selected. Attack shows level *
	 * 4 + 124 and defense level * 2 + 49; a level 10 pet shows 164 and 69.
	 */
	public void updateSellPetInformation(RoleInformation clickpet,String layerid) 
	{
		UserPet userpet=clickpet.getUserpetlist().get(0);
		List<UserPetSkill> petskill=clickpet.getUserpetskilllist();
		//物品图片
		updateImageView("SellPet_goodLogo", -1, -1, -1, -1, "item"+clickgoodsell.getGoodsNumber().toString().substring(0, 4)+".png", true, layerid);
		//宠物名称
		updateTextView("SellPet_name", -1, -1, -1, -1, null, clickgoodsell.getGoodsName(), true, layerid);
		//宠物等级
		updateTextView("SellPet_lv", -1, -1, -1, -1, null, "等级："+userpet.getPetLevel()+"级", true, layerid);
		//宠物携带等级
		updateTextView("SellPet_lv2", -1, -1, -1, -1, null, "携带等级："+userpet.getAdoptLevel()+"级", true, layerid);
		//宠物攻击
		updateTextView("SellPet_attack", -1, -1, -1, -1, null, "攻击："+(userpet.getPetLevel()*4+124), true, layerid);
		//宠物防御
		updateTextView("SellPet_fangyu", -1, -1, -1, -1, null, "防御："+(userpet.getPetLevel()*2+49), true, layerid);
		//气血
		updateTextView("SellPet_qixue", -1, -1, -1, -1, null, "气血："+userpet.getPetBlood(), true, layerid);
		//精神
		updateTextView("SellPet_jingshen", -1, -1, -1, -1, null, "精神："+userpet.getPetSpirit(), true, layerid);
		//星级
		updateTextView("SellPet_starlv", -1, -1, -1, -1, null, "宠物星级："+userpet.getAdvancedLevel()+"/5", true, layerid);
		// Stars 1 to AdvancedLevel get the filled image and the rest the empty one; level 3 fills
		// stars 1 to 3.
		for (int i = 0; i < 5; i++) 
		{
			if (i<userpet.getAdvancedLevel()) 
			{
				updateImageView("SellPet_star"+(i+1), -1, -1, -1, -1, "pet_Star.png", true, layerid);
			}
			else 
			{
				updateImageView("SellPet_star"+(i+1), -1, -1, -1, -1, "pet_Star1.png", true, layerid);
			}
		}
		//技能
		if (petskill!=null) 
		{
			updateTextView("SellPet_skill", -1, -1, -1, -1, null, null, true, layerid);
			// Skill i fills row i + 1. The card has ten skill rows, so the list is expected to
			// hold at most ten entries.
			for (int i = 0; i < petskill.size(); i++) 
			{
				// Skill numbers 10, 11 and 18 get a full-width space after the colon, which the
				// other skills do not.
				if (petskill.get(i).getSkillNumber().intValue()!=10&&petskill.get(i).getSkillNumber().intValue()!=11&&petskill.get(i).getSkillNumber().intValue()!=18) 
				{
					updateTextView("SellPet_skill"+(i+1), -1, -1, -1, -1, null, petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel(), true, layerid);
				}
				else
				{
					updateTextView("SellPet_skill"+(i+1), -1, -1, -1, -1, null, petskill.get(i).getSkillName()+"：　"+petskill.get(i).getSkillLevel(), true, layerid);
				}
				
			}
			//隐藏未使用的技能栏
			for (int i = petskill.size(); i < 10; i++) 
			{
				// Rows past the skill count are hidden up to row 10.
				updateTextView("SellPet_skill"+(i+1), -1, -1, -1, -1, null, null, false, layerid);
			}
			// The last visible skill row is used as the anchor for the background size. Its y is
			// measured in screen pixels, and getReversalPixel_Y maps it back into layout units for
			// the bottom edge pieces. With an empty non-null skill list the "SellPet_skill" header
			// row is used as the anchor.
			TextView num=(TextView)layers.get(layerid).viewMap.get("SellPet_skill"+(petskill.size()>0?petskill.size():""));
			//背景
			updateImageView("SellPet_bg_id", -1, -1, Integer.parseInt((int) num.getY()+"")+22-86, -1, null, true, layerid);
			// The background heights subtract 86, the card's top y, from the anchor's y, so the
			// frame ends 22 below the anchor and the sides end 11 below it. For an anchor at y 318
			// the background is 254 high and the sides 243.
			updateImageView("SellPet_bg_l", -1, -1, Integer.parseInt((int) num.getY()+"")+11-86, -1, null, true, layerid);
			updateImageView("SellPet_bg_r", -1, -1, Integer.parseInt((int) num.getY()+"")+11-86, -1, null, true, layerid);
			updateImageView("SellPet_bg_ld", -1, GameActivity.gameActivity.getReversalPixel_Y(num.getY())+22, -1, -1, null, true, layerid);
			updateImageView("SellPet_bg_rd", -1, GameActivity.gameActivity.getReversalPixel_Y(num.getY())+22, -1, -1, null, true, layerid);
			updateImageView("SellPet_bg_d", -1, GameActivity.gameActivity.getReversalPixel_Y(num.getY())+22, -1, -1, null, true, layerid);
		}
		else 
		{
			// With a null skill list the frame uses fixed sizes ending at y 312, and the skill
			// header is hidden.
			updateImageView("SellPet_bg_id", -1, -1, 226, -1, null, true, layerid);
			updateImageView("SellPet_bg_l", -1, -1, 215, -1, null, true, layerid);
			updateImageView("SellPet_bg_r", -1, -1, 215, -1, null, true, layerid);
			updateImageView("SellPet_bg_ld", -1, 312, -1, -1, null, true, layerid);
			updateImageView("SellPet_bg_rd", -1, 312, -1, -1, null, true, layerid);
			updateImageView("SellPet_bg_d", -1, 312, -1, -1, null, true, layerid);
			updateTextView("SellPet_skill", -1, -1, -1, -1, null, null, false, layerid);
		}
		goodsInformationHeightNO=0;
	}
	/**
	 * 更新物品信息显示
	 */
	public void updateGoodsInformationNo(BackSellVO clickgood,List<BackpackBonusInformation> bonusInfos,List<EquipInlay> equipInlays,String layerid){
		
		// Fills the equipment card for a stall item from the bonus and inlay lists passed in.
		// valueBonus scales flat bonuses by item color: five fixed ARGB values give 0.6, 0.7, 0.8,
		// 0.9 and 1. Any other color keeps 0, which makes every scaled value show as 0.
		double valueBonus = 0d;
		//按装备颜色决定属性加成系数
		String fontcolor = clickgood.getGoodsColor().toString();
	     // The colors are compared as ints against fixed ARGB values, one of them built with
	     // Color.parseColor.
	     if(clickgood.getGoodsColor().intValue() == 0xffffffff){
	    	 valueBonus = 0.6d;
	     }else if(clickgood.getGoodsColor().intValue() == Color.parseColor("#11d1e7")){
	    	 valueBonus = 0.7d;
	     }else if(clickgood.getGoodsColor().intValue() == -16711936){
	    	 valueBonus = 0.8d;
	     }else if(clickgood.getGoodsColor().intValue() == -1204476){
	    	 valueBonus = 0.9d;
	     }else if(clickgood.getGoodsColor().intValue() == -567589){
	    	 valueBonus = 1d;
	     }
		/**1.初始化*/
		goodsInformationHeightNO = 0;
		// The cursor follows the same steps as initGoodsInformationNo: 33, 58 and 83, then the
		// description and its measured height.
		goodsInformationHeightNO = goodsInformationHeightNO + 33;
		// Unlike the other cards, the icon here uses the full goods number rather than its first
		// four characters.
		updateImageView("goodIcoId", -1, -1, -1, -1, "item"+clickgood.getGoodsNumber()+".png", true, layerid);
		
		updateTextView("goodsNameId", -1, goodsInformationHeightNO, -1, -1, fontcolor, clickgood.getGoodsName(), true, layerid);
		goodsInformationHeightNO = goodsInformationHeightNO + 25;
		updateTextView("leaveStrId", -1, goodsInformationHeightNO, -1, -1, null, "使用等级："+clickgood.getGoodsLevel(), true, layerid);
		goodsInformationHeightNO = goodsInformationHeightNO + 25;
		updateTextView("isUsing", -1, goodsInformationHeightNO, -1, -1, null, null, true, layerid);
		goodsInformationHeightNO = goodsInformationHeightNO + 25;
		updateTextView("goodsInfoStrId", -1, goodsInformationHeightNO, -1, -1, null, null, true, layerid);
		TextView text = (TextView) layers.get(layerid).viewMap.get("goodsInfoStrId");
		text.setText(clickgood.getGoodsDescription());
		goodsInformationHeightNO = goodsInformationHeightNO + TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth()) + 5;
		updateTextView("qiankongId", -1, goodsInformationHeightNO, -1, -1, null, "镶嵌孔数："+clickgood.getInlayQuantityAlready()+"/"+clickgood.getInlayQuantityLimit(), true, layerid);
		goodsInformationHeightNO = goodsInformationHeightNO + 25;
		List<com.quavora.po.EquipInlay> equipInlayList = equipInlays;
		int i=0;
		// Slots up to the inlay limit are shown empty first, and the next loop paints the filled
		// ones. A limit of 3 with 2 stones shows two stone images and one empty slot.
		for(i=0;i<5;i++){
			if(i<clickgood.getInlayQuantityLimit()){
				updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_66.png", true, layerid);
			}else{
				updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_66.png", false, layerid);
			}
		}
		// Stone colors 1, 2 and 3 pick different images. The inlay list must hold at least
		// InlayQuantityAlready entries, since each index up to that count is read.
		for(i=0;i<clickgood.getInlayQuantityAlready();i++){
			if(equipInlayList!=null){
				if(equipInlayList.get(i).getStoneColor() == 1){
					updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_55.png", true, layerid);
				}else if(equipInlayList.get(i).getStoneColor() == 2){
					updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_33.png", true, layerid);
				}else if(equipInlayList.get(i).getStoneColor() == 3){
					updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_44.png", true, layerid);
				}
			}
		}
		
			goodsInformationHeightNO = goodsInformationHeightNO + 30;
			 int j = 0;
			// Every stat row and suffix is hidden first, so rows left over from the previously
			// shown item do not stay on screen.
			updateTextView("gongjiId", -1, -1, -1, -1, fontcolor, null, false, layerid);
			updateTextView("baojiId", -1, -1, -1, -1, fontcolor, null, false, layerid);
			updateTextView("minjieId", -1, -1, -1, -1, fontcolor, null, false, layerid);
			updateTextView("fangyuId", -1, -1, -1, -1, fontcolor, null, false, layerid);
			updateTextView("yiliaoId", -1, -1, -1, -1, fontcolor, null, false, layerid);
			updateTextView("xingyunId", -1, -1, -1,  -1,null, null, false, layerid);
			updateTextView("gongjiId_f",-1, -1, -1,  -1,null, null, false, layerid);
			updateTextView("baojiId_f", -1, -1, -1,  -1,null, null, false, layerid);
			updateTextView("minjieId_f", -1, -1, -1, -1, null, null, false, layerid);
			updateTextView("fangyuId_f", -1, -1, -1,  -1,null, null, false, layerid);
			updateTextView("yiliaoId_f", -1, -1, -1,  -1,null, null, false, layerid);
			List<BackpackBonusInformation> bonusInfoList = bonusInfos;
			
			int gjbonusValue = 0;  //攻击基础属性
			int bjbonusValue = 0; //暴击基础属性
			int mjbonusValue = 0; //敏捷基础属性
			int fybonusValue = 0; //防御基础属性
			int ylbonusValue = 0; //医疗基础属性
			
			final boolean isTan = true;
			int isinittype = 0;
			// Entries are handled in list order. Each handled entry moves the cursor down one
			// 22-high row, tracked by j going to 1 and then back to 0.
			if(bonusInfoList != null){
				for(int k=0;k<bonusInfoList.size();k++){
					 //物理攻击
					 if(bonusInfoList.get(k).getBonusType() == 4){
						 // Base attack: a flat value is scaled, so 100 at 0.8 shows 攻击：+80, and a
						 // percentage value is shown as is with %. isinittype records 4 here so
						 // that a later percentage add-on can share this row.
						 if(bonusInfoList.get(k).getIsInitType() == 1){//装备基础属性
							 gjbonusValue = bonusInfoList.get(k).getBonusValue();
							 //整数字加成
							 if(bonusInfoList.get(k).getBonusValueType() == 0){
							   updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1,  fontcolor,"攻击：+"+(int)(bonusInfoList.get(k).getBonusValue()*valueBonus), true, layerid);
							 }else{//百分比加成
								 updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1,  fontcolor,"攻击：+"+bonusInfoList.get(k).getBonusValue()+"%", true, layerid);
							 }
							
							 isinittype = bonusInfoList.get(k).getBonusType();
							 j++;
						 }else{//装备附加属性
							 //整数字加成
							 if(bonusInfoList.get(k).getBonusValueType() == 0){
								 // A flat add-on is shown scaled on its own row and also becomes
								 // the stored base for a later percentage entry.
								 gjbonusValue = bonusInfoList.get(k).getBonusValue();
							   updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1,  fontcolor,"攻击：+"+(int)(bonusInfoList.get(k).getBonusValue()*valueBonus), true, layerid);
							   j++;
							 }else{//百分比加成
								 //判断是否有基础属性
								 if(gjbonusValue != 0){
								   // A percentage add-on redraws the row with the scaled base and
								   // puts the percentage in the suffix view. After a base attack
								   // isinittype is 4, so the cursor first steps back 22; base 100
								   // then add-on 15% at 0.8 ends as one row showing 攻击：+80 （+15%）.
								   gjbonusValue = (int)(gjbonusValue*valueBonus);
								 }
								 if(isTan == false || isinittype == 4){
									 goodsInformationHeightNO = goodsInformationHeightNO - 22;
								 }
								 updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1,  fontcolor,"攻击：+"+gjbonusValue, true, layerid);
								 updateTextView("gongjiId_f", -1, goodsInformationHeightNO, -1, -1,  null,"（+"+bonusInfoList.get(k).getBonusValue()+"%）", true, layerid);
								 // Clearing the stored base means a second percentage entry for
								 // attack would show +0.
								 gjbonusValue = 0;
								 if(isTan == false){
									 goodsInformationHeightNO = goodsInformationHeightNO + 22;
								 }
								 j++;
							 }
						 }
						 if(j==1){
							 goodsInformationHeightNO = goodsInformationHeightNO + 22;
						 }
						 j=0;
					 }else if(bonusInfoList.get(k).getBonusType() == 6){  //暴击
						 // Base crit is always shown as a percentage. Here isinittype takes the
						 // entry's init flag, which is 1 on this branch, so a later crit add-on
						 // does not step back and gets a row of its own.
						 if(bonusInfoList.get(k).getIsInitType() == 1){//装备基础属性
							 bjbonusValue = bonusInfoList.get(k).getBonusValue();
							   updateTextView("baojiId", -1, goodsInformationHeightNO, -1, -1,  fontcolor,"暴击：+"+bonusInfoList.get(k).getBonusValue()+"%", true, layerid);
								 isinittype = bonusInfoList.get(k).getIsInitType();
								 j++;
						 }else{//装备附加属性
							 if(isTan == false || isinittype == 6){
								 goodsInformationHeightNO = goodsInformationHeightNO - 22;
							 }
							 updateTextView("baojiId", -1, goodsInformationHeightNO, -1, -1,  fontcolor,"暴击：+"+bjbonusValue+"%", true, layerid);
							 updateTextView("baojiId_f", -1, goodsInformationHeightNO, -1, -1,  null,"（+"+bonusInfoList.get(k).getBonusValue()+"%）", true, layerid);
							 bjbonusValue = 0;
							 if(isTan == false){
								 goodsInformationHeightNO = goodsInformationHeightNO + 22;
							 }
							 j++;
						 }
						 if(j==1){
							 goodsInformationHeightNO = goodsInformationHeightNO + 22;
						 }
						 j=0;
					 }else if(bonusInfoList.get(k).getBonusType() == 3){ //敏捷
						 // Agility values have no percent sign on either the base row or the
						 // add-on suffix.
						 if(bonusInfoList.get(k).getIsInitType() == 1){//装备基础属性
							 mjbonusValue = bonusInfoList.get(k).getBonusValue();
							 updateTextView("minjieId", -1,goodsInformationHeightNO, -1, -1,  fontcolor,"敏捷：+"+ bonusInfoList.get(k).getBonusValue(), true, layerid);
							 isinittype = bonusInfoList.get(k).getIsInitType();
							 j++;
						 }else{//装备附加内容
							 if(isTan == false || isinittype == 3){
								 goodsInformationHeightNO = goodsInformationHeightNO - 22;
							 }
							 updateTextView("minjieId", -1,goodsInformationHeightNO, -1, -1,  fontcolor,"敏捷：+"+ mjbonusValue, true, layerid);
							 updateTextView("minjieId_f", -1, goodsInformationHeightNO, -1, -1,  null,"（+"+bonusInfoList.get(k).getBonusValue()+"）", true, layerid);
							 mjbonusValue = 0;
							 if(isTan == false){
								 goodsInformationHeightNO = goodsInformationHeightNO + 22;
							 }
							 j++;
						 }
						 if(j==1){
							 goodsInformationHeightNO = goodsInformationHeightNO + 22;
						 }
						 j=0;
					 }else if(bonusInfoList.get(k).getBonusType() == 5){  //防御
						 // Defense follows the attack rules: flat values are scaled by valueBonus
						 // and percentage add-ons reuse the scaled base. Its base row records the
						 // init flag rather than the type.
						 if(bonusInfoList.get(k).getIsInitType() == 1){//装备基础属性
							 fybonusValue = bonusInfoList.get(k).getBonusValue();
							 //整数字加成
							 if(bonusInfoList.get(k).getBonusValueType() == 0){
							   updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1,  fontcolor,"防御：+"+(int)(bonusInfoList.get(k).getBonusValue()*valueBonus), true, layerid);
							 }else{//百分比加成
								 updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1,  null,"防御：+"+bonusInfoList.get(k).getBonusValue()+"%", true, layerid);
							 }
							
							 isinittype = bonusInfoList.get(k).getIsInitType();
							 j++;
						 }else{//装备附加属性
							 //整数字加成
							 if(bonusInfoList.get(k).getBonusValueType() == 0){
								 fybonusValue = bonusInfoList.get(k).getBonusValue();
							   updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1,  fontcolor,"防御：+"+(int)(bonusInfoList.get(k).getBonusValue()*valueBonus), true, layerid);
							   j++;
							 }else{//百分比加成
								 //判断是否有基础属性
								 if(fybonusValue != 0){
									 fybonusValue = (int)(fybonusValue*valueBonus);
								 }
								 if(isTan == false || isinittype == 5){
									 goodsInformationHeightNO = goodsInformationHeightNO - 22;
								 }
								 updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1,  fontcolor,"防御：+"+fybonusValue, true, layerid);
								 updateTextView("fangyuId_f", -1, goodsInformationHeightNO, -1, -1,  null,"（+"+bonusInfoList.get(k).getBonusValue()+"%）", true, layerid);
								 fybonusValue = 0;
								 if(isTan == false){
									 goodsInformationHeightNO = goodsInformationHeightNO + 22;
								 }
								 j++;
							 }
						 }
						 if(j==1){
							 goodsInformationHeightNO = goodsInformationHeightNO + 22;
						 }
						 j=0;
					 }else if(bonusInfoList.get(k).getBonusType() == 9){ //医疗
						 // Base healing records its bonus type 9, so a later healing add-on steps
						 // back and shares its row.
						 if(bonusInfoList.get(k).getIsInitType() == 1){//装备基础属性
							 ylbonusValue = bonusInfoList.get(k).getBonusValue();
							 updateTextView("yiliaoId", -1, goodsInformationHeightNO, -1, -1,  fontcolor,"医疗：+"+bonusInfoList.get(k).getBonusValue()+"%", true, layerid);
							 isinittype = bonusInfoList.get(k).getBonusType();
							 j++;
						 }else{//装备附加属性
							 if(isTan == false || isinittype == 9){
								 goodsInformationHeightNO = goodsInformationHeightNO - 22;
							 }
							 updateTextView("yiliaoId", -1, goodsInformationHeightNO, -1, -1,  fontcolor,"医疗：+"+ylbonusValue+"%", true, layerid);
							 updateTextView("yiliaoId_f", -1, goodsInformationHeightNO, -1, -1, null, "（+"+bonusInfoList.get(k).getBonusValue()+"%）", true, layerid);
							 ylbonusValue = 0;
							 if(isTan == false){
								 goodsInformationHeightNO = goodsInformationHeightNO + 22;
							 }
							 j++;
						 }
						 if(j==1){
							 goodsInformationHeightNO = goodsInformationHeightNO + 22;
						 }
						 j=0;
					 }else if(bonusInfoList.get(k).getBonusType() == 8){ //幸运
						 // Luck always takes a row of its own and has no base value.
						 updateTextView("xingyunId", -1, goodsInformationHeightNO, -1, -1,  null,"（幸运+"+bonusInfoList.get(k).getBonusValue()+"）", true, layerid);
						 isinittype = bonusInfoList.get(k).getIsInitType();
						 j++;
						 if(j==1){
							 goodsInformationHeightNO = goodsInformationHeightNO + 22;
						 }
						 j = 0;
					 }
				}
			}
			// The frame follows the cursor: background height cursor - 4, side height cursor - 15
			// and bottom pieces at cursor + 16. A final cursor of 300 gives 296, 285 and 316.
			updateImageView("backageBjId", -1, -1, goodsInformationHeightNO-4, -1, null, true, layerid);
			updateImageView("backageBjId_l", -1, -1, goodsInformationHeightNO-4-11, -1, null, true, layerid);
			updateImageView("backageBjId_r", -1, -1, goodsInformationHeightNO-4-11, -1, null, true, layerid);
			updateImageView("backageBjId_ld", -1, goodsInformationHeightNO+16, -1, -1, null, true, layerid);
			updateImageView("backageBjId_rd", -1, goodsInformationHeightNO+16, -1, -1, null, true, layerid);
			updateImageView("backageBjId_d", -1, goodsInformationHeightNO+16, -1, -1, null, true, layerid);
		
		 goodsInformationHeightNO = 0;
	}
	/**
	 * Builds the Backpack1 donation grid into the given layer: three page tabs, 16 cells laid out
	 * like the stall grid but without the sell_X shift, a donate button, a note and a close
	 * button. X is 0, so the X + terms leave positions unchanged.
	 */
	public  void initBackpack(Layer layer){
		/** 背包界面背景*/
		initImageView("gang_bg_fu2.png", null, X+458-70, 20, 441, 303, layer);
		/** 边框左上角*/
		initImageView("gang_border2_fu2.png", null, X+450-70, 7, 73, 76, layer);
		/** 边框上边*/
		initImageView("gang_border6u_fu2.png", null, X+526-70, 17, 4, 176, layer);
		/** 边框右上角*/
		initImageView("gang_border1_fu2.png", null, X+697-70, 7, 73, 76, layer);
		/** 边框左边*/
		initImageView("gang_border5l_fu2.png", null, X+457-70, 80, 365, 4, layer);
		/** 边框右边*/
		initImageView("gang_border5r_fu2.png", null, X+759-70, 80, 365, 4, layer);
		/** 边框左下角*/
		initImageView("gang_border4_fu2.png", null, X+457-70, 445, 17, 18, layer);
		/** 边框右下角*/
		initImageView("gang_border3_fu2.png", null, X+744-70, 445, 17, 18, layer);
		/** 边框下边*/
		initImageView("gang_border6d_fu2.png", null, X+476-70, 459, 4, 270, layer);
		/** 背包1按钮底*/
		initImageView("backpack_ring2.png", "chat_backpack_ring1_id", X+402, 30, 48, 51, layer);
		/** 背包2按钮底*/
		initImageView("backpack_ring2.png", "chat_backpack_ring2_id", X+402+70, 30, 48, 51, layer);
		/** 背包3按钮底*/
		initImageView("backpack_ring2.png", "chat_backpack_ring3_id", X+402+140, 30, 48, 51, layer);
		/**背包1.1*/
		initImageView("backpack_Backpack11.png", "chat_backpack_Backpack1_id", X+400, 45, 21, 60, layer);
		/**背包1.2*/
		initImageView("backpack_Backpack22.png", "chat_backpack_Backpack2_id", X+400+70, 45, 21, 60, layer);
		/**背包1.3*/
		initImageView("backpack_Backpack33.png", "chat_backpack_Backpack3_id", X+400+140, 45, 21, 60, layer);
		// 16个背包格子51* 51
		int backpackgoodid_x = 0,backpackgoodid_y = 0;//数量文字位置
		int backpackgoodkid_x = 0,backpackgoodkid_y = 0;//商品图片框
		
		// Cell i sits at row i / 4 and column i % 4, with its box at (408 + 68c, 90 + 55r); cell
		// 10 (i = 9) is at (476, 200).
		for ( int i = 0; i < 16 ; i++) {
			if ( i < 4) {// 第一行
				backpackgoodid_x = 412 + i * 68;
				backpackgoodkid_x = 408 + i * 68;
				backpackgoodid_y = 94;
				backpackgoodkid_y = 90;
			} else if ( i < 8) {
				backpackgoodid_x = 412 + (i-4) * 68;
				backpackgoodkid_x = 408 + (i-4) * 68;
				backpackgoodid_y = 149;
				backpackgoodkid_y = 145;
			} else if ( i < 12) {
				backpackgoodid_x = 412 + (i-8) * 68;
				backpackgoodkid_x = 408 + (i-8) * 68;
				backpackgoodid_y = 204;
				backpackgoodkid_y = 200;
			} else if ( i < 16) {
				backpackgoodid_x = 412 + (i-12) * 68;
				backpackgoodkid_x = 408 + (i-12) * 68;
				backpackgoodid_y = 259;
				backpackgoodkid_y = 255;
			}
			/** 物品背景框51. 51*/
			initImageView("backpack_Goods.png", "chat_backpack_Goods"+(i+1)+"_box_id", X+backpackgoodkid_x, backpackgoodkid_y, 51, 51, layer);
			/**  物品图片*/
			initImageView("item1112.png", "chat_backpack_"+(i+1)+"_id", X+backpackgoodkid_x, backpackgoodkid_y, 51, 51, layer);
			/**  数量*/
			initTextView("1", "chat_backpack_goods"+(i+1)+"_quantity_id", backpackgoodid_x+X-2, backpackgoodid_y+24, 17, 45, -1, 11, 1, true, layer);
			
		}
		// Highlight frame for this grid, created hidden at cell 16's position.
		initImageView("backpack_Goods2.png", "chat_backpack_Goods_k_id", X+backpackgoodkid_x, backpackgoodkid_y, 51, 51,false, layer);
		// 确认按钮底
		initImageView("backpack_Press1.png", "chat_backpack_insert_bg_id", X+493, 352, 29, 83, layer);
		/** 确认按钮*/
		initImageView("gang_map_queren.png", "chat_backpack_insert_id", X+496, 356, 20, 73, layer);
		// The note says only medicine, weapons and armor can be donated; the confirm handler
		// enforces this through the goods type.
		initTextView("说明：只能捐赠药品、武器、防具。", "chat_backpack_gold_id", X+427, 417, 29, 246, -1, 9, -1,true, layer);
		
		initImageView("btn_closeup.png", "chat_backpack_close", X+731-70, 10, 52, 53, layer);
		addLayer(layer);
		goodsInformationHeightNO = 0;
	}
	/**
	 * Second gem or other card at x 232 and top 20, stacked the same way as initGemOrOther() but
	 * with the cursor starting at 0.
	 */
	public void initGemOrOther(Layer layer) {
		int infosX = 232;
		int infosY = 20;
		int fontSize = 10;
		goodsInformationHeightNO = 0;
		// 文本背景
		initImageView("gang_bg9_fu1.png", "GemOrOther_bg_id", X + infosX,
				infosY, 20, 145, layer);
		// 文本背景边框
		initImageView("gang_jiao9lu_fu1.png", null, X + infosX, infosY, 11, 6,
				layer);
		initImageView("gang_border9u_fu1.png", null, X + infosX + 6, infosY,
				11, 133, layer);
		initImageView("gang_jiao9ru_fu1.png", null, X + infosX + 145 - 6,
				infosY, 11, 6, layer);
		initImageView("gang_border9l_fu1.png", "GemOrOther_bg_l", X + infosX,
				31, 20, 2, layer);
		initImageView("gang_border9r_fu1.png", "GemOrOther_bg_r", X + infosX
				+ 143, 31, 20, 2, layer);
		initImageView("gang_jiao9ld_fu1.png", "GemOrOther_bg_ld", X + infosX,
				40, 11, 6, layer);
		initImageView("gang_jiao9rd_fu1.png", "GemOrOther_bg_rd", X + infosX
				+ 145 - 6, 40, 11, 6, layer);
		initImageView("gang_border9d_fu1.png", "GemOrOther_bg_d", X + infosX
				+ 6, 40, 11, 133, layer);
		goodsInformationHeightNO += 36;
		// 物品照片
		initImageView("backpack_Goods.png", null, X + 245,
				goodsInformationHeightNO, 51, 51, layer);
		initImageView("item1112.png", "GemOrOther_goodLogo", X + 245,
				goodsInformationHeightNO, 51, 51, layer);
		// 物品名称
		initTextView("生命石", "GemOrOther_NameId", X + 309,
				goodsInformationHeightNO + 5, 36, 63, Color.GREEN, fontSize,
				true, layer);
		// 物品类型
		initTextView("（技能书）", "GemOrOther_type_textId", 309,
				goodsInformationHeightNO + 29, 18, 152, Color.GRAY, 9, false,
				layer);
		goodsInformationHeightNO += 53;
		// 信息
		String infoText = "用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落";
		initTextView(infoText, "GemOrOther_InfoId", X + 242,
				goodsInformationHeightNO, 21, 120, Color.GRAY, 9, true, layer);
		TextView text = (TextView) layer.viewMap.get("GemOrOther_InfoId");
		goodsInformationHeightNO += TextUtil.getHeightOfText(text,
				text.getFontSize(), text.getWidth()) + 5;
		// 攻击
		initTextView("攻击：+9999", "GemOrOther_bonus1Id", X + 248,
				goodsInformationHeightNO, 20, 120, Color.WHITE, fontSize,
				false, layer);
		goodsInformationHeightNO += 18;
		// 防御
		initTextView("防御：+9999", "GemOrOther_bonus2Id", X + 248,
				goodsInformationHeightNO, 20, 120, Color.WHITE, fontSize,
				false, layer);
		goodsInformationHeightNO += 18;
		// 敏捷
		initTextView("敏捷：+9999", "GemOrOther_bonus3Id", X + 248,
				goodsInformationHeightNO, 20, 120, Color.WHITE, fontSize,
				false, layer);
		addLayer(layer);
		goodsInformationHeightNO = 0;
	}

	// 物品信息显示
	public void initGoodsInformationNo(Layer layer) {
		// Second equipment card at x 212 and top 20. Stat rows start at infosX + 10 = 222 and
		// their suffixes sit 76 further right at 298.
		int fontSize = 10;
		int infosX = 212;
		int infosY = 20;
		goodsInformationHeightNO=0;
		initImageView("gang_bg9.png", "backageBjId", X + infosX, infosY, 20,
				167, layer);
		// 文本背景边框
		initImageView("gang_jiao9lu.png", null, X + infosX, infosY, 11, 6,
				layer);
		initImageView("gang_border9u.png", null, X + infosX + 6, infosY, 11,
				155, layer);
		initImageView("gang_jiao9ru.png", null, X + infosX + 167 - 6, infosY,
				11, 6, layer);
		initImageView("gang_border9l.png", "backageBjId_l", X + infosX, 31, 20,
				2, layer);
		initImageView("gang_border9r.png", "backageBjId_r", X + infosX + 165,
				31, 20, 2, layer);
		initImageView("gang_jiao9ld.png", "backageBjId_ld", X + infosX, 40, 11,
				6, layer);
		initImageView("gang_jiao9rd.png", "backageBjId_rd", X + infosX + 167
				- 6, 40, 11, 6, layer);
		initImageView("gang_border9d.png", "backageBjId_d", X + infosX + 6, 40,
				11, 155, layer);
		goodsInformationHeightNO += 33;
		initImageView("backpack_Goods.png", "goodIcoBjId", X + 318,
				goodsInformationHeightNO, 51, 51, layer);
		initImageView("item1112.png", "goodIcoId", X + 318,
				goodsInformationHeightNO, 51, 51, layer);
		// 物品名称
		initTextView("天禅宝宝剑", "goodsNameId", X + 222,
				goodsInformationHeightNO, 18, 152, Color.GREEN, 11, true,
				layer);
		goodsInformationHeightNO += 25;
		// 等级
		initTextView("使用等级：35", "leaveStrId", X + 222,
				goodsInformationHeightNO, 15, 152, Color.WHITE, fontSize,
				true, layer);
		goodsInformationHeightNO += 25;
		// 是否装备
		initTextView("（未装备）", "isUsing", X + 222, goodsInformationHeightNO,
				15, 152, Color.rgb(128, 142, 153), fontSize, true, layer);
		goodsInformationHeightNO += 25;
		String infoText = "刀身上有双凤戏月的图案，使用时藏身于刀中的凤凰会喷出烈焰灼伤敌。";
		initTextView(infoText, "goodsInfoStrId", X + 222,
				goodsInformationHeightNO, 147, 152, Color.GRAY, fontSize, true,
				layer);
		TextView text = (TextView) layer.viewMap.get("goodsInfoStrId");
		goodsInformationHeightNO += TextUtil.getHeightOfText(text,
				text.getFontSize(), text.getWidth()) + 5;
		// 镶嵌孔数
		initTextView("镶嵌孔数：5/5", "qiankongId", X + 222,
				goodsInformationHeightNO, 147, 125, Color.YELLOW, 11, true,
				layer);
		goodsInformationHeightNO += 25;

		initImageView("backpack_66.png", "xiangqian1Id", X + 222,
				goodsInformationHeightNO, 30, 29, false, layer);
		initImageView("backpack_66.png", "xiangqian2Id", X + 222 + 30,
				goodsInformationHeightNO, 30, 29, false, layer);
		initImageView("backpack_66.png", "xiangqian3Id", X + 222 + 60,
				goodsInformationHeightNO, 30, 29, false, layer);
		initImageView("backpack_66.png", "xiangqian4Id", X + 222 + 90,
				goodsInformationHeightNO, 30, 29, false, layer);
		initImageView("backpack_66.png", "xiangqian5Id", X + 222 + 120,
				goodsInformationHeightNO, 30, 29, false, layer);

		goodsInformationHeightNO += 30;
		// 攻击
		initTextView("攻击： 9999", "gongjiId", X + infosX + 10,
				goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false,
				layer);
		initTextView("（+9999）", "gongjiId_f", X + infosX + 10 + 76,
				goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211),
				fontSize, false, layer);
		goodsInformationHeightNO += 22;
		// 暴击
		initTextView("暴击：9999", "baojiId", X + infosX + 10,
				goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false,
				layer);
		initTextView("（+9999）", "baojiId_f", X + infosX + 10 + 76,
				goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211),
				fontSize, false, layer);
		goodsInformationHeightNO += 22;
		// 敏捷
		initTextView("敏捷： 9999", "minjieId", X + infosX + 10,
				goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false,
				layer);
		initTextView("（+9999）", "minjieId_f", X + infosX + 10 + 76,
				goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211),
				fontSize, false, layer);
		goodsInformationHeightNO += 22;
		// 防御
		initTextView("防御： 9999", "fangyuId", X + infosX + 10,
				goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false,
				layer);
		initTextView("（+9999）", "fangyuId_f", X + infosX + 10 + 76,
				goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211),
				fontSize, false, layer);
		goodsInformationHeightNO += 22;
		// 医疗
		initTextView("医疗： 9999", "yiliaoId", X + infosX + 10,
				goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false,
				layer);
		initTextView("（+9999）", "yiliaoId_f", X + infosX + 10 + 76,
				goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211),
				fontSize, false, layer);
		goodsInformationHeightNO += 22;
		// 幸运
		initTextView("（幸运+99%）", "xingyunId", X + infosX + 10,
				goodsInformationHeightNO, 147, 152, Color.rgb(0, 255, 211),
				fontSize, false, layer);
		addLayer(layer);
		goodsInformationHeightNO = 0;
	}

	// 背包点击
	public void updateClickbackpack(String layerid, int id) {
		// Highlights one of the three tabs: the chosen ring grows to 57 high and 61 wide with the
		// active image, and its label switches image, while the others return to 48 by 51. Ids
		// outside 1 to 3, such as 0 or tab 4, leave all three unhighlighted.
		if (id == 1) {
			updateImageView("chat_backpack_ring1_id", -1, -1, 57, 61,
					"backpack_ring1.png", true, layerid);
			updateImageView("chat_backpack_Backpack1_id", -1, -1, -1, -1,
					"backpack_Backpack1.png", true, layerid);
		} else {
			updateImageView("chat_backpack_ring1_id", -1, -1, 48, 51,
					"backpack_ring2.png", true, layerid);
			updateImageView("chat_backpack_Backpack1_id", -1, -1, -1, -1,
					"backpack_Backpack11.png", true, layerid);
		}
		if (id == 2) {
			updateImageView("chat_backpack_ring2_id", -1, -1, 57, 61,
					"backpack_ring1.png", true, layerid);
			updateImageView("chat_backpack_Backpack2_id", -1, -1, -1, -1,
					"backpack_Backpack2.png", true, layerid);
		} else {
			updateImageView("chat_backpack_ring2_id", -1, -1, 48, 51,
					"backpack_ring2.png", true, layerid);
			updateImageView("chat_backpack_Backpack2_id", -1, -1, -1, -1,
					"backpack_Backpack22.png", true, layerid);
		}
		if (id == 3) {
			updateImageView("chat_backpack_ring3_id", -1, -1, 57, 61,
					"backpack_ring1.png", true, layerid);
			updateImageView("chat_backpack_Backpack3_id", -1, -1, -1, -1,
					"backpack_Backpack3.png", true, layerid);
		} else {
			updateImageView("chat_backpack_ring3_id", -1, -1, 48, 51,
					"backpack_ring2.png", true, layerid);
			updateImageView("chat_backpack_Backpack3_id", -1, -1, -1, -1,
					"backpack_Backpack33.png", true, layerid);
		}
	}

	// 在背包显示物品
	public void updateBackpack(String layerid) {
		// Redraws the 16 cells for the current tab. Tab 4 draws sellGoods with backpack_ plus
		// goods number images and the amount on sale; tabs 1 to 3 draw the page of localbackpack
		// that starts at backpackimgid.
		updateClickbackpack(layerid, clickBackpackId);
		if (clickBackpackId > 3) {
			if (sellGoods != null) {
				for (int i = 0; i < 16; i++) {
					if (sellGoods.size() > i) {
						updateImageView("chat_backpack_" + (i + 1) + "_id", -1, -1,
								-1, -1, "backpack_"
										+ sellGoods
												.get(i).getGoodsNumber()
										+ ".png", true, layerid);
						TextView tv = (TextView) layers.get(layerid).viewMap
								.get("chat_backpack_goods" + (i + 1)
										+ "_quantity_id");
						tv.setText(""
								+ sellGoods
										.get(i).getSellQuality());
						tv.setVisibility(true);
					} else {
						updateImageView("chat_backpack_" + (i + 1) + "_id", -1, -1,
								-1, -1, null, false, layerid);
						layers.get(layerid).viewMap.get("chat_backpack_goods"
								+ (i + 1) + "_quantity_id").setVisibility(false);
					}
				}
			} else {
				for (int i = 0; i < 16; i++) {
					updateImageView("chat_backpack_" + (i + 1) + "_id", -1, -1, -1,
							-1, null, false, layerid);
					layers.get(layerid).viewMap.get(
							"chat_backpack_goods" + (i + 1) + "_quantity_id")
							.setVisibility(false);
				}
			}
		} else {
			if (localbackpack != null) {
				// A page is drawn only when tab and offset agree: 1 with 0, 2 with 16, 3 with 32.
				// The tab handlers move the offset only when enough items exist, so tab 2 with 10
				// items keeps offset 0 and the grid is cleared rather than repeating page 1.
				if (clickBackpackId == 1 && backpackimgid == 0
						|| clickBackpackId == 2 && backpackimgid == 16
						|| clickBackpackId == 3 && backpackimgid == 32) {
					for (int i = 0; i < 16; i++) {
						// Cells past the end of the list are hidden together with their quantity
						// labels.
						if (localbackpack.size() > backpackimgid + i) {
							updateImageView(
									"chat_backpack_" + (i + 1) + "_id",
									-1,
									-1,
									-1,
									-1,
									"item"
											+ localbackpack
													.get(backpackimgid + i)
													.getGoodsNumber()
													.toString().substring(0, 4)
											+ ".png", true, layerid);
							TextView tv = (TextView) layers.get(layerid).viewMap
							.get("chat_backpack_goods" + (i + 1)
									+ "_quantity_id");
							tv.setText(""
									+ localbackpack.get(backpackimgid + i)
											.getGoodsQuality());
							tv.setVisibility(true);
							
						} else {
							updateImageView("chat_backpack_" + (i + 1) + "_id", -1,
									-1, -1, -1, null, false, layerid);
							layers.get(layerid).viewMap.get("chat_backpack_goods"
									+ (i + 1) + "_quantity_id").setVisibility(false);
						}
					}
				} else {
					for (int i = 0; i < 16; i++) {
						updateImageView("chat_backpack_" + (i + 1) + "_id", -1, -1,
								-1, -1, null, false, layerid);
						layers.get(layerid).viewMap.get(
								"chat_backpack_goods" + (i + 1) + "_quantity_id")
								.setVisibility(false);
					}
				}
			} else {
				for (int i = 0; i < 16; i++) {
					updateImageView("chat_backpack_" + (i + 1) + "_id", -1, -1, -1,
							-1, null, false, layerid);
					layers.get(layerid).viewMap.get(
							"chat_backpack_goods" + (i + 1) + "_quantity_id")
							.setVisibility(false);
				}
			}
		}
		goodsInformationHeightNO = 0;
	}

	// 物品点击更新
	public void updateClickGood(Backpack clickgood, String layerid, boolean isSell) {
		// Shows the detail card for a backpack item using local data. Negative types use the
		// equipment card, type 12 shows none and other types use the gem or other card. The
		// layerid and isSell arguments are not read; the cards are always GoodsInformationNo and
		// GemOrotherInformation.
		if (clickgood.getGoodsType() < 0) {
			layers.get("GemOrotherInformation").setVisibility(false);
			layers.get("GoodsInformationNo").setVisibility(true);
			updateJuanzengGoodsInformationNo(clickgood, "GoodsInformationNo");
		} else if (clickgood.getGoodsType() > 0
				&& clickgood.getGoodsType() == 12) {
			// 类型12的物品不更新信息面板
		} else {
			layers.get("GoodsInformationNo").setVisibility(false);
			layers.get("GemOrotherInformation").setVisibility(true);
			updateJuanzengGemOrOther(clickgood, "GemOrotherInformation");
		}
		goodsInformationHeightNO = 0;
	}
	/**
	 * 玩家背包宝石、其它物品信息
	 */
	public void updateJuanzengGemOrOther(Backpack clickgood,String layerid) {
		// Same layout as updateGemOrOther, but for items in the player's own backpack. Gem bonuses
		// come from the local goods bonus table, and the bonus rows keep their x because -1 is
		// passed.
		String fontcolor = clickgood.getGoodsColor().toString();
		goodsInformationHeightNO =0;
		goodsInformationHeightNO +=36;
		updateImageView("GemOrOther_goodLogo",-1, -1, -1, -1, "item"+clickgood.getGoodsNumber().toString().substring(0,4)+".png", true, layerid);

		if(clickgood.getGoodsType().intValue()==9){
			//宝石
			updateTextView("GemOrOther_NameId",-1, goodsInformationHeightNO+10, -1, -1, fontcolor, clickgood.getGoodsName(), true, layerid);
			updateTextView("GemOrOther_type_textId", -1,goodsInformationHeightNO+10,-1,-1,null,null, false, layerid);

			goodsInformationHeightNO +=53;
			updateTextView("GemOrOther_InfoId", -1,goodsInformationHeightNO,-1,-1,null,null, true, layerid);
			TextView text = ((TextView)this.layers.get(layerid).viewMap.get("GemOrOther_InfoId"));
			// The gem description is chosen by function type "1", "2" or "3"; any other value
			// keeps whatever text the view already had.
			if(clickgood.getFunctionType().equals("1")){
				text.setText("用于镶嵌的宝石，增加攻击等数值，商城购买或打怪掉落");
			}else if(clickgood.getFunctionType().equals("2")){
				text.setText("用于镶嵌的宝石，增加防御等数值，商城购买或打怪掉落");
			}else if(clickgood.getFunctionType().equals("3")){
				text.setText("用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落");
			}
			goodsInformationHeightNO += TextUtil.getHeightOfText(text,text.getFontSize(),text.getWidth())+5;

			goodsInformationHeightNO +=12;
			GoodsBonusInformationService gbis = new GoodsBonusInformationService();
			List<GoodsBonusInformation> goodsbonus = gbis.getGoodsBonusInformationAsGoodsnumber(clickgood.getGoodsNumber().toString());
			if (goodsbonus!=null) {
				if(goodsbonus.size()==1){
					String typename ="";
					if(goodsbonus.get(0).getBonusType()==1){
						typename = "气血";
					}else if(goodsbonus.get(0).getBonusType()==4){
						typename = "攻击";
					}else if(goodsbonus.get(0).getBonusType()==5){
						typename = "防御";
					}
					goodsInformationHeightNO +=12;
					updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, -1, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);

					updateTextView("GemOrOther_bonus2Id",-1, goodsInformationHeightNO,-1, -1,null,null, false, layerid);
					updateTextView("GemOrOther_bonus3Id",-1, goodsInformationHeightNO, -1, -1,null,null, false, layerid);
				}else if(goodsbonus.size()==2){
					String typename ="";
					if(goodsbonus.get(0).getBonusType()==1){
						typename = "气血";
					}else if(goodsbonus.get(0).getBonusType()==4){
						typename = "攻击";
					}else if(goodsbonus.get(0).getBonusType()==5){
						typename = "防御";
					}
					updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, -1, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);

					String typename1 ="";
					if(goodsbonus.get(1).getBonusType()==2){
						typename1 = "精神";
					}else if(goodsbonus.get(1).getBonusType()==6){
						typename1 = "暴击";
					}else if(goodsbonus.get(1).getBonusType()==9){
						typename1 = "医疗";
					}
					goodsInformationHeightNO +=20;
					updateTextView("GemOrOther_bonus2Id",-1, goodsInformationHeightNO, -1, -1, fontcolor, typename1+"："+"+"+goodsbonus.get(1).getBonusValue()+"%",true, layerid);

					updateTextView("GemOrOther_bonus3Id",-1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
				}else if(goodsbonus.size()==3){
					String typename ="";
					if(goodsbonus.get(0).getBonusType()==1){
						typename = "气血";
					}else if(goodsbonus.get(0).getBonusType()==4){
						typename = "攻击";
					}else if(goodsbonus.get(0).getBonusType()==5){
						typename = "防御";
					}
					updateTextView("GemOrOther_bonus1Id",-1, goodsInformationHeightNO, -1, -1, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%",true, layerid);

					String typename1 ="";
					if(goodsbonus.get(1).getBonusType()==2){
						typename1 = "精神";
					}else if(goodsbonus.get(1).getBonusType()==6){
						typename1 = "暴击";
					}else if(goodsbonus.get(1).getBonusType()==9){
						typename1 = "医疗";
					}
					goodsInformationHeightNO +=18;
					updateTextView("GemOrOther_bonus2Id",-1, goodsInformationHeightNO, -1, -1, fontcolor, typename1+"："+"+"+goodsbonus.get(1).getBonusValue()+"%",true, layerid);

					String typename2 ="";
					if(goodsbonus.get(2).getBonusType()==8){
						typename2 = "幸运";
					}else if(goodsbonus.get(2).getBonusType()==3){
						typename2 = "敏捷";
					}
					goodsInformationHeightNO +=18;
					updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, fontcolor, typename2+"："+"+"+goodsbonus.get(2).getBonusValue(),true, layerid);
				}
			}
		}else{
			String fontcolor1 = "-256";
			if(clickgood.getGoodsType().intValue()==11){
				updateTextView("GemOrOther_NameId", -1,goodsInformationHeightNO+2, -1, -1, fontcolor1, clickgood.getGoodsName(), true, layerid);

				updateTextView("GemOrOther_type_textId", -1,goodsInformationHeightNO+26, -1, -1,null,null, true, layerid);

			}else{
				updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO+10,-1,-1,fontcolor1, clickgood.getGoodsName(), true, layerid);

				// For non-gem, non-skill-book items the type line keeps its y and is only hidden.
				updateTextView("GemOrOther_type_textId",-1,-1,-1,-1,null,null, false, layerid);

			}
			goodsInformationHeightNO +=53;
			updateTextView("GemOrOther_InfoId",-1, goodsInformationHeightNO,-1,-1,null,null, true, layerid);
			TextView text = ((TextView)this.layers.get(layerid).viewMap.get("GemOrOther_InfoId"));

			text.setText(clickgood.getGoodsDescription());
			goodsInformationHeightNO += TextUtil.getHeightOfText(text,text.getFontSize(),text.getWidth())+5;
			goodsInformationHeightNO +=12;
			if(clickgood.getGoodsType().intValue()==1)
			{
				//补气补神丹
				GoodsBonusInformationService gbis = new GoodsBonusInformationService();
				List<GoodsBonusInformation> goodsbonus = gbis.getGoodsBonusInformationAsGoodsnumber(clickgood.getGoodsNumber().toString());
				if (goodsbonus!=null) {
					if(goodsbonus.size()==1){
						String typename ="";
						if(goodsbonus.get(0).getBonusType()==1){
							typename = "气血";
						}else if(goodsbonus.get(0).getBonusType()==2){
							typename = "精神";
						}
						goodsInformationHeightNO +=24;
						updateTextView("GemOrOther_bonus1Id",-1, goodsInformationHeightNO,-1,-1, "-256", "效果："+typename+"+"+goodsbonus.get(0).getBonusValue(),true, layerid);

						updateTextView("GemOrOther_bonus2Id",-1, goodsInformationHeightNO, -1,-1,null,null, false, layerid);
						updateTextView("GemOrOther_bonus3Id",-1, goodsInformationHeightNO, -1, -1,null,null, false, layerid);
					}else if(goodsbonus.size()==2){
						String typename ="";
						goodsInformationHeightNO +=24;
						updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1,40, fontcolor1,"效果：",true, layerid);

						if(goodsbonus.get(0).getBonusType()==1){
							typename = "气血";
						}
						String typename1 ="";
						if(goodsbonus.get(1).getBonusType()==2){
							typename1 = "精神";
						}
						// Goods number 1506 shows the two 补满 lines; other type 1 items with two
						// bonuses show both values, at X + 291.
						if(clickgood.getGoodsNumber().intValue()==1506)
						{
							//回复气血，精神
							updateTextView("GemOrOther_bonus2Id",X+291, goodsInformationHeightNO-10, -1, -1, fontcolor1,"气血补满", true, layerid);

							updateTextView("GemOrOther_bonus3Id",X+291, goodsInformationHeightNO+12, -1, -1, fontcolor1,"精神补满", true, layerid);
						}
						else
						{
							updateTextView("GemOrOther_bonus2Id",X+291, goodsInformationHeightNO-10, -1, -1, fontcolor1,typename+"+"+goodsbonus.get(0).getBonusValue(), true, layerid);

							updateTextView("GemOrOther_bonus3Id", X+291, goodsInformationHeightNO+12, -1, -1,fontcolor1, typename1+"+"+goodsbonus.get(1).getBonusValue(), true, layerid);
						}
					}
				}
			}
			else
			{
				//其它物品
				goodsInformationHeightNO +=24;
				String yongtuinfo="";
				// Goods number table for the 用途 line. Compared with updateGemOrOther, 1516 to 1518
				// have no text here and the 1511 to 1513 lines are not raised.
				if(clickgood.getGoodsNumber().intValue()==1507)
				{
					yongtuinfo = "捕捉宠物";
				}
				else if(clickgood.getGoodsNumber().intValue()==1508)
				{
					yongtuinfo = "经验翻倍";
				}
				else if(clickgood.getGoodsNumber().intValue()==1509)
				{
					yongtuinfo = "增加悟性值";
				}
				else if(clickgood.getGoodsNumber().intValue()==1510)
				{
					yongtuinfo = "地图间飞行";
				}else if(clickgood.getGoodsNumber().intValue()==1511)
				{
					yongtuinfo = "增加帮派NPC攻击值";
				}else if(clickgood.getGoodsNumber().intValue()==1512)
				{
					yongtuinfo = "增加帮派NPC防御值";
				}else if(clickgood.getGoodsNumber().intValue()==1513)
				{
					yongtuinfo = "增加帮派NPC气血值";
				}else if(clickgood.getGoodsNumber().intValue()==1514)
				{
					yongtuinfo = "创建帮派";
				}
				//14 是合成装备  11 是学习技能
				if(clickgood.getGoodsType().intValue()==11)
				{
					yongtuinfo = "学习技能";
				}
				else if(clickgood.getGoodsType().intValue()==14)
				{
					yongtuinfo = "装备合成";
				}

				updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1,120, "-256", "用途："+yongtuinfo,true, layerid);

				updateTextView("GemOrOther_bonus2Id",-1, goodsInformationHeightNO, -1,-1, null, null, false, layerid);
				updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO,-1,-1, null, null, false, layerid);
			}
		}

		// The frame uses fixed sizes; here both sides also get height 205.
		updateImageView("GemOrOther_bg_id", -1,-1,205, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_l",-1,-1,205, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_r",-1,-1,205, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_ld",-1, 225,-1, -1,null, true, layerid);
		updateImageView("GemOrOther_bg_rd", -1,225,-1, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_d",-1,225,-1, -1, null, true, layerid);

		goodsInformationHeightNO=0;
	}
	

	/** 在窗口上输出物品信息描述 */
	public void updateJuanzengGoodsInformationNo(Backpack clickgood, String layerid)
	{
		// Equipment card for an item in the player's own backpack; inlays and bonuses are read
		// from local services by the item's id instead of being passed in. Color maps to the
		// multiplier as in updateGoodsInformationNo, and unmatched colors scale flat values to 0.
		String fontcolor = clickgood.getGoodsColor().toString();

		double valueBonus = 0;
		
		// The item color is unboxed for these == comparisons, so it must be non-null.
		if (clickgood.getGoodsColor() == Color.WHITE) {
			// 白色
			valueBonus = 0.6;
		} else if (clickgood.getGoodsColor() == Color.parseColor("#11d1e7")) {
			// 蓝色
			valueBonus = 0.7;
		} else if (clickgood.getGoodsColor() == Color.GREEN) {
			// 绿色
			valueBonus = 0.8;
		} else if (clickgood.getGoodsColor() == -1204476) {
			// 橙色
			valueBonus = 0.9;
		} else if (clickgood.getGoodsColor() == -567589) {
			valueBonus = 1;
		}
		
		goodsInformationHeightNO = 0;

		// 物品图片
		goodsInformationHeightNO += 33;
		this.updateImageView("goodIcoId", -1, -1, -1, -1,
				"item" + clickgood.getGoodsNumber() + ".png", true, layerid);

		// 物品名称
		this.updateTextView("goodsNameId", -1, goodsInformationHeightNO, -1,
				-1, fontcolor, clickgood.getGoodsName(), true, layerid);
		goodsInformationHeightNO += 25;

		// 物品使用等级
		this.updateTextView("leaveStrId", -1, goodsInformationHeightNO, -1, -1,
				null, "使用等级：" + clickgood.getGoodsLevel(), true, layerid);
		goodsInformationHeightNO += 25;

		// 物品是否已使用
		this.updateTextView("isUsing", -1, goodsInformationHeightNO, -1, -1,
				null, null, true, layerid);
		goodsInformationHeightNO += 25;
		// 物品信息描述
		this.updateTextView("goodsInfoStrId", -1, goodsInformationHeightNO, -1,
				-1, null, null, true, layerid);
		TextView text = (TextView) layers.get(layerid).viewMap
				.get("goodsInfoStrId");
		text.setText(clickgood.getGoodsDescription());
		goodsInformationHeightNO += TextUtil.getHeightOfText(text,
				text.getFontSize(), text.getWidth())
				+ 5;

		this.updateTextView("qiankongId", -1, goodsInformationHeightNO, -1, -1,
				null, "镶嵌孔数：" + clickgood.getInlayQuantityAlready() + "/"
						+ clickgood.getInlayQuantityLimit(), true, layerid);
		goodsInformationHeightNO += 25;

		EquipInlayService eis = new EquipInlayService();
		// Inlay stones for this backpack entry; at least InlayQuantityAlready of them must be
		// present, since each index up to that count is read.
		List<EquipInlay> epi = eis.queryEquipInlayAsBaggoodsid(clickgood
				.getId());

		for (int i = 0; i < 5; i++) {
			if (i < clickgood.getInlayQuantityLimit()) {
				this.updateImageView("xiangqian" + (i + 1) + "Id", -1,
						goodsInformationHeightNO, -1, -1, "backpack_66.png",
						true, layerid);
			} else {
				this.updateImageView("xiangqian" + (i + 1) + "Id", -1,
						goodsInformationHeightNO, -1, -1, "backpack_66.png",
						false, layerid);
			}

		}

		for (int i = 0; i < clickgood.getInlayQuantityAlready(); i++) {
			if (epi != null) {
				if (epi.get(i).getStoneColor() == 1) {
					this.updateImageView("xiangqian" + (i + 1) + "Id", -1,
							goodsInformationHeightNO, -1, -1, "backpack_55.png",
							true, layerid);
				} else if (epi.get(i).getStoneColor() == 2) {
					this.updateImageView("xiangqian" + (i + 1) + "Id", -1,
							goodsInformationHeightNO, -1, -1, "backpack_33.png",
							true, layerid);
				} else if (epi.get(i).getStoneColor() == 3) {
					this.updateImageView("xiangqian" + (i + 1) + "Id", -1,
							goodsInformationHeightNO, -1, -1, "backpack_44.png",
							true, layerid);
				}
			}

		}
		goodsInformationHeightNO += 30;

		// 物品信息奖励情况
		/*
		 * 攻击、暴击、敏捷、防御、医疗、幸运
		 */
		int j = 0;

		this.updateTextView("gongjiId", -1, -1, -1, -1, fontcolor, null, false,
				layerid);
		this.updateTextView("baojiId", -1, -1, -1, -1, fontcolor, null, false,
				layerid);
		this.updateTextView("minjieId", -1, -1, -1, -1, fontcolor, null, false,
				layerid);
		this.updateTextView("fangyuId", -1, -1, -1, -1, fontcolor, null, false,
				layerid);
		this.updateTextView("yiliaoId", -1, -1, -1, -1, fontcolor, null, false,
				layerid);
		this.updateTextView("xingyunId", -1, -1, -1, -1, null, null, false,
				layerid);

		this.updateTextView("gongjiId_f", -1, -1, -1, -1, null, null, false,
				layerid);
		this.updateTextView("baojiId_f", -1, -1, -1, -1, null, null, false,
				layerid);
		this.updateTextView("minjieId_f", -1, -1, -1, -1, null, null, false,
				layerid);
		this.updateTextView("fangyuId_f", -1, -1, -1, -1, null, null, false,
				layerid);
		this.updateTextView("yiliaoId_f", -1, -1, -1, -1, null, null, false,
				layerid);

		BackpackBonusInformationService bbis = new BackpackBonusInformationService();
		List<BackpackBonusInformation> bbif = bbis.getBackpackBonus(clickgood
				.getId());
		// isinittype remembers the bonus type of the last base entry. A random entry of the same
		// stat steps the cursor back 22, overwrites that row with the base value and adds its own
		// suffix.
		int isinittype = 0;
		
		int isrand = 1;

		int gjbonusValue = 0;
		int bjbonusValue = 0;
		int mjbonusValue = 0;
		int fybonusValue = 0;
		int ylbonusValue = 0;
		
		if (bbif != null) {
			for (int i = 0; i < bbif.size(); i++) {
				// For a 0.8 item with entries base attack 100 flat and random attack 15%, the
				// first writes 攻击：+80 and moves down 22. The second scales the stored 100 to 80,
				// steps back 22, writes 攻击：+80 with （+15%） on the same row and moves down 22
				// again, so the two entries take one row.
				if (bbif.get(i).getBonusType() == 4) { // 攻击奖励
					if (bbif.get(i).getIsInitType() == 1) { // 固定奖励类型
						gjbonusValue = bbif.get(i).getBonusValue();
						if (bbif.get(i).getBonusValueType() == 0) { // 数值
							this.updateTextView(
									"gongjiId",
									-1,
									goodsInformationHeightNO,
									-1,
									-1,
									fontcolor,
									"攻击：+"
											+ (int) (bbif.get(i).getBonusValue() * valueBonus),
									true, layerid);
						} else { // 百分比
							this.updateTextView(
									"gongjiId",
									-1,
									goodsInformationHeightNO,
									-1,
									-1,
									fontcolor,
									"攻击：+"
											+ bbif.get(i).getBonusValue() + "%",
									true, layerid);

						}
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else if (bbif.get(i).getBonusValueType() == 0) { // 非百分比非固定奖励值
						gjbonusValue = bbif.get(i).getBonusValue();
						this.updateTextView(
								"gongjiId",
								-1,
								goodsInformationHeightNO,
								-1,
								-1,
								fontcolor,
								"攻击：+"
										+ (int) (bbif.get(i).getBonusValue() * valueBonus),
								true, layerid);
						j++;
					} else { // 攻击随机百分比（非固定）
						if(gjbonusValue != 0){
							gjbonusValue = (int) (gjbonusValue * valueBonus);
						}
						if (isrand == 0 || isinittype == 4) {
							goodsInformationHeightNO -= 22;
						}
						this.updateTextView("gongjiId", -1, goodsInformationHeightNO,
								-1, -1, fontcolor, "攻击：+" + gjbonusValue, true, layerid);
						this.updateTextView("gongjiId_f", -1, goodsInformationHeightNO,
								-1, -1, null, "（+" + bbif.get(i).getBonusValue()
										+ "%）", true, layerid);
						isrand = 1;
						gjbonusValue = 0;
						if (isrand == 0) {
							goodsInformationHeightNO += 22;
						}
						j++;
					}
					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				} else if (bbif.get(i).getBonusType() == 6) { // 暴击奖励
					if (bbif.get(i).getIsInitType() == 1) { // 固定奖励类型
						bjbonusValue = bbif.get(i).getBonusValue();
						this.updateTextView("baojiId", -1,
								goodsInformationHeightNO, -1, -1, fontcolor,
								"暴击：+" + bbif.get(i).getBonusValue() + "%", true,
								layerid);
						// Base crit records its bonus type here, so a later random crit shares its
						// row.
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else {
						if (isrand == 0 || isinittype == 6) {
							goodsInformationHeightNO -= 22;
						}
						this.updateTextView("baojiId", -1, goodsInformationHeightNO,
								-1, -1, fontcolor, "暴击：+" + bjbonusValue + "%",
								true, layerid);
						this.updateTextView("baojiId_f", -1, goodsInformationHeightNO,
								-1, -1, null, "（+" + bbif.get(i).getBonusValue()
										+ "%）", true, layerid);
						isrand = 1;
						bjbonusValue = 0;
						if (isrand == 0) {
							goodsInformationHeightNO += 22;
						}
						j++;
					}
					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				} else if (bbif.get(i).getBonusType() == 3) { // 敏捷奖励
					if (bbif.get(i).getIsInitType() == 1) { // 固定奖励类型
						mjbonusValue = bbif.get(i).getBonusValue();
						this.updateTextView("minjieId", -1,
								goodsInformationHeightNO, -1, -1, fontcolor,
								"敏捷：+" + bbif.get(i).getBonusValue(), true,
								layerid);
						// Base agility records its type, so a random agility entry shares the row
						// and shows the stored base without scaling.
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else {
						if (isrand == 0 || isinittype == 3) {
							goodsInformationHeightNO -= 22;
						}
						this.updateTextView("minjieId", -1, goodsInformationHeightNO,
								-1, -1, fontcolor, "敏捷：+" + mjbonusValue, true,
								layerid);
						this.updateTextView("minjieId_f", -1, goodsInformationHeightNO,
								-1, -1, null, "（+" + bbif.get(i).getBonusValue()
										+ "）", true, layerid);
						isrand = 1;
						mjbonusValue = 0;
						if (isrand == 0) {
							goodsInformationHeightNO += 22;
						}
						j++;
					}
					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				} else if (bbif.get(i).getBonusType() == 5) { // 防御奖励
					if (bbif.get(i).getIsInitType() == 1) { // 固定奖励类型
						fybonusValue = bbif.get(i).getBonusValue();
						if (bbif.get(i).getBonusValueType() == 0) { // 数值
							this.updateTextView(
									"fangyuId",
									-1,
									goodsInformationHeightNO,
									-1,
									-1,
									fontcolor,
									"防御：+"
											+ (int) (bbif.get(i).getBonusValue() * valueBonus),
									true, layerid);
						} else { // 百分比
							this.updateTextView("fangyuId", -1,
									goodsInformationHeightNO, -1, -1, null,
									"防御：+" + bbif.get(i).getBonusValue() + "%",
									true, layerid);

						}
						// Base defense records its type; flat and percentage handling match
						// attack.
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else if (bbif.get(i).getBonusValueType() == 0) { // 非百分比非固定奖励值
						fybonusValue = bbif.get(i).getBonusValue();
						this.updateTextView(
								"fangyuId",
								-1,
								goodsInformationHeightNO,
								-1,
								-1,
								fontcolor,
								"防御：+"
										+ (int) (bbif.get(i).getBonusValue() * valueBonus),
								true, layerid);
						j++;
					} else { // 防御随机百分比（非固定）
						if(fybonusValue != 0){
							fybonusValue = (int) (fybonusValue * valueBonus);
						}
						if (isrand == 0 || isinittype == 5) {
							goodsInformationHeightNO -= 22;
						}
						this.updateTextView("fangyuId", -1, goodsInformationHeightNO,
								-1, -1, fontcolor, "防御：+" + fybonusValue, true,
								layerid);
						this.updateTextView("fangyuId_f", -1, goodsInformationHeightNO,
								-1, -1, null, "（+" + bbif.get(i).getBonusValue()
										+ "%）", true, layerid);
						isrand = 1;
						fybonusValue = 0;
						if (isrand == 0) {
							goodsInformationHeightNO += 22;
						}
						j++;
					}
					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				} else if (bbif.get(i).getBonusType() == 9) { // 医疗奖励
					if (bbif.get(i).getIsInitType() == 1) { // 固定奖励类型
						ylbonusValue = bbif.get(i).getBonusValue();
						this.updateTextView("yiliaoId", -1,
								goodsInformationHeightNO, -1, -1, fontcolor,
								"医疗：+" + bbif.get(i).getBonusValue() + "%", true,
								layerid);
						isinittype = bbif.get(i).getBonusType();
						j++;
					} else {
						if (isrand == 0 || isinittype == 9) {
							goodsInformationHeightNO -= 22;
						}
						this.updateTextView("yiliaoId", -1, goodsInformationHeightNO,
								-1, -1, fontcolor, "医疗：+" + ylbonusValue + "%",
								true, layerid);
						this.updateTextView("yiliaoId_f", -1, goodsInformationHeightNO,
								-1, -1, null, "（+" + bbif.get(i).getBonusValue()
										+ "%）", true, layerid);
						isrand = 1;
						ylbonusValue = 0;
						if (isrand == 0) {
							goodsInformationHeightNO += 22;
						}
						j++;
					}
					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				} else if (bbif.get(i).getBonusType() == 8) { // 幸运奖励
					// Luck records its type and always takes a row of its own.
					isinittype = bbif.get(i).getBonusType();
					this.updateTextView("xingyunId", -1, goodsInformationHeightNO,
							-1, -1, null,
							"（幸运+" + bbif.get(i).getBonusValue() + "）", true,
							layerid);
					j++;
					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				}

			}
		}
		
		// The frame follows the cursor as in updateGoodsInformationNo: height cursor - 4, sides
		// cursor - 15, bottom pieces at cursor + 16.
		this.updateImageView("backageBjId", -1, -1,
				goodsInformationHeightNO - 4, -1, null, true, layerid);

		this.updateImageView("backageBjId_l", -1, -1,
				goodsInformationHeightNO - 4 - 11, -1, null, true, layerid);
		this.updateImageView("backageBjId_r", -1, -1,
				goodsInformationHeightNO - 4 - 11, -1, null, true, layerid);

		this.updateImageView("backageBjId_ld", -1, goodsInformationHeightNO + 16,
				-1, -1, null, true, layerid);
		this.updateImageView("backageBjId_rd", -1, goodsInformationHeightNO + 16,
				-1, -1, null, true, layerid);
		this.updateImageView("backageBjId_d", -1, goodsInformationHeightNO + 16, -1,
				-1, null, true, layerid);
		goodsInformationHeightNO = 0;
	}
	
	/** 设置当前所点击的对象。由出售物品对象转换而来 */
	public void setClickgoodSellToclickGood(BackSellVO clickgoodsell)
	{
		// 将出售物品对象转为物品栏对象
		Backpack backpack = new Backpack();
		// Copies a consignment entry into a new Backpack and stores it as clickgood, so the
		// donation confirm acts on this copy. Sell state is set to 1 and use state to 0, so
		// donating the whole stack sets the copy's quantity to 0 instead of deleting it.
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
		clickgood = backpack;
		
		// 通过物品栏的修改方法设置需要出售物品的UI
		updateClickGood(clickgood,"Backpack1",true);
	}

	/** 修改图片 */
	public void updateImageView(String id, float x, float y, int height,
			int width, String bitMapName, boolean visibility,
			String layerid) {
		// Applies only the values that differ from their sentinels: -1 for x, y, height and width
		// and null for the image name leave the current value. Visibility is always applied, and
		// the view is then passed to setImageView. Arguments run x, y, height, width, so (id, -1,
		// -1, -1, 35, ...) changes only the width.
		ImageView view = (ImageView) layers.get(layerid).viewMap.get(id);
		if (x != -1) {
			view.setX(x);
		}

		if (y != -1) {
			view.setY(y);
		}

		if (height != -1) {
			view.setHeight(height);
		}

		if (width != -1) {
			view.setWidth(width);
		}

		if (bitMapName != null) {
			view.setNewBitMapName(bitMapName);
		}

		view.setVisibility(visibility);
		this.setImageView(view);
	}

	/** 修改文字 */
	public void updateTextView(String id, float x, float y, int height,
			int width, String color, String text, boolean visibility,
			String layerid) {
		// Uses the same -1 and null sentinels. The color is a decimal int string parsed with
		// Integer.parseInt, such as "-256" or the toString of a stored color. Null text keeps the
		// current text, and visibility is always applied.
		TextView view = (TextView) layers.get(layerid).viewMap.get(id);

		if (x != -1) {
			view.setX(x);
		}

		if (y != -1) {
			view.setY(y);
		}

		if (height != -1) {
			view.setHeight(height);
		}

		if (width != -1) {
			view.setWidth(width);
		}

		if (color != null) {
			view.setColor(Integer.parseInt(color));
		}

		if (text != null) {
			view.setText(text);
		}

		view.setVisibility(visibility);
	}

	/** 新建文字 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, int gravity,
			boolean visibility, Layer layer) {
		// Sets every property, including gravity and visibility.
		TextView textView = new TextView();// 创建文字框对象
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

	/** 新建图片 */
	public void initImageView(String bitMapname, String id, float x, float y,
			int height, int width, boolean visibility, Layer layer) {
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

	/** 新建文字 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, boolean visibility, Layer layer) {
		// Sets no font size or gravity, so the TextView defaults apply.
		TextView textView = new TextView();// 创建文字框对象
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

	/** 新建文字 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontsize, boolean visibility,
			Layer layer) {
		// Sets font size and visibility but not gravity.
		TextView textView = new TextView();// 创建文字框对象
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

	/** 新建图片 */
	public void initImageView(String bitMapname, String id, float x, float y,
			int height, int width, Layer layer) {
		// Visibility is not set, so the ImageView default applies; the other image overload takes
		// it explicitly.
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);

		layer.addView(imageView);
	}

	/** 新建文字 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, Layer layer) {
		// Sets only text, position, size and color.
		TextView textView = new TextView();// 创建文字框对象
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setWidth(width);
		textView.setHeight(height);
		textView.setColor(color);

		layer.addView(textView);
	}

	/** 新建文字 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, Layer layer) {
		// Sets font size but neither gravity nor visibility.
		TextView textView = new TextView();// 创建文字框对象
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
	 * 添加TextView
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, int gravity,
			Layer layer) {
		// Sets font size and gravity but not visibility.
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
	public void clickGengDuo(int number)
	{
		// Numbers 0 to 5 pick ContributeList entries and 6 to 11 pick GangwarList entries at
		// number - 6, so bangzhan_wanjia_name3 (number 8) selects GangwarList.get(2). The chosen
		// list must be non-null and hold that index.
		gangwarcontributeVO = null;
		if(number >= 6)
		{
			gangwarcontributeVO = GangwarList.get(number-6);
		}
		else
		{
			gangwarcontributeVO = ContributeList.get(number);
		}
		
		// All five highlight backgrounds are cleared, so a freshly opened menu shows no action
		// selected.
		updateImageView("fc_privatetalk_bg", -1, -1, -1, -1, null, false, "GengDuoDialog");
		updateImageView("fc_sellgoods_bg", -1, -1, -1, -1, null, false, "GengDuoDialog");
		updateImageView("fc_addfriend_bg", -1, -1, -1, -1, null, false, "GengDuoDialog");
		updateImageView("fc_checkrole_bg", -1, -1, -1, -1, null, false, "GengDuoDialog");
		updateImageView("fc_compare_bg", -1, -1, -1, -1, null, false, "GengDuoDialog");
		
		layers.get("GengDuoDialog").setVisibility(true);
		// The add-friend label image is reset each time the menu opens.
		updateImageView("fc_addfriend", -1, -1, -1, -1, "chat_jiaweihaoyou.png", true, "GengDuoDialog");
	}
	public void updateGengDuoBG(String id)
	{
		// Clears all five highlights and then shows the one passed in, so exactly one action is
		// marked.
		updateImageView("fc_privatetalk_bg", -1, -1, -1, -1, null, false, "GengDuoDialog");
		updateImageView("fc_sellgoods_bg", -1, -1, -1, -1, null, false, "GengDuoDialog");
		updateImageView("fc_addfriend_bg", -1, -1, -1, -1, null, false, "GengDuoDialog");
		updateImageView("fc_checkrole_bg", -1, -1, -1, -1, null, false, "GengDuoDialog");
		updateImageView("fc_compare_bg", -1, -1, -1, -1, null, false, "GengDuoDialog");
		
		updateImageView(id, -1, -1, -1, -1, null, true, "GengDuoDialog");
	}
	/**
	 * 确认购买：扣除银两并发送购买请求
	 */
	public void allowBuy()
	{
		// Subtracts quantity times unit price from the local user's silver and saves it, then
		// sends buyGoods with para1 as
		// buyer@seller@sellId@goodsNumber@goodsType@count@total@functionType. clickgoodsell,
		// buynum and clickuserid must be set; for 3 items at 120 the silver drops by 360 and the
		// total field is 360.
		Parameter para = new Parameter();
		UserService us = new UserService();
		Users user = us.queryUser(UserData.userId);
		user.setUserSilver(user.getUserSilver()-buynum*clickgoodsell.getSellPrice());
		us.updateUser(user, true);
		
		para.setPara1(UserData.userId+"@"+clickuserid+"@"+clickgoodsell.getId()+"@"+clickgoodsell.getGoodsNumber()+"@"+clickgoodsell.getGoodsType()+"@"+
				buynum+"@"+(buynum*clickgoodsell.getSellPrice().longValue())+"@"+clickgoodsell.getFunctionType());
		
		MessageSend.sendMessage(ModelDriven
						.ConvertToSendObject("BackpackSellAction",
								"buyGoods", para));
	}
	/**
	 * Finds the view under the raw touch point, then filterClick hides the detail cards and the
	 * stall highlight before any handler runs. ACTION_DOWN only swaps close buttons to their
	 * pressed images; every action happens on ACTION_UP.
	 */
	@Override
	public void OnTouchMethod(MotionEvent event) {
		Parameter parameter = new Parameter();
		BackpackService bps = new BackpackService();
		ViewIdData viewIdData = null;
		viewIdData = returnClickedId(event.getRawX(), event.getRawY());
		filterClick(viewIdData);
		if (viewIdData != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {/////松开
				// The main close button works whatever panel is open.
				if (viewIdData.getId().equals("Gang_close")) {////关闭
					updateImageView("Gang_close", -1, -1, -1, -1,
							"btn_closeup.png", true, "HaveGang");
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
					GameActivity.gameActivity.uiView.doShowUIView();
				} else {
					if (layers.get("SellGoods").visibility == true) {///摆摊物品面板
						// Quantity field taps only open the edit box; onDraw applies the text
						// later.
						if(viewIdData.getId().equals("SellGood_numId_text")||viewIdData.getId().equals("SellGood_Enter4"))
							{/////文本框
							clickEditText=1;////文本框
							GameActivity.gameActivity.showEditText(false);
							}
						else if(!viewIdData.getId().equals("truebuy_bg_id")&&!viewIdData.getId().equals("truebuy_picture_id"))
						{
							// Any tap other than the buy button or the quantity field clears the
							// selection and its three fields and hides the highlight, including
							// taps on a cell, which then reselect below. A tap outside the grid
							// therefore leaves nothing selected.
							clickgoodsell=null;///每次点击选择之后，下次点击前 都重置
							TextView goodsname=(TextView)layers.get("SellGoods").viewMap.get("backpack_sellgoods_name_id");/////商品名字
							goodsname.setText("");
							TextView goodsprice=(TextView)layers.get("SellGoods").viewMap.get("backpack_sellgoods_price_id");/////商品价格
							goodsprice.setText("");
							TextView goodsnum=(TextView)layers.get("SellGoods").viewMap.get("SellGood_numId_text");////商品数量
							goodsnum.setText("");
							updateImageView("backpack_Goods_k_id", -1, -1, -1, -1, null, false, "SellGoods");
						}
						// Cell n, tapped on its picture or its quantity label, selects stall index
						// n - 1.
						if (viewIdData.getId().equals("backpack_1_id")||viewIdData.getId().equals("backpack_goods1_quantity_id")) {////第一个
							clickSellGood(0);
						}else if(viewIdData.getId().equals("backpack_2_id")||viewIdData.getId().equals("backpack_goods2_quantity_id")){////第2个
							clickSellGood(1);
						}else if(viewIdData.getId().equals("backpack_3_id")||viewIdData.getId().equals("backpack_goods3_quantity_id")){////第3个
							clickSellGood(2);
						}else if(viewIdData.getId().equals("backpack_4_id")||viewIdData.getId().equals("backpack_goods4_quantity_id")){////第4个
							clickSellGood(3);
						}else if(viewIdData.getId().equals("backpack_5_id")||viewIdData.getId().equals("backpack_goods5_quantity_id")){////第5个
							clickSellGood(4);
						}else if(viewIdData.getId().equals("backpack_6_id")||viewIdData.getId().equals("backpack_goods6_quantity_id")){////第6个
							clickSellGood(5);
						}else if(viewIdData.getId().equals("backpack_7_id")||viewIdData.getId().equals("backpack_goods7_quantity_id")){////第7个
							clickSellGood(6);
						}else if(viewIdData.getId().equals("backpack_8_id")||viewIdData.getId().equals("backpack_goods8_quantity_id")){////第8个
							clickSellGood(7);
						}else if(viewIdData.getId().equals("backpack_9_id")||viewIdData.getId().equals("backpack_goods9_quantity_id")){////第9个
							clickSellGood(8);
						}else if(viewIdData.getId().equals("backpack_10_id")||viewIdData.getId().equals("backpack_goods10_quantity_id")){////第10个
							clickSellGood(9);
						}else if(viewIdData.getId().equals("backpack_11_id")||viewIdData.getId().equals("backpack_goods11_quantity_id")){////第11个
							clickSellGood(10);
						}else if(viewIdData.getId().equals("backpack_12_id")||viewIdData.getId().equals("backpack_goods12_quantity_id")){////第12个
							clickSellGood(11);
						}else if(viewIdData.getId().equals("backpack_13_id")||viewIdData.getId().equals("backpack_goods13_quantity_id")){////第13个
							clickSellGood(12);
						}else if(viewIdData.getId().equals("backpack_14_id")||viewIdData.getId().equals("backpack_goods14_quantity_id")){////第14个
							clickSellGood(13);
						}else if(viewIdData.getId().equals("backpack_15_id")||viewIdData.getId().equals("backpack_goods15_quantity_id")){////第15个
							clickSellGood(14);
						}else if(viewIdData.getId().equals("backpack_16_id")||viewIdData.getId().equals("backpack_goods16_quantity_id")){////第16个
							clickSellGood(15);
						}else if(viewIdData.getId().equals("truebuy_bg_id")||viewIdData.getId().equals("truebuy_picture_id")){///点击购买
						// Buying needs a selection. The stall panel is hidden first; then the
						// owner check compares the member chosen in the menu with the player
						// before the confirm dialog is built from clickgoodsell and buynum.
						if(clickgoodsell!=null)
								{
							layers.get("SellGoods").setVisibility(false);
							if(gangwarcontributeVO.getUserId().equals(UserData.userId)){
								ConfirmDialogView.showMessage("不能购买自己的摆摊物品！", null,0);
							}else
							{showDialog(initConfirmBuyDialog());}
								}else
								{ConfirmDialogView.showMessage("请选择物品！", null,0);}
							
						}else if(viewIdData.getId().equals("chat_SellGoods_Close")){//关闭按钮
							updateImageView("chat_SellGoods_Close", -1, -1, -1, -1,
									"btn_closeup.png", true, "SellGoods");
							layers.get("SellGoods").setVisibility(false);
						}
					} else if (layers.get("Backpack1").visibility == true) {
						// While the donation grid is open, every tap first hides both detail
						// cards; a tapped cell reopens the right one.
						layers.get("GoodsInformationNo").setVisibility(false);
						layers.get("GemOrotherInformation").setVisibility(false);
						if (viewIdData.getId().equals("chat_backpack_insert_bg_id")
								|| viewIdData.getId().equals(
										"chat_backpack_insert_id")) {////点击捐赠
							// bagnumber stays empty until a cell holding an item is tapped.
							if (bagnumber.equals("")) {
								ConfirmDialogView.showMessage("请选择要捐赠的物品", null,0);
							} else {
							initConfirmContributeDialog();
							}
						}
						if (viewIdData.getId().equals("chat_backpack_Backpack1_id")
								|| viewIdData.getId().equals("chat_backpack_ring1_id")) {
							// Page tabs: tab 1 resets the offset to 0, while tabs 2 and 3 move it
							// to 16 or 32 only if the backpack holds more than that many items.
							clickBackpackId = 1;
							backpackimgid = 0;
							updateBackpack("Backpack1");
						} else if (viewIdData.getId().equals("chat_backpack_Backpack2_id")
								|| viewIdData.getId().equals("chat_backpack_ring2_id")) {
							clickBackpackId = 2;
							if (localbackpack != null && localbackpack.size() > 16) {
								backpackimgid = 16;
							}
							updateBackpack("Backpack1");
						} else if (viewIdData.getId().equals("chat_backpack_Backpack3_id")
								|| viewIdData.getId().equals("chat_backpack_ring3_id")) {/////第三个图标点击
							clickBackpackId = 3;
							if (localbackpack != null && localbackpack.size() > 32) {
								backpackimgid = 32;
							}
							updateBackpack("Backpack1");
						} else if (viewIdData.getId().equals("chat_backpack_Backpack4_id")
								|| viewIdData.getId().equals("chat_backpack_ring4_id")) {/////第4个图标点击，寄售区
							// Tab 4 loads the consignment list from BackpackSellService and shows
							// it.
							clickBackpackId = 4;
							BackpackSellService bss=new BackpackSellService();
							sellGoods=bss.QueryBackpackAndBackpackSell();
							updateBackpack("Backpack1");
						} else if (viewIdData.getId().equals("chat_backpack_1_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods1_quantity_id")) {////第一个
							// Each cell tap clears the previous choice first. On tab 4 the entry
							// is converted into clickgood; otherwise cell 1 maps to localbackpack
							// index backpackimgid. The highlight moves and the card opens only
							// when that index exists.
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>0){
								juanzengclickSelectKColor(1);
								clickgoodsellvo=sellGoods.get(0);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid) {
								juanzengclickSelectKColor(1);
								clickgood = localbackpack.get(backpackimgid);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_2_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods2_quantity_id")) {
							// Cells 2 to 16 follow the same pattern with index backpackimgid + n -
							// 1; cell 2 on page 2 is index 17.
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
								clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>1){
								juanzengclickSelectKColor(2);
								clickgoodsellvo=sellGoods.get(1);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack!= null
									&& localbackpack.size() > backpackimgid + 1) {
								juanzengclickSelectKColor(2);
								clickgood = localbackpack.get(backpackimgid + 1);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_3_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods3_quantity_id")) {/////第3个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
								clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>2){
								juanzengclickSelectKColor(3);
								clickgoodsellvo=sellGoods.get(2);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 2) {
								juanzengclickSelectKColor(3);
								clickgood = localbackpack.get(backpackimgid + 2);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_4_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods4_quantity_id")) {/////第4个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>3){
								juanzengclickSelectKColor(4);
								clickgoodsellvo=sellGoods.get(3);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 3) {
								juanzengclickSelectKColor(4);
								clickgood = localbackpack.get(backpackimgid + 3);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_5_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods5_quantity_id")) {/////第5个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>4){
								juanzengclickSelectKColor(5);
								clickgoodsellvo=sellGoods.get(4);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 4) {
								juanzengclickSelectKColor(5);
								clickgood = localbackpack.get(backpackimgid + 4);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_6_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods6_quantity_id")) {/////第6个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>5){
								juanzengclickSelectKColor(6);
								clickgoodsellvo=sellGoods.get(5);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 5) {
								juanzengclickSelectKColor(6);
								clickgood = localbackpack.get(backpackimgid + 5);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_7_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods7_quantity_id")) {/////第7个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>6){
								juanzengclickSelectKColor(7);
								clickgoodsellvo=sellGoods.get(6);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 6) {
								juanzengclickSelectKColor(7);
								clickgood = localbackpack.get(backpackimgid + 6);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_8_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods8_quantity_id")) {/////第8个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>7){
								juanzengclickSelectKColor(8);
								clickgoodsellvo=sellGoods.get(7);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 7) {
								juanzengclickSelectKColor(8);
								clickgood = localbackpack.get(backpackimgid + 7);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_9_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods9_quantity_id")) {/////第9个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>8){
								juanzengclickSelectKColor(9);
								clickgoodsellvo=sellGoods.get(8);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 8) {
								juanzengclickSelectKColor(9);
								clickgood = localbackpack.get(backpackimgid + 8);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_10_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods10_quantity_id")) {/////第10个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>9){
								juanzengclickSelectKColor(10);
								clickgoodsellvo=sellGoods.get(9);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 9) {
								juanzengclickSelectKColor(10);
								clickgood = localbackpack.get(backpackimgid + 9);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_11_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods11_quantity_id")) {/////第11个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>10){
								juanzengclickSelectKColor(11);
								clickgoodsellvo=sellGoods.get(10);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 10) {
								juanzengclickSelectKColor(11);
								clickgood = localbackpack.get(backpackimgid + 10);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_12_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods12_quantity_id")) {/////第12个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>11){
								juanzengclickSelectKColor(12);
								clickgoodsellvo=sellGoods.get(11);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 11) {
								juanzengclickSelectKColor(12);
								clickgood = localbackpack.get(backpackimgid + 11);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_13_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods13_quantity_id")) {/////第13个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>12){
								juanzengclickSelectKColor(13);
								clickgoodsellvo=sellGoods.get(12);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 12) {
								juanzengclickSelectKColor(13);
								clickgood = localbackpack.get(backpackimgid + 12);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_14_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods14_quantity_id")) {/////第14个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>13){
								juanzengclickSelectKColor(14);
								clickgoodsellvo=sellGoods.get(13);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 13) {
								juanzengclickSelectKColor(14);
								clickgood = localbackpack.get(backpackimgid + 13);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_15_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods15_quantity_id")) {/////第15个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>14){
								juanzengclickSelectKColor(15);
								clickgoodsellvo=sellGoods.get(14);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 14) {
								juanzengclickSelectKColor(15);
								clickgood = localbackpack.get(backpackimgid + 14);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_16_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods16_quantity_id")) {/////第16个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>15){
								juanzengclickSelectKColor(16);
								clickgoodsellvo=sellGoods.get(15);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 15) {
								juanzengclickSelectKColor(16);
								clickgood = localbackpack.get(backpackimgid + 15);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_close")) {
							// Closing the grid hides only Backpack1; the main panel stays as it
							// is.
							layers.get("Backpack1").setVisibility(false);
						}else if (viewIdData.getId().equals("ccd_confirm_bg")||viewIdData.getId().equals("ccd_confirm")) {////捐赠 界面   确认 捐赠
							// Only goods type 1 and types -3 through -8 may be donated; any other
							// type gets a message, and the dialog closes either way.
							if(goodstype==1||goodstype==-3||goodstype==-5||goodstype==-4||goodstype==-6||goodstype==-7||goodstype==-8)
							{
							// Donating part of a stack lowers the stored quantity, so 5 held and 2
							// donated leaves 3. Donating all of it deletes the entry unless it is
							// on sale or in use, in which case its quantity becomes 0.
							if(clickgood.getGoodsQuality()-Integer.parseInt(juanzengnumber)>0)
							{
								clickgood.setGoodsQuality(clickgood.getGoodsQuality()-Integer.parseInt(juanzengnumber));////修改包裹数量
								bps.updateBackpack(clickgood, false, 0);
						} else {
							////消除物品
							if (clickgood.getGoodsSellState() != 1
									&& clickgood.getGoodsUseState() != 1) {
								bps.deleteBackpackGood(clickgood, false);
							} else {
								clickgood.setGoodsQuality(0);
							}
						}
						// The backpack is reloaded and the grid redrawn so the new quantity shows
						// before the request is sent.
						BackpackService bs = new BackpackService();
						localbackpack = bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
						updateBackpack("Backpack1");
						layers.get("Backpack1").setVisibility(true);
						GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
						// Request parameters are para1 userId@backpackEntryId and para2
						// manorId@count; donating 2 makes para2 end in @2.
						parameter.setPara1(UserData.userId+"@"+clickgood.getId());
						parameter.setPara2(GangManorList.get(0).getGangManorId()+"@"+juanzengnumber);
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction",
								"juanzengGoodsInformation", parameter));
							}else
							 {ConfirmDialogView.showMessage("抱歉，此物品不可捐赠！", null, 0);}
							layers.get("ConfirmContributeDialog").setVisibility(false);
						}else if (viewIdData.getId().equals("ccd_cancel_bg")
								|| viewIdData.getId().equals("ccd_cancel")) {////捐赠 界面   取消捐赠
							layers.get("ConfirmContributeDialog").setVisibility(false);
						}else if(viewIdData.getId().equals("ccd_Enter4")||viewIdData.getId().equals("ccd_number"))
						{  ///进入到 输入捐赠数量
							// Opens the edit box for the donation count; juanzengnum applies it
							// once input finishes.
							clickEditText = 2;
							GameActivity.gameActivity.showEditText(true);
						}else if (viewIdData.getId().equals("juanzeng_confirm_bg")||viewIdData.getId().equals("juanzeng_confirm")) ///确认 数量 捐赠
						{
							// Closes the message dialog, advances activity task 7 if it is active,
							// then asks the server for fresh contribution data.
							closeDialog();
							////活动任务7的进度
							List<UserInstancingState> stateList = new ArrayList<UserInstancingState>();
							List<UserInstancingProgress> progressList = new ArrayList<UserInstancingProgress>();
							UserInstancingStateService uiss = new UserInstancingStateService();
							UserInstancingState userInstancingState = uiss
									.queryUserInstancingStateAsuseridAndnumber(7 + "");
							if (userInstancingState != null) {
								UserInstancingProgressService uips = new UserInstancingProgressService();
								List<UserInstancingProgress> userInstancingProgressList=uips.queryUserInstancingProgressAsuseridAndnumber(7+"");
								if (userInstancingProgressList != null) {
									
								// Only task state 2 changes progress. If the first progress record
								// has expand and goal both "1", both become "2" and the state
								// moves to 3; otherwise goal becomes "1" and expand "2". The
								// progress record is queued in either case.
								if(userInstancingState.getActivityState()==2){
									UserInstancingProgress process = userInstancingProgressList.get(0);
									if(process.getExpand().equals("1") && process.getGoalNumber().equals("1"))
									{
										if(userInstancingState.getActivityState()==2)
										{
											process.setGoalNumber("2");
											process.setExpand("2");
											userInstancingState.setActivityState(3);
											stateList.add(userInstancingState);
										}
									}else{
										process.setGoalNumber("1");
										process.setExpand("2");
									}	
									progressList.add(process);
								}
								}
							}
								GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
								
								parameter.setPara1(UserData.userId);
								parameter.setPara2(GangManorList.get(0).getGangManorId()+"");
								MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction",
										"gangwarContributeInformation", parameter));
								// The task update is sent only when a state or progress record was
								// queued.
								if(stateList.size()>0||progressList.size()>0){
								//修改实例状态
								UserInstancingSynchro userInstancingSynchro = new UserInstancingSynchro();
								userInstancingSynchro.setRequestSource("gang");
								userInstancingSynchro.setStateList(stateList);
								userInstancingSynchro.setProgressList(progressList);
								MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction",
										"doUpdateInstancingState", userInstancingSynchro));
								}
						}
					} else {////功能面板
					// Main panel rows: donation names map to 0 to 5 and gang-war player names to 6
					// to 11 in clickGengDuo.
					if(viewIdData.getId().equals("juanzeng_name1"))
					{
					clickGengDuo(0);
					}else if(viewIdData.getId().equals("juanzeng_name2"))
					{
					clickGengDuo(1);
					}else if(viewIdData.getId().equals("juanzeng_name3"))
					{
					clickGengDuo(2);
					}else if(viewIdData.getId().equals("juanzeng_name4"))
					{
					clickGengDuo(3);
					}else if(viewIdData.getId().equals("juanzeng_name5"))
					{
					clickGengDuo(4);
					}else if(viewIdData.getId().equals("juanzeng_name6")){
					clickGengDuo(5);
					}else if(viewIdData.getId().equals("bangzhan_wanjia_name1")){
						clickGengDuo(6);
					}else if(viewIdData.getId().equals("bangzhan_wanjia_name2")){
					clickGengDuo(7);
					}else if(viewIdData.getId().equals("bangzhan_wanjia_name3")){
					clickGengDuo(8);
					}else if(viewIdData.getId().equals("bangzhan_wanjia_name4")){
					clickGengDuo(9);	
					}else if(viewIdData.getId().equals("bangzhan_wanjia_name5")){
					clickGengDuo(10);	
					}else if(viewIdData.getId().equals("bangzhan_wanjia_name6")){
					clickGengDuo(11);
					}else if(viewIdData.getId().equals("fc_close")){////关闭
					layers.get("GengDuoDialog").setVisibility(false);
					} else if(viewIdData.getId().equals("fc_privatetalk")||viewIdData.getId().equals("fc_privatetalk_bg"))
						{//私聊
						updateGengDuoBG("fc_privatetalk_bg");
						// Chatting with oneself is refused. Otherwise this UI closes and a
						// ChatShareLayout opens for the chosen member, given
						// userId@logo@name@manorId and this layout's type name.
						if(UserData.userId.equals(gangwarcontributeVO.getUserId())){
							ConfirmDialogView.showMessage("不能与自己私聊！", null,0);
						}else{
							
							closeUI();
							GameActivity.gameActivity.gameHandler
									.sendEmptyMessage(14);
							GameActivity.gameActivity.uiView.gameFrame
									.setUI(new ChatShareLayout(1,gangwarcontributeVO.getUserId()+"@"+gangwarcontributeVO.getMemberLogo()+"@"+gangwarcontributeVO.getUserName()+"@"+gangwarcontributeVO.getGangManorId(), "GangMaterialDonationsLayout"));///建立私聊
							
							GameActivity.gameActivity.uiView.doDismissUIView(true);
						}
						}else if(viewIdData.getId().equals("fc_sellgoods_bg")||viewIdData.getId().equals("fc_sellgoods")){///向他购买物品	
							updateGengDuoBG("fc_sellgoods_bg");
							// Requests that member's stall items by user id; the menu closes
							// straight away.
							if(gangwarcontributeVO!=null){////发送aroundSellGoodsInformation，进入周围摆摊面板（根据其他玩家userId查询)
								GameActivity.gameActivity.gameHandler
								.sendEmptyMessage(14);
								parameter.setPara1(gangwarcontributeVO.getUserId());
								MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
										"BackpackSellAction", "aroundSellGoodsInformation",
										parameter));
							}
							layers.get("GengDuoDialog").setVisibility(false);
						}else if(viewIdData.getId().equals("fc_addfriend_bg")||viewIdData.getId().equals("fc_addfriend")){///加好友
								updateGengDuoBG("fc_addfriend_bg");
								// Adding oneself is refused; otherwise the general dialog opens as
								// kind 2 with id@name@logo@level.
								if(UserData.userId.equals(gangwarcontributeVO.getUserId())){
									ConfirmDialogView.showMessage("自己不能添加自己为好友！", null,0);
								}else{
								showDialog(initGeneral(gangwarcontributeVO.getUserId()+"@"+gangwarcontributeVO.getUserName()+"@"+gangwarcontributeVO.getMemberLogo()+"@"+gangwarcontributeVO.getMemberLevel(),2));///高级通用弹窗
								}
						}else if(viewIdData.getId().equals("checkRole_close")){///查看角色关闭
							closeDialog();
						}else if(viewIdData.getId().equals("fc_checkrole_bg")||viewIdData.getId().equals("fc_checkrole")){///查看角色
							updateGengDuoBG("fc_checkrole_bg");
							// Sends a Checkrole request with the member's user id.
							if(gangwarcontributeVO!=null){
								parameter.setPara1(gangwarcontributeVO.getUserId());////进入查看角色
								MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserAction","Checkrole",parameter));
							}
					}else if(viewIdData.getId().equals("fc_compare_bg")||viewIdData.getId().equals("fc_compare")){///对比战力
							updateGengDuoBG("fc_compare_bg");
							// Compare opens the general dialog as kind 5 with the same
							// id@name@logo@level string.
							showDialog(initGeneral(gangwarcontributeVO.getUserId()+"@"+gangwarcontributeVO.getUserName()+"@"+gangwarcontributeVO.getMemberLogo()+"@"+gangwarcontributeVO.getMemberLevel(),5));///高级通用弹窗
						}else if(viewIdData.getId().equals("general_confirm_bg")||viewIdData.getId().equals("general_confirm")){///通用确认
							// Kind 2 adds a friend only if no friend record links the two ids. The
							// new record's id is the player id followed by a random UUID. On save,
							// one notice is stored locally for the player and a matching notice
							// for the other player goes out through chatSystemInput, both as talk
							// type 4 with sender fields "0".
							if(showdialognumber==2){///添加好友
								FriendService fd=new FriendService();
								List<Friend> friendlist = fd.queryFriendAsUserIdAndfriendUserId(
										UserData.userId, gangwarcontributeVO.getUserId());
								if (friendlist == null) {
									Friend  friend= new Friend();
										friend.setId(UserData.userId+UUID.randomUUID());
										friend.setUserId(UserData.userId);
										friend.setFriendUserId(gangwarcontributeVO.getUserId());
										friend.setFriendUserName(gangwarcontributeVO.getUserName());
										friend.setFriendUserLogo(gangwarcontributeVO.getMemberLogo());
										friend.setLevel(gangwarcontributeVO.getMemberLevel());
										if(fd.saveFriend(friend)){
											ConfirmDialogView.showMessage("添加成功！", null,0);
											/////双向消息给其他玩家说，消息****系统---你将****加为好友。。。***系统--- ***将你加为好友！
											TalkService ts=new TalkService();
											TalkContent talk = new TalkContent();
											talk.setTalkType(4);
											talk.setSenderId("0");
											talk.setSenderName("0");
											talk.setSenderLogo("0");
											talk.setSendContent("你将"+gangwarcontributeVO.getUserName()+"加为好友！");
											talk.setReceiverId(UserData.userId);
											talk.setSenderLevel(0);
											ts.saveTalkContent(TalkUtil.encodeEditText(talk));
											TalkContent talk1 = new TalkContent();
											talk1.setTalkType(4);
											talk1.setSenderId("0");
											talk1.setSenderName("0");
											talk1.setSenderLogo("0");
											talk1.setSendContent(UserData.userName+"将你加为好友！");
											talk1.setReceiverId(gangwarcontributeVO.getUserId());
											talk1.setSenderLevel(0);
											MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
													"UserAction", "chatSystemInput",TalkUtil.encodeEditText(talk1)));/////发送
										}else{
											ConfirmDialogView.showMessage("添加失败！", null,0);
										}
								}else{////已是好友提示
									ConfirmDialogView.showMessage("此人已是你的好友！", null,0);
								}
							}else if(showdialognumber==5){////对比战力
								// Kind 5 starts a battle between the player and the chosen member
								// through BattleAction.
								BattleAction battleAction=new BattleAction();
								battleAction.doReadyForBattle(1, 3,UserData.userId, gangwarcontributeVO.getUserId(), null);
							}
							// The dialog closes for every kind.
							closeDialog();
						}else if(viewIdData.getId().equals("general_cancel_bg")||viewIdData.getId().equals("general_cancel")){////取消
							closeDialog();
						}else if(viewIdData.getId().equals("cbd_confirm_bg")||viewIdData.getId().equals("cbd_confirm")){////确认购买
							UserService us=new UserService();
							Users user=us.queryUser(UserData.userId);
							if(user!=null){
								if(gangwarcontributeVO.getUserId().equals(UserData.userId)){
									ConfirmDialogView.showMessage("无法购买自己的物品！", null,0);
								}else if(user.getUserSilver()>buynum*clickgoodsell.getSellPrice()){
									BackpackService bs=new BackpackService();
									List<Backpack> back=bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
									clickuserid="";
									clickuserid=gangwarcontributeVO.getUserId();
									if(back!=null){
										if(back.size()>=48){
											ConfirmDialogView.showMessage("背包已满！", null,0);
										}else if(clickgoodsell.getGoodsQuality()+buynum>99){
											ConfirmDialogView.showMessage("携带物品上限不能超过99个！", null,0);
										}else{
											// The trade request carries only the seller id and the
											// sell entry id.
											parameter.setPara1(clickuserid);
											parameter.setPara2(clickgoodsell.getId());
											MessageSend.sendMessage(ModelDriven.ConvertToSendObject("TradeStateAction",
													"allowBuy", parameter));
										}
									}else{
										parameter.setPara1(clickuserid);
										parameter.setPara2(clickgoodsell.getId());
										MessageSend.sendMessage(ModelDriven.ConvertToSendObject("TradeStateAction",
												"allowBuy", parameter));
									}
								}else{
									ConfirmDialogView.showMessage("银两不足！", null,0);
								}
							}else{
								ConfirmDialogView.showMessage("购买失败！", null,0);
							}
							closeDialog();
						}else if(viewIdData.getId().equals("cbd_cancel_bg")||viewIdData.getId().equals("cbd_cancel")){////取消购买
							closeDialog();
						}else if(viewIdData.getId().equals("juanzeng_bg")||viewIdData.getId().equals("juanzeng")){////打开捐赠背包
							// Opening the donation grid reloads the backpack and starts with tab 1
							// highlighted.
							BackpackService bs=new BackpackService();
							localbackpack=bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
							// The page offset backpackimgid is reset to page 1 as well.
							backpackimgid=0;
							clickBackpackId=1;
							updateBackpack("Backpack1");
							layers.get("Backpack1").setVisibility(true);
						}
					}
				}
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {/////按下
				// Pressed images only; the matching ACTION_UP restores the normal image and acts.
				if (viewIdData.getId().equals("Gang_close")) {
					updateImageView("Gang_close", -1, -1, -1, -1,
							"btn_closedown.png", true, "HaveGang");
				}
			else if(viewIdData.getId().equals("chat_SellGoods_Close")){//关闭按钮
				updateImageView("chat_SellGoods_Close", -1, -1, -1, -1,
						"btn_closedown.png", true, "SellGoods");
			}
			}
		}
	
		
	}	
	
	/** 出售物品数量 */
	public void edittext() {
		// Applies a typed purchase quantity. The field first shows the typed text; non-numeric
		// text or a value above the stack on sale resets it to the full stack with a message, and
		// only a valid non-zero number replaces buynum. Typing 5 for a stack of 3 shows 3 and
		// leaves buynum unchanged.
		TextView number = (TextView) layers.get("SellGoods").viewMap
				.get("SellGood_numId_text");
		number.setText(EditTextView.text.toString());
		String num = number.getText();
		if (!MathUtil.isNumeric(num)) {
			number.setText(clickgoodsell.getSellQuality() + "");
			ConfirmDialogView.showMessage("数量必须为数字！", null, 0);
		} else if (Integer.parseInt(num) > clickgoodsell.getSellQuality()) {
			number.setText(clickgoodsell.getSellQuality() + "");
			ConfirmDialogView.showMessage("数量不能超过限制！", null, 0);
		} else if (num == null || num.equals("") || num.equals("0")) {
			ConfirmDialogView.showMessage("请输入购买数量！", null, 0);
		} else {
			buynum = Integer.parseInt(num);
		}
	}

	/** 捐赠物品数量 */
	public void juanzengnum() {
		// Applies the donation count with the same checks against the chosen item's quantity.
		// Unlike edittext, the field text changes only when the value is accepted or reset, and
		// juanzengnumber is set only on acceptance.
		TextView number = (TextView) layers.get("ConfirmContributeDialog").viewMap
				.get("ccd_number");
		String num = EditTextView.text.toString();
		if (!MathUtil.isNumeric(num)) {
			number.setText(clickgood.getGoodsQuality() + "");
			ConfirmDialogView.showMessage("数量必须为数字！", null, 0);
		} else if (Integer.parseInt(num) > clickgood.getGoodsQuality()) {
			number.setText(clickgood.getGoodsQuality() + "");
			ConfirmDialogView.showMessage("数量不能超过限制！", null, 0);
		} else if (num == null || num.equals("") || num.equals("0")) {
			ConfirmDialogView.showMessage("请输入捐赠数量！", null, 0);
		} else {
			number.setText(num);
			juanzengnumber = num;
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Polls the shared input-finished flag every frame. Clearing the flag first means each
		// finished input is applied once, to the field that clickEditText recorded.
		super.onDraw(canvas);
		if (EditTextView.isInputFinish) {
			EditTextView.isInputFinish = false;
			if (clickEditText == 1) {
				edittext();
			} else if (clickEditText == 2) {
				juanzengnum();
			}
			clickEditText = 0;
		}

	}

	@Override
	public void filterClick(ViewIdData viewIdData) {
		// Runs before each touch is handled. Each open detail card closes when the touch hits
		// nothing or a view in another layer, so tapping inside a card keeps it open. The stall
		// highlight is hidden on every touch, and clickSellGood shows it again when a cell is
		// selected.
		super.filterClick(viewIdData);
		if (layers.get("GoodsInformationNo").isVisibility()) {
			// 物品信息
			if (viewIdData == null) {
				layers.get("GoodsInformationNo").setVisibility(false);
			} else if (viewIdData != null
					&& !viewIdData.getLayId().equals("GoodsInformationNo")) {
				layers.get("GoodsInformationNo").setVisibility(false);
			}
		}
		// 宝石和其他 物品信息
		if (layers.get("GemOrotherInformation").isVisibility()) {
			if (viewIdData == null) {
				layers.get("GemOrotherInformation").setVisibility(false);
			} else if (viewIdData != null
					&& !viewIdData.getLayId().equals("GemOrotherInformation")) {
				layers.get("GemOrotherInformation").setVisibility(false);
			}
		}
		// 退出宠物信息界面
		if (layers.get("SellPetInformation").isVisibility()) {
			if (viewIdData == null) {
				layers.get("SellPetInformation").setVisibility(false);
			} else if (viewIdData != null
					&& !viewIdData.getLayId().equals("SellPetInformation")) {
				layers.get("SellPetInformation").setVisibility(false);
			} 
		}
		updateImageView("backpack_Goods_k_id", -1, -1, -1, -1, null, false,
				"SellGoods");

	}
}
