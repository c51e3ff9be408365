/*
 * Gives each test its own GameHost and stops it after every test, so every test boots its own game
 * and no host is left running.
 */
package com.quavora.host;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Base of the job tests: each starts the game from GameActivity through the host, as the start does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = HostSurface.class)
public abstract class GameTest {
	/** The seeded account with a character, and one with none yet. */
	protected static final String KNOWN = "10001", NEW = "10002";
	protected final GameHost host = new GameHost();

	@After
	public void endGame() {
		// Runs even when the test fails, so the game that test launched is stopped before the next
		// test starts.
		host.stop();
	}
}
