package com.quavora.surfaceview;
import android.view.MotionEvent;

import com.quavora.action.BattleAction;
import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.Friend;
import com.quavora.po.GangManor;
import com.quavora.po.UserInstancingProgress;
import com.quavora.po.UserInstancingState;
import com.quavora.po.Users;
import com.quavora.service.BackpackSellService;
import com.quavora.service.BackpackService;
import com.quavora.service.FriendService;
import com.quavora.service.TalkService;
import com.quavora.service.UserInstancingProgressService;
import com.quavora.service.UserInstancingStateService;
import com.quavora.service.UserService;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.TalkUtil;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.BackSellVO;
import com.quavora.vo.GangwarContributeVO;
import com.quavora.vo.Parameter;
import com.quavora.vo.TalkContent;
import com.quavora.vo.UserInstancingSynchro;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Gang donation screen. It handles closing the panel, donating backpack items to the gang manor,
 * buying another member's stall goods, and the actions on a member row (private chat, view stall,
 * add friend, view role, compare power). Touch handling checks the open panels in a fixed order:
 * the SellGoods panel first, then Backpack1, then the main panel.
 */
public class GangMaterialDonationsLayout extends UILayout{
private int clickBackpackId=0;///点击包的id
/**
 * Index of the first item shown in the 16-slot grid. It is 0, 16 or 32 for backpack pages 1 to 3,
 * so grid slot n shows localbackpack.get(backpackimgid + n - 1).
 */
private int  backpackimgid=0;////每个包的 图片id，表示进入的16个物品的id
private List<Backpack> localbackpack=null;////背包物品
private List<BackSellVO> sellGoods=null;///寄售物品
/**
 * Set to 1 before the buy quantity editor opens and to 2 before the donate quantity editor opens,
 * so the returned text can be routed to the right field.
 */
private int clickEditText=0;////点击输入的 是1/2 区分购买捐赠
private int buynum=0;////购买数量
/**
 * The general_confirm branch reads 2 as add friend and 5 as compare power.
 */
private int showdialognumber=0;////弹出窗口的功能区分
private Backpack clickgood=null;////选择点击要捐赠的物品对象
private BackSellVO clickgoodsell=null;////选择点击要购买的物品对象
private GangwarContributeVO gangwarcontributeVO=null;////点击要查询更多的其他的成员详细信息
/**
 * An empty string means no item is selected, and the donate button refuses to continue.
 */
private String bagnumber="";////选择要捐赠的物品的包格id
private String clickuserid="";////要购买物品的卖家userid
private int goodstype=0;////选择要捐赠的物品类型
/**
 * Kept as a string and parsed with Integer.parseInt at confirm time, so it must hold digits only.
 */
private String juanzengnumber="1";////捐赠的物品数量
private BackSellVO clickgoodsellvo=null;////寄售区选择的BackSellVO
/**
 * The donation and contribution requests read only element 0, so this list must be non-empty
 * before either confirm runs.
 */
private List<GangManor> GangManorList;
	@Override
	public void OnTouchMethod(MotionEvent event) {
		Parameter parameter = new Parameter();
		BackpackService bps = new BackpackService();
		ViewIdData viewIdData = null;
		viewIdData = returnClickedId(event.getRawX(), event.getRawY());
		filterClick(viewIdData);
		if (viewIdData != null) {
			// Handles the release of a touch. All actions below fire only here, never on press.
			if (event.getAction() == MotionEvent.ACTION_UP) {/////松开
				if (viewIdData.getId().equals("Gang_close")) {////关闭
					updateImageView("Gang_close", -1, -1, -1, -1,
							"btn_closeup.png", true, "HaveGang");
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
					GameActivity.gameActivity.uiView.doShowUIView();
				} else {
					// When the stall panel is open it takes every touch, so the backpack and main
					// panel below it do not react.
					if (layers.get("SellGoods").visibility == true) {///摆摊物品面板
						if(viewIdData.getId().equals("SellGood_numId_text")||viewIdData.getId().equals("SellGood_Enter4"))
							{/////文本框
							clickEditText=1;////文本框
							// Flag 1 tells the edit-text result handler that this is a buy
							// quantity.
							GameActivity.gameActivity.showEditText(false);
							}
						else if(!viewIdData.getId().equals("truebuy_bg_id")&&!viewIdData.getId().equals("truebuy_picture_id"))
						{
							// Every click other than the buy button clears the current selection
							// and its name, price and quantity fields. A slot click then fills
							// them again only if that slot holds an item. Excluding the buy
							// buttons here keeps the selection alive for the purchase.
							clickgoodsell=null;///每次点击选择之后，下次点击前 都重置
							TextView goodsname=(TextView)layers.get("SellGoods").viewMap.get("backpack_sellgoods_name_id");/////商品名字
							goodsname.setText("");
							TextView goodsprice=(TextView)layers.get("SellGoods").viewMap.get("backpack_sellgoods_price_id");/////商品价格
							goodsprice.setText("");
							TextView goodsnum=(TextView)layers.get("SellGoods").viewMap.get("SellGood_numId_text");////商品数量
							goodsnum.setText("");
							updateImageView("backpack_Goods_k_id", -1, -1, -1, -1, null, false, "SellGoods");
						}
						// Slots 1 to 16 map to indexes 0 to 15, and both the picture and the
						// quantity label select the same slot.
						if (viewIdData.getId().equals("backpack_1_id")||viewIdData.getId().equals("backpack_goods1_quantity_id")) {////第一个
							clickSellGood(0);
						}else if(viewIdData.getId().equals("backpack_2_id")||viewIdData.getId().equals("backpack_goods2_quantity_id")){////第2个
							clickSellGood(1);
						}else if(viewIdData.getId().equals("backpack_3_id")||viewIdData.getId().equals("backpack_goods3_quantity_id")){////第3个
							clickSellGood(2);
						}else if(viewIdData.getId().equals("backpack_4_id")||viewIdData.getId().equals("backpack_goods4_quantity_id")){////第4个
							clickSellGood(3);
						}else if(viewIdData.getId().equals("backpack_5_id")||viewIdData.getId().equals("backpack_goods5_quantity_id")){////第5个
							clickSellGood(4);
						}else if(viewIdData.getId().equals("backpack_6_id")||viewIdData.getId().equals("backpack_goods6_quantity_id")){////第6个
							clickSellGood(5);
						}else if(viewIdData.getId().equals("backpack_7_id")||viewIdData.getId().equals("backpack_goods7_quantity_id")){////第7个
							clickSellGood(6);
						}else if(viewIdData.getId().equals("backpack_8_id")||viewIdData.getId().equals("backpack_goods8_quantity_id")){////第8个
							clickSellGood(7);
						}else if(viewIdData.getId().equals("backpack_9_id")||viewIdData.getId().equals("backpack_goods9_quantity_id")){////第9个
							clickSellGood(8);
						}else if(viewIdData.getId().equals("backpack_10_id")||viewIdData.getId().equals("backpack_goods10_quantity_id")){////第10个
							clickSellGood(9);
						}else if(viewIdData.getId().equals("backpack_11_id")||viewIdData.getId().equals("backpack_goods11_quantity_id")){////第11个
							clickSellGood(10);
						}else if(viewIdData.getId().equals("backpack_12_id")||viewIdData.getId().equals("backpack_goods12_quantity_id")){////第12个
							clickSellGood(11);
						}else if(viewIdData.getId().equals("backpack_13_id")||viewIdData.getId().equals("backpack_goods13_quantity_id")){////第13个
							clickSellGood(12);
						}else if(viewIdData.getId().equals("backpack_14_id")||viewIdData.getId().equals("backpack_goods14_quantity_id")){////第14个
							clickSellGood(13);
						}else if(viewIdData.getId().equals("backpack_15_id")||viewIdData.getId().equals("backpack_goods15_quantity_id")){////第15个
							clickSellGood(14);
						}else if(viewIdData.getId().equals("backpack_16_id")||viewIdData.getId().equals("backpack_goods16_quantity_id")){////第16个
							clickSellGood(15);
						}else if(viewIdData.getId().equals("truebuy_bg_id")||viewIdData.getId().equals("truebuy_picture_id")){///点击购买
						// A purchase needs a selected good. Selling to yourself is refused before
						// the confirm dialog opens.
						if(clickgoodsell!=null)
								{
							layers.get("SellGoods").setVisibility(false);
							// gangwarcontributeVO is the member row chosen last on the main panel,
							// and it must be set before this point.
							if(gangwarcontributeVO.getUserId().equals(UserData.userId)){
								ConfirmDialogView.showMessage("不能购买自己的摆摊物品！", null,0);
							}else
							{showDialog(initConfirmBuyDialog());}
								}else
								{ConfirmDialogView.showMessage("请选择物品！", null,0);}
							
						}else if(viewIdData.getId().equals("chat_SellGoods_Close")){//关闭按钮
							updateImageView("chat_SellGoods_Close", -1, -1, -1, -1,
									"btn_closeup.png", true, "SellGoods");
							layers.get("SellGoods").setVisibility(false);
						}
					} else if (layers.get("Backpack1").visibility == true) {
						// Any touch on the backpack panel hides both item-detail popups, so one
						// never stays open over a new selection.
						layers.get("GoodsInformationNo").setVisibility(false);
						layers.get("GemOrotherInformation").setVisibility(false);
						if (viewIdData.getId().equals("chat_backpack_insert_bg_id")
								|| viewIdData.getId().equals(
										"chat_backpack_insert_id")) {////点击捐赠
							// Uses the grid cell id as the selection marker. The confirm dialog
							// opens only after a slot holding an item has been chosen.
							if (bagnumber.equals("")) {
								ConfirmDialogView.showMessage("请选择要捐赠的物品", null,0);
							} else {
							initConfirmContributeDialog();
							}
						}
						// Tabs 1 to 3 page through the local backpack 16 items at a time. Tab 4
						// instead loads the consigned goods list.
						if (viewIdData.getId().equals("chat_backpack_Backpack1_id")
								|| viewIdData.getId().equals("chat_backpack_ring1_id")) {
							clickBackpackId = 1;
							backpackimgid = 0;
							updateBackpack("Backpack1");
						} else if (viewIdData.getId().equals("chat_backpack_Backpack2_id")
								|| viewIdData.getId().equals("chat_backpack_ring2_id")) {
							clickBackpackId = 2;
							// The page offset changes only when the backpack holds more than 16
							// items. Otherwise backpackimgid keeps its current value.
							if (localbackpack != null && localbackpack.size() > 16) {
								backpackimgid = 16;
							}
							updateBackpack("Backpack1");
						} else if (viewIdData.getId().equals("chat_backpack_Backpack3_id")
								|| viewIdData.getId().equals("chat_backpack_ring3_id")) {/////第三个图标点击
							clickBackpackId = 3;
							// Page 3 starts at index 32 and moves only when more than 32 items
							// exist.
							if (localbackpack != null && localbackpack.size() > 32) {
								backpackimgid = 32;
							}
							updateBackpack("Backpack1");
						} else if (viewIdData.getId().equals("chat_backpack_Backpack4_id")
								|| viewIdData.getId().equals("chat_backpack_ring4_id")) {/////第4个图标点击，寄售区
							clickBackpackId = 4;
							// Consigned goods are queried fresh each time the tab is opened and
							// are indexed from 0, with no page offset.
							BackpackSellService bss=new BackpackSellService();
							sellGoods=bss.QueryBackpackAndBackpackSell();
							updateBackpack("Backpack1");
						} else if (viewIdData.getId().equals("chat_backpack_1_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods1_quantity_id")) {////第一个
							// Clears the selection first, so clicking an empty slot leaves nothing
							// selected and the donate button will refuse.
							bagnumber = "";
							goodstype=0;
							// On the consignment tab, a slot indexes sellGoods directly. On other
							// tabs it indexes localbackpack offset by the current page.
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>0){
								juanzengclickSelectKColor(1);
								clickgoodsellvo=sellGoods.get(0);
								// Copies the consigned entry into clickgood so the display and
								// donation code can treat it like a backpack item.
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid) {
								juanzengclickSelectKColor(1);
								clickgood = localbackpack.get(backpackimgid);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_2_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods2_quantity_id")) {
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
								clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>1){
								juanzengclickSelectKColor(2);
								clickgoodsellvo=sellGoods.get(1);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack!= null
									&& localbackpack.size() > backpackimgid + 1) {
								juanzengclickSelectKColor(2);
								clickgood = localbackpack.get(backpackimgid + 1);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_3_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods3_quantity_id")) {/////第3个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
								clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>2){
								juanzengclickSelectKColor(3);
								clickgoodsellvo=sellGoods.get(2);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 2) {
								juanzengclickSelectKColor(3);
								clickgood = localbackpack.get(backpackimgid + 2);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_4_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods4_quantity_id")) {/////第4个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>3){
								juanzengclickSelectKColor(4);
								clickgoodsellvo=sellGoods.get(3);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 3) {
								juanzengclickSelectKColor(4);
								clickgood = localbackpack.get(backpackimgid + 3);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_5_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods5_quantity_id")) {/////第5个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>4){
								juanzengclickSelectKColor(5);
								clickgoodsellvo=sellGoods.get(4);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 4) {
								juanzengclickSelectKColor(5);
								clickgood = localbackpack.get(backpackimgid + 4);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_6_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods6_quantity_id")) {/////第6个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>5){
								juanzengclickSelectKColor(6);
								clickgoodsellvo=sellGoods.get(5);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 5) {
								juanzengclickSelectKColor(6);
								clickgood = localbackpack.get(backpackimgid + 5);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_7_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods7_quantity_id")) {/////第7个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>6){
								juanzengclickSelectKColor(7);
								clickgoodsellvo=sellGoods.get(6);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 6) {
								juanzengclickSelectKColor(7);
								clickgood = localbackpack.get(backpackimgid + 6);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_8_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods8_quantity_id")) {/////第8个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>7){
								juanzengclickSelectKColor(8);
								clickgoodsellvo=sellGoods.get(7);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 7) {
								juanzengclickSelectKColor(8);
								clickgood = localbackpack.get(backpackimgid + 7);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_9_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods9_quantity_id")) {/////第9个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>8){
								juanzengclickSelectKColor(9);
								clickgoodsellvo=sellGoods.get(8);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 8) {
								juanzengclickSelectKColor(9);
								clickgood = localbackpack.get(backpackimgid + 8);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_10_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods10_quantity_id")) {/////第10个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>9){
								juanzengclickSelectKColor(10);
								clickgoodsellvo=sellGoods.get(9);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 9) {
								juanzengclickSelectKColor(10);
								clickgood = localbackpack.get(backpackimgid + 9);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_11_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods11_quantity_id")) {/////第11个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>10){
								juanzengclickSelectKColor(11);
								clickgoodsellvo=sellGoods.get(10);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 10) {
								juanzengclickSelectKColor(11);
								clickgood = localbackpack.get(backpackimgid + 10);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_12_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods12_quantity_id")) {/////第12个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>11){
								juanzengclickSelectKColor(12);
								clickgoodsellvo=sellGoods.get(11);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 11) {
								juanzengclickSelectKColor(12);
								clickgood = localbackpack.get(backpackimgid + 11);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_13_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods13_quantity_id")) {/////第13个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>12){
								juanzengclickSelectKColor(13);
								clickgoodsellvo=sellGoods.get(12);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 12) {
								juanzengclickSelectKColor(13);
								clickgood = localbackpack.get(backpackimgid + 12);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_14_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods14_quantity_id")) {/////第14个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>13){
								juanzengclickSelectKColor(14);
								clickgoodsellvo=sellGoods.get(13);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 13) {
								juanzengclickSelectKColor(14);
								clickgood = localbackpack.get(backpackimgid + 13);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_15_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods15_quantity_id")) {/////第15个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>14){
								juanzengclickSelectKColor(15);
								clickgoodsellvo=sellGoods.get(14);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 14) {
								juanzengclickSelectKColor(15);
								clickgood = localbackpack.get(backpackimgid + 14);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_16_id")
								|| viewIdData.getId().equals(
										"chat_backpack_goods16_quantity_id")) {/////第16个
							bagnumber = "";
							goodstype=0;
							if(clickBackpackId==4)
							{
							clickgoodsellvo=null;
							if(sellGoods!=null&&sellGoods.size()>15){
								juanzengclickSelectKColor(16);
								clickgoodsellvo=sellGoods.get(15);
								setClickgoodSellToclickGood(clickgoodsellvo);
							bagnumber=clickgoodsellvo.getBagGridNumber();
							goodstype=clickgoodsellvo.getGoodsType();
							}
							}else
							{
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 15) {
								juanzengclickSelectKColor(16);
								clickgood = localbackpack.get(backpackimgid + 15);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
								goodstype = clickgood.getGoodsType();
							}
							}
						} else if (viewIdData.getId().equals("chat_backpack_close")) {
							// Closing the backpack leaves the current selection fields in place.
							layers.get("Backpack1").setVisibility(false);
						}else if (viewIdData.getId().equals("ccd_confirm_bg")||viewIdData.getId().equals("ccd_confirm")) {////捐赠 界面   确认 捐赠
							// Only these goods types can be donated. Every other type gets a
							// refusal message, and nothing is changed or sent.
							if(goodstype==1||goodstype==-3||goodstype==-5||goodstype==-4||goodstype==-6||goodstype==-7||goodstype==-8)
							{
							// When some quantity remains, the stack is reduced and saved. For
							// example, 10 minus 3 stores 7. A donation that uses up the whole
							// stack deletes it, unless it is marked for sale or in use (state 1).
							// In that case the quantity is set to 0 in memory instead.
							if(clickgood.getGoodsQuality()-Integer.parseInt(juanzengnumber)>0)
							{
								clickgood.setGoodsQuality(clickgood.getGoodsQuality()-Integer.parseInt(juanzengnumber));////修改包裹数量
								bps.updateBackpack(clickgood, false, 0);
						} else {
							////消除物品
							if (clickgood.getGoodsSellState() != 1
									&& clickgood.getGoodsUseState() != 1) {
								bps.deleteBackpackGood(clickgood, false);
							} else {
								clickgood.setGoodsQuality(0);
							}
						}
						// Reloads the backpack after the local change so the grid shows the new
						// counts before the server replies.
						BackpackService bs = new BackpackService();
						localbackpack = bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
						updateBackpack("Backpack1");
						layers.get("Backpack1").setVisibility(true);
						GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
						// Wire format: para1 is "userId@backpackItemId" and para2 is
						// "gangManorId@donatedCount".
						parameter.setPara1(UserData.userId+"@"+clickgood.getId());
						parameter.setPara2(GangManorList.get(0).getGangManorId()+"@"+juanzengnumber);
						MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction",
								"juanzengGoodsInformation", parameter));
							}else
							 {ConfirmDialogView.showMessage("抱歉，此物品不可捐赠！", null, 0);}
							// The confirm dialog closes whether or not the item was donatable.
							layers.get("ConfirmContributeDialog").setVisibility(false);
						}else if (viewIdData.getId().equals("ccd_cancel_bg")
								|| viewIdData.getId().equals("ccd_cancel")) {////捐赠 界面   取消捐赠
							layers.get("ConfirmContributeDialog").setVisibility(false);
						}else if(viewIdData.getId().equals("ccd_Enter4")||viewIdData.getId().equals("ccd_number"))
						{  ///进入到 输入捐赠数量
							// Flag 2 routes the edited text into the donation quantity.
							clickEditText = 2;
							GameActivity.gameActivity.showEditText(true);
						}else if (viewIdData.getId().equals("juanzeng_confirm_bg")||viewIdData.getId().equals("juanzeng_confirm")) ///确认 数量 捐赠
						{
							// Confirming the quantity also advances activity task 7 and refreshes
							// the contribution list.
							closeDialog();
							////活动任务7的进度
							List<UserInstancingState> stateList = new ArrayList<UserInstancingState>();
							List<UserInstancingProgress> progressList = new ArrayList<UserInstancingProgress>();
							UserInstancingStateService uiss = new UserInstancingStateService();
							UserInstancingState userInstancingState = uiss
									.queryUserInstancingStateAsuseridAndnumber(7 + "");
							if (userInstancingState != null) {
								UserInstancingProgressService uips = new UserInstancingProgressService();
								List<UserInstancingProgress> userInstancingProgressList=uips.queryUserInstancingProgressAsuseridAndnumber(7+"");
								if (userInstancingProgressList != null) {
									
								// Progress changes only while the activity state is 2. Only the
								// first progress entry is used.
								if(userInstancingState.getActivityState()==2){
									UserInstancingProgress process = userInstancingProgressList.get(0);
									// If expand and goal are both "1", the step completes: goal
									// becomes "2", expand becomes "2", and the state moves to 3
									// and is queued. Otherwise goal is set back to "1" with expand
									// "2", and only the progress is queued.
									if(process.getExpand().equals("1") && process.getGoalNumber().equals("1"))
									{
										if(userInstancingState.getActivityState()==2)
										{
											process.setGoalNumber("2");
											process.setExpand("2");
											userInstancingState.setActivityState(3);
											stateList.add(userInstancingState);
										}
									}else{
										process.setGoalNumber("1");
										process.setExpand("2");
									}	
									progressList.add(process);
								}
								}
							}
								GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
								
								// Requests a fresh contribution list for the first manor in
								// GangManorList.
								parameter.setPara1(UserData.userId);
								parameter.setPara2(GangManorList.get(0).getGangManorId()+"");
								MessageSend.sendMessage(ModelDriven.ConvertToSendObject("GangAction",
										"gangwarContributeInformation", parameter));
								// The sync request is sent only when task 7 actually changed,
								// which avoids an empty update.
								if(stateList.size()>0||progressList.size()>0){
								//修改实例状态
								UserInstancingSynchro userInstancingSynchro = new UserInstancingSynchro();
								userInstancingSynchro.setRequestSource("gang");
								userInstancingSynchro.setStateList(stateList);
								userInstancingSynchro.setProgressList(progressList);
								MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserActivityTaskAction",
										"doUpdateInstancingState", userInstancingSynchro));
								}
						}
					} else {////功能面板
					// Name rows 1 to 6 of the donation list map to indexes 0 to 5. Rows 1 to 6 of
					// the gang war player list map to 6 to 11. Each opens the per-member action
					// dialog.
					if(viewIdData.getId().equals("juanzeng_name1"))
					{
					clickGengDuo(0);
					}else if(viewIdData.getId().equals("juanzeng_name2"))
					{
					clickGengDuo(1);
					}else if(viewIdData.getId().equals("juanzeng_name3"))
					{
					clickGengDuo(2);
					}else if(viewIdData.getId().equals("juanzeng_name4"))
					{
					clickGengDuo(3);
					}else if(viewIdData.getId().equals("juanzeng_name5"))
					{
					clickGengDuo(4);
					}else if(viewIdData.getId().equals("juanzeng_name6")){
					clickGengDuo(5);
					}else if(viewIdData.getId().equals("bangzhan_wanjia_name1")){
						clickGengDuo(6);
					}else if(viewIdData.getId().equals("bangzhan_wanjia_name2")){
					clickGengDuo(7);
					}else if(viewIdData.getId().equals("bangzhan_wanjia_name3")){
					clickGengDuo(8);
					}else if(viewIdData.getId().equals("bangzhan_wanjia_name4")){
					clickGengDuo(9);	
					}else if(viewIdData.getId().equals("bangzhan_wanjia_name5")){
					clickGengDuo(10);	
					}else if(viewIdData.getId().equals("bangzhan_wanjia_name6")){
					clickGengDuo(11);
					}else if(viewIdData.getId().equals("fc_close")){////关闭
					layers.get("GengDuoDialog").setVisibility(false);
					} else if(viewIdData.getId().equals("fc_privatetalk")||viewIdData.getId().equals("fc_privatetalk_bg"))
						{//私聊
						updateGengDuoBG("fc_privatetalk_bg");
						// The chat and friend actions read gangwarcontributeVO without a null
						// check, so a member row must have been clicked first.
						if(UserData.userId.equals(gangwarcontributeVO.getUserId())){
							ConfirmDialogView.showMessage("不能与自己私聊！", null,0);
						}else{
							
							closeUI();
							GameActivity.gameActivity.gameHandler
									.sendEmptyMessage(14);
							// The chat target is passed as "userId@logo@userName@gangManorId", and
							// the caller name lets the chat screen return here.
							GameActivity.gameActivity.uiView.gameFrame
									.setUI(new ChatShareLayout(1,gangwarcontributeVO.getUserId()+"@"+gangwarcontributeVO.getMemberLogo()+"@"+gangwarcontributeVO.getUserName()+"@"+gangwarcontributeVO.getGangManorId(), "GangMaterialDonationsLayout"));///建立私聊
							
							GameActivity.gameActivity.uiView.doDismissUIView(true);
						}
						}else if(viewIdData.getId().equals("fc_sellgoods_bg")||viewIdData.getId().equals("fc_sellgoods")){///向他购买物品	
							updateGengDuoBG("fc_sellgoods_bg");
							// Asks the server for this member's stall goods. The reply opens the
							// SellGoods panel.
							if(gangwarcontributeVO!=null){////发送aroundSellGoodsInformation，进入周围摆摊面板（根据其他玩家userId查询)
								GameActivity.gameActivity.gameHandler
								.sendEmptyMessage(14);
								parameter.setPara1(gangwarcontributeVO.getUserId());
								MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
										"BackpackSellAction", "aroundSellGoodsInformation",
										parameter));
							}
							layers.get("GengDuoDialog").setVisibility(false);
						}else if(viewIdData.getId().equals("fc_addfriend_bg")||viewIdData.getId().equals("fc_addfriend")){///加好友
								updateGengDuoBG("fc_addfriend_bg");
								if(UserData.userId.equals(gangwarcontributeVO.getUserId())){
									ConfirmDialogView.showMessage("自己不能添加自己为好友！", null,0);
								}else{
								// The target is passed as "userId@userName@logo@level". Type 2
								// makes the general dialog's confirm add a friend.
								showDialog(initGeneral(gangwarcontributeVO.getUserId()+"@"+gangwarcontributeVO.getUserName()+"@"+gangwarcontributeVO.getMemberLogo()+"@"+gangwarcontributeVO.getMemberLevel(),2));///高级通用弹窗
								}
						}else if(viewIdData.getId().equals("checkRole_close")){///查看角色关闭
							closeDialog();
						}else if(viewIdData.getId().equals("fc_checkrole_bg")||viewIdData.getId().equals("fc_checkrole")){///查看角色
							updateGengDuoBG("fc_checkrole_bg");
							if(gangwarcontributeVO!=null){
								parameter.setPara1(gangwarcontributeVO.getUserId());////进入查看角色
								MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserAction","Checkrole",parameter));
							}
					}else if(viewIdData.getId().equals("fc_compare_bg")||viewIdData.getId().equals("fc_compare")){///对比战力
							updateGengDuoBG("fc_compare_bg");
							// Type 5 makes the general dialog's confirm start a power comparison.
							showDialog(initGeneral(gangwarcontributeVO.getUserId()+"@"+gangwarcontributeVO.getUserName()+"@"+gangwarcontributeVO.getMemberLogo()+"@"+gangwarcontributeVO.getMemberLevel(),5));///高级通用弹窗
						}else if(viewIdData.getId().equals("general_confirm_bg")||viewIdData.getId().equals("general_confirm")){///通用确认
							if(showdialognumber==2){///添加好友
								FriendService fd=new FriendService();
								List<Friend> friendlist = fd.queryFriendAsUserIdAndfriendUserId(
										UserData.userId, gangwarcontributeVO.getUserId());
								// A null result means no friendship record exists yet. Any list,
								// even an empty one, is treated as already being friends.
								if (friendlist == null) {
									Friend  friend= new Friend();
										// The record id is the user id followed by a random UUID,
										// which keeps ids unique across friends of the same user.
										friend.setId(UserData.userId+UUID.randomUUID());
										friend.setUserId(UserData.userId);
										friend.setFriendUserId(gangwarcontributeVO.getUserId());
										friend.setFriendUserName(gangwarcontributeVO.getUserName());
										friend.setFriendUserLogo(gangwarcontributeVO.getMemberLogo());
										friend.setLevel(gangwarcontributeVO.getMemberLevel());
										if(fd.saveFriend(friend)){
											ConfirmDialogView.showMessage("添加成功！", null,0);
											/////双向消息给其他玩家说，消息****系统---你将****加为好友。。。***系统--- ***将你加为好友！
											TalkService ts=new TalkService();
											TalkContent talk = new TalkContent();
											// Type 4 system message with sender "0". The own-side
											// notice is saved locally. The notice for the other
											// player is sent through the server.
											talk.setTalkType(4);
											talk.setSenderId("0");
											talk.setSenderName("0");
											talk.setSenderLogo("0");
											talk.setSendContent("你将"+gangwarcontributeVO.getUserName()+"加为好友！");
											talk.setReceiverId(UserData.userId);
											talk.setSenderLevel(0);
											ts.saveTalkContent(TalkUtil.encodeEditText(talk));
											TalkContent talk1 = new TalkContent();
											talk1.setTalkType(4);
											talk1.setSenderId("0");
											talk1.setSenderName("0");
											talk1.setSenderLogo("0");
											talk1.setSendContent(UserData.userName+"将你加为好友！");
											talk1.setReceiverId(gangwarcontributeVO.getUserId());
											talk1.setSenderLevel(0);
											MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
													"UserAction", "chatSystemInput",TalkUtil.encodeEditText(talk1)));/////发送
										}else{
											ConfirmDialogView.showMessage("添加失败！", null,0);
										}
								}else{////已是好友提示
									ConfirmDialogView.showMessage("此人已是你的好友！", null,0);
								}
							}else if(showdialognumber==5){////对比战力
								BattleAction battleAction=new BattleAction();
								battleAction.doReadyForBattle(1, 3,UserData.userId, gangwarcontributeVO.getUserId(), null);
							}
							closeDialog();
						}else if(viewIdData.getId().equals("general_cancel_bg")||viewIdData.getId().equals("general_cancel")){////取消
							closeDialog();
						}else if(viewIdData.getId().equals("cbd_confirm_bg")||viewIdData.getId().equals("cbd_confirm")){////确认购买
							// The balance is read from the local user record. When that record is
							// missing, the purchase fails.
							UserService us=new UserService();
							Users user=us.queryUser(UserData.userId);
							if(user!=null){
								if(gangwarcontributeVO.getUserId().equals(UserData.userId)){
									ConfirmDialogView.showMessage("无法购买自己的物品！", null,0);
								}else if(user.getUserSilver()>buynum*clickgoodsell.getSellPrice()){
									BackpackService bs=new BackpackService();
									List<Backpack> back=bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
									clickuserid="";
									clickuserid=gangwarcontributeVO.getUserId();
									if(back!=null){
										// 48 is three pages of 16 slots. A full backpack blocks
										// the purchase.
										if(back.size()>=48){
											ConfirmDialogView.showMessage("背包已满！", null,0);
										}else if(clickgoodsell.getGoodsQuality()+buynum>99){
											ConfirmDialogView.showMessage("携带物品上限不能超过99个！", null,0);
										}else{
											parameter.setPara1(clickuserid);
											parameter.setPara2(clickgoodsell.getId());
											MessageSend.sendMessage(ModelDriven.ConvertToSendObject("TradeStateAction",
													"allowBuy", parameter));
										}
									}else{
										parameter.setPara1(clickuserid);
										parameter.setPara2(clickgoodsell.getId());
										MessageSend.sendMessage(ModelDriven.ConvertToSendObject("TradeStateAction",
												"allowBuy", parameter));
									}
								}else{
									ConfirmDialogView.showMessage("银两不足！", null,0);
								}
							}else{
								ConfirmDialogView.showMessage("购买失败！", null,0);
							}
							// The buy dialog closes on every outcome, including refusals.
							closeDialog();
						}else if(viewIdData.getId().equals("cbd_cancel_bg")||viewIdData.getId().equals("cbd_cancel")){////取消购买
							closeDialog();
						}else if(viewIdData.getId().equals("juanzeng_bg")||viewIdData.getId().equals("juanzeng")){////打开捐赠背包
							// Opening the donation backpack always reloads from the database and
							// starts on page 1.
							BackpackService bs=new BackpackService();
							localbackpack=bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
							// The page offset backpackimgid is not reset here. It keeps whatever
							// value the last tab click set.
							clickBackpackId=1;
							updateBackpack("Backpack1");
							layers.get("Backpack1").setVisibility(true);
						}
					}
				}
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {/////按下
				// Press feedback only: swaps in the pressed close image. The action itself waits
				// for ACTION_UP.
				if (viewIdData.getId().equals("Gang_close")) {
					updateImageView("Gang_close", -1, -1, -1, -1,
							"btn_closedown.png", true, "HaveGang");
				}
			else if(viewIdData.getId().equals("chat_SellGoods_Close")){//关闭按钮
				updateImageView("chat_SellGoods_Close", -1, -1, -1, -1,
						"btn_closedown.png", true, "SellGoods");
			}
			}
		}
	
		
	}	
	
}
