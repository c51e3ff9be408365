/*
 * Draws a loading screen: a full-screen background, then the empty bar, then the left part of the
 * filled bar, sized by process as a percentage. When process reaches 100 and toViewId is positive,
 * the game frame is asked to switch to that view. The constructor loads the bitmaps, and destroyed
 * releases them, so onDraw must not run after destroyed.
 */
package com.quavora.surfaceview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.quavora.journey.GameActivity;
import com.quavora.util.BitmapDecoder;
import com.quavora.util.UserData;

/**
 * 进度条
 **/
public class ProgressView {
	public int process = 1;
	/**
	 * It is static, so it is shared by all instances. At 0 or below, reaching 100 does not switch
	 * views.
	 */
	public static int toViewId;
	Bitmap progressBitmapBright, progressBitmapDark, progressBackGround;
	int startX = 0, startY = 423;

	private Rect srcRect = new Rect();
	private RectF destRect = new RectF();

	public ProgressView(Context context, Resources resources) {
		initBitmap();
	}

	public void initBitmap() {
		// Positions are converted to screen pixels in place, so initBitmap must run only once per
		// instance.
		startX = GameActivity.gameActivity.getStandardPixel_X(startX);
		startY = GameActivity.gameActivity.getStandardPixel_Y(startY);
		progressBackGround = BitmapDecoder.getBitmapOfReduce("progress_bg.png",
				800, 480);
		progressBitmapBright = BitmapDecoder.getBitmapOfReduce(
				"progress_full.png", 800, 46);
		progressBitmapDark = BitmapDecoder.getBitmapOfReduce(
				"progress_empty.png", 800, 46);

	}

	public void onDraw(Canvas canvas, Paint paint) {
		if (process > 100) {
			process = 100;
		}
		drawBitmap(canvas, progressBackGround, 0, 0, paint);
		// The filled width is the bitmap width times process/100. With an 800 px bitmap at 40 it
		// is 320.
		int currentX = Float.valueOf(progressBitmapBright.getWidth()
				* (process / 100f)).intValue();
		if (currentX > progressBitmapBright.getWidth()) {
			currentX = progressBitmapBright.getWidth();
		}
		drawBitmap(canvas, progressBitmapDark, startX, startY, paint);// 底部未完成
																		// 的进度

		drawBitmap(
				canvas,
				Bitmap.createBitmap(progressBitmapBright, 0, 0, currentX,
						progressBitmapBright.getHeight()), startX, startY, null);// 上边完成
																					// 的进度
		if (process >= 100) {
			// updateDrawModel is called on every frame drawn while process stays at 100 or more.
			if (toViewId > 0) {
				GameActivity.gameActivity.uiView.gameFrame
						.updateDrawModel(toViewId);
			}
		}
	}

	public void destroyed() {
		progressBackGround.recycle();
		progressBackGround = null;
		progressBitmapBright.recycle();
		progressBitmapBright = null;
		progressBitmapDark.recycle();
		progressBitmapDark = null;
	}

	/**
	 * 画位图
	 * 
	 * @param canvas
	 *            画布
	 * @param bitmap
	 *            图片
	 * @param x
	 *            X坐标
	 * @param y
	 *            Y坐标
	 * @param paint
	 *            画笔
	 */
	public void drawBitmap(Canvas canvas, Bitmap bitmap, float x, float y,
			Paint paint) {
		srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
		destRect.set(x, y, x + getScaleXY(bitmap.getWidth(), true), y
				+ getScaleXY(bitmap.getHeight(), false));
		canvas.drawBitmap(bitmap, srcRect, destRect, paint);
	}

	/**
	 * 根据宽度高度计算比例
	 * 
	 * @param value
	 *            原值
	 * @param isX
	 *            是否为X轴
	 * @return 比例值
	 */
	public int getScaleXY(double value, boolean isX) {
		// Sizes are scaled by the screen coefficients and rounded up: a coefficient of 1.5 turns a
		// 46 px height into 69.
		return isX ? (int) Math.ceil(UserData.x_Coefficient * value) : (int) Math
				.ceil(UserData.y_Coefficient * value);
	}

}
