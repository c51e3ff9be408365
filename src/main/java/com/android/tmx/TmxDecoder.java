/*
 * Builds a Tmx map model from a TMX XML document as a SAX handler: startDocument creates the Tmx,
 * startElement reads attributes into new tileset, image, layer and tile-grid objects, and
 * endElement attaches each finished object to its parent. The handler keeps the element being
 * built in fields, so elements must nest as TMX nests them: image inside tileset, data inside
 * layer, and tile inside data. A tile is recorded only while a data element is open, because tiles
 * is non-null only then.
 */
package com.android.tmx;

import java.lang.reflect.Array;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TmxDecoder extends DefaultHandler {
	private String tagName = null;
	private Tmx tmx = null;
	private TmxLayer layer;
	private TmxImage image;

	private int[][] tiles;
	/**
	 * Map key for the next non-collision layer; it grows by one per such layer, so the first two
	 * get keys 1 and 2.
	 */
	private int layerId = 1;
	/**
	 * Row and column are the write cursor into tiles for the open data element.
	 */
	private int row = 0;
	private int column = 0;
	private TileSet tileSet;

	public TmxDecoder() {
	}

	public Tmx getTmx() {
		return tmx;
	}

	@Override
	public void startDocument() throws SAXException {
		tmx = new Tmx();
	}

	@Override
	public void characters(char ch[], int start, int length) throws SAXException {

	}

	@Override
	public void startElement(String namespaceURI, String localName, String name,
	        Attributes atts) throws SAXException {

		// SAX fills localName only when the parser is namespace-aware, as TmxUtil sets it.
		if (localName.equals("map")) {
			tmx.setHeight(Integer.parseInt(atts.getValue("height")));
			tmx.setWidth(Integer.parseInt(atts.getValue("width")));
			tmx.setOrientation(atts.getValue("orientation"));
			tmx.setTileHeight(Integer.parseInt(atts.getValue("tileheight")));
			tmx.setTileWidth(Integer.parseInt(atts.getValue("tilewidth")));
			tmx.setVersion(atts.getValue("version"));
		} else if (localName.equals("tileset")) {
			tileSet = new TileSet();
			tileSet.setFirstgid(Integer.parseInt(atts.getValue("firstgid")));
			if (atts.getValue("margin")!=null)
				tileSet.setMargin(Integer.parseInt(atts.getValue("margin")));
			tileSet.setName(atts.getValue("name"));
			tileSet.setTileWidth(Integer.parseInt(atts.getValue("tilewidth")));
			tileSet.setTileHeight(Integer.parseInt(atts.getValue("tileheight")));
			if (atts.getValue("spacing")!=null)
				tileSet.setSpacing(Integer.parseInt(atts.getValue("spacing")));
		} else if (localName.equals("image")) {
			image = new TmxImage();
			image.setHeight(Integer.parseInt(atts.getValue("height")));
			image.setWidth(Integer.parseInt(atts.getValue("width")));
			image.setSource(atts.getValue("source"));
			if (atts.getValue("trans")!=null)
				image.setTrans(atts.getValue("trans"));
		} else if (localName.equals("layer")) {
			layer = new TmxLayer();
			layer.setWidth(Integer.parseInt(atts.getValue("width")));
			layer.setHeight(Integer.parseInt(atts.getValue("height")));
			layer.setName(atts.getValue("name"));
		} else if (localName.equals("data")) {
			// Array.newInstance with {height, width} yields int[height][width], so tiles is
			// indexed [row][column]; a layer of height 2 and width 3 gives int[2][3].
			int[] dimensions={layer.getHeight(),layer.getWidth()};
			tiles = (int[][]) Array.newInstance(int.class, dimensions);
		} else if (localName.equals("tile") && tiles != null) {
			tiles[row][column] = Integer.parseInt(atts.getValue("gid"));
			// Fill the grid row by row, advancing to the next row at the end of each one
			if (column == layer.getWidth() - 1 && row < layer.getHeight() - 1) {
				column = 0;
				row = row + 1;
			} else if (column < layer.getWidth() - 1) {
				column = column + 1;
			}
		}
		this.tagName = localName;
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		if (localName.equals("tileset")) {
			// Tile sets are keyed by their name attribute.
			tmx.getTileSets().put(tileSet.getName(), tileSet);
			tileSet = null;
		} else if (localName.equals("image")) {
			// The image closes before its enclosing tileset, so it is attached to the tileset
			// still being built.
			tileSet.setImage(image);
			image = null;
		} else if (localName.equals("layer")) {
			// The collision layer always goes at index 0, other layers follow from 1
			if (layer.getName().equals("collision")) {
				tmx.getLayers().put(0, layer);
			} else {
				tmx.getLayers().put(layerId, layer);
				layerId += 1;
			}
			layer = null;
		} else if (localName.equals("data")) {
			layer.setTiles(tiles);
			tiles = null;
			// Resetting the cursor makes the next layer's data start filling at (0,0).
			row = 0;
			column = 0;
		}
		this.tagName = null;
	}

}
