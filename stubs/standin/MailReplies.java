/*
 * Part of the stand-in for the game's server (not the game's own server): mail and the message
 * centre's answers. Mail lives in the World's mail list (UserEmail rows); each row also keeps the
 * rows of its attachments ("attached", keyed by the attachment's first field), taken from the
 * sender's kept lists (account.synchro) when sent and put into the taker's when received or recalled.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.jboss.netty.channel.Channel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavora.po.UserEmail;
import com.quavora.po.Users;
import com.quavora.util.Model;
import com.quavora.util.ModelDriven;
import com.quavora.vo.Email;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;
import com.quavora.vo.SynchroData;

class MailReplies {
	/** Attachment slots of a UserEmail, as its field names start. */
	private static final String[] SLOTS = { "first", "second", "third" };
	/** The lists an attachment's rows come from and go to. */
	private static final String[] LISTS = { "backPackList", "backpackBonusList", "equipInlayList", "userPetList",
			"userPetSkillList" };

	private final Dispatcher d;
	/** Notices answered, by "userId@id". */
	private final Map<String, JsonObject> answered = new HashMap<String, JsonObject>();

	MailReplies(Dispatcher d) {
		this.d = d;
		d.on("UserEmailAction.existUserEmails", this::existUserEmails);
		d.on("UserEmailAction.queryUserEmails", this::queryUserEmails);
		d.on("UserEmailAction.isNickname", this::isNickname);
		d.on("UserEmailAction.sendEmail", this::sendEmail);
		d.on("UserEmailAction.receiveGoodsFromEmail", this::receiveGoodsFromEmail);
		d.on("UserEmailAction.retrieveEmail", this::retrieveEmail);
		d.on("UserEmailAction.rejectEmail", this::rejectEmail);
		d.on("UserEmailAction.petInformation", this::petInformation);
		d.on("UserEmailAction.equipmentBonusInformation", this::equipmentBonusInformation);
		d.on("ActivityMessageStateAction.settingsState", this::settingsState);
	}

	// ---- mailbox ----

	/** para1 = userId: "1" while the inbox holds a mail not yet listed to its owner. */
	private String existUserEmails(Model request, Channel channel) {
		String userId = Dispatcher.parameter(request).getPara1();
		Parameter result = new Parameter();
		result.setPara1("0");
		for (JsonElement m : d.world.mail) {
			JsonObject mail = m.getAsJsonObject();
			if (inInbox(mail, userId) && mail.get("state").getAsInt() == 0) {
				result.setPara1("1");
			}
		}
		return Dispatcher.reply("UserEmailAction", "existUserEmails", result);
	}

	/** para1 = userId: the inbox (not deleted) and the outbox (not yet taken), newest first; listed mail counts as read. */
	private String queryUserEmails(Model request, Channel channel) {
		String userId = Dispatcher.parameter(request).getPara1();
		JsonArray inbox = new JsonArray();
		JsonArray outbox = new JsonArray();
		for (int i = d.world.mail.size() - 1; i >= 0; i--) {
			JsonObject mail = d.world.mail.get(i).getAsJsonObject();
			if (inInbox(mail, userId)) {
				inbox.add(mail.deepCopy());
				mail.addProperty("state", 1);
			}
			if (mail.get("addresserId").getAsString().equals(userId) && !flag(mail, "taken")) {
				outbox.add(mail.deepCopy());
			}
		}
		// An empty box is no list: the mailbox shows it as empty.
		JsonObject email = new JsonObject();
		if (inbox.size() > 0) {
			email.add("inbox", inbox);
		}
		if (outbox.size() > 0) {
			email.add("outbox", outbox);
		}
		return Dispatcher.reply("UserEmailAction", "queryUserEmails", World.fromTree(email, Email.class));
	}

	/** para1 = a nickname: para1 "1" and para2 its userId, or para1 "-1" for no such character. */
	private String isNickname(Model request, Channel channel) {
		String userId = userIdOf(Dispatcher.parameter(request).getPara1());
		Parameter result = new Parameter();
		result.setPara1(userId == null ? "-1" : "1");
		result.setPara2(userId);
		return Dispatcher.reply("UserEmailAction", "isNickname", result);
	}

	/**
	 * UserEmail from its sender: each attachment ("key@logo@count", count -1 equipment, -2 a pet,
	 * else a stack of goods number key) leaves the sender's kept lists with the mail. "1" when the
	 * sender holds them all and the silver and gold given; else "0" and nothing changes.
	 */
	private String sendEmail(Model request, Channel channel) {
		UserEmail email = (UserEmail) ModelDriven.getObject(request, UserEmail.class);
		World.Account from = d.world.account(email.getAddresserId());
		Parameter result = new Parameter();
		result.setPara1("0");
		if (from == null || from.character == null || from.synchro == null
				|| !email.getConsigneeId().equals(userIdOf(email.getConsigneeName()))
				|| from.character.getUserGold() < email.getPresentGold()
				|| from.character.getUserSilver() < email.getPresentSilver()) {
			return Dispatcher.reply("UserEmailAction", "sendEmailSuccess", result);
		}
		JsonObject kept = from.synchro.deepCopy();
		JsonObject attached = new JsonObject();
		JsonObject mail = World.tree(email);
		for (String slot : SLOTS) {
			String goods = mail.get(slot + "Goods").getAsString();
			if (!goods.equals("0") && !take(kept, goods.split("@"), attached)) {
				return Dispatcher.reply("UserEmailAction", "sendEmailSuccess", result);
			}
		}
		from.synchro = kept;
		long id = 0;
		for (JsonElement m : d.world.mail) {
			id = Math.max(id, m.getAsJsonObject().get("id").getAsLong());
		}
		mail.addProperty("id", id + 1);
		mail.addProperty("state", 0);
		mail.addProperty("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		mail.add("attached", attached);
		d.world.mail.add(mail);
		result.setPara1("1");
		return Dispatcher.reply("UserEmailAction", "sendEmailSuccess", result);
	}

	/** para1 = mail id, para2 = "grid1@grid2@grid3" the client took for each slot ("0" none): the rows it gains. */
	private String receiveGoodsFromEmail(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		World.Account a = d.userOf(channel);
		JsonObject mail = mail(p.getPara1());
		if (a == null || a.character == null || mail == null || !inInbox(mail, a.userId) || flag(mail, "taken")) {
			return null;
		}
		JsonObject data = give(a, mail, p.getPara2().split("@"));
		long gold = mail.get("collectGold").getAsLong();
		long silver = mail.get("collectSilver").getAsLong();
		a.character.setUserGold(a.character.getUserGold() + mail.get("presentGold").getAsLong() - gold);
		a.character.setUserSilver(a.character.getUserSilver() + mail.get("presentSilver").getAsLong() - silver);
		data.add("user", World.tree(a.character));
		// The sender is paid what the mail asked for; a connected sender hears of it.
		String senderId = mail.get("addresserId").getAsString();
		Users sender = character(senderId);
		if (sender != null && gold + silver > 0) {
			sender.setUserGold(sender.getUserGold() + gold);
			sender.setUserSilver(sender.getUserSilver() + silver);
			Parameter money = new Parameter();
			money.setPara1(String.valueOf(gold));
			money.setPara2(String.valueOf(silver));
			d.sendToUser(senderId, Dispatcher.reply("UserEmailAction", "addEmailmoney", money));
		}
		// The mail stays in the inbox, emptied.
		for (String slot : SLOTS) {
			mail.addProperty(slot + "Goods", "0");
			mail.addProperty(slot + "GoodsName", "0");
			mail.addProperty(slot + "GoodsNote", "0");
		}
		for (String amount : new String[] { "collectGold", "collectSilver", "presentGold", "presentSilver" }) {
			mail.addProperty(amount, 0);
		}
		mail.remove("attached");
		mail.addProperty("taken", true);
		return Dispatcher.reply("UserEmailAction", "receiveGoodsFromEmail", World.fromTree(data, SynchroData.class));
	}

	/** para1 = mail id, para2 = grids as for receiving: a mail not yet taken goes back whole to its sender. */
	private String retrieveEmail(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		World.Account a = d.userOf(channel);
		JsonObject mail = mail(p.getPara1());
		if (a == null || a.character == null || mail == null || !mail.get("addresserId").getAsString().equals(a.userId)
				|| flag(mail, "taken")) {
			return null;
		}
		JsonObject data = give(a, mail, p.getPara2().split("@"));
		a.character.setUserGold(a.character.getUserGold() + mail.get("presentGold").getAsLong());
		a.character.setUserSilver(a.character.getUserSilver() + mail.get("presentSilver").getAsLong());
		data.add("user", World.tree(a.character));
		d.world.mail.remove(mail);
		return Dispatcher.reply("UserEmailAction", "retrieveEmail", World.fromTree(data, SynchroData.class));
	}

	/** para1 = mail id: it leaves its receiver's inbox; what it still carries stays for its sender to recall. */
	private String rejectEmail(Model request, Channel channel) {
		World.Account a = d.userOf(channel);
		JsonObject mail = mail(Dispatcher.parameter(request).getPara1());
		Parameter result = new Parameter();
		result.setPara1("0");
		if (a != null && mail != null && inInbox(mail, a.userId)) {
			if (flag(mail, "taken")) {
				d.world.mail.remove(mail);
			} else {
				mail.addProperty("rejected", true);
			}
			result.setPara1("1");
		}
		return Dispatcher.reply("UserEmailAction", "rejectEmail", result);
	}

	/** para1 = the pet id of an attachment: the pet and its skills. */
	private String petInformation(Model request, Channel channel) {
		JsonObject rows = attachment(channel, Dispatcher.parameter(request).getPara1());
		if (rows == null || !rows.has("userPetList")) {
			return null;
		}
		JsonObject role = new JsonObject();
		role.add("userpetlist", rows.get("userPetList"));
		if (rows.has("userPetSkillList")) {
			role.add("userpetskilllist", rows.get("userPetSkillList"));
		}
		return Dispatcher.reply("UserEmailAction", "petInformation", World.fromTree(role, RoleInformation.class));
	}

	/** para1 = the backpack id of an attached piece of equipment: the piece, its bonuses and inlays. */
	private String equipmentBonusInformation(Model request, Channel channel) {
		JsonObject rows = attachment(channel, Dispatcher.parameter(request).getPara1());
		if (rows == null || !rows.has("backPackList")) {
			return null;
		}
		JsonObject role = new JsonObject();
		role.add("backpackgoodslist", rows.get("backPackList"));
		if (rows.has("backpackBonusList")) {
			role.add("backpackBonusInformationList", rows.get("backpackBonusList"));
		}
		if (rows.has("equipInlayList")) {
			role.add("equipInlaylist", rows.get("equipInlayList"));
		}
		return Dispatcher.reply("UserEmailAction", "equipmentBonusInformation", World.fromTree(role, RoleInformation.class));
	}

	// ---- message centre ----

	/**
	 * para1 = "id@type@userId@1|2" (1 receive, 2 decline): the message leaves the character's kept
	 * list (synchro activitySystemMessageVO), and the answer carries the same para1; a received
	 * gold notice's gold is owed. A notice answered before is answered again (the client keeps one
	 * its full bag refused); none for a message it never held.
	 */
	private String settingsState(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		String[] state = p.getPara1().split("@");
		World.Account a = d.world.account(state[2]);
		JsonObject notice = answered.get(state[2] + "@" + state[0]);
		if (notice == null && a != null && a.synchro != null && a.synchro.has("activitySystemMessageVO")) {
			JsonArray messages = a.synchro.getAsJsonArray("activitySystemMessageVO");
			for (int i = 0; i < messages.size() && notice == null; i++) {
				if (messages.get(i).getAsJsonObject().get("id").getAsString().equals(state[0])) {
					notice = messages.remove(i).getAsJsonObject();
					answered.put(state[2] + "@" + state[0], notice);
					if (messages.size() == 0) {
						a.synchro.remove("activitySystemMessageVO");
					}
				}
			}
		}
		if (notice == null) {
			return null;
		}
		if (state[3].equals("1") && notice.get("rewardType").getAsString().equals("1")) {
			d.world.goldOwed.put(state[0], notice.get("goodsQuantity").getAsInt());
		}
		return Dispatcher.reply("ActivitySystemMessageAction", "settingsState", p);
	}

	// ---- helpers ----

	private static boolean flag(JsonObject mail, String name) {
		return mail.has(name) && mail.get(name).getAsBoolean();
	}

	private static boolean inInbox(JsonObject mail, String userId) {
		return mail.get("consigneeId").getAsString().equals(userId) && !flag(mail, "rejected");
	}

	private JsonObject mail(String id) {
		for (JsonElement m : d.world.mail) {
			if (m.getAsJsonObject().get("id").getAsString().equals(id)) {
				return m.getAsJsonObject();
			}
		}
		return null;
	}

	/** The rows of an attachment of a mail the asking client sent or holds. */
	private JsonObject attachment(Channel channel, String key) {
		World.Account a = d.userOf(channel);
		for (JsonElement m : d.world.mail) {
			JsonObject mail = m.getAsJsonObject();
			if (a != null && (inInbox(mail, a.userId) || mail.get("addresserId").getAsString().equals(a.userId))
					&& mail.has("attached") && mail.getAsJsonObject("attached").has(key)) {
				return mail.getAsJsonObject("attached").getAsJsonObject(key);
			}
		}
		return null;
	}

	/** The user id of the character with this nickname, or null. */
	private String userIdOf(String nickname) {
		for (World.Account a : d.world.accounts) {
			if (a.character != null && a.character.getUserNickname().equals(nickname)) {
				return a.userId;
			}
		}
		for (Users u : d.world.players) {
			if (u.getUserNickname().equals(nickname)) {
				return u.getUserId();
			}
		}
		return null;
	}

	private Users character(String userId) {
		World.Account a = d.world.account(userId);
		return a != null ? a.character : d.world.player(userId);
	}

	private static JsonArray list(JsonObject kept, String name) {
		return kept.has(name) ? kept.getAsJsonArray(name) : new JsonArray();
	}

	/** Sets a kept list; no rows is no list (a download must not carry []). */
	private static void keep(JsonObject kept, String name, JsonArray rows) {
		if (rows.size() == 0) {
			kept.remove(name);
		} else {
			kept.add(name, rows);
		}
	}

	/** Removes the rows whose field equals value from a kept list; returns them. */
	private static JsonArray cut(JsonObject kept, String name, String field, String value) {
		JsonArray rows = list(kept, name);
		JsonArray cut = new JsonArray();
		for (int i = rows.size() - 1; i >= 0; i--) {
			JsonObject row = rows.get(i).getAsJsonObject();
			if (row.has(field) && row.get(field).getAsString().equals(value)) {
				cut.add(rows.remove(i));
			}
		}
		keep(kept, name, rows);
		return cut;
	}

	/** Moves one attachment out of the sender's kept lists into attached; false when not held. */
	private static boolean take(JsonObject kept, String[] goods, JsonObject attached) {
		JsonObject rows = new JsonObject();
		if (goods[2].equals("-2")) {
			JsonArray pet = cut(kept, "userPetList", "id", goods[0]);
			if (pet.size() == 0) {
				return false;
			}
			rows.add("userPetList", pet);
			rows.add("userPetSkillList", cut(kept, "userPetSkillList", "userPetId", goods[0]));
		} else {
			JsonObject row = null;
			for (JsonElement r : list(kept, "backPackList")) {
				JsonObject b = r.getAsJsonObject();
				if (goods[2].equals("-1") ? b.get("id").getAsString().equals(goods[0])
						: b.get("goodsNumber").getAsString().equals(goods[0])) {
					row = b;
					break;
				}
			}
			int count = goods[2].equals("-1") ? 1 : Integer.parseInt(goods[2]);
			if (row == null || row.get("goodsQuality").getAsInt() < count) {
				return false;
			}
			String id = row.get("id").getAsString();
			JsonObject sent = row.deepCopy();
			sent.addProperty("goodsQuality", count);
			rows.add("backPackList", array(sent));
			if (goods[2].equals("-1") || row.get("goodsQuality").getAsInt() == count) {
				cut(kept, "backPackList", "id", id);
				cut(kept, "bagGridNumberList", "bagGridNumber", row.get("bagGridNumber").getAsString());
				rows.add("backpackBonusList", cut(kept, "backpackBonusList", "backpackId", id));
				rows.add("equipInlayList", cut(kept, "equipInlayList", "bagGoodsId", id));
			} else {
				row.addProperty("goodsQuality", row.get("goodsQuality").getAsInt() - count);
				JsonArray bonuses = new JsonArray();
				for (JsonElement bonus : list(kept, "backpackBonusList")) {
					if (bonus.getAsJsonObject().get("backpackId").getAsString().equals(id)) {
						bonuses.add(bonus.deepCopy());
					}
				}
				rows.add("backpackBonusList", bonuses);
			}
		}
		attached.add(goods[0], rows);
		return true;
	}

	private static JsonArray array(JsonObject row) {
		JsonArray a = new JsonArray();
		a.add(row);
		return a;
	}

	/**
	 * Puts a mail's attachments into a character's kept lists, each new bag row in the grid the
	 * client chose for its slot; a stack the character holds grows instead. Returns the rows the
	 * client saves (SynchroData lists; a grown stack carries its new count).
	 */
	private static JsonObject give(World.Account a, JsonObject mail, String[] grids) {
		if (a.synchro == null) {
			a.synchro = new JsonObject();
		}
		JsonObject kept = a.synchro;
		JsonObject data = new JsonObject();
		JsonObject attached = mail.has("attached") ? mail.getAsJsonObject("attached") : new JsonObject();
		for (int s = 0; s < SLOTS.length; s++) {
			String goods = mail.get(SLOTS[s] + "Goods").getAsString();
			if (goods.equals("0") || !attached.has(goods.split("@")[0])) {
				continue;
			}
			JsonObject rows = attached.getAsJsonObject(goods.split("@")[0]).deepCopy();
			String newId = null;
			if (rows.has("backPackList")) {
				JsonObject row = rows.getAsJsonArray("backPackList").get(0).getAsJsonObject();
				JsonObject held = null;
				if (row.get("goodsType").getAsInt() > 0) {
					for (JsonElement r : list(kept, "backPackList")) {
						if (r.getAsJsonObject().get("goodsNumber").getAsString().equals(row.get("goodsNumber").getAsString())) {
							held = r.getAsJsonObject();
							break;
						}
					}
				}
				if (held != null) {
					held.addProperty("goodsQuality", held.get("goodsQuality").getAsInt() + row.get("goodsQuality").getAsInt());
					add(data, "backPackList", held.deepCopy());
					continue;
				}
				if (row.get("goodsType").getAsInt() > 0) {
					newId = a.userId + "-m" + mail.get("id").getAsString() + "-" + s;
					row.addProperty("id", newId);
				}
				row.addProperty("bagGridNumber", grids[s]);
				row.addProperty("goodsSellState", 0);
				row.addProperty("goodsUseState", 0);
				JsonObject grid = new JsonObject();
				grid.addProperty("id", list(kept, "bagGridNumberList").size() + 100);
				grid.addProperty("userId", a.userId);
				grid.addProperty("bagGridNumber", grids[s]);
				grid.addProperty("useState", 1);
				add(kept, "bagGridNumberList", grid);
			}
			for (String name : LISTS) {
				if (!rows.has(name)) {
					continue;
				}
				for (JsonElement r : rows.getAsJsonArray(name)) {
					JsonObject row = r.getAsJsonObject();
					row.addProperty("userId", a.userId);
					if (newId != null && name.equals("backpackBonusList")) {
						row.addProperty("backpackId", newId);
						row.addProperty("id", newId + "-" + row.get("id").getAsString());
					}
					add(kept, name, row.deepCopy());
					add(data, name, row);
				}
			}
		}
		return data;
	}

	private static void add(JsonObject lists, String name, JsonObject row) {
		JsonArray rows = list(lists, name);
		rows.add(row);
		lists.add(name, rows);
	}
}
