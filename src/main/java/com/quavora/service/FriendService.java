/*
 * Manages the local friend table, where each row holds an owner user id plus the friend's user id,
 * name, logo, level and type. Some changes are mirrored to a server as "FriendAction" calls
 * through UploadService. saveFriend always uploads, deleteFriend uploads when it finds the friend
 * for the signed-in user, and updateFriendById uploads only when isUpload is set. updateFriend,
 * updateFriendLevel, clearFriend and batchInsert change only the local table. Reads map aliased
 * columns to Friend through sqlToVOList; queryAllFriend and queryFriendFriendUserId take the owner
 * from UserData.userId, while the other reads take it from a parameter.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.Friend;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.ModelDriven;
import com.quavora.util.StringUtil;
import com.quavora.util.UploadService;
import com.quavora.util.UserData;

import java.util.List;

public class FriendService {
	 DatabaseHelper databaseHelper=new DatabaseHelper();
	  public FriendService(){
		
	}
	/**
	 * 增加
	 * @param friend
	 * @return
	 */
	  public boolean saveFriend(Friend friend){
		  // A null friend type becomes 1 on the caller's own object before binding, so the stored
		  // row and the uploaded object both carry type 1.
		  if(friend.getFriendType() == null){
			  friend.setFriendType(1);
		  }
		  StringBuffer sql=new StringBuffer();
		  sql.append("insert into friend(");
		  sql.append("id,");
		  sql.append("user_id,");
		  // Seven placeholders match the seven columns in order: id, user_id, friend_user_id,
		  // friend_user_name, friend_user_logo, level, friend_type.
		  sql.append("friend_user_id,friend_user_name,friend_user_logo,level,friend_type)values(?,?,?,?,?,?,?)");
		 
		  Object[] parameters=new Object[] {
				  friend.getId(),
				  friend.getUserId(),
				  friend .getFriendUserId(),
				  friend .getFriendUserName(),
				  friend .getFriendUserLogo(),
				  friend .getLevel(),
				  friend .getFriendType()
				  
				};
		  // The upload is issued before the insert runs and does not depend on its result.
		  UploadService.uploadData(ModelDriven.ConvertToSendObject("FriendAction", "saveFriend",friend));
	      return databaseHelper.excuteAsSQL(sql.toString(), parameters,-1);
	  }
	
	 
	/**
	  * 批量添加好友信息
	  * @param list
	  * @return
	  */
	 public boolean batchInsert(List<Friend> list) {
	  // 从db工具中拿数据库连接
	  SQLiteDatabase db = null;
	  // Copies ids and passes every field through encodeString. Unlike saveFriend, it does not
	  // replace a null friend type with 1. It returns true only after the commit.
	  try {
	   StringUtil desTool = new StringUtil();
	   // 拿到数据库连接
	   db = databaseHelper.getDataBaseConnection();
	   // 声明Values（键值集合）
	   ContentValues values;
	   // If any insert throws, the finally block ends the transaction without committing and the
	   // method returns false.
	   db.beginTransaction();
	   for (int i = 0; i < list.size(); i++) {
	    Friend friend = list.get(i);
	    values = new ContentValues();
	    // 排除主键，这部分数据需要每次递增进行添加
	    values.put("id", desTool.encodeString(friend.getId()));
	    values.put("user_id",desTool.encodeString(friend.getUserId()));
	    values.put("friend_user_id",desTool.encodeString(friend.getFriendUserId()));
	    values.put("friend_user_name",desTool.encodeString(friend.getFriendUserName()));
	    values.put("friend_user_logo",desTool.encodeString(friend .getFriendUserLogo()));
	    values.put("level",desTool.encodeString(friend .getLevel()));
	    values.put("friend_type",desTool.encodeString(friend .getFriendType()));
	    db.insert("friend", null, values);
	   }
	   db.setTransactionSuccessful();
	   db.endTransaction();
	   return true;
	  } catch (Exception e) {
	   e.printStackTrace();
	  } finally {
	   // After a commit, inTransaction is false, so only the close runs. The connection is closed
	   // on both the success path and the exception path.
	   if (db != null) {
	    if (db.inTransaction()) {
	     db.endTransaction();
	    }
	    db.close();
	   }
	  }
	  return false;
	 }
	  
	  /**
	   * 修改
	   * @param friend
	   * @return
	   */
	  public boolean updateFriend(Friend friend){
		  // Changes only the owner and friend user id of the row with the given id. Name, logo,
		  // level and type keep their stored values, and no upload is made.
		  StringBuffer sql=new StringBuffer();
		  sql.append("update friend set user_id = ?,friend_user_id=? where id=? ");
		 
		  Object[] parameters=new Object[] {
				  friend.getUserId(),
				  friend.getFriendUserId(),
				  friend.getId()
				};
	      return databaseHelper.excuteAsSQL(sql.toString(), parameters,-1);
	  }
	  /**
	   * Rewrites every listed column except id. When isUpload is true, the friend is sent under
	   * the method name "updateFriendByAsy".
	   */
	  public boolean updateFriendById(Friend friend,boolean isUpload){
		  StringBuffer sql=new StringBuffer();
		  sql.append("update friend set user_id = ?,friend_user_id=?,friend_user_name=?,friend_user_logo=?,level=?,friend_type=? where id=? ");
		 
		  Object[] parameters=new Object[] {
				  friend.getUserId(),
				  friend.getFriendUserId(), 
				  friend .getFriendUserName(),
				  friend .getFriendUserLogo(),
				  friend .getLevel(),
				  friend .getFriendType(),
				  friend.getId()
				};
		  if(isUpload){
			  //上传
			  UploadService.uploadData(ModelDriven.ConvertToSendObject("FriendAction", "updateFriendByAsy", friend));
		  }
	      return databaseHelper.excuteAsSQL(sql.toString(), parameters,-1);
	  }
	  /**
	   * 删除table
	   * @return
	   */
		public boolean clearFriend() {
			// Local only: every friend row is removed and nothing is uploaded.
			String sql = "delete from friend";
			return databaseHelper.excuteAsSQL(sql.toString());
		}
		
		/**
		 * 通过userId查询对应的好友信息
		 * @param userid
		 * @return
		 */
		public List<Friend> getuserId(String userid) {
			// Same query as queryAllFriend, but the owner comes from the argument. pkid is
			// selected without an alias.
			StringBuffer sql =new StringBuffer("select pkid,");
			sql.append("id as id,");
				sql.append("user_id as userId,");
				sql.append("friend_user_id as  friendUserId,");
				sql.append("friend_user_name as  friendUserName,");
				sql.append("friend_user_logo as  friendUserLogo,");
				sql.append("level as level,friend_type as friendType");
				sql.append(" from friend where user_id=?");
			List<Friend> list = databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), sql.toString(), new String[]{userid}, Friend.class, true,-1);
			if(list==null) {
				list = null;
			}
			return list;
		}
	  /**
	   * 通过登陆的id，查询所有好友信息
	   * @return
	   */
		public List<Friend> queryAllFriend() {
			StringBuffer sql =new StringBuffer("select pkid,");
			sql.append("id as id,");
			sql.append("user_id as userId,");
			sql.append("friend_user_id as  friendUserId,");
			sql.append("friend_user_name as  friendUserName,");
			sql.append("friend_user_logo as  friendUserLogo,");
			sql.append("level as level,friend_type as friendType");
			sql.append(" from friend where user_id=?");
			// UserData.userId is read when the method is called, so the result follows whichever
			// user is set at that moment.
			List<Friend> list = databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), sql.toString(), new String[]{UserData.userId}, Friend.class, true,-1);
			if(list==null) {
				list = null;
			}
			return list;
		}
    
	    /**
	     * 通过user_id和friend_id查询
	     * @param userid
	     * @param frienduserid
	     * @return
	     */
		public List<Friend> queryFriendAsUserIdAndfriendUserId(String userid,String frienduserid) {
			// Returns the whole matching list, whereas queryFriendFriendUserId runs the same query
			// for the signed-in user and keeps only the first row.
			StringBuffer sql =new StringBuffer("select pkid,");
			    sql.append("id as id,");
				sql.append("user_id as userId,");
				sql.append("friend_user_id as  friendUserId,");
				sql.append("friend_user_name as  friendUserName,");
				sql.append("friend_user_logo as  friendUserLogo,");
				sql.append("level as  level,friend_type as friendType");
				sql.append(" from friend where user_id=? and friend_user_id=?");
			List<Friend> list = databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), sql.toString(), new String[]{userid,frienduserid}, Friend.class, true,-1);
			if(list==null) {
				list = null;
			}
			return list;
		}
		
		 /**
	     * 通过当前登录的user_id和friend_id查询
	     * @param frienduserid
	     * @return
	     */
		public Friend queryFriendFriendUserId(String frienduserid) {
			StringBuffer sql =new StringBuffer("select pkid,");
				sql.append("id as id,");
				sql.append("user_id as userId,");
				sql.append("friend_user_id as  friendUserId,");
				sql.append("friend_user_name as  friendUserName,");
				sql.append("friend_user_logo as  friendUserLogo,");
				sql.append("level as  level,friend_type as friendType");
				sql.append(" from friend where user_id=? and friend_user_id=?");
			List<Friend> list = databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(), sql.toString(), new String[]{UserData.userId,frienduserid}, Friend.class, true,-1);
			// Returns null both when the helper gives null and when it gives an empty list.
			if(list!=null&&list.size()>0) {
				return list.get(0);
			}
			return null;
		}
		/**
		 * 删除
		 * @return
		 */
		public boolean deleteFriend(String frienduserid){
			  // The delete matches friend_user_id alone, with no user_id condition, so it removes
			  // that friend from every owner's rows. The lookup used for the upload is limited to
			  // UserData.userId.
			  String sql = "delete from friend where friend_user_id=?";
			  // The delete is uploaded only when the friend exists locally for the signed-in user.
			  Friend friend = queryFriendFriendUserId(frienduserid);
			  if(friend != null){
				  UploadService.uploadData(ModelDriven.ConvertToSendObject("FriendAction", "deleteFriend", friend));
			  }
			  return databaseHelper.excuteAsSQL(sql.toString(), new Object[] { frienduserid},-1);
			
		 }
		 /**
	     * 修改好友等级
	     * @param userid
	     * @param level
	     * @return
	     */
		  public boolean updateFriendLevel(String userid,int level){
			  // The parameter named userid is matched against friend_user_id, so every row listing
			  // that friend gets the new level. The level is bound as a string, so 7 becomes "7",
			  // and no upload is made.
			  StringBuffer sql=new StringBuffer();
			  sql.append("update friend set level = ? where friend_user_id=? ");
			 
			  Object[] parameters=new Object[] {
					  String.valueOf(level),
					  userid,
					};
		      return databaseHelper.excuteAsSQL(sql.toString(), parameters,-1);
		  }
}
