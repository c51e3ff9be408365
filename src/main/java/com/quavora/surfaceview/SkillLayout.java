/*
 * Builds and runs the skill screen: a grid of ten skill cells, a ten-slot shortcut bar and a
 * detail panel, all kept as views in one layer named "skilllayer". The constructor creates every
 * view once through initLayer. After that, updatelayer redraws the whole screen from stored data
 * whenever state changes: it hides the views that depend on data, then shows the ones the data
 * calls for through updateImageView and updateTextView, which always make a view visible. Two
 * fields carry the selection between touches, ichoice for a skill cell and ischoice for a shortcut
 * slot, and every touch handler that changes them leaves one of them at -1. Learning a level goes
 * through learnCheck, and moving a skill onto or off the bar writes ShortcutMenu records; both are
 * followed by a redraw.
 */
package com.quavora.surfaceview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.ShortcutMenu;
import com.quavora.po.Skill;
import com.quavora.po.UserSkill;
import com.quavora.po.Users;
import com.quavora.service.BackpackService;
import com.quavora.service.ShortcutMenuService;
import com.quavora.service.SkillService;
import com.quavora.service.UserService;
import com.quavora.service.UserSkillService;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.UserData;

import java.util.List;

/**
 * 技能 界面
 */
public class SkillLayout extends UILayout{

	/**
	 * Index of the selected skill cell in grid order: 0 puti (skill 10), 1 qixiu (17), 2 miaoshou
	 * (14), 3 tiannv (13), 4 liehuo (18), 5 lingfu (16), 6 lianhua (15), 7 luori (12), 8 wulei
	 * (11), 9 liudao (19). It is -1 while a shortcut slot is selected instead. It starts at 0, so
	 * the screen opens with the first cell highlighted and its details shown.
	 */
	int ichoice = 0;
	/**
	 * Number of the selected shortcut slot, 1 to 10, the same number used in the per-slot menu
	 * queries, or -1 when no slot is selected. Every cell tap resets it to -1, so the move-in
	 * button (which needs -1) and the slot highlight (which needs a slot) never show together.
	 */
	int ischoice = -1;
	/**
	 * 初始化
	 */
	public SkillLayout(){
		// Screen type code kept in the inherited uiType field.
		super.uiType = "4";
		// The screen uses this single layer; the error and full-bar dialogs are separate Layer
		// objects built on demand and passed to showDialog.
		Layer layer = new Layer();
		// The id must stay "skilllayer": updatelayer, the two update helpers and OnTouchMethod all
		// fetch the layer from layers by this exact string.
		layer.setId("skilllayer");
		initLayer(layer);
		addLayer(layer);
		// updatelayer reads the added layer and every view id initLayer created, so both come first.
		updatelayer(layer);

	}
	/**
	 * 初始化图层控件
	 * @param layer
	 */
	public void initLayer(Layer layer){
		// Decorative frame pieces get a null id, so no update or touch handler can address them.
		// Arguments are bitmap, id, x, y, then height before width; for example, the background is
		// 432 high and 706 wide at (11, 35).
		initImageView("gang_bg.png",null,11,35,432,706,layer);
		initImageView("gang_border2.png",null,4,25,73,76,layer);
		initImageView("gang_border6u.png",null,78,35,4,580,layer);
		initImageView("gang_border1.png",null,652,25,73,76,layer);
		initImageView("gang_border5l.png",null,11,95,360,4,layer);
		initImageView("gang_border5r.png",null,716,95,360,4,layer);
		initImageView("gang_border4.png",null,11,450,17,18,layer);
		initImageView("gang_border3.png",null,702,450,17,18,layer);
		initImageView("gang_border6d.png",null,28,464,4,675,layer);
		// Views from here on have ids, and later code finds them in the layer's viewMap by those
		// ids.
		initImageView("backpack_On.png","skill_titlebg",319,18,28,117,layer);
		initImageView("skill_ztitle.png","skill_title",338,21,19,80,layer);
		// The pressed and unpressed close images overlap at (682, 9). updatelayer hides the
		// pressed one, which leaves skill_btncloseup as the view OnTouchMethod reacts to for
		// closing.
		initImageView("btn_closedown.png","skill_btnclosedown",682,9,52,53,layer);
		initImageView("btn_closeup.png","skill_btncloseup",682,9,52,53,layer);
		//蒲提子
		initImageView("skill_101.png","skill_puti",40,65,63,64,layer);
		initImageView("skill_k1.png","skill_puti_border",36,55,75,70,layer);
		initImageView("skill_z101.png","skill_puti_txtname",34,133,21,80,layer);
		// The plain pair (btnbg/btntxt) and the learn pair (btnbg1/btntxt1) share one position.
		// For an owned skill below level 10, updatelayer hides the plain pair and shows the learn
		// pair, whose taps OnTouchMethod turns into a learnCheck call.
		initImageView("pet_Writing22.png","skill_puti_btnbg",47,159,28,54,layer);
		initImageView("pet_Writing16.png","skill_puti_btntxt",54,165,18,40,layer);
		initImageView("pet_Writing22.png","skill_puti_btnbg1",47,159,28,54,layer);
		initImageView("pet_Writing16.png","skill_puti_btntxt1",54,165,18,40,layer);
		// numx shows a single-digit level, while num1 and num0 sit side by side to read 10 for a
		// maxed skill. All three start as placeholders and updatelayer hides them until a level is
		// known.
		initImageView("pet_Digital0.png","skill_puti_numx",95,110,18,13,layer);
		initImageView("pet_Digital1.png","skill_puti_num1",92,110,18,13,layer);
		initImageView("pet_Digital0.png","skill_puti_num0",100,110,18,13,layer);
		//奇袭
		initImageView("skill_171.png","skill_qixiu",144,65,63,64,layer);
		initImageView("skill_k1.png","skill_qixiu_border",140,55,75,70,layer);
		initImageView("skill_z171.png","skill_qixiu_txtname",139,133,21,80,layer);
		initImageView("pet_Writing22.png","skill_qixiu_btnbg",150,159,28,54,layer);
		initImageView("pet_Writing16.png","skill_qixiu_btntxt",157,165,18,40,layer);
		initImageView("pet_Writing22.png","skill_qixiu_btnbg1",150,159,28,54,layer);
		initImageView("pet_Writing16.png","skill_qixiu_btntxt1",157,165,18,40,layer);
		initImageView("pet_Digital0.png","skill_qixiu_numx",203,110,18,13,layer);
		initImageView("pet_Digital1.png","skill_qixiu_num1",197,110,18,13,layer);
		initImageView("pet_Digital0.png","skill_qixiu_num0",205,110,18,13,layer);
		//秒手
		initImageView("skill_140.png","skill_miaoshou",249,65,63,64,layer);
		// From this cell on, borders start as skill_k3 and the plain button text as
		// pet_Writing20.png. An owned skill is later switched to skill_k1, and hideLightBorder
		// puts skill_k3 back.
		initImageView("skill_k3.png","skill_miaoshou_border",245,55,75,70,layer);
		initImageView("skill_z140.png","skill_miaoshou_txtname",243,133,21,80,layer);
		initImageView("pet_Writing22.png","skill_miaoshou_btnbg",255,159,28,54,layer);
		initImageView("pet_Writing20.png","skill_miaoshou_btntxt",262,165,18,40,layer);
		initImageView("pet_Writing22.png","skill_miaoshou_btnbg1",255,159,28,54,layer);
		initImageView("pet_Writing16.png","skill_miaoshou_btntxt1",262,165,18,40,layer);
		initImageView("pet_Digital0.png","skill_miaoshou_numx",305,110,18,13,layer);
		initImageView("pet_Digital1.png","skill_miaoshou_num1",299,110,18,13,layer);
		initImageView("pet_Digital0.png","skill_miaoshou_num0",307,110,18,13,layer);
		//天女散花
		initImageView("skill_130.png","skill_tiannv",355,65,63,64,layer);
		initImageView("skill_k3.png","skill_tiannv_border",351,55,75,70,layer);
		initImageView("skill_z130.png","skill_tiannv_txtname",350,133,21,80,layer);
		initImageView("pet_Writing22.png","skill_tiannv_btnbg",360,159,28,54,layer);
		initImageView("pet_Writing20.png","skill_tiannv_btntxt",367,165,18,40,layer);
		initImageView("pet_Writing22.png","skill_tiannv_btnbg1",360,159,28,54,layer);
		initImageView("pet_Writing16.png","skill_tiannv_btntxt1",367,165,18,40,layer);
		initImageView("pet_Digital0.png","skill_tiannv_numx",412,110,18,13,layer);
		initImageView("pet_Digital1.png","skill_tiannv_num1",406,110,18,13,layer);
		initImageView("pet_Digital0.png","skill_tiannv_num0",414,110,18,13,layer);
		//烈火燎原
		initImageView("skill_180.png","skill_liehuo",459,65,63,64,layer);
		initImageView("skill_k3.png","skill_liehuo_border",455,55,75,70,layer);
		initImageView("skill_z180.png","skill_liehuo_txtname",454,132,21,80,layer);
		initImageView("pet_Writing22.png","skill_liehuo_btnbg",465,159,28,54,layer);
		initImageView("pet_Writing20.png","skill_liehuo_btntxt",472,165,18,40,layer);
		initImageView("pet_Writing22.png","skill_liehuo_btnbg1",465,159,28,54,layer);
		initImageView("pet_Writing16.png","skill_liehuo_btntxt1",472,165,18,40,layer);
		initImageView("pet_Digital0.png","skill_liehuo_numx",513,110,18,13,layer);
		initImageView("pet_Digital1.png","skill_liehuo_num1",507,110,18,13,layer);
		initImageView("pet_Digital0.png","skill_liehuo_num0",515,110,18,13,layer);
		//灵符降神
		initImageView("skill_160.png","skill_lingfu",40,212,63,64,layer);
		initImageView("skill_k3.png","skill_lingfu_border",36,202,75,70,layer);
		initImageView("skill_z160.png","skill_lingfu_txtname",35,279,21,80,layer);
		initImageView("pet_Writing22.png","skill_lingfu_btnbg",47,304,28,54,layer);
		initImageView("pet_Writing20.png","skill_lingfu_btntxt",54,310,18,40,layer);
		initImageView("pet_Writing22.png","skill_lingfu_btnbg1",47,304,28,54,layer);
		initImageView("pet_Writing16.png","skill_lingfu_btntxt1",54,310,18,40,layer);
		initImageView("pet_Digital0.png","skill_lingfu_numx",98,254,18,13,layer);
		initImageView("pet_Digital1.png","skill_lingfu_num1",92,254,18,13,layer);
		initImageView("pet_Digital0.png","skill_lingfu_num0",100,254,18,13,layer);
		//莲花宝典
		initImageView("skill_150.png","skill_lianhua",144,212,63,64,layer);
		initImageView("skill_k3.png","skill_lianhua_border",140,202,75,70,layer);
		initImageView("skill_z150.png","skill_lianhua_txtname",139,280,21,80,layer);
		initImageView("pet_Writing22.png","skill_lianhua_btnbg",150,304,28,54,layer);
		initImageView("pet_Writing20.png","skill_lianhua_btntxt",157,310,18,40,layer);
		initImageView("pet_Writing22.png","skill_lianhua_btnbg1",150,304,28,54,layer);
		initImageView("pet_Writing16.png","skill_lianhua_btntxt1",157,310,18,40,layer);
		initImageView("pet_Digital0.png","skill_lianhua_numx",203,254,18,13,layer);
		initImageView("pet_Digital1.png","skill_lianhua_num1",197,254,18,13,layer);
		initImageView("pet_Digital0.png","skill_lianhua_num0",205,254,18,13,layer);
		initImageView("skill_120.png","skill_luori",249,212,63,64,layer);
		initImageView("skill_k3.png","skill_luori_border",245,202,75,70,layer);
		initImageView("skill_z120.png","skill_luori_txtname",243,279,21,80,layer);
		initImageView("pet_Writing22.png","skill_luori_btnbg",255,304,28,54,layer);
		initImageView("pet_Writing20.png","skill_luori_btntxt",262,310,18,40,layer);
		initImageView("pet_Writing22.png","skill_luori_btnbg1",255,304,28,54,layer);
		initImageView("pet_Writing16.png","skill_luori_btntxt1",262,310,18,40,layer);
		initImageView("pet_Digital0.png","skill_luori_numx",305,254,18,13,layer);
		initImageView("pet_Digital1.png","skill_luori_num1",299,254,18,13,layer);
		initImageView("pet_Digital0.png","skill_luori_num0",307,254,18,13,layer);
		//五雷轰顶
		initImageView("skill_110.png","skill_wulei",355,212,63,64,layer);
		initImageView("skill_k3.png","skill_wulei_border",351,202,75,70,layer);
		initImageView("skill_z110.png","skill_wulei_txtname",349,278,21,80,layer);
		initImageView("pet_Writing22.png","skill_wulei_btnbg",360,304,28,54,layer);
		initImageView("pet_Writing20.png","skill_wulei_btntxt",367,310,18,40,layer);
		initImageView("pet_Writing22.png","skill_wulei_btnbg1",360,304,28,54,layer);
		initImageView("pet_Writing16.png","skill_wulei_btntxt1",367,310,18,40,layer);
		initImageView("pet_Digital0.png","skill_wulei_numx",412,254,18,13,layer);
		initImageView("pet_Digital1.png","skill_wulei_num1",406,254,18,13,layer);
		initImageView("pet_Digital0.png","skill_wulei_num0",414,254,18,13,layer);
		//六道轮回
		initImageView("skill_190.png","skill_liudao",459,212,63,64,layer);
		initImageView("skill_k3.png","skill_liudao_border",455,202,75,70,layer);
		initImageView("skill_z190.png","skill_liudao_txtname",454,279,21,80,layer);
		initImageView("pet_Writing22.png","skill_liudao_btnbg",465,304,28,54,layer);
		initImageView("pet_Writing20.png","skill_liudao_btntxt",472,310,18,40,layer);
		initImageView("pet_Writing22.png","skill_liudao_btnbg1",465,304,28,54,layer);
		initImageView("pet_Writing16.png","skill_liudao_btntxt1",472,310,18,40,layer);
		initImageView("pet_Digital0.png","skill_liudao_numx",513,254,18,13,layer);
		initImageView("pet_Digital1.png","skill_liudao_num1",507,254,18,13,layer);
		initImageView("pet_Digital0.png","skill_liudao_num0",515,254,18,13,layer);

		//快捷栏
		initImageView("role_Brush.png","skill_fast_titlebg",26,350,31,202,layer);
		initImageView("skill_zz.png","skill_fast_titletxt",37,352,23,124,layer);

		// Per slot, skill_fastBox_N is the frame, skill_fast_N the content icon (pet_Fire101.png
		// is only a starting image), skill_fastBox_N1 the selection highlight drawn over both, and
		// skillN_num the item count. updatelayer hides the last three and shows them again only
		// when the slot has something to show.
		initImageView("backpack_Goods.png","skill_fastBox_1",22,391,50,50,layer);
		initImageView("pet_Fire101.png","skill_fast_1",24,393,45,45,layer);
		initImageView("backpack_Goods2.png","skill_fastBox_11",22,391,50,50,layer);
		// This ten-argument initTextView also sets gravity to 1. Only the slot count texts use it,
		// in initLayer and again in the gravity overload of updateTextView.
		initTextView("","skill_fast1_num",58,424,16,18,-1,10,1,layer);

		initImageView("backpack_Goods.png","skill_fastBox_2",80,391,50,50,layer);
		initImageView("pet_Fire101.png","skill_fast_2",82,393,45,45,layer);
		initImageView("backpack_Goods2.png","skill_fastBox_21",80,391,50,50,layer);
		initTextView("","skill_fast2_num",113,424,16,18,-1,10,1,layer);

		initImageView("backpack_Goods.png","skill_fastBox_3",138,391,50,50,layer);
		initImageView("pet_Fire101.png","skill_fast_3",140,393,45,45,layer);
		initImageView("backpack_Goods2.png","skill_fastBox_31",138,391,50,50,layer);
		initTextView("","skill_fast3_num",170,424,16,18,-1,10,1,layer);

		initImageView("backpack_Goods.png","skill_fastBox_4",196,391,50,50,layer);
		initImageView("pet_Fire101.png","skill_fast_4",198,393,45,45,layer);
		initImageView("backpack_Goods2.png","skill_fastBox_41",196,391,50,50,layer);
		initTextView("","skill_fast4_num",227,424,16,18,-1,10,1,layer);

		initImageView("backpack_Goods.png","skill_fastBox_5",254,391,50,50,layer);
		initImageView("pet_Fire101.png","skill_fast_5",256,393,45,45,layer);
		initImageView("backpack_Goods2.png","skill_fastBox_51",254,391,50,50,layer);
		initTextView("","skill_fast5_num",286,424,16,18,-1,10,1,layer);

		initImageView("backpack_Goods.png","skill_fastBox_6",312,391,50,50,layer);
		initImageView("pet_Fire101.png","skill_fast_6",314,393,45,45,layer);
		initImageView("backpack_Goods2.png","skill_fastBox_61",312,391,50,50,layer);
		initTextView("","skill_fast6_num",344,424,16,18,-1,10,1,layer);

		initImageView("backpack_Goods.png","skill_fastBox_7",370,391,50,50,layer);
		initImageView("pet_Fire101.png","skill_fast_7",372,393,45,45,layer);
		initImageView("backpack_Goods2.png","skill_fastBox_71",370,391,50,50,layer);
		initTextView("","skill_fast7_num",401,424,16,18,-1,10,1,layer);

		initImageView("backpack_Goods.png","skill_fastBox_8",428,391,50,50,layer);
		initImageView("pet_Fire101.png","skill_fast_8",430,393,45,45,layer);
		initImageView("backpack_Goods2.png","skill_fastBox_81",428,391,50,50,layer);
		initTextView("","skill_fast8_num",459,424,16,18,-1,10,1,layer);

		initImageView("backpack_Goods.png","skill_fastBox_9",486,391,50,50,layer);
		initImageView("pet_Fire101.png","skill_fast_9",488,393,45,45,layer);
		initImageView("backpack_Goods2.png","skill_fastBox_91",486,391,50,50,layer);
		initTextView("","skill_fast9_num",516,424,16,18,-1,10,1,layer);

		initImageView("backpack_Goods.png","skill_fastBox_10",544,391,50,50,layer);
		initImageView("pet_Fire101.png","skill_fast_10",546,393,45,45,layer);
		initImageView("backpack_Goods2.png","skill_fastBox_101",544,391,50,50,layer);
		initTextView("","skill_fast10_num",575,424,16,18,-1,10,1,layer);

		//技能说明
		initTextView("","skill_jineng_Name",550,63,17,67,-256,11,layer);
		// Holds the bracketed learn state. updateinfo0, updateinfo9 and updateinfo10 overwrite it
		// with the unlearned, learnable and maxed wording.
		initTextView("（可学习）","skill_jineng_txtxuexi",615,63,17,67,Color.rgb(128,142,153),10,layer);
		initTextView("","skill_jineng_lv",550,83,17,67,-1,10,layer);
		initTextView("","skill_jineng_des",550,96,147,140,Color.rgb(176,184,187),10,layer);
		initTextView("攻击+1%","skill_jineng_eff",550,162,17,153,Color.rgb(128,142,153),10,layer);
		initTextView("同时攻击对方2人","skill_jineng_scale",550,179,10,145,Color.rgb(128,142,153),10,layer);

		// The next-level header and its two texts are filled only by updateinfo9, and only while
		// the skill is below level 10.
		initTextView("下一等级","skill_jineng_txtxiayi",550,195,17,78,Color.WHITE,10,layer);
		initTextView("攻击+1%","skill_jineng_effnext",550,236,10,145,Color.rgb(128,142,153),10,layer);
		initTextView("同时攻击对方2人","skill_jineng_scalenext",550,255,10,145,Color.rgb(128,142,153),10,layer);

		// The silver and understanding cost rows are filled only by updateinfo9, from the Skill
		// row at the user's current level.
		initTextView("需要银两：","skill_jineng_learnsilver",550,285,12,140,Color.rgb(176,184,187),10,layer);
		initTextView("","skill_jineng_numsilver",631,285,15,70,Color.rgb(176,184,187),10,layer);

		initTextView("需要悟性值：","skill_jineng_txtwuxing",550,311,12,140,Color.rgb(176,184,187),10,layer);
		// updateinfo9 moves this icon to (640, 300), next to the required understanding amount at
		// (665, 311).
		initImageView("pet_Fire.png","skill_jineng_iconwuxing",550,311,31,19,layer);
		initTextView("","skill_jineng_numneed",643,313,15,30,Color.rgb(176,184,187),10,layer);

		// The learning-method texts are filled only by updateinfo0, for skills the user does not
		// own.
		initTextView("学习方式：","skill_jineng_txtfangshi",560,216,16,64,-256,10,layer);
		initTextView("","skill_jineng_txtdet",560,235,61,149,-256,10,layer);

		// This row shows the user's current understanding; updateinfo9 shows it again at these
		// same coordinates so it can be compared with the cost above it.
		initImageView("skill_zz1.png","skill_jineng_txtnowwx",467,349,23,114,layer);
		initImageView("backpack_Enter2.png","skill_jineng_wxbox",587,347,27,102,layer);
		initImageView("pet_Fire.png","skill_jineng_iconwuxing1",593,340,31,19,layer);
		initTextView("","skill_jineng_numnowwx",620,349,17,69,Color.rgb(221,150,222),10,layer);

		// The move-out and move-in buttons share one position. updatelayer hides both, then shows
		// move-in for an unbarred owned skill cell or move-out for a filled selected slot, never
		// both.
		initImageView("skill_button.png","skill_btn_moveout",614,389,55,82,layer);
		initImageView("skill_button1.png","skill_btn_movein",614,389,55,82,layer);
	}


	/**
	 * 更新控件：隐藏控件，设置控件的图片和xy
	 */
	public void updatelayer(Layer layer){
		// The user's owned skills are queried once at the start. This list drives both the
		// restyling of each cell and the ownership checks for the selected cell further down.
		UserSkillService usservice = new UserSkillService();
		List<UserSkill> userskills = usservice.querySkillByUserId(UserData.userId);
		ShortcutMenuService sservice = new ShortcutMenuService();
		// Every data-dependent view is hidden first, because updateImageView and updateTextView
		// turn a view on whenever they touch it. Hiding here and showing again below is the only
		// way a view goes off; for example, the learn pair of a skill that just reached level 10
		// stays hidden.
		BackpackService bservice = new BackpackService();
		(layers.get("skilllayer").viewMap.get("skill_btnclosedown")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_puti_numx")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_puti_num1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_puti_num0")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_puti_btnbg1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_puti_btntxt1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_qixiu_numx")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_qixiu_num1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_qixiu_num0")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_qixiu_btnbg1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_qixiu_btntxt1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_miaoshou_numx")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_miaoshou_num1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_miaoshou_num0")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_miaoshou_btnbg1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_miaoshou_btntxt1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_tiannv_numx")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_tiannv_num1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_tiannv_num0")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_tiannv_btnbg1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_tiannv_btntxt1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_liehuo_numx")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_liehuo_num1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_liehuo_num0")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_liehuo_btnbg1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_liehuo_btntxt1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_lingfu_numx")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_lingfu_num1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_lingfu_num0")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_lingfu_btnbg1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_lingfu_btntxt1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_lianhua_numx")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_lianhua_num1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_lianhua_num0")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_lianhua_btnbg1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_lianhua_btntxt1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_luori_numx")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_luori_num1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_luori_num0")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_luori_btnbg1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_luori_btntxt1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_wulei_numx")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_wulei_num1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_wulei_num0")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_wulei_btnbg1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_wulei_btntxt1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_liudao_numx")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_liudao_num1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_liudao_num0")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_liudao_btnbg1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_liudao_btntxt1")).setVisibility(false);

		(layers.get("skilllayer").viewMap.get("skill_fast_1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fastBox_11")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fast1_num")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fast_2")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fastBox_21")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fast2_num")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fast_3")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fastBox_31")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fast3_num")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fast_4")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fastBox_41")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fast4_num")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fast_5")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fastBox_51")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fast5_num")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fast_6")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fastBox_61")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fast6_num")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fast_7")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fastBox_71")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fast7_num")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fast_8")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fastBox_81")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fast8_num")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fast_9")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fastBox_91")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fast9_num")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fast_10")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fastBox_101")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_fast10_num")).setVisibility(false);

		(layers.get("skilllayer").viewMap.get("skill_jineng_Name")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_jineng_txtxuexi")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_jineng_lv")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_jineng_des")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_jineng_eff")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_jineng_scale")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_jineng_txtxiayi")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_jineng_effnext")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_jineng_scalenext")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_jineng_learnsilver")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_jineng_numsilver")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_jineng_txtwuxing")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_jineng_iconwuxing")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_jineng_numneed")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_jineng_txtfangshi")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_jineng_txtdet")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_jineng_txtnowwx")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_jineng_wxbox")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_jineng_iconwuxing1")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_jineng_numnowwx")).setVisibility(false);

		(layers.get("skilllayer").viewMap.get("skill_btn_movein")).setVisibility(false);
		(layers.get("skilllayer").viewMap.get("skill_btn_moveout")).setVisibility(false);

		// ihaveskill and ishow are 0/1 flags reused by each case of the selected-cell switch, and
		// i is shared by every loop in this method.
		int i;
		int ihaveskill = 0 ;

		UserSkill userskill;
		ShortcutMenu smenu;
		int ishow = 0;
		List<ShortcutMenu> smenus;
		// Restyles the cell of each owned skill. Cells of skills not in the list keep their
		// current bitmaps and the hidden state set above. Skill numbers outside 10 to 19 reach
		// default and change nothing.
		for (i=0; i< userskills.size(); i++){
			userskill = userskills.get(i);
			switch (userskill.getSkillNumber()) {
			case 10:
				// An owned skill gets its "1" variant icon and name image (here skill_101 and
				// skill_z101) and the skill_k1 border.
				updateImageView("skill_101.png","skill_puti",40,65,63,64,"skilllayer");
				updateImageView("skill_k1.png","skill_puti_border",36,55,75,70,"skilllayer");
				updateImageView("skill_z101.png","skill_puti_txtname",34,133,21,80,"skilllayer");
				// getSkillLevel returns a boxed Integer: < unboxes it, and the maxed case tests
				// equals(10). So a level above 10 matches neither branch and shows no digits and
				// no button change.
				if ( userskill.getSkillLevel() <10){
					((layer.viewMap.get("skill_puti_btnbg"))).setVisibility(false);
					((layer.viewMap.get("skill_puti_btntxt"))).setVisibility(false);
					((layer.viewMap.get("skill_puti_btntxt1"))).setVisibility(true);
					((layer.viewMap.get("skill_puti_btnbg1"))).setVisibility(true);
					// Below 10, the learn pair replaces the plain pair and the digit bitmap is
					// named after the level; level 3, for example, loads pet_Digital3.png into
					// numx. updateImageView makes numx visible again.
					updateImageView("pet_Digital"+  userskill.getSkillLevel() +".png","skill_puti_numx",94,110,18,13,"skilllayer");
				}
				else if ( userskill.getSkillLevel().equals(10)){
					// At level 10 the plain button text becomes skill_m.png, and the num1 and num0
					// images together read 10. The learn pair stays hidden from the reset above.
					updateImageView("skill_m.png","skill_puti_btntxt",54,165,18,40,"skilllayer");
					updateImageView("pet_Digital1.png","skill_puti_num1",92,110,18,13,"skilllayer");
					updateImageView("pet_Digital0.png","skill_puti_num0",100,110,18,13,"skilllayer");
				}
				break;
			case 11:
				// Skill 11 fills the fourth cell of the bottom row (wulei) with the same steps as
				// skill 10, including the number placement at x 406 to 414.
				updateImageView("skill_111.png","skill_wulei",355,212,63,64,"skilllayer");
				updateImageView("skill_k1.png","skill_wulei_border",351,202,75,70,"skilllayer");
				updateImageView("skill_z111.png","skill_wulei_txtname",349,278,21,80,"skilllayer");
				if ( userskill.getSkillLevel() <10){
					((layer.viewMap.get("skill_wulei_btnbg"))).setVisibility(false);
					((layer.viewMap.get("skill_wulei_btntxt"))).setVisibility(false);
					((layer.viewMap.get("skill_wulei_btntxt1"))).setVisibility(true);
					((layer.viewMap.get("skill_wulei_btnbg1"))).setVisibility(true);
					updateImageView("pet_Digital"+  userskill.getSkillLevel() +".png","skill_wulei_numx",408,254,18,13,"skilllayer");
				}
				else if ( userskill.getSkillLevel().equals(10)){
					updateImageView("skill_m.png","skill_wulei_btntxt",367,310,18,40,"skilllayer");
					updateImageView("pet_Digital1.png","skill_wulei_num1",406,254,18,13,"skilllayer");
					updateImageView("pet_Digital0.png","skill_wulei_num0",414,254,18,13,"skilllayer");
				}
				break;
			case 12:
				updateImageView("skill_121.png","skill_luori",249,212,63,64,"skilllayer");
				updateImageView("skill_k1.png","skill_luori_border",245,202,75,70,"skilllayer");
				updateImageView("skill_z121.png","skill_luori_txtname",243,279,21,80,"skilllayer");
				if ( userskill.getSkillLevel() <10){
					((layer.viewMap.get("skill_luori_btnbg"))).setVisibility(false);
					((layer.viewMap.get("skill_luori_btntxt"))).setVisibility(false);
					((layer.viewMap.get("skill_luori_btntxt1"))).setVisibility(true);
					((layer.viewMap.get("skill_luori_btnbg1"))).setVisibility(true);
					updateImageView("pet_Digital"+  userskill.getSkillLevel() +".png","skill_luori_numx",305,254,18,13,"skilllayer");
				}
				else if ( userskill.getSkillLevel().equals(10)){
					updateImageView("skill_m.png","skill_luori_btntxt",262,310,18,40,"skilllayer");
					updateImageView("pet_Digital1.png","skill_luori_num1",299,254,18,13,"skilllayer");
					updateImageView("pet_Digital0.png","skill_luori_num0",307,254,18,13,"skilllayer");
				}
				break;
			case 13:
				updateImageView("skill_131.png","skill_tiannv",355,65,63,64,"skilllayer");
				updateImageView("skill_k1.png","skill_tiannv_border",351,55,75,70,"skilllayer");
				updateImageView("skill_z131.png","skill_tiannv_txtname",350,133,21,80,"skilllayer");
				if ( userskill.getSkillLevel() <10){
					((layer.viewMap.get("skill_tiannv_btnbg"))).setVisibility(false);
					((layer.viewMap.get("skill_tiannv_btntxt"))).setVisibility(false);
					((layer.viewMap.get("skill_tiannv_btntxt1"))).setVisibility(true);
					((layer.viewMap.get("skill_tiannv_btnbg1"))).setVisibility(true);
					updateImageView("pet_Digital"+  userskill.getSkillLevel() +".png","skill_tiannv_numx",408,110,18,13,"skilllayer");
				}
				else if ( userskill.getSkillLevel().equals(10)){
					updateImageView("skill_m.png","skill_tiannv_btntxt",367,165,18,40,"skilllayer");
					updateImageView("pet_Digital1.png","skill_tiannv_num1",406,110,18,13,"skilllayer");
					updateImageView("pet_Digital0.png","skill_tiannv_num0",414,110,18,13,"skilllayer");
				}
				break;
			case 14:
				// Skill 14 redraws its icon and border at x 248 and 244, and its two-digit number
				// at 302 and 310. hideLightBorder later resets the border to x 245.
				updateImageView("skill_141.png","skill_miaoshou",248,65,63,64,"skilllayer");
				updateImageView("skill_k1.png","skill_miaoshou_border",244,55,75,70,"skilllayer");
				updateImageView("skill_z141.png","skill_miaoshou_txtname",243,133,21,80,"skilllayer");
				if ( userskill.getSkillLevel() <10){
					((layer.viewMap.get("skill_miaoshou_btnbg"))).setVisibility(false);
					((layer.viewMap.get("skill_miaoshou_btntxt"))).setVisibility(false);
					((layer.viewMap.get("skill_miaoshou_btntxt1"))).setVisibility(true);
					((layer.viewMap.get("skill_miaoshou_btnbg1"))).setVisibility(true);
					updateImageView("pet_Digital"+  userskill.getSkillLevel() +".png","skill_miaoshou_numx",304,110,18,13,"skilllayer");
				}
				else if ( userskill.getSkillLevel().equals(10)){
					updateImageView("skill_m.png","skill_miaoshou_btntxt",260,165,18,40,"skilllayer");
					updateImageView("pet_Digital1.png","skill_miaoshou_num1",302,110,18,13,"skilllayer");
					updateImageView("pet_Digital0.png","skill_miaoshou_num0",310,110,18,13,"skilllayer");
				}
				break;
			case 15:
				updateImageView("skill_151.png","skill_lianhua",144,212,63,64,"skilllayer");
				updateImageView("skill_k1.png","skill_lianhua_border",140,202,75,70,"skilllayer");
				updateImageView("skill_z151.png","skill_lianhua_txtname",139,280,21,80,"skilllayer");
				if ( userskill.getSkillLevel() <10){
					((layer.viewMap.get("skill_lianhua_btnbg"))).setVisibility(false);
					((layer.viewMap.get("skill_lianhua_btntxt"))).setVisibility(false);
					((layer.viewMap.get("skill_lianhua_btntxt1"))).setVisibility(true);
					((layer.viewMap.get("skill_lianhua_btnbg1"))).setVisibility(true);
					updateImageView("pet_Digital"+  userskill.getSkillLevel() +".png","skill_lianhua_numx",199,254,18,13,"skilllayer");
				}
				else if ( userskill.getSkillLevel().equals(10)){
					updateImageView("skill_m.png","skill_lianhua_btntxt",157,310,18,40,"skilllayer");
					updateImageView("pet_Digital1.png","skill_lianhua_num1",197,254,18,13,"skilllayer");
					updateImageView("pet_Digital0.png","skill_lianhua_num0",205,254,18,13,"skilllayer");
				}
				break;
			case 16:
				updateImageView("skill_161.png","skill_lingfu",40,212,63,64,"skilllayer");
				updateImageView("skill_k1.png","skill_lingfu_border",36,202,75,70,"skilllayer");
				updateImageView("skill_z161.png","skill_lingfu_txtname",35,279,21,80,"skilllayer");
				if ( userskill.getSkillLevel() <10){
					((layer.viewMap.get("skill_lingfu_btnbg"))).setVisibility(false);
					((layer.viewMap.get("skill_lingfu_btntxt"))).setVisibility(false);
					((layer.viewMap.get("skill_lingfu_btntxt1"))).setVisibility(true);
					((layer.viewMap.get("skill_lingfu_btnbg1"))).setVisibility(true);
					updateImageView("pet_Digital"+  userskill.getSkillLevel() +".png","skill_lingfu_numx",94,254,18,13,"skilllayer");
				}
				else if ( userskill.getSkillLevel().equals(10)){
					updateImageView("skill_m.png","skill_lingfu_btntxt",54,310,18,40,"skilllayer");
					updateImageView("pet_Digital1.png","skill_lingfu_num1",92,254,18,13,"skilllayer");
					updateImageView("pet_Digital0.png","skill_lingfu_num0",100,254,18,13,"skilllayer");
				}
				break;
			case 17:
				updateImageView("skill_171.png","skill_qixiu",144,65,63,64,"skilllayer");
				updateImageView("skill_k1.png","skill_qixiu_border",140,55,75,70,"skilllayer");
				updateImageView("skill_z171.png","skill_qixiu_txtname",139,133,21,80,"skilllayer");
				if ( userskill.getSkillLevel() <10){
					((layer.viewMap.get("skill_qixiu_btnbg"))).setVisibility(false);
					((layer.viewMap.get("skill_qixiu_btntxt"))).setVisibility(false);
					((layer.viewMap.get("skill_qixiu_btntxt1"))).setVisibility(true);
					((layer.viewMap.get("skill_qixiu_btnbg1"))).setVisibility(true);
					updateImageView("pet_Digital"+  userskill.getSkillLevel() +".png","skill_qixiu_numx",199,110,18,13,"skilllayer");
				}
				else if ( userskill.getSkillLevel().equals(10)){
					updateImageView("skill_m.png","skill_qixiu_btntxt",157,165,18,40,"skilllayer");
					updateImageView("pet_Digital1.png","skill_qixiu_num1",197,110,18,13,"skilllayer");
					updateImageView("pet_Digital0.png","skill_qixiu_num0",205,110,18,13,"skilllayer");
				}
				break;
			case 18:
				updateImageView("skill_181.png","skill_liehuo",459,65,63,64,"skilllayer");
				updateImageView("skill_k1.png","skill_liehuo_border",455,55,75,70,"skilllayer");
				updateImageView("skill_z181.png","skill_liehuo_txtname",454,132,21,80,"skilllayer");
				if ( userskill.getSkillLevel() <10){
					((layer.viewMap.get("skill_liehuo_btnbg"))).setVisibility(false);
					((layer.viewMap.get("skill_liehuo_btntxt"))).setVisibility(false);
					((layer.viewMap.get("skill_liehuo_btntxt1"))).setVisibility(true);
					((layer.viewMap.get("skill_liehuo_btnbg1"))).setVisibility(true);
					updateImageView("pet_Digital"+  userskill.getSkillLevel() +".png","skill_liehuo_numx",509,110,18,13,"skilllayer");
				}
				else if ( userskill.getSkillLevel().equals(10)){
					updateImageView("skill_m.png","skill_liehuo_btntxt",472,165,18,40,"skilllayer");
					updateImageView("pet_Digital1.png","skill_liehuo_num1",507,110,18,13,"skilllayer");
					updateImageView("pet_Digital0.png","skill_liehuo_num0",515,110,18,13,"skilllayer");
				}
				break;
			case 19:
				updateImageView("skill_191.png","skill_liudao",459,212,63,64,"skilllayer");
				updateImageView("skill_k1.png","skill_liudao_border",455,202,75,70,"skilllayer");
				updateImageView("skill_z191.png","skill_liudao_txtname",454,279,21,80,"skilllayer");
				if ( userskill.getSkillLevel() <10){
					((layer.viewMap.get("skill_liudao_btnbg"))).setVisibility(false);
					((layer.viewMap.get("skill_liudao_btntxt"))).setVisibility(false);
					((layer.viewMap.get("skill_liudao_btntxt1"))).setVisibility(true);
					((layer.viewMap.get("skill_liudao_btnbg1"))).setVisibility(true);
					updateImageView("pet_Digital"+  userskill.getSkillLevel() +".png","skill_liudao_numx",509,254,18,13,"skilllayer");
				}
				else if ( userskill.getSkillLevel().equals(10)){
					updateImageView("skill_m.png","skill_liudao_btntxt",472,310,18,40,"skilllayer");
					updateImageView("pet_Digital1.png","skill_liudao_num1",507,254,18,13,"skilllayer");
					updateImageView("pet_Digital0.png","skill_liudao_num0",515,254,18,13,"skilllayer");
				}
				break;
			default:
				break;
			}
		}

		// Fills the detail panel for the selected cell and gives its border the skill_k2
		// highlight. An ichoice of -1 (a slot selected) reaches default, so no cell is highlighted
		// and the panel stays hidden.
		switch (ichoice) {
		case 0://蒲提子
			updateImageView("skill_k2.png","skill_puti_border",36,55,75,70,"skilllayer");
			// Cells 0 and 1 fetch the record without checking the owned list, so they need the
			// user to already own skills 10 and 17. The other cells check ownership first and show
			// updateinfo0 for an unlearned skill.
			userskill = usservice.queryOneSkillBySkillNumberAndUserId("10",UserData.userId);
			// A level below 10 shows the learnable panel with next-level costs, and exactly 10
			// shows the maxed panel.
			if (userskill.getSkillLevel() < 10){
				updateinfo9(10);
			}
			else if (userskill.getSkillLevel() == 10){
				updateinfo10(10);
			}

			ishow = 0;
			// This loop reads entries 0 to 9 of the shortcut list, so the list must hold at least
			// ten entries. ishow becomes 1 as soon as an entry's function number equals this
			// skill's number, whatever the entry's type; for example, skill 10 already in any slot
			// keeps move-in hidden.
			smenus = sservice.queryShortCutMenuList(UserData.userId);
			for (i=0; i<10; i++){
				smenu = smenus.get(i);
				if (smenu.getMenuFunctionNumber().intValue() == 10){
					ishow = 1;
					break;
				}
				else{
					ishow = 0;
				}
			}
			// Move-in appears only for a skill not yet on the bar and only while no slot is
			// selected. Every cell tap sets ischoice to -1, so the inner test holds after such
			// taps.
			if (ishow == 0){
				if (ischoice == -1){
					updateImageView("skill_button1.png","skill_btn_movein",614,389,55,82,"skilllayer");
				}
			}
			break;
		case 1://奇袭
			updateImageView("skill_k2.png","skill_qixiu_border",140,55,75,70,"skilllayer");
			userskill = usservice.queryOneSkillBySkillNumberAndUserId("17",UserData.userId);
			if (userskill.getSkillLevel() < 10){
				updateinfo9(17);
			}
			else if (userskill.getSkillLevel().equals(10)){
				updateinfo10(17);
			}
			ishow = 0;
			smenus = sservice.queryShortCutMenuList(UserData.userId);
			for (i=0; i<10; i++){
				smenu = smenus.get(i);
				if (smenu.getMenuFunctionNumber().intValue() == 17){
					ishow = 1;
					break;
				}
				else{
					ishow = 0;
				}
			}
			if (ishow == 0){
				if (ischoice == -1){
					updateImageView("skill_button1.png","skill_btn_movein",615,390,55,82,"skilllayer");
				}
			}
			break;
		case 2://秒手
			updateImageView("skill_k2.png","skill_miaoshou_border",245,55,75,70,"skilllayer");
			// Scans the owned list for skill 14. ihaveskill ends as 1 on a match and 0 otherwise,
			// including an empty list, where the loop never runs and the flag keeps its initial 0.
			for (i=0; i< userskills.size(); i++){
				userskill = userskills.get(i);
				if ( userskill.getSkillNumber().intValue() == 14){
					ihaveskill = 1;
					break;
				}
				else{
					ihaveskill = 0 ;
				}
			}
			if (ihaveskill == 0){
				updateinfo0(14);
			}
			else if (ihaveskill == 1){
				// Fetches the single record by number to read its level, rather than reusing the
				// list entry the scan stopped on.
				userskill = usservice.queryOneSkillBySkillNumberAndUserId("14",UserData.userId);
				if (userskill.getSkillLevel() < 10){
					updateinfo9(14);
				}
				else if (userskill.getSkillLevel() == 10){
					updateinfo10(14);
				}
			}
			ishow = 0;
			smenus = sservice.queryShortCutMenuList(UserData.userId);
			for (i=0; i<10; i++){
				smenu = smenus.get(i);
				if (smenu.getMenuFunctionNumber().intValue() == 14){
					ishow = 1;
					break;
				}
				else{
					ishow = 0;
				}
			}
			// Unlike cells 0 and 1, this cell also requires ownership before offering move-in, so
			// an unlearned skill cannot be put on the bar from here.
			if (ihaveskill == 1){
				if (ishow == 0){
					if (ischoice == -1){
						updateImageView("skill_button1.png","skill_btn_movein",615,390,55,82,"skilllayer");
					}
				}
			}
			break;
		case 3://天女散花
			// Cell 3 (tiannv, skill 13) follows the same steps as cell 2: ownership scan, panel by
			// level, then the bar check.
			updateImageView("skill_k2.png","skill_tiannv_border",351,55,75,70,"skilllayer");
			for (i=0; i< userskills.size(); i++){
				userskill = userskills.get(i);
				if ( userskill.getSkillNumber().intValue() == 13){
					ihaveskill = 1;
					break;
				}
				else{
					ihaveskill = 0 ;
				}
			}
			if (ihaveskill == 0){
				updateinfo0(13);
			}
			else if (ihaveskill == 1){
				userskill = usservice.queryOneSkillBySkillNumberAndUserId("13",UserData.userId);
				if (userskill.getSkillLevel() < 10){
					updateinfo9(13);
				}
				else if (userskill.getSkillLevel() == 10){
					updateinfo10(13);
				}
			}
			ishow = 0;
			smenus = sservice.queryShortCutMenuList(UserData.userId);
			for (i=0; i<10; i++){
				smenu = smenus.get(i);
				if (smenu.getMenuFunctionNumber().intValue() == 13){
					ishow = 1;
					break;
				}
				else{
					ishow = 0;
				}
			}
			if (ihaveskill == 1){
				if (ishow == 0){
					if (ischoice == -1){
						updateImageView("skill_button1.png","skill_btn_movein",615,390,55,82,"skilllayer");
					}
				}
			}
			break;
		case 4://烈火燎原
			updateImageView("skill_k2.png","skill_liehuo_border",455,55,75,70,"skilllayer");
			for (i=0; i< userskills.size(); i++){
				userskill = userskills.get(i);
				if ( userskill.getSkillNumber().intValue() == 18){
					ihaveskill = 1;
					break;
				}
				else{
					ihaveskill = 0 ;
				}
			}
			if (ihaveskill == 0){
				updateinfo0(18);
			}
			else if (ihaveskill == 1){
				userskill = usservice.queryOneSkillBySkillNumberAndUserId("18",UserData.userId);
				if (userskill.getSkillLevel() < 10){
					updateinfo9(18);
				}
				else if (userskill.getSkillLevel() == 10){
					updateinfo10(18);
				}
			}
			ishow = 0;
			smenus = sservice.queryShortCutMenuList(UserData.userId);
			for (i=0; i<10; i++){
				smenu = smenus.get(i);
				if (smenu.getMenuFunctionNumber().intValue() == 18){
					ishow = 1;
					break;
				}
				else{
					ishow = 0;
				}
			}
			if (ihaveskill == 1){
				if (ishow == 0){
					if (ischoice == -1){
						updateImageView("skill_button1.png","skill_btn_movein",615,390,55,82,"skilllayer");
					}
				}
			}
			break;
		case 5://灵符降神
			// Cell 5 is the first cell of the bottom row (lingfu, skill 16); its highlight border
			// sits at (36, 202).
			updateImageView("skill_k2.png","skill_lingfu_border",36,202,75,70,"skilllayer");
			for (i=0; i< userskills.size(); i++){
				userskill = userskills.get(i);
				if ( userskill.getSkillNumber().intValue() == 16){
					ihaveskill = 1;
					break;
				}
				else{
					ihaveskill = 0 ;
				}
			}
			if (ihaveskill == 0){
				updateinfo0(16);
			}
			else if (ihaveskill == 1){
				userskill = usservice.queryOneSkillBySkillNumberAndUserId("16",UserData.userId);
				if (userskill.getSkillLevel() < 10){
					updateinfo9(16);
				}
				else if (userskill.getSkillLevel() == 10){
					updateinfo10(16);
				}
			}
			ishow = 0;
			smenus = sservice.queryShortCutMenuList(UserData.userId);
			for (i=0; i<10; i++){
				smenu = smenus.get(i);
				if (smenu.getMenuFunctionNumber().intValue() == 16){
					ishow = 1;
					break;
				}
				else{
					ishow = 0;
				}
			}
			if (ihaveskill == 1){
				if (ishow == 0){
					if (ischoice == -1){
						updateImageView("skill_button1.png","skill_btn_movein",615,390,55,82,"skilllayer");
					}
				}
			}
			break;
		case 6://莲花宝典
			updateImageView("skill_k2.png","skill_lianhua_border",140,202,75,70,"skilllayer");
			for (i=0; i< userskills.size(); i++){
				userskill = userskills.get(i);
				if ( userskill.getSkillNumber().intValue() == 15){
					ihaveskill = 1;
					break;
				}
				else{
					ihaveskill = 0 ;
				}
			}
			if (ihaveskill == 0){
				updateinfo0(15);
			}
			else if (ihaveskill == 1){
				userskill = usservice.queryOneSkillBySkillNumberAndUserId("15",UserData.userId);
				if (userskill.getSkillLevel() < 10){
					updateinfo9(15);
				}
				else if (userskill.getSkillLevel() == 10){
					updateinfo10(15);
				}
			}
			ishow = 0;
			smenus = sservice.queryShortCutMenuList(UserData.userId);
			for (i=0; i<10; i++){
				smenu = smenus.get(i);
				if (smenu.getMenuFunctionNumber().intValue() == 15){
					ishow = 1;
					break;
				}
				else{
					ishow = 0;
				}
			}
			if (ihaveskill == 1){
				if (ishow == 0){
					if (ischoice == -1){
						updateImageView("skill_button1.png","skill_btn_movein",615,390,55,82,"skilllayer");
					}
				}
			}
			break;
		case 7:
			// Cell 7 (luori, skill 12) follows the same steps as cell 2, only with skill number
			// 12.
			updateImageView("skill_k2.png","skill_luori_border",245,202,75,70,"skilllayer");
			for (i=0; i< userskills.size(); i++){
				userskill = userskills.get(i);
				if ( userskill.getSkillNumber().intValue() == 12){
					ihaveskill = 1;
					break;
				}
				else{
					ihaveskill = 0 ;
				}
			}
			if (ihaveskill == 0){
				updateinfo0(12);
			}
			else if (ihaveskill == 1){
				userskill = usservice.queryOneSkillBySkillNumberAndUserId("12",UserData.userId);
				if (userskill.getSkillLevel() < 10){
					updateinfo9(12);
				}
				else if (userskill.getSkillLevel() == 10){
					updateinfo10(12);
				}
			}
			ishow = 0;
			smenus = sservice.queryShortCutMenuList(UserData.userId);
			for (i=0; i<10; i++){
				smenu = smenus.get(i);
				if (smenu.getMenuFunctionNumber().intValue() == 12){
					ishow = 1;
					break;
				}
				else{
					ishow = 0;
				}
			}
			if (ihaveskill == 1){
				if (ishow == 0){
					if (ischoice == -1){
						updateImageView("skill_button1.png","skill_btn_movein",615,390,55,82,"skilllayer");
					}
				}
			}
			break;
		case 8://五雷轰顶
			updateImageView("skill_k2.png","skill_wulei_border",351,202,75,70,"skilllayer");
			for (i=0; i< userskills.size(); i++){
				userskill = userskills.get(i);
				if ( userskill.getSkillNumber().intValue() == 11){
					ihaveskill = 1;
					break;
				}
				else{
					ihaveskill = 0 ;
				}
			}
			if (ihaveskill == 0){
				updateinfo0(11);
			}
			else if (ihaveskill == 1){
				userskill = usservice.queryOneSkillBySkillNumberAndUserId("11",UserData.userId);
				if (userskill.getSkillLevel() < 10){
					updateinfo9(11);
				}
				else if (userskill.getSkillLevel() == 10){
					updateinfo10(11);
				}
			}
			ishow = 0;
			smenus = sservice.queryShortCutMenuList(UserData.userId);
			for (i=0; i<10; i++){
				smenu = smenus.get(i);
				if (smenu.getMenuFunctionNumber().intValue() == 11){
					ishow = 1;
					break;
				}
				else{
					ishow = 0;
				}
			}
			if (ihaveskill == 1){
				if (ishow == 0){
					if (ischoice == -1){
						updateImageView("skill_button1.png","skill_btn_movein",615,390,55,82,"skilllayer");
					}
				}
			}
			break;
		case 9://六道轮回
			// Cell 9 is the last cell (liudao, skill 19), at the right of the bottom row.
			updateImageView("skill_k2.png","skill_liudao_border",455,202,75,70,"skilllayer");
			for (i=0; i< userskills.size(); i++){
				userskill = userskills.get(i);
				if ( userskill.getSkillNumber().intValue() == 19){
					ihaveskill = 1;
					break;
				}
				else{
					ihaveskill = 0 ;
				}
			}
			if (ihaveskill == 0){
				updateinfo0(19);
			}
			else if (ihaveskill == 1){
				userskill = usservice.queryOneSkillBySkillNumberAndUserId("19",UserData.userId);
				if (userskill.getSkillLevel() < 10){
					updateinfo9(19);
				}
				else if (userskill.getSkillLevel() == 10){
					updateinfo10(19);
				}
			}
			ishow = 0;
			smenus = sservice.queryShortCutMenuList(UserData.userId);
			for (i=0; i<10; i++){
				smenu = smenus.get(i);
				if (smenu.getMenuFunctionNumber().intValue() == 19){
					ishow = 1;
					break;
				}
				else{
					ishow = 0;
				}
			}
			if (ihaveskill == 1){
				if (ishow == 0){
					if (ischoice == -1){
						updateImageView("skill_button1.png","skill_btn_movein",615,390,55,82,"skilllayer");
					}
				}
			}
			break;
		// Any ichoice outside 0 to 9, in practice -1 after a slot tap, leaves the panel and
		// move-in hidden.
		default:
			break;
		}

		//快捷栏状态更新
		smenus = sservice.queryShortCutMenuList(UserData.userId);
		// Queries each slot by its number as a string, "1" to "10". Type 1 is a skill and type 2
		// an item. Any other type, such as the 0 of an emptied slot, leaves the slot icon hidden.
		for (i=1; i<11; i++){
			smenu = sservice.queryShortCutMenuAsMenuNumber(UserData.userId, i+"");
			if (smenu.getMenuType().intValue()==1){//技能
				switch (i) {
				case 1:
					// A skill icon name is "pet_Fire", then the function number, then "1"; skill
					// 17, for example, loads pet_Fire171.png.
					updateImageView("pet_Fire"+smenu.getMenuFunctionNumber()+"1.png","skill_fast_1",24,393,45,45,"skilllayer");
					// Move-out is offered only when no cell is selected and the selected slot is
					// this one. Because this branch runs only for types 1 and 2, an empty selected
					// slot never gets move-out.
					if (ichoice == -1){
						if (ischoice == i){
							// Slot 1 places move-out at (614, 389), the initLayer position; the
							// other slots use (615, 390).
							updateImageView("skill_button.png","skill_btn_moveout",614,389,55,82,"skilllayer");
						}
					}
					break;
				case 2:
					updateImageView("pet_Fire"+smenu.getMenuFunctionNumber()+"1.png","skill_fast_2",82,393,45,45,"skilllayer");
					if (ichoice == -1){
						if (ischoice == i){
							updateImageView("skill_button.png","skill_btn_moveout",615,390,55,82,"skilllayer");
						}
					}
					break;
				case 3:
					updateImageView("pet_Fire"+smenu.getMenuFunctionNumber()+"1.png","skill_fast_3",140,393,45,45,"skilllayer");
					if (ichoice == -1){
						if (ischoice == i){
							updateImageView("skill_button.png","skill_btn_moveout",615,390,55,82,"skilllayer");
						}
					}
					break;
				case 4:
					updateImageView("pet_Fire"+smenu.getMenuFunctionNumber()+"1.png","skill_fast_4",198,393,45,45,"skilllayer");
					if (ichoice == -1){
						if (ischoice == i){
							updateImageView("skill_button.png","skill_btn_moveout",615,390,55,82,"skilllayer");
						}
					}
					break;
				case 5:
					updateImageView("pet_Fire"+smenu.getMenuFunctionNumber()+"1.png","skill_fast_5",256,393,45,45,"skilllayer");
					if (ichoice == -1){
						if (ischoice == i){
							updateImageView("skill_button.png","skill_btn_moveout",615,390,55,82,"skilllayer");
						}
					}
					break;
				case 6:
					updateImageView("pet_Fire"+smenu.getMenuFunctionNumber()+"1.png","skill_fast_6",314,393,45,45,"skilllayer");
					if (ichoice == -1){
						if (ischoice == i){
							updateImageView("skill_button.png","skill_btn_moveout",615,390,55,82,"skilllayer");
						}
					}
					break;
				case 7:
					updateImageView("pet_Fire"+smenu.getMenuFunctionNumber()+"1.png","skill_fast_7",372,393,45,45,"skilllayer");
					if (ichoice == -1){
						if (ischoice == i){
							updateImageView("skill_button.png","skill_btn_moveout",615,390,55,82,"skilllayer");
						}
					}
					break;
				case 8:
					updateImageView("pet_Fire"+smenu.getMenuFunctionNumber()+"1.png","skill_fast_8",430,393,45,45,"skilllayer");
					if (ichoice == -1){
						if (ischoice == i){
							updateImageView("skill_button.png","skill_btn_moveout",615,390,55,82,"skilllayer");
						}
					}
					break;
				case 9:
					updateImageView("pet_Fire"+smenu.getMenuFunctionNumber()+"1.png","skill_fast_9",488,393,45,45,"skilllayer");
					if (ichoice == -1){
						if (ischoice == i){
							updateImageView("skill_button.png","skill_btn_moveout",615,390,55,82,"skilllayer");
						}
					}
					break;
				case 10:
					updateImageView("pet_Fire"+smenu.getMenuFunctionNumber()+"1.png","skill_fast_10",546,393,45,45,"skilllayer");
					if (ichoice == -1){
						if (ischoice == i){
							updateImageView("skill_button.png","skill_btn_moveout",615,390,55,82,"skilllayer");
						}
					}
					break;
				default:
					break;
				}
			}

			else if(smenu.getMenuType().intValue()==2){//物品
				switch (i) {
				case 1:
					// An item icon name is "item" plus the goods number; goods 5, for example,
					// loads item5.png.
					updateImageView("item"+smenu.getMenuFunctionNumber()+".png","skill_fast_1",24,393,45,45,"skilllayer");
					// Item slots offer move-out under the same rule as skill slots, so items can
					// also be taken off the bar from this screen.
					if (ichoice == -1){
						if (ischoice == i){
							updateImageView("skill_button.png","skill_btn_moveout",615,390,55,82,"skilllayer");
						}
					}
					break;
				case 2:
					updateImageView("item"+smenu.getMenuFunctionNumber()+".png","skill_fast_2",82,393,45,45,"skilllayer");
					if (ichoice == -1){
						if (ischoice == i){
							updateImageView("skill_button.png","skill_btn_moveout",615,390,55,82,"skilllayer");
						}
					}
					break;
				case 3:
					updateImageView("item"+smenu.getMenuFunctionNumber()+".png","skill_fast_3",140,393,45,45,"skilllayer");
					if (ichoice == -1){
						if (ischoice == i){
							updateImageView("skill_button.png","skill_btn_moveout",615,390,55,82,"skilllayer");
						}
					}
					break;
				case 4:
					updateImageView("item"+smenu.getMenuFunctionNumber()+".png","skill_fast_4",198,393,45,45,"skilllayer");
					if (ichoice == -1){
						if (ischoice == i){
							updateImageView("skill_button.png","skill_btn_moveout",615,390,55,82,"skilllayer");
						}
					}
					break;
				case 5:
					updateImageView("item"+smenu.getMenuFunctionNumber()+".png","skill_fast_5",256,393,45,45,"skilllayer");
					if (ichoice == -1){
						if (ischoice == i){
							updateImageView("skill_button.png","skill_btn_moveout",615,390,55,82,"skilllayer");
						}
					}
					break;
				case 6:
					updateImageView("item"+smenu.getMenuFunctionNumber()+".png","skill_fast_6",314,393,45,45,"skilllayer");
					if (ichoice == -1){
						if (ischoice == i){
							updateImageView("skill_button.png","skill_btn_moveout",615,390,55,82,"skilllayer");
						}
					}
					break;
				case 7:
					updateImageView("item"+smenu.getMenuFunctionNumber()+".png","skill_fast_7",372,393,45,45,"skilllayer");
					if (ichoice == -1){
						if (ischoice == i){
							updateImageView("skill_button.png","skill_btn_moveout",615,390,55,82,"skilllayer");
						}
					}
					break;
				case 8:
					updateImageView("item"+smenu.getMenuFunctionNumber()+".png","skill_fast_8",430,393,45,45,"skilllayer");
					if (ichoice == -1){
						if (ischoice == i){
							updateImageView("skill_button.png","skill_btn_moveout",615,390,55,82,"skilllayer");
						}
					}
					break;
				case 9:
					updateImageView("item"+smenu.getMenuFunctionNumber()+".png","skill_fast_9",488,393,45,45,"skilllayer");
					if (ichoice == -1){
						if (ischoice == i){
							updateImageView("skill_button.png","skill_btn_moveout",615,390,55,82,"skilllayer");
						}
					}
					break;
				case 10:
					updateImageView("item"+smenu.getMenuFunctionNumber()+".png","skill_fast_10",546,393,45,45,"skilllayer");
					if (ichoice == -1){
						if (ischoice == i){
							updateImageView("skill_button.png","skill_btn_moveout",615,390,55,82,"skilllayer");
						}
					}
					break;
				default:
					break;
				}
			}
		}
		// The selected slot gets its highlight frame only when it holds something. Both the
		// function number and the type must be non-zero; the boxed values are unboxed for the != 0
		// tests.
		if (ischoice != -1){
			smenu = sservice.queryShortCutMenuAsMenuNumber(UserData.userId, ischoice+"");
			if (smenu.getMenuFunctionNumber() != 0 && smenu.getMenuType() != 0 ){
				switch (ischoice) {
				case 1:
					updateImageView("backpack_Goods2.png","skill_fastBox_11",22,391,50,50,"skilllayer");
					break;
				case 2:
					updateImageView("backpack_Goods2.png","skill_fastBox_21",80,391,50,50,"skilllayer");
					break;
				case 3:
					updateImageView("backpack_Goods2.png","skill_fastBox_31",138,391,50,50,"skilllayer");
					break;
				case 4:
					updateImageView("backpack_Goods2.png","skill_fastBox_41",196,391,50,50,"skilllayer");
					break;
				case 5:
					updateImageView("backpack_Goods2.png","skill_fastBox_51",254,391,50,50,"skilllayer");
					break;
				case 6:
					updateImageView("backpack_Goods2.png","skill_fastBox_61",312,391,50,50,"skilllayer");
					break;
				case 7:
					updateImageView("backpack_Goods2.png","skill_fastBox_71",370,391,50,50,"skilllayer");
					break;
				case 8:
					updateImageView("backpack_Goods2.png","skill_fastBox_81",428,391,50,50,"skilllayer");
					break;
				case 9:
					updateImageView("backpack_Goods2.png","skill_fastBox_91",486,391,50,50,"skilllayer");
					break;
				case 10:
					updateImageView("backpack_Goods2.png","skill_fastBox_101",544,391,50,50,"skilllayer");
					break;
				default:
					break;
				}
			}
		}

		// Item counts: the backpack is queried for every slot, using the slot's function number as
		// the goods number, but the result is used only for item slots. A missing backpack entry
		// (null) shows 0; otherwise the count shown is getGoodsQuality.
		for (i=1; i<11; i++){
			smenu = sservice.queryShortCutMenuAsMenuNumber(UserData.userId, i+"");
			Backpack b = bservice.getBackpackAsGoodsNumberAndUserId(UserData.userId,smenu.getMenuFunctionNumber()+"", "");
			if (smenu.getMenuType().intValue() == 2){//物品
				switch (i) {
				case 1:
					if (b == null){
						// Count texts use the gravity overload and sit a few pixels up and left of
						// their initLayer spot (55, 420 instead of 58, 424).
						updateTextView("0","skill_fast1_num",55,420,16,18,-1,10,1,"skilllayer");
					}else{
						updateTextView(b.getGoodsQuality()+"","skill_fast1_num",55,420,16,18,-1,10,1,"skilllayer");
					}

					break;
				case 2:
					if (b == null){
						updateTextView("0","skill_fast2_num",110,420,16,18,-1,10,1,"skilllayer");
					}else{
						updateTextView(b.getGoodsQuality()+"","skill_fast2_num",110,420,16,18,-1,10,1,"skilllayer");
					}
					break;
				case 3:
					if (b == null){
						updateTextView("0","skill_fast3_num",166,420,16,18,-1,10,1,"skilllayer");
					}else{
						updateTextView(b.getGoodsQuality()+"","skill_fast3_num",166,420,16,18,-1,10,1,"skilllayer");
					}
					break;
				case 4:
					if (b == null){
						updateTextView("0","skill_fast4_num",224,420,16,18,-1,10,1,"skilllayer");
					}else{
						updateTextView(b.getGoodsQuality()+"","skill_fast4_num",224,420,16,18,-1,10,1,"skilllayer");
					}
					break;
				case 5:
					if (b == null){
						updateTextView("0","skill_fast5_num",283,420,16,18,-1,10,1,"skilllayer");
					}else{
						updateTextView(b.getGoodsQuality()+"","skill_fast5_num",283,420,16,18,-1,10,1,"skilllayer");
					}
					break;
				case 6:
					if (b == null){
						updateTextView("0","skill_fast6_num",341,420,16,18,-1,10,1,"skilllayer");
					}else{
						updateTextView(b.getGoodsQuality()+"","skill_fast6_num",341,420,16,18,-1,10,1,"skilllayer");
					}
					break;
				case 7:
					if (b == null){
						updateTextView("0","skill_fast7_num",398,420,16,18,-1,10,1,"skilllayer");
					}else{
						updateTextView(b.getGoodsQuality()+"","skill_fast7_num",398,420,16,18,-1,10,1,"skilllayer");
					}
					break;
				case 8:
					if (b == null){
						updateTextView("0","skill_fast8_num",456,420,16,18,-1,10,1,"skilllayer");
					}else{
						updateTextView(b.getGoodsQuality()+"","skill_fast8_num",456,420,16,18,-1,10,1,"skilllayer");
					}
					break;
				case 9:
					if (b == null){
						updateTextView("0","skill_fast9_num",513,420,16,18,-1,10,1,"skilllayer");
					}else{
						updateTextView(b.getGoodsQuality()+"","skill_fast9_num",513,420,16,18,-1,10,1,"skilllayer");
					}
					break;
				case 10:
					if (b == null){
						updateTextView("0","skill_fast10_num",572,420,16,18,-1,10,1,"skilllayer");
					}else{
						updateTextView(b.getGoodsQuality()+"","skill_fast10_num",572,420,16,18,-1,10,1,"skilllayer");
					}
					break;
				default:
					break;
				}
			}

		}
	}

	/**
	 * 更新技能说明
	 */
	public void updateinfo9(int skillnum){
		// Fills the detail panel for an owned skill below level 10. It shows the name, level and
		// description, the current effect and, when not maxed, the next level's effect, the silver
		// and understanding costs and the user's current understanding. The user must own
		// skillnum, because the record is used without a null test.
		UserSkillService usservice = new UserSkillService();
		UserService userservice = new UserService();
		Users users = userservice.queryUser(UserData.userId);
		SkillService ss = new SkillService();
		UserSkill userskill = usservice.queryOneSkillBySkillNumberAndUserId(skillnum+"",UserData.userId);
		updateTextView(userskill.getSkillName(),"skill_jineng_Name",550,60,17,67,-256,11,"skilllayer");
		updateTextView("（可学习）","skill_jineng_txtxuexi",617,61,17,67,Color.rgb(193, 193, 193),10,"skilllayer");
		// The level text reads, for example, 等级：3/10 for a level 3 skill.
		updateTextView("等级："+userskill.getSkillLevel()+"/10","skill_jineng_lv",550,88,17,120,-1,10,"skilllayer");
		// The description comes from the skill definition looked up by number, not from the user's
		// record.
		updateTextView(ss.querySkillAsSkillNumber(skillnum+"").getSkillDescription(),"skill_jineng_des",550,111,147,130,Color.rgb(193, 193, 193),10,"skilllayer");
		// The effect wording depends on the skill type: 1 attack, 2 defense, 3 HP for skills 15
		// and 14, 5 enemy defense reduction, 6 a crit/attack pair. Types not listed, such as 4,
		// set no text, so skill_jineng_eff stays hidden from the reset in updatelayer.
		switch (userskill.getSkillType()) {
			case 1:
				updateTextView("攻击+"+userskill.getSkillEffect()+"%","skill_jineng_eff",550,167,17,153,Color.rgb(0,255,217),10,"skilllayer");
				break;
			case 2:
				updateTextView("防御+"+userskill.getSkillEffect()+"%","skill_jineng_eff",550,167,17,153,Color.rgb(0,255,217),10,"skilllayer");
				break;
			case 3:
				if (userskill.getSkillNumber().equals(15)){
					updateTextView("全体气血+"+userskill.getSkillEffect()+"%","skill_jineng_eff",550,167,17,153,Color.rgb(0,255,217),10,"skilllayer");
					break;
				}
				else if (userskill.getSkillNumber().equals(14)){
					updateTextView("单人气血+"+userskill.getSkillEffect()+"%","skill_jineng_eff",550,167,17,153,Color.rgb(0,255,217),10,"skilllayer");
					break;
				}
				// 其他技能编号继续按 case 5 显示
			case 5:
				updateTextView("敌人防御-"+userskill.getSkillEffect()+"%","skill_jineng_eff",550,167,17,153,Color.rgb(0,255,217),10,"skilllayer");
				break;
			case 6:
				// Type 6 stores two values as crit@attack, so "5@10" becomes 暴击+5%  攻击+10%.
				// Without an @ the method returns here, which skips the target-count line and the
				// whole next-level block; those views stay hidden.
				int i = userskill.getSkillEffect().indexOf("@");
				if (i != -1){
					String sbaoji = userskill.getSkillEffect().substring(0, i);
					String sgongji = userskill.getSkillEffect().substring(i+1, userskill.getSkillEffect().length());
					updateTextView("暴击+"+sbaoji+"%  攻击+"+sgongji+"%","skill_jineng_eff",550,167,17,153,Color.rgb(0,255,217),10,"skilllayer");
				}else{
					return ;
				}

				break;
			default:
				break;
			}
		// Only skills 10 and 11 have a target-count line (2 and 3 targets); for other skills
		// skill_jineng_scale stays hidden.
		if (skillnum == 10){
			updateTextView("同时攻击对方2人","skill_jineng_scale",550,186,10,145,Color.rgb(0,255,217),10,"skilllayer");
		}
		else if (skillnum == 11){
			updateTextView("同时攻击对方3人","skill_jineng_scale",550,186,10,145,Color.rgb(0,255,217),10,"skilllayer");
		}

		// updatelayer calls this method only for a level below 10, so this block runs on each of
		// those calls.
		if (userskill.getSkillLevel().intValue() != 10){
			updateTextView("下一等级","skill_jineng_txtxiayi",550,214,17,78,Color.WHITE,10,"skilllayer");

			// The next-level effect uses the same wording per type as the current one, but in grey
			// (193, 193, 193) instead of the current effect's cyan-green.
			switch (userskill.getSkillType()) {
			case 1:
				// The next-level row is found with level + 1; a level 3 skill, for example, reads
				// the level 4 row. A fresh query is made for each use.
				updateTextView("攻击+"+ss.querySkillAsSkillNumberAndLevel(userskill.getSkillNumber()+"", (userskill.getSkillLevel()+1)+"").getSkillEffect()+"%","skill_jineng_effnext",550,236,10,145,Color.rgb(193, 193, 193),10,"skilllayer");
				break;
			case 2:
				updateTextView("防御+"+ss.querySkillAsSkillNumberAndLevel(userskill.getSkillNumber()+"", (userskill.getSkillLevel()+1)+"").getSkillEffect()+"%","skill_jineng_effnext",550,236,10,145,Color.rgb(193, 193, 193),10,"skilllayer");
				break;
			case 3:
				if (userskill.getSkillNumber().equals(15)){
					updateTextView("全体气血+"+ss.querySkillAsSkillNumberAndLevel(userskill.getSkillNumber()+"", (userskill.getSkillLevel()+1)+"").getSkillEffect()+"%","skill_jineng_effnext",550,236,10,145,Color.rgb(193, 193, 193),10,"skilllayer");
					break;
				}
				else if (userskill.getSkillNumber().equals(14)){
					updateTextView("单人气血+"+ss.querySkillAsSkillNumberAndLevel(userskill.getSkillNumber()+"", (userskill.getSkillLevel()+1)+"").getSkillEffect()+"%","skill_jineng_effnext",550,236,10,145,Color.rgb(193, 193, 193),10,"skilllayer");
					break;
				}
				// 其他技能编号继续按 case 5 显示
			case 5:
				updateTextView("敌人防御-"+ss.querySkillAsSkillNumberAndLevel(userskill.getSkillNumber()+"", (userskill.getSkillLevel()+1)+"").getSkillEffect()+"%","skill_jineng_effnext",550,236,10,145,Color.rgb(193, 193, 193),10,"skilllayer");
				break;
			case 6:
				// The same next-level row is queried three times: once for the @ position and once
				// for each half. Both halves are cut at that position.
				int i = ss.querySkillAsSkillNumberAndLevel(userskill.getSkillNumber()+"", (userskill.getSkillLevel()+1)+"").getSkillEffect().indexOf("@");
				if (i != -1){
					String sbaoji = ss.querySkillAsSkillNumberAndLevel(userskill.getSkillNumber()+"", (userskill.getSkillLevel()+1)+"").getSkillEffect().substring(0, i);
					String sgongji = ss.querySkillAsSkillNumberAndLevel(userskill.getSkillNumber()+"", (userskill.getSkillLevel()+1)+"").getSkillEffect().substring(i+1);
					updateTextView("暴击+"+sbaoji+"%  攻击+"+sgongji+"%","skill_jineng_effnext",550,236,10,145,Color.rgb(193, 193, 193),10,"skilllayer");
				}else{
					return ;
				}
				break;
			default:
				break;
			}

			// The next-level target-count line again applies only to skills 10 and 11.
			if (userskill.getSkillNumber().equals(10)){
				updateTextView("同时攻击对方2人","skill_jineng_scalenext",550,255,10,145,Color.rgb(193, 193, 193),10,"skilllayer");
			}
			else if (userskill.getSkillNumber().equals(11)){
				updateTextView("同时攻击对方3人","skill_jineng_scalenext",550,255,10,145,Color.rgb(193, 193, 193),10,"skilllayer");
			}
			updateTextView("需要银两：","skill_jineng_learnsilver",550,285,12,140,Color.rgb(193, 193, 193),10,"skilllayer");
			// The cost comes from the row at the current level, not the next one. learnCheck
			// charges from that same row, so the price shown is the price deducted.
			updateTextView(ss.querySkillAsSkillNumberAndLevel(userskill.getSkillNumber().toString() , userskill.getSkillLevel().toString()).getCustSilver().toString(),"skill_jineng_numsilver",628,285,15,70,Color.rgb(193, 193, 193),10,"skilllayer");

			updateTextView("需要悟性值：","skill_jineng_txtwuxing",550,311,12,140,Color.rgb(221, 150, 222),10,"skilllayer");
			// The understanding icon moves to (640, 300), with the required amount to its right at
			// (665, 311).
			updateImageView("pet_Fire.png","skill_jineng_iconwuxing",640,300,31,19,"skilllayer");
			updateTextView(ss.querySkillAsSkillNumberAndLevel(userskill.getSkillNumber().toString() , userskill.getSkillLevel().toString()).getCustUnderstanding().toString(),"skill_jineng_numneed",665,311,15,30,Color.rgb(221, 150, 222),10,"skilllayer");

			updateImageView("skill_zz1.png","skill_jineng_txtnowwx",467,349,23,114,"skilllayer");
			updateImageView("backpack_Enter2.png","skill_jineng_wxbox",587,347,27,102,"skilllayer");
			updateImageView("pet_Fire.png","skill_jineng_iconwuxing1",593,340,31,19,"skilllayer");
			// Shows the user's current understanding from the Users record, so it can be compared
			// with the required amount above.
			updateTextView(users.getUserUnderstanding().toString(),"skill_jineng_numnowwx",620,349,17,69,Color.rgb(221, 150, 222),10,"skilllayer");
		}
	}
	/**
	 * 更新技能说明 --- 已满级的
	 */
	public void updateinfo10(int skillnum){
		// Maxed version of the panel. It uses the same name, description, effect and target-count
		// logic as updateinfo9, but the level is fixed at 10/10 and there are no next-level or
		// cost views, which therefore stay hidden from the reset.
		UserSkillService usservice = new UserSkillService();
		SkillService ss = new SkillService();
		UserSkill userskill = usservice.queryOneSkillBySkillNumberAndUserId(skillnum+"",UserData.userId);
		updateTextView(userskill.getSkillName(),"skill_jineng_Name",550,60,17,67,-256,11,"skilllayer");
		updateTextView("（已满级）","skill_jineng_txtxuexi",617,61,17,67,Color.rgb(193, 193, 193),10,"skilllayer");
		// The level text is a constant rather than read from the record, because updatelayer calls
		// this only when the level equals 10.
		updateTextView("等级：10/10","skill_jineng_lv",550,88,17,120,-1,10,"skilllayer");
		updateTextView(ss.querySkillAsSkillNumber(skillnum+"").getSkillDescription(),"skill_jineng_des",550,111,147,130,Color.rgb(193, 193, 193),10,"skilllayer");

		switch (userskill.getSkillType()) {
		case 1:
			updateTextView("攻击+"+userskill.getSkillEffect()+"%","skill_jineng_eff",550,167,17,153,Color.rgb(0,255,217),10,"skilllayer");
			break;
		case 2:
			updateTextView("防御+"+userskill.getSkillEffect()+"%","skill_jineng_eff",550,167,17,153,Color.rgb(0,255,217),10,"skilllayer");
			break;
		case 3:
			if (userskill.getSkillNumber().equals(15)){
				updateTextView("全体气血+"+userskill.getSkillEffect()+"%","skill_jineng_eff",550,167,17,153,Color.rgb(0,255,217),10,"skilllayer");
				break;
			}
			else if (userskill.getSkillNumber().equals(14)){
				updateTextView("单人气血+"+userskill.getSkillEffect()+"%","skill_jineng_eff",550,167,17,153,Color.rgb(0,255,217),10,"skilllayer");
				break;
			}
			// 其他技能编号继续按 case 5 显示
		case 5:
			updateTextView("敌人防御-"+userskill.getSkillEffect()+"%","skill_jineng_eff",550,167,17,153,Color.rgb(0,255,217),10,"skilllayer");
			break;
		case 6:
			// Same crit@attack split as in updateinfo9. A value without @ returns early and skips
			// the target-count line.
			int i = userskill.getSkillEffect().indexOf("@");
			if (i != -1){
				String sbaoji = userskill.getSkillEffect().substring(0, i);
				String sgongji = userskill.getSkillEffect().substring(i+1, userskill.getSkillEffect().length());
				updateTextView("暴击+"+sbaoji+"%  攻击+"+sgongji+"%","skill_jineng_eff",550,167,17,153,Color.rgb(0,255,217),10,"skilllayer");
			}else{
				return ;
			}

			break;
		default:
			break;
		}

		if (skillnum == 10){
			updateTextView("同时攻击对方2人","skill_jineng_scale",550,186,10,145,Color.rgb(0,255,217),10,"skilllayer");
		}
		else if (skillnum == 11){
			updateTextView("同时攻击对方3人","skill_jineng_scale",550,186,10,145,Color.rgb(0,255,217),10,"skilllayer");
		}
	}
	/**
	 * 更新技能说明 --- 没有解锁的
	 */
	public void updateinfo0(int skillnum){
		// Panel for a skill the user has not learned. The name and description come from the skill
		// definition by number, the level reads 0/10, and a fixed note explains that the skill is
		// learned from skill books. The effect, cost and move-in views stay hidden.
		SkillService ss = new SkillService();
		// querySkillAsSkillNumber runs twice, once for the name and once for the description.
		updateTextView(ss.querySkillAsSkillNumber(skillnum+"").getSkillName(),"skill_jineng_Name",550,60,17,67,-256,11,"skilllayer");
		updateTextView("（未学习）","skill_jineng_txtxuexi",617,61,17,67,Color.rgb(193, 193, 193),10,"skilllayer");
		updateTextView("等级：0/10","skill_jineng_lv",550,88,17,120,-1,10,"skilllayer");
		updateTextView(ss.querySkillAsSkillNumber(skillnum+"").getSkillDescription(),"skill_jineng_des",550,111,147,130,Color.rgb(193, 193, 193),10,"skilllayer");
		// The learning-method header takes the spot (550, 214) that the next-level header uses in
		// updateinfo9; the two never show together.
		updateTextView("学习方式：","skill_jineng_txtfangshi",550,214,17,78,-256,10,"skilllayer");
		updateTextView("使用技能书学习（技能书获得方式：击败NPC掉落、扬州城书店或商城购买）","skill_jineng_txtdet",550,236,10,135,-256,10,"skilllayer");
	}

	/**
	 * 学习技能函数
	 */
	public void learnCheck(int skillnum){
		// Raises an owned skill by one level when the user can pay. The cost comes from the Skill
		// row at the current level and the new effect from the next-level row. Silver is checked
		// before understanding; the method either opens an error dialog or deducts both costs and
		// saves the user and the skill. It is called only from the learn pairs, which updatelayer
		// shows only below level 10.
		UserSkillService usservice = new UserSkillService();
		UserService userservice = new UserService();
		Users users = userservice.queryUser(UserData.userId);
		SkillService ss = new SkillService();
		UserSkill userskill = usservice.queryOneSkillBySkillNumberAndUserId(skillnum+"",UserData.userId);
		Skill skill = ss.querySkillAsSkillNumberAndLevel(userskill.getSkillNumber().toString() , userskill.getSkillLevel().toString());
		// The next-level row is fetched before any check, but it is used only on the success path,
		// for the new effect.
		Skill nextlevelskill = ss.querySkillAsSkillNumberAndLevel(userskill.getSkillNumber().toString() , (userskill.getSkillLevel()+1)+"");
		// Silver is checked first, so a user short of both sees only the silver dialog. For
		// example, 200 silver against a cost of 300 opens this dialog and changes nothing.
		if (users.getUserSilver() < skill.getCustSilver()){
			Layer layer8 = new Layer();
			// Dialog ids must match the OK handlers in OnTouchMethod (skill_layer8_btnokbg and
			// skill_layer8_btnOk), which call closeDialog. The layer is built new on each failed
			// attempt.
			initImageView("backpack_bj_Delete.png","skill_layer8_bg",233,125,202,325,layer8);
			initTextView("您的银两不足！","skill_layer8_namecheck",351,195,21,173,-1,11,layer8);
			initImageView("backpack_Press.png","skill_layer8_btnokbg",353,259,29,83,layer8);
			initImageView("backpack_words15.png","skill_layer8_btnOk",374,263,21,40,layer8);
			showDialog(layer8);
		}
		else if (users.getUserUnderstanding() < skill.getCustUnderstanding()){
			// Reached only when silver is enough. It uses the layer9 ids that OnTouchMethod closes
			// on.
			Layer layer9 = new Layer();
			initImageView("backpack_bj_Delete.png","skill_layer9_bg",233,125,202,325,layer9);
			initTextView("您的悟性值不足！","skill_layer9_namecheck",316,160,21,173,-1,10,layer9);
			initTextView("提示：购买悟性卷轴可增加悟性值。","skill_layer9_tips",316,180,21,173,-1,10,layer9);
			initImageView("backpack_Press.png","skill_layer9_btnokbg",363,259,29,83,layer9);
			initImageView("backpack_words15.png","skill_layer9_btnOk",389,262,21,40,layer9);
			showDialog(layer9);
		}else{
			// Both costs are taken off the Users object and saved in one updateUser call before
			// the skill changes. For example, 500 silver with a cost of 300 leaves 200.
			users.setUserSilver(users.getUserSilver() - skill.getCustSilver());
			users.setUserUnderstanding(users.getUserUnderstanding() - skill.getCustUnderstanding());
			userservice.updateUser(users, true);

			// The level goes up by one and the stored effect is replaced by the next-level row's
			// effect. updateinfo9 and updateinfo10 then read the new value straight from the user
			// record once the caller redraws.
			userskill.setSkillLevel(userskill.getSkillLevel()+1);
			userskill.setSkillEffect(nextlevelskill.getSkillEffect());
			usservice.updateUserSkill(userskill, true);
		}
	}

	/**
	 * 隐藏高亮边框
	 */
	public void hideLightBorder(){
		// Returns every cell border to its unselected bitmap and position: skill_k1 for cells 0
		// and 1, skill_k3 for the other eight, whether owned or not. Each caller runs updatelayer
		// right after, whose owned-skill loop switches owned cells back to skill_k1 before the
		// selected cell gets skill_k2.
		for (int i=0; i<10; i++){
			switch (i) {
			case 0:
					updateImageView("skill_k1.png","skill_puti_border",36,55,75,70,"skilllayer");
				break;
			case 1:
					updateImageView("skill_k1.png","skill_qixiu_border",140,55,75,70,"skilllayer");
				break;
			case 2:
					updateImageView("skill_k3.png","skill_miaoshou_border",245,55,75,70,"skilllayer");
				break;
			case 3:
					updateImageView("skill_k3.png","skill_tiannv_border",351,55,75,70,"skilllayer");
				break;
			case 4:
					updateImageView("skill_k3.png","skill_liehuo_border",455,55,75,70,"skilllayer");
				break;
			case 5:
					updateImageView("skill_k3.png","skill_lingfu_border",36,202,75,70,"skilllayer");
				break;
			case 6:
					updateImageView("skill_k3.png","skill_lianhua_border",140,202,75,70,"skilllayer");
				break;
			case 7:
					updateImageView("skill_k3.png","skill_luori_border",245,202,75,70,"skilllayer");
				break;
			case 8:
					updateImageView("skill_k3.png","skill_wulei_border",351,202,75,70,"skilllayer");
				break;
			case 9:
					updateImageView("skill_k3.png","skill_liudao_border",455,202,75,70,"skilllayer");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 初始化图片控件
	 * @param bitMapname
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param layer
	 */
	public void initImageView(String bitMapname, String id, float x, float y, int height ,int width,Layer layer){
		// Creates an image view with the given bitmap and geometry and adds it to the layer.
		// Height comes before width in the parameters, and the id may be null for decoration
		// nothing looks up.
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
	 * 初始化文字控件
	 * @param textname
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param layer
	 */
	public void initTextView(String textname, String id,float x, float y, int height ,int width,int color,int fontSize,Layer layer){
		// Text view without gravity, used for the detail panel and the dialog texts.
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
	 * 初始化文字控件
	 * @param textname
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param layer
	 */
	public void initTextView(String textname, String id,float x, float y, int height ,int width,int color,int fontSize,int gravity,Layer layer){
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontSize);
		// Gravity is the only difference from the other overload; the slot count texts use 1.
		textView.setGravity(gravity);
		layer.addView(textView);
	}
	/**
	 * 更新imageView的图片和坐标，宽高，并显示
	 * 
	 * 记住，如果修改前引过来的图，和修改后的图大小不一样，就要用此方法
	 */
	public void updateImageView(String bitMapName,String id,float x,float y,int height,int width,String layerid){
		// The id must name an ImageView in that layer. A missing id gives null and a
		// NullPointerException on the next call, and a text view id fails the cast with
		// ClassCastException.
		ImageView view = (ImageView) layers.get(layerid).viewMap.get(id);
		view.setNewBitMapName(bitMapName);
		view.setX(x);
		view.setY(y);
		view.setHeight(height);
		view.setWidth(width);
		// Every call makes the view visible, which is why updatelayer hides views first and lets
		// these calls decide what shows.
		view.setVisibility(true);
		// Once its fields are set, the changed view is passed to the inherited setImageView.
		this.setImageView(view);
	}
	/**
	 * 更新TextView的文字和坐标，颜色，字号
	 */
	public void updateTextView(String text,String id,float x,float y,int height,int width,int color,int fontsize,String layerid){
		// Same lookup rules as updateImageView, but the id must name a TextView. The text is set
		// last, after geometry, color, size and visibility.
		TextView view = (TextView) layers.get(layerid).viewMap.get(id);
		view.setX(x);
		view.setY(y);
		view.setHeight(height);
		view.setWidth(width);
		view.setColor(color);
		view.setFontSize(fontsize);
		view.setVisibility(true);
		view.setText(text);
	}
	/**
	 * 更新TextView的文字和坐标，颜色，字号
	 */
	public void updateTextView(String text,String id,float x,float y,int height,int width,int color,int fontsize,int gravity,String layerid){
		// Gravity variant, used only for the shortcut-bar count texts.
		TextView view = (TextView) layers.get(layerid).viewMap.get(id);
		view.setX(x);
		view.setY(y);
		view.setHeight(height);
		view.setWidth(width);
		view.setColor(color);
		view.setFontSize(fontsize);
		view.setGravity(gravity);
		view.setVisibility(true);
		view.setText(text);
	}
	/**
	 * 触屏监听
	 */
	@Override
	public void OnTouchMethod(MotionEvent event) {
		// Acts only on the finger-up action (value 1, MotionEvent.ACTION_UP). returnClickedId maps
		// the raw screen position to a view id, and a tap that matches no view (null) does
		// nothing. Each branch below updates ichoice and ischoice and any stored data, then
		// redraws with updatelayer.
		ViewIdData viewIdData = null;
		ShortcutMenuService sservice = new ShortcutMenuService();
		UserSkillService usservice = new UserSkillService();
		UserSkill userskill = null;
		if(event.getAction() == 1){
			viewIdData = returnClickedId(event.getRawX(), event.getRawY());
			if(viewIdData != null){
				if(viewIdData.getId().equals("skill_btncloseup")){//关闭
					// Closing goes through the game frame reached from the static GameActivity
					// instance; no redraw follows.
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
				}
				else if(viewIdData.getId().equals("skill_puti_border")){
					// Selecting a cell clears all highlights, selects the cell, drops any slot
					// selection and redraws. hideLightBorder must come before updatelayer, or the
					// old highlight would stay on the previous cell.
					hideLightBorder();
					ichoice = 0;
					ischoice = -1;
					updatelayer(layers.get("skilllayer"));
				}
				else if(viewIdData.getId().equals("skill_qixiu_border")){
					hideLightBorder();
					ichoice = 1;
					ischoice = -1;
					updatelayer(layers.get("skilllayer"));
				}
				else if(viewIdData.getId().equals("skill_miaoshou_border")){
					hideLightBorder();
					ichoice = 2;
					ischoice = -1;
					updatelayer(layers.get("skilllayer"));
				}
				else if(viewIdData.getId().equals("skill_tiannv_border")){
					hideLightBorder();
					ichoice = 3;
					ischoice = -1;
					updatelayer(layers.get("skilllayer"));
				}
				else if(viewIdData.getId().equals("skill_liehuo_border")){
					hideLightBorder();
					ichoice = 4;
					ischoice = -1;
					updatelayer(layers.get("skilllayer"));
				}
				else if(viewIdData.getId().equals("skill_lingfu_border")){
					hideLightBorder();
					ichoice = 5;
					ischoice = -1;
					updatelayer(layers.get("skilllayer"));
				}
				else if(viewIdData.getId().equals("skill_lianhua_border")){
					hideLightBorder();
					ichoice = 6;
					ischoice = -1;
					updatelayer(layers.get("skilllayer"));
				}
				else if(viewIdData.getId().equals("skill_luori_border")){
					hideLightBorder();
					ichoice = 7;
					ischoice = -1;
					updatelayer(layers.get("skilllayer"));
				}
				else if(viewIdData.getId().equals("skill_wulei_border")){
					hideLightBorder();
					ichoice = 8;
					ischoice = -1;
					updatelayer(layers.get("skilllayer"));
				}
				else if(viewIdData.getId().equals("skill_liudao_border")){
					hideLightBorder();
					ichoice = 9;
					ischoice = -1;
					updatelayer(layers.get("skilllayer"));
				}
				else if((viewIdData.getId().equals("skill_puti_btnbg1"))||(viewIdData.getId().equals("skill_puti_btntxt1"))){
					ichoice = 0;
					ischoice = -1;
					learnCheck(10);
					updatelayer(layers.get("skilllayer"));
				}
				else if((viewIdData.getId().equals("skill_qixiu_btnbg1"))||(viewIdData.getId().equals("skill_qixiu_btntxt1"))){
					ichoice = 1;
					ischoice = -1;
					learnCheck(17);
					updatelayer(layers.get("skilllayer"));
				}
				else if((viewIdData.getId().equals("skill_miaoshou_btnbg1"))||(viewIdData.getId().equals("skill_miaoshou_btntxt1"))){
					ichoice = 2;
					ischoice = -1;
					learnCheck(14);
					updatelayer(layers.get("skilllayer"));
				}
				else if((viewIdData.getId().equals("skill_tiannv_btnbg1"))||(viewIdData.getId().equals("skill_tiannv_btntxt1"))){
					ichoice = 3;
					ischoice = -1;
					learnCheck(13);
					updatelayer(layers.get("skilllayer"));
				}
				else if((viewIdData.getId().equals("skill_liehuo_btnbg1"))||(viewIdData.getId().equals("skill_liehuo_btntxt1"))){
					ichoice = 4;
					ischoice = -1;
					learnCheck(18);
					updatelayer(layers.get("skilllayer"));
				}
				else if((viewIdData.getId().equals("skill_lingfu_btnbg1"))||(viewIdData.getId().equals("skill_lingfu_btntxt1"))){
					ichoice = 5;
					ischoice = -1;
					learnCheck(16);
					updatelayer(layers.get("skilllayer"));
				}
				else if((viewIdData.getId().equals("skill_lianhua_btnbg1"))||(viewIdData.getId().equals("skill_lianhua_btntxt1"))){
					ichoice = 6;
					ischoice = -1;
					learnCheck(15);
					updatelayer(layers.get("skilllayer"));
				}
				else if((viewIdData.getId().equals("skill_luori_btnbg1"))||(viewIdData.getId().equals("skill_luori_btntxt1"))){
					ichoice = 7;
					ischoice = -1;
					learnCheck(12);
					updatelayer(layers.get("skilllayer"));
				}
				else if((viewIdData.getId().equals("skill_wulei_btnbg1"))||(viewIdData.getId().equals("skill_wulei_btntxt1"))){
					ichoice = 8;
					ischoice = -1;
					learnCheck(11);
					updatelayer(layers.get("skilllayer"));
				}
				else if((viewIdData.getId().equals("skill_liudao_btnbg1"))||(viewIdData.getId().equals("skill_liudao_btntxt1"))){
					ichoice = 9;
					ischoice = -1;
					learnCheck(19);
					updatelayer(layers.get("skilllayer"));
				}
				else if((viewIdData.getId().equals("skill_fastBox_11"))||(viewIdData.getId().equals("skill_fast_1"))){
					hideLightBorder();
					ichoice = -1;
					ischoice = 1;
					updatelayer(layers.get("skilllayer"));
				}
				else if((viewIdData.getId().equals("skill_fastBox_21"))||(viewIdData.getId().equals("skill_fast_2"))){
					hideLightBorder();
					ichoice = -1;
					ischoice = 2;
					updatelayer(layers.get("skilllayer"));
				}
				else if((viewIdData.getId().equals("skill_fastBox_31"))||(viewIdData.getId().equals("skill_fast_3"))){
					hideLightBorder();
					ichoice = -1;
					ischoice = 3;
					updatelayer(layers.get("skilllayer"));
				}
				else if((viewIdData.getId().equals("skill_fastBox_41"))||(viewIdData.getId().equals("skill_fast_4"))){
					hideLightBorder();
					ichoice = -1;
					ischoice = 4;
					updatelayer(layers.get("skilllayer"));
				}
				else if((viewIdData.getId().equals("skill_fastBox_51"))||(viewIdData.getId().equals("skill_fast_5"))){
					hideLightBorder();
					ichoice = -1;
					ischoice = 5;
					updatelayer(layers.get("skilllayer"));
				}
				else if((viewIdData.getId().equals("skill_fastBox_61"))||(viewIdData.getId().equals("skill_fast_6"))){
					hideLightBorder();
					ichoice = -1;
					ischoice = 6;
					updatelayer(layers.get("skilllayer"));
				}
				else if((viewIdData.getId().equals("skill_fastBox_71"))||(viewIdData.getId().equals("skill_fast_7"))){
					hideLightBorder();
					ichoice = -1;
					ischoice = 7;
					updatelayer(layers.get("skilllayer"));
				}
				else if((viewIdData.getId().equals("skill_fastBox_81"))||(viewIdData.getId().equals("skill_fast_8"))){
					hideLightBorder();
					ichoice = -1;
					ischoice = 8;
					updatelayer(layers.get("skilllayer"));
				}
				else if((viewIdData.getId().equals("skill_fastBox_91"))||(viewIdData.getId().equals("skill_fast_9"))){
					hideLightBorder();
					ichoice = -1;
					ischoice = 9;
					updatelayer(layers.get("skilllayer"));
				}
				else if((viewIdData.getId().equals("skill_fastBox_101"))||(viewIdData.getId().equals("skill_fast_10"))){
					hideLightBorder();
					ichoice = -1;
					ischoice = 10;
					updatelayer(layers.get("skilllayer"));
				}

				else if (viewIdData.getId().equals("skill_btn_movein")){//放入快捷栏
					// Move-in shows only while a cell is selected, so ichoice is 0 to 9 here. The
					// cell-to-skill mapping repeats the one in updatelayer; cell 2, for example,
					// maps to skill 14.
					switch (ichoice) {
					case 0:
						userskill = usservice.queryOneSkillBySkillNumberAndUserId("10", UserData.userId);
						break;
					case 1:
						userskill = usservice.queryOneSkillBySkillNumberAndUserId("17", UserData.userId);
						break;
					case 2:
						userskill = usservice.queryOneSkillBySkillNumberAndUserId("14", UserData.userId);
						break;
					case 3:
						userskill = usservice.queryOneSkillBySkillNumberAndUserId("13", UserData.userId);
						break;
					case 4:
						userskill = usservice.queryOneSkillBySkillNumberAndUserId("18", UserData.userId);
						break;
					case 5:
						userskill = usservice.queryOneSkillBySkillNumberAndUserId("16", UserData.userId);
						break;
					case 6:
						userskill = usservice.queryOneSkillBySkillNumberAndUserId("15", UserData.userId);
						break;
					case 7:
						userskill = usservice.queryOneSkillBySkillNumberAndUserId("12", UserData.userId);
						break;
					case 8:
						userskill = usservice.queryOneSkillBySkillNumberAndUserId("11", UserData.userId);
						break;
					case 9:
						userskill = usservice.queryOneSkillBySkillNumberAndUserId("19", UserData.userId);
						break;
					default:
						break;
					}
					boolean ismovein = false;
					// Puts the skill into the first slot whose function number is 0, sets type 1
					// and saves only that slot. If all ten slots are taken, ismovein stays false.
					for (int i=1; i<11; i++){
						ShortcutMenu smenu = sservice.queryShortCutMenuAsMenuNumber(UserData.userId, i+"");
						if (smenu.getMenuFunctionNumber() == 0){
							smenu.setMenuFunctionNumber(userskill.getSkillNumber());
							smenu.setMenuType(1);
							sservice.updateShortCutMenu(smenu);
							ismovein = true;
							break;
						}
						else{
							ismovein = false;
						}
					}
					// When the bar is full, the layer1 dialog opens and the method returns without
					// redrawing.
					if (ismovein == false){
						Layer layer1 = new Layer();
						initImageView("backpack_bj_Delete.png","skill_layer1_bg",233,125,202,325,layer1);
						initTextView( "您的快捷栏已满！","skill_layer1_namecheck",296,155,21,173,-1,10,layer1);
						initImageView("backpack_Press.png","skill_layer1_btnokbg",343,259,29,83,layer1);
						initImageView("backpack_words15.png","skill_layer1_btnOk",367,268,21,40,layer1);
						showDialog(layer1);
						return;
					}
					if (ismovein == true){
						updatelayer(layers.get("skilllayer"));
					}
				}
				else if (viewIdData.getId().equals("skill_btn_moveout")){//移出快捷栏
					// ischoice is the selected slot, and updatelayer shows move-out only when that
					// slot is filled. The slot is emptied by writing 0 to both number and type,
					// and the selection goes back to cell 0.
					ShortcutMenu smenu = sservice.queryShortCutMenuAsMenuNumber(UserData.userId, ischoice+"");
					smenu.setMenuFunctionNumber(0);
					smenu.setMenuType(0);
					sservice.updateShortCutMenu(smenu);
					ichoice = 0;
					ischoice = -1;
					updatelayer(layers.get("skilllayer"));
				}
				else if (viewIdData.getId().equals("skill_layer8_btnokbg")||viewIdData.getId().equals("skill_layer8_btnOk")){
					closeDialog();
				}
				else if (viewIdData.getId().equals("skill_layer9_btnokbg")||viewIdData.getId().equals("skill_layer9_btnOk")){
					closeDialog();
				}
				else if(viewIdData.getId().equals("skill_layer1_btnokbg")||viewIdData.getId().equals("skill_layer1_btnOk")){
					closeDialog();
				}
			}
		}
	}
	@Override
	public void onDraw(Canvas canvas) {
		// Drawing is left to UILayout; this class only changes the state of its views.
		super.onDraw(canvas);
	}
}
