/*
 * Stores and reads the player's own character row in the local users table, through the shared
 * DatabaseHelper. Updates flow through one level-up check that raises the level while experience
 * exceeds the cost of the current level, sends an in-game level-up message each time, and then
 * hands the row to doUpdate. doUpdate clamps gold and silver, refills blood and spirit after a
 * level-up, writes every column keyed by user_id, and on success can upload the change and refresh
 * the map view. Most queries and the small single-column updates read the current player from
 * UserData.userId, so that must be set before they run.
 */
package com.quavora.service;

import com.quavora.action.TalkAction;
import com.quavora.journey.GameActivity;
import com.quavora.po.Users;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.ModelDriven;
import com.quavora.util.TalkUtil;
import com.quavora.util.UploadService;
import com.quavora.util.UserData;
import com.quavora.vo.BloodSpriteComparison;
import com.quavora.vo.TalkContent;

import java.util.HashMap;
import java.util.Map;

public class UserService
{
	/**
	 * One helper per service instance; every method here sends its SQL through it.
	 */
	public DatabaseHelper databaseHelper = new DatabaseHelper(); //数据库操作对象
	
	public UserService()
	{
	}
	
	//创建角色
	public boolean saveUser(Users user) 
	{
		boolean result;
		
		// Clamps gold to 0..999999 before insert, the same range doUpdate enforces on every
		// update.
		if(user.getUserGold() > 999999L)		//拥有黄金最多为999999
		{
			user.setUserGold(999999L);  
		}
		
		if(user.getUserGold() < 0)		//拥有黄金最少为0
		{
			user.setUserGold(0L);  
		}
		
		// The 47 column names and the 47 placeholders must stay in the same order as the
		// parameters array below; adding a column means changing all three.
		StringBuffer sql = new StringBuffer();  
		sql.append("insert into users(user_id,user_password,user_nickname,user_title,user_gang_id,user_exp,user_level,");
		sql.append("user_blood,user_treatment,user_spirit,user_silver,");
		sql.append("user_gold,user_understanding,user_crit,lucky_value,");
		sql.append("attack_bonus_scale,attack_bonus_value,defend_bonus_scale,defend_bonus_value,");			
		sql.append("blood_bonus_scale,blood_bonus_value,sprite_bonus_scale,sprite_bonus_value,");
		sql.append("agile__bonus_scale,agile__bonus_value,crit_bonus_scale,treatment_bonus_scale,");
		sql.append("user_weapon,user_armor,user_hat,user_adorn,user_shoe,user_shield,");
		sql.append("user_logo,login_time,");
		sql.append("user_online_state,channel_Id,frame_to_play,");
		sql.append("sys_notice_number,props_exp_bonus_scale,props_exp_bonus_time,current_city,");
		sql.append("coordinate_x,coordinate_y,map_index_x,map_index_y,imei) ");
		sql.append("values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"); 
		Object[] parameters=new Object[] { user.getUserId(),user.getUserPassword(),user.getUserNickname(),user.getUserTitle(),
				user.getUserGangId(),user.getUserExp(),user.getUserLevel(),user.getUserBlood(),user.getUserTreatment(),user.getUserSpirit(),
				user.getUserSilver(),user.getUserGold(),user.getUserUnderstanding(),user.getUserCrit(),user.getLuckyValue(),
				user.getAttackBonusScale(),user.getAttackBonusValue(),user.getDefendBonusScale(),user.getDefendBonusValue(),
				user.getBloodBonusScale(),user.getBloodBonusValue(),user.getSpriteBonusScale(),user.getSpriteBonusValue(),
				user.getAgileBonusScale(),user.getAgileBonusValue(),user.getCritBonusScale(),
				user.getTreatmentBonusScale(),user.getUserWeapon(),user.getUserArmor(),user.getUserHat(),user.getUserAdorn(),user.getUserShoe(), 
				user.getUserShield(),user.getUserLogo(),user.getLoginTime(),
				user.getUserOnlineState(),user.getChannelId(),user.getFrameToPlay(),user.getSysNoticeNumber(),
				user.getPropsExpBonusScale(),user.getPropsExpBonusTime(),user.getCurrentCity(), 
				user.getCoordinateX(),user.getCoordinateY(),user.getMapIndexX(),user.getMapIndexY(),user.getImei()};  
		// The boolean result is passed straight back from the helper.
		result = databaseHelper.excuteAsSQL(sql.toString(),parameters,-1);
		
		return result;
	}
	

	//删除用户
	public boolean deleteUser(Users user)
	{
		boolean result;

		StringBuffer sql = new StringBuffer();  
		sql.append("delete from users "); 
		result = databaseHelper.excuteAsSQL(sql.toString());
		return result;
	}
	
	
	//更新角色（不同步显示）
	public boolean updateUserNoSynchroShow(Users user,boolean isUpload)
	{
		// Stays false on the path where a further level-up is handed to updateUser, whose result
		// is not kept.
		boolean result = false;
		int initLevel = user.getUserLevel();
		
		if(user.getUserLevel() < 99)		//用户等级 99 级上限 
		{	
			FriendService fs = new FriendService();
			
			// Cost of the current level is (level³ + 49) × (level / 10 + 1) with integer division,
			// e.g. level 5 gives 174 × 1 = 174 and level 10 gives 1049 × 2 = 2098.
			long needExp = user.getUserLevel() * user.getUserLevel() * user.getUserLevel() + 49;
 			
			needExp *= user.getUserLevel()/10 + 1;
			
			// Experience must be strictly greater than the cost; equal experience does not level
			// up.
			if(user.getUserExp() > needExp)
			{
				user.setUserLevel(user.getUserLevel() + 1);  
				// The cost is taken out of experience, so only the surplus carries into the new
				// level.
				user.setUserExp(user.getUserExp() - needExp);
				
				//计算超出多少经验
				needExp = user.getUserLevel() * user.getUserLevel() * user.getUserLevel() + 49;
	 			needExp *= user.getUserLevel()/10 + 1;
	 			
	 			// One level-up message per level gained, addressed to the current player with
	 			// sender fields set to "0" and talk type 4.
	 			TalkContent talk = new TalkContent();
	 			talk.setTalkType(4);
	 			talk.setSenderId("0");
	 			talk.setSenderName("0");
	 			talk.setSenderLogo("0");
	 			talk.setSendContent("恭喜你，升级了！");
	 			talk.setReceiverId(UserData.userId);
	 			talk.setSenderLevel(0);
	 			talk = TalkUtil.encodeEditText(talk);
	 			TalkAction talkAction = new TalkAction();
	 			talkAction.upgradePrompt(talk);
 				
				// If the surplus still exceeds the next cost, updateUser handles the next level
				// and its own doUpdate call, passing true for the display refresh; friends then
				// get the final level once that chain returns.
				if(user.getUserExp() > needExp)
				{
					updateUser(user,isUpload);
					fs.updateFriendLevel(user.getUserId(), user.getUserLevel());
				}
				else
				{
					// Here the level has just risen, so levelValue is at least 1 and doUpdate
					// refills blood and spirit; the false flag skips the map refresh.
					result = doUpdate(user,user.getUserLevel() - initLevel,isUpload,false);
				}
			}
			else
			{
				result = doUpdate(user,user.getUserLevel() - initLevel,isUpload,false);
			}
		}
		else
		{
			// At level 99 or above no experience check runs and the row is written with levelValue
			// 0.
			result = doUpdate(user,user.getUserLevel() - initLevel,isUpload,false);
		}
		
		return result;
	}
	
 
	//更新角色
	public boolean updateUser(Users user,boolean isUpload)
	{
		boolean result = false;
		// Kept so the delta handed to doUpdate is measured from the level at the start of this
		// call only.
		int initLevel = user.getUserLevel();
		
		if(user.getUserLevel() < 99)		//用户等级 99 级上限 
		{	
			FriendService fs = new FriendService();
			
			long needExp = user.getUserLevel() * user.getUserLevel() * user.getUserLevel() + 49;
 			
			needExp *= user.getUserLevel()/10 + 1;
			

			// Same rule as in updateUserNoSynchroShow: experience must exceed the cost strictly,
			// e.g. level 25 needs more than 15674 × 3 = 47022.
			if(user.getUserExp() > needExp)
			{
				user.setUserLevel(user.getUserLevel() + 1);  
				user.setUserExp(user.getUserExp() - needExp);
				
				//计算超出多少经验
				needExp = user.getUserLevel() * user.getUserLevel() * user.getUserLevel() + 49;
	 			needExp *= user.getUserLevel()/10 + 1;
	 			
	 			TalkContent talk = new TalkContent();
	 			talk.setTalkType(4);
	 			talk.setSenderId("0");
	 			talk.setSenderName("0");
	 			talk.setSenderLogo("0");
	 			talk.setSendContent("恭喜你，升级了！");
	 			talk.setReceiverId(UserData.userId);
	 			talk.setSenderLevel(0);
	 			talk = TalkUtil.encodeEditText(talk);
	 			TalkAction talkAction = new TalkAction();
	 			talkAction.upgradePrompt(talk);
 				
				// Recurses once per extra level; each nested call starts from the raised level, so
				// a large surplus climbs several levels and sends one prompt for each.
				if(user.getUserExp() > needExp)
				{
					updateUser(user,isUpload);
					// Runs after the nested update has finished, so it records the final level
					// reached.
					fs.updateFriendLevel(user.getUserId(), user.getUserLevel());
				}
				else
				{
					// Unlike the no-sync variant, this passes true so the map view is refreshed
					// after a successful write.
					result = doUpdate(user,user.getUserLevel() - initLevel,isUpload,true);
				}
			}
			else
			{
				result = doUpdate(user,user.getUserLevel() - initLevel,isUpload,true);
			}
		}
		else
		{
			result = doUpdate(user,user.getUserLevel() - initLevel,isUpload,true);
		}
		
		return result;
	}


	//更新角色位置和地图等信息
	public boolean updateUserPosition(int cityNumber, float x,float y,float indexX,float indexY)
	{ 
		// When the screen uses a scale other than 1 on either axis, the pixel values are mapped
		// back through GameActivity's reversal methods before they are stored.
		if(UserData.x_Coefficient != 1 || UserData.y_Coefficient != 1)
		{
			x = GameActivity.gameActivity.getReversalPixel_X(x);
			y = GameActivity.gameActivity.getReversalPixel_Y(y);
			indexX = GameActivity.gameActivity.getReversalPixel_X(indexX);
			indexY = GameActivity.gameActivity.getReversalPixel_Y(indexY);
		}
		
		boolean result;
		String sql = "update users set current_city=?,coordinate_x=?,coordinate_y=?,map_index_x=?,map_index_y=? where user_id=?";
		result = databaseHelper.excuteAsSQL(sql,new Object[]{cityNumber,x,y,indexX,indexY,UserData.userId},-1);
		return result;
	}
	
	//角色上线时更新用户的渠道号
	public boolean updateUserChannelID(Integer channelID)
	{
		boolean result;
		String sql = "update users set user_online_state=?,channel_Id=? where user_id=?";
		// The online state is written as the constant 1 together with the channel, for the current
		// player only.
		result = databaseHelper.excuteAsSQL(sql,new Object[]{1,channelID,UserData.userId},-1);
		return result;
		
	}

	//根据userId查询用户
	public Users queryUser(String userId)
	{
		Users user;
		
		StringBuffer sql = new StringBuffer();
		// Each column is aliased to the matching Users property name so sqlToVO can fill the
		// object; a new column needs both the alias here and a property on Users.
		sql.append("select id as id,user_id as userId,user_password as userPassword,user_nickname as userNickname,user_title as userTitle,user_gang_id as userGangId,");
		sql.append("user_exp as userExp,user_level as userLevel,user_blood as userBlood,user_treatment as userTreatment,user_spirit as userSpirit,user_silver as userSilver,");
		sql.append("user_gold as userGold,user_understanding as userUnderstanding,user_crit as userCrit,lucky_value as luckyValue,");
		sql.append("attack_bonus_scale as attackBonusScale,attack_bonus_value as attackBonusValue,defend_bonus_scale as defendBonusScale,defend_bonus_value as defendBonusValue,");			
		sql.append("blood_bonus_scale as bloodBonusScale,blood_bonus_value as bloodBonusValue,sprite_bonus_scale as spriteBonusScale,");
		sql.append("sprite_bonus_value as spriteBonusValue,agile__bonus_scale as agileBonusScale,agile__bonus_value as agileBonusValue,crit_bonus_scale as critBonusScale,treatment_bonus_scale as treatmentBonusScale,");
		sql.append("user_weapon as userWeapon,user_armor as userArmor,user_hat as userHat,user_adorn as userAdorn,user_shoe as userShoe,user_shield as userShield,");
		sql.append("user_logo as userLogo,login_time as loginTime,user_online_state as userOnlineState,channel_Id as channelId,");
		sql.append("frame_to_play as frameToPlay,sys_notice_number as sysNoticeNumber,props_exp_bonus_scale as propsExpBonusScale,props_exp_bonus_time as propsExpBonusTime,");
		sql.append("current_city as currentCity,coordinate_x as coordinateX,coordinate_y as coordinateY,map_index_x as mapIndexX,map_index_y as mapIndexY,imei from users where user_id=?");
	    
		user = (Users)databaseHelper.sqlToVO(databaseHelper.getDataBaseConnection(),sql.toString(),new String[] { userId },Users.class,true,-1);
		
		// A missing row leaves user null, and null is what the caller gets.
		if(user == null)
		{
			user = null;  
		}
		
		return user;
	}
	
	
	//查询自己
	public Users queryAllUser()
	{
		Users user;
		
		StringBuffer sql = new StringBuffer();
		sql.append("select id as id,user_id as userId,user_password as userPassword,user_nickname as userNickname,user_title as userTitle,user_gang_id as userGangId,");
		sql.append("user_exp as userExp,user_level as userLevel,user_blood as userBlood,user_treatment as userTreatment,user_spirit as userSpirit,user_silver as userSilver,");
		sql.append("user_gold as userGold,user_understanding as userUnderstanding,user_crit as userCrit,lucky_value as luckyValue,");
		sql.append("attack_bonus_scale as attackBonusScale,attack_bonus_value as attackBonusValue,defend_bonus_scale as defendBonusScale,defend_bonus_value as defendBonusValue,");			
		sql.append("blood_bonus_scale as bloodBonusScale,blood_bonus_value as bloodBonusValue,sprite_bonus_scale as spriteBonusScale,");
		sql.append("sprite_bonus_value as spriteBonusValue,agile__bonus_scale as agileBonusScale,agile__bonus_value as agileBonusValue,crit_bonus_scale as critBonusScale,treatment_bonus_scale as treatmentBonusScale,");
		sql.append("user_weapon as userWeapon,user_armor as userArmor,user_hat as userHat,user_adorn as userAdorn,user_shoe as userShoe,user_shield as userShield,");
		sql.append("user_logo as userLogo,login_time as loginTime,user_online_state as userOnlineState,channel_Id as channelId,");
		sql.append("frame_to_play as frameToPlay,sys_notice_number as sysNoticeNumber,props_exp_bonus_scale as propsExpBonusScale,props_exp_bonus_time as propsExpBonusTime,");
		sql.append("current_city as currentCity,coordinate_x as coordinateX,coordinate_y as coordinateY ,map_index_x as mapIndexX,map_index_y as mapIndexY,imei from users where user_id=?");
	    
		// Same query as queryUser, with the id taken from UserData.userId instead of an argument.
		user = (Users)databaseHelper.sqlToVO(databaseHelper.getDataBaseConnection(),sql.toString(),new String[]{UserData.userId},Users.class,true,-1);
		
		if(user == null)
		{
			user = null;  
		}
		
		return user;
	}

	
	
	//查询用户
	public Users getAllUser()
	{
		Users user;
		
		StringBuffer sql = new StringBuffer();
		sql.append("select id as id,user_id as userId,user_password as userPassword,user_nickname as userNickname,user_title as userTitle,user_gang_id as userGangId,");
		sql.append("user_exp as userExp,user_level as userLevel,user_blood as userBlood,user_treatment as userTreatment,user_spirit as userSpirit,user_silver as userSilver,");
		sql.append("user_gold as userGold,user_understanding as userUnderstanding,user_crit as userCrit,lucky_value as luckyValue,");
		sql.append("attack_bonus_scale as attackBonusScale,attack_bonus_value as attackBonusValue,defend_bonus_scale as defendBonusScale,defend_bonus_value as defendBonusValue,");			
		sql.append("blood_bonus_scale as bloodBonusScale,blood_bonus_value as bloodBonusValue,sprite_bonus_scale as spriteBonusScale,");
		sql.append("sprite_bonus_value as spriteBonusValue,agile__bonus_scale as agileBonusScale,agile__bonus_value as agileBonusValue,crit_bonus_scale as critBonusScale,treatment_bonus_scale as treatmentBonusScale,");
		sql.append("user_weapon as userWeapon,user_armor as userArmor,user_hat as userHat,user_adorn as userAdorn,user_shoe as userShoe,user_shield as userShield,");
		sql.append("user_logo as userLogo,login_time as loginTime,user_online_state as userOnlineState,channel_Id as channelId,");
		sql.append("frame_to_play as frameToPlay,sys_notice_number as sysNoticeNumber,props_exp_bonus_scale as propsExpBonusScale,props_exp_bonus_time as propsExpBonusTime,");
		// No where clause and no parameters, so the shorter sqlToVO overload is used and a single
		// Users object is returned from whatever rows the table holds.
		sql.append("current_city as currentCity,coordinate_x as coordinateX,coordinate_y as coordinateY ,map_index_x as mapIndexX,map_index_y as mapIndexY,imei from users");
	    
		user = (Users)databaseHelper.sqlToVO(databaseHelper.getDataBaseConnection(),sql.toString(),Users.class,true);
		
		if(user == null)
		{
			user = null;
		}
		
		return user;
	}
	
	//更新升级
	public boolean doUpdate(Users user,int levelValue,boolean isUpload,boolean isSynchroShow)
	{
		boolean result;
		
		// Gold is clamped to 0..999999 and silver to at most 9999999; negative silver is left as
		// it is.
		if(user.getUserGold() > 999999L)		//拥有黄金最多为999999
		{
			user.setUserGold(999999L);  
		}
		
		if(user.getUserSilver() > 9999999L)		//拥有纹银最多为9999999
		{
			user.setUserSilver(9999999L); 
		}
		
		if(user.getUserGold() < 0)		//拥有黄金最少为0
		{
			user.setUserGold(0L);  
		}
		
		BloodSpriteComparisonService bscs = new BloodSpriteComparisonService(); 
		
		// Keys are column names and values the new contents, turned into an update on users by the
		// helper; user_id goes into the conditions, not the values.
		Map<String,Object> parameters = new HashMap<String,Object>();
		parameters.put("user_password", user.getUserPassword());
		parameters.put("user_nickname", user.getUserNickname());
		parameters.put("user_title", user.getUserTitle());
		parameters.put("user_gang_id", user.getUserGangId());
		parameters.put("user_exp", user.getUserExp());
		parameters.put("user_level", user.getUserLevel());
		
		// A positive levelValue means at least one level was gained in this update.
		if(levelValue > 0)		//升级
		{
			BloodSpriteComparison bsc = bscs.getBloodSpriteComparisonAsLevel(String.valueOf(user.getUserLevel()));
			// Maximum is the level's base value scaled by the bonus percent plus the flat bonus,
			// then truncated, e.g. base 500, scale 20, value 30 gives 500 × 1.2 + 30 = 630.
			double TopBlood = bsc.getBlood() * (1 + user.getBloodBonusScale() * 1.0 / 100) + user.getBloodBonusValue() * 1.0;
			double TopSpirit = bsc.getSprite() * (1 + user.getSpriteBonusScale() * 1.0 / 100) + user.getSpriteBonusValue() * 1.0;
			// Only the row receives these refilled values; the Users object keeps its old blood
			// and spirit, and that object is what gets uploaded below.
			parameters.put("user_blood", (int)TopBlood) ;
			parameters.put("user_spirit", (int)TopSpirit);
		}
		else
		{
			parameters.put("user_blood", user.getUserBlood());
			parameters.put("user_spirit", user.getUserSpirit());
		}
		
		parameters.put("user_treatment", user.getUserTreatment());
		parameters.put("user_silver", user.getUserSilver());
		parameters.put("user_gold", user.getUserGold());
		parameters.put("user_understanding", user.getUserUnderstanding());
		parameters.put("user_crit", user.getUserCrit());
		parameters.put("lucky_value", user.getLuckyValue());
		parameters.put("attack_bonus_scale", user.getAttackBonusScale());
		parameters.put("attack_bonus_value", user.getAttackBonusValue());
		parameters.put("defend_bonus_scale", user.getDefendBonusScale());
		parameters.put("defend_bonus_value", user.getDefendBonusValue());
		parameters.put("blood_bonus_scale", user.getBloodBonusScale());
		parameters.put("blood_bonus_value", user.getBloodBonusValue());
		parameters.put("sprite_bonus_scale", user.getSpriteBonusScale());
		parameters.put("sprite_bonus_value", user.getSpriteBonusValue());
		parameters.put("agile__bonus_scale", user.getAgileBonusScale());
		parameters.put("agile__bonus_value", user.getAgileBonusValue());
		parameters.put("crit_bonus_scale", user.getCritBonusScale());
		parameters.put("treatment_bonus_scale", user.getTreatmentBonusScale());
		parameters.put("user_weapon", user.getUserWeapon());
		parameters.put("user_armor", user.getUserArmor());
		parameters.put("user_hat", user.getUserHat());
		parameters.put("user_adorn", user.getUserAdorn());
		parameters.put("user_shoe", user.getUserShoe());
		parameters.put("user_shield", user.getUserShield());
		parameters.put("user_logo", user.getUserLogo());
		parameters.put("login_time", user.getLoginTime());
		parameters.put("user_online_state", user.getUserOnlineState());
		parameters.put("channel_Id", user.getChannelId());
		parameters.put("frame_to_play", user.getFrameToPlay());
		parameters.put("sys_notice_number", user.getSysNoticeNumber());
		parameters.put("props_exp_bonus_scale", user.getPropsExpBonusScale());
		parameters.put("props_exp_bonus_time", user.getPropsExpBonusTime());
		parameters.put("current_city", user.getCurrentCity());
		parameters.put("coordinate_x", user.getCoordinateX());
		parameters.put("coordinate_y", user.getCoordinateY());
		parameters.put("map_index_x", user.getMapIndexX());
		parameters.put("map_index_y", user.getMapIndexY());
		parameters.put("imei", user.getImei());
		
		Map<String,Object> conditions = new HashMap<String,Object>();
		conditions.put("user_id", user.getUserId());

		// Success means at least one row changed; if none did, nothing is uploaded and the view is
		// not refreshed.
		if(databaseHelper.update("users",null,parameters,conditions)>0)
		{
			if(isUpload == true)
			{
				//上传用户更新信息
				UploadService.uploadData(ModelDriven.ConvertToSendObject("UserAction","updateUser",user));
			}
			
			// The refresh is skipped when no city map is loaded, which also keeps the mapCity call
			// from running on null.
			if(isSynchroShow == true && GameActivity.gameActivity.uiView.gameFrame.mapCity != null)
			{
				//同步更新自己及宠物信息
				GameActivity.gameActivity.uiView.gameFrame.mapCity.updateUserAndPet("UserAndPet");
			}
			
			result = true;
		}
		else
		{
			result = false;
		}
		
		return result;
	}

	
	//该消费不同步;  用户购买装备 花费黄金(如果黄金数量不足不花费，返回false表示失败)
	public boolean costGoldNoUpload(int gold)
	{
		boolean result = false;
		String sql="";
		
		// A negative amount is refused and returns false without touching the database.
		if(gold >= 0)
		{
			// The balance is read fresh from the database, not from any Users object the caller
			// holds.
			Users user = queryUser(UserData.userId);	
			user.setUserGold(user.getUserGold() - gold);
			
			// Nothing is written when the balance would go below zero, e.g. a balance of 50 and a
			// cost of 80 gives -30, so false is returned and the stored 50 stays.
			if(user.getUserGold() >= 0)
			{
				sql = "update users set user_gold=? where user_id=?";  
				// Both values are passed as strings, unlike the other updates here that pass
				// numbers.
				result = databaseHelper.excuteAsSQL(sql.toString(),new String[]{String.valueOf(user.getUserGold()), UserData.userId},-1);
			}
		}
		
		return result;
	}
	

	//更新金币（不进行服务器同步）
	public boolean updateUserGold(long golds)
	{
		boolean result;
		String sql = "update users set user_gold=? where user_id=?";
		// The value is written as given, with none of the 0..999999 clamping applied elsewhere.
		result = databaseHelper.excuteAsSQL(sql,new Object[]{golds,UserData.userId},-1);
		return result;
	}
	
	
	//更新银币（不进行服务器同步）
	public boolean updateUserSilver(long silver)
	{
		boolean result;
		String sql = "update users set user_silver=? where user_id=?";
		
		long silverValue = silver;
		// This caps silver at 9999999, the same cap as in doUpdate; negative values pass
		// through unchanged.
		if(silver > 9999999L)
		{
			silverValue = 9999999L;
		}
		
		// Written for the current player only, taken from UserData.userId.
		result = databaseHelper.excuteAsSQL(sql,new Object[]{silverValue,UserData.userId},-1);
		return result;
	}
	
}
