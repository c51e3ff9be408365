/*
 * Keeps rows of the login table on the basic database, told apart by state: "1" is the running
 * login user, "0" holds a platform id and password, and "-1" holds a server number and role name
 * in user_id and user_password. Every write binds its values through excuteAsSQLToBasicDB, and
 * every read maps one row to Login through sqlToVO. checkPlarformID compares the stored platform
 * id and, when it differs, rewrites the "0" row and drops the running user.
 */
package com.quavora.service;

import com.quavora.util.DatabaseHelper;
import com.quavora.vo.Login;

public class LoginService {
	DatabaseHelper databaseHelper = new DatabaseHelper();

	/**
	 * 修改登陆用户
	 * 
	 * @param name
	 * @param password
	 * @param state
	 */
	public boolean saveOrUpdateLoginUser(String name, String password,
			String state) {
		// Deleting the state "1" rows first means two logins in a row keep only the second one.
		this.clearLoginUser();
		StringBuffer saveSql = new StringBuffer();
		saveSql.append("insert into login(");
		saveSql.append("user_id,");
		saveSql.append("user_password,");
		saveSql.append("state");
		saveSql.append(")");
		saveSql.append(" values(?,?,?)");
		Object objects[] = { name, password, state };
		return this.databaseHelper.excuteAsSQLToBasicDB(saveSql.toString(),
				objects, -1);
	}

	/**
	 * 清空登陆用户
	 */
	public boolean clearLoginUser() {
		StringBuffer saveSql = new StringBuffer();
		// The "0" and "-1" rows are kept.
		saveSql.append("delete from login where state=?");
		String objects[] = { "1" };
		return this.databaseHelper.excuteAsSQLToBasicDB(saveSql.toString(),
				objects, -1);
	}
	
	/**
	 * 查询处于运行状态下的登陆用户
	 */
	public Login queryLoginUserOfRunning() {
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer
				.append("select id,user_id as userId,user_password as userPassword,state from login");
		sqlBuffer.append(" where state=?");
		String sql = sqlBuffer.toString();
		String[] whereArgs = { "1" };
		Login vo = (Login) this.databaseHelper.sqlToVO(
				this.databaseHelper.getBasicConnection(), sql, whereArgs,
				Login.class, true, -1);
		return vo;
	}
	
	public String queryPromotionPlatformMessage() {
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer
				.append("select id,user_id as userId,user_password as userPassword,state from login");
		sqlBuffer.append(" where state=?");
		String sql = sqlBuffer.toString();
		String[] whereArgs = { "0" };
		Login vo = (Login) this.databaseHelper.sqlToVO(
				this.databaseHelper.getBasicConnection(), sql, whereArgs,
				Login.class, true, -1);
		// Joins the values as id@password, so "abc" and "xyz" give "abc@xyz", which
		// checkPlarformID splits again.
		String message = vo.getUserId() + "@" + vo.getUserPassword();
		return message;
	}
	
	public Login queryServerMessage() {
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer
				.append("select id,user_id as userId,user_password as userPassword,state from login");
		sqlBuffer.append(" where state=?");
		String sql = sqlBuffer.toString();
		String[] whereArgs = { "-1" };
		Login vo = (Login) this.databaseHelper.sqlToVO(
				this.databaseHelper.getBasicConnection(), sql, whereArgs,
				Login.class, true, -1);
		return vo;
	}
	
	public boolean updateServerMessage(String serverNumber,String roleName) {
		StringBuffer saveSql = new StringBuffer();
		// With no "-1" row the update matches nothing and no row is added.
		saveSql.append("update login set user_id=?,user_password=? where state=?");
		String objects[] = { serverNumber, roleName, "-1" };
		return this.databaseHelper.excuteAsSQLToBasicDB(saveSql.toString(),
				objects, -1);
	}

	
	public void checkPlarformID(String platformID, String platformPass) {
		String idPass = queryPromotionPlatformMessage();
		// Only the text before the first '@' is compared: stored "abc@xyz" with platformID "abc"
		// changes nothing, while "def" rewrites the "0" row and clears the running login user.
		String localID = idPass.split("@")[0];
		if (!localID.equals(platformID)) {
			String sql = "update login set user_id=?,user_password=? where state=?";
			String objects[] = { platformID, platformPass, "0" };
			this.databaseHelper.excuteAsSQLToBasicDB(sql, objects, -1);
			this.clearLoginUser();
		}
	}
	
}
