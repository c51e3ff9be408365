/*
 * Keeps per-user activity state in the user_instancing_state SQLite table: activity number, state,
 * completion count and completion time. Save and update take an istrue flag; when it is set, they
 * first send the object to the server through UploadService and then write it locally. batchInsert
 * loads many rows in one transaction, with each field encoded. The current-user lookup binds
 * UserData.userId and returns only the first match.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.UserInstancingState;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.ModelDriven;
import com.quavora.util.StringUtil;
import com.quavora.util.UploadService;
import com.quavora.util.UserData;

import java.util.List;

public class UserInstancingStateService {
	DatabaseHelper databaseHelper = new DatabaseHelper();
	
	public boolean saveUserInstancingState(UserInstancingState uis,boolean istrue){
		StringBuffer sql = new StringBuffer();
		sql.append("insert into user_instancing_state(");
		sql.append("user_id,");
		sql.append("activity_number,activity_state,complete_times,complete_datetime)values(?,?,?,?,?)");
		Object[] parameters = {uis.getUserId(),uis.getActivityNumber(),uis.getActivityState(),uis.getCompleteTimes(),uis.getCompleteDatetime()};
		// The upload is sent before the local insert and does not depend on whether that insert
		// succeeds.
		if(istrue)
			UploadService.uploadData(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "saveUserInstancingState", uis));
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	}
	/**
	 * 批量插入
	 * @param list
	 * @return
	 */
	public boolean batchInsert(List<UserInstancingState> list){
		// Declared outside the try so that finally can end an unfinished transaction, rolling back
		// the batch, and can close the connection.
		SQLiteDatabase db=null;
		try{
			// Fields are encoded here, whereas saveUserInstancingState binds the raw values.
			StringUtil desTool = new StringUtil();
			db=databaseHelper.getDataBaseConnection();
			//得到事务  
		    db. beginTransaction();
		    //循环遍历保存到数据库  
	        for  ( int  i =  0 ; i < list. size(); i++) {  
	        	UserInstancingState uis = list. get(i);
	        	ContentValues values = new ContentValues();
	        	values.put("user_id", desTool.encodeString(uis.getUserId()));
	        	values.put("activity_number", desTool.encodeString(uis.getActivityNumber()));
	        	values.put("activity_state", desTool.encodeString(uis.getActivityState()));
	        	values.put("complete_times", desTool.encodeString(uis.getCompleteTimes()));
	        	values.put("complete_datetime", desTool.encodeString(uis.getCompleteDatetime()));
	            // A row that fails returns -1 from insert and does not stop the loop or the
	            // commit.
	            db.insert( "user_instancing_state" ,  null , values);  
	        }
	        //设置事务状态为成功，不设置会自动回滚不提交  
	        db.setTransactionSuccessful();
	        //关闭事务 
	        db.endTransaction();
		}catch(Exception e){
			// Any exception, including a null list, yields false after the finally block has
			// rolled back and closed the connection.
			e.printStackTrace();
			return false;
		}finally{
			if(db!=null&&db.inTransaction()) db.endTransaction();
			if(db!=null) db.close();
		}
		return true;
	}
	
	public List<UserInstancingState> queryAllUserInstancingState(){
		StringBuffer sql  = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("activity_number as activityNumber,");
		sql.append("activity_state as activityState,");
		sql.append("complete_times as completeTimes,");
		sql.append("complete_datetime as completeDatetime");
		sql.append(" from user_instancing_state");
		// No user filter is applied, so the rows of every user are returned.
		List<UserInstancingState> list = (List<UserInstancingState>)databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), sql.toString(), new String[]{},UserInstancingState.class,true, -1);
		if(list==null)
			list=null;
		return list;
	}
	
	public boolean clearUserInstancingState(){
		String sql = "delete from user_instancing_state";
		// Clears the state rows of every user and sends nothing to the server.
		return databaseHelper.excuteAsSQL(sql.toString());
	}
	
	public boolean updateUserInstancingState(UserInstancingState uis,boolean istrue){
		StringBuffer sql = new StringBuffer();
		sql.append("update user_instancing_state set user_id = ?,activity_number=?,activity_state=?,complete_times=?,complete_datetime=? where id=? ");
		// id comes last to match where id=?, and the other five values overwrite the row.
		Object[] parameters = {uis.getUserId(),uis.getActivityNumber(),uis.getActivityState(),uis.getCompleteTimes(),uis.getCompleteDatetime(),uis.getId()};
		if(istrue)
			UploadService.uploadData(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "updateUserInstancingState", uis));
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, 5);
	}
	
	@SuppressWarnings("unchecked")
	public UserInstancingState queryUserInstancingStateAsuseridAndnumber(String number){
		StringBuffer sql  = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("activity_number as activityNumber,");
		sql.append("activity_state as activityState,");
		sql.append("complete_times as completeTimes,");
		sql.append("complete_datetime as completeDatetime");
		sql.append(" from user_instancing_state where user_id=? and activity_number=?");
		List<UserInstancingState> uis = (List<UserInstancingState>)databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), sql.toString(), 
				new String[]{UserData.userId,number},UserInstancingState.class,true, -1);
		// A null or empty result gives null; when several rows match, the first one is returned.
		if(uis==null || uis.isEmpty())
			return null;
		return uis.get(0);
	}
}
