/*
 * Stores and looks up NPC rows in the npc table through a per-instance DatabaseHelper. Rows are
 * written one at a time with bound parameters, or in bulk inside a single transaction where every
 * field first goes through StringUtil.encodeString. Each query selects the same columns aliased to
 * Npc property names and passes them, with the bound arguments, to sqlToVO or sqlToVOList.
 * queryNpcAsClickRange adds an in-memory step: it loads one city's NPCs, keeps those around the
 * tapped point, then compares the first match with the actor's position from UserData.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.journey.GameActivity;
import com.quavora.po.Npc;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.StringUtil;
import com.quavora.util.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NpcService {
	/**
	 * Shared by every method here; each query asks it for a fresh connection rather than this
	 * class keeping one open.
	 */
	DatabaseHelper databaseHelper=new DatabaseHelper();
	//执行SQL脚本--------------------------------------------------------------------------------
    public boolean saveNpc(Npc npc){
		// Thirteen columns and thirteen placeholders; the parameters array below must keep the
		// same order, and its values are bound as given, without the encodeString step that
		// batchInsert applies.
		StringBuffer sql=new StringBuffer();
		sql.append("insert into npc(npc_number,npc_logo,npc_name,npc_city_number,");
		sql.append("seizable,npc_level,npc_fight_quantity,");
		sql.append("npc_fight_number,npc_reward,npc_type,npc_dialog,coordinate_x,coordinate_y) ");
		sql.append("values(?,?,?,?,?,?,?,?,?,?,?,?,?)");
		Object[] parameters={npc.getNpcNumber(),npc.getNpcLogo(),npc.getNpcName(),npc.getNpcCityNumber(),
				npc.getSeizable(),npc.getNpcLevel(),npc.getNpcFightQuantity(),npc.getNpcFightNumber(),
				npc.getNpcReward(),npc.getNpcType(),npc.getNpcDialog(),
				npc.getCoordinateX(),npc.getCoordinateY()};
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	}
    
    
	/**
	 * 利用事物批量插入数据表
	 * @param list  List<Npc> 对象列表
	 * @return 插入成功:true,插入失败:false
	 * */
	public boolean batchInsert(List<Npc> list){
		// Declared outside the try so the finally block can end the transaction and close the
		// connection on every path.
		SQLiteDatabase connnection=null;
		try{
			StringUtil desTool=new StringUtil();
			connnection=databaseHelper.getDataBaseConnection();	
			// All rows go in under one transaction, so either the whole list is committed or, on
			// an exception, none of it; an empty list commits nothing and still returns true.
			connnection.beginTransaction();
			for(int index=0;index<list.size();index++){
				Npc npc=list.get(index);
				ContentValues values=new ContentValues();
				// Every column value is stored as encodeString returns it, whereas saveNpc stores
				// the raw getter values.
				values.put("npc_number",desTool.encodeString(npc.getNpcNumber()));
				values.put("npc_logo",desTool.encodeString(npc.getNpcLogo()));
				values.put("npc_name",desTool.encodeString(npc.getNpcName()));
				values.put("npc_city_number",desTool.encodeString(npc.getNpcCityNumber()));
				values.put("seizable",desTool.encodeString(npc.getSeizable()));
				values.put("npc_level",desTool.encodeString(npc.getNpcLevel()));
				values.put("npc_fight_quantity",desTool.encodeString(npc.getNpcFightQuantity()));
				values.put("npc_fight_number",desTool.encodeString(npc.getNpcFightNumber()));
				values.put("npc_reward",desTool.encodeString(npc.getNpcReward()));
				values.put("npc_type",desTool.encodeString(npc.getNpcType()));
				values.put("npc_dialog",desTool.encodeString(npc.getNpcDialog()));
				values.put("coordinate_x",desTool.encodeString(npc.getCoordinateX()));
				values.put("coordinate_y",desTool.encodeString(npc.getCoordinateY()));
				connnection.insert("npc",null,values);
			}
			// Marking success before endTransaction is what commits; if any insert throws, this
			// line is skipped and the transaction ends unmarked, which rolls it back.
			connnection.setTransactionSuccessful();
			connnection.endTransaction();
			return true;
		}catch (Exception exception) {
			exception.printStackTrace();
		}finally{
			// Ends a transaction that an exception left open; after the success path inTransaction
			// is false, so endTransaction is not called a second time.
			if(connnection!=null&&connnection.inTransaction()) connnection.endTransaction();
			if(connnection!=null)connnection.close();
		}
		return false;
	}
	
	//查询SQL脚本========================================================================
	/**
	 * 通过城市编号获得NPC列表
	 * 
	 * @return List<Npc>NPC列表
	 * */
	public List<Npc> queryNpcAsCityNumber(String cityNumber){
		// Each column is aliased to the matching Npc property name, e.g. npc_city_number as
		// npcCityNumber; the other queries in this class repeat the same select list.
		StringBuffer querySql=new StringBuffer();
		querySql.append("select npc_id as npcId,npc_number as npcNumber,");
		querySql.append("npc_name as npcName,");
		querySql.append("npc_logo as npcLogo,");
		querySql.append("npc_city_number as npcCityNumber,");
		querySql.append("seizable as seizable,");
		querySql.append("npc_level as npcLevel,");
		querySql.append("npc_fight_quantity as npcFightQuantity,");
		querySql.append("npc_fight_number as npcFightNumber,");
		querySql.append("npc_reward as npcReward,");
		querySql.append("npc_type as npcType,");
		querySql.append("npc_dialog as npcDialog,");
		querySql.append("coordinate_x as coordinateX ,");
		querySql.append("coordinate_y as coordinateY ");//npc开始位置
		querySql.append("from npc where npc_city_number=?");	
		// Returns every NPC whose npc_city_number equals the given string, as the list sqlToVOList
		// hands back.
		List<Npc> npcList=databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(),
				querySql.toString(),new String[]{cityNumber},Npc.class,true,-1);
		if(npcList==null)npcList=null;
		return npcList;
	}
	/**
	 * NPC信息返回对象
	 * @param npcNumber String npc编号
	 * @return 通过编号查询出来的npc对象
	 * */
	public Npc queryNpcAsNpcNumber(String npcNumber){
		StringBuffer querySql=new StringBuffer();
		querySql.append("select npc_id as npcId,npc_number as npcNumber,");
		querySql.append("npc_name as npcName,");
		querySql.append("npc_logo as npcLogo,");
		querySql.append("npc_city_number as npcCityNumber,");
		querySql.append("seizable as seizable,");
		querySql.append("npc_level as npcLevel,");
		querySql.append("npc_fight_quantity as npcFightQuantity,");
		querySql.append("npc_fight_number as npcFightNumber,");
		querySql.append("npc_reward as npcReward,");
		querySql.append("npc_type as npcType,");
		querySql.append("npc_dialog as npcDialog,");
		querySql.append("coordinate_x as coordinateX ,");
		querySql.append("coordinate_y as coordinateY ");//npc开始位置
		querySql.append("from npc where npc_number=?");
		// npc_number is the lookup key, and the single object sqlToVO returns is cast to Npc.
		Npc npc=(Npc) databaseHelper.sqlToVO(databaseHelper.getDataBaseConnection(),
				querySql.toString(),new String[]{npcNumber},Npc.class,true,-1);
		if(npc==null)npc=null;
		return npc;
	}
	/**
	 *通过城市编号ID和npc标识查询NPC信息 
	 *@param  cityNumber String 城市编号ID
	 *@param npcLogo String npc标识
	 *@return 查询出来的Npc对象信息
	 * */
	public Npc queryNpcAsNpcLogoAndCityNumber(String cityNumber,String npcLogo){
		StringBuffer querySql=new StringBuffer();
		querySql.append("select npc_id as npcId,npc_number as npcNumber,");
		querySql.append("npc_name as npcName,");
		querySql.append("npc_logo as npcLogo,");
		querySql.append("npc_city_number as npcCityNumber,");
		querySql.append("seizable as seizable,");
		querySql.append("npc_level as npcLevel,");
		querySql.append("npc_fight_quantity as npcFightQuantity,");
		querySql.append("npc_fight_number as npcFightNumber,");
		querySql.append("npc_reward as npcReward,");
		querySql.append("npc_type as npcType,");
		querySql.append("npc_dialog as npcDialog,");
		querySql.append("coordinate_x as coordinateX ,");
		querySql.append("coordinate_y as coordinateY ");//npc开始位置
		// Both the city and the logo must match; the argument array follows the order of the two
		// placeholders.
		querySql.append("from npc where npc_city_number=? and npc_logo=?");
		Npc npc=(Npc) databaseHelper.sqlToVO(databaseHelper.getDataBaseConnection(),
				querySql.toString(),new String[]{cityNumber,npcLogo},Npc.class,true,-1);
		if(npc==null)npc=null;
		return npc;
	}
	
	/*************************************
	 * 通过X,Y坐标来获取NPC信息列表
	 * @param coordinatex String Npc的X坐标
	 * @param coordinatey String Npc的Y坐标
	 * @return 返回位于这个坐标上的npc列表
	 *********************************/
	public List<Npc> queryNpcAsNpccoordinateXAndcoordinateY(String coordinatex, String coordinatey) {
		StringBuffer querySql=new StringBuffer();
		List<Npc> npcs=new ArrayList<Npc>();
		querySql.append("select npc_id as npcId,npc_number as npcNumber,");
		querySql.append("npc_logo as npcLogo,");
		querySql.append("npc_name as npcName,");
		querySql.append("npc_city_number as npcCityNumber,");
		querySql.append("seizable as seizable,");
		querySql.append("npc_level as npcLevel,");
		querySql.append("npc_fight_quantity as npcFightQuantity,");
		querySql.append("npc_fight_number as npcFightNumber,");
		querySql.append("npc_reward as npcReward,");
		querySql.append("npc_type as npcType,");
		querySql.append("npc_dialog as npcDialog,");
		querySql.append("coordinate_x as coordinateX,");
		querySql.append("coordinate_y as coordinateY ");
		// Both coordinates must match exactly; the caller supplies them as strings in x, y order.
		querySql.append("from npc where coordinate_x=? ");
		querySql.append("and coordinate_y=? ");
		npcs=databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(),
				querySql.toString(),new String[]{coordinatex,coordinatey},Npc.class,true,-1);
		if(npcs==null)npcs=null;
		return npcs;
	}
	/*************
	 * 通过判断主角是否在NPC附近，如果在附近，则可以查询出该NPC的信息
	 * @param cityNumber int 当前所在的城市编号
	 * @param x float 这个NPC所在点在屏幕上的点击点的X坐标
	 * @param y float 这个NPC所在点在屏幕上的点击点的Y坐标
	 * @return 点击范围内没有NPC时返回null；主角不在NPC附近时返回编号为-1的NPC
	 *************/
	public Npc queryNpcAsClickRange(int cityNumber,float x,float y){
		StringBuffer querySql=new StringBuffer();
		List<Npc> npcs=new ArrayList<Npc>();
		querySql.append("select npc_id as npcId,npc_number as npcNumber,");
		querySql.append("npc_logo as npcLogo,");
		querySql.append("npc_name as npcName,");
		querySql.append("npc_city_number as npcCityNumber,");
		querySql.append("seizable as seizable,");
		querySql.append("npc_level as npcLevel,");
		querySql.append("npc_fight_quantity as npcFightQuantity,");
		querySql.append("npc_fight_number as npcFightNumber,");
		querySql.append("npc_reward as npcReward,");
		querySql.append("npc_type as npcType,");
		querySql.append("npc_dialog as npcDialog,");
		querySql.append("coordinate_x as coordinateX,");
		querySql.append("coordinate_y as coordinateY ");
		// Only the city filter runs in SQL; the click-range test below is done in memory on the
		// loaded list.
		querySql.append("from npc where npc_city_number=? ");
		npcs=databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(),
				querySql.toString(),new String[]{String.valueOf(cityNumber)},Npc.class,true,-1);
		
		/*****筛选点击点范围内的NPC*******/
		Map<String,Float> mapParameter=new HashMap<String, Float>();
		// The tap is converted with getReversalPixel_X/Y and turned into a box, keyed by property
		// name and comparison sign, for filterGreaterAndLess: coordinateX from tapX-60 to tapX,
		// coordinateY from tapY-100 to tapY. For a converted tap at (300, 500), an NPC stored at
		// (260, 450) fits the box, one at (310, 450) does not.
		mapParameter.put("coordinateX@<=", GameActivity.gameActivity.getReversalPixel_X(x)*1.0f);//NPC左侧
		mapParameter.put("coordinateX@>=", (GameActivity.gameActivity.getReversalPixel_X(x)-60)*1.0f);//NPC最右侧
		mapParameter.put("coordinateY@<=", GameActivity.gameActivity.getReversalPixel_Y(y)*1.0f);//NPC最上侧
		mapParameter.put("coordinateY@>=", (GameActivity.gameActivity.getReversalPixel_Y(y)-100)*1.0f);//NPC最低侧,脚底
		npcs=(List<Npc>)databaseHelper.filterGreaterAndLess(npcs, mapParameter);//找到点击点周围的NPC
		Npc npc;
		if(npcs!=null){
			// Only the first NPC left after filtering is used, even if several lie in the box.
			npc=npcs.get(0);
			// The actor's map position goes through the same conversion as the tap, so both gaps
			// are measured against the stored coordinate_x and coordinate_y values.
			float distanceX=Math.abs(GameActivity.gameActivity.getReversalPixel_X(UserData.actor.getMapX()) -npc.getCoordinateX().floatValue());//主角距离NPC的x距离
			float distanceY=Math.abs(GameActivity.gameActivity.getReversalPixel_Y(UserData.actor.getMapY()) -npc.getCoordinateY().floatValue());//主角距离NPC的Y距离
			// The NPC counts as near only when both gaps are below their limits, 180 on x and 200
			// on y; a gap of 100 on x but 250 on y fails the y test.
			if(!(distanceX<180.0f)||!(distanceY<200.0f)){
				// The NPC is still returned but with number -1, so callers can tell a tapped NPC
				// that is out of reach apart from null, which means no NPC in the box.
				npc.setNpcNumber(-1);//制造空数据
			}
		}else{
			npc=null;	
		}

		return npc;
	}

	/**
	 * 删除存储在NPC表中的数据
	 * @return true:删除成功，false:删除失败
	 */
	public boolean deleteAllNpc() {
		// Removes every row of npc with no condition; the result of excuteAsSQL is returned as the
		// success flag.
		String sql="delete from npc";
		return  databaseHelper.excuteAsSQL(sql);
	}
	/**
	 * 查询编号不等于指定编号、且属于指定NPC类型的NPC
	 * @param npcNumber String 需要排除的npc编号
	 * @param npcType String 指定的NPC类型，"-1"表示不按类型筛选
	 * @return 查询出来的NPC列表
	 * */
	public List<Npc> queryNpcAsNpcNumberAndNpcType(String npcNumber,String npcType){
		StringBuffer querySql=new StringBuffer();
		querySql.append("select npc_id as npcId,npc_number as npcNumber,");
		querySql.append("npc_name as npcName,");
		querySql.append("npc_logo as npcLogo,");
		querySql.append("npc_city_number as npcCityNumber,");
		querySql.append("seizable as seizable,");
		querySql.append("npc_level as npcLevel,");
		querySql.append("npc_fight_quantity as npcFightQuantity,");
		querySql.append("npc_fight_number as npcFightNumber,");
		querySql.append("npc_reward as npcReward,");
		querySql.append("npc_type as npcType,");
		querySql.append("npc_dialog as npcDialog,");
		querySql.append("coordinate_x as coordinateX ,");
		querySql.append("coordinate_y as coordinateY ");//npc开始位置
		// npc_number is excluded with !=, so the NPC passed in never appears in its own result.
		querySql.append("from npc where npc_number!=?");	
		List<Npc> npcList;
		// npcType must not be null because equals is called on it; "-1" drops the type condition,
		// and the type placeholder and its argument are added together so the placeholder count
		// always matches the array.
		if(!npcType.equals("-1")){
			querySql.append(" and npc_type=?");
			npcList =databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(),
					querySql.toString(),new String[]{npcNumber,npcType},Npc.class,true,-1);
		}else{
			npcList =databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(),
					querySql.toString(),new String[]{npcNumber},Npc.class,true,-1);
		}
		if(npcList==null)npcList=null;
		return npcList;	
	}
}
