/*
 * Reads and writes rows of the user_activity_data SQLite table through a shared DatabaseHelper and
 * maps them to UserActivityData objects. Single inserts and updates run as parameterised SQL.
 * batchInsert writes many rows inside one transaction and passes each field through
 * StringUtil.encodeString first. Most queries bind UserData.userId, so that value must be set
 * before they are called. isLightAsCheck builds on queryUserOfCheckIn and on the user's gold from
 * UserService to decide whether any of three daily tasks is still open.
 */
package com.quavora.service;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.UserActivityData;
import com.quavora.po.Users;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.StringUtil;
import com.quavora.util.UserData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UserActivityDataService {
	/**
	 * One helper per service object; every method here gets its connection or runs its SQL through
	 * it.
	 */
	DatabaseHelper databaseHelper = new DatabaseHelper();
	
	public boolean saveActivityMessageStateVO(UserActivityData uad){
		StringBuffer sql = new StringBuffer();
		sql.append("insert into user_activity_data(");
		sql.append("user_id,type,value,expand_parameter)values(?,?,?,?)");
		// Values must bind in the order of the column list above: user_id, type, value,
		// expand_parameter.
		Object[] parameters = {uad.getUserId(),uad.getType(),uad.getValue(),uad.getExpandParameter()};
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	}
	
	/**
	 * 批量插入
	 * @param list
	 * @return
	 */
	public boolean batchInsert(List<UserActivityData> list){
		// Declared outside the try so that finally can end a transaction left open and close the
		// connection after a failure.
		SQLiteDatabase db=null;
		// A null list makes list.size() throw, and the catch turns that into false. An empty list
		// commits an empty transaction and returns true.
		try{
			// Each field is encoded before insertion, whereas saveActivityMessageStateVO binds the
			// raw values.
			StringUtil desTool = new StringUtil();
			db=databaseHelper.getDataBaseConnection();
			//得到事务  
		    db. beginTransaction();
		    //循环遍历保存到数据库  
	        for  ( int  i =  0 ; i < list. size(); i++) {  
	        	UserActivityData uad = list. get(i);
	        	ContentValues values = new ContentValues();
	        	values.put("user_id", desTool.encodeString(uad.getUserId()));
	        	values.put("type", desTool.encodeString(uad.getType()));
	        	values.put("value", desTool.encodeString(uad.getValue()));
	        	values.put("expand_parameter", desTool.encodeString(uad.getExpandParameter()));
	            // SQLiteDatabase.insert reports a failed row by returning -1 rather than throwing,
	            // so the remaining rows are still written and committed.
	            db.insert( "user_activity_data" ,  null , values);  
	        }
	        //设置事务状态为成功，不设置会自动回滚不提交  
	        db.setTransactionSuccessful();
	        //关闭事务 
	        db.endTransaction();
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}finally{
			// A transaction is still open here only when an exception came before the
			// endTransaction above. Ending it without setTransactionSuccessful rolls back every
			// row of the batch.
			if(db!=null&&db.inTransaction()) db.endTransaction();
			// Closes the connection on both the success path and the failure path.
			if(db!=null) db.close();
		}
		return true;
	}
	
	public boolean updateUserActivityData(UserActivityData uad){
		StringBuffer sql = new StringBuffer();
		sql.append("update user_activity_data set user_id = ?,type=?,value=?,expand_parameter=? where id=? ");
		// The row id is bound last to fill where id=?, and the other four values overwrite every
		// column of that row.
		Object[] parameters = {uad.getUserId(),uad.getType(),uad.getValue(),uad.getExpandParameter(),uad.getId()};
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, 4);
	}
	/**
	 * 删除
	 * @return
	 */
	public boolean clearUserData(){
		// Removes the rows of all users, not only those of the current one.
		String sql = "delete from user_activity_data";
		return databaseHelper.excuteAsSQL(sql.toString());
	}
	/**
	 * 查询user_activity_data
	 * @return
	 */
	public List<UserActivityData> queryAllUserActivityData(){
		// Aliases rename each snake_case column to the camel-case name of the matching getter, for
		// example expand_parameter to expandParameter.
		StringBuffer sql  = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("type as  type,");
		sql.append("value as  value,");
		sql.append("expand_parameter as  expandParameter");
		sql.append(" from user_activity_data where user_id=?");
		// Returns every activity row of the current user in whatever order the database yields
		// them.
		List<UserActivityData> list = (List<UserActivityData>)databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), sql.toString(), new String[]{UserData.userId},UserActivityData.class,true, -1);
		if(list==null)
			list=null;
		return list;
	}
	
	/**
	 * 查询user_activity_data
	 * @return
	 */
	public UserActivityData queryUserActivityData(String type,String value){
		StringBuffer sql  = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("type as  type,");
		sql.append("value as  value,");
		sql.append("expand_parameter as  expandParameter");
		sql.append(" from user_activity_data where user_id=? and type=?");
		List<UserActivityData> list = null;
		// With a null value the value filter is left out, so any row of that type matches;
		// otherwise both type and value must match.
		if(value!=null){
			sql.append(" and value=?");
			list = (List<UserActivityData>)databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), sql.toString(), new String[]{UserData.userId,type,value},UserActivityData.class,true, -1);
		}else
		{
			list = (List<UserActivityData>)databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), sql.toString(), new String[]{UserData.userId,type},UserActivityData.class,true, -1);
		}
		// Only the first match is returned, and null means that no row was found.
		if(list!=null && list.size()>0)
			return list.get(0);
		return null;
	}
	
	/**
	 * 查询当前用户类型为6或8的活动数据
	 * @return
	 */
	public List<UserActivityData> queryUserOLRewardData(){
		StringBuffer sql  = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("type as  type,");
		sql.append("value as  value,");
		sql.append("expand_parameter as  expandParameter");
		// Matches type 6 or type 8 for the current user; both type codes are bound as strings.
		sql.append(" from user_activity_data where user_id=? and (type=? or type=?) ");
		List<UserActivityData> list = (List<UserActivityData>)databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), sql.toString(), 
				new String[]{UserData.userId,"6","8"},UserActivityData.class,true, -1);
		if(list==null)
			list=null;
		return list;
	}
	
	/**
	 * 查询user_activity_data
	 * @return
	 */
	public UserActivityData queryUserActivityDataAsType(String type){
		StringBuffer sql  = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("type as type,");
		sql.append("value as  value,");
		sql.append("expand_parameter as  expandParameter");
		sql.append(" from user_activity_data where user_id=? and type=?");		
		// Uses sqlToVO, which yields a single object instead of a list.
		UserActivityData userAD  = (UserActivityData)databaseHelper.sqlToVO(databaseHelper.getDataBaseConnection(), sql.toString(), new String[]{UserData.userId,type},UserActivityData.class,true, -1);
		if(userAD==null)
			userAD=null;
		return userAD;
	}
	
	/**
	 * 根据用户ID查询签到
	 * @return
	 */
	public List<UserActivityData> queryUserOfCheckIn(){
		StringBuffer sql  = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("type as  type,");
		sql.append("value as  value,");
		sql.append("expand_parameter as  expandParameter");
		sql.append(" from user_activity_data where user_id=? and (type=? or type=? or type=?) ");
		// isLightAsCheck reads elements 0, 1 and 2 of this list as the check-in, break and refresh
		// records.
		List<UserActivityData> ulist = (List<UserActivityData>)databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), sql.toString(), 
				new String[]{UserData.userId,"1","2","3"},UserActivityData.class,true, -1);
		if(ulist==null)
			ulist=null;
		return ulist;
	}
	/**
	 * 判断点亮签到
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public boolean isLightAsCheck(){
		// Dates are stored and compared as yyyy-MM-dd strings, so the comparisons below work to
		// the calendar day.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		UserActivityDataService uads = new UserActivityDataService();
		List<UserActivityData> ulist = uads.queryUserOfCheckIn();
		// The break and refresh counts come from value, while their dates come from
		// expand_parameter. A non-numeric value throws NumberFormatException out of the method.
		int breakT = Integer.parseInt(ulist.get(1).getValue());//之前突破的次数
		int rockT = Integer.parseInt(ulist.get(2).getValue());//之前刷新的次数
		UserService us = new UserService();
		Users user = us.queryAllUser();
		boolean ischeck=false;
		boolean isbreak=false;
		boolean isrock=false;
		boolean isbreak1=false;
		boolean isrock1=false;
		//获取当前系统时间
		try {
			Date checkTime = df.parse(ulist.get(0).getValue());//上次签到的时间
			Date breakTime = df.parse(ulist.get(1).getExpandParameter());//突破时间
			Date rockTime = df.parse(ulist.get(2).getExpandParameter());//刷新时间
			//字符串格式为时间
			Date nowTime= df.parse(df.format(new Date()));
			if(checkTime.getTime()==nowTime.getTime()){//已签到
				ischeck=true;
			}else{//未签到
				ischeck=false;
			}
			// Two thresholds are kept: 5 applies when the user has gold and 2 when the user has
			// none, as chosen below. For example, breakT=3 dated today sets isbreak1 but not
			// isbreak.
			if(breakTime.getTime()==nowTime.getTime()&&breakT>=5){
				isbreak=true;
			}else{
				isbreak=false;
			}
			if(rockTime.getTime()==nowTime.getTime()&&rockT>=5){
				isrock=true;
			}else{
				isrock=false;
			}
			if(breakTime.getTime()==nowTime.getTime()&&breakT>=2){
				isbreak1=true;
			}else{
				isbreak1=false;
			}
			if(rockTime.getTime()==nowTime.getTime()&&rockT>=2){
				isrock1=true;
			}else{
				isrock1=false;
			}
		} catch (ParseException e) {
			// All three dates are parsed before any flag is set, so any parse failure leaves every
			// flag false and the method then returns true.
			e.printStackTrace();
		}
		// Returns true if the check-in, break or refresh task is still incomplete today. Example:
		// with gold 10, checked in today and breakT=3 today, isbreak is false, so the result is
		// true. With gold 0 the same data sets isbreak1, and the result then depends on refresh.
		if(user.getUserGold()>0){
			if(!ischeck){return true;}
			if(!isbreak){return true;}
			if(!isrock){return true;}
			return false;
		}else{
			if(!ischeck){return true;}
			if(!isbreak1){return true;}
			if(!isrock1){return true;}
			return false;
		}
	}
}
