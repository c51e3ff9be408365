/*
 * Runs an Android service with a background thread that drains a static queue of operation
 * messages to the server through `MessageSend`. `uploadData` appends to the queue, and the worker
 * sends the head once a second while `UserData.isEditable` is set. The head is removed only when
 * the send succeeds, so order is kept and a failed message is retried. `onStart` must have run
 * before `uploadData`, because it creates the queue.
 */
package com.quavora.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quavora.vo.OperateMessage;

import java.util.LinkedList;

public class UploadService extends Service{
	RunTread thread;
	/**
	 * Controls the worker loop; `onStart` sets it and `onDestroy` clears it to stop the thread.
	 */
	boolean flag;
	/**
	 * Shared by `uploadData` and the worker; every access locks the list itself.
	 */
	public static LinkedList<OperateMessage> operateMessageList;
	
	public UploadService(){
		flag = false;
	}
	
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		thread = new RunTread();
	}
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		
		flag = true;
		if(operateMessageList==null){
			operateMessageList = new LinkedList<OperateMessage>();
		}
		// A finished `Thread` cannot be started again, so a terminated worker is replaced before
		// `start`.
		if(!thread.isAlive()){
			  if(thread.getState()==Thread.State.TERMINATED){
				  thread = new RunTread();
			  }
			  thread.start();
	    }
			
	}
	
	@Override
	public void onDestroy() {
		flag = false;
		boolean retry = true;
		// Waits for the worker to finish its current sleep or send and see `flag` false; an
		// interrupt only repeats the join.
		while(retry){
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {}
		}
		
		super.onDestroy();
	}
	
	class RunTread extends Thread{
		
		private RunTread(){
			this.setName("jxt-Service...");
		}
		
		
		public void run(){
			try{
				while(flag){
					if(UserData.isEditable){
						OperateMessage first = null;
						// Only the peek is locked; the send runs outside the lock so `uploadData`
						// isn't blocked by network calls.
						synchronized(operateMessageList){
							if(operateMessageList.size()>0){
								first = operateMessageList.getFirst();
							}
						}
						if(first!=null){
							Boolean bol = MessageSend.sendMessage(first.getOperateJson());
							// On failure the head stays queued and is retried on the next pass a
							// second later.
							if(bol){
								synchronized(operateMessageList){
									operateMessageList.removeFirst();
								}
							} 
						}
						Thread.sleep(1000);
					}else{
						// While `isEditable` is false the queue is left untouched and checked
						// every 2 s.
						Thread.sleep(2000);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	public static void uploadData(String operateJson){
		OperateMessage operateMessage = new OperateMessage();
		operateMessage.setOperateJson(operateJson);
		operateMessage.setUserId(UserData.userId);
		// Locks the same list as the worker; the list must already exist, or this throws.
		synchronized(operateMessageList){
			operateMessageList.add(operateMessage);
		}
		
	}
}
