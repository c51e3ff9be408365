/*
 * Builds and runs the pet screen. It has a main layer that shows up to five unsold pets, and for
 * the selected pet its portrait, level, equipment, fight state, bars and ten skill slots. It also
 * has a hidden skill detail layer and several pop-up dialogs. Each refresh re-queries the services
 * and reads the pet at index iLeftLight; that field, iclick and iskillchoice are the only state
 * kept between calls. OnTouchMethod finds the tapped view id and runs filterClick, and on release
 * changes selection, fight state, skills, a sale or a release, then redraws through updatelayer1
 * and updatelayer2. Text from the shared editor is picked up later in onDraw, where iclick tells a
 * nickname from a sale price.
 */
package com.quavora.surfaceview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackSell;
import com.quavora.po.Skill;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.po.Users;
import com.quavora.service.BackpackSellService;
import com.quavora.service.BackpackService;
import com.quavora.service.BloodSpriteComparisonService;
import com.quavora.service.SkillService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserPetSkillService;
import com.quavora.service.UserService;
import com.quavora.ui.EditTextView;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.View;
import com.quavora.ui.ViewIdData;
import com.quavora.util.MathUtil;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.BloodSpriteComparison;
import com.quavora.vo.Parameter;

import java.util.List;
import java.util.UUID;

/**
 * Screen layout for pets. Its "layer1" and "jineng" layers exist only when the constructor found
 * unsold pets, and the touch and draw handlers return early when the pet list is null, before any
 * update helper looks those layers up.
 */
public class PetLayout extends UILayout 
{
	/**
	 * Index into the list returned by queryUserPetNOSell, so it points at the same pet only while
	 * that list keeps its order. Head clicks set it to 0–4, and a sale or release resets it to 0.
	 * Every method that needs "the current pet" reads pets.get(iLeftLight).
	 */
	int iLeftLight=0;                        //左侧选中宠物的位置记录   
	/**
	 * Tells onDraw what the next finished editor input is for: 1 means a new nickname, 2 means a
	 * sale price, 0 means nothing is pending. It is set just before showEditText and reset to 0
	 * when onDraw consumes the input.
	 */
	int iclick=0;
	/**
	 * Skill number, not slot number, of the last clicked skill slot. For example, slot 2 sets 17.
	 * The learn-button handler looks up the pet's skill record by this value. The default 10 is
	 * the skill held in slot 1.
	 */
	int iskillchoice=10;                       //描述的技能的ID
	public PetLayout()
	{
		this.uiType="2";
		
		UserPetService service=new UserPetService();
		// Queried once here only to choose between the no-pet dialog and building the layers. A
		// null result, not an empty list, is what counts as having no pets.
		List<UserPet> pets=service.queryUserPetNOSell(UserData.userId);      //查询还没有卖的宠物
		if(pets==null)                                                                 //如果玩家没有宠物
		{
			// No layers are created on this path. That is why OnTouchMethod, when the list is
			// null, reacts only to the OK button of this dialog.
			showDialog(gettishiLayer_nopet());
		}
		else
		{
			Layer layer1=new Layer();
			Layer layer2=new Layer();                    //技能学习面板
			// The id must be set before the init method adds the layer, because updatelayer1 and
			// the update helpers find layers by id, and "layer1" is hard-coded in them.
			layer1.setId("layer1");//设置图层的id
			this.initLayer1(layer1);//初始化图层
			// updatelayer1 touches only layer1, so it can run before the skill layer below is
			// built.
			this.updatelayer1("layer1");//更换显示图片
			layer2.setId("jineng");//设置图层的id
			this.initlayer2(layer2);//初始化图层
			// The skill panel starts hidden. A skill slot click fills it through updatelayer2 and
			// shows it, and filterClick hides it again when a click lands outside it.
			layer2.setVisibility(false);
		}
		
		
	}
	//初始化layer1	
	public void initLayer1(Layer layer) 
	{

		
		// Every initImageView call takes x, y, then height before width, so this strip is 335 high
		// and 72 wide. Images given a null id are pure decoration that no code here looks up by
		// name.
		initImageView("pet_bgl.png", "pet_leftbg", 13, 93, 335, 72, layer);  //左侧宠物头像背景
		
		// The five plain frames sit 64 px apart vertically (110, 174, 238, 302, 366). The
		// highlight frames below and the iLeftLight switch in updatelayer1 reuse exactly these
		// positions.
		initImageView("backpack_Goods.png", "pet_headbg1", 25, 110, 51, 51, layer); //第宠物头像背景1
		initImageView("backpack_Goods.png", "pet_headbg2", 25, 174, 51, 51, layer); //第宠物头像背景2
		initImageView("backpack_Goods.png", "pet_headbg3", 25, 238, 51, 51, layer); //第宠物头像背景3
		initImageView("backpack_Goods.png", "pet_headbg4", 25, 302, 51, 51, layer); //第宠物头像背景4
		initImageView("backpack_Goods.png", "pet_headbg5", 25, 366, 51, 51, layer); //第宠物头像背景5
		
		// Highlight frames share the plain frames' positions. updatelayer1 hides all five and
		// re-shows only the one at iLeftLight. OnTouchMethod treats a click on a highlight frame
		// the same as a click on the head it surrounds.
		initImageView("backpack_Goods2.png", "pet_headbg11", 25, 110, 51, 51, layer); //第一个选中宠物头像背景
		initImageView("backpack_Goods2.png", "pet_headbg21", 25, 174, 51, 51, layer); //第二个选中宠物头像背景
		initImageView("backpack_Goods2.png", "pet_headbg31", 25, 238, 51, 51, layer); //第三个选中宠物头像背景
		initImageView("backpack_Goods2.png", "pet_headbg41", 25, 302, 51, 51, layer); //第四个选中宠物头像背景
		initImageView("backpack_Goods2.png", "pet_headbg51", 25, 366, 51, 51, layer); //第五个选中宠物头像背景

		initImageView("pet_Writing.png", "pet_txtbg1", 32, 128, 21, 40, layer); //第一个选中宠物梅花文字
		initImageView("pet_Writing.png", "pet_txtbg2", 32, 192, 21, 40, layer); //第二个选中宠物梅花文字
		initImageView("pet_Writing.png", "pet_txtbg3", 32, 256, 21, 40, layer); //第三个选中宠物梅花文字
		initImageView("pet_Writing.png", "pet_txtbg4", 32, 320, 21, 40, layer); //第四个选中宠物梅花文字
		initImageView("pet_Writing.png", "pet_txtbg5", 32, 384, 21, 40, layer); //第五个选中宠物梅花文字
		
	    // Placeholder heads. updatelayer1 hides all five, and drawPet swaps in the real head image
	    // for each existing pet, so slots without a pet stay hidden.
	    initImageView("pet_Head1400.png", "pet_lefthead1", 29, 105, 54, 50, layer);//第一个头像
		initImageView("pet_Head1400.png", "pet_lefthead2", 29, 169, 54, 50, layer);//第二个头像
		initImageView("pet_Head1400.png", "pet_lefthead3", 29, 233, 54, 50, layer);//第三个头像
		initImageView("pet_Head1400.png", "pet_lefthead4", 29, 297, 54, 50, layer);//第四个头像
		initImageView("pet_Head1400.png", "pet_lefthead5", 29, 361, 54, 50, layer);//第五个头像


		// The panel background and the border pieces after it have null ids. They are not touched
		// again after creation, unlike the named views that updatelayer1 rewrites.
		initImageView("gang_bg.png", null, 82, 47, 407, 270, layer);    //大面板底图

		initImageView("gang_border2.png",null,75,35,73,76,layer); //窗口左上角装饰
		initImageView("gang_border6u.png",null,151,47,4,140,layer); //窗口顶竖框拉伸
		initImageView("gang_border1.png",null,283,35,73,76,layer); //窗口右上角装饰
		
		initImageView("gang_border5l.png",null,82,106,333,4,layer); //窗口第二横框拉伸 左
		initImageView("gang_border5r.png",null,348,106,333,4,layer);//窗口第二横框拉伸 右
		
		initImageView("gang_border4.png",null,82,439,17,18,layer); //窗口左下角装饰
		initImageView("gang_border3.png",null,333,439,17,18,layer); //窗口右下角装饰
		initImageView("gang_border6d.png",null,100,452,4,231,layer); //窗口底竖框拉伸

		// Circle behind the level digits. The digits themselves are created near the end of this
		// method and positioned by updatelayer1.
		initImageView("backpack_ring1.png", "pet_level_brushbg", 92, 49, 57, 61, layer);//等级按钮底图
		initImageView("role_Brush.png",null,120,60,32,205,layer);//毛笔
		// The colour argument -1 is the int 0xFFFFFFFF, opaque white, the same colour updatelayer1
		// later passes as Color.WHITE when it writes the real nickname.
		initTextView("", "pet_nickname", 165, 58, 25, 166, -1, 11, layer);//名字


		// Both the circle and the glyph on it open the rename editor in OnTouchMethod, which sets
		// iclick to 1 first.
		initImageView("pet_Circle.png", "pet_renamebg", 263, 53, 46, 48, layer);//改名圈
		initImageView("pet_Writing4.png", "pet_rename", 270, 68, 17, 35, layer);//改名'改'字
		
		
		// Pressed and released close images share one spot. OnTouchMethod reacts only to the
		// "pet_info_btncloseup" id.
		initImageView("btn_closedown.png", "pet_info_btnclosedown",319, 27, 52, 53, layer);//关闭按钮_按下
		initImageView("btn_closeup.png", "pet_info_btncloseup",319, 27, 52, 53, layer);//关闭按钮_弹回
		
		//初始化装备位底图
		initImageView("backpack_Goods.png", "pet_bg_hat", 114, 98, 51, 51, layer);        //帽子
		// Each equipment slot pairs a frame with a text label. updatelayer1 shows every label,
		// then hides it and draws an item icon over the frame for each slot the pet actually wears
		// something in.
		initImageView("backpack_GoodsW1.png", "pet_txthat", 120,113,24,42, layer);    //帽子
		initImageView("backpack_Goods.png", "pet_bg_adorn", 273, 98, 51, 51, layer);      //配饰
		initImageView("backpack_GoodsW2.png", "pet_txtadorn", 276,113,24,42, layer);   //配饰
		initImageView("backpack_Goods.png", "pet_bg_armor", 92,163, 51, 51, layer);        //盔甲
		initImageView("backpack_GoodsW4.png", "pet_txtarmor", 96,178,24,42, layer);     //盔甲
		initImageView("backpack_Goods.png", "pet_bg_weapon", 294, 163, 51, 51, layer);      //武器
		initImageView("backpack_GoodsW3.png", "pet_txtweapon", 297,178,24,42, layer);   //武器
		initImageView("backpack_Goods.png", "pet_bg_shoe", 113,228, 51, 51, layer);         //鞋子
		initImageView("backpack_GoodsW5.png", "pet_txtshoe", 123,243,24,26, layer);      //鞋子
		initImageView("backpack_Goods.png", "pet_bg_shield", 273,228, 51, 51, layer);    //盾牌	
		initImageView("backpack_GoodsW6.png", "pet_txtshield", 284,244,24,26, layer);   //盾牌
		
		initImageView("pet_Writing2.png", "pet_txt_state",142,290,18,85, layer);    //出战状态
		// The two flags overlap. updatelayer1 shows the "_0" flag for fight state 0 and the "_1"
		// flag for fight state 1.
		initImageView("pet_Writing3.png", "pet_stateflag_1",236,290,18,55, layer);  //出战的旗子
		initImageView("pet_Writing1.png", "pet_stateflag_0",236,290,18,55, layer);  //休息的旗子
		
		initImageView("pet_Writing22.png", "pet_btnbg_switch",100,317, 29, 63, layer);//左下出战休息按钮底
		// The fight and rest buttons overlap. updatelayer1 shows the one that switches the pet to
		// the other state, so a resting pet shows the fight button.
		initImageView("pet_Writing6.png", "pet_btn_fight",112,323,18,39, layer); //出战
		initImageView("pet_Writing7.png", "pet_btn_rest",112,323,18,39, layer); //休息
		
		initImageView("pet_Writing22.png", "pet_btnbg_sell", 189,317, 29, 63, layer);//右下出售宠物按钮底
		// Two sell images overlap. OnTouchMethod starts the sale flow from "pet_btn_sell1", which
		// updatelayer1 makes visible when the pet's fight state is 0.
		initImageView("pet_Writing24.png", "pet_btn_sell0",202,322,19,38, layer); //出售的picture
		initImageView("pet_Writing23.png", "pet_btn_sell1",202,322,19,38, layer); //出售的pic_gray
		
		initImageView("pet_Writing22.png", "pet_btnbg_drop",277,317, 29, 63, layer);//右下放生按钮底
		// The release button has a single image. Its handler in OnTouchMethod checks that all six
		// equipment slots are empty before asking for confirmation.
		initImageView("pet_Writing5.png", "pet_btn_drop",289,322,20,40, layer); //放生的picture
		
		initImageView("backpack_words1.png", "pet_txttitle_blood", 96, 363, 18, 40, layer);//气血的字
	    // The empty bars are 184 wide. The fill images drawn by updatelayer1 scale their width
	    // against this same 184.
	    initImageView("backpack_Articlex.png", "pet_bloodbg_empty", 143, 365, 16, 184, layer);//气血槽空的地
	    initImageView("backpack_words2.png", "pet_txttitle_spirit", 96, 393, 18, 40, layer);//军魂的字
        initImageView("backpack_Articlex.png", "pet_spiritbg_empty", 143, 395, 16, 184, layer);//军魂槽空的地
        initImageView("role_word4.png", "pet_txttitle_exp", 96, 423, 18, 40, layer);//经验的字
        initImageView("backpack_Articlex.png", "pet_exp_empty", 143, 425, 16, 184, layer);//经验槽空的地
		
		initImageView("gang_bg_fu1.png",null,393,50,350,316,layer); //右侧附面板底图
		  
		initImageView("gang_border2_fu1.png",null,384,36,73,76,layer); //窗口左上角装饰
		initImageView("gang_border6u_fu1.png",null,456,49,4,190,layer); //窗口顶竖框拉伸
		
		initImageView("gang_border1_fu1.png", null,645,36,73,76,layer); //窗口右上角装饰
		initImageView("gang_border5l_fu1.png",null,393,110,275,4,layer); //窗口第二横框拉伸 左
		initImageView("gang_border5r_fu1.png",null,708,110,275,4,layer);//窗口第二横框拉伸 右
		
		initImageView("gang_border4_fu1.png",null,393,384,17,18,layer); //窗口左下角装饰
		initImageView("gang_border3_fu1.png",null,693,384,17,18,layer); //窗口右下角装饰
		initImageView("gang_border6d_fu1.png",null,411,397,4,287,layer); //窗口底竖框拉伸
		
		initImageView("backpack_On.png", null, 496, 31, 28, 117, layer);//'宠物属性'字底图
		initImageView("pet_Writing19.png", "pet_txttitle", 512, 35, 18, 79, layer);//'宠物属性'字
		
		// Stat labels sit in two columns, x 402 and 550. The matching value texts are created
		// further down at x 457 and about 608.
		initImageView("pet_Brushes.png", "pet_brush_gongji", 402,70,28,147, layer);//物攻笔
		initImageView("pet_Writing12.png", "pet_txt_gongji", 410,74,17,41,  layer);//'物攻'字
		
		initImageView("pet_Brushes.png", "pet_brush_baoji", 550,70,28,147, layer);//暴击笔
		initImageView("pet_Writing13.png", "pet_txt_baoji", 558,73,21,41, layer);//'暴击'字

		initImageView("pet_Brushes.png", "pet_brush_fangyu", 402,105,28,147, layer);//防御笔
		initImageView("pet_Writing11.png", "pet_txt_fangyu", 410,109,19,39, layer);//'防御'字

		initImageView("pet_Brushes.png", "pet_brush_yiliao", 550,105,28,147, layer);//医疗笔
		initImageView("pet_Writing14.png", "pet_txt_yiliao", 558,109,19,40, layer);//'医疗'字
		
		initImageView("pet_Brushes.png", "pet_brush_minjie", 402,142,28,147, layer);//敏捷笔
		initImageView("pet_Writing10.png", "pet_txt_minjie", 410,146,19,42, layer);//敏捷字
		
		initImageView("pet_Brushes.png", "pet_brush_uselv", 550,142,28,147, layer);//领养等级笔
		initImageView("pet_Writing15.png", "pet_txt_uselv", 558,145,19,77, layer);//'领养等级'字
		
		initImageView("pet_Writing9.png", "pet_txt_star",410,179,19,76, layer);//星级文字
		// The empty star outlines ("pet_starN0_id") stay as created. The filled stars at the same
		// positions are hidden and re-shown by updatelayer1 according to the advanced level.
		initImageView("pet_Star1.png", "pet_star10_id",502,177,23,25, layer);//1号星星位置
        initImageView("pet_Star1.png", "pet_star20_id",534,177,23,25, layer);//2号星星位置
        initImageView("pet_Star1.png", "pet_star30_id",567,177,23,25, layer);//3号星星位置
        initImageView("pet_Star1.png", "pet_star40_id",598,177,23,25, layer);//4号星星位置
        initImageView("pet_Star1.png", "pet_star50_id",629,177,23,25, layer);//5号星星位置
        initImageView("pet_Star.png", "pet_star1_id",502,177,23,25, layer);//1号星星
        initImageView("pet_Star.png", "pet_star2_id",534,177,23,25, layer);//2号星星
        initImageView("pet_Star.png", "pet_star3_id",567,177,23,25, layer);//3号星星
        initImageView("pet_Star.png", "pet_star4_id",598,177,23,25, layer);//4号星星
        initImageView("pet_Star.png", "pet_star5_id",629,177,23,25, layer);//5号星星

		
		initImageView("backpack_brushes.png", "pet_brushbg_skill",468,215,28,190, layer);//技能描述新手引导笔
		initImageView("pet_Writing8.png", "pet_title_skill",505,217,20,85, layer);//技能描述面板标题

		// Ten skill slots form two rows of five, at y 252 and 318. Slot numbers follow screen
		// order, while each slot holds the skill number given by the OnTouchMethod mapping.
		initImageView("backpack_Goods.png", "pet_skill_bg1_id",402,252,51,51, layer);//第一个技能底图
		initImageView("backpack_Goods.png", "pet_skill_bg2_id",464,252,51,51, layer);//第二个技能底图
		initImageView("backpack_Goods.png", "pet_skill_bg3_id",524,252,51,51, layer);//第三个技能底图
		initImageView("backpack_Goods.png", "pet_skill_bg4_id",584,252,51,51, layer);//第四个技能底图
		initImageView("backpack_Goods.png", "pet_skill_bg5_id",643,252,51,51, layer);//第五个技能底图
		
		initImageView("backpack_Goods.png", "pet_skill_bg6_id",402,318,51,51, layer);//第六个技能底图
		initImageView("backpack_Goods.png", "pet_skill_bg7_id",464,318,51,51, layer);//第七个技能底图
		initImageView("backpack_Goods.png", "pet_skill_bg8_id",524,318,51,51, layer);//第八个技能底图
		initImageView("backpack_Goods.png", "pet_skill_bg9_id",584,318,51,51, layer);//第九个技能底图
		initImageView("backpack_Goods.png", "pet_skill_bg10_id",643,318,51,51, layer);//第十个技能底图
		
		
		// Icons ending in 1 are the learned look, icons ending in 0 the unlearned look. Each file
		// name is pet_Fire + skill number + state digit; slot 1 holds skill 10, so it uses
		// pet_Fire101 and pet_Fire100. Slot to skill: 1→10, 2→17, 3→14, 4→13, 5→18, 6→16, 7→15,
		// 8→12, 9→11, 10→19.
		initImageView("pet_Fire101.png", "pet_skill_box1_1",405,255,45,45, layer);//技能1选中盒子图标
		initImageView("pet_Fire171.png", "pet_skill_box2_1",467,255,45,45, layer);//技能2选中盒子图标
		initImageView("pet_Fire141.png", "pet_skill_box3_1",527,255,45,45, layer);//技能3选中盒子图标
		initImageView("pet_Fire131.png", "pet_skill_box4_1",587,255,45,45, layer);//技能4选中盒子图标
		initImageView("pet_Fire181.png", "pet_skill_box5_1",646,255,45,45, layer);//技能5选中盒子图标
		
		initImageView("pet_Fire161.png", "pet_skill_box6_1",405,321,45,45, layer);//技能6选中盒子图标
		initImageView("pet_Fire151.png", "pet_skill_box7_1",467,321,45,45, layer);//技能7选中盒子图标
		initImageView("pet_Fire121.png", "pet_skill_box8_1",527,321,45,45, layer);//技能8选中盒子图标
		initImageView("pet_Fire111.png", "pet_skill_box9_1",587,321,45,45, layer);//技能9选中盒子图标
		initImageView("pet_Fire191.png", "pet_skill_box10_1",646,321,45,45, layer);//技能10选中盒子图标
		
		// Unlearned icons cover the learned ones at the same coordinates. updatelayer1 re-shows
		// all ten, then hides those of learned skills so the "_1" icon beneath is left.
		initImageView("pet_Fire100.png", "pet_skill_box1_0",405,255,45,45, layer);//技能1未选中盒子图标
		initImageView("pet_Fire170.png", "pet_skill_box2_0",467,255,45,45, layer);//技能2未选中盒子图标
		initImageView("pet_Fire140.png", "pet_skill_box3_0",527,255,45,45, layer);//技能3未选中盒子图标
		initImageView("pet_Fire130.png", "pet_skill_box4_0",587,255,45,45, layer);//技能4未选中盒子图标
		initImageView("pet_Fire180.png", "pet_skill_box5_0",646,255,45,45, layer);//技能5未选中盒子图标
		
		initImageView("pet_Fire160.png", "pet_skill_box6_0",405,321,45,45, layer);//技能6未选中盒子图标
		initImageView("pet_Fire150.png", "pet_skill_box7_0",467,321,45,45, layer);//技能7未选中盒子图标
		initImageView("pet_Fire120.png", "pet_skill_box8_0",527,321,45,45, layer);//技能8未选中盒子图标
		initImageView("pet_Fire110.png", "pet_skill_box9_0",587,321,45,45, layer);//技能9未选中盒子图标
		initImageView("pet_Fire190.png", "pet_skill_box10_0",646,321,45,45, layer);//技能10未选中盒子图标
		
		// Selection frames for the skill slots. updatelayer1 hides all ten, and a skill click
		// shows one and hides the other nine.
		initImageView("backpack_Goods2.png", "pet_skill_choice1_id",402,252,51,51, layer);//第一个选中技能底图
		initImageView("backpack_Goods2.png", "pet_skill_choice2_id",464,252,51,51, layer);//第二个选中技能底图
		initImageView("backpack_Goods2.png", "pet_skill_choice3_id",524,252,51,51, layer);//第三个选中技能底图
		initImageView("backpack_Goods2.png", "pet_skill_choice4_id",584,252,51,51, layer);//第四个选中技能底图
		initImageView("backpack_Goods2.png", "pet_skill_choice5_id",643,252,51,51, layer);//第五个选中技能底图
		
		initImageView("backpack_Goods2.png", "pet_skill_choice6_id",402,318,51,51, layer);//第六个选中技能底图
		initImageView("backpack_Goods2.png", "pet_skill_choice7_id",464,318,51,51, layer);//第七个选中技能底图
		initImageView("backpack_Goods2.png", "pet_skill_choice8_id",524,318,51,51, layer);//第八个选中技能底图
		initImageView("backpack_Goods2.png", "pet_skill_choice9_id",584,318,51,51, layer);//第九个选中技能底图
		initImageView("backpack_Goods2.png", "pet_skill_choice10_id",643,318,51,51, layer);//第十个选中技能底图
		
		// Level digit images. updatelayer1 hides them all, then shows "pet_level_num" alone for a
		// one-digit level, or "pet_level_shinum" and "pet_level_genum" for two digits.
		initImageView("pet_Digital1.png","pet_level_num",117,68,18,13,layer);//宠物等级个位
		initImageView("pet_Digital1.png","pet_level_shinum",97,68,18,13,layer);//宠物等级十位
		initImageView("pet_Digital1.png","pet_level_genum",109,68,18,13,layer);//宠物等级个位
		initImageView("pet_Digital11.png","pet_level_jitxt",123,68,18,19,layer);//宠物等级级字
		// Placeholder body image, replaced in updatelayer1 by pet_Body plus the first four
		// characters of the pet number.
		initImageView("pet_Body1400.png","pet_body",163,88,179,103,layer);//宠物身体图
		
		// Placeholder item icons. updatelayer1 hides all six and reloads only the occupied slots
		// with item<goodsNumber>.png.
		initImageView("item1202.png","pet_wear_hat",114,98,51,51,layer);//'帽子'图标
		initImageView("item1202.png","pet_wear_adorn",273,98,51,51,layer);//'配饰'图标
		initImageView("item1202.png","pet_wear_armor",92,163,51,51,layer);//'盔甲'图标
		initImageView("item1202.png","pet_wear_weapon",294,163,51,51,layer);//'武器'图标
		initImageView("item1202.png","pet_wear_shoe",113,228,51,51,layer);//'鞋子'图标
		initImageView("item1202.png","pet_wear_shield",273,228,51,51,layer);//'盾牌'图标

		// Bar fills start at full width 184. updatelayer1 rewrites each width from current value
		// over maximum.
		initImageView("backpack_Articles.png", "pet_graduation_blood",143,365, 16, 184, layer);   //气血槽上的本事
		// This overload takes a gravity argument, passed as 0 to setGravity. The "10/2000" text is
		// only a placeholder until updatelayer1 writes the real current/maximum pair.
		initTextView("10/2000", "pet_txt_blood", 143, 365, 16, 184, Color.BLACK,8,0, layer);   //气血槽上的文字
		initImageView("backpack_Articles1.png", "pet_graduation_spirit",143,395, 16, 184, layer);   //军魂槽上的本事
		initTextView("10/2000", "pet_txt_spirit", 143, 395, 16, 184, Color.BLACK,8,0, layer);   //军魂槽上的文字
		initImageView("backpack_Articles2.png", "pet_graduation_exp",143,425, 16, 184, layer);   //经验槽上的本事
		initTextView("10/2000", "pet_txt_exp", 143, 425, 16, 184, Color.BLACK,8,0, layer);   //经验槽上的文字
		
		// Stat values use Color.rgb(186,241,244). Crit and treatment show "1%" until updatelayer1
		// writes the pet's own values.
		initTextView("", "pet_value_attack", 457, 70, 29, 113, Color.rgb(186,241,244),11,layer);                  //物攻的数值
		initTextView("1%", "pet_value_crit",608,72,29,113,Color.rgb(186,241,244),11,layer);                  //暴击的数值		
		initTextView("", "pet_value_def", 457, 105, 29, 113, Color.rgb(186,241,244),11,layer);                  //防御的数值
		initTextView("1%", "pet_value_treatment", 607,105,29,113,Color.rgb(186,241,244),11,layer);         //医疗的数值
		initTextView("", "pet_value_agile", 457, 142, 29, 113, Color.rgb(186,241,244),11,layer);                 //敏捷的数值
		initTextView("", "pet_lv_adopt", 639,142,29,113,Color.rgb(186,241,244),11,layer);           //领养等级的数值
		
	
	
		
		// Each skill slot has three digit images. A level under 10 uses "numx"; level 10 uses
		// "num1" and "num0" side by side. updatelayer1 repositions whichever it shows.
		initImageView("pet_Digital1.png","pet_skill1_numx",434,284,18,13,layer);//第一个技能等级  x
		initImageView("pet_Digital1.png","pet_skill1_num1",425,284,18,13,layer);//第一个技能等级  十位
		initImageView("pet_Digital0.png","pet_skill1_num0",439,284,18,13,layer);//第一个技能等级  个位

		initImageView("pet_Digital1.png","pet_skill2_numx",504,284,18,13,layer);//第二个技能等级  x
		initImageView("pet_Digital1.png","pet_skill2_num1",495,284,18,13,layer);//第二个技能等级  十位
		initImageView("pet_Digital0.png","pet_skill2_num0",509,284,18,13,layer);//第二个技能等级  个位
		
		initImageView("pet_Digital1.png","pet_skill3_numx",564,284,18,13,layer);//第三个技能等级  x
		initImageView("pet_Digital1.png","pet_skill3_num1",555,284,18,13,layer);//第三个技能等级  十位
		initImageView("pet_Digital0.png","pet_skill3_num0",569,284,18,13,layer);//第三个技能等级  个位
		
		initImageView("pet_Digital1.png","pet_skill4_numx",624,284,18,13,layer);//第四个技能等级  x
		initImageView("pet_Digital1.png","pet_skill4_num1",615,284,18,13,layer);//第四个技能等级  十位
		initImageView("pet_Digital0.png","pet_skill4_num0",629,284,18,13,layer);//第四个技能等级  个位
		
		initImageView("pet_Digital1.png","pet_skill5_numx",684,284,18,13,layer);//第五个技能等级  x
		initImageView("pet_Digital1.png","pet_skill5_num1",675,284,18,13,layer);//第五个技能等级  十位
		initImageView("pet_Digital0.png","pet_skill5_num0",689,284,18,13,layer);//第五个技能等级  个位
		
		
		initImageView("pet_Digital1.png","pet_skill6_numx",434,349,18,13,layer);//第六个技能等级  x
		initImageView("pet_Digital1.png","pet_skill6_num1",425,349,18,13,layer);//第六个技能等级  十位
		initImageView("pet_Digital0.png","pet_skill6_num0",439,349,18,13,layer);//第六个技能等级  个位

		initImageView("pet_Digital1.png","pet_skill7_numx",504,349,18,13,layer);//第七个技能等级  x
		initImageView("pet_Digital1.png","pet_skill7_num1",495,349,18,13,layer);//第七个技能等级  十位
		initImageView("pet_Digital0.png","pet_skill7_num0",509,349,18,13,layer);//第七个技能等级  个位
		
		initImageView("pet_Digital1.png","pet_skill8_numx",564,349,18,13,layer);//第八个技能等级  x
		initImageView("pet_Digital1.png","pet_skill8_num1",555,349,18,13,layer);//第八个技能等级  十位
		initImageView("pet_Digital0.png","pet_skill8_num0",569,349,18,13,layer);//第八个技能等级  个位
		
		initImageView("pet_Digital1.png","pet_skill9_numx",624,349,18,13,layer);//第九个技能等级  x
		initImageView("pet_Digital1.png","pet_skill9_num1",615,349,18,13,layer);//第九个技能等级  十位
		initImageView("pet_Digital0.png","pet_skill9_num0",629,349,18,13,layer);//第九个技能等级  个位
		
		initImageView("pet_Digital1.png","pet_skill10_numx",684,349,18,13,layer);//第十个技能等级  x
		initImageView("pet_Digital1.png","pet_skill10_num1",675,349,18,13,layer);//第十个技能等级  十位
		initImageView("pet_Digital0.png","pet_skill10_num0",689,349,18,13,layer);//第十个技能等级  个位

		// The layer is registered only after every view is added. It is found later by the id
		// "layer1" that the constructor set.
		addLayer(layer);
		
		
		

		
	}
	//宠物主图层
	
	public void updatelayer1(String layerid)
	{
		//查询该玩家未出售的宠物
		UserPetService service=new UserPetService();
		// Re-queries the unsold pets on every call instead of caching them, so changes that
		// OnTouchMethod persisted (fight state, nickname, sale, release) appear here. The list
		// must be non-null, and iLeftLight must be below its size.
		List<UserPet> pets=service.queryUserPetNOSell(UserData.userId);      //查询还没有卖的宠物
		// iLeftLight indexes this fresh list. After a sale or release the caller resets it to 0
		// before calling here.
		UserPet pet=pets.get( this.iLeftLight);
		//查询帐号下宠物的技能
		UserPetSkillService skillservice=new UserPetSkillService();
		
		// A null result means the pet has learned no skills, which the skill section below tests
		// for.
		List<UserPetSkill> petskills=skillservice.querySkillAsUserPetId(pet.getId());
		BackpackService backpackservice=new BackpackService();
		
		//先隐藏一些图片
		layers.get("layer1").viewMap.get("pet_headbg11").setVisibility(false);
		// Every pet-dependent view is hidden first. updateImageView and updateTextView set
		// visibility back to true for what they draw, so views for data the pet lacks (empty
		// equipment slots, unused digits, missing pets) stay hidden.
		layers.get("layer1").viewMap.get("pet_headbg21").setVisibility(false);
		layers.get("layer1").viewMap.get("pet_headbg41").setVisibility(false);
		layers.get("layer1").viewMap.get("pet_headbg31").setVisibility(false);
		layers.get("layer1").viewMap.get("pet_headbg51").setVisibility(false);
		layers.get("layer1").viewMap.get("pet_level_num").setVisibility(false);//宠物等级个位
		layers.get("layer1").viewMap.get("pet_level_shinum").setVisibility(false);//宠物等级十位
		layers.get("layer1").viewMap.get("pet_level_genum").setVisibility(false);//宠物等级个位
		layers.get("layer1").viewMap.get("pet_level_jitxt").setVisibility(false);//宠物等级级字
		layers.get("layer1").viewMap.get("pet_nickname").setVisibility(false);//名字
		layers.get("layer1").viewMap.get("pet_body").setVisibility(false);//宠物身体图
		layers.get("layer1").viewMap.get("pet_wear_hat").setVisibility(false);//'帽子'图标
		layers.get("layer1").viewMap.get("pet_wear_adorn").setVisibility(false);//'配饰'图标
		layers.get("layer1").viewMap.get("pet_wear_armor").setVisibility(false);//'盔甲'图标
		layers.get("layer1").viewMap.get("pet_wear_weapon").setVisibility(false);//'武器'图标
		layers.get("layer1").viewMap.get("pet_wear_shoe").setVisibility(false);//'鞋子'图标
		layers.get("layer1").viewMap.get("pet_wear_shield").setVisibility(false);//'盾牌'图标

		// Bar fills are hidden here. Blood and spirit are re-shown only inside the level-curve
		// branch below, so a level without a curve row leaves those fills hidden.
		layers.get("layer1").viewMap.get("pet_graduation_blood").setVisibility(false);   //气血槽上的本事		
		layers.get("layer1").viewMap.get("pet_graduation_spirit").setVisibility(false);   //军魂槽的本事
		layers.get("layer1").viewMap.get("pet_graduation_exp").setVisibility(false);   //经验槽的本事
		
		layers.get("layer1").viewMap.get("pet_value_attack").setVisibility(false);                 //物攻的数值
		layers.get("layer1").viewMap.get("pet_value_crit").setVisibility(false);          //暴击的数值		
		layers.get("layer1").viewMap.get("pet_value_def").setVisibility(false);                 //防御的数值
		layers.get("layer1").viewMap.get("pet_value_treatment").setVisibility(false);         //医疗的数值
		layers.get("layer1").viewMap.get("pet_value_agile").setVisibility(false);                 //敏捷的数值
		layers.get("layer1").viewMap.get("pet_lv_adopt").setVisibility(false);           //领养等级的数值
		// Heads are hidden here, and drawPet re-shows one per existing pet.
		layers.get("layer1").viewMap.get("pet_lefthead1").setVisibility(false);                 //宠物1的头像
		layers.get("layer1").viewMap.get("pet_lefthead2").setVisibility(false);                 //宠物2的头像
		layers.get("layer1").viewMap.get("pet_lefthead3").setVisibility(false);                 //宠物3的头像
		layers.get("layer1").viewMap.get("pet_lefthead4").setVisibility(false);                 //宠物4的头像
		layers.get("layer1").viewMap.get("pet_lefthead5").setVisibility(false);                 //宠物5的头像

		// All skill level digits are hidden. The skill switch below shows them only for learned
		// skills.
		layers.get("layer1").viewMap.get("pet_skill1_numx").setVisibility(false);//第一个技能等级  x
		layers.get("layer1").viewMap.get("pet_skill1_num1").setVisibility(false);//第一个技能等级  十位
		layers.get("layer1").viewMap.get("pet_skill1_num0").setVisibility(false);//第一个技能等级  个位

		layers.get("layer1").viewMap.get("pet_skill2_numx").setVisibility(false);//第二个技能等级  x
		layers.get("layer1").viewMap.get("pet_skill2_num1").setVisibility(false);//第二个技能等级  十位
		layers.get("layer1").viewMap.get("pet_skill2_num0").setVisibility(false);//第二个技能等级  个位
		
		layers.get("layer1").viewMap.get("pet_skill3_numx").setVisibility(false);//第三个技能等级  x
		layers.get("layer1").viewMap.get("pet_skill3_num1").setVisibility(false);//第三个技能等级  十位
		layers.get("layer1").viewMap.get("pet_skill3_num0").setVisibility(false);//第三个技能等级  个位
		
		layers.get("layer1").viewMap.get("pet_skill4_numx").setVisibility(false);//第四个技能等级  x
		layers.get("layer1").viewMap.get("pet_skill4_num1").setVisibility(false);//第四个技能等级  十位
		layers.get("layer1").viewMap.get("pet_skill4_num0").setVisibility(false);//第四个技能等级  个位
		
		layers.get("layer1").viewMap.get("pet_skill5_numx").setVisibility(false);//第五个技能等级  x
		layers.get("layer1").viewMap.get("pet_skill5_num1").setVisibility(false);//第五个技能等级  十位
		layers.get("layer1").viewMap.get("pet_skill5_num0").setVisibility(false);//第五个技能等级  个位

		layers.get("layer1").viewMap.get("pet_skill6_numx").setVisibility(false);//第六个技能等级  x
		layers.get("layer1").viewMap.get("pet_skill6_num1").setVisibility(false);//第六个技能等级  十位
		layers.get("layer1").viewMap.get("pet_skill6_num0").setVisibility(false);//第六个技能等级  个位

		layers.get("layer1").viewMap.get("pet_skill7_numx").setVisibility(false);//第七个技能等级  x
		layers.get("layer1").viewMap.get("pet_skill7_num1").setVisibility(false);//第七个技能等级  十位
		layers.get("layer1").viewMap.get("pet_skill7_num0").setVisibility(false);//第七个技能等级  个位

		layers.get("layer1").viewMap.get("pet_skill8_numx").setVisibility(false);//第八个技能等级  x
		layers.get("layer1").viewMap.get("pet_skill8_num1").setVisibility(false);//第八个技能等级  十位
		layers.get("layer1").viewMap.get("pet_skill8_num0").setVisibility(false);//第八个技能等级  个位

		layers.get("layer1").viewMap.get("pet_skill9_numx").setVisibility(false);//第九个技能等级  x
		layers.get("layer1").viewMap.get("pet_skill9_num1").setVisibility(false);//第九个技能等级  十位
		layers.get("layer1").viewMap.get("pet_skill9_num0").setVisibility(false);//第九个技能等级  个位

		layers.get("layer1").viewMap.get("pet_skill10_numx").setVisibility(false);//第十个技能等级  x
		layers.get("layer1").viewMap.get("pet_skill10_num1").setVisibility(false);//第十个技能等级  十位
		layers.get("layer1").viewMap.get("pet_skill10_num0").setVisibility(false);//第十个技能等级  个位
		
		
		//隐藏五个选中框
		for (int i = 0; i < 5; i++) 
		{

			ImageView img;
			// Builds the ids "pet_headbg11" through "pet_headbg51", the highlight frame of each
			// head slot.
			img = (ImageView) layers.get("layer1").viewMap.get("pet_headbg"+(i+1)+"1");
			img.setVisibility(false);

		}
		// Shows the highlight frame at the selected index. A value outside 0–4 shows none.
		switch(iLeftLight)
		{
		case 0:
			this.updateImageView("backpack_Goods2.png", "pet_headbg11", 25, 110, 51, 51, "layer1");
			break;
		case 1:
			this.updateImageView("backpack_Goods2.png", "pet_headbg21", 25, 174, 51, 51, "layer1");
			break;
		case 2:
			this.updateImageView("backpack_Goods2.png", "pet_headbg31", 25, 238, 51, 51, "layer1");
			break;
		case 3:
			this.updateImageView("backpack_Goods2.png", "pet_headbg41", 25, 302, 51, 51, "layer1");
			break;
		case 4:
			this.updateImageView("backpack_Goods2.png", "pet_headbg51", 25, 366, 51, 51, "layer1");
			break;
			
		}

		// drawPet handles indices 0–4, so pets beyond the fifth get no head slot.
		for(int igrid=0;igrid<pets.size();igrid++)
		{
			drawPet(igrid);    //画出左侧宠物的头像
			
		}		


			// One-digit levels draw a single image. For example, level 7 loads pet_Digital7.png at
			// x 107.
			if (pet.getPetLevel()< 10) 
			{
				this.updateImageView("pet_Digital" +pet.getPetLevel()+ ".png", "pet_level_num", 107, 67, 18, 13,"layer1"); // 宠物等级
			} 
			else 
			{
				// Two-digit levels split the string. For example, level 23 draws pet_Digital2.png
				// at x 98 and pet_Digital3.png at x 111.
				this.updateImageView("pet_Digital" + pet.getPetLevel().toString().charAt(0)+ ".png", "pet_level_shinum",98, 67, 18, 13,"layer1");
				this.updateImageView("pet_Digital" + pet.getPetLevel().toString().charAt(1)+ ".png", "pet_level_genum",111, 67, 18, 13,"layer1");
				
			}  
				 // pet_Digital11 is the glyph drawn after the digits at x 123, not a digit image.
				 this.updateImageView("pet_Digital11.png", "pet_level_jitxt", 123, 67, 18,20,"layer1");// “级”字
				 
				 // The nickname is rewritten and re-shown in white on every refresh, replacing
				 // whatever onDraw put there.
				 this.updateTextView( pet.getPetNickname(), "pet_nickname", 165,60, 25, 166,Color.WHITE,11,"layer1");      //名字
				 
				 // For example, a pet number starting with "1400" loads pet_Body1400.png, the same
				 // file as the placeholder.
				 this.updateImageView("pet_Body" + pet.getPetNumber().toString().substring(0,4) + ".png", "pet_body",165, 91, 179, 103,"layer1");//宠物身体图
		
				// Every slot label is re-shown first, so a slot that was filled on the previous
				// pet but is empty now shows its label again.
				layers.get("layer1").viewMap.get("pet_txthat").setVisibility(true);
				layers.get("layer1").viewMap.get("pet_txtadorn").setVisibility(true);
				layers.get("layer1").viewMap.get("pet_txtarmor").setVisibility(true);
				layers.get("layer1").viewMap.get("pet_txtweapon").setVisibility(true);
				layers.get("layer1").viewMap.get("pet_txtshoe").setVisibility(true);
				layers.get("layer1").viewMap.get("pet_txtshield").setVisibility(true);
		//更换装备列表,初始的装备
		if(!pet.getPetHat().equals("0"))
		{
			layers.get("layer1").viewMap.get("pet_txthat").setVisibility(false);
			// Each equipment field holds "0" for an empty slot and otherwise a backpack id. The
			// backpack entry for this user and id gives the goods number for the file name; goods
			// number 1202 gives item1202.png.
			this.updateImageView("item" + backpackservice.getBackpackAsIdAndUserId(UserData.userId,pet.getPetHat().toString()).getGoodsNumber() + ".png", "pet_wear_hat",114, 98, 51, 51,"layer1");//'帽子'图标

		}
		if(!pet.getPetAdorn().equals("0"))
		{
			layers.get("layer1").viewMap.get("pet_txtadorn").setVisibility(false);
			this.updateImageView("item" +backpackservice.getBackpackAsIdAndUserId(UserData.userId, pet.getPetAdorn().toString()).getGoodsNumber() + ".png", "pet_wear_adorn",273, 98, 51, 51,"layer1");//'饰品'图标
		}
		if(!pet.getPetArmor().equals("0"))
		{
			layers.get("layer1").viewMap.get("pet_txtarmor").setVisibility(false);
			this.updateImageView("item" + backpackservice.getBackpackAsIdAndUserId(UserData.userId, pet.getPetArmor().toString()).getGoodsNumber() + ".png", "pet_wear_armor",92, 163, 51, 51,"layer1");//'盔甲'图标
		}
		if(!pet.getPetWeapon().equals("0"))
		{
			layers.get("layer1").viewMap.get("pet_txtweapon").setVisibility(false);
			this.updateImageView("item" + backpackservice.getBackpackAsIdAndUserId(UserData.userId, pet.getPetWeapon().toString()).getGoodsNumber() + ".png", "pet_wear_weapon",294, 163, 51, 51,"layer1");//'武器'图标
		}
		if(!pet.getPetShoe().equals("0"))
		{
			layers.get("layer1").viewMap.get("pet_txtshoe").setVisibility(false);
			this.updateImageView("item" + backpackservice.getBackpackAsIdAndUserId(UserData.userId,pet.getPetShoe().toString()).getGoodsNumber() + ".png", "pet_wear_shoe",114, 227, 51, 51,"layer1");//'鞋子'图标
		}

		if(!pet.getPetShield().equals("0"))
		{
			layers.get("layer1").viewMap.get("pet_txtshield").setVisibility(false);
			this.updateImageView("item" +backpackservice.getBackpackAsIdAndUserId(UserData.userId, pet.getPetShield().toString()).getGoodsNumber() + ".png", "pet_wear_shield",273, 227, 51, 51,"layer1");//'盾牌'图标
		}

		// Fight state 0 is resting and 1 is fighting. Any other value, such as the -1 written
		// during a sale, changes none of the flag or button views.
		if(pet.getFightState().equals(0))
		{
			layers.get("layer1").viewMap.get("pet_stateflag_1").setVisibility(false);  
			layers.get("layer1").viewMap.get("pet_stateflag_0").setVisibility(true);         //休息状态标志
			layers.get("layer1").viewMap.get("pet_btn_fight").setVisibility(true);	        //出战按钮
			layers.get("layer1").viewMap.get("pet_btn_rest").setVisibility(false);	       //休息按钮
			layers.get("layer1").viewMap.get("pet_btn_sell0").setVisibility(false);	   //出售的picture
			// The pet_btn_sell1 image shown here is the one the sale handler in OnTouchMethod
			// listens to.
			layers.get("layer1").viewMap.get("pet_btn_sell1").setVisibility(true);	   //出售的pic_gray	
		}
		else if(pet.getFightState().equals(1))
		{
			layers.get("layer1").viewMap.get("pet_stateflag_0").setVisibility(false);
			layers.get("layer1").viewMap.get("pet_stateflag_1").setVisibility(true);
			layers.get("layer1").viewMap.get("pet_btn_rest").setVisibility(true);	        //休息按钮
			layers.get("layer1").viewMap.get("pet_btn_fight").setVisibility(false);	       //出战按钮
			layers.get("layer1").viewMap.get("pet_btn_sell1").setVisibility(false);	   //出售的pic_gray
			layers.get("layer1").viewMap.get("pet_btn_sell0").setVisibility(true);	   //出售的picture	
		}
		
		//宠物气血、军魂上限的公式计算
		BloodSpriteComparisonService bscservice=new BloodSpriteComparisonService();
		// The blood and spirit base values come from a table row keyed by the pet level as a
		// string. If no row exists, the blood and spirit bars stay hidden and their texts keep
		// their previous values.
		BloodSpriteComparison bsc=bscservice.getBloodSpriteComparisonAsLevel(pet.getPetLevel().toString());
		if(bsc!=null)
		{
			// Maximum = base × (1 + 0.1 × advanced level) × (0.1 × talents) × (1 + bonus% / 100) +
			// flat bonus. For example, base 1000, advanced 2, talents 8, bonus 10%, flat 50 gives
			// 1000 × 1.2 × 0.8 × 1.1 + 50 = 1106.
			double petTopBlood=(bsc.getBlood()*(pet.getAdvancedLevel()*0.1+1)*(pet.getPetTalents()*0.1)*(1+pet.getBloodBonusScale()*1.0/100))+pet.getBloodBonusValue()*1.0;
			//气血的等级
			if(pet.getPetBlood()==0||(int)(pet.getPetBlood()*1.0/petTopBlood*184)==0)
			{
				// When the ratio truncates to 0, the fill is drawn 1 px wide instead of 0. For
				// example, 5 of 1106 gives 0.83, which truncates to 0.
				this.updateImageView("backpack_Articles.png", "pet_graduation_blood",143,365, 16, 1, "layer1");
			}
			else
			{
				// Width = current / maximum × 184, truncated. For example, 553 of 1106 fills 92
				// px.
				this.updateImageView("backpack_Articles.png", "pet_graduation_blood",143,365, 16,(int)(pet.getPetBlood()*1.0/petTopBlood*184), "layer1");   
			}
			
			// The maximum is truncated to an int for display, for example "553/1106".
			this.updateTextView( pet.getPetBlood()+"/" +(int)petTopBlood+"", "pet_txt_blood", 143, 364, 16, 184, Color.BLACK,8,0, "layer1"); 
			//军魂的等级
			double petTopSpirit=bsc.getSprite()*(pet.getAdvancedLevel()*0.1+1)*(pet.getPetTalents()*0.1)*(1.0+pet.getSpriteBonusScale()*1.0/100)+pet.getSpriteBonusValue()*1.0;
			// Spirit uses the same formula as blood, with the row's sprite base and the spirit
			// bonus fields, and the same 1 px minimum.
			if(pet.getPetSpirit()==0||(int)(pet.getPetSpirit()*1.0/petTopSpirit*184)==0)
			{
				this.updateImageView("backpack_Articles1.png", "pet_graduation_spirit",143,395, 16, 1, "layer1");   
			}
			else
			{
				this.updateImageView("backpack_Articles1.png", "pet_graduation_spirit",143,395, 16,(int)(pet.getPetSpirit()*1.0/petTopSpirit*184), "layer1");   
			}
			this.updateTextView( pet.getPetSpirit()+"/" +(int)petTopSpirit +"", "pet_txt_spirit", 143, 394, 16, 184, Color.BLACK,8,0, "layer1"); 
			
		}
		//对经验等级的计算
		double petTopExp=((pet.getPetLevel()*pet.getPetLevel()*pet.getPetLevel()*1.0)+49)*((pet.getPetLevel()*1.0/10)+1);
		if(pet.getPetExp()==0||(int)(pet.getPetExp()*1.0/petTopExp*184)==0)
		{
			this.updateImageView("backpack_Articles2.png", "pet_graduation_exp",143,425, 16, 1, "layer1");   
		}
		else
		{
			// The experience value is converted with longValue before the division, and the result
			// is truncated to the same 184 px scale as the other bars.
			this.updateImageView("backpack_Articles2.png", "pet_graduation_exp",143,425, 16, (int)(pet.getPetExp().longValue()*1.0/petTopExp*184), "layer1");   
		}
		this.updateTextView( pet.getPetExp()+"/" +(int)petTopExp +"", "pet_txt_exp", 143, 424, 16, 184, Color.BLACK,8,0, "layer1"); 
		

		// Attack = (124 + 4 × level) × advanced factor × talent factor × (1 + bonus% / 100) + flat
		// bonus. For example, level 10, advanced 0, talents 10, no bonuses gives 164.
		double petAttNum=(124+4*pet.getPetLevel())*(pet.getAdvancedLevel()*0.1+1)*(pet.getPetTalents()*0.1)*(1+pet.getAttackBonusScale()*1.0/100)+pet.getAttackBonusValue();      //显示的宠物攻击值
		this.updateTextView( new StringBuilder().append((int)petAttNum).toString(), "pet_value_attack",457, 70, 29, 113,Color.rgb(186,241,244),11,"layer1");                  //物攻的数值
		this.updateTextView( pet.getPetCrit()+"%", "pet_value_crit",608,71,29,113,Color.rgb(186,241,244),11,"layer1");                  //暴击的数值
		// Defense uses base 25 + level with the same factors. For example, level 10, advanced 0,
		// talents 10, no bonuses gives 35.
		double petDefNum=(25+pet.getPetLevel())*(pet.getAdvancedLevel()*0.1+1)*(pet.getPetTalents()*0.1)*(1+pet.getDefendBonusScale()*1.0/100)+pet.getDefendBonusValue();
		this.updateTextView( new StringBuilder().append((int)petDefNum).toString(), "pet_value_def", 457, 105, 29, 113,Color.rgb(186,241,244),11,"layer1");                  //防御的数值
		this.updateTextView( pet.getPetTreatment()+"%", "pet_value_treatment",607,105,29,113,Color.rgb(186,241,244),11,"layer1");         //医疗的数值
		this.updateTextView( ""+pet.getPetAgile(), "pet_value_agile",457,142,29,113,Color.rgb(186,241,244),11,"layer1");    //敏捷的数值
		// The adopt level shown here is the value the fight button compares with the player's
		// level.
		this.updateTextView( pet.getAdoptLevel()+"",  "pet_lv_adopt",641,142,29,113,Color.rgb(186,241,244),11,"layer1");        //领养等级的数值
	

		for(int j=1;j<6;j++)
		{
			// Resets all five filled stars before lighting as many as the advanced level.
			layers.get("layer1").viewMap.get("pet_star"+j+"_id").setVisibility(false);
		}
		// For example, advanced level 3 shows pet_star1_id to pet_star3_id and leaves stars 4 and
		// 5 as outlines.
		for(int i=1;i<pet.getAdvancedLevel()+1;i++)
		{
			layers.get("layer1").viewMap.get("pet_star"+i+"_id").setVisibility(true);

		}

		// Clears every skill selection frame, so after a refresh or a pet switch no slot is
		// highlighted until a skill is clicked again.
		layers.get("layer1").viewMap.get("pet_skill_choice1_id").setVisibility(false);             //technique
		layers.get("layer1").viewMap.get("pet_skill_choice2_id").setVisibility(false);             //technique
		layers.get("layer1").viewMap.get("pet_skill_choice3_id").setVisibility(false);             //technique
		layers.get("layer1").viewMap.get("pet_skill_choice4_id").setVisibility(false);             //technique
		layers.get("layer1").viewMap.get("pet_skill_choice5_id").setVisibility(false);             //technique
		layers.get("layer1").viewMap.get("pet_skill_choice6_id").setVisibility(false);             //technique
		layers.get("layer1").viewMap.get("pet_skill_choice7_id").setVisibility(false);             //technique
		layers.get("layer1").viewMap.get("pet_skill_choice8_id").setVisibility(false);             //technique
		layers.get("layer1").viewMap.get("pet_skill_choice9_id").setVisibility(false);             //technique
		layers.get("layer1").viewMap.get("pet_skill_choice10_id").setVisibility(false);             //technique

		// Both branches reset all ten unlearned icons, so icons uncovered for the previous pet are
		// covered again before this pet's skills are applied.
		if(petskills==null)                         //没有学习技能
		{
			this.updateImageView("pet_Fire100.png", "pet_skill_box1_0",405,255,45,45, "layer1");//'绝影'图标
			this.updateImageView("pet_Fire170.png", "pet_skill_box2_0",467,255,45,45, "layer1");//'灭魂'图标
			this.updateImageView("pet_Fire140.png", "pet_skill_box3_0",527,255,45,45, "layer1");//'碎灵'图标
			this.updateImageView("pet_Fire130.png", "pet_skill_box4_0",587,255,45,45, "layer1");//'豹命'图标
			this.updateImageView("pet_Fire180.png", "pet_skill_box5_0",646,255,45,45, "layer1");//'夺魄'图标

			this.updateImageView("pet_Fire160.png", "pet_skill_box6_0",405,321,45,45, "layer1");//'龙魂'图标
			this.updateImageView("pet_Fire150.png", "pet_skill_box7_0",467,321,45,45, "layer1");//'猎魄'图标
			this.updateImageView("pet_Fire120.png", "pet_skill_box8_0",527,321,45,45, "layer1");//'灵息'图标
			this.updateImageView("pet_Fire110.png", "pet_skill_box9_0",587,321,45,45, "layer1");//'缚斗'图标
			this.updateImageView("pet_Fire190.png", "pet_skill_box10_0",646,321,45,45, "layer1");//'窥灵'图标
		}
		else
		{
			this.updateImageView("pet_Fire100.png", "pet_skill_box1_0",405,255,45,45, "layer1");//'绝影'图标
			this.updateImageView("pet_Fire170.png", "pet_skill_box2_0",467,255,45,45, "layer1");//'灭魂'图标
			this.updateImageView("pet_Fire140.png", "pet_skill_box3_0",527,255,45,45, "layer1");//'碎灵'图标
			this.updateImageView("pet_Fire130.png", "pet_skill_box4_0",587,255,45,45, "layer1");//'豹命'图标
			this.updateImageView("pet_Fire180.png", "pet_skill_box5_0",646,255,45,45, "layer1");//'夺魄'图标

			this.updateImageView("pet_Fire160.png", "pet_skill_box6_0",405,321,45,45, "layer1");//'龙魂'图标
			this.updateImageView("pet_Fire150.png", "pet_skill_box7_0",467,321,45,45, "layer1");//'猎魄'图标
			this.updateImageView("pet_Fire120.png", "pet_skill_box8_0",527,321,45,45, "layer1");//'灵息'图标
			this.updateImageView("pet_Fire110.png", "pet_skill_box9_0",587,321,45,45, "layer1");//'缚斗'图标
			this.updateImageView("pet_Fire190.png", "pet_skill_box10_0",646,321,45,45, "layer1");//'窥灵'图标
			petskills=skillservice.querySkillAsUserPetId(pet.getId());
			 // For each learned skill, this hides the slot's unlearned icon and draws its level
			 // digits.
			 for(int i=0;i<petskills.size();i++)
			 {
				 UserPetSkill petskill=petskills.get(i);
				 // Maps the skill number to its slot. For example, skill 11 sits in slot 9 of the
				 // second row, and skill 17 in slot 2.
				 switch(petskill.getSkillNumber())
				 {
				 case 10:
					 ImageView img10;
					 img10=(ImageView) layers.get("layer1").viewMap.get("pet_skill_box1_0");
						img10.setVisibility(false);
						// A level under 10 shows one digit, for example level 4 loads
						// pet_Digital4.png. Exactly 10 shows "1" and "0". Any other value leaves
						// the digits hidden.
						if (petskill.getSkillLevel()<10) 
						{
							this.updateImageView("pet_Digital"+petskill.getSkillLevel()+".png","pet_skill1_numx",442,288,18,14,"layer1");//第一个技能等级  x						
						} 
						 else if(petskill.getSkillLevel().equals(10))
						{
							this.updateImageView("pet_Digital1.png","pet_skill1_num1",436,288,18,14, "layer1");//第一个技能等级  十位
							this.updateImageView("pet_Digital0.png","pet_skill1_num0",448,288,18,14,"layer1");//第一个技能等级  个位
						}
						
						break;
				 // Skill 11 belongs to slot 9, so its icon and digits use the second-row
				 // coordinates at y 352.
				 case 11:
					 ImageView img11;
					 img11=(ImageView) layers.get("layer1").viewMap.get("pet_skill_box9_0");
						img11.setVisibility(false);
						if (petskill.getSkillLevel().intValue()<10) 
						{
							this.updateImageView("pet_Digital"+petskill.getSkillLevel()+".png","pet_skill9_numx",624,352,18,14, "layer1");//第九个技能等级  x						
						} 
						 else if(petskill.getSkillLevel().equals(10))
						{
							this.updateImageView("pet_Digital1.png","pet_skill9_num1",618,352,18,14, "layer1");//第九个技能等级  十位
							this.updateImageView("pet_Digital0.png","pet_skill9_num0",630,352,18,14, "layer1");//第九个技能等级  个位
						}						 
						 break;
				 case 12:
					 ImageView img12;
					 img12=(ImageView) layers.get("layer1").viewMap.get("pet_skill_box8_0");
						img12.setVisibility(false);
						if (petskill.getSkillLevel().intValue()<10) 
						{
							this.updateImageView("pet_Digital"+petskill.getSkillLevel()+".png","pet_skill8_numx",564,352,18,14, "layer1");//第八个技能等级  x						
						} 
						 else if(petskill.getSkillLevel().equals(10))
						{
							this.updateImageView("pet_Digital1.png","pet_skill8_num1",558,352,18,14, "layer1");//第八个技能等级  十位
							this.updateImageView("pet_Digital0.png","pet_skill8_num0",570,352,18,14, "layer1");//第八个技能等级  个位
						}				
						 break;
				 // Skill 13 is slot 4, the fourth icon of the first row.
				 case 13:
					 ImageView img13;
					 img13=(ImageView) layers.get("layer1").viewMap.get("pet_skill_box4_0");
						img13.setVisibility(false);
						if (petskill.getSkillLevel().intValue()<10) 
						{
							this.updateImageView("pet_Digital"+petskill.getSkillLevel()+".png","pet_skill4_numx",624,288,18,14, "layer1");//第四个技能等级  x						
						} 
						 else if(petskill.getSkillLevel().equals(10))
						{
							this.updateImageView("pet_Digital1.png","pet_skill4_num1",618,288,18,14, "layer1");//第四个技能等级  十位
							this.updateImageView("pet_Digital0.png","pet_skill4_num0",630,288,18,14, "layer1");//第四个技能等级  个位
						}
						 break;
				 case 14:
					 ImageView img14;
					 img14=(ImageView) layers.get("layer1").viewMap.get("pet_skill_box3_0");
						img14.setVisibility(false);
						if (petskill.getSkillLevel().intValue()<10) 
						{
							this.updateImageView("pet_Digital"+petskill.getSkillLevel()+".png","pet_skill3_numx",564,288,18,14,"layer1");//第三个技能等级  x						
						} 
						 else if(petskill.getSkillLevel().equals(10))
						{
							this.updateImageView("pet_Digital1.png","pet_skill3_num1",558,288,18,14,"layer1");//第三个技能等级  十位
							this.updateImageView("pet_Digital0.png","pet_skill3_num0",570,288,18,14, "layer1");//第三个技能等级  个位
						}
						break;
				 case 15:
					 ImageView img15;
					 img15=(ImageView) layers.get("layer1").viewMap.get("pet_skill_box7_0");
						img15.setVisibility(false);
						if (petskill.getSkillLevel().intValue() < 10) 
						{
							this.updateImageView("pet_Digital"+petskill.getSkillLevel()+".png","pet_skill7_numx",502,352,18,14, "layer1");//第七个技能等级  x						
						} 
						 else if(petskill.getSkillLevel().equals(10))
						{
							this.updateImageView("pet_Digital1.png","pet_skill7_num1",496,352,18,14, "layer1");//第七个技能等级  十位
							this.updateImageView("pet_Digital0.png","pet_skill7_num0",508,352,18,14, "layer1");//第七个技能等级  个位
						}
						break;
				 // Skill 16 is slot 6, the first icon of the second row.
				 case 16:
					 ImageView img16;
					 img16=(ImageView) layers.get("layer1").viewMap.get("pet_skill_box6_0");
						img16.setVisibility(false);
						if (petskill.getSkillLevel().intValue() < 10) 
						{
							this.updateImageView("pet_Digital"+petskill.getSkillLevel()+".png","pet_skill6_numx",442,352,18,14, "layer1");//第六个技能等级  x						
						} 
						 else if(petskill.getSkillLevel().equals(10))
						{
							this.updateImageView("pet_Digital1.png","pet_skill6_num1",436,352,18,14, "layer1");//第六个技能等级  十位
							this.updateImageView("pet_Digital0.png","pet_skill6_num0",448,352,18,14, "layer1");//第六个技能等级  个位
						}
						 break;
				 case 17:
					 ImageView img17;
					 img17=(ImageView) layers.get("layer1").viewMap.get("pet_skill_box2_0");
						img17.setVisibility(false);
						if (petskill.getSkillLevel().intValue() < 10) 
						{
							this.updateImageView("pet_Digital"+petskill.getSkillLevel()+".png","pet_skill2_numx",502,288,18,14,"layer1");//第二个技能等级  x						
						} 
						 else if(petskill.getSkillLevel().equals(10))
						{
							this.updateImageView("pet_Digital1.png","pet_skill2_num1",496,288,18,14, "layer1");//第二个技能等级  十位
							this.updateImageView("pet_Digital0.png","pet_skill2_num0",508,288,18,14, "layer1");//第二个技能等级  个位
						}
						break;
				 case 18:
					 ImageView img18;
					 img18=(ImageView) layers.get("layer1").viewMap.get("pet_skill_box5_0");
						img18.setVisibility(false);
						if (petskill.getSkillLevel().intValue() < 10) 
						{
							this.updateImageView("pet_Digital"+petskill.getSkillLevel()+".png","pet_skill5_numx",683,288,18,14,"layer1");//第五个技能等级  x						
						} 
						else if(petskill.getSkillLevel().equals(10))
						{
							this.updateImageView("pet_Digital1.png","pet_skill5_num1",677,288,18,14,"layer1");//第五个技能等级  十位
							this.updateImageView("pet_Digital0.png","pet_skill5_num0",689,288,18,14,"layer1");//第五个技能等级  个位
						}				
						break;
				 // Skill 19 is slot 10, the last icon of the second row. Its digits use x 683 and
				 // 689 like slot 5 above it.
				 case 19:
					 ImageView img19;
					 img19=(ImageView) layers.get("layer1").viewMap.get("pet_skill_box10_0");
						img19.setVisibility(false);
						if (petskill.getSkillLevel().intValue() < 10) 
						{
							this.updateImageView("pet_Digital"+petskill.getSkillLevel()+".png","pet_skill10_numx",683,352,18,14,"layer1");//第十个技能等级  x						
						} 
						 else if(petskill.getSkillLevel().equals(10))
						{
							this.updateImageView("pet_Digital1.png","pet_skill10_num1",677,352,18,14,"layer1");//第十个技能等级  十位
							this.updateImageView("pet_Digital0.png","pet_skill10_num0",689,352,18,14,"layer1");//第十个技能等级  个位
						}				
						break;
						default:
							break;
				 }
			 }
		}
	}
	//画左侧头像
	public void drawPet(int igrid)
	{
		// Runs the user and pet queries again on every call, so a refresh of n pets queries n more
		// times. The list is read with the user's stored id.
		UserService userservice=new UserService();
		Users users=userservice.queryUser(UserData.userId);
		//查询帐号下宠物的信息
		UserPetService service=new UserPetService();
		List<UserPet> pets=service.queryUserPetNOSell(users.getUserId());      //查询还没有卖的宠物
		UserPet pet=pets.get(this.iLeftLight);                                                                     //初始下，iLeftLight=0
		UserPet pet1;
		// Only indices 0–4 have a head slot. Larger indices fall to the default and draw nothing.
		switch (igrid)
		{
			case 0:
				 pet1=pets.get(0);
				// The head file is pet_Head plus the first four characters of the pet number. For
				// example, "1400…" gives pet_Head1400.png, drawn at y 104 for the first slot.
				this.updateImageView("pet_Head" + pet1.getPetNumber().toString().substring(0,4) + ".png", "pet_lefthead1",29, 104, 54, 50,"layer1");
				break;
			case 1:
				 pet1=pets.get(1);
				this.updateImageView("pet_Head" + pet1.getPetNumber().toString().substring(0,4) + ".png", "pet_lefthead2",29, 168, 54, 50,"layer1");
				break;
			case 2:
				 pet1=pets.get(2);
				this.updateImageView("pet_Head" + pet1.getPetNumber().toString().substring(0,4) + ".png", "pet_lefthead3",29, 233, 54, 50,"layer1");
				break;
			case 3:
				 pet1=pets.get(3);
				this.updateImageView("pet_Head" + pet1.getPetNumber().toString().substring(0,4) + ".png", "pet_lefthead4",29, 297, 54, 50,"layer1");
				
				break;
			case 4:
				 pet1=pets.get(4);
				this.updateImageView("pet_Head" + pet1.getPetNumber().toString().substring(0,4) + ".png", "pet_lefthead5",29, 361, 54, 50,"layer1");
				break;
			default:
				break;
		}
	
	}
	
	//初始化技能面板
	public void initlayer2(Layer layer) 
	{
		
		
		
			// The background is the only view of this layer created without an explicit hidden
			// flag. Every other view uses the visibility overloads with false, and updatelayer2
			// decides which ones to show.
			initImageView("gang_bg9.png", "pet_jineng_bg", 214, 45, 398, 167, layer);				 // 大背景

			initImageView("gang_jiao9lu.png", null, 214, 45, 11, 6, layer);				 // 左上角
			initImageView("gang_border9u.png", null, 220, 45, 11, 155, layer);				 // 竖线
			initImageView("gang_jiao9ru.png", null, 375, 45, 11, 6, layer);				 // 右上角

			initImageView("gang_border9l.png", "pet_jineng_l", 214, 56, 376, 2, layer);				 // 横线
			initImageView("gang_border9r.png", "pet_jineng_r", 380, 56, 376, 2, layer);				 // 横线

			initImageView("gang_jiao9ld.png", "pet_jineng_ld", 214, 432, 11, 6, layer);				 // 左下角
			initImageView("gang_jiao9rd.png", "pet_jineng_rd", 375, 432, 11, 6, layer);				 // 右下角
			initImageView("gang_border9d.png", "pet_jineng_d", 220, 432, 11, 155, layer);				 // 竖线
			
			// This set of views is for a skill the pet has learned. The views ending in 0 further
			// down are for an unlearned skill.
			initTextView("", "pet_jineng_Name",222, 61, 34,195, Color.rgb(176, 184, 187),11, false,layer);
			initImageView("backpack_Goods.png", "pet_jineng_jinengbg", 316,57,51,51, false,layer);				 // 技能按钮待机
			initImageView("pet_Fire111.png", "pet_jineng_skillpic", 318,59,45,45, false,layer);				 // 技能按钮待机
			initTextView("",  "pet_jineng_lv",222,88,29,194,0xFFFFFFFF,10, false,layer);
			initTextView("（可学习）","pet_jineng_txtkexue",222,108,15,152 ,Color.rgb(128, 142, 153),10, false,layer);
			initTextView("（已学满）","pet_jineng_txtxueman",222,108,15,152 ,Color.rgb(128, 142, 153),10, false,layer);
			initTextView("","pet_jineng_des",222,131,147,140 ,Color.rgb(176, 184, 187),10, false,layer);
			// Effect lines for the current level sit at y 169, one per effect kind. updatelayer2
			// fills only the one that matches the skill's type.
			initTextView("攻击+1%","pet_jineng_effgongji",222,169,10,145 ,Color.rgb(128, 142, 153),10, false,layer);
			initTextView("防御+1%","pet_jineng_efffangyu",222,169,10,145 ,Color.rgb(128, 142, 153),10, false,layer);
			initTextView("全体气血+1%","pet_jineng_effallqixue",222,169,10,145 ,Color.rgb(128, 142, 153),10, false,layer);
			initTextView("单人气血+1%","pet_jineng_effoneqixue",222,169,10,145 ,Color.rgb(128, 142, 153),10, false,layer);
			initTextView("敌人防御-1%","pet_jineng_efffangyu1",222,169,10,145 ,Color.rgb(128, 142, 153),10, false,layer);
			initTextView("暴击+1%  攻击+1%","pet_jineng_effbaojigongji",222,169,10,145 ,Color.rgb(128, 142, 153),10, false,layer);
			initTextView("同时攻击对方2人","pet_jineng_scaleputi",222,188,10,145 ,Color.rgb(128, 142, 153),10, false,layer);
			initTextView("同时攻击对方3人","pet_jineng_scalewulei",222,188,10,145 ,Color.rgb(128, 142, 153),10, false,layer);
			// Heading of the next-level section, shown by updatelayer2 only while the skill is
			// below level 10.
			initTextView("下一等级","pet_jineng_txtxiayi",222,225,17,78 ,0xFFFFFFFF,10, false,layer);
			initTextView("攻击+1%","pet_jineng_effgongji",222,249,10,145 ,Color.rgb(128, 142, 153),10, false,layer);
			initTextView("防御+1%","pet_jineng_efffangyu",222,249,10,145 ,Color.rgb(128, 142, 153),10, false,layer);
			initTextView("全体气血+1%","pet_jineng_effallqixue",222,249,10,145 ,Color.rgb(128, 142, 153),10, false,layer);
			initTextView("单人气血+1%","pet_jineng_effoneqixue",222,249,10,145 ,Color.rgb(128, 142, 153),10, false,layer);
			initTextView("敌人防御-1%","pet_jineng_efffangyu1",222,249,10,145 ,Color.rgb(128, 142, 153),10, false,layer);
			initTextView("暴击+1%  攻击+1%","pet_jineng_effbaojigongji",222,249,10,145 ,Color.rgb(128, 142, 153),10, false,layer);
			initTextView("同时攻击对方2人","pet_jineng_scaleputi",222,266,10,145 ,Color.rgb(128, 142, 153),10, false,layer);
			initTextView("同时攻击对方3人","pet_jineng_scalewulei",222,266,10,145 ,Color.rgb(128, 142, 153),10, false,layer);
			// Cost texts for the next upgrade. updatelayer2 appends the silver amount and puts the
			// understanding amount beside the icon.
			initTextView("需要银两：","pet_jineng_learnsilver",222,337,12,140 ,Color.rgb(176, 184, 187),10, false,layer);
			initTextView("需要悟性值：","pet_jineng_txtwuxing",222,360,12,140 ,Color.rgb(176, 184, 187),10, false,layer);
			initImageView("pet_Fire.png", "pet_jineng_iconwuxing", 308,350,31,19, false,layer);				 //悟性值的icon
			initTextView("","pet_jineng_learnunderstanding",330,360,12,140 ,Color.rgb(176, 184, 187),10, false,layer);
			
			// The learn and full-level buttons share one spot. updatelayer2 shows one depending on
			// whether the level is 10.
			initImageView("backpack_Press.png", "pet_jineng_btnlearn",267, 400, 30, 60, false,layer);//学习按钮
			initImageView("pet_Writing16.png", "pet_jineng_txtlearn",272, 404, 23, 48, false,layer); //学习文字
			
			initImageView("backpack_Press.png", "pet_jineng_btnlearn10",267, 400, 30, 60, false,layer);//满级按钮
			initImageView("pet_Writing20.png", "pet_jineng_txtlearn10",272, 404, 23, 48, false,layer); //满级文字
			
			
			// Unlearned-skill set, with its own name, icon, "0/10" level line and learning-method
			// text.
			initTextView("", "pet_jineng_Name0",222, 61, 34,195,Color.rgb(176, 184, 187),11, false,layer);
			initImageView("backpack_Goods.png", "pet_jineng_jinengbg0", 316,57,51,51, false,layer);				 // 技能按钮待机
			initImageView("pet_Fire110.png", "pet_jineng_skillpic0", 318,59,45,45, false,layer);				 // 技能按钮待机
			initTextView("",  "pet_jineng_lv0",222,88,29,194,Color.rgb(176, 184, 187),10, false,layer);
			initTextView("（未学习）","pet_jineng_txtweixue",222,108,15,152 ,0xFFFF0000,10, false,layer);
			initTextView("","pet_jineng_des0",222,131,147,140 ,Color.rgb(176, 184, 187),10, false,layer);
			initTextView("学习方式：","pet_jineng_txtfangshi",222,222,14,145 ,0xFFFFFF00,10, false,layer);
			initTextView("","pet_jineng_txtdet",222,249,12,140 ,0xFFFFFF00,10, false,layer);
			
			initImageView("backpack_Press.png", "pet_jineng_btnlearn0",267, 400, 30, 60, false,layer);//学习按钮
			initImageView("pet_Writing20.png", "pet_jineng_txtlearn0",272, 404, 23, 48, false,layer); //学习文字
		// Registered under the id "jineng" that the constructor set before calling this method.
		addLayer(layer);
	}
	
	//技能面板图层
	public void updatelayer2(String layerid,int skillnum)
	{
		// Rebuilds the skill panel for one skill number (10–19) of the selected pet. Showing the
		// layer is left to the caller, which sets its visibility right after this returns.
		UserService userservice=new UserService();
		Users users=userservice.queryUser(UserData.userId);
		//查询帐号下宠物的信息
		UserPetService service=new UserPetService();
		List<UserPet> pets=service.queryUserPetNOSell(users.getUserId());      //查询还没有卖的宠物
		UserPet pet=pets.get(this.iLeftLight);
		//查询帐号下宠物的技能
		UserPetSkillService skillservice=new UserPetSkillService();
		
		// May be null when the pet has learned nothing. The search below then keeps ihaveskill at
		// 0.
		List<UserPetSkill> petskills=skillservice.querySkillAsUserPetId(pet.getId());            //查询玩家拥有的技能
		       
		UserPetSkill petskill=null;
		SkillService ss=new SkillService();
		// Hides both the learned and unlearned view sets, so switching between skills leaves
		// nothing from the previous one.
		layers.get("jineng").viewMap.get("pet_jineng_bg").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_Name").setVisibility(false);                   //技能的名称
		layers.get("jineng").viewMap.get("pet_jineng_jinengbg").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_skillpic").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_lv").setVisibility(false);

		layers.get("jineng").viewMap.get("pet_jineng_txtkexue").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_txtxueman").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_des").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_effgongji").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_efffangyu").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_effallqixue").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_effoneqixue").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_efffangyu1").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_effbaojigongji").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_scaleputi").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_scalewulei").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_txtxiayi").setVisibility(false);

		layers.get("jineng").viewMap.get("pet_jineng_effgongji").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_efffangyu").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_effallqixue").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_effoneqixue").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_efffangyu1").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_effbaojigongji").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_scaleputi").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_scalewulei").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_learnsilver").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_txtwuxing").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_iconwuxing").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_learnunderstanding").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_btnlearn").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_txtlearn").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_btnlearn10").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_txtlearn10").setVisibility(false);

		layers.get("jineng").viewMap.get("pet_jineng_Name0").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_jinengbg0").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_skillpic0").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_lv0").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_txtweixue").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_des0").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_txtfangshi").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_txtdet").setVisibility(false);

		layers.get("jineng").viewMap.get("pet_jineng_btnlearn0").setVisibility(false);
		layers.get("jineng").viewMap.get("pet_jineng_txtlearn0").setVisibility(false);

		
		// The background is re-shown on every call, whichever set follows.
		updateImageView("gang_bg9.png", "pet_jineng_bg", 214, 45, 398, 167, "jineng");				 // 大背景
		
		// 1 means a record for skillnum was found, 0 means none. The learned-skill branch also
		// needs a level above 0.
		int ihaveskill=0;               //技能的未学习or可学习的描述  0:未学习   1:可学习/已学满
		if(petskills!=null)
		{
			 // Stops at the first record whose skill number equals skillnum. Without a match,
			 // ihaveskill stays 0 and petskill stays null.
			 for(int i=0;i<petskills.size();i++)
			 {
				 if(petskills.get(i).getSkillNumber().equals(skillnum))
				 {
					 ihaveskill=1;
					 petskill=petskills.get(i);
					 break;
				 }
				 else
				 {
					 ihaveskill=0;
				 }
				 
			 }
			
		
		}
		// A matching record with level 0 fits neither branch, so only the background is shown for
		// it.
		if(ihaveskill==1&&petskill.getSkillLevel()>0)
		{
			updateTextView( petskill.getSkillName(), "pet_jineng_Name",222, 61, 34,195,Color.rgb(176, 184, 187),11,"jineng");
			updateImageView("backpack_Goods.png", "pet_jineng_jinengbg", 316,57,51,51, "jineng");				 // 技能按钮待机
			// The learned icon is named by skill number plus 1. For example, skill 14 gives
			// pet_Fire141.png.
			updateImageView("pet_Fire"+skillnum+"1.png", "pet_jineng_skillpic", 318,59,45,45, "jineng");				 // 技能按钮待机
			// For example, a level 3 skill reads "等级：3/10".
			updateTextView(  "等级："+petskill.getSkillLevel()+"/10", "pet_jineng_lv",222,88,29,194,0xFFFFFFFF,10,"jineng");
			// Below level 10 the skill is marked learnable; at 10 it is marked full.
			if(petskill.getSkillLevel().intValue()!=10)
			{
				updateTextView("（可学习）","pet_jineng_txtkexue",222,108,15,152 ,Color.rgb(128, 142, 153),10,"jineng");
			}
			else 
			{
				updateTextView("（已学满）","pet_jineng_txtxueman",222,108,15,152 ,Color.rgb(128, 142, 153),10,"jineng");
			}
				// The description comes from the skill table by number alone, independent of the
				// pet's level.
				updateTextView(ss.querySkillAsSkillNumber(skillnum+"").getSkillDescription(),"pet_jineng_des",222,131,147,140 ,Color.rgb(176, 184, 187),10,"jineng");
				// Type 1 is attack, 2 defense, 3 blood (skill 15 all, skill 14 single), 5 enemy
				// defense reduction, and 6 crit plus attack. The effect text comes from the pet's
				// own record.
				switch(petskill.getSkillType())
				{
				case 1:
					updateTextView("攻击+"+petskill.getSkillEffect()+"%","pet_jineng_effgongji",222,169,10,145 ,Color.rgb(128, 142, 153),10,"jineng");
					break;
				case 2:
					updateTextView("防御+"+petskill.getSkillEffect()+"%","pet_jineng_efffangyu",222,169,10,145 ,Color.rgb(128, 142, 153),10,"jineng");
					break;
				case 3:
					if(petskill.getSkillNumber().equals(15))
					{
						updateTextView("全体气血+"+petskill.getSkillEffect()+"%","pet_jineng_effallqixue",222,169,10,145 ,Color.rgb(128, 142, 153),10,"jineng");
						break;
					}
					else if(petskill.getSkillNumber().equals(14))
					{
						updateTextView("单人气血+"+petskill.getSkillEffect()+"%","pet_jineng_effoneqixue",222,169,10,145 ,Color.rgb(128, 142, 153),10,"jineng");
						break;
					}
				case 5:
					updateTextView("敌人防御-"+petskill.getSkillEffect()+"%","pet_jineng_efffangyu1",222,169,10,145 ,Color.rgb(128, 142, 153),10,"jineng");
					break;
				case 6:
					// A type 6 effect is stored as "crit@attack". For example, "3@5" shows "暴击+3%
					// 攻击+5%". Without an "@" no effect line is shown.
					int j=petskill.getSkillEffect().indexOf("@");
					if(j!=-1)
					{
						String sbaoji=petskill.getSkillEffect().substring(0, j);
						String sgongji=petskill.getSkillEffect().substring(j+1, petskill.getSkillEffect().length());
						updateTextView("暴击+"+sbaoji+"%  攻击+"+sgongji+"%","pet_jineng_effbaojigongji",222,169,10,145 ,Color.rgb(128, 142, 153),10,"jineng");
					}
					
					break;
				}
				// Skills 10 and 11 also get a line about hitting two or three enemies at once.
				if(petskill.getSkillNumber().equals(10))
				{
					updateTextView("同时攻击对方2人","pet_jineng_scaleputi",222,188,10,145 ,Color.rgb(128, 142, 153),10,"jineng");
				}
				else if(petskill.getSkillNumber().equals(11))
				{
					updateTextView("同时攻击对方3人","pet_jineng_scalewulei",222,188,10,145 ,Color.rgb(128, 142, 153),10,"jineng");
				}
				
			
			// Only a skill below level 10 gets the next-level section, the costs and the learn
			// button.
			if(petskill.getSkillLevel().intValue()!=10)                             //满级的技能就没有下一等级描述了
			{
				updateTextView("下一等级","pet_jineng_txtxiayi",222,225,17,78 ,0xFFFFFFFF,10,"jineng");
				switch(petskill.getSkillType())
				{
				case 1:
					// The next level's row is looked up by the current level plus 1. For example,
					// a level 3 skill reads the effect from row "4".
					updateTextView("攻击+"+ss.querySkillAsSkillNumberAndLevel(petskill.getSkillNumber()+"",(petskill.getSkillLevel().intValue()+1)+"").getSkillEffect()+"%","pet_jineng_effgongji",222,249,10,145 ,Color.rgb(128, 142, 153),10,"jineng");
					break;
				case 2:
					updateTextView("防御+"+ss.querySkillAsSkillNumberAndLevel(petskill.getSkillNumber()+"",(petskill.getSkillLevel().intValue()+1)+"").getSkillEffect()+"%","pet_jineng_efffangyu",222,249,10,145 ,Color.rgb(128, 142, 153),10,"jineng");
					break;
				case 3:
					if(petskill.getSkillNumber().equals(15))
					{
						updateTextView("全体气血+"+ss.querySkillAsSkillNumberAndLevel(petskill.getSkillNumber()+"",(petskill.getSkillLevel().intValue()+1)+"").getSkillEffect()+"%","pet_jineng_effallqixue",222,249,10,145 ,Color.rgb(128, 142, 153),10,"jineng");
						break;
					}
					else if(petskill.getSkillNumber().equals(14))
					{
						updateTextView("单人气血+"+ss.querySkillAsSkillNumberAndLevel(petskill.getSkillNumber()+"",(petskill.getSkillLevel().intValue()+1)+"").getSkillEffect()+"%","pet_jineng_effoneqixue",222,249,10,145 ,Color.rgb(128, 142, 153),10,"jineng");
						break;
					}
				case 5:
					updateTextView("敌人防御-"+ss.querySkillAsSkillNumberAndLevel(petskill.getSkillNumber()+"",(petskill.getSkillLevel().intValue()+1)+"").getSkillEffect()+"%","pet_jineng_efffangyu1",222,249,10,145 ,Color.rgb(128, 142, 153),10,"jineng");
					break;
				case 6:
					// Type 6 for the next level splits that row's effect at "@" the same way as
					// the current-level line.
					int j=ss.querySkillAsSkillNumberAndLevel(petskill.getSkillNumber()+"",(petskill.getSkillLevel().intValue()+1)+"").getSkillEffect().indexOf("@");
					if(j!=-1)
					{
						String sbaoji=ss.querySkillAsSkillNumberAndLevel(petskill.getSkillNumber()+"",(petskill.getSkillLevel().intValue()+1)+"").getSkillEffect().substring(0, j);
						String sgongji=ss.querySkillAsSkillNumberAndLevel(petskill.getSkillNumber()+"",(petskill.getSkillLevel().intValue()+1)+"").getSkillEffect().substring(j+1);
						updateTextView("暴击+"+sbaoji+"%  攻击+"+sgongji+"%","pet_jineng_effbaojigongji",222,249,10,145 ,Color.rgb(128, 142, 153),10,"jineng");
					}
					break;
				}
				
				if(petskill.getSkillNumber().equals(10))
				{
					updateTextView("同时攻击对方2人","pet_jineng_scaleputi",222,266,10,145 ,Color.rgb(128, 142, 153),10,"jineng");
				}
				else if(petskill.getSkillNumber().equals(11))
				{
					updateTextView("同时攻击对方3人","pet_jineng_scalewulei",222,266,10,145 ,Color.rgb(128, 142, 153),10,"jineng");
				}
				// The cost is read from the current level's row, not the next one. For example, a
				// level 3 skill shows row 3's silver. The learn handler charges the same row.
				updateTextView("需要银两："+ss.querySkillAsSkillNumberAndLevel(petskill.getSkillNumber().toString(),petskill.getSkillLevel().toString()).getCustSilver().toString(),"pet_jineng_learnsilver",222,337,12,140 ,Color.rgb(176, 184, 187),10,"jineng");
				updateTextView("需要悟性值：","pet_jineng_txtwuxing",222,360,12,140 ,Color.rgb(176, 184, 187),10,"jineng");
				updateImageView("pet_Fire.png", "pet_jineng_iconwuxing", 308,350,31,19, "jineng");				 // 悟性值icon
				// The understanding cost comes from the same current-level row and is drawn next
				// to the icon at x 330.
				updateTextView(ss.querySkillAsSkillNumberAndLevel(petskill.getSkillNumber().toString(),petskill.getSkillLevel().toString()).getCustUnderstanding().toString(),"pet_jineng_learnunderstanding",330,360,12,140 ,Color.rgb(176, 184, 187),10,"jineng");
				updateImageView("backpack_Press.png", "pet_jineng_btnlearn",267, 400, 30, 60, "jineng");
				updateImageView("pet_Writing16.png", "pet_jineng_txtlearn",272, 404, 23, 48, "jineng"); //学习文字
			}
			else if(petskill.getSkillLevel().intValue()==10)            //满级取消按钮			
			{
				// At level 10 the full-level button replaces the learn button. OnTouchMethod has
				// no handler for its ids.
				updateImageView("backpack_Press.png", "pet_jineng_btnlearn10",267, 400, 30, 60, "jineng");
				updateImageView("pet_Writing20.png", "pet_jineng_txtlearn10",272, 404, 23, 48, "jineng"); //满级文字
			}
		}
		else if(ihaveskill==0)
		{
			// The unlearned view reads name and description from the skill table by number only,
			// since the pet has no record for this skill.
			updateTextView( ss.querySkillAsSkillNumber(skillnum+"").getSkillName(),"pet_jineng_Name0",222, 61, 34,195,Color.rgb(176, 184, 187),11,"jineng");
			updateImageView("backpack_Goods.png", "pet_jineng_jinengbg0", 316,57,51,51, "jineng");				 // 技能按钮待机
			// The unlearned icon uses skill number plus 0. For example, skill 12 gives
			// pet_Fire120.png.
			updateImageView("pet_Fire"+skillnum+"0.png", "pet_jineng_skillpic0", 318,59,45,45, "jineng");				 // 技能按钮待机
			updateTextView(  "等级："+"0/10", "pet_jineng_lv0",222,88,29,194,Color.rgb(176, 184, 187),10,"jineng");
			updateTextView("（未学习）","pet_jineng_txtweixue",222,108,15,152 ,0xFFFF0000,10,"jineng");	
			updateTextView(ss.querySkillAsSkillNumber(skillnum+"").getSkillDescription(),"pet_jineng_des0",222,131,147,140 ,Color.rgb(176, 184, 187),10,"jineng");
			updateTextView("学习方式：","pet_jineng_txtfangshi",222,222,14,145 ,0xFFFFFF00,10,"jineng");
			String petLearn="使用技能书学习（技能书获得方式：击败NPC掉落、扬州城书店或商城购买）";         //学习技能的方式
			// The same fixed learning-method text is shown for every unlearned skill.
			updateTextView(petLearn,"pet_jineng_txtdet",222,249,12,140 ,0xFFFFFF00,10,"jineng");
			updateImageView("backpack_Press.png", "pet_jineng_btnlearn0",267, 400, 30, 60, "jineng");
			updateImageView("pet_Writing20.png", "pet_jineng_txtlearn0",272, 404, 23, 48, "jineng"); //学习文字
		}
		
		return;
		
	}
	
	//出售宠物
	public Layer getShowLayer3() 
	{
		// Builds a new price dialog for the selected pet each time it is shown. The sale handler
		// and onDraw later find its price text through dialog.viewMap.
		UserService userservice=new UserService();
		Users users=userservice.queryUser(UserData.userId);
		//查询帐号下宠物的信息
		UserPetService service=new UserPetService();
		List<UserPet> pets=service.queryUserPetNOSell(users.getUserId());      //查询还没有卖的宠物
		UserPet pet=pets.get(this.iLeftLight);
		Layer layer3 = new Layer();

		initImageView("backpack_bj_Sell.png","pet_salebg",435, 77, 300, 230, layer3);                                      // 出售的底图
		initImageView("pet_Writing25.png","pet_sale_titletxt",514, 97, 19, 73, layer3);                                      // 出售的标题
		initImageView("btn_closedown.png", "pet_sale_btnclosedown",614,89,52,53, layer3);
		initImageView("btn_closeup.png", "pet_sale_btncloseup",614,89,52,53, layer3);
		
		initImageView("backpack_Goods.png", "pet_sale_petheadbg", 474, 139, 51, 51, layer3);
		
        initImageView("backpack_words14.png", "pet_sale_txtprice", 478,207, 20, 137, layer3);
        initImageView("backpack_Enter3.png", "pet_sale_priceInputbox",477,239,29,107, layer3);
		// The price text starts empty. onDraw writes validated digits into it, and the sale
		// handler rejects a sale while it is still empty.
		initTextView( "", "pet_sale_inputprice", 485, 243, 19,90, Color.WHITE,10, layer3); 
		initImageView("backpack_words13.png", "pet_sale_silvertxt",592,245,19,40, layer3);
		
		initImageView("backpack_Press1.png", "pet_sale_btnokbg",510,294,29,83, layer3);
		initImageView("backpack_words15.png", "pet_sale_btnOk",533,298,21,40, layer3);
		
		
		
		
		// The head is shifted 2 right and 6 up and enlarged to 55 × 53 so it sits over the 51 × 51
		// frame.
		initImageView("pet_Head" + pet.getPetNumber().toString().substring(0,4) + ".png", "pet_sale_headlogo", 474+2, 139-6, 51+4, 51+2, layer3);
		
		initTextView( pet.getPetNickname(), "pet_sale_nickname", 538, 140,21,90,Color.GREEN, 10, layer3);              //宠物昵称
	    // The level text is "等级：" followed by the level, for example "等级：12".
	    initTextView("等级："+pet.getPetLevel(),"pet_sale_lv", 538, 167,20,76,Color.WHITE,10, layer3);               //宠物等级
		
		return layer3;
		
	}
	

    //出售宠物提示框
	public Layer gettishiLayer_sale()
	{
		// Confirmation before selling. Its OK ids end in 1, and OnTouchMethod answers them by
		// opening the price dialog from getShowLayer3.
		UserService userservice=new UserService();
		Users users=userservice.queryUser(UserData.userId);
		//查询帐号下宠物的信息
		UserPetService service=new UserPetService();
		List<UserPet> pets=service.queryUserPetNOSell(users.getUserId());      //查询还没有卖的宠物
		UserPet pet=pets.get(this.iLeftLight);

		Layer layer = new Layer();
		initImageView("backpack_bj_Delete.png", "pet_saletishi_bg", 233, 125, 202, 325, layer);
		
		initImageView("pet_sale_confirm.png", "pet_tishi_txtsale",334, 155, 20, 123, layer);               //'出售'字
		initImageView("backpack_Press.png", "pet_tishi_btnokbg1",284, 263, 29, 83, layer);
		initImageView("backpack_words15.png", "pet_tishi_btnOk1",305, 267, 21, 40, layer);
		initImageView("backpack_Press.png", "pet_tishi_btncancelbg1",419, 263, 29, 83, layer);
		initImageView("backpack_words16.png", "pet_tishi_btncancel1",441, 269, 18, 39, layer);
		initImageView("backpack_Goods.png", "pet_headbg",297, 188, 51, 51, layer);
		// The head is placed 3 px above its frame and enlarged, as in the other dialogs.
		initImageView("pet_Head" + pet.getPetNumber().toString().substring(0,4) + ".png", "pet_tishi_headlogo", 299, 183-3, 51+4, 51+2, layer);
		
		initTextView(pet.getPetNickname(), "pet_tishi_nickname",362, 187,20,110, Color.GREEN,10, layer); 
		initImageView("pet_Writing18.png", "pet_lv", 361, 214, 21, 86, layer);			
		initTextView(pet.getPetLevel()+"级", "pet_tishi_lv",452, 213,19,60, Color.WHITE,10, layer); 
		return layer;
	}
	
	//放生宠物提示框
		public Layer gettishiLayer_drop()
		{
			// Confirmation before release. Its OK ids end in 2, and its cancel ids have no suffix,
			// which keeps them apart from the sale confirmation.
			UserService userservice=new UserService();
			Users users=userservice.queryUser(UserData.userId);
			//查询帐号下宠物的信息
			UserPetService service=new UserPetService();
			List<UserPet> pets=service.queryUserPetNOSell(users.getUserId());      //查询还没有卖的宠物
			UserPet pet=pets.get(this.iLeftLight);

			Layer layer = new Layer();
			initImageView("backpack_bj_Delete.png", "pet_tishi_bg", 233, 125, 202, 325, layer);
			
			initImageView("pet_Writing17.png", "pet_tishi_txtdrop",282, 156, 20, 224, layer);               //'放生宠物'字
			initImageView("backpack_Goods.png", "pet_tishi_headbg",298, 189, 51, 51, layer);
			initImageView("pet_Writing18.png", "pet_tishi_txtlv",357, 220, 20, 90, layer);               //等级字
			
			initImageView("backpack_Press.png", "pet_tishi_btnokbg2",284, 263, 29, 83, layer);
			initImageView("backpack_words15.png", "pet_tishi_btnOk2",305, 267, 21, 40, layer);
			initImageView("backpack_Press.png", "pet_tishi_btncancelbg",419, 263, 29, 83, layer);
			initImageView("backpack_words16.png", "pet_tishi_btncancel",441, 269, 18, 39, layer);
			// Head image named from the pet number's first four characters, as in drawPet.
			initImageView("pet_Head" + pet.getPetNumber().toString().substring(0,4) + ".png", "pet_tishi_headlogo", 300, 184-3, 51+4, 51+2, layer);
			initTextView(pet.getPetNickname(), "pet_tishi_nickname",360,188,20,110, Color.GREEN,10, layer);
			// The level text is the pet level plus "级", for example "8级".
			initTextView(pet.getPetLevel()+"级", "pet_tishi_lv",453, 216, 19,60,Color.WHITE,10, layer); 

			return layer;
		}

	
	//暂无宠物提示框
	public Layer gettishiLayer_nopet()
	{
		// Shown by the constructor when the player has no unsold pets. Its OK ids are the only
		// ones OnTouchMethod handles in that state.
		Layer layer = new Layer();
		
		initImageView("backpack_bj_Delete.png", "pet_tishi_bg", 233, 125, 202, 325, layer);
		initImageView("pet_Writing21.png", "pet_tishi_txtnopet",306, 160, 21, 173, layer);               //'暂无宠物'字
		initTextView("赶快用宠物令牌抓一只吧！","pet_tishi_txttips",304, 197,20,220, Color.WHITE,10, layer);
		initImageView("backpack_Press.png", "pet_tishi_btnokbg",351, 259, 29, 83, layer);
		initImageView("backpack_words15.png", "pet_tishi_btnOk",373, 263, 21, 40, layer);

		return layer;
		
	}
	//初始化图片
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,Layer layer)
	{
		// Creates the image without setting visibility, so the ImageView default applies. Views
		// that must start hidden use the overload below.
		ImageView imageView=new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		layer.addView(imageView);
		
	}
	/**
	 * Same as above but with an explicit starting visibility, used by initlayer2 to create hidden
	 * panel views.
	 */
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,boolean visibility,Layer layer)
	{
		ImageView imageView=new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		imageView.setVisibility(visibility);
		layer.addView(imageView);
		
	}

	//初始化文字
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,Layer layer)
	{
		// Creates a text view without gravity or visibility. Argument order is x, y, then height
		// before width, as for images.
		TextView textView=new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontSize);
		layer.addView(textView);
		
	}
	//初始化文字
		public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,Layer layer)
		{
			// Adds a gravity argument. The bar texts pass 0.
			TextView textView=new TextView();
			textView.setText(textname);
			textView.setId(id);
			textView.setX(x);
			textView.setY(y);
			textView.setHeight(height);
			textView.setWidth(width);
			textView.setColor(color);
			textView.setFontSize(fontSize);
			textView.setGravity(gravity);
			layer.addView(textView);
		
		}
	/**
	 * Text view with an explicit starting visibility, used by initlayer2.
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontsize,boolean visibility,Layer layer)
	{
		TextView textView=new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontsize);
		textView.setVisibility(visibility);
		layer.addView(textView);
		
	}
	/**
	 * The id must already exist in the given layer, since the view is fetched and cast rather than
	 * created. The new bitmap name, geometry and visibility true are set, and the view is then
	 * handed to the base class through setImageView.
	 */
	public void updateImageView(String bitMapName,String id,float x,float y,int height,int width,String layerid)
	{
		ImageView view=(ImageView)layers.get(layerid).viewMap.get(id);
		view.setNewBitMapName(bitMapName);
		view.setX(x);
		view.setY(y);
		view.setHeight(height);
		view.setWidth(width);
		view.setVisibility(true);
		setImageView(view);
		
	}
	/**
	 * Same lookup rule as updateImageView. It also forces the view visible, leaves gravity
	 * unchanged and does not call setImageView.
	 */
	public void updateTextView(String text,String id,float x,float y,int height,int width,int color,int fontsize,String layerid)
	{
		 TextView view=(TextView)layers.get(layerid).viewMap.get(id);
		view.setText(text);
		view.setX(x);
		view.setY(y);
		view.setHeight(height);
		view.setWidth(width);
		view.setColor(color);
		view.setVisibility(true);
		view.setFontSize(fontsize);
	}
	
	/**
	 * Variant that also sets gravity, used for the bar texts that were created with gravity 0.
	 */
	public void updateTextView(String text,String id,float x,float y,int height,int width,int color,int fontsize,int gravity,String layerid)
	{
		 TextView view=(TextView)layers.get(layerid).viewMap.get(id);
		view.setText(text);
		view.setX(x);
		view.setY(y);
		view.setHeight(height);
		view.setWidth(width);
		view.setColor(color);
		view.setFontSize(fontsize);
		view.setVisibility(true);
		view.setGravity(gravity);
	}

	public void allowPetSell() 
	{
	}
	
	@Override
	public void OnTouchMethod(MotionEvent event)
	{
		
		// The services are created on every touch event, including moves, before the action is
		// checked.
		UserService userservice=new UserService();
		UserPetService service=new UserPetService();
		UserPetSkillService skillservice=new UserPetSkillService();
		SkillService ss=new SkillService();

		
		// The player record is loaded here and reused by the skill-learning branch for its silver
		// and understanding checks.
		Users users=userservice.queryUser(UserData.userId);
		
		UserPetSkill petskill=null;
	    // Hit-testing uses raw screen coordinates. A null result means the touch missed every
	    // view.
	    ViewIdData viewIdData=returnClickedId(event.getRawX(),event.getRawY());
	    // Runs before the release check, so a touch outside the skill panel hides it as soon as
	    // the finger goes down.
	    filterClick(viewIdData);
	    // Only a release on some view triggers an action. Everything below compares the hit view's
	    // id.
	    if(viewIdData!=null&&event.getAction()==MotionEvent.ACTION_UP)
	    {
	    	List<UserPet> pets=service.queryUserPetNOSell(users.getUserId());      //查询还没有卖的宠物
			// No unsold pets means no main layers exist, so only the no-pet dialog's OK button
			// does anything here.
			if(pets==null)                                                                //如果玩家没有宠物
			{
				if(viewIdData.getId().equals("pet_tishi_btnokbg")||viewIdData.getId().equals("pet_tishi_btnOk"))
				{
					closeDialog();
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
				}
				return;
			}
			// The selected pet from the fresh list. Most branches below act on it.
			UserPet pet=pets.get(this.iLeftLight);
			
			//查询宠物拥有的技能
			List<UserPetSkill> petskills=skillservice.querySkillAsUserPetId(pet.getId());            //查询玩家拥有的技能

			// The close button shows the main game view again and then closes this UI.
			if(viewIdData.getId().equals("pet_info_btncloseup"))
			{
				GameActivity.gameActivity.uiView.doShowUIView();	
				GameActivity.gameActivity.uiView.gameFrame.closeUI();
				return;
			}
			else if(viewIdData.getId().equals("pet_headbg11")||viewIdData.getId().equals("pet_lefthead1"))
			{
				// Clicking head slot 1 or its highlight frame selects index 0 and redraws. The
				// slots below follow the same pattern with indices 1–4.
				iLeftLight=0;
				 pet=pets.get(this.iLeftLight);
				 this.updatelayer1("layer1");
			}
			else if(viewIdData.getId().equals("pet_headbg21")||viewIdData.getId().equals("pet_lefthead2"))
			{
				iLeftLight=1;
				 pet=pets.get(this.iLeftLight);
				 this.updatelayer1("layer1");
			}
			else if(viewIdData.getId().equals("pet_headbg31")||viewIdData.getId().equals("pet_lefthead3"))
			{
				iLeftLight=2;
				 pet=pets.get(this.iLeftLight);
				 this.updatelayer1("layer1");
			}
			else if(viewIdData.getId().equals("pet_headbg41")||viewIdData.getId().equals("pet_lefthead4"))
			{
				iLeftLight=3;
				 pet=pets.get(this.iLeftLight);
				 this.updatelayer1("layer1");
			}
			else if(viewIdData.getId().equals("pet_headbg51")||viewIdData.getId().equals("pet_lefthead5"))
			{
				iLeftLight=4;
				 pet=pets.get(this.iLeftLight);
				 this.updatelayer1("layer1");
			}
			else if(viewIdData.getId().equals("pet_renamebg")||viewIdData.getId().equals("pet_rename"))                //改名点击
			{
				// Marks the pending editor input as a nickname. onDraw validates and stores it
				// once the editor reports that it is finished.
				iclick=1;                                                            //弹出的是宠物改名
				GameActivity.gameActivity.showEditText(false);
			}
			else if(viewIdData.getId().equals("pet_layer5_btnokbg")||viewIdData.getId().equals("pet_layer5_btnOk"))       //改名  --  确定
			{
				// Dismisses the invalid-nickname notice built in onDraw.
				closeDialog();
			}
			else if(viewIdData.getId().equals("pet_btn_rest"))                                     //休息按钮
			{
				
				// Writes state 0 and saves it. The redraw then shows the fight button and the sell
				// image.
				pet.setFightState(0);
				service.updateUserPet(pet);
				this.updatelayer1("layer1");
			}
			else if(viewIdData.getId().equals("pet_btn_fight"))                              //出战按钮
			{
				UserService userService=new UserService();
				Users user=userService.queryUser(UserData.userId);
				
				// The pet can fight only if the player's level reaches its adopt level. For
				// example, player level 20 with adopt level 25 shows the message instead.
				if(user.getUserLevel()>=pet.getAdoptLevel())
				{
					// Any other unsold pet in state 1 is set to 0 and saved first, so at most one
					// of them is fighting afterwards.
					for(int i=0;i<pets.size();i++)
					{
						if(pets.get(i).getFightState()==1)
						{
							pets.get(i).setFightState(0);
							service.updateUserPet(pets.get(i));
						}
					}
					
					pet.setFightState(1);
					service.updateUserPet(pet);
					this.updatelayer1("layer1");
				}
				else
				{
					ConfirmDialogView.showMessage("您的携带等级不够，该宠物无法出战",null,0);
					return;
				}
				

			}
			else if(viewIdData.getId().equals("pet_btn_sell1"))                      //出售宠物
			{
				// Every equipment field must be "0". A pet wearing anything gets the unequip
				// message instead of the sale dialog.
				if(pet.getPetHat().equals("0")&&pet.getPetAdorn().equals("0")&&pet.getPetArmor().equals("0")&&pet.getPetWeapon().equals("0")&&pet.getPetShoe().equals("0")&&pet.getPetShield().equals("0"))     //宠物身上没有装备时
				{
					showDialog(gettishiLayer_sale());
				}
				else
				{
					ConfirmDialogView.showMessage("请先卸下宠物身上的所有装备！",null,0);
					return;
				}

				
			}
			else if(viewIdData.getId().equals("pet_btn_drop"))                      //放生宠物
			{
				// Same all-slots-empty rule before the release confirmation.
				if(pet.getPetHat().equals("0")&&pet.getPetAdorn().equals("0")&&pet.getPetArmor().equals("0")&&pet.getPetWeapon().equals("0")&&pet.getPetShoe().equals("0")&&pet.getPetShield().equals("0"))     //宠物身上没有装备时
				{
					showDialog(gettishiLayer_drop());
				}
				else
				{
					ConfirmDialogView.showMessage("请先卸下宠物身上的所有装备！",null,0);				
					return;
				}

			}
			else if(viewIdData.getId().equals("pet_skill_box1_0")||viewIdData.getId().equals("pet_skill_box1_1")||viewIdData.getId().equals("pet_skill_choice1_id"))                    //点击技能1
			{
				// Slot 1 holds skill 10. Its number is stored for the learn button before the
				// panel is filled.
				iskillchoice=10;
				ImageView img;

	                 img=(ImageView) layers.get("layer1").viewMap.get("pet_skill_choice1_id");
	                 img.setVisibility(true);

					// Hides the other nine selection frames, so one slot is highlighted.
					for(int i=1;i<11;i++) 
					{
						if (i==1) 
						{
							continue;						  
						} 
						else 
						{
							img=(ImageView) layers.get("layer1").viewMap.get("pet_skill_choice"+i+"_id");
							img.setVisibility(false);
						}
					}
					// Fills the panel first and then shows it. filterClick hid it earlier in this
					// same event because the click landed on layer1.
					this.updatelayer2("jineng", 10);
					layers.get("jineng").setVisibility(true);
					return;
			}
			else if(viewIdData.getId().equals("pet_skill_box2_0")||viewIdData.getId().equals("pet_skill_box2_1")||viewIdData.getId().equals("pet_skill_choice2_id"))                    //点击技能2
			{
				// Slot 2 holds skill 17.
				iskillchoice=17;
				ImageView img;
		
                 img=(ImageView) layers.get("layer1").viewMap.get("pet_skill_choice2_id");
                 img.setVisibility(true);

				for(int i=1;i<11;i++)
				{
					if (i==2) 
					{
						continue;						  
					} 
					else
					{
						img=(ImageView) layers.get("layer1").viewMap.get("pet_skill_choice"+i+"_id");
						img.setVisibility(false);
					}
				}
				
				this.updatelayer2("jineng", 17);
				layers.get("jineng").setVisibility(true);
				return;
			
			}
			else if(viewIdData.getId().equals("pet_skill_box3_0")||viewIdData.getId().equals("pet_skill_box3_1")||viewIdData.getId().equals("pet_skill_choice3_id"))                    //点击技能3
			{
				// Slot 3 holds skill 14.
				iskillchoice=14;
				ImageView img;

               img=(ImageView) layers.get("layer1").viewMap.get("pet_skill_choice3_id");
               img.setVisibility(true);

				for(int i=1;i<11;i++) 
				{
					if (i==3) 
					{
						continue;						  
					} 
					else
					{
						img=(ImageView) layers.get("layer1").viewMap.get("pet_skill_choice"+i+"_id");
						img.setVisibility(false);
					}
				}

				this.updatelayer2("jineng", 14);
				layers.get("jineng").setVisibility(true);
				return;
			
			}
			else if(viewIdData.getId().equals("pet_skill_box4_0")||viewIdData.getId().equals("pet_skill_box4_1")||viewIdData.getId().equals("pet_skill_choice4_id"))                    //点击技能4
			{
				// Slot 4 holds skill 13.
				iskillchoice=13;
				ImageView img;

                 img=(ImageView) layers.get("layer1").viewMap.get("pet_skill_choice4_id");
                 img.setVisibility(true);
 				for(int i=1;i<11;i++) 
 				{
 					if (i==4) 
 					{
 						continue;						  
 					} 
 					else
 					{
 						img=(ImageView) layers.get("layer1").viewMap.get("pet_skill_choice"+i+"_id");
 						img.setVisibility(false);
					}
				}
                 
				this.updatelayer2("jineng", 13);
				layers.get("jineng").setVisibility(true);
				return;
			
			}
			else if(viewIdData.getId().equals("pet_skill_box5_0")||viewIdData.getId().equals("pet_skill_box5_1")||viewIdData.getId().equals("pet_skill_choice5_id"))                    //点击技能5
			{
				// Slot 5 holds skill 18.
				iskillchoice=18;
				ImageView img;

                 img=(ImageView) layers.get("layer1").viewMap.get("pet_skill_choice5_id");
                 img.setVisibility(true);

				for(int i=1;i<11;i++) 
				{
					if (i==5) 
					{
						continue;						  
					}
					else
					{
						img=(ImageView) layers.get("layer1").viewMap.get("pet_skill_choice"+i+"_id");
						img.setVisibility(false);
					}	
				}
				this.updatelayer2("jineng", 18);
				layers.get("jineng").setVisibility(true);
				return;

			}
			else if(viewIdData.getId().equals("pet_skill_box6_0")||viewIdData.getId().equals("pet_skill_box6_1")||viewIdData.getId().equals("pet_skill_choice6_id"))                    //点击技能6
			{
				// Slot 6 holds skill 16.
				iskillchoice=16;
				ImageView img;

                 img=(ImageView) layers.get("layer1").viewMap.get("pet_skill_choice6_id");
                 img.setVisibility(true);

				for(int i=1;i<11;i++)
				{
					if (i==6)
					{
						continue;						  
					} 
					else 
					{
						img=(ImageView) layers.get("layer1").viewMap.get("pet_skill_choice"+i+"_id");
						img.setVisibility(false);
					}				
				}
				this.updatelayer2("jineng", 16);
				layers.get("jineng").setVisibility(true);
				return;

			}
			else if(viewIdData.getId().equals("pet_skill_box7_0")||viewIdData.getId().equals("pet_skill_box7_1")||viewIdData.getId().equals("pet_skill_choice7_id"))                    //点击技能7
			{
				// Slot 7 holds skill 15.
				iskillchoice=15;
				ImageView img;

                 img=(ImageView) layers.get("layer1").viewMap.get("pet_skill_choice7_id");
                 img.setVisibility(true);

				for(int i=1;i<11;i++)
				{
					if (i==7)
					{
						continue;						  
					} 
					else
					{
						img=(ImageView) layers.get("layer1").viewMap.get("pet_skill_choice"+i+"_id");
						img.setVisibility(false);
					}
				}
				this.updatelayer2("jineng", 15);
				layers.get("jineng").setVisibility(true);
				return;

			}
			else if(viewIdData.getId().equals("pet_skill_box8_0")||viewIdData.getId().equals("pet_skill_box8_1")||viewIdData.getId().equals("pet_skill_choice8_id"))                    //点击技能8
			{
				// Slot 8 holds skill 12.
				iskillchoice=12;
				ImageView img;

                 img=(ImageView) layers.get("layer1").viewMap.get("pet_skill_choice8_id");
                 img.setVisibility(true);

				for(int i=1;i<11;i++) 
				{
					if (i==8) 
					{
						continue;						  
					} 
					 else
					 {
						img=(ImageView) layers.get("layer1").viewMap.get("pet_skill_choice"+i+"_id");
						img.setVisibility(false);
					}
				}

				this.updatelayer2("jineng", 12);
				layers.get("jineng").setVisibility(true);
				return;

			}
			else if(viewIdData.getId().equals("pet_skill_box9_0")||viewIdData.getId().equals("pet_skill_box9_1")||viewIdData.getId().equals("pet_skill_choice9_id"))                    //点击技能9
			{
				// Slot 9 holds skill 11.
				iskillchoice=11;
				ImageView img;

	                 img=(ImageView) layers.get("layer1").viewMap.get("pet_skill_choice9_id");
	                 img.setVisibility(true);

					for(int i=1;i<11;i++) 
					{
						if (i==9) 
						{
							continue;						  
						} 
						else
						{
							img=(ImageView) layers.get("layer1").viewMap.get("pet_skill_choice"+i+"_id");
							img.setVisibility(false);
						}
					}

					this.updatelayer2("jineng", 11);
					layers.get("jineng").setVisibility(true);
					return;

			}
			else if(viewIdData.getId().equals("pet_skill_box10_0")||viewIdData.getId().equals("pet_skill_box10_1")||viewIdData.getId().equals("pet_skill_choice10_id"))                    //点击技能10
			{
				// Slot 10 holds skill 19.
				iskillchoice=19;
				ImageView img;

                 img=(ImageView) layers.get("layer1").viewMap.get("pet_skill_choice10_id");
                 img.setVisibility(true);

				for(int i=1;i<11;i++)
				{
					if (i==10) 
						{
						continue;						  
					} 
					else
					{
						img=(ImageView) layers.get("layer1").viewMap.get("pet_skill_choice"+i+"_id");
						img.setVisibility(false);
					}
				}
				this.updatelayer2("jineng", 19);
				layers.get("jineng").setVisibility(true);
				return;

			}
			else if(viewIdData.getId().equals("pet_tishi_btnokbg2")||viewIdData.getId().equals("pet_tishi_btnOk2"))    //提示框  确定--放生
			{
				// The dialog is closed before the data changes, so the redraw below runs against
				// the main layers.
				closeDialog();
				// The release is persisted through deletePet with the flag true.
				service.deletePet(pet, true);
				// The local list is trimmed only to test for emptiness, since updatelayer1 queries
				// the list again anyway.
				pets.remove(this.iLeftLight);
				if(pets.isEmpty())
				{
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
					GameActivity.gameActivity.uiView.doShowUIView();
				}
				else
				{
					// Selection moves to the first remaining pet, whatever index was released.
					pet=pets.get(0);
					this.iLeftLight=0;
					this.updatelayer1("layer1");
				}
				return;
			}
			else if(viewIdData.getId().equals("pet_tishi_btncancelbg")||viewIdData.getId().equals("pet_tishi_btncancel"))    //提示框 --- 不放生
			{
				closeDialog();
				return;
			}
			else if(viewIdData.getId().equals("pet_tishi_btnokbg1")||viewIdData.getId().equals("pet_tishi_btnOk1"))    //确定出售
			{
				closeDialog();
				// OK on the sale confirmation replaces it with the price dialog, since the dialog
				// shows one layer at a time.
				showDialog(getShowLayer3());
				return;
			}
			else if(viewIdData.getId().equals("pet_tishi_btncancelbg1")||viewIdData.getId().equals("pet_tishi_btncancel1"))    //不出售
			{
				closeDialog();
				return;
			}
			else if(viewIdData.getId().equals("backpack_Enter3")||viewIdData.getId().equals("pet_sale_inputprice"))    //点击输入
			{
				//输入框
				iclick=2;
				// Marks the pending editor input as a price for onDraw, which writes it into the
				// dialog's price text.
				GameActivity.gameActivity.showEditText(false);
				return;
			}
			else if(viewIdData.getId().equals("pet_layer6_btnokbg")||viewIdData.getId().equals("pet_layer6_btnOk"))     //数字输入错误提示的确定
			{
				closeDialog();                                                                 
				return;
			}
			else if(viewIdData.getId().equals("pet_sale_btnOk")||viewIdData.getId().equals("pet_sale_btnokbg"))     //点击了出售
			{

				// The price is read from whichever dialog is open. If it lacks the price view,
				// nothing happens.
				if(dialog!=null)
				{
					View view=dialog.viewMap.get("pet_sale_inputprice");
					if(view!=null)
					{
						TextView inputbox=(TextView)view;
						// An empty price box, or a price above the int range, closes the sale
						// dialog and shows the layer7 notice instead of selling.
						if(inputbox.getText().length()<1||Long.parseLong(inputbox.getText())>Integer.MAX_VALUE)
						{
							closeDialog();
							Layer layer7 = new Layer();
							initImageView("backpack_bj_Delete.png", "pet_layer7_bg", 233, 125, 202, 325,layer7);
							initTextView("出售价格不合理，无法出售。", "pet_layer7_pricecheck", 233+68, 125+40,21,190, Color.WHITE,10, layer7);
							initImageView("backpack_Press.png", "pet_layer7_btnokbg",233+115,125+134,29,83,  layer7);
							initImageView("backpack_words15.png", "pet_layer7_btnOk",233+138,125+139,21,40, layer7);
							showDialog(layer7);
						
						}
						else 
						{
							//设置宠物的出售状态
							pet.setFightState(-1);
							// State -1 is saved before the capacity check. The full-stall branch
							// below writes 0 back.
							service.updateUserPet(pet);	
							BackpackService bservice=new BackpackService();
							BackpackSellService bss=new BackpackSellService();
							Backpack b;                    
							BackpackSell bsell=new BackpackSell();
							// A null from queryAllBackpackSell means no sale records yet, so no
							// capacity check is needed.
							if(bss.queryAllBackpackSell()==null)          //一开始
							{
								// Integer.parseInt runs only on text that passed the int-range
								// check above and that onDraw accepted as numeric. The pet becomes
								// a backpack entry carrying its number, nickname, level, id and
								// price.
								bservice.addBackpackGood(UserData.userId, pet.getPetNumber(), pet.getPetNickname(), pet.getPetLevel(), 0, 0, 0, 12, pet.getId(), Integer.parseInt(inputbox.getText()), "", 0, 1, 0);
								// Reloads the entry by pet id to get the backpack id assigned on
								// insert.
								b=bservice.getBackpackAsPetIdAndUserId(UserData.userId, pet.getId());
								//存到交易表中(队列通知服务器)
								Parameter parameter=new Parameter();
								// For example, user 42, backpack id 7 and price 500 give para1
								// "42@2" and para2 "7@1@500".
								parameter.setPara1(UserData.userId+"@2");
								parameter.setPara2(b.getId()+"@"+1+"@"+inputbox.getText());
							
								// Sends the trade record to the server through the
								// TradeStateAction / saveTradeState message.
								MessageSend.sendMessage((ModelDriven.ConvertToSendObject("TradeStateAction", "saveTradeState", parameter)));
								//存在客户端，在线仓库中
								bsell.setId(UserData.userId+""+UUID.randomUUID());
								bsell.setUserId(UserData.userId);
								bsell.setBackpackId(b.getId());
								// The sale record stores the price as a long, parsed from the same
								// text.
								bsell.setSellPrice(Long.parseLong(inputbox.getText()));
								bsell.setSellQuality(1);
								bss.saveBackpackSell(bsell);
								// Trims the local list to decide between closing the screen and
								// selecting the first remaining pet.
								pets.remove(this.iLeftLight);
								if(pets.isEmpty())
								{
									closeDialog();
									GameActivity.gameActivity.uiView.gameFrame.closeUI();
									GameActivity.gameActivity.uiView.doShowUIView();
								}
								else 
								{
									closeDialog();
									pet=pets.get(0);
									this.iLeftLight=0;
									this.updatelayer1("layer1");
								}
								
							}
							else if(bss.queryAllBackpackSell()!=null)
							{
								// More than 15 existing records blocks the sale. With 15 records
								// the sale goes ahead as the 16th; with 16 it is refused.
								if(bss.queryAllBackpackSell().size()>15)
								{
									closeDialog();
									// Undoes the -1 written above, so the pet stays listed as
									// resting.
									pet.setFightState(0);
									service.updateUserPet(pet);
									Layer layer10 = new Layer();
									initImageView("backpack_bj_Delete.png", "pet_layer10_bg", 233, 125, 202, 325,layer10);
									initTextView("背包中摆摊格已满，无法出售。", "pet_layer10_check", 233+63, 125+30,21,173, Color.WHITE,10, layer10);
									initImageView("backpack_Press.png", "pet_layer10_btnokbg",233+110,125+134,29,83,  layer10);
									initImageView("backpack_words15.png", "pet_layer10_btnOk",233+134,125+143,21,40, layer10);
									showDialog(layer10);
								}
								else
								{
									// Same steps as the first-sale path above, now with existing
									// records below the limit.
									bservice.addBackpackGood(UserData.userId, pet.getPetNumber(), pet.getPetNickname(), pet.getPetLevel(), 0, 0, 0, 12, pet.getId(), Integer.parseInt(inputbox.getText()), "", 0, 1, 0);
									b=bservice.getBackpackAsPetIdAndUserId(UserData.userId, pet.getId());
									//存到交易表中(队列通知服务器)
									Parameter parameter=new Parameter();
									parameter.setPara1(UserData.userId+"@2");
									parameter.setPara2(b.getId()+"@"+1+"@"+inputbox.getText());
								
									MessageSend.sendMessage((ModelDriven.ConvertToSendObject("TradeStateAction", "saveTradeState", parameter)));
									//存在客户端，在线仓库中
									bsell.setId(UserData.userId+""+UUID.randomUUID());
									bsell.setUserId(UserData.userId);
									bsell.setBackpackId(b.getId());
									bsell.setSellPrice(Long.parseLong(inputbox.getText()));
									bsell.setSellQuality(1);
									bss.saveBackpackSell(bsell);
									pets.remove(this.iLeftLight);
									if(pets.isEmpty())
									{
										closeDialog();
										GameActivity.gameActivity.uiView.gameFrame.closeUI();
										GameActivity.gameActivity.uiView.doShowUIView();
									}
									else 
									{
										closeDialog();
										pet=pets.get(0);
										this.iLeftLight=0;
										this.updatelayer1("layer1");
									}
								}

								
							}
							
						}
					}
					

				}
				
				// A sale tap ends here whatever the outcome, so none of the later checks run.
				return;
			}
			else if(viewIdData.getId().equals("pet_layer7_btnokbg")||viewIdData.getId().equals("pet_layer7_btnOk"))           //点击了不合理价格的确定
			{
				closeDialog();
				return;
			}
			else if(viewIdData.getId().equals("pet_tishi_btncancelbg1")||viewIdData.getId().equals("pet_sale_btncloseup"))           //点击了x
			{
				closeDialog();
				return;
			}
			else if(viewIdData.getId().equals("pet_layer10_btnokbg")||viewIdData.getId().equals("pet_layer10_btnOk"))           //点击了摆摊格已满的确定
			{
				closeDialog();
				return;
			}
			else if(viewIdData.getId().equals("pet_jineng_btnlearn")||viewIdData.getId().equals("pet_jineng_txtlearn"))           //学习技能
			{
				// A pet without skill records cannot upgrade anything, so nothing happens.
				if(petskills!=null)
				{
					for (int i=0;i<petskills.size();i++)
					{
						petskill=petskills.get(i);
						// Finds the record for the skill chosen in the panel by its skill number,
						// which is held in iskillchoice.
						if(petskill.getSkillNumber().intValue()==iskillchoice)
						{
							break;
						}
					}
					
					if(petskill!=null)
					{
						// The cost comes from the row at the current level, the same row
						// updatelayer2 shows as the upgrade price.
						Skill skill=ss.querySkillAsSkillNumberAndLevel(petskill.getSkillNumber().toString(),petskill.getSkillLevel().toString());
						// For example, 200 silver against a cost of 300 shows the
						// insufficient-silver notice and changes nothing.
						if(users.getUserSilver()<skill.getCustSilver())
						{
							Layer layer8 = new Layer();
							initImageView("backpack_bj_Delete.png", "pet_layer8_bg", 233, 125, 202, 325,layer8);
							initTextView("您的银两不足！", "pet_layer8_namecheck", 233+73, 125+80,21,173,  Color.WHITE,10, layer8);
							initImageView("backpack_Press2.png", "pet_layer8_btnokbg",233+120,125+134,29,83,  layer8);
							initImageView("backpack_words15.png", "pet_layer8_btnOk",233+142,125+139,21,40, layer8);
							showDialog(layer8);
						}		
						else if(users.getUserUnderstanding()<skill.getCustUnderstanding())
						{
							// Silver is enough but understanding is not. The notice text here uses
							// the gravity overload with 0.
							Layer layer9 = new Layer();
							initImageView("backpack_bj_Delete.png", "pet_layer9_bg", 233, 125, 202, 325,layer9);
							initTextView("您的悟性值不足！", "pet_layer9_namecheck", 233+73, 125+80,21,173, Color.WHITE,10,0, layer9);
							initImageView("backpack_Press2.png", "pet_layer9_btnokbg",233+120,125+134,29,83,  layer9);
							initImageView("backpack_words15.png", "pet_layer9_btnOk",233+142,125+139,21,40,  layer9);
							showDialog(layer9);
						}
						else
						{
							// For example, 1000 silver with a cost of 300 leaves 700.
							// Understanding is reduced the same way.
							users.setUserSilver(users.getUserSilver()-skill.getCustSilver());
							users.setUserUnderstanding(users.getUserUnderstanding()-skill.getCustUnderstanding());
							// The player's new totals are saved before the skill is raised.
							userservice.updateUser(users,true);
							// The level goes up by one, and the effect is then copied from the new
							// level's row. For example, level 3 becomes 4 and takes row 4's
							// effect.
							petskill.setSkillLevel(petskill.getSkillLevel()+1);
							petskill.setSkillEffect(ss.querySkillAsSkillNumberAndLevel(petskill.getSkillNumber()+"", petskill.getSkillLevel()+"").getSkillEffect());
							skillservice.updateUserPetSkill(petskill);

							// The panel is refreshed before the main layer so the new level and
							// costs appear next to the updated slot digits.
							this.updatelayer2("jineng", petskill.getSkillNumber());
							this.updatelayer1("layer1");
							
						}

					}

				}

				
				return;
			}
			else if(viewIdData.getId().equals("pet_layer8_btnokbg")||viewIdData.getId().equals("pet_layer8_btnOk"))                // 学习技能 - 银两不足
			{
				// Dismisses the insufficient-silver notice.
				closeDialog();
				return;
			}
			else if(viewIdData.getId().equals("pet_layer9_btnokbg")||viewIdData.getId().equals("pet_layer9_btnOk"))                // 学习技能 - 悟性值不足
			{
				// Dismisses the insufficient-understanding notice.
				closeDialog();
				return;
			}
	    }
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		// The base drawing runs first. Editor results are applied after it and show on the next
		// frame.
		super.onDraw(canvas);
		// The finished flag is a static on EditTextView and is cleared here, so one input is
		// handled once.
		if(EditTextView.isInputFinish){
			EditTextView.isInputFinish=!EditTextView.isInputFinish;
			// iclick is copied and reset before the switch, so a second finished input without a
			// new request falls into neither case.
			int iclickIn=iclick;
			iclick=0;
			switch(iclickIn){
			case 1:
				UserPetService service=new UserPetService(); 
				List<UserPet> pets=service.queryUserPetNOSell(UserData.userId);      //查询还没有卖的宠物
				// The pets may be gone by the time the editor finishes. Then the nickname is
				// dropped.
				if(pets==null)                                                                 //如果玩家没有宠物
				{
					return;
				}
				
				UserPet pet=pets.get( this.iLeftLight);  
				TextView inputbox=(TextView)layers.get("layer1").viewMap.get("pet_nickname");
				// Accepts 1 to 5 characters. For example, a 2-character name is stored; an empty
				// name or one of 6 characters shows the notice.
				if((EditTextView.text.toString().length()>5)||EditTextView.text.toString().length()==0)
				{
					Layer layer5 = new Layer();
					initImageView("backpack_bj_Delete.png", "pet_layer5_bg", 233, 125, 202, 325,  layer5);
					initTextView("请输入合理的宠物昵称，不超过5个字！", "pet_layer5_namecheck", 233+63, 125+40,21,185, Color.WHITE,10, layer5);
					initImageView("backpack_Press.png", "pet_layer5_btnokbg",233+120,125+130, 29, 83,layer5);
					initImageView("backpack_words15.png", "pet_layer5_btnOk",233+143,125+133,21,40,  layer5);
					showDialog(layer5);						
				}
				else
				{
					// Writes the name straight into the nickname view, saves it with
					// changePetNickName and keeps the pet object in step, without a full redraw.
					inputbox.setText("");
					inputbox.setText(EditTextView.text.toString());
					pet.setPetNickname(inputbox.getText());
					service.changePetNickName(inputbox.getText(), pet);
				}

				break;
			case 2:
				// The price dialog may have closed while the editor was open. Then the input is
				// dropped.
				if(dialog!=null)
				{
					View view =dialog.viewMap.get("pet_sale_inputprice");
					if(view!=null)
					{
						inputbox=(TextView)view;
						// Needs numeric text of 1 to 11 characters. Eleven digits at most is
						// 99,999,999,999, which fits a long, so the sale handler's Long.parseLong
						// works. Values such as 3000000000 pass here but fail that handler's
						// int-range check.
						if((!MathUtil.isNumeric(EditTextView.text.toString()))||(EditTextView.text.toString().length()<=0||EditTextView.text.toString().length()>=12))
						{
							Layer layer6 = new Layer();
							initImageView("backpack_bj_Delete.png", "pet_layer6_bg", 233, 125, 202, 325,  layer6);
							initTextView("请输入合理的数字，最长11位。", "pet_layer6_namecheck", 233+63, 125+40,21,210,Color.WHITE,10, layer6);
							initImageView("backpack_Press.png", "pet_layer6_btnokbg",233+120,125+130, 29, 83,layer6);
							initImageView("backpack_words15.png", "pet_layer6_btnOk",233+143,125+133,21,40,  layer6);
							showDialog(layer6);						
						}
						else
						{
							inputbox.setText("");
							// The trimmed text is stored, so the sale handler parses the digits
							// without surrounding spaces.
							inputbox.setText(EditTextView.text.toString().trim());
						}
			
					}

				}

			}
		}
	}
	// 过滤点击动作
	@Override
	public void filterClick(ViewIdData viewIdData){
		// Runs the base filtering first, then decides whether the skill panel should close.
		super.filterClick(viewIdData);
		// Applies only when the skill panel exists and is showing, which also covers the no-pet
		// case where it was never built.
		if(layers!=null&&layers.get("jineng")!=null&&layers.get("jineng").isVisibility()){
			// A touch that hits no view closes the panel.
			if(viewIdData==null){
				layers.get("jineng").setVisibility(false);
			}else if(viewIdData!=null&&!viewIdData.getLayId().equals("jineng")){
				layers.get("jineng").setVisibility(false);
			}
		}
	}

}
