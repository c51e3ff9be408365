/*
 * Runs a paid nine-cell lottery panel: a fixed frame of images is built once, and each round fills
 * a three-by-three grid with randomly chosen items, picks one winning cell, grants its reward,
 * then animates and reveals the result. A press on the start button goes through
 * sendLotteryRequest, which locks the button and asks for payment. lotteryStart rolls and grants
 * the reward through randomReward and doGetReward, then switches drawing into animation mode. Each
 * frame, onDraw drives two time-based state machines that share lastTime: playAnimation steps the
 * rock frames every 160 ms and then hands over to drawRewardGoods, which steps showRewardState
 * every 500 ms until all items show and the button is unlocked again.
 */
package com.quavora.surfaceview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.action.ActivitySystemMessageAction;
import com.quavora.action.UserAction;
import com.quavora.journey.GameActivity;
import com.quavora.po.Goods;
import com.quavora.po.PetInformation;
import com.quavora.po.UserPet;
import com.quavora.service.GoodsService;
import com.quavora.service.PetInformationService;
import com.quavora.service.UserPetService;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.BitmapDecoder;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class LuckyLotteryLayout extends UILayout {
	/**
	 * Bitmaps keyed by name: the fixed rock frames, result art and cell background loaded in
	 * initData, plus keys "1" to "9" for the current round's item icons, which randomReward
	 * replaces each round.
	 */
	public Map<String, Bitmap> images;
	/**
	 * For each cell key "1" to "9", the chosen item id and its cell joined by '@', e.g. "1402@1";
	 * randomReward reads the part before '@' back to look up goods.
	 */
	public Map<String, String> goodsPosition;
	/**
	 * Screen coordinates already passed through getScaleX/getScaleY, keyed "x1" to "y9" for the
	 * grid cells, plus offsets and result positions; it also carries the mutable animation counter
	 * under "frameIndex".
	 */
	public Map<String, Integer> pointXY;
	/**
	 * Time in ms of the last animation or reveal step; playAnimation and drawRewardGoods both
	 * compare against it and reset it.
	 */
	public long lastTime = 0;
	public boolean isShowAnimation = false;
	/**
	 * Locks the start button: cleared when a request is sent, and set again only on payment
	 * failure or when the reveal reaches stage 4.
	 */
	public boolean isClickable = true;
	/**
	 * Winning cell, 1 to 9, set by randomReward; 0 before the first round.
	 */
	public int rewardPostion = 0;
	/**
	 * Number of completed frame loops in the current animation; the animation ends after 3.
	 */
	public int playCount = 0;
	/**
	 * Reveal stage: 0 means no reveal, 1 to 4 are stages advanced every 500 ms, and 4 is final.
	 */
	public int showRewardState = 0;
	/**
	 * Text drawn in the result banner; null until randomReward runs, which always happens before
	 * showRewardState can become nonzero.
	 */
	public String rewardMessage = null;

	/**
	 * initData loads the bitmaps and coordinates that every draw path reads, so the layout must
	 * not be drawn before the constructor returns.
	 */
	public LuckyLotteryLayout() {
		uiType = "LuckyLotteryLayout";
		initView();
		initData();
	}
	
	/**
	 * Builds the single layer of decoration, frame pieces, the description text and two buttons;
	 * only the start and close images get ids, which OnTouchMethod matches on.
	 */
	public void initView(){
		//第一层初始化
		Layer fist=new Layer();
		fist.setId("first");
		// Arguments are bitmap name, id, x, y, then height before width, so this background is 430
		// high and 678 wide.
		initImageView("gang_bg.png", null, 43f, 34f, 430, 678, fist);
		initImageView("gang_border2.png", null, 36f, 22f, 73, 76, fist);
		initImageView("gang_border6u.png", null, 111f, 34f, 4, 555, fist);
		initImageView("gang_border1.png", null, 662f, 22f, 73, 76, fist);
		initImageView("gang_border5l.png", null, 43f, 91f, 356, 4, fist);
		initImageView("gang_border5r.png", null, 727f, 91f, 356, 4, fist);
		initImageView("gang_border4.png", null, 43f,447f, 17, 18, fist);
		initImageView("gang_border3.png", null, 713f,447f, 17, 18, fist);
		initImageView("gang_border6d.png", null, 60f, 460f, 4, 651, fist);
		initImageView("gang_bg1_fu2.png", null, 58f,47f, 401, 420, fist);
		
		initImageView("opt_map_lu.png", null, 58f,47f, 16, 16, fist);
		initImageView("opt_map_u.png", null, 74f,47f, 16, 390, fist);
		initImageView("opt_map_ru.png", null, 464f,47f, 16, 16, fist);
		initImageView("opt_map_l.png", null, 58f,63f, 376, 16, fist);
		initImageView("opt_map_r.png", null, 464f,63f, 376, 16, fist);
		initImageView("opt_map_ld.png", null, 58f,439f, 16, 16, fist);
		initImageView("opt_map_rd.png", null, 464f,439f, 16, 16, fist);
		initImageView("opt_map_d.png", null, 74f,439f, 16, 390, fist);
		initImageView("activity_x14.png", null, 223f,60f, 24, 91, fist);
		
		// These three horizontal strips and the two vertical ones below line up with the grid rows
		// and columns set in pointXY.
		initImageView("gang_border7u_fu1.png", null, 73f,90f, 3, 394, fist);
		initImageView("gang_border7u_fu1.png", null, 73f,208f, 3, 394, fist);
		initImageView("gang_border7u_fu1.png", null, 73f,326f, 3, 394, fist);
		initImageView("gang_border8l_fu1.png", null, 202f,90f, 347, 3, fist);
		initImageView("gang_border8l_fu1.png", null, 343f,90f, 347, 3, fist);
		initImageView("gang_bg1_fu1.png", null, 493f,47f, 408, 222, fist);
		initImageView("opt_map_lu_fu1.png", null, 493f,47f, 16, 16, fist);
		initImageView("opt_map_u_fu1.png", null, 509f,47f, 16, 190, fist);
		initImageView("opt_map_ru_fu1.png", null, 699f,47f, 16, 16, fist);
		initImageView("opt_map_l_fu1.png", null, 493f,63f, 376, 16, fist);
		initImageView("opt_map_r_fu1.png", null, 699f,63f, 376, 16, fist);
		initImageView("opt_map_ld_fu1.png", null, 493f,439f, 16, 16, fist);
		initImageView("opt_map_rd_fu1.png", null, 699f,439f, 16, 16, fist);
		initImageView("opt_map_d_fu1.png", null, 509f,439f, 16, 190, fist);
		
		initImageView("activity_xiangqing.png", null, 566f,115f, 20, 76, fist);
		TextView introduceTextView =new TextView();
		// The 5 in this text matches the first argument of sendPayRequest; change both together.
		introduceTextView.setText("每次话费5金币，随机抽取一种幸运物品。");
		introduceTextView.setX(515f);
		introduceTextView.setY(172f);
		introduceTextView.setHeight(50);
		introduceTextView.setWidth(177);
		introduceTextView.setColor(Color.WHITE);
		introduceTextView.setFontSize(9);
		fist.addView(introduceTextView);
		
		
		// The clickable start button; the label image drawn on it next has no id.
		initImageView("bonus_btn0.png", "lottery_start", 560f,266f, 63, 108, fist);
		initImageView("lottery_start.png", null, 576f,287f, 21, 75, fist);
		initImageView("btn_closeup.png", "lottery_close", 688f,20f, 52, 53, fist);
		
		this.addLayer(fist);
		
	}	

	/**
	 * Wraps one bitmap in an ImageView at the given position and size and adds it to layer; id may
	 * be null for images that never take taps. The height parameter comes before width.
	 */
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,Layer layer){
		ImageView bgImageView =new ImageView();
		bgImageView.setBitMapName(bitMapname);
		bgImageView.setId(id);
		bgImageView.setX(x);
		bgImageView.setY(y);
		bgImageView.setHeight(height);
		bgImageView.setWidth(width);
		layer.addView(bgImageView);
	}
	
	/**
	 * Depends on the static GameActivity.gameActivity being set, since initData calls this during
	 * construction.
	 */
	public int getScaleX(float x) {
		return GameActivity.gameActivity.getStandardPixel_X(x);
	}

	public int getScaleY(float y) {
		return GameActivity.gameActivity.getStandardPixel_Y(y);
	}

	public void initData() {

		images = new HashMap<String, Bitmap>();
		images.put("lottery_rock_0", BitmapDecoder.getBitmapOfReduce("lottery_rock_0.png",106,96));
		images.put("lottery_rock_1", BitmapDecoder.getBitmapOfReduce("lottery_rock_1.png",106,96));
		images.put("lottery_rock_2", BitmapDecoder.getBitmapOfReduce("lottery_rock_2.png",106,96));
		images.put("lottery_rock_3", BitmapDecoder.getBitmapOfReduce("lottery_rock_3.png",106,96));
		images.put("lottery_rock_4", BitmapDecoder.getBitmapOfReduce("lottery_rock_4.png",106,96));
		images.put("lottery_result", BitmapDecoder.getBitmapOfReduce("lottery_result.png",131,22));
		images.put("lottery_start", BitmapDecoder.getBitmapOfReduce("lottery_start.png",106,96));
		images.put("resultBg", BitmapDecoder.getBitmapOfReduce("fight_get_title_bg.png",377,45));
		images.put("goodsBg", BitmapDecoder.getBitmapOfReduce("fight_menu_null.png",54,54));
		goodsPosition=new HashMap<String, String>();
		pointXY = new HashMap<String, Integer>();
		// Cell n sits at column (n-1)%3 and row (n-1)/3, with columns at 85, 218, 351 and rows at
		// 102, 220, 338 before scaling; e.g. cell 5 is (218, 220).
		pointXY.put("x1", getScaleX(85));
		pointXY.put("y1", getScaleY(102));
		pointXY.put("x2", getScaleX(218));
		pointXY.put("y2", getScaleY(102));
		pointXY.put("x3", getScaleX(351));
		pointXY.put("y3", getScaleY(102));
		pointXY.put("x4", getScaleX(85));
		pointXY.put("y4", getScaleY(220));
		pointXY.put("x5", getScaleX(218));
		pointXY.put("y5", getScaleY(220));
		pointXY.put("x6", getScaleX(351));
		pointXY.put("y6", getScaleY(220));
		pointXY.put("x7", getScaleX(85));
		pointXY.put("y7", getScaleY(338));
		pointXY.put("x8", getScaleX(218));
		pointXY.put("y8", getScaleY(338));
		pointXY.put("x9", getScaleX(351));
		pointXY.put("y9", getScaleY(338));
		// Shift from a cell's corner to where the item icon and its background are drawn inside
		// that cell.
		pointXY.put("xoffset", getScaleX(26));
		pointXY.put("yoffset", getScaleY(21));
		pointXY.put("resultX", getScaleX(150));
		pointXY.put("resultY", getScaleY(235));
		pointXY.put("resultBgX", getScaleX(78));
		pointXY.put("resultBgY", getScaleY(224));
		// Animation frame counter kept in this map as a boxed Integer; it starts at 0 only for the
		// first round and keeps its last value afterwards.
		pointXY.put("frameIndex", 0);
	}

	/**
	 * Fills all nine cells for a new round, picks the winning cell and grants its reward at once,
	 * before any animation is shown; rewardMessage is set on every path.
	 */
	public void randomReward() {
		// Drops the previous round's icons by key; the bitmaps are only removed from the map, not
		// recycled here.
		images.remove("1");
		images.remove("2");
		images.remove("3");
		images.remove("4");
		images.remove("5");
		images.remove("6");
		images.remove("7");
		images.remove("8");
		images.remove("9");
		// Cells 1, 2, 5, 6, 8 and 9 each pick one id at random from their own list; cells 3, 4 and
		// 7 always hold the same item.
		Random  rand =new Random();
		String[] s1=new String[]{"1400","1401","1402","1403","1404"};
		int index=rand.nextInt(s1.length);		
		images.put("1", BitmapDecoder.getBitmapOfReduce("item"+s1[index]+".png",54,54));
		goodsPosition.put("1", s1[index]+"@"+"1");
		
		String[] s2=new String[]{"1500","1501","1502"};
		index=rand.nextInt(s2.length);		
		images.put("2", BitmapDecoder.getBitmapOfReduce("item"+s2[index]+".png",54,54));
		goodsPosition.put("2", s2[index]+"@"+"2");
		
		images.put("3", BitmapDecoder.getBitmapOfReduce("item1518.png",54,54));
		goodsPosition.put("3", "1518@3");
		
		images.put("4",BitmapDecoder.getBitmapOfReduce("item1508.png",54,54));
		goodsPosition.put("4", "1508@4");
		
		String[] sk1=new String[]{"1303","1304","1305","1306"};
		//随机取商店技能书
		index=rand.nextInt(sk1.length);
		images.put("5", BitmapDecoder.getBitmapOfReduce("item"+sk1[index]+".png",54,54));
		goodsPosition.put("5", sk1[index]+"@"+"5");
		
		String[] sk2=new String[]{"1301","1302","1307","1309"};
		//随机取商城技能书
		index=rand.nextInt(sk2.length);
		images.put("6", BitmapDecoder.getBitmapOfReduce("item"+sk2[index]+".png",54,54));
		goodsPosition.put("6", sk2[index]+"@"+"6");
		
		images.put("7", BitmapDecoder.getBitmapOfReduce("item1507.png",54,54));
		goodsPosition.put("7", "1507@7");
		int i=0;
		String[] ak1 =new String[13];
		// Builds ids 1100 to 1112, 13 values, for cell 8.
		for(i=0;i<=12;i++){
			ak1[i]=String.valueOf(i+1100);
		}
		index = rand.nextInt(ak1.length);
		images.put("8", BitmapDecoder.getBitmapOfReduce("item"+ak1[index]+".png",54,54));
		goodsPosition.put("8", ak1[index]+"@"+"8");
		String[] ak2 =new String[20];
		// Builds ids 1200 to 1219, 20 values, for cell 9.
		for(i=0;i<=19;i++){
			ak2[i]=String.valueOf(i+1200);
		}
		index = rand.nextInt(ak2.length);
		images.put("9", BitmapDecoder.getBitmapOfReduce("item"+ak2[index]+".png",54,54));
		goodsPosition.put("9", ak2[index]+"@"+"9");
		// nextInt(9)+1 gives a value from 1 to 9, so exactly one cell wins. Every cell has the
		// same chance, whatever it holds; but a full pet bag (5 pets) could not take cell 1's
		// pet, so then one of cells 2 to 9 wins.
		List<UserPet> userPetList =new UserPetService().queryUserPetNOSell(UserData.userId);
		if(userPetList!=null&&userPetList.size()>=5){
			rewardPostion=rand.nextInt(8)+2;
		}else{
			rewardPostion=rand.nextInt(9)+1;
		}
		// Each case sets rewardMessage and calls doGetReward; type 1 is used only for cell 1, and
		// type 2 for every other cell.
		switch(rewardPostion){
		case 1:
			// The cell value contains the chosen id, so indexOf picks the branch; the reward id is
			// that id with "2" appended, e.g. "1402@1" gives "14022".
			if(goodsPosition.get("1").indexOf("1400")>=0){		
				rewardMessage="桃花妖(2星)";
				//免费获得宠物
				doGetReward("14002",1);
			}else if(goodsPosition.get("1").indexOf("1401")>=0){
				rewardMessage="烈焰蟒(2星)";
				//免费获得宠物
				doGetReward("14012",1);
			}else if(goodsPosition.get("1").indexOf("1402")>=0){
				rewardMessage="狐美人(2星)";
				//免费获得宠物
				doGetReward("14022",1);
			}else if(goodsPosition.get("1").indexOf("1403")>=0){
				rewardMessage="火麒麟(2星)";
				//免费获得宠物
				doGetReward("14032",1);
			}else{
				rewardMessage="金翅大鹏(2星)";
				//免费获得宠物
				doGetReward("14042",1);
			}
			break;
		case 2:
			if(goodsPosition.get("2").indexOf("1500")>=0){
				rewardMessage="攻击石(蓝色)";
				//免费获得宝石
				doGetReward("15002",2);
			}else if(goodsPosition.get("2").indexOf("1501")>=0){
				rewardMessage="防御石(蓝色)";
				//免费获得宝石
				doGetReward("15012",2);
			}else{
				rewardMessage="生命石(蓝色)";
				//免费获得宝石
				doGetReward("15022",2);
			}
			break;
		case 3:
			rewardMessage="银票(x1)";
			//免费获得银票
			doGetReward("1518",2);
			break;
		case 4:
			rewardMessage="双倍经验卡";
			//免费获得双倍经验卡
			doGetReward("1508",2);
			break;
		case 5:
			GoodsService gs1500 = new GoodsService();
			// Looks up goods by the id before '@'; get(0) is taken without a size check, so the
			// lookup must return at least one entry.
			List<Goods> list1300 = gs1500.queryGoodsAsGoodsNumber(goodsPosition.get(String.valueOf(rewardPostion)).split("@")[0]);
			rewardMessage=list1300.get(0).getGoodsName()+"(技能书)";
			//免费获得技能书
			doGetReward(list1300.get(0).getGoodsNumber().toString(),2);
			break;		
		case 6:
			GoodsService gs1300 = new GoodsService();
			List<Goods> list1500 = gs1300.queryGoodsAsGoodsNumber(goodsPosition.get(String.valueOf(rewardPostion)).split("@")[0]);
			//免费获得技能书
			rewardMessage=list1500.get(0).getGoodsName()+"(技能书)";			
			doGetReward(list1500.get(0).getGoodsNumber().toString(),2);
			break;
		case 7:
			rewardMessage="宠物令牌(x1)";
			//免费获得宠物令牌
			doGetReward("1507",2);
			break;
		case 8:
			// Same lookup as cells 5 and 6, for the id drawn from 1100–1112; cell 9 below does the
			// same with 1200–1219.
			String temp =goodsPosition.get(String.valueOf(rewardPostion)).split("@")[0];
			GoodsService gs = new GoodsService();
			List<Goods> list = gs.queryGoodsAsGoodsNumber(temp);
			rewardMessage=list.get(0).getGoodsName()+"(蓝色)";
			//免费给蓝色装备
			doGetReward(list.get(0).getGoodsNumber().toString(),2);
			break;
		case 9:
			String temp2 =goodsPosition.get(String.valueOf(rewardPostion)).split("@")[0];
			GoodsService gs2 = new GoodsService();
			List<Goods> list2 = gs2.queryGoodsAsGoodsNumber(temp2);
			rewardMessage=list2.get(0).getGoodsName()+"(蓝色)";
			//免费给蓝色装备
			doGetReward(list2.get(0).getGoodsNumber().toString(),2);
			break;
		}
	}

	/**
	 * Type 1 builds a new pet from the template whose pet number is rewardId and saves it for the
	 * current user; any other type passes rewardId to rewardNoGold with fixed extra arguments.
	 */
	public void doGetReward(String rewardId,int type) {
		if(type==1){
			int FightState=0;
			UserPetService userPetService =new UserPetService();
			List<UserPet> userPetList =userPetService.queryUserPetNOSell(UserData.userId);
			PetInformationService pis= new PetInformationService();
			List<PetInformation> piList=pis.queryPetAsPetNumber(rewardId);
			if(userPetList!=null){
				// With five or more unsold pets and no battle view, it shows the full-bag message
				// and grants nothing; inside a battle it only marks fightReward with "goodsFull"
				// and goes on to create the pet.
				if(userPetList.size()>=5){
					//背包已满
					if(GameActivity.gameActivity.uiView.gameFrame.battleView==null){
						ConfirmDialogView.showMessage("宠物背包已满", null,0);
						return;
					}else{
						GameActivity.gameActivity.uiView.gameFrame.battleView.fightReward.put("goodsFull", "goodsFull");
					}
				}
			}
			// Only the first matching template is used; a null list skips creation without any
			// message.
			if(piList!=null){
				PetInformation pi=piList.get(0);
				// Stats that have a template source are copied; every bonus starts at zero, every
				// equipment slot at "0", experience at 0 and level at 5.
				UserPet userPet =new UserPet();
				userPet.setAdoptLevel(pi.getAdoptLevel());//入门等级
				userPet.setAdvancedLevel(pi.getAdvancedLevel());//进阶等级
				userPet.setAgileBonusScale(0);//敏捷加成倍数
				userPet.setAgileBonusValue(0L);//敏捷加成数值
				userPet.setAttackBonusScale(0);//攻击加成倍数
				userPet.setAttackBonusValue(0L);//攻击加成数值
				userPet.setBloodBonusScale(0);//血气加成倍数
				userPet.setBloodBonusValue(0L);//血气加成数值
				userPet.setCoordinateX(0f);
				userPet.setCoordinateY(0f);
				userPet.setCritBonusScale(0);//暴击加成
				userPet.setDefendBonusScale(0);//防御加成倍数
				userPet.setDefendBonusValue(0L);//防御加成数值
				userPet.setFightState(FightState);//出战状态
				userPet.setFrameToPlay(pi.getFrameToPlay());//帧数
				// The id is the user id followed by a random UUID, so repeated rewards of the same
				// pet get distinct ids.
				userPet.setId(UserData.userId+UUID.randomUUID().toString());//id主键
				userPet.setPetAdorn("0");//饰品
				userPet.setPetAgile(pi.getPetAgile());//敏捷
				userPet.setPetArmor("0");//铠甲
				userPet.setPetBlood(pi.getPetBlood());//血气
				userPet.setPetCrit(0L);//暴击
				userPet.setPetExp(0L);//经验
				userPet.setPetHat("0");//头盔
				userPet.setPetLevel(5);//等级
				userPet.setPetNickname(pi.getPetName());//昵称
				userPet.setPetNumber(pi.getPetNumber());//编号
				userPet.setPetShield("0");//护盾
				userPet.setPetShoe("0");//鞋
				userPet.setPetSpirit(pi.getPetSpirit());//精力
				userPet.setPetTalents(pi.getPetTalents());//天赋
				userPet.setPetTreatment(0);//治疗
				userPet.setPetWeapon("0");//武器
				userPet.setSpriteBonusScale(0);//精力加成
				userPet.setSpriteBonusValue(0L);//精力数值
				userPet.setTreatmentBonusScale(0);//治疗加成
				userPet.setUserId(UserData.userId);//用户id
				userPetService.saveUserPet(userPet, true);
			}
		}else{
			ActivitySystemMessageAction action =new ActivitySystemMessageAction();
			// The three extra arguments are the same for every non-pet reward.
			action.rewardNoGold(rewardId, 1, -15609369, "3");
		}
	}

	/**
	 * Draws the reveal while showRewardState is 1 to 4 and advances it; at 0 it draws nothing.
	 */
	public void drawRewardGoods(Canvas canvas) {
		if (showRewardState > 0) {
			for (int i = 1; i <= 9; i++) {
				// The winning cell shows its item from stage 1 on; the other cells stay as closed
				// rocks until stage 4, when they show their items too.
				if (rewardPostion == i) {// 奖励动画
					Bitmap rewardBg = images.get("goodsBg");
					super.drawBitmap(canvas, rewardBg, pointXY.get("x" + i)+ pointXY.get("xoffset"), pointXY.get("y" + i)+ pointXY.get("yoffset"), paint);
					
					Bitmap reward = images.get(String.valueOf(rewardPostion));
					super.drawBitmap(canvas, reward, pointXY.get("x" + i)+ pointXY.get("xoffset"), pointXY.get("y" + i)+ pointXY.get("yoffset"), paint);	
				} else if(showRewardState == 4){
					// Set for each non-winning cell drawn at stage 4, which reopens the start
					// button once the full board is visible.
					isClickable = true;
					Bitmap rewardBg = images.get("goodsBg");
					super.drawBitmap(canvas, rewardBg, pointXY.get("x" + i)+ pointXY.get("xoffset"), pointXY.get("y" + i)+ pointXY.get("yoffset"), paint);
					
					Bitmap reward = images.get(String.valueOf(i));
					super.drawBitmap(canvas, reward, pointXY.get("x" + i)+ pointXY.get("xoffset"), pointXY.get("y" + i)+ pointXY.get("yoffset"), paint);	
				} else{
					super.drawBitmap(canvas, images.get("lottery_rock_0"), pointXY.get("x"+i), pointXY.get("y"+i), paint);
				}
			}
			// From stage 3 on, the banner and rewardMessage are drawn over the grid.
			if(showRewardState >= 3){
				super.drawBitmap(canvas, images.get("resultBg"), pointXY.get("resultBgX"), pointXY.get("resultBgY"), paint);
				super.drawBitmap(canvas, images.get("lottery_result"), pointXY.get("resultX"), pointXY.get("resultY"), paint);
				// save and restore cover only the canvas state; the text size set on paint stays
				// for later draws.
				canvas.save();
				paint.setTextSize(getTextSize(10f, false));
				canvas.drawText(rewardMessage, pointXY.get("resultX") + getScaleX(137f), pointXY.get("resultY") + getScaleY(17f), paint);
				canvas.restore();
			}
			// Stages step every 500 ms: 1 at time 0, 2 at 500, 3 at 1000 and 4 at 1500 ms, then it
			// stays at 4 until lotteryStart resets it. Because lastTime is reset here, the second
			// call made through playAnimation in the same frame does not step again.
			if(showRewardState < 4 && System.currentTimeMillis() - lastTime >= 500){
				showRewardState ++;
				lastTime = System.currentTimeMillis();
			}
			return;
		}
	}

	/**
	 * During an animation it draws every cell with the shared frame, and after three loops a final
	 * frame with only the winning cell on lottery_rock_4; outside an animation it either delegates
	 * to drawRewardGoods or draws nine closed rocks.
	 */
	public void playAnimation(Canvas canvas) {
		if (isShowAnimation) {// 正在播放动画 
			if (playCount >= 3) {// 动画播放完毕，奖励位置显示最后一帧
				for (int i = 1; i <= 9; i++) {
					if (rewardPostion == i) {// 奖励动画
						super.drawBitmap(canvas, images.get("lottery_rock_4"), pointXY.get("x"+i), pointXY.get("y"+i), paint);
					} else {
						super.drawBitmap(canvas, images.get("lottery_rock_0"), pointXY.get("x"+i), pointXY.get("y"+i), paint);
					}
				}
			} else {
				super.drawBitmap(canvas, images.get("lottery_rock_" + pointXY.get("frameIndex")), pointXY.get("x1"), pointXY.get("y1"), paint);
				super.drawBitmap(canvas, images.get("lottery_rock_" + pointXY.get("frameIndex")), pointXY.get("x2"), pointXY.get("y2"), paint);
				super.drawBitmap(canvas, images.get("lottery_rock_" + pointXY.get("frameIndex")), pointXY.get("x3"), pointXY.get("y3"), paint);
				super.drawBitmap(canvas, images.get("lottery_rock_" + pointXY.get("frameIndex")), pointXY.get("x4"), pointXY.get("y4"), paint);
				super.drawBitmap(canvas, images.get("lottery_rock_" + pointXY.get("frameIndex")), pointXY.get("x5"), pointXY.get("y5"), paint);
				super.drawBitmap(canvas, images.get("lottery_rock_" + pointXY.get("frameIndex")), pointXY.get("x6"), pointXY.get("y6"), paint);
				super.drawBitmap(canvas, images.get("lottery_rock_" + pointXY.get("frameIndex")), pointXY.get("x7"), pointXY.get("y7"), paint);
				super.drawBitmap(canvas, images.get("lottery_rock_" + pointXY.get("frameIndex")), pointXY.get("x8"), pointXY.get("y8"), paint);
				super.drawBitmap(canvas, images.get("lottery_rock_" + pointXY.get("frameIndex")), pointXY.get("x9"), pointXY.get("y9"), paint);
			}
			if (System.currentTimeMillis() - lastTime >= 160) {// 每160ms换一帧图片
				// In the first round frames run 0,1,2,1,2,1,2,1, about 160 ms each; later rounds
				// start from 1. The third return to frame 1 makes playCount 3, so the next draw
				// shows the end frame, and the tick after that starts the reveal.
				if (pointXY.get("frameIndex") >= 2 && playCount < 3){// 循环播放3次，之后进入结束画面
					pointXY.put("frameIndex", 1);// 循环时在第1、2帧之间切换
					playCount += 1;
				}
				else if(playCount < 3)
					pointXY.put("frameIndex", pointXY.get("frameIndex") + 1);// 换帧
				else{							
					// Hands over to the reveal; playCount resets for the next round, while
					// frameIndex keeps its value of 1.
					isShowAnimation = false;
					playCount = 0;
					showRewardState = 1;
				}
				
				lastTime = System.currentTimeMillis();// 记录绘制时间
			}
		} else{
			if(showRewardState > 0){// 如果有显示奖励次数
				drawRewardGoods(canvas);
			}
			else{// 没要播放动画也没要显示奖励
				// Idle board: nine closed rocks before the first round.
				super.drawBitmap(canvas, images.get("lottery_rock_0"), pointXY.get("x1"), pointXY.get("y1"), paint);				
				super.drawBitmap(canvas, images.get("lottery_rock_0"), pointXY.get("x2"), pointXY.get("y2"), paint);	
				super.drawBitmap(canvas, images.get("lottery_rock_0"), pointXY.get("x3"), pointXY.get("y3"), paint);	
				super.drawBitmap(canvas, images.get("lottery_rock_0"), pointXY.get("x4"), pointXY.get("y4"), paint);
				super.drawBitmap(canvas, images.get("lottery_rock_0"), pointXY.get("x5"), pointXY.get("y5"), paint);
				super.drawBitmap(canvas, images.get("lottery_rock_0"), pointXY.get("x6"), pointXY.get("y6"), paint);
				super.drawBitmap(canvas, images.get("lottery_rock_0"), pointXY.get("x7"), pointXY.get("y7"), paint);
				super.drawBitmap(canvas, images.get("lottery_rock_0"), pointXY.get("x8"), pointXY.get("y8"), paint);
				super.drawBitmap(canvas, images.get("lottery_rock_0"), pointXY.get("x9"), pointXY.get("y9"), paint);
			}
		}
	}

	/**
	 * Ignored while isClickable is false, so repeated taps send at most one request per round.
	 */
	public void sendLotteryRequest() {
		if(isClickable){
			isClickable = false;
			GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);// 显示加载进度框
			UserAction userAction=new UserAction();
			boolean b=userAction.sendPayRequest(5, "LuckyLotteryLayout");
			// On a false result the UI view is dismissed, a message is shown and the button is
			// unlocked; on true it stays locked, and only the stage-4 reveal unlocks it.
			if(!b){
				GameActivity.gameActivity.uiView.doDismissUIView(false);
				ConfirmDialogView.showMessage("金币不足",null,0);
				isClickable = true;
			}
		}
	}
	
	/**
	 * Rolls and grants the reward first, then starts the animation and clears any previous reveal
	 * so drawRewardGoods stops drawing until the animation ends.
	 */
	public void lotteryStart(){
		randomReward();
		isShowAnimation = true;
		showRewardState = 0;
		GameActivity.gameActivity.uiView.doDismissUIView(false);
	}

	@Override
	public void recycle() {
		super.recycle();
		for(Bitmap bitmap : images.values()){
			bitmap.recycle();
		}
		images.clear();
		images = null;
		pointXY.clear();
		pointXY = null;
	}

	@Override
	public void OnTouchMethod(MotionEvent me) {
		ViewIdData viewData = this.returnClickedId(me.getRawX(),me.getRawY());
		if (viewData != null) {
			int action = me.getAction();
			if (action == MotionEvent.ACTION_UP) {
				if(viewData.getId().equals("lottery_close")){
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
				}else if(viewData.getId().equals("lottery_start")){
					sendLotteryRequest();
				}
			}
		}		
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Base layers are drawn first, so the grid drawn next appears on top of them.
		super.onDraw(canvas);
		drawRewardGoods(canvas);
		this.playAnimation(canvas);
	}
}
