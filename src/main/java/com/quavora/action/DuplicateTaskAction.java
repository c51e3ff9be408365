/*
 * Stores duplicate-task team data received from the server and redraws the task window if it is on
 * screen. dealWithLogic picks a handler by the model's method name. One handler takes a single
 * DuplicateTask and the other takes a list. Both write through DuplicateTaskService, then call
 * initDuplicateWindow on the TaskWindowLayout if it is the city map's current UI.
 */
package com.quavora.action;

import com.google.gson.reflect.TypeToken;
import com.quavora.journey.GameActivity;
import com.quavora.po.DuplicateTask;
import com.quavora.service.DuplicateTaskService;
import com.quavora.surfaceview.TaskWindowLayout;
import com.quavora.ui.UILayout;
import com.quavora.util.Model;
import com.quavora.util.ModelDriven;

import java.util.List;

/**
 * 封神榜副本
 */
public class DuplicateTaskAction {
	/**
	 * 处理锦标赛队伍信息逻辑
	 * @param model
	 */
	public void synchroChampion(Model model){
		//锦标赛队伍
		DuplicateTask duplicateTask = (DuplicateTask)ModelDriven.getObject(model, DuplicateTask.class);
		// If the model yields null, both the save and the redraw are skipped.
		if (duplicateTask!=null){
			DuplicateTaskService duplicateTaskService = new DuplicateTaskService();
			duplicateTaskService.saveORupdateDuplicateTask(duplicateTask);//保存或者更新进数据库
			//如果页面不为空并且在任务界面需要刷新
			if (GameActivity.gameActivity.uiView.gameFrame.mapCity!=null){
				UILayout currentUILayout = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
				if (currentUILayout!=null){
					// Only a current UI of type "taskWindow" is redrawn; any other screen is left
					// as it is.
					if (currentUILayout.uiType.equals("taskWindow")){
						TaskWindowLayout taskWindowLayout = (TaskWindowLayout)currentUILayout;
						taskWindowLayout.initDuplicateWindow();
					}
				}
			}
		}
	}
	
	/**
	 * 处理封神榜锦标赛队伍信息逻辑
	 * @param model
	 */
	public void synchroChampionAsFengShenBang(Model model){
		// The TypeToken carries the full List<DuplicateTask> type, which a plain class literal
		// cannot express.
		List<DuplicateTask> duplicateTaskList = (List<DuplicateTask>)ModelDriven.getGenericSet(model, new TypeToken<List<DuplicateTask>>(){});
		// Only the first element's id is checked: a positive id lets the whole list be stored,
		// otherwise nothing is saved or redrawn. The list must hold at least one item, because
		// get(0) runs before any size check.
		if (duplicateTaskList.get(0).getId()>0){
			DuplicateTaskService duplicateTaskService = new DuplicateTaskService();
			// A single item goes through saveORupdateDuplicateTask, while two or more go through
			// batchInsert in one call.
			if (duplicateTaskList.size()==1){
				duplicateTaskService.saveORupdateDuplicateTask(duplicateTaskList.get(0));
			} else {
				duplicateTaskService.batchInsert(duplicateTaskList);//插入数据库或者修改
			}
			//如果页面不为空并且在任务界面需要刷新
			if (GameActivity.gameActivity.uiView.gameFrame.mapCity!=null){
				UILayout currentUILayout = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
				if (currentUILayout!=null){
					if (currentUILayout.uiType.equals("taskWindow")){
						TaskWindowLayout taskWindowLayout = (TaskWindowLayout)currentUILayout;
						taskWindowLayout.initDuplicateWindow();
					}
				}
			}
		}
	}
	
	/**
	 * 逻辑处理
	 * @param model
	 */
	public void dealWithLogic(Model model){
		if (model.getMethodName().equals("synchroChampion")){
			synchroChampion(model);
		} else if (model.getMethodName().equals("synchroChampionAsFengShenBang")){
			synchroChampionAsFengShenBang(model);
		}
	}
}
