/*
 * Handles server replies about teams. dealWithLogic sends each incoming Model, by its method name,
 * to one handler, which unpacks a RoleInformation or Parameter from it and reacts to the status
 * code in para1. The handlers share the global UserData.isTeam flag, show results through
 * ConfirmDialogView, and store data through ActivityMessageStateService and TalkService. Code "2"
 * in deleteTeamMember sends a teamInformation request; the reply comes back through dealWithLogic
 * to teamInformation, which redraws the team screen. isCompanion reacts only while the city map's
 * current UI is an AroundAndFriendLayout or a BigCityMapLayout.
 */
package com.quavora.action;

import com.quavora.journey.GameActivity;
import com.quavora.po.Users;
import com.quavora.service.ActivityMessageStateService;
import com.quavora.service.TalkService;
import com.quavora.surfaceview.AroundAndFriendLayout;
import com.quavora.surfaceview.BigCityMapLayout;
import com.quavora.surfaceview.UserTeamLayout;
import com.quavora.ui.UILayout;
import com.quavora.util.MessageSend;
import com.quavora.util.Model;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.ActivitySystemMessageVO;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;
import com.quavora.vo.TalkContent;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * 交互
 *
 */
public class CompanionAction {
	/**
	 * 显示队伍信息
	 * @param model
	 */
	public void teamInformation(Model model){
		RoleInformation roleInformation = (RoleInformation)ModelDriven.getObject(model, RoleInformation.class);
		// If the member list is null, neither branch runs and isTeam keeps its old value.
		if(roleInformation.getTeamPlayer()!=null){
			// A first team member whose user id is "-1" means the player has no team.
			if(!roleInformation.getTeamPlayer().get(0).getUserId().equals("-1")){
				UserData.isTeam = true;
				GameActivity.gameActivity.uiView.gameFrame.setUI(new UserTeamLayout(roleInformation));
			}else{
				UserData.isTeam = false;
				ConfirmDialogView.showMessage("您还没有队伍！", null, 0);
			}
		}
		// Runs on every path, whether or not a team screen or message was shown.
		GameActivity.gameActivity.uiView.doDismissUIView(false);
	}
	
	/**
	 * 踢出队员
	 * @param model
	 */
	public void deleteTeamMember(Model model){
		Parameter parameter = (Parameter)ModelDriven.getObject(model, Parameter.class);
		// para1 is a status code: "1" means removed, "0" means failed and "2" asks for a refresh;
		// any other value changes nothing.
		if(parameter.getPara1().equals("1")){
			UserData.isTeam = false;
			ConfirmDialogView.showMessage("操作成功！", "closeUI", -1);
		}else if(parameter.getPara1().equals("0")){
			UserData.isTeam = true;
			ConfirmDialogView.showMessage("操作失败！", null, 0);
		}else if(parameter.getPara1().equals("2")){
			//发送刷新队伍信息
			UserData.isTeam = true;
			// Reuses the incoming Parameter as the request, so para1 now carries this player's id
			// in place of the status code.
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("CompanionAction","teamInformation", parameter));//查询队伍信息
		}
	}
	/**
	 * 添加队员
	 * @param model
	 */
	public void addTeamMember(Model model){
		Parameter parameter = (Parameter)ModelDriven.getObject(model, Parameter.class);
		// Only failure codes 2 to 5 get a message; any other code, such as a success reply, is
		// silent.
		if(parameter.getPara1().equals("2")){
			ConfirmDialogView.showMessage("队伍已满！", null, 0);
		}else if(parameter.getPara1().equals("3")){
			ConfirmDialogView.showMessage("该玩家已在队伍里！", null, 0);
		}else if(parameter.getPara1().equals("4")){
			ConfirmDialogView.showMessage("您不是队伍的队长无法邀请对方！", null, 0);
		}else if(parameter.getPara1().equals("5")){
			ConfirmDialogView.showMessage("该玩家已有队伍！", null, 0);
		}
	}
	/**
	 * 保存收到的组队消息
	 * @param model
	 */
	public void sendToPlayer(Model model){
		Parameter parameter = (Parameter)ModelDriven.getObject(model, Parameter.class);
		ActivityMessageStateService amss = new ActivityMessageStateService();
		List<ActivitySystemMessageVO> amsslist = amss.queryActivityMessageStateVOASinformationType("1");		
		// The tip is stored only when the query for type "1" messages returns null; a non-null
		// list, even an empty one, skips both the tip and the save.
		if(amsslist==null){
			UserData.teamTips = parameter.getPara1()+"@"+parameter.getPara2();
			DateFormat sdf = DateFormat.getDateTimeInstance();
			String str = sdf.format(new Date());
			ActivitySystemMessageVO am = new ActivitySystemMessageVO();
			am.setId(-1l);
			am.setInformationContent(parameter.getPara1());
			am.setInformationType("1");
			am.setRewardType("0");
			am.setGoodsNumber(-1);
			// para2 must contain an "@", because index 1 of the split is read; for "x@y" the goods
			// name becomes "y".
			am.setGoodsName(parameter.getPara2().split("@")[1]);
			am.setGoodsQuantity(0);
			am.setGoodsProperty(-1);
			// Start and end time are the same moment, formatted with the default locale's
			// date-time format.
			am.setTimeStart(str);
			am.setTimeEnd(str);
			am.setUserId(UserData.userId);
			am.setState("0");
			amss.saveActivityMessageStateVO(am);
		}
	}
	/**
	 * 对方的队伍加入或者拒绝的结果
	 * @param model
	 */
	public void sendToPlayerAsResult(Model model){
		Parameter parameter = (Parameter)ModelDriven.getObject(model, Parameter.class);
		// Code "2" is the only refusal; every other code sets isTeam and saves a chat record, and
		// the success message is shown only for "1".
		if (parameter.getPara1().equals("2")){
			ConfirmDialogView.showMessage("该玩家加入其他队伍已经不是队长，您无法加入！", null, 0);
		} else {
			//如果为成功
			if (parameter.getPara1().equals("1")){
				ConfirmDialogView.showMessage("加入成功！", null, 0);
			}
			UserData.isTeam = true;
			//保存聊天消息
			TalkContent talkContent = new TalkContent();
			talkContent.setTalkType(4);
			talkContent.setSenderId("0");
			talkContent.setSenderName("0");
			talkContent.setSenderLogo("0");
			// para2 holds "content@receiver", so "hi@42" saves the content "hi" addressed to
			// receiver "42".
			talkContent.setSendContent(parameter.getPara2().split("@")[0]);
			talkContent.setReceiverId(parameter.getPara2().split("@")[1]);
			talkContent.setSenderLevel(0);
			TalkService talkservice = new TalkService();
			// The talk state flag is raised only when the save reports success.
			if (talkservice.saveTalkContent(talkContent)){
				GameActivity.gameActivity.uiView.gameFrame.battleLogic.updateTalkState = 1;
			}
		}
	}
	/**
	 * 处理组队邀请的检查结果
	 * @param model
	 */
	public void isCompanion(Model model){
		Parameter parameter = (Parameter)ModelDriven.getObject(model, Parameter.class);
		if (GameActivity.gameActivity.uiView.gameFrame.mapCity!=null){
			UILayout cuUILayout = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
			if (cuUILayout!=null){
				// Both layout branches map the same codes: 1, 2 and 4 show a fixed message, 3
				// opens a kind-3 dialog built from para2, and 5 to 7 open a kind-4 dialog with the
				// code appended, so para2 "x" with code "6" becomes "x@6".
				if (cuUILayout.uiType.equals("AroundAndFriendLayout")){
					AroundAndFriendLayout around = (AroundAndFriendLayout)cuUILayout;
					if (parameter.getPara1().equals("1")){
						ConfirmDialogView.showMessage("你的队伍已满！", null, 0);
					} else if (parameter.getPara1().equals("2")){
						ConfirmDialogView.showMessage("对方已有队伍！", null, 0);
					} else if (parameter.getPara1().equals("3")){
						around.showDialog(around.initGeneral(parameter.getPara2(), 3));
					} else if (parameter.getPara1().equals("4")){
						ConfirmDialogView.showMessage("你不是队长无法邀请！", null, 0);
					} else if (parameter.getPara1().equals("5")||parameter.getPara1().equals("6")||parameter.getPara1().equals("7")){
						around.showDialog(around.initGeneral(parameter.getPara2()+"@"+parameter.getPara1(), 4));
					}
				} else if (cuUILayout.uiType.equals("BigCityMapLayout")){
					BigCityMapLayout bigCityMapLayout = (BigCityMapLayout)cuUILayout;
					if (parameter.getPara1().equals("1")){
						ConfirmDialogView.showMessage("你的队伍已满！", null, 0);
					} else if (parameter.getPara1().equals("2")){
						ConfirmDialogView.showMessage("对方已有队伍！", null, 0);
					} else if (parameter.getPara1().equals("3")){
						bigCityMapLayout.showDialog(bigCityMapLayout.initGeneral(parameter.getPara2(), 3));
					} else if (parameter.getPara1().equals("4")){
						ConfirmDialogView.showMessage("你不是队长无法邀请！", null, 0);
					} else if (parameter.getPara1().equals("5")||parameter.getPara1().equals("6")||parameter.getPara1().equals("7")){
						bigCityMapLayout.showDialog(bigCityMapLayout.initGeneral(parameter.getPara2()+"@"+parameter.getPara1(), 4));
					}
				}
			}
		}
	}
	
	/**
	 * 执行逻辑
	 * @param model
	 */
	public void dealWithLogic(Model model){
		if (model.getMethodName().equals("teamInformation")){
			teamInformation(model);
		} else if (model.getMethodName().equals("deleteTeamMember")){
			deleteTeamMember(model);
		} else if (model.getMethodName().equals("addTeamMember")){
			addTeamMember(model);
		} else if (model.getMethodName().equals("sendToPlayer")){
			sendToPlayer(model);
		} else if (model.getMethodName().equals("IsCompanion")){
			isCompanion(model);
		} else if (model.getMethodName().equals("sendToPlayerAsResult")){
			sendToPlayerAsResult(model);
		}
	}
}
