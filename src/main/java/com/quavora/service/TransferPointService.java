/*
 * Reads and batch-writes the transfer_point table, whose rows tie a city to a goal city and a goal
 * point, along with map and click coordinates. Every point query aliases the same eleven columns
 * onto TransferPoint properties and filters on city_number with bound parameters; one method sorts
 * by point number, and another joins the city table to name each destination. The hit test first
 * resolves the city through CityService. It then narrows that city's points to those whose click
 * coordinates fall in a box that ends at the tapped position. The batch insert uses one
 * transaction and closes the connection afterwards.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.journey.GameActivity;
import com.quavora.po.City;
import com.quavora.po.TransferPoint;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.StringUtil;
import com.quavora.vo.TransferPointVO;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransferPointService {
	
	/**
	 * Shared by every method; each query asks it for a connection again.
	 */
	DatabaseHelper databaseHelper = new DatabaseHelper();
	
	//判断当前点击的是否为传送点，若是则返回TransferPoint vo否则null
	public TransferPoint getTransferPointByWalkRange(int cityNumber,float mapx,float mapy){
		CityService cityService=new CityService();
		// Takes the first city the lookup returns and filters on its sequence number rather than
		// on cityNumber itself, which matches the join below where goal_city_number is compared
		// with the city's sequence_number.
		City city=cityService.getCity(String.valueOf(cityNumber)).get(0);
		
		StringBuffer sql = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("city_number as cityNumber,");
		sql.append("point_number as pointNumber,");
		sql.append("mapx as mapx,");
		sql.append("mapy as mapy,");
		sql.append("click_map_x as clickMapX,");
		sql.append("click_map_y as clickMapY,");
		sql.append("goal_city_number as goalCityNumber,");
		sql.append("map_pos_x as mapPosX,");
		sql.append("map_pos_y as mapPosY,");
		sql.append("goal_point_number as goalPointNumber");
		sql.append(" from transfer_point where city_number=? ");
		
		List<TransferPoint> transferPointList=databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), 
				sql.toString(), new String[]{city.getSequenceNumber().toString()}, TransferPoint.class, true, -1);
		// Each key pairs a TransferPoint property with a comparison after the @. The bounds run
		// from the tap position back by the values of getStandardPixel_X(128f) and
		// getStandardPixel_Y(75f). If those returned 128 and 75, a tap at (500, 300) would give
		// clickMapX between 372 and 500 and clickMapY between 225 and 300.
		Map<String, Float> mapParameter=new HashMap<String, Float>();
		mapParameter.put("clickMapX@<=", mapx);
		mapParameter.put("clickMapX@>=", mapx-GameActivity.gameActivity.getStandardPixel_X(128f));
		mapParameter.put("clickMapY@<=", mapy);
		mapParameter.put("clickMapY@>=", mapy-GameActivity.gameActivity.getStandardPixel_Y(75f));
		
		transferPointList=(List<TransferPoint>) databaseHelper.filterGreaterAndLess(transferPointList, mapParameter);
		// Returns the first remaining point, or null when the filter returns null.
		return transferPointList==null?null:transferPointList.get(0);
		
	}
	
	//根据城市编号查询所有传送点
	public List<TransferPoint> queryAllTransferPointAsSequenceNumber(int sequenceNumber){
		StringBuffer sql = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("city_number as cityNumber,");
		sql.append("point_number as pointNumber,");
		sql.append("mapx as mapx,");
		sql.append("mapy as mapy,");
		sql.append("click_map_x as clickMapX,");
		sql.append("click_map_y as clickMapY,");
		sql.append("goal_city_number as goalCityNumber,");
		sql.append("map_pos_x as mapPosX,");
		sql.append("map_pos_y as mapPosY,");
		sql.append("goal_point_number as goalPointNumber");
		sql.append(" from transfer_point where city_number=? ");
		List<TransferPoint> pointList = databaseHelper.sqlToVOList(
				databaseHelper.getDataBaseConnection(), sql.toString(),
				new String[] { String.valueOf(sequenceNumber) }, TransferPoint.class, true, -1);
		if (pointList == null) {
			pointList = null;
		}
		return pointList;
	}
	
	//根据城市编号和传送点编号查询
	public List<TransferPoint> queryTransferPointAsSequenceNumberAndPointNumber(int sequenceNumber,int pointNumber){
		StringBuffer sql = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("city_number as cityNumber,");
		sql.append("point_number as pointNumber,");
		sql.append("mapx as mapx,");
		sql.append("mapy as mapy,");
		sql.append("click_map_x as clickMapX,");
		sql.append("click_map_y as clickMapY,");
		sql.append("goal_city_number as goalCityNumber,");
		sql.append("map_pos_x as mapPosX,");
		sql.append("map_pos_y as mapPosY,");
		sql.append("goal_point_number as goalPointNumber");
		// Both numbers are bound as strings, in placeholder order.
		sql.append(" from transfer_point where city_number=? and point_number=?");
		List<TransferPoint> pointList = databaseHelper.sqlToVOList(
				databaseHelper.getDataBaseConnection(), sql.toString(),
				new String[] { String.valueOf(sequenceNumber),String.valueOf(pointNumber) }, TransferPoint.class, true, -1);
		if (pointList == null) {
			pointList = null;
		}
		return pointList;
	}
	
	/**
	 * @param sequenceNumber 源城市
	 * @param goalSequenceNumber 目的城
	 */
	public TransferPoint queryTransferPointAsSequenceNumberAndGoalSequenceNumber(int sequenceNumber,int goalSequenceNumber){
		StringBuffer sql = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("city_number as cityNumber,");
		sql.append("point_number as pointNumber,");
		sql.append("mapx as mapx,");
		sql.append("mapy as mapy,");
		sql.append("click_map_x as clickMapX,");
		sql.append("click_map_y as clickMapY,");
		sql.append("goal_city_number as goalCityNumber,");
		sql.append("map_pos_x as mapPosX,");
		sql.append("map_pos_y as mapPosY,");
		sql.append("goal_point_number as goalPointNumber");
		// Only the first point leading from the source city to the goal city is returned, or null
		// when the helper returns null.
		sql.append(" from transfer_point where city_number=? and goal_city_number=?");
		List<TransferPoint> pointList = databaseHelper.sqlToVOList(
				databaseHelper.getDataBaseConnection(), sql.toString(),
				new String[] { String.valueOf(sequenceNumber),String.valueOf(goalSequenceNumber) }, TransferPoint.class, true, -1);
		return pointList==null? null:pointList.get(0);
	}
	
	//排序规则->point_number升序
	public List<TransferPoint> queryTransferPointBySequenceNumber(int sequenceNumber){
		
		StringBuffer sql = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("city_number as cityNumber,");
		sql.append("point_number as pointNumber,");
		sql.append("mapx as mapx,");
		sql.append("mapy as mapy,");
		sql.append("click_map_x as clickMapX,");
		sql.append("click_map_y as clickMapY,");
		sql.append("goal_city_number as goalCityNumber,");
		sql.append("map_pos_x as mapPosX,");
		sql.append("map_pos_y as mapPosY,");
		sql.append("goal_point_number as goalPointNumber");
		sql.append(" from transfer_point where city_number=? ");
		List<TransferPoint> pointList = databaseHelper.sqlToVOList(
				databaseHelper.getDataBaseConnection(), sql.toString(),
				new String[] { String.valueOf(sequenceNumber) }, TransferPoint.class, true, -1);
		
		// The sort happens in memory with getAscComparator because the query has no ORDER BY.
		if (pointList != null) {
			Collections.sort(pointList, getAscComparator());
		}
		if (pointList == null) {
			pointList = null;
		}
		return pointList;
	}
	
	public Comparator<TransferPoint> getAscComparator(){
		Comparator<TransferPoint> comparator=new Comparator< TransferPoint>() {
			@Override
			public int compare(TransferPoint v1, TransferPoint v2) {
				if(v1.getPointNumber()==v2.getPointNumber()){
					return 0;
				}else {
					// Returns 1 when v1 has the larger point number and -1 otherwise, so
					// Collections.sort puts the points in ascending order: point numbers 3, 1, 2
					// come out as 1, 2, 3.
					return (v1.getPointNumber().intValue()>v2.getPointNumber().intValue())?1:-1;
				}
				
			}
		};
		return comparator;
	}
	
	
	/**
	 * 批量插入
	 */
	public boolean batchInsert(List<TransferPoint> list) {
		StringUtil stringUtil;
		SQLiteDatabase sqLiteDatabase = null;
		TransferPoint transferPoint;
		ContentValues contentValues;
		try {
			stringUtil = new StringUtil();
			sqLiteDatabase = databaseHelper.getDataBaseConnection();
			// All rows go into one transaction; if an insert throws, the catch skips
			// setTransactionSuccessful and the finally block ends the transaction, which discards
			// the batch.
			sqLiteDatabase.beginTransaction();
			for (int i = 0; i < list.size(); i++) {
				transferPoint = list.get(i);
				contentValues = new ContentValues();

				// Every field passes through StringUtil.encodeString before it is stored, as in
				// the task batch insert.
				contentValues.put("city_number",
						stringUtil.encodeString(transferPoint.getCityNumber()));
				contentValues.put("point_number",
						stringUtil.encodeString(transferPoint.getPointNumber()));
				contentValues.put("mapx",
						stringUtil.encodeString(transferPoint.getMapx()));
				contentValues.put("mapy",
						stringUtil.encodeString(transferPoint.getMapy()));
				contentValues.put("click_map_x",
						stringUtil.encodeString(transferPoint.getClickMapX()));
				contentValues.put("click_map_y",
						stringUtil.encodeString(transferPoint.getClickMapY()));
				contentValues.put("goal_city_number",
						stringUtil.encodeString(transferPoint.getGoalCityNumber()));
				contentValues.put("map_pos_x",
						stringUtil.encodeString(transferPoint.getMapPosX()));
				contentValues.put("map_pos_y",
						stringUtil.encodeString(transferPoint.getMapPosY()));
				contentValues.put("goal_point_number",
						stringUtil.encodeString(transferPoint.getGoalPointNumber()));
				sqLiteDatabase.insert("transfer_point", null, contentValues);
			}
			sqLiteDatabase.setTransactionSuccessful();
			// Ends the committed transaction on the success path, so the finally block finds none
			// open and only closes the connection.
			sqLiteDatabase.endTransaction();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase != null) {
				if (sqLiteDatabase.inTransaction()) {
					sqLiteDatabase.endTransaction();
				}
				// Once the connection has been opened, it is closed on every path, including
				// success.
				sqLiteDatabase.close();
			}
		}
		return false;
	}

	/**
	 * 根据城市主键获得传送到的其他城市
	 * @param sequenceNumber
	 */
	public List<TransferPointVO> getTransferPointAsSequenceNumber(int sequenceNumber){
		StringBuffer sql = new StringBuffer("select ");
		sql.append("t.goal_point_number as goalPointNumber,");
		sql.append("t.goal_city_number as goalCityNumber,");
		sql.append("c.city_number as cityNumber,");
		sql.append("c.city_name as cityName");
		// The left outer join keeps points whose goal city has no row in city, and their
		// cityNumber and cityName come back null. goal_city_number is matched against
		// sequence_number, the same key the hit test filters on.
		sql.append(" from transfer_point t left outer join city c on t.goal_city_number=c.sequence_number where t.city_number=?");
		List<TransferPointVO> pointList = databaseHelper.sqlToVOList(
				databaseHelper.getDataBaseConnection(), sql.toString(),
				new String[] { String.valueOf(sequenceNumber) }, TransferPointVO.class, false, -1);
		if (pointList == null) {
			pointList = null;
		}
		return pointList;
	}
	
	
}
