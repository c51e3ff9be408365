/*
 * Stores per-user tutorial guide progress in a local game_guide table, which the constructor
 * creates when it is missing. isBattleHandGuide reads the guide-type-1 row for UserData.userId,
 * decides whether the guide should still be shown, advances its counter and writes it back through
 * saveOrUpdateGameGuide. saveOrUpdateGameGuide updates an existing row or inserts a new one, then
 * uploads the record as a GameGuideAction / addOrUpdateGameGuide request. batchInsertGameGuide
 * wipes the table and refills it from a list inside one transaction.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.GameGuide;
import com.quavora.util.DatabaseHelperNoEncode;
import com.quavora.util.ModelDriven;
import com.quavora.util.UploadService;
import com.quavora.util.UserData;

import java.util.List;

/**
 * 描述：游戏指导client业务类
 */
public class GameGuideService {
	/**
	 * Every statement in this class runs through this helper's basic database connection.
	 */
	DatabaseHelperNoEncode databaseHelper = new DatabaseHelperNoEncode();
	
	/**
	 * 描述：初始化数据表
	 */
	public GameGuideService() {
		if(!databaseHelper.isTableExist("game_guide", false)) {
			StringBuffer createSql = new StringBuffer();
			createSql.append("CREATE TABLE game_guide (");
			createSql.append("id INTEGER DEFAULT '1' NOT NULL PRIMARY KEY AUTOINCREMENT,");
			createSql.append("user_id TEXT,");
			createSql.append("guideType INTEGER,");
			createSql.append("guideTimes INTEGER,");
			createSql.append("guideState INTEGER)");			
			databaseHelper.excuteAsSQLToBasicDB(createSql.toString());
		}
	}
	
	/**
	 * 描述：判断战斗游戏指导
	 */
	public boolean isBattleHandGuide() {
		// Traced from an empty table: the first call inserts times 1 and returns true, the second
		// and third raise times to 2 and 3 and return true, the fourth sees times 3, sets state 0
		// and returns false, and later calls return false without writing anything.
		boolean flag = false;
		GameGuide gameGuide = queryGameGuide("1");
		if(gameGuide == null) {
			gameGuide = new GameGuide();
			gameGuide.setUserId(UserData.userId);
			gameGuide.setGuideType(1);
			gameGuide.setGuideState(1);
			gameGuide.setGuideTimes(1);
			// The new object has no id; saveOrUpdateGameGuide finds no row for type 1 and inserts
			// it.
			saveOrUpdateGameGuide(gameGuide);
			flag = true;
		} else {
			if(gameGuide.getGuideState() == 1) {
				int times = gameGuide.getGuideTimes();
				// Once times passes 2, the state drops to 0 and times is held at 3.
				if(times > 2) {
					gameGuide.setGuideState(0);
					gameGuide.setGuideTimes(3);
				} else {
					gameGuide.setGuideTimes(times + 1);
					flag = true;
				}
				// Writes and uploads happen only while the state is 1, so a finished guide causes
				// no further database or upload traffic.
				saveOrUpdateGameGuide(gameGuide);
			}
		}
		return flag;
	}
	
	/**
	 * 描述：查询游戏指导
	 * @param guideType
	 * @return
	 */
	public GameGuide queryGameGuide(String guideType) {
		StringBuffer sql = new StringBuffer("select id,user_id as userId,guideType,guideState,guideTimes ");
		sql.append("from game_guide where user_id=? and guideType=?");
		List<GameGuide> list = databaseHelper.sqlToVOList(databaseHelper.getBasicConnection(), sql.toString(), 
				new String[]{UserData.userId, guideType}, GameGuide.class);
		// Only the first matching row is used; null means this user has no row for that type yet.
		return list != null && list.size() > 0 ? list.get(0) : null;
	}
	
	/**
	 * 描述：保存或创建游戏指导
	 * @param gameGuide
	 */
	public void saveOrUpdateGameGuide(GameGuide gameGuide) {
		// getGuideType() must not be null, or toString() throws before any write happens.
		GameGuide srcGameGuide = queryGameGuide(gameGuide.getGuideType().toString());
		if(srcGameGuide != null) {
			srcGameGuide.setGuideState(gameGuide.getGuideState());
			srcGameGuide.setGuideTimes(gameGuide.getGuideTimes());
			// Only state and times are copied onto the stored row; the update matches it by its
			// stored user_id and guideType.
			updaeGameGuide(srcGameGuide);
		}
		else
			saveGameGuide(gameGuide);
		
		// 构建发往服务端的数据并上传至服务端
		UploadService.uploadData(ModelDriven.ConvertToSendObject("GameGuideAction", "addOrUpdateGameGuide", gameGuide));
	}

	/**
	 * 描述：插入游戏指导
	 * @param gameGuide
	 */
	public void saveGameGuide(GameGuide gameGuide) {
		StringBuffer sql = new StringBuffer();
		sql.append("insert into game_guide(");
    	sql.append("user_id,guideType,guideState,guideTimes) ");
    	sql.append("values(?,?,?,?)");
    	Object[] objs = new Object[]{gameGuide.getUserId(),gameGuide.getGuideType(), 
    				gameGuide.getGuideState(),gameGuide.getGuideTimes()};
    	// The id column is left out, so AUTOINCREMENT assigns it.
    	databaseHelper.excuteAsSQLToBasicDB(sql.toString(), objs);
	}
	
	/**
	 * 描述：更新游戏指导
	 * @param gameGuide
	 */
	public void updaeGameGuide(GameGuide gameGuide) {
		StringBuffer sql = new StringBuffer();
    	sql.append("update game_guide set guideState=?,guideTimes=? where ");
    	sql.append("user_id=? and  guideType=?");
    	Object[] objs = new Object[]{gameGuide.getGuideState(),
    			gameGuide.getGuideTimes(),gameGuide.getUserId(),gameGuide.getGuideType()};
    	databaseHelper.excuteAsSQLToBasicDB(sql.toString(), objs);
	}
	
	/**
	 * 描述：清除表game_guide数据
	 */
	public void clearGameGuide() {
		String sql = "delete from game_guide";
		databaseHelper.excuteAsSQLToBasicDB(sql);
	}
	
	/**
	 * 描述：批量插入游戏指导数据
	 * @param list
	 */
	public void batchInsertGameGuide(List<GameGuide> list) {
		// The delete runs before and outside the transaction, so if the inserts then fail, the
		// table is left empty.
		clearGameGuide();
		
		SQLiteDatabase db = null;
		try {
			db = databaseHelper.getBasicConnection();
			db.beginTransaction();
			
			for (int i = 0; i < list.size(); i++) {
				GameGuide gameGuide = list.get(i);
				ContentValues values = new ContentValues();
				values.put("user_id", gameGuide.getUserId());
				values.put("guideType", gameGuide.getGuideType());
				values.put("guideState", gameGuide.getGuideState());
				values.put("guideTimes", gameGuide.getGuideTimes());
				db.insert("game_guide", null, values);
			}
			
			db.setTransactionSuccessful();
			// Committing here makes inTransaction() false, so the finally block only ends the
			// transaction when an exception skipped this line, and in that case it is rolled back.
			db.endTransaction();
		} catch(Exception e) {
			// Failures are only printed; the caller gets no sign that the batch was not stored.
			e.printStackTrace();
		} finally {
			if (db != null && db.inTransaction()) {
				db.endTransaction();
			}
			if(db != null)
				db.close();
		}
	}
}
