/*
 * Marks the element as view type 2 and holds its bitmap name; setBitMapName also sets
 * newBitMapName to the same name.
 */
package com.quavora.ui;

public class ImageView extends View{
	public String bitMapName;
	public String newBitMapName;
	public ImageView(){
		super.setViewType(2);
	}
	public String getBitMapName() {
		return bitMapName;
	}
	public void setBitMapName(String bitMapName) {
		this.bitMapName = bitMapName;
		this.setNewBitMapName(bitMapName);
	}
	public String getNewBitMapName() {
		return newBitMapName;
	}
	public void setNewBitMapName(String newBitMapName) {
		this.newBitMapName = newBitMapName;
	}
}
