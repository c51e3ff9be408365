/*
 * Builds and drives the task panel of the game UI: on construction it loads the player's task rows
 * and the matching task definitions, draws a framed window of images and text into a single layer,
 * and shows the task at index 4. The user-task and task lists are parallel, so index i in each
 * refers to the same task. Touch releases are hit-tested against view ids; a row label re-selects
 * a task through clicktaskname, which updates the title, the description and the row highlight,
 * and the close button asks the game frame to close the UI.
 */
package com.quavora.surfaceview;

import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.Toast;

import com.quavora.journey.GameActivity;
import com.quavora.po.Task;
import com.quavora.po.UserTask;
import com.quavora.service.TaskService;
import com.quavora.service.UserTaskService;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;

import java.util.ArrayList;
import java.util.List;

public class TaskLayout extends UILayout {
	/**
	 * Per-user progress rows; getTaskState is read from these when a row is clicked, by the same
	 * index as taskList.
	 */
	private List<UserTask> usertaskList=null;
	/**
	 * Task definitions fetched one per user task in the same order; stays null when loading the
	 * user tasks returned null.
	 */
	private List<Task> taskList=null;
	/**
	 * Index into both lists of the task currently shown; 4 is the main-quest row, whose highlight
	 * is the one that starts visible.
	 */
	private int selecttask=4;
	public TaskLayout(){
		uiType="TaskLayout";
		initData();
	}
	/**
	 * Must succeed before any update or click method runs, since those read taskList without a
	 * null check.
	 */
	public void initData(){
		UserTaskService uts=new UserTaskService();
		usertaskList=uts.queryAllUserTask();
		if(usertaskList!=null)
		{
			TaskService ts=new TaskService();
			taskList=new ArrayList<Task>();
			for(int i=0;i<usertaskList.size();i++)
			{
				Task task=new Task();
				// The task number is turned into a string for the query, and only the first
				// matching task is kept.
				task=ts.queryTaskAsTaskNumber(usertaskList.get(i).getTaskNumber()+"").get(0);
				taskList.add(task);
			}
			// All views go into one layer with id "1"; the update and click methods address it by
			// that literal id, so the two must stay in step.
			Layer layer=new Layer();
			layer.setId("1");
			initTaskLayout(layer);
		}
		else
		{
			// On failure only a short toast appears and no layer is built.
			Toast.makeText(GameActivity.gameActivity, "数据加载错误，请重试!", Toast.LENGTH_SHORT).show();
		}

	}
	public void initTaskLayout(Layer layer)
	{
		// After the bitmap name and id come x, y, height and width in that order, so this
		// background sits at (167,44) and is 503 wide by 371 tall.
		initImageView("gang_bg.png", null, 167, 44, 371,503, layer);
		initImageView("gang_border2.png", null, 155, 33, 73,76, layer);//左上角
		initImageView("gang_border6u.png", null, 233, 43, 4,377, layer);//栏目凸起
		initImageView("gang_border1.png", null, 603, 33, 73,76, layer);//右上角
		initImageView("gang_border5l.png", null, 164, 104, 298,4, layer);
		initImageView("gang_border5r.png", null, 669, 104, 298,4, layer);
		initImageView("gang_border4.png", null, 164, 400, 17,18, layer);//左下角
		initImageView("gang_border3.png", null, 653, 400, 17,18, layer);//右下角
		initImageView("gang_border6d.png", null, 182, 414, 4,473, layer);//下边
		initImageView("backpack_On.png", null, 348, 28, 32,137, layer);//背包上的石头标志
		initImageView("task_txt_title.png", null, 379, 34, 19,82, layer);//“任务”字样
		//大边框
		initImageView("gang_bg1.png", null, 179, 70, 330,151, layer);
		initImageView("gang_border7u.png", null, 179, 70, 4,150, layer);//上边
		initImageView("gang_border8l.png", null, 179, 70, 329,2, layer);//左边
		initImageView("gang_border8r.png", null, 329, 70, 329,2, layer);//右边
		initImageView("gang_border7d.png", null, 179, 399, 4,150, layer);//下边
		//任务栏，每项有一个选中背景
		initImageView("backpack_brushes.png", "task_zhuxian_bg", 185, 90, 30,140,true, layer);
		initTextView("-[主线任务]", "task_zhuxian", 194, 89, 21,130,Color.parseColor("#afeeee"),14, layer);
		initImageView("backpack_brushes.png", "task_jiemi_bg", 185, 131, 30,140,false, layer);
		initTextView("-[扬州解谜]", "task_jiemi", 194, 130, 21,130,Color.parseColor("#afeeee"),14, layer);
		initImageView("backpack_brushes.png", "task_wuzhuangyuan_bg", 185, 170, 30,140,false, layer);
		initTextView("-[武状元]", "task_wuzhuangyuan", 194, 169, 21,130,Color.parseColor("#afeeee"),14, layer);
		initImageView("backpack_brushes.png", "task_fengshen_bg", 185, 211, 30,140,false, layer);
		initTextView("-[封神榜]", "task_fengshen", 194, 210, 21,1030,Color.parseColor("#afeeee"),14, layer);
		initImageView("backpack_brushes.png", "task_lingtai_bg", 185, 250, 30,140,false, layer);
		initTextView("-[灵台观礼]", "task_lingtai", 194, 249, 21,130,Color.parseColor("#afeeee"),14, layer);
		//二边框
		initImageView("gang_bg1_fu1.png", null, 347, 70, 330,308, layer);
		initImageView("gang_border7u_fu1.png", null, 347, 70, 4,307, layer);//上边
		initImageView("gang_border8l_fu1.png", null, 347, 70, 329,2, layer);//左边
		initImageView("gang_border8r_fu1.png", null, 654, 70, 329,2, layer);//右边
		initImageView("gang_border7d_fu1.png", null, 347, 399, 4,307, layer);//下边

		initImageView("task_logo.png", null, 362, 93, 22,21, layer);//令牌
		//二边框的值
		initTextView("主线任务", "task_title", 390, 89, 21,100,0xFFFFFF00,12, layer);
		//内容
		initTextView("请点击左侧任务栏显示任务。", "task_description", 362, 129, 21,270,0xFFFFFFFF,12, layer);
		//关闭按钮
		initImageView("btn_closeup.png", "task_close", 634, 28, 52,53, layer);

		// The layer has to be registered before updateTaskLayout, which looks it up by id.
		addLayer(layer);
		updateTaskLayout("1", selecttask);
	}

	/**
	 * Shows the title and plain description of the task at select, without checking its state or
	 * moving the highlight; taskList must hold more than select entries, so the initial call with
	 * 4 needs at least five user tasks.
	 */
	public void updateTaskLayout(String layerid,int select)
	{
		selecttask=select;
		updateTextView("task_title", -1, -1, -1, -1, null,taskList.get(select).getTaskTitle(), true,layerid);
		updateTextView("task_description", -1, -1, -1, -1, null,taskList.get(select).getTaskDescription(), true,layerid);
	}


	/**
	 * A value of -1 for x, y, height or width, or a null bitmap name, keeps the current value;
	 * visibility is always applied, and the changed view is then passed to setImageView.
	 */
	public void updateImageView(String id,float x,float y,int height,int width,String bitMapname,boolean visible,String layerid)
	{
		ImageView view=(ImageView) layers.get(layerid).viewMap.get(id);
		if(x!=-1)//修改x的值
		{
			view.setX(x);
		}
		if(y!=-1)
		{
			view.setY(y);
		}
		if(height!=-1)
		{
			view.setHeight(height);
		}
		if(width!=-1)
		{
			view.setWidth(width);
		}
		if(bitMapname!=null)
		{
			view.setNewBitMapName(bitMapname);//设置新的图片名
		}
		view.setVisibility(visible);//控制View的显示隐藏
		setImageView(view);
	}
	/**
	 * Same -1 and null convention as updateImageView; a colour, when given, must be a decimal
	 * integer string because it goes through Integer.parseInt, so a form like "#afeeee" would
	 * throw NumberFormatException.
	 */
	public void updateTextView(String id,float x,float y,int height,int width,String color,String text,boolean visible,String layerid)
	{
		TextView view=(TextView)layers.get(layerid).viewMap.get(id);
		if(x!=-1)//修改x的值
		{
			view.setX(x);
		}
		if(y!=-1)
		{
			view.setY(y);
		}
		if(height!=-1)
		{
			view.setHeight(height);
		}
		if(width!=-1)
		{
			view.setWidth(width);
		}
		if(color!=null)
		{
			view.setColor(Integer.parseInt(color));
		}
		if(text!=null)
		{
			view.setText(text);
		}
		view.setVisibility(visible);//控制View的显示隐藏
	}
	//初始化ImageView在Layer中
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,Layer layer)
	{
		// Visibility is not set in this overload, so the view keeps the ImageView default.
		ImageView imageView=new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		layer.addView(imageView);
	}
	//初始化TextView在Layer中
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,Layer layer)
	{
		// This overload sets no font size, leaving the TextView default.
		TextView textView=new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setWidth(width);
		textView.setHeight(height);
		textView.setColor(color);
		layer.addView(textView);
	}
	//初始化TextView在Layer中
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,Layer layer)
	{
		TextView textView=new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontSize);
		layer.addView(textView);
	}
	//初始化TextView在Layer中
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,Layer layer)
	{
		// Same as the font-size overload, with gravity also applied.
		TextView textView=new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontSize);
		textView.setGravity(gravity);
		layer.addView(textView);
	}
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,boolean visibility,Layer layer)
	{
		ImageView imageView=new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		imageView.setVisibility(visibility);
		layer.addView(imageView);
	}

	/**
	 * Only tasks 0 and 3 vary their description by state: 0 shows the description, 1 the receive
	 * talk, and 2 the receive talk followed by "完". Any other state leaves the previous
	 * description showing, while all other indices always show the plain description.
	 */
	public void clicktaskname(int select)
	{
		selecttask=select;
		updateTextView("task_title", -1, -1, -1, -1, null,taskList.get(select).getTaskTitle(), true,"1");
		if(select==0||select==3){
			if(usertaskList.get(select).getTaskState()==0)
			{
				updateTextView("task_description", -1, -1, -1, -1, null,taskList.get(select).getTaskDescription(), true,"1");
			}
			else if(usertaskList.get(select).getTaskState()==1)
			{
				updateTextView("task_description", -1, -1, -1, -1, null,taskList.get(select).getTaskReceiveTalk(), true,"1");
			}
			else if(usertaskList.get(select).getTaskState()==2)
			{
				updateTextView("task_description", -1, -1, -1, -1, null,taskList.get(select).getTaskReceiveTalk()+"完", true,"1");
			}
		}
		else 
		{
			updateTextView("task_description", -1, -1, -1, -1, null,taskList.get(select).getTaskDescription(), true,"1");
		}
		// Maps the index back to its highlight id, e.g. select 2 gives task_fengshen_bg; an index
		// outside 0 to 4 leaves the id empty.
		String id="";
		if(select==0)
		{
			id="task_jiemi_bg";
		}
		else if(select==1)
		{
			id="task_wuzhuangyuan_bg";
		}
		else if(select==2)
		{
			id="task_fengshen_bg";
		}
		else if(select==3)
		{
			id="task_lingtai_bg";
		}
		else  if(select==4)
		{
			id="task_zhuxian_bg";
		}
		updateGengDuoBG(id);
	}

	/**
	 * Hides all five highlights first, then shows the chosen one, so it ends visible even though
	 * the first pass hid it too.
	 */
	public void updateGengDuoBG(String id)
	{
		updateImageView("task_zhuxian_bg", -1, -1, -1, -1, null, false, "1");
		updateImageView("task_jiemi_bg", -1, -1, -1, -1, null, false, "1");
		updateImageView("task_wuzhuangyuan_bg", -1, -1, -1, -1, null, false, "1");
		updateImageView("task_fengshen_bg", -1, -1, -1, -1, null, false, "1");
		updateImageView("task_lingtai_bg", -1, -1, -1, -1, null, false, "1");
		updateImageView(id, -1, -1, -1, -1, null, true, "1");
	}

	@Override
	public void OnTouchMethod(MotionEvent event)
	{
		// Acts only when the finger is released; returnClickedId hit-tests the raw screen
		// coordinates.
		if(event.getAction()==MotionEvent.ACTION_UP)
		{
			ViewIdData viewIdData = returnClickedId(event.getRawX(),event.getRawY());
			if(viewIdData!=null)
			{
				// Rows are matched by their text-view ids, not by the highlight images; each label
				// maps to the list index that clicktaskname uses, with the main quest at 4.
				if(viewIdData.getId().equals("task_close"))//关闭按钮
				{
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
				}
				else if(viewIdData.getId().equals("task_zhuxian"))
				{
					clicktaskname(4);
				}
				else if(viewIdData.getId().equals("task_jiemi"))
				{
					clicktaskname(0);
				}
				else if(viewIdData.getId().equals("task_wuzhuangyuan"))
				{
					clicktaskname(1);
				}
				else if(viewIdData.getId().equals("task_fengshen"))
				{
					clicktaskname(2);
				}
				else if(viewIdData.getId().equals("task_lingtai"))
				{
					clicktaskname(3);
				}

			}
		}
	}



}
