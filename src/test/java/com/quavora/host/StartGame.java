/*
 * Walks one launch from the version check to the main map, saving a screenshot at each step. It
 * waits for the server list, taps enter, creates a character only when the account has none, then
 * waits for the map. System properties choose the screen folder, the account and the nickname; the
 * defaults are target/screens, KNOWN and a fixed name.
 */
package com.quavora.host;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The start (README): GameActivity from launch to the main map against the stand-in game server,
 * saving a PNG of each screen it reaches under target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = HostSurface.class)
public class StartGame {
	private final GameHost host = new GameHost();

	@Test
	public void start() {
		host.screens = new File(System.getProperty("screens", "target/screens"));
		String account = System.getProperty("journey.account", GameTest.KNOWN);
		host.launch(account);
		host.saveScreen("version-check");
		// The login step is reached only when the login animation view exists and has begun
		// drawing its server list.
		assertTrue("login screen", host.runUntil(() -> host.activity.mainView != null
				&& host.activity.mainView.loginAnimationSurfaceView.isDrawServerList, 30000));
		// Lets a few more frames draw, so the saved screen is not caught mid-transition.
		host.run(500);
		host.saveScreen("server-list");
		host.tapLogin("enterGame");
		host.runUntil(() -> host.activity.uiView != null || host.activity.mainView != null
				&& host.activity.mainView.loginAnimationSurfaceView.isDrawRoleCreateView, 30000);
		// A null uiView means the role-creation view came up instead of the game UI, so the
		// account has no character yet.
		if (host.activity.uiView == null) {
			host.run(500);
			host.saveScreen("create-character");
			// The name field is found by its numeric view id on the activity.
			android.widget.EditText name = host.activity.findViewById(12);
			name.setText(System.getProperty("nickname", "新侠"));
			host.tapLogin("createbg");
			host.runUntil(() -> host.activity.uiView != null, 30000);
		}
		host.run(300);
		host.saveScreen("loading");
		// The map load gets 90000, three times the limit of the login steps.
		assertTrue("main map", host.runUntil(host::onMap, 90000));
		host.run(2000);
		host.saveScreen("main-map");
	}

	@After
	public void stop() {
		host.stop();
	}
}
