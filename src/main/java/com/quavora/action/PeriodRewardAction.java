/*
 * Applies the server's answer to an online reward claim. On success it grants the reward from the
 * local reward row and sets the shared UserData timers for the next reward. It then shows a
 * message, refreshes the reward screen if that screen is open, and closes the UI. Rewards with
 * timeType "0" use a countdown in minutes that stops after number 4; the others use a time window
 * on today's date that stops after number 7.
 */
package com.quavora.action;

import android.annotation.SuppressLint;

import com.quavora.journey.GameActivity;
import com.quavora.po.PeriodReward;
import com.quavora.service.PeriodRewardService;
import com.quavora.surfaceview.PeriodRewardReceiveLayout;
import com.quavora.ui.UILayout;
import com.quavora.util.Model;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.Parameter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 领取在线奖励包的控制层
 *
 */
public class PeriodRewardAction {
	
	/**同步领取在线奖励包的结果
	 * @param model
	 */
	@SuppressLint("SimpleDateFormat")
	public void synchroReceiveStateResult(Model model){
		Parameter parameter=(Parameter)ModelDriven.getObject(model,Parameter.class);
		//得到当前领取的奖励编号
		String number=parameter.getPara2();
		// A para1 of "1" means the claim was granted; para2 holds the reward number claimed.
		if(parameter.getPara1().equals("1")){
			PeriodRewardService periodRewardService=new PeriodRewardService();
			// If no local row has this number, the success message is still shown, but nothing is
			// granted and the timers are unchanged.
			PeriodReward periodReward=periodRewardService.queryOLRewardAsNumber(number);
			if(periodReward!=null){
				ActivitySystemMessageAction as=new ActivitySystemMessageAction();
				//对于领取游戏币的控制
				if(periodReward.getRewardType().equals("1")){
					as.rewardGold(2,periodReward.getNumber().toString(),periodReward.getGoodsQuantity());
				}else{//对于非游戏币进行领取
					//设置到服务器数据库中的物品编号中去
					if(periodReward.getGoodsNumber()>=1500&&periodReward.getGoodsNumber()<=1502){
						// Numbers 1500 to 1502 get the digit 2 appended as text. For example, 1501
						// becomes "15012" and then 15012; other numbers are left as they are.
						periodReward.setGoodsNumber(Integer.parseInt(periodReward.getGoodsNumber()+"2"));
					}
					as.rewardNoGold(periodReward.getGoodsNumber().toString()
					,periodReward.getGoodsQuantity(),periodReward.getGoodsProperty(),periodReward.getRewardType());
				}
				//时间类型为0，代表是以时间为基准的领取，编号达到4后不再计时
				if(periodReward.getTimeType().equals("0")){
					if(periodReward.getNumber()<4){
						// The next reward's timeStart is read as minutes. For example, claiming 2
						// looks up 3, and a timeStart of "5" gives 5*60*1000 = 300000 ms of
						// countdown.
						int number2=Integer.valueOf(number).intValue()+1;
						periodReward=periodRewardService.queryOLRewardAsNumber(String.valueOf(number2));
						int times=Integer.valueOf(periodReward.getTimeStart());
						long countDownTimes=times*60*1000;
						//设置系统的领取等待时间
						UserData.timer=System.currentTimeMillis()+3000;
						UserData.countdowntime=countDownTimes;
					}else{
						// From number 4 on, both values are set to -1.
						UserData.countdowntime=-1;
						UserData.timer=-1;
					}
				}else{//如果是按照时间段进行领取，则取出存在本地的数据
					// Period rewards use the window of the next reward, n+1, on today's date, up
					// to number 7.
					if(periodReward.getNumber()<7){
						Date date=new Date();
						// The formatter first yields today's date, then switches pattern to parse
						// full timestamps. For example, a timeStart of "12:00" becomes today's
						// date plus " 12:00:00".
						SimpleDateFormat formater=new SimpleDateFormat("yyyy-MM-dd");
						String todayDate=formater.format(date);
						formater.applyPattern("yyyy-MM-dd HH:mm:ss");
						try {
							int number2=Integer.valueOf(number).intValue()+1;
							periodReward=periodRewardService.queryOLRewardAsNumber(String.valueOf(number2));
							String timeStart=todayDate+" "+periodReward.getTimeStart()+":00";
							String endTime=todayDate+" "+periodReward.getTimeEnd()+":00";
							UserData.periodtimerStart=formater.parse(timeStart).getTime();
							UserData.periodtimerEnd=formater.parse(endTime).getTime();
						}catch(Exception e){
							// Any exception in this block, such as a time not in HH:mm form or a
							// missing next reward, shows the error dialog with "exit"; the timers
							// keep whatever was assigned before the failure.
							ConfirmDialogView.showMessage("数据格式错误","exit",1);
						}
					}else{
						UserData.periodtimerStart=-1;
						UserData.periodtimerEnd=-1;
					}
				}
			} 
			//提示成功领取
			ConfirmDialogView.showMessage("成功领取该奖励",null,0);
		}else{//获取失败
			ConfirmDialogView.showMessage("已经领取过该奖励",null,0);
		}
		//改变界面的状态
		if(GameActivity.gameActivity.uiView.gameFrame.mapCity!=null&&
	    		GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI!=null){
	    	UILayout currentUI=GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
	    	// The screen is refreshed only when the open UI's uiType is exactly this string.
	    	if(currentUI.uiType.equals("PeriodRewardReceiveLayout")){
	    		PeriodRewardReceiveLayout periodRewardReceiveLayout=(PeriodRewardReceiveLayout)currentUI;
	    		//刷新领取的奖励方式
	    		periodRewardReceiveLayout.refreshReceiveState();
	    		periodRewardReceiveLayout.isClickButton=false;
	    	}
		}
		//关闭菜单方法
	    GameActivity.gameActivity.uiView.doDismissUIView(false);
	}
	
	/** 处理事件分发方法
	 * @param model
	 */
	public void dealWithLogic(Model model){
		// Only this method name is handled; any other name is ignored.
		if(model.getMethodName().equals("synchroReceiveStateResult")){
			this.synchroReceiveStateResult(model);
		}
	}
}
