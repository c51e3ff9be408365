/*
 * Builds and drives a two-slot panel where the local player can set up or dissolve a relationship
 * with each teammate, at 1000 silver per change. The constructor draws a static background layer
 * and two hidden slot layers, then sends an updateTeam request. updateLoveOverGold fills the slots
 * from a list of users and the stored Friend records, and sets the per-slot fields jianClick,
 * jieClick, isMate and friend. OnTouchMethod reads those fields to toggle the choice stars and
 * open a confirm dialog, and records the dialog's slot in confirmNum. On confirm it calls
 * buildMate or divorceMate, which write the record, charge silver, redraw the slots and post
 * system chat notices.
 */
package com.quavora.surfaceview;

import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.Friend;
import com.quavora.po.Users;
import com.quavora.service.FriendService;
import com.quavora.service.TalkService;
import com.quavora.service.UserService;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.TalkUtil;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.Parameter;
import com.quavora.vo.TalkContent;

import java.util.List;
import java.util.UUID;

/**
 * Views live in named layers ("loveovergold", "team_1", "team_2") and are found through layers and
 * each layer's viewMap, so every update call must name both the view id and the id of the layer
 * holding it.
 */
public class LoveOverGoldLayout extends UILayout {
	/**
	 * 0:默认    2:挚友     3:师徒    4:夫妻
	 */
	public int       jianClick1 = 0;
	/**
	 * Relation type stored for slot 1, copied from the Friend record by updateLoveOverGold; the
	 * confirm handler dissolves only when it is 2, 3 or 4, and sets it back to 0 once hasMate
	 * reports no relation.
	 */
	public int       jieClick1  = 0;
	/**
	 * Slot 2 counterparts of jianClick1 and jieClick1, kept by the same code paths using the _2
	 * view ids.
	 */
	public int       jianClick2 = 0;
	public int       jieClick2  = 0;
	/**
	 * 是否已建立关系
	 */
	public boolean   isMate1    = false;
	/**
	 * Slot 2 counterpart of isMate1; while true, taps on the slot's options are ignored and its
	 * button opens a dissolve dialog.
	 */
	public boolean   isMate2    = false;
	/**
	 * User id and Users entry of the teammate in each slot, taken from list index 0 and 1 by
	 * updateLoveOverGold; friend1 and friend2 are what the confirm handler passes to buildMate,
	 * divorceMate and hasMate.
	 */
	public String    friendNum1 = null;
	public String    friendNum2 = null;
	public Users     friend1    = null;
	public Users     friend2    = null;
	/**
	 * Slot (1 or 2) whose button opened the current confirm dialog, 0 when none; a confirm tap
	 * acts only if this matches the dialog's slot.
	 */
	public int       confirmNum = 0;
	public int       funNum     = 0;
	/**
	 * Last team list given to updateLoveOverGold; buildMate and divorceMate pass it back in to
	 * redraw both slots after a successful write.
	 */
	public List<Users> list       = null;

	/**
	 * Order matters: all three layers must exist before any update call looks views up by layer
	 * id, and the slot layers stay hidden until updateLoveOverGold shows them.
	 */
	public LoveOverGoldLayout() {
		uiType = "LoveOverGoldLayout";
		initLoveOverGold();
		initFirstTeamMate();
		initSecondTeamMate();
		updateTeam();
	}

	/**
	 * 初始化 活动界面
	 */
	public void initLoveOverGold() {
		// Every view here is placed with x, y, height, width in that order, so the border that is
		// 4 high and 555 wide is a horizontal strip.
		Layer layer = new Layer();
		layer.setId("loveovergold");
		initImageView("gang_bg.png",null, 43, 34, 430, 678, layer);
		initImageView("gang_border2.png",null, 36, 22, 73, 76, layer);
		initImageView("gang_border6u.png",null,  111, 34, 4, 555, layer);
		initImageView("gang_border1.png",null, 662, 22, 73, 76, layer);
		initImageView("gang_border5l.png",null, 43, 91, 356, 4, layer);
		initImageView("gang_border5r.png", null,727, 91, 356, 4, layer);
		initImageView("gang_border4.png",null, 43, 447, 17, 18, layer);
		initImageView("gang_border3.png",null, 713, 447, 17, 18, layer);
		initImageView("gang_border6d.png",null,  60, 460, 4, 651, layer);
		initImageView("gang_bg1_fu2.png",null, 58, 47, 401, 420, layer);

		initImageView("opt_map_lu.png",null,58, 47, 16, 16, layer);
		initImageView("opt_map_u.png",null,74, 47, 16, 390, layer);
		initImageView("opt_map_ru.png",null,464, 47, 16, 16, layer);

		initImageView("opt_map_l.png",null,58, 63, 376, 16, layer);
		initImageView("opt_map_r.png",null,464, 63, 376, 16, layer);
		initImageView("opt_map_ld.png",null,58, 439, 16, 16, layer);
		initImageView("opt_map_rd.png",null,464, 439, 16, 16, layer);
		initImageView("opt_map_d.png",null,74, 439, 16, 390, layer);
		initImageView("activity_x12.png",null,223, 60, 24, 91, layer);
		initImageView("gang_border7u_fu1.png",null,73, 90, 3, 394, layer);
		initImageView("gang_border7u_fu1.png",null,73, 266, 3, 394, layer);
		initImageView("gang_border8l_fu1.png",null,210, 90, 347, 3, layer);
		initImageView("gang_border8l_fu1.png",null,335, 90, 347, 3, layer);


		initImageView("gang_bg1_fu1.png",null,493, 47, 408, 222, layer);
		initImageView("opt_map_lu_fu1.png",null,493, 47, 16, 16, layer);
		initImageView("opt_map_u_fu1.png",null,509, 47, 16, 190, layer);
		initImageView("opt_map_ru_fu1.png",null,699, 47, 16, 16, layer);

		initImageView("opt_map_l_fu1.png",null,493, 63, 376, 16, layer);
		initImageView("opt_map_r_fu1.png",null,699, 63, 376, 16, layer);
		initImageView("opt_map_ld_fu1.png",null,493, 439, 16, 16, layer);
		initImageView("opt_map_rd_fu1.png",null,699, 439, 16, 16, layer);
		initImageView("opt_map_d_fu1.png",null,509, 439, 16, 190, layer);
		initTextView("任务奖励：",null,500, 82, 20, 205, Color.GREEN, 11, 0, layer);
		initTextView("少量经验",null,500, 138, 20, 205, Color.GREEN, 11, 0, layer);

		initImageView("activity_xiangqing.png", null,566, 196, 20, 76, layer);
		initTextView("1、与玩家组队，选出队伍中1人结成夫妻、师徒或挚友关系", "activity_content_1",514, 228, 40, 180,
				Color.WHITE, 9, layer);
		initTextView("2、夫妻、师徒或挚友共同组队战斗经验额外增加5%", "activity_content_2",514,
				273, 40, 180, Color.WHITE, 9, layer);
		initTextView("3、与每位玩家只能建立一种关系，如果想建立其他关系，请先接触现在的关系", "activity_content_3",514,
				318, 40, 180, Color.WHITE, 9, layer);
		// The close button is the only view in this layer with an id; OnTouchMethod swaps its
		// image on press and closes the UI on release.
		initImageView("btn_closeup.png", "log_close", 688, 20, 52, 53, layer);
		addLayer(layer);
	}

	/**
	 * 初始化 第一对组队
	 */
	public void initFirstTeamMate() {
		// Slot 1's views carry ids ending in _1 so OnTouchMethod and updateLoveOverGold can find
		// them; the name and relation texts are placeholders that updateLoveOverGold overwrites.
		Layer layer = new Layer();
		layer.setId("team_1");
		initImageView("lt_1.png", "team_1_logo_id", 67, 130, 45, 45, layer);
		initTextView("我是用户名", "team_1_name_id", 118, 150, 21, 100, Color.WHITE, 12, layer);
		initTextView("关系：", null, 103, 200, 21, 50, Color.WHITE, 11, layer);
		initTextView("挚友", "team_1_mate", 150, 200, 21, 50, Color.WHITE, 11, layer);

		// Each option is a background, a star and a label image, and a tap on any of the three
		// picks that option; the three rows sit 56 pixels apart (y 116, 172, 228).
		initImageView("system_tousu_ballbg.png", "zhiyou_1_star_bg", 221, 116, 35, 35, true, layer);
		initImageView("system_tousu_greenball.png", "zhiyou_1_star", 230, 125, 16, 15, true, layer);
		initImageView("fuben_qing_txt3.png", "zhiyou_1_txt", 270, 120, 22, 45, true, layer);
		initImageView("system_tousu_ballbg.png", "shitu_1_star_bg", 221, 172, 35, 35, true, layer);
		initImageView("system_tousu_greenball.png", "shitu_1_star", 230, 181, 16, 15, true, layer);
		initImageView("fuben_qing_txt4.png", "shitu_1_txt", 270, 176, 22, 45, true, layer);
		initImageView("system_tousu_ballbg.png", "fuqi_1_star_bg", 221, 228, 35, 35, true, layer);
		initImageView("system_tousu_greenball.png", "fuqi_1_star", 230, 237, 16, 15, true, layer);
		initImageView("fuben_qing_txt5.png", "fuqi_1_txt", 270, 232, 22, 45, true, layer);

		// updateLoveOverGold switches this button's label image between fuben_qing_txt1.png for a
		// stored relation and fuben_qing_txt2.png otherwise; the cost text states the 1000 silver
		// that buildMate and divorceMate deduct.
		initImageView("bonus_btn0.png", "btn_jianjie_1_bg", 356, 135, 63, 108, layer);
		initImageView("fuben_qing_txt1.png", "btn_jianjie_1", 372, 156, 21, 75, layer);
		initTextView("需要花费：1000银两", "cost_money_1",340,207,21,130, Color.WHITE, 9, 0,layer);
		addLayer(layer);
		// Hidden until updateLoveOverGold fills it, so a team list with no entry for this slot
		// shows nothing here.
		layers.get("team_1").setVisibility(false);
	}

	/**
	 * 初始化 第二对组队
	 */
	public void initSecondTeamMate() {
		// Same views as slot 1 with _2 ids, shifted 182 pixels down (logo y 130 becomes 312, first
		// star background y 116 becomes 298).
		Layer layer = new Layer();
		layer.setId("team_2");
		initImageView("lt_1.png", "team_2_logo_id", 67, 312, 45, 45, layer);
		initTextView("我是用户名", "team_2_name_id", 118, 332, 21, 100, Color.WHITE, 12, layer);
		initTextView("关系：", null, 103, 382, 21, 50, Color.WHITE, 11, layer);
		initTextView("挚友", "team_2_mate", 150, 382, 21, 50, Color.WHITE, 11, layer);

		initImageView("system_tousu_ballbg.png", "zhiyou_2_star_bg", 221, 298, 35, 35, true, layer);
		initImageView("system_tousu_greenball.png", "zhiyou_2_star", 230, 307, 16, 15, true, layer);
		initImageView("fuben_qing_txt3.png", "zhiyou_2_txt", 270, 302, 22, 45, true, layer);
		initImageView("system_tousu_ballbg.png", "shitu_2_star_bg", 221, 354, 35, 35, true, layer);
		initImageView("system_tousu_greenball.png", "shitu_2_star", 230, 363, 16, 15, true, layer);
		initImageView("fuben_qing_txt4.png", "shitu_2_txt", 270, 358, 22, 45, true, layer);
		initImageView("system_tousu_ballbg.png", "fuqi_2_star_bg", 221, 410, 35, 35, true, layer);
		initImageView("system_tousu_greenball.png", "fuqi_2_star", 230, 419, 16, 15, true, layer);
		initImageView("fuben_qing_txt5.png", "fuqi_2_txt", 270, 414, 22, 45, true, layer);

		initImageView("bonus_btn0.png", "btn_jianjie_2_bg", 356, 317, 63, 108, layer);
		initImageView("fuben_qing_txt1.png", "btn_jianjie_2", 372, 338, 21, 75, layer);
		initTextView("需要花费：1000银两", "cost_money_2",340,389,21,130, Color.WHITE, 9, 0, layer);
		addLayer(layer);
		layers.get("team_2").setVisibility(false);
	}

	/**
	 * 确认对话框1
	 * @return
	 */
	public Layer initConfirmDialog1() {
		// A fresh layer is built on each call, so the question reflects isMate1 and jianClick1 at
		// the moment the button is tapped; if isMate1 is false and jianClick1 is not 2, 3 or 4, no
		// question text is added.
		Layer layer = new Layer();
		layer.setId("confirmJJ1");
		initImageView("backpack_bj_Delete.png", null,236,136, 213, 324, true, layer);
		if (isMate1) {
			initTextView("您确定解除此关系？", null, 320, 200, 21, 180, Color.WHITE, 11, layer);
		}else {
			if (jianClick1 == 2) {
				initTextView("您确定建立挚友关系？", null, 320, 200, 21, 180, Color.WHITE, 11, layer);
			}else if (jianClick1 == 3) {
				initTextView("您确定建立师徒关系？", null, 320, 200, 21, 180, Color.WHITE, 11, layer);
			}else if (jianClick1 == 4) {
				initTextView("您确定建立夫妻关系？", null, 320, 200, 21, 180, Color.WHITE, 11, layer);
			}
		}
		// The confirm and cancel ids end in _1, which routes their taps in OnTouchMethod to the
		// slot 1 branches.
		initImageView("backpack_Press.png", "log_confirm_1_bg", 282, 266, 39, 94, layer);
		initImageView("backpack_words15.png", "log_confirm_1",309,275,21,40, layer);
		initImageView("backpack_Press.png", "log_cancel_1_bg", 433, 266, 39, 94, layer);
		initImageView("backpack_words16.png", "log_cancel_1", 459, 275, 21, 40, layer);
		return layer;
	}

	/**
	 * 确认对话框2
	 * @return
	 */
	public Layer initConfirmDialog2() {
		// Slot 2 twin of initConfirmDialog1, reading isMate2 and jianClick2 and giving its buttons
		// _2 ids.
		Layer layer = new Layer();
		layer.setId("confirmJJ2");
		initImageView("backpack_bj_Delete.png", null,236,136, 213, 324, true, layer);
		if (isMate2) {
			initTextView("您确定解除此关系？", null, 320, 200, 21, 180, Color.WHITE, 11, layer);
		}else {
			if (jianClick2 == 2) {
				initTextView("您确定建立挚友关系？", null, 320, 200, 21, 180, Color.WHITE, 11, layer);
			}else if (jianClick2 == 3) {
				initTextView("您确定建立师徒关系？", null, 320, 200, 21, 180, Color.WHITE, 11, layer);
			}else if (jianClick2 == 4) {
				initTextView("您确定建立夫妻关系？", null, 320, 200, 21, 180, Color.WHITE, 11, layer);
			}
		}
		initImageView("backpack_Press.png", "log_confirm_2_bg", 282, 266, 39, 94, layer);
		initImageView("backpack_words15.png", "log_confirm_2",309,275,21,40, layer);
		initImageView("backpack_Press.png", "log_cancel_2_bg", 433, 266, 39, 94, layer);
		initImageView("backpack_words16.png", "log_cancel_2", 459, 275, 21, 40, layer);
		return layer;
	}

	/**
	 * 更新队伍
	 */
	public void updateTeam() {
		// Sends a UserActivityTaskAction.updateTeam request with the local user id as para1; this
		// method only sends and leaves the slots unchanged.
		Parameter parameter = new Parameter();
		parameter.setPara1(UserData.userId);
		MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "updateTeam",parameter));
	}

	/**
	 * 更新活动界面
	 * @param flist
	 */
	public void updateLoveOverGold(List<Users> flist) {
		// Index i maps to slot i+1, so the first user fills team_1 and the second team_2; the logo
		// file name is "lt_" plus the user's logo value, so logo 3 gives lt_3.png.
		list = flist;
		FriendService fs = new FriendService();
		for (int i = 0; i < list.size(); i++) {
			updateImageView("team_"+ (i+1) + "_logo_id", -1, -1, -1, -1, "lt_" + list.get(i).getUserLogo() + ".png", true, "team_" + (i + 1));
			updateTextView("team_"+ (i+1) + "_name_id", -1, -1, -1, -1, null, list.get(i).getUserNickname(), true, "team_" + (i + 1));
			// The local Friend record for this teammate picks the branch: types 2, 3 and 4 show
			// that relation, while any other stored type or no record puts the slot in build mode.
			Friend f = fs.queryFriendFriendUserId(list.get(i).getUserId());
			if (i == 0) {
				friendNum1 = list.get(0).getUserId();
				friend1 = list.get(0);
			}else {
				friendNum2 = list.get(1).getUserId();
				friend2 = list.get(1);
			}
			if (f != null) {//存在关系
				layers.get("team_" + (i + 1)).setVisibility(true);
				// With a stored relation only the matching option's background and star stay
				// visible and the button offers dissolving; jieClick takes the type so a confirm
				// tap can dissolve it.
				if (f.getFriendType() == 2) {//挚友
					updateTextView("team_"+ (i+1) + "_mate", -1, -1, -1, -1, null, "挚友", true, "team_" + (i + 1));
					updateImageView("zhiyou_" + (i + 1) + "_star_bg", -1, -1, -1, -1, null, true, "team_" + (i + 1));
					updateImageView("zhiyou_" + (i + 1) + "_star", -1, -1, -1, -1, null, true, "team_" + (i + 1));
					updateImageView("shitu_" + (i + 1) + "_star_bg", -1, -1, -1, -1, null, false, "team_" + (i + 1));
					updateImageView("shitu_" + (i + 1) + "_star", -1, -1, -1, -1, null, false, "team_" + (i + 1));
					updateImageView("fuqi_" + (i + 1) + "_star_bg", -1, -1, -1, -1, null, false, "team_" + (i + 1));
					updateImageView("fuqi_" + (i + 1) + "_star", -1, -1, -1, -1, null, false, "team_" + (i + 1));
					updateImageView("btn_jianjie_" + (i + 1), -1, -1, -1, -1, "fuben_qing_txt1.png", true, "team_" + (i + 1));
					if (i == 0) {
						jieClick1 = 2;
						isMate1 = true;
					}else {
						jieClick2 = 2;
						isMate2 = true;
					}
				}else if (f.getFriendType() == 3){//师徒
					updateTextView("team_"+ (i+1) + "_mate", -1, -1, -1, -1, null, "师徒", true, "team_" + (i + 1));
					updateImageView("zhiyou_" + (i + 1) + "_star_bg", -1, -1, -1, -1, null, false, "team_" + (i + 1));
					updateImageView("zhiyou_" + (i + 1) + "_star", -1, -1, -1, -1, null, false, "team_" + (i + 1));
					updateImageView("shitu_" + (i + 1) + "_star_bg", -1, -1, -1, -1, null, true, "team_" + (i + 1));
					updateImageView("shitu_" + (i + 1) + "_star", -1, -1, -1, -1, null, true, "team_" + (i + 1));
					updateImageView("fuqi_" + (i + 1) + "_star_bg", -1, -1, -1, -1, null, false, "team_" + (i + 1));
					updateImageView("fuqi_" + (i + 1) + "_star", -1, -1, -1, -1, null, false, "team_" + (i + 1));
					updateImageView("btn_jianjie_" + (i + 1), -1, -1, -1, -1, "fuben_qing_txt1.png", true, "team_" + (i + 1));
					if (i == 0) {
						jieClick1 = 3;
						isMate1 = true;
					}else {
						jieClick2 = 3;
						isMate2 = true;
					}
				}else if (f.getFriendType() == 4){//夫妻
					updateTextView("team_"+ (i+1) + "_mate", -1, -1, -1, -1, null, "夫妻", true, "team_" + (i + 1));
					updateImageView("zhiyou_" + (i + 1) + "_star_bg", -1, -1, -1, -1, null, false, "team_" + (i + 1));
					updateImageView("zhiyou_" + (i + 1) + "_star", -1, -1, -1, -1, null, false, "team_" + (i + 1));
					updateImageView("shitu_" + (i + 1) + "_star_bg", -1, -1, -1, -1, null, false, "team_" + (i + 1));
					updateImageView("shitu_" + (i + 1) + "_star", -1, -1, -1, -1, null, false, "team_" + (i + 1));
					updateImageView("fuqi_" + (i + 1) + "_star_bg", -1, -1, -1, -1, null, true, "team_" + (i + 1));
					updateImageView("fuqi_" + (i + 1) + "_star", -1, -1, -1, -1, null, true, "team_" + (i + 1));
					updateImageView("btn_jianjie_" + (i + 1), -1, -1, -1, -1, "fuben_qing_txt1.png", true, "team_" + (i + 1));
					if (i == 0) {
						jieClick1 = 4;
						isMate1 = true;
					}else {
						jieClick2 = 4;
						isMate2 = true;
					}
				} else {//临时朋友
					// Any other type, such as the 1 that divorceMate writes, gets build mode: all
					// three backgrounds but only the first star, matching the default choice of 2
					// stored into jianClick below, which replaces any earlier pick on every
					// redraw.
					updateTextView("team_"+ (i+1) + "_mate", -1, -1, -1, -1, null, "无", true, "team_" + (i + 1));
					updateImageView("zhiyou_" + (i + 1) + "_star_bg", -1, -1, -1, -1, null, true, "team_" + (i + 1));
					updateImageView("zhiyou_" + (i + 1) + "_star", -1, -1, -1, -1, null, true, "team_" + (i + 1));
					updateImageView("shitu_" + (i + 1) + "_star_bg", -1, -1, -1, -1, null, true, "team_" + (i + 1));
					updateImageView("shitu_" + (i + 1) + "_star", -1, -1, -1, -1, null, false, "team_" + (i + 1));
					updateImageView("fuqi_" + (i + 1) + "_star_bg", -1, -1, -1, -1, null, true, "team_" + (i + 1));
					updateImageView("fuqi_" + (i + 1) + "_star", -1, -1, -1, -1, null, false, "team_" + (i + 1));
					updateImageView("btn_jianjie_" + (i + 1), -1, -1, -1, -1, "fuben_qing_txt2.png", true, "team_" + (i + 1));
					if (i == 0) {
						jianClick1 = 2;
						isMate1 = false;
					}else {
						jianClick2 = 2;
						isMate2 = false;
					}
				}
			}else {//不存在关系
				// No record at all gets the same build-mode display and defaults as the branch
				// above.
				layers.get("team_" + (i + 1)).setVisibility(true);
				updateTextView("team_"+ (i+1) + "_mate", -1, -1, -1, -1, null, "无", true, "team_" + (i + 1));
				updateImageView("zhiyou_" + (i + 1) + "_star_bg", -1, -1, -1, -1, null, true, "team_" + (i + 1));
				updateImageView("zhiyou_" + (i + 1) + "_star", -1, -1, -1, -1, null, true, "team_" + (i + 1));
				updateImageView("shitu_" + (i + 1) + "_star_bg", -1, -1, -1, -1, null, true, "team_" + (i + 1));
				updateImageView("shitu_" + (i + 1) + "_star", -1, -1, -1, -1, null, false, "team_" + (i + 1));
				updateImageView("fuqi_" + (i + 1) + "_star_bg", -1, -1, -1, -1, null, true, "team_" + (i + 1));
				updateImageView("fuqi_" + (i + 1) + "_star", -1, -1, -1, -1, null, false, "team_" + (i + 1));
				updateImageView("btn_jianjie_" + (i + 1), -1, -1, -1, -1, "fuben_qing_txt2.png", true, "team_" + (i + 1));
				if (i == 0) {
					jianClick1 = 2;
					isMate1 = false;
				}else {
					jianClick2 = 2;
					isMate2 = false;
				}
			}
		}
	}

	/**
	 * 解除关系
	 * @param friend
	 */
	public void divorceMate(Users friend) {
		// Reads the stored record and the local user, and writes only if silver is at least 1000:
		// 1500 silver leaves 500, while 999 gives -1 and shows the shortage message without
		// touching the record.
		FriendService fs = new FriendService();
		Friend f = fs.queryFriendFriendUserId(friend.getUserId());
		UserService us = new UserService();
		Users localuser = us.queryAllUser();
		if (localuser.getUserSilver() - 1000 >= 0) {
			String txt = null;
			if (f.getFriendType() == 2) {
				txt = "挚友";
			}else if (f.getFriendType() == 3){
				txt = "师徒";
			}else if (f.getFriendType() == 4){
				txt = "夫妻";
			}
			// Type 1 is the value buildMate accepts for upgrading an existing record, so a
			// dissolved relation can be set up again later.
			f.setFriendType(1);
			// Silver is deducted only after the record update succeeds, and the slots are then
			// redrawn from list so the button flips back to build mode.
			if (fs.updateFriendById(f, true)) {
				localuser.setUserSilver(localuser.getUserSilver() - 1000);
				us.updateUser(localuser, true);

				ConfirmDialogView.showMessage("解除" + txt + "关系成功！", null, 0);
				updateLoveOverGold(list);//刷新主体内容

				// Two system notices of type 4 with "0" sender fields: one saved locally for the
				// local user, and one encoded and sent through UserAction.chatSystemInput to the
				// teammate.
				TalkService ts = new TalkService();
				TalkContent talk = new TalkContent();
				talk.setTalkType(4);
				talk.setSenderId("0");
				talk.setSenderName("0");
				talk.setSenderLogo("0");
				talk.setSendContent("你与" + f.getFriendUserName() + "解除" + txt + "关系！");
				talk.setReceiverId(UserData.userId);
				talk.setSenderLevel(0);
				ts.saveTalkContent(TalkUtil.encodeEditText(talk));

				TalkContent talk1 = new TalkContent();
				talk1.setTalkType(4);
				talk1.setSenderId("0");
				talk1.setSenderName("0");
				talk1.setSenderLogo("0");
				talk1.setSendContent(UserData.userName + "与你解除" + txt + "关系！");
				talk1.setReceiverId(friend.getUserId());
				talk1.setSenderLevel(0);
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserAction", "chatSystemInput", TalkUtil.encodeEditText(talk1)));

			}else{
				ConfirmDialogView.showMessage("解除失败！", null, 0);
			}
		}else{
			ConfirmDialogView.showMessage("你的银两不足！", null, 0);
		}
	}

	/**
	 * 建立关系  //2 挚友 //3 师徒//4 夫妻
	 * @param friend
	 * @param friendType
	 */
	public void buildMate(Users friend,int friendType) {
		// Charges 1000 silver only after a successful record write, along two paths: upgrading an
		// existing record or saving a new one.
		FriendService fs = new FriendService();
		Friend f = fs.queryFriendFriendUserId(friend.getUserId());
		UserService us = new UserService();
		Users localuser = us.queryAllUser();
		String txt = null;
		if (friendType == 2) {
			txt = "挚友";
		}else if (friendType == 3){
			txt = "师徒";
		}else if (friendType == 4){
			txt = "夫妻";
		}
		if (localuser.getUserSilver() - 1000 >= 0) {
			// An existing record is upgraded only when its type is 1; a record of any other type
			// leaves this method with no write, charge or message.
			if (f != null) {//关系是否存在
				if (f.getFriendType() == 1) {//临时
					f.setFriendType(friendType);//建立关系
					if (fs.updateFriendById(f, true)) {
						localuser.setUserSilver(localuser.getUserSilver() - 1000);//扣钱
						us.updateUser(localuser, true);
						ConfirmDialogView.showMessage("建立" + txt + "关系成功！", null, 0);
						updateLoveOverGold(list);//刷新主体内容

						TalkService ts = new TalkService();
						TalkContent talk = new TalkContent();
						talk.setTalkType(4);
						talk.setSenderId("0");
						talk.setSenderName("0");
						talk.setSenderLogo("0");
						talk.setSendContent("你与" + f.getFriendUserName() + "建立" + txt + "关系！");
						talk.setReceiverId(UserData.userId);
						talk.setSenderLevel(0);
						ts.saveTalkContent(TalkUtil.encodeEditText(talk));

						TalkContent talk1 = new TalkContent();
						talk1.setTalkType(4);
						talk1.setSenderId("0");
						talk1.setSenderName("0");
						talk1.setSenderLogo("0");
						talk1.setSendContent(UserData.userName + "与你建立" + txt + "关系！");
						talk1.setReceiverId(friend.getUserId());
						talk1.setSenderLevel(0);
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserAction", "chatSystemInput", TalkUtil.encodeEditText(talk1)));
					}else {
						ConfirmDialogView.showMessage("建立失败！", null, 0);
					}
				}
			}else {
				Friend nf = new Friend();
				// The new record's id is the local user id followed by a random UUID string, so
				// repeated records for the same user get distinct ids.
				nf.setId(UserData.userId + UUID.randomUUID() + "");
				nf.setUserId(UserData.userId);
				nf.setFriendUserId(friend.getUserId());
				nf.setFriendUserName(friend.getUserNickname());
				nf.setFriendUserLogo(friend.getUserLogo());
				nf.setLevel(friend.getUserLevel());
				nf.setFriendType(friendType);
				if (fs.saveFriend(nf)) {
					localuser.setUserSilver(localuser.getUserSilver() - 1000);//扣钱
					us.updateUser(localuser, true);
					ConfirmDialogView.showMessage("建立" + txt + "关系成功！", null, 0);
					updateLoveOverGold(list);//刷新主体内容

					TalkService ts = new TalkService();
					TalkContent talk = new TalkContent();
					talk.setTalkType(4);
					talk.setSenderId("0");
					talk.setSenderName("0");
					talk.setSenderLogo("0");
					talk.setSendContent("你与" + nf.getFriendUserName() + "建立" + txt + "关系！");
					talk.setReceiverId(UserData.userId);
					talk.setSenderLevel(0);
					ts.saveTalkContent(TalkUtil.encodeEditText(talk));

					TalkContent talk1 = new TalkContent();
					talk1.setTalkType(4);
					talk1.setSenderId("0");
					talk1.setSenderName("0");
					talk1.setSenderLogo("0");
					talk1.setSendContent(UserData.userName + "与你建立" + txt + "关系！");
					talk1.setReceiverId(friend.getUserId());
					talk1.setSenderLevel(0);
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserAction", "chatSystemInput", TalkUtil.encodeEditText(talk1)));
				}else {
					ConfirmDialogView.showMessage("建立失败！", null, 0);
				}
			}
		}else {
			ConfirmDialogView.showMessage("你的银两不足！", null, 0);
		}
	}

	/**
	 * Re-reads the stored record after a build or dissolve, so the confirm handler sets isMate
	 * from what was actually written; true only for types 2, 3 and 4.
	 */
	private boolean hasMate(Users friend) {
		Friend f = new FriendService().queryFriendFriendUserId(friend.getUserId());
		return f != null && (f.getFriendType() == 2 || f.getFriendType() == 3 || f.getFriendType() == 4);
	}

	/**
	 * The initTextView and initImageView overloads differ only in which optional properties they
	 * set (font size, gravity, visibility); each adds the new view to the given layer, and
	 * properties an overload omits keep the view's own defaults.
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,boolean visibility,Layer layer) {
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

	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,boolean visibility,Layer layer) {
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

	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,boolean visibility,Layer layer) {
		TextView textView = new TextView();
		textView.setText(textname);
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

	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,boolean visibility,Layer layer) {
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

	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,Layer layer) {
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		layer.addView(imageView);
	}

	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,Layer layer) {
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

	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,Layer layer) {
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

	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,Layer layer) {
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
	 * Applies only the values given: -1 for a number or null for the bitmap keeps the current
	 * value, while visibility is always set; the changed view is then passed to setImageView.
	 */
	public void updateImageView(String id, float x, float y, int height,
			int width, String bitMapName, boolean visibility, String layerid) {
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
		setImageView(view);
	}
	/**
	 * Same -1 and null rules as updateImageView; the color arrives as a decimal string parsed with
	 * Integer.parseInt, and unlike updateImageView no setImageView call follows.
	 */
	public void updateTextView(String id, float x, float y, int height,
			int width, String color, String text, boolean visibility,String layerid) {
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


	@Override
	public void OnTouchMethod(MotionEvent event) {
		// Maps the raw screen coordinates to a view id, and a touch that hits no view does
		// nothing; releases drive the actions, while a press only changes the close button's
		// image.
		ViewIdData viewIdData = returnClickedId(event.getRawX(),event.getRawY());
		if (viewIdData != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (viewIdData.getId().equals("log_close")) {
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
				}else if (viewIdData.getId().equals("zhiyou_1_star_bg") || viewIdData.getId().equals("zhiyou_1_star") || viewIdData.getId().equals("zhiyou_1_txt")) {
					if (!isMate1) {
						layers.get("team_1").viewMap.get("zhiyou_1_star").setVisibility(true);
						layers.get("team_1").viewMap.get("shitu_1_star").setVisibility(false);
						layers.get("team_1").viewMap.get("fuqi_1_star").setVisibility(false);
						jianClick1 = 2;
					}
				}else if (viewIdData.getId().equals("shitu_1_star_bg") || viewIdData.getId().equals("shitu_1_star") || viewIdData.getId().equals("shitu_1_txt")) {
					if (!isMate1) {
						layers.get("team_1").viewMap.get("zhiyou_1_star").setVisibility(false);
						layers.get("team_1").viewMap.get("shitu_1_star").setVisibility(true);
						layers.get("team_1").viewMap.get("fuqi_1_star").setVisibility(false);
						jianClick1 = 3;
					}
				}else if (viewIdData.getId().equals("fuqi_1_star_bg") || viewIdData.getId().equals("fuqi_1_star") || viewIdData.getId().equals("fuqi_1_txt")) {
					if (!isMate1) {
						layers.get("team_1").viewMap.get("zhiyou_1_star").setVisibility(false);
						layers.get("team_1").viewMap.get("shitu_1_star").setVisibility(false);
						layers.get("team_1").viewMap.get("fuqi_1_star").setVisibility(true);
						jianClick1 = 4;
					}
				}else if (viewIdData.getId().equals("zhiyou_2_star_bg") || viewIdData.getId().equals("zhiyou_2_star") || viewIdData.getId().equals("zhiyou_2_txt")) {
					if (!isMate2) {
						layers.get("team_2").viewMap.get("zhiyou_2_star").setVisibility(true);
						layers.get("team_2").viewMap.get("shitu_2_star").setVisibility(false);
						layers.get("team_2").viewMap.get("fuqi_2_star").setVisibility(false);
						jianClick2 = 2;
					}
				}else if (viewIdData.getId().equals("shitu_2_star_bg") || viewIdData.getId().equals("shitu_2_star") || viewIdData.getId().equals("shitu_2_txt")) {
					if (!isMate2) {
						layers.get("team_2").viewMap.get("zhiyou_2_star").setVisibility(false);
						layers.get("team_2").viewMap.get("shitu_2_star").setVisibility(true);
						layers.get("team_2").viewMap.get("fuqi_2_star").setVisibility(false);
						jianClick2 = 3;
					}
				}else if (viewIdData.getId().equals("fuqi_2_star_bg") || viewIdData.getId().equals("fuqi_2_star") || viewIdData.getId().equals("fuqi_2_txt")) {
					if (!isMate2) {
						layers.get("team_2").viewMap.get("zhiyou_2_star").setVisibility(false);
						layers.get("team_2").viewMap.get("shitu_2_star").setVisibility(false);
						layers.get("team_2").viewMap.get("fuqi_2_star").setVisibility(true);
						jianClick2 = 4;
					}
				}else if (viewIdData.getId().equals("btn_jianjie_1_bg") || viewIdData.getId().equals("btn_jianjie_1")) {
					// confirmNum is set before the dialog opens so the confirm handler knows its
					// slot; in build mode the dialog opens only for a choice of 2, 3 or 4.
					confirmNum = 1;
					if (isMate1) {
						showDialog(initConfirmDialog1());
					}else {
						if (jianClick1 == 2) {
							showDialog(initConfirmDialog1());
						}else if (jianClick1 == 3) {
							showDialog(initConfirmDialog1());
						}else if (jianClick1 == 4) {
							showDialog(initConfirmDialog1());
						}
					}
				}else if (viewIdData.getId().equals("btn_jianjie_2_bg") || viewIdData.getId().equals("btn_jianjie_2")) {
					confirmNum = 2;
					if (isMate2) {
						showDialog(initConfirmDialog2());
					}else {
						if (jianClick2 == 2) {
							showDialog(initConfirmDialog2());
						}else if (jianClick2 == 3) {
							showDialog(initConfirmDialog2());
						}else if (jianClick2 == 4) {
							showDialog(initConfirmDialog2());
						}
					}
				}else if (viewIdData.getId().equals("log_confirm_1_bg") || viewIdData.getId().equals("log_confirm_1")) {
					// The dialog closes first, and the action then runs only if confirmNum still
					// names slot 1.
					closeDialog();
					if (confirmNum == 1) {
						// A dissolve runs only when jieClick1 holds a known type, and once it
						// succeeds resets both flags so the slot returns to build mode.
						if (isMate1) {//解除
							if (jieClick1 == 2 || jieClick1 == 3 || jieClick1 == 4) {
								divorceMate(friend1);
								isMate1 = hasMate(friend1);
								jieClick1 = isMate1 ? jieClick1 : 0;
							}
						}else {//建立
							// After a successful build, isMate1 is set and the choice is cleared.
							// updateLoveOverGold, which buildMate calls when the write succeeds,
							// sets both again from the stored record.
							if (jianClick1 == 2) {
								buildMate(friend1,jianClick1);
								isMate1 = hasMate(friend1);
								jianClick1 = isMate1 ? 0 : jianClick1;
							}else if (jianClick1 == 3) {
								buildMate(friend1,jianClick1);
								isMate1 = hasMate(friend1);
								jianClick1 = isMate1 ? 0 : jianClick1;
							}else if (jianClick1 == 4) {
								buildMate(friend1,jianClick1);
								isMate1 = hasMate(friend1);
								jianClick1 = isMate1 ? 0 : jianClick1;
							}
						}
						// Cleared so a later confirm tap cannot repeat the action without a new
						// button tap.
						confirmNum = 0;
					}


				}else if (viewIdData.getId().equals("log_confirm_2_bg") || viewIdData.getId().equals("log_confirm_2")) {
					// Slot 2 mirror of the slot 1 confirm branch, using jieClick2, jianClick2,
					// isMate2 and friend2.
					closeDialog();
					if (confirmNum == 2) {
						if (isMate2) {//解除
							if (jieClick2 == 2 || jieClick2 == 3 || jieClick2 == 4) {
								divorceMate(friend2);
								isMate2 = hasMate(friend2);
								jieClick2 = isMate2 ? jieClick2 : 0;
							}
						}else {//建立
							if (jianClick2 == 2) {
								buildMate(friend2,jianClick2);
								isMate2 = hasMate(friend2);
								jianClick2 = isMate2 ? 0 : jianClick2;
							}else if (jianClick2 == 3) {
								buildMate(friend2,jianClick2);
								isMate2 = hasMate(friend2);
								jianClick2 = isMate2 ? 0 : jianClick2;
							}else if (jianClick2 == 4) {
								buildMate(friend2,jianClick2);
								isMate2 = hasMate(friend2);
								jianClick2 = isMate2 ? 0 : jianClick2;
							}
						}
						confirmNum = 0;
					}
				}else if (viewIdData.getId().equals("log_cancel_1_bg") || viewIdData.getId().equals("log_cancel_1")) {
					// Cancel only closes the dialog; confirmNum keeps its value until the next
					// button tap overwrites it.
					closeDialog();
				}else if (viewIdData.getId().equals("log_cancel_2_bg") || viewIdData.getId().equals("log_cancel_2")) {
					closeDialog();
				}
			}else if(event.getAction() == MotionEvent.ACTION_DOWN){
				if (viewIdData.getId().equals("log_close")) {
					// Shows the pressed image; the release branch closes the UI, so the image is
					// not restored here.
					updateImageView("log_close", -1, -1, -1, -1, "btn_closedown.png",true, "loveovergold");
				}
			}
		}
	}

}
