package com.quavora.vo;

import com.quavora.po.GangManorMap;

import java.util.List;

public class GangParameter {

	/**
	 * The field has package-private access, so classes in com.quavora.vo can write it without the
	 * setter.
	 */
	List<GangManorMap> gangManorMapList;

	public List<GangManorMap> getGangManorMapList() {
		return gangManorMapList;
	}

	public void setGangManorMapList(List<GangManorMap> gangManorMapList) {
		this.gangManorMapList = gangManorMapList;
	}
	
}
