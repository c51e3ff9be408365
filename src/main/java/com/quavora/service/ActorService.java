/*
 * Keeps the local actor table of map characters in step with incoming data and with the in-memory
 * actor map that the game frame's actor thread draws from. Inserts, updates, queries and deletes
 * go through one DatabaseHelperNoEncode instance. The delete methods and synchroActor also reach
 * the running game through the static GameActivity.gameActivity. reFreshActor is the main entry:
 * it skips the current user, drops an actor whose city changed, updates a known one, or adds a new
 * one while fewer than ten rows exist, each time writing the database before the memory map.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.journey.GameActivity;
import com.quavora.ui.GameFrame;
import com.quavora.util.DatabaseHelperNoEncode;
import com.quavora.util.UserData;
import com.quavora.vo.Actor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActorService {
	
	
	
	/**
	 * One helper per service instance; every method here gets its connection from it through
	 * getDataBaseConnection.
	 */
	DatabaseHelperNoEncode databaseHelper = new DatabaseHelperNoEncode();

	// 保存地图人物
	public boolean saveActor(Actor actor) {
		if (actor != null) {
			// The thirteen placeholders follow the column list order, so the parameters array
			// below must list values in that same order; a null actor writes nothing and yields
			// false.
			StringBuffer sql = new StringBuffer();
			sql.append("insert into actor(bind_id,bind_type,logo,nick_name,");
			sql.append("level,map_x,map_y,direction,city_number,walk_state,goal_map_x,goal_map_y,deal_state) ");
			sql.append("values(?,?,?,?,?,?,?,?,?,?,?,?,?)");
			Object[] parameters = { actor.getBindId(), actor.getBindType(),
					actor.getLogo(), actor.getNickName(),
					actor.getLevel(), actor.getMapX(),
					actor.getMapY(), actor.getDirection(),
					actor.getCityNumber(),actor.getWalkState(),actor.getGoalMapX(),actor.getGoalMapY(),actor.getDealState() };
			return databaseHelper.excuteAsSQL(sql.toString(), parameters);
		}
		return false;
	}
	
	/**
	 * 批量插入地图人物
	 * @param actors
	 * @return
	 */
	public boolean batchInsert(List<Actor> actors){
		SQLiteDatabase db = null;
		try {
			// The connection is closed in finally, so it is not reused after this call.
			db = databaseHelper.getDataBaseConnection();
			db.beginTransaction();// 手动设置开始事务
			// An empty list still commits an empty transaction and returns true; a null list
			// throws inside the try, so the trace is printed and false is returned.
			for (int i = 0; i < actors.size(); i++) {
				Actor actor = actors.get(i);
				// 批量插入
				ContentValues values = new ContentValues();
				values.put("bind_id", actor.getBindId());
				values.put("bind_type", actor.getBindType());
				values.put("logo", actor.getLogo());
				values.put("nick_name", actor.getNickName());
				values.put("level", actor.getLevel());
				values.put("map_x", actor.getMapX());
				values.put("map_y", actor.getMapY());
				values.put("direction", actor.getDirection());
				values.put("city_number", actor.getCityNumber());
				values.put("walk_state", actor.getWalkState());
				values.put("goal_map_x", actor.getGoalMapX());
				values.put("goal_map_y", actor.getGoalMapY());
				values.put("deal_state", actor.getDealState());
				// SQLiteDatabase.insert reports a failed row by returning -1 rather than throwing,
				// so one bad row neither stops the batch nor rolls it back.
				db.insert("actor", null, values);
			}
			db.setTransactionSuccessful();// 设置事务处理成功，不设置会自动回滚不提交
			db.endTransaction();// 处理完成
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			// The transaction is still open only when an exception came before the commit; ending
			// it then, without the success mark, rolls back every insert of this batch.
			if(db!=null&&db.inTransaction()) db.endTransaction();
			if(db!=null){
				db.close();
			}
		}
		return false;
	}
	
	
	/***
	 * 查询地图所有人
	 * @return 
	 */
	public List<Actor> queryActor() {
		StringBuffer querySql = new StringBuffer();
		// Each alias renames a snake_case column to the camelCase name of the matching Actor
		// getter, so the helper can fill Actor objects; the same column list is repeated in every
		// query below, so a new column must be added to all of them.
		querySql.append("select bind_id as bindId,bind_type as bindType,");
		querySql.append("logo as logo,");
		querySql.append("nick_name as nickName,");
		querySql.append("level as level,");
		querySql.append("map_x as mapX,");
		querySql.append("map_y as mapY,");
		querySql.append("direction as direction,");
		querySql.append("walk_state as walkState,");
		querySql.append("city_number as cityNumber,");
		querySql.append("goal_map_x as goalMapX,");
		querySql.append("goal_map_y as goalMapY,");
		querySql.append("deal_state as dealState");
		querySql.append(" from actor");
		List<Actor> actors = databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), querySql.toString(),
				Actor.class);
		if (actors == null) {
			actors = null;
		}
		return actors;
	}
	
	
	/***
	 * 查询地图人
	 * 
	 * @return 
	 */
	public Actor queryActorAsBindId(String bindid) {
		StringBuffer querySql = new StringBuffer();
		querySql.append("select bind_id as bindId,bind_type as bindType,");
		querySql.append("logo as logo,");
		querySql.append("nick_name as nickName,");
		querySql.append("level as level,");
		querySql.append("map_x as mapX,");
		querySql.append("map_y as mapY,");
		querySql.append("direction as direction,");
		querySql.append("walk_state as walkState,");
		querySql.append("city_number as cityNumber,");
		querySql.append("goal_map_x as goalMapX,");
		querySql.append("goal_map_y as goalMapY,");
		querySql.append("deal_state as dealState");
		querySql.append(" from actor where ");
		querySql.append(" bind_id =? ");
		// bind_id is treated as a key: only the first matching row is returned, and null when
		// nothing matches.
		List<Actor> actors = databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), querySql.toString(),
				new String[] { bindid }, Actor.class);
		if (actors != null && actors.size() > 0) {
			return actors.get(0);
		}
		return null;
	}
	
	
	
	

	/***
	 * 查询,当有其他人进入地图
	 * 只按城池编号查询，坐标范围参数未使用
	 * 
	 * @param cityNumber
	 * @return
	 */
	public List<Actor> queryActorAsmapxAndmapy(String minMapX, String maxMapX,
			String minMapY, String maxMapY, String cityNumber) {
		StringBuffer querySql = new StringBuffer();
		querySql.append("select bind_id as bindId,bind_type as bindType,");
		querySql.append("logo as logo,");
		querySql.append("nick_name as nickName,");
		querySql.append("level as level,");
		querySql.append("map_x as mapX,");
		querySql.append("map_y as mapY,");
		querySql.append("direction as direction,");
		querySql.append("walk_state as walkState,");
		querySql.append("city_number as cityNumber,");
		querySql.append("goal_map_x as goalMapX,");
		querySql.append("goal_map_y as goalMapY,");
		querySql.append("deal_state as dealState");
		querySql.append(" from actor where ");
		querySql.append(" city_number=? ");
		List<Actor> actors = databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), querySql.toString(),
				new String[] { cityNumber }, Actor.class);
		if (actors == null) {
			actors = null;
		}
		return actors;
	}

	// 查询地图上，同一城市地区所有的人
	public List<Actor> queryActorAsCityNumber(String cityNumber) {
		StringBuffer querySql = new StringBuffer();
		querySql.append("select bind_id as bindId,bind_type as bindType,");
		querySql.append("logo as logo,");
		querySql.append("nick_name as nickName,");
		querySql.append("level as level,");
		querySql.append("map_x as mapX,");
		querySql.append("map_y as mapY,");
		querySql.append("direction as direction,");
		querySql.append("walk_state as walkState,");
		querySql.append("city_number as cityNumber,");
		querySql.append("goal_map_x as goalMapX,");
		querySql.append("goal_map_y as goalMapY,");
		querySql.append("deal_state as dealState");
		querySql.append(" from actor where ");
		querySql.append(" city_number =? ");
		List<Actor> actors = databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), querySql.toString(),
				new String[] { cityNumber }, Actor.class);
		if (actors == null) {
			actors = null;
		}
		return actors;
	}


	/**
	 * 根据bindid更新对象
	 * 
	 * @param actor
	 * @return
	 */
	public boolean updateActorAsBindId(Actor actor) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("bind_id", actor.getBindId());
		parameters.put("bind_type", actor.getBindType());
		parameters.put("logo", actor.getLogo());
		parameters.put("nick_name", actor.getNickName());
		parameters.put("level", actor.getLevel());
		parameters.put("map_x", actor.getMapX());
		parameters.put("map_y", actor.getMapY());
		parameters.put("direction", actor.getDirection());
		parameters.put("city_number", actor.getCityNumber());
		parameters.put("walk_state", actor.getWalkState());
		parameters.put("goal_map_x", actor.getGoalMapX());
		parameters.put("goal_map_y", actor.getGoalMapY());
		parameters.put("deal_state", actor.getDealState());

		Map<String, Object> conditions = new HashMap<String, Object>();
		conditions.put("bind_id", actor.getBindId());
		// All thirteen columns are rewritten from the actor's current values, bind_id included,
		// with null as the second argument; a bind_id with no row gives a count of zero and so
		// false.
		int row = databaseHelper.update("actor", null, parameters, conditions);
		return row > 0 ? true : false;
	}

	// 删除所有人
	public boolean deleteAllActor() {
		String sql = "delete from actor";
		// The in-memory collections are cleared only after the delete succeeds, and
		// GameActivity.gameActivity.uiView.gameFrame is read here without a null check, so it must
		// be set up before this is called.
		if (databaseHelper.excuteAsSQL(sql)) {
			GameActivity.gameActivity.uiView.gameFrame.actorThread.actorDraw.clear();
			GameActivity.gameActivity.uiView.gameFrame.actorThread.actors.clear();
			return true;
		}
		return false;
	}

	// 根据bindid删除人
	public boolean deleteActorAsBindId(String bindId) {
		GameFrame gf = GameActivity.gameActivity.uiView.gameFrame;
		if (gf != null) {
			// The id is queued on the actor thread's removeActors before the row is deleted, so it
			// is queued even if the delete then fails.
			gf.actorThread.removeActors.add(bindId);
		}

		String sql = "delete from actor where bind_id=?";
		String[] parameters = { bindId };
		return databaseHelper.excuteAsSQL(sql, parameters);
	}

	
	
	
	public int reFreshActor(Actor actor){
		// Returns -1 for the current user, who is never stored here; 0 when a stored actor is now
		// in another city and was removed; 1 in every other case, including a new actor skipped
		// because the limit is reached.
		if(actor.getBindId().equals(UserData.userId)){
			return -1;
		}
		Actor none = queryActorAsBindId(actor.getBindId());
		if(none!=null){//已有的本地数据库存在此人
			if(none.getCityNumber()!=actor.getCityNumber()){//城池不同
				deleteActorAsBindId(actor.getBindId());
				return 0;
			}else{//城池相同
				// When the scale differs from 1 on either axis, the incoming goal point is turned
				// into standard pixels before it is stored; the stored actor keeps its own map_x
				// and map_y, so only its goal moves.
				if (UserData.x_Coefficient != 1
						|| UserData.y_Coefficient != 1) {
					actor.setGoalMapX(GameActivity.gameActivity.getStandardPixel_X(actor.getGoalMapX()));
					actor.setGoalMapY(GameActivity.gameActivity.getStandardPixel_Y(actor.getGoalMapY()));
				}
				// Only the city, a deal state reset to 0, the goal and the level are copied onto
				// the stored row, so a known actor's logo, nick name and direction are not
				// refreshed by this path.
				none.setCityNumber(actor.getCityNumber());
				none.setDealState(0);
				none.setGoalMapX(actor.getGoalMapX());
				none.setGoalMapY(actor.getGoalMapY());
				none.setLevel(actor.getLevel());
				updateActorAsBindId(none);//1. 本地数据库更新人物信息
				synchroActor(actor);//2. 同步内存中的人
				return 1;
			}
		}
		//本地数据库中不存在此人，添加。
		if(isOutOfLimit()){//如果超出上线，则不添加新人物。修改的可以。。。
			return 1;
		}
		if (UserData.x_Coefficient != 1
				|| UserData.y_Coefficient != 1) {
			actor.setGoalMapX(GameActivity.gameActivity.getStandardPixel_X(actor.getGoalMapX()));
			actor.setGoalMapY(GameActivity.gameActivity.getStandardPixel_Y(actor.getGoalMapY()));
			// A new actor has its current position converted as well as its goal, since no stored
			// position exists for it yet.
			actor.setMapX(GameActivity.gameActivity.getStandardPixel_X(actor.getMapX()));
			actor.setMapY(GameActivity.gameActivity.getStandardPixel_Y(actor.getMapY()));
		}
		saveActor(actor);//1. 本地数据库添加人物信息
		synchroActor(actor);//2. 添加相同城池的人物到内存
		return 1;
	}

	
	
	
	/**
	 * 是否超出限制
	 * 判断根据本地数据库是否已经存在10个人。
	 * @return
	 */
	public boolean isOutOfLimit(){
		// Loads every row just to count them; 10 or more rows means the limit is reached, and a
		// null result counts as no rows.
		String sql = "select * from actor";
		List<Actor> actors = (List<Actor>) databaseHelper
				.sqlToVOList(
						databaseHelper.getDataBaseConnection(),
						sql, Actor.class);
		if(actors!=null){
			if (actors.size() >= 10) {//本地数据存在10个人
				return true;
			}
		}
		return false;
	}
	
	public void synchroActor(Actor actor){
		// Writes into the actor thread's shared map keyed by bind id; when that map is null
		// nothing happens.
		Map<String, Actor> actors = GameActivity.gameActivity.uiView.gameFrame.actorThread.actors;
		if (actors != null) {
			Actor noneA  = actors.get(actor.getBindId());
			// An actor already in memory keeps its object and gets the same fields reFreshActor
			// copies for the database; an unknown one is stored as the incoming actor object
			// itself.
			if(noneA!=null){
				noneA.setCityNumber(actor.getCityNumber());
				noneA.setDealState(0);
				noneA.setGoalMapX(actor.getGoalMapX());
				noneA.setGoalMapY(actor.getGoalMapY());
				noneA.setLevel(actor.getLevel());
				actors.put(actor.getBindId(), noneA);
			}else{
				actors.put(actor.getBindId(), actor);
			}
		}
	}
}
