/*
 * Serializable wrapper around one list of ActivitySystemMessageVO entries.
 */
package com.quavora.vo;

import java.io.Serializable;
import java.util.List;

public class ActivitySystemMessageVOList implements Serializable {
	/**
	 * Explicitly null at start, and the getter returns it as stored.
	 */
	private List<ActivitySystemMessageVO> messageList = null;

	public List<ActivitySystemMessageVO> getMessageList() {
		return messageList;
	}

	public void setMessageList(List<ActivitySystemMessageVO> messageList) {
		this.messageList = messageList;
	}
	
}
