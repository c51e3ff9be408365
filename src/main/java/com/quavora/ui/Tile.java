/*
 * Holds the width and height of one map tile image as public fields, set through setters, with
 * only the height also readable through a getter.
 */
package com.quavora.ui;

/**
 * Size of one map tile image in design pixels; a tile taller than its cell grows upward from it.
 */
public class Tile {
	public int width;
	public int height;

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
