/*
 * Reads and writes the backpack_bonus_information table, the bonus rows tied to a backpack entry,
 * through one DatabaseHelper instance. The single save, update and delete also send the same
 * object to the server through UploadService, under the BackpackBonusInformationAction name and
 * the method's own name. Save and delete do so only when their flag is true, update does so on
 * every call, and the batch insert and clear never do. The query methods share one column list
 * aliased to the object's property names, and some narrow the rows further with
 * filterGreaterAndLess.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.BackpackBonusInformation;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.ModelDriven;
import com.quavora.util.StringUtil;
import com.quavora.util.UploadService;
import com.quavora.util.UserData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackpackBonusInformationService {

	DatabaseHelper databaseHelper = new DatabaseHelper();

	public boolean saveBackpackBonusInformation(BackpackBonusInformation bi,
			boolean istrue) {
		StringBuffer sql = new StringBuffer();
		sql.append("insert into backpack_bonus_information(");
		sql.append("id,");
		sql.append("backpack_id,");
		sql.append("bonus_type,");
		sql.append("bonus_value_type,");
		sql.append("is_init_type,");
		sql.append("user_id,");
		sql.append("bonus_value )values(?,?,?,?,?,?,?)");
		// Seven placeholders in column order; pkid is not in the list, so its value is left to the
		// table.
		Object[] parameters = { bi.getId(), bi.getBackpackId(),
				bi.getBonusType(), bi.getBonusValueType(), bi.getIsInitType(),
				bi.getUserId(), bi.getBonusValue() };
		// The upload is sent before the local insert runs, so it goes out even when the local
		// write then fails.
		if (istrue) {
			UploadService
					.uploadData(ModelDriven
							.ConvertToSendObject(
									"BackpackBonusInformationAction",
									"saveBackpackBonusInformation", bi));
		}
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	}

	
	public boolean batchInsert(List<BackpackBonusInformation> biList){
		SQLiteDatabase db = null;
		boolean inTransaction = false;
		try {
			// Every value, the id included, goes through encodeString before insert, and this path
			// sends nothing to the server.
			StringUtil desTool = new StringUtil();
			db = databaseHelper.getDataBaseConnection();
			db.beginTransaction();// 手动设置开始事务
			// The flag marks a transaction this method opened and has not yet ended, so finally
			// ends it only after a failure; it is cleared just before the normal endTransaction so
			// finally does not end it a second time.
			inTransaction = true;
			for (int i = 0; i < biList.size(); i++) {
				BackpackBonusInformation backpack = biList.get(i);
				// 批量插入
				ContentValues values = new ContentValues();
				values.put("id",desTool.encodeString(backpack.getId()));
				values.put("backpack_id",desTool.encodeString(backpack.getBackpackId()));
				values.put("bonus_type",desTool.encodeString(backpack.getBonusType()));
				values.put("bonus_value_type",desTool.encodeString(backpack.getBonusValueType()));
				values.put("bonus_value",desTool.encodeString(backpack.getBonusValue()));
				values.put("is_init_type",desTool.encodeString(backpack.getIsInitType()));
				values.put("user_id",desTool.encodeString(backpack.getUserId()));
				// A failed row makes insert return -1 without throwing, so the batch goes on and
				// still commits.
				db.insert("backpack_bonus_information", null, values);
			}
			db.setTransactionSuccessful();// 设置事务处理成功，不设置会自动回滚不提交
			inTransaction = false;
			db.endTransaction();// 处理完成
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(db!=null){
				if(inTransaction){
					db.endTransaction();
				}
				db.close();
			}
		}
		return false;
	}
	
	
	
	
	public boolean updateBackpackBonusInformation(BackpackBonusInformation bi) {
		StringBuffer sql = new StringBuffer();
		sql.append("update backpack_bonus_information set bonus_type = ?,");
		sql.append("bonus_value_type=?,");
		// Only the bonus type, value type and value change, matched on id; backpack, init type and
		// user stay as stored. The upload below has no flag, runs on every call, and runs before
		// the local update.
		sql.append("bonus_value=? where id=? ");
		Object[] parameters = { bi.getBonusType(), bi.getBonusValueType(),
				bi.getBonusValue(), bi.getId() };
		UploadService
				.uploadData(ModelDriven
						.ConvertToSendObject(
								"BackpackBonusInformationAction",
								"updateBackpackBonusInformation", bi));
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	}

	public boolean deleteBackpackBonusInformation(BackpackBonusInformation bi,
			boolean istrue) {
		// Removes by id only; istrue decides whether the server is sent the delete as well.
		String sql = "delete from backpack_bonus_information where id =?";
		Object[] parameters = { bi.getId() };
		if (istrue) {
			UploadService
					.uploadData(ModelDriven
							.ConvertToSendObject(
									"BackpackBonusInformationAction",
									"deleteBackpackBonusInformation", bi));
		}
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	}
	
	/**
	 * 清空背包加成表
	 */
	public boolean clearBackpackBonusInformation(){
		// Empties the whole table, rows of every user, and sends nothing to the server.
		String sql = "delete from backpack_bonus_information";
		return databaseHelper.excuteAsSQL(sql.toString());
	}

	/**
	 * 查询宝石
	 * 
	 * @param backpackId
	 * @param bonusType
	 * @param bonusValueType
	 * @param isInitType
	 * @return
	 */
	public List<BackpackBonusInformation> getBackpackBonusAsGem(
			String backpackId, String bonusType, String bonusValueType,
			String isInitType) {
		StringBuffer sql = new StringBuffer("select ");
		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("backpack_id as backpackId,");
		sql.append("bonus_type as bonusType,");
		sql.append("bonus_value_type as bonusValueType,");
		sql.append("is_init_type as isInitType,");
		sql.append("user_id as userId,");
		sql.append("bonus_value as  bonusValue");
		// All four conditions must match for a row to be returned.
		sql.append(" from backpack_bonus_information where backpack_id=? ");
		sql.append(" and bonus_type=? ");
		sql.append(" and bonus_value_type=? ");
		sql.append(" and is_init_type=? ");

		List<BackpackBonusInformation> infos = (List<BackpackBonusInformation>) databaseHelper
				.sqlToVOList(
						databaseHelper.getDataBaseConnection(),
						sql.toString(),
						new String[] { backpackId, bonusType, bonusValueType,
								isInitType }, BackpackBonusInformation.class,
						true, -1);
		if (infos == null) {
			infos = null;
		}
		return infos;
	}

	/**
	 * 获取装备加成
	 * 
	 * @param backpackId
	 * @return
	 */
	public List<BackpackBonusInformation> getBackpackBonus(String backpackId) {
		StringBuffer sql = new StringBuffer("select ");
		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("backpack_id as backpackId,");
		sql.append("bonus_type as bonusType,");
		sql.append("bonus_value_type as bonusValueType,");
		sql.append("is_init_type as isInitType,");
		sql.append("user_id as userId,");
		sql.append("bonus_value as  bonusValue");
		sql.append(" from backpack_bonus_information where backpack_id=? ");

		List<BackpackBonusInformation> infos = (List<BackpackBonusInformation>) databaseHelper
				.sqlToVOList(databaseHelper.getDataBaseConnection(),
						sql.toString(), new String[] { backpackId },
						BackpackBonusInformation.class, true, -1);
		Map<String, Float> mapParameter = new HashMap<String, Float>();
		// The key joins a property name and a comparison sign, with the float as the bound; this
		// one sets bonusValue against 0.
		mapParameter.put("bonusValue@>", 0.0f);
		infos = (List<BackpackBonusInformation>) databaseHelper
				.filterGreaterAndLess(infos, mapParameter);
		if (infos == null) {
			infos = null;
		}
		return infos;
	}
	
	
	public List<BackpackBonusInformation> queryAllBackpackBonusInformation(){
		StringBuffer sql = new StringBuffer("select ");
		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("backpack_id as backpackId,");
		sql.append("bonus_type as bonusType,");
		sql.append("bonus_value_type as bonusValueType,");
		sql.append("is_init_type as isInitType,");
		sql.append("user_id as userId,");
		sql.append("bonus_value as  bonusValue");
		// Limited to rows of UserData.userId, the static current user, which must be set before
		// the call.
		sql.append(" from backpack_bonus_information where user_id=?");
		List<BackpackBonusInformation> infos = (List<BackpackBonusInformation>) databaseHelper
				.sqlToVOList(databaseHelper.getDataBaseConnection(),
						sql.toString(), new String[] { UserData.userId },
						BackpackBonusInformation.class, true, -1);
		if (infos == null) {
			infos = null;
		}
		return infos;
		
	}
	
	

	/**
	 * 获取装备加成值（私有属性）一重的
	 * 
	 * @param backpackid
	 * @return
	 */
	public List<BackpackBonusInformation> getBackpackBonusASBackpackid(
			String backpackid) {
		StringBuffer sql = new StringBuffer("select ");
		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("backpack_id as backpackId,");
		sql.append("bonus_type as bonusType,");
		sql.append("bonus_value_type as bonusValueType,");
		sql.append("is_init_type as isInitType,");
		sql.append("user_id as userId,");
		sql.append("bonus_value as  bonusValue");
		sql.append(" from backpack_bonus_information where backpack_id=?");
		// Rows come back ordered by bonus_type before the filter runs.
		sql.append(" order by bonus_type");

		List<BackpackBonusInformation> infos = (List<BackpackBonusInformation>) databaseHelper
				.sqlToVOList(databaseHelper.getDataBaseConnection(),
						sql.toString(), new String[] { backpackid },
						BackpackBonusInformation.class, true, -1);

		Map<String, Float> mapParameter = new HashMap<String, Float>();
		mapParameter.put("bonusValue@>", 0.0f);
		// This second condition, bonusType against 2, is the only difference from
		// getBackpackBonusASBackpackid1, which uses the same query and order.
		mapParameter.put("bonusType@>", 2.0f);
		infos = (List<BackpackBonusInformation>) databaseHelper
				.filterGreaterAndLess(infos, mapParameter);
		if (infos == null) {
			infos = null;
		}
		return infos;
	}

	/**
	 * 获取装备加成值（共有属性）一重的
	 * 
	 * @param backpackid
	 * @return
	 */
	public List<BackpackBonusInformation> getBackpackBonusASBackpackid1(
			String backpackid) {
		StringBuffer sql = new StringBuffer("select ");
		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("backpack_id as backpackId,");
		sql.append("bonus_type as bonusType,");
		sql.append("bonus_value_type as bonusValueType,");
		sql.append("is_init_type as isInitType,");
		sql.append("user_id as userId,");
		sql.append("bonus_value as  bonusValue");
		sql.append(" from backpack_bonus_information where backpack_id=?");
		sql.append(" order by bonus_type");

		List<BackpackBonusInformation> infos = (List<BackpackBonusInformation>) databaseHelper
				.sqlToVOList(databaseHelper.getDataBaseConnection(),
						sql.toString(), new String[] { backpackid },
						BackpackBonusInformation.class, true, -1);

		// Only the bonusValue condition is applied here; no bonusType condition is set.
		Map<String, Float> mapParameter = new HashMap<String, Float>();
		mapParameter.put("bonusValue@>", 0.0f);
		infos = (List<BackpackBonusInformation>) databaseHelper
				.filterGreaterAndLess(infos, mapParameter);
		if (infos == null) {
			infos = null;
		}
		return infos;
	}
}
