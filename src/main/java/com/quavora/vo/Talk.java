/*
 * Holds one chat message: id, receiver, sender and sender's display name, a numeric type, the
 * text, the send time and a gang number, each with a plain getter and setter.
 */
package com.quavora.vo;

public class Talk {
	/**
	 * talkId, talkType and clanNumber are primitive ints, so an unset value reads as 0 and cannot
	 * be told apart from a real 0.
	 */
	private int talkId;
	private String talkReceiveUser;//收信人
	private String talkSender;//送信人
	private String talkSenderName;//送信人昵称
	private int talkType;//话题类型
	private String talkContents;//话题内容
	/**
	 * talkTime is stored as text, so its format is whatever the caller sets; nothing here parses
	 * or checks it.
	 */
	private String talkTime;//发送时间
	private int clanNumber;//帮派号
	
	public int getTalkId() {
		return talkId;
	}
	public void setTalkId(int talkId) {
		this.talkId = talkId;
	}
	public String getTalkReceiveUser() {
		return talkReceiveUser;
	}
	public void setTalkReceiveUser(String talkReceiveUser) {
		this.talkReceiveUser = talkReceiveUser;
	}
	public String getTalkSender() {
		return talkSender;
	}
	public void setTalkSender(String talkSender) {
		this.talkSender = talkSender;
	}
	public String getTalkSenderName() {
		return talkSenderName;
	}
	public void setTalkSenderName(String talkSenderName) {
		this.talkSenderName = talkSenderName;
	}
	public int getTalkType() {
		return talkType;
	}
	public void setTalkType(int talkType) {
		this.talkType = talkType;
	}
	public String getTalkContents() {
		return talkContents;
	}
	public void setTalkContents(String talkContents) {
		this.talkContents = talkContents;
	}
	public String getTalkTime() {
		return talkTime;
	}
	public void setTalkTime(String talkTime) {
		this.talkTime = talkTime;
	}
	public int getClanNumber() {
		return clanNumber;
	}
	public void setClanNumber(int clanNumber) {
		this.clanNumber = clanNumber;
	}
	
}
