/*
 * Manages per-user shortcut menu rows in the local shortcut_menu table. Rows are written by single
 * inserts in saveShortcutMenu, by a transactional batchInsert that encodes each field, or by
 * updateShortCutMenu, which inserts when the user has no row with that menu number and otherwise
 * updates and uploads the change. Reads select by user, optionally narrowed by menu number or
 * function number, and the list reads sort ascending by menuType with getAscComparator.
 * queryShortCutMenuMap numbers the result of queryShortcutMenuForBattle from 1.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.ShortcutMenu;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.ModelDriven;
import com.quavora.util.StringUtil;
import com.quavora.util.UploadService;
import com.quavora.util.UserData;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShortcutMenuService {
	
	DatabaseHelper databaseHelper=new DatabaseHelper();

	/**
	 * 保存快捷菜单
	 * @param menu
	 * @return
	 */
	public boolean saveShortcutMenu(ShortcutMenu menu){
		// Values bind by position, so the parameter array must follow the column order listed
		// here.
		StringBuffer sql=new StringBuffer();
		sql.append("insert into shortcut_menu(id,user_id,menu_number,menu_type,menu_function_number) values(?,?,?,?,?)");
		Object[] parameters=new Object[]{menu.getId(),menu.getUserId(),menu.getMenuNumber(),menu.getMenuType(),menu.getMenuFunctionNumber()};
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	}
	
	/**
	 * 批量插入数据
	 * @param list
	 * @return
	 */
	public boolean batchInsert(List<ShortcutMenu> list){
		// 创建StringUtil实例
		StringUtil stringUtil = new StringUtil();
		// 开启事务
		SQLiteDatabase db = null;
		try {
			db = databaseHelper.getDataBaseConnection();
			db.beginTransaction();
			for (int i = 0; i < list.size(); i++) {
				ShortcutMenu shortcutMenu = list.get(i);
				ContentValues cv = new ContentValues();
				cv.put("id",stringUtil.encodeString(shortcutMenu.getId()));
				cv.put("user_id",stringUtil.encodeString(shortcutMenu.getUserId()));
				cv.put("menu_number",stringUtil.encodeString(shortcutMenu.getMenuNumber()));
				cv.put("menu_type",stringUtil.encodeString(shortcutMenu.getMenuType()));
				cv.put("menu_function_number",stringUtil.encodeString(shortcutMenu.getMenuFunctionNumber()));
				db.insert("shortcut_menu", null, cv);
			} // for
			db.setTransactionSuccessful();
			db.endTransaction();
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally{
			if (db != null && db.inTransaction()) {
				db.endTransaction();
			}
			if (db != null)
				db.close();
		}
	}
	/**
	 * 删除快捷菜单
	 * @return
	 */
	public boolean deleteShortcutMenuAsMenuNumber(String menuNumber){
		// Returns true only when at least one row was deleted; the condition holds menu_number
		// alone, so matching rows of every user are removed.
		return databaseHelper.delete("shortcut_menu", "menu_number", menuNumber)>0;
	}
	
	/**
	 * 删除所有快捷菜单
	 * @return
	 */
	public boolean deleteAllShortcutMenu(){
		String sql = "delete from shortcut_menu";
		return databaseHelper.excuteAsSQL(sql);
	} 

	/**
	 * 更新整个快捷菜单
	 * @param menu
	 * @return
	 */
	public boolean updateShortCutMenu(ShortcutMenu menu){
		boolean result=false;
		// The existence check is scoped to this user and menu number, and its null result decides
		// between insert and update.
		ShortcutMenu shortcutMenu=queryShortCutMenuAsMenuNumber(menu.getUserId(),menu.getMenuNumber().toString());
		if(shortcutMenu == null){
			// The insert path does not call UploadService; only an update that changes rows is
			// uploaded.
			result = saveShortcutMenu(menu);
		}else{
			Map<String, Object> map=new HashMap<String, Object>();
			map.put("user_id", menu.getUserId());
			map.put("menu_type", menu.getMenuType());
			map.put("menu_function_number", menu.getMenuFunctionNumber());
			Map<String, Object> conditionMap=new HashMap<String, Object>();
			conditionMap.put("menu_number", menu.getMenuNumber());
			// The WHERE condition holds only menu_number; user_id is written as a new value, not
			// matched. The upload and the true result follow only when more than zero rows
			// changed.
			if(databaseHelper.update("shortcut_menu", null, map, conditionMap)>0){
				UploadService.uploadData(ModelDriven.ConvertToSendObject("ShortcutMenuAction", "updateShortCutMenu", menu));
				result=true;
			}
		}
		
		return result;
	}
	
	/**
	 * 根据快捷菜单编号查询快捷菜单
	 * @param menuNumber
	 * @return
	 */
	public ShortcutMenu queryShortCutMenuAsMenuNumber(String userid,String menuNumber){
		StringBuffer querySql=new StringBuffer();
		querySql.append("select pkid as pkid,id as id,user_id as userId,menu_number as menuNumber,menu_type as menuType,menu_function_number as menuFunctionNumber ");
		querySql.append(" from shortcut_menu where user_id=?"+" and menu_number=?");
		// sqlToVO yields one ShortcutMenu or null; updateShortCutMenu treats null as no existing
		// row.
		ShortcutMenu shortCutMenu=(ShortcutMenu) databaseHelper.sqlToVO(databaseHelper.getDataBaseConnection(), querySql.toString(), new String[]{userid,menuNumber}, ShortcutMenu.class, true, -1);
		if(shortCutMenu==null)
		{
			shortCutMenu=null;
		}
		return shortCutMenu;
	}
	
	/**
	 * Same select as queryShortCutMenuAsMenuNumber, but keyed on menu_function_number and
	 * returning a single object.
	 */
	public ShortcutMenu queryShortCutMenuAsBackpack(String userid,String menuFunctionNumber){
		StringBuffer querySql=new StringBuffer();
		querySql.append("select pkid as pkid,id as id,user_id as userId,menu_number as menuNumber,menu_type as menuType,menu_function_number as menuFunctionNumber ");
		querySql.append(" from shortcut_menu where user_id=?"+" and menu_function_number=?");
		ShortcutMenu shortCutMenu=(ShortcutMenu) databaseHelper.sqlToVO(databaseHelper.getDataBaseConnection(), querySql.toString(), new String[]{userid,menuFunctionNumber}, ShortcutMenu.class, true, -1);
		if(shortCutMenu==null)
		{
			shortCutMenu=null;
		}
		return shortCutMenu;
	}
	
	/**
	 * List form of the function-number lookup, returned in query order with no sorting.
	 */
	public List<ShortcutMenu> queryShortCutMenu(String userid,String menuFunctionNumber){
		StringBuffer querySql=new StringBuffer();
		querySql.append("select pkid as pkid,id as id,user_id as userId,menu_number as menuNumber,menu_type as menuType,menu_function_number as menuFunctionNumber ");
		querySql.append(" from shortcut_menu where user_id=?"+" and menu_function_number=?");
		List<ShortcutMenu> shortCutMenu=(List<ShortcutMenu>)databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), querySql.toString(), new String[]{userid,menuFunctionNumber}, ShortcutMenu.class, true, -1);
		if(shortCutMenu==null)
		{
			shortCutMenu=null;
		}
		return shortCutMenu;
	}
	
	/**
	 * 通过用户ID获取快捷菜单列表
	 * @param userid
	 * @return
	 */
	public List<ShortcutMenu> queryShortCutMenuList(String userid){
		StringBuffer querySql=new StringBuffer();
		querySql.append("select pkid as pkid,id as id,user_id as userId,menu_number as menuNumber,menu_type as menuType,menu_function_number as menuFunctionNumber ");
		querySql.append(" from shortcut_menu where user_id=? ");
		List<ShortcutMenu> list=(List<ShortcutMenu>)databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), querySql.toString(), new String[]{userid}, ShortcutMenu.class, true, -1);
		// Sorting runs before the emptiness check, and an empty result is then turned into null,
		// so callers test for null rather than for an empty list.
		Collections.sort(list, getAscComparator());
		if(list==null || list.size() <= 0){
			list=null;
		}
		
		return list;
	}

	/**
	 * 取得快捷菜单Map集合
	 * 
	 * @return
	 */
	public LinkedHashMap<Integer, ShortcutMenu> queryShortCutMenuMap(String userId, boolean isFilterGoods) {
		// Keys start at 1 and follow the sorted list: three menus with menuType 1, 2, 3 become
		// keys 1, 2, 3, and LinkedHashMap iterates them in that order.
		LinkedHashMap<Integer, ShortcutMenu> shortCutMenuMap = new LinkedHashMap<Integer, ShortcutMenu>();
		List<ShortcutMenu> list=queryShortcutMenuForBattle(userId, isFilterGoods);
		if (list == null) {
			// A null list gives a null map, not an empty one.
			shortCutMenuMap = null;
		} else {
			for (int i = 0; i < list.size(); i++) {
				ShortcutMenu shortcutMenu = list.get(i);
				shortCutMenuMap.put(i + 1, shortcutMenu);
			}
		}
		return shortCutMenuMap;
	}

	/**
	 * Clears the whole table first, rows of every user included, then saves each entry of the
	 * given list unless the first entry's id equals "0", in which case the table is left empty.
	 */
	public void initShortcutMenu(List<ShortcutMenu> shortcutMenuList){
		//清空所有快捷菜单表信息
		deleteAllShortcutMenu();
		
		//存放所有快捷菜单到本地数据库
		if(!shortcutMenuList.get(0).getId().equals("0")){
			// Each entry is saved with its own insert, outside any transaction, and the boolean
			// results are not checked.
			for(int i = 0;i<shortcutMenuList.size();i++){
				ShortcutMenu shortcutMenu = shortcutMenuList.get(i);
				saveShortcutMenu(shortcutMenu);
			}
		}else{
			return;
		}
	}

	/**
	 * 通过用户ID获取快捷菜单列表
	 * 
	 * @return
	 */
	public List<ShortcutMenu> queryShortcutMenuForBattle(String userid, boolean isFilterGoods) {
		StringBuffer querySql = new StringBuffer();
		querySql.append("select pkid as pkid,id as id,user_id as userId,menu_number as menuNumber,menu_type as menuType,menu_function_number as menuFunctionNumber ");
		querySql.append(" from shortcut_menu where user_id=? ");
		List<ShortcutMenu> menuList;
		// With isFilterGoods the query also requires menu_type, bound as the string "1".
		if (isFilterGoods) {
			querySql.append(" and menu_type=?");
			menuList = (List<ShortcutMenu>) databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), querySql.toString(), new String[] { userid, "1" }, ShortcutMenu.class, true, -1);
		} else
			menuList = (List<ShortcutMenu>) databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), querySql.toString(), new String[] { userid }, ShortcutMenu.class, true, -1);

		// 过滤menuType等于0的记录
		Map<String, Float> menuParameter = new HashMap<String, Float>();
		menuParameter.put("menuType@>", 0f);
		menuList = (List<ShortcutMenu>) databaseHelper.filterGreaterAndLess(menuList, menuParameter);
		if (menuList != null) {
			// Sorting is skipped when filterGreaterAndLess returns null, and the method then
			// returns null.
			Collections.sort(menuList, getAscComparator());
		}
		if (menuList == null) {
			menuList = null;
		}

		return menuList;
	}
	
	/**
	 * 取得所有快捷菜单信息
	 * @return
	 */
	public List<ShortcutMenu> queryAllShortcutMenu(){
		StringBuffer querySql=new StringBuffer();
		querySql.append("select pkid as pkid,id as id,user_id as userId,menu_number as menuNumber,menu_type as menuType,menu_function_number as menuFunctionNumber ");
		querySql.append(" from shortcut_menu where user_id=?");
		// Unlike the other readers, the user comes from UserData.userId at call time; the list is
		// not sorted.
		List<ShortcutMenu> menuList=(List<ShortcutMenu>)databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), querySql.toString(), new String[]{UserData.userId}, ShortcutMenu.class, true, -1);
		if(menuList==null){
			menuList=null;
		}
		return menuList;
	}
	
	 /**
	  * Orders by menuType ascending: types 3, 1, 2 sort to 1, 2, 3. Equal types compare as 0, and
	  * Collections.sort is stable, so menus of the same type keep their query order.
	  */
	 public Comparator<ShortcutMenu> getAscComparator() 
	    { 
	    Comparator<ShortcutMenu> comparator = new Comparator<ShortcutMenu>() 
	         { 
	             public int compare(ShortcutMenu v1,ShortcutMenu v2) 
	             { 
	             if(v1.getMenuType() == v2.getMenuType()) 
	                 { 
	                     return 0; 
	                 } 
	             else if(v1.getMenuType() > v2.getMenuType()) 
	                 { 
	                     return 1; 
	                 } 
	             else 
	                 { 
	                     return -1; 
	                 } 
	         } 
	     }; 
	    return comparator; 
	    } 
}
