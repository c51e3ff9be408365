/*
 * Upgrades two role skills on the skill screen from seeded silver and understanding, then checks
 * levels, funds and the server's update. It also moves a skill onto the quick bar and off it
 * again.
 */
package com.quavora.backpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavora.host.GameTest;
import com.quavora.po.ShortcutMenu;
import com.quavora.po.Users;
import com.quavora.service.ShortcutMenuService;
import com.quavora.service.UserService;
import com.quavora.service.UserSkillService;
import com.quavora.surfaceview.SkillLayout;
import com.quavora.util.UserData;

import org.junit.Test;

import standin.GameServer;

/** Role skills are upgraded for silver and understanding; the skill quick bar. */
public class SkillTest extends GameTest {

	private void press(String id) {
		host.tap(host.ui(), id);
	}

	private int level(String skillNumber) {
		// Reads the skill's level for this user from the device database.
		return new UserSkillService().queryOneSkillBySkillNumberAndUserId(skillNumber, UserData.userId).getSkillLevel();
	}

	private ShortcutMenu slot(int number) {
		return new ShortcutMenuService().queryShortCutMenuAsMenuNumber(UserData.userId, String.valueOf(number));
	}

	@Test
	public void upgradeCostsAndRefusalsThenQuickBar() {
		host.server = GameServer.start(0, 0);
		Users character = host.server.world().account("1001").character;
		// 250 silver and 15 understanding allow exactly one upgrade: 250 - 100 = 150 and 15 - 10 =
		// 5.
		character.setUserSilver(250L);
		character.setUserUnderstanding(15L);
		assertTrue(host.bootToMap(KNOWN, null));
		host.waitForActions();
		host.tapWidget(4);
		assertTrue(host.runUntil(() -> host.ui() instanceof SkillLayout, 20000));
		SkillLayout skills = (SkillLayout) host.ui();

		press("skill_puti_btnbg1"); // 菩提子 1 -> 2 costs 100 silver and 10 understanding
		assertEquals(2, level("10"));
		Users user = new UserService().queryUser(UserData.userId);
		assertEquals(150, user.getUserSilver().intValue());
		assertEquals(5, user.getUserUnderstanding().intValue());
		assertTrue(host.runUntil(() -> host.server.lastReceived("UserSkillAction.updateUserSkill") != null, 20000));
		assertEquals(2, host.server.lastReceived("UserSkillAction.updateUserSkill").getObject().getAsJsonObject()
				.get("skillLevel").getAsInt());

		press("skill_puti_btnbg1"); // level 2 -> 3 costs 200 silver
		// 200 silver is more than the 150 left, so the layer8 dialog shows and the level stays 2.
		assertTrue(skills.dialog != null && skills.dialog.viewMap.containsKey("skill_layer8_namecheck"));
		assertEquals(2, level("10"));
		press("skill_layer8_btnOk");
		press("skill_wulei_btnbg1"); // 五雷轰顶 needs 10 understanding, 5 left
		// 5 understanding is short of the 10 needed, so the layer9 dialog shows and the level
		// stays 1.
		assertTrue(skills.dialog != null && skills.dialog.viewMap.containsKey("skill_layer9_namecheck"));
		assertEquals(1, level("11"));
		press("skill_layer9_btnOk");
		// Neither refusal took any silver.
		assertEquals(150, new UserService().queryUser(UserData.userId).getUserSilver().intValue());

		// Slots 1 and 2 hold a skill and food: the selected skill goes to the first free one.
		press("skill_puti_border");
		press("skill_btn_movein");
		// Skill 10 lands in slot 3 as menuType 1, while slots 1 and 2 keep their entries.
		assertEquals(Integer.valueOf(10), slot(3).getMenuFunctionNumber());
		assertEquals(Integer.valueOf(1), slot(3).getMenuType());
		press("skill_fast_3");
		press("skill_btn_moveout");
		// Moving out empties slot 3 to function number 0 and leaves slot 1 with 14.
		assertEquals(Integer.valueOf(0), slot(3).getMenuFunctionNumber());
		assertEquals(Integer.valueOf(14), slot(1).getMenuFunctionNumber());
	}
}
