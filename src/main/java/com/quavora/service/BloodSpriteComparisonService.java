/*
 * Reads one row of blood_sprite_comparison by level, mapping id, level, blood and sprite onto a
 * BloodSpriteComparison; the class has no write methods.
 */
package com.quavora.service;

import com.quavora.util.DatabaseHelper;
import com.quavora.vo.BloodSpriteComparison;

/**
 * 血量精灵对照表
 */
public class BloodSpriteComparisonService {

	DatabaseHelper databaseHelper = new DatabaseHelper();



	/**
	 * 查询 param ：（level 级别）
	 * 
	 * @param level
	 */
	public BloodSpriteComparison getBloodSpriteComparisonAsLevel(String level) {

		StringBuffer sql = new StringBuffer("select ");
		sql.append("id as id,");
		sql.append("level as level,");
		sql.append("blood as blood,");
		sql.append("sprite as sprite");
		sql.append(" from blood_sprite_comparison where level=?");

		// The level is bound as text, so callers pass e.g. "5"; the result is whatever sqlToVO
		// returns, null included.
		BloodSpriteComparison bloodSpriteComparison = (BloodSpriteComparison) databaseHelper.sqlToVO(databaseHelper
				.getDataBaseConnection(), sql.toString(), new String[] { level },
				BloodSpriteComparison.class, true,
				-1);
		return bloodSpriteComparison == null ? null : bloodSpriteComparison;
	}

}
