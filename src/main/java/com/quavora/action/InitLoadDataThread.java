/*
 * Runs after the login check as a background thread. For a newly registered user it first reports
 * the registration to the server and waits for the static synchroResult flag. It then compares the
 * server's IMEI with this device's. If they match and the local user row exists, it applies each
 * pending trade to the local tables, credits silver, tells the server to delete or update that
 * trade, and uploads the synced data. Otherwise it rebuilds the local database through LoadAction.
 */
package com.quavora.action;

import android.telephony.TelephonyManager;

import com.quavora.exception.ExceptionUpload;
import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackSell;
import com.quavora.po.EquipInlay;
import com.quavora.po.TradeState;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.service.BackpackSellService;
import com.quavora.service.BackpackService;
import com.quavora.service.EquipInlayService;
import com.quavora.service.LoginService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserPetSkillService;
import com.quavora.service.UserService;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.SoapUtil;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.view.RegistView;
import com.quavora.vo.Parameter;

import java.util.List;

/*
 * 装载数据线程，登陆校验后进行数据的装载与同步
 * 1.检查服务端当前用户对应的imei是否与客户端对应
 * 2.若对应则同步交易信息并上传数据，若不对应则重新装载数据
 */
public class InitLoadDataThread extends Thread {
	/**
	 * IMEI the server holds for this user; compared with the device id to choose between
	 * incremental sync and a full reload.
	 */
	private String imeiServer = "0";
	/**
	 * When true, run sends registerSuccess and waits for synchroResult before syncing.
	 */
	boolean isRegist = false;
	/**
	 * Trades the server reports for this user; when null or empty, no trade is applied.
	 */
	List<TradeState> tradeList = null;

	/*
	 * 构造函数
	 */
	public InitLoadDataThread(String imei,boolean isRegist,
			List<TradeState> tradeList) {
		this.imeiServer = imei;
		this.isRegist = isRegist;
		this.tradeList = tradeList;
	}

	public void run() {
		try {
			if (isRegist) {
				LoginService ls = new LoginService();
				// Only the text before the first "@" of the promotion platform message is kept as
				// the platform.
				String platform=ls.queryPromotionPlatformMessage().split("@")[0];
				
				Parameter para = new Parameter();

				para.setPara1(UserData.serverNumber + "@" + platform);// 平台，服务器
				// Takes the second "@"-separated field of RegistView.nameandpass, so that string
				// must contain at least one "@".
				para.setPara2(UserData.userId + "@" + UserData.userName + "@"+ RegistView.nameandpass.split("@")[1]); // userid,username
				SoapUtil
						.sendMessageWithoutThread(ModelDriven
								.ConvertToSendObject("ServerManagerAction",
										"registerSuccess", para));

				// Polls synchroResult every 50 ms for at most 5000 ms. On timeout it shows a
				// message and returns, so neither the sync nor the exception upload happens. This
				// class never sets the flag back to false.
				long startTime = System.currentTimeMillis();
				while (!synchroResult) {
					if (System.currentTimeMillis() - startTime > 5000) {
						ConfirmDialogView.showMessage("服务器相应超时，请稍后再试", null, 0);
						return;
					}
					Thread.sleep(50);
				}
			}

			// 2 先删除数据，再同步
			synchroUserData();

			// 作为每次登陆的最后一个线程最后一个判断，防止异常出错
			ExceptionUpload eu = new ExceptionUpload();
			eu.uploadExceptionTxt();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 同步数据
	 */
	private void synchroUserData() {
		TelephonyManager tm = (TelephonyManager) GameActivity.gameActivity
				.getSystemService(GameActivity.gameActivity.TELEPHONY_SERVICE);
		// A mismatching IMEI, a missing users table or a missing user row all fall through to the
		// full reload at the end.
		String imeiLocal = tm.getDeviceId();
		if (imeiServer.equals(imeiLocal)) {
			UserService us = new UserService();
			if (us.databaseHelper.isTableExist("users", true)) {
				if (us.queryUser(UserData.userId) != null) {
					// Progress rises by 10 before the trades are applied and by 20 after the
					// upload, 30 in all on this path.
					GameActivity.gameActivity.progressView.process += 10;

					// 同步数据加上交易信息
					if (null != tradeList && tradeList.size() > 0) {
						for (int i = 0; i < tradeList.size(); i++) {
							SynchroTradeState(tradeList.get(i));
						}
					}

					// 发送数据
					MessageSend.sendMessage(ModelDriven
							.ConvertToSendObject("LoadAction",
									"saveSynchroData", new LoadAction()
											.uploadSynchroData()));
					GameActivity.gameActivity.progressView.process += 20;
					return;
				}
			}
		}

		// Reached whenever the incremental path returned early was not taken; the local data is
		// rebuilt instead of uploaded.
		LoadAction la = new LoadAction();
		la.transformDB();
	}

	/*
	 * 处理交易信息 与服务器同步
	 */
	public void SynchroTradeState(TradeState tradestate) {
		Parameter para = new Parameter();

		UserService us = new UserService();
		BackpackService bs = new BackpackService();
		EquipInlayService es = new EquipInlayService();
		BackpackSellService bss = new BackpackSellService();
		UserPetService ups = new UserPetService();
		UserPetSkillService upss = new UserPetSkillService();

		// The trade's goods id is looked up as a backpack entry id. With no matching entry the
		// method returns before any silver is paid or the server is told.
		Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId,
				tradestate.getGoodsId());

		if (null == back) {
			return;
		}

		// Negative types are handled as equipment, 12 as pets and 9 as materials; every other
		// value takes the generic sell path.
		int type = back.getGoodsType();

		if (type < 0) {
			// 装备
			bs.deleteBackpackGood(back, false);
			// 装备宝石关系
			List<EquipInlay> equipInlay = es.queryEquipInlayAsBaggoodsid(tradestate
					.getGoodsId());
			if (equipInlay != null) {
				// 包括了遍历查询和卸下装备宝石的过程,卸下宝石
				for (int i = 0; i < equipInlay.size(); i++) {
					es.deleteEquipInlay(equipInlay.get(i), false);

					// A gem freed from the equipment is removed only when its count is 0, its sell
					// state isn't 1, and no inlay row still refers to it.
					Backpack mosaic = bs.getBackpackGemInforMation(
							UserData.userId, equipInlay.get(i).getInlayStone()
									+ "");

					if (mosaic.getGoodsQuality().intValue() == 0
							&& mosaic.getGoodsSellState().intValue() != 1) {
						List<EquipInlay> baoshi= es.queryEquipInlayByInlaystone(equipInlay
								.get(i).getInlayStone()
								+ "");
						if (baoshi==null) {
							bs.deleteBackpackGood(mosaic, false);
						}
						
					}

				}
			}

			// 装备销售信息
			BackpackSell backpackSell = bss
					.getBackpackSellAsBackpackId(tradestate
							.getGoodsId());
			if (backpackSell != null) {
				bss.deleteBackpackSell(backpackSell, false);
			}
		} else if (type == 12) {
			// 卸下宠物
			UserPet pet = ups.queryUserPetAsId(back
					.getFunctionType());
			// The pet is found through the backpack entry's function type, and its skills are then
			// removed by the pet's id.
			ups.deletePet(pet, false);

			// 宠物技能
			List<UserPetSkill> userPetSkill = upss
					.querySkillAsUserPetId(pet.getId());
			if (userPetSkill != null) {
				// 包括了遍历查询和卸下技能的过程
				for (int i = 0; i < userPetSkill.size(); i++) {
					upss.deletePetSkill(userPetSkill.get(i), false);
				}
			}

			// 宠物销售信息
			bs.deleteBackpackGood(back, false);
			BackpackSell backpackSell = bss
					.getBackpackSellAsBackpackId(tradestate
							.getGoodsId());
			if (backpackSell != null) {
				bss.deleteBackpackSell(backpackSell, false);
			}
		} else if (type == 9) {
			// 材料
			BackpackSell backpackSell = bss
					.getBackpackSellAsBackpackId(tradestate
							.getGoodsId());
			if (backpackSell != null) {
				// 售出数量等于挂售数量
				if (backpackSell.getSellQuality().intValue() == tradestate
						.getTradeQuality().intValue()) {
					bss.deleteBackpackSell(backpackSell, false);
					// 如果全部交易后对应包裹数量为0，则移除
					if (back.getGoodsQuality() == 0) {
						// Even at zero quantity the material stays in the backpack while any inlay
						// row still refers to this goods number.
						List<EquipInlay> baoshi= es.queryEquipInlayByInlaystone(back
								.getGoodsNumber() + "");
						
						if (baoshi==null) {
							bs.deleteBackpackGood(back, false);
						}
						
						
					}
				} else {
					// 材料减少
					backpackSell.setSellQuality(backpackSell
							.getSellQuality()
							- tradestate.getTradeQuality());
					bss.updateBackpackSell(backpackSell);
				}
			}
		} else {
			// 其他物品
			BackpackSell backpackSell = bss
					.getBackpackSellAsBackpackId(tradestate
							.getGoodsId());

			if (backpackSell != null) {
				if (backpackSell.getSellQuality().intValue() == tradestate
						.getTradeQuality().intValue()) {
					bss.deleteBackpackSell(backpackSell, false);
					// Unlike the material path, no inlay check is made before removing an emptied
					// item.
					if (back.getGoodsQuality() == 0) {
						bs.deleteBackpackGood(back, false);
					}
				} else {
					backpackSell.setSellQuality(backpackSell
							.getSellQuality()
							- tradestate.getTradeQuality());
					bss.updateBackpackSell(backpackSell);
				}

			}
		}

		// 给予商家银币
		Long silver = tradestate.getTradeQuality() * tradestate.getPrice();
		us.updateUserSilver(us.queryAllUser().getUserSilver()
				+ silver);

		// 删除并发送
		if (tradestate.getGoodsQuality() - tradestate.getTradeQuality() == 0) {

			para.setPara1(UserData.userId);
			para.setPara2(tradestate.getGoodsId());
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
					"TradeStateAction", "deleteTradeState", para));

		} else {
			// 修改
			para.setPara1(UserData.userId);
			para.setPara2(tradestate.getGoodsId() + "@"
					+ "1");

			MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
					"TradeStateAction", "updateTradeState", para));

		}
	};

	/**
	 * Static, so one value serves every instance; run only passes its wait once this reads true.
	 */
	public static boolean synchroResult = false;

}
