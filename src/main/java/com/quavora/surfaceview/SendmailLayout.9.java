package com.quavora.surfaceview;

import com.quavora.po.Backpack;
import com.quavora.po.Users;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.MathUtil;
import com.quavora.view.ConfirmDialogView;

/**
 * Mail-composing screen: holds the draft's recipient, postage, gift amounts and text, and
 * validates each input before showing it on the "Sendmail" layer.
 */
public class SendmailLayout extends UILayout{
	public Users localuser=null;//用户数据
	@Override
	public void filterClick(ViewIdData vid) {//未命中任何控件做的处理
		super.filterClick(vid);
		// Each popup layer closes when a click misses every control or hits a different layer; a
		// click inside the popup keeps it open.
		if(layers.get("GoodsInformationNo").isVisibility()){//物品信息显示状态
			if(vid==null){//未命中
				layers.get("GoodsInformationNo").setVisibility(false);
			}else{
				if(vid!=null&&!vid.getLayId().equals("GoodsInformationNo")){
					layers.get("GoodsInformationNo").setVisibility(false);
				}
			}
		}
		if(layers.get("GemOrotherInformation").isVisibility()){//宝石装备升级信息显示状态
			if(vid==null){//未命中
				layers.get("GemOrotherInformation").setVisibility(false);
			}else{
				if(vid!=null&&!vid.getLayId().equals("GemOrotherInformation")){
					layers.get("GemOrotherInformation").setVisibility(false);
				}
			}
		}
		if(layers.get("SellPetInformation").isVisibility()){//宠物出售信息显示状态
			if(vid==null){//未命中
				layers.get("SellPetInformation").setVisibility(false);
			}else{
				if(vid!=null&&!vid.getLayId().equals("SellPetInformation")){
					layers.get("SellPetInformation").setVisibility(false);
				}
			}
		}
	}
	private Backpack clickgood=null;//点击的物品
	public int number=0;//点击的物品数量
	public String recipientsName="";//收件人
	public int sfgold=0;//收费金
	public int sfsilver=0;//收费银
	public int zsgold=0;//赠送金
	public int zssilver=0;//赠送银
	public String emailcontent="";//信件内容
	public int inporttype=0;//点击的何种输入框 1 邮费金 2 邮费银 3赠送金 4 赠送银 5邮件内容 6收件人
	/**
	 * inporttype selects the field: 5 is the mail text, 6 is the recipient, and 1 to 4 are amounts
	 * checked by moneyVerification.
	 */
	public void emailInsertNumber(String emial){//邮件输入处理
		if(inporttype==5){//邮件内容输入
			this.emailcontent=emial;
			this.updateTextView("email_content", -1, -1, -1, -1, null, emailcontent, true, "Sendmail");
			return;
		}
		if(inporttype==6){//收件人输入
			// Recipient names longer than 5 characters are rejected and the previous name is kept.
			if(emial.length()>5){
				ConfirmDialogView.showMessage("昵称不能超过5个字！",null,0);
				return;
			}
			this.recipientsName=emial;
			this.updateTextView("name", -1, -1, -1, -1, null, recipientsName, true, "Sendmail");
			return;
		}
		moneyVerification(emial);//金额校验
	}
	public void moneyVerification(String emial){//金额校验
		// The numeric check runs before the empty check, so an empty string reaches the "please
		// enter amount" branch only if isNumeric accepts it.
		if(!MathUtil.isNumeric(emial)){
			ConfirmDialogView.showMessage("金额必须为数字！",null,0);
			return;
		}
		if(emial!=null&&!emial.equals("")){
			// Every amount is capped at 10000; only gift amounts (types 3 and 4) are also checked
			// against the user's current gold or silver.
			if(Integer.parseInt(emial)>10000){
				ConfirmDialogView.showMessage("金额不能超过10000！",null,0);
				return;
			}
			if(inporttype==1){//邮费金
				this.sfgold=Integer.parseInt(emial);
				this.updateTextView("charge_gold", -1, -1, -1, -1, null, sfgold+"", true, "Sendmail");
				return;
			}
			if(inporttype==2){//邮费银
				this.sfsilver=Integer.parseInt(emial);
				this.updateTextView("charge_silver", -1, -1, -1, -1, null, sfsilver+"", true, "Sendmail");
				return;
			}
			if(inporttype==3){//赠送金
				if(Integer.parseInt(emial)>localuser.getUserGold()){
					ConfirmDialogView.showMessage("金币不足！",null,0);
					return;
				}
				this.zsgold=Integer.parseInt(emial);
				this.updateTextView("present_gold", -1, -1, -1, -1, null, zsgold+"", true, "Sendmail");
				return;
			}
			if(inporttype==4){//赠送银
				if(Integer.parseInt(emial)>localuser.getUserSilver()){
					ConfirmDialogView.showMessage("银两不足！",null,0);
					return;
				}
				this.zssilver=Integer.parseInt(emial);
				this.updateTextView("present_silver", -1, -1, -1, -1, null, zssilver+"", true, "Sendmail");
				return;
			}
		}else{
			ConfirmDialogView.showMessage("请输入金额！",null,0);
			return;
		}
	}
	public void edittext(String emial){//数量输入校验
		if(!MathUtil.isNumeric(emial)){
			ConfirmDialogView.showMessage("数量必须为数字！",null,0);
			return;
		}
		// Zero and empty are rejected, so number is at least 1 and at most the clicked item's
		// quantity before clickinsert runs.
		if(emial!=null&&!emial.equals("")&&!emial.equals("0")){
			if(Integer.parseInt(emial)>clickgood.getGoodsQuality()){
				ConfirmDialogView.showMessage("数量不能超过现有数量！",null,0);
				return;
			}
			this.number=Integer.parseInt(emial);
			clickinsert();
		}else{
			ConfirmDialogView.showMessage("请输入购买数量！",null,0);
			return;
		}
	}
}
