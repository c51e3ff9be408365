/*
 * Builds and drives a touch-driven recharge screen in one of two modes, chosen by the part of
 * viewid before "@": "9" gives a paged list of cumulative-recharge gift tiers, and any other value
 * gives a first-recharge reward panel. In list mode, initData loads 15 gift-bag lists from
 * RechargeGiftBagService and four card layers are built hidden. updateRechargeRecord then shows
 * the four tiers of the current page, and updateRecord draws each tier's amount digits, gift lines
 * and claim button from the matching UserActivityData entry. Views are created once and later
 * changed in place through updateImageView and updateTextView, which find them by layer id and
 * view id. OnTouchMethod turns taps into paging, closing, a handler message or a claim request
 * sent through MessageSend.
 */
package com.quavora.surfaceview;

import android.graphics.Color;
import android.view.MotionEvent;

import com.downjoy.CallbackListener;
import com.downjoy.DownjoyError;
import com.downjoy.util.Util;
import com.quavora.journey.GameActivity;
import com.quavora.po.RechargeGiftBag;
import com.quavora.po.UserActivityData;
import com.quavora.service.LoginService;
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
import com.quavora.vo.Login;
import com.quavora.vo.Parameter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值记录
 *
 */
public class RechargeRecordLayout extends UILayout{

	/**
	 * Page count derived in updateRechargeRecord from the number of tiers; the next-page tap stops
	 * at maxPage - 1.
	 */
	private int maxPage = 0;
	/**
	 * Zero-based page index; page p shows the tiers with keys 4p+1 to 4p+4.
	 */
	private int currPage = 0;
	/**
	 * Receive limits of the tiers on the current page, one per card slot. updateRecord writes one
	 * only when that slot's tier is claimable, and the tap handler passes it to initReceive.
	 */
	private int lingquLimit1 = 0;
	private int lingquLimit2 = 0;
	private int lingquLimit3 = 0;
	private int lingquLimit4 = 0;
	/**
	 * Per-tier claim state, read by position currPage*4 + slot - 1, so its order is taken to match
	 * the tier keys; it may be null.
	 */
	private List<UserActivityData> rechargeRecordList = null;
	/**
	 * Scratch holder for each query in initData; after the loop it holds the last tier's list.
	 */
	private List<RechargeGiftBag> value = null;
	/**
	 * Gift lists keyed "1" to "15" by tier; stays empty outside list mode.
	 */
	private Map<String, List<RechargeGiftBag>> recordList = new HashMap<String, List<RechargeGiftBag>>();
	
	/**
	 * Only the first "@" part picks the mode here, while initRechargeRecord also reads the second
	 * part in first-recharge mode. The frame layer is built in both modes; the card layers and
	 * tier data are built only in list mode.
	 */
	public RechargeRecordLayout(String viewid , List<UserActivityData> rechargeRecord) {
		uiType = "RechargeRecordLayout";
		
		initRechargeRecord(viewid);
		
		String id = viewid.split("@")[0];
		if(id.equals("9")){//充值记录
			
			rechargeRecordList = rechargeRecord;
			
			// initData and the four initRecord calls must run before updateRechargeRecord, which
			// reads recordList and looks up layers "1" to "4" and their views by id.
			initData();
			initRecord1();//初始化第一条记录
			initRecord2();//初始化第二条记录
			initRecord3();//初始化第三条记录		
			initRecord4();//初始化第四条记录	
			
			updateRechargeRecord();
		}
	}
	
	/**
	 * Fills recordList with one gift-bag query per tier, using recharge type "1" and the tier's
	 * amount as a string. Example: i = 9 picks "1500" and stores the result under key "10"; keys
	 * "1" to "15" run from amount 10 up to 10000. Keys are strings because updateRechargeRecord
	 * builds them with String.valueOf.
	 */
	public void initData(){
		
		RechargeGiftBagService rgbs = new RechargeGiftBagService();
		String limit = "";
		for(int i =0 ; i < 15 ; i++){
			if(i == 0){
				limit = "10";
			}
			else if(i == 1){
				limit = "30";
			}
			else if(i == 2){
				limit = "50";
			}
			else if(i == 3){
				limit = "100";
			}
			else if(i == 4){
				limit = "200";
			}
			else if(i == 5){
				limit = "300";
			}
			else if(i == 6){
				limit = "500";
			}
			else if(i == 7){
				limit = "800";
			}
			else if(i == 8){
				limit = "1000";
			}
			else if(i == 9){
				limit = "1500";
			}
			else if(i == 10){
				limit = "2000";
			}
			else if(i == 11){
				limit = "3500";
			}
			else if(i == 12){
				limit = "5000";
			}
			else if(i == 13){
				limit = "8000";
			}
			else if(i == 14){
				limit = "10000";
			}

			// updateRecord reads element 0 of each list, so each tier's query needs to return at
			// least one gift bag.
			value = rgbs.queryRechargeGiftBagAsRechargetype("1", limit);
			recordList.put(String.valueOf(i+1), value);
		}
	}
	
	/**
	 * 初始化充值记录界面(首充界面/充值记录界面)
	 * @param viewid
	 */
	public void initRechargeRecord(String viewid){
		
		// All frame views share one layer with id "RechargeRecord", where OnTouchMethod looks up
		// the close and first-recharge buttons by id. initImageView takes height before width, so
		// 367, 640 gives a background 640 wide and 367 high.
		Layer layer = new Layer();
		layer.setId("RechargeRecord");
				
		//总底图
		initImageView("gang_bg1.png", null, 70, 79, 367, 640, layer);
		//上方横条纹长
		initImageView("opt_map_u.png", null, 80, 79, 16, 630, layer);
		//左侧竖条纹
		initImageView("opt_map_l.png", null, 70, 77, 362, 16, layer);
		//右侧竖条纹
		initImageView("opt_map_r.png", null, 701, 77, 362, 16, layer);
		
		//四个边角--左上
		initImageView("opt_map_lu.png", null, 70, 79, 16, 16, layer);
		//四个边角--右上 
		initImageView("opt_map_ru.png", null, 701, 79, 16, 16, layer);
		//四个边角--左下 
		initImageView("opt_map_ld.png", null, 70, 436, 16, 16, layer);
		//四个边角--右下 
		initImageView("opt_map_rd.png", null, 701, 436, 16, 16, layer);
		
		//下方横条纹长
		initImageView("opt_map_d.png", null, 80, 436, 16, 630, layer);
		//关闭按钮
		initImageView("btn_closeup.png", "Team_Close", 681, 53, 52, 53, layer);		
		//首充底图
		initImageView("pay_firstbg.png", null, 110, 356, 31, 526, layer);
		//背包底图
		initImageView("backpack_On.png", null, 343, 63, 28, 117, layer);
		
		// Same mode test as the constructor: list mode adds the paging arrows, and other modes add
		// the first-recharge panel.
		String id = viewid.split("@")[0];
		if(id.equals("9")){//充值记录标题index=9
			
			//充值记录
			initImageView("pay_title2.png", null, 363, 67, 19, 74, layer);
			//上一页
			initImageView("pay_lastpage.png", "pay_lastpage", 70, 179, 69, 40, layer);
			//下一页
			initImageView("pay_nextpage.png", "pay_nextpage", 677, 179, 69, 40, layer);
			
			//文本提示
			initTextView("\u7d2f\u8ba1\u5145\u503c\u8fbe\u5230\u4e0a\u65b9\u91d1\u989d\u540e,\u5373\u53ef\u9886\u53d6\u7d2f\u8ba1\u5145\u503c\u793c\u5305\u3002", null, 120, 359, 21, 400,Color.YELLOW ,13 , true, layer);
			//文本提示
			initTextView("\u63d0\u793a\uff1a\u6bcf\u4e2a\u5145\u503c\u793c\u5305\u53ea\u80fd\u9886\u53d6\u4e00\u6b21\u54e6\uff01", null, 115, 405, 21, 400,Color.YELLOW ,13 , true, layer);
			
		}else{//首充标题index!=9
			
			//首充奖励
			initImageView("pay_title1.png", null, 363, 67, 19, 76, layer);
			//首充内容图
			initImageView("pay_first.png", null, 99, 100, 238, 592, layer);
			
			//领取按钮//不可领取
			if(viewid.split("@")[1].equals("0")){
				
				// In first-recharge mode viewid needs a second "@" field. "0" gives the disabled
				// button with its text overlay, and any other value gives the enabled
				// pay_btn1.png, which the tap handler checks by bitmap name.
				initImageView("pay_btn0.png", "pay_lingqu", 126, 280, 53, 95, layer);
				initImageView("pay_txt2.png", "pay_lingqu_txt", 142, 294, 26, 62, layer);
			}
			else{
				//可领取
				initImageView("pay_btn1.png", "pay_lingqu", 126, 271, 62, 102, layer);
			}
			
			//文本提示
			initTextView("\u9996\u6b21\u5145\u503c\u540e,\u8bf7\u70b9\u51fb\u4e0a\u65b9\u9886\u53d6\u6309\u94ae\u83b7\u5f97\u989d\u59162\u500d\u91d1\u5e01\u5956\u52b1\u3002", null, 120, 359, 21, 400,Color.YELLOW ,13 , true, layer);
			//文本提示
			initTextView("\u63d0\u793a\uff1a\u5145\u503c\u8fbe\u5230\u4e00\u5b9a\u91d1\u989d\u53ef\u4ee5\u9886\u53d6\u7d2f\u8ba1\u5145\u503c\u793c\u5305\u54e6\uff01", null, 115, 405, 21, 400,Color.YELLOW ,13 , true, layer);
		}
		
		//充值 -- 前往充值按钮
		initImageView("pay_btn_buy1.png", "pay_chongzhi", 551, 340, 107, 122, layer);
				
		addLayer(layer);
		
		// The layer is fetched back from layers by the id set above, so this lookup has to follow
		// addLayer.
		layers.get("RechargeRecord").setVisibility(true);
	}
	
	/**
	 * 初始化第一条充值记录
	 */
	public void initRecord1(){
		
		int num = 1;
		Layer layer = new Layer();
		layer.setId("1");
		
		// Slot 1's card origin is 1*145 - 37 = 108, and slots 2 to 4 start at 253, 398 and 543.
		// Cards are 137 px wide (132 + 5), so they sit 8 px apart.
		int sum = num*145-37;
		
		//中心底图
		initImageView("gang_bg9.png", null, sum, 96, 242, 136, layer);
		//上方横条纹长
		initImageView("opt_map_u1.png", null, 5 + sum, 96, 5, 127, layer);
		//左侧竖条纹
		initImageView("opt_map_l1.png", null, sum, 98, 237, 5, layer);
		//右侧竖条纹
		initImageView("opt_map_r1.png", null, 132 + sum, 98, 237, 5, layer);
		
		//四个边角--左上
		initImageView("opt_map_lu1.png", null, sum, 96, 5, 5, layer);
		//四个边角--右上 
		initImageView("opt_map_ru1.png", null, 132 + sum, 96, 5, 5, layer);
		//四个边角--左下 
		initImageView("opt_map_ld1.png", null, sum, 335, 5, 5, layer);
		//四个边角--右下 
		initImageView("opt_map_rd1.png", null, 132 + sum, 335, 5, 5, layer);
		
		//下方横条纹长
		initImageView("opt_map_d1.png", null, 5 + sum, 335, 5, 127, layer);
				
		//小数字 上方数字 pet_Digital0.png~pet_Digital9.png
		initImageView("pet_Digital1.png", "level"+num+"_id1",
				9 + sum, 142, 18, 15, layer);
		// Together with the view above, the five digit images read 10000 before any update. For
		// slot 1 they sit at x 117, 135, 153, 171 and 189, the same x values updateRecord uses for
		// five-digit amounts.
		initImageView("pet_Digital0.png", "level"+num+"_id2",
				27 + sum, 142, 18, 15, layer);
		initImageView("pet_Digital0.png", "level"+num+"_id3",
				45 + sum, 142, 18, 15, layer);
		initImageView("pet_Digital0.png", "level"+num+"_id4",
				63 + sum, 142, 18, 15, layer);
		initImageView("pet_Digital0.png", "level"+num+"_id5",
				81 + sum, 142, 18, 15, layer);
				
		//小数字 上方小条纹--上方元字
		initImageView("pay_txt_yuan.png", "level"+num+"_id6",
				99 + sum, 140, 18, 22, layer);
		
		//小数字 上方小条纹--上方累积
		initImageView("pay_leiji.png", null,
				16 + sum, 104, 29, 105, layer);
		
		//小数字 底部小条纹--底部领取按钮
		//不可领取
		initImageView("pay_btn0.png", "pay_lingqu"+num,
				20 + sum, 280, 53, 95, layer);
		//字（领取）字图片 -- 不可领取
		initImageView("pay_txt2.png", "pay_lingqu_txt"+num,
				36 + sum, 292, 26, 62, layer);
		
		//文本提示
		initTextView("银两x70000", "pay_record" + num + "1", 20 + sum, 173, 21, 110,Color.YELLOW ,13, true, layer);
		//文本提示
		initTextView("银两x70000", "pay_record" + num + "2", 20 + sum, 195, 21, 110,Color.YELLOW ,13, true, layer);
		//文本提示
		initTextView("银两x70000", "pay_record" + num + "3", 20 + sum, 217, 21, 110,Color.YELLOW ,13, true, layer);
		//文本提示
		initTextView("银两x70000", "pay_record" + num + "4", 20 + sum, 239, 21, 110,Color.YELLOW ,13, true, layer);
		
		
		addLayer(layer);
		
		// Cards start hidden; updateRechargeRecord shows only slots that have a tier on the
		// current page.
		layers.get("1").setVisibility(false);
	}
	
	/**
	 * 初始化第二条充值记录
	 */
	public void initRecord2(){
		int num = 2;
		Layer layer = new Layer();
		layer.setId("2");
		
		// Identical to initRecord1 apart from num, which gives slot 2 origin 253 and the ids
		// level2_*, pay_lingqu2, pay_lingqu_txt2 and pay_record21 to pay_record24.
		int sum = num*145-37;
		
		//中心底图
		initImageView("gang_bg9.png", null, sum, 96, 242, 136, layer);
		//上方横条纹长
		initImageView("opt_map_u1.png", null, 5 + sum, 96, 5, 127, layer);
		//左侧竖条纹
		initImageView("opt_map_l1.png", null, sum, 98, 237, 5, layer);
		//右侧竖条纹
		initImageView("opt_map_r1.png", null, 132 + sum, 98, 237, 5, layer);
		
		//四个边角--左上
		initImageView("opt_map_lu1.png", null, sum, 96, 5, 5, layer);
		//四个边角--右上 
		initImageView("opt_map_ru1.png", null, 132 + sum, 96, 5, 5, layer);
		//四个边角--左下 
		initImageView("opt_map_ld1.png", null, sum, 335, 5, 5, layer);
		//四个边角--右下 
		initImageView("opt_map_rd1.png", null, 132 + sum, 335, 5, 5, layer);
		
		//下方横条纹长
		initImageView("opt_map_d1.png", null, 5 + sum, 335, 5, 127, layer);
		
		//小数字 上方数字 pet_Digital0.png~pet_Digital9.png
		initImageView("pet_Digital1.png", "level"+num+"_id1",
				9 + sum, 142, 18, 15, layer);
		initImageView("pet_Digital0.png", "level"+num+"_id2",
				27 + sum, 142, 18, 15, layer);
		initImageView("pet_Digital0.png", "level"+num+"_id3",
				45 + sum, 142, 18, 15, layer);
		initImageView("pet_Digital0.png", "level"+num+"_id4",
				63 + sum, 142, 18, 15, layer);
		initImageView("pet_Digital0.png", "level"+num+"_id5",
				81 + sum, 142, 18, 15, layer);
		
		//小数字 上方小条纹--上方元字
		initImageView("pay_txt_yuan.png", "level"+num+"_id6",
				99 + sum, 140, 18, 22, layer);
		
		//小数字 上方小条纹--上方累积
		initImageView("pay_leiji.png", null,
				16 + sum, 104, 29, 105, layer);
		
		//小数字 底部小条纹--底部领取按钮
		//不可领取
		initImageView("pay_btn0.png", "pay_lingqu"+num,
				20 + sum, 280, 53, 95, layer);
		//字（领取）--不可领取
		initImageView("pay_txt2.png", "pay_lingqu_txt"+num,
				36 + sum, 292, 26, 62, layer);
		
		//文本提示
		initTextView("银两x70000", "pay_record" + num + "1", 20 + sum, 173, 21, 110,Color.YELLOW ,13, true, layer);
		//文本提示
		initTextView("银两x70000", "pay_record" + num + "2", 20 + sum, 195, 21, 110,Color.YELLOW ,13, true, layer);
		//文本提示
		initTextView("银两x70000", "pay_record" + num + "3", 20 + sum, 217, 21, 110,Color.YELLOW ,13, true, layer);
		//文本提示
		initTextView("银两x70000", "pay_record" + num + "4", 20 + sum, 239, 21, 110,Color.YELLOW ,13, true, layer);
		
		addLayer(layer);
		
		layers.get("2").setVisibility(false);
		
	}
	
	/**
	 * 初始化第三条充值记录
	 */
	public void initRecord3(){
		int num = 3;
		Layer layer = new Layer();
		layer.setId("3");
		
		// Slot 3 has origin 3*145 - 37 = 398, and its view ids carry 3.
		int sum = num*145-37;
		
		//中心底图
		initImageView("gang_bg9.png", null, sum, 96, 242, 136, layer);
		//上方横条纹长
		initImageView("opt_map_u1.png", null, 5 + sum, 96, 5, 127, layer);
		//左侧竖条纹
		initImageView("opt_map_l1.png", null, sum, 98, 237, 5, layer);
		//右侧竖条纹
		initImageView("opt_map_r1.png", null, 132 + sum, 98, 237, 5, layer);
		
		//四个边角--左上
		initImageView("opt_map_lu1.png", null, sum, 96, 5, 5, layer);
		//四个边角--右上 
		initImageView("opt_map_ru1.png", null, 132 + sum, 96, 5, 5, layer);
		//四个边角--左下 
		initImageView("opt_map_ld1.png", null, sum, 335, 5, 5, layer);
		//四个边角--右下 
		initImageView("opt_map_rd1.png", null, 132 + sum, 335, 5, 5, layer);
		
		//下方横条纹长
		initImageView("opt_map_d1.png", null, 5 + sum, 335, 5, 127, layer);
		
		//小数字 上方数字 pet_Digital0.png~pet_Digital9.png
		initImageView("pet_Digital1.png", "level"+num+"_id1",
				9 + sum, 142, 18, 15, layer);
		initImageView("pet_Digital0.png", "level"+num+"_id2",
				27 + sum, 142, 18, 15, layer);
		initImageView("pet_Digital0.png", "level"+num+"_id3",
				45 + sum, 142, 18, 15, layer);
		initImageView("pet_Digital0.png", "level"+num+"_id4",
				63 + sum, 142, 18, 15, layer);
		initImageView("pet_Digital0.png", "level"+num+"_id5",
				81 + sum, 142, 18, 15, layer);
		
		//小数字 上方小条纹--上方元字
		initImageView("pay_txt_yuan.png", "level"+num+"_id6",
				99 + sum, 140, 18, 22, layer);
		
		//小数字 上方小条纹--上方累积
		initImageView("pay_leiji.png", null,
				16 + sum, 104, 29, 105, layer);
		
		//小数字 底部小条纹--底部领取按钮
		//不可领取
		initImageView("pay_btn0.png", "pay_lingqu"+num,
				20 + sum, 280, 53, 95, layer);
		//字（领取）-- 不可领取
		initImageView("pay_txt2.png", "pay_lingqu_txt"+num,
				36 + sum, 292, 26, 62, layer);
		
		//文本提示
		initTextView("银两x70000", "pay_record" + num + "1", 20 + sum, 173, 21, 110,Color.YELLOW ,13, true, layer);
		//文本提示
		initTextView("银两x70000", "pay_record" + num + "2", 20 + sum, 195, 21, 110,Color.YELLOW ,13, true, layer);
		//文本提示
		initTextView("银两x70000", "pay_record" + num + "3", 20 + sum, 217, 21, 110,Color.YELLOW ,13, true, layer);
		//文本提示
		initTextView("银两x70000", "pay_record" + num + "4", 20 + sum, 239, 21, 110,Color.YELLOW ,13, true, layer);
		
		addLayer(layer);
		
		layers.get("3").setVisibility(false);
	}
	
	/**
	 * 初始化第四条充值记录
	 */
	public void initRecord4(){
		int num = 4;
		Layer layer = new Layer();
		layer.setId("4");
		
		// Slot 4 has origin 543 and is the last card.
		int sum = num*145-37;
		//中心底图
		initImageView("gang_bg9.png", null, sum, 96, 242, 136, layer);
		//上方横条纹长
		initImageView("opt_map_u1.png", null, 5 + sum, 96, 5, 127, layer);
		//左侧竖条纹
		initImageView("opt_map_l1.png", null, sum, 98, 237, 5, layer);
		//右侧竖条纹
		initImageView("opt_map_r1.png", null, 132 + sum, 98, 237, 5, layer);
		
		//四个边角--左上
		initImageView("opt_map_lu1.png", null, sum, 96, 5, 5, layer);
		//四个边角--右上 
		initImageView("opt_map_ru1.png", null, 132 + sum, 96, 5, 5, layer);
		//四个边角--左下 
		initImageView("opt_map_ld1.png", null, sum, 335, 5, 5, layer);
		//四个边角--右下 
		initImageView("opt_map_rd1.png", null, 132 + sum, 335, 5, 5, layer);
		
		//下方横条纹长
		initImageView("opt_map_d1.png", null, 5 + sum, 335, 5, 127, layer);
		
		//小数字 上方数字 pet_Digital0.png~pet_Digital9.png
		initImageView("pet_Digital1.png", "level"+num+"_id1",
				9 + sum, 142, 18, 15, layer);
		initImageView("pet_Digital0.png", "level"+num+"_id2",
				27 + sum, 142, 18, 15, layer);
		initImageView("pet_Digital0.png", "level"+num+"_id3",
				45 + sum, 142, 18, 15, layer);
		initImageView("pet_Digital0.png", "level"+num+"_id4",
				63 + sum, 142, 18, 15, layer);
		initImageView("pet_Digital0.png", "level"+num+"_id5",
				81 + sum, 142, 18, 15, layer);
		
		//小数字 上方小条纹--上方元字
		initImageView("pay_txt_yuan.png", "level"+num+"_id6",
				99 + sum, 140, 18, 22, layer);
		
		//小数字 上方小条纹--上方累积
		initImageView("pay_leiji.png", null,
				16 + sum, 104, 29, 105, layer);
		
		//小数字 底部小条纹--底部领取按钮
		//不可领取
		initImageView("pay_btn0.png", "pay_lingqu"+num,
				20 + sum, 280, 53, 95, layer);
		//字（领取）-- 不可领取
		initImageView("pay_txt2.png", "pay_lingqu_txt"+num,
				36 + sum, 292, 26, 62, layer);
		
		//文本提示
		initTextView("银两x70000", "pay_record" + num + "1", 20 + sum, 173, 21, 110,Color.YELLOW ,13, true, layer);
		//文本提示
		initTextView("银两x70000", "pay_record" + num + "2", 20 + sum, 195, 21, 110,Color.YELLOW ,13, true, layer);
		//文本提示
		initTextView("银两x70000", "pay_record" + num + "3", 20 + sum, 217, 21, 110,Color.YELLOW ,13, true, layer);
		//文本提示
		initTextView("银两x70000", "pay_record" + num + "4", 20 + sum, 239, 21, 110,Color.YELLOW ,13, true, layer);
		
		addLayer(layer);
		
		layers.get("4").setVisibility(false);
	}
	
	/**
	 * 按当前页显示/隐藏四条充值礼包记录
	 */
	public void updateRechargeRecord(){
		if(recordList != null){
			int tempnum = recordList.size();
			int num;
			// maxPage is the ceiling of tier count over four, with at least one page: 15 tiers
			// give 15/4 = 3 remainder 3, so 4 pages, and 0 to 3 tiers give 1.
			if (tempnum < 4) {
				maxPage = 1;
			}
			else if(tempnum%4 == 0){
				maxPage = tempnum/4;
			}
			else if(tempnum%4 != 0){
				maxPage = (tempnum/4)+1;
			}
			List<RechargeGiftBag> rechargeGiftBag = null;
			for(int i = 0 ; i < 4 ;i++){
				num = i+1;
				// Slot i holds tier index currPage*4 + i. On the last of 4 pages with 15 tiers,
				// indices 12 to 14 fill slots 1 to 3, and slot 4 is hidden because 15 is not below
				// 15.
				if(currPage*4+i < tempnum){
					// Keys are 1-based, hence the +1.
					rechargeGiftBag = recordList.get(String.valueOf(currPage*4+i+1));
					if(i == 0){
						layers.get("1").setVisibility(true);
						updateRecord("1", num, rechargeGiftBag);
					}
					else if(i == 1){
						layers.get("2").setVisibility(true);
						updateRecord("2", num, rechargeGiftBag);
					}
					else if(i == 2){
						layers.get("3").setVisibility(true);
						updateRecord("3", num, rechargeGiftBag);
					}
					else if(i == 3){
						layers.get("4").setVisibility(true);
						updateRecord("4", num, rechargeGiftBag);
					}
				}
				else{
					if(i == 0){
						layers.get("1").setVisibility(false);
					}
					else if(i == 1){
						layers.get("2").setVisibility(false);
					}
					else if(i == 2){
						layers.get("3").setVisibility(false);
					}
					else if(i == 3){
						layers.get("4").setVisibility(false);
					}
				}
			}
				
		}
		else{
			// With no list, all four cards are hidden.
			for(int i = 0 ; i < 4 ;i++){
				layers.get((i+1)+"").setVisibility(false);
			}
		}
	}
	
	/**
	 * 更新一条记录：充值金额数字、礼包内容文字和领取按钮状态
	 */
	public void updateRecord(String layerid, int num, List<RechargeGiftBag> rechargeGiftBag){
		//判断充值金额
		if(rechargeGiftBag.get(0).getReceiveLimit() > 9 && rechargeGiftBag.get(0).getReceiveLimit() < 99){
			// The tier amount is the first gift bag's receive limit, drawn as digit images; the
			// range 10 to 98 uses two digits. Only the leading digit comes from the number and the
			// rest are pet_Digital0.png, so 30 draws 3, 0. x = (num-1)*145 + 155 puts slot 1's
			// digits at 155 and 173 and the yuan image at 191. Each wider case starts further
			// left, at 143, 130 and 117. Precondition: the list is non-empty.
			updateImageView("level"+layerid+"_id1", (num-1)*145 + 155, -1,
					-1, -1, 
					"pet_Digital"+rechargeGiftBag.get(0).getReceiveLimit().toString().substring(0, 1)+".png",
					true, layerid);
			updateImageView("level"+layerid+"_id2", (num-1)*145 + 173, -1,
					-1, -1, 
					"pet_Digital0.png",
					true, layerid);			
			updateImageView("level"+layerid+"_id6", (num-1)*145 + 191, -1,
					-1, -1, 
					null,
					true, layerid);
			//隐藏控件
			updateImageView("level"+layerid+"_id3", -1, -1,
					-1, -1, 
					null,
					false, layerid);
			updateImageView("level"+layerid+"_id4", -1, -1,
					-1, -1, 
					null,
					false, layerid);
			updateImageView("level"+layerid+"_id5", -1, -1,
					-1, -1, 
					null,
					false, layerid);
		}
		else if(rechargeGiftBag.get(0).getReceiveLimit() > 99 && rechargeGiftBag.get(0).getReceiveLimit() < 999){
			// The range 100 to 998 uses three digits starting at 143, so 300 draws 3, 0, 0; digit
			// views 4 and 5 are hidden.
			updateImageView("level"+layerid+"_id1", (num-1)*145 + 143, -1,
					-1, -1, 
					"pet_Digital"+rechargeGiftBag.get(0).getReceiveLimit().toString().substring(0, 1)+".png",
					true, layerid);
			updateImageView("level"+layerid+"_id2", (num-1)*145 + 161, -1,
					-1, -1, 
					"pet_Digital0.png",
					true, layerid);
			updateImageView("level"+layerid+"_id3", (num-1)*145 + 179, -1,
					-1, -1, 
					"pet_Digital0.png",
					true, layerid);
			updateImageView("level"+layerid+"_id6", (num-1)*145 + 197, -1,
					-1, -1, 
					null,
					true, layerid);
			//隐藏控件
			updateImageView("level"+layerid+"_id4", -1, -1,
					-1, -1, 
					null,
					false, layerid);
			updateImageView("level"+layerid+"_id5", -1, -1,
					-1, -1, 
					null,
					false, layerid);
		}
		else if(rechargeGiftBag.get(0).getReceiveLimit() > 999 && rechargeGiftBag.get(0).getReceiveLimit() < 9999){
			// The range 1000 to 9998 takes the first two digits from the number and puts two zeros
			// after them, so 1500 draws 1, 5, 0, 0 and 3500 draws 3, 5, 0, 0.
			updateImageView("level"+layerid+"_id1", (num-1)*145 + 130, -1,
					-1, -1, 
					"pet_Digital"+rechargeGiftBag.get(0).getReceiveLimit().toString().substring(0, 1)+".png",
					true, layerid);
			updateImageView("level"+layerid+"_id2", (num-1)*145 + 148, -1,
					-1, -1, 
					"pet_Digital"+rechargeGiftBag.get(0).getReceiveLimit().toString().substring(1, 2)+".png",
					true, layerid);
			updateImageView("level"+layerid+"_id3", (num-1)*145 + 166, -1,
					-1, -1, 
					"pet_Digital0.png",
					true, layerid);	
			updateImageView("level"+layerid+"_id4", (num-1)*145 + 184, -1,
					-1, -1, 
					"pet_Digital0.png",
					true, layerid);	
			updateImageView("level"+layerid+"_id6", (num-1)*145 + 202, -1,
					-1, -1, 
					null,
					true, layerid);
			//隐藏控件
			updateImageView("level"+layerid+"_id5", -1, -1,
					-1, -1, 
					null,
					false, layerid);
		}
		else if(rechargeGiftBag.get(0).getReceiveLimit() > 9999 && rechargeGiftBag.get(0).getReceiveLimit() < 99999){
			// The range 10000 to 99998 shows all five digit views at their initial x positions, so
			// 10000 draws 1, 0, 0, 0, 0. A limit in none of these ranges, such as one below 10 or
			// exactly 99, leaves the digit images as they were.
			updateImageView("level"+layerid+"_id1", (num-1)*145 + 117, -1,
					-1, -1, 
					"pet_Digital"+rechargeGiftBag.get(0).getReceiveLimit().toString().substring(0, 1)+".png",
					true, layerid);
			updateImageView("level"+layerid+"_id2", (num-1)*145 + 135, -1,
					-1, -1, 
					"pet_Digital"+rechargeGiftBag.get(0).getReceiveLimit().toString().substring(1, 2)+".png",
					true, layerid);
			updateImageView("level"+layerid+"_id3", (num-1)*145 + 153, -1,
					-1, -1, 
					"pet_Digital0.png",
					true, layerid);	
			updateImageView("level"+layerid+"_id4", (num-1)*145 + 171, -1,
					-1, -1, 
					"pet_Digital0.png",
					true, layerid);			
			updateImageView("level"+layerid+"_id5", (num-1)*145 + 189, -1,
					-1, -1, 
					"pet_Digital0.png",
					true, layerid);	
			updateImageView("level"+layerid+"_id6", (num-1)*145 + 207, -1,
					-1, -1, 
					null,
					true, layerid);
		}
				
		// Each gift fills text slot i+1, so a bag with more than four gifts would look up a text
		// view that does not exist. Lines past the last gift are hidden after the loop.
		for(int i = 0 ; i < rechargeGiftBag.size() ; i++){
			// A quantity above 1 appends "x" and the count to the gift name. The star suffix for
			// type "4" is only added when the quantity is 1 or less.
			if(rechargeGiftBag.get(i).getGiftQuantity() > 1){
				// For type "3" gifts with a non-zero property, the property is passed as the text
				// colour, because updateTextView parses the colour string as an int. Other gifts
				// get Color.YELLOW as its decimal string.
				if(rechargeGiftBag.get(i).getGiftType().equals("3") && rechargeGiftBag.get(i).getGiftProperty() != 0){//vip礼包
					updateTextView("pay_record" + layerid + (i+1), -1, -1, -1, -1, 
							rechargeGiftBag.get(i).getGiftProperty()+"", rechargeGiftBag.get(i).getGiftName()+"x"+rechargeGiftBag.get(i).getGiftQuantity(),
							true, layerid);
				}else{
					updateTextView("pay_record" + layerid + (i+1), -1, -1, -1, -1, 
							Color.YELLOW+"", rechargeGiftBag.get(i).getGiftName()+"x"+rechargeGiftBag.get(i).getGiftQuantity(),
							true, layerid);
				}
			}
			else{
				if(rechargeGiftBag.get(i).getGiftType().equals("3") && rechargeGiftBag.get(i).getGiftProperty() != 0){//vip礼包
					updateTextView("pay_record" + layerid + (i+1), -1, -1, -1, -1, 
							rechargeGiftBag.get(i).getGiftProperty()+"", rechargeGiftBag.get(i).getGiftName(),
							true, layerid);
				}
				else if(rechargeGiftBag.get(i).getGiftType().equals("4")){//显示星级
					updateTextView("pay_record" + layerid + (i+1), -1, -1, -1, -1, 
							Color.YELLOW+"", rechargeGiftBag.get(i).getGiftName()+"("+rechargeGiftBag.get(i).getGiftProperty()+"星)",
							true, layerid);
				}
				else{
				updateTextView("pay_record" + layerid + (i+1), -1, -1, -1, -1, 
						Color.YELLOW+"", rechargeGiftBag.get(i).getGiftName(),
						true, layerid);
				}
			}
		}
		// Text slots after the last gift are hidden; the null text leaves the old text in place
		// but invisible.
		for(int i = rechargeGiftBag.size() ; i < 4 ; i++){
			updateTextView("pay_record" + layerid + (i+1), -1, -1, -1, -1, 
					Color.YELLOW+"", null,
					false, layerid);
		}
		// The claim state of this slot's tier sits at position currPage*4 + slot - 1 in
		// rechargeRecordList; for example, slot 2 on page 1 reads index 5.
		if(rechargeRecordList != null){
			if(currPage*4+Integer.parseInt(layerid)-1 < rechargeRecordList.size()){
				// An ExpandParameter of "1" means claimable: the larger enabled button is shown at
				// y 270, and its text overlay is hidden.
				if(rechargeRecordList.get(currPage*4+Integer.parseInt(layerid)-1).getExpandParameter().equals("1")){//按钮可用
					updateImageView("pay_lingqu" + layerid, -1, 270,
							62, 102, "pay_btn1.png", true, layerid);
					updateImageView("pay_lingqu_txt" + layerid, -1, -1, 
							-1, -1, null, false, layerid);
					// The limit is recorded only for claimable slots, and initReceive sends it
					// only while the button shows pay_btn1.png, which is the same condition.
					if(layerid.equals("1")){
						lingquLimit1 = rechargeGiftBag.get(0).getReceiveLimit();
					}
					else if(layerid.equals("2")){
						lingquLimit2 = rechargeGiftBag.get(0).getReceiveLimit();
					}
					else if(layerid.equals("3")){
						lingquLimit3 = rechargeGiftBag.get(0).getReceiveLimit();
					}
					else if(layerid.equals("4")){
						lingquLimit4 = rechargeGiftBag.get(0).getReceiveLimit();
					}
				}
				else{//按钮不可用，已领取
					// Any other value shows the disabled button with pay_txt1.png, which
					// initReceive reads as already claimed.
					updateImageView("pay_lingqu" + layerid, -1, 277,
							53, 94, "pay_btn0.png", true, layerid);
					updateImageView("pay_lingqu_txt" + layerid, -1, -1, 
							-1, -1, "pay_txt1.png", true, layerid);
				}
			}
			else{//按钮不可用
				// With no entry for this tier, the disabled button is shown with pay_txt2.png,
				// which initReceive reads as not yet reached.
				updateImageView("pay_lingqu" + layerid, -1, 277,
						53, 94, "pay_btn0.png", true, layerid);
				updateImageView("pay_lingqu_txt" + layerid, -1, -1, 
						-1, -1, "pay_txt2.png", true, layerid);
			}
		}
		else{
			// Without a list, only the bitmap and y change; height and width stay as they were.
			updateImageView("pay_lingqu" + layerid, -1, 277,
					-1, -1, "pay_btn0.png", true, layerid);
			updateImageView("pay_lingqu_txt" + layerid, -1, -1, 
					-1, -1, "pay_txt2.png", true, layerid);
		}
	}
	
	/**
	 * Edits an existing image view of the given layer in place. A value of -1 for x, y, height or
	 * width, or null for the bitmap, keeps the current value, while visibility is always applied.
	 * The view is fetched by id from the layer's viewMap, so both ids must name existing entries.
	 */
	public void updateImageView(String id, float x, float y, int height, int width, String bitMapName, boolean visibility, String layerid){
		
		ImageView view = (ImageView)layers.get(layerid).viewMap.get(id);
		
		if(x != -1){
			view.setX(x);
		}
		if(y != -1){
			view.setY(y);
		}
		if(height != -1){
			view.setHeight(height);
		}
		if(width != -1){
			view.setWidth(width);
		}
		if(bitMapName != null){
			view.setNewBitMapName(bitMapName);
		}
		
		view.setVisibility(visibility);
		
		setImageView(view);
	}
	
	/**
	 * Follows the same keep-current rules as updateImageView, for text views. color is a decimal
	 * int string, such as Color.YELLOW + "" or a gift property, read back with Integer.parseInt,
	 * which throws NumberFormatException on any other text.
	 */
	public void updateTextView(String id , float x, float y, int height, int width, String color, String text, boolean visibility, String layerid){
		
		TextView view = (TextView)layers.get(layerid).viewMap.get(id);
		
		if(x != -1){
			view.setX(x);
		}
		if(y != -1){
			view.setY(y);
		}
		if(height != -1){
			view.setHeight(height);
		}
		if(width != -1){
			view.setWidth(width);
		}
		if(color != null){
			view.setColor(Integer.parseInt(color));
		}
		if(text != null){
			view.setText(text);
		}
		view.setVisibility(visibility);
	}
	
	/**
	 * Creates an image view and adds it to the layer, with height before width in the argument
	 * list. A null id is given to views that no code here looks up.
	 */
	public void initImageView(String bitMapname, String id, float x, float y, int height, int width, Layer layer){
		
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
	 * Works the same way for text views; the colour is an int here, unlike the string that
	 * updateTextView takes.
	 */
	public void initTextView(String textname, String id, float x, float y, int height, int width, int color, int fontsize, boolean visibility, Layer layer){
		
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
	 * 领取事件 充值记录index= 9
	 */
	public void initReceive(String id , int value){
		
		// id is the slot number "1" to "4". The bitmap on the slot's button decides between
		// sending a claim and explaining why none is sent.
		ImageView pay_lingqu = (ImageView)layers.get(id).viewMap.get("pay_lingqu" + id);
		
		if(pay_lingqu.getBitMapName().equals("pay_btn1.png")){//点击领取
			
			Parameter parameter = new Parameter();
			parameter.setPara1(UserData.userId);
			// The second parameter is "9@" plus the tier's receive limit, for example "9@1500";
			// the first is the user id.
			parameter.setPara2( 9 + "@"+ value);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityDataAction", "updateRechargeType", parameter));
		}
		else{//物品未达到领取条件或已领取
			// Otherwise the overlay bitmap that updateRecord set picks the message: pay_txt1.png
			// means already claimed and pay_txt2.png means not reached. Any other bitmap shows no
			// message.
			GameActivity.gameActivity.uiView.doDismissUIView(false);
			ImageView txt = (ImageView) layers.get(id).viewMap.get("pay_lingqu_txt" + id);
			if (txt.getBitMapName().equals("pay_txt1.png")) {
				// 弹出框
				ConfirmDialogView.showMessage("您已经领过了哦！", null, 0);
			} else if (txt.getBitMapName().equals("pay_txt2.png")) {
				// 弹出框
				ConfirmDialogView.showMessage("未达到领取条件！", null, 0);
			}
		}
	}
	
	/**
	 * dl渠道sdk,充值接口
	 */
	public void dlSdk(){
		/*
		 * 充值金额
		 */
		float money = 1.0f;
		/*
		 * 产品名
		 */
		String productName = "1金币";
		//扩展信息：当前用户ID
		LoginService loginService = new LoginService();
		// The local user id is passed as extra info with a fixed amount of 1.0. Only success is
		// handled, by an alert showing the order number; both error callbacks do nothing.
		Login localServer = loginService.queryServerMessage();
		String extInfo = localServer.getUserId();
		 
		GameActivity.gameActivity.downjoy.openPaymentDialog(GameActivity.gameActivity,
				money, productName, extInfo, new CallbackListener() {

					@Override
					public void onPaymentSuccess(String orderNo) {
						Util.alert(GameActivity.gameActivity, "payment success!\n orderNo:" + orderNo);
					}

					@Override
					public void onPaymentError(DownjoyError error, String orderNo) {
					}

					@Override
					public void onError(Error error) {
					}
				});
	}
	
	/**
	 * Uses raw screen coordinates, which returnClickedId maps to a view id or null. Actions happen
	 * on ACTION_UP, while ACTION_DOWN only swaps the close button to its pressed image, which the
	 * close branch restores.
	 */
	@Override
	public void OnTouchMethod(MotionEvent event) {
		
		float mX = event.getRawX();
		float mY = event.getRawY();
		
		Parameter parameter = new Parameter();
		
		ViewIdData viewIdData = returnClickedId(mX , mY);
		
		if(viewIdData != null){//当前坐标点不为空
			
			if (event.getAction() == MotionEvent.ACTION_UP) {

				if(viewIdData.getId().equals("Team_Close")){//关闭按钮，返回上一个界面
					updateImageView("Team_Close",
							-1, -1, 
							-1, -1, 
							"btn_closeup.png", 
							true, "RechargeRecord");
					
					//关闭图层
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
					
					GameActivity.gameActivity.uiView.doShowUIView();
				}
				else if(viewIdData.getId().equals("pay_lastpage")){//上一页
					// Previous page stops at page 0.
					if(currPage >= 1){
						currPage--;
						updateRechargeRecord();
					}
				}
				else if(viewIdData.getId().equals("pay_nextpage")){//下一页
					// Next page stops at maxPage - 1, which is page 3 with 15 tiers.
					if(currPage + 1< maxPage){
						currPage++;
						updateRechargeRecord();
					}
				}
				else if(viewIdData.getId().equals("pay_chongzhi")){//前往充值按钮
					// Message 23 is handed to the game handler.
					GameActivity.gameActivity.gameHandler.sendEmptyMessage(23);
				}
				else if (viewIdData.getId().equals("pay_lingqu")
						|| viewIdData.getId().equals(
								"pay_lingqu_txt")) {// 首次领取按钮或字
					
					// This button exists only in first-recharge mode and lives in the frame layer,
					// unlike the per-slot buttons below, which live in layers "1" to "4".
					ImageView view = (ImageView)layers.get("RechargeRecord").viewMap.get("pay_lingqu");
					
					if(view.getBitMapName().equals("pay_btn1.png")){//点击领取按钮
						GameActivity.gameActivity.uiView.gameFrame.mapCity.isCircle2Light = false;
						//关闭图层
						GameActivity.gameActivity.uiView.gameFrame.closeUI();
						GameActivity.gameActivity.uiView.doShowUIView();
						
						parameter.setPara1(UserData.userId);
						// The first-recharge claim sends "5@0" to the same action that per-tier
						// claims reach with "9@" plus a limit.
						parameter.setPara2(5 + "@" + 0);
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityDataAction", "updateRechargeType", parameter));
					}
					else{//按钮不可用
						ConfirmDialogView.showMessage("未达到领取条件！", null, 0);
					}
				}
				else if(viewIdData.getId().equals("pay_lingqu" + 1)
						|| viewIdData.getId().equals(
								"pay_lingqu_txt" + 1)){//第一条记录领取按钮
					
					// Exact equals keeps "pay_lingqu" and "pay_lingqu1" apart, and each slot
					// passes its own stored receive limit.
					initReceive("1" , lingquLimit1);
				}
				else if(viewIdData.getId().equals("pay_lingqu" + 2)
						|| viewIdData.getId().equals(
								"pay_lingqu_txt" + 2)){//第二条记录领取按钮
					
					initReceive("2" , lingquLimit2);
				}
				else if(viewIdData.getId().equals("pay_lingqu" + 3)
						|| viewIdData.getId().equals(
								"pay_lingqu_txt" + 3)){//第三条记录领取按钮
					
					initReceive("3" , lingquLimit3);
				}
				else if(viewIdData.getId().equals("pay_lingqu" + 4)
						|| viewIdData.getId().equals(
								"pay_lingqu_txt" + 4)){//第四条记录领取按钮
					
					initReceive("4" , lingquLimit4);
				}
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				
				if(viewIdData.getId().equals("Team_Close")){//如果是关闭按钮
					
					updateImageView("Team_Close",
							-1, -1, 
							-1, -1, 
							"btn_closedown.png", 
							true, "RechargeRecord");
				}	
			} 
		}	
	}
}
