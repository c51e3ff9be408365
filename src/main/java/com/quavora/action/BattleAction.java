/*
 * Builds battle line-ups and applies battle outcomes for the current player on the client.
 * doReadyForBattle either builds a player-versus-NPC battle locally or asks the server to set one
 * up; the server's reply comes back through dealWithLogic into initBattleMessage, which adds the
 * player and first pet before starting the battle frame. getBattleMemberAsMarkNumber is the shared
 * builder that turns a player id, pet id or NPC number into a BattleMember with stats derived from
 * level tables. After a fight, synchronousBattleData reports arena results, advances activity
 * states through dealWithUserInstancingState and restores blood and spirit. For some battle types
 * it also sends the result to the server, whose reply dealWithBattleResult shows as a result
 * screen.
 */
package com.quavora.action;

import android.annotation.SuppressLint;

import com.quavora.journey.GameActivity;
import com.quavora.po.Npc;
import com.quavora.po.Skill;
import com.quavora.po.UserInstancingProgress;
import com.quavora.po.UserInstancingState;
import com.quavora.po.UserPet;
import com.quavora.po.Users;
import com.quavora.service.BloodSpriteComparisonService;
import com.quavora.service.GameGuideService;
import com.quavora.service.LogoOffsetService;
import com.quavora.service.NpcService;
import com.quavora.service.NpcSkillService;
import com.quavora.service.UserInstancingProgressService;
import com.quavora.service.UserInstancingStateService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserPetSkillService;
import com.quavora.service.UserService;
import com.quavora.service.UserSkillService;
import com.quavora.surfaceview.ProgressView;
import com.quavora.util.MessageSend;
import com.quavora.util.Model;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.vo.BattleMember;
import com.quavora.vo.BattleParameter;
import com.quavora.vo.BattleResult;
import com.quavora.vo.BloodSpriteComparison;
import com.quavora.vo.Parameter;
import com.quavora.vo.UserInstancingSynchro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 战斗操作类
 */
public class BattleAction {

	/**
	 * 完成玩家与玩家，与NPC，与怪之间战斗初始化逻辑
	 * @param model
	 */
	public void initBattleMessage(Model model){
		BattleParameter parameter = (BattleParameter) ModelDriven.getObject(model, BattleParameter.class);	
		// The local player always joins the host side as type 1 (user) at seat 5; any seat 5 entry
		// already in the server's map is replaced.
		BattleMember member = getBattleMemberAsMarkNumber(UserData.userId, 1, 5,true);
		parameter.getMembersOfHost().put(member.getSeatId(), member);
		UserPetService petService = new UserPetService();
		// Only the first pet in the returned list joins, at seat 2; a null list means the host
		// side fights without a pet.
		List<UserPet> userPet = petService.queryUserPet(UserData.userId, "-1", "1");
		if(userPet != null)
		{
			String userPetId = userPet.get(0).getId();
			BattleMember petMember = getBattleMemberAsMarkNumber(userPetId, 2, 2, true);
			parameter.getMembersOfHost().put(petMember.getSeatId(), petMember);
		}
		GameGuideService ggService = new GameGuideService();

		//开始发起战斗
		GameActivity.gameActivity.uiView.gameFrame.initBattle(parameter,ggService.isBattleHandGuide());
	}
	
	/**
	 * 完成玩家与玩家，与NPC，与怪之间开始战斗逻辑
	 */
	public void doReadyForBattle(int battleType,int fightGoal,String attacker,String aim,String expendParameter){
		ProgressView.toViewId = 7;
		GameActivity.gameActivity.uiView.doDismissUIView(true);
		// Starts the loading step first, before the player position is saved and before the battle
		// is either built locally or requested from the server.
		GameActivity.gameActivity.uiView.gameFrame.initLoadResource(GameActivity.gameActivity, 4);
		UserService uService = new UserService();
		// Saves the player's city, map coordinates and offsets so the position can be restored
		// after the fight.
		uService.updateUserPosition(UserData.actor.cityNumber,UserData.actor.getMapX(),
				UserData.actor.getMapY(),UserData.actor.getMapPosOffsetX(),UserData.actor.getMapPosOffsetY());
		
		// Type 2 (player versus NPC) is assembled locally with no server round trip; aim is parsed
		// as the NPC number, so it must be numeric or parseInt throws.
		if(battleType == 2){
			GameGuideService ggService = new GameGuideService();
			BattleParameter parameterNew = initBattleMessageForPlayerToNpc(Integer.parseInt(aim),expendParameter,fightGoal);
			GameActivity.gameActivity.uiView.gameFrame.initBattle(parameterNew,ggService.isBattleHandGuide());
		}
		else
		{	
			// Other types are encoded for the server: type 1, goal 3, extra "x", attacker "u1",
			// aim "u2" gives para1 "1@3@x" and para2 "u1@u2". The reply is routed by dealWithLogic
			// to initBattleMessage.
			Parameter senParameter = new Parameter();
			String temp = battleType+"@";
			temp +=fightGoal +"@";
			temp +=expendParameter;
			senParameter.setPara1(temp);
			senParameter.setPara2(attacker+"@"+aim);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BattleAction", "initBattleMessage", senParameter));
		}
		
	}
	
	/**
	 * 完成战斗胜负结算之间的数据同步逻辑
	 * @param parameter
	 */
	public void synchronousBattleData(BattleResult parameter){
		//返回报告给服务器，是否战斗胜利
		if(parameter.getParameter().get("arenaAimUserId") != null)
		{
			// An arena fight is recognised by the arenaAimUserId key and takes only this branch,
			// so no activity update or blood and spirit recovery happens for it.
			Parameter parameterNew = new Parameter();
			if(parameter.isHostWin()){
				// A win sends "opponentId@ownId" to exchangeRanking; a loss only asks for the rank
				// list for the player's own id.
				parameterNew.setPara1(parameter.getParameter().get("arenaAimUserId")+"@"+UserData.userId);
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityDataAction", "exchangeRanking", parameterNew));
			}
			else
			{
				parameterNew.setPara1(UserData.userId);
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityDataAction", "getArenaRankList", parameterNew));
			}

		}
		else
		{	
			// On a win, types 2 and 3 pass the custCenter value as the mark and types 4 and 5 pass
			// null. Type 1 maps duplicateType "3" to case 2 and "5" to case 3, and any other value
			// changes no activity.
			if(parameter.isHostWin()){
				if(parameter.getBattleType()==2||parameter.getBattleType()==3){
					String markId = parameter.getParameter().get("custCenter");
					dealWithUserInstancingState(1,markId);
				}
				else if(parameter.getBattleType()==5||parameter.getBattleType()==4){		
					dealWithUserInstancingState(1,null);
				}
				else if(parameter.getBattleType()==1) {
					String instactype = parameter.getParameter().get("duplicateType");
					if(instactype != null)
					{
						if(instactype.equals("3"))	{
							//江湖历练
							dealWithUserInstancingState(2,null);
						}
						else if(instactype.equals("5"))	{	
							//寻找仙兽宝宝
							dealWithUserInstancingState(3,null);
						}
					}
				}
			}
			else {
				// Types 4 and 5 still run case 1 after a loss, with a null mark.
				if(parameter.getBattleType()==5||parameter.getBattleType()==4)
					dealWithUserInstancingState(1,null);
			}
				
			UserService uService = new UserService();
			Users users = uService.queryUser(UserData.userId);

			BloodSpriteComparisonService bbService = new BloodSpriteComparisonService();
			BloodSpriteComparison bbc;
			bbc = bbService.getBloodSpriteComparisonAsLevel(users.getUserLevel().toString());
			
			// The limit is the table value plus the bonus-scale percent of it plus the flat bonus,
			// truncated to int. Example: table blood 1000, scale 20, value 50 gives 250.0 extra
			// and a limit of 1250.
			Float bloodExtraEquipValue = bbc.getBlood() * users.getBloodBonusScale().intValue() * 1.0f / 100.0f	+ users.getBloodBonusValue().longValue();
			Long bloodLimit = bbc.getBlood() + bloodExtraEquipValue.intValue();
		
			
			// The result map stores the player's end state under the player id as "blood@spirit";
			// both parts must parse as numbers.
			int  blood = Integer.valueOf(parameter.getParameter().get(UserData.userId).split("@")[0]);
			Long sprite = Long.valueOf(parameter.getParameter().get(UserData.userId).split("@")[1]);
			// Recovery restores 70% of the gap to the limit. With limit 1250, blood 0 gives 875
			// and blood 500 gives 500 + 750 × 0.7 = 1025. A value above the limit is moved down
			// toward it by the same formula.
			if(blood == 0)
				users.setUserBlood(Double.valueOf(bloodLimit * 0.7).longValue());
			else
				users.setUserBlood(Double.valueOf(blood+((bloodLimit - blood)*0.7)).longValue());

			// Spirit uses the same limit and recovery rules as blood, with the spirit table value
			// and spirit bonuses.
			Float spriteExtraEquipValue = bbc.getSprite() * users.getSpriteBonusScale().intValue() * 1.0f / 100.0f	+ users.getSpriteBonusValue().longValue();
			Long spriteLimit = bbc.getSprite() + spriteExtraEquipValue.intValue();
			
			if(sprite == 0)
				users.setUserSpirit(Double.valueOf(spriteLimit * 0.7).longValue());
			else
				users.setUserSpirit(Double.valueOf(sprite+((spriteLimit - sprite)* 0.7)).longValue());
			
			
			uService.updateUserNoSynchroShow(users, true);
			
			UserPetService upService = new UserPetService();
			List<UserPet> userPetList = upService.queryUserPet(UserData.userId, "-1", "1");
			
			// The pet recovers only if the player still has a pet and the result holds a "userPet"
			// entry in the same "blood@spirit" form.
			if(userPetList != null && parameter.getParameter().get("userPet")!=null)
			{
				UserPet up = userPetList.get(0);
				bbc = bbService.getBloodSpriteComparisonAsLevel(userPetList.get(0).getPetLevel().toString());
				// Pet base is table blood × (1 + 0.1 × advanced level) × talents × 0.1. Example:
				// 1000, advanced 2, talents 8 gives 960; with scale 10 and value 40 the limit is
				// 96 + 40 + 960 = 1096.
				double bloodPetBase = bbc.getBlood().intValue() * (up.getAdvancedLevel().intValue()*0.1 + 1.0d) * up.getPetTalents().intValue() * 0.1;
				Long bloodLimitPet = Double.valueOf(up.getBloodBonusScale().intValue() * bloodPetBase * 1.0d / 100.0d + up.getBloodBonusValue().longValue() + bloodPetBase).longValue();
				
				
				int  bloodPet = Integer.valueOf(parameter.getParameter().get("userPet").split("@")[0]);
				Long spritePet = Long.valueOf(parameter.getParameter().get("userPet").split("@")[1]);
				if(bloodPet == 0)
					up.setPetBlood(Double.valueOf(bloodLimitPet * 0.7).longValue());
				else
					up.setPetBlood(Double.valueOf(bloodPet+((bloodLimitPet - bloodPet)* 0.7)).longValue());
		
				double spritePetBase = bbc.getSprite().longValue() * (up.getAdvancedLevel().intValue()*0.1 + 1.0d) * up.getPetTalents().intValue() * 0.1;
				Long spriteLimitPet = Double.valueOf(up.getSpriteBonusScale().intValue() * spritePetBase * 1.0d / 100.0d + up.getSpriteBonusValue().longValue() + spritePetBase).longValue();
			
				if(spritePet == 0)
					up.setPetSpirit(Double.valueOf(spriteLimitPet * 0.7).longValue());
				else
					up.setPetSpirit(Double.valueOf(spritePet+((spriteLimitPet - spritePet)* 0.7)).longValue());
		
				// The pet is saved only inside this branch, after both its blood and spirit have
				// been restored.
				upService.updateUserPetNoSynchroShow(up);
			}
	
			
		
			// Types 4 and 5 are settled locally; every other type tags the result with the player
			// id and sends it to the server, whose answer returns to dealWithBattleResult.
			if(parameter.getBattleType()!=4&&parameter.getBattleType()!=5){
				parameter.getParameter().put("userId", UserData.userId);
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BattleAction", "dealWithBattleResult", parameter));
			}
		}
	}
	
	/***
	 * 客户端处理战斗结果
	 * @param model
	 */
	public void dealWithBattleResult(Model model){
		Parameter parameter = (Parameter) ModelDriven.getObject(model, Parameter.class);
		
		// para1 is "type@flag", and only type 4 gets a result screen; replies for any other type
		// are ignored.
		if(Integer.parseInt(parameter.getPara1().split("@")[0])==4)
		{	
			int iwin = Integer.parseInt(parameter.getPara1().split("@")[1]);
			// Flag 1 means the player did not win. para2 "1" selects the draw model 8, and any
			// other para2 selects the loss model 7.
			if(iwin == 1)
			{	
				if(parameter.getPara2().equals("1"))
				{
					//平输
					GameActivity.gameActivity.uiView.gameFrame.battleLogic.convertDrawResultModel(8);
				}
				else
				{
					//自己输
					GameActivity.gameActivity.uiView.gameFrame.battleLogic.convertDrawResultModel(7);
				}

			}
			else
			{
				//胜利
				GameActivity.gameActivity.uiView.gameFrame.battleView.fightReward = new HashMap<String, String>();
				// On a win, para2 must hold three "@"-separated values; they fill a new
				// fightReward map before result model 9 is drawn.
				GameActivity.gameActivity.uiView.gameFrame.battleView.fightReward.put("ddjblood", parameter.getPara2().split("@")[0]);
				GameActivity.gameActivity.uiView.gameFrame.battleView.fightReward.put("ddjdefend", parameter.getPara2().split("@")[1]);
				GameActivity.gameActivity.uiView.gameFrame.battleView.fightReward.put("ddjattack", parameter.getPara2().split("@")[2]);
				GameActivity.gameActivity.uiView.gameFrame.battleLogic.convertDrawResultModel(9);
			}
			
		}
	}

	
	/**
	 * Moves activity states from 2 to 3 and records progress changes in two lists. It sends one
	 * combined update only if either list is non-empty, so calls that change nothing send no
	 * message.
	 */
	public void dealWithUserInstancingState(int type,String numberMark){
		List<UserInstancingState>  stateList = new ArrayList<UserInstancingState>();
		List<UserInstancingProgress> progressList = new ArrayList<UserInstancingProgress>();
		UserInstancingStateService uisService = new UserInstancingStateService();
		UserInstancingState uis;
		switch(type)
		{
		case 1:
			// Activity "6" completes only when its first progress goal equals numberMark; a null
			// mark never matches, so callers passing null cannot complete it.
			uis = uisService.queryUserInstancingStateAsuseridAndnumber("6");
			if(uis != null && uis.getActivityState() == 2)
			{
				UserInstancingProgressService uipService = new UserInstancingProgressService();
				List<UserInstancingProgress> uipList = uipService.queryUserInstancingProgressAsuseridAndnumber("6");
				if(uipList != null && uipList.get(0).getGoalNumber().equals(numberMark))
				{
					uis.setActivityState(3);
					stateList.add(uis);
				}
			}
					
			// In cities 36 to 42 inclusive, activity "4" collects distinct marks in goalNumber
			// joined by "@" and counts them in expand. Example: expand "20", goal "a@b", mark "c"
			// gives "a@b@c" and 21, which completes the activity in the same call.
			if(UserData.actor.cityNumber>=36 && UserData.actor.cityNumber<=42)
			{		
				uis = uisService.queryUserInstancingStateAsuseridAndnumber("4");
				if(uis != null && uis.getActivityState() == 2)
				{
					UserInstancingProgressService uipService = new UserInstancingProgressService();
					List<UserInstancingProgress> uipList = uipService.queryUserInstancingProgressAsuseridAndnumber("4");
					if(uipList !=null)
					{
						String custStr =uipList.get(0).getGoalNumber();
						int quality = Integer.valueOf(uipList.get(0).getExpand());
						// The presence test is a substring search, so a mark contained inside an
						// earlier mark counts as already collected. A null mark adds nothing, but
						// a count already at 21 or more still completes the activity.
						if(quality < 21 && numberMark != null && custStr.indexOf(numberMark)<0) {
							quality ++;
							custStr+="@"+numberMark;
							uipList.get(0).setGoalNumber(custStr);
							uipList.get(0).setExpand(String.valueOf(quality));
							progressList.add(uipList.get(0));
						}			
						if(quality >= 21)
						{
							uis.setActivityState(3);
							stateList.add(uis);
						}
					}
				}
					
			}

			if(UserData.actor.cityNumber == 43)
			{

				// In city 43, activity "7" in state 2 toggles its progress. Goal "1" with expand
				// "2" becomes goal "2", expand "1" and completes the activity; any other pair is
				// reset to goal "1", expand "1". The progress is queued in both cases.
				uis = uisService.queryUserInstancingStateAsuseridAndnumber("7");
				if(uis != null)
				{
					//脚印状态
					if(uis.getActivityState() == 2)
					{
						UserInstancingProgressService uipService = new UserInstancingProgressService();
						List<UserInstancingProgress> uipList = uipService.queryUserInstancingProgressAsuseridAndnumber("7");
						if(uipList !=null)	{
							UserInstancingProgress uip = uipList.get(0);
							
							if(uip.getExpand().equals("2") && uip.getGoalNumber().equals("1"))
							{
								//活动状态 为红色
								if(uis.getActivityState() == 2)
								{
									uip.setGoalNumber("2");
									uip.setExpand("1");
									uis.setActivityState(3);
									stateList.add(uis);
								}
								
							}
							else
							{
								uip.setGoalNumber("1");
								uip.setExpand("1");
							}
							
							progressList.add(uip);
						}
					}
					else
					{
						//状态不是2时不更新脚印，其余更新照常提交
						break;
					}
				}
			}

			break;
			
		// Cases 2 and 3 ignore numberMark and only complete activities "10" and "11" respectively
		// when they are in state 2.
		case 2:
			//免锦囊 2
			uis = uisService.queryUserInstancingStateAsuseridAndnumber("10");
			if(uis != null && uis.getActivityState() == 2)
			{
				uis.setActivityState(3);
				stateList.add(uis);
			}
			break;
		case 3:
			//免灵兽卡片 3
			uis = uisService.queryUserInstancingStateAsuseridAndnumber("11");
			if(uis != null && uis.getActivityState() == 2)
			{
				uis.setActivityState(3);
				stateList.add(uis);
			}
			break;
		
		}
		
		if(stateList.size() >0 || progressList.size() > 0)
		{
			UserInstancingSynchro uis2 = new UserInstancingSynchro();
			// The update is tagged with the "battle" source and sent to doUpdateInstancingState.
			uis2.setRequestSource("battle");
			uis2.setStateList(stateList);
			uis2.setProgressList(progressList);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction", "doUpdateInstancingState", uis2));
		}
	}

	

	
	
	/***
	 * 组装玩家对NPC的战斗传递参数
	 * @param npcNumber
	 * @param expendParameter
	 * @param fightGoal
	 * @return
	 */
	@SuppressLint("UseSparseArrays")
	public BattleParameter initBattleMessageForPlayerToNpc(int npcNumber,String expendParameter,int fightGoal){
		// Builds type 2 battles in which the host side always attacks first; the extra parameter
		// and fight goal are passed through unchanged.
		BattleParameter parameter = new BattleParameter();
		parameter.setBattleType(2);
		parameter.setHostAttackFirst(true);
		parameter.setFightGoal(fightGoal);
		parameter.setExpandParameter(expendParameter);
		Map<Integer, BattleMember> membersOfHost = new HashMap<Integer, BattleMember>();
		Map<Integer, BattleMember> membersOfCust = new HashMap<Integer, BattleMember>();
	
		// A number of zero or less returns both member maps empty.
		if(npcNumber>0){
			BattleMember member = getBattleMemberAsMarkNumber(UserData.userId, 1, 5,true);
			membersOfHost.put(member.getSeatId(), member);
			UserPetService petService = new UserPetService();
			List<UserPet> userPet = petService.queryUserPet(UserData.userId, "-1", "1");
			if(userPet != null)
			{
				String userPetId = userPet.get(0).getId();
				BattleMember petMember = getBattleMemberAsMarkNumber(userPetId, 2, 2, true);
				membersOfHost.put(petMember.getSeatId(), petMember);
			}
			NpcService nService = new NpcService();
			Npc npc = nService.queryNpcAsNpcNumber(String.valueOf(npcNumber));
			if(npc != null)
			{
				// A fight quantity of exactly 1 puts the NPC itself at seat -2. A larger quantity
				// reads the fighters from npcFightNumber, and zero or less adds no enemies.
				if(npc.getNpcFightQuantity()==1){
					BattleMember custMember = getBattleMemberAsMarkNumber(npc.getNpcNumber().toString(), 3,-2,false);
					membersOfCust.put(custMember.getSeatId(), custMember);
				}
				else if(npc.getNpcFightQuantity() >=1)
				{
					String[] strNumber = npc.getNpcFightNumber().split("@");
					for(int i=0;i<strNumber.length;i++)
					{
						if(i == 0)
						{
							BattleMember custMember = getBattleMemberAsMarkNumber(strNumber[i], 3,-2,false);	
							membersOfCust.put(custMember.getSeatId(), custMember);
						}
						else if(i == 1)
						{
							BattleMember custMember = getBattleMemberAsMarkNumber(strNumber[i], 3,-3,false);	
							membersOfCust.put(custMember.getSeatId(), custMember);
						}
						else
						{
							// The first listed fighter goes to seat -2, the second to -3 and all
							// others to -1. With "a@b@c@d" the map keys by seat, so d replaces c
							// and only three enemies remain.
							BattleMember custMember = getBattleMemberAsMarkNumber(strNumber[i], 3,-1,false);	
							membersOfCust.put(custMember.getSeatId(), custMember);
						}						
					}
				}

			}

		}
		
		parameter.setMembersOfCust(membersOfCust);
		
		
		parameter.setMembersOfHost(membersOfHost);
		
		return parameter;
	}
	
	/***
	 * 根据标识号（玩家Id、宠物Id或NPC编号）组装参与战斗的成员信息
	 * @param markNumber
	 * @param type
	 * @param seatId
	 * @param isHost
	 * @return
	 */
	public BattleMember getBattleMemberAsMarkNumber(String markNumber,int type,int seatId,boolean isHost){
		// The type code selects the source: 1 is a user, 2 is a pet, anything else is looked up as
		// an NPC number.
		BattleMember member = new BattleMember();
		BloodSpriteComparisonService bService = new BloodSpriteComparisonService();
		// 1 = 用户 2 = 宠物 3 怪物/NPC
		if(type == 1){	
			UserService uService = new UserService();
			Users user = uService.queryUser(markNumber);
			LogoOffsetService logoService = new LogoOffsetService();
			// The logo offset is looked up under "user" followed by the user's logo value.
			member.setLogoOffset(logoService.queryLogoOffsetByLogo("user"+user.getUserLogo()));
			BloodSpriteComparison bbc = bService.getBloodSpriteComparisonAsLevel(user.getUserLevel().toString());
			member.setBloodInitValue(bbc.getBlood().intValue());
			member.setSpriteInitValue(bbc.getSprite().intValue());
			member.setAgileValue(user.getAgileBonusValue().intValue());
			// Attack is level × 4 + 124 and defence is level + 25, so level 10 gives 164 and 35.
			member.setAttackInitValue(user.getUserLevel()*4+124);
			// Attack and defence bonus scales are stored as fractions, so 15 becomes 0.15, while
			// the crit bonus scale is stored as the raw integer.
			member.setAttackBonus_equip(user.getAttackBonusScale().intValue()*1.0f/100);
			member.setAttackValue_equip(user.getAttackBonusValue().intValue());
			
			Float bloodExtraEquipValue = bbc.getBlood() * user.getBloodBonusScale().intValue() * 1.0f / 100.0f	+ user.getBloodBonusValue().longValue();
			// The blood and spirit limits use the same formula as the recovery in
			// synchronousBattleData; change both together or recovered values will not match the
			// battle limits.
			member.setBloodLimit(bbc.getBlood().intValue()+bloodExtraEquipValue.intValue());
		
			
			
			member.setBelongToUserId(markNumber);
			member.setBlood( user.getUserBlood().intValue());
			member.setBloodForShow(member.getBlood());
			member.setCritInittValue(user.getUserCrit());
			member.setCritBonus_equip(user.getCritBonusScale().intValue());
			member.setDefendBonus_equip(user.getDefendBonusScale().intValue()*1.0f/100);
			member.setDefendInitValue(user.getUserLevel()+25);
			member.setDefendSkillBonus(0.0f);
			member.setDefendValue_equip(user.getDefendBonusValue().intValue());
			member.setFrameToPlay(user.getFrameToPlay());
			member.setHost(isHost);
			member.setMemberId(user.getUserLogo().toString());
			member.setMemberLevel(user.getUserLevel());
			member.setMemberName(user.getUserNickname());
			// Role is 1 on the host side and -1 otherwise; pets use 2 and -2.
			if(isHost)
				member.setMemberRole(1);
			else
				member.setMemberRole(-1);
			member.setSeatId(seatId);
			member.setSprite(user.getUserSpirit().intValue());
			Float spriteExtraEquipValue = bbc.getSprite() * user.getSpriteBonusScale().intValue() * 1.0f / 100.0f	+ user.getSpriteBonusValue().longValue();
			member.setSpriteLimit(bbc.getSprite().intValue()+spriteExtraEquipValue.intValue());
			
			UserSkillService uService2 = new UserSkillService();
			List<Skill> skills = uService2.querySkillForBattle(markNumber, null);
			// An empty skill lookup is replaced by one placeholder skill with id -1, so the skill
			// list handed to the battle is never null.
			if(skills == null){
				skills = new ArrayList<Skill>();
				Skill skill = new Skill();
				skill.setId(-1L);
				skills.add(skill);
			}
			member.setSkillList(skills);
			// Treatment is stored as a percentage and converted to a fraction, so 20 becomes 0.2.
			member.setTreatmentBonus(Float.parseFloat(user.getUserTreatment().toString())/100.0f);
		}
		else if(type == 2){
			UserPetService upService = new UserPetService();
			UserPet up = upService.queryUserPetAsId(markNumber);
			BloodSpriteComparison bbc = bService.getBloodSpriteComparisonAsLevel(up.getPetLevel().toString());
			LogoOffsetService logoService = new LogoOffsetService();
			// The first four characters of the pet number serve as both the logo key and the
			// member id, so the number needs at least four characters.
			member.setLogoOffset(logoService.queryLogoOffsetByLogo("pet"+up.getPetNumber().toString().substring(0,4)));
			// Blood, spirit, attack and defence share the multiplier (1 + 0.1 × advanced level) ×
			// talents × 0.1, truncated to int. Level 10, advanced 0, talents 10 gives multiplier
			// 1.0 and attack 164.
			member.setBloodInitValue((int)(bbc.getBlood().intValue() * (up.getAdvancedLevel()*0.1 + 1.0d) * up.getPetTalents().intValue() * 0.1));
			member.setSpriteInitValue((int)(bbc.getSprite().intValue() * (up.getAdvancedLevel()*0.1 + 1.0d) * up.getPetTalents().intValue() * 0.1));
			member.setAgileValue(up.getAgileBonusValue().intValue());
			member.setAttackInitValue((int)((up.getPetLevel()*4+124) * (up.getAdvancedLevel()*0.1 + 1.0d) * up.getPetTalents().intValue() * 0.1));
			member.setAttackBonus_equip(up.getAttackBonusScale().intValue()*1.0f/100);
			member.setAttackValue_equip(up.getAttackBonusValue().intValue());
			
			// Pet limits add the bonuses to the already scaled initial value rather than to the
			// table value.
			Float bloodExtraEquipValue = member.getBloodInitValue() * up.getBloodBonusScale().intValue() * 1.0f / 100.0f + up.getBloodBonusValue().longValue();
			member.setBloodLimit(member.getBloodInitValue() + bloodExtraEquipValue.intValue());
		
			
			
			member.setBelongToUserId(markNumber);
			member.setBlood(up.getPetBlood().intValue());
			member.setBloodForShow(member.getBlood());
			member.setCritInittValue(up.getPetCrit().intValue());
			member.setCritBonus_equip(up.getCritBonusScale().intValue());
			member.setDefendBonus_equip(up.getDefendBonusScale().intValue()*1.0f/100);
			member.setDefendInitValue((int)((up.getPetLevel()+25)*(up.getAdvancedLevel()*0.1 + 1.0d) * up.getPetTalents().intValue() * 0.1));
			member.setDefendSkillBonus(0.0f);
			member.setDefendValue_equip(up.getDefendBonusValue().intValue());
			member.setFrameToPlay(up.getFrameToPlay());
			member.setHost(isHost);
			member.setMemberId(up.getPetNumber().toString().substring(0,4));
			member.setMemberLevel(up.getPetLevel());
			member.setMemberName(up.getPetNickname());
			if(isHost)
				member.setMemberRole(2);
			else
				member.setMemberRole(-2);
			member.setSeatId(seatId);
			member.setSprite(up.getPetSpirit().intValue());
			Float spriteExtraEquipValue = member.getSpriteInitValue() * up.getSpriteBonusScale().intValue() * 1.0f / 100.0f	+ up.getSpriteBonusValue().longValue();
			member.setSpriteLimit(member.getSpriteInitValue()+spriteExtraEquipValue.intValue());
			UserPetSkillService uService2 = new UserPetSkillService();
			List<Skill> skills = uService2.querySkillForBattle(markNumber);
			if(skills == null){
				skills = new ArrayList<Skill>();
				Skill skill = new Skill();
				skill.setId(-1L);
				skills.add(skill);
			}
			member.setSkillList(skills);
			member.setTreatmentBonus(Float.parseFloat(up.getPetTreatment().toString())/100.0f);
		}
		else{
			NpcService nService = new NpcService();
			Npc npc = nService.queryNpcAsNpcNumber(markNumber);
			// An unknown NPC number returns null instead of a member.
			if(npc == null)
				member = null;
			else
			{
				// The table lookup uses the uncapped level, before any level above 99 is clamped
				// below.
				BloodSpriteComparison bbc = bService.getBloodSpriteComparisonAsLevel(npc.getNpcLevel().toString());				
				member.setBloodInitValue(bbc.getBlood().intValue());
				member.setSpriteInitValue(bbc.getSprite().intValue());
				member.setAgileValue(0);
				// Attack rises by 4 per level up to 99, where it reaches 520, and by 2 per level
				// above that, so level 110 gives 542. The NPC level is then capped at 99 for
				// defence and member level.
				if(npc.getNpcLevel().intValue() <=99 )
					member.setAttackInitValue(npc.getNpcLevel()*4+124);
				else
				{
					member.setAttackInitValue((npc.getNpcLevel().intValue()-99)*2+520);
					npc.setNpcLevel(99);
				}
				member.setAttackBonus_equip(0.00f);
				member.setAttackValue_equip(0);

				member.setBloodLimit(bbc.getBlood().intValue());
				
				
				member.setBelongToUserId(npc.getNpcNumber().toString());
				// NPCs start at full table blood, and their limit equals it.
				member.setBlood(bbc.getBlood().intValue());
				member.setBloodForShow(bbc.getBlood().intValue());
				member.setCritInittValue(0);
				member.setCritBonus_equip(0.00f);
				member.setDefendBonus_equip(0.00f);
				member.setDefendInitValue(npc.getNpcLevel().intValue()+25);
				member.setDefendSkillBonus(0.0f);
				member.setDefendValue_equip(0);
				member.setFrameToPlay(-1);
				member.setHost(isHost);
				member.setMemberId(npc.getNpcLogo().toString());
				member.setMemberLevel(npc.getNpcLevel());
				member.setMemberName(npc.getNpcName());
				member.setSeatId(seatId);
				// NPC spirit is (level − 1) × 10 + 100 using the capped level, so level 1 gives
				// 100 and any level of 99 or more gives 1080; the spirit limit is set to the same
				// value.
				member.setSprite((member.getMemberLevel()-1) * 10 + 100);
			
				NpcSkillService nService2 = new NpcSkillService();
				List<Skill> skills = nService2.querySkillForBattle(markNumber);
				if(skills == null){
					skills = new ArrayList<Skill>();
					Skill skill = new Skill();
					skill.setId(-1L);
					skills.add(skill);
				}
				member.setSpriteLimit(member.getSprite());
				member.setSkillList(skills);
				member.setTreatmentBonus(0.0f);
			}
		}	
		return member;
	}
	
	/**
	 * 逻辑处理，用于被添加到消息队列中消息处理使用
	 * @param model
	 */
	public void dealWithLogic(Model model){
		// Dispatches queued server replies by method name; names other than these two are ignored.
		if(model.getMethodName().equals("initBattleMessage")){
			initBattleMessage(model);
		}
		else if(model.getMethodName().equals("dealWithBattleResult")){
			dealWithBattleResult(model);
		}
	}

}
