/*
 * Holds one chat message: its type, the sender's id, name, logo and level, the text, the receiver,
 * and a packaged JSON string. Every field except id has a getter and a setter.
 */
package com.quavora.vo;

import java.io.Serializable;

/**
 * One chat message (table talk_content).
 */
public class TalkContent implements Serializable {
	private Long id;
	private Integer talkType;
	private String senderId;
	/**
	 * Public, unlike the other fields, so it can be read or set directly as well as through the
	 * accessors.
	 */
	public String senderName;
	private String senderLogo;
	private String sendContent;
	private String receiverId;
	private Integer senderLevel;
	/**
	 * Kept as a raw JSON string; nothing in this class parses it.
	 */
	private String packageMapJson;

	public TalkContent() {
		super();
	}

	/**
	 * Has no setter, so only reflective mapping sets it.
	 */
	public Long getId() {
		return id;
	}

	public Integer getTalkType() {
		return talkType;
	}

	public void setTalkType(Integer talkType) {
		this.talkType = talkType;
	}

	public String getSenderId() {
		return senderId;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getSenderLogo() {
		return senderLogo;
	}

	public void setSenderLogo(String senderLogo) {
		this.senderLogo = senderLogo;
	}

	public String getSendContent() {
		return sendContent;
	}

	public void setSendContent(String sendContent) {
		this.sendContent = sendContent;
	}

	public String getReceiverId() {
		return receiverId;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public Integer getSenderLevel() {
		return senderLevel;
	}

	public void setSenderLevel(Integer senderLevel) {
		this.senderLevel = senderLevel;
	}

	public String getPackageMapJson() {
		return packageMapJson;
	}

	public void setPackageMapJson(String packageMapJson) {
		this.packageMapJson = packageMapJson;
	}
}
