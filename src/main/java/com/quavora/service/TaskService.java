/*
 * Stores game task definitions in the task table and reads them back by task number. A single row
 * goes through DatabaseHelper with bound parameters. The batch load opens the connection directly,
 * wraps every insert in one transaction and passes each field through StringUtil.encodeString
 * first. Lookups alias each column to a Task property so the helper can build Task objects.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.Task;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.StringUtil;

import java.util.List;

public class TaskService {
	DatabaseHelper databaseHelper = new DatabaseHelper();

	// 保存任务信息
	public boolean saveTask(Task task) {

		StringBuffer sql = new StringBuffer();
		sql.append("insert into task(");
		sql.append("task_number,task_type,task_title,task_description,");
		sql.append("reward_print,task_release_npc_number,task_goal_type,");
		sql.append("task_goal_number,task_goal_quality,task_submit_npc,");
		// Thirteen columns and thirteen placeholders; the parameters array below must follow the
		// same order.
		sql.append("task_receive_talk,task_complete_talk,task_limit_level) values(?,?,?,?,?,?,?,?,?,?,?,?,?)");
		Object[] parameters = new Object[] { task.getTaskNumber(),
				task.getTaskType(), task.getTaskTitle(),
				task.getTaskDescription(), task.getRewardPrint(),
				task.getTaskReleaseNpcNumber(), task.getTaskGoalType(),
				task.getTaskGoalNumber(), task.getTaskGoalQuality(),
				task.getTaskSubmitNpc(), task.getTaskReceiveTalk(),
				task.getTaskCompleteTalk(),task.getTaskLimitLevel() };
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	}

	/**
	 * 批量插入
	 */
	public boolean batchInsert(List<Task> list) {
		StringUtil stringUtil;
		SQLiteDatabase sqLiteDatabase = null;
		Task task;
		ContentValues contentValues;
		// Everything from opening the connection to the last insert sits in one try block, so any
		// exception, including one from a null list, lands in the catch and the method returns
		// false.
		try {
			stringUtil = new StringUtil();
			sqLiteDatabase = databaseHelper.getDataBaseConnection();
			// One transaction covers the whole list, and nothing is committed unless the loop
			// finishes and setTransactionSuccessful runs; an empty list commits nothing and still
			// returns true.
			sqLiteDatabase.beginTransaction();
			for (int i = 0; i < list.size(); i++) {
				task = list.get(i);
				// A fresh ContentValues is made for each task so that no value carries over from
				// the previous row.
				contentValues = new ContentValues();

				contentValues.put("task_number",
						stringUtil.encodeString(task.getTaskNumber()));
				contentValues.put("task_type",
						stringUtil.encodeString(task.getTaskType()));
				contentValues.put("task_title",
						stringUtil.encodeString(task.getTaskTitle()));
				contentValues.put("task_description",
						stringUtil.encodeString(task.getTaskDescription()));
				contentValues.put("reward_print",
						stringUtil.encodeString(task.getRewardPrint()));
				contentValues.put("task_release_npc_number",
						stringUtil.encodeString(task.getTaskReleaseNpcNumber()));
				contentValues.put("task_goal_type",
						stringUtil.encodeString(task.getTaskGoalType()));
				contentValues.put("task_goal_number",
						stringUtil.encodeString(task.getTaskGoalNumber()));
				contentValues.put("task_goal_quality",
						stringUtil.encodeString(task.getTaskGoalQuality()));
				contentValues.put("task_submit_npc",
						stringUtil.encodeString(task.getTaskSubmitNpc()));
				contentValues.put("task_receive_talk",
						stringUtil.encodeString(task.getTaskReceiveTalk()));
				contentValues.put("task_complete_talk",
						stringUtil.encodeString(task.getTaskCompleteTalk()));
				contentValues.put("task_limit_level",
						stringUtil.encodeString(task.getTaskLimitLevel()));
				sqLiteDatabase.insert("task", null, contentValues);
			}
			sqLiteDatabase.setTransactionSuccessful();
			// endTransaction here is reached on success; the finally block ends any open
			// transaction and closes the connection on every path.
			sqLiteDatabase.endTransaction();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase != null) {
				// After an exception the transaction is still open and was never marked
				// successful, so ending it here rolls back every insert from this batch.
				if (sqLiteDatabase.inTransaction()) {
					sqLiteDatabase.endTransaction();
				}
				// The connection is closed even on success, so the next call must get a new one
				// from the helper.
				sqLiteDatabase.close();
			}
		}
		return false;
	}

	// 根据任务编号找到指定的任务
	public List<Task> queryTaskAsTaskNumber(String taskNumber) {

		StringBuffer sql = new StringBuffer();
		sql.append("select task_id as taskId,task_number as taskNumber,task_type as taskType,");
		sql.append("task_title as taskTitle,task_description as taskDescription,reward_print as rewardPrint,");
		sql.append("task_release_npc_number as taskReleaseNpcNumber,task_goal_type as taskGoalType,");
		sql.append("task_goal_number as taskGoalNumber,task_goal_quality as taskGoalQuality,");
		sql.append("task_submit_npc as taskSubmitNpc,task_receive_talk as taskReceiveTalk,task_complete_talk as taskCompleteTalk,task_limit_level as taskLimitLevel");
		// If task numbers repeat, several rows can match, and callers get the whole list.
		sql.append(" from task where task_number=?");

		List<Task> task = (List<Task>) databaseHelper.sqlToVOList(
				databaseHelper.getDataBaseConnection(), sql.toString(),
				new String[] { taskNumber }, Task.class, true, -1);
		if (task == null) {
			task = null;
		}
		return task;
	}
	
	public boolean deleteAllTask(){
		// Removes every task row without first checking that the table exists, unlike the talk
		// service's delete.
		String sql="delete from task";
		return databaseHelper.excuteAsSQL(sql);
	}

}
