/*
 * Stores and reads skill definitions in the local skill table. Rows go in one at a time through
 * saveSkill with positional parameters, or in bulk through batchInsert, which runs one transaction
 * and passes each field through StringUtil.encodeString. Lookups select by skill number alone or
 * by number and level, aliasing the columns to Skill property names for sqlToVO, and
 * deleteAllSkill empties the table.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.Skill;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.StringUtil;

import java.util.List;

public class SkillService {
	
	DatabaseHelper databaseHelper = new DatabaseHelper();
	
	/**
	 * The ten values bind by position, so the parameter array must follow this column list
	 * exactly; id is not written here.
	 */
	public boolean saveSkill(Skill skill){
		StringBuffer sql = new StringBuffer();
		sql.append("insert into skill( ");
		sql.append("skill_number,");
		sql.append("skill_description,");
		sql.append("skill_name,");
		sql.append("skill_level,");
		sql.append("cust_silver,");
		sql.append("cust_understanding,");
		sql.append("skill_range,");
		sql.append("skill_type,");
		sql.append("skill_effect,");
		sql.append("frame_to_move) values(?,?,?,?,?,?,?,?,?,?)");

		Object[] parameters = new Object[] { skill.getSkillNumber(),skill.getSkillDescription(), skill.getSkillName(),skill.getSkillLevel(),skill.getCustSilver(),skill.getCustUnderstanding(),
				skill.getSkillRange(),skill.getSkillType(),skill.getSkillEffect(),skill.getFrameToMove()};
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	}
	
	/**
	 * 批量插入数据
	 * @param list
	 * @return
	 */
	public boolean batchInsert(List<Skill> list){
		// 创建StringUtil实例
		StringUtil stringUtil = new StringUtil();
		// 开启事务
		SQLiteDatabase db = null;
		try {
			db = databaseHelper.getDataBaseConnection();
			// All inserts share this transaction. An exception anywhere skips
			// setTransactionSuccessful, and the finally block then ends the transaction so none of
			// the rows are committed, and false is returned.
			db.beginTransaction();
			
			for (int i = 0; i < list.size(); i++) {
				Skill skill = list.get(i);
				ContentValues cv = new ContentValues();
				cv.put("skill_number",stringUtil.encodeString(skill.getSkillNumber()));
				cv.put("skill_description",stringUtil.encodeString(skill.getSkillDescription()));
				cv.put("skill_name",stringUtil.encodeString(skill.getSkillName()));
				cv.put("skill_level",stringUtil.encodeString(skill.getSkillLevel()));
				cv.put("cust_silver",stringUtil.encodeString(skill.getCustSilver()));
				cv.put("cust_understanding",stringUtil.encodeString(skill.getCustUnderstanding()));
				cv.put("skill_range",stringUtil.encodeString(skill.getSkillRange()));
				cv.put("skill_type",stringUtil.encodeString(skill.getSkillType()));
				cv.put("skill_effect",stringUtil.encodeString(skill.getSkillEffect()));
				cv.put("frame_to_move",stringUtil.encodeString(skill.getFrameToMove()));
				// The row id that insert returns is not checked; only an exception stops the
				// batch.
				db.insert("skill", null, cv);
			} // for
			db.setTransactionSuccessful();
			db.endTransaction();
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally{
			// Ending and closing happen here on every path; after a normal commit inTransaction is
			// already false, so only close runs.
			if (db != null && db.inTransaction()) {
				db.endTransaction();
			}
			if (db != null)
				db.close();
		}
	}

	/**
	 * Matches on skill_number alone and returns a single Skill; use
	 * querySkillAsSkillNumberAndLevel to fix a level.
	 */
	public Skill querySkillAsSkillNumber(String number) {
		StringBuffer querySql = new StringBuffer();
		querySql.append("select id as id,skill_number as skillNumber,skill_description as skillDescription,skill_name as skillName,");
		querySql.append("skill_level as skillLevel,cust_silver as custSilver,cust_understanding as custUnderstanding,skill_range as skillRange,skill_type as skillType,");
		querySql.append("skill_effect as skillEffect,frame_to_move as frameToMove from skill where skill_number=?");
		Skill skill = (Skill) databaseHelper.sqlToVO(databaseHelper.getDataBaseConnection(), querySql.toString(), new String[] { number }, Skill.class, true, -1);
		if (skill == null) {
			skill = null;
		}
		return skill;
	}

	/**
	 * 通过技能编号和级别查询技能信息
	 * 
	 * @param number
	 * @param level
	 * @return
	 */
	public Skill querySkillAsSkillNumberAndLevel(String number, String level) {
		StringBuffer querySql = new StringBuffer();
		querySql.append("select id as id,skill_number as skillNumber,skill_description as skillDescription,skill_name as skillName,");
		querySql.append("skill_level as skillLevel,cust_silver as custSilver,cust_understanding as custUnderstanding,skill_range as skillRange,skill_type as skillType,");
		querySql.append("skill_effect as skillEffect,frame_to_move as frameToMove from skill where skill_number=? and skill_level=?");
		// The number and level bind in order to skill_number and skill_level.
		Skill skill = (Skill) databaseHelper.sqlToVO(databaseHelper.getDataBaseConnection(), querySql.toString(), new String[] { number, level }, Skill.class, true, -1);
		if (skill == null) {
			skill = null;
		}
		return skill;
	}
	
	public boolean deleteAllSkill(){
		String sql = "delete from skill";
		// There is no WHERE clause, so every skill row is removed; the result is whatever
		// excuteAsSQL reports.
		return databaseHelper.excuteAsSQL(sql);
	} 
}
