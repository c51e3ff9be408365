/*
 * Keeps the goods configuration table and turns a goods number into something the current user
 * receives. Every query method uses the same column list, aliased to Goods property names, and
 * hands it to DatabaseHelper.sqlToVOList. batchInsert writes many rows in one transaction, passing
 * each value through StringUtil.encodeString. doGetGoods looks the goods up and, by its goods
 * type, stacks or creates a backpack row with copied bonus rows, creates a user pet, or adds
 * silver. randomGoodsColor picks colour and inlay limit and keeps its last roll in
 * UserData.historyRandom. Several paths read UserData.userId and GameActivity.gameActivity, so
 * both must be set before doGetGoods runs.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.Goods;
import com.quavora.po.GoodsBonusInformation;
import com.quavora.po.PetInformation;
import com.quavora.po.UserPet;
import com.quavora.po.Users;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.StringUtil;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * 
 * 类描述：商品配置信息服务 功能：新增商品信息、按商品编号查询商品信息
 * 
 */
public class GoodsService {

	/**
	 * One helper per service instance, shared by every method here; each query asks it for a
	 * connection on every call rather than holding one.
	 */
	DatabaseHelper databaseHelper = new DatabaseHelper();

	/**
	 * 方法描述： 新增商品信息
	 * 
	 * @param goods
	 * @return
	 */
	public boolean saveGoods(Goods goods) {

		// Writes the values as given, unlike batchInsert, which encodes every value first. The
		// column order here must match the order of the parameters array, or values land in the
		// wrong columns.
		StringBuffer sql = new StringBuffer();
		sql.append("insert into goods( ");
		sql.append("goods_number,");
		sql.append("goods_name,");
		sql.append("goods_level,");
		sql.append("inlay_quantity_limit,");
		sql.append("goods_type,");
		sql.append("function_type,");
		sql.append("goods_npc_number,");
		sql.append("goods_price,goods_description,goods_color,goods_sell_type) values(?,?,?,?,?,?,?,?,?,?,?)");
		// Eleven values for the eleven placeholders, in the same order as the column list above.
		Object[] parameters = { goods.getGoodsNumber(), goods.getGoodsName(),
				goods.getGoodsLevel(), goods.getInlayQuantityLimit(),
				goods.getGoodsType(), goods.getFunctionType(),
				goods.getGoodsNpcNumber(), goods.getGoodsPrice(),
				goods.getGoodsDescription(), goods.getGoodsColor(),
				goods.getGoodsSellType() };

		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	}

	/**
	 * 方法描述： 按照商品编号查询商品信息
	 * 
	 * @param goodsNumber
	 * @return
	 */
	public List<Goods> queryGoodsAsGoodsNumber(String goodsNumber) {
		StringBuffer querySql = new StringBuffer();
		// The aliases rename snake_case columns to the Goods property names so that sqlToVOList
		// can fill Goods objects; every query in this class repeats this list, so a new column
		// must be added to all of them.
		querySql.append("select id as id,goods_number as goodsNumber,goods_name as goodsName,");
		querySql.append("goods_level as goodsLevel,inlay_quantity_limit as inlayQuantityLimit,goods_type as goodsType,function_type as functionType,goods_npc_number as goodsNpcNumber,");
		querySql.append("goods_price as goodsPrice,goods_description as goodsDescription,goods_color as goodsColor,goods_sell_type as goodsSellType");
		querySql.append(" from goods where goods_number=?");

		List<Goods> goodsList = databaseHelper
				.sqlToVOList(databaseHelper.getDataBaseConnection(),
						querySql.toString(), new String[] { goodsNumber },
						Goods.class, true, -1);
		// Null from the helper is passed straight back; callers such as doGetGoods treat null as
		// "not found" and otherwise read element 0.
		if (goodsList == null) {
			goodsList = null;
			return goodsList;
		}
		return goodsList;
	}

	/**
	 * 方法描述： 按照npc商店商品编号查询商品信息
	 * 
	 * @param goodsNpcNumber
	 * @return
	 */
	public List<Goods> queryGoodsAsGoodsNpcNumber(int goodsNpcNumber) {
		StringBuffer querySql = new StringBuffer();
		querySql.append("select id as id,goods_number as goodsNumber,goods_name as goodsName,");
		querySql.append("goods_level as goodsLevel,inlay_quantity_limit as inlayQuantityLimit,goods_type as goodsType,function_type as functionType,goods_npc_number as goodsNpcNumber,");
		querySql.append("goods_price as goodsPrice,goods_description as goodsDescription,goods_color as goodsColor,goods_sell_type as goodsSellType ");
		querySql.append("from goods where goods_npc_number = ?");
		// The int is bound as a string because sqlToVOList takes String[] parameters.
		List<Goods> goodsList = databaseHelper
				.sqlToVOList(databaseHelper.getDataBaseConnection(),
						querySql.toString(),
						new String[] { String.valueOf(goodsNpcNumber) },
						Goods.class, true, -1);
		if (goodsList == null) {
			goodsList = null;
			return goodsList;
		}
		return goodsList;
	}

	/**
	 * 根据售卖状态的反向查询
	 * 
	 * @param goodsType
	 * @param goodsSellType
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Goods> queryGoodsByReverseGoodsSellType(int goodsType, int goodsSellType) {
		StringBuffer querySql = new StringBuffer();
		querySql.append("select id as id,goods_number as goodsNumber,goods_name as goodsName,");
		querySql.append("goods_level as goodsLevel,inlay_quantity_limit as inlayQuantityLimit,goods_type as goodsType,function_type as functionType,goods_npc_number as goodsNpcNumber,");
		querySql.append("goods_price as goodsPrice,goods_description as goodsDescription,goods_color as goodsColor,goods_sell_type as goodsSellType ");
		// Returns goods of the given type whose sell type differs from the given value;
		// queryGoodsByGoodsSellType below is the matching equality query.
		querySql.append("from goods where goodsType=? and goods_sell_type<>?");
		List<Goods> goodsList = databaseHelper
				.sqlToVOList(databaseHelper.getDataBaseConnection(),
						querySql.toString(),
						new String[] { String.valueOf(goodsType), String.valueOf(goodsSellType) },
						Goods.class, true, -1);
		if (goodsList == null) {
			goodsList = null;
			return goodsList;
		}
		return goodsList;
	}
	
	/**
	 * 根据售卖状态的正向查询
	 * 
	 * @param goodsType
	 * @param goodsSellType
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Goods> queryGoodsByGoodsSellType(int goodsType, int goodsSellType) {
		StringBuffer querySql = new StringBuffer();
		querySql.append("select id as id,goods_number as goodsNumber,goods_name as goodsName,");
		querySql.append("goods_level as goodsLevel,inlay_quantity_limit as inlayQuantityLimit,goods_type as goodsType,function_type as functionType,goods_npc_number as goodsNpcNumber,");
		querySql.append("goods_price as goodsPrice,goods_description as goodsDescription,goods_color as goodsColor,goods_sell_type as goodsSellType ");
		// Same column list and binding as the reverse query, but keeps only rows whose sell type
		// equals the given value.
		querySql.append("from goods where goodsType=? and goods_sell_type=?");
		List<Goods> goodsList = databaseHelper
				.sqlToVOList(databaseHelper.getDataBaseConnection(),
						querySql.toString(),
						new String[] { String.valueOf(goodsType), String.valueOf(goodsSellType) },
						Goods.class, true, -1);
		if (goodsList == null) {
			goodsList = null;
			return goodsList;
		}
		return goodsList;
	}

	/**
	 * 方法描述： 批量添加商品配置信息
	 * 
	 * @param goodsList
	 * @return
	 */
	public boolean batchInsert(List<Goods> goodsList) {
		// Declared outside the try so that the finally block can still end the transaction and
		// close the connection after an exception.
		SQLiteDatabase db = null;
		try {
			StringUtil desTool = new StringUtil();
			// 得到数据库连接connection
			db = databaseHelper.getDataBaseConnection();
			// All inserts share one transaction: unless setTransactionSuccessful is reached, none
			// of the rows are committed.
			db.beginTransaction();// 开始事务
			for (int i = 0; i < goodsList.size(); i++) {
				Goods goods = goodsList.get(i);
				ContentValues values = new ContentValues();
				// Every column value goes through StringUtil.encodeString before it is stored, so
				// rows written here differ from rows written by saveGoods.
				values.put("goods_number",
						desTool.encodeString(goods.getGoodsNumber()));
				values.put("goods_name",
						desTool.encodeString(goods.getGoodsName()));
				values.put("goods_level",
						desTool.encodeString(goods.getGoodsLevel()));
				values.put("inlay_quantity_limit",
						desTool.encodeString(goods.getInlayQuantityLimit()));
				values.put("goods_type",
						desTool.encodeString(goods.getGoodsType()));
				values.put("function_type",
						desTool.encodeString(goods.getFunctionType()));
				values.put("goods_npc_number",
						desTool.encodeString(goods.getGoodsNpcNumber()));
				values.put("goods_price",
						desTool.encodeString(goods.getGoodsPrice()));
				values.put("goods_description",
						desTool.encodeString(goods.getGoodsDescription()));
				values.put("goods_color",
						desTool.encodeString(goods.getGoodsColor()));
				values.put("goods_sell_type",
						desTool.encodeString(goods.getGoodsSellType()));
				// SQLiteDatabase.insert returns -1 on a failed row instead of throwing, and that
				// result is not checked, so one bad row does not abort the batch.
				db.insert("goods", null, values);
			}
			db.setTransactionSuccessful();// 事务执行成功
			// The transaction is ended here on success; the inTransaction check in finally stops a
			// second endTransaction on this path.
			db.endTransaction();// 结束事务
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// Reached with an open transaction only when an exception came before the commit flag
			// was set, so ending it rolls the whole batch back.
			if (db != null && db.inTransaction()) {
				db.endTransaction();
			}
			if (db != null) {
				// The connection is closed on every outcome, success or failure.
				db.close();
			}
		}
	}

	/**
	 * 方法描述： 获得物品
	 * 
	 * @param goodsNumber
	 *            :物品编号
	 * @param goodsQuality
	 *            :物品数量
	 */
	public String[] doGetGoods(int goodsNumber, int goodsQuality,
			boolean isTaskGetGoods) {
		// 1.根据商品编号查询此商品
		String[] getGoodsInfo = new String[3];
		// The result is {goods number, name, goods type} as strings; it is null when the goods
		// number is unknown, when the backpack or pet bag is full, or when a random gem lookup
		// finds nothing.
		List<Goods> goodsList = queryGoodsAsGoodsNumber(String
				.valueOf(goodsNumber));
		if (goodsList == null) {
			getGoodsInfo = null;
		} else {
			// Only the first match is used if several rows share the goods number.
			Goods goods = goodsList.get(0);
			getGoodsInfo[0] = goods.getGoodsNumber().toString();
			getGoodsInfo[1] = goods.getGoodsName();
			getGoodsInfo[2] = goods.getGoodsType().toString();
			// 2.装备
			if ((goods.getGoodsType() > 0 && goods.getGoodsType() < 3)
					|| (goods.getGoodsType() > 9 && goods.getGoodsType() < 12)
					|| goods.getGoodsType() == 14) {
				// Goods types 1, 2, 10, 11 and 14 stack: an existing backpack row with the same
				// goods number only gains quantity; otherwise a new row is created with the
				// catalogue colour and inlay limit.
				BackpackService backPackService = new BackpackService();
				// 是否有空
				if (backPackService.isFull()) {
					// During a battle the full-bag signal is written into the battle view's
					// fightReward map instead of showing a dialog; the caller gets null either
					// way.
					if (GameActivity.gameActivity.uiView.gameFrame.battleView != null) {
						GameActivity.gameActivity.uiView.gameFrame.battleView.fightReward
								.put("goodsFull", "goodsFull");
					} else {
						ConfirmDialogView.showMessage("背包已满", null, 0);
					}
					getGoodsInfo = null;
				} else {
					Backpack backPack = backPackService
							.getBackpackGemInforMation(UserData.userId,
									String.valueOf(goods.getGoodsNumber()));
					// 2.0 如果背包中含有此装备则更新背包,只更新数量
					if (backPack != null) {
						// 单个装备数量不能超过99
						if (backPack.getGoodsQuality() + goodsQuality > 99) {
							// A stack is capped at 99, so the surplus is dropped: 95 held plus 10
							// gained gives 99, not 105.
							backPack.setGoodsQuality(99);
						} else {
							backPack.setGoodsQuality(backPack.getGoodsQuality()
									+ goodsQuality);
						}
						backPackService.updateBackpack(backPack, true, 0);
					} else {
						// 2.1 背包中没有则查询背包首个可用格子
						BagGridNumberService bagGridNumberService = new BagGridNumberService();
						Backpack backPackTmp = new Backpack();
						// The first grid with state 0 is used without a null check; this relies on
						// isFull having returned false just before.
						backPackTmp
								.setBagGridNumber(bagGridNumberService
										.queryBagGridNumberAsState(0)
										.getBagGridNumber());
						backPackTmp.setFunctionType(String.valueOf(goods
								.getFunctionType()));
						backPackTmp.setGoodsColor(goods.getGoodsColor());
						backPackTmp.setGoodsDescription(goods
								.getGoodsDescription());
						backPackTmp.setGoodsLevel(goods.getGoodsLevel());
						backPackTmp.setGoodsName(goods.getGoodsName());
						backPackTmp.setGoodsNumber(goods.getGoodsNumber());
						backPackTmp.setGoodsPrice(goods.getGoodsPrice());
						backPackTmp.setGoodsQuality(goodsQuality);
						backPackTmp.setGoodsSellState(0);
						backPackTmp.setGoodsType(goods.getGoodsType());
						backPackTmp.setGoodsUseState(0);
						// Ids are the user id followed by a random UUID; the bonus rows below link
						// to this row through it.
						backPackTmp.setId(UserData.userId + UUID.randomUUID());
						backPackTmp
								.setInlayQuantityAlready(0);
						backPackTmp.setInlayQuantityLimit(goods
								.getInlayQuantityLimit());
						backPackTmp.setUserId(UserData.userId);
						// The backpack row is saved before its bonus rows, because each bonus row
						// stores backPackTmp's id.
						backPackService.saveBackpack(backPackTmp, true);
						// 3.获得此商品的附加信息
						GoodsBonusInformationService goodsBonusInformationService = new GoodsBonusInformationService();
						// The goods' template bonuses are copied one by one into per-item bonus
						// rows, each marked with isInitType 1; a null template list means none are
						// copied.
						List<GoodsBonusInformation> goodsBonusInformationList = goodsBonusInformationService
								.getGoodsBonusInformationAsGoodsnumber(String
										.valueOf(goods.getGoodsNumber()));
						if (goodsBonusInformationList != null) {
							// 4.将此装备的附加信息存入用户的物品附加信息中
							BackpackBonusInformationService backpackBonusInformationService = new BackpackBonusInformationService();
							for (GoodsBonusInformation goodsBonusInformation : goodsBonusInformationList) {
								BackpackBonusInformation backpackBonusInformation = new BackpackBonusInformation();
								backpackBonusInformation.setBackpackId(backPackTmp.getId());
								backpackBonusInformation.setBonusType(goodsBonusInformation.getBonusType());
								backpackBonusInformation.setBonusValueType(goodsBonusInformation.getBonusValueType());
								backpackBonusInformation.setBonusValue(goodsBonusInformation.getBonusValue());
								backpackBonusInformation.setIsInitType(1);
								backpackBonusInformation.setId(UserData.userId
										+ UUID.randomUUID());
								backpackBonusInformation.setUserId(UserData.userId);
								backpackBonusInformationService
										.saveBackpackBonusInformation(
												backpackBonusInformation, true);
							}
						}
					}
				}
			} else if (goods.getGoodsType() < 0) {
				// Negative goods types never stack: each grant makes a new row that holds
				// goodsQuality items, with a rolled colour and inlay limit.
				BackpackService backPackService = new BackpackService();
				// 是否有空
				if (backPackService.isFull()) {
					if (GameActivity.gameActivity.uiView.gameFrame.battleView != null) {
						GameActivity.gameActivity.uiView.gameFrame.battleView.fightReward
								.put("goodsFull", "goodsFull");
					} else {
						ConfirmDialogView.showMessage("背包已满", null, 0);
					}
					getGoodsInfo = null;
				} else {
					int[] colorAndLimits = null;
					// Task rewards skip the roll and fall back to white with inlay limit 1 below.
					if (!isTaskGetGoods) {
						colorAndLimits = randomGoodsColor(false);
					}

					BagGridNumberService bagGridNumberService = new BagGridNumberService();
					Backpack backPackTmp = new Backpack();
					backPackTmp
							.setBagGridNumber(bagGridNumberService
									.queryBagGridNumberAsState(0)
									.getBagGridNumber());
					backPackTmp.setFunctionType(String.valueOf(goods
							.getFunctionType()));
					backPackTmp
							.setGoodsColor((colorAndLimits == null) ? Color.WHITE
									: colorAndLimits[0]);
					backPackTmp.setGoodsDescription(goods.getGoodsDescription());
					backPackTmp.setGoodsLevel(goods.getGoodsLevel());
					backPackTmp.setGoodsName(goods.getGoodsName());
					backPackTmp.setGoodsNumber(goods.getGoodsNumber());
					backPackTmp.setGoodsPrice(goods.getGoodsPrice());
					backPackTmp.setGoodsQuality(goodsQuality);
					backPackTmp.setGoodsSellState(0);
					backPackTmp.setGoodsType(goods.getGoodsType());
					backPackTmp.setGoodsUseState(0);
					backPackTmp.setId(UserData.userId + UUID.randomUUID());
					backPackTmp.setInlayQuantityAlready(0);
					// The fallback limit of 1 matches the white outcome of randomGoodsColor.
					backPackTmp
							.setInlayQuantityLimit((colorAndLimits == null) ? 1
									: colorAndLimits[1]);
					backPackTmp.setUserId(UserData.userId);
					backPackService.saveBackpack(backPackTmp, true);
					// 3.获得此商品的附加信息
					GoodsBonusInformationService goodsBonusInformationService = new GoodsBonusInformationService();
					List<GoodsBonusInformation> goodsBonusInformationList = goodsBonusInformationService
							.getGoodsBonusInformationAsGoodsnumber(String
									.valueOf(goods.getGoodsNumber()));
					if (goodsBonusInformationList != null) {
						// 4.将此商品的附加信息存入用户的物品附加信息中
						BackpackBonusInformationService backpackBonusInformationService = new BackpackBonusInformationService();
						for (GoodsBonusInformation goodsBonusInformation : goodsBonusInformationList) {
							BackpackBonusInformation backpackBonusInformation = new BackpackBonusInformation();
							backpackBonusInformation.setBackpackId(backPackTmp.getId());
							backpackBonusInformation.setBonusType(goodsBonusInformation.getBonusType());
							backpackBonusInformation.setBonusValueType(goodsBonusInformation.getBonusValueType());
							backpackBonusInformation.setBonusValue(goodsBonusInformation.getBonusValue());
							backpackBonusInformation.setIsInitType(1);
							backpackBonusInformation.setId(UserData.userId
									+ UUID.randomUUID());
							backpackBonusInformation.setUserId(UserData.userId);
							backpackBonusInformationService
									.saveBackpackBonusInformation(
											backpackBonusInformation, true);
						}
					}
				}
			} else if (goods.getGoodsType() == 9) {
				// Goods type 9 stacks like equipment, but a new stack gets a rolled colour; goods
				// numbers 1500, 1501 and 1502 are first swapped for a concrete goods number.
				BackpackService backPackService = new BackpackService();
				// 是否有空
				if (backPackService.isFull()) {
					if (GameActivity.gameActivity.uiView.gameFrame.battleView != null) {
						GameActivity.gameActivity.uiView.gameFrame.battleView.fightReward
								.put("goodsFull", "goodsFull");
					} else {
						ConfirmDialogView.showMessage("背包已满", null, 0);
					}
					getGoodsInfo = null;
				} else {
					// 随机生成等级宝石
					if (goods.getGoodsNumber() == 1500
							|| goods.getGoodsNumber() == 1501
							|| goods.getGoodsNumber() == 1502) {
						// 2.随机宝石,
						goodsList = queryGoodsAsGoodsNumber(goods
								.getGoodsNumber().toString()
								+ String.valueOf(randomGoodsColor(true)[1]));
						// The concrete goods number is the original number followed by a rolled
						// inlay limit: 1501 with a roll of 90 gives limit 2 and looks up "15012",
						// and a roll of 40 looks up "15011". If that lookup finds nothing, the
						// method returns null and grants nothing.
						if (goodsList == null) {
							return null;
						} else {
							goods = goodsList.get(0);
							// Only number and name are refreshed; element 2 keeps the type string
							// read from the first lookup.
							getGoodsInfo[0] = goods.getGoodsNumber().toString();
							getGoodsInfo[1] = goods.getGoodsName();
						}
					}
					// 背包中是否已有此宝石
					Backpack oldBackpackGoods = backPackService
							.getBackpackGemInforMation(UserData.userId,
									String.valueOf(goods.getGoodsNumber()));
					// A found stack is matched on the concrete goods number when the number was
					// swapped above.
					if (oldBackpackGoods != null) {
						// 单个装备数量不能超过99
						if (oldBackpackGoods.getGoodsQuality() + goodsQuality > 99) {
							// Same cap of 99 as the equipment branch.
							oldBackpackGoods.setGoodsQuality(99);
						} else {
							oldBackpackGoods
									.setGoodsQuality(oldBackpackGoods
											.getGoodsQuality() + goodsQuality);
						}
						backPackService.updateBackpack(oldBackpackGoods, true, 0);
					} else {
						// 1.随机品质
						int[] colorAndLimits = null;
						// A second roll, separate from the gem-selection roll above; each roll
						// also overwrites UserData.historyRandom.
						if (!isTaskGetGoods) {
							colorAndLimits = randomGoodsColor(false);
						}
						// 2.查询背包首个可用格子
						BagGridNumberService bagGridNumberService = new BagGridNumberService();
						Backpack backPackTmp = new Backpack();
						backPackTmp
								.setBagGridNumber(bagGridNumberService
										.queryBagGridNumberAsState(0)
										.getBagGridNumber());
						backPackTmp.setFunctionType(String.valueOf(goods
								.getFunctionType()));
						backPackTmp
								.setGoodsColor((colorAndLimits == null) ? Color.WHITE
										: colorAndLimits[0]);
						backPackTmp.setGoodsDescription(goods
								.getGoodsDescription());
						backPackTmp.setGoodsLevel(goods.getGoodsLevel());
						backPackTmp.setGoodsName(goods.getGoodsName());
						backPackTmp.setGoodsNumber(goods.getGoodsNumber());
						backPackTmp.setGoodsPrice(goods.getGoodsPrice());
						backPackTmp.setGoodsQuality(goodsQuality);
						backPackTmp.setGoodsSellState(0);
						backPackTmp.setGoodsType(goods.getGoodsType());
						backPackTmp.setGoodsUseState(0);
						backPackTmp.setId(UserData.userId + UUID.randomUUID());
						backPackTmp
								.setInlayQuantityAlready(0);
						// In this branch task rewards get an inlay limit of -1 rather than the 1
						// used for negative goods types.
						backPackTmp
								.setInlayQuantityLimit((colorAndLimits == null) ? -1
										: colorAndLimits[1]);
						backPackTmp.setUserId(UserData.userId);
						backPackService.saveBackpack(backPackTmp, true);
						// 3.获得此商品的附加信息
						GoodsBonusInformationService goodsBonusInformationService = new GoodsBonusInformationService();
						List<GoodsBonusInformation> goodsBonusInformationList = goodsBonusInformationService
								.getGoodsBonusInformationAsGoodsnumber(String
										.valueOf(goods.getGoodsNumber()));
						if (goodsBonusInformationList != null) {
							// 4.将此商品的附加信息存入用户的物品附加信息中
							BackpackBonusInformationService backpackBonusInformationService = new BackpackBonusInformationService();
							for (GoodsBonusInformation goodsBonusInformation : goodsBonusInformationList) {
								BackpackBonusInformation backpackBonusInformation = new BackpackBonusInformation();
								backpackBonusInformation
										.setBackpackId(backPackTmp.getId());
								backpackBonusInformation
										.setBonusType(goodsBonusInformation
												.getBonusType());
								backpackBonusInformation
										.setBonusValueType(goodsBonusInformation
												.getBonusValueType());
								backpackBonusInformation
										.setBonusValue(goodsBonusInformation
												.getBonusValue());
								backpackBonusInformation
										.setIsInitType(1);
								backpackBonusInformation.setId(UserData.userId
										+ UUID.randomUUID());
								backpackBonusInformation
										.setUserId(UserData.userId);
								backpackBonusInformationService
										.saveBackpackBonusInformation(
												backpackBonusInformation, true);
							}
						}
					}
				}
			} else if (goods.getGoodsType() == 12) {
				// Goods type 12 grants a pet whose template is found by appending "1" to the goods
				// number, so goods 300 would read pet number "3001".
				int fightState = 0;
				// 2.宠物
				UserPetService userPetService = new UserPetService();
				List<UserPet> userPetList = userPetService
						.queryUserPetNOSell(UserData.userId);
				PetInformationService petInformationService = new PetInformationService();
				List<PetInformation> petInformationList = petInformationService
						.queryPetAsPetNumber(String.valueOf(goods
								.getGoodsNumber())
								+ "1");
				if (userPetList != null) {
					// Five or more pets returned by queryUserPetNOSell block the grant, with the
					// same battle-or-dialog signal, and the method returns null.
					if (userPetList.size() >= 5) {
						if (GameActivity.gameActivity.uiView.gameFrame.battleView != null) {
							GameActivity.gameActivity.uiView.gameFrame.battleView.fightReward
									.put("goodsFull", "goodsFull");
						} else {
							ConfirmDialogView.showMessage("宠物背包已满", null,
									0);
						}
						return null;
					}
				} else {
					// A user with no pets in that list gets the new pet with fight state 1;
					// otherwise it is saved with 0.
					fightState = 1;
				}
				// If no pet template exists, nothing is saved, but the goods info array is still
				// returned.
				if (petInformationList != null) {
					PetInformation petInformation = petInformationList.get(0);
					UserPet userPet = new UserPet();
					userPet.setAdoptLevel(petInformation.getAdoptLevel());
					userPet.setAdvancedLevel(petInformation.getAdvancedLevel());
					userPet.setAgileBonusScale(0);
					userPet.setAgileBonusValue(0L);
					userPet.setAttackBonusScale(0);
					userPet.setAttackBonusValue(0L);
					userPet.setBloodBonusScale(0);
					userPet.setBloodBonusValue(0L);
					userPet.setCoordinateX(0F);
					userPet.setCoordinateY(0F);
					userPet.setCritBonusScale(0);
					userPet.setDefendBonusScale(0);
					userPet.setDefendBonusValue(0L);
					userPet.setFightState(fightState);
					userPet.setFrameToPlay(petInformation.getFrameToPlay());
					userPet.setId(UserData.userId + UUID.randomUUID());
					userPet.setPetAdorn("0");
					userPet.setPetAgile(petInformation.getPetAgile());
					userPet.setPetArmor("0");
					userPet.setPetBlood(petInformation.getPetBlood());
					userPet.setPetCrit(0L);
					userPet.setPetExp(0L);
					userPet.setPetHat("0");
					// A new pet starts at level 5 with zero experience and bonuses and "0" in
					// every equipment slot; agility, blood, spirit, talents and frames are copied
					// from the template.
					userPet.setPetLevel(5);
					userPet.setPetNickname(petInformation.getPetName());
					userPet.setPetNumber(petInformation.getPetNumber());
					userPet.setPetShield("0");
					userPet.setPetShoe("0");
					userPet.setPetSpirit(petInformation.getPetSpirit());
					userPet.setPetTalents(petInformation.getPetTalents());
					userPet.setPetTreatment(0);
					userPet.setPetWeapon("0");
					userPet.setSpriteBonusScale(0);
					userPet.setSpriteBonusValue(0L);
					userPet.setTreatmentBonusScale(0);
					userPet.setUserId(UserData.userId);
					userPetService.saveUserPet(userPet, true);
				}
			} else {
				// Every remaining type (0, 3 to 8, 13, and 15 or more) becomes silver:
				// goodsQuality is added to the user's silver, with no cap.
				UserService userService = new UserService();
				Users users = userService.queryUser(UserData.userId);
				users.setUserSilver(users.getUserSilver() + goodsQuality);
				userService.updateUser(users, true);
			}
		}
		return getGoodsInfo;
	}

	/**
	 * 方法描述： 随机装备品质
	 * 
	 * @param isGem
	 *            是否是宝石
	 * @return int[] {颜色，可镶嵌上限}
	 */
	public int[] randomGoodsColor(boolean isGem) {
		// Draws 0 to 99 and redraws until the value differs from UserData.historyRandom, so two
		// successive calls, from any caller, never return the same roll.
		Random random = new Random();
		int randomColor = random.nextInt(100);
		while (true) {
			if (randomColor == UserData.historyRandom) {
				randomColor = random.nextInt(100);
			} else {
				break;
			}
		}
		// This stored roll is state shared by every call; doGetGoods can call this method twice in
		// one grant.
		UserData.historyRandom = randomColor;

		int[] colorAndLimits = new int[2];
		// Gems and other goods are split the same way: 0 to 84 gives white with inlay limit 1, and
		// 85 to 99 gives the parsed colour with limit 2. Every draw falls in one of these ranges,
		// so both array slots are always set.
		if (isGem) {
			if (0 <= randomColor && randomColor < 85) {
				colorAndLimits[0] = Color.WHITE;
				colorAndLimits[1] = 1;
			} else if (85 <= randomColor && randomColor <= 99) {
				colorAndLimits[0] = Color.parseColor("#11d1e7");
				colorAndLimits[1] = 2;
			}
		} else {
			if (0 <= randomColor && randomColor < 85) {
				colorAndLimits[0] = Color.WHITE;
				colorAndLimits[1] = 1;
			} else if (85 <= randomColor && randomColor <= 99) {
				colorAndLimits[0] = Color.parseColor("#11d1e7");
				colorAndLimits[1] = 2;
			}
		}
		return colorAndLimits;
	}

	/**
	 * 删除所有商品配置表中信息
	 * 
	 * @return
	 */
	public boolean deleteAllGood() {
		// Removes every row of the goods table, not only one user's.
		String delete = "delete from goods";
		return databaseHelper.excuteAsSQL(delete);
	}

	/**
	 * Returns the goods whose sell type equals the argument, with any goods type, using the same
	 * column mapping as the other queries.
	 */
	@SuppressWarnings("unchecked")
	public List<Goods> queryGoodsAsGoodsSellType(int getGoodsSellType) {
		StringBuffer querySql = new StringBuffer();
		querySql.append("select id as id,goods_number as goodsNumber,goods_name as goodsName,");
		querySql.append("goods_level as goodsLevel,inlay_quantity_limit as inlayQuantityLimit,goods_type as goodsType,function_type as functionType,goods_npc_number as goodsNpcNumber,");
		querySql.append("goods_price as goodsPrice,goods_description as goodsDescription,goods_color as goodsColor,goods_sell_type as goodsSellType ");
		querySql.append("from goods where goods_sell_type = ?");
		List<Goods> goodsList = databaseHelper
				.sqlToVOList(databaseHelper.getDataBaseConnection(),
						querySql.toString(),
						new String[] { String.valueOf(getGoodsSellType) },
						Goods.class, true, -1);
		if (goodsList == null) {
			goodsList = null;
			return goodsList;
		}
		return goodsList;
	}

	/**
	 * 根据goodsType、goodsColor、goodsLevel 查询商品
	 */
	@SuppressWarnings("unchecked")
	public List<Goods> queryGoodsAsGoodsTypeAndColorAndGoodsLevel(int goodsType, int goodColor, int goodslevel) {
		// Only goods_color is filtered in SQL; goods type and level go to
		// DatabaseHelper.filterGreaterAndLess as map entries whose keys are the property names
		// with the suffix "@<" and whose values are cast to float.
		String[] parameter = {String.valueOf(goodColor)};
		StringBuffer querySql = new StringBuffer();
		querySql.append("select id as id,goods_number as goodsNumber,goods_name as goodsName,");
		querySql.append("goods_level as goodsLevel,inlay_quantity_limit as inlayQuantityLimit,goods_type as goodsType,function_type as functionType,goods_npc_number as goodsNpcNumber,");
		querySql.append("goods_price as goodsPrice,goods_description as goodsDescription,goods_color as goodsColor,goods_sell_type as goodsSellType ");
		querySql.append("from goods where goods_color=?");

		List<Goods> goodsList = databaseHelper.sqlToVOList(
				databaseHelper.getDataBaseConnection(), querySql.toString(),
				parameter, Goods.class, true, -1);
		Map<String, Float> mapParameter = new HashMap<String, Float>();
		mapParameter.put("goodsType@<", (float)goodsType);
		mapParameter.put("goodsLevel@<", (float)goodslevel);
		// The helper returns an untyped list, hence the cast and the unchecked suppression; the
		// null check below returns the same result either way.
		goodsList = (List<Goods>) databaseHelper.filterGreaterAndLess(goodsList, mapParameter);
		if(goodsList == null){
			goodsList = null;
		} 
		return goodsList;
	}
}
