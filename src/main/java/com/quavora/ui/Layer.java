/*
 * Container element with origin and size fixed at zero that keeps child views keyed by id in
 * insertion order, and overrides visibility and id with fields of its own.
 */
package com.quavora.ui;

import java.util.LinkedHashMap;

public class Layer extends View {
	public static final int FILLPARENT_X = 800;
	public static final int FILLPARENT_Y = 480;
	public boolean visibility = true;
	public String id = null;
	public LinkedHashMap<String, View> viewMap = new LinkedHashMap<String, View>();
	public Layer() {
		super();
		super.setX(0);
		super.setY(0);
		super.setWidth(0);
		super.setHeight(0);
	}
	
	/**
	 * A view without an id gets the key "-(size+1)", so the first one added to an empty map gets
	 * "-1"; a repeated id puts the new view in place of the old one at its original position.
	 */
	public void addView(View v){
		if(v.getId() == null){
			this.viewMap.put(String.valueOf(0 - (this.viewMap.size() + 1)), v);
		}else{
			this.viewMap.put(v.getId(), v);
		}
	}

	@Override
	public boolean isVisibility() {
		return visibility;
	}

	@Override
	public void setVisibility(boolean visibility) {
		this.visibility = visibility;
	}
	@Override
	public String getId() {
		return id;
	}
	@Override
	public void setId(String id) {
		this.id = id;
	}
	
}
