/*
 * Maintains pet_information_skill, which links pet numbers to skill numbers. Single inserts and
 * updates use parameterized SQL through DatabaseHelper.excuteAsSQL. batchInsert writes encoded
 * values inside one transaction, and getPetInformationSkill lists the rows for one pet number.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.PetInformationSkill;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.StringUtil;

import java.util.List;

public class PetInformationSkillService {
	DatabaseHelper databaseHelper = new DatabaseHelper();

	/**
	 * 宠物技能中间表插入数据
	 */
	public boolean savePetInformationSkill(PetInformationSkill ups)
	{
		StringBuffer sql = new StringBuffer();     
		sql.append("insert into pet_information_skill(");
		sql.append("pet_number,");
		sql.append("pet_skill_number ");
		sql.append(")values(?,?)");
		// These values are bound as given, while batchInsert passes the same fields through
		// StringUtil.encodeString first.
		Object[] parameters = { ups.getPetNumber(),ups.getPetSkillNumber()};
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	}
	
	/**
	 * 批量导入宠物技能中间表数据
	 */
	public boolean batchInsert(List<PetInformationSkill> list) {
		SQLiteDatabase db = null;
		try {
			StringUtil desTool = new StringUtil();
			db = databaseHelper.getDataBaseConnection();
			// Every insert shares one transaction: an exception before setTransactionSuccessful
			// leaves it unmarked, and the finally block then rolls back the whole list.
			db.beginTransaction();
			for (int i = 0; i < list.size(); i++) {
				PetInformationSkill pis = list.get(i);
				ContentValues values = new ContentValues();
				values.put("pet_number", desTool.encodeString(pis.getPetNumber()));
				values.put("pet_skill_number", desTool.encodeString(pis.getPetSkillNumber()));
				db.insert("pet_information_skill", null, values);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// This only runs after an exception, so the connection is always closed and a failed
			// batch is never half kept.
			if (db != null && db.inTransaction()) {
				db.endTransaction();
			}
			if (db != null) {
				db.close();
			}
		}
	}
	
	/**
	 * 更新宠物技能中间表
	 */
	public boolean updatePetInformationSkill(PetInformationSkill ups)
	{
		StringBuffer sql = new StringBuffer();
		sql.append("update pet_information_skill set pet_number = ?,pet_skill_number=? where id=? ");
		// The row is matched by id, and both linking columns are replaced.
		Object[] parameters = { ups.getPetNumber(),ups.getPetSkillNumber(),ups.getId() };
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, 2);
	}
	
	/**
	 * 清空宠物技能中间表
	 */
	public boolean clearPetInformationSkill()
	{
		String sql = "delete from pet_information_skill";
		return databaseHelper.excuteAsSQL(sql.toString());
	}
	
	/**
	 * 获取宠物技能列表
	 */
	public List<PetInformationSkill> getPetInformationSkill(String petnumber)
	{
		StringBuffer sql = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("pet_number as petNumber,");
		// Aliases match PetInformationSkill property names so the helper can fill each object.
		sql.append("pet_skill_number as  petSkillNumber");
		sql.append(" from pet_information_skill where pet_number=?");
		List<PetInformationSkill> list = databaseHelper.sqlToVOList(
				databaseHelper.getDataBaseConnection(), sql.toString(),new String[] { petnumber },
				PetInformationSkill.class, true,-1);
		if (list == null)
		{
			return null;
		}
		return list;		
	}
}
