/*
 * Checks NPC interaction against the local game server: windows by kind of NPC, a story task being
 * accepted and handed in, the task tracker, the NPC shop's checks, and the champion and ranking
 * duels. openNpc is the common entry point. It walks in up to four steps until the NPC's figure is
 * inside a screen margin, then taps the figure up to three times. Screens are read through
 * texts(), which gathers the text views of the visible layers and the dialog; the client's stores
 * are read through the local services. Purchases go through buy() and dismiss(), which follow the
 * game's own number keyboard and message box.
 */
package com.quavora.npc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavora.host.GameTest;
import com.quavora.po.Backpack;
import com.quavora.po.DuplicateTask;
import com.quavora.po.Npc;
import com.quavora.po.UserTask;
import com.quavora.po.Users;
import com.quavora.service.BackpackService;
import com.quavora.service.DuplicateTaskService;
import com.quavora.service.NpcService;
import com.quavora.service.UserService;
import com.quavora.service.UserTaskService;
import com.quavora.surfaceview.MapCity;
import com.quavora.surfaceview.NpcSellLayout;
import com.quavora.surfaceview.TaskWindowLayout;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.View;
import com.quavora.util.Model;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.GameServer;

import java.util.ArrayList;
import java.util.List;

/** NPC windows, the story task chain, the task tracker, the NPC shop and the champion duels. */
public class NpcTest extends GameTest {

	/** Each kind of NPC opens its window with the buttons of its kind; close shuts it. */
	@Test
	public void npcWindowsByKind() {
		assertTrue(host.bootToMap(KNOWN, null));
		// A talk-only NPC shows its line and has neither the attack nor the buy button.
		TaskWindowLayout talk = openNpc(1118);
		assertTrue(texts(talk).contains("悬赏榜上还有不少妖怪。"));
		assertNull(host.find(talk, "task_txt_attack.png"));
		assertNull(host.find(talk, "task_txt_buy.png"));
		close();
		assertNotNull(host.find(openNpc(1201), "task_txt_attack.png"));
		close();
		assertNotNull(host.find(openNpc(1101), "task_txt_buy.png"));
		close();
		// NPC 1400 offers both attack and catch.
		TaskWindowLayout catcher = openNpc(1400);
		assertNotNull(host.find(catcher, "task_txt_attack.png"));
		assertNotNull(host.find(catcher, "task_txt_catch.png"));
		close();
	}

	/** The giver offers the task with its reward; accepting, then handing in pays it and opens the next task. */
	@Test
	public void storyTaskChain() {
		assertTrue(host.bootToMap(KNOWN, null));
		Users before = new UserService().queryUser(UserData.userId);
		int buns = quantity(1101);
		TaskWindowLayout giver = openNpc(1001);
		List<String> offer = texts(giver);
		assertTrue(offer.contains("去城东找驿丞吧。"));
		// level 5: exp 5*5*(5/10+2)+50, silver 5*5/15+60, and the task's goods
		assertTrue(offer.toString(), offer.contains("经验：100") && offer.contains("银两：61") && offer.contains("包子x5"));
		host.tap(giver, "task_txt_receive.png");
		assertTrue(host.runUntil(() -> host.ui() == null, 20000));
		// Accepting closes the window and sets the task's state to 1 in the local store.
		assertEquals(Integer.valueOf(1), task().getTaskState());
		assertTrue(host.runUntil(() -> host.server.lastReceived("UserTaskAction.updateUserTask") != null, 20000));

		TaskWindowLayout goal = openNpc(1035);
		assertTrue(texts(goal).contains("你来了。"));
		host.tap(goal, "task_txt_complete.png");
		// the next task is given by the same NPC: its window opens at once
		assertTrue(host.runUntil(() -> host.ui() instanceof TaskWindowLayout && host.ui() != goal, 20000));
		assertTrue(texts(host.ui()).contains("山贼扰民，去教训他。"));
		assertNotNull(host.find(host.ui(), "task_txt_receive.png"));
		Users after = new UserService().queryUser(UserData.userId);
		assertEquals(before.getUserSilver() + 61, after.getUserSilver().longValue());
		// 100 exp more passes level 5's 5*5*5+49: level 6 with the rest
		assertEquals(before.getUserLevel() + 1, after.getUserLevel().intValue());
		// Level 5 needs 5*5*5+49 = 174 exp, so the 100 gained tips it over and what is left is
		// before+100-174; this requires the seeded exp to be at least 74.
		assertEquals(before.getUserExp() + 100 - 174, after.getUserExp().longValue());
		assertEquals(buns + 5, quantity(1101));
		// The next task, 1281, is stored but not accepted yet (state 0).
		assertEquals(Integer.valueOf(1281), task().getTaskNumber());
		assertEquals(Integer.valueOf(0), task().getTaskState());
	}

	/** The tracker shows the task, folds and unfolds; tapping it walks to the NPC the task needs next. */
	@Test
	public void trackerWalksToTheTaskNpc() {
		assertTrue(host.bootToMap(KNOWN, null));
		assertEquals("初入江湖", trackerTitle());
		// Widget 11 folds the tracker (task_window GONE) and widget 12 unfolds it.
		tapWidget(11);
		assertEquals(android.view.View.GONE, host.activity.uiView.task_window.getVisibility());
		tapWidget(12);
		assertEquals(android.view.View.VISIBLE, host.activity.uiView.task_window.getVisibility());
		// Widget 331 is the tracker entry; a tap walks to whichever NPC the task needs next, first
		// the giver and after accepting the goal NPC.
		tapWidget(331);
		assertTrue(host.runUntil(() -> host.ui() instanceof TaskWindowLayout, 40000));
		assertTrue(texts(host.ui()).contains("村长"));
		host.tap(host.ui(), "task_txt_receive.png");
		assertTrue(host.runUntil(() -> host.ui() == null, 20000));
		tapWidget(331);
		assertTrue(host.runUntil(() -> host.ui() instanceof TaskWindowLayout, 40000));
		assertTrue(texts(host.ui()).contains("驿丞"));
		assertNotNull(host.find(host.ui(), "task_txt_complete.png"));
		assertTrue(host.runUntil(() -> "初入江湖(完)".equals(trackerTitle()), 10000));
	}

	/** Buying from the shop: nothing picked, too little silver, then two swords and two buns. */
	@Test
	public void shopBuysForSilver() {
		assertTrue(host.bootToMap(KNOWN, null));
		long silver = new UserService().queryUser(UserData.userId).getUserSilver();
		int swords = rows(1001);
		int buns = quantity(1101);
		NpcSellLayout shop = openShop();
		host.tap(shop, "ns_confirmbuy");
		// Confirming with no slot picked is refused.
		dismiss("请选择物品！");
		buy(shop, "ns_goods1", "99");
		dismiss("银两不足！");
		// The refused purchase sends nothing to the server.
		assertNull(host.server.lastReceived("GoodsAction.npcSale"));
		buy(shop, "ns_goods1", "2");
		dismiss("购买成功！");
		assertTrue(host.server.lastReceived("GoodsAction.npcSale").getObject().getAsJsonObject().get("para1")
				.getAsString().startsWith(UserData.userId + "@1001@2@"));
		// The reply's rows and silver are stored on the network thread after the dialog is asked for.
		assertTrue(host.runUntil(() -> new UserService().queryUser(UserData.userId).getUserSilver() == silver - 200, 10000));
		assertEquals(swords + 2, rows(1001));
		buy(shop, "ns_goods5", "2");
		dismiss("购买成功！");
		assertTrue(host.runUntil(() -> new UserService().queryUser(UserData.userId).getUserSilver() == silver - 220, 10000));
		assertEquals(buns + 2, quantity(1101));
		// The server's account agrees with the client's silver.
		assertEquals(silver - 220, host.server.world().account(UserData.userId).character.getUserSilver().longValue());
	}

	/** A stack stops at 99, equipment needs a free cell each, and a full bag sells nothing. */
	@Test
	public void shopChecksBagAndStack() {
		// The server is started here so its seeded account can be edited before the client boots.
		host.server = GameServer.start(0, 0);
		JsonObject synchro = host.server.world().account("1001").synchro;
		JsonArray bag = synchro.getAsJsonArray("backPackList");
		int held = 0;
		for (int i = 0; i < bag.size(); i++) {
			JsonObject row = bag.get(i).getAsJsonObject();
			if (row.get("goodsNumber").getAsInt() == 1101) {
				// The buns row becomes a full 99 stack.
				row.addProperty("goodsQuality", 99);
			}
			// Counts the rows that hold anything (quantity not 0).
			if (row.get("goodsQuality").getAsInt() != 0) {
				held++;
			}
		}
		JsonArray grid = synchro.has("bagGridNumberList") ? synchro.getAsJsonArray("bagGridNumberList") : new JsonArray();
		// Fills the bag up to 47 rows with one-piece equipment rows, each given its own used grid
		// cell; with 5 rows held, n runs 6..47 and adds 42.
		for (int n = held + 1; n <= 47; n++) {
			// A deep copy of the first row is the template, so each filler has every field; only
			// the listed ones are overwritten.
			JsonObject row = bag.get(0).getAsJsonObject().deepCopy();
			row.addProperty("id", "1001-fill" + n);
			row.addProperty("goodsNumber", 1002);
			row.addProperty("goodsName", "木盾");
			row.addProperty("goodsType", -4);
			row.addProperty("goodsQuality", 1);
			row.addProperty("goodsUseState", 0);
			// Cell names are "b" plus two digits, e.g. n=6 gives "b06".
			row.addProperty("bagGridNumber", String.format("b%02d", n));
			bag.add(row);
			JsonObject cell = new JsonObject();
			cell.addProperty("id", 100 + n);
			cell.addProperty("userId", "1001");
			cell.addProperty("bagGridNumber", String.format("b%02d", n));
			cell.addProperty("useState", 1);
			grid.add(cell);
		}
		synchro.add("bagGridNumberList", grid);
		assertTrue(host.bootToMap(KNOWN, null));
		assertEquals(47, new BackpackService().getBackpackAsGoodsQualityAndUserId(UserData.userId).size());
		NpcSellLayout shop = openShop();
		buy(shop, "ns_goods5", "1");
		// One more bun would pass the 99 cap of its stack.
		dismiss("携带物品上限不能超过99个！");
		buy(shop, "ns_goods1", "2");
		// Two swords need two free cells, and only one is left.
		dismiss("背包空间不足！");
		assertNull(host.server.lastReceived("GoodsAction.npcSale"));
		buy(shop, "ns_goods1", "1");
		dismiss("购买成功！");
		// One sword fits, bringing the bag to 48 rows; after that nothing more fits.
		assertEquals(48, new BackpackService().getBackpackAsGoodsQualityAndUserId(UserData.userId).size());
		buy(shop, "ns_goods1", "1");
		dismiss("背包已满！");
	}

	/** The examiner asks the server for the champion of the player's bracket; the challenge starts a duel with him. */
	@Test
	public void championDuel() {
		assertTrue(host.bootToMap(KNOWN, null));
		TaskWindowLayout examiner = openNpc(1002);
		host.tap(examiner, "enter_wuzhuangyuan.png");
		assertTrue(host.runUntil(() -> host.find(examiner, "challenge_wuzhuangyuan.png") != null, 20000));
		Model asked = host.server.lastReceived("DuplicateTaskAction.synchroChampion");
		// The request carries 3 and 5, the same pair the local champion query is made with below.
		assertEquals("3", asked.getObject().getAsJsonObject().get("para1").getAsString());
		assertEquals("5", asked.getObject().getAsJsonObject().get("para2").getAsString());
		assertTrue(texts(examiner).contains("锡榜武状元乃云中客，你可敢挑战？"));
		DuplicateTask holder = new DuplicateTaskService().queryDuplicateTask(3, 5).get(0);
		assertEquals("2001", holder.getUserId());
		host.tap(examiner, "challenge_wuzhuangyuan.png");
		assertTrue(host.runUntil(() -> host.server.lastReceived("BattleAction.initBattleMessage") != null, 20000));
		JsonObject battle = host.server.lastReceived("BattleAction.initBattleMessage").getObject().getAsJsonObject();
		// The duel request names the challenger and the champion 2001 in para2.
		assertEquals("1@2@3a5", battle.get("para1").getAsString());
		assertEquals(UserData.userId + "@2001", battle.get("para2").getAsString());
	}

	/** The ranking shows its holders; the player's own place can't be challenged, another one starts a duel. */
	@Test
	public void rankingDuel() {
		assertTrue(host.bootToMap(KNOWN, null));
		TaskWindowLayout envoy = openNpc(1162);
		host.tap(envoy, "enter_fengshenbang.png");
		assertTrue(host.runUntil(() -> host.find(envoy, "task_btn_cai.png") != null, 20000));
		assertEquals("5", host.server.lastReceived("DuplicateTaskAction.synchroChampionAsFengShenBang").getObject()
				.getAsJsonObject().get("para1").getAsString());
		assertTrue(texts(envoy).toString(), texts(envoy).contains("财神林风，食神侠客，文神@7，武神@8。"));
		// No button is shown for the wen place.
		assertNull(host.find(envoy, "task_btn_wen.png"));
		host.tap(envoy, "task_btn_shi.png");
		// The player's own place is refused without any battle message.
		dismiss("您不可以挑战自己！");
		assertNull(host.server.lastReceived("BattleAction.initBattleMessage"));
		host.tap(envoy, "task_btn_cai.png");
		assertTrue(host.runUntil(() -> host.server.lastReceived("BattleAction.initBattleMessage") != null, 20000));
		JsonObject battle = host.server.lastReceived("BattleAction.initBattleMessage").getObject().getAsJsonObject();
		assertEquals("1@2@5a5", battle.get("para1").getAsString());
		assertEquals(UserData.userId + "@2002", battle.get("para2").getAsString());
	}

	// ---- as a player: taps on the map and the screens ----

	/** Walks until the NPC stands well inside the screen, then taps its figure and waits for its window. */
	private TaskWindowLayout openNpc(int number) {
		Npc npc = new NpcService().queryNpcAsNpcNumber(String.valueOf(number));
		// the ground just below a figure of the upper row, or just above one of the lower row
		float groundY = npc.getCoordinateY() + (npc.getCoordinateY() < 400 ? 140 : -40);
		for (int step = 0; step < 4 && !inView(npc); step++) {
			MapCity map = host.activity.uiView.gameFrame.mapCity;
			// Clamps the tap to screen x 100..700 and y 130..400; an NPC at map x 704 with mapPosX
			// 0 gives 734, which becomes 700.
			host.tap(Math.max(100, Math.min(700, npc.getCoordinateX() + 30 + map.mapPosX)),
					Math.max(130, Math.min(400, groundY + map.mapPosY)));
			// The wait for the walk to start may time out without failing; the wait for it to end
			// must succeed.
			host.runUntil(() -> UserData.actor.walkState == 1, 5000);
			assertTrue(host.runUntil(() -> UserData.actor.walkState == 0, 40000));
		}
		assertTrue("NPC " + number + " in view", inView(npc));
		MapCity map = host.activity.uiView.gameFrame.mapCity;
		// a tap the game let pass is given again, as a player does
		for (int tries = 0; tries < 3 && !(host.ui() instanceof TaskWindowLayout); tries++) {
			host.tap(npc.getCoordinateX() + 30 + map.mapPosX, npc.getCoordinateY() + 50 + map.mapPosY);
			host.runUntil(() -> host.ui() instanceof TaskWindowLayout, 8000);
		}
		// The window must show the NPC's own name, so a window of another NPC is not mistaken for
		// it.
		assertTrue("window of " + number, host.ui() instanceof TaskWindowLayout && texts(host.ui()).contains(npc.getNpcName()));
		return (TaskWindowLayout) host.ui();
	}

	/** A tap on a menu beside the surface once the game has dealt with the last touch, as a player waits for it. */
	private void tapWidget(int id) {
		// Waits for the game to finish handling earlier actions before the widget tap.
		host.waitForActions();
		host.tapWidget(id);
	}

	private boolean inView(Npc npc) {
		MapCity map = host.activity.uiView.gameFrame.mapCity;
		float x = npc.getCoordinateX() + 30 + map.mapPosX;
		float y = npc.getCoordinateY() + 50 + map.mapPosY;
		// The figure's point must lie within x 150..650 and y 100..420 on screen.
		return x >= 150 && x <= 650 && y >= 100 && y <= 420;
	}

	private void close() {
		host.tap(host.ui(), "btn_closeup.png");
		assertTrue(host.runUntil(() -> host.ui() == null, 20000));
	}

	private NpcSellLayout openShop() {
		host.tap(openNpc(1101), "task_txt_buy.png");
		assertTrue(host.runUntil(() -> host.ui() instanceof NpcSellLayout, 20000));
		return (NpcSellLayout) host.ui();
	}

	/** Picks a slot, types the quantity on the game's keyboard, and confirms twice. */
	private void buy(NpcSellLayout shop, String slot, String quantity) {
		android.graphics.RectF r = shop.getTallyClickRange(host.find(shop, slot));
		// When the frame of the previous pick lies over the slot, the hit test at the slot's
		// centre returns that frame instead.
		if (!slot.equals(shop.returnClickedId(r.centerX(), r.centerY()).getId())) {
			// the frame of the last pick lies over the slot: a tap on it only clears the pick
			host.tap(shop, slot);
		}
		host.tap(shop, slot);
		host.tap(shop, "ns_buy_number");
		assertTrue(host.runUntil(() -> host.activity.editTextView != null
				&& host.activity.editTextView.getParent() != null
				&& host.activity.editTextView.getVisibility() == android.view.View.VISIBLE, 20000));
		host.activity.editTextView.editText.setText(quantity);
		// View id 2 of the keyboard confirms the typed number.
		host.tapWidget(host.activity.editTextView.findViewById(2));
		assertTrue(host.runUntil(() -> quantity.equals(((TextView) host.find(shop, "ns_buy_number")).getText()), 20000));
		host.tap(shop, "ns_confirmbuy");
		// Confirming opens the shop's own dialog, and cbd_confirm in it sends the purchase.
		assertTrue(host.runUntil(() -> shop.dialog != null && shop.dialog.visibility && host.find(shop, "cbd_confirm") != null, 20000));
		host.tap(shop, "cbd_confirm");
	}

	/** Waits for the game's message box with this text and closes it. */
	private void dismiss(String text) {
		assertTrue(text, host.runUntil(() -> text.equals(message()), 20000));
		host.tapDialog(1);
		// The dialog closing is waited for but not asserted.
		host.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000);
	}

	private static String message() {
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		// Null unless a ConfirmDialogView is showing, so polling keeps waiting through other
		// dialogs.
		if (!(dialog instanceof ConfirmDialogView) || !dialog.isShowing()) {
			return null;
		}
		return ((android.widget.TextView) dialog.findViewById(3)).getText().toString();
	}

	// ---- what the game holds ----

	/** Texts of the screen's visible layers and its dialog. */
	private static List<String> texts(UILayout ui) {
		List<String> texts = new ArrayList<String>();
		List<Layer> layers = new ArrayList<Layer>();
		for (Layer layer : ui.layers.values()) {
			if (layer.visibility) {
				layers.add(layer);
			}
		}
		// The dialog's texts come after those of the layers.
		if (ui.dialog != null && ui.dialog.visibility) {
			layers.add(ui.dialog);
		}
		for (Layer layer : layers) {
			for (View view : layer.viewMap.values()) {
				if (view instanceof TextView) {
					texts.add(((TextView) view).getText());
				}
			}
		}
		return texts;
	}

	private String trackerTitle() {
		// The tracker title is the second child of view 331.
		return ((android.widget.TextView) ((ViewGroup) host.activity.findViewById(331)).getChildAt(1)).getText().toString();
	}

	private static UserTask task() {
		// The first row of the query; this fails with an index error when the query finds none.
		return new UserTaskService().queryUserTaskAsNpcNumber(UserData.userId, 10, 0).get(0);
	}

	private static int quantity(int goodsNumber) {
		Backpack row = new BackpackService().getBackpackAsGoodsNumberAndUserId(UserData.userId, String.valueOf(goodsNumber), "");
		// A missing row counts as zero.
		return row == null ? 0 : row.getGoodsQuality();
	}

	private static int rows(int goodsNumber) {
		int n = 0;
		List<Backpack> all = new BackpackService().getBackpackAsGoodsQualityAndUserId(UserData.userId);
		// A null list from the service counts as no rows.
		for (Backpack row : all == null ? new ArrayList<Backpack>() : all) {
			if (row.getGoodsNumber() == goodsNumber) {
				n++;
			}
		}
		return n;
	}
}
