/*
 * Drives the game through its leaderboard and arena screens against a local GameServer, then
 * checks the screen texts and the requests the server received. Each test seeds a server with
 * server(n), boots to the map and opens screens through menu widgets. The tap, message and
 * challenge helpers first wait on the action thread, the shown dialog or the battle state, so each
 * step starts only after the previous one has settled. The sent and count helpers read the
 * server's log of received requests to prove what was asked, or that nothing was.
 */
package com.quavora.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavora.host.GameTest;
import com.quavora.service.UserActivityDataService;
import com.quavora.service.UserService;
import com.quavora.surfaceview.ArenaLayout;
import com.quavora.surfaceview.BattleLogic;
import com.quavora.surfaceview.BattleView;
import com.quavora.surfaceview.LevelBillboardLayout;
import com.quavora.ui.GameFrame;
import com.quavora.ui.UILayout;
import com.quavora.util.Model;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.GameServer;
import standin.World;

import java.time.LocalDate;
import java.util.List;

/** The leaderboards and the arena (opponents, challenge and battle, ranking exchange, daily reward). */
public class ArenaTest extends GameTest {

	private GameFrame frame() {
		return host.activity.uiView.gameFrame;
	}

	/** Waits until the action thread has taken the last tap, then taps a view of a screen. */
	private void tap(UILayout ui, String id) {
		// A tap made while the action thread is still handling an earlier one could be lost, so
		// this waits until the thread reports complete with no pending operation id. After 20
		// seconds the assertion fails the test.
		assertTrue(host.runUntil(() -> frame().actionThread.isCompleteForApp
				&& frame().actionThread.operateIdForApp == 0, 20000));
		host.tap(ui, id);
	}

	private String text(String id) {
		return ((com.quavora.ui.TextView) host.find(host.ui(), id)).getText();
	}

	/** Waits for the message dialog with this text and closes it as the player does. */
	private void message(String text) {
		// Only a showing ConfirmDialogView whose view 3 holds exactly this text ends the wait, so
		// a stale or different dialog never satisfies it. tapDialog(1) then dismisses it.
		assertTrue("no dialog " + text, host.runUntil(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d instanceof ConfirmDialogView && d.isShowing()
					&& text.equals(((TextView) d.findViewById(3)).getText().toString());
		}, 20000));
		host.tapDialog(1);
	}

	private int count(String actionDotMethod) {
		int n = 0;
		// Counts every logged request whose action and method join to the given name, so a test
		// can prove a request went out exactly once.
		for (Model m : host.server.received()) {
			n += (m.getActionName() + "." + m.getMethodName()).equals(actionDotMethod) ? 1 : 0;
		}
		return n;
	}

	private String sent(String actionDotMethod, String para) {
		// Reads one string parameter of the last request with that name. If no such request
		// arrived, the chained call throws, so callers use it only once the request is expected.
		return host.server.lastReceived(actionDotMethod).getObject().getAsJsonObject().get(para).getAsString();
	}

	/** A server whose character 1001 fights alone and has used n of today's arena challenges. */
	private GameServer server(int challengesToday) {
		GameServer server = GameServer.start(0, 0);
		World.Account me = server.world().account("1001");
		// With userPetList removed before boot, the synchronised data brings no pets into battle.
		me.synchro.remove("userPetList");
		for (JsonElement row : me.synchro.getAsJsonArray("userActivityDataList")) {
			JsonObject r = row.getAsJsonObject();
			// Only the activity row of type 12 changes: its value becomes the used count and its
			// date today's, so the count is read as today's. Since server(0) shows 5 left and
			// server(5) and server(10) show 0, five challenges a day are free.
			if (r.get("type").getAsString().equals("12")) {
				r.addProperty("value", String.valueOf(challengesToday));
				r.addProperty("expandParameter", LocalDate.now().toString());
			}
		}
		return server;
	}

	private ArenaLayout openArena() {
		host.tapWidget(17);
		// The arena is ready only when it is the current screen and the progress view has gone.
		assertTrue(host.runUntil(() -> host.ui() instanceof ArenaLayout && host.activity.progressView == null, 20000));
		return (ArenaLayout) host.ui();
	}

	private List<String> arena() {
		List<String> ids = new java.util.ArrayList<>();
		// Gives the server's arena as user ids in rank order, first entry rank 1, which is the
		// order challengeLostThenWon compares.
		for (JsonElement e : host.server.world().arena) {
			ids.add(e.getAsString());
		}
		return ids;
	}

	/** Plays normal attacks on seat -2 until the battle ends; true when we won. */
	private boolean fight() {
		BattleView battle = frame().battleView;
		BattleLogic logic = frame().battleLogic;
		// Each pass waits for one of two states: fightResult is no longer 6, or it is our turn,
		// paused, with no action taken and no menu open. Only while the result is still 6 does it
		// tap the attack button and then the enemy at seat -2. A timed-out wait also ends the
		// loop, and the assertion below then fails.
		while (host.runUntil(() -> battle.fightResult != 6 || battle.isPlayerOperate && logic.isPause
				&& !battle.isHostPlayerHadOperate && battle.menuSelected == -1, 30000) && battle.fightResult == 6) {
			host.tap(760, 40);
			host.tap(180, 140);
		}
		assertTrue(host.runUntil(() -> battle.fightResult != 6, 30000));
		return battle.battleResult.isHostWin();
	}

	private void challenge(ArenaLayout ui, String pk) {
		tap(ui, pk);
		// The challenge counts as started only once drawModel is 7, a battle view exists and it
		// waits paused for our move. fight() starts from that state.
		assertTrue(host.runUntil(() -> frame().drawModel == 7 && frame().battleView != null
				&& frame().battleView.isPlayerOperate && frame().battleLogic.isPause, 30000));
	}

	/** The level, combat and gang boards, from the menu and the tabs; the arena: the day's challenges used up. */
	@Test
	public void leaderboardsAndChallengeLimit() {
		// Ten used challenges leaves none free, so the arena later shows 0 and refuses on the
		// device.
		host.server = server(10);
		assertTrue(host.bootToMap(KNOWN, null));
		host.tapWidget(16);
		assertTrue(host.runUntil(() -> host.ui() instanceof LevelBillboardLayout && host.activity.progressView == null, 20000));
		LevelBillboardLayout board = (LevelBillboardLayout) host.ui();
		// Widget 16 opens the level board with billtype 1; the combat and gang tabs give 2 and 3.
		assertEquals("1", board.billtype);
		// Every character of the world by level: 行者 12, 云中客 8, 侠客 5, 林风 3; the last column is the class.
		assertEquals("行者", text("bill_1_name"));
		assertEquals("12", text("bill_1_level"));
		assertEquals("云中客", text("bill_2_name"));
		assertEquals("蛇姬", text("bill_2_data"));
		assertEquals("侠客", text("bill_3_name"));
		assertEquals("林风", text("bill_4_name"));
		assertEquals("1/1", text("page_id"));

		tap(board, "bill_combat");
		// The combat board is the same layout class, so host.ui() != board keeps the wait from
		// ending on the old level board.
		assertTrue(host.runUntil(() -> host.ui() != board && host.ui() instanceof LevelBillboardLayout, 20000));
		assertEquals("2", ((LevelBillboardLayout) host.ui()).billtype);
		// Combat power: (124 + 4 x 12) + (25 + 12) = 209.
		assertEquals("行者", text("bill_1_name"));
		assertEquals("209", text("bill_1_data"));
		// The combat request was sent with para2 "2", the same value as the board's billtype.
		assertEquals("2", sent("BillboardAction.combatBillboard", "para2"));

		UILayout combat = host.ui();
		tap(combat, "bill_gang");
		assertTrue(host.runUntil(() -> host.ui() != combat && host.ui() instanceof LevelBillboardLayout, 20000));
		assertEquals("3", ((LevelBillboardLayout) host.ui()).billtype);
		assertEquals("青龙帮", text("bill_1_name"));
		assertEquals("2", text("bill_1_level"));
		assertEquals("白虎堂", text("bill_2_name"));
		// One manor held, shown as the territory count less one.
		assertEquals("0", text("bill_1_data"));
		tap(host.ui(), "close_id");
		// Waiting for no screen ensures the arena is opened from the map and not over the board.
		assertTrue(host.runUntil(() -> host.ui() == null, 20000));

		// Ten challenges today: none left, and no request goes out.
		ArenaLayout arena = openArena();
		assertEquals("0", text("pk_count"));
		tap(arena, "player1_pk");
		message("今日挑战次数已到上限！");
		assertNull(host.server.lastReceived("UserActivityDataAction.challenge"));
	}

	/** The opponents; a lost challenge keeps the ranks, a won one exchanges them. */
	@Test
	public void challengeLostThenWon() {
		host.server = server(0);
		assertTrue(host.bootToMap(KNOWN, null));
		ArenaLayout arena = openArena();
		// A character new to the arena joins last: 云中客, 林风, 行者, then us.
		assertEquals("4", text("bill"));
		assertEquals("5", text("pk_count"));
		assertEquals("云中客", text("player1_name"));
		assertEquals("林风", text("player2_name"));
		assertEquals("侠客", text("player4_name"));
		// player1userid ties the first opponent's button to user 2001, the id the challenge
		// request carries.
		assertEquals("2001", arena.player1userid);

		// 云中客 (level 8) outlasts us: the ranks stay and the arena opens again.
		challenge(arena, "player1_pk");
		// para1 joins the opponent, us and the opponent's level 8 with @. para2 is 0 here for a
		// free challenge, against 1 for the paid one in paidChallengeAndDailyReward.
		assertEquals("2001@1001@8", sent("UserActivityDataAction.challenge", "para1"));
		assertEquals("0", sent("UserActivityDataAction.challenge", "para2"));
		assertEquals("1@5@8", sent("BattleAction.initBattleMessage", "para1"));
		assertEquals(false, fight());
		// A tap on the end screen leaves the battle. The wait then requires a new ArenaLayout
		// instance, so the reopened arena is told apart from the one before the fight.
		host.tap(400, 300);
		assertTrue(host.runUntil(() -> host.onMap() && host.ui() instanceof ArenaLayout && host.ui() != arena, 30000));
		// A loss sends no exchangeRanking but still uses a challenge: pk_count falls from 5 to 4.
		assertNull(host.server.lastReceived("UserActivityDataAction.exchangeRanking"));
		assertEquals("4", text("bill"));
		assertEquals("4", text("pk_count"));

		// 林风 (level 3, rank 2) falls to us: we take rank 2 and he takes our 4.
		ArenaLayout again = (ArenaLayout) host.ui();
		challenge(again, "player2_pk");
		// The enemy in seat -2 belongs to 2002, which proves the second button fought that
		// opponent.
		assertEquals("2002", frame().battleView.custMembers.get(-2).getBelongToUserId());
		assertTrue(fight());
		host.tap(400, 300);
		assertTrue(host.runUntil(() -> host.onMap() && host.ui() instanceof ArenaLayout && host.ui() != again, 30000));
		// Only a win sends exchangeRanking, with the beaten opponent first and us second.
		assertEquals("2002@1001", sent("UserActivityDataAction.exchangeRanking", "para1"));
		// Ranks 2 and 4 swap: 2001, 2002, 1003, 1001 becomes 2001, 1001, 1003, 2002, and ranks 1
		// and 3 stay.
		assertEquals(java.util.Arrays.asList("2001", "1001", "1003", "2002"), arena());
		assertEquals("2", text("bill"));
		assertEquals("侠客", text("player2_name"));
		assertEquals("林风", text("player4_name"));
		// Two challenges used, one lost and one won: 5 - 2 = 3 left.
		assertEquals("3", text("pk_count"));
	}

	/** A paid challenge without gold is refused; the daily reward pays it, once a day; then the paid challenge. */
	@Test
	public void paidChallengeAndDailyReward() {
		host.server = server(5);
		// The server's character has no gold when the device first synchronises, so the paid
		// challenge cannot be afforded.
		host.server.world().account("1001").character.setUserGold(0L);
		assertTrue(host.bootToMap(KNOWN, null));
		ArenaLayout arena = openArena();
		assertEquals("0", text("pk_count"));

		// The free challenges are used: the gold dialog asks, and with no gold nothing is sent.
		tap(arena, "player1_pk");
		// With the free challenges used, the button opens a confirm dialog on the arena instead of
		// sending a request.
		assertTrue(host.runUntil(() -> arena.dialog != null, 10000));
		tap(arena, "pk_confirm");
		message("金币不足！");
		assertNull(host.server.lastReceived("UserActivityDataAction.challenge"));

		// Rank 4 earns 10 gold a day.
		tap(arena, "draw_reward");
		assertTrue(host.runUntil(() -> "金币X10".equals(text("Reward_count")), 10000));
		tap(arena, "drawReward_id");
		message("领取成功！");
		assertEquals("1001@1@10", sent("UserActivityDataAction.drawReward", "para1"));
		// The gold change also reaches the server in its own updateGoldResult request.
		assertEquals("3@10", sent("UserAction.updateGoldResult", "para2"));
		// The reward lands both in the device database and on the server's character.
		assertEquals(10L, new UserService().queryUser(UserData.userId).getUserGold().longValue());
		assertEquals(10L, host.server.world().account("1001").character.getUserGold().longValue());

		// A second claim the same day is refused by the game, and asks nothing.
		tap(arena, "drawReward_id");
		message("今日已领取！");
		// Still only one drawReward request, so the second refusal came from the device.
		assertEquals(1, count("UserActivityDataAction.drawReward"));
		assertEquals(10L, new UserService().queryUser(UserData.userId).getUserGold().longValue());

		// Now the paid challenge: one gold, on the device and on the server, and the battle starts.
		tap(arena, "arena_id");
		tap(arena, "player1_pk");
		assertTrue(host.runUntil(() -> arena.dialog != null, 10000));
		tap(arena, "pk_confirm");
		assertTrue(host.runUntil(() -> frame().drawModel == 7 && frame().battleView != null, 30000));
		assertEquals("1", sent("UserActivityDataAction.challenge", "para2"));
		// 10 gold less the challenge's 1 leaves 9, on the device and on the server alike.
		assertEquals(9L, new UserService().queryUser(UserData.userId).getUserGold().longValue());
		assertEquals(9L, host.server.world().account("1001").character.getUserGold().longValue());
		// The paid challenge still counts: the type 12 activity row goes from 5 to 6.
		assertEquals("6", new UserActivityDataService().queryUserActivityData("12", null).getValue());
		// An opponent stands in seat -2, so the battle was built for this challenge.
		assertNotNull(frame().battleView.custMembers.get(-2));
	}
}
