package com.quavora.surfaceview;

import android.graphics.Canvas;
import com.quavora.po.Backpack;
import com.quavora.ui.EditTextView;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.MathUtil;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.BackSellVO;

/**
 * 帮战物资捐赠界面
 * 
 */
public class GangMaterialDonationsLayout extends UILayout {

	private int clickEditText = 0;// 标记输入的是什么
	private int buynum = 0;
	private Backpack clickgood = null;
	private BackSellVO clickgoodsell = null;
	private String juanzengnumber = "1";
	
	/** 出售物品数量 */
	public void edittext() {
		TextView number = (TextView) layers.get("SellGoods").viewMap
				.get("SellGood_numId_text");
		number.setText(EditTextView.text.toString());
		String num = number.getText();
		if (!MathUtil.isNumeric(num)) {
			number.setText(clickgoodsell.getSellQuality() + "");
			ConfirmDialogView.showMessage("数量必须为数字！", null, 0);
		} else if (Integer.parseInt(num) > clickgoodsell.getSellQuality()) {
			number.setText(clickgoodsell.getSellQuality() + "");
			ConfirmDialogView.showMessage("数量不能超过限制！", null, 0);
		} else if (num == null || num.equals("") || num.equals("0")) {
			ConfirmDialogView.showMessage("请输入购买数量！", null, 0);
		} else {
			buynum = Integer.parseInt(num);
		}
	}

	/** 捐赠物品数量 */
	public void juanzengnum() {
		TextView number = (TextView) layers.get("ConfirmContributeDialog").viewMap
				.get("ccd_number");
		String num = EditTextView.text.toString();
		if (!MathUtil.isNumeric(num)) {
			number.setText(clickgood.getGoodsQuality() + "");
			ConfirmDialogView.showMessage("数量必须为数字！", null, 0);
		} else if (Integer.parseInt(num) > clickgood.getGoodsQuality()) {
			number.setText(clickgood.getGoodsQuality() + "");
			ConfirmDialogView.showMessage("数量不能超过限制！", null, 0);
		} else if (num == null || num.equals("") || num.equals("0")) {
			ConfirmDialogView.showMessage("请输入捐赠数量！", null, 0);
		} else {
			// Only an accepted amount is written to both the dialog field and juanzengnumber, so a
			// rejected entry never changes the stored donation amount.
			number.setText(num);
			juanzengnumber = num;
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The flag is cleared before dispatching, so each finished input is handled exactly once,
		// on the next frame.
		if (EditTextView.isInputFinish) {
			EditTextView.isInputFinish = false;
			if (clickEditText == 1) {
				edittext();
			} else if (clickEditText == 2) {
				juanzengnum();
			}
			// Resetting to 0 stops a later input from being routed to the previous field.
			clickEditText = 0;
		}

	}

	@Override
	public void filterClick(ViewIdData viewIdData) {
		super.filterClick(viewIdData);
		// Any click outside an open info panel, or a null click, hides that panel.
		if (layers.get("GoodsInformationNo").isVisibility()) {
			// 物品信息
			if (viewIdData == null) {
				layers.get("GoodsInformationNo").setVisibility(false);
			} else if (viewIdData != null
					&& !viewIdData.getLayId().equals("GoodsInformationNo")) {
				layers.get("GoodsInformationNo").setVisibility(false);
			}
		}
		// 宝石和其他 物品信息
		if (layers.get("GemOrotherInformation").isVisibility()) {
			if (viewIdData == null) {
				layers.get("GemOrotherInformation").setVisibility(false);
			} else if (viewIdData != null
					&& !viewIdData.getLayId().equals("GemOrotherInformation")) {
				layers.get("GemOrotherInformation").setVisibility(false);
			}
		}
		// 退出宠物信息界面
		if (layers.get("SellPetInformation").isVisibility()) {
			if (viewIdData == null) {
				layers.get("SellPetInformation").setVisibility(false);
			} else if (viewIdData != null
					&& !viewIdData.getLayId().equals("SellPetInformation")) {
				layers.get("SellPetInformation").setVisibility(false);
			} 
		}
		updateImageView("backpack_Goods_k_id", -1, -1, -1, -1, null, false,
				"SellGoods");

	}

}
