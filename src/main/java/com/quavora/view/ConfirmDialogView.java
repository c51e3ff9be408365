/*
 * A modal notice that shows one text and a single confirm button drawn from bitmap assets.
 * showMessage packs the text, an operate string and an operaeWhen code into a Bundle and posts it
 * to gameHandler as message 5. The same Bundle then drives the dialog's behaviour. With -1 and
 * "closeUI", show first closes the current game UI. On dismiss, 1 with "exit" ends the process, 1
 * with "updateLogin" clears the login flag, and 0 shows the UI view again.
 */
package com.quavora.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavora.journey.GameActivity;
import com.quavora.journey.dl.R;
import com.quavora.ui.UILayout;
import com.quavora.util.BitmapDecoder;
import com.quavora.util.MessageSend;
import com.quavora.util.UserData;

/**
 * 类描述：提示弹出框
 * 功能： 
 * 			显示消息
 */
public class ConfirmDialogView extends Dialog implements OnTouchListener {

	private ImageView dialog_true_bg;  	    // 背景 
	private ImageView dialog_true;  	    // 确定
	private TextView dialog_text;        	// 显示文字
	ConfirmDialog confirmDialog = null;
	private Bundle bundle ;             	// 传递过来的数据

	public ConfirmDialogView(Context ctx, Bundle bundle) {
		super(ctx,R.style.dialog);
		this.bundle = bundle ;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// ConfirmDialog must be built first, because its constructor assigns dialog_true and
		// dialog_true_bg; setting the listeners earlier would hit null fields.
		confirmDialog = new ConfirmDialog(ctx,bundle);
		setContentView(confirmDialog) ;
		this.dialog_true.setOnTouchListener(this);
		this.dialog_true_bg.setOnTouchListener(this);
		this.setCancelable(false);
	}

	/**
	 * 类描述： 该类功能： 显示弹出框
	 * 
	 */
	class ConfirmDialog extends RelativeLayout {

		public ConfirmDialog(Context cxt,Bundle bundle) {
			super(cxt);
			this.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_bj_Delete.png", 0, 324, 250));
			dialog_true = new ImageView(cxt);
			LayoutParams dialog_true_layoutParams = new LayoutParams(GameActivity.gameActivity.getStandardPixel_X(94),
					GameActivity.gameActivity.getStandardPixel_Y(39));
			dialog_true_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(117), GameActivity.gameActivity.getStandardPixel_Y(167), 0, 0);
			dialog_true.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_Press.png", 0, 94, 39));
			dialog_true.setLayoutParams(dialog_true_layoutParams);
			// Ids 1 and 2 are the values onTouch switches on, so both must change together.
			dialog_true.setId(1);
			addView(dialog_true);

			dialog_true_bg = new ImageView(cxt);
			LayoutParams dialog_true_bg_layoutParams = new LayoutParams(GameActivity.gameActivity.getStandardPixel_X(40),
					GameActivity.gameActivity.getStandardPixel_Y(21));
			// The label at (143,174), 40x21, ends at (183,195), which lies inside the button's box
			// from (117,167) to (211,206), so it sits on the button.
			dialog_true_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(143), GameActivity.gameActivity.getStandardPixel_Y(174), 0, 0);
			dialog_true_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_words15.png", 0, 40, 21));
			dialog_true_bg.setLayoutParams(dialog_true_bg_layoutParams);
			dialog_true_bg.setId(2);
			addView(dialog_true_bg);

			dialog_text = new TextView(cxt);
			LayoutParams dialog_text_layoutParams = new LayoutParams(GameActivity.gameActivity.getStandardPixel_X(220), GameActivity.gameActivity.getStandardPixel_Y(100));
			dialog_text_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(50), GameActivity.gameActivity.getStandardPixel_Y(60), 0, 0);
			dialog_text.setTextSize(11);
			dialog_text.setTextColor(Color.WHITE);
			dialog_text.setLayoutParams(dialog_text_layoutParams);
			dialog_text.setText(bundle.getString("message"));
			dialog_text.setGravity(Gravity.CENTER);
			dialog_text.setId(3);
			addView(dialog_text);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean status = true;// 状态
		// Returning true on ACTION_DOWN keeps the gesture on this view so that ACTION_UP arrives;
		// other actions return false.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			switch (v.getId()) {
			case 1:// 确定 设置关闭
				dismiss();
				break;
			case 2:// 知道了
				dismiss();
				break;
			default:
				break;
			}
			break;
		default:
			status = false;
			break;
		}
		return status;
	}
	
	@Override
	public void show() {
		// Bundle.getInt gives 0 for a missing key, so only an explicit -1 together with "closeUI"
		// closes the current UI before showing.
		if(this.bundle.getInt("operaeWhen") == -1 && this.bundle.getString("operate").equals("closeUI")) {
			GameActivity.gameActivity.uiView.doShowUIView();
			GameActivity.gameActivity.uiView.gameFrame.closeUI();
		}
		super.show();
	}

	@Override
	public void dismiss() {
		// The dialog closes first, and then the follow-up chosen by operaeWhen runs.
		super.dismiss();
		if(this.bundle.getInt("operaeWhen") == 1) {
			if(this.bundle.getString("operate").equals("exit")) {
				
				// Before exiting, messaging is closed, user data editing is turned off and any
				// wake lock is released.
				MessageSend.close();
				UserData.isEditable = false;
				
				// 获取锁 屏还音乐部分的调用
				if(GameActivity.gameActivity.wakeLock != null) {
					GameActivity.gameActivity.wakeLock.release();
				}
				// 正常退出
				System.exit(0);
			}else if(this.bundle.getString("operate").equals("updateLogin")) {
				MainView.iflogin = false;
			}
			
		}else if(this.bundle.getInt("operaeWhen") == 0){
			// With code 0, the UI view is shown again only when no city UI is open.
			if(GameActivity.gameActivity.uiView != null) {
				UILayout ui = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
				if(ui == null) {
					GameActivity.gameActivity.uiView.doShowUIView();
				}
			}
		}
	}
	
	/**
	 * Builds no dialog itself: it stores the three values under the keys read by the constructor,
	 * show and dismiss, then posts them as message 5.
	 */
	public static void showMessage(String text,String operate,int operaeWhen) {
		Bundle bundle = new Bundle();
		bundle.putString("message", text);
		bundle.putString("operate", operate);
		bundle.putInt("operaeWhen", operaeWhen);
		Message message = new Message();
		message.what = 5;
		message.setData(bundle);
		GameActivity.gameActivity.gameHandler.sendMessage(message);
	}
}
