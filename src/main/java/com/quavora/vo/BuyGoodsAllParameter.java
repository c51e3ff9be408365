/*
 * Serializable bundle of the records one buy or sell transaction touches: backpack entries to
 * insert and update, sale entries to delete and update, buyer and seller Users, a pet with its
 * skills, inlay rows, stones with their bonus lists, and a bag grid record. The class only holds
 * these; it performs no table work and enforces no order among them. Every field starts null, so a
 * step that is not used is simply left null.
 */
package com.quavora.vo;

import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.BackpackSell;
import com.quavora.po.BagGridNumber;
import com.quavora.po.EquipInlay;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.po.Users;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 出售购买物品时候的所有表操作的数据
 */
public class BuyGoodsAllParameter implements Serializable {
	/**
	 * backpackBuyGoods and updatebackpackBuyGoods share the Backpack type, and the accessors do
	 * not check which one is filled, so set each deliberately.
	 */
	private Backpack 		backpackBuyGoods;//购买者加入指定格子内容
	private BackpackSell 	backpackSellBuyGoods;//购买者删除代售中的指定内容
	private Users			userBybuy;//购买者的元宝和银两改动
	private Users  			userBySell;//出售者的元宝和银两改动
	private Backpack  updatebackpackBuyGoods;//购买者一开始在格子上的内容修改
	private BackpackSell updatebackpackSellBuyGoods;//更新代售的数量，如果购买为代售的全部则无此步骤
	private UserPet			petByGoods;//增加宠物
	/**
	 * para1 is a String flag, so comparisons must use equals on the text rather than ==, and a
	 * null value matches neither case in its comment.
	 */
	private String  		para1;//是否替换宠物（宠物替换=1,增加宠物=0）
	/***********关于镶嵌宝石******************************************************/
	public List<EquipInlay> equeipInlayBuyGoods;//增加宠物镶嵌的宝石
	public List<Backpack>   stoneBuyGoods;//镶嵌宝石或增加宝石需要删除的宝石相关
	/**
	 * Declared as HashMap rather than Map, so the setter accepts only HashMap instances or null.
	 */
	public HashMap<String,List<BackpackBonusInformation>> stoneBonusBuyGoods;//镶嵌宝石的相关属性
	public List<UserPetSkill> petSkillByGoods;//增加宠物技能
	public BagGridNumber gridnumber;//检查字段
	
	public Users getUserBybuy() {
		return userBybuy;
	}
	public void setUserBybuy(Users userBybuy) {
		this.userBybuy = userBybuy;
	}
	public Users getUserBySell() {
		return userBySell;
	}
	public void setUserBySell(Users userBySell) {
		this.userBySell = userBySell;
	}
	public Backpack getBackpackBuyGoods() {
		return backpackBuyGoods;
	}
	public void setBackpackBuyGoods(Backpack backpackBuyGoods) {
		this.backpackBuyGoods = backpackBuyGoods;
	}
	public Backpack getUpdatebackpackBuyGoods() {
		return updatebackpackBuyGoods;
	}
	public void setUpdatebackpackBuyGoods(Backpack updatebackpackBuyGoods) {
		this.updatebackpackBuyGoods = updatebackpackBuyGoods;
	}
	public BackpackSell getUpdatebackpackSellBuyGoods() {
		return updatebackpackSellBuyGoods;
	}
	public void setUpdatebackpackSellBuyGoods(
			BackpackSell updatebackpackSellBuyGoods) {
		this.updatebackpackSellBuyGoods = updatebackpackSellBuyGoods;
	}
	public BackpackSell getBackpackSellBuyGoods() {
		return backpackSellBuyGoods;
	}
	public void setBackpackSellBuyGoods(BackpackSell backpackSellBuyGoods) {
		this.backpackSellBuyGoods = backpackSellBuyGoods;
	}
	public UserPet getPetByGoods() {
		return petByGoods;
	}
	public void setPetByGoods(UserPet petByGoods) {
		this.petByGoods = petByGoods;
	}
	public String getPara1() {
		return para1;
	}
	public void setPara1(String para1) {
		this.para1 = para1;
	}
	public List<EquipInlay> getEqueipInlayBuyGoods() {
		return equeipInlayBuyGoods;
	}
	public void setEqueipInlayBuyGoods(List<EquipInlay> equeipInlayBuyGoods) {
		this.equeipInlayBuyGoods = equeipInlayBuyGoods;
	}
	public List<Backpack> getStoneBuyGoods() {
		return stoneBuyGoods;
	}
	public void setStoneBuyGoods(List<Backpack> stoneBuyGoods) {
		this.stoneBuyGoods = stoneBuyGoods;
	}
	public HashMap<String, List<BackpackBonusInformation>> getStoneBonusBuyGoods() {
		return stoneBonusBuyGoods;
	}
	public void setStoneBonusBuyGoods(
			HashMap<String, List<BackpackBonusInformation>> stoneBonusBuyGoods) {
		this.stoneBonusBuyGoods = stoneBonusBuyGoods;
	}
	public List<UserPetSkill> getPetSkillByGoods() {
		return petSkillByGoods;
	}
	public void setPetSkillByGoods(List<UserPetSkill> petSkillByGoods) {
		this.petSkillByGoods = petSkillByGoods;
	}
	public BagGridNumber getGridnumber() {
		return gridnumber;
	}
	public void setGridnumber(BagGridNumber gridnumber) {
		this.gridnumber = gridnumber;
	}
	
}
