package com.quavora.surfaceview;
import android.graphics.Color;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.BackpackSell;
import com.quavora.po.EquipInlay;
import com.quavora.po.ShortcutMenu;
import com.quavora.service.BackpackBonusInformationService;
import com.quavora.service.BackpackSellService;
import com.quavora.service.BackpackService;
import com.quavora.service.EquipInlayService;
import com.quavora.service.ShortcutMenuService;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.util.TextUtil;
import com.quavora.util.UserData;

import java.util.List;
import java.util.UUID;

/**初始化人物背包界面所有配置项**/
public class BackpackRoleLayout extends UILayout{
		
	
	/**
	 * Heights grow while rows are laid out and are zeroed when the panel is finished.
	 */
	private int goodsInformationHeightNO=0;	//goodsInformation的表高像素
	private int goodsInformationHeightYes=0;//goodsInformationYes的表高像素
	
	/**
	 * Filled from storage after a sale and used to redraw the backpack.
	 */
	public List<Backpack> localbackpack=null;//存放已背包物品
	/**
	 * Must be set before allowBackpackSell runs; it is read there without a null check.
	 */
	private Backpack clickgoodnonull=null;	//存放有效物品
	/**
	 * Kept as text and parsed only when a sale is confirmed.
	 */
	private String price = "";	//设置物品价格
	private String quality = "";//设置物品数量
		
	//2. 点击物品触发方法
	public void updateGoodsInformationYes(final Backpack clickgood,String layerid){
		//3. 根据物品颜色确定字体颜色和加成系数
		String fontcolor = clickgood.getGoodsColor().toString();
		double valueBonus = 0;
		// The bonus multiplier rises with quality colour from 0.6 (white) to 1; any other colour
		// leaves it 0, so fixed values then display as +0.
		if(clickgood.getGoodsColor().intValue()==Color.WHITE){
			valueBonus=0.6;
		}else if(clickgood.getGoodsColor().intValue()==Color.parseColor("#11d1e7")){
			valueBonus=0.7;
		}else if(clickgood.getGoodsColor().intValue() ==Color.GREEN){
			valueBonus=0.8;
		}else if(clickgood.getGoodsColor().intValue() ==Color.parseColor("#ffa500")){
			valueBonus=0.9;
		}else if(clickgood.getGoodsColor().intValue() ==Color.parseColor("#ff58e2")){
			valueBonus=1;
		}
		
		// 所有偏移量总和
		goodsInformationHeightYes=0;//所有偏移量总和
		
		// 36物品图片
		goodsInformationHeightYes +=33;//偏移量
		updateImageView("goodIcoId_Yes", -1, -1, -1, -1,
				"item" + clickgood.getGoodsNumber() + ".png", true, layerid);

		// 37物品名称
		updateTextView("goodsNameId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, clickgood.getGoodsName(),true,layerid);
		// 1.使用等级
		goodsInformationHeightYes += 25;
		updateTextView("leaveStrId_Yes", -1, goodsInformationHeightYes, -1, -1, null, "\u4f7f\u7528\u7b49\u7ea7\uff1a"+clickgood.getGoodsLevel(),true,layerid);
		goodsInformationHeightYes += 25;
		updateTextView("isUsing_Yes", -1, goodsInformationHeightYes, -1, -1, null, null,true,layerid);
		
		// 38物品信息Description
		goodsInformationHeightYes += 25;
		updateTextView("goodsInfoStrId_Yes",-1,goodsInformationHeightYes,-1,-1,null,null,true,layerid);
		// This cast assumes the view under this id is a TextView and that the layer exists;
		// otherwise it throws.
		TextView text=(TextView)layers.get(layerid).viewMap.get("goodsInfoStrId_Yes");
		text.setText(clickgood.getGoodsDescription());
		// The description wraps, so its height is measured after the text is set and the next rows
		// are pushed below it with a 5-pixel gap.
		goodsInformationHeightYes += TextUtil.getHeightOfText(text,text.getFontSize(),text.getWidth())+5;
		// 44镶嵌孔数目
		updateTextView("qiankongId_Yes", -1, goodsInformationHeightYes, -1, -1, null, "\u9576\u5d4c\u5b54\u6570\uff1a"+clickgood.getInlayQuantityAlready()+"/"+clickgood.getInlayQuantityLimit(),true,layerid);
		// 45镶嵌孔
		goodsInformationHeightYes += 25;
		//添加镶嵌的宝石
		EquipInlayService eis = new EquipInlayService();
		List<EquipInlay> epi = eis.queryEquipInlayAsBaggoodsid(clickgood.getId());
		// Five slot images always exist; slots beyond the item's inlay limit are hidden, not
		// removed.
		for(int i=0;i<5;i++){
			if(i<clickgood.getInlayQuantityLimit()){
				updateImageView("xiangqian" + (i+1) + "Id_Yes", -1, goodsInformationHeightYes, -1, -1,
						"backpack_66.png", true, layerid);
			}else{
				updateImageView("xiangqian" + (i+1) + "Id_Yes", -1, goodsInformationHeightYes, -1, -1,
						"backpack_66.png", false, layerid);
			}
		}
		// This loop assumes the inlay query returns at least getInlayQuantityAlready entries;
		// fewer entries make epi.get(i) throw. Stone colours other than 1, 2 or 3 keep the
		// empty-slot image.
		for(int i=0;i<clickgood.getInlayQuantityAlready();i++){
			if(epi != null){
				if(epi.get(i).getStoneColor()==1){
					updateImageView("xiangqian" + (i+1) + "Id_Yes", -1, goodsInformationHeightYes, -1, -1,
							"backpack_55.png", true, layerid);
				}else if(epi.get(i).getStoneColor()==2){
					updateImageView("xiangqian" + (i+1) + "Id_Yes", -1, goodsInformationHeightYes, -1, -1,
							"backpack_33.png", true, layerid);
				}else if(epi.get(i).getStoneColor()==3){
					updateImageView("xiangqian" + (i+1) + "Id_Yes", -1, goodsInformationHeightYes, -1, -1,
							"backpack_44.png", true, layerid);
				}
			}
		}
		// 46属性加成
		goodsInformationHeightYes += 30;
		// Every stat line is hidden first, so stats missing from this item do not keep text from
		// the last item shown.
		updateTextView("gongjiId_Yes", -1, -1, -1, -1, fontcolor, null,false,layerid);
		updateTextView("baojiId_Yes", -1, -1, -1, -1, fontcolor, null,false,layerid);
		updateTextView("minjieId_Yes", -1, -1, -1, -1, fontcolor, null,false,layerid);
		updateTextView("fangyuId_Yes", -1, -1, -1, -1, fontcolor, null,false,layerid);
		updateTextView("yiliaoId_Yes", -1, -1, -1, -1, fontcolor, null,false,layerid);
		updateTextView("xingyunId_Yes", -1, -1, -1, -1, null, null,false,layerid);
		updateTextView("gongjiId_f_Yes", -1, -1, -1, -1, null, null,false,layerid);
		updateTextView("baojiId_f_Yes", -1, -1, -1, -1, null, null,false,layerid);
		updateTextView("minjieId_f_Yes", -1, -1, -1, -1, null, null,false,layerid);
		updateTextView("fangyuId_f_Yes", -1, -1, -1, -1, null, null,false,layerid);
		updateTextView("yiliaoId_f_Yes", -1, -1, -1, -1, null, null,false,layerid);
		int j=0;//计算传入的值
		int isinittype=0;//测试基础属性
		//获取加成信息
		BackpackBonusInformationService bbis=new BackpackBonusInformationService();
		List<BackpackBonusInformation> bbif=bbis.getBackpackBonus(clickgood.getId());
		
		
		//50.加成
		int gjbonusValue=0;
		int bjbonusValue=0;
		int mjbonusValue=0;
		int fybonusValue=0;
		int ylbonusValue=0;
		
		if(bbif!=null){
			for(int i=0;i<bbif.size();i++){
				
				if(bbif.get(i).getBonusType()==4){		//加攻击
					
					if(bbif.get(i).getIsInitType().intValue()==1){//基础加成
						gjbonusValue=bbif.get(i).getBonusValue();//基础值
						if(bbif.get(i).getBonusValueType().intValue()==0){//固定值
							// Fixed values are scaled by the colour multiplier before display.
							// Example: base 50 on a green item shows +40.
							updateTextView("gongjiId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u653b\u51fb\uff1a+"+(int)(bbif.get(i).getBonusValue()*valueBonus),true,layerid);
						}else{//百分比
							updateTextView("gongjiId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u653b\u51fb\uff1a+"+bbif.get(i).getBonusValue()+"%",true,layerid);
						}
						isinittype=bbif.get(i).getBonusType();
						j++;//执行次数
					}else{
						if(bbif.get(i).getBonusValueType().intValue()==0){//固定值
							gjbonusValue=bbif.get(i).getBonusValue();
							updateTextView("gongjiId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u653b\u51fb\uff1a+"+(int)(bbif.get(i).getBonusValue()*valueBonus),true,layerid);
							j++;
						}else{
							// A percentage entry after a base entry folds the scaled base into the
							// main line and shows the percentage beside it in the _f_ view; the
							// 22-pixel step back puts both on the row the base entry already took.
							if(gjbonusValue != 0){
								gjbonusValue=(int)(gjbonusValue*valueBonus);
							}
							
							// isinittype keeps the type of the last base entry, so this step back
							// happens only when the base for the same stat came just before.
							if(j==1||isinittype==4){//如果只有一次执行
								goodsInformationHeightYes -= 22;
							}
							updateTextView("gongjiId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u653b\u51fb\uff1a+"+gjbonusValue,true,layerid);
							updateTextView("gongjiId_f_Yes", -1, goodsInformationHeightYes, -1, -1, null, "\uff08+"+bbif.get(i).getBonusValue()+"%\uff09",true,layerid);
							// The base is cleared once it is shown, so a later percentage entry of
							// the same stat does not repeat it.
							gjbonusValue=0;
							if(j==1){
								goodsInformationHeightYes += 22;
							}
							j++;
						}
					}
					// j counts the rows a single entry produced; exactly one row moves the next
					// line down 22 pixels, and j is reset so each entry is measured alone.
					if(j==1){
						goodsInformationHeightYes += 22;
					}
					j=0;
					
				}else if(bbif.get(i).getBonusType()==6){//加暴击
					
					if(bbif.get(i).getIsInitType().intValue()==1){
						bjbonusValue=bbif.get(i).getBonusValue();
						updateTextView("baojiId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u66b4\u51fb\uff1a+"+bbif.get(i).getBonusValue()+"%",true,layerid);
						isinittype=bbif.get(i).getBonusType();
						j++;
					}else{
						if(j==1||isinittype==6){//如果只有一次执行
							goodsInformationHeightYes -= 22;
						}
						updateTextView("baojiId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u66b4\u51fb\uff1a+"+bjbonusValue+"%",true,layerid);
						updateTextView("baojiId_f_Yes", -1, goodsInformationHeightYes, -1, -1, null, "\uff08+"+bbif.get(i).getBonusValue()+"%\uff09",true,layerid);
						bjbonusValue=0;
						if(j==1){
							goodsInformationHeightYes += 22;
						}
						j++;
					}
					if(j==1){
						goodsInformationHeightYes += 22;
					}
					j=0;
					
				}else if(bbif.get(i).getBonusType()==3){//加敏捷
					
					if(bbif.get(i).getIsInitType().intValue()==1){
						mjbonusValue=bbif.get(i).getBonusValue();
						updateTextView("minjieId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u654f\u6377\uff1a+"+bbif.get(i).getBonusValue(),true,layerid);
						isinittype=bbif.get(i).getBonusType();
						j++;
					}else{
						if(j==1||isinittype==3){//如果只有一次执行
							goodsInformationHeightYes -= 22;
						}
						updateTextView("minjieId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u654f\u6377\uff1a+"+mjbonusValue,true,layerid);
						updateTextView("minjieId_f_Yes", -1, goodsInformationHeightYes, -1, -1, null, "\uff08+"+bbif.get(i).getBonusValue()+"\uff09",true,layerid);
						mjbonusValue=0;
						if(j==1){
							goodsInformationHeightYes += 22;
						}
						j++;
					}
					if(j==1){
						goodsInformationHeightYes += 22;
					}
					j=0;
					
				}else if(bbif.get(i).getBonusType()==5){//加防御
					
					if(bbif.get(i).getIsInitType().intValue()==1){
						fybonusValue=bbif.get(i).getBonusValue();
						if(bbif.get(i).getBonusValueType().intValue()==0){//固定值
							updateTextView("fangyuId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u9632\u5fa1\uff1a+"+(int)(bbif.get(i).getBonusValue()*valueBonus),true,layerid);
						}else{//百分比
							updateTextView("fangyuId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u9632\u5fa1\uff1a+"+bbif.get(i).getBonusValue()+"%",true,layerid);
						}
						isinittype=bbif.get(i).getBonusType();
						j++;
					}else{
						if(bbif.get(i).getBonusValueType().intValue()==0){//固定值
							fybonusValue=bbif.get(i).getBonusValue();
							updateTextView("fangyuId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u9632\u5fa1\uff1a+"+(int)(bbif.get(i).getBonusValue()*valueBonus),true,layerid);
							j++;
						}else{
							if(fybonusValue!=0){
								fybonusValue=(int)(fybonusValue*valueBonus);
							}
							if(j==1||isinittype==5){//如果只有一次执行
								goodsInformationHeightYes -= 22;
							}
							updateTextView("fangyuId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u9632\u5fa1\uff1a+"+fybonusValue,true,layerid);
							updateTextView("fangyuId_f_Yes", -1, goodsInformationHeightYes, -1, -1, null, "\uff08+"+bbif.get(i).getBonusValue()+"%\uff09",true,layerid);
							fybonusValue=0;
							if(j==1){
								goodsInformationHeightYes += 22;
							}
							j++;
						}
					}
					if(j==1){
						goodsInformationHeightYes += 22;
					}
					j=0;
					
				}else if(bbif.get(i).getBonusType()==9){//加治疗
					
					if(bbif.get(i).getIsInitType().intValue()==1){
						ylbonusValue=bbif.get(i).getBonusValue();
						updateTextView("yiliaoId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u533b\u7597\uff1a+"+bbif.get(i).getBonusValue()+"%",true,layerid);
						isinittype=bbif.get(i).getBonusType();
						j++;
					}else{
						if(j==1||isinittype==9){//如果只有一次执行
							goodsInformationHeightYes -= 22;
						}
						updateTextView("yiliaoId_Yes", -1, goodsInformationHeightYes, -1, -1, fontcolor, "\u533b\u7597\uff1a+"+ylbonusValue+"%",true,layerid);
						updateTextView("yiliaoId_f_Yes", -1, goodsInformationHeightYes, -1, -1, null, "\uff08+"+bbif.get(i).getBonusValue()+"%\uff09",true,layerid);
						ylbonusValue=0;
						if(j==1){
							goodsInformationHeightYes += 22;
						}
						j++;
					}
					if(j==1){
						goodsInformationHeightYes += 22;
					}
					j=0;
					
				}else if(bbif.get(i).getBonusType()==8){//加幸运
					
					updateTextView("xingyunId_Yes", -1, goodsInformationHeightYes, -1, -1, null, "\uff08\u5e78\u8fd0+"+bbif.get(i).getBonusValue()+"\uff09",true,layerid);
					isinittype=bbif.get(i).getBonusType();
					j++;
					
					if(j==1){
						goodsInformationHeightYes += 22;
					}
					j=0;
				}
			}
		}
		
		
		
		//边框
		updateImageView("backageBjId_Yes", -1, -1, goodsInformationHeightYes-4, -1, null, true,layerid);
		// The side borders are 11 pixels shorter than the frame and the bottom pieces sit 16
		// pixels below the content, so all of them follow the measured height.
		updateImageView("backageBjId_Yes_l", -1, -1, goodsInformationHeightYes-4-11, -1, null, true,layerid);
		updateImageView("backageBjId_Yes_r", -1, -1, goodsInformationHeightYes-4-11, -1, null, true,layerid);
		updateImageView("backageBjId_Yes_ld", -1, goodsInformationHeightYes+16, -1, -1, null, true,layerid);
		updateImageView("backageBjId_Yes_rd", -1, goodsInformationHeightYes+16, -1, -1, null, true,layerid);
		updateImageView("backageBjId_Yes_d", -1, goodsInformationHeightYes+16, -1, -1, null, true,layerid);
		// Both offsets are reset here so the next item starts measuring from zero.
		goodsInformationHeightNO=0;//不显示状态所有偏移量
		goodsInformationHeightYes=0;//显示状态所有偏移量
		
	}

	/**
	 * 道具出售触发方法
	 */
	public void allowBackpackSell() {
		BackpackService bs = new BackpackService();//出售后道具信息同步至个人背包
		BackpackSellService bss=new BackpackSellService();//出售后服务端信息
		ShortcutMenuService sms = new ShortcutMenuService();
		int sellQuality = Integer.parseInt(quality);
		long sellPrice = Long.parseLong(price);
		// quality and price are parsed here, so a non-numeric string throws NumberFormatException
		// before any check; a sale is refused when the count is zero or negative, exceeds what the
		// item holds, or the price is negative.
		if(sellQuality <= 0 || sellQuality > clickgoodnonull.getGoodsQuality() || sellPrice < 0){
			return;
		}
		// The backpack row is updated before the sell record is written, so if saving the sell
		// record fails, the item count has already dropped.
		clickgoodnonull.setGoodsQuality(clickgoodnonull.getGoodsQuality() - sellQuality);//更新道具，道具数量减去出售数量
		clickgoodnonull.setGoodsSellState(1);//更改状态为上架
		bs.updateBackpack(clickgoodnonull, true, 0);//更新
		//对背包出售信息表首先进行匹配，如果有该出售ID，则对存在的ID增量添加。
		BackpackSell bp=bss.getBackpackSellAsBackpackId(clickgoodnonull.getId());
		// An existing sell record for this backpack id is merged: the count accumulates and the
		// latest price replaces the old one. Example: 3 listed at 100, then 2 more at 80, gives 5
		// listed at 80.
		if(bp!=null){
			bp.setSellQuality(bp.getSellQuality()+ sellQuality);//设置拍卖数量，单位
			bp.setSellPrice(sellPrice);//设置拍卖价格
			bss.updateBackpackSell(bp);
		}else{
			BackpackSell backpacksell=new BackpackSell();
			backpacksell.setBackpackId(clickgoodnonull.getId());
			// The key is the user id followed by a random UUID, so two listings from the same user
			// never collide.
			backpacksell.setId(UserData.userId + "" + UUID.randomUUID());//设置唯一键
			backpacksell.setUserId(UserData.userId);//设置用户唯一识别码
			backpacksell.setSellPrice(sellPrice);//设置拍卖价格
			backpacksell.setSellQuality(sellQuality);//设置拍卖数量，单位
			bss.saveBackpackSell(backpacksell);
		}
		//如果道具数量为0,则清空对应的快捷菜单
		if(clickgoodnonull.getGoodsQuality() == 0){
			ShortcutMenu sm = new ShortcutMenu();
			sm = sms.queryShortCutMenuAsBackpack(UserData.userId, clickgoodnonull.getGoodsNumber()+"");				
			if(sm != null){
				sm.setMenuType(0);
				sm.setMenuFunctionNumber(0);	//功能编号为空
				sms.updateShortCutMenu(sm);
			}
		}
		
		// The backpack list is reloaded from storage rather than edited in place, so the view
		// reflects the quantities just saved.
		localbackpack = bs.getBackpackAsGoodsQualityAndUserId(UserData.userId);
		updateBackpack("Backpack1");
		
	}
}
