package com.quavora.view;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavora.journey.GameActivity;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.GoodsBonusInformation;
import com.quavora.service.GoodsBonusInformationService;
import com.quavora.util.BitmapDecoder;
import com.quavora.vo.BackSellVO;
import com.quavora.vo.RoleInformation;
import java.util.List;

/**
 * 类描述：物品信息提示框
 */
public class ChatGoodsInformationView extends RelativeLayout implements View.OnTouchListener{


	/**
	 * 物品信息界面物品图片
	 */
	private ImageView chat_goods_picture = null;
	/**
	 * 物品信息界面背景图片
	 */
	private ImageView chat_gemorother_bg = null;
	/**
	 * 物品信息界面物品名字
	 */
	private TextView chat_goods_name = null;
	/**
	 * 物品信息界面物品类型
	 */
	private TextView chat_goods_type = null;
	/**
	 * 物品信息界面物品说明
	 */
	private TextView chat_goods_description = null;
	/**
	 * 物品信息界面攻击
	 */
	private TextView chat_attack = null;
	/**
	 * 物品信息界面防御
	 */
	private TextView chat_defend = null;
	/**
	 * 物品信息界面敏捷
	 */
	private TextView chat_agile = null;

	/**
	 * 物品信息界面高度
	 */
	private int goodsInformationHeightNO = 0;
	/**
	 * 角色信息的临时变量
	 */
	private RoleInformation roleInformation = null;
	
	/**
	 * 根据选中的宝石或道具更新信息界面
	 * @param clickgood 选中的物品
	 */
	public void updateGemOrOther(BackSellVO clickgood){
			// The goods colour must be the decimal string of a colour int; Integer.parseInt below
			// throws NumberFormatException on anything else.
			String fontcolor = clickgood.getGoodsColor().toString();
			goodsInformationHeightNO = 0;
			// 36 is the top offset for the first row. Every later row is placed by adding to this
			// running height, so the order of the additions decides the layout.
			goodsInformationHeightNO += 36;
			//功能宝石
			if(clickgood.getFunctionType().equals("1")){
				// Function types 1 to 3 use fixed pictures, with types 2 and 3 sharing one. Other
				// goods load "item" plus their goods number. Any function type string must be
				// non-null, or equals throws.
				chat_goods_picture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item1500.png", 1, 51, 51));
			}else if(clickgood.getFunctionType().equals("2")){
				chat_goods_picture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item1501.png", 1, 51, 51));
			}else if(clickgood.getFunctionType().equals("3")){
				chat_goods_picture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item1501.png", 1, 51, 51));
			}else{
				chat_goods_picture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item" + clickgood.getGoodsNumber() + ".png", 1, 51, 51));
			}
			//宝石
			if(clickgood.getGoodsType() == 9){
				chat_goods_name.setText(clickgood.getGoodsName());
				// Layout sizes and margins are given in standard units and scaled through
				// GameActivity.gameActivity, which must exist before this view is updated.
				RelativeLayout.LayoutParams chat_goods_name_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(152.0F), GameActivity.gameActivity.getStandardPixel_Y(18.0F));
		    	chat_goods_name_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(309), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO+10), 0, 0);
		    	chat_goods_name.setLayoutParams(chat_goods_name_layoutParams);
		    	chat_goods_name.setTextColor(Integer.parseInt(fontcolor));
		    	// The gem type text is cleared but still positioned on the name row.
		    	chat_goods_type.setText("");
		    	RelativeLayout.LayoutParams chat_goods_type_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(152.0F), GameActivity.gameActivity.getStandardPixel_Y(18.0F));
		    	chat_goods_type_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(309), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO+10), 0, 0);
		    	chat_goods_type.setLayoutParams(chat_goods_type_layoutParams);
				// 53 units move the cursor past the picture and name rows to where the description
				// starts.
				goodsInformationHeightNO+=53;
				chat_goods_description.setText("");
				RelativeLayout.LayoutParams chat_goods_description_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(133.0F), LayoutParams.WRAP_CONTENT);
				chat_goods_description_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(242), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goods_description.setLayoutParams(chat_goods_description_layoutParams);
				//功能宝石
				if(clickgood.getFunctionType().equals("1")){
				//第一行物品描述
					chat_goods_description.setText("用于镶嵌的宝石，增加攻击等数值，商城购买或打怪掉落");
				}else if(clickgood.getFunctionType().equals("2")){
					chat_goods_description.setText("用于镶嵌的宝石，增加防御等数值，商城购买或打怪掉落");
				}else if(clickgood.getFunctionType().equals("3")){
					chat_goods_description.setText("用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落");
					
				}
				//界面高度处理
				if(chat_goods_description.getText().length() % 9 ==0){
					goodsInformationHeightNO += chat_goods_description.getText().length() / 9 * 21;
				}else{
					goodsInformationHeightNO += (chat_goods_description.getText().length() / 9 + 1) * 21;
				}
				// 12 units of spacing between the description and the bonus rows.
				goodsInformationHeightNO += 12;
				//获取角色背包加成数据
				List<BackpackBonusInformation> goodsbonus = roleInformation.getBackpackBonusInformationList();
				// With no bonus list the bonus rows keep whatever text and layout they had from
				// the last item shown.
				if(goodsbonus == null){
					
				}else if(goodsbonus.size() == 1){
					String typename = "";
					// Only types 1, 4 and 5 have a name here; any other type shows an empty name
					// before the value.
					if(goodsbonus.get(0).getBonusType() == 1){
						typename = "气血";
					}else if(goodsbonus.get(0).getBonusType() == 4){
						typename = "攻击";
					}else if (goodsbonus.get(0).getBonusType() == 5){
						typename = "防御";
					}
					// With one bonus the single row is pushed 12 units lower. The unused rows are
					// blanked and placed on the same row, so no stale text remains.
					goodsInformationHeightNO+=12;
					chat_attack.setText(typename + "：+"+ goodsbonus.get(0).getBonusValue() +"%");
					RelativeLayout.LayoutParams chat_attack_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
			    	chat_attack_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			    	chat_attack.setLayoutParams(chat_attack_layoutParams);
			    	chat_attack.setTextColor(Integer.parseInt(fontcolor));
			    	chat_defend.setText("");
			    	RelativeLayout.LayoutParams chat_defend_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
			    	chat_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			    	chat_defend.setLayoutParams(chat_defend_layoutParams);
			    	chat_agile.setText("");
			    	RelativeLayout.LayoutParams chat_agile_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
			    	chat_agile_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			    	chat_agile.setLayoutParams(chat_agile_layoutParams);
				}else if(goodsbonus.size() == 2){
					String typename = "";
					if(goodsbonus.get(0).getBonusType() == 1){
						typename = "气血";
					}else if(goodsbonus.get(0).getBonusType() == 4){
						typename = "攻击";
					}else if (goodsbonus.get(0).getBonusType() == 5){
						typename = "防御";
					}
					// The first row of two or three bonuses uses the current cursor with no extra
					// offset. Each next row then adds its own step (20 here, 18 for three rows).
					chat_attack.setText(typename + "：+"+ goodsbonus.get(0).getBonusValue() +"%");
					RelativeLayout.LayoutParams chat_attack_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
			    	chat_attack_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			    	chat_attack.setLayoutParams(chat_attack_layoutParams);
			    	chat_attack.setTextColor(Integer.parseInt(fontcolor));
			    	String typename2 = "";
					// The second bonus is named from a different set of types (2, 6, 9) than the
					// first.
					if(goodsbonus.get(1).getBonusType() == 2){
						typename2 = "精神";
					}else if(goodsbonus.get(1).getBonusType() == 6){
						typename2 = "暴击";
					}else if (goodsbonus.get(1).getBonusType() == 9){
						typename2 = "医疗";
					}
					goodsInformationHeightNO+=20;
					chat_defend.setText(typename2 + "：+"+ goodsbonus.get(1).getBonusValue() +"%");
			    	RelativeLayout.LayoutParams chat_defend_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
			    	chat_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			    	chat_defend.setLayoutParams(chat_defend_layoutParams);
			    	chat_defend.setTextColor(Integer.parseInt(fontcolor));
			    	chat_agile.setText("");
			    	RelativeLayout.LayoutParams chat_agile_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
			    	chat_agile_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			    	chat_agile.setLayoutParams(chat_agile_layoutParams);
				}else if(goodsbonus.size() == 3){
					String typename = "";
					if(goodsbonus.get(0).getBonusType() == 1){
						typename = "气血";
					}else if(goodsbonus.get(0).getBonusType() == 4){
						typename = "攻击";
					}else if (goodsbonus.get(0).getBonusType() == 5){
						typename = "防御";
					}
					chat_attack.setText(typename + "：+"+ goodsbonus.get(0).getBonusValue() +"%");
					RelativeLayout.LayoutParams chat_attack_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
			    	chat_attack_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			    	chat_attack.setLayoutParams(chat_attack_layoutParams);
			    	chat_attack.setTextColor(Integer.parseInt(fontcolor));
			    	String typename2 = "";
					if(goodsbonus.get(1).getBonusType() == 2){
						typename2 = "精神";
					}else if(goodsbonus.get(1).getBonusType() == 6){
						typename2 = "暴击";
					}else if (goodsbonus.get(1).getBonusType() == 9){
						typename2 = "医疗";
					}
					goodsInformationHeightNO+=18;
					chat_defend.setText(typename2 + "：+"+ goodsbonus.get(1).getBonusValue() +"%");
			    	RelativeLayout.LayoutParams chat_defend_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
			    	chat_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			    	chat_defend.setLayoutParams(chat_defend_layoutParams);
			    	chat_defend.setTextColor(Integer.parseInt(fontcolor));
			    	String typename3 = "";
					if(goodsbonus.get(2).getBonusType() == 8){
						typename3 = "幸运";
					}else if(goodsbonus.get(2).getBonusType() == 3){
						typename3 = "敏捷";
					}
					goodsInformationHeightNO+=18;
					// The third bonus value has no percent sign, unlike the first two.
					chat_agile.setText(typename3 + "：+"+ goodsbonus.get(2).getBonusValue() );
			    	RelativeLayout.LayoutParams chat_agile_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
			    	chat_agile_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			    	chat_agile.setLayoutParams(chat_agile_layoutParams);
			    	chat_agile.setTextColor(Integer.parseInt(fontcolor));
				}
			//道具
			}else{
				
			   	// Props always draw their name in this fixed colour and ignore the goods' own
			   	// colour. Gems keep the colour parsed from getGoodsColor.
			   	fontcolor = "-256";
				//技能书
				if(clickgood.getGoodsType() == 11){
					chat_goods_name.setText(clickgood.getGoodsName());
					RelativeLayout.LayoutParams chat_goods_name_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(152.0F), GameActivity.gameActivity.getStandardPixel_Y(18.0F));
			    	// A skill book's name sits 8 units higher than other names, leaving room for
			    	// the "（技能书）" type line 24 units below it.
			    	chat_goods_name_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(309), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO + 2), 0, 0);
			    	chat_goods_name.setLayoutParams(chat_goods_name_layoutParams);
			    	chat_goods_name.setTextColor(Integer.parseInt(fontcolor));
			    	chat_goods_type.setText("（技能书）");
			    	RelativeLayout.LayoutParams chat_goods_type_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(152.0F), GameActivity.gameActivity.getStandardPixel_Y(18.0F));
					chat_goods_type_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(309), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO + 26), 0, 0);
					chat_goods_type.setLayoutParams(chat_goods_type_layoutParams);
				}else{
					chat_goods_name.setText(clickgood.getGoodsName());
					RelativeLayout.LayoutParams chat_goods_name_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(152.0F), GameActivity.gameActivity.getStandardPixel_Y(18.0F));
			    	chat_goods_name_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(309), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO + 10), 0, 0);
			    	chat_goods_name.setLayoutParams(chat_goods_name_layoutParams);
			    	chat_goods_name.setTextColor(Integer.parseInt(fontcolor));
			    	chat_goods_type.setText("");
			    	RelativeLayout.LayoutParams chat_goods_type_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(152.0F), GameActivity.gameActivity.getStandardPixel_Y(18.0F));
			    	chat_goods_type_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(309), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO + 10), 0, 0);
			    	chat_goods_type.setLayoutParams(chat_goods_type_layoutParams);
				}
				goodsInformationHeightNO+=53;
				//第一行物品描述
				chat_goods_description.setText(clickgood.getGoodsDescription());
				//界面高度处理
				if(chat_goods_description.getText().length() % 9 ==0){
					// Same rounding-up rule as for gems: a 27-character text gives exactly 3
					// lines, 63 units, with no extra line added.
					goodsInformationHeightNO += chat_goods_description.getText().length() / 9 * 21;
				}else{
					goodsInformationHeightNO += (chat_goods_description.getText().length() / 9 + 1) * 21;
				}
				goodsInformationHeightNO += 12;
				// Only goods type 1 reads its effects from the goods bonus service by goods
				// number. Every other prop shows a single usage line instead.
				if(clickgood.getGoodsType() == 1){
				//获取指定物品加成数据
					GoodsBonusInformationService gbis = new GoodsBonusInformationService();
					// The goods number is passed to the service as a string.
					List<GoodsBonusInformation> goodsbonus = gbis.getGoodsBonusInformationAsGoodsnumber(clickgood.getGoodsNumber().toString());
					// A null result leaves the bonus rows as they were. Results with more than two
					// entries match no branch either.
					if(goodsbonus == null){
						
					}else if(goodsbonus.size() == 1){
						String typename = "";
						// Only bonus types 1 and 2 are named. Others show an empty name.
						if(goodsbonus.get(0).getBonusType() == 1){
							typename = "气血";
						}else if(goodsbonus.get(0).getBonusType() == 2){
							typename = "精神";
						}
						// Effect and usage rows start 24 units below the description spacing.
						goodsInformationHeightNO+=24;
						chat_attack.setText("效果：" + typename + "+"+ goodsbonus.get(0).getBonusValue() );
						RelativeLayout.LayoutParams chat_attack_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
				    	chat_attack_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				    	chat_attack.setLayoutParams(chat_attack_layoutParams);
				    	chat_attack.setTextColor(Integer.parseInt("-256"));
				    	chat_defend.setText("");
				    	RelativeLayout.LayoutParams chat_defend_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
				    	chat_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				    	chat_defend.setLayoutParams(chat_defend_layoutParams);
				    	chat_agile.setText("");
				    	RelativeLayout.LayoutParams chat_agile_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
				    	chat_agile_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				    	chat_agile.setLayoutParams(chat_agile_layoutParams);
					}else if(goodsbonus.size() == 2){
						String typename = "";
						goodsInformationHeightNO+=24;
						// The label holds only "效果：". The two values go in the other two rows, to
						// its right.
						chat_attack.setText("效果：");
				    	RelativeLayout.LayoutParams chat_attack_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
				    	chat_attack_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				    	chat_attack.setLayoutParams(chat_attack_layoutParams);
				    	chat_attack.setTextColor(Integer.parseInt(fontcolor));
						if(goodsbonus.get(0).getBonusType() == 1){
							typename = "气血";
						}
						String typename2 = "";
						if(goodsbonus.get(1).getBonusType() == 2){
							typename2 = "精神";
						}
						//物品1506显示为补满
						if(clickgood.getGoodsNumber() == 1506){
							chat_defend.setText("气血补满");
					    	RelativeLayout.LayoutParams chat_defend_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
					    	// With two bonuses the two values sit to the right of the "效果：" label
					    	// at x 291. The first is raised 10 units above the label's row and the
					    	// second dropped 12 below it, so they stack beside it.
					    	chat_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(291), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO - 10), 0, 0);
					    	chat_defend.setLayoutParams(chat_defend_layoutParams);
					    	chat_defend.setTextColor(Integer.parseInt(fontcolor));
					    	chat_agile.setText("精神补满");
					    	RelativeLayout.LayoutParams chat_agile_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
					    	chat_agile_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(291), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO + 12), 0, 0);
					    	chat_agile.setLayoutParams(chat_agile_layoutParams);
					    	chat_agile.setTextColor(Integer.parseInt(fontcolor));
						}else{
							chat_defend.setText(typename + "+"+ goodsbonus.get(0).getBonusValue());
					    	RelativeLayout.LayoutParams chat_defend_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
					    	chat_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(291), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO - 10), 0, 0);
					    	chat_defend.setLayoutParams(chat_defend_layoutParams);
					    	chat_defend.setTextColor(Integer.parseInt(fontcolor));
					    	chat_agile.setText(typename2 + "+"+ goodsbonus.get(1).getBonusValue());
					    	RelativeLayout.LayoutParams chat_agile_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
					    	chat_agile_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(291), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO + 12), 0, 0);
					    	chat_agile.setLayoutParams(chat_agile_layoutParams);
					    	chat_agile.setTextColor(Integer.parseInt(fontcolor));
						}
				    
					}
				}else{
					goodsInformationHeightNO+=24;
					//按物品编号和类型确定用途说明
					String yongtuinfo = "";
					if(clickgood.getGoodsNumber() == 1507){
						yongtuinfo = "捕捉宠物";
					}else if(clickgood.getGoodsNumber() == 1508){
						yongtuinfo = "经验翻倍";
					}else if(clickgood.getGoodsNumber() == 1509){
						yongtuinfo = "悟性值+10";
					}else if(clickgood.getGoodsNumber() == 1510){
						yongtuinfo = "地图间飞行";
					}else if(clickgood.getGoodsNumber() == 1511){
						yongtuinfo = "增加帮派NPC攻击值";
						// These three items have a longer usage text, so the usage row is pulled
						// up 20 units to offset the extra space given to it.
						goodsInformationHeightNO-=20;
					}else if(clickgood.getGoodsNumber() == 1512){
						yongtuinfo = "增加帮派NPC防御值";
						goodsInformationHeightNO-=20;
					}else if(clickgood.getGoodsNumber() == 1513){
						yongtuinfo = "增加帮派NPC气血值";
						goodsInformationHeightNO-=20;
					}else if(clickgood.getGoodsNumber() == 1514){
						yongtuinfo = "创建帮派";
					}else if(clickgood.getGoodsNumber() == 1517){
						yongtuinfo = "悟性值+100";
					}else if(clickgood.getGoodsNumber() == 1518){
						yongtuinfo = "银两+5000";
					}else if(clickgood.getGoodsNumber() == 1516){
						yongtuinfo = "银两+30000";
					}
					// The goods type is checked after the number, so skill books and synthesis
					// items always get these texts, whatever their number.
					if(clickgood.getGoodsType() == 11){
						yongtuinfo = "学习技能";
					}else if(clickgood.getGoodsType() == 14){
						yongtuinfo = "装备合成";
					}
					chat_attack.setText("用途："+yongtuinfo);
			    	RelativeLayout.LayoutParams chat_attack_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
			    	chat_attack_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			    	chat_attack.setLayoutParams(chat_attack_layoutParams);
			    	chat_attack.setTextColor(Integer.parseInt("-256"));
			    	chat_defend.setText("");
			    	RelativeLayout.LayoutParams chat_defend_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
			    	chat_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			    	chat_defend.setLayoutParams(chat_defend_layoutParams);
			    	chat_agile.setText("");
			    	RelativeLayout.LayoutParams chat_agile_layoutParams = new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(120.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
			    	chat_agile_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(244), GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			    	chat_agile.setLayoutParams(chat_agile_layoutParams);
				}

		}
	    // The background picture is reset after every update, whichever branch ran.
	    chat_gemorother_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_bj_Explain.png", 1, 145, 205));
		// The running height is reset so the next update starts from zero, even if it returns
		// early.
		goodsInformationHeightNO = 0;
	}
	
}
