/*
 * Stores and reads rows of the local duplicate_task table, each holding a user id, user name, task
 * type and task mark. Reads build a select whose column aliases match DuplicateTask properties and
 * hand it to DatabaseHelper.sqlToVOList. Single writes go through DatabaseHelper.excuteAsSQL with
 * positional parameters, while batchInsert empties the table and then inserts inside one
 * SQLiteDatabase transaction. saveORupdateDuplicateTask joins the two paths: it looks up a row by
 * task type and mark, then either inserts a new row or rewrites that row's user. Nothing here
 * sends data to a server.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.DuplicateTask;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.StringUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DuplicateTaskService {
	/**
	 * Shared by every method; each read or batch insert asks it for a connection through
	 * getDataBaseConnection.
	 */
	DatabaseHelper databaseHelper = new DatabaseHelper();

	public DuplicateTaskService() {
	}
	
	/***
	 * 查询副本任务封神榜
	 * @param taskType
	 * @param npcNumber
	 * @return
	 */
	public List<DuplicateTask> queryDuplicateTaskAsFengShenBang(int taskType,int npcNumber) {
		// Loads every row of the given task type, then passes filterGreaterAndLess a taskMark
		// bound of 4.0 and sorts what comes back by mark. For example, npcNumber 1175 selects the
		// key "taskMark@<=", while 1174 or any other number selects "taskMark@>".
		StringBuffer querySql = new StringBuffer();
		querySql.append("select id as id,");
		querySql.append("user_id as userId,");
		querySql.append("user_name as userName,");
		querySql.append("task_type as taskType,");
		querySql.append("task_mark as taskMark ");
		querySql.append("from duplicate_task where task_type=?");
		List<DuplicateTask> duplicateTask = databaseHelper.sqlToVOList(
				databaseHelper.getDataBaseConnection(), querySql.toString(),
				new String[] { String.valueOf(taskType) }, DuplicateTask.class,
				true, -1);
		Map<String, Float> mapParameter = new HashMap<String, Float>();
		if (npcNumber ==1175) {
			mapParameter.put("taskMark@<=", 4.0f);
		}else {
			mapParameter.put("taskMark@>", 4.0f);
		}
		 	 duplicateTask = (List<DuplicateTask>)databaseHelper.filterGreaterAndLess(duplicateTask, mapParameter);
		// Sorting runs only when the filter returned a list.
		if (duplicateTask != null) {
			// getComparator orders by ascending mark. Equal marks compare as 0, and
			// Collections.sort is stable, so such rows keep their query order.
			Collections.sort(duplicateTask, getComparator());
		}
		if (duplicateTask == null) {
			duplicateTask = null;
		}
		return duplicateTask;
	}

	/***
	 * 草寇之计查询
	 * @param taskType
	 * @param taskMark
	 * @return
	 */
	public List<DuplicateTask> queryDuplicateTask(int taskType,int taskMark) {
		// Matches on both task type and exact mark. Both ints are sent as strings in the selection
		// arguments, so (3, 5) becomes {"3", "5"}.
		StringBuffer querySql = new StringBuffer();
		querySql.append("select id as id,");
		querySql.append("user_id as userId,");
		querySql.append("user_name as userName,");
		querySql.append("task_type as taskType,");
		querySql.append("task_mark as taskMark ");
		querySql.append("from duplicate_task where task_type=? and task_mark=?");
		List<DuplicateTask> duplicateTask = databaseHelper.sqlToVOList(
				databaseHelper.getDataBaseConnection(), querySql.toString(),
				new String[] { String.valueOf(taskType),String.valueOf(taskMark) }, DuplicateTask.class,
				true, -1);
		if (duplicateTask == null) {
			duplicateTask = null;
		}
		return duplicateTask;
	}

	/**
	 * Replaces the whole table. clearDuplicateTask runs through its own excuteAsSQL call before
	 * the transaction below begins, so a failed insert does not bring back the deleted rows.
	 */
	public boolean batchInsert(List<DuplicateTask> list) {
		// 从db工具中拿数据库连接
		SQLiteDatabase db = null;
		try {
			StringUtil desTool = new StringUtil();
			clearDuplicateTask();
			// 拿到数据库连接
			db = databaseHelper.getDataBaseConnection();
			// 声明Values（键值集合）
			ContentValues values;
			// All rows share one transaction; if an insert throws, the transaction is ended
			// without marking success before the connection is closed.
			db.beginTransaction();
			for (int i = 0; i < list.size(); i++) {
				DuplicateTask duplicateTask = list.get(i);
				// Each of the four values passes through StringUtil.encodeString before it is
				// stored. saveDuplicateTask and updateDuplicateTask bind the raw getter values
				// instead.
				values = new ContentValues();

				// 排除主键，这部分数据需要每次递增进行添加
				values.put("user_id",
						desTool.encodeString(duplicateTask.getUserId()));
				values.put("user_name",
						desTool.encodeString(duplicateTask.getUserName()));
				values.put("task_type",
						desTool.encodeString(duplicateTask.getTaskType()));
				values.put("task_mark",
						desTool.encodeString(duplicateTask.getTaskMark()));
				db.insert("duplicate_task", null, values);
			}
			// Marking success and then ending the transaction commits every row. The finally block
			// still runs after the return, sees no open transaction, and only closes the
			// connection.
			db.setTransactionSuccessful();
			db.endTransaction();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				if (db.inTransaction()) {
					db.endTransaction();
				}
				db.close();
			}
		}
		return false;
	}

	/***
	 * 增
	 */
	public boolean saveDuplicateTask(DuplicateTask duplicateTask) {
		// Parameters follow the column order user_id, user_name, task_type, task_mark. The id
		// column is not part of the insert.
		StringBuffer sql = new StringBuffer();
		sql.append("insert into duplicate_task(user_id,user_name,task_type,task_mark) ");
		sql.append("values(?,?,?,?)");

		Object[] parameters = new Object[] {
				duplicateTask.getUserId(),duplicateTask.getUserName(),
				duplicateTask.getTaskType(), duplicateTask.getTaskMark()};
		return databaseHelper.excuteAsSQL(sql.toString(), parameters,
				-1);
	}

	/***
	 * 修改
	 * @param duplicateTask
	 * @return
	 */
	public boolean updateDuplicateTask(DuplicateTask duplicateTask) {
		// Task type and mark act as the row key here. Only user id and user name change, on every
		// row that has that type and mark.
		StringBuffer sql = new StringBuffer();
		sql.append("update duplicate_task set user_id=?,user_name=? ");
		sql.append("where task_type=? and task_mark=?");

		Object[] parameters = new Object[] {
				duplicateTask.getUserId(),duplicateTask.getUserName(),
				duplicateTask.getTaskType(), duplicateTask.getTaskMark() };
		return databaseHelper.excuteAsSQL(sql.toString(), parameters,
				-1);
	}

	
	/**
	 * Uses queryDuplicateTask as the existence check. When it returns a list, the first row gets
	 * the new user id and name and is written back with its unchanged type and mark; when it
	 * returns null, a new row is inserted. The boolean results of the save and update calls are
	 * dropped.
	 */
	public void saveORupdateDuplicateTask(DuplicateTask duplicateTask){
		DuplicateTask oldDuplicateTask =null;
		List<DuplicateTask> duplicateTaskList=null;
		duplicateTaskList = queryDuplicateTask(duplicateTask.getTaskType(), duplicateTask.getTaskMark());
		if (duplicateTaskList != null) {
			oldDuplicateTask=duplicateTaskList.get(0);
		}
		if (oldDuplicateTask ==null) {
			saveDuplicateTask(duplicateTask);
		}else {
			oldDuplicateTask.setUserId(duplicateTask.getUserId());
			oldDuplicateTask.setUserName(duplicateTask.getUserName());
			updateDuplicateTask(oldDuplicateTask);
		}
	}
	
	/***
	 * 删除table
	 * @return
	 */
	public boolean clearDuplicateTask() {
		String sql = "delete from duplicate_task";
		return databaseHelper.excuteAsSQL(sql);
	}

	public Comparator<DuplicateTask> getComparator() {
		Comparator<DuplicateTask> comparator = new Comparator<DuplicateTask>() {
			/**
			 * 利用重写方法进行比较器返回比较值
			 */
			@Override
			public int compare(DuplicateTask v1, DuplicateTask v2) {
				// Returns 1 when v1's mark is higher and -1 when it is lower. For example, marks 3
				// and 5 give -1, 5 and 3 give 1, and 4 and 4 give 0.
				if (v1.getTaskMark() != v2.getTaskMark()) {
					return v1.getTaskMark()>v2.getTaskMark()?1:-1;
				} else {
					return 0;
				}
			}
		};
		return comparator;
	}
}
