package com.quavora.surfaceview;

import com.quavora.po.Users;
import com.quavora.service.UserService;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.vo.BackSellVO;
import com.quavora.vo.GangwarContributeVO;
import com.quavora.vo.Parameter;
import java.util.List;

public class GangMaterialDonationsLayout extends UILayout{
	private List<GangwarContributeVO> GangwarList,ContributeList;
	private GangwarContributeVO gangwarcontributeVO = null;
	private String clickuserid = "";//点击的userid
	private BackSellVO clickgoodsell = null;
	private int buynum = 0;
	
	/**
	 * 添加TextView
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, int gravity,
			Layer layer) {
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
		layer.addView(textView);
	}
	public void clickGengDuo(int number)
	{
		gangwarcontributeVO = null;
		// Indexes 6 and up map into GangwarList shifted by six; for example, 8 selects GangwarList
		// entry 2. Lower indexes select ContributeList directly.
		if(number >= 6)
		{
			gangwarcontributeVO = GangwarList.get(number-6);
		}
		else
		{
			gangwarcontributeVO = ContributeList.get(number);
		}
		
		// All option highlights are cleared before the dialog opens, so no earlier selection stays
		// highlighted.
		updateImageView("fc_privatetalk_bg", -1, -1, -1, -1, null, false, "GengDuoDialog");
		updateImageView("fc_sellgoods_bg", -1, -1, -1, -1, null, false, "GengDuoDialog");
		updateImageView("fc_addfriend_bg", -1, -1, -1, -1, null, false, "GengDuoDialog");
		updateImageView("fc_checkrole_bg", -1, -1, -1, -1, null, false, "GengDuoDialog");
		updateImageView("fc_compare_bg", -1, -1, -1, -1, null, false, "GengDuoDialog");
		
		layers.get("GengDuoDialog").setVisibility(true);
		updateImageView("fc_addfriend", -1, -1, -1, -1, "chat_jiaweihaoyou.png", true, "GengDuoDialog");
	}
	public void updateGengDuoBG(String id)
	{
		updateImageView("fc_privatetalk_bg", -1, -1, -1, -1, null, false, "GengDuoDialog");
		updateImageView("fc_sellgoods_bg", -1, -1, -1, -1, null, false, "GengDuoDialog");
		updateImageView("fc_addfriend_bg", -1, -1, -1, -1, null, false, "GengDuoDialog");
		updateImageView("fc_checkrole_bg", -1, -1, -1, -1, null, false, "GengDuoDialog");
		updateImageView("fc_compare_bg", -1, -1, -1, -1, null, false, "GengDuoDialog");
		
		// Only the given option is highlighted after every background is cleared.
		updateImageView(id, -1, -1, -1, -1, null, true, "GengDuoDialog");
	}
	/**
	 * 确认购买：扣除银两并发送购买请求
	 */
	public void allowBuy()
	{
		Parameter para = new Parameter();
		UserService us = new UserService();
		Users user = us.queryUser(UserData.userId);
		// Silver is deducted and saved locally before the buy request is sent, so the balance
		// drops even if the request later fails. The cost is buynum times the sell price, e.g. 3
		// items at 50 each is 150.
		user.setUserSilver(user.getUserSilver()-buynum*clickgoodsell.getSellPrice());
		us.updateUser(user, true);
		
		// Fields are joined with "@" in a fixed order: buyer, seller, sell id, goods number, type,
		// count, total, function type. The receiver splits on this order, so keep it stable.
		para.setPara1(UserData.userId+"@"+clickuserid+"@"+clickgoodsell.getId()+"@"+clickgoodsell.getGoodsNumber()+"@"+clickgoodsell.getGoodsType()+"@"+
				buynum+"@"+(buynum*clickgoodsell.getSellPrice().longValue())+"@"+clickgoodsell.getFunctionType());
		
		MessageSend.sendMessage(ModelDriven
						.ConvertToSendObject("BackpackSellAction",
								"buyGoods", para));
	}

}
