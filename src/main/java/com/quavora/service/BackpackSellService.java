/*
 * Keeps the local backpack_sell table, which holds items a user has put up for sale with a sell
 * price and sell quality, and mirrors most changes to a server. Save, both updates and the
 * optional branch of delete first pass the affected row to UploadService.uploadData, wrapped by
 * ModelDriven.ConvertToSendObject under "BackpackSellAction" and the operation name, and then run
 * their SQL through the shared DatabaseHelper. Bulk insert and clear touch only the local table.
 * Reads map aliased columns onto BackpackSell or, for the joined listing, onto BackSellVO, whose
 * id is the backpack's id, the value the VO update expects back.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.BackpackSell;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.ModelDriven;
import com.quavora.util.StringUtil;
import com.quavora.util.UploadService;
import com.quavora.util.UserData;
import com.quavora.vo.BackSellVO;

import java.util.List;

/**
 * 售卖业务逻辑类
 */
public class BackpackSellService {
	/**
	 * One DatabaseHelper per service object; every method below opens its connection through it.
	 */
	DatabaseHelper databaseHelper = new DatabaseHelper();

	/**
	 * 保存售卖物品
	 */
	public boolean saveBackpackSell(BackpackSell pack) {
		StringBuffer sql = new StringBuffer();
		sql.append("insert into backpack_sell(");
		sql.append("id,");
		sql.append("user_id,");
		sql.append("backpack_id,");
		sql.append("sell_price,");
		sql.append("sell_quality )values(?,?,?,?,?)");

		// The five values bind to the ? placeholders by position, so their order must follow the
		// column list above.
		Object[] parameters = new Object[] {
				pack.getId(),
				pack.getUserId(),
				pack.getBackpackId(),pack.getSellPrice()
				,pack.getSellQuality()};

		// 发送同步数据
		UploadService.uploadData(ModelDriven.ConvertToSendObject("BackpackSellAction",
				"saveBackpackSell", (Object) pack));
		
		// The upload has already been sent at this point, so it goes out whatever this insert
		// returns; the boolean comes straight from excuteAsSQL.
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	
	}

	/**
	 * 批量插入集合
	 * 
	 * @param list
	 * @return 返回是否成功
	 */
	public boolean batchInsert(List<BackpackSell> list) {
		// Stays true unless an exception escapes the loop; SQLiteDatabase.insert reports a
		// rejected row by returning -1 rather than throwing, so such a row does not clear this
		// flag.
		boolean isTrue = true;
		SQLiteDatabase db = null;
		try {
			StringUtil desTool = new StringUtil();

			db = databaseHelper.getDataBaseConnection();
			// All inserts share one transaction so they commit together; nothing is uploaded here,
			// so bulk loads stay local.
			db.beginTransaction(); // 手动设置开始事务
			// 批量创建
			for (int i = 0; i < list.size(); i++) {
				BackpackSell bs = list.get(i);
				ContentValues values = new ContentValues();
				// Every column, id included, passes through StringUtil.encodeString before
				// storage, while saveBackpackSell binds the raw getter values.
				values.put("id", desTool
						.encodeString(bs.getId()));
				values.put("user_id", desTool
						.encodeString(bs.getUserId()));
				values.put("backpack_id", desTool
						.encodeString(bs.getBackpackId()));
				values.put("sell_price", desTool
						.encodeString(bs.getSellPrice()));
				values.put("sell_quality", desTool
						.encodeString(bs.getSellQuality()));
				db.insert("backpack_sell", null, values);
			}
			// Without this mark, endTransaction rolls back every insert made in the loop.
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
			db.endTransaction(); // 处理完成
		} catch (Exception error) {
			// 异常打印log
			error.printStackTrace();
			// An empty list commits an empty transaction and returns true; a null list fails at
			// list.size(), lands here and returns false.
			isTrue = false;
		} finally {
			// 处理db游标没有关闭GC 没法掉游标
			if (db != null) {
				// A transaction is still open here when an exception came before it was ended in
				// the try block; ending it without the success mark discards the partial batch.
				if (db.inTransaction()) {
					db.endTransaction();
				}
				db.close();
			}
		}
		return isTrue;
	}

	/**
	 * 更新售卖物品信息
	 */
	public boolean updateBackpackSell(BackSellVO bs) {
		StringBuffer sql = new StringBuffer();
		sql.append("update backpack_sell set sell_price = ?,sell_quality=? where backpack_id=? ");

		// Parameter order follows the SQL: price, quality, then the VO's id, which is matched
		// against backpack_id rather than the sale row's own id.
		Object[] parameters = new Object[] {bs.getSellPrice()
				,bs.getSellQuality()
				,bs.getId()};

		// The uploaded object is the stored row with the sell price and sell quality replaced by
		// bs's values.
		BackpackSell bsvalue = this.getBackpackSellAsBackpackId(bs.getId());
		// A sale row for this backpack id must already exist, since the looked-up row is changed
		// directly before upload.
		bsvalue.setSellPrice(bs.getSellPrice());
		bsvalue.setSellQuality(bs.getSellQuality());

		UploadService.uploadData(ModelDriven.ConvertToSendObject("BackpackSellAction",
				"updateBackpackSell", (Object) bsvalue));
		// Updates every sale row with that backpack_id; the result reflects only the local update.
		return databaseHelper.excuteAsSQL(sql.toString(), parameters,
				-1);
	}

	/**
	 * 更新售卖物品信息
	 */
	public boolean updateBackpackSell(BackpackSell bs) {
		// Unlike the VO overload, this one uploads bs exactly as passed without reading the stored
		// row, and matches rows by bs.getBackpackId().
		StringBuffer sql = new StringBuffer();
		sql.append("update backpack_sell set sell_price = ?,sell_quality=? where backpack_id=? ");

		Object[] parameters = new Object[] {bs.getSellPrice()
                ,bs.getSellQuality()
				,bs.getBackpackId()};

		UploadService.uploadData(ModelDriven.ConvertToSendObject("BackpackSellAction",
                "updateBackpackSell", (Object) bs));
        return databaseHelper.excuteAsSQL(sql.toString(), parameters,
                -1);
	}
	
	// 清空售卖表
	public boolean clearBackpack() {
		// Removes every row for every user and sends nothing upstream.
		StringBuffer sql = new StringBuffer();
		sql.append("delete from backpack_sell");
		return databaseHelper.excuteAsSQL(sql.toString());
	}

	/**
	 * 删除上架物品信息(真删除数据)
	 */
	public boolean deleteBackpackSell(BackpackSell bs,boolean istrue) {
		StringBuffer sql = new StringBuffer();
		// Deletes by the sale row's own id, while both updates match on backpack_id.
		sql.append("delete from backpack_sell where id =?");
		Object[] parameters = new Object[] { bs.getId() };
		// istrue only decides whether the deletion is uploaded; the local delete runs either way.
		if(istrue){
			// 发送同步数据
	            UploadService.uploadData(ModelDriven.ConvertToSendObject("BackpackSellAction",
	                          "deleteBackpackSell", (Object) bs));
        }
        
        return databaseHelper.excuteAsSQL(sql.toString(), parameters,
                -1);
    }

    /**
     * 查询上架物品信息
     * 
     * @return 返回集合List<T>
     */
    public List<BackpackSell> getBackpackSellAsUserId(String userid) {
        // The aliases give result columns the camelCase names of BackpackSell's accessors;
        // queryAllBackpackSell runs the same query.
        StringBuffer sql = new StringBuffer("select ");
        sql.append("pkid as pkid,");
        sql.append("id as id,");
        sql.append("user_id as userId,");
        sql.append("backpack_id as backpackId,");
        sql.append("sell_price as sellPrice,");
        sql.append("sell_quality as  sellQuality");
        sql.append(" from backpack_sell where user_id=?");

        List<BackpackSell> list = databaseHelper.sqlToVOList(
                databaseHelper.getDataBaseConnection(), sql.toString(),
                new String[] { userid }, BackpackSell.class, true,
                -1);
        return list == null ? null : list;
    }
    
    /**
     * 按背包物品号查询上架物品信息
     * 
     * @return 返回上架物品
     */
    public BackpackSell getBackpackSellAsBackpackId(String backpackid) {
        // Returns one BackpackSell for the given backpack id; updateBackpackSell(BackSellVO) uses
        // it to fill the fields it does not change.
        StringBuffer sql = new StringBuffer("select ");
        sql.append("pkid as pkid,");
        sql.append("id as id,");
        sql.append("user_id as userId,");
        sql.append("backpack_id as backpackId,");
        sql.append("sell_price as sellPrice,");
        sql.append("sell_quality as  sellQuality");
        sql.append(" from backpack_sell where backpack_id=? ");

        BackpackSell bs = (BackpackSell) databaseHelper.sqlToVO(
                databaseHelper.getDataBaseConnection(), sql.toString(),
                new String[] { backpackid }, BackpackSell.class, true,
                -1);
        return bs == null ? null : bs;
    }

    /**
     * 查询当前用户的上架物品信息
     * 
     * @return 返回集合List<T>
     */
    public List<BackpackSell> queryAllBackpackSell() {
        StringBuffer sql = new StringBuffer("select ");
        sql.append("pkid as pkid,");
        sql.append("id as id,");
        sql.append("user_id as userId,");
        sql.append("backpack_id as backpackId,");
        sql.append("sell_price as sellPrice,");
        sql.append("sell_quality as  sellQuality");
        sql.append(" from backpack_sell where user_id=?");

        // Same query as getBackpackSellAsUserId, but the user id is read from the static
        // UserData.userId at call time.
        List<BackpackSell> list = databaseHelper.sqlToVOList(
                databaseHelper.getDataBaseConnection(), sql.toString(),
                new String[] { UserData.userId }, BackpackSell.class, true,
                -1);
        return list == null ? null : list;
    }

    /**
     * 查询上架物品列表信息
     * 
     * @return 返回集合List<BackSellVO>
     */
    public List<BackSellVO> QueryBackpackAndBackpackSell() {
       StringBuffer sql = new StringBuffer("select ");
        sql.append("backpack.pkid as pkid,");
        sql.append("backpack.id as id,");
        sql.append("backpack.user_id as userId,");
        sql.append("backpack.goods_number as goodsNumber,");
        sql.append("backpack.goods_name as goodsName,");
        sql.append("backpack.goods_level as  goodsLevel,");
        sql.append("backpack.goods_quality as goodsQuality,");
        sql.append("backpack.inlay_quantity_limit as inlayQuantityLimit,");
        sql.append("backpack.inlay_quantity_already as inlayQuantityAlready,");
        sql.append("backpack.goods_type as goodsType,");
        sql.append("backpack.function_type as functionType,");
        sql.append("backpack.goods_price as goodsPrice,");
        sql.append("backpack.goods_description as goodsDescription,");
        sql.append("backpack.goods_color as goodsColor,");
        sql.append("backpack.goods_sell_state as goodsSellState,");
        sql.append("backpack.goods_use_state as goodsUseState,");
        sql.append("backpack.bag_grid_number as bagGridNumber,");
        // The VO id comes from backpack.id, which the join equates with bs.backpack_id, so passing
        // a listed VO to updateBackpackSell(BackSellVO) targets its own sale row.
        sql.append("bs.sell_price as sellPrice,");
        sql.append("bs.sell_quality as  sellQuality ");
        // The user condition sits in the WHERE clause, so only sale rows whose backpack belongs
        // to the current user are listed.
        sql.append(" from backpack_sell bs left outer join backpack on bs.backpack_id=backpack.id where backpack.user_id=?");

        // Sale rows with no matching backpack row get a NULL backpack.user_id and fail the WHERE
        // test, so they are left out even though the join is outer.
        List<BackSellVO> bsList = databaseHelper.sqlToVOList(
        		databaseHelper.getDataBaseConnection(), sql.toString(),
        		new String[] { UserData.userId }, BackSellVO.class, true,
        		-1);
        return bsList == null ? null : bsList;
    }
}
