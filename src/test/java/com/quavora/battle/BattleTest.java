/*
 * Runs UI-driven battles against NPCs of city 22: fights the client builds itself, a pet catch,
 * quick-bar goods, auto battle, a challenge the server builds and team exp pushed by the server.
 * Each test starts the local GameServer, changes account 1001's world data (removing pets, adding
 * pets, lowering SP), boots to the map and opens an NPC window through openNpc or startBattle.
 * Turns are played by taps: tapMenu picks a slot of the right-hand menu and tapEnemy or tapSelf
 * picks the target. Between turns, myTurn waits until input is accepted again. Outcomes are read
 * from BattleView's members, fightResult and fightReward, and from the client's database through
 * its services.
 */
package com.quavora.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavora.host.GameTest;
import com.quavora.po.UserPet;
import com.quavora.po.Users;
import com.quavora.service.BackpackService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserService;
import com.quavora.surfaceview.BattleLogic;
import com.quavora.surfaceview.BattleView;
import com.quavora.surfaceview.TaskWindowLayout;
import com.quavora.ui.GameFrame;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.BattleMember;
import com.quavora.vo.Parameter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.GameServer;

import java.util.List;

/** Battles against NPCs from their window, catching a pet, the battle screen, team exp. */
public class BattleTest extends GameTest {

	private GameFrame frame() {
		return host.activity.uiView.gameFrame;
	}

	private BattleView battle() {
		return frame().battleView;
	}

	private BattleLogic logic() {
		return frame().battleLogic;
	}

	private Users user() {
		// Reads the character from the client's database on every call, so values from before and
		// after a battle can be compared.
		return new UserService().queryUser(UserData.userId);
	}

	/** Taps an NPC of city 22 on the map (its click box is 60x100 from its coordinate) and waits for its window. */
	private void openNpc(int mapX, int mapY) {
		// The check is whether the click point, mapY + 50 plus the scroll, would land within 100
		// px of the screen top.
		if (mapY + 50 + frame().mapCity.mapPosY < 100) {
			// Walks to the ground below a figure of the upper row first, to bring it into view.
			host.tap(Math.min(700, mapX + 30 + frame().mapCity.mapPosX), mapY + 140 + frame().mapCity.mapPosY);
			// The start of the walk is only waited for, not asserted; arrival, walkState back at
			// 0, is asserted next.
			host.runUntil(() -> UserData.actor.walkState == 1, 5000);
			assertTrue(host.runUntil(() -> UserData.actor.walkState == 0, 40000));
		}
		host.tap(mapX + 30 + frame().mapCity.mapPosX, mapY + 50 + frame().mapCity.mapPosY);
		assertTrue(host.runUntil(() -> host.ui() instanceof TaskWindowLayout, 20000));
	}

	/** Opens the NPC's window, taps one of its buttons and waits for the battle screen to take turns. */
	private void startBattle(int mapX, int mapY, String button) {
		openNpc(mapX, mapY);
		host.tap(host.ui(), button);
		assertTrue(host.runUntil(() -> frame().drawModel == 7 && battle() != null && battle().isPlayerOperate
				&& logic().isPause, 30000));
	}

	/** Waits for the player's turn to choose. */
	private boolean myTurn() {
		// Also returns true as soon as the battle has ended, so callers check fightResult after
		// it; otherwise it needs the player's turn, paused logic, no action yet this turn and no
		// slot selected.
		return host.runUntil(() -> battle().fightResult != 6 || battle().isPlayerOperate && logic().isPause
				&& !battle().isHostPlayerHadOperate && battle().menuSelected == -1, 30000);
	}

	/** A tap on the n-th slot of the right-hand battle menu (80 px apart from y 10). */
	private void tapMenu(int slot) {
		// Slot 0 lands at y 40 and slot 3 at y 280.
		host.tap(760, 40 + slot * 80);
	}

	/** A tap on enemy seat -2, and on our own seat 5. */
	private void tapEnemy() {
		host.tap(180, 140);
	}

	private void tapSelf() {
		host.tap(570, 340);
	}

	/** The stand-in's character fights alone: no pet of its own joins the battle. */
	private void solo() {
		// With userPetList removed from the account's sync data, the client gets no pets at all.
		host.server.world().account("1001").synchro.remove("userPetList");
	}

	/** A pet row of the character, in the fight (1) or not (0). */
	private static JsonObject pet(int n, int fightState) {
		JsonObject pet = new JsonObject();
		// The id carries n, so the five rows built in catchRefusedAtFivePetsAndTeamExp stay
		// distinct; all share pet number 14001.
		pet.addProperty("id", "1001-p" + n);
		pet.addProperty("userId", "1001");
		pet.addProperty("petNumber", 14001);
		pet.addProperty("petNickname", "小狐妖" + n);
		pet.addProperty("petExp", 0);
		for (String one : new String[] { "adoptLevel", "advancedLevel", "petLevel" }) {
			pet.addProperty(one, 1);
		}
		pet.addProperty("petBlood", 300);
		pet.addProperty("petSpirit", 100);
		pet.addProperty("petAgile", 20);
		pet.addProperty("petTreatment", 0);
		pet.addProperty("petCrit", 5);
		pet.addProperty("petTalents", 10);
		for (String zero : new String[] { "attackBonusScale", "attackBonusValue", "defendBonusScale", "defendBonusValue",
				"bloodBonusScale", "bloodBonusValue", "spriteBonusScale", "spriteBonusValue", "agileBonusScale",
				"agileBonusValue", "critBonusScale", "treatmentBonusScale", "coordinateX", "coordinateY" }) {
			// Zero bonuses keep the pet's stats at the fixed values set above.
			pet.addProperty(zero, 0);
		}
		for (String none : new String[] { "petWeapon", "petArmor", "petHat", "petAdorn", "petShoe", "petShield" }) {
			// Each equipment slot holds the string "0", not a number.
			pet.addProperty(none, "0");
		}
		pet.addProperty("frameToPlay", 6);
		pet.addProperty("fightState", fightState);
		return pet;
	}

	private static String dialogText() {
		// Reads the text of the view with id 3 in the latest dialog Robolectric recorded.
		return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(3)).getText().toString();
	}

	/** Normal attacks on seat -2 until the battle ends. */
	private void fightToTheEnd() {
		// Each pass attacks seat -2 with slot 0; the loop stops when myTurn times out or
		// fightResult leaves 6.
		while (myTurn() && battle().fightResult == 6) {
			tapMenu(0);
			tapEnemy();
		}
		// Gives the last turn up to 30 s to set the result.
		assertTrue(host.runUntil(() -> battle().fightResult != 6, 30000));
	}

	/** Attack a fight NPC from its window; damage and turn order; win and rewards; back to the map. */
	@Test
	public void attackNpcDamageTurnOrderAndRewards() {
		host.server = GameServer.start(0, 0);
		solo();
		assertTrue(host.bootToMap(KNOWN, null));
		// Silver and exp from before the fight, for the reward checks.
		Users before = user();
		startBattle(576, 572, "task_txt_attack.png");
		BattleMember me = battle().hostMembers.get(5);
		BattleMember npc = battle().custMembers.get(-2);
		assertEquals("侠客", me.getMemberName());
		assertEquals("山贼", npc.getMemberName());
		assertEquals(620, npc.getBlood());
		// This NPC fight is built on the client, so no initBattleMessage reaches the server.
		assertNull(host.server.lastReceived("BattleAction.initBattleMessage"));

		// Normal attack: 0.8 x (5 x 4 + 124) - (3 + 25) = 87 off the bandit's 620.
		tapMenu(0);
		tapEnemy();
		assertTrue(host.runUntil(() -> npc.getBlood() < 620, 20000));
		// 620 - 87 = 533, and our 740 is untouched so far.
		assertEquals(533, npc.getBlood());
		assertEquals(740, me.getBlood());
		// Then the bandit's turn, before ours again: 0.8 x (3 x 4 + 124) - (5 + 25) = 78.
		assertTrue(myTurn());
		// 740 - 78 = 662, while the bandit stays at 533 because nothing of ours acted in between.
		assertEquals(662, me.getBlood());
		assertEquals(533, npc.getBlood());

		fightToTheEnd();
		assertEquals(1, battle().fightResult);
		// Reward: 15 + 5 x 3 / 60 silver, 12 + 5 x 3 / 2 exp.
		assertEquals("15", battle().fightReward.get("rewardMoney"));
		assertEquals("19", battle().fightReward.get("rewardExp"));
		// The same reward is written to the client's database.
		assertEquals(before.getUserSilver() + 15, user().getUserSilver().longValue());
		assertEquals(before.getUserExp() + 19, user().getUserExp().longValue());

		host.tap(400, 400);
		assertTrue(host.runUntil(host::onMap, 30000));
		// Leaving the result screen makes the client report the result to the server.
		assertNotNull(host.server.lastReceived("BattleAction.dealWithBattleResult"));
	}

	/** A skill short of SP is refused; quick-bar goods restore blood and SP; then the skill; auto battle ends it. */
	@Test
	public void skillSpCheckGoodsAndAutoBattle() {
		host.server = GameServer.start(0, 0);
		Users character = host.server.world().account("1001").character;
		// 20 SP is below the skill's 32, and blood 500 leaves room below the max for the goods'
		// +150.
		character.setUserSpirit(20L);
		character.setUserBlood(500L);
		solo();
		assertTrue(host.bootToMap(KNOWN, null));
		startBattle(576, 572, "task_txt_attack.png");
		BattleMember me = battle().hostMembers.get(5);
		BattleMember npc = battle().custMembers.get(-2);

		// Skill 14 costs (100 + 4 x 10) / 4 - 3 = 32 SP; with 20 no target can be chosen.
		tapMenu(1);
		// Slot 1 is the skill; the message is set at once, and the enemy tap that follows is
		// ignored.
		assertEquals("sprite_not_enough", battle().showMessage);
		tapEnemy();
		// 1.5 s passes with nothing done: no action recorded and the bandit still at 620.
		host.run(1500);
		assertFalse(battle().isHostPlayerHadOperate);
		assertEquals(620, npc.getBlood());

		// Quick-bar goods 1102 on ourselves: +150 blood, +100 SP, one fewer in the bag.
		tapMenu(2);
		tapSelf();
		// SP 20 + 100 = 120 and blood 500 + 150 = 650.
		assertTrue(host.runUntil(() -> me.getSprite() == 120, 20000));
		assertEquals(650, me.getBlood());
		// getGoodsQuality holds the count here, which goes from 3 to 2.
		assertTrue(host.runUntil(() -> new BackpackService().getBackpackAsGoodsNumberAndUserId(UserData.userId, "1102", "")
				.getGoodsQuality() == 2, 10000));

		// Now the skill is allowed and costs its SP.
		assertTrue(myTurn());
		tapMenu(1);
		assertTrue(battle().isSpriteEnough);
		tapEnemy();
		assertTrue(host.runUntil(() -> npc.getBlood() < 620, 20000));
		// 120 - 32 = 88 SP left after the skill.
		assertEquals(88, me.getSprite());

		// Auto battle plays our turns until the end (unless a critical skill hit has ended it already).
		assertTrue(myTurn());
		// A skill hit may already have ended the fight, so slot 3, auto battle, is tapped only
		// while it still runs.
		if (battle().fightResult == 6) {
			tapMenu(3);
			assertTrue(logic().isAutoAttack);
		}
		assertTrue(host.runUntil(() -> battle().fightResult != 6, 90000));
		assertEquals(1, battle().fightResult);
	}

	/** The seeded pet 桃花妖 fights beside the character: its hit frame comes on its turns, and the fight ends. */
	@Test
	public void fightWithTheSeededPet() {
		host.server = GameServer.start(0, 0);
		// Puts the second pet of the seeded list, index 1, into the fight before the boot.
		host.server.world().account("1001").synchro.getAsJsonArray("userPetList").get(1).getAsJsonObject()
				.addProperty("fightState", 1);
		assertTrue(host.bootToMap(KNOWN, null));
		startBattle(576, 572, "task_txt_attack.png");
		// The pet's name among the host seats shows that it joined.
		assertTrue(battle().hostMembers.values().stream().anyMatch(m -> m.getMemberName().equals("桃花妖")));
		fightToTheEnd();
		assertEquals(1, battle().fightResult);
	}

	/** Catching the little fox costs a pet token; a win may catch it (70%), and the result says which. */
	@Test
	public void catchPet() {
		host.server = GameServer.start(0, 0);
		solo();
		assertTrue(host.bootToMap(KNOWN, null));
		List<UserPet> pets = new UserPetService().queryUserPetNOSell(UserData.userId);
		// queryUserPetNOSell may give null when there are no pets, so null counts as 0.
		int before = pets == null ? 0 : pets.size();
		startBattle(832, 572, "task_txt_catch.png");
		// Goods of type 10 in the bag drop to 1 once the catch battle starts; the refused case
		// below keeps 2.
		assertEquals(1, new BackpackService().getBackpackAsGoodsTypeAndUserID(UserData.userId, 10).getGoodsQuality().intValue());
		assertEquals("小狐妖", battle().custMembers.get(-2).getMemberName());
		fightToTheEnd();
		List<UserPet> after = new UserPetService().queryUserPetNOSell(UserData.userId);
		// The catch is random, so both outcomes are accepted: a win with one more pet, or result 2
		// with the same count.
		if (battle().fightResult == 1) {
			assertEquals(before + 1, after.size());
			assertEquals("小狐妖", battle().fightReward.get("rewardGoodsName"));
			// The caught pet's number is either 14001 or 14002.
			assertTrue(after.stream().anyMatch(p -> p.getPetNumber() == 14001 || p.getPetNumber() == 14002));
		} else {
			assertEquals(2, battle().fightResult);
			assertEquals(before, after == null ? 0 : after.size());
		}
	}

	/** Refused: with five pets the catch button says the pet slots are full and keeps the token. Then team exp. */
	@Test
	public void catchRefusedAtFivePetsAndTeamExp() {
		host.server = GameServer.start(0, 0);
		JsonArray pets = new JsonArray();
		for (int i = 1; i <= 5; i++) {
			// Only the first of the five pets is in the fight.
			pets.add(pet(i, i == 1 ? 1 : 0));
		}
		host.server.world().account("1001").synchro.add("userPetList", pets);
		assertTrue(host.bootToMap(KNOWN, null));
		openNpc(832, 572);
		host.tap(host.ui(), "task_txt_catch.png");
		// The catch button opens a confirm dialog instead of a battle.
		assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialogView, 20000));
		assertTrue(dialogText().contains("宠物格已满"));
		assertEquals(2, new BackpackService().getBackpackAsGoodsTypeAndUserID(UserData.userId, 10).getGoodsQuality().intValue());
		// drawModel is 10, not the battle's 7.
		assertEquals(10, frame().drawModel);

		// A teammate's fight shares exp: the stand-in pushes it to us and to the pet in the fight.
		long exp = user().getUserExp();
		Parameter share = new Parameter();
		share.setPara1("40");
		share.setPara2("25");
		// para1 is the player's share (40) and para2 the fighting pet's (25), sent as if from
		// account 2001.
		assertTrue(host.server.sendAsPlayer("2001", UserData.userId, "TeamBattleExpAction", "addExp", share));
		assertTrue(host.runUntil(() -> user().getUserExp() == exp + 40, 20000));
		// The pet in the fight started at petExp 0, so after the push it is at exactly 25.
		assertTrue(host.runUntil(() -> new UserPetService().queryUserPet(UserData.userId, "-1", "1").get(0)
				.getPetExp() == 25L, 20000));
	}

	/** Through the server: the champion examiner's challenge asks the stand-in, which seats the holder. */
	@Test
	public void championBattleFromTheServer() {
		host.server = GameServer.start(0, 0);
		solo();
		assertTrue(host.bootToMap(KNOWN, null));
		// The examiner stands high on the map at y 220, so openNpc may walk below it first.
		openNpc(704, 220);
		host.tap(host.ui(), "enter_wuzhuangyuan.png");
		// The window changes in place, so the challenge button is waited for before it is tapped.
		assertTrue(host.runUntil(() -> host.find(host.ui(), "challenge_wuzhuangyuan.png") != null, 20000));
		host.tap(host.ui(), "challenge_wuzhuangyuan.png");
		assertTrue(host.runUntil(() -> frame().drawModel == 7 && battle() != null && battle().isPlayerOperate
				&& logic().isPause, 30000));
		// The progress screen's recycle may come after the server's battle is built: it keeps it.
		host.waitForActions();
		frame().recyleBitmap(4);
		assertNotNull(battle());
		// The challenge battle is built by the server, so here an initBattleMessage was sent.
		assertEquals("1@2@3a5", host.server.lastReceived("BattleAction.initBattleMessage").getObject()
				.getAsJsonObject().get("para1").getAsString());
		BattleMember holder = battle().custMembers.get(-2);
		assertEquals("云中客", holder.getMemberName());
		// The holder is another player's character, account 2001.
		assertEquals("2001", holder.getBelongToUserId());
		assertEquals("侠客", battle().hostMembers.get(5).getMemberName());

		// 0.8 x 144 - (8 + 25) = 82 off the holder's 920; his 94 a turn outlasts our 740: a lost challenge.
		tapMenu(0);
		tapEnemy();
		assertTrue(host.runUntil(() -> holder.getBlood() < 920, 20000));
		// 920 - 82 = 838.
		assertEquals(838, holder.getBlood());
		fightToTheEnd();
		// 4 is the result of a lost challenge.
		assertEquals(4, battle().fightResult);
		assertFalse(battle().battleResult.isHostWin());
		host.tap(400, 300);
		assertTrue(host.runUntil(host::onMap, 30000));
		assertNotNull(host.server.lastReceived("BattleAction.dealWithBattleResult"));
	}
}
