/*
 * Drives the app from launch through the version check, sign-in, server list, character creation,
 * data synchronisation and a lost connection, against a GameServer. Each test launches through the
 * GameTest host and polls with runUntil until a screen flag or dialog appears. It then taps the
 * login surface by name and checks both the UI state and the requests the server recorded. Tests
 * that must edit the server's world before launch start their own server first and put it in
 * host.server.
 */
package com.quavora.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.quavora.host.GameHost;
import com.quavora.host.GameTest;
import com.quavora.po.Users;
import com.quavora.service.UserService;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.GameServer;

/** From GameActivity to the main map against the stand-in game server. */
public class StartTest extends GameTest {

	/**
	 * Reads the body of a platform AlertDialog through the standard android.R.id.message view; a
	 * dialog without that view makes this throw NullPointerException.
	 */
	private static String message(AlertDialog dialog) {
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	/** No update goes on to the login screen; an offered update shows its dialog, and cancel goes on too. */
	@Test
	public void versionCheck() {
		// A fresh server lets the first version row be edited before the app asks for it; with
		// version "2" and update level 1 the test expects the update dialog instead of going
		// straight on.
		host.server = GameServer.start(0, 0);
		host.server.world().versions.get(0).setVersion("2");
		host.server.world().versions.get(0).setUpdateLevel(1);
		host.launch(KNOWN);
		assertTrue(host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 20000));
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		// While the update dialog is up the login screen is not built yet, so mainView must still
		// be null.
		assertNull(host.activity.mainView);
		// The negative button is the cancel choice; startup must continue past it to the login
		// screen.
		update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(host.runUntil(() -> host.activity.mainView != null, 20000));
		// The version request must be the very first message the server received, so nothing was
		// sent before the check.
		assertEquals("VersionAction.getServerVersionAsPlatform", key(0));
	}

	/** The platform member signs in, the notice shows, the list offers the server, enter logs in. */
	@Test
	public void signInNoticeAndServerList() {
		host.launch(KNOWN);
		// Login is ready once the surface view draws the server list; the wait gives up after
		// 20000 ms.
		assertTrue(host.runUntil(() -> host.activity.mainView != null
				&& host.activity.mainView.loginAnimationSurfaceView.isDrawServerList, 20000));
		// The first parameter of the last checkLogin request must equal this exact string; it is
		// compared whole, not parsed.
		assertEquals("10001@2", host.server.lastReceived("ServerManagerAction.checkLogin").getObject()
				.getAsJsonObject().get("para1").getAsString());
		// Sign-in leaves the game account id in the shared UserData.userId, which differs from the
		// value sent in checkLogin.
		assertEquals("1001", UserData.userId);
		assertEquals("欢迎来到本服。", message(ShadowAlertDialog.getLatestAlertDialog()));
		assertEquals("侠客", host.activity.mainView.loginAnimationSurfaceView.getCurrentServer().getUserName());
		host.tapLogin("enterGame");
		// Reaching the map takes the enter request, login and data loading, hence the longer 60000
		// ms bound.
		assertTrue(host.runUntil(host::onMap, 60000));
		assertNotNull(host.server.lastReceived("ServerManagerAction.enterGame"));
		// The UserLogin payload must contain the account id and GameHost.DEVICE_ID joined by "@";
		// this is a substring check on the serialised JSON.
		assertTrue(host.server.lastReceived("UserAction.UserLogin").getObject().toString()
				.contains("1001@" + GameHost.DEVICE_ID));
	}

	/** An activity Android recreates shows the login screen again, and sign-in goes on from there. */
	@Test
	public void recreatedActivitySignsIn() {
		host.launch(KNOWN);
		assertTrue(host.runUntil(() -> host.activity.mainView != null
				&& host.activity.mainView.loginAnimationSurfaceView.isDrawServerList, 20000));
		// The second wait only passes once the recreated activity has built its own mainView and
		// server list.
		host.recreate();
		assertTrue(host.runUntil(() -> host.activity.mainView != null
				&& host.activity.mainView.loginAnimationSurfaceView.isDrawServerList, 20000));
	}

	/** A new account makes its character; a taken nickname is refused first. */
	@Test
	public void createCharacter() {
		// A NEW account has no character, so entering leads to the role creation view rather than
		// the map.
		host.launch(NEW);
		assertTrue(host.runUntil(() -> host.activity.mainView != null
				&& host.activity.mainView.loginAnimationSurfaceView.isDrawServerList, 20000));
		host.tapLogin("enterGame");
		assertTrue(host.runUntil(() -> host.activity.mainView.loginAnimationSurfaceView.isDrawRoleCreateView, 20000));
		// The nickname field is found by its numeric view id 12, and its text is set directly
		// rather than typed.
		EditText name = host.activity.findViewById(12);
		name.setText("云中客");
		host.tapLogin("createbg");
		assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialogView, 20000));
		// The last request received must be the register attempt, so the refusal dialog answers
		// that request.
		assertEquals("UserAction.UserRegister", key(host.server.received().size() - 1));
		// Closes the refusal through its button 1 before trying again.
		host.tapDialog(1);
		// Choosing the second role is what makes the stored user logo 2 in the final check.
		host.tapLogin("role2");
		name.setText("新侠");
		host.tapLogin("createbg");
		assertTrue(host.runUntil(host::onMap, 60000));
		// Reads the character back from the device's local store, not from the server.
		Users user = new UserService().queryUser(UserData.userId);
		assertEquals("新侠", user.getUserNickname());
		assertEquals(Integer.valueOf(2), user.getUserLogo());
	}

	/**
	 * A new device downloads its data; the next start on the same device uploads what it holds,
	 * and takes the gold the server gave meanwhile.
	 */
	@Test
	public void loadingDownloadsThenUploads() {
		assertTrue(host.bootToMap(KNOWN, null));
		assertNotNull(host.server.lastReceived("LoadAction.loadSynchroData"));
		// On a first start the device only downloads, so no saveSynchroData may have been sent
		// yet.
		assertNull(host.server.lastReceived("LoadAction.saveSynchroData"));
		long gold = new UserService().queryUser(UserData.userId).getUserGold();
		host.stopGame();
		// Server-side gold goes up by 50 while the game is stopped, so the second start meets a
		// server value that differs from the device's.
		host.server.world().account("1001").character.setUserGold(gold + 50);
		host.launch(KNOWN);
		assertTrue(host.runUntil(() -> host.activity.mainView != null
				&& host.activity.mainView.loginAnimationSurfaceView.isDrawServerList, 20000));
		host.tapLogin("enterGame");
		assertTrue(host.runUntil(host::onMap, 60000));
		// The second start uploads the user held on the device, identified by userId 1001.
		assertEquals("1001", host.server.lastReceived("LoadAction.saveSynchroData").getObject()
				.getAsJsonObject().getAsJsonObject("user").get("userId").getAsString());
		// After that upload the device holds the server's raised gold, e.g. a local 200 becomes
		// 250, so the upload did not push the older local gold back.
		assertEquals(gold + 50, new UserService().queryUser(UserData.userId).getUserGold().longValue());
	}

	/** Silver above 999999 (the cap is 9999999) comes back whole from the upload on the next start. */
	@Test
	public void uploadKeepsSilverUpToTheCap() {
		host.server = GameServer.start(0, 0);
		// 1500000 lies above 999999 and below the 9999999 cap, so any cut at six digits would
		// change it.
		host.server.world().account("1001").character.setUserSilver(1500000L);
		assertTrue(host.bootToMap(KNOWN, null));
		host.stopGame();
		host.launch(KNOWN);
		assertTrue(host.runUntil(() -> host.activity.mainView != null
				&& host.activity.mainView.loginAnimationSurfaceView.isDrawServerList, 20000));
		host.tapLogin("enterGame");
		assertTrue(host.runUntil(host::onMap, 60000));
		// The value has made the round trip: downloaded on the first start, uploaded and reloaded
		// on the second.
		assertEquals(1500000L, new UserService().queryUser(UserData.userId).getUserSilver().longValue());
	}

	/** When the game server goes away, the next message shows the network-lost dialog. */
	@Test
	public void networkLost() {
		assertTrue(host.bootToMap(KNOWN, null));
		host.server.stop();
		// With the server stopped, a tap on the map is expected to make the game send a message
		// that fails.
		host.tap(600, 300);
		assertTrue(host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message(ShadowAlertDialog.getLatestAlertDialog()).equals("网络连接中断，请检查网络设置"), 40000));
	}

	/**
	 * Joins action and method names of the i-th received request in the form the tests compare; an
	 * index past the end throws IndexOutOfBoundsException.
	 */
	private String key(int i) {
		return host.server.received().get(i).getActionName() + "." + host.server.received().get(i).getMethodName();
	}
}
