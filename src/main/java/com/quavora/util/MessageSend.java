/*
 * Holds one shared `MessageClient` and sends text messages through it. `startMessageClient`
 * creates and starts the client if needed, then loops until it connects or the wait time runs out.
 * `sendMessage` tries one reconnect when the link is down. `reStart` and `close` reset the shared
 * client.
 */
package com.quavora.util;

import android.util.Log;

import com.quavora.client.MessageClient;
import com.quavora.journey.GameActivity;

public class MessageSend {
	public static MessageClient messageClient;



	//启动客户端并等待连接建立，最多等待long_wait_time毫秒
	public static MessageClient startMessageClient(long long_wait_time){
		
		// An existing client is reused; only the wait below is repeated.
		if(messageClient == null){
			messageClient=new MessageClient();
			messageClient.start();
		}
		
		boolean while_flag=true;
		long start_time=System.currentTimeMillis();
		
		// Spins without sleeping, so the calling thread is held for up to `long_wait_time`
		// milliseconds.
		while(while_flag){
			if(messageClient.isConnection() || (System.currentTimeMillis()-start_time) > long_wait_time){
				while_flag=false;
			}

		}
		if(messageClient.isConnection()){
			Log.v("jxtConnection", "链接成功");
		}else{
			Log.v("jxtConnection", "联网失败");
		}

		
		return messageClient;
	}
	
	public static void close(){
		if(messageClient != null){
			messageClient.closeConnection();
		}
		// Nulled in all cases, so the next start always builds a new client.
		messageClient=null;
	}

	
	public static boolean sendMessage(String message) {
	
		boolean success = false;
		// A null message or a missing client never reaches the send path; it returns false, and it
		// only signals the handler while `isEditable` is set.
		if(message!=null && messageClient != null){
			
			// Blank or whitespace-only messages are dropped and return false with no signal.
			if (message.trim().length() > 0){
				

				if(messageClient.isConnection()){
					success = messageClient.sendMessage(message);

				}else{
					
					if(UserData.isEditable){
						// A single reconnect waiting up to 2000 ms, then one retry; if that also
						// fails, the handler gets code 11 and false is returned.
						MessageSend.reStart(2000);

						if(messageClient.isConnection()){
							success = messageClient.sendMessage(message);

						}else{
							GameActivity.gameActivity.gameHandler.sendEmptyMessage(11);
						}
					}

				}
			}

			
		}else{
			if(UserData.isEditable){
				GameActivity.gameActivity.gameHandler.sendEmptyMessage(11);
			}

		}

		return success;

	}
	
	/**
	 * Rebuilds only when there is no client or it is disconnected; a live connection is left
	 * alone.
	 */
	public static void reStart(long long_wait_time){
		
		if(messageClient == null){
			startMessageClient(long_wait_time);
		}else{
			if(!messageClient.isConnection()){
				close();
				startMessageClient(long_wait_time);
			}
		}
	}
	

	
}//end
