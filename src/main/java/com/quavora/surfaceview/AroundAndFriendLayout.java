/*
 * Shows a page listing either the players within the current screen area of the user's map or the
 * user's friends, eight per page. Each card has a team-up button and a "more" menu that opens
 * private chat, shows the player's stall goods, adds or deletes a friend, inspects the role, or
 * starts a spar. The constructor runs initData to build every layer, hidden where needed; the
 * update methods later refill and show those layers by id, so they depend on initData having run.
 * OnTouchMethod routes each release by view id, using selcet, currPage, clickActor/clickFriend,
 * clickgoodsell, buynum and showdialognumber. The stall flow goes from the "more" menu to the
 * 16-slot grid, then a detail popup, then the confirm-buy dialog.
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
import com.quavora.po.GoodsBonusInformation;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.po.Users;
import com.quavora.service.ActorService;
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
import com.quavora.vo.Actor;
import com.quavora.vo.BackSellVO;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;
import com.quavora.vo.TalkContent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

//周围玩家和好友页面
public class AroundAndFriendLayout extends UILayout {
	/**
	 * Horizontal shift subtracted from every x in the SellGoods layer, so the grid coordinates
	 * written as 408 and up land near the left edge. For example, slot 1's box is at 408 - 368 =
	 * 40.
	 */
	private int sell_X = 368;
	/**
	 * Left shift subtracted from the x of the frame, tabs and the eight player cards. The frame
	 * background, for example, sits at 43 - 20 = 23.
	 */
	private int X = 20;
	/**
	 * Set to 1 when the quantity box in the stall is tapped. onDraw checks it once text entry
	 * finishes, sends the text to edittext, then sets it back to 0, so input typed for any other
	 * purpose is ignored.
	 */
	private int clickEditText = 0;
	/**
	 * The friends list, null until the friends tab is tapped or a friend is deleted. It is indexed
	 * by currPage * 8 + card number whenever selcet is 2.
	 */
	private List<Friend> friends;
	/**
	 * The nearby players, queried in the constructor and again on each tap of the around tab. It
	 * is indexed the same way as friends when selcet is 1.
	 */
	private List<Actor> aroundPlayer;

	/**
	 * Which list is on screen: 1 means nearby players and 2 means friends. updateAround and
	 * updateFriends set it, and every card, menu and dialog handler reads it to pick clickActor or
	 * clickFriend.
	 */
	private int selcet = 0;
	/**
	 * Page count of the current list, never below 1 after an update. The next-page handler only
	 * advances while currPage + 1 < maxPage.
	 */
	private int maxPage = 0;
	/**
	 * Zero-based page index, reset to 0 whenever a tab is tapped or the friend list is reloaded
	 * after a deletion.
	 */
	private int currPage = 0;
	/**
	 * Quantity to buy. clickSellGood sets it to the full listed quantity, and edittext overwrites
	 * it only with a valid number. The confirm dialog, the silver check and allowBuy all multiply
	 * it by the unit price.
	 */
	private int buynum = 0;
	/**
	 * Running y position used while stacking rows in the three detail popups. Every init and
	 * update method that uses it starts from its own base value and sets it back to 0 at the end,
	 * so no layout depends on the previous one.
	 */
	private int goodsInformationHeightNO = 0;
	/**
	 * The sale items of the player being inspected, set by updateBackpack. clickSellGood reads
	 * entry N-1 for slot N; a null list leaves all 16 slots empty.
	 */
	private List<BackSellVO> backpackSell = null;
	/**
	 * The seller's user record from the same RoleInformation; its nickname and logo fill the stall
	 * header.
	 */
	private Users userBySell = null;
	/**
	 * The stall item currently selected, or null when none is. The confirm-buy dialog, the pet
	 * popup, edittext and the buy checks all read it, so it must be set before those run.
	 */
	private BackSellVO clickgoodsell = null;
	/**
	 * Nearby player whose card button was tapped last; clickGengDuo and clickZuDui clear it and
	 * clickFriend together before setting one of them.
	 */
	private Actor clickActor = null;
	/**
	 * Friend whose card button was tapped last; it is set only while selcet is 2.
	 */
	private Friend clickFriend = null;
	/**
	 * Mode of the dialog built by initGeneral. The general-confirm handler branches on it: 1
	 * deletes a friend, 2 adds one, 3 and 4 send team requests, and 5 starts a spar.
	 */
	private int showdialognumber = 0;
	/**
	 * Fifth '@' field of the player string, stored only in mode 4. On confirm, "5" opens the
	 * team-full dialog, "6" sends a join request and "7" shows a message.
	 */
	private String iscompanion = "";
	/**
	 * Allows only one pending team-up tap at a time. A team-up tap sets it to false, and only the
	 * general dialog's confirm in modes 3 and 4 or its cancel sets it back to true.
	 */
	private boolean isshowZudui = true;
	/**
	 * Id of the other player in a team request or purchase. The buy-confirm handler fills it
	 * before sending, and allowBuy reads it, so a purchase must pass through that handler first.
	 */
	private String clickuserid = "";
	/**
	 * Nickname of the other player in a team request, sent next to clickuserid.
	 */
	private String clickname = "";

	/**
	 * All layers are built before any query, because updateAround looks up card layers "1" to "8"
	 * and the "aroundAndFriend" layer by id.
	 */
	public AroundAndFriendLayout() {
		uiType = "AroundAndFriendLayout";
		initData();
		ActorService as = new ActorService();
		// The search rectangle starts at the absolute map offset and spans 800 by 480 standard
		// units converted to pixels. For example, an offset of (-1200, -300) gives minX 1200 and
		// minY 300, with the maxima adding getStandardPixel_X(800) and getStandardPixel_Y(480).
		float minX = Math.abs(UserData.actor.getMapPosOffsetX());
		float minY = Math.abs(UserData.actor.getMapPosOffsetY());
		float maxX = Math.abs(UserData.actor.getMapPosOffsetX())
				+ GameActivity.gameActivity.getStandardPixel_X(800.0F);
		float maxY = Math.abs(UserData.actor.getMapPosOffsetY())
				+ GameActivity.gameActivity.getStandardPixel_Y(480.0F);

		// The bounds and city number go to the query as strings; concatenating a float yields text
		// such as "1200.0".
		aroundPlayer = as.queryActorAsmapxAndmapy(minX + "", maxX + "", minY
				+ "", maxY + "", UserData.actor.cityNumber + "");
		// This opens the page on the nearby tab, sets selcet to 1 and highlights that tab.
		updateAround();
	}

	/**
	 * Builds the main frame, the eight hidden player cards, the stall grid, the three detail
	 * popups and the "more" menu. Each becomes a layer whose id the later lookups depend on.
	 */
	public void initData() {
		initAroundAndFriend();
		initPlayer1();
		initPlayer2();
		initPlayer3();
		initPlayer4();
		initPlayer5();
		initPlayer6();
		initPlayer7();
		initPlayer8();
		initBackpack();
		initGoodsInformationNo();
		initGemOrOther();
		initSellPetInformation();
		initFriendAndTalkDialogView();
	}

	// 背景界面
	public void initAroundAndFriend() {
		// The view ids created here (tab rings and icons, page arrows, "page_id" and the close
		// button) are the ones OnTouchMethod and updateAroundAndFriend look up in the
		// "aroundAndFriend" layer.
		Layer layer = new Layer();
		layer.setId("aroundAndFriend");
		//背景
		initImageView("gang_bg.png", null, 43 - X, 29, 445, 683, layer);
		//上边框
		initImageView("gang_border2.png", null, 33 - X, 20, 73, 76, layer);
		// After x and y, these helpers take height and then width, so 4, 550 is a strip 4 tall and
		// 550 wide.
		initImageView("gang_border6u.png", null, 111 - X, 29, 4, 550, layer);
		initImageView("gang_border1.png", null, 663 - X, 20, 73, 76, layer);
		//下边框
		initImageView("gang_border5l.png", null, 43 - X, 90, 371, 4, layer);
		initImageView("gang_border5r.png", null, 725 - X, 90, 371, 4, layer);
		initImageView("gang_border4.png", null, 43 - X, 459, 17, 18, layer);
		initImageView("gang_border3.png", null, 710 - X, 459, 17, 18, layer);
		initImageView("gang_border6d.png", null, 62 - X, 473, 4, 651, layer);
		//背包
		initImageView("backpack_On.png", null, 330 - X, 15, 28, 117, layer);
		//周围
		initImageView("zhouwei_up.png", null, 342 - X, 18, 19, 88, layer);
		// The nearby tab starts with the larger ring (57 by 61) and the friends tab with the
		// smaller one (48 by 51); updateAroundAndFriend swaps these sizes and positions when the
		// tab changes.
		initImageView("backpack_ring1.png", "zhouweiwanjia_quan_bg_id", 53 - X,
				73, 57, 61, layer);
		initImageView("zhouwei_zhouwei1.png", "zhouweiwanjia_id", 61 - X, 81,
				43, 47, layer);
		//好友
		initImageView("backpack_ring2.png", "haoyou_quan_bg_id", 58 - X, 182,
				48, 51, layer);
		initImageView("zhouwei_hao0.png", "haoyou_id", 62 - X, 198, 22, 42,
				layer);
		//上一页
		initImageView("zhouwei_shang.png", "lastpage_id", 71 - X, 305, 23, 22,
				layer);
		// updateAround and updateFriends replace this text with "current/max", for example "1/3".
		initTextView("2/20", "page_id", 71 - X, 353, 21, 100, Color.WHITE, 10,
				layer);
		//下一页
		initImageView("zhouwei_xia.png", "nextpage_id", 71 - X, 395, 23, 22,
				layer);
		// On touch-down this image switches to the pressed image; on release the page closes and
		// the main UI view is shown again.
		initImageView("btn_closeup.png", "chat_backpack_close", 695 - X, 20,
				52, 53, layer);
		addLayer(layer);
	}

	/**
	 * The cards sit in two columns (x 130 and 414 before the shift) and four rows (y 47, 153, 260,
	 * 367). Each card's layer id is its slot number, and its view ids carry the prefix playerN_.
	 */
	public void initPlayer1() {
		Layer layer = new Layer();
		// The id "1" is what updateAround builds from its slot index, as i + 1 + "", to toggle
		// this card.
		layer.setId("1");
		//背景
		initImageView("zhouwei_bg.png", null, 130 - X, 47, 102, 270, layer);
		//logo
		initImageView("zhouwei_head1.png", "player1_logo_id", 143 - X, 53, 63,
				63, layer);
		initImageView("team_nicheng.png", null, 228 - X, 61, 19, 40, layer);
		initTextView("我是用户名", "player1_name_id", 272 - X, 60, 21, 100,
				Color.WHITE, 10, layer);
		initImageView("team_dengji.png", null, 136 - X, 120, 20, 43, layer);
		initTextView("23级", "player1_level_id", 180 - X, 120, 21, 100,
				Color.WHITE, 10, layer);
		//按钮
		initImageView("zhouwei_press1.png", "player1_zudui_bg_id", 228 - X, 90,
				46, 73, layer);
		initImageView("zhouwei_upzudui.png", "player1_zudui_id", 241 - X, 104,
				19, 49, layer);

		initImageView("zhouwei_press1.png", "player1_gengduo_bg_id", 315 - X,
				90, 46, 73, layer);
		initImageView("zhouwei_upgengduo.png", "player1_gengduo_id", 332 - X,
				104, 20, 39, layer);
		addLayer(layer);
		// Cards start hidden so that slots with no player are not drawn; the update methods show
		// only the slots that have entries.
		layers.get("1").setVisibility(false);
	}

	/**
	 * Right-column card on the first row; its ids use the prefix player2_.
	 */
	public void initPlayer2() {
		Layer layer = new Layer();
		layer.setId("2");
		initImageView("zhouwei_bg.png", null, 414 - X, 47, 102, 270, layer);
		initImageView("zhouwei_head1.png", "player2_logo_id", 428 - X, 53, 63,
				63, layer);
		initImageView("team_nicheng.png", null, 513 - X, 61, 19, 40, layer);
		initTextView("我是用户名", "player2_name_id", 557 - X, 60, 21, 100,
				Color.WHITE, 10, layer);
		initImageView("team_dengji.png", null, 423 - X, 120, 20, 43, layer);
		initTextView("23级", "player2_level_id", 467 - X, 120, 21, 100,
				Color.WHITE, 10, layer);
		initImageView("zhouwei_press1.png", "player2_zudui_bg_id", 513 - X, 90,
				46, 73, layer);
		initImageView("zhouwei_upzudui.png", "player2_zudui_id", 526 - X, 104,
				19, 49, layer);

		initImageView("zhouwei_press1.png", "player2_gengduo_bg_id", 600 - X,
				90, 46, 73, layer);
		initImageView("zhouwei_upgengduo.png", "player2_gengduo_id", 617 - X,
				104, 20, 39, layer);
		addLayer(layer);
		layers.get("2").setVisibility(false);
	}

	/**
	 * Left-column card on the second row (y 153); ids prefixed player3_.
	 */
	public void initPlayer3() {
		Layer layer = new Layer();
		layer.setId("3");
		initImageView("zhouwei_bg.png", null, 130 - X, 153, 102, 270, layer);
		initImageView("zhouwei_head1.png", "player3_logo_id", 143 - X, 159, 63,
				63, layer);
		initImageView("team_nicheng.png", null, 228 - X, 167, 19, 40, layer);
		initTextView("我是用户名", "player3_name_id", 272 - X, 166, 21, 100,
				Color.WHITE, 10, layer);
		initImageView("team_dengji.png", null, 136 - X, 225, 20, 43, layer);
		initTextView("23级", "player3_level_id", 180 - X, 225, 21, 100,
				Color.WHITE, 10, layer);
		initImageView("zhouwei_press1.png", "player3_zudui_bg_id", 228 - X, 195,
				46, 73, layer);
		initImageView("zhouwei_upzudui.png", "player3_zudui_id", 241 - X, 210,
				19, 49, layer);

		initImageView("zhouwei_press1.png", "player3_gengduo_bg_id", 315 - X,
				195, 46, 73, layer);
		initImageView("zhouwei_upgengduo.png", "player3_gengduo_id", 332 - X,
				210, 20, 39, layer);
		addLayer(layer);
		layers.get("3").setVisibility(false);
	}

	/**
	 * Right-column card on the second row; ids prefixed player4_.
	 */
	public void initPlayer4() {
		Layer layer = new Layer();
		layer.setId("4");
		initImageView("zhouwei_bg.png", null, 414 - X, 153, 102, 270, layer);
		initImageView("zhouwei_head1.png", "player4_logo_id", 423 - X, 159, 63,
				63, layer);
		initImageView("team_nicheng.png", null, 513 - X, 167, 19, 40, layer);
		initTextView("我是用户名", "player4_name_id", 557 - X, 166, 21, 100,
				Color.WHITE, 10, layer);
		initImageView("team_dengji.png", null, 423 - X, 225, 20, 43, layer);
		initTextView("23级", "player4_level_id", 467 - X, 225, 21, 100,
				Color.WHITE, 10, layer);
		initImageView("zhouwei_press1.png", "player4_zudui_bg_id", 513 - X, 195,
				46, 73, layer);
		initImageView("zhouwei_upzudui.png", "player4_zudui_id", 526 - X, 210,
				19, 49, layer);

		initImageView("zhouwei_press1.png", "player4_gengduo_bg_id", 600 - X,
				195, 46, 73, layer);
		initImageView("zhouwei_upgengduo.png", "player4_gengduo_id", 617 - X,
				210, 20, 39, layer);
		addLayer(layer);
		layers.get("4").setVisibility(false);
	}

	/**
	 * Left-column card on the third row (y 260); ids prefixed player5_.
	 */
	public void initPlayer5() {
		Layer layer = new Layer();
		layer.setId("5");
		initImageView("zhouwei_bg.png", null, 130 - X, 260, 102, 270, layer);
		initImageView("zhouwei_head1.png", "player5_logo_id", 136 - X, 266, 63,
				63, layer);
		initImageView("team_nicheng.png", null, 228 - X, 275, 19, 40, layer);
		initTextView("我是用户名", "player5_name_id", 272 - X, 274, 21, 100,
				Color.WHITE, 10, layer);
		initImageView("team_dengji.png", null, 136 - X, 331, 20, 43, layer);
		initTextView("23级", "player5_level_id", 180 - X, 331, 21, 100,
				Color.WHITE, 10, layer);
		initImageView("zhouwei_press1.png", "player5_zudui_bg_id", 228 - X, 302,
				46, 73, layer);
		initImageView("zhouwei_upzudui.png", "player5_zudui_id", 241 - X, 317,
				19, 49, layer);

		initImageView("zhouwei_press1.png", "player5_gengduo_bg_id", 315 - X,
				302, 46, 73, layer);
		initImageView("zhouwei_upgengduo.png", "player5_gengduo_id", 332 - X,
				317, 20, 39, layer);
		addLayer(layer);
		layers.get("5").setVisibility(false);
	}

	/**
	 * Right-column card on the third row; ids prefixed player6_.
	 */
	public void initPlayer6() {
		Layer layer = new Layer();
		layer.setId("6");
		initImageView("zhouwei_bg.png", null, 414 - X, 260, 102, 270, layer);
		initImageView("zhouwei_head1.png", "player6_logo_id", 423 - X, 266, 63,
				63, layer);
		initImageView("team_nicheng.png", null, 513 - X, 275, 19, 40, layer);
		initTextView("我是用户名", "player6_name_id", 557 - X, 274, 21, 100,
				Color.WHITE, 10, layer);
		initImageView("team_dengji.png", null, 423 - X, 331, 20, 43, layer);
		initTextView("23级", "player6_level_id", 467 - X, 331, 21, 100,
				Color.WHITE, 10, layer);
		initImageView("zhouwei_press1.png", "player6_zudui_bg_id", 513 - X, 302,
				46, 73, layer);
		initImageView("zhouwei_upzudui.png", "player6_zudui_id", 526 - X, 317,
				19, 49, layer);

		initImageView("zhouwei_press1.png", "player6_gengduo_bg_id", 600 - X,
				302, 46, 73, layer);
		initImageView("zhouwei_upgengduo.png", "player6_gengduo_id", 617 - X,
				317, 20, 39, layer);
		addLayer(layer);
		layers.get("6").setVisibility(false);
	}

	/**
	 * Left-column card on the fourth row (y 367); ids prefixed player7_.
	 */
	public void initPlayer7() {
		Layer layer = new Layer();
		layer.setId("7");
		initImageView("zhouwei_bg.png", null, 130 - X, 367, 102, 270, layer);
		initImageView("zhouwei_head1.png", "player7_logo_id", 136 - X, 374, 63,
				63, layer);
		initImageView("team_nicheng.png", null, 228 - X, 382, 19, 40, layer);
		initTextView("我是用户名", "player7_name_id", 272 - X, 381, 21, 100,
				Color.WHITE, 10, layer);
		initImageView("team_dengji.png", null, 136 - X, 438, 20, 43, layer);
		initTextView("23级", "player7_level_id", 180 - X, 438, 21, 100,
				Color.WHITE, 10, layer);
		initImageView("zhouwei_press1.png", "player7_zudui_bg_id", 228 - X, 409,
				46, 73, layer);
		initImageView("zhouwei_upzudui.png", "player7_zudui_id", 241 - X, 423,
				19, 49, layer);

		initImageView("zhouwei_press1.png", "player7_gengduo_bg_id", 315 - X,
				409, 46, 73, layer);
		initImageView("zhouwei_upgengduo.png", "player7_gengduo_id", 332 - X,
				423, 20, 39, layer);
		addLayer(layer);
		layers.get("7").setVisibility(false);
	}

	/**
	 * Right-column card on the fourth row; ids prefixed player8_.
	 */
	public void initPlayer8() {
		Layer layer = new Layer();
		layer.setId("8");
		initImageView("zhouwei_bg.png", null, 414 - X, 367, 102, 270, layer);
		initImageView("zhouwei_head1.png", "player8_logo_id", 423 - X, 374, 63,
				63, layer);
		initImageView("team_nicheng.png", null, 513 - X, 382, 19, 40, layer);
		initTextView("我是用户名", "player8_name_id", 557 - X, 381, 21, 100,
				Color.WHITE, 10, layer);
		initImageView("team_dengji.png", null, 423 - X, 438, 20, 43, layer);
		initTextView("23级", "player8_level_id", 467 - X, 438, 21, 100,
				Color.WHITE, 10, layer);
		initImageView("zhouwei_press1.png", "player8_zudui_bg_id", 513 - X, 409,
				46, 73, layer);
		initImageView("zhouwei_upzudui.png", "player8_zudui_id", 526 - X, 423,
				19, 49, layer);

		initImageView("zhouwei_press1.png", "player8_gengduo_bg_id", 600 - X,
				409, 46, 73, layer);
		initImageView("zhouwei_upgengduo.png", "player8_gengduo_id", 617 - X,
				423, 20, 39, layer);
		addLayer(layer);
		layers.get("8").setVisibility(false);
	}

	/**
	 * The "more" menu has five rows: private chat, stall goods, add or delete friend, inspect role
	 * and spar. Each row has a hidden highlight (fc_*_bg) under its label, and updateGengDuoBG
	 * shows one highlight at a time.
	 */
	public void initFriendAndTalkDialogView() {
		Layer layer = new Layer();
		layer.setId("GengDuoDialog");
		// Unlike the other layers, this one gets explicit bounds (704 by 455 at 33,20), which
		// cover the page area behind the menu.
		layer.setX(33);
		layer.setY(20);
		layer.setHeight(455);
		layer.setWidth(704);
		initImageView("gang_bg9_fu1.png", null, 301, 130, 230, 190, layer);
		initImageView("gang_border2_fu1.png", null, 294, 111, 73, 76, layer);
		initImageView("gang_border6u_fu1.png", null, 377, 130, 4, 1, layer);
		initImageView("gang_border1_fu1.png", null, 428, 111, 73, 76, layer);
		initImageView("gang_border5l_fu1.png", null, 301, 180, 167, 4, layer);
		initImageView("gang_border5r_fu1.png", null, 491, 180, 167, 4, layer);
		initImageView("gang_border4_fu1.png", null, 301, 347, 17, 18, layer);
		initImageView("gang_border3_fu1.png", null, 477, 347, 17, 18, layer);
		initImageView("gang_border6d_fu1.png", null, 315, 360, 4, 160, layer);
		initImageView("backpack_On.png", null, 339, 112, 28, 117, layer);
		initImageView("chat_caidanxuanxiang.png", null, 365, 115, 19, 74, true,
				layer);
		// Both the highlight and the label count as hits, so the handlers accept either id for the
		// same row.
		initImageView("backpack_brushes.png", "fc_privatetalk_bg", 322, 148, 30,
				167, false, layer);
		initImageView("chat_siliao3.png", "fc_privatetalk", 380, 151, 20, 40,
				true, layer);
		initImageView("backpack_brushes.png", "fc_sellgoods_bg", 322, 188, 30,
				167, false, layer);
		initImageView("chat_baitanwupin.png", "fc_sellgoods", 363, 191, 20, 79,
				true, layer);
		initImageView("backpack_brushes.png", "fc_addfriend_bg", 322, 229, 30,
				167, false, layer);
		// clickGengDuo swaps this label's image depending on whether the menu was opened from the
		// nearby tab or the friends tab.
		initImageView("chat_jiaweihaoyou.png", "fc_addfriend", 363, 232, 20,
				79, true, layer);
		initImageView("backpack_brushes.png", "fc_checkrole_bg", 322, 268, 30,
				167, false, layer);
		initImageView("chat_chakanciren.png", "fc_checkrole", 363, 271, 20, 79,
				true, layer);
		initImageView("backpack_brushes.png", "fc_compare_bg", 322, 308, 30,
				167, false, layer);
		initImageView("chat_qiecuo.png", "fc_compare", 380, 311, 20, 41, true,
				layer);
		initImageView("btn_closeup.png", "fc_close", 469, 101, 52, 53, true,
				layer);
		addLayer(layer);
		// The menu stays hidden until a "more" button calls clickGengDuo.
		layers.get("GengDuoDialog").setVisibility(false);
	}

	/**
	 * Builds a new confirm-purchase layer on each call from clickgoodsell and buynum, so the
	 * caller must have selected an item first. The total is buynum times the unit price; for
	 * example, 3 at 200 shows 600.
	 */
	public Layer initConfirmBuyDialog() {
		Layer layer = new Layer();
		initImageView("backpack_bj_Delete.png", null, 236, 136, 213, 324, true,
				layer);
		initImageView("chat_ninqueding.png", "cbd_tishiyu", 284, 168, 20, 232,
				true, layer);

		initImageView("backpack_Goods.png", "cbd_goodspicture_bg", 276, 207,
				51, 51, true, layer);
		// The icon file name uses the first four characters of the goods number, so goods number
		// 110203 maps to "item1102.png". The number must have at least four digits.
		initImageView("item" + clickgoodsell.getGoodsNumber().toString().substring(0, 4)
				+ ".png", "cbd_goodspicture", 279, 211, 51, 51, true, layer);

		initImageView("chat_mingcheng.png", "cbd_namepicture", 349, 200, 21, 48,
				true, layer);
		initTextView(clickgoodsell.getGoodsName(), "cbd_name", 407, 200, 21,
				100, Color.WHITE, 10, layer);

		initImageView("chat_shuliang.png", "cbd_numberpicture", 349, 227, 21,
				48, true, layer);
		initTextView(buynum + "", "cbd_number", 407, 227, 21, 100, Color.WHITE,
				10, layer);

		initImageView("chat_shoujia.png", "cbd_pricepicture", 349, 253, 21, 47,
				true, layer);
		// This total is the same product that the buy-confirm handler compares with the user's
		// silver.
		initTextView((buynum * clickgoodsell.getSellPrice()) + "", "cbd_price",
				407, 253, 21, 100, Color.WHITE, 10, layer);

		initImageView("backpack_Press.png", "cbd_confirm_bg", 282, 286, 29, 83,
				layer);
		initImageView("backpack_words15.png", "cbd_confirm", 304, 292, 21, 40,
				layer);

		initImageView("backpack_Press.png", "cbd_cancel_bg", 433, 286, 29, 83,
				layer);
		initImageView("backpack_words16.png", "cbd_cancel", 454, 292, 18, 39,
				layer);

		return layer;
	}

	/**
	 * Builds a role-inspection panel from a RoleInformation. Backpack list entries 0 to 5 are read
	 * as the weapon, armor, hat, adorn, shoe and shiel slots, so the list must hold at least six
	 * entries. An entry whose id is "-1" shows the empty-slot image and hides the item picture;
	 * any other entry does the reverse.
	 */
	public Layer initCheckRole(RoleInformation roleInformation) {
		Layer layer = new Layer();
		int infosX = 284;
		int infosY = 102;
		initImageView("backpack_bj_Sell.png", null, infosX, infosY, 296, 237,
				true, layer);

		initImageView("chat_renwuxinxi.png", null, 368, 122, 19, 73, true,
				layer);

		initImageView("backpack_Goods.png", "checkRole_logo_bg", 315, 155, 51,
				51, true, layer);
		initImageView("lt_" + roleInformation.getLocalUsers().getUserLogo() + ".png",
				"checkRole_logo", 317, 150, 55, 53, true, layer);
		initTextView(roleInformation.getLocalUsers().getUserNickname(),
				"checkRole_name", 376, 156, 21, 100, Color.WHITE, 12, layer);
		initTextView(roleInformation.getLocalUsers().getUserLevel() + "级", "checkRole_level", 376,
				183, 21, 100, Color.YELLOW, 12, layer);
		initImageView("role_word2.png", null, 315, 214, 20, 42, true, layer);
		// A gang id of 0 shows the no-gang text; otherwise para1 of the RoleInformation is shown
		// in the same spot.
		if (roleInformation.getLocalUsers().getUserGangId() == 0) {
			initTextView("无", "checkRole_menpai", 367, 211, 21, 100,
					Color.WHITE, 10, layer);
		} else {
			initTextView(roleInformation.getPara1() + "", "checkRole_menpai", 367, 211, 21, 100,
					Color.WHITE, 10, layer);
		}

		initImageView("backpack_Goods.png", "weapon_box_id", 315, 241, 51, 51,
				true, layer);
		// Entry 0 fills the weapon slot; the slot order differs from the screen order, because the
		// shield uses entry 5 and the hat entry 2.
		if (roleInformation.getBackpackgoodslist().get(0).getId().equals("-1")) {
			initImageView("backpack_GoodsW3.png", "weapon_id", 319, 257, 24,
					42, true, layer);
			initImageView("item1101.png", "weapon_picture_id", 315, 241, 51, 51,
					false, layer);
		} else {
			initImageView("backpack_GoodsW3.png", "weapon_id", 319, 257, 24,
					42, false, layer);
			initImageView("item" + roleInformation.getBackpackgoodslist().get(0).getGoodsNumber()
					+ ".png", "weapon_picture_id", 315, 241, 51, 51, true, layer);
		}

		initImageView("backpack_Goods.png", "armor_box_id", 376, 241, 51, 51,
				layer);
		if (roleInformation.getBackpackgoodslist().get(1).getId().equals("-1")) {
			initImageView("backpack_GoodsW4.png", "armor_id", 380, 257, 24, 42,
					layer);
			initImageView("item1101.png", "armor_picture_id", 376, 241, 51, 51,
					false, layer);
		} else {
			initImageView("backpack_GoodsW4.png", "armor_id", 380, 257, 24, 42,
					false, layer);
			initImageView("item" + roleInformation.getBackpackgoodslist().get(1).getGoodsNumber()
					+ ".png", "armor_picture_id", 376, 241, 51, 51, true, layer);
		}

		initImageView("backpack_Goods.png", "shiel_box_id", 436, 241, 51, 51,
				layer);
		if (roleInformation.getBackpackgoodslist().get(5).getId().equals("-1")) {
			initImageView("backpack_GoodsW6.png", "shiel_id", 449, 257, 24, 26,
					layer);
			initImageView("item1101.png", "shiel_picture_id", 436, 241, 51, 51,
					false, layer);
		} else {
			initImageView("backpack_GoodsW6.png", "shiel_id", 449, 257, 24, 26,
					false, layer);
			initImageView("item" + roleInformation.getBackpackgoodslist().get(5).getGoodsNumber()
					+ ".png", "shiel_picture_id", 436, 241, 51, 51, true, layer);
		}

		initImageView("backpack_Goods.png", "hat_box_id", 315, 301, 51, 51,
				layer);
		if (roleInformation.getBackpackgoodslist().get(2).getId().equals("-1")) {
			initImageView("backpack_GoodsW1.png", "hat_id", 319, 316, 24, 42,
					layer);
			initImageView("item1101.png", "hat_picture_id", 315, 301, 45, 41,
					false, layer);
		} else {
			initImageView("backpack_GoodsW1.png", "hat_id", 319, 316, 24, 42,
					false, layer);
			initImageView("item" + roleInformation.getBackpackgoodslist().get(2).getGoodsNumber()
					+ ".png", "hat_picture_id", 315, 301, 51, 51, true, layer);
		}

		initImageView("backpack_Goods.png", "adorn_box_id", 376, 301, 51, 51,
				layer);
		if (roleInformation.getBackpackgoodslist().get(3).getId().equals("-1")) {
			initImageView("backpack_GoodsW2.png", "adorn_id", 380, 316, 24, 42,
					layer);
			initImageView("item1101.png", "adorn_picture_id", 376, 301, 45, 41,
					false, layer);
		} else {
			initImageView("backpack_GoodsW2.png", "adorn_id", 380, 316, 24, 42,
					false, layer);
			initImageView("item" + roleInformation.getBackpackgoodslist().get(3).getGoodsNumber()
					+ ".png", "adorn_picture_id", 376, 301, 51, 51, true, layer);
		}

		initImageView("backpack_Goods.png", "shoe_box_id", 436, 301, 51, 51,
				layer);
		if (roleInformation.getBackpackgoodslist().get(4).getId().equals("-1")) {
			initImageView("backpack_GoodsW5.png", "shoe_id", 449, 316, 24, 26,
					layer);
			initImageView("item1101.png", "shoe_picture_id", 436, 301, 45, 41,
					false, layer);
		} else {
			initImageView("backpack_GoodsW5.png", "shoe_id", 449, 316, 24, 26,
					false, layer);
			initImageView("item" + roleInformation.getBackpackgoodslist().get(4).getGoodsNumber()
					+ ".png", "shoe_picture_id", 436, 301, 51, 51, true, layer);
		}

		initImageView("btn_closeup.png", "checkRole_close", 474, 108, 52, 53,
				true, layer);

		return layer;
	}

	/**
	 * playerstr is '@'-joined as id@nickname@logo@level, with a fifth field read only in mode 4.
	 * For example, "id7@name@3@25" shows "lt_3.png" and "25级". shownumber picks the prompt image
	 * and is stored for the confirm handler.
	 */
	public Layer initGeneral(String playerstr, int shownumber) {
		// Stored before the layer is built, so the general-confirm branch of OnTouchMethod knows
		// which action the open dialog belongs to.
		showdialognumber = shownumber;
		Layer layer = new Layer();
		initImageView("backpack_bj_Delete.png", null, 236, 136, 213, 324, true,
				layer);
		if (shownumber == 1) {
			initImageView("zhouwei_shanchu.png", "general_tishiyu", 305, 173,
					20, 186, true, layer);
		} else if (shownumber == 2) {
			initImageView("chat_ninquerentianjia.png", "general_tishiyu", 284,
					173, 20, 225, true, layer);
		} else if (shownumber == 3) {
			initImageView("zhouwei_wuduiwu.png", "general_tishiyu", 276, 173,
					20, 244, true, layer);
		} else if (shownumber == 4) {
			// Only mode 4 reads index 4; the strings built in this class for modes 1, 2 and 5 have
			// four fields.
			iscompanion = playerstr.split("@")[4];
			initImageView("zhouwei_youduiwu.png", "general_tishiyu", 285, 173,
					20, 225, true, layer);
		} else if (shownumber == 5) {
			initImageView("chat_querenqiecuo.png", "general_tishiyu", 296, 173,
					20, 205, true, layer);
		}

		initImageView("backpack_Goods.png", "general_logo_bg", 291, 208, 51,
				51, true, layer);
		// Fields 1 to 3 of the string give the name, logo and level; field 0 (the id) is not
		// shown.
		initImageView("lt_" + playerstr.split("@")[2] + ".png", "general_logo", 291,
				202, 55, 53, true, layer);
		initImageView("team_nicheng.png", null, 358, 213, 19, 40, layer);
		initTextView(playerstr.split("@")[1], "general_name_id", 416, 210, 21, 100,
				Color.WHITE, 10, layer);
		initImageView("team_dengji.png", null, 358, 239, 20, 43, layer);
		initTextView(playerstr.split("@")[3] + "级", "general_level_id", 416, 238, 21,
				100, Color.WHITE, 10, layer);

		initImageView("backpack_Press.png", "general_confirm_bg", 281, 286, 29,
				83, layer);
		initImageView("backpack_words15.png", "general_confirm", 302, 291, 21,
				40, layer);

		initImageView("backpack_Press.png", "general_cancel_bg", 433, 286, 29,
				83, layer);
		initImageView("backpack_words16.png", "general_cancel", 454, 292, 18,
				39, layer);
		return layer;
	}
	
	/**
	 * A dialog with a single button that reuses the general_confirm ids, so a tap on it reaches
	 * the same general-confirm handler, which still reads the current showdialognumber.
	 */
	public Layer initTeamFull() {
		Layer layer = new Layer();
		initImageView("backpack_bj_Delete.png", null, 236, 136, 213, 324, true,
				layer);
		initImageView("zhouwei_man.png", null, 317, 219, 26, 165, true, layer);
		// Only the confirm button exists here; there is no cancel button.
		initImageView("backpack_Press.png", "general_confirm_bg", 357, 275, 29,
				83, layer);
		initImageView("backpack_words15.png", "general_confirm", 379, 280, 21, 40,
				layer);
		return layer;
	}

	/**
	 * Page count: fewer than 8 players gives 1 page, 16 gives 2, and 17 gives 3. Card slot i shows
	 * entry currPage * 8 + i. For example, 11 players on page index 1 fill cards 1 to 3 from
	 * entries 8 to 10, hide cards 4 to 8, and set the label to "2/2".
	 */
	public void updateAround() {
		int tempnum;
		// A null list hides every card and shows "1/1"; an empty list also gives maxPage 1 and
		// hides every card through the loop.
		if (aroundPlayer != null) {
			tempnum = aroundPlayer.size();
			if (tempnum < 8) {
				maxPage = 1;
			} else if (tempnum % 8 == 0) {
				maxPage = tempnum / 8;
			} else {
				maxPage = tempnum / 8 + 1;
			}
			Actor actor = new Actor();
			// The loop always visits all eight slots, so cards left over from a longer previous
			// page are hidden again.
			for (int i = 0; i < 8; i++) {
				// This bound check decides whether slot i shows a player or is hidden.
				if (currPage * 8 + i < tempnum) {
					actor = aroundPlayer.get(currPage * 8 + i);
					if (i == 0) {
						layers.get("1").setVisibility(true);
						updatePlayerAsAround("player1_logo_id",
								"player1_name_id", "player1_level_id", "1",
								actor);
					} else if (i == 1) {
						layers.get("2").setVisibility(true);
						updatePlayerAsAround("player2_logo_id",
								"player2_name_id", "player2_level_id", "2",
								actor);
					} else if (i == 2) {
						layers.get("3").setVisibility(true);
						updatePlayerAsAround("player3_logo_id",
								"player3_name_id", "player3_level_id", "3",
								actor);
					} else if (i == 3) {
						layers.get("4").setVisibility(true);
						updatePlayerAsAround("player4_logo_id",
								"player4_name_id", "player4_level_id", "4",
								actor);
					} else if (i == 4) {
						layers.get("5").setVisibility(true);
						updatePlayerAsAround("player5_logo_id",
								"player5_name_id", "player5_level_id", "5",
								actor);
					} else if (i == 5) {
						layers.get("6").setVisibility(true);
						updatePlayerAsAround("player6_logo_id",
								"player6_name_id", "player6_level_id", "6",
								actor);
					} else if (i == 6) {
						layers.get("7").setVisibility(true);
						updatePlayerAsAround("player7_logo_id",
								"player7_name_id", "player7_level_id", "7",
								actor);
					} else if (i == 7) {
						layers.get("8").setVisibility(true);
						updatePlayerAsAround("player8_logo_id",
								"player8_name_id", "player8_level_id", "8",
								actor);
					}

				} else {
					if (i == 0) {
						layers.get("1").setVisibility(false);
					} else if (i == 1) {
						layers.get("2").setVisibility(false);
					} else if (i == 2) {
						layers.get("3").setVisibility(false);
					} else if (i == 3) {
						layers.get("4").setVisibility(false);
					} else if (i == 4) {
						layers.get("5").setVisibility(false);
					} else if (i == 5) {
						layers.get("6").setVisibility(false);
					} else if (i == 6) {
						layers.get("7").setVisibility(false);
					} else if (i == 7) {
						layers.get("8").setVisibility(false);
					}

				}
			}
			// The label is 1-based, while currPage is 0-based.
			updateTextView("page_id", -1, -1, -1, -1, null,
					(currPage + 1) + "/" + maxPage, true, "aroundAndFriend");
		} else {
			// Card layer ids are "1" to "8", built here as i + 1 + "".
			for (int i = 0; i < 8; i++) {
				layers.get(i + 1 + "").setVisibility(false);
			}
			updateTextView("page_id", -1, -1, -1, -1, null,
					"1/1", true, "aroundAndFriend");
		}
		// selcet is set even when the list is null, so the page arrows and card buttons then act
		// on the nearby list.
		selcet = 1;
		updateAroundAndFriend("aroundAndFriend", selcet);
	}

	/**
	 * Same paging and card logic as updateAround, but it fills the cards from friends, sets selcet
	 * to 2 and highlights the friends tab.
	 */
	public void updateFriends() {
		int tempnum;
		if (friends != null) {
			tempnum = friends.size();
			if (tempnum < 8) {
				maxPage = 1;
			} else if (tempnum % 8 == 0) {
				maxPage = tempnum / 8;
			} else {
				maxPage = tempnum / 8 + 1;
			}
			// The new Friend is replaced by a list entry before any card reads it.
			Friend player = new Friend();
			for (int i = 0; i < 8; i++) {
				if (currPage * 8 + i < tempnum) {
					player = friends.get(currPage * 8 + i);
					if (i == 0) {
						layers.get("1").setVisibility(true);
						updatePlayerAsFriend("player1_logo_id",
								"player1_name_id", "player1_level_id", "1",
								player);
					} else if (i == 1) {
						layers.get("2").setVisibility(true);
						updatePlayerAsFriend("player2_logo_id",
								"player2_name_id", "player2_level_id", "2",
								player);
					} else if (i == 2) {
						layers.get("3").setVisibility(true);
						updatePlayerAsFriend("player3_logo_id",
								"player3_name_id", "player3_level_id", "3",
								player);
					} else if (i == 3) {
						layers.get("4").setVisibility(true);
						updatePlayerAsFriend("player4_logo_id",
								"player4_name_id", "player4_level_id", "4",
								player);
					} else if (i == 4) {
						layers.get("5").setVisibility(true);
						updatePlayerAsFriend("player5_logo_id",
								"player5_name_id", "player5_level_id", "5",
								player);
					} else if (i == 5) {
						layers.get("6").setVisibility(true);
						updatePlayerAsFriend("player6_logo_id",
								"player6_name_id", "player6_level_id", "6",
								player);
					} else if (i == 6) {
						layers.get("7").setVisibility(true);
						updatePlayerAsFriend("player7_logo_id",
								"player7_name_id", "player7_level_id", "7",
								player);
					} else if (i == 7) {
						layers.get("8").setVisibility(true);
						updatePlayerAsFriend("player8_logo_id",
								"player8_name_id", "player8_level_id", "8",
								player);
					}

				} else {
					if (i == 0) {
						layers.get("1").setVisibility(false);
					} else if (i == 1) {
						layers.get("2").setVisibility(false);
					} else if (i == 2) {
						layers.get("3").setVisibility(false);
					} else if (i == 3) {
						layers.get("4").setVisibility(false);
					} else if (i == 4) {
						layers.get("5").setVisibility(false);
					} else if (i == 5) {
						layers.get("6").setVisibility(false);
					} else if (i == 6) {
						layers.get("7").setVisibility(false);
					} else if (i == 7) {
						layers.get("8").setVisibility(false);
					}

				}
			}
			updateTextView("page_id", -1, -1, -1, -1, null,
					(currPage + 1) + "/" + maxPage, true, "aroundAndFriend");
		} else {
			for (int i = 0; i < 8; i++) {
				layers.get(i + 1 + "").setVisibility(false);
			}
			updateTextView("page_id", -1, -1, -1, -1, null,
					"1/1", true, "aroundAndFriend");
		}
		// Sets the friends tab as active; the "more" menu and the team-up buttons then index
		// friends instead of aroundPlayer.
		selcet = 2;
		updateAroundAndFriend("aroundAndFriend", selcet);
	}

	/**
	 * Fills one card from an Actor: the head image is "zhouwei_head" + logo + ".png", and the
	 * level is shown with the 级 suffix.
	 */
	public void updatePlayerAsAround(String playerlogo, String playername,
			String playerlevel, String layerid, Actor player) {
		updateImageView(playerlogo, -1, -1, -1, -1, "zhouwei_head"
				+ player.getLogo() + ".png", true, layerid);
		updateTextView(playername, -1, -1, -1, -1, null, player.getNickName(),
				true, layerid);
		updateTextView(playerlevel, -1, -1, -1, -1, null,
				player.getLevel() + "级", true, layerid);
	}

	/**
	 * Same fields as updatePlayerAsAround, taken from a Friend record's stored logo, name and
	 * level.
	 */
	public void updatePlayerAsFriend(String playerlogo, String playername,
			String playerlevel, String layerid, Friend player) {
		updateImageView(playerlogo, -1, -1, -1, -1, "zhouwei_head"
				+ player.getFriendUserLogo() + ".png", true, layerid);
		updateTextView(playername, -1, -1, -1, -1, null,
				player.getFriendUserName(), true, layerid);
		updateTextView(playerlevel, -1, -1, -1, -1, null, player.getLevel()
				+ "级", true, layerid);
	}

	/**
	 * The selected tab gets the large ring (x 53 - X, 57 by 61) and the icon image ending in 1;
	 * the other tab gets the small ring (x 58 - X, 48 by 51) and the icon ending in 0. y is passed
	 * as -1, so each ring keeps its vertical position.
	 */
	public void updateAroundAndFriend(String layerid, int selectid) {
		if (selectid == 1) {
			// selectid 1 highlights the nearby tab; any other value highlights the friends tab.
			updateImageView("zhouweiwanjia_quan_bg_id", 53 - X, -1, 57, 61,
					"backpack_ring1.png", true, layerid);
			updateImageView("zhouweiwanjia_id", -1, -1, -1, -1,
					"zhouwei_zhouwei1.png", true, layerid);
			updateImageView("haoyou_quan_bg_id", 58 - X, -1, 48, 51,
					"backpack_ring2.png", true, layerid);
			updateImageView("haoyou_id", -1, -1, -1, -1, "zhouwei_hao0.png",
					true, layerid);
		} else {
			// Swapping both the size and the x offset keeps each ring centred on its icon.
			updateImageView("zhouweiwanjia_quan_bg_id", 58 - X, -1, 48, 51,
					"backpack_ring2.png", true, layerid);
			updateImageView("zhouweiwanjia_id", -1, -1, -1, -1,
					"zhouwei_zhouwei0.png", true, layerid);
			updateImageView("haoyou_quan_bg_id", 53 - X, -1, 57, 61,
					"backpack_ring1.png", true, layerid);
			updateImageView("haoyou_id", -1, -1, -1, -1, "zhouwei_hao1.png",
					true, layerid);
		}
	}

	/**
	 * Builds the stall layer: a header with the seller's name and logo, a 4 by 4 grid of slots,
	 * fields for the selected item's name and price, a quantity box, a buy button and the user's
	 * silver.
	 */
	public void initBackpack() {
		Layer layer = new Layer();
		layer.setId("SellGoods");
		initImageView("gang_bg_fu2.png", null, 24, 26, 438, 298, layer);
		initImageView("gang_border2_fu2.png", null, 380 - sell_X, 11, 78, 76,
				layer);
		initImageView("gang_border6u_fu2.png", null, 90, 22, 4, 164, layer);
		initImageView("gang_border1_fu2.png", null, 257, 11, 73, 76, layer);
		initImageView("gang_border5l_fu2.png", null, 20, 85, 368, 4, layer);
		initImageView("gang_border5r_fu2.png", null, 321, 85, 368, 4, layer);
		initImageView("gang_border4_fu2.png", null, 20, 450, 17, 18, layer);
		initImageView("gang_border3_fu2.png", null, 307, 450, 17, 18, layer);
		initImageView("gang_border6d_fu2.png", null, 40, 464, 4, 267, layer);
		initImageView("btn_closeup.png", "chat_SellGoods_Close", 662 - sell_X,
				6, 52, 53, layer);

		initImageView("backpack_brushes.png", null, 449 - sell_X, 45, 38, 206,
				layer);
		initTextView("XXXXX的摆摊物品", "chat_UserName", 466 - sell_X, 45, 16, 150,
				Color.WHITE, 12, true, layer);
		initImageView("op_head4_logo.png", "chat_UserLogo", 408 - sell_X, 33,
				51, 51, layer);

		int backpackgoodid_x = 0;
		int backpackgoodid_y = 0;
		int backpackgoodkid_x = 0;
		int backpackgoodkid_y = 0;
		// Slot i sits in row i / 4 and column i % 4, with columns 68 apart and rows 55 apart. For
		// example, i = 5 is row 2, column 2, with its box at x 68 + 408 - 368 = 108, y 145, and
		// its count at x 68 + 412 - 2 - 368 = 110, y 149 + 24 = 173.
		for (int i = 0; i < 16; i++) {
			if (i < 4) {
				backpackgoodid_x = i * 68 + 412;
				backpackgoodkid_x = i * 68 + 408;
				backpackgoodid_y = 94;
				backpackgoodkid_y = 90;
			} else if (i < 8) {
				backpackgoodid_x = (i - 4) * 68 + 412;
				backpackgoodkid_x = (i - 4) * 68 + 408;
				backpackgoodid_y = 149;
				backpackgoodkid_y = 145;
			} else if (i < 12) {
				backpackgoodid_x = (i - 8) * 68 + 412;
				backpackgoodkid_x = (i - 8) * 68 + 408;
				backpackgoodid_y = 204;
				backpackgoodkid_y = 200;
			} else if (i < 16) {
				backpackgoodid_x = (i - 12) * 68 + 412;
				backpackgoodkid_x = (i - 12) * 68 + 408;
				backpackgoodid_y = 259;
				backpackgoodkid_y = 255;
			}
			// Each slot has three views: the box frame "backpack_GoodsN_box_id", the item image
			// "backpack_N_id" and the count "backpack_goodsN_quantity_id". The capitalisation
			// differs between them, and the touch handlers and updateBackpack match these exact
			// ids.
			initImageView("backpack_Goods.png", "backpack_Goods" + (i + 1)
					+ "_box_id", backpackgoodkid_x - sell_X, backpackgoodkid_y,
					51, 51, layer);
			initImageView("backpack_Goods.png", "backpack_" + (i + 1) + "_id",
					backpackgoodkid_x - sell_X, backpackgoodkid_y, 51, 51, layer);
			// The count is right-aligned in a narrow box at the slot's lower edge; the value 1
			// passed here is the gravity argument.
			initTextView("1", "backpack_goods" + (i + 1) + "_quantity_id",
					backpackgoodid_x - 2 - sell_X, backpackgoodid_y + 24, 17,
					45, Color.WHITE, 11, 1, true, layer);
		}
		// The selection frame starts at the last slot's coordinates, hidden; clickSelectKColor
		// moves it onto the tapped box.
		initImageView("backpack_Goods2.png", "backpack_Goods_k_id",
				backpackgoodkid_x - sell_X, backpackgoodkid_y, 51, 51, false,
				layer);

		// 出售的物品价格
		initImageView("backpack_Enter1.png", "backpack_sellgoods_name_bg_id",
				402 - sell_X, 322, 29, 118, true, layer);
		// The name, price and quantity texts start as a single space and are filled when an item
		// is selected.
		initTextView(" ", "backpack_sellgoods_name_id", 405 - sell_X, 323, 29,
				113, Color.GREEN, 12, 0, true, layer);

		initImageView("backpack_words10.png",
				"backpack_sellgoods_price_picture_id", 530 - sell_X, 324, 21,
				42, true, layer);
		initImageView("backpack_Enter3.png", "backpack_sellgoods_price_bg_id",
				575 - sell_X, 322, 29, 106, true, layer);
		initTextView(" ", "backpack_sellgoods_price_id", 579 - sell_X, 324, 29,
				106, Color.WHITE, 11, -1, true, layer);

		initImageView("backpack_Press2.png", "truebuy_bg_id", 402 - sell_X,
				368, 29, 110, true, layer);
		initImageView("chat_querengoumai.png", "truebuy_picture_id",
				414 - sell_X, 372, 19, 81, true, layer);

		initImageView("chat_goumaishuliang.png", "backpack_buynumber_id",
				530 - sell_X, 372, 21, 98, true, layer);
		initImageView("backpack_Enter4.png", "SellGood_Enter4", 633 - sell_X,
				370, 26, 43, layer);
		initTextView(" ", "SellGood_numId_text", 633 - sell_X, 372, 16, 40,
				Color.WHITE, 10, 0, true, layer);

		initImageView("chat_xianyouyinliang.png", null, 414 - sell_X, 417, 23,
				94, layer);
		initImageView("backpack_Enter2.png", "backpack_silver_bg_id",
				525 - sell_X, 415, 29, 155, layer);
		initTextView(" ", "backpack_silver_id", 528 - sell_X, 417, 29, 88,
				Color.WHITE, 11, -1, true, layer);
		// The stall stays hidden until updateBackpack is called and the layer is made visible.
		addLayer(layer);
		layers.get("SellGoods").setVisibility(false);
	}

	// 宝石等其他物品信息
	public void initGemOrOther() {
		// Builds the gem/other-item popup. The y cursor starts at 66 and moves to 102 for the
		// icon, name (107) and type line (131), then to 155 for the description, whose wrapped
		// height plus 5 decides where the three bonus lines go. updateGemOrOther redoes the same
		// steps with real data.
		Layer layer = new Layer();
		layer.setId("GemOrotherInformation");
		int infosX = 334;
		int infosY = 86;
		int fontSize = 10;
		// Base y for this popup; updateGemOrOther starts from the same 66 + 36 so that rows line
		// up with the ones placed here.
		goodsInformationHeightNO = 66;
		// The background and side borders start only 20 tall; updateGemOrOther later stretches
		// them to a fixed 205 and 194 and moves the bottom border to 291.
		initImageView("gang_bg9_fu2.png", "GemOrOther_bg_id", infosX, infosY,
				20, 145, layer);
		initImageView("gang_jiao9lu_fu2.png", null, infosX, infosY, 11, 6,
				layer);
		initImageView("gang_border9u_fu2.png", null, 340, infosY, 11, 133, layer);
		initImageView("gang_jiao9ru_fu2.png", null, 473, infosY, 11, 6, layer);

		initImageView("gang_border9l_fu2.png", "GemOrOther_bg_l", infosX, 97,
				20, 2, layer);
		initImageView("gang_border9r_fu2.png", "GemOrOther_bg_r", 477, 97, 20,
				2, layer);

		initImageView("gang_jiao9ld_fu2.png", "GemOrOther_bg_ld", infosX, 106,
				11, 6, layer);
		initImageView("gang_jiao9rd_fu2.png", "GemOrOther_bg_rd", 473, 106, 11,
				6, layer);
		initImageView("gang_border9d_fu2.png", "GemOrOther_bg_d", 340, 106, 11,
				133, layer);
		// The icon and name row sits 36 below the base y.
		goodsInformationHeightNO += 36;

		// 物品logo
		initImageView("backpack_Goods.png", null, 347, goodsInformationHeightNO,
				51, 51, layer);
		initImageView("item1112.png", "GemOrOther_goodLogo", 347,
				goodsInformationHeightNO, 51, 51, layer);

		// 宝石名字Info
		initTextView("生命石", "GemOrOther_NameId", 411, goodsInformationHeightNO + 5,
				36, 63, Color.GREEN, fontSize, true, layer);

		initTextView("（技能书）", "GemOrOther_type_textId", 411,
				goodsInformationHeightNO + 29, 18, 152, Color.GRAY, 9, false,
				layer);

		// The description starts 53 below the name row, leaving room for the type line at +29.
		goodsInformationHeightNO += 53;

		String str = "用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落";
		initTextView(str, "GemOrOther_InfoId", 344, goodsInformationHeightNO, 21,
				120, Color.GRAY, 9, true, layer);
		// The description wraps within 120, so its drawn height decides where the first bonus line
		// goes.
		TextView text = (TextView) layer.viewMap.get("GemOrOther_InfoId");
		goodsInformationHeightNO += TextUtil.getHeightOfText(text,
				text.getFontSize(), text.getWidth()) + 5;

		// 属性
		initTextView("攻击：+9999", "GemOrOther_bonus1Id", 350,
				goodsInformationHeightNO, 20, 120, Color.WHITE, fontSize, false,
				layer);
		goodsInformationHeightNO += 18;
		initTextView("防御：+9999", "GemOrOther_bonus2Id", 350,
				goodsInformationHeightNO, 20, 120, Color.WHITE, fontSize, false,
				layer);
		goodsInformationHeightNO += 18;
		initTextView("敏捷：+9999", "GemOrOther_bonus3Id", 350,
				goodsInformationHeightNO, 20, 120, Color.WHITE, fontSize, false,
				layer);
		addLayer(layer);
		layers.get("GemOrotherInformation").setVisibility(false);
		// Reset so the next layout starts from its own base value.
		goodsInformationHeightNO = 0;
	}
	
	// 销售宠物的信息
	public void initSellPetInformation() {
		// Builds the pet popup with a fixed layout: icon, name, levels, four stats, a star rating
		// and ten skill text slots, SellPet_skill1 to SellPet_skill10. updateSellPetInformation
		// fills these and resizes the border to end below the last skill shown.
		Layer layer = new Layer();
		layer.setId("SellPetInformation");
		int infosX = 334;
		int infosY = 86;
		int fontSize = 10;
		// The panel's top y of 86 is the value updateSellPetInformation subtracts when it turns
		// the last skill's y into a background height.
		initImageView("gang_bg9_fu4.png", "SellPet_bg_id", infosX, infosY, 374,
				186, layer);
		initImageView("gang_jiao9lu_fu4.png", null, infosX, infosY, 11, 6, layer);
		initImageView("gang_border9u_fu4.png", null, 340, infosY, 11, 175, layer);
		initImageView("gang_jiao9ru_fu4.png", null, 514, infosY, 11, 6, layer);

		initImageView("gang_border9l_fu4.png", "SellPet_bg_l", infosX, 97,
				374, 2, layer);
		initImageView("gang_border9r_fu4.png", "SellPet_bg_r", 518, 97,
				774, 2, layer);

		initImageView("gang_jiao9ld_fu4.png", "SellPet_bg_ld", infosX, 460,
				11, 6, layer);
		initImageView("gang_jiao9rd_fu4.png", "SellPet_bg_rd", 514, 460, 11, 6,
				layer);
		initImageView("gang_border9d_fu4.png", "SellPet_bg_d", 340, 460, 11,
				175, layer);

		// 宠物logo
		initImageView("backpack_Goods.png", null, 347, 102, 51, 51,
				layer);

		initImageView("item1112.png",
				"SellPet_goodLogo", 347, 102, 51, 51, layer);
		// 名字等级属性数值
		initTextView("桃花妖", "SellPet_name", 407, 104, 20, 100, Color.YELLOW,
				fontSize, true, layer);
		initTextView("等级：32级", "SellPet_lv", 407, 126, 20, 100, Color.YELLOW,
				8, true, layer);
		initTextView("携带等级：1级", "SellPet_lv2", 407, 147, 20, 100, Color.GRAY,
				8, true, layer);
		// This label has a null id, so it cannot be updated or hit by id.
		initTextView("宠物属性：", null, 341, 170, 20, 100, Color.YELLOW, fontSize,
				true, layer);
		initTextView("攻击：9999", "SellPet_attack", 341, 194, 20, 85, Color.rgb(
				0, 255, 211), fontSize, true, layer);
		initTextView("防御：9999", "SellPet_fangyu", 433, 194, 20, 85,
				Color.rgb(0, 255, 211), fontSize, true,
				layer);
		initTextView("气血：9999", "SellPet_qixue", 341, 214, 20, 85, Color.rgb(
				0, 255, 211), fontSize, true, layer);
		initTextView("精神：9999", "SellPet_jingshen", 433, 214, 20, 85,
				Color.rgb(0, 255, 211), fontSize, true,
				layer);
		// The star count shows as "n/5", and the five star images below are switched between
		// pet_Star.png and pet_Star1.png.
		initTextView("宠物星级：3/5", "SellPet_starlv", 341, 236, 20, 120,
				Color.YELLOW, fontSize, true, layer);
		//星星
		initImageView("pet_Star1.png", "SellPet_star1", 351, 261, 22, 20,
				true, layer);
		initImageView("pet_Star1.png", "SellPet_star2", 379, 261, 22, 20,
				true, layer);
		initImageView("pet_Star1.png", "SellPet_star3", 408, 261, 22, 20,
				true, layer);
		initImageView("pet_Star1.png", "SellPet_star4", 437, 261, 22, 20,
				true, layer);
		initImageView("pet_Star1.png", "SellPet_star5", 466, 261, 22, 20,
				true, layer);

		// The skill header starts hidden; updateSellPetInformation shows it only when the skill
		// list is non-null.
		initTextView("拥有技能：", "SellPet_skill", 341, 291, 20, 100, Color.YELLOW,
				fontSize, false, layer);
		//技能显示
		initTextView("七修剑气：0", "SellPet_skill1", 341, 318, 20, 85, Color
				.parseColor("#ff58e2"), 9, false, layer);
		initTextView("落日神箭：0", "SellPet_skill2", 432, 318, 20, 85, Color
				.parseColor("#ff58e2"), 9, false, layer);
		initTextView("菩提指：\u30000", "SellPet_skill3", 341, 339, 20, 85, Color
				.parseColor("#ff58e2"), 9, false, layer);
		initTextView("五雷咒：\u30000", "SellPet_skill4", 432, 339, 20, 85, Color
				.parseColor("#ff58e2"), 9, false, layer);
		initTextView("天女散花：0", "SellPet_skill5", 341, 360, 20, 85, Color
				.parseColor("#ff58e2"), 9, false, layer);
		initTextView("妙手回春：0", "SellPet_skill6", 432, 360, 20, 85, Color
				.parseColor("#ff58e2"), 9, false, layer);
		initTextView("烈火鞭：\u30000", "SellPet_skill7", 341, 381, 20, 85, Color
				.parseColor("#ff58e2"), 9, false, layer);
		initTextView("灵蝠五式：0", "SellPet_skill8", 432, 381, 20, 85, Color
				.parseColor("#ff58e2"), 9, false, layer);
		initTextView("六道轮回：0", "SellPet_skill9", 341, 402, 20, 85, Color
				.parseColor("#ff58e2"), 9, false, layer);
		initTextView("莲花心法：0", "SellPet_skill10", 432, 402, 20, 85, Color
				.parseColor("#ff58e2"), 9, false, layer);

		addLayer(layer);
		layers.get("SellPetInformation").setVisibility(false);
		// This method never advances the cursor; the reset only keeps the shared field at 0 after
		// building.
		goodsInformationHeightNO = 0;
	}

	// 初始化装备信息
	public void initGoodsInformationNo() {
		// Builds the equipment popup. Rows stack from a cursor of 66 + 33 = 99: name and icon,
		// then level at 124, equipped state at 149, description at 174, the hole count below the
		// wrapped description, five inlay icons 30 apart, and five stat rows with a bonus column
		// at x 420, followed by a luck line.
		Layer layer = new Layer();
		layer.setId("GoodsInformationNo");
		int infosX = 334;
		int infosY = 86;
		int fontSize = 10;
		// Same base y as the other popups; updateGoodsInformationNo rebuilds the positions from
		// the same numbers.
		goodsInformationHeightNO = 66;

		initImageView("gang_bg9.png", "backageBjId", infosX, infosY, 20, 167,
				layer);
		initImageView("gang_jiao9lu.png", null, infosX, infosY, 11, 6, layer);
		initImageView("gang_border9u.png", null, 340, infosY, 11, 155, layer);
		initImageView("gang_jiao9ru.png", null, 495, infosY, 11, 6, layer);

		initImageView("gang_border9l.png", "backageBjId_l", infosX, 97, 20, 2,
				layer);
		initImageView("gang_border9r.png", "backageBjId_r", 499, 97, 20, 2,
				layer);

		initImageView("gang_jiao9ld.png", "backageBjId_ld", infosX, 106, 11, 6,
				layer);
		initImageView("gang_jiao9rd.png", "backageBjId_rd", 495, 106, 11
				, 6, layer);
		initImageView("gang_border9d.png", "backageBjId_d", 340, 106, 11, 155,
				layer);
		// The name and icon row is 33 below the base y.
		goodsInformationHeightNO += 33;

		// 背包logo等级
		initImageView("backpack_Goods.png", "goodIcoBjId", 440, goodsInformationHeightNO,
				51, 51, layer);
		initImageView("item1112.png", "goodIcoId", 440, goodsInformationHeightNO,
				51, 51, layer);

		initTextView("天禅宝宝剑", "goodsNameId", 344, goodsInformationHeightNO, 18,
				152, Color.GREEN, 11, true, layer);

		goodsInformationHeightNO += 25;

		initTextView("使用等级：35", "leaveStrId", 344, goodsInformationHeightNO, 15,
				152, Color.WHITE, fontSize, true, layer);

		goodsInformationHeightNO += 25;

		initTextView("（未装备）", "isUsing", 344, goodsInformationHeightNO, 15,
				152, Color.rgb(128, 142, 153), fontSize, true, layer);

		goodsInformationHeightNO += 25;

		String str = "刀身上有双凤戏月的图案，使用时藏身于刀中的凤凰会喷出烈焰灼伤敌。";
		initTextView(str, "goodsInfoStrId", 344, goodsInformationHeightNO, 147,
				152, Color.GRAY, fontSize, true, layer);
		TextView text = (TextView) layer.viewMap.get("goodsInfoStrId");
		// The description wraps within 152, so the hole-count row follows its measured height plus
		// 5.
		goodsInformationHeightNO += TextUtil.getHeightOfText(text,
				text.getFontSize(), text.getWidth()) + 5;

		initTextView("镶嵌孔数：5/5", "qiankongId", 344, goodsInformationHeightNO,
				147, 125, Color.YELLOW, 11, true, layer);

		goodsInformationHeightNO += 25;
		// The five inlay icons start hidden; updateGoodsInformationNo shows as many as the item's
		// hole limit.
		initImageView("backpack_66.png", "xiangqian1Id", 344,
				goodsInformationHeightNO, 30, 29, false, layer);
		initImageView("backpack_66.png", "xiangqian2Id", 374,
				goodsInformationHeightNO, 30, 29, false, layer);
		initImageView("backpack_66.png", "xiangqian3Id", 404,
				goodsInformationHeightNO, 30, 29, false, layer);
		initImageView("backpack_66.png", "xiangqian4Id", 434,
				goodsInformationHeightNO, 30, 29, false, layer);
		initImageView("backpack_66.png", "xiangqian5Id", 464,
				goodsInformationHeightNO, 30, 29, false, layer);

		// Stat rows begin 30 below the inlay row and step down 22 each.
		goodsInformationHeightNO += 30;

		// 属性
		initTextView("攻击： 9999", "gongjiId", 344,
				goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false,
				layer);
		initTextView("（+9999）", "gongjiId_f", 420, goodsInformationHeightNO, 20,
				71, Color.rgb(0, 255, 211), fontSize, false, layer);
		goodsInformationHeightNO += 22;

		initTextView("暴击：9999", "baojiId", 344,
				goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false,
				layer);
		initTextView("（+9999）", "baojiId_f", 420, goodsInformationHeightNO, 20,
				71, Color.rgb(0, 255, 211), fontSize, false, layer);
		goodsInformationHeightNO += 22;

		initTextView("敏捷： 9999", "minjieId", 344,
				goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false,
				layer);
		initTextView("（+9999）", "minjieId_f", 420, goodsInformationHeightNO, 20,
				71, Color.rgb(0, 255, 211), fontSize, false, layer);
		goodsInformationHeightNO += 22;

		initTextView("防御： 9999", "fangyuId", 344,
				goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false,
				layer);
		initTextView("（+9999）", "fangyuId_f", 420, goodsInformationHeightNO, 20,
				71, Color.rgb(0, 255, 211), fontSize, false, layer);
		goodsInformationHeightNO += 22;

		initTextView("医疗： 9999", "yiliaoId", 344,
				goodsInformationHeightNO, 20, 81, Color.GREEN, fontSize, false,
				layer);
		initTextView("（+9999）", "yiliaoId_f", 420, goodsInformationHeightNO, 20,
				71, Color.rgb(0, 255, 211), fontSize, false, layer);
		goodsInformationHeightNO += 22;

		// The luck line has no separate bonus column.
		initTextView("（幸运+99%）", "xingyunId", 344,
				goodsInformationHeightNO, 147, 152, Color.rgb(0, 255, 211),
				fontSize, false, layer);

		addLayer(layer);
		layers.get("GoodsInformationNo").setVisibility(false);
		// Reset so that updateGoodsInformationNo starts fresh.
		goodsInformationHeightNO = 0;
	}

	// 显示周围或好友针对点击的可交易背包
	public void updateBackpack(RoleInformation sellgoods, String layerid) {
		// Stores the seller's items and user record, fills the header, then walks all 16 slots:
		// slot N shows entry N-1's image and count if it exists and is hidden otherwise, so slots
		// from a previous seller never linger.
		backpackSell = sellgoods.getBacksellgoodslist();
		userBySell = sellgoods.getLocalUsers();
		updateTextView("chat_UserName", -1, -1, -1, -1, null, userBySell
				.getUserNickname()
				+ "", true, layerid);
		updateImageView("chat_UserLogo", -1, -1, -1, -1, "op_head"
				+ userBySell.getUserLogo() + "_logo.png", true, layerid);
		// A null list hides all 16 item images and counts.
		if (backpackSell != null) {
			for (int i = 0; i < 16; i++) {
				// Lists longer than 16 show only their first 16 entries.
				if (backpackSell.size() > i) {
					updateImageView("backpack_" + (i + 1) + "_id", -1, -1, -1,
							-1, "item"
									+ backpackSell.get(i).getGoodsNumber().toString()
											.substring(0, 4) + ".png", true,
							layerid);
					TextView tv = (TextView) layers.get(layerid).viewMap
							.get("backpack_goods" + (i + 1) + "_quantity_id");
					// The count is the listed sale quantity, which clickSellGood also uses as the
					// default buy quantity.
					tv.setText(backpackSell.get(i).getSellQuality() + "");
					tv.setVisibility(true);
				} else {
					updateImageView("backpack_" + (i + 1) + "_id", -1, -1, -1,
							-1, null, false, layerid);
					layers.get(layerid).viewMap.get(
							"backpack_goods" + (i + 1) + "_quantity_id")
							.setVisibility(false);
				}
			}
		} else {
			for (int i = 0; i < 16; i++) {
				updateImageView("backpack_" + (i + 1) + "_id", -1, -1, -1, -1,
						null, false, layerid);
				layers.get(layerid).viewMap.get(
						"backpack_goods" + (i + 1) + "_quantity_id")
						.setVisibility(false);
			}
		}
		// The silver shown is read from the local user record each time, not from the seller's
		// data; if the user is not found, the silver text is left unchanged.
		UserService us = new UserService();
		Users localuser = us.queryUser(UserData.userId);
		if (localuser != null) {
			String silversize = localuser.getUserSilver() + "";
			// Values from 1,000 to 999,999 get one comma, for example 12345 becomes "12,345".
			if (localuser.getUserSilver() > 999
					&& localuser.getUserSilver() <= 999999) {
				updateTextView("backpack_silver_id", -1, -1, -1, -1, null,
						silversize.substring(0, silversize.length() - 3) + ","
								+ silversize.substring(silversize.length() - 3, silversize.length()), true,
						layerid);
			} else if (localuser.getUserSilver() > 999999) {
				// Above 999,999 two commas are inserted, for example 1234567 becomes "1,234,567".
				updateTextView("backpack_silver_id", -1, -1, -1, -1, null,
						silversize.substring(0, silversize.length() - 6) + ","
								+ silversize.substring(silversize.length() - 6,
										silversize.length() - 3) + ","
								+ silversize.substring(silversize.length() - 3, silversize.length()), true,
						layerid);
			} else {
				// Amounts up to 999 are shown unformatted, and the text is moved to y 419.
				updateTextView("backpack_silver_id", -1, 419, -1, -1, null,
						silversize, true, layerid);
			}
		}
	}

	// 点击物品时物品的选中框
	public void clickSelectKColor(int i) {
		// i is the 1-based slot number. The box's stored x and y go through getReversalPixel_X/Y
		// before updateImageView sets them on the selection frame, so the frame takes the box's
		// position.
		ImageView iv = (ImageView) layers.get("SellGoods").viewMap.get(
				"backpack_Goods" + i + "_box_id");
		// This also makes the frame visible; filterClick hides it at the start of every touch, and
		// this call shows it again for the tapped slot.
		updateImageView("backpack_Goods_k_id", GameActivity.gameActivity
				.getReversalPixel_X(iv.getX()), GameActivity.gameActivity
				.getReversalPixel_Y(iv.getY()), -1, -1, null, true, "SellGoods");
	}

	// 点击查看摆摊物品的信息
	public void clickSellGood(int clickid) {
		// clickid is zero-based. Selection is cleared first, so an out-of-range slot or a null
		// list leaves nothing selected and the fields unchanged.
		clickgoodsell = null;
		// Slots past the list's end are shown empty; tapping one does nothing beyond the clearing
		// above.
		if (!(backpackSell == null) && backpackSell.size() > clickid) {
			clickSelectKColor(clickid + 1);
			clickgoodsell = backpackSell.get(clickid);
			TextView goodsname = (TextView) layers.get("SellGoods").viewMap
					.get("backpack_sellgoods_name_id");
			goodsname.setText(clickgoodsell.getGoodsName());
			// A goods color of 0 is shown in white; any other value is used directly as the text
			// color.
			if (clickgoodsell.getGoodsColor() == 0) {
				goodsname.setColor(Color.WHITE);
			} else {
				goodsname.setColor(clickgoodsell.getGoodsColor());
			}
			TextView goodsprice = (TextView) layers.get("SellGoods").viewMap
					.get("backpack_sellgoods_price_id");
			goodsprice.setText(clickgoodsell.getSellPrice() + "");
			TextView goodsnum = (TextView) layers.get("SellGoods").viewMap
					.get("SellGood_numId_text");
			// The buy quantity defaults to everything listed; edittext may lower it later.
			buynum = clickgoodsell.getSellQuality();
			goodsnum.setText(buynum + "");
			updateClickGood(clickgoodsell);
		}
	}

	// 根据点击的物品类型显示信息
	public void updateClickGood(BackSellVO clickgood) {
		// Shows one of three popups by goods type and requests its details from
		// BackpackSellAction. Negative types open the equipment popup, type 12 opens the pet
		// popup, and every other type opens the gem/other popup.
		RoleInformation ri = new RoleInformation();
		List<BackSellVO> bplist = new ArrayList<BackSellVO>();
		bplist.add(clickgood);
		ri.setBacksellgoodslist(bplist);
		// The item is wrapped in a one-element list inside a RoleInformation, which is the object
		// sent with the equipment and gem requests.
		if (clickgood.getGoodsType() < 0) {
			layers.get("SellPetInformation").setVisibility(false);
			layers.get("GemOrotherInformation").setVisibility(false);
			layers.get("GoodsInformationNo").setVisibility(true);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
					"BackpackSellAction", "clickGoodsInformation", ri));
		} else if (clickgood.getGoodsType() > 0 &&clickgood.getGoodsType() == 12 ) {
			// For pets only the functionType travels, as para1 of a Parameter, rather than the
			// wrapped item.
			layers.get("SellPetInformation").setVisibility(true);
			layers.get("GemOrotherInformation").setVisibility(false);
			layers.get("GoodsInformationNo").setVisibility(false);
			Parameter parameter = new Parameter();
			parameter.setPara1(clickgood.getFunctionType());
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
					"BackpackSellAction", "clickSellPetInformation", parameter));
		}  else {
			// The remaining branch also covers type 0.
			layers.get("SellPetInformation").setVisibility(false);
			layers.get("GoodsInformationNo").setVisibility(false);
			layers.get("GemOrotherInformation").setVisibility(true);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
					"BackpackSellAction", "clickGemOrotherInformation", ri));
		}
	}

	// 宝石技能书等等
	public void updateGemOrOther(BackSellVO clickgood,
			List<BackpackBonusInformation> bbi, String layerid) {
		// Colors are carried as decimal strings because updateTextView parses its color argument
		// with Integer.parseInt.
		String fontcolor = clickgood.getGoodsColor().toString();
		// Same starting cursor as initGemOrOther, 66 + 36 = 102.
		goodsInformationHeightNO = 66;
		goodsInformationHeightNO += 36;
		updateImageView("GemOrOther_goodLogo", -1, -1, -1, -1, "item"
				+ clickgood.getGoodsNumber().toString().substring(0, 4) + ".png", true,
				layerid);
		// Type 9 lists up to three bonus lines from the supplied bbi list, shown as percentages
		// and colored like the item. Other types get a yellow name and either effect lines from
		// the local bonus table (type 1) or a single purpose line.
		if (clickgood.getGoodsType() == 9) {
			updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO + 10, -1,
					-1, fontcolor, clickgood.getGoodsName(), true, layerid);
			updateTextView("GemOrOther_type_textId", -1,
					goodsInformationHeightNO + 10, -1, -1, null, null, false, layerid);
			goodsInformationHeightNO += 53;
			updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1,
					null, null, true, layerid);

			TextView text = (TextView) layers.get(layerid).viewMap
					.get("GemOrOther_InfoId");
			text.setText(clickgood.getGoodsDescription());
			goodsInformationHeightNO += TextUtil.getHeightOfText(text,
					text.getFontSize(), text.getWidth()) + 5;
			goodsInformationHeightNO += 12;

			// Only list sizes 1, 2 and 3 are handled; a null list or any other size leaves all
			// three bonus lines as they were.
			List<BackpackBonusInformation> goodsbonus = bbi;
			if (!(goodsbonus == null)) {
				// The first bonus type maps 1, 4 and 5 to three stat names; any other type leaves
				// the name empty.
				if (goodsbonus.size() == 1) {
					String typename = "";

					if (goodsbonus.get(0).getBonusType() == 1) {
						typename = "气血";
					} else if (goodsbonus.get(0).getBonusType() == 4) {
						typename = "攻击";
					} else if (goodsbonus.get(0).getBonusType() == 5) {
						typename = "防御";
					}
					// With a single bonus, the line drops a further 12 and the other two lines are
					// hidden.
					goodsInformationHeightNO += 12;
					updateTextView("GemOrOther_bonus1Id", 350,
							goodsInformationHeightNO, -1, 120, fontcolor,
							typename + "：+" + goodsbonus.get(0).getBonusValue() + "%", true,
							layerid);
					updateTextView("GemOrOther_bonus2Id", 350,
							goodsInformationHeightNO, -1, -1, null, null, false,
							layerid);
					updateTextView("GemOrOther_bonus3Id", 350,
							goodsInformationHeightNO, -1, -1, null, null, false,
							layerid);
				} else if (goodsbonus.size() == 2) {
					// With two bonuses, the second maps types 2, 6 and 9 and sits 20 below the
					// first; the third line is hidden.
					String typename = "";
					if (goodsbonus.get(0).getBonusType() == 1) {
						typename = "气血";
					} else if (goodsbonus.get(0).getBonusType() == 4) {
						typename = "攻击";
					} else if (goodsbonus.get(0).getBonusType() == 5) {
						typename = "防御";
					}
					updateTextView("GemOrOther_bonus1Id", 350,
							goodsInformationHeightNO, -1, 120, fontcolor,
							typename + "：+" + goodsbonus.get(0).getBonusValue() + "%", true,
							layerid);
					String typename2 = "";
					if (goodsbonus.get(1).getBonusType() == 2) {
						typename2 = "精神";
					} else if (goodsbonus.get(1).getBonusType() == 6) {
						typename2 = "暴击";
					} else if (goodsbonus.get(1).getBonusType() == 9) {
						typename2 = "医疗";
					}

					// For example, with the cursor at 200 the first bonus goes at 200 and the
					// second at 220.
					goodsInformationHeightNO += 20;
					updateTextView("GemOrOther_bonus2Id", 350,
							goodsInformationHeightNO, -1, 120, fontcolor,
							typename2 + "：+" + goodsbonus.get(1).getBonusValue() + "%", true,
							layerid);
					updateTextView("GemOrOther_bonus3Id", 350,
							goodsInformationHeightNO, -1, -1, null, null, false,
							layerid);
				} else if (goodsbonus.size() == 3) {
					String typename = "";
					if (goodsbonus.get(0).getBonusType() == 1) {
						typename = "气血";
					} else if (goodsbonus.get(0).getBonusType() == 4) {
						typename = "攻击";
					} else if (goodsbonus.get(0).getBonusType() == 5) {
						typename = "防御";
					}
					updateTextView("GemOrOther_bonus1Id", 350,
							goodsInformationHeightNO, -1, 120, fontcolor,
							typename + "：+" + goodsbonus.get(0).getBonusValue() + "%", true,
							layerid);
					String typename2 = "";
					if (goodsbonus.get(1).getBonusType() == 2) {
						typename2 = "精神";
					} else if (goodsbonus.get(1).getBonusType() == 6) {
						typename2 = "暴击";
					} else if (goodsbonus.get(1).getBonusType() == 9) {
						typename2 = "医疗";
					}

					// With three bonuses the lines step by 18. The third line maps types 8 and 3
					// and is shown without a percent sign.
					goodsInformationHeightNO += 18;
					updateTextView("GemOrOther_bonus2Id", 350,
							goodsInformationHeightNO, -1, 120, fontcolor,
							typename2 + "：+" + goodsbonus.get(1).getBonusValue() + "%", true,
							layerid);
					String typename3 = "";
					if (goodsbonus.get(2).getBonusType() == 8) {
						typename3 = "幸运";
					} else if (goodsbonus.get(2).getBonusType() == 3) {
						typename3 = "敏捷";
					}
					goodsInformationHeightNO += 18;
					updateTextView("GemOrOther_bonus3Id", 350,
							goodsInformationHeightNO, -1, 120, fontcolor,
							typename3 + "：+" + goodsbonus.get(2).getBonusValue(), true,
							layerid);

				}
			}
		} else {
			// Non-type-9 items use a fixed yellow for the name and effect lines instead of the
			// item's own color.
			String fontcolor1 = "-256";// 纯黄色
			// Type 11 places the name 8 higher than other types (+2 instead of +10) and shows the
			// type line at +26 under it.
			if (clickgood.getGoodsType() == 11) {
				// 书
				updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO + 2, -1,
						-1, fontcolor1, clickgood.getGoodsName(), true, layerid);
				updateTextView("GemOrOther_type_textId", -1,
						goodsInformationHeightNO + 26, -1, -1, null, null, true, layerid);
			} else {
				updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO + 10, -1,
						-1, fontcolor1, clickgood.getGoodsName(), true, layerid);
				updateTextView("GemOrOther_type_textId", -1,
						goodsInformationHeightNO + 10, -1, -1, null, null, false, layerid);
			}

			// From here the description layout matches the type-9 branch: 53 below the name row,
			// then its wrapped height plus 5, then 12 more.
			goodsInformationHeightNO += 53;
			updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1,
					null, null, true, layerid);

			TextView text = (TextView) layers.get(layerid).viewMap
					.get("GemOrOther_InfoId");
			text.setText(clickgood.getGoodsDescription());
			goodsInformationHeightNO += TextUtil.getHeightOfText(text,
					text.getFontSize(), text.getWidth()) + 5;
			goodsInformationHeightNO += 12;
			// Type 1 reads its effects from the local GoodsBonusInformationService by the full
			// goods number, not from the bbi list passed in.
			if (clickgood.getGoodsType() == 1) {
				GoodsBonusInformationService gbis = new GoodsBonusInformationService();
				List<GoodsBonusInformation> goodsbonus = gbis
						.getGoodsBonusInformationAsGoodsnumber(clickgood
								.getGoodsNumber().toString());
				if (!(goodsbonus == null)) {
					if (goodsbonus.size() == 1) {
						String typename = "";

						if (goodsbonus.get(0).getBonusType() == 1) {
							typename = "气血";
						} else if (goodsbonus.get(0).getBonusType() == 2) {
							typename = "精神";
						}
						goodsInformationHeightNO += 24;
						updateTextView("GemOrOther_bonus1Id", 350,
								goodsInformationHeightNO, -1, 120, "-256",
								"效果：" + typename + "+"
										+ goodsbonus.get(0).getBonusValue(),
								true, layerid);
						updateTextView("GemOrOther_bonus2Id", 350,
								goodsInformationHeightNO, -1, -1, null, null,
								false, layerid);
						updateTextView("GemOrOther_bonus3Id", 350,
								goodsInformationHeightNO, -1, -1, null, null,
								false, layerid);
					} else if (goodsbonus.size() == 2) {
						String typename = "";
						// With two effects the label sits alone in a 40-wide box at x 350, and the
						// two values are stacked at x 393, 10 above and 12 below the cursor.
						goodsInformationHeightNO += 24;
						updateTextView("GemOrOther_bonus1Id", 350,
								goodsInformationHeightNO, -1, 40, fontcolor1,
								"效果：", true, layerid);

						if (goodsbonus.get(0).getBonusType() == 1) {
							typename = "气血";
						}
						String typename2 = "";
						if (goodsbonus.get(1).getBonusType() == 2) {
							typename2 = "精神";
						}
						// Goods number 1506 shows fixed fill-up texts instead of its numeric
						// values.
						if (clickgood.getGoodsNumber() == 1506) {
							updateTextView("GemOrOther_bonus2Id", 393,
									goodsInformationHeightNO - 10, -1, 120, fontcolor1,
									"气血补满", true, layerid);
							updateTextView("GemOrOther_bonus3Id", 393,
									goodsInformationHeightNO + 12, -1, 120, fontcolor1,
									"精神补满", true, layerid);
						} else {
							updateTextView("GemOrOther_bonus2Id", 393,
									goodsInformationHeightNO - 10, -1, 120, fontcolor1,
									typename + "+" + goodsbonus.get(0).getBonusValue(),
									true, layerid);
							updateTextView("GemOrOther_bonus3Id", 393,
									goodsInformationHeightNO + 12, -1, 120, fontcolor1,
									typename2 + "+" + goodsbonus.get(1).getBonusValue(),
									true, layerid);
						}
					}
				}
			} else {
				// Other types show one purpose line chosen by goods number; numbers not listed
				// leave it empty.
				goodsInformationHeightNO += 24;
				String yongtuinfo = "";
				// For example, goods number 1508 sets the purpose text to "经验翻倍".
				if (clickgood.getGoodsNumber() == 1507) {
					yongtuinfo = "捕捉宠物";
				} else if (clickgood.getGoodsNumber() == 1508) {
					yongtuinfo = "经验翻倍";
				} else if (clickgood.getGoodsNumber() == 1509) {
					yongtuinfo = "悟性值+10";
				} else if (clickgood.getGoodsNumber() == 1510) {
					yongtuinfo = "地图间飞行";
				} else if (clickgood.getGoodsNumber() == 1511) {
					yongtuinfo = "增加帮派NPC攻击值";
					// The three longer purpose texts (1511 to 1513) are placed 20 higher than the
					// others.
					goodsInformationHeightNO -= 20;
				} else if (clickgood.getGoodsNumber() == 1512) {
					yongtuinfo = "增加帮派NPC防御值";
					goodsInformationHeightNO -= 20;
				} else if (clickgood.getGoodsNumber() == 1513) {
					yongtuinfo = "增加帮派NPC气血值";
					goodsInformationHeightNO -= 20;
				} else if (clickgood.getGoodsNumber() == 1514) {
					yongtuinfo = "创建帮派";
				} else if (clickgood.getGoodsNumber() == 1517) {
					yongtuinfo = "悟性值+100";
				} else if (clickgood.getGoodsNumber() == 1518) {
					yongtuinfo = "银两+5000";
				} else if (clickgood.getGoodsNumber() == 1516) {
					yongtuinfo = "银两+30000";
				}
				
				// Types 11 and 14 replace any purpose chosen from the goods number above.
				if (clickgood.getGoodsType() == 11){
					yongtuinfo = "学习技能";
				} else if (clickgood.getGoodsType() == 14){
					yongtuinfo = "装备合成";
				}

				updateTextView("GemOrOther_bonus1Id", 350, goodsInformationHeightNO,
						-1, 120, "-256", "用途：" + yongtuinfo, true, layerid);
				updateTextView("GemOrOther_bonus2Id", 350, goodsInformationHeightNO,
						-1, -1, null, null, false, layerid);
				updateTextView("GemOrOther_bonus3Id", 350, goodsInformationHeightNO,
						-1, -1, null, null, false, layerid);
			}

		}

		// The frame is resized to fixed sizes (height 205, sides 194, bottom at 291) rather than
		// from the cursor, so long descriptions are not allowed for here.
		updateImageView("GemOrOther_bg_id", -1, -1, 205, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_l", -1, -1, 194, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_r", -1, -1, 194, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_ld", -1, 291, -1, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_rd", -1, 291, -1, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_d", -1, 291, -1, -1, null, true, layerid);

		// Reset so the next popup layout starts from its own base value.
		goodsInformationHeightNO = 0;
	}
	
	// 宠物属性
	public void updateSellPetInformation(RoleInformation clickpet, String layerid) {
		// Reads the first pet and the skill list from clickpet, but the icon and name come from
		// clickgoodsell, which must still hold the tapped stall item. The userpet list must have
		// at least one entry.
		UserPet userpet = clickpet.getUserpetlist().get(0);
		List<UserPetSkill> petSkill = clickpet.getUserpetskilllist();
		
		// The icon name uses the goods number's first four characters, as in initConfirmBuyDialog.
		updateImageView("SellPet_goodLogo", -1, -1, -1, -1, "item"
				+ clickgoodsell.getGoodsNumber().toString().substring(0, 4) + ".png", true,
				layerid);
		updateTextView("SellPet_name", -1, -1, -1, -1, null, clickgoodsell.getGoodsName(), true,
				layerid);
		updateTextView("SellPet_lv", -1, -1, -1, -1, null, "等级："+userpet.getPetLevel()+"级", true,
				layerid);
		updateTextView("SellPet_lv2", -1, -1, -1, -1, null, "携带等级：" + userpet.getAdoptLevel() + "级", true,
				layerid);
		// Attack and defense are computed from the pet level rather than read: level 10 gives 10 *
		// 4 + 124 = 164 attack and 10 * 2 + 49 = 69 defense.
		updateTextView("SellPet_attack", -1, -1, -1, -1, null, "攻击：" + (userpet.getPetLevel() * 4 + 124) + "", true,
				layerid);
		updateTextView("SellPet_fangyu", -1, -1, -1, -1, null, "防御：" + (userpet.getPetLevel() * 2 + 49) + "", true,
				layerid);
		updateTextView("SellPet_qixue", -1, -1, -1, -1, null, "气血：" + userpet.getPetBlood(), true,
				layerid);
		updateTextView("SellPet_jingshen", -1, -1, -1, -1, null, "精神：" + userpet.getPetSpirit(), true,
				layerid);
		updateTextView("SellPet_starlv", -1, -1, -1, -1, null, "宠物星级：" + userpet.getAdvancedLevel() + "/5", true,
				layerid);
		// Stars up to the advanced level use pet_Star.png and the rest use pet_Star1.png; for
		// example, level 3 fills stars 1 to 3 and leaves stars 4 and 5 with the other image.
		for (int i = 0; i < 5; i++) {
			if (i < userpet.getAdvancedLevel()) {
				updateImageView("SellPet_star" + (i + 1), -1, -1, -1, -1, "pet_Star.png",
						true, layerid);
			} else {
				updateImageView("SellPet_star" + (i + 1), -1, -1, -1, -1, "pet_Star1.png",
						true, layerid);
			}
		}
		// A null skill list hides the header and shrinks the frame to fixed sizes. A non-null list
		// fills one slot per skill and sizes the frame from the last slot used.
		if (petSkill != null) {
			updateTextView("SellPet_skill", -1, -1, -1, -1, null, null, true,
					layerid);
			// Skill i goes to slot i + 1, so the list order decides the grid position (left/right
			// alternately, rows 21 apart).
			for (int i = 0; i < petSkill.size(); i++) {
				if (petSkill.get(i).getSkillNumber() == 10
						||petSkill.get(i).getSkillNumber() == 11
						||petSkill.get(i).getSkillNumber() == 18) {
					updateTextView("SellPet_skill" + (i + 1), -1, -1, -1, -1,
							null, petSkill.get(i).getSkillName() + "：\u3000" + petSkill.get(i).getSkillLevel(),
							true, layerid);
				} else {
					updateTextView("SellPet_skill" + (i + 1), -1, -1, -1, -1,
							null, petSkill.get(i).getSkillName() + "：" + petSkill.get(i).getSkillLevel(),
							true, layerid);
				}

			}
			// 隐藏没有技能的剩余栏位
			for (int i = petSkill.size(); i < 10; i++) {
				// Slots after the last skill are hidden, so skills left from a previously viewed
				// pet disappear.
				updateTextView("SellPet_skill" + (i + 1), -1, -1, -1, -1, null,
						null, false, layerid);
			}
			// Picks the text view of the last skill. With an empty list the id becomes
			// "SellPet_skill", the header, so the frame ends just under it.
			TextView num = (TextView) layers.get(layerid).viewMap.get("SellPet_skill"
					+ (petSkill.size() > 0 ? petSkill.size() : ""));
			// Height is the last row's y, plus 22, minus the panel top of 86; for a last row at y
			// 339 this gives 339 + 22 - 86 = 275, and the side borders get 11 less.
			updateImageView("SellPet_bg_id", -1, -1, Integer
					.parseInt((int) num.getY() + "") + 22 - 86, -1, null, true, layerid);
			updateImageView("SellPet_bg_l", -1, -1, Integer.parseInt((int) num
					.getY()
					+ "") + 11 - 86, -1, null, true, layerid);
			updateImageView("SellPet_bg_r", -1, -1, Integer.parseInt((int) num
					.getY()
					+ "") + 11 - 86, -1, null, true, layerid);
			// The three bottom border pieces move to 22 below the last row, after its y goes
			// through getReversalPixel_Y.
			updateImageView("SellPet_bg_ld", -1, GameActivity.gameActivity
					.getReversalPixel_Y(num.getY())
					+ 22, -1, -1, null, true, layerid);
			updateImageView("SellPet_bg_rd", -1, GameActivity.gameActivity
					.getReversalPixel_Y(num.getY())
					+ 22, -1, -1, null, true, layerid);
			updateImageView("SellPet_bg_d", -1, GameActivity.gameActivity
					.getReversalPixel_Y(num.getY())
					+ 22, -1, -1, null, true, layerid);
		} else {
			// These fixed values correspond to a frame that ends just below the star row.
			updateImageView("SellPet_bg_id", -1, -1, 226, -1, null, true, layerid);
			updateImageView("SellPet_bg_l", -1, -1, 215, -1, null, true, layerid);
			updateImageView("SellPet_bg_r", -1, -1, 215, -1, null, true, layerid);
			updateImageView("SellPet_bg_ld", -1, 312, -1, -1, null, true, layerid);
			updateImageView("SellPet_bg_rd", -1, 312, -1, -1, null, true, layerid);
			updateImageView("SellPet_bg_d", -1, 312, -1, -1, null, true, layerid);

			updateTextView("SellPet_skill", -1, -1, -1, -1, null, null, false,
					layerid);
		}

		goodsInformationHeightNO = 0;
	}

	// 显示点击物品的信息
	public void updateGoodsInformationNo(BackSellVO clickgood,
			List<BackpackBonusInformation> bbi, List<EquipInlay> ep, String layerid) {
		// Lays out the equipment popup from a cursor of 99: name, level, equipped state, wrapped
		// description, hole count, inlay icons, then one row per bonus entry. The frame height and
		// bottom borders come from where the cursor stops.
		String fontcolor = clickgood.getGoodsColor().toString();

		// This multiplier scales only the flat (value type 0) attack and defense bonuses;
		// percentage values and the other stats are shown unscaled.
		double valueBonus = 0.0;
		// The item's color selects a multiplier for flat bonuses. White is 0.6, #11d1e7 is 0.7,
		// green 0.8, orange (-1204476) 0.9 and purple (-567589) 1.0. Any other color leaves the multiplier at
		// 0, so flat values show as +0. For example, a flat attack of 100 on a green item shows
		// +80.
		if (clickgood.getGoodsColor() == Color.WHITE) {
			valueBonus = 0.6;
		} else if (clickgood.getGoodsColor() == Color.parseColor("#11d1e7")) {
			valueBonus = 0.7;
		} else if (clickgood.getGoodsColor() == Color.GREEN) {
			valueBonus = 0.8;
		} else if (clickgood.getGoodsColor() == -1204476) { // 纯橙色
			valueBonus = 0.9;
		} else if (clickgood.getGoodsColor() == -567589) {
			valueBonus = 1;
		}
		// Same starting cursor as initGoodsInformationNo, 66 + 33 = 99.
		goodsInformationHeightNO = 66;
		goodsInformationHeightNO += 33;
		updateImageView("goodIcoId", -1, -1, -1, -1, "item" + clickgood.getGoodsNumber()
				+ ".png", true, layerid);
		updateTextView("goodsNameId", -1, goodsInformationHeightNO, -1, -1, fontcolor,
				clickgood.getGoodsName(), true, layerid);
		goodsInformationHeightNO += 25;
		updateTextView("leaveStrId", -1, goodsInformationHeightNO, -1, -1, null,
				"使用等级：" + clickgood.getGoodsLevel(), true, layerid);
		goodsInformationHeightNO += 25;
		updateTextView("isUsing", -1, goodsInformationHeightNO, -1, -1, null, null,
				true, layerid);
		goodsInformationHeightNO += 25;
		updateTextView("goodsInfoStrId", -1, goodsInformationHeightNO, -1, -1, null,
				null, true, layerid);
		// The description is set before it is measured, so the rows below follow the real wrapped
		// height.
		TextView text = (TextView) layers.get(layerid).viewMap.get("goodsInfoStrId");
		text.setText(clickgood.getGoodsDescription());
		goodsInformationHeightNO += TextUtil.getHeightOfText(text,
				text.getFontSize(), text.getWidth()) + 5;
		// Shows holes used out of the hole limit, for example "镶嵌孔数：2/5".
		updateTextView("qiankongId", -1, goodsInformationHeightNO, -1, -1, null,
				"镶嵌孔数：" + clickgood.getInlayQuantityAlready() + "/"
						+ clickgood.getInlayQuantityLimit(), true, layerid);
		goodsInformationHeightNO += 25;

		List<EquipInlay> epi = ep;
		// The first inlayQuantityLimit slots, up to 5, show the empty-hole image; the rest are
		// hidden.
		for (int i = 0; i < 5; i++) {
			if (i < clickgood.getInlayQuantityLimit()) {
				updateImageView("xiangqian" + (i + 1) + "Id", -1, goodsInformationHeightNO,
						-1, -1, "backpack_66.png", true, layerid);
			} else {
				updateImageView("xiangqian" + (i + 1) + "Id", -1, goodsInformationHeightNO,
						-1, -1, "backpack_66.png", false, layerid);
			}

		}
		// Filled holes are drawn over the first inlayQuantityAlready slots. When ep is non-null it
		// needs at least that many entries.
		for (int i = 0; i < clickgood.getInlayQuantityAlready(); i++) {
			if (epi != null) {
				// Stone colors 1, 2 and 3 choose three different hole images; any other value
				// leaves the empty-hole image.
				if (epi.get(i).getStoneColor() == 1) {
					updateImageView("xiangqian" + (i + 1) + "Id", -1,
							goodsInformationHeightNO, -1, -1, "backpack_55.png", true,
							layerid);
				} else if (epi.get(i).getStoneColor() == 2) {
					updateImageView("xiangqian" + (i + 1) + "Id", -1,
							goodsInformationHeightNO, -1, -1, "backpack_33.png", true,
							layerid);
				} else if (epi.get(i).getStoneColor() == 3) {
					updateImageView("xiangqian" + (i + 1) + "Id", -1,
							goodsInformationHeightNO, -1, -1, "backpack_44.png", true,
							layerid);
				}
			}
		}

		// Stat rows begin 30 below the inlay row.
		goodsInformationHeightNO += 30;

		// 属性
		int j = 0;
		// All stat rows and bonus columns are hidden first, so only the rows that bonus entries
		// place below are shown.
		updateTextView("gongjiId", -1, -1, -1, -1, fontcolor, null, false, layerid);
		updateTextView("baojiId", -1, -1, -1, -1, fontcolor, null, false, layerid);
		updateTextView("minjieId", -1, -1, -1, -1, fontcolor, null, false, layerid);
		updateTextView("fangyuId", -1, -1, -1, -1, fontcolor, null, false, layerid);
		updateTextView("yiliaoId", -1, -1, -1, -1, fontcolor, null, false, layerid);
		updateTextView("xingyunId", -1, -1, -1, -1, null, null, false, layerid);

		updateTextView("gongjiId_f", -1, -1, -1, -1, null, null, false, layerid);
		updateTextView("baojiId_f", -1, -1, -1, -1, null, null, false, layerid);
		updateTextView("minjieId_f", -1, -1, -1, -1, null, null, false, layerid);
		updateTextView("fangyuId_f", -1, -1, -1, -1, null, null, false, layerid);
		updateTextView("yiliaoId_f", -1, -1, -1, -1, null, null, false, layerid);

		List<BackpackBonusInformation> bbif = bbi;
		// isinittype holds the bonus type of the last base ("init") entry seen. A later extra
		// entry of the same stat checks it to decide whether to reuse that row rather than start a
		// new one.
		int isinittype = 0;
		int gjbonusValue = 0;
		int bjbonusValue = 0;
		int mjbonusValue = 0;
		int fybonusValue = 0;
		int ylbonusValue = 0;
		// Entries are handled in list order, and each one adds 22 to the cursor through the j
		// check. Extra entries of attack, defense and healing move back up 22 first when the
		// matching base entry came before them.
		if (!(bbif == null)) {
			for (int i = 0; i < bbif.size(); i++) {
				// Type 4 is the attack row. Trace on a white item with [base flat 100, extra 10%]:
				// the base shows "+60" at y Y and the cursor goes to Y + 22. The extra sets
				// gjbonusValue to (int)(100 * 0.6) = 60, moves back to Y, shows "+60" with
				// "（+10%）" beside it, and the cursor returns to Y + 22.
				if (bbif.get(i).getBonusType() == 4) {
					if (bbif.get(i).getIsInitType() == 1) {// 初始化信息
						gjbonusValue = bbif.get(i).getBonusValue();
						// A flat base is scaled by the color multiplier; a percentage base is
						// shown raw with a percent sign.
						if (bbif.get(i).getBonusValueType() == 0) {
							updateTextView("gongjiId", -1, goodsInformationHeightNO,
									-1, -1, fontcolor, "攻击：+"
											+ ((int) (bbif.get(i).getBonusValue() * valueBonus)),
									true, layerid);
						} else {
							updateTextView("gongjiId", -1, goodsInformationHeightNO,
									-1, -1, fontcolor, "攻击：+" + bbif.get(i).getBonusValue()
											+ "%", true, layerid);
						}
						isinittype = bbif.get(i).getBonusType();
						j += 1;
					} else {
						// A flat extra entry replaces the stored base and takes its own row, like
						// a base entry.
						if (bbif.get(i).getBonusValueType() == 0) {
							gjbonusValue = bbif.get(i).getBonusValue();
							updateTextView("gongjiId", -1, goodsInformationHeightNO,
									-1, -1, fontcolor, "攻击：+"
											+ ((int) (bbif.get(i).getBonusValue() * valueBonus)),
									true, layerid);
							j += 1;
						} else {
							// The stored base is scaled only when it is non-zero; without a base
							// the row shows "+0" beside the percentage.
							if (gjbonusValue != 0) {
								gjbonusValue = (int) (gjbonusValue * valueBonus);
							}
							// Moves up to share the base's row only when the last base entry was
							// also attack.
							if (1 == 0 || isinittype == 4) {
								goodsInformationHeightNO -= 22;
							}
							updateTextView("gongjiId", -1, goodsInformationHeightNO,
									-1, -1, fontcolor, "攻击：+" + gjbonusValue, true,
									layerid);
							updateTextView("gongjiId_f", -1, goodsInformationHeightNO,
									-1, -1, null, "（+" + bbif.get(i).getBonusValue()
											+ "%）", true, layerid);
							gjbonusValue = 0;
							if (1 == 0) {
								goodsInformationHeightNO += 22;
							}
							j += 1;
						}
					}
					// j is always 1 at this point, so each attack entry adds one 22-unit row.
					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				} else if (bbif.get(i).getBonusType() == 6) {
					// Type 6 is the crit row, always shown as a percentage and never scaled.
					if (bbif.get(i).getIsInitType() == 1) {
						bjbonusValue = bbif.get(i).getBonusValue();
						updateTextView("baojiId", -1, goodsInformationHeightNO, -1, -1,
								fontcolor, "暴击：+" + bbif.get(i).getBonusValue() + "%",
								true, layerid);
						isinittype = bbif.get(i).getBonusType();
						j += 1;
					} else {
						// Unlike attack, a crit extra entry stays on the current row.
						if (1 == 0) {
							goodsInformationHeightNO -= 22;
						}
						updateTextView("baojiId", -1, goodsInformationHeightNO, -1, -1,
								fontcolor, "暴击：+" + bjbonusValue + "%", true, layerid);
						updateTextView("baojiId_f", -1, goodsInformationHeightNO, -1,
								-1, null, "（+" + bbif.get(i).getBonusValue() + "%）",
								true, layerid);
						bjbonusValue = 0;
						// When the last base was crit the cursor moves an extra 22, so with the j
						// step below this entry advances 44 in all.
						if (1 == 0 || isinittype == 6) {
							goodsInformationHeightNO += 22;
						}
						j += 1;
					}
					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				} else if (bbif.get(i).getBonusType() == 3) {
					// Type 3 is the agility row, shown without a percent sign. Its extra entry
					// follows the crit pattern: same row, then an extra 22 when the last base was
					// agility.
					if (bbif.get(i).getIsInitType() == 1) {
						mjbonusValue = bbif.get(i).getBonusValue();
						updateTextView("minjieId", -1, goodsInformationHeightNO, -1,
								-1, fontcolor, "敏捷：+" + bbif.get(i).getBonusValue(), true,
								layerid);
						isinittype = bbif.get(i).getBonusType();
						j += 1;
					} else {
						if (1 == 0) {
							goodsInformationHeightNO -= 22;
						}
						updateTextView("minjieId", -1, goodsInformationHeightNO, -1,
								-1, fontcolor, "敏捷：+" + mjbonusValue, true, layerid);
						updateTextView("minjieId_f", -1, goodsInformationHeightNO, -1,
								-1, null, "（+" + bbif.get(i).getBonusValue() + "）",
								true, layerid);
						mjbonusValue = 0;
						// The extra agility value in the bonus column is also shown without a
						// percent sign.
						if (1 == 0 || isinittype == 3) {
							goodsInformationHeightNO += 22;
						}
						j += 1;
					}
					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				} else if (bbif.get(i).getBonusType() == 5) {
					// Type 5 is the defense row. It follows the attack logic: a flat base is
					// scaled by the multiplier, and an extra percentage reuses the base row when
					// the last base was defense.
					if (bbif.get(i).getIsInitType() == 1) {
						fybonusValue = bbif.get(i).getBonusValue();
						if (bbif.get(i).getBonusValueType() == 0) {
							updateTextView("fangyuId", -1, goodsInformationHeightNO,
									-1, -1, fontcolor, "防御：+"
											+ ((int) (bbif.get(i).getBonusValue() * valueBonus)),
									true, layerid);
						} else {
							updateTextView("fangyuId", -1, goodsInformationHeightNO,
									-1, -1, null, "防御：+" + bbif.get(i).getBonusValue()
											+ "%", true, layerid);
						}
						isinittype = bbif.get(i).getBonusType();
						j += 1;
					} else {

						if (bbif.get(i).getBonusValueType() == 0) {
							fybonusValue = bbif.get(i).getBonusValue();
							updateTextView("fangyuId", -1, goodsInformationHeightNO,
									-1, -1, fontcolor, "防御：+"
											+ ((int) (bbif.get(i).getBonusValue() * valueBonus)),
									true, layerid);
							j += 1;
						} else {
							// The stored defense base is scaled only when non-zero; otherwise the
							// row shows "+0".
							if (fybonusValue != 0) {
								fybonusValue = (int) (fybonusValue * valueBonus);
							}
							// Moves up to share the base's row only when the last base entry was
							// defense.
							if (1 == 0 || isinittype == 5) {
								goodsInformationHeightNO -= 22;
							}
							updateTextView("fangyuId", -1, goodsInformationHeightNO,
									-1, -1, fontcolor, "防御：+" + fybonusValue, true,
									layerid);
							updateTextView("fangyuId_f", -1, goodsInformationHeightNO,
									-1, -1, null, "（+" + bbif.get(i).getBonusValue()
											+ "%）", true, layerid);
							fybonusValue = 0;
							if (1 == 0) {
								goodsInformationHeightNO += 22;
							}
							j += 1;
						}
					}
					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				} else if (bbif.get(i).getBonusType() == 9) {
					// Type 9 is the healing row, always a percentage. Its extra entry moves up to
					// the base row when the last base was healing and shows the stored base
					// unscaled.
					if (bbif.get(i).getIsInitType() == 1) {
						ylbonusValue = bbif.get(i).getBonusValue();
						updateTextView("yiliaoId", -1, goodsInformationHeightNO, -1,
								-1, fontcolor, "医疗：+" + bbif.get(i).getBonusValue() + "%",
								true, layerid);
						isinittype = bbif.get(i).getBonusType();
						j += 1;
					} else {
						// Shares the row with the healing base only when that base was the last
						// base seen.
						if (1 == 0 || isinittype == 9) {
							goodsInformationHeightNO -= 22;
						}

						// ylbonusValue holds the base value stored by the matching base entry, or
						// 0 if none came before.
						updateTextView("yiliaoId", -1, goodsInformationHeightNO, -1,
								-1, fontcolor, "医疗：+" + ylbonusValue + "%", true,
								layerid);
						updateTextView("yiliaoId_f", -1, goodsInformationHeightNO, -1,
								-1, null, "（+" + bbif.get(i).getBonusValue() + "%）",
								true, layerid);
						ylbonusValue = 0;
						if (1 == 0) {
							goodsInformationHeightNO += 22;
						}
						j += 1;
					}
					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				} else if (bbif.get(i).getBonusType() == 8) {
					// Type 8 (luck) has a single line and records itself as the last base, so a
					// following extra entry of another stat does not reuse a row.
					isinittype = bbif.get(i).getBonusType();
					updateTextView("xingyunId", -1, goodsInformationHeightNO, -1, -1,
							null, "（幸运+" + bbif.get(i).getBonusValue() + "）", true,
							layerid);
					j += 1;
					if (j == 1) {
						goodsInformationHeightNO += 22;
					}
					j = 0;
				}
			}
		}
		// The frame height is the final cursor minus 70, the side borders are 11 shorter, and the
		// bottom pieces sit 16 below the cursor. For example, a cursor of 400 gives height 330,
		// sides 319 and bottom at 416.
		updateImageView("backageBjId", -1, -1, goodsInformationHeightNO - 70, -1, null,
				true, layerid);
		updateImageView("backageBjId_l", -1, -1, goodsInformationHeightNO - 70 - 11,
				-1, null, true, layerid);
		updateImageView("backageBjId_r", -1, -1, goodsInformationHeightNO - 70 - 11,
				-1, null, true, layerid);

		// The three bottom pieces move together so the frame's lower edge stays joined.
		updateImageView("backageBjId_ld", -1, goodsInformationHeightNO + 16, -1, -1,
				null, true, layerid);
		updateImageView("backageBjId_rd", -1, goodsInformationHeightNO + 16, -1, -1,
				null, true, layerid);
		updateImageView("backageBjId_d", -1, goodsInformationHeightNO + 16, -1, -1,
				null, true, layerid);
		goodsInformationHeightNO = 0;
	}

	/**
	 * Changes one image view in the named layer. A value of -1 for x, y, height or width and a
	 * null bitmap name mean "keep the current value", while visibility is always applied.
	 * setImageView runs afterwards on the changed view.
	 */
	public void updateImageView(String id, float x, float y, int height, int width,
			String bitMapName, boolean visibility, String layerid) {
		// The layer and view are looked up by id with no null check, so both ids must exist.
		ImageView view = (ImageView) layers.get(layerid).viewMap.get(id);
		// Because -1 is the "keep" marker, a view can never be moved to exactly -1 through this
		// method.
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
		// Visibility is set on every call, so callers that only change the image must still pass
		// true to keep the view shown.
		view.setVisibility(visibility);
		setImageView(view);
	}

	/**
	 * Same "keep" rules as updateImageView, applied to a text view. The color is a decimal string
	 * such as "-256" and is parsed with Integer.parseInt, so any non-numeric string throws
	 * NumberFormatException.
	 */
	public void updateTextView(String id, float x, float y, int height, int width,
			String color, String text, boolean visibility, String layerid) {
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
			// A null color keeps the current one; callers pass item colors as Integer.toString
			// values.
			view.setColor(Integer.parseInt(color));
		}
		if (text != null) {
			view.setText(text);
		}
		view.setVisibility(visibility);
	}

	/**
	 * The fullest text-view builder: it also sets font size, gravity and visibility. The overloads
	 * below leave out some of these, so views built with them keep TextView's defaults for the
	 * missing properties.
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, int gravity,
			boolean visibility, Layer layer) {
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
	 * Image-view builder that sets visibility explicitly; the shorter overload below leaves the
	 * default.
	 */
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

	/**
	 * Text-view builder without font size or gravity.
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, boolean visibility, Layer layer) {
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

	/**
	 * Text-view builder with font size and visibility but no gravity; the popups use it for their
	 * text rows.
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontsize, boolean visibility,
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

	/**
	 * Image-view builder without a visibility argument, used for frame parts and buttons that
	 * follow their layer's visibility.
	 */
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
	 * Text-view builder with only text, position, size and color.
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, Layer layer) {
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
	 * Text-view builder with font size but no visibility or gravity; the player cards use it for
	 * names and levels.
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, Layer layer) {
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
	 * Text-view builder with font size and gravity, used for the stall's quantity and input texts.
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, int gravity,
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
	 * number is the card slot (0 to 7), and the player comes from entry currPage * 8 + number of
	 * the active list. All row highlights are cleared, the menu is shown, and the third row's
	 * label switches between the nearby and friends images.
	 */
	public void clickGengDuo(int number) {
		clickActor = null;
		clickFriend = null;
		if (selcet == 1) {
			// If selcet is neither 1 nor 2, both stay null and the menu stays hidden.
			clickActor = aroundPlayer.get(currPage * 8 + number);
			updateImageView("fc_privatetalk_bg", -1, -1, -1, -1, null, false,
					"GengDuoDialog");
			updateImageView("fc_sellgoods_bg", -1, -1, -1, -1, null, false,
					"GengDuoDialog");
			updateImageView("fc_addfriend_bg", -1, -1, -1, -1, null, false,
					"GengDuoDialog");
			updateImageView("fc_checkrole_bg", -1, -1, -1, -1, null, false,
					"GengDuoDialog");
			updateImageView("fc_compare_bg", -1, -1, -1, -1, null, false,
					"GengDuoDialog");
			layers.get("GengDuoDialog").setVisibility(true);
			// From the nearby tab the third row offers adding a friend.
			updateImageView("fc_addfriend", -1, -1, -1, -1,
					"chat_jiaweihaoyou.png", true, "GengDuoDialog");
		} else if (selcet == 2) {
			// From the friends tab the same row leads to the delete-friend dialog, so its label
			// image changes.
			clickFriend = friends.get(currPage * 8 + number);
			updateImageView("fc_privatetalk_bg", -1, -1, -1, -1, null, false,
					"GengDuoDialog");
			updateImageView("fc_sellgoods_bg", -1, -1, -1, -1, null, false,
					"GengDuoDialog");
			updateImageView("fc_addfriend_bg", -1, -1, -1, -1, null, false,
					"GengDuoDialog");
			updateImageView("fc_checkrole_bg", -1, -1, -1, -1, null, false,
					"GengDuoDialog");
			updateImageView("fc_compare_bg", -1, -1, -1, -1, null, false,
					"GengDuoDialog");
			layers.get("GengDuoDialog").setVisibility(true);
			// The label is switched after the layer becomes visible; both steps finish before the
			// next draw.
			updateImageView("fc_addfriend", -1, -1, -1, -1, "zhouwei_caidan.png",
					true, "GengDuoDialog");
		}
	}

	/**
	 * Clears all five row highlights, then shows only the given one, so exactly one row appears
	 * selected.
	 */
	public void updateGengDuoBG(String id) {
		updateImageView("fc_privatetalk_bg", -1, -1, -1, -1, null, false,
				"GengDuoDialog");
		updateImageView("fc_sellgoods_bg", -1, -1, -1, -1, null, false,
				"GengDuoDialog");
		updateImageView("fc_addfriend_bg", -1, -1, -1, -1, null, false,
				"GengDuoDialog");
		updateImageView("fc_checkrole_bg", -1, -1, -1, -1, null, false,
				"GengDuoDialog");
		updateImageView("fc_compare_bg", -1, -1, -1, -1, null, false,
				"GengDuoDialog");
		// id must be one of the five fc_*_bg ids in the "GengDuoDialog" layer.
		updateImageView(id, -1, -1, -1, -1, null, true, "GengDuoDialog");
	}

	/**
	 * Asks CompanionAction whether the tapped player is in a team, sending the user's id and the
	 * player as id@nickname@logo@level. The same player is kept in clickActor or clickFriend for
	 * the dialog that follows.
	 */
	public void clickZuDui(int number) {
		Parameter parameter = new Parameter();
		clickActor = null;
		clickFriend = null;
		if (selcet == 1) {
			clickActor = aroundPlayer.get(currPage * 8 + number);
			parameter.setPara1(UserData.userId);
			// This is the same four-field layout that initGeneral splits.
			parameter.setPara2(clickActor.getBindId() + "@"
					+ clickActor.getNickName() + "@" + clickActor.getLogo() + "@"
					+ clickActor.getLevel());
		} else if (selcet == 2) {
			clickFriend = friends.get(currPage * 8 + number);
			parameter.setPara1(UserData.userId);
			parameter.setPara2(clickFriend.getFriendUserId() + "@"
					+ clickFriend.getFriendUserName() + "@"
					+ clickFriend.getFriendUserLogo() + "@" + clickFriend.getLevel());
		}
		// The request is sent even when selcet matched neither branch, with an empty Parameter.
		MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
				"CompanionAction", "IsCompanion", parameter));
	}

	/**
	 * Deducts buynum times the unit price from the local user's silver and saves it, then sends a
	 * buyGoods request with eight '@'-joined fields: buyer, seller, item id, goods number, type,
	 * quantity, total and function type. For example, 2 at 150 removes 300.
	 */
	public void allowBuy() {
		Parameter parameter = new Parameter();
		UserService us = new UserService();
		Users user = us.queryUser(UserData.userId);
		// This expects the user record to exist, and clickgoodsell and clickuserid to be set by
		// the buy-confirm handler.
		user.setUserSilver(user.getUserSilver() - buynum
				* clickgoodsell.getSellPrice());
		us.updateUser(user, true);
		// The total is sent alongside the quantity, computed with the same product as the
		// deduction above.
		parameter.setPara1(UserData.userId + "@" + clickuserid + "@"
				+ clickgoodsell.getId() + "@" + clickgoodsell.getGoodsNumber() + "@"
				+ clickgoodsell.getGoodsType() + "@" + buynum + "@"
				+ (buynum * clickgoodsell.getSellPrice()) + "@" + clickgoodsell.getFunctionType());

		MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackSellAction",
				"buyGoods", parameter));
	}

	/**
	 * Touch-down only swaps the two close buttons to their pressed image. All actions run on
	 * release, where the stall branch handles taps while the stall is visible and the page branch
	 * handles them otherwise.
	 */
	@Override
	public void OnTouchMethod(MotionEvent event) {
		Parameter parameter = new Parameter();
		// Hit-testing uses raw screen coordinates; a miss gives null, which filterClick below
		// still receives.
		ViewIdData viewIdData = returnClickedId(event.getRawX(), event
				.getRawY());
		// Runs before the dispatch below, so detail popups and the selection frame are hidden
		// first, and a slot tap can show them again.
		filterClick(viewIdData);
		if (viewIdData != null) {
			// Only release and press are handled; moves and cancels are ignored.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// The page close button is checked first, so it works even while the stall is
				// open.
				if (viewIdData.getId().equals("chat_backpack_close")) {
					updateImageView("chat_backpack_close", -1, -1, -1, -1,
							"btn_closeup.png", true, "aroundAndFriend");
					// Closes this page and shows the main UI view again.
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
					GameActivity.gameActivity.uiView.doShowUIView();
				} else if ((layers.get("SellGoods").visibility)) {
					// ----------------------------------------确认购买------------------------------------
					layers.get("GoodsInformationNo").setVisibility(false);
					// While the stall is visible every release goes to this branch, and the three
					// detail popups are closed first.
					layers.get("GemOrotherInformation").setVisibility(false);
					layers.get("SellPetInformation").setVisibility(false);
					// Both the quantity text and its box open the text input.
					if (viewIdData.getId().equals("SellGood_numId_text")
							|| viewIdData.getId().equals("SellGood_Enter4")) {
						// Marks the input as belonging to the quantity box so that onDraw passes
						// the result to edittext.
						clickEditText = 1;
						GameActivity.gameActivity.showEditText(false);
					} else if (viewIdData.getId().equals("truebuy_bg_id")
							|| viewIdData.getId().equals("truebuy_picture_id")) {
						// 确认购买时保留当前选中的物品
					} else {
						// Any tap other than quantity or buy clears the selection and its fields
						// first. A slot tap then reselects below, and a tap anywhere else leaves
						// nothing selected.
						clickgoodsell = null;
						TextView goodsname = (TextView) layers.get("SellGoods").viewMap
								.get("backpack_sellgoods_name_id");
						goodsname.setText("");
						TextView goodsprice = (TextView) layers.get("SellGoods").viewMap
								.get("backpack_sellgoods_price_id");
						goodsprice.setText("");
						TextView goodsnum = (TextView) layers.get("SellGoods").viewMap
								.get("SellGood_numId_text");
						goodsnum.setText("");
						updateImageView("backpack_Goods_k_id", -1, -1, -1, -1,
								null, false, "SellGoods");
					}
					// ---------------------------------------点击物品-----------------------------------------
					if (viewIdData.getId().equals("backpack_1_id")
							|| viewIdData.getId().equals(
									"backpack_goods1_quantity_id")) {
						// Slots map by number: backpack_N_id or its count view selects index N-1.
						clickSellGood(0);
					} else if (viewIdData.getId().equals("backpack_2_id")
							|| viewIdData.getId().equals(
									"backpack_goods2_quantity_id")) {
						clickSellGood(1);
					} else if (viewIdData.getId().equals("backpack_3_id")
							|| viewIdData.getId().equals(
									"backpack_goods3_quantity_id")) {
						clickSellGood(2);
					} else if (viewIdData.getId().equals("backpack_4_id")
							|| viewIdData.getId().equals(
									"backpack_goods4_quantity_id")) {
						clickSellGood(3);
					} else if (viewIdData.getId().equals("backpack_5_id")
							|| viewIdData.getId().equals(
									"backpack_goods5_quantity_id")) {
						clickSellGood(4);
					} else if (viewIdData.getId().equals("backpack_6_id")
							|| viewIdData.getId().equals(
									"backpack_goods6_quantity_id")) {
						clickSellGood(5);
					} else if (viewIdData.getId().equals("backpack_7_id")
							|| viewIdData.getId().equals(
									"backpack_goods7_quantity_id")) {
						clickSellGood(6);
					} else if (viewIdData.getId().equals("backpack_8_id")
							|| viewIdData.getId().equals(
									"backpack_goods8_quantity_id")) {
						clickSellGood(7);
					} else if (viewIdData.getId().equals("backpack_9_id")
							|| viewIdData.getId().equals(
									"backpack_goods9_quantity_id")) {
						clickSellGood(8);
					} else if (viewIdData.getId().equals("backpack_10_id")
							|| viewIdData.getId().equals(
									"backpack_goods10_quantity_id")) {
						clickSellGood(9);
					} else if (viewIdData.getId().equals("backpack_11_id")
							|| viewIdData.getId().equals(
									"backpack_goods11_quantity_id")) {
						clickSellGood(10);
					} else if (viewIdData.getId().equals("backpack_12_id")
							|| viewIdData.getId().equals(
									"backpack_goods12_quantity_id")) {
						clickSellGood(11);
					} else if (viewIdData.getId().equals("backpack_13_id")
							|| viewIdData.getId().equals(
									"backpack_goods13_quantity_id")) {
						clickSellGood(12);
					} else if (viewIdData.getId().equals("backpack_14_id")
							|| viewIdData.getId().equals(
									"backpack_goods14_quantity_id")) {
						clickSellGood(13);
					} else if (viewIdData.getId().equals("backpack_15_id")
							|| viewIdData.getId().equals(
									"backpack_goods15_quantity_id")) {
						clickSellGood(14);
					} else if (viewIdData.getId().equals("backpack_16_id")
							|| viewIdData.getId().equals(
									"backpack_goods16_quantity_id")) {
						clickSellGood(15);
					} else if (viewIdData.getId().equals("truebuy_bg_id")
							|| viewIdData.getId().equals("truebuy_picture_id")) {
						// Buying needs a selection; the stall is hidden and the confirm dialog
						// shown. With the stall hidden, the next taps reach the page branch, where
						// the cbd_confirm and cbd_cancel handlers are.
						if (!(clickgoodsell == null)) {// 确认购买
							layers.get("SellGoods").setVisibility(false);
							// initConfirmBuyDialog reads clickgoodsell and buynum as they are at
							// this moment.
							showDialog(initConfirmBuyDialog());
						} else {
							// With nothing selected, a message is shown and the stall stays open.
							ConfirmDialogView.showMessage("请选择物品！", null, 0);
						}
					} else if (viewIdData.getId().equals("chat_SellGoods_Close")) {
						// Returns the close image to its normal state, then hides the stall; the
						// page under it stays as it was.
						updateImageView("chat_SellGoods_Close", -1, -1, -1, -1,
								"btn_closeup.png", true, "SellGoods");
						layers.get("SellGoods").setVisibility(false);
					}

				} else {

					// Reloads nearby players on page 0. This query bounds the area by mapX -
					// screenX and mapX + (800 - screenX), unlike the constructor, which uses the
					// map offsets. For example, mapX 1500 and screenX 400 give 1100 to 1900.
					if (viewIdData.getId().equals("zhouweiwanjia_quan_bg_id")
							|| viewIdData.getId().equals("zhouweiwanjia_id")) {
						// Switching tabs always starts from the first page.
						currPage = 0;
						ActorService as = new ActorService();
						// The vertical range uses the same idea with a screen height of 480.
						float minX = UserData.actor.mapX - UserData.actor.screenX;
						float maxX = UserData.actor.mapX
								+ (800.0F - UserData.actor.screenX);
						float minY = UserData.actor.mapY - UserData.actor.screenY;
						float maxY = UserData.actor.mapY
								+ (480.0F - UserData.actor.screenY);
						aroundPlayer = as.queryActorAsmapxAndmapy(minX + "", maxX
								+ "", minY + "", maxY + "", UserData.actor.cityNumber
								+ "");
						updateAround();

					} else if (viewIdData.getId().equals("haoyou_quan_bg_id")
							|| viewIdData.getId().equals("haoyou_id")) {
						// The friends list is reloaded from FriendService on every tap of the
						// friends tab.
						currPage = 0;
						FriendService fd = new FriendService();
						// The result may be null; updateFriends then hides every card and shows
						// "1/1".
						friends = fd.queryAllFriend();
						updateFriends();
					} else if (viewIdData.getId().equals("lastpage_id")) {
						// Page 0 has no previous page, so the tap is ignored there.
						if (currPage >= 1) {
							currPage = currPage - 1;
							if (selcet == 1) {
								updateAround();
							} else if (selcet == 2) {
								updateFriends();
							}
						}
					} else if (viewIdData.getId().equals("nextpage_id")) {
						// For example, with maxPage 2 and currPage 1 the tap does nothing.
						if (currPage + 1 < maxPage) {
							currPage = currPage + 1;
							if (selcet == 1) {
								updateAround();
							} else if (selcet == 2) {
								updateFriends();
							}
						}
					} else if (viewIdData.getId().equals("player1_zudui_bg_id")
							|| viewIdData.getId().equals("player1_zudui_id")) {
						// Blocks a second team-up tap until the general dialog's confirm or cancel
						// sets the flag back to true.
						if (isshowZudui) {
							isshowZudui = false;
							clickZuDui(0);
						}
					} else if (viewIdData.getId().equals("player2_zudui_bg_id")
							|| viewIdData.getId().equals("player2_zudui_id")) {
						if (isshowZudui) {
							isshowZudui = false;
							clickZuDui(1);
						}
					} else if (viewIdData.getId().equals("player3_zudui_bg_id")
							|| viewIdData.getId().equals("player3_zudui_id")) {
						if (isshowZudui) {
							isshowZudui = false;
							clickZuDui(2);
						}
					} else if (viewIdData.getId().equals("player4_zudui_bg_id")
							|| viewIdData.getId().equals("player4_zudui_id")) {
						if (isshowZudui) {
							isshowZudui = false;
							clickZuDui(3);
						}
					} else if (viewIdData.getId().equals("player5_zudui_bg_id")
							|| viewIdData.getId().equals("player5_zudui_id")) {
						if (isshowZudui) {
							isshowZudui = false;
							clickZuDui(4);
						}
					} else if (viewIdData.getId().equals("player6_zudui_bg_id")
							|| viewIdData.getId().equals("player6_zudui_id")) {
						if (isshowZudui) {
							isshowZudui = false;
							clickZuDui(5);
						}
					} else if (viewIdData.getId().equals("player7_zudui_bg_id")
							|| viewIdData.getId().equals("player7_zudui_id")) {
						if (isshowZudui) {
							isshowZudui = false;
							clickZuDui(6);
						}
					} else if (viewIdData.getId().equals("player8_zudui_bg_id")
							|| viewIdData.getId().equals("player8_zudui_id")) {
						if (isshowZudui) {
							isshowZudui = false;
							clickZuDui(7);
						}
					} else if (viewIdData.getId().equals("player1_gengduo_bg_id")
							|| viewIdData.getId().equals("player1_gengduo_id")) {
						// The "more" buttons map card N to slot index N-1 on the current page.
						clickGengDuo(0);
					} else if (viewIdData.getId().equals("player2_gengduo_bg_id")
							|| viewIdData.getId().equals("player2_gengduo_id")) {
						clickGengDuo(1);
					} else if (viewIdData.getId().equals("player3_gengduo_bg_id")
							|| viewIdData.getId().equals("player3_gengduo_id")) {
						clickGengDuo(2);
					} else if (viewIdData.getId().equals("player4_gengduo_bg_id")
							|| viewIdData.getId().equals("player4_gengduo_id")) {
						clickGengDuo(3);
					} else if (viewIdData.getId().equals("player5_gengduo_bg_id")
							|| viewIdData.getId().equals("player5_gengduo_id")) {
						clickGengDuo(4);
					} else if (viewIdData.getId().equals("player6_gengduo_bg_id")
							|| viewIdData.getId().equals("player6_gengduo_id")) {
						clickGengDuo(5);
					} else if (viewIdData.getId().equals("player7_gengduo_bg_id")
							|| viewIdData.getId().equals("player7_gengduo_id")) {
						clickGengDuo(6);
					} else if (viewIdData.getId().equals("player8_gengduo_bg_id")
							|| viewIdData.getId().equals("player8_gengduo_id")) {
						clickGengDuo(7);
					} else if (viewIdData.getId().equals("fc_close")) {
						// Closing the menu keeps clickActor or clickFriend, so a later dialog
						// still refers to the same player.
						layers.get("GengDuoDialog").setVisibility(false);
					} else if (viewIdData.getId().equals("fc_privatetalk")
							|| viewIdData.getId().equals("fc_privatetalk_bg")) {
						// Opens private chat: this page is closed and a ChatShareLayout is shown,
						// given the player as id@logo@nickname. The order differs from the
						// id@name@logo strings used elsewhere.
						updateGengDuoBG("fc_privatetalk_bg");
						// The UI view is dismissed both before and after the new layout is set.
						GameActivity.gameActivity.uiView.doDismissUIView(true);
						if (selcet == 1) {
							closeUI();
							// Message 14 is sent to the game handler before the chat layout is
							// set.
							GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
							// The chat layout gets mode 1 and the tag "friend" for both nearby
							// players and friends.
							GameActivity.gameActivity.uiView.gameFrame
									.setUI(new ChatShareLayout(1, clickActor
											.getBindId()
											+ "@"
											+ clickActor.getLogo()
											+ "@"
											+ clickActor.getNickName(), "friend"));
							GameActivity.gameActivity.uiView.doDismissUIView(true);
						} else if (selcet == 2) {
							closeUI();
							GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
							GameActivity.gameActivity.uiView.gameFrame
									.setUI(new ChatShareLayout(1, clickFriend
											.getFriendUserId()
											+ "@"
											+ clickFriend.getFriendUserLogo()
											+ "@"
											+ clickFriend.getFriendUserName(), "friend"));
							GameActivity.gameActivity.uiView.doDismissUIView(true);
						}
					} else if (viewIdData.getId().equals("fc_sellgoods_bg")
							|| viewIdData.getId().equals("fc_sellgoods")) {
						// Requests the tapped player's stall items from BackpackSellAction by
						// their id, then hides the menu.
						updateGengDuoBG("fc_sellgoods_bg");
						if (selcet == 1) {
							// Nothing is requested when no player was stored, but the menu is
							// still hidden.
							if (clickActor != null) {
								GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
								parameter.setPara1(clickActor.getBindId());
								MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackSellAction","aroundSellGoodsInformation", parameter));
							}
						} else if (selcet == 2) {
							if (clickFriend != null) {
								GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
								parameter.setPara1(clickFriend.getFriendUserId());
								MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackSellAction","aroundSellGoodsInformation", parameter));
							}
						}
						// The menu is hidden so that the stall, once shown, is not covered by it.
						layers.get("GengDuoDialog").setVisibility(false);
					} else if (viewIdData.getId().equals("fc_addfriend_bg")
							|| viewIdData.getId().equals("fc_addfriend")) {
						// From the nearby tab this opens the add-friend dialog (mode 2); from the
						// friends tab it opens the delete dialog (mode 1).
						updateGengDuoBG("fc_addfriend_bg");
						if (selcet == 1) {
							// 添加好友
							showDialog(initGeneral(clickActor.getBindId() + "@"
									+ clickActor.getNickName() + "@"
									+ clickActor.getLogo() + "@" + clickActor.getLevel(),
									2));
						} else if (selcet == 2) {
							// 删除好友
							showDialog(initGeneral(clickFriend.getFriendUserId() + "@"
									+ clickFriend.getFriendUserName() + "@"
									+ clickFriend.getFriendUserLogo() + "@"
									+ clickFriend.getLevel(), 1));
						}
					} else if (viewIdData.getId().equals("fc_checkrole_bg")
							|| viewIdData.getId().equals("fc_checkrole")) {
						// Sends a role-inspection request to UserAction with the player's id; the
						// menu stays open.
						updateGengDuoBG("fc_checkrole_bg");
						if (selcet == 1) {
							parameter.setPara1(clickActor.getBindId());
							MessageSend
									.sendMessage(ModelDriven.ConvertToSendObject(
											"UserAction", "Checkrole", parameter));
						} else if (selcet == 2) {
							parameter.setPara1(clickFriend.getFriendUserId());
							MessageSend
									.sendMessage(ModelDriven.ConvertToSendObject(
											"UserAction", "Checkrole", parameter));
						}

					} else if (viewIdData.getId().equals("fc_compare_bg")
							|| viewIdData.getId().equals("fc_compare")) {
						// Both tabs open the same spar confirmation, mode 5.
						updateGengDuoBG("fc_compare_bg");
						if (selcet == 1) {
							// 切磋
							showDialog(initGeneral(clickActor.getBindId() + "@"
									+ clickActor.getNickName() + "@"
									+ clickActor.getLogo() + "@" + clickActor.getLevel(),
									5));
						} else if (selcet == 2) {
							// 切磋
							showDialog(initGeneral(clickFriend.getFriendUserId()
									+ "@" + clickFriend.getFriendUserName() + "@"
									+ clickFriend.getFriendUserLogo() + "@"
									+ clickFriend.getLevel(), 5));
						}
					} else if (viewIdData.getId().equals("general_confirm_bg")
							|| viewIdData.getId().equals("general_confirm")) {
						// The dialog closes first; the action then follows showdialognumber.
						closeDialog();
						// Mode 1 deletes clickFriend. On success the list reloads on page 0, and a
						// message reports the result either way.
						if (showdialognumber == 1) {
							// 删除好友
							FriendService fd = new FriendService();
							// This needs clickFriend, which is set only when the dialog was opened
							// from the friends tab.
							if (fd.deleteFriend(clickFriend.getFriendUserId())) {
								currPage = 0;
								friends = fd.queryAllFriend();
								updateFriends();
								ConfirmDialogView.showMessage("删除成功！", null, 0);
							} else {
								ConfirmDialogView.showMessage("删除失败！", null, 0);
							}

						} else if (showdialognumber == 2) {
							// 添加好友
							FriendService fd = new FriendService();
							// A null result means no friend record exists yet for this pair; a
							// non-null list, even an empty one, is treated as already friends.
							List<Friend> friendlist = fd
									.queryFriendAsUserIdAndfriendUserId(
											UserData.userId, clickActor.getBindId());
							// Adding yourself is refused before anything is saved.
							if (friendlist == null) {
								if (UserData.userId.equals(clickActor.getBindId())) {
									ConfirmDialogView.showMessage("自己不能添加自己为好友！",
											null, 0);
								} else {
									Friend friend = new Friend();
									// The record id is the user id followed by a random UUID, so
									// repeated adds of the same person would not collide on id.
									friend.setId(UserData.userId + UUID.randomUUID());
									friend.setUserId(UserData.userId);
									friend.setFriendUserId(clickActor.getBindId());
									friend.setFriendUserName(clickActor.getNickName());
									// The actor's logo is a string parsed to an int here; a
									// non-numeric logo throws NumberFormatException.
									friend.setFriendUserLogo(Integer.parseInt(clickActor
											.getLogo()));
									friend.setLevel(clickActor.getLevel());
									if (fd.saveFriend(friend)) {
										ConfirmDialogView.showMessage("添加成功！", null, 0);
										// After saving, one system chat line is stored locally for
										// this user, and a matching line for the other player is
										// sent through UserAction's chatSystemInput. Both are
										// encoded with TalkUtil.encodeEditText.
										TalkService ts = new TalkService();
										TalkContent talk = new TalkContent();
										talk.setTalkType(4);
										talk.setSenderId("0");
										talk.setSenderName("0");
										talk.setSenderLogo("0");
										talk.setSendContent("你将" + clickActor.getNickName()
												+ "加为好友！");
										talk.setReceiverId(UserData.userId);
										talk.setSenderLevel(0);
										ts.saveTalkContent(TalkUtil.encodeEditText(talk));

										// The sender fields are set to "0" and the level to 0, as
										// for the local line.
										TalkContent talk1 = new TalkContent();
										talk1.setTalkType(4);
										talk1.setSenderId("0");
										talk1.setSenderName("0");
										talk1.setSenderLogo("0");
										talk1
												.setSendContent(UserData.userName
														+ "将你加为好友！");
										talk1.setReceiverId(clickActor.getBindId());
										talk1.setSenderLevel(0);
										MessageSend.sendMessage(ModelDriven
												.ConvertToSendObject("UserAction",
														"chatSystemInput", TalkUtil
																.encodeEditText(talk1)));
									} else {
										ConfirmDialogView.showMessage("添加失败！", null, 0);
									}
								}
							} else {
								ConfirmDialogView.showMessage("此人已是你的好友！", null, 0);
							}

						} else if (showdialognumber == 3) {
							// 组队
							isshowZudui = true;
							// Mode 3 sends addTeamMember with this user first
							// (self@target@selfName@targetName) and para2 "1", then closes the
							// page.
							clickuserid = "";
							clickname = "";
							if (selcet == 1) {
								clickuserid = clickActor.getBindId();
								clickname = clickActor.getNickName();
							} else if (selcet == 2) {
								clickuserid = clickFriend.getFriendUserId();
								clickname = clickFriend.getFriendUserName();
							}
							parameter.setPara1(UserData.userId + "@" + clickuserid
									+ "@" + UserData.userName + "@" + clickname);
							parameter.setPara2("1");
							MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
									"CompanionAction", "addTeamMember", parameter));
							// The page closes right after sending, without waiting for a reply.
							GameActivity.gameActivity.uiView.gameFrame.closeUI();
							GameActivity.gameActivity.uiView.doShowUIView();
						} else if (showdialognumber == 4) {
							// Mode 4 reads iscompanion: "5" shows the team-full dialog, "7" shows
							// a message, and "6" sends addTeamMember with the target first and
							// para2 "0".
							isshowZudui = true;
							// 入队
							if (iscompanion.equals("5")) {
								// 队伍已满
								showDialog(initTeamFull());
							} else if (iscompanion.equals("6")) {
								// The id and name are rebuilt from the active tab, as in mode 3.
								clickuserid = "";
								clickname = "";
								if (selcet == 1) {
									clickuserid = clickActor.getBindId();
									clickname = clickActor.getNickName();
								} else if (selcet == 2) {
									clickuserid = clickFriend.getFriendUserId();
									clickname = clickFriend.getFriendUserName();
								}
								// The field order is the reverse of mode 3: target id, user id,
								// target name, user name.
								parameter.setPara1(clickuserid + "@" + UserData.userId
										+ "@" + clickname + "@" + UserData.userName);
								parameter.setPara2("0");
								MessageSend.sendMessage(ModelDriven
										.ConvertToSendObject("CompanionAction",
												"addTeamMember", parameter));
								GameActivity.gameActivity.uiView.gameFrame.closeUI();
								GameActivity.gameActivity.uiView.doShowUIView();
							} else if (iscompanion.equals("7")) {
								// 对方不是队长
								ConfirmDialogView.showMessage("对方不是队长无法加入！", null, 0);
							}
						} else if (showdialognumber == 5) {
							//切磋
							BattleAction battleAction = new BattleAction();
							// Both tabs pass the same first two arguments and differ only in whose
							// id is the opponent.
							if (selcet == 1) {
								// 与周围玩家切磋
								battleAction.doReadyForBattle(1,3,UserData.userId,clickActor.getBindId(),null);
							} else if (selcet == 2) {
								// 与好友切磋
								battleAction.doReadyForBattle(1,3,UserData.userId,clickFriend.getFriendUserId(),null);
							}
						}
					} else if (viewIdData.getId().equals("general_cancel_bg")
							|| viewIdData.getId().equals("general_cancel")) {
						// Cancel also allows team-up taps again, so an abandoned team dialog does
						// not leave the buttons blocked.
						isshowZudui = true;
						closeDialog();
					} else if (viewIdData.getId().equals("checkRole_close")) {
						// Closes the role-inspection panel.
						closeDialog();
					} else if (viewIdData.getId().equals("cbd_confirm_bg")
							|| viewIdData.getId().equals("cbd_confirm")) {
						// 发送到服务器交易
						UserService us = new UserService();
						// Buy checks in order: the user exists, the seller is not the user, silver
						// is strictly greater than the total, the backpack has fewer than 48
						// entries, and held plus bought stays at most 99. Only then is an allowBuy
						// request sent to TradeStateAction with the seller id and item id.
						Users user = us.queryUser(UserData.userId);
						if (!(user == null)) {
							clickuserid = "";
							if (selcet == 1) {
								clickuserid = clickActor.getBindId();
							} else if (selcet == 2) {
								clickuserid = clickFriend.getFriendUserId();
							}
							// clickuserid is set here from the active tab, and allowBuy reads it
							// later.
							if (clickuserid.equals(UserData.userId)) {
								ConfirmDialogView.showMessage("无法购买自己的物品！", null, 0);
							} else if ((user.getUserSilver() > buynum
									* clickgoodsell.getSellPrice())) {
								// Equal silver fails the check above: 600 silver for a 600 total
								// shows the insufficient-silver message.
								BackpackService bs = new BackpackService();
								List<Backpack> back = bs
										.getBackpackAsGoodsQualityAndUserId(UserData.userId);
								if (!(back == null)) {
									// 48 or more backpack entries count as full.
									if (back.size() >= 48) {
										ConfirmDialogView.showMessage("背包已满！", null, 0);
									} else {
										// For example, holding 95 and buying 5 gives 100, which is
										// refused.
										if (clickgoodsell.getGoodsQuality() + buynum > 99) {
											ConfirmDialogView.showMessage(
													"携带物品上限不能超过99个！", null, 0);
										} else {
											parameter.setPara1(clickuserid);
											parameter.setPara2(clickgoodsell.getId());
											MessageSend.sendMessage(ModelDriven
													.ConvertToSendObject(
															"TradeStateAction",
															"allowBuy", parameter));
										}
									}
								} else {
									// When the backpack query returns null, the fullness and 99
									// checks are skipped and the request is sent.
									parameter.setPara1(clickuserid);
									parameter.setPara2(clickgoodsell.getId());
									MessageSend.sendMessage(ModelDriven
											.ConvertToSendObject("TradeStateAction",
													"allowBuy", parameter));
								}
							} else {
								// Reached when silver does not exceed the total.
								ConfirmDialogView.showMessage("银两不足！", null, 0);
							}
						} else {
							ConfirmDialogView.showMessage("购买失败！", null, 0);
						}
						// The dialog closes on every path, including the error messages.
						closeDialog();
					} else if (viewIdData.getId().equals("cbd_cancel_bg")
							|| viewIdData.getId().equals("cbd_cancel")) {
						closeDialog();
					}
				}
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Only the two close buttons show a pressed image; other views do nothing on
				// press.
				if (viewIdData.getId().equals("chat_backpack_close")) {
					updateImageView("chat_backpack_close", -1, -1, -1, -1,
							"btn_closedown.png", true, "aroundAndFriend");
				} else if (viewIdData.getId().equals("chat_SellGoods_Close")) {
					updateImageView("chat_SellGoods_Close", -1, -1, -1, -1,
							"btn_closedown.png", true, "SellGoods");
				}
			}
		}

	}

	/**
	 * Copies the finished input into the quantity text and validates it in order: an item must be
	 * selected, the text must be numeric, and it must not exceed the listed quantity. Empty or "0"
	 * only shows a message. Only input that passes every check updates buynum.
	 */
	public void edittext() {
		TextView number = (TextView) layers.get("SellGoods").viewMap
				.get("SellGood_numId_text");
		// The text is shown before validation; the failing branches then reset or clear it.
		number.setText(EditTextView.text.toString());
		String num = number.getText();
		if (clickgoodsell == null) {
			number.setText("");
			ConfirmDialogView.showMessage("请选择物品！", null, 0);
		} else if (!MathUtil.isNumeric(num)) {
			// Non-numeric input resets the text to the full listed quantity, and buynum keeps its
			// earlier value.
			number.setText(clickgoodsell.getSellQuality() + "");
			ConfirmDialogView.showMessage("数量必须为数字！", null, 0);
		} else if (Integer.parseInt(num) > clickgoodsell.getSellQuality()) {
			// For example, with 5 listed, typing 7 resets the text to "5" and buynum keeps its
			// earlier value.
			number.setText(clickgoodsell.getSellQuality() + "");
			ConfirmDialogView.showMessage("数量不能超过限制！", null, 0);
		}else if (num == null || num.equals("") || num.equals("0"))
		{
			// The text stays as typed, and buynum is not changed.
			ConfirmDialogView.showMessage("请输入购买数量！", null, 0);
		} else {
			// Only this branch changes the quantity used for the price and the purchase.
			buynum = Integer.parseInt(num);
		}
	}

	/**
	 * Checks the shared text-input flag on each draw after the layers are drawn, and handles a
	 * finished input at most once.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The flag is cleared before handling, so the same input is not processed on the next
		// frame.
		if (EditTextView.isInputFinish == true) {
			EditTextView.isInputFinish = false;
			if (clickEditText == 1) {
				edittext();
			}
			// Cleared whether or not the input belonged to the quantity box.
			clickEditText = 0;
		}
	}

	/**
	 * Runs at the start of each touch: every detail popup is hidden unless the tap landed inside
	 * that same popup's layer, and the selection frame is always hidden.
	 */
	@Override
	public void filterClick(ViewIdData viewIdData) {
		// The parent's filtering runs first; the layer checks below then act on the same hit
		// result.
		super.filterClick(viewIdData);
		// A null hit, meaning a tap on nothing, also hides the popup.
		if (layers.get("GoodsInformationNo").isVisibility()) {
			if (viewIdData == null) {
				layers.get("GoodsInformationNo").setVisibility(false);
			} else if (viewIdData != null
					&& !viewIdData.getLayId().equals("GoodsInformationNo")) {
				layers.get("GoodsInformationNo").setVisibility(false);
			}
		}
		if (layers.get("GemOrotherInformation").isVisibility()) {
			if (viewIdData == null) {
				layers.get("GemOrotherInformation").setVisibility(false);
			} else if (viewIdData != null
					&& !viewIdData.getLayId().equals("GemOrotherInformation")) {
				layers.get("GemOrotherInformation").setVisibility(false);
			}
		}
		if (layers.get("SellPetInformation").isVisibility()) {
			if (viewIdData == null) {
				layers.get("SellPetInformation").setVisibility(false);
			} else if (viewIdData != null
					&& !viewIdData.getLayId().equals("SellPetInformation")) {
				layers.get("SellPetInformation").setVisibility(false);
			}
		}
		// The frame is hidden on every touch; clickSellGood shows it again when a slot is tapped,
		// since this runs before the dispatch.
		updateImageView("backpack_Goods_k_id", -1, -1, -1, -1, null, false,
				"SellGoods");
	}
}
