/*
 * Part of the stand-in for the game's server (not the game's own server): the gold mall
 * (GoodsAction.shopSale, answered as BackpackAction.shopSale) and the stalls. Stall entries live in
 * World.stalls (po.TradeState fields; PetReplies puts them there, world.json seeds other players'
 * with their goods row under "goods"). An entry is in trade while a buyer holds it (lockedBy, from
 * allowBuy to buyGoods). Goods sold from it (tradeQuality) wait for the seller to settle them, at
 * once when online, else at the next login (UserLogin's trade list).
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jboss.netty.channel.Channel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavora.po.TradeState;
import com.quavora.po.Users;
import com.quavora.util.Model;
import com.quavora.vo.BuyGoodsAllParameter;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;

class ShopReplies {
	private final Dispatcher d;
	private int nextRow = 1;

	ShopReplies(Dispatcher d) {
		this.d = d;
		d.on("GoodsAction.shopSale", this::shopSale);
		d.on("BackpackSellAction.sellGoodsInformation", this::stallGoods);
		d.on("BackpackSellAction.aroundSellGoodsInformation", this::stallGoods);
		d.on("BackpackSellAction.chatClickSellGoodsBonusInformation", this::goodsDetail);
		d.on("BackpackSellAction.clickGoodsInformation", this::goodsDetail);
		d.on("BackpackSellAction.clickGemOrotherInformation", this::goodsDetail);
		d.on("BackpackAction.ChatGoodsInformation", this::chatGoodsInformation);
		d.on("BackpackSellAction.saveBackpackSell", this::keepSellRow);
		d.on("BackpackSellAction.updateBackpackSell", this::keepSellRow);
		d.on("BackpackSellAction.deleteBackpackSell", this::keepSellRow);
		d.on("TradeStateAction.allowBuy", this::allowBuy);
		d.on("TradeStateAction.isAllowShelf", this::isAllowShelf);
		d.on("TradeStateAction.updateTradeStatePrice", this::updateTradeStatePrice);
		d.on("TradeStateAction.updateTradeState", this::updateTradeState);
		d.on("TradeStateAction.deleteTradeState", this::deleteTradeState);
		d.on("BackpackSellAction.buyGoods", this::buyGoods);
	}

	// ---- mall ----

	/** para1 = "userId@goodsNumber@quantity@bagGrid": goods of the mall (sell type 2) for gold. */
	private String shopSale(Model request, Channel channel) {
		String[] p = Dispatcher.parameter(request).getPara1().split("@");
		World.Account account = d.world.account(p[0]);
		Map<String, String> item = goods().get(p[1]);
		int quantity = Integer.parseInt(p[2]);
		JsonObject result = new JsonObject();
		if (account == null || account.character == null || item == null || !"2".equals(item.get("goods_sell_type"))
				|| account.character.getUserGold() < quantity * Long.parseLong(item.get("goods_price"))) {
			result.addProperty("para1", "0");
			return Dispatcher.reply("BackpackAction", "shopSale", World.fromTree(result, RoleInformation.class));
		}
		account.character.setUserGold(account.character.getUserGold() - quantity * Long.parseLong(item.get("goods_price")));
		JsonArray kept = list(account, "backPackList");
		JsonArray rows = new JsonArray();
		JsonArray bonusRows = new JsonArray();
		boolean equipment = Integer.parseInt(item.get("goods_type")) < 0;
		JsonObject same = equipment ? null : rowOf(kept, "goodsNumber", p[1]);
		if (same != null) {
			same.addProperty("goodsQuality", same.get("goodsQuality").getAsInt() + quantity);
			rows.add(same);
		} else {
			int grid = Integer.parseInt(p[3].substring(1));
			for (int i = 0; i < (equipment ? quantity : 1); i++) {
				JsonObject row = backpackRow(account.userId + "-m" + nextRow++, account.userId, item, equipment ? 1 : quantity, String.format("b%02d", grid + i));
				kept.add(row);
				rows.add(row);
				for (JsonObject b : initialBonuses(account.userId, row)) {
					list(account, "backpackBonusList").add(b);
					bonusRows.add(b);
				}
			}
		}
		result.addProperty("para1", "1");
		result.add("localUsers", World.tree(account.character));
		result.add("backpackgoodslist", rows);
		result.add("backpackBonusInformationList", bonusRows);
		return Dispatcher.reply("BackpackAction", "shopSale", World.fromTree(result, RoleInformation.class));
	}

	// ---- looking at a stall ----

	/** para1 = the stall holder: the holder and what the stall still offers (a first row with userId "-1" for nothing). */
	private String stallGoods(Model request, Channel channel) {
		String sellerId = Dispatcher.parameter(request).getPara1();
		JsonArray offered = new JsonArray();
		for (JsonElement e : d.world.stalls) {
			JsonObject entry = e.getAsJsonObject();
			if (entry.get("sellerId").getAsString().equals(sellerId) && left(entry) > 0 && goodsOf(entry) != null) {
				offered.add(sellVO(entry));
			}
		}
		JsonObject result = new JsonObject();
		if (offered.size() == 0) {
			JsonObject none = new JsonObject();
			none.addProperty("userId", "-1");
			offered.add(none);
		} else {
			result.add("localUsers", World.tree(user(sellerId)));
		}
		result.add("backsellgoodslist", offered);
		return Dispatcher.reply("BackpackSellAction", request.getMethodName(), World.fromTree(result, RoleInformation.class));
	}

	/** A stall item the client sends back (backsellgoodslist[0]): the item with its bonuses. */
	private String goodsDetail(Model request, Channel channel) {
		JsonObject sent = request.getObject().getAsJsonObject();
		JsonObject item = sent.getAsJsonArray("backsellgoodslist").get(0).getAsJsonObject();
		JsonObject result = new JsonObject();
		JsonArray items = new JsonArray();
		items.add(item);
		result.add("backsellgoodslist", items);
		result.add("backpackBonusInformationList", bonuses(item.get("userId").getAsString(), item));
		return Dispatcher.reply("BackpackSellAction", request.getMethodName(), World.fromTree(result, RoleInformation.class));
	}

	/** para1 = "userId@bagGrid" (a chat link gives the grid as "/b01"): that player's item there. */
	private String chatGoodsInformation(Model request, Channel channel) {
		String[] p = Dispatcher.parameter(request).getPara1().split("@");
		String grid = p[1].startsWith("/") ? p[1].substring(1) : p[1];
		JsonObject item = null;
		World.Account owner = d.world.account(p[0]);
		if (owner != null && owner.synchro != null) {
			item = rowOf(list(owner, "backPackList"), "bagGridNumber", grid);
		}
		for (JsonElement e : d.world.stalls) {
			JsonObject entry = e.getAsJsonObject();
			if (item == null && entry.get("sellerId").getAsString().equals(p[0]) && entry.has("goods")
					&& entry.getAsJsonObject("goods").get("bagGridNumber").getAsString().equals(grid)) {
				item = sellVO(entry);
			}
		}
		JsonObject result = new JsonObject();
		JsonArray items = new JsonArray();
		if (item == null) {
			JsonObject none = new JsonObject();
			none.addProperty("id", "-1");
			items.add(none);
		} else {
			items.add(item);
			result.add("backpackBonusInformationList", bonuses(p[0], item));
			if (item.get("goodsType").getAsInt() == 12 && owner != null) {
				JsonArray pets = new JsonArray();
				pets.add(rowOf(list(owner, "userPetList"), "id", item.get("functionType").getAsString()));
				JsonArray skills = new JsonArray();
				for (JsonElement s : list(owner, "userPetSkillList")) {
					if (s.getAsJsonObject().get("userPetId").getAsString().equals(item.get("functionType").getAsString())) {
						skills.add(s);
					}
				}
				if (skills.size() == 0) {
					JsonObject none = new JsonObject();
					none.addProperty("id", "-1");
					skills.add(none);
				}
				result.add("userpetlist", pets);
				result.add("userpetskilllist", skills);
			}
		}
		result.add("backsellgoodslist", items);
		return Dispatcher.reply("BackpackAction", "ChatGoodsInformation", World.fromTree(result, RoleInformation.class));
	}

	// ---- my stall ----

	/** Queued uploads of the client's stall rows (no reply): kept as backPackSellList for the sale to a seller online. */
	private String keepSellRow(Model request, Channel channel) {
		JsonObject row = request.getObject().getAsJsonObject();
		World.Account account = d.userOf(channel);
		if (account == null) {
			return null;
		}
		JsonArray kept = list(account, "backPackSellList");
		JsonObject old = rowOf(kept, "backpackId", row.get("backpackId").getAsString());
		if (old != null) {
			kept.remove(old);
		}
		if (!request.getMethodName().equals("deleteBackpackSell")) {
			kept.add(row);
		}
		if (kept.size() == 0) {
			account.synchro.remove("backPackSellList");
		}
		return null;
	}

	/** para1 = userId, para2 = backpack id: taking it down is refused while it is in trade. */
	private String isAllowShelf(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		JsonObject entry = entry(p.getPara1(), p.getPara2());
		if (entry != null && inTrade(entry)) {
			return allowTradeState("-1");
		}
		d.world.stalls.remove(entry);
		return allowTradeState("allowShelf");
	}

	/** para1 = userId, para2 = "backpackId@price". */
	private String updateTradeStatePrice(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		String[] goods = p.getPara2().split("@");
		JsonObject entry = entry(p.getPara1(), goods[0]);
		if (entry == null || inTrade(entry)) {
			return allowTradeState("-1");
		}
		entry.addProperty("price", Long.parseLong(goods[1]));
		return allowTradeState("updateBackpackSellGoodPrice");
	}

	/**
	 * para1 = seller, para2 = "backpackId@state" (no reply). State 1 is the seller settling a part
	 * sale: what was sold leaves the entry, the rest is on sale again.
	 */
	private String updateTradeState(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		String[] goods = p.getPara2().split("@");
		JsonObject entry = entry(p.getPara1(), goods[0]);
		if (entry != null) {
			int state = Integer.parseInt(goods[1]);
			if (state == 1) {
				entry.addProperty("goodsQuality", left(entry));
				entry.addProperty("tradeQuality", 0);
				entry.remove("buyerId");
				state = 0;
			}
			entry.addProperty("tradeState", state);
		}
		return null;
	}

	/** para1 = seller, para2 = backpack id: the seller settled the sale of all of it (no reply). */
	private String deleteTradeState(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		d.world.stalls.remove(entry(p.getPara1(), p.getPara2()));
		return null;
	}

	/**
	 * A UserLogin reply with its trade list (LoginResult.tradeList, po.TradeState): the goods of
	 * the character's stall sold while it was away, which the client settles at login.
	 */
	static Object withTradeList(com.quavora.vo.LoginResult login, World world) {
		JsonObject tree = World.tree(login);
		if (!"1".equals(login.getPara1())) {
			return tree;
		}
		String userId = login.getPara2().split("@")[0];
		JsonArray sold = new JsonArray();
		for (JsonElement e : world.stalls) {
			JsonObject entry = e.getAsJsonObject();
			if (entry.get("sellerId").getAsString().equals(userId) && entry.get("tradeQuality").getAsInt() > 0) {
				TradeState t = new TradeState(userId, entry.get("goodsId").getAsString(), entry.get("goodsQuality").getAsInt(),
						entry.get("buyerId").getAsString(), entry.get("price").getAsLong(), entry.get("tradeQuality").getAsInt(),
						entry.get("tradeState").getAsInt(), new Timestamp(entry.get("tradeTime").getAsLong()));
				t.setId(entry.get("id").getAsLong());
				sold.add(com.google.gson.JsonParser.parseString(com.quavora.util.ModelDriven.ConvertToJson(t)));
			}
		}
		tree.add("tradeList", sold);
		return tree;
	}

	/** Taking down, repricing, adding to or buying a listing is refused while a buyer holds it. */
	static boolean inTrade(JsonObject entry) {
		return entry.has("lockedBy");
	}

	// ---- buying from a stall ----

	/** para1 = seller, para2 = backpack id: the buyer holds the entry until buyGoods. */
	private String allowBuy(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		JsonObject entry = entry(p.getPara1(), p.getPara2());
		World.Account buyer = d.userOf(channel);
		if (entry == null || buyer == null || inTrade(entry) || left(entry) <= 0) {
			return allowTradeState("-1");
		}
		entry.addProperty("lockedBy", buyer.userId);
		return allowTradeState("allowBuy");
	}

	/** para1 = "buyer@seller@backpackId@goodsNumber@goodsType@quantity@total@functionType". */
	private String buyGoods(Model request, Channel channel) {
		String[] p = Dispatcher.parameter(request).getPara1().split("@");
		World.Account buyer = d.world.account(p[0]);
		JsonObject entry = entry(p[1], p[2]);
		int quantity = Integer.parseInt(p[5]);
		BuyGoodsAllParameter result = new BuyGoodsAllParameter();
		if (buyer == null || entry == null || !entry.has("lockedBy") || !entry.get("lockedBy").getAsString().equals(p[0])
				|| quantity > left(entry) || goodsOf(entry).get("goodsType").getAsInt() == 12) {
			if (entry != null) {
				entry.remove("lockedBy");
			}
			result.setPara1("-1");
			return Dispatcher.reply("BackpackSellAction", "sendToPlayerAsBuyGood", result);
		}
		JsonObject goods = goodsOf(entry);
		JsonArray kept = list(buyer, "backPackList");
		JsonObject same = goods.get("goodsType").getAsInt() < 0 ? null : rowOf(kept, "goodsNumber", goods.get("goodsNumber").getAsString());
		JsonObject buyerTree = new JsonObject();
		if (same != null) {
			same.addProperty("goodsQuality", same.get("goodsQuality").getAsInt() + quantity);
			buyerTree.add("updatebackpackBuyGoods", same);
		} else {
			JsonObject row = goods.deepCopy();
			row.addProperty("id", buyer.userId + "-t" + nextRow++);
			row.addProperty("userId", buyer.userId);
			row.addProperty("goodsQuality", quantity);
			row.addProperty("goodsSellState", 0);
			row.addProperty("goodsUseState", 0);
			row.addProperty("bagGridNumber", freeGrid(kept));
			kept.add(row);
			JsonObject grid = new JsonObject();
			grid.addProperty("userId", buyer.userId);
			grid.addProperty("bagGridNumber", row.get("bagGridNumber").getAsString());
			grid.addProperty("useState", 1);
			buyerTree.add("backpackBuyGoods", row);
			buyerTree.add("gridnumber", grid);
		}
		buyerTree.addProperty("para1", "1@" + p[2] + "@" + p[6] + "@" + p[1]);
		entry.remove("lockedBy");
		entry.addProperty("buyerId", buyer.userId);
		entry.addProperty("tradeQuality", entry.get("tradeQuality").getAsInt() + quantity);
		entry.addProperty("tradeState", 3);
		entry.addProperty("tradeTime", System.currentTimeMillis());
		tellSeller(entry, quantity, p[6]);
		return Dispatcher.reply("BackpackSellAction", "sendToPlayerAsBuyGood", World.fromTree(buyerTree, BuyGoodsAllParameter.class));
	}

	/** A seller online settles at once: the sold stall row (and a bag row left empty) go, or the row keeps the rest. */
	private void tellSeller(JsonObject entry, int quantity, String total) {
		World.Account seller = d.world.account(entry.get("sellerId").getAsString());
		if (seller == null || seller.synchro == null) {
			return;
		}
		JsonObject sellRow = rowOf(list(seller, "backPackSellList"), "backpackId", entry.get("goodsId").getAsString());
		JsonObject bagRow = rowOf(list(seller, "backPackList"), "id", entry.get("goodsId").getAsString());
		if (sellRow == null) {
			return;
		}
		JsonObject tree = new JsonObject();
		tree.addProperty("para1", "2@" + entry.get("goodsId").getAsString() + "@" + total);
		if (left(entry) == 0) {
			tree.add("backpackSellBuyGoods", sellRow);
			if (bagRow != null && bagRow.get("goodsQuality").getAsInt() == 0) {
				tree.add("backpackBuyGoods", bagRow);
			}
		} else {
			JsonObject rest = sellRow.deepCopy();
			rest.addProperty("sellQuality", left(entry));
			tree.add("updatebackpackSellBuyGoods", rest);
		}
		d.sendToUser(seller.userId, Dispatcher.reply("BackpackSellAction", "sendToPlayerAsBuyGood",
				World.fromTree(tree, BuyGoodsAllParameter.class)));
	}

	// ---- helpers ----

	private static String allowTradeState(String para1) {
		Parameter result = new Parameter();
		result.setPara1(para1);
		return Dispatcher.reply("BackpackSellAction", "allowTradeState", result);
	}

	private JsonObject entry(String sellerId, String goodsId) {
		for (JsonElement e : d.world.stalls) {
			JsonObject s = e.getAsJsonObject();
			if (s.get("sellerId").getAsString().equals(sellerId) && s.get("goodsId").getAsString().equals(goodsId)) {
				return s;
			}
		}
		return null;
	}

	/** Still on sale: listed less sold. */
	private static int left(JsonObject entry) {
		return entry.get("goodsQuality").getAsInt() - entry.get("tradeQuality").getAsInt();
	}

	/** The bag row of a stall entry: seeded with the entry, else the seller's kept backpack row. */
	private JsonObject goodsOf(JsonObject entry) {
		if (entry.has("goods")) {
			return entry.getAsJsonObject("goods");
		}
		World.Account seller = d.world.account(entry.get("sellerId").getAsString());
		return seller == null || seller.synchro == null ? null
				: rowOf(list(seller, "backPackList"), "id", entry.get("goodsId").getAsString());
	}

	/** A stall entry as vo.BackSellVO: the bag row with price and quantity on sale. */
	private JsonObject sellVO(JsonObject entry) {
		JsonObject vo = goodsOf(entry).deepCopy();
		vo.addProperty("id", entry.get("goodsId").getAsString());
		vo.addProperty("userId", entry.get("sellerId").getAsString());
		vo.addProperty("sellPrice", entry.get("price").getAsLong());
		vo.addProperty("sellQuality", left(entry));
		return vo;
	}

	private Users user(String userId) {
		World.Account account = d.world.account(userId);
		return account != null && account.character != null ? account.character : d.world.player(userId);
	}

	/** The bonuses of a bag row: those the owner's account keeps, else the goods' own (table goods_bonus_information). */
	private JsonArray bonuses(String ownerId, JsonObject item) {
		JsonArray found = new JsonArray();
		World.Account owner = d.world.account(ownerId);
		if (owner != null && owner.synchro != null) {
			for (JsonElement b : list(owner, "backpackBonusList")) {
				if (b.getAsJsonObject().get("backpackId").getAsString().equals(item.get("id").getAsString())) {
					found.add(b);
				}
			}
		}
		if (found.size() == 0) {
			for (JsonObject b : initialBonuses(ownerId, item)) {
				found.add(b);
			}
		}
		return found;
	}

	private List<JsonObject> initialBonuses(String userId, JsonObject row) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (Map<String, String> bonus : rows("goods_bonus_information")) {
			if (bonus.get("goods_number").equals(row.get("goodsNumber").getAsString())) {
				JsonObject b = new JsonObject();
				b.addProperty("id", userId + "-mb" + nextRow++);
				b.addProperty("backpackId", row.get("id").getAsString());
				b.addProperty("bonusType", Integer.parseInt(bonus.get("bonus_type")));
				b.addProperty("bonusValueType", Integer.parseInt(bonus.get("bonus_value_type")));
				b.addProperty("bonusValue", Integer.parseInt(bonus.get("bonus_value")));
				b.addProperty("isInitType", 1);
				b.addProperty("userId", userId);
				found.add(b);
			}
		}
		return found;
	}

	/** A bag row of the goods from the seed data, as the client stores it. */
	static JsonObject backpackRow(String id, String userId, Map<String, String> item, int quantity, String grid) {
		JsonObject row = new JsonObject();
		row.addProperty("id", id);
		row.addProperty("userId", userId);
		row.addProperty("goodsNumber", Integer.parseInt(item.get("goods_number")));
		row.addProperty("goodsName", item.get("goods_name"));
		row.addProperty("goodsLevel", Integer.parseInt(item.get("goods_level")));
		row.addProperty("goodsQuality", quantity);
		row.addProperty("inlayQuantityLimit", Integer.parseInt(item.get("inlay_quantity_limit")));
		row.addProperty("inlayQuantityAlready", 0);
		row.addProperty("goodsType", Integer.parseInt(item.get("goods_type")));
		row.addProperty("functionType", item.get("function_type"));
		row.addProperty("goodsPrice", Integer.parseInt(item.get("goods_price")));
		row.addProperty("goodsDescription", item.get("goods_description"));
		row.addProperty("goodsColor", Integer.parseInt(item.get("goods_color")));
		row.addProperty("goodsSellState", 0);
		row.addProperty("goodsUseState", 0);
		row.addProperty("bagGridNumber", grid);
		return row;
	}

	/** The first bag cell b01..b48 no kept row uses. */
	private static String freeGrid(JsonArray kept) {
		for (int i = 1; i <= 48; i++) {
			if (rowOf(kept, "bagGridNumber", String.format("b%02d", i)) == null) {
				return String.format("b%02d", i);
			}
		}
		return "b48";
	}

	/** A list of the account's kept rows (SynchroData name), made when it has none. */
	private static JsonArray list(World.Account account, String name) {
		if (account.synchro == null) {
			account.synchro = new JsonObject();
		}
		if (!account.synchro.has(name) || !account.synchro.get(name).isJsonArray()) {
			account.synchro.add(name, new JsonArray());
		}
		return account.synchro.getAsJsonArray(name);
	}

	private static JsonObject rowOf(JsonArray rows, String field, String value) {
		for (JsonElement row : rows) {
			JsonElement v = row.getAsJsonObject().get(field);
			if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
				return row.getAsJsonObject();
			}
		}
		return null;
	}

	// ---- reference data, read from the seed SQL ----

	private Map<String, Map<String, String>> goods;

	private Map<String, Map<String, String>> goods() {
		if (goods == null) {
			goods = new HashMap<String, Map<String, String>>();
			for (Map<String, String> row : rows("goods")) {
				goods.put(row.get("goods_number"), row);
			}
		}
		return goods;
	}

	private static final Pattern VALUE = Pattern.compile("'([^']*)'|([^,\\s()]+)");

	/** Every row of each "INSERT INTO table (columns) VALUES (...), ...;" of the seed SQL (column -> plain value). */
	static List<Map<String, String>> rows(String table) {
		String sql;
		try {
			sql = new String(Files.readAllBytes(Paths.get(System.getProperty("journey.sql", "src/main/db/journey.sql"))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalStateException("the seed SQL is not readable", e);
		}
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		String head = "INSERT INTO " + table + " (";
		for (int at = sql.indexOf(head); at >= 0; at = sql.indexOf(head, at + 1)) {
			int close = sql.indexOf(')', at);
			String[] columns = sql.substring(at + head.length(), close).split(",");
			int end = sql.indexOf(';', close);
			Matcher row = Pattern.compile("\\(((?:'[^']*'|[^()'])*)\\)").matcher(sql.substring(sql.indexOf("VALUES", close) + 6, end));
			while (row.find()) {
				Matcher value = VALUE.matcher(row.group(1));
				Map<String, String> r = new HashMap<String, String>();
				for (int k = 0; k < columns.length && value.find(); k++) {
					r.put(columns[k].trim(), value.group(1) != null ? value.group(1) : value.group(2));
				}
				rows.add(r);
			}
		}
		return rows;
	}
}
