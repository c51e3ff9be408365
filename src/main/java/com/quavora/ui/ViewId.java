/*
 * Pairs a layer id with a mutable list of ViewIdData entries. getIdList returns the live list, so
 * callers add to it directly and the order of adding is kept.
 */
package com.quavora.ui;

import java.util.ArrayList;

/**
 * The clickable views of one layer, in the order they were added, for hit testing.
 */
public class ViewId {
	public String layerId;
	public ArrayList<ViewIdData> idList = new ArrayList<ViewIdData>();

	public String getLayerId() {
		return layerId;
	}

	public void setLayerId(String layerId) {
		this.layerId = layerId;
	}

	public ArrayList<ViewIdData> getIdList() {
		return idList;
	}
}
