package com.quavora.view;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavora.journey.GameActivity;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.util.BitmapDecoder;
import com.quavora.vo.BackSellVO;
import java.util.List;

/**
 * A chat detail panel for a pet being sold: icon, name, level, stats, star rating and up to ten
 * skill rows over a background sized to the number of skills.
 */
public class ChatGoodsInformationView extends RelativeLayout implements View.OnTouchListener {
	 
    private ImageView chat_SellPet_bg;              // 物品详细信息背景图
    private ImageView SellPet_goodLogo;             // 物品Icon
    private TextView chat_SellPet_name;             // 物品名称
    private ImageView chat_SellPet_star1;           // 物品等级星级
    private ImageView chat_SellPet_star2;           // 物品等级星级
    private ImageView chat_SellPet_star3;           // 物品等级星级
    private ImageView chat_SellPet_star4;           // 物品等级星级
    private ImageView chat_SellPet_star5;           // 物品等级星级
    private TextView chat_SellPet_lv;               // 当前出售宠物等级
    private TextView chat_SellPet_lv2;              // 出售出去宠物携带等级
    private TextView chat_SellPet_attack;           // 宠物攻击
    private TextView chat_SellPet_fangyu;           // 宠物防御
    private TextView chat_SellPet_qixue;            // 宠物气血
    private TextView chat_SellPet_jingshen;         // 宠物精神
    private TextView chat_SellPet_starlv;           // 宠物星级
    private TextView chat_SellPet_skill;            // 宠物技能头部
    private TextView chat_SellPet_skill1;           // 宠物技能
    private TextView chat_SellPet_skill2;           // 宠物技能
    private TextView chat_SellPet_skill3;           // 宠物技能
    private TextView chat_SellPet_skill4;           // 宠物技能
    private TextView chat_SellPet_skill5;           // 宠物技能
    private TextView chat_SellPet_skill6;           // 宠物技能
    private TextView chat_SellPet_skill7;           // 宠物技能
    private TextView chat_SellPet_skill8;           // 宠物技能
    private TextView chat_SellPet_skill9;           // 宠物技能
    private TextView chat_SellPet_skill10;             // 宠物技能
    private int goodsInformationHeightNO=0;        // 物品详情View需要多增加的高度
    /**
     * 更新出售的宠物信息
     */
    public void updateSellPetInformation(BackSellVO clickgood,UserPet userpet,List<UserPetSkill> petskill){
    	// 物品Icon
    	SellPet_goodLogo.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("item"+clickgood.getGoodsNumber().toString().substring(0, 4)+".png",1,51,51));
     	// 物品名称
    	chat_SellPet_name.setText(clickgood.getGoodsName());
    	// 等级
    	chat_SellPet_lv.setText("等级："+userpet.getPetLevel()+"级");
    	// 携带等级
    	chat_SellPet_lv2.setText("携带等级："+userpet.getAdoptLevel()+"级");
    	// 攻击
    	chat_SellPet_attack.setText("攻击："+(100+userpet.getPetLevel()*4+24));
    	// 防御
    	chat_SellPet_fangyu.setText("防御："+(25+userpet.getPetLevel()*2+24));
    	// 气血
    	chat_SellPet_qixue.setText("气血："+userpet.getPetBlood());
    	// 精神
    	chat_SellPet_jingshen.setText("精神："+userpet.getPetSpirit());
    	// 宠物星级
    	chat_SellPet_starlv.setText("宠物星级："+userpet.getAdvancedLevel()+"/5");
        // 按宠物星级设置五颗星的图片：已达到的用pet_Star.png，其余用pet_Star1.png
    	for(int i=0;i<5;i++){
    		// Stars below getAdvancedLevel() use pet_Star.png and the rest use pet_Star1.png. A
    		// level of 0 or less shows five pet_Star1 stars, and a level of 5 or more shows five
    		// pet_Star stars.
    		if(i<userpet.getAdvancedLevel()){
    			if(i==0){
    				chat_SellPet_star1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star.png",1,20,22));
    			}else if(i==1){
    				chat_SellPet_star2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star.png",1,20,22));
    			}else if(i==2){
    				chat_SellPet_star3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star.png",1,20,22));
    			}else if(i==3){
    				chat_SellPet_star4.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star.png",1,20,22));
    			}else if(i==4){
    				chat_SellPet_star5.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star.png",1,20,22));
    			}
    		}else{
    			if(i==0){
    				chat_SellPet_star1.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star1.png",1,20,22));
    			}else if(i==1){
    				chat_SellPet_star2.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star1.png",1,20,22));
    			}else if(i==2){
    				chat_SellPet_star3.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star1.png",1,20,22));
    			}else if(i==3){
    				chat_SellPet_star4.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star1.png",1,20,22));
    			}else if(i==4){
    				chat_SellPet_star5.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("pet_Star1.png",1,20,22));
    			}
    		}
    	}
    	
    	if(petskill!=null){
    		// 宠物技能
        	chat_SellPet_skill.setVisibility(View.VISIBLE);
        	// Each skill goes to the row with the same index, in list order. Entries after the
        	// tenth get no row and are not shown.
        	for(int i=0;i<petskill.size();i++){
        		// Skill numbers 10, 11 and 18 get an extra full-width space between the colon and
        		// the level; every other skill is shown as name, colon, level with no gap.
        		if(petskill.get(i).getSkillNumber()==10||petskill.get(i).getSkillNumber()==11||petskill.get(i).getSkillNumber()==18){
        			if(i==0){
        				chat_SellPet_skill1.setVisibility(View.VISIBLE);
        				chat_SellPet_skill1.setText(petskill.get(i).getSkillName()+"："+"　"+petskill.get(i).getSkillLevel());
        			}else if(i==1){
        				chat_SellPet_skill2.setVisibility(View.VISIBLE);
        				chat_SellPet_skill2.setText(petskill.get(i).getSkillName()+"："+"　"+petskill.get(i).getSkillLevel());
        			}else if(i==2){
        				chat_SellPet_skill3.setVisibility(View.VISIBLE);
        				chat_SellPet_skill3.setText(petskill.get(i).getSkillName()+"："+"　"+petskill.get(i).getSkillLevel());
        			}else if(i==3){
        				chat_SellPet_skill4.setVisibility(View.VISIBLE);
        				chat_SellPet_skill4.setText(petskill.get(i).getSkillName()+"："+"　"+petskill.get(i).getSkillLevel());
        			}else if(i==4){
        				chat_SellPet_skill5.setVisibility(View.VISIBLE);
        				chat_SellPet_skill5.setText(petskill.get(i).getSkillName()+"："+"　"+petskill.get(i).getSkillLevel());
        			}else if(i==5){
        				chat_SellPet_skill6.setVisibility(View.VISIBLE);
        				chat_SellPet_skill6.setText(petskill.get(i).getSkillName()+"："+"　"+petskill.get(i).getSkillLevel());
        			}else if(i==6){
        				chat_SellPet_skill7.setVisibility(View.VISIBLE);
        				chat_SellPet_skill7.setText(petskill.get(i).getSkillName()+"："+"　"+petskill.get(i).getSkillLevel());
        			}else if(i==7){
        				chat_SellPet_skill8.setVisibility(View.VISIBLE);
        				chat_SellPet_skill8.setText(petskill.get(i).getSkillName()+"："+"　"+petskill.get(i).getSkillLevel());
        			}else if(i==8){
        				chat_SellPet_skill9.setVisibility(View.VISIBLE);
        				chat_SellPet_skill9.setText(petskill.get(i).getSkillName()+"："+"　"+petskill.get(i).getSkillLevel());
        			}else if(i==9){
        				chat_SellPet_skill10.setVisibility(View.VISIBLE);
        				chat_SellPet_skill10.setText(petskill.get(i).getSkillName()+"："+"　"+petskill.get(i).getSkillLevel());
        			}
        		}else{
        			if(i==0){
        				chat_SellPet_skill1.setVisibility(View.VISIBLE);
        				chat_SellPet_skill1.setText(petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel());
        			}else if(i==1){
        				chat_SellPet_skill2.setVisibility(View.VISIBLE);
        				chat_SellPet_skill2.setText(petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel());
        			}else if(i==2){
        				chat_SellPet_skill3.setVisibility(View.VISIBLE);
        				chat_SellPet_skill3.setText(petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel());
        			}else if(i==3){
        				chat_SellPet_skill4.setVisibility(View.VISIBLE);
        				chat_SellPet_skill4.setText(petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel());
        			}else if(i==4){
        				chat_SellPet_skill5.setVisibility(View.VISIBLE);
        				chat_SellPet_skill5.setText(petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel());
        			}else if(i==5){
        				chat_SellPet_skill6.setVisibility(View.VISIBLE);
        				chat_SellPet_skill6.setText(petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel());
        			}else if(i==6){
        				chat_SellPet_skill7.setVisibility(View.VISIBLE);
        				chat_SellPet_skill7.setText(petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel());
        			}else if(i==7){
        				chat_SellPet_skill8.setVisibility(View.VISIBLE);
        				chat_SellPet_skill8.setText(petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel());
        			}else if(i==8){
        				chat_SellPet_skill9.setVisibility(View.VISIBLE);
        				chat_SellPet_skill9.setText(petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel());
        			}else if(i==9){
        				chat_SellPet_skill10.setVisibility(View.VISIBLE);
        				chat_SellPet_skill10.setText(petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel());
        			}
        		}
        	}
        	// Hides the skill rows from index petskill.size() up to 9, so rows left visible by a
        	// pet shown earlier with more skills are cleared. An empty list hides all ten rows
        	// while the skill header stays visible.
        	for(int i=petskill.size();i<10;i++){
        		if(i==0){
        			chat_SellPet_skill1.setVisibility(View.INVISIBLE);
        		}else if(i==1){
        			chat_SellPet_skill2.setVisibility(View.INVISIBLE);
        		}else if(i==2){
        			chat_SellPet_skill3.setVisibility(View.INVISIBLE);
        		}else if(i==3){
        			chat_SellPet_skill4.setVisibility(View.INVISIBLE);
        		}else if(i==4){
        			chat_SellPet_skill5.setVisibility(View.INVISIBLE);
        		}else if(i==5){
        			chat_SellPet_skill6.setVisibility(View.INVISIBLE);
        		}else if(i==6){
        			chat_SellPet_skill7.setVisibility(View.INVISIBLE);
        		}else if(i==7){
        			chat_SellPet_skill8.setVisibility(View.INVISIBLE);
        		}else if(i==8){
        			chat_SellPet_skill9.setVisibility(View.INVISIBLE);
        		}else if(i==9){
        			chat_SellPet_skill10.setVisibility(View.INVISIBLE);
        		}
        	}
        	// The background height grows by 21 for every two skills: 1–2 skills give 252, 3–4
        	// give 273, and so on up to 336 for 9–10. An empty list, or one longer than ten,
        	// leaves it at 0, so the background is decoded only 11 high.
        	int numY=0;
        	if(petskill.size()==1||petskill.size()==2){
        		numY=252;
        	}else if(petskill.size()==3||petskill.size()==4){
        		numY=273;
        	}else if(petskill.size()==5||petskill.size()==6){
        		numY=294;
        	}else if(petskill.size()==7||petskill.size()==8){
        		numY=315;
        	}else if(petskill.size()==9||petskill.size()==10){
        		numY=336;
        	}
        	LayoutParams chat_SellPet_bg_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    		// Uses a right margin of 0 here, while the branch without skills uses 226.
    		chat_SellPet_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(232.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F), 0, 0);
    		chat_SellPet_bg.setLayoutParams(chat_SellPet_bg_layoutParams);
    		// The background is decoded at width 186 and height numY+11, so 1–2 skills give a
    		// 263-high background and 9–10 give 347.
    		chat_SellPet_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable("backpack_bj_Explain.png",1,186,numY+11));
    	}else{
    		LayoutParams chat_SellPet_bg_layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    		chat_SellPet_bg_layoutParams.setMargins(GameActivity.gameActivity.getStandardPixel_X(232.0F), GameActivity.gameActivity.getStandardPixel_Y(20.0F), 226, 0);
    		chat_SellPet_bg.setLayoutParams(chat_SellPet_bg_layoutParams);
    		chat_SellPet_skill.setVisibility(View.INVISIBLE);
			chat_SellPet_skill1.setVisibility(View.INVISIBLE);
			chat_SellPet_skill2.setVisibility(View.INVISIBLE);
			chat_SellPet_skill3.setVisibility(View.INVISIBLE);
			chat_SellPet_skill4.setVisibility(View.INVISIBLE);
			chat_SellPet_skill5.setVisibility(View.INVISIBLE);
			chat_SellPet_skill6.setVisibility(View.INVISIBLE);
			chat_SellPet_skill7.setVisibility(View.INVISIBLE);
			chat_SellPet_skill8.setVisibility(View.INVISIBLE);
			chat_SellPet_skill9.setVisibility(View.INVISIBLE);
			chat_SellPet_skill10.setVisibility(View.INVISIBLE);
    	}
    	
    	// The extra-height counter is reset after every update, so each call starts again from 0.
    	goodsInformationHeightNO=0;
    }
    
}
