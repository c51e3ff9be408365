/*
 * Holds one system message's text, state code and release time as a mutable bean with no checks or
 * derived values.
 */
package com.quavora.po;

import java.io.Serializable;
import java.sql.Timestamp;

public class SystemMessage implements Serializable {
	private Long id;
	private String systemTalkContent;
	/**
	 * Integer code with no meaning fixed by this class; any value, null included, is stored.
	 */
	private Integer messageState;
	private Timestamp messageReleaseTime;
	public SystemMessage(){
		
	}
	public SystemMessage(String systemTalkContent, Integer messageState,
			Timestamp messageReleaseTime) {
		this.systemTalkContent = systemTalkContent;
		this.messageState = messageState;
		this.messageReleaseTime = messageReleaseTime;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getSystemTalkContent() {
		return systemTalkContent;
	}
	public void setSystemTalkContent(String systemTalkContent) {
		this.systemTalkContent = systemTalkContent;
	}
	public Integer getMessageState() {
		return messageState;
	}
	public void setMessageState(Integer messageState) {
		this.messageState = messageState;
	}
	/**
	 * Returns the stored Timestamp itself, so calling a setter such as setTime on the result also
	 * changes this message's time.
	 */
	public Timestamp getMessageReleaseTime() {
		return messageReleaseTime;
	}
	public void setMessageReleaseTime(Timestamp messageReleaseTime) {
		this.messageReleaseTime = messageReleaseTime;
	}
}
