/*
 * Wraps two SQLite databases: journey.db in the files directory of GameActivity.gameActivity, and
 * basic.db in a jxt folder on external storage. Every operation opens its own connection and
 * closes it in finally, so no connection is shared across calls; select and selectAsSQL are the
 * exception and leave the database open once they return a cursor. Most write paths pass values
 * through StringUtil.encodeString before storing them, except an exempt index or key. The
 * parameterized query helpers encode their selection arguments the same way, so those arguments
 * can match the stored encoded columns. Most failures are swallowed and reported as false, 0 or
 * null.
 */
package com.quavora.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.quavora.journey.GameActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 数据库访问SQL工具，写入时对数据进行编码
 */
public class DatabaseHelper {

	/**
	 * Only the presence of the jxt folder and the basic.db file is checked, not the tables inside
	 * it. The first statement in createBasicTable creates the file through getBasicConnection, so
	 * a later construction never rebuilds the schema.
	 */
	public DatabaseHelper() {
		if(!checkBasicDBIsExists()) {
			createBasicTable();
		}
	}
	
	/**
	 * 更新用户数据的时候需要重建表
	 * @param tableMaps 表名与建表SQL
	 */
	public boolean updateDataBaseTable(Map<String,String> tableMaps) {
		// Each key is dropped, losing its rows, before its value SQL runs in journey.db. Every
		// statement opens and closes its own connection, and the success flag from excuteAsSQL is
		// ignored.
		Set<Entry<String,String>> set = tableMaps.entrySet();
		for(Iterator<Entry<String, String>> it = set.iterator();it.hasNext();) {  
			Map.Entry<String,String> entry = it.next();
			excuteAsSQL("drop table if exists " + entry.getKey());
			excuteAsSQL(entry.getValue());
		}
		return false;
	}
	
	/**
	 * 更新基础信息的时候需要重建表
	 * @param tableMaps 表名与建表SQL
	 */
	public boolean updateBasicDataBaseTable(Map<String,String> tableMaps) {
		// Same drop-then-create sequence as updateDataBaseTable, run against basic.db.
		Set<Entry<String,String>> set = tableMaps.entrySet();
		for(Iterator<Entry<String, String>> it = set.iterator();it.hasNext();) {  
			Map.Entry<String,String> entry = it.next();
			excuteAsSQLToBasicDB("drop table if exists " + entry.getKey());
			excuteAsSQLToBasicDB(entry.getValue());
		}
		return true;
	}
	
	/**
	 * 创建基础表
	 */
	public void createBasicTable() {
		// Creates the basic schema in basic.db. The login table doubles as a settings store; its
		// user_password column has no declared type.
		StringBuffer userSql = new StringBuffer();
		userSql.append("CREATE TABLE login (");
		userSql.append("id INTEGER DEFAULT '1' NOT NULL PRIMARY KEY AUTOINCREMENT,");
		userSql.append("user_id TEXT,");
		userSql.append("user_password,");
		userSql.append("state TEXT)");
		excuteAsSQLToBasicDB(userSql.toString());		

		//新建一条用于记录默认情况下用户使用的平台编号
		StringBuffer saveSql = new StringBuffer();
		saveSql.append("insert into login(");
		saveSql.append("user_id,user_password,state) ");
		saveSql.append("values(?,?,?)");
		// priKeyIndex -1 matches no index, so all three values are encoded. On a fresh table this
		// row gets id 1 and the next insert gets id 2, which is how the two settings rows are told
		// apart.
		Object[] parameters =new Object[3];
        parameters[0]="0";
        parameters[1]="默认平台";
        parameters[2]="0";
		excuteAsSQLToBasicDB(saveSql.toString(),parameters,-1);
		
		//新建一条用于记录上一次登录时使用的服务器编号
		StringBuffer saveLastServerNumberSql = new StringBuffer();
		saveLastServerNumberSql.append("insert into login(");
		saveLastServerNumberSql.append("user_id,user_password,state) ");
		saveLastServerNumberSql.append("values(?,?,?)");
		Object[] serverParameters =new Object[3];
		serverParameters[0]="0";
		serverParameters[1]="0";
		serverParameters[2]="-1";
		excuteAsSQLToBasicDB(saveLastServerNumberSql.toString(),serverParameters,-1);
		
		//创建推送消息表
		StringBuffer operateMessageSql = new StringBuffer();
		operateMessageSql.append("CREATE TABLE operate_message (");
		operateMessageSql.append("operate_id INTEGER DEFAULT '1' NOT NULL PRIMARY KEY AUTOINCREMENT,");
		operateMessageSql.append("operate_json TEXT,");
		operateMessageSql.append("user_id TEXT)");
		excuteAsSQLToBasicDB(operateMessageSql.toString()); 
		
		//新手指引数据表
		StringBuffer guideSql = new StringBuffer();
		guideSql.append("CREATE TABLE game_guide (");
		guideSql.append("id INTEGER DEFAULT '1' NOT NULL PRIMARY KEY AUTOINCREMENT,");
		guideSql.append("user_id TEXT,");
		guideSql.append("guideType INTEGER,");
		guideSql.append("guideTimes INTEGER,");
		guideSql.append("guideState INTEGER)");
		excuteAsSQLToBasicDB(guideSql.toString());
	}
	
	/**
	 * 检测数据库和文件是否存在
	 */
	public boolean checkIsExists() {
		// Builds the external storage path as parent + "/" + name, which is the storage
		// directory's own path, then looks for jxt/journey.db there.
		File sdCardFile = Environment.getExternalStorageDirectory();
		String folderpath = sdCardFile.getParent()+"/"+sdCardFile.getName()+"/jxt";
		File databaseFolder = new File(folderpath);
		String filepath = sdCardFile.getParent()+"/"+sdCardFile.getName()+"/jxt/journey.db";
		File databaseFile = new File(filepath);
		return (databaseFolder.exists() && databaseFile.exists());
	}
	
	
	/**
	 * 检测数据库和文件是否存在
	 */
	public boolean checkBasicDBIsExists() {
		// Checks the same basic.db location that getBasicConnection creates and opens.
		File sdCardFile = Environment.getExternalStorageDirectory();
		String folderpath = sdCardFile.getParent()+"/"+sdCardFile.getName()+"/jxt";
		File databaseFolder = new File(folderpath);
		String filepath = sdCardFile.getParent()+"/"+sdCardFile.getName()+"/jxt/basic.db";
		File databaseFile = new File(filepath);
		return (databaseFolder.exists() && databaseFile.exists());
	}
	
	
	/**
	 * 检测数据库中表是否存在
	 */
	public boolean isTableExist(String tableName,boolean isDataDB) {
		// Returns false for a null name, for a journey.db shorter than 10 bytes, or on any
		// exception; otherwise it counts matching sqlite_master rows for the trimmed name.
		boolean isTable = false;
		if (tableName == null) {
			return isTable;
		} else {
			SQLiteDatabase db = null;
			Cursor cursor = null;
			try {
				if(isDataDB) {
					// File.length() is 0 for a missing file, so a journey.db that does not exist
					// yet is not created just by checking for a table.
					long fileLength = getDBFile().length();
					if(fileLength < 10) {
						return isTable;
					}
					db = getDataBaseConnection();
				} else {
					db = getBasicConnection();
				}
				String sql = "select count(1) as c from sqlite_master where type ='table' and name =? ";
				cursor = db.rawQuery(sql, new String[] { tableName.trim() });
				if (cursor.moveToNext()) {
					int count = cursor.getInt(0);
					if (count > 0) {
						isTable = true;
					}
				}
		    
			}catch(Exception e) {
					
			}finally {
				if(cursor != null) {
					cursor.close();
				}
				if(db != null) {
					db.close();
				}
				
			}
		}
		return isTable;
	}
	
	
	public File getDBFile() {
		// Requires GameActivity.gameActivity to be non-null when called.
		String path = GameActivity.gameActivity.getFilesDir() + "/journey.db";
        File journey= new File(path);
        return journey;
	}
	
	/**
	 * 打开数据库，存放在应用文件目录中
	 */
	public synchronized SQLiteDatabase getDataBaseConnection() {
		SQLiteDatabase db = null;
		try {
			 // openOrCreateDatabase creates the file if it is missing. On failure this returns
			 // null, and callers then fail inside their own try blocks and report false or 0.
			 db = SQLiteDatabase.openOrCreateDatabase(getDBFile(),null);
		}catch(Exception e) {
			e.printStackTrace();
			
		}
		
		return db;
	}
	
	/**
	 * 打开数据库，存放在SD卡中
	 */
	public synchronized SQLiteDatabase getBasicConnection() {
		SQLiteDatabase db = null;
		try {
			File sdCardFile = Environment.getExternalStorageDirectory();
			String folderpath = sdCardFile.getParent()+"/"+sdCardFile.getName()+"/jxt";
			File databaseFolder = new File(folderpath);
			String filepath = sdCardFile.getParent()+"/"+sdCardFile.getName()+"/jxt/basic.db";
			File databaseFile = new File(filepath);
			// The folder and an empty file are created before opening, so the open never fails
			// just because the path is missing.
			if(!databaseFolder.exists()) {
				databaseFolder.mkdirs();
			}
			if(!databaseFile.exists()) {			
				databaseFile.createNewFile();
			}
			db = SQLiteDatabase.openOrCreateDatabase(databaseFile,null);
		}catch(Exception e) {
			e.printStackTrace();
			
		}		
		return db;
	}
	
	/**
	 * 不带参数
	 */
	public boolean excuteAsSQL(String sql) {
		SQLiteDatabase db = null;
		boolean isSuccess = false;
		try {
			db = getDataBaseConnection();
			// The SQL runs as given, without encoding. Throwable is caught too, so even errors
			// only turn into a false return.
			db.execSQL(sql);
			isSuccess = true;
		}catch(Exception e) {

		}catch(Throwable e) {

		}finally {
			if(db != null) {
				db.close();
			}
		}
		return isSuccess;
	}
	
	/**
	 * do not encode
	 */
	public boolean excuteAsSQLToBasicDB(String sql) {
		SQLiteDatabase db = null;
		boolean isSuccess = false;
		try {
			db = getBasicConnection();
			db.execSQL(sql);
			isSuccess = true;
		}catch(Exception e) {

		}catch(Throwable e) {

		}finally {
			if(db != null) {
				db.close();
			}
		}
		return isSuccess;
	}
	
	/**
	 * 带SQL参数，写入基础库
	 * @param priKeyIndex 不需要加密的参数所在的参数的数组角标
	 */
	public boolean excuteAsSQLToBasicDB(String sql,Object[] parameters,int priKeyIndex) {
		SQLiteDatabase db = null;
		boolean isSuccess = false;
		try {    
		        StringUtil desTool = new StringUtil();
		        // Encodes the caller's array in place, so reusing the array would encode its
		        // values twice. For example, {"0","a","0"} with priKeyIndex 0 keeps index 0 as it
		        // is and encodes indices 1 and 2. A null element becomes the string "null" before
		        // encoding.
		        for(int i=0;i<parameters.length;i++){
		            if(i!=priKeyIndex){
	                    parameters[i] = desTool.encodeString(String.valueOf(parameters[i]));
	                }
		        }
		        db = getBasicConnection();
		        db.execSQL(sql, parameters);
		        isSuccess = true;
		}catch(Exception e) {
		}catch(Throwable e) {
		}finally {
			if(db != null) {
				db.close();
			}
		}
		return isSuccess;
	}
	
	/**
	 * 带SQL参数
	 * @param priKeyIndex 不需要加密的参数所在的参数的数组角标
	 */
	public boolean excuteAsSQL(String sql,Object[] parameters,int priKeyIndex) {
		SQLiteDatabase db = null;
		boolean isSuccess = false;
		try {    
		        StringUtil desTool = new StringUtil();
		        // Same in-place encoding as excuteAsSQLToBasicDB, but the statement runs against
		        // journey.db.
		        for(int i=0;i<parameters.length;i++){
		            if(i!=priKeyIndex){
	                    parameters[i] = desTool.encodeString(String.valueOf(parameters[i]));
	                }
		        }
				db = getDataBaseConnection();
				db.execSQL(sql, parameters);
				isSuccess = true;
		}catch(Exception e) {
		}catch(Throwable e) {
		}finally {
			if(db != null) {
				db.close();
			}
		}
		return isSuccess;
	}
	
	/**
	 * 插入对象到数据库
	 */
	public long insert(String tablename,Map<String,Object> map) {
		SQLiteDatabase db = null;
		long isSuccess = 0;
		try {
			ContentValues contentValues = new ContentValues();
			StringUtil desTool = new StringUtil();
			Set<Entry<String,Object>> set = map.entrySet();
			for(Iterator<Entry<String, Object>> it = set.iterator();it.hasNext();) {  
				Map.Entry<String,Object> entry = it.next();
				// Every value goes through toString and is then encoded, so a null value throws
				// and the method returns 0. On success it returns the new row id, or -1 when
				// SQLiteDatabase.insert rejects the row.
				contentValues.put(entry.getKey(), desTool.encodeString(entry.getValue().toString()));
			}
			db = getDataBaseConnection();
			isSuccess = db.insert(tablename, null, contentValues);
		}catch(Exception e) {
			e.printStackTrace();
		}finally {
			if(db != null) {
				db.close();
			}
		}
		return isSuccess;
	}
	
	/**
	 * 将批量对象插入到数据库
	 * tableName 表名
	 * valuesArr 数据集合
	 */
	public boolean batchInsert(String tableName, List<ContentValues> valuesArr) {
		SQLiteDatabase db = null;
		try {
			db = getDataBaseConnection();
			// Unlike insert, these values are stored unencoded. SQLiteDatabase.insert reports a
			// failed row as -1 instead of throwing, so such rows are skipped, the transaction is
			// still committed and true is returned.
			db.beginTransaction();
			
			for (ContentValues val : valuesArr) {
				db.insert(tableName, null, val);	
			}

			db.setTransactionSuccessful();
			db.endTransaction();
			
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if(db != null) {
				db.close();
			}
		}
		return false;
	}
	
	/**
	 * 删除数据库对象
	 */
	public int delete(String tablename, String primaryKeyName, String id) {
		SQLiteDatabase db = null;
		int isSuccess = 0;
		try {
			db = getDataBaseConnection();
			// The id is matched unencoded, so this only finds rows whose key column was stored
			// raw. Returns the number of rows deleted.
			isSuccess = db.delete(tablename, primaryKeyName + "=?",
					new String[] { id });
		}catch(Exception e) {
			e.printStackTrace();
		}finally {
			if(db != null) {
				db.close();
			}
		}
		return isSuccess;
	}
	
	/**
	 * 修改数据库对象
	 * @param tablename 表名
	 * @param parameters 修改后的参数
	 * @param conditons 修改的条件
	 */
	public int update(String tablename,String priKeyName,Map<String,Object> parameters,Map<String,Object> conditons) {
		SQLiteDatabase db = null;
		int isSuccess = 0;
		try {
			StringUtil desTool = new StringUtil();
			db = getDataBaseConnection();
			ContentValues contentValues = new ContentValues();
			Set<Entry<String,Object>> parametersSet = parameters.entrySet();
			for(Iterator<Entry<String, Object>> it = parametersSet.iterator();it.hasNext();) {  
				Map.Entry<String,Object> entry = it.next();
				contentValues.put(entry.getKey(), desTool.encodeString(entry.getValue().toString()));
			}
	        Set<Entry<String,Object>> conditonsSet = conditons.entrySet();
		    // Builds an AND of key=? clauses in map iteration order. For example, {id=5,
		    // user_id=u} with priKeyName "id" gives "id=? and user_id=?" with the arguments ["5",
		    // encode("u")]. Only the priKeyName value is passed unencoded.
		    String[] conditonsArr = new String[conditons.size()];
		    String conditonsStr = "";
		    int index = 0;
			for(Iterator<Entry<String, Object>> it = conditonsSet.iterator();it.hasNext();) {  
				Map.Entry<String,Object> entry = it.next();
				if(index == 0) {
					conditonsStr = entry.getKey() + "=?";
				}else {
					conditonsStr = conditonsStr + " and " + entry.getKey() + "=?";
				}
				if(entry.getKey().equals(priKeyName)) {
					conditonsArr[index] = entry.getValue().toString();
				}else {
					conditonsArr[index] = desTool.encodeString(entry.getValue().toString());
				}
				index++;
			}
			// Returns the number of rows changed, or 0 if an exception was caught.
			isSuccess = db.update(tablename, contentValues, conditonsStr, conditonsArr);		
		}catch(Exception e) {
			e.printStackTrace();
		}finally {
			if(db != null) {
				db.close();
			}
		}
		return isSuccess;
	}
			
	/**
	 * 查询数据库对象
	 */
	public Cursor select(String tablename, String[] columns) {
		SQLiteDatabase db = null;
		 Cursor cursor = null;
		try {
			db = getDataBaseConnection();

			// Requires an id column because rows are sorted by "id desc". The returned rows still
			// hold encoded values. The connection stays open whenever a cursor is returned.
			cursor = db.query(tablename, columns, null, null,
					null, null, "id desc");
		}catch(Exception e) {
			e.printStackTrace();
		}finally {
			if(db != null && cursor == null) {
				db.close();
			}
		}
		return cursor;
	}

	
	/**
	 * The raw SQL is not encoded, and like select, the connection stays open once a cursor is
	 * returned.
	 */
	public Cursor selectAsSQL(String sql) {
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = getDataBaseConnection();

			cursor = db.rawQuery(sql, null);
		}catch(Exception e) {
			e.printStackTrace();
		}finally {
			if(db != null && cursor == null) {
				db.close();
			}
		}
		return cursor;
	}
	
	/**
	 * 根据查询SQL转化为对象
	 */
	public Object sqlToVO(SQLiteDatabase db,String sql,Class clazz,boolean isQueryPK) {
		
		// The caller supplies the connection and must close it.
		return CursorTool.sql2VO(db,sql, clazz,isQueryPK);

	}
	
	/**
	 * 根据查询SQL转化为对象
	 */
	public Object sqlToVO(SQLiteDatabase db,String sql,String[] selectionArgs,Class clazz,boolean isQueryPK,int primaryKeyIndex){
		StringUtil desTool = new StringUtil();
		 // Encodes the caller's selection arguments in place, except at primaryKeyIndex, so they
		 // match values written by insert or excuteAsSQL.
		 for(int i=0;i<selectionArgs.length;i++){
	            if(i!=primaryKeyIndex){
	            	selectionArgs[i] = desTool.encodeString(selectionArgs[i]);
                }
	        }
		return CursorTool.sql2VO(db, sql, selectionArgs, clazz,isQueryPK);

	}
    /**
	 * 根据查询SQL转化为对象清单
	 */
	public List sqlToVOList(SQLiteDatabase db,String sql,Class clazz,boolean isQueryPK) {
		
		// List counterpart of sqlToVO; the connection again belongs to the caller.
		return CursorTool.sql2VOList(db,sql, clazz,isQueryPK);

	}
	
	/**
	 * 根据查询SQL转化为对象清单
	 */
	public List sqlToVOList(SQLiteDatabase db,String sql,String[] selectionArgs,Class clazz,boolean isQueryPK,int primaryKeyIndex){
		StringUtil desTool = new StringUtil();
		 // Same in-place argument encoding as the single-object sqlToVO.
		 for(int i=0;i<selectionArgs.length;i++){
	            if(i!=primaryKeyIndex){
	            	selectionArgs[i] = desTool.encodeString(selectionArgs[i]);
                }
	        }
		return CursorTool.sql2VOList(db, sql, selectionArgs, clazz,isQueryPK);

	}
	
	/**
	 * Reads only fields declared on the object's own class, not inherited ones. It leaves out
	 * null-valued fields, stores each value's toString, and restores every field's original
	 * accessible flag.
	 */
	private Map<String, String> convertObjectToMap(Object obj) {
		Map<String, String> map = new HashMap();
		Field[] fields = obj.getClass().getDeclaredFields();
		int len = fields.length;
		for(int i = 0; i < len; i++) {

			String varName = fields[i].getName();
			try {
				boolean accessFlag = fields[i].isAccessible();
				fields[i].setAccessible(true);
				Object o = fields[i].get(obj);
				if (o != null) {
					map.put(varName, o.toString());
				}
				fields[i].setAccessible(accessFlag);
			} catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			} catch (IllegalAccessException ex) {
				ex.printStackTrace();
			}
		}
		return map;
	}
	
	/**
	 * Keys have the form "field@op", and each element must pass every key to be kept. For example,
	 * with "level@>=" mapped to 10, an element whose level is 8 is dropped. A null parameter map
	 * keeps every element.
	 */
	public List<?> filterGreaterAndLess(List<?> sourceList,Map<String,Float> parameter) {
		if (sourceList != null) {
			List resultList = new ArrayList();
			List<Integer> removeList = new ArrayList();
			for(int i = 0; i < sourceList.size(); i++) {
				Map<String,String> map = convertObjectToMap(sourceList.get(i));
				if(parameter != null) {
					Set<String> greaterKeys = parameter.keySet();
					// 键格式为 "字段名@比较符"，不满足条件的元素被移除
					for(String greaterKey:greaterKeys){
						// A key without "@" throws ArrayIndexOutOfBoundsException, and a field
						// missing from the object throws NullPointerException; neither is caught
						// here.
						if(greaterKey.split("@")[1].equals(">")) {
							if(Float.parseFloat(map.get(greaterKey.split("@")[0]).toString()) <= parameter.get(greaterKey)) {
							   removeList.add(i);
						    }
						}else if(greaterKey.split("@")[1].equals(">=")) {
							if(Float.parseFloat(map.get(greaterKey.split("@")[0]).toString()) < parameter.get(greaterKey)) {
							    removeList.add(i);
						    }
						}else if(greaterKey.split("@")[1].equals("<")) {
							if(Float.parseFloat(map.get(greaterKey.split("@")[0]).toString()) >= parameter.get(greaterKey)) {
							    removeList.add(i);
						    }
						}else {
						    // Any operator other than ">", ">=" or "<" lands here and drops values
						    // above the threshold, so it acts as "<=".
						    if((Float.parseFloat(map.get(greaterKey.split("@")[0]).toString()) > parameter.get(greaterKey))) {
							    removeList.add(i);
						    }
						}
					}	
				}
			}
            // An index may appear in removeList more than once; indexOf only tests whether it is
            // present.
            for(int i = 0; i < sourceList.size(); i++) {
            	if(removeList.indexOf(i) < 0) {
            		resultList.add(sourceList.get(i));
            	}
            }
            // The caller's list is emptied, leaving the survivors only in the returned list.
            sourceList.clear();
            // An empty result comes back as null, so callers see the same value as for a null
            // sourceList.
            if(resultList.size()==0){
                resultList = null;
            }
			return resultList;
		}else {
			return null;
		}
		
    }
}
