/*
 * Holds a whole parsed map. It stores the map's size in tiles, its tile size in pixels, the
 * orientation and version strings, and the layer and tileset maps. Callers fill both maps through
 * the live getters.
 */
package com.android.tmx;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * A map read by TmxDecoder: size in tiles, tile size in pixels, its layers by key (0 is the
 * collision layer, 1, 2, ... the drawn layers in document order, which is the draw order) and its
 * tilesets by name.
 */
public class Tmx {
	private int width;
	private int height;
	private int tileWidth;
	private int tileHeight;
	private String orientation;
	private String version;
	private Map<Integer, TmxLayer> layers;
	private Map<String, TileSet> tileSets;

	public Tmx() {
		// A TreeMap iterates its keys in ascending order, so layer 0 comes first and the drawn
		// layers follow by key.
		layers = new TreeMap<Integer, TmxLayer>();
		// A LinkedHashMap keeps tilesets in the order they were added. A second tileset under the
		// same name replaces the first but keeps its place.
		tileSets = new LinkedHashMap<String, TileSet>();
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

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Map<Integer, TmxLayer> getLayers() {
		return layers;
	}

	public Map<String, TileSet> getTileSets() {
		return tileSets;
	}
}
