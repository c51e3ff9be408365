/*
 * Imports and reads pet_information templates, and uses them to give the current user a pet with
 * random skills. doGetPet checks the bag size through UserPetService, loads the user and the
 * template, and saves a new UserPet. It then asks doGetPetSkillAsAdvancedLevel for skills, which
 * draws skill goods from GoodsService and builds each UserPetSkill through goGetPetSkill and
 * SkillService. The static UserData.userId decides ownership of every pet and skill built here, so
 * it must be set before these calls.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.Goods;
import com.quavora.po.PetInformation;
import com.quavora.po.Skill;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.po.Users;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.StringUtil;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class PetInformationService {
	DatabaseHelper databaseHelper = new DatabaseHelper();

	/**
	 * 根据宠物编号查询宠物
	 */
	public List<PetInformation> queryPetAsPetNumber(String petnumber)
	{
		StringBuffer querySql = new StringBuffer();
		querySql.append("select id as id,pet_number as petNumber,pet_name as petName,");
		querySql.append("pet_blood as petBlood,pet_spirit as petSpirit,pet_agile as petAgile,pet_crit as petCrit,");
		querySql.append("pet_level as petLevel,adopt_level as adoptLevel,advanced_level as advancedLevel,pet_talents as petTalents,frame_to_play as frameToPlay");
		querySql.append(" from pet_information where pet_number=?");
		// The columns are aliased to PetInformation property names so the helper can fill the
		// objects.
		List<PetInformation> petList = databaseHelper.sqlToVOList(
				databaseHelper.getDataBaseConnection(), querySql.toString(),new String[] { petnumber },
				PetInformation.class, true,-1);
		if (petList == null)
		{
			return null;
		}
		return petList;
	}
	
	/**
	 * 批量导入宠物信息
	 */
	public boolean batchInsert(List<PetInformation> list) {
		SQLiteDatabase db = null;
		try {
			StringUtil desTool = new StringUtil();
			db = databaseHelper.getDataBaseConnection();
			// One transaction for the whole list: an exception rolls back every insert through the
			// finally block, while success commits them together.
			db.beginTransaction();
			for (int i = 0; i < list.size(); i++) {
				PetInformation pi = list.get(i);
				ContentValues values = new ContentValues();
				values.put("pet_number", desTool.encodeString(pi.getPetNumber()));
				values.put("pet_name", desTool.encodeString(pi.getPetName()));
				values.put("pet_blood", desTool.encodeString(pi.getPetBlood()));
				values.put("pet_spirit", desTool.encodeString(pi.getPetSpirit()));
				values.put("pet_agile", desTool.encodeString(pi.getPetAgile()));
				values.put("pet_crit", desTool.encodeString(pi.getPetCrit()));
				values.put("pet_level", desTool.encodeString(pi.getPetLevel()));
				values.put("adopt_level", desTool.encodeString(pi.getAdoptLevel()));
				values.put("advanced_level", desTool.encodeString(pi.getAdvancedLevel()));
				values.put("pet_talents", desTool.encodeString(pi.getPetTalents()));
				values.put("frame_to_play", desTool.encodeString(pi.getFrameToPlay()));
				db.insert("pet_information", null, values);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (db != null && db.inTransaction()) {
				db.endTransaction();
			}
			if (db != null) {
				db.close();
			}
		}
	}
	
	/**
	 * 清空宠物信息表
	 */
	public boolean clearPetInformationBonusInformation()
	{
		String sql = "delete from pet_information";
		return databaseHelper.excuteAsSQL(sql.toString());
	}
	
	/**
	 * 获得宠物
	 */
	public void doGetPet(String petNumber)
	{
		int fightState = 0;//出战状态
		UserService userService = new UserService();
		UserPetService userPetService = new UserPetService();
		
		// Five or more listed pets stop the grant with a message. A null list is the only case
		// that starts fightState at 1, so only a user with no listed pets gets the new pet sent to
		// fight.
		List<UserPet> upList = userPetService.queryUserPetNOSell(UserData.userId);
		if(upList != null)
		{
			if(upList.size() >= 5 )
			{
				//宠物背包数量已满
				ConfirmDialogView.showMessage("宠物背包数量已满", null, 0);
				return;
			}
		}
		else
		{
			fightState = 1;
		}
		Users user = userService.queryUser(UserData.userId);
		
		List<PetInformation> piList = queryPetAsPetNumber(petNumber);
		if(piList != null)
		{
			PetInformation pi = piList.get(0);
			// Even a first pet is not set to fight when its adopt level is above the user's level.
			if(pi.getAdoptLevel() > user.getUserLevel())
			{
				fightState =  0;
			}
			UserPet up = new UserPet();
			up.setAdoptLevel(pi.getAdoptLevel());
			up.setAdvancedLevel(pi.getAdvancedLevel());
			up.setAgileBonusScale(0);
			up.setAgileBonusValue(0L);
			up.setAttackBonusScale(0);
			up.setAttackBonusValue(0L);
			up.setBloodBonusScale(0);
			up.setBloodBonusValue(0L);
			up.setCoordinateX(0F);
			up.setCoordinateY(0F);
			up.setCritBonusScale(0);
			up.setDefendBonusScale(0);
			up.setDefendBonusValue(0L);
			up.setFightState(fightState);
			up.setFrameToPlay(pi.getFrameToPlay());
			// Pet ids are the user id followed by a random UUID, so they are unique per grant and
			// carry their owner.
			up.setId(UserData.userId+UUID.randomUUID().toString());
			up.setPetAdorn("0");
			up.setPetAgile(pi.getPetAgile());
			up.setPetArmor("0");
			up.setPetBlood(pi.getPetBlood());
			up.setPetCrit(0L);
			up.setPetExp(0L);
			up.setPetHat("0");
			up.setPetLevel(pi.getPetLevel());
			up.setPetNickname(pi.getPetName());
			up.setPetNumber(pi.getPetNumber());
			up.setPetShield("0");
			up.setPetShoe("0");
			up.setPetSpirit(pi.getPetSpirit());
			up.setPetTalents(pi.getPetTalents());
			up.setPetTreatment(0);
			up.setPetWeapon("0");
			up.setSpriteBonusScale(0);
			up.setSpriteBonusValue(0L);
			up.setTreatmentBonusScale(0);
			up.setUserId(UserData.userId);
			// Skills are generated and saved only when the pet row is saved, because each skill
			// refers to up.getId().
			if(userPetService.saveUserPet(up,true))
			{
				List<UserPetSkill> upsList = doGetPetSkillAsAdvancedLevel(up.getId(), up.getAdvancedLevel());
				if(upsList != null)
				{
					UserPetSkillService ups = new UserPetSkillService();
					for(UserPetSkill userPetSkill : upsList)
					{
						ups.saveUserPetSkill(userPetSkill, true);
					}
				}
			}
		}
	}
	
	/**
	 * 获得宠物技能
	 */
	public List<UserPetSkill> doGetPetSkillAsAdvancedLevel(String petId,int advancedLevel)
	{
		// Advanced level decides the skill count: 2 gives one, 3 gives two, 4 gives three and 5
		// gives four. Below 2 returns null, and a level above 5 falls through the switch and
		// returns an empty list.
		List<UserPetSkill> ups = null;
		if(advancedLevel < 2){
			return null;
		}
		
		Random rand = new Random();
		GoodsService goodsService = new GoodsService();
		
		ups = new ArrayList<UserPetSkill>();
		switch (advancedLevel) {
		case 2:
			List<Goods> list =  goodsService.queryGoodsByReverseGoodsSellType(11,2);
			// The goods' function type is used as the skill number passed to goGetPetSkill.
			Goods goods2 = list.get(rand.nextInt(list.size()));
			ups.add(goGetPetSkill(goods2.getFunctionType(),petId));
			break;
		case 3:
			List<Goods> list3 =  goodsService.queryGoodsByReverseGoodsSellType(11,2);
			// nextInt throws when the list is empty, so level 3 needs at least two goods and
			// levels 4 and 5 need at least three.
			int number = rand.nextInt(list3.size());
			Goods goods3 = list3.get(number);
			ups.add(goGetPetSkill(goods3.getFunctionType(),petId));
			
			// Removing the drawn index means the next draw cannot pick the same goods entry again.
			list3.remove(number);
			number = rand.nextInt(list3.size());
			goods3 = list3.get(number);
			ups.add(goGetPetSkill(goods3.getFunctionType(),petId));
			break;
		case 4:
			List<Goods> list4 =  goodsService.queryGoodsByReverseGoodsSellType(11,2);
			number = rand.nextInt(list4.size());
			Goods goods4 = list4.get(number);
			ups.add(goGetPetSkill(goods4.getFunctionType(),petId));
			
			list4.remove(number);
			number = rand.nextInt(list4.size());
			goods4 = list4.get(number);
			ups.add(goGetPetSkill(goods4.getFunctionType(),petId));
			
			list4.remove(number);
			number = rand.nextInt(list4.size());
			goods4 = list4.get(number);
			ups.add(goGetPetSkill(goods4.getFunctionType(),petId));
			break;
		case 5:
			List<Goods> list5 =  goodsService.queryGoodsByReverseGoodsSellType(11,2);
			number = rand.nextInt(list5.size());
			Goods goods5 = list5.get(number);
			ups.add(goGetPetSkill(goods5.getFunctionType(),petId));
			
			list5.remove(number);
			number = rand.nextInt(list5.size());
			goods5 = list5.get(number);
			ups.add(goGetPetSkill(goods5.getFunctionType(),petId));
			
			list5.remove(number);
			number = rand.nextInt(list5.size());
			goods5 = list5.get(number);
			ups.add(goGetPetSkill(goods5.getFunctionType(),petId));
			
			// The fourth skill at level 5 comes from a separate query, and the three earlier picks
			// are not removed from that list.
			List<Goods> list6 =  goodsService.queryGoodsByGoodsSellType(11,2);
			number = rand.nextInt(list6.size());
			Goods goods6 = list6.get(number);
			ups.add(goGetPetSkill(goods6.getFunctionType(),petId));
			break;
		}
		
		return ups;
	}
	

	/**
	 * 生成宠物技能
	 */
	public UserPetSkill goGetPetSkill(int skillNumber,String petId)
	{
		SkillService skillService = new SkillService();
		// The skill template is looked up by the number as a string, and its fields are copied
		// onto a new UserPetSkill owned by the current user and the given pet.
		Skill skill = skillService.querySkillAsSkillNumber(String.valueOf(skillNumber));
		
		UserPetSkill up = new UserPetSkill();
		up.setFrameToMove(skill.getFrameToMove());
		// Skill ids follow the same user id plus UUID form as pet ids.
		up.setId(UserData.userId+UUID.randomUUID().toString());
		up.setSkillEffect(skill.getSkillEffect());
		up.setSkillLevel(skill.getSkillLevel());
		up.setSkillName(skill.getSkillName());
		up.setSkillNumber(skillNumber);
		up.setSkillRange(skill.getSkillRange());
		up.setSkillType(skill.getSkillType());
		up.setUserId(UserData.userId);
		up.setUserPetId(petId);
		return up;
	}
}
