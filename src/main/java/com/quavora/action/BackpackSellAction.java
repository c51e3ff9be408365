/*
 * Handles server replies about player stalls. dealWithLogic picks a handler by the model's method
 * name, and that handler unpacks a RoleInformation, Parameter or BuyGoodsAllParameter through
 * ModelDriven. The display handlers reach the current stall screen through
 * GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI and cast it by its uiType string to
 * one of several layouts that share update methods. sendToPlayerAsBuyGood is the one handler that
 * writes local storage: it saves the buyer's new goods or deletes the seller's sold goods through
 * the service classes, then reports the new trade state back through MessageSend. The class has no
 * fields, so all shared state lives in GameActivity and UserData.
 */
package com.quavora.action;

import android.os.Bundle;
import android.os.Message;

import com.quavora.journey.GameActivity;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.GoodsBonusInformation;
import com.quavora.po.Users;
import com.quavora.service.BackpackBonusInformationService;
import com.quavora.service.BackpackSellService;
import com.quavora.service.BackpackService;
import com.quavora.service.EquipInlayService;
import com.quavora.service.GoodsBonusInformationService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserPetSkillService;
import com.quavora.service.UserService;
import com.quavora.surfaceview.AroundAndFriendLayout;
import com.quavora.surfaceview.BackpackRoleLayout;
import com.quavora.surfaceview.BigCityMapLayout;
import com.quavora.surfaceview.ChatSellGoodsLayout;
import com.quavora.surfaceview.GangMaterialDonationsLayout;
import com.quavora.surfaceview.HaveGangLayout;
import com.quavora.surfaceview.NoGangLayout;
import com.quavora.ui.UILayout;
import com.quavora.util.MessageSend;
import com.quavora.util.Model;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.view.TalkConfirmBuyDialogView;
import com.quavora.vo.BuyGoodsAllParameter;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;

import java.util.List;
import java.util.UUID;

/**
 * Has no fields, so a new instance per message behaves the same as a shared one.
 */
public class BackpackSellAction {

	// 背包摆摊物品信息
	public void sellGoodsInformation(Model model) {
		RoleInformation sellgoods = (RoleInformation) ModelDriven.getObject(model, RoleInformation.class);
		// The stall list always carries at least one entry: a first entry whose userId is "-1"
		// marks an empty stall, so get(0) relies on the server never sending an empty list.
		if (sellgoods != null) {
			// 被点击摆摊的玩家UID是否为-1
			if (sellgoods.getBacksellgoodslist().get(0).getUserId().equals("-1")) {
				// 该玩家还没有摆摊物品！
				GameActivity.gameActivity.uiView.doDismissUIView(false);
				ConfirmDialogView.showMessage("该玩家还没有摆摊物品！", null, 0);
			} else {
				// 在聊天摆摊中显示过去
				GameActivity.gameActivity.uiView.gameFrame.setUI(new ChatSellGoodsLayout(sellgoods));
				GameActivity.gameActivity.uiView.doDismissUIView(false);
			}
		}
	}

	// 周围摆摊中显示物品
	public void aroundSellGoodsInformation(Model model) {
		RoleInformation sellgoods = (RoleInformation) ModelDriven.getObject(model, RoleInformation.class);
		// This uses the same "-1" sentinel on the first goods entry as sellGoodsInformation.
		if (sellgoods != null) {
			// 判断物品信息是否为空
			if (sellgoods.getBacksellgoodslist().get(0).getUserId().equals("-1")) {
				// 该玩家还没有摆摊物品！
				GameActivity.gameActivity.uiView.doDismissUIView(false);
				ConfirmDialogView.showMessage("该玩家还没有摆摊物品！", null, 0);
			} else {
				// 周围摆摊
				if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
					// A layout exists to update only while a city map is shown. Each listed layout
					// first makes its "SellGoods" layer visible and then fills it. A uiType not
					// listed here leaves the screen unchanged.
					UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
					if (currentUI != null) {
						// The cast is chosen by the uiType string, so every layout's uiType must
						// name its real class, or the cast throws ClassCastException.
						if (currentUI.uiType.equals("AroundAndFriendLayout")) {
							AroundAndFriendLayout aafl = (AroundAndFriendLayout) currentUI;
							aafl.layers.get("SellGoods").setVisibility(true);
							aafl.updateBackpack(sellgoods, "SellGoods");
						} else if (currentUI.uiType.equals("NoGangLayout")) {
							NoGangLayout ng = (NoGangLayout) currentUI;
							ng.layers.get("SellGoods").setVisibility(true);
							ng.updateBackpack(sellgoods, "SellGoods");
						} else if (currentUI.uiType.equals("HaveGangLayout")) {
							HaveGangLayout hgl = (HaveGangLayout) currentUI;
							hgl.layers.get("SellGoods").setVisibility(true);
							hgl.updateBackpack(sellgoods, "SellGoods");
						} else if(currentUI.uiType.equals("GangMaterialDonationsLayout")){
							GangMaterialDonationsLayout hgl = (GangMaterialDonationsLayout) currentUI;
							hgl.layers.get("SellGoods").setVisibility(true);
							hgl.updateBackpack(sellgoods, "SellGoods");
						} else if (currentUI.uiType.equals("BigCityMapLayout")){
							BigCityMapLayout bc = (BigCityMapLayout)currentUI;
							bc.layers.get("SellGoods").setVisibility(true);
							bc.updateBackpack(sellgoods, "SellGoods");
						}
					}
				}
				// Runs on every non-empty path, even when there is no map or no matching layout.
				// The pet handler below never dismisses.
				GameActivity.gameActivity.uiView.doDismissUIView(false);
			}
		}
	}

	// 点击周围摆摊宠物信息
	public void clickSellPetInformation(Model model) {
		RoleInformation sellpet = (RoleInformation) ModelDriven.getObject(model, RoleInformation.class);
		// The sentinel here is on the pet list: a first pet whose userId is "-1" means nothing is
		// offered. Unlike the goods handlers, no UI view is dismissed on either branch.
		if (sellpet != null) {
			// 判断宠物信息是否为空
			if (sellpet.getUserpetlist().get(0).getUserId().equals("-1")) {
				// 该玩家还没有摆摊物品！
				ConfirmDialogView.showMessage("该玩家还没有摆摊物品！", null, 0);
			} else {
				// 周围摆摊
				if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
					// Same five layouts as for goods, but no layer visibility is set here before
					// updateSellPetInformation is called.
					UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
					if (currentUI != null) {
						if (currentUI.uiType.equals("AroundAndFriendLayout")) {
							AroundAndFriendLayout af = (AroundAndFriendLayout) currentUI;
							af.updateSellPetInformation(sellpet, "SellPetInformation");
						} else if (currentUI.uiType.equals("HaveGangLayout")) {
							HaveGangLayout hgl = (HaveGangLayout) currentUI;
							hgl.updateSellPetInformation(sellpet, "SellPetInformation");
						} else if (currentUI.uiType.equals("NoGangLayout")) {
							NoGangLayout ngl = (NoGangLayout) currentUI;
							ngl.updateSellPetInformation(sellpet, "SellPetInformation");
						} else if(currentUI.uiType.equals("GangMaterialDonationsLayout")){
							GangMaterialDonationsLayout gm = (GangMaterialDonationsLayout) currentUI;
							gm.updateSellPetInformation(sellpet, "SellPetInformation");
						} else if(currentUI.uiType.equals("BigCityMapLayout")){
							BigCityMapLayout bc = (BigCityMapLayout) currentUI;
							bc.updateSellPetInformation(sellpet, "SellPetInformation");
						}
					}
				}
			}
		}
	}

	// 处理购买物品的交易结果(买方入库或卖方出库)
	public void sendToPlayerAsBuyGood(Model model) {
		// para1 is an "@"-separated status string, and its first field picks the branch: "-1" is a
		// failed buy, "1" stores bought goods, "2" removes sold goods and credits silver, and "3"
		// reports full pet slots. All services are built up front, though each branch uses only
		// some of them.
		BuyGoodsAllParameter parameter = (BuyGoodsAllParameter) ModelDriven.getObject(model, BuyGoodsAllParameter.class);
		Parameter parameter1 = new Parameter();
		UserService us = new UserService();
		UserPetService ups = new UserPetService();
		BackpackService bs = new BackpackService();
		BackpackSellService bss = new BackpackSellService();
		EquipInlayService es = new EquipInlayService();
		UserPetSkillService upss = new UserPetSkillService();
		BackpackBonusInformationService bbis = new BackpackBonusInformationService();
		if (parameter.getPara1().split("@")[0].equals("-1")) {
			ConfirmDialogView.showMessage("购买失败！", null, 0);
		} else if (parameter.getPara1().split("@")[0].equals("1")) {
			// The main item is stored only when its grid number arrived too. It is saved before
			// its bonuses so that the later lookup by userId and id can find the row.
			if (parameter.getBackpackBuyGoods() != null && parameter.getGridnumber() != null) {
				bs.saveBackpack(parameter.getBackpackBuyGoods(), false);
				GoodsBonusInformationService gbis = new GoodsBonusInformationService();
				// Bonus templates are found by goods number and copied one per template into a
				// BackpackBonusInformation bound to the new backpack id, with isInitType 1. The id
				// is the userId followed by a random UUID, so copies made for repeated buys of the
				// same goods get distinct ids.
				List<GoodsBonusInformation> gbiList = gbis.getGoodsBonusInformationAsGoodsnumber(String.valueOf(parameter.getBackpackBuyGoods().getGoodsNumber()));
				if (gbiList != null) {
					for (GoodsBonusInformation gbi : gbiList) {
						BackpackBonusInformation backpackBonusInformation = new BackpackBonusInformation();
						backpackBonusInformation.setBackpackId(parameter.getBackpackBuyGoods().getId());
						backpackBonusInformation.setBonusType(gbi.getBonusType());
						backpackBonusInformation.setBonusValueType(gbi.getBonusValueType());
						backpackBonusInformation.setBonusValue(gbi.getBonusValue());
						backpackBonusInformation.setIsInitType(1);
						backpackBonusInformation.setId(UserData.userId + UUID.randomUUID() + "");
						backpackBonusInformation.setUserId(UserData.userId);
						bbis.saveBackpackBonusInformation(backpackBonusInformation, true);
					}
				}
				// What is passed to updateBackpack is the row read back from storage by userId and
				// id, not the received object.
				bs.updateBackpack(bs.getBackpackAsIdAndUserId(UserData.userId, parameter.getBackpackBuyGoods().getId()), true, 0);
			}
			// Inlays are saved whether or not the main item passed the grid-number check above.
			if (parameter.getEqueipInlayBuyGoods() != null) {
				for (int i = 0; i < parameter.getEqueipInlayBuyGoods().size(); i++) {
					es.saveEquipInlay(parameter.getEqueipInlayBuyGoods().get(i), false);
				}
			}

			if (parameter.getStoneBuyGoods() != null) {
				for (int i = 0; i < parameter.getStoneBuyGoods().size(); i++) {
					bs.saveBackpack(parameter.getStoneBuyGoods().get(i), false);
					bs.updateBackpack(
							bs.getBackpackAsIdAndUserId(UserData.userId, parameter.getStoneBuyGoods().get(i).getId()), true, 0);
					if (parameter.getStoneBonusBuyGoods() != null) {
						// Stone bonuses arrive as a map keyed by each stone's goods number as a
						// string; for example, a stone with goods number 3001 looks up the key
						// "3001".
						List<BackpackBonusInformation> bonus = parameter.getStoneBonusBuyGoods().get(parameter.getStoneBuyGoods().get(i).getGoodsNumber() + "");
						for (int j = 0; j < bonus.size(); j++) {
							bbis.saveBackpackBonusInformation(bonus.get(j), false);
						}
					}
				}
			}
			if (parameter.getPetByGoods() != null) {
				ups.saveUserPet(parameter.getPetByGoods(), false);
			}
			if (parameter.getPetSkillByGoods() != null) {
				for (int i = 0; i < parameter.getPetSkillByGoods().size(); i++) {
					upss.saveUserPetSkill(parameter.getPetSkillByGoods().get(i), false);
				}
			}
			if (parameter.getUpdatebackpackBuyGoods() != null) {
				bs.updateBackpack(parameter.getUpdatebackpackBuyGoods(), false, 0);
			}
			// The reply reorders the fields: field 3 becomes para1, and field 1 plus "@4" becomes
			// para2. For "1@T@x@S" it sends para1 "S" and para2 "T@4", so this branch needs at
			// least four fields.
			parameter1.setPara1(parameter.getPara1().split("@")[3]);
			parameter1.setPara2(parameter.getPara1().split("@")[1] + "@4");
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("TradeStateAction", "updateTradeState", parameter1));
			ConfirmDialogView.showMessage("购买成功！", null, 0);
		} else if (parameter.getPara1().split("@")[0].equals("2")) {
			if (parameter.getBackpackBuyGoods() != null) {
				// In the seller branch, each item received for the buyer is deleted from this
				// player's own storage.
				bs.deleteBackpackGood(parameter.getBackpackBuyGoods(), false);
			}
			if (parameter.getEqueipInlayBuyGoods() != null) {
				for (int i = 0; i < parameter.getEqueipInlayBuyGoods().size(); i++) {
					es.deleteEquipInlay(parameter.getEqueipInlayBuyGoods().get(i), false);
				}
				bs.deleteBackpackGood(parameter.getBackpackBuyGoods(), false);
			}
			if (parameter.getStoneBuyGoods() != null) {
				for (int i = 0; i < parameter.getStoneBuyGoods().size(); i++) {
					bs.deleteBackpackGood(parameter.getStoneBuyGoods().get(i), false);
				}
			}
			// Removing a whole stall entry asks the server to delete the trade state keyed by this
			// user and field 1. A partial stall update below keeps the state and marks it with
			// "@1" instead.
			if (parameter.getBackpackSellBuyGoods() != null) {
				bss.deleteBackpackSell(parameter.getBackpackSellBuyGoods(), false);
				parameter1.setPara1(UserData.userId);
				parameter1.setPara2(parameter.getPara1().split("@")[1]);
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("TradeStateAction", "deleteTradeState",
										parameter1));
			}
			if (parameter.getPetByGoods() != null) {
				ups.deletePet(parameter.getPetByGoods(), false);
			}
			if (parameter.getPetSkillByGoods() != null) {
				for (int i = 0; i < parameter.getPetSkillByGoods().size(); i++) {
					upss.deletePetSkill(parameter.getPetSkillByGoods().get(i), false);
				}
			}
			if (parameter.getUpdatebackpackSellBuyGoods() != null) {
				bss.updateBackpackSell(parameter.getUpdatebackpackSellBuyGoods());
				parameter1.setPara1(UserData.userId);
				// For "2@T@500", para2 becomes "T@1".
				parameter1.setPara2(parameter.getPara1().split("@")[1] + "@1");
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("TradeStateAction", "updateTradeState",
										parameter1));
			}
			// Field 2 is the silver earned, parsed as a long and added to the user row returned by
			// queryAllUser. For example, a balance of 1000 with "2@T@500" becomes 1500. A
			// non-numeric field throws NumberFormatException.
			Long silver = Long.parseLong(parameter.getPara1().split("@")[2]);
			Users user = us.queryAllUser();
			user.setUserSilver(user.getUserSilver() + silver);
			us.updateUser(user, true);
		} else if (parameter.getPara1().split("@")[0].equals("3")) {
			// Code 3 only shows a message; nothing is stored or sent.
			ConfirmDialogView.showMessage("宠物栏已满！", null, 0);
		}
	}

	/**
	 * This handler does not touch the UI itself. It posts the RoleInformation to gameHandler as a
	 * Message with what 52 under the key "backpackinformation", so the receiving handler must
	 * match both. The object must be Serializable to go into the Bundle.
	 */
	public void chatClickSellGoodsBonusInformation(Model model) {
		RoleInformation roleInformation = (RoleInformation) ModelDriven.getObject(model, RoleInformation.class);
		Message msg = new Message();
		msg.what = 52;
		Bundle bundle = new Bundle();
		bundle.putSerializable("backpackinformation", roleInformation);
		msg.setData(bundle);
		GameActivity.gameActivity.gameHandler.sendMessage(msg);
	}

	// 点击属性
	public void clickGoodsInformation(Model model) {
		// The first stall entry is the item shown, with the payload's bonus and inlay lists, in
		// the "GoodsInformationNo" panel of whichever listed layout is current. The list must
		// therefore be non-empty.
		RoleInformation roleInformation = (RoleInformation) ModelDriven.getObject(model, RoleInformation.class);
		// 周围摆摊
		if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
			UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
			if (currentUI != null) {
				if (currentUI.uiType.equals("NoGangLayout")) {
					NoGangLayout ngl = (NoGangLayout) currentUI;
					ngl.updateGoodsInformationNo(roleInformation.getBacksellgoodslist().get(0),
												roleInformation.getBackpackBonusInformationList(),
												roleInformation.getEquipInlaylist(),
												"GoodsInformationNo");
				} else if (currentUI.uiType.equals("AroundAndFriendLayout")) {
					AroundAndFriendLayout af = (AroundAndFriendLayout) currentUI;
					af.updateGoodsInformationNo(roleInformation.getBacksellgoodslist().get(0),
												roleInformation.getBackpackBonusInformationList(),
												roleInformation.getEquipInlaylist(),
												"GoodsInformationNo");
				} else if (currentUI.uiType.equals("HaveGangLayout")) {
					HaveGangLayout hgl = (HaveGangLayout) currentUI;
					hgl.updateGoodsInformationNo(roleInformation.getBacksellgoodslist().get(0),
												roleInformation.getBackpackBonusInformationList(),
												roleInformation.getEquipInlaylist(),
												"GoodsInformationNo");
				} else if(currentUI.uiType.equals("GangMaterialDonationsLayout")){
					GangMaterialDonationsLayout gm = (GangMaterialDonationsLayout)currentUI;
					gm.updateGoodsInformationNo(roleInformation.getBacksellgoodslist().get(0),
												roleInformation.getBackpackBonusInformationList(),
												roleInformation.getEquipInlaylist(),
												"GoodsInformationNo");
				} else if(currentUI.uiType.equals("BigCityMapLayout")){
					BigCityMapLayout bc = (BigCityMapLayout)currentUI;
					bc.updateGoodsInformationNo(roleInformation.getBacksellgoodslist().get(0),
							roleInformation.getBackpackBonusInformationList(),
							roleInformation.getEquipInlaylist(),
							"GoodsInformationNo");
				}
			}
		}
	}
	
	// 物品属性显示(宝石和其他)
	public void clickGemOrotherInformation(Model model){
		// Same dispatch as clickGoodsInformation, but no inlay list is passed and the
		// "GemOrotherInformation" panel is the target.
		RoleInformation roleInformation = (RoleInformation) ModelDriven.getObject(model, RoleInformation.class);
		// 周围摆摊
		if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
			UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
			if (currentUI != null) {
				if (currentUI.uiType.equals("NoGangLayout")) {
					NoGangLayout ngl = (NoGangLayout) currentUI;
					ngl.updateGemOrOther(roleInformation.getBacksellgoodslist().get(0),
												roleInformation.getBackpackBonusInformationList(),
												"GemOrotherInformation");
				} else if (currentUI.uiType.equals("AroundAndFriendLayout")) {
					AroundAndFriendLayout af = (AroundAndFriendLayout) currentUI;
					af.updateGemOrOther(roleInformation.getBacksellgoodslist().get(0),
												roleInformation.getBackpackBonusInformationList(),
												"GemOrotherInformation");
				} else if (currentUI.uiType.equals("HaveGangLayout")) {
					HaveGangLayout hgl = (HaveGangLayout) currentUI;
					hgl.updateGemOrOther(roleInformation.getBacksellgoodslist().get(0),
												roleInformation.getBackpackBonusInformationList(),
												"GemOrotherInformation");
				} else if(currentUI.uiType.equals("GangMaterialDonationsLayout")){
					GangMaterialDonationsLayout gm = (GangMaterialDonationsLayout)currentUI;
					gm.updateGemOrOther(roleInformation.getBacksellgoodslist().get(0),
												roleInformation.getBackpackBonusInformationList(),
												"GemOrotherInformation");
				} else if(currentUI.uiType.equals("BigCityMapLayout")){
					BigCityMapLayout bc = (BigCityMapLayout)currentUI;
					bc.updateGemOrOther(roleInformation.getBacksellgoodslist().get(0),
							roleInformation.getBackpackBonusInformationList(),
							"GemOrotherInformation");
				}
			}
		}
	}
	
	

	// 解开物品摆摊位置
	public void allowTradeState(Model model) {
		// para1 is either "-1", meaning the item is still in a trade, or the name of the lock to
		// release. Only BackpackRoleLayout knows the three seller-side names; the buyer-facing
		// layouts act only on "allowBuy". Any other name is ignored.
		Parameter parameter = (Parameter) ModelDriven.getObject(model, Parameter.class);
		if (parameter.getPara1().equals("-1")) {
			ConfirmDialogView.showMessage("物品交易中！", null, 0);
		} else {
			if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
				UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
				if (currentUI != null) {
					if (currentUI.uiType.equals("BackpackRoleLayout")) {
						BackpackRoleLayout ngl = (BackpackRoleLayout) currentUI;
						if (parameter.getPara1().equals("allowBackpackSell")) {
							ngl.allowBackpackSell();
						} else if (parameter.getPara1().equals("allowShelf")) {
							ngl.allowShelf();
						} else if (parameter.getPara1().equals("updateBackpackSellGoodPrice")) {
							ngl.updateBackpackSellGoodPrice();
						}
					} else if(currentUI.uiType.equals("AroundAndFriendLayout")){
						AroundAndFriendLayout ngl = (AroundAndFriendLayout) currentUI;
						if (parameter.getPara1().equals("allowBuy")) {
							ngl.allowBuy();
						}
					}else if(currentUI.uiType.equals("BigCityMapLayout")){
						BigCityMapLayout ngl = (BigCityMapLayout) currentUI;
						if (parameter.getPara1().equals("allowBuy")) {
							ngl.allowBuy();
						}
					}else if(currentUI.uiType.equals("GangMaterialDonationsLayout")){
						GangMaterialDonationsLayout ngl = (GangMaterialDonationsLayout) currentUI;
						if (parameter.getPara1().equals("allowBuy")) {
							ngl.allowBuy();
						}
					}else if(currentUI.uiType.equals("HaveGangLayout")){
						HaveGangLayout ngl = (HaveGangLayout) currentUI;
						if (parameter.getPara1().equals("allowBuy")) {
							ngl.allowBuy();
						}
					}else if(currentUI.uiType.equals("NoGangLayout")){
						NoGangLayout ngl = (NoGangLayout) currentUI;
						if (parameter.getPara1().equals("allowBuy")) {
							ngl.allowBuy();
						}
					}
				}
					// Whatever the layout, an open buy-confirm dialog with view id 103 is also
					// unlocked, with no layout too (the chat stall screen closes when it opens).
					TalkConfirmBuyDialogView talkview = (TalkConfirmBuyDialogView) GameActivity.gameActivity.uiView
							.findViewById(103);
					if (talkview != null) {
						talkview.allowBuy();
					}
				
			}
		}
	}

	/**
	 * Routes by exact method name. An unlisted name does nothing and raises no error, so a new
	 * handler must also be added here.
	 */
	public void dealWithLogic(Model model) {
		if (model.getMethodName().equals("sellGoodsInformation")) {
			sellGoodsInformation(model);
		} else if (model.getMethodName().equals("aroundSellGoodsInformation")) {
			aroundSellGoodsInformation(model);
		} else if (model.getMethodName().equals("sendToPlayerAsBuyGood")) {
			sendToPlayerAsBuyGood(model);
		} else if (model.getMethodName().equals("clickSellPetInformation")) {
			clickSellPetInformation(model);
		} else if (model.getMethodName().equals("chatClickSellGoodsBonusInformation")) {
			chatClickSellGoodsBonusInformation(model);
		} else if (model.getMethodName().equals("clickGoodsInformation")) {
			clickGoodsInformation(model);
		} else if (model.getMethodName().equals("clickGemOrotherInformation")) {
			clickGemOrotherInformation(model);
		} else if (model.getMethodName().equals("allowTradeState")) {
			allowTradeState(model);
		}
	}

}
