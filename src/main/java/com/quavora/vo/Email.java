/*
 * Pairs two lists of UserEmail, one named inbox and one outbox, both null until set.
 */
package com.quavora.vo;

import com.quavora.po.UserEmail;

import java.util.List;

public class Email {
	private List<UserEmail> inbox;
	private List<UserEmail> outbox;
	public List<UserEmail> getInbox() {
		return inbox;
	}
	public void setInbox(List<UserEmail> inbox) {
		this.inbox = inbox;
	}
	public List<UserEmail> getOutbox() {
		return outbox;
	}
	public void setOutbox(List<UserEmail> outbox) {
		this.outbox = outbox;
	}
	

}
