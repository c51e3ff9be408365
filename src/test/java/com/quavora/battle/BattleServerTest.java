/*
 * Drives two battles that the server builds, end to end through the UI: a team fight against an
 * NPC group and a gang war at a manor. Each test first calls strongCharacter, which starts the
 * local GameServer and gives account 1001's character a flat gear attack and defence. It then
 * edits the server's world (the team list, a gang's members) before bootToMap. Both flows go from
 * a map tap to a window, the battle screen, auto battle, the result screen and back to the map.
 * What the client sent is read back with sent(), which turns the server's last request of an
 * action and method into a typed object.
 */
package com.quavora.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavora.host.GameTest;
import com.quavora.po.Users;
import com.quavora.surfaceview.BattleView;
import com.quavora.surfaceview.GangWarLayout;
import com.quavora.surfaceview.MapCity;
import com.quavora.surfaceview.TaskWindowLayout;
import com.quavora.ui.GameFrame;
import com.quavora.util.UserData;
import com.quavora.vo.BattleMember;
import com.quavora.vo.BattleResult;
import com.quavora.vo.Parameter;

import org.junit.Test;

import standin.GameServer;
import standin.World;

import java.util.ArrayList;
import java.util.Arrays;

/** The battles the stand-in sets up: a team's fight against an NPC, a gang war. */
public class BattleServerTest extends GameTest {

	private GameFrame frame() {
		return host.activity.uiView.gameFrame;
	}

	private BattleView battle() {
		return frame().battleView;
	}

	/** The stand-in's character, before the boot: strong enough to win (a flat attack and defence from gear). */
	private Users strongCharacter() {
		host.server = GameServer.start(0, 0);
		// Every test calls this before bootToMap, so the client boots with these bonus values.
		Users me = host.server.world().account("1001").character;
		me.setAttackBonusValue(3000L);
		me.setDefendBonusValue(1000L);
		return me;
	}

	/** Waits for the battle screen to take turns, switches to auto battle (the last menu slot) and waits for the result. */
	private void fightOnAuto() {
		// Waits for drawModel 7 with a battle view whose player may act and whose logic is paused,
		// which is the turn that waits for input.
		assertTrue(host.runUntil(() -> frame().drawModel == 7 && battle() != null && battle().isPlayerOperate
				&& frame().battleLogic.isPause, 30000));
		// Menu slots are 80 px apart from y 40, so with four entries the last one is tapped at y
		// 40 + 3 x 80 = 280.
		host.tap(760, 40 + (battle().menus.size() - 1) * 80);
		assertTrue(frame().battleLogic.isAutoAttack);
	}

	/**
	 * lastReceived gives null when no such request came, so this then throws a
	 * NullPointerException instead of returning null.
	 */
	private <T> T sent(String actionDotMethod, Class<T> type) {
		return World.fromTree(host.server.lastReceived(actionDotMethod).getObject(), type);
	}

	/** A team (type 3): the stand-in seats the teammate and the NPC's group; the won fight reports the teammate. */
	@Test
	public void teamFightAgainstNpcGroup() {
		strongCharacter();
		// Registers accounts 1001 and 2001 as one team before the boot; the teammate later fills
		// host seat 4.
		host.server.world().teams.add(new ArrayList<>(Arrays.asList("1001", "2001")));
		assertTrue(host.bootToMap(KNOWN, null));
		assertTrue(UserData.isTeam);
		// The bandit chief of city 22 fights with his group 1202@1201@1203.
		host.tap(704 + 30 + frame().mapCity.mapPosX, 572 + 50 + frame().mapCity.mapPosY);
		assertTrue(host.runUntil(() -> host.ui() instanceof TaskWindowLayout, 20000));
		host.tap(host.ui(), "task_txt_attack.png");
		assertTrue(host.runUntil(() -> frame().drawModel == 7 && battle() != null, 30000));
		// Unlike the solo NPC fights in BattleTest, this fight goes through the server, so an
		// initBattleMessage request exists to read.
		assertEquals("3@1@1202a3", sent("BattleAction.initBattleMessage", Parameter.class).getPara1());

		// Seat 5 is the player's own character and seat 4 the teammate; enemies sit on negative
		// seats.
		BattleMember mate = battle().hostMembers.get(4);
		assertEquals("云中客", mate.getMemberName());
		assertEquals("侠客", battle().hostMembers.get(5).getMemberName());
		// Each NPC as the client builds a solo fight: blood by level (5, 3, 6), group on -2, -3, -1.
		assertEquals("山贼头目", battle().custMembers.get(-2).getMemberName());
		assertEquals(740, battle().custMembers.get(-2).getBlood());
		assertEquals("山贼", battle().custMembers.get(-3).getMemberName());
		assertEquals(620, battle().custMembers.get(-3).getBlood());
		assertEquals("树妖", battle().custMembers.get(-1).getMemberName());
		assertEquals(11, battle().custMembers.get(-1).getSkillList().get(0).getSkillNumber().intValue());

		fightOnAuto();
		// fightResult stays 6 while the battle runs, and 90 s leaves auto battle time to play
		// every turn.
		assertTrue(host.runUntil(() -> battle().fightResult != 6, 90000));
		assertEquals(1, battle().fightResult);
		// The won team fight names the teammate's account id under bufferId.
		assertEquals("2001", battle().battleResult.getParameter().get("bufferId"));
		host.tap(400, 400);
		assertTrue(host.runUntil(host::onMap, 30000));
		BattleResult report = sent("BattleAction.dealWithBattleResult", BattleResult.class);
		assertEquals(3, report.getBattleType());
		assertTrue(report.isHostWin());
	}

	/** A gang war at manor 901 against its three guards; the won war's answer shows the boss rewards. */
	@Test
	public void gangWarAndItsResult() {
		Users me = strongCharacter();
		// City 43 holds the manors that manor() taps, and the last wait of the test expects to be
		// back in it.
		me.setCurrentCity(43);
		me.setUserGangId(2);
		// Adds the character to gang 2's member rows in the world, matching setUserGangId(2)
		// above.
		JsonObject member = new JsonObject();
		member.addProperty("gangId", 2);
		member.addProperty("memberUserid", "1001");
		member.addProperty("memberName", me.getUserNickname());
		member.addProperty("memberLevel", me.getUserLevel());
		member.addProperty("memberLogo", me.getUserLogo());
		member.addProperty("memberZhiwu", 2);
		member.addProperty("memberType", 1);
		gang(2).getAsJsonArray("members").add(member);
		assertTrue(host.bootToMap(KNOWN, null));

		GangWarLayout war = manor(350, 380);
		host.tap(war, "gang_bangzhan");
		assertTrue(host.runUntil(() -> frame().drawModel == 7 && battle() != null, 30000));
		// para2 joins the character's account id and the manor number, exactly as the client sent
		// them.
		assertEquals("1001@901", sent("BattleAction.initBattleMessage", Parameter.class).getPara2());
		// The boss with the values 青龙帮 keeps for it; second and elder by the manor's level (1).
		assertEquals("大当家", battle().custMembers.get(-2).getMemberName());
		assertEquals(6000, battle().custMembers.get(-2).getBlood());
		assertEquals(120, battle().custMembers.get(-2).getAttackInitValue());
		assertEquals("二当家", battle().custMembers.get(-3).getMemberName());
		assertEquals(6000, battle().custMembers.get(-3).getBlood());
		assertEquals("长老", battle().custMembers.get(-1).getMemberName());
		assertEquals(4000, battle().custMembers.get(-1).getBlood());
		// The gang id is already in battleResult before any turn is played.
		assertEquals("2", battle().battleResult.getParameter().get("gangId"));

		fightOnAuto();
		assertTrue(host.runUntil(() -> battle().fightResult != 6, 90000));
		// Won: 白虎堂's boss gains a tenth of the beaten boss's blood and defence; its attack is at its cap.
		assertEquals(9, battle().fightResult);
		assertTrue(sent("BattleAction.dealWithBattleResult", BattleResult.class).isHostWin());
		// Worked: a tenth of the boss's 6000 blood is 600, given as a string in fightReward.
		assertEquals("600", battle().fightReward.get("ddjblood"));
		assertEquals("8", battle().fightReward.get("ddjdefend"));
		assertEquals("0", battle().fightReward.get("ddjattack"));
		assertEquals(4600, gang(2).getAsJsonObject("manor").get("theBigBlood").getAsInt());
		// The war is logged on gang 1, not on the challenger's gang 2; the last entry of its wars
		// array is the newest.
		JsonArray wars = gang(1).getAsJsonArray("wars");
		JsonObject record = wars.get(wars.size() - 1).getAsJsonObject();
		assertEquals("侠客", record.get("userName").getAsString());
		assertEquals("白虎堂", record.get("challengerGangName").getAsString());

		host.tap(400, 400);
		assertTrue(host.runUntil(() -> host.onMap() && frame().mapCity.cityNumber == 43, 30000));
	}

	/**
	 * Linear scan of the world's gangs by gangId; null when none matches, so a caller chaining
	 * getAsJsonArray would throw.
	 */
	private JsonObject gang(int gangId) {
		for (JsonElement g : host.server.world().gangs) {
			if (g.getAsJsonObject().get("gangId").getAsInt() == gangId) {
				return g.getAsJsonObject();
			}
		}
		return null;
	}

	/**
	 * Taps a manor of city 43 at map point x, y (design px) once the map stands still, and returns
	 * the screen it opens; off the screen's right, walks that way first.
	 */
	private GangWarLayout manor(float x, float y) {
		// Up to four tries; a try that finds the manor off screen walks right and measures again.
		for (int attempt = 0; attempt < 4; attempt++) {
			// Waits until pathFindCityNumber is back at -10 and the action thread is idle, so a
			// walk started by the previous try has finished.
			assertTrue(host.runUntil(() -> host.onMap() && UserData.actor.pathFindCityNumber == -10
					&& frame().actionThread.isCompleteForApp && frame().actionThread.operateIdForApp == 0, 30000));
			// An open task window is closed first so that the tap reaches the map.
			if (host.ui() instanceof TaskWindowLayout) {
				host.ui().closeUI();
			}
			// Starts as NaN, so the first comparison is always false: NaN equals nothing, itself
			// included.
			float[] scroll = { Float.NaN, Float.NaN };
			// Each pass runs 500 ms and compares the map scroll with the previous pass; it ends
			// once two readings 500 ms apart match.
			assertTrue(host.runUntil(() -> {
				MapCity map = frame().mapCity;
				boolean still = map.mapPosX == scroll[0] && map.mapPosY == scroll[1];
				scroll[0] = map.mapPosX;
				scroll[1] = map.mapPosY;
				host.run(500);
				return still;
			}, 20000));
			// The scroll is taken as an absolute value; for example x 350 with a scroll of -100
			// gives screen x 250.
			float at = x - Math.abs(scroll[0]);
			// Past x 780 the manor is off the right edge: a tap at x 760, with y held between 150
			// and 400, walks right, and the next try measures again.
			if (at > 780) {
				host.tap(760, Math.max(150, Math.min(y - Math.abs(scroll[1]), 400)));
				continue;
			}
			host.tap(at, y - Math.abs(scroll[1]));
			// If no window opens within 8 s the loop tries again; once it opens, 2.5 s more run
			// before it is handed back.
			if (host.runUntil(() -> host.ui() instanceof GangWarLayout, 8000)) {
				host.run(2500);
				return (GangWarLayout) host.ui();
			}
		}
		// Reached only after all four tries fail.
		throw new AssertionError("no GangWarLayout");
	}
}
