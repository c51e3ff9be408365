/*
 * Drives the pet screen through the GameTest host: each test boots to the map, opens PetLayout,
 * taps views by their id strings and then checks both the on-screen texts and the pet rows that
 * UserPetService reads back from local storage. The helpers wrap the host's tap, wait and dialog
 * calls so each step waits for the game to answer before the next assertion. Pet ids 1001-p1 to
 * 1001-p4 are player 1001's pets, reached in roster order through pet_lefthead1 to pet_lefthead4.
 */
package com.quavora.pets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavora.host.GameTest;
import com.quavora.po.Backpack;
import com.quavora.po.UserPet;
import com.quavora.po.Users;
import com.quavora.service.BackpackSellService;
import com.quavora.service.BackpackService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserPetSkillService;
import com.quavora.service.UserService;
import com.quavora.surfaceview.PetLayout;
import com.quavora.util.Model;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The pet screen (menu "灵兽") on the seeded pets 小狐妖, 桃花妖, 灵猴 (adopt level 10), 烈焰蟒 (armed). */
public class PetTest extends GameTest {

	/** Boots to the map and opens the pet screen from the right menu. */
	private PetLayout openPets() {
		// bootToMap must succeed before any tap; the wait that follows proves that widget 2 brings
		// up the pet screen.
		assertTrue(host.bootToMap(KNOWN, null));
		host.tapWidget(2);
		// Polls up to 15000 ms for the current UI to become a PetLayout, so the cast on the next
		// line does not run against a screen still loading.
		assertTrue(host.runUntil(() -> host.ui() instanceof PetLayout, 15000));
		return (PetLayout) host.ui();
	}

	/** A tap on a view of the pet screen, and a moment for the screen to answer. */
	private void press(String id) {
		host.tap(host.ui(), id);
		// Running the loop for 200 ms after each tap lets the game handle the touch, because most
		// assertions after press() read state at once with no wait of their own.
		host.run(200);
	}

	private String text(String id) {
		// Casts to the game's own com.quavora.ui.TextView, not the Android TextView imported
		// above; an unknown id or another widget type fails with an exception here.
		return ((com.quavora.ui.TextView) host.find(host.ui(), id)).getText();
	}

	private UserPet pet(String id) {
		// Reads the row fresh from storage on every call, so it reflects what the screen last
		// saved; release() relies on this returning null once a pet is gone.
		return new UserPetService().queryUserPetAsId(id);
	}

	/** Waits for a ConfirmDialogView with this message and closes it. */
	private void confirm(String message) {
		// All three conditions are polled together, so a stale dialog from an earlier step, or one
		// with another message in view 3, does not count; dialog button 1 is tapped only after a
		// match.
		assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialogView
				&& ShadowDialog.getLatestDialog().isShowing()
				&& message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(3)).getText().toString()), 10000));
		host.tapDialog(1);
	}

	/** The player types into the game's own input box and taps its OK button. */
	private void type(String text) {
		// The box only takes text once it is attached and visible; the EditText is then filled and
		// child 2 of editTextView is tapped, as the player would.
		assertTrue(host.runUntil(() -> host.activity.editTextView != null && host.activity.editTextView.getParent() != null
				&& host.activity.editTextView.getVisibility() == android.view.View.VISIBLE, 10000));
		host.activity.editTextView.editText.setText(text);
		host.tapWidget(host.activity.editTextView.findViewById(2));
	}

	/** The roster shows the pets; fight sends one out, a second one replaces it, rest calls it back. */
	@Test
	public void rosterFightAndRest() {
		openPets();
		assertEquals("小狐妖", text("pet_nickname"));
		// Four of player 1001's pets are not on sale, which matches the fourth left head being
		// visible and the fifth hidden.
		assertEquals(4, new UserPetService().queryUserPetNOSell(UserData.userId).size());
		assertTrue(host.find(host.ui(), "pet_lefthead4").isVisibility());
		assertFalse(host.find(host.ui(), "pet_lefthead5").isVisibility());
		press("pet_btn_fight");
		// Fight state 1 marks the pet that is out; 0 is resting, as the later steps show.
		assertEquals(Integer.valueOf(1), pet("1001-p1").getFightState());
		assertTrue(host.find(host.ui(), "pet_btn_rest").isVisibility());
		press("pet_lefthead2");
		assertEquals("桃花妖", text("pet_nickname"));
		press("pet_btn_fight");
		assertEquals(Integer.valueOf(1), pet("1001-p2").getFightState());
		// Sending out p2 resets p1 to 0, so at most one pet has fight state 1 at a time.
		assertEquals(Integer.valueOf(0), pet("1001-p1").getFightState());
		press("pet_btn_rest");
		assertEquals(Integer.valueOf(0), pet("1001-p2").getFightState());
	}

	/** Rule: a pet whose adopt level is above the player's level may not fight. */
	@Test
	public void fightNeedsAdoptLevel() {
		openPets();
		press("pet_lefthead3");
		assertEquals("灵猴", text("pet_nickname"));
		press("pet_btn_fight");
		// The refusal must leave the stored state at 0 and the fight button still shown rather
		// than the rest button.
		confirm("您的携带等级不够，该宠物无法出战");
		assertEquals(Integer.valueOf(0), pet("1001-p3").getFightState());
		assertTrue(host.find(host.ui(), "pet_btn_fight").isVisibility());
	}

	/** Rename through the input box; a name over five characters is refused first. */
	@Test
	public void rename() {
		openPets();
		press("pet_rename");
		// Six characters, one over the limit of five, so the pet_layer5 dialog appears and the
		// stored nickname stays 小狐妖; the two-character 阿狐 then passes.
		type("小狐妖小狐妖");
		assertTrue(host.runUntil(() -> host.ui().dialog != null && host.ui().dialog.visibility
				&& host.find(host.ui(), "pet_layer5_btnOk") != null, 10000));
		assertEquals("小狐妖", pet("1001-p1").getPetNickname());
		press("pet_layer5_btnOk");
		press("pet_rename");
		type("阿狐");
		// Polled because the save can land after the input box closes; the screen label is checked
		// afterwards to match the stored name.
		assertTrue(host.runUntil(() -> "阿狐".equals(pet("1001-p1").getPetNickname()), 10000));
		assertEquals("阿狐", text("pet_nickname"));
	}

	/** A learned skill goes up a level for silver and understanding; too little understanding is refused. */
	@Test
	public void learnSkill() {
		// The server is started before boot so player 1001's understanding can be set to 10 before
		// the client loads it.
		host.server = standin.GameServer.start(0, 0);
		host.server.world().account("1001").character.setUserUnderstanding(10L);
		openPets();
		press("pet_skill_box1_1");
		assertTrue(host.ui().layers.get("jineng").isVisibility());
		assertEquals("等级：1/10", text("pet_jineng_lv"));
		assertEquals("需要银两：100", text("pet_jineng_learnsilver"));
		press("pet_jineng_btnlearn");
		UserPetSkillService skills = new UserPetSkillService();
		// Skill 10 of p1 goes from level 1 to 2; the cost is the 100 silver on the label, leaving
		// 4900, and all 10 understanding, leaving 0.
		assertEquals(Integer.valueOf(2), skills.querySkillAsUserPetIdAndSkillNumber("1001-p1", "10").getSkillLevel());
		Users user = new UserService().queryUser(UserData.userId);
		assertEquals(4900L, user.getUserSilver().longValue());
		assertEquals(0L, user.getUserUnderstanding().longValue());
		assertEquals("等级：2/10", text("pet_jineng_lv"));
		// With understanding now 0 the second attempt must be refused by the pet_layer9 dialog,
		// and level and silver must stay at 2 and 4900.
		press("pet_jineng_btnlearn");
		assertTrue(host.runUntil(() -> host.ui().dialog != null && host.ui().dialog.visibility
				&& "您的悟性值不足！".equals(text("pet_layer9_namecheck")), 10000));
		assertEquals(Integer.valueOf(2), skills.querySkillAsUserPetIdAndSkillNumber("1001-p1", "10").getSkillLevel());
		assertEquals(4900L, new UserService().queryUser(UserData.userId).getUserSilver().longValue());
	}

	/** A pet wearing equipment is not released; a bare one is, after the confirm. */
	@Test
	public void release() {
		openPets();
		press("pet_lefthead4");
		assertEquals("烈焰蟒", text("pet_nickname"));
		press("pet_btn_drop");
		// p4 wears equipment, so the release is refused by dialog and its row must still exist.
		confirm("请先卸下宠物身上的所有装备！");
		assertNotNull(pet("1001-p4"));
		press("pet_lefthead2");
		press("pet_btn_drop");
		// A bare pet gets no equipment dialog; the pet_tishi confirm layer opens instead and names
		// the pet.
		assertEquals("桃花妖", text("pet_tishi_nickname"));
		press("pet_tishi_btnOk2");
		// After the confirm the row is gone, three unsold pets remain and the screen falls back to
		// the first one.
		assertNull(pet("1001-p2"));
		assertEquals(3, new UserPetService().queryUserPetNOSell(UserData.userId).size());
		assertEquals("小狐妖", text("pet_nickname"));
	}

	/** A pet goes on the stall at a price; an empty price is refused first. */
	@Test
	public void sellOnStall() {
		openPets();
		press("pet_btn_sell1");
		press("pet_tishi_btnOk1");
		assertEquals("小狐妖", text("pet_sale_nickname"));
		press("pet_sale_btnOk");
		// Confirming before any price was typed brings up the pet_layer7 price check, which is
		// closed with its OK before the second try.
		assertEquals("出售价格不合理，无法出售。", text("pet_layer7_pricecheck"));
		press("pet_layer7_btnOk");
		press("pet_btn_sell1");
		press("pet_tishi_btnOk1");
		press("pet_sale_inputprice");
		type("500");
		// Waits for 500 to reach the price label so the confirm is not tapped while the field is
		// still empty.
		assertTrue(host.runUntil(() -> "500".equals(text("pet_sale_inputprice")), 10000));
		press("pet_sale_btnOk");
		// A listed pet gets fight state -1 and drops out of queryUserPetNOSell, leaving three, and
		// the screen moves on to 桃花妖.
		assertEquals(Integer.valueOf(-1), pet("1001-p1").getFightState());
		List<UserPet> left = new UserPetService().queryUserPetNOSell(UserData.userId);
		assertEquals(3, left.size());
		assertEquals("桃花妖", text("pet_nickname"));
		Backpack listed = new BackpackService().getBackpackAsPetIdAndUserId(UserData.userId, "1001-p1");
		// The pet is wrapped in a backpack row of goods type 12 whose sell row carries the price
		// 500.
		assertEquals(Integer.valueOf(12), listed.getGoodsType());
		assertEquals(Long.valueOf(500), new BackpackSellService().getBackpackSellAsBackpackId(listed.getId()).getSellPrice());
		Model sent = host.server.lastReceived("TradeStateAction.saveTradeState");
		// The TradeStateAction.saveTradeState upload carries para1 1001@2 and para2 built from
		// backpack id, 1 and the price joined with @; the server's last stall entry must hold the
		// same id and price.
		assertEquals("1001@2", sent.getObject().getAsJsonObject().get("para1").getAsString());
		assertEquals(listed.getId() + "@1@500", sent.getObject().getAsJsonObject().get("para2").getAsString());
		JsonObject stall = host.server.world().stalls.get(host.server.world().stalls.size() - 1).getAsJsonObject();
		assertEquals(listed.getId(), stall.get("goodsId").getAsString());
		assertEquals(500, stall.get("price").getAsLong());
	}
}
