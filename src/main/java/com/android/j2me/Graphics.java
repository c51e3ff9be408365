/*
 * Implements MIDP-style drawing calls on an Android Canvas, routing each one through a single
 * shared Paint whose style, colour, alpha, stroke width and font settings carry over from call to
 * call. Outline methods switch the Paint to STROKE and fill methods switch it to FILL before
 * drawing, so the style left behind depends on the last shape drawn. The clip bounds are cached
 * after each clip change, and the getClip methods answer from that cache. drawImage and drawRegion
 * pass their bitmaps through drawBitmap, which scales them by the two coefficients, and the
 * image's alpha is applied to the Paint only for that one draw.
 */
package com.android.j2me;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

public class Graphics {
	public static final int	BASELINE = 64;
	public static final int	BOTTOM   = 32;
	public static final int TOP = 16;
	public static final int	LEFT =  4;
	public static final int	RIGHT = 8;
	public static final int	HCENTER = 1;
	public static final int	VCENTER = 2;
	
	public static final int DOTTED = 1;
	public static final int SOLID = 0;
	/**
	 * Horizontal scale factor for image drawing; 1 leaves widths unchanged.
	 */
	public float x_Coefficient = 1f;
	public float y_Coefficient = 1f;
	
	Rect clipRect = new Rect();
	Paint paint = null;
	Canvas canvas = null;
	
	/**
	 * xCoefficient and yCoefficient only affect the drawBitmap methods.
	 */
	public Graphics(Canvas canvas,int x,int y, int w, int h,float xCoefficient,float yCoefficient) {
		this.canvas = canvas;
		this.x_Coefficient = xCoefficient;
		this.y_Coefficient = yCoefficient;
		paint = new Paint();
		Rect r = getRect(x,y,w,h);
		// The requested area is intersected with the canvas's existing clip before being saved, so
		// clipRect holds the resulting bounds rather than the raw x, y, w, h.
		canvas.clipRect(r);
		this.canvas.save(Canvas.CLIP_SAVE_FLAG);
		clipRect = canvas.getClipBounds(); 
	}
	/**
	 * Uses the caller's Paint instead of a new one, so colour and font changes made here also
	 * reach that Paint's other users.
	 */
	public Graphics(Canvas canvas,Paint paint) {
		this.canvas = canvas;
		this.paint = paint;
		
		canvas.clipRect(0, 0, canvas.getWidth(), canvas.getHeight());
		clipRect = canvas.getClipBounds(); 
	}
	
	/**
	 * Converts MIDP position and size into Android edges: x 10, y 20, w 30, h 40 give left 10, top
	 * 20, right 40, bottom 60.
	 */
	private Rect getRect(int x,int y, int w, int h){
		Rect r = new Rect();
		r.left = x;
		r.top = y;
		r.right = x + w;
		r.bottom = y + h;
		return r;
	}
	
	public void clipRect(int x, int y, int width, int height){
		// Intersects with the current clip, so repeated calls can only shrink it; setClip is the
		// way to widen it again.
		canvas.clipRect(x, y, x + width, y + height);
		clipRect = canvas.getClipBounds();
	}

	public void copyArea(int x_src, int y_src,int width, int height, int x_dest,int y_dest, int anchor) {
		
	}

	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		paint.setStyle(Paint.Style.STROKE);
		Rect rect = getRect(x, y, width, height);
		RectF oval = new RectF(rect);
		
		// useCenter false draws only the arc, without lines to the centre. Android measures angles
		// clockwise from three o'clock.
		canvas.drawArc(oval, startAngle, arcAngle, false, paint);
	}
	
	public void drawChar(char character, int x, int y, int anchor) {
		char[] chArr = new char[1];
		chArr[0] = character;
		canvas.drawText(new String(chArr), x, y, paint);
	}

	public void drawChars(char[] data, int offset, int length, int x,
			int y, int anchor) {
		canvas.drawText(data, offset, length, x, y, paint);
	}

	public void drawImage(Image img,int x,int y,int anchor) {
		
		
		// The Paint is shared, so its alpha is saved and restored around the draw; without the
		// restore, later shapes would inherit the image's alpha.
		int alpha = paint.getAlpha();
		paint.setAlpha(img.getAlpha());
		
		drawBitmap(img.getImg(), x, y, paint);
		
		paint.setAlpha(alpha);
	}

	public void drawLine(int x1,int y1, int x2, int y2) {
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	public void drawRect(int x,int y,int width,int height) {
		Rect rect = getRect(x,y,width,height);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(rect, paint);
	}

	/**
	 * Builds the matrix for the given transform
	 * 
	 * @param transform
	 *            the type of transform
	 * @param w
	 * @param h
	 * 
	 * @return
	 */
	public static Matrix getTransformMetrix(int transform, int w, int h) {

		// Case numbers follow the MIDP Sprite transform codes; any other value returns the
		// identity matrix.
		Matrix mMatrix = new Matrix();

		// Create a empty Matrix.

		Matrix temp = new Matrix();// 临时的变换矩阵
		Matrix temp1 = new Matrix();
		// temp flips horizontally about x = 0, mapping x to -x.
		temp.setValues(new float[] { -1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f });

		switch (transform) {
		case 0: // none
			break;
		case 7: // mirror, rotate 90
			mMatrix.postConcat(temp);
			// postRotate keeps the mirror concatenated just before, in this case and in cases 1
			// and 4.
			mMatrix.postRotate(90, w / 2, h / 2);
			break;
		case 1: // mirror, rotate 180
			mMatrix.postConcat(temp);
			mMatrix.postRotate(180, w / 2, h / 2);
			break;
		case 4: // mirror, rotate 270
			mMatrix.postConcat(temp);
			mMatrix.postRotate(270, w / 2, h / 2);
			break;
		case 2: // mirror
			mMatrix.postConcat(temp);
			break;
		case 3: // rotate 180
			// setRotate replaces the whole matrix; pivots use integer halves, so a w of 5 gives a
			// pivot x of 2.
			mMatrix.setRotate(180, w / 2, h / 2);
			break;
		case 6: // rotate 270
			mMatrix.setRotate(270, w / 2, h / 2);
			break;
		case 5: // rotate 90
			mMatrix.setRotate(90, w / 2, h / 2);
			break;
		}
		return mMatrix;
	}

	public void drawRegion(Image src, int x_src, int y_src, int width,int height, int transform, int x_dst, int y_dst,int anchor) {

		// These checks reject source areas that run past the image or have a negative size or
		// origin.
		if (x_src + width > src.getWidth())
			throw new IllegalArgumentException("Area out of Image");
		if (y_src + height > src.getHeight())
			throw new IllegalArgumentException("Area out of Image");
		if (width < 0) 
			throw new IllegalArgumentException("Area out of Image");
		if (height < 0 )
			throw new IllegalArgumentException("Area out of Image");
		if (x_src < 0 )
			throw new IllegalArgumentException("Area out of Image");
		if (y_src < 0)
			throw new IllegalArgumentException("Area out of Image");
		int alpha = paint.getAlpha();
		paint.setAlpha(src.getAlpha());
		Bitmap newBitmap = null;
		Matrix tmp_matrix = new Matrix();
		// mirrored transforms rotate by the negative angle
		switch (transform) {
		case 0: // none
			// With an identity matrix, createBitmap only crops the region.
			newBitmap = Bitmap.createBitmap(src.getImg(), x_src, y_src, width,
					height, tmp_matrix, true);
			break;
		case 7: // mirror, rotate 90
			tmp_matrix.reset();
			// preScale followed by preRotate yields scale times rotation, so each point is rotated
			// first and then mirrored; createBitmap shifts the transformed result back to the
			// origin.
			tmp_matrix.preScale(-1f, 1f);
			tmp_matrix.preRotate(-90f);
			newBitmap = Bitmap.createBitmap(src.getImg(), x_src, y_src, width,
					height, tmp_matrix, true);
			break;
		case 1: // mirror, rotate 180
			tmp_matrix.reset();
			tmp_matrix.preScale(-1f, 1f);
			tmp_matrix.preRotate(-180f);
			newBitmap = Bitmap.createBitmap(src.getImg(), x_src, y_src, width,
					height, tmp_matrix, true);
			break;
		case 4: // mirror, rotate 270
			tmp_matrix.reset();
			tmp_matrix.preScale(-1f, 1f);
			tmp_matrix.preRotate(-270f);
			newBitmap = Bitmap.createBitmap(src.getImg(), x_src, y_src, width,
					height, tmp_matrix, true);
			break;
		case 2: // mirror
			tmp_matrix.reset();
			tmp_matrix.preScale(-1f, 1f);
			newBitmap = Bitmap.createBitmap(src.getImg(), x_src, y_src, width,
					height, tmp_matrix, true);
			break;
		case 3: // rotate 180
			tmp_matrix.reset();
			tmp_matrix.preRotate(180f);
			newBitmap = Bitmap.createBitmap(src.getImg(), x_src, y_src, width,
					height, tmp_matrix, true);
			break;
		case 6: // rotate 270
			tmp_matrix.reset();
			tmp_matrix.preRotate(270f);
			newBitmap = Bitmap.createBitmap(src.getImg(), x_src, y_src, width,
					height, tmp_matrix, true);
			break;
		case 5: // rotate 90
			tmp_matrix.reset();
			// Quarter turns swap the output size, so a 30 by 20 region becomes a 20 by 30 bitmap.
			tmp_matrix.preRotate(90f);
			newBitmap = Bitmap.createBitmap(src.getImg(), x_src, y_src, width,
					height, tmp_matrix, true);
			break;
		}
		
		// The destination is the top-left corner of the transformed bitmap after coefficient
		// scaling; the anchor argument is not read.
		drawBitmap(newBitmap,x_dst,y_dst,paint);
		paint.setAlpha(alpha);

	}

	public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height, boolean processAlpha) {
		
		// Rows start scanlength ints apart in rgbData, beginning at offset; with processAlpha
		// false the alpha bytes are ignored and the pixels draw opaque.
		canvas.drawBitmap(rgbData, offset, scanlength, x, y, width, height, processAlpha, paint);
	}

	public void drawRoundRect(int x,int y,int width,int height,int arcWidth, int arcHeight) {
		Rect rect = getRect(x,y,width,height);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRoundRect(new RectF(rect), arcWidth, arcHeight, paint);
	}

	public void drawString(String str,int x,int y,int anchor) {
		// y is the text baseline and x is placed according to the Paint's alignment from setAlign;
		// the anchor argument is not read.
		canvas.drawText(str, x, y, paint);
	}
	
	public void drawSubstring(String str,int offset,int len,int x,int y,int anchor) {
		// Android takes a start and an end index, so len becomes offset + len.
		canvas.drawText(str, offset, offset + len, x, y, paint);
	}
	
	public void fillArc(int x, int y, int width,int height,int startAngle,int arcAngle) {
		paint.setStyle(Paint.Style.FILL);
		// With useCenter true the arc is closed to the centre, giving a filled pie slice.
		canvas.drawArc(new RectF(getRect(x,y,width,height)), startAngle, arcAngle, true, paint);
	}
	
	public void fillRect(int x,int y,int width,int height) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(new RectF(getRect(x,y,width,height)), paint);
	}
	
	public void fillRoundRect(int x,int y,int width,int height,int arcWidth,int arcHeight) {
		Rect rect = getRect(x,y,width,height);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRoundRect(new RectF(rect), arcWidth, arcHeight, paint);
	}
	
	public void fillTriangle(int x1,int y1,int x2,int y2,int x3,int y3) {
		paint.setStyle(Paint.Style.FILL);
	    // Draws the triangle as a closed path so the FILL style fills its interior.
	    Path path = new Path();
	    path.moveTo(x1, y1);
	    path.lineTo(x2, y2);
	    path.lineTo(x3, y3);
	    path.close();
	    canvas.drawPath(path, paint);
	}
	
	public int getBlueComponent() {
		int color = paint.getColor();
		int blue,tmp;
		// Colours are ARGB, so 0xFF336699 gives blue 0x99, green 0x66 and red 0x33.
		tmp = color & 0x000000ff;
		blue = tmp;
		return blue;
	}
	
	public int getClipHeight() {
		// The clip getters read the cached bounds, which only the constructors, clipRect and
		// setClip refresh; translate does not update them.
		Rect r = clipRect;
		int height = r.height();
		return height;
	}
	
	public int getClipWidth() {
		Rect r = clipRect;
		
		int width = r.width();
		
		return width;
	}
	
	public int getClipX() {
		Rect r = clipRect;
		int x = -1;
		x = r.left;
		return x;
	}
	
	public int getClipY() {
		Rect r = clipRect;
		int y = -1;
		y = r.top;
		return y;
	}
	
	public int getColor() {
		int color = -1;
		color = paint.getColor();
		return color;
	}
	public int getAlpha() {
		return paint.getAlpha();
	}
	/**
	 * 此方法未实现，一直返回 - 1
	 * @param RGB
	 * @return -1
	 */
	public int getDisplayColor(int RGB) {
		return -1;
	}
	
	public Font getFont() {
		// The returned Font shares this Paint, so its size and measurements track later changes
		// made through this Graphics.
		return Font.getFont(paint);
	}
	
	/**
	 * 此方法未实现，一直返回 - 1
	 * @return -1
	 */
	public int getGrayScale() {
		return -1;
	}
	
	public int getGreenComponent() {
		int color = paint.getColor();
		int green,tmp;
		tmp = color & 0x0000ff00;
		green = tmp >> 8;
		return green;
	}
	
	public int getRedComponent() {
		int color = paint.getColor();
		int red,tmp;
		// Masking before the shift drops the alpha byte, so the result stays in 0..255 even for
		// opaque colours.
		tmp = color & 0x00ff0000;
		red = tmp >> 16;
		return red;
	}
	
	public int getStrokeStyle() {
		// Reads back the value stored by setStrokeStyle as the stroke width, truncated.
		return (int)paint.getStrokeWidth();
	}
	
	/**
	 * 未实现，一直返回－1
	 * @return -1
	 */
	public int getTranslateX() {
		return -1;
	}
	/**
	 * 未实现，一直返回－1
	 * @return -1
	 */
	public int getTranslateY() {
		return -1;
	}
	
	public void setClip(int x,int y,int width,int height) {
		// REPLACE discards the previous clip instead of intersecting with it, so this call can
		// enlarge the area again.
		canvas.clipRect(getRect(x,y, width, height), Region.Op.REPLACE);
		clipRect = canvas.getClipBounds();
	}
	
	public void setAlign(int align) {
		// Only these combinations change alignment: LEFT 4, TOP|LEFT 20 and BOTTOM|LEFT 36 give
		// LEFT; HCENTER 1 and TOP|HCENTER 17 give CENTER; RIGHT 8 and TOP|RIGHT 24 give RIGHT. Any
		// other value, such as BASELINE|LEFT 68, leaves the alignment unchanged.
		if(LEFT == align
				||TOP + LEFT == align
				||BOTTOM + LEFT == align) {
			paint.setTextAlign(Paint.Align.LEFT);
		}else if(HCENTER == align
				|| TOP + HCENTER == align) {
			paint.setTextAlign(Paint.Align.CENTER);
		}else if(RIGHT == align
				||TOP + RIGHT == align) {
			paint.setTextAlign(Paint.Align.RIGHT);
		}
		
	}
	
	public void setColor(int RGB) {
		// A plain MIDP 0xRRGGBB colour has no alpha byte and is drawn opaque; any other alpha byte
		// is kept.
		paint.setColor((RGB & 0xFF000000) == 0 ? RGB | 0xFF000000 : RGB);
	}
	public void setAlpha(int a) {
		paint.setAlpha(a);
	}
	public void setColor(int red,int green, int blue) {
		// Always fully opaque, unlike setColor(int), which keeps a non-zero alpha byte of its argument.
		paint.setARGB(0XFF, red, green, blue);
	}
	
	public void setFont(Font font) {
		// setPaintAtt writes the font's settings into this Paint and points the Font at it, so the
		// Font and this Graphics share one Paint afterwards.
		font.setPaintAtt(paint);
	}
	
	/**
	 * 未实现
	 * @param value
	 */
	public void setGrayScale(int value) {
		
	}
	
	public void setStrokeStyle(int style) {
		// The style code becomes the stroke width, so SOLID 0 maps to width 0, Android's hairline,
		// and DOTTED 1 maps to width 1.
		paint.setStrokeWidth(style);
	}
	
	public void translate(int x, int y) {
		// Shifts the canvas origin cumulatively, and later drawing and clipping calls use the
		// shifted coordinates.
		canvas.translate(x, y);
	}

	// draws the bitmap scaled by the coefficients, centred on the original position
	public void drawBitmap(Bitmap bitmap,int left,int top,Paint paint) {
		// For a 100-pixel-wide bitmap with x_Coefficient 1.5, the scaled width is 150 and deltaX
		// is 50, so the bitmap is drawn 25 pixels left of left.
		float deltaX = convertXYASCoefficient(bitmap.getWidth(), true) - bitmap.getWidth();
		float deltaY = convertXYASCoefficient(bitmap.getHeight(), false) - bitmap.getHeight();

		bitmap = Bitmap.createScaledBitmap(bitmap, 
				convertXYASCoefficient(bitmap.getWidth(), true), 
				convertXYASCoefficient(bitmap.getHeight(), false),
				true);
		canvas.drawBitmap(bitmap,left - deltaX / 2,top - deltaY / 2,paint);
	}

	public int convertXYASCoefficient( int value, boolean corX ) {
		// Rounds down: 33 × 1.5 = 49.5 gives 49, while getScaleXY gives 50 for the same input.
		return corX ? ( int ) Math.floor( value * this.x_Coefficient ) : ( int ) Math.floor( value * this.y_Coefficient );
	}
	
	
	/**
	 * Unlike the other drawBitmap, this one draws on the given canvas and keeps the top-left
	 * corner fixed, stretching the whole bitmap into a rectangle sized by getScaleXY.
	 */
	public void drawBitmap( Canvas canvas, Bitmap bitmap,float originalX,float originalY, Paint paint ) {
			Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			RectF dstRectf = new RectF(originalX,originalY, 
					this.getScaleXY(bitmap.getWidth(), true)+originalX,
					this.getScaleXY(bitmap.getHeight(), false)+originalY);
			
			canvas.drawBitmap(bitmap, srcRect, dstRectf, paint);
	}
	
	public int getScaleXY(double value, boolean corX) {
		// Rounds up, so a 33-pixel side at a factor of 1.5 covers 50 pixels.
		return corX ? ( int ) Math.ceil( value * this.x_Coefficient ) : ( int ) Math.ceil( value * this.y_Coefficient );
	}
	
}
