/*
 * Carries one operation as an id, its JSON payload text and a user id; the fields are public, so
 * callers can set them directly instead of through accessors that add no checks.
 */
package com.quavora.vo;

public class OperateMessage {
	public Long operateId;
	public String operateJson;
	public String userId;
	public Long getOperateId() {
		return operateId;
	}
	public void setOperateId(Long operateId) {
		this.operateId = operateId;
	}
	public String getOperateJson() {
		return operateJson;
	}
	public void setOperateJson(String operateJson) {
		this.operateJson = operateJson;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
}
