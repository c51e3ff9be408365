/*
 * Drives the shop and trade screens end to end: each test boots to the map, opens a screen by
 * tapping a menu widget, acts through its view ids, and then checks places that must agree, namely
 * the local tables read through the services, the messages the GameServer last received, and the
 * server's world state such as its stalls. Several tests change the server's world before or
 * during a run (filling the bag, locking or selling a stall entry) to reach a rule the client must
 * enforce. The helpers after the tests share one pattern: act, then poll the host until the game
 * shows its answer.
 */
package com.quavora.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavora.host.GameTest;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackSell;
import com.quavora.service.BackpackSellService;
import com.quavora.service.BackpackService;
import com.quavora.service.UserService;
import com.quavora.surfaceview.BackpackRoleLayout;
import com.quavora.surfaceview.ChatSellGoodsLayout;
import com.quavora.surfaceview.ShopSellLayout;
import com.quavora.ui.ActionThread;
import com.quavora.ui.UILayout;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.view.TalkConfirmBuyDialogView;
import com.quavora.view.TalkView;
import com.quavora.vo.TalkContent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.GameServer;

/** The gold mall, recharge, my stall, buying from 云中客's stall, offline sales, item details. */
public class ShopTest extends GameTest {

	/** Two 双倍经验卡 for 20 gold join the bag's stack; a recharge the payment service leaves unpaid adds no gold. */
	@Test
	public void mallBuyThenUnpaidRecharge() {
		assertTrue(host.bootToMap(KNOWN, null));
		// The wait inside open() proves widget 14 brings up ShopSellLayout; the gold label starts
		// at 200.
		UILayout mall = open(14, ShopSellLayout.class);
		assertEquals("200", text(mall, "gold_id"));
		// slot() finds where the card sits on the current page, so the test does not rely on the
		// mall's ordering.
		press("ns_goods" + slot(mall, "双倍经验卡"));
		press("ns_confirmbuy");
		assertTrue(mall.layers.get("confirmBuy").isVisibility());
		press("ns_buy_number");
		type("2");
		// Typing 2 raises the confirm price to 20, so one card costs 10 gold; the wait lets the
		// label refresh before the confirm.
		assertTrue(host.runUntil(() -> "20".equals(text(mall, "cbd_price")), 10000));
		press("cbd_confirm");
		assertEquals("购买成功！", message());
		// Only the first 12 characters are compared, the player id, 1508 and the quantity 2 each
		// followed by @; whatever follows is not checked.
		assertEquals("1001@1508@2@", host.server.lastReceived("GoodsAction.shopSale").getObject().getAsJsonObject()
				.get("para1").getAsString().substring(0, 12));
		// 200 less 20 leaves 180, and the bag stack 1001-g5 must now count 4; the mall's gold
		// label must show the same 180.
		assertEquals(180L, gold());
		assertEquals(Integer.valueOf(4), item("1001-g5").getGoodsQuality());
		assertEquals("180", text(mall, "gold_id"));

		press("btn_recharge");
		assertTrue(host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
		AlertDialog charge = ShadowAlertDialog.getLatestAlertDialog();
		// Item 2 of the recharge list is picked and confirmed; payment must not complete, so gold
		// stays 180, no updateGoldResult reaches the server and the mall stays open.
		shadowOf(charge).clickOnItem(2);
		charge.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Two seconds let the game act on the choice before the dialog and the gold are checked.
		host.run(2000);
		assertFalse(charge.isShowing());
		assertEquals(180L, gold());
		assertNull(host.server.lastReceived("UserAction.updateGoldResult"));
		assertTrue(host.ui() instanceof ShopSellLayout);
	}

	/** Rules: too little gold, then a full bag (48 rows), refuse the purchase before anything is asked. */
	@Test
	public void mallRefusesWithoutGoldOrRoom() {
		// The server is started before boot so the bag rows can be edited before the client loads
		// them from its synchro data.
		host.server = GameServer.start(0, 0);
		JsonArray bag = host.server.world().account("1001").synchro.getAsJsonArray("backPackList");
		List<String> used = new ArrayList<>();
		int filled = 0;
		// Records every grid already taken and counts only rows whose goodsQuality is not 0 as
		// occupied.
		for (JsonElement row : bag) {
			used.add(row.getAsJsonObject().get("bagGridNumber").getAsString());
			filled += row.getAsJsonObject().get("goodsQuality").getAsInt() != 0 ? 1 : 0;
		}
		// Adds copies of the bag's second row (index 1) in the lowest free grids until 48 are
		// counted; for example, if b01 to b03 are taken, the first copy gets grid b04 and id
		// 1001-full4. Each copy counts as filled whatever quality it carries.
		for (int i = 1; filled < 48; i++) {
			String grid = String.format("b%02d", i);
			if (!used.contains(grid)) {
				JsonObject row = bag.get(1).getAsJsonObject().deepCopy();
				row.addProperty("id", "1001-full" + i);
				row.addProperty("bagGridNumber", grid);
				bag.add(row);
				filled++;
			}
		}
		assertTrue(host.bootToMap(KNOWN, null));
		UILayout mall = open(14, ShopSellLayout.class);
		press("nextpage_id");
		// The skill book is on the next page and costs more gold than the player has, so the gold
		// check refuses it.
		press("ns_goods" + slot(mall, "技能书·狂暴"));
		press("ns_confirmbuy");
		press("cbd_confirm");
		assertEquals("金币不足！", message());
		press("lastpage_id");
		// The card is affordable, so the full bag is what refuses it; neither attempt may reach
		// GoodsAction.shopSale and gold stays 200.
		press("ns_goods" + slot(mall, "双倍经验卡"));
		press("ns_confirmbuy");
		press("cbd_confirm");
		assertEquals("背包已满！", message());
		assertNull(host.server.lastReceived("GoodsAction.shopSale"));
		assertEquals(200L, gold());
	}

	/** Two 包子 go on the stall at 30, the price becomes 35; in trade they stay, then come down to the bag. */
	@Test
	public void stallListRepriceAndTakeDown() {
		assertTrue(host.bootToMap(KNOWN, null));
		// The wait inside open() proves widget 3 brings up BackpackRoleLayout, the screen list()
		// reads.
		open(3, BackpackRoleLayout.class);
		// Two of the 3 包子 in 1001-b2 go on sale at 30 each, so the bag row keeps 1.
		list("1001-b2", "2", "30");
		assertEquals(Integer.valueOf(1), item("1001-b2").getGoodsQuality());
		assertEquals(Long.valueOf(30), sellRow("1001-b2").getSellPrice());
		assertEquals(Integer.valueOf(2), sellRow("1001-b2").getSellQuality());
		// stall() returns the server's own entry object, so the price the server later writes into
		// it and the lockedBy added below act on the live stall.
		JsonObject entry = stall("1001-b2");
		assertEquals(2, entry.get("goodsQuality").getAsInt());

		// After this tab switch, slot 1 holds the listed goods used by the reprice and take-down
		// taps.
		press("backpack_Backpack4_id");
		press("backpack_1_id");
		press("backpack_reviseprice_picture_id");
		press("SellGood_MoneyNumId");
		type("35");
		press("SellGood_chooseTrue");
		// Polls the local sell row for 35, then checks the same server entry now carries price 35.
		assertTrue(host.runUntil(() -> Long.valueOf(35).equals(sellRow("1001-b2").getSellPrice()), 10000));
		assertEquals(35, entry.get("price").getAsInt());

		// A buyer holds the goods: taking them down is refused.
		entry.addProperty("lockedBy", "2001");
		press("backpack_1_id");
		press("backpack_goodsundercarriage_picture_id");
		// The refusal must leave both the sell row and the bag count of 1 unchanged.
		assertEquals("物品交易中！", message());
		assertNotNull(sellRow("1001-b2"));
		assertEquals(Integer.valueOf(1), item("1001-b2").getGoodsQuality());

		// With the lock removed the take-down succeeds: the sell row goes, the bag count returns
		// to 1 + 2 = 3, and the server's stall entry is gone.
		entry.remove("lockedBy");
		press("backpack_1_id");
		press("backpack_goodsundercarriage_picture_id");
		assertTrue(host.runUntil(() -> sellRow("1001-b2") == null, 10000));
		assertEquals(Integer.valueOf(3), item("1001-b2").getGoodsQuality());
		assertNull(stall("1001-b2"));
	}

	/** While the player is away 云中客 buys both 包子 of the stall; the next start on this device settles it. */
	@Test
	public void offlineSaleSettledAtLogin() {
		assertTrue(host.bootToMap(KNOWN, null));
		open(3, BackpackRoleLayout.class);
		list("1001-b2", "2", "30");
		JsonObject entry = stall("1001-b2");
		assertNotNull(entry);
		// Read before the game stops, as the baseline for the settlement.
		long silver = new UserService().queryUser(UserData.userId).getUserSilver();
		host.stopGame();

		// While the client is stopped, the entry is marked bought by 2001 with trade quantity 2
		// and trade state 3, so the next login has a finished sale to settle.
		entry.addProperty("buyerId", "2001");
		entry.addProperty("tradeQuality", 2);
		entry.addProperty("tradeState", 3);
		entry.addProperty("tradeTime", System.currentTimeMillis());
		// Relaunching goes through the login screen: wait for the server list to draw, then enter
		// the game and wait for the map.
		host.launch(KNOWN);
		assertTrue(host.runUntil(() -> host.activity.mainView != null
				&& host.activity.mainView.loginAnimationSurfaceView.isDrawServerList, 20000));
		host.tapLogin("enterGame");
		assertTrue(host.runUntil(host::onMap, 60000));
		assertNotNull(host.server.lastReceived("LoadAction.saveSynchroData"));
		// Settlement pays 2 × 30 = 60 silver, drops the local sell row, keeps the bag count at 1,
		// and sends the goods id to TradeStateAction.deleteTradeState, after which the stall entry
		// is gone.
		assertEquals(silver + 60, new UserService().queryUser(UserData.userId).getUserSilver().longValue());
		assertNull(sellRow("1001-b2"));
		assertEquals(Integer.valueOf(1), item("1001-b2").getGoodsQuality());
		JsonObject settled = host.server.lastReceived("TradeStateAction.deleteTradeState").getObject().getAsJsonObject();
		assertEquals("1001-b2", settled.get("para2").getAsString());
		assertNull(stall("1001-b2"));
	}

	/** 林风 has no stall; 云中客's shows its goods with their details, and two 飞行符 are bought for 80 silver. */
	@Test
	public void buyFromAnotherPlayersStall() {
		assertTrue(host.bootToMap(KNOWN, null));
		// 林风 must post first so a row with his name exists for the name-link menu; child 7 of that
		// menu opens a stall, and he has none.
		host.server.sendAsPlayer("2002", "1001", "UserAction", "ChatTotalInput", talk("2002", "林风", "摆摊啦"));
		openChat("林风");
		host.tapWidget(nameLink("林风").findViewById(7));
		assertEquals("该玩家还没有摆摊物品！", message());

		// From chat: 云中客 shows the 玉佩 of bag cell b04; its link pops up the details.
		TalkContent shown = talk("2001", "云中客", "好货/b04");
		// The package map ties cell b04 to the goods so the chat row can show 玉佩 as a link.
		shown.setPackageMapJson("{\"b04\":\"玉佩@-1\"}");
		host.server.sendAsPlayer("2001", "1001", "UserAction", "ChatTotalInput", shown);
		openChat("云中客");
		clickSpan("玉佩");
		assertTrue(host.runUntil(() -> detailText().contains("玉佩"), 10000));
		// The detail request uploads para1 as the owner id and the cell joined with @.
		assertEquals("2001@b04", host.server.lastReceived("BackpackAction.ChatGoodsInformation").getObject()
				.getAsJsonObject().get("para1").getAsString());
		// Handler message 57 is sent and the popup 101 must be gone before the next tap.
		host.activity.gameHandler.sendEmptyMessage(57);
		host.run(300);
		assertNull(host.activity.uiView.findViewById(101));
		host.tapWidget(nameLink("云中客").findViewById(7));
		// The stall screen lists the goods in slots: slot 2 shows the 玉佩 details and slot 1 the
		// 飞行符, priced 40 with 5 on offer.
		assertTrue(host.runUntil(() -> host.ui() instanceof ChatSellGoodsLayout, 15000));
		UILayout stall = host.ui();
		press("backpack_2_id");
		assertTrue(host.runUntil(() -> detailText().contains("玉佩"), 10000));
		press("backpack_1_id");
		assertTrue(host.runUntil(() -> detailText().contains("飞行符"), 10000));
		assertEquals("40", text(stall, "backpack_sellgoods_price_id"));
		assertEquals("5", text(stall, "SellGood_numId_text"));
		press("SellGood_numId_text");
		type("2");
		assertTrue(host.runUntil(() -> "2".equals(text(stall, "SellGood_numId_text")), 10000));
		// Quantity 2 at 40 each makes 80; the buy confirm view 103 must appear before its child 11
		// is tapped, and silver is read just before that tap.
		press("truebuy_picture_id");
		assertTrue(host.runUntil(() -> host.activity.uiView.findViewById(103) != null, 10000));
		long silver = new UserService().queryUser(UserData.userId).getUserSilver();
		host.tapWidget(((TalkConfirmBuyDialogView) host.activity.uiView.findViewById(103)).findViewById(11));
		assertEquals("购买成功！", message());
		assertEquals(silver - 80, new UserService().queryUser(UserData.userId).getUserSilver().longValue());
		assertEquals(Integer.valueOf(4), item("1001-b1510").getGoodsQuality());
		assertNull(host.activity.uiView.findViewById(103));
		// The server's stall entry must record 2 traded and no lock, and the upload must carry
		// both player ids, the stall row 2001-s1 and the total 80.
		JsonObject entry = host.server.world().stalls.get(0).getAsJsonObject();
		assertEquals(2, entry.get("tradeQuality").getAsInt());
		assertFalse(entry.has("lockedBy"));
		assertEquals("1001@2001@2001-s1@1510@2@2@80@0", host.server.lastReceived("BackpackSellAction.buyGoods")
				.getObject().getAsJsonObject().get("para1").getAsString());
		// The chat refresh the messages queued runs while the map still stands.
		host.run(1000);
	}

	// ---- helpers of this part ----

	/** Selects a bag item, taps "sell", types quantity and price, and confirms; waits for the stall row. */
	private void list(String id, String quantity, String price) {
		// localbackpack follows the screen's cell order, so the 1-based index of the id is its
		// cell number; the last match wins, and cell stays -1 when the id is absent.
		List<Backpack> shown = ((BackpackRoleLayout) host.ui()).localbackpack;
		int cell = -1;
		for (int i = 0; i < shown.size(); i++) {
			if (shown.get(i).getId().equals(id)) {
				cell = i + 1;
			}
		}
		press("backpack_" + cell + "_id");
		press("backpack_sell_id");
		press("SellGood_numId_text");
		type(quantity);
		press("SellGood_MoneyNumId");
		type(price);
		press("SellGood_chooseTrue");
		// Returns only once the local sell row exists, so callers can read it at once.
		assertTrue(host.runUntil(() -> sellRow(id) != null, 10000));
	}

	/**
	 * Scans the server's stall list for this goods id and returns that live entry, or null when
	 * none is listed; the take-down and settlement checks rest on this null.
	 */
	private JsonObject stall(String goodsId) {
		for (JsonElement e : host.server.world().stalls) {
			if (e.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/**
	 * Callers treat null as not listed.
	 */
	private static BackpackSell sellRow(String backpackId) {
		return new BackpackSellService().getBackpackSellAsBackpackId(backpackId);
	}

	/**
	 * Both this and gold() read player UserData.userId's rows fresh from storage on each call.
	 */
	private static Backpack item(String id) {
		return new BackpackService().getBackpackAsIdAndUserId(UserData.userId, id);
	}

	private static long gold() {
		return new UserService().queryUser(UserData.userId).getUserGold();
	}

	/** The slot (1-8) of the mall page that shows these goods. */
	private int slot(UILayout mall, String name) {
		// Only visible slot layers count, so a hidden slot's label is ignored even if it still
		// holds the name; with no match the test fails rather than tapping a wrong slot.
		for (int i = 1; i <= 8; i++) {
			if (mall.layers.get(String.valueOf(i)).isVisibility() && name.equals(text(mall, "ns_goods" + i + "_name"))) {
				return i;
			}
		}
		throw new AssertionError("the page shows no " + name);
	}

	private void press(String id) {
		// No pause follows the tap; callers wait through type(), message() or a runUntil of their
		// own.
		host.tap(host.ui(), id);
	}

	private UILayout open(int menu, Class<? extends UILayout> screen) {
		// Waits for the game's pending actions first so the menu tap is handled after earlier
		// ones; then the screen must be of the given class and visible.
		host.waitForActions();
		host.tapWidget(menu);
		assertTrue(host.runUntil(() -> screen.isInstance(host.ui()) && host.ui().visibility, 20000));
		return host.ui();
	}

	/** The player types into the game's own input box and taps its OK button. */
	private void type(String text) {
		assertTrue(host.runUntil(() -> host.activity.editTextView != null && host.activity.editTextView.getParent() != null
				&& host.activity.editTextView.getVisibility() == View.VISIBLE, 10000));
		host.activity.editTextView.editText.setText(text);
		host.tapWidget(host.activity.editTextView.findViewById(2));
		// The 500 ms pause lets the typed value reach the screen before the caller's next tap.
		host.run(500);
	}

	/** The text of the message dialog the game shows, after which the player closes it. */
	private String message() {
		// Reads view 3 before tapping button 1, then waits until the dialog stops showing so a
		// later message() cannot match this same dialog.
		assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialogView
				&& ShadowDialog.getLatestDialog().isShowing(), 20000));
		String text = ((TextView) ShadowDialog.getLatestDialog().findViewById(3)).getText().toString();
		host.tapDialog(1);
		assertTrue(host.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
		return text;
	}

	private String text(UILayout ui, String id) {
		return ((com.quavora.ui.TextView) host.find(ui, id)).getText();
	}

	/** The texts of the item detail popup (view 101), or "" when none is shown. */
	private String detailText() {
		View popup = host.activity.uiView.findViewById(101);
		StringBuilder all = new StringBuilder();
		for (TextView view : textViews(popup)) {
			all.append(view.getText()).append('\n');
		}
		return all.toString();
	}

	/**
	 * Builds a type 2 message to receiver 2; sender 2001 gets logo 2 and level 8, any other id
	 * logo 4 and level 3. Callers that show goods replace the package map.
	 */
	private static TalkContent talk(String senderId, String name, String content) {
		TalkContent talk = new TalkContent();
		talk.setTalkType(2);
		talk.setSenderId(senderId);
		talk.setSenderName(name);
		talk.setSenderLogo(senderId.equals("2001") ? "2" : "4");
		talk.setSenderLevel(senderId.equals("2001") ? 8 : 3);
		talk.setSendContent(content);
		talk.setReceiverId("2");
		talk.setPackageMapJson("{\"-1\":\"-1\"}");
		return talk;
	}

	/** Opens the chat panel, once the map's chat lines show a row from this sender, and waits until it lists it. */
	private void openChat(String name) {
		// First waits for a 【name】 row on the map's chat lines, so the message has arrived, then
		// widget 6 opens the panel, view 100.
		assertTrue(host.runUntil(() -> textViews(host.activity.uiView).stream()
				.anyMatch(v -> v.getText().toString().contains("【" + name + "】")), 15000));
		host.waitForActions();
		host.tapWidget(6);
		assertTrue(host.runUntil(() -> host.activity.uiView.findViewById(100) != null
				&& textViews(host.activity.uiView.findViewById(100)).stream().anyMatch(v -> v.getText().toString().equals("【" + name + "】")), 15000));
		// The game finishes the tap (a tap closes an open detail popup) before the next one.
		ActionThread thread = host.activity.uiView.gameFrame.actionThread;
		assertTrue(host.runUntil(() -> thread.view == null && thread.isComplete, 10000));
	}

	/** Taps the link of the chat row text that holds this text. */
	private void clickSpan(String text) {
		// Fires the first clickable span of the first Spanned chat text that contains the text;
		// fails if none does.
		for (TextView view : textViews(host.activity.uiView.findViewById(100))) {
			if (view.getText().toString().contains(text) && view.getText() instanceof Spanned) {
				Spanned spanned = (Spanned) view.getText();
				spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(view);
				return;
			}
		}
		throw new AssertionError("no link " + text);
	}

	/** Taps the sender's name in the open chat panel: the name-link menu (id 102). */
	private View nameLink(String name) {
		TalkView chat = (TalkView) host.activity.uiView.findViewById(100);
		for (TextView view : textViews(chat)) {
			if (view.getText().toString().equals("【" + name + "】")) {
				Spanned spanned = (Spanned) view.getText();
				spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(view);
				// The menu opened last is on top (an earlier one stays behind it).
				ViewGroup ui = host.activity.uiView;
				for (int i = ui.getChildCount() - 1; i >= 0; i--) {
					if (ui.getChildAt(i).getId() == 102) {
						return ui.getChildAt(i);
					}
				}
				throw new AssertionError("no name-link menu");
			}
		}
		throw new AssertionError("no row from " + name);
	}

	/**
	 * Depth-first walk, parent before children; a null root gives an empty list and a plain view
	 * that is not a TextView adds nothing.
	 */
	private static List<TextView> textViews(View root) {
		List<TextView> found = new ArrayList<TextView>();
		if (root instanceof TextView) {
			found.add((TextView) root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(textViews(((ViewGroup) root).getChildAt(i)));
			}
		}
		return found;
	}
}
