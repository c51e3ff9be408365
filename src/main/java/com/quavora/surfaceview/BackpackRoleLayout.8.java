package com.quavora.surfaceview;
import android.graphics.Color;
import android.graphics.Typeface;
import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackSell;
import com.quavora.po.UserPet;
import com.quavora.service.BackpackSellService;
import com.quavora.service.BackpackService;
import com.quavora.service.UserPetService;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.BackSellVO;

import java.util.List;

/**
 * Backpack role layout: handling of selling, shelving, dropping and selecting
 * items, plus helpers that update and create the layer's image and text views.
 */
public class BackpackRoleLayout extends UILayout {

	public void updateFly() {
		showDialog(initFly());
	}
	
	public void updateToken(int num,String str) {
		showDialog(initUseResult(num, str));
	}
	
	// highlights the selected city; city labels use ids 10 to 25
	public void updateFlyText(int id){
		// Walks the 16 city label ids 10..25 and resets each to white. A label missing from the
		// dialog is skipped, not treated as an error.
		for(int i=0; i<16; i++){
			if(dialog.viewMap.get("fly_cityName"+(i+10))!=null){
				TextView view = (TextView)dialog.viewMap.get("fly_cityName"+(i+10));
				view.setColor(Color.WHITE);
			}
		}
		// The chosen id is then made yellow, so only one city stays highlighted. An id outside
		// 10..25 still gets looked up, and it is ignored if no view has that key.
		if(dialog.viewMap.get("fly_cityName"+id)!=null){
			TextView view = (TextView)dialog.viewMap.get("fly_cityName"+id);
			view.setColor(Color.YELLOW);
		}
	}
	
	public void updateImageView(String id, float x, float y, int height,
			int width, String bitMapName, boolean visibility, String layerid) {
		ImageView view = (ImageView) layers.get(layerid).viewMap.get(id);
		// -1 is the "leave unchanged" sentinel for position and size, so a real coordinate or size
		// of -1 cannot be set through this method. Visibility is always applied.
		if (x != -1) {
			view.setX(x);
		}
		if (y != -1) {
			view.setY(y);
		}
		if (height != -1) {
			view.setHeight(height);
		}
		if (width != -1) {
			view.setWidth(width);
		}
		// A null bitmap name keeps the current image.
		if (bitMapName != null) {
			view.setNewBitMapName(bitMapName);
		}
		view.setVisibility(visibility);
		// The view is passed back through setImageView after editing, which the text variant below
		// does not do.
		setImageView(view);
	}

	public void updateTextView(String id, float x, float y, int height,
			int width, String color, String text, boolean visibility,String layerid) {
		TextView view = (TextView) layers.get(layerid).viewMap.get(id);
		if (x != -1) {
			view.setX(x);
		}
		if (y != -1) {
			view.setY(y);
		}
		if (height != -1) {
			view.setHeight(height);
		}
		if (width != -1) {
			view.setWidth(width);
		}
		// The color arrives as a decimal string and is parsed to an ARGB int. A non-numeric string
		// throws NumberFormatException after x, y, height and width have already been applied.
		if (color != null) {
			view.setColor(Integer.parseInt(color));
		}
		if (text != null) {
			view.setText(text);
		}
		view.setVisibility(visibility);
	}
	public void initImageView(String bitMapname, String id, float x, float y,
			int height, int width, Layer layer) {
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		layer.addView(imageView);
	}

	public void initImageView(String bitMapname, String id, float x, float y,
			int height, int width, boolean visibility, Layer layer) {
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

	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontsize, boolean visibility,
			Layer layer) {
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

	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontsize,
			Typeface typeface, boolean visibility, Layer layer) {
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

	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, int gravity,
			boolean visibility, Layer layer) {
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

	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, Layer layer) {
		TextView textView = new TextView();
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

	public void clickSelectKColor(int i) {
		// Goods slots are numbered from 1 ("backpack_Goods1_box_id" and up), so callers pass the
		// zero-based click index plus one.
		ImageView iv = (ImageView) layers.get("Backpack1").viewMap
				.get("backpack_Goods" + i + "_box_id");
		// The box's stored coordinates are converted back through getReversalPixel_X/Y before
		// updateImageView applies them to the selection frame.
		updateImageView("backpack_Goods_k_id",
				GameActivity.gameActivity.getReversalPixel_X(iv.getX()),
				GameActivity.gameActivity.getReversalPixel_Y(iv.getY()), -1, -1, null, true,
				"Backpack1");
	}

	public void clickEquipmentSelectKColor(String id) {
		ImageView iv = (ImageView) layers.get("Backpack1").viewMap.get(id);
		updateImageView("backpack_Goods_k_id",
				GameActivity.gameActivity.getReversalPixel_X(iv.getX()),
				GameActivity.gameActivity.getReversalPixel_Y(iv.getY()), -1, -1, null, true,
				"Backpack1");
		// Choosing an equipment slot hides the shortcut menu and its background and resets the
		// menu image.
		updateImageView("backpack_shortcutmenu_bg_id", -1, -1, -1, -1, null,
				false, "Backpack1");
		updateImageView("backpack_shortcutmenu_id", -1, -1, -1, -1,
				"backpack_words6.png", false, "Backpack1");
	}
	
	private int clickBackpackId = 0;
    private int backpackimgid = 0;

	public List<Backpack> localbackpack = null;
	private List<BackSellVO> sellGoods = null;

	private BackSellVO clickgoodsell = null;
	private BackSellVO clickgoodsellnonull = null;

	private Backpack clickgood = null;

	private Backpack clickgoodnonull = null;
	
	public void allowShelf() {
		UserPetService ups = new UserPetService();
        BackpackService bs = new BackpackService();
        BackpackSellService bss = new BackpackSellService();
        // goods type 12 is a pet
    	if(clickgood.getGoodsType()==12){
        	List<UserPet> up = ups.queryUserPetNOSell(UserData.userId);
        	if(up!=null){
	        	if(up.size()>=5){
	        		ConfirmDialogView.showMessage("你的宠物已达上限！", null, 0);
	        		
	        	}else{
	        		clickgoodnonull = bs.getBackpackAsIdAndUserId(UserData.userId, clickgood.getId());
	    			if (clickgoodnonull != null) {
	        			// Both pet branches delete the backpack row and any matching sell row,
	        			// then set the linked pet's fight state to 0. For pets, functionType holds
	        			// the pet id.
	        			bs.deleteBackpackGood(clickgoodnonull, true);
	        			BackpackSell bp = bss.getBackpackSellAsBackpackId(clickgoodnonull.getId());
	        			if(bp!=null){
	        				bss.deleteBackpackSell(bp, true);
	        			}
	        			UserPet pet = ups.queryUserPetAsId(clickgoodnonull.getFunctionType());
	        			if(pet != null){
	        				pet.setFightState(0);
	        				ups.updateUserPet(pet);
	        			}
	        		}
	        	}
        	}else{
        		// This branch repeats the one above without the five-pet limit check.
        		clickgoodnonull = bs.getBackpackAsIdAndUserId(UserData.userId, clickgood.getId());
    			if (clickgoodnonull != null) {
        			bs.deleteBackpackGood(clickgoodnonull, true);
        			BackpackSell bp = bss.getBackpackSellAsBackpackId(clickgoodnonull.getId());
        			if(bp!=null){
        				bss.deleteBackpackSell(bp, true);
        			}
        			UserPet pet = ups.queryUserPetAsId(clickgoodnonull.getFunctionType());
        			if(pet != null){
        				pet.setFightState(0);
        				ups.updateUserPet(pet);
        			}
        		}
        	}
    	}else{
    		// 判断背包物品
    		localbackpack = bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
    		
    		if (localbackpack != null) {
    			// 判断点击将要下架的物品在背包是否存在
    			clickgoodnonull = bs.getBackpackAsIdAndUserId(UserData.userId,clickgood.getId());
    			// 如果包裹的物品的数量是48个
    			if (localbackpack.size() == 48) {
    				if (clickgoodnonull != null) {
    					// A stack may hold at most 99. For example, 60 carried plus 40 coming off
    					// the shelf gives 100, which is refused.
    					if (clickgoodnonull.getGoodsQuality()+clickgoodsell.getSellQuality() > 99) {
    						ConfirmDialogView.showMessage("携带物品上限不能超过99个！", null, 0);
    					} else {
    						clickgoodnonull.setGoodsQuality(clickgoodnonull.getGoodsQuality()+clickgoodsell.getSellQuality());
    						clickgoodnonull.setGoodsSellState(0);
    						bs.updateBackpack(clickgoodnonull, true, 0);
    						BackpackSell bp = bss.getBackpackSellAsBackpackId(clickgood.getId());
    						if(bp != null){
    							bss.deleteBackpackSell(bp, true);
    						}
    					}
    				} else {
    					ConfirmDialogView.showMessage("背包已满！", null, 0);
    				}
    			} else{
    				// 判断携带物品上限
    				if (clickgoodnonull!=null&&clickgoodnonull.getGoodsQuality()+clickgoodsell.getSellQuality() > 99) {
    					ConfirmDialogView.showMessage("携带物品上限不能超过99个！", null, 0);
    				} else {
    					if (clickgoodnonull != null) {
    						clickgoodnonull.setGoodsQuality(clickgoodnonull.getGoodsQuality()+clickgoodsell.getSellQuality());
    						clickgoodnonull.setGoodsSellState(0);
    						bs.updateBackpack(clickgoodnonull, true, 0);
    					} else {
    						clickgood.setGoodsQuality(clickgoodsell.getSellQuality());
    						clickgood.setGoodsSellState(0);
    						bs.updateBackpack(clickgood, true, 0);
    					}
    					// The sell row is looked up by clickgood's id, not clickgoodnonull's, so
    					// it is found even when no backpack row matched.
    					BackpackSell bp = bss.getBackpackSellAsBackpackId(clickgood.getId());
    					if(bp!=null){
    						bss.deleteBackpackSell(bp, true);
    					}
    				}
    			}
    		}
    	}
    	// Whatever the outcome, the selection frame is hidden and both lists are reloaded before
    	// the view is redrawn, so indexes into the old lists are stale after this call.
    	updateImageView("backpack_Goods_k_id", -1,-1,-1,-1, null, false, "Backpack1");
    	sellGoods = bss.QueryBackpackAndBackpackSell();
        localbackpack = bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
        updateBackpack("Backpack1");
	}
	
	public void updateBackpackSellGoodPrice(){
		BackpackSellService bss = new BackpackSellService();
		// jine must hold digits that fit in a long. The initial "" makes Long.parseLong throw
		// NumberFormatException.
		clickgoodsellnonull.setSellPrice(Long.parseLong(jine));
		bss.updateBackpackSell(clickgoodsellnonull);
	}
	
	/** 售卖界面 **/
	public void updateBackpackSellGood(BackSellVO sellgoods){
		layers.get("BackpackSellGooddialog").setVisibility(true);
		updateImageView("SellGood_Enter4", -1, -1,-1,-1, null, false, "BackpackSellGooddialog");
		// The icon file name uses the first four characters of the goods number, for example
		// "item" + "1234" + ".png". A goods number shorter than four characters throws
		// StringIndexOutOfBoundsException.
		updateImageView("SellGood_LogoId", -1, -1,-1,-1, "item"+sellgoods.getGoodsNumber().toString().substring(0, 4)+".png", true, "BackpackSellGooddialog");
		
		TextView goodsname = (TextView) layers.get("BackpackSellGooddialog").viewMap.get("SellGood_NameId");
		goodsname.setText(sellgoods.getGoodsName());
		goodsname.setColor(sellgoods.getGoodsColor());
		
		TextView number = (TextView) layers.get("BackpackSellGooddialog").viewMap.get("SellGood_numId_text");
		number.setText(""+sellgoods.getSellQuality());
	}
	
	public void updateBackpackLeave(Backpack dropgoods){
		layers.get("BackpackLeaveGooddialog").setVisibility(true);
		updateImageView("AbandonGood_LogoId", -1, -1,-1,-1, "item"+dropgoods.getGoodsNumber().toString().substring(0, 4)+".png", true, "BackpackLeaveGooddialog");
		
		TextView goodsname = (TextView) layers.get("BackpackLeaveGooddialog").viewMap.get("AbandonGood_NameId");
		goodsname.setText(dropgoods.getGoodsName());
		
		TextView number = (TextView) layers.get("BackpackLeaveGooddialog").viewMap.get("AbandonGood_NumId_text");
		number.setText(""+dropgoods.getGoodsQuality());
	}
	
	private String jine = "";
	
	public void updateBackpackSell(Backpack sellgoods){
		layers.get("BackpackSellGooddialog").setVisibility(true);
		// SellGood_Enter4 is shown here when selling from the backpack, and hidden in
		// updateBackpackSellGood above, which displays an item already on sale.
		updateImageView("SellGood_Enter4", -1, -1,-1,-1, null, true, "BackpackSellGooddialog");
		updateImageView("SellGood_LogoId", -1, -1,-1,-1, "item"+sellgoods.getGoodsNumber().toString().substring(0, 4)+".png", true, "BackpackSellGooddialog");
		
		TextView goodsname = (TextView) layers.get("BackpackSellGooddialog").viewMap.get("SellGood_NameId");
		goodsname.setText(sellgoods.getGoodsName());
		goodsname.setColor(sellgoods.getGoodsColor());
		
		TextView number = (TextView) layers.get("BackpackSellGooddialog").viewMap.get("SellGood_numId_text");
		number.setText(""+sellgoods.getGoodsQuality());
		
		TextView money = (TextView) layers.get("BackpackSellGooddialog").viewMap.get("SellGood_MoneyNumId");
		money.setText("0");
	}

	/** 点击背包选中的物品 **/
	public void clickBackPackGood(int clickid) {
		// Tab 4 lists goods on sale, indexed straight from sellGoods. Other tabs offset the click
		// by backpackimgid into localbackpack. The bounds checks leave the selection null on an
		// empty slot.
		if(clickBackpackId == 4){
			clickgoodsell = null;
			if(sellGoods != null && sellGoods.size()>clickid){
				clickSelectKColor(clickid+1);
				clickgoodsell = sellGoods.get(clickid);
				
				TextView goodsname = (TextView) layers.get("Backpack1").viewMap.get("backpack_sellgoods_name_id");
				goodsname.setText(clickgoodsell.getGoodsName());
				goodsname.setColor(clickgoodsell.getGoodsColor());
				
				TextView goodsprice = (TextView) layers.get("Backpack1").viewMap.get("backpack_sellgoods_price_id");
				goodsprice.setText(""+clickgoodsell.getSellPrice());
				// A shelved item is turned into a Backpack so the shared detail panel can show it.
				setClickgoodSellToclickGood(clickgoodsell,false);
			}
		}else{
			clickgood = null;
			if(localbackpack!=null&& localbackpack.size()>(backpackimgid+clickid)){
				clickSelectKColor(clickid+1);
				clickgood = localbackpack.get(backpackimgid+clickid);
				updateClickGood(clickgood, "Backpack1", false);
			}
		}
	}
	
	public void setClickgoodSellToclickGood(BackSellVO clickgoodsell,boolean isDrops){
		Backpack backpack = new Backpack();
		backpack.setId(clickgoodsell.getId());
		backpack.setUserId(clickgoodsell.getUserId());
		backpack.setGoodsNumber(clickgoodsell.getGoodsNumber());
		backpack.setGoodsName(clickgoodsell.getGoodsName());
		backpack.setGoodsLevel(clickgoodsell.getGoodsLevel());
		backpack.setGoodsQuality(clickgoodsell.getGoodsQuality());
		backpack.setInlayQuantityLimit(clickgoodsell.getInlayQuantityLimit());
		backpack.setInlayQuantityAlready(clickgoodsell.getInlayQuantityAlready());
		backpack.setGoodsType(clickgoodsell.getGoodsType());
		backpack.setFunctionType(clickgoodsell.getFunctionType());
		// The price field is filled from getGoodsType.
		backpack.setGoodsPrice(clickgoodsell.getGoodsType());
		backpack.setGoodsDescription(clickgoodsell.getGoodsDescription());
		backpack.setGoodsColor(clickgoodsell.getGoodsColor());
		// The rebuilt item is marked as on sale (state 1) and not in use.
		backpack.setGoodsSellState(1);
		backpack.setGoodsUseState(0);
		
		clickgood = backpack;
		// When isDrops is true, clickgood is replaced but the detail panel is not redrawn.
		if(!isDrops)
		updateClickGood(clickgood, "Backpack1", true);
	}
}
