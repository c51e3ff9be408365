/*
 * Part of the stand-in for the game's server (not the game's own server): the battles the server
 * sets up (BattleAction.initBattleMessage) and the gang war's result (BattleAction.dealWithBattleResult).
 * Against another player, the opponent is built from that player's character in the world; a team's
 * fight against an NPC seats the teammates beside the player and the NPC side as the client builds
 * it for a solo fight (BattleAction.initBattleMessageForPlayerToNpc), from the seed SQL; a gang war
 * puts the manor's three guards against the player: its boss (大当家) with the values the gang keeps,
 * the second (二当家) and the elder (长老) with the values of the manor's level. The client adds its
 * own player and pet to the host side.
 */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jboss.netty.channel.Channel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavora.po.LogoOffset;
import com.quavora.po.Skill;
import com.quavora.po.Users;
import com.quavora.util.Model;
import com.quavora.util.ModelDriven;
import com.quavora.vo.BattleMember;
import com.quavora.vo.BattleParameter;
import com.quavora.vo.BattleResult;
import com.quavora.vo.GangwarContributeVO;
import com.quavora.vo.Parameter;

class BattleReplies {
	private final Dispatcher d;

	BattleReplies(Dispatcher d) {
		this.d = d;
		d.on("BattleAction.initBattleMessage", this::initBattleMessage);
		d.on("BattleAction.dealWithBattleResult", this::dealWithBattleResult);
	}

	/**
	 * para1 = "battleType@fightGoal@expandParameter", para2 = "attacker@aim". The aim is a user id
	 * (type 1), an NPC number (type 3, the attacker's team against it) or a manor id (type 4, gang war).
	 */
	private String initBattleMessage(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		String[] battle = p.getPara1().split("@", 3);
		String[] who = p.getPara2().split("@");
		BattleParameter result = new BattleParameter();
		result.setBattleType(Integer.parseInt(battle[0]));
		result.setFightGoal(Integer.parseInt(battle[1]));
		result.setExpandParameter(battle.length > 2 ? battle[2] : null);
		result.setHostAttackFirst(true);
		Map<Integer, BattleMember> host = new HashMap<Integer, BattleMember>();
		Map<Integer, BattleMember> cust = new HashMap<Integer, BattleMember>();
		if (result.getBattleType() == 3) {
			teammates(who[0], host);
			npcs(who[1], cust);
		} else if (result.getBattleType() == 4) {
			JsonObject gang = GangReplies.holder(d.world, Integer.parseInt(who[1]));
			Users attacker = user(who[0]);
			if (gang == null || attacker == null) {
				return null;
			}
			result.setExpandParameter(who[1] + "@" + attacker.getUserGangId());
			guards(gang, cust);
		} else {
			Users aim = user(who[1]);
			if (aim == null) {
				return null;
			}
			BattleMember member = member(aim, -2);
			cust.put(member.getSeatId(), member);
		}
		result.setMembersOfHost(host);
		result.setMembersOfCust(cust);
		return Dispatcher.reply("BattleAction", "initBattleMessage", result);
	}

	/** The character of an account, or a seeded player. */
	private Users user(String userId) {
		World.Account account = d.world.account(userId);
		return account != null && account.character != null ? account.character : d.world.player(userId);
	}

	/** The other members of the player's team, on host seats 4 and 6; the server plays them. */
	private void teammates(String userId, Map<Integer, BattleMember> host) {
		int[] seats = { 4, 6 };
		int next = 0;
		for (List<String> team : d.world.teams) {
			if (team.contains(userId)) {
				for (String mate : team) {
					Users user = user(mate);
					if (!mate.equals(userId) && user != null && next < seats.length) {
						BattleMember member = member(user, seats[next++]);
						member.setHost(true);
						member.setMemberRole(0);
						member.setLogoOffset(World.fromTree(World.tree(row("logo_offset", "logo", "user" + user.getUserLogo())),
								LogoOffset.class));
						host.put(member.getSeatId(), member);
					}
				}
			}
		}
	}

	/** The NPC alone on seat -2, or its group ("a@b@c") on seats -2, -3, -1. */
	private static void npcs(String npcNumber, Map<Integer, BattleMember> cust) {
		Map<String, String> npc = row("npc", "npc_number", npcNumber);
		if (npc == null) {
			return;
		}
		int quantity = Integer.parseInt(npc.get("npc_fight_quantity"));
		if (quantity == 1) {
			BattleMember member = npc(npc, -2);
			cust.put(member.getSeatId(), member);
		} else if (quantity >= 1) {
			String[] group = npc.get("npc_fight_number").split("@");
			for (int i = 0; i < group.length; i++) {
				BattleMember member = npc(row("npc", "npc_number", group[i]), i == 0 ? -2 : i == 1 ? -3 : -1);
				cust.put(member.getSeatId(), member);
			}
		}
	}

	/** An NPC by the client's rules (BattleAction.getBattleMemberAsMarkNumber, type 3). */
	private static BattleMember npc(Map<String, String> npc, int seatId) {
		int level = Integer.parseInt(npc.get("npc_level"));
		Map<String, String> comparison = row("blood_sprite_comparison", "level", String.valueOf(level));
		int blood = Integer.parseInt(comparison.get("blood"));
		BattleMember member = new BattleMember();
		member.setBloodInitValue(blood);
		member.setSpriteInitValue(Integer.parseInt(comparison.get("sprite")));
		member.setAttackInitValue(level <= 99 ? level * 4 + 124 : (level - 99) * 2 + 520);
		level = Math.min(level, 99);
		member.setBloodLimit(blood);
		member.setBelongToUserId(npc.get("npc_number"));
		member.setBlood(blood);
		member.setBloodForShow(blood);
		member.setDefendInitValue(level + 25);
		member.setFrameToPlay(-1);
		member.setMemberId(npc.get("npc_logo"));
		member.setMemberLevel(level);
		member.setMemberName(npc.get("npc_name"));
		member.setSeatId(seatId);
		member.setSprite((level - 1) * 10 + 100);
		member.setSpriteLimit(member.getSprite());
		List<Skill> skills = new ArrayList<Skill>();
		for (Map<String, String> row : ShopReplies.rows("npc_skill")) {
			if (row.get("npc_number").equals(npc.get("npc_number"))) {
				Skill skill = new Skill();
				skill.setId(0L);
				skill.setSkillName(row.get("skill_name"));
				skill.setSkillNumber(Integer.parseInt(row.get("skill_number")));
				skill.setSkillLevel(Integer.parseInt(row.get("skill_level")));
				skill.setSkillRange(Integer.parseInt(row.get("skill_range")));
				skill.setSkillType(Integer.parseInt(row.get("skill_type")));
				skill.setSkillEffect(row.get("skill_effect"));
				skill.setCustSilver(skill.getSkillLevel());
				skill.setCustUnderstanding(skill.getSkillLevel());
				skill.setFrameToMove(Integer.parseInt(row.get("frame_to_move")));
				skills.add(skill);
			}
		}
		member.setSkillList(skills.isEmpty() ? none() : skills);
		return member;
	}

	/** The manor's guards, in the leader's chosen look: boss on -2, second on -3, elder on -1. */
	private static void guards(JsonObject gang, Map<Integer, BattleMember> cust) {
		JsonObject manor = gang.getAsJsonObject("manor");
		int level = manor.get("manorLevel").getAsInt();
		Map<String, String> values = row("gang_manor_parameter", "manor_level", String.valueOf(level));
		String look = gang.get("leaderLogo").getAsString();
		String id = manor.get("gangManorId").getAsString();
		BattleMember[] guards = {
				guard("大当家", look, id, level, manor.get("theBigBlood").getAsInt(), manor.get("theBigAttack").getAsInt(),
						manor.get("theBigDefend").getAsInt(), -2),
				guard("二当家", look, id, level, Integer.parseInt(values.get("erdangjia_blood")),
						Integer.parseInt(values.get("erdangjia_attack")), Integer.parseInt(values.get("erdangjia_defend")), -3),
				guard("长老", look, id, level, Integer.parseInt(values.get("elder_blood")),
						Integer.parseInt(values.get("elder_attack")), Integer.parseInt(values.get("elder_defend")), -1) };
		for (BattleMember guard : guards) {
			cust.put(guard.getSeatId(), guard);
		}
	}

	private static BattleMember guard(String name, String look, String manorId, int level, int blood, int attack,
			int defend, int seatId) {
		BattleMember member = new BattleMember();
		member.setSeatId(seatId);
		member.setMemberId(look);
		member.setBelongToUserId(manorId);
		member.setMemberName(name);
		member.setMemberLevel(level);
		member.setBlood(blood);
		member.setBloodForShow(blood);
		member.setBloodInitValue(blood);
		member.setBloodLimit(blood);
		member.setSprite((level - 1) * 10 + 100);
		member.setSpriteInitValue(member.getSprite());
		member.setSpriteLimit(member.getSprite());
		member.setAttackInitValue(attack);
		member.setDefendInitValue(defend);
		member.setFrameToPlay(-1);
		member.setSkillList(none());
		return member;
	}

	/**
	 * The client's report after a battle. Only a gang war (type 4) is answered, para1 "4@iwin":
	 * lost, iwin 1 with para2 "1" when the boss fell first (a draw) or "0"; won, iwin 0 with
	 * para2 "blood@defend@attack", what the winner's own manor boss gains: a tenth of the beaten
	 * boss's values, up to its caps (none when the winner's gang holds no manor). A won war is
	 * kept on the beaten gang's war list.
	 */
	private String dealWithBattleResult(Model request, Channel channel) {
		BattleResult battle = (BattleResult) ModelDriven.getObject(request, BattleResult.class);
		Map<String, String> p = battle.getParameter();
		if (battle.getBattleType() != 4) {
			return null;
		}
		JsonObject gang = GangReplies.holder(d.world, Integer.parseInt(p.get("manorId")));
		if (gang == null) {
			return null;
		}
		JsonObject beaten = gang.getAsJsonObject("manor");
		Parameter result = new Parameter();
		if (!battle.isHostWin()) {
			result.setPara1("4@1");
			result.setPara2(Long.parseLong(p.get("oneBlood")) >= beaten.get("theBigBlood").getAsLong() ? "1" : "0");
			return Dispatcher.reply("BattleAction", "dealWithBattleResult", result);
		}
		JsonObject own = null;
		for (JsonElement g : d.world.gangs) {
			if (g.getAsJsonObject().get("gangId").getAsString().equals(p.get("gangId"))) {
				own = g.getAsJsonObject();
			}
		}
		JsonObject manor = own != null && own.has("manor") ? own.getAsJsonObject("manor") : null;
		String[][] values = { { "theBigBlood", "bloodLimit" }, { "theBigDefend", "defendLimit" }, { "theBigAttack", "attackLimit" } };
		StringBuilder gains = new StringBuilder();
		for (String[] value : values) {
			long gain = 0;
			if (manor != null) {
				long now = manor.get(value[0]).getAsLong();
				gain = Math.max(0, Math.min(beaten.get(value[0]).getAsLong() / 10, manor.get(value[1]).getAsLong() - now));
				manor.addProperty(value[0], now + gain);
			}
			gains.append(gains.length() == 0 ? "" : "@").append(gain);
		}
		Users user = user(p.get("userId"));
		GangwarContributeVO war = new GangwarContributeVO();
		war.setType(4);
		war.setUserId(user.getUserId());
		war.setUserName(user.getUserNickname());
		war.setMemberLevel(user.getUserLevel());
		war.setMemberLogo(user.getUserLogo());
		war.setGangId(gang.get("gangId").getAsInt());
		war.setGangManorId(beaten.get("gangManorId").getAsInt());
		if (own != null) {
			war.setChallengerGangId(own.get("gangId").getAsInt());
			war.setChallengerGangName(own.get("gangName").getAsString());
		}
		GangReplies.list(gang, "wars").add(World.tree(war));
		result.setPara1("4@0");
		result.setPara2(gains.toString());
		return Dispatcher.reply("BattleAction", "dealWithBattleResult", result);
	}

	/** The first row of a table of the seed SQL with this value in this column, or null. */
	private static Map<String, String> row(String table, String column, String value) {
		for (Map<String, String> row : ShopReplies.rows(table)) {
			if (value.equals(row.get(column))) {
				return row;
			}
		}
		return null;
	}

	/** The opponent's character on a customer seat. */
	private static BattleMember member(Users user, int seatId) {
		BattleMember member = new BattleMember();
		int level = user.getUserLevel();
		member.setSeatId(seatId);
		member.setMemberRole(-1);
		member.setHost(false);
		member.setMemberId(user.getUserLogo().toString());
		member.setBelongToUserId(user.getUserId());
		member.setMemberName(user.getUserNickname());
		member.setMemberLevel(level);
		member.setBlood(user.getUserBlood().intValue());
		member.setBloodForShow(member.getBlood());
		member.setBloodInitValue(member.getBlood());
		member.setBloodLimit(member.getBlood());
		member.setSprite(user.getUserSpirit().intValue());
		member.setSpriteInitValue(member.getSprite());
		member.setSpriteLimit(member.getSprite());
		member.setAttackInitValue(level * 4 + 124);
		member.setAttackBonus_equip(user.getAttackBonusScale().intValue() * 1.0f / 100);
		member.setAttackValue_equip(user.getAttackBonusValue().intValue());
		member.setDefendInitValue(level + 25);
		member.setDefendBonus_equip(user.getDefendBonusScale().intValue() * 1.0f / 100);
		member.setDefendValue_equip(user.getDefendBonusValue().intValue());
		member.setCritInittValue(user.getUserCrit());
		member.setCritBonus_equip(user.getCritBonusScale().intValue());
		member.setAgileValue(user.getAgileBonusValue().intValue());
		member.setFrameToPlay(user.getFrameToPlay());
		member.setSkillList(none());
		return member;
	}

	/** No skills: the member attacks normally (a first skill with id -1 means none). */
	private static List<Skill> none() {
		List<Skill> skills = new ArrayList<Skill>();
		Skill none = new Skill();
		none.setId(-1L);
		skills.add(none);
		return skills;
	}
}
