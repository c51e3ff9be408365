/*
 * Checks the client's SQLite layer through its services: a login row written base64-encoded reads
 * back decoded, a guide row round-trips, and a query that matches no row gives null rather than an
 * empty list.
 */
package com.quavora.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.GameGuide;
import com.quavora.service.GameGuideService;
import com.quavora.service.LoginService;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.UserData;
import com.quavora.vo.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CursorToolTest {

	@Test
	public void encodedRowReadsBackDecoded() {
		LoginService loginService = new LoginService();
		// The second argument goes to the password column and is read back through
		// getUserPassword.
		loginService.saveOrUpdateLoginUser("u1", "127.0.0.1@9000", "1");

		Login login = loginService.queryLoginUserOfRunning();
		assertEquals("u1", login.getUserId());
		assertEquals("127.0.0.1@9000", login.getUserPassword());
		// Stored base64-encoded, as DatabaseHelper writes every value.
		SQLiteDatabase db = new DatabaseHelper().getBasicConnection();
		// The raw query skips decoding, so its parameter is given in the stored form, not as the
		// plain id.
		Cursor cursor = db.rawQuery("select count(*) from login where user_id=?", new String[] { "dTE=" });
		cursor.moveToFirst();
		assertEquals(1, cursor.getInt(0));
		cursor.close();
		db.close();
	}

	@Test
	public void plainRowReadsBackThroughNoEncode() {
		// UserData.userId and the guide's userId are both u2, so the row matches whichever of them
		// the service keys on.
		UserData.userId = "u2";
		GameGuideService guideService = new GameGuideService();
		GameGuide guide = new GameGuide();
		guide.setUserId("u2");
		guide.setGuideType(2);
		guide.setGuideState(1);
		guide.setGuideTimes(3);
		guideService.saveGameGuide(guide);

		GameGuide back = guideService.queryGameGuide("2");
		assertEquals(3, (int) back.getGuideTimes());
		assertEquals(1, (int) back.getGuideState());
	}

	@Test
	public void queryWithNoRowsGivesNull() {
		DatabaseHelper helper = new DatabaseHelper();
		// State 7 matches no row; the result is null, not an empty list, so callers must check for
		// null.
		assertNull(helper.sqlToVOList(helper.getBasicConnection(), "select id,user_id as userId from login where state=?",
				new String[] { "7" }, Login.class, true, -1));
	}
}
