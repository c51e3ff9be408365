/*
 * Holds one tileset as parsed from a map file: the first global tile id, the tile size, the margin
 * and spacing around tiles, a name and its image. A gid maps to a tile of this set by subtracting
 * firstgid, so a gid equal to firstgid is tile 0.
 */
package com.android.tmx;

/**
 * A tileset of a map: its image is cut row by row into tiles numbered from firstgid.
 */
public class TileSet {
	private int firstgid;
	private int margin;
	private int spacing;
	private int tileWidth;
	private int tileHeight;
	private String name;
	private TmxImage image;

	public int getFirstgid() {
		return firstgid;
	}

	public void setFirstgid(int firstgid) {
		this.firstgid = firstgid;
	}

	public void setMargin(int margin) {
		this.margin = margin;
	}

	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	public int getTileWidth() {
		return tileWidth;
	}

	public void setTileWidth(int tileWidth) {
		this.tileWidth = tileWidth;
	}

	public int getTileHeight() {
		return tileHeight;
	}

	public void setTileHeight(int tileHeight) {
		this.tileHeight = tileHeight;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public TmxImage getImage() {
		return image;
	}

	public void setImage(TmxImage image) {
		this.image = image;
	}
}
