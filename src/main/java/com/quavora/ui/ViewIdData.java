/*
 * Click record linking a hit rectangle to a view id, its layer id ("dialog" for dialogs) and a
 * type string, "ImageView" or "TextView".
 */
package com.quavora.ui;

import android.graphics.RectF;

public class ViewIdData {
public String id;
public RectF rect;
public String layId;
public String viewType;
public String getId() {
	return id;
}
public void setId(String id) {
	this.id = id;
}
public RectF getRect() {
	return rect;
}
public void setRect(RectF rect) {
	this.rect = rect;
}
public String getLayId() {
	return layId;
}
public void setLayId(String layId) {
	this.layId = layId;
}
public String getViewType() {
	return viewType;
}
public void setViewType(String viewType) {
	this.viewType = viewType;
}



}
