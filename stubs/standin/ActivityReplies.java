/*
 * Stand-in for the game's server (not the game's own server): the replies of the activities and
 * rewards (activity hub, lucky wheel gold, check-in, eggs, money tree, dragon ball, online and
 * period rewards, level and recharge packs, CD-keys). Daily counters and claims live in the
 * character's user_activity_data rows (account.synchro userActivityDataList), gold in the
 * character's row.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jboss.netty.channel.Channel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavora.po.Users;
import com.quavora.util.Model;
import com.quavora.vo.ActivitySystemMessageVOList;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;

class ActivityReplies {

	/** The hub's activities, by the name in their request, with their activity number. */
	private static final String[][] TASKS = { { "NewPeople", "1" }, { "Invite", "2" }, { "MaterialCopy", "3" },
			{ "ClearTower", "4" }, { "Riddle", "5" }, { "HitMonster", "6" }, { "GangTask", "7" }, { "Ceremony", "8" },
			{ "Seeking", "9" }, { "TopWu", "10" }, { "Apotheosis", "11" }, { "Party", "13" } };
	/** The goods the party activity asks for (the client deletes them on completion). */
	private static final String[] PARTY_GOODS = { "1007", "1004", "1005", "1008", "1012" };
	private static final String[] LEVEL_TIERS = { "10", "20", "30", "40", "50", "60", "70" };

	private final Dispatcher d;
	/** Per user, per activity number: {state (2 accepted, 1 not), completion date}. */
	private final Map<String, Map<String, String[]>> instancing = new HashMap<String, Map<String, String[]>>();

	ActivityReplies(Dispatcher d) {
		this.d = d;
		for (final String[] task : TASKS) {
			d.on("UserActivityTaskAction.acceptTaskBy" + task[0], (m, c) -> accept(m, c, task[0], task[1]));
			d.on("UserActivityTaskAction.abandonTaskBy" + task[0], (m, c) -> abandon(m, c, task[0], task[1]));
			d.on("UserActivityTaskAction.accomplishTaskBy" + task[0], (m, c) -> accomplish(m, c, task[0], task[1]));
		}
		d.on("UserAction.requestCostGold", this::requestCostGold);
		d.on("UserAction.updateGoldResult", this::updateGoldResult);
		d.on("UserActivityDataAction.checkInNow", this::checkInNow);
		d.on("UserActivityDataAction.breakEggNow", this::breakEggNow);
		d.on("UserActivityDataAction.rockOnceNow", this::rockOnceNow);
		d.on("UserActivityDataAction.getExpByBall", this::getExpByBall);
		d.on("UserActivityDataAction.getRecordStateList", this::getRecordStateList);
		d.on("UserActivityDataAction.getRecordList", this::getRecordList);
		d.on("UserActivityDataAction.updateRechargeType", this::updateRechargeType);
		d.on("PeriodRewardAction.synchroReceiveState", this::synchroReceiveState);
		d.on("ActivityMessageStateAction.cdkeyGetGoods", this::cdkeyGetGoods);
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	private static Parameter answer(String para1, String para2) {
		Parameter p = new Parameter();
		p.setPara1(para1);
		p.setPara2(para2);
		return p;
	}

	/** The sender's account: by the channel it logged in on, else by the user id it names. */
	private World.Account account(Channel channel, String userId) {
		World.Account a = d.userOf(channel);
		return a != null ? a : d.world.account(userId);
	}

	private static JsonArray list(World.Account a, String name) {
		if (a.synchro == null) {
			a.synchro = new JsonObject();
		}
		if (!a.synchro.has(name)) {
			a.synchro.add(name, new JsonArray());
		}
		return a.synchro.getAsJsonArray(name);
	}

	/** The character's user_activity_data row of this type (and value, when not null), or null. */
	private static JsonObject data(World.Account a, String type, String value) {
		for (JsonElement e : list(a, "userActivityDataList")) {
			JsonObject row = e.getAsJsonObject();
			if (type.equals(row.get("type").getAsString())
					&& (value == null || value.equals(row.get("value").getAsString()))) {
				return row;
			}
		}
		return null;
	}

	private static JsonObject newData(World.Account a, String type, String value, String expand) {
		JsonArray rows = list(a, "userActivityDataList");
		long id = 0;
		for (JsonElement e : rows) {
			id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
		}
		JsonObject row = new JsonObject();
		row.addProperty("id", id + 1);
		row.addProperty("userId", a.userId);
		row.addProperty("type", type);
		row.addProperty("value", value);
		row.addProperty("expandParameter", expand);
		rows.add(row);
		return row;
	}

	private static JsonObject periodReward(World.Account a, String number) {
		for (JsonElement e : list(a, "periodRewardList")) {
			if (number.equals(e.getAsJsonObject().get("number").getAsString())) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static long gold(World.Account a) {
		return a.character.getUserGold();
	}

	private static void addGold(World.Account a, long gold) {
		a.character.setUserGold(a.character.getUserGold() + gold);
	}

	// ---- activity hub (UserActivityTaskAction): the server's copy of user_instancing_state ----

	private String[] state(String userId, String number) {
		Map<String, String[]> states = instancing.get(userId);
		if (states == null) {
			states = new HashMap<String, String[]>();
			instancing.put(userId, states);
		}
		return states.get(number);
	}

	private void setState(String userId, String number, String state, String date) {
		state(userId, number);
		instancing.get(userId).put(number, new String[] { state, date });
	}

	private static String userOfTask(Parameter p) {
		// NewPeople names its user in para2 when the device has no record yet; MaterialCopy packs "userId@...".
		String user = p.getPara1() != null ? p.getPara1() : p.getPara2();
		return user.split("@")[0];
	}

	private String accept(Model request, Channel channel, String name, String number) {
		Parameter p = Dispatcher.parameter(request);
		World.Account a = account(channel, userOfTask(p));
		String[] s = state(a.userId, number);
		boolean accepted = s != null && s[0].equals("2");
		String result;
		String para2 = null;
		if (name.equals("NewPeople")) {
			// "0" insert, "1" re-arm, else done today
			result = s == null ? "0" : !today().equals(s[1]) && !accepted ? "1" : "2";
		} else if (name.equals("Party")) {
			result = accepted ? "0" : s == null ? "1" : "2";
		} else if (name.equals("GangTask")) {
			result = a.character.getUserGangId() == 0 ? "3" : accepted ? "0" : s == null ? "2" : "1";
		} else if (name.equals("Invite")) {
			result = accepted || s != null && today().equals(s[1]) ? "0" : s == null ? "2" : "1";
		} else {
			result = accepted ? "0" : s == null ? "2" : "1";
		}
		if (name.equals("MaterialCopy")) {
			// para1 "userId@material@npc@city": the reply hands back "material@npc@city"
			para2 = p.getPara1().substring(p.getPara1().indexOf('@') + 1);
		} else if (name.equals("HitMonster") || name.equals("Seeking")) {
			para2 = p.getPara2();
		}
		boolean taken = name.equals("NewPeople") ? !result.equals("2")
				: name.equals("Party") ? !result.equals("0") : result.equals("1") || result.equals("2");
		if (taken) {
			setState(a.userId, number, "2", s == null ? null : s[1]);
		}
		return Dispatcher.reply("UserActivityTaskAction", "acceptTaskBy" + name, answer(result, para2));
	}

	private String abandon(Model request, Channel channel, String name, String number) {
		World.Account a = account(channel, userOfTask(Dispatcher.parameter(request)));
		String[] s = state(a.userId, number);
		if (s != null && s[0].equals("2")) {
			setState(a.userId, number, "1", s[1]);
			return Dispatcher.reply("UserActivityTaskAction", "abandonTaskBy" + name, answer("1", null));
		}
		return Dispatcher.reply("UserActivityTaskAction", "abandonTaskBy" + name, answer("0", null));
	}

	/**
	 * An accepted activity is done once its goal is met: the newbie team once a teammate (the
	 * newbie) has reached level 10 to 12, the party in a team holding the five goods the client
	 * then gives up; the invite never here (the stand-in keeps no invitations); the others once
	 * accepted. The reward is the experience of the activity's content row.
	 */
	private String accomplish(Model request, Channel channel, String name, String number) {
		World.Account a = account(channel, userOfTask(Dispatcher.parameter(request)));
		String[] s = state(a.userId, number);
		boolean accepted = s != null && s[0].equals("2");
		String unmet = name.equals("Party") ? party(a) : name.equals("GangTask") ? "2" : "0";
		boolean met = name.equals("NewPeople") ? newbieGrown(a.userId) : name.equals("Party") ? unmet.equals("1") : true;
		if (!accepted || !met || name.equals("Invite")) {
			return Dispatcher.reply("UserActivityTaskAction", "accomplishTaskBy" + name, answer(accepted ? unmet : "0", null));
		}
		String exp = "0";
		for (JsonElement e : list(a, "activitiesContentList")) {
			JsonObject content = e.getAsJsonObject();
			if (number.equals(content.get("activitiesNumber").getAsString())) {
				exp = content.get("rewardValue").getAsString();
			}
		}
		setState(a.userId, number, "1", today());
		a.character.setUserExp(a.character.getUserExp() + Long.parseLong(exp));
		// The newbie team's para2 is "date@exp".
		String para2 = name.equals("NewPeople") ? today() + "@" + exp : exp;
		return Dispatcher.reply("UserActivityTaskAction", "accomplishTaskBy" + name, answer("1", para2));
	}

	private List<String> team(String userId) {
		for (List<String> team : d.world.teams) {
			if (team.contains(userId)) {
				return team;
			}
		}
		return null;
	}

	/** Whether a teammate of the user is at level 10 to 12. */
	private boolean newbieGrown(String userId) {
		List<String> team = team(userId);
		for (String member : team == null ? new ArrayList<String>() : team) {
			World.Account account = d.world.account(member);
			Users user = account != null ? account.character : d.world.player(member);
			if (!member.equals(userId) && user != null && user.getUserLevel() >= 10 && user.getUserLevel() <= 12) {
				return true;
			}
		}
		return false;
	}

	/** "1" in a team with the five goods, "2" in a team without them, "3" in no team. */
	private String party(World.Account a) {
		if (team(a.userId) == null) {
			return "3";
		}
		for (String goods : PARTY_GOODS) {
			boolean held = false;
			for (JsonElement e : list(a, "backPackList")) {
				held |= goods.equals(e.getAsJsonObject().get("goodsNumber").getAsString());
			}
			if (!held) {
				return "2";
			}
		}
		return "1";
	}

	// ---- gold ----

	/** para1 "userId@source", para2 the cost: paid from the gold the server keeps, or "-1". */
	private String requestCostGold(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		String[] from = p.getPara1().split("@");
		World.Account a = account(channel, from[0]);
		long cost = Long.parseLong(p.getPara2());
		String source = from.length > 1 ? from[1] : null;
		if (a == null || a.character == null || cost <= 0 || gold(a) < cost) {
			return Dispatcher.reply("UserAction", "responseCostGold", answer(source, "-1"));
		}
		addGold(a, -cost);
		return Dispatcher.reply("UserAction", "responseCostGold", answer(source, String.valueOf(cost)));
	}

	/**
	 * para2 "table@id" names the reward: 1 a CD-key message or a received notice, 2 an online reward, 3 the arena
	 * reward (id = the gold), 4 one gold (id = the gold), 5 the first-charge bonus of 3 gold.
	 */
	private String updateGoldResult(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		World.Account a = account(channel, p.getPara1());
		String[] reward = p.getPara2().split("@");
		Integer gold = null;
		if (reward[0].equals("1")) {
			gold = d.world.goldOwed.remove(reward[1]);
		} else if (reward[0].equals("2")) {
			JsonObject row = periodReward(a, reward[1]);
			if (row != null && row.get("rewardType").getAsString().equals("1")) {
				gold = row.get("goodsQuantity").getAsInt();
			}
		} else if (reward[0].equals("3") || reward[0].equals("4")) {
			gold = Integer.valueOf(reward[1]);
		} else if (reward[0].equals("5")) {
			gold = 3;
		}
		if (a == null || gold == null) {
			return Dispatcher.reply("UserAction", "updateGoldResult", answer("0", null));
		}
		addGold(a, gold);
		return Dispatcher.reply("UserAction", "updateGoldResult", answer("1", String.valueOf(gold)));
	}

	// ---- daily activities (user_activity_data types 1 check-in, 2 eggs, 3 money tree, 7 dragon ball) ----

	private String checkInNow(Model request, Channel channel) {
		World.Account a = account(channel, Dispatcher.parameter(request).getPara1());
		JsonObject row = data(a, "1", null);
		if (row.get("value").getAsString().compareTo(today()) < 0) {
			row.addProperty("value", today());
			return Dispatcher.reply("UserActivityDataAction", "checkInNow", answer("1", today()));
		}
		return Dispatcher.reply("UserActivityDataAction", "checkInNow", answer("0", null));
	}

	/** Two free a day, then up to five for a cost in gold each; the first of a day starts the count. */
	private String daily(World.Account a, String type, long cost, String method, String egg) {
		JsonObject row = data(a, type, null);
		String suffix = egg == null ? "" : "@" + egg;
		if (!today().equals(row.get("expandParameter").getAsString())) {
			row.addProperty("expandParameter", today());
			row.addProperty("value", "1");
			String para2 = egg == null ? today() + "@1" : today() + "@" + egg + "@1";
			return Dispatcher.reply("UserActivityDataAction", method, answer("0", para2));
		}
		int count = row.get("value").getAsInt();
		if (count < 2) {
			row.addProperty("value", String.valueOf(count + 1));
			return Dispatcher.reply("UserActivityDataAction", method, answer("1", (count + 1) + suffix));
		}
		if (count < 5) {
			if (gold(a) < cost) {
				return Dispatcher.reply("UserActivityDataAction", method, answer("-2", null));
			}
			addGold(a, -cost);
			row.addProperty("value", String.valueOf(count + 1));
			return Dispatcher.reply("UserActivityDataAction", method, answer("2", (count + 1) + suffix + "@" + cost));
		}
		return Dispatcher.reply("UserActivityDataAction", method, answer("-1", null));
	}

	private String breakEggNow(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		return daily(account(channel, p.getPara1()), "2", 1, "breakEggNow", p.getPara2());
	}

	private String rockOnceNow(Model request, Channel channel) {
		return daily(account(channel, Dispatcher.parameter(request).getPara1()), "3", 2, "rockOnceNow", null);
	}

	/** para1 of the reply: the share of a full ball (six hours) filled since the last claim. */
	private String getExpByBall(Model request, Channel channel) {
		World.Account a = account(channel, Dispatcher.parameter(request).getPara1());
		JsonObject row = data(a, "7", null);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date now = new Date();
		float scale = 0;
		try {
			long minutes = (now.getTime() - df.parse(row.get("value").getAsString()).getTime()) / 60000;
			scale = Math.max(0, Math.min(1f, minutes / 360f));
		} catch (Exception e) {
			// no time yet: an empty ball
		}
		row.addProperty("value", df.format(now));
		return Dispatcher.reply("UserActivityDataAction", "getExpByBall", answer(String.valueOf(scale), df.format(now)));
	}

	// ---- level packs (type 10) and recharge packs (type 9): one row per tier reached, expand "1" unclaimed ----

	private List<JsonObject> records(World.Account a, String kind) {
		if (kind.equals("10")) {
			for (String tier : LEVEL_TIERS) {
				if (Integer.parseInt(tier) <= a.character.getUserLevel() && data(a, "10", tier) == null) {
					newData(a, "10", tier, "1");
				}
			}
		}
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement e : list(a, "userActivityDataList")) {
			if (kind.equals(e.getAsJsonObject().get("type").getAsString())) {
				rows.add(e.getAsJsonObject());
			}
		}
		rows.sort((x, y) -> Integer.parseInt(x.get("value").getAsString()) - Integer.parseInt(y.get("value").getAsString()));
		return rows;
	}

	/** "kind@n": n tiers to claim, or -1 for none. */
	private RoleInformation recordState(World.Account a, String kind, boolean withList) {
		List<JsonObject> rows = records(a, kind);
		int open = 0;
		for (JsonObject row : rows) {
			if (row.get("expandParameter").getAsString().equals("1")) {
				open++;
			}
		}
		JsonObject role = new JsonObject();
		role.addProperty("para1", kind + "@" + (open == 0 ? -1 : open));
		if (withList) {
			JsonArray list = new JsonArray();
			for (JsonObject row : rows) {
				list.add(row);
			}
			role.add("recordList", list);
		}
		return World.fromTree(role, RoleInformation.class);
	}

	/** para1 "userId@kind". */
	private String getRecordStateList(Model request, Channel channel) {
		String[] p = Dispatcher.parameter(request).getPara1().split("@");
		return Dispatcher.reply("UserActivityDataAction", "getRecordStateList", recordState(account(channel, p[0]), p[1], false));
	}

	/** para1 "userId@kind" (para2 the platform for kind 9). */
	private String getRecordList(Model request, Channel channel) {
		String[] p = Dispatcher.parameter(request).getPara1().split("@");
		return Dispatcher.reply("UserActivityDataAction", "getRecordList", recordState(account(channel, p[0]), p[1], true));
	}

	/** para2 "kind@tier": claims the tier once. */
	private String updateRechargeType(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		World.Account a = account(channel, p.getPara1());
		String[] claim = p.getPara2().split("@");
		records(a, claim[0]);
		JsonObject row = data(a, claim[0], claim[1]);
		if (row == null || !row.get("expandParameter").getAsString().equals("1")) {
			return Dispatcher.reply("UserActivityDataAction", "updateRechargeType", answer("0", p.getPara2()));
		}
		row.addProperty("expandParameter", "0");
		return Dispatcher.reply("UserActivityDataAction", "updateRechargeType", answer("1", p.getPara2()));
	}

	// ---- online (type 6) and period (type 8) rewards ----

	/** para1 "userId@6|8", para2 the reward number: once a day, a period reward inside its hours. */
	private String synchroReceiveState(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		String[] from = p.getPara1().split("@");
		World.Account a = account(channel, from[0]);
		JsonObject row = data(a, from[1], p.getPara2());
		JsonObject reward = periodReward(a, p.getPara2());
		boolean open = row != null && reward != null && !today().equals(row.get("expandParameter").getAsString());
		if (open && from[1].equals("8")) {
			String now = new SimpleDateFormat("HH:mm").format(new Date());
			open = now.compareTo(reward.get("timeStart").getAsString()) >= 0
					&& now.compareTo(reward.get("timeEnd").getAsString()) < 0;
		}
		if (!open) {
			return Dispatcher.reply("PeriodRewardAction", "synchroReceiveStateResult", answer("0", p.getPara2()));
		}
		row.addProperty("expandParameter", today());
		return Dispatcher.reply("PeriodRewardAction", "synchroReceiveStateResult", answer("1", p.getPara2()));
	}

	// ---- CD-keys ----

	/** para2 the key: its rewards once; a first row with id 0 refuses an unknown or used key. */
	private String cdkeyGetGoods(Model request, Channel channel) {
		String key = Dispatcher.parameter(request).getPara2();
		JsonObject result = new JsonObject();
		JsonArray messages = Dispatcher.noRows();
		for (JsonObject cdkey : d.world.cdkeys) {
			if (cdkey.get("key").getAsString().equals(key) && !cdkey.get("used").getAsBoolean()) {
				cdkey.addProperty("used", true);
				messages = cdkey.getAsJsonArray("messageList");
				for (JsonElement e : messages) {
					JsonObject m = e.getAsJsonObject();
					if (m.get("rewardType").getAsString().equals("1")) {
						d.world.goldOwed.put(m.get("id").getAsString(), m.get("goodsQuantity").getAsInt());
					}
				}
			}
		}
		result.add("messageList", messages);
		return Dispatcher.reply("ActivitySystemMessageAction", "cdkeyGetGoods", World.fromTree(result, ActivitySystemMessageVOList.class));
	}
}
