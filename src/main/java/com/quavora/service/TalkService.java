/*
 * Reads and writes chat records in the talk_content table through a DatabaseHelper: one insert,
 * one delete-all, and four newest-first queries that alias each column to a TalkContent property
 * so the helper can build TalkContent objects. The paged queries put the offset and count straight
 * into a LIMIT clause, while filter values go through bound parameters. The fixed queries cap
 * their results at 20 rows. The service holds no state beyond its helper, so its methods can be
 * called in any order.
 */
package com.quavora.service;

import com.quavora.util.DatabaseHelper;
import com.quavora.vo.TalkContent;

import java.util.List;

public class TalkService {
	/**
	 * Created once per service instance and used by every method here; each query method asks it
	 * for a connection again.
	 */
	DatabaseHelper databaseHelper = new DatabaseHelper();
	// 保存聊天内容
	public boolean saveTalkContent(TalkContent talkContent) {

		// The eight placeholders match the parameters array below one-to-one, so adding a column
		// means changing both lists in the same order.
		StringBuffer sql = new StringBuffer();
		sql.append("insert into talk_content(talk_type,sender_id,sender_name,sender_logo,");
		sql.append("sender_contents,receiver_id,package_map_json,sender_level) values(?,?,?,?,?,?,?,?)");
		Object[] parameters = new Object[] { talkContent.getTalkType(),
				talkContent.getSenderId(), talkContent.getSenderName(),
				talkContent.getSenderLogo(), talkContent.getSendContent(),
				talkContent.getReceiverId(), talkContent.getPackageMapJson(),talkContent.getSenderLevel() };
		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	}

	// 删除所有聊天记录
	public boolean deleteTalkContent() {

		boolean result = false;
		// When the table is absent the delete is never issued and the method returns false.
		if (databaseHelper.isTableExist("talk_content", true)) {
			StringBuffer sql = new StringBuffer();
			sql.append("delete from talk_content ");
			result = databaseHelper.excuteAsSQL(sql.toString());
		}
		return result;
	}

	public List<TalkContent> queryTalkContentOfTopCounts(String receiverid,
			int firstResult, int perCounts) {

		StringBuffer sql = new StringBuffer();
		sql.append("select talk_type as talkType,sender_id as senderId,");
		sql.append("sender_name as senderName,sender_logo as senderLogo,sender_contents as sendContent,sender_level as senderLevel,");

		List<TalkContent> talkList = null;
		// A null receiver reads across all receivers; otherwise the receiver id is bound as the
		// only parameter.
		if (receiverid == null) {
			// LIMIT takes the offset and then the count, so firstResult 20 and perCounts 10 return
			// the 21st to 30th newest rows.
			sql.append("receiver_id as receiverId,package_map_json as packageMapJson from talk_content  order by id desc LIMIT "
					+ firstResult + "," + perCounts);
			talkList = (List<TalkContent>) databaseHelper.sqlToVOList(
					databaseHelper.getDataBaseConnection(), sql.toString(),
					TalkContent.class, false);
		} else {
			sql.append("receiver_id as receiverId,package_map_json as packageMapJson from talk_content where  receiver_id=? order by id desc LIMIT "
					+ firstResult + "," + perCounts);
			talkList = (List<TalkContent>) databaseHelper.sqlToVOList(
					databaseHelper.getDataBaseConnection(), sql.toString(),
					new String[] { receiverid }, TalkContent.class, false, -1);
		}

		if (talkList == null) {
			talkList = null;
		}
		return talkList;
	}

	// 获取数据库中的所有最近20条的聊天记录按降序排列
	public List<TalkContent> queryAllTalkContent() {

		StringBuffer sql = new StringBuffer();
		sql.append("select id,talk_type as talkType,sender_id as senderId,");
		sql.append("sender_name as senderName,sender_logo as senderLogo,sender_contents as sendContent,");
		sql.append("receiver_id as receiverId,sender_level as senderLevel,package_map_json as packageMapJson from talk_content");
		// Limited to the 20 highest ids across all types and receivers.
		sql.append(" order by id desc LIMIT 0,20");
		List<TalkContent> talkalllist = (List<TalkContent>) databaseHelper
				.sqlToVOList(databaseHelper.getDataBaseConnection(),
						sql.toString(), TalkContent.class, true);
		return talkalllist;
	}

	// 根据指定的talkType返回匹配的聊天记录
	public List<TalkContent> queryTalkContenttype(String talkType) {

		StringBuffer sql = new StringBuffer();
		sql.append("select id,talk_type as talkType,sender_id as senderId,");
		sql.append("sender_name as senderName,sender_logo as senderLogo,sender_contents as sendContent,");
		// Only the newest 20 rows of the given type come back, highest id first.
		sql.append("receiver_id as receiverId,sender_level as senderLevel,package_map_json as packageMapJson from talk_content where talk_type=? order by id desc LIMIT 0,20");
		List<TalkContent> talklist = (List<TalkContent>) databaseHelper
				.sqlToVOList(databaseHelper.getDataBaseConnection(),
						sql.toString(), new String[] { talkType },
						TalkContent.class, true, -1);
		return talklist;
	}

	// 根据talk——type查询不同类型的聊天记录
	public List<TalkContent> queryTalkOfTopCounts(String receiverId,
			int firstResult, int perCounts) {

		StringBuffer sql = new StringBuffer();
		sql.append("select id,talk_type as talkType,sender_id as senderId,");
		sql.append("sender_name as senderName,sender_logo as senderLogo,sender_contents as sendContent,");

		List<TalkContent> talkList = null;
		// The string "-1" selects every receiver, and any other value filters on receiver_id; both
		// branches keep only talk types 2, 3 and 4.
		if (receiverId.equals("-1")) {
			sql.append("receiver_id as receiverId,sender_level as senderLevel,package_map_json as packageMapJson from talk_content where (talk_type=? or talk_type=? or talk_type=?) order by id desc LIMIT "
					+ firstResult + "," + perCounts);
			talkList = (List<TalkContent>) databaseHelper.sqlToVOList(
					databaseHelper.getDataBaseConnection(), sql.toString(),
					new String[] { "2", "3", "4" }, TalkContent.class, true, -1);
		} else {
			sql.append("receiver_id as receiverId,sender_level as senderLevel,package_map_json as packageMapJson from talk_content where  receiver_id=? and (talk_type=? or talk_type=? or talk_type=?) order by id desc LIMIT "
					+ firstResult + "," + perCounts);
			talkList = (List<TalkContent>) databaseHelper.sqlToVOList(
					databaseHelper.getDataBaseConnection(), sql.toString(),
					new String[] { receiverId, "2", "3", "4" },
					TalkContent.class, true, -1);
		}

		if (talkList == null) {
			talkList = null;
		}
		return talkList;
	}

}
