/*
 * Maintains the local equip_inlay table, whose rows tie a bag item (bag_goods_id) to an inlay
 * number, a stone and a stone color for a user. Writes go through DatabaseHelper.excuteAsSQL.
 * save, update and delete also pass the same EquipInlay to UploadService as an "EquipInlayAction"
 * call built by ModelDriven.ConvertToSendObject: save and delete do so only when their istrue flag
 * is set, and update always does. The upload is issued before the local statement runs, so it is
 * sent whatever the local result. Reads alias columns to EquipInlay property names for
 * sqlToVOList, and batchInsert loads many rows in one transaction with no upload.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.EquipInlay;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.ModelDriven;
import com.quavora.util.StringUtil;
import com.quavora.util.UploadService;
import com.quavora.util.UserData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EquipInlayService {

	DatabaseHelper databaseHelper = new DatabaseHelper();

	public EquipInlayService() {

	}

	/**
	 * 增
	 * 
	 * @param equipInlay
	 * @return
	 */
	public boolean saveEquipInlay(EquipInlay equipInlay, boolean istrue) {
		// The caller supplies the id. Parameters follow the column order id, bag_goods_id,
		// inlay_number, stone_color, user_id, inlay_stone, so a change to the column list must be
		// mirrored in the array.
		StringBuffer sql = new StringBuffer();
		sql.append("insert into equip_inlay(");
		sql.append("id,");
		sql.append("bag_goods_id,");
		sql.append("inlay_number,");
		sql.append("stone_color,");
		sql.append("user_id,");
		sql.append("inlay_stone");
		sql.append(")values(?,?,?,?,?,?)");

		Object[] parameters = new Object[] { equipInlay.getId(),
				equipInlay.getBagGoodsId(), equipInlay.getInlayNumber(),
				equipInlay.getStoneColor(), equipInlay.getUserId(),
				equipInlay.getInlayStone() };
		// With istrue false the insert stays local and nothing is uploaded.
		if (istrue) {
			UploadService.uploadData(ModelDriven.ConvertToSendObject(
					"EquipInlayAction", "saveEquipInlay", equipInlay));
		}

		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	}

	/**
	 * 批量添加对象信息
	 * @param list
	 * @return
	 */
	public boolean batchInsert(List<EquipInlay> list) {
		// 从db工具中拿数据库连接
		SQLiteDatabase db = null;
		// Does not clear the table first. It copies each caller-supplied id along with the other
		// fields, every value passed through encodeString. It returns true only after the commit;
		// any exception leaves the transaction uncommitted, so none of the rows are kept, and the
		// method returns false.
		try {
		StringUtil desTool = new StringUtil();
		// 拿到数据库连接
		db = databaseHelper.getDataBaseConnection();
		// 声明Values（键值集合）
		ContentValues values;
		db.beginTransaction();
		for (int i = 0; i < list.size(); i++) {
			EquipInlay equipInlay = list.get(i);
			values = new ContentValues();
					//排除主键，这部分数据需要每次递增进行添加
					values.put("id",desTool.encodeString(equipInlay.getId()));
					values.put("bag_goods_id",desTool.encodeString(equipInlay.getBagGoodsId()));
					values.put("inlay_number",desTool.encodeString(equipInlay.getInlayNumber()));
					values.put("inlay_stone",desTool.encodeString(equipInlay.getInlayStone()));
					values.put("stone_color",desTool.encodeString(equipInlay.getStoneColor()));
					values.put("user_id",desTool.encodeString(equipInlay.getUserId()));

					//执行插入操作
					db.insert("equip_inlay", null, values);
				}
				db.setTransactionSuccessful();
				db.endTransaction();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Ending the transaction here, without setTransactionSuccessful, discards the
				// inserts. On the commit path the transaction has already ended, so inTransaction
				// is false and it is not ended a second time.
				if (db != null && db.inTransaction()) {
					db.endTransaction();
				}
				if (db != null) {
					//关闭数据库连接
					db.close();
				}
			}
			return false;
	}

	/**
	 * 修改
	 * 
	 * @param equipInlay
	 * @return
	 */
	public boolean updateEquipInlay(EquipInlay equipInlay) {
		// Matches by id and changes only the inlay number, stone and color; bag item and user stay
		// as stored. Unlike save and delete, the upload here always happens.
		StringBuffer sql = new StringBuffer();
		sql.append("update equip_inlay set inlay_number = ?,");
		sql.append("inlay_stone=?,");
		sql.append("stone_color=? where id=? ");

		Object[] parameters = new Object[] { equipInlay.getInlayNumber(),
				equipInlay.getInlayStone(), equipInlay.getStoneColor(),
				equipInlay.getId() };
		UploadService.uploadData(ModelDriven.ConvertToSendObject(
				"EquipInlayAction", "updateEquipInlay", equipInlay));
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	}

	/**
	 * 删除全部数据
	 * @return
	 */
	public boolean clearEquipInlay() {
		// Local only: no upload is made, so whatever the server holds is not touched.
		String sql="delete from equip_inlay";
		return databaseHelper.excuteAsSQL(sql.toString());
	}
	/**
	 * 删除
	 * 
	 * @param equipInlay
	 * @return
	 */
	public boolean deleteEquipInlay(EquipInlay equipInlay,boolean istrue) {
		// Removes rows by id alone; bag item and user are not checked.
		String sql=null;
		Object[] parameters=null;
		sql="delete from equip_inlay where id =?";
		parameters= new Object[] { equipInlay.getId() };
		if (istrue) {
			//上传服务器
			UploadService.uploadData(ModelDriven.ConvertToSendObject("EquipInlayAction", "deleteEquipInlay",equipInlay));
		}
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	}
	/**
	 * 通过id查询
	 * 
	 * @param baggoodsid
	 * @return
	 */
	public List<EquipInlay> queryEquipInlayAsBaggoodsid(String baggoodsid) {
		// Loads every row for the bag item, then passes filterGreaterAndLess an "inlayStone@>"
		// bound of 0.0. queryEquipInlayById handles the same item on the other side of that value,
		// asking SQL for inlay_stone equal to "0".
		StringBuffer sql = new StringBuffer("select ");
		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("bag_goods_id as bagGoodsId,");
		sql.append("inlay_number as inlayNumber,");
		sql.append("stone_color as stoneColor,");
		sql.append("inlay_stone as  inlayStone,");
		sql.append("user_id as  userId");
		sql.append(" from equip_inlay where bag_goods_id=? ");
		List<EquipInlay> list = databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(),
				sql.toString(), new String[] { baggoodsid },
				EquipInlay.class, true, -1);
		Map<String, Float> mapParameter = new HashMap<String, Float>();
		mapParameter.put("inlayStone@>", 0.0f);
		 	 list = (List<EquipInlay>)databaseHelper.filterGreaterAndLess(list, mapParameter);
		if (list == null) {
			list = null;
		}
		
		return list;
	}
	/**
	 * 通过id查询
	 * 
	 * @param baggoodsid
	 * @return
	 */
	public List<EquipInlay> queryEquipInlayById(String baggoodsid) {
		// Selects by bag_goods_id together with inlay_stone "0"; the id column plays no part in
		// the filter.
		StringBuffer sql = new StringBuffer("select ");
		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("bag_goods_id as bagGoodsId,");
		sql.append("inlay_number as inlayNumber,");
		sql.append("stone_color as stoneColor,");
		sql.append("inlay_stone as  inlayStone,");
		sql.append("user_id as  userId");
		sql.append(" from equip_inlay where bag_goods_id=? and inlay_stone=?");
		List<EquipInlay> list = databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(),
				sql.toString(), new String[] { baggoodsid,"0" },
				EquipInlay.class, true, -1);
		if (list == null) {
			list = null;
		}
		return list;
	}

	/**
	 * 通过宝石查询
	 * 
	 * @param inlaystone
	 * @return
	 */
	public List<EquipInlay> queryEquipInlayByInlaystone(String inlaystone) {
		// Has no user or bag item condition, so rows with that stone come back across every user
		// in the table.
		StringBuffer sql = new StringBuffer("select ");
		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("bag_goods_id as bagGoodsId,");
		sql.append("inlay_number as inlayNumber,");
		sql.append("stone_color as stoneColor,");
		sql.append("inlay_stone as  inlayStone,");
		sql.append("user_id as  userId");
		sql.append(" from equip_inlay where inlay_stone=?");
		List<EquipInlay> list = databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(),
				sql.toString(), new String[] {inlaystone },
				EquipInlay.class, true, -1);
		if (list == null) {
			list = null;
		}
		return list;
	}
	/**
	 * 通过userid查询所有的镶嵌信息
	 * 
	 * @return
	 */
	public List<EquipInlay> queryAllEquipInlay() {
		// The owner comes from the static UserData.userId, read at the moment of the call.
		StringBuffer sql = new StringBuffer("select ");
		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("bag_goods_id as bagGoodsId,");
		sql.append("inlay_number as inlayNumber,");
		sql.append("stone_color as stoneColor,");
		sql.append("user_id as userId,");
		sql.append("inlay_stone as  inlayStone");
		sql.append(" from equip_inlay where user_id=?");
		List<EquipInlay> list = databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(),
				sql.toString(), new String[] { UserData.userId },
				EquipInlay.class, true, -1);
		if (list == null) {
			list = null;
		}
		return list;
	}
}
