/*
 * Part of the stand-in for the game's server (not the game's own server): chat, friends and
 * social replies. Chat goes to the connected client of each receiver; questions about another
 * player (profile, add friend, team) are answered from that player's row in the World.
 */
package standin;

import java.util.List;

import org.jboss.netty.channel.Channel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavora.po.Backpack;
import com.quavora.po.Users;
import com.quavora.util.Model;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;

class SocialReplies {
	private final Dispatcher d;

	SocialReplies(Dispatcher d) {
		this.d = d;
		d.on("UserAction.ChatTotalInput", this::chatTotalInput);
		d.on("UserAction.ChatPrivateInput", this::relayToReceiver);
		d.on("UserAction.chatSystemInput", this::relayToReceiver);
		d.on("UserAction.TalkCheckrole", this::checkrole);
		d.on("UserAction.Checkrole", this::checkrole);
		d.on("UserAction.talkAddFriend", this::talkAddFriend);
		d.on("UserActivityTaskAction.updateTeam", this::updateTeam);
		d.on("FriendAction.saveFriend", this::saveFriend);
		d.on("FriendAction.updateFriendByAsy", this::saveFriend);
		d.on("FriendAction.deleteFriend", this::deleteFriend);
	}

	/** A world message (TalkContent) goes to every connected client; the sender's own copy is ignored there. */
	private String chatTotalInput(Model request, Channel channel) {
		String message = Dispatcher.reply("UserAction", "ChatTotalInput", request.getObject());
		for (World.Account a : d.world.accounts) {
			d.sendToUser(a.userId, message);
		}
		return null;
	}

	/** A private or system message (TalkContent) goes, under the same name, to the client of its receiverId. */
	private String relayToReceiver(Model request, Channel channel) {
		String receiverId = request.getObject().getAsJsonObject().get("receiverId").getAsString();
		d.sendToUser(receiverId, Dispatcher.reply("UserAction", request.getMethodName(), request.getObject()));
		return null;
	}

	/** para1 = userId: the player's row, gang name and the six worn items (id "-1" for an empty slot). */
	private String checkrole(Model request, Channel channel) {
		Users user = user(Dispatcher.parameter(request).getPara1());
		if (user == null) {
			return null;
		}
		RoleInformation role = new RoleInformation();
		role.setLocalUsers(user);
		role.setPara1(gangName(user.getUserGangId()));
		// The order the profile reads: weapon, armor, hat, adorn, shoe, shield.
		String[] worn = { user.getUserWeapon(), user.getUserArmor(), user.getUserHat(), user.getUserAdorn(),
				user.getUserShoe(), user.getUserShield() };
		List<Backpack> items = new java.util.ArrayList<Backpack>();
		for (String id : worn) {
			Backpack item = backpackRow(user.getUserId(), id);
			if (item == null) {
				item = new Backpack();
				item.setId("-1");
			}
			items.add(item);
		}
		role.setBackpackgoodslist(items);
		return Dispatcher.reply("UserAction", request.getMethodName(), role);
	}

	/** para1 = "id@logo@name@level" of the player to add: the asker gets it back, as that player stands now, to confirm. */
	private String talkAddFriend(Model request, Channel channel) {
		Users user = user(Dispatcher.parameter(request).getPara1().split("@")[0]);
		if (user == null) {
			return null;
		}
		Parameter result = new Parameter();
		result.setPara1(user.getUserId() + "@" + user.getUserLogo() + "@" + user.getUserNickname() + "@" + user.getUserLevel());
		return Dispatcher.reply("UserAction", "talkAddFriend", result);
	}

	/** para1 = userId: para1 "1" for a leader, "2" for a member, "0" for no team; teamPlayer = the other members. */
	private String updateTeam(Model request, Channel channel) {
		String userId = Dispatcher.parameter(request).getPara1();
		RoleInformation role = new RoleInformation();
		role.setPara1("0");
		for (List<String> team : d.world.teams) {
			if (team.contains(userId)) {
				role.setPara1(team.get(0).equals(userId) ? "1" : "2");
				List<Users> others = new java.util.ArrayList<Users>();
				for (String member : team) {
					if (!member.equals(userId) && user(member) != null) {
						others.add(user(member));
					}
				}
				role.setTeamPlayer(others);
			}
		}
		return Dispatcher.reply("UserActivityTaskAction", "updateTeam", role);
	}

	/** Queued upload of a friend row (Friend): kept in its user's friendList, replacing the row of the same id. */
	private String saveFriend(Model request, Channel channel) {
		JsonObject friend = request.getObject().getAsJsonObject();
		JsonArray list = friendList(friend.get("userId").getAsString(), friend.get("id").getAsString());
		if (list != null) {
			list.add(friend);
		}
		return null;
	}

	/** Queued upload of a removed friend row (Friend). */
	private String deleteFriend(Model request, Channel channel) {
		JsonObject friend = request.getObject().getAsJsonObject();
		String userId = friend.get("userId").getAsString();
		JsonArray list = friendList(userId, friend.get("id").getAsString());
		if (list != null && list.size() == 0) {
			// No rows: a download carries no list rather than an empty one.
			d.world.account(userId).synchro.remove("friendList");
		}
		return null;
	}

	/** The user's kept friendList without the row of this id (made when missing); null for no such character. */
	private JsonArray friendList(String userId, String id) {
		World.Account account = d.world.account(userId);
		if (account == null || account.character == null) {
			return null;
		}
		if (account.synchro == null) {
			account.synchro = new JsonObject();
		}
		JsonArray kept = new JsonArray();
		if (account.synchro.has("friendList")) {
			for (JsonElement row : account.synchro.getAsJsonArray("friendList")) {
				if (!row.getAsJsonObject().get("id").getAsString().equals(id)) {
					kept.add(row);
				}
			}
		}
		account.synchro.add("friendList", kept);
		return kept;
	}

	/** The users row of a character or a seeded player; null when there is none. */
	private Users user(String userId) {
		World.Account account = d.world.account(userId);
		if (account != null) {
			return account.character;
		}
		return d.world.player(userId);
	}

	private String gangName(Integer gangId) {
		for (JsonElement gang : d.world.gangs) {
			JsonObject g = gang.getAsJsonObject();
			if (gangId != null && g.has("gangId") && g.get("gangId").getAsInt() == gangId.intValue()) {
				return g.get("gangName").getAsString();
			}
		}
		return null;
	}

	/** A backpack row the character's last upload holds, by id; null when none. */
	private Backpack backpackRow(String userId, String id) {
		World.Account account = d.world.account(userId);
		if (id == null || account == null || account.synchro == null || !account.synchro.has("backPackList")) {
			return null;
		}
		for (JsonElement row : account.synchro.getAsJsonArray("backPackList")) {
			if (id.equals(row.getAsJsonObject().get("id").getAsString())) {
				return World.fromTree(row, Backpack.class);
			}
		}
		return null;
	}
}
