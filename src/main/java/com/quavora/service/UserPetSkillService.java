/*
 * Keeps a user's pet skills in the local SQLite table user_pet_skill and mirrors some changes to a
 * server. Single saves, updates and deletes build parameterized SQL and run it through the shared
 * DatabaseHelper's excuteAsSQL. Save and delete send the object to UploadService only when their
 * flag is true, while update always sends it. batchInsert writes a whole list in one transaction
 * and runs every field through StringUtil.encodeString first. Reads alias the columns to the
 * entity's camelCase property names and map the rows with sqlToVOList; every read except the
 * battle query filters by UserData.userId.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.Skill;
import com.quavora.po.UserPetSkill;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.ModelDriven;
import com.quavora.util.StringUtil;
import com.quavora.util.UploadService;
import com.quavora.util.UserData;

import java.util.List;

public class UserPetSkillService {
	
	/**
	 * One helper instance serves every method of this service, both for statements and for opening
	 * connections.
	 */
	DatabaseHelper databaseHelper = new DatabaseHelper();
	
	
	/**
	 * 保存用户宠物技能
	 * @param userPetSkill
	 * @param istrue
	 * @return
	 */
	public boolean saveUserPetSkill(UserPetSkill userPetSkill, boolean istrue) {
		StringBuffer sql = new StringBuffer();
		sql.append("insert into user_pet_skill( ");
		sql.append("id,");
		sql.append("user_pet_id,");
		sql.append("skill_number,");
		sql.append("skill_name,");
		sql.append("skill_level,");
		sql.append("skill_range,");
		sql.append("skill_type,");
		sql.append("skill_effect,");
		sql.append("user_id,");
		sql.append("frame_to_move) values(?,?,?,?,?,?,?,?,?,?)");

		// The order of these ten values must match the column list above, because each one binds
		// to the placeholder in the same position.
		Object[] whereArgs = new Object[] {
			    userPetSkill.getId(), userPetSkill.getUserPetId(), userPetSkill.getSkillNumber(),
			    userPetSkill.getSkillName(), userPetSkill.getSkillLevel(), userPetSkill.getSkillRange(),
			    userPetSkill.getSkillType(), userPetSkill.getSkillEffect(), userPetSkill.getUserId(),
			    userPetSkill.getFrameToMove()
		};
		
		// The upload is sent before the local insert, so the server gets the skill even if the
		// local write then fails.
		if(istrue){
			UploadService.uploadData(ModelDriven.ConvertToSendObject("UserPetSkillAction","saveUserPetSkill",userPetSkill));
		}
		
		boolean result = databaseHelper.excuteAsSQL(sql.toString(), whereArgs, -1);
		return result;
	}


	/**
	 * Returns true unless an exception is thrown. The return value of db.insert is not checked, so
	 * a row that SQLite rejects without throwing still leaves the result true.
	 */
	public boolean batchInsert(List<UserPetSkill> userPetSkillList) {
		SQLiteDatabase db = null;
		boolean result = true;
		try{
			StringUtil desTool = new StringUtil();
			db = databaseHelper.getDataBaseConnection();
			// All rows commit together. If any exception occurs before setTransactionSuccessful,
			// the endTransaction call in finally rolls the whole batch back.
			db.beginTransaction();  //开始事务
			for(int i=0;i<userPetSkillList.size();i++){
				UserPetSkill userPetItem = userPetSkillList.get(i);
				// 各字段经 StringUtil 编码后写入
				ContentValues values = new ContentValues();
				values.put("id", desTool.encodeString(userPetItem.getId()));
				values.put("user_pet_id", desTool.encodeString(userPetItem.getUserPetId()));
				values.put("skill_number", desTool.encodeString(userPetItem.getSkillNumber()));
				values.put("skill_name", desTool.encodeString(userPetItem.getSkillName()));
				values.put("skill_level", desTool.encodeString(userPetItem.getSkillLevel()));
				values.put("skill_range", desTool.encodeString(userPetItem.getSkillRange()));
				values.put("skill_type", desTool.encodeString(userPetItem.getSkillType()));
				values.put("skill_effect", desTool.encodeString(userPetItem.getSkillEffect()));
				values.put("user_id", desTool.encodeString(userPetItem.getUserId()));
				values.put("frame_to_move", desTool.encodeString(userPetItem.getFrameToMove()));
				db.insert("user_pet_skill", null, values);
			}
			db.setTransactionSuccessful();  //标记执行成功
			db.endTransaction();  // 结束事务
	
		}catch(Exception e){
			e.printStackTrace();
			result = false;
		}finally{
			// On the normal path the transaction has already ended, so inTransaction is false and
			// endTransaction is not called a second time. On the exception path it is still open
			// and is ended here without being marked successful.
			if (db != null && db.inTransaction()) {
				db.endTransaction();
			}
			if(db != null){
				db.close();
			}
		}
		return result;
	}	
 
	/***
	 * 更新宠物技能
	 * @param userPetSkill
	 * @return
	 */
	public boolean updateUserPetSkill(UserPetSkill userPetSkill) {
		// Seven columns are updated on the row matched by id. skill_number and user_id keep their
		// stored values.
		StringBuffer sql = new StringBuffer();
		sql.append("update user_pet_skill set ");
		sql.append("skill_name = ?,");
		sql.append("skill_level=?,");
		sql.append("skill_range=?,");
		sql.append("skill_type=?,");
		sql.append("skill_effect=?,");
		sql.append("frame_to_move=?,");
		sql.append("user_pet_id=? ");
	 
		sql.append("where");
        sql.append(" id=? ");
        // The id comes last because it binds to the WHERE placeholder after the seven SET values.
        Object[] whereArgs = new Object[] {
        		 
        		userPetSkill.getSkillName(),
			     userPetSkill.getSkillLevel(), 
			     userPetSkill.getSkillRange(),
			     userPetSkill.getSkillType(), 
			     userPetSkill.getSkillEffect(), 
			     userPetSkill.getFrameToMove(),
			     userPetSkill.getUserPetId(),
			     userPetSkill.getId()			    
		};
        // Unlike save and delete, update takes no flag and always uploads, and it does so before
        // the local update runs.
        UploadService.uploadData(ModelDriven.ConvertToSendObject("UserPetSkillAction","updateUserPetSkill",userPetSkill));
		boolean result = databaseHelper.excuteAsSQL(sql.toString(), whereArgs, -1);
		return result;
	}
	/***
	 * 查询出某宠物的所有技能
	 * @param userpetid
	 * @return
	 */
	public List<UserPetSkill> querySkillAsUserPetId(String userpetid){
		List<UserPetSkill> petskill = null;
		StringBuffer querySql = new StringBuffer();
		querySql.append("select pkid as pkid,id as id,user_pet_id as userPetId,skill_number as skillNumber,skill_name as skillName,");
		querySql.append("skill_level as skillLevel,skill_range as skillRange,skill_type as skillType,");
		querySql.append("skill_effect as skillEffect,frame_to_move as frameToMove,user_id as userId ");
		querySql.append("from user_pet_skill ");
		querySql.append("where user_id=? ");
		querySql.append("and user_pet_id=?");
		SQLiteDatabase db = databaseHelper.getDataBaseConnection();
		// The rows are limited to the logged-in user (UserData.userId) and to the given pet. The
		// list comes straight from sqlToVOList, so callers must be ready for null.
		petskill = databaseHelper.sqlToVOList(db, querySql.toString(),new String[]{UserData.userId,userpetid}, UserPetSkill.class, true, -1);
		if(petskill == null)petskill=null;
		return petskill;
	}
 
	/**
	 * 查询指定宠物上指定位置的技能
	 * @param userpetid
	 * @param skillnumber
	 * @return
	 */
	public UserPetSkill querySkillAsUserPetIdAndSkillNumber(String userpetid,String skillnumber){
		List<UserPetSkill> petskill = null;
		StringBuffer querySql = new StringBuffer();
		querySql.append("select pkid as pkid,id as id,user_pet_id as userPetId,skill_number as skillNumber,skill_name as skillName,");
		querySql.append("skill_level as skillLevel,skill_range as skillRange,skill_type as skillType,");
		querySql.append("skill_effect as skillEffect,frame_to_move as frameToMove,user_id as userId ");
		querySql.append("from user_pet_skill ");
		querySql.append("where user_id=? ");
		querySql.append("and user_pet_id=? ");
		querySql.append("and skill_number=?");
		
		SQLiteDatabase db = databaseHelper.getDataBaseConnection();
		// The skill_number condition narrows the result to a single slot on the pet; when several
		// rows match, only the first one is returned.
		petskill = databaseHelper.sqlToVOList(db, querySql.toString(),new String[]{UserData.userId,userpetid,skillnumber}, UserPetSkill.class, true, -1);
	    // A null from the helper gives a null result.
	    if(petskill!=null)return petskill.get(0);
		return null;
	}


	/**
	 * 删除所有宠物技能
	 * @return
	 */
	public boolean deleteAllSkill() {
		StringBuffer sql = new StringBuffer();
		sql.append("delete from user_pet_skill");
		// There is no WHERE clause, so this clears the rows of every user. Nothing is uploaded.
		boolean result = databaseHelper.excuteAsSQL(sql.toString());
		return result;
	}
	
	
    /**
     * 根据id 删除宠物技能
     * @param userPetSkill
     * @param istrue
     * @return
     */
	public boolean deletePetSkill(UserPetSkill userPetSkill,boolean istrue) {
		StringBuffer sql = new StringBuffer();
		sql.append("delete from user_pet_skill where ");
		sql.append("id = ?");
		// The upload happens only when istrue is set, and before the local delete.
		if(istrue){
			UploadService.uploadData(ModelDriven.ConvertToSendObject("UserPetSkillAction","deletePetSkill",userPetSkill));
		}
		// The id is passed as a String via String.valueOf, whatever type getId returns.
		boolean result = databaseHelper.excuteAsSQL(sql.toString(),new String[]{String.valueOf(userPetSkill.getId())}, -1);
		return result;
	}

	 
	/**
	 * Returns every skill row owned by the current user across all of their pets.
	 */
	public List<UserPetSkill> queryAllUserPetSkill(){
		List<UserPetSkill> petskill = null;
		StringBuffer querySql = new StringBuffer();
		querySql.append("select pkid as pkid,id as id,user_pet_id as userPetId,skill_number as skillNumber,skill_name as skillName,");
		querySql.append("skill_level as skillLevel,skill_range as skillRange,skill_type as skillType,");
		querySql.append("skill_effect as skillEffect,frame_to_move as frameToMove,user_id as userId ");
		querySql.append("from user_pet_skill ");
		querySql.append("where user_id=?");
		SQLiteDatabase db = databaseHelper.getDataBaseConnection();
		petskill = databaseHelper.sqlToVOList(db, querySql.toString(),new String[]{UserData.userId}, UserPetSkill.class, true, -1);
		if(petskill == null)petskill=null;
		return petskill;
	}


	/**
	 * 加载用户宠物上出手的技能
	 * @param user_pet_id
	 * @return
	 */
	public List<Skill> querySkillForBattle(String user_pet_id) {
		// Builds Skill objects for battle from a pet's stored skills. The rows are filtered only
		// by user_pet_id, not by user. id is always 0, and skill_level is read three times, so a
		// row with skill_level 3 gives skillLevel, custSilver and custUnderstanding all equal to
		// 3.
		List<Skill> skillList = null;
		StringBuffer querySql = new StringBuffer();
		querySql.append("select 0 as id,"); 
		querySql.append("skill_name as skillName,"); 
		querySql.append("skill_number as skillNumber,");
		querySql.append("skill_level as skillLevel,");
		querySql.append("skill_range as skillRange,");
		querySql.append("skill_type as skillType,");
		querySql.append("skill_effect as skillEffect,");
		querySql.append("skill_level as custSilver,");
		querySql.append("skill_level as custUnderstanding,"); 
		querySql.append("frame_to_move as frameToMove ");
		querySql.append("from user_pet_skill ");
		querySql.append("where user_pet_id=?");
		SQLiteDatabase db = databaseHelper.getDataBaseConnection();
		skillList = databaseHelper.sqlToVOList(db, querySql.toString(),new String[]{user_pet_id}, Skill.class, true, -1);
		if(skillList == null)skillList=null;
		return skillList;
	}
}
