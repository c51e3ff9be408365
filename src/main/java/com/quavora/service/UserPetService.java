/*
 * Keeps the user's pet records in the local user_pet table and sends most changes to the server
 * through UploadService. Each write builds SQL or a column map from UserPet getters, requests an
 * upload, and runs the statement through the shared DatabaseHelper. When the map view exists, it
 * then asks mapCity to redraw the user and pets. Experience changes go through updateUserPet or
 * updateUserPetNoSynchroShow. Both raise the level while experience exceeds a level threshold,
 * then hand off to doUpdate, which recomputes the blood and spirit caps only when the level rose.
 * Reads turn aliased columns into UserPet or UserPetSkill objects.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.journey.GameActivity;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.ModelDriven;
import com.quavora.util.StringUtil;
import com.quavora.util.UploadService;
import com.quavora.util.UserData;
import com.quavora.vo.BloodSpriteComparison;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state but the helper below, and every method builds its own SQL, so an instance can be
 * created wherever pet data is needed.
 */
public class UserPetService {

	/**
	 * One DatabaseHelper per service instance, used by every query and write below.
	 */
	DatabaseHelper databaseHelper = new DatabaseHelper();

	/**
	 * 保存 UserPet对象
	 * 
	 * @param userpet
	 * @param istrue
	 *            是否上传数据
	 */
	public boolean saveUserPet(UserPet userpet, boolean istrue) {
		// Starts true and turns false only when the local insert fails; the upload plays no part
		// in the result.
		boolean b = true;
		StringBuffer sql = new StringBuffer();
		// The column list must stay in step with the parameter array below: 36 columns and 36
		// values in the same order, with one placeholder per column.
		sql.append("insert into user_pet(id,user_id,pet_number,pet_nickname,pet_exp,adopt_level,advanced_level,pet_level,pet_blood,pet_spirit,pet_agile,");
		sql.append("pet_treatment,pet_crit,pet_talents,attack_bonus_scale,attack_bonus_value,defend_bonus_scale,defend_bonus_value,");
		sql.append("blood_bonus_scale,blood_bonus_value,sprite_bonus_scale,sprite_bonus_value,agile__bonus_scale,agile__bonus_value,crit_bonus_scale,");
		sql.append("treatment_bonus_scale,pet_weapon,pet_armor,pet_hat,pet_adorn,pet_shoe,pet_shield,frame_to_play,fight_state,");
		sql.append("coordinate_x,coordinate_y) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

		// Values are bound by position, so the nth element fills the nth column named above; a new
		// column needs its getter at the same position.
		Object[] parameter = { userpet.getId(), userpet.getUserId(), userpet.getPetNumber(), userpet.getPetNickname(), userpet.getPetExp(), userpet.getAdoptLevel(), userpet.getAdvancedLevel(),
				userpet.getPetLevel(), userpet.getPetBlood(), userpet.getPetSpirit(), userpet.getPetAgile(), userpet.getPetTreatment(), userpet.getPetCrit(), userpet.getPetTalents(),
				userpet.getAttackBonusScale(), userpet.getAttackBonusValue(), userpet.getDefendBonusScale(), userpet.getDefendBonusValue(), userpet.getBloodBonusScale(), userpet.getBloodBonusValue(),
				userpet.getSpriteBonusScale(), userpet.getSpriteBonusValue(), userpet.getAgileBonusScale(), userpet.getAgileBonusValue(), userpet.getCritBonusScale(), userpet.getTreatmentBonusScale(),
				userpet.getPetWeapon(), userpet.getPetArmor(), userpet.getPetHat(), userpet.getPetAdorn(), userpet.getPetShoe(), userpet.getPetShield(), userpet.getFrameToPlay(),
				userpet.getFightState(), userpet.getCoordinateX(), userpet.getCoordinateY() };
		// The upload is requested before the local insert, so it goes out even when the insert
		// then fails.
		if (istrue) {
			// 上传数据
			UploadService.uploadData(ModelDriven.ConvertToSendObject("UserPetAction", "saveUserPet", userpet));
		}
		// The boolean from excuteAsSQL decides both the return value and whether the map is asked
		// to refresh.
		if (databaseHelper.excuteAsSQL(sql.toString(), parameter, -1)) {
			// mapCity is null until the city map exists; the redraw is then skipped and the result
			// stays true.
			if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
				GameActivity.gameActivity.uiView.gameFrame.mapCity.updateUserAndPet("UserAndPet");
			}
		} else {
			b = false;
		}
		return b;
	}

	// 批量新增
	public boolean batchInsert(List<UserPet> UserPets) {
		// Declared outside the try so the finally block can reach the connection whatever happens.
		SQLiteDatabase db = null;
		try {
			// One StringUtil encodes every value of every row, so, unlike saveUserPet, each column
			// here stores encodeString's output rather than the raw getter value.
			StringUtil desTool = new StringUtil();
			db = databaseHelper.getDataBaseConnection();
			// All rows share one transaction, so they are committed together or not at all.
			db.beginTransaction(); // 手动设置开始事务
			// 批量插入
			for (int i = 0; i < UserPets.size(); i++) {
				UserPet userpet = UserPets.get(i);
				ContentValues cv = new ContentValues();
				cv.put("id", desTool.encodeString(userpet.getId()));
				cv.put("user_id", desTool.encodeString(userpet.getUserId()));
				cv.put("pet_number", desTool.encodeString(userpet.getPetNumber()));
				cv.put("pet_nickname", desTool.encodeString(userpet.getPetNickname()));
				cv.put("pet_exp", desTool.encodeString(userpet.getPetExp()));
				cv.put("adopt_level", desTool.encodeString(userpet.getAdoptLevel()));
				cv.put("advanced_level", desTool.encodeString(userpet.getAdvancedLevel()));
				cv.put("pet_level", desTool.encodeString(userpet.getPetLevel()));
				cv.put("pet_blood", desTool.encodeString(userpet.getPetBlood()));
				cv.put("pet_spirit", desTool.encodeString(userpet.getPetSpirit()));
				cv.put("pet_agile", desTool.encodeString(userpet.getPetAgile()));
				cv.put("pet_treatment", desTool.encodeString(userpet.getPetTreatment()));
				cv.put("pet_crit", desTool.encodeString(userpet.getPetCrit()));
				cv.put("pet_talents", desTool.encodeString(userpet.getPetTalents()));
				cv.put("attack_bonus_scale", desTool.encodeString(userpet.getAttackBonusScale()));
				cv.put("attack_bonus_value", desTool.encodeString(userpet.getAttackBonusValue()));
				cv.put("defend_bonus_scale", desTool.encodeString(userpet.getDefendBonusScale()));
				cv.put("defend_bonus_value", desTool.encodeString(userpet.getDefendBonusValue()));
				cv.put("blood_bonus_scale", desTool.encodeString(userpet.getBloodBonusScale()));
				cv.put("blood_bonus_value", desTool.encodeString(userpet.getBloodBonusValue()));
				cv.put("sprite_bonus_scale", desTool.encodeString(userpet.getSpriteBonusScale()));
				cv.put("sprite_bonus_value", desTool.encodeString(userpet.getSpriteBonusValue()));
				cv.put("agile__bonus_scale", desTool.encodeString(userpet.getAgileBonusScale()));
				cv.put("agile__bonus_value", desTool.encodeString(userpet.getAgileBonusValue()));
				cv.put("crit_bonus_scale", desTool.encodeString(userpet.getCritBonusScale()));
				cv.put("treatment_bonus_scale", desTool.encodeString(userpet.getTreatmentBonusScale()));
				cv.put("pet_weapon", desTool.encodeString(userpet.getPetWeapon()));
				cv.put("pet_armor", desTool.encodeString(userpet.getPetArmor()));
				cv.put("pet_hat", desTool.encodeString(userpet.getPetHat()));
				cv.put("pet_adorn", desTool.encodeString(userpet.getPetAdorn()));
				cv.put("pet_shoe", desTool.encodeString(userpet.getPetShoe()));
				cv.put("pet_shield", desTool.encodeString(userpet.getPetShield()));
				cv.put("frame_to_play", desTool.encodeString(userpet.getFrameToPlay()));
				cv.put("fight_state", desTool.encodeString(userpet.getFightState()));
				cv.put("coordinate_x", desTool.encodeString(userpet.getCoordinateX()));
				cv.put("coordinate_y", desTool.encodeString(userpet.getCoordinateY()));
				// SQLiteDatabase.insert reports a failed row by returning -1 instead of throwing,
				// and that value is not checked, so such a row is skipped while the rest of the
				// batch still commits.
				db.insert("user_pet", null, cv);
			}
			// Reached only if no exception occurred before it, which is what lets endTransaction
			// commit instead of rolling back.
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
			db.endTransaction(); // 处理完成
			return true;
		} catch (Exception e) {
			// Any exception skips the success mark, so the finally block's endTransaction rolls
			// back and the method falls through to return false.
			e.printStackTrace();
		} finally {
			if (db != null) {
				// The connection is closed on both success and failure paths, after ending a
				// transaction a failure left open.
				if (db.inTransaction()) {
					db.endTransaction();
				}
				db.close();
			}
		}
		return false;
	}

	// 清空宠物表记录
	public boolean clearUserPet() {
		StringBuffer sql = new StringBuffer();
		// No where clause: this removes every row in user_pet, whatever its user_id.
		sql.append("delete from user_pet ");

		return databaseHelper.excuteAsSQL(sql.toString());
	}

	/**
	 * 修改UserPet对象(不刷新地图显示)
	 * 
	 * @param userpet
	 */
	public boolean updateUserPetNoSynchroShow(UserPet userpet) {
		boolean b = false;

		// 记录升级前的等级
		int levelValue = userpet.getPetLevel().intValue();

		// A pet at level 99 or above never gains a level here, while a pet at 98 can still reach
		// 99.
		if (userpet.getPetLevel() < 99) {
			// Threshold is the level cubed plus 49, times level/10 + 1 with integer division. For
			// example, level 12 gives (1728 + 49) × 2 = 3554, so 4000 experience makes it level 13
			// with 446 left. The long casts keep the cube from overflowing int.
			long levelConditionA = (long) userpet.getPetLevel().intValue() * (long) userpet.getPetLevel().intValue() * (long) userpet.getPetLevel().intValue() + 49;
			levelConditionA = levelConditionA * ((long) ((userpet.getPetLevel() / 10) + 1));
			// Strictly greater: experience equal to the threshold does not level up.
			if (userpet.getPetExp() > levelConditionA) {
				userpet.setPetLevel(userpet.getPetLevel() + 1);
				userpet.setPetExp(userpet.getPetExp() - levelConditionA);

				// Recomputed for the new level and compared against the experience left after
				// subtracting the previous threshold; in the level 12 example, 13 gives 2246 × 2 =
				// 4492, and 446 is below it.
				levelConditionA = (long) userpet.getPetLevel().intValue() * (long) userpet.getPetLevel().intValue() * (long) userpet.getPetLevel().intValue() + 49;
				levelConditionA = levelConditionA * ((long) ((userpet.getPetLevel() / 10) + 1));
				if (userpet.getPetExp() > levelConditionA) {
					// Repeated level-ups continue through this method, which uses the same scaled
					// threshold and does not refresh the map.
					b = updateUserPetNoSynchroShow(userpet);
				} else {
					// A single level-up: the difference from levelValue is 1, so doUpdate
					// recomputes the caps but passes false for the map redraw.
					b = doUpdate(userpet, userpet.getPetLevel() - levelValue, false);
				}
			} else {
				// No level-up: the difference is 0, so doUpdate keeps the pet's current blood and
				// spirit.
				b = doUpdate(userpet, userpet.getPetLevel() - levelValue, false);
			}
		} else {
			// At the level limit the experience is stored as given and never turned into levels.
			b = doUpdate(userpet, userpet.getPetLevel() - levelValue, false);
		}
		return b;
	}

	/**
	 * 修改UserPet对象
	 * 
	 * @param userpet
	 */
	public boolean updateUserPet(UserPet userpet) {
		boolean b = false;

		// 记录升级前的等级
		int levelValue = userpet.getPetLevel().intValue();

		if (userpet.getPetLevel() < 99) {
			// Unscaled threshold, the level cubed plus 49. For example, level 5 with 200
			// experience: 125 + 49 = 174 is below 200, so the pet becomes level 6 with 26 left. 6
			// cubed plus 49 is 265, 26 is not above it, and doUpdate gets a difference of 1. From
			// level 10 on, this method and updateUserPetNoSynchroShow can give different levels
			// for the same experience.
			long levelConditionA = (long) userpet.getPetLevel().intValue() * (long) userpet.getPetLevel().intValue() * (long) userpet.getPetLevel().intValue() + 49;
			if (userpet.getPetExp() > levelConditionA) {
				userpet.setPetLevel(userpet.getPetLevel() + 1);
				userpet.setPetExp(userpet.getPetExp() - levelConditionA);

				levelConditionA = (long) userpet.getPetLevel().intValue() * (long) userpet.getPetLevel().intValue() * (long) userpet.getPetLevel().intValue() + 49;
				if (userpet.getPetExp() > levelConditionA) {
					// Each recursive call records its own starting level, so the difference
					// reaching doUpdate counts only the innermost call's level-up. It is still
					// positive, which is all doUpdate tests, and the level cap of 99 bounds the
					// depth.
					b = updateUserPet(userpet);
				} else {
					// Passing true makes doUpdate redraw the map after a successful write.
					b = doUpdate(userpet, userpet.getPetLevel() - levelValue, true);
				}
			} else {
				b = doUpdate(userpet, userpet.getPetLevel() - levelValue, true);
			}
		} else {
			b = doUpdate(userpet, userpet.getPetLevel() - levelValue, true);
		}
		return b;
	}

	/**
	 * 查询宠物列表
	 * 
	 * @param userid
	 * @param petnumber
	 *            "-1"表示不限
	 * @param fightstate
	 *            "-1"表示不限
	 */
	public List<UserPet> queryUserPet(String userid, String petnumber, String fightstate) {
		StringBuffer sql = new StringBuffer();
		sql.append("select pkid as pkid,id as id,user_id as userId,pet_number as petNumber,pet_nickname as petNickname,pet_exp as petExp,adopt_level as adoptLevel,");
		sql.append("advanced_level as advancedLevel,pet_level as petLevel,pet_blood as petBlood,pet_spirit as petSpirit,pet_agile as petAgile,pet_treatment as petTreatment,");
		sql.append("pet_crit as petCrit,pet_talents as petTalents,attack_bonus_scale as attackBonusScale,attack_bonus_value as attackBonusValue,");
		sql.append("defend_bonus_scale as defendBonusScale,defend_bonus_value as defendBonusValue,blood_bonus_scale as bloodBonusScale,blood_bonus_value as bloodBonusValue,");
		sql.append("sprite_bonus_scale as spriteBonusScale,sprite_bonus_value as spriteBonusValue,agile__bonus_scale as agileBonusScale,agile__bonus_value as agileBonusValue,");
		sql.append("crit_bonus_scale as critBonusScale,treatment_bonus_scale as treatmentBonusScale,pet_weapon as petWeapon,pet_armor as petArmor,pet_hat as petHat,pet_adorn as petAdorn,pet_shoe as petShoe,pet_shield as petShield,");
		sql.append("frame_to_play as frameToPlay,fight_state as fightState,coordinate_x as coordinateX,coordinate_y as coordinateY from user_pet where user_id=?");

		// Bind arguments start with only the user id; each filter branch below replaces the array
		// so its order matches the placeholders it appends.
		String[] str = { userid };

		// The three conditions exclude each other, so at most one clause is appended. For example,
		// petnumber "5" with fightstate "-1" adds only pet_number=? and binds {userid, "5"}.
		// Because equals is called on both arguments, neither may be null.
		if (!petnumber.equals("-1") && fightstate.equals("-1")) {
			sql.append(" and pet_number=?");
			str = new String[] { userid, petnumber };
		}
		if (!fightstate.equals("-1") && petnumber.equals("-1")) {
			sql.append(" and fight_state=?");
			str = new String[] { userid, fightstate };
		}
		if (!fightstate.equals("-1") && !petnumber.equals("-1")) {
			sql.append(" and pet_number = ? and fight_state=?");
			str = new String[] { userid, petnumber, fightstate };
		}

		// The aliases give each column the camel-case name of the matching UserPet getter, which
		// sqlToVOList is given together with UserPet.class.
		List<UserPet> list = databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), sql.toString(), str, UserPet.class, true, -1);
		if (list == null) {
			list = null;
		}
		return list;
	}

	/**
	 * 查询非出售宠物列表(出战状态>=0)
	 * 
	 * @param userid
	 */
	public List<UserPet> queryUserPetNOSell(String userid) {
		StringBuffer sql = new StringBuffer();
		sql.append("select pkid as pkid,id as id,user_id as userId,pet_number as petNumber,pet_nickname as petNickname,pet_exp as petExp,adopt_level as adoptLevel,");
		sql.append("advanced_level as advancedLevel,pet_level as petLevel,pet_blood as petBlood,pet_spirit as petSpirit,pet_agile as petAgile,pet_treatment as petTreatment,");
		sql.append("pet_crit as petCrit,pet_talents as petTalents,attack_bonus_scale as attackBonusScale,attack_bonus_value as attackBonusValue,");
		sql.append("defend_bonus_scale as defendBonusScale,defend_bonus_value as defendBonusValue,blood_bonus_scale as bloodBonusScale,blood_bonus_value as bloodBonusValue,");
		sql.append("sprite_bonus_scale as spriteBonusScale,sprite_bonus_value as spriteBonusValue,agile__bonus_scale as agileBonusScale,agile__bonus_value as agileBonusValue,");
		sql.append("crit_bonus_scale as critBonusScale,treatment_bonus_scale as treatmentBonusScale,pet_weapon as petWeapon,pet_armor as petArmor,pet_hat as petHat,pet_adorn as petAdorn,pet_shoe as petShoe,pet_shield as petShield,");
		sql.append("frame_to_play as frameToPlay,fight_state as fightState,coordinate_x as coordinateX,coordinate_y as coordinateY from user_pet where user_id=?");
		String[] str = { userid };

		// Loads every pet of the user, then trims the list in memory rather than in SQL.
		List<UserPet> list = databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), sql.toString(), str, UserPet.class, true, -1);

		Map<String, Float> filterfailure = new HashMap<String, Float>();
		// Per the doc comment, this single entry keeps pets whose fightState is at least 0; the
		// property, the comparison and the bound all travel in this one map pair.
		filterfailure.put("fightState@>=", (float) 0);

		list = (List<UserPet>) databaseHelper.filterGreaterAndLess(list, filterfailure);

		if (list == null) {
			list = null;
		}
		return list;
	}

	/**
	 * 查询宠物 as id
	 * 
	 * @param id
	 */
	public UserPet queryUserPetAsId(String id) {
		StringBuffer sql = new StringBuffer();
		sql.append("select pkid as pkid,id as id,user_id as userId,pet_number as petNumber,pet_nickname as petNickname,pet_exp as petExp,adopt_level as adoptLevel,");
		sql.append("advanced_level as advancedLevel,pet_level as petLevel,pet_blood as petBlood,pet_spirit as petSpirit,pet_agile as petAgile,pet_treatment as petTreatment,");
		sql.append("pet_crit as petCrit,pet_talents as petTalents,attack_bonus_scale as attackBonusScale,attack_bonus_value as attackBonusValue,");
		sql.append("defend_bonus_scale as defendBonusScale,defend_bonus_value as defendBonusValue,blood_bonus_scale as bloodBonusScale,blood_bonus_value as bloodBonusValue,");
		sql.append("sprite_bonus_scale as spriteBonusScale,sprite_bonus_value as spriteBonusValue,agile__bonus_scale as agileBonusScale,agile__bonus_value as agileBonusValue,");
		sql.append("crit_bonus_scale as critBonusScale,treatment_bonus_scale as treatmentBonusScale,pet_weapon as petWeapon,pet_armor as petArmor,pet_hat as petHat,pet_adorn as petAdorn,pet_shoe as petShoe,pet_shield as petShield,");
		// Matches on id, the value saveUserPet writes into the id column, not on pkid; sqlToVO
		// yields a single UserPet.
		sql.append("frame_to_play as frameToPlay,fight_state as fightState,coordinate_x as coordinateX,coordinate_y as coordinateY from user_pet where id=? ");
		UserPet pet = (UserPet) databaseHelper.sqlToVO(databaseHelper.getDataBaseConnection(), sql.toString(), new String[] { id }, UserPet.class, true, -1);
		if (pet == null)
			pet = null;
		return pet;
	}

	/**
	 * 删除宠物
	 * 
	 * @param pet
	 * @param istrue
	 *            是否上传数据
	 */
	public boolean deletePet(UserPet pet, boolean istrue) {
		// String.valueOf turns a null id into the text "null" rather than throwing.
		String sql = "delete from user_pet where id = ?";
		// When istrue, the whole pet object is sent with the action name deletePet before the
		// local delete runs.
		if (istrue) {
			// 上传数据
			UploadService.uploadData(ModelDriven.ConvertToSendObject("UserPetAction", "deletePet", pet));
		}
		return databaseHelper.excuteAsSQL(sql.toString(), new String[] { String.valueOf(pet.getId()) }, -1);
	}

	/**
	 * 设置宠物出战状态
	 * 
	 * @param pet
	 */
	public boolean setUserPetFiter(UserPet pet) {
		boolean b = true;
		// Only fight_state changes locally; no other field of pet is written here.
		String sql = "update user_pet set fight_state = ? where id = ?";
		// state + "" produces the bind text, and a null state becomes "null".
		Integer state = pet.getFightState();
		// 上传数据
		UploadService.uploadData(ModelDriven.ConvertToSendObject("UserPetAction", "updateUserPet", pet));
		if (databaseHelper.excuteAsSQL(sql.toString(), new String[] { state + "", String.valueOf(pet.getId()) }, -1)) {
			if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
				GameActivity.gameActivity.uiView.gameFrame.mapCity.updateUserAndPet("UserAndPet");
			}
		} else {
			b = false;
		}
		return b;
	}

	/**
	 * 宠物改名
	 * 
	 * @param name
	 * @param pet
	 */
	public boolean changePetNickName(String name, UserPet pet) {
		boolean b = true;
		// Only pet_nickname changes locally; the new name goes only into this statement.
		String sql = "update user_pet set pet_nickname = ? where id = ?";
		// 上传数据
		UploadService.uploadData(ModelDriven.ConvertToSendObject("UserPetAction", "updateUserPet", pet));
		if (databaseHelper.excuteAsSQL(sql.toString(), new String[] { name + "", String.valueOf(pet.getId()) }, -1)) {
			if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
				GameActivity.gameActivity.uiView.gameFrame.mapCity.updateUserAndPet("UserAndPet");
			}
		} else {
			b = false;
		}
		return b;

	}

	/**
	 * 查询宠物技能
	 * 
	 * @param id
	 */
	public List<UserPetSkill> queryPetSkill(String id) {
		// Only skill_number and skill_level are selected, so only these two columns reach each
		// UserPetSkill.
		String sql = "select skill_number,skill_level from user_pet_skill where user_pet_id=?";
		List<UserPetSkill> list = databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), sql.toString(), new String[] { id }, UserPetSkill.class, false, -1);
		// 技能编号大的放前面
		Collections.sort(list, getDescComparator());
		return list;
	}

	/**
	 * 查询全部宠物
	 */

	public List<UserPet> queryAllPet() {
		StringBuffer sql = new StringBuffer(
				"select pkid as pkid,id as id,user_id as userId,pet_number as petNumber,pet_nickname as petNickname,pet_exp as petExp,adopt_level as adoptLevel,");
		sql.append("advanced_level as advancedLevel,pet_level as petLevel,pet_blood as petBlood,pet_spirit as petSpirit,pet_agile as petAgile,pet_treatment as petTreatment,");
		sql.append("pet_crit as petCrit,pet_talents as petTalents,attack_bonus_scale as attackBonusScale,attack_bonus_value as attackBonusValue,");
		sql.append("defend_bonus_scale as defendBonusScale,defend_bonus_value as defendBonusValue,blood_bonus_scale as bloodBonusScale,blood_bonus_value as bloodBonusValue,");
		sql.append("sprite_bonus_scale as spriteBonusScale,sprite_bonus_value as spriteBonusValue,agile__bonus_scale as agileBonusScale,agile__bonus_value as agileBonusValue,");
		sql.append("crit_bonus_scale as critBonusScale,treatment_bonus_scale as treatmentBonusScale,pet_weapon as petWeapon,pet_armor as petArmor,pet_hat as petHat,pet_adorn as petAdorn,pet_shoe as petShoe,pet_shield as petShield,");
		sql.append("frame_to_play as frameToPlay,fight_state as fightState,coordinate_x as coordinateX,coordinate_y as coordinateY from user_pet where user_id=?");

		// Despite the name, this is bound to UserData.userId, so only the current user's pets come
		// back; it is the same query as queryUserPet with no filters.
		List<UserPet> list = databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), sql.toString(), new String[] { UserData.userId }, UserPet.class, true, -1);
		if (list == null) {
			list = null;
		}
		return list;
	}

	/**
	 * 对技能编号大的放前面
	 * 
	 * @return Comparator
	 */
	public Comparator<UserPetSkill> getDescComparator() {
		// 降序排序
		Comparator<UserPetSkill> descCom = new Comparator<UserPetSkill>() {
			@Override
			public int compare(UserPetSkill o1, UserPetSkill o2) {
				// Returns -1 when o1 has the larger number, so larger numbers sort first, and 0
				// when the numbers are equal. For example, skills numbered 3, 7 and 5 sort as 7,
				// 5, 3.
				return o1.getSkillNumber() != o2.getSkillNumber() ? (o1.getSkillNumber() > o2.getSkillNumber() ? -1 : 1) : 0;
			}
		};
		return descCom;
	}

	/**
	 * 调整属性
	 * 
	 * @param pet
	 * @param levelValue
	 *            >0提升了等级，=0获得了经验
	 * @param istrue
	 *            是否刷新地图显示
	 */
	public boolean doUpdate(UserPet pet, int levelValue, boolean istrue) {
		// Becomes false only when the update reports no changed row.
		boolean b = true;
		// 数值属性计算
		BloodSpriteComparisonService bloodspritecomparisonservice = new BloodSpriteComparisonService();

		// Keys are column names, and their values go into the row matched by the filter below.
		Map<String, Object> parameter = new HashMap<String, Object>();
		parameter.put("id", pet.getId());
		parameter.put("user_id", pet.getUserId());
		parameter.put("pet_number", pet.getPetNumber());
		parameter.put("pet_nickname", pet.getPetNickname());
		parameter.put("pet_exp", pet.getPetExp());
		parameter.put("adopt_level", pet.getAdoptLevel());
		parameter.put("advanced_level", pet.getAdvancedLevel());
		parameter.put("pet_level", pet.getPetLevel());

		// Blood example: base 1000, advanced level 2, talents 8, bonus scale 10 and bonus value 50
		// give 1000 × 1.2 × 0.8 × 1.1 + 50 = 1106. Talents act as tenths, so talents 10 leave the
		// base unchanged and talents 0 leave only the flat bonus.
		if (levelValue > 0) {// 升级了重新计算
			// 上限血
			BloodSpriteComparison bloodspritecomparison = bloodspritecomparisonservice.getBloodSpriteComparisonAsLevel(String.valueOf(pet.getPetLevel()));
			double bloodTop = ((double) bloodspritecomparison.getBlood()) * (1 + ((double) pet.getAdvancedLevel()) * 0.1) * (((double) pet.getPetTalents()) * 0.1)
					* (1 + (((double) pet.getBloodBonusScale()) * 1.0 / 100.0)) + ((double) pet.getBloodBonusValue()) * 1.0;
			// 上限灵
			double spriteTop = ((double) bloodspritecomparison.getSprite()) * (1 + ((double) pet.getAdvancedLevel()) * 0.1) * (((double) pet.getPetTalents()) * 0.1)
					* (1 + (((double) pet.getSpriteBonusScale()) * 1.0 / 100.0)) + ((double) pet.getSpriteBonusValue()) * 1.0;
			// The casts drop fractions, so 1106.9 would store 1106; the same truncated caps are
			// copied back onto pet, so the caller and the upload see them too.
			parameter.put("pet_blood", (int) bloodTop);
			parameter.put("pet_spirit", (int) spriteTop);
			pet.setPetBlood((long) bloodTop);
			pet.setPetSpirit((long) spriteTop);
		} else {
			// Without a level-up, blood and spirit keep whatever values pet already carries.
			parameter.put("pet_blood", pet.getPetBlood());
			parameter.put("pet_spirit", pet.getPetSpirit());
		}

		parameter.put("pet_agile", pet.getPetAgile());
		parameter.put("pet_treatment", pet.getPetTreatment());
		parameter.put("pet_crit", pet.getPetCrit());
		parameter.put("pet_talents", pet.getPetTalents());
		parameter.put("attack_bonus_scale", pet.getAttackBonusScale());
		parameter.put("attack_bonus_value", pet.getAttackBonusValue());
		parameter.put("defend_bonus_scale", pet.getDefendBonusScale());
		parameter.put("defend_bonus_value", pet.getDefendBonusValue());
		parameter.put("blood_bonus_scale", pet.getBloodBonusScale());
		parameter.put("blood_bonus_value", pet.getBloodBonusValue());
		parameter.put("sprite_bonus_scale", pet.getSpriteBonusScale());
		parameter.put("sprite_bonus_value", pet.getSpriteBonusValue());
		parameter.put("agile__bonus_scale", pet.getAgileBonusScale());
		parameter.put("agile__bonus_value", pet.getAgileBonusValue());
		parameter.put("crit_bonus_scale", pet.getCritBonusScale());
		parameter.put("treatment_bonus_scale", pet.getTreatmentBonusScale());
		parameter.put("pet_weapon", pet.getPetWeapon());
		parameter.put("pet_armor", pet.getPetArmor());
		parameter.put("pet_hat", pet.getPetHat());
		parameter.put("pet_adorn", pet.getPetAdorn());
		parameter.put("pet_shoe", pet.getPetShoe());
		parameter.put("pet_shield", pet.getPetShield());
		parameter.put("frame_to_play", pet.getFrameToPlay());
		parameter.put("fight_state", pet.getFightState());
		parameter.put("coordinate_x", pet.getCoordinateX());
		parameter.put("coordinate_y", pet.getCoordinateY());

		Map<String, Object> filter = new HashMap<String, Object>();
		// Only the row whose id equals the pet's id is updated. The upload just below runs before
		// this write and after the caps were set on pet, so it carries the recomputed values even
		// when no row changes.
		filter.put("id", pet.getId());

		// 上传数据
		UploadService.uploadData(ModelDriven.ConvertToSendObject("UserPetAction", "updateUserPet", pet));
		// 返回执行的结果
		if (databaseHelper.update("user_pet", null, parameter, filter) > 0) {
			// The redraw happens only when the write changed a row and istrue is set;
			// updateUserPetNoSynchroShow passes false, so the map stays as it is.
			if (istrue) {
				if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
					GameActivity.gameActivity.uiView.gameFrame.mapCity.updateUserAndPet("UserAndPet");
				}
			}
		} else {
			// Reached when no row has a matching id, for example for a pet never saved locally.
			b = false;
		}
		return b;
	}
}
