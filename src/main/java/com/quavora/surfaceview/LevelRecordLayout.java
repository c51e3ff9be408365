/*
 * Builds a paged level-up gift panel: one frame layer plus four reward slot layers, each slot
 * showing a level threshold, up to three gift lines and a claim button. The constructor first
 * builds every layer, then loads seven gift-bag tiers (levels 10 to 70) into recordList, then
 * calls updateLevelRecord to fill the slots for currPage. updateRecord chooses each slot's button
 * bitmap from the server status list and stores the slot's level in lingquLimit1..4 when it is
 * claimable. OnTouchMethod pages through tiers, closes the panel, and on a claim tap calls
 * initReceive, which reads the button bitmap set earlier to decide between sending a request and
 * showing a message.
 */
package com.quavora.surfaceview;

import android.graphics.Typeface;
import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.RechargeGiftBag;
import com.quavora.po.UserActivityData;
import com.quavora.service.RechargeGiftBagService;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.Parameter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelRecordLayout extends UILayout{
	/**
	 * Page count, recomputed in updateLevelRecord from the number of tiers; with the seven tiers
	 * loaded here it becomes 2.
	 */
	private int maxPage=0;
	/**
	 * Zero-based page index; page p shows tiers p*4+1 to p*4+4.
	 */
	private int currPage=0;
	/**
	 * Level threshold of slot 1, set by updateRecord only when that slot's status is "1", and
	 * passed to initReceive on a claim tap; otherwise it keeps its last value.
	 */
	private int lingquLimit1=0;
	private int lingquLimit2=0;
	private int lingquLimit3=0;
	private int lingquLimit4=0;
	/**
	 * Counts taps on a claimable button; initReceive sends a claim request only while this is 0,
	 * and nothing here resets it.
	 */
	private int receiveFrequency=0;
	/**
	 * Indexed by absolute tier position (currPage*4 + slot - 1); an expandParameter of "1" marks
	 * the tier as claimable.
	 */
	private List<UserActivityData> levelRecordList=null;//服务器返回的用户活动数据
	private List<RechargeGiftBag> value=null;
	/**
	 * Keys are the 1-based tier numbers "1" to "7" as strings, matching the lookup in
	 * updateLevelRecord.
	 */
	private Map<String, List<RechargeGiftBag>> recordList=new HashMap<String, List<RechargeGiftBag>>();//初始化数据库中的充值礼包类型数据
	public LevelRecordLayout(List<UserActivityData> levelRecordList){
		// The layers must exist before updateLevelRecord runs, because it fetches them by id from
		// layers.
		initLevelRecord();
		initRecord1();
		initRecord2();
		initRecord3();
		initRecord4();
		this.levelRecordList=levelRecordList;//服务器返回的用户活动数据
		// Tier i+1 is queried with recharge type "2" and limit (i+1)*10, so the keys "1".."7" hold
		// the lists for levels 10, 20, ... 70; value keeps the last list fetched.
		RechargeGiftBagService rgbs=new RechargeGiftBagService();
		for (int i = 0; i < 7; i++) {
			value=rgbs.queryRechargeGiftBagAsRechargetype("2", String.valueOf((i+1)*10));
			recordList.put(String.valueOf(i+1), value);
		}
		// Runs after levelRecordList is assigned, because updateRecord reads it to choose each
		// claim button.
		updateLevelRecord();
	}
	
	/**
	 * Builds the always-visible frame layer "LevelRecord": a background bordered by edge and
	 * corner images, the close and page buttons, a title and two hint lines.
	 */
	public void initLevelRecord(){
		Layer layer=new Layer();
		layer.setId("LevelRecord");
		//初始化背景
		initImageView("gang_bg1.png", null, 70, 79, 367, 640, layer);//背景
		initImageView("opt_map_u.png", null, 80, 79, 16, 630, layer);//上
		initImageView("opt_map_l.png", null, 70, 77, 362, 16, layer);//左
		initImageView("opt_map_r.png", null, 701, 77, 362, 16, layer);
		initImageView("opt_map_lu.png", null, 70, 79, 16, 16, layer);//左上
		initImageView("opt_map_ru.png", null, 701, 79, 16, 16, layer);
		initImageView("opt_map_ld.png", null, 70, 436, 16, 16, layer);//左下
		initImageView("opt_map_rd.png", null, 701, 436, 16, 16, layer);
		initImageView("opt_map_d.png", null, 80, 436, 16, 630, layer);//下
		// The ids "Team_Close", "pay_lastpage" and "pay_nextpage" are the ids OnTouchMethod
		// matches on after hit-testing.
		initImageView("btn_closeup.png", "Team_Close", 681, 53, 52, 53, layer);//关闭按钮
		initImageView("backpack_On.png", null, 343, 63, 28, 117, layer);//装饰物
		initImageView("level_title.png", null, 363, 67, 19, 76, layer);//标题
		initImageView("pay_lastpage.png", "pay_lastpage", 70, 179, 69, 40, layer);//上一页
		initImageView("pay_nextpage.png", "pay_nextpage", 677, 179, 69, 40, layer);//下一页
		initTextView("主角达到上方等级,即可领取冲级礼包。", null, 120, 359, 21, 400, 0xffffff00, 13, true, layer);//文本
		initTextView("每10级就有一个冲级礼包哦，加油。加油。", null, 120, 400, 21, 400, 0xffffffff, 13, true, layer);//文本
		addLayer(layer);
		layers.get("LevelRecord").setVisibility(true);
	}
	//第1个领取奖励
	public void initRecord1(){
		Layer layer=new Layer();
		layer.setId("1");
		initImageView("gang_bg9.png", null, 108, 96, 242, 136, layer);//背景
		initImageView("opt_map_u1.png", null, 113, 96, 5, 127, layer);//上
		initImageView("opt_map_l1.png", null, 108, 98, 237, 5, layer);//左
		initImageView("opt_map_r1.png", null, 240, 98, 237, 5, layer);
		initImageView("opt_map_lu1.png", null, 108, 96, 5, 5, layer);//左上
		initImageView("opt_map_ru1.png", null, 240, 96, 5, 5, layer);
		initImageView("opt_map_ld1.png", null, 108, 335, 5, 5, layer);//左下
		initImageView("opt_map_rd1.png", null, 240, 335, 5, 5, layer);
		initImageView("opt_map_d1.png", null, 113, 335, 5, 127, layer);//下
		
		// The tens digit (level_shi_id) and units digit (level_ge_id) images are replaced in
		// updateRecord by the digits of the tier's receive limit.
		initImageView("pet_Digital1.png", "level_shi_id"+1, 152, 144, 18, 15, layer);//10位
		initImageView("pet_Digital0.png", "level_ge_id"+1, 170, 144, 18, 15, layer);//个位
		initImageView("pet_Digital11.png", "role_level_id"+1, 188, 144, 18, 22, layer);//级
		
		initImageView("level_txt1.png", null, 124, 104, 29, 108, layer);//多级礼包
		
		// The claim button and its label sit on top of each other, and a tap on either one is
		// routed to initReceive.
		initImageView("pay_btn0.png", "pay_lingqu"+1, 128, 280, 53, 95, layer);//领取
		initImageView("pay_txt2.png", "pay_lingqu_txt"+1, 144, 292, 26, 62, layer);//领取
		
		// Only three gift text views exist per slot, pay_record<slot>1 to 3, which updateRecord
		// addresses by gift index plus one.
		initTextView("银两x70000", "pay_record"+1+"1", 126, 170, 21, 110, 0xffffff00, 13, true, layer);//文本
		initTextView("银两x70000", "pay_record"+1+"2", 126, 203, 21, 110, 0xffffff00, 13, true, layer);
		initTextView("银两x70000", "pay_record"+1+"3", 126, 236, 21, 110, 0xffffff00, 13, true, layer);
		addLayer(layer);
		// Slots start hidden; updateLevelRecord shows only those that have a tier on the current
		// page.
		layers.get("1").setVisibility(false);
		
	}
	//第2个领取奖励
	public void initRecord2(){
		Layer layer=new Layer();
		layer.setId("2");
		initImageView("gang_bg9.png", null, 253, 96, 242, 136, layer);//背景
		initImageView("opt_map_u1.png", null, 258, 96, 5, 127, layer);//上
		initImageView("opt_map_l1.png", null, 253, 98, 237, 5, layer);//左
		initImageView("opt_map_r1.png", null, 385, 98, 237, 5, layer);
		initImageView("opt_map_lu1.png", null, 253, 96, 5, 5, layer);//左上
		initImageView("opt_map_ru1.png", null, 385, 96, 5, 5, layer);
		initImageView("opt_map_ld1.png", null, 253, 335, 5, 5, layer);//左下
		initImageView("opt_map_rd1.png", null, 385, 335, 5, 5, layer);
		initImageView("opt_map_d1.png", null, 258, 335, 5, 127, layer);//下
		
		initImageView("pet_Digital1.png", "level_shi_id"+2, 297, 144, 18, 15, layer);//10位
		initImageView("pet_Digital0.png", "level_ge_id"+2, 315, 144, 18, 15, layer);//个位
		initImageView("pet_Digital11.png", "role_level_id"+2, 333, 144, 18, 22, layer);//级
		
		initImageView("level_txt1.png", null, 269, 104, 29, 108, layer);//多级礼包
		
		initImageView("pay_btn0.png", "pay_lingqu"+2, 273, 280, 53, 95, layer);//领取
		initImageView("pay_txt2.png", "pay_lingqu_txt"+2, 289, 292, 26, 62, layer);//领取
		
		initTextView("银两x70000", "pay_record"+2+"1", 271, 170, 21, 110, 0xffffff00, 13, true, layer);//文本
		initTextView("银两x70000", "pay_record"+2+"2", 271, 203, 21, 110, 0xffffff00, 13, true, layer);
		initTextView("银两x70000", "pay_record"+2+"3", 271, 236, 21, 110, 0xffffff00, 13, true, layer);
		addLayer(layer);
		layers.get("2").setVisibility(false);
		
	}
	//第3个领取奖励
	public void initRecord3(){
		Layer layer=new Layer();
		layer.setId("3");
		initImageView("gang_bg9.png", null, 398, 96, 242, 136, layer);//背景
		initImageView("opt_map_u1.png", null, 403, 96, 5, 127, layer);//上
		initImageView("opt_map_l1.png", null, 398, 98, 237, 5, layer);//左
		initImageView("opt_map_r1.png", null, 530, 98, 237, 5, layer);
		initImageView("opt_map_lu1.png", null, 398, 96, 5, 5, layer);//左上
		initImageView("opt_map_ru1.png", null, 530, 96, 5, 5, layer);
		initImageView("opt_map_ld1.png", null, 398, 335, 5, 5, layer);//左下
		initImageView("opt_map_rd1.png", null, 530, 335, 5, 5, layer);
		initImageView("opt_map_d1.png", null, 403, 335, 5, 127, layer);//下
		
		initImageView("pet_Digital1.png", "level_shi_id"+3, 442, 144, 18, 15, layer);//10位
		initImageView("pet_Digital0.png", "level_ge_id"+3, 460, 144, 18, 15, layer);//个位
		initImageView("pet_Digital11.png", "role_level_id"+3, 478, 144, 18, 22, layer);//级
		
		initImageView("level_txt1.png", null, 414, 104, 29, 108, layer);//多级礼包
		
		initImageView("pay_btn0.png", "pay_lingqu"+3, 418, 280, 53, 95, layer);//领取
		initImageView("pay_txt2.png", "pay_lingqu_txt"+3, 434, 292, 26, 62, layer);//领取
		
		initTextView("银两x70000", "pay_record"+3+"1", 416, 170, 21, 110, 0xffffff00, 13, true, layer);//文本
		initTextView("银两x70000", "pay_record"+3+"2", 416, 203, 21, 110, 0xffffff00, 13, true, layer);
		initTextView("银两x70000", "pay_record"+3+"3", 416, 236, 21, 110, 0xffffff00, 13, true, layer);
		addLayer(layer);
		layers.get("3").setVisibility(false);
		
	}
	//第4个领取奖励
	public void initRecord4(){
		Layer layer=new Layer();
		layer.setId("4");
		initImageView("gang_bg9.png", null, 543, 96, 242, 136, layer);//背景
		initImageView("opt_map_u1.png", null, 548, 96, 5, 127, layer);//上
		initImageView("opt_map_l1.png", null, 543, 98, 237, 5, layer);//左
		initImageView("opt_map_r1.png", null, 675, 98, 237, 5, layer);
		initImageView("opt_map_lu1.png", null, 543, 96, 5, 5, layer);//左上
		initImageView("opt_map_ru1.png", null, 675, 96, 5, 5, layer);
		initImageView("opt_map_ld1.png", null, 543, 335, 5, 5, layer);//左下
		initImageView("opt_map_rd1.png", null, 675, 335, 5, 5, layer);
		initImageView("opt_map_d1.png", null, 548, 335, 5, 127, layer);//下
		
		initImageView("pet_Digital1.png", "level_shi_id"+4, 587, 144, 18, 15, layer);//10位
		initImageView("pet_Digital0.png", "level_ge_id"+4, 605, 144, 18, 15, layer);//个位
		initImageView("pet_Digital11.png", "role_level_id"+4, 623, 144, 18, 22, layer);//级
		
		initImageView("level_txt1.png", null, 559, 104, 29, 108, layer);//多级礼包
		
		initImageView("pay_btn0.png", "pay_lingqu"+4, 563, 280, 53, 95, layer);//领取
		initImageView("pay_txt2.png", "pay_lingqu_txt"+4, 579, 292, 26, 62, layer);//领取
		
		initTextView("银两x70000", "pay_record"+4+"1", 561, 170, 21, 109, 0xffffff00, 13, true, layer);//文本
		initTextView("银两x70000", "pay_record"+4+"2", 561, 203, 21, 109, 0xffffff00, 13, true, layer);
		initTextView("银两x70000", "pay_record"+4+"3", 561, 236, 21, 109, 0xffffff00, 13, true, layer);
		addLayer(layer);
		layers.get("4").setVisibility(false);
		
	}
	
	/**
	 * 带参数的layerid编号 
	 * layerid从1到4用于表示当前界面第几个奖励
	 */
	public void updateLevelRecord(){
		if(recordList!=null){//更新充值记录
			// maxPage is the ceiling of tempnum/4 with a minimum of 1: 7 tiers gives 7%4=3, so
			// 7/4+1=2; 8 gives 2; 0 to 3 gives 1.
			int tempnum=recordList.size();
			if (tempnum<4) {
				maxPage=1;
			} else {
				if (tempnum%4==0) {
					maxPage=tempnum/4;
				}else{
					maxPage=tempnum/4+1;
				}
			}
			for(int i=0;i<4;i++){
				// On page 1 with 7 tiers, slots 1 to 3 show tiers 5 to 7, while slot 4 (index
				// 1*4+3=7) is not below 7 and is hidden.
				if (currPage*4+i<tempnum) {//判断有没有超过记录数
					// The map keys are 1-based, so absolute index currPage*4+i is looked up as key
					// currPage*4+i+1.
					List<RechargeGiftBag> rechargeGiftBag=recordList.get(String.valueOf(currPage*4+i+1));
					if(i==0){
						layers.get("1").setVisibility(true);
						updateRecord("1", rechargeGiftBag);
					}else if(i==1){
						layers.get("2").setVisibility(true);
						updateRecord("2", rechargeGiftBag);
					}else if(i==2){
						layers.get("3").setVisibility(true);
						updateRecord("3", rechargeGiftBag);
					}else if(i==3){
						layers.get("4").setVisibility(true);
						updateRecord("4", rechargeGiftBag);
					}
				}else{
					if(i==0){
						layers.get("1").setVisibility(false);
					}else if(i==1){
						layers.get("2").setVisibility(false);
					}else if(i==2){
						layers.get("3").setVisibility(false);
					}else if(i==3){
						layers.get("4").setVisibility(false);
					}
				}
				
			}
			
		}else{
			// With no record map, all four slots are hidden and maxPage is left unchanged.
			for(int i=0;i<4;i++){
				layers.get((i+1)+"").setVisibility(false);
			}
		}
		
		
	}
	/**
	 * 
	 * @param layerid 当前界面第几个奖励(1到4)
	 * @param rechargeGiftBag 该等级的礼包列表
	 */
	public void updateRecord(String layerid,List<RechargeGiftBag> rechargeGiftBag){
		// The level is drawn as two digit images taken from the receive limit's string: for 30,
		// index 1 gives "0" (pet_Digital0.png, units) and index 0 gives "3" (pet_Digital3.png,
		// tens); this needs a non-empty list and a limit of at least two digits.
		updateImageView("level_ge_id"+layerid, -1, -1, -1, -1,"pet_Digital"+rechargeGiftBag.get(0).getReceiveLimit().toString().substring(1, 2)+".png", true, layerid);
		updateImageView("level_shi_id"+layerid, -1, -1, -1, -1,"pet_Digital"+rechargeGiftBag.get(0).getReceiveLimit().toString().substring(0, 1)+".png", true, layerid);
		// Gift line text: when the quantity is above 1 and the name has at least 6 characters,
		// only the name is shown; otherwise a quantity above 1 is appended, e.g. name "银两" with
		// quantity 5 gives "银两x5". For gift type "3" with a non-zero property, that property is
		// passed as the colour string.
		for (int i = 0; i < rechargeGiftBag.size(); i++) {
			if (rechargeGiftBag.get(i).getGiftQuantity()>1) {
				if (rechargeGiftBag.get(i).getGiftName().length()>=6) {
					updateTextView("pay_record"+layerid+(i+1), -1, -1, -1, -1, null, rechargeGiftBag.get(i).getGiftName(), true, layerid);
				} else {
					if(rechargeGiftBag.get(i).getGiftType().equals("3")&&!(rechargeGiftBag.get(i).getGiftProperty()==0)){
						updateTextView("pay_record"+layerid+(i+1), -1, -1, -1, -1, rechargeGiftBag.get(i).getGiftProperty()+"", rechargeGiftBag.get(i).getGiftName()+"x"+rechargeGiftBag.get(i).getGiftQuantity(), true, layerid);
					}else{
						updateTextView("pay_record"+layerid+(i+1), -1, -1, -1, -1, null, rechargeGiftBag.get(i).getGiftName()+"x"+rechargeGiftBag.get(i).getGiftQuantity(), true, layerid);
					}
				}
			}else{
				if(rechargeGiftBag.get(i).getGiftType().equals("3")&&!(rechargeGiftBag.get(i).getGiftProperty()==0)){
					updateTextView("pay_record"+layerid+(i+1), -1, -1, -1, -1, rechargeGiftBag.get(i).getGiftProperty()+"", rechargeGiftBag.get(i).getGiftName(), true, layerid);
				}else{
					updateTextView("pay_record"+layerid+(i+1), -1, -1, -1, -1, null, rechargeGiftBag.get(i).getGiftName(), true, layerid);
				}
			}
			
		}
		// The status row for this slot is at currPage*4 + slot - 1, e.g. page 1, slot 2 gives
		// index 5. Status "1" shows the active button pay_btn1.png (moved to y 270, 62 high, 102
		// wide) with its label hidden, and records the level for the claim; any other status shows
		// pay_btn0 with label pay_txt1; no row, or no list, shows label pay_txt2.
		if(levelRecordList!=null){
			if ((currPage*4+Integer.parseInt(layerid)-1)<levelRecordList.size()) {
				if(levelRecordList.get(currPage*4+Integer.parseInt(layerid)-1).getExpandParameter().equals("1")){//更新领取按钮
					updateImageView("pay_lingqu"+layerid, -1, 270, 62, 102, "pay_btn1.png", true, layerid);
					updateImageView("pay_lingqu_txt"+layerid, -1, -1, -1, -1,null,false, layerid);
					if (layerid.equals("1")) {
						lingquLimit1=rechargeGiftBag.get(0).getReceiveLimit();//当前领取类型的领取等级状态
					}else if(layerid.equals("2")){
						lingquLimit2=rechargeGiftBag.get(0).getReceiveLimit();//当前领取类型的领取等级状态
					}else if(layerid.equals("3")){
						lingquLimit3=rechargeGiftBag.get(0).getReceiveLimit();//当前领取类型的领取等级状态
					}else if(layerid.equals("4")){
						lingquLimit4=rechargeGiftBag.get(0).getReceiveLimit();//当前领取类型的领取等级状态
					}
				}else{
					updateImageView("pay_lingqu"+layerid, -1, 277, 53, 94, "pay_btn0.png", true, layerid);
					updateImageView("pay_lingqu_txt"+layerid, -1, -1, -1, -1,"pay_txt1.png",true, layerid);
				}
				
				
			}else{
				updateImageView("pay_lingqu"+layerid, -1, 277, 53, 94, "pay_btn0.png", true, layerid);
				updateImageView("pay_lingqu_txt"+layerid, -1, -1, -1, -1,"pay_txt2.png",true, layerid);
			}
			
		}else{
			updateImageView("pay_lingqu"+layerid, -1, 277, -1, -1, "pay_btn0.png", true, layerid);
			updateImageView("pay_lingqu_txt"+layerid, -1, -1, -1, -1,"pay_txt2.png",true, layerid);
		}
		
	}
	/**
	 * Applies a partial update to an image view in the given layer: -1 for a coordinate or size
	 * and null for the bitmap leave that property unchanged, while visibility is always set; the
	 * view is then passed to setImageView. Note the argument order is height before width.
	 */
	public void updateImageView(String id,float x,float y,int height,int width,String bitMapName,boolean visibility,String layerid){
		ImageView view=(ImageView) this.layers.get(layerid).viewMap.get(id);
		if(x!=-1)
		{view.setX(x);}
		if(y!=-1)
		{view.setY(y);}
		if(height!=-1)
		{view.setHeight(height);}
		if(width!=-1)
		{view.setWidth(width);}
		if(bitMapName!=null)
		{view.setNewBitMapName(bitMapName);}
		view.setVisibility(visibility);
		this.setImageView(view);
	}
	/**
	 * Same partial-update rule as updateImageView for a text view; color is a decimal string
	 * parsed with Integer.parseInt, so a non-numeric value throws NumberFormatException, and a
	 * null text keeps the current text.
	 */
	public void updateTextView(String id,float x,float y,int height,int width,String color,String text,boolean visibility,String layerid){
		TextView view=(TextView) this.layers.get(layerid).viewMap.get(id);
		if(x!=-1)
		{view.setX(x);}
		if(y!=-1)
		{view.setY(y);}
		if(height!=-1)
		{view.setHeight(height);}
		if(width!=-1)
		{view.setWidth(width);}
		if(color!=null)
		{view.setColor(Integer.parseInt(color));}
		if(text!=null)
		{view.setText(text);}
		view.setVisibility(visibility);
	}
	
	
	 
	/*
	 * 0图片名称
	 * 1图片id
	 * 2横坐标值
	 * 3纵坐标值
	 * 4图片的height
	 * 5图片的width
	 * 6所在层layer
	 */
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,Layer layer){
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		layer.addView(imageView);
	}
	/**
	 * Same as the overload above, but also sets visibility before adding the view.
	 */
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,boolean visibility,Layer layer){
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		imageView.setVisibility(visibility);
		layer.addView(imageView);
	}
	/*
	 * 0文本
	 * 1id
	 * 2横坐标值
	 * 3纵坐标值
	 * 4文本的height
	 * 5文本的width
	 * 6文本颜色
	 * 7是否可见
	 * 8所在层layer
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,boolean visibility,Layer layer){
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setVisibility(visibility);
		layer.addView(textView);
	}
	/**
	 * Same as the overload above plus a font size; this is the overload every text view in this
	 * layout uses.
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontsize,boolean visibility,Layer layer){
		TextView textView = new TextView();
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
	 * Adds a typeface to the font-size overload.
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontsize,Typeface typeface,boolean visibility,Layer layer){
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontsize);
		textView.setTypeface(typeface);
		textView.setVisibility(visibility);
		layer.addView(textView);
	}
	/**
	 * Adds a gravity value to the font-size overload.
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,boolean visibility,Layer layer){
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontSize);
		textView.setGravity(gravity);
		textView.setVisibility(visibility);
		layer.addView(textView);
	}
	//领取礼包参数 layerid 和 limits(用来发送call)
	public void initReceive(String layerid,int limits){
		ImageView pay_lingqu=(ImageView) this.layers.get(layerid).viewMap.get("pay_lingqu"+layerid);
		if(pay_lingqu.getBitMapName().equals("pay_btn1.png")){
			if(receiveFrequency==0){
				Parameter parameter=new Parameter();
				parameter.setPara1(UserData.userId);
				// para2 joins "10" and the level with "@": a limit of 30 gives "10@30".
				parameter.setPara2("10"+"@"+limits);//充值类型和领取等级参数
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityDataAction","updateRechargeType", parameter));
			}
			// Incremented on every claimable tap, so later taps send nothing.
			receiveFrequency++;
		} else {
			GameActivity.gameActivity.uiView.doDismissUIView(false);
			ImageView txt=(ImageView) this.layers.get(layerid).viewMap.get("pay_lingqu_txt"+layerid);
			if (txt.getBitMapName().equals("pay_txt1.png")) {
				ConfirmDialogView.showMessage("您已经领过了哦！", null,0);
			}else if(txt.getBitMapName().equals("pay_txt2.png")){
				ConfirmDialogView.showMessage("未达到领取条件！", null,0);
			}
		}
	}

	@Override
	public void OnTouchMethod(MotionEvent event) {
		ViewIdData viewIdData=returnClickedId(event.getRawX(),event.getRawY());
		if(viewIdData!=null){
			if(event.getAction()==MotionEvent.ACTION_UP){
				if(viewIdData.getId().equals("Team_Close")){
					// Puts back the released close image before closing the UI and showing the
					// main view again.
					updateImageView("Team_Close", -1, -1, -1, -1,"btn_closeup.png",true, "LevelRecord");
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
					GameActivity.gameActivity.uiView.doShowUIView();
				}else if(viewIdData.getId().equals("pay_lastpage")){
					// Paging stays inside 0 to maxPage-1; a tap at either end does nothing and the
					// slots are not refreshed.
					if((currPage-1)>=0){
						currPage--;
						updateLevelRecord();
					}
				}else if(viewIdData.getId().equals("pay_nextpage")){
					if ((currPage+1)<maxPage) {
						currPage++;
						updateLevelRecord();
					}
				}else if(viewIdData.getId().equals("pay_chongzhi")){
					
				}else if(viewIdData.getId().equals("pay_lingqu1")||viewIdData.getId().equals("pay_lingqu_txt1")){
					// The handler message is sent before initReceive for each of the four slots,
					// on either the button or its label.
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
					initReceive("1",lingquLimit1);
				}else if(viewIdData.getId().equals("pay_lingqu2")||viewIdData.getId().equals("pay_lingqu_txt2")){
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
					initReceive("2", lingquLimit2);
				}else if(viewIdData.getId().equals("pay_lingqu3")||viewIdData.getId().equals("pay_lingqu_txt3")){
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
					initReceive("3", lingquLimit3);
				}else if(viewIdData.getId().equals("pay_lingqu4")||viewIdData.getId().equals("pay_lingqu_txt4")){
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
					initReceive("4", lingquLimit4);
				}
			}else if(event.getAction()==MotionEvent.ACTION_DOWN){
				if(viewIdData.getId().equals("Team_Close")){
					updateImageView("Team_Close", -1, -1, -1, -1,"btn_closedown.png",true, "LevelRecord");
				}
			}
		}
	}
}
