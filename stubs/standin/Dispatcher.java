/*
 * Stand-in for the game's server (not the game's own server): the one place its requests are
 * answered. A handler per "Action.method" computes the reply from the request and the seeded World,
 * keeping only state a later reply reads back; requests without a handler are accepted silently
 * (most uploads expect no reply). Messages are built and read with the client's own ModelDriven, so
 * both sides share one shape. Both transports (SOAP and socket) come through here.
 */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jboss.netty.channel.Channel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavora.po.ServerState;
import com.quavora.po.Users;
import com.quavora.util.Model;
import com.quavora.util.ModelDriven;
import com.quavora.vo.DownloadData;
import com.quavora.vo.LoginResult;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;
import com.quavora.vo.SynchroData;

public class Dispatcher {

	/** Answers one request; channel is null for SOAP. Returns the reply message, or null for none. */
	interface Handler {
		String answer(Model request, Channel channel);
	}

	private final Map<String, Handler> handlers = new HashMap<String, Handler>();
	final World world;
	/** Connected client of each user that logged in on the socket. */
	private final Map<String, Channel> userChannels = new ConcurrentHashMap<String, Channel>();
	private final List<Model> received = new ArrayList<Model>();
	/** "host@port" of the socket, as the server list gives it. */
	String socketAddress;
	boolean log;

	Dispatcher(World world) {
		this.world = world;
		handlers.put("VersionAction.getServerVersionAsPlatform", this::getServerVersionAsPlatform);
		handlers.put("ServerManagerAction.checkLogin", this::checkLogin);
		handlers.put("ServerManagerAction.registerUser", this::registerUser);
		handlers.put("ServerManagerAction.enterGame", this::enterGame);
		handlers.put("ServerManagerAction.registerSuccess", this::registerSuccess);
		handlers.put("UserAction.UserLogin", this::userLogin);
		handlers.put("UserAction.UserRegister", this::userRegister);
		handlers.put("UserAction.updateUserChannel", this::updateUserChannel);
		handlers.put("UserAction.updateUser", this::updateUser);
		handlers.put("LoadAction.loadSynchroData", this::loadSynchroData);
		handlers.put("LoadAction.saveSynchroData", this::saveSynchroData);
		handlers.put("LoadAction.initPlayerMessage", this::initPlayerMessage);
		new ActivityReplies(this);
		new BackpackReplies(this);
		new MapReplies(this);
		new NpcReplies(this);
		new BattleReplies(this);
		new SocialReplies(this);
		new PetReplies(this);
		new GangReplies(this);
		new ShopReplies(this);
		new MailReplies(this);
		new TeamReplies(this);
		new ArenaReplies(this);
	}

	World world() {
		return world;
	}

	/** Answers requests of this kind with handler; each part of the game registers its own. */
	void on(String actionDotMethod, Handler handler) {
		handlers.put(actionDotMethod, handler);
	}

	/** Records a JSON message and answers it; the reply goes back on the transport it came by. */
	synchronized String dispatch(String json, Channel channel) {
		Model request = ModelDriven.getModel(json);
		received.add(request);
		String key = request.getActionName() + "." + request.getMethodName();
		if (log) {
			System.out.println("<- " + key + " " + request.getObject());
		}
		Handler handler = handlers.get(key);
		return handler == null ? null : handler.answer(request, channel);
	}

	synchronized List<Model> received() {
		return new ArrayList<Model>(received);
	}

	/** Writes a message to the connected client of a user; false when that user has none. */
	boolean sendToUser(String userId, String message) {
		Channel channel = userChannels.get(userId);
		if (channel == null || !channel.isConnected()) {
			return false;
		}
		channel.write(message);
		return true;
	}

	void channelClosed(Channel channel) {
		userChannels.values().remove(channel);
	}

	void bind(String userId, Channel channel) {
		if (channel != null) {
			userChannels.put(userId, channel);
		}
	}

	World.Account userOf(Channel channel) {
		for (Map.Entry<String, Channel> e : userChannels.entrySet()) {
			if (e.getValue() == channel) {
				return world.account(e.getKey());
			}
		}
		return null;
	}

	static Parameter parameter(Model request) {
		return (Parameter) ModelDriven.getObject(request, Parameter.class);
	}

	static String reply(String actionName, String methodName, Object payload) {
		return ModelDriven.ConvertToSendObject(actionName, methodName, payload);
	}

	/** The device id the server saw last, as UserLogin/UserRegister give it back ("0" for none). */
	private static String lastImei(World.Account account) {
		return account.imei == null ? "0" : account.imei;
	}

	// ---- start sequence (protocol.md §3) ----

	/** para1 = platform id. */
	private String getServerVersionAsPlatform(Model request, Channel channel) {
		return reply("VersionAction", "checkVersion", world.version(parameter(request).getPara1()));
	}

	/** para1 = "memberId@platformId", para2 = the member's password. */
	private String checkLogin(Model request, Channel channel) {
		String[] member = parameter(request).getPara1().split("@");
		World.Account account = world.accountOfMember(member[0], member[1]);
		if (account == null) {
			return reply("ServerManagerAction", "loginFailed", null);
		}
		return serverMessage(account);
	}

	/** Makes the account of a new member: same fields as checkLogin. */
	private String registerUser(Model request, Channel channel) {
		Parameter p = parameter(request);
		String[] member = p.getPara1().split("@");
		if (world.accountOfMember(member[0], member[1]) != null) {
			return reply("ServerManagerAction", "registerFailed", null);
		}
		World.Account account = new World.Account();
		account.memberId = member[0];
		account.platformId = member[1];
		account.userId = world.nextUserId();
		account.password = p.getPara2();
		world.accounts.add(account);
		return serverMessage(account);
	}

	/** UserServerMessage: the account, the notice, and each server with the account's character there. */
	private String serverMessage(World.Account account) {
		JsonObject message = new JsonObject();
		message.addProperty("userId", account.userId);
		message.addProperty("password", account.password);
		if (world.systemNotice != null) {
			message.addProperty("systemNotice", world.systemNotice);
		}
		JsonArray serverList = new JsonArray();
		for (ServerState server : world.servers) {
			int registered = 0;
			int online = 0;
			for (World.Account a : world.accounts) {
				if (a.character != null && server.getServerNumber().equals(a.serverNumber)) {
					registered++;
					if (userChannels.containsKey(a.userId)) {
						online++;
					}
				}
			}
			JsonObject row = World.tree(server);
			row.addProperty("serverUrl", socketAddress);
			row.addProperty("registerPlayers", registered);
			row.addProperty("currentPlayers", online);
			if (account.character != null && server.getServerNumber().equals(account.serverNumber)) {
				row.addProperty("userName", account.character.getUserNickname());
			}
			serverList.add(row);
		}
		message.add("serverList", serverList);
		return reply("ServerManagerAction", "queryServerMessage", message);
	}

	/** para1 = server number; para2 of the reply is "1" when that server takes players. */
	private String enterGame(Model request, Channel channel) {
		String serverNumber = parameter(request).getPara1();
		ServerState server = world.server(serverNumber);
		Parameter result = new Parameter();
		result.setPara1(serverNumber);
		result.setPara2(server != null && server.getState().intValue() != 2 ? "1" : "0");
		return reply("ServerManagerAction", "enterGameResult", result);
	}

	/** para1 = "userId@imei", para2 = "password@platformId@platformName". */
	private String userLogin(Model request, Channel channel) {
		LoginResult login = (LoginResult) ModelDriven.getObject(request, LoginResult.class);
		String[] id = login.getPara1().split("@");
		World.Account account = world.account(id[0]);
		LoginResult result = new LoginResult();
		if (account == null || account.character == null) {
			result.setPara1("-1");
		} else if (!account.password.equals(login.getPara2().split("@")[0])) {
			result.setPara1("0");
		} else {
			// "userId@isTeam@imei": the last device id decides upload or download.
			result.setPara1("1");
			boolean inTeam = false;
			for (List<String> team : world.teams) {
				inTeam |= team.contains(account.userId);
			}
			result.setPara2(account.userId + "@" + (inTeam ? 1 : 0) + "@" + lastImei(account));
			account.imei = id[1];
			bind(account.userId, channel);
		}
		return reply("UserAction", "UserLogin", ShopReplies.withTradeList(result, world));
	}

	/** para1 = "userId@password@imei", para2 = "roleId@nickname@platformId@platformName". */
	private String userRegister(Model request, Channel channel) {
		Parameter p = parameter(request);
		String[] user = p.getPara1().split("@");
		String[] role = p.getPara2().split("@");
		World.Account account = world.account(user[0]);
		Parameter result = new Parameter();
		if (account == null || !account.password.equals(user[1]) || account.character != null) {
			result.setPara1("-1");
		} else if (world.nicknameTaken(role[1])) {
			result.setPara1("0");
		} else {
			account.character = world.createCharacter(account, role[1], Integer.parseInt(role[0]));
			account.synchro = world.newSynchro(account.userId);
			if (account.serverNumber == null) {
				account.serverNumber = world.servers.get(0).getServerNumber();
			}
			result.setPara1("1");
			result.setPara2(account.userId + "@" + lastImei(account));
			account.imei = user[2];
			bind(account.userId, channel);
		}
		return reply("UserAction", "UserRegister", result);
	}

	/** para1 = "serverNumber@platformId", para2 = "userId@nickname@password"; answers para2 "1" when it matches. */
	private String registerSuccess(Model request, Channel channel) {
		Parameter p = parameter(request);
		String[] user = p.getPara2().split("@");
		World.Account account = world.account(user[0]);
		Parameter result = new Parameter();
		result.setPara1(user[0]);
		if (account != null && account.character != null && account.password.equals(user[2])
				&& account.character.getUserNickname().equals(user[1])) {
			account.serverNumber = p.getPara1().split("@")[0];
			result.setPara2("1");
		} else {
			result.setPara2("0");
		}
		return reply("ServerManagerAction", "registerSuccess", result);
	}

	/** A reconnect: para1 = userId; the reply gives the new channel id. */
	private String updateUserChannel(Model request, Channel channel) {
		String userId = parameter(request).getPara1();
		bind(userId, channel);
		World.Account account = world.account(userId);
		if (account != null && account.character != null) {
			account.character.setChannelId(channel.getId());
		}
		Parameter result = new Parameter();
		result.setPara1(String.valueOf(channel.getId()));
		return reply("UserAction", "updateUserChannel", result);
	}

	/** Queued upload of the users row; no reply. */
	private String updateUser(Model request, Channel channel) {
		JsonObject sent = request.getObject().getAsJsonObject();
		// Gold is the server's: it changes only through the gold requests, never by an uploaded row.
		sent.remove("userGold");
		World.Account account = world.account(sent.get("userId").getAsString());
		if (account != null && account.character != null) {
			account.character = World.merge(account.character, sent);
		}
		return null;
	}

	/** Download: para1 = userId; answers SynchroData with the character and the lists last uploaded. */
	private String loadSynchroData(Model request, Channel channel) {
		World.Account account = world.account(parameter(request).getPara1());
		JsonObject data = account == null || account.synchro == null ? new JsonObject() : account.synchro.deepCopy();
		if (account == null || account.character == null) {
			data.add("user", World.tree(new Users(-1L)));
		} else {
			account.character.setImei(account.imei);
			if (channel != null) {
				account.character.setChannelId(channel.getId());
			}
			data.add("user", World.tree(account.character));
		}
		return reply("LoadAction", "saveSynchroData", World.fromTree(data, SynchroData.class));
	}

	/**
	 * Upload of the local tables. A list whose first row has id -1 (or none) means the table was
	 * absent: the kept list stays. An empty list means no rows (a download must not carry []).
	 */
	private String saveSynchroData(Model request, Channel channel) {
		JsonObject sent = request.getObject().getAsJsonObject();
		JsonObject user = sent.getAsJsonObject("user");
		World.Account account = user != null && user.has("userId") ? world.account(user.get("userId").getAsString()) : userOf(channel);
		JsonObject result = new JsonObject();
		if (account == null || account.character == null) {
			result.addProperty("uploadResult", "0");
			return reply("LoadAction", "uploadSynchroDataResult", World.fromTree(result, DownloadData.class));
		}
		if (user != null && user.get("id").getAsLong() != -1) {
			// Gold is the server's, as in updateUser: the device's row may hold an old value.
			user.remove("userGold");
			account.character = World.merge(account.character, user);
		}
		if (account.synchro == null) {
			account.synchro = new JsonObject();
		}
		for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
			if (!e.getValue().isJsonArray()) {
				continue;
			}
			JsonArray list = e.getValue().getAsJsonArray();
			if (list.size() == 0) {
				account.synchro.remove(e.getKey());
			} else {
				JsonElement id = list.get(0).getAsJsonObject().get("id");
				if (id != null && !id.isJsonNull() && !id.getAsString().equals("-1")) {
					account.synchro.add(e.getKey(), list);
				}
			}
		}
		result.addProperty("uploadResult", "1");
		result.addProperty("golds", account.character.getUserGold());
		result.addProperty("silver", account.character.getUserSilver());
		// Read without a null check: a first row with id 0 tells the client there is nothing new.
		result.add("activitySystemMessageList", noRows());
		result.add("userActivityDataList", noRows());
		return reply("LoadAction", "uploadSynchroDataResult", World.fromTree(result, DownloadData.class));
	}

	/** para1 = userId, para2 = "0": the chat log not yet on the device and the city manors. */
	private String initPlayerMessage(Model request, Channel channel) {
		JsonObject role = new JsonObject();
		// The stand-in keeps no chat log yet: a first entry with an id means "already stored".
		JsonArray talk = new JsonArray();
		JsonObject stored = new JsonObject();
		stored.addProperty("id", -1);
		talk.add(stored);
		role.add("talklist", talk);
		// The manors go to every player; in the gang city this reply builds the map.
		if (world.gangManorMaps.isEmpty()) {
			JsonArray manors = new JsonArray();
			JsonObject none = new JsonObject();
			none.addProperty("id", -1);
			manors.add(none);
			role.add("gangManorMapList", manors);
		} else {
			role.add("gangManorMapList", com.google.gson.JsonParser.parseString(ModelDriven.ConvertToJson(world.gangManorMaps)));
		}
		return reply("LoadAction", "initPlayerMessage", World.fromTree(role, RoleInformation.class));
	}

	static JsonArray noRows() {
		JsonArray list = new JsonArray();
		JsonObject row = new JsonObject();
		row.addProperty("id", 0);
		list.add(row);
		return list;
	}
}
