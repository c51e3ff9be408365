/*
 * Builds a popup of image buttons for one chat message and turns taps on those buttons into
 * requests or other views. The constructor keeps the message string and lays out every child by
 * left and top margins, in coordinates scaled through GameActivity. It then gives the popup id 102
 * so that it can be found and removed later. onTouch is attached to every child. It accepts
 * ACTION_DOWN and acts on ACTION_UP by child id, and most actions use the part of the message
 * string before the first '@'.
 */
package com.quavora.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavora.journey.GameActivity;
import com.quavora.util.BitmapDecoder;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.vo.Parameter;

//好友与聊天结合的交互对话框视图
public class FriendAndTalkDialogView extends RelativeLayout implements View.OnTouchListener {

	/**
	 * talkstr must not be null, because onTouch calls split on it. It is stored before the
	 * children are built, although only the touch handler reads it.
	 */
	public FriendAndTalkDialogView(final Context context, String talkstr) {
		super(context);
		talkcontentstr = talkstr;
		initFriendAndTalkDialogView(context);
		// With id 102, uiView can look this popup up. The findViewById(102) calls in onTouch also
		// return this view, because a view's own id is checked before its children's, and no child
		// uses 102.
		setId(102);
	}

	/*
	 * 初始化“好友与聊天”视图
	 */
	public void initFriendAndTalkDialogView(final Context context) {

		// Each child has WRAP_CONTENT size and no RelativeLayout rules, so it sits at the top-left
		// corner shifted by its margins. The margins are the on-screen position, given in standard
		// units and passed through getStandardPixel_X and getStandardPixel_Y. Views added later
		// are drawn above earlier ones and get touches first where they overlap.
		tcr_bg = new ImageView(context);
		RelativeLayout.LayoutParams tcr_bg_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcr_bg_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(478), GameActivity.gameActivity
				.getStandardPixel_Y(109), 0, 0);
		tcr_bg.setLayoutParams(tcr_bg_layoutParams);
		// No case in onTouch handles id 1, so a release on the background only does the common
		// removal of view 101.
		tcr_bg.setId(1);
		tcr_bg.setOnTouchListener(this);
		tcr_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"gang_bg9_fu1.png", 1, 191,
				232));
		addView(tcr_bg);

		// The border and corner pieces below have no id, so getId returns View.NO_ID and their
		// releases fall to the default case. They still take the listener so that touches on them
		// are consumed.
		tcr_bg_zs = new ImageView(context);
		RelativeLayout.LayoutParams tcr_bg_zs_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcr_bg_zs_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(468), GameActivity.gameActivity
				.getStandardPixel_Y(91), 0, 0);
		tcr_bg_zs.setLayoutParams(tcr_bg_zs_layoutParams);
		tcr_bg_zs.setOnTouchListener(this);
		tcr_bg_zs.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"gang_border2_fu1.png", 1,
				76, 73));
		addView(tcr_bg_zs);

		tcr_bg_ys = new ImageView(context);
		RelativeLayout.LayoutParams tcr_bg_ys_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcr_bg_ys_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(604), GameActivity.gameActivity
				.getStandardPixel_Y(91), 0, 0);
		tcr_bg_ys.setLayoutParams(tcr_bg_ys_layoutParams);
		tcr_bg_ys.setOnTouchListener(this);
		tcr_bg_ys.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"gang_border1_fu1.png", 1,
				76, 73));
		addView(tcr_bg_ys);

		tcr_bg_z = new ImageView(context);
		RelativeLayout.LayoutParams tcr_bg_z_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcr_bg_z_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(475), GameActivity.gameActivity
				.getStandardPixel_Y(160), 0, 0);
		tcr_bg_z.setLayoutParams(tcr_bg_z_layoutParams);
		tcr_bg_z.setOnTouchListener(this);
		tcr_bg_z.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"gang_border5l_fu1.png", 1,
				4, 173));
		addView(tcr_bg_z);

		tcr_bg_y = new ImageView(context);
		RelativeLayout.LayoutParams tcr_bg_y_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcr_bg_y_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(667), GameActivity.gameActivity
				.getStandardPixel_Y(160), 0, 0);
		tcr_bg_y.setLayoutParams(tcr_bg_y_layoutParams);
		tcr_bg_y.setOnTouchListener(this);
		tcr_bg_y.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"gang_border5r_fu1.png", 1,
				4, 173));
		addView(tcr_bg_y);

		tcr_bg_zx = new ImageView(context);
		RelativeLayout.LayoutParams tcr_bg_zx_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcr_bg_zx_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(475), GameActivity.gameActivity
				.getStandardPixel_Y(328), 0, 0);
		tcr_bg_zx.setLayoutParams(tcr_bg_zx_layoutParams);
		tcr_bg_zx.setOnTouchListener(this);
		tcr_bg_zx.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"gang_border4_fu1.png", 1,
				18, 17));
		addView(tcr_bg_zx);

		tcr_bg_x = new ImageView(context);
		RelativeLayout.LayoutParams tcr_bg_x_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcr_bg_x_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(488), GameActivity.gameActivity
				.getStandardPixel_Y(341), 0, 0);
		tcr_bg_x.setLayoutParams(tcr_bg_x_layoutParams);
		tcr_bg_x.setOnTouchListener(this);
		tcr_bg_x.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"gang_border6d_fu1.png", 1,
				170, 4));
		addView(tcr_bg_x);

		tcr_bg_yx = new ImageView(context);
		RelativeLayout.LayoutParams tcr_bg_yx_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcr_bg_yx_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(652), GameActivity.gameActivity
				.getStandardPixel_Y(328), 0, 0);
		tcr_bg_yx.setLayoutParams(tcr_bg_yx_layoutParams);
		tcr_bg_yx.setOnTouchListener(this);
		tcr_bg_yx.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"gang_border3_fu1.png", 1,
				18, 17));
		addView(tcr_bg_yx);

		// This piece and the fc_menu label above it have no matching case in onTouch either. They
		// work only as a header.
		fc_menu_bg = new ImageView(context);
		RelativeLayout.LayoutParams fc_menu_bg_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fc_menu_bg_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(518), GameActivity.gameActivity
				.getStandardPixel_Y(91), 0, 0);
		fc_menu_bg.setLayoutParams(fc_menu_bg_layoutParams);
		fc_menu_bg.setOnTouchListener(this);
		fc_menu_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"backpack_On.png", 1, 117,
				28));
		addView(fc_menu_bg);

		fc_menu = new ImageView(context);
		RelativeLayout.LayoutParams fc_menu_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fc_menu_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(541), GameActivity.gameActivity
				.getStandardPixel_Y(94), 0, 0);
		fc_menu.setLayoutParams(fc_menu_layoutParams);
		fc_menu.setId(3);
		fc_menu.setOnTouchListener(this);
		fc_menu.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"chat_caidanxuanxiang.png",
				1, 74, 19));
		addView(fc_menu);

		// The menu rows below come in pairs, a highlight background and then a label. Each label
		// is added after its background so it draws on top and receives touches over its own area.
		// Each row is about 40 standard units below the one above it.
		fc_privatetalk_bg = new ImageView(context);
		RelativeLayout.LayoutParams fc_privatetalk_bg_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fc_privatetalk_bg_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(498), GameActivity.gameActivity
				.getStandardPixel_Y(127), 0, 0);
		fc_privatetalk_bg.setLayoutParams(fc_privatetalk_bg_layoutParams);
		fc_privatetalk_bg.setId(4);
		fc_privatetalk_bg.setOnTouchListener(this);
		fc_privatetalk_bg.setBackgroundDrawable(BitmapDecoder
				.getBitmapDrawable("backpack_brushes.png",
						1, 167, 30));
		addView(fc_privatetalk_bg);
		// Visibility 4 is View.INVISIBLE. The highlight keeps its layout space but is not drawn.
		// An invisible view also gets no touch events. onTouch sets exactly one highlight to 0
		// (VISIBLE) when its label is released.
		fc_privatetalk_bg.setVisibility(4);

		fc_privatetalk = new ImageView(context);
		RelativeLayout.LayoutParams fc_privatetalk_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fc_privatetalk_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(556), GameActivity.gameActivity
				.getStandardPixel_Y(130), 0, 0);
		fc_privatetalk.setLayoutParams(fc_privatetalk_layoutParams);
		fc_privatetalk.setId(5);
		fc_privatetalk.setOnTouchListener(this);
		fc_privatetalk.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"chat_siliao3.png", 1, 40,
				20));
		addView(fc_privatetalk);

		fc_sellgoods_bg = new ImageView(context);
		RelativeLayout.LayoutParams fc_sellgoods_bg_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fc_sellgoods_bg_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(498), GameActivity.gameActivity
				.getStandardPixel_Y(167), 0, 0);
		fc_sellgoods_bg.setLayoutParams(fc_sellgoods_bg_layoutParams);
		fc_sellgoods_bg.setId(6);
		fc_sellgoods_bg.setOnTouchListener(this);
		fc_sellgoods_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"backpack_brushes.png", 1,
				167, 30));
		addView(fc_sellgoods_bg);
		fc_sellgoods_bg.setVisibility(4);

		fc_sellgoods = new ImageView(context);
		RelativeLayout.LayoutParams fc_sellgoods_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fc_sellgoods_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(539), GameActivity.gameActivity
				.getStandardPixel_Y(170), 0, 0);
		fc_sellgoods.setLayoutParams(fc_sellgoods_layoutParams);
		fc_sellgoods.setId(7);
		fc_sellgoods.setOnTouchListener(this);
		fc_sellgoods.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"chat_baitanwupin.png", 1,
				79, 20));
		addView(fc_sellgoods);

		fc_addfriend_bg = new ImageView(context);
		RelativeLayout.LayoutParams fc_addfriend_bg_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fc_addfriend_bg_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(498), GameActivity.gameActivity
				.getStandardPixel_Y(208), 0, 0);
		fc_addfriend_bg.setLayoutParams(fc_addfriend_bg_layoutParams);
		fc_addfriend_bg.setId(8);
		fc_addfriend_bg.setOnTouchListener(this);
		fc_addfriend_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"backpack_brushes.png", 1,
				167, 30));
		addView(fc_addfriend_bg);
		fc_addfriend_bg.setVisibility(4);

		fc_addfriend = new ImageView(context);
		RelativeLayout.LayoutParams fc_addfriend_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fc_addfriend_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(539), GameActivity.gameActivity
				.getStandardPixel_Y(211), 0, 0);
		fc_addfriend.setLayoutParams(fc_addfriend_layoutParams);
		fc_addfriend.setId(9);
		fc_addfriend.setOnTouchListener(this);
		fc_addfriend.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"chat_jiaweihaoyou.png", 1,
				79, 20));
		addView(fc_addfriend);

		fc_checkrole_bg = new ImageView(context);
		RelativeLayout.LayoutParams fc_checkrole_bg_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fc_checkrole_bg_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(498), GameActivity.gameActivity
				.getStandardPixel_Y(247), 0, 0);
		fc_checkrole_bg.setLayoutParams(fc_checkrole_bg_layoutParams);
		fc_checkrole_bg.setId(10);
		fc_checkrole_bg.setOnTouchListener(this);
		fc_checkrole_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"backpack_brushes.png", 1,
				167, 30));
		addView(fc_checkrole_bg);
		fc_checkrole_bg.setVisibility(4);

		fc_checkrole = new ImageView(context);
		RelativeLayout.LayoutParams fc_checkrole_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fc_checkrole_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(539), GameActivity.gameActivity
				.getStandardPixel_Y(250), 0, 0);
		fc_checkrole.setLayoutParams(fc_checkrole_layoutParams);
		fc_checkrole.setId(11);
		fc_checkrole.setOnTouchListener(this);
		fc_checkrole.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"chat_chakanciren.png", 1,
				80, 21));
		addView(fc_checkrole);

		fc_compare_bg = new ImageView(context);
		RelativeLayout.LayoutParams fc_compare_bg_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fc_compare_bg_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(498), GameActivity.gameActivity
				.getStandardPixel_Y(287), 0, 0);
		fc_compare_bg.setLayoutParams(fc_compare_bg_layoutParams);
		fc_compare_bg.setId(12);
		fc_compare_bg.setOnTouchListener(this);
		fc_compare_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"backpack_brushes.png", 1,
				167, 30));
		addView(fc_compare_bg);
		fc_compare_bg.setVisibility(4);

		fc_compare = new ImageView(context);
		RelativeLayout.LayoutParams fc_compare_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fc_compare_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(556), GameActivity.gameActivity
				.getStandardPixel_Y(290), 0, 0);
		fc_compare.setLayoutParams(fc_compare_layoutParams);
		fc_compare.setId(13);
		fc_compare.setOnTouchListener(this);
		fc_compare.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"chat_qiecuo.png", 1, 41,
				20));
		addView(fc_compare);

		// The close button is added last, so it is drawn over any child it overlaps. It is the
		// only child whose release removes the popup in every case.
		fc_close = new ImageView(context);
		RelativeLayout.LayoutParams fc_close_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fc_close_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(645), GameActivity.gameActivity
				.getStandardPixel_Y(80), 0, 0);
		fc_close.setLayoutParams(fc_close_layoutParams);
		fc_close.setId(14);
		fc_close.setOnTouchListener(this);
		fc_close.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"btn_closeup.png", 1, 53, 52));
		addView(fc_close);

	}

	/*
	 * "好友与聊天"对话框上的按钮和图标的点击监听事件
	 */
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Only ACTION_DOWN and ACTION_UP return true. Consuming ACTION_DOWN makes the view the
		// target of the rest of the gesture, so its ACTION_UP reaches this listener.
		boolean retvalue = true;
		// A new Parameter is made on every event, but only the sell, add-friend and view-player
		// cases fill and send it.
		Parameter parameter = new Parameter();
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The inner switch is empty, so a press only claims the gesture. All work waits for
			// the release.
			switch (view.getId()) {
			}
			break;
		case MotionEvent.ACTION_UP:
			// Every ACTION_UP first removes any view with id 101 found under uiView, even
			// when the touched view matches no case below. If nothing with that id is found, null
			// is passed to removeView.
			ChatGoodsInformationView chatGoodsInformationView = (ChatGoodsInformationView) GameActivity.gameActivity.uiView
					.findViewById(101);
			GameActivity.gameActivity.uiView
					.removeView(chatGoodsInformationView);
			switch (view.getId()) {
			// Each labelled case first shows its own highlight and hides the other four, so at
			// most one row looks selected after any release. For a message "u7@hi", split("@")[0]
			// gives "u7", which is compared with UserData.userId. If there is no '@', the whole
			// string is compared.
			case 5: // 选中“私聊”按钮
				fc_privatetalk_bg.setVisibility(0);
				fc_sellgoods_bg.setVisibility(4);
				fc_addfriend_bg.setVisibility(4);
				fc_checkrole_bg.setVisibility(4);
				fc_compare_bg.setVisibility(4);
				if (talkcontentstr.split("@")[0].equals(UserData.userId)) {
					ConfirmDialogView.showMessage("不能与自己私聊！", null, 0);
				} else {
					// Closes this popup and the view with id 100 before dismissUIView(true), so
					// neither view stays under uiView when the next screen action runs.
					FriendAndTalkDialogView friendAndTalkDialogView = (FriendAndTalkDialogView) findViewById(102);
					GameActivity.gameActivity.uiView
							.removeView(friendAndTalkDialogView);
					TalkView talkview = (TalkView) GameActivity.gameActivity.uiView
							.findViewById(100);
					GameActivity.gameActivity.uiView.removeView(talkview);
					GameActivity.gameActivity.uiView.dismissUIView(true);
					// Unlike the view-player and sell cases, the full message string is passed
					// here, not only its first field. It is the middle element of the
					// three-element array set on gameFrame before action 13 is started.
					GameActivity.gameActivity.uiView.gameFrame.parameter = new String[] {
							"1", talkcontentstr, "talkview" };
					GameActivity.gameActivity.uiView.gameFrame.actionThread
							.doActionFromApplayout(13);
				}
				break;
			// Unlike the private-chat case, this case does not remove the popup itself. It calls
			// dismissUIView(false), posts message 14 to gameHandler, and then sends the request
			// carrying the first field of the message.
			case 7: // 选中“摆摊砸卖物品”按钮
				fc_privatetalk_bg.setVisibility(4);
				fc_sellgoods_bg.setVisibility(0);
				fc_addfriend_bg.setVisibility(4);
				fc_checkrole_bg.setVisibility(4);
				fc_compare_bg.setVisibility(4);
				GameActivity.gameActivity.uiView.dismissUIView(false);
				parameter.setPara1(talkcontentstr.split("@")[0]);
				GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
						"BackpackSellAction", "sellGoodsInformation", parameter));
				break;
			// There is no check against UserData.userId here. The whole message string, including
			// everything after the '@', goes in para1 of the talkAddFriend request.
			case 9: // 选中“加为好友”按钮
				fc_privatetalk_bg.setVisibility(4);
				fc_sellgoods_bg.setVisibility(4);
				fc_addfriend_bg.setVisibility(0);
				fc_checkrole_bg.setVisibility(4);
				fc_compare_bg.setVisibility(4);
				parameter.setPara1(talkcontentstr);
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
						"UserAction", "talkAddFriend", parameter));
				break;
			// Sends only the part before the first '@' as para1 of the TalkCheckrole request, and
			// leaves this popup on screen.
			case 11: // 选中“查看此人”按钮
				fc_privatetalk_bg.setVisibility(4);
				fc_sellgoods_bg.setVisibility(4);
				fc_addfriend_bg.setVisibility(4);
				fc_checkrole_bg.setVisibility(0);
				fc_compare_bg.setVisibility(4);
				parameter.setPara1(talkcontentstr.split("@")[0]);
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
						"UserAction", "TalkCheckrole", parameter));
				break;
			// The same self check as in the private-chat case guards this action. Otherwise a new
			// TalkCompareDialogView is built from the full message string and added to uiView, on
			// top of this popup, which stays open.
			case 13: // 选中“切磋”按钮
				fc_privatetalk_bg.setVisibility(4);
				fc_sellgoods_bg.setVisibility(4);
				fc_addfriend_bg.setVisibility(4);
				fc_checkrole_bg.setVisibility(4);
				fc_compare_bg.setVisibility(0);
				if (talkcontentstr.split("@")[0].equals(UserData.userId)) {
					ConfirmDialogView.showMessage("不能与自己切磋！", null, 0);
				} else {
					TalkCompareDialogView talkCompareDialogView = new TalkCompareDialogView(
							GameActivity.gameActivity, talkcontentstr);
					GameActivity.gameActivity.uiView
							.addView(talkCompareDialogView);
				}
				break;
			// findViewById(102) returns this popup, so removing it detaches the popup and all of
			// its children from uiView.
			case 14: // 关闭“好友与聊天”对话框
				FriendAndTalkDialogView friendAndTalkDialogView = (FriendAndTalkDialogView) findViewById(102);
				GameActivity.gameActivity.uiView
						.removeView(friendAndTalkDialogView);
				break;
			default:
			}
			break;
		// Moves and cancels return false. Because ACTION_DOWN was already consumed, the gesture's
		// later events, including ACTION_UP, still reach this listener.
		default:
			retvalue = false;
			break;
		}
		return retvalue;
	}

	/**
	 * All children are created in initFriendAndTalkDialogView. onTouch uses only the five
	 * highlight backgrounds, changing their visibility. The other fields just keep references to
	 * the pieces.
	 */
	private ImageView tcr_bg, // 背景
			tcr_bg_x,
			tcr_bg_y,
			tcr_bg_z, tcr_bg_zx, tcr_bg_yx, tcr_bg_zs, tcr_bg_ys,

			fc_addfriend_bg, fc_addfriend, fc_checkrole_bg, fc_checkrole,
			fc_compare_bg, fc_compare, fc_sellgoods_bg, fc_sellgoods,
			fc_privatetalk_bg, fc_privatetalk, fc_menu_bg, fc_menu, fc_close;

	/**
	 * The first '@'-separated field is compared with UserData.userId and sent in the sell and
	 * view-player requests. The whole string goes to private chat, add friend and spar.
	 */
	private String talkcontentstr = ""; // 聊天消息中含有的字符串

}
