/*
 * Part of the stand-in for the game's server (not the game's own server): the backpack's requests.
 * Using a gang token or the gang order asks the server, which answers from the character's gang
 * and the backpack rows it keeps for the account (world.json synchro, replaced by each upload).
 */
package standin;

import org.jboss.netty.channel.Channel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavora.util.Model;
import com.quavora.vo.Parameter;

class BackpackReplies {
	private final Dispatcher d;

	BackpackReplies(Dispatcher d) {
		this.d = d;
		d.on("BackpackAction.userCreateToken", this::userCreateToken);
		d.on("BackpackAction.userCreateGang", this::userCreateGang);
		d.on("BackpackAction.saveBackpack", this::keepRow);
		d.on("BackpackAction.updateBackpack", this::keepRow);
		d.on("BackpackAction.deleteBackpackGood", this::keepRow);
	}

	/** Queued uploads of one backpack row (no reply): the kept list follows them. */
	private String keepRow(Model request, Channel channel) {
		JsonObject row = request.getObject().getAsJsonObject();
		World.Account account = d.userOf(channel);
		if (account == null || account.synchro == null) {
			return null;
		}
		JsonArray kept = account.synchro.has("backPackList") ? account.synchro.getAsJsonArray("backPackList") : new JsonArray();
		for (int i = kept.size() - 1; i >= 0; i--) {
			if (kept.get(i).getAsJsonObject().get("id").getAsString().equals(row.get("id").getAsString())) {
				kept.remove(i);
			}
		}
		if (!request.getMethodName().equals("deleteBackpackGood")) {
			kept.add(row);
		}
		// No rows is no list: a download must not carry [].
		if (kept.size() == 0) {
			account.synchro.remove("backPackList");
		} else {
			account.synchro.add("backPackList", kept);
		}
		return null;
	}

	/** para1 = "userId@kind" (token 1, 2 or 3), para2 = the token's backpack id. */
	private String userCreateToken(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		String[] user = p.getPara1().split("@");
		World.Account account = d.world.account(user[0]);
		Parameter result = new Parameter();
		// "2" refuses a token the account does not hold; "0" a character in no gang.
		if (account == null || account.character == null || !holds(account, p.getPara2())) {
			result.setPara1("2");
		} else if (account.character.getUserGangId() == 0) {
			result.setPara1("0");
		} else {
			result.setPara1("1");
			result.setPara2(p.getPara2() + "@" + user[1]);
		}
		return Dispatcher.reply("BackpackAction", "userCreateToken", result);
	}

	/** para1 = userId, para2 = the gang order's backpack id; "1" hands the id on to the create-gang screen. */
	private String userCreateGang(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		World.Account account = d.world.account(p.getPara1());
		Parameter result = new Parameter();
		if (account == null || account.character == null || account.character.getUserGangId() != 0) {
			result.setPara1("0");
		} else {
			result.setPara1("1");
			result.setPara2(p.getPara2());
		}
		return Dispatcher.reply("BackpackAction", "userCreateGang", result);
	}

	/** Whether the account's kept backpack has the row with this id and some of it left. */
	private static boolean holds(World.Account account, String backpackId) {
		if (account.synchro == null || !account.synchro.has("backPackList")) {
			return false;
		}
		for (JsonElement row : account.synchro.getAsJsonArray("backPackList")) {
			if (backpackId.equals(row.getAsJsonObject().get("id").getAsString())
					&& row.getAsJsonObject().get("goodsQuality").getAsInt() > 0) {
				return true;
			}
		}
		return false;
	}
}
