/*
 * Stores and looks up per-logo offset records in logo_offset: name, blood and sprite x/y, a
 * commonShake value and a position x/y. batchInsert writes a list in one transaction with every
 * field passed through StringUtil.encodeString. queryLogoOffsetByLogo reads back the first row
 * whose logo matches.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.LogoOffset;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.StringUtil;

import java.util.List;

public class LogoOffsetService {
	DatabaseHelper databaseHelper=new DatabaseHelper();


	/**
	 * Returns true only if all inserts and the commit ran without an exception; otherwise the
	 * finally block ends the open transaction without the success mark, rolling the batch back,
	 * and the connection is closed either way.
	 */
	public boolean batchInsert(List<LogoOffset> list) {
		SQLiteDatabase db=null;
		try {
			StringUtil desTool=new StringUtil();
			db =this.databaseHelper.getDataBaseConnection();
			db.beginTransaction();
			for (int i = 0; i < list.size(); i++) {
				LogoOffset vo = list.get(i);
				ContentValues values = new ContentValues();
				// The logo column is encoded too, so a lookup by logo matches only when given the
				// value in its stored, encoded form.
				values.put("logo", desTool.encodeString(vo.getLogo()));
				values.put("namex", desTool.encodeString(vo.getNamex()));
				values.put("namey", desTool.encodeString(vo.getNamey()));
				values.put("bloodx", desTool.encodeString(vo.getBloodx()));
				values.put("bloody", desTool.encodeString(vo.getBloody()));
				values.put("spritex", desTool.encodeString(vo.getSpritex()));
				values.put("spritey", desTool.encodeString(vo.getSpritey()));
				values.put("commonShake", desTool.encodeString(vo.getCommonShake()));
				values.put("positionx", desTool.encodeString(vo.getPositionx()));
				values.put("positiony", desTool.encodeString(vo.getPositiony()));
				db.insert("logo_offset",null, values);
			}

			db.setTransactionSuccessful();
			db.endTransaction();

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null && db.inTransaction()) {
				db.endTransaction();
			}
			if (db != null) {
				db.close();
				db = null;
			}
		}
		return false;
	}
	
	public LogoOffset queryLogoOffsetByLogo(String logo) {
		StringBuffer sql = new StringBuffer("select ");
		sql.append("id,");
		sql.append("logo,");
		sql.append("namex,");
		sql.append("namey,");
		sql.append("bloodx,");
		sql.append("bloody,");
		sql.append("spritex,");
		sql.append("spritey,");
		sql.append("commonShake,");
		sql.append("positionx,");
		sql.append("positiony ");
		sql.append(" from logo_offset where logo=?");
		String args[] = { logo };
		List list =this.databaseHelper.sqlToVOList(
				this.databaseHelper.getDataBaseConnection(), sql.toString(),
				args,LogoOffset.class, true, -1);
		// A null list from the helper yields null; otherwise only the first matching row is
		// returned.
		return list==null?null:(LogoOffset)list.get(0);
	}
}
