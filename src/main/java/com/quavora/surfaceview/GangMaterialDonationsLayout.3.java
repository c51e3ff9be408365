package com.quavora.surfaceview;

import android.graphics.Color;
import com.quavora.journey.GameActivity;
import com.quavora.po.Users;
import com.quavora.service.UserService;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.TextUtil;
import com.quavora.util.UserData;
import com.quavora.vo.BackSellVO;
import com.quavora.vo.Parameter;
import com.quavora.vo.RoleInformation;

import java.util.ArrayList;
import java.util.List;

public class GangMaterialDonationsLayout extends UILayout {
	private List<BackSellVO> backpackSell=null;
	private Users userBySell=null;
	private int  buynum=0;//购买数量
	private int goodsInformationHeightNO=0;//详细信息面板中当前的纵向位置
	
	/**
	 * 初始化出售页宠物详细信息
	 */
	public void initSellPetInformation() {
		Layer l = new Layer();
		l.setId("SellPetInformation");
		int goodsInformationWidthNO = 334;
		int goodsInformationTopNO = 86;
		int fontsize = 10;
		//初始化背包详细信息背景
		initImageView("gang_bg9_fu4.png", "SellPet_bg_id",
				goodsInformationWidthNO, goodsInformationTopNO, 374, 186, l);
		initImageView("gang_jiao9lu_fu4.png", null, goodsInformationWidthNO, goodsInformationTopNO, 11, 6, l);
		initImageView("gang_border9u_fu4.png", null, 340, goodsInformationTopNO, 11, 175, l);
		initImageView("gang_jiao9ru_fu4.png", null, 514, goodsInformationTopNO, 11, 6, l);
		initImageView("gang_border9l_fu4.png", "SellPet_bg_l", goodsInformationWidthNO, 97, 374, 2, l);
		initImageView("gang_border9r_fu4.png", "SellPet_bg_r", 518, 97, 774, 2, l);
		initImageView("gang_jiao9ld_fu4.png", "SellPet_bg_ld", goodsInformationWidthNO, 460, 11, 6, l);
		initImageView("gang_jiao9rd_fu4.png", "SellPet_bg_rd", 514, 460, 11, 6, l);
		initImageView("gang_border9d_fu4.png", "SellPet_bg_d", 340, 460, 11, 175, l);
		initImageView("backpack_Goods.png", null, 347, 102, 51, 51, l);
		initImageView("item1112.png", "SellPet_goodLogo", 347, 102, 51, 51, l);
		initTextView("桃花妖", "SellPet_name", 407, 104, 20, 100, Color.YELLOW, fontsize, true, l);
		initTextView("等级：32级", "SellPet_lv", 407, 126, 20, 100, Color.YELLOW, 8, true, l);
		initTextView("携带等级：1级", "SellPet_lv2", 407, 147, 20, 100, Color.GRAY, 8, true, l);
		initTextView("宠物属性：", null, 341, 170, 20, 100, Color.YELLOW, fontsize, true, l);
		initTextView("攻击：9999", "SellPet_attack", 341, 194, 20, 85, Color.rgb(0, 255, 211),fontsize*1, true, l);
		initTextView("防御：9999", "SellPet_fangyu", 433, 194, 20, 85, Color.rgb(0, 255, 211), fontsize*1, true, l);
		initTextView("气血：9999", "SellPet_qixue", 341, 214, 20, 85, Color.rgb(0, 255, 211), fontsize*1, true, l);
		initTextView("精神：9999", "SellPet_jingshen", 433, 214, 20, 85, Color.rgb(0, 255, 211), fontsize*1, true, l);
		initTextView("宠物星级：3/5", "SellPet_starlv", 341, 236, 20, 120, Color.YELLOW, fontsize*1, true, l);
		initImageView("pet_Star1.png", "SellPet_star1", 351, 261, 22, 20, true, l);
		initImageView("pet_Star1.png", "SellPet_star2", 379, 261, 22, 20, true, l);
		initImageView("pet_Star1.png", "SellPet_star3", 408, 261, 22, 20, true, l);
		initImageView("pet_Star1.png", "SellPet_star4", 437, 261, 22, 20, true, l);
		initImageView("pet_Star1.png", "SellPet_star5", 466, 261, 22, 20, true, l);
		//拥有技能
		initTextView("拥有技能：", "SellPet_skill", 341, 291, 20, 100, Color.YELLOW, fontsize, false, l);
		initTextView("七修剑气：0", "SellPet_skill1", 341, 318, 20, 85, Color.parseColor("#ff58e2"),fontsize-1, false, l);
		initTextView("落日神箭：0", "SellPet_skill2", 432, 318, 20, 85, Color.parseColor("#ff58e2"), fontsize-1, false, l);
		initTextView("菩提指：　0", "SellPet_skill3", 341, 339, 20, 85, Color.parseColor("#ff58e2"), fontsize-1, false, l);
		initTextView("五雷咒：　0", "SellPet_skill4", 432, 339, 20, 85, Color.parseColor("#ff58e2"), fontsize-1, false, l);
		initTextView("天女散花：0", "SellPet_skill5", 341, 360, 20, 85, Color.parseColor("#ff58e2"), fontsize-1, false, l);
		initTextView("妙手回春：0", "SellPet_skill6", 432, 360, 20, 85, Color.parseColor("#ff58e2"), fontsize-1, false, l);
		initTextView("烈火鞭：　0", "SellPet_skill7", 341, 381, 20, 85, Color.parseColor("#ff58e2"), fontsize-1, false, l);
		initTextView("灵蝠五式：0", "SellPet_skill8", 432, 381, 20, 85, Color.parseColor("#ff58e2"), fontsize-1, false, l);
		initTextView("六道轮回：0", "SellPet_skill9", 341, 402, 20, 85, Color.parseColor("#ff58e2"), fontsize-1, false, l);
		initTextView("莲花心法：0", "SellPet_skill10", 432, 402, 20, 85, Color.parseColor("#ff58e2"), fontsize-1, false, l);
		addLayer(l);
		// The pet panel is built hidden; updateClickGood decides which of the detail panels is
		// shown.
		layers.get("SellPetInformation").setVisibility(false);
		// Left at zero so a later panel built in this layout does not inherit a position from this
		// one.
		goodsInformationHeightNO=0;
	}
	/**
	 * 初始化出售无详细信息背景
	 */
	public void initGoodsInformationNo() {
		Layer l = new Layer();
		l.setId("GoodsInformationNo");
		int goodsInformationWidthNO = 334;
		int goodsInformationTopNO = 86;
		int fontsize = 10;
		// The running vertical position starts at 66 and grows row by row; after the name, level
		// and equip-state rows (33 + 25 + 25 + 25) the description sits at 174.
		goodsInformationHeightNO = 66;//物品详细信息TextView集合的初始化高度
		//初始化背包详细信息背景
		initImageView("gang_bg9.png", "backageBjId",
				goodsInformationWidthNO, goodsInformationTopNO, 20, 167, l);
		initImageView("gang_jiao9lu.png", null, goodsInformationWidthNO, goodsInformationTopNO, 11, 6, l);
		initImageView("gang_border9u.png", null, 340, goodsInformationTopNO, 11, 155, l);
		initImageView("gang_jiao9ru.png", null, 495, goodsInformationTopNO, 11, 6, l);
		initImageView("gang_border9l.png", "backageBjId_l", goodsInformationWidthNO, 97, 20, 2, l);
		initImageView("gang_border9r.png", "backageBjId_r", 499, 97, 20, 2, l);
		initImageView("gang_jiao9ld.png", "backageBjId_ld", goodsInformationWidthNO, 106, 11, 6, l);
		initImageView("gang_jiao9rd.png", "backageBjId_rd", 495, 106, 11, 6, l);
		initImageView("gang_border9d.png", "backageBjId_d", 340, 106, 11, 155, l);
		goodsInformationHeightNO += 33;//+33
		initImageView("backpack_Goods.png", "goodIcoBjId", 440, goodsInformationHeightNO, 51, 51, l);
		initImageView("item1112.png", "goodIcoId", 440, goodsInformationHeightNO, 51, 51, l);
		initTextView("天禅宝宝剑", "goodsNameId", 344, goodsInformationHeightNO, 18, 152, Color.GREEN, fontsize+1, true, l);
		goodsInformationHeightNO += 25;
		initTextView("使用等级：35", "leaveStrId", 344, goodsInformationHeightNO, 15, 152, Color.WHITE, fontsize, true, l);
		goodsInformationHeightNO += 25;
		initTextView("（未装备）", "isUsing", 344, goodsInformationHeightNO, 15, 152, Color.rgb(128, 142, 153), fontsize, true, l);
		goodsInformationHeightNO += 25;
		String str="刀身上有双凤戏月的图案，使用时藏身于刀中的凤凰会喷出烈焰灼伤敌。";
		initTextView(str, "goodsInfoStrId", 344, goodsInformationHeightNO, 147, 152, Color.GRAY, fontsize, true, l);
		TextView te=(TextView) l.viewMap.get("goodsInfoStrId");
		// The description's rendered height, plus a 5 pixel gap, decides where every row below it
		// starts, so a longer description pushes the inlay and attribute rows down instead of
		// overlapping them.
		int linelenth=TextUtil.getHeightOfText(te, te.getFontSize(), te.getWidth())+5;//首先根据信息描述的长度确定那个高度
		goodsInformationHeightNO += linelenth;//随着信息描述的宽度进行重定位
		initTextView("镶嵌孔数：5/5", "qiankongId", 344, goodsInformationHeightNO, 147, 125, Color.YELLOW, 11, true, l);
		goodsInformationHeightNO += 25;
		initImageView("backpack_66.png", "xiangqian1Id", 344, goodsInformationHeightNO, 30, 29, false, l);
		initImageView("backpack_66.png", "xiangqian2Id", 374, goodsInformationHeightNO, 30, 29, false, l);
		initImageView("backpack_66.png", "xiangqian3Id", 404, goodsInformationHeightNO, 30, 29, false, l);
		initImageView("backpack_66.png", "xiangqian4Id", 434, goodsInformationHeightNO, 30, 29, false, l);
		initImageView("backpack_66.png", "xiangqian5Id", 464, goodsInformationHeightNO, 30, 29, false, l);
		goodsInformationHeightNO += 30;
		initTextView("攻击： 9999", "gongjiId", 344, goodsInformationHeightNO, 20, 81, Color.GREEN, fontsize, false, l);
		initTextView("（+9999）", "gongjiId_f", 420, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211), fontsize, false, l);
		goodsInformationHeightNO += 22;
		initTextView("暴击：9999", "baojiId", 344, goodsInformationHeightNO, 20, 81, Color.GREEN, fontsize, false, l);
		initTextView("（+9999）", "baojiId_f", 420, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211), fontsize, false, l);
		goodsInformationHeightNO += 22;
		initTextView("敏捷： 9999", "minjieId", 344, goodsInformationHeightNO, 20, 81, Color.GREEN, fontsize, false, l);
		initTextView("（+9999）", "minjieId_f", 420, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211), fontsize, false, l);
		goodsInformationHeightNO += 22;
		initTextView("防御： 9999", "fangyuId", 344, goodsInformationHeightNO, 20, 81, Color.GREEN, fontsize, false, l);
		initTextView("（+9999）", "fangyuId_f", 420, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211), fontsize, false, l);
		goodsInformationHeightNO += 22;
		initTextView("医疗： 9999", "yiliaoId", 344, goodsInformationHeightNO, 20, 81, Color.GREEN, fontsize, false, l);
		initTextView("（+9999）", "yiliaoId_f", 420, goodsInformationHeightNO, 20, 71, Color.rgb(0, 255, 211), fontsize, false, l);
		goodsInformationHeightNO += 22;
		initTextView("（幸运+99%）", "xingyunId", 344, goodsInformationHeightNO, 147, 152, Color.rgb(0, 255, 211), fontsize, false, l);
		addLayer(l);
		// Built hidden like the pet panel; only one detail panel is made visible per selection.
		layers.get("GoodsInformationNo").setVisibility(false);
		// The running position is reset after the layer is built, so the next panel built with it
		// starts from its own base value.
		goodsInformationHeightNO=0;
	}
	/**
	 * 初始化出售背包信息
	 */
	public void updateBackpack(RoleInformation sellgoods,String layerid){
		backpackSell=sellgoods.getBacksellgoodslist();
		userBySell=sellgoods.getLocalUsers();
		// userBySell must be non-null here, as its nickname and logo are read unconditionally.
		updateTextView("chat_UserName", -1, -1, -1, -1, null, userBySell.getUserNickname()+"", true, layerid);
		updateImageView("chat_UserLogo", -1, -1, -1, -1, "op_head"+userBySell.getUserLogo()+"_logo.png", true, layerid);
		//配图
		if(backpackSell!=null){
			// The sell grid always has 16 slots; slots beyond the list's size are hidden so items
			// from an earlier list do not stay on screen.
			for(int i=0;i<16;i++){
				if(backpackSell.size()>i){//判断集合是否有数据
					// The icon file name uses only the first four characters of the goods number,
					// so a goods number shorter than four characters throws here.
					updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, "item"+backpackSell.get(i).getGoodsNumber().toString().substring(0,4)+".png", true, layerid);
					TextView tv=((TextView)layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id"));
					tv.setText(""+backpackSell.get(i).getSellQuality());
					tv.setVisibility(true);
				}else{
					updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, null, false , layerid);
					layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
				}
			}
		}else{
			// With no list at all every slot is cleared, the same as an empty list.
			for(int i=0;i<16;i++){
				updateImageView("backpack_"+(i+1)+"_id", -1, -1, -1, -1, null, false , layerid);
				layers.get(layerid).viewMap.get("backpack_goods"+(i+1)+"_quantity_id").setVisibility(false);
			}
		}
		UserService us =new UserService();
		// The silver shown is the local player's own, read from the stored user, not from the
		// seller passed in.
		Users localuser=us.queryUser(UserData.userId);
		if( localuser!= null){
			String silversize=localuser.getUserSilver().toString();
			// Silver is grouped with commas by hand: 12345 becomes "12,345" and 1234567 becomes
			// "1,234,567"; values above 999,999,999 still get only two commas, so the leading
			// group is longer than three digits.
			if(localuser.getUserSilver()>999&&localuser.getUserSilver()<=999999){
				
				updateTextView("backpack_silver_id", -1, -1, -1, -1, null, silversize.substring(0, silversize.length()-3)+","+silversize.substring(silversize.length()-3, silversize.length()), true, layerid);
			}else if(localuser.getUserSilver()>999999){
				updateTextView("backpack_silver_id", -1, -1, -1, -1, null, silversize.substring(0, silversize.length()-6)+","+silversize.substring(silversize.length()-6, silversize.length()-3)+","+silversize.substring(silversize.length()-3, silversize.length()) , true, layerid);
			}else{
				// Amounts of 999 or less get no comma and are the only case that also moves the
				// label to a fixed x of 419.
				updateTextView("backpack_silver_id", -1, 419, -1, -1, null, silversize , true, layerid);
			}
		}
	}
	/**
	 * 选中框闪烁
	 */
	public void clickSelectKColor(int i){
		//闪烁
		ImageView iv= (ImageView)layers.get("SellGoods").viewMap.get("backpack_Goods" +i +"_box_id");
		// The view's screen coordinates are converted back through the reverse pixel mapping
		// because updateImageView takes layout coordinates, not scaled screen pixels.
		updateImageView("backpack_Goods_k_id",GameActivity.gameActivity.getReversalPixel_X(iv.getX()),GameActivity.gameActivity.getReversalPixel_Y(iv.getY()), -1, -1, null,true, "SellGoods");
	}
	/**
	 * 选中框闪烁
	 */
	public void juanzengclickSelectKColor(int i){
		//闪烁
		ImageView iv= (ImageView)layers.get("Backpack1").viewMap.get("chat_backpack_Goods" +i +"_box_id");
		// Reads the slot box from the Backpack1 layer but moves the selection frame in the
		// SellGoods layer.
		updateImageView("backpack_Goods_k_id",GameActivity.gameActivity.getReversalPixel_X(iv.getX()),GameActivity.gameActivity.getReversalPixel_Y(iv.getY()), -1, -1, null,true, "SellGoods");
	}
	//出售选中
	private BackSellVO clickgoodsell=null;
	/**
	 * clickid is zero based, while the box view ids and clickSelectKColor use one-based numbers,
	 * hence clickid + 1.
	 */
	public void clickSellGood(int clickid){
		// Cleared first so an out-of-range click leaves no earlier selection behind.
		clickgoodsell=null;
		if(backpackSell!=null&&backpackSell.size()>clickid){//判断集合是否有数据
			clickSelectKColor(clickid+1);
			//名称
			clickgoodsell=backpackSell.get(clickid);
		TextView goodsname=((TextView)layers.get("SellGoods").viewMap.get("backpack_sellgoods_name_id"));//名称
		goodsname.setText(clickgoodsell.getGoodsName());
		// A colour of 0 is treated as unset and shown as white.
		if(clickgoodsell.getGoodsColor()==0){
			goodsname.setColor(Color.WHITE);
		}else{
			goodsname.setColor(clickgoodsell.getGoodsColor());
		}
		//价格
		TextView goodsprice=((TextView)layers.get("SellGoods").viewMap.get("backpack_sellgoods_price_id"));
		goodsprice.setText(""+clickgoodsell.getSellPrice());
		//数量
		TextView goodsnum=((TextView)layers.get("SellGoods").viewMap.get("SellGood_numId_text"));
		// The quantity field starts at the item's full sell quantity.
		buynum=clickgoodsell.getSellQuality();
		goodsnum.setText(buynum+"");
		updateClickGood(clickgoodsell);
		}
	}
	/**
	 * 刷新选中物品详细信息
	 */
	public void updateClickGood(BackSellVO clickgood){
		// The selected item is wrapped in a one-element list because the request payload carries a
		// list of goods.
		RoleInformation ri=new RoleInformation();
		List<BackSellVO> bplist=new ArrayList<BackSellVO>();
		bplist.add(clickgood);
		ri.setBacksellgoodslist(bplist);
		// Negative goods types use the general goods detail panel; exactly one of the three detail
		// layers is visible after each branch.
		if(clickgood.getGoodsType()<0){
			layers.get("SellPetInformation").setVisibility(false);
			layers.get("GemOrotherInformation").setVisibility(false);
			layers.get("GoodsInformationNo").setVisibility(true);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackSellAction", "clickGoodsInformation", ri));
		}else if(clickgood.getGoodsType()>0&&clickgood.getGoodsType()==12){
			layers.get("SellPetInformation").setVisibility(true);
			layers.get("GemOrotherInformation").setVisibility(false);
			layers.get("GoodsInformationNo").setVisibility(false);
			Parameter parameter=new Parameter();
			parameter.setPara1(clickgood.getFunctionType());
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackSellAction", "clickSellPetInformation", parameter));
		}else{
			layers.get("SellPetInformation").setVisibility(false);
			layers.get("GoodsInformationNo").setVisibility(false);
			layers.get("GemOrotherInformation").setVisibility(true);
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("BackpackSellAction", "clickGemOrotherInformation", ri));
		}
	}
}
