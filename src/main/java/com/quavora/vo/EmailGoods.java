/*
 * Holds three String-keyed maps, with String values, UserPet values and lists of String under the
 * userPetSkill name; all start null and are stored by reference.
 */
package com.quavora.vo;

import com.quavora.po.UserPet;

import java.util.List;
import java.util.Map;

public class EmailGoods {
	private Map<String,String> backMap;
	private Map<String,UserPet> petMap;
	private Map<String,List<String>> userPetSkill;
	public Map<String, String> getBackMap() {
		return backMap;
	}
	public void setBackMap(Map<String, String> backMap) {
		this.backMap = backMap;
	}
	public Map<String, UserPet> getPetMap() {
		return petMap;
	}
	public void setPetMap(Map<String, UserPet> petMap) {
		this.petMap = petMap;
	}
	public Map<String, List<String>> getUserPetSkill() {
		return userPetSkill;
	}
	public void setUserPetSkill(Map<String, List<String>> userPetSkill) {
		this.userPetSkill = userPetSkill;
	}
	

}
