package com.quavora.activities;

import static org.junit.Assert.assertEquals;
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

import com.google.gson.JsonObject;
import com.quavora.host.GameTest;
import com.quavora.po.Backpack;
import com.quavora.po.UserInstancingState;
import com.quavora.po.UserPet;
import com.quavora.service.BackpackService;
import com.quavora.service.UserActivityDataService;
import com.quavora.service.UserInstancingProgressService;
import com.quavora.service.UserInstancingStateService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserService;
import com.quavora.surfaceview.BreakEggLayout;
import com.quavora.surfaceview.CheckInEverydayLayout;
import com.quavora.surfaceview.DragonBalLayout;
import com.quavora.surfaceview.LevelRecordLayout;
import com.quavora.surfaceview.LuckyLotteryLayout;
import com.quavora.surfaceview.MoneyTreeLayout;
import com.quavora.surfaceview.PeriodRewardReceiveLayout;
import com.quavora.surfaceview.RechargeRecordLayout;
import com.quavora.surfaceview.UserActivityTaskLayout;
import com.quavora.util.UserData;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import standin.GameServer;
import standin.World;

/** Activities and rewards, played by account 10003 (character 行者, user 1003, level 12). */
public class ActivitiesTest extends GameTest {

	private static final String PLAYER = "10003";

	private World.Account account() {
		return host.server.world().account("1003");
	}

	private void boot(long gold) {
		host.server = GameServer.start(0, 0);
		account().character.setUserGold(gold);
		assertTrue(host.bootToMap(PLAYER, null));
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	private static long exp() {
		return new UserService().queryAllUser().getUserExp();
	}

	private static long silver() {
		return new UserService().queryAllUser().getUserSilver();
	}

	private static long gold() {
		return new UserService().queryAllUser().getUserGold();
	}

	private static String data(String type) {
		return new UserActivityDataService().queryUserActivityDataAsType(type).getValue();
	}

	private static int stack(String goodsNumber) {
		Backpack b = new BackpackService().getBackpackGemInforMation(UserData.userId, goodsNumber);
		return b == null ? 0 : b.getGoodsQuality();
	}

	private static int state(String activity) {
		UserInstancingState s = new UserInstancingStateService().queryUserInstancingStateAsuseridAndnumber(activity);
		return s == null ? 0 : s.getActivityState();
	}

	private int count(String request) {
		int n = 0;
		for (com.quavora.util.Model m : host.server.received()) {
			if ((m.getActionName() + "." + m.getMethodName()).equals(request)) {
				n++;
			}
		}
		return n;
	}

	/** True once a shown dialog says text. */
	private boolean says(String text) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.getWindow() != null && has(dialog.getWindow().getDecorView(), text)) {
				return true;
			}
		}
		return false;
	}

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

	private void waitFor(java.util.function.BooleanSupplier condition) {
		assertTrue(host.runUntil(condition, 20000));
	}

	/** Waits for a reply's first effect, then lets its handler finish (it refreshes the screen last). */
	private void replied(java.util.function.BooleanSupplier condition) {
		waitFor(condition);
		host.run(1000);
	}

	private void tap(String id) {
		host.tap(host.ui(), id);
	}

	/** A tap on a top icon of the map (design px of MapCity's up menu). */
	private void tapUpMenu(int x) {
		host.tap(x + 36, 42);
	}

	/** True while the online-reward screen waits for the server's answer to a claim. */
	private boolean rewardsBusy() {
		return host.ui() instanceof PeriodRewardReceiveLayout && ((PeriodRewardReceiveLayout) host.ui()).isClickButton;
	}

	private UserActivityTaskLayout openHub() {
		host.tapWidget(5);
		waitFor(() -> host.ui() instanceof UserActivityTaskLayout);
		return (UserActivityTaskLayout) host.ui();
	}

	/** Every activity of the hub is accepted, abandoned (after the confirmation), accepted again and completed. */
	@Test
	public void activityHub() {
		host.server = GameServer.start(0, 0);
		account().character.setUserGold(20L);
		// The goods the party activity asks for.
		String[] goods = { "1007", "1004", "1005", "1008", "1012" };
		for (int i = 0; i < goods.length; i++) {
			JsonObject row = account().synchro.getAsJsonArray("backPackList").get(0).getAsJsonObject().deepCopy();
			row.addProperty("id", "1003-p" + i);
			row.addProperty("goodsNumber", goods[i]);
			row.addProperty("bagGridNumber", "b0" + (i + 2));
			account().synchro.getAsJsonArray("backPackList").add(row);
		}
		assertTrue(host.bootToMap(PLAYER, null));
		openHub();
		for (String n : new String[] { "3", "4", "5", "6", "8", "9", "10", "11" }) {
			tap("activity" + n + "_box_id");
			tap("btn_jieshou");
			replied(() -> state(n) == 2);
			tap("btn_fangqi");
			tap("uat_confirm");
			replied(() -> state(n) == 1);
			tap("btn_jieshou");
			replied(() -> state(n) == 2);
			int rewards = saying("您获得");
			tap("btn_wancheng");
			replied(() -> state(n) == 1 && saying("您获得") > rewards);
		}
		assertNotNull(host.server.lastReceived("UserActivityTaskAction.accomplishTaskByCeremony"));
		// The newbie team and party goals need a team: accepted, but not done alone. (The hub
		// draws no icon for activity 2, the invite.)
		for (String n : new String[] { "1", "13" }) {
			tap("activity" + n + "_box_id");
			tap("btn_jieshou");
			replied(() -> state(n) == 2);
			tap("btn_wancheng");
			host.run(1500);
			assertEquals(2, state(n));
		}
		for (String n : new String[] { "13", "1" }) {
			tap("activity" + n + "_box_id");
			tap("btn_fangqi");
			tap("uat_confirm");
			replied(() -> state(n) == 1);
			tap("btn_jieshou");
			replied(() -> state(n) == 2);
		}
		// In a team with 林风 (level 3) the newbie has not grown; at level 10 the newbie team is done.
		host.server.world().teams.add(new ArrayList<>(Arrays.asList("1003", "2002")));
		long before = exp();
		tap("activity1_box_id");
		tap("btn_wancheng");
		waitFor(() -> says("您带的新手还未达到条件"));
		host.server.world().player("2002").setUserLevel(10);
		tap("btn_wancheng");
		replied(() -> state("1") == 1);
		assertEquals(before + 500, exp());
		// In the team with the five goods, the party is done: the goods are given up.
		tap("activity13_box_id");
		tap("btn_wancheng");
		replied(() -> state("13") == 1);
		assertEquals(before + 1500, exp());
		assertEquals(0, stack("1012"));
		// The gang task asks for a gang first: nothing is sent.
		tap("activity7_box_id");
		tap("btn_jieshou");
		waitFor(() -> says("您没有帮派"));
		assertNull(host.server.lastReceived("UserActivityTaskAction.acceptTaskByGangTask"));
		// The lucky wheel opens from the hub.
		tap("activity14_box_id");
		waitFor(() -> host.ui() instanceof LuckyLotteryLayout);
	}

	/** In a gang, the gang task's progress is kept under its number 7 and goes when the task is abandoned. */
	@Test
	public void gangTaskAbandoned() {
		host.server = GameServer.start(0, 0);
		account().character.setUserGangId(1);
		assertTrue(host.bootToMap(PLAYER, null));
		openHub();
		tap("activity7_box_id");
		tap("btn_jieshou");
		replied(() -> state("7") == 2);
		assertNotNull(new UserInstancingProgressService().queryUserInstancingProgressAsUseridAndnumber("7"));
		tap("btn_fangqi");
		tap("uat_confirm");
		replied(() -> state("7") == 1);
		waitFor(() -> says("任务已放弃"));
		assertNull(new UserInstancingProgressService().queryUserInstancingProgressAsUseridAndnumber("7"));
	}

	/** A spin costs 5 gold, checked and kept by the server, and gives one prize; with too little gold nothing is asked. */
	@Test
	public void luckyWheel() {
		boot(7);
		openHub();
		tap("activity14_box_id");
		waitFor(() -> host.ui() instanceof LuckyLotteryLayout);
		LuckyLotteryLayout wheel = (LuckyLotteryLayout) host.ui();
		tap("lottery_start");
		waitFor(() -> wheel.rewardMessage != null && gold() == 2);
		assertEquals(2L, (long) account().character.getUserGold());
		assertEquals("1003@LuckyLotteryLayout", host.server.lastReceived("UserAction.requestCostGold").getObject()
				.getAsJsonObject().get("para1").getAsString());
		waitFor(() -> wheel.isClickable);
		tap("lottery_start");
		waitFor(() -> says("金币不足"));
		assertEquals(1, count("UserAction.requestCostGold"));
		assertEquals(2L, gold());
	}

	/**
	 * Prizes: each pet the wheel can stop on, granted by the wheel's own reward call, joins the pet bag under the
	 * name the wheel announced; with those five pets the pet cell cannot be won.
	 */
	@Test
	public void luckyWheelPets() {
		boot(0);
		openHub();
		host.tap(host.ui(), "activity14_box_id");
		waitFor(() -> host.ui() instanceof LuckyLotteryLayout);
		LuckyLotteryLayout wheel = (LuckyLotteryLayout) host.ui();
		String[] pets = { "14002", "14012", "14022", "14032", "14042" };
		// The names the wheel announces for them, without "(2星)".
		String[] names = { "桃花妖", "烈焰蟒", "狐美人", "火麒麟", "金翅大鹏" };
		for (int i = 0; i < pets.length; i++) {
			wheel.doGetReward(pets[i], 1);
			List<String> bag = new ArrayList<>();
			for (UserPet pet : new UserPetService().queryUserPetNOSell(UserData.userId)) {
				bag.add(pet.getPetNumber() + " " + pet.getPetNickname());
			}
			assertEquals(i + 1, bag.size());
			assertTrue(bag.toString(), bag.contains(pets[i] + " " + names[i]));
		}
		for (int i = 0; i < 60; i++) {
			wheel.randomReward();
			assertTrue(wheel.rewardMessage, wheel.rewardPostion != 1);
		}
		assertEquals(5, new UserPetService().queryUserPetNOSell(UserData.userId).size());
	}

	/** Check in once a day, smash eggs (two free, then one gold), shake the money tree. */
	@Test
	public void checkInEggsAndMoneyTree() {
		boot(20);
		long exp = exp();
		tapUpMenu(537);
		waitFor(() -> host.ui() instanceof CheckInEverydayLayout);
		tap("btn_checkin");
		waitFor(() -> today().equals(data("1")) && says("签到成功"));
		assertEquals(exp + (12 * 12 * 3 + 50) / 2, exp());
		// A second check-in the same day sends nothing.
		assertTrue(host.ui() instanceof CheckInEverydayLayout);
		tap("btn_checkin");
		host.run(500);
		assertEquals(1, count("UserActivityDataAction.checkInNow"));

		tap("btn_zadan");
		waitFor(() -> host.ui() instanceof BreakEggLayout);
		for (int i = 1; i <= 3; i++) {
			String n = String.valueOf(i);
			tap("egg_id_" + i);
			waitFor(() -> n.equals(data("2")));
			waitFor(() -> host.find(host.ui(), "break_again_bg").isVisibility());
			tap("break_again");
		}
		assertEquals(today(), new UserActivityDataService().queryUserActivityDataAsType("2").getExpandParameter());
		// The third break cost one gold; an egg holding gold pays one back through the server.
		waitFor(() -> gold() == 19 + count("UserAction.updateGoldResult")
				&& account().character.getUserGold() == gold());
		assertEquals(3, count("UserActivityDataAction.breakEggNow"));

		tap("btn_yaoshu");
		waitFor(() -> host.ui() instanceof MoneyTreeLayout);
		long silver = silver();
		tap("btn_rock");
		waitFor(() -> "1".equals(data("3")) && silver() > silver);
	}

	/** Dragon-ball experience, the first online reward, and the reward of the time of day. */
	@Test
	public void dragonBallAndOnlineRewards() {
		boot(20);
		long exp = exp();
		tapUpMenu(614);
		waitFor(() -> host.ui() instanceof DragonBalLayout);
		tap("get_exp");
		// Seeded as filled long ago: a full ball.
		waitFor(() -> exp() == exp + 12 * 12 * 3 + 50);
		assertTrue(data("7").startsWith(today()));

		tap("db_close");
		waitFor(() -> host.ui() == null);
		long silver = silver();
		tapUpMenu(460);
		waitFor(() -> host.ui() instanceof PeriodRewardReceiveLayout);
		tap("receive_reward_light");
		replied(() -> silver() == silver + 500 && !rewardsBusy());
		assertEquals(today(), new UserActivityDataService().queryUserActivityData("6", "1").getExpandParameter());

		PeriodRewardReceiveLayout rewards = (PeriodRewardReceiveLayout) host.ui();
		tap("period_reward");
		int number = rewards.receiveNumber;
		tap("receive_reward_light");
		waitFor(() -> today().equals(new UserActivityDataService().queryUserActivityData("8", String.valueOf(number)).getExpandParameter())
				&& !rewardsBusy());
		assertEquals(2, count("PeriodRewardAction.synchroReceiveState"));
	}

	/** A level pack is claimed once (a second tap is refused); a recharge pack reached is claimed, one not reached refused. */
	@Test
	public void levelAndRechargePacks() {
		boot(20);
		long silver = silver();
		tapUpMenu(383);
		waitFor(() -> host.ui() instanceof LevelRecordLayout);
		LevelRecordLayout first = (LevelRecordLayout) host.ui();
		tap("pay_lingqu1");
		waitFor(() -> host.ui() instanceof LevelRecordLayout && host.ui() != first && says("领取成功"));
		assertEquals(silver + 1000, silver());
		assertEquals(10, stack("1101"));
		tap("pay_lingqu1");
		waitFor(() -> says("您已经领过了哦"));
		assertEquals(1, count("UserActivityDataAction.updateRechargeType"));
		assertEquals(silver + 1000, silver());

		tap("Team_Close");
		waitFor(() -> host.ui() == null);
		tapUpMenu(306);
		waitFor(() -> host.ui() instanceof RechargeRecordLayout);
		RechargeRecordLayout packs = (RechargeRecordLayout) host.ui();
		tap("pay_lingqu2");
		waitFor(() -> host.ui() instanceof RechargeRecordLayout && host.ui() != packs && silver() == silver + 4000);
		tap("pay_lingqu3");
		waitFor(() -> says("未达到领取条件"));
		assertEquals(2, count("UserActivityDataAction.updateRechargeType"));
	}

	private AlertDialog cdkeyDialog() {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		host.tapWidget(18);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		return ShadowAlertDialog.getLatestAlertDialog();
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

	private void enter(AlertDialog dialog, String key) {
		field(dialog.getWindow().getDecorView()).setText(key);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(300);
	}

	/** How many shown dialogs say text. */
	private int saying(String text) {
		int n = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.getWindow() != null && has(dialog.getWindow().getDecorView(), text)) {
				n++;
			}
		}
		return n;
	}

	/** An empty key, a malformed key and an unknown key are refused; a good key gives goods and gold once. */
	@Test
	public void cdkey() {
		boot(20);
		enter(cdkeyDialog(), "");
		assertEquals("CD-KEY不能为空，请重新输入！", ShadowToast.getTextOfLatestToast());
		enter(cdkeyDialog(), "AB-12");
		assertEquals("请输入正确格式的CD-KEY", ShadowToast.getTextOfLatestToast());
		assertEquals(0, count("ActivityMessageStateAction.cdkeyGetGoods"));
		enter(cdkeyDialog(), "NOSUCHKEY");
		waitFor(() -> saying("CD-KEY错误") == 1);

		enter(cdkeyDialog(), "GIFT2024");
		waitFor(() -> stack("1101") == 5 && gold() == 30);
		assertEquals(30L, (long) account().character.getUserGold());
		// The key gives its rewards once.
		enter(cdkeyDialog(), "GIFT2024");
		waitFor(() -> saying("CD-KEY错误") == 2);
		assertEquals(5, stack("1101"));
	}

	/** Near the gold cap a key's 10 gold cannot be claimed: nothing is asked of the server, and the claim is said to fail. */
	@Test
	public void cdkeyGoldAtTheCap() {
		boot(999990);
		enter(cdkeyDialog(), "GIFT2024");
		waitFor(() -> stack("1101") == 5 && saying("恭喜你成功领取") == 1);
		assertEquals(1, saying("领取失败"));
		assertEquals(0, count("UserAction.updateGoldResult"));
	}
}
