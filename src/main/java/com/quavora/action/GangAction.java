/*
 * Handles server replies for the gang feature on the client. dealWithLogic picks a handler by the
 * reply Model's method name, and the handler unpacks a RoleInformation, Parameter or GangParameter
 * through ModelDriven. Each handler then does one or more of four things: opens a new screen on
 * the shared gameFrame and dismisses the waiting view; refreshes the screen mapCity is showing
 * when its uiType matches; writes local records through the user, backpack, manor map or activity
 * message services; or shows a ConfirmDialogView message. Parameter replies carry a result code in
 * para1 and "@"-separated fields in para2. Some handlers send a follow-up request through
 * MessageSend.
 */
package com.quavora.action;

import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.Gang;
import com.quavora.po.Users;
import com.quavora.service.ActivityMessageStateService;
import com.quavora.service.BackpackService;
import com.quavora.service.GangManorMapService;
import com.quavora.service.UserService;
import com.quavora.surfaceview.GangMapPromptLayout;
import com.quavora.surfaceview.GangMaterialDonationsLayout;
import com.quavora.surfaceview.GangWarLayout;
import com.quavora.surfaceview.HaveGangLayout;
import com.quavora.surfaceview.ManageGangLayout;
import com.quavora.surfaceview.NoGangLayout;
import com.quavora.ui.UILayout;
import com.quavora.util.MessageSend;
import com.quavora.util.Model;
import com.quavora.util.ModelDriven;
import com.quavora.util.TalkUtil;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.ActivitySystemMessageVO;
import com.quavora.vo.GangParameter;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;
import com.quavora.vo.TalkContent;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * 帮会模块
 */
public class GangAction {

	/**
	 * 无帮会
	 * 
	 * @param model
	 */
	@SuppressWarnings("static-access")
	public void noGang(Model model) {
		// The first gang acts as a marker: an id of "-1" means nothing to list, so only a message
		// appears; otherwise the list screen opens. get(0) needs at least one entry, so an empty
		// list throws IndexOutOfBoundsException.
		RoleInformation roleInformation = (RoleInformation) ModelDriven
				.getObject(model, RoleInformation.class);
		List<Gang> ganglist = roleInformation.getGanglist();
		if (ganglist.get(0).getId().equals("-1")) {
			ConfirmDialogView.showMessage("目前没有任何帮派", null, 2);
		} else {
			GameActivity.gameActivity.uiView.gameFrame
					.setUI(new NoGangLayout(roleInformation));
		}
		// Runs after both branches, so the waiting view closes whether or not a new screen was
		// set.
		GameActivity.gameActivity.uiView.doDismissUIView(false);
	}

	/**
	 * 有帮会
	 * 
	 * @param model
	 */
	@SuppressWarnings("static-access")
	public void haveGang(Model model) {
		// Replaces the current screen with one built from the whole RoleInformation, then closes
		// the waiting view.
		RoleInformation roleInformation = (RoleInformation) ModelDriven
				.getObject(model, RoleInformation.class);
		GameActivity.gameActivity.uiView.gameFrame
				.setUI(new HaveGangLayout(roleInformation));
		GameActivity.gameActivity.uiView.doDismissUIView(false);
	}

	/**
	 * 无帮会事务界面数据刷新
	 * 
	 * @param model
	 */
	@SuppressWarnings("static-access")
	public void theGangInformation(Model model) {
		RoleInformation roleInformation = (RoleInformation) ModelDriven
				.getObject(model, RoleInformation.class);
		// Only refreshes an open NoGangLayout in place with the first gang, the member list and
		// the manor list. If mapCity, its current screen, or a matching uiType is missing, the
		// reply is dropped.
		if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
			UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
			if (currentUI != null) {
				if (currentUI.uiType.equals("NoGangLayout")) {
					NoGangLayout ng = (NoGangLayout) currentUI;
					ng.updateTheGang(roleInformation.getGanglist().get(0),
							roleInformation.getGangmemberlist(),
							roleInformation.getGangmanorlist());
				}
			}
		}
	}

	/**
	 * 帮会管理界面
	 * 
	 * @param model
	 */
	@SuppressWarnings("static-access")
	public void gangManageInformation(Model model) {
		// Opens the management screen. manageMemberInformation replies later refresh it in place.
		RoleInformation roleInformation = (RoleInformation) ModelDriven
				.getObject(model, RoleInformation.class);
		GameActivity.gameActivity.uiView.gameFrame
				.setUI(new ManageGangLayout(roleInformation));
		GameActivity.gameActivity.uiView.doDismissUIView(false);
	}

	/**
	 * 管理成员获取数据
	 * 
	 * @param model
	 */
	@SuppressWarnings("static-access")
	public void manageMemberInformation(Model model) {
		RoleInformation roleInformation = (RoleInformation) ModelDriven
				.getObject(model, RoleInformation.class);
		// Refreshes the member panel only while ManageGangLayout is showing. The first member
		// selects the mode: a userid of "-1" or a member type of 0 gives mode 1 with
		// ganglist.get(0).getNumberOfPeople(); any other type gives mode 2 with a count of 0. For
		// example, a first member of type 3 calls updateGangMemberInfrormation(list, 2, 0).
		if (roleInformation != null
				&& GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
			UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
			if (currentUI != null) {
				if (currentUI.uiType.equals("ManageGangLayout")) {
					ManageGangLayout mgl = (ManageGangLayout) currentUI;
					if (roleInformation.getGangmemberlist().get(0)
							.getMemberUserid().equals("-1")) {// 查到为零人
						mgl.updateGangMemberInfrormation(
								roleInformation.getGangmemberlist(), 1,
								roleInformation.ganglist.get(0)
										.getNumberOfPeople());
					} else {
						if (roleInformation.getGangmemberlist().get(0)
								.getMemberType() == 0) {// 查到为申请人
							mgl.updateGangMemberInfrormation(
									roleInformation.getGangmemberlist(), 1,
									roleInformation.ganglist.get(0)
											.getNumberOfPeople());
						} else {
							mgl.updateGangMemberInfrormation(
									roleInformation.getGangmemberlist(), 2, 0);
						}
					}
				}
			}
		}
	}

	/**
	 * 申请加入帮会
	 * 
	 * @param model
	 */
	@SuppressWarnings("static-access")
	public void addgangMember(Model model) {
		Parameter parameter = (Parameter) ModelDriven.getObject(model,
				Parameter.class);
		// Only "1" shows the request-sent message. Every other code shows the already-applied
		// message.
		if (parameter.getPara1().equals("1")) {
			ConfirmDialogView
					.showMessage("申请消息已发送,请等待帮主审批！", null, 2);
		} else {
			ConfirmDialogView.showMessage("你已申请此帮派！", null, 2);
		}
	}

	/**
	 * 同意申请成功
	 * 
	 * @param model
	 */
	@SuppressWarnings("static-access")
	public void gangRequest(Model model) {
		Parameter parameter = (Parameter) ModelDriven.getObject(model,
				Parameter.class);
		// On success the same Parameter is rewritten and sent back as a manageMemberInformation
		// request, which refreshes the member panel. For example, para2 "57@x" makes para1 "57@0".
		// Codes "0" and "2" only show messages, and any other code does nothing.
		if (parameter.getPara1().equals("1")) {
			parameter.setPara1(parameter.getPara2().split("@")[0] + "@" + "0");
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
					"GangAction", "manageMemberInformation", parameter));
			GameActivity.gameActivity.uiView.doDismissUIView(false);
			ConfirmDialogView.showMessage("操作成功！", null, 0);
		} else if (parameter.getPara1().equals("0")) {
			ConfirmDialogView.showMessage("已被处理！", null, 0);
		} else if (parameter.getPara1().equals("2")) {
			ConfirmDialogView.showMessage("该玩家已加入其他帮派！", null, 0);
		}
	}

	/**
	 * 同意申请成功，更新用户信息
	 * 
	 * @param model
	 */
	public void gangRequestUpdateUser(Model model) {
		Parameter parameter = (Parameter) ModelDriven.getObject(model,
				Parameter.class);
		// para2 is read as "id@name". The id is parsed with Integer.parseInt into the local user's
		// gang id, so a non-numeric id throws NumberFormatException. The name goes into the chat
		// text. For example, "12@Foo" stores 12 and names Foo.
		if (parameter.getPara1().equals("1")) {
			UserService us = new UserService();
			Users user = us.queryUser(UserData.userId);
			user.setUserGangId(Integer.parseInt(parameter.getPara2().split("@")[0]));
			us.updateUser(user, false);
			//发系统消息给该玩家
			TalkContent talk = new TalkContent();
			// Builds a talk of type 4 with sender id, name and logo "0" and sender level 0,
			// addressed to the local user. It is encoded by TalkUtil and sent to
			// UserAction.chatSystemInput.
			talk.setTalkType(4);
			talk.setSenderId("0");
			talk.setSenderName("0");
			talk.setSenderLogo("0");
			talk.setSendContent("您加入了"+parameter.getPara2().split("@")[1]+"帮派");
			talk.setReceiverId(UserData.userId);
			talk.setSenderLevel(0);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserAction", "chatSystemInput",
					TalkUtil.encodeEditText(talk)));
		}
	}

	/**
	 * 同意申请成功，更新其他申请用户信息
	 * 
	 * @param model
	 */
	public void gangRequestUpdateOtherUser(Model model) {
		Parameter parameter = (Parameter) ModelDriven.getObject(model,
				Parameter.class);
		// On success the local user's gang id is reset to 0 and saved. Any other code changes
		// nothing.
		if (parameter.getPara1().equals("1")) {
			UserService us = new UserService();
			Users user = us.queryUser(UserData.userId);// 查询请求用户
			user.setUserGangId(0);
			us.updateUser(user, false);// 更新请求用户
		}
	}

	/**
	 * 剔除或将某成员进行降职
	 * 
	 * @param model
	 */
	@SuppressWarnings("static-access")
	public void deleteGangMemberOrUpdateZhiWu(Model model) {
		Parameter parameter = (Parameter) ModelDriven.getObject(model,
				Parameter.class);
		if (parameter.getPara1().equals("1")) {
			// Unlike gangRequest, the whole of para2 is kept and "@1" is appended. For example,
			// para2 "57" becomes para1 "57@1" in the refresh request.
			parameter.setPara1(parameter.getPara2() + "@" + "1");
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
					"GangAction", "manageMemberInformation", parameter));
			GameActivity.gameActivity.uiView.doDismissUIView(false);
			ConfirmDialogView.showMessage("操作成功！", null, 0);
		} else if (parameter.getPara1().equals("0")) {
			ConfirmDialogView.showMessage("操作失败！", null, 0);
		}
	}

	/**
	 * 进入帮会地图
	 * 
	 * @param model
	 */
	@SuppressWarnings("static-access")
	public void enterGangMap(Model model) {
		// A non-null manor map list replaces the local table: the old rows are cleared before the
		// batch insert so none survive. A null list keeps the existing rows.
		GangParameter gangparameter = (GangParameter) ModelDriven.getObject(
				model, GangParameter.class);
		GangManorMapService gmms = new GangManorMapService();
		if (gangparameter.getGangManorMapList() != null) {
			gmms.clearGangManorMap();
			gmms.batchInsert(gangparameter.getGangManorMapList());
		}
		// Both branches load resources with the same argument. Only when menuScroolView is still
		// null is message 1 also posted to gameHandler.
		if (GameActivity.gameActivity.uiView.menuScroolView == null) {
			GameActivity.gameActivity.uiView.gameFrame.initLoadResource(
					GameActivity.gameActivity, 10);
			GameActivity.gameActivity.gameHandler.sendEmptyMessage(1);
		} else {
			GameActivity.gameActivity.uiView.gameFrame.initLoadResource(
					GameActivity.gameActivity, 10);
		}
	}

	/**
	 * 辞去/开除帮会
	 * 
	 * @param model
	 */
	@SuppressWarnings("static-access")
	public void leaveGang(Model model) {
		Parameter parameter = (Parameter) ModelDriven.getObject(model,
				Parameter.class);
		// Success resets the local gang id to 0. Both outcomes pass "closeUI" with type -1 to the
		// dialog, and any other code shows nothing.
		if (parameter.getPara1().equals("1")) {
			UserService us = new UserService();
			Users user = us.queryUser(UserData.userId);
			user.setUserGangId(0);
			us.updateUser(user, false);
			ConfirmDialogView.showMessage("操作成功！", "closeUI", -1);
		} else if (parameter.getPara1().equals("0")) {
			ConfirmDialogView.showMessage("操作失败！", "closeUI", -1);
		}
	}

	/**
	 * 创帮会
	 * 
	 * @param model
	 */
	@SuppressWarnings("static-access")
	public void creatGang(Model model) {
		Parameter parameter = (Parameter) ModelDriven.getObject(model,
				Parameter.class);
		// Code "0" means the name is taken. On "1", para2 is read as "goodsId@gangId": the second
		// field becomes the user's gang id and the first finds the backpack item consumed by the
		// creation.
		if (parameter.getPara1().equals("0")) {
			ConfirmDialogView.showMessage("该帮派名称已存在！", null, 0);
		} else if (parameter.getPara1().equals("1")) {
			BackpackService bs = new BackpackService();
			UserService us = new UserService();
			Users user = us.queryUser(UserData.userId);
			user.setUserGangId(Integer.parseInt(parameter.getPara2().split(
					"@")[1]));
			us.updateUser(user, false);
			Backpack clickgood = bs.getBackpackAsIdAndUserId(UserData.userId,parameter.getPara2().split("@")[0]);
			if (clickgood != null) {// 修改物品数量
				// The quantity drops by one only when it is positive; a quantity of 0 leaves the
				// item untouched. For example, 3 becomes 2 and is updated, while 1 becomes 0 and
				// the record is deleted unless both its use state and its sell state equal 1.
				if (clickgood.getGoodsQuality() > 0) {
					clickgood.setGoodsQuality(clickgood.getGoodsQuality() - 1);
					if (clickgood.getGoodsQuality() == 0) {
						// 既装备又上架的物品不删除
						if (clickgood.getGoodsUseState() != 1 || clickgood.getGoodsSellState() != 1) {
							bs.deleteBackpackGood(clickgood, true);
						}
					} else {
						bs.updateBackpack(clickgood, true, 0);
					}
				}
			}
			ConfirmDialogView.showMessage("操作成功！", "closeUI", -1);
		} else if (parameter.getPara1().equals("2")) {
			ConfirmDialogView.showMessage("操作失败！", "closeUI", -1);
		}
	}

	/**
	 * 帮会战界面
	 * 
	 * @param model
	 */
	@SuppressWarnings("static-access")
	public void gangmapgangInformation(Model model) {
		// Opens the gang war screen from the reply data and closes the waiting view.
		RoleInformation roleInformation = (RoleInformation) ModelDriven
				.getObject(model, RoleInformation.class);
		GameActivity.gameActivity.uiView.gameFrame
				.setUI(new GangWarLayout(roleInformation));
		GameActivity.gameActivity.uiView.doDismissUIView(false);
	}

	/**
	 * 领取工资
	 * 
	 * @param model
	 */
	@SuppressWarnings("static-access")
	public void receivepayoff(Model model) {
		Parameter parameter = (Parameter) ModelDriven.getObject(model,
				Parameter.class);
		UserService us = new UserService();
		// The record comes from queryAllUser. On "1", para2 is parsed and added to silver: 100
		// silver with para2 "50" saves 150. The prompt appears only if updateUser returns true;
		// otherwise the waiting view stays open.
		Users user = us.queryAllUser();
		if (parameter.getPara1().equals("1")) {
			user.setUserSilver(user.getUserSilver()
					+ Integer.parseInt(parameter.getPara2()));
			if (us.updateUser(user, false)) {
				GameActivity.gameActivity.uiView.gameFrame.setUI(new GangMapPromptLayout(1, "你今天领取了"+parameter.getPara2()+"银两的工资"));
				GameActivity.gameActivity.uiView.doDismissUIView(false);
			}
		} else if (parameter.getPara1().equals("-1")) {
			GameActivity.gameActivity.uiView.gameFrame
			.setUI(new GangMapPromptLayout(2, "今天你已经领取过了！"));
			GameActivity.gameActivity.uiView.doDismissUIView(false);
		} else {
			GameActivity.gameActivity.uiView.doDismissUIView(false);
			ConfirmDialogView.showMessage("领取失败！", null, 0);
		}
	}

	/**
	 * 帮会战捐赠界面
	 * 
	 * @param model
	 */
	@SuppressWarnings("static-access")
	public void gangwarContributeInformation(Model model) {
		// Opens the donation screen. juanzengGoodsInformation later shows its result dialogs on
		// that screen.
		RoleInformation roleInformation = (RoleInformation) ModelDriven
				.getObject(model, RoleInformation.class);
		GameActivity.gameActivity.uiView.gameFrame
				.setUI(new GangMaterialDonationsLayout(roleInformation));
		GameActivity.gameActivity.uiView.doDismissUIView(false);
	}

	/**
	 * 判断物品捐赠是否成功
	 * 
	 * @param model
	 */
	@SuppressWarnings("static-access")
	public void juanzengGoodsInformation(Model model) {
		// Dismissed first, so every result code closes the waiting view, including codes with no
		// branch.
		GameActivity.gameActivity.uiView.doDismissUIView(false);
		Parameter parameter = (Parameter) ModelDriven.getObject(model,
				Parameter.class);
		// Codes "-1" to "-3" report that HP, attack or defense is full, and "0" reports failure.
		// Codes "1" to "3" choose the HP, attack or defense label, add the third "@" field of
		// para2, and show it only while GangMaterialDonationsLayout is open. For example, para1
		// "2" with para2 "a@b@30" shows attack +30.
		if (parameter.getPara1().equals("-1")) {
			ConfirmDialogView.showMessage("大当家气血已满无法捐赠！", null, 0);
		} else if (parameter.getPara1().equals("-2")) {
			ConfirmDialogView.showMessage("大当家攻击已满无法捐赠！", null, 0);
		} else if (parameter.getPara1().equals("-3")) {
			ConfirmDialogView.showMessage("大当家防御已满无法捐赠！", null, 0);
		} else if (parameter.getPara1().equals("0")) {
			ConfirmDialogView.showMessage("捐赠失败！", null, 0);
		} else if (parameter.getPara1().equals("1")) {
			if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
				UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
				if (currentUI != null) {
					if (currentUI.uiType.equals("GangMaterialDonationsLayout")) {
						GangMaterialDonationsLayout af = (GangMaterialDonationsLayout) currentUI;
						af.showDialog(af.initjuancheng("大当家气血+"
								+ parameter.getPara2().split("@")[2]));
					}
				}
			}
		} else if (parameter.getPara1().equals("2")) {
			if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
				UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
				if (currentUI != null) {
					if (currentUI.uiType.equals("GangMaterialDonationsLayout")) {
						GangMaterialDonationsLayout af = (GangMaterialDonationsLayout) currentUI;
						af.showDialog(af.initjuancheng("大当家攻击+"
								+ parameter.getPara2().split("@")[2]));
					}
				}
			}
		} else if (parameter.getPara1().equals("3")) {
			if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
				UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
				if (currentUI != null) {
					if (currentUI.uiType.equals("GangMaterialDonationsLayout")) {
						GangMaterialDonationsLayout af = (GangMaterialDonationsLayout) currentUI;
						af.showDialog(af.initjuancheng("大当家防御+"
								+ parameter.getPara2().split("@")[2]));
					}
				}
			}
		}
	}

	/**
	 * 给大当家发消息
	 * 
	 * @param model
	 */
	public void sendToGrandMaster(Model model) {
		Parameter parameter = (Parameter) ModelDriven.getObject(model,
				Parameter.class);
		ActivityMessageStateService amss = new ActivityMessageStateService();
		// Start and end time both take the same timestamp, formatted with the default-locale
		// date-time DateFormat.
		DateFormat sDateFormat = DateFormat.getDateTimeInstance();
		String date = sDateFormat.format(new Date());
		ActivitySystemMessageVO am = new ActivitySystemMessageVO();
		am.setId(-1L);
		// para2 is read as "content@goodsName@property@number". Fields 2 and 3 go through
		// Integer.parseInt, so the string needs four fields, or split throws
		// ArrayIndexOutOfBoundsException.
		am.setInformationContent(parameter.getPara2().split("@")[0]);
		am.setInformationType("2");
		am.setRewardType("0");
		am.setGoodsNumber(Integer.parseInt(parameter.getPara2().split("@")[3]));
		am.setGoodsName(parameter.getPara2().split("@")[1]);
		am.setGoodsQuantity(0);
		am.setGoodsProperty(Integer.parseInt(parameter.getPara2().split("@")[2]));
		am.setTimeStart(date);
		am.setTimeEnd(date);
		am.setUserId(UserData.userId);
		am.setState("0");
		// Stored locally for the current user with id -1L, information type "2", reward type "0",
		// goods quantity 0 and state "0".
		amss.saveActivityMessageStateVO(am);
	}
	
	/**
	 * 方法业务调度器
	 */
	public void dealWithLogic(Model model) {
		// Matches the method name exactly, case-sensitive, against the handlers above. An
		// unmatched name is ignored silently, and a null name throws NullPointerException. A new
		// handler is unreachable until it gets a branch here.
		if (model.getMethodName().equals("noGang")) {
			noGang(model);
		} else if (model.getMethodName().equals("haveGang")) {
			haveGang(model);
		} else if (model.getMethodName().equals("theGangInformation")) {
			theGangInformation(model);
		} else if (model.getMethodName().equals("gangManageInformation")) {
			gangManageInformation(model);
		} else if (model.getMethodName().equals("manageMemberInformation")) {
			manageMemberInformation(model);
		} else if (model.getMethodName().equals("addgangMember")) {
			addgangMember(model);
		} else if (model.getMethodName().equals("gangRequest")) {
			gangRequest(model);
		} else if (model.getMethodName().equals("gangRequestUpdateUser")) {
			gangRequestUpdateUser(model);
		} else if (model.getMethodName().equals("deleteGangMemberOrUpdateZhiWu")) {
			deleteGangMemberOrUpdateZhiWu(model);
		} else if (model.getMethodName().equals("enterGangMap")) {
			enterGangMap(model);
		} else if (model.getMethodName().equals("leaveGang")) {
			leaveGang(model);
		} else if (model.getMethodName().equals("creatGang")) {
			creatGang(model);
		} else if (model.getMethodName().equals("gangmapgangInformation")) {
			gangmapgangInformation(model);
		} else if (model.getMethodName().equals("receivepayoff")) {
			receivepayoff(model);
		} else if (model.getMethodName()
				.equals("gangwarContributeInformation")) {
			gangwarContributeInformation(model);
		}else if (model.getMethodName()
				.equals("juanzengGoodsInformation")) {
			juanzengGoodsInformation(model);
		}else if (model.getMethodName()
				.equals("gangRequestUpdateOtherUser")) {
			gangRequestUpdateOtherUser(model);
		}else if (model.getMethodName()
				.equals("sendToGrandMaster")) {
			sendToGrandMaster(model);
		}
	}
}
