/*
 * Part of the stand-in for the game's server (not the game's own server): team replies. Teams are
 * World.teams (user ids, the captain first, three at most). An invite or a request to join goes to
 * the connected client it is for; a seeded player, who has none, answers it as this server's own
 * player: it accepts when it still can.
 */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jboss.netty.channel.Channel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavora.po.UserPet;
import com.quavora.po.Users;
import com.quavora.util.Model;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;

class TeamReplies {
	/** The team screen has three places. */
	private static final int FULL = 3;
	private final Dispatcher d;

	TeamReplies(Dispatcher d) {
		this.d = d;
		d.on("CompanionAction.teamInformation", this::teamInformation);
		d.on("CompanionAction.IsCompanion", this::isCompanion);
		d.on("CompanionAction.addTeamMember", this::addTeamMember);
		d.on("CompanionAction.agreeAddTeam", this::agreeAddTeam);
		d.on("CompanionAction.deleteTeamMember", this::deleteTeamMember);
	}

	/** para1 = userId: the team, captain first, with each one's following pet (userId "-1" for none); a "-1" player for no team. */
	private String teamInformation(Model request, Channel channel) {
		List<String> team = team(Dispatcher.parameter(request).getPara1());
		RoleInformation role = new RoleInformation();
		List<Users> players = new ArrayList<Users>();
		HashMap<String, UserPet> pets = new HashMap<String, UserPet>();
		if (team == null) {
			Users none = new Users();
			none.setUserId("-1");
			players.add(none);
		} else {
			for (String member : team) {
				players.add(user(member));
				pets.put(member, pet(member));
			}
		}
		role.setTeamPlayer(players);
		role.setTeampet(pets);
		return Dispatcher.reply("CompanionAction", "teamInformation", role);
	}

	/**
	 * para1 = asker, para2 = "id@name@logo@level" of the other player (given back). Other player
	 * without a team: 3 may invite, 1 own team full, 4 not the captain. With one: 2 when the asker
	 * has a team too, else 6 may ask to join, 5 that team is full, 7 that player is not its captain.
	 */
	private String isCompanion(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		List<String> mine = team(p.getPara1());
		List<String> theirs = team(p.getPara2().split("@")[0]);
		String code;
		if (theirs == null) {
			code = mine == null ? "3" : !mine.get(0).equals(p.getPara1()) ? "4" : mine.size() >= FULL ? "1" : "3";
		} else if (mine != null) {
			code = "2";
		} else {
			code = !theirs.get(0).equals(p.getPara2().split("@")[0]) ? "7" : theirs.size() >= FULL ? "5" : "6";
		}
		Parameter result = new Parameter();
		result.setPara1(code);
		result.setPara2(p.getPara2());
		return Dispatcher.reply("CompanionAction", "IsCompanion", result);
	}

	/**
	 * para1 = "captainSide@joiner@captainSideName@joinerName", para2 "1" = the captain side invites,
	 * "0" = the joiner asks. Refusals 2 full, 3 already in that team, 4 not the captain, 5 in
	 * another team; else "1", and the other one gets sendToPlayer (para1 = the sender's id, para2 =
	 * "flag@sender's name").
	 */
	private String addTeamMember(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		String[] a = p.getPara1().split("@");
		String code = refusal(a[0], a[1]);
		if (code == null) {
			code = "1";
			boolean invite = p.getPara2().equals("1");
			String sender = invite ? a[0] : a[1];
			String receiver = invite ? a[1] : a[0];
			Parameter tip = new Parameter();
			tip.setPara1(sender);
			tip.setPara2(p.getPara2() + "@" + (invite ? a[2] : a[3]));
			if (!d.sendToUser(receiver, Dispatcher.reply("CompanionAction", "sendToPlayer", tip))
					&& d.world.player(receiver) != null) {
				// A seeded player takes it as the client's accept would.
				join(a[0], a[1], sender);
			}
		}
		Parameter result = new Parameter();
		result.setPara1(code);
		return Dispatcher.reply("CompanionAction", "addTeamMember", result);
	}

	/** para1 = "captainSide@joiner@flag": joins; the one who accepts gets "1" (or "2" when it can't be), the other a note. */
	private String agreeAddTeam(Model request, Channel channel) {
		String[] a = Dispatcher.parameter(request).getPara1().split("@");
		String note = join(a[0], a[1], a[2].equals("1") ? a[0] : a[1]);
		Parameter result = new Parameter();
		result.setPara1(note == null ? "2" : "1");
		result.setPara2(note);
		return Dispatcher.reply("CompanionAction", "sendToPlayerAsResult", result);
	}

	/**
	 * para1 = "captain@target@flag". The captain naming itself disbands; flag 1 kicks the target,
	 * flag 0 is the target leaving. "1" when the one asking is out of a team now, "2" when the
	 * captain keeps it (the client asks for it again), "0" when it could not be done.
	 */
	private String deleteTeamMember(Model request, Channel channel) {
		String[] a = Dispatcher.parameter(request).getPara1().split("@");
		List<String> team = team(a[0]);
		Parameter result = new Parameter();
		if (team == null || !team.get(0).equals(a[0]) || !team.contains(a[1])) {
			result.setPara1("0");
		} else if (a[0].equals(a[1])) {
			d.world.teams.remove(team);
			result.setPara1("1");
		} else {
			team.remove(a[1]);
			if (team.size() < 2) {
				d.world.teams.remove(team);
			}
			result.setPara1(a[2].equals("1") && team.size() >= 2 ? "2" : "1");
		}
		return Dispatcher.reply("CompanionAction", "deleteTeamMember", result);
	}

	/** Why the joiner can't come into the captain side's team, as addTeamMember's code; null when it can. */
	private String refusal(String captainSide, String joiner) {
		List<String> team = team(captainSide);
		if (team != null && !team.get(0).equals(captainSide)) {
			return "4";
		} else if (team != null && team.size() >= FULL) {
			return "2";
		} else if (team != null && team.contains(joiner)) {
			return "3";
		} else if (team(joiner) != null) {
			return "5";
		}
		return null;
	}

	/**
	 * Puts the joiner into the captain side's team (made when it has none) and tells the sender
	 * of the invite or request, if connected (code "0"). Returns the accepter's note
	 * ("content@accepterId"), or null when it can't be.
	 */
	private String join(String captainSide, String joiner, String sender) {
		if (refusal(captainSide, joiner) != null) {
			return null;
		}
		List<String> team = team(captainSide);
		if (team == null) {
			team = new ArrayList<String>();
			team.add(captainSide);
			d.world.teams.add(team);
		}
		team.add(joiner);
		String captainName = user(captainSide).getUserNickname();
		String joinerName = user(joiner).getUserNickname();
		String toCaptain = joinerName + "加入了你的队伍！@" + captainSide;
		String toJoiner = "你加入了" + captainName + "的队伍！@" + joiner;
		Parameter told = new Parameter();
		told.setPara1("0");
		told.setPara2(sender.equals(captainSide) ? toCaptain : toJoiner);
		d.sendToUser(sender, Dispatcher.reply("CompanionAction", "sendToPlayerAsResult", told));
		return sender.equals(captainSide) ? toJoiner : toCaptain;
	}

	/** The team of a user, as World keeps it; null for none. */
	private List<String> team(String userId) {
		for (List<String> team : d.world.teams) {
			if (team.contains(userId)) {
				return team;
			}
		}
		return null;
	}

	/** The users row of a character or a seeded player. */
	private Users user(String userId) {
		World.Account account = d.world.account(userId);
		return account != null ? account.character : d.world.player(userId);
	}

	/** The pet a character has out (fightState 1) in its last upload; userId "-1" for none. */
	private UserPet pet(String userId) {
		World.Account account = d.world.account(userId);
		if (account != null && account.synchro != null && account.synchro.has("userPetList")) {
			for (JsonElement row : account.synchro.getAsJsonArray("userPetList")) {
				JsonObject pet = row.getAsJsonObject();
				if (pet.has("fightState") && pet.get("fightState").getAsInt() == 1) {
					return World.fromTree(pet, UserPet.class);
				}
			}
		}
		UserPet none = new UserPet();
		none.setUserId("-1");
		return none;
	}
}
