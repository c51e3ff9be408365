/*
 * Asks the user for one line of text and routes it by a resource key. showInputDialog only packs
 * its arguments into a Bundle and posts message 22 to the activity's gameHandler, and
 * doShowInputDialog builds the dialog from the same four values. On confirm, non-empty text goes
 * to afterInputDialog. That method either hands the text to the current SendmailLayout or checks
 * it as a CD key and sends it to the server.
 */
package com.quavora.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import com.quavora.journey.GameActivity;
import com.quavora.surfaceview.SendmailLayout;
import com.quavora.ui.UILayout;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.vo.Parameter;

/**
 * 输入dialog
 */
public class InputDialog {

	/**
	 * 显示输入窗口
	 * @param resource 来自什么窗口
	 * @param title  标题
	 * @param hint 提示
	 * @param nullTitle 当没有输入内容后的提示
	 */
	public static void showInputDialog(String resource,String title,String hint,String nullTitle){
		// The four values travel under the keys resource, title, hint and nullTitle, so whatever
		// handles message 22 must read these same keys.
		Message message = new Message();
		message.what = 22;
		Bundle bundle = new Bundle();
		bundle.putString("resource", resource);
		bundle.putString("title", title);
		// A null hint becomes the default prompt text, so the EditText always has a hint.
		bundle.putString("hint", hint==null?"点此输入":hint);
		bundle.putString("nullTitle", nullTitle);
		message.setData(bundle);
		GameActivity.gameActivity.gameHandler.sendMessage(message);
	}
	
	/**
	 * 执行显示输入窗口
	 */
	public void doShowInputDialog(String resource,String title,String hint,String nullTitle){
		// The EditText is final because both button listeners read it after this method has
		// returned.
		final EditText entryText = new EditText(GameActivity.gameActivity);
		entryText.setHint(hint);
		entryText.setSingleLine(true);
		AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.gameActivity);
		// The dialog is not cancelable, so back or an outside tap cannot close it; only the two
		// buttons dismiss it.
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setView(entryText);
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Empty input shows nullTitle as a toast instead of calling afterInputDialog, so
				// afterInputDialog never receives an empty string from here; the dialog closes in
				// both cases.
				if(entryText.getText().toString().length()>0){
					afterInputDialog(resource,entryText.getText().toString());
				}else{
					Toast.makeText(GameActivity.gameActivity, nullTitle, Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * 显示窗口后的操作
	 * @param resource 来自什么窗口
	 * @param inputText 输入内容
	 */
	public void afterInputDialog(String resource,String inputText){
		// resource must be non-null, since equals is called on it. An unknown key does nothing.
		if(resource.equals("emailInsertNum")){
			// Each email branch silently does nothing unless a map city exists and its current UI
			// reports uiType "SendmailLayout"; the cast below relies on that string matching the
			// class.
			if(GameActivity.gameActivity.uiView.gameFrame.mapCity!=null){
				UILayout uilayout = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
				if(uilayout!=null&&uilayout.uiType.equals("SendmailLayout")){
					SendmailLayout sa = (SendmailLayout)uilayout;
					sa.edittext(inputText);
				}
			}
		}else if(resource.equals("emailInsertNumber")){
			if(GameActivity.gameActivity.uiView.gameFrame.mapCity!=null){
				UILayout uilayout = GameActivity.gameActivity.uiView.gameFrame.mapCity.currentUI;
				if(uilayout!=null&&uilayout.uiType.equals("SendmailLayout")){
					SendmailLayout sa = (SendmailLayout)uilayout;
					sa.emailInsertNumber(inputText);
				}
			}
		}else if(resource.equals("cdkey")){
			if(GameActivity.gameActivity.uiView.gameFrame.mapCity != null){
				// Only ASCII digits and letters are accepted. For example, "AB12" passes every
				// check, while "AB-12" stops at '-' with a format toast and nothing is sent.
				String source = "1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";  
				for(int i=0;i<inputText.length();i++){
					if(source.indexOf(inputText.charAt(i)) < 0){
						Toast.makeText(GameActivity.gameActivity, "请输入正确格式的CD-KEY", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				// Para1 carries the current user id and Para2 the key text, for the cdkeyGetGoods
				// action.
				Parameter parameter = new Parameter();
				parameter.setPara1(UserData.userId);
				parameter.setPara2(inputText);
				MessageSend.sendMessage(ModelDriven.ConvertToSendObject("ActivityMessageStateAction", "cdkeyGetGoods", parameter));
			}
		}
	}
	
}
