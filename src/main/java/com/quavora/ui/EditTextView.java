/*
 * Builds a modal text-input panel: nine bitmap pieces drawn as a framed box, an EditText, and
 * submit and cancel buttons, each placed through GameActivity's pixel scaling. Touches on the
 * buttons are routed by view id through onTouch. Submit appends the typed text to the static
 * buffer, and both buttons hide the panel and raise the static isInputFinish flag, which other
 * code can poll. Construction ends with dismissUIView, which clears that flag and passes
 * isShowUIView to the activity's uiView.
 */
package com.quavora.ui;

import android.content.Context;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.quavora.journey.GameActivity;
import com.quavora.util.BitmapDecoder;

public class EditTextView extends RelativeLayout implements android.view.View.OnTouchListener{
	/**
	 * Static, so it is shared by every instance and grows with each submit; nothing in this class
	 * ever clears it.
	 */
	public static StringBuffer text = new StringBuffer("");//输入框里面的内容
	/**
	 * Set to true by showUIView after submit or cancel, and to false by dismissUIView; one flag
	 * serves all instances.
	 */
	public static boolean isInputFinish = false;//判断输入是否完成
	/**
	 * Field initializers run before the constructor body, so this is already true when
	 * initWidget's closing dismissUIView call reads it.
	 */
	public boolean isShowUIView = true;
	public EditText editText;//文本输入框
	private Button complete;//完成
	private Button cancel;//取消
	/**
	 * Timeout in milliseconds for the wait on lock in onTouch.
	 */
	private final int LOCKTIME = 50;
	private byte[] lock;// 用于线程同步,挂起
	public EditTextView(Context context){
		super(context);
		this.initWidget(context, null);
		lock = new byte[0];
	}
	public EditTextView(Context context,TextWatcher textWatcher){
		super(context);
		this.initWidget(context, textWatcher);
		lock = new byte[0];
	}

	/**
	 * 初始化输入组件.
	 * @param context
	 * @param textWatcher
	 */
	public void initWidget(Context context,TextWatcher textWatcher){
		// The background and eight edge pieces line up exactly: top edge 211+6=217, 217+368=585,
		// and 585+6=591, which equals the background's 211+380.
		initImageView("gang_bg9_fu1.png", 0, 211, 80, 380, 220, 0, context);
		initImageView("gang_jiao9lu_fu1.png", 0, 211, 80, 6,11, 0, context);
		initImageView("gang_border9u_fu1.png", 0, 217, 80, 368, 11, 0, context);
		initImageView("gang_jiao9ru_fu1.png", 0, 585, 80, 6, 11, 0, context);
		initImageView("gang_border9l_fu1.png", 0, 211, 86, 2, 207, 0, context);
		initImageView("gang_border9r_fu1.png", 0, 589, 86, 2, 207, 0, context);
		initImageView("gang_jiao9ld_fu1.png", 0, 211, 293, 6, 11, 0, context);
		initImageView("gang_jiao9rd_fu1.png", 0, 585, 293, 6, 11, 0, context);
		initImageView("gang_border9d_fu1.png", 0, 217, 293, 368, 11, 0, context);
		editText = new EditText(context);
		// Ids 1, 2 and 3 are the values onTouch switches on; the frame pieces keep the default id
		// because initImageView skips id 0.
		editText.setId(1);
		RelativeLayout.LayoutParams editText_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(300),GameActivity.gameActivity.getStandardPixel_Y(70));
		editText_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(250), GameActivity.gameActivity.getStandardPixel_Y(120), 0, 0);
		editText.setLayoutParams(editText_layoutParams);
		if(textWatcher != null){
			editText.addTextChangedListener(textWatcher);
		}
		this.addView(editText);
		this.complete = new Button(context);
		RelativeLayout.LayoutParams complete_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(100),GameActivity.gameActivity.getStandardPixel_Y(60));
		complete_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(256), GameActivity.gameActivity.getStandardPixel_Y(224), 0, 0);
		complete.setLayoutParams(complete_layoutParams);
		complete.setId(2);
		complete.setText("提交");
		complete.setOnTouchListener(this);
		this.addView(complete);

		cancel = new Button(context);
		RelativeLayout.LayoutParams cancel_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(100),GameActivity.gameActivity.getStandardPixel_Y(60));
		cancel_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(441), GameActivity.gameActivity.getStandardPixel_Y(224), 0, 0);
		cancel.setLayoutParams(cancel_layoutParams);
		cancel.setId(3);
		cancel.setText("取消");
		cancel.setOnTouchListener(this);
		this.addView(cancel);

		// The panel is fully built before this call, which resets isInputFinish and hands
		// isShowUIView to the activity's uiView.
		this.dismissUIView();
	}
	/**
	 * 创建图片控件.
	 * @param bitMapname 图片名称
	 * @param id 控件ID
	 * @param x 起始X位置
	 * @param y 起始Y位置
	 * @param width 宽度
	 * @param height 高度
	 * @param visibility 是否可见
	 * @param context 
	 */
	public void initImageView(String bitMapname,int id,int x,int y,int width,int height,int visibility,Context context){
		android.widget.ImageView imageView = new android.widget.ImageView(context);
		// WRAP_CONTENT lets the drawable set the on-screen size; only the position is scaled,
		// while width and height go to the decoder unscaled.
		LayoutParams imageView_layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageView_layoutParams.setMargins(
				GameActivity.gameActivity.getStandardPixel_X(x),
				GameActivity.gameActivity.getStandardPixel_Y(y), 0, 0);
		imageView.setLayoutParams(imageView_layoutParams);
		// An id of 0 means the view keeps the default id, so its touches fall into onTouch's
		// default branch.
		if(id != 0){
			imageView.setId(id);
		}
		imageView.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				bitMapname, 1, width, height));
		imageView.setOnTouchListener(this);
		// The value is an Android View visibility constant, and every call here passes 0, which is
		// VISIBLE.
		imageView.setVisibility(visibility);
		this.addView(imageView);
	}
	@Override
	public boolean onTouch(android.view.View v, MotionEvent event) {
		switch (event.getAction()) {
		// A touch listener receives the release even if the finger has slid off the button, so
		// submit or cancel fires on any release.
		case MotionEvent.ACTION_UP :
			switch (v.getId()) {
			case 2:
				//提交开关
				text.append(editText.getText().toString());
				this.setVisibility(android.view.View.GONE);
				showUIView();
				break;
			// Cancel raises the same flag as submit but leaves the buffer unchanged, so
			// isInputFinish alone cannot tell the two apart.
			case 3:
				this.setVisibility(android.view.View.GONE);
				showUIView();
				break;
			default:
				
				break;
			}
			break;
		default:
			// lock is private and nothing in the class notifies it, so each non-release event
			// blocks this thread for the full 50 ms unless interrupted.
			synchronized (lock) {
				try {
					lock.wait(LOCKTIME);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			break;
		}
		// Returning false leaves the event unconsumed, so the button's own touch handling still
		// runs.
		return false;
	}
	/**
	 * Only raises the shared isInputFinish flag; it changes no view itself.
	 */
	public void showUIView() {
		EditTextView.isInputFinish = true;
	}
	public void dismissUIView() {
		EditTextView.isInputFinish = false;
		GameActivity.gameActivity.uiView.dismissUIView(this.isShowUIView);
	}
}
