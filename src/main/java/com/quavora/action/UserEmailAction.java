/*
 * Handles replies for the in-game mail feature. dealWithLogic picks one handler by the model's
 * method name, and that handler turns the model into a Parameter, SynchroData, Email or
 * RoleInformation with ModelDriven.getObject. Most handlers first dismiss the current UI overlay,
 * then show a message, update the open mail screen, or write currency, items and pets into the
 * local services. After a successful send, receive, retrieve or delete, a new queryUserEmails
 * message carrying UserData.userId is sent so the mail list can be fetched again. State is read
 * only through the GameActivity singleton and UserData statics.
 */
package com.quavora.action;

import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.EquipInlay;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.po.Users;
import com.quavora.service.BackpackBonusInformationService;
import com.quavora.service.BackpackService;
import com.quavora.service.EquipInlayService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserPetSkillService;
import com.quavora.service.UserService;
import com.quavora.surfaceview.EmailLayout;
import com.quavora.surfaceview.InboxLayout;
import com.quavora.surfaceview.RetrievemailLayout;
import com.quavora.surfaceview.SendmailLayout;
import com.quavora.ui.UILayout;
import com.quavora.util.MessageSend;
import com.quavora.util.Model;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.Email;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;
import com.quavora.vo.SynchroData;

import java.util.List;

/**
 * Has no fields, and each handler creates its own service objects per call, so calls share nothing
 * through the instance.
 */
public class UserEmailAction
{

	//查询，得到所有的邮件
	private void queryUserEmails(Model model)
	{
		//analyzing the data
		Email email = (Email) ModelDriven.getObject(model, Email.class);
		// Dismisses the overlay, then replaces the frame's UI with an EmailLayout built from the
		// decoded list.
		GameActivity.gameActivity.uiView.doDismissUIView(false);
		GameActivity.gameActivity.uiView.gameFrame.setUI(new EmailLayout(email));
	}
	//判断收件人是否存在
	public  void isNickname( Model model) 
	{
		GameActivity.gameActivity.uiView.doDismissUIView(false);
		Parameter parameter = (Parameter) ModelDriven.getObject(model,
				Parameter.class);
		// para1 is a result code: "-1" shows the not-found message, "1" passes para2 on, and any
		// other value does nothing. equals is called on para1, so a null para1 throws.
		if (parameter.getPara1().equals("-1")) {
			ConfirmDialogView.showMessage("收件人不存在！", null, 0);
		} else if (parameter.getPara1().equals("1")) {
				// The send form is updated only when a map city is loaded and its current UI has
				// uiType "SendmailLayout". The type string is checked before the cast; on any
				// other screen the reply is dropped silently.
				if (!(GameActivity.gameActivity.uiView.gameFrame.mapCity == null)) 
				{
					UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
					if ((currentUI != null) && (currentUI.uiType.equals("SendmailLayout"))) {
						SendmailLayout sa = (SendmailLayout)currentUI;
						sa.emailSendNumbertwo(parameter.getPara2());
					}

				}
		}
	}
	//发送成功
	public  void sendEmailSuccess( Model model) 
	{
		GameActivity.gameActivity.uiView.doDismissUIView(false);
		Parameter parameter = (Parameter) ModelDriven.getObject(model,
				Parameter.class);
		// Only "1" counts as success; any other code shows nothing and sends no refresh.
		if (parameter.getPara1().equals("1")) {
			ConfirmDialogView.showMessage("邮件发送成功！", null, 0);
			// The decoded Parameter is reused as the outgoing request: para1 is overwritten with
			// the user id, while para2 keeps whatever the reply held.
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction", "queryUserEmails", parameter));
		} 
	}
	//得到要发送的物品信息
	public  void getEmailGoodsProperty( Model model) {
	}
	//领取邮件中物品的信息
	public  void receiveGoodsFromEmail( Model model)
	{
		GameActivity.gameActivity.uiView.doDismissUIView(false);
		// Any of the lists or the user may be null, and a null part is skipped.
		SynchroData synchroData = (SynchroData) ModelDriven.getObject(model, SynchroData.class); 
		List<Backpack> packlist = synchroData.getBackPackList();
		List<BackpackBonusInformation> bbilist = synchroData.getBackpackBonusList();
		List<EquipInlay> eilist = synchroData.getEquipInlayList();
		List<UserPet> uplist = synchroData.getUserPetList();
		List<UserPetSkill> upslist = synchroData.getUserPetSkillList();
		Users user = synchroData.getUser();
		BackpackService bps = new BackpackService();
		BackpackBonusInformationService bbis = new BackpackBonusInformationService();
		EquipInlayService eis = new EquipInlayService();
		UserPetService ups = new UserPetService();
		UserPetSkillService upss = new UserPetSkillService();
		UserService us = new UserService();
		if (user != null) {
           // Only gold and silver are copied from the reply onto the locally stored user, so the
           // other local user fields are kept.
           Users users = us.getAllUser();
           users.setUserGold(user.getUserGold());
           users.setUserSilver(user.getUserSilver());
           us.updateUser(users, false);
		}
		if (packlist != null) {
			for (int i = 0; i < packlist.size() ; i++) {
				Backpack pack = packlist.get(i);
				// Items with goodsType above zero are looked up by goods number for the current
				// user. If a match exists, it gets the reply's goodsQuality and goes through
				// useBackpack instead of being saved again. For example, goodsType 2 with an
				// existing entry updates that entry, while goodsType 0 or no match saves pack as a
				// new row.
				if (pack.getGoodsType().intValue() > 0) {
					Backpack backpack = bps.getBackpackAsGoodsNumberAndUserId(UserData.userId,pack.getGoodsNumber().toString(),""); 
					if (backpack != null) {
						backpack.setGoodsQuality(pack.getGoodsQuality());
						bps.useBackpack(backpack);
					}else {
						bps.saveBackpack(pack, false);
					}
				}else {
					bps.saveBackpack(pack, false);
				}
			}
		}
		// Bonus, inlay, pet and pet skill rows are each passed to their save method without any
		// lookup for an existing entry.
		if (bbilist != null) {
			for (int i = 0; i < bbilist.size() ; i++) {
				BackpackBonusInformation bbi = bbilist.get(i);
				bbis.saveBackpackBonusInformation(bbi, false);
			}
		}
		if (eilist != null) {
			for (int i = 0; i < eilist.size(); i++) {
				EquipInlay ei = eilist.get(i);
				eis.saveEquipInlay(ei, false);
			}
		}
		if (uplist != null) {
			for (int i = 0; i < uplist.size(); i++) {
				UserPet up = uplist.get(i);
				ups.saveUserPet(up, false);
			}
		}
		if (upslist != null) {
			for (int i = 0; i < upslist.size(); i++) {
				UserPetSkill upskill = upslist.get(i);
				upss.saveUserPetSkill(upskill, false);
			}
		}
		// A new Parameter is built because this payload is SynchroData, not a Parameter that could
		// be reused.
		Parameter parameter = new Parameter();
		ConfirmDialogView.showMessage("提取物品成功！", null, 0);
		parameter.setPara1(UserData.userId);
		MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction", "queryUserEmails", parameter));
	}
	//收回邮件的信息
	public  void retrieveEmail(Model model)
	{
		// Applies the returned data exactly as receiveGoodsFromEmail does; only the final message
		// differs.
		GameActivity.gameActivity.uiView.doDismissUIView(false);
		SynchroData synchroData = (SynchroData) ModelDriven.getObject(model, SynchroData.class); 
		List<Backpack> packlist = synchroData.getBackPackList();
		List<BackpackBonusInformation> bbilist = synchroData.getBackpackBonusList();
		List<EquipInlay> eilist = synchroData.getEquipInlayList();
		List<UserPet> uplist = synchroData.getUserPetList();
		List<UserPetSkill> upslist = synchroData.getUserPetSkillList();
		Users user = synchroData.getUser();
		BackpackService bps = new BackpackService();
		BackpackBonusInformationService bbis = new BackpackBonusInformationService();
		EquipInlayService eis = new EquipInlayService();
		UserPetService ups = new UserPetService();
		UserPetSkillService upss = new UserPetSkillService();
		UserService us = new UserService();
		if (user != null) {
           Users users = us.getAllUser();
           users.setUserGold(user.getUserGold());
           users.setUserSilver(user.getUserSilver());
           us.updateUser(users, false);
		}
		if (packlist != null) {
			for (int i = 0; i < packlist.size() ; i++) {
				Backpack pack = packlist.get(i);
				if (pack.getGoodsType().intValue() > 0) {
					Backpack backpack = bps.getBackpackAsGoodsNumberAndUserId(UserData.userId,pack.getGoodsNumber().toString(),""); 
					if (backpack != null) {
						backpack.setGoodsQuality(pack.getGoodsQuality());
						bps.useBackpack(backpack);
					}else {
						bps.saveBackpack(pack, false);
					}
				}else {
					bps.saveBackpack(pack, false);
				}
			}
		}
		if (bbilist != null) {
			for (int i = 0; i < bbilist.size() ; i++) {
				BackpackBonusInformation bbi = bbilist.get(i);
				bbis.saveBackpackBonusInformation(bbi, false);
			}
		}
		if (eilist != null) {
			for (int i = 0; i < eilist.size(); i++) {
				EquipInlay ei = eilist.get(i);
				eis.saveEquipInlay(ei, false);
			}
		}
		if (uplist != null) {
			for (int i = 0; i < uplist.size(); i++) {
				UserPet up = uplist.get(i);
				ups.saveUserPet(up, false);
			}
		}
		if (upslist != null) {
			for (int i = 0; i < upslist.size(); i++) {
				UserPetSkill upskill = upslist.get(i);
				upss.saveUserPetSkill(upskill, false);
			}
		}
		
		Parameter parameter = new Parameter();
		// Shown before the refresh request is sent, as in the receive handler.
		ConfirmDialogView.showMessage("收回邮件成功！", null, 0);
		parameter.setPara1(UserData.userId);
		MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction", "queryUserEmails", parameter));

	}
	//删除邮件
	public  void rejectEmail( Model model)
	{
		GameActivity.gameActivity.uiView.doDismissUIView(false);
		Parameter parameter = (Parameter) ModelDriven.getObject(model,
				Parameter.class);
		// Follows the same pattern as sendEmailSuccess: only "1" shows the message and requests
		// the list again.
		if (parameter.getPara1().equals("1")) {
			ConfirmDialogView.showMessage("删除邮件成功！", null, 0);
			parameter.setPara1(UserData.userId);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction", "queryUserEmails", parameter));
		} 
	}
	//提取完金钱之后将钱包中的钱进行账户相加
	public void addEmailmoney(Model model){
		// para1 and para2 hold gold and silver amounts as decimal strings, which are added to the
		// user read with queryAllUser. For example, para1 "50" and para2 "0" raise gold by 50 and
		// leave silver alone. Non-numeric text makes Integer.parseInt throw before updateUser
		// runs, and this handler does not dismiss the UI.
		Parameter parameter = (Parameter) ModelDriven.getObject(model,
				Parameter.class);

		UserService us = new UserService();
		Users user = us.queryAllUser();
		if (!parameter.getPara1().equals("0")) {
			user.setUserGold(user.getUserGold() + Integer.parseInt(parameter.getPara1()));
		}
		if (!parameter.getPara2().equals("0")) {
			user.setUserSilver(user.getUserSilver() + Integer.parseInt(parameter.getPara2()));
		}
		us.updateUser(user, false);

		
	}

	public  void petInformation( Model model)
	{
		// Both lists are read before the screen checks; the reply is ignored unless InboxLayout or
		// RetrievemailLayout is the current UI.
		GameActivity.gameActivity.uiView.doDismissUIView(false);
		RoleInformation roleInformation = (RoleInformation) ModelDriven.getObject(model,
				RoleInformation.class);
		List<UserPet> userpetlist = roleInformation.getUserpetlist();
		List<UserPetSkill> userpetskilllist = roleInformation.getUserpetskilllist();
		if (GameActivity.gameActivity.uiView.gameFrame.mapCity == null) {
			return;
		}
		UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
		if (currentUI == null) {
			return;
		}
		if (currentUI.uiType.equals("InboxLayout")) {
			InboxLayout il = (InboxLayout)currentUI;
			// Only the first pet is shown, together with the whole skill list, so an empty pet
			// list makes get(0) throw.
			il.updateSellPetInformation(userpetlist.get(0), userpetskilllist, "SellPetInformation");
		}else if (currentUI.uiType.equals("RetrievemailLayout")) {
			RetrievemailLayout rl = (RetrievemailLayout)currentUI;
			rl.updateSellPetInformation(userpetlist.get(0), userpetskilllist, "SellPetInformation");
		}
	}
	
	public  void equipmentBonusInformation( Model model)
	{
		GameActivity.gameActivity.uiView.doDismissUIView(false);
		RoleInformation roleInformation = (RoleInformation) ModelDriven.getObject(model,
				RoleInformation.class);
		// Shows the first backpack entry with all inlay and bonus rows on whichever of the two
		// mail layouts is open; an empty packlist makes get(0) throw.
		List<BackpackBonusInformation> bbilist = roleInformation.getBackpackBonusInformationList();
		List<EquipInlay> equilist = roleInformation.getEquipInlaylist();
		List<Backpack> packlist = roleInformation.getBackpackgoodslist();
		if (GameActivity.gameActivity.uiView.gameFrame.mapCity == null) {
			return;
		}
		UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
		if (currentUI == null) {
			return;
		}
		if (currentUI.uiType.equals("InboxLayout")) {
			InboxLayout il = (InboxLayout)currentUI;
			il.updateGoodsInformationNo(packlist.get(0), equilist, bbilist, "GoodsInformationNo");
		}else if (currentUI.uiType.equals("RetrievemailLayout")) {
			RetrievemailLayout rl = (RetrievemailLayout)currentUI;
			rl.updateGoodsInformationNo(packlist.get(0), equilist, bbilist, "GoodsInformationNo");
		}
	}
	public void existUserEmails(Model model)
	{
		// Notifies the game handler before decoding, and unlike most handlers this one does not
		// dismiss the UI overlay.
		GameActivity.gameActivity.gameHandler.sendEmptyMessage(24);
		Parameter parameter = (Parameter) ModelDriven.getObject(model,
				Parameter.class);
		// The new-mail flag is set only for "1"; any other value clears it.
		if (parameter.getPara1().equals("1")) 
		{
			UserData.isNewMessage = true;
		}else {
			UserData.isNewMessage = false;
		}
	}
	/**
	 * Matches the exact, case-sensitive method name. An unknown name, including
	 * getEmailGoodsProperty, is ignored without error.
	 */
	public void dealWithLogic( Model model) 
	{
		if (model.getMethodName().equals("queryUserEmails")) {
			queryUserEmails( model);
		} else if (model.getMethodName().equals("isNickname")) {
		    isNickname( model);
		} else if (model.getMethodName().equals("sendEmailSuccess")) {
		      sendEmailSuccess( model);
		} else if (model.getMethodName().equals("receiveGoodsFromEmail")) {
		      receiveGoodsFromEmail( model);
		} else if (model.getMethodName().equals("retrieveEmail")) {
		    retrieveEmail( model);
		} else if (model.getMethodName().equals("rejectEmail")) {
		    rejectEmail( model);
		} else if (model.getMethodName().equals("addEmailmoney")) {
		    addEmailmoney( model);
		} else if (model.getMethodName().equals("petInformation")) {
		    petInformation( model);
		} else if (model.getMethodName().equals("equipmentBonusInformation")) {
		    equipmentBonusInformation( model);
		} else if (model.getMethodName().equals("existUserEmails")) {
		    existUserEmails( model);
		} 
	}
}
