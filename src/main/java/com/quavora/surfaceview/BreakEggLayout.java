/*
 * Builds and drives the daily egg-smashing screen. initBreakEgg places every image and text view
 * on one layer with id "breakegg". updateTodayCheck reads the user's activity record to pick the
 * hint text, decide whether a smash is allowed, and reset the three eggs. A tap on an egg goes
 * from OnTouchMethod to breakEggNow, which checks the backpack and sends a request. getBreakEgg
 * draws three distinct prizes, reveals them and hands the chosen one to putInBack. The isBreak
 * flag and clickegg are the state shared between these steps, and every view lookup needs the
 * layer to be built first.
 */
package com.quavora.surfaceview;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.quavora.action.ActivitySystemMessageAction;
import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.Goods;
import com.quavora.po.UserActivityData;
import com.quavora.po.Users;
import com.quavora.service.BackpackService;
import com.quavora.service.GoodsService;
import com.quavora.service.UserActivityDataService;
import com.quavora.service.UserService;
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 砸蛋主界面
 */
public class BreakEggLayout extends UILayout{
	//登录用户对象
	public Users localuser = null;
	//签到对象
	public UserActivityData userAD = null;
	//选中的蛋
	public int clickegg = 0;
	//物品数量
	public int goodsquantity = 0;
	//用户服务层对象
	public UserService us = null;
	//判断当前是否能够继续点击砸蛋
	boolean isBreak = false;
	//存储初始高度
	public int startY = 239;
	/**
	 * 构造方法 
	 */
	public BreakEggLayout()
	{
		uiType = "BreakEggLayout";
		// The layer must be built before updateTodayCheck runs, because that method looks up views
		// by id in the "breakegg" layer, which exists only after addLayer.
		initBreakEgg();
		us = new UserService();
		//查询登录用户信息
		localuser =  us.queryAllUser();
		updateTodayCheck();
		
	}
	/**
	 * 初始化每日砸蛋界面
	 */
	public void initBreakEgg()
	{
		// Every view below is added to this one layer, and later code finds views by their id
		// strings, so each id used by updateImageView, updateTextView or OnTouchMethod must match
		// one given here exactly.
		Layer layer = new Layer();
		layer.setId("breakegg");
		//背景
		initImageView("gang_bg.png",null,205,84,353,400,layer);
		//边框1
		initImageView("gang_border2.png",null,198,72,73,76,layer);
		//边框左上
		initImageView("gang_border6u.png",null,278,84,4,258,layer);
		//边框右上图
		initImageView("gang_border1.png",null,539,72,73,76,layer);
		//边框左上横
		initImageView("gang_border5l.png",null,205,141,285,4,layer);
		//边框右上横
		initImageView("gang_border5r.png",null,605,141,285,4,layer);
		//边框左下图
		initImageView("gang_border4.png",null,205,421,17,18,layer);
		//边框右下图
		initImageView("gang_border3.png",null,589,421,17,18,layer);
		//边框左下图片
		initImageView("gang_border6d.png",null,219,437,4,378,layer);
		
		//天降福袋图标
		initImageView("backpack_On.png",null,358,75,28,107,layer);
		//天降福袋标题图片
		initImageView("bonus_title2.png",null,373,77,19,79,layer);
		
		//签到图标
		initImageView("bonus_btn0.png","btn_qiandao_bg",220,118,63,108,layer);
		//签到字
		initImageView("bonus_txt3.png","btn_qiandao",233,138,21,79,layer);
		//砸蛋背景图片
		initImageView("bonus_btn1.png","btn_zadan_bg",220,188,63,108,layer);
		// Some buttons are a background image plus a text image with separate ids, and
		// OnTouchMethod treats a tap on either id as the same button.
		initImageView("bonus_txt4.png","btn_zadan",244,208,21,60,layer);
		//礼品背景
		initImageView("bonus_btn0.png","btn_yaoshu_bg",220,258,63,108,layer);
		initImageView("bonus_txt5.png","btn_yaoshu",244,278,21,60,layer);
		
		//content dlg background
		//背景
		initImageView("gang_bg1_fu1.png",null,335,118,314,255,layer);
		// The nine opt_map pieces are the corners and edges of the content frame; the bottom edge
		// reuses the top edge's size at y 414.
		initImageView("opt_map_lu.png",null,333,116,16,16,layer);
		initImageView("opt_map_u.png",null,349,116,16,228,layer);
		initImageView("opt_map_ru.png",null,577,116,16,16,layer);
		initImageView("opt_map_l.png",null,333,122,292,16,layer);
		initImageView("opt_map_r.png",null,577,122,292,16,layer);
		initImageView("opt_map_ld.png",null,333,414,16,16,layer);
		initImageView("opt_map_rd.png",null,577,414,16,16,layer);
		//下面边框
		initImageView("opt_map_d.png",null,349,414,16,228,layer);
		
		// Only be_title1_id starts visible; be_title2_id and be_item_name are hidden until
		// getBreakEgg reveals the prize and writes its name.
		initTextView("请选择要砸的蛋", "be_title1_id", 335, 143, 50,255, Color.YELLOW, 14, LinearLayout.HORIZONTAL,true, layer);
		initTextView("恭喜你获得了:", "be_title2_id", 353, 143, 50,150, Color.WHITE, 13,false, layer);
		initTextView("金翅凤冠帽", "be_item_name", 480, 143, 50,150, Color.YELLOW, 13, false,layer);
		
		// Each egg column stacks four views: whole egg, bonus_egg2 (q_), bonus_egg1 (b_) and the
		// prize icon. All start visible here, and updateTodayCheck then leaves only egg_id_n
		// shown.
		initImageView("bonus_egg0.png","egg_id_1",344,212,86,78,true,layer);
		initImageView("bonus_egg0.png","egg_id_2",427,212,86,78,true,layer);
		initImageView("bonus_egg0.png","egg_id_3",510,212,86,78,true,layer);
		
		initImageView("bonus_egg2.png","q_egg_id_1",344,212,86,78,true,layer);
		initImageView("bonus_egg2.png","q_egg_id_2",427,212,86,78,true,layer);
		initImageView("bonus_egg2.png","q_egg_id_3",510,212,86,78,true,layer);
		
		initImageView("bonus_egg1.png","b_egg_id_1",352,177,121,68,true,layer);
		initImageView("bonus_egg1.png","b_egg_id_2",434,177,121,68,true,layer);
		initImageView("bonus_egg1.png","b_egg_id_3",516,177,121,68,true,layer);
		
		// The prize icons start at y 239, the same value as startY, which updateTodayCheck
		// restores after getBreakEgg has raised one icon to 200.
		initImageView("item1000.png","item_egg_id_1",358,239,51,51,true,layer);
		initImageView("item1000.png","item_egg_id_2",440,239,51,51,true,layer);
		initImageView("item1000.png","item_egg_id_3",522,239,51,51,true,layer);
		
		// ts_txt_1 is rewritten by updateTodayCheck according to the day's count; ts_txt_2 is
		// created hidden.
		initTextView("每天可以免费砸蛋2次，再次砸蛋需要花费1金币。", "ts_txt_1",371,343, 50,180,Color.YELLOW, 12,LinearLayout.HORIZONTAL, false,layer);
		initTextView("再次砸蛋需要花费0金币。", "ts_txt_2",371,391, 50,220,Color.YELLOW, 12,false,layer);
		
		
		// The smash-again button stays hidden until getBreakEgg shows it after a prize is
		// revealed.
		initImageView("bonus_btn0.png","break_again_bg",408,317,63,108,false,layer);
		initImageView("bonus_txt7.png","break_again",438,337,20,48,false,layer);
		
		//关闭按钮
		initImageView("btn_closeup.png","be_close",582, 74,52,53,layer);
		
		//将这个组加入到布局中
		this.addLayer(layer);
	}
	/**
	 * Resets the board and reads the type "2" activity record, whose expandParameter holds the
	 * last smash date as yyyy-MM-dd and whose value holds the day's count. It then sets isBreak: a
	 * date before today, or today with a count below 5, allows a smash. A count of 5 or more today
	 * blocks it. A date later than today matches no branch, so isBreak keeps its earlier value.
	 */
	@SuppressLint("SimpleDateFormat")
	public  void updateTodayCheck()
	{
		//初始化竖直坐标
		updateImageView("item_egg_id_1", -1, startY, -1, -1, "bonus_gold.png", true,"breakegg");
		// All three prize icons go back to startY and bonus_gold.png; the hide calls that follow
		// clear the result texts and the smash-again button from any earlier round.
		updateImageView("item_egg_id_2", -1, startY, -1, -1, "bonus_gold.png", true,"breakegg");
		updateImageView("item_egg_id_3", -1, startY, -1, -1, "bonus_gold.png", true,"breakegg");
		(layers.get("breakegg").viewMap.get("break_again_bg")).setVisibility(false);
		(layers.get("breakegg").viewMap.get("break_again")).setVisibility(false);
		(layers.get("breakegg").viewMap.get("be_title2_id")).setVisibility(false);
		(layers.get("breakegg").viewMap.get("be_item_name")).setVisibility(false);
		// The prompt is shown again while the result texts above are hidden, so only one of the
		// two title lines is visible at a time.
		layers.get("breakegg").viewMap.get("be_title1_id").setVisibility(true);
		
		//签到信息的查询
		//获得签到对象
		UserActivityDataService uads = new UserActivityDataService();
		// userAD is overwritten here and again in getBreakEgg, so it always holds the most recent
		// read of the record.
		userAD = uads.queryUserActivityDataAsType("2");
		try {
		DateFormat df =   new SimpleDateFormat( "yyyy-MM-dd"); 
		java.util.Date ckecktime = df.parse(userAD.getExpandParameter());
		// Formatting the current time and parsing it back drops the time of day, so today becomes
		// midnight and can be compared for equality with the stored date, which is also midnight.
		Date nowtime = df.parse(df.format(new java.util.Date()));
		//如果上次签到时间在今天之前
		if(ckecktime.getTime() < nowtime.getTime())
		{
				updateTextView("ts_txt_1",-1,-1,-1,-1,null,"每天可以免费砸蛋2次",true,"breakegg");
				// For a record from an earlier day the stored count is not read at all, so the
				// free-smash hint is shown whatever the old count was.
				isBreak = true;
		}else if(ckecktime.getTime() == nowtime.getTime())
		{
			//如果为当前日期签到过，但是签到次数小于2
			if(Integer.parseInt(userAD.getValue())<2)
			{
				updateTextView("ts_txt_1",-1,-1,-1,-1,null,"每天可以免费砸蛋2次",true,"breakegg");
				// Example: value "1" on today's date is below 2, so the free hint stays and a
				// smash is allowed.
				isBreak = true;
			}else if((Integer.parseInt(userAD.getValue())>=2)&&(Integer.parseInt(userAD.getValue())<5))
			{
				//次数不小于2且小于5时，再次砸蛋需要花费金币
				updateTextView("ts_txt_1",-1,-1,-1,-1,null,"再次砸蛋需要花费1金币",true,"breakegg");
				// Example: value "3" falls in 2 to 4, so the hint says one gold coin is needed and
				// a smash is still allowed.
				isBreak = true;
			}else if(Integer.parseInt(userAD.getValue())>=5)
			{
				//次数达到5次，今日不能再砸蛋
				updateTextView("ts_txt_1",-1,-1,-1,-1,null,"今日已砸完",true,"breakegg");
				// From value 5 upward the hint reads "今日已砸完" and isBreak stays false, so
				// breakEggNow ignores taps on the eggs.
				isBreak = false;
			 
			}
		}
		// The loop covers columns 1 to 3 and shows only the whole egg in each. Because it sits
		// inside the try, a date that fails to parse skips this reset and leaves isBreak
		// unchanged.
		for(int i = 1 ;i < 4;i++)
		{
			layers.get("breakegg").viewMap.get("egg_id_"+i).setVisibility(true);
			layers.get("breakegg").viewMap.get("q_egg_id_"+i).setVisibility(false);
			layers.get("breakegg").viewMap.get("b_egg_id_"+i).setVisibility(false);
			layers.get("breakegg").viewMap.get("item_egg_id_"+i).setVisibility(false);
		}
		
		} catch (ParseException e) {
		     // A parse failure is only printed; the screen stays as it was.
		     e.printStackTrace();
		} 
	}
	/**
	 * 砸蛋操作
	 * @param number 点击的蛋的序号
	 */
	public void breakEggNow(int number)
	{
		// isBreak is the only gate, so a tap does nothing unless updateTodayCheck allowed a smash
		// since the last attempt.
		if(isBreak)
		{
			//检查背包是否已满
			BackpackService bs = new BackpackService();
			// Counts the user's backpack entries; at 48 or more the smash is refused with a "背包已满"
			// message and no request is sent.
			List<Backpack> back = bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
			if(back.size() >= 48)
			{
				ConfirmDialogView.showMessage("背包已满", null, 0);
			}else
			{
				// The request carries the user id as para1 and the egg number (1 to 3) as a string
				// in para2.
				Parameter parameter = new Parameter();
				parameter.setPara1(UserData.userId);
				parameter.setPara2(number+"");
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityDataAction", "breakEggNow", parameter));
				// Posts the empty message 14 to the game handler right after the request is
				// queued.
				GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
			}
		}
		// Runs whether or not the smash went through, so each tap uses up the permission until
		// updateTodayCheck sets isBreak again.
		isBreak = false;
	}
	/**
	 * 砸蛋
	 */
	public void getBreakEgg(int number)
	{
		//创建Set集合，该集合中的元素只能存在一个
				Set<Integer> set=new HashSet<Integer>();    
				// Draws three distinct prizes from the 14-entry pool. The chosen egg reveals
				// picked[number-1] raised to y 200, and the other two eggs show their own picks at
				// their current height.
				Random ran=new Random();  
				//定义奖品池
				int prizePool[] = new int[14];
				// Values 11 and 12 are handled specially below: 11 shows bonus_gold.png and 12
				// shows bonus_silver.png. Every other value names an "item<value>.png" image and a
				// goods number.
				prizePool[0] = 11;
				prizePool[1] = 12;
				prizePool[2] = 1015;
				prizePool[3] = 1014;
				prizePool[4] = 1509;
				prizePool[5] = 1510;
				prizePool[6] = 1506;
				prizePool[7] = 1508;
				prizePool[8] = 1502;
				prizePool[9] = 1500;
				prizePool[10] = 1501;
				prizePool[11] = 1016;
				prizePool[12] = 1017;
				prizePool[13] = 1507;
				// picked[k] is the prize behind egg k+1; each egg reads its own slot, so the two
				// eggs not chosen still show what they held.
				int[] picked=new int[3]; 
				
				//从奖品池中抽取三个奖品
				for(int i=0;i<picked.length;i++)  
				{  
					
					// The set stores pool indexes, not prize values. A repeated index makes add
					// return false and i-- retries that slot, so the loop ends only after three
					// different indexes have been drawn.
					int temp=ran.nextInt(prizePool.length);  //获取0到prizePool.length-1的随机数  
				    boolean flag=set.add(temp);  //将随机数存储到set集合中  
				               //如果生成的元素的set集合中存在，flag将返回false,表示没有往集合中添加进去那么，就将i自减一次，避免生成的个数不够三个  
					if(flag)  
						picked[i] = prizePool[temp];  
					else  
					   i--; 
				}  
				// The prompt, the three whole eggs and the hint text are hidden so the cracked
				// eggs and the prize icons show in their place.
				layers.get("breakegg").viewMap.get("be_title1_id").setVisibility(false);
				(layers.get("breakegg").viewMap.get("be_title2_id")).setVisibility(true);
				(layers.get("breakegg").viewMap.get("egg_id_1")).setVisibility(false);
				(layers.get("breakegg").viewMap.get("egg_id_2")).setVisibility(false);
				(layers.get("breakegg").viewMap.get("egg_id_3")).setVisibility(false);
				(layers.get("breakegg").viewMap.get("ts_txt_1")).setVisibility(false);
				// A number other than 1, 2 or 3 matches no branch, so clickegg keeps its old
				// value.
				if(number==1)
				{
					// The chosen egg shows the bonus_egg1 image and the other two show bonus_egg2.
					updateImageView("b_egg_id_1", -1,-1,-1,-1, null, true,"breakegg");
					updateImageView("q_egg_id_2", -1,-1,-1,-1, null, true,"breakegg");
					updateImageView("q_egg_id_3", -1,-1,-1,-1, null, true,"breakegg");
					
					for(int i=0;i<picked.length;i++)
					{
						// Only the chosen column's icon moves to y 200; passing -1 for y leaves
						// the others where updateTodayCheck put them.
						if(i==0)
						{
							if(picked[i]==11)
								updateImageView("item_egg_id_"+(i+1), -1, 200, -1, -1,"bonus_gold.png", true,"breakegg");
							else if(picked[i]==12)
								updateImageView("item_egg_id_"+(i+1), -1, 200, -1, -1,"bonus_silver.png", true,"breakegg");
							else
								updateImageView("item_egg_id_"+(i+1), -1, 200, -1, -1,"item"+picked[i]+".png", true,"breakegg");
						}
						else
						{
							if(picked[i]==11)
								updateImageView("item_egg_id_"+(i+1), -1, -1, -1, -1,"bonus_gold.png", true,"breakegg");
							else if(picked[i]==12)
								updateImageView("item_egg_id_"+(i+1), -1, -1, -1, -1,"bonus_silver.png", true,"breakegg");
							else
								updateImageView("item_egg_id_"+(i+1), -1, -1, -1, -1,"item"+picked[i]+".png", true,"breakegg");
						}
					}
					// clickegg holds the chosen prize value until putInBack resets it to 0.
					clickegg = picked[0];
				}
				else if(number==2){
					updateImageView("q_egg_id_1", -1,-1,-1,-1, null, true,"breakegg");
					// Same layout as egg 1 with column 2 chosen: b_egg_id_2 is shown and its icon
					// is raised.
					updateImageView("b_egg_id_2", -1,-1,-1,-1, null, true,"breakegg");
					updateImageView("q_egg_id_3", -1,-1,-1,-1, null, true,"breakegg");
					
					for(int i=0;i<picked.length;i++)
					{
						if(i==1)
						{
							if(picked[i]==11)
								updateImageView("item_egg_id_"+(i+1), -1, 200, -1, -1,"bonus_gold.png", true,"breakegg");
							else if(picked[i]==12)
								updateImageView("item_egg_id_"+(i+1), -1, 200, -1, -1,"bonus_silver.png", true,"breakegg");
							else
								updateImageView("item_egg_id_"+(i+1), -1, 200, -1, -1,"item"+picked[i]+".png", true,"breakegg");
						}
						else
						{
							if(picked[i]==11)
								updateImageView("item_egg_id_"+(i+1), -1, -1, -1, -1,"bonus_gold.png", true,"breakegg");
							else if(picked[i]==12)
								updateImageView("item_egg_id_"+(i+1), -1, -1, -1, -1,"bonus_silver.png", true,"breakegg");
							else
								updateImageView("item_egg_id_"+(i+1), -1, -1, -1, -1,"item"+picked[i]+".png", true,"breakegg");
						}
					}
					// Example: with number 2 and picked {1506, 12, 1015}, egg 2 shows
					// bonus_silver.png at y 200, clickegg becomes 12, the name reads "200两", and
					// putInBack(12) calls rewardNoGold("-1", 200, 0, "2").
					clickegg = picked[1];
				}
				else if(number==3){
					updateImageView("q_egg_id_1", -1,-1,-1,-1, null, true,"breakegg");
					updateImageView("q_egg_id_2", -1,-1,-1,-1, null, true,"breakegg");
					// Column 3 is chosen here, with the same pattern as the two branches above.
					updateImageView("b_egg_id_3", -1,-1,-1,-1, null, true,"breakegg");
					for(int i=0;i<picked.length;i++)
					{
						if(i==2)
						{
							if(picked[i]==11)
								updateImageView("item_egg_id_"+(i+1), -1, 200, -1, -1,"bonus_gold.png", true,"breakegg");
							else if(picked[i]==12)
								updateImageView("item_egg_id_"+(i+1), -1, 200, -1, -1,"bonus_silver.png", true,"breakegg");
							else
								updateImageView("item_egg_id_"+(i+1), -1, 200, -1, -1,"item"+picked[i]+".png", true,"breakegg");
						}
						else
						{
							if(picked[i]==11)
								updateImageView("item_egg_id_"+(i+1), -1, -1, -1, -1,"bonus_gold.png", true,"breakegg");
							else if(picked[i]==12)
								updateImageView("item_egg_id_"+(i+1), -1, -1, -1, -1,"bonus_silver.png", true,"breakegg");
							else
								updateImageView("item_egg_id_"+(i+1), -1, -1, -1, -1,"item"+picked[i]+".png", true,"breakegg");
						}
					}
					clickegg = picked[2];
				}
				
				//在弹出框中编辑物品的名字
				//查询物品信息
				GoodsService gs = new GoodsService();
				// The goods lookup uses the prize value as a string. Its result is read only for
				// values other than 11 and 12, where goods.get(0) needs at least one match.
				List<Goods> goods = gs.queryGoodsAsGoodsNumber(clickegg+"");
				
				//更新父页面弹出框中的信息
				if(clickegg == 11)
					updateTextView("be_item_name",-1,-1,-1,-1,null,"1金币",true,"breakegg");
				else if(clickegg == 12)
					updateTextView("be_item_name",-1,-1,-1,-1,null,"200两",true,"breakegg");
				else
					updateTextView("be_item_name",-1,-1,-1,-1,null,goods.get(0).getGoodsName(),true,"breakegg");
				
				//获得签到对象
				UserActivityDataService uads = new UserActivityDataService();
				// The record is read again after the request, so a count below 5 shows the
				// bonus_txt7 label and 5 or more shows bonus_txt70. The button background is shown
				// in both cases.
				userAD = uads.queryUserActivityDataAsType("2");
				if(Integer.parseInt(userAD.getValue())<5)
				{
					(layers.get("breakegg").viewMap.get("break_again_bg")).setVisibility(true);
					updateImageView("break_again", -1, -1, -1, -1, "bonus_txt7.png", true,"breakegg");
				}else{
					(layers.get("breakegg").viewMap.get("break_again_bg")).setVisibility(true);
					updateImageView("break_again", -1, -1, -1, -1, "bonus_txt70.png", true,"breakegg");
				}
				//将奖品放入背包
				putInBack(clickegg);
	}

	/**
	 * Turns a prize value into a reward call. 11 gives gold through rewardGold, and 12 gives 200
	 * through rewardNoGold with "-1" as the item and "2" as the last argument. 1014 and 1015 give
	 * 5 items, while 1510, 1506, 1016 and 1017 give 2. 1500, 1501 and 1502 get a "1" appended, so
	 * 1502 becomes "15021", with -1 as the third argument. Every other value gives 1 item.
	 */
	public void putInBack(int click)
	{
		//物品加入背包
		ActivitySystemMessageAction asma = new ActivitySystemMessageAction();
		if(click==11){//金币
			asma.rewardGold(4, "1", 1);
		}else if(click==12){//银子
			asma.rewardNoGold("-1", 200,0,"2");
		}else if(click==1015||click==1014){//五个
			asma.rewardNoGold(click+"", 5, 0,"3");
		}else if(click==1510||click==1506||click==1016||click==1017){//两个
			asma.rewardNoGold(click+"", 2, 0,"3");
		}else if(click==1500||click==1501||click==1502){//物品编号后加1
			asma.rewardNoGold(click+"1", 1, -1,"3");
		}else{//其余
			asma.rewardNoGold(click+"", 1, 0,"3");
		}
		// Clearing clickegg here means a later call on the same screen starts from 0 until
		// getBreakEgg picks again.
		clickegg = 0;
	}
	/**
	 * 添加textview 控件 
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,boolean visibility,Layer layer)
	{
		// The initTextView overloads differ only in which of font size, gravity and visibility
		// they set; an overload that skips a property leaves the TextView's default for it.
		TextView textView= new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontSize);
		textView.setGravity(gravity);
		textView.setVisibility(visibility);
		layer.addView(textView);
	}
	/**
	 * 添加imageview 控件 
	 */
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,boolean visibility,Layer layer)
	{
		// Sets visibility explicitly; the overload without it leaves the ImageView's default,
		// which is what the frame pieces above rely on.
		ImageView imageView =  new ImageView();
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
	 * 添加textview 控件 
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,boolean visibility,Layer layer)
	{
		TextView textView= new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setVisibility(visibility);
		layer.addView(textView);
	}
	/**
	 * 添加textview控件
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontsize,boolean visibility,Layer layer)
	{
		TextView textView= new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontsize);
		textView.setVisibility(visibility);
		layer.addView(textView);
	}
	/**
	 * 添加imageview控件
	 */
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,Layer layer)
	{
		ImageView imageView =  new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		layer.addView(imageView);
	}
	/**
	 * 添加textview控件
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,Layer layer)
	{
		TextView textView= new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setWidth(width);
		textView.setHeight(height);
		textView.setColor(color);
		layer.addView(textView);
	}
	/**
	 * 初始化textview 添加至layer
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,Layer layer)
	{
		TextView textView= new TextView();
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
	/**
	 * 初始化textview 添加至layer
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,Layer layer)
	{
		TextView textView= new TextView();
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
	/**
	 * 更新imageview
	 */
	public void updateImageView(String id,float x,float y,int height,int width,String bitMapName,boolean visibility,String layerid)
	{
		// -1 is a sentinel that leaves x, y, height or width unchanged, so this method cannot set
		// a coordinate or size of -1. A null bitmap name keeps the current image, while visibility
		// is always applied.
		ImageView view = (ImageView)layers.get(layerid).viewMap.get(id);
		if(x!=-1)
		view.setX(x);
		if(y!=-1)
		view.setY(y);
		if(height!=-1)
		view.setHeight(height);
		if(width!=-1)
		view.setWidth(width);
		if(bitMapName!=null)
			view.setNewBitMapName(bitMapName);
		view.setVisibility(visibility);
		// After the changes the view is passed to setImageView; updateTextView makes no such call.
		this.setImageView(view);
	}
	/**
	 * 更新文本控件
	 */
	public void updateTextView(String id,float x,float y,int height,int width,String color,String text,boolean visibility,String layerid)
	{
		// Works like updateImageView with -1 and null as the "leave unchanged" markers. A non-null
		// color is parsed as a decimal integer string, so a non-numeric value makes
		// Integer.parseInt throw.
		TextView view = (TextView)layers.get(layerid).viewMap.get(id);
		if(x!=-1)
		view.setX(x);
		if(y!=-1)
		view.setY(y);
		if(height!=-1)
		view.setHeight(height);
		if(width!=-1)
		view.setWidth(width);
		if(color!=null)
		view.setColor(Integer.parseInt(color));
		if(text!=null)
		view.setText(text);
		view.setVisibility(visibility);
	}
	/**
	 * touch方法
	 */
	@Override
	public void OnTouchMethod(MotionEvent event) 
	{
		// Uses raw screen coordinates to find the tapped view; a null result means no view was hit
		// and the event is ignored.
		ViewIdData viewIdData = returnClickedId(event.getRawX(),event.getRawY());
		if (viewIdData != null) {
			// Actions run only on ACTION_UP; ACTION_DOWN below just swaps in the pressed images
			// for the close and smash-again buttons.
			if(event.getAction() == MotionEvent.ACTION_UP)
			{
				if(viewIdData.getId().equals("be_close")){
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
				}else if(viewIdData.getId().equals("btn_qiandao_bg")||viewIdData.getId().equals("btn_qiandao")){
					//签到
					GameActivity.gameActivity.uiView.gameFrame.setUI(new CheckInEverydayLayout());
				}else if(viewIdData.getId().equals("btn_yaoshu_bg")||viewIdData.getId().equals("btn_yaoshu")){
					//摇钱树
					GameActivity.gameActivity.uiView.gameFrame.setUI(new MoneyTreeLayout());
				}else if(viewIdData.getId().equals("egg_id_1")||viewIdData.getId().equals("q_egg_id_1")||viewIdData.getId().equals("b_egg_id_1")||viewIdData.getId().equals("item_egg_id_1")){
					//选蛋1
					breakEggNow(1);
				}else if(viewIdData.getId().equals("egg_id_2")||viewIdData.getId().equals("q_egg_id_2")||viewIdData.getId().equals("b_egg_id_2")||viewIdData.getId().equals("item_egg_id_2")){
					//选蛋2
					breakEggNow(2);
				}else if(viewIdData.getId().equals("egg_id_3")||viewIdData.getId().equals("q_egg_id_3")||viewIdData.getId().equals("b_egg_id_3")||viewIdData.getId().equals("item_egg_id_3")){
					//选蛋3
					breakEggNow(3);
				}else if(viewIdData.getId().equals("break_again_bg")||viewIdData.getId().equals("break_again")){
					//再砸一次，重置界面
					updateImageView("break_again_bg", -1, -1, -1, -1, "bonus_btn0.png", true,"breakegg");
					
					// updateTodayCheck hides the smash-again button and reloads the record, so the
					// pressed background set just before is not seen until getBreakEgg shows the
					// button again.
					updateTodayCheck();
				}
			}else if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				if(viewIdData.getId().equals("be_close")){
					// Only the pressed image is set here; the screen is closed on the following
					// ACTION_UP.
					updateImageView("be_close", -1, -1, -1, -1, "btn_closedown.png", true,"breakegg");
				}else if(viewIdData.getId().equals("break_again_bg")||viewIdData.getId().equals("break_again")){
					//再砸一次按钮按下
					updateImageView("break_again_bg", -1, -1, -1, -1, "bonus_btn1.png", true,"breakegg");
				}
			}
		}
	}
}
