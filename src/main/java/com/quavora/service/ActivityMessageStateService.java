/*
 * Stores and reads system messages in the activity_system_message table through DatabaseHelper.
 * Both insert paths also set the static UserData.isNewMessage flag: the single insert does so only
 * when the message layout is not the current screen, and the batch insert does so every time. Each
 * row carries an id, which both inserts write, and a pkid, which update and delete use to target
 * one row. The query methods share one aliased column list, filter by the static UserData.userId
 * and sort by time_start.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.journey.GameActivity;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.StringUtil;
import com.quavora.util.UserData;
import com.quavora.vo.ActivitySystemMessageVO;

import java.util.List;

public class ActivityMessageStateService {

	DatabaseHelper databaseHelper = new DatabaseHelper();

	/**
	 * 保存系统消息
	 * 
	 * @param am
	 * @return
	 */
	public boolean saveActivityMessageStateVO(ActivitySystemMessageVO am) {
		// The flag is left unchanged only when mapCity and its currentUI both exist and
		// currentUI.uiType equals "ActivitySystemMessageLayout"; if there is no map city or no
		// current UI, it is set to true.
		if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null
				&& GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI != null) {
			if (!GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI.uiType
					.equals("ActivitySystemMessageLayout")) {
				UserData.isNewMessage=true;
			}

		} else {
			UserData.isNewMessage=true;
		}
		// Twelve columns and twelve placeholders; the parameters array below must list its values
		// in exactly this order.
		StringBuffer sql = new StringBuffer();
		sql.append("insert into activity_system_message(");
		sql.append("id,information_content,");
		sql.append("information_type,reward_type,goods_number,goods_name,goods_quantity,goods_property,time_start,time_end,user_id,state)values(?,?,?,?,?,?,?,?,?,?,?,?)");
		Object[] parameters = { am.getId(), am.getInformationContent(),
				am.getInformationType(), am.getRewardType(),
				am.getGoodsNumber(), am.getGoodsName(), am.getGoodsQuantity(),
				am.getGoodsProperty(), am.getTimeStart(), am.getTimeEnd(),
				am.getUserId(), am.getState() };
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	}

	/**
	 * 批量插入系统消息
	 * 
	 * @param list
	 * @return
	 */
	public boolean batchInsert(List<ActivitySystemMessageVO> list) {
		// The flag is set before any row is written, so it is raised even when the list is empty
		// or the batch fails.
		UserData.isNewMessage=true;
		SQLiteDatabase db = null;
		StringUtil desTool = null;
		try {
			// Every field, including id and state, goes through StringUtil.encodeString here,
			// whereas saveActivityMessageStateVO binds the raw getter values.
			desTool = new StringUtil();
			db = databaseHelper.getDataBaseConnection();
			db.beginTransaction();
			for (int i = 0; i < list.size(); i++) {
				// 初始化sql参数map
				ActivitySystemMessageVO am = list.get(i);
				ContentValues values = new ContentValues();
				values.put("id", desTool.encodeString(am.getId()));

				values.put("information_content",
						desTool.encodeString(am.getInformationContent()));

				values.put("information_type",
						desTool.encodeString(am.getInformationType()));

				values.put("reward_type",
						desTool.encodeString(am.getRewardType()));

				values.put("goods_number",
						desTool.encodeString(am.getGoodsNumber()));

				values.put("goods_name", desTool.encodeString(am.getGoodsName()));

				values.put("goods_quantity",
						desTool.encodeString(am.getGoodsQuantity()));

				values.put("goods_property",
						desTool.encodeString(am.getGoodsProperty()));

				values.put("time_start", desTool.encodeString(am.getTimeStart()));

				values.put("time_end", desTool.encodeString(am.getTimeEnd()));

				values.put("user_id", desTool.encodeString(am.getUserId()));

				values.put("state", desTool.encodeString(am.getState()));

				// A rejected row makes insert return -1 instead of throwing; the result is
				// ignored, so the remaining rows still commit.
				db.insert("activity_system_message", null, values);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// Worked case: if encodeString throws on the third of five messages,
			// setTransactionSuccessful is never reached and the transaction is still open here.
			// Ending it discards the first two rows, the connection is then closed, and false is
			// returned.
			if (db != null && db.inTransaction()) {
				db.endTransaction();
			}
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * 修改系统消息状态
	 * 
	 * @param am
	 * @return
	 */
	public boolean updateActivityMessageStateVO(ActivitySystemMessageVO am) {
		StringBuffer sql = new StringBuffer();
		// The eleven set columns come first and pkid is the last placeholder and the last
		// parameter; id is never changed by this update.
		sql.append("update activity_system_message set information_content = ?,information_type=?,reward_type=?,goods_number=?,goods_name=?,goods_quantity=?,goods_property=?,time_start=?,time_end=?,user_id=?,state=? where pkid=? ");

		Object[] parameters = { am.getInformationContent(),
				am.getInformationType(), am.getRewardType(),
				am.getGoodsNumber(), am.getGoodsName(), am.getGoodsQuantity(),
				am.getGoodsProperty(), am.getTimeStart(), am.getTimeEnd(),
				am.getUserId(), am.getState(), am.getPkid() };
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, 11);
	}

	
	
	/**
	 * 清空系统消息列表
	 * 
	 * @return
	 */
	public boolean clearActivityMessageStateVO() {
		String sql = "delete from activity_system_message";
		return databaseHelper.excuteAsSQL(sql.toString());
	}
	
	
	/**
	 * 删除一条系统消息
	 * 
	 * @return
	 */
	public boolean deleteActivityMessageStateVO(ActivitySystemMessageVO am) {
		// Removes the one row with this pkid, the same key the query methods return as pkid,
		// rather than matching on the message id.
		String sql = "delete from activity_system_message where pkid="+am.getPkid();
		return databaseHelper.excuteAsSQL(sql.toString());
	}
	
	

	/**
	 * 查询所有系统消息
	 * 
	 * @return
	 */
	public List<ActivitySystemMessageVO> queryAllActivityMessageStateVO() {
		List<ActivitySystemMessageVO> list = null;
		StringBuffer sql = new StringBuffer("select ");
		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("information_content as informationContent,");
		sql.append("information_type as  informationType,");
		sql.append("reward_type as  rewardType,");
		sql.append("goods_number as  goodsNumber,");
		sql.append("goods_name as  goodsName,");
		sql.append("goods_quantity as  goodsQuantity,");
		sql.append("goods_property as  goodsProperty,");
		sql.append("time_start as  timeStart,");
		sql.append("time_end as  timeEnd,");
		sql.append("user_id as  userId,");
		sql.append("state as  state");
		// Only rows whose user_id equals UserData.userId are returned, so messages stored for
		// another user stay out of the list.
		sql.append(" from activity_system_message where user_id=? order by time_start");
		list = databaseHelper.sqlToVOList(
				databaseHelper.getDataBaseConnection(), sql.toString(),
				new String[] { UserData.userId }, ActivitySystemMessageVO.class, true,
				-1);
		if (list == null) {
			list = null;
		}
		return list;
	}

	/**
	 * 根据消息类型查询系统消息
	 * 
	 * @return
	 */
	public List<ActivitySystemMessageVO> queryActivityMessageStateVOASinformationType(String intype) {
		List<ActivitySystemMessageVO> list = null;
		StringBuffer sql = new StringBuffer("select ");
		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("information_content as informationContent,");
		sql.append("information_type as  informationType,");
		sql.append("reward_type as  rewardType,");
		sql.append("goods_number as  goodsNumber,");
		sql.append("goods_name as  goodsName,");
		sql.append("goods_quantity as  goodsQuantity,");
		sql.append("goods_property as  goodsProperty,");
		sql.append("time_start as  timeStart,");
		sql.append("time_end as  timeEnd,");
		sql.append("user_id as  userId,");
		sql.append("state as  state");
		// Binds the user id first and intype second, matching the order of the two placeholders.
		sql.append(" from activity_system_message where user_id=? and information_type=? order by time_start");
		list = databaseHelper.sqlToVOList(
				databaseHelper.getDataBaseConnection(), sql.toString(),
				new String[] { UserData.userId,intype }, ActivitySystemMessageVO.class, true,
				-1);
		if (list == null) {
			list = null;
		}
		return list;
	}
	
	
	
	/**
	 * 根据消息编号查询系统消息
	 * 
	 * @return
	 */
	public ActivitySystemMessageVO queryActivityMessageStateVOASId(String id) {
		List<ActivitySystemMessageVO> list = null;
		StringBuffer sql = new StringBuffer("select ");
		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("information_content as informationContent,");
		sql.append("information_type as  informationType,");
		sql.append("reward_type as  rewardType,");
		sql.append("goods_number as  goodsNumber,");
		sql.append("goods_name as  goodsName,");
		sql.append("goods_quantity as  goodsQuantity,");
		sql.append("goods_property as  goodsProperty,");
		sql.append("time_start as  timeStart,");
		sql.append("time_end as  timeEnd,");
		sql.append("user_id as  userId,");
		sql.append("state as  state");
		// Matches on id, not pkid, and only for the current user.
		sql.append(" from activity_system_message where user_id=? and id=? order by time_start");
		list = databaseHelper.sqlToVOList(
				databaseHelper.getDataBaseConnection(), sql.toString(),
				new String[] { UserData.userId,id }, ActivitySystemMessageVO.class, true,
				-1);
		// A null list gives null; otherwise the earliest row by time_start is returned, on the
		// assumption that a non-null list holds at least one row.
		return list == null ? null : list.get(0);
	}

}
