/*
 * Tracks which numbered backpack grids are in use in the local bag_grid_number table. Only
 * updateBagGridNumber talks to the server: when asked, it uploads an add or delete action keyed by
 * the current user and grid number, then sets use_state locally. Bulk insert fills the table
 * inside one transaction, clear and delete remove rows locally, and the queries read by state, by
 * grid number or by the current user.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.BagGridNumber;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.ModelDriven;
import com.quavora.util.StringUtil;
import com.quavora.util.UploadService;
import com.quavora.util.UserData;
import com.quavora.vo.Parameter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 背包格子业务逻辑类
 */
public class BagGridNumberService {
	DatabaseHelper databaseHelper = new DatabaseHelper();

	/**
	 * 查询使用状态
	 * 
	 * @param state
	 */
	public BagGridNumber queryBagGridNumberAsState(int state) {
		StringBuffer querySql = new StringBuffer();
		querySql.append("select id as id,");
		querySql.append("bag_grid_number as bagGridNumber,");
		querySql.append("use_state as useState ");
		querySql.append("from bag_grid_number where use_state=?");

		List<BagGridNumber> bagGridNumberList = databaseHelper.sqlToVOList(
				databaseHelper.getDataBaseConnection(), querySql.toString(),
				new String[] { String.valueOf(state) }, BagGridNumber.class,
				true, -1);
		// The state is bound as text, e.g. 1 becomes "1"; only the first matching grid is
		// returned, and null comes back only when sqlToVOList returns null.
		return bagGridNumberList == null ? null : bagGridNumberList.get(0);
	}

	/**
	 * 获取背包号
	 * 
	 * @param baGridNumber
	 */
	public BagGridNumber queryBagGridNumberAsBagGridNumber(String baGridNumber) {
		StringBuffer querySql = new StringBuffer();
		querySql.append("select id as id,");
		querySql.append("bag_grid_number as bagGridNumber,");
		querySql.append("use_state as useState ");
		// Matches on grid number alone, without the user_id filter that queryAllBagGridNumber
		// applies.
		querySql.append("from bag_grid_number where bag_grid_number=?");

		List<BagGridNumber> bagGridNumberList = databaseHelper.sqlToVOList(
				databaseHelper.getDataBaseConnection(), querySql.toString(),
				new String[] { baGridNumber }, BagGridNumber.class,
				true, -1);
		return bagGridNumberList == null ? null : bagGridNumberList.get(0);
	}

	/**
	 * 通过背包号修改该使用的状态值
	 * 
	 * @param baGridNumber
	 * @param useState
	 * @param istrue
	 */
	public boolean updateBagGridNumber(String baGridNumber, int useState,
			boolean istrue) {
		boolean result = true;
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		parameterMap.put("use_state", useState);

		Map<String, Object> conditionMap = new HashMap<String, Object>();
		conditionMap.put("bag_grid_number", baGridNumber);

		Parameter parameter = new Parameter();
		// The server key joins the user id and grid number with "@", e.g. user "u7" and grid "12"
		// give "u7@12".
		parameter.setPara1(UserData.userId + "@" + baGridNumber);
		// 是否上传同步数据
		if (istrue) {

			// A useState of 1 is sent as an add; every other value, 0 included, is sent as a
			// delete.
			if (useState == 1) {
				UploadService.uploadData(ModelDriven.ConvertToSendObject(
						"BagGridNumberAction", "addBagGridNumber",
						(Object) parameter));
			} else {
				UploadService.uploadData(ModelDriven.ConvertToSendObject(
						"BagGridNumberAction", "deleteBagGridNumber",
						(Object) parameter));
			}

		}

		// 更新本地数据库
		int updateCount = databaseHelper.update("bag_grid_number", null,
				parameterMap, conditionMap);
		// The upload has already been sent; the result reports only the local update, true when at
		// least one row with this grid number changed, whatever its user_id.
		if (updateCount > 0) {
			result = true;
		} else {
			result = false;
		}

		return result;
	}

	/**
	 * 批量插入集合
	 * 
	 * @param list
	 * @return 返回是否成功
	 */
	public boolean batchInsert(List<BagGridNumber> list) {
		boolean isTrue = true;
		SQLiteDatabase db = null;
		try {
			StringUtil desTool = new StringUtil();

			db = databaseHelper.getDataBaseConnection();
			db.beginTransaction(); // 手动设置开始事务
			// 批量创建
			for (int i = 0; i < list.size(); i++) {
				BagGridNumber bgn = list.get(i);
				ContentValues values = new ContentValues();
				// Rows carry user_id, grid number and state, each passed through encodeString; no
				// id column is written.
				values.put("user_id", desTool.encodeString(bgn.getUserId()));
				values.put("bag_grid_number",
						desTool.encodeString(bgn.getBagGridNumber()));
				values.put("use_state", desTool.encodeString(bgn.getUseState()));
				db.insert("bag_grid_number", null, values);
			}
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
			db.endTransaction(); // 处理完成
		} catch (Exception error) {
			// 异常打印log
			error.printStackTrace();
			isTrue = false;
		} finally {
			// An open transaction here means an exception came before it was ended above; ending
			// it without the success mark rolls back the partial batch.
			if (db != null && db.inTransaction()) {
				db.endTransaction();
			}
			// 处理db游标没有关闭GC 没法掉游标
			if (db != null) {
				db.close();
			}
		}
		return isTrue;
	}
	
	/**
	 * 查询背包信息
	 * 
	 * @return 返回集合List<T>
	 */
	public List<BagGridNumber> queryAllBagGridNumber() {
		StringBuffer sql = new StringBuffer("select ");
		sql.append("user_id as userId,");
		sql.append("bag_grid_number as bagGridNumber,");
		sql.append("use_state as useState");
		sql.append(" from bag_grid_number where user_id=?");

		// Filters on the static UserData.userId, selects no id column, and passes false where the
		// single-row lookups pass true.
		List<BagGridNumber> list = databaseHelper.sqlToVOList(
				databaseHelper.getDataBaseConnection(), sql.toString(),
				new String[] { UserData.userId }, BagGridNumber.class,
				false, -1);
		return list == null ? null : list;
	}

	/**
	 * Deletes every row for every user and uploads nothing.
	 */
	public boolean clearBagGridNumber() {
		StringBuffer sql = new StringBuffer();
		sql.append("delete from bag_grid_number");
		return databaseHelper.excuteAsSQL(sql.toString());
	}

	/**
	 * Removes rows by grid number only and uploads nothing, unlike updateBagGridNumber.
	 */
	public boolean deleteBagGridNumber(BagGridNumber bgn) {
	     StringBuffer sql = new StringBuffer();
	        sql.append("delete from bag_grid_number where bag_grid_number=?");
	        return databaseHelper.excuteAsSQL(sql.toString(),
	                new Object[] { bgn.getBagGridNumber() }, -1);
	}
}
