package com.quavora.surfaceview;
import com.quavora.po.Backpack;
import com.quavora.po.GoodsBonusInformation;
import com.quavora.service.GoodsBonusInformationService;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.util.TextUtil;
import java.util.List;

/**
 * 捐赠素材
 *
 */

public class GangMaterialDonationsLayout extends UILayout {
	private int X = 0;
	/** 当前显示位置 */
	private int goodsInformationHeightNO = 0;
	/**
	 * 玩家背包宝石、其它物品信息
	 */
	public void updateJuanzengGemOrOther(Backpack clickgood,String layerid) {
		String fontcolor = clickgood.getGoodsColor().toString();
		goodsInformationHeightNO =0;
		goodsInformationHeightNO +=36;
		// The icon file name uses the first four characters of the goods number, so a number
		// shorter than four characters throws here.
		updateImageView("GemOrOther_goodLogo",-1, -1, -1, -1, "item"+clickgood.getGoodsNumber().toString().substring(0,4)+".png", true, layerid);

		// Gems (type 9) show their bonuses from the bonus table; every other type goes to the else
		// branch, where only type 1 reads bonuses and the rest show a fixed purpose line.
		if(clickgood.getGoodsType().intValue()==9){
			//宝石
			updateTextView("GemOrOther_NameId",-1, goodsInformationHeightNO+10, -1, -1, fontcolor, clickgood.getGoodsName(), true, layerid);
			updateTextView("GemOrOther_type_textId", -1,goodsInformationHeightNO+10,-1,-1,null,null, false, layerid);

			goodsInformationHeightNO +=53;
			updateTextView("GemOrOther_InfoId", -1,goodsInformationHeightNO,-1,-1,null,null, true, layerid);
			// The cast assumes the view registered as "GemOrOther_InfoId" in this layer is a
			// TextView; it is fetched after updateTextView so the text can be set and measured.
			TextView text = ((TextView)this.layers.get(layerid).viewMap.get("GemOrOther_InfoId"));
			if(clickgood.getFunctionType().equals("1")){
				text.setText("用于镶嵌的宝石，增加攻击等数值，商城购买或打怪掉落");
			}else if(clickgood.getFunctionType().equals("2")){
				text.setText("用于镶嵌的宝石，增加防御等数值，商城购买或打怪掉落");
			}else if(clickgood.getFunctionType().equals("3")){
				text.setText("用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落");
			}
			// The next rows start below the measured height of the description plus a 5-pixel gap,
			// so the offset grows with the wrapped line count.
			goodsInformationHeightNO += TextUtil.getHeightOfText(text,text.getFontSize(),text.getWidth())+5;

			goodsInformationHeightNO +=12;
			GoodsBonusInformationService gbis = new GoodsBonusInformationService();
			List<GoodsBonusInformation> goodsbonus = gbis.getGoodsBonusInformationAsGoodsnumber(clickgood.getGoodsNumber().toString());
			// A null list, an empty list or more than three entries skip the bonus rows entirely,
			// leaving whatever the bonus views showed before.
			if (goodsbonus!=null) {
				// With one bonus, rows 2 and 3 are hidden so values from an earlier item do not
				// stay on screen.
				if(goodsbonus.size()==1){
					String typename ="";
					// The first bonus is named only for types 1, 4 and 5; any other type leaves
					// the label empty but still prints the value.
					if(goodsbonus.get(0).getBonusType()==1){
						typename = "气血";
					}else if(goodsbonus.get(0).getBonusType()==4){
						typename = "攻击";
					}else if(goodsbonus.get(0).getBonusType()==5){
						typename = "防御";
					}
					goodsInformationHeightNO +=12;
					updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, -1, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);

					updateTextView("GemOrOther_bonus2Id",-1, goodsInformationHeightNO,-1, -1,null,null, false, layerid);
					updateTextView("GemOrOther_bonus3Id",-1, goodsInformationHeightNO, -1, -1,null,null, false, layerid);
				}else if(goodsbonus.size()==2){
					String typename ="";
					if(goodsbonus.get(0).getBonusType()==1){
						typename = "气血";
					}else if(goodsbonus.get(0).getBonusType()==4){
						typename = "攻击";
					}else if(goodsbonus.get(0).getBonusType()==5){
						typename = "防御";
					}
					updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1, -1, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true, layerid);

					String typename1 ="";
					if(goodsbonus.get(1).getBonusType()==2){
						typename1 = "精神";
					}else if(goodsbonus.get(1).getBonusType()==6){
						typename1 = "暴击";
					}else if(goodsbonus.get(1).getBonusType()==9){
						typename1 = "医疗";
					}
					goodsInformationHeightNO +=20;
					updateTextView("GemOrOther_bonus2Id",-1, goodsInformationHeightNO, -1, -1, fontcolor, typename1+"："+"+"+goodsbonus.get(1).getBonusValue()+"%",true, layerid);

					updateTextView("GemOrOther_bonus3Id",-1, goodsInformationHeightNO, -1, -1, null, null, false, layerid);
				}else if(goodsbonus.size()==3){
					String typename ="";
					if(goodsbonus.get(0).getBonusType()==1){
						typename = "气血";
					}else if(goodsbonus.get(0).getBonusType()==4){
						typename = "攻击";
					}else if(goodsbonus.get(0).getBonusType()==5){
						typename = "防御";
					}
					updateTextView("GemOrOther_bonus1Id",-1, goodsInformationHeightNO, -1, -1, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%",true, layerid);

					String typename1 ="";
					if(goodsbonus.get(1).getBonusType()==2){
						typename1 = "精神";
					}else if(goodsbonus.get(1).getBonusType()==6){
						typename1 = "暴击";
					}else if(goodsbonus.get(1).getBonusType()==9){
						typename1 = "医疗";
					}
					goodsInformationHeightNO +=18;
					updateTextView("GemOrOther_bonus2Id",-1, goodsInformationHeightNO, -1, -1, fontcolor, typename1+"："+"+"+goodsbonus.get(1).getBonusValue()+"%",true, layerid);

					String typename2 ="";
					if(goodsbonus.get(2).getBonusType()==8){
						typename2 = "幸运";
					}else if(goodsbonus.get(2).getBonusType()==3){
						typename2 = "敏捷";
					}
					goodsInformationHeightNO +=18;
					// Unlike the first two rows, the third bonus is printed without a "%" suffix.
					updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO, -1, -1, fontcolor, typename2+"："+"+"+goodsbonus.get(2).getBonusValue(),true, layerid);
				}
			}
		}else{
			// Non-gem names always use this fixed color value instead of the item's own color.
			String fontcolor1 = "-256";
			// Type 11 items show the type text line 24 pixels under the name; other types hide it.
			if(clickgood.getGoodsType().intValue()==11){
				updateTextView("GemOrOther_NameId", -1,goodsInformationHeightNO+2, -1, -1, fontcolor1, clickgood.getGoodsName(), true, layerid);

				updateTextView("GemOrOther_type_textId", -1,goodsInformationHeightNO+26, -1, -1,null,null, true, layerid);

			}else{
				updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO+10,-1,-1,fontcolor1, clickgood.getGoodsName(), true, layerid);

				updateTextView("GemOrOther_type_textId",-1,-1,-1,-1,null,null, false, layerid);

			}
			goodsInformationHeightNO +=53;
			updateTextView("GemOrOther_InfoId",-1, goodsInformationHeightNO,-1,-1,null,null, true, layerid);
			TextView text = ((TextView)this.layers.get(layerid).viewMap.get("GemOrOther_InfoId"));

			text.setText(clickgood.getGoodsDescription());
			goodsInformationHeightNO += TextUtil.getHeightOfText(text,text.getFontSize(),text.getWidth())+5;
			goodsInformationHeightNO +=12;
			// Only type 1 items read the bonus table here; with one bonus the label is named only
			// for types 1 and 2.
			if(clickgood.getGoodsType().intValue()==1)
			{
				//补气补神丹
				GoodsBonusInformationService gbis = new GoodsBonusInformationService();
				List<GoodsBonusInformation> goodsbonus = gbis.getGoodsBonusInformationAsGoodsnumber(clickgood.getGoodsNumber().toString());
				if (goodsbonus!=null) {
					if(goodsbonus.size()==1){
						String typename ="";
						if(goodsbonus.get(0).getBonusType()==1){
							typename = "气血";
						}else if(goodsbonus.get(0).getBonusType()==2){
							typename = "精神";
						}
						goodsInformationHeightNO +=24;
						updateTextView("GemOrOther_bonus1Id",-1, goodsInformationHeightNO,-1,-1, "-256", "效果："+typename+"+"+goodsbonus.get(0).getBonusValue(),true, layerid);

						updateTextView("GemOrOther_bonus2Id",-1, goodsInformationHeightNO, -1,-1,null,null, false, layerid);
						updateTextView("GemOrOther_bonus3Id",-1, goodsInformationHeightNO, -1, -1,null,null, false, layerid);
					}else if(goodsbonus.size()==2){
						String typename ="";
						goodsInformationHeightNO +=24;
						// With two bonuses, the "效果：" label sits at the left and both values stack
						// at X+291, 10 pixels above and 12 below this row offset.
						updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1,40, fontcolor1,"效果：",true, layerid);

						if(goodsbonus.get(0).getBonusType()==1){
							typename = "气血";
						}
						String typename1 ="";
						if(goodsbonus.get(1).getBonusType()==2){
							typename1 = "精神";
						}
						// Goods number 1506 shows fixed "full restore" texts instead of the stored
						// bonus values.
						if(clickgood.getGoodsNumber().intValue()==1506)
						{
							//回复气血，精神
							updateTextView("GemOrOther_bonus2Id",X+291, goodsInformationHeightNO-10, -1, -1, fontcolor1,"气血补满", true, layerid);

							updateTextView("GemOrOther_bonus3Id",X+291, goodsInformationHeightNO+12, -1, -1, fontcolor1,"精神补满", true, layerid);
						}
						else
						{
							updateTextView("GemOrOther_bonus2Id",X+291, goodsInformationHeightNO-10, -1, -1, fontcolor1,typename+"+"+goodsbonus.get(0).getBonusValue(), true, layerid);

							updateTextView("GemOrOther_bonus3Id", X+291, goodsInformationHeightNO+12, -1, -1,fontcolor1, typename1+"+"+goodsbonus.get(1).getBonusValue(), true, layerid);
						}
					}
				}
			}
			else
			{
				//其它物品
				goodsInformationHeightNO +=24;
				// The purpose text is chosen by goods number 1507 to 1514; an unmatched number
				// leaves it empty.
				String yongtuinfo="";
				if(clickgood.getGoodsNumber().intValue()==1507)
				{
					yongtuinfo = "捕捉宠物";
				}
				else if(clickgood.getGoodsNumber().intValue()==1508)
				{
					yongtuinfo = "经验翻倍";
				}
				else if(clickgood.getGoodsNumber().intValue()==1509)
				{
					yongtuinfo = "增加悟性值";
				}
				else if(clickgood.getGoodsNumber().intValue()==1510)
				{
					yongtuinfo = "地图间飞行";
				}else if(clickgood.getGoodsNumber().intValue()==1511)
				{
					yongtuinfo = "增加帮派NPC攻击值";
				}else if(clickgood.getGoodsNumber().intValue()==1512)
				{
					yongtuinfo = "增加帮派NPC防御值";
				}else if(clickgood.getGoodsNumber().intValue()==1513)
				{
					yongtuinfo = "增加帮派NPC气血值";
				}else if(clickgood.getGoodsNumber().intValue()==1514)
				{
					yongtuinfo = "创建帮派";
				}
				//14 是合成装备  11 是学习技能
				if(clickgood.getGoodsType().intValue()==11)
				{
					yongtuinfo = "学习技能";
				}
				else if(clickgood.getGoodsType().intValue()==14)
				{
					yongtuinfo = "装备合成";
				}

				updateTextView("GemOrOther_bonus1Id", -1, goodsInformationHeightNO, -1,120, "-256", "用途："+yongtuinfo,true, layerid);

				updateTextView("GemOrOther_bonus2Id",-1, goodsInformationHeightNO, -1,-1, null, null, false, layerid);
				updateTextView("GemOrOther_bonus3Id", -1, goodsInformationHeightNO,-1,-1, null, null, false, layerid);
			}
		}

		// The background pieces are resized with fixed values after the content is laid out, so
		// they do not follow the final offset computed above.
		updateImageView("GemOrOther_bg_id", -1,-1,205, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_l",-1,-1,205, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_r",-1,-1,205, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_ld",-1, 225,-1, -1,null, true, layerid);
		updateImageView("GemOrOther_bg_rd", -1,225,-1, -1, null, true, layerid);
		updateImageView("GemOrOther_bg_d",-1,225,-1, -1, null, true, layerid);

		// Reset after layout so the next call starts from zero, although the method also resets on
		// entry at line 25.
		goodsInformationHeightNO=0;
	}
}
