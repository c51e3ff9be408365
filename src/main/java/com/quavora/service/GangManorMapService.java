/*
 * Reads and writes rows of the gang_manor_map table through DatabaseHelper. batchInsert passes
 * every field through StringUtil.encodeString inside one transaction, while the single insert and
 * the update hand the values to excuteAsSQL unchanged. The lookup methods select the same column
 * list with camel-case aliases and pass true to sqlToVOList. getGangManorMapAsXY loads the whole
 * table and narrows it in memory to a box around a tapped screen point, which is converted back
 * through GameActivity.gameActivity.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.journey.GameActivity;
import com.quavora.po.GangManorMap;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GangManorMapService {
	DatabaseHelper databaseHelper = new DatabaseHelper();
	
	
	/**
	 * 描述：插入宗派庄园地图数据
	 * @param gangManorMap
	 */
	public boolean saveGangManorMap(GangManorMap gangManorMap) {
		StringBuffer sql=new StringBuffer();
	    	sql.append("insert into gang_manor_map(");
	    	sql.append("manor_id,manor_role,manor_role_name,");
	    	sql.append("manor_gang_id,manor_gang_name,manor_position,manor_click_x,manor_click_y)");
	    	sql.append("values(?,?,?,?,?,?,?,?)");
	    	// The trailing comma adds no element; the array holds 8 values, one for each
	    	// placeholder.
	    	Object[] objs =  new Object[]{
	    			gangManorMap.getManorId(),
	    			gangManorMap.getManorRole(),
	    			gangManorMap.getManorRoleName(),
	    			gangManorMap.getManorGangId(),
	    			gangManorMap.getManorGangName(),
	    			gangManorMap.getManorPosition(),
	    			gangManorMap.getManorClickX(),
	    			gangManorMap.getManorClickY(),
	    			
	    	};
	    	return databaseHelper.excuteAsSQL(sql.toString(), objs, -1);
	}
	
	/**
	 * 描述：批量插入宗派驻地地图
	 * @param gangManorMapList
	 * @return
	 */
	public boolean batchInsert(List<GangManorMap> gangManorMapList){
		SQLiteDatabase db = null;

		try {
			// One StringUtil instance encodes every field of every row in the batch.
			StringUtil desTool = new StringUtil();
			db = databaseHelper.getDataBaseConnection();
			db.beginTransaction();

			for (int i = 0; i < gangManorMapList.size(); i++) {
				GangManorMap gangManorMap = gangManorMapList.get(i);
				ContentValues values = new ContentValues();
				values.put("manor_id", desTool.encodeString(gangManorMap.getManorId()));
				values.put("manor_role", desTool.encodeString(gangManorMap.getManorRole()));
				values.put("manor_role_name", desTool.encodeString(gangManorMap.getManorRoleName()));
				values.put("manor_gang_id", desTool.encodeString(gangManorMap.getManorGangId()));
				values.put("manor_gang_name",desTool.encodeString(gangManorMap.getManorGangName()));
				values.put("manor_position", desTool.encodeString(gangManorMap.getManorPosition()));
				values.put("manor_click_x", desTool.encodeString(gangManorMap.getManorClickX()));
				values.put("manor_click_y", desTool.encodeString(gangManorMap.getManorClickY()));
				// SQLiteDatabase.insert returns -1 on failure instead of throwing, so a rejected
				// row neither stops the loop nor makes this method return false.
				db.insert("gang_manor_map", null, values);
			}

			db.setTransactionSuccessful();
			// Committing here means the finally block's inTransaction() check only ends the
			// transaction (rolling it back) when an exception skipped this line.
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

		// An empty list still returns true, with an empty transaction committed.
		return true;
	}
	
	/**
	 * 描述：更新宗派庄园地图数据
	 * @param gangManorMap
	 */
	public boolean updateGangManorMap(GangManorMap gangManorMap) {
		StringBuffer sql=new StringBuffer();
    	// Overwrites every column of the row chosen by id, including manor_id.
    	sql.append("update gang_manor_map set ");
    	sql.append("manor_id = ?,");
    	sql.append("manor_role=? ,");
    	sql.append("manor_role_name=?,");
    	sql.append("manor_gang_id=?,");
    	sql.append("manor_gang_name=?,");
    	sql.append("manor_position=?,");
    	sql.append("manor_click_x=?,");
    	sql.append("manor_click_y=?");
    	sql.append(" where id=? ");
    	Object[] objs =  new Object[]{
    			gangManorMap.getManorId(),
    			gangManorMap.getManorRole(),
    			gangManorMap.getManorRoleName(),
    			gangManorMap.getManorGangId(),
    			gangManorMap.getManorGangName(),
    			gangManorMap.getManorPosition(),
    			gangManorMap.getManorClickX(),
    			gangManorMap.getManorClickY(),
    			gangManorMap.getId(),
    			
    	};
    	// The 8 matches the zero-based position of getId() in objs.
    	return databaseHelper.excuteAsSQL(sql.toString(), objs, 8);
	}
	
	/**
	 * 描述：清除表gang_manor_map数据
	 * @return
	 */
	public boolean clearGangManorMap() {
		String sql = "delete from gang_manor_map";
		// Removes every row; toString() on a String returns the same string.
		return databaseHelper.excuteAsSQL(sql.toString());
	}
	
	/**
	 * 描述：获取宗派庄园地图数据
	 * @param manorPosition
	 */
	public GangManorMap getGangManorMapAsManorPosition(String manorPosition) {
    	// The aliases match the GangManorMap getter names, so each selected column lines up with a
    	// property of the result objects.
    	StringBuffer fields = new StringBuffer("select ");
    	fields.append("id as id,");
    	fields.append("manor_id as manorId,");
    	fields.append("manor_role as  manorRole,");
    	fields.append("manor_role_name as  manorRoleName,");
    	fields.append("manor_gang_id as  manorGangId,");
    	fields.append("manor_gang_name as manorGangName,");
    	fields.append("manor_position as manorPosition,");
    	fields.append("manor_click_x as manorClickX,");
    	fields.append("manor_click_y as manorClickY");
    	fields.append(" from gang_manor_map where manor_position=?");
    	List<GangManorMap> gangManorMapList = databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(),
    			fields.toString(), new String[]{manorPosition}, GangManorMap.class, true, -1);
    	// Only a null list is guarded; an empty list makes get(0) throw IndexOutOfBoundsException.
    	// When several rows share the position, the first is returned.
    	return gangManorMapList==null?null:gangManorMapList.get(0);
	}
	
	
	/**
	 * 描述：查询所有的庄园图
	 * @return
	 */
	public List<GangManorMap> queryAllGangManorMap() {
		StringBuffer fields = new StringBuffer("select ");
    	fields.append("id as id,");
    	fields.append("manor_id as manorId,");
    	fields.append("manor_role as  manorRole,");
    	fields.append("manor_role_name as  manorRoleName,");
    	fields.append("manor_gang_id as  manorGangId,");
    	fields.append("manor_gang_name as manorGangName,");
    	fields.append("manor_position as manorPosition,");
    	fields.append("manor_click_x as manorClickX,");
    	fields.append("manor_click_y as manorClickY");
    	fields.append(" from gang_manor_map");
    	List<GangManorMap> gangManorMapList = databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(),
    			fields.toString(), GangManorMap.class, true);
    	// The list is returned as received, null included.
    	return gangManorMapList==null?null:gangManorMapList;
	}
	
	/**
	 * 描述：依据点击坐标获取宗派庄园地图数据
	 * @param manorClickX
	 * @param manorClickY
	 */
	@SuppressWarnings({ "unused", "rawtypes", "unchecked" })
	public GangManorMap getGangManorMapAsXY(float manorClickX ,float manorClickY) {
		StringBuffer fields = new StringBuffer("select ");
    	fields.append("id as id,");
    	fields.append("manor_id as manorId,");
    	fields.append("manor_role as  manorRole,");
    	fields.append("manor_role_name as  manorRoleName,");
    	fields.append("manor_gang_id as  manorGangId,");
    	fields.append("manor_gang_name as manorGangName,");
    	fields.append("manor_position as manorPosition,");
    	fields.append("manor_click_x as manorClickX,");
    	fields.append("manor_click_y as manorClickY");
    	fields.append(" from gang_manor_map ");
    	// The whole table is loaded, and the filtering below is done in memory.
    	List<GangManorMap> gangManorMapList = databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(),
    			fields.toString(), GangManorMap.class, true);

    	// 点击位置换算回原图坐标后的筛选范围
    	Map<String,Float> parameter = new HashMap<String, Float>();
    	// The four bounds form a box whose x runs from the converted tap x minus 60 up to that x,
    	// and whose y runs from the converted tap y up to that y plus 100. A tap that converts to
    	// (500, 300) gives x 440 to 500 and y 300 to 400. Multiplying by 1f makes each value a
    	// float so it can be boxed into the Float map.
    	parameter.put("manorClickX@<=", (GameActivity.gameActivity.getReversalPixel_X(manorClickX))*1f);
    	parameter.put("manorClickX@>=", (GameActivity.gameActivity.getReversalPixel_X(manorClickX)-60)*1f);
    	parameter.put("manorClickY@>=", GameActivity.gameActivity.getReversalPixel_Y(manorClickY)*1f);
    	parameter.put("manorClickY@<=", (GameActivity.gameActivity.getReversalPixel_Y(manorClickY)+100)*1f);
    	gangManorMapList = (List<GangManorMap>) databaseHelper.filterGreaterAndLess(gangManorMapList,parameter);
		
    	// Returns the first row left after filtering; as in getGangManorMapAsManorPosition, an
    	// empty result makes get(0) throw.
    	return gangManorMapList==null?null:gangManorMapList.get(0);
	}
	
	
	/**
	 * 描述：依据宗派id,查询到庄园数据
	 * @param manorGangId
	 * @return
	 */
	public List<GangManorMap> queryGangManorMapAsManorGangId(String manorGangId) {
		StringBuffer fields = new StringBuffer("select ");
    	fields.append("id as id,");
    	fields.append("manor_id as manorId,");
    	fields.append("manor_role as  manorRole,");
    	fields.append("manor_role_name as  manorRoleName,");
    	fields.append("manor_gang_id as  manorGangId,");
    	fields.append("manor_gang_name as manorGangName,");
    	fields.append("manor_position as manorPosition,");
    	fields.append("manor_click_x as manorClickX,");
    	fields.append("manor_click_y as manorClickY");
    	fields.append(" from gang_manor_map where manor_gang_id=?");
    	List<GangManorMap> gangManorMapList = databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(),
    			fields.toString(), new String[]{manorGangId}, GangManorMap.class, true, -1);
    	// All rows for the gang are returned, or null as received from the helper.
    	return gangManorMapList==null?null:gangManorMapList;
	}

}
