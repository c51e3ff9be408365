/*
 * Drives the message centre and mail screens through GameHost against a GameServer. It then checks
 * both the client's local tables, read through the service classes, and the requests the server
 * received or the data it holds. Tests that need their own seed start a fresh server and edit the
 * account's synchro JSON before boot, because the client reads that data while booting to the map.
 * Balances and stacks are read before each action, so assertions are relative to them rather than
 * to fixed seed values.
 */
package com.quavora.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavora.host.GameTest;
import com.quavora.po.Backpack;
import com.quavora.service.ActivityMessageStateService;
import com.quavora.service.BackpackService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserService;
import com.quavora.surfaceview.ActivitySystemMessageLayout;
import com.quavora.surfaceview.BackpackRoleLayout;
import com.quavora.surfaceview.EmailLayout;
import com.quavora.surfaceview.InboxLayout;
import com.quavora.surfaceview.RetrievemailLayout;
import com.quavora.surfaceview.SendmailLayout;
import com.quavora.util.Model;
import com.quavora.util.UserData;
import com.quavora.vo.ActivitySystemMessageVO;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.GameServer;
import standin.World;

/** Message centre and mail, played by account 10001 (character 侠客, user 1001). */
public class MailTest extends GameTest {

	/**
	 * The server-side record of user 1001: tests edit its synchro before boot and read its
	 * character balances afterwards.
	 */
	private World.Account account() {
		return host.server.world().account("1001");
	}

	private void boot() {
		assertTrue(host.bootToMap(KNOWN, null));
	}

	/**
	 * Fails the test unless the condition holds within the limit of 20000 given to runUntil.
	 */
	private void waitFor(BooleanSupplier condition) {
		assertTrue(host.runUntil(condition, 20000));
	}

	private void tap(String id) {
		host.tap(host.ui(), id);
	}

	/** The message icon, first of the map's top icons. */
	private void tapMessages() {
		// 213 + 36 gives the screen point x 249, y 42. The test shows this icon opens the message
		// centre while notices wait, and the mailbox once none are left.
		host.tap(213 + 36, 42);
	}

	private EmailLayout openMailbox() {
		tapMessages();
		waitFor(() -> host.ui() instanceof EmailLayout);
		return (EmailLayout) host.ui();
	}

	private String text(String id) {
		return ((com.quavora.ui.TextView) host.find(host.ui(), id)).getText();
	}

	/**
	 * Fails with a NullPointerException if the id is not in the current layout.
	 */
	private boolean shown(String id) {
		return host.find(host.ui(), id).isVisibility();
	}

	private boolean layerShown(String layer) {
		return host.ui().layers.get(layer).isVisibility();
	}

	/** True once a shown dialog says text. */
	private static boolean says(String text) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.getWindow() != null && has(dialog.getWindow().getDecorView(), text)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Depth-first search of the view tree for a TextView whose text contains the given string.
	 * EditText and Button extend TextView, so they match too.
	 */
	private static boolean has(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (has(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Types into the input dialog a tap opened (InputDialog, via handler message 22) and confirms. */
	private void type(String id, String input) {
		// Remembers the latest dialog so the wait can tell when the tap has opened a new one.
		// Without this, input could go into an older dialog.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		tap(id);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Uses the first EditText in the dialog's view tree; a dialog without one makes field
		// return null and this line throw.
		field(dialog.getWindow().getDecorView()).setText(input);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Gives the confirm handler time to update the layout before the caller asserts.
		host.run(300);
	}

	private static EditText field(View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText found = field(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Matches requests by action and method joined with a dot, e.g. UserEmailAction.sendEmail,
	 * over everything the server has received so far.
	 */
	private int count(String request) {
		int n = 0;
		for (Model m : host.server.received()) {
			if ((m.getActionName() + "." + m.getMethodName()).equals(request)) {
				n++;
			}
		}
		return n;
	}

	/**
	 * Read from the client's local user table, not from the server.
	 */
	private static long silver() {
		return new UserService().queryAllUser().getUserSilver();
	}

	private static long gold() {
		return new UserService().queryAllUser().getUserGold();
	}

	private static int stack(String goodsNumber) {
		Backpack b = new BackpackService().getBackpackAsGoodsNumberAndUserId(UserData.userId, goodsNumber, "");
		// A missing row counts as a stack of 0, so a stack that is used up and then refilled
		// compares cleanly.
		return b == null ? 0 : b.getGoodsQuality();
	}

	private static Backpack piece(String id) {
		return new BackpackService().getBackpackAsIdAndUserId(UserData.userId, id);
	}

	/** The bag cell (1-16 on the first page of the mail screen's bag) showing a backpack row. */
	private static int cell(String backpackId) {
		List<Backpack> bag = new BackpackService().getBackpackAsGoodsQualityAndUserId(UserData.userId);
		for (int i = 0; i < bag.size(); i++) {
			if (bag.get(i).getId().equals(backpackId)) {
				return i + 1;
			}
		}
		throw new AssertionError("not in the bag: " + backpackId);
	}

	/**
	 * Builds one notice in the JSON shape the client syncs. Every notice gets the same state, time
	 * window, user and goodsProperty. The content text appends name and quantity, e.g. the name
	 * followed by 2.
	 */
	private static JsonObject message(long id, String type, String rewardType, int goods, String name, int quantity) {
		JsonObject m = new JsonObject();
		m.addProperty("id", id);
		m.addProperty("informationContent", "系统奖励：" + name + quantity);
		m.addProperty("informationType", type);
		m.addProperty("rewardType", rewardType);
		m.addProperty("goodsNumber", goods);
		m.addProperty("goodsName", name);
		m.addProperty("goodsQuantity", quantity);
		m.addProperty("goodsProperty", -1);
		m.addProperty("timeStart", "2024-01-01 08:00:00");
		m.addProperty("timeEnd", "2024-12-31 23:59:59");
		m.addProperty("userId", "1001");
		m.addProperty("state", "0");
		return m;
	}

	/** Two reward notices queue in the message centre; one is received, one declined; then the icon opens mail. */
	@Test
	public void messageCentre() {
		// A fresh server lets this test add notices to the account's synchro before the client
		// boots and reads it.
		host.server = GameServer.start(0, 0);
		JsonArray messages = new JsonArray();
		messages.add(message(601, "3", "3", 1101, "包子", 2));
		messages.add(message(602, "4", "2", 0, "银两", 500));
		// Notice 601 carries two of goods 1101 and notice 602 carries 500 silver. Their reward
		// types, 3 and 2, decide which balance moves.
		account().synchro.add("activitySystemMessageVO", messages);
		boot();
		long silver = silver();
		int buns = stack("1101");

		tapMessages();
		waitFor(() -> host.ui() instanceof ActivitySystemMessageLayout);
		ActivitySystemMessageVO first = ((ActivitySystemMessageLayout) host.ui()).asmlist.get(0);
		assertEquals(2, ((ActivitySystemMessageLayout) host.ui()).asmlist.size());
		assertNotNull(host.ui().dialog);
		tap("pension_confirm");
		waitFor(() -> says("领取成功！"));
		// The test does not assume the list order. If the first notice is the goods one,
		// confirming adds 2 to stack 1101 and leaves silver alone; otherwise silver rises by 500
		// and the stack stays.
		boolean bunsFirst = first.getRewardType().equals("3");
		assertEquals(bunsFirst ? buns + 2 : buns, stack("1101"));
		assertEquals(bunsFirst ? silver : silver + 500, silver());
		assertEquals(1, new ActivityMessageStateService().queryAllActivityMessageStateVO().size());
		// The state upload joins the notice id, information type, user id and 1 with @, e.g.
		// 601@3@1001@1 when the goods notice was first.
		assertEquals(first.getId() + "@" + first.getInformationType() + "@1001@1", host.server
				.lastReceived("ActivityMessageStateAction.settingsState").getObject().getAsJsonObject().get("para1").getAsString());

		tapMessages();
		waitFor(() -> host.ui() instanceof ActivitySystemMessageLayout);
		// Reopening lists the remaining notice first, so the one just received is not offered
		// again.
		assertFalse(((ActivitySystemMessageLayout) host.ui()).asmlist.get(0).getId().equals(first.getId()));
		// Declining is followed by a mail check. Counting existUserEmails beforehand lets the wait
		// see a new request rather than an old one.
		int asked = count("UserEmailAction.existUserEmails");
		tap("pension_cancel");
		waitFor(() -> says("操作成功！"));
		waitFor(() -> count("UserEmailAction.existUserEmails") > asked);
		// After declining, the state table is empty, and both balances still stand where the first
		// receipt left them.
		assertNull(new ActivityMessageStateService().queryAllActivityMessageStateVO());
		assertEquals(bunsFirst ? buns + 2 : buns, stack("1101"));
		assertEquals(bunsFirst ? silver : silver + 500, silver());
		assertFalse(account().synchro.has("activitySystemMessageVO"));

		// With no message left, the icon opens the mailbox.
		openMailbox();
		assertEquals("[云中客]发送邮件", text("email1"));
	}

	/** A gold notice received brings its gold, paid by the server. */
	@Test
	public void goldNotice() {
		host.server = GameServer.start(0, 0);
		JsonArray messages = new JsonArray();
		messages.add(message(603, "3", "1", 0, "金币", 8));
		account().synchro.add("activitySystemMessageVO", messages);
		// The server's own gold before boot, so the later check proves the server paid the 8 gold
		// and not only the client.
		long kept = account().character.getUserGold();
		boot();
		long gold = gold();
		tapMessages();
		waitFor(() -> host.ui() instanceof ActivitySystemMessageLayout);
		tap("pension_confirm");
		// Client gold is also awaited, since it can update after the success dialog appears.
		waitFor(() -> says("领取成功！") && gold() == gold + 8);
		assertEquals(kept + 8, account().character.getUserGold().longValue());
	}

	/** A goods notice a full bag refuses stays on the device; once a coat is thrown away, it is received. */
	@Test
	public void noticeRefusedForAFullBag() {
		host.server = GameServer.start(0, 0);
		// The bag is filled before boot so the client loads it already full.
		fillBag();
		JsonArray messages = new JsonArray();
		messages.add(message(604, "3", "3", 1101, "包子", 2));
		account().synchro.add("activitySystemMessageVO", messages);
		boot();
		tapMessages();
		waitFor(() -> host.ui() instanceof ActivitySystemMessageLayout);
		tap("pension_confirm");
		waitFor(() -> says("背包已满！"));
		// Dismisses the full-bag dialog before the bag widget is tapped.
		host.tapDialog(1);

		host.tapWidget(3);
		waitFor(() -> host.ui() instanceof BackpackRoleLayout);
		// The coat is selected by its current cell, then discarded and the discard confirmed; the
		// wait checks its row is gone.
		tap("backpack_" + cell("1001-f14") + "_id");
		tap("backpack_discard_id");
		tap("AbandonGood_chooseTrueId");
		waitFor(() -> piece("1001-f14") == null);
		tap("backpack_SellGoods_Close");
		// Read after the discard, so the retry must add exactly the 2 buns.
		int buns = stack("1101");
		tapMessages();
		waitFor(() -> host.ui() instanceof ActivitySystemMessageLayout);
		tap("pension_confirm");
		waitFor(() -> stack("1101") == buns + 2);
		assertNull(new ActivityMessageStateService().queryAllActivityMessageStateVO());
	}

	/** The mailbox lists the mail from 云中客; its attachments show, are taken into bag, pets and silver; then it is deleted. */
	@Test
	public void readTakeAndDelete() {
		boot();
		long silver = silver();
		int buns = stack("1101");
		openMailbox();
		// One page with a single mail, so the second row is hidden.
		assertEquals("1/1", text("page_id"));
		assertFalse(shown("email2"));
		tap("email1");
		waitFor(() -> host.ui() instanceof InboxLayout);
		assertEquals("云中客", text("name"));
		assertEquals("木盾", text("goods1_name"));
		assertEquals("5", text("goods2_number"));
		assertEquals("300", text("charge_silver"));

		tap("goods1_pictrue");
		waitFor(() -> layerShown("GoodsInformationNo"));
		// Tapping the first attachment asks the server for its bonus information, keyed by the
		// piece id.
		assertEquals("2001-e1", host.server.lastReceived("UserEmailAction.equipmentBonusInformation").getObject()
				.getAsJsonObject().get("para1").getAsString());
		// Taps near the bottom-right corner of the 800 by 480 screen to leave the information
		// layer before the next tap.
		host.tap(790, 470);
		tap("goods3_pictrue");
		waitFor(() -> layerShown("SellPetInformation"));
		host.tap(790, 470);

		tap("email_drawgoods");
		waitFor(() -> says("提取物品成功！"));
		waitFor(() -> host.ui() instanceof EmailLayout);
		Backpack shield = piece("2001-e1");
		assertNotNull(shield);
		assertEquals(-4, shield.getGoodsType().intValue());
		// The 5 shown for the second attachment are added to stack 1101.
		assertEquals(buns + 5, stack("1101"));
		assertNotNull(new UserPetService().queryUserPetAsId("2001-p1"));
		assertEquals(silver + 300, silver());
		// Silver is checked on both sides: in the client's table and on the server's character.
		assertEquals(silver + 300, account().character.getUserSilver().longValue());

		// The mail stays, emptied; delete takes it out of the inbox.
		tap("email1");
		waitFor(() -> host.ui() instanceof InboxLayout);
		assertFalse(shown("goods1_name"));
		tap("email_delete");
		waitFor(() -> says("删除邮件成功！"));
		waitFor(() -> host.ui() instanceof EmailLayout && !shown("email1"));
		// Deleting removes the mail from the server's world, not only from the list.
		assertTrue(host.server.world().mail.isEmpty());
	}

	/** A mail with a sword, two buns, 5 gold and 100 silver goes to friend 林风; recalled, all comes back. */
	@Test
	public void sendAndRecall() {
		boot();
		long gold = gold();
		long silver = silver();
		openMailbox();
		tap("email_xiexin");
		waitFor(() -> host.ui() instanceof SendmailLayout);
		tap("email_friend");
		assertTrue(layerShown("Friend"));
		tap("friend1");
		assertEquals("林风", text("name"));

		tap("goods1_box");
		assertTrue(layerShown("Backpack1"));
		// Cells are looked up by backpack id, since positions depend on the bag order.
		tap("chat_backpack_" + cell("1001-g1") + "_id");
		tap("chat_backpack_insert_id");
		assertEquals("青铜剑", text("goods1_name"));
		tap("goods2_box");
		tap("chat_backpack_" + cell("1001-b2") + "_id");
		// A stack asks for a quantity through an input dialog, here 2 of goods 1101; the sword
		// went in without one.
		type("chat_backpack_insert_id", "2");
		assertEquals("2", text("goods2_number"));
		type("present_gold", "5");
		type("present_silver", "100");
		type("email_content", "路上小心。");

		tap("email_send");
		waitFor(() -> says("邮件发送成功！"));
		waitFor(() -> host.ui() instanceof EmailLayout && gold() == gold - 5);
		JsonObject sent = mailTo("2002");
		// Each attachment is stored as three fields joined with @: the sword as its backpack id,
		// 1001 and -1, and the buns as goods number twice and the quantity 2.
		assertEquals("1001-g1@1001@-1", sent.get("firstGoods").getAsString());
		assertEquals("1101@1101@2", sent.get("secondGoods").getAsString());
		assertEquals(5, sent.get("presentGold").getAsInt());
		assertEquals("路上小心。", sent.get("content").getAsString());
		assertNull(piece("1001-g1"));
		// Three buns before sending, as the recall shows, minus the 2 sent leaves 1.
		assertEquals(1, stack("1101"));
		assertEquals(silver - 100, silver());
		// The sent sword is gone from the synchro the server keeps for the account.
		assertFalse(account().synchro.toString().contains("\"1001-g1\""));

		// The silver given reaches the server with the users row the client uploads.
		waitFor(() -> account().character.getUserSilver() == silver - 100);
		// Server gold is read after sending, so the recall is checked for adding back exactly 5.
		long kept = account().character.getUserGold();
		// Switches to the sent list, whose only entry is the mail just sent.
		tap("email_fajian");
		assertEquals("发给[林风]的邮件", text("email1"));
		tap("email1");
		waitFor(() -> host.ui() instanceof RetrievemailLayout);
		tap("email_send");
		waitFor(() -> says("收回邮件成功！"));
		waitFor(() -> host.ui() instanceof EmailLayout);
		// The recall returns the sword, the 2 buns (back to 3) and the 100 silver.
		assertNotNull(piece("1001-g1"));
		assertEquals(3, stack("1101"));
		// The gold given comes back to the gold the server keeps, and the client shows that.
		assertEquals(kept + 5, account().character.getUserGold().longValue());
		assertEquals(kept + 5, gold());
		assertEquals(silver, silver());
		// After the recall, the server keeps no mail addressed to user 2002.
		assertNull(mailTo("2002"));
	}

	/**
	 * Returns the first mail in the server's world addressed to the given user id, or null if
	 * there is none.
	 */
	private JsonObject mailTo(String userId) {
		for (JsonElement m : host.server.world().mail) {
			if (m.getAsJsonObject().get("consigneeId").getAsString().equals(userId)) {
				return m.getAsJsonObject();
			}
		}
		return null;
	}

	/** Fills the character's bag (48 rows) with coats 1001-f14 to 1001-f48. */
	private void fillBag() {
		JsonArray bag = account().synchro.getAsJsonArray("backPackList");
		JsonArray grids = account().synchro.getAsJsonArray("bagGridNumberList");
		// Adds 34 coats, numbered 14 to 48 with 20 skipped; with the seeded rows, the bag reaches
		// the 48 that fullBagAndWrongRecipients asserts.
		for (int g = 14; g <= 48; g++) {
			if (g == 20) {
				continue;
			}
			// Grid names are zero-padded to two digits, e.g. b14 or b48.
			String grid = String.format("b%02d", g);
			bag.add(JsonParser.parseString("{\"id\":\"1001-f" + g + "\",\"userId\":\"1001\",\"goodsNumber\":1003,"
					+ "\"goodsName\":\"布衣\",\"goodsLevel\":1,\"goodsQuality\":1,\"inlayQuantityLimit\":1,\"inlayQuantityAlready\":0,"
					+ "\"goodsType\":-5,\"functionType\":\"0\",\"goodsPrice\":80,\"goodsDescription\":\"普通的布衣\",\"goodsColor\":-1,"
					+ "\"goodsSellState\":0,\"goodsUseState\":0,\"bagGridNumber\":\"" + grid + "\"}"));
			// Each grid row's id is 100 plus its number, e.g. 114 for b14, so the ids stay
			// distinct.
			grids.add(JsonParser.parseString("{\"id\":" + (100 + g) + ",\"userId\":\"1001\",\"bagGridNumber\":\"" + grid
					+ "\",\"useState\":1}"));
		}
	}

	/** Rules: a full bag takes no attachments; a mail needs a recipient, one who exists, and something in it. */
	@Test
	public void fullBagAndWrongRecipients() {
		host.server = GameServer.start(0, 0);
		fillBag();
		boot();
		assertEquals(48, new BackpackService().getBackpackAsGoodsQualityAndUserId(UserData.userId).size());
		openMailbox();
		tap("email1");
		waitFor(() -> host.ui() instanceof InboxLayout);
		tap("email_drawgoods");
		waitFor(() -> says("背包空间不足，请整理背包后再提取物品！"));
		// The client refuses on its own: no receive request reaches the server, and the shield is
		// not in the bag.
		assertEquals(0, count("UserEmailAction.receiveGoodsFromEmail"));
		assertNull(piece("2001-e1"));

		tap("email_reply");
		waitFor(() -> host.ui() instanceof SendmailLayout);
		assertEquals("云中客", text("name"));
		// A reply fills in the sender. Replacing it with an unknown name makes the nickname check
		// fail before any send.
		type("name", "无名氏");
		tap("email_send");
		waitFor(() -> says("收件人不存在！"));
		type("name", "林风");
		tap("email_send");
		waitFor(() -> says("不能发送空邮件！"));
		assertEquals(0, count("UserEmailAction.sendEmail"));
		// Each send with a name asks the server once whether that nickname exists. Two sends give
		// two checks and no sendEmail.
		assertEquals(2, count("UserEmailAction.isNickname"));

		// A new mail names nobody yet.
		tap("close");
		openMailbox();
		tap("email_xiexin");
		waitFor(() -> host.ui() instanceof SendmailLayout);
		tap("email_send");
		waitFor(() -> says("收件人不能为空！"));
		// An empty recipient is refused before any nickname check, so the count stays at 2.
		assertEquals(2, count("UserEmailAction.isNickname"));
	}
}
