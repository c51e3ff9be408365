package com.quavora.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.quavora.host.GameTest;
import com.quavora.po.Backpack;
import com.quavora.po.Users;
import com.quavora.service.ActorService;
import com.quavora.service.BackpackService;
import com.quavora.service.UserService;
import com.quavora.surfaceview.BigCityMapLayout;
import com.quavora.surfaceview.BigMapLayout;
import com.quavora.surfaceview.MapCity;
import com.quavora.surfaceview.TaskWindowLayout;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.util.Model;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.Actor;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/** The main map, walking, other players, transfer points, the city and world maps. */
public class MapTest extends GameTest {
	{
		host.screens = new java.io.File(System.getProperty("java.io.tmpdir"), "screens-map");
		host.server = standin.GameServer.start(0, 0);
	}

	private MapCity map() {
		return host.activity.uiView.gameFrame.mapCity;
	}

	private com.quavora.ui.TextView hudText(String id) {
		return (com.quavora.ui.TextView) map().mapUI.layers.get("UserAndPet").viewMap.get(id);
	}

	private String hudImage(String id) {
		ImageView v = (ImageView) map().mapUI.layers.get("UserAndPet").viewMap.get(id);
		return v.getNewBitMapName() != null ? v.getNewBitMapName() : v.getBitMapName();
	}

	private Users user() {
		return new UserService().queryUser(UserData.userId);
	}

	private void tapUi(String id) {
		host.tap(host.ui(), id);
	}

	/** Taps a map spot given in map pixels (the screen shows the map shifted by mapPosX/Y). */
	private void tapMap(float mapX, float mapY) {
		host.tap(mapX + map().mapPosX, mapY + map().mapPosY);
	}

	private boolean near(float mapX, float mapY) {
		return Math.abs(UserData.actor.getMapX() - mapX) < 17 && Math.abs(UserData.actor.getMapY() - mapY) < 17;
	}

	private boolean inCity(int city) {
		return host.onMap() && map().cityNumber == city && UserData.actor.getCityNumber() == city;
	}

	private List<Model> sent(String key) {
		List<Model> list = new java.util.ArrayList<Model>();
		for (Model m : host.server.received()) {
			if ((m.getActionName() + "." + m.getMethodName()).equals(key)) {
				list.add(m);
			}
		}
		return list;
	}

	private String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(3)).getText().toString();
	}

	private static int npcNumber(Object window) {
		try {
			Field f = TaskWindowLayout.class.getDeclaredField("npcNumber");
			f.setAccessible(true);
			return f.getInt(window);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The HUD shows the character's row: name, blood and spirit, level, head, city, double exp. */
	@Test
	public void hud() {
		Users seeded = host.server.world().account("1001").character;
		seeded.setPropsExpBonusScale(100);
		seeded.setPropsExpBonusTime(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new java.util.Date(System.currentTimeMillis() + 30 * 60 * 1000)));
		assertTrue(host.bootToMap(KNOWN, null));
		assertEquals("侠客", hudText("user_name").getText());
		assertTrue(hudText("user_bloodtext").getText(), hudText("user_bloodtext").getText().startsWith("740/"));
		assertTrue(hudText("user_spirittext").getText().startsWith("280/"));
		assertEquals("pet_Digital5.png", hudImage("user_level_ge_id"));
		assertEquals("op_head1.png", hudImage("user_logo"));
		assertTrue(host.runUntil(() -> hudText("doubleExp").visibility, 5000));
		assertFalse(hudText("pet_name").visibility);
		assertEquals(22, map().cityNumber);
		assertTrue(map().isShowUpMenu);
		assertEquals("1001@10", host.server.lastReceived("UserActivityDataAction.getRecordStateList").getObject()
				.getAsJsonObject().get("para1").getAsString());
		host.saveScreen("map-hud");
	}

	/** The seeded players of the city come onto the map, move, and leave; each answer goes out. */
	@Test
	public void otherPlayers() {
		assertTrue(host.bootToMap(KNOWN, null));
		ActorService actors = new ActorService();
		assertTrue(host.runUntil(() -> actors.queryActorAsCityNumber("22") != null
				&& actors.queryActorAsCityNumber("22").size() == 2, 10000));
		assertTrue(host.runUntil(() -> sent("ActorAction.passActorMessage").size() == 2, 5000));
		Model sentCity = host.server.lastReceived("ActorAction.reFreshActorCity");
		assertEquals(22, sentCity.getObject().getAsJsonObject().getAsJsonObject("actor").get("cityNumber").getAsInt());
		assertEquals("云中客", actors.queryActorAsBindId("2001").getNickName());
		assertTrue(host.runUntil(() -> host.activity.uiView.gameFrame.actorThread.actorDraw.containsKey("2001"), 5000));
		host.saveScreen("map-others");
		// 云中客 walks three tiles down: the client walks it there.
		Actor move = actors.queryActorAsBindId("2001");
		move.setGoalMapX(352);
		move.setGoalMapY(560);
		move.setDealState(0);
		assertTrue(host.server.sendAsPlayer("2001", "1001", "ActorAction", "reFreshActor", move));
		assertTrue(host.runUntil(() -> {
			Actor a = host.activity.uiView.gameFrame.actorThread.actors.get("2001");
			return a != null && a.getMapX() == 352 && a.getMapY() == 560;
		}, 15000));
		assertEquals(560f, actors.queryActorAsBindId("2001").getGoalMapY(), 0);
		// 林风 goes to another city: the client drops it.
		Actor away = actors.queryActorAsBindId("2002");
		away.setCityNumber(17);
		host.server.sendAsPlayer("2002", "1001", "ActorAction", "reFreshActor", away);
		assertTrue(host.runUntil(() -> actors.queryActorAsBindId("2002") == null, 10000));
		// 云中客 leaves the game.
		host.server.sendAsPlayer("2001", "1001", "ActorAction", "removeActor", move);
		assertTrue(host.runUntil(() -> actors.queryActorAsBindId("2001") == null
				&& !host.activity.uiView.gameFrame.actorThread.actors.containsKey("2001"), 10000));
	}

	/** Presses the joystick at dx, dy from its centre until the condition holds, then lets go. */
	private boolean joystick(float dx, float dy, java.util.function.BooleanSupplier until) {
		float x = map().rockerCircleX_bg + dx, y = map().rockerCircleY_bg + dy;
		long t = SystemClock.uptimeMillis();
		host.activity.uiView.gameFrame.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		boolean held = host.runUntil(until, 10000);
		host.activity.uiView.gameFrame.onTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		return held;
	}

	/** A tap on open ground walks there and reports the goal; the joystick walks tile by tile. */
	@Test
	public void walkByTapAndJoystick() {
		assertTrue(host.bootToMap(KNOWN, null));
		assertTrue(near(288, 464));
		tapMap(480, 464);
		assertTrue(host.runUntil(() -> near(480, 464) && UserData.actor.getWalkState() == 0, 15000));
		Model walk = host.server.lastReceived("ActorAction.reFreshActor");
		assertEquals(480f, walk.getObject().getAsJsonObject().get("goalMapX").getAsFloat(), 0.5f);
		assertEquals(464f, walk.getObject().getAsJsonObject().get("goalMapY").getAsFloat(), 0.5f);
		// The joystick pushed right walks right while held, and the walk stops when it is let go.
		float startX = UserData.actor.getMapX();
		assertTrue(joystick(30, 0, () -> UserData.actor.getMapX() >= startX + 64));
		host.run(1500);
		float stopX = UserData.actor.getMapX();
		host.run(1500);
		assertEquals(stopX, UserData.actor.getMapX(), 0);
		assertEquals(startX > 0 ? 464 : 0, UserData.actor.getMapY(), 17);
	}

	/** Rules: a tap on a blocked tile is ignored; a walk goes around blocked tiles, never onto one. */
	@Test
	public void pathAroundBlockedTiles() {
		assertTrue(host.bootToMap(KNOWN, null));
		// A wall across the road: column 14, rows 9 to 20 (the actor stands at column 9, row 14).
		int[][] hit = map().hitMap;
		for (int row = 9; row <= 20; row++) {
			hit[row][14] = -1;
		}
		tapMap(14 * 32 + 16, 464);
		host.run(4000);
		assertTrue(near(288, 464));
		tapMap(20 * 32 + 16, 464);
		int[] rows = { 14, 14 };
		assertTrue(host.runUntil(() -> {
			int row = UserData.actor.getMapRow();
			assertFalse("on a blocked tile", map().isCollision(hit[row][UserData.actor.getMapCol()]));
			rows[0] = Math.min(rows[0], row);
			rows[1] = Math.max(rows[1], row);
			return near(20 * 32 + 16, 464) && UserData.actor.getWalkState() == 0;
		}, 30000));
		assertTrue("went round the wall", rows[0] <= 8 || rows[1] >= 21);
	}

	/** Walking into a transfer point takes the character to the city it leads to, and back. */
	@Test
	public void walkInTransferPoint() {
		assertTrue(host.bootToMap(KNOWN, null));
		tapMap(760, 464);
		assertTrue(host.runUntil(() -> near(760, 464), 20000));
		// Point 2 of 车迟国 (right, tiles 34..37 of row 14) leads to point 1 of 方寸山.
		tapMap(1152, 445);
		assertTrue(host.runUntil(() -> inCity(17), 40000));
		assertTrue(near(288, 464));
		Users user = user();
		assertEquals(Integer.valueOf(17), user.getCurrentCity());
		assertEquals(288f, user.getCoordinateX(), 0);
		assertEquals(17, host.server.lastReceived("ActorAction.reFreshActorCity").getObject().getAsJsonObject()
				.getAsJsonObject("actor").get("cityNumber").getAsInt());
		assertNull(new ActorService().queryActorAsCityNumber("22"));
		host.saveScreen("map-city17");
		// Point 1 of 方寸山 leads back to point 2 of 车迟国, where the city's players are again.
		tapMap(160, 445);
		assertTrue(host.runUntil(() -> inCity(22), 40000));
		assertTrue(near(1024, 464));
		assertTrue(host.runUntil(() -> new ActorService().queryActorAsCityNumber("22") != null, 10000));
	}

	/** Rule: the point into the gang city (43) asks the server for the gang map instead of loading one. */
	@Test
	public void transferIntoGangCity() {
		assertTrue(host.bootToMap(KNOWN, null));
		tapMap(160, 445);
		assertTrue(host.runUntil(() -> host.server.lastReceived("GangAction.enterGangMap") != null, 30000));
		assertEquals(Integer.valueOf(43), user().getCurrentCity());
		assertEquals(43, UserData.actor.getCityNumber());
	}

	private void openCityMap() {
		host.tap(800 - 53, 50);
		assertTrue(host.runUntil(() -> host.ui() instanceof BigCityMapLayout, 10000));
	}

	private String row(int i) {
		com.quavora.ui.TextView v = (com.quavora.ui.TextView) host.find(host.ui(), "bc_name_" + i + "_id");
		return v.visibility ? v.getText() : null;
	}

	/** The city map lists nearby players, NPCs (a row auto-walks to the NPC) and transfer points. */
	@Test
	public void cityMapNavigator() {
		assertTrue(host.bootToMap(KNOWN, null));
		ActorService actors = new ActorService();
		assertTrue(host.runUntil(() -> actors.queryActorAsCityNumber("22") != null
				&& actors.queryActorAsCityNumber("22").size() == 2, 10000));
		openCityMap();
		assertEquals("车迟国", ((com.quavora.ui.TextView) host.find(host.ui(), "city_name")).getText());
		assertEquals("村长", row(0));
		assertEquals("1/2", ((com.quavora.ui.TextView) host.find(host.ui(), "page_id")).getText());
		host.saveScreen("citymap-npc");
		// Nearby players: a row opens the player menu.
		tapUi("round_star_id");
		assertTrue(host.runUntil(() -> "云中客(8)".equals(row(0)), 5000));
		assertEquals("林风(3)", row(1));
		tapUi("bc_name_1_id");
		assertTrue(host.runUntil(() -> host.ui().layers.get("GengDuoDialog").visibility, 5000));
		// NPCs: the row of 捕头 walks to him and opens his window there.
		tapUi("npc_star_id");
		assertTrue(host.runUntil(() -> "捕头".equals(row(2)), 5000));
		tapUi("bc_name_2_id");
		assertTrue(host.runUntil(() -> host.ui() instanceof TaskWindowLayout, 30000));
		assertEquals(1118, npcNumber(host.ui()));
		assertTrue(near(576 + 3, 220 + 97) || Math.abs(UserData.actor.getMapX() - 579) < 40);
		tapUi("btn_closeup.png");
		assertTrue(host.runUntil(() -> host.ui() == null, 10000));
		// Transfer points: the row to 方寸山, confirmed, walks there through the point.
		openCityMap();
		tapUi("transfer_star_id");
		assertTrue(host.runUntil(() -> "通往方寸山".equals(row(1)), 5000));
		assertEquals("通往帮派领地", row(0));
		tapUi("bc_name_1_id");
		assertTrue(host.runUntil(() -> host.ui().layers.get("confirmGo").visibility, 5000));
		assertEquals("你确认前往方寸山吗？", ((com.quavora.ui.TextView) host.find(host.ui(), "confirm_id")).getText());
		tapUi("cbd_confirm");
		assertTrue(host.runUntil(() -> inCity(17), 60000));
		assertEquals(Integer.valueOf(17), user().getCurrentCity());
	}

	/** Opens the world map from the city map and confirms a flight to the city of that name. */
	private void flyTo(String city) {
		openCityMap();
		tapUi("map_world_id");
		assertTrue(host.runUntil(() -> host.ui() instanceof BigMapLayout, 5000));
		int row = 0;
		while (!city.equals(row(row))) {
			row++;
		}
		tapUi("bc_name_" + row + "_id");
		assertTrue(host.runUntil(() -> host.ui().dialog != null, 5000));
		tapUi("cbd_confirm");
	}

	private Backpack flightSign() {
		return new BackpackService().getBackpackAsGoodsNumberAndUserId(UserData.userId, "1510", "");
	}

	private boolean showsMessage(String text) {
		return ShadowDialog.getLatestDialog() instanceof ConfirmDialogView && ShadowDialog.getLatestDialog().isShowing()
				&& text.equals(dialogText());
	}

	/** The world map flies to a city for one flight sign; a map not yet open and an empty bag are refused. */
	@Test
	public void worldMapFlight() {
		assertTrue(host.bootToMap(KNOWN, null));
		assertEquals(Integer.valueOf(2), flightSign().getGoodsQuality());
		// 灵山 (sequence 17) is not open yet: refused, no sign spent.
		flyTo("灵山");
		assertTrue(host.runUntil(() -> showsMessage("此地图尚未开放，请您以后再来！"), 10000));
		host.tapDialog(1);
		assertEquals(Integer.valueOf(2), flightSign().getGoodsQuality());
		tapUi("ns_close");
		assertTrue(host.runUntil(() -> host.ui() == null, 5000));
		flyTo("方寸山");
		assertTrue(host.runUntil(() -> inCity(17), 30000));
		assertEquals(Integer.valueOf(1), flightSign().getGoodsQuality());
		assertTrue(host.runUntil(() -> host.server.lastReceived("BackpackAction.updateBackpack") != null, 10000));
		assertEquals(Integer.valueOf(17), user().getCurrentCity());
		// The last sign: the row goes from the backpack.
		flyTo("玉华州");
		assertTrue(host.runUntil(() -> inCity(21), 30000));
		assertNull(flightSign());
		assertTrue(host.runUntil(() -> host.server.lastReceived("BackpackAction.deleteBackpackGood") != null, 10000));
		// None left: the flight is refused and the character stays.
		flyTo("车迟国");
		assertTrue(host.runUntil(() -> showsMessage("您背包里无飞行符，请您去商城购买！"), 10000));
		host.run(3000);
		assertTrue(inCity(21));
	}

	/** An NPC within reach opens at once; one out of reach is walked to, and opens on arrival. */
	@Test
	public void npcAutoPath() {
		assertTrue(host.bootToMap(KNOWN, null));
		// 杂货商 (320,572) is within reach of the start (288,464).
		tapMap(350, 622);
		assertTrue(host.runUntil(() -> host.ui() instanceof TaskWindowLayout, 10000));
		assertEquals(1101, npcNumber(host.ui()));
		tapUi("btn_closeup.png");
		assertTrue(host.runUntil(() -> host.ui() == null && UserData.actor.getWalkState() == 0, 10000));
		// 山贼头目 (704,572) is out of reach: the character walks to him first.
		tapMap(734, 622);
		assertTrue(host.runUntil(() -> host.ui() instanceof TaskWindowLayout, 30000));
		assertEquals(1202, npcNumber(host.ui()));
		assertTrue(Math.abs(UserData.actor.getMapX() - 707) < 40 && Math.abs(UserData.actor.getMapY() - 669) < 50);
	}

	/** A tap up and to the left ends the walk on the tapped spot, never stepping down on the way. */
	@Test
	public void walkUpLeftNeverStepsDown() {
		assertTrue(host.bootToMap(KNOWN, null));
		float[] lowest = { UserData.actor.getMapY() };
		tapMap(194, 354);
		assertTrue(host.runUntil(() -> {
			assertTrue("stepped down", UserData.actor.getMapY() <= lowest[0]);
			lowest[0] = UserData.actor.getMapY();
			return UserData.actor.getMapX() == 194 && UserData.actor.getMapY() == 354 && UserData.actor.getWalkState() == 0;
		}, 15000));
	}

	/** The joystick pushed down and to the left slides past a blocked tile right below, never onto it. */
	@Test
	public void joystickSlidesPastABlockedTileBelow() {
		assertTrue(host.bootToMap(KNOWN, null));
		map().hitMap[15][9] = -1;
		assertTrue(joystick(-21, 21, () -> {
			assertFalse("on a blocked tile", UserData.actor.getMapCol() == 9 && UserData.actor.getMapRow() == 15);
			return UserData.actor.getMapCol() < 9 && UserData.actor.getMapRow() > 15;
		}));
	}

	/** Both of two players are drawn when one's id holds the other's (2002 in 20021). */
	@Test
	public void playersWithNestedIdsBothDrawn() {
		host.server.world().player("2001").setUserId("20021");
		assertTrue(host.bootToMap(KNOWN, null));
		assertTrue(host.runUntil(() -> host.activity.uiView.gameFrame.actorThread.actorDraw.keySet()
				.containsAll(java.util.Arrays.asList("2002", "20021")), 10000));
		host.run(500);
		android.graphics.Bitmap screen = ((com.quavora.host.HostSurface.Holder) host.activity.uiView.gameFrame.getHolder()).snapshot();
		// 林风 (2002) stands at map x 416, right of the other; grass lies beyond him.
		assertTrue(screen.getPixel(440, 200) != screen.getPixel(520, 200));
	}
}
