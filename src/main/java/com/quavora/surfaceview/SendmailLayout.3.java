package com.quavora.surfaceview;

import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.Friend;
import com.quavora.po.UserPet;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import java.util.List;

public class SendmailLayout extends UILayout {
	
	private int goodsInformationHeightNO = 0;
	private Backpack clickgood = null;
	
	public List<Friend> friendlist = null;
	private int maxPage = 0;
	private int currPage = 0;
	
	public void updatefriend(){
		if(friendlist!=null){
			int tempnum= friendlist.size();
			// Friends are shown eight per page. Below eight there is a single page; otherwise the
			// count is rounded up, e.g. 8 gives 1 page, 17 gives 3 pages. An empty list still
			// yields 1 page, so the counter never reads "1/0".
			if(tempnum<8){
				maxPage = 1;
			}else{
				if(tempnum%8==0){
					maxPage = tempnum/8;
				}else{
					maxPage = tempnum/8+1;
				}
			}
			// All eight slots are rewritten on every call, so slots past the end of the list on
			// the last page are blanked and hidden instead of keeping names from the previous
			// page.
			for(int i=0;i<8;i++){
				if(currPage*8+i<tempnum){
					updateTextView("friend"+(i+1), -1, -1, -1, -1, null, friendlist.get(currPage*8+i).getFriendUserName()+"("+friendlist.get(currPage*8+i).getLevel()+")", true, "Friend");
				}else{
					updateTextView("friend"+(i+1), -1, -1, -1, -1, null, "", false, "Friend");
				}
			}
			// The counter is 1-based (currPage + 1), while currPage itself is a 0-based page
			// index.
			updateTextView("page_id", -1, -1, -1, -1, null, (currPage+1)+"/"+maxPage+"", true, "Friend");
		}else{
			// With no friend list, every slot is cleared and hidden and the counter reads "1/1".
			for(int i=0;i<8;i++){
				updateTextView("friend"+(i+1), -1, -1, -1, -1, null, "", false, "Friend");
			}
			updateTextView("page_id", -1, -1, -1, -1, null,"1/1", true, "Friend");
		}
		
	}
	
	/**
	 * Exactly one of the four tabs is drawn as selected: the tab matching clickid gets the ring1
	 * image at height 57 and width 61, and every other tab gets ring2 at 48 by 51. A clickid
	 * outside 1 to 4 leaves all four tabs unselected.
	 */
	public void updateClickbackpack(String layerid,int clickid){
		//背包1
		if(clickid==1){
			//背包开关
			updateImageView("chat_backpack_ring1_id", -1, -1,
					57, 61, "backpack_ring1.png", true, layerid);
			updateImageView("chat_backpack_Backpack1_id", -1, -1,
					-1, -1, "backpack_Backpack1.png", true, layerid);
		}else{
			//背包开关
			updateImageView("chat_backpack_ring1_id", -1, -1,
					48, 51, "backpack_ring2.png", true, layerid);
			updateImageView("chat_backpack_Backpack1_id", -1, -1,
					-1, -1, "backpack_Backpack11.png", true, layerid);
		}
		//背包2
		if(clickid==2){
			//背包开关
			updateImageView("chat_backpack_ring2_id", -1, -1,
					57, 61, "backpack_ring1.png", true, layerid);
			updateImageView("chat_backpack_Backpack2_id", -1, -1,
					-1, -1, "backpack_Backpack2.png", true, layerid);
		}else{
			//背包开关
			updateImageView("chat_backpack_ring2_id", -1, -1,
					48, 51, "backpack_ring2.png", true, layerid);
			updateImageView("chat_backpack_Backpack2_id", -1, -1,
					-1, -1, "backpack_Backpack22.png", true, layerid);
		}
		//背包3
		if(clickid==3){
			//背包开关
			updateImageView("chat_backpack_ring3_id", -1, -1,
					57, 61, "backpack_ring1.png", true, layerid);
			updateImageView("chat_backpack_Backpack3_id", -1, -1,
					-1, -1, "backpack_Backpack3.png", true, layerid);
		}else{
			//背包开关
			updateImageView("chat_backpack_ring3_id", -1, -1,
					48, 51, "backpack_ring2.png", true, layerid);
			updateImageView("chat_backpack_Backpack3_id", -1, -1,
					-1, -1, "backpack_Backpack33.png", true, layerid);
		}
		//背包4
		if(clickid==4){
			//背包开关
			updateImageView("chat_backpack_ring4_id", -1, -1,
					57, 61, "backpack_ring1.png", true, layerid);
			// Tab 4 uses the pet images rather than a numbered backpack image.
			updateImageView("chat_backpack_Backpack4_id", -1, -1,
					-1, -1, "petl.png", true, layerid);
		}else{
			//背包开关
			updateImageView("chat_backpack_ring4_id", -1, -1,
					48, 51, "backpack_ring2.png", true, layerid);
			updateImageView("chat_backpack_Backpack4_id", -1, -1,
					-1, -1, "petd.png", true, layerid);
		}
	}
	public void initTextView(String text, String id, float x,
			float y, int height, int width, int color, int fontsize,
			boolean visibility,Layer layer) {
		TextView textView = new TextView();
		textView.setText(text);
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
	
	// 此方法更改TextView控件信息的时候
	//当某个属性值不想改的时候 直接赋值-1,字体颜色不换的时候色值颜色为空 即为null,文本内容不换的时候,也设置为Null
	//设置是否可见 都要赋值
	public void updateTextView(String id, float x, float y,
			int height, int width, String scolor, String sText, boolean isVisibility,String layerid) {
		// The layer and the view must already exist under these ids; the result of each lookup is
		// used without a null check and cast directly to TextView.
		Layer viewlayer = layers.get(layerid);
		TextView textView = (TextView) viewlayer.viewMap.get(id);
		// The value -1 means "leave unchanged", so a real coordinate or size of -1 cannot be set
		// through this method.
		if (x != -1) {
			textView.setX(x);
		}
		if (y != -1) {
			textView.setY(y);
		}
		if (height != -1) {
			textView.setHeight(height);
		}
		if (width != -1) {
			textView.setWidth(width);
		}
		if (scolor != null) {
			// The colour arrives as a decimal integer string; text that is not a number makes
			// parseInt throw.
			textView.setColor(Integer.parseInt(scolor));
		}
		if(sText!=null){
			textView.setText(sText);
		}
		// Visibility is always applied, so callers must pass the intended state every time.
		textView.setVisibility(isVisibility);
	}
	
	// 此方法更改ImageView控件信息的时候
	//当某个属性值不想改的时候 直接赋值-1,图片不换的时候图片名设置为null
	//设置是否可见 都要赋值
		public void updateImageView(String id, float x, float y,
				int height, int width, String bitMapName, boolean isVisibility,String layerid) {
			Layer viewlayer = layers.get(layerid);
			ImageView imageView = (ImageView) viewlayer.viewMap.get(id);
			if (x != -1) {
				imageView.setX(x);
			}
			if (y != -1) {
				imageView.setY(y);
			}
			if (height != -1) {
				imageView.setHeight(height);
			}
			if (width != -1) {
				imageView.setWidth(width);
			}
			if(bitMapName!=null){
				imageView.setNewBitMapName(bitMapName);
			}
			imageView.setVisibility(isVisibility);
			// The changed view is passed to setImageView after its fields are updated, so the new
			// values are in place when that call sees it.
			setImageView(imageView);
		}
	
	public void initTextView(String text, String id, float x,
			float y, int height, int width, int color, int fontSize, int gravity,
			boolean visibility,Layer layer) {
		TextView textView = new TextView();
		textView.setText(text);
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
	public void initImageView(String bitMapName, String id, float x,
			float y, int height, int width, boolean visibility,Layer layer) {
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapName);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		imageView.setVisibility(visibility);
		layer.addView(imageView);
	}
	public void initImageView(String bitMapName, String id, float x,
			float y, int height, int width,Layer layer) {
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapName);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		layer.addView(imageView);
	}
	public void initTextView(String text, String id, float x,
			float y, int height, int width, int color,Layer layer) {
		TextView textView = new TextView();
		textView.setText(text);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		// This overload sets width before height; the order has no effect here because the two
		// setters are independent.
		textView.setWidth(width);
		textView.setHeight(height);
		textView.setColor(color);
		layer.addView(textView);
	}
	public void initTextView(String text, String id, float x,
			float y, int height, int width, int color,int fontSize,Layer layer) {
		TextView textView = new TextView();
		textView.setText(text);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontSize);
		layer.addView(textView);
	}
	public void initTextView(String text, String id, float x,
			float y, int height, int width, int color,int fontSize,int gravity,Layer layer) {
		TextView textView = new TextView();
		textView.setText(text);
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
	public void clickSelectKColor(int id){
		ImageView chat_backpack_Goods = (ImageView) layers.get("Backpack1").viewMap.get("chat_backpack_Goods"+id+"_box_id");
		// The box position is passed through the reverse pixel conversion before use because
		// updateImageView takes coordinates in the same space as the other callers, not the box's
		// stored pixel position.
		updateImageView("chat_backpack_Goods_k_id", GameActivity.gameActivity.getReversalPixel_X(chat_backpack_Goods.getX()), GameActivity.gameActivity.getReversalPixel_Y(chat_backpack_Goods.getY()), -1, -1, null, true, "Backpack1");
	}
	/**
	 * The pet is wrapped as a Backpack of goods type 12, so updateClickGood shows it in the
	 * SellPetInformation layer. The pet id is stored both as the item id and as the function type.
	 */
	public void setclickpetToclickGood(UserPet userPet){
		Backpack goods = new Backpack();
		goods.setId(userPet.getId());
		goods.setUserId(userPet.getUserId());
		goods.setGoodsNumber(userPet.getPetNumber());
		goods.setGoodsName(userPet.getPetNickname());
		goods.setGoodsLevel(userPet.getPetLevel());
		goods.setGoodsQuality(1);
		goods.setInlayQuantityLimit(1);
		goods.setInlayQuantityAlready(1);
		goods.setGoodsType(12);
		goods.setFunctionType(userPet.getId());
		goods.setGoodsPrice(0);
		goods.setGoodsDescription("");
		goods.setGoodsColor(0);
		goods.setGoodsSellState(0);
		goods.setGoodsUseState(0);
		clickgood = goods;
		updateClickGood(clickgood, "Backpack1", true);
	}
	public void updateClickGood(Backpack good,String layerid,boolean kbackground){
		// A negative goods type shows the "no goods" panel, type 12 shows the pet panel, and every
		// other type, including 0, shows the gem or other panel. Exactly one of the three layers
		// is left visible.
		if (good.getGoodsType() < 0) {
			layers.get("GemOrotherInformation").setVisibility(false);
			layers.get("GoodsInformationNo").setVisibility(true);
			layers.get("SellPetInformation").setVisibility(false);
			updateGoodsInformationNo(good, "GoodsInformationNo");
		} else if (good.getGoodsType() > 0 && good.getGoodsType() == 12) {
			layers.get("SellPetInformation").setVisibility(true);
			layers.get("GemOrotherInformation").setVisibility(false);
			layers.get("GoodsInformationNo").setVisibility(false);
			updateSellPetInformation(good, "SellPetInformation");
		} else {
			// 其他普通物品
			layers.get("GoodsInformationNo").setVisibility(false);
			layers.get("GemOrotherInformation").setVisibility(true);
			layers.get("SellPetInformation").setVisibility(false);
			updateGemOrOther(good, "GemOrotherInformation");
		}
		// The height for the "no goods" panel is reset after every selection, whichever panel was
		// chosen.
		goodsInformationHeightNO = 0;
	}
	
	
	
	
}
