/*
 * Describes one shortcut menu slot for a user as a mutable bean whose values pass through the
 * constructor and setters unchanged.
 */
package com.quavora.po;

import java.io.Serializable;

public class ShortcutMenu implements Serializable{
	/**
	 * Long key, distinct from the String id; constructors leave it null and only setPkid sets it.
	 */
	private Long pkid;
	/**
	 * 人物编号
	 */
	private String id;
	/**
	 * 用户编号
	 */
	private String userId;
	/**
	 * 菜单按钮序号
	 */
	private Integer menuNumber;
	/**
	 * 菜单类型
	 */
	private Integer menuType;
	/**
	 * 菜单功能编号
	 */
	private Integer menuFunctionNumber;
	public ShortcutMenu(){
		
	}
	/**
	 * menuNumber, menuType and menuFunctionNumber are consecutive Integer parameters, so a swap
	 * among them compiles silently.
	 */
	public ShortcutMenu(String id, String userId, Integer menuNumber,
			Integer menuType, Integer menuFunctionNumber) {
		this.id = id;
		this.userId = userId;
		this.menuNumber = menuNumber;
		this.menuType = menuType;
		this.menuFunctionNumber = menuFunctionNumber;
	}
	public Long getPkid() {
		return pkid;
	}
	public void setPkid(Long pkid) {
		this.pkid = pkid;
	}
	/**
	 * Returns the String id field, not the Long key, which comes from getPkid.
	 */
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public Integer getMenuNumber() {
		return menuNumber;
	}
	public void setMenuNumber(Integer menuNumber) {
		this.menuNumber = menuNumber;
	}
	public Integer getMenuType() {
		return menuType;
	}
	public void setMenuType(Integer menuType) {
		this.menuType = menuType;
	}
	public Integer getMenuFunctionNumber() {
		return menuFunctionNumber;
	}
	public void setMenuFunctionNumber(Integer menuFunctionNumber) {
		this.menuFunctionNumber = menuFunctionNumber;
	}
}
