/*
 * Reads, imports and clears the period_reward table, and turns today's reward progress into timer
 * values in UserData. batchInsertPeriodReward writes every row in one transaction, passing each
 * field through StringUtil.encodeString. queryOLReward and queryOLRewardAsNumber read rows back
 * with columns aliased to PeriodReward property names. initPeriodRewardData combines today's
 * records from UserActivityDataService with reward rows looked up by number, so the table must
 * already be filled when it runs.
 */
package com.quavora.service;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.PeriodReward;
import com.quavora.po.UserActivityData;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.StringUtil;
import com.quavora.util.UserData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 限时在线奖励服务类
 */
public class PeriodRewardService {
	/**
	 * Every method in this service gets its connection through this one helper.
	 */
	DatabaseHelper databaseHelper = new DatabaseHelper();

	/**
	 * 批量导入在线奖励表
	 */
	public boolean batchInsertPeriodReward(List<PeriodReward> list){
		SQLiteDatabase db = null;
		try {
			StringUtil desTool = new StringUtil();
			db = databaseHelper.getDataBaseConnection();
			// All inserts share one transaction: an exception before setTransactionSuccessful
			// leaves it unmarked, so the finally block rolls the whole batch back.
			db.beginTransaction();
			for (int i = 0; i < list.size(); i++) {
				PeriodReward pr = list.get(i);
				ContentValues values = new ContentValues();
				values.put("number", desTool.encodeString(pr
						.getNumber()));
				values.put("time_start", desTool.encodeString(pr
						.getTimeStart()));
				values.put("time_end", desTool.encodeString(pr.getTimeEnd()));
				values.put("time_type", desTool.encodeString(pr
						.getTimeType()));
				values.put("reward_type", desTool.encodeString(pr
						.getRewardType()));
				values.put("goods_number", desTool.encodeString(pr
						.getGoodsNumber()));
				values.put("goods_name", desTool.encodeString(pr.getGoodsName()));
				values.put("goods_property", desTool.encodeString(pr
						.getGoodsProperty()));
				values.put(
						"goods_quantity",
						desTool.encodeString(pr.getGoodsQuantity()));
				db.insert("period_reward", null, values);
			}
			db.setTransactionSuccessful();
			// The transaction is ended here on success, so the inTransaction check in finally is
			// false and it is not ended twice.
			db.endTransaction();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// This is reached after an exception: ending an unmarked transaction discards the
			// inserts made so far.
			if (db != null && db.inTransaction()) {
				db.endTransaction();
			}
			if (db != null) {
				db.close();
			}
		}
	}
	
	/**
	 * 初始化在线奖励数据
	 */
	@SuppressLint("SimpleDateFormat")
	public void initPeriodRewardData()
	{
		try{
			int timeType = 0;
			int periodType = 0;
			Date today=new Date();
			SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd");
			String todayDate = sf.format(today);
			UserActivityDataService uads = new UserActivityDataService();
			// Only records whose expandParameter equals today's yyyy-MM-dd string count. Type "6"
			// sets timeType and any other type sets periodType, and a later matching record
			// overwrites an earlier one.
			List<UserActivityData> uadList = uads.queryUserOLRewardData();
			for(UserActivityData data : uadList)
			{
				if(data.getExpandParameter().equals(todayDate))
				{
					if(data.getType().equals("6"))
					{
						timeType = Integer.valueOf(data.getValue());
					}
					else
					{
						periodType = Integer.valueOf(data.getValue());
					}
				}
			}
			
			// A timeType of 0 sets both values to 0, and 4 or more sets both to -1. Otherwise
			// reward number timeType+1 is read: for timeType 2 and a timeStart of "5", the lookup
			// is "3", countdowntime becomes 300000 ms and timer is now plus 3000 ms.
			if(timeType == 0)
			{
				UserData.countdowntime = 0;
				UserData.timer = 0;
			}
			else
			{
				if(timeType >= 4){
					UserData.countdowntime = -1;
					UserData.timer = -1;
				}else{
					PeriodReward pr = queryOLRewardAsNumber(String.valueOf(timeType+1));
					int time = Integer.valueOf(pr.getTimeStart());
					UserData.countdowntime = (time * 60 * 1000);
					UserData.timer = System.currentTimeMillis()+ (3 * 1000);
				}
			}
			
			// A periodType of 7 or more sets both period timers to -1.
			if(periodType >= 7)
			{
				UserData.periodtimerStart = -1;
				UserData.periodtimerEnd = -1;
			}
			else
			{
				// The same formatter is switched to a date-time pattern so that today's date plus
				// a stored "HH:mm" and ":00" can be parsed.
				sf.applyLocalizedPattern("yyyy-MM-dd HH:mm:ss");
				// A periodType of 0 uses reward "5"; otherwise periodType+1 is used, so 5 reads
				// "6". A timeStart of "12:00" becomes today at 12:00:00 in epoch milliseconds.
				if(periodType == 0){
					PeriodReward pr = queryOLRewardAsNumber("5");
					UserData.periodtimerStart = sf.parse(todayDate + " " + pr.getTimeStart() + ":00").getTime();
					UserData.periodtimerEnd = sf.parse(todayDate + " " + pr.getTimeEnd() + ":00").getTime();
				}else{
					PeriodReward pr = queryOLRewardAsNumber(String.valueOf(periodType + 1));
					UserData.periodtimerStart = sf.parse(todayDate + " " + pr.getTimeStart() + ":00").getTime();
					UserData.periodtimerEnd = sf.parse(todayDate + " " + pr.getTimeEnd() + ":00").getTime();
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 查询所有的限时在线奖励内容
	 */
	public List<PeriodReward> queryOLReward(){
		StringBuffer querySql = new StringBuffer();
		querySql.append("select id,");
		querySql.append("number,");
		querySql.append("time_start as timeStart,");
		querySql.append("time_end as timeEnd,");
		querySql.append("time_type as timeType,");
		querySql.append("reward_type as rewardType,");
		querySql.append("goods_number as goodsNumber,");
		querySql.append("goods_name as goodsName,");
		querySql.append("goods_property as goodsProperty,");
		querySql.append("goods_quantity as goodsQuantity ");
		querySql.append(" from period_reward");
		List<PeriodReward> prList = databaseHelper.sqlToVOList(
				databaseHelper.getDataBaseConnection(), querySql.toString(),
				PeriodReward.class, true);
		if (prList == null ) {
			return null;
		}
		return prList;
	}
	
	/**
	 * 查询某一条限时在线奖励的内容
	 */
	public PeriodReward queryOLRewardAsNumber(String number){
		StringBuffer querySql = new StringBuffer();
		querySql.append("select id,");
		querySql.append("number,");
		querySql.append("time_start as timeStart,");
		querySql.append("time_end as timeEnd,");
		querySql.append("time_type as timeType,");
		querySql.append("reward_type as rewardType,");
		querySql.append("goods_number as goodsNumber,");
		querySql.append("goods_name as goodsName,");
		querySql.append("goods_property as goodsProperty,");
		querySql.append("goods_quantity as goodsQuantity ");
		querySql.append(" from period_reward where number=?");
		List<PeriodReward> prList = databaseHelper.sqlToVOList(
				databaseHelper.getDataBaseConnection(), querySql.toString(),new String[]{number},
				PeriodReward.class, true,-1);
		// When the helper returns a list, only the first row is returned, even if several rows
		// share the number.
		if (prList != null) {
			return prList.get(0);
		}
		return null;
	}
	
	/**
	 * 清空限时在线奖励表
	 */
	public boolean clearPeriodReward(){
		// Deletes every row; the result is whatever DatabaseHelper.excuteAsSQL reports.
		String sql = "delete from period_reward";
		return databaseHelper.excuteAsSQL(sql);
	}
}
