/*
 * Manages the local user_task table and builds task detail views from it. Writes go through the
 * shared DatabaseHelper as parameterised SQL, as column/value maps for update, or as one
 * transaction in batchInsert. Only updateUserTask also sends the change to the server, and only
 * after a row was updated. queryUserTaskAsNpcNumber and queryUserTaskDetail skip rows whose
 * task_state is -1. Results are sorted by task type with the two comparators at the end.
 * queryUserTaskDetailAsTaskType chains queryUserTaskAsNpcNumber with TaskService to merge a user
 * task with its task definition.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.Task;
import com.quavora.po.UserTask;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.ModelDriven;
import com.quavora.util.StringUtil;
import com.quavora.util.UploadService;
import com.quavora.util.UserData;
import com.quavora.vo.UserTaskDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one DatabaseHelper per instance. queryUserTaskDetailAsTaskType creates a new TaskService
 * on each call.
 */
public class UserTaskService {
	// 创建库类
	DatabaseHelper databaseHelper = new DatabaseHelper();

	/**
	 * 保存用户任务
	 * 
	 * @param userTask
	 * @return
	 */
	public boolean saveUserTask(UserTask userTask) {
		StringBuffer sql = new StringBuffer(
				"insert into user_task(id,user_id,task_number,task_type,task_city_number,task_npc_number,task_state)");
		sql.append(" values(?,?,?,?,?,?,?)");
		Object[] parameters = { userTask.getId(), userTask.getUserId(),
				userTask.getTaskNumber(), userTask.getTaskType(),
				userTask.getTaskCityNumber(), userTask.getTaskNpcNumber(),
				userTask.getTaskState() };
		// Stores the row locally only; unlike updateUserTask, nothing is uploaded.
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	}

	/**
	 * 批量添加数据
	 * 
	 * @param list
	 * @return
	 */
	public boolean batchInsert(List<UserTask> list) {
		boolean flag = false;// 插入是否成功的标志
		SQLiteDatabase db = null;// 数据库连接
		StringUtil desTool;
		try {

			// As in the skill batch insert, each value passes through StringUtil.encodeString,
			// whereas saveUserTask binds raw values.
			desTool = new StringUtil();
			db = databaseHelper.getDataBaseConnection();
			db.beginTransaction();// 开启事务
			for (int i = 0; i < list.size(); i++) {
				UserTask userTask = list.get(i);

				ContentValues contentValues = new ContentValues();
				contentValues.put("id", desTool.encodeString(userTask.getId()));
				contentValues.put("user_id", desTool.encodeString(userTask
						.getUserId()));
				contentValues.put("task_number", desTool.encodeString(userTask
						.getTaskNumber()));
				contentValues.put("task_type", desTool.encodeString(userTask
						.getTaskType()));
				contentValues.put("task_city_number", desTool
						.encodeString(userTask.getTaskCityNumber()));
				contentValues.put("task_npc_number", desTool
						.encodeString(userTask.getTaskNpcNumber()));
				contentValues.put("task_state", desTool.encodeString(userTask
						.getTaskState()));
				// The return value of insert is not read here. The flag reports only whether an
				// exception reached the catch block.
				db.insert("user_task", null, contentValues);
			}
			// If any step throws, the transaction is not marked successful and flag stays false;
			// the finally block ends it and closes the connection either way.
			db.setTransactionSuccessful();
			db.endTransaction();
			flag = true;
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
		return flag;
	}

	/**
	 * 删除用户任务表条目
	 * 
	 * @return
	 */
	public boolean deleteUserTask() {
		StringBuffer sql = new StringBuffer();
		sql.append("delete from user_task ");
		// Removes every row in user_task, whatever its user.
		return databaseHelper.excuteAsSQL(sql.toString());
	}

	/**
	 * 更新用户任务(条件:userId,taskType)
	 * 
	 * @param userTask
	 * @return
	 */
	public boolean updateUserTaskAsUserIdAndTaskType(UserTask userTask) {
		// Sets only task_number, city, npc and state. user_id and task_type are the match keys, so
		// every row of that user with that type is updated. true means at least one row changed,
		// and nothing is uploaded.
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("task_number", userTask.getTaskNumber());
		parameters.put("task_city_number", userTask.getTaskCityNumber());
		parameters.put("task_npc_number", userTask.getTaskNpcNumber());
		parameters.put("task_state", userTask.getTaskState());
		// 指定需要更新的键
		Map<String, Object> conditions = new HashMap<String, Object>();
		conditions.put("user_id", userTask.getUserId());
		conditions.put("task_type", userTask.getTaskType());
		return databaseHelper.update("user_task", null, parameters, conditions) > 0;
	}

	/**
	 * 更新用户任务
	 * 
	 * @param userTask
	 * @return
	 */
	public boolean updateUserTask(UserTask userTask) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("task_type", userTask.getTaskType());
		parameters.put("task_city_number", userTask.getTaskCityNumber());
		parameters.put("task_npc_number", userTask.getTaskNpcNumber());
		parameters.put("task_state", userTask.getTaskState());
		parameters.put("user_id", userTask.getUserId());
		parameters.put("task_number", userTask.getTaskNumber());
		// 指定需要更新的键
		Map<String, Object> conditions = new HashMap<String, Object>();
		conditions.put("id", userTask.getId());
		// Rewrites all six columns of the row with the given id. The upload follows only when at
		// least one row changed, so an unknown id returns false with no upload.
		if (databaseHelper.update("user_task", null, parameters, conditions) > 0) {
			//上传任务修改信息到服务器
			UploadService.uploadData(ModelDriven.ConvertToSendObject(
	                "UserTaskAction", "updateUserTask", userTask));
			return true;
		}
		return false;
	}

	/**
	 * 通过userID ，taskType和NPCnumber来查询用户任务(可条件查询)
	 * 
	 * @param
	 * @return 1.注意这里返回的是一个集合 2.NPCnumber <=0的时候是查询所有的 3.taskType<=0 不返回信息
	 * 
	 * **/
	public List<UserTask> queryUserTaskAsNpcNumber(String userId, int taskType,
			int npcNumber) {
		// Stays null when taskType is 0 or below, since neither query branch runs; the method then
		// returns null.
		List<UserTask> userTask = null;
		List<String> parameters = new ArrayList<String>();
		parameters.add(userId);
		// The first two bound values are the user id and "-1" for task_state!=?, so tasks in state
		// -1 never appear.
		parameters.add("-1");
		StringBuffer sql = new StringBuffer();
		sql.append("select id as id,user_id as userId,task_number as taskNumber,");
		sql.append("task_city_number as taskCityNumber,");
		sql.append("task_npc_number as taskNpcNumber,task_state as taskState,");
		sql.append("task_type as taskType from user_task where user_id=? and task_state!=?");
		// Conditions and values are appended in the same order. Example: npcNumber 5 and taskType
		// 3 bind userId, "-1", "5", "3". npcNumber 0 adds no NPC filter.
		if (npcNumber > 0) {
			sql.append(" and task_npc_number=?");
			parameters.add(npcNumber + "");
		}
		if (taskType > 0) {
			// Types of 10 or more are not matched in SQL. The query runs without a task_type
			// condition, and the list then goes to filterGreaterAndLess with key "taskType@>=" and
			// the type as a float, so 12 becomes 12.0.
			if(taskType>=10){
				// 查询后按任务类型>=taskType过滤
				String[] para = new String[parameters.size()];
				for (int i = 0; i < para.length; i++) {
					para[i] = parameters.get(i);
				}
				userTask = databaseHelper
				.sqlToVOList(databaseHelper.getDataBaseConnection(), sql
						.toString(), para, UserTask.class, false,
						-1);
				Map<String, Float> userTaskParameter=new HashMap<String, Float>();
				userTaskParameter.put("taskType@>=", Float.parseFloat(taskType + ""));
				userTask =(List<UserTask>)databaseHelper.filterGreaterAndLess(userTask, userTaskParameter);
			}
			else {
				// Below 10 the type is matched exactly in SQL. Because it is appended last, its
				// value goes last in the parameters.
				sql.append(" and task_type=?");
				parameters.add(taskType + "");
				String[] para = new String[parameters.size()];
				for (int i = 0; i < para.length; i++) {
					para[i] = parameters.get(i);
				}
				userTask = databaseHelper
						.sqlToVOList(databaseHelper.getDataBaseConnection(), sql
								.toString(), para, UserTask.class, false,
								-1);
			}
		}
		if (userTask != null) {
			// Sorting by ascending task type puts the lowest type first, which is the element
			// queryUserTaskDetailAsTaskType takes.
			Collections.sort(userTask, getComparator());// 排序
		}
		// An empty result is turned into null, so callers test for null rather than for an empty
		// list.
		if (userTask == null || userTask.size() <= 0) {
			userTask = null;
		}

		return userTask;

	}

	/**
	 * 查询所有的用户任务
	 * 
	 * @return
	 */
	public List<UserTask> queryAllUserTask() {
		StringBuffer sql = new StringBuffer();
		sql.append("select id as id,user_id as userId,task_number as taskNumber,");
		sql.append("task_city_number as taskCityNumber,");
		sql.append("task_npc_number as taskNpcNumber,task_state as taskState,");
		sql.append("task_type as taskType from user_task where user_id=?");
		// Unlike queryUserTaskAsNpcNumber, rows in task_state -1 are included here, and an empty
		// result is returned as an empty list.
		List<UserTask> userTask = databaseHelper.sqlToVOList(databaseHelper
				.getDataBaseConnection(), sql.toString(),
				new String[] { UserData.userId }, UserTask.class, false, -1);
		Collections.sort(userTask, getComparator());// 排序
		if (userTask == null) {
			userTask = null;
		}
		return userTask;
	}

	/**
	 * 通过TaskType来查询userTask和对应的Task
	 * 
	 * @param taskType
	 *            任务type 为null 不返回信息
	 * @return 返回的是任务的详细信息
	 **/
	public UserTaskDetail queryUserTaskDetailAsTaskType(String taskType) {
		// A null taskType returns null without querying.
		if (taskType != null) {
			UserTaskDetail userTaskDetail = null;
			// Takes the first task of that type. This throws if the type is not a number; if no
			// task matches, queryUserTaskAsNpcNumber returns null and no detail is returned.
			List<UserTask> userTasks = queryUserTaskAsNpcNumber(
					UserData.userId, Integer.valueOf(taskType), 0);
			if (userTasks == null) {
				return null;
			}
			// The list is sorted by task type, so this is the lowest task type among the rows
			// returned.
			UserTask userTask = userTasks.get(0);
			TaskService taskService = new TaskService();
			// Looks up the task definition by task number and takes its first row. The detail
			// copies number and state from the user task, and the NPC, goal and type fields from
			// the definition.
			Task task = taskService.queryTaskAsTaskNumber(
					userTask.getTaskNumber().toString()).get(0);
			userTaskDetail = new UserTaskDetail();
			userTaskDetail.setTaskNumber(userTask.getTaskNumber());
			userTaskDetail.setTaskState(userTask.getTaskState());
			userTaskDetail.setTaskReleaseNpcNumber(task
					.getTaskReleaseNpcNumber());
			userTaskDetail.setTaskGoalNumber(task.getTaskGoalNumber());
			userTaskDetail.setTaskGoalQuality(task.getTaskGoalQuality());
			userTaskDetail.setTaskGoalType(task.getTaskGoalType());
			userTaskDetail.setTaskSubmitNpc(task.getTaskSubmitNpc());
			userTaskDetail.setTaskType(task.getTaskType());
			return userTaskDetail;
		}
		return null;
	}

	/**
	 * 查用户任务所有列表
	 * 
	 * @return 返回的是任务的详细信息
	 * **/
	public List<UserTaskDetail> queryUserTaskDetail() {

		StringBuffer querySql = new StringBuffer();
		querySql
				.append("select ");
		// Columns are aliased to UserTaskDetail property names. Only task_state comes from
		// user_task; the rest comes from the task table.
		querySql.append("task.task_id as taskId,");
		querySql.append("task.task_number as taskNumber,");
		querySql.append("task.task_type as taskType,");
		querySql.append("task.task_title as taskTitle,");
		querySql.append("task.task_description as taskDescription,");
		querySql.append("task.reward_print as rewardPrint,");
		querySql.append("task.task_release_npc_number as taskReleaseNpcNumber,");
		querySql.append("task.task_goal_type as taskGoalType,");
		querySql.append("task.task_goal_number as taskGoalNumber,");
		querySql.append("task.task_goal_quality as taskGoalQuality,");
		querySql.append("task.task_submit_npc as taskSubmitNpc,");
		querySql.append("task.task_receive_talk as taskReceiveTalk,");
		querySql.append("task.task_complete_talk as taskCompleteTalk,");
		querySql.append("task.task_limit_level as taskLimitLevel,");
		querySql.append("ut.task_state as taskState ");
		// ut.user_id is part of the WHERE clause, so only the current user's rows appear.
		querySql.append("from user_task ut  left outer join task on ut.task_number=task.task_number ");
		// The left outer join keeps user tasks with no matching task row, and their task columns
		// come back null. The second bound value, "-1", excludes tasks in that state.
		querySql.append("where ut.user_id=? and ut.task_state!=?");
		
		
		// The list is then sorted by ascending task type with getUserTaskDetailComparator. Ties
		// keep query order because Collections.sort is stable.
		List<UserTaskDetail> userTaskDetailList = (List<UserTaskDetail>) databaseHelper
				.sqlToVOList(databaseHelper.getDataBaseConnection(), querySql
						.toString(), new String[] { UserData.userId, "-1" }, UserTaskDetail.class,
						true, -1);
		//排序
		Collections.sort(userTaskDetailList, getUserTaskDetailComparator());
		if (userTaskDetailList == null) {
			userTaskDetailList = null;
		}
		return userTaskDetailList;
	}

	/**
	 * 定义任务详情的排序(按任务类型升序)
	 * 
	 * @return
	 */
	public Comparator<UserTaskDetail> getUserTaskDetailComparator()
	{
		// Returns 1, -1 or 0 by comparing task types only, so tasks of equal type count as equal
		// and no other field affects order.
		Comparator<UserTaskDetail> cmp=new Comparator<UserTaskDetail>() {
			@Override
			public int compare(UserTaskDetail v1, UserTaskDetail v2) {
				if(v1.getTaskType()!=v2.getTaskType())
				{
					if(v1.getTaskType()>v2.getTaskType())
					{
						return 1;
					}
					else {
						return -1;
					}
				}
				return 0;
			}
		};
		return cmp;
	}

	/**
	 * 定义任务的排序
	 * 
	 * @return
	 */
	public Comparator<UserTask> getComparator() {
		// Same ordering for UserTask: ascending task type, with equal types treated as ties. Both
		// UserTask list queries use it before returning.
		Comparator<UserTask> cmp = new Comparator<UserTask>() {

			@Override
			public int compare(UserTask v1, UserTask v2) {
				if (v1.getTaskType() != v2.getTaskType()) {
					if (v1.getTaskType() > v2.getTaskType()) {
						return 1;
					} else {
						return -1;
					}
				}
				return 0;
			}

		};
		return cmp;

	}

}
