package com.quavora.surfaceview;
import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.GoodsBonusInformation;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.service.GoodsBonusInformationService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserPetSkillService;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.util.TextUtil;

import java.util.List;

/**
 * Fills the item-detail and pet-sale popups in the backpack. Each update method lays views out top
 * to bottom with a running vertical offset kept in goodsInformationHeightNO.
 */
public class BackpackRoleLayout extends UILayout {
	/**
	 * Running y offset while one popup is laid out. Each update method resets it to 0 when it
	 * finishes, so it never carries over between calls.
	 */
	private int goodsInformationHeightNO = 0;

	private int goodsInformationHeightYes = 0;
	/**
	 * Set only when the shown item has goods number 1510. Nothing in these two methods clears it,
	 * so it keeps the last such item.
	 */
	private Backpack clickgoodnonull = null;


	/**
	 * 更新梦石或其它道具的UI信息，宝石是指梦石
	 */
	public void updateGemOrOther(Backpack clickgood, String layerid) {
			// The dream stone branch uses the item's own colour for its text; the other branches
			// use the fixed colour "-256".
			String fontcolor = clickgood.getGoodsColor().toString();
			int menuwidth = 248;
			int changeheight = 36;// 名称区域的起始高度
			goodsInformationHeightNO = 0;
			goodsInformationHeightNO += changeheight;
			// The icon file name takes the first four characters of the goods number, so a number
			// with fewer than four digits throws from substring.
			updateImageView("GemOrOther_goodLogo", -1, -1, -1, -1, "item"
					+ clickgood.getGoodsNumber().toString().substring(0, 4)
					+ ".png", true, layerid);
			if (clickgood.getGoodsType() == 9) {// 梦石
				updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO + 10, -1, -1, fontcolor, clickgood.getGoodsName(), true, layerid);
					updateTextView("GemOrOther_type_textId", -1,  goodsInformationHeightNO + 10, -1, -1, null, null, false, layerid);
				
				// 53 is the fixed height of the name row before the description starts.
				goodsInformationHeightNO += 53;
				
				updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1, null, null, true, layerid);
				// Reads back the view that updateTextView just refreshed. The text must be set
				// before measuring, because the next offset depends on the wrapped height of that
				// text.
				TextView text=(TextView)layers.get(layerid).viewMap.get("GemOrOther_InfoId");
				text.setText(clickgood.getGoodsDescription());
				
				
				// The description height adds to the offset, plus 5 below it and 12 more before
				// the bonus rows. For example, a 40px description after the 36+53 header gives
				// 36+53+40+5+12 = 146.
				goodsInformationHeightNO += TextUtil.getHeightOfText(text,text.getFontSize(),text.getWidth()) + 5;
				goodsInformationHeightNO += 12;

					GoodsBonusInformationService gbis = new GoodsBonusInformationService();
					List<GoodsBonusInformation> goodsbonus = gbis.getGoodsBonusInformationAsGoodsnumber(clickgood.getGoodsNumber().toString());
					// Only lists of exactly 1, 2 or 3 bonuses are drawn. With any other size, the
					// bonus rows keep whatever they showed before.
					if (goodsbonus != null) {
						if (goodsbonus.size() == 1) {
							String typename = "";
							// Only bonus types 1, 4 and 5 get a label in the first slot. Any other
							// type shows as an empty label before the colon.
							if (goodsbonus.get(0).getBonusType() == 1) {
								typename = "气血";
							} else if (goodsbonus.get(0).getBonusType() == 4) {
								typename = "攻击";
							} else if (goodsbonus.get(0).getBonusType() == 5) {
								typename = "防御";
							}
							goodsInformationHeightNO += 12;
							updateTextView("GemOrOther_bonus1Id", menuwidth, goodsInformationHeightNO, -1, 120, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
							// With one bonus, the unused bonus rows are hidden so rows from a
							// previously shown item do not remain visible.
							updateTextView("GemOrOther_bonus2Id", menuwidth, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
							updateTextView("GemOrOther_bonus3Id", menuwidth, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
						} else if (goodsbonus.size() == 2) {
							String typename = "";
							if (goodsbonus.get(0).getBonusType() == 1) {
								typename = "气血";
							} else if (goodsbonus.get(0).getBonusType() == 4) {
								typename = "攻击";
							} else if (goodsbonus.get(0).getBonusType() == 5) {
								typename = "防御";
							}
							updateTextView("GemOrOther_bonus1Id", menuwidth, goodsInformationHeightNO, -1, 120, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
									
							String typename2 = "";
							if (goodsbonus.get(1).getBonusType() == 2) {
								typename2 = "精神";
							} else if (goodsbonus.get(1).getBonusType() == 6) {
								typename2 = "暴击";
							} else if (goodsbonus.get(1).getBonusType() == 9) {
								typename2 = "医疗";
							}
							// The second bonus row sits 20 below the first in the two-bonus layout
							// but 18 below it in the three-bonus layout.
							goodsInformationHeightNO += 20;
							updateTextView("GemOrOther_bonus2Id", menuwidth, goodsInformationHeightNO, -1, 120, fontcolor, typename2+"："+"+"+goodsbonus.get(1).getBonusValue()+"%", true, layerid);
									updateTextView("GemOrOther_bonus3Id", menuwidth, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
						} else if (goodsbonus.size() == 3) {
							String typename = "";
							if (goodsbonus.get(0).getBonusType() == 1) {
								typename = "气血";
							} else if (goodsbonus.get(0).getBonusType() == 4) {
								typename = "攻击";
							} else if (goodsbonus.get(0).getBonusType() == 5) {
								typename = "防御";
							}
							updateTextView("GemOrOther_bonus1Id", menuwidth, goodsInformationHeightNO, -1, 120, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);
									
							String typename2 = "";
							if (goodsbonus.get(1).getBonusType() == 2) {
								typename2 = "精神";
							} else if (goodsbonus.get(1).getBonusType() == 6) {
								typename2 = "暴击";
							} else if (goodsbonus.get(1).getBonusType() == 9) {
								typename2 = "医疗";
							}
							goodsInformationHeightNO += 18;
							updateTextView("GemOrOther_bonus2Id", menuwidth, goodsInformationHeightNO, -1, 120, fontcolor, typename2+"："+"+"+goodsbonus.get(1).getBonusValue()+"%", true, layerid);
									
							String typename3 = "";
							if (goodsbonus.get(2).getBonusType() == 8) {
								typename3 = "幸运";
							} else if (goodsbonus.get(2).getBonusType() == 3) {
								typename3 = "敏捷";
							} 
							goodsInformationHeightNO += 18;
							// The third bonus value is shown without the "%" suffix that the first
							// two rows get.
							updateTextView("GemOrOther_bonus3Id", menuwidth, goodsInformationHeightNO, -1, 120, fontcolor, typename3+"："+"+"+goodsbonus.get(2).getBonusValue(), true, layerid);
						}
					}
		} else {

			String fontcolor1 = "-256";
			
			if (clickgood.getGoodsType() == 11) {// 技能书

				// The skill book shows its type text 26 below the name, so the name moves up to
				// +2. Other items hide the type text and centre the name at +10.
				updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO + 2, -1, -1, fontcolor1, clickgood.getGoodsName(), true, layerid);
				
				updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO + 26, -1, -1, null, null, true, layerid);
				goodsInformationHeightNO += 53;

			} else {

				updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO + 10, -1, -1, fontcolor1, clickgood.getGoodsName(), true, layerid);
				
				updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO + 10, -1, -1, null, null, false, layerid);
				goodsInformationHeightNO += 53;
			}
			// 信息描述
			updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1, null, null, true, layerid);
			TextView text=(TextView)layers.get(layerid).viewMap.get("GemOrOther_InfoId");
			text.setText(clickgood.getGoodsDescription());
			goodsInformationHeightNO += TextUtil.getHeightOfText(text,text.getFontSize(),text.getWidth()) + 5;
			goodsInformationHeightNO += 12;
			
			if (clickgood.getGoodsType() == 1) {// 药品
				// 药品的信息内容
				GoodsBonusInformationService gbis = new GoodsBonusInformationService();
				List<GoodsBonusInformation> goodsbonus = gbis.getGoodsBonusInformationAsGoodsnumber(clickgood.getGoodsNumber().toString());
				if (goodsbonus != null) {
					if (goodsbonus.size() == 1) {
						String typename = "";
						if (goodsbonus.get(0).getBonusType() == 1) {
							typename = "气血";
						} else if (goodsbonus.get(0).getBonusType() == 2) {
							typename = "精神";
						}
						
						goodsInformationHeightNO += 24;
						updateTextView("GemOrOther_bonus1Id", menuwidth, goodsInformationHeightNO, -1, 120, "-256", "效果："+typename+"+"+goodsbonus.get(0).getBonusValue(), true, layerid);
								updateTextView("GemOrOther_bonus2Id", menuwidth, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
								updateTextView("GemOrOther_bonus3Id", menuwidth, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
						
					} else if (goodsbonus.size() == 2) {
						String typename = "";
						goodsInformationHeightNO += 24;
						updateTextView("GemOrOther_bonus1Id", menuwidth, goodsInformationHeightNO, -1, 40, fontcolor1, "效果：", true, layerid);
						if (goodsbonus.get(0).getBonusType() == 1) {
							typename = "气血";
						} 

						String typename2 = "";
						if (goodsbonus.get(1).getBonusType() == 2) {
							typename2 = "精神";
						} 
						// Goods number 1506 shows fixed "full refill" text instead of its two
						// bonus values.
						if (clickgood.getGoodsNumber() == 1506) {
							updateTextView("GemOrOther_bonus2Id", menuwidth + 43, goodsInformationHeightNO - 10, -1, 120, fontcolor1, "气血补满", true, layerid);
							updateTextView("GemOrOther_bonus3Id", menuwidth + 43, goodsInformationHeightNO + 12, -1, 120, fontcolor1, "精神补满", true, layerid);
						} else {

							updateTextView("GemOrOther_bonus2Id", menuwidth + 43, goodsInformationHeightNO - 10, -1, 120, fontcolor1, typename+"+"+goodsbonus.get(0).getBonusValue(), true, layerid);
							updateTextView("GemOrOther_bonus3Id", menuwidth + 43, goodsInformationHeightNO + 12, -1, 120, fontcolor1,typename2+"+"+goodsbonus.get(1).getBonusValue(), true, layerid);
						}
					}
				}

			} else {
				// The usage line is placed 24 below the description; items 1511 to 1513 pull it
				// back up by 20.
				goodsInformationHeightNO += 24;
				String yongtuinfo = "";
				if (clickgood.getGoodsNumber() == 1507) {
					yongtuinfo = "捕捉宠物";
				} else if (clickgood.getGoodsNumber() == 1508) {
					yongtuinfo = "经验翻倍";
				} else if (clickgood.getGoodsNumber() == 1509) {
					yongtuinfo = "悟性值+10";
				} else if (clickgood.getGoodsNumber() == 1510) {
					yongtuinfo = "地图间飞行";
					this.clickgoodnonull = clickgood;
				} else if (clickgood.getGoodsNumber() == 1511) {
					yongtuinfo = "增加帮派NPC攻击值";
					goodsInformationHeightNO = goodsInformationHeightNO - 20;
				} else if (clickgood.getGoodsNumber() == 1512) {
					yongtuinfo = "增加帮派NPC防御值";
					goodsInformationHeightNO = goodsInformationHeightNO - 20;
				} else if (clickgood.getGoodsNumber() == 1513) {
					yongtuinfo = "增加帮派NPC气血值";
					goodsInformationHeightNO = goodsInformationHeightNO - 20;
				} else if (clickgood.getGoodsNumber() == 1514) {
					yongtuinfo = "创建帮派";
				} else if (clickgood.getGoodsNumber() == 1517) {
					yongtuinfo = "悟性值+100";
				} else if (clickgood.getGoodsNumber() == 1518) {
					yongtuinfo = "银两+5000";
				} else if (clickgood.getGoodsNumber() == 1516) {
					yongtuinfo = "银两+30000";
				}
				// A type-based usage overrides any label chosen by goods number above.
				if (clickgood.getGoodsType() == 11) {
					yongtuinfo = "学习技能";
				} else if (clickgood.getGoodsType() == 14) {
					yongtuinfo = "装备合成";
				}
				updateTextView("GemOrOther_bonus1Id", menuwidth, goodsInformationHeightNO, -1, 120, "-256", "用途："+yongtuinfo, true, layerid);
						updateTextView("GemOrOther_bonus2Id", menuwidth, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
						updateTextView("GemOrOther_bonus3Id", menuwidth, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
			}
			
			}
		// The frame pieces use fixed heights and do not follow the running offset, so long content
		// can run past the frame.
		updateImageView("GemOrOther_bg_id", -1, -1, 205, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_l", -1, -1, 194, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_r", -1, -1, 194, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_ld", -1, 225, -1, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_rd", -1, 225, -1, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_d", -1, 225, -1, -1, null, true, layerid);
		// Reset so the next popup starts laying out from the top.
		goodsInformationHeightNO = 0;
		goodsInformationHeightYes = 0;
	}
	/**
	 * 更新在背包出售界面中的宠物信息
	 */
	public void updateSellPetInformation(Backpack clickgood, String layerid) {
		UserPetService ups=new UserPetService();
		UserPetSkillService uss=new UserPetSkillService();
		UserPet userpet=ups.queryUserPetAsId(clickgood.getFunctionType());
		List<UserPetSkill> petskill=uss.querySkillAsUserPetId(clickgood.getFunctionType());
		updateImageView("SellPet_goodLogo", -1,-1,-1,-1,"item"+clickgood.getGoodsNumber().toString().substring(0, 4)+".png", true, layerid);
		updateTextView("SellPet_name", -1,-1,-1,-1, null, clickgood.getGoodsName(), true, layerid);
		// userpet is used without a null check, so a missing pet id throws here.
		updateTextView("SellPet_lv", -1,-1,-1,-1, null, "等级："+userpet.getPetLevel()+"级", true, layerid);
		updateTextView("SellPet_lv2", -1,-1,-1,-1, null, "携带等级："+userpet.getAdoptLevel()+"级", true, layerid);
		// Attack and defence are derived from the level rather than stored. For example, level 10
		// gives attack 10*4+124 = 164 and defence 10*2+49 = 69.
		updateTextView("SellPet_attack", -1,-1,-1,-1, null, "攻击："+(userpet.getPetLevel()*4+124), true, layerid);
		updateTextView("SellPet_fangyu", -1,-1,-1,-1, null, "防御："+(userpet.getPetLevel()*2+49), true, layerid);
		updateTextView("SellPet_qixue", -1,-1,-1,-1, null, "气血："+userpet.getPetBlood(), true, layerid);
		updateTextView("SellPet_jingshen", -1,-1,-1,-1, null, "精神："+userpet.getPetSpirit(), true, layerid);
		updateTextView("SellPet_starlv", -1,-1,-1,-1, null, "宠物星级："+userpet.getAdvancedLevel()+"/5", true, layerid);
		// Five star slots: the first getAdvancedLevel slots use the filled image and the rest use
		// the empty one.
		for(int i=0;i<5;i++){
			if(i<userpet.getAdvancedLevel()){
				updateImageView("SellPet_star"+(i+1), -1,-1,-1,-1, "pet_Star.png", true, layerid);
			}else{
				updateImageView("SellPet_star"+(i+1), -1,-1,-1,-1, "pet_Star1.png", true, layerid);
			}
		}
		if (petskill!=null) {
			updateTextView("SellPet_skill",-1,-1,-1,-1, null, null, true, layerid);
			for(int i=0;i<petskill.size();i++){
				// Skills 10, 11 and 18 get a full-width space after the colon, presumably to line
				// up with longer names.
				if ( petskill.get(i)
						.getSkillNumber() == 10
						|| petskill.get(i).getSkillNumber() == 11
						|| petskill.get(i).getSkillNumber() == 18) {
					updateTextView("SellPet_skill"+(i+1), -1,-1,-1,-1, null, petskill.get(i)
							.getSkillName()+"：　"+petskill.get(i).getSkillLevel(), true, layerid);
				} else {
					updateTextView("SellPet_skill"+(i+1), -1,-1,-1,-1, null, petskill.get(i)
							.getSkillName()+"："+petskill.get(i).getSkillLevel(), true, layerid);
				}
			}
			// 隐藏未使用的技能栏
			for(int i=petskill.size();i<10;i++){
				updateTextView("SellPet_skill"+(i+1), -1,-1,-1,-1, null, null, false, layerid);
			}
			// The frame height follows the y of the last used skill row. With an empty list this
			// looks up "SellPet_skill0", which the code never creates.
			TextView num = (TextView) layers.get(layerid).viewMap
					.get("SellPet_skill"+ petskill.size());
			updateImageView("SellPet_bg_id",-1,-1,Integer.parseInt((int) num.getY()+"")+22-20,-1,null,true,layerid);
			updateImageView("SellPet_bg_l",-1,-1,Integer.parseInt((int) num.getY()+"")+11-20,-1,null,true,layerid);
			updateImageView("SellPet_bg_r",-1,-1,Integer.parseInt((int) num.getY()+"")+11-20,-1,null,true,layerid);
			// The bottom frame pieces are placed from the same row's y after converting it with
			// getReversalPixel_Y, plus 22.
			updateImageView("SellPet_bg_ld",-1,GameActivity.gameActivity.getReversalPixel_Y(num.getY())+22
					,-1,-1,null,true,layerid);
			updateImageView("SellPet_bg_rd",-1,GameActivity.gameActivity.getReversalPixel_Y(num.getY())+22
					,-1,-1,null,true,layerid);
			updateImageView("SellPet_bg_d",-1,GameActivity.gameActivity.getReversalPixel_Y(num.getY())+22
					,-1,-1,null,true,layerid);
		}else{
			// With no skill list, fixed frame sizes are used and the skill header is hidden.
			updateImageView("SellPet_bg_id",-1,-1,226,-1,null,true,layerid);
			updateImageView("SellPet_bg_l",-1,-1,215,-1,null,true,layerid);
			updateImageView("SellPet_bg_r",-1,-1,215,-1,null,true,layerid);
			updateImageView("SellPet_bg_ld",-1,246,-1,-1,null,true,layerid);
			updateImageView("SellPet_bg_rd",-1,246,-1,-1,null,true,layerid);
			updateImageView("SellPet_bg_d",-1,246,-1,-1,null,true,layerid);
			updateTextView("SellPet_skill", -1,-1,-1,-1,null,null, false, layerid);
		}
		goodsInformationHeightNO = 0;
		goodsInformationHeightYes = 0;
	}
	
}
