/*
 * Builds and drives a gang management screen on UILayout. A layer with id "ManageGang" holds the
 * gang name, the announcement and declaration texts, the member count and a paged 14-slot list,
 * which shows either pending applications or current members. The constructor takes the role's
 * first gang and its application list, builds the layer, then fills it. OnTouchMethod routes taps:
 * clickGengDuo selects a row, clearClick drops the selection, initGeneral builds a confirm dialog,
 * and "GangAction" requests go out through MessageSend. New lists are drawn by
 * updateGangMemberInfrormation. The fields select, currPage, maxPage and gangMember carry state
 * between these calls, and onDraw applies finished text input.
 */
package com.quavora.surfaceview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.Gang;
import com.quavora.po.GangMember;
import com.quavora.ui.EditTextView;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;

import java.util.List;

/**
 * 帮派管理页
 */
public class ManageGangLayout extends UILayout {

	/**
	 * Which list is shown: 1 for applications, 2 for members. The tab taps in OnTouchMethod set
	 * it. clickGengDuo, clearClick and the button handlers read it to decide what the two action
	 * buttons do.
	 */
	private int select = 1;// 1为申请状态
	/**
	 * Set by the two edit buttons and used once by onDraw when input finishes. It is then reset to
	 * 0 so the same input is not applied twice.
	 */
	private int clickEditText = 0;// 0为不点击 1为点击公告 2为点击宣言
	/**
	 * Page count of the shown list, recomputed by updateGangMemberInfrormation. It is 0 after a
	 * tab switch until a new list is drawn.
	 */
	private int maxPage = 0;
	/**
	 * Zero-based page index. Slot i shows list index currPage * 14 + i, so page 1, slot 3 is index
	 * 17.
	 */
	private int currPage = 0;
	/**
	 * Slot index (0 to 13) last passed to clickGengDuo. clearClick uses it to recolor that one row
	 * when no color list is held.
	 */
	private int clickNumber = 0;
	/**
	 * Read by the confirm handler to choose between the accept request and the refuse request.
	 */
	private int showdialognumber = 0;// 所显示的dialog 1为同意申请 2为拒绝申请

	/**
	 * First gang from the role data, or null when the role has none. Its id starts every request
	 * payload this screen sends.
	 */
	private Gang GangList;
	private List<GangMember> GangApplyMemberList;// 申请列表
	private List<GangMember> GangMemberList;// 成员列表
	/**
	 * The selected member, or null when nothing is selected. The row-painting loops also use it as
	 * their loop variable, so after updateGangMemberInfrormation it holds the last member painted
	 * until clearClick or clickGengDuo resets it.
	 */
	private GangMember gangMember = null;
	/**
	 * The list that rows are recolored from when the selection changes. It points at whichever
	 * list was last drawn, and is null when the application list is empty.
	 */
	private List<GangMember> GangMemberColorList;

	/**
	 * The role data supplies the gang and its applications only. GangMemberList is filled later,
	 * when updateGangMemberInfrormation is called with select 2.
	 */
	public ManageGangLayout(RoleInformation p) {
		uiType = "ManageGangLayout";
		if (p.getGanglist() != null) {
			// Only index 0 of the gang list is used.
			GangList = p.getGanglist().get(0);
		}
		// A null list, or a first entry whose user id is "-1", leaves GangApplyMemberList null. An
		// empty non-null list would make get(0) throw IndexOutOfBoundsException.
		if (p.getGangapplymemberlist() != null && !p.getGangapplymemberlist().get(0).getMemberUserid().equals("-1")) {// 为null或"-1"表示没有申请列表
			GangApplyMemberList = p.getGangapplymemberlist();
		}
		initData();
	}

	/**
	 * Building must come before filling. The update methods look views up by id in the
	 * "ManageGang" layer, which exists only after initManageGang has called addLayer.
	 */
	public void initData() {
		initManageGang();
		updateGangInfrormation();
	}

	/**
	 * 初始化帮派管理图
	 */
	public void initManageGang() {
		// This local shadows the inherited layers map that updateImageView and updateTextView
		// read. Views added here become reachable by id only after addLayer at the end.
		Layer layers = new Layer();
		layers.setId("ManageGang");
		// Every position in the main panel is an offset from this corner at (43, 31).
		float tempx = 43;
		float tempy = 31;
		int height = 685;
		int width = 435;

		// The init methods take height before width, so this background gets height 435 and width
		// 685, despite the local variable names.
		initImageView("gang_bg.png", null, tempx, tempy, width, height, layers);
		initImageView("gang_border2.png", null, tempx - 10, tempy - 13, 73, 76, layers);
		initImageView("gang_border6u.png", null, tempx + 64, tempy, 4, 580, layers);
		initImageView("gang_border1.png", null, tempx + 619, tempy - 13, 73, 76, layers);

		initImageView("gang_border5l.png", null, tempx, tempy + 54, 366, 4, layers);
		initImageView("gang_border5r.png", null, tempx + 682, tempy + 54, 366, 4, layers);
		initImageView("gang_border4.png", null, tempx, tempy + 421, 17, 18, layers);
		initImageView("gang_border3.png", null, tempx + 668, tempy + 421, 17, 18, layers);
		initImageView("gang_border6d.png", null, tempx + 18, tempy + 435, 4, 653, layers);

		initImageView("gang_bg1.png", null, tempx + 11, tempy + 18, 400, 260, layers);
		initImageView("gang_border7u.png", null, tempx + 11, tempy + 20, 4, 260, layers);
		initImageView("gang_border8l.png", null, tempx + 13, tempy + 18, 400, 4, layers);
		initImageView("gang_border8r.png", null, tempx + 269, tempy + 18, 400, 4, layers);
		initImageView("gang_border7d.png", null, tempx + 11, tempy + 416, 4, 260, layers);

		initImageView("gang_bg1_fu1.png", null, tempx + 277, tempy + 18, 400, 393, layers);
		initImageView("gang_border7u_fu1.png", null, tempx + 277, tempy + 20, 4, 393, layers);
		initImageView("gang_border8l_fu1.png", null, tempx + 279, tempy + 18, 400, 4, layers);
		initImageView("gang_border8r_fu1.png", null, tempx + 668, tempy + 18, 400, 4, layers);
		initImageView("gang_border7d_fu1.png", null, tempx + 277, tempy + 416, 4, 393, layers);

		initImageView("gang_titlebg.png", null, tempx + 75, tempy + 7, 30, 141, layers);
		// The trailing 0 is the gravity, which picks the overload that sets font size and gravity
		// but not visibility.
		initTextView("我是帮派名称", "Gang_name_id", tempx + 93, tempy + 7, 21, 100, Color.BLACK, 11, 0, layers);

		initImageView("gang_txt_chengyuan.png", null, tempx + 42, tempy + 47, 20, 59, layers);
		initTextView("未选中任何玩家", "Gang_select_playername_id", tempx + 111, tempy + 44, 16, 100, Color.GRAY, 10, layers);

		// The two action buttons are reused across tabs. Their text images change with select, so
		// on the member tab the same ids act as kick and appoint.
		initImageView("task_btn_bg.png", "Gang_agree_request_bg_id", tempx + 38, tempy + 83, 29, 84, layers);
		initImageView("gang_txt_tongyi0.png", "Gang_agree_request_id", tempx + 43, tempy + 87, 19, 72, layers);
		initImageView("task_btn_bg.png", "Gang_refuse_request_bg_id", tempx + 159, tempy + 83, 29, 84, layers);
		initImageView("gang_txt_jujue0.png", "Gang_refuse_request_id", tempx + 164, tempy + 87, 19, 72, layers);

		initImageView("gang_bg9_fu1.png", null, tempx + 28, tempy + 143, 94, 228, layers);
		initImageView("gang_jiao9lu_fu1.png", null, tempx + 28, tempy + 143, 11, 6, layers);
		initImageView("gang_border9u_fu1.png", null, tempx + 34, tempy + 143, 11, 216, layers);
		initImageView("gang_jiao9ru_fu1.png", null, tempx + 250, tempy + 143, 11, 6, layers);

		initImageView("gang_border9l_fu1.png", null, tempx + 28, tempy + 154, 72, 2, layers);
		initImageView("gang_border9r_fu1.png", null, tempx + 254, tempy + 154, 72, 2, layers);

		initImageView("gang_jiao9ld_fu1.png", null, tempx + 28, tempy + 226, 11, 6, layers);
		initImageView("gang_jiao9rd_fu1.png", null, tempx + 250, tempy + 226, 11, 6, layers);
		initImageView("gang_border9d_fu1.png", null, tempx + 34, tempy + 226, 11, 216, layers);

		initImageView("gang_title_gonggao.png", null, tempx + 36, tempy + 131, 21, 80, layers);
		initTextView("我是帮派名称", "Gang_gonggao_txt_id", tempx + 37, tempy + 159, 25, 206, Color.WHITE, 10, layers);
		initImageView("task_btn_bg.png", "Gang_xiugai_gonggao_bg_id", tempx + 169, tempy + 243, 29, 84, layers);
		initImageView("gang_txt_xiugai.png", "Gang_xiugai_gonggao_id", tempx + 174, tempy + 247, 19, 73, layers);

		initImageView("gang_bg9_fu2.png", null, tempx + 28, tempy + 283, 94, 228, layers);
		initImageView("gang_jiao9lu_fu2.png", null, tempx + 28, tempy + 283, 11, 6, layers);
		initImageView("gang_border9u_fu2.png", null, tempx + 34, tempy + 283, 11, 216, layers);
		initImageView("gang_jiao9ru_fu2.png", null, tempx + 250, tempy + 283, 11, 6, layers);

		initImageView("gang_border9l_fu2.png", null, tempx + 28, tempy + 294, 72, 2, layers);
		initImageView("gang_border9r_fu2.png", null, tempx + 254, tempy + 294, 72, 2, layers);

		initImageView("gang_jiao9ld_fu2.png", null, tempx + 28, tempy + 366, 11, 6, layers);
		initImageView("gang_jiao9rd_fu2.png", null, tempx + 250, tempy + 366, 11, 6, layers);
		initImageView("gang_border9d_fu2.png", null, tempx + 34, tempy + 366, 11, 216, layers);

		initImageView("gang_txt_xuanyan.png", null, tempx + 36, tempy + 273, 21, 80, layers);
		initTextView("我是帮派名称", "Gang_xuanyan_txt_id", tempx + 37, tempy + 299, 25, 206, Color.WHITE, 10, layers);
		initImageView("task_btn_bg.png", "Gang_xiugai_xuanyan_bg_id", tempx + 169, tempy + 383, 29, 84, layers);
		initImageView("gang_txt_xiu.png", "Gang_xiugai_xuanyan_id", tempx + 174, tempy + 387, 19, 72, layers);

		// The request ring starts as the larger one. updateGangMemberInfrormation swaps the two
		// rings and sets y to 55 or 60, the same absolute values as tempy + 24 and tempy + 29
		// here.
		initImageView("backpack_ring1.png", "Gang_request_list_bg_id", tempx + 287, tempy + 24, 57, 61, layers);
		initImageView("gang_txt_shen.png", "Gang_request_list_id", tempx + 294, tempy + 47, 20, 80, layers);
		initImageView("backpack_ring2.png", "Gang_manger_list_bg_id", tempx + 399, tempy + 29, 48, 51, layers);
		initImageView("gang_txt_cheng0.png", "Gang_manger_list_id", tempx + 411, tempy + 47, 20, 80, layers);
		initImageView("gang_txt_ben.png", null, tempx + 514, tempy + 50, 20, 75, layers);
		initTextView("432/999", "Gang_renshu_id", tempx + 593, tempy + 47, 20, 90, Color.WHITE, 11, layers);

		// Odd i fills the left column (x offset 294) and even i the right column (x offset 500),
		// so each row holds two slots, 40 apart vertically. For example, i = 5 and i = 6 both sit
		// on row 2 at y offset 85 + 80 = 165, and slots 13 and 14 sit at 325.
		for (int i = 1; i <= 14; i++) {
			if (i % 2 == 0) {
				initTextView("申请玩家名", "Gang_playername" + i + "_id", tempx + 500, tempy + 85 + (i / 2 - 1) * 40, 23, 95, Color.WHITE, 11, layers);
				initTextView("52级", "Gang_playerlv" + i + "_id", tempx + 609, tempy + 85 + (i / 2 - 1) * 40, 20, 45, Color.WHITE, 11, layers);
			} else {
				// One separator line is drawn per row, on its odd slot. The line after the loop
				// closes the last row.
				initImageView("backpack_linefly.png", null, tempx + 279, tempy + 78 + ((i + 1) / 2 - 1) * 40, 3, 389, layers);
				initTextView("本帮玩家名", "Gang_playername" + i + "_id", tempx + 294, tempy + 85 + ((i + 1) / 2 - 1) * 40, 23, 95, Color.WHITE, 11, layers);
				initTextView("54级", "Gang_playerlv" + i + "_id", tempx + 403, tempy + 85 + ((i + 1) / 2 - 1) * 40, 20, 45, Color.WHITE, 11, layers);
			}
		}

		initImageView("backpack_linefly.png", null, tempx + 279, tempy + 358, 3, 389, layers);
		initImageView("op_guide_left.png", "Gang_page_up_id", tempx + 382, tempy + 374, 22, 22, layers);
		initTextView("1/1", "Gang_page_id", tempx + 451, tempy + 371, 20, 90, Color.WHITE, 13, layers);
		initImageView("op_guide_right.png", "Gang_page_down_id", tempx + 541, tempy + 374, 22, 22, layers);
		// Gang_close shows a pressed image on ACTION_DOWN and is restored on ACTION_UP.
		initImageView("btn_closeup.png", "Gang_close", tempx + 652, tempy - 13, 52, 53, layers);

		addLayer(layers);
	}

	/**
	 * 初始化对话框
	 */
	public Layer initGeneral(String playerstr, int shownumber) {
		// Stored so the later confirm tap knows whether this dialog accepts (1) or refuses (2).
		// Any other value shows no prompt image, and confirm then sends nothing.
		showdialognumber = shownumber;
		Layer layers = new Layer();

		float tempx = 193;
		float tempy = 94;
		initImageView("backpack_bj_Delete.png", null, tempx + 43, tempy + 42, 213, 324, true, layers);
		if (shownumber == 1) {
			initImageView("gang_txt_tong.png", "general_tishiyu", tempx + 112, tempy + 79, 20, 186, true, layers);
		} else if (shownumber == 2) {
			initImageView("gang_txt_ju.png", "general_tishiyu", tempx + 91, tempy + 79, 20, 225, true, layers);
		}

		initImageView("backpack_Goods.png", "general_logo_bg", tempx + 98, tempy + 114, 51, 51, true, layers);
		// playerstr is userId@name@logo@level, as built in OnTouchMethod, so index 2 is the logo,
		// index 1 the name and index 3 the level. A name containing "@" shifts these fields.
		initImageView("lt_" + playerstr.split("@")[2] + ".png", "general_logo", tempx + 98, tempy + 108, 55, 53, true, layers);
		initImageView("team_nicheng.png", null, tempx + 165, tempy + 119, 19, 40, layers);
		initTextView(playerstr.split("@")[1], "general_name_id", tempx + 223, tempy + 116, 21, 100, Color.WHITE, 10, layers);

		initImageView("team_dengji.png", null, tempx + 165, tempy + 145, 20, 43, layers);
		initTextView(playerstr.split("@")[3] + "级", "general_level_id", tempx + 223, tempy + 144, 21, 100, Color.WHITE, 10, layers);

		initImageView("backpack_Press.png", "general_confirm_bg", tempx + 88, tempy + 192, 29, 83, layers);
		initImageView("backpack_words15.png", "general_confirm", tempx + 109, tempy + 197, 21, 40, layers);
		initImageView("backpack_Press.png", "general_cancel_bg", tempx + 240, tempy + 192, 29, 83, layers);
		initImageView("backpack_words16.png", "general_cancel", tempx + 261, tempy + 198, 18, 39, layers);

		// Returned without being added. OnTouchMethod passes it to showDialog, and the confirm or
		// cancel tap closes it.
		return layers;
	}

	/**
	 * 更新帮派信息
	 */
	public void updateGangInfrormation() {
		// With no gang, the panel keeps its placeholder texts and the list is never filled.
		if (GangList != null) {
			updateTextView("Gang_name_id", -1, -1, -1, -1, null, GangList.getGangName(), true, "ManageGang");
			updateTextView("Gang_gonggao_txt_id", -1, -1, -1, -1, null, GangList.getGangGonggao(), true, "ManageGang");
			updateTextView("Gang_xuanyan_txt_id", -1, -1, -1, -1, null, GangList.getGangXuanyan(), true, "ManageGang");
			updateTextView("Gang_renshu_id", -1, -1, -1, -1, null, GangList.getNumberOfPeople() + "", true, "ManageGang");
			// The screen always opens on the application list, with no member count override.
			updateGangMemberInfrormation(GangApplyMemberList, 1, 0);
		}
	}

	/**
	 * 更新帮派成员信息
	 */
	public void updateGangMemberInfrormation(List<GangMember> memberList, int select, int people) {

		// Runs first, while GangMemberColorList and currPage still describe the previous list. It
		// drops the selection and resets the buttons and the selected-name label; the loop below
		// then overwrites the rows.
		clearClick();
		// A nonzero people value replaces the member count label; 0 leaves the label as it is.
		if (people != 0) {
			updateTextView("Gang_renshu_id", -1, -1, -1, -1, null, people + "", true, "ManageGang");
		}

		// This is the parameter, which shadows the field. The field select is set separately, by
		// the tab taps.
		if (select == 1) {
			if (memberList != null) {
				// A single entry with user id "-1" marks an empty application list. That case and
				// null both clear the stored lists.
				if (!memberList.get(0).getMemberUserid().equals("-1")) {
					GangApplyMemberList = memberList;
					GangMemberColorList = memberList;
				} else {
					GangApplyMemberList = null;
					GangMemberColorList = null;
				}

			} else {
				GangApplyMemberList = null;
				GangMemberColorList = null;
			}

			// Both action buttons go back to their unselected images. The request ring becomes the
			// larger one at y 55, and the member ring the smaller one at y 60.
			updateImageView("Gang_agree_request_id", -1, -1, -1, -1, "gang_txt_tongyi0.png", true, "ManageGang");
			updateImageView("Gang_refuse_request_id", -1, -1, -1, -1, "gang_txt_jujue0.png", true, "ManageGang");
			updateImageView("Gang_request_list_bg_id", -1, 55, 57, 61, "backpack_ring1.png", true, "ManageGang");
			updateImageView("Gang_request_list_id", -1, -1, -1, -1, "gang_txt_shen.png", true, "ManageGang");
			updateImageView("Gang_manger_list_bg_id", -1, 60, 48, 51, "backpack_ring2.png", true, "ManageGang");
			updateImageView("Gang_manger_list_id", -1, -1, -1, -1, "gang_txt_cheng0.png", true, "ManageGang");
		} else {
			// On the member tab the list is stored without the "-1" check. A marker entry is kept
			// here, but its rows are hidden below.
			GangMemberList = memberList;
			GangMemberColorList = memberList;
			updateImageView("Gang_agree_request_id", -1, -1, -1, -1, "gang_txt_tichu0.png", true, "ManageGang");
			updateImageView("Gang_refuse_request_id", -1, -1, -1, -1, "gang_txt_weiren0.png", true, "ManageGang");
			updateImageView("Gang_request_list_bg_id", -1, 60, 48, 51, "backpack_ring2.png", true, "ManageGang");
			updateImageView("Gang_request_list_id", -1, -1, -1, -1, "gang_txt_shen0.png", true, "ManageGang");
			updateImageView("Gang_manger_list_bg_id", -1, 55, 57, 61, "backpack_ring1.png", true, "ManageGang");
			updateImageView("Gang_manger_list_id", -1, -1, -1, -1, "gang_txt_cheng.png", true, "ManageGang");
		}

		// For a null list, all 14 slots are hidden and the page label is reset to 1/1.
		if (memberList == null) {
			for (int i = 0; i < 14; i++) {
				updateTextView("Gang_playername" + (i + 1) + "_id", -1, -1, -1, -1, null, "名字", false, "ManageGang");
				updateTextView("Gang_playerlv" + (i + 1) + "_id", -1, -1, -1, -1, null, "等级", false, "ManageGang");
			}
			updateTextView("Gang_page_id", -1, -1, -1, -1, null, "1/1", true, "ManageGang");
		} else {
			if (!memberList.get(0).getMemberUserid().equals("-1")) {
				int tempnum = memberList.size();
				// The page count is a ceiling division by 14: 13 entries give 1 page, 28 give 2,
				// and 30 give 30 / 14 + 1 = 3.
				if (tempnum < 14) {
					maxPage = 1;
				} else {
					if (tempnum % 14 == 0) {
						maxPage = tempnum / 14;
					} else {
						maxPage = tempnum / 14 + 1;
					}
				}

				// Clamps the page when the list has shrunk. For example, currPage 2 with a new
				// 20-entry list (maxPage 2) moves to page index 1.
				if (currPage >= maxPage) {
					currPage = maxPage - 1;
				}

				for (int i = 0; i < 14; i++) {
					if (currPage * 14 + i < tempnum) {
						gangMember = memberList.get(currPage * 14 + i);

						// Colors are passed as decimal int strings because updateTextView parses
						// them back with Integer.parseInt. Ranks 0 and 1 get their own colors;
						// "-1" parses to 0xFFFFFFFF, which is Color.WHITE.
						if (gangMember.getMemberZhiwu() == 0) {// 帮主
							updateTextView("Gang_playername" + (i + 1) + "_id", -1, -1, -1, -1, Color.parseColor("#da70d6") + "", gangMember.getMemberName(), true,
									"ManageGang");
							updateTextView("Gang_playerlv" + (i + 1) + "_id", -1, -1, -1, -1, Color.parseColor("#da70d6") + "", gangMember.getMemberLevel() + "级",
									true, "ManageGang");
						} else if (gangMember.getMemberZhiwu() == 1) {// 副帮主
							updateTextView("Gang_playername" + (i + 1) + "_id", -1, -1, -1, -1, Color.parseColor("#b8860b") + "", gangMember.getMemberName(), true,
									"ManageGang");
							updateTextView("Gang_playerlv" + (i + 1) + "_id", -1, -1, -1, -1, Color.parseColor("#b8860b") + "", gangMember.getMemberLevel() + "级",
									true, "ManageGang");
						} else {
							updateTextView("Gang_playername" + (i + 1) + "_id", -1, -1, -1, -1, "-1", gangMember.getMemberName(), true, "ManageGang");
							updateTextView("Gang_playerlv" + (i + 1) + "_id", -1, -1, -1, -1, "-1", gangMember.getMemberLevel() + "级", true, "ManageGang");
						}
					} else {
						updateTextView("Gang_playername" + (i + 1) + "_id", -1, -1, -1, -1, null, "名字", false, "ManageGang");
						updateTextView("Gang_playerlv" + (i + 1) + "_id", -1, -1, -1, -1, null, "等级", false, "ManageGang");
					}
				}

				// For example, page index 1 of 3 shows "2/3".
				updateTextView("Gang_page_id", -1, -1, -1, -1, null, (currPage + 1) + "/" + maxPage, true, "ManageGang");
			} else {
				// With the "-1" marker list, every row is hidden but the page label keeps its
				// previous text.
				for (int i = 0; i < 14; i++) {
					updateTextView("Gang_playername" + (i + 1) + "_id", -1, -1, -1, -1, null, "名字", false, "ManageGang");
					updateTextView("Gang_playerlv" + (i + 1) + "_id", -1, -1, -1, -1, null, "等级", false, "ManageGang");
				}
			}

		}
	}

	/**
	 * 修改ImageView
	 * 
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param bitMapName
	 * @param visibility
	 */
	public void updateImageView(String id, float x, float y, int height, int width, String bitMapName, boolean visibility, String layerid) {
		// Finds the view by layer id, then by view id, in the inherited layers map.
		ImageView view = (ImageView) layers.get(layerid).viewMap.get(id);
		// -1 keeps the current x, y, height or width, and a null bitmap name keeps the current
		// image. Visibility is applied on every call.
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
		// After the changes, the view is handed to the inherited setImageView.
		setImageView(view);
	}

	/**
	 * 修改TextView
	 * 
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param color
	 * @param text
	 * @param visibility
	 */
	public void updateTextView(String id, float x, float y, int height, int width, String color, String text, boolean visibility, String layerid) {
		// Follows the same -1 and null convention as updateImageView, with the color given as a
		// decimal int string. Nothing is handed back afterwards.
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
			// Integer.parseInt accepts negative numbers, so values such as Color.YELLOW round-trip
			// through their string form. A non-numeric string throws NumberFormatException.
			view.setColor(Integer.parseInt(color));
		}
		if (text != null) {
			view.setText(text);
		}

		view.setVisibility(visibility);
	}

	/**
	 * The initTextView overloads differ only in which of font size, gravity and visibility they
	 * set. An overload without one of those parameters leaves that property at the TextView
	 * default.
	 */
	public void initTextView(String textname, String id, float x, float y, int height, int width, int color, int fontSize, int gravity, boolean visibility,
			Layer layers) {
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
		layers.addView(textView);
	}

	/**
	 * The dialog uses this overload to set visibility explicitly; the overload below leaves
	 * visibility at the ImageView default.
	 */
	public void initImageView(String bitMapname, String id, float x, float y, int height, int width, boolean visibility, Layer layers) {
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		imageView.setVisibility(visibility);
		layers.addView(imageView);
	}

	public void initTextView(String textname, String id, float x, float y, int height, int width, int color, boolean visibility, Layer layers) {
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setVisibility(visibility);
		layers.addView(textView);
	}

	public void initTextView(String textname, String id, float x, float y, int height, int width, int color, int fontsize, boolean visibility, Layer layers) {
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
		layers.addView(textView);
	}

	public void initImageView(String bitMapname, String id, float x, float y, int height, int width, Layer layers) {
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		layers.addView(imageView);
	}

	public void initTextView(String textname, String id, float x, float y, int height, int width, int color, Layer layers) {
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setWidth(width);
		textView.setHeight(height);
		textView.setColor(color);
		layers.addView(textView);
	}

	public void initTextView(String textname, String id, float x, float y, int height, int width, int color, int fontSize, Layer layers) {
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontSize);
		layers.addView(textView);
	}

	public void initTextView(String textname, String id, float x, float y, int height, int width, int color, int fontSize, int gravity, Layer layers) {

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
		layers.addView(textView);
	}

	/**
	 * 选中列表中的某一行成员
	 */
	public void clickGengDuo(int number) {
		// Remembered so clearClick can recolor this row later.
		clickNumber = number;
		// Every slot is repainted in its rank color first, so only one row is yellow at a time.
		if (GangMemberColorList != null) {
			for (int i = 0; i < 14; i++) {
				if (currPage * 14 + i < GangMemberColorList.size()) {
					gangMember = GangMemberColorList.get(currPage * 14 + i);

					if (gangMember.getMemberZhiwu() == 0) {// 帮主
						updateTextView("Gang_playername" + (i + 1) + "_id", -1, -1, -1, -1, Color.parseColor("#da70d6") + "", gangMember.getMemberName(), true,
								"ManageGang");
						updateTextView("Gang_playerlv" + (i + 1) + "_id", -1, -1, -1, -1, Color.parseColor("#da70d6") + "", gangMember.getMemberLevel() + "级", true,
								"ManageGang");
					} else if (gangMember.getMemberZhiwu() == 1) {// 副帮主
						updateTextView("Gang_playername" + (i + 1) + "_id", -1, -1, -1, -1, Color.parseColor("#b8860b") + "", gangMember.getMemberName(), true,
								"ManageGang");
						updateTextView("Gang_playerlv" + (i + 1) + "_id", -1, -1, -1, -1, Color.parseColor("#b8860b") + "", gangMember.getMemberLevel() + "级", true,
								"ManageGang");
					} else {
						updateTextView("Gang_playername" + (i + 1) + "_id", -1, -1, -1, -1, "-1", gangMember.getMemberName(), true, "ManageGang");
						updateTextView("Gang_playerlv" + (i + 1) + "_id", -1, -1, -1, -1, "-1", gangMember.getMemberLevel() + "级", true, "ManageGang");
					}
				} else {
					updateTextView("Gang_playername" + (i + 1) + "_id", -1, -1, -1, -1, null, "名字", false, "ManageGang");
					updateTextView("Gang_playerlv" + (i + 1) + "_id", -1, -1, -1, -1, null, "等级", false, "ManageGang");
				}
			}
			// A null text keeps the member name; only the color changes to yellow.
			updateTextView("Gang_playername" + (number + 1) + "_id", -1, -1, -1, -1, Color.YELLOW + "", null, true, "ManageGang");
			updateTextView("Gang_playerlv" + (number + 1) + "_id", -1, -1, -1, -1, Color.YELLOW + "", null, true, "ManageGang");
		}
		gangMember = null;
		if (select == 1) {
			if (GangApplyMemberList != null) {
				// The entry is read at index currPage * 14 + number, so the tapped slot must hold
				// an entry; get throws past the end of the list.
				gangMember = GangApplyMemberList.get(currPage * 14 + number);
				updateImageView("Gang_agree_request_id", -1, -1, -1, -1, "gang_txt_tongyi.png", true, "ManageGang");
				updateImageView("Gang_refuse_request_id", -1, -1, -1, -1, "gang_txt_jujue.png", true, "ManageGang");
			}
		} else {
			// On the member tab, GangMemberList is read without a null check. It must already have
			// been filled by updateGangMemberInfrormation before a row can be selected.
			gangMember = GangMemberList.get(currPage * 14 + number);
			// With a single member, both buttons keep their unselected images.
			if (GangMemberList.size() == 1) {
				updateImageView("Gang_agree_request_id", -1, -1, -1, -1, "gang_txt_tichu0.png", true, "ManageGang");
				updateImageView("Gang_refuse_request_id", -1, -1, -1, -1, "gang_txt_weiren0.png", true, "ManageGang");
			} else {
				updateImageView("Gang_agree_request_id", -1, -1, -1, -1, "gang_txt_tichu.png", true, "ManageGang");
				// When the first entry is the current user (UserData.userId), the second button
				// shows revoke for a rank-1 member or appoint for anyone else. It is resized to 19
				// by 73 or 19 by 72 to match the image. Otherwise that button keeps its unselected
				// image.
				if (GangMemberList.get(0).getMemberUserid().equals(UserData.userId)) {
					if (gangMember.getMemberZhiwu() == 1) {// 副帮主
						// 撤销
						updateImageView("Gang_refuse_request_id", -1, -1, 19, 73, "gang_txt_chexiao.png", true, "ManageGang");
					} else {
						// 任命
						updateImageView("Gang_refuse_request_id", -1, -1, 19, 72, "gang_txt_weiren.png", true, "ManageGang");
					}
				} else {
					updateImageView("Gang_refuse_request_id", -1, -1, -1, -1, "gang_txt_weiren0.png", true, "ManageGang");
				}
			}
		}
		// The name is shown only when a member was found. On the application tab with no list, the
		// label is left unchanged.
		if (gangMember != null) {
			updateTextView("Gang_select_playername_id", -1, -1, -1, -1, null, gangMember.getMemberName(), true, "ManageGang");
		}
	}

	/**
	 * 清除点击
	 */
	public void clearClick() {
		// Repaints every slot in its rank color, which removes the yellow highlight.
		if (GangMemberColorList != null) {
			for (int i = 0; i < 14; i++) {
				if (currPage * 14 + i < GangMemberColorList.size()) {
					gangMember = GangMemberColorList.get(currPage * 14 + i);

					if (gangMember.getMemberZhiwu() == 0) {// 帮主
						updateTextView("Gang_playername" + (i + 1) + "_id", -1, -1, -1, -1, Color.parseColor("#da70d6") + "", gangMember.getMemberName(), true,
								"ManageGang");
						updateTextView("Gang_playerlv" + (i + 1) + "_id", -1, -1, -1, -1, Color.parseColor("#da70d6") + "", gangMember.getMemberLevel() + "级", true,
								"ManageGang");
					} else if (gangMember.getMemberZhiwu() == 1) {// 副帮主
						updateTextView("Gang_playername" + (i + 1) + "_id", -1, -1, -1, -1, Color.parseColor("#b8860b") + "", gangMember.getMemberName(), true,
								"ManageGang");
						updateTextView("Gang_playerlv" + (i + 1) + "_id", -1, -1, -1, -1, Color.parseColor("#b8860b") + "", gangMember.getMemberLevel() + "级", true,
								"ManageGang");
					} else {
						updateTextView("Gang_playername" + (i + 1) + "_id", -1, -1, -1, -1, "-1", gangMember.getMemberName(), true, "ManageGang");
						updateTextView("Gang_playerlv" + (i + 1) + "_id", -1, -1, -1, -1, "-1", gangMember.getMemberLevel() + "级", true, "ManageGang");
					}
				} else {
					updateTextView("Gang_playername" + (i + 1) + "_id", -1, -1, -1, -1, null, "名字", false, "ManageGang");
					updateTextView("Gang_playerlv" + (i + 1) + "_id", -1, -1, -1, -1, null, "等级", false, "ManageGang");
				}
			}
		} else {
			// Without a color list, only the last clicked slot is reset to white (-1), and its
			// text is unchanged.
			if (gangMember != null) {
				updateTextView("Gang_playername" + (clickNumber + 1) + "_id", -1, -1, -1, -1, "-1", null, true, "ManageGang");
				updateTextView("Gang_playerlv" + (clickNumber + 1) + "_id", -1, -1, -1, -1, "-1", null, true, "ManageGang");
			}
		}
		gangMember = null;
		// Reads the field select, so the buttons return to the unselected images of the current
		// tab.
		if (select == 1) {
			updateImageView("Gang_agree_request_id", -1, -1, -1, -1, "gang_txt_tongyi0.png", true, "ManageGang");
			updateImageView("Gang_refuse_request_id", -1, -1, -1, -1, "gang_txt_jujue0.png", true, "ManageGang");
		} else {
			updateImageView("Gang_agree_request_id", -1, -1, -1, -1, "gang_txt_tichu0.png", true, "ManageGang");
			updateImageView("Gang_refuse_request_id", -1, -1, -1, -1, "gang_txt_weiren0.png", true, "ManageGang");
		}
		updateTextView("Gang_select_playername_id", -1, -1, -1, -1, null, "未选中任何玩家", true, "ManageGang");

	}

	@Override
	public void OnTouchMethod(MotionEvent event) {
		// One Parameter is created per event and filled only by branches that send a request.
		Parameter p = new Parameter();
		ViewIdData idData = returnClickedId(event.getRawX(), event.getRawY());
		// Runs before the action check, so a touch outside every view clears the selection on any
		// action.
		filterClick(idData);

		if (idData != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Restores the close image, then asks the frame to close this UI and show the main
				// view.
				if (idData.getId().equals("Gang_close")) {// 关闭
					updateImageView("Gang_close", -1, -1, -1, -1, "btn_closeup.png", true, "ManageGang");
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
					GameActivity.gameActivity.uiView.doShowUIView();
				} else if (idData.getId().equals("Gang_agree_request_bg_id") || idData.getId().equals("Gang_agree_request_id")) {// 同意申请或踢出
					// 显示提示框
					if (gangMember != null) {
						// Accepting an application goes through a confirm dialog. Kicking on the
						// member tab is sent at once, after the checks below.
						if (select == 1) {
							showDialog(initGeneral(gangMember.getMemberUserid() + "@" + gangMember.getMemberName() + "@" + gangMember.getMemberLogo() + "@"
									+ gangMember.getMemberLevel(), 1));
						} else {// 踢出帮派
							if (GangMemberList.size() == 1) {
								ConfirmDialogView.showMessage("无法将自己踢出帮派！", null, 0);
							} else {
								// If the first list entry is the current user, any member other
								// than themselves may be kicked. Otherwise only members whose rank
								// is neither 0 nor 1 may be kicked. Both cases send
								// gangId@userId@1 to deleteGangMemberOrUpdateZhiWu.
								if (GangMemberList.get(0).getMemberUserid().equals(UserData.userId)) {// 自己为帮主
									if (gangMember.getMemberUserid().equals(UserData.userId)) {
										ConfirmDialogView.showMessage("无法将自己踢出帮派！", null, 0);
									} else {
										p.setPara1(GangList.getGangId() + "@" + gangMember.getMemberUserid() + "@1");
										MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "deleteGangMemberOrUpdateZhiWu", p));
									}
								} else {// 自己不是帮主
									if (gangMember.getMemberZhiwu() == 1 || gangMember.getMemberZhiwu() == 0) {
										ConfirmDialogView.showMessage("您的职务权限不足！", null, 0);
									} else {
										p.setPara1(GangList.getGangId() + "@" + gangMember.getMemberUserid() + "@1");
										MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "deleteGangMemberOrUpdateZhiWu", p));
									}
								}
							}
						}
					}
				} else if (idData.getId().equals("Gang_refuse_request_bg_id") || idData.getId().equals("Gang_refuse_request_id")) {// 拒绝或任命
					// 显示提示框
					if (gangMember != null) {
						if (select == 1) {
							showDialog(initGeneral(gangMember.getMemberUserid() + "@" + gangMember.getMemberName() + "@" + gangMember.getMemberLogo() + "@"
									+ gangMember.getMemberLevel(), 2));
						} else {// 任命或撤销副帮主
							if (GangMemberList.size() == 1) {
								ConfirmDialogView.showMessage("您是本帮帮主！", null, 0);
							} else if (GangMemberList.size() > 2) {
								if (GangMemberList.get(2).getMemberZhiwu() == 1) {// 帮派中有副帮主
									
									if(gangMember.getMemberZhiwu()==1){
										p.setPara1(GangList.getGangId() + "@" + gangMember.getMemberUserid() + "@2");
										MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "UpdateZhiWu", p));
									}else{
									ConfirmDialogView.showMessage("副帮主名额到达上限！", null, 0);
									}
									
								} else {// 帮派中无副帮主
									if (GangMemberList.get(0).getMemberUserid().equals(UserData.userId)) {// 自己为帮主
										if (gangMember.getMemberUserid().equals(UserData.userId)) {
											ConfirmDialogView.showMessage("您是本帮帮主！", null, 0);
										}else if(gangMember.getMemberZhiwu()==1) {// 当前成员为副帮主
											p.setPara1(GangList.getGangId() + "@" + gangMember.getMemberUserid() + "@2");
											MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "UpdateZhiWu", p));
										} else {// 当前成员为帮众
											p.setPara1(GangList.getGangId() + "@" + gangMember.getMemberUserid() + "@1");
											MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "UpdateZhiWu", p));
										}
									}
								}
							}else{
								// With exactly two members, the current user is not checked here:
								// a rank-1 target gets "@2", any other target gets "@1".
								if(gangMember.getMemberZhiwu()==1) {// 当前成员为副帮主
									p.setPara1(GangList.getGangId() + "@" + gangMember.getMemberUserid() + "@2");
									MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "UpdateZhiWu", p));
								}else{
									p.setPara1(GangList.getGangId() + "@" + gangMember.getMemberUserid() + "@1");
									MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "UpdateZhiWu", p));
								}
								
							}
						}
					}
				} else if (idData.getId().equals("Gang_xiugai_gonggao_bg_id") || idData.getId().equals("Gang_xiugai_gonggao_id")) {// 修改公告
					// Records which text the next finished input belongs to; onDraw applies and
					// sends it.
					clickEditText = 1;
					GameActivity.gameActivity.showEditText(false);
				} else if (idData.getId().equals("Gang_xiugai_xuanyan_bg_id") || idData.getId().equals("Gang_xiugai_xuanyan_id")) {// 修改宣言
					clickEditText = 2;
					GameActivity.gameActivity.showEditText(false);
				} else if (idData.getId().equals("general_confirm_bg") || idData.getId().equals("general_confirm")) {// 确认
					// Empty message 14 is posted to gameHandler before the request. Accept sends
					// gangId@userId to gangRequest; refuse sends gangId@userId@2 to
					// deleteGangMemberOrUpdateZhiWu. The dialog closes either way.
					if (showdialognumber == 1 && gangMember != null) {// 同意申请
						GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
						p.setPara1(GangList.getGangId() + "@" + gangMember.getMemberUserid());
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "gangRequest", p));
					} else if (showdialognumber == 2 && gangMember != null) {// 拒绝申请
						GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
						p.setPara1(GangList.getGangId() + "@" + gangMember.getMemberUserid() + "@2");
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "deleteGangMemberOrUpdateZhiWu", p));
					}
					// 关闭提示框
					closeDialog();
				} else if (idData.getId().equals("general_cancel_bg") || idData.getId().equals("general_cancel")) {// 取消
					closeDialog();
				} else if (idData.getId().equals("Gang_request_list_bg_id") || idData.getId().equals("Gang_request_list_id")) {// 申请列表
					// A tab switch resets paging and sets the field select before sending the
					// request, with "@0" for the application tab and "@1" for the member tab. The
					// list appears only when updateGangMemberInfrormation is called with the
					// result.
					maxPage = 0;
					currPage = 0;
					select = 1;
					p.setPara1(GangList.getGangId() + "@0");
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "manageMemberInformation", p));
				} else if (idData.getId().equals("Gang_manger_list_bg_id") || idData.getId().equals("Gang_manger_list_id")) {// 管理列表
					maxPage = 0;
					currPage = 0;
					select = 2;
					p.setPara1(GangList.getGangId() + "@1");
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "manageMemberInformation", p));
				} else if (idData.getId().equals("Gang_page_up_id")) {// 上一页
					// Page moves stay within 0 to maxPage - 1 and redraw from the stored list of
					// the current tab.
					if (currPage >= 1) {
						currPage--;
						if (select == 1) {
							updateGangMemberInfrormation(GangApplyMemberList, 1, 0);
						} else {
							updateGangMemberInfrormation(GangMemberList, 2, 0);
						}
					}
				} else if (idData.getId().equals("Gang_page_down_id")) {// 下一页
					if (currPage + 1 < maxPage) {
						currPage++;
						if (select == 1) {
							updateGangMemberInfrormation(GangApplyMemberList, 1, 0);
						} else {
							updateGangMemberInfrormation(GangMemberList, 2, 0);
						}
					}
				} else if (idData.getId().equals("Gang_playername1_id")) {// 选中成员
					clickGengDuo(0);
				} else if (idData.getId().equals("Gang_playername2_id")) {
					clickGengDuo(1);
				} else if (idData.getId().equals("Gang_playername3_id")) {
					clickGengDuo(2);
				} else if (idData.getId().equals("Gang_playername4_id")) {
					clickGengDuo(3);
				} else if (idData.getId().equals("Gang_playername5_id")) {
					clickGengDuo(4);
				} else if (idData.getId().equals("Gang_playername6_id")) {
					clickGengDuo(5);
				} else if (idData.getId().equals("Gang_playername7_id")) {
					clickGengDuo(6);
				} else if (idData.getId().equals("Gang_playername8_id")) {
					clickGengDuo(7);
				} else if (idData.getId().equals("Gang_playername9_id")) {
					clickGengDuo(8);
				} else if (idData.getId().equals("Gang_playername10_id")) {
					clickGengDuo(9);
				} else if (idData.getId().equals("Gang_playername11_id")) {
					clickGengDuo(10);
				} else if (idData.getId().equals("Gang_playername12_id")) {
					clickGengDuo(11);
				} else if (idData.getId().equals("Gang_playername13_id")) {
					clickGengDuo(12);
				} else if (idData.getId().equals("Gang_playername14_id")) {
					clickGengDuo(13);
				}
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Only the close button has a pressed state.
				if (idData.getId().equals("Gang_close")) {// 关闭
					updateImageView("Gang_close", -1, -1, -1, -1, "btn_closedown.png", true, "ManageGang");
				}
			}
		}

	}

	@Override
	public void onDraw(Canvas canvas) {
		// Draws through super first, then checks the static EditTextView.isInputFinish flag once
		// per frame.
		super.onDraw(canvas);
		if (EditTextView.isInputFinish) {
			// Cleared immediately, so the same input is handled only once.
			EditTextView.isInputFinish = false;
			Parameter p = new Parameter();
			if (clickEditText == 1) {
				// The label updates locally at once. The payload is gangId@1@text for the
				// announcement and gangId@2@text for the declaration, so text containing "@" adds
				// fields.
				updateTextView("Gang_gonggao_txt_id", -1, -1, -1, -1, null, EditTextView.text.toString(), true, "ManageGang");
				p.setPara1(GangList.getGangId() + "@1" + "@" + EditTextView.text.toString());
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "updateGang", p));
			} else if (clickEditText == 2) {
				updateTextView("Gang_xuanyan_txt_id", -1, -1, -1, -1, null, EditTextView.text.toString(), true, "ManageGang");
				p.setPara1(GangList.getGangId() + "@2" + "@" + EditTextView.text.toString());
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "updateGang", p));
			}
			// Reset even when no edit was pending, so stray input does not trigger a later send.
			clickEditText = 0;
		}

	}

	@Override
	public void filterClick(ViewIdData idData) {
		super.filterClick(idData);
		// A null id means the touch missed every view.
		if (idData == null) {// 未点击任何区域，清除所有点击
			clearClick();
		}
	}

}
