/*
 * Part of the stand-in for the game's server (not the game's own server): putting goods or a pet
 * on the player's stall (TradeStateAction.saveTradeState). The stall entry is kept in
 * World.stalls, shaped as po.TradeState plus goodsType, so other players' stall views can list it.
 */
package standin;

import org.jboss.netty.channel.Channel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavora.util.Model;
import com.quavora.vo.Parameter;

class PetReplies {

	private final Dispatcher d;

	PetReplies(Dispatcher d) {
		this.d = d;
		d.on("TradeStateAction.saveTradeState", this::saveTradeState);
	}

	/**
	 * para1 = "sellerId@goodsType" (1 goods, 2 pet), para2 = "backpackId@quantity@price". Listing the
	 * same backpack row again adds to its quantity and takes the new price, as the client's own
	 * stall rows do. A listing in trade (ShopReplies.inTrade) takes no more ("-1").
	 */
	private String saveTradeState(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		String[] seller = p.getPara1().split("@");
		String[] goods = p.getPara2().split("@");
		JsonObject entry = null;
		for (JsonElement e : d.world.stalls) {
			JsonObject s = e.getAsJsonObject();
			if (s.get("sellerId").getAsString().equals(seller[0]) && s.get("goodsId").getAsString().equals(goods[0])
					&& s.get("tradeState").getAsInt() == 0) {
				entry = s;
			}
		}
		Parameter result = new Parameter();
		if (entry != null && ShopReplies.inTrade(entry)) {
			result.setPara1("-1");
			return Dispatcher.reply("BackpackSellAction", "allowTradeState", result);
		}
		if (entry == null) {
			entry = new JsonObject();
			entry.addProperty("id", d.world.stalls.size() + 1);
			entry.addProperty("sellerId", seller[0]);
			entry.addProperty("goodsType", seller[1]);
			entry.addProperty("goodsId", goods[0]);
			entry.addProperty("goodsQuality", 0);
			entry.addProperty("tradeQuality", 0);
			entry.addProperty("tradeState", 0);
			d.world.stalls.add(entry);
		}
		entry.addProperty("goodsQuality", entry.get("goodsQuality").getAsInt() + Integer.parseInt(goods[1]));
		entry.addProperty("price", Long.parseLong(goods[2]));
		result.setPara1("allowBackpackSell");
		return Dispatcher.reply("BackpackSellAction", "allowTradeState", result);
	}
}
