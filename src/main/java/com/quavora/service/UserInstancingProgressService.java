/*
 * Stores per-user progress rows in the user_instancing_progress SQLite table; each row holds an
 * activity number, a goal number and an expand field. Writes go through DatabaseHelper, either as
 * single parameterised statements or, in batchInsert, as one transaction of encoded rows. Deletion
 * by id can also send the record to the server through UploadService before it is removed locally.
 * Lookups by activity number and goal number bind UserData.userId, whereas
 * queryAllUserInstancingProgress and clearUserInstancingProgress cover the rows of every user.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.UserInstancingProgress;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.ModelDriven;
import com.quavora.util.StringUtil;
import com.quavora.util.UploadService;
import com.quavora.util.UserData;

import java.util.List;

public class UserInstancingProgressService {
	DatabaseHelper databaseHelper = new DatabaseHelper();
	
	public boolean saveUserInstancingProgress(UserInstancingProgress uip){
		StringBuffer sql = new StringBuffer();
		sql.append("insert into user_instancing_progress(");
		sql.append("user_id,");
		sql.append("activity_number,goal_number,expand)values(?,?,?,?)");
		// Values bind in the order of the column list above.
		Object[] parameters = {uip.getUserId(),uip.getActivityNumber(),uip.getGoalNumber(),uip.getExpand()};
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	}
	
	/**
	 * 批量插入
	 * @param list
	 * @return
	 */
	public boolean batchInsert(List<UserInstancingProgress> list){
		SQLiteDatabase db=null;
		try{
			// Every field is encoded before insertion, unlike saveUserInstancingProgress, which
			// binds the raw values.
			StringUtil desTool = new StringUtil();
			db=databaseHelper.getDataBaseConnection();
			//得到事务  
		    db. beginTransaction();
		    //循环遍历保存到数据库  
	        for  ( int  i =  0 ; i < list. size(); i++) {  
	        	UserInstancingProgress uip = list. get(i);
	        	ContentValues values = new ContentValues();
	        	values.put("user_id", desTool.encodeString(uip.getUserId()));
	        	values.put("activity_number", desTool.encodeString(uip.getActivityNumber()));
	        	values.put("goal_number", desTool.encodeString(uip.getGoalNumber()));
	        	values.put("expand", desTool.encodeString(uip.getExpand()));
	            // A row that fails returns -1 from insert rather than throwing, so the loop and
	            // the commit go on.
	            db.insert( "user_instancing_progress" ,  null , values);  
	        }
	        //设置事务状态为成功，不设置会自动回滚不提交  
	        db.setTransactionSuccessful();
	        //关闭事务 
	        db.endTransaction();
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}finally{
			// An open transaction here means an exception came first; ending it without success
			// rolls back the whole batch before the connection is closed.
			if(db!=null&&db.inTransaction()) db.endTransaction();
			if(db!=null) db.close();
		}
		return true;
	}
	
	public List<UserInstancingProgress> queryAllUserInstancingProgress(){
		StringBuffer sql  = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("activity_number as  activityNumber,");
		sql.append("goal_number as  goalNumber,");
		sql.append("expand as  expand");
		sql.append(" from user_instancing_progress");
		// No arguments are bound, so the rows of every user are returned.
		List<UserInstancingProgress> list = (List<UserInstancingProgress>)databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), sql.toString(), new String[]{},UserInstancingProgress.class,true, -1);
		if(list==null)
			list=null;
		return list;
	}
	
	public boolean clearUserInstancingProgress(){
		String sql = "delete from user_instancing_progress";
		return databaseHelper.excuteAsSQL(sql.toString());
	}
	
	public boolean deleteUserInstancingProgressAsId(UserInstancingProgress uip,boolean istrue){
		String sql = "delete from user_instancing_progress where id=?";
		Object[] parameters = {uip.getId()};
		// The upload is sent before the local delete runs and does not depend on its outcome; pass
		// false to delete only locally.
		if(istrue)
			UploadService.uploadData(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "deleteUserInstancingProgress", uip));
		// Only the id of uip is used in the local delete.
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, 0);
	}
	
	public boolean updateUserInstancingProgress(UserInstancingProgress uip){
		StringBuffer sql = new StringBuffer();
		sql.append("update user_instancing_progress set user_id = ?,activity_number=?,goal_number=?,expand=? where id=? ");
		// id is bound last for where id=?, and the other four fields overwrite the whole row.
		Object[] parameters = {uip.getUserId(),uip.getActivityNumber(),uip.getGoalNumber(),uip.getExpand(),uip.getId()};
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, 4);
	}
	
	/**
	 * Returns all progress rows of the current user for one activity number, whereas the similarly
	 * named method below maps a single row through sqlToVO.
	 */
	@SuppressWarnings("unchecked")
	public List<UserInstancingProgress> queryUserInstancingProgressAsuseridAndnumber(String number){
		StringBuffer sql  = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("activity_number as  activityNumber,");
		sql.append("goal_number as  goalNumber,");
		sql.append("expand as  expand");
		sql.append(" from user_instancing_progress where user_id=? and activity_number=?");
		List<UserInstancingProgress> list = (List<UserInstancingProgress>)databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), sql.toString(), 
				new String[]{UserData.userId,number},UserInstancingProgress.class,true, -1);
		if(list==null)
			list=null;
		return list;
	}
	@SuppressWarnings("unchecked")
	public UserInstancingProgress queryUserInstancingProgressAsUseridAndnumber(String number){
		StringBuffer sql  = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("activity_number as  activityNumber,");
		sql.append("goal_number as  goalNumber,");
		sql.append("expand as  expand");
		sql.append(" from user_instancing_progress where user_id=? and activity_number=?");
		// Uses the same filter as the list query above, but maps the result to one object.
		UserInstancingProgress uip = (UserInstancingProgress)databaseHelper.sqlToVO(databaseHelper.getDataBaseConnection(), sql.toString(), 
				new String[]{UserData.userId,number},UserInstancingProgress.class,true, -1);
		if(uip==null)
			uip=null;
		return uip;
	}
	@SuppressWarnings("unchecked")
	public UserInstancingProgress queryUserInstancingProgressAsUseridAndNumberAndGoal(String number,String goalNumber){
		StringBuffer sql  = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("activity_number as  activityNumber,");
		sql.append("goal_number as  goalNumber,");
		sql.append("expand as  expand");
		// Narrows the lookup to one goal number within an activity for the current user.
		sql.append(" from user_instancing_progress where user_id=? and activity_number=? and goal_number=?");
		UserInstancingProgress uip = (UserInstancingProgress)databaseHelper.sqlToVO(databaseHelper.getDataBaseConnection(), sql.toString(), 
				new String[]{UserData.userId,number,goalNumber},UserInstancingProgress.class,true, -1);
		if(uip==null)
			uip=null;
		return uip;
	}
}
