package com.quavora.backpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavora.host.GameTest;
import com.quavora.po.Backpack;
import com.quavora.po.ShortcutMenu;
import com.quavora.po.Users;
import com.quavora.service.BackpackService;
import com.quavora.service.ShortcutMenuService;
import com.quavora.service.UserService;
import com.quavora.surfaceview.BackpackRoleLayout;
import com.quavora.surfaceview.CreateGangTokenLayout;
import com.quavora.surfaceview.PersonalRoleLayout;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.GameServer;

/** The character sheet and the backpack (browse, use, equip, quick bar, discard). */
public class BackpackTest extends GameTest {

	private Users user() {
		return new UserService().queryUser(UserData.userId);
	}

	private Backpack item(String id) {
		return new BackpackService().getBackpackAsIdAndUserId(UserData.userId, id);
	}

	/** A tap on a view of the open screen, as the player gives it, once the game takes taps. */
	private void press(String id) {
		host.tap(host.ui(), id);
	}

	/** A tap on one of the right menu's icons; waits for the screen it opens. */
	private UILayout open(int menu, Class<? extends UILayout> screen) {
		host.waitForActions();
		UILayout before = host.ui();
		host.tapWidget(menu);
		assertTrue(host.runUntil(() -> screen.isInstance(host.ui()) && host.ui() != before && host.ui().visibility, 20000));
		return host.ui();
	}

	/** Taps the bag cell that shows the item with this id (page 1). */
	private void select(String id) {
		List<Backpack> shown = ((BackpackRoleLayout) host.ui()).localbackpack;
		for (int i = 0; i < shown.size(); i++) {
			if (shown.get(i).getId().equals(id)) {
				press("backpack_" + (i + 1) + "_id");
				return;
			}
		}
		throw new AssertionError("the bag shows no " + id);
	}

	/** Selects an item and taps "use" (or "take off" for a worn one). */
	private void use(String id) {
		select(id);
		press("backpack_use_id");
	}

	/** The text of the message dialog the game shows, after which the player closes it. */
	private String message() {
		assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialogView
				&& ShadowDialog.getLatestDialog().isShowing(), 20000));
		String text = ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(3)).getText().toString();
		host.tapDialog(1);
		assertTrue(host.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
		return text;
	}

	private String text(UILayout ui, String id) {
		return ((TextView) host.find(ui, id)).getText();
	}

	private void bootWith(java.util.function.Consumer<Users> character) {
		host.server = GameServer.start(0, 0);
		character.accept(host.server.world().account("1001").character);
		assertTrue(host.bootToMap(KNOWN, null));
	}

	/** Too high a level is refused; equipping adds the bonus, a swap moves it, taking off removes it. */
	@Test
	public void equipSwapAndTakeOff() {
		assertTrue(host.bootToMap(KNOWN, null));
		PersonalRoleLayout sheet = (PersonalRoleLayout) open(1, PersonalRoleLayout.class);
		assertEquals("侠客", text(sheet, "role_name_id"));
		assertEquals("144", text(sheet, "role_attack_id"));
		assertEquals("740/740", text(sheet, "role_bloodtxt_id"));
		press("role_btncloseup_id");
		assertNull(host.ui());

		open(3, BackpackRoleLayout.class);
		use("1001-g3");
		assertEquals("装备等级大于您的等级！", message());
		assertEquals("0", user().getUserWeapon());

		use("1001-g1");
		assertEquals("使用成功！", message());
		assertEquals("1001-g1", user().getUserWeapon());
		assertEquals(12, user().getAttackBonusValue().intValue()); // 20 x 0.6 (white)
		assertEquals(Integer.valueOf(1), item("1001-g1").getGoodsUseState());

		use("1001-g2");
		message();
		assertEquals("1001-g2", user().getUserWeapon());
		assertEquals(21, user().getAttackBonusValue().intValue()); // 30 x 0.7 (blue), the white one's 12 taken off
		Backpack white = item("1001-g1");
		assertEquals("b05", white.getBagGridNumber());
		assertEquals(Integer.valueOf(1), white.getGoodsQuality());
		assertEquals(Integer.valueOf(0), white.getGoodsUseState());

		press("backpack_SellGoods_Close");
		sheet = (PersonalRoleLayout) open(1, PersonalRoleLayout.class);
		assertEquals("165", text(sheet, "role_attack_id"));
		press("role_btncloseup_id");

		open(3, BackpackRoleLayout.class);
		press("weaponId_text");
		press("backpack_use_id");
		assertTrue(host.runUntil(() -> "0".equals(user().getUserWeapon()), 10000));
		assertEquals(0, user().getAttackBonusValue().intValue());
		Backpack blue = item("1001-g2");
		assertEquals(Integer.valueOf(1), blue.getGoodsQuality());
		assertTrue(blue.getBagGridNumber().startsWith("b"));
		assertTrue(host.runUntil(() -> host.server.lastReceived("UserAction.updateUser") != null && host.server
				.lastReceived("UserAction.updateUser").getObject().getAsJsonObject().get("userWeapon").getAsString().equals("0"), 20000));
	}

	/** A weapon without bonus rows takes the slot of the one it replaces. */
	@Test
	public void swapToWeaponWithoutBonus() {
		host.server = GameServer.start(0, 0);
		com.google.gson.JsonArray bonus = host.server.world().account("1001").synchro.getAsJsonArray("backpackBonusList");
		for (int i = bonus.size() - 1; i >= 0; i--) {
			if (bonus.get(i).getAsJsonObject().get("backpackId").getAsString().equals("1001-g2")) {
				bonus.remove(i);
			}
		}
		assertTrue(host.bootToMap(KNOWN, null));
		open(3, BackpackRoleLayout.class);
		use("1001-g1");
		assertEquals("使用成功！", message());
		use("1001-g2");
		message();
		assertEquals("1001-g2", user().getUserWeapon());
		assertEquals(0, user().getAttackBonusValue().intValue());
		assertEquals("b05", item("1001-g1").getBagGridNumber());
	}

	/** Taking off the weapon while the bag holds nothing puts it back in the bag. */
	@Test
	public void takeOffWithEmptyBag() {
		host.server = GameServer.start(0, 0);
		com.google.gson.JsonArray bag = host.server.world().account("1001").synchro.getAsJsonArray("backPackList");
		for (int i = bag.size() - 1; i >= 0; i--) {
			com.google.gson.JsonObject item = bag.get(i).getAsJsonObject();
			if (item.get("id").getAsString().equals("1001-g1")) {
				item.addProperty("goodsQuality", 0);
				item.addProperty("goodsUseState", 1);
				item.addProperty("bagGridNumber", "0");
			} else if (item.get("goodsQuality").getAsInt() != 0) {
				bag.remove(i);
			}
		}
		host.server.world().account("1001").character.setUserWeapon("1001-g1");
		assertTrue(host.bootToMap(KNOWN, null));
		open(3, BackpackRoleLayout.class);
		press("weaponId_text");
		press("backpack_use_id");
		assertTrue(host.runUntil(() -> "0".equals(user().getUserWeapon()), 10000));
		assertEquals(Integer.valueOf(1), item("1001-g1").getGoodsQuality());
		assertTrue(item("1001-g1").getBagGridNumber().startsWith("b"));
	}

	/** Food heals up to the cap and is refused when full; pills and money bags change the character. */
	@Test
	public void foodPillsAndMoneyBags() {
		bootWith(c -> c.setUserBlood(500L));
		BackpackRoleLayout bag = (BackpackRoleLayout) open(3, BackpackRoleLayout.class);
		assertEquals("5,000", text(bag, "backpack_silver_id"));

		use("1001-b2"); // 包子: blood +200
		assertEquals("使用成功！", message());
		assertEquals(700, user().getUserBlood().intValue());
		assertEquals(Integer.valueOf(2), item("1001-b2").getGoodsQuality());
		use("1001-g4"); // 清茶: blood +150, spirit +100, both to the level's cap
		message();
		assertEquals(740, user().getUserBlood().intValue());
		assertEquals(280, user().getUserSpirit().intValue());
		use("1001-b2");
		assertEquals("您的气血是满的！", message());

		use("1001-g6"); // 悟性丹
		message();
		assertEquals(10, user().getUserUnderstanding().intValue());
		use("1001-g5"); // 双倍经验卡
		message();
		assertEquals(1, user().getPropsExpBonusScale().intValue());
		use("1001-g5");
		assertEquals("已经使用！", message());

		use("1001-g8"); // 银票 +5000
		message();
		use("1001-g7"); // 小钱袋 +30000, the last one: its row and cell go
		message();
		assertEquals(40000, user().getUserSilver().intValue());
		assertNull(item("1001-g7"));
		assertEquals("40,000", text(host.ui(), "backpack_silver_id"));
	}

	/** Food refused at full blood and spirit keeps its stack. */
	@Test
	public void foodRefusedWhenFullKeepsStack() {
		bootWith(c -> {
			c.setUserBlood(740L);
			c.setUserSpirit(280L);
		});
		open(3, BackpackRoleLayout.class);
		use("1001-g4"); // 清茶 x3
		assertEquals("您的气血和精神是满的！", message());
		assertEquals(Integer.valueOf(3), item("1001-g4").getGoodsQuality());
	}

	/** Gang tokens and the gang order ask the server; its answers decide. */
	@Test
	public void gangTokenAndOrder() {
		assertTrue(host.bootToMap(KNOWN, null));
		BackpackRoleLayout bag = (BackpackRoleLayout) open(3, BackpackRoleLayout.class);
		use("1001-g9");
		assertTrue(host.runUntil(() -> bag.dialog != null && "你还没有加入任何帮派哦！".equals(dialogText(bag)), 20000));
		assertEquals("1001@1", host.server.lastReceived("BackpackAction.userCreateToken").getObject()
				.getAsJsonObject().get("para1").getAsString());
		assertEquals(Integer.valueOf(2), item("1001-g9").getGoodsQuality());
		press("gang_token_confirm");

		host.server.world().account("1001").character.setUserGangId(7);
		use("1001-g9");
		assertTrue(host.runUntil(() -> bag.dialog != null && "帮派所有领地Npc攻击值+5！".equals(dialogText(bag)), 20000));
		assertEquals(Integer.valueOf(1), item("1001-g9").getGoodsQuality());
		press("gang_token_confirm");

		use("1001-g10"); // 建帮令 while in a gang
		assertEquals("您需要退出现在的帮派才能使用建帮令！", message());
		host.server.world().account("1001").character.setUserGangId(0);
		open(3, BackpackRoleLayout.class);
		use("1001-g10");
		assertTrue(host.runUntil(() -> host.ui() instanceof CreateGangTokenLayout, 20000));
	}

	private static String dialogText(UILayout ui) {
		for (com.quavora.ui.View v : ui.dialog.viewMap.values()) {
			if (v instanceof TextView) {
				return ((TextView) v).getText();
			}
		}
		return null;
	}

	/** The flight sign opens the city list; a chosen city takes one sign and starts the journey. */
	@Test
	public void flightSign() {
		assertTrue(host.bootToMap(KNOWN, null));
		BackpackRoleLayout bag = (BackpackRoleLayout) open(3, BackpackRoleLayout.class);
		use("1001-b1510");
		assertTrue(host.runUntil(() -> bag.dialog != null && bag.dialog.viewMap.containsKey("fly_confirm"), 20000));
		press("fly_confirm");
		assertEquals("请选择要传送的城市！", message());
		press("fly_cityName17");
		press("fly_confirm");
		assertEquals(Integer.valueOf(1), item("1001-b1510").getGoodsQuality());
		assertTrue(host.runUntil(() -> user().getCurrentCity() == 17 && host.onMap(), 60000));
	}

	/** Food goes to the battle quick bar once; discarding takes the typed quantity, not more than held. */
	@Test
	public void quickBarAndDiscard() {
		assertTrue(host.bootToMap(KNOWN, null));
		open(3, BackpackRoleLayout.class);
		// Of the two foods, the one not on the bar yet goes into its first free slot, and only once.
		ShortcutMenuService menus = new ShortcutMenuService();
		boolean teaOnBar = menus.queryShortCutMenu(UserData.userId, "1102") != null;
		String food = teaOnBar ? "1001-b2" : "1001-g4";
		int number = teaOnBar ? 1101 : 1102;
		ShortcutMenu free = menus.queryShortCutMenu(UserData.userId, "0").get(0);
		select(food);
		press("backpack_shortcutmenu_id");
		assertEquals("放入成功！", message());
		ShortcutMenu slot = menus.queryShortCutMenuAsMenuNumber(UserData.userId, free.getMenuNumber().toString());
		assertEquals(Integer.valueOf(2), slot.getMenuType());
		assertEquals(Integer.valueOf(number), slot.getMenuFunctionNumber());
		select(food);
		press("backpack_shortcutmenu_id");
		assertEquals("该物品已在快捷栏里！", message());

		select("1001-g8"); // 银票 x2
		press("backpack_discard_id");
		assertTrue(host.ui().layers.get("BackpackLeaveGooddialog").visibility);
		type("AbandonGood_EditTextId", "5");
		press("AbandonGood_chooseTrueId");
		assertEquals("数量超过限制！", message());
		assertEquals(Integer.valueOf(2), item("1001-g8").getGoodsQuality());

		select("1001-g8");
		press("backpack_discard_id");
		type("AbandonGood_EditTextId", "1");
		press("AbandonGood_chooseTrueId");
		assertTrue(host.runUntil(() -> item("1001-g8").getGoodsQuality() == 1, 10000));
		select("1001-g8");
		press("backpack_discard_id");
		press("AbandonGood_chooseTrueId"); // the whole stack, as the dialog offers it
		assertTrue(host.runUntil(() -> item("1001-g8") == null, 10000));
		assertTrue(host.runUntil(() -> host.server.lastReceived("BackpackAction.deleteBackpackGood") != null, 20000));
		assertEquals("1001-g8", host.server.lastReceived("BackpackAction.deleteBackpackGood").getObject()
				.getAsJsonObject().get("id").getAsString());
	}

	/** Types into the game's keyboard opened by a field of the open screen, then confirms. */
	private void type(String field, String text) {
		press(field);
		assertTrue(host.runUntil(() -> host.activity.editTextView != null
				&& host.activity.editTextView.getParent() != null, 10000));
		host.activity.editTextView.editText.setText(text);
		host.tapWidget(host.activity.editTextView.findViewById(2));
		assertTrue(host.runUntil(() -> text.equals(text(host.ui(), "AbandonGood_NumId_text")), 10000));
	}
}
