package com.quavora.gang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavora.host.GameTest;
import com.quavora.po.Backpack;
import com.quavora.po.Users;
import com.quavora.service.BackpackService;
import com.quavora.service.UserService;
import com.quavora.surfaceview.ActivitySystemMessageLayout;
import com.quavora.surfaceview.BackpackRoleLayout;
import com.quavora.surfaceview.CreateGangTokenLayout;
import com.quavora.surfaceview.GangAdministratorLayout;
import com.quavora.surfaceview.GangMapPromptLayout;
import com.quavora.surfaceview.GangMaterialDonationsLayout;
import com.quavora.surfaceview.GangWarLayout;
import com.quavora.surfaceview.HaveGangLayout;
import com.quavora.surfaceview.ManageGangLayout;
import com.quavora.surfaceview.NoGangLayout;
import com.quavora.ui.EditTextView;
import com.quavora.ui.UILayout;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.Parameter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.GameServer;
import standin.World;

/** Gangs, from the gang menu, the stewards and the manors of the gang city 43. */
public class GangTest extends GameTest {
	/** Map points (design px) on the manors 901 (青龙帮) and 902 (白虎堂) of city 43 and on the steward NPC 1300 of city 22. */
	private static final float[] MANOR_901 = { 350, 380 }, MANOR_902 = { 542, 380 }, STEWARD = { 990, 310 };

	// ---- the seeded world, before the boot ----

	private World world() {
		if (host.server == null) {
			host.server = GameServer.start(0, 0);
		}
		return host.server.world();
	}

	private JsonObject gang(int gangId) {
		for (JsonElement g : world().gangs) {
			if (g.getAsJsonObject().get("gangId").getAsInt() == gangId) {
				return g.getAsJsonObject();
			}
		}
		return null;
	}

	private JsonObject row(JsonObject gang, String list, String userId) {
		for (JsonElement m : gang.getAsJsonArray(list)) {
			if (m.getAsJsonObject().get("memberUserid").getAsString().equals(userId)) {
				return m.getAsJsonObject();
			}
		}
		return null;
	}

	/** Puts a character or player on a gang's member list (or applicant list) as the server keeps it. */
	private void enrol(int gangId, String list, String userId, int zhiwu) {
		World.Account account = world().account(userId);
		Users user = account != null ? account.character : world().player(userId);
		JsonObject m = new JsonObject();
		m.addProperty("gangId", gangId);
		m.addProperty("memberUserid", userId);
		m.addProperty("memberName", user.getUserNickname());
		m.addProperty("memberLevel", user.getUserLevel());
		m.addProperty("memberLogo", user.getUserLogo());
		m.addProperty("memberZhiwu", zhiwu);
		m.addProperty("memberType", list.equals("members") ? 1 : 0);
		gang(gangId).getAsJsonArray(list).add(m);
		if (list.equals("members")) {
			user.setUserGangId(gangId);
		}
	}

	/** A seeded player who is in no gang. */
	private void player(String userId, String nickname, int level) {
		Users user = World.fromTree(World.tree(world().player("2001")), Users.class);
		user.setId(Long.valueOf(userId));
		user.setUserId(userId);
		user.setUserNickname(nickname);
		user.setUserLevel(level);
		user.setUserGangId(0);
		world().players.add(user);
	}

	// ---- playing ----

	@SuppressWarnings("unchecked")
	private <T extends UILayout> T screen(Class<T> type) {
		assertTrue("no " + type.getSimpleName(), host.runUntil(() -> type.isInstance(host.ui()), 20000));
		return (T) host.ui();
	}

	private static String text(UILayout ui, String id) {
		return ((com.quavora.ui.TextView) host(ui, id)).getText();
	}

	private static com.quavora.ui.View host(UILayout ui, String id) {
		if (ui.dialog != null && ui.dialog.viewMap.containsKey(id)) {
			return ui.dialog.viewMap.get(id);
		}
		for (com.quavora.ui.Layer layer : ui.layers.values()) {
			if (layer.viewMap.containsKey(id)) {
				return layer.viewMap.get(id);
			}
		}
		return null;
	}

	/** Waits for the message dialog with this text and closes it as the player does. */
	private void message(String text) {
		assertTrue("no dialog " + text, host.runUntil(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d instanceof ConfirmDialogView && d.isShowing()
					&& text.equals(((TextView) d.findViewById(3)).getText().toString());
		}, 20000));
		host.tapDialog(1);
	}

	/** Types into the in-game keyboard the last tap opened, and submits. */
	private void type(EditTextView before, String text) {
		assertTrue(host.runUntil(() -> host.activity.editTextView != null && host.activity.editTextView != before, 10000));
		host.activity.editTextView.editText.setText(text);
		host.tapWidget(host.activity.editTextView.findViewById(2));
	}

	private Parameter sent(String actionDotMethod) {
		return World.fromTree(host.server.lastReceived(actionDotMethod).getObject(), Parameter.class);
	}

	private boolean sentSince(int count, String actionDotMethod) {
		List<com.quavora.util.Model> all = host.server.received();
		for (int i = count; i < all.size(); i++) {
			if ((all.get(i).getActionName() + "." + all.get(i).getMethodName()).equals(actionDotMethod)) {
				return true;
			}
		}
		return false;
	}

	private Users me() {
		return new UserService().queryUser(UserData.userId);
	}

	// ---- the jobs ----

	/** The gang menu lists the gangs, a gang shows its leader and manor, applying reaches it once. */
	@Test
	public void browseGangsAndApply() {
		assertTrue(host.bootToMap(KNOWN, null));
		host.tapWidget(8);
		NoGangLayout list = screen(NoGangLayout.class);
		assertEquals("1", sent("GangAction.gangInformation").getPara2());
		assertEquals("青龙帮", text(list, "gang_name1_id"));
		assertEquals("白虎堂", text(list, "gang_name2_id"));
		host.tap(list, "gang_name1_id");
		assertTrue(host.runUntil(() -> list.layers.get("TheGang").visibility && "云中客".equals(text(list, "gang_grand")), 20000));
		assertEquals("有", text(list, "gang_ld_zhuangtai"));
		assertEquals("广纳贤才，共闯江湖。", text(list, "gang_xuanyan"));

		host.tap(list, "gang_shenqingrubang");
		assertTrue(host.runUntil(() -> list.dialog != null, 10000));
		host.tap(list, "help_confirm");
		message("申请消息已发送,请等待帮主审批！");
		assertNotNull(row(gang(1), "applicants", "1001"));
		// Applying twice is refused.
		host.tap(list, "gang_shenqingrubang");
		assertTrue(host.runUntil(() -> list.dialog != null, 10000));
		host.tap(list, "help_confirm");
		message("你已申请此帮派！");
		assertEquals(1, gang(1).getAsJsonArray("applicants").size());

		// With no gang in the world the menu says so.
		host.tap(list, "gang_liebiao_close");
		assertTrue(host.runUntil(() -> host.ui() == null, 10000));
		world().gangs.clear();
		host.tapWidget(8);
		message("目前没有任何帮派");
	}

	/**
	 * Taps a point of the map (design px) and waits for the screen it opens, as a player does: once
	 * the map takes taps and the actor stands (it walks where a tap was, and the map scrolls with
	 * it), closing the task window the first task's guide opens after walking there, and walking
	 * back first when the point is off the screen.
	 */
	private <T extends UILayout> T manor(float[] at, Class<T> type) {
		for (int attempt = 0; attempt < 4; attempt++) {
			assertTrue(host.runUntil(() -> host.onMap() && UserData.actor.pathFindCityNumber == -10, 30000));
			if (host.ui() instanceof com.quavora.surfaceview.TaskWindowLayout) {
				host.ui().closeUI();
			}
			float[] scroll = { Float.NaN, Float.NaN };
			assertTrue(host.runUntil(() -> {
				com.quavora.surfaceview.MapCity map = host.activity.uiView.gameFrame.mapCity;
				boolean still = map.mapPosX == scroll[0] && map.mapPosY == scroll[1];
				scroll[0] = map.mapPosX;
				scroll[1] = map.mapPosY;
				host.run(500);
				return still;
			}, 20000));
			float x = at[0] - Math.abs(scroll[0]), y = at[1] - Math.abs(scroll[1]);
			if (x > 780) {
				host.tap(760, Math.max(150, Math.min(y, 400)));
				continue;
			}
			host.tap(x, y);
			if (host.runUntil(() -> type.isInstance(host.ui()), 8000)) {
				UILayout opened = host.ui();
				host.run(2500);
				if (host.ui() == opened && opened.layers != null) {
					return type.cast(opened);
				}
			}
		}
		return screen(type);
	}

	/** Index of a backpack row in the order the backpack screens list them. */
	private int slot(String backpackId) {
		List<Backpack> rows = new BackpackService().getBackpackAsGoodsQualityAndUserId(UserData.userId);
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).getId().equals(backpackId)) {
				return i;
			}
		}
		throw new AssertionError("no backpack row " + backpackId);
	}

	/**
	 * Going to the territory, the own manor's steward (salary once a day, map flight) and donating to the
	 * manor boss (a full value is refused).
	 */
	@Test
	public void territorySalaryDonationAndFlight() {
		enrol(1, "members", "1001", 2);
		gang(1).getAsJsonObject("manor").addProperty("theBigAttack", 300);
		assertTrue(host.bootToMap(KNOWN, null));
		host.tapWidget(8);
		HaveGangLayout mine = screen(HaveGangLayout.class);
		assertEquals("青龙帮", text(mine, "Gang_name_id"));
		assertEquals("青龙山庄", text(mine, "Gang_lingdi_text_id"));
		assertEquals("80/200", text(mine, "Gang_blood3_id"));
		host.tap(mine, "Gang_go_id");
		assertTrue(host.runUntil(() -> host.onMap() && host.activity.uiView.gameFrame.mapCity.cityNumber == 43, 60000));
		assertEquals(Integer.valueOf(43), me().getCurrentCity());

		// Salary at the own manor, once a day.
		long silver = me().getUserSilver();
		host.tap(manor(MANOR_901, GangAdministratorLayout.class), "gang_map_gongzi.png");
		GangMapPromptLayout paid = screen(GangMapPromptLayout.class);
		assertEquals("你今天领取了100银两的工资", text(paid, "payfor_level_id"));
		assertEquals(silver + 100, me().getUserSilver().longValue());
		assertEquals("901", sent("GangAction.receivepayoff").getPara2());
		host.tap(paid, "confirm");
		assertTrue(host.runUntil(() -> host.ui() == null, 10000));
		host.tap(manor(MANOR_901, GangAdministratorLayout.class), "gang_map_gongzi.png");
		assertTrue(host.runUntil(() -> host.ui() instanceof GangMapPromptLayout && host.ui() != paid, 20000));
		assertEquals("今天你已经领取过了！", text(host.ui(), "help_level_id"));
		assertEquals(silver + 100, me().getUserSilver().longValue());
		host.tap(host.ui(), "confirm");
		assertTrue(host.runUntil(() -> host.ui() == null, 10000));

		// War material: a bun raises the boss's blood; a sword is refused, attack being full.
		host.tap(manor(MANOR_901, GangAdministratorLayout.class), "gang_map_wuzi.png");
		GangMaterialDonationsLayout donate = screen(GangMaterialDonationsLayout.class);
		assertEquals("6000/10000", text(donate, "qixuezhi_id"));
		assertEquals("云中客", text(donate, "juanzeng_name1"));
		assertEquals("林风", text(donate, "bangzhan_wanjia_name1"));
		host.tap(donate, "juanzeng");
		assertTrue(host.runUntil(() -> donate.layers.get("Backpack1").visibility, 10000));
		int buns = new BackpackService().getBackpackAsIdAndUserId("1001", "1001-b2").getGoodsQuality();
		host.tap(donate, "chat_backpack_" + (slot("1001-b2") + 1) + "_id");
		host.tap(donate, "chat_backpack_insert_id");
		assertTrue(host.runUntil(() -> donate.layers.containsKey("ConfirmContributeDialog"), 10000));
		host.tap(donate, "ccd_confirm");
		assertTrue(host.runUntil(() -> donate.dialog != null && host.find(donate, "payfor_level_id") != null, 20000));
		assertEquals("大当家气血+10", text(donate, "payfor_level_id"));
		assertEquals(buns - 1, new BackpackService().getBackpackAsIdAndUserId("1001", "1001-b2").getGoodsQuality().intValue());
		assertEquals(6010, gang(1).getAsJsonObject("manor").get("theBigBlood").getAsInt());
		host.tap(donate, "juanzeng_confirm");
		assertTrue(host.runUntil(() -> host.ui() instanceof GangMaterialDonationsLayout && host.ui() != donate, 20000));
		GangMaterialDonationsLayout after = (GangMaterialDonationsLayout) host.ui();
		assertEquals("6010/10000", text(after, "qixuezhi_id"));
		assertEquals("侠客", text(after, "juanzeng_name1"));
		assertEquals("包子", text(after, "juanzeng_goods1"));
		host.tap(after, "juanzeng");
		assertTrue(host.runUntil(() -> after.layers.get("Backpack1").visibility, 10000));
		host.tap(after, "chat_backpack_" + (slot("1001-g1") + 1) + "_id");
		host.tap(after, "chat_backpack_insert_id");
		assertTrue(host.runUntil(() -> after.layers.containsKey("ConfirmContributeDialog"), 10000));
		host.tap(after, "ccd_confirm");
		message("大当家攻击已满无法捐赠！");
		host.tap(after, "chat_backpack_close");
		host.tap(after, "Gang_close");
		assertTrue(host.runUntil(() -> host.ui() == null, 10000));

		// The steward flies the player to 车迟国, where the city steward knows the gang holds a manor.
		host.tap(manor(MANOR_901, GangAdministratorLayout.class), "gang_map_dituchuansong.png");
		GangMapPromptLayout fly = screen(GangMapPromptLayout.class);
		host.tap(fly, "flymap_chechi");
		host.tap(fly, "flymap_true");
		assertTrue(host.runUntil(() -> host.onMap() && host.activity.uiView.gameFrame.mapCity.cityNumber == 22, 60000));
		GangAdministratorLayout steward = manor(STEWARD, GangAdministratorLayout.class);
		assertNull(host.find(steward, "gang_map_gongzi.png"));
		host.tap(steward, "gang_map_liebiao.png");
		NoGangLayout list = screen(NoGangLayout.class);
		assertEquals("3", sent("GangAction.gangInformation").getPara2());
		assertNull(host.find(list, "gang_shenqingrubang"));
	}

	/** An amount typed and then cancelled is not what the next donation gives; it starts at 1 again. */
	@Test
	public void donationAmountStartsAtOne() {
		enrol(1, "members", "1001", 2);
		world().account("1001").character.setCurrentCity(43);
		assertTrue(host.bootToMap(KNOWN, null));
		host.tap(manor(MANOR_901, GangAdministratorLayout.class), "gang_map_wuzi.png");
		GangMaterialDonationsLayout donate = screen(GangMaterialDonationsLayout.class);
		host.tap(donate, "juanzeng");
		assertTrue(host.runUntil(() -> donate.layers.get("Backpack1").visibility, 10000));
		host.tap(donate, "chat_backpack_" + (slot("1001-b2") + 1) + "_id");
		host.tap(donate, "chat_backpack_insert_id");
		assertTrue(host.runUntil(() -> donate.layers.containsKey("ConfirmContributeDialog"), 10000));
		EditTextView keyboard = host.activity.editTextView;
		host.tap(donate, "ccd_number");
		type(keyboard, "2");
		assertTrue(host.runUntil(() -> "2".equals(text(donate, "ccd_number")), 10000));
		host.tap(donate, "ccd_cancel");
		host.tap(donate, "chat_backpack_insert_id");
		assertTrue(host.runUntil(() -> donate.layers.get("ConfirmContributeDialog").visibility && "1".equals(text(donate, "ccd_number")), 10000));
		host.tap(donate, "ccd_confirm");
		assertTrue(host.runUntil(() -> donate.dialog != null && host.find(donate, "payfor_level_id") != null, 20000));
		assertEquals("901@1", sent("GangAction.juanzengGoodsInformation").getPara2());
		assertEquals(2, new BackpackService().getBackpackAsIdAndUserId("1001", "1001-b2").getGoodsQuality().intValue());
	}

	/** Puts the character beside the steward NPC 1300 of city 22. */
	private void besideSteward() {
		Users me = world().account("1001").character;
		me.setCoordinateX(1000f);
		me.setCoordinateY(420f);
		me.setMapIndexX(-480f);
		me.setMapIndexY(-180f);
	}

	/** A gang of the test, 飞鹰会 (no manor), led by the seeded player 2003. */
	private void gangWithoutManor() {
		player("2003", "石头", 6);
		JsonObject g = new JsonObject();
		g.addProperty("id", "3");
		g.addProperty("gangId", 3);
		g.addProperty("gangName", "飞鹰会");
		g.addProperty("gangLevel", 1);
		g.addProperty("gangXuanyan", "振翅高飞。");
		g.addProperty("gangGonggao", "无事。");
		g.add("members", new com.google.gson.JsonArray());
		g.add("applicants", new com.google.gson.JsonArray());
		world().gangs.add(g);
		enrol(3, "members", "2003", 0);
	}

	/** Logging in in city 22 while the gang holds a manor, the city steward offers the manor holder's mode. */
	@Test
	public void stewardOfManorHolderAfterLogin() {
		enrol(1, "members", "1001", 2);
		besideSteward();
		assertTrue(host.bootToMap(KNOWN, null));
		GangAdministratorLayout steward = manor(STEWARD, GangAdministratorLayout.class);
		// The socket of the login stayed open: a new one would have announced the player's channel.
		assertNull(host.server.lastReceived("UserAction.updateUserChannel"));
		assertNull(host.find(steward, "gang_map_gongzi.png"));
		host.tap(steward, "gang_map_liebiao.png");
		screen(NoGangLayout.class);
		assertEquals("3", sent("GangAction.gangInformation").getPara2());
	}

	/** The city steward of a gang without manor (no salary), and leaving the gang. */
	@Test
	public void stewardNoSalaryAndLeaveGang() {
		gangWithoutManor();
		enrol(3, "members", "1001", 2);
		besideSteward();
		assertTrue(host.bootToMap(KNOWN, null));
		host.tap(manor(STEWARD, GangAdministratorLayout.class), "gang_map_gongzi.png");
		message("领取失败！");
		assertEquals("0", sent("GangAction.receivepayoff").getPara2());

		host.tap(manor(STEWARD, GangAdministratorLayout.class), "gang_map_wodebangpai.png");
		HaveGangLayout mine = screen(HaveGangLayout.class);
		assertEquals("飞鹰会", text(mine, "Gang_name_id"));
		assertEquals("暂无", text(mine, "Gang_lingdi_text_id"));
		host.tap(mine, "Gang_go_id");
		assertTrue(host.runUntil(() -> host.activity.findViewById(107) != null, 20000));
		host.tapWidget(host.activity.findViewById(107).findViewById(3));
		message("操作成功！");
		assertEquals("1001@2", sent("GangAction.leaveGang").getPara1());
		assertEquals(Integer.valueOf(0), me().getUserGangId());
		assertNull(row(gang(3), "members", "1001"));

		// Without a gang the steward offers the gang list to apply from.
		host.runUntil(() -> host.ui() == null, 10000);
		NoGangLayout list = manor(STEWARD, NoGangLayout.class);
		assertEquals("飞鹰会", text(list, "gang_name3_id"));
		assertNotNull(host.find(list, "gang_shenqingrubang"));
	}

	/** At another gang's manor one without a gang applies; once admitted, a gang war starts there. */
	@Test
	public void applyAtManorThenGangWar() {
		Users me = world().account("1001").character;
		me.setCurrentCity(43);
		assertTrue(host.bootToMap(KNOWN, null));
		assertEquals(43, host.activity.uiView.gameFrame.mapCity.cityNumber);
		GangWarLayout war = manor(MANOR_902, GangWarLayout.class);
		assertEquals("白虎堂", text(war, "Gang_name_id"));
		assertNull(host.find(war, "gang_bangzhan"));
		host.tap(war, "gang_shenqingrubang");
		assertTrue(host.runUntil(() -> war.dialog != null, 10000));
		host.tap(war, "help_confirm");
		message("申请消息已发送,请等待帮主审批！");
		assertNotNull(row(gang(2), "applicants", "1001"));
		host.tap(war, "Gang_close");

		// The leader admits the player: the server tells the applicant's client.
		gang(2).getAsJsonArray("applicants").remove(row(gang(2), "applicants", "1001"));
		enrol(2, "members", "1001", 2);
		Parameter admitted = new Parameter();
		admitted.setPara1("1");
		admitted.setPara2("2@白虎堂");
		assertTrue(host.server.sendAsPlayer("2002", "1001", "GangAction", "gangRequestUpdateUser", admitted));
		assertTrue(host.runUntil(() -> me().getUserGangId() == 2, 10000));

		GangWarLayout enemy = manor(MANOR_901, GangWarLayout.class);
		assertEquals("青龙帮", text(enemy, "Gang_name_id"));
		assertEquals("2", sent("GangAction.gangmapgangInformation").getPara2().split("@")[1]);
		host.tap(enemy, "gang_bangzhan");
		assertTrue(host.runUntil(() -> host.server.lastReceived("BattleAction.initBattleMessage") != null, 20000));
		assertEquals("1001@901", sent("BattleAction.initBattleMessage").getPara2());
		assertTrue(sent("BattleAction.initBattleMessage").getPara1().startsWith("4@4@"));
	}

	/** The gang order makes a gang (a taken name is refused), and the leader admits an applicant. */
	@Test
	public void createGangAndAnswerApplication() {
		player("2003", "石头", 6);
		assertTrue(host.bootToMap(KNOWN, null));
		host.tapWidget(3);
		BackpackRoleLayout bag = screen(BackpackRoleLayout.class);
		host.tap(bag, "backpack_" + (slot("1001-g10") + 1) + "_id");
		host.tap(bag, "backpack_use_id");
		CreateGangTokenLayout form = screen(CreateGangTokenLayout.class);
		host.tap(form, "dadangjia_logo1");
		EditTextView keyboard = host.activity.editTextView;
		host.tap(form, "gang_name_text");
		type(keyboard, "青龙帮");
		assertTrue(host.runUntil(() -> "青龙帮".equals(text(form, "gang_name_text")), 10000));
		keyboard = host.activity.editTextView;
		host.tap(form, "gang_xuanyan_text");
		type(keyboard, "同心协力");
		assertTrue(host.runUntil(() -> "同心协力".equals(text(form, "gang_xuanyan_text")), 10000));
		keyboard = host.activity.editTextView;
		host.tap(form, "gang_gonggao_text");
		type(keyboard, "明日集合");
		assertTrue(host.runUntil(() -> "明日集合".equals(text(form, "gang_gonggao_text")), 10000));
		host.tap(form, "create_gang_true");
		assertTrue(host.runUntil(() -> form.dialog != null, 10000));
		host.tap(form, "gang_confirm");
		message("该帮派名称已存在！");
		host.tap(form, "gang_cancel");
		keyboard = host.activity.editTextView;
		host.tap(form, "gang_name_text");
		type(keyboard, "飞鹰会");
		assertTrue(host.runUntil(() -> "飞鹰会".equals(text(form, "gang_name_text")), 10000));
		host.tap(form, "create_gang_true");
		assertTrue(host.runUntil(() -> form.dialog != null, 10000));
		host.tap(form, "gang_confirm");
		message("操作成功！");
		assertEquals(Integer.valueOf(3), me().getUserGangId());
		assertNull(new BackpackService().getBackpackAsIdAndUserId("1001", "1001-g10"));
		assertEquals(0, row(gang(3), "members", "1001").get("memberZhiwu").getAsInt());
		assertEquals("明日集合", gang(3).get("gangGonggao").getAsString());

		// 石头 asks to join; the leader answers from the message centre.
		enrol(3, "applicants", "2003", 2);
		Parameter ask = new Parameter();
		ask.setPara2("2003@石头@6@3");
		assertTrue(host.server.sendAsPlayer("2003", "1001", "GangAction", "sendToGrandMaster", ask));
		assertTrue(host.runUntil(() -> new com.quavora.service.ActivityMessageStateService().queryAllActivityMessageStateVO() != null, 10000));
		assertTrue(host.runUntil(() -> host.ui() == null, 10000));
		host.tap(249, 42);
		ActivitySystemMessageLayout inbox = screen(ActivitySystemMessageLayout.class);
		assertTrue(host.runUntil(() -> inbox.dialog != null, 10000));
		host.tap(inbox, "gang_confirm");
		message("操作成功！");
		assertEquals("3@2003", sent("GangAction.gangRequest").getPara1());
		assertNotNull(row(gang(3), "members", "2003"));
		assertEquals(Integer.valueOf(3), world().player("2003").getUserGangId());
	}

	/** The leader admits and refuses applicants, appoints a vice leader, expels a member and edits the notice. */
	@Test
	public void manageGang() {
		player("2003", "石头", 6);
		row(gang(1), "members", "2001").addProperty("memberZhiwu", 2);
		enrol(1, "members", "1001", 0);
		enrol(1, "applicants", "2002", 2);
		enrol(1, "applicants", "2003", 2);
		assertTrue(host.bootToMap(KNOWN, null));
		host.tapWidget(8);
		HaveGangLayout mine = screen(HaveGangLayout.class);
		host.tap(mine, "Gang_guanli_id");
		ManageGangLayout manage = screen(ManageGangLayout.class);
		assertEquals("林风", text(manage, "Gang_playername1_id"));
		assertEquals("石头", text(manage, "Gang_playername2_id"));

		// 林风 leads another gang by now.
		host.tap(manage, "Gang_playername1_id");
		host.tap(manage, "Gang_agree_request_id");
		assertTrue(host.runUntil(() -> manage.dialog != null, 10000));
		host.tap(manage, "general_confirm");
		message("该玩家已加入其他帮派！");
		host.tap(manage, "Gang_playername2_id");
		host.tap(manage, "Gang_agree_request_id");
		assertTrue(host.runUntil(() -> manage.dialog != null, 10000));
		host.tap(manage, "general_confirm");
		message("操作成功！");
		assertNotNull(row(gang(1), "members", "2003"));
		assertEquals(0, gang(1).getAsJsonArray("applicants").size());

		// Members: leader 侠客, then 云中客 and 石头.
		host.tap(manage, "Gang_manger_list_id");
		assertTrue(host.runUntil(() -> "石头".equals(text(manage, "Gang_playername3_id")), 20000));
		host.tap(manage, "Gang_playername3_id");
		host.tap(manage, "Gang_refuse_request_id");
		message("操作成功！");
		assertEquals("1@2003@1", sent("GangAction.UpdateZhiWu").getPara1());
		assertEquals(1, row(gang(1), "members", "2003").get("memberZhiwu").getAsInt());
		assertTrue(host.runUntil(() -> "云中客".equals(text(manage, "Gang_playername3_id")), 20000));
		host.tap(manage, "Gang_playername3_id");
		host.tap(manage, "Gang_agree_request_id");
		message("操作成功！");
		assertNull(row(gang(1), "members", "2001"));
		assertEquals(Integer.valueOf(0), world().player("2001").getUserGangId());

		EditTextView keyboard = host.activity.editTextView;
		host.tap(manage, "Gang_xiugai_gonggao_id");
		type(keyboard, "今晚攻打白虎堂");
		assertTrue(host.runUntil(() -> "今晚攻打白虎堂".equals(gang(1).get("gangGonggao").getAsString()), 20000));
		assertEquals("今晚攻打白虎堂", text(manage, "Gang_gonggao_txt_id"));
	}
}
