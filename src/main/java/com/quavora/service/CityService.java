/*
 * Stores and looks up city records in the local city table: number, name, sequence number,
 * transfer-point layer id and tmx name. Writes go straight to the table through DatabaseHelper
 * with no upload, either one row by bound SQL or a whole list inside one transaction. Lookups
 * select by city number or sequence number, and one method loads every city and filters the list
 * in memory.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.City;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state besides its DatabaseHelper; each query opens its connection through it.
 */
public class CityService {

	DatabaseHelper databaseHelper = new DatabaseHelper();

	/**
	 * 保存城市
	 */
	public boolean saveCity(City city) {
		StringBuffer sql = new StringBuffer();
		sql.append("insert into city(");
		sql.append("city_number,");
		sql.append("city_name,sequence_number,transfer_point_layer_id,tmx_name)values(?,?,?,?,?)");

		// Values bind by position to the five placeholders, so their order must follow the column
		// list; no id is written.
		Object[] parameters = new Object[] { city.getCityNumber(),
				city.getCityName(), city.getSequenceNumber(),
				city.getTransferPointLayerId(), city.getTmxName() };
		return databaseHelper.excuteAsSQL(sql.toString(), parameters,
				-1);
	}

	/**
	 * 批量插入城市
	 * 
	 * @param list
	 * @return 返回是否成功
	 */
	public boolean batchInsert(List<City> list) {
		boolean isTrue = true;
		SQLiteDatabase db = null;
		try {
			StringUtil desTool = new StringUtil();

			db = databaseHelper.getDataBaseConnection();
			db.beginTransaction(); // 手动设置开始事务
			// 批量创建
			for (int i = 0; i < list.size(); i++) {
				City city = list.get(i);
				ContentValues values = new ContentValues();
				values.put("city_number",
						desTool.encodeString(city.getCityNumber()));
				// City values pass through encodeString before storage, while saveCity binds the
				// raw getter values.
				values.put("city_name", desTool.encodeString(city.getCityName()));
				values.put("sequence_number",
						desTool.encodeString(city.getSequenceNumber()));
				values.put("transfer_point_layer_id",
						desTool.encodeString(city.getTransferPointLayerId()));
				values.put("tmx_name", desTool.encodeString(city.getTmxName()));
				db.insert("city", null, values);
			}
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
			db.endTransaction(); // 处理完成
		} catch (Exception error) {
			// 异常打印log
			error.printStackTrace();
			isTrue = false;
		} finally {
			// An open transaction here means an exception came before it was ended in the try
			// block; ending it without the success mark rolls back the partial batch.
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
	 * 更新城市信息
	 * 
	 * @param city
	 */
	public boolean updateCity(City city) {
		StringBuffer sql = new StringBuffer();
		sql.append("update city set city_number = ?,city_name=? ,sequence_number=?,transfer_point_layer_id=?,tmx_name=? where id=? ");

		// Id comes last because it binds to the where clause; every other column is overwritten,
		// even when unchanged.
		Object[] parameters = new Object[] { city.getCityNumber(),
				city.getCityName(), city.getSequenceNumber(),
				city.getTransferPointLayerId(), city.getTmxName(),
				city.getId() };

		return databaseHelper.excuteAsSQL(sql.toString(), parameters,
				5);
	}

	// 清空
	public boolean clearCity() {
		StringBuffer sql = new StringBuffer();
		sql.append("delete from city");
		// Removes every city row.
		return databaseHelper.excuteAsSQL(sql.toString());
	}

	/**
	 * 查询 param ：（地图配置号）
	 * 
	 * @param citynumber
	 */
	public List<City> getCity(String citynumber) {

		StringBuffer sql = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("city_number as cityNumber,");
		sql.append("city_name as  cityName,");
		sql.append("sequence_number as  sequenceNumber,");
		sql.append("transfer_point_layer_id as transferPointLayerId,");
		sql.append("tmx_name as tmxName ");
		sql.append(" from city where city_number=?");

		// 获取列表
		List<City> list = databaseHelper
				.sqlToVOList(databaseHelper.getDataBaseConnection(),
						sql.toString(), new String[] { citynumber },
						City.class, true,
						-1);
		// Returns every city with this number, while getCityAsCityNumber runs the same query but
		// returns one mapped row.
		return list == null ? null : list;
	}

	/**
	 * 查询 param ：（城市顺序号）
	 * 
	 * @param sequence_number
	 */
	public City getCityAsSequenceNumber(String sequence_number) {

		StringBuffer sql = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("city_number as cityNumber,");
		sql.append("city_name as  cityName,");
		sql.append("sequence_number as  sequenceNumber,");
		sql.append("transfer_point_layer_id as  transferPointLayerId,");
		sql.append("tmx_name as tmxName ");
		sql.append(" from city where sequence_number=?");

		// 获取列表
		List<City> list = databaseHelper
				.sqlToVOList(databaseHelper.getDataBaseConnection(),
						sql.toString(), new String[] { sequence_number },
						City.class, true,
						-1);
		// Takes the first city with this sequence number; null comes back only when sqlToVOList
		// returns null.
		return list == null ? null : list.get(0);
	}
	
	/**
	 * 查询(按照地图号)
	 */
	public City getCityAsCityNumber(String citynumber) {

		StringBuffer sql = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("city_number as cityNumber,");
		sql.append("city_name as  cityName,");
		sql.append("sequence_number as  sequenceNumber,");
		sql.append("transfer_point_layer_id as transferPointLayerId,");
		sql.append("tmx_name as tmxName ");
		sql.append(" from city where city_number=?");

		City city = (City) databaseHelper.sqlToVO(
				databaseHelper.getDataBaseConnection(), sql.toString(),
				new String[] { citynumber }, City.class, true,
				-1);
		return city == null ? null : city;
	}

	/**
	 * 查询城市号小于26的所有地图信息
	 */
	public List<City> getCityListAsCityNumber() {

		StringBuffer sql = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("city_number as cityNumber,");
		sql.append("city_name as  cityName,");
		sql.append("sequence_number as  sequenceNumber,");
		sql.append("transfer_point_layer_id as transferPointLayerId,");
		sql.append("tmx_name as tmxName ");
		sql.append(" from city");

		// 获取列表
		List<City> list = databaseHelper.sqlToVOList(databaseHelper
				.getDataBaseConnection(), sql.toString(), new String[] {},
				City.class, true, -1);
		// The empty String[] matches a query with no placeholders, so every city is loaded before
		// filtering.
		Map<String, Float> mapParameter = new HashMap<String, Float>();
		// The key pairs the cityNumber property with "<" and a float bound of 26, so the cut is
		// made in memory on the loaded list rather than in SQL.
		mapParameter.put("cityNumber@<", 26f);

		list = (List<City>) databaseHelper.filterGreaterAndLess(list, mapParameter);

		return list == null ? null : list;
	}
}
