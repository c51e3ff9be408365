/*
 * Shows a dialog for choosing how many gold coins to top up and passes the choice to the payment
 * SDK dialog. The single-choice listener writes the picked amount into `chargeQuantity` while the
 * dialog is open; the confirm button reads it and calls `dlSdkPay`. That method builds the amount,
 * the product name and the user id, then opens the payment dialog.
 */
package com.quavora.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Spinner;

import com.downjoy.CallbackListener;
import com.downjoy.DownjoyError;
import com.quavora.journey.GameActivity;
import com.quavora.service.LoginService;
import com.quavora.vo.Login;

public class InputChargeQuantity{
	/**
	 * Shown in this order; a tapped index is parsed back into an int by `ClickListner`.
	 */
	private static final String[] mQuantity  = { "10",   "30",    "50",   "100",   "200", "300",  "500"};  
	public Spinner spinner;
	/**
	 * Starts at 10 to match the item preselected at index 0, so confirming without tapping still
	 * charges 10.
	 */
	private int chargeQuantity = 10;  
	  
	//弹出选择充值金币数量的对话框
	public void showInputDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.gameActivity);
		// The only exits are the two buttons, so `chargeQuantity` is read only on confirm or
		// dropped on cancel.
		builder.setCancelable(false);//点击后退键或其他地方不会关闭这个对话框
		builder.setTitle("请选择充值的金币数量");
		builder.setSingleChoiceItems(mQuantity, 0, new ClickListner());//第二参数表示默认的选择项. 
		//设置确定按钮  
		builder.setPositiveButton("确认",new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// Every list entry is at least 10, so this passes for any choice made through the
				// dialog.
				if(chargeQuantity>=1){
					dlSdkPay(chargeQuantity);
				}
				
				
				dialog.dismiss();
			}
		});
		//放弃  
		builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	/**
	 * Each tap overwrites the shared `chargeQuantity`; only the last tap before confirm counts.
	 */
	class ClickListner implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int position) {
			chargeQuantity = Integer.valueOf(mQuantity[position]);
		}
	}
	
	//调用当乐Sdk支付
	public void dlSdkPay(float num){
		// The coin count is passed on as the amount, e.g. 30 gives amount 30.0 and product name
		// "30金币".
		float money = (float)num;
		String productName = ((int)num)+"金币";
		LoginService loginService = new LoginService();
		// The user id from the stored login record goes to the SDK as `extInfo` along with the
		// order.
		Login loginObj = loginService.queryServerMessage();
		String extInfo = loginObj.getUserId();
		GameActivity.gameActivity.downjoy.openPaymentDialog(GameActivity.gameActivity, money, productName, extInfo, new CallbackListener(){
			@Override
			public void onPaymentSuccess(String orderNo) {
			}
			@Override
			public void onPaymentError(DownjoyError error, String orderNo) {
			}
			@Override
			public void onError(Error error) {
			}
		});

	}
	
}
