/*
 * Builds and drives the arena screen: a left panel with the player's own avatar, nickname, level
 * and rank, and a right panel that switches between a paged five-row ranking list and a daily
 * reward panel, plus a confirm dialog for paid challenges. The constructor takes the rank map from
 * the role data, strips out the system-time entry, builds every layer once and then fills it.
 * After that, touches only toggle layer visibility and rewrite existing views by id through
 * updateImageView and updateTextView. Each visible row copies its player's id and level into
 * fields, so a tap on that row's challenge button knows its target. Daily challenge counts and
 * reward claims live in local activity records keyed "12" and "13", compared against the server
 * time string, and each action is sent out as a message.
 */
package com.quavora.surfaceview;

import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.UserActivityData;
import com.quavora.po.Users;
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
import com.quavora.vo.ArenaRankVO;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;

import java.util.Map;

/***
 * 竞技场
 */
public class ArenaLayout extends UILayout{
	
	/**
	 * Number of five-row pages, recomputed by updatearenaBill from the size of the rank map; it is
	 * never below 1 once that method has run.
	 */
	private int maxPage=0; 		//总页码
	/**
	 * Zero-based page index; the page buttons keep it between 0 and maxPage-1, and updatearenaBill
	 * shows it as currPage+1.
	 */
	private int currPage=0;		//当前页码

	
	/**
	 * Rank entries looked up by user id, as updateArena and updatedrawReward do with
	 * UserData.userId; the constructor removes the "systemTime" pseudo-entry so only real players
	 * remain.
	 */
	public Map<String, ArenaRankVO> arenaRankList = null;
	
	/**
	 * Id of the player shown in row 1 of the current page, written by updatearenaBill and passed
	 * to pk when that row's challenge button is tapped; rows 2 to 5 follow the same scheme.
	 */
	public String player1userid = "";
	public String player2userid = "";
	public String player3userid = "";
	public String player4userid = "";
	public String player5userid = "";
    
	/**
	 * Level of the row-1 player, sent along with the id in the challenge message.
	 */
	public int player1level = 0;
	public int player2level = 0;
	public int player3level = 0;
	public int player4level = 0;
	public int player5level = 0;
	
	/**
	 * Server time string taken from the rank map; it is compared with stored activity records to
	 * decide whether a count or a claim belongs to the current day.
	 */
	public String systime = "";//系统时间
	
	/**
	 * Target of a pending challenge, kept so the paid-challenge confirm button can send it after
	 * the dialog closes.
	 */
	public String playeruserid="";
	public int playerlevel=0;
	
    /**
     * Reward currency and amount chosen by updatedrawReward from the player's rank and sent when
     * the reward is claimed; they keep their previous values if that method has not run.
     */
    public String rewardType="";
	public int rewardnum=0;
	
	public ArenaLayout(RoleInformation roleInformation)
	{	uiType="ArenaLayout";
		arenaRankList=roleInformation.getArenaRankVOlist();
		// The server time is carried in the user id of a special map entry; it is removed straight
		// after reading so the paging count and the row loop see only players.
		systime=arenaRankList.get("systemTime").getUserId();
		arenaRankList.remove("systemTime");
		// The layers must be built before the update calls below, because those look up layers and
		// views by id and would find nothing otherwise.
		initArena();
		arenaBill();
		drawReward();
		player1();
		player2();
		player3();
		player4();
		player5();
		updateArena();
		updatearenaBill();
	}
	
	/***
	 * 初始化竞技场面板
	 */
	public void initArena()
	{
		Layer layer = new Layer();
		layer.setId("Arena");
		
		
		// Like every initImageView call, the arguments are bitmap, id, x, y, height, width; height
		// comes before width, so this background is 703 wide and 445 high.
		initImageView("gang_bg.png", null, 23, 29, 445, 703, layer);
		
		initImageView("gang_border2.png", null, 13,20, 73, 76, layer);//左上
		initImageView("gang_border6u.png", null, 91,29, 4, 570, layer);//左上中
		initImageView("gang_border1.png", null, 663,20, 73, 76, layer);//右上
		initImageView("gang_border5l.png", null, 23,90, 371, 4, layer);//左上下
		initImageView("gang_border5r.png", null, 725,90, 371, 4, layer);//右上下
		initImageView("gang_border4.png", null, 23,459,17, 18, layer);//左下
		initImageView("gang_border3.png", null, 710,459,17, 18, layer);//右下
		initImageView("gang_border6d.png", null, 42,473, 4, 671, layer);//左下中
		
		initImageView("gang_bg1.png", null, 55, 47, 400, 140, layer);//竞技场
		initImageView("opt_map_lu.png", null, 55, 47,16, 16, layer);//左上     
		initImageView("opt_map_u.png", null, 71, 47, 16, 121, layer);//上  
		initImageView("opt_map_ru.png", null, 179, 47,16, 16, layer);//右上                                                                                                                                                                                                                                                                                                                                                              
		initImageView("opt_map_l.png", null, 55, 62,376, 16, layer);//左                                                                                                                                                                                                                                                                                                                                                                   
		initImageView("opt_map_r.png", null, 179, 62,376, 16, layer);//右
		initImageView("opt_map_ld.png", null, 55, 439,16, 16, layer);//左下
		initImageView("opt_map_rd.png", null, 179, 439,16, 16, layer);//右下
		initImageView("opt_map_d.png", null, 71, 439,16, 121, layer);//下

		// The avatar and the three "1/1" texts below are placeholders that updateArena overwrites
		// with the player's own entry.
		initImageView("op_head1.png", "logo", 80, 60, 90, 90, layer);//头像
		initImageView("arena_nicklevel.png", null, 70, 162, 73, 43, layer);//昵称等级
		initTextView("1/1", "name" , 115, 157, 20, 90, -1,10, layer);//昵称
		initTextView("1/1", "level" , 115, 185, 20, 90, -1,10, layer);//等级
		initTextView("1/1", "bill" , 115, 215, 20, 90, -1,10, layer);//排名
		
		
		initTextView("说明：",  null, 70, 255 , 20, 90, -1,10,  layer);//说明
		initTextView("1、剩余次数用完花费1金币可再次挑战，每天一共可挑战10次。",  null, 70, 280 , 200, 105, -1,10,  layer);
		initTextView("2、只要挑战胜利就可晋级到被挑战玩家的排名。",  null, 70, 375 , 20, 105, -1,10,  layer);
		
		initImageView("gang_bg1_fu1.png", null, 210, 47, 400, 495, layer);//右侧竞技场
		initImageView("opt_map_lu_fu1.png", null, 210, 47,16, 16, layer);//左上     
		initImageView("opt_map_u_fu2.png", null, 210, 110, 16, 492, layer);//上  
		initImageView("opt_map_u_fu1.png", null, 226, 46, 16, 476, layer);//上  
		initImageView("opt_map_ru_fu1.png", null, 695, 48,16, 16, layer);//右上 
		initImageView("opt_map_l_fu1.png", null, 210, 62,376, 16, layer);//左
		initImageView("opt_map_r_fu1.png", null, 695, 62,376, 16, layer);//右
		initImageView("opt_map_ld_fu1.png", null, 210, 439,16, 16, layer);//左下
		initImageView("opt_map_rd_fu1.png", null, 695, 439,16, 16, layer);//右下
		initImageView("opt_map_d_fu1.png", null, 226, 439,16, 476, layer);//下
	 
		initImageView("backpack_Press2.png", "arena_id_bg", 230,  60, 37, 94, layer);
		initImageView("arena_txt.png",  "arena_id",  250, 70, 21, 59, layer);//竞技场按钮
		initImageView("backpack_Press2.png", "draw_reward_bg", 365,  60, 37, 94, layer);
		initImageView("arena_receive_reward.png",  "draw_reward",  375, 70, 21, 74, layer);//奖励领取按钮
		initTextView("今日免费挑战次数：",  null, 500 , 70 , 20, 200, -0x100,10,  layer);
		// The starting count of 5 is replaced by updateArena with the free challenges left today.
		initTextView("5",  "pk_count" , 645 , 70 , 20, 90, -15609369,10,  layer);
		initImageView("btn_closeup.png", "close_id", 695, 20, 52, 53, layer);//关闭
		
		
		addLayer(layer);
	}
	
	
	/***
	 * 竞技场 战榜界面
	 */
	public void arenaBill()
	{
		Layer layer = new Layer();
		layer.setId("arenaBill");
		
		
		initImageView("bang_txt4.png", null, 250, 125, 22, 44, layer);//排名
		initImageView("bang_txt7.png", null, 355, 125, 22, 88, layer);//昵称
		initImageView("bang_txt5.png", null, 500, 125, 22, 44, layer);//等级
		initImageView("arena_click_challenge.png", null, 590, 125, 22, 87, layer);//点击挑战
		
		// The page arrows and the page label are handled in OnTouchMethod and updatearenaBill; the
		// label starts as "1/1".
		initImageView("op_guide_left.png", "page_up_id", 351, 415, 22, 22, layer);//上一页按钮
		initTextView("1/1", "page_id" , 425, 415, 20, 90, -1,13, layer);
		initImageView("op_guide_right.png", "page_down_id", 505, 415, 22, 22, layer);//下一页按钮
		addLayer(layer);
	}
	
	
	/***
	 * 竞技场 战榜面板1
	 */
	public void player1()
	{
		// Each of the five row layers has the same layout at a different height: a background bar,
		// rank, nickname, level and a challenge button whose id ends in "_pk".
		Layer layer = new Layer();
		layer.setId("player1");
		
		initImageView("bang_box.png", "player1_bg", 225, 155, 38, 473, layer);
		// Uses the overload that also takes a font size and a gravity value, here 13 and 0.
		initTextView("1/1",  "player1_bill" ,  245, 160, 20, 65, -256,13,0,  layer);
		initTextView("1/1",  "player1_name" ,  350, 160,  20, 100, -1,13,0,  layer);
		initTextView("1/1",  "player1_level" ,  505, 160,  20, 40, -256,13,0,  layer);
		// This button is the tap target for challenging the row's player; on the player's own row
		// updatearenaBill swaps it for an avatar image.
		initImageView("arena_challenge.png", "player1_pk", 600, 150, 47, 74, layer);
		addLayer(layer);
	}
	
	/***
	 * 竞技场 战榜面板2
	 */
	public void player2()
	{
		Layer layer = new Layer();
		layer.setId("player2");
		initImageView("bang_box.png", "player2_bg", 225, 210, 38, 473, layer);
		initTextView("1/1",  "player2_bill" ,  245, 215, 20, 65, -256,13,0,  layer);
		initTextView("1/1",  "player2_name" ,  350, 215,  20, 100, -1,13,0, layer);
		initTextView("1/1",  "player2_level" ,  505, 215,  20, 40, -256,13,0,  layer);
		initImageView("arena_challenge.png", "player2_pk",600, 205, 47, 74, layer);
		addLayer(layer);
	}
	
	/***
	 * 竞技场 战榜面板3
	 */
	public void player3()
	{
		Layer layer = new Layer();
		layer.setId("player3");
		initImageView("bang_box.png", "player3_bg", 225, 265, 38, 473, layer);
		initTextView("1/1",  "player3_bill" ,  245, 270,  20, 65, -256,13,0,  layer);
		initTextView("1/1",  "player3_name" ,  350, 270,  20, 100, -1,13,0, layer);
		initTextView("1/1",  "player3_level" ,  505, 270,  20, 40, -256,13,0, layer);
		initImageView("arena_challenge.png", "player3_pk",600, 260, 47, 74, layer);
		addLayer(layer);
	}
	
	/***
	 * 竞技场 战榜面板4
	 */
	public void player4()
	{
		Layer layer = new Layer();
		layer.setId("player4");
		initImageView("bang_box.png", "player4_bg", 225, 320, 38, 473, layer);
		initTextView("1/1",  "player4_bill" ,  245, 325,  20, 65, -256, 13,0, layer);
		initTextView("1/1",  "player4_name" ,  350, 325,  20, 100, -1, 13,0,layer);
		initTextView("1/1",  "player4_level" ,  505, 325,  20, 40, -256,13,0,  layer);
		initImageView("arena_challenge.png", "player4_pk",600, 315, 47, 74, layer);
		addLayer(layer);
	}
	
	/***
	 * 竞技场 战榜面板5
	 */
	public void player5()
	{
		Layer layer = new Layer();
		layer.setId("player5");
		initImageView("bang_box.png", "player5_bg", 225, 370, 38, 473, layer);
		initTextView("1/1",  "player5_bill" ,  245, 375, 20, 65, -256, 13,0, layer);
		initTextView("1/1",  "player5_name" ,  350, 375,  20, 100, -1,13,0, layer);
		initTextView("1/1",  "player5_level" ,  505, 375,  20, 40, -256,13,0, layer);
		initImageView("arena_challenge.png", "player5_pk",600, 365, 47, 74, layer);
		addLayer(layer);
	}
	
	/***
	 * 竞技场 奖励领取界面
	 */
	public void drawReward()
	{
		Layer layer = new Layer();
		layer.setId("drawReward");
		
		initTextView("奖励规则：", null, 235, 135 , 20, 455, -1,10, layer);
		initTextView("1、根据玩家排名，玩家可每天领奖一次。", null, 235, 160 , 20, 455, -1,10, layer);
		initTextView("2、1-10名，每天可领取10金币。"
				+ "11-50名，每天可领取5金币。"
				+ "51-200名，每天可领取1金币。"
				+ "200名以下，每天可领取300银两。", null, 235, 185 , 80, 445, -1,10, layer);
		initImageView("bonus_gold.png", null, 390, 275, 46, 46, layer);//奖励金币
		initTextView("1/1", "Reward_count" , 455, 285, 20, 90, -1,13, layer);
		initImageView("backpack_Press2.png", "drawReward_id_bg", 415,  370, 37, 94, layer);//领取按钮底
		initImageView("arena_receive_light.png",  "drawReward_id",  425, 380, 21, 75, layer);//领取按钮
		addLayer(layer);
		// The reward panel starts hidden so the ranking list is the first view; the "drawReward"
		// lookup works only because addLayer has just stored the layer.
		layers.get("drawReward").setVisibility(false);
	}
	
	
	/***
	 * 更新竞技场信息及日挑战次数
	 */
	public void updateArena()
	{
		if(arenaRankList!=null)
		{
			// Precondition: the map must hold an entry for the current user, since its fields are
			// read without a null check.
			ArenaRankVO ar=arenaRankList.get(UserData.userId);
			    // The avatar file is built from the logo number, so logo 3 gives "op_head3.png".
			    updateImageView("logo", -1, -1, -1, -1, "op_head"+ar.getUserLogo()+".png", true, "Arena");
		        updateTextView("name", -1,-1 ,-1,-1 , null, ar.getUserNickname()+"", true, "Arena");//昵称
		      	updateTextView("level", -1, -1, -1,-1, null, ar.getUserLevel()+"", true, "Arena");//等级
				updateTextView("bill", -1, -1, -1,-1, null, ar.getRank()+"", true, "Arena");//排名
			
				// Record "12" holds the number of challenges made (value) and the day they were
				// counted for (expandParameter).
				UserActivityData uad= new UserActivityDataService().queryUserActivityData("12", null);
				
				if(uad!=null)
				{
					// A count from an earlier day no longer applies, so only a matching day
					// reduces the five free challenges.
					if(systime.equals(uad.getExpandParameter()))
					{
						// Free challenges left are 5 minus the count, never below zero: a count of
						// 3 shows 2, and a count of 7, which includes paid challenges, shows 0.
						if(Integer.parseInt(uad.getValue())>=5)
						{
							updateTextView("pk_count", -1,-1 ,-1,-1 , null, 0+"", true, "Arena");//PK次数
						}
						else
						{	
							updateTextView("pk_count", -1,-1 ,-1,-1 , null, (5-Integer.parseInt(uad.getValue()))+"", true, "Arena");//PK次数											
						}	
					}
					else
					{
						updateTextView("pk_count", -1,-1 ,-1,-1 , null, 5+"", true, "Arena");//PK次数
					}
				}
				else
				{
					// With no record at all, no challenge has been counted yet, so all five free
					// ones are shown.
					updateTextView("pk_count", -1,-1 ,-1,-1 , null, 5+"", true, "Arena");//PK次数
				}
		}
     
	}
	
	/***
	 * 更新竞技场战榜面板
	 */
	public void updatearenaBill()
	{ 
		// Every row is hidden first so that on a short last page the rows with no entry stay
		// hidden; the loop below shows only the rows it fills.
		layers.get("player1").setVisibility(false);
		layers.get("player2").setVisibility(false);
		layers.get("player3").setVisibility(false);
		layers.get("player4").setVisibility(false);
		layers.get("player5").setVisibility(false);
		
		if(arenaRankList!=null)
		{
			// Rounds the entry count up to whole pages of five: 12 entries give 12/5+1 = 3 pages,
			// 10 give 2, and anything under 5, including 0, gives 1.
			int tempnum = arenaRankList.size();
			if( tempnum<5)
			{
				maxPage=1;
			}
			else if(tempnum%5==0)	
			{
				maxPage=tempnum/5;
			}else{
				maxPage=tempnum/5+1;
			}
			
			int index = 0;
			int perpageCounts=5;			
	
			// Rows follow the iteration order of the map's values, not a sort by rank, so the
			// on-screen order is whatever order the map yields.
			for( ArenaRankVO  ar : arenaRankList.values())
			{
				// Only entries whose position falls in this page's window are drawn; with currPage
				// 1 that is positions 5 to 9, which map to rows 1 to 5 in the branches below.
				if (index >= currPage * 5 && index < currPage * 5+perpageCounts)
				{

							if(index==currPage * 5 +0)
							{
								layers.get("player1").setVisibility(true);
							   // On the player's own row the background bar is hidden and the
							   // challenge button is moved, resized to 50 wide and 60 high, and
							   // given the "lt_" logo image, so the row cannot be used to
							   // challenge oneself.
							   if(UserData.userId.equals(ar.getUserId()))//是否是自己
							   {
								    updateImageView("player1_bg", -1,-1 , -1,-1,null, false, "player1");
							   	updateTextView("player1_bill", -1,-1 ,-1,-1 , null, ar.getRank()+"", true, "player1");//排名
								updateTextView("player1_name", -1,-1 ,-1,-1 , null, ar.getUserNickname(), true, "player1");//昵称
								updateTextView("player1_level", -1,-1 ,-1,-1 , null, ar.getUserLevel()+"", true, "player1");//等级
								
								updateImageView("player1_pk",610,145,60,50, "lt_"+ ar.getUserLogo()+ ".png", true, "player1");
							   }
							   else
							   {
								    updateImageView("player1_bg", -1,-1 , -1,-1,null, true, "player1");
								   	updateTextView("player1_bill", -1,-1 ,-1,-1 , null, ar.getRank()+"", true, "player1");//排名
									updateTextView("player1_name", -1,-1 ,-1,-1 , null, ar.getUserNickname(), true, "player1");//昵称
									updateTextView("player1_level", -1,-1 ,-1,-1 , null, ar.getUserLevel()+"", true, "player1");//等级
									// Other players' rows reset the button to its original bounds
									// and image, undoing any own-row swap left from an earlier
									// page.
									updateImageView("player1_pk",600,150, 47, 74,"arena_challenge.png", true, "player1");
								}
								// The row's target is recorded on every render, so after paging
								// the challenge buttons refer to the players now shown.
								player1userid=ar.getUserId();
								player1level=ar.getUserLevel();
				    		 }
							 else if(index==currPage * 5 +1)
							 {
								 layers.get("player2").setVisibility(true);
								   if(UserData.userId.equals(ar.getUserId()))//是否是自己
								   {									    							
									    updateImageView("player2_bg", -1,-1 , -1,-1,null, false, "player2");
								   	updateTextView("player2_bill", -1,-1 ,-1,-1 , null, ar.getRank()+"", true, "player2");//排名
									updateTextView("player2_name", -1,-1 , -1,-1,null, ar.getUserNickname(), true, "player2");//昵称
									updateTextView("player2_level", -1,-1 , -1,-1,null, ar.getUserLevel()+"", true, "player2");//等级
									updateImageView("player2_pk",610,200, 60, 50,"lt_"+ ar.getUserLogo()+ ".png", true, "player2");
								   }
								   else
								   {
									    updateImageView("player2_bg", -1,-1 , -1,-1,null,true, "player2");
									   	updateTextView("player2_bill", -1,-1 ,-1,-1 , null, ar.getRank()+"", true, "player2");//排名
										updateTextView("player2_name", -1,-1 , -1,-1,null, ar.getUserNickname(), true, "player2");//昵称
										updateTextView("player2_level", -1,-1 , -1,-1,null, ar.getUserLevel()+"", true, "player2");//等级
										updateImageView("player2_pk",600,205, 47, 74,"arena_challenge.png", true, "player2");
								   }
								   player2userid=ar.getUserId();
								   player2level=ar.getUserLevel();
				    		}
							else if(index==currPage * 5 +2)
							{
								layers.get("player3").setVisibility(true);
								   if(UserData.userId.equals(ar.getUserId()))//是否是自己
								   {										    							
									    updateImageView("player3_bg", -1,-1 , -1,-1,null, false, "player3");
								   	updateTextView("player3_bill", -1,-1 ,-1,-1 , null, ar.getRank()+"", true, "player3");//排名
									updateTextView("player3_name", -1,-1 ,-1,-1 , null, ar.getUserNickname(), true, "player3");//昵称
									updateTextView("player3_level", -1,-1 ,-1,-1 , null, ar.getUserLevel()+"", true, "player3");//等级
									updateImageView("player3_pk",610,255,60,50, "lt_"+ ar.getUserLogo()+ ".png", true, "player3");
								   }
								   else
								   {
									    updateImageView("player3_bg", -1,-1 , -1,-1,null, true, "player3");
									   	updateTextView("player3_bill", -1,-1 ,-1,-1 , null, ar.getRank()+"", true, "player3");//排名
										updateTextView("player3_name", -1,-1 ,-1,-1 , null, ar.getUserNickname(), true, "player3");//昵称
										updateTextView("player3_level", -1,-1 ,-1,-1 , null, ar.getUserLevel()+"", true, "player3");//等级
										updateImageView("player3_pk",600,260, 47, 74,"arena_challenge.png", true, "player3");
								   }	    
								   player3userid=ar.getUserId();
								   player3level=ar.getUserLevel();
				    		}
							else if(index==currPage * 5 +3)
							{
								layers.get("player4").setVisibility(true);
								   if(UserData.userId.equals(ar.getUserId()))//是否是自己
								   {										    							
									    updateImageView("player4_bg", -1,-1 , -1,-1,null, false, "player4");
								   	updateTextView("player4_bill", -1,-1 ,-1,-1 , null, ar.getRank()+"", true, "player4");//排名
									updateTextView("player4_name", -1,-1 ,-1,-1 , null, ar.getUserNickname(), true, "player4");//昵称
									updateTextView("player4_level", -1,-1 ,-1,-1 , null, ar.getUserLevel()+"", true, "player4");//等级									
									updateImageView("player4_pk",610,310,60,50, "lt_"+ ar.getUserLogo()+ ".png", true, "player4");
								   }
								   else
								   {
									    updateImageView("player4_bg", -1,-1 , -1,-1,null, true, "player4");
									   	updateTextView("player4_bill", -1,-1 ,-1,-1 , null, ar.getRank()+"", true, "player4");//排名
										updateTextView("player4_name", -1,-1 ,-1,-1 , null, ar.getUserNickname(), true, "player4");//昵称
										updateTextView("player4_level", -1,-1 ,-1,-1 , null, ar.getUserLevel()+"", true, "player4");//等级																	
										updateImageView("player4_pk",600,315, 47, 74,"arena_challenge.png", true, "player4");
								   }	    
								   player4userid=ar.getUserId();
								   player4level=ar.getUserLevel();
				    		}
							else if(index==currPage * 5+4)
							{
								layers.get("player5").setVisibility(true);
							   if(UserData.userId.equals(ar.getUserId()))//是否是自己
							   {														    							
								    updateImageView("player5_bg", -1,-1 , -1,-1,null, false, "player5");
							   	updateTextView("player5_bill", -1,-1 ,-1,-1 , null, ar.getRank()+"", true, "player5");//排名
								updateTextView("player5_name", -1,-1 ,-1,-1 , null, ar.getUserNickname(), true, "player5");//昵称
								updateTextView("player5_level", -1,-1 ,-1,-1 , null, ar.getUserLevel()+"", true, "player5");//等级																	
								updateImageView("player5_pk",610,360,60,50, "lt_"+ ar.getUserLogo()+ ".png", true, "player5");
							   }
							   else
							   {
								    updateImageView("player5_bg", -1,-1 , -1,-1,null, true, "player5");
								   	updateTextView("player5_bill", -1,-1 ,-1,-1 , null, ar.getRank()+"", true, "player5");//排名
									updateTextView("player5_name", -1,-1 ,-1,-1 , null, ar.getUserNickname(), true, "player5");//昵称
									updateTextView("player5_level", -1,-1 ,-1,-1 , null, ar.getUserLevel()+"", true, "player5");//等级		
									updateImageView("player5_pk",600,365,47,74, "arena_challenge.png", true, "player5");
							   }
							   player5userid=ar.getUserId();
							   player5level=ar.getUserLevel();
				    		}
							
					
			    		}
					// The position counts every entry, including those outside the window, so the
					// window test stays aligned with the map's order.
					index++;
				}
		
			// Shows the page as one-based, for example "2/3" when currPage is 1 and maxPage is 3.
			updateTextView("page_id",-1,-1,-1,-1,null,(currPage+1)+"/"+maxPage,true,"arenaBill");				
		}
		else
		{
			// With no rank data every row stays hidden and the label falls back to "1/1".
			layers.get("player1").setVisibility(false);
			layers.get("player2").setVisibility(false);
			layers.get("player3").setVisibility(false);
			layers.get("player4").setVisibility(false);
			layers.get("player5").setVisibility(false);
			updateTextView("page_id",-1,-1,-1,-1,null,1+"/"+1,true,"arenaBill");
		}
	}
	
	
	
	/***
	 * 更新竞技场领奖面板
	 */
	public void updatedrawReward()
	{
		
		// Switches the right panel to the reward view by hiding the list header and all five rows.
		layers.get("arenaBill").setVisibility(false);
		layers.get("player1").setVisibility(false);
		layers.get("player2").setVisibility(false);
		layers.get("player3").setVisibility(false);
		layers.get("player4").setVisibility(false);
		layers.get("player5").setVisibility(false);
		layers.get("drawReward").setVisibility(true);
		
		if(arenaRankList!=null){
			// Picks the reward from the player's rank: 1 to 10 gives 10 gold, 11 to 50 gives 5, 51
			// to 200 gives 1, and 201 and up gives 300 silver; for example rank 37 sets type "1"
			// and amount 5.
			if(arenaRankList.get(UserData.userId).getRank()<=10)
			{
				rewardType="1";
				rewardnum=10;
				updateTextView("Reward_count", -1,-1 ,-1,-1 , null,"金币X"+10, true, "drawReward");
			}
			else if(arenaRankList.get(UserData.userId).getRank()<=50 && arenaRankList.get(UserData.userId).getRank()>=11)    
			{
				rewardType="1";
				rewardnum=5;
				updateTextView("Reward_count", -1,-1 ,-1,-1 , null, "金币X"+5, true, "drawReward");
			}
			else if(arenaRankList.get(UserData.userId).getRank()<=200 && arenaRankList.get(UserData.userId).getRank()>=51 )
			{
				rewardType="1";
				rewardnum=1;
				updateTextView("Reward_count", -1,-1 ,-1,-1 , null, "金币X"+1, true, "drawReward");
			}
			else if(arenaRankList.get(UserData.userId).getRank()>=201)
			{
				// Type "2" marks the silver reward, as opposed to type "1" for gold.
				rewardType="2";
				rewardnum=300;
				updateTextView("Reward_count", -1,-1 ,-1,-1 , null, "银两X"+300, true, "drawReward");
			}
		}
		else
		{
			// Without rank data the reward text is cleared, and rewardType and rewardnum keep
			// whatever they held before.
			updateTextView("Reward_count", -1,-1 ,-1,-1 , null,"", true, "drawReward");
		}
		
			
		UserActivityDataService uads =new UserActivityDataService();
		
		// A record "13" found for the current server time is taken to mean today's reward was
		// already claimed, so the button is drawn dark; otherwise it is drawn light.
		UserActivityData uad=uads.queryUserActivityData("13", systime);
		
		if(uad!=null)
		{
					updateImageView("drawReward_id", -1,-1 ,-1,-1 , "arena_receive_dark.png", true, "drawReward");

		}
		else
		{
				updateImageView("drawReward_id", -1,-1 ,-1,-1 , "arena_receive_light.png", true, "drawReward");
		}
				
		
	}
	
	
	/**
	 * Updates an existing image view in the given layer; -1 for a position or size, or null for
	 * the bitmap, keeps the current value, while visibility is always applied. Like the init
	 * methods, it takes height before width.
	 */
	public void updateImageView(String id,float x,float y,int height,int width,String  bitMapName,boolean visibility,String layerid)
	{ 
		// The layer id and view id must both exist, since the result is cast and used without a
		// check.
		ImageView view= (ImageView)layers.get(layerid).viewMap.get(id);
		if (x!= -1)
		{
			view.setX(x);
		}
		if (y!= -1)
		{
			view.setY(y);
		}
		if (height!= -1)
		{
			view.setHeight(height);
		}
		if (width!= -1)
		{
			view.setWidth(width);
		}
		if (bitMapName!=null)
		{
			view.setNewBitMapName(bitMapName);
		}
		view.setVisibility(visibility);
		// Unlike updateTextView, image changes are also passed to setImageView after the view's
		// fields are set.
		setImageView(view);			
	}
	
	/**
	 * Same sentinel rules as updateImageView, with a null colour or null text leaving that
	 * property unchanged.
	 */
	public void updateTextView(String id,float x,float y,int height,int width,String  color,String  text,boolean visibility,String layerid)
	{
		TextView view= (TextView)layers.get(layerid).viewMap.get(id);
		if (x!= -1)
		{
			view.setX(x);
		}
		if (y!= -1)
		{
			view.setY(y);
		}
		if (height!= -1)
		{
			view.setHeight(height);
		}
		if (width!= -1)
		{
			view.setWidth(width);
		}
		if (color!=null)
		{
			// The colour arrives as a decimal integer string, so a value that is not numeric
			// throws NumberFormatException.
			view.setColor(Integer.parseInt(color));
		}		
		if (text!=  null)
		{
			view.setText(text);
		}
		view.setVisibility(visibility);
	}
	
	/***
	 * 初始化图片
	 * @param bitMapname
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param layer
	 */
	public void initImageView(String bitMapname, String id,float x,float y,int height,int width,Layer layer){
		// Creates a view and adds it to the given layer; views created with a null id are
		// decoration that none of the update or touch code here refers to.
		ImageView imageView = new ImageView();
		
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		
		layer.addView(imageView);
	}
	
	/***
	 * 初始化文字
	 * @param textname
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param color
	 * @param layer
	 */
	public void initTextView(String textname, String id,float x,float y,int height,int width,int color, Layer layer)
	{
		// Text views from this overload keep the TextView's default font size and gravity.
		TextView textView = new TextView();
		
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setWidth(width);
		textView.setHeight(height);
		textView.setColor(color);
		
		layer.addView(textView);
	}
	
	/***
	 * 初始化文字(添加字体大小)
	 * @param textname
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param color
	 * @param fontSize
	 * @param layer
	 */
	public void initTextView(String textname, String id,float x,float y,int height,int width,int color, int fontSize, Layer layer){
		// Same as the shorter overload but also sets the font size.
		TextView textView = new TextView();
		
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
	
	/***
	 * 初始化文字(添加字体大小及对齐方式)
	 * @param textname
	 * @param id
	 * @param x
	 * @param y
	 * @param height
	 * @param width
	 * @param color
	 * @param fontSize
	 * @param gravity
	 * @param layer
	 */
	public void initTextView(String textname, String id,float x,float y,int height,int width,int color, int fontSize, int gravity, Layer layer){
		// Same as the font-size overload but also sets gravity; the ranking rows and the pay
		// dialog use this one with 0.
		TextView textView = new TextView();
		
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
	
	/***
	 * pk 确认窗口
	 * @return
	 */
	public Layer initPKDialog()
	{	Layer layer = new Layer();
	
		// The dialog layer is returned rather than passed to addLayer, so it is kept out of the
		// layers map and is shown by pk through showDialog; its confirm and cancel ids are handled
		// in OnTouchMethod.
		initImageView("backpack_bj_Delete.png", null, 236, 136,213,324,layer);
		
		initTextView("今日免费次数已用完，是否花费1金币继续挑战！",  null, 266, 200,  20,267,-1,10,0,  layer);
		
		initImageView("backpack_Press.png", "pk_confirm_bg", 281,276,39,84,layer);
		initImageView("backpack_words15.png","pk_confirm",302,284, 21, 40, layer);
		initImageView("backpack_Press.png", "pk_cancel_bg", 433,276,39,84, layer);
		initImageView("backpack_words16.png","pk_cancel",454,285,18, 39, layer);
	
		
		return layer;
	}
	/***
	 * 指定排名玩家挑战
	 * @param puid
	 * @param level
	 */
	public void pk(String puid,int level)
	{ 
		// The parameter is filled only on the branches that send a challenge.
		Parameter parameter=new Parameter();
 	
		 // Tapping one's own row does nothing; the target id and level are saved before any branch
		 // so the paid-challenge confirm can reuse them.
		 if(!puid.equals(UserData.userId))//是否是自己
		 {
			playeruserid=puid;
			playerlevel=level;
			
			UserActivityDataService uads=new UserActivityDataService();
			
			// If no record "12" exists, none of the branches below runs and no challenge is sent.
			UserActivityData uad=uads.queryUserActivityData("12", null);
			if(uad!=null)
			{	
				if(systime.equals(uad.getExpandParameter()))
				{
					// Ten challenges on the current day is the daily cap, so only a message is
					// shown.
					if(Integer.parseInt(uad.getValue())==10)
					{
						ConfirmDialogView.showMessage("今日挑战次数已到上限！", null, 0);
					}
					else if(Integer.parseInt(uad.getValue())>=5 && Integer.parseInt(uad.getValue())<10)
					{
						this.showDialog(initPKDialog());
						return;
					}	
					else
					{	
						// Under five, the challenge is free: the count is raised and stored before
						// sending, so a count of 4 becomes 5 and the next tap opens the paid
						// dialog.
						int pknum=Integer.parseInt(uad.getValue())+1;
						uad.setValue(pknum+"");		
						uads.updateUserActivityData(uad);
						// The message payload is "targetId@ownId@level", with para2 "0" marking a
						// free challenge.
						parameter.setPara1(puid+"@"+UserData.userId+"@"+playerlevel);
						parameter.setPara2("0");
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityDataAction", "challenge", parameter));
					}	
				}
				else//不是同一天，重新计数
				{
					// A record from an earlier day is reset to a count of 1 for the current day,
					// and this first challenge is sent as free.
					uad.setValue("1");
					uad.setExpandParameter(systime);
					uads.updateUserActivityData(uad);
					parameter.setPara1(puid+"@"+UserData.userId+"@"+playerlevel);
					parameter.setPara2("0");
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityDataAction", "challenge", parameter));
				}
			}
		  }
	}
	
	/**
	 * Handles finger-up taps by resolving the touched view id: close, the two tab buttons, paging,
	 * the reward claim, the five challenge buttons, and the dialog's confirm and cancel.
	 */
	@Override
	public void OnTouchMethod(MotionEvent event) {
		// Only ACTION_UP is handled, so a press acts once on release.
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			// Raw screen coordinates are passed to returnClickedId, which may return null when no
			// view with an id was hit.
			ViewIdData viewIdData = returnClickedId(event.getRawX(),event.getRawY());
			if(viewIdData != null)
			{
				if (viewIdData.getId().equals("close_id")) {
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
				}
				else if(viewIdData.getId().equals("arena_id_bg")||viewIdData.getId().equals("arena_id"))//竞技场按钮
			    {
					// All five rows are made visible here, but updatearenaBill then hides the rows
					// without an entry on the current page.
					layers.get("arenaBill").setVisibility(true);
					layers.get("player1").setVisibility(true);
					layers.get("player2").setVisibility(true);
					layers.get("player3").setVisibility(true);
					layers.get("player4").setVisibility(true);
					layers.get("player5").setVisibility(true);
					layers.get("drawReward").setVisibility(false);
					// The header and the list are refreshed from the same rank map, so switching
					// tabs does not fetch new data.
					updateArena();
					updatearenaBill();
			     }
				else if(viewIdData.getId().equals("draw_reward_bg")||viewIdData.getId().equals("draw_reward"))//领奖按钮
			    {
					layers.get("arenaBill").setVisibility(false);
					layers.get("player1").setVisibility(false);
					layers.get("player2").setVisibility(false);
					layers.get("player3").setVisibility(false);
					layers.get("player4").setVisibility(false);
					layers.get("player5").setVisibility(false);
					layers.get("drawReward").setVisibility(true);
					// The reward tab refreshes the left panel and then works out the reward, which
					// sets rewardType and rewardnum for a later claim.
					updateArena();
					updatedrawReward();
			     }
				else if(viewIdData.getId().equals("page_up_id"))//上一页
			    {
                    		
				    // Going back stops at page 0; redrawing reuses the stored map.
				    if(currPage>=1)
				    {
				    	 currPage--;
				    	 updatearenaBill();
				    }
			     }
				else if(viewIdData.getId().equals("page_down_id"))//下一页
			    {
					// Going forward stops at the last page, maxPage-1.
					if(currPage+1<maxPage)
					{
						currPage++;
						updatearenaBill();
					}			         
			     }
				else if(viewIdData.getId().equals("drawReward_id_bg")||viewIdData.getId().equals("drawReward_id"))//领取奖励按钮
			    {
					UserActivityDataService uads =new UserActivityDataService();
					
					// Same per-day test as updatedrawReward; a record for the current server time
					// blocks a second claim.
					UserActivityData uad=uads.queryUserActivityData("13", systime);
					if(uad!=null)
					{
						ConfirmDialogView.showMessage("今日已领取！", null, 0);	
					}
					else
					{ 
							// The claim marks record "13" with the current server time before the
							// message is sent, so a repeat tap finds it and shows the
							// already-claimed message; this lookup assumes the record exists.
							UserActivityData uadReward=uads.queryUserActivityData("13", null);
							uadReward.setValue(systime);							
							uads.updateUserActivityData(uadReward);
							Parameter parameter = new Parameter();
							// The payload is "ownId@rewardType@rewardnum", for example own id, "1"
							// and 5 for rank 37.
							parameter.setPara1(UserData.userId+"@"+rewardType+"@"+rewardnum);	
							MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityDataAction","drawReward",parameter));
				    }
		         }
				else if(viewIdData.getId().equals("player1_pk"))//玩家1
			    {
					// Each challenge button passes the target stored for its row by the last
					// updatearenaBill call.
					pk(player1userid,player1level);    
		         }
				else if(viewIdData.getId().equals("player2_pk"))//玩家2
			    {
					pk(player2userid,player2level); 
		         }
				else if(viewIdData.getId().equals("player3_pk"))//玩家3
			    {
					pk(player3userid,player3level); 
		         }
				else if(viewIdData.getId().equals("player4_pk"))//玩家4
			    {
					pk(player4userid,player4level); 
		         }
				else if(viewIdData.getId().equals("player5_pk"))//玩家5
			    {
					pk(player5userid,player5level); 
		         }
				else if(viewIdData.getId().equals("pk_confirm_bg")||viewIdData.getId().equals("pk_confirm"))//PK确认
			    {
					// The gold check uses the locally loaded user; the count goes up by one and
					// para2 "1" marks the challenge as paid.
					UserService us= new UserService();
					
					Users user=us.getAllUser();
					if(user.getUserGold()>=1)
					{
						UserActivityDataService uads=new UserActivityDataService();
						// The same record "12" that pk checked is read again here and its count
						// raised, so the daily cap of 10 in pk includes paid challenges.
						UserActivityData uad=uads.queryUserActivityData("12", null);					
						int pknum=Integer.parseInt(uad.getValue())+1;
						uad.setValue(pknum+"");
						uads.updateUserActivityData(uad);
						Parameter parameter=new Parameter();
						parameter.setPara1(playeruserid+"@"+UserData.userId+"@"+playerlevel);
						parameter.setPara2("1");
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityDataAction", "challenge", parameter));

					   
					}
					else
					{
						ConfirmDialogView.showMessage("金币不足！", null, 0);
					}
					// The dialog closes whether the challenge was sent or refused for lack of
					// gold.
					closeDialog();
		        }
				else if(viewIdData.getId().equals("pk_cancel_bg")||viewIdData.getId().equals("pk_cancel"))//PK取消
			    {
					// Cancelling only closes the dialog; the count and the stored target are left
					// as they were.
					closeDialog();
		         }
			}
		}
	}
}
