/*
 * Drives the game client end to end through the system menu and the shared dialogs: it boots to
 * the map through the host inherited from GameTest, taps widgets, and checks both the screen and
 * the requests the GameServer recorded. Each test boots first with bootToMap, except
 * sharedDialogs, which seeds the server's world before the boot because the boot loads it. The
 * helpers look up widgets in a UILayout's dialog before its layers, detect requests sent after a
 * recorded message count, and read the player's row back from the local database. The exit test
 * installs a SecurityManager so that System.exit throws instead of ending the JVM.
 */
package com.quavora.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavora.client.MessageClient;
import com.quavora.host.GameTest;
import com.quavora.po.Users;
import com.quavora.service.UserService;
import com.quavora.surfaceview.GangAdministratorLayout;
import com.quavora.surfaceview.HaveGangLayout;
import com.quavora.surfaceview.SystemLayout;
import com.quavora.ui.EditTextView;
import com.quavora.ui.UILayout;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.StringUtil;
import com.quavora.util.UploadService;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.OperateMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import standin.GameServer;

/** Feedback, unstuck and exit, and the shared dialogs as those use them. */
public class SystemTest extends GameTest {

	// ---- playing ----

	private void waitFor(java.util.function.BooleanSupplier condition) {
		// Runs the host's loop until the condition holds, and fails the test if the 20000 limit
		// passes first.
		assertTrue(host.runUntil(condition, 20000));
	}

	/** The right menu's "系统" icon (id 9). */
	private SystemLayout openSystem() {
		// Pending actions are allowed to settle before the icon is tapped; the method then waits
		// until the host's current UI is the system layout.
		host.waitForActions();
		host.tapWidget(9);
		waitFor(() -> host.ui() instanceof SystemLayout);
		return (SystemLayout) host.ui();
	}

	private static String text(UILayout ui, String id) {
		return ((com.quavora.ui.TextView) find(ui, id)).getText();
	}

	private static com.quavora.ui.View find(UILayout ui, String id) {
		// An open dialog takes precedence, so an id present both in the dialog and in a layer
		// resolves to the dialog's view. Layers are searched in the map's iteration order, the
		// first match wins, and null means no match.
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

	/** Taps the complaint box and waits for the in-game keyboard it opens. */
	private EditTextView keyboard(SystemLayout system, EditTextView before) {
		// Each tap must produce a new EditTextView that is attached to a parent, so the caller
		// passes the previous keyboard to keep the wait from returning it again; null accepts any
		// keyboard.
		host.tap(system, "system_tousu_inputbox_id");
		waitFor(() -> host.activity.editTextView != null && host.activity.editTextView != before
				&& host.activity.editTextView.getParent() != null);
		return host.activity.editTextView;
	}

	private static void key(EditText field, int code) {
		// A press and a release are sent as a pair, as a real key would send them; the test then
		// relies on KEYCODE_X appending x and on KEYCODE_DEL removing the character before the
		// cursor.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	private boolean sentSince(int count, String actionDotMethod) {
		List<com.quavora.util.Model> all = host.server.received();
		// Only messages from index count onward are scanned, so a caller takes received().size()
		// before acting and checks afterwards; for example, count 5 with seven messages received
		// looks only at indices 5 and 6.
		for (int i = count; i < all.size(); i++) {
			if ((all.get(i).getActionName() + "." + all.get(i).getMethodName()).equals(actionDotMethod)) {
				return true;
			}
		}
		return false;
	}

	private Users me() {
		// Queries the local database on every call, so the returned row reflects what the client
		// has stored up to that point.
		return new UserService().queryUser(UserData.userId);
	}

	private boolean shows(String text) {
		// True only when the latest Android dialog is a ConfirmDialogView that is still showing
		// and whose view with id 3 holds exactly this text; an older dialog with the same text
		// does not count.
		Dialog d = ShadowDialog.getLatestDialog();
		return d instanceof ConfirmDialogView && d.isShowing()
				&& text.equals(((TextView) d.findViewById(3)).getText().toString());
	}

	// ---- the jobs ----

	/** Feedback with the shared keyboard: typed, corrected, cancelled or submitted, the advice reaches the server. */
	@Test
	public void feedback() {
		assertTrue(host.bootToMap(KNOWN, null));
		SystemLayout system = openSystem();
		host.tap(system, "system_btn_tousu_id");
		assertTrue(system.layers.get("tousu").visibility);

		// An empty box sends nothing.
		int count = host.server.received().size();
		host.tap(system, "system_tousu_btnsend_id");
		// No result dialog opens, which shows the empty advice was refused before any send.
		assertNull(system.dialog);

		// Typed, then cancelled: the box stays empty.
		EditTextView keys = keyboard(system, null);
		key(keys.editText, KeyEvent.KEYCODE_X);
		assertEquals("x", keys.editText.getText().toString());
		// Button 3 of the keyboard cancels: input finishes, the keyboard hides, and the typed x is
		// discarded.
		host.tapWidget(keys.findViewById(3));
		waitFor(() -> !EditTextView.isInputFinish);
		assertEquals(View.GONE, keys.getVisibility());
		assertEquals("", text(system, "system_tousu_inputtxt_id"));

		// Typed, a slip taken back with the delete key, submitted: the box shows the text.
		keys = keyboard(system, keys);
		keys.editText.setText("卡在墙里了");
		// The cursor is moved to the end so that q is appended; the following DEL then removes
		// exactly that q.
		keys.editText.setSelection(keys.editText.length());
		key(keys.editText, KeyEvent.KEYCODE_Q);
		assertEquals("卡在墙里了q", keys.editText.getText().toString());
		key(keys.editText, KeyEvent.KEYCODE_DEL);
		// Button 2 confirms, which puts the text in the box but sends nothing until the send
		// button is tapped.
		host.tapWidget(keys.findViewById(2));
		waitFor(() -> "卡在墙里了".equals(text(system, "system_tousu_inputtxt_id")));
		assertFalse(sentSince(count, "UserAdviceAction.saveUserAdvice"));

		host.tap(system, "system_tousu_btnsend_id");
		// The saved advice carries user id 1001 and the text; the success message appears in
		// skill_layer8_namecheck, and its OK clears the box.
		waitFor(() -> host.server.lastReceived("UserAdviceAction.saveUserAdvice") != null);
		JsonObject advice = host.server.lastReceived("UserAdviceAction.saveUserAdvice").getObject().getAsJsonObject();
		assertEquals("1001", advice.get("userId").getAsString());
		assertEquals("卡在墙里了", advice.get("advice").getAsString());
		assertEquals("发送成功，感谢您的建议！", text(system, "skill_layer8_namecheck"));
		host.tap(system, "skill_layer8_btnOk");
		assertNull(system.dialog);
		assertEquals("", text(system, "system_tousu_inputtxt_id"));

		host.tap(system, "system_tousu_btnreturn_id");
		assertFalse(system.layers.get("tousu").visibility);
		host.tap(system, "system_btncloseup_id");
		waitFor(() -> host.ui() == null);
	}

	/** Confirmed, unstuck flies the character to its city's arrival point; cancelled, it stays. */
	@Test
	public void unstuck() {
		assertTrue(host.bootToMap(KNOWN, null));
		// The starting position is kept so the test can show later that the move actually changed
		// it.
		float x = UserData.actor.getMapX(), y = UserData.actor.getMapY();

		SystemLayout system = openSystem();
		host.tap(system, "system_btn_remap_id");
		// The confirmation text is read from the first text view in the dialog's map, since that
		// view is not looked up by id.
		assertEquals("确定脱离卡死?", ((com.quavora.ui.TextView) system.dialog.viewMap.values().stream()
				.filter(v -> v instanceof com.quavora.ui.TextView).findFirst().get()).getText());
		host.tap(system, "system_remap_btnno_id");
		assertNull(system.dialog);
		// After a cancel the x coordinate must be unchanged to the exact float.
		assertEquals(x, UserData.actor.getMapX(), 0);

		host.tap(system, "system_btn_remap_id");
		host.tap(system, "system_remap_btnyes_id");
		// 车迟国 (city 22, sequence 4): the last of its transfer points, point 2, where one arrives at 1024,464.
		waitFor(() -> host.onMap() && UserData.actor.getMapX() == 1024 && UserData.actor.getMapY() == 464);
		// The map's city, the stored row's city and the stored x coordinate must all agree, so the
		// move reached both the screen and the local database.
		assertEquals(22, host.activity.uiView.gameFrame.mapCity.cityNumber);
		assertEquals(Integer.valueOf(22), me().getCurrentCity());
		assertEquals(1024f, me().getCoordinateX(), 0);
		// Rules out a character that already stood at 1024,464, where the wait above would pass
		// without any move.
		assertTrue(x != 1024 || y != 464);
	}

	/** Refuses the process's exit (System.exit) while the job runs; all else is allowed. */
	private static class NoExit extends SecurityManager {
		/**
		 * Runtime.exit checks a RuntimePermission named exitVM followed by the status, so the
		 * prefix match catches every status code. Throwing here makes System.exit raise a
		 * SecurityException in the caller instead of stopping the JVM, and every other permission
		 * passes because nothing is thrown for it.
		 */
		@Override
		public void checkPermission(Permission perm) {
			if (perm.getName().startsWith("exitVM")) {
				throw new SecurityException("exit refused by the test");
			}
		}

		@Override
		public void checkPermission(Permission perm, Object context) {
			// The context form delegates to the single-argument check, so both check paths refuse
			// the exit in the same way.
			checkPermission(perm);
		}
	}

	/** The operation records saved in basic.db's operate_message, decoded. */
	private List<String> savedOperations() throws java.io.IOException {
		// Both columns are stored encoded, so StringUtil decodes each value. Every row must belong
		// to 1001, and ordering by operate_id returns the rows in the order the test compares
		// against.
		SQLiteDatabase db = new DatabaseHelper().getBasicConnection();
		List<String> rows = new ArrayList<String>();
		try (Cursor c = db.rawQuery("select operate_json, user_id from operate_message order by operate_id", null)) {
			while (c.moveToNext()) {
				assertEquals("1001", new StringUtil().decodeString(c.getString(1)));
				rows.add(new StringUtil().decodeString(c.getString(0)));
			}
		} finally {
			// The connection is closed in the finally block even when an assertion fails inside
			// the loop; the cursor has already been closed by the try-with-resources.
			db.close();
		}
		return rows;
	}

	/** Exit from the system menu (its own No, then the Android dialog's cancel) and by the Back key (confirmed). */
	@Test
	public void exitGame() throws java.io.IOException {
		assertTrue(host.bootToMap(KNOWN, null));
		SystemLayout system = openSystem();
		host.tap(system, "system_btn_tuichu_id");
		// The exit entry opens the in-game confirmation, and its No closes that confirmation
		// without leaving the game.
		assertNotNull(find(system, "system_tuichu_tips_id"));
		host.tap(system, "system_tuichu_btnno_id");
		assertNull(system.dialog);

		// The latest alert dialog is recorded first so the wait can tell the new exit prompt apart
		// from any earlier dialog.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		host.tap(system, "system_btn_tuichu_id");
		host.tap(system, "system_tuichu_btnyes_id");
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出吗?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
		// The negative button cancels; after a short run the dialog has closed and no removeActor
		// request has reached the server.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.run(300);
		assertFalse(ask.isShowing());
		assertNull(host.server.lastReceived("ActorAction.removeActor"));

		// The Back key asks the same; confirmed, the game leaves.
		assertTrue(host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != ask && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog back = ShadowAlertDialog.getLatestAlertDialog();
		// The client is captured now because MessageSend.messageClient becomes null on exit; this
		// reference is what lets the test watch the connection close.
		MessageClient client = MessageSend.messageClient;
		assertTrue(client.isConnection());
		// Operations still waiting for upload when the player leaves (sent one a second).
		for (int i = 0; i < 3; i++) {
			Users row = me();
			row.setUserExp(row.getUserExp() + i);
			UploadService.uploadData(ModelDriven.ConvertToSendObject("UserAction", "updateUser", row));
		}
		boolean exited = false;
		// The manager is installed only around the click. The positive button leads to
		// System.exit, which NoExit turns into a SecurityException, and idling the main looper
		// runs any posted work that reaches the exit.
		System.setSecurityManager(new NoExit());
		try {
			back.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		} catch (SecurityException e) {
			exited = true;
		} finally {
			// The manager is removed in the finally block, so later tests run without it even when
			// the exit was never reached.
			System.setSecurityManager(null);
			// The process would be gone, and its wake lock released on the way out: the host's
			// stop must not release it again.
			host.activity.wakeLock = null;
		}
		// The caught exception proves that the exit call was reached.
		assertTrue(exited);
		List<String> waiting = new ArrayList<String>();
		// The in-memory pending list, in its order, must equal the decoded database rows, which
		// shows that every operation not yet uploaded was written to operate_message before the
		// game left.
		for (OperateMessage m : UploadService.operateMessageList) {
			waiting.add(m.getOperateJson());
		}
		assertFalse(waiting.isEmpty());
		assertEquals(waiting, savedOperations());
		// The game writes it just before it closes the socket: the stand-in reads it a moment later.
		waitFor(() -> host.server.lastReceived("ActorAction.removeActor") != null);
		JsonObject actor = host.server.lastReceived("ActorAction.removeActor").getObject().getAsJsonObject();
		// removeActor names bindId 1001 and city 22; afterwards the static client has been cleared
		// and the captured client drops its connection.
		assertEquals("1001", actor.get("bindId").getAsString());
		assertEquals(22, actor.get("cityNumber").getAsInt());
		assertNull(MessageSend.messageClient);
		waitFor(() -> !client.isConnection());
	}

	/**
	 * The shared dialogs as the gang's leave uses them: the two-button dialog cancelled sends nothing, confirmed
	 * sends the prepared leave; the message dialog's OK closes it. The input dialog (CD-KEY) refuses
	 * an empty and a malformed key, and its cancel sends nothing.
	 */
	@Test
	public void sharedDialogs() {
		// A fresh GameServer replaces the host's server before the boot, so the world seeded below
		// is the one the client loads.
		host.server = GameServer.start(0, 0);
		// A gang without a manor (its steward is the one of the city), led by 林风, with the character as member.
		World w = new World(host.server);
		w.gang(3, "飞鹰会");
		// Player 2002 is given zhiwu 0 and the character 1001 is given zhiwu 2; the later leave
		// request's para1 is 1001@2.
		w.member(3, "2002", 0);
		w.member(3, "1001", 2);
		Users seeded = host.server.world().account("1001").character;
		seeded.setCoordinateX(1000f);
		// Within the steward's reach (less than 200 below him).
		seeded.setCoordinateY(400f);
		seeded.setMapIndexX(-480f);
		seeded.setMapIndexY(-180f);
		assertTrue(host.bootToMap(KNOWN, null));

		// The gang steward (NPC 1300) of 车迟国, then "my gang".
		com.quavora.surfaceview.MapCity map = host.activity.uiView.gameFrame.mapCity;
		// The map scrolls to the character after the start: tap once it stands.
		float[] scroll = { Float.NaN, Float.NaN };
		// Each poll records the map's scroll offset, runs 500 more, and succeeds only when two
		// successive reads are equal, which means the scroll has stopped. Starting from NaN
		// guarantees that the first comparison is false.
		waitFor(() -> {
			boolean still = map.mapPosX == scroll[0] && map.mapPosY == scroll[1];
			scroll[0] = map.mapPosX;
			scroll[1] = map.mapPosY;
			host.run(500);
			return still;
		});
		// The tap point is given relative to the map and shifted by the scroll offset, so it lands
		// on the steward wherever the map came to rest.
		host.tap(990 + map.mapPosX, 310 + map.mapPosY);
		waitFor(() -> host.ui() instanceof GangAdministratorLayout);
		host.tap(host.ui(), "gang_map_wodebangpai.png");
		waitFor(() -> host.ui() instanceof HaveGangLayout);
		HaveGangLayout mine = (HaveGangLayout) host.ui();

		int count = host.server.received().size();
		host.tap(mine, "Gang_go_id");
		// The leave confirmation is an Android view with id 107 added to the activity. Its child 2
		// holds the text, child 6 cancels and child 3 confirms, and either tap removes the view.
		waitFor(() -> host.activity.findViewById(107) != null);
		View ask = host.activity.findViewById(107);
		assertEquals("您确定要离开这个帮派吗？", ((TextView) ask.findViewById(2)).getText().toString());
		host.tapWidget(ask.findViewById(6));
		assertNull(host.activity.findViewById(107));
		// Running for a while longer lets any late request show up; none appears, and the gang id
		// stays 3.
		host.run(1000);
		assertFalse(sentSince(count, "GangAction.leaveGang"));
		assertEquals(Integer.valueOf(3), me().getUserGangId());

		host.tap(mine, "Gang_go_id");
		waitFor(() -> host.activity.findViewById(107) != null);
		host.tapWidget(host.activity.findViewById(107).findViewById(3));
		assertNull(host.activity.findViewById(107));
		waitFor(() -> shows("操作成功！"));
		assertNull(host.ui());
		// The result dialog is kept so the test can check that tapDialog(1) closes it.
		Dialog done = ShadowDialog.getLatestDialog();
		host.tapDialog(1);
		assertFalse(done.isShowing());
		assertEquals("1001@2", host.server.lastReceived("GangAction.leaveGang").getObject().getAsJsonObject()
				.get("para1").getAsString());
		// After the leave, the stored gang id is 0.
		assertEquals(Integer.valueOf(0), me().getUserGangId());

		// The CD-KEY input dialog.
		count = host.server.received().size();
		// Each cdkey() call opens a new input dialog. The empty key and the key containing a space
		// are each refused by a toast, and enter asserts that the dialog closes after OK either
		// way.
		enter(cdkey(), "");
		assertEquals("CD-KEY不能为空，请重新输入！", ShadowToast.getTextOfLatestToast());
		enter(cdkey(), "AB 12");
		assertEquals("请输入正确格式的CD-KEY", ShadowToast.getTextOfLatestToast());
		AlertDialog input = cdkey();
		field(input.getWindow().getDecorView()).setText("GIFT2024");
		// A well-formed key that is cancelled sends no cdkeyGetGoods request.
		input.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.run(1000);
		assertFalse(input.isShowing());
		assertFalse(sentSince(count, "ActivityMessageStateAction.cdkeyGetGoods"));
	}

	private AlertDialog cdkey() {
		// The opening of the dialog is detected by the latest alert dialog changing, and the title
		// check then confirms it is the CD-KEY prompt.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		host.tapWidget(18);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请输入CD-KEY", org.robolectric.Shadows.shadowOf(input).getTitle().toString());
		return input;
	}

	private void enter(AlertDialog dialog, String key) {
		field(dialog.getWindow().getDecorView()).setText(key);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(300);
		assertFalse(dialog.isShowing());
	}

	private static EditText field(View view) {
		// A depth-first search that returns the first EditText under the view in child order, or
		// null when there is none.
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

	/** Seeds the stand-in's world before the boot. */
	private static class World {
		private final standin.World world;

		World(GameServer server) {
			world = server.world();
		}

		void gang(int gangId, String name) {
			// Builds a gang record whose members and applicants start as empty arrays and adds it
			// to the world's gangs. The gang id is stored twice, as the string id and as the
			// number gangId.
			JsonObject g = new JsonObject();
			g.addProperty("id", String.valueOf(gangId));
			g.addProperty("gangId", gangId);
			g.addProperty("gangName", name);
			g.addProperty("gangLevel", 1);
			g.addProperty("gangXuanyan", "");
			g.addProperty("gangGonggao", "");
			g.add("members", new com.google.gson.JsonArray());
			g.add("applicants", new com.google.gson.JsonArray());
			world.gangs.add(g);
		}

		/** Puts a character or player on a gang's member list, as the server keeps it. */
		void member(int gangId, String userId, int zhiwu) {
			// An account's character is preferred over a world player with the same id.
			Users user = world.account(userId) != null ? world.account(userId).character : world.player(userId);
			for (com.google.gson.JsonElement g : world.gangs) {
				// Every gang with a matching id receives the member, so a duplicated gang id would
				// list the member twice, and an unknown id adds nothing.
				if (g.getAsJsonObject().get("gangId").getAsInt() == gangId) {
					JsonObject m = new JsonObject();
					m.addProperty("gangId", gangId);
					m.addProperty("memberUserid", userId);
					m.addProperty("memberName", user.getUserNickname());
					m.addProperty("memberLevel", user.getUserLevel());
					m.addProperty("memberLogo", user.getUserLogo());
					m.addProperty("memberZhiwu", zhiwu);
					m.addProperty("memberType", 1);
					g.getAsJsonObject().getAsJsonArray("members").add(m);
				}
			}
			// Only an account's character has its gang id set; a world player's record is left
			// unchanged.
			if (world.account(userId) != null) {
				user.setUserGangId(gangId);
			}
		}
	}
}
