/*
 * Tests teaming through the client: inviting players from the nearby list, asking to join an
 * existing team, and answering invites stored in the message centre. Each test boots to the map,
 * acts through taps, and checks three things: the team lists kept by the GameServer's world, the
 * parameters of the last CompanionAction request, and local state such as UserData.isTeam and the
 * stored system notes. Result messages are awaited through the latest ConfirmDialogView and closed
 * with its first button, and the nearby list is searched by name across its eight slots.
 */
package com.quavora.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.quavora.host.GameTest;
import com.quavora.service.ActivityMessageStateService;
import com.quavora.service.TalkService;
import com.quavora.surfaceview.ActivitySystemMessageLayout;
import com.quavora.surfaceview.AroundAndFriendLayout;
import com.quavora.surfaceview.UserTeamLayout;
import com.quavora.ui.Layer;
import com.quavora.ui.UILayout;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.Parameter;
import com.quavora.vo.TalkContent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The team screen, inviting or asking to join from the nearby list, and answering an invite. */
public class TeamTest extends GameTest {

	/** No team yet; invite two nearby players; the captain kicks one, then disbands. */
	@Test
	public void inviteKickAndDisband() {
		assertTrue(host.bootToMap(KNOWN, null));
		// Without a team, the team icon only shows a message and does not open the team screen.
		host.tapWidget(7);
		expectMessage("您还没有队伍！");

		invite("云中客");
		// The first id in each world list is the captain, which the team screen shows in its first
		// name slot.
		assertTrue(host.runUntil(() -> teams().equals(List.of(List.of("1001", "2001"))) && UserData.isTeam
				&& notes().contains("云中客加入了你的队伍！"), 10000));
		invite("林风");
		assertTrue(host.runUntil(() -> teams().equals(List.of(List.of("1001", "2001", "2002"))), 10000));
		assertEquals("1001@2002@侠客@林风@1", sent("CompanionAction.addTeamMember"));

		UILayout team = openTeam();
		assertEquals("侠客", text(team, "Team_MemberName_id"));
		assertEquals("云中客", text(team, "Team_MemberName1_id"));
		assertEquals("林风", text(team, "Team_MemberName2_id"));
		// Button 1 belongs to the first member slot, so confirming it kicks 2001.
		host.tap(team, "Team_button1");
		assertEquals("是否将该玩家踢出队伍！", text(team, "Team_hiht_text1"));
		host.tap(team, "Team_hiht_true");
		// The stand-in answers "2": the client asks for the team again and shows it anew.
		assertTrue(host.runUntil(() -> host.ui() instanceof UserTeamLayout && host.ui() != team
				&& "林风".equals(text(host.ui(), "Team_MemberName1_id")), 10000));
		// After the kick the client builds a new team layout, moves 2002 up to slot 1, and hides
		// the SecondMemberInfor layer.
		UILayout two = host.ui();
		assertFalse(two.layers.get("SecondMemberInfor").isVisibility());
		assertEquals(List.of(List.of("1001", "2002")), teams());

		// When the captain leaves, the team disbands: the request names 1001 twice with 0, the
		// world's team list empties, and isTeam is cleared.
		host.tap(two, "Team_button");
		assertEquals("如果离开队伍，队伍将会解散！", text(two, "Team_hiht_text2"));
		host.tap(two, "Team_hiht_true");
		expectMessage("操作成功！");
		assertEquals("1001@1001@0", sent("CompanionAction.deleteTeamMember"));
		assertTrue(teams().isEmpty());
		assertFalse(UserData.isTeam);
		assertTrue(host.runUntil(() -> host.ui() == null, 10000));
	}

	/** A member can't take anyone in; the captain can: the asker joins, then leaves on their own. */
	@Test
	public void askToJoinAndLeave() {
		assertTrue(host.bootToMap(KNOWN, null));
		// Seeds a team led by 2001 with 2002 as its member before the nearby list is opened.
		host.server.world().teams.add(new ArrayList<>(Arrays.asList("2001", "2002")));

		AroundAndFriendLayout around = openNearby();
		// Asking to join a player who is a member but not the captain is refused with a message.
		host.tap(around, "player" + slot(around, "林风") + "_zudui_id");
		assertTrue(host.runUntil(() -> around.dialog != null, 10000));
		host.tap(around, "general_confirm");
		expectMessage("对方不是队长无法加入！");

		host.tap(around, "player" + slot(around, "云中客") + "_zudui_id");
		assertTrue(host.runUntil(() -> around.dialog != null, 10000));
		host.tap(around, "general_confirm");
		assertTrue(host.runUntil(() -> teams().equals(List.of(List.of("2001", "2002", "1001"))) && UserData.isTeam
				&& notes().contains("你加入了云中客的队伍！"), 10000));
		// On joining, 1001 is appended to the end of 2001's team list.
		assertEquals("2001@1001@云中客@侠客@0", sent("CompanionAction.addTeamMember"));
		AroundAndFriendLayout again = openNearby();
		// Since 2002 already belongs to a team, this request is refused by a message, and the
		// nearby window is then closed.
		host.tap(again, "player" + slot(again, "林风") + "_zudui_id");
		expectMessage("对方已有队伍！");
		host.tap(again, "chat_backpack_close");

		UILayout team = openTeam();
		assertEquals("云中客", text(team, "Team_MemberName_id"));
		assertEquals("侠客", text(team, "Team_MemberName2_id"));
		// As a plain member, 1001 cannot see the leave-and-disband button; Team_button2, for its
		// own slot, leaves alone, and the team of 2001 and 2002 remains.
		assertFalse(host.find(team, "Team_button").isVisibility());
		host.tap(team, "Team_button2");
		host.tap(team, "Team_hiht_true");
		expectMessage("操作成功！");
		assertEquals("2001@1001@0", sent("CompanionAction.deleteTeamMember"));
		assertEquals(List.of(List.of("2001", "2002")), teams());
	}

	/** Invites wait in the message centre: one declined, one from a player no longer captain, one accepted. */
	@Test
	public void answerInvites() {
		assertTrue(host.bootToMap(KNOWN, null));
		inviteFrom("2001", "云中客");
		UILayout centre = openMessages();
		assertTrue(dialogText(centre).contains("邀请您加入他的队伍！"));
		// Declining resets teamTips to 0 and deletes the stored message without sending anything.
		host.tap(centre, "general_cancel");
		assertEquals("0", UserData.teamTips);
		assertNull(new ActivityMessageStateService().queryAllActivityMessageStateVO());
		assertNull(host.server.lastReceived("CompanionAction.agreeAddTeam"));

		inviteFrom("2002", "林风");
		// Meanwhile 林风 joins 云中客's team.
		host.server.world().teams.add(new ArrayList<>(Arrays.asList("2001", "2002")));
		host.tap(openMessages(), "general_confirm");
		expectMessage("该玩家加入其他队伍已经不是队长，您无法加入！");
		assertEquals("2002@1001@1", sent("CompanionAction.agreeAddTeam"));
		assertEquals(List.of(List.of("2001", "2002")), teams());

		inviteFrom("2001", "云中客");
		host.tap(openMessages(), "general_confirm");
		expectMessage("加入成功！");
		assertEquals(List.of(List.of("2001", "2002", "1001")), teams());
		assertTrue(UserData.isTeam);
		assertTrue(notes().contains("你加入了云中客的队伍！"));
	}

	// ---- helpers of this part ----

	/** From the nearby list, asks to team up with the player of this name and confirms the invite. */
	private void invite(String name) {
		AroundAndFriendLayout around = openNearby();
		host.tap(around, "player" + slot(around, name) + "_zudui_id");
		assertTrue(host.runUntil(() -> around.dialog != null, 10000));
		host.tap(around, "general_confirm");
		assertTrue(host.runUntil(() -> host.ui() == null, 10000));
	}

	private AroundAndFriendLayout openNearby() {
		host.tapWidget(13);
		assertTrue(host.runUntil(() -> host.ui() instanceof AroundAndFriendLayout, 15000));
		return (AroundAndFriendLayout) host.ui();
	}

	private UILayout openTeam() {
		host.tapWidget(7);
		assertTrue(host.runUntil(() -> host.ui() instanceof UserTeamLayout, 15000));
		return host.ui();
	}

	/** A seeded player invites this client, as the stand-in pushes it; the client stores it. */
	private void inviteFrom(String userId, String name) {
		// The tip is pushed as if sent by userId; afterwards teamTips must read userId@1@name, and
		// a message of information type 1 must be stored.
		Parameter tip = new Parameter();
		tip.setPara1(userId);
		tip.setPara2("1@" + name);
		assertTrue(host.server.sendAsPlayer(userId, "1001", "CompanionAction", "sendToPlayer", tip));
		assertTrue(host.runUntil(() -> UserData.teamTips.equals(userId + "@1@" + name)
				&& new ActivityMessageStateService().queryActivityMessageStateVOASinformationType("1") != null, 10000));
	}

	/** The message centre, by the top icon, with its head message open. */
	private UILayout openMessages() {
		// The test waits until no UI is open, so that the screen tap reaches the top icon on the
		// map.
		assertTrue(host.runUntil(() -> host.ui() == null, 10000));
		host.tap(249, 42);
		assertTrue(host.runUntil(() -> host.ui() instanceof ActivitySystemMessageLayout && host.ui().dialog != null, 15000));
		return host.ui();
	}

	private static String dialogText(UILayout ui) {
		// Joins the texts of all text views in the map's iteration order, with no separator
		// between them.
		StringBuilder all = new StringBuilder();
		for (com.quavora.ui.View view : ui.dialog.viewMap.values()) {
			if (view instanceof com.quavora.ui.TextView) {
				all.append(((com.quavora.ui.TextView) view).getText());
			}
		}
		return all.toString();
	}

	private String text(UILayout ui, String id) {
		return ((com.quavora.ui.TextView) host.find(ui, id)).getText();
	}

	/** The slot (1-8) of the nearby list showing this name. */
	private int slot(UILayout layout, String name) {
		// runUntil repeats the scan until the name appears in a visible slot, and the one-element
		// array carries the index out of the lambda.
		int[] found = { -1 };
		assertTrue(name + " not listed", host.runUntil(() -> {
			for (int i = 1; i <= 8; i++) {
				Layer layer = layout.layers.get(String.valueOf(i));
				if (layer.isVisibility() && name.equals(((com.quavora.ui.TextView) layer.viewMap.get("player" + i + "_name_id")).getText())) {
					found[0] = i;
					return true;
				}
			}
			return false;
		}, 10000));
		return found[0];
	}

	/** Teams as the stand-in keeps them. */
	private List<List<String>> teams() {
		// Only the outer list is copied; the inner lists are still the server's own.
		return new ArrayList<>(host.server.world().teams);
	}

	/** para1 of the last such request, with para2 after an "@" when it has one. */
	private String sent(String actionDotMethod) {
		// For example, para1 2001 and para2 1001@0 give 2001@1001@0, and a null para2 gives para1
		// alone.
		Parameter p = (Parameter) com.quavora.util.ModelDriven.getObject(host.server.lastReceived(actionDotMethod), Parameter.class);
		return p.getPara1() + (p.getPara2() == null ? "" : "@" + p.getPara2());
	}

	/** The system notes (talk type 4) stored on the device. */
	private static String notes() {
		List<TalkContent> list = new TalkService().queryTalkContenttype("4");
		StringBuilder all = new StringBuilder();
		// A null query result is treated as an empty list, and each note ends with a newline so
		// that callers can check for a substring with contains.
		for (TalkContent talk : list == null ? new ArrayList<TalkContent>() : list) {
			all.append(talk.getSendContent()).append('\n');
		}
		return all.toString();
	}

	/** Waits for the message dialog with this text, then taps its OK. */
	private void expectMessage(String text) {
		// The expected text doubles as the failure message; the first dialog button is tapped only
		// after the match is found.
		assertTrue(text, host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialogView
				&& ShadowDialog.getLatestDialog().isShowing()
				&& ((TextView) ShadowDialog.getLatestDialog().findViewById(3)).getText().toString().equals(text), 10000));
		host.tapDialog(1);
	}
}
