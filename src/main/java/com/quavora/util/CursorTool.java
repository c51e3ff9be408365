/*
 * Maps SQLite query results onto new instances of a given class by reflection. The sql2VO
 * overloads take the first row from sql2VOList, which delegates to query. query matches columns to
 * fields once, then for each row decodes each value, converts it by field type and sets it. query
 * closes the database in its finally block, so each call needs a freshly opened db that cannot be
 * used afterwards.
 */
package com.quavora.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns query rows into objects: each column goes to the declared field whose name equals the
 * column label, case ignored. Values are stored base64-encoded; with isQueryPK column 0 is a raw
 * key and is not decoded. No rows or any error gives null. The cursor and db are closed.
 */
public class CursorTool {

	public static Object sql2VO(SQLiteDatabase db, String sql, Class clazz, boolean isQueryPK) {
		return sql2VO(db, sql, null, clazz, isQueryPK);
	}

	public static Object sql2VO(SQLiteDatabase db, String sql, String[] selectionArgs, Class clazz, boolean isQueryPK) {
		List list = sql2VOList(db, sql, selectionArgs, clazz, isQueryPK);
		// query returns null rather than an empty list, so get(0) never meets an empty list.
		return list == null ? null : list.get(0);
	}

	public static List sql2VOList(SQLiteDatabase db, String sql, Class clazz, boolean isQueryPK) {
		return sql2VOList(db, sql, null, clazz, isQueryPK);
	}

	public static List sql2VOList(SQLiteDatabase db, String sql, String[] selectionArgs, Class clazz, boolean isQueryPK) {
		return query(db, sql, selectionArgs, clazz, true, isQueryPK);
	}

	/**
	 * Shared with CursorToolNoEncode, which passes decode=false.
	 */
	static List query(SQLiteDatabase db, String sql, String[] selectionArgs, Class clazz, boolean decode, boolean isQueryPK) {
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, selectionArgs);
			String[] columns = cursor.getColumnNames();
			Field[] fields = new Field[columns.length];
			for (int i = 0; i < columns.length; i++) {
				// Only fields declared on clazz itself are scanned, so inherited fields never
				// match. If two fields match one column ignoring case, the later one in
				// getDeclaredFields wins.
				for (Field field : clazz.getDeclaredFields()) {
					if (field.getName().equalsIgnoreCase(columns[i])) {
						field.setAccessible(true);
						fields[i] = field;
					}
				}
			}
			StringUtil desTool = new StringUtil();
			List list = new ArrayList();
			while (cursor.moveToNext()) {
				// Needs an accessible no-argument constructor; otherwise the exception goes to the
				// catch and the whole query returns null.
				Object vo = clazz.newInstance();
				for (int i = 0; i < columns.length; i++) {
					String value = cursor.getString(i);
					// A column with no matching field, or an SQL NULL, leaves the field at its
					// default.
					if (fields[i] == null || value == null) {
						continue;
					}
					// With isQueryPK, column 0 is used as stored; every other column passes
					// through decodeString when decode is on.
					if (decode && !(isQueryPK && i == 0)) {
						value = desTool.decodeString(value);
					}
					Object fieldValue = convert(value, fields[i].getType());
					if (fieldValue != null) {
						fields[i].set(vo, fieldValue);
					}
				}
				list.add(vo);
			}
			// An empty result becomes null, so callers test for null rather than for emptiness.
			return list.isEmpty() ? null : list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * The text "null" (how a null was written) is null for any type but String, and null leaves
	 * the field unset. Integral types also take "12.0".
	 */
	private static Object convert(String value, Class type) {
		// String fields skip the "null" test below, so they receive the text null as it is.
		if (type == String.class) {
			return value;
		}
		if (value.equals("null")) {
			return null;
		}
		if (type == Integer.class || type == int.class) {
			// BigDecimal accepts "12.0", and intValue drops the fraction, so "12.7" gives 12. A
			// value beyond int range wraps instead of failing.
			return new BigDecimal(value.trim()).intValue();
		}
		if (type == Long.class || type == long.class) {
			return new BigDecimal(value.trim()).longValue();
		}
		if (type == Float.class || type == float.class) {
			return Float.valueOf(value);
		}
		if (type == Double.class || type == double.class) {
			return Double.valueOf(value);
		}
		if (type == Boolean.class || type == boolean.class) {
			// Boolean.valueOf never throws: anything other than "true", in any letter case, gives
			// false.
			return Boolean.valueOf(value);
		}
		// Any other field type gets null, so such fields stay at their defaults.
		return null;
	}
}
