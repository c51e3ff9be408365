/*
 * Handles activity and system messages that carry rewards. dealWithLogic sends a model either to
 * settingsState, which claims or deletes one stored message, or to cdkeyGetGoods, which grants
 * every entry of a list returned for a CD key. Rewards of type "1" go through rewardGold, which
 * only sends an "updateGoldResult" request to the server. Other types go through rewardNoGold,
 * which writes silver, backpack rows with their bonus rows, or a pet through the local services.
 * After a claim or delete, the stored message is removed, and the rest of the list decides what
 * follows: either the new-message flag is set, or game handler message 14 is fired and the server
 * is asked about user emails. The static UserData.userId and UserData.isNewMessage are shared by
 * every path.
 */
package com.quavora.action;

import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.Goods;
import com.quavora.po.GoodsBonusInformation;
import com.quavora.po.PetInformation;
import com.quavora.po.UserPet;
import com.quavora.po.Users;
import com.quavora.service.ActivityMessageStateService;
import com.quavora.service.BackpackBonusInformationService;
import com.quavora.service.BackpackService;
import com.quavora.service.GoodsBonusInformationService;
import com.quavora.service.GoodsService;
import com.quavora.service.PetInformationService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserService;
import com.quavora.util.MessageSend;
import com.quavora.util.Model;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.ActivitySystemMessageVO;
import com.quavora.vo.ActivitySystemMessageVOList;
import com.quavora.vo.Parameter;

import java.util.List;
import java.util.UUID;

public class ActivitySystemMessageAction {

	/**
	 * Gold is not added here. When the checks pass, a "updateGoldResult" request carrying
	 * "tableIndex@id" is sent to the server. The result is true only when that request is sent.
	 */
	public boolean rewardGold(int tableIndex, String markdId,int goodsquantity) {
		boolean z = false;
		try {
			UserService userService = new UserService();
			Users user = userService.queryUser(UserData.userId);
			// Both limits must hold. Example: gold 990000 plus 5000 gives 995000, which is under
			// 999999, so the request is sent. A quantity of 10001 fails whatever the gold is, and
			// a total of exactly 999999 also fails because the test is strict.
			if (user.getUserGold() + goodsquantity < 999999L
					&& goodsquantity <= 10000) {
				Parameter parameter1 = new Parameter();
				parameter1.setPara1(UserData.userId);
				// The key is tableIndex and id joined by "@". Example: tableIndex 1 and id 42 give
				// "1@42".
				parameter1.setPara2(tableIndex + "@" + markdId);
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
						"UserAction", "updateGoldResult", parameter1));
				z = true;
			}
		} catch (Exception ex) {
			// Any exception, such as the user query failing, leaves z false, so the caller reports
			// a failed claim.
			ex.printStackTrace();
		}
		return z;
	}

	/**
	 * Grants a non-gold reward locally. The result is false only when the backpack check fails or
	 * an exception is thrown. It is true in every other case, including a reward type or goods
	 * type that no branch handles, where nothing is written.
	 */
	public boolean rewardNoGold(String goodsnumber, int goodsquantity,
			int goodsproperty, String rewardtype) {
		try {
			GoodsService gs = new GoodsService();
			BackpackService bps = new BackpackService();
			GoodsBonusInformationService gbis = new GoodsBonusInformationService();
			BackpackBonusInformationService bbis = new BackpackBonusInformationService();
			PetInformationService pis = new PetInformationService();
			UserPetService ups = new UserPetService();
			// 逻辑判断表
			if (rewardtype.equals("2")) {// 金币
				UserService us = new UserService();
				Users user = us.queryUser(UserData.userId);
				// Silver is capped at 999999. Example: 999000 plus 2000 would be 1001000, so the
				// field is set to 999999 and the rest is lost.
				if (user.getUserSilver() + goodsquantity > 999999L) {
					user.setUserSilver(999999L);
				} else {
					user.setUserSilver(user.getUserSilver() + goodsquantity);
				}
				us.updateUser(user, true);
			} else if (rewardtype.equals("3")) {// 数量*随机放入背包
				List<Goods> goodsList = gs
						.queryGoodsAsGoodsNumber(goodsnumber);
				// The rows returned here are counted as used backpack slots, with 48 taken as the
				// capacity.
				List<Backpack> back = bps.getBackpackAsGoodsQualityAndUserId(UserData.userId);
				Goods goods = goodsList.get(0);
				if (goodsList != null) {
					if (back.size() >= 48) {
						ConfirmDialogView.showMessage("背包已满！",null,0);
						return false;
					} else if (goods.getGoodsType() < 0
							&& back.size() + goodsquantity > 48) {
						ConfirmDialogView.showMessage("背包空间不足！",null,0);
						return false;
					}
				}
				// 如果是宝石
				if ((goods.getGoodsType() > 0
						&& goods.getGoodsType() < 3)
						|| (goods.getGoodsType() >= 9 && goods
								.getGoodsType() < 12)) {// 宝物
															// 打磨
															// 感悟

					Backpack backPack = bps.getBackpackGemInforMation(UserData.userId, goodsnumber);
					if (backPack != null) {
						// A stack holds at most 99. Example: 95 plus 10 sets 99, and the extra 6
						// is lost.
						if (backPack.getGoodsQuality() + goodsquantity > 99) {
							backPack.setGoodsQuality(99);
						} else {
							backPack.setGoodsQuality(backPack.getGoodsQuality()
									+ goodsquantity);
						}
						bps.updateBackpack(backPack, true, 0);
					} else {
						// A new stack row takes its quantity as its quality count, its colour from
						// goodsproperty and its inlay limit from the goods template. Its id is
						// userId followed by a random UUID.
						Backpack backPack1 = new Backpack();
						backPack1.setBagGridNumber("");
						backPack1.setFunctionType(String.valueOf(goods
								.getFunctionType()));
						backPack1.setGoodsColor(goodsproperty);
						backPack1.setGoodsDescription(goods
								.getGoodsDescription());
						backPack1.setGoodsLevel(goods.getGoodsLevel());
						backPack1.setGoodsName(goods.getGoodsName());
						backPack1.setGoodsNumber(goods.getGoodsNumber());
						backPack1.setGoodsPrice(goods.getGoodsPrice());
						backPack1.setGoodsQuality(goodsquantity);
						backPack1.setGoodsSellState(0);
						backPack1.setGoodsType(goods.getGoodsType());
						backPack1.setGoodsUseState(0);
						backPack1.setId(UserData.userId
								+ UUID.randomUUID().toString());
						backPack1.setInlayQuantityAlready(0);
						backPack1.setInlayQuantityLimit(goods
								.getInlayQuantityLimit());
						backPack1.setUserId(UserData.userId);
						bps.saveBackpack(backPack1, true);
						// Bonus rows are copied from the goods template after the backpack row is
						// saved. They link to it through its id and are marked with isInitType 1.
						List<GoodsBonusInformation> gbiList = gbis
								.getGoodsBonusInformationAsGoodsnumber(goodsnumber);
						if (gbiList != null) {
							for (GoodsBonusInformation gbi : gbiList) {
								BackpackBonusInformation bbi = new BackpackBonusInformation();
								bbi.setBackpackId(backPack1.getId());
								bbi.setBonusType(gbi.getBonusType());
								bbi.setBonusValueType(gbi.getBonusValueType());
								bbi.setBonusValue(gbi.getBonusValue());
								bbi.setIsInitType(1);
								bbi.setId(UserData.userId
										+ UUID.randomUUID().toString());
								bbi.setUserId(UserData.userId);
								bbis.saveBackpackBonusInformation(bbi, true);
							}
						}
					}
				}
				// 如果是普通装备
				else if (goods.getGoodsType() < 0) {// 装备
					// Each unit becomes its own row with quality 1, and the template bonus list is
					// queried again and copied for every unit.
					for (int i = 0; i < goodsquantity; i++) {
						// 按装备颜色决定镶嵌孔数
						int InlayQuantityLimit = 0;
						// The comparison values are fixed colour ints that set 1 to 5 inlay slots.
						// Any other goodsproperty leaves the limit at 0.
						if (goodsproperty == -1) {
							InlayQuantityLimit = 1;
						} else if (goodsproperty == -15609369) {
							InlayQuantityLimit = 2;
						} else if (goodsproperty == -16711936) {
							InlayQuantityLimit = 3;
						} else if (goodsproperty == -1204476) {
							InlayQuantityLimit = 4;
						} else if (goodsproperty == -23296) {
							InlayQuantityLimit = 4;
						} else if (goodsproperty == -567589) {
							InlayQuantityLimit = 5;
						}


						Backpack backPack = new Backpack();
						backPack.setBagGridNumber("");
						backPack.setFunctionType(String.valueOf(goods
								.getFunctionType()));
						backPack.setGoodsColor(goodsproperty);
						backPack.setGoodsDescription(goods.getGoodsDescription());
						backPack.setGoodsLevel(goods.getGoodsLevel());
						backPack.setGoodsName(goods.getGoodsName());
						backPack.setGoodsNumber(goods.getGoodsNumber());
						backPack.setGoodsPrice(goods.getGoodsPrice());
						backPack.setGoodsQuality(1);
						backPack.setGoodsSellState(0);
						backPack.setGoodsType(goods.getGoodsType());
						backPack.setGoodsUseState(0);
						backPack.setId(UserData.userId
								+ UUID.randomUUID().toString());
						backPack.setInlayQuantityAlready(0);
						backPack.setInlayQuantityLimit(InlayQuantityLimit);
						backPack.setUserId(UserData.userId);
						bps.saveBackpack(backPack, true);
						List<GoodsBonusInformation> gbiList = gbis
						.getGoodsBonusInformationAsGoodsnumber(goodsnumber);
						if (gbiList != null) {
							for (GoodsBonusInformation gbi : gbiList) {
								BackpackBonusInformation bbi = new BackpackBonusInformation();
								bbi.setBackpackId(backPack.getId());
								bbi.setBonusType(gbi.getBonusType());
								bbi.setBonusValueType(gbi.getBonusValueType());
								bbi.setBonusValue(gbi.getBonusValue());
								bbi.setIsInitType(1);
								bbi.setId(UserData.userId
										+ UUID.randomUUID().toString());
								bbi.setUserId(UserData.userId);
								bbis.saveBackpackBonusInformation(bbi, true);
							}
						}
					}
				}
			} else if (rewardtype.equals("4")) {// 宠物直接放入
				// Type "4" builds a pet from the first matching PetInformation. All bonus stats
				// start at zero, equipment slots start at "0", and the nickname is the pet's name.
				List<PetInformation> petlist = pis.queryPetAsPetNumber(goodsnumber);
				if (petlist != null) {
					PetInformation pi = petlist.get(0);
					UserPet userPet = new UserPet();
					userPet.setAdoptLevel(pi.getAdoptLevel());
					userPet.setAdvancedLevel(pi.getAdvancedLevel());
					userPet.setAgileBonusScale(0);
					userPet.setAgileBonusValue(0L);
					userPet.setAttackBonusScale(0);
					userPet.setAttackBonusValue(0L);
					userPet.setBloodBonusScale(0);
					userPet.setBloodBonusValue(0L);
					userPet.setCoordinateX(0.0F);
					userPet.setCoordinateY(0.0F);
					userPet.setCritBonusScale(0);
					userPet.setDefendBonusScale(0);
					userPet.setDefendBonusValue(0L);
					userPet.setFightState(0);
					userPet.setFrameToPlay(pi.getFrameToPlay().intValue());
					userPet.setId(UserData.userId
							+ UUID.randomUUID().toString());
					userPet.setPetAdorn("0");
					userPet.setPetAgile(pi.getPetAgile());
					userPet.setPetArmor("0");
					userPet.setPetBlood(pi.getPetBlood());
					userPet.setPetCrit(0L);
					userPet.setPetExp(0L);
					userPet.setPetHat("0");
					userPet.setPetLevel(pi.getPetLevel());
					userPet.setPetNickname(pi.getPetName());
					userPet.setPetNumber(pi.getPetNumber());
					userPet.setPetShield("0");
					userPet.setPetShoe("0");
					userPet.setPetSpirit(pi.getPetSpirit());
					userPet.setPetTalents(pi.getPetTalents());
					userPet.setPetTreatment(0);
					userPet.setPetWeapon("0");
					userPet.setSpriteBonusScale(0);
					userPet.setSpriteBonusValue(0L);
					userPet.setTreatmentBonusScale(0);
					userPet.setUserId(UserData.userId);
					ups.saveUserPet(userPet, true);
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * para1 is split on "@": part 0 is the message id and part 3 the state. Example: "17@a@b@1"
	 * gives mid "17" and state "1". Fewer than four parts throws ArrayIndexOutOfBoundsException.
	 */
	public void settingsState(Model model) {
		Parameter parameter = (Parameter) ModelDriven.getObject(model, Parameter.class);
		String mid = parameter.getPara1().split("@")[0];
		String state = parameter.getPara1().split("@")[3];
		ActivityMessageStateService amss = new ActivityMessageStateService();
		ActivitySystemMessageVO ams = amss.queryActivityMessageStateVOASId(mid);
		// If the message id is not found, nothing happens and no dialog is shown.
		if (ams != null) {
			if (state.equals("1")) {// 领取
				if (ams.getRewardType().equals("1")) {// 领取元宝
					// A gold claim counts as successful once the request is sent. The message is
					// then deleted locally without waiting for the server's result.
					boolean z = rewardGold(1, ams.getId() + "", ams.getGoodsQuantity());
					if (z) {
						ConfirmDialogView.showMessage("领取成功！",null,0);
						amss.deleteActivityMessageStateVO(ams);
						// If the service returns a list, only the new-message flag is set. If it
						// returns null, message 14 goes to the game handler, and para1 of the same
						// Parameter is replaced with userId before existUserEmails is sent.
						List<ActivitySystemMessageVO> alist = amss.queryAllActivityMessageStateVO();
						if (alist != null) {
							UserData.isNewMessage = true;
						}else {
							GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
							parameter.setPara1(UserData.userId);
							MessageSend.sendMessage(ModelDriven
									.ConvertToSendObject("UserEmailAction", "existUserEmails", parameter));
						}
					} else {
						// On failure the message is kept and the flag is set so it is shown again.
						ConfirmDialogView.showMessage("领取失败！",null,0);
						UserData.isNewMessage = true;
					}
				} else {// 领取非元宝
					boolean b = rewardNoGold(ams.getGoodsNumber() + "",
							ams.getGoodsQuantity(), ams.getGoodsProperty(),
							ams.getRewardType());
					if (b) {
						ConfirmDialogView.showMessage("领取成功！",null,0);
						amss.deleteActivityMessageStateVO(ams);
						List<ActivitySystemMessageVO> alist = amss.queryAllActivityMessageStateVO();
						if (alist != null) {
							UserData.isNewMessage = true;
						}else {
							GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
							parameter.setPara1(UserData.userId);
							MessageSend.sendMessage(ModelDriven
									.ConvertToSendObject("UserEmailAction", "existUserEmails", parameter));
						}
					} else {
						ConfirmDialogView.showMessage("领取失败！",null,0);
						UserData.isNewMessage = true;
					}
				}

			} else if (state.equals("2")) {// 删除
				ConfirmDialogView.showMessage("操作成功！",null,0);
				amss.deleteActivityMessageStateVO(ams);
				List<ActivitySystemMessageVO> alist = amss.queryAllActivityMessageStateVO();
				if (alist != null) {
					UserData.isNewMessage = true;
				}else {
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
					parameter.setPara1(UserData.userId);
					MessageSend.sendMessage(ModelDriven
							.ConvertToSendObject("UserEmailAction", "existUserEmails", parameter));
				}
			}
		}
	}


	/**
	 * cdKey领取
	 * 
	 * @param model
	 */
	public void cdkeyGetGoods(Model model) {
		ActivitySystemMessageVOList amslist1 = (ActivitySystemMessageVOList) ModelDriven.getObject(model, ActivitySystemMessageVOList.class);
		boolean ispet = false;
		List<ActivitySystemMessageVO> amslist = amslist1.getMessageList();
		if (amslist != null) {
			// A first entry with an id greater than 0 marks a valid key. Otherwise the key-error
			// dialog is shown and nothing is granted.
			if (amslist.get(0).getId() > 0L) {
				// Each entry is granted on its own. A failure shows a dialog, but the loop goes on
				// and the success dialog below is still shown.
				for (int i = 0; i < amslist.size(); i++) {
					if (amslist.get(i).getRewardType().equals("1")) {
						boolean z = rewardGold(1, amslist.get(i).getId() + "", amslist.get(i).getGoodsQuantity());
						if (!z) {
							ConfirmDialogView.showMessage("领取失败！",null,0);
						}
					} else {
						boolean b = rewardNoGold(amslist.get(i).getGoodsNumber()+ "", amslist.get(i).getGoodsQuantity(),
								amslist.get(i).getGoodsProperty(),amslist.get(i).getRewardType());
						if (!b) {
							ConfirmDialogView.showMessage("领取失败！", null, 0);
						}else {
							if (amslist.get(i).getRewardType().equals("4")) {
								ispet = true;
							}
						}
					}
				}
				// ispet is set only when a type "4" reward succeeded. Both texts use the content
				// of the first entry.
				if (ispet) {
					ConfirmDialogView.showMessage("恭喜你成功领取"+amslist.get(0).getInformationContent()+",请到背包和宠物系统中查收！",null,0);
				}else {
					ConfirmDialogView.showMessage("恭喜你成功领取"+amslist.get(0).getInformationContent()+",请到背包中查收！",null,0);
				}
			} else {
				ConfirmDialogView.showMessage("CD-KEY错误或者礼包已被领取！",null,0);
			}

		}
	}

	/**
	 * 调用方法
	 * 
	 * @param model
	 */
	public void dealWithLogic(Model model) {
		// 设置消息状态
		if (model.getMethodName().equals("settingsState")) {
			// Method names are matched exactly. Any other name is ignored.
			settingsState(model);
		}
		// cdkey领取物品
		else if (model.getMethodName().equals("cdkeyGetGoods")) {
			cdkeyGetGoods(model);
		}

	}

}
