/*
 * Applies backpack actions for the player's role and pets: using food, props, equipment and skill
 * books, taking equipment off, dropping items, and handling incoming reply models for purchases,
 * gang tokens, gang creation, gem synthesis and chat item views. Each handler loads and saves rows
 * through service objects it creates per call, keyed by UserData.userId, and adjusts a Users or
 * UserPet record. It then refreshes the open BackpackRoleLayout, or the NPC or shop sell layout,
 * when that is the current UI. Equipment bonuses are symmetric: wearing adds each bonus row to the
 * owner's totals and taking off subtracts it, with fixed attack and defence scaled by an item
 * color factor. Some props only send a request through MessageSend, and the matching reply comes
 * back through dealWithLogic, which routes by method name.
 */
package com.quavora.action;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;

import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.BagGridNumber;
import com.quavora.po.EquipInlay;
import com.quavora.po.Goods;
import com.quavora.po.GoodsBonusInformation;
import com.quavora.po.ShortcutMenu;
import com.quavora.po.Skill;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.po.UserSkill;
import com.quavora.po.Users;
import com.quavora.service.BackpackBonusInformationService;
import com.quavora.service.BackpackService;
import com.quavora.service.BagGridNumberService;
import com.quavora.service.BloodSpriteComparisonService;
import com.quavora.service.EquipInlayService;
import com.quavora.service.GoodsBonusInformationService;
import com.quavora.service.GoodsService;
import com.quavora.service.ShortcutMenuService;
import com.quavora.service.SkillService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserPetSkillService;
import com.quavora.service.UserService;
import com.quavora.service.UserSkillService;
import com.quavora.surfaceview.BackpackRoleLayout;
import com.quavora.surfaceview.CreateGangTokenLayout;
import com.quavora.surfaceview.NpcSellLayout;
import com.quavora.surfaceview.ShopSellLayout;
import com.quavora.ui.UILayout;
import com.quavora.util.MessageSend;
import com.quavora.util.Model;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.BackSellVO;
import com.quavora.vo.BloodSpriteComparison;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;
import com.quavora.vo.SynchroData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Holds no fields; methods share state only through the services' storage, UserData.userId and the
 * GameActivity singleton's UI objects, which most methods read without their own synchronization.
 */
public class BackpackAction {

	// 查看聊天框中的物品信息
	public void chatGoodsInformation(Model model) {
		// The first entry of the sell-goods list acts as a marker, and the list must hold at least
		// one entry. An id of "-1" means the item no longer exists and only a message is shown.
		// Otherwise the whole RoleInformation is handed on for display.
		RoleInformation roleInformation = (RoleInformation) ModelDriven
				.getObject(model, RoleInformation.class);
		List<BackSellVO> backpackList = roleInformation.getBacksellgoodslist();
		if (backpackList.get(0).getId().equals("-1")) {
			ConfirmDialogView.showMessage("该物品已不存在！", null, 0);
		} else {
			// The RoleInformation is posted to the game handler under the key
			// "backpackinformation" with what = 52. The handler displays it later on its own
			// looper thread, not inside this call.
			Message msg = new Message();
			msg.what = 52;
			Bundle bundle = new Bundle();
			bundle.putSerializable("backpackinformation", roleInformation);
			msg.setData(bundle);
			GameActivity.gameActivity.gameHandler.sendMessage(msg);
		}
	}

	/*************************** 角色 ****************************************************/
	/*
	 * 物品使用
	 */
	@SuppressLint("SimpleDateFormat")
	public void goodsUse(Backpack back, Users user, boolean ispet) {
		// Role version of item use; it does nothing unless ispet is false. It branches on goods
		// type: 1 is food, 2 is props keyed by goods number, -3 to -8 are the six equipment slots
		// and 11 is skill books. isSuccess is cleared by any refusal and by the skill-book
		// congratulation, so the closing "使用成功！" appears at most once. isprops marks props whose
		// outcome comes from a UI call or a server reply, and these skip the closing refresh.
		Parameter parameter = new Parameter();
		boolean isprops = false;
		boolean isSuccess = true;
		UserService us = new UserService();
		BackpackService bs = new BackpackService();
		BackpackBonusInformationService bbif = new BackpackBonusInformationService();
		if (!ispet) { // 角色身上
			double maxBlood;
			double maxSprite;
			if (back.getGoodsType() == 1) {// 食物
				ShortcutMenuService sms = new ShortcutMenuService();
				BloodSpriteComparisonService bscservice = new BloodSpriteComparisonService();
				// The level is passed as a string key. Maximum blood is the base blood for the
				// user's level × (1 + blood scale / 100) + fixed blood bonus, and spirit is
				// computed the same way. Example: base 1000, scale 20 and fixed 50 give 1000 × 1.2
				// + 50 = 1250.
				BloodSpriteComparison bsc = bscservice
						.getBloodSpriteComparisonAsLevel(user.getUserLevel()
								+ "");
				maxBlood = bsc.getBlood() * (1 + user.getBloodBonusScale() * 1.0 / 100)
						+ user.getBloodBonusValue() * 1.0;
				maxSprite = bsc.getSprite()
						* (1 + user.getSpriteBonusScale() * 1.0 / 100)
						+ user.getSpriteBonusValue() * 1.0;
				GoodsBonusInformationService gfs = new GoodsBonusInformationService();
				// The food's restore rows are looked up by goods number. A null result skips the
				// whole food branch, so nothing is consumed and the user is not saved.
				List<GoodsBonusInformation> gf = gfs
						.getGoodsBonusInformationAsGoodsnumber(back
								.getGoodsNumber() + "");
				if (gf != null) {
					// Exactly two rows means the food restores both blood and spirit. It is
					// refused only when both are already at maximum, so eating it with full blood
					// but low spirit is allowed. Any other row count reads just the first row.
					if (gf.size() == 2) { // 同时恢复气血精神
						// Fullness is tested against the maximum truncated to int, which is the
						// value the cap below writes. A current value above the truncated maximum
						// is not seen as full, and the cap then lowers it.
						if (user.getUserBlood() == (int) maxBlood
								&& user.getUserSpirit() == (int) maxSprite) {
							ConfirmDialogView.showMessage("您的气血和精神是满的！", null,
									0);
							isSuccess = false;
						} else {
							for (int i = 0; i < gf.size(); i++) {
								if (gf.get(i).getBonusType() == 1) { // 恢复气血
									// New blood is current + bonus, both parsed as int through
									// their string forms, then capped at the truncated maximum.
									// Example: blood 1200, bonus 100 and maximum 1250.4 give 1300,
									// which is capped to 1250. A value beyond the int range makes
									// parseInt throw.
									int userblood = Integer.parseInt(user
											.getUserBlood().toString())
											+ Integer
													.parseInt(gf.get(i).getBonusValue().toString());
									if (userblood > (int) maxBlood)
										user.setUserBlood((long) maxBlood);
									else
										user.setUserBlood((long) userblood);
								} else if (gf.get(i).getBonusType() == 2) { // 恢复精神
									int usersprite = Integer.parseInt(user
											.getUserSpirit().toString())
											+ Integer
													.parseInt(gf.get(i).getBonusValue().toString());
									if (usersprite > (int) maxSprite)
										user.setUserSpirit((long) maxSprite);
									else
										user.setUserSpirit((long) usersprite);
								}
							}
						}
					} else { // 分别恢复气血或精神
						// Single-row food: the first row's bonus type picks blood (1) or spirit
						// (2). Any other type changes nothing, yet the stack is still consumed
						// below because isSuccess stays true.
						if (gf.get(0).getBonusType() == 1) {
							if (user.getUserBlood() == (int) maxBlood) {
								ConfirmDialogView
										.showMessage("您的气血是满的！", null, 0);
								isSuccess = false;
							} else {
								int userblood = Integer.parseInt(user
										.getUserBlood().toString())
										+ Integer.parseInt(gf.get(0)
												.getBonusValue().toString());
								if (userblood > (int) maxBlood)
									user.setUserBlood((long) maxBlood);
								else
									user.setUserBlood((long) userblood);
							}
						} else if (gf.get(0).getBonusType() == 2) {
							if (user.getUserSpirit() == (int) maxSprite) {
								ConfirmDialogView
										.showMessage("您的精神是满的！", null, 0);
								isSuccess = false;
							} else {
								int usersprite = Integer.parseInt(user
										.getUserSpirit().toString())
										+ Integer.parseInt(gf.get(0)
												.getBonusValue().toString());
								if (usersprite > (int) maxSprite)
									user.setUserSpirit((long) maxSprite);
								else
									user.setUserSpirit((long) usersprite);
							}
						}
					}
					// Consumes one from the stack when the food was used; a refusal as full keeps
					// it. At zero the quick-slot entry bound to this goods number is cleared. The
					// row is kept when both use state and sell state are 1 and deleted otherwise.
					// Every later "quality > 0" block repeats this rule.
					if (isSuccess && back.getGoodsQuality() > 0) {
						back.setGoodsQuality(back.getGoodsQuality() - 1);
						if (back.getGoodsQuality() == 0) {
							ShortcutMenu sm = new ShortcutMenu();
							sm = sms.queryShortCutMenuAsBackpack(
									UserData.userId, back.getGoodsNumber() + "");
							if (sm != null) {
								sm.setMenuType(0);
								sm.setMenuFunctionNumber(0);
								sms.updateShortCutMenu(sm);
							}
							if (back.getGoodsUseState() == 1
									&& back.getGoodsSellState() == 1)
								;
							else
								bs.deleteBackpackGood(back, true);
						} else {
							bs.updateBackpack(back, true, 0);
						}
					}
					// The user is saved even when healing was refused as full.
					us.updateUser(user, true);
				}
			} else if (back.getGoodsType() == 2) { // 道具
				// Experience pill: it is refused while the props experience scale is already 1.
				// Otherwise the scale is set to 1 and an end time is stored as a string. The user
				// is saved before the stack is decremented.
				if (back.getGoodsNumber() == 1508) { // 经验丸
					if (user.getPropsExpBonusScale() == 1) {
						ConfirmDialogView.showMessage("已经使用！", null, 0);
						isSuccess = false;
					} else {
						user.setPropsExpBonusScale(1);
						// The end time is now plus 3600 × 1000 ms (one hour). SimpleDateFormat
						// formats it in the device's default time zone as yyyy-MM-dd HH:mm:ss.
						Date date = new Date(
								System.currentTimeMillis() + 3600 * 1000);
						SimpleDateFormat formater = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						user.setPropsExpBonusTime(formater.format(date));
						us.updateUser(user, true);
						if (back.getGoodsQuality() > 0) {
							back.setGoodsQuality(back.getGoodsQuality() - 1);
							if (back.getGoodsQuality() == 0) {
								if (back.getGoodsUseState() == 1
										&& back.getGoodsSellState() == 1)
									;
								else
									bs.deleteBackpackGood(back, true);
							} else {
								bs.updateBackpack(back, true, 0);
							}
						}
					}
				} else if (back.getGoodsNumber() == 1509) { // 悟性丹
					// Understanding pill: adds 10 understanding with no cap or refusal, so each
					// use adds again. The user is saved, then one unit is taken from the stack.
					user.setUserUnderstanding(user.getUserUnderstanding() + 10);
					us.updateUser(user, true);
					if (back.getGoodsQuality() > 0) {
						back.setGoodsQuality(back.getGoodsQuality() - 1);
						if (back.getGoodsQuality() == 0) {
							if (back.getGoodsUseState() == 1
									&& back.getGoodsSellState() == 1)
								;
							else
								bs.deleteBackpackGood(back, true);
						} else {
							bs.updateBackpack(back, true, 0);
						}
					}
				} else if (back.getGoodsNumber() == 1510) { // 传送符
					// Teleport charm: isprops skips the closing refresh and success message. The
					// open BackpackRoleLayout's updateFly takes over, and the stack is not
					// decremented in this method.
					isprops = true;
					if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
						UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
						if (currentUI != null
								&& currentUI.uiType.equals("BackpackRoleLayout")) {
							BackpackRoleLayout br = (BackpackRoleLayout) currentUI;
							br.updateFly();
						}
					}
				} else if (back.getGoodsNumber() == 1511) { // 一换一帮派令牌
					isprops = true;
					// Token requests send para1 as "<userId>@<kind>", with kind 1, 2 or 3, and
					// para2 as the backpack row id. The item is not consumed here; userCreateToken
					// decrements it when the reply reports success.
					parameter.setPara1(UserData.userId + "@1");
					parameter.setPara2(back.getId());
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
							"BackpackAction", "userCreateToken", parameter));
				} else if (back.getGoodsNumber() == 1512) { // 二换一帮派令牌
					isprops = true;
					parameter.setPara1(UserData.userId + "@2");
					parameter.setPara2(back.getId());
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
							"BackpackAction", "userCreateToken", parameter));
				} else if (back.getGoodsNumber() == 1513) { // 三换一帮派令牌
					isprops = true;
					parameter.setPara1(UserData.userId + "@3");
					parameter.setPara2(back.getId());
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
							"BackpackAction", "userCreateToken", parameter));
				} else if (back.getGoodsNumber() == 1514) { // 建帮令
					isprops = true;
					// Order for the gang order item: close the current UI, post empty handler
					// message 14, then send the userCreateGang request, whose reply userCreateGang
					// in this class handles. mapCity must be non-null here because it is
					// dereferenced directly.
					if (GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI != null)
						GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI
								.closeUI();
					GameActivity.gameActivity.gameHandler
							.sendEmptyMessage(14);
					parameter.setPara1(UserData.userId);
					parameter.setPara2(back.getId());
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
							"BackpackAction", "userCreateGang", parameter));
				} else if (back.getGoodsNumber() == 1517) { // 化龙果
					// Dragon fruit: adds 100 understanding, saves the user, then decrements the
					// stack like the other props.
					user.setUserUnderstanding(user.getUserUnderstanding() + 100);
					us.updateUser(user, true);
					if (back.getGoodsQuality() > 0) {
						back.setGoodsQuality(back.getGoodsQuality() - 1);
						if (back.getGoodsQuality() == 0) {
							if (back.getGoodsUseState() == 1
									&& back.getGoodsSellState() == 1)
								;
							else
								bs.deleteBackpackGood(back, true);
						} else {
							bs.updateBackpack(back, true, 0);
						}
					}
				} else if (back.getGoodsNumber() == 1518) { // 金银袋_铜
					// Copper purse adds 5000 silver, and goods number 1516 below adds 30000. In
					// both cases the silver total is saved before the purse is consumed.
					user.setUserSilver(user.getUserSilver() + 5000);
					us.updateUser(user, true);
					if (back.getGoodsQuality() > 0) {
						back.setGoodsQuality(back.getGoodsQuality() - 1);
						if (back.getGoodsQuality() == 0) {
							if (back.getGoodsUseState() == 1
									&& back.getGoodsSellState() == 1)
								;
							else
								bs.deleteBackpackGood(back, true);
						} else {
							bs.updateBackpack(back, true, 0);
						}
					}
				} else if (back.getGoodsNumber() == 1516) { // 金银袋_银
					user.setUserSilver(user.getUserSilver() + 30000);
					us.updateUser(user, true);
					if (back.getGoodsQuality() > 0) {
						back.setGoodsQuality(back.getGoodsQuality() - 1);
						if (back.getGoodsQuality() == 0) {
							if (back.getGoodsUseState() == 1
									&& back.getGoodsSellState() == 1)
								;
							else
								bs.deleteBackpackGood(back, true);
						} else {
							bs.updateBackpack(back, true, 0);
						}
					}
				}
			} else if (back.getGoodsType() == -3 || back.getGoodsType() == -4
					|| back.getGoodsType() == -5 || back.getGoodsType() == -6
					|| back.getGoodsType() == -7 || back.getGoodsType() == -8) { // 装备
				String id = "";
				// Equipping is refused when the item's level exceeds the user's level; equal
				// levels pass.
				if (user.getUserLevel() < back.getGoodsLevel()) {
					ConfirmDialogView.showMessage("装备等级大于您的等级！", null, 0);
					isSuccess = false;
				} else {
					// The slot field for this goods type holds the id of the worn item, with "0"
					// meaning empty. That string decides which of the two paths below runs: swap
					// or empty slot.
					if (back.getGoodsType() == -3) {
						id = user.getUserWeapon();
					} else if (back.getGoodsType() == -4) {
						id = user.getUserShield();
					} else if (back.getGoodsType() == -5) {
						id = user.getUserArmor();
					} else if (back.getGoodsType() == -6) {
						id = user.getUserHat();
					} else if (back.getGoodsType() == -7) {
						id = user.getUserShoe();
					} else if (back.getGoodsType() == -8) {
						id = user.getUserAdorn();
					}
					if (!id.equals("0")) { // 把身上的装备摘下来
						// Swap path: the worn item is reloaded by id and moved into the grid cell
						// the new item occupied, so no free cell is needed. It is marked unworn
						// with quantity 1.
						Backpack weapondown = bs.getBackpackAsIdAndUserId(
								UserData.userId, id);
						weapondown.setBagGridNumber(back.getBagGridNumber());
						weapondown.setGoodsUseState(0);
						weapondown.setGoodsQuality(1);
						bs.updateBackpack(weapondown, true, 0);
						// Color factor for fixed attack and defence bonuses, matched by exact
						// color value per the inline comments: white 0.6, blue 0.7, green 0.8,
						// orange 0.9, purple 1.0. Any other color leaves 0, so those fixed bonuses
						// then contribute nothing. The same table is repeated wherever equipment
						// is worn or removed.
						double valueBonusdown = 0;
						if (weapondown.getGoodsColor() == -1) // 白
							valueBonusdown = 0.6;
						else if (weapondown.getGoodsColor() == Color
								.parseColor("#11d1e7")) // 蓝
							valueBonusdown = 0.7;
						else if (weapondown.getGoodsColor() == -16711936) // 绿
							valueBonusdown = 0.8;
						else if (weapondown.getGoodsColor() == -1204476) // 橙
							valueBonusdown = 0.9;
						else if (weapondown.getGoodsColor() == -567589) // 紫
							valueBonusdown = 1.0;
						// Each bonus row of the removed item is subtracted. Value type 0 is a
						// fixed amount and other value types are a percent scale. Only fixed
						// attack and defence are multiplied by the color factor and truncated, as
						// when they were added, so totals return to earlier values when the color
						// is unchanged. Types 6, 8 and 9 ignore the value type.
						List<BackpackBonusInformation> bonus = bbif
								.getBackpackBonus(id);
						if (bonus != null) {
							for (int i = 0; i < bonus.size(); i++) {
								if (bonus.get(i).getBonusType() == 1) { // 气血
									if (bonus.get(i).getBonusValueType() == 0)
										user.setBloodBonusValue(user
												.getBloodBonusValue()
												- bonus.get(i)
														.getBonusValue());
									else
										user.setBloodBonusScale(user
												.getBloodBonusScale()
												- bonus.get(i)
														.getBonusValue());

								} else if (bonus.get(i).getBonusType() == 2) { // 精神
									if (bonus.get(i).getBonusValueType() == 0)
										user.setSpriteBonusValue(user
												.getSpriteBonusValue()
												- bonus.get(i)
														.getBonusValue());
									else
										user.setSpriteBonusScale(user
												.getSpriteBonusScale()
												- bonus.get(i)
														.getBonusValue());
								} else if (bonus.get(i).getBonusType() == 3) { // 敏捷
									if (bonus.get(i).getBonusValueType() == 0)
										user.setAgileBonusValue(user
												.getAgileBonusValue()
												- bonus.get(i)
														.getBonusValue());
									else
										user.setAgileBonusScale(user
												.getAgileBonusScale()
												- bonus.get(i)
														.getBonusValue());
								} else if (bonus.get(i).getBonusType() == 4) { // 攻击
									// Example: fixed attack 50 on a blue item removes (int)(50 ×
									// 0.7) = 35.
									if (bonus.get(i).getBonusValueType() == 0)
										user.setAttackBonusValue(user
												.getAttackBonusValue()
												- (int)(bonus.get(i)
														.getBonusValue()
														* valueBonusdown));
									else
										user.setAttackBonusScale(user
												.getAttackBonusScale()
												- bonus.get(i)
														.getBonusValue());
								} else if (bonus.get(i).getBonusType() == 5) { // 防御
									if (bonus.get(i).getBonusValueType() == 0)
										user.setDefendBonusValue(user
												.getDefendBonusValue()
												- (int)(bonus.get(i)
														.getBonusValue()
														* valueBonusdown));
									else
										user.setDefendBonusScale(user
												.getDefendBonusScale()
												- bonus.get(i)
														.getBonusValue());
								} else if (bonus.get(i).getBonusType() == 6) { // 暴击
									user.setCritBonusScale(user
											.getCritBonusScale()
											- bonus.get(i).getBonusValue());
								} else if (bonus.get(i).getBonusType() == 8) { // 幸运
									user.setLuckyValue(user.getLuckyValue()
											- bonus.get(i).getBonusValue());
								} else if (bonus.get(i).getBonusType() == 9) { // 治疗
									user.setTreatmentBonusScale(user
											.getTreatmentBonusScale()
											- bonus.get(i).getBonusValue());
								}
							}
							// Removing bonuses can lower the maxima, so they are recomputed from
							// the updated scales and current blood and spirit are cut down to
							// them. This step and the save run only when the removed item had
							// bonus rows.
							BloodSpriteComparisonService bscservice = new BloodSpriteComparisonService();
							BloodSpriteComparison bsc = bscservice
									.getBloodSpriteComparisonAsLevel(user
											.getUserLevel() + "");
							maxBlood = bsc.getBlood()
									* (1 + user.getBloodBonusScale() * 1.0 / 100)
									+ user.getBloodBonusValue() * 1.0;
							maxSprite = bsc.getSprite()
									* (1 + user.getSpriteBonusScale() * 1.0 / 100)
									+ user.getSpriteBonusValue() * 1.0;
							if (user.getUserBlood() > maxBlood)
								user.setUserBlood((long) maxBlood);
							if (user.getUserSpirit() > maxSprite)
								user.setUserSpirit((long) maxSprite);
							us.updateUser(user, true);
						}
						// The new item is reloaded by id and marked worn with quantity 0 and grid
						// cell "0". Its former cell now belongs to the removed item.
						Backpack weaponup = bs.getBackpackAsIdAndUserId(
								UserData.userId, back.getId());
						weaponup.setGoodsUseState(1);
						weaponup.setGoodsQuality(0);
						weaponup.setBagGridNumber("0");
						bs.updateBackpack(weaponup, true, 0);
						// Factor for the item being put on, from the same color table as for the
						// removed item.
						double valueBonus = 0;
						if (weaponup.getGoodsColor() == -1) // 白
							valueBonus = 0.6;
						else if (weaponup.getGoodsColor() == Color
								.parseColor("#11d1e7")) // 蓝
							valueBonus = 0.7;
						else if (weaponup.getGoodsColor() == -16711936) // 绿
							valueBonus = 0.8;
						else if (weaponup.getGoodsColor() == -1204476) // 橙
							valueBonus = 0.9;
						else if (weaponup.getGoodsColor() == -567589) // 紫
							valueBonus = 1.0;
						List<BackpackBonusInformation> bonusjia = bbif
								.getBackpackBonus(back.getId());
						// The slot is pointed at the new item and the user saved after the bonuses
						// are added, also when the item has no bonus rows.
						if (bonusjia != null) {
							for (int i = 0; i < bonusjia.size(); i++) {
								if (bonusjia.get(i).getBonusType() == 1) { // 气血
									if (bonusjia.get(i).getBonusValueType() == 0)
										user.setBloodBonusValue(user
												.getBloodBonusValue()
												+ bonusjia.get(i)
														.getBonusValue());
									else {
										int intValue = user
												.getBloodBonusScale();
										user.setBloodBonusScale(bonusjia.get(i)
												.getBonusValue()
												+ intValue);
									}
								} else if (bonusjia.get(i).getBonusType() == 2) { // 精神
									if (bonusjia.get(i).getBonusValueType() == 0)
										user.setSpriteBonusValue(user
												.getSpriteBonusValue()
												+ bonusjia.get(i)
														.getBonusValue());
									else {
										int intValue = user
												.getSpriteBonusScale();
										user.setSpriteBonusScale(bonusjia.get(i)
												.getBonusValue()
												+ intValue);
									}
								} else if (bonusjia.get(i).getBonusType() == 3) { // 敏捷
									if (bonusjia.get(i).getBonusValueType() == 0)
										user.setAgileBonusValue(user
												.getAgileBonusValue()
												+ bonusjia.get(i)
														.getBonusValue());
									else {
										int intValue = user
												.getAgileBonusScale();
										user.setAgileBonusScale(bonusjia.get(i)
												.getBonusValue()
												+ intValue);
									}
								} else if (bonusjia.get(i).getBonusType() == 4) { // 攻击
									// Fixed attack added is (int)(value × factor). Example: 80 on
									// an orange item adds (int)(72.0) = 72. Scale values are added
									// unscaled.
									if (bonusjia.get(i).getBonusValueType() == 0)
										user.setAttackBonusValue(user
												.getAttackBonusValue()
												+ (int)(bonusjia.get(i)
														.getBonusValue()
														* valueBonus));
									else {
										int intValue = user
												.getAttackBonusScale();
										user.setAttackBonusScale(bonusjia.get(i)
												.getBonusValue()
												+ intValue);
									}
								} else if (bonusjia.get(i).getBonusType() == 5) { // 防御
									if (bonusjia.get(i).getBonusValueType() == 0)
										user.setDefendBonusValue(user
												.getDefendBonusValue()
												+ (int)(bonusjia.get(i)
														.getBonusValue()
														* valueBonus));
									else {
										int intValue = user
												.getDefendBonusScale();
										user.setDefendBonusScale(bonusjia.get(i)
												.getBonusValue()
												+ intValue);
									}
								} else if (bonusjia.get(i).getBonusType() == 6) { // 暴击
									int intValue = user.getCritBonusScale();
									user.setCritBonusScale(bonusjia.get(i)
											.getBonusValue()
											+ intValue);
								} else if (bonusjia.get(i).getBonusType() == 8) { // 幸运
									int intValue = user.getLuckyValue();
									user.setLuckyValue(bonusjia.get(i)
											.getBonusValue()
											+ intValue);
								} else if (bonusjia.get(i).getBonusType() == 9) { // 治疗
									int intValue = user
											.getTreatmentBonusScale();
									user.setTreatmentBonusScale(bonusjia.get(i)
											.getBonusValue()
											+ intValue);
								}
							}
						}
						// The slot is pointed at the new row id only after the bonuses are added.
						// Maxima are not recomputed on this path.
						if (back.getGoodsType() == -3)
							user.setUserWeapon(back.getId());
						else if (back.getGoodsType() == -4)
							user.setUserShield(back.getId());
						else if (back.getGoodsType() == -5)
							user.setUserArmor(back.getId());
						else if (back.getGoodsType() == -6)
							user.setUserHat(back.getId());
						else if (back.getGoodsType() == -7)
							user.setUserShoe(back.getId());
						else if (back.getGoodsType() == -8)
							user.setUserAdorn(back.getId());
						us.updateUser(user, true);
					} else {
						// Empty-slot path: nothing is removed and the item keeps its grid cell
						// value. updateBackpack gets 1 as its last argument instead of 0. The
						// bonus and slot steps that follow match the swap path.
						Backpack weaponup = bs.getBackpackAsIdAndUserId(
								UserData.userId, back.getId());
						weaponup.setGoodsUseState(1);
						weaponup.setGoodsQuality(0);
						bs.updateBackpack(weaponup, true, 1);
						double valueBonus = 0;
						if (weaponup.getGoodsColor() == -1) // 白
							valueBonus = 0.6;
						else if (weaponup.getGoodsColor() == Color
								.parseColor("#11d1e7")) // 蓝
							valueBonus = 0.7;
						else if (weaponup.getGoodsColor() == -16711936) // 绿
							valueBonus = 0.8;
						else if (weaponup.getGoodsColor() == -1204476) // 橙
							valueBonus = 0.9;
						else if (weaponup.getGoodsColor() == -567589) // 紫
							valueBonus = 1.0;
						List<BackpackBonusInformation> bonusjia = bbif
								.getBackpackBonus(back.getId());
						if (bonusjia != null) {
							for (int i = 0; i < bonusjia.size(); i++) {
								if (bonusjia.get(i).getBonusType() == 1) { // 气血
									if (bonusjia.get(i).getBonusValueType() == 0)
										user.setBloodBonusValue(user
												.getBloodBonusValue()
												+ bonusjia.get(i)
														.getBonusValue());
									else {
										int intValue = user
												.getBloodBonusScale();
										user.setBloodBonusScale(bonusjia.get(i)
												.getBonusValue()
												+ intValue);
									}
								} else if (bonusjia.get(i).getBonusType() == 2) { // 精神
									if (bonusjia.get(i).getBonusValueType() == 0)
										user.setSpriteBonusValue(user
												.getSpriteBonusValue()
												+ bonusjia.get(i)
														.getBonusValue());
									else {
										int intValue = user
												.getSpriteBonusScale();
										user.setSpriteBonusScale(bonusjia.get(i)
												.getBonusValue()
												+ intValue);
									}
								} else if (bonusjia.get(i).getBonusType() == 3) { // 敏捷
									if (bonusjia.get(i).getBonusValueType() == 0)
										user.setAgileBonusValue(user
												.getAgileBonusValue()
												+ bonusjia.get(i)
														.getBonusValue());
									else {
										int intValue = user
												.getAgileBonusScale();
										user.setAgileBonusScale(bonusjia.get(i)
												.getBonusValue()
												+ intValue);
									}
								} else if (bonusjia.get(i).getBonusType() == 4) { // 攻击
									if (bonusjia.get(i).getBonusValueType() == 0)
										user.setAttackBonusValue(user
												.getAttackBonusValue()
												+ (int)(bonusjia.get(i)
														.getBonusValue()
														* valueBonus));
									else {
										int intValue = user
												.getAttackBonusScale();
										user.setAttackBonusScale(bonusjia.get(i)
												.getBonusValue()
												+ intValue);
									}
								} else if (bonusjia.get(i).getBonusType() == 5) { // 防御
									if (bonusjia.get(i).getBonusValueType() == 0)
										user.setDefendBonusValue(user
												.getDefendBonusValue()
												+ (int)(bonusjia.get(i)
														.getBonusValue()
														* valueBonus));
									else {
										int intValue = user
												.getDefendBonusScale();
										user.setDefendBonusScale(bonusjia.get(i)
												.getBonusValue()
												+ intValue);
									}
								} else if (bonusjia.get(i).getBonusType() == 6) { // 暴击
									int intValue = user.getCritBonusScale();
									user.setCritBonusScale(bonusjia.get(i)
											.getBonusValue()
											+ intValue);
								} else if (bonusjia.get(i).getBonusType() == 8) { // 幸运
									int intValue = user.getLuckyValue();
									user.setLuckyValue(bonusjia.get(i)
											.getBonusValue()
											+ intValue);
								} else if (bonusjia.get(i).getBonusType() == 9) { // 治疗
									int intValue = user
											.getTreatmentBonusScale();
									user.setTreatmentBonusScale(bonusjia.get(i)
											.getBonusValue()
											+ intValue);
								}
							}
						}
						if (back.getGoodsType() == -3)
							user.setUserWeapon(back.getId());
						else if (back.getGoodsType() == -4)
							user.setUserShield(back.getId());
						else if (back.getGoodsType() == -5)
							user.setUserArmor(back.getId());
						else if (back.getGoodsType() == -6)
							user.setUserHat(back.getId());
						else if (back.getGoodsType() == -7)
							user.setUserShoe(back.getId());
						else if (back.getGoodsType() == -8)
							user.setUserAdorn(back.getId());
						us.updateUser(user, true);
					}
				}
			} else if (back.getGoodsType() == 11) { // 技能书
				// Skill book: the goods row for this goods number supplies functionType, which is
				// used as the skill number. The level-1 skill row is the template. A null goods
				// list skips the branch and keeps the book; a non-null list must hold at least one
				// row.
				UserSkillService uss = new UserSkillService();
				GoodsService gs = new GoodsService();
				SkillService ss = new SkillService();
				List<Goods> good = gs.queryGoodsAsGoodsNumber(back.getGoodsNumber()+"");
				if(good!=null){
					Skill skill = ss.querySkillAsSkillNumberAndLevel(good.get(0).getFunctionType()+"", "1");
					UserSkill userskill = uss.queryOneSkillBySkillNumberAndUserId(good.get(0).getFunctionType()+"", UserData.userId);
					// A skill the user already has is refused, and the book is kept.
					if (userskill != null) {
						ConfirmDialogView.showMessage("该技能已学会，不用重学！", null, 0);
						isSuccess = false;
					} else {
						if (skill != null) {
							UserSkill userskill1 = new UserSkill();
							// The new skill id is the user id followed by a random UUID string, so
							// repeated learning by the same user still gets distinct ids.
							userskill1.setId(UserData.userId+""+UUID.randomUUID());
							userskill1.setUserId(UserData.userId);
							userskill1.setSkillName(skill.getSkillName());
							userskill1.setSkillNumber(skill.getSkillNumber());
							userskill1.setSkillLevel(1);
							userskill1.setSkillRange(skill.getSkillRange());
							userskill1.setSkillType(skill.getSkillType());
							userskill1.setSkillEffect(skill.getSkillEffect());
							userskill1.setFrameToMove(skill.getFrameToMove());
							uss.saveUserSkill(userskill1);
							ConfirmDialogView.showMessage("恭喜您学会了新技能！", null, 0);
							// Cleared so the generic success message is not shown on top of the
							// congratulation.
							isSuccess = false;
						}
						// The book is consumed whenever the skill was not known before, including
						// when no level-1 skill row was found and nothing was learned.
						if (back.getGoodsQuality() > 0) {
							back.setGoodsQuality(back.getGoodsQuality() - 1);
							if (back.getGoodsQuality() == 0) {
								if (back.getGoodsUseState() == 1
										&& back.getGoodsSellState() == 1)
									;
								else
									bs.deleteBackpackGood(back, true);
							} else {
								bs.updateBackpack(back, true, 0);
							}
						}
					}
				}
			}

			// For all items except the isprops ones, the open BackpackRoleLayout gets the updated
			// user and a fresh item list from storage, then redraws. The success message is shown
			// only when isSuccess survived and mapCity is non-null.
			if (!isprops) {
				if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
					UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
					if (currentUI != null
							&& currentUI.uiType.equals("BackpackRoleLayout")) {
						BackpackRoleLayout br = (BackpackRoleLayout) currentUI;
						br.localuser = user;
						br.updateBackpackRole("Backpack1");
						br.localbackpack = bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
						br.updateBackpack("Backpack1");
					}
					if (isSuccess)
						ConfirmDialogView.showMessage("使用成功！", null, 0);
				}
			}
		}
	}

	/*************************** 宠物 *****************************************************/
	/**
	 * 物品使用
	 */
	public void goodsUse(Backpack back, UserPet pet, boolean ispet) {
		// Pet version of item use; it runs only when ispet is true. Food and equipment change the
		// pet, skill books add a pet skill, and props act on the user row loaded from storage. The
		// closing refresh follows the role version, but here the success message does not depend
		// on mapCity.
		Parameter parameter = new Parameter();
		boolean ispetprops = false;
		boolean isSuccess = true;
		UserPetService ups = new UserPetService();
		UserService us = new UserService();
		BackpackService bs = new BackpackService();
		BackpackBonusInformationService bbif = new BackpackBonusInformationService();
		if (ispet) {
			double maxBlood;
			double maxSprite;
			if (back.getGoodsType() == 1) {// 食物
				ShortcutMenuService sms = new ShortcutMenuService();
				BloodSpriteComparisonService bscservice = new BloodSpriteComparisonService();
				BloodSpriteComparison bsc = bscservice
						.getBloodSpriteComparisonAsLevel(pet.getPetLevel() + "");
				// Pet maximum = base for the pet's level × (1 + advanced level × 0.1) × (talents ×
				// 0.1) × (1 + scale / 100) + fixed bonus. Example: base 1000, advanced 2, talents
				// 8, scale 10 and fixed 30 give 1000 × 1.2 × 0.8 × 1.1 + 30 = 1086. Talents of 0
				// leave only the fixed bonus.
				maxBlood = bsc.getBlood()
						* (1 + pet.getAdvancedLevel()
								* 0.1)
						* (pet.getPetTalents() * 0.1)
						* (1 + pet.getBloodBonusScale() * 1.0 / 100)
						+ pet.getBloodBonusValue() * 1.0;
				maxSprite = bsc.getSprite()
						* (1 + pet.getAdvancedLevel()
								* 0.1)
						* (pet.getPetTalents() * 0.1)
						* (1 + pet.getSpriteBonusScale() * 1.0 / 100)
						+ pet.getSpriteBonusValue() * 1.0;
				GoodsBonusInformationService gfs = new GoodsBonusInformationService();
				List<GoodsBonusInformation> gf = gfs
						.getGoodsBonusInformationAsGoodsnumber(back
								.getGoodsNumber() + "");
				if (gf != null) {
					if (gf.size() == 2) {
						// Same fullness and capping rules as the role food branch, using the pet's
						// truncated maxima and pet-specific messages.
						if (pet.getPetBlood() == (int) maxBlood
								&& pet.getPetSpirit() == (int) maxSprite) {
							ConfirmDialogView.showMessage("您宠物的气血和精神是满的！",
									null, 0);
							isSuccess = false;
						} else {
							for (int i = 0; i < gf.size(); i++) {
								if (gf.get(i).getBonusType() == 1) { // 恢复气血
									int petblood = Integer.parseInt(pet
											.getPetBlood().toString())
											+ Integer
													.parseInt(gf.get(i).getBonusValue().toString());
									if (petblood > (int) maxBlood)
										pet.setPetBlood((long) maxBlood);
									else
										pet.setPetBlood((long) petblood);
								} else if (gf.get(i).getBonusType() == 2) { // 恢复精神
									int petsprite = Integer.parseInt(pet
											.getPetSpirit().toString())
											+ Integer
													.parseInt(gf.get(i).getBonusValue().toString());
									if (petsprite > (int) maxSprite)
										pet.setPetSpirit((long) maxSprite);
									else
										pet.setPetSpirit((long) petsprite);
								}
							}
						}
					} else {
						if (gf.get(0).getBonusType() == 1) {
							if (pet.getPetBlood() == (int) maxBlood) {
								ConfirmDialogView.showMessage("该宠物的气血是满的！",
										null, 0);
								isSuccess = false;
							} else {
								int petblood = Integer.parseInt(pet
										.getPetBlood().toString())
										+ Integer.parseInt(gf.get(0)
												.getBonusValue().toString());
								if (petblood > (int) maxBlood)
									pet.setPetBlood((long) maxBlood);
								else
									pet.setPetBlood((long) petblood);
							}
						} else if (gf.get(0).getBonusType() == 2) {
							if (pet.getPetSpirit() == (int) maxSprite) {
								ConfirmDialogView.showMessage("该宠物的精神是满的！",
										null, 0);
								isSuccess = false;
							} else {
								int petsprite = Integer.parseInt(pet
										.getPetSpirit().toString())
										+ Integer.parseInt(gf.get(0)
												.getBonusValue().toString());
								if (petsprite > (int) maxSprite)
									pet.setPetSpirit((long) maxSprite);
								else
									pet.setPetSpirit((long) petsprite);
							}
						}
					}
					if (isSuccess && back.getGoodsQuality() > 0) {
						back.setGoodsQuality(back.getGoodsQuality() - 1);
						if (back.getGoodsQuality() == 0) {
							ShortcutMenu sm = new ShortcutMenu();
							sm = sms.queryShortCutMenuAsBackpack(
									UserData.userId, back.getGoodsNumber() + "");
							if (sm != null) {
								sm.setMenuType(0);
								sm.setMenuFunctionNumber(0);
								sms.updateShortCutMenu(sm);
							}
							if (back.getGoodsUseState() == 1
									&& back.getGoodsSellState() == 1)
								;
							else
								bs.deleteBackpackGood(back, true);
						} else {
							bs.updateBackpack(back, true, 0);
						}
					}
					// The pet is saved whenever restore rows were found, even when the food was
					// refused as full.
					ups.updateUserPet(pet);
				}
			} else if (back.getGoodsType() == 2) { // 道具
				// Props used from the pet page act on the user row reloaded by UserData.userId,
				// and the pet parameter is left untouched. Goods numbers 1517, 1518 and 1516 have
				// no branch here, so they change nothing but still reach the refresh and success
				// message.
				Users user = us.queryUser(UserData.userId);
				if (back.getGoodsNumber() == 1508) { // 经验丸
					if (user.getPropsExpBonusScale() == 1) {
						ConfirmDialogView.showMessage("已经使用！", null, 0);
						isSuccess = false;
					} else {
						user.setPropsExpBonusScale(1);
						// The end time is assembled from Calendar fields with the hour plus one
						// and no zero padding. The month gets + 1 because Calendar months count
						// from 0. Example: a time of 9:05:07 ends the string with "10:5:7".
						Calendar c = Calendar.getInstance();
						int year = c.get(Calendar.YEAR);//获取年份
						int month = c.get(Calendar.MONTH) + 1;//获取月份
						int date = c.get(Calendar.DATE);//获取日
						int hour = c.get(Calendar.HOUR_OF_DAY) + 1;//小时
						int minute = c.get(Calendar.MINUTE);//分
						int second = c.get(Calendar.SECOND);//秒
						user	.setPropsExpBonusTime(year + "-" + month+ "-" +
						date + " " + hour + ":" + minute + ":" + second);
						us.updateUser(user, true);
						if (back.getGoodsQuality() > 0) {
							back.setGoodsQuality(back.getGoodsQuality() - 1);
							if (back.getGoodsQuality() == 0) {
								if (back.getGoodsUseState() == 1
										&& back.getGoodsSellState() == 1)
									;
								else
									bs.deleteBackpackGood(back, true);
							} else {
								bs.updateBackpack(back, true, 0);
							}
						}
					}
				} else if (back.getGoodsNumber() == 1509) { // 悟性丹
					user.setUserUnderstanding(user.getUserUnderstanding() + 10);
					us.updateUser(user, true);
					if (back.getGoodsQuality() > 0) {
						back.setGoodsQuality(back.getGoodsQuality() - 1);
						if (back.getGoodsQuality() == 0) {
							if (back.getGoodsUseState() == 1
									&& back.getGoodsSellState() == 1)
								;
							else
								bs.deleteBackpackGood(back, true);
						} else {
							bs.updateBackpack(back, true, 0);
						}
					}
				} else if (back.getGoodsNumber() == 1510) { // 传送符
					// As in the role version, the teleport charm hands off to updateFly and skips
					// the closing refresh and message.
					ispetprops = true;
					if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
						UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
						if (currentUI != null
								&& currentUI.uiType.equals("BackpackRoleLayout")) {
							BackpackRoleLayout br = (BackpackRoleLayout) currentUI;
							br.updateFly();
						}
					}
				} else if (back.getGoodsNumber() == 1511) { // 一换一帮派令牌
					ispetprops = true;
					parameter.setPara1(UserData.userId + "@1");
					parameter.setPara2(back.getId());
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
							"BackpackAction", "userCreateToken", parameter));
				} else if (back.getGoodsNumber() == 1512) { // 二换一帮派令牌
					ispetprops = true;
					parameter.setPara1(UserData.userId + "@2");
					parameter.setPara2(back.getId());
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
							"BackpackAction", "userCreateToken", parameter));
				} else if (back.getGoodsNumber() == 1513) { // 三换一帮派令牌
					ispetprops = true;
					parameter.setPara1(UserData.userId + "@3");
					parameter.setPara2(back.getId());
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
							"BackpackAction", "userCreateToken", parameter));
				} else if (back.getGoodsNumber() == 1514) { // 建帮令
					// Unlike the role version, the current UI is not closed and no handler message
					// is posted before the request is sent.
					ispetprops = true;
					parameter.setPara1(UserData.userId);
					parameter.setPara2(back.getId());
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
							"BackpackAction", "userCreateGang", parameter));
				}
			} else if (back.getGoodsType() == -3 || back.getGoodsType() == -4
					|| back.getGoodsType() == -5 || back.getGoodsType() == -6
					|| back.getGoodsType() == -7 || back.getGoodsType() == -8) { // 装备
				String id = "";
				// The equipment level is compared with the pet's level, not the user's; equal
				// levels pass.
				if (pet.getPetLevel() < back.getGoodsLevel()) {
					ConfirmDialogView.showMessage("装备等级大于该宠物的等级！", null, 0);
					isSuccess = false;
				} else {
					if (back.getGoodsType() == -3) {
						id = pet.getPetWeapon();
					} else if (back.getGoodsType() == -4) {
						id = pet.getPetShield();
					} else if (back.getGoodsType() == -5) {
						id = pet.getPetArmor();
					} else if (back.getGoodsType() == -6) {
						id = pet.getPetHat();
					} else if (back.getGoodsType() == -7) {
						id = pet.getPetShoe();
					} else if (back.getGoodsType() == -8) {
						id = pet.getPetAdorn();
					}
					// Swap and empty-slot paths mirror the role version, reading and writing the
					// pet's six slot fields.
					if (!id.equals("0")) { // 把身上的装备摘下来
						Backpack weapondown = bs.getBackpackAsIdAndUserId(
								UserData.userId, id);
						weapondown.setBagGridNumber(back.getBagGridNumber());
						weapondown.setGoodsUseState(0);
						weapondown.setGoodsQuality(1);
						bs.updateBackpack(weapondown, true, 0);
						double valueBonusdown = 0;
						if (weapondown.getGoodsColor() == -1) // 白
							valueBonusdown = 0.6;
						else if (weapondown.getGoodsColor() == Color
								.parseColor("#11d1e7")) // 蓝
							valueBonusdown = 0.7;
						else if (weapondown.getGoodsColor() == -16711936) // 绿
							valueBonusdown = 0.8;
						else if (weapondown.getGoodsColor() == -1204476) // 橙
							valueBonusdown = 0.9;
						else if (weapondown.getGoodsColor() == -567589) // 紫
							valueBonusdown = 1.0;
						List<BackpackBonusInformation> bonus = bbif
								.getBackpackBonus(id);
						if (bonus != null) {
							// Pet bonus removal mirrors the role's, except luck rows (type 8) are
							// skipped, both here and when adding.
							for (int i = 0; i < bonus.size(); i++) {
								if (bonus.get(i).getBonusType() == 1) { // 气血
									if (bonus.get(i).getBonusValueType() == 0)
										pet.setBloodBonusValue(pet
												.getBloodBonusValue()
												- bonus.get(i)
														.getBonusValue());
									else
										pet.setBloodBonusScale(pet
												.getBloodBonusScale()
												- bonus.get(i)
														.getBonusValue());

								} else if (bonus.get(i).getBonusType() == 2) { // 精神
									if (bonus.get(i).getBonusValueType() == 0)
										pet.setSpriteBonusValue(pet
												.getSpriteBonusValue()
												- bonus.get(i)
														.getBonusValue());
									else
										pet.setSpriteBonusScale(pet
												.getSpriteBonusScale()
												- bonus.get(i)
														.getBonusValue());
								} else if (bonus.get(i).getBonusType() == 3) { // 敏捷
									if (bonus.get(i).getBonusValueType() == 0)
										pet.setAgileBonusValue(pet
												.getAgileBonusValue()
												- bonus.get(i)
														.getBonusValue());
									else
										pet.setAgileBonusScale(pet
												.getAgileBonusScale()
												- bonus.get(i)
														.getBonusValue());
								} else if (bonus.get(i).getBonusType() == 4) { // 攻击
									if (bonus.get(i).getBonusValueType() == 0)
										pet.setAttackBonusValue(pet
												.getAttackBonusValue()
												- (int)(bonus.get(i)
														.getBonusValue()
														* valueBonusdown));
									else
										pet.setAttackBonusScale(pet
												.getAttackBonusScale()
												- bonus.get(i)
														.getBonusValue());
								} else if (bonus.get(i).getBonusType() == 5) { // 防御
									if (bonus.get(i).getBonusValueType() == 0)
										pet.setDefendBonusValue(pet
												.getDefendBonusValue()
												- (int)(bonus.get(i)
														.getBonusValue()
														* valueBonusdown));
									else
										pet.setDefendBonusScale(pet
												.getDefendBonusScale()
												- bonus.get(i)
														.getBonusValue());
								} else if (bonus.get(i).getBonusType() == 6) { // 暴击
									pet.setCritBonusScale(pet
											.getCritBonusScale()
											- bonus.get(i).getBonusValue());
								} else if (bonus.get(i).getBonusType() == 8) { // 幸运

								} else if (bonus.get(i).getBonusType() == 9) { // 治疗
									pet.setTreatmentBonusScale(pet
											.getTreatmentBonusScale()
											- bonus.get(i).getBonusValue());
								}
							}
							BloodSpriteComparisonService bscservice = new BloodSpriteComparisonService();
							BloodSpriteComparison bsc = bscservice
									.getBloodSpriteComparisonAsLevel(pet
											.getPetLevel() + "");
							// Pet maxima are recomputed with advanced level and talents after the
							// removal. Blood and spirit are clamped, and the pet is saved only
							// when the removed item had bonus rows.
							maxBlood = bsc.getBlood()
									* (1 + pet.getAdvancedLevel()
											* 0.1)
									* (pet.getPetTalents() * 0.1)
									* (1 + pet.getBloodBonusScale() * 1.0 / 100)
									+ pet.getBloodBonusValue() * 1.0;
							maxSprite = bsc.getSprite()
									* (1 + pet.getAdvancedLevel()
											* 0.1)
									* (pet.getPetTalents() * 0.1)
									* (1 + pet.getSpriteBonusScale() * 1.0 / 100)
									+ pet.getSpriteBonusValue() * 1.0;
							if (pet.getPetBlood() > maxBlood)
								pet.setPetBlood((long) maxBlood);
							if (pet.getPetSpirit() > maxSprite)
								pet.setPetSpirit((long) maxSprite);
							ups.updateUserPet(pet);
						}
						// From here the pet swap repeats the role steps: the new item is marked
						// worn in cell "0", bonuses are added with its color factor, the slot is
						// set and the pet is saved.
						Backpack weaponup = bs.getBackpackAsIdAndUserId(
								UserData.userId, back.getId());
						weaponup.setGoodsUseState(1);
						weaponup.setGoodsQuality(0);
						weaponup.setBagGridNumber("0");
						bs.updateBackpack(weaponup, true, 0);
						double valueBonus = 0;
						if (weaponup.getGoodsColor() == -1) // 白
							valueBonus = 0.6;
						else if (weaponup.getGoodsColor() == Color
								.parseColor("#11d1e7")) // 蓝
							valueBonus = 0.7;
						else if (weaponup.getGoodsColor() == -16711936) // 绿
							valueBonus = 0.8;
						else if (weaponup.getGoodsColor() == -1204476) // 橙
							valueBonus = 0.9;
						else if (weaponup.getGoodsColor() == -567589) // 紫
							valueBonus = 1.0;
						List<BackpackBonusInformation> bonusjia = bbif
								.getBackpackBonus(back.getId());
						if (bonusjia != null) {
							for (int i = 0; i < bonusjia.size(); i++) {
								if (bonusjia.get(i).getBonusType() == 1) { // 气血
									if (bonusjia.get(i).getBonusValueType() == 0)
										pet.setBloodBonusValue(pet
												.getBloodBonusValue()
												+ bonusjia.get(i)
														.getBonusValue());
									else {
										int intValue = pet
												.getBloodBonusScale();
										pet.setBloodBonusScale(bonusjia.get(i)
												.getBonusValue()
												+ intValue);
									}
								} else if (bonusjia.get(i).getBonusType() == 2) { // 精神
									if (bonusjia.get(i).getBonusValueType() == 0)
										pet.setSpriteBonusValue(pet
												.getSpriteBonusValue()
												+ bonusjia.get(i)
														.getBonusValue());
									else {
										int intValue = pet
												.getSpriteBonusScale();
										pet.setSpriteBonusScale(bonusjia.get(i)
												.getBonusValue()
												+ intValue);
									}
								} else if (bonusjia.get(i).getBonusType() == 3) { // 敏捷
									if (bonusjia.get(i).getBonusValueType() == 0)
										pet.setAgileBonusValue(pet
												.getAgileBonusValue()
												+ bonusjia.get(i)
														.getBonusValue());
									else {
										int intValue = pet
												.getAgileBonusScale();
										pet.setAgileBonusScale(bonusjia.get(i)
												.getBonusValue()
												+ intValue);
									}
								} else if (bonusjia.get(i).getBonusType() == 4) { // 攻击
									if (bonusjia.get(i).getBonusValueType() == 0)
										pet.setAttackBonusValue(pet
												.getAttackBonusValue()
												+ (int)(bonusjia.get(i)
														.getBonusValue()
														* valueBonus));
									else {
										int intValue = pet
												.getAttackBonusScale();
										pet.setAttackBonusScale(bonusjia.get(i)
												.getBonusValue()
												+ intValue);
									}
								} else if (bonusjia.get(i).getBonusType() == 5) { // 防御
									if (bonusjia.get(i).getBonusValueType() == 0)
										pet.setDefendBonusValue(pet
												.getDefendBonusValue()
												+ (int)(bonusjia.get(i)
														.getBonusValue()
														* valueBonus));
									else {
										int intValue = pet
												.getDefendBonusScale();
										pet.setDefendBonusScale(bonusjia.get(i)
												.getBonusValue()
												+ intValue);
									}
								} else if (bonusjia.get(i).getBonusType() == 6) { // 暴击
									int intValue = pet.getCritBonusScale();
									pet.setCritBonusScale(bonusjia.get(i)
											.getBonusValue()
											+ intValue);
								} else if (bonusjia.get(i).getBonusType() == 8) { // 幸运

								} else if (bonusjia.get(i).getBonusType() == 9) { // 治疗
									int intValue = pet
											.getTreatmentBonusScale();
									pet.setTreatmentBonusScale(bonusjia.get(i)
											.getBonusValue()
											+ intValue);
								}
							}
						}
						if (back.getGoodsType() == -3)
							pet.setPetWeapon(back.getId());
						else if (back.getGoodsType() == -4)
							pet.setPetShield(back.getId());
						else if (back.getGoodsType() == -5)
							pet.setPetArmor(back.getId());
						else if (back.getGoodsType() == -6)
							pet.setPetHat(back.getId());
						else if (back.getGoodsType() == -7)
							pet.setPetShoe(back.getId());
						else if (back.getGoodsType() == -8)
							pet.setPetAdorn(back.getId());
						ups.updateUserPet(pet);
					} else {
						// Empty pet slot: the item keeps its cell and updateBackpack is called
						// with last argument 1, as in the role empty-slot path.
						Backpack weaponup = bs.getBackpackAsIdAndUserId(
								UserData.userId, back.getId());
						weaponup.setGoodsUseState(1);
						weaponup.setGoodsQuality(0);
						bs.updateBackpack(weaponup, true, 1);
						double valueBonus = 0;
						if (weaponup.getGoodsColor() == -1) // 白
							valueBonus = 0.6;
						else if (weaponup.getGoodsColor() == Color
								.parseColor("#11d1e7")) // 蓝
							valueBonus = 0.7;
						else if (weaponup.getGoodsColor() == -16711936) // 绿
							valueBonus = 0.8;
						else if (weaponup.getGoodsColor() == -1204476) // 橙
							valueBonus = 0.9;
						else if (weaponup.getGoodsColor() == -567589) // 紫
							valueBonus = 1.0;
						List<BackpackBonusInformation> bonusjia = bbif
								.getBackpackBonus(back.getId());
						if (bonusjia != null) {
							for (int i = 0; i < bonusjia.size(); i++) {
								if (bonusjia.get(i).getBonusType() == 1) { // 气血
									if (bonusjia.get(i).getBonusValueType() == 0)
										pet.setBloodBonusValue(pet
												.getBloodBonusValue()
												+ bonusjia.get(i)
														.getBonusValue());
									else {
										int intValue = pet
												.getBloodBonusScale();
										pet.setBloodBonusScale(bonusjia.get(i)
												.getBonusValue()
												+ intValue);
									}
								} else if (bonusjia.get(i).getBonusType() == 2) { // 精神
									if (bonusjia.get(i).getBonusValueType() == 0)
										pet.setSpriteBonusValue(pet
												.getSpriteBonusValue()
												+ bonusjia.get(i)
														.getBonusValue());
									else {
										int intValue = pet
												.getSpriteBonusScale();
										pet.setSpriteBonusScale(bonusjia.get(i)
												.getBonusValue()
												+ intValue);
									}
								} else if (bonusjia.get(i).getBonusType() == 3) { // 敏捷
									if (bonusjia.get(i).getBonusValueType() == 0)
										pet.setAgileBonusValue(pet
												.getAgileBonusValue()
												+ bonusjia.get(i)
														.getBonusValue());
									else {
										int intValue = pet
												.getAgileBonusScale();
										pet.setAgileBonusScale(bonusjia.get(i)
												.getBonusValue()
												+ intValue);
									}
								} else if (bonusjia.get(i).getBonusType() == 4) { // 攻击
									if (bonusjia.get(i).getBonusValueType() == 0)
										pet.setAttackBonusValue(pet
												.getAttackBonusValue()
												+ (int)(bonusjia.get(i)
														.getBonusValue()
														* valueBonus));
									else {
										int intValue = pet
												.getAttackBonusScale();
										pet.setAttackBonusScale(bonusjia.get(i)
												.getBonusValue()
												+ intValue);
									}
								} else if (bonusjia.get(i).getBonusType() == 5) { // 防御
									if (bonusjia.get(i).getBonusValueType() == 0)
										pet.setDefendBonusValue(pet
												.getDefendBonusValue()
												+ (int)(bonusjia.get(i)
														.getBonusValue()
														* valueBonus));
									else {
										int intValue = pet
												.getDefendBonusScale();
										pet.setDefendBonusScale(bonusjia.get(i)
												.getBonusValue()
												+ intValue);
									}
								} else if (bonusjia.get(i).getBonusType() == 6) { // 暴击
									int intValue = pet.getCritBonusScale();
									pet.setCritBonusScale(bonusjia.get(i)
											.getBonusValue()
											+ intValue);
								} else if (bonusjia.get(i).getBonusType() == 8) { // 幸运

								} else if (bonusjia.get(i).getBonusType() == 9) { // 治疗
									int intValue = pet
											.getTreatmentBonusScale();
									pet.setTreatmentBonusScale(bonusjia.get(i)
											.getBonusValue()
											+ intValue);
								}
							}
						}
						if (back.getGoodsType() == -3)
							pet.setPetWeapon(back.getId());
						else if (back.getGoodsType() == -4)
							pet.setPetShield(back.getId());
						else if (back.getGoodsType() == -5)
							pet.setPetArmor(back.getId());
						else if (back.getGoodsType() == -6)
							pet.setPetHat(back.getId());
						else if (back.getGoodsType() == -7)
							pet.setPetShoe(back.getId());
						else if (back.getGoodsType() == -8)
							pet.setPetAdorn(back.getId());
						ups.updateUserPet(pet);
					}
				}
			} else if (back.getGoodsType() == 11) { // 技能书
				// Pet skill book: the already-known check is per pet id, so another pet can still
				// learn the same skill. The new row records both the user id and the pet id.
				UserPetSkillService upss = new UserPetSkillService();
				SkillService ss = new SkillService();
				GoodsService gs = new GoodsService();
				List<Goods> good = gs.queryGoodsAsGoodsNumber(back.getGoodsNumber()+"");
				if(good!=null){
					// functionType is turned into a string with toString here, not string
					// concatenation, so a null functionType would throw at this point.
					Skill skill = ss.querySkillAsSkillNumberAndLevel(good.get(0).getFunctionType().toString(), "1");
					UserPetSkill petskill = upss.querySkillAsUserPetIdAndSkillNumber(pet.getId(), good.get(0).getFunctionType()+"");
					if (petskill != null) {
						ConfirmDialogView.showMessage("该技能已学会，不用重学！", null, 0);
						isSuccess = false;
					} else {
						if (skill != null) {
							UserPetSkill petskill1 = new UserPetSkill();
							petskill1.setId(UserData.userId+""+UUID.randomUUID());
							petskill1.setUserId(UserData.userId);
							petskill1.setUserPetId(pet.getId());
							petskill1.setSkillName(skill.getSkillName());
							petskill1.setSkillNumber(skill.getSkillNumber());
							petskill1.setSkillLevel(1);
							petskill1.setSkillRange(skill.getSkillRange());
							petskill1.setSkillType(skill.getSkillType());
							petskill1.setSkillEffect(skill.getSkillEffect());
							petskill1.setFrameToMove(skill.getFrameToMove());
							// After the save, isSuccess is cleared so only the congratulation
							// shows. The book is consumed below even when no skill row was found.
							upss.saveUserPetSkill(petskill1, true);
							ConfirmDialogView.showMessage("恭喜您学会了新技能！", null, 0);
							isSuccess = false;
						}
						if (back.getGoodsQuality() > 0) {
							back.setGoodsQuality(back.getGoodsQuality() - 1);
							if (back.getGoodsQuality() == 0) {
								if (back.getGoodsUseState() == 1
										&& back.getGoodsSellState() == 1)
									;
								else
									bs.deleteBackpackGood(back, true);
							} else {
								bs.updateBackpack(back, true, 0);
							}
						}
					}
				}
			}

			if (!ispetprops) {
				if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
					UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
					if (currentUI != null
							&& currentUI.uiType.equals("BackpackRoleLayout")) {
						BackpackRoleLayout br = (BackpackRoleLayout) currentUI;
						br.localpet = pet;
						br.updateBackpackPet("Backpack1");
						br.localbackpack = bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
						br.updateBackpack("Backpack1");
					}
				}
				// The success message here is shown even when mapCity is null, unlike the role
				// version.
				if (isSuccess)
					ConfirmDialogView.showMessage("使用成功！", null, 0);
			}
		}
	}

	/**
	 * 脱装备
	 */
	public void setDown(Backpack back, Users user, boolean ispet) {
		// Role unequip: back is the worn item, and its id is the row moved back into the bag. An
		// id of "0" does nothing. The ispet parameter is not read.
		UserService us = new UserService();
		BackpackService bs = new BackpackService();
		BackpackBonusInformationService bbif = new BackpackBonusInformationService();
		String id = back.getId();
		if (!id.equals("0")) {
			BagGridNumberService bgs = new BagGridNumberService();
			// The item is placed in the first grid cell whose state is 0. When the bag is full the
			// item stays worn.
			BagGridNumber bg = bgs.queryBagGridNumberAsState(0);
			if (bg == null) {
				ConfirmDialogView.showMessage("背包已满！", null, 0);
				return;
			}
			// The worn row is reloaded, given the free cell, marked unworn with quantity 1 and
			// saved with last argument 2.
			Backpack weapondown = bs.getBackpackAsIdAndUserId(UserData.userId,
					id);
			weapondown.setBagGridNumber(bg.getBagGridNumber());
			weapondown.setGoodsUseState(0);
			weapondown.setGoodsQuality(1);
			bs.updateBackpack(weapondown, true, 2);
			// Same color factor table as in goodsUse, so the amounts subtracted match those added
			// when the item was put on.
			double valueBonusdown = 0;
			if (weapondown.getGoodsColor() == -1) // 白
				valueBonusdown = 0.6;
			else if (weapondown.getGoodsColor() == Color.parseColor("#11d1e7")) // 蓝
				valueBonusdown = 0.7;
			else if (weapondown.getGoodsColor() == -16711936) // 绿
				valueBonusdown = 0.8;
			else if (weapondown.getGoodsColor() == -1204476) // 橙
				valueBonusdown = 0.9;
			else if (weapondown.getGoodsColor() == -567589) // 紫
				valueBonusdown = 1.0;
			List<BackpackBonusInformation> bonus = bbif.getBackpackBonus(id);
			if (bonus != null) {
				for (int i = 0; i < bonus.size(); i++) {
					if (bonus.get(i).getBonusType() == 1) { // 气血
						if (bonus.get(i).getBonusValueType() == 0)
							user.setBloodBonusValue(user.getBloodBonusValue()
									- bonus.get(i).getBonusValue());
						else
							user.setBloodBonusScale(user.getBloodBonusScale()
									- bonus.get(i).getBonusValue());
					} else if (bonus.get(i).getBonusType() == 2) { // 精神
						if (bonus.get(i).getBonusValueType() == 0)
							user.setSpriteBonusValue(user.getSpriteBonusValue()
									- bonus.get(i).getBonusValue());
						else
							user.setSpriteBonusScale(user.getSpriteBonusScale()
									- bonus.get(i).getBonusValue());
					} else if (bonus.get(i).getBonusType() == 3) { // 敏捷
						if (bonus.get(i).getBonusValueType() == 0)
							user.setAgileBonusValue(user.getAgileBonusValue()
									- bonus.get(i).getBonusValue());
						else
							user.setAgileBonusScale(user.getAgileBonusScale()
									- bonus.get(i).getBonusValue());
					} else if (bonus.get(i).getBonusType() == 4) { // 攻击
						// The factored fixed amount is cast to long here and to int in goodsUse.
						// Both truncate toward zero, so results agree for values within the int
						// range.
						if (bonus.get(i).getBonusValueType() == 0)
							user.setAttackBonusValue(user.getAttackBonusValue()
									- (long)(bonus.get(i).getBonusValue() * valueBonusdown));
						else
							user.setAttackBonusScale(user.getAttackBonusScale()
									- bonus.get(i).getBonusValue());
					} else if (bonus.get(i).getBonusType() == 5) { // 防御
						if (bonus.get(i).getBonusValueType() == 0)
							user.setDefendBonusValue(user.getDefendBonusValue()
									- (long)(bonus.get(i).getBonusValue() * valueBonusdown));
						else
							user.setDefendBonusScale(user.getDefendBonusScale()
									- bonus.get(i).getBonusValue());
					} else if (bonus.get(i).getBonusType() == 6) { // 暴击
						user.setCritBonusScale(user.getCritBonusScale()
								- bonus.get(i).getBonusValue());
					} else if (bonus.get(i).getBonusType() == 8) { // 幸运
						user.setLuckyValue(user.getLuckyValue()
								- bonus.get(i).getBonusValue());
					} else if (bonus.get(i).getBonusType() == 9) { // 治疗
						user.setTreatmentBonusScale(user
								.getTreatmentBonusScale()
								- bonus.get(i).getBonusValue());
					}
				}
			}
			// The slot for back's goods type is reset to "0", the empty marker that goodsUse
			// checks before deciding between swap and empty-slot paths.
			if (back.getGoodsType() == -3)
				user.setUserWeapon("0");
			else if (back.getGoodsType() == -4)
				user.setUserShield("0");
			else if (back.getGoodsType() == -5)
				user.setUserArmor("0");
			else if (back.getGoodsType() == -6)
				user.setUserHat("0");
			else if (back.getGoodsType() == -7)
				user.setUserShoe("0");
			else if (back.getGoodsType() == -8)
				user.setUserAdorn("0");
			// Maxima are recomputed and blood and spirit clamped unconditionally here, whereas
			// goodsUse does this only when the removed item had bonus rows.
			BloodSpriteComparisonService bscservice = new BloodSpriteComparisonService();
			BloodSpriteComparison bsc = bscservice
					.getBloodSpriteComparisonAsLevel(user.getUserLevel()
							+ "");
			double maxBlood = bsc.getBlood()
					* (1 + user.getBloodBonusScale() * 1.0 / 100)
					+ user.getBloodBonusValue() * 1.0;
			double maxSprite = bsc.getSprite()
					* (1 + user.getSpriteBonusScale() * 1.0 / 100)
					+ user.getSpriteBonusValue() * 1.0;
			if (user.getUserBlood() > maxBlood)
				user.setUserBlood((long) maxBlood);
			if (user.getUserSpirit() > maxSprite)
				user.setUserSpirit((long) maxSprite);
			us.updateUser(user, true);
			// Refreshes role stats and the item list in the open BackpackRoleLayout so the removed
			// item reappears in its new cell.
			if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
				UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
				if (currentUI != null
						&& currentUI.uiType
								.equals("BackpackRoleLayout")) {
					BackpackRoleLayout br = (BackpackRoleLayout) currentUI;
					br.localuser = user;
					br.updateBackpackRole("Backpack1");
					br.localbackpack = bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
					br.updateBackpack("Backpack1");
				}
			}
		}
	}

	/*************************** 宠物 ****************************************************/
	/**
	 * 脱装备
	 */
	public void setDown(Backpack back, UserPet pet, boolean ispet) {
		// Pet counterpart of setDown. It uses the same free-cell check and row update with last
		// argument 2, subtracts the item's bonuses from the pet (skipping luck rows) and clears
		// the pet slot. It then recomputes pet maxima with advanced level and talents.
		UserPetService ups = new UserPetService();
		BackpackService bs = new BackpackService();
		BackpackBonusInformationService bbif = new BackpackBonusInformationService();
		String id = back.getId();
		if (!id.equals("0")) {
			BagGridNumberService bgs = new BagGridNumberService();
			BagGridNumber bg = bgs.queryBagGridNumberAsState(0);
			if (bg == null) {
				ConfirmDialogView.showMessage("背包已满！", null, 0);
				return;
			}
			Backpack weapondown = bs.getBackpackAsIdAndUserId(UserData.userId,
					id);
			weapondown.setBagGridNumber(bg.getBagGridNumber());
			weapondown.setGoodsUseState(0);
			weapondown.setGoodsQuality(1);
			bs.updateBackpack(weapondown, true, 2);
			double valueBonusdown = 0;
			if (weapondown.getGoodsColor() == -1) // 白
				valueBonusdown = 0.6;
			else if (weapondown.getGoodsColor() == Color.parseColor("#11d1e7")) // 蓝
				valueBonusdown = 0.7;
			else if (weapondown.getGoodsColor() == -16711936) // 绿
				valueBonusdown = 0.8;
			else if (weapondown.getGoodsColor() == -1204476) // 橙
				valueBonusdown = 0.9;
			else if (weapondown.getGoodsColor() == -567589) // 紫
				valueBonusdown = 1.0;
			List<BackpackBonusInformation> bonus = bbif.getBackpackBonus(id);
			if (bonus != null) {
				for (int i = 0; i < bonus.size(); i++) {
					if (bonus.get(i).getBonusType() == 1) { // 气血
						if (bonus.get(i).getBonusValueType() == 0)
							pet.setBloodBonusValue(pet.getBloodBonusValue()
									- bonus.get(i).getBonusValue());
						else
							pet.setBloodBonusScale(pet.getBloodBonusScale()
									- bonus.get(i).getBonusValue());
					} else if (bonus.get(i).getBonusType() == 2) { // 精神
						if (bonus.get(i).getBonusValueType() == 0)
							pet.setSpriteBonusValue(pet.getSpriteBonusValue()
									- bonus.get(i).getBonusValue());
						else
							pet.setSpriteBonusScale(pet.getSpriteBonusScale()
									- bonus.get(i).getBonusValue());
					} else if (bonus.get(i).getBonusType() == 3) { // 敏捷
						if (bonus.get(i).getBonusValueType() == 0)
							pet.setAgileBonusValue(pet.getAgileBonusValue()
									- bonus.get(i).getBonusValue());
						else
							pet.setAgileBonusScale(pet.getAgileBonusScale()
									- bonus.get(i).getBonusValue());
					} else if (bonus.get(i).getBonusType() == 4) { // 攻击
						if (bonus.get(i).getBonusValueType() == 0)
							pet.setAttackBonusValue(pet.getAttackBonusValue()
									- (long)(bonus.get(i).getBonusValue() * valueBonusdown));
						else
							pet.setAttackBonusScale(pet.getAttackBonusScale()
									- bonus.get(i).getBonusValue());
					} else if (bonus.get(i).getBonusType() == 5) { // 防御
						if (bonus.get(i).getBonusValueType() == 0)
							pet.setDefendBonusValue(pet.getDefendBonusValue()
									- (long)(bonus.get(i).getBonusValue() * valueBonusdown));
						else
							pet.setDefendBonusScale(pet.getDefendBonusScale()
									- bonus.get(i).getBonusValue());
					} else if (bonus.get(i).getBonusType() == 6) { // 暴击
						pet.setCritBonusScale(pet.getCritBonusScale()
								- bonus.get(i).getBonusValue());
					} else if (bonus.get(i).getBonusType() == 8) { // 幸运

					} else if (bonus.get(i).getBonusType() == 9) { // 治疗
						pet.setTreatmentBonusScale(pet
								.getTreatmentBonusScale()
								- bonus.get(i).getBonusValue());
					}
				}
			}
			if (back.getGoodsType() == -3)
				pet.setPetWeapon("0");
			else if (back.getGoodsType() == -4)
				pet.setPetShield("0");
			else if (back.getGoodsType() == -5)
				pet.setPetArmor("0");
			else if (back.getGoodsType() == -6)
				pet.setPetHat("0");
			else if (back.getGoodsType() == -7)
				pet.setPetShoe("0");
			else if (back.getGoodsType() == -8)
				pet.setPetAdorn("0");
			// Pet maxima use the same advanced level and talents formula as goodsUse; current
			// values above them are cut down before the save.
			BloodSpriteComparisonService bscservice = new BloodSpriteComparisonService();
			BloodSpriteComparison bsc = bscservice
					.getBloodSpriteComparisonAsLevel(pet.getPetLevel() + "");
			double maxBlood = bsc.getBlood()
					* (1 + pet.getAdvancedLevel()
							* 0.1)
					* (pet.getPetTalents() * 0.1)
					* (1 + pet.getBloodBonusScale() * 1.0 / 100)
					+ pet.getBloodBonusValue() * 1.0;
			double maxSprite = bsc.getSprite()
					* (1 + pet.getAdvancedLevel()
							* 0.1)
					* (pet.getPetTalents() * 0.1)
					* (1 + pet.getSpriteBonusScale() * 1.0 / 100)
					+ pet.getSpriteBonusValue() * 1.0;
			if (pet.getPetBlood() > maxBlood)
				pet.setPetBlood((long) maxBlood);
			if (pet.getPetSpirit() > maxSprite)
				pet.setPetSpirit((long) maxSprite);
			ups.updateUserPet(pet);
			if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
				UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
				if (currentUI != null
						&& currentUI.uiType
								.equals("BackpackRoleLayout")) {
					BackpackRoleLayout br = (BackpackRoleLayout) currentUI;
					br.localpet = pet;
					br.updateBackpackPet("Backpack1");
					br.localbackpack = bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
					br.updateBackpack("Backpack1");
				}
			}
		}
	}

	/**
	 * 丢弃装备
	 */
	public void dropGoods(Backpack back, int quality) {
		// Drops quality units of back, which must be at most the held count. Equipment (negative
		// types) first releases its inlays. Gems (type 9) are handled as a whole row. Other goods
		// drop the count and free their quick slot. The open backpack list is then reloaded.
		BackpackService bs = new BackpackService();
		if (back.getGoodsType() < 0) { // 装备
			EquipInlayService es = new EquipInlayService();
			// Inlays are found by the equipment row id; null means the item has none.
			List<EquipInlay> ei = es.queryEquipInlayAsBaggoodsid(back.getId());
			if (ei != null) { // 镶嵌宝石
				for (int i = 0; i < ei.size(); i++) {
					// Each inlay row is deleted, then the gem number is checked for remaining
					// inlays. When none remain, the user's row for that gem is deleted if it is
					// unsellable with count 0. This matches the zero-count gem rows the gem branch
					// below keeps while an inlay still uses them.
					es.deleteEquipInlay(ei.get(i), true);
					List<EquipInlay> baoshi = es
							.queryEquipInlayByInlaystone(ei.get(i)
									.getInlayStone()
									+ "");
					if (baoshi == null) {
						Backpack stone = bs.getBackpackGemInforMation(
								UserData.userId, ei.get(i).getInlayStone() + "");
						if (stone != null) {
							if (stone.getGoodsSellState() == 0
									&& stone.getGoodsQuality() == 0)
								bs.deleteBackpackGood(stone, true);
						}
					}
				}
				// Rows with sell state 1 or use state 1 are only reduced, never deleted, so they
				// can reach 0. Other rows are deleted when all units are dropped. Example: count 5
				// and drop 5 with both states 0 deletes the row; the same drop with sell state 1
				// leaves it at 0.
				if (back.getGoodsSellState() == 1
						|| back.getGoodsUseState() == 1) {
					back.setGoodsQuality(back.getGoodsQuality() - quality);
					bs.updateBackpack(back, true, 0);
				} else {
					if (quality == back.getGoodsQuality()) { // 删除整条物品信息
						bs.deleteBackpackGood(back, true);
					} else {
						back.setGoodsQuality(back.getGoodsQuality() - quality);
						bs.updateBackpack(back, true, 0);
					}
				}
			} else { // 无镶嵌宝石
				if (back.getGoodsSellState() == 1
						|| back.getGoodsUseState() == 1) {
					back.setGoodsQuality(back.getGoodsQuality() - quality);
					bs.updateBackpack(back, true, 0);
				} else {
					if (quality == back.getGoodsQuality()) { // 删除整条物品信息
						bs.deleteBackpackGood(back, true);
					} else {
						back.setGoodsQuality(back.getGoodsQuality() - quality);
						bs.updateBackpack(back, true, 0);
					}
				}
			}
		} else if (back.getGoodsType() == 9) { // 宝石
			// Gems ignore quality and always drop to 0. Sellable gem rows are kept, and unsellable
			// ones are kept while any inlay still uses this gem number and deleted otherwise.
			if (back.getGoodsSellState() == 1) {
				back.setGoodsQuality(0);
				bs.updateBackpack(back, true, 0);
			} else {
				EquipInlayService es = new EquipInlayService();
				List<EquipInlay> baoshi = es
						.queryEquipInlayByInlaystone(back.getGoodsNumber() + "");
				if (baoshi != null) {
					back.setGoodsQuality(0);
					bs.updateBackpack(back, true, 0);
				} else {
					bs.deleteBackpackGood(back, true);
				}
			}
		} else { // 其它物品
			// Same count rule as for equipment: protected rows are only reduced, and others are
			// deleted when every unit is dropped.
			if (back.getGoodsSellState() == 1 || back.getGoodsUseState() == 1) {
				back.setGoodsQuality(back.getGoodsQuality() - quality);
				bs.updateBackpack(back, true, 0);
			} else {
				if (quality == back.getGoodsQuality()) { // 删除整条物品信息
					bs.deleteBackpackGood(back, true);
				} else {
					back.setGoodsQuality(back.getGoodsQuality() - quality);
					bs.updateBackpack(back, true, 0);
				}
			}
			// The quick slot bound to this goods number is cleared even when units remain after
			// the drop.
			ShortcutMenuService sms = new ShortcutMenuService();
			ShortcutMenu sm = new ShortcutMenu();
			sm = sms.queryShortCutMenuAsBackpack(UserData.userId,
					back.getGoodsNumber() + "");
			if (sm != null) {
				sm.setMenuType(0);
				sm.setMenuFunctionNumber(0);
				sms.updateShortCutMenu(sm);
			}
		}
		// Only the item list is reloaded here, because dropping changes no user stats.
		if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
			UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
			if (currentUI != null
					&& currentUI.uiType.equals("BackpackRoleLayout")) {
				BackpackRoleLayout br = (BackpackRoleLayout) currentUI;
				br.localbackpack = bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
				br.updateBackpack("Backpack1");
			}
		}
	}

	/**
	 * 剑万分店购买物品
	 */
	public void npcSale(Model model) {
		// Purchase reply for the NPC shop. Para1 "1" means success: every returned backpack row is
		// written locally, every returned bonus row is saved, and silver and gold are copied from
		// the reply's user. Any other value only shows the failure message.
		RoleInformation roleInformation = (RoleInformation) ModelDriven
				.getObject(model, RoleInformation.class);
		if (roleInformation.getPara1().equals("1")) { // 购买物品成功
			ConfirmDialogView.showMessage("购买成功！", null, 0);
			BackpackService bps = new BackpackService();
			BackpackBonusInformationService bbis = new BackpackBonusInformationService();
			UserService us = new UserService();
			List<Backpack> bacpackList = roleInformation.getBackpackgoodslist();
			List<BackpackBonusInformation> bbiList = roleInformation
					.getBackpackBonusInformationList();
			Users users = roleInformation.getLocalUsers();
			// The local user is loaded with queryAllUser rather than by id, and only its silver
			// and gold are changed before the save.
			Users user = us.queryAllUser();
			for (int j = 0; j < bacpackList.size(); j++) {
				// A row missing locally is saved with false, then reloaded and updated with true
				// and last argument 0. An existing row is updated directly from the reply with
				// false.
				Backpack bp = bps.getBackpackAsIdAndUserId(UserData.userId,
						bacpackList.get(j).getId());
				if (bp == null) {
					bps.saveBackpack(bacpackList.get(j), false);
					bps.updateBackpack(bps.getBackpackAsIdAndUserId(
							UserData.userId, bacpackList.get(j).getId()),
							true, 0);
				} else {
					bps.updateBackpack(bacpackList.get(j), false, 0);
				}
			}
			// Bonus rows are saved regardless of whether their backpack rows were new.
			if (bbiList != null) {
				for (int i = 0; i < bbiList.size(); i++)
					bbis.saveBackpackBonusInformation(bbiList.get(i), false);
			}
			user.setUserSilver(users.getUserSilver());
			user.setUserGold(users.getUserGold());
			us.updateUser(user, false);
			if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
				UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
				// The NPC sell layout is recognised by uiType "99". It reloads the user so it
				// shows the new money.
				if (currentUI != null && currentUI.uiType.equals("99")) {
					NpcSellLayout nsl = (NpcSellLayout) currentUI;
					nsl.localuser = us.queryAllUser();
					nsl.updateNpcSell();
				}
			}
		} else { // 购买物品失败
			ConfirmDialogView.showMessage("购买失败！", null, 0);
		}
	}

	/**
	 * 药店处购买物品
	 */
	public void shopSale(Model model) {
		// Purchase reply for the medicine shop. Its flow matches npcSale except for when the bonus
		// rows are saved and which layout is refreshed.
		RoleInformation roleInformation = (RoleInformation) ModelDriven
				.getObject(model, RoleInformation.class);
		if (roleInformation.getPara1().equals("1")) { // 购买物品成功
			ConfirmDialogView.showMessage("购买成功！", null, 0);
			BackpackService bps = new BackpackService();
			BackpackBonusInformationService bbis = new BackpackBonusInformationService();
			UserService us = new UserService();
			List<Backpack> bacpackList = roleInformation.getBackpackgoodslist();
			List<BackpackBonusInformation> bbiList = roleInformation
					.getBackpackBonusInformationList();
			Users users = roleInformation.getLocalUsers();
			Users user = us.queryAllUser();
			for (int j = 0; j < bacpackList.size(); j++) {
				Backpack bp = bps.getBackpackAsIdAndUserId(UserData.userId,
						bacpackList.get(j).getId());
				if (bp == null) { // 增加
					bps.saveBackpack(bacpackList.get(j), false);
					bps.updateBackpack(bps.getBackpackAsIdAndUserId(
							UserData.userId, bacpackList.get(j).getId()),
							true, 0);
					// The whole bonus list is saved inside the new-row branch, once per new row.
					// With no new rows it is not saved at all; with two new rows it is saved
					// twice.
					if (bbiList != null) {
						for (int i = 0; i < bbiList.size(); i++)
							bbis.saveBackpackBonusInformation(bbiList.get(i),
									false);
					}
				} else { // 修改
					bps.updateBackpack(bacpackList.get(j), false, 0);
				}
			}
			// Money is copied from the reply's user onto the locally loaded user, as in npcSale.
			user.setUserSilver(users.getUserSilver());
			user.setUserGold(users.getUserGold());
			us.updateUser(user, false);

			if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
				UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
				if (currentUI != null
						&& currentUI.uiType.equals("ShopSellLayout")) {
					// The shop layout is matched by uiType "ShopSellLayout" and reloads the user
					// before redrawing.
					ShopSellLayout ssl = (ShopSellLayout) currentUI;
					ssl.localuser = us.queryAllUser();
					ssl.updateShopSell();
				}
			}
		} else { // 购买物品失败
			ConfirmDialogView.showMessage("购买失败！", null, 0);
		}
	}

	/**
	 * 使用建帮令
	 */
	public void userCreateGang(Model model) {
		// Gang-creation reply. Para1 "0" dismisses the UI view and asks the user to leave their
		// current gang first. "1" opens CreateGangTokenLayout with para2. Any other value does
		// nothing.
		Parameter parameter = (Parameter) ModelDriven.getObject(model,Parameter.class);
		if (parameter.getPara1().equals("0")) {
			GameActivity.gameActivity.uiView.doDismissUIView(false);
			ConfirmDialogView.showMessage("您需要退出现在的帮派才能使用建帮令！",null,0);
		} else if (parameter.getPara1().equals("1")) {
			// The new layout is set before the UI view is dismissed, the reverse of the order in
			// the "0" case.
			GameActivity.gameActivity.uiView.gameFrame.setUI(
					new CreateGangTokenLayout(parameter.getPara2()));
			GameActivity.gameActivity.uiView.doDismissUIView(false);
		}
	}

	/**
	 * 物品使用
	 */
	public void userCreateToken(Model model) {
		// Token reply. Para1 "0" tells the open backpack layout the user has no gang (updateToken
		// state 2). "1" consumes the token and shows its effect. "2" shows a failure message.
		Parameter parameter = (Parameter) ModelDriven.getObject(model,
				Parameter.class);
		if (parameter.getPara1().equals("0")) {
			if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
				UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
				if (currentUI != null
						&& currentUI.uiType.equals("BackpackRoleLayout")) {
					((BackpackRoleLayout) currentUI).updateToken(2,
							"你还没有加入任何帮派哦！");
				}
			}
		} else if (parameter.getPara1().equals("1")) {
			BackpackService bs = new BackpackService();
			// Para2 is read as "<backpack row id>@<kind>" and must contain '@', or the [1] lookups
			// below throw. If the row is missing, consumption is skipped but the effect text is
			// still shown.
			Backpack clickgood = bs.getBackpackAsIdAndUserId(UserData.userId,
					parameter.getPara2().split("@")[0]);
			if (clickgood != null) {
				// One token is consumed under the same keep-or-delete rule as the props in
				// goodsUse.
				if (clickgood.getGoodsQuality() > 0) {
					clickgood.setGoodsQuality(clickgood.getGoodsQuality() - 1);
					if (clickgood.getGoodsQuality() == 0) {
						if (clickgood.getGoodsUseState() == 1
								&& clickgood.getGoodsSellState() == 1)
							;
						else
							bs.deleteBackpackGood(clickgood, true);
					} else {
						bs.updateBackpack(clickgood, true, 0);
					}
				}
			}
			// Kinds 1, 2 and 3 match the "@1", "@2" and "@3" suffixes goodsUse sends. Each shows
			// its effect text through updateToken state 1.
			if (parameter.getPara2().split("@")[1].equals("1")) {
				if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
					UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
					if (currentUI != null
							&& currentUI.uiType.equals("BackpackRoleLayout")) {
						((BackpackRoleLayout) currentUI).updateToken(1,
								"帮派所有领地Npc攻击值+5！");
					}
				}

			} else if (parameter.getPara2().split("@")[1].equals("2")) {
				if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
					UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
					if (currentUI != null
							&& currentUI.uiType.equals("BackpackRoleLayout")) {
						((BackpackRoleLayout) currentUI).updateToken(1,
								"帮派所有领地Npc防御值+2！");
					}
				}
			} else if (parameter.getPara2().split("@")[1].equals("3")) {
				if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
					UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
					if (currentUI != null
							&& currentUI.uiType.equals("BackpackRoleLayout")) {
						((BackpackRoleLayout) currentUI).updateToken(1,
								"帮派所有领地Npc气血值+2000！");
					}
				}
			}
			// The item list is reloaded so the reduced or removed token shows in the open layout.
			if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
				UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
				if (currentUI != null
						&& currentUI.uiType.equals("BackpackRoleLayout")) {
					BackpackRoleLayout br = (BackpackRoleLayout) currentUI;
					br.localbackpack = bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
					br.updateBackpack("Backpack1");
				}
			}
		} else if (parameter.getPara1().equals("2")) {
			ConfirmDialogView.showMessage("操作失败！", null, 0);
		}
	}

	/**
	 * 合成宝石
	 */
	public void syntheticGem(Model model) {
		// Gem synthesis reply: a non-null list whose first row id is not "-1" replaces the whole
		// local backpack. Anything else leaves storage unchanged. A non-null list must hold at
		// least one row.
		SynchroData synchroData = (SynchroData)ModelDriven.getObject(model, SynchroData.class);
		BackpackService backpackService = new BackpackService();
		List<Backpack> backPackList = synchroData.getBackPackList();
		if (backPackList != null && !backPackList.get(0).getId().equals("-1")) {//已换成功
			// The backpack is cleared before the batch insert, so rows absent from the reply are
			// removed. Reversing the two calls would wipe the new rows.
			backpackService.clearBackpack();
			backpackService.batchInsert(backPackList);

		}
	}
	/*************************** 逻辑处理 ****************************************************/
	/**
	 * 逻辑处理(角色和宠物)
	 */
	public void dealWithLogic(Model model) {
		// Routes a reply model by method name to one of six handlers; the chat handler is matched
		// as "ChatGoodsInformation" with a capital C. Unknown names are ignored, and the use,
		// unequip and drop methods are not reached through this dispatch.
		if (model.getMethodName().equals("ChatGoodsInformation"))
			chatGoodsInformation(model);
		else if (model.getMethodName().equals("npcSale"))
			npcSale(model);
		else if (model.getMethodName().equals("userCreateGang"))
			userCreateGang(model);
		else if (model.getMethodName().equals("userCreateToken"))
			userCreateToken(model);
		else if (model.getMethodName().equals("shopSale"))
			shopSale(model);
		else if (model.getMethodName().equals("syntheticGem"))
			syntheticGem(model);
	}
}
