/*
 * A text element that stores what a renderer needs to draw a string. It holds the text, colour,
 * font size, typeface, horizontal and vertical gravity, and the flag for the two-line cut. It only
 * holds these values and does no drawing or measuring itself.
 */
package com.quavora.ui;

import android.graphics.Typeface;

/**
 * Text element of view type 1. A colour or font size of 0 and a null typeface keep the paint's
 * current setting. gravity: 0 centred, 1 right, anything else left. gravity_vertical: 0 centres
 * the lines in the height, anything else starts at the top. isSkeletonize cuts the text to two
 * lines ending in "...".
 */
public class TextView extends View {
	/**
	 * Starts empty rather than null, but setText stores whatever it is given, null included.
	 */
	public String text = "";
	public int color;
	public int fontSize;
	public Typeface typeface;
	/**
	 * -1 falls under "anything else", so an unset view aligns left, and gravity_vertical at -1
	 * starts at the top.
	 */
	public int gravity = -1;
	public int gravity_vertical = -1;
	/**
	 * There is only a setter, so the public field is read directly.
	 */
	public boolean isSkeletonize;

	public TextView() {
		// Marks the view as type 1, the text type.
		super.setViewType(1);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}

	public int getGravity() {
		return gravity;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public int getGravity_vertical() {
		return gravity_vertical;
	}

	public void setGravity_vertical(int gravity_vertical) {
		this.gravity_vertical = gravity_vertical;
	}

	public void setSkeletonize(boolean isSkeletonize) {
		this.isSkeletonize = isSkeletonize;
	}
}
