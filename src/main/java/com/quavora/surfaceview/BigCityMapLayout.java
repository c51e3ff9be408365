/*
 * Drives a full-screen city map panel. Its "citymap" layer lists the NPCs, transfer points or
 * nearby players of the current city in pages of six rows. Overlay layers add a per-player action
 * menu, a stall grid showing another player's sale goods, three item-detail popups and a transfer
 * confirmation; purchase, team, friend and role dialogs are built on demand and handed to
 * showDialog. The constructor builds every layer before loading the user, city, NPC,
 * transfer-point and nearby-player data, because the update methods look views up by layer id and
 * view id. Touches arrive through OnTouchMethod on ACTION_UP, which runs filterClick and then
 * dispatches on the tapped view id. currPage and maxPage serve whichever tab is shown, clickActor,
 * clickgoodsell and buynum carry a selection between taps, and goodsInformationHeightNO is a
 * running y cursor that each popup builder or update starts from a fixed value and sets back to
 * zero.
 */
package com.quavora.surfaceview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import com.quavora.action.BattleAction;
import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.City;
import com.quavora.po.EquipInlay;
import com.quavora.po.Friend;
import com.quavora.po.GoodsBonusInformation;
import com.quavora.po.Npc;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.po.Users;
import com.quavora.service.ActorService;
import com.quavora.service.BackpackService;
import com.quavora.service.CityService;
import com.quavora.service.FriendService;
import com.quavora.service.GoodsBonusInformationService;
import com.quavora.service.NpcService;
import com.quavora.service.TalkService;
import com.quavora.service.TransferPointService;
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
import com.quavora.util.TalkUtil;
import com.quavora.util.TextUtil;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.Actor;
import com.quavora.vo.BackSellVO;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;
import com.quavora.vo.TalkContent;
import com.quavora.vo.TransferPointVO;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A UILayout whose views live in layers keyed by id; every update below reaches a view through
 * layers.get(layerId).viewMap.get(viewId), so a view created with a null id can never be changed
 * after it is built.
 */
public class BigCityMapLayout extends UILayout {
	/**
	 * Layers are created before any data is read, since updateCityName and updateNPC write into
	 * views of the "citymap" layer and would find nothing if it were not yet added.
	 */
	public BigCityMapLayout() {
		this.uiType  = "BigCityMapLayout";
		
		// Must run before updateCityName and updateNPC at the end of this constructor, which look
		// up "city_name", "city_map_id", "npc_star", the six row texts and "page_id" in this
		// layer.
		initCityMap();
		initConfirmDialog();
		initFriendAndTalkDialogView();
		initBackpack();//摆摊商品的背包界面，默认不显示
		initGoodsInformationNo();//显示点击的商品
		initGemOrOther();
		initSellPetInformation();
		initFriendAndTalkDialogView();
		
		UserService us = new UserService();
		localuser = us.queryAllUser();
		NpcService ns = new NpcService();
		nlist = ns.queryNpcAsCityNumber(localuser.getCurrentCity() + "");
		// cs is a field with its own initializer, and field initializers run before the
		// constructor body, so it is already set here; the city's sequence number then selects the
		// transfer points.
		city = cs.getCityAsCityNumber(localuser.getCurrentCity() + "");
		TransferPointService tps = new TransferPointService();
		tlist = tps.getTransferPointAsSequenceNumber(city.getSequenceNumber());
		ActorService as = new ActorService();
		// The nearby-player query covers one screen of map: from the absolute map offset to that
		// offset plus an 800 by 480 design screen converted to device pixels. Example: an X offset
		// of -120 gives minX 120 and maxX 120 plus getStandardPixel_X(800).
		float minX = Math.abs(UserData.actor.getMapPosOffsetX());
		float minY = Math.abs(UserData.actor.getMapPosOffsetY());
		float maxX = Math.abs(UserData.actor.getMapPosOffsetX())+ GameActivity.gameActivity.getStandardPixel_X(800);
		float maxY = Math.abs(UserData.actor.getMapPosOffsetY())+ GameActivity.gameActivity.getStandardPixel_Y(480);
		// Bounds and the city number are passed as strings; the result list may be null, which
		// updateRound treats as an empty tab.
		aroundPlayer = as.queryActorAsmapxAndmapy(
				minX + "", maxX + "", minY + "", maxY + "",
				UserData.actor.cityNumber + "");
		// The panel opens on the NPC tab: updateNPC shows the NPC indicator and fills page one.
		updateCityName();
		updateNPC();
		
	}
	
	/**
	 * Builds the main "citymap" layer: frame pieces, the city map picture, the city name, three
	 * tab buttons with an indicator ball each, six list rows, paging arrows and a close button.
	 * Argument order for initImageView is bitmap, id, x, y, height, width, so height comes before
	 * width in every call.
	 */
	public void initCityMap() {
		Layer lay = new Layer();
		lay.setId("citymap");
		
		initImageView("gang_bg.png",null,43,34,430,678,lay);
		initImageView("gang_border2.png",null,36,22,73,76,lay);
		initImageView("gang_border6u.png",null,111,34,4,545,lay);
		initImageView("gang_border1.png",null,652,22,73,76,lay);
		initImageView("gang_border5l.png",null,43,91,356,4,lay);
		initImageView("gang_border5r.png",null,717,91,356,4,lay);
		initImageView("gang_border4.png",null,43,447,17,18,lay);
		initImageView("gang_border3.png",null,703,447,17,18,lay);
		initImageView("gang_border6d.png",null,60,460,4,641,lay);
		initImageView("opt_map_lu.png",null,58,55,16,16,lay);
		initImageView("opt_map_u.png",null,74,55,16,470,lay);
		initImageView("opt_map_ru.png",null,544,55,16,16,lay);
		initImageView("opt_map_l.png",null,58,71,374,16,lay);
		initImageView("opt_map_r.png",null,544,71,374,16,lay);
		initImageView("opt_map_ld.png",null,58,436,16,16,lay);
		initImageView("opt_map_rd.png",null,544,436,16,16,lay);
		initImageView("opt_map_d.png",null,74,436,16,470,lay);
		// Placeholder bitmap; updateCityName swaps it for "omap_city_" plus the current city
		// number.
		initImageView("omap_city_10.png","city_map_id",66,63,385,487,lay);
		initImageView("opt_map_world.png","map_world_id",70,70,59,62,lay);
		
		initImageView("backpack_On.png",null,235,40,28,138,lay);
		initTextView("大雁塔一层","city_name",235,40,19,138,0xff000000,12,0,lay);
		
		initImageView("gang_bg1_fu1.png",null,563,57,395,150,lay);
		initImageView("gang_border7u_fu1.png",null,563,57,4,150,lay);
		initImageView("gang_border8l_fu1.png",null,563,58,395,4,lay);
		initImageView("gang_border7d_fu1.png",null,563,188,4,150,lay);
		initImageView("gang_border8r_fu1.png",null,709,58,395,4,lay);
		initImageView("gang_border7d_fu1.png",null,563,448,4,150,lay);
		
		initImageView("system_tousu_ballbg.png","npc_star_bg",576,62,35,35,lay);
		// The three green balls start hidden; whichever one is visible later is the only record of
		// which tab is active, and OnTouchMethod reads it to decide how paging and row taps
		// behave.
		initImageView("system_tousu_greenball.png","npc_star",585,71,16,15,false,lay);
		initTextView("NPC","npc_star_id",619,67,20,70,0xffffff00,12,lay);
		initImageView("system_tousu_ballbg.png","transfer_star_bg",576,108,35,35,lay);
		initImageView("system_tousu_greenball.png","transfer_star",585,117,16,15,false,lay);
		initTextView("传送点","transfer_star_id",619,113,20,70,0xffffff00,12,lay);
		initImageView("system_tousu_ballbg.png","round_star_bg",576,154,35,35,lay);
		initImageView("system_tousu_greenball.png","round_star",585,163,16,15,false,lay);
		initTextView("周围玩家","round_star_id",619,159,20,70,0xffffff00,12,lay);
		
		// Six list rows 36 apart (y 200, 236, up to 380), hidden until a tab fills them; their ids
		// bc_name_0_id to bc_name_5_id are matched one by one in OnTouchMethod and map to row
		// indexes 0 to 5.
		for(int i=0;i<6;i++){
			int backpackgoodkid_y=200+i*36;
			initTextView("无底洞","bc_name_"+i+"_id",575,backpackgoodkid_y,29,120,0xffffffff,12,false,lay);
		}
		
		// The arrows and the "1/3" placeholder are rewritten by updateNPC, updateTransfer and
		// updateRound as "current/max" page text.
		initImageView("shang_l.png","lastpage_id",576,416,24,23,lay);
		initTextView("1/3","page_id",621,417,24,50,0xffffffff,12,lay);
		initImageView("shang_r.png","nextpage_id",666,416,24,23,lay);
		
		initImageView("btn_closeup.png","ns_close",688,20,52,53,lay);
		
		addLayer(lay);
	}
	
	/**
	 * Builds the hidden "GengDuoDialog" menu shown after tapping a nearby player, with six actions
	 * (private chat, stall goods, team, add friend, view role, spar). Each action has a highlight
	 * background with the _bg suffix that starts hidden and a label picture that starts visible;
	 * updateGengDuoBG shows exactly one highlight.
	 */
	public void initFriendAndTalkDialogView()
	{
		Layer lay = new Layer();
		lay.setId("GengDuoDialog");
		
		initImageView("gang_bg9_fu1.png",null,358,205,255,190,lay);
		initImageView("gang_jiao9lu_fu1.png",null,358,205,11,6,lay);
		initImageView("gang_border9u_fu1.png",null,364,205,4,178,lay);
		initImageView("gang_jiao9ru_fu1.png",null,542,205,11,6,lay);
		initImageView("gang_border9l_fu1.png",null,358,216,233,4,lay);
		initImageView("gang_border9r_fu1.png",null,545,216,233,4,lay);
		initImageView("gang_jiao9ld_fu1.png",null,358,449,11,6,lay);
		initImageView("gang_jiao9rd_fu1.png",null,542,449,11,6,lay);
		initImageView("gang_border9d_fu1.png",null,364,456,4,178,lay);
		
		initImageView("backpack_brushes.png","fc_privatetalk_bg",			379,223,30,167,false,lay);
		initImageView("chat_siliao3.png","fc_privatetalk",					437,226,20,40,true,lay);
		initImageView("backpack_brushes.png","fc_sellgoods_bg",				379,263,30,167,false,lay);
		initImageView("chat_baitanwupin.png","fc_sellgoods",				420,266,20,79,true,lay);
		initImageView("backpack_brushes.png","fc_zudui_bg",					379,304,30,167,false,lay);
		initImageView("omap_txt_zudui.png","fc_zudui",					420,307,20,79,true,lay);
		initImageView("backpack_brushes.png","fc_addfriend_bg",				379,343,30,167,false,lay);
		initImageView("chat_jiaweihaoyou.png","fc_addfriend",				420,346,20,79,true,lay);
		initImageView("backpack_brushes.png","fc_checkrole_bg",				379,383,30,167,false,lay);
		initImageView("chat_chakanciren.png","fc_checkrole",				420,386,20,79,true,lay);
		initImageView("backpack_brushes.png","fc_compare_bg",				379,423,30,167,false,lay);
		initImageView("chat_qiecuo.png","fc_compare",						437,426,20,41,true,lay);
		
		this.addLayer(lay);
		// The layer is registered first and then hidden through the map by its id, so the menu
		// exists for updates but is not drawn until clickGengDuo shows it.
		layers.get("GengDuoDialog").setVisibility(false);
	}
	
	/**
	 * Builds, but does not register, the purchase confirmation layer that OnTouchMethod passes to
	 * showDialog after the buy button. It needs clickgoodsell to be set; otherwise the first
	 * getGoodsNumber call fails. The layer has no id, and its confirm and cancel views use the bd_
	 * ids handled in OnTouchMethod.
	 */
	public Layer initConfirmBuyDialog(){
		Layer lay = new Layer();
		initImageView("backpack_bj_Delete.png",null,236,136,213,324,true,lay);
		initImageView("chat_ninqueding.png","cbd_tishiyu",284,168,20,232,true,lay);//您确定购买
		initImageView("backpack_Goods.png","cbd_goodspicture_bg",276,207,51,51,true,lay);
		// The icon name takes the first four characters of the goods number, so a number such as
		// 12345 gives "item1234.png"; a goods number shorter than four characters would make
		// substring throw.
		initImageView("item"+clickgoodsell.getGoodsNumber().toString().substring(0,4)+".png","cbd_goodspicture",279,211,51,51,true,lay);
		initImageView("chat_mingcheng.png","cbd_namepicture",349,200,21,48,true,lay);
		initTextView(clickgoodsell.getGoodsName(),"cbd_name",407,200,21,100,0xffffffff,10,lay);
		
		initImageView("chat_shuliang.png","cbd_numberpicture",349,227,21,48,true,lay);
		// Shows the chosen count and its total: with buynum 3 and a sell price of 150 the price
		// text reads 450, the same product allowBuy later deducts.
		initTextView(buynum+"","cbd_number",407,227,21,100,0xffffffff,10,lay);
		initImageView("chat_shoujia.png","cbd_pricepicture",349,253,21,47,true,lay);
		initTextView((buynum*clickgoodsell.getSellPrice())+"","cbd_price",407,253,21,100,0xffffffff,10,lay);
		
		initImageView("backpack_Press.png","bd_confirm_bg",282,286,29,83,lay);
		initImageView("backpack_words15.png","bd_confirm",304,292,21,40,lay);
		initImageView("backpack_Press.png","bd_cancel_bg",433,286,29,83,lay);
		initImageView("backpack_words16.png","bd_cancel",454,292,18,39,lay);
		return lay;
	}
	
	/**
	 * Builds an unregistered role-view layer from RoleInformation: avatar, nickname, level, gang
	 * and six equipment slots. The equipment list must hold at least six entries, read by index: 0
	 * weapon, 1 armor, 2 hat, 3 adorn, 4 shoe, 5 shield, judged by the view ids they fill.
	 */
	public Layer initCheckRole(RoleInformation roleInformation){
		Layer lay = new Layer();
		
		int infosX=284;
		int infosY=102;
		
		initImageView("backpack_bj_Sell.png",null,infosX,infosY,296,237,true,lay);
		initImageView("chat_renwuxinxi.png",null,368,122,19,73,true,lay);
		
		initImageView("backpack_Goods.png","checkRole_logo_bg",315,155,51,51,true,lay);
		initImageView("lt_"+roleInformation.getLocalUsers().getUserLogo()+".png","checkRole_logo",317,150,55,53,true,lay);
		initTextView(roleInformation.getLocalUsers().getUserNickname(),"checkRole_name",376,156,21,100,0xffffffff,12,lay);
		initTextView(roleInformation.getLocalUsers().getUserLevel()+"级","checkRole_level",376,183,21,100,0xffffff00,12,lay);
		
		initImageView("role_word2.png",null,315,214,20,42,true,lay);
		// A gang id of 0 shows the fixed text for none; any other id shows para1 of the
		// RoleInformation as the gang text.
		if(roleInformation.getLocalUsers().getUserGangId()==0){
			initTextView("无","checkRole_menpai",367,211,21,100,0xffffffff,10,lay);
		}else{
			initTextView(roleInformation.getPara1()+"","checkRole_menpai",367,211,21,100,0xffffffff,10,lay);
		}
		
		initImageView("backpack_Goods.png","weapon_box_id",315,241,51,51,true,lay);
		// An entry whose id is "-1" marks an empty slot: the outline placeholder stays visible and
		// the item picture is hidden; otherwise the outline is hidden and "item" plus the full
		// goods number is shown. The same test repeats for each of the six slots.
		if(roleInformation.getBackpackgoodslist().get(0).getId().equals("-1")){
			initImageView("backpack_GoodsW3.png","weapon_id",319,257,24,42,true,lay);
			initImageView("item1101.png","weapon_picture_id",315,241,51,51,false,lay);
		}else{
			initImageView("backpack_GoodsW3.png","weapon_id",319,257,24,42,false,lay);
			initImageView("item"+roleInformation.getBackpackgoodslist().get(0).getGoodsNumber()+".png","weapon_picture_id",315,241,51,51,true,lay);
		}
		initImageView("backpack_Goods.png","armor_box_id",376,241,51,51,lay);
		if(roleInformation.getBackpackgoodslist().get(1).getId().equals("-1")){
			initImageView("backpack_GoodsW4.png","armor_id",380,257,24,42,lay);
			initImageView("item1101.png","armor_picture_id",376,241,51,51,false,lay);
		}else{
			initImageView("backpack_GoodsW4.png","armor_id",380,257,24,42,false,lay);
			initImageView("item"+roleInformation.getBackpackgoodslist().get(1).getGoodsNumber()+".png","armor_picture_id",376,241,51,51,true,lay);
		}
		
		initImageView("backpack_Goods.png","shiel_box_id",436,241,51,51,lay);
		if(roleInformation.getBackpackgoodslist().get(5).getId().equals("-1")){
			initImageView("backpack_GoodsW6.png","shiel_id",449,257,24,26,lay);
			initImageView("item1101.png","shiel_picture_id",436,241,51,51,false,lay);
		}else{
			initImageView("backpack_GoodsW6.png","shiel_id",449,257,24,26,false,lay);
			initImageView("item"+roleInformation.getBackpackgoodslist().get(5).getGoodsNumber()+".png","shiel_picture_id",436,241,51,51,true,lay);
		}
		
		initImageView("backpack_Goods.png","hat_box_id",315,301,51,51,lay);
		if(roleInformation.getBackpackgoodslist().get(2).getId().equals("-1")){
			initImageView("backpack_GoodsW1.png","hat_id",319,316,24,42,lay);
			initImageView("item1101.png","hat_picture_id",315,301,45,41,false,lay);
		}else{
			initImageView("backpack_GoodsW1.png","hat_id",319,316,24,42,false,lay);
			initImageView("item"+roleInformation.getBackpackgoodslist().get(2).getGoodsNumber()+".png","hat_picture_id",315,301,51,51,true,lay);
		}
		initImageView("backpack_Goods.png","adorn_box_id",376,301,51,51,lay);
		if(roleInformation.getBackpackgoodslist().get(3).getId().equals("-1")){
			initImageView("backpack_GoodsW2.png","adorn_id",380,316,24,42,lay);
			initImageView("item1101.png","adorn_picture_id",376,301,45,41,false,lay);
		}else{
			initImageView("backpack_GoodsW2.png","adorn_id",380,316,24,42,false,lay);
			initImageView("item"+roleInformation.getBackpackgoodslist().get(3).getGoodsNumber()+".png","adorn_picture_id",376,301,51,51,true,lay);
		}
		initImageView("backpack_Goods.png","shoe_box_id",436,301,51,51,lay);
		if(roleInformation.getBackpackgoodslist().get(4).getId().equals("-1")){
			initImageView("backpack_GoodsW5.png","shoe_id",449,316,24,26,lay);
			initImageView("item1101.png","shoe_picture_id",436,301,45,41,false,lay);
		}else{
			initImageView("backpack_GoodsW5.png","shoe_id",449,316,24,26,false,lay);
			initImageView("item"+roleInformation.getBackpackgoodslist().get(4).getGoodsNumber()+".png","shoe_picture_id",436,301,51,51,true,lay);
		}
		
		initImageView("btn_closeup.png","checkRole_close",474,108,52,53,true,lay);

		return lay;
	}
	
	/**
	 * Builds an unregistered yes/no dialog about another player. playerstr is split on "@" with
	 * field 1 the nickname, field 2 the logo number, field 3 the level and field 4 a team status
	 * used only by shownumber 4. Example: "u1@Hero@3@20" shows "lt_3.png", "Hero" and "20级". At
	 * least four fields are needed, five for shownumber 4.
	 */
	public Layer initGeneral(String playerstr,int shownumber){
		// Stored so the general_confirm branch of OnTouchMethod knows which action the confirm
		// button means; it stays set after the dialog closes until the next call.
		showdialognumber=shownumber;
		
		Layer lay = new Layer();
		initImageView("backpack_bj_Delete.png",null,236,136,213,324,true,lay);
		// Only the values 1 to 5 choose a prompt picture; any other value builds the dialog
		// without one.
		if(shownumber==1){
			initImageView("zhouwei_shanchu.png","general_tishiyu",305,173,20,186,true,lay);//确定删除好友么
		}else if(shownumber==2){
			initImageView("chat_ninquerentianjia.png","general_tishiyu",284,173,20,225,true,lay);//是否添加该玩家为好友？
		}else if(shownumber==3){
			initImageView("zhouwei_wuduiwu.png","general_tishiyu",276,173,20,244,true,lay);//尚未组队，请加入一个队伍？
		}else if(shownumber==4){
			// Field 4 is kept in iscompanion; the confirm handler compares it with "5", "6" and
			// "7" to choose between the team-full dialog, joining and a refusal message.
			iscompanion=playerstr.split("@")[4];
			initImageView("zhouwei_youduiwu.png","general_tishiyu",285,173,20,225,true,lay);//您已有队，是否离开当前队伍加入
		}else if(shownumber==5){
			initImageView("chat_querenqiecuo.png","general_tishiyu",296,173,20,205,true,lay);//是否进行切磋？
		}
		initImageView("backpack_Goods.png","general_logo_bg",291,208,51,51,true,lay);
		initImageView("lt_"+playerstr.split("@")[2]+".png","general_logo",291,202,55,53,true,lay);
		initImageView("team_nicheng.png",null,358,213,19,40,lay);//昵称：
		initTextView(playerstr.split("@")[1],"general_name_id",416,210,21,100,0xffffffff,10,lay);
		initImageView("team_dengji.png",null,358,239,20,43,lay);//等级：
		initTextView(playerstr.split("@")[3]+"级","general_level_id",416,238,21,100,0xffffffff,10,lay);
		
		initImageView("backpack_Press.png","general_confirm_bg",281,286,29,83,lay);
		initImageView("backpack_words15.png","general_confirm",302,291,21,40,lay);
		initImageView("backpack_Press.png","general_cancel_bg",433,286,29,83,lay);
		initImageView("backpack_words16.png","general_cancel",454,292,18,39,lay);
		return lay;
	}
	
	/**
	 * Builds an unregistered notice with a single confirm button that reuses the general_confirm
	 * ids, so its tap goes through the same general_confirm branch of OnTouchMethod, which acts on
	 * the current showdialognumber.
	 */
	public Layer initTeamFull(){
		Layer lay = new Layer();
		initImageView("backpack_bj_Delete.png",null,236,136,213,324,true,lay);
		initImageView("zhouwei_man.png",null,317,219,26,165,true,lay);//您的队伍已满
		
		initImageView("backpack_Press.png","general_confirm_bg",357,275,29,83,lay);
		initImageView("backpack_words15.png","general_confirm",379,280,21,40,lay);
		return lay;
	}
	
	/**
	 * Builds the hidden "SellGoods" stall layer: frame, seller name and logo, a 4 by 4 grid of
	 * goods slots, name and price fields, a buy button, a quantity field and the buyer's silver.
	 * Every x is reduced by sell_X, which is already 368 here because field initializers run
	 * before the constructor; for example the close button lands at 662 - 368 = 294.
	 */
	public void initBackpack() {
		Layer lay = new Layer();
		lay.setId("SellGoods");
		
		initImageView("gang_bg_fu2.png",null,24,26,438,298,lay);
		initImageView("gang_border2_fu2.png",null,380-sell_X,11,78,76,lay);
		initImageView("gang_border6u_fu2.png",null,90,22,4,164,lay);
		initImageView("gang_border1_fu2.png",null,257,11,73,76,lay);
		initImageView("gang_border5l_fu2.png",null,20,85,368,4,lay);
		initImageView("gang_border5r_fu2.png",null,321,85,368,4,lay);
		initImageView("gang_border4_fu2.png",null,20,450,17,18,lay);
		initImageView("gang_border3_fu2.png",null,307,450,17,18,lay);
		initImageView("gang_border6d_fu2.png",null,40,464,4,267,lay);
		initImageView("btn_closeup.png","chat_SellGoods_Close",662-sell_X,6,52,53,lay);
		
		initImageView("backpack_brushes.png",null,449-sell_X,45,38,206,lay);
		initTextView("XXXXX的摆摊物品","chat_UserName",466-sell_X,45,16,150,0xffffffff,12,true,lay);
		initImageView("op_head4_logo.png","chat_UserLogo",408-sell_X,33,51,51,lay);
		
		//商品格子，每行4个共4行
		int backpackgoodid_x=0;
		int backpackgoodid_y=0;
		int backpackgoodkid_x=0;
		int backpackgoodkid_y=0;
		
		// Slot i (0 to 15) sits in column i % 4 at x 408 + column * 68 and in row i / 4 at y 90,
		// 145, 200 or 255. Example: i = 5 is row 1, column 1, so its box is at x 476 - 368 = 108,
		// y 145.
		for(int i=0;i<16;i++){
			if(i<4){
				backpackgoodid_x=412+i*68;
				backpackgoodkid_x=408+i*68;
				backpackgoodid_y=94;
				backpackgoodkid_y=90;
			}else if (i<8){
				backpackgoodid_x=412+(i-4)*68;
				backpackgoodkid_x=408+(i-4)*68;
				backpackgoodid_y=149;
				backpackgoodkid_y=145;
			}else if (i<12){
				backpackgoodid_x=412+(i-8)*68;
				backpackgoodkid_x=408+(i-8)*68;
				backpackgoodid_y=204;
				backpackgoodkid_y=200;
			}else if (i<16){
				backpackgoodid_x=412+(i-12)*68;
				backpackgoodkid_x=408+(i-12)*68;
				backpackgoodid_y=259;
				backpackgoodkid_y=255;
			}
			// Each slot has three views: a fixed frame (Goods N box) whose position
			// clickSelectKColor reads, the goods picture (backpack_N_id) that updateBackpack swaps
			// or hides, and the quantity text; N counts from 1 while clickSellGood takes a 0-based
			// index.
			initImageView("backpack_Goods.png","backpack_Goods"+(i+1)+"_box_id",backpackgoodkid_x-sell_X,backpackgoodkid_y,51,51,lay);
			initImageView("backpack_Goods.png","backpack_"+(i+1)+"_id",backpackgoodkid_x-sell_X,backpackgoodkid_y,51,51,lay);
			// The quantity text sits 2 to the right of the box and 28 below its top, since
			// goodid_x is kid_x + 4 and goodid_y is kid_y + 4.
			initTextView("1","backpack_goods"+(i+1)+"_quantity_id",backpackgoodid_x-2-sell_X,backpackgoodid_y+24,17,45,0xffffffff,11,1,true,lay);
		}
		
		// The selection frame is created at the last slot's position left over from the loop and
		// hidden; clickSelectKColor moves it onto the chosen slot and filterClick hides it again
		// on the next tap.
		initImageView("backpack_Goods2.png","backpack_Goods_k_id",backpackgoodkid_x-sell_X,backpackgoodkid_y,51,51,false,lay);
		// Name and price fields start blank; clickSellGood fills them and the stall branch of
		// OnTouchMethod clears them.
		initImageView("backpack_Enter1.png","backpack_sellgoods_name_bg_id",402-sell_X,322,29,118,true,lay);
		initTextView(" ","backpack_sellgoods_name_id",405-sell_X,323,29,113,0xff00ff00,12,0,true,lay);
		
		initImageView("backpack_words10.png","backpack_sellgoods_price_picture_id",530-sell_X,324,21,42,true,lay);
		
		initImageView("backpack_Enter3.png","backpack_sellgoods_price_bg_id",575-sell_X,322,29,106,true,lay);
		initTextView(" ","backpack_sellgoods_price_id",579-sell_X,324,29,106,0xffffffff,11,-1,true,lay);

		initImageView("backpack_Press2.png","truebuy_bg_id",402-sell_X,368,29,110,true,lay);
		initImageView("chat_querengoumai.png","truebuy_picture_id",414-sell_X,372,19,81,true,lay);
		
		initImageView("chat_goumaishuliang.png","backpack_buynumber_id",530-sell_X,372,21,98,true,lay);
		
		// Tapping either of these two quantity views sets clickEditText and opens the text editor;
		// onDraw then passes the finished input to edittext.
		initImageView("backpack_Enter4.png","SellGood_Enter4",633-sell_X,370,26,43,lay);
		initTextView(" ","SellGood_numId_text",633-sell_X,372,16,40,0xffffffff,10,0,true,lay);
		
		initImageView("chat_xianyouyinliang.png",null,414-sell_X,417,23,94,lay);
		// Filled by updateBackpack with the local user's silver, formatted with commas.
		initImageView("backpack_Enter2.png","backpack_silver_bg_id",525-sell_X,415,29,155,lay);
		initTextView(" ","backpack_silver_id",528-sell_X,417,29,88,0xffffffff,11,-1,true,lay);
		
		addLayer(lay);
		layers.get("SellGoods").setVisibility(false);
	}
	
	/**
	 * Builds the hidden "GemOrotherInformation" popup with placeholder texts, using
	 * goodsInformationHeightNO as a running y cursor that starts at 66. The background pieces get
	 * only a stub height of 20 here; updateGemOrOther resizes them.
	 */
	public void initGemOrOther(){
		Layer lay = new Layer();
		lay.setId("GemOrotherInformation");
		
		int infosX=334;
		int infosY=86;
		int fontSize=10;
		// Cursor trace: 66, then +36 gives 102 for the icon row, whose name sits at 107 and type
		// text at 131; +53 gives 155 for the description.
		goodsInformationHeightNO=66;
		
		initImageView("gang_bg9_fu2.png","GemOrOther_bg_id",infosX,infosY,20,145,lay);
		initImageView("gang_jiao9lu_fu2.png",null,infosX,infosY,11,6,lay);
		initImageView("gang_border9u_fu2.png",null,infosX+6,infosY,11,133,lay);
		initImageView("gang_jiao9ru_fu2.png",null,infosX+139,infosY,11,6,lay);
		initImageView("gang_border9l_fu2.png","GemOrOther_bg_l",infosX,86+11,20,2,lay);
		initImageView("gang_border9r_fu2.png","GemOrOther_bg_r",infosX+143,86+11,20,2,lay);
		initImageView("gang_jiao9ld_fu2.png","GemOrOther_bg_ld",infosX,86+11+9,11,6,lay);
		initImageView("gang_jiao9rd_fu2.png","GemOrOther_bg_rd",infosX+139,86+11+9,11,6,lay);
		initImageView("gang_border9d_fu2.png","GemOrOther_bg_d",infosX+6,86+11+9,11,133,lay);
		
		goodsInformationHeightNO+=36;
		initImageView("backpack_Goods.png",null,347,goodsInformationHeightNO,51,51,lay);
		initImageView("item1112.png","GemOrOther_goodLogo",347,goodsInformationHeightNO,51,51,lay);
		//商品名称
		initTextView("生命石","GemOrOther_NameId",347+64,goodsInformationHeightNO+5,36,63,0xff00ff00,fontSize,true,lay);
		//类型（技能书）
		initTextView("（技能书）","GemOrOther_type_textId",347+64,goodsInformationHeightNO+5+24,18,152,0xff888888,9,false,lay);
		
		goodsInformationHeightNO+=53;//第二行的高度
		//物品说明
		String str = "用于镶嵌的宝石，增加气血等数值，商城购买或打怪掉落";
		initTextView(str,"GemOrOther_InfoId",infosX+10,goodsInformationHeightNO,21,120,0xff888888,9,true,lay);
		//计算第三行的高度
		TextView text = (TextView) lay.viewMap.get("GemOrOther_InfoId");
		// The description wraps, so its height is measured at the view's font size and width and
		// the next row starts that height plus 5 below it; the three bonus lines then follow 18
		// apart.
		int height = TextUtil.getHeightOfText(text,
				text.getFontSize(), text.getWidth());
		goodsInformationHeightNO+=(height+5);
		
		//攻击
		initTextView("攻击：+9999","GemOrOther_bonus1Id",infosX+16,goodsInformationHeightNO,20,120,0xffffffff,fontSize,false,lay);
		goodsInformationHeightNO+=18;//第五行的高度
		//防御
		initTextView("防御：+9999","GemOrOther_bonus2Id",infosX+16,goodsInformationHeightNO,20,120,0xffffffff,fontSize,false,lay);
		goodsInformationHeightNO+=18;//第六行的高度
		//敏捷
		initTextView("敏捷：+9999","GemOrOther_bonus3Id",infosX+16,goodsInformationHeightNO,20,120,0xffffffff,fontSize,false,lay);
		
		addLayer(lay);
		layers.get("GemOrotherInformation").setVisibility(false);
		// The cursor is a shared field, so it goes back to 0 once this layer is built and does not
		// leak into the next builder.
		goodsInformationHeightNO=0;//高度归零
	}
	
	/**
	 * Builds the hidden "SellPetInformation" popup at fixed positions: icon, name, level, carry
	 * level, four stats, a star rating of five images and ten skill rows. updateSellPetInformation
	 * later resizes the background to the last skill row shown.
	 */
	public void initSellPetInformation(){
		Layer lay = new Layer();
		lay.setId("SellPetInformation");
		
		int infosX=334;
		int infosY=86;
		int fontSize=10;
		
		// The side pieces start tall and the bottom pieces start at y 460; these are placeholders
		// that updateSellPetInformation overwrites on every pet shown.
		initImageView("gang_bg9_fu4.png","SellPet_bg_id",infosX,infosY,374,186,lay);
		initImageView("gang_jiao9lu_fu4.png",null,infosX,infosY,11,6,lay);
		initImageView("gang_border9u_fu4.png",null,infosX+6,infosY,11,175,lay);
		initImageView("gang_jiao9ru_fu4.png",null,infosX+180,infosY,11,6,lay);
		initImageView("gang_border9l_fu4.png","SellPet_bg_l",infosX,97,374,2,lay);
		initImageView("gang_border9r_fu4.png","SellPet_bg_r",infosX+184,97,774,2,lay);
		initImageView("gang_jiao9ld_fu4.png","SellPet_bg_ld",infosX,460,11,6,lay);
		initImageView("gang_jiao9rd_fu4.png","SellPet_bg_rd",infosX+180,460,11,6,lay);
		initImageView("gang_border9d_fu4.png","SellPet_bg_d",infosX+6,460,11,175,lay);
		//物品图片
		initImageView("backpack_Goods.png",null,347,102,51,51,lay);
		initImageView("item1112.png","SellPet_goodLogo",347,102,51,51,lay);
		//商品名称
		initTextView("桃花妖","SellPet_name",347+60,104,20,100,0xffffff00,fontSize,true,lay);
		//宠物等级
		initTextView("等级：32级","SellPet_lv",347+60,126,20,100,0xffffff00,8,true,lay);
		//携带等级
		initTextView("携带等级：1级","SellPet_lv2",347+60,147,20,100,0xff888888,8,true,lay);
		//宠物属性：
		initTextView("宠物属性：",null,341,170,20,100,0xffffff00,fontSize,true,lay);
		//攻击
		initTextView("攻击：9999","SellPet_attack",341,194,20,85,0xff00ffd3,fontSize,true,lay);
		//防御
		initTextView("防御：9999","SellPet_fangyu",341+92,194,20,85,0xff00ffd3,fontSize,true,lay);
		//气血
		initTextView("气血：9999","SellPet_qixue",341,214,20,85,0xff00ffd3,fontSize,true,lay);
		//精神
		initTextView("精神：9999","SellPet_jingshen",341+92,214,20,85,0xff00ffd3,fontSize,true,lay);
		//宠物星级：3/5
		initTextView("宠物星级：3/5","SellPet_starlv",341,236,20,120,0xffffff00,fontSize,true,lay);
		//星星
		initImageView("pet_Star1.png","SellPet_star1",351,261,22,20,true,lay);
		// Stars are 28 or 29 apart from x 351; updateSellPetInformation switches each between the
		// filled and the empty picture.
		initImageView("pet_Star1.png","SellPet_star2",379,261,22,20,true,lay);
		initImageView("pet_Star1.png","SellPet_star3",408,261,22,20,true,lay);
		initImageView("pet_Star1.png","SellPet_star4",437,261,22,20,true,lay);
		initImageView("pet_Star1.png","SellPet_star5",466,261,22,20,true,lay);
		
		//拥有技能
		initTextView("拥有技能：","SellPet_skill",341,291,20,100,0xffffff00,fontSize,false,lay);
		//技能：
		initTextView("七修剑气：0","SellPet_skill1",341,318,20,85,Color.parseColor("#ff58e2"),9,false,lay);
		initTextView("落日神箭：0","SellPet_skill2",341+91,318,20,85,Color.parseColor("#ff58e2"),9,false,lay);
		initTextView("菩提指：\u30000","SellPet_skill3",341,339,20,85,Color.parseColor("#ff58e2"),9,false,lay);
		initTextView("五雷咒：\u30000","SellPet_skill4",341+91,339,20,85,Color.parseColor("#ff58e2"),9,false,lay);
		initTextView("天女散花：0","SellPet_skill5",341,360,20,85,Color.parseColor("#ff58e2"),9,false,lay);
		initTextView("妙手回春：0","SellPet_skill6",341+91,360,20,85,Color.parseColor("#ff58e2"),9,false,lay);
		initTextView("烈火鞭：\u30000","SellPet_skill7",341,381,20,85,Color.parseColor("#ff58e2"),9,false,lay);
		initTextView("\u7075\u8760\u4e94\u5f0f：0","SellPet_skill8",341+91,381,20,85,Color.parseColor("#ff58e2"),9,false,lay);
		initTextView("六道轮回：0","SellPet_skill9",341,402,20,85,Color.parseColor("#ff58e2"),9,false,lay);
		initTextView("莲花心法：0","SellPet_skill10",341+91,402,20,85,Color.parseColor("#ff58e2"),9,false,lay);

		addLayer(lay);
		layers.get("SellPetInformation").setVisibility(false);
		goodsInformationHeightNO=0;//高度归零
	}
	
	/**
	 * Builds the hidden "GoodsInformationNo" popup used for equipment: icon and name, use level,
	 * equipped state, wrapped description, inlay count, five socket pictures and attribute rows
	 * with a base column and a bonus column 76 to the right.
	 */
	public void initGoodsInformationNo(){
		Layer lay = new Layer();
		lay.setId("GoodsInformationNo");
		
		int infosX=334;
		int infosY=86;
		int fontSize=10;
		// Cursor trace: 66, +33 gives 99 for icon and name, then 124 for the level, 149 for the
		// equipped state and 174 for the description; the rows after that depend on the measured
		// description height.
		goodsInformationHeightNO=66;//背包物品描述的高度
		//背景
		initImageView("gang_bg9.png","backageBjId",infosX,infosY,20,167,lay);
		initImageView("gang_jiao9lu.png",null,infosX,infosY,11,6,lay);
		initImageView("gang_border9u.png",null,infosX+6,infosY,11,155,lay);
		initImageView("gang_jiao9ru.png",null,infosX+161,infosY,11,6,lay);
		initImageView("gang_border9l.png","backageBjId_l",infosX,86+11,20,2,lay);
		initImageView("gang_border9r.png","backageBjId_r",infosX+165,86+11,20,2,lay);
		initImageView("gang_jiao9ld.png","backageBjId_ld",infosX,86+11+9,11,6,lay);
		initImageView("gang_jiao9rd.png","backageBjId_rd",infosX+161,86+11+9,11,6,lay);
		initImageView("gang_border9d.png","backageBjId_d",infosX+6,86+11+9,11,155,lay);
		//物品
		goodsInformationHeightNO+=33;
		// The icon sits 106 right of the popup edge on the same row as the name.
		initImageView("backpack_Goods.png","goodIcoBjId",infosX+106,goodsInformationHeightNO,51,51,lay);
		initImageView("item1112.png","goodIcoId",infosX+106,goodsInformationHeightNO,51,51,lay);
		//物品名称
		initTextView("天禅宝宝剑","goodsNameId",infosX+10,goodsInformationHeightNO,18,152,0xff00ff00,11,true,lay);
		//物品等级
		goodsInformationHeightNO+=25;
		initTextView("使用等级：35","leaveStrId",infosX+10,goodsInformationHeightNO,15,152,0xffffffff,fontSize,true,lay);
		//（未装备）
		goodsInformationHeightNO+=25;
		initTextView("（未装备）","isUsing",infosX+10,goodsInformationHeightNO,15,152,0xff808e99,fontSize,true,lay);
		//物品描述
		goodsInformationHeightNO+=25;
		String str = "刀身上有双凤戏月的图案，使用时藏身于刀中的凤凰会喷出烈焰灼伤敌。";
		initTextView(str,"goodsInfoStrId",infosX+10,goodsInformationHeightNO,147,152,0xff888888,fontSize,true,lay);
		//计算第三行的高度
		TextView text = (TextView) lay.viewMap.get("goodsInfoStrId");
		int height = TextUtil.getHeightOfText(text,
				text.getFontSize(), text.getWidth());
		// Same rule as the other popups: next row starts the measured description height plus 5
		// below it.
		goodsInformationHeightNO+=(height+5);
		//镶嵌孔数
		initTextView("镶嵌孔数：5/5","qiankongId",infosX+10,goodsInformationHeightNO,147,125,0xffffff00,11,true,lay);
		//镶嵌宝石
		goodsInformationHeightNO+=25;
		// Five hidden socket pictures 30 apart; updateGoodsInformationNo shows as many as the
		// item's inlay limit and recolours the filled ones.
		initImageView("backpack_66.png","xiangqian1Id",infosX+10,goodsInformationHeightNO,30,29,false,lay);
		initImageView("backpack_66.png","xiangqian2Id",infosX+10+30,goodsInformationHeightNO,30,29,false,lay);
		initImageView("backpack_66.png","xiangqian3Id",infosX+10+60,goodsInformationHeightNO,30,29,false,lay);
		initImageView("backpack_66.png","xiangqian4Id",infosX+10+90,goodsInformationHeightNO,30,29,false,lay);
		initImageView("backpack_66.png","xiangqian5Id",infosX+10+120,goodsInformationHeightNO,30,29,false,lay);
		//攻击
		goodsInformationHeightNO+=30;
		// Attribute rows are 22 apart; each has a base text and a matching "_f" text for a
		// percentage bonus, all hidden until updateGoodsInformationNo decides which to show.
		initTextView("攻击： 9999","gongjiId",infosX+10,goodsInformationHeightNO,20,81,0xff00ff00,fontSize,false,lay);
		initTextView("（+9999）","gongjiId_f",infosX+10+76,goodsInformationHeightNO,20,71,0xff00ffd3,fontSize,false,lay);
		//暴击
		goodsInformationHeightNO+=22;
		initTextView("暴击：9999","baojiId",infosX+10,goodsInformationHeightNO,20,81,0xff00ff00,fontSize,false,lay);
		initTextView("（+9999）","baojiId_f",infosX+10+76,goodsInformationHeightNO,20,71,0xff00ffd3,fontSize,false,lay);
		//敏捷
		goodsInformationHeightNO+=22;
		initTextView("敏捷： 9999","minjieId",infosX+10,goodsInformationHeightNO,20,81,0xff00ff00,fontSize,false,lay);
		initTextView("（+9999）","minjieId_f",infosX+10+76,goodsInformationHeightNO,20,71,0xff00ffd3,fontSize,false,lay);
		//防御
		goodsInformationHeightNO+=22;
		initTextView("防御： 9999","fangyuId",infosX+10,goodsInformationHeightNO,20,81,0xff00ff00,fontSize,false,lay);
		initTextView("（+9999）","fangyuId_f",infosX+10+76,goodsInformationHeightNO,20,71,0xff00ffd3,fontSize,false,lay);
		//医疗
		goodsInformationHeightNO+=22;
		initTextView("医疗： 9999","yiliaoId",infosX+10,goodsInformationHeightNO,20,81,0xff00ff00,fontSize,false,lay);
		initTextView("（+9999）","yiliaoId_f",infosX+10+76,goodsInformationHeightNO,20,71,0xff00ffd3,fontSize,false,lay);
		//幸运
		goodsInformationHeightNO+=22;
		initTextView("（幸运+99%）","xingyunId",infosX+10,goodsInformationHeightNO,147,152,0xff00ffd3,fontSize,false,lay);
		addLayer(lay);
		layers.get("GoodsInformationNo").setVisibility(false);
		// Cursor back to 0 so the next detail update starts from its own fixed value.
		goodsInformationHeightNO=0;//高度归零
	}
	
	//查看对方背包的物品  
	public void updateBackpack(RoleInformation sellgoods, String layerid) {
		// Fills a stall layer with a seller's goods and details: the seller's nickname and
		// "op_head" logo, then the 16 slots, then the buyer's silver. layerid names the target
		// layer, so any layer holding these view ids can be filled. Goods beyond the sixteenth are
		// not shown.
		backpackSell = sellgoods.getBacksellgoodslist();
		userBySell = sellgoods.getLocalUsers();
		updateTextView("chat_UserName", -1, -1, -1, -1, null, userBySell
				.getUserNickname()
				+ "", true,layerid);
		updateImageView("chat_UserLogo", -1, -1, -1, -1, "op_head"
				+ userBySell.getUserLogo() + "_logo.png", true,layerid);
		// A null goods list hides every slot picture and quantity; an empty list does the same
		// through the size test inside the loop.
		if (backpackSell != null) {
			// Slot i shows goods i: its icon from the first four characters of the goods number
			// and its sell quantity as text; slots past the list end are hidden so goods from an
			// earlier seller do not linger.
			for (int i = 0; i < 16; i++) {
				if (backpackSell.size() > i) {
					updateImageView("backpack_" + (i + 1) + "_id", -1, -1, -1,
							-1, "item" + backpackSell.get(i).getGoodsNumber().toString().substring(0,4) + ".png",
							true,layerid);
					TextView tv = (TextView) layers.get(layerid).viewMap.get(
							"backpack_goods" + (i + 1)
									+ "_quantity_id");
					tv.setText(backpackSell.get(i).getSellQuality()+"");
					tv.setVisibility(true);
				} else {
					updateImageView("backpack_" + (i + 1) + "_id", -1, -1, -1,
							-1, null, false,layerid);
					layers.get(layerid).viewMap.get(
							"backpack_goods" + (i + 1)
									+ "_quantity_id").setVisibility(false);
				}
			}
		} else {
			for (int i = 0; i < 16; i++) {
				updateImageView("backpack_" + (i + 1) + "_id", -1, -1, -1, -1,
						null, false,layerid);
				layers.get(layerid).viewMap.get(
						"backpack_goods" + (i + 1)
								+ "_quantity_id").setVisibility(false);
			}
		}

		// Silver comes from the locally stored user record, read afresh here and not from the
		// localuser field.
		UserService us = new UserService();
		Users localuser = us.queryUser(UserData.userId);
		if(localuser!=null){
			String silversize=localuser.getUserSilver()+"";
			// Comma grouping by string slicing: 45678 becomes "45,678" and 1234567 becomes
			// "1,234,567". Values up to 999 are shown as they are, and that branch also sets the
			// text's y to 419.
			if(localuser.getUserSilver()>999 && localuser.getUserSilver()<=999999){
				updateTextView("backpack_silver_id", -1, -1, -1, -1, null,
						silversize.substring(0, silversize.length()-3)+","+silversize.substring(silversize.length()-3,silversize.length()), true,layerid);
			}else if(localuser.getUserSilver()>999999){
				updateTextView("backpack_silver_id", -1, -1, -1, -1, null,
						silversize.substring(0, silversize.length()-6)+","+silversize.substring(silversize.length()-6,silversize.length()-3)+","+silversize.substring(silversize.length()-3,silversize.length()), true,layerid);
			}else{
				updateTextView("backpack_silver_id", -1, 419, -1, -1, null,
						silversize,true,layerid);
			}
		}
	}

	
	//摆地摊用的方法
	public void clickSelectKColor(int i) {
		// Moves the selection frame onto a slot; i is 1-based, matching the box ids. The box
		// position is passed through getReversalPixel_X and getReversalPixel_Y before being handed
		// to updateImageView, putting it back in the units the layout calls use.
		ImageView iv = (ImageView) layers.get("SellGoods").viewMap.get(
				"backpack_Goods" + i + "_box_id");
		updateImageView("backpack_Goods_k_id", GameActivity.gameActivity.getReversalPixel_X(iv.getX()),
				GameActivity.gameActivity.getReversalPixel_Y(iv.getY()), -1, -1, null, true,"SellGoods");
	}
	
	public void clickSellGood(int clickid){
		// Cleared first, so a tap on a slot past the end of the list leaves nothing selected and
		// the buy button then shows the choose-an-item message.
		clickgoodsell=null;
		
		if(backpackSell!=null){
			// clickid is 0-based while the frame helper takes the 1-based slot number, hence
			// clickid + 1.
			if (backpackSell.size() > clickid) {
				clickSelectKColor(clickid+1);
				clickgoodsell=backpackSell.get(clickid);
				
				TextView goodsname = (TextView) layers.get("SellGoods").viewMap.get("backpack_sellgoods_name_id");
				goodsname.setText(clickgoodsell.getGoodsName());
				// A goods colour of 0 would give a transparent name, so white is used instead; any
				// other value is used as the colour.
				if (clickgoodsell.getGoodsColor() == 0) {
					goodsname.setColor(0xffffffff);
				} else {
					goodsname.setColor(clickgoodsell.getGoodsColor());
				}
				
				TextView goodsprice = (TextView) layers.get("SellGoods").viewMap.get("backpack_sellgoods_price_id");
				goodsprice.setText(clickgoodsell.getSellPrice()+"");
				
				TextView goodsnum = (TextView) layers.get("SellGoods").viewMap.get("SellGood_numId_text");
				// The quantity defaults to the whole amount on sale; edittext can lower it later.
				buynum=clickgoodsell.getSellQuality();
				goodsnum.setText(buynum+"");
				
				// Opens the detail popup that matches this goods type.
				updateClickGood(clickgoodsell);
			}
		}
	}
	
	//根据商品类型显示对应的信息界面
	public void updateClickGood(BackSellVO clickgood){
		RoleInformation ri = new RoleInformation();
		List<BackSellVO> bplist = new ArrayList<BackSellVO>();
		bplist.add(clickgood);
		ri.setBacksellgoodslist(bplist);
		// Equipment and gem requests carry a RoleInformation wrapping a one-item list with the
		// clicked goods.
		if(clickgood.getGoodsType()<0){
			layers.get("SellPetInformation").setVisibility(false);
			layers.get("GemOrotherInformation").setVisibility(false);
			layers.get("GoodsInformationNo").setVisibility(true);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackSellAction", "clickGoodsInformation", ri));
		}else if(clickgood.getGoodsType()>0 && clickgood.getGoodsType()==12){//12为宠物
			layers.get("SellPetInformation").setVisibility(true);
			layers.get("GemOrotherInformation").setVisibility(false);
			layers.get("GoodsInformationNo").setVisibility(false);
			// The pet request carries the goods' functionType as para1.
			Parameter parameter=new Parameter();
			parameter.setPara1(clickgood.getFunctionType());
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackSellAction", "clickSellPetInformation", parameter));
		} else{
			layers.get("SellPetInformation").setVisibility(false);
			layers.get("GoodsInformationNo").setVisibility(false);
			layers.get("GemOrotherInformation").setVisibility(true); // 其他商品
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
					"BackpackSellAction", "clickGemOrotherInformation", ri));
		}
	}
	
	//宝石或其他物品的显示信息
	public void updateGemOrOther(BackSellVO clickgood,List<BackpackBonusInformation> bbi,String layerid){
		String fontcolor=clickgood.getGoodsColor()+"";
		// Cursor starts at 66 + 36 = 102, the same icon row the builder used.
		goodsInformationHeightNO=66;
		goodsInformationHeightNO+=36;
		updateImageView("GemOrOther_goodLogo", -1, -1, -1, -1, "item"
				+ clickgood.getGoodsNumber().toString().substring(0,4) + ".png", true,layerid);
		// Type 9 path: name 10 below the row, type text hidden, description at 155.
		if(clickgood.getGoodsType()==9){//宝石
			//商品名称
			updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO+10, -1, -1, fontcolor, clickgood.getGoodsName(), true,layerid);
			//类型（技能书）
			updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO+10, -1, -1, null, null, false,layerid);
			
			// Trace: with a description 30 high the cursor goes 155, then 190 after the height
			// plus 5, then 202 after the next +12.
			goodsInformationHeightNO+=53;//第二行的高度
			//物品说明
			updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1, null, null, true,layerid);
			TextView  text = (TextView) layers.get(layerid).viewMap.get("GemOrOther_InfoId");
			text.setText(clickgood.getGoodsDescription());
			//计算第三行的高度
			int height = TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth());
			goodsInformationHeightNO+=(height+5);
			
			goodsInformationHeightNO+=12;//第四行的高度
			List<BackpackBonusInformation> goodsbonus=bbi;
			// Only lists of size 1, 2 or 3 are drawn; a null list or any other size leaves the
			// bonus lines as the last item set them.
			if(goodsbonus!=null){
				// Size 1: one more +12, so with the trace above the single line lands at 214; the
				// other two lines are hidden.
				if(goodsbonus.size()==1){
					String typename="";
					// First entry names: bonus type 1, 4 or 5 picks a fixed label; any other type
					// gives an empty label, leaving only "：+value%".
					if(goodsbonus.get(0).getBonusType()==1){
						typename="气血";
					}else if(goodsbonus.get(0).getBonusType()==4){
						typename="攻击";
					}else if(goodsbonus.get(0).getBonusType()==5){
						typename="防御";
					}
					goodsInformationHeightNO+=12;
					updateTextView("GemOrOther_bonus1Id", 350, goodsInformationHeightNO, -1, 120, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true,layerid);
					updateTextView("GemOrOther_bonus2Id", 350, goodsInformationHeightNO, -1, -1, null, null, false,layerid);
					updateTextView("GemOrOther_bonus3Id", 350, goodsInformationHeightNO, -1, -1, null, null, false,layerid);
				}else if(goodsbonus.size()==2){
					String typename="";
					if(goodsbonus.get(0).getBonusType()==1){
						typename="气血";
					}else if(goodsbonus.get(0).getBonusType()==4){
						typename="攻击";
					}else if(goodsbonus.get(0).getBonusType()==5){
						typename="防御";
					}
					updateTextView("GemOrOther_bonus1Id", 350, goodsInformationHeightNO, -1, 120, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true,layerid);
					
					String typename2="";
					if(goodsbonus.get(1).getBonusType()==2){
						typename2="精神";
					}else if(goodsbonus.get(1).getBonusType()==6){
						typename2="暴击";
					}else if(goodsbonus.get(1).getBonusType()==9){
						typename2="医疗";
					}
					goodsInformationHeightNO+=20;
					updateTextView("GemOrOther_bonus2Id", 350, goodsInformationHeightNO, -1, 120, fontcolor, typename2+"："+"+"+goodsbonus.get(1).getBonusValue()+"%", true,layerid);
					updateTextView("GemOrOther_bonus3Id", 350, goodsInformationHeightNO, -1, -1, null, null, false,layerid);
				}else if(goodsbonus.size()==3){
					String typename="";
					if(goodsbonus.get(0).getBonusType()==1){
						typename="气血";
					}else if(goodsbonus.get(0).getBonusType()==4){
						typename="攻击";
					}else if(goodsbonus.get(0).getBonusType()==5){
						typename="防御";
					}
					updateTextView("GemOrOther_bonus1Id", 350, goodsInformationHeightNO, -1, 120, fontcolor, typename+"："+"+"+goodsbonus.get(0).getBonusValue()+"%", true,layerid);
					
					String typename2="";
					if(goodsbonus.get(1).getBonusType()==2){
						typename2="精神";
					}else if(goodsbonus.get(1).getBonusType()==6){
						typename2="暴击";
					}else if(goodsbonus.get(1).getBonusType()==9){
						typename2="医疗";
					}
					goodsInformationHeightNO+=18;
					updateTextView("GemOrOther_bonus2Id", 350, goodsInformationHeightNO, -1, 120, fontcolor, typename2+"："+"+"+goodsbonus.get(1).getBonusValue()+"%", true,layerid);
					
					String typename3="";
					if(goodsbonus.get(2).getBonusType()==8){
						typename3="幸运";
					}else if(goodsbonus.get(2).getBonusType()==3){
						typename3="敏捷";
					}
					goodsInformationHeightNO+=18;//第六行的高度
					updateTextView("GemOrOther_bonus3Id", 350, goodsInformationHeightNO, -1, 120, fontcolor, typename3+"："+"+"+goodsbonus.get(2).getBonusValue(), true,layerid);
				}
			}
		}else{//其他物品都在这里显示
			// The non-gem path uses the fixed colour string "-256" for its name and lines.
			String  fontcolor1="-256";
			// Type 11 moves the name up to 104 and shows the type text at 128; other types keep
			// the name at 112 with no type text.
			if(clickgood.getGoodsType()==11){
				//商品名称
				updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO+2, -1, -1, fontcolor1, clickgood.getGoodsName(), true,layerid);
				//类型（技能书）
				updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO+26, -1, -1, null, null, true,layerid);
			}else {
				//商品名称
				updateTextView("GemOrOther_NameId", -1, goodsInformationHeightNO+10, -1, -1, fontcolor1, clickgood.getGoodsName(), true,layerid);
				//类型（技能书）
				updateTextView("GemOrOther_type_textId", -1, goodsInformationHeightNO+10, -1, -1, null, null, false,layerid);
			}
			
			goodsInformationHeightNO+=53;//第二行的高度
			//物品说明
			updateTextView("GemOrOther_InfoId", -1, goodsInformationHeightNO, -1, -1, null, null, true,layerid);
			TextView  text = (TextView) layers.get(layerid).viewMap.get("GemOrOther_InfoId");
			text.setText(clickgood.getGoodsDescription());
			
			//计算第三行的高度
			int height = TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth());
			goodsInformationHeightNO+=(height+5);
			
			goodsInformationHeightNO+=12;//第四行的高度
			
			// Type 1 reads its effects from GoodsBonusInformationService by goods number and
			// ignores bbi; sizes other than 1 or 2 draw no effect lines.
			if(clickgood.getGoodsType()==1){
				GoodsBonusInformationService gbis = new GoodsBonusInformationService();
				List<GoodsBonusInformation> goodsbonus = gbis.getGoodsBonusInformationAsGoodsnumber(clickgood.getGoodsNumber().toString());
				if(goodsbonus!=null){
					// One effect: cursor +24, then a single "效果：" line with bonus type 1 or 2
					// giving the label; the other two lines are hidden.
					if(goodsbonus.size()==1){
						String typename="";
						if(goodsbonus.get(0).getBonusType()==1){
							typename="气血";
						}else if(goodsbonus.get(0).getBonusType()==2){
							typename="精神";
						}
						goodsInformationHeightNO+=24;
						updateTextView("GemOrOther_bonus1Id", 350, goodsInformationHeightNO, -1, 120, "-256", "效果："+typename+"+"+goodsbonus.get(0).getBonusValue(), true,layerid);
						updateTextView("GemOrOther_bonus2Id", 350, goodsInformationHeightNO, -1, -1, null, null, false,layerid);
						updateTextView("GemOrOther_bonus3Id", 350, goodsInformationHeightNO, -1, -1, null, null, false,layerid);
					}else if(goodsbonus.size()==2){
						String typename="";
						goodsInformationHeightNO+=24;
						updateTextView("GemOrOther_bonus1Id", 350, goodsInformationHeightNO, -1, 40, fontcolor1, "效果：", true,layerid);
						if(goodsbonus.get(0).getBonusType()==1){
							typename="气血";
						}
						
						String typename2="";
						if(goodsbonus.get(1).getBonusType()==2){
							typename2="精神";
						}
						// Goods number 1506 shows two fixed "full" texts in place of the two bonus
						// values.
						if(clickgood.getGoodsNumber()==1506){
							updateTextView("GemOrOther_bonus2Id", 350+43, goodsInformationHeightNO-10, -1, 120, fontcolor1, "气血补满", true,layerid);
							updateTextView("GemOrOther_bonus3Id", 350+43, goodsInformationHeightNO+12, -1, 120, fontcolor1, "精神补满", true,layerid);
						}else{
							updateTextView("GemOrOther_bonus2Id", 350+43, goodsInformationHeightNO-10, -1, 120, fontcolor1, typename+"+"+goodsbonus.get(0).getBonusValue(), true,layerid);
							updateTextView("GemOrOther_bonus3Id", 350+43, goodsInformationHeightNO+12, -1, 120, fontcolor1, typename2+"+"+goodsbonus.get(1).getBonusValue(), true,layerid);
						}
					}
				}
			}else{
				goodsInformationHeightNO+=24;//第五行的高度
				String yongtuinfo="";
				if(clickgood.getGoodsNumber()==1507){
					yongtuinfo="捕捉宠物";
				}else if(clickgood.getGoodsNumber()==1508){
					yongtuinfo="经验翻倍";
				}else if(clickgood.getGoodsNumber()==1509){
					yongtuinfo="悟性值+10";
				}else if (clickgood.getGoodsNumber()==1510){
					yongtuinfo="地图间飞行";
				}else if (clickgood.getGoodsNumber()==1511){
					yongtuinfo="增加帮派NPC攻击值";
					goodsInformationHeightNO-=20;
				}else if (clickgood.getGoodsNumber()==1512){
					yongtuinfo="增加帮派NPC防御值";
					goodsInformationHeightNO-=20;
				}else if (clickgood.getGoodsNumber()==1513){
					yongtuinfo="增加帮派NPC气血值";
					goodsInformationHeightNO-=20;
				}else if(clickgood.getGoodsNumber()==1514){
					yongtuinfo="创建帮派";
				}else if(clickgood.getGoodsNumber()==1517){
					yongtuinfo="悟性值+100";
				}else if(clickgood.getGoodsNumber()==1518){
					yongtuinfo="银两+5000";
				}else if(clickgood.getGoodsNumber()==1516){
					yongtuinfo="银两+30000";
				}
					
				// Type 11 or 14 overrides whatever the goods number chose.
				if(clickgood.getGoodsType()==11){
					yongtuinfo="学习技能";
				}else if(clickgood.getGoodsType()==14){
					yongtuinfo="装备合成";
				}
				//用途
				updateTextView("GemOrOther_bonus1Id", 350, goodsInformationHeightNO, -1, 120, "-256",
						"用途："+yongtuinfo, true,layerid);
				updateTextView("GemOrOther_bonus2Id", 350, goodsInformationHeightNO, -1, -1, null, null, false,layerid);
				updateTextView("GemOrOther_bonus3Id", 350, goodsInformationHeightNO, -1, -1, null, null, false,layerid);
			}
		}
		
		// The background takes one fixed size here whatever the cursor reached: body 205 high,
		// sides 194, bottom pieces at y 291.
		updateImageView("GemOrOther_bg_id", -1, -1, 205, -1, null, true,layerid);
		updateImageView("GemOrOther_bg_l", -1, -1, 194, -1, null, true,layerid);
		updateImageView("GemOrOther_bg_r", -1, -1, 194, -1, null, true,layerid);
		updateImageView("GemOrOther_bg_ld", -1, 291, -1, -1, null, true,layerid);
		updateImageView("GemOrOther_bg_rd", -1, 291, -1, -1, null, true,layerid);
		updateImageView("GemOrOther_bg_d", -1, 291, -1, -1, null, true,layerid);
		goodsInformationHeightNO=0;//高度归零
	}
	
	//宠物显示信息
	public void updateSellPetInformation(RoleInformation clickpet,String layerid){
		// Fills the pet popup from the first pet in clickpet. Icon and name come from
		// clickgoodsell, so a stall item must already be selected. The pet list must be non-empty
		// and the skill list, when present, must hold at most ten entries, since only ten skill
		// rows exist.
		UserPet userpet = clickpet.getUserpetlist().get(0);
		List<UserPetSkill> petskill = clickpet.getUserpetskilllist();
		 
		// Same four-character icon rule as the stall slots.
		updateImageView("SellPet_goodLogo", -1, -1, -1, -1, "item" + clickgoodsell.getGoodsNumber().toString().substring(0,4) + ".png", true,layerid);
		//商品名称
		updateTextView("SellPet_name", -1, -1, -1, -1, null, clickgoodsell.getGoodsName(), true,layerid);
		//宠物等级
		updateTextView("SellPet_lv", -1, -1, -1, -1, null, "等级："+userpet.getPetLevel()+"级", true,layerid);
		//携带等级
		updateTextView("SellPet_lv2", -1, -1, -1, -1, null, "携带等级："+userpet.getAdoptLevel()+"级", true,layerid);
		//攻击
		updateTextView("SellPet_attack", -1, -1, -1, -1, null, "攻击："+(userpet.getPetLevel()*4+124), true,layerid);
		//防御
		updateTextView("SellPet_fangyu", -1, -1, -1, -1, null, "防御："+(userpet.getPetLevel()*2+49), true,layerid);
		//气血
		updateTextView("SellPet_qixue", -1, -1, -1, -1, null, "气血："+userpet.getPetBlood(), true,layerid);
		//精神
		updateTextView("SellPet_jingshen", -1, -1, -1, -1, null, "精神："+userpet.getPetSpirit(), true,layerid);
		//宠物星级
		updateTextView("SellPet_starlv", -1, -1, -1, -1, null, "宠物星级："+userpet.getAdvancedLevel()+"/5", true,layerid);
		// Stars up to the advanced level are drawn filled and the rest empty: an advanced level of
		// 3 fills stars 1 to 3 and leaves 4 and 5 empty.
		for(int i=0;i<5;i++){
			if(i<userpet.getAdvancedLevel()){
				updateImageView("SellPet_star"+(i+1), -1, -1, -1, -1, "pet_Star.png", true,layerid);
			}else{
				updateImageView("SellPet_star"+(i+1), -1, -1, -1, -1, "pet_Star1.png", true,layerid);
			}
		}
		
		// With a skill list the header row is shown and one row per skill is written in list
		// order; with a null list the header is hidden and the background takes a fixed size.
		if(petskill!=null){
			//拥有技能
			updateTextView("SellPet_skill", -1, -1, -1, -1, null, null, true,layerid);
			for(int i=0;i<petskill.size();i++){
				if(petskill.get(i).getSkillNumber()==10||petskill.get(i).getSkillNumber()==11||petskill.get(i).getSkillNumber()==18){
					updateTextView("SellPet_skill"+(i+1), -1, -1, -1, -1, null, petskill.get(i).getSkillName()+"："+"\u3000"+petskill.get(i).getSkillLevel(), true,layerid);
				}else{
					updateTextView("SellPet_skill"+(i+1), -1, -1, -1, -1, null, petskill.get(i).getSkillName()+"："+petskill.get(i).getSkillLevel(), true,layerid);
				}
			}
			//隐藏未使用的技能栏
			for(int i=petskill.size();i<10;i++){
					// Rows past the last skill are hidden, so skills from a previously viewed pet
					// disappear.
					updateTextView("SellPet_skill"+(i+1), -1, -1, -1, -1, null, null, false,layerid);
			}
			
			// The background is fitted to the last shown skill line. h is its y plus 22 (the line
			// height) minus 86, the popup top. Example: y 339 gives h 275. An empty but non-null
			// skill list uses the "SellPet_skill" header row.
			TextView num = (TextView) layers.get(layerid).viewMap.get("SellPet_skill"+(petskill.size()>0?petskill.size():""));
			int h=(int)num.getY()+22-86;
			updateImageView("SellPet_bg_id", -1, -1, h, -1, null, true,layerid);
			updateImageView("SellPet_bg_l", -1, -1, h-11, -1, null, true,layerid);
			updateImageView("SellPet_bg_r", -1, -1, h-11, -1, null, true,layerid);
			
			// The bottom pieces go 22 below the last row after converting its y with
			// getReversalPixel_Y, the same conversion clickSelectKColor uses.
			float bottom=GameActivity.gameActivity.getReversalPixel_Y(num.getY())+22;
			updateImageView("SellPet_bg_ld", -1, bottom, -1, -1, null, true,layerid);
			updateImageView("SellPet_bg_rd", -1, bottom, -1, -1, null, true,layerid);
			updateImageView("SellPet_bg_d", -1, bottom, -1, -1, null, true,layerid);
		}else{
			//背景
			updateImageView("SellPet_bg_id", -1, -1, 140+86, -1, null, true,layerid);
			// Fixed size without skills: body 226, sides 215, bottom pieces at y 312, each written
			// as a base plus the popup top of 86.
			updateImageView("SellPet_bg_l", -1, -1, 129+86, -1, null, true,layerid);
			updateImageView("SellPet_bg_r", -1, -1, 129+86, -1, null, true,layerid);
			updateImageView("SellPet_bg_ld", -1, 226+86, -1, -1, null, true,layerid);
			updateImageView("SellPet_bg_rd", -1, 226+86, -1, -1, null, true,layerid);
			updateImageView("SellPet_bg_d", -1, 226+86, -1, -1, null, true,layerid);
			//拥有技能
			updateTextView("SellPet_skill", -1, -1, -1, -1, null, null, false,layerid);
		}
		goodsInformationHeightNO=0;//高度归零
	}
	
	//装备显示信息
	public void updateGoodsInformationNo(BackSellVO clickgood,List<BackpackBonusInformation> bbi,List<EquipInlay> ep,String layerid){
		// Fills the equipment popup. valueBonus scales flat bonus values by item quality: five
		// specific goods colours give 0.6, 0.7, 0.8, 0.9 or 1, and any other colour leaves 0, so
		// flat values then show as +0. Example: a flat attack of 150 at 0.7 shows "+105" after the
		// int cast.
		String fontcolor=clickgood.getGoodsColor()+"";
		double valueBonus = 0.0;
		if (clickgood.getGoodsColor() == -1) {
			valueBonus = 0.6;
		} else if (clickgood.getGoodsColor() == Color.parseColor("#11d1e7")) {
			valueBonus = 0.7;
		} else if (clickgood.getGoodsColor() == -16711936) {
			valueBonus = 0.8;
		} else if (clickgood.getGoodsColor() == -1204476) {
			valueBonus = 0.9;
		} else if (clickgood.getGoodsColor() == -567589) {
			valueBonus = 1;
		}
		// Cursor trace: 66, +33 gives 99 for the name, then 124, 149 and 174 for the description,
		// then the measured height plus 5 for the inlay count.
		goodsInformationHeightNO=86-20;
		goodsInformationHeightNO+=33;
		// Unlike the stall slots, the icon here uses the full goods number, not its first four
		// characters.
		updateImageView("goodIcoId", -1, -1, -1, -1, "item"
				+ clickgood.getGoodsNumber() + ".png", true,layerid);
		updateTextView("goodsNameId", -1, goodsInformationHeightNO, -1, -1, fontcolor, clickgood.getGoodsName(), true,layerid);
		
		goodsInformationHeightNO+=25;
		updateTextView("leaveStrId", -1, goodsInformationHeightNO, -1, -1, null, "使用等级："+clickgood.getGoodsLevel(), true,layerid);
		
		goodsInformationHeightNO+=25;
		updateTextView("isUsing", -1, goodsInformationHeightNO, -1, -1, null, null, true,layerid);
		
		goodsInformationHeightNO+=25;
		updateTextView("goodsInfoStrId", -1, goodsInformationHeightNO, -1, -1, null, null, true,layerid);
		//根据商品描述的长度决定镶嵌宝石位置的坐标
		TextView text = (TextView) layers.get(layerid).viewMap.get("goodsInfoStrId");
		// The description is set before measuring, so the height reflects this item's text and not
		// the last one's.
		text.setText(clickgood.getGoodsDescription());
		int height = TextUtil.getHeightOfText(text, text.getFontSize(), text.getWidth());
		goodsInformationHeightNO+=(height+5);
		
		// Inlay count text reads "already/limit", for example "镶嵌孔数：2/5".
		updateTextView("qiankongId", -1, goodsInformationHeightNO, -1, -1, null, "镶嵌孔数："+clickgood.getInlayQuantityAlready()+"/"+clickgood.getInlayQuantityLimit(), true,layerid);
		goodsInformationHeightNO+=25;
		
		List<EquipInlay> epi=ep;
		// The first inlay-limit sockets are shown as empty and the rest hidden, all on the row 25
		// below the inlay count.
		for(int i=0;i<5;i++){
			if(i<(clickgood.getInlayQuantityLimit())){
				updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_66.png", true,layerid);
			}else{
				updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_66.png", false,layerid);
			}
		}
		// The first inlay-already sockets are recoloured by stone colour 1, 2 or 3; other stone
		// colours leave the empty picture. A non-null ep must hold at least that many entries.
		for(int i=0;i<(clickgood.getInlayQuantityAlready());i++){
			if(epi!=null){
				if(epi.get(i).getStoneColor()==1){
					updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_55.png", true,layerid);
				}else if(epi.get(i).getStoneColor()==2){
					updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_33.png", true,layerid);
				}else if(epi.get(i).getStoneColor()==3){
					updateImageView("xiangqian"+(i+1)+"Id", -1, goodsInformationHeightNO, -1, -1, "backpack_44.png", true,layerid);
				}
			}
		}
		// Attribute rows start 30 below the sockets.
		goodsInformationHeightNO+=30;
		int j=0;
		// All attribute texts are hidden first so rows from the previously shown item do not
		// remain; only the entries found in bbi are shown again.
		updateTextView("gongjiId", -1, -1, -1, -1, fontcolor, null, false,layerid);//攻击
		updateTextView("baojiId", -1, -1, -1, -1, fontcolor, null, false,layerid);//暴击
		updateTextView("minjieId", -1, -1, -1, -1, fontcolor, null, false,layerid);//敏捷
		updateTextView("fangyuId", -1, -1, -1, -1, fontcolor, null, false,layerid);//防御
		updateTextView("yiliaoId", -1, -1, -1, -1, fontcolor, null, false,layerid);//医疗
		updateTextView("xingyunId", -1, -1, -1, -1, null, null, false,layerid);//幸运
		
		updateTextView("gongjiId_f", -1, -1, -1, -1, null, null, false,layerid);//攻击
		
		updateTextView("baojiId_f", -1, -1, -1, -1, null, null, false,layerid);//暴击
		
		updateTextView("minjieId_f", -1, -1, -1, -1, null, null, false,layerid);//敏捷
		
		updateTextView("fangyuId_f", -1, -1, -1, -1, null, null, false,layerid);//防御
		
		updateTextView("yiliaoId_f", -1, -1, -1, -1, null, null, false,layerid);//医疗
		
		// Bonus entries are drawn in list order. An entry with isInitType 1 writes the base line
		// for its type and records that type in isinittype. A later entry of the same type whose
		// value type is non-zero writes the scaled base value and its percentage on the "_f"
		// column of a row.
		List<BackpackBonusInformation> bbif=bbi;
		// Holds only the type of the last initial entry of any type, so a percentage entry pairs
		// with its base row only when the most recent initial entry had the same type.
		int isinittype=0;
		
		// Base values kept per type between an initial entry and its percentage entry; each is set
		// back to 0 after use, so a percentage with no earlier base shows "+0".
		int gjbonusValue=0;
		int bjbonusValue=0;
		int mjbonusValue=0;
		int fybonusValue=0;
		int ylbonusValue=0;
		
		// A null bonus list leaves every attribute row hidden and the background sized from the
		// socket row.
		if(bbif!=null){
			for(int i=0;i<bbif.size();i++){
				// Attack trace: an initial flat 150 at quality 0.7 is drawn as "+105" at y 300,
				// and j reaching 1 moves the cursor to 322. A following 10% entry finds isinittype
				// 4, steps back to 300, rewrites "+105" there with "（+10%）" beside it, and j moves
				// the cursor back to 322.
				if(bbif.get(i).getBonusType()==4){// 攻击
					if(bbif.get(i).getIsInitType()==1){
						gjbonusValue=bbif.get(i).getBonusValue();
						if(bbif.get(i).getBonusValueType()==0){
							updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "攻击：+"+(int)(bbif.get(i).getBonusValue()*valueBonus), true,layerid);
						}else{
							updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "攻击：+"+bbif.get(i).getBonusValue()+"%", true,layerid);
						}
						isinittype=bbif.get(i).getBonusType();
						j++;
					}else{
						if(bbif.get(i).getBonusValueType()==0){
							gjbonusValue=bbif.get(i).getBonusValue();
							updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "攻击：+"+(int)(bbif.get(i).getBonusValue()*valueBonus), true,layerid);
							j++;
						}else{
							// The stored base is scaled once here before being shown next to the
							// percentage.
							if(gjbonusValue!=0){
								gjbonusValue=(int) (gjbonusValue*valueBonus);
							}
							boolean isreset=false;
							if(isreset || isinittype==4){
								goodsInformationHeightNO-=22;
							}
							updateTextView("gongjiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "攻击：+"+gjbonusValue, true,layerid);
							updateTextView("gongjiId_f", -1, goodsInformationHeightNO, -1, -1, null, "（+"+bbif.get(i).getBonusValue()+"%）", true,layerid);
							gjbonusValue=0;
							if(isreset){
								goodsInformationHeightNO+=22;
							}
							j++;
						}
					}
					// Every branch increments j exactly once, so each entry advances the cursor by
					// one row of 22; j is reset before the next entry.
					if(j==1){
						goodsInformationHeightNO+=22;
					}
					j=0;
				}else if(bbif.get(i).getBonusType()==6){// 暴击
					if(bbif.get(i).getIsInitType()==1){
						bjbonusValue=bbif.get(i).getBonusValue();
						updateTextView("baojiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "暴击：+"+bbif.get(i).getBonusValue()+"%", true,layerid);
						isinittype=bbif.get(i).getBonusType();
						j++;
					}else {
						boolean isreset=false;
						if(isreset){
							goodsInformationHeightNO-=22;
						}
						updateTextView("baojiId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "暴击：+"+bjbonusValue+"%", true,layerid);
						updateTextView("baojiId_f", -1, goodsInformationHeightNO, -1, -1, null, "（+"+bbif.get(i).getBonusValue()+"%）", true,layerid);
						bjbonusValue=0;
						if(isreset || isinittype==6){
							goodsInformationHeightNO+=22;
						}
						j++;
					}
					if(j==1){
						goodsInformationHeightNO+=22;
					}
					j=0;
				}else if(bbif.get(i).getBonusType()==3){// 敏捷
					if(bbif.get(i).getIsInitType()==1){
						mjbonusValue=bbif.get(i).getBonusValue();
						updateTextView("minjieId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "敏捷：+"+bbif.get(i).getBonusValue(), true,layerid);
						isinittype=bbif.get(i).getBonusType();
						j++;
					}else {
						boolean isreset=false;
						if(isreset){
							goodsInformationHeightNO-=22;
						}
						updateTextView("minjieId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "敏捷：+"+mjbonusValue, true,layerid);
						updateTextView("minjieId_f", -1, goodsInformationHeightNO, -1, -1, null, "（+"+bbif.get(i).getBonusValue()+"）", true,layerid);
						mjbonusValue=0;
						if(isreset || isinittype==3){
							goodsInformationHeightNO+=22;
						}
						j++;
					}
					if(j==1){
						goodsInformationHeightNO+=22;
					}
					j=0;
				}else if(bbif.get(i).getBonusType()==5){// 防御
					if(bbif.get(i).getIsInitType()==1){
						fybonusValue=bbif.get(i).getBonusValue();
						if(bbif.get(i).getBonusValueType()==0){
							updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "防御：+"+(int)(bbif.get(i).getBonusValue()*valueBonus), true,layerid);
						}else{
							updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1, null, "防御：+"+bbif.get(i).getBonusValue()+"%", true,layerid);
						}
						isinittype=bbif.get(i).getBonusType();
						j++;
					}else {
						
						if(bbif.get(i).getBonusValueType()==0){
							fybonusValue=bbif.get(i).getBonusValue();
							updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "防御：+"+(int)(bbif.get(i).getBonusValue()*valueBonus), true,layerid);
							j++;
						}else{
							if(fybonusValue!=0){
								fybonusValue=(int) (fybonusValue*valueBonus);
							}
								
							boolean isreset=false;
							if(isreset || isinittype==5){
								goodsInformationHeightNO-=22;
							}
							updateTextView("fangyuId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "防御：+"+fybonusValue, true,layerid);
							updateTextView("fangyuId_f", -1, goodsInformationHeightNO, -1, -1, null, "（+"+bbif.get(i).getBonusValue()+"%）", true,layerid);
							fybonusValue=0;
							if(isreset){
								goodsInformationHeightNO+=22;
							}
							j++;
						}
					}
					if(j==1){
						goodsInformationHeightNO+=22;
					}
					j=0;
				}else if(bbif.get(i).getBonusType()==9){// 医疗
					if(bbif.get(i).getIsInitType()==1){
						ylbonusValue=bbif.get(i).getBonusValue();
						updateTextView("yiliaoId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "医疗：+"+bbif.get(i).getBonusValue()+"%", true,layerid);
						isinittype=bbif.get(i).getBonusType();
						j++;
					}else {
						boolean isreset=false;
						if(isreset || isinittype==9){
							goodsInformationHeightNO-=22;
						}
						updateTextView("yiliaoId", -1, goodsInformationHeightNO, -1, -1, fontcolor, "医疗：+"+ylbonusValue+"%", true,layerid);
						updateTextView("yiliaoId_f", -1, goodsInformationHeightNO, -1, -1, null, "（+"+bbif.get(i).getBonusValue()+"%）", true,layerid);
						ylbonusValue=0;
						if(isreset){
							goodsInformationHeightNO+=22;
						}
						j++;
					}
					if(j==1){
						goodsInformationHeightNO+=22;
					}
					j=0;
				}else if(bbif.get(i).getBonusType()==8){// 幸运
					isinittype=bbif.get(i).getBonusType();
					updateTextView("xingyunId", -1, goodsInformationHeightNO, -1, -1, null, "（幸运+"+bbif.get(i).getBonusValue()+"）", true,layerid);
					j++;
					if(j==1){
						goodsInformationHeightNO+=22;
					}
					j=0;
				}
			}
		}

		// The background is sized from the final cursor: with the cursor at 380 the body is 310
		// high, the sides 299, and the bottom pieces move to y 396.
		updateImageView("backageBjId", -1, -1, goodsInformationHeightNO-70, -1, null, true,layerid);
		updateImageView("backageBjId_l", -1, -1, goodsInformationHeightNO-70-11, -1, null, true,layerid);
		updateImageView("backageBjId_r", -1, -1, goodsInformationHeightNO-70-11, -1, null, true,layerid);
		updateImageView("backageBjId_ld", -1, goodsInformationHeightNO+16, -1, -1, null, true,layerid);
		updateImageView("backageBjId_rd", -1, goodsInformationHeightNO+16, -1, -1, null, true,layerid);
		updateImageView("backageBjId_d", -1, goodsInformationHeightNO+16, -1, -1, null, true,layerid);
		goodsInformationHeightNO=0;//高度归零
	}

	/**
	 * Re-reads the current city through a new CityService using localuser, so localuser must be
	 * set first, and writes its name and its "omap_city_" picture into the citymap layer.
	 */
	public void updateCityName() {
		CityService cs = new CityService();
		City city = cs.getCityAsCityNumber(localuser.getCurrentCity() + "");
		updateTextView("city_name", -1, -1, -1, -1, null, city.getCityName(),
				true,"citymap");
		updateImageView("city_map_id", -1, -1, -1, -1, "omap_city_"
				+ city.getCityNumber() + ".png", true,"citymap");
	}

	/**
	 * Fills the NPC tab for currPage. It only shows the NPC indicator; hiding the other two is
	 * left to the tab handlers in OnTouchMethod.
	 */
	public void updateNPC() {
		updateImageView("npc_star", -1, -1, -1, -1, null, true, "citymap");
		// Page count: fewer than 6 entries (including none) gives 1, an exact multiple of 6 gives
		// count / 6, otherwise count / 6 + 1; for example 12 gives 2 and 13 gives 3.
		if (nlist != null) {
			int tempnum = nlist.size();
			if (tempnum < 6) {
				maxPage = 1;
			} else if (tempnum % 6 == 0) {
				maxPage = tempnum / 6;
			} else {
				maxPage = tempnum / 6 + 1;
			}
			Npc npc = new Npc();
			for (int i = 0; i < 6; i++) {
				// Row i shows entry currPage * 6 + i, or is hidden past the end: with 13 NPCs on
				// currPage 1, rows 0 to 5 show entries 6 to 11 and the page text reads "2/3". Rows
				// are recoloured with "-1".
				if (currPage * 6 + i < tempnum) {
					npc = nlist.get(currPage * 6 + i);
					updateTextView("bc_name_" + i + "_id", -1, -1, -1, -1, "-1",
							npc.getNpcName(), true, "citymap");
				} else {
					updateTextView("bc_name_" + i + "_id", -1, -1, -1, -1,
							null, null, false, "citymap");
				}
			}
			updateTextView("page_id", -1, -1, -1, -1, null, (currPage + 1)
					+ "/" + maxPage, true, "citymap");
		} else {
			// A null list hides all rows and shows "1/1" but leaves maxPage as it was.
			for (int i = 0; i < 6; i++) {
				updateTextView("bc_name_" + i + "_id", -1, -1, -1, -1, null,
						null, false, "citymap");
			}
			updateTextView("page_id", -1, -1, -1, -1, null, "1/1", true,"citymap");
		}
	}

	/**
	 * Same paging as updateNPC for transfer points; each row reads "通往" followed by the
	 * destination city name.
	 */
	public void updateTransfer() {
		updateImageView("transfer_star", -1, -1, -1, -1, null, true,"citymap");
		if (tlist != null) {
			int tempnum = tlist.size();
			if (tempnum < 6) {
				maxPage = 1;
			} else if (tempnum % 6 == 0) {
				maxPage = tempnum / 6;
			} else {
				maxPage = tempnum / 6 + 1;
			}
			TransferPointVO tp;
			for (int i = 0; i < 6; i++) {
				if (currPage * 6 + i < tempnum) {
					tp = tlist.get(currPage * 6 + i);
					updateTextView("bc_name_" + i + "_id", -1, -1, -1, -1, "-1",
							"通往" + tp.getCityName(),true,"citymap");
				} else {
					updateTextView("bc_name_" + i + "_id", -1, -1, -1, -1,
							null, null,false,"citymap");
				}
			}
			updateTextView("page_id", -1, -1, -1, -1, null, (currPage + 1)
					+ "/" + maxPage,true,"citymap");
		} else {
			for (int i = 0; i < 6; i++) {
				updateTextView("bc_name_" + i + "_id", -1, -1, -1, -1, null,
						null,false,"citymap");
			}
			updateTextView("page_id", -1, -1, -1, -1, null, "1/1",true,"citymap");
		}
	}

	/**
	 * Same paging for nearby players; rows read "nickname(level)". No colour is passed, so a row
	 * recoloured by clickGengDuo keeps that colour.
	 */
	public void updateRound() {
		updateImageView("round_star", -1, -1, -1, -1, null, true,"citymap");
		if (aroundPlayer != null) {
			int tempnum = aroundPlayer.size();
			if (tempnum < 6) {
				maxPage = 1;
			} else if (tempnum % 6 == 0) {
				maxPage = tempnum / 6;
			} else {
				maxPage = tempnum / 6 + 1;
			}
			Actor actor = new Actor();
			for (int i = 0; i < 6; i++) {
				if (currPage * 6 + i < tempnum) {
					actor = aroundPlayer.get(currPage * 6 + i);
					updateTextView("bc_name_" + i + "_id", -1, -1, -1, -1,
							null, actor.getNickName() + "(" + actor.getLevel()
									+ ")",true,"citymap");
				} else {
					updateTextView("bc_name_" + i + "_id", -1, -1, -1, -1,
							null, null,false,"citymap");
				}
			}
			updateTextView("page_id", -1, -1, -1, -1, null, (currPage + 1)
					+ "/" + maxPage,true,"citymap");
		} else {
			for (int i = 0; i < 6; i++) {
				updateTextView("bc_name_" + i + "_id", -1, -1, -1, -1, null,
						null,false,"citymap");
			}
			updateTextView("page_id", -1, -1, -1, -1, null, "1/1",true,"citymap");
		}
	}

	/**
	 * Starts path finding to the chosen NPC on the current page when the map city exists, then
	 * closes the panel. The panel also closes when the size test fails, as long as the list is
	 * non-null.
	 */
	public void clickNpc(int clickid) {
		clickNpc = null;
		if (nlist != null) {
			if (nlist.size() > clickid) {
				clickNpc = nlist.get(currPage * 6 + clickid);
				if (GameActivity.gameActivity.uiView.gameFrame.mapCity != null) {
					GameActivity.gameActivity.uiView.gameFrame.mapCity
							.setPathFind(clickNpc.getNpcNumber() + "");
				}
			}
			GameActivity.gameActivity.uiView.gameFrame.closeUI();
		}
	}

	/**
	 * Remembers the chosen transfer point for the cbd_confirm handler and opens the "confirmGo"
	 * dialog with its destination city name in the question.
	 */
	public void clickTransfer(int clickid) {
		clickTransfer = null;
		if (tlist != null && tlist.size() > clickid) {
			// Entry index is page offset plus row, as in the update methods.
			clickTransfer = tlist.get(currPage * 6 + clickid);
			layers.get("confirmGo").setVisibility(true);
			updateTextView("confirm_id", -1, -1, -1, -1, null, "你确认前往"
					+ clickTransfer.getCityName() + "吗？", true, "confirmGo");
		}
	}

	/**
	 * Opens the action menu for a nearby player in the current page. aroundPlayer must be
	 * non-null; this is reached only from row taps while the nearby-player tab is shown.
	 */
	public void clickGengDuo(int number) {
		clickActor = null;
		clickActor = aroundPlayer.get(currPage * 6 + number);
		// The tapped row is recoloured with "-256"; other rows are not reset here.
		updateTextView("bc_name_"+number+"_id",-1,-1,-1,-1,"-256",null,true,"citymap");//改变当前选中行的文字颜色
		// All six highlights are cleared so none is left over from the last player.
		updateImageView("fc_privatetalk_bg", -1, -1, -1, -1, null, false,"GengDuoDialog");
		updateImageView("fc_sellgoods_bg", -1, -1, -1, -1, null, false,"GengDuoDialog");
		updateImageView("fc_zudui_bg", -1, -1, -1, -1, null, false,"GengDuoDialog");
		updateImageView("fc_addfriend_bg", -1, -1, -1, -1, null, false,"GengDuoDialog");
		updateImageView("fc_checkrole_bg", -1, -1, -1, -1, null, false,"GengDuoDialog");
		updateImageView("fc_compare_bg", -1, -1, -1, -1, null, false,"GengDuoDialog");
		layers.get("GengDuoDialog").setVisibility(true);
		// Puts the add-friend label back to its original picture each time the menu opens.
		updateImageView("fc_addfriend", -1, -1, -1, -1, "chat_jiaweihaoyou.png", true,"GengDuoDialog");
	}
	
	//更新背景
	public void updateGengDuoBG(String id){
		updateImageView("fc_privatetalk_bg", -1, -1, -1, -1, null, false,"GengDuoDialog");
		updateImageView("fc_sellgoods_bg", -1, -1, -1, -1, null, false,"GengDuoDialog");
		updateImageView("fc_addfriend_bg", -1, -1, -1, -1, null, false,"GengDuoDialog");
		updateImageView("fc_checkrole_bg", -1, -1, -1, -1, null, false,"GengDuoDialog");
		updateImageView("fc_compare_bg", -1, -1, -1, -1, null, false,"GengDuoDialog");
		updateImageView("fc_zudui_bg", -1, -1, -1, -1, null, false,"GengDuoDialog");
		updateImageView(id, -1, -1, -1, -1, null, true,"GengDuoDialog");
	}
	
	/**
	 * Asks CompanionAction whether a team can be formed, sending the local user id as para1 and
	 * the tapped player's "bindId@nickname@logo@level" as para2. clickActor must be set.
	 */
	public void clickZuDui(){
		Parameter parameter=new Parameter();
		//para2：对方userId@昵称@头像@等级
		parameter.setPara1(UserData.userId);
		parameter.setPara2(clickActor.getBindId()+"@"+
						clickActor.getNickName()+"@"+
						clickActor.getLogo()+"@"+
						clickActor.getLevel()+"");
		MessageSend.sendMessage(ModelDriven.ConvertToSendObject("CompanionAction", "IsCompanion", parameter));
	}
	
	/**
	 * Builds the hidden "confirmGo" dialog used by clickTransfer; its question text is replaced
	 * with the chosen destination before it is shown.
	 */
	public void initConfirmDialog(){
		Layer lay = new Layer();
		lay.setId("confirmGo");
		
		initImageView("backpack_bj_Delete.png", null, 236, 136, 213, 324, true, lay);
		initTextView("您确定用飞行符到这里？", "confirm_id", 320, 200, 21, 180,
				0xffffffff, 11, false, lay);
		initImageView("backpack_Press.png", "cbd_confirm_bg", 282, 266, 39, 94, lay);
		initImageView("backpack_words15.png", "cbd_confirm", 309, 275, 21, 40, lay);
		initImageView("backpack_Press.png", "cbd_cancel_bg", 433, 266, 39, 94, lay);
		initImageView("backpack_words16.png", "cbd_cancel", 459, 275, 21, 40, lay);
		
		addLayer(lay);
		layers.get("confirmGo").setVisibility(false);
	}
	
	/**
	 * Last NPC picked from the list; cleared at the start of every clickNpc call.
	 */
	private Npc clickNpc=null;
	/**
	 * Read by the cbd_confirm handler to travel; must be set by clickTransfer before that dialog
	 * is confirmed.
	 */
	private TransferPointVO clickTransfer=null;
	/**
	 * Loaded in the constructor; updateCityName reads its current city.
	 */
	public Users localuser=null;
	public City city=null;
	/**
	 * Shared by all three tabs and reset to 0 when a tab is switched, so paging always starts on
	 * page one of the new tab.
	 */
	private int maxPage=0;
	private int currPage=0;
	/**
	 * Initialised at declaration so the constructor can already use it.
	 */
	CityService cs = new CityService();
	private List<Npc> nlist=null;
	private List<TransferPointVO> tlist=null;
	/**
	 * Nearby players loaded once in the constructor for the visible screen area; not refreshed
	 * while the panel is open.
	 */
	private List<Actor> aroundPlayer;
	/**
	 * Completes a purchase on the buyer's side: deducts buynum times the price from the locally
	 * stored silver, saves it, and sends buyGoods with eight "@"-separated fields. Example: 1000
	 * silver, 3 items at 150 leaves 550. clickgoodsell, buynum and clickuserid must already be
	 * set, and the stored user must exist.
	 */
	public void allowBuy(){
		Parameter parameter=new Parameter();
		UserService us = new UserService();
		Users user = us.queryUser(UserData.userId);
		user.setUserSilver(user.getUserSilver()-buynum*clickgoodsell.getSellPrice());//计算此时的银两数
		us.updateUser(user, true);
		
		//买家id@商家id@物品id@物品编号@物品类型@购买数量@总价格@functiontype
		parameter.setPara1(UserData.userId+"@"+clickuserid+"@"
				+clickgoodsell.getId()+"@"+clickgoodsell.getGoodsNumber()+
				"@"+clickgoodsell.getGoodsType()+"@"+
				buynum+"@"+buynum*clickgoodsell.getSellPrice()+"@"
				+clickgoodsell.getFunctionType());
		// The deduction is saved locally before the request is sent.
		MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackSellAction", "buyGoods", parameter));
	}
	
	/**
	 * One of several overloads that build a TextView and add it to the layer; they differ only in
	 * which of font size, gravity and visibility they set, and those left out keep the TextView's
	 * own default. Height is taken before width.
	 */
	public void initTextView(String textname,String id,float x,float y,int height,int width,int color,int fontSize,int gravity,boolean visibility,Layer lay){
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
		textView.setVisibility(visibility);
		lay.addView(textView);
	}
	
	/**
	 * Image counterpart with explicit visibility; the overload without it leaves the ImageView's
	 * default visibility.
	 */
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,boolean visibility,Layer lay){
		ImageView imageView=new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		imageView.setVisibility(visibility);
		lay.addView(imageView);
	}
	
	public void initTextView(String textname,String id,float x,float y,int height,int width ,int color,boolean visibility,Layer lay){
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setVisibility(visibility);
		lay.addView(textView);
	}
	
	public void initTextView(String textname,String id,float x,float y,int height,int width ,int color,int fontsize,boolean visibility,Layer lay){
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
		lay.addView(textView);
	}
	
	public void initImageView(String bitMapname,String id,float x,float y,int height,int width,Layer lay){
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		lay.addView(imageView);
	}
	
	public void initTextView(String textname,String id,float x,float y,int height,int width ,int color,Layer lay){
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setWidth(width);
		textView.setHeight(height);
		textView.setColor(color);
		lay.addView(textView);
	}
	public void initTextView(String textname,String id,float x,float y,int height,int width ,int color,int fontSize,Layer lay){
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontSize);
		lay.addView(textView);
	}
	public void initTextView(String textname,String id,float x,float y,int height,int width ,int color,int fontSize,int gravity,Layer lay){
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
		lay.addView(textView);
	}
	
	/**
	 * Applies a partial change to an image view: -1 leaves x, y, height or width as they are and a
	 * null bitmap keeps the current picture, so -1 itself can never be set as a position or size.
	 * Visibility is always applied, so callers that only want to swap the picture must still pass
	 * the visibility they want.
	 */
	public void updateImageView(String id,float x,float y,int height,int width,String bitMapName,boolean visibility,String layerid){
		ImageView view=(ImageView) layers.get(layerid).viewMap.get(id);
		if(x!=-1)
			view.setX(x);
		if(y!=-1)
			view.setY(y);
		if(height!=-1)
			view.setHeight(height);
		if(width!=-1)
			view.setWidth(width);
		if(bitMapName!=null)
			view.setNewBitMapName(bitMapName);
		view.setVisibility(visibility);
		// The changed view is then passed to setImageView from UILayout.
		setImageView(view);
	}
	
	/**
	 * Text counterpart of updateImageView with the same -1 rule. color must be a decimal int
	 * string such as "-256", since it goes through Integer.parseInt and a non-numeric string
	 * throws NumberFormatException. A null text keeps the current text; visibility is always
	 * applied.
	 */
	public void updateTextView(String id,float x,float y,int height,int width,String color,String text,boolean visibility,String layerid){
		TextView view=(TextView) layers.get(layerid).viewMap.get(id);
		if(x!=-1)
			view.setX(x);
		if(y!=-1)
			view.setY(y);
		if(height!=-1)
			view.setHeight(height);
		if(width!=-1)
			view.setWidth(width);
		if(color!=null)
			view.setColor(Integer.parseInt(color));
		if(text!=null)
			view.setText(text);
		view.setVisibility(visibility);
	}
	
	/**
	 * Handles taps: only ACTION_UP on a hit view is acted on. filterClick runs first to hide the
	 * detail popups and the stall selection frame, then the id is matched in order: map controls
	 * and tabs, list rows, the transfer dialog, the world map, then everything while the stall is
	 * visible, then the player menu and dialogs. Because of that order, while the stall layer is
	 * visible every id after the world map is handled only inside the stall branch.
	 */
	@Override
	public void OnTouchMethod(MotionEvent event) {
		// One Parameter object is reused by whichever branch sends a request.
		Parameter parameter=new Parameter();
		ViewIdData viewIdData = returnClickedId(event.getRawX(), event.getRawY());
		if (viewIdData != null && event.getAction() == MotionEvent.ACTION_UP) {
			filterClick(viewIdData);
			if(viewIdData.getId().equals("ns_close")){
				updateImageView("ns_close", -1, -1, -1, -1, "btn_closeup.png", true, "citymap");
				GameActivity.gameActivity.uiView.gameFrame.closeUI();
			}else if(viewIdData.getId().equals("lastpage_id")){
				// Paging stops at the first and the last page. After moving, the NPC, transfer or
				// nearby-player tab is redrawn, depending on which star is visible.
				if(currPage>=1){
					// Stepping back is allowed from page 1 upward; the list that is redrawn is the
					// one whose indicator ball is visible.
					currPage--;
					if(layers.get("citymap").viewMap.get("npc_star").visibility){
						updateNPC();
					}else if(layers.get("citymap").viewMap.get("transfer_star").visibility){
						updateTransfer();
					}else if(layers.get("citymap").viewMap.get("round_star").visibility){
						updateRound();
					}
				}
			}else if(viewIdData.getId().equals("nextpage_id")){
				// Forward paging stops at maxPage, so after a null list, where maxPage stays 0
				// from a tab switch, the next arrow does nothing.
				if(currPage+1<maxPage){
					currPage++;
					if(layers.get("citymap").viewMap.get("npc_star").visibility){
						updateNPC();
					}else if(layers.get("citymap").viewMap.get("transfer_star").visibility){
						updateTransfer();
					}else if(layers.get("citymap").viewMap.get("round_star").visibility){
						updateRound();
					}
				}
			}else if(viewIdData.getId().equals("npc_star_bg")|| viewIdData.getId().equals("npc_star")|| viewIdData.getId().equals("npc_star_id")){
					// Switching tabs shows only this tab's ball, resets paging, and closes the
					// player menu.
					updateImageView("npc_star", -1, -1, -1, -1, null,true, "citymap");
					updateImageView("transfer_star", -1, -1, -1, -1, null,false, "citymap");
					updateImageView("round_star", -1, -1, -1, -1, null,false, "citymap");
					maxPage = 0;
					currPage = 0;
					layers.get("GengDuoDialog").setVisibility(false);//切换的时候要关掉那个白色拓展框
					updateNPC();
			}else if(viewIdData.getId().equals("transfer_star_bg")|| viewIdData.getId().equals("transfer_star")|| viewIdData.getId().equals("transfer_star_id")){
					updateImageView("npc_star", -1, -1, -1, -1, null,false, "citymap");
					updateImageView("transfer_star", -1, -1, -1, -1, null,true, "citymap");
					updateImageView("round_star", -1, -1, -1, -1, null,false, "citymap");
					maxPage = 0;
					currPage = 0;
					layers.get("GengDuoDialog").setVisibility(false);//切换的时候要关掉那个白色拓展框
					updateTransfer();
			}else if(viewIdData.getId().equals("round_star_bg")|| viewIdData.getId().equals("round_star")|| viewIdData.getId().equals("round_star_id")){
					// Switching to the nearby-player tab resets paging but leaves the player menu
					// as it is.
					updateImageView("npc_star", -1, -1, -1, -1, null,false, "citymap");
					updateImageView("transfer_star", -1, -1, -1, -1, null,false, "citymap");
					updateImageView("round_star", -1, -1, -1, -1, null,true, "citymap");
					maxPage = 0;
					currPage = 0;
					updateRound();
			}else if(viewIdData.getId().equals("bc_name_0_id")){
				if(layers.get("citymap").viewMap.get("npc_star").visibility)
					clickNpc(0);
				else if(layers.get("citymap").viewMap.get("transfer_star").visibility)
					clickTransfer(0);
				else if(layers.get("citymap").viewMap.get("round_star").visibility)
					clickGengDuo(0);
			}else if(viewIdData.getId().equals("bc_name_1_id")){
				if(layers.get("citymap").viewMap.get("npc_star").visibility)
					clickNpc(1);
				else if(layers.get("citymap").viewMap.get("transfer_star").visibility)
					clickTransfer(1);
				else if(layers.get("citymap").viewMap.get("round_star").visibility)
					clickGengDuo(1);
			}else if(viewIdData.getId().equals("bc_name_2_id")){
				if(layers.get("citymap").viewMap.get("npc_star").visibility)
					clickNpc(2);
				else if(layers.get("citymap").viewMap.get("transfer_star").visibility)
					clickTransfer(2);
				else if(layers.get("citymap").viewMap.get("round_star").visibility)
					clickGengDuo(2);
			}else if(viewIdData.getId().equals("bc_name_3_id")){
				if(layers.get("citymap").viewMap.get("npc_star").visibility)
					clickNpc(3);
				else if(layers.get("citymap").viewMap.get("transfer_star").visibility)
					clickTransfer(3);
				else if(layers.get("citymap").viewMap.get("round_star").visibility)	
					clickGengDuo(3);
			}else if(viewIdData.getId().equals("bc_name_4_id")){
				if(layers.get("citymap").viewMap.get("npc_star").visibility)
					clickNpc(4);
				else if(layers.get("citymap").viewMap.get("transfer_star").visibility)
					clickTransfer(4);
				else if(layers.get("citymap").viewMap.get("round_star").visibility)
					clickGengDuo(4);
			}else if(viewIdData.getId().equals("bc_name_5_id")){
				if(layers.get("citymap").viewMap.get("npc_star").visibility)
					clickNpc(5);
				else if(layers.get("citymap").viewMap.get("transfer_star").visibility)
					clickTransfer(5);
				else if(layers.get("citymap").viewMap.get("round_star").visibility)
					clickGengDuo(5);
			}else if (viewIdData.getId().equals("cbd_confirm_bg")|| viewIdData.getId().equals("cbd_confirm")) {
				//自动前往传送点
				GameActivity.gameActivity.uiView.gameFrame.mapCity.autoToTransferPoint(Integer.parseInt(clickTransfer.getCityNumber()),
						clickTransfer.getGoalCityNumber(), clickTransfer.getGoalPointNumber());
				// clickTransfer must have been set, since the travel call just before reads its
				// city number (parsed to int), goal city and goal point; the dialog is then hidden
				// and the panel closed.
				layers.get("confirmGo").setVisibility(false);//关闭确认对话框
				GameActivity.gameActivity.uiView.gameFrame.closeUI();
			}else if (viewIdData.getId().equals("cbd_cancel_bg")|| viewIdData.getId().equals("cbd_cancel")) {
				layers.get("confirmGo").setVisibility(false);//关闭确认对话框
			}else if (viewIdData.getId().equals("map_world_id")) {
				// Replaces this panel with the world map layout.
				GameActivity.gameActivity.uiView.gameFrame.setUI(new BigMapLayout());
			}
			
			//背包
			else if(layers.get("SellGoods").visibility){
				//隐藏各物品信息界面
				layers.get("GoodsInformationNo").setVisibility(false);
				// Any tap inside the stall hides the three detail popups; a slot tap below opens
				// one again.
				layers.get("GemOrotherInformation").setVisibility(false);
				layers.get("SellPetInformation").setVisibility(false);
				// The quantity field opens the editor and marks it with clickEditText so onDraw
				// hands the finished input to edittext.
				if(viewIdData.getId().equals("SellGood_numId_text") || viewIdData.getId().equals("SellGood_Enter4")){
					clickEditText = 1;
					GameActivity.gameActivity.showEditText(false);
				}else if(!viewIdData.getId().equals("truebuy_bg_id") && !viewIdData.getId().equals("truebuy_picture_id")){
					clickgoodsell=null;
					TextView goodsname = (TextView) layers.get("SellGoods").viewMap
					.get("backpack_sellgoods_name_id");
					goodsname.setText("");
					TextView goodsprice = (TextView) layers.get("SellGoods").viewMap
					.get("backpack_sellgoods_price_id");
					goodsprice.setText("");
					TextView goodsnum = (TextView) layers.get("SellGoods").viewMap
					.get("SellGood_numId_text");
					goodsnum.setText("");
					//k框关闭
					updateImageView("backpack_Goods_k_id", -1, -1, -1, -1, null, false, "SellGoods");
				}
				// Slot ids count from 1 and clickSellGood takes a 0-based index, so backpack_1_id
				// maps to 0 and backpack_16_id to 15; the quantity text of a slot selects the same
				// goods.
				if(viewIdData.getId().equals("backpack_1_id") || viewIdData.getId().equals("backpack_goods1_quantity_id")){
					clickSellGood(0);
				}else if(viewIdData.getId().equals("backpack_2_id") || viewIdData.getId().equals("backpack_goods2_quantity_id")){
					clickSellGood(1);
				}else if(viewIdData.getId().equals("backpack_3_id") || viewIdData.getId().equals("backpack_goods3_quantity_id")){
					clickSellGood(2);
				}else if(viewIdData.getId().equals("backpack_4_id") || viewIdData.getId().equals("backpack_goods4_quantity_id")){
					clickSellGood(3);
				}else if(viewIdData.getId().equals("backpack_5_id") || viewIdData.getId().equals("backpack_goods5_quantity_id")){
					clickSellGood(4);
				}else if(viewIdData.getId().equals("backpack_6_id") || viewIdData.getId().equals("backpack_goods6_quantity_id")){
					clickSellGood(5);
				}else if(viewIdData.getId().equals("backpack_7_id") || viewIdData.getId().equals("backpack_goods7_quantity_id")){
					clickSellGood(6);
				}else if(viewIdData.getId().equals("backpack_8_id") || viewIdData.getId().equals("backpack_goods8_quantity_id")){
					clickSellGood(7);
				}else if(viewIdData.getId().equals("backpack_9_id") || viewIdData.getId().equals("backpack_goods9_quantity_id")){
					clickSellGood(8);
				}else if(viewIdData.getId().equals("backpack_10_id") || viewIdData.getId().equals("backpack_goods10_quantity_id")){
					clickSellGood(9);
				}else if(viewIdData.getId().equals("backpack_11_id") || viewIdData.getId().equals("backpack_goods11_quantity_id")){
					clickSellGood(10);
				}else if(viewIdData.getId().equals("backpack_12_id") || viewIdData.getId().equals("backpack_goods12_quantity_id")){
					clickSellGood(11);
				}else if(viewIdData.getId().equals("backpack_13_id") || viewIdData.getId().equals("backpack_goods13_quantity_id")){
					clickSellGood(12);
				}else if(viewIdData.getId().equals("backpack_14_id") || viewIdData.getId().equals("backpack_goods14_quantity_id")){
					clickSellGood(13);
				}else if(viewIdData.getId().equals("backpack_15_id") || viewIdData.getId().equals("backpack_goods15_quantity_id")){
					clickSellGood(14);
				}else if(viewIdData.getId().equals("backpack_16_id") || viewIdData.getId().equals("backpack_goods16_quantity_id")){
					clickSellGood(15);
				}else if(viewIdData.getId().equals("truebuy_bg_id") || viewIdData.getId().equals("truebuy_picture_id")){
					// The stall layer is hidden before the confirm dialog is shown; with nothing
					// selected only a message appears.
					if(clickgoodsell!=null ){
						//背包界面隐藏了，出现确定的对话框
						layers.get("SellGoods").setVisibility(false);
						showDialog(initConfirmBuyDialog());
					}else{
						ConfirmDialogView.showMessage("请选择物品！", null, 0);
					}
				}else if(viewIdData.getId().equals("chat_SellGoods_Close")){
					// Close resets the close button picture and hides the stall.
					updateImageView("chat_SellGoods_Close", -1, -1, -1, -1, "btn_closeup.png", true, "SellGoods");
					layers.get("SellGoods").setVisibility(false);
				}
			}else if (viewIdData.getId().equals("fc_privatetalk")|| viewIdData.getId().equals("fc_privatetalk_bg")){
				// Private chat: highlights the option, dismisses this panel and opens
				// ChatShareLayout with "bindId@logo@nickname", a different field order from the
				// "@" strings used for the dialogs.
				updateGengDuoBG("fc_privatetalk_bg");
				GameActivity.gameActivity.uiView.doDismissUIView(true);
				closeUI();
				GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
				//转到聊天界面
				GameActivity.gameActivity.uiView.gameFrame.setUI(new ChatShareLayout(1, clickActor.getBindId()+"@"+clickActor.getLogo()+"@"+clickActor.getNickName(),"friend"));
				GameActivity.gameActivity.uiView.doDismissUIView(true);
			}else if(viewIdData.getId().equals("fc_sellgoods_bg")||viewIdData.getId().equals("fc_sellgoods")){
				updateGengDuoBG("fc_sellgoods_bg");
			// Stall goods: asks for the tapped player's goods by bindId; with no player chosen
			// nothing is sent, and the menu closes either way.
			if(clickActor!=null){
				GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
				parameter.setPara1(clickActor.getBindId());
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackSellAction", "aroundSellGoodsInformation", parameter));
			}
			//白色框关闭
			layers.get("GengDuoDialog").setVisibility(false);
			
			}else if(viewIdData.getId().equals("fc_zudui_bg")||viewIdData.getId().equals("fc_zudui")){
				// isshowZudui blocks repeated team requests until a general dialog confirm or
				// cancel sets it back to true.
				if(isshowZudui){
					isshowZudui=false;
					updateGengDuoBG("fc_zudui_bg");
					clickZuDui();
				}
			}else if(viewIdData.getId().equals("fc_addfriend_bg")||viewIdData.getId().equals("fc_addfriend")){
				updateGengDuoBG("fc_addfriend_bg");
				// Add friend and spar both open the general dialog with
				// "bindId@nickname@logo@level"; the number 2 or 5 tells the confirm handler which
				// action follows.
				showDialog(initGeneral(clickActor.getBindId()+"@"+clickActor.getNickName()+"@"+clickActor.getLogo()+"@"+clickActor.getLevel(), 2));
			}else if(viewIdData.getId().equals("fc_checkrole_bg")||viewIdData.getId().equals("fc_checkrole")){
				updateGengDuoBG("fc_checkrole_bg");
				parameter.setPara1(clickActor.getBindId());
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserAction","Checkrole", parameter));
			}else if(viewIdData.getId().equals("fc_compare_bg")||viewIdData.getId().equals("fc_compare")){
				updateGengDuoBG("fc_compare_bg");
				showDialog(initGeneral(clickActor.getBindId()+"@"+clickActor.getNickName()+"@"+clickActor.getLogo()+"@"+clickActor.getLevel(), 5));
			}
			
			//个人信息
			else if(viewIdData.getId().equals("checkRole_close")){
				// Closes the role view built by initCheckRole.
				closeDialog();
			}else if(viewIdData.getId().equals("general_confirm_bg")||viewIdData.getId().equals("general_confirm")){//全屏对话框
				// The dialog is closed first, then the action is chosen by the showdialognumber
				// stored when the dialog was built.
				closeDialog();
				if(showdialognumber==2){//好友 2
					//先查询自己的好友列表中是否已经有此人
					FriendService fd=new FriendService();
					// A null result means the player is not yet a friend; a non-null list, even an
					// empty one, takes the already-a-friend path.
					List<Friend> friendlist = fd.queryFriendAsUserIdAndfriendUserId(UserData.userId, clickActor.getBindId());
					if(friendlist==null){
						//自己不能加自己为好友
						if(UserData.userId.equals(clickActor.getBindId())){
							ConfirmDialogView.showMessage("自己不能添加自己为好友！", null, 0);
						}else{
							Friend frd = new Friend();
							// The record id is the local user id followed by a random UUID, so
							// adding several friends gives distinct ids.
							frd.setId(UserData.userId+UUID.randomUUID());
							frd.setUserId(UserData.userId);
							frd.setFriendUserId(clickActor.getBindId());
							frd.setFriendUserName(clickActor.getNickName());
							// The logo is stored as an int parsed from the actor's logo string,
							// which must be numeric.
							frd.setFriendUserLogo(Integer.parseInt(clickActor.getLogo()));
							frd.setLevel(clickActor.getLevel());
							boolean qr=fd.saveFriend(frd);//保存到自己的好友中
							if(qr){
								ConfirmDialogView.showMessage("添加成功！", null, 0);
								//系统信息
								TalkService ts=new TalkService();
								TalkContent talk = new TalkContent();
								// Talk type 4 with sender fields "0" is written as a system
								// message; one copy is saved locally for this user and a second is
								// sent for the added player.
								talk.setTalkType(4);//系统聊天
								talk.setSenderId(0+"");
								talk.setSenderName(0+"");
								talk.setSenderLogo(0+"");
								talk.setSendContent("你将"+clickActor.getNickName()+"加为好友！");
								talk.setReceiverId(UserData.userId);
								talk.setSenderLevel(0);
								ts.saveTalkContent(TalkUtil.encodeEditText(talk));
								//告诉对方，你已将其加为好友
								TalkContent talk1 = new TalkContent();
								talk1.setTalkType(4);//系统聊天
								talk1.setSenderId(0+"");
								talk1.setSenderName(0+"");
								talk1.setSenderLogo(0+"");
								talk1.setSendContent(UserData.userName+"将你加为好友！");
								talk1.setReceiverId(clickActor.getBindId());
								talk1.setSenderLevel(0);
								MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserAction", "chatSystemInput", TalkUtil.encodeEditText(talk1)));
							}else{
								ConfirmDialogView.showMessage("添加失败！", null, 0);
							}
						}
					}else{
						ConfirmDialogView.showMessage("此人已是你的好友！", null, 0);
					}
				}else if(showdialognumber==3){//组队 3 创建队伍
					// Team, no current team: para1 is "myId@theirId@myName@theirName" with para2
					// "1", then the panel closes and the main view comes back.
					isshowZudui=true;
					clickuserid="";
					clickname="";
					clickuserid=clickActor.getBindId();
					clickname=clickActor.getNickName();
					parameter.setPara1(UserData.userId+"@"+clickuserid+"@"
							+UserData.userName+"@"+clickname);
					parameter.setPara2("1");
					MessageSend.sendMessage(ModelDriven.ConvertToSendObject("CompanionAction", "addTeamMember", parameter));
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
					GameActivity.gameActivity.uiView.doShowUIView();
				}else if(showdialognumber==4){//组队 4
					isshowZudui=true;
					// Team, already in one: "5" shows the team-full notice, "6" joins with the ids
					// and names in the reverse order from the branch above and para2 "0", and "7"
					// shows a refusal message; any other value does nothing.
					if(iscompanion.equals("5")){
						showDialog(initTeamFull());
					}else if(iscompanion.equals("6")){
						clickuserid="";
						clickname="";
						clickuserid=clickActor.getBindId();
						clickname=clickActor.getNickName();
						parameter.setPara1(clickuserid+"@"+UserData.userId+"@"
								+clickname+"@"+UserData.userName);
						parameter.setPara2("0");
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("CompanionAction", "addTeamMember", parameter));
						GameActivity.gameActivity.uiView.gameFrame.closeUI();
						GameActivity.gameActivity.uiView.doShowUIView();
					}else if(iscompanion.equals("7")){
						//对方不是队长无法加入
						ConfirmDialogView.showMessage("对方不是队长无法加入！",null,0);
					}
				}else if(showdialognumber==5){//切磋
					BattleAction battleAction = new BattleAction();
					// Spar: starts battle preparation with the local user and the tapped player's
					// bindId.
					battleAction.doReadyForBattle(1, 3, UserData.userId, clickActor.getBindId(), null);
				}
			}else if(viewIdData.getId().equals("general_cancel_bg")||viewIdData.getId().equals("general_cancel")){
				// Cancel also re-allows the team request.
				isshowZudui=true;
				closeDialog();
			}else if(viewIdData.getId().equals("bd_confirm_bg")||viewIdData.getId().equals("bd_confirm")){//购买框
				// Purchase confirmation checks in order: the user record exists, the seller is not
				// the buyer, silver exceeds the total (an equal amount is refused), fewer than 48
				// backpack entries, and the goods quality plus the count stays within 99. Only
				// then is allowBuy sent with the seller id and the goods id. The dialog closes in
				// every case.
				UserService us = new UserService();
				Users user = us.queryUser(UserData.userId);
				if(user!=null){
					clickuserid="";
					clickuserid=clickActor.getBindId();
					// The seller id is taken from clickActor, the player whose stall was opened
					// from the menu.
					if(clickuserid.equals(UserData.userId)){
						ConfirmDialogView.showMessage("无法购买自己的物品！", null, 0);
					}else{
						if(user.getUserSilver()>buynum*clickgoodsell.getSellPrice()){
							//查询买家携带的物品数量
							BackpackService backpackService = new BackpackService();
							// A null backpack list skips both the full-backpack and the 99-item
							// checks and sends the request directly.
							List<Backpack> back = backpackService.getBackpackAsGoodsQualityAndUserId(UserData.userId);
							if(back!=null){
								if(back.size()>=48){
									ConfirmDialogView.showMessage("背包已满！", null, 0);
								}else if(clickgoodsell.getGoodsQuality().intValue()+buynum>99){
									ConfirmDialogView.showMessage("携带物品上限不能超过99个！", null, 0);
								}else{
									parameter.setPara1(clickuserid);
									parameter.setPara2(clickgoodsell.getId());
									MessageSend.sendMessage(ModelDriven.ConvertToSendObject("TradeStateAction", "allowBuy", parameter));
								}
							}else{
								parameter.setPara1(clickuserid);
								parameter.setPara2(clickgoodsell.getId());
								MessageSend.sendMessage(ModelDriven.ConvertToSendObject("TradeStateAction", "allowBuy", parameter));
							}
						}else{
							ConfirmDialogView.showMessage("银两不足！", null, 0);
						}
					}
				}else{
					ConfirmDialogView.showMessage("购买失败！", null, 0);
				}
				closeDialog();
			}else if(viewIdData.getId().equals("bd_cancel_bg")||viewIdData.getId().equals("bd_cancel")){
				closeDialog();
			}
			
		}
	}
	
	//校验输入的购买数量
	public void edittext(){
		// Validates the typed purchase count against the selected stall goods. Non-numeric input
		// or a count above the amount on sale resets the field to the full amount with a message.
		// An empty or "0" value shows a message and leaves buynum unchanged; otherwise buynum
		// takes the value. Example: with 5 on sale, "7" is reset to "5" and buynum stays at its
		// earlier value.
		TextView number = (TextView) layers.get("SellGoods").viewMap.get("SellGood_numId_text");
		if(clickgoodsell==null){
			ConfirmDialogView.showMessage("请选择物品！", null, 0);
			return;
		}
		// The field is overwritten with the typed text before checking, so invalid text is briefly
		// in the field until a reset replaces it.
		number.setText(EditTextView.text.toString());
		String num=number.getText();
		if(!MathUtil.isNumeric(num)){
			number.setText(clickgoodsell.getSellQuality()+"");
			ConfirmDialogView.showMessage("数量必须为数字！", null, 0);
		}else{
			if(Integer.parseInt(num)>clickgoodsell.getSellQuality()){
				number.setText(clickgoodsell.getSellQuality()+"");
				ConfirmDialogView.showMessage("数量不能超过限制！", null, 0);
			}else{
				if(num==null || num.equals("")||num.equals("0")){
					ConfirmDialogView.showMessage("请输入购买数量！", null, 0);
				}else{
					buynum = Integer.parseInt(num);
				}
			}
		}
	}

	/**
	 * Set to 1 only by a tap on the stall quantity field; onDraw clears it after each finished
	 * input.
	 */
	private int clickEditText = 0;
	/**
	 * Polls the editor every frame: when input has finished the flag is cleared, and edittext runs
	 * only if the stall quantity field opened the editor.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (EditTextView.isInputFinish) {
			EditTextView.isInputFinish = false;
			if (clickEditText == 1)
				edittext();
			clickEditText = 0;
		}
	}
	
	/**
	 * Goods of the seller last shown by updateBackpack; index order matches the slot order.
	 */
	private List<BackSellVO> backpackSell = null; // 摆摊背包数据
	private BackSellVO clickgoodsell = null; // 选中的摆摊物品
	private Actor clickActor = null; // 周围玩家用的
	
	/**
	 * Which general dialog is open: 1 to 5 as chosen in initGeneral.
	 */
	private int showdialognumber=0;
	/**
	 * Count to buy; set to the full amount on selection and lowered by edittext.
	 */
	private int buynum=0;
	private String iscompanion="";
	/**
	 * True when a team request may be sent from the player menu.
	 */
	private boolean isshowZudui=true;
	/**
	 * Horizontal shift applied to every stall view's x in initBackpack.
	 */
	private int sell_X=368;
	/**
	 * Running y cursor for the detail popups; each builder or update sets it from a fixed start
	 * and back to 0 when done.
	 */
	private int goodsInformationHeightNO=0;
	private Users userBySell=null;
	
	/**
	 * Set from clickActor just before team and purchase requests and read by allowBuy as the
	 * seller id.
	 */
	private String  clickuserid="";//保存点击的人的userId值
	private String clickname="";
	
	/**
	 * Runs before every handled tap: each detail popup is hidden unless the tap landed in that
	 * popup's own layer, and the stall selection frame is always hidden. A slot tap re-shows the
	 * frame later in the same touch through clickSellGood.
	 */
	@Override
	public void filterClick(ViewIdData viewIdData){
		super.filterClick(viewIdData);
		if(layers.get("GoodsInformationNo").isVisibility()){
			if(viewIdData==null){
				layers.get("GoodsInformationNo").setVisibility(false);
			}else if(!viewIdData.getLayId().equals("GoodsInformationNo")){
				layers.get("GoodsInformationNo").setVisibility(false);
			}
		}
		if(layers.get("GemOrotherInformation").isVisibility()){
			if(viewIdData==null){
				layers.get("GemOrotherInformation").setVisibility(false);
			}else if(!viewIdData.getLayId().equals("GemOrotherInformation")){
				layers.get("GemOrotherInformation").setVisibility(false);
			}
		}
		if(layers.get("SellPetInformation").isVisibility()){
			if(viewIdData==null){
				layers.get("SellPetInformation").setVisibility(false);
			}else if(!viewIdData.getLayId().equals("SellPetInformation")){
				layers.get("SellPetInformation").setVisibility(false);
			}
		}
		updateImageView("backpack_Goods_k_id", -1, -1, -1, -1, null, false, "SellGoods");
	}
}
