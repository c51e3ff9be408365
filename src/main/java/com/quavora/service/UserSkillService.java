/*
 * Keeps the local user_skill table and the server in step for skill records. saveUserSkill and
 * updateUserSkill bind UserSkill fields as SQL parameters through the shared DatabaseHelper. They
 * also send the object to UploadService under "UserSkillAction". batchInsert writes a whole list
 * locally inside one transaction. The queries alias user_skill columns to bean property names so
 * sqlToVO and sqlToVOList can fill UserSkill or Skill objects. querySkillForBattle joins the
 * shortcut menu table to return skills that sit on a menu.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.Skill;
import com.quavora.po.UserSkill;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.ModelDriven;
import com.quavora.util.StringUtil;
import com.quavora.util.UploadService;
import com.quavora.util.UserData;

import java.util.List;

/**
 * Each instance creates its own DatabaseHelper. Every method uses it, and each query opens a
 * connection through getDataBaseConnection on every call.
 */
public class UserSkillService {
	// 创建库类
	DatabaseHelper databaseHelper = new DatabaseHelper();

	/**
	 * 保存用户技能(往本地和服务器都保存),并将保存的记录持久化到数据库
	 * 
	 * @param userSkill
	 * @return
	 */
	public boolean saveUserSkill(UserSkill userSkill) {
		// The nine placeholders are bound in column order from the parameters array below. Adding
		// a column means changing the column list, the placeholder count and the array together.
		StringBuffer sql = new StringBuffer();
		sql.append("insert into user_skill( ");
		sql.append("id,");
		sql.append("user_id,");
		sql.append("skill_name,");
		sql.append("skill_number,");
		sql.append("skill_level,");
		sql.append("skill_range,");
		sql.append("skill_type,");
		sql.append("skill_effect,");
		sql.append("frame_to_move) values(?,?,?,?,?,?,?,?,?)");
		Object[] parameters = { userSkill.getId(), userSkill.getUserId(),
				userSkill.getSkillName(), userSkill.getSkillNumber(),
				userSkill.getSkillLevel(), userSkill.getSkillRange(),
				userSkill.getSkillType(), userSkill.getSkillEffect(),
				userSkill.getFrameToMove() };
		
		//上传技能信息到服务器
		UploadService.uploadData(ModelDriven.ConvertToSendObject("UserSkillAction", "saveUserSkill", userSkill));
		// The upload is sent before the local insert runs, so it happens whatever the insert
		// returns. The returned flag reflects only the local write.
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	}

	/**
	 * 往数据库中批量 插入数据
	 * 
	 * @param list
	 *            要插入 的数据集合
	 * @return 返回是否添加成功
	 */
	public boolean batchInsert(List<UserSkill> list) {
		boolean flag = false;// 插入是否成功的标志
		SQLiteDatabase db = null;// 数据库连接
		StringUtil desTool;
		try {

			// Every column value, id included, passes through StringUtil.encodeString before
			// insertion, whereas saveUserSkill binds the raw getter values.
			desTool = new StringUtil();
			// The connection is owned by this method: the finally block ends any open transaction
			// and closes it on every path.
			db = databaseHelper.getDataBaseConnection();
			db.beginTransaction();// 开启事务
			boolean allInserted = true;
			// An empty list inserts nothing, commits an empty transaction and returns true. A null
			// list throws on size() inside the try, so the method returns false.
			for (int i = 0; i < list.size(); i++) {
				UserSkill userSkill = list.get(i);
				ContentValues contentValues = new ContentValues();
				contentValues.put("id", desTool.encodeString(userSkill.getId()));
				contentValues.put("user_id",
						desTool.encodeString(userSkill.getUserId()));
				contentValues.put("skill_name", desTool.encodeString(userSkill
						.getSkillName()));
				contentValues.put("skill_number", desTool
						.encodeString(userSkill.getSkillNumber()));
				contentValues.put("skill_level", desTool
						.encodeString(userSkill.getSkillLevel()));
				contentValues.put("skill_range", desTool
						.encodeString(userSkill.getSkillRange()));
				contentValues.put("skill_type", desTool
						.encodeString(userSkill.getSkillType()));
				contentValues.put("skill_effect", desTool
						.encodeString(userSkill.getSkillEffect()));
				contentValues.put("frame_to_move", desTool
						.encodeString(userSkill.getFrameToMove()));
				// A row that fails to insert stops the batch and leaves the transaction uncommitted.
				if (db.insert("user_skill", null, contentValues) == -1) {
					allInserted = false;
					break;
				}
			}
			// Only reached when no exception was thrown; otherwise the finally block ends the
			// transaction and flag stays false. The transaction commits only if every row was inserted.
			if (allInserted) {
				db.setTransactionSuccessful();
			}
			db.endTransaction();
			flag = allInserted;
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
	 * 更新用户技能
	 * 
	 * @param userSkill
	 * @param istrue
	 *            :是否上传服务器
	 * @return
	 */
	public boolean updateUserSkill(UserSkill userSkill,boolean istrue) {
		StringBuffer sql = new StringBuffer();
		// Rows are matched by id. user_id and skill_number are not in the SET list, so this method
		// cannot change them.
		sql.append("update user_skill set skill_name = ?,skill_level=?,skill_range=?,skill_type=?,skill_effect=?,frame_to_move=? where id=? ");
		Object[] parameters = { userSkill.getSkillName(),
				userSkill.getSkillLevel(), userSkill.getSkillRange(),
				userSkill.getSkillType(), userSkill.getSkillEffect(),
				userSkill.getFrameToMove(), userSkill.getId() };
		// When istrue is false the change stays local. When it is true the upload is sent before
		// the local update runs.
		if(istrue){
			//上传技能修改信息到服务器
			UploadService.uploadData(ModelDriven.ConvertToSendObject("UserSkillAction", "updateUserSkill", userSkill));
		}
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	}

	/**
	 * 通过用户ID查询用户技能
	 * 
	 * @param userId
	 * @return user_skill or null
	 **/
	public List<UserSkill> querySkillByUserId(String userId) {
		StringBuffer querySql = new StringBuffer();
		// Columns are aliased to UserSkill property names, for example skill_number as
		// skillNumber, for the row-to-bean mapping in sqlToVOList.
		querySql.append("select id as id,user_id as userId,skill_number as skillNumber,skill_name as skillName,");
		querySql.append("skill_level as skillLevel,skill_range as skillRange,skill_type as skillType,");
		querySql.append("skill_effect as skillEffect,frame_to_move as frameToMove from user_skill where user_id=?");
		List<UserSkill> skillList = databaseHelper
				.sqlToVOList(databaseHelper.getDataBaseConnection(), querySql
						.toString(), new String[] { userId },
						UserSkill.class, false, -1);
		// 如果没有找到，则返回null.
		if (skillList == null) {
			skillList = null;
		}
		return skillList;
	}

	/**
	 * 查询某个用户的某个技能
	 * 
	 * @param skillNumber
	 * @param userId
	 * @return UserSkill or null
	 * 
	 **/
	public UserSkill queryOneSkillBySkillNumberAndUserId(String skillNumber,
			String userId) {
		StringBuffer querySql = new StringBuffer();
		querySql.append("select id as id,user_id as userId,skill_number as skillNumber,skill_name as skillName,");
		querySql.append("skill_level as skillLevel,skill_range as skillRange,skill_type as skillType,");
		querySql.append("skill_effect as skillEffect,frame_to_move as frameToMove from user_skill where skill_number=? and user_id=?");
		// Binds skillNumber first and userId second, matching the order of the placeholders in the
		// WHERE clause.
		UserSkill userSkill = (UserSkill) databaseHelper
				.sqlToVO(databaseHelper.getDataBaseConnection(), querySql
						.toString(), new String[] { skillNumber, userId },
						UserSkill.class, false, -1);

		return userSkill;

	}

	/**
	 * 删除表中所有的Skill数据
	 */
	public boolean deleteAllSkill() {
		String sql = "delete from user_skill";
		// Deletes every row in user_skill for all users, and sends nothing to the server.
		return databaseHelper.excuteAsSQL(sql);

	}

	/**
	 * 查询当前用户所有的技能信息
	 * 
	 * @return list or null
	 */
	public List<UserSkill> queryAllSkill() {
		StringBuffer querySql = new StringBuffer();
		querySql.append("select id as id,user_id as userId,skill_number as skillNumber,skill_name as skillName,");
		querySql.append("skill_level as skillLevel,skill_range as skillRange,skill_type as skillType,");
		querySql.append("skill_effect as skillEffect,frame_to_move as frameToMove from user_skill where user_id=?");

		// Same query as querySkillByUserId, but bound to the static UserData.userId, so that value
		// has to be set before this runs.
		List<UserSkill> skillList = databaseHelper
				.sqlToVOList(databaseHelper.getDataBaseConnection(), querySql
						.toString(), new String[] { UserData.userId },
						UserSkill.class, false, -1);
		// 如果没有找到，则返回null.
		if (skillList == null) {
			skillList = null;
		}
		return skillList;
	}
	
	/**
	 * 用户技能在菜单中显示
	 * 
	 * @param user_id
	 * @param menu_function_number
	 *            通过menu_function_number查找技能 可选参数
	 * @return list Skill or null
	 */
	public List<Skill> querySkillForBattle(String user_id,
			String menu_function_number) {
		StringBuffer querySql = new StringBuffer();
		// Builds Skill rows from user_skill. id is always 0, skillDescription repeats skill_name,
		// and custSilver and custUnderstanding both take skill_level.
		querySql.append("select 0 as id,");
		querySql.append("skill_name as skillDescription,");
		querySql.append("skill_name as skillName,");
		querySql.append("skill_number as skillNumber,");
		querySql.append("skill_level as skillLevel,");
		querySql.append("skill_range as skillRange,");
		querySql.append("skill_type as skillType,");
		querySql.append("skill_effect as skillEffect,");
		querySql.append("skill_level as custSilver,");
		querySql.append("skill_level as custUnderstanding,");
		querySql.append("frame_to_move as frameToMove ");
		// Although written as a left outer join, the WHERE conditions on menu columns drop skills
		// with no matching menu row. Only that user's skills placed on a shortcut menu with
		// menu_type "1" are returned.
		querySql.append("from user_skill userskill left outer join shortcut_menu menu on userskill.user_id=menu.user_id ");
		querySql.append("where userskill.skill_number =menu.menu_function_number and userskill.user_id=? and menu.menu_type=?");
		List<Skill> skillList;		
			// With a number such as "5", the bound values become user_id, "1", "5". With null only
			// the first two are bound, and every menu skill of the user is returned.
			if (menu_function_number != null) {
				querySql.append(" and menu.menu_function_number=?");
				skillList = (List<Skill>) databaseHelper.sqlToVOList(
						databaseHelper.getDataBaseConnection(), querySql
								.toString(), new String[] { user_id, "1",menu_function_number }, Skill.class,
						true, -1);
			}else {
				skillList = (List<Skill>) databaseHelper.sqlToVOList(
						databaseHelper.getDataBaseConnection(), querySql
								.toString(), new String[] { user_id, "1" }, Skill.class,
						true, -1);
			}
		
		
		
		// 如果没有找到，则返回null.
		if (skillList == null) {
			skillList = null;
		}
		return skillList;
	}

}
