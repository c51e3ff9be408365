package com.quavora.surfaceview;

import com.quavora.po.Backpack;
import com.quavora.po.UserPet;
import com.quavora.po.Users;
import com.quavora.service.BackpackService;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.util.UserData;
import com.quavora.vo.BackSellVO;

import java.util.List;

/**
 * Builds the backpack screen. Shared state (clicked tab, page offset, loaded user, pet and sell
 * list) lives in these fields and is read by every refresh, so set the fields before calling the
 * update methods.
 */
public class BackpackRoleLayout extends UILayout {
	
	private Boolean isClickEquipment=false;
	private Boolean isUse=false;
	private Boolean isPet=false;
	private int goodsInformationHeightNO=0;
	private int goodsInformationHeightYes=0;
	private int clickBackpackId=0;
	private int backpackimgid=0;
	public Users localuser=null;
	public List<Backpack> localbackpack=null;	
	public UserPet localpet=null;	
	private List<BackSellVO> sellGoods=null;
	private String price="";
	
	public void updateBackpack(String layerid){
		updateClickbackpack(layerid, clickBackpackId);			
		// Tabs above 3 are the selling view. It shows the sell-name, price and revise controls and
		// hides the use, sell, discard and shortcut buttons, and the normal branch below does the
		// reverse.
		if(clickBackpackId>3){
			updateImageView("backpack_sellgoods_name_bg_id", -1, -1, -1, -1, null, true, layerid);
			layers.get(layerid).viewMap.get("backpack_sellgoods_name_id").setVisibility(true);
			TextView name=(TextView)layers.get(layerid).viewMap.get("backpack_sellgoods_name_id");
			name.setText(" ");
			updateImageView("backpack_sellgoods_price_picture_id", -1, -1, -1, -1, null, true, layerid);
			updateImageView("backpack_sellgoods_price_bg_id", -1, -1, -1, -1, null, true, layerid);		
			layers.get(layerid).viewMap.get("backpack_sellgoods_price_id").setVisibility(true);
			TextView price=(TextView)layers.get(layerid).viewMap.get("backpack_sellgoods_price_id");
			price.setText(" ");
			updateImageView("backpack_reviseprice_bg_id", -1, -1, -1, -1, null, true, layerid);		
			updateImageView("backpack_reviseprice_picture_id", -1, -1, -1, -1, null, true, layerid);		
			updateImageView("backpack_goodsundercarriage_bg_id", -1, -1, -1, -1, null, true, layerid);		
			updateImageView("backpack_goodsundercarriage_picture_id", -1, -1, -1, -1, null, true, layerid);				
			updateImageView("backpack_shortcutmenu_bg_id", -1, -1, -1, -1, null, false, layerid);		
			updateImageView("backpack_shortcutmenu_id", -1, -1, -1, -1, "backpack_words6.png", false, layerid);			
			updateImageView("backpack_use_bg_id", -1, -1, -1, -1, null, false, layerid);		
		 	updateImageView("backpack_use_id", -1, -1, -1, -1, "backpack_words3.png", false, layerid);
		 	updateImageView("backpack_sell_bg_id", -1, -1, -1, -1, null, false, layerid);		
		 	updateImageView("backpack_sell_id", -1, -1, -1, -1, null, false, layerid);
		 	updateImageView("backpack_discard_bg_id", -1, -1, -1, -1, null, false, layerid);		
		 	updateImageView("backpack_discard_id", -1, -1, -1, -1, null, false, layerid);		 	
		 	if(sellGoods!=null){
				for(int i=0;i<16;i++){
					if(sellGoods.size()>i){
						// The sell list fills slots in order from index 0. Slots past its size are
						// hidden, and a null list hides all 16.
						updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, "item"+sellGoods.get(i).getGoodsNumber().toString().substring(0, 4)+".png", true, layerid);
						TextView tv=(TextView) layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id");
						tv.setText(""+sellGoods.get(i).getSellQuality());
						tv.setVisibility(true);
					}else{
						updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, null, false, layerid);
						layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
					}
				}			 		
			}else{
				for(int i=0;i<16;i++){
					updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, null, false, layerid);
					layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
				}
			}		 	
		 }else{
		 	updateImageView("backpack_sellgoods_name_bg_id", -1, -1, -1, -1, null, false, layerid);
		 	layers.get(layerid).viewMap.get("backpack_sellgoods_name_id").setVisibility(false);
		 	updateImageView("backpack_sellgoods_price_picture_id", -1, -1, -1, -1, null, false, layerid);
		 	updateImageView("backpack_sellgoods_price_bg_id", -1, -1, -1, -1, null, false, layerid);		
		 	layers.get(layerid).viewMap.get("backpack_sellgoods_price_id").setVisibility(false);
		 	updateImageView("backpack_reviseprice_bg_id", -1, -1, -1, -1, null, false, layerid);		
		 	updateImageView("backpack_reviseprice_picture_id", -1, -1, -1, -1, null, false, layerid);		
		 	updateImageView("backpack_goodsundercarriage_bg_id", -1, -1, -1, -1, null, false, layerid);		
		 	updateImageView("backpack_goodsundercarriage_picture_id", -1, -1, -1, -1, null, false, layerid);		
		 	updateImageView("backpack_shortcutmenu_bg_id", -1, -1, -1, -1, null, true, layerid);		
		 	updateImageView("backpack_shortcutmenu_id", 467, 329, 20, 138, "backpack_words6.png", true, layerid);			 	
		 	updateImageView("backpack_use_bg_id", -1, -1, -1, -1, null, true, layerid);		
		 	updateImageView("backpack_use_id", -1, -1, -1, -1, "backpack_words3.png", true, layerid);
		 	updateImageView("backpack_sell_bg_id", -1, -1, -1, -1, null, true, layerid);		
		 	updateImageView("backpack_sell_id", -1, -1, -1, -1, null, true, layerid);
		 	updateImageView("backpack_discard_bg_id", -1, -1, -1, -1, null, true, layerid);		
		 	updateImageView("backpack_discard_id", -1, -1, -1, -1, null, true, layerid);		 	
		 	if(localbackpack!=null){
		 		// Each tab shows 16 slots starting at a fixed offset into localbackpack: tab 1
		 		// starts at 0, tab 2 at 16 and tab 3 at 32. If the tab and offset disagree, every
		 		// slot is blanked, not drawn from the wrong page.
		 		if(((clickBackpackId==1)&&(backpackimgid==0))||((clickBackpackId==2)&&(backpackimgid==16))||((clickBackpackId==3)&&(backpackimgid==32))){
		 			 for(int i=0;i<16;i++){
				 		// Slot i shows item backpackimgid+i only while that index exists. For
				 		// example, with 20 items on tab 2, slots 1 to 4 show items 16 to 19 and
				 		// slots 5 to 16 are hidden.
				 		if(localbackpack.size()>backpackimgid+i){
					 		// The image name comes from the first four characters of the goods
					 		// number, so that number must be at least four characters long or
					 		// substring throws.
					 		updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, "item"+localbackpack.get(backpackimgid+i).getGoodsNumber().toString().substring(0, 4)+".png", true, layerid);
					 		TextView tv=(TextView) layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id");
					 		tv.setText(""+localbackpack.get(backpackimgid+i).getGoodsQuality());
					 		tv.setVisibility(true);
				 		}else{
					 		updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, null, false, layerid);
					 		layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
				 		}
				 	}	 			 			
		 		}else{
		 			 for(int i=0;i<16;i++){
				 		updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, null, false, layerid);
				 		layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
				 	}	 			
		 		}
		 		
		 	}else{
		 		 for(int i=0;i<16;i++){
			 		updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, null, false, layerid);
			 		layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
			 	}		 		
		 	}		 	
		 }
		 
		if(localuser!=null){
			String goldsize=localuser.getUserGold().toString();						
			// Adds thousands separators by cutting the decimal string. For example, 1234567
			// becomes "1,234,567" and 12345 becomes "12,345". The ranges assume a non-negative
			// value; a leading minus sign would be counted as a digit.
			if((localuser.getUserGold()>999)&&(localuser.getUserGold()<=999999)){
				updateTextView("backpack_gold_id", -1, -1, -1, -1, null,goldsize.substring(0, goldsize.length()-3)+","+goldsize.substring(goldsize.length()-3, goldsize.length()), true, layerid);
			}else if(localuser.getUserGold()>999999){
				updateTextView("backpack_gold_id", -1, -1, -1, -1, null,goldsize.substring(0, goldsize.length()-6)+","+goldsize.substring(goldsize.length()-6, goldsize.length()-3)+","+goldsize.substring(goldsize.length()-3, goldsize.length()), true, layerid);
			}else{
				updateTextView("backpack_gold_id", -1, -1, -1, -1, null,goldsize, true, layerid);
			}
			String silversize=localuser.getUserSilver().toString();
			if((localuser.getUserSilver()>999)&&(localuser.getUserSilver()<=999999)){
				updateTextView("backpack_silver_id", -1, -1, -1, -1, null,silversize.substring(0, silversize.length()-3)+","+silversize.substring(silversize.length()-3, silversize.length()) , true, layerid);
			}else if(localuser.getUserSilver()>999999){
				updateTextView("backpack_silver_id", -1, -1, -1, -1, null,silversize.substring(0, silversize.length()-6)+","+silversize.substring(silversize.length()-6, silversize.length()-3)+","+silversize.substring(silversize.length()-3, silversize.length()), true, layerid);
			}else{
				// Only this branch gives an explicit y of 419, so small silver amounts are placed
				// differently from formatted ones.
				updateTextView("backpack_silver_id", -1, 419, -1, -1, null,silversize, true, layerid);
			}
		}
		// Both height counters are reset after every refresh, so the next information panel is
		// laid out from the top.
		goodsInformationHeightNO=0;
		goodsInformationHeightYes=0;
	}

	/**
	 * Chooses which detail panel to show for the clicked item. A negative goods type is equipment,
	 * type 12 is a pet in the sell view, and anything else uses the gem/other panel. Types 9, 10
	 * and 14 cannot be used.
	 */
	public void updateClickGood(Backpack clickgood,String layerid, boolean isSell){	
		if(isSell){
			if(clickgood.getGoodsType()<0){
				isClickEquipment=true;
				layers.get("SellPetInformation").setVisibility(false);
				layers.get("GemOrotherInformation").setVisibility(false);
				layers.get("GoodsInformationNo").setVisibility(true);
				// This must run before updateGoodsInformationNo so the equipped-item panel is
				// shown next to the clicked one for comparison.
				updateClickEquipmentTrue(clickgood.getGoodsType());
				updateGoodsInformationNo(clickgood,"GoodsInformationNo", 1);
			}else if (clickgood.getGoodsType()>0&&clickgood.getGoodsType()==12) {
				isClickEquipment=false;
				layers.get("SellPetInformation").setVisibility(true);
				layers.get("GemOrotherInformation").setVisibility(false);
				layers.get("GoodsInformationYes").setVisibility(false);
				layers.get("GoodsInformationNo").setVisibility(false);
				updateSellPetInformation(clickgood,"SellPetInformation");
			}else{
				isClickEquipment=false;
				if(clickgood.getGoodsType()==9||clickgood.getGoodsType()==10||clickgood.getGoodsType()==14){
					isUse=false;
				}else{
					isUse=true;
				}
				layers.get("SellPetInformation").setVisibility(false);
				layers.get("GoodsInformationNo").setVisibility(false);
				layers.get("GoodsInformationYes").setVisibility(false);
				layers.get("GemOrotherInformation").setVisibility(true);
				updateGemOrOther(clickgood,"GemOrotherInformation");
			}
		}else{
			if(clickgood.getGoodsType()<0){
				isClickEquipment=true;
				isUse=true;
				updateImageView("backpack_shortcutmenu_bg_id", -1, -1, -1, -1, null, true, layerid);		
			 	// Equipment replaces the shortcut label with a different image and position from
			 	// the default shortcut label.
			 	updateImageView("backpack_shortcutmenu_id", 473, 331, 19, 133, "backpack_words26.png", true, layerid);
			 	updateImageView("backpack_use_id", -1, -1, -1, -1, "backpack_words3.png", true, layerid);
				layers.get("SellPetInformation").setVisibility(false);
				layers.get("GemOrotherInformation").setVisibility(false);
				layers.get("GoodsInformationNo").setVisibility(true);
				updateClickEquipmentTrue(clickgood.getGoodsType());
				updateGoodsInformationNo(clickgood,"GoodsInformationNo", 1);
			}else{
				isClickEquipment=false;
				// Only goods type 1 keeps the shortcut menu visible outside the sell view.
				if(clickgood.getGoodsType()!=1){
					updateImageView("backpack_shortcutmenu_bg_id", -1, -1, -1, -1, null, false, layerid);		
				 	updateImageView("backpack_shortcutmenu_id", -1, -1, -1, -1, "backpack_words6.png", false, layerid);
				}else{
					updateImageView("backpack_shortcutmenu_bg_id", -1, -1, -1, -1, null, true, layerid);		
				 	updateImageView("backpack_shortcutmenu_id", 467, 329, 20, 138, "backpack_words6.png", true, layerid);
				}
				
				if(clickgood.getGoodsType()==9||clickgood.getGoodsType()==10||clickgood.getGoodsType()==14){
					isUse=false;
					// Unusable types get a different label on the use button, and isUse records
					// the same decision for later click handling.
					updateImageView("backpack_use_id", -1, -1, -1, -1, "backpack_words25.png", true, layerid);
				}else{
					isUse=true;
					updateImageView("backpack_use_id", -1, -1, -1, -1, "backpack_words3.png", true, layerid);
				}
				layers.get("SellPetInformation").setVisibility(false);
				layers.get("GoodsInformationNo").setVisibility(false);
				layers.get("GoodsInformationYes").setVisibility(false);
				layers.get("GemOrotherInformation").setVisibility(true);
				updateGemOrOther(clickgood,"GemOrotherInformation");
			}
		}	
		goodsInformationHeightNO=0;
		goodsInformationHeightYes=0;
	}	
	
	/**
	 * Looks up what the user, or the pet when isPet is set, currently wears in the slot that
	 * matches the equipment type (-3 to -8). If something is equipped, it is shown in the
	 * GoodsInformationYes panel.
	 */
	public void updateClickEquipmentTrue(int type){
		BackpackService bs=new BackpackService();
		String id="";
		// localuser, or localpet on the other branch, must be loaded before this runs, because the
		// getters are called without a null check.
		if(!isPet){
			if(type==-3){
				id=localuser.getUserWeapon();
			}else if(type==-4){
				id=localuser.getUserShield();
			}else if(type==-5){
				id=localuser.getUserArmor();
			}else if(type==-6){
				id=localuser.getUserHat();
			}else if(type==-7){
				id=localuser.getUserShoe();
			}else if(type==-8){
				id=localuser.getUserAdorn();
			}
			// An id of "0" means the slot is empty, so no comparison panel is opened. Any type
			// outside -3 to -8 leaves the id empty, which is not "0", so the panel is opened and a
			// lookup is tried with an empty id.
			if(!id.equals("0")){
				layers.get("GoodsInformationYes").setVisibility(true);
				// The panel is made visible before the lookup, so if no record is found it stays
				// visible with its previous contents.
				Backpack back=bs.getBackpackAsIdAndUserId(UserData.userId, id);
				if(back!=null){
					updateGoodsInformationYes(back, "GoodsInformationYes");
				}			
			}			
		}else{
			if(type==-3){
				id=localpet.getPetWeapon();
			}else if(type==-4){
				id=localpet.getPetShield();
			}else if(type==-5){
				id=localpet.getPetArmor();
			}else if(type==-6){
				id=localpet.getPetHat();
			}else if(type==-7){
				id=localpet.getPetShoe();
			}else if(type==-8){
				id=localpet.getPetAdorn();
			}
			if(!id.equals("0")){
				layers.get("GoodsInformationYes").setVisibility(true);
				// A pet's equipment is looked up under the current user's id, so pet items are
				// expected to be stored in the owner's backpack.
				Backpack back=bs.getBackpackAsIdAndUserId(UserData.userId, id);
				if(back!=null){
					updateGoodsInformationYes(back, "GoodsInformationYes");
				}			
			}				
		}		
	}	
}
