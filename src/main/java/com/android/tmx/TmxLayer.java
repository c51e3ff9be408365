/*
 * Holds one map layer: its name, its size in tiles and the grid of gids. tiles is kept by
 * reference, so writes through getTiles change the layer, and width and height are never checked
 * against the array.
 */
package com.android.tmx;

/**
 * One layer of a map; tiles holds the gid of each cell, indexed [row][column].
 */
public class TmxLayer {
	private int width;
	private int height;
	private String name;
	private int[][] tiles;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int[][] getTiles() {
		return tiles;
	}

	public void setTiles(int[][] tiles) {
		this.tiles = tiles;
	}
}
