/*
 * Manages two SQLite databases: journey.db in the activity's private files directory for game
 * data, and basic.db in a jxt folder on external storage. basic.db holds the login,
 * operate_message and game_guide tables. Every execute, insert, update and delete call opens its
 * own connection through getDataBaseConnection or getBasicConnection and closes it in finally, so
 * no connection lives between calls. The select methods are the exception: they leave the
 * connection open behind the Cursor they return. Construction builds the basic tables when
 * basic.db or its folder is missing, and the write methods report errors as false, 0 or -1 rather
 * than throwing.
 */
package com.quavora.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.quavora.journey.GameActivity;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DatabaseHelperNoEncode {
	
	public DatabaseHelperNoEncode() {
		// Existence is judged by files only, so a basic.db that exists but has no tables is left
		// as is. When it is missing, the first statement in createBasicTable goes through
		// getBasicConnection, which creates the folder and the empty file.
		if (!checkBasicDBIsExists()) {
			createBasicTable();
		}
	}
	
	/**
	 * Each key is a table name and its value is the CREATE statement that replaces it in
	 * journey.db. Dropping first discards all rows, and the map's iteration order decides the
	 * order in which tables are rebuilt.
	 */
	public boolean updateDataBaseTable(Map<String, String> tableMaps) {
		Set<Map.Entry<String, String>> set = tableMaps.entrySet();
		Iterator<Map.Entry<String, String>> it = set.iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			this.excuteAsSQL("drop table if exists " + entry.getKey());
			this.excuteAsSQL(entry.getValue());
		}
		// The per-statement success flags are discarded, and false is returned in every case.
		return false;
	}

	/** 删除并重建basic数据库中的表 */
	public boolean updateBasicDataBaseTable(Map<String, String> tableMaps) {
		// Uses the same drop-then-create steps as updateDataBaseTable, but against basic.db, and
		// returns true in every case.
		Set<Map.Entry<String, String>> set = tableMaps.entrySet();
		Iterator<Map.Entry<String, String>> it = set.iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			this.excuteAsSQLToBasicDB("drop table if exists " + entry.getKey());
			this.excuteAsSQLToBasicDB(entry.getValue());
		}
		return true;
	}
	
	public void createBasicTable() {
		// Each statement runs on its own connection and failures are ignored. If login already
		// exists, its CREATE fails but the two inserts below still run and add rows.
		StringBuffer userSql = new StringBuffer();
		userSql.append("CREATE TABLE login (");
		userSql.append("id INTEGER DEFAULT '1' NOT NULL PRIMARY KEY AUTOINCREMENT,");
		userSql.append("user_id TEXT,");
		// This column has no declared type, so SQLite gives it no affinity and stores values as
		// they are bound.
		userSql.append("user_password,");
		userSql.append("state TEXT)");
		this.excuteAsSQLToBasicDB(userSql.toString());
		StringBuffer saveSql = new StringBuffer();
		saveSql.append("insert into login(");
		saveSql.append("user_id,user_password,state) ");
		saveSql.append("values(?,?,?)");
		// The account row, with state 0.
		Object[] parameters = new Object[]{"0", "默认平台", "0"};
		this.excuteAsSQLToBasicDB(saveSql.toString(), parameters);
		
		/** 保存最近一次登录的服务器编号，特殊处理 */
		StringBuffer saveLastServerNumberSql = new StringBuffer();
		saveLastServerNumberSql.append("insert into login(");
		saveLastServerNumberSql.append("user_id,user_password,state) ");
		saveLastServerNumberSql.append("values(?,?,?)");
		// This row shares user_id "0" with the row above and is told apart only by state -1.
		Object[] serverParameters = new Object[]{"0", "0", "-1"};
		this.excuteAsSQLToBasicDB(saveLastServerNumberSql.toString(), serverParameters);
		
		StringBuffer operateMessageSql = new StringBuffer();
		operateMessageSql.append("CREATE TABLE operate_message (");
		operateMessageSql.append("operate_id INTEGER DEFAULT '1' NOT NULL PRIMARY KEY AUTOINCREMENT,");
		operateMessageSql.append("operate_json TEXT,");
		operateMessageSql.append("user_id TEXT)");
		this.excuteAsSQLToBasicDB(operateMessageSql.toString());
		
		StringBuffer guideSql = new StringBuffer();
		guideSql.append("CREATE TABLE game_guide (");
		guideSql.append("id INTEGER DEFAULT '1' NOT NULL PRIMARY KEY AUTOINCREMENT,");
		guideSql.append("user_id TEXT,");
		guideSql.append("guideType INTEGER,");
		guideSql.append("guideTimes INTEGER,");
		guideSql.append("guideState INTEGER)");
		this.excuteAsSQLToBasicDB(guideSql.toString());
	}
	
	/**
	 * This looks for journey.db in the external jxt folder, while getDBFile points at the private
	 * files directory.
	 */
	public boolean checkIsExists() {
		File sdCardFile = Environment.getExternalStorageDirectory();
		// The parent path, "/" and the name rebuild the external storage directory's own path.
		String folderpath = sdCardFile.getParent() + "/"	+ sdCardFile.getName() 
			+ "/jxt";
		File databaseFolder = new File(folderpath);
		String filepath = sdCardFile.getParent() + "/"	+ sdCardFile.getName() 
				+ "/jxt/journey.db";
		
		File databaseFile = new File(filepath);
		return databaseFolder.exists() && databaseFile.exists();
	}
	
	public boolean checkBasicDBIsExists() {
		File sdCardFile = Environment.getExternalStorageDirectory();
		String folderpath = sdCardFile.getParent() + "/"	+ sdCardFile.getName() 
			+ "/jxt";
		File databaseFolder = new File(folderpath);
		String filepath = sdCardFile.getParent() + "/"	+ sdCardFile.getName() 
				+ "/jxt/basic.db";
		
		File databaseFile = new File(filepath);
		return databaseFolder.exists()  && databaseFile.exists();
	}

	/**
	 * Looks up the trimmed name in sqlite_master and opens and closes its own connection. A null
	 * name or any exception gives false.
	 */
	public boolean isTableExist(String tableName, boolean isDataDB) {
		boolean isExist = false;
		if (tableName != null) {
			Cursor cursor = null;
			SQLiteDatabase db = null;
			try {
				if (isDataDB) {
                    // 数据库文件几乎为空时视为表不存在
                    if (this.getDBFile().length() < 10) {
                        // Returning before opening matters: openOrCreateDatabase would otherwise
                        // create a missing file, and File.length() is 0 for a missing file.
                        return false;
                    }
					db = this.getDataBaseConnection();
					
				} else {
					db = this.getBasicConnection();
				}
				// count(1) always yields exactly one row, and a count above 0 means the table
				// exists.
				String sql = "select count(1) as c from sqlite_master where type =" +
						"'table' and name =? ";
				cursor = db.rawQuery(sql, new String[]{tableName.trim()});
				if (cursor.moveToNext()) {
					int count = cursor.getInt(0);
					if (count > 0) {
						isExist = true;
					}
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null) {
					db.close();
                }
			}
		}
		return isExist;
	}
	
	public File getDBFile() {
		// Requires GameActivity.gameActivity to be set. This is the path
		// EncryptBasic.transformDBToPrivateFile copies the bundled database to.
		String path =  GameActivity.gameActivity.getFilesDir() + "/journey.db";
		File journey = new File(path);
		return journey;
	}

	/**
	 * 数据库连接
	 * 
	 * @return 数据库连接
	 */
	public synchronized SQLiteDatabase getDataBaseConnection() {
		// openOrCreateDatabase creates an empty journey.db if none exists. On failure it returns
		// null, and callers then hit a NullPointerException inside their own catch.
		SQLiteDatabase db = null;
		try {
			
			db = SQLiteDatabase.openOrCreateDatabase(getDBFile(), null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return db;
	}
	
	public synchronized SQLiteDatabase getBasicConnection() {
		// Creates the jxt folder and an empty basic.db before opening. Any exception is printed
		// and null is returned.
		SQLiteDatabase db = null;
		try {
			File sdCardFile = Environment.getExternalStorageDirectory();
			String folderpath = sdCardFile.getParent() + "/"	+ sdCardFile.getName() 
				+ "/jxt";
			File databaseFolder = new File(folderpath);
			String filepath = sdCardFile.getParent() + "/"	+ sdCardFile.getName() 
					+ "/jxt/basic.db";
			File databaseFile = new File(filepath);
			if (!databaseFolder.exists()) {
				databaseFolder.mkdirs();
			}
			if (!databaseFile.exists()) {
				databaseFile.createNewFile();
			}
			db = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return db;
	}
	
	public boolean excuteAsSQL(String sql) {
		// Runs one statement against journey.db. Any Throwable, including a null connection,
		// yields false.
		SQLiteDatabase db = null;
		boolean isSuccess = false;
		try {
			db = this.getDataBaseConnection();
			db.execSQL(sql);
			isSuccess = true;
		} catch (Throwable e) {
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return isSuccess;
	}
	
	public boolean excuteAsSQLToBasicDB(String sql) {
		// Runs one statement against basic.db, with the same false-on-any-Throwable result.
		SQLiteDatabase db = null;
		boolean isSuccess = false;
		try {
			db = this.getBasicConnection();
			db.execSQL(sql);
			isSuccess = true;
		} catch (Throwable e) {
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return isSuccess;
	}
	
	public boolean excuteAsSQLToBasicDB(String sql, Object[] parameters) {
		// Parameters bind to the ? placeholders in array order.
		SQLiteDatabase db = null;
		boolean isSuccess = false;
		try {
			db = this.getBasicConnection();
			db.execSQL(sql, parameters);
			isSuccess = true;
		} catch (Throwable e) {
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return isSuccess;
	}
	
	public boolean excuteAsSQL(String sql, Object[] parameters) {
		SQLiteDatabase db = null;
		boolean isSuccess = false;
		try {
			db = this.getDataBaseConnection();
			db.execSQL(sql, parameters);
			isSuccess = true;
		} catch (Throwable e) {
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return isSuccess;
	}
	
	public long insert(String tablename, Map<String, Object> map) {
		// Each value is stored as its toString text, so numbers are saved as strings. A null value
		// throws, and the method then returns 0.
		SQLiteDatabase db = null;
		try {
			ContentValues contentValues = new ContentValues();
			Set<Map.Entry<String, Object>> set = map.entrySet();
			Iterator<Map.Entry<String, Object>> it = set.iterator();
			while (it.hasNext()) {
				Map.Entry<String, Object> entry = it.next();
				contentValues.put(entry.getKey(), entry.getValue().toString());
			}
			db = this.getDataBaseConnection();
			long insert = db.insert(tablename, null, contentValues);
			return insert;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		// 0 comes back only after an exception. db.insert itself reports a rejected row as -1.
		return 0;
	} 
	
	/**
	 * 批量插入数据
	 */
	public boolean batchInsert(String tableName, List<ContentValues> valuesArr) {
		SQLiteDatabase db = null;
		try {
			// All rows go in one transaction, committed at endTransaction. db.insert signals a
			// rejected row as -1 rather than throwing, so that row is skipped and the rest still
			// commit. True therefore means the transaction committed, not that every row was
			// inserted.
			db = this.getDataBaseConnection();
			db.beginTransaction();
			for (ContentValues val : valuesArr) {
				db.insert(tableName, null, val);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}
	
	public int delete(String tablename, String primaryKeyName, String id) {
		SQLiteDatabase db = null;
		try {
			db = this.getDataBaseConnection();
			// Deletes rows where the named column equals id and returns the number removed. 0 is
			// also returned after an exception.
			int delete = db.delete(tablename, primaryKeyName + "=?", new String[]{id});
			return delete;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return 0;
	}
	
	public int update(String tablename, String priKeyName, Map<String, Object> parameters, Map<String, Object> conditons) {
		SQLiteDatabase db = null;
		try {
			db = this.getDataBaseConnection();
			ContentValues contentValues = new ContentValues();
			Set<Map.Entry<String, Object>> parametersSet = parameters.entrySet();
			Iterator<Map.Entry<String, Object>> it = parametersSet.iterator();
			while (it.hasNext()) {
				Map.Entry<String, Object> entry = it.next();
				contentValues.put(entry.getKey(), entry.getValue().toString());
			}
			Set<Map.Entry<String, Object>> conditonsSet = conditons.entrySet();
			// The where clause and conditonsArr are filled in the same iteration order, so each ?
			// gets its own value. Example: {user_id=7, state=1} gives "user_id=? and state=?" with
			// {"7","1"}.
			String[] conditonsArr = new String[conditons.size()];
			int index = 0;
			// An empty conditons map leaves this string empty, and SQLiteDatabase.update then
			// applies no WHERE and changes every row.
			String conditonsStr = "";
			it = conditonsSet.iterator();
			while (it.hasNext()) {
				Map.Entry<String, Object> entry = it.next();
				if (index == 0) {
					conditonsStr = entry.getKey() + "=?";
				} else {
					conditonsStr = conditonsStr + " and " + entry.getKey() + "=?";
				}
				if (entry.getKey().equals(priKeyName)) {
					conditonsArr[index] = entry.getValue().toString();
				} else {
					conditonsArr[index] = entry.getValue().toString();
				}
				index++;
			}
			int update = db.update(tablename, contentValues, conditonsStr, conditonsArr);
			return update;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return 0;
	}
	
	public Cursor select(String tablename, String[] columns) {
		SQLiteDatabase db = null;
		Cursor query = null;
		try {
			db = this.getDataBaseConnection();
			// Sorting by "id desc" requires the table to have an id column, so the newest rows
			// come first.
			query = db.query(tablename, columns, null, null, null, null, "id desc");
			return query;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The connection is closed only when no cursor was produced. A returned Cursor keeps
			// journey.db open until it is closed.
			if (db != null && query == null) {
				db.close();
			}
		}
		return null;
	}
	
	public Cursor selectAsSQL(String sql) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.getDataBaseConnection();
			cursor = db.rawQuery(sql, null);
			return cursor;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Same rule as select: the returned cursor keeps the connection open, and null is
			// returned on failure.
			if (db != null && cursor == null) {
				db.close();
			}
		}
		return cursor;
	}
	
	public Object sqlToVO(SQLiteDatabase db, String sql, Class clazz) {
		// Delegates to CursorToolNoEncode using the connection the caller passes in.
		return CursorToolNoEncode.sql2VO(db, sql, clazz);
	}
	
	public Object sqlToVO(SQLiteDatabase db, String sql, String[] selectionArgs, Class clazz) {
		return CursorToolNoEncode.sql2VO(db, sql, selectionArgs, clazz);
	}
	
	public List sqlToVOList(SQLiteDatabase db, String sql, Class clazz) {
		return CursorToolNoEncode.sql2VOList(db, sql, clazz);
	}
	
	public List sqlToVOList(SQLiteDatabase db, String sql, String[] selectionArgs, Class clazz) {
		return CursorToolNoEncode.sql2VOList(db, sql, selectionArgs, clazz);
	}
	

}
