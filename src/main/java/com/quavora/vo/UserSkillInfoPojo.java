/*
 * Groups a Skill, a player (Users) and the UserSkill row linking them into one holder; there is no
 * constructor that fills them, so all three stay null until set.
 */
package com.quavora.vo;

import com.quavora.po.Skill;
import com.quavora.po.UserSkill;
import com.quavora.po.Users;

/**
 * 用户技能信息
 */
public class UserSkillInfoPojo {
	private Skill skill;//技能
	private Users users;//玩家
	private UserSkill userSkill;//玩家与技能的关系表
	public Skill getSkill() {
		return skill;
	}
	public void setSkill(Skill skill) {
		this.skill = skill;
	}
	public Users getUsers() {
		return users;
	}
	public void setUsers(Users users) {
		this.users = users;
	}
	public UserSkill getUserSkill() {
		return userSkill;
	}
	public void setUserSkill(UserSkill userSkill) {
		this.userSkill = userSkill;
	}
	
}
