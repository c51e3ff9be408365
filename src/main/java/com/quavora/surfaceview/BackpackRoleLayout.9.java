package com.quavora.surfaceview;
import android.view.MotionEvent;

import com.quavora.action.BackpackAction;
import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackSell;
import com.quavora.po.ShortcutMenu;
import com.quavora.po.UserPet;
import com.quavora.po.Users;
import com.quavora.service.BackpackSellService;
import com.quavora.service.BackpackService;
import com.quavora.service.ShortcutMenuService;
import com.quavora.service.UserPetService;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.MathUtil;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.BackSellVO;
import com.quavora.vo.Parameter;

import java.util.List;

/**
 * Backpack screen for the player and their pets. It handles equipment slots, the three backpack
 * pages, the stall page, the sell and discard dialogs and the teleport city picker. All selection
 * state lives in these fields and carries over between touch events.
 */
public class BackpackRoleLayout extends UILayout {

	private  Boolean isClickEquipment = false;//判断是否点击或者装备上了装备
	private  Boolean isUse = false;			//判断是否可以使用				
	private  Boolean isPet = false;			//判断是否是宠物
	private  Boolean isNullAsEquipment = true;//判断装备是否为空
	private  Boolean isSellfull = false;    //判断出售格子是否已放满
	private  int  clickBackpackId = 0;      //判断点击的是哪种格子
	private  int  backpackimgid = 0;      //背包图片切换id
	private  int  backpackPetid = 0;      //宠物切换id 
	private  int  clickEditText = 0;      //判断点击的是哪个文本编辑框
	private  int flycitynumber = 0;       //飞行城市编号
	private  int sequenceNumber = 0;      //地图排列序号
	public  Users localuser = null;         //玩家信息
	public List<Backpack> localbackpack = null;//背包信息
	public List<UserPet> userPet = null;   //宠物信息
	public  UserPet localpet = null;        //点击装备的宠物
	private  List<BackSellVO> sellGoods = null;//查询出售背包中的物品
	private  BackSellVO clickgoodsell = null;  //判断点击的是摊位上的物品
    private BackpackSell clickgoodselltwo = null;//判断出售摊位中的物品
	private BackSellVO clickgoodsellnonull = null;
	private Backpack    clickgood = null;  //判断点击的是背包上物品
	private Backpack    clickgoodnonull = null;  //正在操作的背包物品
	private  String price = "";//出售金额
	private  String quality = "";//出售数量
	private  String jine = "";//修改后的摊位金额
	
	
	
	@Override
	public void OnTouchMethod(MotionEvent motionEvent)
	{

		// The services are created again on every touch. They hold no state here and are only used
		// as query helpers.
		UserPetService ups = new UserPetService();
		BackpackService bs = new BackpackService();
		BackpackSellService bss = new BackpackSellService();
		ShortcutMenuService sms = new ShortcutMenuService();
		ViewIdData viewIdData = returnClickedId(motionEvent.getRawX(), motionEvent.getRawY());
		// This is called before the null check, so it also runs for touches that hit no view.
		filterClick(viewIdData);
		if(viewIdData!=null)
		{
			//判断触屏的类型
			if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				// Action buttons work on the current selection (clickgood or clickgoodsell). Every
				// other tap clears the selection and the sell preview first. A new selection made
				// later in this same event then replaces it.
				if(!viewIdData.getId().equals("backpack_shortcutmenu_bg_id") && !viewIdData.getId().equals("backpack_shortcutmenu_id")
						&& !viewIdData.getId().equals("backpack_use_bg_id") && !viewIdData.getId().equals("backpack_use_id")
						&& !viewIdData.getId().equals("backpack_sell_bg_id") && !viewIdData.getId().equals("backpack_sell_id")
						&& !viewIdData.getId().equals("backpack_discard_bg_id") && !viewIdData.getId().equals("backpack_discard_id")
						&& !viewIdData.getId().equals("backpack_reviseprice_bg_id") && !viewIdData.getId().equals("backpack_reviseprice_picture_id")
						&& !viewIdData.getId().equals("backpack_goodsundercarriage_bg_id") && !viewIdData.getId().equals("backpack_goodsundercarriage_picture_id") )
					{
						clickgood = null;
						clickgoodsell = null;
						TextView goodsname = (TextView) layers.get("Backpack1").viewMap.get("backpack_sellgoods_name_id");
						goodsname.setText("");
						TextView goodsprice = (TextView) layers.get("Backpack1").viewMap.get("backpack_sellgoods_price_id");
						goodsprice.setText("");
						updateImageView("select_k",-1, -1,-1, -1,null,false,"Backpack1");
						updateImageView("backpack_Goods_k_id",-1, -1,-1, -1,null,false,"Backpack1");
						
					}
				
				
				// The sell and discard dialogs are modal. While either one is visible, only the
				// dialog ids in the else-if chain below are handled. Taps on the rest of the
				// backpack fall through and do nothing.
				if(!layers.get("BackpackSellGooddialog").visibility && !layers.get("BackpackLeaveGooddialog").visibility)
				{
					if(viewIdData.getId().equals("personalRoleId")) //点击人物
					{
						
						// Switching back to the player drops the pet list and resets the cycle.
						// The next pet tap then starts again at the first pet.
						userPet =null;
						localpet = null;
						backpackPetid = 0;
						// The role view is only redrawn when leaving pet mode, so repeated taps on
						// the player do not redraw it.
						if(isPet)
						{
							isPet = false;
							updateBackpackRole("Backpack1");
						}
						
					}else if(viewIdData.getId().equals("personalPetId")) //点击宠物
					{
						userPet = ups.queryUserPetNOSell(UserData.userId);
						localpet = new UserPet();
						if(userPet!=null)
						{	
							
							// backpackPetid is the index of the next pet to show, so each tap
							// moves to the next pet. With 3 pets the taps show 0, 1, 2, then wrap
							// to 0 and set the counter back to 1.
							if(backpackPetid == 0)
							{
							  localpet = userPet.get(0);
							  backpackPetid++;
							}else if (userPet.size()>backpackPetid) {
								
							   localpet = userPet.get(backpackPetid);
							   backpackPetid++;
							}else if (userPet.size() == backpackPetid) {
								localpet = userPet.get(0);
								backpackPetid = 1;
							}
							
						  updateBackpackPet("Backpack1");
							isPet = true;
						}else
						{
							localpet = null;
						}
						
					}else if(viewIdData.getId().equals("hatId_text")) //点击帽子
					{
						// "0" in a slot means nothing is equipped. The player branch runs only
						// when not in pet mode. Otherwise the same slot is read from localpet, and
						// with no pet selected the slot counts as empty.
						if(!localuser.getUserHat().equals("0") && !isPet)
						{
							clickEquipmentSelectKColor("hatId_k");
							Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId, localuser.getUserHat());
							if(back != null)
							{
								updateImageView("backpack_use_id",-1, -1,-1, -1,"backpack_words27.png",true,"Backpack1");
								updateImageView("backpack_shortcutmenu_bg_id",-1, -1,-1, -1,null,false,"Backpack1");
								updateImageView("backpack_shortcutmenu_id",-1, -1,-1, -1,"backpack_words6.png",false,"Backpack1");
								// The unequip button is shown and isUse is false. The use/unequip
								// handler therefore takes the unequip path for this item.
								isNullAsEquipment = false;
								isUse = false;
								clickgood = back;
								updateGoodsInformationNo(clickgood,"GoodsInformationNo",2);
								layers.get("GoodsInformationNo").setVisibility(true);
							}
						}else
						{
							if(localpet != null)
							{
								if(!localpet.getPetHat().equals("0"))
								{
									clickEquipmentSelectKColor("hatId_k");
									Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId, localpet.getPetHat());
									if(back != null)
									{
										updateImageView("backpack_use_id",-1, -1,-1, -1,"backpack_words27.png",true,"Backpack1");
										isNullAsEquipment = false;
										isUse = false;
										clickgood = back;
										updateGoodsInformationNo(clickgood,"GoodsInformationNo",2);
										layers.get("GoodsInformationNo").setVisibility(true);
									}
								}else
								{
									isNullAsEquipment = true;
								}
							}else
							{
								isNullAsEquipment = true;
							}
						}
						
					}else if(viewIdData.getId().equals("adornId_text")) //点击吊坠
					{
						if(!localuser.getUserAdorn().equals("0") && !isPet)
						{
							clickEquipmentSelectKColor("adornId_k");
							Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId, localuser.getUserAdorn());
							updateImageView("backpack_shortcutmenu_bg_id",-1, -1,-1, -1,null,false,"Backpack1");
							updateImageView("backpack_shortcutmenu_id",-1, -1,-1, -1,"backpack_words6.png",false,"Backpack1");
							if(back != null)
							{
								updateImageView("backpack_use_id",-1, -1,-1, -1,"backpack_words27.png",true,"Backpack1");
								isNullAsEquipment = false;
								isUse = false;
								clickgood = back;
								// Pendant, weapon and shield show details through
								// updateClickEquipmentTrue. Hat, armor and shoes open the
								// GoodsInformationNo layer directly.
								updateClickEquipmentTrue(clickgood.getGoodsType());
							}
						}else
						{
							if(localpet != null)
							{
								if(!localpet.getPetAdorn().equals("0"))
								{
									clickEquipmentSelectKColor("adornId_k");
									Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId, localpet.getPetAdorn());
									updateImageView("backpack_shortcutmenu_bg_id",-1, -1,-1, -1,null,false,"Backpack1");
									updateImageView("backpack_shortcutmenu_id",-1, -1,-1, -1,"backpack_words6.png",false,"Backpack1");
									if(back != null)
									{
										updateImageView("backpack_use_id",-1, -1,-1, -1,"backpack_words27.png",true,"Backpack1");
										isNullAsEquipment = false;
										isUse = false;
										clickgood = back;
										updateClickEquipmentTrue(clickgood.getGoodsType());
									}
								}else
								{
									isNullAsEquipment = true;
								}
							}else
							{
								isNullAsEquipment = true;
							}
						}
						
					}else if(viewIdData.getId().equals("armorId_text")) //点击铠甲
					{
						if(!localuser.getUserArmor().equals("0") && !isPet)
						{
							clickEquipmentSelectKColor("armorId_k");
							Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId, localuser.getUserArmor());
							updateImageView("backpack_shortcutmenu_bg_id",-1, -1,-1, -1,null,false,"Backpack1");
							updateImageView("backpack_shortcutmenu_id",-1, -1,-1, -1,"backpack_words6.png",false,"Backpack1");
							if(back != null)
							{
								updateImageView("backpack_use_id",-1, -1,-1, -1,"backpack_words27.png",true,"Backpack1");
								isNullAsEquipment = false;
								isUse = false;
								clickgood = back;
								updateGoodsInformationNo(clickgood,"GoodsInformationNo",2);
								layers.get("GoodsInformationNo").setVisibility(true);
							}
						}else
						{
							if(localpet != null)
							{
								if(!localpet.getPetArmor().equals("0"))
								{
									clickEquipmentSelectKColor("armorId_k");
									Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId, localpet.getPetArmor());
									if(back != null)
									{
										updateImageView("backpack_use_id",-1, -1,-1, -1,"backpack_words27.png",true,"Backpack1");
										isNullAsEquipment = false;
										isUse = false;
										clickgood = back;
										updateGoodsInformationNo(clickgood,"GoodsInformationNo",2);
										layers.get("GoodsInformationNo").setVisibility(true);
									}
								}else
								{
									isNullAsEquipment = true;
								}
							}else
							{
								isNullAsEquipment = true;
							}
						}
						
					}else if(viewIdData.getId().equals("weaponId_text")) //点击武器
					{
						if(!localuser.getUserWeapon().equals("0") && !isPet)
						{
							clickEquipmentSelectKColor("weaponId_k");
							Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId, localuser.getUserWeapon());
							updateImageView("backpack_shortcutmenu_bg_id",-1, -1,-1, -1,null,false,"Backpack1");
							updateImageView("backpack_shortcutmenu_id",-1, -1,-1, -1,"backpack_words6.png",false,"Backpack1");
							if(back != null)
							{
								updateImageView("backpack_use_id",-1, -1,-1, -1,"backpack_words27.png",true,"Backpack1");
								isNullAsEquipment = false;
								isUse = false;
								clickgood = back;
								updateClickEquipmentTrue(clickgood.getGoodsType());
							}
						}else
						{
							if(localpet != null)
							{
								if(!localpet.getPetWeapon().equals("0"))
								{
									clickEquipmentSelectKColor("weaponId_k");
									Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId, localpet.getPetWeapon());
									if(back != null)
									{
										updateImageView("backpack_use_id",-1, -1,-1, -1,"backpack_words27.png",true,"Backpack1");
										isNullAsEquipment = false;
										isUse = false;
										clickgood = back;
										updateClickEquipmentTrue(clickgood.getGoodsType());
									}
								}else
								{
									isNullAsEquipment = true;
								}
							}else
							{
								isNullAsEquipment = true;
							}
						}
						
					}else if(viewIdData.getId().equals("shoeId_text")) //点击鞋子
					{
						if(!localuser.getUserShoe().equals("0") && !isPet)
						{
							clickEquipmentSelectKColor("shoeId_k");
							Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId, localuser.getUserShoe());
							updateImageView("backpack_shortcutmenu_bg_id",-1, -1,-1, -1,null,false,"Backpack1");
							updateImageView("backpack_shortcutmenu_id",-1, -1,-1, -1,"backpack_words6.png",false,"Backpack1");
							if(back != null)
							{
								updateImageView("backpack_use_id",-1, -1,-1, -1,"backpack_words27.png",true,"Backpack1");
								isNullAsEquipment = false;
								isUse = false;
								clickgood = back;
								updateGoodsInformationNo(clickgood,"GoodsInformationNo",2);
								layers.get("GoodsInformationNo").setVisibility(true);
							}
						}else
						{
							if(localpet != null)
							{
								if(!localpet.getPetShoe().equals("0"))
								{
									clickEquipmentSelectKColor("shoeId_k");
									Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId, localpet.getPetShoe());
									if(back != null)
									{
										updateImageView("backpack_use_id",-1, -1,-1, -1,"backpack_words27.png",true,"Backpack1");
										isNullAsEquipment = false;
										isUse = false;
										clickgood = back;
										updateGoodsInformationNo(clickgood,"GoodsInformationNo",2);
										layers.get("GoodsInformationNo").setVisibility(true);
									}
								}else
								{
									isNullAsEquipment = true;
								}
							}else
							{
								isNullAsEquipment = true;
							}
						}
						
					}else if(viewIdData.getId().equals("shielId_text")) //点击盾牌
					{
						if(!localuser.getUserShield().equals("0") && !isPet)
						{
							clickEquipmentSelectKColor("shielId_k");
							Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId, localuser.getUserShield());
							updateImageView("backpack_shortcutmenu_bg_id",-1, -1,-1, -1,null,false,"Backpack1");
							updateImageView("backpack_shortcutmenu_id",-1, -1,-1, -1,"backpack_words6.png",false,"Backpack1");
							if(back != null)
							{
								updateImageView("backpack_use_id",-1, -1,-1, -1,"backpack_words27.png",true,"Backpack1");
								isNullAsEquipment = false;
								isUse = false;
								clickgood = back;
								updateClickEquipmentTrue(clickgood.getGoodsType());
							}
						}else
						{
							if(localpet != null)
							{
								if(!localpet.getPetShield().equals("0"))
								{
									clickEquipmentSelectKColor("shielId_k");
									Backpack back = bs.getBackpackAsIdAndUserId(UserData.userId, localpet.getPetShield());
									if(back != null)
									{
										updateImageView("backpack_use_id",-1, -1,-1, -1,"backpack_words27.png",true,"Backpack1");
										isNullAsEquipment = false;
										isUse = false;
										clickgood = back;
										updateClickEquipmentTrue(clickgood.getGoodsType());
									}
								}else
								{
									isNullAsEquipment = true;
								}
							}else
							{
								isNullAsEquipment = true;
							}
						}
					}else if(viewIdData.getId().equals("backpack_Backpack1_id") || viewIdData.getId().equals("backpack_ring1_id")) //第一个背包栏
					{
						// The first page always starts at offset 0.
						clickBackpackId = 1;
						backpackimgid = 0;
						updateBackpack("Backpack1");					
					}else if(viewIdData.getId().equals("backpack_Backpack2_id") || viewIdData.getId().equals("backpack_ring2_id")) //第二个背包栏
					{
						clickBackpackId = 2;
						if(localbackpack!=null)
						{
							// Each page shows 16 items, so page 2 starts at offset 16 and page 3
							// at offset 32. If the backpack is too small to reach the page,
							// backpackimgid keeps its old offset.
							if(localbackpack.size()>16)
								backpackimgid = 16;	
						}
						updateBackpack("Backpack1");
					}else if(viewIdData.getId().equals("backpack_Backpack3_id") || viewIdData.getId().equals("backpack_ring3_id")) //第三个背包栏
					{
						clickBackpackId = 3;
						if(localbackpack!=null)
						{
							if(localbackpack.size()>32)
								backpackimgid = 32;		
						}
						updateBackpack("Backpack1");
					}else if(viewIdData.getId().equals("backpack_Backpack4_id")|| viewIdData.getId().equals("backpack_ring4_id")) //第四个背包栏
					{
						// Page 4 is the stall. It is reloaded from the service each time it is
						// opened, and clickBackpackId == 4 later switches the sell dialog into
						// price-edit mode.
						clickBackpackId = 4;
						sellGoods = bss.QueryBackpackAndBackpackSell();
						updateBackpack("Backpack1");
					}else if(viewIdData.getId().equals("backpack_shortcutmenu_bg_id") || viewIdData.getId().equals("backpack_shortcutmenu_id")) //点击放入快捷栏或镶嵌按钮
					{
						updateImageView("backpack_Goods_k_id", -1, -1,-1, -1,null,false,"Backpack1");
						// When an equipped item is selected, this button opens the inlay screen.
						// Otherwise it adds the item to the quick bar. The current UI is closed
						// before the new layout is set.
						if(isClickEquipment)
						{
							if(clickgood!=null)
							{
								closeUI();
								GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
								GameActivity.gameActivity.uiView.gameFrame.setUI(new BackpackMosaicLayout(clickgood));
								GameActivity.gameActivity.uiView.doDismissUIView(false);
							}
								
						}else
						{
							// Items with use state 1 cannot be put on the quick bar.
							if(clickgood != null && clickgood.getGoodsUseState()!=1)
							{
								// Asking for function number "0" returns the free quick-bar slots.
								// A null result means every slot is taken. The item goes into the
								// first free slot as menu type 2.
								List<ShortcutMenu> shortcut = sms.queryShortCutMenu(UserData.userId, "0");
								if(shortcut != null)
								{
									// A non-null result here means the item's number is already on
									// the quick bar, so it is not added twice.
									List<ShortcutMenu> menu = sms.queryShortCutMenu(UserData.userId, clickgood.getGoodsNumber()+"");
									if(menu !=null)
									{
										ConfirmDialogView.showMessage("该物品已在快捷栏里！", null, 0);
									}else
									{
										shortcut.get(0).setMenuType(2);
										shortcut.get(0).setMenuFunctionNumber(clickgood.getGoodsNumber());
										if(sms.updateShortCutMenu(shortcut.get(0)))
											ConfirmDialogView.showMessage("放入成功！", null, 0);
									}
								}else
								{
									ConfirmDialogView.showMessage("战斗快捷栏已满！", null, 0);
								}
							}
						}

					}else if(viewIdData.getId().equals("backpack_use_bg_id") || viewIdData.getId().equals("backpack_use_id")) //点击使用还是卸下按键
					{
						BackpackAction ba = new BackpackAction();
						updateImageView("backpack_Goods_k_id", -1, -1,-1, -1,null,false,"Backpack1");
						
						if(clickgood!=null)
						{
							// After using an item, isNullAsEquipment is set to true, so the
							// unequip step below is skipped for the same tap.
							if(isUse)
							{
								if(isPet)
									ba.goodsUse(clickgood, localpet, true);
								else
									ba.goodsUse(clickgood, localuser, false);
								isNullAsEquipment = true;
							}
						
							if(!isNullAsEquipment)
							{
								// 48 is three pages of 16. Unequipping puts the item back in the
								// backpack, so it is refused when the backpack is already full.
								if(localbackpack.size()>=48)
								{
									ConfirmDialogView.showMessage("背包已满！", null, 0);
								}else
								{
									if(isPet)
										ba.setDown(clickgood, localpet, true);
									else
										ba.setDown(clickgood, localuser, false);
									
								}
							}
						}else
						{
							ConfirmDialogView.showMessage("请选择物品！", null, 0);
						}
										
					}else if(viewIdData.getId().equals("backpack_sell_bg_id") || viewIdData.getId().equals("backpack_sell_id")) //点击出售背包的按钮
					{
						if(clickgood != null)
						{
							// Selling or discarding from the backpack starts with an empty
							// BackSellVO. clickgoodnonull keeps the item after the tap-clear at
							// the top of this method resets clickgood.
							clickgoodsellnonull = new BackSellVO();
							clickgoodnonull = clickgood;
							updateBackpackSell(clickgoodnonull);
							updateImageView("backpack_Goods_k_id", -1, -1,-1, -1,null,false,"Backpack1");
						}

					}else if(viewIdData.getId().equals("backpack_discard_bg_id") || viewIdData.getId().equals("backpack_discard_id")) //点击丢弃物品
					{
						if(clickgood != null)
						{
							clickgoodsellnonull = new BackSellVO();
							clickgoodnonull = clickgood;
							updateBackpackLeave(clickgoodnonull);
							updateImageView("backpack_Goods_k_id", -1, -1,-1, -1,null,false,"Backpack1");
						}

					}else if(viewIdData.getId().equals("backpack_reviseprice_bg_id") || viewIdData.getId().equals("backpack_reviseprice_picture_id")) //点击修改摊位
					{
						if(clickgoodsell != null)
						{
							// The stall item is kept in clickgoodsellnonull, because the
							// price-confirm branch reads its id after clickgoodsell has been
							// cleared.
							clickgoodsellnonull = clickgoodsell;
							updateBackpackSellGood(clickgoodsellnonull);
						}

					}else if(viewIdData.getId().equals("backpack_goodsundercarriage_bg_id") || viewIdData.getId().equals("backpack_goodsundercarriage_picture_id")) //点击下架摊位
					{
						if(clickgoodsell != null)
						{
						   // This maps the stall entry back to its backpack item in clickgood. The
						   // unlist request is only sent if that mapping finds one. The server
						   // answers whether unlisting is allowed.
						   setClickgoodSellToclickGood(clickgoodsell, true);
							if(clickgood != null)
							{
								Parameter parameter = new Parameter();
								parameter.setPara1(UserData.userId);
								parameter.setPara2(clickgood.getId());
								MessageSend.sendMessage(ModelDriven.ConvertToSendObject("TradeStateAction", "isAllowShelf", parameter));
								
							}
						}

					}else if(viewIdData.getId().equals("backpack_SellGoods_Close")) //关闭按钮 
					{
						
						// The UI view is shown again and the close button image reset before the
						// frame closes this UI.
						GameActivity.gameActivity.uiView.doShowUIView();
						updateImageView("backpack_SellGoods_Close",-1, -1,-1, -1,"btn_closeup.png",true,"Backpack1");
						GameActivity.gameActivity.uiView.gameFrame.closeUI();

					}else if(viewIdData.getId().equals("fly_close") || viewIdData.getId().equals("gang_token_confirm_bg") || viewIdData.getId().equals("gang_token_confirm")) //取消传送
					{
						closeDialog();
					}else if(viewIdData.getId().equals("fly_confirm_bg") || viewIdData.getId().equals("fly_confirm")) //确定传送
					{
						if(clickgoodnonull != null)
						{
							// flycitynumber 0 means no city has been chosen yet. It is reset to 0
							// after every confirm, whatever the outcome.
							if(flycitynumber != 0)
							{
								if(clickgoodnonull.getGoodsQuality() > 0)
								{
									// sequenceNumber is the map order. The city buttons below set
									// values from 0 to 16, so every listed city passes this check.
									if(sequenceNumber<17)
									{
										// One use of the teleport item is spent. At 0 the item is
										// deleted, unless both its use state and its sell state
										// are 1, in which case it stays. Otherwise the lower count
										// is saved.
										clickgoodnonull.setGoodsQuality(clickgoodnonull.getGoodsQuality() - 1);
										if(clickgoodnonull.getGoodsQuality() == 0)
										{
											if( clickgoodnonull.getGoodsUseState() == 1 &&
													clickgoodnonull.getGoodsSellState() == 1)
													
											{
												
											}else
											{
												bs.deleteBackpackGood(clickgoodnonull, true);//删除背包物品
											}
											
										}else
										{
											bs.updateBackpack(clickgoodnonull, true,0);//保存背包物品
										}
										if(GameActivity.gameActivity.uiView.gameFrame.mapCity != null)
											GameActivity.gameActivity.uiView.gameFrame.mapCity.useFlightSign(flycitynumber,sequenceNumber);
										
									}else
									{
										ConfirmDialogView.showMessage("此地图尚未开放!",null,0);
									}
								}
							}else
							{
								ConfirmDialogView.showMessage("请选择要传送的城市！",null,0);
							}
							
						}
						flycitynumber = 0;
						sequenceNumber = 0;
					}else if(viewIdData.getId().equals("fly_cityName10")) //选择传送城市
					{

						// Each city button pairs a city number with its map order number. For
						// example, city 11 is order 3 and city 25 is order 16.
						flycitynumber = 10;
						sequenceNumber = 0;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName11")) //选择传送城市
					{
						

						flycitynumber = 11;
						sequenceNumber = 3;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName12")) //选择传送城市
					{
						


						flycitynumber = 12;
						sequenceNumber = 2;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName13")) //选择传送城市
					{

						flycitynumber = 13;
						sequenceNumber = 12;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName14")) //选择传送城市
					{

						flycitynumber = 14;
						sequenceNumber = 10;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName15")) //选择传送城市
					{

						flycitynumber = 15;
						sequenceNumber = 9;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName16")) //选择传送城市
					{

						flycitynumber = 16;
						sequenceNumber = 15;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName17")) //选择传送城市
					{

						flycitynumber = 17;
						sequenceNumber = 8;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName18")) //选择传送城市
					{

						flycitynumber = 18;
						sequenceNumber = 13;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName19")) //选择传送城市
					{

						flycitynumber = 19;
						sequenceNumber = 11;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName20")) //选择传送城市
					{
						


						flycitynumber = 20;
						sequenceNumber = 7;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName21")) //选择传送城市
					{

						flycitynumber = 21;
						sequenceNumber = 14;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName22")) //选择传送城市
					{

						flycitynumber = 22;
						sequenceNumber = 4;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName23")) //选择传送城市
					{

						flycitynumber = 23;
						sequenceNumber = 5;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName24")) //选择传送城市
					{

						flycitynumber = 24;
						sequenceNumber = 6;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("fly_cityName25")) //选择传送城市
					{

						flycitynumber = 25;
						sequenceNumber = 16;
						updateFlyText(flycitynumber);

					}else if(viewIdData.getId().equals("backpack_1_id") || viewIdData.getId().equals("backpack_goods1_quantity_id"))    //背包面板1
					{
						// Cell 1 to 16 maps to index 0 to 15, and the quantity label of a cell
						// counts as the same cell.
						clickBackPackGood(0);
					}
					else if(viewIdData.getId().equals("backpack_2_id") || viewIdData.getId().equals("backpack_goods2_quantity_id"))    //背包面板2
					{
						clickBackPackGood(1);
					}
					else if(viewIdData.getId().equals("backpack_3_id") || viewIdData.getId().equals("backpack_goods3_quantity_id"))  //背包面板3
					{
						clickBackPackGood(2);
					}
					else if(viewIdData.getId().equals("backpack_4_id") || viewIdData.getId().equals("backpack_goods4_quantity_id"))   //背包面板4
					{
						clickBackPackGood(3);
					}
					else if(viewIdData.getId().equals("backpack_5_id") || viewIdData.getId().equals("backpack_goods5_quantity_id"))  //背包面板5
					{
						clickBackPackGood(4);
					} 
					else if(viewIdData.getId().equals("backpack_6_id") || viewIdData.getId().equals("backpack_goods6_quantity_id"))   //背包面板6
					{
						clickBackPackGood(5);
					}
					else if(viewIdData.getId().equals("backpack_7_id") || viewIdData.getId().equals("backpack_goods7_quantity_id"))    //背包面板7
					{
						clickBackPackGood(6);
					}
					else if(viewIdData.getId().equals("backpack_8_id") || viewIdData.getId().equals("backpack_goods8_quantity_id"))    //背包面板8
					{
						clickBackPackGood(7);
					}
					else if(viewIdData.getId().equals("backpack_9_id") || viewIdData.getId().equals("backpack_goods9_quantity_id"))   //背包面板9
					{
						clickBackPackGood(8);
					}
					else if(viewIdData.getId().equals("backpack_10_id") || viewIdData.getId().equals("backpack_goods10_quantity_id"))  //背包面板10
					{
						clickBackPackGood(9);
					}
					else if(viewIdData.getId().equals("backpack_11_id") || viewIdData.getId().equals("backpack_goods11_quantity_id"))  //背包面板11
					{
						clickBackPackGood(10);
					}
					else if(viewIdData.getId().equals("backpack_12_id") || viewIdData.getId().equals("backpack_goods12_quantity_id"))  //背包面板12
					{
						clickBackPackGood(11);
					}
					else if(viewIdData.getId().equals("backpack_13_id") || viewIdData.getId().equals("backpack_goods13_quantity_id"))  //背包面板13
					{
						clickBackPackGood(12);
					}
					else if(viewIdData.getId().equals("backpack_14_id") || viewIdData.getId().equals("backpack_goods14_quantity_id"))  //背包面板14
					{
						clickBackPackGood(13);
					}
					else if(viewIdData.getId().equals("backpack_15_id") || viewIdData.getId().equals("backpack_goods15_quantity_id"))  //背包面板15
					{
						clickBackPackGood(14);
					}
					else if(viewIdData.getId().equals("backpack_16_id") || viewIdData.getId().equals("backpack_goods16_quantity_id"))  //背包面板16
					{
						clickBackPackGood(15);
					}
					
				}else if(viewIdData.getId().equals("SellGood_MoneyNumId") || viewIdData.getId().equals("SellGood_Enter1")) //点击出售金额输入框
				{
					// On the stall page the money field edits the listing price and starts at "0".
					// Elsewhere it is the sale price of a new listing.
					if(clickBackpackId == 4)
					{
						clickEditText = 1;
						TextView number = (TextView) layers.get("BackpackSellGooddialog").viewMap.get("SellGood_MoneyNumId");
						number.setText("0");
						GameActivity.gameActivity.showEditText(false);
					}else
					{
						clickEditText = 1;
						GameActivity.gameActivity.showEditText(false);
					}
				}else if(viewIdData.getId().equals("SellGood_numId_text") || viewIdData.getId().equals("SellGood_Enter4")) //点击出售数量输入框
				{
					// The quantity field cannot be edited on the stall page, because only the
					// price of a listing can change there.
					if(clickBackpackId != 4)
					{
						clickEditText = 2;
						GameActivity.gameActivity.showEditText(true);
					}
				}else if(viewIdData.getId().equals("SellGood_chooseTrue") || viewIdData.getId().equals("SellGood_chooseTrueId")) //确定出售或修改金额
				{
					if(clickBackpackId == 4)
					{
						TextView number = (TextView) layers.get("BackpackSellGooddialog").viewMap.get("SellGood_MoneyNumId");
						jine = number.getText();
						if(!MathUtil.isNumeric(jine))
						{
							ConfirmDialogView.showMessage("金额必须为数字！", null, 0);
						}else if(jine.length()>9)
						{
							ConfirmDialogView.showMessage("金额不能超过限制！", null, 0);
						}else if(jine != null && !jine.equals(""))
						{
							Parameter parameter = new Parameter();
							parameter.setPara1(UserData.userId);
							// The payload is "<stall item id>@<new price>".
							parameter.setPara2(clickgoodsellnonull.getId()+"@"+jine);
							MessageSend.sendMessage(ModelDriven.ConvertToSendObject("TradeStateAction", "updateTradeStatePrice", parameter));
						}
					}else
					{
						TextView number = (TextView) layers.get("BackpackSellGooddialog").viewMap.get("SellGood_MoneyNumId");
						price = number.getText();
						TextView num = (TextView) layers.get("BackpackSellGooddialog").viewMap.get("SellGood_numId_text");
						this.quality = num.getText();
						if(this.quality != null && !this.quality.equals(""))
						{
							// isNumeric is checked before every Integer.parseInt in this chain, so
							// the parse only sees numeric text. Quantity must be from 1 up to the
							// amount held, and at most 99.
							if(!MathUtil.isNumeric(this.quality))
							{
								ConfirmDialogView.showMessage("数量必须为数字！", null, 0);
							}else if(Integer.parseInt(this.quality) > clickgoodnonull.getGoodsQuality())
							{
								ConfirmDialogView.showMessage("数量超过限制！", null, 0);
							}else if(Integer.parseInt(this.quality) == 0)
							{
								ConfirmDialogView.showMessage("数量必须大于0！", null, 0);
							}else if(Integer.parseInt(this.quality) > 99)
							{
								ConfirmDialogView.showMessage("最大出售数量为99！", null, 0);
							}else if(price != null && !price.equals(""))
							{
								if(!MathUtil.isNumeric(price))
								{
									ConfirmDialogView.showMessage("金额必须为数字！", null, 0);
								}else if(price.length()>9)
								{
									ConfirmDialogView.showMessage("金额超过限制！", null, 0);
								}else
								{
									sellGoods = bss.QueryBackpackAndBackpackSell();
									if(sellGoods != null)
									{
										//摊位已满16格时,只有已在摊位上的物品还能继续出售
										if(sellGoods.size() == 16)
										{
											clickgoodselltwo = bss.getBackpackSellAsBackpackId(clickgoodnonull.getId());
											if(clickgoodselltwo != null)
											{
												isSellfull = false;
											}else
											{
												isSellfull = true;
											}
										}else
										{
											isSellfull = false;
										}
									}
									// isSellfull keeps its previous value when the stall query
									// returns null.
									if(!isSellfull)
									{
										BackpackSell bp = bss.getBackpackSellAsBackpackId(clickgoodnonull.getId());
										if(bp != null)
										{
											// The 99 cap covers the whole listing. For example, 60
											// already listed plus 50 more is 110, so the message
											// offers 39.
											if(Integer.parseInt(this.quality) + bp.getSellQuality() > 99)
											{
												ConfirmDialogView.showMessage("您已摆" + bp.getSellQuality() + "个，还可以出售" + (99 - bp.getSellQuality()) + "个！", null, 0);
											}else
											{
												Parameter parameter = new Parameter();
												// The payload is para1 "<userId>@1" and para2
												// "<backpack id>@<quantity>@<price>". Both branches
												// send the same message.
												parameter.setPara1(UserData.userId+"@1");
												parameter.setPara2(clickgoodnonull.getId()+"@"+this.quality+"@"+price);
												MessageSend.sendMessage(ModelDriven.ConvertToSendObject("TradeStateAction", "saveTradeState", parameter));
											}
										}else
										{
											Parameter parameter = new Parameter();
											parameter.setPara1(UserData.userId+"@1");
											parameter.setPara2(clickgoodnonull.getId()+"@"+this.quality+"@"+price);
											MessageSend.sendMessage(ModelDriven.ConvertToSendObject("TradeStateAction", "saveTradeState", parameter));
										}
									}else
									{
										ConfirmDialogView.showMessage("摆摊物品已满！", null, 0);
									}
								}
							}else
							{
								ConfirmDialogView.showMessage("请输入出售金额！", null, 0);
							}
						}else
						{
							ConfirmDialogView.showMessage("请输入出售数量！", null, 0);
						}
					}
					// The dialog closes and the cell highlight clears on every confirm, including
					// after a validation message.
					updateImageView("backpack_Goods_k_id", -1, -1,-1, -1,null,false,"Backpack1");
					layers.get("BackpackSellGooddialog").setVisibility(false);
				}else if(viewIdData.getId().equals("AbandonGood_EditTextId") || viewIdData.getId().equals("AbandonGood_NumId_text")) //点击丢弃数量输入框
				{
					clickEditText = 3;
					GameActivity.gameActivity.showEditText(false);
				}else if(viewIdData.getId().equals("AbandonGood_chooseTrue") || viewIdData.getId().equals("AbandonGood_chooseTrueId")) //确定丢弃
				{
					TextView number = (TextView) layers.get("BackpackLeaveGooddialog").viewMap.get("AbandonGood_NumId_text");
					// This local variable hides the quality field. The discard value is not kept.
					String quality = number.getText();
					if(quality != null && !quality.equals(""))
					{
						if(!MathUtil.isNumeric(quality))
						{
							ConfirmDialogView.showMessage("数量必须为数字！", null, 0);
						}else if(Integer.parseInt(quality) > clickgoodnonull.getGoodsQuality())
						{
							ConfirmDialogView.showMessage("数量超过限制！", null, 0);
						}else
						{
							BackpackAction ba = new BackpackAction();
							ba.dropGoods(clickgoodnonull, Integer.parseInt(quality));
						}
					}else
					{
						ConfirmDialogView.showMessage("请输入丢弃数量！", null, 0);
					}
					updateImageView("backpack_Goods_k_id", -1, -1,-1, -1,null,false,"Backpack1");
					layers.get("BackpackLeaveGooddialog").setVisibility(false);
				}else if(viewIdData.getId().equals("AbandonGood_chooseFalse") || viewIdData.getId().equals("AbandonGood_chooseFalseId")) //取消丢弃
				{
					updateImageView("backpack_Goods_k_id", -1, -1,-1, -1,null,false,"Backpack1");
					layers.get("BackpackLeaveGooddialog").setVisibility(false);
				}else if(viewIdData.getId().equals("SellGood_close")) //关闭出售对话框
				{
					layers.get("BackpackSellGooddialog").setVisibility(false);
				}
			}else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) 
			{
				// On press only the close button's pressed image is shown. The release event
				// restores it and closes.
				if(viewIdData.getId().equals("backpack_SellGoods_Close"))     //关闭按钮
				{
					updateImageView("backpack_SellGoods_Close",-1, -1,-1, -1,"btn_closedown.png",true,"Backpack1");
				}
			}
	
		}
	}
	
}
