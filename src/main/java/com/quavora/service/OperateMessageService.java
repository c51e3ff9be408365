/*
 * Keeps a local log of operate_message rows, each holding a user id and a JSON text, in the basic
 * database reached through getBasicConnection and the ToBasicDB helpers rather than the database
 * used for NPC data. batchInsert replaces the whole log: it first deletes every row, then inserts
 * the list in one transaction. The query creates the table on first use and otherwise returns the
 * rows of the current UserData.userId.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.util.DatabaseHelper;
import com.quavora.util.StringUtil;
import com.quavora.util.UserData;
import com.quavora.vo.OperateMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperateMessageService {
	DatabaseHelper databaseHelper=new DatabaseHelper();

	/**
	 * 利用事物批量插入数据表
	 * @param list  List<OperateMessage> 对象列表
	 * @return 插入成功:true,插入失败:false
	 * */
	public boolean batchInsert(List<OperateMessage> list){
		SQLiteDatabase connnection=null;
		// The delete runs before and outside the transaction, so it stays in effect even if the
		// inserts that follow roll back.
		clearOperateMessage();//先清空原有的操作记录
		try{
			StringUtil desTool=new StringUtil();//加密类
			connnection=databaseHelper.getBasicConnection();	
			connnection.beginTransaction();
			for(int index=0;index<list.size();index++){
				OperateMessage operateMessage=list.get(index);
				ContentValues values=new ContentValues();
				// Both fields are stored as encodeString returns them.
				values.put("user_id",desTool.encodeString(operateMessage.getUserId()));
				values.put("operate_json",desTool.encodeString(operateMessage.getOperateJson()));
				connnection.insert("operate_message", null, values);
		    }
			// Commits all inserts together; an exception skips this, and the finally block ends
			// the transaction unmarked, rolling the inserts back.
			connnection.setTransactionSuccessful();
			connnection.endTransaction();
			return true;
		}catch (Exception exception) {
			exception.printStackTrace();
		}finally{
			if(connnection!=null&&connnection.inTransaction()) connnection.endTransaction();
			if(connnection!=null)connnection.close();
		}
		return false;
    }
	/********************************************
	 * 清空原有的临时数据表记录
	 */
	public boolean clearOperateMessage(){
		String sql="delete from operate_message";
		return databaseHelper.excuteAsSQLToBasicDB(sql);
	}
	/********************************************
	 * 根据id删除一条操作记录
	 * @param  id Long 操作记录的id号
	 * @return 成功与否
	 * */
	public boolean deleteOperateMessage(Long id){
		// Deletes one row by its autoincrement key operate_id.
		String sql="delete from operate_message where operate_id=?";
		return databaseHelper.excuteAsSQLToBasicDB(sql,new Object[]{id},1);
	}
	
	//查询SQL脚本========================================================================
	/**
	 * 获取当前用户的本地操作记录，数据表不存在时先创建并返回null
	 * @return OperateMessage列表  用户的操作记录
	 */
    public List<OperateMessage> queryOperateMessageAsUserId(){
    	// When the table does not exist yet, it is created through updateBasicDataBaseTable, which
    	// takes a map of table name to CREATE statement, and null is returned because a new table
    	// holds no rows.
    	if(databaseHelper.isTableExist("operate_message",false)==false){//为创建临时数据表做准备
    		StringBuffer operateMessageSql=new StringBuffer();
    		operateMessageSql.append("CREATE TABLE operate_message (");
    		operateMessageSql.append("operate_id INTEGER DEFAULT '1' NOT NULL PRIMARY KEY AUTOINCREMENT,");
    		operateMessageSql.append("operate_json TEXT,");
    		operateMessageSql.append("user_id TEXT)");
    		Map<String,String> table=new HashMap<String, String>();
    		table.put("operate_message", operateMessageSql.toString());
    		DatabaseHelper databaseHelper=new DatabaseHelper();
    		databaseHelper.updateBasicDataBaseTable(table);
    		return null;
    	}else{
			StringBuffer querySql=new StringBuffer();
			// Rows are limited to the user id held in UserData, so entries of other users stay in
			// the table but are not returned.
			querySql.append("select operate_id as operateId,operate_json as operateJson ,user_id as userId from operate_message where user_id=?");
			List<OperateMessage> msg=this.databaseHelper.sqlToVOList(this.databaseHelper.getBasicConnection(),
					querySql.toString(),new String[]{UserData.userId},OperateMessage.class, true,-1);
			if(msg==null)msg=null;
			return msg;    		
    	}
	}
}
