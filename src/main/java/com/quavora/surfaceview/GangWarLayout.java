/*
 * Builds and drives the gang-war screen from a RoleInformation snapshot. The constructor keeps the
 * first gang, the member list and the manor list. It then draws a fixed layer "1" of images and
 * placeholder texts and overwrites those texts with the real data. A tap on the join button opens
 * a second, dialog layer whose confirm button sends an add-member request. A tap on the war button
 * instead starts a battle against the first manor and closes the screen.
 */
package com.quavora.surfaceview;

import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.action.BattleAction;
import com.quavora.journey.GameActivity;
import com.quavora.po.Gang;
import com.quavora.po.GangManor;
import com.quavora.po.GangManorParameter;
import com.quavora.po.GangMember;
import com.quavora.service.GangManorParameterService;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;

import java.util.List;

/**
 * 帮派（帮战界面）
 */
public class GangWarLayout extends UILayout {
	/**
	 * Copied from para1; only the value "1" shows the apply-to-join button, and any other value
	 * shows the start-war button.
	 */
	private String show = "";
	public GangWarLayout(RoleInformation roleInfomation) {
		this.uiType = "GangWarLayout";
		show= roleInfomation.getPara1();
		if (roleInfomation.getGanglist()!=null) {
			// Only the first gang in the list is kept; every later read of gang name, id, level
			// and declaration goes through this one object.
			GangList=roleInfomation.getGanglist().get(0);
	      }
		if (roleInfomation.getGangmemberlist()!=null) {
			GangMemberList = roleInfomation.getGangmemberlist();  //帮派成员队列信息
		}
		// The manor list is kept only when its first entry has a nonzero id. A zero id therefore
		// leaves the field null, which hides the manor stats and makes the war button do nothing.
		if (roleInfomation.getGangmanorlist()!=null && roleInfomation.getGangmanorlist().get(0).getGangManorId()!=0) {
			GangManorList = roleInfomation.getGangmanorlist();
		}
		// The layer must be filled and registered before any text update, because updateTextView
		// finds views through layers.get("1").
		Layer layer = new Layer();
		initData(layer);
	}

	public void initData(Layer layer) {
		// The id "1" has to match the layerid argument that every updateTextView call in this
		// class passes.
		layer.setId("1");
		initGangWar(layer);
		addLayer(layer);
		// Runs after addLayer so the placeholder TextViews already exist in the layer's view map.
		updateGangInfrormation();
	}
	
	/** 帮战数据*/
	private Gang GangList;	//从帮派表查询
	/**
	 * Read by position: index 0 is shown as the leader, and indexes 1 and 2 are candidate
	 * deputies.
	 */
	private List<GangMember> GangMemberList; //从帮派成员表查询
	private List<GangManor> GangManorList; //从帮派家园查询
	/**
	 * Filled by updateGangInfrormation from the manor's level and used as the denominator of the
	 * three stat texts.
	 */
	private GangManorParameter GangMpList; //从帮派家园参数表查询

	/** 初始化帮派 */
	public void initGangWar(Layer layer) {
		/** 背景资源 */
		initImageView("gang_bg.png", null, 257,31,435,287, layer);
		initImageView("gang_border2.png", null, 247,18,73,76, layer);
		initImageView("gang_border6u.png", null, 321,31,4,165, layer);
		initImageView("gang_border1.png", null, 480,18,73,76, layer);
		initImageView("gang_border5l.png", null, 257,85,366,4, layer);
		initImageView("gang_border5r.png", null, 543,85,366,4, layer);
		initImageView("gang_border4.png", null, 257,452,17,18, layer);
		initImageView("gang_border3.png", null, 529,452,17,18, layer);
		initImageView("gang_border6d.png", null, 275,466,4,263, layer);
		initImageView("gang_bg1.png", null, 268,49,400,260, layer);
		initImageView("gang_border7u.png", null, 268,51,4,260, layer);
		initImageView("gang_border8l.png", null, 270,49,400,4, layer);
		initImageView("gang_border8r.png", null, 526,49,400,4, layer);
		initImageView("gang_border7d.png", null, 268,447,4,260, layer);
		/** 基本信息 */
		initImageView("gang_titlebg.png", null, 332,38,30,141, layer);
		// Texts created here are placeholders; the views with ids are rewritten or hidden in
		// updateGangInfrormation, so their initial strings rarely reach the screen.
		initTextView("我是帮派名称", "Gang_name_id", 350,38,21,100,Color.BLACK,11,0, layer);
		initImageView("gang_txt_bangzhu.png", null, 297,70,20,42, layer);
		initTextView("帮主玩家名", "Gang_bangzhu_name_id", 369,68,20,80,Color.YELLOW,10, layer);
		initTextView("（64级）", "Gang_bangzhu_lv_id", 449,68,20,80,Color.YELLOW,10, layer);
		initImageView("gang_txt_fu.png", null, 297,103,20,59, layer);
		initTextView("副帮主玩家", "Gang_fubangzhu1_name_id", 369,102,20,80,Color.WHITE,10,true, layer);
		initTextView("（64级）", "Gang_fubangzhu1_lv_id", 449,102,20,80,Color.WHITE,10,true, layer);
		initImageView("gang_txt_fu.png", null, 297,136,20,59, layer);
		initTextView("副帮主玩家", "Gang_fubangzhu2_name_id", 369,136,20,80,Color.WHITE,10,true, layer);
		initTextView("（64级）", "Gang_fubangzhu2_lv_id", 449,136,20,80,Color.WHITE,10,true, layer);
		initImageView("gang_txt_da.png", null, 297,174,20,93, layer);
		initTextView("1000/1000", "Gang_blood1_id", 411,172,20,110,Color.WHITE,10,true, layer);
		initImageView("gang_map_gongjizhi.png", null, 333,201,19,59, layer);
		initTextView("1000/1000", "Gang_blood2_id", 411,199,20,110,Color.WHITE,10,true, layer);
		initImageView("gang_map_fangyuzhi.png", null, 333,228,19,59, layer);
		initTextView("1000/1000", "Gang_blood3_id", 411,226,20,110,Color.WHITE,10,true, layer);
		/** 帮派宣言 */
		initImageView("gang_bg9_fu1.png", null, 286,265,133,227, layer);
		initImageView("gang_jiao9lu_fu1.png", null, 286,265,11,6, layer);
		initImageView("gang_border9u_fu1.png", null, 292,265,11,215, layer);
		initImageView("gang_jiao9ru_fu1.png", null, 507,265,11,6, layer);
		initImageView("gang_border9l_fu1.png", null, 286,276,111,2, layer);
		initImageView("gang_border9r_fu1.png", null, 511,276,111,2, layer);
		initImageView("gang_jiao9ld_fu1.png", null, 286,387,11,6, layer);
		initImageView("gang_jiao9rd_fu1.png", null, 507,387,11,6, layer);
		initImageView("gang_border9d_fu1.png", null, 292,387,11,215, layer);
		initImageView("gang_txt_xuanyan.png", null, 359,255,21,80, layer);
		initTextView("我是帮派名称我是帮派名称我是帮派名称", "Gang_gonggao_txt_id", 296,291,25,206,Color.WHITE,11, layer);
		/** 申请入帮或发起帮战按钮 */
		if(show.equals("1")){
			initImageView("backpack_Press.png", "gang_shenqingrubang_bg", 360,405,39,83, layer);
			initImageView("gang_txt_shenqing.png", "gang_shenqingrubang", 365,415,19,70, layer);
		}else{
			initImageView("backpack_Press.png", "gang_bangzhan_bg", 360,405,39,83, layer);
			initImageView("gang_map_faqi.png", "gang_bangzhan", 365,415,19,70, layer);
		}
		/** 关闭按钮 */
		initImageView("btn_closeup.png", "Gang_close", 513,18,52,53, layer);
	}
	//更新数据
	public void updateGangInfrormation(){
		/** 获取等级对应帮派家园参数表中的属性  */
		GangManorParameterService gmps=new GangManorParameterService();
		// The manor level is turned into a string before the parameter lookup. For example, level
		// 3 is queried as "3".
		if (GangManorList!=null) {
			GangMpList=gmps.queryGangManorParameterAsmanorLevel(""+GangManorList.get(0).getManorLevel());
		}
		
		if (GangList!=null) {
			updateTextView("Gang_name_id", -1, -1, -1, -1, null, GangList.getGangName(), true,"1"); //获取帮派名字
			if (GangMemberList!=null) {
				// Requires a non-empty member list; entry 0 is treated as the leader without
				// checking its position field.
				updateTextView("Gang_bangzhu_name_id", -1, -1, -1, -1, null, GangMemberList.get(0).getMemberName(), true,"1"); //获取帮主名称
				updateTextView("Gang_bangzhu_lv_id", -1, -1, -1, -1, null, "（"+GangMemberList.get(0).getMemberLevel()+"级）", true,"1"); //获取帮主等级
				if (GangMemberList.size()>1) {
					// A deputy slot shows a member only when that member's position value is 1.
					// Otherwise the slot shows "暂无" in gray, and the level text is hidden.
					if (GangMemberList.get(1).getMemberZhiwu()==1) {                                          //判断第一个副帮主信息
						// The color string "-1" parses to 0xFFFFFFFF, which is Color.WHITE, and
						// restores the normal color after a gray "暂无".
						updateTextView("Gang_fubangzhu1_name_id", -1, -1, -1, -1, "-1", GangMemberList.get(1).getMemberName(), true,"1");    
						updateTextView("Gang_fubangzhu1_lv_id", -1, -1, -1, -1, null, "（"+GangMemberList.get(1).getMemberLevel()+"级）", true,"1");
					}else {
						// "-7829368" parses to 0xFF888888, which is Color.GRAY. The placeholder
						// level text is passed with visibility false, so it is hidden rather than
						// cleared.
						updateTextView("Gang_fubangzhu1_name_id", -1, -1, -1, -1, "-7829368", "暂无", true,"1");
						updateTextView("Gang_fubangzhu1_lv_id", -1, -1, -1, -1, null, "（64级）", false,"1");
					}
				}else{
					updateTextView("Gang_fubangzhu1_name_id", -1, -1, -1, -1, "-7829368", "暂无", true,"1");
					updateTextView("Gang_fubangzhu1_lv_id", -1, -1, -1, -1, null, "（64级）", false,"1");	
				}
				if (GangMemberList.size()>2) {
					if (GangMemberList.get(2).getMemberZhiwu()==1) {                                          //判断第二个副帮主信息
						updateTextView("Gang_fubangzhu2_name_id", -1, -1, -1, -1, "-1", GangMemberList.get(2).getMemberName(), true,"1");    
						updateTextView("Gang_fubangzhu2_lv_id", -1, -1, -1, -1, null, "（"+GangMemberList.get(2).getMemberLevel()+"级）", true,"1");
					}else {
						updateTextView("Gang_fubangzhu2_name_id", -1, -1, -1, -1, "-7829368", "暂无", true,"1");
						updateTextView("Gang_fubangzhu2_lv_id", -1, -1, -1, -1, null, "（64级）", false,"1");
					}
				}else{
					updateTextView("Gang_fubangzhu2_name_id", -1, -1, -1, -1, "-7829368", "暂无", true,"1");
					updateTextView("Gang_fubangzhu2_lv_id", -1, -1, -1, -1, null, "（64级）", false,"1");	
				}
				
			}
			// Reaching here means GangMpList was queried above in this same call, since both
			// depend on GangManorList being non-null. For example, 800 current blood and 1000 from
			// the parameter table displays "800/1000".
			if (GangManorList!=null) {		
				//家园属性(当前值/参数表中的总值)
				updateTextView("Gang_blood1_id", -1, -1, -1, -1, null, (GangManorList.get(0).getTheBigBlood()+"/"+GangMpList.getTheBigBlood()), true,"1"); //家园生命值
				updateTextView("Gang_blood2_id", -1, -1, -1, -1, null, (GangManorList.get(0).getTheBigAttack()+"/"+GangMpList.getTheBigAttack()), true,"1"); //家园攻击值
				updateTextView("Gang_blood3_id", -1, -1, -1, -1, null, (GangManorList.get(0).getTheBigDefend()+"/"+GangMpList.getTheBigDefend()), true,"1"); //家园防御值
			}
			updateTextView("Gang_gonggao_txt_id", -1, -1, -1, -1, null, GangList.getGangXuanyan(), true,"1");
		}
	}
	
	/** 帮派申请入帮图层 */
	public Layer initHelp() {
		// This layer is not registered with addLayer; it is returned for showDialog, so its views
		// appear only while the dialog is open.
		Layer layer = new Layer();
		initImageView("backpack_bj_Delete.png", null, 236,136,213,324,true, layer);
		initImageView("gang_txt_join.png", "help_tishiyu", 285,173,21,225,true, layer);
		initImageView("gang_txt_gangname.png", null, 303,209,20,85, layer);
		// Reads GangList directly, so it must only be called when a gang was present in the role
		// information.
		initTextView(GangList.getGangName(), "help_name_id",394,209,21,100,Color.WHITE,10, layer);
		initImageView("team_dengji.png", null, 304,240,20,43, layer);
		initTextView(GangList.getGangLevel()+"级", "help_level_id",361,240,21,100,Color.WHITE,10, layer);
		initImageView("backpack_Press.png", "help_confirm_bg", 281,286,29,83, layer);
		initImageView("backpack_words15.png", "help_confirm", 302,291,21,40, layer);
		initImageView("backpack_Press.png", "help_cancel_bg", 433,286,29,83, layer);
		initImageView("backpack_words16.png", "help_cancel", 454,292,18,39, layer);
		return layer;
	}

	/**
	 * 更新文本（位置和尺寸传入-1、颜色和文本传入null，就不更新相应内容）
	 * 
	 * @param id
	 *            想更新哪个TextView的id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param color
	 * @param text
	 * @param visibility
	 *            是否显示
	 * @param layerid
	 *            哪一个图层
	 */
	public void updateTextView(String id, float x, float y, int height,
			int width, String color, String text, boolean visibility,
			String layerid) {
		// The cast assumes the id belongs to a TextView in the given layer.
		TextView text1 = (TextView) layers.get(layerid).viewMap.get(id);
		// -1 is the "leave unchanged" marker, so a view cannot be moved to coordinate -1 through
		// this method.
		if (x != -1) {
			text1.setX(x);
		}
		if (y != -1) {
			text1.setY(y);
		}
		if (height != -1) {
			text1.setHeight(height);
		}
		if (width != -1) {
			text1.setWidth(width);
		}
		if (color != null) {
			// The color travels as a decimal string of a signed ARGB int. For example, "-1"
			// becomes white.
			text1.setColor(Integer.parseInt(color));
		}
		if (text != null) {
			text1.setText(text);
		}
		// Visibility is always applied, unlike the other fields, so every caller decides whether
		// the text is shown.
		text1.setVisibility(visibility);
	}

	/** 初始化图片 显示/隐藏 */
	public void initImageView(String bitMapname, String id, float x, float y,
			int height, int width, boolean visibility, Layer layer) {
		// This overload sets visibility explicitly; the other overload leaves the ImageView's
		// default visibility.
		ImageView iv = new ImageView();
		iv.setBitMapName(bitMapname);
		iv.setId(id);
		iv.setX(x);
		iv.setY(y);
		iv.setHeight(height);
		iv.setWidth(width);
		iv.setVisibility(visibility);
		layer.addView(iv);
	}

	/** 初始化图片 */
	public void initImageView(String bitMapname, String id, float x, float y,
			int height, int width, Layer layer) {
		// A null id gives a purely decorative image that OnTouchMethod cannot match against any
		// button id.
		ImageView iv = new ImageView();
		iv.setBitMapName(bitMapname);
		iv.setId(id);
		iv.setX(x);
		iv.setY(y);
		iv.setHeight(height);
		iv.setWidth(width);
		layer.addView(iv);
	}

	/** 初始化文本 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, Layer layer) {
		// The base text overload sets no font size, so the TextView default applies.
		TextView text = new TextView();
		text.setText(textname);
		text.setId(id);
		text.setX(x);
		text.setY(y);
		text.setWidth(width);
		text.setHeight(height);
		text.setColor(color);
		layer.addView(text);
	}

	/** 初始化文本 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, Layer layer) {
		TextView text = new TextView();
		text.setText(textname);
		text.setId(id);
		text.setX(x);
		text.setY(y);
		text.setHeight(height);
		text.setWidth(width);
		text.setColor(color);
		text.setFontSize(fontSize);
		layer.addView(text);
	}

	/** 初始化文本 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, int gravity,
			Layer layer) {
		// This overload also takes a gravity value; the gang-name text uses it with gravity 0.
		TextView text = new TextView();
		text.setText(textname);
		text.setId(id);
		text.setX(x);
		text.setY(y);
		text.setHeight(height);
		text.setWidth(width);
		text.setColor(color);
		text.setFontSize(fontSize);
		text.setGravity(gravity);
		layer.addView(text);
	}

	/** 初始化文本 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize,
			boolean visibility, Layer layer) {
		// Lets a text start hidden or shown at creation; here all callers pass true and rely on
		// later updates to hide unused deputy levels.
		TextView text = new TextView();
		text.setText(textname);
		text.setId(id);
		text.setX(x);
		text.setY(y);
		text.setHeight(height);
		text.setWidth(width);
		text.setColor(color);
		text.setFontSize(fontSize);
		text.setVisibility(visibility);
		layer.addView(text);
	}

	@Override
	public void OnTouchMethod(MotionEvent event) {
		// Created on every touch but only filled and sent in the join-confirm branch.
		Parameter p = new Parameter();
		// Only a finger lift triggers actions, so one tap fires each action once.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Hit-testing uses raw screen coordinates; both a button's background image and its
			// label image map to the same action.
			ViewIdData viewdata = returnClickedId(event.getRawX(), event
					.getRawY());
			if (viewdata != null) {
				if (viewdata.getId().equals("Gang_close")) { // 点关闭界面
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
				} else if (viewdata.getId().equals("gang_shenqingrubang_bg")
						|| viewdata.getId().equals("gang_shenqingrubang")) { // 点申请入帮按钮
					showDialog(initHelp());
				} else if (viewdata.getId().equals("gang_bangzhan_bg")
						|| viewdata.getId().equals("gang_bangzhan")) { // 点帮战按钮
					// Without a manor there is no target id, so the tap is ignored.
					if (GangManorList == null) return;
					BattleAction battleAction = new BattleAction();
					// The target is the first manor's id, passed as a string together with the
					// current user's id.
					battleAction.doReadyForBattle(4, 4, UserData.userId,GangManorList.get(0).getGangManorId().toString(), null);
					closeUI();
					// Clears the map's reference to this screen after closeUI, and System.gc then
					// asks the runtime to collect the released views.
					GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI = null;
					System.gc();// 清内存
				} else if (viewdata.getId().equals("help_confirm_bg")
						|| viewdata.getId().equals("help_confirm")) { // 申请入帮界面的确定按钮
					// The request carries the player id in para1 and the gang id in para2, and is
					// sent to the "addgangMember" method of GangAction.
					p.setPara1(UserData.userId);	//设置玩家的ID
					p.setPara2(GangList.getGangId()+"");	//设置帮派的ID
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
							"GangAction", "addgangMember", p));
					// Only the dialog is closed; the gang-war layer stays open behind it.
					closeDialog();
				} else if (viewdata.getId().equals("help_cancel_bg")
						|| viewdata.getId().equals("help_cancel")) { // 申请入帮界面的取消按钮
					closeDialog();
				} 
			}
		}
	}

}
