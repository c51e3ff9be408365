/*
 * Pairs a list of instance states with a list of instance progress rows, plus a requestSource
 * string.
 */
package com.quavora.vo;

import com.quavora.po.UserInstancingProgress;
import com.quavora.po.UserInstancingState;

import java.util.List;

public class UserInstancingSynchro {
	private List<UserInstancingState> stateList;
	private List<UserInstancingProgress> progressList;
	/**
	 * The explicit null initializer equals Java's default, and the field is public, so it can be
	 * set directly or through setRequestSource.
	 */
	public String requestSource = null;
	
	public String getRequestSource() {
		return requestSource;
	}
	public void setRequestSource(String requestSource) {
		this.requestSource = requestSource;
	}
	public List<UserInstancingState> getStateList() {
		return stateList;
	}
	public void setStateList(List<UserInstancingState> stateList) {
		this.stateList = stateList;
	}
	public List<UserInstancingProgress> getProgressList() {
		return progressList;
	}
	public void setProgressList(List<UserInstancingProgress> progressList) {
		this.progressList = progressList;
	}
	
}
