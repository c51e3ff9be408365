package com.quavora.surfaceview;

import android.graphics.Canvas;
import com.quavora.po.Backpack;
import com.quavora.ui.EditTextView;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.vo.BackSellVO;

/*
 * Backpack screen: applies text entered in the edit box to the matching sell or
 * abandon dialog, and hides information panels when a click lands elsewhere.
 */
public class BackpackRoleLayout extends UILayout {
	private int clickEditText = 0;
	private BackSellVO clickgoodsell = null;
	private Backpack clickgood = null;

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The flag is shared and static, so clearing it here makes each finished input get applied
		// only once, on the next frame after it completes.
		if (EditTextView.isInputFinish) {
			EditTextView.isInputFinish = false;

			// clickEditText selects the target field: 1 is the sell price, 2 is the sell quantity,
			// 3 is the abandon quantity. Any other value discards the text.
			if (clickEditText == 1) {
				TextView number = (TextView) layers.get("BackpackSellGooddialog").viewMap
						.get("SellGood_MoneyNumId");
				number.setText(EditTextView.text.toString());

			} else if (clickEditText == 2) {
				TextView num = (TextView) layers.get("BackpackSellGooddialog").viewMap
						.get("SellGood_numId_text");
				num.setText(EditTextView.text.toString());
			} else if (clickEditText == 3) {
				TextView num = (TextView) layers.get("BackpackLeaveGooddialog").viewMap
						.get("AbandonGood_NumId_text");
				num.setText(EditTextView.text.toString());
			}
			// Resetting to 0 means a later input does nothing until a new field is chosen.
			clickEditText = 0;
		}
	}

	@Override
	public void filterClick(ViewIdData viewIdData) {
		super.filterClick(viewIdData);

		// Each info panel stays open only while clicks land on its own layer. A null click, which
		// lands on no view, closes every open panel.
		if (layers.get("GoodsInformationNo").isVisibility()) {
			if (viewIdData == null) {
				layers.get("GoodsInformationNo").setVisibility(false);

			} else if (viewIdData != null
					&& viewIdData.getLayId().equals("GoodsInformationNo") == false) {
				layers.get("GoodsInformationNo").setVisibility(false);
			}
		}
		if (layers.get("GemOrotherInformation").isVisibility()) {
			if (viewIdData == null) {
				layers.get("GemOrotherInformation").setVisibility(false);

			} else if (viewIdData != null
					&& viewIdData.getLayId().equals("GemOrotherInformation") == false) {
				layers.get("GemOrotherInformation").setVisibility(false);
			}
		}
		if (layers.get("SellPetInformation").isVisibility()) {
			if (viewIdData == null) {
				layers.get("SellPetInformation").setVisibility(false);

			} else if (viewIdData != null
					&& viewIdData.getLayId().equals("SellPetInformation") == false) {
				layers.get("SellPetInformation").setVisibility(false);
			}
		}

		if (layers.get("GoodsInformationYes").isVisibility()) {
			if (viewIdData == null) {
				layers.get("GoodsInformationYes").setVisibility(false);

			} else if (viewIdData != null
					&& viewIdData.getLayId().equals("GoodsInformationYes") == false) {
				layers.get("GoodsInformationYes").setVisibility(false);
			}
		}
		// A click on no view also clears the selected goods and blanks the sell name and price
		// fields.
		if (viewIdData == null) {
			clickgood = null;
			clickgoodsell = null;
			((TextView) layers.get("Backpack1").viewMap
					.get("backpack_sellgoods_name_id")).setText("");
			((TextView) layers.get("Backpack1").viewMap
					.get("backpack_sellgoods_price_id")).setText("");
		}
		// The selection frames are hidden after every click, whether or not it hit a view.
		updateImageView("select_k", -1, -1, -1, -1, null, false, "Backpack1");
		updateImageView("backpack_Goods_k_id", -1, -1, -1, -1, null, false,
				"Backpack1");

	}

}
