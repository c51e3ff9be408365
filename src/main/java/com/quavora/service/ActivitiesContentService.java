/*
 * Reads and writes the activities_content table through the shared DatabaseHelper field.
 * saveActivitiesContent adds one row with bound parameters, while batchInsert adds a whole list on
 * a connection it opens and closes itself. clearActivitiesContent deletes every row. The two
 * queries share one aliased column list: one returns every row and the other returns only the
 * first row whose activities_number matches.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.ActivitiesContent;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.StringUtil;

import java.util.List;

public class ActivitiesContentService {

	DatabaseHelper databaseHelper = new DatabaseHelper();

	/**
	 * 保存活动内容
	 * 
	 * @param ac
	 * @return
	 */
	public boolean saveActivitiesContent(ActivitiesContent ac) {
		StringBuffer sql = new StringBuffer();
		sql.append("insert into activities_content(");
		sql.append("activities_number,");
		sql.append("activities_name,activities_rule,activities_level_limit,activities_times,reward_type,reward_value,reward_description )values(?,?,?,?,?,?,?,?)");

		// Values must follow the column order named above, eight values for eight placeholders; id
		// is neither listed nor bound.
		Object[] parameters = { ac.getActivitiesNumber(),
				ac.getActivitiesName(), ac.getActivitiesRule(),
				ac.getActivitiesLevelLimit(), ac.getActivitiesTimes(),
				ac.getRewardType(), ac.getRewardValue(),
				ac.getRewardDescription() };
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	}

	/**
	 * 批量插入静态数据
	 * 
	 * @param list
	 * @return
	 */
	public boolean batchInsert(List<ActivitiesContent> list) {
		SQLiteDatabase db = null;
		StringUtil desTool = null;
		try {
			// Unlike saveActivitiesContent, this path passes every field through
			// StringUtil.encodeString before it goes into ContentValues.
			desTool = new StringUtil();
			db = databaseHelper.getDataBaseConnection();
			// All rows go in one transaction: if any step throws, the transaction is ended
			// without marking success, so none of the batch is kept.
			db.beginTransaction();
			for (int i = 0; i < list.size(); i++) {
				// 初始化sql参数map
				ActivitiesContent ac = list.get(i);
				ContentValues values = new ContentValues();
				values.put("activities_number",
						desTool.encodeString(ac.getActivitiesNumber()));

				values.put("activities_name",
						desTool.encodeString(ac.getActivitiesName()));
				
				values.put("activities_rule",
						desTool.encodeString(ac.getActivitiesRule()));

				values.put("activities_level_limit",
						desTool.encodeString(ac.getActivitiesLevelLimit()));

				values.put("activities_times",
						desTool.encodeString(ac.getActivitiesTimes()));

				values.put("reward_type",
						desTool.encodeString(ac.getRewardType()));
				
				values.put("reward_value",
						desTool.encodeString(ac.getRewardValue()));

				values.put("reward_description",
						desTool.encodeString(ac.getRewardDescription()));

				// SQLiteDatabase.insert returns -1 rather than throwing when a row is rejected,
				// and that result is not checked, so such a row does not stop the batch from
				// committing.
				db.insert("activities_content", null, values);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// After a normal run endTransaction has already been called, so inTransaction is false
			// and only close runs; after an exception the still-open transaction is ended first.
			if (db != null) {
				if (db.inTransaction()) {
					db.endTransaction();
				}
				db.close();
			}
		}
	}

	/**
	 * 查询所有活动内容
	 * 
	 * @return
	 */
	public List<ActivitiesContent> queryAllActivitiesContent() {
		List<ActivitiesContent> list = null;
		StringBuffer sql = new StringBuffer("select ");
		sql.append("id as id,");
		// Each column is aliased to the matching ActivitiesContent property name, for example
		// activities_number as activitiesNumber, so the result columns line up with the class
		// passed to sqlToVOList.
		sql.append("activities_number as activitiesNumber,");
		sql.append("activities_name as  activitiesName,");
		sql.append("activities_rule as  activitiesRule,");
		sql.append("activities_level_limit as  activitiesLevelLimit,");
		sql.append("activities_times as  activitiesTimes,");
		sql.append("reward_type as  rewardType,");
		sql.append("reward_value as  rewardValue,");
		sql.append("reward_description as  rewardDescription");
		sql.append(" from activities_content");
		list = databaseHelper.sqlToVOList(
				databaseHelper.getDataBaseConnection(), sql.toString(),
				new String[] {}, ActivitiesContent.class, true, -1);
		if (list == null) {
			list = null;
		}
		return list;
	}

	/**
	 * 清空活动内容
	 * 
	 * @return
	 */
	public boolean clearActivitiesContent() {
		String sql = "delete from activities_content";
		return databaseHelper.excuteAsSQL(sql.toString());
	}

	/**
	 * 根据活动编号查询活动内容
	 * 
	 * @param activitiesNumber
	 * @return
	 */
	public ActivitiesContent queryActivitiesContentAsactivitiesNumber(
			String activitiesNumber) {
		List<ActivitiesContent> list = null;
		StringBuffer sql = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("activities_number as activitiesNumber,");
		sql.append("activities_name as  activitiesName,");
		sql.append("activities_rule as  activitiesRule,");
		sql.append("activities_level_limit as  activitiesLevelLimit,");
		sql.append("activities_times as  activitiesTimes,");
		sql.append("reward_type as  rewardType,");
		sql.append("reward_value as  rewardValue,");
		sql.append("reward_description as  rewardDescription");
		sql.append(" from activities_content where activities_number=?");
		list = databaseHelper.sqlToVOList(
				databaseHelper.getDataBaseConnection(), sql.toString(),
				new String[] { activitiesNumber }, ActivitiesContent.class,
				true, -1);
		// A null list from the helper gives null; otherwise only the first row is returned, which
		// assumes a non-null list is not empty.
		return list == null ? null : list.get(0);
	}

}
