/*
 * Looks up skill display offsets in the skill_model table for the current screen. Both methods
 * build a screen key of the form "width@height". They use the device's own size only when its
 * pixel count equals that of 1280x720 or 960x540, and "1280@720" otherwise. getSkillModel fetches
 * one model by skill number and logo, while getSkillModelMap loads every model for that screen,
 * keyed by skill number and logo.
 */
package com.quavora.service;

import com.quavora.po.SkillModel;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.UserData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkillModelService {

	DatabaseHelper databaseHelper = new DatabaseHelper();

	/**
	 * 根据技能编号取得技能模型
	 * 
	 * @param skillNumber
	 * @param logo
	 * @return
	 */
	public SkillModel getSkillModel(String skillNumber, String logo) {

		// Any resolution but 1280x720 and 960x540 falls back to 1280x720, as in getSkillModelMap.
		int size = UserData.screenWidth * UserData.screenHeight;
		// The match is on pixel count only, so a 720x1280 screen also passes and keeps its own
		// key, "720@1280".
		String screenSize = size == 921600 || size == 518400 ? UserData.screenWidth + "@" + UserData.screenHeight : "1280@720";
		StringBuffer sql = new StringBuffer(" select id,");
		sql.append("skill_number as skillNumber ,");
		sql.append("logo,");
		sql.append("x_offset_value as XOffsetValue,");
		sql.append("y_offset_value as YOffsetValue,");
		sql.append("screen_size as screenSize from skill_model where screen_size=? ");
		// This filters on skillNumber, the alias name, not the skill_number column.
		sql.append(" and skillNumber=? ");
		sql.append(" and logo=?");

		return (SkillModel) databaseHelper.sqlToVO(databaseHelper.getDataBaseConnection(), sql.toString(), new String[] { screenSize, skillNumber, logo }, SkillModel.class, true, -1);
	}
	
	/**
	 * 取得所有技能的模型，并存放到MAP集合
	 * @return
	 */
	public Map<String, SkillModel> getSkillModelMap() {

			int width = UserData.screenWidth;
			int height = UserData.screenHeight;
			switch (width * height) {
			case 921600: // 1280*720
			case 518400: // 960*540
				break;
			default:
				width = 1280;
				height = 720;
				break;
			}
			
			StringBuffer sql = new StringBuffer(" select id,");
			sql.append("skill_number as skillNumber ,");
			sql.append("logo,");
			sql.append("x_offset_value as XOffsetValue,");
			sql.append("y_offset_value as YOffsetValue,");
			sql.append("screen_size as screenSize from skill_model where screen_size=? ");
			// Every row for the chosen screen size is loaded in one query; the list is then
			// indexed in memory.
			List<SkillModel> skillModelList = (List<SkillModel>)databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), sql.toString(), new String[] {width + "@" + height}, SkillModel.class, true, -1);
			Map<String, SkillModel> skillMap = new HashMap<String,SkillModel>();
			for(SkillModel model : skillModelList){
				// Keys join skill number and logo with "@", e.g. skill 101 with logo 2 becomes
				// "101@2"; a later row with the same pair replaces the earlier one.
				skillMap.put(model.getSkillNumber()+"@"+model.getLogo(), model);
			}

			return skillMap;
	}
}
