/*
 * Shows the oldest pending activity or system message from the local message store as a modal
 * dialog and sends the player's answer to the server. The constructor loads the message list into
 * asmlist, and updateActivitySystemMessage picks a dialog builder from the first entry's
 * information type: "1" for a team request, "2" for a gang application, and "3" or "4" for a
 * notice. OnTouchMethod reads the view id under a finger lift and sends the matching request. In
 * the team and gang branches it also deletes the handled entry and queries the list again. Team
 * dialogs read the static UserData.teamTips in "name@flag" form, and the confirm and cancel
 * handlers reset it afterwards.
 */
package com.quavora.surfaceview;

import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.service.ActivityMessageStateService;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.vo.ActivitySystemMessageVO;
import com.quavora.vo.Parameter;

import java.util.List;

/**
 * 新增：活动系统消息
 */
public class ActivitySystemMessageLayout extends UILayout {
	
	
	
	//系统信息
	public List<ActivitySystemMessageVO> asmlist = null;
	
			
			
	/**
	 * 活动系统消息，初始化
	 */
	public ActivitySystemMessageLayout() {		
		this.uiType = "ActivitySystemMessageLayout";
		ActivityMessageStateService amss = new ActivityMessageStateService();
		// The query may return null, and updateActivitySystemMessage then builds no dialog. Only
		// element 0 of the list is ever read, here or in OnTouchMethod.
		asmlist = amss.queryAllActivityMessageStateVO();
		updateActivitySystemMessage();
	}
	
	
	
	
	
	
	
	/**
	 * 请求组队 初始化
	 * @return
	 */
	public Layer initActivitySystemMessage(String str) {
		// Adds views in drawing order: background, text, then the confirm and cancel buttons. The
		// ids general_confirm(_bg) and general_cancel(_bg) are the ones OnTouchMethod matches. The
		// overloads take height before width, so the background is 213 high and 324 wide.
		Layer layer = new Layer();
		// 背景
		this.initImageView("backpack_bj_Delete.png", null, 236, 136, 213, 324, true, layer);
		// Uses the gravity overload: 20 high, 267 wide, font size 10, gravity -1.
		this.initTextView(str, null, 266, 200, 20, 267,
				Color.WHITE, 10, -1, layer);
		
		// 确定
		this.initImageView("backpack_Press.png", "general_confirm_bg", 281,
				276, 39, 84, layer);
		this.initImageView("backpack_words15.png", "general_confirm", 302, 284,
				21, 40, layer);
		
		// 取消
		this.initImageView("backpack_Press.png", "general_cancel_bg", 433,
				276, 39, 84, layer);
		this.initImageView("backpack_words16.png", "general_cancel", 454, 285,
				18, 39, layer);
		return layer;
	}
	
	
	/**
	 * 帮派申请 初始化
	 * @return
	 */
	public Layer initGang(String str) {
		// Same geometry as initActivitySystemMessage. Only the ids differ (gang_*), which sends
		// the clicks to the gang branches of OnTouchMethod.
		Layer layer = new Layer();
		// 背景
		this.initImageView("backpack_bj_Delete.png", null, 236, 136, 213, 324, true, layer);
		this.initTextView(str, null, 266, 200, 20, 267,
				Color.WHITE, 10, -1, layer);
		
		// 确定
		this.initImageView("backpack_Press.png", "gang_confirm_bg", 281,
				276, 39, 84, layer);
		this.initImageView("backpack_words15.png", "gang_confirm", 302, 284,
				21, 40, layer);
		
		// 取消
		this.initImageView("backpack_Press.png", "gang_cancel_bg", 433,
				276, 39, 84, layer);
		this.initImageView("backpack_words16.png", "gang_cancel", 454, 285,
				18, 39, layer);
		return layer;
	}
	
	
	
	
	/**
	 * 通知 初始化
	 * @return
	 */
	public Layer initPension(String str) {
		// Differs from the other two builders in its text y (185 instead of 200), its button
		// images and its pension_* ids.
		Layer layer = new Layer();
		// 背景
		this.initImageView("backpack_bj_Delete.png", null, 236, 136, 213, 324, true, layer);
		this.initTextView(str, null, 266, 185, 20, 267,
				Color.WHITE, 10, -1, layer);
		
		// 确定
		this.initImageView("backpack_Press.png", "pension_confirm_bg", 281,
				276, 39, 84, layer);
		this.initImageView("message_draw.png", "pension_confirm", 302, 284,
				21, 40, layer);
		
		// 取消
		this.initImageView("backpack_Press.png", "pension_cancel_bg", 433,
				276, 39, 84, layer);
		this.initImageView("message_refuse.png", "pension_cancel", 454, 285,
				18, 39, layer);
		return layer;
	}
	
	

	
	
	/**
	 * 添加信息
	 */
	public void updateActivitySystemMessage() {		
		// Only null is checked, so a non-null list must hold at least one entry before get(0) is
		// called. A type other than "1" to "4" adds no dialog.
		if (this.asmlist != null) {
			if(this.asmlist.get(0).getInformationType().equals("1")){//新增：活动信息    信息类别1:成员组队信息
				String content = "";
				// teamTips must contain "@". Index 0 is a name and index 1 a flag, "1" for an
				// invitation and "0" for an application. For example "abc@1" gives
				// "abc邀请您加入他的队伍！". Any other flag leaves content empty, and the dialog still
				// opens.
				if (UserData.teamTips.split("@")[1].equals("1")) {
					content = UserData.teamTips.split("@")[0] + "邀请您加入他的队伍！";
				 }else if(UserData.teamTips.split("@")[1].equals("0")){
					 content = UserData.teamTips.split("@")[0] + "申请加入您的队伍！";
				 }
				
				Layer layer = this.initActivitySystemMessage(content);
				this.showDialog(layer);
			}else if(this.asmlist.get(0).getInformationType().equals("2")){//信息类别2:帮派申请信息
				// Puts the entry's goodsName and goodsProperty into the gang application text, in
				// that order.
				String content = "玩家" + this.asmlist.get(0).getGoodsName() + "（" +this.asmlist.get(0).getGoodsProperty() + "级）申请加入你的帮派，是否同意？";
				Layer layer = this.initGang(content);
				this.showDialog(layer);
			}else if(this.asmlist.get(0).getInformationType().equals("3")){//信息类别3
				// Types 3 and 4 show the stored informationContent unchanged in the same notice
				// dialog.
				Layer layer = this.initPension(this.asmlist.get(0).getInformationContent());
				this.showDialog(layer);
				
			}else if(this.asmlist.get(0).getInformationType().equals("4")){//信息类别4
				Layer layer = this.initPension(this.asmlist.get(0).getInformationContent());
				this.showDialog(layer);
			}
			
		}
	}
		
	
	
	
	
	/**
	 * 初始化图片组件(先使用initImageView创建一个图片组件，再通过树形结构组合图片)
	 * 
	 * @param bitMapname
	 *            图片名称
	 * @param id
	 *            图片Id
	 * @param x
	 *            X坐标
	 * @param y
	 *            Y坐标
	 * @param width
	 *            图片宽
	 * @param height
	 *            图片高
	 */
	public void initImageView(String bitMapname, String id, float x, float y,
			int height, int width, Layer layer) {
		// This overload leaves visibility at whatever ImageView sets by default. The other
		// overload sets it explicitly.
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
	 * 初始化图片组件(Applications背景与游戏背景使用)
	 * @param bitMapname
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param backgroundable
	 * @param layer
	 */
	public void initImageView(String bitMapname, String id, float x, float y, int height, int width , boolean backgroundable , Layer layer){
		// The boolean goes straight to setVisibility. Every builder in this class passes true for
		// its background.
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		imageView.setVisibility(backgroundable);
		layer.addView(imageView);
	}

	
	
	
	/**
	 * 初始化文本组件
	 * 
	 * @param str
	 * 需要显示的字符串
	 * @param id
	 *            文本Id
	 * @param x
	 *            X坐标
	 * @param y
	 *            y坐标
	 * @param fz
	 *            文本大小
	 * @param length
	 *            文本长度
	 */
	public void initTextView(String str, String id, float x, float y, int fz,
			int length, int color, Layer layer) {
		// This overload sets no font size or gravity. None of the builders shown here call it.
		TextView textView = new TextView();
		textView.setText(str);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setWidth(length);
		textView.setHeight(fz);
		textView.setColor(color);
		layer.addView(textView);
	}
	
	/**
	 * 初始化文本组件
	 * @param str
	 * @param id
	 * @param x
	 * @param y
	 * @param fz
	 * @param length
	 * @param color
	 * @param fontSize
	 * @param layer
	 */
	public void initTextView(String str, String id, float x, float y, int fz, int length, int color,int fontSize , Layer layer){
		// Like the overload above, with an explicit font size.
		TextView textView = new TextView();
		textView.setText(str);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(fz);
		textView.setWidth(length);
		textView.setColor(color);
		textView.setFontSize(fontSize);
		layer.addView(textView);
	}
	
	/**
	 * 初始化文本(文本类别)
	 * @param str
	 * @param id
	 * @param x
	 * @param y
	 * @param fz
	 * @param length
	 * @param color
	 * @param fontSize
	 * @param Gravity
	 * @param layer
	 */
	public void initTextView(String str,String id,float x,float y,int fz,int length,int color,int fontSize,int Gravity,Layer layer){
		// The full overload, which is the only one the dialog builders use.
		TextView textView = new TextView();
		textView.setText(str);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(fz);
		textView.setWidth(length);
		textView.setColor(color);
		textView.setFontSize(fontSize);
		textView.setGravity(Gravity);
		layer.addView(textView);
	}

	
	/**
	 * 初始化触摸事件
	 */
	@Override
	public void OnTouchMethod(MotionEvent motionEvent) {
		// One Parameter serves every branch. In the empty-list cases para1 is overwritten with the
		// user id for the second send.
		Parameter parame = new Parameter();
		ActivityMessageStateService amss = new ActivityMessageStateService();
		// 监听点击事件
		if(motionEvent.getAction()  == MotionEvent.ACTION_UP){
			// Raw screen coordinates are used. A null result means no view with an id was hit, so
			// nothing happens.
			ViewIdData str = returnClickedId(motionEvent.getRawX(),
					motionEvent.getRawY());
			// 如果点击的视图Id为空，则退出执行事件
			if (str == null) {
				return;
			}
			
			
			
			// None of the builders in this class add this id. It closes the UI without touching
			// the message list.
			if (str.getId().equals("role_btncloseup_id")) {
				// 关闭界面
				GameActivity.gameActivity.uiView.gameFrame.closeUI();
			}else if(str.getId().equals("general_confirm_bg")||str.getId().equals("general_confirm")){
				//点击确定(如果同意)
				if(UserData.teamTips.split("@")[1].equals("1")){
					// The order of ids depends on the flag. With teamTips "abc@1" and userId 42,
					// para1 is "abc@42@1". With "abc@0" it is "42@abc@0".
					parame.setPara1(UserData.teamTips.split("@")[0] + "@" +UserData.userId + "@" + UserData.teamTips.split("@")[1]);
				}else if(UserData.teamTips.split("@")[1].equals("0")){
					parame.setPara1(UserData.userId + "@" +UserData.teamTips.split("@")[0] + "@" + UserData.teamTips.split("@")[1]);
				}
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("CompanionAction", "agreeAddTeam", parame));
				// The reset has to come after the split calls above, because "0" has no "@"
				// segment to read.
				UserData.teamTips = "0";
				closeDialog();				
				// Removes the entry just answered, then reloads the list. A non-null result raises
				// isNewMessage. A null result sends handler message 14 and asks the server whether
				// the user has mail.
				amss.deleteActivityMessageStateVO(this.asmlist.get(0));
				asmlist = amss.queryAllActivityMessageStateVO();
				if(asmlist != null){
					UserData.isNewMessage = true;
				}else if(asmlist == null){
					GameActivity.gameActivity.gameHandler
					.sendEmptyMessage(14);
				
					
					//调用查询玩家邮件方法
					parame.setPara1(UserData.userId);
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction", "existUserEmails", parame));
				}
				// closeDialog removes the dialog layer, and closeUI then closes this whole layout.
				GameActivity.gameActivity.uiView.gameFrame.closeUI();
			}else if(str.getId().equals("general_cancel_bg")||str.getId().equals("general_cancel")){
				//点击取消(如果不同意)
				UserData.teamTips = "0";
				closeDialog();
				// Declining follows the same cleanup as accepting, but sends nothing for the team
				// request itself.
				amss.deleteActivityMessageStateVO(this.asmlist.get(0));
				asmlist = amss.queryAllActivityMessageStateVO();
				if(asmlist != null){
					UserData.isNewMessage = true;
				}else if(asmlist == null){
					GameActivity.gameActivity.gameHandler
					.sendEmptyMessage(14);
					
					
					//调用查询玩家邮件方法
					parame.setPara1(UserData.userId);
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction", "existUserEmails", parame));
					
				}
				GameActivity.gameActivity.uiView.gameFrame.closeUI();
			}else if(str.getId().equals("gang_confirm_bg")||str.getId().equals("gang_confirm")){
				//点击确定
				parame.setPara1(this.asmlist.get(0).getGoodsNumber() + "@" +this.asmlist.get(0).getInformationContent());
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "gangRequest", parame));
				closeDialog();
				amss.deleteActivityMessageStateVO(this.asmlist.get(0));
				asmlist = amss.queryAllActivityMessageStateVO();
				if(asmlist != null){
					UserData.isNewMessage = true;
				}else if(asmlist == null){
					GameActivity.gameActivity.gameHandler
					.sendEmptyMessage(14);
					
					
					//调用查询玩家邮件方法
					parame.setPara1(UserData.userId);
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction", "existUserEmails", parame));
					
				}
				GameActivity.gameActivity.uiView.gameFrame.closeUI();
			}else if(str.getId().equals("gang_cancel_bg")||str.getId().equals("gang_cancel")){
				//点击取消
				parame.setPara1(this.asmlist.get(0).getGoodsNumber() + "@"
						+ this.asmlist.get(0).getInformationContent() + "@" + 2);
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction", "deleteGangMemberOrUpdateZhiWuMessage", parame));
				closeDialog();
				// The same delete, reload and mail-check sequence as in the team branches.
				amss.deleteActivityMessageStateVO(this.asmlist.get(0));
				asmlist = amss.queryAllActivityMessageStateVO();
				if(asmlist != null){
					UserData.isNewMessage = true;
				}else if(asmlist == null){
					GameActivity.gameActivity.gameHandler
					.sendEmptyMessage(14);
					
					//调用查询玩家邮件方法
					parame.setPara1(UserData.userId);
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction", "existUserEmails", parame));
					
				}
				GameActivity.gameActivity.uiView.gameFrame.closeUI();
				
			}else if(str.getId().equals("pension_confirm_bg")||str.getId().equals("pension_confirm")){
				//点击确定
				parame.setPara1(this.asmlist.get(0).getId() + "@" +this.asmlist.get(0).getInformationType() + "@" + UserData.userId + "@" + 1);
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("ActivityMessageStateAction", "settingsState", parame));
				closeDialog();
				GameActivity.gameActivity.uiView.gameFrame.closeUI();				
			}else if(str.getId().equals("pension_cancel_bg")||str.getId().equals("pension_cancel")){
				//点击取消
				parame.setPara1(this.asmlist.get(0).getId() + "@" +this.asmlist.get(0).getInformationType() + "@" + UserData.userId + "@" + 2);
				// Identical to the confirm request except for the final state value 2.
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("ActivityMessageStateAction", "settingsState", parame));
				closeDialog();
				GameActivity.gameActivity.uiView.gameFrame.closeUI();
			}
		}
	}
}
