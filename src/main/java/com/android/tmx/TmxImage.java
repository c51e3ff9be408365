/*
 * A plain holder, filled by setters, for a tileset image's file name and its pixel width and
 * height. It also has a trans string, which has a setter and no getter.
 */
package com.android.tmx;

/**
 * The image of a tileset: a file name under resources/ and its size in pixels.
 */
public class TmxImage {
	private int width;
	private int height;
	private String source;
	private String trans;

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

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setTrans(String trans) {
		this.trans = trans;
	}
}
