/*
 * Runs the turn-based battle on its own thread, writing every outcome into the shared BattleView
 * that draws it. While a fight is active, each tick of run() calls initBattleLogic once: it
 * removes members who died in the last step, lets one host or guest member act, picks targets in
 * randomEffectOnGoal, applies damage, buffs or healing in toDealWithSkillResult, places the
 * animation in configSkillToPlay and advances the turn order. When a side empties, removeMember
 * hands over to the post-battle methods, which compute and save rewards through the service
 * classes and pick a result image. initBattleLogicFile and wakeBattleLogic prepare a fight;
 * sleepBattleLogic resets everything afterwards.
 */
package com.quavora.surfaceview;

import android.graphics.Color;
import android.view.View;

import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.Friend;
import com.quavora.po.GoodsReward;
import com.quavora.po.Npc;
import com.quavora.po.ShortcutMenu;
import com.quavora.po.Skill;
import com.quavora.po.SkillModel;
import com.quavora.po.Task;
import com.quavora.po.UserPet;
import com.quavora.po.UserTask;
import com.quavora.po.Users;
import com.quavora.service.BackpackBonusInformationService;
import com.quavora.service.BackpackService;
import com.quavora.service.FriendService;
import com.quavora.service.GoodsRewardService;
import com.quavora.service.GoodsService;
import com.quavora.service.NpcService;
import com.quavora.service.PetInformationService;
import com.quavora.service.ShortcutMenuService;
import com.quavora.service.SkillModelService;
import com.quavora.service.TaskService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserService;
import com.quavora.service.UserSkillService;
import com.quavora.service.UserTaskService;
import com.quavora.ui.UILayout;
import com.quavora.util.BitmapDecoder;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.view.TalkView;
import com.quavora.vo.BattleMember;
import com.quavora.vo.Parameter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

//BattleView战斗视图逻辑线程
public class BattleLogic extends Thread implements Serializable
{
	/**
	 * Shared with the drawing side: every step reads the member maps from it and writes attacker,
	 * target, shake and skill placement fields into it. It is null while the thread idles, and the
	 * battle methods dereference it without checks, so initBattleLogicFile must run before any
	 * step.
	 */
	public BattleView battleview;
	/**
	 * run() only calls initBattleLogic while this is true. Each completed step sets it false, so
	 * the next step starts only once it is set true again; within this class only sleepBattleLogic
	 * does that.
	 */
	public Boolean isContinueLogic=true;           //是否继续逻辑运算
	public boolean isAttackSkillOfLogic=false;     //技能是否是攻击类( true 攻击类  false 非攻击类， 由逻辑来获取该值，战斗帧来绘制技能时判断该值)
	/**
	 * Loop condition of run(); setFlag(false) lets the thread finish its current iteration and
	 * end.
	 */
	private boolean flag=true; 
	/**
	 * Set when the player-controlled member must choose an action; while true, run() skips battle
	 * steps. Within this class only sleepBattleLogic clears it.
	 */
	public boolean  isPause=false;                 //是否暂停战斗( true 暂停  false 继续)
	/**
	 * Side acting in the current step. It is copied from isLogicHostAttack at the start of each
	 * initBattleLogic, which then advances isLogicHostAttack for the following step, so target
	 * selection and damage code see one fixed side for the whole step.
	 */
	public boolean  isHostAttack=true;             //true 主队 false 客队
	public boolean  isLogicHostAttack=true;        //true 主队  false 客队，该变量的值是由逻辑判断出来，仅仅用于推算计算
	/**
	 * When true the player-controlled member picks a random skill and target like any other member
	 * instead of waiting for a menu choice.
	 */
	public boolean  isAutoAttack=false;            //判断是否是自动攻击
	/**
	 * Set true by useBackpack after an item is applied; cleared by sleepBattleLogic.
	 */
	public boolean  isUseGoods=false;
	/**
	 * Tracks whether the shared sprite of skill number 18 is currently flipped horizontally, so
	 * configSkillToPlay flips it only when the target side changes.
	 */
	public boolean  isMirrorOfLieHuoBian=false;
	/**
	 * Seat IDs of members whose blood reached zero during the last step; IDs above 0 belong to the
	 * host team and the rest to the guest team. They are removed at the start of the next
	 * initBattleLogic, so a dying member stays in the maps while the hit is drawn.
	 */
	public List<Integer> removeMembers=null;       //死亡的成员ID集合

	/**
	 * Encoded result for display, such as minusblood@N, addblood@N, addsprite@N, addfy@E@1,
	 * minusfy@E@1 or miss; the text before the first @ names the kind of effect.
	 */
	public String attackValueForShow="0";               //用于显示的效果值
	public String attackValueForShow_Note="0";          //物品同时加血和加精神时显示的第二个效果值
	/**
	 * Both indexes are positions in the team map's iteration order, not seat IDs; getMemberAsIndex
	 * turns them into members.
	 */
	public int hostIndex=0;                        //主队主动攻击人员编号(按顺序)
	public int custIndex=0;		                   //客队主动攻击人员编号(按顺序)
	/**
	 * Seat ID of the member acting in this step. It stays 0 when nobody acted, which keeps
	 * isSkillPlay unset at the end of a host step.
	 */
	public int attackIDOfLogic=0; 	               //攻击者的位置ID
	/**
	 * Target seat ID, or the markers -7 for a group attack on the other side and 7 for a group
	 * effect on the acting side; toDealWithSkillResult switches on this value.
	 */
	public int effectOnGoalOfLogic=0;              //攻击效果对象的位置ID(人员位置和攻击类型)

	/**
	 * True between fights, when run() only redraws and handles chat updates. sleepBattleLogic sets
	 * it and wakeBattleLogic clears it.
	 */
	public boolean isSleeping = true;              //战斗逻辑是否暂停休眠
	/**
	 * Offset data keyed by skillNumber@logo. It is loaded only on screens at least 960 wide and is
	 * null otherwise and between fights.
	 */
	private Map<String, SkillModel> skillModelMap;
	/**
	 * Checked only while sleeping; when it is 1 the loop sets it back to 0 and calls dealWithTalk
	 * once.
	 */
	public int updateTalkState=0;                  //0:不刷新窗口 1:刷新窗口1(需要更新部分聊天窗口)

	/**
	 * Posted to gameHandler so doUpdateUI runs on that handler's thread instead of this logic
	 * thread; it does nothing if uiView is null by the time it runs.
	 */
	final Runnable runnableUi = new Runnable() {
        public void run() {
        	if (GameActivity.gameActivity.uiView != null) {
        		doUpdateUI();
    		}
        }
    };

	/**
	 * The list is created once and reused for every fight; sleepBattleLogic only clears it. The
	 * thread name is what appears in thread dumps.
	 */
	public BattleLogic()
	{
		removeMembers=new ArrayList<Integer>();
		this.setName("jxt-battleLogic...");
	}

	/**
	 * Does the first half of a chat refresh on this thread, then hands the view changes to
	 * gameHandler through runnableUi. The TalkView is looked up by view id 100 and skipped when
	 * absent.
	 */
	public void dealWithTalk()
	{
        	GameActivity.gameActivity.uiView.updateTalkView();
        	TalkView talkview = (TalkView) GameActivity.gameActivity.uiView.findViewById(100);
        	if(talkview!=null)
        		talkview.updateChatView();
		GameActivity.gameActivity.gameHandler.post(runnableUi);
	}
	
	/**
	 * Second half of the chat refresh. If the current UI has type ChatShareLayout it is closed
	 * before the talk view is made visible and its chat content redrawn; with no TalkView found
	 * nothing happens.
	 */
	public void doUpdateUI()
	{
		GameActivity.gameActivity.uiView.doUpdateTalkView();
    	TalkView talkview = (TalkView) GameActivity.gameActivity.uiView.findViewById(100);
    	if(talkview!=null)
    	{
    		UILayout currentUI = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
    		if (currentUI != null)
    		{
    			if (currentUI.uiType.equals("ChatShareLayout"))
    			{
    				currentUI.closeUI();
    			}
    		}

        	talkview.setVisibility(View.VISIBLE);//改为可见
        	talkview.doUpdateChatView();
    	}
	}
	
	/**
	 * 初始化战斗逻辑文件，仅在战斗开始时调用一次
	 */
	public void initBattleLogicFile(BattleView battleview,boolean isHostAttackFirst,int hostCenterIndex)
	{
		// Both turn flags start on the same side, and hostIndex selects which host position acts
		// first; custIndex keeps the 0 left by sleepBattleLogic.
		this.battleview=battleview;
		isHostAttack=isHostAttackFirst;
		isLogicHostAttack=isHostAttackFirst;
		hostIndex=hostCenterIndex;
	}
	
	/**
	 * Returns every battle field to its idle value and drops the BattleView and skill model
	 * references. run() calls it as soon as fightResult is no longer 6, after which isSleeping
	 * keeps the loop idle until the next wake.
	 */
	public void sleepBattleLogic()
	{
		isSleeping = true;
		battleview=null;
		// The two turn flags are reset to different values here; initBattleLogicFile overwrites
		// both before the next fight.
		isHostAttack=false;
	    isLogicHostAttack=true;
		removeMembers.clear();
		isContinueLogic=true;
		isAttackSkillOfLogic=false;
		isPause=false;
		isAutoAttack=false;
		isUseGoods=false;
		isMirrorOfLieHuoBian=false;

		attackValueForShow="0";
		attackValueForShow_Note="0";
		hostIndex=0;
		custIndex=0;
		attackIDOfLogic=0;
		effectOnGoalOfLogic=0;
		
		skillModelMap = null;
	}
	
	/**
	 * Leaves idle mode. On screens at least 960 wide it also loads the skill offset map that
	 * getOffsetValueAsScreenSize reads on those screens; without it that lookup would throw a
	 * NullPointerException.
	 */
	public void wakeBattleLogic() 
	{
		isSleeping = false;

		if (UserData.screenWidth >= 960)
		{
			SkillModelService skillModelService=new SkillModelService();
			skillModelMap = skillModelService.getSkillModelMap();
		}
	}
	
	/**
	 * Main loop: it polls every 2 seconds while UserData.isEditable is false, idles at about 30 ms
	 * per tick while sleeping, and otherwise runs at most one battle step per tick. Any exception
	 * is printed and the loop moves on to the next tick.
	 */
	public void run()
	{
		while(flag) 
		{	
			if(!UserData.isEditable)
			{
				try 
				{
					Thread.sleep(2000);
				}catch(Exception e) 
				{
					e.printStackTrace();
				}
					continue;
			}
			try 
	    	{
				// Idle mode: the UI is redrawn from this thread and a pending chat refresh is
				// handled before the 30 ms pause.
				if (isSleeping) 
				{
					GameActivity.gameActivity.uiView.onDrawBySelf();
					if (updateTalkState==1)
					{
						updateTalkState=0;
						dealWithTalk();
					}
					Thread.sleep(30);
					continue;
				}

			long startTime = System.currentTimeMillis();
			// A step runs only while fightResult is 6, and only if the previous step has been
			// released through isContinueLogic and the player is not being waited for through
			// isPause.
			if(battleview.fightResult==6)
			{
				if (isContinueLogic && !isPause) {
					initBattleLogic();
				}
			}
			else
			{
				sleepBattleLogic();
			}
	    	long endTime = System.currentTimeMillis();
	    	// Pads each active tick to 30 ms: a step that took 12 ms is followed by an 18 ms
	    	// sleep, while a step taking 30 ms or more gets no sleep.
	    	if(endTime-startTime<30) 
	    	{
	    		Thread.sleep(30 - (endTime-startTime));
	    	}
			
			}catch(Exception e) 
		 	{
				e.printStackTrace();
		 	}
		}
	} 
	
	public boolean isFlag()
	{
		return flag;
	}

	public void setFlag(boolean flag)
	{
		this.flag = flag;
	}
	
    /**
     * 初始话战斗逻辑
     * @throws InterruptedException 
     */
    public void initBattleLogic() throws InterruptedException
    {
    	// Clears the previous step's shake, skill and animation state on the view before anything
    	// new is chosen, so values from the last attack are not reused.
    	battleview.isContinueLogic=false;
    	battleview.isContinueLogicImmediate=false;
    	battleview.isShake=false;
    	isAttackSkillOfLogic=false;
    	battleview.isAttackSkill=false;
    	battleview.shakeToGoalMap.clear();
    	battleview.frameToShake=0;
    	battleview.isOperateSkillPlay=false;
    	// Freezes the acting side for this step; isLogicHostAttack is advanced at the end for the
    	// next one.
    	isHostAttack=isLogicHostAttack;
    	
    	// Deaths recorded in the previous step are applied now, host or guest by the sign of the
    	// seat ID. If a removal empties a team, removeMember has already run the end-of-battle
    	// handling, so the list is dropped and the step ends without anyone acting.
    	if(removeMembers.size()>0)
    	{
    		for(int i=0;i<removeMembers.size();i++)
    		{
    			if(removeMembers.get(i)>0)//主队
    			{
    				if(removeMember(removeMembers.get(i),true)==0)//主队死亡
    				{
    					removeMembers.clear();
    					return;
    				}
    			}
    			else//客队
    			{
    				if(removeMember(removeMembers.get(i),false)==0)//客队死亡
    				{
    					removeMembers.clear();
    					return;
    				}
    			}
    		}
    		removeMembers.clear();
    	}

    	BattleMember member;
    	Skill skill;

		// Stays 0 unless a member acts below.
		attackIDOfLogic=0;
		
		if(battleview.hostMembers==null)
		{
			;
		}
		else
		{
			// With the guest map empty nobody acts. The end-of-step flags are written here because
			// the guest block below returns early on an empty map and never reaches the common
			// ending.
			if(battleview.custMembers.size()==0)//无其他对象
			{
				isContinueLogic=false;
				battleview.isShake=true;
				battleview.isAttackSkill=isAttackSkillOfLogic;	
			}
			else
			{
				if(battleview.hostMembers.size()<=0)
				{
					return;
				}
				else
				{
					if(isHostAttack)
					{
						// hostIndex is a position in hostMembers iteration order; the member found
						// there becomes the attacker both on the view and for damage lookups.
						member=getMemberAsIndex(hostIndex, true);
						battleview.attackID=member.getSeatId();
						attackIDOfLogic=member.getSeatId();
						
						// Role 1 waits for a menu choice unless auto attack is on; members with
						// any other role always act at random.
						if(member.getMemberRole()==1)//主角(需要控制)
						{
							battleview.isPlayerOperate=true;
							
							if(isAutoAttack)//托管
							{
								// Same path as a computer-controlled member: random skill, random
								// target, spirit cost only when a skill was chosen, then
								// resolution.
								skill=getRandomSkill(member);
								randomEffectOnGoal(skill);
								
								if (skill!=null) 
								{
									member.setSprite(member.getSprite()-getCustSprite(skill, member.getMemberLevel()));					
								}
								
								toDealWithSkillResult(skill);
								battleview.showMessage("auto_attack_state");
							}
							else
							{
								// The player has chosen from the menu. The target already in
								// effectOnGoalOfLogic is taken as chosen and pushed back to the
								// view; randomEffectOnGoal is called only for group skills.
								if(battleview.isHostPlayerHadOperate)
								{
									battleview.effectOnGoal=effectOnGoalOfLogic;
									
									// Menu entry 0 is the plain attack on the chosen single
									// target, with frameToShake 0 and the target added to the
									// shake map.
									if(battleview.menuSelected==0)//普通攻击
									{
										isAttackSkillOfLogic=true;
										battleview.frameToShake=0;
										battleview.shakeToGoalMap.put(effectOnGoalOfLogic, effectOnGoalOfLogic);
										toDealWithSkillResult(null);
									}
									else
									{
										// Other entries come from menudata; menu type 1 is a skill
										// and every other type is handled as an item from the
										// backpack.
										ShortcutMenu menu=battleview.menudata.get(battleview.menuSelected);
										if(menu.getMenuType()==1)//技能
										{
											UserSkillService userSkillService=new UserSkillService();
											// Takes the first skill row returned for the player
											// and the menu's function number.
											skill=userSkillService.querySkillForBattle(UserData.userId,menu.getMenuFunctionNumber().toString()).get(0);
											// Group skills get their -7 or 7 marker from
											// randomEffectOnGoal. Single attack types 1, 5 and 6
											// keep the chosen target and only set shake data,
											// while single types 2 and 3 use the chosen seat
											// unchanged.
											if(skill.getSkillRange()>1)//群体攻击
											{
												randomEffectOnGoal(skill);
											}
											else
											{
												if(skill.getSkillType()==1||skill.getSkillType()==6||skill.getSkillType()==5)//单攻 特殊单攻 降防
												{
													isAttackSkillOfLogic=true;
													battleview.frameToShake=skill.getFrameToMove();

													battleview.shakeToGoalMap.put(effectOnGoalOfLogic, effectOnGoalOfLogic);
												}
											}
											// The spirit cost from getCustSprite is deducted
											// before the effect is resolved.
											member.setSprite(member.getSprite()-getCustSprite(skill, member.getMemberLevel()));
											toDealWithSkillResult(skill);
										}
										else//物品
										{
											// Item path: the backpack row for the menu's goods
											// number is applied to the host member at
											// effectOnGoalOfLogic, and the resulting blood and
											// spirit are written back to that seat.
											BackpackService packService=new BackpackService();
											Backpack pack=packService.getBackpackAsGoodsNumberAndUserId(UserData.userId, menu.getMenuFunctionNumber().toString(), "");
											BattleMember memberAfterUsePack=useBackpack(pack,battleview.menuSelected,menu);
											battleview.hostMembers.get(memberAfterUsePack.getSeatId()).setBlood(memberAfterUsePack.getBlood());
											battleview.hostMembers.get(memberAfterUsePack.getSeatId()).setSprite(memberAfterUsePack.getSprite());
										}
									}
									// Resets the selection so the next player turn starts with
									// nothing chosen.
									battleview.menuSelected=-1;
								}
								else
								{
									// No choice yet: a prompt is shown and the battle pauses.
									// isPause stops run() from calling this method again, and
									// because the method returns before the turn indexes advance,
									// the same member acts once play resumes.
									battleview.showMessage("select_exploits");
									isPause=true;
									isContinueLogic=false;
									return;
								}
							}
						}
						else//非主角对象(随机技能)
						{
							// Computer-controlled host members hide any prompt and act at random.
							battleview.dismissMessage();
							battleview.isPlayerOperate=false;
							skill=getRandomSkill(member);
							randomEffectOnGoal(skill);
							
							if (skill!=null) 
							{
								member.setSprite(member.getSprite()-getCustSprite(skill, member.getMemberLevel()));				
							}
							
							toDealWithSkillResult(skill);
						}
					}
				}
			}
		}
		
		// Guest turn. An empty guest map returns here before the common ending, whose flags the
		// empty-map branch above has already written.
		if(battleview.custMembers==null)
		{
			;
		}
		else 
		{
			if(battleview.custMembers.size()<=0)
			{
				return;
			}
			else
			{
				if(!isHostAttack)
				{
					// Guest members are always computer-controlled: random skill, random target,
					// spirit cost when a skill was chosen, then resolution.
					member=getMemberAsIndex(custIndex, false);
					battleview.attackID=member.getSeatId();
					attackIDOfLogic=member.getSeatId();
					
					skill=getRandomSkill(member);
					randomEffectOnGoal(skill);
					
					if (skill!=null) 
					{
						member.setSprite(member.getSprite()-getCustSprite(skill, member.getMemberLevel()));				
					}
					
					toDealWithSkillResult(skill);
				}
			}
		}
	
		// Advances the turn order: after the last host position the guests start at 0, and after
		// the last guest the hosts start at 0. With three hosts, hostIndex runs 0, 1, 2 and then
		// play passes to the guests. isSkillPlay is set only on host turns where someone acted.
		if(isLogicHostAttack)
		{
			if (attackIDOfLogic>0) 
			{
				battleview.isSkillPlay=true;
			}
			if(hostIndex>=battleview.hostMembers.size()-1)
			{
				custIndex=0;
				isLogicHostAttack=false;
			}
			else
			{
				hostIndex++;
			}
		}
		else 
		{
			if(custIndex>=battleview.custMembers.size()-1)
			{
				hostIndex=0;
				isLogicHostAttack=true;
			}
			else
			{
				custIndex++;
			}
		}
		
		// Ends the step: run() won't call again until isContinueLogic is true, and the view is
		// told to play the shake with the attack flag chosen during this step.
		isContinueLogic=false;
		battleview.isShake=true;//是否有攻击效果
		battleview.isAttackSkill=isAttackSkillOfLogic;//是否是攻击性技能 
		
	}
	
	/**
	 * 通过位置ID获取对象
	 * @param seatid
	 * @return
	 */
	public BattleMember getMemberAsSeatId(int seatid,boolean isHost)
	{
		// A direct map lookup by seat ID; a seat not in the map gives null, as the Map contract
		// defines.
		if(isHost)
		{
			return battleview.hostMembers.get(seatid);
		}
		else
		{
			return battleview.custMembers.get(seatid);
		}
	}
	
	/**
	 * 根据位置ID获取对象
	 * (取得容器中哪个位置的对象)
	 * @param index
	 * @param isHost
	 * @return
	 */
	public BattleMember getMemberAsIndex(int index,boolean isHost)
	{
		// Walks the entry set and returns the value at the given position, so the result depends
		// on the map's iteration order; an index at or past the size falls through to null.
		int m=0;
		if(isHost)
		{
			Set<Map.Entry<Integer, BattleMember>> set=battleview.hostMembers.entrySet();
			for(Iterator<Map.Entry<Integer, BattleMember>> it=set.iterator(); it.hasNext();)
			{
				Map.Entry<Integer, BattleMember> entry=it.next();
				if(m==index)
				{
					return entry.getValue();
				}
				m++;
			}
		}
		else 
		{
			Set<Map.Entry<Integer, BattleMember>> set=battleview.custMembers.entrySet();
			for(Iterator<Map.Entry<Integer, BattleMember>> it=set.iterator(); it.hasNext();)
			{
				Map.Entry<Integer, BattleMember> entry=it.next();
				if(m==index)
				{
					return entry.getValue();
				}
				m++;
			}
			
		}
		return null;
	}

    /**
     * 随机获取技能
     * @param member
     * @return
     */
    public Skill getRandomSkill(BattleMember member)
    {
    	Skill skill;
    	// Returns null, meaning a plain attack, when the member has no skill list, an empty list,
    	// a first entry with ID -1, a roll on the extra slot, or a chosen skill that costs more
    	// spirit than the member has.
    	if(member.getSkillList()==null)
		{
    		skill=null;
		}
		else if(member.getSkillList().size()==0)                                 //无技能
		{
			skill=null;
		}
		else if(member.getSkillList().get(0).getId()==-1)       //无技能
		{
			skill=null;
		}
		else                                                    //有技能
		{
			Random random=new Random();
			// The extra slot stands for the plain attack: with three skills nextInt(4) gives each
			// skill and the plain attack a 1 in 4 chance before the spirit check.
			int skillIndex=random.nextInt(member.getSkillList().size()+1);//多出的一个位置为普通攻击
			if (skillIndex==member.getSkillList().size()) 
			{
				skill=null;
			}
			else 
			{
				Skill skill1=member.getSkillList().get(skillIndex);
				if(getCustSprite(skill1, member.getMemberLevel())>member.getSprite())//精神不足则普通攻击
				{
					skill=null;
				}
				else 
				{
					skill=skill1;
				}
			}
		}
    	return skill;
    }
	
	/**
	 * 仅用于随机技能获取时判断精神是否充足
	 * @param skill
	 * @param playerLevel
	 * @return
	 */
	public int getCustSprite(Skill skill,int playerLevel)
	{
		// Cost grows with the caster's level and is lower for skills of level 0. At player level
		// 10, 100+90 is 190, so integer division gives 190/7-3 = 24 for level-0 skills and 190/4-3
		// = 44 otherwise; at level 1 the costs are 11 and 22.
		int costSprite=0;
		
		if (skill.getSkillLevel()==0)
		{
			costSprite=(100+((playerLevel-1)*10))/7-3; 
		}
		else
		{
			costSprite=(100+((playerLevel-1)*10))/4-3;
		}
		
		return costSprite;
	}
	
	/**
     * 随机目标对象
     * {随机出攻击位置  攻击的目标
     * }
	 * @param skill
	 * @return 目标位置ID
	 */
	public int randomEffectOnGoal(Skill skill)
	{
		// Resets the target so skill types not handled below leave 0. The view's effectOnGoal is
		// set together with effectOnGoalOfLogic, and the view's value is what gets returned. Plain
		// attacks and attacking types add their single target to shakeToGoalMap; supportive types
		// do not.
		effectOnGoalOfLogic=0;
		Random random=new Random();
		BattleMember goalmember;

		// Plain attack: a uniformly random member of the opposite side, found by position.
		if(skill==null)
		{
			isAttackSkillOfLogic=true;
			battleview.frameToShake=0;

			if(isHostAttack)
			{
				int temp=random.nextInt(battleview.custMembers.size());
				goalmember=getMemberAsIndex(temp, false);
				battleview.effectOnGoal=goalmember.getSeatId();
				effectOnGoalOfLogic=battleview.effectOnGoal;
			}
			else
			{
				int temp=random.nextInt(battleview.hostMembers.size());
				goalmember=getMemberAsIndex(temp, true);
				battleview.effectOnGoal=goalmember.getSeatId();
				effectOnGoalOfLogic=battleview.effectOnGoal;
			}
			battleview.shakeToGoalMap.put(effectOnGoalOfLogic, effectOnGoalOfLogic);
		}
		else
		{
			switch (skill.getSkillType())//0：无 1：单攻 2：队友加buff 3：队友加hp 5：降防 6：特殊单攻
			{
				// Single attacks with range above 1 become -7, which toDealWithSkillResult spreads
				// over the opposing team; the shake entries for group hits are added there, one
				// per member hit.
				case 1://技能类型：单攻
					isAttackSkillOfLogic=true;
					battleview.frameToShake=skill.getFrameToMove();

					if(skill.getSkillRange()>1)//群体
					{
						battleview.effectOnGoal=-7;//全体攻击
						effectOnGoalOfLogic=battleview.effectOnGoal;
					}
					else//单体
					{
						if(isHostAttack)
						{
							int temp=random.nextInt(battleview.custMembers.size());
							goalmember=getMemberAsIndex(temp, false);
							battleview.effectOnGoal=goalmember.getSeatId();
							effectOnGoalOfLogic=battleview.effectOnGoal;
							battleview.shakeToGoalMap.put(effectOnGoalOfLogic, effectOnGoalOfLogic);
						}
						else
						{
							int temp=random.nextInt(battleview.hostMembers.size());
							goalmember=getMemberAsIndex(temp, true);
							battleview.effectOnGoal=goalmember.getSeatId();
							effectOnGoalOfLogic=battleview.effectOnGoal;
							battleview.shakeToGoalMap.put(effectOnGoalOfLogic, effectOnGoalOfLogic);
						}
					}
				break;
				// Buff: a single target is the first own-side member whose defendSkillBonus is not
				// positive, falling back to a random own-side member when every member is already
				// buffed.
				case 2://技能类型：队友加buff
					if(skill.getSkillRange()>1)//群体
					{
						battleview.effectOnGoal=7;
						effectOnGoalOfLogic=battleview.effectOnGoal;
					}
					else//单体
					{
						if(isHostAttack)
						{
							goalmember=getMemberAsCanUserDefend(-1, true);
							if(goalmember!=null)
							{
								battleview.effectOnGoal=goalmember.getSeatId();
								effectOnGoalOfLogic=battleview.effectOnGoal;
							}
							else
							{
								int temp=random.nextInt(battleview.hostMembers.size());
								goalmember=getMemberAsIndex(temp, true);
								battleview.effectOnGoal=goalmember.getSeatId();
								effectOnGoalOfLogic=battleview.effectOnGoal;
							}
						}
						else
						{
							goalmember=getMemberAsCanUserDefend(-1, false);
							if(goalmember!=null)
							{
								battleview.effectOnGoal=goalmember.getSeatId();
								effectOnGoalOfLogic=battleview.effectOnGoal;
							}
							else
							{
								int temp=random.nextInt(battleview.custMembers.size());
								goalmember=getMemberAsIndex(temp, false);
								battleview.effectOnGoal=goalmember.getSeatId();
								effectOnGoalOfLogic=battleview.effectOnGoal;
							}
						}
					}
				break;
				// Heal: the first own-side member below level times 500 blood, found by
				// getMemberOfNoFullBlood, otherwise a random own-side member; group heals use 7.
				case 3/*恢复生命*/:
					if(skill.getSkillRange()>1)//群体
					{
						battleview.effectOnGoal=7;
						effectOnGoalOfLogic=battleview.effectOnGoal;
					}
					else//单体
					{
						if(isHostAttack)
						{
							goalmember=getMemberOfNoFullBlood(true);
							if(goalmember!=null)
							{
								battleview.effectOnGoal=goalmember.getSeatId();
								effectOnGoalOfLogic=battleview.effectOnGoal;
							}
							else
							{
								int temp=random.nextInt(battleview.hostMembers.size());
								goalmember=getMemberAsIndex(temp, true);
								battleview.effectOnGoal=goalmember.getSeatId();
								effectOnGoalOfLogic=battleview.effectOnGoal;
							}
						}
						else
						{
							goalmember=getMemberOfNoFullBlood(false);
							if(goalmember!=null)
							{
								battleview.effectOnGoal=goalmember.getSeatId();
								effectOnGoalOfLogic=battleview.effectOnGoal;
							}
							else
							{
								int temp=random.nextInt(battleview.custMembers.size());
								goalmember=getMemberAsIndex(temp, false);
								battleview.effectOnGoal=goalmember.getSeatId();
								effectOnGoalOfLogic=battleview.effectOnGoal;
							}
						}
					}
				break;
				// Defence cut: a single target is the first opposing member not already cut,
				// meaning defendSkillBonus of 0 or more, otherwise a random opposing member.
				case 5/*降低防御*/:
					isAttackSkillOfLogic=true;
					battleview.frameToShake=skill.getFrameToMove();

					if(skill.getSkillRange()>1)//群体
					{
						battleview.effectOnGoal=-7;//全体攻击
						effectOnGoalOfLogic=battleview.effectOnGoal;
					}
					else//单体
					{
						if(isHostAttack)
						{
							goalmember=getMemberAsCanUserDefend(1, false);
							if(goalmember!=null)
							{
								battleview.effectOnGoal=goalmember.getSeatId();
								effectOnGoalOfLogic=battleview.effectOnGoal;
								battleview.shakeToGoalMap.put(effectOnGoalOfLogic, effectOnGoalOfLogic);
							}
							else
							{
								int temp=random.nextInt(battleview.custMembers.size());
								goalmember=getMemberAsIndex(temp, false);
								battleview.effectOnGoal=goalmember.getSeatId();
								effectOnGoalOfLogic=battleview.effectOnGoal;
								battleview.shakeToGoalMap.put(effectOnGoalOfLogic, effectOnGoalOfLogic);
							}
						}
						else
						{
							goalmember=getMemberAsCanUserDefend(1, true);
							if(goalmember!=null)
							{
								battleview.effectOnGoal=goalmember.getSeatId();
								effectOnGoalOfLogic=battleview.effectOnGoal;
								battleview.shakeToGoalMap.put(effectOnGoalOfLogic, effectOnGoalOfLogic);
							}
							else
							{
								int temp=random.nextInt(battleview.hostMembers.size());
								goalmember=getMemberAsIndex(temp, true);
								battleview.effectOnGoal=goalmember.getSeatId();
								effectOnGoalOfLogic=battleview.effectOnGoal;
								battleview.shakeToGoalMap.put(effectOnGoalOfLogic, effectOnGoalOfLogic);
							}
						}
					}
				break;// end 降防
				// Special attack ignores skill range and always hits one random opposing member.
				case 6/*特殊攻击*/:
					isAttackSkillOfLogic=true;
					battleview.frameToShake=skill.getFrameToMove();

					if(isHostAttack)
					{
						int temp=random.nextInt(battleview.custMembers.size());
						goalmember=getMemberAsIndex(temp, false);
						battleview.effectOnGoal=goalmember.getSeatId();
						effectOnGoalOfLogic=battleview.effectOnGoal;
						battleview.shakeToGoalMap.put(effectOnGoalOfLogic, effectOnGoalOfLogic);
					}
						else
					{
						int temp=random.nextInt(battleview.hostMembers.size());
						goalmember=getMemberAsIndex(temp, true);
						battleview.effectOnGoal=goalmember.getSeatId();
						effectOnGoalOfLogic=battleview.effectOnGoal;
						battleview.shakeToGoalMap.put(effectOnGoalOfLogic, effectOnGoalOfLogic);
					}
				break;
			} 
		}
		return battleview.effectOnGoal;
	}

	/**
     * 判断是否暴击
     * @param probability 暴击率
     * @return
     */
    public boolean isCrit(Float probability)
    {
    	// nextInt(100) yields 0 to 99, so the chance is the share of those values below
    	// probability: 20 gives 20 percent, 12.5 lets 0 to 12 pass for 13 percent, and 100 or more
    	// always crits.
    	Random random=new Random();
    	if(random.nextInt(100)<probability)//命中
		{
    		return true;
		}
    	else
		{
    		return false;
		}
    }
    
    /**
     * 是否闪避成功
     * @param probability 闪避率
     * @return
     */
    public boolean isDodgeSuccess(int probability)
    {
    	// Agility is used directly as a percentage capped at 30: agility 45 becomes a 30 percent
    	// dodge and agility 12 a 12 percent one. Negative values never dodge, since nextInt(100)
    	// is never below 0.
    	if(probability!=0)//0%不会闪避
    	{
    		if(probability>30)
    		{
    			probability=30;//最大只有百分之三十
    		}

    		Random random=new Random();
        	if(random.nextInt(100)<probability)//命中
    		{
        		return true;//闪避成功
    		}
        	else
    		{
        		return false;//闪避失败
    		}
    	}
    	else//闪避率为0
    	{
    		return false;//闪避失败
    	}
		
    	
    }

	/**
	 * 识别受防御效果影响的对象(脆弱对象)
	 * @param state( -1   防御类  1  脆弱类)
	 * @param isHost
	 * @return
	 */
    public BattleMember getMemberAsCanUserDefend(int state,boolean isHost)
    {
		// Returns the first member in iteration order that matches: state 1 wants defendSkillBonus
		// of 0 or more, meaning no active cut, and any other state wants 0 or less, meaning no
		// active buff. A member at exactly 0 matches both; null when none match.
		BattleMember member;
    	if(isHost)
    	{
    		for (Iterator<Map.Entry<Integer, BattleMember>> it = battleview.hostMembers.entrySet().iterator(); it.hasNext();)
    		{
				Map.Entry<Integer, BattleMember> entry = it.next();
				member=entry.getValue();
				if (state==1)
				{
					if(member.getDefendSkillBonus()>=0)
					{
						return member;
					}
				}
				else
				{
					if(member.getDefendSkillBonus()<=0)
					{
						return member;
					}
				}
			}
    	}
		else
    	{
			for (Iterator<Map.Entry<Integer, BattleMember>> it = battleview.custMembers.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry<Integer, BattleMember> entry = it.next();
				member=entry.getValue();
				if (state==1) 
				{
					if(member.getDefendSkillBonus()>=0)
					{
						return member;
					}
				}
				else 
				{
					if(member.getDefendSkillBonus()<=0)
					{
						return member;
					}
				}
			}
    	}
		return null;
	}
    
    /**
     * 使用物品
     * @param pack
     * @param menuSelected
     * @param menu
     * @return
     */
    public BattleMember useBackpack(Backpack pack,int menuSelected,ShortcutMenu menu)
    {
    	// The item is applied to the host member at effectOnGoalOfLogic, which must already name a
    	// host seat; that object is changed in place and also returned.
    	BattleMember member=battleview.hostMembers.get(effectOnGoalOfLogic);
		// A stack with quantity below 1 is only cleared from the shortcut menu, without any effect
		// on the member.
		if(pack.getGoodsQuality().intValue()>=1)
		{
			// Only goods type 1 applies bonuses and is consumed; other types with quantity left
			// change nothing but the display colour and isUseGoods.
			if (pack.getGoodsType()==1)//药品
			{
				BackpackBonusInformationService bbis=new BackpackBonusInformationService();
				List<BackpackBonusInformation> bbisList= bbis.getBackpackBonus(pack.getId());
				if (bbisList!=null) 
				{
					// Bonus type 1 adds blood and type 2 adds spirit, each clamped to the member's
					// limit and skipped when already full. If blood text is already in
					// attackValueForShow, the spirit text goes to attackValueForShow_Note.
					// Example: blood 800 of a 1000 limit with a 500 bonus ends at 1000.
					for (BackpackBonusInformation bonus : bbisList) 
					{
						if (bonus.getBonusType()==1) //add blood
						{ 
							Float fullBlood = member.getBloodLimit()*1.0f;
							attackValueForShow="addblood@"+bonus.getBonusValue();
							if (member.getBlood()<fullBlood) 
							{
								member.setBlood(member.getBlood()+bonus.getBonusValue().intValue());
								if (member.getBlood()>fullBlood) 
								{
									member.setBlood(fullBlood.intValue());
								}
							}
						}
						else if(bonus.getBonusType()==2)//add sprite
						{
							int fullSprite = member.getSpriteLimit();
							if (attackValueForShow.indexOf("addblood@")>=0) 
							{	
								attackValueForShow_Note="addsprite@"+bonus.getBonusValue();
							}
							else 
							{
								attackValueForShow="addsprite@"+bonus.getBonusValue();
							}
							if (member.getSprite()<fullSprite) 
							{
								member.setSprite(member.getSprite()+bonus.getBonusValue().intValue());
								if (member.getSprite()>fullSprite) 
								{
									member.setSprite(fullSprite);
								}
							}
						}
					}
				}
				
				BackpackService packService=new BackpackService();
				// One unit is consumed: the shown quantity at menuSelected is updated and the
				// backpack row is saved through useBackpack.
				pack.setGoodsQuality(pack.getGoodsQuality().intValue()-1);
				battleview.medicinalQuality.set(menuSelected, pack.getGoodsQuality().toString());
				packService.useBackpack(pack);
				
				// An emptied stack is removed from the three menu collections and its shortcut
				// reset to type 0 and function number 0, then saved.
				if(pack.getGoodsQuality().intValue()==0)
				{
					battleview.menudata.remove(Integer.valueOf(menuSelected));
					battleview.menus.remove(menuSelected);
					battleview.medicinalQuality.remove(menuSelected);
					menu.setMenuType(0);
					menu.setMenuFunctionNumber(0);
					ShortcutMenuService sms=new ShortcutMenuService();
					sms.updateShortCutMenu(menu);
				}
			}
		}
		else 
		{
			//当前菜单信息删除
			battleview.menudata.remove(Integer.valueOf(menuSelected));
			battleview.menus.remove(menuSelected);
			battleview.medicinalQuality.remove(menuSelected);
			menu.setMenuType(0);
			menu.setMenuFunctionNumber(0);
			ShortcutMenuService sms=new ShortcutMenuService();
			sms.updateShortCutMenu(menu);
		}
		
		
		// Item effects are drawn in green.
		battleview.effcetValueColor=Color.GREEN;
		isUseGoods=true;
		
		return member;
    }
    
 
    /**
     * 查找生命值未满的对象
     * @param isHost
     * @return
     */
    public BattleMember getMemberOfNoFullBlood(boolean isHost)
    {
    	// Treats level times 500 as full blood rather than the member's blood limit: a level 4
    	// member counts as hurt below 2000. Returns the first such member in iteration order, or
    	// null.
    	BattleMember member;
    	if(isHost)
    	{
    		for (Iterator<Map.Entry<Integer, BattleMember>> it = battleview.hostMembers.entrySet().iterator(); it.hasNext();)
    		{
				Map.Entry<Integer, BattleMember> entry = it.next();
				member=entry.getValue();
				if(member.getBlood()<member.getMemberLevel()*500)
				{
					return member;
				}
			}
    	}
    	else 
		{
			for (Iterator<Map.Entry<Integer, BattleMember>> it = battleview.custMembers.entrySet().iterator(); it.hasNext();) 
			{
				Map.Entry<Integer, BattleMember> entry = it.next();
				member=entry.getValue();
				if(member.getBlood()<member.getMemberLevel()*500)
				{
					return member;
				}
			}
		}
    	
		return null;
	}

    /**
     * 准备放技能
     * @param skill
     * @param member
     * @param isHost 技能目标是否为主队成员
     */
    public void configSkillToPlay(Skill skill,BattleMember member,boolean isHost)
	{
		// Computes where the effect animation is drawn and passes it to initSkillParameter. With a
		// target member the start point is that seat's coordinates, where Math.abs(seatId)-1 turns
		// seat 3 or -3 into array index 2; group calls pass null and start from 0,0.
		int skillX=0;
		int skillY=0;
		if (isHost) //作用在主队成员身上
		{
			if (member!=null) 
			{
				skillX=battleview.hostSeatX[Math.abs(member.getSeatId())-1];
				skillY=battleview.hostSeatY[Math.abs(member.getSeatId())-1];
			}

			int skillNumber;
			if (skill==null)//普通攻击
			{
				skillNumber=0;
			}
			else 
			{
				skillNumber=skill.getSkillNumber();
			}
				
			// For skills 10, 11 and 15 the offset is an absolute point minus the seat position, so
			// the final point is that absolute point whatever the seat: on small screens skill 10
			// always lands at 541,351. Other skills use offsets relative to the target, varied by
			// role 2 or by member ID.
			switch (skillNumber) 
			{
			case 10:
				battleview.skill_OffsetX_HOST=getOffsetValueAsScreenSize(541, true, skillNumber, "1")-skillX;
				battleview.skill_OffsetY_HOST=getOffsetValueAsScreenSize(351, false, skillNumber, "1")-skillY;
				break;
				
			case 11:
				battleview.skill_OffsetX_HOST=getOffsetValueAsScreenSize(513, true, skillNumber, "1")-skillX;
				battleview.skill_OffsetY_HOST=getOffsetValueAsScreenSize(227, false, skillNumber, "1")-skillY;
				break;
				
			case 12:
				if (member.getMemberRole()==2) 
				{
					battleview.skill_OffsetX_HOST=getOffsetValueAsScreenSize(-31, true, skillNumber, member.getMemberId());	
					battleview.skill_OffsetY_HOST=getOffsetValueAsScreenSize(-29, false, skillNumber, member.getMemberId());
				}
				else 
				{
					if(member.getMemberId().equals("5"))
					{
						battleview.skill_OffsetX_HOST=getOffsetValueAsScreenSize(-28, true, skillNumber, member.getMemberId());	
						battleview.skill_OffsetY_HOST=getOffsetValueAsScreenSize(-1, false, skillNumber, member.getMemberId());
					}
					else
					{
						battleview.skill_OffsetX_HOST=getOffsetValueAsScreenSize(-31, true, skillNumber, member.getMemberId());	
						battleview.skill_OffsetY_HOST=getOffsetValueAsScreenSize(13, false, skillNumber, member.getMemberId());
					}
				}
				break;
				
			case 13:
				if (member.getMemberRole()==2) 
				{
					battleview.skill_OffsetX_HOST=getOffsetValueAsScreenSize(-9, true, skillNumber, member.getMemberId());	
					battleview.skill_OffsetY_HOST=getOffsetValueAsScreenSize(-109, false, skillNumber, member.getMemberId());
				}
				else 
				{
					battleview.skill_OffsetX_HOST=getOffsetValueAsScreenSize(-34, true, skillNumber, member.getMemberId());	
					battleview.skill_OffsetY_HOST=getOffsetValueAsScreenSize(-70, false, skillNumber, member.getMemberId());
				}
				break;
				
			case 14:
				if (member.getMemberRole()==2) 
				{
					battleview.skill_OffsetX_HOST=getOffsetValueAsScreenSize(2, true, skillNumber, member.getMemberId());	
					battleview.skill_OffsetY_HOST=getOffsetValueAsScreenSize(-66, false, skillNumber, member.getMemberId());
				}
				else
				{
					battleview.skill_OffsetX_HOST=getOffsetValueAsScreenSize(2, true, skillNumber, member.getMemberId());	
					battleview.skill_OffsetY_HOST=getOffsetValueAsScreenSize(-9, false, skillNumber, member.getMemberId());
				}
				break;
			
			case 15:
				battleview.skill_OffsetX_HOST=getOffsetValueAsScreenSize(521, true, skillNumber, "1")-skillX;
				battleview.skill_OffsetY_HOST=getOffsetValueAsScreenSize(244, false, skillNumber, "1")-skillY;
				break;
			
			case 16:
				if (member.getMemberRole()==2) 
				{
					battleview.skill_OffsetX_HOST=getOffsetValueAsScreenSize(4, true, skillNumber, member.getMemberId());	
					battleview.skill_OffsetY_HOST=getOffsetValueAsScreenSize(6, false, skillNumber, member.getMemberId());
				}
				else 
				{
					battleview.skill_OffsetX_HOST=getOffsetValueAsScreenSize(6, true, skillNumber, member.getMemberId());	
					battleview.skill_OffsetY_HOST=getOffsetValueAsScreenSize(57, false, skillNumber, member.getMemberId());
				}
				break;
				
			case 17:
				if (member.getMemberRole()==2) 
				{
					battleview.skill_OffsetX_HOST=getOffsetValueAsScreenSize(6, true, skillNumber, member.getMemberId());	
					battleview.skill_OffsetY_HOST=getOffsetValueAsScreenSize(-83, false, skillNumber, member.getMemberId());
				}
				else 
				{
					if(member.getMemberId().equals("5"))
					{
						battleview.skill_OffsetX_HOST=getOffsetValueAsScreenSize(9, true, skillNumber, member.getMemberId());	
						battleview.skill_OffsetY_HOST=getOffsetValueAsScreenSize(-51, false, skillNumber, member.getMemberId());
					}
					else if (member.getMemberId().equals("4")) 
					{
						battleview.skill_OffsetX_HOST=getOffsetValueAsScreenSize(13, true, skillNumber, member.getMemberId());	
						battleview.skill_OffsetY_HOST=getOffsetValueAsScreenSize(-30, false, skillNumber, member.getMemberId());
					}
					else
					{
						battleview.skill_OffsetX_HOST=getOffsetValueAsScreenSize(2, true, skillNumber, member.getMemberId());	
						battleview.skill_OffsetY_HOST=getOffsetValueAsScreenSize(-35, false, skillNumber, member.getMemberId());
					}
				}
				break;
 
			// The shared sprite of skill 18 is flipped when it targets the host side and flipped
			// back in the guest branch; isMirrorOfLieHuoBian keeps repeated casts on one side from
			// flipping it again.
			case 18:
				if(!isMirrorOfLieHuoBian)//技能图像需水平镜像
				{
					battleview.skillSpx.get(18).horizontalMirror();
					isMirrorOfLieHuoBian=true;
				}
				
				if (member.getMemberRole()==2) 
				{
					battleview.skill_OffsetX_HOST=getOffsetValueAsScreenSize(-48, true, skillNumber, member.getMemberId());	
					battleview.skill_OffsetY_HOST=getOffsetValueAsScreenSize(-31, false, skillNumber, member.getMemberId());
				}
				else 
				{
					if(member.getMemberId().equals("1"))
					{
						battleview.skill_OffsetX_HOST=getOffsetValueAsScreenSize(-56, true, skillNumber, member.getMemberId());	
						battleview.skill_OffsetY_HOST=getOffsetValueAsScreenSize(23, false, skillNumber, member.getMemberId());
					}
					else if(member.getMemberId().equals("5"))
					{
						battleview.skill_OffsetX_HOST=getOffsetValueAsScreenSize(-45, true, skillNumber, member.getMemberId());	
						battleview.skill_OffsetY_HOST=getOffsetValueAsScreenSize(10, false, skillNumber, member.getMemberId());
					}
					else
					{
						battleview.skill_OffsetX_HOST=getOffsetValueAsScreenSize(-45, true, skillNumber, member.getMemberId());	
						battleview.skill_OffsetY_HOST=getOffsetValueAsScreenSize(23, false, skillNumber, member.getMemberId());
					}
				}
				break;

			case 19:
				if (member.getMemberRole()==2) 
				{
					battleview.skill_OffsetX_HOST=getOffsetValueAsScreenSize(-45, true, skillNumber, member.getMemberId());	
					battleview.skill_OffsetY_HOST=getOffsetValueAsScreenSize(-41, false, skillNumber, member.getMemberId());
				}
				else 
				{
					if(member.getMemberId().equals("5"))
					{
						battleview.skill_OffsetX_HOST=getOffsetValueAsScreenSize(-44, true, skillNumber, member.getMemberId());	
						battleview.skill_OffsetY_HOST=getOffsetValueAsScreenSize(-3, false, skillNumber, member.getMemberId());
					}
					else
					{
						battleview.skill_OffsetX_HOST=getOffsetValueAsScreenSize(-44, true, skillNumber, member.getMemberId());	
						battleview.skill_OffsetY_HOST=getOffsetValueAsScreenSize(12, false, skillNumber, member.getMemberId());
					}
				}
				break;
			
			}
			
			// The offset stays stored on the view and is also added to the start point, giving the
			// final position passed on below.
			skillX=skillX+battleview.skill_OffsetX_HOST;
			skillY=skillY+battleview.skill_OffsetY_HOST;
		}
		else//作用在客队成员身上
		{
			if (member!=null) 
			{
				skillX=battleview.custSeatX[Math.abs(member.getSeatId())-1];
				skillY=battleview.custSeatY[Math.abs(member.getSeatId())-1];
			}
			
			int skillNumber;
			if (skill==null)//普通攻击
			{
				skillNumber=0;
			}
			else 
			{
				skillNumber=skill.getSkillNumber();
			}
			
			switch (skillNumber) 
			{
			// A plain attack on a guest is positioned through commonAttackX and commonAttackY from
			// the attacking host member at attackIDOfLogic, using -1 as the skill number for the
			// model lookup. Pets, role 2, and characters use different offsets by member ID.
			case 0: 
				BattleMember memberOfHost=battleview.hostMembers.get(attackIDOfLogic);
				if(memberOfHost.getMemberRole()==2)//宠物
				{
					if(memberOfHost.getMemberId().equals("1400"))
					{
						battleview.commonAttackX=getOffsetValueAsScreenSize(-20, true, -1, memberOfHost.getMemberId());	
						battleview.commonAttackY=getOffsetValueAsScreenSize(0, false, -1, memberOfHost.getMemberId());
					}
					else if(memberOfHost.getMemberId().equals("1401"))
					{
						battleview.commonAttackX=getOffsetValueAsScreenSize(-25, true, -1, memberOfHost.getMemberId());	
						battleview.commonAttackY=getOffsetValueAsScreenSize(-5, false, -1, memberOfHost.getMemberId());
					}
					else if(memberOfHost.getMemberId().equals("1402"))
					{
						battleview.commonAttackX=getOffsetValueAsScreenSize(-25, true, -1, memberOfHost.getMemberId());	
						battleview.commonAttackY=getOffsetValueAsScreenSize(-20, false, -1, memberOfHost.getMemberId());
					}
					else if(memberOfHost.getMemberId().equals("1403"))
					{
						battleview.commonAttackX=getOffsetValueAsScreenSize(-15, true, -1, memberOfHost.getMemberId());	
						battleview.commonAttackY=getOffsetValueAsScreenSize(-55, false, -1, memberOfHost.getMemberId());
					}
					else
					{
						battleview.commonAttackX=getOffsetValueAsScreenSize(-10, true, -1, memberOfHost.getMemberId());	
						battleview.commonAttackY=getOffsetValueAsScreenSize(-30, false, -1, memberOfHost.getMemberId());
					}
				}
				else 
				{
					if(memberOfHost.getMemberId().equals("1"))
					{
						battleview.commonAttackX=getOffsetValueAsScreenSize(10, true, -1, memberOfHost.getMemberId());	
						battleview.commonAttackY=getOffsetValueAsScreenSize(0, false, -1, memberOfHost.getMemberId());
					}
					else if(memberOfHost.getMemberId().equals("2"))
					{
						battleview.commonAttackX=getOffsetValueAsScreenSize(-20, true, -1, memberOfHost.getMemberId());	
						battleview.commonAttackY=getOffsetValueAsScreenSize(-30, false, -1, memberOfHost.getMemberId());
					}
					else if(memberOfHost.getMemberId().equals("3"))
					{
						battleview.commonAttackX=getOffsetValueAsScreenSize(5, true, -1, memberOfHost.getMemberId());	
						battleview.commonAttackY=getOffsetValueAsScreenSize(-25, false, -1, memberOfHost.getMemberId());
					}
					else if(memberOfHost.getMemberId().equals("4"))
					{
						battleview.commonAttackX=getOffsetValueAsScreenSize(-20, true, -1, memberOfHost.getMemberId());	
						battleview.commonAttackY=getOffsetValueAsScreenSize(-135, false, -1, memberOfHost.getMemberId());
					}
					else
					{
						battleview.commonAttackX=getOffsetValueAsScreenSize(5, true, -1, memberOfHost.getMemberId());	
						battleview.commonAttackY=getOffsetValueAsScreenSize(-55, false, -1, memberOfHost.getMemberId());
					}
				}
				break;

			case 10:
				// Same absolute-point scheme as the host side, with logo -1 for the model lookup.
				battleview.skill_OffsetX_CUST=getOffsetValueAsScreenSize(190, true, skillNumber, "-1")-skillX;
				battleview.skill_OffsetY_CUST=getOffsetValueAsScreenSize(199, false, skillNumber, "-1")-skillY;
				break;

			case 11:
				battleview.skill_OffsetX_CUST=getOffsetValueAsScreenSize(190, true, skillNumber, "-1")-skillX;
				battleview.skill_OffsetY_CUST=getOffsetValueAsScreenSize(150, false, skillNumber, "-1")-skillY;	
				break;

			case 12:
				battleview.skill_OffsetX_CUST=getOffsetValueAsScreenSize(-19, true, skillNumber, "-1");
				battleview.skill_OffsetY_CUST=getOffsetValueAsScreenSize(54, false, skillNumber, "-1");	
				break;

			case 13:
				battleview.skill_OffsetX_CUST=getOffsetValueAsScreenSize(21, true, skillNumber, "-1");
				battleview.skill_OffsetY_CUST=getOffsetValueAsScreenSize(7, false, skillNumber, "-1");
				break;

			case 14:
				battleview.skill_OffsetX_CUST=getOffsetValueAsScreenSize(21, true, skillNumber, "-1");	
				battleview.skill_OffsetY_CUST=getOffsetValueAsScreenSize(53, false, skillNumber, "-1");
				break;
			
			case 15:
				battleview.skill_OffsetX_CUST=getOffsetValueAsScreenSize(210, true, skillNumber, "-1")-skillX;
				battleview.skill_OffsetY_CUST=getOffsetValueAsScreenSize(150, false, skillNumber, "-1")-skillY;	
				break;
			
			case 16:
				battleview.skill_OffsetX_CUST=getOffsetValueAsScreenSize(21, true, skillNumber, "-1");
				battleview.skill_OffsetY_CUST=getOffsetValueAsScreenSize(113, false, skillNumber, "-1");
				break;

			case 17:
				battleview.skill_OffsetX_CUST=getOffsetValueAsScreenSize(36, true, skillNumber, "-1");
				battleview.skill_OffsetY_CUST=getOffsetValueAsScreenSize(14, false, skillNumber, "-1");
				break;

			case 18:
				if(isMirrorOfLieHuoBian)//恢复技能图像的原方向
				{
					battleview.skillSpx.get(18).horizontalMirror();
					isMirrorOfLieHuoBian=false;
				}
				
				battleview.skill_OffsetX_CUST=getOffsetValueAsScreenSize(68, true, skillNumber, "-1");
				battleview.skill_OffsetY_CUST=getOffsetValueAsScreenSize(78, false, skillNumber, "-1");
				break;

			case 19:
				battleview.skill_OffsetX_CUST=getOffsetValueAsScreenSize(-19, true, skillNumber, "-1");
				battleview.skill_OffsetY_CUST=getOffsetValueAsScreenSize(54, false, skillNumber, "-1");
				break;
			}
			
			skillX=skillX+battleview.skill_OffsetX_CUST;
			skillY=skillY+battleview.skill_OffsetY_CUST;
		}
		
		// A plain attack is passed on as skill number 0.
		if (skill==null)
		{
			battleview.initSkillParameter(0,skillX, skillY);
		}
		else 
		{
			battleview.initSkillParameter(skill.getSkillNumber(),skillX, skillY);
		}
	}
	
    /**
     * 处理结果
     * @param skill
     */
    public void toDealWithSkillResult(Skill skill)
    {
    	// Resolves the chosen action, changing member state and writing the display text. The text
    	// is reset first, so a path that sets nothing shows 0.
    	attackValueForShow="0";//无效果
    	BattleMember attackmember;
    	BattleMember goalmember;
    	
    	Float attackValue;
    	Float skillAttackBonus;//技能攻击加成
    	int initAttackValue;
    	
    	Float skillDefendBonus;//技能防御buff
    	
    	// Counts members affected so far against the skill range in the group loops.
    	int effectCounts=1;
    	// -7 and 7 are the group markers from randomEffectOnGoal; any other value is a single seat
    	// ID.
    	switch (effectOnGoalOfLogic) 
    	{
		// Group attack on the other side: members are taken in iteration order until skillRange
		// have been affected, and results go per seat into groupSkillEffect rather than
		// attackValueForShow.
		case -7://群体攻击
			
			battleview.effcetValueColor=Color.RED;
			
			if(isHostAttack)
			{
				for(int i=0;i<battleview.custMembers.size();i++)
				{
					if(effectCounts<=skill.getSkillRange())
					{
						attackmember=battleview.hostMembers.get(attackIDOfLogic);
    					goalmember=getMemberAsIndex(i, false);
    					
    					if (skill.getSkillType()==1)//单攻
						{
							// Damage is attack with equipment and skill bonus minus total defence,
							// then scaled. Example: attack 100, no equipment and effect 50 give
							// 150; defence 50 leaves 100; skill 10 at level 1 gives 0.5*100*1.3 =
							// 65, other skills at level 1 give 0.34*100*1.5 = 51, and a crit
							// multiplies by 5.
							skillAttackBonus=Float.parseFloat(skill.getSkillEffect().toString())/100;
							attackValue=attackmember.getAttackInitValue()*(1+attackmember.getAttackBonus_equip()+skillAttackBonus)+attackmember.getAttackValue_equip()-(goalmember.getDefendInitValue()*(1+goalmember.getDefendBonus_equip()+goalmember.getDefendSkillBonus())+goalmember.getDefendValue_equip());
							if (skill.getSkillNumber()==10)
							{
								attackValue=0.5f*attackValue*(1.3f-0.03f*(skill.getSkillLevel()-1));
							}
							else
							{
								attackValue=0.34f*attackValue*(1.5f-0.05f*(skill.getSkillLevel()-1));
							}
							if (isCrit(attackmember.getCritInittValue()+attackmember.getCritBonus_equip()))
							{
								attackValue=5* attackValue;
							}
							// Damage of 0 or less still shows 1 but takes no blood, and a
							// successful dodge shows miss.
							if (attackValue<=0) 
							{
								battleview.groupSkillEffect.put(goalmember.getSeatId(), "minusblood@1");
								battleview.shakeToGoalMap.put(goalmember.getSeatId(), goalmember.getSeatId());
							}
							//闪避
							else if(!isDodgeSuccess(goalmember.getAgileValue()))
							{
								battleview.groupSkillEffect.put(goalmember.getSeatId(), "minusblood@"+attackValue.intValue());
								battleview.shakeToGoalMap.put(goalmember.getSeatId(), goalmember.getSeatId());
								goalmember.setBlood(goalmember.getBlood()-attackValue.intValue());
							}
							else 
							{
								battleview.groupSkillEffect.put(goalmember.getSeatId(), "miss");
								battleview.shakeToGoalMap.put(goalmember.getSeatId(), goalmember.getSeatId());
							}
						
							// Dead members are set to 0 blood and queued in removeMembers; they
							// stay in the map until the next step, so the loop's positions are not
							// disturbed.
							if(goalmember.getBlood()<=0)
							{
								goalmember.setBlood(0);
								removeMembers.add(goalmember.getSeatId());
							}
							effectCounts++;
						}
    					else if (skill.getSkillType()==5)//降防
						{
							battleview.groupSkillEffect.put(goalmember.getSeatId(), "minusfy@"+skill.getSkillEffect()+"@1");
							battleview.shakeToGoalMap.put(goalmember.getSeatId(), goalmember.getSeatId());
		    				
							if (goalmember.getDefendSkillBonus()>=0)//叠加无效，只有前一个技能失效才有效
							{
								skillDefendBonus=Float.parseFloat(skill.getSkillEffect().toString())/100;
								goalmember.setDefendSkillBonus(0-skillDefendBonus);
								effectCounts++;
							}
							
						}
    					else//特殊攻击
    					{
							// The skill effect holds two numbers joined by @: extra crit chance,
							// then bonus percent. Without a crit the raw attack value is used;
							// with effect 20@50, attack 100 and no equipment, a crit gives 500+50
							// = 550 before defence.
							initAttackValue=attackmember.getAttackInitValue();
							if (isCrit(attackmember.getCritInittValue()+attackmember.getCritBonus_equip()+Integer.parseInt(skill.getSkillEffect().split("@")[0]))) 
							{
								attackValue=5*initAttackValue+initAttackValue*(Float.parseFloat(skill.getSkillEffect().split("@")[1])/100)+attackmember.getAttackValue_equip();
								initAttackValue=attackValue.intValue();
							}
							
							// A hit that does not beat total defence shows 1 and takes no blood;
							// otherwise the damage is the attack minus that defence.
							if (initAttackValue<=goalmember.getDefendInitValue()*(1+goalmember.getDefendBonus_equip()+goalmember.getDefendSkillBonus())+goalmember.getDefendValue_equip()) 
							{
								battleview.groupSkillEffect.put(goalmember.getSeatId(), "minusblood@1");
								battleview.shakeToGoalMap.put(goalmember.getSeatId(), goalmember.getSeatId());
							}
							else if(!isDodgeSuccess(goalmember.getAgileValue())) 
							{
								attackValue=initAttackValue-(goalmember.getDefendInitValue()*(1+goalmember.getDefendBonus_equip()+goalmember.getDefendSkillBonus())+goalmember.getDefendValue_equip());
								battleview.groupSkillEffect.put(goalmember.getSeatId(), "minusblood@"+attackValue.intValue()); 
								battleview.shakeToGoalMap.put(goalmember.getSeatId(), goalmember.getSeatId());
		    					goalmember.setBlood(goalmember.getBlood()-attackValue.intValue());
							}
							else 
							{
								battleview.groupSkillEffect.put(goalmember.getSeatId(), "miss");
								battleview.shakeToGoalMap.put(goalmember.getSeatId(), goalmember.getSeatId());
							}
						
							if(goalmember.getBlood()<=0)
							{
								goalmember.setBlood(0);
								removeMembers.add(goalmember.getSeatId());
							}
							effectCounts++;
    					}
    					
    					
					}
				}
				
				// Group animations get a null member, so their position comes from the
				// absolute-point cases.
				configSkillToPlay(skill, null, false);
			}
    		else 
    		{
    			// Same as the host branch with the teams swapped; the attacker is looked up in
    			// custMembers.
    			for(int i=0;i<battleview.hostMembers.size();i++)
    			{
    				if(effectCounts<=skill.getSkillRange())
					{
    					attackmember=battleview.custMembers.get(attackIDOfLogic);
    					goalmember=getMemberAsIndex(i, true);
    					
    					if (skill.getSkillType()==1)//单攻
						{
							skillAttackBonus=Float.parseFloat(skill.getSkillEffect().toString())/100;
							attackValue=attackmember.getAttackInitValue()*(1+attackmember.getAttackBonus_equip()+skillAttackBonus)+attackmember.getAttackValue_equip()-(goalmember.getDefendInitValue()*(1+goalmember.getDefendBonus_equip()+goalmember.getDefendSkillBonus())+goalmember.getDefendValue_equip());
							if (skill.getSkillNumber()==10) 
							{
								attackValue=0.5f*attackValue*(1.3f-0.03f*(skill.getSkillLevel()-1));
							}
							else 
							{
								attackValue=0.34f*attackValue*(1.5f-0.05f*(skill.getSkillLevel()-1));
							}
							if (isCrit(attackmember.getCritInittValue()+attackmember.getCritBonus_equip()))
							{
								attackValue=5* attackValue;
							}
							if (attackValue<=0) 
							{
								battleview.groupSkillEffect.put(goalmember.getSeatId(), "minusblood@1");
								battleview.shakeToGoalMap.put(goalmember.getSeatId(), goalmember.getSeatId());
							}
							//闪避
							else if(!isDodgeSuccess(goalmember.getAgileValue())) 
							{
								battleview.groupSkillEffect.put(goalmember.getSeatId(), "minusblood@"+attackValue.intValue());
								battleview.shakeToGoalMap.put(goalmember.getSeatId(), goalmember.getSeatId());
								goalmember.setBlood(goalmember.getBlood()-attackValue.intValue());
							}
							else 
							{
								battleview.groupSkillEffect.put(goalmember.getSeatId(), "miss");
								battleview.shakeToGoalMap.put(goalmember.getSeatId(), goalmember.getSeatId());
							}
						
							if(goalmember.getBlood()<=0)
							{
								goalmember.setBlood(0);
								removeMembers.add(goalmember.getSeatId());
							}
							effectCounts++;
						}
    					else if (skill.getSkillType()==5)//降防
						{
							battleview.groupSkillEffect.put(goalmember.getSeatId(), "minusfy@"+skill.getSkillEffect()+"@1");
							battleview.shakeToGoalMap.put(goalmember.getSeatId(), goalmember.getSeatId());
		    				
							if (goalmember.getDefendSkillBonus()>=0) 
							{
								skillDefendBonus=Float.parseFloat(skill.getSkillEffect().toString())/100;
								goalmember.setDefendSkillBonus(0-skillDefendBonus);
								effectCounts++;
							}
							
						}
    					else//特殊攻击
    					{
							initAttackValue=attackmember.getAttackInitValue();
							if (isCrit(attackmember.getCritInittValue()+attackmember.getCritBonus_equip()+Integer.parseInt(skill.getSkillEffect().split("@")[0]))) 
							{
								attackValue=5*initAttackValue+initAttackValue*(Float.parseFloat(skill.getSkillEffect().split("@")[1])/100)+attackmember.getAttackValue_equip();
								initAttackValue=attackValue.intValue();
							}
							
							if (initAttackValue<=goalmember.getDefendInitValue()*(1+goalmember.getDefendBonus_equip()+goalmember.getDefendSkillBonus())+goalmember.getDefendValue_equip()) 
							{
								battleview.groupSkillEffect.put(goalmember.getSeatId(), "minusblood@1");
								battleview.shakeToGoalMap.put(goalmember.getSeatId(), goalmember.getSeatId());
							}
							else if(!isDodgeSuccess(goalmember.getAgileValue())) 
							{
								attackValue=initAttackValue-(goalmember.getDefendInitValue()*(1+goalmember.getDefendBonus_equip()+goalmember.getDefendSkillBonus())+goalmember.getDefendValue_equip());
								battleview.groupSkillEffect.put(goalmember.getSeatId(), "minusblood@"+attackValue.intValue()); 
								battleview.shakeToGoalMap.put(goalmember.getSeatId(), goalmember.getSeatId());
		    					goalmember.setBlood(goalmember.getBlood()-attackValue.intValue());
							}
							else 
							{
								battleview.groupSkillEffect.put(goalmember.getSeatId(), "miss");
								battleview.shakeToGoalMap.put(goalmember.getSeatId(), goalmember.getSeatId());
							}
						
							if(goalmember.getBlood()<=0)
							{
								goalmember.setBlood(0);
								removeMembers.add(goalmember.getSeatId());
							}
							effectCounts++;
    					}
    					
    				}
    			}
    			configSkillToPlay(skill, null, true);
			}
			break;
		// Group effect on the acting side: the first skillRange members in iteration order each
		// get the buff or heal. A buff only applies when defendSkillBonus is 0 or negative, so it
		// replaces a cut but not an existing buff.
		case 7://群体增益或恢复(作用于己方)
			
			battleview.effcetValueColor=Color.GREEN;
			
			if(isHostAttack)
			{
				for(int i=0;i<battleview.hostMembers.size();i++)
				{
					if(effectCounts<=skill.getSkillRange())
					{
						goalmember=getMemberAsIndex(i, true);
						effectCounts++;
						if(skill.getSkillType()==2)//buff
						{
							battleview.groupSkillEffect.put(goalmember.getSeatId(), "addfy@"+skill.getSkillEffect()+"@1");
							if (goalmember.getDefendSkillBonus()<=0) 
							{
								skillDefendBonus=Float.parseFloat(skill.getSkillEffect().toString())/100;
								goalmember.setDefendSkillBonus(skillDefendBonus);
							}
						}
						else  if(skill.getSkillType()==3)//恢复血
						{
							Float fullBlood = goalmember.getBloodLimit()*1.0f;
							battleview.groupSkillEffect.put(goalmember.getSeatId(), "addblood@"+skill.getSkillEffect()+"@1");
							if (goalmember.getBlood()<fullBlood) 
							{
								// Heal amount is blood init value times effect/100 plus treatment
								// bonus, capped at the blood limit: init 1000, effect 20 and bonus
								// 0.05 add 250. Full members are skipped but still show the label.
								Float addBloodValue=goalmember.getBloodInitValue()*(Float.parseFloat(skill.getSkillEffect().toString())/100+goalmember.getTreatmentBonus());
								goalmember.setBlood(goalmember.getBlood()+addBloodValue.intValue());
								if (goalmember.getBlood()>fullBlood) 
								{
									goalmember.setBlood(fullBlood.intValue());
								}
							}
						}
					}
				}
				configSkillToPlay(skill, null, true);
			}
			else 
			{
				for(int i=0;i<battleview.custMembers.size();i++)
				{
					if(effectCounts<=skill.getSkillRange())
					{
						goalmember=getMemberAsIndex(i, false);
						effectCounts++;
						if(skill.getSkillType()==2)//buff
						{
							battleview.groupSkillEffect.put(goalmember.getSeatId(), "addfy@"+skill.getSkillEffect()+"@1");
							if (goalmember.getDefendSkillBonus()<=0) 
							{
								skillDefendBonus=Float.parseFloat(skill.getSkillEffect().toString())/100;
								goalmember.setDefendSkillBonus(skillDefendBonus);
							}
						}
						else  if(skill.getSkillType()==3)//恢复血
						{
							battleview.groupSkillEffect.put(goalmember.getSeatId(), "addblood@"+skill.getSkillEffect()+"@1");
							Float fullBlood = goalmember.getBloodLimit()*1.0f;
							if (goalmember.getBlood()<fullBlood) 
							{
								Float addBloodValue=goalmember.getBloodInitValue()*(Float.parseFloat(skill.getSkillEffect().toString())/100+goalmember.getTreatmentBonus());
								goalmember.setBlood(goalmember.getBlood()+addBloodValue.intValue());
								if (goalmember.getBlood()>fullBlood) 
								{
									goalmember.setBlood(fullBlood.intValue());
								}
							}
						}
					}
				}
				configSkillToPlay(skill, null, false);
			}
			break;
		
		// Single target: the sides of attacker and target follow isHostAttack, and
		// configSkillToPlay runs before the numbers are computed.
		default://单体：普通攻击 单攻 buff 治疗 特殊攻击 降防
		{
			if (skill==null) //普通攻击
			{
				battleview.effcetValueColor=Color.RED;
				
				if (isHostAttack) 
				{
					attackmember=getMemberAsSeatId(attackIDOfLogic, true);
    				goalmember=getMemberAsSeatId(effectOnGoalOfLogic, false);
    				
    				configSkillToPlay(skill, goalmember, false);
				}
				else 
				{
					attackmember=getMemberAsSeatId(attackIDOfLogic, false);
    				goalmember=getMemberAsSeatId(effectOnGoalOfLogic, true);
    				
    				configSkillToPlay(skill, goalmember, true);
				}
    			
    			// A plain attack deals 80 percent of attack power minus total defence and cannot
    			// crit: attack 100 with 20 from equipment gives 96, which against defence 60 takes
    			// 36 blood.
    			attackValue=attackmember.getAttackInitValue()*(1+attackmember.getAttackBonus_equip())+attackmember.getAttackValue_equip();
    			attackValue=0.8f*attackValue;
    			if (attackValue<=goalmember.getDefendInitValue()*(1+goalmember.getDefendBonus_equip()+goalmember.getDefendSkillBonus())+goalmember.getDefendValue_equip()) 
				{
		        	attackValueForShow="minusblood@1";
	    		}
	    		else if(!isDodgeSuccess(goalmember.getAgileValue())) 
				{
					attackValue=attackValue-(goalmember.getDefendInitValue()*(1+goalmember.getDefendBonus_equip()+goalmember.getDefendSkillBonus())+goalmember.getDefendValue_equip());
	    			attackValueForShow="minusblood@"+attackValue.intValue(); 
					goalmember.setBlood(goalmember.getBlood()-attackValue.intValue());
				}
	    		else 
				{
					attackValueForShow="miss";
				}
			
				if(goalmember.getBlood()<=0)
				{
					goalmember.setBlood(0);
					removeMembers.add(goalmember.getSeatId());
				}

			}
			else
			{
				// Same damage formula as the group attack but without the level scaling, so the
				// earlier example deals the full 100, or 500 on a crit.
				if (skill.getSkillType()==1)//单攻
				{
    				battleview.effcetValueColor=Color.RED;
    				
    				if (isHostAttack) 
    				{
    					attackmember=getMemberAsSeatId(attackIDOfLogic, true);
        				goalmember=getMemberAsSeatId(effectOnGoalOfLogic, false);
        				
        				configSkillToPlay(skill, goalmember, false);
    				}
    				else 
    				{
    					attackmember=getMemberAsSeatId(attackIDOfLogic, false);
        				goalmember=getMemberAsSeatId(effectOnGoalOfLogic, true);
        				
        				configSkillToPlay(skill, goalmember, true);
    				}
        			
					skillAttackBonus=Float.parseFloat(skill.getSkillEffect().toString())/100;
					attackValue=attackmember.getAttackInitValue()*(1+attackmember.getAttackBonus_equip()+skillAttackBonus)+attackmember.getAttackValue_equip()-(goalmember.getDefendInitValue()*(1+goalmember.getDefendBonus_equip()+goalmember.getDefendSkillBonus())+goalmember.getDefendValue_equip());
					if (isCrit(attackmember.getCritInittValue()+attackmember.getCritBonus_equip())) 
					{
						attackValue=5*attackValue;
					}
					if (attackValue<=0) 
					{
						attackValueForShow="minusblood@1";
					}
					//闪避
					else if(!isDodgeSuccess(goalmember.getAgileValue())) 
					{
						attackValueForShow="minusblood@"+attackValue.intValue(); 
						goalmember.setBlood(goalmember.getBlood()-attackValue.intValue());
					}
					else 
					{
						attackValueForShow="miss";
					}
				
					if(goalmember.getBlood()<=0)
					{
						goalmember.setBlood(0);
						removeMembers.add(goalmember.getSeatId());
					}
				}
				else if(skill.getSkillType()==2)//友方buff
				{
					battleview.effcetValueColor=Color.GREEN;
					
    				if (isHostAttack)
    				{
						goalmember=getMemberAsSeatId(effectOnGoalOfLogic, true);
						configSkillToPlay(skill, goalmember, true);
					}
					else
					{
						goalmember=getMemberAsSeatId(effectOnGoalOfLogic, false);
						configSkillToPlay(skill, goalmember, false);
					}
					
					// The buff applies only when no buff is active; the label is shown either way.
					if (goalmember.getDefendSkillBonus()<=0) 
					{
						skillDefendBonus=Float.parseFloat(skill.getSkillEffect().toString())/100;
						goalmember.setDefendSkillBonus(skillDefendBonus);
					}
					attackValueForShow="addfy@"+skill.getSkillEffect()+"@1";
					
				}
				else if(skill.getSkillType()==3)//友方治疗
				{
					battleview.effcetValueColor=Color.GREEN;
					
    				if (isHostAttack) 
					{
						goalmember=getMemberAsSeatId(effectOnGoalOfLogic, true);
						configSkillToPlay(skill, goalmember, true);
					}
					else 
					{
						goalmember=getMemberAsSeatId(effectOnGoalOfLogic, false);
						configSkillToPlay(skill, goalmember, false);
					}
					
					Float fullBlood = goalmember.getBloodLimit()*1.0f;
					if (goalmember.getBlood()<fullBlood) 
					{
						Float addBloodValue=goalmember.getBloodInitValue()*(Float.parseFloat(skill.getSkillEffect().toString())/100+goalmember.getTreatmentBonus());
						goalmember.setBlood(goalmember.getBlood()+addBloodValue.intValue());
						if (goalmember.getBlood()>fullBlood) 
						{
							goalmember.setBlood(fullBlood.intValue());
						}
					}
					
					attackValueForShow="addblood@"+skill.getSkillEffect()+"@1";
				}
				else if(skill.getSkillType()==6)//特殊攻击
				{
					battleview.effcetValueColor=Color.RED;
					
					if (isHostAttack) 
					{
						attackmember=getMemberAsSeatId(attackIDOfLogic, true);
						goalmember=getMemberAsSeatId(effectOnGoalOfLogic, false);
						
						configSkillToPlay(skill, goalmember, false);
					}
					else 
					{
						attackmember=getMemberAsSeatId(attackIDOfLogic, false);
						goalmember=getMemberAsSeatId(effectOnGoalOfLogic, true);
						
						configSkillToPlay(skill, goalmember, true);
					}

					// Here the crit bonus percent is added to the equipment bonus percent: attack
					// 100, equipment bonus 0.1 and effect 20@50 give 500+100*(0.1+0.5) = 560 on a
					// crit, with no flat equipment attack added.
					attackValue=attackmember.getAttackInitValue()*1.0f;
					if (isCrit(attackmember.getCritInittValue()+attackmember.getCritBonus_equip()+Integer.parseInt(skill.getSkillEffect().split("@")[0]))) 
					{
						attackValue=5*attackValue+attackValue*(attackmember.getAttackBonus_equip()+Float.parseFloat(skill.getSkillEffect().split("@")[1])/100);
					}
					
					if (attackValue<=goalmember.getDefendInitValue()*(1+goalmember.getDefendBonus_equip()+goalmember.getDefendSkillBonus())+goalmember.getDefendValue_equip()) 
					{
						attackValueForShow="minusblood@1";
					}
					else if(!isDodgeSuccess(goalmember.getAgileValue())) 
					{
						attackValue=attackValue-(goalmember.getDefendInitValue()*(1+goalmember.getDefendBonus_equip()+goalmember.getDefendSkillBonus())+goalmember.getDefendValue_equip());
						attackValueForShow="minusblood@"+attackValue.intValue(); 
						goalmember.setBlood(goalmember.getBlood()-attackValue.intValue());
					}
					else 
					{
						attackValueForShow="miss";
					}
					
					if(goalmember.getBlood()<=0)
					{
						goalmember.setBlood(0);
						removeMembers.add(goalmember.getSeatId());
					}
				}
				else if(skill.getSkillType()==5)//降防
				{
    				battleview.effcetValueColor=Color.RED;
    				
    				if (isHostAttack) 
    				{
    					goalmember=getMemberAsSeatId(effectOnGoalOfLogic, false);
    					configSkillToPlay(skill, goalmember, false);
					}
					else 
					{
						goalmember=getMemberAsSeatId(effectOnGoalOfLogic, true);
						configSkillToPlay(skill, goalmember, true);
					}
    				
    				// The cut is stored as a negative defendSkillBonus, so effect 30 becomes -0.3
    				// and lowers total defence through the (1 + bonuses) factor used in every
    				// damage check.
    				if (goalmember.getDefendSkillBonus()>=0) //已降防时改为普通攻击
					{
						skillDefendBonus=Float.parseFloat(skill.getSkillEffect().toString())/100;
						goalmember.setDefendSkillBonus(0-skillDefendBonus);
						attackValueForShow="minusfy@"+skill.getSkillEffect()+"@1";
					}
					else 
					{
						if (isHostAttack) 
						{
							attackmember=getMemberAsSeatId(attackIDOfLogic, true);
						}
						else 
						{
							attackmember=getMemberAsSeatId(attackIDOfLogic, false);
						}
						
						attackValue=attackmember.getAttackInitValue()*(1+attackmember.getAttackBonus_equip())+attackmember.getAttackValue_equip();
						attackValue=0.8f*attackValue;
		    			if (attackValue<=goalmember.getDefendInitValue()*(1+goalmember.getDefendBonus_equip()+goalmember.getDefendSkillBonus())+goalmember.getDefendValue_equip()) 
						{
		    				attackValueForShow="minusblood@1";
		    			}
			    		else if(!isDodgeSuccess(goalmember.getAgileValue())) 
						{
			    			attackValue=attackValue-(goalmember.getDefendInitValue()*(1+goalmember.getDefendBonus_equip()+goalmember.getDefendSkillBonus())+goalmember.getDefendValue_equip());
			    			attackValueForShow="minusblood@"+attackValue.intValue(); 
							goalmember.setBlood(goalmember.getBlood()-attackValue.intValue());
						}
			    		else 
						{
			    			attackValueForShow="miss";
						}
					
						if(goalmember.getBlood()<=0)
						{
							goalmember.setBlood(0);
							removeMembers.add(goalmember.getSeatId());
						}
					}
					
				}
				
			}
			

		}
    		break;
		
		}
    }
	
	/**
	 * 移除已死亡对象
	 * @param key
	 * @param isHost
	 * @return 移除后该队剩余人数
	 */
	public int removeMember(int key,boolean isHost)
	{	
		// Removes a dead seat and returns how many members remain on that side; a result of 0 has
		// already triggered the end of battle.
		int size;
		if(isHost)//主队
		{
			// Host side: spirit is clamped to 0 up to (level-1)*10+100, which is 190 at level 10,
			// and seat 2 is recorded under userPet and seat 5 under the user ID as blood 0 with
			// that spirit.
			BattleMember member=battleview.hostMembers.get(key);
			if(member.getSprite()<0)
			{
				member.setSprite(0);
			}
			if (member.getSprite()>(member.getMemberLevel()-1)*10+100)
			{
				member.setSprite((member.getMemberLevel()-1)*10+100);
			}
			if(key==2)//宠物id
			{	
				battleview.battleResult.parameter.put("userPet", "0@"+member.getSprite());
			}
			else if(key==5)
			{
				battleview.battleResult.parameter.put(UserData.userId, "0@"+member.getSprite());
			}
			
			battleview.hostMembers.remove(Integer.valueOf(key));
			battleview.hostMemberSpx.remove(Integer.valueOf(key));
			size=battleview.hostMembers.size();
			if(size==0)//主队死亡
			{
				battleview.battleResult.setHostWin(false);
				
				// fightGoal selects the follow-up: 2 runs the challenge handling, 4 the gang
				// battle handling, and anything else the normal battle handling.
				if(battleview.fightGoal==2)
				{
					doOperateAfterChallenge(false);
				}
				else if(battleview.fightGoal==4)//帮会战斗
				{
					// On a gang battle loss, each guest still in the map at seat -1, -2 or -3
					// subtracts its remaining blood from the threeBlood, oneBlood or twoBlood
					// parameter, floored at 0: 5000 with 1200 left is stored as 3800.
					Collection<BattleMember> bmCollection=battleview.custMembers.values();
					for (BattleMember bm : bmCollection)
					{
						switch (bm.getSeatId()) 
						{
						case -1:
							int threeBlood=Integer.parseInt(battleview.battleResult.parameter.get("threeBlood"))-bm.getBlood();
							battleview.battleResult.parameter.put("threeBlood", threeBlood>0?String.valueOf(threeBlood):"0");
							break;

						case -2:
							int oneBlood=Integer.parseInt(battleview.battleResult.parameter.get("oneBlood"))-bm.getBlood();
							battleview.battleResult.parameter.put("oneBlood", oneBlood>0?String.valueOf(oneBlood):"0");
							break;

						case -3:
							int twoBlood=Integer.parseInt(battleview.battleResult.parameter.get("twoBlood"))-bm.getBlood();
							battleview.battleResult.parameter.put("twoBlood", twoBlood>0?String.valueOf(twoBlood):"0");
							break;
						}
					}
					
					doOperateAfterGangBattle(false);
				}
				else
				{
					doOperateAfterBattle(false);
				}
				
			}
		}
		else//客队
		{
			// Guest side: nothing is recorded per guest. When the last one goes, surviving hosts
			// are clamped, blood to level times 500 and spirit to (level-1)*10+100, and the
			// player's and pet's blood@spirit values are saved.
			battleview.custMembers.remove(Integer.valueOf(key));
			size=battleview.custMembers.size();
			if(size==0)//客队死亡
			{
				BattleMember member;
				
				Set<Map.Entry<Integer, BattleMember>> set=battleview.hostMembers.entrySet();
				for(Iterator<Map.Entry<Integer, BattleMember>> it=set.iterator(); it.hasNext();)
				{
					Map.Entry<Integer, BattleMember> entry=it.next();
					member=entry.getValue();
					if(member.getBlood()<0)
					{
						member.setBlood(0);
					}
					if (member.getBlood()>member.getMemberLevel()*500) //等级规则
					{
						member.setBlood(member.getMemberLevel()*500);
					}
					if(member.getSprite()<0)
					{
						member.setSprite(0);
					}
					if (member.getSprite()>(member.getMemberLevel()-1)*10+100)
					{
						member.setSprite((member.getMemberLevel()-1)*10+100);
					}
					if(entry.getKey()==2)//宠物id
					{	
						battleview.battleResult.parameter.put("userPet", member.getBlood()+"@"+member.getSprite());
					}
					else if(entry.getKey()==5)
					{
						battleview.battleResult.parameter.put(UserData.userId, member.getBlood()+"@"+member.getSprite());
					}
				}
				
				battleview.battleResult.setHostWin(true);
				
				if(battleview.fightGoal==2)
				{
					doOperateAfterChallenge(true);
				}
				else if(battleview.fightGoal==4)//帮会战斗
				{
					// A won gang battle drops the three blood parameters before the result is
					// sent.
					battleview.battleResult.parameter.remove("oneBlood");
					battleview.battleResult.parameter.remove("twoBlood");
					battleview.battleResult.parameter.remove("threeBlood");
					
					doOperateAfterGangBattle(true);
				}
				else
				{
					doOperateAfterBattle(true);
				}
				
			}
		}
		
		return size;
	}

	
	/**
	 * 帮会战斗结束后操作
	 * @param isHostWin
	 */
	private void doOperateAfterGangBattle(boolean isHostWin)
	{
		// Sends the whole battle result as a dealWithBattleResult message for BattleAction; a loss
		// also carries the user ID.
		battleview.battleResult.setHostWin(isHostWin);
		if (!isHostWin) 
		{
			battleview.battleResult.parameter.put("userId", UserData.userId);
		}
		
		MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BattleAction", "dealWithBattleResult", battleview.battleResult));
	}
	
	/**
	 * 战斗胜利或失败时操作
	 */
	public void doOperateAfterBattle(boolean isHostWin)
	{
		// fightGoal 3 shows result model 1 without rewards. fightGoal 5 takes the opponent level
		// from arenaAimLevel; otherwise it comes from the NPC named by npcNumber, capped at 99.
		if(isHostWin)//战斗胜利
		{
			if(battleview.fightGoal==3)
			{
				convertDrawResultModel(1);
			}
			else {
				int npcNumber=0;
				int taskModel=0;
				Npc npc = null;
				int npcLevel;
				
				if(battleview.fightGoal == 5)//竞技场
				{
					npcLevel=Integer.parseInt(battleview.battleResult.parameter.get("arenaAimLevel"));
				}
				else {
					npcNumber=Integer.parseInt(battleview.battleResult.parameter.get("npcNumber"));
					NpcService npcService = new NpcService();
					npc=npcService.queryNpcAsNpcNumber(String.valueOf(npcNumber));
					if(npc.getNpcLevel()>99)//等级上限99
					{
						npcLevel=99;
					}
					else {
						npcLevel=npc.getNpcLevel();
					}
					
					taskModel=Integer.parseInt(battleview.battleResult.parameter.get("taskModel"));
				}
				
				int expScale=1;
				UserService userService=new UserService();
				Users user=userService.queryUser(UserData.userId);
				int userLevel;
				if(user.getUserLevel()>99)
				{
					userLevel=99;
				}
				else {
					userLevel=user.getUserLevel();
				}
				// Base experience uses integer division before the float: level 15 against NPC
				// level 7 gives 12 + 105/2 = 12 + 52 = 64.
				Float rewardExp=12+1f*(userLevel*npcLevel/2);

				// For battleType 3, bufferId lists user IDs joined by @; those whose friend record
				// has a type above 1 are appended to -1, so buddyExpScaleId contains @ only when
				// one qualified. Buddies get 10 percent, 6 of 64, the player keeps 80 percent, 51,
				// and experience doubles when any buddy qualified.
				if(battleview.battleResult.battleType==3)
				{
					if(battleview.battleResult.parameter.get("bufferId")!=null)
					{
						String[] bufferIds=battleview.battleResult.parameter.get("bufferId").split("@");
						FriendService friendService=new FriendService();
						String buddyExpScaleId="-1";
						for (String bufferId : bufferIds) 
						{
							Friend friend=friendService.queryFriendFriendUserId(bufferId);
							if(friend!=null)
							{
								if(friend.getFriendType()>1)
								{
									buddyExpScaleId+="@"+bufferId;//收集伙伴编号
								}
							}
						}
						
						battleview.battleResult.parameter.put("buddyExpScaleId", buddyExpScaleId);
						battleview.battleResult.parameter.put("buddyExp",String.valueOf((int)(rewardExp*0.1f)));
						rewardExp=rewardExp*0.8f;
						
						if(buddyExpScaleId.indexOf("@")>0)//有伙伴时经验翻倍
						{
							expScale=expScale*2;
						}
					}
				}
				
				// Silver: level 15 against 7 gives 15 + 105/60 = 16, while level 99 against 99
				// would give 178 and is capped at 100.
				int rewardMoney=15+(userLevel*npcLevel)/60;
				if(rewardMoney>100)
				{
					rewardMoney=100;
				}
				
				//奖励显示
				battleview.fightReward=new HashMap<String, String>();
				battleview.fightReward.put("rewardMoney", String.valueOf(rewardMoney));

				//User
				user.setUserSilver(user.getUserSilver()+rewardMoney);
				
				// An experience bonus item doubles again, so the factor can reach 4; the shown
				// reward is the multiplied amount.
				if(user.getPropsExpBonusScale()==1)
				{
					expScale=expScale*2;
				}
				user.setUserExp(user.getUserExp()+rewardExp.intValue()*expScale);
				battleview.fightReward.put("rewardExp", String.valueOf(rewardExp.intValue()*expScale));
				
				userService.updateUser(user, true);
				
				//Pet
				UserPetService ups=new UserPetService();
				// The first pet returned by the query gets the same base experience, 80 percent of
				// it in battleType 3, times the same factor.
				List<UserPet> petlist = ups.queryUserPet(UserData.userId,"-1", "1");
				if(petlist!=null)
				{
					UserPet pet=petlist.get(0);
					Float petrewardExp=12+1f*((user.getUserLevel()>99?99:user.getUserLevel())*npcLevel/2);
					if(battleview.battleResult.battleType==3)
					{
						battleview.battleResult.parameter.put("buddyPetExp", String.valueOf((int)(petrewardExp*0.1f)));
						petrewardExp=petrewardExp*0.8f;
					}
					pet.setPetExp(pet.getPetExp()+petrewardExp.intValue()*expScale);
					ups.updateUserPet(pet);
				}
				
				// taskModel 1 is the catch path: the NPC logo sets the catch chance, and logos not
				// listed keep 0, so they are never caught.
				if(taskModel==1)//捉拿妖怪
				{
					int logo=npc.getNpcLogo();
					//捉宠几率判断
					Random random=new Random();//概率
					int probability=0;
					switch (logo) 
					{
					case 1400:
						probability=70;
						break;
					case 1401:
						probability=55;
						break;
					case 1402:
						probability=50;
						break;
					case 1403:
						probability=35;
						break;
					case 1404:
						probability=25;
						break;
					}
					// Rolls 0 to 99, rerolling any value equal to UserData.historyRandom, then
					// stores the result there, so two rolls in a row through historyRandom never
					// give the same value.
					int catchRandom=random.nextInt(100);
					while (catchRandom==UserData.historyRandom) 
					{
						catchRandom=random.nextInt(100);//重复了，重新生成一个
					}
					UserData.historyRandom=catchRandom;
					boolean isCatchSuccess;
					if(catchRandom<probability)//捉拿妖怪成功
					{
						int advanceLevelProbability=random.nextInt(100);
						while (advanceLevelProbability==UserData.historyRandom) 
						{
							advanceLevelProbability=random.nextInt(100);//重复了，重新生成一个
						}
						UserData.historyRandom=advanceLevelProbability;
						
						int advanceLevel=0;
						// 15 percent of catches give advance level 2, the rest level 1; the pet
						// number is the NPC logo with that level appended as text, so logo 1401
						// becomes 14012.
						if (advanceLevelProbability<15) //2为进阶宠物，1为普通宠物
						{
							advanceLevel=2;//进阶
						}
						else {
							advanceLevel=1;//普通
						}
						
						PetInformationService pis=new PetInformationService();
						pis.doGetPet(npc.getNpcLogo()+String.valueOf(advanceLevel));//宠物编号为妖怪NPCLogo加进阶等级
						
						isCatchSuccess=true;//捉宠成功
						
						//捉宠成功，奖励渲染
						battleview.battleResultImg.put("reward_goods", BitmapDecoder.getBitmapOfReduce("item"+npc.getNpcLogo()+".png",54,54));
						battleview.fightReward.put("rewardGoodsName", npc.getNpcName());
						battleview.fightReward.put("rewardGoodsType", "（宠物）");
					}
					else//捉妖失败
					{
						isCatchSuccess=false;
					}
					
					//战斗掉落物品
					GoodsRewardService goodsRewardService=new GoodsRewardService();
					List<GoodsReward> goodsList=goodsRewardService.getGoodsReward(String.valueOf(npcNumber),0);
					int goodsNumber=GameActivity.gameActivity.uiView.gerRewardGoodsAsRandom(goodsList);
					GameActivity.gameActivity.uiView.doReward(goodsNumber, 3, 1);
					GameActivity.gameActivity.uiView.checkTaskIsComplete(goodsNumber, 2, taskModel);
					
					if(isCatchSuccess)
					{
						convertDrawResultModel(1);
					}
					else
					{
						convertDrawResultModel(2);
					}
				}
				else {
					
					//判断是否有任务
					int goodsNumber=GameActivity.gameActivity.uiView.checkTaskIsComplete(npcNumber, 1,taskModel);
					if(goodsNumber>0)//有任务
					{
						doRewardForBattle(goodsNumber,2,1,true);
					}
					else //无任务
					{
						doRewardForBattle(npcNumber,1, 1,false);
					}
					
					convertDrawResultModel(1);
				}
			}
		}
		else
		{
			// A normal loss only shows result model 5.
			convertDrawResultModel(5);
		}
	}
	
	/**
	 * 挑战成功或失败时操作
	 */
	public void doOperateAfterChallenge(boolean isHostWin)
	{
		// Both outcomes first set the first user task of this duplicateType back to state 0 and
		// save it.
		int duplicateType=Integer.parseInt(battleview.battleResult.parameter.get("duplicateType"));
		int duplicateMark=Integer.parseInt(battleview.battleResult.parameter.get("duplicateMark"));
		UserTaskService userTaskservice=new UserTaskService();
		UserTask userTask=userTaskservice.queryUserTaskAsNpcNumber(UserData.userId, duplicateType, 0).get(0);
		userTask.setTaskState(0);
		userTaskservice.updateUserTaskAsUserIdAndTaskType(userTask);
		
		if(isHostWin)//战斗胜利
		{
			TaskService taskService= new TaskService();
			Task task=taskService.queryTaskAsTaskNumber(userTask.getTaskNumber().toString()).get(0);
			
			UserService userService=new UserService();
			Users user=userService.queryUser(UserData.userId);
			int expScare=1;//翻倍系数
			if(user.getPropsExpBonusScale()==1)//有经验翻倍
			{
				expScare=2;
			}
			int userLevel;
			if(user.getUserLevel()>99)
			{
				userLevel=99;
			}
			else {
				userLevel=user.getUserLevel();
			}
			// Rewards depend only on the player level, capped at 99: level 20 gives 425 experience
			// and (60+400/15)/2 = 43 silver.
			int rewardExp=userLevel*userLevel+25;
			int rewardMoney=(60+userLevel*userLevel/15)/2;
			user.setUserSilver(user.getUserSilver()+rewardMoney);//人物经验银币
			user.setUserExp(user.getUserExp()+rewardExp*expScare);
			
			battleview.fightReward=new HashMap<String, String>();
			battleview.fightReward.put("rewardExp", String.valueOf(rewardExp*expScare));
			battleview.fightReward.put("rewardMoney", String.valueOf(rewardMoney));

			// duplicateType 3 and 5 grant a title chosen by duplicateMark, and the task's
			// completion text has @title replaced with it. Only type 5 stores the title on the
			// user, and a mark outside its listed cases gives no title.
			if(duplicateType==3)
			{
				String showContent="";
				switch (duplicateMark) 
				{
				case 1:
					battleview.fightReward.put("rewardTitle", "金");
					showContent=task.getTaskCompleteTalk().replace("@title", "金");
					break;

				case 2:
					battleview.fightReward.put("rewardTitle", "银");
					showContent=task.getTaskCompleteTalk().replace("@title", "银");
					break;

				case 3:
					battleview.fightReward.put("rewardTitle", "铜");
					showContent=task.getTaskCompleteTalk().replace("@title", "铜");
					break;

				case 4:
					battleview.fightReward.put("rewardTitle", "铁");
					showContent=task.getTaskCompleteTalk().replace("@title", "铁");
					break;

				case 5:
					battleview.fightReward.put("rewardTitle", "锡");
					showContent=task.getTaskCompleteTalk().replace("@title", "锡");
					break;
				}
				battleview.fightReward.put("titleDescription", showContent);
			}
			if(duplicateType==5)
			{
				String title=null;
				switch (duplicateMark) 
				{
				case 1:
					title="福星";
					break;
				case 2:
					title="禄星";
					break;
				case 3:
					title="寿星";
					break;
				case 4:
					title="喜神";
					break;
				case 5:
					title="财神";
					break;
				case 6:
					title="食神";
					break;
				case 7:
					title="文神";
					break;
				case 8:
					title="武神";
					break;
				}
				
				if(title!=null)
				{
					user.setUserTitle(title);
					battleview.fightReward.put("rewardTitle", title);
					battleview.fightReward.put("titleDescription", task.getTaskCompleteTalk().replace("@title", title));
				}
			}
			
			//冠军变更通知
			Parameter parameter=new Parameter();
			parameter.setPara1(UserData.userId+"@"+UserData.userName);//新冠军
			parameter.setPara2(duplicateType+"@"+duplicateMark);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("DuplicateTaskAction", "changeChampion", parameter));

			userService.updateUser(user, true);
			
			//pet
			UserPetService ups=new UserPetService();
			List<UserPet> petlist = ups.queryUserPet(UserData.userId,"-1", "1");
			if(petlist!=null)
			{
				UserPet pet=petlist.get(0);
				int i;
				if(user.getUserLevel()>99)
				{
					i=99;
				}
				else {
					i=user.getUserLevel();
				}
				// The pet gets the same level*level+25 experience times the factor.
				int petrewardExp=i*i+25;
				pet.setPetExp(pet.getPetExp()+petrewardExp*expScare);
				ups.updateUserPet(pet);
			}
			
			// Result models 3 and 4 are used for a challenge win and loss.
			convertDrawResultModel(3);
		}
		else
		{
			convertDrawResultModel(4);
		}
	}
	
	/**
	 * 获取奖励
	 * @param aimNumber
	 * @param quantity
	 */
	public void doRewardForBattle(int aimNumber,int aimType,int quantity,boolean isTaskGetGoods)
	{
		// aimType 1 rolls the NPC's drop table through randomGetGoods, while any other aimType
		// grants aimNumber itself; either way the result of doGetGoods is shown through
		// updateRewardMessageForShow.
		GoodsService goodsService=new GoodsService();
		if(aimType==1)//NPC
		{
			GoodsRewardService goodsRewardService=new GoodsRewardService();
			List<GoodsReward> goodsList=goodsRewardService.getGoodsReward(String.valueOf(aimNumber),0);
			if(goodsList!=null)
			{
				updateRewardMessageForShow(goodsService.doGetGoods(randomGetGoods(goodsList), quantity,isTaskGetGoods));
			}
		}
		else//就道具本身
		{
			updateRewardMessageForShow(goodsService.doGetGoods(aimNumber, quantity,isTaskGetGoods));
		}
	}
	
	/**
	 *  随机获得物品
	 * @param goodsList
	 * @return
	 */
	public int randomGetGoods(List<GoodsReward> goodsList)
	{
		// Picks one entry and then rolls whether it drops. With two entries the split is 50/50;
		// with three or more only the first three can be picked, at 33, 33 and 34 percent.
		UserService userservice=new UserService();
		if(goodsList!=null)
		{
			int listIndex=0;
			Random random=new Random();
			if(goodsList.size()>1)
			{
				int  randomForCount;
				randomForCount=random.nextInt(100);//随机选取物品
				while (randomForCount==UserData.historyRandom) 
				{
					randomForCount=random.nextInt(100);
				}
				
				if(goodsList.size()==2)
				{
					if(randomForCount<50)
					{
						listIndex=0;
					}
					else
					{
						listIndex=1;
					}
				}
				else
				{
					if(randomForCount<33)
					{
						listIndex=0;
					}
					else if(33<=randomForCount&&randomForCount<66)
					{
						listIndex=1;
					}
					else
					{
						listIndex=2;
					}
				}
				UserData.historyRandom=randomForCount;
			}
			
			// The drop succeeds when a fresh roll is below the entry's probability plus the user's
			// luck value: probability 30 with luck 5 succeeds on 0 to 34, 35 percent. A failed
			// roll returns 0.
			int goodsProbability=random.nextInt(100);
			while (goodsProbability==UserData.historyRandom) 
			{
				goodsProbability=random.nextInt(100);
			}
			UserData.historyRandom=goodsProbability;
			if (goodsProbability<goodsList.get(listIndex).getProbability()+userservice.queryUser(UserData.userId).getLuckyValue())
			{
				return goodsList.get(listIndex).getRewardGoodsNumber();
			}
			else
			{
				return 0;
			}
		}
		return 0;
	}
	
	/**
	 * 物品信息更新
	 * @param parameter
	 */
	public void updateRewardMessageForShow(String[] parameter)
	{
		// parameter holds the goods number, name and type as strings. Known types get a label and
		// an item image; type 13 instead adds 500 to the rewardMoney already in fightReward, and
		// unknown types show nothing.
		if(parameter!=null)
		{
			int goodsNumber=Integer.valueOf(parameter[0]);
			String goodsName=parameter[1];
			int goodsType=Integer.valueOf(parameter[2]);
			String description=null;
			switch (goodsType) 
			{
			case 1://药品
				description="（药品）";
				break;
				
			case 2://道具
				description="（道具）";
				break;
				
			case 14://碎片
				description="（碎片）";
				break;
				
			case -3://武器
				description="（武器）";
				break;
				
			case -4://盾牌
				description="（盾牌）";
				break;
				
			case -6://帽子
				description="（帽子）";
				break;
				
			case -5://衣服
				description="（衣服）";
				break;
				
			case -7://鞋子
				description="（鞋子）";
				break;
				
			case -8://饰品
				description="（饰品）";
				break;
				
			case 11://技能书
				description="（技能书）";
				break;
				
			case 12://宠物
				description="（宠物）";
				break;
				
			case 10://宠物令牌
				description="（宠物令牌）";
				break;
				
			case 9://镶嵌石
				description="（镶嵌石）";
				break;
				
			case 13://游币
				Integer money=Integer.parseInt(battleview.fightReward.get("rewardMoney"))+500;
				battleview.fightReward.put("rewardMoney", money.toString());
				
				break;

			default:
				break;
			}
			
			if(description!=null)
			{
				battleview.battleResultImg.put("reward_goods", BitmapDecoder.getBitmapOfReduce("item"+goodsNumber+".png",54,54));
				battleview.fightReward.put("rewardGoodsName", goodsName);
				battleview.fightReward.put("rewardGoodsType", description);
			}
		}
	}
	
	/**
	 * 智能手机横屏适配战斗技能图像位移(动)值(根据效果图技能调整)
	 * @param value
	 * @param isX
	 * @param skillNumber
	 * @param logo
	 */
	public int getOffsetValueAsScreenSize(int value,boolean isX,int skillNumber,String logo)
	{
		// On screens 960 or wider the passed value is ignored and the offset comes from
		// skillModelMap under skillNumber@logo, such as 12@5, so that entry must exist. Smaller
		// screens use the value as given.
		if (UserData.screenWidth>=960) //大屏使用技能模型中的位移值
		{
			if (isX) 
			{
				return skillModelMap.get(skillNumber+"@"+logo).getXOffsetValue().intValue();
			}
			else 
			{
				return skillModelMap.get(skillNumber+"@"+logo).getYOffsetValue().intValue();
			}
		}
		else //小屏直接使用传入值
		{
			return value;
		}
	}
	
	public void convertDrawResultModel(int model)
	{
		// Passes the result model to the battle view's loadBattleResultImage; this class uses the
		// values 1 to 5.
		GameActivity.gameActivity.uiView.gameFrame.battleView.loadBattleResultImage(model);
	}
}
