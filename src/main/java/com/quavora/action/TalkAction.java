/*
 * Applies chat content produced on this device. Each method saves a TalkContent through
 * TalkService, and reopens the UI view only when that save returns true. The private-chat path
 * also posts message 54 with the text passed through TalkUtil.encodeEditText, then simulates a
 * touch on the view with id 100. dealWithLogic does nothing for any method name.
 */
package com.quavora.action;

import android.os.Bundle;
import android.os.Message;

import com.quavora.journey.GameActivity;
import com.quavora.service.TalkService;
import com.quavora.surfaceview.MapCity;
import com.quavora.util.Model;
import com.quavora.util.TalkUtil;
import com.quavora.vo.TalkContent;

public class TalkAction {
	public void myChatPrivateInput(TalkContent talkContent){
		// closeUI runs before the null check, so the current UI closes even when talkContent is
		// null.
		GameActivity.gameActivity.uiView.gameFrame.closeUI();
		if(talkContent!=null){
			TalkService ts=new TalkService();
			if(ts.saveTalkContent(talkContent)){
				GameActivity.gameActivity.uiView.doShowUIView();
			}
			// Message 54 and the touch below run whether or not the save succeeded; only the
			// redisplay depends on it.
			Message msg=new Message();
			msg.what=54;
			Bundle bundle=new Bundle();
			bundle.putSerializable("talkContent", TalkUtil.encodeEditText(talkContent));
			msg.setData(bundle);
			GameActivity.gameActivity.gameHandler.sendMessage(msg);
			GameActivity.gameActivity.uiView.gameFrame.actionThread.doOnTouch(GameActivity.gameActivity.uiView.findViewById(100));
			 
		}
	}
	public void chatTotalInput(TalkContent talkContent){
		GameActivity.gameActivity.uiView.gameFrame.closeUI();
		TalkService talkservice=new TalkService();
		if(talkservice.saveTalkContent(talkContent)){
			GameActivity.gameActivity.uiView.doShowUIView();
		}
		
	}
	public void upgradePrompt(TalkContent talkContent){
		//保存聊天内容进本地数据库
		TalkService talkservice=new TalkService();
		if(talkservice.saveTalkContent(talkContent)){
			MapCity mapCity=GameActivity.gameActivity.uiView.gameFrame.mapCity;
			// Reopens the UI only when the map exists and no layout is open, so a prompt never
			// replaces a layout the player is using.
			if(mapCity!=null&&mapCity.currentUI==null){
				//直接打开UI界面
				GameActivity.gameActivity.uiView.doShowUIView();
			}
		}
	}

	public void dealWithLogic(Model model) {
		if(model.getMethodName().equals("")){
		
		}
	}
}
