/*
 * Part of the stand-in for the game's server (not the game's own server): gang replies. Each gang
 * of the World is one JSON row (the po.Gang fields, plus its members, applicants, the manor it
 * holds with its caps and wage, and its donation and war records); answers are computed from them.
 */
package standin;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jboss.netty.channel.Channel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.quavora.po.Gang;
import com.quavora.po.GangManor;
import com.quavora.po.GangManorMap;
import com.quavora.po.GangMember;
import com.quavora.po.Users;
import com.quavora.util.Model;
import com.quavora.vo.GangParameter;
import com.quavora.vo.GangwarContributeVO;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;

class GangReplies {
	private static final Gson GSON = new Gson();
	private static final Type MEMBERS = new TypeToken<List<GangMember>>() {}.getType();
	private static final Type RECORDS = new TypeToken<List<GangwarContributeVO>>() {}.getType();
	/** memberZhiwu: leader, vice leader, member. */
	private static final int LEADER = 0, VICE = 1, MEMBER = 2;
	private final Dispatcher d;

	GangReplies(Dispatcher d) {
		this.d = d;
		d.on("GangAction.gangInformation", this::gangInformation);
		d.on("GangAction.theGangInformation", this::theGangInformation);
		d.on("GangAction.addgangMember", this::addgangMember);
		d.on("GangAction.leaveGang", this::leaveGang);
		d.on("GangAction.gangManageInformation", this::gangManageInformation);
		d.on("GangAction.manageMemberInformation", this::manageMemberInformation);
		d.on("GangAction.gangRequest", this::gangRequest);
		d.on("GangAction.deleteGangMemberOrUpdateZhiWu", this::deleteGangMemberOrUpdateZhiWu);
		d.on("GangAction.deleteGangMemberOrUpdateZhiWuMessage", this::deleteGangMemberOrUpdateZhiWu);
		d.on("GangAction.UpdateZhiWu", this::updateZhiWu);
		d.on("GangAction.updateGang", this::updateGang);
		d.on("GangAction.creatGang", this::creatGang);
		d.on("GangAction.enterGangMap", this::enterGangMap);
		d.on("GangAction.gangmapgangInformation", this::gangmapgangInformation);
		d.on("GangAction.receivepayoff", this::receivepayoff);
		d.on("GangAction.gangwarContributeInformation", this::gangwarContributeInformation);
		d.on("GangAction.juanzengGoodsInformation", this::juanzengGoodsInformation);
	}

	// ---- the gangs of the World ----

	private JsonObject gang(int gangId) {
		for (JsonElement g : d.world.gangs) {
			if (g.getAsJsonObject().get("gangId").getAsInt() == gangId) {
				return g.getAsJsonObject();
			}
		}
		return null;
	}

	/** The gang the user is a member of, or null. */
	private JsonObject gangOf(String userId) {
		for (JsonElement g : d.world.gangs) {
			if (find(g.getAsJsonObject().getAsJsonArray("members"), userId) != null) {
				return g.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject find(JsonArray rows, String userId) {
		if (rows != null) {
			for (JsonElement row : rows) {
				if (row.getAsJsonObject().get("memberUserid").getAsString().equals(userId)) {
					return row.getAsJsonObject();
				}
			}
		}
		return null;
	}

	static JsonArray list(JsonObject gang, String name) {
		if (!gang.has(name)) {
			gang.add(name, new JsonArray());
		}
		return gang.getAsJsonArray(name);
	}

	/** The character of an account, or a seeded player. */
	private Users user(String userId) {
		World.Account account = d.world.account(userId);
		return account != null && account.character != null ? account.character : d.world.player(userId);
	}

	/** Keeps the users row the download and the other parts read in step with the gang rows. */
	private void setGangId(String userId, int gangId) {
		Users user = user(userId);
		if (user != null) {
			user.setUserGangId(gangId);
		}
	}

	/** The gang row the client reads, with its head count. */
	private static Gang gangRow(JsonObject gang) {
		JsonObject row = gang.deepCopy();
		row.addProperty("numberOfPeople", gang.getAsJsonArray("members").size());
		return World.fromTree(row, Gang.class);
	}

	/** A gang row standing for none: id "-1". */
	private static Gang noGang(String name) {
		JsonObject row = new JsonObject();
		row.addProperty("id", "-1");
		row.addProperty("gangId", 0);
		row.addProperty("gangName", name);
		row.addProperty("gangLevel", 0);
		row.addProperty("numberOfPeople", 0);
		return World.fromTree(row, Gang.class);
	}

	/** Members leader first, then vice leaders, then the others. */
	private static List<GangMember> members(JsonObject gang) {
		List<GangMember> members = GSON.fromJson(gang.getAsJsonArray("members"), MEMBERS);
		members.sort((a, b) -> a.getMemberZhiwu() - b.getMemberZhiwu());
		return members;
	}

	/** A list whose only row has user id "-1" stands for none. */
	private static List<GangMember> orNone(List<GangMember> rows) {
		if (rows.isEmpty()) {
			GangMember none = new GangMember();
			none.setMemberUserid("-1");
			none.setMemberZhiwu(MEMBER);
			none.setMemberType(0);
			rows.add(none);
		}
		return rows;
	}

	/** The gang's manors as the client reads them: a first row with manor id 0, then the manor it holds. */
	private static List<GangManor> manors(JsonObject gang) {
		List<GangManor> manors = new ArrayList<GangManor>();
		JsonObject none = new JsonObject();
		none.addProperty("gangManorId", 0);
		none.addProperty("manorLevel", 1);
		none.addProperty("manorName", "无");
		none.addProperty("theBigAttack", 0);
		none.addProperty("theBigDefend", 0);
		none.addProperty("theBigBlood", 0);
		manors.add(World.fromTree(none, GangManor.class));
		if (gang != null && gang.has("manor")) {
			manors.add(World.fromTree(gang.get("manor"), GangManor.class));
		}
		return manors;
	}

	/** Donation or war records, the newest first; null when none. */
	private static List<GangwarContributeVO> records(JsonObject gang, String name) {
		if (!gang.has(name) || gang.getAsJsonArray(name).size() == 0) {
			return null;
		}
		List<GangwarContributeVO> records = GSON.fromJson(gang.get(name), RECORDS);
		java.util.Collections.reverse(records);
		return records;
	}

	private static List<Gang> one(Gang gang) {
		List<Gang> list = new ArrayList<Gang>();
		list.add(gang);
		return list;
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	private static Parameter result(String para1, String para2) {
		Parameter p = new Parameter();
		p.setPara1(para1);
		p.setPara2(para2);
		return p;
	}

	// ---- entry, browse, apply, leave (10.1-10.3) ----

	/**
	 * para1 = userId, para2 = 1 (menu), 2 (own gang) or 3 (gang list). A member gets haveGang with
	 * para1 3 (go to the territory: from the menu) or 4 (leave: at the steward); the gang list, or
	 * one who has no gang, gets noGang with para1 5 (no applying: already in a gang) or the ask.
	 */
	private String gangInformation(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		JsonObject own = gangOf(p.getPara1());
		RoleInformation role = new RoleInformation();
		if (own != null && !p.getPara2().equals("3")) {
			role.setPara1(p.getPara2().equals("1") ? "3" : "4");
			role.setGanglist(one(gangRow(own)));
			role.setGangmemberlist(members(own));
			role.setGangmanorlist(manors(own));
			return Dispatcher.reply("GangAction", "haveGang", role);
		}
		role.setPara1(own != null ? "5" : p.getPara2());
		List<Gang> gangs = new ArrayList<Gang>();
		for (JsonElement g : d.world.gangs) {
			gangs.add(gangRow(g.getAsJsonObject()));
		}
		if (gangs.isEmpty()) {
			gangs.add(noGang(null));
		}
		role.setGanglist(gangs);
		return Dispatcher.reply("GangAction", "noGang", role);
	}

	/** para1 = gangId: the gang, its members leader first and its manors. */
	private String theGangInformation(Model request, Channel channel) {
		JsonObject gang = gang(Integer.parseInt(Dispatcher.parameter(request).getPara1()));
		if (gang == null) {
			return null;
		}
		RoleInformation role = new RoleInformation();
		role.setGanglist(one(gangRow(gang)));
		role.setGangmemberlist(members(gang));
		role.setGangmanorlist(manors(gang));
		return Dispatcher.reply("GangAction", "theGangInformation", role);
	}

	/**
	 * para1 = userId, para2 = gangId: "1" puts the player on the applicant list and tells the
	 * leader (sendToGrandMaster "userId@name@level@gangId"); "0" when already applied or in a gang.
	 */
	private String addgangMember(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		JsonObject gang = gang(Integer.parseInt(p.getPara2()));
		Users user = user(p.getPara1());
		if (gang == null || user == null || gangOf(p.getPara1()) != null || find(list(gang, "applicants"), p.getPara1()) != null) {
			return Dispatcher.reply("GangAction", "addgangMember", result("0", null));
		}
		GangMember applicant = new GangMember(gang.get("gangId").getAsInt(), user.getUserId(), user.getUserNickname(),
				user.getUserLevel(), user.getUserLogo(), MEMBER, 0, "");
		list(gang, "applicants").add(World.tree(applicant));
		for (GangMember m : members(gang)) {
			if (m.getMemberZhiwu() == LEADER) {
				d.sendToUser(m.getMemberUserid(), Dispatcher.reply("GangAction", "sendToGrandMaster", result(null,
						user.getUserId() + "@" + user.getUserNickname() + "@" + user.getUserLevel() + "@" + p.getPara2())));
			}
		}
		return Dispatcher.reply("GangAction", "addgangMember", result("1", null));
	}

	/** para1 = "userId@1@viceId" (the leader leaves, the vice leads) or "userId@2". */
	private String leaveGang(Model request, Channel channel) {
		String[] p = Dispatcher.parameter(request).getPara1().split("@");
		JsonObject gang = gangOf(p[0]);
		if (gang == null) {
			return Dispatcher.reply("GangAction", "leaveGang", result("0", null));
		}
		JsonArray members = gang.getAsJsonArray("members");
		if (p[1].equals("1")) {
			JsonObject vice = find(members, p[2]);
			if (vice == null) {
				return Dispatcher.reply("GangAction", "leaveGang", result("0", null));
			}
			vice.addProperty("memberZhiwu", LEADER);
		}
		members.remove(find(members, p[0]));
		setGangId(p[0], 0);
		return Dispatcher.reply("GangAction", "leaveGang", result("1", null));
	}

	// ---- management (10.4, 10.9) ----

	/** para1 = gangId: the gang and its applicants. */
	private String gangManageInformation(Model request, Channel channel) {
		JsonObject gang = gang(Integer.parseInt(Dispatcher.parameter(request).getPara1()));
		if (gang == null) {
			return null;
		}
		RoleInformation role = new RoleInformation();
		role.setGanglist(one(gangRow(gang)));
		role.setGangapplymemberlist(orNone(GSON.fromJson(list(gang, "applicants"), MEMBERS)));
		return Dispatcher.reply("GangAction", "gangManageInformation", role);
	}

	/** para1 = "gangId@0" (applicants) or "gangId@1" (members). */
	private String manageMemberInformation(Model request, Channel channel) {
		String[] p = Dispatcher.parameter(request).getPara1().split("@");
		JsonObject gang = gang(Integer.parseInt(p[0]));
		if (gang == null) {
			return null;
		}
		RoleInformation role = new RoleInformation();
		role.setGanglist(one(gangRow(gang)));
		role.setGangmemberlist(p[1].equals("0") ? orNone(GSON.fromJson(list(gang, "applicants"), MEMBERS)) : members(gang));
		return Dispatcher.reply("GangAction", "manageMemberInformation", role);
	}

	/**
	 * para1 = "gangId@userId": admits an applicant. "1" (para2 "gangId@gangName"; the applicant is
	 * told by gangRequestUpdateUser), "0" when no longer applying, "2" when in another gang by now.
	 */
	private String gangRequest(Model request, Channel channel) {
		String[] p = Dispatcher.parameter(request).getPara1().split("@");
		JsonObject gang = gang(Integer.parseInt(p[0]));
		JsonObject applicant = gang == null ? null : find(list(gang, "applicants"), p[1]);
		if (applicant == null) {
			return Dispatcher.reply("GangAction", "gangRequest", result("0", null));
		}
		list(gang, "applicants").remove(applicant);
		if (gangOf(p[1]) != null) {
			return Dispatcher.reply("GangAction", "gangRequest", result("2", null));
		}
		applicant.addProperty("memberType", 1);
		applicant.addProperty("memberZhiwu", MEMBER);
		gang.getAsJsonArray("members").add(applicant);
		for (JsonElement other : d.world.gangs) {
			JsonArray applicants = list(other.getAsJsonObject(), "applicants");
			applicants.remove(find(applicants, p[1]));
		}
		setGangId(p[1], Integer.parseInt(p[0]));
		String joined = p[0] + "@" + gang.get("gangName").getAsString();
		d.sendToUser(p[1], Dispatcher.reply("GangAction", "gangRequestUpdateUser", result("1", joined)));
		return Dispatcher.reply("GangAction", "gangRequest", result("1", joined));
	}

	/**
	 * para1 = "gangId@userId@1" removes a member (who is told by gangRequestUpdateOtherUser), "@2"
	 * refuses an applicant. "1" (para2 gangId) or "0" when there is no such row.
	 */
	private String deleteGangMemberOrUpdateZhiWu(Model request, Channel channel) {
		String[] p = Dispatcher.parameter(request).getPara1().split("@");
		JsonObject gang = gang(Integer.parseInt(p[0]));
		JsonArray rows = gang == null ? null : list(gang, p[2].equals("1") ? "members" : "applicants");
		JsonObject row = find(rows, p[1]);
		if (row == null || p[2].equals("1") && row.get("memberZhiwu").getAsInt() == LEADER) {
			return Dispatcher.reply("GangAction", "deleteGangMemberOrUpdateZhiWu", result("0", null));
		}
		rows.remove(row);
		if (p[2].equals("1")) {
			setGangId(p[1], 0);
			d.sendToUser(p[1], Dispatcher.reply("GangAction", "gangRequestUpdateOtherUser", result("1", p[0])));
		}
		return Dispatcher.reply("GangAction", "deleteGangMemberOrUpdateZhiWu", result("1", p[0]));
	}

	/** para1 = "gangId@userId@1" appoints a vice leader (two at most), "@2" revokes; answered as deleteGangMemberOrUpdateZhiWu. */
	private String updateZhiWu(Model request, Channel channel) {
		String[] p = Dispatcher.parameter(request).getPara1().split("@");
		JsonObject gang = gang(Integer.parseInt(p[0]));
		JsonObject row = gang == null ? null : find(gang.getAsJsonArray("members"), p[1]);
		int vices = 0;
		for (GangMember m : gang == null ? new ArrayList<GangMember>() : members(gang)) {
			vices += m.getMemberZhiwu() == VICE ? 1 : 0;
		}
		if (row == null || row.get("memberZhiwu").getAsInt() == LEADER || p[2].equals("1") && vices >= 2) {
			return Dispatcher.reply("GangAction", "deleteGangMemberOrUpdateZhiWu", result("0", null));
		}
		row.addProperty("memberZhiwu", p[2].equals("1") ? VICE : MEMBER);
		return Dispatcher.reply("GangAction", "deleteGangMemberOrUpdateZhiWu", result("1", p[0]));
	}

	/** para1 = "gangId@1@notice" or "gangId@2@declaration"; no reply. */
	private String updateGang(Model request, Channel channel) {
		String[] p = Dispatcher.parameter(request).getPara1().split("@", 3);
		JsonObject gang = gang(Integer.parseInt(p[0]));
		if (gang != null) {
			gang.addProperty(p[1].equals("1") ? "gangGonggao" : "gangXuanyan", p[2]);
		}
		return null;
	}

	/**
	 * para1 = "userId@leaderLogo@name@declaration@notice", para2 = the gang order's backpack id.
	 * "1" (para2 "backpackId@gangId") makes the gang led by the player; "0" a taken name; "2" one
	 * already in a gang.
	 */
	private String creatGang(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		String[] f = p.getPara1().split("@", 5);
		Users user = user(f[0]);
		for (JsonElement g : d.world.gangs) {
			if (g.getAsJsonObject().get("gangName").getAsString().equals(f[2])) {
				return Dispatcher.reply("GangAction", "creatGang", result("0", null));
			}
		}
		if (user == null || gangOf(f[0]) != null) {
			return Dispatcher.reply("GangAction", "creatGang", result("2", null));
		}
		int gangId = 0;
		for (JsonElement g : d.world.gangs) {
			gangId = Math.max(gangId, g.getAsJsonObject().get("gangId").getAsInt());
		}
		gangId++;
		JsonObject gang = new JsonObject();
		gang.addProperty("id", String.valueOf(gangId));
		gang.addProperty("gangId", gangId);
		gang.addProperty("gangName", f[2]);
		gang.addProperty("gangLevel", 1);
		gang.addProperty("gangXuanyan", f[3]);
		gang.addProperty("gangGonggao", f[4]);
		gang.addProperty("leaderLogo", f[1]);
		JsonArray members = new JsonArray();
		members.add(World.tree(new GangMember(gangId, user.getUserId(), user.getUserNickname(), user.getUserLevel(),
				user.getUserLogo(), LEADER, 1, "")));
		gang.add("members", members);
		gang.add("applicants", new JsonArray());
		d.world.gangs.add(gang);
		setGangId(f[0], gangId);
		return Dispatcher.reply("GangAction", "creatGang", result("1", p.getPara2() + "@" + gangId));
	}

	// ---- the gang city and its manors (10.6-10.8) ----

	/** No payload: the manors of city 43 (null keeps the client's own rows). */
	private String enterGangMap(Model request, Channel channel) {
		GangParameter manors = new GangParameter();
		if (!d.world.gangManorMaps.isEmpty()) {
			manors.setGangManorMapList(new ArrayList<GangManorMap>(d.world.gangManorMaps));
		}
		return Dispatcher.reply("GangAction", "enterGangMap", manors);
	}

	/** The gang holding a manor, or null. */
	static JsonObject holder(World world, int manorId) {
		for (JsonElement g : world.gangs) {
			JsonObject gang = g.getAsJsonObject();
			if (gang.has("manor") && gang.getAsJsonObject("manor").get("gangManorId").getAsInt() == manorId) {
				return gang;
			}
		}
		return null;
	}

	/**
	 * para1 = the holding gang's id, para2 = "manorId@1" (asker has no gang: may apply) or
	 * "manorId@2" (asker has one: may start a gang war). A manor no gang holds shows as gang "无".
	 */
	private String gangmapgangInformation(Model request, Channel channel) {
		String[] p = Dispatcher.parameter(request).getPara2().split("@");
		JsonObject gang = holder(d.world, Integer.parseInt(p[0]));
		RoleInformation role = new RoleInformation();
		role.setPara1(p[1]);
		if (gang == null) {
			role.setGanglist(one(noGang("无")));
			return Dispatcher.reply("GangAction", "gangmapgangInformation", role);
		}
		role.setGanglist(one(gangRow(gang)));
		role.setGangmemberlist(members(gang));
		role.setGangmanorlist(new ArrayList<GangManor>(manors(gang).subList(1, 2)));
		return Dispatcher.reply("GangAction", "gangmapgangInformation", role);
	}

	/** para1 = userId, para2 = the manor id (0 at the steward): the day's wage of the gang's manor once a day. */
	private String receivepayoff(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		JsonObject gang = gangOf(p.getPara1());
		if (gang == null || !gang.has("manor")) {
			return Dispatcher.reply("GangAction", "receivepayoff", result("0", null));
		}
		JsonObject member = find(gang.getAsJsonArray("members"), p.getPara1());
		if (today().equals(member.has("receiveTime") ? member.get("receiveTime").getAsString() : "")) {
			return Dispatcher.reply("GangAction", "receivepayoff", result("-1", null));
		}
		member.addProperty("receiveTime", today());
		int wage = gang.getAsJsonObject("manor").get("wageBase").getAsInt();
		Users user = user(p.getPara1());
		user.setUserSilver(user.getUserSilver() + wage);
		return Dispatcher.reply("GangAction", "receivepayoff", result("1", String.valueOf(wage)));
	}

	/** para1 = userId, para2 = manor id: the player's gang, its manors and its donation and war records. */
	private String gangwarContributeInformation(Model request, Channel channel) {
		JsonObject gang = gangOf(Dispatcher.parameter(request).getPara1());
		if (gang == null) {
			return null;
		}
		RoleInformation role = new RoleInformation();
		role.setGanglist(one(gangRow(gang)));
		List<GangManor> manors = manors(gang);
		role.setGangmanorlist(new ArrayList<GangManor>(manors.subList(manors.size() - 1, manors.size())));
		role.setContributeList(records(gang, "contributions"));
		role.setGangwarList(records(gang, "wars"));
		return Dispatcher.reply("GangAction", "gangwarContributeInformation", role);
	}

	/**
	 * para1 = "userId@backpackId", para2 = "manorId@count". Food raises the manor boss's blood,
	 * weapons its attack, other gear its defence, by the goods' price per piece up to the cap:
	 * "1"/"2"/"3" (para2 "manorId@goodsNumber@amount"), "-1"/"-2"/"-3" when that value is full,
	 * "0" when the player's gang holds no such manor or the goods are not the player's.
	 */
	private String juanzengGoodsInformation(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		String[] who = p.getPara1().split("@");
		String[] what = p.getPara2().split("@");
		JsonObject gang = gangOf(who[0]);
		JsonObject manor = gang != null && gang.has("manor") ? gang.getAsJsonObject("manor") : null;
		World.Account account = d.world.account(who[0]);
		JsonObject goods = null;
		if (account != null && account.synchro != null && account.synchro.has("backPackList")) {
			for (JsonElement row : account.synchro.getAsJsonArray("backPackList")) {
				if (row.getAsJsonObject().get("id").getAsString().equals(who[1])) {
					goods = row.getAsJsonObject();
				}
			}
		}
		if (manor == null || manor.get("gangManorId").getAsInt() != Integer.parseInt(what[0]) || goods == null) {
			return Dispatcher.reply("GangAction", "juanzengGoodsInformation", result("0", null));
		}
		int type = goods.get("goodsType").getAsInt();
		String[] value = type == 1 ? new String[] { "theBigBlood", "bloodLimit", "1" }
				: type == -3 ? new String[] { "theBigAttack", "attackLimit", "2" } : new String[] { "theBigDefend", "defendLimit", "3" };
		long now = manor.get(value[0]).getAsLong();
		long cap = manor.get(value[1]).getAsLong();
		if (now >= cap) {
			return Dispatcher.reply("GangAction", "juanzengGoodsInformation", result("-" + value[2], null));
		}
		int count = Integer.parseInt(what[1]);
		long amount = Math.min(cap - now, (long) goods.get("goodsPrice").getAsInt() * count);
		manor.addProperty(value[0], now + amount);
		goods.addProperty("goodsQuality", Math.max(0, goods.get("goodsQuality").getAsInt() - count));
		if (goods.get("goodsQuality").getAsInt() == 0) {
			account.synchro.getAsJsonArray("backPackList").remove(goods);
		}
		Users user = user(who[0]);
		GangwarContributeVO record = new GangwarContributeVO();
		record.setType(Integer.parseInt(value[2]));
		record.setUserId(who[0]);
		record.setUserName(user.getUserNickname());
		record.setMemberLevel(user.getUserLevel());
		record.setMemberLogo(user.getUserLogo());
		record.setGoodsNumber(goods.get("goodsNumber").getAsInt());
		record.setGoodsColor(goods.get("goodsColor").getAsInt());
		record.setGangId(gang.get("gangId").getAsInt());
		record.setGangManorId(manor.get("gangManorId").getAsInt());
		list(gang, "contributions").add(World.tree(record));
		return Dispatcher.reply("GangAction", "juanzengGoodsInformation",
				result(value[2], what[0] + "@" + goods.get("goodsNumber").getAsInt() + "@" + amount));
	}
}
