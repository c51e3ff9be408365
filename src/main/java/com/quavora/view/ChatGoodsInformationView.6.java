package com.quavora.view;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavora.journey.GameActivity;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.EquipInlay;
import com.quavora.util.BitmapDecoder;
import com.quavora.vo.BackSellVO;
import com.quavora.vo.RoleInformation;
import java.util.List;

public class ChatGoodsInformationView extends RelativeLayout implements OnTouchListener {
	
	/** 商品属性页面的组件  */
	//组件
	private ImageView chat_goodspicture;//商品图案
	private TextView chat_goodsname;//商品名字
	private TextView chat_useleave;//使用等级
	private TextView chat_isuse;//是否装备
	// 为了方便设置属性面板的Y轴坐标
	private int goodsInformationHeightNO=0;//用做高度的累加
	private TextView chat_equipment_attack;//攻击
	private TextView chat_equipment_defend;//防御
	private TextView chat_equipment_agile;//敏捷
	private TextView chat_equipment_crit;//暴击
	private TextView chat_equipment_treatment;//医疗
	private TextView chat_gem_attack;//攻击加成
	private TextView chat_gem_defend;//防御加成
	private TextView chat_gem_crit;//暴击加成
	private TextView chat_gem_agile;//敏捷加成
	private TextView chat_gem_lucky;//幸运
	private TextView chat_gem_treatment;//医疗加成
	private ImageView chat_goodsxiangqian1;//镶嵌孔1
	private ImageView chat_goodsxiangqian2;//镶嵌孔2
	private ImageView chat_goodsxiangqian3;//镶嵌孔3
	private ImageView chat_goodsxiangqian4;//镶嵌孔4
	private ImageView chat_goodsxiangqian5;//镶嵌孔5
	private TextView  chat_goodsdescription;//描述
	private TextView  chat_goodsqiankong;//镶嵌孔
	private ImageView chat_gemorotherbg;//为了改变背景大小
	//数据
	private RoleInformation roleInformation = null;//属性实体类
	
	/**
	 * Rebuilds the whole item-detail panel for one item, stacking rows downward from a running Y
	 * offset in standard units. roleInformation must already be set, because it is dereferenced
	 * below without a null check. Its inlay list and bonus list supply the slot colours and the
	 * stat rows.
	 */
	public void updateGoodsInformationNo(BackSellVO clickgood){
			
		// This is the decimal string of the Integer colour (for example "-1" for white). The stat
		// rows later turn it back into an int with Integer.parseInt, so it must stay a plain
		// base-10 integer string.
		String fontcolor=clickgood.getGoodsColor().toString();
		//不同的等级可以加成属性 0白色 1蓝色 2绿色 3金色 4紫色
		double valueBonus = (double) 0.0;
		if(clickgood.getGoodsColor() == Color.WHITE){
			valueBonus = 0.6;
		}else if(clickgood.getGoodsColor() == Color.parseColor("#11d1e7")){
			valueBonus = 0.7;
			
		}else if(clickgood.getGoodsColor() == Color.GREEN){
			valueBonus = 0.8;
			
		}else if(clickgood.getGoodsColor() == -23296){
			valueBonus = 0.9;
			
		}else if(clickgood.getGoodsColor() == Color.parseColor("#ff58e2")){
			valueBonus = 1.0;
		}
		// Reset at the start so that repeated calls never inherit the previous item's height.
		goodsInformationHeightNO = 0 ;//这个值用来累计高度
		
		//初始换属性里面的组件
		//商品图片
		goodsInformationHeightNO += 33;
		// Image name is built from the item number, for example number 12 gives "item12.png",
		// drawn at 51x51.
		chat_goodspicture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item"+clickgood.getGoodsNumber()+".png", 1, 51, 51));
		//商品名字
		LayoutParams chat_goodsname_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(152.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
		chat_goodsname_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);//商品名字
		chat_goodsname.setLayoutParams(chat_goodsname_layoutParams);
		chat_goodsname.setText(clickgood.getGoodsName());
		// A stored colour of 0 would be fully transparent text, so the name falls back to white.
		if(clickgood.getGoodsColor().intValue()==0){
			chat_goodsname.setTextColor(Color.WHITE);
		}else{
			chat_goodsname.setTextColor(clickgood.getGoodsColor());
		}
		// Each fixed header row advances the cursor by 25. Picture 33, name 25, level 25 and equip
		// state 25 put the description at Y = 108.
		goodsInformationHeightNO += 25;
		//使用等级
		LayoutParams chat_useleave_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(152.0F), GameActivity.gameActivity.getStandardPixel_Y(18.0F));
		chat_useleave_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
		chat_useleave.setLayoutParams(chat_useleave_layoutParams);
		chat_useleave.setText("使用等级："+clickgood.getGoodsLevel());
		goodsInformationHeightNO += 25;
		//是否装备
		LayoutParams chat_isuse_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(152.0F), GameActivity.gameActivity.getStandardPixel_Y(18.0F));
		chat_isuse_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
		chat_isuse.setLayoutParams(chat_isuse_layoutParams);
		chat_isuse.setText("（未装备）");
		goodsInformationHeightNO += 25;
		
		//描述肯定以上的高度
		LayoutParams chat_goodsdescription_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(152.0F), LayoutParams.WRAP_CONTENT);
		chat_goodsdescription_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
		chat_goodsdescription.setLayoutParams(chat_goodsdescription_layoutParams);
		chat_goodsdescription.setText(clickgood.getGoodsDescription());
		// Description height assumes 10 characters per line and 21 units per line, rounded up. For
		// example, 25 chars gives 3 lines = 63, 20 chars gives 2 lines = 42, and an empty text
		// adds 0.
		if((chat_goodsdescription.getText().length()%10)==0){
			
			goodsInformationHeightNO += (chat_goodsdescription.getText().length()/10)*21;
		}else{
			goodsInformationHeightNO += (chat_goodsdescription.getText().length()/10+1)*21;
		}
		//镶嵌孔 镶嵌孔块
		LayoutParams chat_goodsqiankong_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(125.0F), GameActivity.gameActivity.getStandardPixel_Y(147.0F));
		chat_goodsqiankong_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
		chat_goodsqiankong.setLayoutParams(chat_goodsqiankong_layoutParams);
		chat_goodsqiankong.setText(	"镶嵌孔数："+clickgood.getInlayQuantityAlready()+"/"+clickgood.getInlayQuantityLimit());
		
		// The socket icons sit 25 below the "sockets x/y" label.
		goodsInformationHeightNO += 25;
		List<EquipInlay> epi = roleInformation.getEquipInlaylist();
		//进行装备镶嵌孔的设置
		if(clickgood.getInlayQuantityLimit()==1)//判断镶嵌洞的位置
		{
			LayoutParams chat_goodsxiangqian1_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian1.setLayoutParams(chat_goodsxiangqian1_layoutParams);
			chat_goodsxiangqian1.setVisibility(VISIBLE);
			chat_goodsxiangqian2.setVisibility(INVISIBLE);
			chat_goodsxiangqian3.setVisibility(INVISIBLE);
			chat_goodsxiangqian4.setVisibility(INVISIBLE);
			chat_goodsxiangqian5.setVisibility(INVISIBLE);
			
		}else if(clickgood.getInlayQuantityLimit()==2)//判断镶嵌洞的位置
		{   
			LayoutParams chat_goodsxiangqian1_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian1.setLayoutParams(chat_goodsxiangqian1_layoutParams);
			
			LayoutParams chat_goodsxiangqian2_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian2_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(252),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian2.setLayoutParams(chat_goodsxiangqian2_layoutParams);
			chat_goodsxiangqian1.setVisibility(VISIBLE);
			chat_goodsxiangqian2.setVisibility(VISIBLE);
			chat_goodsxiangqian3.setVisibility(INVISIBLE);
			chat_goodsxiangqian4.setVisibility(INVISIBLE);
			chat_goodsxiangqian5.setVisibility(INVISIBLE);
			
		}else if(clickgood.getInlayQuantityLimit() ==3)//判断镶嵌洞的位置
		{
			LayoutParams chat_goodsxiangqian1_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian1.setLayoutParams(chat_goodsxiangqian1_layoutParams);
			
			LayoutParams chat_goodsxiangqian2_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian2_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(252),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian2.setLayoutParams(chat_goodsxiangqian2_layoutParams);
			
			LayoutParams chat_goodsxiangqian3_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian3_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(282),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian3.setLayoutParams(chat_goodsxiangqian3_layoutParams);
			chat_goodsxiangqian1.setVisibility(VISIBLE);
			chat_goodsxiangqian2.setVisibility(VISIBLE);
			chat_goodsxiangqian3.setVisibility(VISIBLE);
			chat_goodsxiangqian4.setVisibility(INVISIBLE);
			chat_goodsxiangqian5.setVisibility(INVISIBLE);
			
		}else if(clickgood.getInlayQuantityLimit() ==4)//判断镶嵌洞的位置
		{
			
			LayoutParams chat_goodsxiangqian1_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian1.setLayoutParams(chat_goodsxiangqian1_layoutParams);
			
			LayoutParams chat_goodsxiangqian2_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian2_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(252),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian2.setLayoutParams(chat_goodsxiangqian2_layoutParams);
			
			LayoutParams chat_goodsxiangqian3_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian3_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(282),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian3.setLayoutParams(chat_goodsxiangqian3_layoutParams);
			
			LayoutParams chat_goodsxiangqian4_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian4_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(312),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian4.setLayoutParams(chat_goodsxiangqian4_layoutParams);
			chat_goodsxiangqian1.setVisibility(VISIBLE);
			chat_goodsxiangqian2.setVisibility(VISIBLE);
			chat_goodsxiangqian3.setVisibility(VISIBLE);
			chat_goodsxiangqian4.setVisibility(VISIBLE);
			chat_goodsxiangqian5.setVisibility(INVISIBLE);
			
		}else if(clickgood.getInlayQuantityLimit() ==5)//判断镶嵌洞的位置
		{
			LayoutParams chat_goodsxiangqian1_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian1.setLayoutParams(chat_goodsxiangqian1_layoutParams);
			
			LayoutParams chat_goodsxiangqian2_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian2_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(252),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian2.setLayoutParams(chat_goodsxiangqian2_layoutParams);
			
			LayoutParams chat_goodsxiangqian3_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian3_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(282),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian3.setLayoutParams(chat_goodsxiangqian3_layoutParams);
			
			LayoutParams chat_goodsxiangqian4_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian4_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(312),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian4.setLayoutParams(chat_goodsxiangqian4_layoutParams);
			
			LayoutParams chat_goodsxiangqian5_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			chat_goodsxiangqian5_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(342),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
			chat_goodsxiangqian5.setLayoutParams(chat_goodsxiangqian5_layoutParams);
			chat_goodsxiangqian1.setVisibility(VISIBLE);
			chat_goodsxiangqian2.setVisibility(VISIBLE);
			chat_goodsxiangqian3.setVisibility(VISIBLE);
			chat_goodsxiangqian4.setVisibility(VISIBLE);
			chat_goodsxiangqian5.setVisibility(VISIBLE);
			
		}else{
			chat_goodsxiangqian1.setVisibility(INVISIBLE);
			chat_goodsxiangqian2.setVisibility(INVISIBLE);
			chat_goodsxiangqian3.setVisibility(INVISIBLE);
			chat_goodsxiangqian4.setVisibility(INVISIBLE);
			chat_goodsxiangqian5.setVisibility(INVISIBLE);
		}
		//确定镶嵌孔的位置
		if(epi!=null){
			if(clickgood.getInlayQuantityAlready()==1)//判断镶嵌洞的位置
			{	
				LayoutParams chat_goodsxiangqian1_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian1.setLayoutParams(chat_goodsxiangqian1_layoutParams);
				// Default socket image, set only in the one-filled case. It is then replaced when
				// the stone colour is 1, 2 or 3.
				chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_66.png", 1, 29, 30));
				//回去得到镶嵌孔的颜色
				
				if(epi.get(0).getStoneColor()==1){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
					
				}else if(epi.get(0).getStoneColor()==2){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(0).getStoneColor()==3){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				chat_goodsxiangqian1.setVisibility(VISIBLE);
				chat_goodsxiangqian2.setVisibility(INVISIBLE);
				chat_goodsxiangqian3.setVisibility(INVISIBLE);
				chat_goodsxiangqian4.setVisibility(INVISIBLE);
				chat_goodsxiangqian5.setVisibility(INVISIBLE);
				
			}else if(clickgood.getInlayQuantityAlready()==2)//判断镶嵌洞的位置
			{   
				
				LayoutParams chat_goodsxiangqian1_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian1.setLayoutParams(chat_goodsxiangqian1_layoutParams);
				if(epi.get(0).getStoneColor()==1){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(0).getStoneColor()==2){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(0).getStoneColor()==3){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				
				
				LayoutParams chat_goodsxiangqian2_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian2_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(252),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian2.setLayoutParams(chat_goodsxiangqian2_layoutParams);
				if(epi.get(1).getStoneColor()==1){
					chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(1).getStoneColor()==2){
					chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(1).getStoneColor()==3){
					chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				chat_goodsxiangqian1.setVisibility(VISIBLE);
				chat_goodsxiangqian2.setVisibility(VISIBLE);
				chat_goodsxiangqian3.setVisibility(INVISIBLE);
				chat_goodsxiangqian4.setVisibility(INVISIBLE);
				chat_goodsxiangqian5.setVisibility(INVISIBLE);
				
			}else if(clickgood.getInlayQuantityAlready() ==3)//判断镶嵌洞的位置
			{
				
				LayoutParams chat_goodsxiangqian1_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian1.setLayoutParams(chat_goodsxiangqian1_layoutParams);
				if(epi.get(0).getStoneColor()==1){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(0).getStoneColor()==2){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(0).getStoneColor()==3){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				
				
				LayoutParams chat_goodsxiangqian2_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian2_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(252),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian2.setLayoutParams(chat_goodsxiangqian2_layoutParams);
				if(epi.get(1).getStoneColor()==1){
					chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(1).getStoneColor()==2){
					chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(1).getStoneColor()==3){
					chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				
				LayoutParams chat_goodsxiangqian3_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian3_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(282),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian3.setLayoutParams(chat_goodsxiangqian3_layoutParams);
				if(epi.get(2).getStoneColor()==1){
					chat_goodsxiangqian3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(2).getStoneColor()==2){
					chat_goodsxiangqian3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(2).getStoneColor()==3){
					chat_goodsxiangqian3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				chat_goodsxiangqian1.setVisibility(VISIBLE);
				chat_goodsxiangqian2.setVisibility(VISIBLE);
				chat_goodsxiangqian3.setVisibility(VISIBLE);
				chat_goodsxiangqian4.setVisibility(INVISIBLE);
				chat_goodsxiangqian5.setVisibility(INVISIBLE);
				
			}else if(clickgood.getInlayQuantityAlready() ==4)//判断镶嵌洞的位置
			{
				
				LayoutParams chat_goodsxiangqian1_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian1.setLayoutParams(chat_goodsxiangqian1_layoutParams);
				if(epi.get(0).getStoneColor()==1){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(0).getStoneColor()==2){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(0).getStoneColor()==3){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				
				
				LayoutParams chat_goodsxiangqian2_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian2_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(252),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian2.setLayoutParams(chat_goodsxiangqian2_layoutParams);
				if(epi.get(1).getStoneColor()==1){
					chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(1).getStoneColor()==2){
					chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(1).getStoneColor()==3){
					chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				LayoutParams chat_goodsxiangqian3_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian3_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(282),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian3.setLayoutParams(chat_goodsxiangqian3_layoutParams);
				if(epi.get(2).getStoneColor()==1){
					chat_goodsxiangqian3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(2).getStoneColor()==2){
					chat_goodsxiangqian3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(2).getStoneColor()==3){
					chat_goodsxiangqian3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				
				LayoutParams chat_goodsxiangqian4_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian4_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(312),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian4.setLayoutParams(chat_goodsxiangqian4_layoutParams);
				if(epi.get(3).getStoneColor()==1){
					chat_goodsxiangqian4.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(3).getStoneColor()==2){
					chat_goodsxiangqian4.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(3).getStoneColor()==3){
					chat_goodsxiangqian4.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				chat_goodsxiangqian1.setVisibility(VISIBLE);
				chat_goodsxiangqian2.setVisibility(VISIBLE);
				chat_goodsxiangqian3.setVisibility(VISIBLE);
				chat_goodsxiangqian4.setVisibility(VISIBLE);
				chat_goodsxiangqian5.setVisibility(INVISIBLE);
				
			}else if(clickgood.getInlayQuantityAlready() ==5)//判断镶嵌洞的位置
			{
				LayoutParams chat_goodsxiangqian1_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian1_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian1.setLayoutParams(chat_goodsxiangqian1_layoutParams);
				if(epi.get(0).getStoneColor()==1){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(0).getStoneColor()==2){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(0).getStoneColor()==3){
					chat_goodsxiangqian1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				
				
				LayoutParams chat_goodsxiangqian2_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian2_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(252),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian2.setLayoutParams(chat_goodsxiangqian2_layoutParams);
				if(epi.get(1).getStoneColor()==1){
					chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(1).getStoneColor()==2){
					chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(1).getStoneColor()==3){
					chat_goodsxiangqian2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				LayoutParams chat_goodsxiangqian3_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian3_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(282),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian3.setLayoutParams(chat_goodsxiangqian3_layoutParams);
				if(epi.get(2).getStoneColor()==1){
					chat_goodsxiangqian3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(2).getStoneColor()==2){
					chat_goodsxiangqian3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(2).getStoneColor()==3){
					chat_goodsxiangqian3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				
				LayoutParams chat_goodsxiangqian4_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian4_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(312),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian4.setLayoutParams(chat_goodsxiangqian4_layoutParams);
				if(epi.get(3).getStoneColor()==1){
					chat_goodsxiangqian4.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(3).getStoneColor()==2){
					chat_goodsxiangqian4.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(3).getStoneColor()==3){
					chat_goodsxiangqian4.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				
				LayoutParams chat_goodsxiangqian5_layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				chat_goodsxiangqian5_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(342),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
				chat_goodsxiangqian5.setLayoutParams(chat_goodsxiangqian5_layoutParams);
				if(epi.get(4).getStoneColor()==1){
					chat_goodsxiangqian5.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_55.png", 1, 29, 30));
				}else if(epi.get(4).getStoneColor()==2){
					chat_goodsxiangqian5.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_33.png", 1, 29, 30));
				}else if(epi.get(4).getStoneColor()==3){
					chat_goodsxiangqian5.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_44.png", 1, 29, 30));
				}
				chat_goodsxiangqian1.setVisibility(VISIBLE);
				chat_goodsxiangqian2.setVisibility(VISIBLE);
				chat_goodsxiangqian3.setVisibility(VISIBLE);
				chat_goodsxiangqian4.setVisibility(VISIBLE);
				chat_goodsxiangqian5.setVisibility(VISIBLE);
				
			}
		}

		// Gap of 30 between the socket row and the first bonus row.
		goodsInformationHeightNO += 30;
		// j counts entries on the current stat row. 1 means a base value was just drawn and the
		// cursor already moved down a row. Reaching 2 means an appended value was paired onto that
		// row, and j is reset to 0.
		int j = 0 ;//判断是第几个加成属性
		List<BackpackBonusInformation> bbif = roleInformation.getBackpackBonusInformationList();
		//加成属性
		//用来计算偶数是部分初始值属性和部分追加属性
		int isinittype = 0 ;
		//部分的属性值使用
		int gjbonusValue=0;
		int bjbonusValue=0;
		int mjbonusValue=0;
		int fybonusValue=0;
		int ylbonusValue=0;
		if(bbif!=null){
			// Order in the list matters. A base entry is expected before its appended entry, and
			// each type reuses its single pair of TextViews, so a later entry of the same type
			// overwrites the earlier text and position.
			for(int i=0;i<bbif.size();i++){   //3敏捷 4攻击 5防御 6暴击 8幸运 9医疗
				if(bbif.get(i).getBonusType() ==4)//攻击
				{	
					if(bbif.get(i).getIsInitType()==1){	//初始
						 gjbonusValue =  bbif.get(i).getBonusValue();
						 //判断是什么类型
						 if(bbif.get(i).getBonusValueType()==0){
							 chat_equipment_attack.setVisibility(VISIBLE);
							 LayoutParams chat_equipment_attack_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
							 chat_equipment_attack_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0); 
							 // The item's quality colour is reused for stat text by parsing the
							 // decimal string from the start of the method.
							 chat_equipment_attack.setTextColor(Integer.parseInt((fontcolor)));
							 chat_equipment_attack.setLayoutParams(chat_equipment_attack_layoutParams);
							 // Flat base value scaled by quality and truncated. For example, 100
							 // at 0.8 shows "+80".
							 chat_equipment_attack.setText("攻击：+"+(int)(bbif.get(i).getBonusValue()*valueBonus));
							 
						 }else{
							
							 chat_equipment_attack.setVisibility(VISIBLE);
							 LayoutParams chat_equipment_attack_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
							 chat_equipment_attack_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0); 
							 chat_equipment_attack.setTextColor(Integer.parseInt((fontcolor)));
							 chat_equipment_attack.setLayoutParams(chat_equipment_attack_layoutParams);
							 chat_equipment_attack.setText("攻击：+"+bbif.get(i).getBonusValue()+"%");
						
						 }
						
						 isinittype = bbif.get(i).getBonusType();
					     j++ ;//确认是属性页的第几个属性排列的顺序
					}else {//追加
						if(bbif.get(i).getBonusValueType()==0){
							 chat_equipment_attack.setVisibility(VISIBLE);
							 gjbonusValue =  bbif.get(i).getBonusValue();
							 LayoutParams chat_equipment_attack_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
							 chat_equipment_attack_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0); 
							 chat_equipment_attack.setTextColor(Integer.parseInt((fontcolor)));
							 chat_equipment_attack.setLayoutParams(chat_equipment_attack_layoutParams);
							 chat_equipment_attack.setText("攻击：+"+(int)(bbif.get(i).getBonusValue()*valueBonus));
							 j++;
						}else{
							 chat_equipment_attack.setVisibility(VISIBLE);
							 chat_gem_attack.setVisibility(VISIBLE);
							 if(gjbonusValue!=0){
								
								gjbonusValue =  (int)(gjbonusValue*valueBonus);
							}							 
							// Step back up 22 to the row the base entry already advanced past, so
							// the pair shares one line.
							if(j==1||isinittype==4){
								goodsInformationHeightNO-=22;//如果后面有则不会位移，如果没有则会移
							}
							LayoutParams chat_equipment_attack_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
							 chat_equipment_attack_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
							 chat_equipment_attack.setTextColor(Integer.parseInt(((fontcolor))));
							 chat_equipment_attack.setLayoutParams(chat_equipment_attack_layoutParams);
							 chat_equipment_attack.setText("攻击：+"+gjbonusValue);
							 
							 LayoutParams chat_gem_attack_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(71.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
							 chat_gem_attack_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(298),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
							 chat_gem_attack.setLayoutParams(chat_gem_attack_layoutParams);
							 chat_gem_attack.setText("（+"+bbif.get(i).getBonusValue()+"%）");
							 // Cleared so a later appended entry without a new base shows 0
							 // instead of a stale value.
							 gjbonusValue = 0;
							 // Restore the 22 taken above when pairing onto a base row. Worked
							 // example: base at Y gives j=1 and Y+22. Then the append subtracts 22
							 // to get Y, draws both, adds 22 again, and j becomes 2, so the block
							 // end resets j to 0.
							 if(j==1){
								 
								 goodsInformationHeightNO+=22;//即如果为两个时则高度恢复原来
							}
							 j++;
						}
					}
						
					// A lone base entry (j == 1) moves the cursor down one 22-unit row. Any other
					// count resets the row state.
					if(j==1){
						 
						goodsInformationHeightNO+=22;//即如果只有一个时则高度恢复原来
					}else{
						j=0;  
						 
					}
					
				}
				else if(bbif.get(i).getBonusType() ==6)//暴击
				{
					if(bbif.get(i).getIsInitType()==1){	//初始
						
						chat_equipment_crit.setVisibility(VISIBLE);
						bjbonusValue =  bbif.get(i).getBonusValue();
						LayoutParams chat_equipment_crit_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
						 chat_equipment_crit_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0); 
						 chat_equipment_crit.setTextColor(Integer.parseInt((fontcolor)));
						 chat_equipment_crit.setLayoutParams(chat_equipment_crit_layoutParams);
						 // Crit base is shown as a percent, without the quality multiplier.
						 chat_equipment_crit.setText("暴击：+"+bbif.get(i).getBonusValue()+"%");
						
						 isinittype = bbif.get(i).getBonusType();
					     j++ ;//确认是属性页的第几个属性排列的顺序
					}else {//追加
						chat_equipment_crit.setVisibility(VISIBLE);
						chat_gem_crit.setVisibility(VISIBLE);
						 // Same row pairing as attack. Crit always pairs the appended percent with
						 // the stored base and never scales it.
						 if(j==1||isinittype==6){
								goodsInformationHeightNO-=22;//如果后面有则不会位移，如果没有则会移
							}
						 LayoutParams chat_equipment_crit_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
						 chat_equipment_crit_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
						 chat_equipment_crit.setTextColor(Integer.parseInt(((fontcolor))));
						 chat_equipment_crit.setLayoutParams(chat_equipment_crit_layoutParams);
						 // The base crit value is shown unscaled, then cleared after use.
						 chat_equipment_crit.setText("暴击：+"+bjbonusValue+"%");
						 
						 LayoutParams chat_gem_crit_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(71.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
						 chat_gem_crit_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(298),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
						 chat_gem_crit.setLayoutParams(chat_gem_crit_layoutParams);
						 chat_gem_crit.setText("（+"+bbif.get(i).getBonusValue()+"%）");
						 bjbonusValue = 0;
						 if(j==1){
							 
							 goodsInformationHeightNO+=22;//即如果只有一个时则高度恢复原来
						}
						 j++;
					}
					if(j==1){
						 
						goodsInformationHeightNO+=22;//即如果只有一个时则高度恢复原来
					}else{
						j=0;  
						 
					}
					
				}
				else if(bbif.get(i).getBonusType() ==3)//敏捷
				{
					if(bbif.get(i).getIsInitType()==1){	//初始
						
						chat_equipment_agile.setVisibility(VISIBLE);
						mjbonusValue =  bbif.get(i).getBonusValue(); 
						LayoutParams chat_equipment_agile_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
						 chat_equipment_agile_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0); 
						 chat_equipment_agile.setTextColor(Integer.parseInt((fontcolor)));
						 chat_equipment_agile.setLayoutParams(chat_equipment_agile_layoutParams);
						 // Agility base is shown raw, without the quality multiplier or a percent
						 // sign.
						 chat_equipment_agile.setText("敏捷：+"+bbif.get(i).getBonusValue());
						
						 isinittype = bbif.get(i).getBonusType();
					     j++ ;//确认是属性页的第几个属性排列的顺序
					}else {//追加
						chat_equipment_agile.setVisibility(VISIBLE);
						chat_gem_agile.setVisibility(VISIBLE);
						 // Same row pairing as attack. Agility values print without a percent
						 // sign.
						 if(j==1||isinittype==3){
								goodsInformationHeightNO-=22;//如果后面有则不会位移，如果没有则会移
							}
						 LayoutParams chat_equipment_agile_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
						 chat_equipment_agile_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
						 chat_equipment_agile.setTextColor(Integer.parseInt(((fontcolor))));
						 chat_equipment_agile.setLayoutParams(chat_equipment_agile_layoutParams);
						 chat_equipment_agile.setText("敏捷：+"+mjbonusValue);
						 
						 LayoutParams chat_gem_agile_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(71.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
						 chat_gem_agile_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(298),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
						 chat_gem_agile.setLayoutParams(chat_gem_agile_layoutParams);
						 chat_gem_agile.setText("（+"+bbif.get(i).getBonusValue()+"）");
						 mjbonusValue = 0;
						 if(j==1){
							 
							 goodsInformationHeightNO+=22;//即如果只有一个时则高度恢复原来
						}
						 j++;
					}
					if(j==1){
						 
						goodsInformationHeightNO+=22;//即如果只有一个时则高度恢复原来
					}else{
						j=0;  
						 
					}
				}
				else if(bbif.get(i).getBonusType() ==5)//防御
				{
					if(bbif.get(i).getIsInitType()==1){	//初始
						// The result is discarded. It only unboxes the value, so a null bonus
						// value throws here.
						bbif.get(i).getBonusValue().intValue();
						 //判断是什么类型
						 if(bbif.get(i).getBonusValueType()==0){
							 chat_equipment_defend.setVisibility(VISIBLE);
							 fybonusValue =  bbif.get(i).getBonusValue();
							 LayoutParams chat_equipment_defend_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
							 chat_equipment_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0); 
							 chat_equipment_defend.setTextColor(Integer.parseInt((fontcolor)));
							 chat_equipment_defend.setLayoutParams(chat_equipment_defend_layoutParams);
							 chat_equipment_defend.setText("防御：+"+(int)(bbif.get(i).getBonusValue()*valueBonus));
							 
						}else{
							
							chat_equipment_defend.setVisibility(VISIBLE);
							 fybonusValue = bbif.get(i).getBonusValue();
							 LayoutParams chat_equipment_defend_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
							 chat_equipment_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0); 
							 chat_equipment_defend.setTextColor(Integer.parseInt((fontcolor)));
							 chat_equipment_defend.setLayoutParams(chat_equipment_defend_layoutParams);
							 chat_equipment_defend.setText("防御：+"+bbif.get(i).getBonusValue()+"%");
						
						 }
						 isinittype = bbif.get(i).getBonusType();
					     j++ ;//确认是属性页的第几个属性排列的顺序
					}else {//追加
						if(bbif.get(i).getBonusValueType()==0){
							 chat_equipment_defend.setVisibility(VISIBLE);//显示
							 
							 fybonusValue =  bbif.get(i).getBonusValue();
							 LayoutParams chat_equipment_defend_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
							 chat_equipment_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0); 
							 chat_equipment_defend.setTextColor(Integer.parseInt((fontcolor)));
							 chat_equipment_defend.setLayoutParams(chat_equipment_defend_layoutParams);
							 chat_equipment_defend.setText("防御：+"+(int)(bbif.get(i).getBonusValue()*valueBonus));
							 j++;
						}else{
							chat_equipment_defend.setVisibility(VISIBLE);
							chat_gem_defend.setVisibility(VISIBLE);
							// Same scaling and pairing as the attack appended percent case.
							if(fybonusValue!=0){
								
								fybonusValue =  (int)(fybonusValue*valueBonus);
							}
							 
							if(j==1||isinittype==5){
								goodsInformationHeightNO-=22;//如果后面有则不会位移，如果没有则会移
							}
							LayoutParams chat_equipment_defend_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
							 chat_equipment_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
							 chat_equipment_defend.setTextColor(Integer.parseInt(((fontcolor))));
							 chat_equipment_defend.setLayoutParams(chat_equipment_defend_layoutParams);
							 chat_equipment_defend.setText("防御：+"+fybonusValue);
							 
							 LayoutParams chat_gem_defend_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(71.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
							 chat_gem_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(298),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
							 chat_gem_defend.setLayoutParams(chat_gem_defend_layoutParams);
							 chat_gem_defend.setText("（+"+bbif.get(i).getBonusValue()+"%）");
							 fybonusValue = 0;
							 if(j==1){
								 
								 goodsInformationHeightNO+=22;//即如果只有一个时则高度恢复原来
							}
							 j++;
						}
					}
						
					if(j==1){
						 
						goodsInformationHeightNO+=22;//即如果只有一个时则高度恢复原来
					}else{
						j=0;  
						 
					}
					
				}
				else if(bbif.get(i).getBonusType() ==9)//医疗
				{
					if(bbif.get(i).getIsInitType()==1){	//初始
						// The result is discarded. It only unboxes the value, so a null bonus
						// value throws here.
						bbif.get(i).getBonusValue().intValue();
						 //判断是什么类型
						 if(bbif.get(i).getBonusValueType()==0){
							 chat_equipment_treatment.setVisibility(VISIBLE);
							 ylbonusValue =  bbif.get(i).getBonusValue();
							 LayoutParams chat_equipment_defend_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
							 chat_equipment_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0); 
							 chat_equipment_treatment.setTextColor(Integer.parseInt((fontcolor)));
							 chat_equipment_treatment.setLayoutParams(chat_equipment_defend_layoutParams);
							 chat_equipment_treatment.setText("医疗：+"+(int)(bbif.get(i).getBonusValue()*valueBonus));
							 
						}else{
							
							chat_equipment_treatment.setVisibility(VISIBLE);
							 ylbonusValue = bbif.get(i).getBonusValue();
							 LayoutParams chat_equipment_defend_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
							 chat_equipment_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0); 
							 chat_equipment_treatment.setTextColor(Integer.parseInt((fontcolor)));
							 chat_equipment_treatment.setLayoutParams(chat_equipment_defend_layoutParams);
							 chat_equipment_treatment.setText("医疗：+"+bbif.get(i).getBonusValue()+"%");
						
						 }
						 isinittype = bbif.get(i).getBonusType();
					     j++ ;//确认是属性页的第几个属性排列的顺序
					}else if(bbif.get(i).getBonusValueType()==0){//追加
						 chat_equipment_treatment.setVisibility(VISIBLE);//显示
						 
						 ylbonusValue =  bbif.get(i).getBonusValue();
						 LayoutParams chat_equipment_defend_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
						 chat_equipment_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0); 
						 chat_equipment_treatment.setTextColor(Integer.parseInt((fontcolor)));
						 chat_equipment_treatment.setLayoutParams(chat_equipment_defend_layoutParams);
						 chat_equipment_treatment.setText("医疗：+"+bbif.get(i).getBonusValue()+"%");
						 j++;
					 
					}else{
						chat_equipment_treatment.setVisibility(VISIBLE);
						chat_gem_treatment.setVisibility(VISIBLE);
						// Same scaling and pairing as the attack appended percent case, but the
						// base is printed with "%".
						if(ylbonusValue!=0){
							
							ylbonusValue =  (int)(ylbonusValue*valueBonus);
						}
						 
						if(j==1||isinittype==9){
							goodsInformationHeightNO-=22;//如果后面有则不会位移，如果没有则会移
						}
						LayoutParams chat_equipment_defend_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(81.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
						 chat_equipment_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
						 chat_equipment_treatment.setTextColor(Integer.parseInt(((fontcolor))));
						 chat_equipment_treatment.setLayoutParams(chat_equipment_defend_layoutParams);
						 chat_equipment_treatment.setText("医疗：+"+ylbonusValue+"%");
						 
						 LayoutParams chat_gem_defend_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(71.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F));
						 chat_gem_defend_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(298),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
						 chat_gem_treatment.setLayoutParams(chat_gem_defend_layoutParams);
						 chat_gem_treatment.setText("（+"+bbif.get(i).getBonusValue()+"%）");
						 ylbonusValue = 0;
						 if(j==1){
							 
							 goodsInformationHeightNO+=22;//即如果只有一个时则高度恢复原来
						}
						 j++;
					}
					
					 if(j==1){
						 
						 goodsInformationHeightNO+=22;//即如果只有一个时则高度恢复原来
					}else{
						j=0;  
						 
					}
					
				}
				else if(bbif.get(i).getBonusType() ==8)//幸运
				{
					// Luck is drawn as a single line and has no base/appended pair. Setting
					// isinittype to 8 stops any earlier base type from pairing with a later entry.
					isinittype = bbif.get(i).getBonusType();
					//幸运肯定只有一个所以直接就行
					chat_gem_lucky.setVisibility(VISIBLE);
					LayoutParams chat_gem_lucky_layoutParams= new RelativeLayout.LayoutParams(GameActivity.gameActivity.getStandardPixel_X(152.0F), GameActivity.gameActivity.getStandardPixel_Y(147.0F));
					chat_gem_lucky_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(222),GameActivity.gameActivity.getStandardPixel_Y(goodsInformationHeightNO), 0, 0);
					chat_gem_lucky.setLayoutParams(chat_gem_lucky_layoutParams);
					chat_gem_lucky.setText("（幸运+"+bbif.get(i).getBonusValue()+"）");
					j++;
					 
					 // Because j is incremented first, it is 1 only when luck starts a fresh row,
					 // and then the cursor advances 22. Otherwise luck shares the current row and
					 // the row state resets.
					 if(j==1){
						 goodsInformationHeightNO+=22;
					}else{
						j=0;  
					}
				}
			}

		}
		
		// 设置说明部分的高度确认下面的所以组件不超过灰色范围
		chat_gemorotherbg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_bj_Explain.png",1,167,goodsInformationHeightNO+11-4));
		// Background height is the accumulated total plus 7 (11 - 4), at width 167. For example, a
		// total of 300 gives a 307-high panel. The counter is then zeroed for the next call.
		goodsInformationHeightNO = 0;
	}
	/**
	 * Consumes ACTION_UP and ACTION_DOWN for every view id by returning true. All other actions
	 * return false and are passed on.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean isBool = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			switch (v.getId()) {
				
			}
			break;
		case MotionEvent.ACTION_DOWN:
			switch (v.getId()) {
			}
			break;
		default:
			isBool = false;

		}
		return isBool;
	}
	
	
}
