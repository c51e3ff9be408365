/*
 * Records one server's identity, capacity counters and status code as a mutable bean. Values
 * arrive through the nine-argument constructor or the setters and come back unchanged from the
 * getters. Nothing compares registerPlayers with registerLimit or currentPlayers with playerLimit,
 * so keeping counts within their limits is left to callers.
 */
package com.quavora.po;

import java.io.Serializable;

public class ServerState implements Serializable {
	/**
	 * Numeric key, separate from the String serverNumber; both constructors leave it null.
	 */
	private Long id;
	/**
	 * 服务器编号
	 */
	private String serverNumber;
	/**
	 * 服务器名称
	 */
	private String serverName;
	/**
	 * 服务器昵称
	 */
	private String serverNickname;
	/**
	 * 注册用户上限
	 */
	private Integer registerLimit;
	/**
	 * 已注册用户
	 */
	private Integer registerPlayers;
	/**
	 * 玩家上限
	 */
	private Integer playerLimit;
	/**
	 * 当前在线玩家
	 */
	private Integer currentPlayers;
	/**
	 * 服务器IP
	 */
	private String serverUrl;
	/**
	 * 0忙、1不忙、2停服
	 */
	private Integer state;
	public ServerState(){
		
	}
	/**
	 * The Integer parameters registerLimit, registerPlayers, playerLimit and currentPlayers sit
	 * side by side, so mixing up a limit and a count still compiles.
	 */
	public ServerState(String serverNumber, String serverName,
			String serverNickname, Integer registerLimit,
			Integer registerPlayers, Integer playerLimit,
			Integer currentPlayers, String serverUrl, Integer state) {
		this.serverNumber = serverNumber;
		this.serverName = serverName;
		this.serverNickname = serverNickname;
		this.registerLimit = registerLimit;
		this.registerPlayers = registerPlayers;
		this.playerLimit = playerLimit;
		this.currentPlayers = currentPlayers;
		this.serverUrl = serverUrl;
		this.state = state;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getServerNumber() {
		return serverNumber;
	}
	public void setServerNumber(String serverNumber) {
		this.serverNumber = serverNumber;
	}
	public String getServerName() {
		return serverName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public String getServerNickname() {
		return serverNickname;
	}
	public void setServerNickname(String serverNickname) {
		this.serverNickname = serverNickname;
	}
	public Integer getRegisterLimit() {
		return registerLimit;
	}
	public void setRegisterLimit(Integer registerLimit) {
		this.registerLimit = registerLimit;
	}
	public Integer getRegisterPlayers() {
		return registerPlayers;
	}
	public void setRegisterPlayers(Integer registerPlayers) {
		this.registerPlayers = registerPlayers;
	}
	public Integer getPlayerLimit() {
		return playerLimit;
	}
	public void setPlayerLimit(Integer playerLimit) {
		this.playerLimit = playerLimit;
	}
	public Integer getCurrentPlayers() {
		return currentPlayers;
	}
	/**
	 * Overwrites the stored count in a single assignment; any increment has to be done by the
	 * caller as a read, add and set.
	 */
	public void setCurrentPlayers(Integer currentPlayers) {
		this.currentPlayers = currentPlayers;
	}
	public String getServerUrl() {
		return serverUrl;
	}
	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}
	public Integer getState() {
		return state;
	}
	/**
	 * Accepts any Integer, including null or a value outside the three codes in the field comment;
	 * no range is enforced here.
	 */
	public void setState(Integer state) {
		this.state = state;
	}
}
