/*
 * Gives the same row-to-object mapping as CursorTool, but with decoding off and isQueryPK false,
 * so every column, the first included, is used as stored. It shares query's null result on no rows
 * or error, and closes the database after every call.
 */
package com.quavora.util;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * CursorTool for tables written as plain values: nothing is decoded.
 */
public class CursorToolNoEncode {

	public static Object sql2VO(SQLiteDatabase db, String sql, Class clazz) {
		return sql2VO(db, sql, null, clazz);
	}

	public static Object sql2VO(SQLiteDatabase db, String sql, String[] selectionArgs, Class clazz) {
		List list = sql2VOList(db, sql, selectionArgs, clazz);
		return list == null ? null : list.get(0);
	}

	public static List sql2VOList(SQLiteDatabase db, String sql, Class clazz) {
		return sql2VOList(db, sql, null, clazz);
	}

	public static List sql2VOList(SQLiteDatabase db, String sql, String[] selectionArgs, Class clazz) {
		return CursorTool.query(db, sql, selectionArgs, clazz, false, false);
	}
}
