/*
 * Builds and drives a paged ranking panel that shows one of three lists, picked by the string code
 * that role.getPara1() returns. Codes "1" and "2" both read the team-player list of Users, and
 * code "3" reads the list of GangRanksListVO. The constructor stores the list and builds every
 * image and text view once, in a single layer with id "levelbillboard". It then fills eight fixed
 * rows from the page given by currPage. Each update method recomputes maxPage from the list size
 * and rewrites the rows and the "current/max" page label in place through updateTextView. A touch
 * release can page through the list, close the panel, or send a server request for another ranking
 * type; billtype, the two lists, currPage and maxPage are the state these steps share.
 */
package com.quavora.surfaceview;

import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.Users;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.vo.GangRanksListVO;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;

import java.util.List;

/**
 * Panel object whose list fields hold the ranking data for the life of the panel, while currPage
 * and maxPage carry the pager state between touch events and the three update methods.
 */
public class LevelBillboardLayout extends UILayout {
	/**
	 * Rows for types "1" and "2"; it stays null for type "3", and when it is null the level and
	 * combat update methods hide every row and show "1/1".
	 */
	public List<Users> userlist=null;
	/**
	 * Rows for type "3" only; it is null for the other types, in which case updateGangBillboard
	 * hides all rows.
	 */
	public List<GangRanksListVO> gangRanksList=null;
	/**
	 * Ranking type code, compared throughout as "1", "2" or "3"; the constructor replaces the
	 * initial "1" before any other use.
	 */
	public String billtype = "1";
	/**
	 * Page count, written by whichever update method ran last; the next-page check in
	 * OnTouchMethod compares against it, so it only holds a real count after an update has run.
	 */
	private	int maxPage=0;//记录最大翻页数
	/**
	 * Zero-based page index: each update shows list entries currPage*8 through currPage*8+7, and
	 * only the page buttons change it, keeping it between 0 and maxPage-1.
	 */
	private int currPage=0;//记录当前翻页数
	
	/**
	 * The role object carries both the type code and the lists, and only the list that matches the
	 * type is read.
	 */
	public LevelBillboardLayout(RoleInformation role) {
		this.uiType="LevelBillboardLayout";
		// From here on billtype decides which list, which header images and which update method
		// are used.
		this.billtype = role.getPara1();
		// Types "1" and "2" read the same getTeamPlayer list and differ only in what the fourth
		// column shows; any other code leaves both lists null.
		if(billtype.equals("1")){
			userlist = role.getTeamPlayer();
		}else if(billtype.equals("2")){
			userlist = role.getTeamPlayer();
		}else if(billtype.equals("3")){
			gangRanksList = role.getGangRanksList();
		}
		
		// Must run before any update call, because the update methods look up their views in the
		// layer with id "levelbillboard", which initLevelBillboard builds and passes to addLayer.
		initLevelBillboard();
		// Fills the first page. For a type code other than "1", "2" or "3" no update runs, so the
		// rows keep the placeholder texts set in initLevelBillboard.
		if(billtype.equals("1")){
			updateLevelBillboard();
		}else if(billtype.equals("2")){
			updateCombatBillboard();
		}else if(billtype.equals("3")){
			updateGangBillboard();
		}
		
	}
	
	/**
	 * 初始化排行榜界面的所有控件
	 */
	public void initLevelBillboard() {
		// Every view of the panel goes into this one layer, and its id is the layerid that each
		// updateTextView call in this class passes.
		Layer layer = new Layer();
		layer.setId("levelbillboard");

		// initImageView takes x and y, then height before width, so this background sits at (23,
		// 29) and is 703 wide by 445 high. Images given a null id are never looked up by id later
		// in this class.
		this.initImageView("gang_bg.png", null, 23, 29, 445, 703, layer);
		this.initImageView("gang_border2.png", null, 13, 20, 73, 76, layer);
		this.initImageView("gang_border6u.png", null, 91, 29, 4, 570, layer);
		this.initImageView("gang_border1.png", null, 663, 20, 73, 76, layer);
		this.initImageView("gang_border5l.png", null, 23, 90, 371, 4, layer);
		this.initImageView("gang_border5r.png", null, 725, 90, 371, 4, layer);
		this.initImageView("gang_border4.png", null, 23, 459, 17, 18, layer);
		this.initImageView("gang_border3.png", null, 710, 459, 17, 18, layer);
		this.initImageView("gang_border6d.png", null, 42, 473, 4, 671, layer);
		
		// Three tab buttons down the left edge, one pair per ranking type; OnTouchMethod accepts a
		// hit on either the background id or the label id of a pair.
		this.initImageView("backpack_Press2.png", "bill_level_bg", 62, 67, 48, 92, layer);
		this.initImageView("bang_txt1.png", "bill_level", 69, 82, 21, 80, layer);
		this.initImageView("backpack_Press2.png", "bill_combat_bg", 62, 138, 48, 92, layer);
		this.initImageView("bang_txt2.png", "bill_combat", 65, 152, 21, 86, layer);
		this.initImageView("backpack_Press2.png", "bill_gang_bg", 62, 213, 48, 92, layer);
		this.initImageView("bang_txt3.png", "bill_gang", 69, 228, 21, 80, layer);
		
		// Outer frame of the list area, built from a centre image and eight edge and corner
		// pieces.
		this.initImageView("gang_bg1.png", null, 180, 53, 407, 515, layer);
		this.initImageView("opt_map_lu.png", null, 175, 48, 16, 16, layer);
		this.initImageView("opt_map_u.png", null, 192, 48, 16, 500, layer);
		this.initImageView("opt_map_ru.png", null, 683, 48, 16, 16, layer);
		this.initImageView("opt_map_l.png", null, 175, 64, 377, 16, layer);
		this.initImageView("opt_map_r.png", null, 683, 64, 377, 16, layer);
		this.initImageView("opt_map_ld.png", null, 175, 442, 16, 16, layer);
		this.initImageView("opt_map_rd.png", null, 683, 442, 16, 16, layer);
		this.initImageView("opt_map_d.png", null, 192, 443, 16, 500, layer);
		
		// Column headers: the first and third are the same for every type, the second changes for
		// the gang ranking, and the fourth depends on the type.
		this.initImageView("bang_txt4.png", null, 234, 65, 22, 44, layer);
		if (billtype.equals("1") || billtype.equals("2")) {
			this.initImageView("bang_txt7.png", null, 323, 65, 22, 88, layer);
		} else {
			this.initImageView("bang_txt9.png", null, 323, 65, 22, 88, layer);
		}
		this.initImageView("bang_txt5.png", null, 475, 65, 22, 44, layer);
		// Only types "1", "2" and "3" get a fourth header image; the widths differ per type, 44
		// for "1" and 64 or 88 for the others.
		if(billtype.equals("1")){
			this.initImageView("bang_txt6.png", null, 586, 65, 22, 44, layer);
		}else if(billtype.equals("2")){
			this.initImageView("bang_txt8.png", null, 586, 65, 22, 64, layer);
			// Note shown only for the combat ranking, placed at (50, 370); it uses the overload
			// that sets a font size (10) but no gravity.
			this.initTextView("1、战斗力是玩家主角攻击力和防御力的总和", null, 50, 370, 100, 100, Color.WHITE, 10, layer);
		}else if(billtype.equals("3")){
			this.initImageView("bang_txt10.png", null, 565, 65, 22, 88, layer);
		}
		
		// Inner row area with its own border pieces; the eight rows below are placed on top of it.
		this.initImageView("bang_bg.png", null, 188, 100, 308, 500, layer);
		this.initImageView("opt_map_lu_fu1.png", null, 188, 100, 5, 5, layer);
		this.initImageView("opt_map_u_fu1.png", null, 193, 100, 5, 490, layer);
		this.initImageView("opt_map_ru_fu1.png", null, 680, 100, 5, 5, layer);
		this.initImageView("opt_map_l_fu1.png", null, 188, 105, 298, 5, layer);
		this.initImageView("opt_map_r_fu1.png", null, 680, 105, 298, 5, layer);
		this.initImageView("opt_map_ld_fu1.png", null, 188, 400, 5, 5, layer);
		this.initImageView("opt_map_rd_fu1.png", null, 680, 400, 5, 5, layer);
		this.initImageView("opt_map_d_fu1.png", null, 193, 400, 5, 490, layer);
		
		// Eight rows of four text views each, with ids bill_N_id, bill_N_name, bill_N_level and
		// bill_N_data for N from 1 to 8. The update methods address them by these exact ids, so
		// renaming one here needs the same change there. The starting texts are placeholders that
		// every update either overwrites or hides.
		this.initTextView("1", "bill_1_id", 210, 110, 21, 110, Color.YELLOW, 10, 0, layer);
		this.initTextView("n", "bill_1_name", 315, 110, 21, 100, Color.WHITE, 10, 0, layer);
		this.initTextView("2/20", "bill_1_level", 480, 110, 21, 45, Color.YELLOW, 0, 10, layer);
		this.initTextView("2/20", "bill_1_data", 587, 110, 21, 45, Color.WHITE, 10, 0, layer);
		
		this.initTextView("1", "bill_2_id", 210, 145, 21, 110, Color.YELLOW, 10, 0, layer);
		this.initTextView("n", "bill_2_name", 315, 145, 21, 100, Color.WHITE, 10, 0, layer);
		this.initTextView("2/20", "bill_2_level", 480, 145, 21, 45, Color.YELLOW, 0, 10, layer);
		this.initTextView("2/20", "bill_2_data", 587, 145, 21, 45, Color.WHITE, 10, 0, layer);
		
		this.initTextView("1", "bill_3_id", 210, 186, 21, 110, Color.YELLOW, 10, 0, layer);
		this.initTextView("n", "bill_3_name", 315, 186, 21, 100, Color.WHITE, 10, 0, layer);
		this.initTextView("2/20", "bill_3_level", 480, 186, 21, 45, Color.YELLOW, 0, 10, layer);
		this.initTextView("2/20", "bill_3_data", 587, 186, 21, 45, Color.WHITE, 10, 0, layer);
		
		this.initTextView("1", "bill_4_id", 210, 223, 21, 110, Color.YELLOW, 10, 0, layer);
		this.initTextView("n", "bill_4_name", 315, 223, 21, 100, Color.WHITE, 10, 0, layer);
		this.initTextView("2/20", "bill_4_level", 480, 223, 21, 45, Color.YELLOW, 0, 10, layer);
		this.initTextView("2/20", "bill_4_data", 587, 223, 21, 45, Color.WHITE, 10, 0, layer);
		
		this.initTextView("1", "bill_5_id", 210, 261, 21, 110, Color.YELLOW, 10, 0, layer);
		this.initTextView("n", "bill_5_name", 315, 261, 21, 100, Color.WHITE, 10, 0, layer);
		this.initTextView("2/20", "bill_5_level", 480, 261, 21, 45, Color.YELLOW, 0, 10, layer);
		this.initTextView("2/20", "bill_5_data", 587, 261, 21, 45, Color.WHITE, 10, 0, layer);
		
		this.initTextView("1", "bill_6_id", 210, 300, 21, 110, Color.YELLOW, 10, 0, layer);
		this.initTextView("n", "bill_6_name", 315, 300, 21, 100, Color.WHITE, 10, 0, layer);
		this.initTextView("2/20", "bill_6_level", 480, 300, 21, 45, Color.YELLOW, 0, 10, layer);
		this.initTextView("2/20", "bill_6_data", 587, 300, 21, 45, Color.WHITE, 10, 0, layer);
		
		this.initTextView("1", "bill_7_id", 210, 338, 21, 110, Color.YELLOW, 10, 0, layer);
		this.initTextView("n", "bill_7_name", 315, 338, 21, 100, Color.WHITE, 10, 0, layer);
		this.initTextView("2/20", "bill_7_level", 480, 338, 21, 45, Color.YELLOW, 0, 10, layer);
		this.initTextView("2/20", "bill_7_data", 587, 338, 21, 45, Color.WHITE, 10, 0, layer);
		
		this.initTextView("1", "bill_8_id", 210, 378, 21, 110, Color.YELLOW, 10, 0, layer);
		this.initTextView("n", "bill_8_name", 315, 378, 21, 100, Color.WHITE, 10, 0, layer);
		this.initTextView("2/20", "bill_8_level", 480, 378, 21, 45, Color.YELLOW, 0, 10, layer);
		this.initTextView("2/20", "bill_8_data", 587, 378, 21, 45, Color.WHITE, 10, 0, layer);
		
		// Pager controls: OnTouchMethod matches the two arrow ids, and page_id is the
		// "current/max" label that each update rewrites.
		this.initImageView("op_guide_left.png", "page_up_id", 351, 415, 22, 22, layer);
		// Uses the eight-argument overload, so this label gets no explicit font size.
		this.initTextView("1/1", "page_id", 415, 415, 20, 90, Color.WHITE, 13, layer);
		this.initImageView("op_guide_right.png", "page_down_id", 505, 415, 22, 22, layer);
		
		// Close button; a release on its id makes OnTouchMethod close the UI through the game
		// frame.
		this.initImageView("btn_closeup.png", "close_id", 695, 20, 52, 53, layer);
		
		// Called last, after every view has been added to the layer.
		this.addLayer(layer);

	}
	/**
	 * 更新个人等级排行榜的排行信息
	 */
	public void updateLevelBillboard(){
		// A null list means no data, and the else branch hides all eight rows and shows "1/1". An
		// empty list takes this branch instead and hides every row through the per-slot else.
		if(userlist!=null){
			int tempnum = userlist.size();
			// Pages needed at eight entries per page. For 17 entries, 17%8 is 1, so this gives
			// 2+1=3 pages; 16 entries give exactly 2. With 0 entries the first test fails (0%8 is
			// 0) and tempnum<8 gives 1, so the label reads "1/1"; that middle branch is reached
			// only when tempnum is 0.
			if(tempnum%8!=0){
				maxPage=tempnum/8+1;
			}else if(tempnum<8){
				maxPage=1;
			}else{
				maxPage=tempnum/8;
			}
			// Placeholder instance; each filled slot replaces it with the list entry before any
			// getter is called.
			Users rankUser = new Users();
			String figure = "";
			// Walks the eight screen slots rather than the list, so slot i shows list index
			// currPage*8+i. With 11 entries on page index 1, slots 0 to 2 show indexes 8 to 10 and
			// slots 3 to 7 are hidden.
			for(int i=0; i<8; i++){
				if((currPage*8+i)<tempnum){
					// Reached only when the index is below the list size, so get stays in range.
					rankUser = userlist.get(currPage*8+i);
					// Maps the numeric logo code 1 to 5 to a display name for the fourth column;
					// getUserLogo is unboxed, so it must be non-null.
					if(rankUser.getUserLogo().intValue()==1){
						figure = "乐师";
					}else if(rankUser.getUserLogo().intValue()==2){
						figure = "蛇姬";
					}else if(rankUser.getUserLogo().intValue()==3){
						figure = "龙灵";
					}else if(rankUser.getUserLogo().intValue()==4){
						figure = "血影";
					}else if(rankUser.getUserLogo().intValue()==5){
						figure = "血魔";
					}
					// Slot number i selects the row ids bill_(i+1)_*. The rank shown is the
					// one-based list index, so the first row of page index 2 shows rank 17.
					if(i==0){
						this.updateTextView("bill_1_id", -1, -1, -1, -1, null, String.valueOf(currPage*8+i+1), true, "levelbillboard");
						// updateTextView sets text only when it is non-null, so a null nickname
						// would leave the row's previous text in place.
						this.updateTextView("bill_1_name", -1, -1, -1, -1, null, rankUser.getUserNickname(), true, "levelbillboard");
						// getUserLevel().toString() is called directly, so a null level would
						// throw NullPointerException here.
						this.updateTextView("bill_1_level", -1, -1, -1, -1, null, rankUser.getUserLevel().toString(), true, "levelbillboard");
						this.updateTextView("bill_1_data", -1, -1, -1, -1, null, figure, true, "levelbillboard");
					}else if(i==1){
						this.updateTextView("bill_2_id", -1, -1, -1, -1, null, String.valueOf(currPage*8+i+1), true, "levelbillboard");
						this.updateTextView("bill_2_name", -1, -1, -1, -1, null, rankUser.getUserNickname(), true, "levelbillboard");
						this.updateTextView("bill_2_level", -1, -1, -1, -1, null, rankUser.getUserLevel().toString(), true, "levelbillboard");
						this.updateTextView("bill_2_data", -1, -1, -1, -1, null, figure, true, "levelbillboard");
					}else if(i==2){
						this.updateTextView("bill_3_id", -1, -1, -1, -1, null, String.valueOf(currPage*8+i+1), true, "levelbillboard");
						this.updateTextView("bill_3_name", -1, -1, -1, -1, null, rankUser.getUserNickname(), true, "levelbillboard");
						this.updateTextView("bill_3_level", -1, -1, -1, -1, null, rankUser.getUserLevel().toString(), true, "levelbillboard");
						this.updateTextView("bill_3_data", -1, -1, -1, -1, null, figure, true, "levelbillboard");
					}else if(i==3){
						this.updateTextView("bill_4_id", -1, -1, -1, -1, null, String.valueOf(currPage*8+i+1), true, "levelbillboard");
						this.updateTextView("bill_4_name", -1, -1, -1, -1, null, rankUser.getUserNickname(), true, "levelbillboard");
						this.updateTextView("bill_4_level", -1, -1, -1, -1, null, rankUser.getUserLevel().toString(), true, "levelbillboard");
						this.updateTextView("bill_4_data", -1, -1, -1, -1, null, figure, true, "levelbillboard");
					}else if(i==4){
						this.updateTextView("bill_5_id", -1, -1, -1, -1, null, String.valueOf(currPage*8+i+1), true, "levelbillboard");
						this.updateTextView("bill_5_name", -1, -1, -1, -1, null, rankUser.getUserNickname(), true, "levelbillboard");
						this.updateTextView("bill_5_level", -1, -1, -1, -1, null, rankUser.getUserLevel().toString(), true, "levelbillboard");
						this.updateTextView("bill_5_data", -1, -1, -1, -1, null, figure, true, "levelbillboard");
					}else if(i==5){
						this.updateTextView("bill_6_id", -1, -1, -1, -1, null, String.valueOf(currPage*8+i+1), true, "levelbillboard");
						this.updateTextView("bill_6_name", -1, -1, -1, -1, null, rankUser.getUserNickname(), true, "levelbillboard");
						this.updateTextView("bill_6_level", -1, -1, -1, -1, null, rankUser.getUserLevel().toString(), true, "levelbillboard");
						this.updateTextView("bill_6_data", -1, -1, -1, -1, null, figure, true, "levelbillboard");
					}else if(i==6){
						this.updateTextView("bill_7_id", -1, -1, -1, -1, null, String.valueOf(currPage*8+i+1), true, "levelbillboard");
						this.updateTextView("bill_7_name", -1, -1, -1, -1, null, rankUser.getUserNickname(), true, "levelbillboard");
						this.updateTextView("bill_7_level", -1, -1, -1, -1, null, rankUser.getUserLevel().toString(), true, "levelbillboard");
						this.updateTextView("bill_7_data", -1, -1, -1, -1, null, figure, true, "levelbillboard");
					}else if(i==7){
						this.updateTextView("bill_8_id", -1, -1, -1, -1, null, String.valueOf(currPage*8+i+1), true, "levelbillboard");
						this.updateTextView("bill_8_name", -1, -1, -1, -1, null, rankUser.getUserNickname(), true, "levelbillboard");
						this.updateTextView("bill_8_level", -1, -1, -1, -1, null, rankUser.getUserLevel().toString(), true, "levelbillboard");
						this.updateTextView("bill_8_data", -1, -1, -1, -1, null, figure, true, "levelbillboard");
					}
				}else{
					// Slots past the end of the list get empty text and are hidden, so rows left
					// over from a fuller previous page do not stay on screen.
					if(i==0){
						this.updateTextView("bill_1_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_1_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_1_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_1_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
					}else if(i==1){
						this.updateTextView("bill_2_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_2_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_2_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_2_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
					}else if(i==2){
						this.updateTextView("bill_3_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_3_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_3_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_3_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
					}else if(i==3){
						this.updateTextView("bill_4_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_4_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_4_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_4_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
					}else if(i==4){
						this.updateTextView("bill_5_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_5_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_5_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_5_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
					}else if(i==5){
						this.updateTextView("bill_6_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_6_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_6_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_6_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
					}else if(i==6){
						this.updateTextView("bill_7_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_7_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_7_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_7_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
					}else if(i==7){
						this.updateTextView("bill_8_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_8_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_8_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_8_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
					}
				}
			}
			// The label shows a one-based page number first: currPage 0 with 3 pages reads "1/3".
			this.updateTextView("page_id", -1, -1, -1, -1, null, String.valueOf(currPage+1)+"/"+String.valueOf(maxPage), true, "levelbillboard");
		}else{
			// Builds the same row ids by string concatenation and hides rows 1 to 8.
			for(int i=1; i<=8; i++){
				this.updateTextView("bill_"+String.valueOf(i)+"_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
				this.updateTextView("bill_"+String.valueOf(i)+"_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
				this.updateTextView("bill_"+String.valueOf(i)+"_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
				this.updateTextView("bill_"+String.valueOf(i)+"_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
			}
			// Resets the label to "1/1" and leaves maxPage unchanged.
			this.updateTextView("page_id", -1, -1, -1, -1, null, "1/1", true, "levelbillboard");
		}
	}
	/**
	 * 更新个人战斗力排行榜的排行信息
	 */
	public void updateCombatBillboard(){
		// Uses the same paging and slot handling as updateLevelBillboard; only the fourth column
		// differs, showing a combat value computed on the client from each entry's level and bonus
		// fields.
		if(userlist!=null){
			int tempnum = userlist.size();
			if(tempnum%8!=0){
				maxPage=tempnum/8+1;
			}else if(tempnum<8){
				maxPage=1;
			}else{
				maxPage=tempnum/8;
			}
			Users rankUser = new Users();
			for(int i=0; i<8; i++){
				if((currPage*8+i)<tempnum){
					// getUserLevel and the four bonus getters used below are all unboxed, so each
					// must be non-null for an entry that is shown.
					rankUser = userlist.get(currPage*8+i);
					//计算玩家的战斗力
					//总攻击力=(124+4*人物等级)*（1+攻击增加百分比/100）+攻击增加数值
					//总防御力=(25+1*人物等级)*（1+防御增加百分比/100）+防御增加数值
					
					double AttNum = (124+4*rankUser.getUserLevel().intValue())*(1+rankUser.getAttackBonusScale().intValue()*1.0/100)+rankUser.getAttackBonusValue().longValue()*1.0;
					// The percentage becomes a factor through *1.0/100, so the division happens in
					// double and a scale of 15 gives 1.15 rather than the integer result 1.
					double DefNum = (25+1*rankUser.getUserLevel().intValue())*(1+rankUser.getDefendBonusScale().intValue()*1.0/100)+rankUser.getDefendBonusValue().longValue()*1.0;
					// The cast truncates toward zero. Example: level 10, attack scale 20, attack
					// value 30, defence scale 10, defence value 5 gives attack (124+40)*1.2+30 =
					// 226.8 and defence (25+10)*1.1+5 = 43.5, so combat is (int)270.3 = 270.
					int combat = (int) (AttNum + DefNum);
					// Row filling matches the level ranking, except that the fourth cell shows the
					// computed combat value as a decimal string.
					if(i==0){
						this.updateTextView("bill_1_id", -1, -1, -1, -1, null, String.valueOf(currPage*8+i+1), true, "levelbillboard");
						this.updateTextView("bill_1_name", -1, -1, -1, -1, null, rankUser.getUserNickname(), true, "levelbillboard");
						this.updateTextView("bill_1_level", -1, -1, -1, -1, null, rankUser.getUserLevel().toString(), true, "levelbillboard");
						this.updateTextView("bill_1_data", -1, -1, -1, -1, null, String.valueOf(combat), true, "levelbillboard");
					}else if(i==1){
						this.updateTextView("bill_2_id", -1, -1, -1, -1, null, String.valueOf(currPage*8+i+1), true, "levelbillboard");
						this.updateTextView("bill_2_name", -1, -1, -1, -1, null, rankUser.getUserNickname(), true, "levelbillboard");
						this.updateTextView("bill_2_level", -1, -1, -1, -1, null, rankUser.getUserLevel().toString(), true, "levelbillboard");
						this.updateTextView("bill_2_data", -1, -1, -1, -1, null, String.valueOf(combat), true, "levelbillboard");
					}else if(i==2){
						this.updateTextView("bill_3_id", -1, -1, -1, -1, null, String.valueOf(currPage*8+i+1), true, "levelbillboard");
						this.updateTextView("bill_3_name", -1, -1, -1, -1, null, rankUser.getUserNickname(), true, "levelbillboard");
						this.updateTextView("bill_3_level", -1, -1, -1, -1, null, rankUser.getUserLevel().toString(), true, "levelbillboard");
						this.updateTextView("bill_3_data", -1, -1, -1, -1, null, String.valueOf(combat), true, "levelbillboard");
					}else if(i==3){
						this.updateTextView("bill_4_id", -1, -1, -1, -1, null, String.valueOf(currPage*8+i+1), true, "levelbillboard");
						this.updateTextView("bill_4_name", -1, -1, -1, -1, null, rankUser.getUserNickname(), true, "levelbillboard");
						this.updateTextView("bill_4_level", -1, -1, -1, -1, null, rankUser.getUserLevel().toString(), true, "levelbillboard");
						this.updateTextView("bill_4_data", -1, -1, -1, -1, null, String.valueOf(combat), true, "levelbillboard");
					}else if(i==4){
						this.updateTextView("bill_5_id", -1, -1, -1, -1, null, String.valueOf(currPage*8+i+1), true, "levelbillboard");
						this.updateTextView("bill_5_name", -1, -1, -1, -1, null, rankUser.getUserNickname(), true, "levelbillboard");
						this.updateTextView("bill_5_level", -1, -1, -1, -1, null, rankUser.getUserLevel().toString(), true, "levelbillboard");
						this.updateTextView("bill_5_data", -1, -1, -1, -1, null, String.valueOf(combat), true, "levelbillboard");
					}else if(i==5){
						this.updateTextView("bill_6_id", -1, -1, -1, -1, null, String.valueOf(currPage*8+i+1), true, "levelbillboard");
						this.updateTextView("bill_6_name", -1, -1, -1, -1, null, rankUser.getUserNickname(), true, "levelbillboard");
						this.updateTextView("bill_6_level", -1, -1, -1, -1, null, rankUser.getUserLevel().toString(), true, "levelbillboard");
						this.updateTextView("bill_6_data", -1, -1, -1, -1, null, String.valueOf(combat), true, "levelbillboard");
					}else if(i==6){
						this.updateTextView("bill_7_id", -1, -1, -1, -1, null, String.valueOf(currPage*8+i+1), true, "levelbillboard");
						this.updateTextView("bill_7_name", -1, -1, -1, -1, null, rankUser.getUserNickname(), true, "levelbillboard");
						this.updateTextView("bill_7_level", -1, -1, -1, -1, null, rankUser.getUserLevel().toString(), true, "levelbillboard");
						this.updateTextView("bill_7_data", -1, -1, -1, -1, null, String.valueOf(combat), true, "levelbillboard");
					}else if(i==7){
						this.updateTextView("bill_8_id", -1, -1, -1, -1, null, String.valueOf(currPage*8+i+1), true, "levelbillboard");
						this.updateTextView("bill_8_name", -1, -1, -1, -1, null, rankUser.getUserNickname(), true, "levelbillboard");
						this.updateTextView("bill_8_level", -1, -1, -1, -1, null, rankUser.getUserLevel().toString(), true, "levelbillboard");
						this.updateTextView("bill_8_data", -1, -1, -1, -1, null, String.valueOf(combat), true, "levelbillboard");
					}
				}else{
					// Unused slots are blanked and hidden the same way as in the level ranking, so
					// a shorter last page shows no stale rows.
					if(i==0){
						this.updateTextView("bill_1_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_1_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_1_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_1_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
					}else if(i==1){
						this.updateTextView("bill_2_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_2_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_2_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_2_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
					}else if(i==2){
						this.updateTextView("bill_3_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_3_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_3_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_3_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
					}else if(i==3){
						this.updateTextView("bill_4_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_4_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_4_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_4_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
					}else if(i==4){
						this.updateTextView("bill_5_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_5_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_5_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_5_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
					}else if(i==5){
						this.updateTextView("bill_6_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_6_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_6_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_6_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
					}else if(i==6){
						this.updateTextView("bill_7_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_7_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_7_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_7_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
					}else if(i==7){
						this.updateTextView("bill_8_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_8_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_8_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_8_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
					}
				}
			}
			// The page label uses the maxPage just recomputed from the current list size.
			this.updateTextView("page_id", -1, -1, -1, -1, null, String.valueOf(currPage+1)+"/"+String.valueOf(maxPage), true, "levelbillboard");
		}else{
			// No list at all: hide every row, as the level ranking does.
			for(int i=1; i<=8; i++){
				this.updateTextView("bill_"+String.valueOf(i)+"_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
				this.updateTextView("bill_"+String.valueOf(i)+"_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
				this.updateTextView("bill_"+String.valueOf(i)+"_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
				this.updateTextView("bill_"+String.valueOf(i)+"_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
			}
			this.updateTextView("page_id", -1, -1, -1, -1, null, "1/1", true, "levelbillboard");
		}
	}
	
	/**
	 * 更新军团排行榜的排行信息
	 */
	public void updateGangBillboard(){
		// Gang ranking with the same paging as the personal rankings; its rows show gang name,
		// gang level and a manor figure taken from GangRanksListVO.
		if(gangRanksList!=null){
			// Uses the same page-count rule as the other two methods, so 9 gangs give 2 pages and
			// 0 gangs give 1.
			int tempnum = gangRanksList.size();
			if(tempnum%8!=0){
				maxPage=tempnum/8+1;
			}else if(tempnum<8){
				maxPage=1;
			}else{
				maxPage=tempnum/8;
			}
			// Placeholder instance, replaced by the list entry before any getter is called.
			GangRanksListVO rankUser = new GangRanksListVO();
			int manorcoun = 0;
			for(int i=0; i<8; i++){
				if((currPage*8+i)<tempnum){
					rankUser = gangRanksList.get(currPage*8+i);
					// The fourth column shows getManorCount() minus one, so an entry with a manor
					// count of 3 displays 2; the count is unboxed and must be non-null.
					manorcoun = rankUser.getManorCount().intValue()-1;
					if(i==0){
						this.updateTextView("bill_1_id", -1, -1, -1, -1, null, String.valueOf(currPage*8+i+1), true, "levelbillboard");
						// A null gang name leaves the cell's previous text, because updateTextView
						// skips setText for null.
						this.updateTextView("bill_1_name", -1, -1, -1, -1, null, rankUser.getGangName(), true, "levelbillboard");
						// getGangLevel().toString() is called directly, so a null level would
						// throw NullPointerException.
						this.updateTextView("bill_1_level", -1, -1, -1, -1, null, rankUser.getGangLevel().toString(), true, "levelbillboard");
						this.updateTextView("bill_1_data", -1, -1, -1, -1, null, String.valueOf(manorcoun), true, "levelbillboard");
					}else if(i==1){
						this.updateTextView("bill_2_id", -1, -1, -1, -1, null, String.valueOf(currPage*8+i+1), true, "levelbillboard");
						this.updateTextView("bill_2_name", -1, -1, -1, -1, null, rankUser.getGangName(), true, "levelbillboard");
						this.updateTextView("bill_2_level", -1, -1, -1, -1, null, rankUser.getGangLevel().toString(), true, "levelbillboard");
						this.updateTextView("bill_2_data", -1, -1, -1, -1, null, String.valueOf(manorcoun), true, "levelbillboard");
					}else if(i==2){
						this.updateTextView("bill_3_id", -1, -1, -1, -1, null, String.valueOf(currPage*8+i+1), true, "levelbillboard");
						this.updateTextView("bill_3_name", -1, -1, -1, -1, null, rankUser.getGangName(), true, "levelbillboard");
						this.updateTextView("bill_3_level", -1, -1, -1, -1, null, rankUser.getGangLevel().toString(), true, "levelbillboard");
						this.updateTextView("bill_3_data", -1, -1, -1, -1, null, String.valueOf(manorcoun), true, "levelbillboard");
					}else if(i==3){
						this.updateTextView("bill_4_id", -1, -1, -1, -1, null, String.valueOf(currPage*8+i+1), true, "levelbillboard");
						this.updateTextView("bill_4_name", -1, -1, -1, -1, null, rankUser.getGangName(), true, "levelbillboard");
						this.updateTextView("bill_4_level", -1, -1, -1, -1, null, rankUser.getGangLevel().toString(), true, "levelbillboard");
						this.updateTextView("bill_4_data", -1, -1, -1, -1, null, String.valueOf(manorcoun), true, "levelbillboard");
					}else if(i==4){
						this.updateTextView("bill_5_id", -1, -1, -1, -1, null, String.valueOf(currPage*8+i+1), true, "levelbillboard");
						this.updateTextView("bill_5_name", -1, -1, -1, -1, null, rankUser.getGangName(), true, "levelbillboard");
						this.updateTextView("bill_5_level", -1, -1, -1, -1, null, rankUser.getGangLevel().toString(), true, "levelbillboard");
						this.updateTextView("bill_5_data", -1, -1, -1, -1, null, String.valueOf(manorcoun), true, "levelbillboard");
					}else if(i==5){
						this.updateTextView("bill_6_id", -1, -1, -1, -1, null, String.valueOf(currPage*8+i+1), true, "levelbillboard");
						this.updateTextView("bill_6_name", -1, -1, -1, -1, null, rankUser.getGangName(), true, "levelbillboard");
						this.updateTextView("bill_6_level", -1, -1, -1, -1, null, rankUser.getGangLevel().toString(), true, "levelbillboard");
						this.updateTextView("bill_6_data", -1, -1, -1, -1, null, String.valueOf(manorcoun), true, "levelbillboard");
					}else if(i==6){
						this.updateTextView("bill_7_id", -1, -1, -1, -1, null, String.valueOf(currPage*8+i+1), true, "levelbillboard");
						this.updateTextView("bill_7_name", -1, -1, -1, -1, null, rankUser.getGangName(), true, "levelbillboard");
						this.updateTextView("bill_7_level", -1, -1, -1, -1, null, rankUser.getGangLevel().toString(), true, "levelbillboard");
						this.updateTextView("bill_7_data", -1, -1, -1, -1, null, String.valueOf(manorcoun), true, "levelbillboard");
					}else if(i==7){
						this.updateTextView("bill_8_id", -1, -1, -1, -1, null, String.valueOf(currPage*8+i+1), true, "levelbillboard");
						this.updateTextView("bill_8_name", -1, -1, -1, -1, null, rankUser.getGangName(), true, "levelbillboard");
						this.updateTextView("bill_8_level", -1, -1, -1, -1, null, rankUser.getGangLevel().toString(), true, "levelbillboard");
						this.updateTextView("bill_8_data", -1, -1, -1, -1, null, String.valueOf(manorcoun), true, "levelbillboard");
					}
				}else{
					// Slots beyond the list end are cleared and hidden, the same as for the
					// personal rankings.
					if(i==0){
						this.updateTextView("bill_1_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_1_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_1_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_1_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
					}else if(i==1){
						this.updateTextView("bill_2_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_2_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_2_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_2_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
					}else if(i==2){
						this.updateTextView("bill_3_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_3_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_3_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_3_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
					}else if(i==3){
						this.updateTextView("bill_4_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_4_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_4_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_4_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
					}else if(i==4){
						this.updateTextView("bill_5_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_5_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_5_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_5_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
					}else if(i==5){
						this.updateTextView("bill_6_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_6_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_6_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_6_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
					}else if(i==6){
						this.updateTextView("bill_7_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_7_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_7_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_7_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
					}else if(i==7){
						this.updateTextView("bill_8_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_8_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_8_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
						this.updateTextView("bill_8_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
					}
				}
			}
			// The page label is written after the rows, using the maxPage computed above.
			this.updateTextView("page_id", -1, -1, -1, -1, null, String.valueOf(currPage+1)+"/"+String.valueOf(maxPage), true, "levelbillboard");
		}else{
			// No gang list: hide all rows and show "1/1".
			for(int i=1; i<=8; i++){
				this.updateTextView("bill_"+String.valueOf(i)+"_id", -1, -1, -1, -1, null, "", false, "levelbillboard");
				this.updateTextView("bill_"+String.valueOf(i)+"_name", -1, -1, -1, -1, null, "", false, "levelbillboard");
				this.updateTextView("bill_"+String.valueOf(i)+"_level", -1, -1, -1, -1, null, "", false, "levelbillboard");
				this.updateTextView("bill_"+String.valueOf(i)+"_data", -1, -1, -1, -1, null, "", false, "levelbillboard");
			}
			this.updateTextView("page_id", -1, -1, -1, -1, null, "1/1", true, "levelbillboard");
		}
	}
	
	/**
	 * 更新文本控件的属性
	 * 
	 * @param id
	 *            视图实例ID标记
	 * @param x
	 *            x坐标值
	 * @param y
	 *            y坐标值
	 * @param height
	 *            高度
	 * @param width
	 *            宽度
	 * @param color
	 *            颜色
	 * @param text
	 *            文本
	 * @param visibility
	 *            是否可见
	 * @param layerid
	 *            更新层的ID标记String字符串
	 */
	public void updateTextView(String id, float x, float y, int height,int width, String color, String text, boolean visibility, String layerid){
		// Looks the view up first by layer id in this.layers, then by view id in that layer's
		// viewMap. The result is cast to TextView, so the id must name a text view rather than an
		// image view such as page_up_id.
		TextView textview = (TextView) this.layers.get(layerid).viewMap.get(id);
		// -1 is the keep-current value for x, y, height and width, and every call in this class
		// passes -1 for all four, so only text and visibility change.
		if (x != -1)
			textview.setX(x);
		if (y != -1)
			textview.setY(y);
		if (height != -1)
			textview.setHeight(height);
		if (width != -1)
			textview.setWidth(width);
		// color is a decimal integer string parsed with Integer.parseInt, which throws
		// NumberFormatException for any other form; every caller here passes null to keep the
		// current colour.
		if (color != null)
			textview.setColor(Integer.parseInt(color));
		// Null text keeps the current text while an empty string clears it; the update methods
		// pass "" together with visibility false for unused rows.
		if (text != null)
			textview.setText(text);
		// Visibility has no keep-current option and is set on every call, so each caller must pass
		// the state it wants.
		textview.setVisibility(visibility);
	}
	
	/**
	 * Creates one image view from a bitmap name, an id that may be null, a position and a size,
	 * and adds it to the given layer; the argument order is x, y, height, then width.
	 */
	public void initImageView(String bitMapname, String id, float x, float y, int height, int width, Layer layer) {
		ImageView imageview = new ImageView();
		imageview.setBitMapName(bitMapname);
		imageview.setId(id);
		imageview.setX(x);
		imageview.setY(y);
		imageview.setHeight(height);
		imageview.setWidth(width);
		layer.addView(imageview);
	}
	
	/**
	 * Overload without font size or gravity; in this class it is used only for the page label.
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, Layer layer) {
		TextView textview = new TextView();
		textview.setText(textname);
		textview.setId(id);
		textview.setX(x);
		textview.setY(y);
		textview.setWidth(width);
		textview.setHeight(height);
		textview.setColor(color);
		layer.addView(textview);
	}
	
	/**
	 * Overload that adds a font size; in this class it is used only for the combat ranking note.
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, Layer layer) {
		TextView textview = new TextView();
		textview.setText(textname);
		textview.setId(id);
		textview.setX(x);
		textview.setY(y);
		textview.setHeight(height);
		textview.setWidth(width);
		textview.setColor(color);
		textview.setFontSize(fontSize);
		layer.addView(textview);
	}

	/**
	 * Overload that adds gravity after the font size; the row cells use it, passing font size and
	 * gravity as the last two ints before the layer.
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, int gravity,
			Layer layer) {
		TextView textview = new TextView();
		textview.setText(textname);
		textview.setId(id);
		textview.setX(x);
		textview.setY(y);
		textview.setHeight(height);
		textview.setWidth(width);
		textview.setColor(color);
		textview.setFontSize(fontSize);
		textview.setGravity(gravity);
		layer.addView(textview);
	}
	
	/**
	 * Acts only on ACTION_UP events: it resolves the touched view from raw screen coordinates and
	 * dispatches on its id. Paging rewrites the rows in place, while a tab press for another
	 * ranking type only sends a server request and changes neither billtype nor the lists here.
	 */
	@Override
	public void OnTouchMethod(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Filled only by the tab branches below, where it becomes the request payload.
			Parameter para = new Parameter();

			ViewIdData tempStr = null;
			// Raw coordinates are passed to returnClickedId, and a null result makes the event do
			// nothing.
			tempStr = returnClickedId(event.getRawX(), event.getRawY());
			if (tempStr != null) {
				if (tempStr.getId().equals("close_id")) {
					// Closes the panel through the game frame reached from the static
					// gameActivity.
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
				}else if(tempStr.getId().equals("page_up_id")){
					// Page index 0 is the floor; on the first page the press returns without
					// redrawing.
					if (currPage >= 1) {
						currPage=currPage-1;
						// Redraws with the update method that matches billtype, which also
						// recomputes maxPage.
						if (billtype.equals("1")) {
							updateLevelBillboard();
						} else if(billtype.equals("2")){
							updateCombatBillboard();
						}else if(billtype.equals("3")){
							updateGangBillboard();
						}
					} else {
						return;
					}
				}else if(tempStr.getId().equals("page_down_id")){
					// Advances only while another page exists: with maxPage 3, presses take
					// currPage from 0 to 1 to 2 and then stop.
					if ((currPage+1) < maxPage) {
						currPage=currPage+1;//页码下一页
						if (billtype.equals("1")) {
							updateLevelBillboard();
						} else if(billtype.equals("2")){
							updateCombatBillboard();
						}else if(billtype.equals("3")){
							updateGangBillboard();
						}
					} else {
						return;
					}
				}else if(tempStr.getId().equals("bill_level_bg") || tempStr.getId().equals("bill_level")){
					// Pressing the tab of the type already shown does nothing; otherwise a request
					// for the level ranking is sent.
					if(!billtype.equals("1")){
						// Posts empty message 14 to gameHandler first, then builds and sends the
						// request.
						GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
						// Payload: para1 is the current user id from UserData and para2 is the
						// requested type code, "1" here, matching the code the constructor later
						// compares billtype with.
						para.setPara1(UserData.userId);
						para.setPara2("1");
						// The request is addressed to "BillboardAction" with method
						// "levelBillboard"; nothing in this method reads a reply.
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BillboardAction", "levelBillboard", para));
					}
				}else if(tempStr.getId().equals("bill_combat_bg") || tempStr.getId().equals("bill_combat")){
					// Same pattern as the level tab, with type code "2" and method
					// "combatBillboard", skipped when the combat ranking is already shown.
					if(!billtype.equals("2")){
						GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
						para.setPara1(UserData.userId);
						para.setPara2("2");
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BillboardAction", "combatBillboard", para));
					}
				}else if(tempStr.getId().equals("bill_gang_bg") || tempStr.getId().equals("bill_gang")){
					// Same pattern again, with type code "3" and method "gangBillboard", skipped
					// when the gang ranking is already shown.
					if(!billtype.equals("3")){
						GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
						para.setPara1(UserData.userId);
						para.setPara2("3");
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BillboardAction", "gangBillboard", para));
					}
				}
			}
		}
	}
}
