/*
 * Runs the battle screen. From a BattleParameter it builds seat coordinates scaled to the screen,
 * bitmaps and SpriteX animations. Each frame it draws the background, the scrolling shortcut-menu
 * column, both sides' members with blood and sprite bars, skill and normal-attack animations,
 * floating effect numbers and finally the settlement window. Touches pick a menu item and then a
 * target, and the choice is written into the shared battleLogic object (effectOnGoalOfLogic,
 * isPause, isAutoAttack). That logic thread is released through setLogicToTrue and
 * flashContinueLogic once the animations allow. Host seats are 1..6 and opposing seats are -1..-6;
 * each seat array is indexed by the absolute seat number minus one.
 */
package com.quavora.surfaceview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.android.j2me.Graphics;
import com.android.spx.SpriteX;
import com.quavora.action.BattleAction;
import com.quavora.journey.GameActivity;
import com.quavora.po.ShortcutMenu;
import com.quavora.po.Skill;
import com.quavora.service.BackpackService;
import com.quavora.service.ShortcutMenuService;
import com.quavora.service.SkillService;
import com.quavora.util.BitmapDecoder;
import com.quavora.util.UserData;
import com.quavora.vo.BattleMember;
import com.quavora.vo.BattleParameter;
import com.quavora.vo.BattleResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("UseSparseArrays")
public class BattleView {
	/**
	 * Set only by setLogicToTrue(true). On a host turn it lets flashContinueLogic release the
	 * logic thread at once, even while an attack animation is still playing.
	 */
	public boolean isContinueLogicImmediate = false;// 逻辑线程是否立即开始
	public boolean isAttackSkill = false;// 是否为攻击技能
	public int frameToShake = 0;// 该帧震动对手
	public boolean isShakeToEffectGoal = false;// 是否震动对手
	/**
	 * Shake displacement in base-layout pixels, converted to screen pixels in initBattle. A seat
	 * queued in shakeToGoalMap is drawn at its seat position plus this offset for exactly one
	 * frame.
	 */
	public int shakeX_Offset = -32;
	public int shakeY_Offset = 9;
	public BattleResult battleResult;// 战斗结果对象
	/**
	 * Written on every ACTION_MOVE. While it is non-zero, drawMenus shifts the visible window by
	 * one entry per frame. ACTION_UP resets it to 0, and a release that ended a scroll is not
	 * treated as a tap.
	 */
	public int moveOperate = 0;// 1、菜单向下滑动; 2、菜单向上滑动
	/**
	 * Y of the last ACTION_DOWN. Each ACTION_MOVE measures its travel from this point, so a long
	 * drag keeps scrolling until the finger is lifted.
	 */
	private float touchDownCoordinate = 0;// 触屏按下时的坐标
	/**
	 * Inclusive window of menus indexes drawn in the column. drawMenus clamps start to 0..6 and
	 * end to 5..11, and clickAction maps the tapped band to startMenuIndex plus the band number.
	 */
	private int startMenuIndex = 0;// 开始绘制的菜单集合下标
	/**
	 * Starts at the last visible index chosen in initBattle; drawMenus then raises it to at least
	 * 5 so six slots are always drawn.
	 */
	private int endMenuIndex = 0;// 绘制完成的菜单集合下标
	private int menuY = 10;// 菜单绘制Y初始坐标
	/**
	 * Chooses which keys initResultParameter writes into battleResult.parameter and which result
	 * bitmaps it loads. Value 4 gets its own image set; 1, 2 and 5 add extra keys; any other value
	 * gets only the common set.
	 */
	public int fightGoal = 3;// 战斗目的		 1、NPC任务  2、副本  4、大蛋  5、竞技
	/**
	 * When true, drawMenus blinks a hand image beside the last menu entry (auto attack). Choosing
	 * that entry in useMenuFunction turns it off for the rest of the battle.
	 */
	private boolean isHandGuide = false;// 是否绘制操作引导
	private long handGuideTime = 0;//操作引导，闪烁频率
	private int guideX = 0;//引导闪烁的x偏移量
	/**
	 * Offsets of the selection circle under the seat 5 attacker. refreshOffsetForCircle overwrites
	 * them according to the member id before each draw.
	 */
	private int fight_circleX_Host = -33;// 我方选中圈的x偏移量
	private int fight_circleY_Host = 34;// 我方选中圈的y偏移量
	/**
	 * The three bar bitmaps are 55x5 slices of one sheet. The shared base strip is drawn first and
	 * the coloured strip is drawn over it, cropped to the member's current ratio.
	 */
	private Bitmap bloodStrip = null;// 血条
	private Bitmap spriteStrip = null;// 气势条
	private Bitmap blood_sprite_Strip = null;// 血条气势条共用的底图
	private Bitmap fight_effect_value = null;
	/**
	 * Displacement applied to an opposing member's image, name and bars on the frame in which that
	 * member is the attacker, so the attacker visibly lunges.
	 */
	private int attack_OffsetX = 20;
	private int attack_OffsetY = 20;
	private int memberName_OffsetX_CUST = 29;// 敌方名字的x偏移量
	private int memberName_OffsetY_CUST = 30;// 敌方名字的y偏移量
	private int memberBlood_OffsetX_CUST = 3;// 敌方血条的x偏移量
	private int memberBlood_OffsetY_CUST = 10;// 敌方血条的y偏移量
	private int memberSprite_OffsetX_CUST = 3;// 敌方气势条的x偏移量
	private int memberSprite_OffsetY_CUST = 17;// 敌方气势条的y偏移量
	public int skill_OffsetX_CUST = 30;// 敌方技能的x偏移量
	public int skill_OffsetY_CUST = 90;// 敌方技能的y偏移量
	public int skill_OffsetX_HOST = 30;// 我方技能的x偏移量
	public int skill_OffsetY_HOST = -36;// 我方技能的y偏移量
	private int effectXOffset_Cust = -5;// 攻击数字XY偏移量
	private int effectYOffset_Cust = -15;
	private int effectXOffset_Host = -23;
	private int effectYOffset_Host = -78;
	/**
	 * Pending skill start, consumed once by configSkillToPlay and then reset to -1. 0 means a
	 * normal attack; a positive number is a key into skillSpx.
	 */
	public int skillNumberOfDraw = -1;// 将要绘制的技能编号
	/**
	 * Skill whose effect number is still pending. updateIsShowEffectValue watches the matching
	 * skillSpx sprite until it ends, and drawEffect resets this to -1 once a number is on screen.
	 */
	public int currentSkillNumber = -1;// 当前播放技能
	/**
	 * Host seat whose normal-attack lunge sprite is playing. While it is set, drawPlayerSkill
	 * moves that sprite along getXYOfAttackLine, and flashContinueLogic holds the logic thread on
	 * host turns.
	 */
	public int hideRoleForNormalAttack = 0;// 不绘制对应人物，用于绘制普通攻击动画画面
	public int commonAttackX = 0;// 普通攻击（枪）X坐标
	public int commonAttackY = 0;// 普通攻击（枪）Y坐标
	/**
	 * Six screen-scaled seat positions per side, filled in initBattle. Index i belongs to seat i+1
	 * on the host side and seat -(i+1) on the opposing side.
	 */
	public int[] hostSeatX; // 我方将座位的x坐标
	public int[] hostSeatY; // 我方将座位的y坐标
	public int[] custSeatX; // 敌方将座位的x坐标
	public int[] custSeatY; // 敌方将座位的y坐标
	public boolean isShake = false; // 是否震动
	public boolean isHadShake = false; // 是否已经震动
	public boolean isSpriteEnough = false; // 气势是否够使用所选技能
	public int skillX;// 将要播放的技能的X坐标
	public int skillY;// 将要播放的技能的Y坐标
	/**
	 * True while the player may pick a menu entry and a target. clickAction ignores menu and
	 * target taps for seat 5 unless this is set and auto attack is off.
	 */
	public boolean isPlayerOperate = false;// 是否轮到操作
	public boolean isSkillPlay = false;// 是否播放技能
	public int numberOfSkillPlay = 0;// 播放技能编号
	/**
	 * Hit flag. configSkillToPlay sets it when the attacker's sprite reaches its delay frame, or
	 * at once on an opposing turn. A pending skill only starts after it is set.
	 * updateIsShowEffectValue clears it once the effect number is shown.
	 */
	public boolean isOperateSkillPlay = false;// 攻击动作命中帧
	public boolean isContinueLogic;// 是否继续逻辑
	private Paint paint;
	private Bitmap battleback;
	private Bitmap fight_menu_not_null;
	private Bitmap fight_menu_null;
	private Bitmap menuBright;// 菜单选中高亮图片
	/**
	 * Index into menus of the highlighted entry. 0 is the normal attack, the last index is the
	 * auto-attack toggle, and anything in between is a shortcut.
	 */
	public int menuSelected = -1;// 菜单选中的序号(-1表示未选菜单)
	private Bitmap fight_circle;// 我方选中的人物图片
	private Bitmap select_exploits;
	private Bitmap select_goal;
	private Bitmap sprite_not_enough;// 气势值不足的提示
	private Bitmap auto_attack_state;
	public String showMessage;// 战场提示信息
	public boolean isShowMessage = false;// 所有的战场提示信息均用此变量控制开关
	/**
	 * Host seat mapped to the sprite frame at which that member's attack counts as landing.
	 * configSkillToPlay compares the playing sprite's frame against it.
	 */
	public Map<Integer, Integer> delayFrames;// 延时播放技能的动作及关联人物
	/**
	 * Shortcut entries read in initBattle; insertion order fixes their position in the menu
	 * column. useMenuFunction looks an entry up with the selected menu index as the key.
	 */
	public LinkedHashMap<Integer, ShortcutMenu> menudata;
	/**
	 * Parallel to medicinalQuality: index 0 is the normal attack, then one icon per menudata entry
	 * in iteration order, and the last is auto attack. The drawing and hit-testing code relies on
	 * both lists having the same length.
	 */
	public List<Bitmap> menus;//菜单时可能会用到的所有图片
	public Map<Integer,SpriteX> hostMemberSpx;//我方spx清单
	public Map<Integer,SpriteX> spxForNormalAttack;//我方普通攻击spx
	private Map<Integer,Bitmap> custMemberImages;//敌方人物图片清单
	public Map<Integer,SpriteX> skillSpx;//技能spx清单
	public Bitmap handGuide;//引导操作的小手图片
	/**
	 * Keyed by seat number. initBattle, clickAction and drawEffect expect the keys to match each
	 * member's own seat id, because seat arrays and sprites are found through them.
	 */
	public Map<Integer,BattleMember> hostMembers;//1到6号的我方阵容
	public Map<Integer,BattleMember> custMembers;//-1到-6号的敌方阵容
	/**
	 * Cleared back to 0, together with effectOnGoal, in the frame after drawBasicMessage has drawn
	 * the attacker in its attack pose, which is signalled through isHadShake.
	 */
	public int attackID = 0;//正数时1~6为我方攻击，0时：未有人攻击,负数时：1~6为敌方攻击
	/**
	 * Set when the player commits a target or a group skill. A seat 5 attack animation in
	 * drawBasicMessage only starts once this is set, and it is cleared again when that animation
	 * begins.
	 */
	public boolean isHostPlayerHadOperate = false;// 玩家是否已完成本回合操作
	private Bitmap fightbloodsprite;//用于截取血条气势条的复合体图片
	private Map<String,Bitmap> effectValueMap;//攻击对方后得到的攻击效果
	/**
	 * Seat number mapped to the effect string for group skills. drawEffect draws one number per
	 * entry and clears the map when the rise ends. Any single-target effect also clears it.
	 */
	public Map<Integer, String> groupSkillEffect;// 群体技能对各目标的效果
	/**
	 * Seats to draw displaced for one frame. Both drawPlayerSkill (host) and drawBasicMessage
	 * (opposing) remove a seat after drawing it shaken, and clear isShakeToEffectGoal once the map
	 * is empty.
	 */
	public Map<Integer, Integer> shakeToGoalMap;// 需要晃动的目标
	/**
	 * Also 7 or -7 for group skills. drawEffect's group branch treats -7 as the attacker's
	 * opponents and 7 as the attacker's own side.
	 */
	public int effectOnGoal = 0;//选择作用于谁的技能（1--6：我方武将或灵宠 -1--6：敌方将领或灵宠 0：无作用）
	/**
	 * Fixes which side's hit boxes clickAction tests. useMenuFunction resets it to 0 before
	 * choosing a side, so a tap before any selection cannot pick a target.
	 */
	public int areaSign = 0;//选将范围标记（0：初始状态 1：选择我方 -1：选择敌方）
	public boolean isShowEffectValue = false;//显示攻击所致血量效果
	private int attackValueForShow_X = 0;//显示攻击所致血量效果X坐标
	private int attackValueForShow_Y = 0;//显示攻击所致血量效果Y坐标
	/**
	 * Frames the current effect number has risen so far; it is drawn at y minus this times
	 * attackValueForShowToUpOffset. Example: 3 frames × 10 = 30 px above its base. Once it passes
	 * 8 the display ends and the logic is allowed to continue.
	 */
	public int attackValueForShowToUpTimes = 0;//显示攻击所致血量效果上移的次数
	public int attackValueForShowToUpOffset = 10;//显示攻击所致血量效果上移的幅度
	/**
	 * Set on paint before numbers are drawn, but the digits themselves are bitmaps coloured by
	 * their atlas row.
	 */
	public int effcetValueColor = Color.RED;//效果数字的颜色
    /**
     * 6 means the battle is running. Any other value makes onDraw overlay the result window and
     * makes onTouchEvent accept only the confirm region.
     */
    public int fightResult = 6;//默认为非终结状态
    public Map<String, String> fightReward = null;//战斗奖励数据
    public Map<String,Bitmap> battleResultImg;//战斗结果对象使用图片集
    /**
     * Reused by every drawBitmap and drawBloodORSprite call, so drawing allocates no rectangles
     * per frame.
     */
    private Rect srcRect = new Rect();
    private RectF destRect = new RectF();
    /**
     * One entry per menus entry: "no" for skills and fixed entries, or the backpack quality text
     * for items, which drawMenus prints over the icon.
     */
    public List<String> medicinalQuality;
    /**
     * Order matters here: fightGoal must be set before initResultParameter reads it, and menus and
     * medicinalQuality must exist before initBattle appends to them. isHandGuide is stored last.
     */
    public BattleView(Context context, Resources rs, BattleParameter breakthroughParameter,boolean isHandGuide) {
    	System.gc();
    	fightGoal = breakthroughParameter.getFightGoal();
    	initResultParameter(breakthroughParameter);
    	menus = new ArrayList<Bitmap>();
    	medicinalQuality = new ArrayList<String>();
    	initBattle(rs, breakthroughParameter);
		// 是否添加引导提示功能
		this.isHandGuide = isHandGuide;
    }
    /**
     * 设定结果解析参数
     * @param breakthroughParameter
     */
    public void initResultParameter(BattleParameter breakthroughParameter) {
    	// Fills battleResult.parameter with the values later sent by
    	// BattleAction.synchronousBattleData when the result window is confirmed. It reads
    	// opposing seat -2 unconditionally, so that seat must be present.
    	battleResult = new BattleResult();
    	battleResult.setBattleType(breakthroughParameter.getBattleType());
    	battleResult.parameter.put("custCenter", breakthroughParameter.getMembersOfCust().get(-2).getBelongToUserId());
    	// For battle type 3 this joins the owners of host seats 4 and 6 with "@". For example,
    	// owners "a" and "b" give "a@b", one present seat gives just its owner, and no key is
    	// written if both are absent.
    	if(breakthroughParameter.getBattleType() == 3) {
    		String bufferId = null;
    		BattleMember member = breakthroughParameter.getMembersOfHost().get(4);
    		if(member != null) {
    			bufferId = member.getBelongToUserId();
    		}
    		member = breakthroughParameter.getMembersOfHost().get(6);
    		if(member != null) {
    			if(bufferId == null) {
    				bufferId = member.getBelongToUserId();
    			} else {
    				bufferId = bufferId + "@" + member.getBelongToUserId();
    			}
    		}
    		if(bufferId != null) {
    			battleResult.parameter.put("bufferId", bufferId);
    		}
    	}
	    battleResultImg = new HashMap<String, Bitmap>();
		// The expand parameter is split on "@" into manor and gang ids. The blood of opposing
		// seats -2, -3 and -1 is stored as one, two and three, so all three seats must exist.
		if(fightGoal == 4) {// 大蛋
			//评论数据
			Map<Integer,BattleMember> hm =  breakthroughParameter.getMembersOfCust();
			battleResult.parameter.put("manorId", breakthroughParameter.getExpandParameter().split("@")[0]);
			battleResult.parameter.put("gangId", breakthroughParameter.getExpandParameter().split("@")[1]);
			battleResult.parameter.put("userId", UserData.userId);
			battleResult.parameter.put("oneBlood", String.valueOf(hm.get(-2).getBlood()));
			battleResult.parameter.put("twoBlood", String.valueOf(hm.get(-3).getBlood()));
			battleResult.parameter.put("threeBlood", String.valueOf(hm.get(-1).getBlood()));
			// 初始化所有图片
    		battleResultImg.put("fight_result_bg", BitmapDecoder.getBitmapOfReduce("fight_result_bg.png", 800, 480));
    		battleResultImg.put("fight_okbtn_victory", BitmapDecoder.getBitmapOfReduce("fight_okbtn_victory.png", 94, 49));
    		battleResultImg.put("fight_okbtn_failure", BitmapDecoder.getBitmapOfReduce("fight_okbtn_failure.png", 98, 53));
    		battleResultImg.put("fight_victory", BitmapDecoder.getBitmapOfReduce("fight_victory.png", 256, 115));
    		battleResultImg.put("fight_failure", BitmapDecoder.getBitmapOfReduce("fight_failure.png", 295, 132));
    		battleResultImg.put("dadangjiablood_bg", BitmapDecoder.getBitmapOfReduce("fight_get_title_bg.png", 445, 44));
    		battleResultImg.put("dadangjiablood",BitmapDecoder.getBitmapOfReduce("dadangjiablood.png", 165, 24));
    		battleResultImg.put("gang_vectory_failed",BitmapDecoder.getBitmapOfReduce("gang_vectory_failed.png", 426, 29));
    		battleResultImg.put("gang_vectory_success",BitmapDecoder.getBitmapOfReduce("gang_vectory_success.png", 565, 27));
    		battleResultImg.put("ddjblood", BitmapDecoder.getBitmapOfReduce("backpack_words1.png", 40, 18));
    		battleResultImg.put("ddjdefend", BitmapDecoder.getBitmapOfReduce("pet_Writing11.png", 39, 19));
    		battleResultImg.put("ddjattack", BitmapDecoder.getBitmapOfReduce("pet_Writing12.png", 41, 17));
		} else {
			// For goals 1 and 2 the expand parameter is split on the letter "a" and its first two
			// parts are stored; e.g. "12a3" gives "12" and "3". Goal 2 also loads the
			// challenge-failure image that result type 4 draws. Goal 3 adds no keys here.
			switch (fightGoal) {
			case 1:// NPC任务
				battleResult.parameter.put("npcNumber", breakthroughParameter.getExpandParameter().split("a")[0]);
				battleResult.parameter.put("taskModel", breakthroughParameter.getExpandParameter().split("a")[1]);
				break;
			case 2:// 副本
				battleResult.parameter.put("duplicateType", breakthroughParameter.getExpandParameter().split("a")[0]);
				battleResult.parameter.put("duplicateMark", breakthroughParameter.getExpandParameter().split("a")[1]);
				battleResultImg.put("fight_challenge_failure", BitmapDecoder.getBitmapOfReduce("fight_challenge_failure.png", 337, 27));
				break;
			case 5:// 竞技
				battleResult.parameter.put("arenaAimUserId", breakthroughParameter.getMembersOfCust().get(-2).getBelongToUserId());
				battleResult.parameter.put("arenaAimLevel", breakthroughParameter.getExpandParameter());
				break;
			}
    		// 初始化所有图片
    		battleResultImg.put("fight_result_bg", BitmapDecoder.getBitmapOfReduce("fight_result_bg.png", 800, 480));
    		battleResultImg.put("fight_okbtn_victory", BitmapDecoder.getBitmapOfReduce("fight_okbtn_victory.png", 94, 49));
    		battleResultImg.put("fight_victory", BitmapDecoder.getBitmapOfReduce("fight_victory.png", 256, 115));
    		battleResultImg.put("fight_reward_basic", BitmapDecoder.getBitmapOfReduce("fight_reward_basic.png", 475, 60));
    		battleResultImg.put("fight_reward_goods", BitmapDecoder.getBitmapOfReduce("fight_reward_goods.png", 413, 100));
    		battleResultImg.put("fight_okbtn_failure", BitmapDecoder.getBitmapOfReduce("fight_okbtn_failure.png", 98, 53));
    		battleResultImg.put("fight_failure", BitmapDecoder.getBitmapOfReduce("fight_failure.png", 295, 132));
    		battleResultImg.put("fight_get_title", BitmapDecoder.getBitmapOfReduce("fight_get_title.png", 95, 26));
    		battleResultImg.put("fight_get_title_bg", BitmapDecoder.getBitmapOfReduce("fight_get_title_bg.png", 399, 43));
    		battleResultImg.put("fight_catch_failure", BitmapDecoder.getBitmapOfReduce("fight_catch_failure.png", 251, 28));
    		battleResultImg.put("fight_catch_failure_bg", BitmapDecoder.getBitmapOfReduce("fight_catch_failure_bg.png", 413, 83));
    		battleResultImg.put("fight_reward_goods_bg", BitmapDecoder.getBitmapOfReduce("fight_menu_null.png", 54, 54));
		}
    }
	/**
	 * Everything runs inside one try block: an exception at any step leaves the rest uninitialised
	 * and is only printed. Progress is advanced by 70 in total across four steps.
	 */
	public void initBattle(Resources resource, BattleParameter breakthroughParameter) {
		try {
			//将标准尺寸数值转换为当前分辨率下的实际尺寸
			attack_OffsetX = GameActivity.gameActivity.getStandardPixel_X(attack_OffsetX);// 进攻值
			// These convert the current field values in place, unlike the lines that pass
			// literals. Running initBattle twice on one instance would therefore scale these
			// offsets twice.
			attack_OffsetY = GameActivity.gameActivity.getStandardPixel_Y(attack_OffsetY);// 进攻值
			skill_OffsetX_CUST = GameActivity.gameActivity.getStandardPixel_X(skill_OffsetX_CUST);
			skill_OffsetY_CUST = GameActivity.gameActivity.getStandardPixel_Y(skill_OffsetY_CUST);
			skill_OffsetX_HOST = GameActivity.gameActivity.getStandardPixel_X(skill_OffsetX_HOST);
			skill_OffsetY_HOST = GameActivity.gameActivity.getStandardPixel_Y(skill_OffsetY_HOST);
			memberName_OffsetX_CUST = GameActivity.gameActivity.getStandardPixel_X(29);
			memberName_OffsetY_CUST = GameActivity.gameActivity.getStandardPixel_Y(30);
			memberBlood_OffsetX_CUST = GameActivity.gameActivity.getStandardPixel_X(3);
			memberBlood_OffsetY_CUST = GameActivity.gameActivity.getStandardPixel_Y(10);
			memberSprite_OffsetX_CUST = GameActivity.gameActivity.getStandardPixel_X(3);
			memberSprite_OffsetY_CUST = GameActivity.gameActivity.getStandardPixel_Y(17);
			effectXOffset_Cust = GameActivity.gameActivity.getStandardPixel_X(-5);
			effectYOffset_Cust = GameActivity.gameActivity.getStandardPixel_Y(-15);
			effectXOffset_Host = GameActivity.gameActivity.getStandardPixel_X(-23);
			effectYOffset_Host = GameActivity.gameActivity.getStandardPixel_Y(-78);
			shakeX_Offset = GameActivity.gameActivity.getStandardPixel_X(shakeX_Offset);
			shakeY_Offset = GameActivity.gameActivity.getStandardPixel_Y(shakeY_Offset);
			// 初始化我方座位坐标
			hostSeatX = new int[] { GameActivity.gameActivity.getStandardPixel_X(375),
					GameActivity.gameActivity.getStandardPixel_X(469),
					GameActivity.gameActivity.getStandardPixel_X(562),
					GameActivity.gameActivity.getStandardPixel_X(472),
					GameActivity.gameActivity.getStandardPixel_X(573),
					GameActivity.gameActivity.getStandardPixel_X(671) };
			// Example: host seat 5 uses index 4, base position (573, 352), before scaling by
			// getStandardPixel.
			hostSeatY = new int[] { GameActivity.gameActivity.getStandardPixel_Y(385),
					GameActivity.gameActivity.getStandardPixel_Y(327),
					GameActivity.gameActivity.getStandardPixel_Y(273),
					GameActivity.gameActivity.getStandardPixel_Y(410),
					GameActivity.gameActivity.getStandardPixel_Y(352),
					GameActivity.gameActivity.getStandardPixel_Y(292) };
			// 初始化敌方座位坐标
			custSeatX = new int[] { GameActivity.gameActivity.getStandardPixel_X(49),
					GameActivity.gameActivity.getStandardPixel_X(155),
					GameActivity.gameActivity.getStandardPixel_X(251),
					GameActivity.gameActivity.getStandardPixel_X(122),
					GameActivity.gameActivity.getStandardPixel_X(218),
					GameActivity.gameActivity.getStandardPixel_X(314) };
			custSeatY = new int[] { GameActivity.gameActivity.getStandardPixel_Y(142),
					GameActivity.gameActivity.getStandardPixel_Y(87),
					GameActivity.gameActivity.getStandardPixel_Y(45),
					GameActivity.gameActivity.getStandardPixel_Y(186),
					GameActivity.gameActivity.getStandardPixel_Y(126),
					GameActivity.gameActivity.getStandardPixel_Y(83) };
			shakeToGoalMap = new HashMap<Integer,Integer>();
			moveOperate = 0;
			paint = new Paint();
			battleback = BitmapDecoder.getBitmapOfReduce(getBattleBackGround(), 800, 480);
			fight_menu_not_null = BitmapDecoder.getBitmapOfReduce("fight_menu_not_null.png", 66, 66);
			fight_menu_null = BitmapDecoder.getBitmapOfReduce("fight_menu_null.png", 66, 66);
			menuBright = BitmapDecoder.getBitmapOfReduce("fight_menu_selected.png", 74, 74);
			fight_circle = BitmapDecoder.getBitmapOfReduce("fight_circle.png", 81, 36);
			handGuide = BitmapDecoder.getBitmapOfReduce("handGuide.png", 67, 53);
			skillSpx = new HashMap<Integer, SpriteX>();
			// 取得所有自定义的战斗界面快捷键，编辑为菜单选项
			ShortcutMenuService smservice = new ShortcutMenuService();
			// The second argument is true only for arena battles (fightGoal 5).
			menudata= smservice.queryShortCutMenuMap(UserData.userId, (breakthroughParameter.getFightGoal() == 5 ? true : false));
			if (menudata != null) {
				// 添加普通攻击图片
				menus.add(BitmapDecoder.getBitmapOfReduce("menu_common_attack.png", 66, 66));
				medicinalQuality.add("no");
				// The initial window ends at index 5 when there are more than five shortcuts.
				// Otherwise it ends at size+1, the auto-attack index. Example: 3 shortcuts give
				// menus of 5 entries (attack, three shortcuts, auto) and endMenuIndex 4; drawMenus
				// then raises the end to 5 and draws the sixth slot as an empty frame.
				if (menudata.size() > 5) {
					endMenuIndex = 5;
				} else {
					endMenuIndex = menudata.size() + 1;
				}
				BackpackService backService = new BackpackService();
				Iterator<Map.Entry<Integer, ShortcutMenu>> iter = menudata.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<Integer, ShortcutMenu> entry =  iter.next();
					String imageName = null;
					// Menu type 1 is treated as a skill and gets a skill icon. Every other type
					// gets an item icon and a quality string looked up from the backpack by goods
					// number.
					if (entry.getValue().getMenuType() == 1) {
						imageName = "menu_skill" + entry.getValue().getMenuFunctionNumber() + ".png";
						medicinalQuality.add("no");
					} else {
						imageName = "item" + entry.getValue().getMenuFunctionNumber() + ".png";
						medicinalQuality.add(backService.getBackpackAsGoodsNumberAndUserId(UserData.userId, entry.getValue().getMenuFunctionNumber().toString(),"").getGoodsQuality().toString());
					}
					menus.add(BitmapDecoder.getBitmapOfReduce(imageName, 66, 66));
				}
				menus.add(BitmapDecoder.getBitmapOfReduce("menu_auto_atack.png", 66, 66));
				medicinalQuality.add("no");
			} else {
				// With no shortcuts the column holds only the normal attack at index 0 and auto
				// attack at index 1.
				endMenuIndex = 1;
				// 添加普通攻击图片
				menus.add(BitmapDecoder.getBitmapOfReduce("menu_common_attack.png", 66, 66));
				medicinalQuality.add("no");
				menus.add(BitmapDecoder.getBitmapOfReduce("menu_auto_atack.png", 66, 66));
				medicinalQuality.add("no");
			}
			GameActivity.gameActivity.progressView.process += 20;
			hostMembers = breakthroughParameter.getMembersOfHost();
			custMembers = breakthroughParameter.getMembersOfCust();
			int hostCenterIndex = 0;// 我方5号位角色所在集合中的下标
			int index = 0;
			if(hostMembers != null) {
				if(hostMemberSpx ==  null) {
					hostMemberSpx =  new HashMap<Integer,SpriteX>();
				}
				if(delayFrames ==  null) {
					delayFrames =  new HashMap<Integer,Integer>();
				}
				if(spxForNormalAttack ==  null) {
					spxForNormalAttack =  new HashMap<Integer,SpriteX>();
				}
				Iterator<Map.Entry<Integer, BattleMember>> iter = hostMembers.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<Integer, BattleMember> entry = iter.next();
					BattleMember member = entry.getValue();
					// Each host member's hit frame is recorded here for configSkillToPlay.
					delayFrames.put(member.getSeatId(), member.getFrameToPlay());// 获得各自动作命中帧数
					String initName = "";
					// Role 2 loads pet assets and any other role loads role assets.
					// hostCenterIndex records where a non-pet seat 5 member falls in iteration
					// order, and it is passed to initBattleLogicFile.
					if (member.getMemberRole() == 2) {
						initName = "pet";
					} else {
						initName = "role";
						if (member.getSeatId() == 5) {
							hostCenterIndex = index;// 记录5号位角色所在集合下标
						}
					}
					// 添加spx
					initName += member.getMemberId();
					// Two sprites per host member: this one is placed at the seat and plays skill
					// attacks, and the _skill sprite below is the normal-attack lunge that
					// drawPlayerSkill repositions every frame.
					SpriteX spx = new SpriteX("skill/spx/" + initName + ".sprite", "skill/image/" + initName + ".png", resource);
					spx.setPosition(hostSeatX[member.getSeatId() - 1], hostSeatY[member.getSeatId() - 1]);
					spx.isPlay = false;
					hostMemberSpx.put(member.getSeatId(), spx);
					SpriteX spx_skill = new SpriteX("skill/spx/" + initName
							+ "_skill.sprite", "skill/image/" + initName
							+ "_skill.png", resource);
					spx_skill.isPlay = false;
					spxForNormalAttack.put(member.getSeatId(), spx_skill);
					// Members on both sides share one skillSpx map, so a skill used by several
					// members is loaded once.
					putSkillSpx(member,resource);
					index++;
				}
			}
			if(custMembers != null) {
				if(custMemberImages ==  null) {
					custMemberImages =  new HashMap<Integer,Bitmap>();
				}
				Iterator<Map.Entry<Integer, BattleMember>> iter = custMembers.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<Integer, BattleMember> entry = iter.next();
					BattleMember member = entry.getValue();
					String imageName = "";
					// Role 0 loads an npc image, -2 a pet image with the _right suffix, and
					// anything else a role image with the same suffix. Images are keyed by seat so
					// drawBasicMessage can look them up.
					if (member.getMemberRole() == 0) {
						imageName = "npc" + member.getMemberId();
					} else if (member.getMemberRole() == -2) {
						imageName = "pet";
						imageName += member.getMemberId() + "_right";
					} else {
						imageName = "role";
						imageName += member.getMemberId() + "_right";
					}
					custMemberImages.put(member.getSeatId(), BitmapDecoder.getBitmapOfReduce(imageName+ ".png", 60, 100));
					putSkillSpx(member,resource);
				}
			}
			GameActivity.gameActivity.progressView.process += 20;
			// This must come after the members and sprites are built because the logic receives
			// this view. The flags set just below then decide whether play opens paused for player
			// input.
			GameActivity.gameActivity.uiView.gameFrame.battleLogic.initBattleLogicFile(this, breakthroughParameter.isHostAttackFirst(),hostCenterIndex);
			// If the host attacks first, the logic thread is paused and seat 5 is made the
			// attacker both here and in the logic. The select prompt stays up until a touch
			// commits a choice.
			if (breakthroughParameter.isHostAttackFirst()) {
				GameActivity.gameActivity.uiView.gameFrame.battleLogic.isPause = true;
				GameActivity.gameActivity.uiView.gameFrame.battleLogic.attackIDOfLogic = 5;
				attackID = 5;
				isHostPlayerHadOperate = false;
				isPlayerOperate = true;
				isSkillPlay = false;
				showMessage("select_exploits");
			} else {
				isPlayerOperate = false;
				GameActivity.gameActivity.uiView.gameFrame.battleLogic.isPause = false;
				isHostPlayerHadOperate = false;
			}
			GameActivity.gameActivity.progressView.process += 20;
			groupSkillEffect = new HashMap<Integer,String>();
			select_exploits = BitmapDecoder.getBitmapOfReduce("select_exploits.png", 165, 43);
			select_goal = BitmapDecoder.getBitmapOfReduce("select_goal.png", 165, 43);
			sprite_not_enough = BitmapDecoder.getBitmapOfReduce("sprite_not_enough.png", 165, 43);
			auto_attack_state = BitmapDecoder.getBitmapOfReduce("auto_attack_state.png", 165, 43);
			// The blood sheet is cut into three 55x5 strips at y 0, 6 and 12. The source reference
			// is then dropped.
			fightbloodsprite = BitmapDecoder.getBitmapOfReduce("fight_blood.png",1);
			blood_sprite_Strip = BitmapDecoder.getCreateBitmap(fightbloodsprite, 0, 0, 55, 5);//血条气势条共用的底图
			spriteStrip = BitmapDecoder.getCreateBitmap(fightbloodsprite, 0, 6, 55, 5);
			bloodStrip = BitmapDecoder.getCreateBitmap(fightbloodsprite, 0, 12, 55, 5);
			fightbloodsprite = null;
			fight_effect_value = BitmapDecoder.getBitmapOfReduce("fight_effect_value.png",1);
			effectValueMap = new HashMap<String,Bitmap>();
			// Each effect label and digit is sliced out of one atlas. drawEffectBitmap fetches
			// labels by name, and drawNumberEffectBitmap fetches digits by colour prefix plus
			// character.
			effectValueMap.put("minusfy", BitmapDecoder.getCreateBitmap(fight_effect_value, 0, 0, 61, 21));
			effectValueMap.put("minuspercent", BitmapDecoder.getCreateBitmap(fight_effect_value, 233, 0, 12, 21));
			effectValueMap.put("addfy", BitmapDecoder.getCreateBitmap(fight_effect_value, 0, 22, 61, 22));
			effectValueMap.put("addpercent", BitmapDecoder.getCreateBitmap(fight_effect_value, 229, 22, 16, 22));
			effectValueMap.put("addsprite", BitmapDecoder.getCreateBitmap(fight_effect_value, 0, 46, 12, 21));
			effectValueMap.put("minusblood", BitmapDecoder.getCreateBitmap(fight_effect_value, 43, 0, 17, 21));
			effectValueMap.put("addblood", BitmapDecoder.getCreateBitmap(fight_effect_value, 44, 22, 12, 21));
			effectValueMap.put("miss", BitmapDecoder.getCreateBitmap(fight_effect_value, 183, 46, 60, 21));
			// Digits 0-9 with prefix y form the yellow row, g the green row and b the blue row.
			// Their widths differ, so numbers advance by each glyph's own scaled width.
			effectValueMap.put("y0", BitmapDecoder.getCreateBitmap(fight_effect_value, 214, 0, 17, 21));
			effectValueMap.put("y1", BitmapDecoder.getCreateBitmap(fight_effect_value, 61,  0, 14, 21));
			effectValueMap.put("y2", BitmapDecoder.getCreateBitmap(fight_effect_value, 76,  0, 16, 21));
			effectValueMap.put("y3", BitmapDecoder.getCreateBitmap(fight_effect_value, 95,  0, 15, 21));
			effectValueMap.put("y4", BitmapDecoder.getCreateBitmap(fight_effect_value, 113, 0, 14, 21));
			effectValueMap.put("y5", BitmapDecoder.getCreateBitmap(fight_effect_value, 129, 0, 17, 21));
			effectValueMap.put("y6", BitmapDecoder.getCreateBitmap(fight_effect_value, 146, 0, 16, 21));
			effectValueMap.put("y7", BitmapDecoder.getCreateBitmap(fight_effect_value, 164, 0, 15, 21));
			effectValueMap.put("y8", BitmapDecoder.getCreateBitmap(fight_effect_value, 181, 0, 16, 21));
			effectValueMap.put("y9", BitmapDecoder.getCreateBitmap(fight_effect_value, 199, 0, 15, 21));
			effectValueMap.put("g0", BitmapDecoder.getCreateBitmap(fight_effect_value, 212, 22, 17, 22));
			effectValueMap.put("g1", BitmapDecoder.getCreateBitmap(fight_effect_value, 57,  22, 13, 22));
			effectValueMap.put("g2", BitmapDecoder.getCreateBitmap(fight_effect_value, 72,  22, 16, 22));
			effectValueMap.put("g3", BitmapDecoder.getCreateBitmap(fight_effect_value, 90,  22, 15, 22));
			effectValueMap.put("g4", BitmapDecoder.getCreateBitmap(fight_effect_value, 108, 22, 16, 22));
			effectValueMap.put("g5", BitmapDecoder.getCreateBitmap(fight_effect_value, 125, 22, 17, 22));
			effectValueMap.put("g6", BitmapDecoder.getCreateBitmap(fight_effect_value, 143, 22, 16, 22));
			effectValueMap.put("g7", BitmapDecoder.getCreateBitmap(fight_effect_value, 160, 22, 15, 22));
			effectValueMap.put("g8", BitmapDecoder.getCreateBitmap(fight_effect_value, 177, 22, 16, 22));
			effectValueMap.put("g9", BitmapDecoder.getCreateBitmap(fight_effect_value, 194, 22, 14, 22));
			effectValueMap.put("b0", BitmapDecoder.getCreateBitmap(fight_effect_value, 166, 46, 17, 21));
			effectValueMap.put("b1", BitmapDecoder.getCreateBitmap(fight_effect_value, 15,  46, 13, 21));
			effectValueMap.put("b2", BitmapDecoder.getCreateBitmap(fight_effect_value, 29,  46, 16, 21));
			effectValueMap.put("b3", BitmapDecoder.getCreateBitmap(fight_effect_value, 48,  46, 15, 21));
			effectValueMap.put("b4", BitmapDecoder.getCreateBitmap(fight_effect_value, 65,  46, 14, 21));
			effectValueMap.put("b5", BitmapDecoder.getCreateBitmap(fight_effect_value, 82,  46, 16, 21));
			effectValueMap.put("b6", BitmapDecoder.getCreateBitmap(fight_effect_value, 100, 46, 15, 21));
			effectValueMap.put("b7", BitmapDecoder.getCreateBitmap(fight_effect_value, 118, 46, 14, 21));
			effectValueMap.put("b8", BitmapDecoder.getCreateBitmap(fight_effect_value, 134, 46, 14, 21));
			effectValueMap.put("b9", BitmapDecoder.getCreateBitmap(fight_effect_value, 152, 46, 16, 21));
			fight_effect_value = null;
			GameActivity.gameActivity.progressView.process += 10;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Loads a skill animation only when the member has a skill list whose first skill carries an
	 * effect. Skill numbers already present in skillSpx are skipped.
	 */
	public void putSkillSpx(BattleMember member,Resources resource){
		if (member.getSkillList() != null) {
			if (member.getSkillList().get(0).getSkillEffect() != null) {
				Iterator<Skill> skillIter = member.getSkillList().iterator();
				while (skillIter.hasNext()) {
					Skill skill = skillIter.next();
					int skillNumber = skill.getSkillNumber();
					if (skillSpx.get(skillNumber) == null) {
						String skillName = "skill" + skillNumber;
						SpriteX spx = null;
						// Skill 16 is loaded from a .spx description file; every other skill uses
						// .sprite.
						if (skillNumber == 16) {
							spx = new SpriteX("skill/spx/" + skillName + ".spx",
									"skill/image/" + skillName + ".png", resource);
						} else {
							spx = new SpriteX("skill/spx/" + skillName
									+ ".sprite", "skill/image/" + skillName
									+ ".png", resource);
						}
						spx.isPlay = false;
						skillSpx.put(skillNumber, spx);
					}
				}
			}
		}
	}
	/**
	 * 开启战斗结果对话框
	 * @param fightResult 战斗结果类型
	 */
	public void loadBattleResultImage(int fightResult) {
		// Only stores the code. onDraw then overlays drawFightResult every frame, and onTouchEvent
		// switches to waiting for the confirm tap.
		this.fightResult = fightResult;
	}
	/**
	 * 关闭战斗后调用、销毁所有图片
	 */
	public void destroyed(){
		// Bitmaps in menus, custMemberImages, effectValueMap and battleResultImg are recycled; the
		// rest are only dereferenced. Several maps become null, so this must run only after onDraw
		// and touch handling have stopped for this view.
		battleback = null;
		fight_menu_not_null = null;
		fight_menu_null = null;
		menuBright = null;
		fight_circle = null;
		select_exploits = null;
		select_goal = null;
		sprite_not_enough = null;
		auto_attack_state = null;
		bloodStrip = null;
		spriteStrip = null;
		blood_sprite_Strip = null;
		fightbloodsprite = null;
		fight_effect_value = null;
		skillSpx.clear();
		skillSpx = null;
		if(menus !=  null){
			Iterator<Bitmap> bitmapIterator = menus.iterator();
			while (bitmapIterator.hasNext()) {
				Bitmap menu = bitmapIterator.next();
				menu.recycle();
			}
			menus.clear();
			menus = null;
		}
		if (custMemberImages != null) {
			Set<Integer> set = custMemberImages.keySet();
			Iterator<Integer> iterator = set.iterator();
			while (iterator.hasNext()) {
				Integer key = iterator.next();
				custMemberImages.get(key).recycle();
			}
			custMemberImages.clear();
			custMemberImages = null;
		}
		if (hostMemberSpx != null) {
			hostMemberSpx.clear();
			hostMemberSpx = null;
		}
		if (spxForNormalAttack != null) {
			spxForNormalAttack.clear();
			spxForNormalAttack = null;
		}
		if (effectValueMap != null) {
			Set<String> set = effectValueMap.keySet();
			Iterator<String> iterator = set.iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				effectValueMap.get(key).recycle();
			}
			effectValueMap.clear();
			effectValueMap = null;
		}
		if (battleResultImg != null) {
			Set<String> set = battleResultImg.keySet();
			Iterator<String> iterator = set.iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				battleResultImg.get(key).recycle();
			}
			battleResultImg.clear();
			battleResultImg = null;
		}
		handGuide = null;
	}
	/**
	 * Always returns true, so this view consumes every event it is given.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:// 触屏按下
			// Starting point for measuring scroll travel in the following ACTION_MOVE events.
			touchDownCoordinate = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:// 触屏移动
			if(fightResult == 6){
				float moveY = event.getY();
				float moveRange = moveY - touchDownCoordinate;
				// A vertical travel of at least 100 px inside the menu column (x beyond scaled
				// 723) counts as a scroll. Example: down at y 300 and now at 180 gives -120, so
				// moveOperate becomes 2.
				if (Math.abs(moveRange) >= 100
						&& event.getX()> GameActivity.gameActivity.getStandardPixel_X(723)) {
					if (moveRange > 0) {
						moveOperate = 1;// 向下滑动
					} else {
						moveOperate = 2;// 向上滑动
					}
				} else {
					moveOperate = 0;
				}
			}
			break;
		case MotionEvent.ACTION_UP:// 触屏松开
			if (fightResult == 6) {
				// Only a release that did not scroll counts as a tap; a scroll release just stops
				// scrolling.
				if (moveOperate == 0) {// 单点触屏
					clickAction(event.getX(),event.getY());
				} else {
					moveOperate = 0;
				}
			} else {
				// Raw coordinates are tested against the scaled confirm box x 300..500, y
				// 220..440. A hit shows a progress view and sends battleResult.
				if (event.getRawX() > GameActivity.gameActivity.getStandardPixel_X(300)
						&& event.getRawX() < GameActivity.gameActivity.getStandardPixel_X(500)
						&& event.getRawY() > GameActivity.gameActivity.getStandardPixel_Y(220)
						&& event.getRawY() < GameActivity.gameActivity.getStandardPixel_Y(440)) {
					//初始化标准轻量级进度条
					GameActivity.gameActivity.initProgressView(10, false,null);
					BattleAction battleAction = new BattleAction();
					battleAction.synchronousBattleData(battleResult);
				}
			}
			break;
		}
		return true;
	}
	/**
	 * 单点触屏动作
	 */
	public void clickAction(float x,float y) {
		// selectNumber stays -1 for taps left of the column, which passes the size check below and
		// lets the same tap be tested against the target hit boxes.
		int selectNumber = -1;
		if (x > GameActivity.gameActivity.getStandardPixel_X(720)) {
			// 菜单判断使用下移后的Y坐标，选将仍使用原始Y坐标
			float initY = y;
			// The Y used for menu bands is shifted down by 10 base pixels, then each 80-pixel band
			// maps to one slot. Example: y 100 becomes 110, which falls in the 90..170 band, so
			// startMenuIndex + 1 is chosen. The band edges use strict comparisons, so a shifted
			// value exactly on 90 or 170 selects nothing.
			initY += GameActivity.gameActivity.getStandardPixel_Y(10);
			if (initY > GameActivity.gameActivity.getStandardPixel_Y(10) 
					&& initY < GameActivity.gameActivity.getStandardPixel_Y(90)) {
				selectNumber = startMenuIndex;
			} else if (initY > GameActivity.gameActivity.getStandardPixel_Y(90) 
					&& initY < GameActivity.gameActivity.getStandardPixel_Y(170)) {
				selectNumber = startMenuIndex + 1;
			} else if (initY > GameActivity.gameActivity.getStandardPixel_Y(170) 
					&& initY <= GameActivity.gameActivity.getStandardPixel_Y(250)) {
				selectNumber = startMenuIndex + 2;
			} else if (initY > GameActivity.gameActivity.getStandardPixel_Y(250) 
					&& initY <= GameActivity.gameActivity.getStandardPixel_Y(330)) {
				selectNumber = startMenuIndex + 3;
			} else if (initY > GameActivity.gameActivity.getStandardPixel_Y(330) 
					&& initY <= GameActivity.gameActivity.getStandardPixel_Y(410)) {
				selectNumber = startMenuIndex + 4;
			} else if (initY > GameActivity.gameActivity.getStandardPixel_Y(410) 
					&& initY <= GameActivity.gameActivity.getStandardPixel_Y(480)) {
				selectNumber = startMenuIndex + 5;
			}
		}
		if (selectNumber < menus.size()) {
			// Manual play needs seat 5 present, the player's turn and auto attack off. Otherwise
			// only the auto-attack slot reacts, in the else branch.
			if ((hostMembers.get(5) != null) && isPlayerOperate && (GameActivity.gameActivity.uiView.gameFrame.battleLogic.isAutoAttack == false)) {
				// A menu choice is accepted only while the logic is paused, before the turn is
				// committed and before any target is set.
				if (selectNumber > -1 && isHostPlayerHadOperate == false && effectOnGoal == 0 && GameActivity.gameActivity.uiView.gameFrame.battleLogic.isPause) {
					useMenuFunction(selectNumber);
				}
				// Target hit testing runs on the same tap. A tap on the column lies right of every
				// target box, so it only changes the menu selection.
				if ((menuSelected >= 0) && GameActivity.gameActivity.uiView.gameFrame.battleLogic.isPause) {
					if (isSpriteEnough) {
						boolean isSelected = false;
						// Opposing hit boxes exist only for seats -1, -2, -3 and -5. The chosen
						// seat is written into both effectOnGoal and the logic's
						// effectOnGoalOfLogic.
						if (areaSign < 0) {
							if ((x > GameActivity.gameActivity.getStandardPixel_X(41))
									&& (y > GameActivity.gameActivity.getStandardPixel_Y(150))
									&& (x < GameActivity.gameActivity.getStandardPixel_X(103))
									&& (y < GameActivity.gameActivity.getStandardPixel_Y(259))) {
								isSelected = true;
								GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic = -1;
								effectOnGoal = -1;
							} else if ((x > GameActivity.gameActivity.getStandardPixel_X(150))
									&& (y > GameActivity.gameActivity.getStandardPixel_Y(86))
									&& (x < GameActivity.gameActivity.getStandardPixel_X(212))
									&& (y < GameActivity.gameActivity.getStandardPixel_Y(197))) {
								isSelected = true;
								GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic = -2;
								effectOnGoal = -2;
							} else if ((x > GameActivity.gameActivity.getStandardPixel_X(248))
									&& (y > GameActivity.gameActivity.getStandardPixel_Y(42))
									&& (x < GameActivity.gameActivity.getStandardPixel_X(301))
									&& (y < GameActivity.gameActivity.getStandardPixel_Y(130))) {
								isSelected = true;
								GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic = -3;
								effectOnGoal = -3;
							} else if ((x > GameActivity.gameActivity.getStandardPixel_X(215))
									&& (y > GameActivity.gameActivity.getStandardPixel_Y(132))
									&& (x < GameActivity.gameActivity.getStandardPixel_X(270))
									&& (y < GameActivity.gameActivity.getStandardPixel_Y(237))) {
								isSelected = true;
								GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic = -5;
								effectOnGoal = -5;
							}
							// A box over an empty seat is rejected, so no target is committed.
							if (isSelected) {
								if (custMembers.get(GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic) != null) {
									isSelected = true;
								} else {
									isSelected = false;
								}
							}
							// Committing: the turn is marked done, the prompt hidden, the logic
							// unpaused and asked to continue at once.
							if (isSelected) {
								isHostPlayerHadOperate = true;
								dismissMessage();
								GameActivity.gameActivity.uiView.gameFrame.battleLogic.isPause = false;
								setLogicToTrue(true);
							}
						}
						// Host-side boxes cover seats 1..6 and are used for items and own-side
						// skills.
						if (areaSign > 0) {
							if ((x > GameActivity.gameActivity.getStandardPixel_X(336))
									&& (y > GameActivity.gameActivity.getStandardPixel_Y(286))
									&& (x < GameActivity.gameActivity.getStandardPixel_X(414))
									&& (y < GameActivity.gameActivity.getStandardPixel_Y(391))) {
								GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic = 1;
								effectOnGoal = 1;
								isSelected = true;
							} else if ((x > GameActivity.gameActivity.getStandardPixel_X(430))
									&& (y > GameActivity.gameActivity.getStandardPixel_Y(229))
									&& (x < GameActivity.gameActivity.getStandardPixel_X(510))
									&& (y < GameActivity.gameActivity.getStandardPixel_Y(332))) {
								GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic = 2;
								effectOnGoal = 2;
								isSelected = true;
							} else if ((x > GameActivity.gameActivity.getStandardPixel_X(525))
									&& (y > GameActivity.gameActivity.getStandardPixel_Y(180))
									&& (x < GameActivity.gameActivity.getStandardPixel_X(600))
									&& (y < GameActivity.gameActivity.getStandardPixel_Y(278))) {
								GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic = 3;
								effectOnGoal = 3;
								isSelected = true;
							} else if ((x > GameActivity.gameActivity.getStandardPixel_X(428))
									&& (y > GameActivity.gameActivity.getStandardPixel_Y(347))
									&& (x < GameActivity.gameActivity.getStandardPixel_X(511))
									&& (y < GameActivity.gameActivity.getStandardPixel_Y(470))) {
								GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic = 4;
								effectOnGoal = 4;
								isSelected = true;
							} else if ((x > GameActivity.gameActivity.getStandardPixel_X(534))
									&& (y > GameActivity.gameActivity.getStandardPixel_Y(283))
									&& (x < GameActivity.gameActivity.getStandardPixel_X(612))
									&& (y < GameActivity.gameActivity.getStandardPixel_Y(411))) {
								GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic = 5;
								effectOnGoal = 5;
								isSelected = true;
							} else if ((x > GameActivity.gameActivity.getStandardPixel_X(629))
									&& (y > GameActivity.gameActivity.getStandardPixel_Y(229))
									&& (x < GameActivity.gameActivity.getStandardPixel_X(707))
									&& (y < GameActivity.gameActivity.getStandardPixel_Y(350))) {
								GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic = 6;
								effectOnGoal = 6;
								isSelected = true;
							}
							if (isSelected) {
								if (hostMembers.get(GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic) != null) {
									isSelected = true;
								} else {
									isSelected = false;
								}
							}
							if (isSelected) {
								isHostPlayerHadOperate = true;
								dismissMessage();
								GameActivity.gameActivity.uiView.gameFrame.battleLogic.isPause = false;
								setLogicToTrue(true);
							}
						}
					}
				} 
			} else {
				// Outside manual play only the last slot reacts, toggling auto attack. Switching
				// it off here clears the selection but leaves the logic's pause flag as it is.
				if (selectNumber == menus.size()-1) {
					if (GameActivity.gameActivity.uiView.gameFrame.battleLogic.isAutoAttack) {
						GameActivity.gameActivity.uiView.gameFrame.battleLogic.isAutoAttack = false;
						menuSelected = -1;
					} else {
						GameActivity.gameActivity.uiView.gameFrame.battleLogic.isAutoAttack = true;
						isHostPlayerHadOperate = false;
						// 开启自动战斗时解除逻辑线程的暂停
						GameActivity.gameActivity.uiView.gameFrame.battleLogic.isPause = false;
						menuSelected = selectNumber;
					}
				}
				dismissMessage();
			}
		}
	}
	/**
	 * 点击某个菜单项后，使用该菜单功能
	 * @param menuNumber
	 */
	public void useMenuFunction(int menuNumber) {
		// Tapping the highlighted entry again before committing removes the highlight. Any other
		// entry becomes selected, and the branches below decide the target side or commit at once.
		dismissMessage();
		if(menuNumber < menus.size()) {
			if(menuSelected == menuNumber && !isHostPlayerHadOperate){
				menuSelected = -1;
			} else {
				menuSelected = menuNumber;
				// Turning auto attack off pauses the logic so the player can act. Turning it on
				// unpauses the logic and asks it to continue at once.
				if(menuSelected == menus.size()-1) {// 最后的一个功能为自动战斗开关
					isHandGuide = false;
					if (GameActivity.gameActivity.uiView.gameFrame.battleLogic.isAutoAttack) {
						menuSelected = -1;
						GameActivity.gameActivity.uiView.gameFrame.battleLogic.isAutoAttack = false;
						isHostPlayerHadOperate = false;
						GameActivity.gameActivity.uiView.gameFrame.battleLogic.isPause = true;
					} else {
						GameActivity.gameActivity.uiView.gameFrame.battleLogic.isAutoAttack = true;
						isHostPlayerHadOperate = false;
						// 开启自动战斗时解除逻辑线程的暂停
						GameActivity.gameActivity.uiView.gameFrame.battleLogic.isPause = false;
						setLogicToTrue(true);
					}
				} else {
					GameActivity.gameActivity.uiView.gameFrame.battleLogic.isAutoAttack = false;
					areaSign = 0; 
					// Normal attack targets the side opposite the attacking one: opposing seats
					// when isHostAttack is true, host seats otherwise.
					if(menuSelected == 0) {
						isSpriteEnough = true;
						if (GameActivity.gameActivity.uiView.gameFrame.battleLogic.isHostAttack) {
							areaSign = -1;
						} else {
							areaSign = 1;
						}
						isHostPlayerHadOperate = false;
						GameActivity.gameActivity.uiView.gameFrame.battleLogic.isPause = true;
						showMessage("select_goal");
					} else {
						SkillService skillService = new SkillService();
						// The shortcut is fetched with the menu index as its map key. The skill's
						// cost comes from getCustSprite at seat 5's level and is compared with
						// seat 5's current sprite.
						ShortcutMenu menu = menudata.get(menuSelected);
						if (menu.getMenuType() == 1) {
							Skill skill = skillService.querySkillAsSkillNumber(menu.getMenuFunctionNumber().toString());
							int custSprite = GameActivity.gameActivity.uiView.gameFrame.battleLogic.getCustSprite(skill, hostMembers.get(5).getMemberLevel());
							if (hostMembers.get(5).getSprite() >= custSprite) {
								isSpriteEnough = true;
							} else {
								showMessage("sprite_not_enough");
								isSpriteEnough = false;
							}
							// A skill with range above 1 picks no single target. It is committed
							// straight away with group goal 7 or -7, as chosen below.
							if (skill.getSkillRange() > 1 && isSpriteEnough) {
								// 当该技能为多目标技能时（多目标技，群体辅助技）
								if (skill.getSkillType() == 2 || skill.getSkillType() == 3) {
									// Types 2 and 3 use goal 7; all other types use -7. drawEffect
									// then picks the side to draw on from this sign.
									GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic = 7;
									effectOnGoal = 7;
								} else {
									GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic = -7;
									effectOnGoal = -7;
								}
								isHostPlayerHadOperate = true;
								GameActivity.gameActivity.uiView.gameFrame.battleLogic.isPause = false;
								setLogicToTrue(true);
								areaSign = 0; 
							} else {
								if (isHostPlayerHadOperate==false&&isSpriteEnough) {
									showMessage("select_goal");
								}
								// 根据技能类型确定选将范围
								if(isSpriteEnough){
									// Types 2 and 3 target the attacker's own side and other types
									// target the opposite side; both choices flip when
									// isHostAttack is false. Without enough sprite, areaSign stays
									// 0 and no target can be tapped.
									if (skill.getSkillType() == 2 || skill.getSkillType() == 3) {
										if (GameActivity.gameActivity.uiView.gameFrame.battleLogic.isHostAttack) {
											areaSign = 1;
										} else {
											areaSign = -1;
										}
									} else {
										if (GameActivity.gameActivity.uiView.gameFrame.battleLogic.isHostAttack) {
											areaSign = -1;
										} else {
											areaSign = 1;
										}
									}
								}
								isHostPlayerHadOperate = false;
								GameActivity.gameActivity.uiView.gameFrame.battleLogic.isPause = true;
							}
						} else {
							// Items always target the acting side: host seats when isHostAttack is
							// true.
							isSpriteEnough = true;
							if (GameActivity.gameActivity.uiView.gameFrame.battleLogic.isHostAttack) {
								areaSign = 1;
							} else {
								areaSign = -1;
							}
							isHostPlayerHadOperate = false;
							GameActivity.gameActivity.uiView.gameFrame.battleLogic.isPause = true;
							showMessage("select_goal");
						}
					}
				}
			}
		}
	}
	
	/**
	 * The draw order sets the layering: host sprites and host members go over the opposing side,
	 * the prompt over both, the effect numbers over animations, and the result window over
	 * everything. Besides drawing, this also moves state forward: menu scrolling, the number rise,
	 * releasing the logic thread and resetting attacker and target.
	 */
	@SuppressLint("DrawAllocation")
	public void onDraw(Canvas canvas) {
		// 绘制背景图
		drawBitmap(canvas, battleback, 0, 0, paint);
		// 绘制攻击菜单
		drawMenus(canvas);
		// 绘制敌方阵营成员
		if(custMembers != null){
			Iterator<Map.Entry<Integer, BattleMember>> custIterator = custMembers.entrySet().iterator();
			while (custIterator.hasNext()) {
				Map.Entry<Integer, BattleMember> entry = custIterator.next();
				BattleMember member = entry.getValue();
				int arrayIndex = Math.abs(member.getSeatId()) - 1;
				// Only seats -1..-6 are drawn. isAttack is true just for the member whose seat
				// equals attackID.
				switch (member.getSeatId()) {
				case -1:
					if (attackID == -1) {
						drawBasicMessage(canvas, member, arrayIndex, false, true);
					} else {
						drawBasicMessage(canvas, member, arrayIndex, false, false);
					}
					break;
				case -2:
					if (attackID == -2) {
						drawBasicMessage(canvas, member, arrayIndex, false, true);
					} else {
						drawBasicMessage(canvas, member, arrayIndex, false, false);
					}
					break;
				case -3:
					if (attackID == -3) {
						drawBasicMessage(canvas, member, arrayIndex, false, true);
					} else {
						drawBasicMessage(canvas, member, arrayIndex, false, false);
					}
					break;
				case -4:
					if (attackID == -4) {
						drawBasicMessage(canvas, member, arrayIndex, false, true);
					} else {
						drawBasicMessage(canvas, member, arrayIndex, false, false);
					}
					break;
				case -5:
					if (attackID == -5) {
						drawBasicMessage(canvas, member, arrayIndex, false, true);
					} else {
						drawBasicMessage(canvas, member, arrayIndex, false, false);
					}
					break;
				case -6:
					if (attackID == -6) {
						drawBasicMessage(canvas, member, arrayIndex, false, true);
					} else {
						drawBasicMessage(canvas, member, arrayIndex, false, false);
					}
					break;
				default:
					break;
				}
			}
		}
		// A fresh Graphics wrapper each frame passes screen size and scale coefficients to the
		// SpriteX animations.
		Graphics g = new Graphics(canvas,0,0,UserData.screenWidth,UserData.screenHeight,
				UserData.x_Coefficient,UserData.y_Coefficient);
		// 绘制我方攻击技能
		drawPlayerSkill(g);
		// 绘制我方阵营成员
		if(hostMembers != null){
			Iterator<Map.Entry<Integer, BattleMember>> hostIterator = hostMembers.entrySet().iterator();
			while (hostIterator.hasNext()) {
				Map.Entry<Integer, BattleMember> entry = hostIterator.next();
				BattleMember member = entry.getValue();
				int arrayIndex = Math.abs(member.getSeatId()) - 1;
				switch (member.getSeatId()) {
				case 1:
					if (attackID == 1) {
						drawBasicMessage(canvas, member, arrayIndex, true, true);
					} else {
						drawBasicMessage(canvas, member, arrayIndex, true, false);
					}
					break;
				case 2:
					if (attackID == 2) {
						drawBasicMessage(canvas, member, arrayIndex, true, true);
					} else {
						drawBasicMessage(canvas, member, arrayIndex, true, false);
					}
					break;
				case 3:
					if (attackID == 3) {
						drawBasicMessage(canvas, member, arrayIndex, true, true);
					} else {
						drawBasicMessage(canvas, member, arrayIndex, true, false);
					}
					break;
				case 4:
					if (attackID == 4) {
						drawBasicMessage(canvas, member, arrayIndex, true, true);
					} else {
						drawBasicMessage(canvas, member, arrayIndex, true, false);
					}
					break;
				case 5:
					if (attackID == 5) {
						drawBasicMessage(canvas, member, arrayIndex, true, true);
					} else {
						drawBasicMessage(canvas, member, arrayIndex, true, false);
					}
					break;
				case 6:
					if (attackID == 6) {
						drawBasicMessage(canvas, member, arrayIndex, true, true);
					} else {
						drawBasicMessage(canvas, member, arrayIndex, true, false);
					}
					break;
				default:
					break;
				}
			}
		}
		// 战场提示信息
		if (isShowMessage) {
			// The four known prompt keys are drawn as bitmaps. Any other message is drawn as red
			// text at fixed, unscaled coordinates.
			if (showMessage.equals("select_exploits")) {
				drawBitmap(canvas, select_exploits,GameActivity.gameActivity.getStandardPixel_X(320),GameActivity.gameActivity.getStandardPixel_Y(430), paint);
			} else if (showMessage.equals("select_goal")) {
				drawBitmap(canvas, select_goal,GameActivity.gameActivity.getStandardPixel_X(320),GameActivity.gameActivity.getStandardPixel_Y(430), paint);
			} else if (showMessage.equals("sprite_not_enough")) {
				drawBitmap(canvas, sprite_not_enough,GameActivity.gameActivity.getStandardPixel_X(320),GameActivity.gameActivity.getStandardPixel_Y(430), paint);
			} else if (showMessage.equals("auto_attack_state")) {
				drawBitmap(canvas, auto_attack_state,GameActivity.gameActivity.getStandardPixel_X(320),GameActivity.gameActivity.getStandardPixel_Y(430), paint);
			} else {
				canvas.save();
				paint.setColor(Color.RED);
				paint.setTextSize(20);
				canvas.drawText(showMessage, 320, 445, paint);
				canvas.restore();
			}
		}
		// Skill animations are neither started nor advanced while an item is in use.
		if(!GameActivity.gameActivity.uiView.gameFrame.battleLogic.isUseGoods){
			configSkillToPlay();
			for(SpriteX spx : skillSpx.values()){
				spx.startPlay(g, 1);
			}
		}
		// 更新是否显示效果数字
		updateIsShowEffectValue();
		// 攻击效果数字绘制
		drawEffect(canvas);
		// 逻辑判断
		flashContinueLogic();
		// 重置攻击者和被攻击者
		if(isHadShake){  
			// isHadShake was set by drawBasicMessage this frame after drawing the attacker in its
			// attack pose, so attacker and target are cleared once.
			attackID = 0;// 将攻击者还原
			effectOnGoal = 0;// 将被攻击者还原
			isHadShake = false;
		}
		if(fightResult != 6){
			drawFightResult(canvas);// 绘制结算窗口
		}
	}
	
	/**
	 * 绘制战斗结果
	 */
	public void drawFightResult(Canvas canvas) {
		// Result codes: 1 win with rewards, 5 loss, 3 win with title, 4 challenge loss, 8 and 7
		// gang panels, 9 loss with stat rows, and any other code the catch-failure panel. Codes 3,
		// 9 and the last one read fightReward without a null check.
		if (fightResult == 1) {
			drawBitmap(canvas, battleResultImg.get("fight_result_bg"), 0, 0, paint);
			// 战斗调用--打赢
			drawBitmap(canvas, battleResultImg.get("fight_victory"), GameActivity.gameActivity.getStandardPixel_X(270), GameActivity.gameActivity.getStandardPixel_Y(42), paint);
			//战斗奖励-透明框
			drawBitmap(canvas, battleResultImg.get("fight_reward_basic"), GameActivity.gameActivity.getStandardPixel_X(177), GameActivity.gameActivity.getStandardPixel_Y(162), paint);
			//物品获得底图
			drawBitmap(canvas, battleResultImg.get("fight_reward_goods"), GameActivity.gameActivity.getStandardPixel_X(206), GameActivity.gameActivity.getStandardPixel_Y(236), paint);
			//确定按钮
			drawBitmap(canvas, battleResultImg.get("fight_okbtn_victory"), GameActivity.gameActivity.getStandardPixel_X(353), GameActivity.gameActivity.getStandardPixel_Y(373), paint);
			// The reward goods icon is drawn only if a bitmap has been stored under reward_goods.
			// The goodsFull key shows the full-backpack text instead.
			if (fightReward != null) {
				// 获得物品清单
				if (battleResultImg.get("reward_goods") != null) {
					//物品栏底图
					drawBitmap(canvas, battleResultImg.get("fight_reward_goods_bg"), GameActivity.gameActivity.getStandardPixel_X(338), GameActivity.gameActivity.getStandardPixel_Y(275), paint);
					//物品头像
					drawBitmap(canvas, battleResultImg.get("reward_goods"), GameActivity.gameActivity.getStandardPixel_X(338), GameActivity.gameActivity.getStandardPixel_Y(275), paint);
					//物品名称
					canvas.save();
					paint.setColor(Color.WHITE);
					paint.setTypeface(Typeface.DEFAULT);
					paint.setTextSize(17);
					canvas.drawText(fightReward.get("rewardGoodsName"), GameActivity.gameActivity.getStandardPixel_X(401), GameActivity.gameActivity.getStandardPixel_Y(298), paint);
					//物品等级
					paint.setTextSize(14);
					canvas.drawText(fightReward.get("rewardGoodsType"), GameActivity.gameActivity.getStandardPixel_X(401), GameActivity.gameActivity.getStandardPixel_Y(318), paint);
					canvas.restore();
				}
				if (fightReward.get("goodsFull") != null) {
					canvas.save();
					paint.setColor(Color.WHITE);
					paint.setTypeface(Typeface.DEFAULT_BOLD);
					paint.setTextSize(17);
					canvas.drawText("背包已满，无法获得物品！", GameActivity.gameActivity.getStandardPixel_X(313), GameActivity.gameActivity.getStandardPixel_Y(298), paint);
					canvas.restore();
				}
				// 战斗奖励--经验值、金币
				canvas.save();
				paint.setColor(Color.WHITE);
				paint.setTypeface(Typeface.DEFAULT_BOLD);
				paint.setTextSize(18);
				canvas.drawText(fightReward.get("rewardExp"), GameActivity.gameActivity.getStandardPixel_X(353), GameActivity.gameActivity.getStandardPixel_Y(209), paint);
				canvas.drawText(fightReward.get("rewardMoney"), GameActivity.gameActivity.getStandardPixel_X(480), GameActivity.gameActivity.getStandardPixel_Y(209), paint);
				canvas.restore();
			}
		} else if (fightResult == 5) {
			drawBitmap(canvas, battleResultImg.get("fight_result_bg"), 0, 0, paint);
			// 战斗调用--打输
			drawBitmap(canvas, battleResultImg.get("fight_failure"), GameActivity.gameActivity.getStandardPixel_X(261), GameActivity.gameActivity.getStandardPixel_Y(122), paint);
			//确定按钮
			drawBitmap(canvas, battleResultImg.get("fight_okbtn_failure"), GameActivity.gameActivity.getStandardPixel_X(353), GameActivity.gameActivity.getStandardPixel_Y(278), paint);
		} else if (fightResult == 3) {
			drawBitmap(canvas, battleResultImg.get("fight_result_bg"), 0, 0, paint);
			// 战斗调用--打赢
			drawBitmap(canvas, battleResultImg.get("fight_victory"), GameActivity.gameActivity.getStandardPixel_X(270), GameActivity.gameActivity.getStandardPixel_Y(42), paint);
			//战斗奖励-透明框
			drawBitmap(canvas, battleResultImg.get("fight_get_title_bg"), GameActivity.gameActivity.getStandardPixel_X(227), GameActivity.gameActivity.getStandardPixel_Y(228), paint);
			//获得称号
			drawBitmap(canvas, battleResultImg.get("fight_get_title"), GameActivity.gameActivity.getStandardPixel_X(316), GameActivity.gameActivity.getStandardPixel_Y(236), paint);
			//战斗奖励-透明框
			drawBitmap(canvas, battleResultImg.get("fight_reward_basic"), GameActivity.gameActivity.getStandardPixel_X(185), GameActivity.gameActivity.getStandardPixel_Y(291), paint);
			//确定按钮
			drawBitmap(canvas, battleResultImg.get("fight_okbtn_victory"), GameActivity.gameActivity.getStandardPixel_X(353), GameActivity.gameActivity.getStandardPixel_Y(373), paint);
			
			// Each text block is wrapped in save/restore, but the paint colour, size and typeface
			// set here stay on the shared paint for later draws.
			canvas.save();
			paint.setColor(Color.WHITE);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextSize(18);
			canvas.drawText(fightReward.get("rewardExp"), GameActivity.gameActivity.getStandardPixel_X(363), GameActivity.gameActivity.getStandardPixel_Y(339), paint);
			canvas.drawText(fightReward.get("rewardMoney"), GameActivity.gameActivity.getStandardPixel_X(487), GameActivity.gameActivity.getStandardPixel_Y(339), paint);
			paint.setColor(Color.YELLOW);
			paint.setTextSize(20);
			canvas.drawText(fightReward.get("titleDescription"), GameActivity.gameActivity.getStandardPixel_X(178), GameActivity.gameActivity.getStandardPixel_Y(197), paint);
			paint.setColor(Color.parseColor("#40E0D0"));
			canvas.drawText(fightReward.get("rewardTitle"), GameActivity.gameActivity.getStandardPixel_X(419), GameActivity.gameActivity.getStandardPixel_Y(256), paint);
			canvas.restore();
		} else if (fightResult == 4) {
			drawBitmap(canvas, battleResultImg.get("fight_result_bg"), 0, 0, paint);
			// 挑战调用--打输
			drawBitmap(canvas, battleResultImg.get("fight_failure"), GameActivity.gameActivity.getStandardPixel_X(261), GameActivity.gameActivity.getStandardPixel_Y(92), paint);
			drawBitmap(canvas, battleResultImg.get("fight_challenge_failure"), GameActivity.gameActivity.getStandardPixel_X(243), GameActivity.gameActivity.getStandardPixel_Y(235), paint);
			//确定按钮
			drawBitmap(canvas, battleResultImg.get("fight_okbtn_failure"), GameActivity.gameActivity.getStandardPixel_X(353), GameActivity.gameActivity.getStandardPixel_Y(285), paint);
		} else if (fightResult == 8) {
			drawBitmap(canvas, battleResultImg.get("fight_result_bg"), 0, 0, paint);
			// 战斗调用--打赢
			drawBitmap(canvas, battleResultImg.get("fight_victory"), GameActivity.gameActivity.getStandardPixel_X(270), GameActivity.gameActivity.getStandardPixel_Y(42), paint);
			//确定按钮
			drawBitmap(canvas, battleResultImg.get("fight_okbtn_victory"), GameActivity.gameActivity.getStandardPixel_X(353), GameActivity.gameActivity.getStandardPixel_Y(280),paint);
			//获胜方公会
			drawBitmap(canvas, battleResultImg.get("gang_vectory_success"), GameActivity.gameActivity.getStandardPixel_X(138), GameActivity.gameActivity.getStandardPixel_Y(198),paint);
		} else if (fightResult == 7) {
			drawBitmap(canvas, battleResultImg.get("fight_result_bg"), 0, 0, paint);
			// 战斗调用--打赢
			drawBitmap(canvas, battleResultImg.get("fight_victory"), GameActivity.gameActivity.getStandardPixel_X(270), GameActivity.gameActivity.getStandardPixel_Y(42), paint);
			//确定按钮
			drawBitmap(canvas, battleResultImg.get("fight_okbtn_victory"), GameActivity.gameActivity.getStandardPixel_X(353), GameActivity.gameActivity.getStandardPixel_Y(280),paint);
			//失败方公会
			drawBitmap(canvas, battleResultImg.get("gang_vectory_failed"), GameActivity.gameActivity.getStandardPixel_X(197), GameActivity.gameActivity.getStandardPixel_Y(197),paint);
		} else if (fightResult == 9) {
			drawBitmap(canvas, battleResultImg.get("fight_result_bg"), 0, 0, paint);
			// 战斗调用--打输
			drawBitmap(canvas, battleResultImg.get("fight_failure"), GameActivity.gameActivity.getStandardPixel_X(270), GameActivity.gameActivity.getStandardPixel_Y(95), paint);
			//战斗奖励属性框
			drawBitmap(canvas, battleResultImg.get("dadangjiablood_bg"),180,255,paint);
			//战斗奖励属性总标题
			drawBitmap(canvas, battleResultImg.get("dadangjiablood"), GameActivity.gameActivity.getStandardPixel_X(311), GameActivity.gameActivity.getStandardPixel_Y(238),paint);
			//血量
			drawBitmap(canvas, battleResultImg.get("ddjblood"), GameActivity.gameActivity.getStandardPixel_X(246), GameActivity.gameActivity.getStandardPixel_Y(267), paint);
			//防御
			drawBitmap(canvas, battleResultImg.get("ddjdefend"), GameActivity.gameActivity.getStandardPixel_X(365), GameActivity.gameActivity.getStandardPixel_Y(267), paint);
			//攻击
			drawBitmap(canvas, battleResultImg.get("ddjattack"), GameActivity.gameActivity.getStandardPixel_X(457), GameActivity.gameActivity.getStandardPixel_Y(267), paint);
			// 战斗奖励--血量、攻击、防御
			canvas.save();
			paint.setColor(Color.WHITE);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextSize(18);
			canvas.drawText(fightReward.get("ddjblood"), GameActivity.gameActivity.getStandardPixel_X(290), GameActivity.gameActivity.getStandardPixel_Y(283), paint);
			canvas.drawText(fightReward.get("ddjdefend"), GameActivity.gameActivity.getStandardPixel_X(408), GameActivity.gameActivity.getStandardPixel_Y(283), paint);
			canvas.drawText(fightReward.get("ddjattack"), GameActivity.gameActivity.getStandardPixel_X(502), GameActivity.gameActivity.getStandardPixel_Y(283), paint);
			canvas.restore();
			// 确定按钮
			drawBitmap(canvas, battleResultImg.get("fight_okbtn_failure"), GameActivity.gameActivity.getStandardPixel_X(353), GameActivity.gameActivity.getStandardPixel_Y(328), paint);
		} else {
			//捕获宝物错误提示框
			drawBitmap(canvas, battleResultImg.get("fight_result_bg"), 0, 0, paint);
			// 战斗调用--打赢
			drawBitmap(canvas, battleResultImg.get("fight_victory"), GameActivity.gameActivity.getStandardPixel_X(270), GameActivity.gameActivity.getStandardPixel_Y(42), paint);
			//战斗奖励-透明框
			drawBitmap(canvas, battleResultImg.get("fight_reward_basic"), GameActivity.gameActivity.getStandardPixel_X(177), GameActivity.gameActivity.getStandardPixel_Y(162), paint);
			//物品获得底图
			drawBitmap(canvas, battleResultImg.get("fight_catch_failure_bg"), GameActivity.gameActivity.getStandardPixel_X(206), GameActivity.gameActivity.getStandardPixel_Y(236), paint);
			//确定按钮
			drawBitmap(canvas, battleResultImg.get("fight_okbtn_victory"), GameActivity.gameActivity.getStandardPixel_X(353), GameActivity.gameActivity.getStandardPixel_Y(373), paint);
			//文字
			drawBitmap(canvas, battleResultImg.get("fight_catch_failure"), GameActivity.gameActivity.getStandardPixel_X(300), GameActivity.gameActivity.getStandardPixel_Y(260), paint);
			// 战斗奖励--经验值、金币
			canvas.save();
			paint.setColor(Color.WHITE);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextSize(18);
			canvas.drawText(fightReward.get("rewardExp"), GameActivity.gameActivity.getStandardPixel_X(353), GameActivity.gameActivity.getStandardPixel_Y(209), paint);
			canvas.drawText(fightReward.get("rewardMoney"), GameActivity.gameActivity.getStandardPixel_X(480), GameActivity.gameActivity.getStandardPixel_Y(209), paint);
			canvas.restore();
		}
	}
	public void drawBasicMessage(Canvas canvas, BattleMember member, int arrayIndex, boolean isHost, boolean isAttack) {
		if (isHost) {
			// The selection circle appears only under seat 5 while seat 5 is the attacker, with
			// offsets chosen by member id.
			if ((attackID == member.getSeatId()) && (attackID == 5)) {
				refreshOffsetForCircle(Integer.parseInt(member.getMemberId()));
				drawBitmap(canvas, fight_circle,hostSeatX[arrayIndex] + fight_circleX_Host,hostSeatY[arrayIndex] + fight_circleY_Host,paint);
			}
			// Attack start: on the frame the attacker is drawn with isShake set, the animation is
			// started. Afterwards isShake is cleared and isHadShake set, so onDraw resets the
			// attacker.
			if (((isAttack== true) && (isShake == true))) {
				// 技能播放流程
				if (isSkillPlay) {
					// 正常攻击
					if (currentSkillNumber == 0) {
						// For seat 5 the animation starts only in auto attack, or after the player
						// has committed and the logic is running. Other seats start at once. A
						// normal attack replays the lunge sprite and hides the role through
						// hideRoleForNormalAttack.
						if(member.getSeatId() == 5){
							if(GameActivity.gameActivity.uiView.gameFrame.battleLogic.isAutoAttack){
								numberOfSkillPlay = member.getSeatId();
								hideRoleForNormalAttack= member.getSeatId();
								spxForNormalAttack.get(hideRoleForNormalAttack).rePlay();
								isSkillPlay = false;
							} else if(!GameActivity.gameActivity.uiView.gameFrame.battleLogic.isPause){
								if(isHostPlayerHadOperate){
									numberOfSkillPlay = member.getSeatId();
									hideRoleForNormalAttack = member.getSeatId();
									spxForNormalAttack.get(hideRoleForNormalAttack).rePlay();
									isSkillPlay = false;
									isHostPlayerHadOperate = false;
								}
							}
						}else{
							numberOfSkillPlay = member.getSeatId();
							hideRoleForNormalAttack= member.getSeatId();
							spxForNormalAttack.get(hideRoleForNormalAttack).rePlay();
							isSkillPlay = false;
						}
					// 播放玩家技能或武将攻击时
					} else {
						if(member.getSeatId() == 5){
							if(GameActivity.gameActivity.uiView.gameFrame.battleLogic.isAutoAttack){
								hostMemberSpx.get(member.getSeatId()).rePlay();
								numberOfSkillPlay = member.getSeatId();
								isSkillPlay = false;
							} else if(!GameActivity.gameActivity.uiView.gameFrame.battleLogic.isPause){ 
								if(isHostPlayerHadOperate){
									// Using an item plays no animation: the effect number is shown
									// at once, starting its rise at 1.
									if(GameActivity.gameActivity.uiView.gameFrame.battleLogic.isUseGoods){
										isSkillPlay = false;
										isHostPlayerHadOperate = false;
										isShowEffectValue = true;
										attackValueForShowToUpTimes = 1;
									} else {
										hostMemberSpx.get(member.getSeatId()).rePlay();
										numberOfSkillPlay = member.getSeatId();
										isSkillPlay = false;
										isHostPlayerHadOperate = false;
									}
								}
							}
						}else{
							hostMemberSpx.get(member.getSeatId()).rePlay();
							numberOfSkillPlay = member.getSeatId();
							isSkillPlay = false;
						}
					}
				}
				// The member's image is drawn by drawPlayerSkill, so only the name and bars are
				// drawn here.
				canvas.save();
				paint.setColor(Color.argb(255,0,255,240));
				paint.setTypeface(Typeface.DEFAULT);
				paint.setTextSize(14);
				canvas.drawText(member.getMemberName(),hostSeatX[arrayIndex] + getOffset(member.getLogoOffset().getNamex(),true,member.getMemberName()),
						hostSeatY[arrayIndex] + getOffset(member.getLogoOffset().getNamey(),false,null), 
						paint);
				canvas.restore();
				int offsetX = member.getLogoOffset().getBloodx();
				int offsetY = member.getLogoOffset().getBloody();
				// Bars use the displayed blood, not the current blood. drawEffect copies the
				// current blood over when the number appears, so the bar drops in step with it.
				// Example: 300 of 1200 draws a quarter-width strip.
				float bloodscale = member.getBloodForShow() * 1.0f / member.getBloodLimit();
				drawBitmap(canvas, blood_sprite_Strip, hostSeatX[arrayIndex] + getOffset(offsetX,true,null), hostSeatY[arrayIndex] + getOffset(offsetY,false,null), null);
				drawBloodORSprite(canvas, bloodStrip, bloodscale, hostSeatX[arrayIndex] + getOffset(offsetX,true,null), hostSeatY[arrayIndex] + getOffset(offsetY,false,null), null);
				offsetX = member.getLogoOffset().getSpritex();
				offsetY = member.getLogoOffset().getSpritey();
				float spritescale = member.getSprite() * 1.0f / member.getSpriteLimit();
				drawBitmap(canvas, blood_sprite_Strip, hostSeatX[arrayIndex] + getOffset(offsetX,true,null), hostSeatY[arrayIndex] + getOffset(offsetY,false,null), null);
				drawBloodORSprite(canvas, spriteStrip, spritescale, hostSeatX[arrayIndex] + getOffset(offsetX,true,null), hostSeatY[arrayIndex] + getOffset(offsetY,false,null), null);
				isShake = false;
				isHadShake = true;
			} else {
				canvas.save();
				paint.setColor(Color.argb(255,0,255,240));
				paint.setTypeface(Typeface.DEFAULT);
				paint.setTextSize(14);
				canvas.drawText(member.getMemberName(),hostSeatX[arrayIndex] + getOffset(member.getLogoOffset().getNamex(),true,member.getMemberName()),
						hostSeatY[arrayIndex] + getOffset(member.getLogoOffset().getNamey(),false,null), 
						paint);
				canvas.restore();
				int offsetX = member.getLogoOffset().getBloodx();
				int offsetY = member.getLogoOffset().getBloody();
				Float bloodscale = member.getBloodForShow() * 1.0f / member.getBloodLimit();
				drawBitmap(canvas, blood_sprite_Strip, hostSeatX[arrayIndex] + getOffset(offsetX,true,null), hostSeatY[arrayIndex] + getOffset(offsetY,false,null), null);
				drawBloodORSprite(canvas, bloodStrip, bloodscale, hostSeatX[arrayIndex] + getOffset(offsetX,true,null), hostSeatY[arrayIndex] + getOffset(offsetY,false,null), null);
				offsetX = member.getLogoOffset().getSpritex();
				offsetY = member.getLogoOffset().getSpritey();
				float spritescale = member.getSprite() * 1.0f / member.getSpriteLimit();
				drawBitmap(canvas, blood_sprite_Strip, hostSeatX[arrayIndex] + getOffset(offsetX,true,null), hostSeatY[arrayIndex] + getOffset(offsetY,false,null), null);
				drawBloodORSprite(canvas, spriteStrip, spritescale, hostSeatX[arrayIndex] + getOffset(offsetX,true,null), hostSeatY[arrayIndex] + getOffset(offsetY,false,null), null);
			}
		} else {
			// Name centring uses the GBK byte length with 7 px per byte pair. An even length gives
			// -(len/2×7)+4 and an odd length gives -((len-1)/2×7). Example: two Chinese characters
			// are 4 bytes, giving -10; "abc" is 3 bytes, giving -7. If encoding fails the offset
			// stays 0.
			int nameLength = 0;
			Float centerOffsetX = 0f;
			try
			{
				// 按GBK字节长度计算名字居中的偏移量
				nameLength = member.getMemberName().getBytes("GBK").length;
				if(nameLength % 2 == 0){
					centerOffsetX = (0 - nameLength / 2 * 7f) + 4;
				}else{
					centerOffsetX = 0 - (nameLength-1) / 2 * 7f;
				}
			}catch(Exception e) {
			}
			// The attacking opposing member is drawn displaced by attack_Offset, together with its
			// name and bars, for this one frame.
			if(((isAttack == true) && (isShake == true))){
				drawBitmap(canvas, custMemberImages.get(member.getSeatId()),
						custSeatX[arrayIndex] + attack_OffsetX,
						custSeatY[arrayIndex] + attack_OffsetY, paint);
				canvas.save();
				paint.setTypeface(Typeface.DEFAULT);
				paint.setTextSize(14);
				paint.setColor(Color.argb(255,0,255,240));
				canvas.drawText(member.getMemberName(),
						custSeatX[arrayIndex] + attack_OffsetX + centerOffsetX + memberName_OffsetX_CUST, 
						custSeatY[arrayIndex] + attack_OffsetY - memberName_OffsetY_CUST, 
						paint);
				canvas.restore();
				Float bloodscale = member.getBloodForShow() * 1.0f / member.getBloodLimit();
				drawBitmap(canvas, blood_sprite_Strip, 
						custSeatX[arrayIndex] + attack_OffsetX + memberBlood_OffsetX_CUST, 
						custSeatY[arrayIndex] + attack_OffsetY - memberBlood_OffsetY_CUST, null);
				drawBloodORSprite(canvas, bloodStrip, bloodscale, 
						custSeatX[arrayIndex] + attack_OffsetX + memberBlood_OffsetX_CUST, 
						custSeatY[arrayIndex] + attack_OffsetY - memberBlood_OffsetY_CUST, null);
				float spritescale = member.getSprite() * 1.0f / member.getSpriteLimit();
				drawBitmap(canvas, blood_sprite_Strip, 
						custSeatX[arrayIndex] + attack_OffsetX + memberSprite_OffsetX_CUST, 
						custSeatY[arrayIndex] + attack_OffsetY - memberSprite_OffsetY_CUST, null);
				drawBloodORSprite(canvas, spriteStrip, spritescale, 
						custSeatX[arrayIndex] + attack_OffsetX + memberSprite_OffsetX_CUST, 
						custSeatY[arrayIndex] + attack_OffsetY - memberSprite_OffsetY_CUST, null);
				isShake = false;
				isHadShake = true;
			} else {
				// 晃动被攻击的敌人
				if(isShakeToEffectGoal && shakeToGoalMap.get(member.getSeatId()) != null){
					// A queued target is drawn shaken once and then removed from the queue. The
					// flag is cleared once no seat remains queued.
					drawBitmap(canvas, custMemberImages.get(member.getSeatId()),
							custSeatX[arrayIndex] + shakeX_Offset,
							custSeatY[arrayIndex] + shakeY_Offset, paint);
					shakeToGoalMap.remove(member.getSeatId());
					if(shakeToGoalMap.size() == 0){
						isShakeToEffectGoal = false;
					}
				}else{
					drawBitmap(canvas, custMemberImages.get(member.getSeatId()),
							custSeatX[arrayIndex],
							custSeatY[arrayIndex], paint);
				}
				canvas.save();
				paint.setColor(Color.argb(255,0,255,240));
				paint.setTypeface(Typeface.DEFAULT);
				paint.setTextSize(14);
				canvas.drawText(member.getMemberName(),
						custSeatX[arrayIndex] + centerOffsetX + memberName_OffsetX_CUST,
						custSeatY[arrayIndex] - memberName_OffsetY_CUST, 
						paint);
				canvas.restore();
				Float bloodscale = member.getBloodForShow() * 1.0f / member.getBloodLimit();
				drawBitmap(canvas, blood_sprite_Strip, 
						custSeatX[arrayIndex] + memberBlood_OffsetX_CUST, 
						custSeatY[arrayIndex] - memberBlood_OffsetY_CUST, null);
				drawBloodORSprite(canvas, bloodStrip, bloodscale, 
						custSeatX[arrayIndex] + memberBlood_OffsetX_CUST, 
						custSeatY[arrayIndex] - memberBlood_OffsetY_CUST, null);
				float spritescale = member.getSprite() * 1.0f / member.getSpriteLimit();
				drawBitmap(canvas, blood_sprite_Strip, 
						custSeatX[arrayIndex] + memberSprite_OffsetX_CUST, 
						custSeatY[arrayIndex] - memberSprite_OffsetY_CUST, null);
				drawBloodORSprite(canvas, spriteStrip, spritescale, 
						custSeatX[arrayIndex] + memberSprite_OffsetX_CUST, 
						custSeatY[arrayIndex] - memberSprite_OffsetY_CUST, null);
			}
		}
	}
	public void drawPlayerSkill(Graphics g) {
		// The lunge sprite is placed along the attack line for its current frame each time it is
		// drawn. When it stops playing, both the skill seat and the hidden role are cleared.
		if(hideRoleForNormalAttack > 0 && !GameActivity.gameActivity.uiView.gameFrame.battleLogic.isUseGoods){
			if (spxForNormalAttack.get(hideRoleForNormalAttack).isPlay) {
				int x = getXYOfAttackLine(hideRoleForNormalAttack, 
						GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic, 
						spxForNormalAttack.get(hideRoleForNormalAttack).getFrame(),true);
				int y = getXYOfAttackLine(hideRoleForNormalAttack, 
						GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic, 
						spxForNormalAttack.get(hideRoleForNormalAttack).getFrame(),false);
				spxForNormalAttack.get(hideRoleForNormalAttack).setPosition(x, y);
				spxForNormalAttack.get(hideRoleForNormalAttack).startPlay(g, 1);
			} else {
				numberOfSkillPlay = 0;
				hideRoleForNormalAttack = 0;
			}
		}
		// Every host sprite except the one animating is reset to frame 0 and drawn still at its
		// seat plus logo offset. While an item is in use all of them are drawn still.
		int x = 0;
		int y = 0;
		Iterator<Map.Entry<Integer, SpriteX>> memberSpxIterator = hostMemberSpx.entrySet()
				.iterator();
		while (memberSpxIterator.hasNext()) {
			Map.Entry<Integer, SpriteX> entry = memberSpxIterator.next();
			SpriteX perSpx = entry.getValue();
			// With numberOfSkillPlay at 0 the lookup returns null, so every sprite fails the
			// identity test and is drawn still.
			if(hostMemberSpx.get(numberOfSkillPlay) != perSpx 
					|| GameActivity.gameActivity.uiView.gameFrame.battleLogic.isUseGoods){
				perSpx.isPlay = false;
				perSpx.setFrame((byte) 0);
				if(isShakeToEffectGoal && shakeToGoalMap.get(entry.getKey()) != null){
					x = hostSeatX[entry.getKey() - 1] +
							getOffset(hostMembers.get(entry.getKey()).getLogoOffset().getPositionx(),true,null) +
							shakeX_Offset;
					y = hostSeatY[entry.getKey() - 1] +
							getOffset(hostMembers.get(entry.getKey()).getLogoOffset().getPositiony(),false,null) +
							shakeY_Offset;
					perSpx.setPosition(x, y);
					shakeToGoalMap.remove(entry.getKey());
					if(shakeToGoalMap.size() == 0){
						isShakeToEffectGoal = false;
					}
				}else{
					x = hostSeatX[entry.getKey() - 1] +
							getOffset(hostMembers.get(entry.getKey()).getLogoOffset().getPositionx(),true,null);
					y = hostSeatY[entry.getKey() - 1] +
							getOffset(hostMembers.get(entry.getKey()).getLogoOffset().getPositiony(),false,null);
					perSpx.setPosition(x,y);
				}
				perSpx.paint(g);
			}
		}
		// The animating member sprite advances one step per frame. It is skipped for a seat doing
		// a normal attack, whose lunge sprite stands in for it. The seat is cleared when the
		// sprite stops playing.
		if (numberOfSkillPlay > 0 && !GameActivity.gameActivity.uiView.gameFrame.battleLogic.isUseGoods) {
			if(numberOfSkillPlay != hideRoleForNormalAttack){
				hostMemberSpx.get(numberOfSkillPlay).startPlay(g, 1);
				if (hostMemberSpx.get(numberOfSkillPlay).isPlay == false) {
					numberOfSkillPlay = 0;
					hideRoleForNormalAttack = 0;
				}
			}
		}
	}
	/**
	 * 绘制所有的快捷菜单item
	 * @param canvas
	 */
	public void drawMenus(Canvas canvas) {
		menuY = GameActivity.gameActivity.getStandardPixel_Y(10);// 菜单item的实际绘制Y坐标开始值
		// While a scroll is active the window moves one entry per frame: 1 moves it toward index 0
		// and 2 moves it toward higher indexes. The clamps below keep start within 0..6 and end
		// within 5..11.
		if (moveOperate == 1) {
			if (startMenuIndex > 0) {
				startMenuIndex--;
				endMenuIndex--;
			}
		} else if (moveOperate == 2) {
			if (endMenuIndex < 11) {
				startMenuIndex++;
				endMenuIndex++;
			}
		}
		if (startMenuIndex < 0) {
			startMenuIndex = 0;
		}
		if (startMenuIndex > 6) {
			startMenuIndex = 6;
		}
		if (endMenuIndex < 5) {
			endMenuIndex = 5;
		}
		if (endMenuIndex > 11) {
			endMenuIndex = 11;
		}
		if (moveOperate == 2) {
			// Direction 2 draws from the window end upward, starting 5 slots below the top. With a
			// six-entry window this places the same indexes in the same slots as the forward loop.
			menuY += GameActivity.gameActivity.getStandardPixel_Y(80)*5;
			for (int i = endMenuIndex; i >= startMenuIndex; i--) {
				if (i < menus.size()) {
					drawBitmap(canvas, fight_menu_null,GameActivity.gameActivity.getStandardPixel_X(729), menuY, paint);
					drawBitmap(canvas, menus.get(i),GameActivity.gameActivity.getStandardPixel_X(729), menuY, paint);
					if (menuSelected == i) {
						drawBitmap(canvas, menuBright,GameActivity.gameActivity.getStandardPixel_X(729) - 4, menuY - 4, paint);
					} else {
						drawBitmap(canvas, fight_menu_not_null,GameActivity.gameActivity.getStandardPixel_X(729), menuY, paint);
					}
					// Item quality text is drawn at the icon's lower right, moved 10 px left when
					// longer than one character.
					if (!medicinalQuality.get(i).equals("no")) {
						canvas.save();
						paint.setColor(Color.WHITE);
						paint.setTextSize(16);
						canvas.drawText(medicinalQuality.get(i),GameActivity.gameActivity.getStandardPixel_X(782)-(medicinalQuality.get(i).length() > 1 ? 10 : 0), 
								menuY + GameActivity.gameActivity.getStandardPixel_Y(60), 
								paint);
						canvas.restore();
					}
					// The hand guide next to the last (auto-attack) entry toggles between x
					// offsets 0 and 37 every 500 ms.
					if (i == menus.size() - 1 && isHandGuide) {
						if (System.currentTimeMillis() - handGuideTime >= 500) {
							if (guideX == 0) {//闪烁效果状态
								guideX = GameActivity.gameActivity.getStandardPixel_X(37);
							} else {
								guideX = 0;
							}
							handGuideTime = System.currentTimeMillis();
						}
						drawBitmap(canvas, handGuide, GameActivity.gameActivity.getStandardPixel_X(650)+guideX, menuY+GameActivity.gameActivity.getStandardPixel_Y(10), paint);
					}
				} else {
					drawBitmap(canvas, fight_menu_null,GameActivity.gameActivity.getStandardPixel_X(729), menuY, paint);
				}
				menuY -= GameActivity.gameActivity.getStandardPixel_Y(80);
			}
		} else {
			for (int i = startMenuIndex; i <= endMenuIndex; i++) {
				if (i < menus.size()) {
					drawBitmap(canvas, fight_menu_null,GameActivity.gameActivity.getStandardPixel_X(729), menuY, paint);
					drawBitmap(canvas, menus.get(i),GameActivity.gameActivity.getStandardPixel_X(729), menuY, paint);
					if (menuSelected == i) {
						drawBitmap(canvas, menuBright,GameActivity.gameActivity.getStandardPixel_X(729) - 4, menuY - 4, paint);
					} else {
						drawBitmap(canvas, fight_menu_not_null,GameActivity.gameActivity.getStandardPixel_X(729), menuY, paint);
					}
					if (!medicinalQuality.get(i).equals("no")) {
						canvas.save();
						paint.setColor(Color.WHITE);
						paint.setTextSize(16);
						canvas.drawText(medicinalQuality.get(i),GameActivity.gameActivity.getStandardPixel_X(782)-(medicinalQuality.get(i).length() > 1 ? 10 : 0), 
								menuY + GameActivity.gameActivity.getStandardPixel_Y(60), 
								paint);
						canvas.restore();
					}
					if (i == menus.size() - 1 && isHandGuide) {//自动战斗前的引导
						if(System.currentTimeMillis()-handGuideTime>=500){
							if(guideX==0){
								guideX = GameActivity.gameActivity.getStandardPixel_X(37);
							}else{
								guideX = 0;
							}
							handGuideTime = System.currentTimeMillis();
						}
						drawBitmap(canvas, handGuide, GameActivity.gameActivity.getStandardPixel_X(650)+guideX, menuY+GameActivity.gameActivity.getStandardPixel_Y(10), paint);
					}
				} else {
					drawBitmap(canvas, fight_menu_null,GameActivity.gameActivity.getStandardPixel_X(729), menuY, paint);
				}
				menuY += GameActivity.gameActivity.getStandardPixel_Y(80);
			}
		}
	}
	/**
	 * 战斗攻击提示效果（单体及群体的效果数字）
	 */
	public void drawEffect(Canvas canvas){
		// 非群体技能
		if (!((GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic == -7) 
				|| (GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic == 7))) {
			// Single-target case. When the logic has a value and a target is set, the number is
			// anchored at the target seat using that side's offsets, and any leftover group
			// entries are cleared.
			if (!GameActivity.gameActivity.uiView.gameFrame.battleLogic.attackValueForShow.equals("0")
					&& effectOnGoal != 0) {
				groupSkillEffect.clear();
				if (effectOnGoal > 0) {
					// 我方目标
					attackValueForShow_X = hostSeatX[Math.abs(effectOnGoal) - 1] + effectXOffset_Host;
					attackValueForShow_Y = hostSeatY[Math.abs(effectOnGoal) - 1] + effectYOffset_Host;
				} else {
					// 敌方目标
					attackValueForShow_X = custSeatX[Math.abs(effectOnGoal) - 1] + effectXOffset_Cust;
					attackValueForShow_Y = custSeatY[Math.abs(effectOnGoal) - 1] + effectYOffset_Cust;
				}
			}
			// A negative anchor (set by the group branch or at the end of a rise) suppresses
			// drawing. The note line, if any, is drawn 20 px below the main value.
			if ((attackValueForShow_X > 0) && isShowEffectValue) {
				canvas.save();
				paint.setColor(effcetValueColor);
				paint.setTextSize(18);
				drawEffectBitmap(GameActivity.gameActivity.uiView.gameFrame.battleLogic.attackValueForShow,attackValueForShow_X,attackValueForShow_Y - attackValueForShowToUpTimes*
						attackValueForShowToUpOffset,canvas);
				if (!GameActivity.gameActivity.uiView.gameFrame.battleLogic.attackValueForShow_Note.equals("0")) {
					drawEffectBitmap(GameActivity.gameActivity.uiView.gameFrame.battleLogic.attackValueForShow_Note,
							attackValueForShow_X,
							attackValueForShow_Y + 20 - attackValueForShowToUpTimes*attackValueForShowToUpOffset,canvas);
				}
				canvas.restore();
				// On the first rise frame the target's displayed blood catches up with its real
				// blood, so the bar changes together with the number.
				if (attackValueForShowToUpTimes == 1) {
					if (GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic > 0) {
						hostMembers.get(GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic).setBloodForShow(hostMembers.get(GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic).getBlood());
					} else {
						custMembers.get(GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic).setBloodForShow(custMembers.get(GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic).getBlood());
					}
				}
				currentSkillNumber = -1;
				attackValueForShowToUpTimes++;
				// Frames 1..8 are drawn; at 9 the anchor and counter reset and item use ends.
				// setLogicToTrue(false) lets the logic continue once no animation is running.
				if (attackValueForShowToUpTimes > 8 || attackValueForShowToUpTimes == 0) {
					attackValueForShow_X = -1;
					attackValueForShow_Y = -1;
					attackValueForShowToUpTimes = 0;
					GameActivity.gameActivity.uiView.gameFrame.battleLogic.attackValueForShow_Note = "0";
					GameActivity.gameActivity.uiView.gameFrame.battleLogic.isUseGoods = false;
					setLogicToTrue(false);
					isShowEffectValue = false;
				}
			}
			// 群体技能
		} else {
			// 将这两个变量设置为负值，使单体效果不再绘制
			attackValueForShow_X = -1;
			// Group case. Entry keys are seat numbers. On a host attack, -7 draws over the
			// opposing seats and 7 over host seats; on an opposing attack the sides swap. So -7
			// always means the attacker's opponents.
			attackValueForShow_Y = -1;
			if (isShowEffectValue) {
				if (groupSkillEffect.size() > 0) {
					canvas.save();
					paint.setColor(effcetValueColor);
					paint.setTextSize(18);
					Iterator<Map.Entry<Integer, String>> iterator = groupSkillEffect.entrySet().iterator();
					while (iterator.hasNext()) {
						Map.Entry<Integer, String> entry = iterator.next();
						int arrayIndex = Math.abs(entry.getKey()) - 1;
						if (GameActivity.gameActivity.uiView.gameFrame.battleLogic.isHostAttack) {
							if (GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic == -7) {
								drawEffectBitmap(entry.getValue(), custSeatX[arrayIndex] + effectXOffset_Cust, custSeatY[arrayIndex] + effectYOffset_Cust-attackValueForShowToUpTimes*attackValueForShowToUpOffset, canvas);
								if (attackValueForShowToUpTimes == 1) {
									custMembers.get(entry.getKey()).setBloodForShow(custMembers.get(entry.getKey()).getBlood());
								}
							} else {
								drawEffectBitmap(entry.getValue(), hostSeatX[arrayIndex] + effectXOffset_Host, hostSeatY[arrayIndex] + effectYOffset_Host-attackValueForShowToUpTimes*attackValueForShowToUpOffset, canvas);
								if (attackValueForShowToUpTimes == 1) {
									hostMembers.get(entry.getKey()).setBloodForShow(hostMembers.get(entry.getKey()).getBlood());
								}
							}
						} else {
							if (GameActivity.gameActivity.uiView.gameFrame.battleLogic.effectOnGoalOfLogic == -7) {
								drawEffectBitmap(entry.getValue(), hostSeatX[arrayIndex] + effectXOffset_Host, hostSeatY[arrayIndex] + effectYOffset_Host-attackValueForShowToUpTimes*attackValueForShowToUpOffset, canvas);
								if (attackValueForShowToUpTimes == 1) {
									hostMembers.get(entry.getKey()).setBloodForShow(hostMembers.get(entry.getKey()).getBlood());
								}
							} else {
								drawEffectBitmap(entry.getValue(), custSeatX[arrayIndex] + effectXOffset_Cust, custSeatY[arrayIndex] + effectYOffset_Cust-attackValueForShowToUpTimes*attackValueForShowToUpOffset, canvas);
								if (attackValueForShowToUpTimes == 1) {
									custMembers.get(entry.getKey()).setBloodForShow(custMembers.get(entry.getKey()).getBlood());
								}
							}
						}
					}
					canvas.restore();
				}
				// The group rise uses the same 8-frame limit and clears groupSkillEffect when it
				// ends.
				attackValueForShowToUpTimes++;
				if (attackValueForShowToUpTimes > 8 || attackValueForShowToUpTimes == 0) {
					attackValueForShowToUpTimes = 0;
					GameActivity.gameActivity.uiView.gameFrame.battleLogic.isUseGoods = false;
					setLogicToTrue(false);
					isShowEffectValue = false;
					groupSkillEffect.clear();
				}
				currentSkillNumber = -1;
			}
		}
	}
	/**
	 * 演示血量变化时的具体显示效果
	 */
	public void drawEffectBitmap(String result,int x,int y,Canvas canvas){
		// Input is "label@digits" or "label@digits@suffix". Three parts append a percent glyph
		// after the digits, two parts draw label and digits only, and anything else draws the miss
		// image. Example: "minusblood@125" draws the minus label followed by yellow 1, 2 and 5.
		String temp[] = result.split("@");
		if(temp.length == 3){
			if(temp[0].equals("addblood")){
				drawBitmap(canvas, effectValueMap.get("addblood"), x, y, paint);
				int drawX = drawNumberEffectBitmap(temp[1], Color.GREEN, canvas,x + getScaleXY(effectValueMap.get("addblood").getWidth(),true) , y);
				drawBitmap(canvas, effectValueMap.get("addpercent"), drawX, y, paint);
			}else if(temp[0].equals("minusblood")){
				drawBitmap(canvas, effectValueMap.get("minusblood"), x, y, paint);
				int drawX = drawNumberEffectBitmap(temp[1], Color.YELLOW, canvas,x + getScaleXY(effectValueMap.get("minusblood").getWidth(),true) , y);
				drawBitmap(canvas, effectValueMap.get("minuspercent"), drawX, y, paint);
			}else if(temp[0].equals("addfy")){
				// Only in the three-part form, the fy labels start 20 px left of the anchor.
				drawBitmap(canvas, effectValueMap.get("addfy"), x - 20, y, paint);
				int drawX = drawNumberEffectBitmap(temp[1], Color.GREEN, canvas,x - 20 + getScaleXY(effectValueMap.get("addfy").getWidth(),true) , y);
				drawBitmap(canvas, effectValueMap.get("addpercent"), drawX, y, paint);
			}else if(temp[0].equals("minusfy")){
				drawBitmap(canvas, effectValueMap.get("minusfy"), x - 20, y, paint);
				int drawX = drawNumberEffectBitmap(temp[1], Color.YELLOW, canvas,x - 20 + getScaleXY(effectValueMap.get("minusfy").getWidth(),true) , y);
				drawBitmap(canvas, effectValueMap.get("minuspercent"), drawX, y, paint);
			}else if(temp[0].equals("addsprite")){
				drawBitmap(canvas, effectValueMap.get("addsprite"), x, y, paint);
				int drawX = drawNumberEffectBitmap(temp[1], Color.BLUE, canvas,x + getScaleXY(effectValueMap.get("addsprite").getWidth(),true) , y);
				drawBitmap(canvas, effectValueMap.get("addpercent"), drawX, y, paint);
			}
		}else if(temp.length == 2){
			if(temp[0].equals("addblood")){
				drawBitmap(canvas, effectValueMap.get("addblood"), x, y, paint);
				drawNumberEffectBitmap(temp[1], Color.GREEN, canvas,x +getScaleXY(effectValueMap.get("addblood").getWidth(),true)  , y);
			}else if(temp[0].equals("minusblood")){
				drawBitmap(canvas, effectValueMap.get("minusblood"), x, y, paint);
				drawNumberEffectBitmap(temp[1], Color.YELLOW, canvas,x + getScaleXY(effectValueMap.get("minusblood").getWidth(),true) , y);
			}else if(temp[0].equals("addfy")){
				drawBitmap(canvas, effectValueMap.get("addfy"), x, y, paint);
				drawNumberEffectBitmap(temp[1], Color.GREEN, canvas,x + getScaleXY(effectValueMap.get("addfy").getWidth(),true) , y);
			}else if(temp[0].equals("minusfy")){
				drawBitmap(canvas, effectValueMap.get("minusfy"), x, y, paint);
				drawNumberEffectBitmap(temp[1], Color.YELLOW, canvas,x + getScaleXY(effectValueMap.get("minusfy").getWidth(),true) , y);
			}else if(temp[0].equals("addsprite")){
				drawBitmap(canvas, effectValueMap.get("addsprite"), x, y, paint);
				drawNumberEffectBitmap(temp[1], Color.BLUE, canvas,x + getScaleXY(effectValueMap.get("addsprite").getWidth(),true) , y);
			}
		}else{
			drawBitmap(canvas, effectValueMap.get("miss"), x, y, paint);
		}
	}
	
	/**
	 * Returns the x just past the last digit, which drawEffectBitmap uses to place the percent
	 * glyph. Each character must be 0-9 for the glyph lookup to find a bitmap. Blue picks the b
	 * row, yellow the y row, and any other colour the green g row.
	 */
	public int drawNumberEffectBitmap(String number,int color,Canvas canvas,int x,int y){
		char[] c = number.toCharArray();
		int r = x;
		if(color == Color.BLUE){
			for(int i = 0;i<c.length;i++){
				drawBitmap(canvas, effectValueMap.get("b" + c[i]), r, y, null);
				r += getScaleXY(effectValueMap.get("b" + c[i]).getWidth(),true);
			}
		}else if(color == Color.YELLOW){
			for(int i = 0;i<c.length;i++){
				drawBitmap(canvas, effectValueMap.get("y" + c[i]), r, y, null);
				r += getScaleXY(effectValueMap.get("y" + c[i]).getWidth(),true);
			}
		}else{
			for(int i = 0;i<c.length;i++){
				drawBitmap(canvas, effectValueMap.get("g" + c[i]), r, y, null);
				r += getScaleXY(effectValueMap.get("g" + c[i]).getWidth(),true);
			}
		}
		return r;
	}
	
	/**
	 * 配置技能播放的参数
	 */
	public void configSkillToPlay() {
		// On a host attack the hit registers when the attacker's member sprite reaches its stored
		// delay frame. On an opposing attack it registers at once.
		if (GameActivity.gameActivity.uiView.gameFrame.battleLogic.attackIDOfLogic > 0) {
			// 技能命中帧
			if (hostMemberSpx.get(numberOfSkillPlay) != null) {
				if (hostMemberSpx.get(numberOfSkillPlay).getFrame() == delayFrames.get(numberOfSkillPlay)) {
					isOperateSkillPlay = true;
				}
			}
		} else {
			if(GameActivity.gameActivity.uiView.gameFrame.battleLogic.attackIDOfLogic < 0){
				isOperateSkillPlay = true;
			}
		}
		// A pending skill starts only after the hit and only when its position is non-negative.
		// The pending fields are then reset to -1, so it starts once.
		if ((skillNumberOfDraw >= 0) && (skillX >= 0) && (skillY >= 0) && isOperateSkillPlay) {
			switch (skillNumberOfDraw) {
			// 正常攻击
			case 0:
				// A normal attack (0) on an opposing turn plays no skill animation: it shakes the
				// target and shows the number right away.
				if (GameActivity.gameActivity.uiView.gameFrame.battleLogic.attackIDOfLogic < 0) {
					frameToShake = 0;
					isShakeToEffectGoal = true;
					isAttackSkill = false;
					currentSkillNumber = -1;
					hideRoleForNormalAttack = 0;
					isShowEffectValue = true;
				}
				break;
			default:
				// 播放技能动画
				skillSpx.get(skillNumberOfDraw).setPosition(skillX, skillY);
				// The skill animation is placed at the coordinates given to initSkillParameter and
				// restarted from its first frame.
				skillSpx.get(skillNumberOfDraw).rePlay();
				break;
			}
			skillNumberOfDraw = -1;
			skillX = -1;
			skillY = -1;
		}
	}
	/**
	 * 根据技能及普通攻击的播放帧更新是否显示效果数字及是否晃动目标
	 */
	public void updateIsShowEffectValue(){
		// After a skill hit, the number appears once the skill animation has stopped; while it
		// plays, targets shake on frameToShake. For a normal attack both the shake and the number
		// happen on the attacker's commonShake frame. During item use, pending skill state is
		// cleared.
		if(!GameActivity.gameActivity.uiView.gameFrame.battleLogic.isUseGoods){
			if (currentSkillNumber > 0) {
				if (skillSpx.get(currentSkillNumber).isPlay == false && isOperateSkillPlay) {
					currentSkillNumber = -1;
					isShowEffectValue = true;
					isOperateSkillPlay = false;
					attackValueForShowToUpTimes = 1;
				} else if (isAttackSkill && skillSpx.get(currentSkillNumber).getFrame() == frameToShake) {
					isShakeToEffectGoal = true;
					isAttackSkill = false;
				}
			}
			if (hideRoleForNormalAttack > 0) {
				if (isAttackSkill 
						&& spxForNormalAttack.get(hideRoleForNormalAttack).getFrame() 
						== hostMembers.get(hideRoleForNormalAttack).getLogoOffset().getCommonShake()) {
					isAttackSkill = false;
					isShakeToEffectGoal = true;
				}
				if (spxForNormalAttack.get(hideRoleForNormalAttack).getFrame() 
						== hostMembers.get(hideRoleForNormalAttack).getLogoOffset().getCommonShake()) {
					currentSkillNumber = -1;
					isShowEffectValue = true;
					isOperateSkillPlay = false;
					attackValueForShowToUpTimes = 1;
				}
			}
		}else{
			isOperateSkillPlay = false;
			currentSkillNumber = -1;
		}
	}
	
	/**
	 * Records both the one-shot start (skillNumberOfDraw) and the skill tracked until its number
	 * is shown (currentSkillNumber).
	 */
	public void initSkillParameter(int skillNumber,int skillX,int skillY){
		skillNumberOfDraw = skillNumber;
		currentSkillNumber = skillNumber;
		this.skillX = skillX;
		this.skillY = skillY;
	}
	/**
	 * 通知战斗逻辑线程继续逻辑
	 */
	public void setLogicToTrue(boolean immediately){
		// Only requests a continue; flashContinueLogic forwards it to the logic thread during
		// onDraw. Passing true also allows the release while an animation is still playing.
		isContinueLogic = true;
		if(immediately){
			isContinueLogicImmediate = true;
		}
	}
	/**
	 * 逻辑分析者刷新，通过更新isContinueLogic状态值来影响逻辑线程的执行
	 */
	@SuppressWarnings("static-access")
	public void flashContinueLogic(){
		// On a host turn the continue is passed on only when no skill or lunge animation is
		// active, unless an immediate release was requested. On an opposing turn any pending
		// request is passed on.
		if (GameActivity.gameActivity.uiView.gameFrame.battleLogic.isHostAttack) {
			if ((numberOfSkillPlay <= 0) 
					&& (hideRoleForNormalAttack <= 0)
					&& (isContinueLogic == true)) {
				// Synchronises on the object currently held in the logic's isContinueLogic field
				// before setting it.
				synchronized (GameActivity.gameActivity.uiView.gameFrame.battleLogic.isContinueLogic) {
					GameActivity.gameActivity.uiView.gameFrame.battleLogic.isContinueLogic = true;
					isContinueLogic = false;
					isContinueLogicImmediate = false;
				}
			} else {
				if(isContinueLogicImmediate){
					GameActivity.gameActivity.uiView.gameFrame.battleLogic.isContinueLogic = true;
					isContinueLogicImmediate = false;
				}
			}
		} else {
			if ((isContinueLogic == true)){
				synchronized (GameActivity.gameActivity.uiView.gameFrame.battleLogic.isContinueLogic) {
					GameActivity.gameActivity.uiView.gameFrame.battleLogic.isContinueLogic = true;
					isContinueLogic = false;
				}
			}
		}
	}
	/**
	 * 显示提示信息
	 */
	public void showMessage(String message) {
		// Shown every frame by onDraw until dismissMessage clears the flag; the text itself is
		// kept.
		showMessage = message;
		isShowMessage = true;
	}
	/**
	 * 消除提示信息
	 */
	public void dismissMessage() {
		isShowMessage = false;
	}
	/**
	 * 攻击连线规则
	 * @param attacker 攻击方，正数
	 * @param defense 被攻击方，负数
	 * @param frame 所用攻击动画帧序号
	 * @param isReturnX 是否获取X坐标，false为获取Y坐标
	 */
	public int getXYOfAttackLine(int attacker,int defense,int frame, boolean isReturnX){
		// The attacker position is the seat plus logo offset. The goal is the opposing seat plus
		// commonAttack plus a fixed unscaled 88,137. The position offsets are read from the member
		// at hideRoleForNormalAttack, not from attacker.
		float attackerPositionX = hostSeatX[attacker - 1] + getOffset(hostMembers.get(hideRoleForNormalAttack).getLogoOffset().getPositionx(),true,null);
		float attackerPositionY = hostSeatY[attacker - 1] + getOffset(hostMembers.get(hideRoleForNormalAttack).getLogoOffset().getPositiony(),false,null);
		float goalPositionX = custSeatX[Math.abs(defense) - 1] + commonAttackX;//攻击点
		float goalPositionY = custSeatY[Math.abs(defense) - 1] + commonAttackY;
		int ptx = 88;
		int pty = 137;
		goalPositionX += ptx;//防御点
		goalPositionY += pty;//防御点
		int pace;
		Float positionY;
		Float positionX;
		// Frames 0..2 move 1/4, 2/4 and 3/4 of the way. Example: attacker x 500, goal x 200, frame
		// 0 gives 500-300×1/4 = 425.
		if (frame < 3) {
			// 前三帧按四等分向目标移动
			pace = frame + 1;
			// When the attacker is above the goal, Y is measured back from the goal rather than
			// from the attacker.
			if(attackerPositionY > goalPositionY){
				positionX = attackerPositionX - (attackerPositionX - goalPositionX) * pace / 4f;
				positionY = attackerPositionY - (attackerPositionY - goalPositionY) * pace / 4f;
			}else{
				positionX = attackerPositionX - (attackerPositionX - goalPositionX) * pace / 4f;
				positionY = goalPositionY - (goalPositionY - attackerPositionY) * pace / 4f;
			}
		} else if (frame != 13 && frame != 14) {
			// Frames 3..12 and 15 onward stay at the goal point.
			positionX = goalPositionX;
			positionY = goalPositionY;
		} else if (frame == 13) {
			// 返回时按三等分移动
			pace = 2;
			// Frame 13 sits 2/3 of the way from attacker to goal and frame 14 sits 1/3, giving the
			// return. Example: x 500 to 200 gives 300 at frame 13 and 400 at frame 14.
			if(attackerPositionY > goalPositionY){
				positionX = attackerPositionX - (attackerPositionX - goalPositionX) * pace / 3f;
				positionY = attackerPositionY - (attackerPositionY - goalPositionY) * pace / 3f;
			}else{
				positionX = attackerPositionX - (attackerPositionX - goalPositionX) * pace / 3f;
				positionY = goalPositionY - (goalPositionY - attackerPositionY) * pace / 3f;
			}
		} else {
			pace = 1;
			if(attackerPositionY > goalPositionY){
				positionX = attackerPositionX - (attackerPositionX - goalPositionX) * pace / 3f;
				positionY = attackerPositionY - (attackerPositionY - goalPositionY) * pace / 3f;
			}else{
				positionX = attackerPositionX - (attackerPositionX - goalPositionX) * pace / 3f;
				positionY = goalPositionY - (goalPositionY - attackerPositionY) * pace / 3f;
			}
		}
		
		if(isReturnX){
			return positionX.intValue();
		}else{
			return positionY.intValue();
		}
	}
	/**
	 * 获取像素点偏移量
	 * @param offsetValue
	 * @return
	 */
	public int getOffset(float offsetValue,boolean isX,String name){
		// Y values and X values without a name are only scaled. A named X also gets the same
		// GBK-based centring that opposing names use.
		int result = 0;
		if(name == null || !isX){
			if(isX){
				result = GameActivity.gameActivity.getStandardPixel_X(offsetValue);
			}else{
				result = GameActivity.gameActivity.getStandardPixel_Y(offsetValue);
			}
		}else{
			Float centerOffsetX = 0f;
			try
			{
				// 按GBK字节长度计算名字居中的偏移量
				int nameLength = name.getBytes("GBK").length;
				if(nameLength % 2 == 0){
					centerOffsetX = (0 - nameLength / 2 * 7f) + 4;
				}else{
					centerOffsetX = 0 - (nameLength-1) / 2 * 7f;
				}
			}catch(Exception e) {
			}
			result = (int)(GameActivity.gameActivity.getStandardPixel_X(offsetValue) + centerOffsetX);
		}
		return result;
	}
	/**
	 * 更新发出攻击帧的提示圈的偏移坐标
	 */
	public void refreshOffsetForCircle(int logo){
		// Member ids 1..5 set their own circle offsets. Any other id keeps whatever offsets were
		// set last.
		switch(logo){
		case 1:
			fight_circleX_Host = GameActivity.gameActivity.getStandardPixel_X(-45);
			fight_circleY_Host = GameActivity.gameActivity.getStandardPixel_Y(24);
			break;
		case 2:
			fight_circleX_Host = GameActivity.gameActivity.getStandardPixel_X(-40);
			fight_circleY_Host = GameActivity.gameActivity.getStandardPixel_Y(31);
			break;
		case 3:
			fight_circleX_Host = GameActivity.gameActivity.getStandardPixel_X(-33);
			fight_circleY_Host = GameActivity.gameActivity.getStandardPixel_Y(34);
			break;
		case 4:
			fight_circleX_Host = GameActivity.gameActivity.getStandardPixel_X(-40);
			fight_circleY_Host = GameActivity.gameActivity.getStandardPixel_Y(31);
			break;
		case 5:
			fight_circleX_Host = GameActivity.gameActivity.getStandardPixel_X(-35);
			fight_circleY_Host = GameActivity.gameActivity.getStandardPixel_Y(16);
			break;
		}
	}
	/**
	 * 获取战场背景图名称
	 * @return
	 */
	public String getBattleBackGround(){
		// Picks the background by the player's city number; unlisted cities use the default
		// background.
		String picName = "fight_bg_11.png";
		switch(UserData.actor.cityNumber){
		case 10:
		case 22:
		case 12:
			picName = "fight_bg_12.png";
			break;
		case 11:
		case 23:
		case 43:
		case 18:
		case 17:
			picName = "fight_bg_13.png";
			break;
		case 13:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
			picName = "fight_bg_18.png";
			break;
		case 14:
		case 24:
			picName = "fight_bg_14.png";
			break;
		case 15:
			picName = "fight_bg_16.png";
			break;
		case 16:
			picName = "fight_bg_18.png";
			break;
		case 19:
			picName = "fight_bg_17.png";
			break;
		case 20:
			picName = "fight_bg_15.png";
			break;
		case 21:
			picName = "fight_bg_19.png";
			break;
		case 25:
			picName = "fight_bg_20.png";
			break;
		}
		return picName;
	}
	public void drawBloodORSprite(Canvas canvas, Bitmap bitmap, float scaleValue,float x,float y,Paint mpaint){
		// A zero ratio still crops a 1-pixel column so the source rect is not empty. The
		// destination width ceil(coef×width×ratio) is then 0, so nothing shows. Example: ratio 0.5
		// on a 55-px strip crops 27 px into a ceil(coef×27.5)-wide destination.
		if(scaleValue == 0){
			srcRect.set(0, 0, 1, bitmap.getHeight());
		}else{
			srcRect.set(0, 0, (int)(bitmap.getWidth()*scaleValue), bitmap.getHeight());
		}
		destRect.set(
				x,
				y,
				getScaleXY(bitmap.getWidth()*scaleValue,true)+x,
				getScaleXY(bitmap.getHeight(),false)+y);
		canvas.drawBitmap(bitmap, srcRect, destRect, mpaint);
	}
	public void drawBitmap(Canvas canvas, Bitmap bitmap, float x,float y,Paint mpaint){
		// Scales the whole bitmap by the screen coefficients. The x and y passed in are already
		// screen coordinates.
		srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
		destRect.set(
				x,
				y,
				getScaleXY(bitmap.getWidth(),true)+x,
				getScaleXY(bitmap.getHeight(),false)+y);
		canvas.drawBitmap(bitmap, srcRect, destRect, mpaint);
	}
	public int getScaleXY(double value,boolean isX){
		if(isX){
			// Rounds up, so scaled sizes never shrink below the exact product. Example:
			// coefficient 1.5 and 55 px give 83.
			return (int)Math.ceil(UserData.x_Coefficient*value);
		}else{
			return (int)Math.ceil(UserData.y_Coefficient*value);
		}
	}
}
