/*
 * Shared int constants for game modes, movement directions, path finding, interaction kinds,
 * battle sides and slots, fight results and colors. Groups reuse the same numbers: for example
 * PROGRESSMODEL, GANGFIGHT and NOPATHFINDMODEL are all 4. A value is meaningful only within the
 * group it is compared against.
 */
package com.quavora.util;

public class FinalValue {
	
	/** 操作类型未设置 */
	public static final int NULLOPERATION = 0;
	
	/** 聊天board  */
	public static final int TEXTVIEW = 1;
	/**
	 * Board content kinds, with NULLOPERATION (0) as the unset value.
	 */
	public static final int IMAGEVIEW = 2;
	
	/** 移动方向 */
	public static final int RIGHT = 1;
	/**
	 * RIGHT, DOWN, LEFT and UP run clockwise from 1 to 4, and the diagonals take 5 to 8.
	 */
	public static final int DOWN = 2;
	public static final int LEFT = 3;
	public static final int UP = 4;
	public static final int RIGHTUP = 5;
	public static final int RIGHTDOWN = 6;
	public static final int LEFTUP = 7;
	public static final int LEFTDOWN = 8;
	
	/** 路径查找模式 */
	public static final int CLICKWALKPATH = 0;
	/**
	 * ALREADYFINDPATH is 5, outside the 0 to 2 range of the walking modes.
	 */
	public static final int PULLERYWALKPATH = 1;
	public static final int AUTOWALKPATH = 2;
	public static final int ALREADYFINDPATH = 5;
	
	/** 切换模式 */
	public static final int PROGRESSMODEL = 4;				// 进度条模式
	/**
	 * More mode numbers appear further down: PATHFINDING 3, NOPATHFINDMODEL 4, GARBAGERECYLEMODEL
	 * 5 and BATTLEMODEL 7.
	 */
	public static final int FIGHTING = 6;
	public static final int MAPMODEL = 10;
	
	/** 玩家与npc等交互 */
	public static final int NPC = 0;		// npc
	public static final int PLAYERTOPLAYER = 1;		// 玩家与玩家交互
	public static final int PLAYERTONPC = 2;
	public static final int PLAYERTOGANG = 4;  //领地战的结果
	public static final int TEAMTONPC = 3; //teamMate交互状态
	public static final int TEAMTOGANG = 5; //teamMate领地战结果
	
	/** 领地战的状态 */
	public static final int FIGHTFORCOMMONTASK = 1;
	public static final int FIGHTFORCHALLENGE = 2;
	
	/** 寻径状态 */
	public static final int GETTOGOAL = 1;
	public static final int GETTOCITY = 2;
	
	/** 颜色 */
	public static final int ORANGE = 0xffffa500;//橙色
	/**
	 * Colors are ARGB ints with an alpha of 0xff, so they are fully opaque, and as Java ints they
	 * are negative.
	 */
	public static final int PURPLE = 0xffff58e2;//紫色
	
	
	//没有地图坐标的显示数
	public static final int NOCITYNUMBER = -10; 
	
	/**
	 * Negative numbers mark the cust side, matching CUST = -1. CUST_TEAMMATE equals CUST_LEFT (-3)
	 * and CUST_PET equals CUST_CENTER (-2).
	 */
	public static final int CUST_TEAMMATE = -3;  // 队友
	
	public static final int CUST_PET = -2;  // 宠物
	
	public static final int CUST_RIGHT = -1;    // 右方
	
	/**
	 * Host slots run from 1 to 6, with the front row first, and the cust side uses -1 to -6.
	 */
	public static final int HOST_LEFT_FRONT = 1;
	public static final int HOST_CENTER_FRONT = 2;
	public static final int HOST_RIGHT_FRONT = 3;
	public static final int HOST_LEFT = 4;
	public static final int HOST_CENTER = 5;
	public static final int HOST_RIGHT = 6;
	
	
	/**
	 * The sign picks the side, the same convention the slot numbers and GROUP_SKILL constants
	 * follow.
	 */
	public static final int HOST = 1;
	public static final int CUST = -1;
	
	/**
	 * Fight results continue below with 7 to 9. HOST_CATCH_PET_FAILED shares 2 with HOST_PET.
	 */
	public static final int HOST_CHALLENGE_WIN = 3;  // 主队 闯关成功
	public static final int HOST_CHALLENGE_FAILED = 4;  // 主队闯关失败
	public static final int HOST_COMMON_WIN = 1;
	public static final int HOST_COMMON_FAILED = 5;
	
	public static final int HOST_PET = 2;
	public static final int HOST_TEAMMATE = 3;
	
	public static final int HOST_CATCH_PET_FAILED = 2;  // 主队 捕捉宠物失败
	
	/**
	 * Fight kinds: COMMONFIGHT 3, GANGFIGHT 4 and ARENAFIGHT 5.
	 */
	public static final int GANGFIGHT = 4;  // 帮派战
	public static final int COMMONFIGHT = 3;
	public static final int ARENAFIGHT = 5;
	public static final int GARBAGERECYLEMODEL = 5;
	public static final int NOPATHFINDMODEL = 4;
	public static final int PATHFINDING = 3;
	public static final int BATTLEMODEL = 7;
	
	public static final int CUST_LEFT = -3;           // 左方
	public static final int CUST_RIGHT_FRONT = -4;
	public static final int CUST_CENTER_FRONT = -5;
	public static final int CUST_LEFT_FRONT = -6;
	public static final int CUST_CENTER = -2;
	
	
	/**
	 * The two share a magnitude of 7, and the sign picks own side or enemy side.
	 */
	public static final int GROUP_SKILL_TO_SELF = 7;            // 群体攻击效果施行方
	public static final int GROUP_SKILL_TO_FOE = -7;             // 群体攻击效果敌方
	
	
	public static final int GANG_WIN_FAILED = 7;           // 领地战 失败
	public static final int GANG_WIN_SUCCESS = 8;          // 领地战 成功
	public static final int GANG_FAILED = 9;               // 闯关战失败
	
	public static final int MOVE_TO_NONE = 0;              // 不移动
	public static final int MOVE_TO_UP = 1;                // 上移
	public static final int MOVE_TO_DOWN = 2;              // 下移
	
	
}
