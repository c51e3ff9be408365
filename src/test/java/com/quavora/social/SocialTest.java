/*
 * Exercises the chat panel, the name-link menus, the nearby and friends screen and the bond
 * screen. Incoming chat is injected with host.server.sendAsPlayer as if players 2001 and 2002 sent
 * it; each test then waits for the game's views to show it, acts through widget ids and layout
 * view ids, and checks the result in the local tables via TalkService and FriendService, in the
 * messages the server received or the upload queue, and in the text of the views. The helpers at
 * the end poll host.runUntil before each read so a step does not race the game's action thread.
 */
package com.quavora.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavora.host.GameTest;
import com.quavora.po.Friend;
import com.quavora.service.BackpackService;
import com.quavora.service.FriendService;
import com.quavora.service.TalkService;
import com.quavora.service.UserService;
import com.quavora.surfaceview.AroundAndFriendLayout;
import com.quavora.surfaceview.ChatShareLayout;
import com.quavora.surfaceview.LoveOverGoldLayout;
import com.quavora.surfaceview.UserActivityTaskLayout;
import com.quavora.ui.Layer;
import com.quavora.ui.UILayout;
import com.quavora.view.ConfirmDialogView;
import com.quavora.view.TalkAddFriendDialogView;
import com.quavora.view.TalkCheckRoleDialogView;
import com.quavora.view.TalkCompareDialogView;
import com.quavora.view.TalkView;
import com.quavora.vo.TalkContent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Chat, friends and social actions against the stand-in's seeded players. */
public class SocialTest extends GameTest {

	/** The chat panel lists by channel; a world message with an emote and an item link goes out. */
	@Test
	public void chatPanelAndWorldMessage() {
		assertTrue(host.bootToMap(KNOWN, null));
		// A type 2 message to receiver 2 must be stored once and shown on the map before the panel
		// opens.
		host.server.sendAsPlayer("2001", "1001", "UserAction", "ChatTotalInput", talk("2001", 2, "2", "今日天晴"));
		assertTrue(host.runUntil(() -> count("2") == 1 && text(host.activity.uiView).contains("今日天晴"), 10000));
		TalkView chat = openChat();
		assertTrue(host.runUntil(() -> rowsText(chat).contains("今日天晴"), 10000));
		// Tab 12 hides the world message and makes view 17 invisible; on tab 8 the 云中客 row shows
		// again, and view 17 there opens ChatShareLayout.
		tab(chat, 12);
		assertFalse(rowsText(chat).contains("今日天晴"));
		assertEquals(View.INVISIBLE, chat.findViewById(17).getVisibility());
		tab(chat, 8);
		assertTrue(rowsText(chat).contains("【云中客】"));

		host.tapWidget(chat.findViewById(17));
		assertTrue(host.runUntil(() -> host.ui() instanceof ChatShareLayout, 15000));
		UILayout share = host.ui();
		// Sending an empty field must be refused by dialog.
		host.tap(share, "chat_fasong_id");
		expectMessage("聊天信息不能为空！");
		// The text, emote 3 and bag slot 1 each append to the field, so it reads 大家好/f03/b01.
		type(share, "大家好");
		host.tap(share, "chat_emote3_id");
		host.tap(share, "chat_charuwupin_id");
		host.tap(share, "chat_backpack_1_id");
		host.tap(share, "chat_backpack_insert_id");
		host.tap(share, "chat_backpack_close");
		assertEquals("大家好/f03/b01", content(share));
		host.tap(share, "chat_fasong_id");
		assertTrue(host.runUntil(() -> host.server.lastReceived("UserAction.ChatTotalInput") != null, 10000));
		JsonObject sent = host.server.lastReceived("UserAction.ChatTotalInput").getObject().getAsJsonObject();
		assertEquals("大家好/f03/b01", sent.get("sendContent").getAsString());
		// The upload's package map must name the goods in cell b01, as read from the local bag.
		assertTrue(sent.get("packageMapJson").getAsString().contains(
				new BackpackService().getBackpackAsUserIdAndbagGridNumbers("b01").getGoodsName()));
		// The sent message is stored locally, making two of type 2; the share screen closes,
		// leaving host.ui() null, and the panel returns.
		assertEquals(2, count("2"));
		assertNull(host.ui());
		// The panel comes back with the message listed.
		assertTrue(host.runUntil(() -> chat.getVisibility() == View.VISIBLE && rowsText(chat).contains("大家好"), 10000));
	}

	/** A private message arrives; its name link shows the profile, adds the friend, and answers privately. */
	@Test
	public void privateChatAndNameLinkMenu() {
		TalkView chat = privateMessageFromYun();
		assertTrue(rowsText(chat).contains("在吗"));
		// In this menu child 11 shows the profile, 9 adds a friend and 5 opens a private reply,
		// each checked by what appears.
		View menu = openNameLink(chat, "云中客");

		host.tapWidget(menu.findViewById(11));
		assertTrue(host.runUntil(() -> find(TalkCheckRoleDialogView.class) != null, 10000));
		String profile = text(find(TalkCheckRoleDialogView.class));
		assertTrue(profile, profile.contains("云中客") && profile.contains("8级"));
		// The profile view is removed directly so it is gone before the next menu tap.
		host.activity.uiView.removeView(find(TalkCheckRoleDialogView.class));

		host.tapWidget(menu.findViewById(9));
		assertTrue(host.runUntil(() -> find(TalkAddFriendDialogView.class) != null, 10000));
		View confirm = find(TalkAddFriendDialogView.class);
		host.tapWidget(confirm.findViewById(9));
		expectMessage("添加成功！");
		// Friend type 1 is stored for 2001, and a system message to 2001 is uploaded.
		assertEquals(Integer.valueOf(1), friend("2001").getFriendType());
		assertTrue(host.runUntil(() -> host.server.lastReceived("UserAction.chatSystemInput") != null, 10000));
		JsonObject notice = host.server.lastReceived("UserAction.chatSystemInput").getObject().getAsJsonObject();
		assertEquals("2001", notice.get("receiverId").getAsString());
		assertEquals("侠客将你加为好友！", notice.get("sendContent").getAsString());
		// A second confirm on the same dialog must be refused as already a friend; child 12 of the
		// dialog is tapped after.
		host.tapWidget(confirm.findViewById(9));
		expectMessage("此人已是你的好友！");
		host.tapWidget(confirm.findViewById(12));

		host.tapWidget(menu.findViewById(5));
		assertTrue(host.runUntil(() -> host.ui() instanceof ChatShareLayout, 15000));
		UILayout share = host.ui();
		assertEquals("云中客", ((com.quavora.ui.TextView) host.find(share, "chat_username_id")).getText());
		type(share, "在");
		host.tap(share, "chat_fasong_id");
		assertTrue(host.runUntil(() -> host.server.lastReceived("UserAction.ChatPrivateInput") != null, 10000));
		JsonObject sent = host.server.lastReceived("UserAction.ChatPrivateInput").getObject().getAsJsonObject();
		assertEquals("2001", sent.get("receiverId").getAsString());
		assertEquals("在", sent.get("sendContent").getAsString());
		// The reply goes as ChatPrivateInput to 2001 and is stored, making two of type 1 with the
		// received message.
		assertEquals(2, count("1"));
	}

	/** A private message that arrives on the map shows in the broadcast bar. */
	@Test
	public void privateMessageShowsInBroadcastBar() {
		assertTrue(host.bootToMap(KNOWN, null));
		host.server.sendAsPlayer("2001", "1001", "UserAction", "ChatPrivateInput", talk("2001", 1, "1001", "在吗"));
		// Only a shown view counts, so the text sitting in a hidden view does not pass.
		assertTrue(host.runUntil(() -> textViews(host.activity.uiView).stream()
				.anyMatch(view -> view.isShown() && view.getText().toString().contains("在吗")), 10000));
	}

	/** The rows of the chat panel lie inside its scrolling area. */
	@Test
	public void chatRowsShowInsidePanel() {
		TalkView chat = privateMessageFromYun();
		// getGlobalVisibleRect is true only when part of the view is visible on screen, so a row
		// laid out outside scroll area 30 fails.
		assertTrue(host.runUntil(() -> textViews(chat.findViewById(30)).stream()
				.anyMatch(view -> view.getText().toString().contains("在吗") && view.getGlobalVisibleRect(new android.graphics.Rect())), 10000));
	}

	/** The add-friend dialog's confirm label saves the friend and tells him, as the button does. */
	@Test
	public void addFriendByConfirmLabelSendsNotice() {
		TalkView chat = privateMessageFromYun();
		host.tapWidget(openNameLink(chat, "云中客").findViewById(9));
		assertTrue(host.runUntil(() -> find(TalkAddFriendDialogView.class) != null, 10000));
		// Child 10 is used here where the other test taps child 9; both must save the friend and
		// send the notice.
		host.tapWidget(find(TalkAddFriendDialogView.class).findViewById(10));
		expectMessage("添加成功！");
		assertNotNull(friend("2001"));
		assertTrue(host.runUntil(() -> host.server.lastReceived("UserAction.chatSystemInput") != null, 10000));
		assertEquals("2001", host.server.lastReceived("UserAction.chatSystemInput").getObject().getAsJsonObject()
				.get("receiverId").getAsString());
		// Tab 12 must then list the local line about the new friend.
		tab(chat, 12);
		assertTrue(host.runUntil(() -> rowsText(chat).contains("你将云中客加为好友！"), 10000));
	}

	/** The name link's duel asks to confirm, then starts the battle with that player. */
	@Test
	public void duelFromChat() {
		assertTrue(host.bootToMap(KNOWN, null));
		host.server.sendAsPlayer("2002", "1001", "UserAction", "ChatTotalInput", talk("2002", 2, "2", "来切磋"));
		assertTrue(host.runUntil(() -> text(host.activity.uiView).contains("来切磋"), 10000));
		TalkView chat = openChat();
		assertTrue(host.runUntil(() -> rowsText(chat).contains("来切磋"), 10000));
		View menu = openNameLink(chat, "林风");
		// Child 13 opens TalkCompareDialogView at once, with no wait; its child 9 confirms the
		// duel.
		host.tapWidget(menu.findViewById(13));
		View compare = find(TalkCompareDialogView.class);
		assertNotNull(compare);
		host.tapWidget(compare.findViewById(9));
		assertTrue(host.runUntil(() -> host.server.lastReceived("BattleAction.initBattleMessage") != null, 10000));
		// The battle request must mention 2002, the chat panel view 100 must be gone, and the
		// frame must reach drawModel 7 with a battleView.
		assertTrue(host.server.lastReceived("BattleAction.initBattleMessage").getObject().toString().contains("2002"));
		assertNull(host.activity.uiView.findViewById(100));
		assertTrue(host.runUntil(() -> host.activity.uiView.gameFrame.drawModel == 7
				&& host.activity.uiView.gameFrame.battleView != null, 30000));
	}

	/** Nearby players and friends: profile, add, the friend list, delete, and a duel from the "more" menu. */
	@Test
	public void nearbyAndFriends() {
		assertTrue(host.bootToMap(KNOWN, null));
		// Widget 13 opens AroundAndFriendLayout; slots are looked up by name rather than assumed.
		host.tapWidget(13);
		assertTrue(host.runUntil(() -> host.ui() instanceof AroundAndFriendLayout, 15000));
		AroundAndFriendLayout around = (AroundAndFriendLayout) host.ui();
		int yun = slot(around, "云中客");

		// Each player's more button opens the fc_ menu, which is closed with fc_close before the
		// next player's.
		host.tap(around, "player" + yun + "_gengduo_id");
		host.tap(around, "fc_checkrole");
		assertTrue(host.runUntil(() -> around.dialog != null, 10000));
		assertEquals("云中客", ((com.quavora.ui.TextView) host.find(around, "checkRole_name")).getText());
		host.tap(around, "checkRole_close");
		host.tap(around, "fc_close");

		host.tap(around, "player" + yun + "_gengduo_id");
		host.tap(around, "fc_addfriend");
		host.tap(around, "general_confirm");
		expectMessage("添加成功！");
		assertNotNull(friend("2001"));
		host.tap(around, "fc_close");

		host.tap(around, "haoyou_id");
		// Two friends: 2001, just added, and 2002, who is on the friends tab and deleted next.
		assertEquals(2, new FriendService().queryAllFriend().size());
		int lin = slot(around, "林风");
		host.tap(around, "player" + lin + "_gengduo_id");
		// On the friends tab the same fc_addfriend button deletes, as the message and the
		// deleteFriend upload show; uploaded() accepts the upload whether still queued or already
		// sent.
		host.tap(around, "fc_addfriend");
		host.tap(around, "general_confirm");
		expectMessage("删除成功！");
		assertNull(friend("2002"));
		assertTrue(uploaded("FriendAction.deleteFriend"));
		// slotOrNone gives -1 once 林风 leaves the list, where slot() would fail.
		assertEquals(-1, slotOrNone(around, "林风"));
		host.tap(around, "fc_close");

		// Looked up again since the deletion can move 云中客 to another slot.
		host.tap(around, "player" + slot(around, "云中客") + "_gengduo_id");
		host.tap(around, "fc_compare");
		host.tap(around, "general_confirm");
		assertTrue(host.runUntil(() -> host.server.lastReceived("BattleAction.initBattleMessage") != null, 10000));
		assertTrue(host.server.lastReceived("BattleAction.initBattleMessage").getObject().toString().contains("2001"));
	}

	/** Bonds need a team; with one, a bond is built and dissolved for 1000 silver each, and too little silver is refused. */
	@Test
	public void bondsWithTeammate() {
		assertTrue(host.bootToMap(KNOWN, null));
		// Without a team the bond activity is refused and the activity screen stays.
		openBonds();
		expectMessage("你还没有组队，不能做相关活动");
		assertTrue(host.ui() instanceof UserActivityTaskLayout);

		// A team of 1001 and 2001 in the server world lets the next open of the bond screen
		// receive a team.
		host.server.world().teams.add(new java.util.ArrayList<>(Arrays.asList("1001", "2001")));
		// The team reply fills the screen, its build button last (then the first choice, 挚友, is taken).
		BooleanSupplier filled = () -> host.ui() instanceof LoveOverGoldLayout && host.ui().layers.get("team_1").isVisibility()
				&& "fuben_qing_txt2.png".equals(((com.quavora.ui.ImageView) host.find(host.ui(), "btn_jianjie_1")).getBitMapName());
		// The reply can still come before setUI makes the screen current and is then dropped: the
		// player closes the empty screen and opens it again.
		for (int i = 0; i < 5 && !filled.getAsBoolean(); i++) {
			if (host.ui() instanceof LoveOverGoldLayout) {
				host.tap(host.ui(), "log_close");
			}
			openBonds();
			// The result of each wait is ignored; only the assert after at most five tries
			// decides.
			host.runUntil(filled, 5000);
		}
		assertTrue(filled.getAsBoolean());
		UILayout bonds = host.ui();
		assertEquals("云中客", ((com.quavora.ui.TextView) host.find(bonds, "team_1_name_id")).getText());
		// shitu_1_star picks the bond, btn_jianjie_1 builds it and log_confirm_1 confirms; friend
		// type becomes 3 and 1000 silver is spent, leaving 4000.
		host.tap(bonds, "shitu_1_star");
		host.tap(bonds, "btn_jianjie_1");
		host.tap(bonds, "log_confirm_1");
		expectMessage("建立师徒关系成功！");
		assertEquals(Integer.valueOf(3), friend("2001").getFriendType());
		assertEquals(Long.valueOf(4000), new UserService().queryUser("1001").getUserSilver());
		assertEquals("师徒", ((com.quavora.ui.TextView) host.find(bonds, "team_1_mate")).getText());
		assertTrue(host.runUntil(() -> host.server.lastReceived("UserAction.chatSystemInput") != null, 10000));
		assertEquals("侠客与你建立师徒关系！", host.server.lastReceived("UserAction.chatSystemInput").getObject()
				.getAsJsonObject().get("sendContent").getAsString());

		// The same button now dissolves the bond, setting friend type back to 1.
		host.tap(bonds, "btn_jianjie_1");
		host.tap(bonds, "log_confirm_1");
		expectMessage("解除师徒关系成功！");
		assertEquals(Integer.valueOf(1), friend("2001").getFriendType());

		UserService users = new UserService();
		com.quavora.po.Users me = users.queryUser("1001");
		// Silver is cut to 500 in local storage, below the 1000 a bond costs, so the next bond is
		// refused and friend type stays 1.
		me.setUserSilver(500L);
		users.updateUser(me, false);
		host.tap(bonds, "fuqi_1_star");
		host.tap(bonds, "btn_jianjie_1");
		host.tap(bonds, "log_confirm_1");
		expectMessage("你的银两不足！");
		assertEquals(Integer.valueOf(1), friend("2001").getFriendType());
	}

	// ---- helpers of this part ----

	/** A message as the seeded player (2001 云中客 or 2002 林风) sends it. */
	private static TalkContent talk(String senderId, int type, String receiverId, String content) {
		// 2001 is 云中客 with logo 2 and level 8; any other id becomes 林风 with logo 4 and level 3.
		boolean yun = senderId.equals("2001");
		TalkContent talk = new TalkContent();
		talk.setTalkType(type);
		talk.setSenderId(senderId);
		talk.setSenderName(yun ? "云中客" : "林风");
		talk.setSenderLogo(yun ? "2" : "4");
		talk.setSenderLevel(yun ? 8 : 3);
		talk.setSendContent(content);
		talk.setReceiverId(receiverId);
		talk.setPackageMapJson("{\"-1\":\"-1\"}");
		return talk;
	}

	/** Boots; 云中客 sends "在吗" privately; the chat panel opens on the private tab. */
	private TalkView privateMessageFromYun() {
		assertTrue(host.bootToMap(KNOWN, null));
		host.server.sendAsPlayer("2001", "1001", "UserAction", "ChatPrivateInput", talk("2001", 1, "1001", "在吗"));
		assertTrue(host.runUntil(() -> count("1") == 1 && text(host.activity.uiView).contains("在吗"), 10000));
		TalkView chat = openChat();
		tab(chat, 14);
		return chat;
	}

	private TalkView openChat() {
		// Widget 6 opens the chat panel, view 100, which is returned once it exists.
		host.tapWidget(6);
		assertTrue(host.runUntil(() -> host.activity.uiView.findViewById(100) != null, 15000));
		return (TalkView) host.activity.uiView.findViewById(100);
	}

	/** The upload queue holds this message, or the stand-in has it already. */
	private boolean uploaded(String actionDotMethod) {
		// Iterates a copy of operateMessageList so changes to the queue cannot break the loop;
		// each queued JSON is parsed back to its action and method name.
		for (com.quavora.vo.OperateMessage m : new java.util.ArrayList<>(com.quavora.util.UploadService.operateMessageList)) {
			com.quavora.util.Model queued = com.quavora.util.ModelDriven.getModel(m.getOperateJson());
			if ((queued.getActionName() + "." + queued.getMethodName()).equals(actionDotMethod)) {
				return true;
			}
		}
		return host.server.lastReceived(actionDotMethod) != null;
	}

	/** Taps a channel tab and waits until the game has taken the touch and refilled the rows. */
	private void tab(TalkView chat, int id) {
		host.tapWidget(chat.findViewById(id));
		// actionThread.view null with isComplete true is the idle state this waits for before the
		// caller reads the rows.
		assertTrue(host.runUntil(() -> host.activity.uiView.gameFrame.actionThread.view == null
				&& host.activity.uiView.gameFrame.actionThread.isComplete, 10000));
	}

	/** Taps the sender's name in a chat row: the name-link menu (id 102) opens. */
	private View openNameLink(TalkView chat, String name) {
		for (TextView view : textViews(chat)) {
			if (view.getText().toString().equals("【" + name + "】")) {
				Spanned spanned = (Spanned) view.getText();
				// The first clickable span of the exact 【name】 text opens the menu, and the first
				// view 102 found under uiView is returned.
				spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(view);
				View menu = host.activity.uiView.findViewById(102);
				assertNotNull(menu);
				return menu;
			}
		}
		throw new AssertionError("no row from " + name);
	}

	private void openBonds() {
		// Compares with the screen before the tap so an earlier UserActivityTaskLayout does not
		// satisfy the wait; activity_12_id then opens the bond activity.
		UILayout before = host.ui();
		host.tapWidget(5);
		assertTrue(host.runUntil(() -> host.ui() instanceof UserActivityTaskLayout && host.ui() != before, 15000));
		host.tap(host.ui(), "activity_12_id");
	}

	/** Types in the in-game keyboard that a tap on the message field opens. */
	private void type(UILayout share, String text) {
		host.tap(share, "chat_content_id");
		assertTrue(host.runUntil(() -> host.activity.editTextView != null
				&& host.activity.editTextView.getParent() != null
				&& host.activity.editTextView.getVisibility() == View.VISIBLE, 10000));
		// Typing appends to the field, so the wait is for the old content plus the new text; with
		// 大家好 present, typing 在 waits for 大家好在.
		String before = content(share);
		host.activity.editTextView.editText.setText(text);
		host.tapWidget(host.activity.editTextView.findViewById(2));
		assertTrue(host.runUntil(() -> content(share).equals(before + text), 10000));
	}

	private String content(UILayout share) {
		return ((com.quavora.ui.TextView) host.find(share, "chat_content_id")).getText();
	}

	/** The slot (1-8) of the list showing this name, or -1. */
	private int slotOrNone(UILayout layout, String name) {
		// Checks slots 1 to 8 in order and returns the first visible one whose name label matches;
		// hidden slots are skipped.
		for (int i = 1; i <= 8; i++) {
			Layer layer = layout.layers.get(String.valueOf(i));
			if (layer.isVisibility() && name.equals(((com.quavora.ui.TextView) layer.viewMap.get("player" + i + "_name_id")).getText())) {
				return i;
			}
		}
		return -1;
	}

	private int slot(UILayout layout, String name) {
		// Waits for the name to appear, then looks it up again for the result.
		assertTrue(name + " not listed", host.runUntil(() -> slotOrNone(layout, name) > 0, 10000));
		return slotOrNone(layout, name);
	}

	private static Friend friend(String friendUserId) {
		return new FriendService().queryFriendFriendUserId(friendUserId);
	}

	private static int count(String talkType) {
		List<TalkContent> list = new TalkService().queryTalkContenttype(talkType);
		// A null list from the service counts as 0 messages of this type.
		return list == null ? 0 : list.size();
	}

	/** Waits for the message dialog with this text, then taps its OK. */
	private void expectMessage(String text) {
		// The awaited text is the assert message, so a timeout names the dialog it waited for.
		assertTrue(text, host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialogView
				&& ShadowDialog.getLatestDialog().isShowing() && dialogText().equals(text), 10000));
		host.tapDialog(1);
	}

	private static String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(3)).getText().toString();
	}

	/**
	 * Returns the first direct child of uiView of this type, or null; nested views are not
	 * searched.
	 */
	private View find(Class<?> type) {
		ViewGroup ui = host.activity.uiView;
		for (int i = 0; i < ui.getChildCount(); i++) {
			if (type.isInstance(ui.getChildAt(i))) {
				return ui.getChildAt(i);
			}
		}
		return null;
	}

	private static String rowsText(TalkView chat) {
		// Reads view 30 only, not the tabs and buttons around it.
		return text(chat.findViewById(30));
	}

	private static String text(View root) {
		StringBuilder all = new StringBuilder();
		for (TextView view : textViews(root)) {
			all.append(view.getText()).append('\n');
		}
		return all.toString();
	}

	/**
	 * Depth-first collection, parent before children; a null root gives an empty list.
	 */
	private static List<TextView> textViews(View root) {
		List<TextView> found = new java.util.ArrayList<TextView>();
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
