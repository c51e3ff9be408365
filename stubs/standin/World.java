/*
 * Stand-in for the game's server (not the game's own server): the small world it holds, read from
 * world.json beside this file. Accounts with their characters, other players, the servers it lists,
 * the version it reports, and room for the gangs, mail, stalls, rankings and arena later jobs fill.
 * JSON keys of the rows are the client's field names (po.Users, po.ServerState, po.VersionManager).
 */
package standin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavora.po.GangManorMap;
import com.quavora.po.ServerState;
import com.quavora.po.Users;
import com.quavora.po.VersionManager;

public class World {

	/** One game account: the platform member it belongs to and its character, if made. */
	public static class Account {
		/** Member id the sign-in platform gives (checkLogin's para1 before "@"). */
		public String memberId;
		public String platformId;
		public String userId;
		public String password;
		/** The device id of the last login or registration; null when none came yet. */
		public String imei;
		/** Server the character lives on. */
		public String serverNumber;
		/** Full users row, every field set; null until UserRegister makes it. */
		public Users character;
		/** Lists of the last upload (LoadAction.saveSynchroData), keyed as SynchroData; null when none. */
		public JsonObject synchro;
	}

	/** One row per platform: what VersionAction.checkVersion reports. */
	public List<VersionManager> versions = new ArrayList<VersionManager>();
	/** Shown once on the server list; null shows nothing. */
	public String systemNotice;
	/** Servers of the list; serverUrl, registerPlayers and currentPlayers are filled when answering. */
	public List<ServerState> servers = new ArrayList<ServerState>();
	public List<Account> accounts = new ArrayList<Account>();
	/** Characters of other people, in the world but never signed in here. */
	public List<Users> players = new ArrayList<Users>();
	/** A new character starts as this row (city, position, stats); UserRegister sets who it is. */
	public Users newCharacter;
	/** A new character's own rows (as SynchroData lists), with userId "0" standing for its user. */
	public JsonObject newSynchro;
	/** City manors held by gangs (LoadAction.initPlayerMessage). */
	public List<GangManorMap> gangManorMaps = new ArrayList<GangManorMap>();
	/** Filled by later jobs. */
	public List<JsonElement> gangs = new ArrayList<JsonElement>();
	public List<JsonElement> mail = new ArrayList<JsonElement>();
	public List<JsonElement> stalls = new ArrayList<JsonElement>();
	public List<JsonElement> rankings = new ArrayList<JsonElement>();
	public List<JsonElement> arena = new ArrayList<JsonElement>();
	/** Teams: the user ids of each team's members, the leader first. */
	public List<List<String>> teams = new ArrayList<List<String>>();
	/** Holders of the champion places (DuplicateTask rows: id, userId, userName, taskType, taskMark). */
	public List<JsonObject> champions = new ArrayList<JsonObject>();
	/** CD-keys: key, used, and the messageList (ActivitySystemMessageVO rows) it gives once. */
	public List<JsonObject> cdkeys = new ArrayList<JsonObject>();
	/** Gold of reward messages handed out (CD-keys) or received (notices) and not yet paid: message id -> quantity. */
	public Map<String, Integer> goldOwed = new HashMap<String, Integer>();

	private static final Gson gson = new Gson();

	/** Reads the seeded world; each call gives a fresh copy. */
	public static World load() {
		try (InputStream in = World.class.getResourceAsStream("world.json")) {
			return gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), World.class);
		} catch (Exception e) {
			throw new IllegalStateException("standin/world.json is not readable", e);
		}
	}

	public VersionManager version(String platformNumber) {
		for (VersionManager v : versions) {
			if (v.getPlatformNumber().equals(platformNumber)) {
				return v;
			}
		}
		return versions.get(0);
	}

	public ServerState server(String serverNumber) {
		for (ServerState s : servers) {
			if (s.getServerNumber().equals(serverNumber)) {
				return s;
			}
		}
		return null;
	}

	public Account accountOfMember(String memberId, String platformId) {
		for (Account a : accounts) {
			if (a.memberId.equals(memberId) && a.platformId.equals(platformId)) {
				return a;
			}
		}
		return null;
	}

	public Account account(String userId) {
		for (Account a : accounts) {
			if (a.userId.equals(userId)) {
				return a;
			}
		}
		return null;
	}

	public Users player(String userId) {
		for (Users u : players) {
			if (u.getUserId().equals(userId)) {
				return u;
			}
		}
		return null;
	}

	public boolean nicknameTaken(String nickname) {
		for (Account a : accounts) {
			if (a.character != null && a.character.getUserNickname().equals(nickname)) {
				return true;
			}
		}
		for (Users u : players) {
			if (u.getUserNickname().equals(nickname)) {
				return true;
			}
		}
		return false;
	}

	/** Next free user id: one above the highest numeric one in use. */
	public String nextUserId() {
		long max = 0;
		for (Account a : accounts) {
			max = Math.max(max, Long.parseLong(a.userId));
		}
		for (Users u : players) {
			max = Math.max(max, Long.parseLong(u.getUserId()));
		}
		return String.valueOf(max + 1);
	}

	/** A character for the account, made from newCharacter with the chosen role and name. */
	public Users createCharacter(Account account, String nickname, int roleId) {
		long maxId = 0;
		for (Account a : accounts) {
			if (a.character != null) {
				maxId = Math.max(maxId, a.character.getId());
			}
		}
		for (Users u : players) {
			maxId = Math.max(maxId, u.getId());
		}
		Users user = gson.fromJson(gson.toJson(newCharacter), Users.class);
		user.setId(maxId + 1);
		user.setUserId(account.userId);
		user.setUserPassword(account.password);
		user.setUserNickname(nickname);
		user.setUserLogo(roleId);
		user.setLoginTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		return user;
	}

	/** The new character's own rows for a user. */
	public JsonObject newSynchro(String userId) {
		JsonObject synchro = newSynchro.deepCopy();
		for (java.util.Map.Entry<String, JsonElement> list : synchro.entrySet()) {
			for (JsonElement row : list.getValue().getAsJsonArray()) {
				JsonObject r = row.getAsJsonObject();
				r.addProperty("userId", userId);
				if (r.get("id").getAsJsonPrimitive().isString()) {
					r.addProperty("id", userId + r.get("id").getAsString());
				}
			}
		}
		return synchro;
	}

	/** The row with the fields a client sent laid over it (fields the client left null stay). */
	public static Users merge(Users row, JsonObject sent) {
		JsonObject merged = gson.toJsonTree(row).getAsJsonObject();
		for (java.util.Map.Entry<String, JsonElement> e : sent.entrySet()) {
			if (!e.getValue().isJsonNull()) {
				merged.add(e.getKey(), e.getValue());
			}
		}
		return gson.fromJson(merged, Users.class);
	}

	public static JsonObject tree(Object o) {
		return gson.toJsonTree(o).getAsJsonObject();
	}

	public static <T> T fromTree(JsonElement json, Class<T> type) {
		return gson.fromJson(json, type);
	}
}
