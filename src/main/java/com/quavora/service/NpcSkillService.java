/*
 * Saves, bulk-loads, reads and clears NPC skill rows in the npc_skill table through a per-instance
 * DatabaseHelper. Single saves bind raw values, while batchInsert writes every field through
 * StringUtil.encodeString inside one transaction. Reads are keyed by npc_number and come back
 * either as one NpcSkill or as a list of Skill objects built for battle.
 */
package com.quavora.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.quavora.po.NpcSkill;
import com.quavora.po.Skill;
import com.quavora.util.DatabaseHelper;
import com.quavora.util.StringUtil;

import java.util.List;

public class NpcSkillService{
	DatabaseHelper databaseHelper=new DatabaseHelper();
	/*************************
	 * 本地数据库中npc技能数据的保存，查询，删除等操作
	 * ********************/
	//执行SQL脚本========================================================================
	/**
	 * 保存NPC技能数据
	 * @param  skill NpcSkill NPC技能对象
	 * @return 保存成功:true,保存失败:false;
	 * */
	public boolean saveSkill(NpcSkill skill){
		// Eight columns and eight placeholders; the parameters array below follows the same column
		// order.
		StringBuffer sql=new StringBuffer();
		sql.append("insert into npc_skill( ");
		sql.append("npc_number,");
		sql.append("skill_name,");
		sql.append("skill_number,");
		sql.append("skill_level,");
		sql.append("skill_range,");
		sql.append("skill_type,");
		sql.append("skill_effect,");
		sql.append("frame_to_move) values(?,?,?,?,?,?,?,?)");
		Object[] parameters={skill.getNpcNumber(),skill.getSkillName(),skill.getSkillNumber(),skill.getSkillLevel(),
				skill.getSkillRange(),skill.getSkillType(),skill.getSkillEffect(),skill.getFrameToMove()};

		return databaseHelper.excuteAsSQL(sql.toString(), parameters, -1);
	}	
	/**
	 * 利用事物批量插入数据表
	 * @param list  List<NpcSkill> 对象列表
	 * @return 插入成功:true,插入失败:false
	 * */
	public boolean batchInsert(List<NpcSkill> list){
		SQLiteDatabase connnection=null;
		try{
			StringUtil desTool=new StringUtil();//加密类
			connnection=databaseHelper.getDataBaseConnection();	
			// One transaction for the whole list, committed only when setTransactionSuccessful
			// runs after the last insert; an empty list commits nothing and returns true.
			connnection.beginTransaction();
			for(int index=0;index<list.size();index++){
				NpcSkill skill=list.get(index);
				ContentValues values=new ContentValues();
				// Each field is stored as encodeString returns it, unlike saveSkill, which binds
				// the raw getter values.
				values.put("npc_number",desTool.encodeString(skill.getNpcNumber()));
				values.put("skill_name",desTool.encodeString(skill.getSkillName()));
				values.put("skill_number",desTool.encodeString(skill.getSkillNumber()));
				values.put("skill_level",desTool.encodeString(skill.getSkillLevel()));
				values.put("skill_range",desTool.encodeString(skill.getSkillRange()));
				values.put("skill_type",desTool.encodeString(skill.getSkillType()));
				values.put("skill_effect",desTool.encodeString(skill.getSkillEffect()));
				values.put("frame_to_move",desTool.encodeString(skill.getFrameToMove()));
				connnection.insert("npc_skill", null, values);
			}
			connnection.setTransactionSuccessful();
			connnection.endTransaction();
			return true;
		}catch (Exception exception) {
			exception.printStackTrace();
		}finally{
			// Closes the connection on every path, success or exception.
			if(connnection!=null)connnection.close();
		}
		return false;
	}
	/**
	 * 根据npc编号，查询技能对象
	 * @param npcnumber String npcnumber 根据npc编号查询技能对象
	 *@return NpcSkill 查询到npc编号的技能信息
	 * */
	public NpcSkill querySkillAsSkillNumber(String npcnumber){
		StringBuffer querySql=new StringBuffer();
		// Despite the method name, the filter is npc_number, not skill_number, and the single
		// result is cast to NpcSkill.
		querySql.append("select id as id,npc_number as npcNumber,skill_name as skillName,skill_number as skillNumber,");
		querySql.append("skill_level as skillLevel,skill_range as skillRange,skill_type as skillType,");
		querySql.append("skill_effect as skillEffect,frame_to_move as frameToMove from npc_skill where npc_number=?");
		NpcSkill skill=(NpcSkill) databaseHelper.sqlToVO(databaseHelper.getDataBaseConnection(),
				querySql.toString(),new String[]{npcnumber},NpcSkill.class,true,-1);
		if(skill==null)skill=null;
		return skill;
	}
	/***************
	 * 查询技能信息，返回的是用于战斗的技能list
	 * @param npcnumber String npcnumber 根据npc编号查询技能对象
	 *@return Skill 查询到npc编号的技能信息列表
	 ******************/
	public List<Skill> querySkillForBattle(String npcnumber){
		StringBuffer querySql=new StringBuffer();
		// id is fixed to 0 for every row, and skill_level is aliased three times, as skillLevel,
		// custSilver and custUnderstanding, so for a level-3 skill the query returns 3 in all
		// three columns.
		querySql.append("select 0 as id,");
		querySql.append("npc_number as npcNumber,");
		querySql.append("skill_name as skillName,");
		querySql.append("skill_number as skillNumber,");
		querySql.append("skill_level as skillLevel,");
		querySql.append("skill_range as skillRange,");
		querySql.append("skill_type as skillType,");
		querySql.append("skill_effect as skillEffect,");
		querySql.append("skill_level as custSilver,");
		querySql.append("skill_level as custUnderstanding,");
		querySql.append("frame_to_move as frameToMove ");
		querySql.append("from npc_skill where npc_number=?");	
		// The rows are built as Skill objects, not NpcSkill, one for each skill row of the given
		// npc_number.
		List<Skill> skillList=databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(),
				querySql.toString(),new String[]{npcnumber},Skill.class,true,-1);
		if(skillList==null)skillList=null;
		return skillList;
	}
	/**
	 * 删除存储在技能表中的数据
	 * @return true:删除成功，false:删除失败
	 */
	public boolean deleteAllSkill() {
		// Clears the whole npc_skill table, with no condition.
		String sql="delete from npc_skill";
		return  databaseHelper.excuteAsSQL(sql);
	}
}
