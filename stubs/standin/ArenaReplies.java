/*
 * Part of the stand-in for the game's server (not the game's own server): the leaderboards
 * (BillboardAction) and the arena (UserActivityDataAction getArenaRankList, challenge,
 * exchangeRanking, drawReward). The boards are computed from the world's characters and gangs; the
 * arena order is the world's "arena" list of user ids, first = rank 1. The day's challenges and
 * reward claims are kept here per user.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jboss.netty.channel.Channel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.quavora.po.GangManorMap;
import com.quavora.po.Users;
import com.quavora.util.Model;
import com.quavora.vo.GangRanksListVO;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;

class ArenaReplies {
	/** Challenges a day: five free, five more for one gold each. */
	private static final int FREE = 5, LIMIT = 10;
	private final Dispatcher d;
	/** Per user: {date, challenges that day}. */
	private final Map<String, String[]> challenges = new HashMap<String, String[]>();
	/** Per user: the aim of the challenge last granted, until its result comes. */
	private final Map<String, String> pending = new HashMap<String, String>();
	/** Per user: the day of the last reward claimed. */
	private final Map<String, String> claims = new HashMap<String, String>();

	ArenaReplies(Dispatcher d) {
		this.d = d;
		d.on("BillboardAction.levelBillboard", (m, c) -> players(m, "levelBillboard", "1"));
		d.on("BillboardAction.combatBillboard", (m, c) -> players(m, "combatBillboard", "2"));
		d.on("BillboardAction.gangBillboard", this::gangBillboard);
		d.on("UserActivityDataAction.getArenaRankList", this::getArenaRankList);
		d.on("UserActivityDataAction.challenge", this::challenge);
		d.on("UserActivityDataAction.exchangeRanking", this::exchangeRanking);
		d.on("UserActivityDataAction.drawReward", this::drawReward);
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

	/** The character of a user: an account's or another player's; null when none. */
	private Users character(String userId) {
		World.Account a = d.world.account(userId);
		return a != null ? a.character : d.world.player(userId);
	}

	/** Every character of the world. */
	private List<Users> characters() {
		List<Users> all = new ArrayList<Users>();
		for (World.Account a : d.world.accounts) {
			if (a.character != null) {
				all.add(a.character);
			}
		}
		all.addAll(d.world.players);
		return all;
	}

	// ---- leaderboards ----

	/** Attack plus defence, as the combat board reckons them. */
	private static double combat(Users u) {
		int level = u.getUserLevel();
		return (124 + 4 * level) * (1 + u.getAttackBonusScale() / 100.0) + u.getAttackBonusValue()
				+ (25 + level) * (1 + u.getDefendBonusScale() / 100.0) + u.getDefendBonusValue();
	}

	/** The level (type "1") or combat (type "2") board: every character, best first, with what the rows show. */
	private String players(Model request, String method, final String type) {
		List<Users> all = characters();
		Collections.sort(all, new Comparator<Users>() {
			public int compare(Users a, Users b) {
				if (type.equals("2")) {
					return Double.compare(combat(b), combat(a));
				}
				int byLevel = b.getUserLevel().compareTo(a.getUserLevel());
				return byLevel != 0 ? byLevel : b.getUserExp().compareTo(a.getUserExp());
			}
		});
		List<Users> rows = new ArrayList<Users>();
		for (Users u : all) {
			Users row = new Users();
			row.setUserId(u.getUserId());
			row.setUserNickname(u.getUserNickname());
			row.setUserLevel(u.getUserLevel());
			row.setUserExp(u.getUserExp());
			row.setUserLogo(u.getUserLogo());
			row.setAttackBonusScale(u.getAttackBonusScale());
			row.setAttackBonusValue(u.getAttackBonusValue());
			row.setDefendBonusScale(u.getDefendBonusScale());
			row.setDefendBonusValue(u.getDefendBonusValue());
			rows.add(row);
		}
		RoleInformation role = new RoleInformation();
		role.setPara1(type);
		role.setTeamPlayer(rows);
		return Dispatcher.reply("BillboardAction", method, role);
	}

	/** The gang board: by level, then by members; manorCount = the city manors the gang holds. */
	private String gangBillboard(Model request, Channel channel) {
		List<GangRanksListVO> rows = new ArrayList<GangRanksListVO>();
		for (JsonElement e : d.world.gangs) {
			JsonObject g = e.getAsJsonObject();
			GangRanksListVO row = new GangRanksListVO();
			row.setId(g.get("id").getAsLong());
			row.setGangId(g.get("gangId").getAsInt());
			row.setGangName(g.get("gangName").getAsString());
			row.setGangLevel(g.get("gangLevel").getAsInt());
			row.setNumberOfPeople(g.getAsJsonArray("members").size());
			int manors = 0;
			for (GangManorMap m : d.world.gangManorMaps) {
				if (m.getManorGangId() != null && m.getManorGangId().intValue() == row.getGangId().intValue()) {
					manors++;
				}
			}
			row.setManorCount(manors);
			rows.add(row);
		}
		Collections.sort(rows, new Comparator<GangRanksListVO>() {
			public int compare(GangRanksListVO a, GangRanksListVO b) {
				int byLevel = b.getGangLevel().compareTo(a.getGangLevel());
				return byLevel != 0 ? byLevel : b.getNumberOfPeople().compareTo(a.getNumberOfPeople());
			}
		});
		RoleInformation role = new RoleInformation();
		role.setPara1("3");
		role.setGangRanksList(rows);
		return Dispatcher.reply("BillboardAction", "gangBillboard", role);
	}

	// ---- arena ----

	/** Rank of a user (1 = first); a character not yet ranked joins at the end. */
	private int rank(String userId) {
		List<JsonElement> arena = d.world.arena;
		for (int i = 0; i < arena.size(); i++) {
			if (arena.get(i).getAsString().equals(userId)) {
				return i + 1;
			}
		}
		arena.add(new JsonPrimitive(userId));
		return arena.size();
	}

	/** para1 = userId: every ranked player by rank, and "systemTime" whose userId is the server's day. */
	private String getArenaRankList(Model request, Channel channel) {
		return rankList(Dispatcher.parameter(request).getPara1());
	}

	private String rankList(String userId) {
		rank(userId);
		JsonObject list = new JsonObject();
		JsonObject time = new JsonObject();
		time.addProperty("userId", today());
		list.add("systemTime", time);
		for (int i = 0; i < d.world.arena.size(); i++) {
			String ranked = d.world.arena.get(i).getAsString();
			Users u = character(ranked);
			if (u == null) {
				continue;
			}
			JsonObject row = new JsonObject();
			row.addProperty("userId", ranked);
			row.addProperty("userNickname", u.getUserNickname());
			row.addProperty("userLevel", u.getUserLevel());
			row.addProperty("userLogo", u.getUserLogo());
			row.addProperty("rank", i + 1);
			list.add(ranked, row);
		}
		JsonObject role = new JsonObject();
		role.add("ArenaRankVOlist", list);
		return Dispatcher.reply("UserActivityDataAction", "getArenaRankList", World.fromTree(role, RoleInformation.class));
	}

	/**
	 * para1 = "aim@attacker@aimLevel", para2 "1" when the challenge is paid with a gold. Answers "1"
	 * with "aim@paid@aimLevel" (and takes the gold), "2" when the day's challenges are used up, "0"
	 * for an aim not ranked or a paid challenge without gold.
	 */
	private String challenge(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		String[] c = p.getPara1().split("@");
		String aim = c[0], attacker = c[1];
		String[] day = challenges.get(attacker);
		if (day == null || !day[0].equals(today())) {
			day = new String[] { today(), "0" };
			challenges.put(attacker, day);
		}
		int count = Integer.parseInt(day[1]);
		boolean paid = "1".equals(p.getPara2());
		Users me = character(attacker);
		Users other = character(aim);
		if (count >= LIMIT) {
			return Dispatcher.reply("UserActivityDataAction", "challenge", answer("2", null));
		}
		if (me == null || other == null || aim.equals(attacker) || !d.world.arena.contains(new JsonPrimitive(aim))
				|| paid && me.getUserGold() < 1 || !paid && count >= FREE) {
			return Dispatcher.reply("UserActivityDataAction", "challenge", answer("0", null));
		}
		if (paid) {
			me.setUserGold(me.getUserGold() - 1);
		}
		day[1] = String.valueOf(count + 1);
		pending.put(attacker, aim);
		return Dispatcher.reply("UserActivityDataAction", "challenge",
				answer("1", aim + "@" + (paid ? "1" : "0") + "@" + other.getUserLevel()));
	}

	/** A won challenge, para1 = "aim@winner": a winner ranked below the aim takes its place, and the aim the winner's. */
	private String exchangeRanking(Model request, Channel channel) {
		String[] p = Dispatcher.parameter(request).getPara1().split("@");
		String aim = p[0], winner = p[1];
		if (aim.equals(pending.remove(winner))) {
			int aimRank = rank(aim), winnerRank = rank(winner);
			if (winnerRank > aimRank) {
				d.world.arena.set(aimRank - 1, new JsonPrimitive(winner));
				d.world.arena.set(winnerRank - 1, new JsonPrimitive(aim));
			}
		}
		// The new order goes back as the rank list, as after a lost challenge.
		return rankList(winner);
	}

	/**
	 * para1 = "userId@type@count". The reward of the rank: 10 gold (1-10), 5 (11-50), 1 (51-200),
	 * else 300 silver (type 2). Answers "userId@type@count", or "0" when claimed today.
	 */
	private String drawReward(Model request, Channel channel) {
		String userId = Dispatcher.parameter(request).getPara1().split("@")[0];
		if (today().equals(claims.get(userId))) {
			return Dispatcher.reply("UserActivityDataAction", "drawReward", answer("0", null));
		}
		claims.put(userId, today());
		int rank = rank(userId);
		String reward = rank <= 10 ? "1@10" : rank <= 50 ? "1@5" : rank <= 200 ? "1@1" : "2@300";
		return Dispatcher.reply("UserActivityDataAction", "drawReward", answer(userId + "@" + reward, null));
	}
}
