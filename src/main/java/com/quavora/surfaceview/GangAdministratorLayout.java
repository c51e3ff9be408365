/*
 * Builds a gang NPC dialog as one layer whose greeting and action buttons depend on a mode number,
 * then turns finger lifts on that dialog into server requests or screen changes. The constructor
 * stores the mode and an '@'-separated NPC string, and both fields must be set before
 * initGangAdministrator runs, because it reads them. Each button's background view carries an id
 * string, and doOnTouchOfGangAdministratorLayout matches that id to pick an action. OnTouchMethod
 * connects the two halves by resolving the touched view id on release.
 */
package com.quavora.surfaceview;

import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.vo.Parameter;

/**
 * 帮派高级功能布局【帮管理员、通天老人、厨房管理员】
*/
public class GangAdministratorLayout extends UILayout{
	/**
	 * Any value other than 1, 2 or 3 gives an empty greeting and a dialog with no action buttons,
	 * only the close button and NPC header.
	 */
	int windowModel=0;//0初始值 1表示帮管理员 2通天老人 3老厨的
	/**
	 * Split on '@': part 0 is the portrait bitmap name and part 1 the displayed name, so the
	 * string needs at least two parts or building the dialog throws
	 * ArrayIndexOutOfBoundsException. Part 2 is read only when the user taps the contribution or
	 * wage button.
	 */
	String npcLogoAndName="";//npc头像和名称

	/**
	 * windowModel
	 * 1：帮管理员窗口
	 * 2：通天老人窗口
	 * 3：老厨的窗口
	 */
	public GangAdministratorLayout(int Model,String logo){
		// Both fields are assigned before initGangAdministrator is called because that method
		// branches on windowModel and splits npcLogoAndName.
		windowModel = Model;
		npcLogoAndName =logo;
		initGangAdministrator();
		uiType = "GangAdministratorLayout";
	}
	/**
	 * 初始化
	 */
	public void initGangAdministrator(){
		// Stays empty for an unknown mode, so the description view shows no text.
		String dlalogContent = "";
		if(windowModel==1){
			dlalogContent="呵呵，小帮小派的杂事，找我就对了。";
		}else if(windowModel==2){
			dlalogContent="呵呵，你们大帮派的事我可管不了快去帮派领地找你们大当家问问吧。";
		}else if(windowModel==3){
			dlalogContent="辛苦了，欢迎回来！今天你为帮派做了什么贡献吗？";
		}
		
		// Every view of the dialog goes into this one layer, which is registered with the layout
		// at the end of the method.
		Layer taskDialog = new Layer();
		int taskBgWidth=248;
		int taskBgHeight=280;
		ImageView taskBg = new ImageView();
		taskBg.setBitMapName("gang_bg.png");
		taskBg.setId(null);
		taskBg.setX(0);
		taskBg.setY(97);
		taskBg.setHeight(taskBgHeight);
		taskBg.setWidth(taskBgWidth);
		taskDialog.addView(taskBg);

		ImageView taskBg_k_up = new ImageView();
		taskBg_k_up.setBitMapName("gang_border7u.png");
		taskBg_k_up.setId("taskBg_k_up");
		taskBg_k_up.setX(0);
		taskBg_k_up.setY(97);
		taskBg_k_up.setHeight(3);
		taskBg_k_up.setWidth(taskBgWidth);
		taskDialog.addView(taskBg_k_up);
		
		ImageView taskBg_k_down = new ImageView();
		taskBg_k_down.setBitMapName("gang_border7d.png");
		taskBg_k_down.setId("taskBg_k_down");
		taskBg_k_down.setX(0);
		// The bottom border sits at the background's lower edge: top 97 plus height 280 is 377,
		// and a 3-pixel strip starting at 375 covers 375 to 377.
		taskBg_k_down.setY(375);
		taskBg_k_down.setHeight(3);
		taskBg_k_down.setWidth(taskBgWidth);
		taskDialog.addView(taskBg_k_down);
		
		ImageView taskBg_k_right = new ImageView();
		taskBg_k_right.setBitMapName("gang_border8r.png");
		taskBg_k_right.setId("taskBg_k_right");
		// The right border starts at x 246, which is width 248 minus 2, so its 3-pixel strip
		// overlaps the background's right edge.
		taskBg_k_right.setX(246);
		taskBg_k_right.setY(97);
		taskBg_k_right.setHeight(taskBgHeight);
		taskBg_k_right.setWidth(3);
		taskDialog.addView(taskBg_k_right);
				
		ImageView closeGangAdministratorLayout = new ImageView();
		closeGangAdministratorLayout.setBitMapName("btn_closeup.png");
		// The close button's id is the string the touch handler compares for its close branch.
		closeGangAdministratorLayout.setId("btn_closeup.png");
		closeGangAdministratorLayout.setX(210);
		closeGangAdministratorLayout.setY(78);
		closeGangAdministratorLayout.setHeight(52);
		closeGangAdministratorLayout.setWidth(53);
		taskDialog.addView(closeGangAdministratorLayout);
		
		ImageView npcLogo =new ImageView();
		// Part 0 of the '@'-split NPC string is used as a bitmap name.
		npcLogo.setBitMapName(npcLogoAndName.split("@")[0]);
		npcLogo.setId("npcLogo");
		npcLogo.setX(9);
		npcLogo.setY(105);
		npcLogo.setWidth(60);
		npcLogo.setHeight(100);
		taskDialog.addView(npcLogo);
		
		TextView npcName = new TextView();
		npcName.setId("npcName");
		npcName.setX(78);
		npcName.setY(113);
		npcName.setWidth(120);
		npcName.setHeight(18);
		npcName.setText(npcLogoAndName.split("@")[1]);
		npcName.setColor(Color.YELLOW);    
		npcName.setFontSize(10);    
		taskDialog.addView(npcName); 
		
		TextView description = new TextView();
		description.setX(78);
		description.setY(143);
		description.setWidth(145);
		description.setHeight(118);
		description.setId("description");
		description.setText(dlalogContent);
		description.setColor(Color.WHITE);    
		description.setFontSize(10);
		description.setGravity(-1);
		taskDialog.addView(description);
		
		// Mode 1 places five buttons of 94 by 39: two columns at x 14 and 142, rows at y 229 and
		// 278, and a fifth button centred at x 80, y 327. Each label image sits 4 to 5 pixels
		// right and 10 pixels down inside its button.
		if(windowModel==1){
			//帮管理员界面
			ImageView gangBtn1 = new ImageView();
			// A button's id equals its label's bitmap name, and that id string is the key
			// doOnTouchOfGangAdministratorLayout matches. The label itself carries no id.
			gangBtn1.setId("gang_map_wodebangpai.png");
			gangBtn1.setWidth(94);
			gangBtn1.setHeight(39);
			gangBtn1.setX(14);
			gangBtn1.setY(229);
			gangBtn1.setBitMapName("task_btn_bg.png");
			
			ImageView gang1 = new ImageView();
			gang1.setId(null);
			gang1.setWidth(81);
			gang1.setHeight(18);
			gang1.setX(19);
			gang1.setY(239);
			gang1.setBitMapName("gang_map_wodebangpai.png");
			
			ImageView gangBtn2 = new ImageView();
			gangBtn2.setId("gang_map_wuzi.png");
			gangBtn2.setWidth(94);
			gangBtn2.setHeight(39);
			gangBtn2.setX(142);
			gangBtn2.setY(229);
			gangBtn2.setBitMapName("task_btn_bg.png");
			
			
			ImageView gang2 = new ImageView();
			gang2.setWidth(81);
			gang2.setHeight(18);
			gang2.setX(147);
			gang2.setY(239);
			gang2.setBitMapName("gang_map_wuzi.png");
			
			ImageView gangBtn3 = new ImageView();
			gangBtn3.setId("gang_map_gongzi.png");
			gangBtn3.setWidth(94);
			gangBtn3.setHeight(39);
			gangBtn3.setX(14);
			gangBtn3.setY(278);
			gangBtn3.setBitMapName("task_btn_bg.png");
			
			
			ImageView gang3 = new ImageView();
			gang3.setWidth(81);
			gang3.setHeight(18);
			gang3.setX(19);
			gang3.setY(288);
			gang3.setBitMapName("gang_map_gongzi.png");
			
			ImageView gangBtn4 = new ImageView();
			gangBtn4.setId("gang_map_dituchuansong.png");
			gangBtn4.setWidth(94);
			gangBtn4.setHeight(39);
			gangBtn4.setX(142);
			gangBtn4.setY(278);
			gangBtn4.setBitMapName("task_btn_bg.png");
			
			ImageView gang4 = new ImageView();
			gang4.setWidth(81);
			gang4.setHeight(18);
			gang4.setX(146);
			gang4.setY(288);
			gang4.setBitMapName("gang_map_dituchuansong.png");
			
			ImageView gangBtn5 = new ImageView();
			gangBtn5.setId("gang_map_liebiao.png");
			gangBtn5.setWidth(94);
			gangBtn5.setHeight(39);
			gangBtn5.setX(80);
			gangBtn5.setY(327);
			gangBtn5.setBitMapName("task_btn_bg.png");
			
			ImageView gang5 = new ImageView();
			gang5.setWidth(81);
			gang5.setHeight(18);
			gang5.setX(84);
			gang5.setY(337);
			gang5.setBitMapName("gang_map_liebiao.png");
			
			
			// All button backgrounds are added before their labels.
			taskDialog.addView(gangBtn1);
			taskDialog.addView(gangBtn2);
			taskDialog.addView(gangBtn3);
			taskDialog.addView(gangBtn4);
			taskDialog.addView(gangBtn5);
			
			taskDialog.addView(gang1);
			taskDialog.addView(gang2);
			taskDialog.addView(gang3);
			taskDialog.addView(gang4);
			taskDialog.addView(gang5);
		}else if(windowModel==2){
			//通天老人界面
			ImageView taskBtnLeft = new ImageView();
			// This id is the same as the fifth mode-1 button's id, so both buttons reach the same
			// handler branch.
			taskBtnLeft.setId("gang_map_liebiao.png");
			taskBtnLeft.setX(74);
			taskBtnLeft.setY(323);
			taskBtnLeft.setWidth(94);
			taskBtnLeft.setHeight(39);
			taskBtnLeft.setBitMapName("task_btn_bg.png");
			
			ImageView taskTxtLeft = new ImageView();
			taskTxtLeft.setId(null);
			taskTxtLeft.setX(83);
			taskTxtLeft.setY(333);
			taskTxtLeft.setWidth(80);
			taskTxtLeft.setHeight(19);
			taskTxtLeft.setBitMapName("gang_map_liebiao.png");
			taskDialog.addView(taskBtnLeft);
			taskDialog.addView(taskTxtLeft);
		}else if(windowModel==3){
			//老厨师界面
			ImageView gangBtn1 = new ImageView();
			gangBtn1.setId("gang_map_wodebangpai.png");
			gangBtn1.setWidth(94);
			gangBtn1.setHeight(39);
			gangBtn1.setX(14);
			gangBtn1.setY(265);
			gangBtn1.setBitMapName("task_btn_bg.png");
			
			ImageView gang1 = new ImageView();
			gang1.setId(null);
			gang1.setWidth(81);
			gang1.setHeight(18);
			gang1.setX(19);
			gang1.setY(275);
			gang1.setBitMapName("gang_map_wodebangpai.png");
			
			ImageView gangBtn2 = new ImageView();
			gangBtn2.setId("gang_map_wuzi.png");
			gangBtn2.setWidth(94);
			gangBtn2.setHeight(39);
			gangBtn2.setX(142);
			gangBtn2.setY(265);
			gangBtn2.setBitMapName("task_btn_bg.png");
			
			
			ImageView gang2 = new ImageView();
			gang2.setWidth(81);
			gang2.setHeight(18);
			gang2.setX(147);
			gang2.setY(275);
			gang2.setBitMapName("gang_map_wuzi.png");
			
			ImageView gangBtn3 = new ImageView();
			gangBtn3.setId("gang_map_gongzi.png");
			gangBtn3.setWidth(94);
			gangBtn3.setHeight(39);
			gangBtn3.setX(14);
			gangBtn3.setY(316);
			gangBtn3.setBitMapName("task_btn_bg.png");
			
			
			ImageView gang3 = new ImageView();
			gang3.setWidth(81);
			gang3.setHeight(18);
			gang3.setX(19);
			gang3.setY(326);
			gang3.setBitMapName("gang_map_gongzi.png");
			
			ImageView gangBtn4 = new ImageView();
			gangBtn4.setId("gang_map_dituchuansong.png");
			gangBtn4.setWidth(94);
			gangBtn4.setHeight(39);
			gangBtn4.setX(142);
			gangBtn4.setY(316);
			gangBtn4.setBitMapName("task_btn_bg.png");
			
			ImageView gang4 = new ImageView();
			gang4.setWidth(81);
			gang4.setHeight(18);
			gang4.setX(146);
			gang4.setY(326);
			gang4.setBitMapName("gang_map_dituchuansong.png");
			
			
			taskDialog.addView(gangBtn1);
			taskDialog.addView(gangBtn2);
			taskDialog.addView(gangBtn3);
			taskDialog.addView(gangBtn4);
			
			taskDialog.addView(gang1);
			taskDialog.addView(gang2);
			taskDialog.addView(gang3);
			taskDialog.addView(gang4);
			
		}
		// Layer id set just before the layer is added to this layout.
		taskDialog.setId("GangAdministratorLayout");
		this.addLayer(taskDialog);
		
	}
	
	/**
	 * 解析onTouch事件，对应处理方法【帮派高级功能】
	 */
	public void doOnTouchOfGangAdministratorLayout(String id){
		// A fresh Parameter is built on every tap. The map-transfer and close branches never fill
		// or send it.
		Parameter parameter =new Parameter();
		// Ids not matched by any branch, such as the background's null id, fall through with no
		// effect.
		if(id.equals("gang_map_wodebangpai.png")){//获取我的帮派信息
			parameter.setPara1(UserData.userId);
			parameter.setPara2("2");
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction","gangInformation",parameter));
		}else if(id.equals("gang_map_wuzi.png")){//帮战贡献
			
			parameter.setPara1(UserData.userId);
			// Requires a third '@'-separated part in npcLogoAndName. With fewer parts this line
			// throws before the layout is closed or anything is sent.
			parameter.setPara2(npcLogoAndName.split("@")[2]);
			
			// The contribution and wage branches close this layout and post message 14 to the game
			// handler before the request is sent. The two gangInformation branches leave the
			// dialog open.
			this.closeUI();
			GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "gangwarContributeInformation", parameter));
		}else if(id.equals("gang_map_gongzi.png")){//领取帮派工资
			parameter.setPara1(UserData.userId);
			parameter.setPara2(npcLogoAndName.split("@")[2]);
			this.closeUI();
			GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "receivepayoff", parameter));
		}else if(id.equals("gang_map_dituchuansong.png")){//帮派地图传送
			this.closeUI();
			GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
			// Swaps in a GangMapPromptLayout built with 5 and an empty string, then calls
			// doDismissUIView with false. No server message is sent on this path.
			GameActivity.gameActivity.uiView.gameFrame.setUI(new GangMapPromptLayout(5,""));
			GameActivity.gameActivity.uiView.doDismissUIView(false);
		}else if(id.equals("gang_map_liebiao.png")){//获取全部帮派信息
			parameter.setPara1(UserData.userId);
			parameter.setPara2("3");
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction","gangInformation",parameter));
		}else if(id.equals("btn_closeup.png")){//关闭
			// Closing goes through the game frame's closeUI rather than this.closeUI, and posts no
			// handler message.
			GameActivity.gameActivity.uiView.gameFrame.closeUI();
		}
	}
	

	/**
	 * Acts only on ACTION_UP, so each tap triggers at most one action. Raw screen coordinates are
	 * passed to returnClickedId, and nothing is done when it yields null.
	 */
	public void OnTouchMethod(MotionEvent event){
		if(event.getAction()==MotionEvent.ACTION_UP){
			ViewIdData viewIdData=returnClickedId(event.getRawX(),event.getRawY());
			if(viewIdData!=null){
				doOnTouchOfGangAdministratorLayout(viewIdData.getId());
			}
		}
	}
	
}
