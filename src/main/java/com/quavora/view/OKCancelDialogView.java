/*
 * Modal two-button confirmation overlay that sends a stored message only when the user confirms.
 * showMessage posts message 6 with the keys content and sendText. The view built from that Bundle
 * shows content and keeps sendText. On release of confirm, it removes itself from uiView, sends
 * sendText through MessageSend and calls doShowUIView. Cancel does the same but skips the send.
 */
package com.quavora.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavora.journey.GameActivity;
import com.quavora.util.BitmapDecoder;
import com.quavora.util.MessageSend;

/**
 * 二次确认的弹出框
 */
public class OKCancelDialogView extends RelativeLayout implements View.OnTouchListener{
	/**
	 * tcb_Layout holds the background and text, while the four button images are added straight to
	 * this view.
	 */
	private RelativeLayout tcb_Layout;
	private ImageView tcb_bg, tcb_confirm, tcb_confirm_bg,
			tcb_cancel, tcb_cancel_bg;
	private TextView contentText;
	/**
	 * Both strings are replaced in the constructor by Bundle.getString, which gives null for a
	 * missing key.
	 */
	private String content = "";
	private String sendText = "";

	public OKCancelDialogView(Context context, Bundle bundle) {
		super(context);
		content = bundle.getString("content");
		sendText = bundle.getString("sendText");
		initTalkConfirmBuyDialogView(context);
		// Id 107 is what onTouch passes to findViewById. A view matches its own id, so the lookup
		// returns this dialog itself.
		setId(107);
	}

	public void initTalkConfirmBuyDialogView(Context context) {
		tcb_Layout = new RelativeLayout(context);
		RelativeLayout.LayoutParams tcb_Layout_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The right margin is scaled like the left and top ones.
		tcb_Layout_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(236), GameActivity.gameActivity
				.getStandardPixel_Y(136), GameActivity.gameActivity
				.getStandardPixel_X(570), 0);
		tcb_Layout.setLayoutParams(tcb_Layout_layoutParams);

		RelativeLayout.LayoutParams tcb_bg_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcb_bg_layoutParams.setMargins(0, 0, 0, 0);
		tcb_bg = new ImageView(context);
		tcb_bg.setLayoutParams(tcb_bg_layoutParams);
		// Ids 1 to 6 are scoped to this dialog's children; onTouch checks only 3 to 6.
		tcb_bg.setId(1);
		tcb_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"backpack_bj_Delete.png", 1, 324, 213));
		tcb_Layout.addView(tcb_bg);

		contentText = new TextView(context);
		RelativeLayout.LayoutParams dialog_text_layoutParams = new RelativeLayout.LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(230),
				GameActivity.gameActivity.getStandardPixel_Y(70));
		dialog_text_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(50), GameActivity.gameActivity
				.getStandardPixel_Y(65), 0, 0);
		contentText.setTextSize(11);
		contentText.setTextColor(Color.WHITE);
		contentText.setLayoutParams(dialog_text_layoutParams);
		contentText.setText(content);
		contentText.setGravity(Gravity.CENTER);
		contentText.setId(2);
		tcb_Layout.addView(contentText);
		
		// tcb_Layout is added before the buttons, so the buttons are drawn on top of the
		// background.
		addView(tcb_Layout);

		tcb_confirm_bg = new ImageView(context);
		RelativeLayout.LayoutParams tcb_confirm_bg_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcb_confirm_bg_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(282), GameActivity.gameActivity
				.getStandardPixel_Y(286), 0, 0);
		tcb_confirm_bg.setLayoutParams(tcb_confirm_bg_layoutParams);
		// Each button has a background image (3 or 5) and a word image (4 or 6) with the same
		// handler, so a tap on either part acts the same.
		tcb_confirm_bg.setId(3);
		tcb_confirm_bg.setOnTouchListener(this);
		tcb_confirm_bg.setBackgroundDrawable(BitmapDecoder
				.getBitmapDrawable("backpack_Press.png", 1, 83, 29));
		addView(tcb_confirm_bg);

		tcb_confirm = new ImageView(context);
		RelativeLayout.LayoutParams tcb_confirm_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcb_confirm_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(303), GameActivity.gameActivity
				.getStandardPixel_Y(290), 0, 0);
		tcb_confirm.setLayoutParams(tcb_confirm_layoutParams);
		tcb_confirm.setId(4);
		tcb_confirm.setOnTouchListener(this);
		tcb_confirm.setBackgroundDrawable(BitmapDecoder
				.getBitmapDrawable("backpack_words15.png", 1, 40, 21));
		addView(tcb_confirm);

		tcb_cancel_bg = new ImageView(context);
		RelativeLayout.LayoutParams tcb_cancel_bg_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcb_cancel_bg_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(433), GameActivity.gameActivity
				.getStandardPixel_Y(286), 0, 0);
		tcb_cancel_bg.setLayoutParams(tcb_cancel_bg_layoutParams);
		tcb_cancel_bg.setId(5);
		tcb_cancel_bg.setOnTouchListener(this);
		tcb_cancel_bg.setBackgroundDrawable(BitmapDecoder
				.getBitmapDrawable("backpack_Press.png", 1, 83, 29));
		addView(tcb_cancel_bg);

		tcb_cancel = new ImageView(context);
		RelativeLayout.LayoutParams tcb_cancel_layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcb_cancel_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(454), GameActivity.gameActivity
				.getStandardPixel_Y(292), 0, 0);
		tcb_cancel.setLayoutParams(tcb_cancel_layoutParams);
		tcb_cancel.setId(6);
		tcb_cancel.setOnTouchListener(this);
		tcb_cancel.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"backpack_words16.png", 1, 39, 18));
		addView(tcb_cancel);					//--words16--取消
	}				

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The ACTION_DOWN cases do nothing; returning true is still needed so ACTION_UP
			// reaches this listener.
			switch (v.getId()) {
			case 3:// 确定
				break;
			case 4:// 确定
				break;
			case 5:// 取消
				break;
			case 6:// 取消
				break;
			}
			return true;
		case MotionEvent.ACTION_UP:
			switch (v.getId()) {
			case 3:// 确定
				// The dialog is removed before the message is sent and the UI is refreshed, so it
				// cannot be confirmed twice by a second release.
				OKCancelDialogView secondConfirmDialogView = (OKCancelDialogView) findViewById(107);
				GameActivity.gameActivity.uiView.removeView(secondConfirmDialogView);
				// sendText is passed as-is, so it must already be a complete message string when
				// showMessage is called.
				MessageSend.sendMessage(sendText);
				GameActivity.gameActivity.uiView.doShowUIView();
				break;
			case 4:// 确定
				secondConfirmDialogView = (OKCancelDialogView) findViewById(107);
				GameActivity.gameActivity.uiView.removeView(secondConfirmDialogView);
				MessageSend.sendMessage(sendText);
				GameActivity.gameActivity.uiView.doShowUIView();
				break;
			// Cancel takes the same removal and refresh path as confirm but never sends sendText.
			case 5:// 取消
				secondConfirmDialogView = (OKCancelDialogView) findViewById(107);
				GameActivity.gameActivity.uiView.removeView(secondConfirmDialogView);
				GameActivity.gameActivity.uiView.doShowUIView();
				break;
			case 6:// 取消
				secondConfirmDialogView = (OKCancelDialogView) findViewById(107);
				GameActivity.gameActivity.uiView.removeView(secondConfirmDialogView);
				GameActivity.gameActivity.uiView.doShowUIView();
				break;
			}
			return true;
		}
		// Actions other than down and up, such as move, return false and are not consumed.
		return false;
	}
	
	/**
	 * 显示确认弹出框
	 * @param content 显示内容
	 * @param sendText 发送的内容
	 */
	public static void showMessage(String content, String sendText) {
		Bundle bundle = new Bundle();
		bundle.putString("content", content);
		bundle.putString("sendText", sendText);
		Message message = new Message();
		// Message 6 with these two keys is what the handler must read to build this dialog with
		// the Bundle constructor.
		message.what = 6;
		message.setData(bundle);
		GameActivity.gameActivity.gameHandler.sendMessage(message);
	}

}
