/*
 * Keeps the player's backpack rows in the local SQLite database in step with bag-grid bookkeeping,
 * per-item bonus rows and server uploads. Write methods such as saveBackpack, updateBackpack and
 * deleteBackpackGood first change a grid's state through BagGridNumberService. When their flag
 * asks for it, they pass the Backpack to UploadService as a BackpackAction call, and only then run
 * their SQL through the shared DatabaseHelper field. Read methods each build the same aliased
 * column list so that sqlToVO or sqlToVOList can fill Backpack objects by property name. Many of
 * them treat a row whose goods_quality is 0 as absent, either by returning null or through an
 * in-memory filter. Several queries take the current player from the static UserData.userId
 * instead of a parameter.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.BagGridNumber;
import com.quavora.po.GoodsBonusInformation;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.ModelDriven;
import com.quavora.util.StringUtil;
import com.quavora.util.UploadService;
import com.quavora.util.UserData;
import com.quavora.vo.TableCount;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Holds no state apart from its DatabaseHelper, so callers create instances freely, for example
 * with new BackpackService(). Every query asks that helper for a connection with
 * getDataBaseConnection.
 */
public class BackpackService {
	/**
	 * Shared by every method of this instance. Single-row and list queries go through sqlToVO and
	 * sqlToVOList, and plain writes go through excuteAsSQL.
	 */
	DatabaseHelper databaseHelper = new  DatabaseHelper();
	
	/**
	 * 保存背包
	 * @param bp
	 * @param istrue
	 * @return
	 */
	public boolean saveBackpack(Backpack bp,boolean istrue) {
		// The UI view may not exist yet, so the task check runs only when it is present. It
		// receives the goods number with the arguments 2 and 0. The save continues either way.
		if(GameActivity.gameActivity.uiView!=null){
			GameActivity.gameActivity.uiView.checkTaskIsComplete(bp.getGoodsNumber(),2,0);
		}
		
		// Asks the grid service for a grid whose state is 0. That grid number, not the one already
		// on bp, is what the insert stores in bag_grid_number.
		BagGridNumberService bgs = new BagGridNumberService();
		BagGridNumber bg = bgs.queryBagGridNumberAsState(0);

		// The sixteen column names must stay in the same order as the sixteen entries of the
		// parameters array below. The grid number sits fifteenth and goods_use_state sixteenth in
		// both.
		StringBuffer sql = new StringBuffer();
		sql.append("insert into backpack(");
		sql.append("id,");
		sql.append("user_id,");
		sql.append("goods_number,");
		sql.append("goods_name,");
		sql.append("goods_level,");
		sql.append("goods_quality,");
		sql.append("inlay_quantity_limit,");
		sql.append("inlay_quantity_already,");
		sql.append("goods_type,");
		sql.append("function_type,");
		sql.append("goods_price,");
		sql.append("goods_description,");
		sql.append("goods_color,");
		sql.append("goods_sell_state,");
		sql.append("bag_grid_number,");
		sql.append("goods_use_state )");
		sql.append("values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		Object[] parameters = new Object[] { bp.getId(), bp.getUserId(),
				bp.getGoodsNumber(), bp.getGoodsName(),
				bp.getGoodsLevel(), bp.getGoodsQuality(),
				bp.getInlayQuantityLimit(), bp.getInlayQuantityAlready(),
				bp.getGoodsType(), bp.getFunctionType(), bp.getGoodsPrice(),
				bp.getGoodsDescription(), bp.getGoodsColor(),
				bp.getGoodsSellState(), bg.getBagGridNumber(), bp.getGoodsUseState() };
		
		// Marks the chosen grid with state 1 before the row is inserted. Passing state 0 later, as
		// deleteBackpackGood and updateBackpack do, releases it again.
		bgs.updateBagGridNumber(bg.getBagGridNumber(), 1,true);
		
		// Only the upload path copies the grid number onto bp. The object sent to the server then
		// carries the grid chosen here, while callers passing false keep whatever grid value bp
		// had. The upload is issued before the local insert runs.
		if (istrue) {

			bp.setBagGridNumber(bg.getBagGridNumber());
			UploadService.uploadData(ModelDriven
					.ConvertToSendObject("BackpackAction",
							"saveBackpack", bp));
		}

		// The boolean from excuteAsSQL is returned as is. The task check, grid marking and upload
		// above have already happened whatever it reports.
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	}

	/**
	 * 批量插入
	 * @param bplist
	 * @return
	 */
	public boolean batchInsert(List<Backpack> bplist){
		// Stays true unless an exception is thrown. The row id returned by each insert call is not
		// inspected.
		boolean flag = true;
		SQLiteDatabase db = null;
		try{
			// Unlike saveBackpack, this path passes every column value through
			// StringUtil.encodeString before storing it. It takes bag_grid_number from each
			// Backpack as given and does not consult or change the grid service.
			StringUtil desTool = new StringUtil(); 
			db = databaseHelper.getDataBaseConnection();
			// All rows go in under one transaction, so an exception on any row leaves none of the
			// batch committed.
			db.beginTransaction();
			for(int i =0;i<bplist.size();i++){
				Backpack bp = bplist.get(i);
				ContentValues cv = new ContentValues();
				cv.put("id", desTool.encodeString(bp.getId()));
				cv.put("user_id", desTool.encodeString(bp.getUserId()));
				cv.put("goods_number", desTool.encodeString(bp.getGoodsNumber()));
				cv.put("goods_name", desTool.encodeString(bp.getGoodsName()));
				cv.put("goods_level", desTool.encodeString(bp.getGoodsLevel()));
				cv.put("goods_quality", desTool.encodeString(bp.getGoodsQuality()));
				cv.put("inlay_quantity_limit", desTool.encodeString(bp.getInlayQuantityLimit()));
				cv.put("inlay_quantity_already", desTool.encodeString(bp.getInlayQuantityAlready()));
				cv.put("goods_type", desTool.encodeString(bp.getGoodsType()));
				cv.put("function_type", desTool.encodeString(bp.getFunctionType()));
				cv.put("goods_price", desTool.encodeString(bp.getGoodsPrice()));
				cv.put("goods_description", desTool.encodeString(bp.getGoodsDescription()));
				cv.put("goods_color", desTool.encodeString(bp.getGoodsColor()));
				cv.put("goods_sell_state", desTool.encodeString(bp.getGoodsSellState()));
				cv.put("goods_use_state", desTool.encodeString(bp.getGoodsUseState()));
				cv.put("bag_grid_number", desTool.encodeString(bp.getBagGridNumber()));
				
				db.insert("backpack",null, cv);
				
			}
			// Marks the batch successful and ends the transaction here. The finally block then
			// sees inTransaction() as false and skips its own endTransaction.
			db.setTransactionSuccessful();
			db.endTransaction();
		}catch(Exception e){
			e.printStackTrace();
			flag =  false;
		}finally{
			// Reached with the transaction still open only when an exception escaped the loop.
			// Ending it without setTransactionSuccessful rolls the batch back.
			if (db != null && db.inTransaction()) {
				db.endTransaction();
			}
			if(db != null){
				// Closes the connection this method opened. An empty list therefore opens and
				// commits an empty transaction, closes the connection and returns true.
				db.close();
			}
		}
	
		return flag;
	}
	
	/**
	 * 修改背包
	 * @param bp
	 * @return
	 */
	public boolean updateBackpack(Backpack bp, boolean isUpload,
			int isUpdateBagGridNumber) {
		StringBuffer sql = new StringBuffer();
		BagGridNumberService bgs = new BagGridNumberService();
		
		// Mode 1 frees the item's current grid with state 0 and writes "0" as its grid number.
		// Mode 2 marks the item's grid as occupied with state 1. Any other value, such as the 0
		// that useBackpack passes, leaves grids alone.
		if (isUpdateBagGridNumber == 1) {
			bgs.updateBagGridNumber(bp.getBagGridNumber(), 0,true);
			// Must happen before the parameters array is built, so the stored row and the uploaded
			// object both carry grid "0".
			bp.setBagGridNumber("0");
		} else if (isUpdateBagGridNumber == 2) {
			bgs.updateBagGridNumber(bp.getBagGridNumber(), 1,true);
		}
		// Only these seven columns are rewritten, matched by id. Name, level, type, function type,
		// price, description and user_id keep their stored values whatever bp holds.
		sql.append("update backpack ");
		sql.append("set goods_quality = ?,");
		sql.append("inlay_quantity_already=?,");
		sql.append("goods_sell_state=?,");
		sql.append("goods_use_state=?,");
		sql.append("bag_grid_number=?,");
		sql.append("goods_color=?,");
		sql.append("inlay_quantity_limit=? ");
		sql.append("where id=? ");

		// Order must match the placeholders: the seven set values first, then the id for the where
		// clause.
		Object[] parameters = new Object[] { bp.getGoodsQuality(),
				bp.getInlayQuantityAlready(), bp.getGoodsSellState(),
				bp.getGoodsUseState(), bp.getBagGridNumber(),
				bp.getGoodsColor(), bp.getInlayQuantityLimit(), bp.getId() };

		// When isUpload is true, the upload is sent before the local update runs, using the bp
		// that already reflects any grid change made above.
		if (isUpload) {
			UploadService.uploadData(ModelDriven
					.ConvertToSendObject("BackpackAction",
							"updateBackpack", bp));
		}
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	}

	/**
	 * 清空背包
	 * @return
	 */
	public boolean clearBackpack(){
		// Deletes every row for every user. It neither releases grid states nor uploads anything.
		String sql = "delete from backpack";
		return databaseHelper.excuteAsSQL(sql.toString());
	} 
	
	
	/**
	 * 删除背包物品
	 * @param backpackPO
	 * @param istrue
	 */
	public boolean deleteBackpackGood(Backpack backpackPO, boolean istrue) {
		// Releases the item's grid with state 0 before anything else. A failed delete below still
		// leaves that grid marked free.
		BagGridNumberService bgs = new BagGridNumberService();
		bgs.updateBagGridNumber(backpackPO.getBagGridNumber(), 0,true);

		String sql = "delete from backpack where id =?";
		Object[] parameter = new Object[] { backpackPO.getId() };

		// When istrue, the server is told of the deletion before the local row is removed.
		if (istrue) {
			UploadService.uploadData(ModelDriven
					.ConvertToSendObject("BackpackAction",
							"deleteBackpackGood", backpackPO));

		}

		// 删除所关联的加成信息
		BackpackBonusInformationService bbis = new BackpackBonusInformationService();
		// Each bonus row tied to this backpack id is deleted one at a time with the same upload
		// flag. A null list skips this step.
		List<BackpackBonusInformation> bi = bbis
				.getBackpackBonus(backpackPO.getId());
		if (bi != null) {
			for (int k = 0; k < bi.size(); k++) {
				bbis.deleteBackpackBonusInformation(bi.get(k), istrue);
			}
		}
		// The backpack row itself is deleted last, after its grid and bonus rows have been
		// handled.
		return databaseHelper.excuteAsSQL(sql.toString(), parameter, -1);
	}
	/**
	 * 根据物品编号和玩家编号查当前背包信息
	 * @param userId
	 * @param goodsNumber
	 * @param color
	 * @return
	 */
	public Backpack getBackpackAsGoodsNumberAndUserId(String userId,
			String goodsNumber,String color) {
		Backpack bakpackPO = null;
		// Two bind values by default. A third is added only when a color filter is appended.
		String[] parameter = new String[] { userId, goodsNumber };
		StringBuffer sql = new StringBuffer("select ");

		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("goods_number as goodsNumber,");
		sql.append("goods_name as goodsName,");
		// The "as " + " goodsLevel" concatenation yields "goods_level as  goodsLevel", and the
		// extra space is harmless in SQL. Each alias has to match a Backpack property name for
		// sqlToVO to fill it.
		sql.append("goods_level as "+" goodsLevel,");
		sql.append("goods_quality as goodsQuality,");
		sql.append("inlay_quantity_limit as inlayQuantityLimit,");
		sql.append("inlay_quantity_already as inlayQuantityAlready,");
		sql.append("goods_type as goodsType,");
		sql.append("function_type as functionType,");
		sql.append("goods_price as goodsPrice,");
		sql.append("goods_description as goodsDescription,");
		sql.append("goods_color as goodsColor,");
		sql.append("goods_sell_state as goodsSellState,");
		sql.append("goods_use_state as goodsUseState,");
		sql.append("bag_grid_number as bagGridNumber");
		sql.append(" from backpack where user_id=? and goods_number=?");
		
		// An empty color string skips the color clause and matches any color. A null color is not
		// equal to "", so it still appends the clause and binds null as the third value.
		if(!"".equals(color)){
			sql.append(" and goods_color=?");
			
			parameter = new String[] { userId, goodsNumber ,color};
		}

		 bakpackPO = (Backpack) databaseHelper.sqlToVO(databaseHelper.getDataBaseConnection(),
				sql.toString(), parameter, Backpack.class, true, -1);
		if(bakpackPO==null){
			bakpackPO = null;
		}else{
			// A row found with goods_quality 0 is reported as null, the same as no row. For
			// example, a stored row with goods_quality 0 and the same goods number and color
			// yields null here.
			if(bakpackPO.getGoodsQuality()==0){
				bakpackPO = null;
			}
		}
		return bakpackPO;
	}
	
	/**
	 * 根据物品编号和玩家编号查当前背包信息
	 * @param userId
	 * @param goodsNumber
	 * @return
	 */
	public Backpack getBackpackGemInforMation(String userId,
			String goodsNumber) {
		Backpack bakpackPO = null;
		StringBuffer sql = new StringBuffer("select ");

		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("goods_number as goodsNumber,");
		sql.append("goods_name as goodsName,");
		sql.append("goods_level as "+" goodsLevel,");
		sql.append("goods_quality as goodsQuality,");
		sql.append("inlay_quantity_limit as inlayQuantityLimit,");
		sql.append("inlay_quantity_already as inlayQuantityAlready,");
		sql.append("goods_type as goodsType,");
		sql.append("function_type as functionType,");
		sql.append("goods_price as goodsPrice,");
		sql.append("goods_description as goodsDescription,");
		sql.append("goods_color as goodsColor,");
		sql.append("goods_sell_state as goodsSellState,");
		sql.append("goods_use_state as goodsUseState,");
		sql.append("bag_grid_number as bagGridNumber");
		sql.append(" from backpack where user_id=? and goods_number=?");

		 // Same lookup as getBackpackAsGoodsNumberAndUserId without a color filter. Unlike that
		 // method, it returns the row even when goods_quality is 0.
		 bakpackPO = (Backpack) databaseHelper.sqlToVO(databaseHelper.getDataBaseConnection(),
				sql.toString(), new String[] { userId, goodsNumber },
				Backpack.class, true, -1);
		if(bakpackPO==null){
			bakpackPO = null;
		}
		return bakpackPO;
	}
	
	/**
	 * 根据id和玩家编号查当前背包信息
	 * @param userId
	 * @param id
	 * @return
	 */
	public Backpack getBackpackAsIdAndUserId(String userId, String id) {
		Backpack bakpackPO = null;
		StringBuffer sql = new StringBuffer("select ");

		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("goods_number as goodsNumber,");
		sql.append("goods_name as goodsName,");
		sql.append("goods_level as "+" goodsLevel,");
		sql.append("goods_quality as goodsQuality,");
		sql.append("inlay_quantity_limit as inlayQuantityLimit,");
		sql.append("inlay_quantity_already as inlayQuantityAlready,");
		sql.append("goods_type as goodsType,");
		sql.append("function_type as functionType,");
		sql.append("goods_price as goodsPrice,");
		sql.append("goods_description as goodsDescription,");
		sql.append("goods_color as goodsColor,");
		sql.append("goods_sell_state as goodsSellState,");
		sql.append("goods_use_state as goodsUseState,");
		sql.append("bag_grid_number as bagGridNumber");
		sql.append(" from backpack where user_id=? and id=?");

		 // Looks up by the backpack row's id string rather than its goods number. Rows with
		 // goods_quality 0 are returned too.
		 bakpackPO = (Backpack) databaseHelper.sqlToVO(databaseHelper.getDataBaseConnection(),
				sql.toString(), new String[] { userId, id },
				Backpack.class, true, -1);
		if(bakpackPO==null){
			bakpackPO = null;
		}
		return bakpackPO;
	}

	/**
	 * 根据快捷栏和用户信息获取快捷栏技能物品信息
	 * @param userId
	 * @return
	 */
	public List<Backpack> getBackpackAsMenuAndUserId(String userId) {
		List<Backpack> bakpackPOList = null;
		StringBuffer sql = new StringBuffer("select ");

		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("goods_number as goodsNumber,");
		sql.append("goods_name as goodsName,");
		sql.append("goods_level as "+" goodsLevel,");
		sql.append("goods_quality as goodsQuality,");
		sql.append("inlay_quantity_limit as inlayQuantityLimit,");
		sql.append("inlay_quantity_already as inlayQuantityAlready,");
		sql.append("goods_type as goodsType,");
		sql.append("function_type as functionType,");
		sql.append("goods_price as goodsPrice,");
		sql.append("goods_description as goodsDescription,");
		sql.append("goods_color as goodsColor,");
		sql.append("goods_sell_state as goodsSellState,");
		sql.append("goods_use_state as goodsUseState,");
		sql.append("bag_grid_number as bagGridNumber");
		// Selects this user's items whose goods number appears as menu_function_number in
		// shortcut_menu.
		sql.append(" from backpack where user_id=? and goods_number in ");
		sql
				.append("(select sm.menu_function_number from shortcut_menu sm where sm.menu_type=? and sm.user_id=?)");

		// Bind order follows the placeholders: userId for the outer query, then "2" for menu_type,
		// then userId again for the shortcut_menu user.
		bakpackPOList = (List<Backpack>) databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(),
				sql.toString(), new String[] { userId, "2", userId },
				Backpack.class, true, -1);
		if(bakpackPOList==null){
			bakpackPOList = null;
		}
		return bakpackPOList;
	}

	
	/**
	 * 根据玩家信息获取背包道具信息
	 * @param userId
	 * @return
	 */
	public List<Backpack>  getBackpackAsUserId(String userId) {
		List<Backpack> packList = null;

		StringBuffer sql = new StringBuffer("select ");

		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("goods_number as goodsNumber,");
		sql.append("goods_name as goodsName,");
		sql.append("goods_level as "+" goodsLevel,");
		sql.append("goods_quality as goodsQuality,");
		sql.append("inlay_quantity_limit as inlayQuantityLimit,");
		sql.append("inlay_quantity_already as inlayQuantityAlready,");
		sql.append("goods_type as goodsType,");
		sql.append("function_type as functionType,");
		sql.append("goods_price as goodsPrice,");
		sql.append("goods_description as goodsDescription,");
		sql.append("goods_color as goodsColor,");
		sql.append("goods_sell_state as goodsSellState,");
		sql.append("goods_use_state as goodsUseState,");
		sql.append("bag_grid_number as bagGridNumber");
		sql.append(" from backpack ");
		sql.append("where user_id=?");
		// Returns every row of this user, including rows whose goods_quality is 0.
		packList = (List<Backpack>) databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), sql
				.toString(), new String[] { userId }, Backpack.class, true, -1);
		
		if(packList == null){
			packList = null;
		}
		return packList;
	}
	
	/**
	 * 根据玩家ID获取所拥有的道具
	 * @param userId
	 * @return
	 */
	public List<Backpack> getBackpackAsGoodsQualityAndUserId(String userId){
		List<Backpack> packList = null;

		StringBuffer sql = new StringBuffer("select ");

		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("goods_number as goodsNumber,");
		sql.append("goods_name as goodsName,");
		sql.append("goods_level as "+" goodsLevel,");
		sql.append("goods_quality as goodsQuality,");
		sql.append("inlay_quantity_limit as inlayQuantityLimit,");
		sql.append("inlay_quantity_already as inlayQuantityAlready,");
		sql.append("goods_type as goodsType,");
		sql.append("function_type as functionType,");
		sql.append("goods_price as goodsPrice,");
		sql.append("goods_description as goodsDescription,");
		sql.append("goods_color as goodsColor,");
		sql.append("goods_sell_state as goodsSellState,");
		sql.append("goods_use_state as goodsUseState,");
		sql.append("bag_grid_number as bagGridNumber");
		sql.append(" from backpack ");
		// Excludes rows whose goods_quality equals the bound "0" in SQL, rather than filtering
		// after the query.
		sql.append("where user_id=? and goods_quality!=?");
		packList = (List<Backpack>) databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), sql
				.toString(), new String[] { userId,"0" }, Backpack.class, true, -1);
		
		if(packList == null){
			packList = null;
		}
		return packList;
	}
	
	/**
	 * 根据道具类型获取道具信息
	 * @param userId
	 * @return
	 */
	public List<Backpack>  getBackpackAsFunctiontypeAndUserId(String userId,String functiontype) {
		List<Backpack> packList = null;

		StringBuffer sql = new StringBuffer("select ");

		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("goods_number as goodsNumber,");
		sql.append("goods_name as goodsName,");
		sql.append("goods_level as "+" goodsLevel,");
		sql.append("goods_quality as goodsQuality,");
		sql.append("inlay_quantity_limit as inlayQuantityLimit,");
		sql.append("inlay_quantity_already as inlayQuantityAlready,");
		sql.append("goods_type as goodsType,");
		sql.append("function_type as functionType,");
		sql.append("goods_price as goodsPrice,");
		sql.append("goods_description as goodsDescription,");
		sql.append("goods_color as goodsColor,");
		sql.append("goods_sell_state as goodsSellState,");
		sql.append("goods_use_state as goodsUseState,");
		sql.append("bag_grid_number as bagGridNumber");
		sql.append(" from backpack ");
		sql.append("where user_id=? and function_type=? ");
		packList = (List<Backpack>) databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), sql
				.toString(), new String[] { userId,functiontype }, Backpack.class, true, -1);
		
		// The SQL does not look at goods_quality. This map passes the goodsQuality key with the
		// "@>" marker and threshold 0 to filterGreaterAndLess, whose result replaces the list.
		Map<String,Float> mapParameter = new HashMap<String,Float>();
		mapParameter.put("goodsQuality@>", (float) 0);
		packList=(List<Backpack>) databaseHelper.filterGreaterAndLess(packList, mapParameter);
		
		if(packList == null){
			packList = null;
		}
		return packList;
	}
	
	/**
	 * 根据宠物孵化的id和用户ID获取信息
	 * @param userId
	 * @param petId
	 * @return
	 */
	public Backpack getBackpackAsPetIdAndUserId(String userId,String petId){
		Backpack backpack = null;
		
		StringBuffer sql = new StringBuffer("select ");

		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("goods_number as goodsNumber,");
		sql.append("goods_name as goodsName,");
		sql.append("goods_level as "+" goodsLevel,");
		sql.append("goods_quality as goodsQuality,");
		sql.append("inlay_quantity_limit as inlayQuantityLimit,");
		sql.append("inlay_quantity_already as inlayQuantityAlready,");
		sql.append("goods_type as goodsType,");
		sql.append("function_type as functionType,");
		sql.append("goods_price as goodsPrice,");
		sql.append("goods_description as goodsDescription,");
		sql.append("goods_color as goodsColor,");
		sql.append("goods_sell_state as goodsSellState,");
		sql.append("goods_use_state as goodsUseState,");
		sql.append("bag_grid_number as bagGridNumber");
		sql.append(" from backpack ");
		sql.append("where user_id=? and function_type=?");
		// The petId argument is bound to function_type, so the match is on the item's
		// function_type column. Only the single row chosen by sqlToVO is returned, and
		// goods_quality 0 is not filtered.
		backpack = (Backpack) databaseHelper.sqlToVO(databaseHelper.getDataBaseConnection(), sql
				.toString(), new String[] { userId,petId}, Backpack.class, true, -1);
		
		if(backpack != null){
			
		}else{
			backpack = null;
		}
		
		return backpack;
	}
	
	/**
	 * 查询当前玩家背包中所有信息
	 * @return
	 */
	public List<Backpack> queryAllBackpack(){
		// Same columns as the other queries, with function_type listed later. The aliases, not the
		// order, tie columns to Backpack properties.
		List<Backpack> packList = null;
	
		StringBuffer sql = new StringBuffer("select ");

		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("goods_number as goodsNumber,");
		sql.append("goods_name as goodsName,");
		sql.append("goods_level as "+" goodsLevel,");
		sql.append("goods_quality as goodsQuality,");
		sql.append("inlay_quantity_limit as inlayQuantityLimit,");
		sql.append("inlay_quantity_already as inlayQuantityAlready,");
		sql.append("goods_type as goodsType,");
		sql.append("goods_price as goodsPrice,");
		sql.append("goods_description as goodsDescription,");
		sql.append("goods_color as goodsColor,");
		sql.append("function_type as functionType,");
		sql.append("goods_sell_state as goodsSellState,");
		sql.append("goods_use_state as goodsUseState,");
		sql.append("bag_grid_number as bagGridNumber");
		sql.append(" from backpack where user_id=?");
		// Uses the static UserData.userId instead of a parameter. It returns nothing useful until
		// that field is set.
		packList = (List<Backpack>) databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), sql
				.toString(), new String[] { UserData.userId }, Backpack.class, true, -1);
		
		if(packList == null){
			packList = null;
		}
		
		return packList;
	}
	
	/**
	 * Applies a new goods_quality from bp to the stored row with the same user, goods number and
	 * color. Both getters must be non-null because toString() is called on them.
	 */
	public void useBackpack(Backpack bp){
		Backpack backpack = getBackpackAsGoodsNumberAndUserId(bp.getUserId(),bp.getGoodsNumber().toString(),bp.getGoodsColor().toString());
		// The lookup already returns null for stored rows with goods_quality 0. Such rows, like
		// missing ones, are left untouched.
		if(backpack!=null){
			// A new goods_quality of 0 deletes the stored row, frees its grid and uploads. Any
			// other value copies only goods_quality onto the stored row and updates with upload
			// and grid mode 0. For example, bp with goods_quality 3 sets the stored row to 3 and
			// keeps its grid.
			if(bp.getGoodsQuality()==0){
				deleteBackpackGood(backpack, true);
			}else{
				backpack.setGoodsQuality(bp.getGoodsQuality());
				updateBackpack(backpack,true,0);
			}
		}
	}
	
	public boolean synchronousBackpackDataAfterBattle(){
		// Deletes rows of every user whose goods_quality is 0. Grid states are not released and
		// nothing is uploaded.
		String sql ="delete from backpack where goods_quality=?";
		// The value 0 is passed as an Integer rather than a String, unlike the string arrays used
		// by the queries.
		return databaseHelper.excuteAsSQL(sql.toString(), new Object[]{0}, -1);
	}
	
	
	
	/**
	 * 根据背包格子编号查找用户持有物品
	 * @param bagGridNumber
	 * @return
	 */
	public Backpack getBackpackAsUserIdAndbagGridNumber(String bagGridNumber){
		Backpack backpack = null;
		
		StringBuffer sql = new StringBuffer("select ");

		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("goods_number as goodsNumber,");
		sql.append("goods_name as goodsName,");
		sql.append("goods_level as "+" goodsLevel,");
		sql.append("goods_quality as goodsQuality,");
		sql.append("inlay_quantity_limit as inlayQuantityLimit,");
		sql.append("inlay_quantity_already as inlayQuantityAlready,");
		sql.append("goods_type as goodsType,");
		sql.append("function_type as functionType,");
		sql.append("goods_price as goodsPrice,");
		sql.append("goods_description as goodsDescription,");
		sql.append("goods_color as goodsColor,");
		sql.append("goods_sell_state as goodsSellState,");
		sql.append("goods_use_state as goodsUseState,");
		sql.append("bag_grid_number as bagGridNumber");
		sql.append(" from backpack ");
		// Scoped to the current player through UserData.userId. A row whose goods_quality is 0 is
		// returned as null.
		sql.append("where user_id=? and bag_grid_number=?");
		backpack = (Backpack) databaseHelper.sqlToVO(databaseHelper.getDataBaseConnection(), sql
				.toString(), new String[] { UserData.userId,bagGridNumber }, Backpack.class, true, -1);
		
		if(backpack != null){
			if(backpack.getGoodsQuality() ==0 ){
				backpack = null;
			}
			
		}else{
			backpack = null;
		}
		
		return backpack;
	}
	
	/**
	 * Same query as getBackpackAsUserIdAndbagGridNumber, but it returns the row even when
	 * goods_quality is 0.
	 */
	public Backpack getBackpackAsUserIdAndbagGridNumbers(String bagGridNumber){
		Backpack backpack = null;
		
		StringBuffer sql = new StringBuffer("select ");

		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("goods_number as goodsNumber,");
		sql.append("goods_name as goodsName,");
		sql.append("goods_level as "+" goodsLevel,");
		sql.append("goods_quality as goodsQuality,");
		sql.append("inlay_quantity_limit as inlayQuantityLimit,");
		sql.append("inlay_quantity_already as inlayQuantityAlready,");
		sql.append("goods_type as goodsType,");
		sql.append("function_type as functionType,");
		sql.append("goods_price as goodsPrice,");
		sql.append("goods_description as goodsDescription,");
		sql.append("goods_color as goodsColor,");
		sql.append("goods_sell_state as goodsSellState,");
		sql.append("goods_use_state as goodsUseState,");
		sql.append("bag_grid_number as bagGridNumber");
		sql.append(" from backpack ");
		sql.append("where user_id=? and bag_grid_number=?");
		backpack = (Backpack) databaseHelper.sqlToVO(databaseHelper.getDataBaseConnection(), sql
				.toString(), new String[] { UserData.userId,bagGridNumber }, Backpack.class, true, -1);
		
		if(backpack != null){
			
		}else{
			backpack = null;
		}
		
		return backpack;
	}
	/**
	 * 增加背包物品
	 */
	public void addBackpackGood(String userId,int goodsNumber,String goodsName,int goodsLevel,int goodsQuality,int inlayQuantityLimit,int inlayQuantityAlready,int goodsType,String functionType,int goodsPrice,String goodsDescription,int goodsColor,int goodsSellState,int goodsUseState){
		
		Backpack bp = new Backpack();
		// The new id is the current player's id followed by a random UUID. Bonus rows below link
		// to it through setBackpackId.
		bp.setId(UserData.userId+UUID.randomUUID());
		// The row's user id comes from the parameter, while the id prefix above and the bonus rows
		// below use UserData.userId.
		bp.setUserId(userId);
		bp.setGoodsNumber(goodsNumber);
		bp.setGoodsName(goodsName);
		bp.setGoodsLevel(goodsLevel);
		bp.setGoodsQuality(goodsQuality);
		bp.setInlayQuantityLimit(inlayQuantityLimit);
		bp.setInlayQuantityAlready(inlayQuantityAlready);
		bp.setGoodsType(goodsType);
		bp.setFunctionType(functionType);
		bp.setGoodsPrice(goodsPrice);
		bp.setGoodsDescription(goodsDescription);
		bp.setGoodsColor(goodsColor);
		bp.setGoodsSellState(goodsSellState);
		bp.setGoodsUseState(goodsUseState);
		// Saving with true picks a free grid, marks it occupied, writes that grid onto bp and
		// uploads before inserting. The bonus rows created below therefore follow an already
		// uploaded backpack.
		saveBackpack(bp,true);
		
		GoodsBonusInformationService gbis = new GoodsBonusInformationService();
		// Looks up the template bonuses for this goods number. Each one is copied into a
		// BackpackBonusInformation tied to the new backpack id, so the new item carries its own
		// bonus rows.
		List<GoodsBonusInformation> gbiList = gbis.getGoodsBonusInformationAsGoodsnumber(String.valueOf(bp.getGoodsNumber()));
		if(gbiList!=null){
			BackpackBonusInformationService bbis = new BackpackBonusInformationService();

			for(GoodsBonusInformation gbi:gbiList){
				BackpackBonusInformation bbi = new BackpackBonusInformation();
				bbi.setBackpackId(bp.getId());
				bbi.setBonusType(gbi.getBonusType());
				bbi.setBonusValueType(gbi.getBonusValueType());
				bbi.setBonusValue(gbi.getBonusValue());
				// Copied bonuses are flagged with isInitType 1. Each copy gets its own generated
				// id and is saved with upload enabled.
				bbi.setIsInitType(1);
				bbi.setId(UserData.userId+UUID.randomUUID());
				bbi.setUserId(UserData.userId);
				bbis.saveBackpackBonusInformation(bbi, true);
			}
		}
	
	}
	
	
	public boolean isFull(){
		// Counts rows of every user whose goods_sell_state and goods_use_state are both "0".
		String sql = "select count(*) as count from backpack where goods_sell_state=? and goods_use_state=?";
		TableCount tableCount = (TableCount) databaseHelper.sqlToVO(databaseHelper.getDataBaseConnection(), sql
				.toString(), new String[] {"0","0" }, TableCount.class, true, -1);
		
		// Reports full only when the count equals 48 exactly. For example, 47 gives false, 48
		// gives true and 49 gives false, and a null result also gives false.
		if(tableCount!=null&&tableCount.getCount()==48){
			return true;
		}else{
			return false;
		}
	}
	
	public Backpack getBackpackAsGoodsTypeAndUserID(String userId,int type){
		// The int type is turned into a string so that it fits the String[] bind array.
		String[] parameter = new String[] { userId,String.valueOf(type)};
		Backpack bakpackPO = null;
		StringBuffer sql = new StringBuffer("select ");

		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("goods_number as goodsNumber,");
		sql.append("goods_name as goodsName,");
		sql.append("goods_level as "+" goodsLevel,");
		sql.append("goods_quality as goodsQuality,");
		sql.append("inlay_quantity_limit as inlayQuantityLimit,");
		sql.append("inlay_quantity_already as inlayQuantityAlready,");
		sql.append("goods_type as goodsType,");
		sql.append("function_type as functionType,");
		sql.append("goods_price as goodsPrice,");
		sql.append("goods_description as goodsDescription,");
		sql.append("goods_color as goodsColor,");
		sql.append("goods_sell_state as goodsSellState,");
		sql.append("goods_use_state as goodsUseState,");
		sql.append("bag_grid_number as bagGridNumber");
		sql.append(" from backpack where user_id=? and goods_type=?");

		 bakpackPO = (Backpack) databaseHelper.sqlToVO(databaseHelper.getDataBaseConnection(),
				sql.toString(), parameter, Backpack.class, true, -1);
		if(bakpackPO==null){
			bakpackPO = null;
		}else{
			// A matching row with goods_quality 0 is reported as null, as in
			// getBackpackAsGoodsNumberAndUserId.
			if(bakpackPO.getGoodsQuality()==0){
				bakpackPO = null;
			}
		}
		return bakpackPO;
	}
	
	public List<Backpack> getBackpackListAsGoodsTypeAndUserID(String userId,int type){
		String[] parameter = new String[] { userId,String.valueOf(type)};
		List<Backpack> bakpackPO = null;
		StringBuffer sql = new StringBuffer("select ");

		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("goods_number as goodsNumber,");
		sql.append("goods_name as goodsName,");
		sql.append("goods_level as "+" goodsLevel,");
		sql.append("goods_quality as goodsQuality,");
		sql.append("inlay_quantity_limit as inlayQuantityLimit,");
		sql.append("inlay_quantity_already as inlayQuantityAlready,");
		sql.append("goods_type as goodsType,");
		sql.append("function_type as functionType,");
		sql.append("goods_price as goodsPrice,");
		sql.append("goods_description as goodsDescription,");
		sql.append("goods_color as goodsColor,");
		sql.append("goods_sell_state as goodsSellState,");
		sql.append("goods_use_state as goodsUseState,");
		sql.append("bag_grid_number as bagGridNumber");
		sql.append(" from backpack where user_id=? and goods_type=?");

		 bakpackPO = (List<Backpack>) databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(),
				sql.toString(), parameter, Backpack.class, true, -1);
		
		// Goods type is matched in SQL. The goodsQuality "@>" 0 entry is then applied in memory
		// through filterGreaterAndLess, and its result is returned.
		Map<String,Float> mapParameter = new HashMap<String,Float>();
		mapParameter.put("goodsQuality@>", (float) 0);
		bakpackPO=(List<Backpack>) databaseHelper.filterGreaterAndLess(bakpackPO, mapParameter);
		
		if(bakpackPO==null){
			bakpackPO = null;
		}
		return bakpackPO;
	}
	
	public List<Backpack> getBackpackListAsGoodsTypeAndUserIDAndColor(String userId,int type,int color){
		String[] parameter = new String[] { userId,String.valueOf(type),String.valueOf(color)};
		List<Backpack> bakpackPO = null;
		StringBuffer sql = new StringBuffer("select ");

		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("goods_number as goodsNumber,");
		sql.append("goods_name as goodsName,");
		sql.append("goods_level as "+" goodsLevel,");
		sql.append("goods_quality as goodsQuality,");
		sql.append("inlay_quantity_limit as inlayQuantityLimit,");
		sql.append("inlay_quantity_already as inlayQuantityAlready,");
		sql.append("goods_type as goodsType,");
		sql.append("function_type as functionType,");
		sql.append("goods_price as goodsPrice,");
		sql.append("goods_description as goodsDescription,");
		sql.append("goods_color as goodsColor,");
		sql.append("goods_sell_state as goodsSellState,");
		sql.append("goods_use_state as goodsUseState,");
		sql.append("bag_grid_number as bagGridNumber");
		sql.append(" from backpack where user_id=? and goods_type=? and goods_color=?");

		 bakpackPO = (List<Backpack>) databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(),
				sql.toString(), parameter, Backpack.class, true, -1);
		
		Map<String,Float> mapParameter = new HashMap<String,Float>();
		mapParameter.put("goodsQuality@>", (float) 0);
		// Same in-memory goodsQuality "@>" 0 filter as the plain goods-type list, applied after
		// the type and color match in SQL.
		bakpackPO=(List<Backpack>) databaseHelper.filterGreaterAndLess(bakpackPO, mapParameter);
		
		if(bakpackPO==null){
			bakpackPO = null;
		}
		return bakpackPO;
	}
	
	public Backpack getBackpackListAsGoodsTypeAndUserIDAndColorAndfunctionType(String userId,int type,int color,String fttype){
		// Four bind values in the same order as the placeholders: user, goods type, color, then
		// function type.
		String[] parameter = new String[] { userId,String.valueOf(type),String.valueOf(color),fttype};
		List<Backpack> bakpackPO = null;
		StringBuffer sql = new StringBuffer("select ");

		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("goods_number as goodsNumber,");
		sql.append("goods_name as goodsName,");
		sql.append("goods_level as "+" goodsLevel,");
		sql.append("goods_quality as goodsQuality,");
		sql.append("inlay_quantity_limit as inlayQuantityLimit,");
		sql.append("inlay_quantity_already as inlayQuantityAlready,");
		sql.append("goods_type as goodsType,");
		sql.append("function_type as functionType,");
		sql.append("goods_price as goodsPrice,");
		sql.append("goods_description as goodsDescription,");
		sql.append("goods_color as goodsColor,");
		sql.append("goods_sell_state as goodsSellState,");
		sql.append("goods_use_state as goodsUseState,");
		sql.append("bag_grid_number as bagGridNumber");
		sql.append(" from backpack where user_id=? and goods_type=? and goods_color=? and function_type=?");

		 bakpackPO = (List<Backpack>) databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(),
				sql.toString(), parameter, Backpack.class, true, -1);
		
		
		// Only a null list becomes null. A non-null list must hold at least one row for get(0),
		// and goods_quality is not checked, so the first match is returned even when it is 0.
		if(bakpackPO==null){
			return null;
		}else{
			return bakpackPO.get(0);
		}
	}
	
	/**
	 * 查询物品类型等于type1或小于type2的背包物品
	 * @param userId
	 * @param type1
	 * @param type2
	 * @return
	 */
	public List<Backpack> getBackpackAsGoodsTypeAndUserID1(String userId,int type1,int type2){
		String[] parameter = new String[] { userId,String.valueOf(type1),String.valueOf(type2)};
		List<Backpack> bakpackPO = null;
		StringBuffer sql = new StringBuffer("select ");

		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("goods_number as goodsNumber,");
		sql.append("goods_name as goodsName,");
		sql.append("goods_level as "+" goodsLevel,");
		sql.append("goods_quality as goodsQuality,");
		sql.append("inlay_quantity_limit as inlayQuantityLimit,");
		sql.append("inlay_quantity_already as inlayQuantityAlready,");
		sql.append("goods_type as goodsType,");
		sql.append("function_type as functionType,");
		sql.append("goods_price as goodsPrice,");
		sql.append("goods_description as goodsDescription,");
		sql.append("goods_color as goodsColor,");
		sql.append("goods_sell_state as goodsSellState,");
		sql.append("goods_use_state as goodsUseState,");
		sql.append("bag_grid_number as bagGridNumber");
		// Matches rows whose goods_type equals type1 or is below type2. For example, type1 5 and
		// type2 3 keep types 0, 1, 2 and 5 before the in-memory goodsQuality filter runs.
		sql.append(" from backpack where user_id=? and (goods_type=? or goods_type<?)");

		bakpackPO = (List<Backpack>) databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(),
				sql.toString(), parameter, Backpack.class, true, -1);
		
		Map<String,Float> mapParameter = new HashMap<String,Float>();
		mapParameter.put("goodsQuality@>", (float) 0);
		bakpackPO=(List<Backpack>) databaseHelper.filterGreaterAndLess(bakpackPO, mapParameter);
		
		if(bakpackPO==null){
			bakpackPO = null;
		}
		return bakpackPO;
	}
	
	
	/**
	 * 查询指定物品类型且数量大于0的背包物品
	 * @param userId
	 * @param type
	 * @return
	 */
	public List<Backpack> getBackpackAsGoodsTypeAndUserID2(String userId,int type){
		String[] parameter = new String[] { userId,String.valueOf(type)};
		List<Backpack> bakpackPO = null;
		StringBuffer sql = new StringBuffer("select ");

		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("goods_number as goodsNumber,");
		sql.append("goods_name as goodsName,");
		sql.append("goods_level as "+" goodsLevel,");
		sql.append("goods_quality as goodsQuality,");
		sql.append("inlay_quantity_limit as inlayQuantityLimit,");
		sql.append("inlay_quantity_already as inlayQuantityAlready,");
		sql.append("goods_type as goodsType,");
		sql.append("function_type as functionType,");
		sql.append("goods_price as goodsPrice,");
		sql.append("goods_description as goodsDescription,");
		sql.append("goods_color as goodsColor,");
		sql.append("goods_sell_state as goodsSellState,");
		sql.append("goods_use_state as goodsUseState,");
		sql.append("bag_grid_number as bagGridNumber");
		// The goods_quality > 0 test is written into the SQL, so no in-memory filter follows.
		sql.append(" from backpack where user_id=? and goods_type=? and goods_quality>0");

		bakpackPO = (List<Backpack>) databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(),
				sql.toString(), parameter, Backpack.class, true, -1);
		
		if(bakpackPO==null){
			bakpackPO = null;
		}
		return bakpackPO;
	}
	
	

	/**
	 * 查询物品类型小于type的背包物品
	 * @param userId
	 * @param type
	 * @return
	 */
	public List<Backpack> getBackpackListAsGoodsTypeAndUserIDAndColor1(String userId,int type){
		// Only the user id is bound. The type argument never reaches the SQL and is applied only
		// through the in-memory filter map below.
		String[] parameter = new String[] { userId };
		List<Backpack> bakpackPO = null;
		StringBuffer sql = new StringBuffer("select ");

		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("goods_number as goodsNumber,");
		sql.append("goods_name as goodsName,");
		sql.append("goods_level as "+" goodsLevel,");
		sql.append("goods_quality as goodsQuality,");
		sql.append("inlay_quantity_limit as inlayQuantityLimit,");
		sql.append("inlay_quantity_already as inlayQuantityAlready,");
		sql.append("goods_type as goodsType,");
		sql.append("function_type as functionType,");
		sql.append("goods_price as goodsPrice,");
		sql.append("goods_description as goodsDescription,");
		sql.append("goods_color as goodsColor,");
		sql.append("goods_sell_state as goodsSellState,");
		sql.append("goods_use_state as goodsUseState,");
		sql.append("bag_grid_number as bagGridNumber");
		sql.append(" from backpack where user_id=?");

		bakpackPO = (List<Backpack>) databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(),
				sql.toString(), parameter, Backpack.class, true, -1);
		
		Map<String,Float> mapParameter = new HashMap<String,Float>();
		// Both conditions go to filterGreaterAndLess in one map, with type cast to float. For
		// example, type 4 passes goodsType "@<" 4.0 together with goodsQuality "@>" 0.
		mapParameter.put("goodsType@<", (float) type);
		mapParameter.put("goodsQuality@>", (float) 0);
		bakpackPO=(List<Backpack>) databaseHelper.filterGreaterAndLess(bakpackPO, mapParameter);
		
		if(bakpackPO==null){
			bakpackPO = null;
		}
		return bakpackPO;
	}
	

	/**
	 * 查询指定颜色且物品类型小于type的背包物品
	 * @param userId
	 * @param type
	 * @param color
	 * @return
	 */
	public List<Backpack> getBackpackListAsGoodsTypeAndUserIDAndColor2(String userId,int type,int color){
		// Color is matched in SQL, while type reaches only the in-memory goodsType "@<" entry, as
		// in getBackpackListAsGoodsTypeAndUserIDAndColor1.
		String[] parameter = new String[] { userId,String.valueOf(color) };
		List<Backpack> bakpackPO = null;
		StringBuffer sql = new StringBuffer("select ");

		sql.append("pkid as pkid,");
		sql.append("id as id,");
		sql.append("user_id as userId,");
		sql.append("goods_number as goodsNumber,");
		sql.append("goods_name as goodsName,");
		sql.append("goods_level as "+" goodsLevel,");
		sql.append("goods_quality as goodsQuality,");
		sql.append("inlay_quantity_limit as inlayQuantityLimit,");
		sql.append("inlay_quantity_already as inlayQuantityAlready,");
		sql.append("goods_type as goodsType,");
		sql.append("function_type as functionType,");
		sql.append("goods_price as goodsPrice,");
		sql.append("goods_description as goodsDescription,");
		sql.append("goods_color as goodsColor,");
		sql.append("goods_sell_state as goodsSellState,");
		sql.append("goods_use_state as goodsUseState,");
		sql.append("bag_grid_number as bagGridNumber");
		sql.append(" from backpack where user_id=? and goods_color=?");

		bakpackPO = (List<Backpack>) databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(),
				sql.toString(), parameter, Backpack.class, true, -1);
		
		Map<String,Float> mapParameter = new HashMap<String,Float>();
		mapParameter.put("goodsType@<", (float) type);
		mapParameter.put("goodsQuality@>", (float) 0);
		bakpackPO=(List<Backpack>) databaseHelper.filterGreaterAndLess(bakpackPO, mapParameter);
		
		if(bakpackPO==null){
			bakpackPO = null;
		}
		return bakpackPO;
	}
	
}
