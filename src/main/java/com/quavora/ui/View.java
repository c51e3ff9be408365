/*
 * Holds a view's visibility, id, position, size and type for a layout to draw. setX and setY run
 * design pixels through UserData's screen coefficients before storing them, while getX and getY
 * return the stored screen value. A value read back with getX and passed to setX is therefore
 * scaled twice.
 */
package com.quavora.ui;

import com.quavora.util.UserData;

/**
 * Base of the views a UILayout draws. x and y are kept in screen pixels: the setters take design
 * pixels (800x480) and scale them by the screen coefficients. Width and height stay in design
 * pixels. viewType 2 is an ImageView; any other value is drawn as a TextView.
 */
public class View {
	/**
	 * Defaults to true, so a new view is drawn until something hides it.
	 */
	public boolean visibility = true;
	public String id;
	public float x;
	public float y;
	public int width;
	public int height;
	public int viewType;

	public View() {
	}

	public boolean isVisibility() {
		return visibility;
	}

	public void setVisibility(boolean visibility) {
		this.visibility = visibility;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		// Reads UserData.x_Coefficient at call time, so the coefficients must be set before any
		// view is placed.
		this.x = getStandardPixel(x, UserData.x_Coefficient);
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = getStandardPixel(y, UserData.y_Coefficient);
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	// Same rounding as GameActivity.getStandardPixel_X/Y, without needing the activity.
	private static int getStandardPixel(float pixel, float coefficient) {
		// Positive and negative inputs both floor after scaling, so negatives move away from zero:
		// with coefficient 1.5, 3 gives floor(4.5) = 4 and -3 gives floor(-4.5) = -5.
		if (pixel > 0) {
			return (int) Math.floor(coefficient * pixel);
		} else if (pixel == 0) {
			return 0;
		}
		return (int) Math.floor(0 - coefficient * Math.abs(pixel));
	}
}
