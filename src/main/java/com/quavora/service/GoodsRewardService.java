/*
 * Reads and writes goods_reward rows, each linking an issuer number to a reward goods number with
 * a task-reward flag and a probability. Single inserts, updates and the full delete go through
 * DatabaseHelper.excuteAsSQL with bound arguments. batchInsert takes its own connection and wraps
 * all rows in one transaction. The two queries map rows into GoodsReward objects through
 * DatabaseHelper.sqlToVOList.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.GoodsReward;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.StringUtil;

import java.util.List;

public class GoodsRewardService {
	DatabaseHelper databaseHelper = new DatabaseHelper();

	/**
	 * Binds the four getter values as they are, in column order; no id is given.
	 */
	public boolean saveGoodsReward(GoodsReward entity) {
		StringBuffer sql = new StringBuffer();
		sql.append("insert into goods_reward(");
		sql.append("issuer_number,");
		sql.append("reward_goods_number,");
		sql.append("is_task_reward,");
		sql.append("probability )values(?,?,?,?)");
		Object args[] = new Object[] { entity.getIssuerNumber(),
				entity.getRewardGoodsNumber(), entity.getIsTaskReward(),
				entity.getProbability() };
		return databaseHelper.excuteAsSQL(sql.toString(), args, -1);
	}

	/**
	 * Returns true only if every insert and the commit finish without an exception; an empty list
	 * commits an empty transaction and still returns true.
	 */
	public boolean batchInsert(List<GoodsReward> list) {
		SQLiteDatabase db = null;
		try {
			StringUtil desTool = new StringUtil();
			db = this.databaseHelper.getDataBaseConnection();
			db.beginTransaction();
			for (int i = 0; i < list.size(); i++) {
				GoodsReward goodsReward = list.get(i);
				ContentValues values = new ContentValues();
				// Each field goes through StringUtil.encodeString before it is stored.
				values.put("issuer_number",
						desTool.encodeString(goodsReward.getIssuerNumber()));
				values.put("reward_goods_number",
						desTool.encodeString(goodsReward.getRewardGoodsNumber()));
				values.put("is_task_reward",
						desTool.encodeString(goodsReward.getIsTaskReward()));
				values.put("probability",
						desTool.encodeString(goodsReward.getProbability()));
				db.insert("goods_reward", null, values);
			}

			db.setTransactionSuccessful();
			db.endTransaction();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// After an exception the transaction is still open, and ending it without the success
			// mark rolls back this whole batch; the inTransaction check keeps the normal path from
			// ending it twice.
			if (db != null && db.inTransaction()) {
				db.endTransaction();
			}
			if (db != null) {
				db.close();
				db = null;
			}
		}
		return false;
	}

	/**
	 * Rewrites the four columns of the row whose id is entity.getId(), which is bound fifth, after
	 * the SET values.
	 */
	public boolean updateGoodsReward(GoodsReward entity) {
		StringBuffer sql = new StringBuffer();
		sql.append("update goods_reward set issuer_number = ?,");
		sql.append("reward_goods_number=?,");
		sql.append("is_task_reward=?,");
		sql.append("probability=? where id=? ");
		Object args[] = new Object[] { entity.getIssuerNumber(),
				entity.getRewardGoodsNumber(), entity.getIsTaskReward(), entity.getProbability(),
				entity.getId() };
		return databaseHelper.excuteAsSQL(sql.toString(), args, 4);
	}

	public boolean clearGoodsReward() {
		String sql = "delete from goods_reward";
		return this.databaseHelper.excuteAsSQL(sql.toString());
	}

	/**
	 * is_task_reward is bound as the int's decimal string, so 1 becomes "1"; the column aliases
	 * match GoodsReward's property names.
	 */
	public List<GoodsReward> getGoodsReward(String issuerNumber,
			int isTaskReward) {
		StringBuffer sql = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("issuer_number as issuerNumber,");
		sql.append("reward_goods_number as rewardGoodsNumber,");
		sql.append("is_task_reward as isTaskReward,");
		sql.append("probability as  probability");
		sql.append(" from goods_reward where issuer_number=? and is_task_reward=?");
		String args[] = { issuerNumber, String.valueOf(isTaskReward) };
		List list = databaseHelper.sqlToVOList(
				databaseHelper.getDataBaseConnection(), sql.toString(), args,
				GoodsReward.class, true, -1);
		if (list == null) {
			list = null;
		}
		return list;
	}
	
	/**
	 * Same columns as getGoodsReward but filtered only by reward_goods_number, so rows from any
	 * issuer are returned.
	 */
	public List<GoodsReward> getGoodsRewardByRewardGoodsNumber(String rewardGoodsNumber) {
		StringBuffer sql = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("issuer_number as issuerNumber,");
		sql.append("reward_goods_number as rewardGoodsNumber,");
		sql.append("is_task_reward as isTaskReward,");
		sql.append("probability as  probability");
		sql.append(" from goods_reward where reward_goods_number=?");
		String args[] = { rewardGoodsNumber };
		List list = databaseHelper.sqlToVOList(
				databaseHelper.getDataBaseConnection(), sql.toString(), args,
				GoodsReward.class, true, -1);
		if (list == null) {
			list = null;
		}
		return list;
	}
}
