/*
 * Keeps a local SQLite table of recharge gift bags. batchInsert writes a whole list in one
 * transaction, the query reads back the rows for one recharge type and receive limit, and
 * deleteAllGood empties the table. Every column except id goes through StringUtil.encodeString
 * before insert, so readers get back the values in that encoded form.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.RechargeGiftBag;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.StringUtil;

import java.util.List;

public class RechargeGiftBagService {
	/**
	 * Each instance has its own DatabaseHelper; batchInsert and the query take their connection
	 * from it on every call.
	 */
	DatabaseHelper databaseHelper=new DatabaseHelper();
	
	/**
	 * 批量插入数据
	 * @param list
	 * @return
	 */
	public boolean batchInsert(List<RechargeGiftBag> list){
		// 创建StringUtil实例
		StringUtil stringUtil = new StringUtil();
		// 开启事务
		SQLiteDatabase db = null;
		try {
			db = databaseHelper.getDataBaseConnection();
			db.beginTransaction();
			// All rows share one transaction, so if any insert throws, the rows are not
			// committed; the method then returns false.
			for (int i = 0; i < list.size(); i++) {
				RechargeGiftBag rechargeGiftBag = list.get(i);
				ContentValues cv = new ContentValues();
				cv.put("id",rechargeGiftBag.getId());
				cv.put("recharge_type",stringUtil.encodeString(rechargeGiftBag.getRechargeType()));
				cv.put("receive_limit",stringUtil.encodeString(rechargeGiftBag.getReceiveLimit()));
				cv.put("gift_number",stringUtil.encodeString(rechargeGiftBag.getGiftNumber()));
				cv.put("gift_name",stringUtil.encodeString(rechargeGiftBag.getGiftName()));
				cv.put("gift_quantity",stringUtil.encodeString(rechargeGiftBag.getGiftQuantity()));
				cv.put("gift_type",stringUtil.encodeString(rechargeGiftBag.getGiftType()));
				cv.put("gift_property",stringUtil.encodeString(rechargeGiftBag.getGiftProperty()));
				db.insert("recharge_gift_bag", null, cv);
			} // for
			// Marking success and then ending the transaction commits the rows; inTransaction is
			// false afterwards, so the finally block does not end it a second time.
			db.setTransactionSuccessful();
			db.endTransaction();
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally{
			// The connection is closed on success and on failure alike, so no caller can use this
			// db after the call returns.
			if (db != null && db.inTransaction()) {
				db.endTransaction();
			}
			if (db != null)
				db.close();
		}
	}
	
	/**
	 * Columns are aliased to the camel-case names of RechargeGiftBag properties, and that class is
	 * passed to sqlToVOList; the two arguments bind in order to recharge_type and receive_limit.
	 */
	public List<RechargeGiftBag> queryRechargeGiftBagAsRechargetype(String Rechargetype,String receiveLimit){
		StringBuffer querySql=new StringBuffer();
		querySql.append("select id as id,recharge_type as rechargeType,receive_limit as receiveLimit,gift_number as giftNumber");
		querySql.append(",gift_name as giftName,gift_quantity as giftQuantity ");
		querySql.append(",gift_type as giftType,gift_property as giftProperty ");
		querySql.append(" from recharge_gift_bag where recharge_type=? and receive_limit=?");

		List<RechargeGiftBag> rechargeGiftBag=(List<RechargeGiftBag>)databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), querySql.toString(), new String[]{Rechargetype,receiveLimit}, RechargeGiftBag.class, true, -1);
		if(rechargeGiftBag==null)
		{
			rechargeGiftBag=null;
		}
		return rechargeGiftBag;
	}


	/**
	 * 删除所有充值礼包信息
	 * @return
	 */
	public boolean deleteAllGood(){
		// There is no WHERE clause, so every row is removed; the result is whatever excuteAsSQL
		// reports.
		String sql = "delete from recharge_gift_bag";
		return databaseHelper.excuteAsSQL(sql);
	} 


}
