/*
 * Wraps an Android Bitmap for code written to the MIDP Image API. Width and height come from the
 * bitmap, and alpha starts at 255, fully opaque.
 */
package com.android.j2me;

import android.graphics.Bitmap;

/**
 * MIDP-style image for Graphics.drawImage/drawRegion: a bitmap and the alpha (0-255) it is drawn
 * with.
 */
public class Image {
	private Bitmap img;
	private int alpha = 255;

	public Image(Bitmap img) {
		this.img = img;
	}

	public Bitmap getImg() {
		return img;
	}

	public int getAlpha() {
		return alpha;
	}

	public int getWidth() {
		return img.getWidth();
	}

	public int getHeight() {
		return img.getHeight();
	}
}
