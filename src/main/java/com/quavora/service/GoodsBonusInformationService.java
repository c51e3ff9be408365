/*
 * Stores and reads per-item bonus rows in goods_bonus_information through DatabaseHelper, keyed by
 * goods number. batchInsert passes every field through StringUtil.encodeString inside one
 * transaction, while the single insert and the update hand the values to excuteAsSQL unchanged.
 * getGoodsBonusInformationAsGoodsnumber returns every bonus row for one goods number.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.GoodsBonusInformation;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.StringUtil;

import java.util.List;

/**
 * 描述：装备奖励信息数据库业务类
 */
public class GoodsBonusInformationService {
	
	DatabaseHelper databaseHelper = new DatabaseHelper();
	
	/**
	 * 描述：保存装备奖励信息
	 * @param goods
	 */
	public boolean saveGoodsBonusInformation(GoodsBonusInformation goods) {
		// Inserts one bonus row; id is not listed, so the database assigns it.
		StringBuffer sql=new StringBuffer();
	    	sql.append("insert into goods_bonus_information(");
	    	sql.append("goods_number,");
	    	sql.append("bonus_type,");
	    	sql.append("bonus_value_type,");
	    	sql.append("bonus_value )values(?,?,?,?)");
	    	Object[] objs =  new Object[]{
	    			goods.getGoodsNumber(),
	    			goods.getBonusType(),
	    			goods.getBonusValueType(),
	    			goods.getBonusValue()
	    	};
	    	return databaseHelper.excuteAsSQL(sql.toString(), objs, -1);
	}
	
	/**
	 * 描述：批量保存装备奖励信息
	 * @param goodsBonusInformationList
	 * @return
	 */
	public boolean batchInsert(List<GoodsBonusInformation> goodsBonusInformationList){
		SQLiteDatabase db = null;

		try {
			// One StringUtil instance encodes all four fields of every row.
			StringUtil desTool = new StringUtil();
			db = databaseHelper.getDataBaseConnection();
			db.beginTransaction();

			for (int i = 0; i < goodsBonusInformationList.size(); i++) {
				GoodsBonusInformation goods = goodsBonusInformationList.get(i);
				ContentValues values = new ContentValues();
				values.put("goods_number", desTool.encodeString(goods.getGoodsNumber()));
				values.put("bonus_type", desTool.encodeString(goods.getBonusType()));
				values.put("bonus_value_type", desTool.encodeString(goods.getBonusValueType()));
				values.put("bonus_value", desTool.encodeString(goods.getBonusValue()));
				// A failed insert returns -1 without throwing, so it neither stops the loop nor
				// makes the method return false.
				db.insert("goods_bonus_information", null, values);
			}

			db.setTransactionSuccessful();
			// After this commit inTransaction() is false, so the finally block rolls back only
			// when an exception skipped this line.
			db.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}  finally {
			if (db != null && db.inTransaction()) {
				db.endTransaction();
			}
			if (db != null) db.close();
		}

		// An empty list also returns true.
		return true;
	}
	
	/**
	 * 描述：更新装备奖励信息
	 * @param goods
	 */
	public boolean updateGoodsBonusInformation(GoodsBonusInformation goods) {
		StringBuffer sql=new StringBuffer();
    	// goods_number is not changed; only the three bonus fields of the row chosen by id are
    	// rewritten.
    	sql.append("update goods_bonus_information set ");
    	sql.append("bonus_type = ?,");
    	sql.append("bonus_value_type=?,");
    	sql.append("bonus_value=?");
    	sql.append(" where id=? ");
    	Object[] objs =  new Object[]{
    			goods.getBonusType(),
    			goods.getBonusValueType(),
    			goods.getBonusValue(),
    			goods.getId()
    	};
    	// The 3 matches the zero-based position of getId() in objs.
    	return databaseHelper.excuteAsSQL(sql.toString(), objs, 3);
	}
	
	/**
	 * 描述：清除表goods_bonus_information数据
	 * @return
	 */
	public boolean clearGoodsBonusInformation() {
		String sql = "delete from goods_bonus_information";
		return databaseHelper.excuteAsSQL(sql.toString());
	}
	
	/**
	 * 描述：依据道具编号，查询到道具奖励信息
	 * @param goodsnumber
	 * @return
	 */
	public List<GoodsBonusInformation> getGoodsBonusInformationAsGoodsnumber(String goodsnumber) {
		StringBuffer sql = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("goods_number as goodsNumber,");
		sql.append("bonus_type as bonusType,");
		sql.append("bonus_value_type as bonusValueType,");
		sql.append("bonus_value as  bonusValue");
		sql.append(" from goods_bonus_information where goods_number=?");
		List<GoodsBonusInformation> goodsBonusInformationList = databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(),
				sql.toString(), new String[]{goodsnumber}, GoodsBonusInformation.class, true,-1);
		// One goods number can have several bonus rows, so the whole list is returned, or null as
		// received.
		return goodsBonusInformationList==null?null:goodsBonusInformationList;
	}
}
