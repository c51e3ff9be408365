/*
 * Part of the stand-in for the game's server (not the game's own server): the replies of the NPC
 * jobs, the NPC shop (GoodsAction.npcSale, answered as BackpackAction.npcSale) and the champion
 * places (DuplicateTaskAction). Prices and goods rows come from the client's seed SQL
 * (src/main/db/journey.sql, or the file the setting journey.sql names).
 */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jboss.netty.channel.Channel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavora.po.DuplicateTask;
import com.quavora.util.Model;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;

class NpcReplies {
	private final Dispatcher d;
	/** goods_number -> row of table goods, and its rows of goods_bonus_information (column -> plain value). */
	private Map<String, Map<String, String>> goods;
	private Map<String, List<Map<String, String>>> bonuses;
	private int nextRow = 1;

	NpcReplies(Dispatcher d) {
		this.d = d;
		d.on("GoodsAction.npcSale", this::npcSale);
		d.on("DuplicateTaskAction.synchroChampion", this::synchroChampion);
		d.on("DuplicateTaskAction.synchroChampionAsFengShenBang", this::synchroChampionAsFengShenBang);
		d.on("DuplicateTaskAction.changeChampion", this::changeChampion);
	}

	/**
	 * para1 = "userId@goodsNumber@quantity@bagGrid". Takes the price from the silver the server
	 * holds; equipment comes one piece a row, other goods join the row of the same goods.
	 */
	private String npcSale(Model request, Channel channel) {
		String[] p = Dispatcher.parameter(request).getPara1().split("@");
		World.Account account = d.world.account(p[0]);
		Map<String, String> item = goods().get(p[1]);
		int quantity = Integer.parseInt(p[2]);
		JsonObject result = new JsonObject();
		if (account == null || account.character == null || item == null
				|| account.character.getUserSilver() < quantity * Integer.parseInt(item.get("goods_price"))) {
			result.addProperty("para1", "0");
			return Dispatcher.reply("BackpackAction", "npcSale", World.fromTree(result, RoleInformation.class));
		}
		account.character.setUserSilver(account.character.getUserSilver() - quantity * Integer.parseInt(item.get("goods_price")));
		if (account.synchro == null) {
			account.synchro = new JsonObject();
		}
		JsonArray kept = list(account.synchro, "backPackList");
		JsonArray keptBonus = list(account.synchro, "backpackBonusList");
		JsonArray rows = new JsonArray();
		JsonArray bonusRows = new JsonArray();
		boolean equipment = Integer.parseInt(item.get("goods_type")) < 0;
		JsonObject same = null;
		for (JsonElement row : kept) {
			if (!equipment && row.getAsJsonObject().get("goodsNumber").getAsString().equals(p[1])) {
				same = row.getAsJsonObject();
			}
		}
		if (same != null) {
			same.addProperty("goodsQuality", same.get("goodsQuality").getAsInt() + quantity);
			rows.add(same);
		} else {
			int grid = Integer.parseInt(p[3].substring(1));
			for (int i = 0; i < (equipment ? quantity : 1); i++) {
				JsonObject row = ShopReplies.backpackRow(account.userId + "-s" + nextRow++, account.userId, item, equipment ? 1 : quantity, String.format("b%02d", grid + i));
				kept.add(row);
				rows.add(row);
				for (Map<String, String> bonus : bonuses().getOrDefault(p[1], new ArrayList<Map<String, String>>())) {
					JsonObject b = new JsonObject();
					b.addProperty("id", account.userId + "-sb" + nextRow++);
					b.addProperty("backpackId", row.get("id").getAsString());
					b.addProperty("bonusType", Integer.parseInt(bonus.get("bonus_type")));
					b.addProperty("bonusValueType", Integer.parseInt(bonus.get("bonus_value_type")));
					b.addProperty("bonusValue", Integer.parseInt(bonus.get("bonus_value")));
					b.addProperty("isInitType", 1);
					b.addProperty("userId", account.userId);
					keptBonus.add(b);
					bonusRows.add(b);
				}
			}
		}
		// No rows is no list: a download must not carry [].
		if (kept.size() > 0) {
			account.synchro.add("backPackList", kept);
		}
		if (keptBonus.size() > 0) {
			account.synchro.add("backpackBonusList", keptBonus);
		}
		result.addProperty("para1", "1");
		result.add("localUsers", World.tree(account.character));
		result.add("backpackgoodslist", rows);
		result.add("backpackBonusInformationList", bonusRows);
		return Dispatcher.reply("BackpackAction", "npcSale", World.fromTree(result, RoleInformation.class));
	}

	private static JsonArray list(JsonObject synchro, String name) {
		return synchro.has(name) && synchro.get(name).isJsonArray() ? synchro.getAsJsonArray(name) : new JsonArray();
	}

	/** para1 = task type ("3"), para2 = the level bracket: the holder of that place, or none. */
	private String synchroChampion(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		JsonObject holder = champion(Integer.parseInt(p.getPara1()), Integer.parseInt(p.getPara2()));
		return Dispatcher.reply("DuplicateTaskAction", "synchroChampion",
				holder == null ? null : World.fromTree(holder, DuplicateTask.class));
	}

	/** para1 = task type ("5"): every holder of that type; a first row with id 0 when there are none. */
	private String synchroChampionAsFengShenBang(Model request, Channel channel) {
		int type = Integer.parseInt(Dispatcher.parameter(request).getPara1());
		JsonArray holders = new JsonArray();
		for (JsonObject c : d.world.champions) {
			if (c.get("taskType").getAsInt() == type) {
				holders.add(c);
			}
		}
		return Dispatcher.reply("DuplicateTaskAction", "synchroChampionAsFengShenBang",
				holders.size() == 0 ? Dispatcher.noRows() : holders);
	}

	/** After a won duel: para1 = "userId@userName" of the new holder, para2 = "taskType@taskMark"; no reply. */
	private String changeChampion(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		String[] user = p.getPara1().split("@");
		String[] place = p.getPara2().split("@");
		JsonObject holder = champion(Integer.parseInt(place[0]), Integer.parseInt(place[1]));
		if (holder == null) {
			holder = new JsonObject();
			holder.addProperty("id", d.world.champions.size() + 1);
			holder.addProperty("taskType", Integer.parseInt(place[0]));
			holder.addProperty("taskMark", Integer.parseInt(place[1]));
			d.world.champions.add(holder);
		}
		holder.addProperty("userId", user[0]);
		holder.addProperty("userName", user[1]);
		return null;
	}

	private JsonObject champion(int type, int mark) {
		for (JsonObject c : d.world.champions) {
			if (c.get("taskType").getAsInt() == type && c.get("taskMark").getAsInt() == mark) {
				return c;
			}
		}
		return null;
	}

	// ---- goods reference data, read from the seed SQL ----

	private Map<String, Map<String, String>> goods() {
		if (goods == null) {
			goods = new HashMap<String, Map<String, String>>();
			for (Map<String, String> row : ShopReplies.rows("goods")) {
				goods.put(row.get("goods_number"), row);
			}
		}
		return goods;
	}

	private Map<String, List<Map<String, String>>> bonuses() {
		if (bonuses == null) {
			bonuses = new HashMap<String, List<Map<String, String>>>();
			for (Map<String, String> row : ShopReplies.rows("goods_bonus_information")) {
				bonuses.computeIfAbsent(row.get("goods_number"), k -> new ArrayList<Map<String, String>>()).add(row);
			}
		}
		return bonuses;
	}
}
