/*
 * Builds the dialogue window that opens when the player talks to an NPC, and reacts to taps on it.
 * The constructor calls initTaskDialog, which looks the NPC up, uses checkTaskRelate to find the
 * player task it is tied to, and from that picks a button mode (taskModel) and a role (taskRole).
 * It then stacks images and text views into a layer with id "taskWindow". initDuplicateWindow can
 * later hide that layer and show a challenge dialog in its place. Each tap goes from OnTouchMethod
 * to doOnTouchOfTaskWindow, which matches the tapped view id and reads npcNumber, taskModel,
 * taskRole and userTaskDetail as the init methods left them.
 */
package com.quavora.surfaceview;

import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.DuplicateTask;
import com.quavora.po.Goods;
import com.quavora.po.GoodsReward;
import com.quavora.po.Npc;
import com.quavora.po.Task;
import com.quavora.po.UserInstancingProgress;
import com.quavora.po.UserInstancingState;
import com.quavora.po.UserPet;
import com.quavora.po.UserTask;
import com.quavora.po.Users;
import com.quavora.service.BackpackService;
import com.quavora.service.DuplicateTaskService;
import com.quavora.service.GoodsRewardService;
import com.quavora.service.GoodsService;
import com.quavora.service.NpcService;
import com.quavora.service.TaskService;
import com.quavora.service.UserInstancingProgressService;
import com.quavora.service.UserInstancingStateService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserService;
import com.quavora.service.UserTaskService;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.Parameter;
import com.quavora.vo.UserTaskDetail;

import java.util.ArrayList;
import java.util.List;

public class TaskWindowLayout extends UILayout {
	/**
	 * Number of the NPC this window belongs to. Every lookup here converts it with String.valueOf
	 * before comparing it with task fields. The task-complete handler reassigns it just before it
	 * opens the next window.
	 */
	int npcNumber = 0;
	//判断显示什么按钮模式
	//1:攻击和捕捉模式
	//2:购买模式
	//3:攻击模式
	//4:对话模式
	//5:任务模式木有按除了接收任务以外的任何按钮
	int taskModel;
	/**
	 * Roles 1 and 3 swap the NPC's dialogue for the task's receive or complete talk. Role 2 is
	 * read only by the attack and close handlers, which may then mark the task complete.
	 */
	int taskRole;//此npc在这个任务里是什么角色
	//0=完全无关的
	//1=这个任务的发布npc是我,任务未接取
	//2=这个任务的目标是我,任务未完成
	//3=这个任务的提交npc是我,任务已完成
	UserTaskDetail userTaskDetail = null;
	/**
	 * Opens the window for one NPC. The window state is reset, the dialogue is built, uiType is
	 * set, and the shared UI view is told to dismiss without the flag.
	 */
	public TaskWindowLayout(int npcNumber){
		this.taskModel = 0;
		this.taskRole = 0;
		this.userTaskDetail = null;
		// npcNumber has to be stored before initTaskDialog runs, because the lookup and every role
		// test in it read this field.
		this.npcNumber = npcNumber;
		initTaskDialog();
		uiType="taskWindow";
		GameActivity.gameActivity.uiView.doDismissUIView(false);
	}
	/**
	 * Picks a mode and role, then builds the layer. When no task is involved, or the task does not
	 * involve this NPC in the matching way, the mode comes from the NPC type alone: 0→4 dialogue,
	 * 1→3 attack, 2→2 buy, 3→1 attack and catch. Any other type leaves mode 0, and the button
	 * switch has no case for 0, so only the close button is drawn.
	 */
	public void initTaskDialog(){
		// Resetting here means a rebuild cannot carry over a mode, role or task from an earlier
		// call.
		this.taskModel = 0;
		this.taskRole = 0;
		this.userTaskDetail = null;
		Layer taskDialog = new Layer();
		String dlalogContent = null;
		NpcService npcService = new NpcService();
		// If no NPC row is found, nothing is built and no "taskWindow" layer is added.
		Npc npc = npcService.queryNpcAsNpcNumber(String.valueOf(npcNumber));
		if(npc!=null){
			//判断此时对话的NPC和当前任务的关系
			this.userTaskDetail = checkTaskRelate(npcNumber);
			// Null means no related task, so only the NPC's own type and dialogue matter.
			if(userTaskDetail==null){
				//没有任务
				switch(npc.getNpcType()){
				case 0:this.taskModel = 4;break;
				case 1:this.taskModel = 3;break;
				case 2:this.taskModel = 2;break;
				case 3:this.taskModel = 1;break;
				}
				dlalogContent = npc.getNpcDialog();
			}
			else{
				//有任务而且状态是未接取
				if(userTaskDetail.getTaskState()==0){
					//此npc是发布任务的npc
					if(userTaskDetail.getTaskReleaseNpcNumber().equals(String.valueOf(npcNumber))){	
						// NPCs 1035 and 1118 are not offered for acceptance when they release task
						// 2000 or 8000. They fall back to mode 4 or 3 with their own dialogue and
						// role 0, so no receive button appears. For any other task they release,
						// they get role 1 and mode 5 like every other releasing NPC.
						if(npcNumber==1035||npcNumber==1118){
							if(userTaskDetail.getTaskNumber()==2000){
								this.taskModel = 4;
								dlalogContent = npc.getNpcDialog();
							}
							else if(userTaskDetail.getTaskNumber()==8000){
								this.taskModel = 3;
								dlalogContent = npc.getNpcDialog();
							}
							else{
								this.taskRole = 1;
								this.taskModel = 5;
							}
						}
						else{
							//如果是释放者
							this.taskRole = 1;
							this.taskModel = 5;
						}
					}
					//否则判断模式
					else{
						// Another NPC's unaccepted task does not involve this NPC, so the mode is
						// chosen by NPC type.
						switch(npc.getNpcType()){
						case 0:this.taskModel = 4;break;
						case 1:this.taskModel = 3;break;
						case 2:this.taskModel = 2;break;
						case 3:this.taskModel = 1;break;
						}
						dlalogContent = npc.getNpcDialog();
					}
				}
				else if(userTaskDetail.getTaskState()==1){
					// Goal type 4 is finished just by talking to the goal NPC. State 2 is set on
					// the in-memory detail before the button switch runs, so mode 5 shows the
					// complete button straight away instead of receive. changeTaskToComplete also
					// stores that state in the database.
					if(userTaskDetail.getTaskGoalType()==4){
						//如果目标npc是你
						if(userTaskDetail.getTaskGoalNumber().equals(String.valueOf(npcNumber))){
							//把任务状态设置成已完成
							userTaskDetail.setTaskState(2);
							//数据库变化
							changeTaskToComplete(userTaskDetail);
							//此任务完成
							this.taskRole = 3;
							this.taskModel = 5;
						}
						else{						
							// The task is accepted but points at a different NPC, so this NPC
							// behaves by its type.
							switch(npc.getNpcType()){
							case 0:this.taskModel = 4;break;
							case 1:this.taskModel = 3;break;
							case 2:this.taskModel = 2;break;
							case 3:this.taskModel = 1;break;
							}
							dlalogContent = npc.getNpcDialog();
						}
					}
					else{
						//如果是任务的目标
						if(userTaskDetail.getTaskGoalNumber().equals(String.valueOf(npcNumber))){
							this.taskModel = 4;
							this.taskRole = 2;
						}
						switch(npc.getNpcType()){
						case 0:this.taskModel = 4;break;
						case 1:this.taskModel = 3;break;
						case 2:this.taskModel = 2;break;
						case 3:this.taskModel = 1;break;
						}
						dlalogContent = npc.getNpcDialog();
					}
				}
				else{
					//有任务而且状态是已完成
					//如果任务目标是我么
					if(userTaskDetail.getTaskGoalType()==4){
						if(userTaskDetail.getTaskGoalNumber().equals(String.valueOf(npcNumber))){
							//提交任务模式
							this.taskModel = 5;
							this.taskRole = 3;
						}else{
							switch(npc.getNpcType()){
							case 0:this.taskModel = 4;break;
							case 1:this.taskModel = 3;break;
							case 2:this.taskModel = 2;break;
							case 3:this.taskModel = 1;break;
							}
							dlalogContent = npc.getNpcDialog();
						}
					}
					else{
						//如果提交物品任务的提交npc就是我
						if(userTaskDetail.getTaskSubmitNpc()==npcNumber){
							//提交任务模式
							this.taskModel = 5;
							this.taskRole = 3;
						}else{
							switch(npc.getNpcType()){
							case 0:this.taskModel = 4;break;
							case 1:this.taskModel = 3;break;
							case 2:this.taskModel = 2;break;
							case 3:this.taskModel = 1;break;
							}
							dlalogContent = npc.getNpcDialog();
						}
					}
				}
			}
			//对话赋值完毕
			if(taskRole==1){
				dlalogContent = userTaskDetail.getTaskReceiveTalk();//接任务的对话换下
			}
			else if(taskRole==3){
				dlalogContent = userTaskDetail.getTaskCompleteTalk();//完成任务的对话换下
			}
			// Visit tasks are task type 2, state 1 and goal type 3, with this NPC as the goal.
			// This check runs last, so it overrides the mode and talk from every branch above.
			// taskRole stays 2 from the goal match, so closing the window in mode 4 later
			// completes the visit through the close handler.
			if(userTaskDetail!=null&&userTaskDetail.getTaskType()==2&&userTaskDetail.getTaskState()==1&&userTaskDetail.getTaskGoalType()==3&&userTaskDetail.getTaskGoalNumber().equals(String.valueOf(npc.getNpcNumber()))){
				
				this.taskModel = 4;
				//拜访任务只需要换个对话
				dlalogContent = "谢谢你的拜访，请替我向光蕊大师问好。";
			}
			//对话赋值结束
			//UI开始组装
			int taskBgWidth = 248;
			int taskBgHeight = 280;
			ImageView taskBg = new ImageView();
			taskBg.setBitMapName("gang_bg.png");
			taskBg.setId("taskBg");
			taskBg.setX(0);
			taskBg.setY(97);
			taskBg.setHeight(taskBgHeight);
			taskBg.setWidth(taskBgWidth);


			ImageView taskBg_k_up = new ImageView();
			taskBg_k_up.setBitMapName("gang_border7u.png");
			taskBg_k_up.setId("taskBg_k_up");
			taskBg_k_up.setX(0);
			taskBg_k_up.setY(97);
			taskBg_k_up.setHeight(3);
			taskBg_k_up.setWidth(taskBgWidth);


			ImageView taskBg_k_down = new ImageView();
			taskBg_k_down.setBitMapName("gang_border7d.png");
			taskBg_k_down.setId("taskBg_k_down");
			taskBg_k_down.setX(0);
			taskBg_k_down.setY(376);
			taskBg_k_down.setHeight(3);
			taskBg_k_down.setWidth(taskBgWidth);


			ImageView taskBg_k_right = new ImageView();
			taskBg_k_right.setBitMapName("gang_border8r.png");
			taskBg_k_right.setId("taskBg_k_right");
			taskBg_k_right.setX(246);
			taskBg_k_right.setY(97);
			taskBg_k_right.setHeight(taskBgHeight);
			taskBg_k_right.setWidth(3);

			ImageView closeTaskWindow=new ImageView();
			closeTaskWindow.setBitMapName("btn_closeup.png");
			// Tappable views use their image file name as id. doOnTouchOfTaskWindow matches on
			// "btn_closeup.png", so changing this id breaks closing.
			closeTaskWindow.setId("btn_closeup.png");
			closeTaskWindow.setX(210);
			closeTaskWindow.setY(78);
			closeTaskWindow.setHeight(52);
			closeTaskWindow.setWidth(53);


			taskDialog.addView(taskBg);
			taskDialog.addView(taskBg_k_up);
			taskDialog.addView(taskBg_k_down);
			taskDialog.addView(taskBg_k_right);
			taskDialog.addView(closeTaskWindow);



			ImageView npcLogo = new ImageView();
			// The image name comes from the logo number, so logo 12 gives "npc12.png".
			npcLogo.setBitMapName("npc" + npc.getNpcLogo() + ".png");
			npcLogo.setId("npcLogo");
			npcLogo.setX(9);
			npcLogo.setY(110);
			npcLogo.setWidth(60);
			npcLogo.setHeight(100);
			taskDialog.addView(npcLogo);


			TextView npcName = new TextView();
			npcName.setId("npcName");
			npcName.setX(78);
			npcName.setY(113);
			npcName.setWidth(120);
			npcName.setHeight(18);
			npcName.setText(npc.getNpcName());
			npcName.setColor(0xffffff00);
			npcName.setFontSize(11);
			taskDialog.addView(npcName);


			TextView npcLevel = new TextView();
			npcLevel.setId("npcLevel");
			// The level label shifts left as the level gets more digits: 1 digit x 22, 2 digits x
			// 18, 3 digits x 15. Longer values keep the default x.
			if(String.valueOf(npc.getNpcLevel()).length()==1){
				npcLevel.setX(22);
			}else if(String.valueOf(npc.getNpcLevel()).length()==2){
				npcLevel.setX(18);
			}else if(String.valueOf(npc.getNpcLevel()).length()==3){
				npcLevel.setX(15);
			}

			npcLevel.setY(212);
			npcLevel.setWidth(60);
			npcLevel.setHeight(17);
			// Level 0 shows no label text.
			if(npc.getNpcLevel()==0){
				npcLevel.setText("");
			}else{
				npcLevel.setText(" "+npc.getNpcLevel()+" 级");
			}
			npcLevel.setGravity(Gravity.CENTER);
			npcLevel.setColor(0xffffff00);
			npcLevel.setFontSize(11);
			taskDialog.addView(npcLevel);


			TextView description = new TextView();
			description.setX(78);
			description.setY(143);
			description.setWidth(145);
			description.setHeight(118);
			description.setId("description");
			description.setText(dlalogContent);
			description.setColor(0xffffffff);
			description.setFontSize(11);
			description.setGravity(-1);
			taskDialog.addView(description);

			//根据任务信息调整按钮
			switch(this.taskModel){
			// Mode 1 places attack at x 141 and catch at x 10, so the variable names Left and
			// Right do not match screen sides.
			case 1:
				ImageView taskBtnLeft = new ImageView();
				taskBtnLeft.setId("task_txt_attack.png");
				taskBtnLeft.setX(141);
				taskBtnLeft.setY(318);
				taskBtnLeft.setWidth(94);
				taskBtnLeft.setHeight(39);
				taskBtnLeft.setBitMapName("task_btn_bg.png");
				ImageView taskTxtLeft = new ImageView();
				taskTxtLeft.setId(null);
				taskTxtLeft.setX(167);
				taskTxtLeft.setY(328);
				taskTxtLeft.setWidth(42);
				taskTxtLeft.setHeight(17);
				taskTxtLeft.setBitMapName("task_txt_attack.png");


				ImageView taskBtnRight = new ImageView();
				taskBtnRight.setId("task_txt_catch.png");
				taskBtnRight.setX(10);
				taskBtnRight.setY(318);
				taskBtnRight.setWidth(94);
				taskBtnRight.setHeight(39);
				taskBtnRight.setBitMapName("task_btn_bg.png");
				ImageView taskTxtRight = new ImageView();
				taskTxtRight.setId(null);
				taskTxtRight.setX(17);
				taskTxtRight.setY(328);
				taskTxtRight.setWidth(80);
				taskTxtRight.setHeight(19);
				taskTxtRight.setBitMapName("task_txt_catch.png");
				taskDialog.addView(taskBtnLeft);
				taskDialog.addView(taskTxtLeft);
				taskDialog.addView(taskBtnRight);
				taskDialog.addView(taskTxtRight);
				break;
			case 2:
				ImageView taskBtnLeft2 = new ImageView();
				taskBtnLeft2.setId("task_txt_buy.png");
				taskBtnLeft2.setX(75);
				taskBtnLeft2.setY(318);
				taskBtnLeft2.setWidth(94);
				taskBtnLeft2.setHeight(39);
				taskBtnLeft2.setBitMapName("task_btn_bg.png");
				ImageView taskTxtLeft2 = new ImageView();
				taskTxtLeft2.setId(null);
				taskTxtLeft2.setX(82);
				taskTxtLeft2.setY(328);
				taskTxtLeft2.setWidth(80);
				taskTxtLeft2.setHeight(19);
				taskTxtLeft2.setBitMapName("task_txt_buy.png");
				taskDialog.addView(taskBtnLeft2);
				taskDialog.addView(taskTxtLeft2);
				break;
			case 3:
				ImageView taskBtnLeft3 = new ImageView();
				taskBtnLeft3.setId("task_txt_attack.png");
				taskBtnLeft3.setX(74);
				taskBtnLeft3.setY(318);
				taskBtnLeft3.setWidth(94);
				taskBtnLeft3.setHeight(39);
				taskBtnLeft3.setBitMapName("task_btn_bg.png");
				ImageView taskTxtLeft3 = new ImageView();
				taskTxtLeft3.setId(null);
				taskTxtLeft3.setX(101);
				taskTxtLeft3.setY(328);
				taskTxtLeft3.setWidth(42);
				taskTxtLeft3.setHeight(17);
				taskTxtLeft3.setBitMapName("task_txt_attack.png");
				taskDialog.addView(taskBtnLeft3);
				taskDialog.addView(taskTxtLeft3);
				break;
			// In dialogue mode, entry buttons exist only for NPC 1002 and for NPCs 1162 and 1175.
			// Every other NPC shows no action button, only close.
			case 4:
				if(npcNumber==1002){
					//无庄园入口
					ImageView taskBtnLeft4 = new ImageView();
					taskBtnLeft4.setId("enter_wuzhuangyuan.png");
					taskBtnLeft4.setX(74);
					taskBtnLeft4.setY(318);
					taskBtnLeft4.setWidth(94);
					taskBtnLeft4.setHeight(39);
					taskBtnLeft4.setBitMapName("task_btn_bg.png");
					ImageView taskTxtLeft4 = new ImageView();
					taskTxtLeft4.setId(null);
					taskTxtLeft4.setX(91);
					taskTxtLeft4.setY(328);
					taskTxtLeft4.setWidth(60);
					taskTxtLeft4.setHeight(19);
					taskTxtLeft4.setBitMapName("enter_wuzhuangyuan.png");
					taskDialog.addView(taskBtnLeft4);
					taskDialog.addView(taskTxtLeft4);
				}else if(npcNumber==1162||npcNumber==1175){
					//添加加封神榜入口
					ImageView taskBtnLeft4 = new ImageView();
					taskBtnLeft4.setId("enter_fengshenbang.png");
					taskBtnLeft4.setX(74);
					taskBtnLeft4.setY(318);
					taskBtnLeft4.setWidth(94);
					taskBtnLeft4.setHeight(39);
					taskBtnLeft4.setBitMapName("task_btn_bg.png");
					ImageView taskTxtLeft4 = new ImageView();
					taskTxtLeft4.setId(null);
					taskTxtLeft4.setX(91);
					taskTxtLeft4.setY(328);
					taskTxtLeft4.setWidth(60);
					taskTxtLeft4.setHeight(19);
					taskTxtLeft4.setBitMapName("enter_fengshenbang.png");
					taskDialog.addView(taskBtnLeft4);
					taskDialog.addView(taskTxtLeft4);
				}
				break;
			// Mode 5 is set only in branches where userTaskDetail is non-null, so the state read
			// below cannot meet a null detail.
			case 5:
				//提交奖励和参与任务
				ImageView taskBtnLeft5 = new ImageView();
				taskBtnLeft5.setX(75);
				taskBtnLeft5.setY(328);
				taskBtnLeft5.setWidth(94);
				taskBtnLeft5.setHeight(39);
				taskBtnLeft5.setBitMapName("task_btn_bg.png");
				ImageView taskTxtLeft5 = new ImageView();
				taskTxtLeft5.setId(null);
				taskTxtLeft5.setX(82);
				taskTxtLeft5.setY(338);
				taskTxtLeft5.setWidth(80);
				taskTxtLeft5.setHeight(19);
				// State 0 shows receive with rewards in colour −1, which is opaque white as an
				// ARGB int. Any other state shows complete with the rewards in yellow.
				if(userTaskDetail.getTaskState()==0){
					taskTxtLeft5.setBitMapName("task_txt_receive.png");
					taskBtnLeft5.setId("task_txt_receive.png");
					taskDialog.addView(taskBtnLeft5);
					taskDialog.addView(taskTxtLeft5);
					List<TextView> rewardList = getRewardMessage(userTaskDetail.getTaskNumber(),-1);
					if(rewardList!=null){
						for(TextView textView:rewardList){
							taskDialog.addView(textView);
						}
					}
				}
				else{
					taskTxtLeft5.setBitMapName("task_txt_complete.png");
					taskBtnLeft5.setId("task_txt_complete.png");
					taskDialog.addView(taskBtnLeft5);
					taskDialog.addView(taskTxtLeft5);
					List<TextView> rewardList = getRewardMessage(userTaskDetail.getTaskNumber(),Color.YELLOW);
					if(rewardList!=null){
						for(TextView textView:rewardList){
							taskDialog.addView(textView);
						}
					}
				}
				break;
			}
			// initDuplicateWindow later hides the layer through this id.
			taskDialog.setId("taskWindow");
			this.addLayer(taskDialog);
			//活动9的目标npc被对话后，活动状态改为3
			UserInstancingStateService uiss = new UserInstancingStateService();
			// Activity "9" is checked on every window build. If its state is 2 and its progress
			// goal number equals this NPC's number, the state moves to 3 and is saved.
			UserInstancingState uis = uiss.queryUserInstancingStateAsuseridAndnumber("9");
			UserInstancingProgressService uips = new UserInstancingProgressService();
			UserInstancingProgress uip = uips.queryUserInstancingProgressAsUseridAndnumber("9");
			if(uis!=null){
				if(uip!=null){
					if(uis.getActivityState()==2){
						if(Integer.parseInt(uip.getGoalNumber())==npc.getNpcNumber()){
							uis.setActivityState(3);
							uiss.updateUserInstancingState(uis, true);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Replaces the visible window with a challenge dialog. NPC 1002 uses task 3000 of type 3, NPC
	 * 1175 uses task 5000 of type 5, and any other NPC uses the defaults, 5001 of type 5.
	 * userTaskDetail is replaced by a detail with only the task number and goal type −1 filled in.
	 * The challenge handlers then read that task number.
	 */
	public void initDuplicateWindow(){
		//根据npc决定副本任务窗口的任务
		int taskNumber = 5001;
		int taskType = 5;
		if(npcNumber==1002){
			taskNumber = 3000;
			taskType = 3;
		}
		else if(npcNumber==1175){
			taskNumber = 5000;
			taskType = 5;
		}
		userTaskDetail = new UserTaskDetail();
		userTaskDetail.setTaskNumber(taskNumber);
		userTaskDetail.setTaskGoalType(-1);
		
		DuplicateTaskService duplicateTaskService = new DuplicateTaskService();
		List<DuplicateTask> duplicateTaskList = null;
		if(taskType==3){
			UserService userService = new UserService();
			Users user = userService.queryUser(UserData.userId);
			// Level bracket is 5 − level/20 with integer division, so level 45 gives 3 and level
			// 100 gives 0. The challenge and entry handlers use the same formula, so the queries
			// agree.
			int level = 5 - (user.getUserLevel()/20);
			duplicateTaskList = duplicateTaskService.queryDuplicateTask(taskType,level);
		}
		else{
			duplicateTaskList = duplicateTaskService.queryDuplicateTaskAsFengShenBang(taskType, npcNumber);
		}
		TaskService taskService = new TaskService();
		// Only the first task row for the number is used; its receive talk is the template filled
		// in below.
		Task task = taskService.queryTaskAsTaskNumber(String.valueOf(taskNumber)).get(0);
		String dlalogContent = task.getTaskReceiveTalk();
		if(duplicateTaskList!=null){
			// Type 3 has one holder. The first entry's mark (1–5) picks one of five one-character
			// titles for "@title", and the holder's name fills "@name". A mark outside 1–5 leaves
			// "@title" unchanged.
			if(taskType==3){
				switch(duplicateTaskList.get(0).getTaskMark()){
				case 1:
					dlalogContent = dlalogContent.replace("@title", "金");
					break;
				case 2:
					dlalogContent = dlalogContent.replace("@title", "银");
					break;
				case 3:
					dlalogContent = dlalogContent.replace("@title", "铜");
					break;
				case 4:
					dlalogContent = dlalogContent.replace("@title", "铁");
					break;
				case 5:
					dlalogContent = dlalogContent.replace("@title", "锡");
					break;
				}
				dlalogContent = dlalogContent.replace("@name",duplicateTaskList.get(0).getUserName());
			}
			else{
				// Type 5 templates use "@" plus a mark number as placeholders, and each holder's
				// name replaces the one matching its mark.
				for(DuplicateTask duplicateTask : duplicateTaskList){
					dlalogContent = dlalogContent.replace("@"+duplicateTask.getTaskMark(), duplicateTask.getUserName());
				}
			}
		}
		else{
			if(taskType==3){
				dlalogContent = dlalogContent.replace("@", " ");
			}
			else{
				dlalogContent = dlalogContent.replace("@1", " ");
				dlalogContent = dlalogContent.replace("@2", " ");
				dlalogContent = dlalogContent.replace("@3", " ");
				dlalogContent = dlalogContent.replace("@4", " ");
			}
		}
		// The frame repeats initTaskDialog's layout, but here the background has a null id and the
		// bottom border is at y 375.
		Layer taskDialog = new Layer();
		int taskBgWidth = 248;
		int taskBgHeight = 280;
		//底
		ImageView taskBg = new ImageView();
		taskBg.setBitMapName("gang_bg.png");
		taskBg.setId(null);
		taskBg.setX(0);
		taskBg.setY(97);
		taskBg.setHeight(taskBgHeight);
		taskBg.setWidth(taskBgWidth);
		//框上
		ImageView taskBg_k_up = new ImageView();
		taskBg_k_up.setBitMapName("gang_border7u.png");
		taskBg_k_up.setId("taskBg_k_up");
		taskBg_k_up.setX(0);
		taskBg_k_up.setY(97);
		taskBg_k_up.setHeight(3);
		taskBg_k_up.setWidth(taskBgWidth);
		//框下
		ImageView taskBg_k_down = new ImageView();
		taskBg_k_down.setBitMapName("gang_border7d.png");
		taskBg_k_down.setId("taskBg_k_down");
		taskBg_k_down.setX(0);
		taskBg_k_down.setY(375);
		taskBg_k_down.setHeight(3);
		taskBg_k_down.setWidth(taskBgWidth);
		//框右
		ImageView taskBg_k_right = new ImageView();
		taskBg_k_right.setBitMapName("gang_border8r.png");
		taskBg_k_right.setId("taskBg_k_right");
		taskBg_k_right.setX(246);
		taskBg_k_right.setY(97);
		taskBg_k_right.setHeight(taskBgHeight);
		taskBg_k_right.setWidth(3);
		//框右上角
		ImageView closeTaskWindow=new ImageView();
		closeTaskWindow.setBitMapName("btn_closeup.png");
		closeTaskWindow.setId("btn_closeup.png");
		closeTaskWindow.setX(210);
		closeTaskWindow.setY(78);
		closeTaskWindow.setHeight(52);
		closeTaskWindow.setWidth(53);
		taskDialog.addView(taskBg);
		taskDialog.addView(taskBg_k_up);
		taskDialog.addView(taskBg_k_down);
		taskDialog.addView(taskBg_k_right);
		taskDialog.addView(closeTaskWindow);
		
		NpcService npcService = new NpcService();
		Npc npc = npcService.queryNpcAsNpcNumber(String.valueOf(npcNumber));

		//人图标
		ImageView npcLogo = new ImageView();
		npcLogo.setBitMapName("npc" + npc.getNpcLogo() + ".png");
		npcLogo.setId("npcLogo");
		npcLogo.setX(9);
		npcLogo.setY(110);
		npcLogo.setWidth(60);
		npcLogo.setHeight(100);
		taskDialog.addView(npcLogo);
		//人名字
		TextView npcName = new TextView();
		npcName.setId("npcName");
		npcName.setX(78);
		npcName.setY(113);
		npcName.setWidth(120);
		npcName.setHeight(18);
		npcName.setText(npc.getNpcName());
		npcName.setColor(0xffffff00);
		npcName.setFontSize(11);
		taskDialog.addView(npcName);
		
		
		//人等级
		TextView npcLevel = new TextView();
		npcLevel.setId("npcLevel");
		if(String.valueOf(npc.getNpcLevel()).length()==1){
			npcLevel.setX(22);
		}else if(String.valueOf(npc.getNpcLevel()).length()==2){
			npcLevel.setX(18);
		}else if(String.valueOf(npc.getNpcLevel()).length()==3){
			npcLevel.setX(15);
		}
		npcLevel.setY(212);
		npcLevel.setWidth(60);
		npcLevel.setHeight(17);
		if(npc.getNpcLevel()==0){
			npcLevel.setText("");
		}else{
			npcLevel.setText(" "+npc.getNpcLevel()+" 级");
		}
		npcLevel.setGravity(Gravity.CENTER);
		npcLevel.setColor(0xffffff00);
		npcLevel.setFontSize(11);
		taskDialog.addView(npcLevel);
		//对话文字
		TextView description = new TextView();
		description.setX(78);
		description.setY(143);
		description.setWidth(145);
		description.setHeight(118);
		description.setId("description");
		description.setText(dlalogContent);
		description.setColor(0xffffffff);
		description.setFontSize(11);
		description.setGravity(-1);
		taskDialog.addView(description);
		
		// Type 3 draws a single challenge button. Type 5 draws four slots in a 2×2 grid at
		// (14,262), (142,262), (14,313) and (142,313).
		switch(taskType){
		case 3:
			ImageView taskBtn = new ImageView();
			taskBtn.setId("challenge_wuzhuangyuan.png");
			taskBtn.setX(74);
			taskBtn.setY(318);
			taskBtn.setWidth(94);
			taskBtn.setHeight(39);
			taskBtn.setBitMapName("task_btn_bg.png");
			ImageView taskTxt = new ImageView();
			taskTxt.setId(null);
			taskTxt.setX(81);
			taskTxt.setY(328);
			taskTxt.setWidth(80);
			taskTxt.setHeight(18);
			taskTxt.setBitMapName("challenge_wuzhuangyuan.png");
			taskDialog.addView(taskBtn);
			taskDialog.addView(taskTxt);
			break;
		case 5:
			ImageView fengshenBtn1 = new ImageView();
			fengshenBtn1.setWidth(94);
			fengshenBtn1.setHeight(39);
			fengshenBtn1.setX(14);
			fengshenBtn1.setY(262);
			fengshenBtn1.setBitMapName("task_btn_bg.png");
			ImageView fengshen1 = new ImageView();
			fengshen1.setId(null);
			fengshen1.setWidth(81);
			fengshen1.setHeight(18);
			fengshen1.setX(19);
			fengshen1.setY(272);
			
			ImageView fengshenBtn2 = new ImageView();
			fengshenBtn2.setWidth(94);
			fengshenBtn2.setHeight(39);
			fengshenBtn2.setX(142);
			fengshenBtn2.setY(262);
			fengshenBtn2.setBitMapName("task_btn_bg.png");
			ImageView fengshen2 = new ImageView();
			fengshen2.setWidth(81);
			fengshen2.setHeight(18);
			fengshen2.setX(147);
			fengshen2.setY(272);
			
			ImageView fengshenBtn3 = new ImageView();
			fengshenBtn3.setWidth(94);
			fengshenBtn3.setHeight(39);
			fengshenBtn3.setX(14);
			fengshenBtn3.setY(313);
			fengshenBtn3.setBitMapName("task_btn_bg.png");
			ImageView fengshen3 = new ImageView();
			fengshen3.setWidth(81);
			fengshen3.setHeight(18);
			fengshen3.setX(19);
			fengshen3.setY(323);
			
			ImageView fengshenBtn4 = new ImageView();
			fengshenBtn4.setWidth(94);
			fengshenBtn4.setHeight(39);
			fengshenBtn4.setX(142);
			fengshenBtn4.setY(313);
			fengshenBtn4.setBitMapName("task_btn_bg.png");
			ImageView fengshen4 = new ImageView();
			fengshen4.setWidth(81);
			fengshen4.setHeight(18);
			fengshen4.setX(146);
			fengshen4.setY(323);
			if(duplicateTaskList!=null){
				// Marks share slots in pairs: slot = ((mark − 1) % 4) + 1, so mark 6 lands in slot
				// 2 with id "task_btn_shi.png". If both marks of a pair are in the list, the later
				// entry sets the id and image. A slot with no holder keeps a null id.
				for(DuplicateTask duplicateTask : duplicateTaskList){
					switch(duplicateTask.getTaskMark()){
					case 1:
						fengshenBtn1.setId("task_btn_fu.png");
						fengshen1.setBitMapName("task_btn_fu.png");
						break;
					case 2:
						fengshenBtn2.setId("task_btn_lu.png");
						fengshen2.setBitMapName("task_btn_lu.png");
						break;
					case 3:
						fengshenBtn3.setId("task_btn_shou.png");
						fengshen3.setBitMapName("task_btn_shou.png");
						break;
					case 4:
						fengshenBtn4.setId("task_btn_xi.png");
						fengshen4.setBitMapName("task_btn_xi.png");
						break;
					case 5:
						fengshenBtn1.setId("task_btn_cai.png");
						fengshen1.setBitMapName("task_btn_cai.png");
						break;
					case 6:
						fengshenBtn2.setId("task_btn_shi.png");
						fengshen2.setBitMapName("task_btn_shi.png");
						break;
					case 7:
						fengshenBtn3.setId("task_btn_wen.png");
						fengshen3.setBitMapName("task_btn_wen.png");
						break;
					case 8:
						fengshenBtn4.setId("task_btn_wu.png");
						fengshen4.setBitMapName("task_btn_wu.png");
						break;
					}
				}
			}
			// All four backgrounds are added even without a holder, so an empty slot shows a blank
			// button with no id.
			taskDialog.addView(fengshenBtn1);
			taskDialog.addView(fengshenBtn2);
			taskDialog.addView(fengshenBtn3);
			taskDialog.addView(fengshenBtn4);
			
			// A slot with no holder has no text image to load or draw.
			if(fengshen1.getBitMapName()!=null) taskDialog.addView(fengshen1);
			if(fengshen2.getBitMapName()!=null) taskDialog.addView(fengshen2);
			if(fengshen3.getBitMapName()!=null) taskDialog.addView(fengshen3);
			if(fengshen4.getBitMapName()!=null) taskDialog.addView(fengshen4);
			break;
		}
		//隐藏任务窗口层
		this.layers.get("taskWindow").setVisibility(false);
		this.showDialog(taskDialog);
	}
	
	/**
	 * Builds the reward labels: a heading, experience, silver, and at most the first two goods
	 * rewards, with the value text in contentColor. The task type comes from the userTaskDetail
	 * field, not from taskNumber, so that field must be set first. taskNumber only selects the
	 * goods rewards.
	 */
	public List<TextView> getRewardMessage(int taskNumber,int contentColor){
		List<TextView> textViewList = new ArrayList<TextView>();
		
		GoodsRewardService goodRewardService = new GoodsRewardService();
		List<GoodsReward> goodsRewardList = goodRewardService.getGoodsReward(String.valueOf(taskNumber), 1);
		
		UserService userService = new UserService();
		Users user = userService.queryUser(UserData.userId);
		
		TextView rewardLabel = new TextView();
		rewardLabel.setX(20);
		rewardLabel.setY(255);
		rewardLabel.setWidth(63);
		rewardLabel.setHeight(20);
		rewardLabel.setText("任务奖励");
		rewardLabel.setId(null);
		rewardLabel.setFontSize(9);
		rewardLabel.setColor(Color.YELLOW);
		textViewList.add(rewardLabel);
		
		TextView rewardExp = new TextView();
		int exp = 0;
		// Level is capped at 99. Types 10 and above give L·L·(2 + L/10) + 50, so L = 25 gives
		// 625·4 + 50 = 2550. Other types give L·L + 25, so L = 25 gives 650. Either value doubles
		// when the user's props bonus scale is 1.
		if(userTaskDetail.getTaskType()>=10){
			int level = 99;
			if(user.getUserLevel()>99){
				level = 99;
			}else{
				level = user.getUserLevel();
			}
			exp = (level * level*(2 + level / 10))+50;
			if(user.getPropsExpBonusScale()==1){
				exp = exp*2;
			}
		}else{
			int level = 99;
			if(user.getUserLevel()>99){
				level = 99;
			}else{
				level = user.getUserLevel();
			}
			exp = (level * level)+25;
			if(user.getPropsExpBonusScale()==1){
				exp = exp*2;
			}
		}
		
		rewardExp.setX(40);
		rewardExp.setY(277);
		rewardExp.setWidth(90);
		rewardExp.setHeight(20);
		rewardExp.setText("经验："+exp);
		rewardExp.setId(null);
		rewardExp.setFontSize(9);
		rewardExp.setColor(contentColor);
		textViewList.add(rewardExp);
		
		TextView rewardSilver = new TextView();
		int silver = 0;
		// Both branches use the same silver formula: L·L/15 + 60 with integer division, so L = 25
		// gives 41 + 60 = 101.
		if(userTaskDetail.getTaskType()>=10){
			int level = 0;
			if(user.getUserLevel()>99){
				level = 99;
			}else{
				level = user.getUserLevel();
			}
			silver = ((level*level)/15)+60;
		}else{
			int level = 0;
			if(user.getUserLevel()>99){
				level = 99;
			}else{
				level = user.getUserLevel();
			}
			silver = ((level*level)/15)+60;
		}
		rewardSilver.setX(135);
		rewardSilver.setY(277);
		rewardSilver.setWidth(90);
		rewardSilver.setHeight(20);
		rewardSilver.setFontSize(9);
		rewardSilver.setText("银两："+silver);
		rewardSilver.setId(null);
		rewardSilver.setColor(contentColor);
		textViewList.add(rewardSilver);
		
		GoodsService goodsService = null;
		if(goodsRewardList!=null){
			if(goodsRewardList.size()>0){
				goodsService = new GoodsService();
				// Each goods reward is looked up by number, and the first goods row supplies its
				// name. The count shown after "x" is the reward's probability field.
				Goods goods = goodsService.queryGoodsAsGoodsNumber(goodsRewardList.get(0).getRewardGoodsNumber().toString()).get(0);
				TextView rewardOther1 = new TextView();
				rewardOther1.setX(40);
				rewardOther1.setY(302);
				rewardOther1.setWidth(90);
				rewardOther1.setHeight(20);
				rewardOther1.setText(goods.getGoodsName()+"x"+goodsRewardList.get(0).getProbability());
				rewardOther1.setId(null);
				rewardOther1.setFontSize(9);
				rewardOther1.setColor(contentColor);
				textViewList.add(rewardOther1);
			}
			// goodsService was created in the branch above, since a size above 1 also passes that
			// size > 0 test.
			if(goodsRewardList.size()>1){
				Goods goods = goodsService.queryGoodsAsGoodsNumber(goodsRewardList.get(1).getRewardGoodsNumber().toString()).get(0);
				TextView rewardOther2 = new TextView();
				rewardOther2.setX(136);
				rewardOther2.setY(302);
				rewardOther2.setWidth(90);
				rewardOther2.setHeight(20);
				rewardOther2.setText(goods.getGoodsName()+"x"+goodsRewardList.get(1).getProbability());
				rewardOther2.setId(null);
				rewardOther2.setFontSize(9);
				rewardOther2.setColor(contentColor);
				textViewList.add(rewardOther2);
			}
		}
		
		
		return textViewList;
	}
	
	
	/**
	 * Finds the task tied to an NPC, matching on the release NPC, the goal number or the submit
	 * NPC. If the list's last entry has type 10 or more, it is checked first and returned on a
	 * match. The loop then returns the first entry of type 1–9, excluding 3 and 5, that matches.
	 * Returns null when the list is null or nothing matches.
	 */
	public UserTaskDetail checkTaskRelate(int npcNumber){
		UserTaskService userTaskService = new UserTaskService();
		List<UserTaskDetail> userTaskDetailList = userTaskService.queryUserTaskDetail();
		if(userTaskDetailList!=null){
			if(userTaskDetailList.get(userTaskDetailList.size()-1).getTaskType()>=10){
				UserTaskDetail userTaskDetail = userTaskDetailList.get(userTaskDetailList.size()-1);
				if(userTaskDetail.getTaskReleaseNpcNumber().equals(String.valueOf(npcNumber))){
					return userTaskDetail;
				}
				if(userTaskDetail.getTaskGoalNumber().equals(String.valueOf(npcNumber))){
					return userTaskDetail;
				}
				if(userTaskDetail.getTaskSubmitNpc() == npcNumber){
					return userTaskDetail;
				}
			}
			for(UserTaskDetail userTaskDetail : userTaskDetailList){
				//不是任务类型
				if(userTaskDetail.getTaskType()<10&&userTaskDetail.getTaskType()!=3&&userTaskDetail.getTaskType()!=5&&userTaskDetail.getTaskType()>0){
					if(userTaskDetail.getTaskReleaseNpcNumber().equals(String.valueOf(npcNumber))){
						return userTaskDetail;
					}
					if(userTaskDetail.getTaskGoalNumber().equals(String.valueOf(npcNumber))){
						return userTaskDetail;
					}
					if(userTaskDetail.getTaskSubmitNpc() == npcNumber){
						return userTaskDetail;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Marks the task finished both in memory and in the stored user task found by user id and task
	 * type, then refreshes the task message. Callers reach it when the player talks to a goal NPC
	 * of type 4, attacks with a type 3 task in role 2, or closes a visit.
	 */
	public void changeTaskToComplete(UserTaskDetail userTaskDetail){
		userTaskDetail.setTaskState(2);
		//处理数据库
		UserTaskService userTaskService = new UserTaskService();
		UserTask userTask = userTaskService.queryUserTaskAsNpcNumber(
				UserData.userId, userTaskDetail.getTaskType(), 0).get(0);
		userTask.setTaskState(2);
		userTaskService.updateUserTask(userTask);
		GameActivity.gameActivity.uiView.doUpdateTaskMessage(userTaskDetail);
	}
	
	/**
	 * Dispatches a tapped view id to its action. Ids are image file names set by the two init
	 * methods, so any id change must be made in both places.
	 */
	public void doOnTouchOfTaskWindow(String viewId){
		// Catching costs one item of goods type 10 and is refused when 5 or more unsold pets are
		// held. The count is decremented first. If it is still positive the row is updated,
		// otherwise it is deleted, so a count of 1 deletes the row. Battle starts only when that
		// write succeeds.
		if(viewId.equals("task_txt_catch.png")){
			//验证背包
			BackpackService backPackService = new BackpackService();
			Backpack backpack = backPackService.getBackpackAsGoodsTypeAndUserID(UserData.userId, 10);
			if(backpack!=null){
				UserPetService up = new UserPetService();
				List<UserPet> up2 = up.queryUserPetNOSell(UserData.userId);
				if(up2!=null&&up2.size()>=5){
					ConfirmDialogView.showMessage("宠物格已满", null, 0);
				}
				else{
					backpack.setGoodsQuality(backpack.getGoodsQuality()-1);
					if(backpack.getGoodsQuality()>0){
						if(backPackService.updateBackpack(backpack, true, 0)){
							//成功
							GameActivity.gameActivity.uiView.doBattle(npcNumber,userTaskDetail==null?0:userTaskDetail.getTaskNumber(),taskModel,taskRole);
						}
					}
					else{
						if(backPackService.deleteBackpackGood(backpack, true)){
							//成功
							GameActivity.gameActivity.uiView.doBattle(npcNumber,userTaskDetail==null?0:userTaskDetail.getTaskNumber(),taskModel,taskRole);
						}
					}
				}
			}
			else{
				ConfirmDialogView.showMessage("宠物令牌不足", null, 0);
			}
		}
		else if(viewId.equals("task_txt_attack.png")){
			// Forcing mode 3 means the battle starts in attack mode even from the attack-and-catch
			// layout.
			taskModel = 3;
			if(userTaskDetail!=null){
				if(userTaskDetail.getTaskType()==3&&taskRole==2){
					changeTaskToComplete(userTaskDetail);
				}
			}
			GameActivity.gameActivity.uiView.doBattle(npcNumber,userTaskDetail==null?0:userTaskDetail.getTaskNumber(),taskModel,taskRole);
		}
		else if(viewId.equals("task_txt_buy.png")){
			// This window closes before message 14 is sent and the NPC's sell layout replaces it.
			closeUI();
			GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
			GameActivity.gameActivity.uiView.gameFrame.setUI(new NpcSellLayout(npcNumber));
			GameActivity.gameActivity.uiView.doDismissUIView(false);
		}
		else if(viewId.equals("task_txt_receive.png")){
			//将taskstate改为1
			UserTaskService userTaskService = new UserTaskService();
			// The new state 1 is written to the stored row and the in-memory detail together.
			// Refresh and close run only if the database update succeeds.
			UserTask userTask = userTaskService.queryUserTaskAsNpcNumber(
					UserData.userId, userTaskDetail.getTaskType(), 0).get(0);
			userTask.setTaskState(1);
			userTaskDetail.setTaskState(1);
			if(userTaskService.updateUserTask(userTask)){
				// For goal type 2 the backpack is searched by the goal quality value, and for goal
				// type 0 by the goal number. Goods already held are passed to the completion
				// check, so a collect task can finish as soon as it is accepted.
				if(userTaskDetail.getTaskGoalType()==2){
					if(GameActivity.gameActivity.uiView!=null){
						BackpackService backPackService = new BackpackService();
						Backpack pack = backPackService.getBackpackGemInforMation(UserData.userId, String.valueOf(userTaskDetail.getTaskGoalQuality()));
						if(pack!=null){
							GameActivity.gameActivity.uiView.checkTaskIsComplete(pack.getGoodsNumber(), 2,0);
						}
						else{
							GameActivity.gameActivity.uiView.doUpdateTaskMessage(null);
						}
					}
				}
				else if(userTaskDetail.getTaskGoalType()==0){
					BackpackService backPackService = new BackpackService();
					Backpack pack = backPackService.getBackpackGemInforMation(UserData.userId, String.valueOf(userTaskDetail.getTaskGoalNumber()));
					if(pack!=null){
						GameActivity.gameActivity.uiView.checkTaskIsComplete(pack.getGoodsNumber(), 2,0);
					}
					else{
						GameActivity.gameActivity.uiView.doUpdateTaskMessage(null);
					}
				}
				else{
					GameActivity.gameActivity.uiView.doUpdateTaskMessage(userTaskDetail);
				}
				GameActivity.gameActivity.uiView.gameFrame.closeUI();
			}
		}
		else if(viewId.equals("task_txt_complete.png")){
			//完成
			boolean isSecond = false;
			Task task = null;
			// The reward is granted before the task advances, so a task that ends its chain is
			// still rewarded.
			GameActivity.gameActivity.uiView.doReward(userTaskDetail.getTaskNumber(), 1, 1);
			UserTaskService userTaskService = new UserTaskService();
			UserTask userTask = userTaskService.queryUserTaskAsNpcNumber(UserData.userId, userTaskDetail.getTaskType(), 0).get(0);
			TaskService ts = new TaskService();
			switch(userTaskDetail.getTaskType()){
				// Type 2 and type 8 chains advance by one and loop back: 2034 returns to 2000 and
				// marks activity "5" state 3, and 8008 returns to 8000 and marks activity "8".
				// Types 3 and 5 do not advance, and since task stays null the window just closes.
				case 2:
					if(userTaskDetail.getTaskNumber()==2034){
						userTask.setTaskNumber(2000);
						userTask.setTaskState(0);
						userTaskService.updateUserTask(userTask);
						UserInstancingStateService uiss = new UserInstancingStateService();
						UserInstancingState userInstancingState = uiss.queryUserInstancingStateAsuseridAndnumber("5");
						if(userInstancingState!=null){
							userInstancingState.setActivityState(3);
							uiss.updateUserInstancingState(userInstancingState, true);
						}
					}else{
						userTask.setTaskNumber(userTaskDetail.getTaskNumber() + 1);
						userTask.setTaskState(0);
						userTaskService.updateUserTask(userTask);
					}
					// isSecond is true when the NPC that took this task also releases the next
					// one. That NPC is the goal NPC for goal type 4 and the submit NPC otherwise.
					task = ts.queryTaskAsTaskNumber("" + userTask.getTaskNumber()).get(0);
					if(userTaskDetail.getTaskGoalType()==4){
						if(userTaskDetail.getTaskGoalNumber().equals(task.getTaskReleaseNpcNumber())){
							isSecond = true;
						}
					}else{
						if(String.valueOf(userTaskDetail.getTaskSubmitNpc()).equals(task.getTaskReleaseNpcNumber())){
							isSecond = true;
						}
					}
					break;
				case 3:break;
				case 5:break;
				case 8:
					if(userTaskDetail.getTaskNumber()==8008){
						userTask.setTaskNumber(8000);
						userTask.setTaskState(0);
						userTaskService.updateUserTask(userTask);
						UserInstancingStateService uiss = new UserInstancingStateService();
						UserInstancingState userInstancingState = uiss.queryUserInstancingStateAsuseridAndnumber("8");
						if(userInstancingState!=null){
							userInstancingState.setActivityState(3);
							uiss.updateUserInstancingState(userInstancingState, true);
						}
					}else{
						userTask.setTaskNumber(userTaskDetail.getTaskNumber() + 1);
						userTask.setTaskState(0);
						userTaskService.updateUserTask(userTask);
					}
					task = ts.queryTaskAsTaskNumber("" + userTask.getTaskNumber()).get(0);
					if(userTaskDetail.getTaskGoalType()==4){
						if(userTaskDetail.getTaskGoalNumber().equals(task.getTaskReleaseNpcNumber())){
							isSecond = true;
						}
					}else{
						if(String.valueOf(userTaskDetail.getTaskSubmitNpc()).equals(task.getTaskReleaseNpcNumber())){
							isSecond = true;
						}
					}
					break;
				default:
					// Other types advance while below 1285 and copy the next task's type onto the
					// row, so the chain can move into another type. At 1285 or above the row state
					// becomes −1, the window closes, and the method returns.
					if(userTaskDetail.getTaskNumber()<1285){
						userTask.setTaskNumber(userTaskDetail.getTaskNumber() + 1);
						TaskService taskService = new TaskService();
						Task task2 = taskService.queryTaskAsTaskNumber(String.valueOf(userTask.getTaskNumber())).get(0);
						userTask.setTaskState(0);
						userTask.setTaskType(task2.getTaskType());
						userTaskService.updateUserTask(userTask);
						task = ts.queryTaskAsTaskNumber("" + userTask.getTaskNumber()).get(0);
						if(userTaskDetail.getTaskGoalType()==4){
							if(userTaskDetail.getTaskGoalNumber().equals(task.getTaskReleaseNpcNumber())){
								isSecond = true;
							}
						}else{
							if(String.valueOf(userTaskDetail.getTaskSubmitNpc()).equals(task.getTaskReleaseNpcNumber())){
								isSecond = true;
							}
						}
					}else{
						userTask.setTaskState(-1);
						userTaskService.updateUserTask(userTask);
						GameActivity.gameActivity.uiView.doUpdateTaskMessage(null);
						GameActivity.gameActivity.uiView.gameFrame.closeUI();
						return;
					}
					break;
			}
			// When the same NPC releases the next task, a fresh window for it replaces this one at
			// once. isClickMainLayout is cleared so that closing the new window refreshes the task
			// message.
			if(task!=null&&isSecond){			
				//无缝对接
				npcNumber = Integer.parseInt(task.getTaskReleaseNpcNumber());
				GameActivity.gameActivity.uiView.doUpdateTaskMessage(null);
				closeUI();
				GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
				GameActivity.gameActivity.uiView.gameFrame.setUI(new TaskWindowLayout(npcNumber));
				GameActivity.gameActivity.uiView.isClickMainLayout = false;
				GameActivity.gameActivity.uiView.doDismissUIView(false);
			}else{
				GameActivity.gameActivity.uiView.doUpdateTaskMessage(null);
				GameActivity.gameActivity.uiView.gameFrame.closeUI();
			}
		}
		else if(viewId.equals("btn_closeup.png")){
			// Closing in modes 4 or 3 completes a goal type 3 task when this NPC was its goal,
			// which finishes visit tasks.
			if(taskModel == 4 || taskModel == 3){
				if(userTaskDetail!=null){
					if(userTaskDetail.getTaskGoalType()==3&&taskRole==2){
						changeTaskToComplete(userTaskDetail);
					}
				}
			}
			if(!GameActivity.gameActivity.uiView.isClickMainLayout){
				GameActivity.gameActivity.uiView.doUpdateTaskMessage(null);
			}
			GameActivity.gameActivity.uiView.gameFrame.closeUI();

		}
		else if(viewId.equals("challenge_wuzhuangyuan.png")){
			//挑战无庄园的人
			UserService userService = new UserService();
			Users user = userService.queryUser(UserData.userId);
			DuplicateTaskService duplicateTaskService = new DuplicateTaskService();
			int level = 5 - (user.getUserLevel() / 20);
			List<DuplicateTask> duplicateTaskList = duplicateTaskService.queryDuplicateTask(3,level);
			DuplicateTask duplicateTask2 = (duplicateTaskList==null||duplicateTaskList.isEmpty())?null:duplicateTaskList.get(0);
			if(duplicateTask2!=null&&duplicateTask2.getUserId().equals(UserData.userId)){
				ConfirmDialogView.showMessage("您不可以挑战自己！", null, 0);
			}
			else{
				GameActivity.gameActivity.uiView.doChallenge(6,userTaskDetail.getTaskNumber(),3,5 - (user.getUserLevel() / 20));
			}
		}
		else if(viewId.equals("task_btn_fu.png")){
			// Each of the eight slot ids queries type 5 with its own mark, 1 to 8. It refuses a
			// self-challenge and otherwise challenges with that mark as the last argument.
			DuplicateTaskService duplicateTaskService = new DuplicateTaskService();
			DuplicateTask duplicateTask2 = duplicateTaskService.queryDuplicateTask(5,1).get(0);
			if(duplicateTask2.getUserId().equals(UserData.userId)){
				ConfirmDialogView.showMessage("您不可以挑战自己！", null, 0);
			}
			else{
				GameActivity.gameActivity.uiView.doChallenge(6,userTaskDetail.getTaskNumber(),5,1);
			}
		}
		else if(viewId.equals("task_btn_lu.png")){
			DuplicateTaskService duplicateTaskService = new DuplicateTaskService();
			DuplicateTask duplicateTask2 = duplicateTaskService.queryDuplicateTask(5,2).get(0);
			if(duplicateTask2.getUserId().equals(UserData.userId)){
				ConfirmDialogView.showMessage("您不可以挑战自己！", null, 0);
			}
			else{
				GameActivity.gameActivity.uiView.doChallenge(6,userTaskDetail.getTaskNumber(),5,2);
			}
		}
		else if(viewId.equals("task_btn_shou.png")){
			DuplicateTaskService duplicateTaskService = new DuplicateTaskService();
			DuplicateTask duplicateTask2 = duplicateTaskService.queryDuplicateTask(5,3).get(0);
			if(duplicateTask2.getUserId().equals(UserData.userId)){
				ConfirmDialogView.showMessage("您不可以挑战自己！", null, 0);
			}
			else{
				GameActivity.gameActivity.uiView.doChallenge(6,userTaskDetail.getTaskNumber(),5,3);
			}
		}
		else if(viewId.equals("task_btn_xi.png")){
			DuplicateTaskService duplicateTaskService = new DuplicateTaskService();
			DuplicateTask duplicateTask2 = duplicateTaskService.queryDuplicateTask(5,4).get(0);
			if(duplicateTask2.getUserId().equals(UserData.userId)){
				ConfirmDialogView.showMessage("您不可以挑战自己！", null, 0);
			}
			else{
				GameActivity.gameActivity.uiView.doChallenge(6,userTaskDetail.getTaskNumber(),5,4);
			}
		}
		else if(viewId.equals("task_btn_cai.png")){
			DuplicateTaskService duplicateTaskService = new DuplicateTaskService();
			DuplicateTask duplicateTask2 = duplicateTaskService.queryDuplicateTask(5,5).get(0);
			if(duplicateTask2.getUserId().equals(UserData.userId)){
				ConfirmDialogView.showMessage("您不可以挑战自己！", null, 0);
			}
			else{
				GameActivity.gameActivity.uiView.doChallenge(6,userTaskDetail.getTaskNumber(),5,5);
			}
		}else if(viewId.equals("task_btn_shi.png")){
			DuplicateTaskService duplicateTaskService = new DuplicateTaskService();
			DuplicateTask duplicateTask2 = duplicateTaskService.queryDuplicateTask(5,6).get(0);
			if(duplicateTask2.getUserId().equals(UserData.userId)){
				ConfirmDialogView.showMessage("您不可以挑战自己！", null, 0);
			}
			else{
				GameActivity.gameActivity.uiView.doChallenge(6,userTaskDetail.getTaskNumber(),5,6);
			}
		}else if(viewId.equals("task_btn_wen.png")){
			DuplicateTaskService duplicateTaskService = new DuplicateTaskService();
			DuplicateTask duplicateTask2 = duplicateTaskService.queryDuplicateTask(5,7).get(0);
			if(duplicateTask2.getUserId().equals(UserData.userId)){
				ConfirmDialogView.showMessage("您不可以挑战自己！", null, 0);
			}
			else{
				GameActivity.gameActivity.uiView.doChallenge(6,userTaskDetail.getTaskNumber(),5,7);
			}
		}else if(viewId.equals("task_btn_wu.png")){
			DuplicateTaskService duplicateTaskService = new DuplicateTaskService();
			DuplicateTask duplicateTask2 = duplicateTaskService.queryDuplicateTask(5,8).get(0);
			if(duplicateTask2.getUserId().equals(UserData.userId)){
				ConfirmDialogView.showMessage("您不可以挑战自己！", null, 0);
			}
			else{
				GameActivity.gameActivity.uiView.doChallenge(6,userTaskDetail.getTaskNumber(),5,8);
			}
		}
		else if(viewId.equals("enter_wuzhuangyuan.png")){
			// Sends a sync request with para1 "3" and the level bracket, which must match the
			// bracket the dialog and challenge use. Nothing changes locally.
			UserService userService = new UserService();
			Users user = userService.queryUser(UserData.userId);
			int level = 5 - (user.getUserLevel() / 20);
			Parameter parameter = new Parameter();
			parameter.setPara1("3");
			parameter.setPara2(String.valueOf(level));
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("DuplicateTaskAction", "synchroChampion", parameter));
			
		}
		else if(viewId.equals("enter_fengshenbang.png")){
			// Sends a sync request with para1 "5" only and no level. Nothing on screen changes
			// here.
			Parameter parameter = new Parameter();
			parameter.setPara1("5");
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("DuplicateTaskAction", "synchroChampionAsFengShenBang", parameter));
			
		}
	}

	@Override
	public void OnTouchMethod(MotionEvent event) {
		// Acts only when the finger lifts. Raw screen coordinates are mapped to a view id, and a
		// tap with no view under it is ignored.
		if(event.getAction()==MotionEvent.ACTION_UP){
			ViewIdData viewIdData = returnClickedId(event.getRawX(),event.getRawY());
			if(viewIdData!=null){
				doOnTouchOfTaskWindow(viewIdData.getId());
			}
		}
	}
}
