/*
 * Looks up, by manor level, the row of gang_manor_parameter that holds a wage base plus attack,
 * defend and blood values for three manor roles, mapped onto a GangManorParameter.
 */
package com.quavora.service;

import com.quavora.po.GangManorParameter;
import com.quavora.util.DatabaseHelper;

import java.util.List;

/**
 * 描述：宗派庄园级别映射参数数据表的查询服务类
 */
public class GangManorParameterService {
	
	DatabaseHelper databaseHelper = new DatabaseHelper();
	/**
	 * 描述：依据庄园级别查询庄园参数
	 * @param level
	 * @return
	 */
	public GangManorParameter queryGangManorParameterAsmanorLevel(String level) {
		StringBuffer sql = new StringBuffer("select ");
    	sql.append("id as id,");
    	sql.append("manor_level as manorLevel,");
    	sql.append("wage_base as wageBase,");
    	sql.append("the_big_attack as theBigAttack,");
    	sql.append("the_big_defend as theBigDefend,");
    	sql.append("the_big_blood as theBigBlood,");
    	sql.append("erdangjia_attack as erdangjiaAttack,");
    	sql.append("erdangjia_defend as erdangjiaDefend,");
    	sql.append("erdangjia_blood as erdangjiaBlood,");
    	sql.append("elder_attack as elderAttack,");
    	sql.append("elder_defend as elderDefend,");
    	sql.append("elder_blood as elderBlood");
    	sql.append(" from gang_manor_parameter where manor_level=?");
		List<GangManorParameter> list = databaseHelper.sqlToVOList(databaseHelper.getDataBaseConnection(),
				sql.toString(), new String[]{level}, GangManorParameter.class,true,-1);
    	// Only a null list is guarded, so a level with no row makes get(0) throw. With several
    	// rows, the first is returned.
    	return list==null?null:list.get(0);
	}
}
