/*
 * Tests the synthesis tabs and the backpack inlay screen against a GameServer whose account 1001
 * is seeded before boot. boot() appends JSON rows to the account's synchro arrays for bag goods,
 * bag cells and bonuses, lets a test alter the account, then boots to the map so the device
 * downloads them. Tests open screens with open() and tab(), move items with taps and drag
 * gestures, read and close game messages with message(), and check results in the device's local
 * services and in the server's world. Gold-mode syntheses are charged by a
 * UserAction.requestCostGold request, so a refused synthesis must leave that request unsent.
 */
package com.quavora.synthesis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavora.host.GameTest;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.EquipInlay;
import com.quavora.po.UserPet;
import com.quavora.po.Users;
import com.quavora.service.BackpackBonusInformationService;
import com.quavora.service.BackpackService;
import com.quavora.service.EquipInlayService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserPetSkillService;
import com.quavora.service.UserService;
import com.quavora.surfaceview.ArmorSynthesisLayout;
import com.quavora.surfaceview.BackpackMosaicLayout;
import com.quavora.surfaceview.BackpackRoleLayout;
import com.quavora.surfaceview.PetSynthesisLayout;
import com.quavora.surfaceview.SetGemLayout;
import com.quavora.surfaceview.SyntheticGemLayout;
import com.quavora.surfaceview.WeaponSynthesisLayout;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.util.Model;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import standin.GameServer;
import standin.World;

/**
 * The synthesis screens (menu "合成" and their tabs) and the inlay screen of the backpack.
 * Each boot gives the character 6 attack gems (1601), 2 defence gems (1611), 5 and 2 fragments
 * (1701, 1702) and four more white swords beside the seeded ones.
 */
public class SynthesisTest extends GameTest {

	// ---- seed and boot ----

	private static JsonObject goods(String id, int number, String name, int quantity, int type, String function,
			int color, int inlayLimit, String grid) {
		// Every row belongs to user 1001, has level 1 and price 50, and starts unsold and unused;
		// the quantity argument is written to goodsQuality, which these tests read as the stack
		// size, and inlayLimit sets the number of holes with none filled.
		JsonObject row = new JsonObject();
		row.addProperty("id", id);
		row.addProperty("userId", "1001");
		row.addProperty("goodsNumber", number);
		row.addProperty("goodsName", name);
		row.addProperty("goodsLevel", 1);
		row.addProperty("goodsQuality", quantity);
		row.addProperty("inlayQuantityLimit", inlayLimit);
		row.addProperty("inlayQuantityAlready", 0);
		row.addProperty("goodsType", type);
		row.addProperty("functionType", function);
		row.addProperty("goodsPrice", 50);
		row.addProperty("goodsDescription", name);
		row.addProperty("goodsColor", color);
		row.addProperty("goodsSellState", 0);
		row.addProperty("goodsUseState", 0);
		row.addProperty("bagGridNumber", grid);
		return row;
	}

	private static JsonObject bonus(String id, String backpackId, int type, int valueType, int value) {
		// Bonus rows are written with isInitType 1; the tests read valueType 0 as an item's own
		// value and valueType 1 as the part gems add.
		JsonObject row = new JsonObject();
		row.addProperty("id", id);
		row.addProperty("backpackId", backpackId);
		row.addProperty("bonusType", type);
		row.addProperty("bonusValueType", valueType);
		row.addProperty("bonusValue", value);
		row.addProperty("isInitType", 1);
		row.addProperty("userId", "1001");
		return row;
	}

	/** Puts the synthesis goods into account 1001's bag (free cells from b14), then boots to the map. */
	private void boot(Consumer<World.Account> change) {
		// A fresh server is needed so the seeding edits this run's world before the device
		// downloads it.
		host.server = GameServer.start(0, 0);
		World.Account account = host.server.world().account("1001");
		JsonArray bag = account.synchro.getAsJsonArray("backPackList");
		JsonArray grids = account.synchro.getAsJsonArray("bagGridNumberList");
		JsonArray bonuses = account.synchro.getAsJsonArray("backpackBonusList");
		List<JsonObject> rows = new ArrayList<>();
		rows.add(goods("1001-s1", 1601, "一级攻击宝石", 6, 9, "1", -1, 0, "b14"));
		rows.add(goods("1001-s2", 1611, "一级防御宝石", 2, 9, "2", -1, 0, "b15"));
		rows.add(goods("1001-m1", 1701, "精钢", 5, 14, "1007", -1, 0, "b16"));
		rows.add(goods("1001-m2", 1702, "铁片", 2, 14, "1008", -1, 0, "b17"));
		// The four extra swords go to cells b18, b19, b21 and b22.
		String[] cells = { "b18", "b19", "b21", "b22" };
		for (int i = 0; i < 4; i++) {
			// Each extra sword has two holes and a base bonus of type 4, valueType 0 and value 20,
			// the value inlayAndRemoveOnSynthesisTab expects to remain after a gem comes off.
			rows.add(goods("1001-w" + (i + 1), 1001, "青铜剑", 1, -3, "0", -1, 2, cells[i]));
			bonuses.add(bonus("1001-wb" + (i + 1), "1001-w" + (i + 1), 4, 0, 20));
		}
		// Attack gems carry type 4 and defence gems type 5, both with valueType 1 and value 2, the
		// amount an inlaid gem adds to a sword.
		bonuses.add(bonus("1001-sb1", "1001-s1", 4, 1, 2));
		bonuses.add(bonus("1001-sb2", "1001-s2", 5, 1, 2));
		for (JsonObject row : rows) {
			bag.add(row);
			JsonObject cell = new JsonObject();
			// The cell row's id is 100 plus the cell number, e.g. "b14" gives 114, and every
			// seeded cell gets useState 1.
			cell.addProperty("id", 100 + Integer.parseInt(row.get("bagGridNumber").getAsString().substring(1)));
			cell.addProperty("userId", "1001");
			cell.addProperty("bagGridNumber", row.get("bagGridNumber").getAsString());
			cell.addProperty("useState", 1);
			grids.add(cell);
		}
		// The change runs after the seeding, so it can edit or remove the rows added above.
		if (change != null) {
			change.accept(account);
		}
		assertTrue(host.bootToMap(KNOWN, null));
	}

	// ---- playing ----

	private void press(String id) {
		host.tap(host.ui(), id);
	}

	private <T extends UILayout> T open(int menu, Class<T> screen) {
		// Waits for pending actions before tapping the menu widget; the tests use 15 for the
		// synthesis screens and 3 for the backpack. The screen is only returned once it is of the
		// wanted class and visible.
		host.waitForActions();
		host.tapWidget(menu);
		assertTrue(host.runUntil(() -> screen.isInstance(host.ui()) && host.ui().visibility, 20000));
		return screen.cast(host.ui());
	}

	/** Boots with gold enough (30) for gold mode and too little silver (50) for any synthesis. */
	private void bootShortOfSilver() {
		boot(a -> {
			a.character.setUserSilver(50L);
			a.character.setUserGold(30L);
		});
	}

	/** A moment for a pay request to go out: none reached the stand-in, and the device keeps its 30 gold. */
	private void assertNoGoldPaid() {
		// Gives a request 1000 ms to go out, so its absence means it was never sent.
		host.run(1000);
		assertNull(paid());
		assertEquals(30L, user().getUserGold().longValue());
	}

	private <T extends UILayout> T tab(String id, Class<T> screen) {
		// Unlike open(), this only waits for the screen class, not for visibility.
		press(id);
		assertTrue(host.runUntil(() -> screen.isInstance(host.ui()), 20000));
		return screen.cast(host.ui());
	}

	/** The player presses a view of the screen, moves the finger to x, y and lifts it there. */
	private void drag(String from, float x, float y) {
		host.waitForActions();
		// The gesture starts at the centre of the view's touch rectangle on the current screen.
		RectF r = host.ui().getTallyClickRange(host.find(host.ui(), from));
		long t = SystemClock.uptimeMillis();
		// The events go straight to gameFrame with times 0, 30 and 60 ms apart, so the screen sees
		// one press, one move to x, y and one lift there.
		host.activity.uiView.gameFrame.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
		host.activity.uiView.gameFrame.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, x, y, 0));
		host.activity.uiView.gameFrame.onTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y, 0));
		// Waits again so the drop is handled before the test reads the screen.
		host.waitForActions();
	}

	/** The text of the message the game shows; the player closes it. */
	private String message() {
		assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialogView
				&& ShadowDialog.getLatestDialog().isShowing(), 20000));
		// View id 3 holds the message text and button 1 closes the dialog.
		String text = ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(3)).getText().toString();
		host.tapDialog(1);
		// Waiting for the dialog to close keeps the next call from reading this same message
		// again.
		assertTrue(host.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
		return text;
	}

	private String text(String id) {
		// Uses the game's own com.quavora.ui.TextView, whose getText returns a String.
		return ((TextView) host.find(host.ui(), id)).getText();
	}

	// ---- reading the results ----

	private static Users user() {
		// Queries the local store each call, so every check sees the latest value.
		return new UserService().queryUser(UserData.userId);
	}

	private static Backpack item(String id) {
		// Returns null once a row is gone, which the tests use to show an item was used up.
		return new BackpackService().getBackpackAsIdAndUserId(UserData.userId, id);
	}

	private static List<Backpack> rows(int goodsNumber) {
		List<Backpack> found = new ArrayList<>();
		// Keeps the rows with this goods number, in the order the service returns them.
		List<Backpack> all = new BackpackService().getBackpackAsGoodsQualityAndUserId(UserData.userId);
		for (Backpack row : all) {
			if (row.getGoodsNumber() == goodsNumber) {
				found.add(row);
			}
		}
		return found;
	}

	private static BackpackBonusInformation bonusOf(String backpackId, int type, int valueType) {
		// A null result from the service counts as no bonuses, and the first row matching both
		// type and valueType wins.
		List<BackpackBonusInformation> all = new BackpackBonusInformationService().getBackpackBonus(backpackId);
		for (BackpackBonusInformation b : all == null ? new ArrayList<BackpackBonusInformation>() : all) {
			if (b.getBonusType() == type && b.getBonusValueType() == valueType) {
				return b;
			}
		}
		return null;
	}

	/** The cell (1-16) of the first bag page where a synthesis screen shows this row. */
	private static String cell(List<Backpack> shown, String id) {
		// The cell name comes from the position in the list, e.g. index 0 gives "backpack_1_1_id",
		// so the list must be in the order the screen shows it.
		for (int i = 0; i < shown.size(); i++) {
			if (shown.get(i).getId().equals(id)) {
				return "backpack_" + (i + 1) + "_1_id";
			}
		}
		throw new AssertionError("not shown: " + id);
	}

	private String paid() {
		// para2 of the latest gold request is the amount charged; null means no charge was ever
		// requested.
		Model sent = host.server.lastReceived("UserAction.requestCostGold");
		return sent == null ? null : sent.getObject().getAsJsonObject().get("para2").getAsString();
	}

	/** The gold the server keeps: the gold option is paid there (UserAction.requestCostGold). */
	private long serverGold() {
		return host.server.world().account("1001").character.getUserGold();
	}

	// ---- gem synthesis ----

	/** With gold: auto-fill takes five white attack gems; the gold makes a blue one certain. */
	@Test
	public void gemSynthesisWithGold() {
		// The checks below imply the account starts with 5000 silver and 200 gold.
		boot(null);
		open(15, SyntheticGemLayout.class);
		// hc_gou is visible when the screen opens, so gold mode is on without pressing it.
		assertTrue(host.find(host.ui(), "hc_gou").isVisibility());
		press("zdfr");
		assertEquals("100", text("the_silver"));
		assertEquals("消耗1金币100%成功", text("id_jinbi"));
		assertTrue(host.find(host.ui(), "gem5").isVisibility());
		// Five of the six gems are used, leaving 1, and silver falls by the shown 100, from 5000
		// to 4900.
		press("qrhc");
		assertEquals(1, item("1001-s1").getGoodsQuality().intValue());
		assertEquals(4900L, user().getUserSilver().longValue());
		List<Backpack> blue = rows(1602);
		assertEquals(1, blue.size());
		assertEquals(-15609369, blue.get(0).getGoodsColor().intValue());
		assertEquals("1", blue.get(0).getFunctionType());
		assertTrue(blue.get(0).getBagGridNumber().startsWith("b"));
		// The blue gem's attack bonus is 3, one more than the white gem's 2.
		assertEquals(3, bonusOf(blue.get(0).getId(), 4, 1).getBonusValue().intValue());
		// The gold is charged on the server, whose total changes later, hence the wait for 200 − 1
		// = 199.
		assertEquals("1", paid());
		assertTrue(host.runUntil(() -> serverGold() == 199L, 10000));
		// After a success the gem slots are empty again.
		assertTrue(!host.find(host.ui(), "gem1").isVisibility());
	}

	/** Rules: empty slots and too little gold are refused; without gold the roll either yields or loses the gems. */
	@Test
	public void gemSynthesisRefusalsAndChance() {
		// With no gold, gold mode must be refused.
		boot(a -> a.character.setUserGold(0L));
		SyntheticGemLayout gems = open(15, SyntheticGemLayout.class);
		press("qrhc");
		assertEquals("请放入足够的宝石材料！", message());
		// Dropping the stack at 300, 235 fills only the first slot, which stores the stack's
		// backpack id.
		drag(cell(gems.backpacklist, "1001-s1"), 300, 235);
		assertTrue(host.find(host.ui(), "gem1").isVisibility());
		assertEquals("1001-s1", gems.selectgem[0]);
		assertEquals("100", text("the_silver"));
		// Auto-fill puts the same stack id in every slot, one copy per slot.
		press("zdfr");
		for (String slot : gems.selectgem) {
			assertEquals("1001-s1", slot);
		}
		press("qrhc");
		// The refusal consumes nothing: the stack still holds 6.
		assertEquals("金币不足,快去充值吧！", message());
		assertEquals(6, item("1001-s1").getGoodsQuality().intValue());
		// Pressing hc_gou hides it and turns gold mode off, so the synthesis becomes a roll.
		press("hc_gou");
		assertTrue(!host.find(host.ui(), "hc_gou").isVisibility());
		press("qrhc");
		assertEquals(1, item("1001-s1").getGoodsQuality().intValue());
		// Either way five gems are gone; a success costs 100 silver and yields one blue gem, while
		// a loss leaves silver at 5000 and no blue gem.
		long silver = user().getUserSilver();
		if (silver == 4900L) {
			assertEquals(1, rows(1602).size());
		} else {
			assertEquals(5000L, silver);
			assertEquals(0, rows(1602).size());
		}
		// No gold is requested in either branch, and the slots are cleared afterwards.
		assertNull(paid());
		assertNull(gems.selectgem[0]);
	}

	/** With gold but too little silver: refused, and no gold is paid. */
	@Test
	public void gemSynthesisShortOfSilverCostsNoGold() {
		bootShortOfSilver();
		open(15, SyntheticGemLayout.class);
		host.tap(host.ui(), "zdfr");
		host.tap(host.ui(), "qrhc");
		assertEquals("银两不足,快去商城购买银票和金票吧！", message());
		assertNoGoldPaid();
		// The stack is untouched, so the silver check comes before any gem is used.
		assertEquals(6, item("1001-s1").getGoodsQuality().intValue());
	}

	/** For defence gems: five white ones (1611) make the blue level 1612, with its defence bonus. */
	@Test
	public void defenceGemSynthesis() {
		// Removing the attack stack makes auto-fill pick the defence gems, and raising that stack
		// to 5 gives exactly one synthesis.
		boot(a -> {
			JsonArray bag = a.synchro.getAsJsonArray("backPackList");
			for (int i = bag.size() - 1; i >= 0; i--) {
				JsonObject row = bag.get(i).getAsJsonObject();
				if (row.get("id").getAsString().equals("1001-s1")) {
					bag.remove(i);
				} else if (row.get("id").getAsString().equals("1001-s2")) {
					row.addProperty("goodsQuality", 5);
				}
			}
		});
		open(15, SyntheticGemLayout.class);
		host.tap(host.ui(), "zdfr");
		host.tap(host.ui(), "qrhc");
		// Waits for the blue defence gem rather than checking at once.
		assertTrue(host.runUntil(() -> rows(1612).size() == 1, 20000));
		Backpack blue = rows(1612).get(0);
		assertEquals("二级防御宝石", blue.getGoodsName());
		assertEquals(-15609369, blue.getGoodsColor().intValue());
		assertEquals("2", blue.getFunctionType());
		assertEquals(3, bonusOf(blue.getId(), 5, 1).getBonusValue().intValue());
		// All five defence gems are used, so their row is deleted.
		assertNull(item("1001-s2"));
		assertEquals(4900L, user().getUserSilver().longValue());
	}

	// ---- weapon and armour synthesis ----

	/** Five white swords make the first one blue; five fragments make a new sword. */
	@Test
	public void weaponAndArmorSynthesis() {
		boot(null);
		open(15, SyntheticGemLayout.class);
		tab("syn_weapons", WeaponSynthesisLayout.class);
		// Confirming with empty slots is refused.
		press("hc_confirm");
		assertEquals("请放入足够的装备材料！", message());
		press("hc_auto");
		// Weapon synthesis in gold mode costs 5 gold, against 1 for gems.
		assertEquals("消耗5金币100%成功", text("id_jinbi"));
		press("hc_confirm");
		// The sword that turns blue is the account's own 1001-g1, not one of the swords added by
		// boot; those four are all used.
		Backpack main = item("1001-g1");
		assertEquals(-15609369, main.getGoodsColor().intValue());
		assertEquals(1, main.getGoodsQuality().intValue());
		for (int i = 1; i <= 4; i++) {
			assertNull(item("1001-w" + i));
		}
		assertEquals(4900L, user().getUserSilver().longValue());
		assertEquals("5", paid());
		// The server's gold falls from 200 to 195.
		assertTrue(host.runUntil(() -> serverGold() == 195L, 10000));

		tab("syn_armor", ArmorSynthesisLayout.class);
		press("hc_confirm");
		assertEquals("请放入足够的防具材料！", message());
		press("hc_auto");
		// Armour synthesis costs 100 silver.
		assertEquals("100", text("id_money"));
		press("hc_confirm");
		// Auto-fill uses all five 1701 fragments, deleting their row, and leaves the 1702 stack at
		// 2.
		assertNull(item("1001-m1"));
		assertEquals(2, item("1001-m2").getGoodsQuality().intValue());
		Backpack made = null;
		// The account already owns 1001-g3 with goods number 1007, so the new item is the other
		// 1007 row.
		for (Backpack row : rows(1007)) {
			if (!row.getId().equals("1001-g3")) {
				made = row;
			}
		}
		assertNotNull(made);
		// The new item is white, has one hole and is placed in a bag cell.
		assertEquals(-1, made.getGoodsColor().intValue());
		assertEquals(1, made.getInlayQuantityLimit().intValue());
		assertTrue(made.getBagGridNumber().startsWith("b"));
		// Silver has paid for both syntheses: 5000 − 100 − 100 = 4800.
		assertEquals(4800L, user().getUserSilver().longValue());
	}

	/** A material slot takes one copy of its stack; the rest of the stack stays in the bag. */
	@Test
	public void weaponSynthesisTakesOneCopyOfAStack() {
		boot(a -> {
			for (com.google.gson.JsonElement e : a.synchro.getAsJsonArray("backPackList")) {
				if (e.getAsJsonObject().get("id").getAsString().equals("1001-w1")) {
					// A stack of two swords lets the test see whether one slot takes the whole
					// stack.
					e.getAsJsonObject().addProperty("goodsQuality", 2);
				}
			}
		});
		open(15, SyntheticGemLayout.class);
		tab("syn_weapons", WeaponSynthesisLayout.class);
		press("hc_auto");
		press("hc_confirm");
		assertEquals(-15609369, item("1001-g1").getGoodsColor().intValue());
		// One copy stays in 1001-w1, and the next sword is used whole.
		assertEquals(1, item("1001-w1").getGoodsQuality().intValue());
		assertNull(item("1001-w2"));
	}

	/** With a full bag: refused, and the silver and the fragments stay. */
	@Test
	public void armorSynthesisFullBagCostsNoSilver() {
		boot(a -> {
			JsonArray bag = a.synchro.getAsJsonArray("backPackList");
			// Twenty-six single goods in cells b23 to b48 leave the bag full for this test.
			for (int i = 23; i <= 48; i++) {
				bag.add(goods("1001-f" + i, 1101, "包子", 1, 1, "0", -1, 0, "b" + i));
			}
		});
		open(15, SyntheticGemLayout.class);
		tab("syn_armor", ArmorSynthesisLayout.class);
		press("hc_auto");
		press("hc_confirm");
		assertEquals("背包已满！", message());
		// The refusal comes before any charge: silver and fragments are unchanged.
		assertEquals(5000L, user().getUserSilver().longValue());
		assertEquals(5, item("1001-m1").getGoodsQuality().intValue());
	}

	// ---- inlay and removal ----

	/** From the synthesis tab: a gem goes into a sword and its bonus joins the sword's; removing takes it off. */
	@Test
	public void inlayAndRemoveOnSynthesisTab() {
		boot(null);
		open(15, SyntheticGemLayout.class);
		tab("syn_mosaic", SetGemLayout.class);
		// The test assumes the inlay tab lists the bag in the order this query returns, and
		// computes cell names from it.
		List<Backpack> shown = new BackpackService().getBackpackAsGoodsTypeAndUserID1(UserData.userId, 9, 0);
		// The sword is dropped on the weapon slot at 220, 180 and the gem on the gem slot at 378,
		// 180.
		drag(cell(shown, "1001-g1"), 220, 180);
		assertTrue(host.find(host.ui(), "tu_wuqi").isVisibility());
		drag(cell(shown, "1001-s1"), 378, 180);
		assertTrue(host.find(host.ui(), "tu_baoshi").isVisibility());
		// Inlaying records one EquipInlay row with stone 1601 and colour 1, copies the gem's bonus
		// of 2 onto the sword, and takes one gem from the stack, 6 to 5.
		press("xq_xiang");
		Backpack sword = item("1001-g1");
		assertEquals(1, sword.getInlayQuantityAlready().intValue());
		List<EquipInlay> inlay = new EquipInlayService().queryEquipInlayAsBaggoodsid("1001-g1");
		assertEquals(1, inlay.size());
		assertEquals(1601, inlay.get(0).getInlayStone().intValue());
		assertEquals(1, inlay.get(0).getStoneColor().intValue());
		assertEquals(2, bonusOf("1001-g1", 4, 1).getBonusValue().intValue());
		assertEquals(5, item("1001-s1").getGoodsQuality().intValue());
		assertEquals(1, item("1001-s1").getGoodsUseState().intValue());
		assertTrue(host.find(host.ui(), "bs_id_1").isVisibility());

		// Selecting the inlaid gem and removing it empties the hole and drops the added bonus,
		// while the base value 20 remains.
		press("bs_id_1");
		press("xq_chai");
		assertEquals(0, item("1001-g1").getInlayQuantityAlready().intValue());
		// With no inlay left, the query returns null rather than an empty list.
		assertNull(new EquipInlayService().queryEquipInlayAsBaggoodsid("1001-g1"));
		assertNull(bonusOf("1001-g1", 4, 1));
		assertEquals(20, bonusOf("1001-g1", 4, 0).getBonusValue().intValue());
	}

	/** From the backpack: on a sword picked in the bag, two gems fill its two holes, a third is refused, one comes off. */
	@Test
	public void inlayFromBackpack() {
		boot(null);
		BackpackRoleLayout bag = open(3, BackpackRoleLayout.class);
		// Finds the sword's position in the bag list, since the cell name follows that position.
		for (int i = 0; i < bag.localbackpack.size(); i++) {
			if (bag.localbackpack.get(i).getId().equals("1001-g1")) {
				press("backpack_" + (i + 1) + "_id");
			}
		}
		press("backpack_shortcutmenu_id");
		assertTrue(host.runUntil(() -> host.ui() instanceof BackpackMosaicLayout, 20000));
		assertTrue(host.find(host.ui(), "Mosaic_GemGoodsPicture1_id").isVisibility());
		assertEquals("6", text("Mosaic_GemGoods1_quantity_id"));
		// Two inlays fill both holes: the bonus becomes 2 + 2 = 4 and the stack 6 − 2 = 4.
		for (int n = 1; n <= 2; n++) {
			press("Mosaic_GemGoodsPicture1_id");
			press("Mosaic_Mosaic_id");
			assertEquals(n, item("1001-g1").getInlayQuantityAlready().intValue());
		}
		assertEquals(4, bonusOf("1001-g1", 4, 1).getBonusValue().intValue());
		assertEquals(4, item("1001-s1").getGoodsQuality().intValue());
		assertEquals("4", text("Mosaic_GemGoods1_quantity_id"));
		// A third inlay is refused and costs no gem.
		press("Mosaic_GemGoodsPicture1_id");
		press("Mosaic_Mosaic_id");
		assertEquals("已达镶嵌上限！", message());
		assertEquals(4, item("1001-s1").getGoodsQuality().intValue());

		// Removing one gem leaves one inlay, one used hole and a bonus of 2.
		press("Mosaic_GemPicture1_id");
		press("Mosaic_Demolition_id");
		assertEquals(1, item("1001-g1").getInlayQuantityAlready().intValue());
		assertEquals(2, bonusOf("1001-g1", 4, 1).getBonusValue().intValue());
		assertEquals(1, new EquipInlayService().queryEquipInlayAsBaggoodsid("1001-g1").size());
	}

	// ---- pet synthesis ----

	/** Skill synthesis passes the secondary pet's skill on (certain at these star levels); star-up with gold. */
	@Test
	public void petSynthesis() {
		boot(a -> {
			for (com.google.gson.JsonElement e : a.synchro.getAsJsonArray("userPetList")) {
				if (e.getAsJsonObject().get("id").getAsString().equals("1001-p2")) {
					// Advanced level 4 on the secondary pet is the star level at which this test
					// expects the skill to pass for certain.
					e.getAsJsonObject().addProperty("advancedLevel", 4);
				}
			}
		});
		open(15, SyntheticGemLayout.class);
		PetSynthesisLayout pets = tab("syn_pet", PetSynthesisLayout.class);
		press("hc_confirm");
		assertEquals("请放入足够的宠物！", message());
		// 1001-p1 heads the pet list; once it fills the main slot it leaves the list, so 1001-p2
		// moves to the first cell.
		assertEquals("1001-p1", pets.petlist.get(0).getId());
		drag("pet_1_id", 222, 180);
		assertEquals("小狐妖", text("hc_pet_zhu"));
		assertEquals("1001-p2", pets.petlist.get(0).getId());
		drag("pet_1_id", 378, 180);
		assertEquals("桃花妖", text("hc_pet_fu"));
		// Skill mode asks for confirmation in a dialog on the screen itself, which general_confirm
		// accepts.
		press("xuan_skill");
		press("hc_confirm");
		assertTrue(host.runUntil(() -> host.ui().dialog != null && host.ui().dialog.visibility, 10000));
		press("general_confirm");
		assertEquals("合成成功！", message());
		UserPetService service = new UserPetService();
		// The secondary pet is removed and the main pet gains skill "12"; skill synthesis costs
		// 100 silver and no gold.
		assertNull(service.queryUserPetAsId("1001-p2"));
		assertNotNull(new UserPetSkillService().querySkillAsUserPetIdAndSkillNumber("1001-p1", "12"));
		assertEquals(4900L, user().getUserSilver().longValue());
		assertNull(paid());

		press("xuan_star");
		// Star-up again takes the first listed pet as main and then the next as secondary.
		drag("pet_1_id", 222, 180);
		assertEquals("灵猴", pets.petlist.get(0).getPetNickname());
		drag("pet_1_id", 378, 180);
		// hc_gou is pressed to choose the gold option for star-up.
		press("hc_gou");
		press("hc_confirm");
		assertEquals("合成成功！", message());
		UserPet main = service.queryUserPetAsId("1001-p1");
		// Star-up raises the main pet to advanced level 2 and changes its pet number, uses up the
		// secondary pet and costs 100 silver plus 5 gold.
		assertEquals(2, main.getAdvancedLevel().intValue());
		assertEquals(14002, main.getPetNumber().intValue());
		assertNull(service.queryUserPetAsId("1001-p3"));
		assertEquals(4800L, user().getUserSilver().longValue());
		assertEquals("5", paid());
		assertTrue(host.runUntil(() -> serverGold() == 195L, 10000));
	}

	/** Star-up with gold but too little silver: refused, and no gold is paid. */
	@Test
	public void petSynthesisShortOfSilverCostsNoGold() {
		bootShortOfSilver();
		open(15, SyntheticGemLayout.class);
		tab("syn_pet", PetSynthesisLayout.class);
		drag("pet_1_id", 222, 180);
		drag("pet_1_id", 378, 180);
		host.tap(host.ui(), "hc_gou");
		host.tap(host.ui(), "hc_confirm");
		// The confirmation dialog appears before the silver check.
		assertTrue(host.runUntil(() -> host.ui().dialog != null && host.ui().dialog.visibility, 10000));
		host.tap(host.ui(), "general_confirm");
		assertEquals("银两不足！", message());
		assertNoGoldPaid();
		// The refusal leaves the secondary pet in place.
		assertNotNull(new UserPetService().queryUserPetAsId("1001-p2"));
	}
}
