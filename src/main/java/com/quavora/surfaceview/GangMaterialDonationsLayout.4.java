package com.quavora.surfaceview;
import com.quavora.journey.GameActivity;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.GoodsBonusInformation;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.service.GoodsBonusInformationService;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.util.TextUtil;
import com.quavora.vo.BackSellVO;
import com.quavora.vo.RoleInformation;
import java.util.List;

public class GangMaterialDonationsLayout extends UILayout 
{
	//以下为物品信息UI高度y的计算数字
	private int goodsInformationHeightNO=0;
	private BackSellVO clickgoodsell=null;
	//宝石或其他物品的信息
	public void updateGemOrOther(BackSellVO clickgood,List<BackpackBonusInformation> bbi,String layerid)
	{
		//初始化颜色
		String fontcolor=clickgood.getGoodsColor().toString();
		//计算y坐标
		goodsInformationHeightNO=0;
		goodsInformationHeightNO+=36;
		//更改物品的图片
		updateImageView("GemOrOther_goodLogo", -1, -1, -1, -1, "item"+clickgood.getGoodsNumber().toString().substring(0, 4)+".png", true, layerid);
		//判断
		if (clickgood.getGoodsType().intValue()==9) 
		{
			//更改物品名字
			updateTextView("GemOrOther_NameId",-1,goodsInformationHeightNO+10,-1,-1,fontcolor,clickgood.getGoodsName(),true,layerid);//0
			updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO+10, -1, -1, null, null, false, layerid);//1
			
			//更改物品信息
			goodsInformationHeightNO+=53;
			updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1, null, null, true, layerid);
			// The description view is fetched after updateTextView, so its text and wrapped height
			// are measured on the current layer's view. The next y moves down by the wrapped
			// height plus a 5px gap.
			TextView t=(TextView)layers.get(layerid).viewMap.get("GemOrOther_InfoId");
			t.setText(clickgood.getGoodsDescription());
			goodsInformationHeightNO+=TextUtil.getHeightOfText(t,t.getFontSize(),t.getWidth())+5;
			
			
			//更改bonus信息
			goodsInformationHeightNO+=12;
			//显示宝石附加属性
			List<BackpackBonusInformation> goodsbonus=bbi;
			// Only bonus lists of size 1, 2 or 3 are drawn. For a null list or any other size, the
			// bonus views keep whatever state the last item left them in.
			if (goodsbonus!=null) 
			{
				if (goodsbonus.size()==1) 
				{
					String typename="";
					// A bonus type not named in this chain leaves an empty label, and only the
					// value is shown.
					if (goodsbonus.get(0).getBonusType().intValue()==1) {typename="气血";}
					else if(goodsbonus.get(0).getBonusType().intValue()==4){typename="攻击";}
					else if (goodsbonus.get(0).getBonusType().intValue()==5) {typename="防御";}
					goodsInformationHeightNO+=12;
					updateTextView("GemOrOther_bonus1Id", 248, goodsInformationHeightNO, -1, 120, fontcolor, typename+"：+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
					updateTextView("GemOrOther_bonus2Id", 248, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
					updateTextView("GemOrOther_bonus3Id", 248, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
					
				}
				else if (goodsbonus.size()==2) 
				{
					//显示第一个属性
					String typename="";
					if (goodsbonus.get(0).getBonusType().intValue()==1) {typename="气血";}
					else if(goodsbonus.get(0).getBonusType().intValue()==4){typename="攻击";}
					else if(goodsbonus.get(0).getBonusType().intValue()==5){typename="防御";}
					updateTextView("GemOrOther_bonus1Id", 248, goodsInformationHeightNO, -1, 120, fontcolor, typename+"：+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
					
					//显示第二个属性
					String typename2="";
					if (goodsbonus.get(1).getBonusType().intValue()==2) {typename2="精神";}
					else if(goodsbonus.get(1).getBonusType().intValue()==6){typename2="暴击";}
					else if(goodsbonus.get(1).getBonusType().intValue()==9){typename2="医疗";}
					goodsInformationHeightNO+=20;
					updateTextView("GemOrOther_bonus2Id", 248, goodsInformationHeightNO, -1, 120, fontcolor, typename2+"：+"+goodsbonus.get(1).getBonusValue()+"%", true, layerid);
					
					updateTextView("GemOrOther_bonus3Id", 248, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
				}
				else if (goodsbonus.size()==3) 
				{
					//显示第一个属性
					String typename="";
					if (goodsbonus.get(0).getBonusType().intValue()==1) {typename="气血";}
					else if(goodsbonus.get(0).getBonusType().intValue()==4){typename="攻击";}
					else if(goodsbonus.get(0).getBonusType().intValue()==5){typename="防御";}
					updateTextView("GemOrOther_bonus1Id", 248, goodsInformationHeightNO, -1, 120, fontcolor, typename+"：+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
					
					//显示第二个属性
					String typename2="";
					if (goodsbonus.get(1).getBonusType().intValue()==2) {typename2="精神";}
					else if(goodsbonus.get(1).getBonusType().intValue()==6){typename2="暴击";}
					else if(goodsbonus.get(1).getBonusType().intValue()==9){typename2="医疗";}
					goodsInformationHeightNO+=18;
					updateTextView("GemOrOther_bonus2Id", 248, goodsInformationHeightNO, -1, 120, fontcolor, typename2+"：+"+goodsbonus.get(1).getBonusValue()+"%", true, layerid);
					
					//显示第三个属性
					String typename3="";
					if (goodsbonus.get(2).getBonusType().intValue()==8) {typename3="幸运";}
					else if(goodsbonus.get(2).getBonusType().intValue()==3){typename3="敏捷";}
					goodsInformationHeightNO+=18;
					// Unlike the first two rows, the third row has no "%" suffix.
					updateTextView("GemOrOther_bonus3Id", 248, goodsInformationHeightNO, -1, 120, fontcolor, typename3+"：+"+goodsbonus.get(2).getBonusValue(), true, layerid);
					
				}
			}
			
		}
		else 
		{
			// Every item that is not a gem is drawn in the fixed colour "-256", replacing the
			// item's own colour.
			fontcolor="-256";
			// Type 11 shows the type text on a second line 24px below the name. Every other type
			// hides it.
			if (clickgood.getGoodsType().intValue()==11) 
			{
				//更改物品名字
				updateTextView("GemOrOther_NameId",-1,goodsInformationHeightNO+2,-1,-1,fontcolor,clickgood.getGoodsName(),true,layerid);//0
				updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO+26, -1, -1, null, null, true, layerid);//1
			}
			else 
			{
				//更改物品名字
				updateTextView("GemOrOther_NameId",-1,goodsInformationHeightNO+10,-1,-1,fontcolor,clickgood.getGoodsName(),true,layerid);//0
				updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO+10, -1, -1, null, null, false, layerid);//1
			}
			
			//更改物品信息
			goodsInformationHeightNO+=53;
			updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1, null, null, true, layerid);
			TextView t=(TextView)layers.get(layerid).viewMap.get("GemOrOther_InfoId");
			t.setText(clickgood.getGoodsDescription());
			goodsInformationHeightNO+=TextUtil.getHeightOfText(t,t.getFontSize(),t.getWidth())+5;
			
			
			//更改bonus信息
			goodsInformationHeightNO+=12;
			if (clickgood.getGoodsType().intValue()==1) 
			{
				//更改物品信息
				GoodsBonusInformationService gbis=new GoodsBonusInformationService();
				List<GoodsBonusInformation> goodsbonus=gbis.getGoodsBonusInformationAsGoodsnumber(clickgood.getGoodsNumber().toString());
				//判断
				if (goodsbonus!=null) 
				{
					if (goodsbonus.size()==1) 
					{
						String typename="";
						if (goodsbonus.get(0).getBonusType().intValue()==1) {typename="气血";}
						else if(goodsbonus.get(0).getBonusType().intValue()==2){typename="精神";}
						goodsInformationHeightNO+=24;
						updateTextView("GemOrOther_bonus1Id", 248, goodsInformationHeightNO, -1, 120, "-256", "效果："+typename+"+"+goodsbonus.get(0).getBonusValue(), true, layerid);
						updateTextView("GemOrOther_bonus2Id", 248, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
						updateTextView("GemOrOther_bonus3Id", 248, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
					}
					else if (goodsbonus.size()==2) 
					{
						String typename="";
						goodsInformationHeightNO+=24;
						updateTextView("GemOrOther_bonus1Id", 248, goodsInformationHeightNO, -1, 40, fontcolor, "效果：", true, layerid);
						//显示第一个属性
						if (goodsbonus.get(0).getBonusType().intValue()==1) {typename="气血";}
						//显示第二个属性
						String typename2="";
						if (goodsbonus.get(1).getBonusType().intValue()==2) {typename2="精神";}
						// Item 1506 shows the fixed text "气血补满" and "精神补满" instead of its bonus
						// values. The two rows sit 10px above and 12px below the "效果：" label,
						// which leaves a 22px spacing between them.
						if (clickgood.getGoodsNumber().intValue()==1506)//qixue
						{
							updateTextView("GemOrOther_bonus2Id", 291, goodsInformationHeightNO-10, -1, 120, fontcolor, "气血补满", true, layerid);
							updateTextView("GemOrOther_bonus3Id", 291, goodsInformationHeightNO+12, -1, 120, fontcolor, "精神补满", true, layerid);
						}
						else 
						{
							updateTextView("GemOrOther_bonus2Id", 291, goodsInformationHeightNO-10, -1, 120, fontcolor, typename+"+"+goodsbonus.get(0).getBonusValue(), true, layerid);
							updateTextView("GemOrOther_bonus3Id", 291, goodsInformationHeightNO+12, -1, 120, fontcolor, typename2+"+"+goodsbonus.get(1).getBonusValue(), true, layerid);
						}
					}
					
				}
			}
			else
			{
				goodsInformationHeightNO+=24;
				String yongtuinfo="";
				if (clickgood.getGoodsNumber().intValue()==1507) 
				{
					yongtuinfo="捕捉宠物";
				}
				else if (clickgood.getGoodsNumber().intValue()==1508) 
				{
					yongtuinfo="经验翻倍";
				}
				else if (clickgood.getGoodsNumber().intValue()==1509) 
				{
					yongtuinfo="悟性值+10";
				}
				else if (clickgood.getGoodsNumber().intValue()==1510) 
				{
					yongtuinfo="地图间飞行";
				}
				else if (clickgood.getGoodsNumber().intValue()==1511) 
				{
					yongtuinfo="增加帮派NPC攻击值";
					// Items 1511 to 1513 move their usage line up 20px, cancelling most of the
					// 24px step taken just above.
					goodsInformationHeightNO-=20;
				}
				else if (clickgood.getGoodsNumber().intValue()==1512) 
				{
					yongtuinfo="增加帮派NPC防御值";
					goodsInformationHeightNO-=20;
				}
				else if (clickgood.getGoodsNumber().intValue()==1513) 
				{
					yongtuinfo="增加帮派NPC气血值";
					goodsInformationHeightNO-=20;
				}
			    else if (clickgood.getGoodsNumber().intValue()==1514) 
				{
					yongtuinfo="创建帮派";
				}
			    else if (clickgood.getGoodsNumber().intValue()==1517) 
				{
					yongtuinfo="悟性值+100";
				}
			    else if (clickgood.getGoodsNumber().intValue()==1518) 
				{
					yongtuinfo="银两+5000";
				}
			    else if (clickgood.getGoodsNumber().intValue()==1516) 
				{
					yongtuinfo="银两+30000";
				}
				// The type checks run after the number checks, so type 11 and type 14 always
				// override any number-based text. Unknown numbers with other types show an empty
				// "用途：".
				if (clickgood.getGoodsType().intValue()==11) 
				{
					yongtuinfo="学习技能";
				}
				else if (clickgood.getGoodsType().intValue()==14) 
				{
					yongtuinfo="装备合成";
				}
				// Only bonus1 holds the usage text. bonus2 and bonus3 are hidden so rows from a
				// previous item don't stay visible.
				updateTextView("GemOrOther_bonus1Id", 248, goodsInformationHeightNO, -1, 120, "-256", "用途："+yongtuinfo, true, layerid);
				updateTextView("GemOrOther_bonus2Id", 248, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
				updateTextView("GemOrOther_bonus3Id", 248, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
			}
			
		}
		
		//背景图片
		updateImageView("GemOrOther_bg_id", -1, -1, 205, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_l", -1, -1, 194, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_r", -1, -1, 194, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_ld", -1, 225, -1, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_rd", -1, 225, -1, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_d", -1, 225, -1, -1, null, true, layerid);
		
		
		//置零
		goodsInformationHeightNO=0;
	}

	public void updateSellPetInformation(RoleInformation clickpet,String layerid) 
	{
		// Only the first pet of getUserpetlist() is shown; an empty list throws here. Name and
		// logo come from clickgoodsell, not from clickpet, so clickgoodsell must be set before
		// this call or these lines throw.
		UserPet userpet=(UserPet)clickpet.getUserpetlist().get(0);
		List<UserPetSkill> petskill=clickpet.getUserpetskilllist();
		//物品图片
		updateImageView("SellPet_goodLogo", -1, -1, -1, -1, "item"+clickgoodsell.getGoodsNumber().toString().substring(0, 4)+".png", true, layerid);
		//宠物名称
		updateTextView("SellPet_name", -1, -1, -1, -1, null, clickgoodsell.getGoodsName(), true, layerid);
		//宠物等级
		updateTextView("SellPet_lv", -1, -1, -1, -1, null, "等级："+userpet.getPetLevel()+"级", true, layerid);
		//宠物携带等级
		updateTextView("SellPet_lv2", -1, -1, -1, -1, null, "携带等级："+userpet.getAdoptLevel()+"级", true, layerid);
		//宠物攻击
		updateTextView("SellPet_attack", -1, -1, -1, -1, null, "攻击："+(userpet.getPetLevel()*4+124), true, layerid);
		//宠物防御
		updateTextView("SellPet_fangyu", -1, -1, -1, -1, null, "防御："+(userpet.getPetLevel()*2+49), true, layerid);
		//气血
		updateTextView("SellPet_qixue", -1, -1, -1, -1, null, "气血："+userpet.getPetBlood(), true, layerid);
		//精神
		updateTextView("SellPet_jingshen", -1, -1, -1, -1, null, "精神："+userpet.getPetSpirit(), true, layerid);
		//星级
		updateTextView("SellPet_starlv", -1, -1, -1, -1, null, "宠物星级："+userpet.getAdvancedLevel()+"/5", true, layerid);
		// Star images are built for exactly five slots, matching the "/5" in the star-level text.
		// Slot i is lit when i < getAdvancedLevel(), so level 3 lights slots 1 to 3.
		for (int i = 0; i < 5; i++) 
		{
			if (i<userpet.getAdvancedLevel()) 
			{
				updateImageView("SellPet_star"+(i+1), -1, -1, -1, -1, "pet_Star.png", true, layerid);
			}
			else 
			{
				updateImageView("SellPet_star"+(i+1), -1, -1, -1, -1, "pet_Star1.png", true, layerid);
			}
		}
		//技能
		if (petskill!=null) 
		{
			updateTextView("SellPet_skill", -1, -1, -1, -1, null, null, true, layerid);
			for (int i = 0; i < petskill.size(); i++) 
			{
				// Skills numbered 10, 11 and 18 get a full-width space before the level. Every
				// other skill gets none.
				if (petskill.get(i).getSkillNumber().intValue()!=10&&petskill.get(i).getSkillNumber().intValue()!=11&&petskill.get(i).getSkillNumber().intValue()!=18) 
				{
					updateTextView("SellPet_skill"+(i+1), -1, -1, -1, -1, null, petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel(), true, layerid);
				}
				else
				{
					// The full-width space is part of the displayed text, so removing it changes
					// the alignment of these three skills.
					updateTextView("SellPet_skill"+(i+1), -1, -1, -1, -1, null, petskill.get(i).getSkillName()+"：　"+petskill.get(i).getSkillLevel(), true, layerid);
				}
				
			}
			//隐藏未使用的技能栏
			for (int i = petskill.size(); i < 10; i++) 
			{
				updateTextView("SellPet_skill"+(i+1), -1, -1, -1, -1, null, null, false, layerid);
			}
			// The last visible skill row is used as the anchor for the background size. Its y is
			// measured in screen pixels, and getReversalPixel_Y maps it back into layout units for
			// the bottom edge pieces. With an empty non-null skill list this looks up
			// "SellPet_skill0", and num.getY() then throws on a null view.
			TextView num=(TextView)layers.get(layerid).viewMap.get("SellPet_skill"+petskill.size());
			//背景
			updateImageView("SellPet_bg_id", -1, -1, Integer.parseInt((int) num.getY()+"")+22-86, -1, null, true, layerid);
			updateImageView("SellPet_bg_l", -1, -1, Integer.parseInt((int) num.getY()+"")+11-86, -1, null, true, layerid);
			updateImageView("SellPet_bg_r", -1, -1, Integer.parseInt((int) num.getY()+"")+11-86, -1, null, true, layerid);
			updateImageView("SellPet_bg_ld", -1, GameActivity.gameActivity.getReversalPixel_Y(num.getY())+22, -1, -1, null, true, layerid);
			updateImageView("SellPet_bg_rd", -1, GameActivity.gameActivity.getReversalPixel_Y(num.getY())+22, -1, -1, null, true, layerid);
			updateImageView("SellPet_bg_d", -1, GameActivity.gameActivity.getReversalPixel_Y(num.getY())+22, -1, -1, null, true, layerid);
		}
		else 
		{
			updateImageView("SellPet_bg_id", -1, -1, 226, -1, null, true, layerid);
			updateImageView("SellPet_bg_l", -1, -1, 215, -1, null, true, layerid);
			updateImageView("SellPet_bg_r", -1, -1, 215, -1, null, true, layerid);
			updateImageView("SellPet_bg_ld", -1, 312, -1, -1, null, true, layerid);
			updateImageView("SellPet_bg_rd", -1, 312, -1, -1, null, true, layerid);
			updateImageView("SellPet_bg_d", -1, 312, -1, -1, null, true, layerid);
			updateTextView("SellPet_skill", -1, -1, -1, -1, null, null, false, layerid);
		}
		goodsInformationHeightNO=0;
	}
	
}
