/*
 * Calls a SOAP 1.1 web service and feeds the reply to `ActionXML`. `doTransport` names the
 * arguments `arg0`, `arg1` and so on, and posts to the server URL plus an endpoint. On failure it
 * shows an exit dialog and returns null. The two send methods differ only in running on the
 * caller's thread or on a new `SoapUtilThread`.
 */
package com.quavora.util;

import com.quavora.action.ActionXML;
import com.quavora.view.ConfirmDialogView;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SoapUtil {
	public static Object doTransport(String endPort,String webMethod, Object[] params) {
		Object result = null;
		SoapObject request = new SoapObject("http://webservice.game.example/", webMethod);
		for (int i = 0; i < params.length; i++) {//组织参数   
			// Arguments are matched by position, e.g. params {a, b} become `arg0`=a and `arg1`=b.
			request.addProperty("arg"+i, params[i]);
		} 
		SoapSerializationEnvelope evelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); 
		
		evelope.bodyOut = request;//设置请求参数  
		// The base URL comes from the system property `journey.server.url`, with a built-in
		// default; the timeout is 10000 ms.
		HttpTransportSE httpsTransportSE = new HttpTransportSE(System.getProperty("journey.server.url", "http://203.0.113.10/ServerManager/")+endPort, 10000);
		try {  
			httpsTransportSE.debug=true;
			httpsTransportSE.call(null, evelope);//调用 
			// A null response is treated the same as a failed call: the exit dialog is shown and
			// null is returned.
			if(evelope.getResponse() != null){
				result = evelope.getResponse();  
			}else{
				ConfirmDialogView.showMessage("服务器版本校验失败，请确保网络链接正常", "exit", 1);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			ConfirmDialogView.showMessage("服务器版本校验失败，请确保网络链接正常", "exit", 1);
		} 
		return result;
	}
	
	public static void sendMessageWithoutThread(String param){
		// Blocks the calling thread for the whole call, up to the 10 s timeout.
		Object result=SoapUtil.doTransport("ManagerServicePort?WSDL", "response", new Object[] { param });
		if(result!=null){
			ActionXML ax=new ActionXML();
			ax.dealWithLogic(result.toString(), null);
		}
	}
	public static void sendMessageWithThread(String param){
		// The inner thread class is not static, so an instance is needed to create it.
		SoapUtil client = new SoapUtil();
		client.doSendMessageWithThread(param);
	}
	public void doSendMessageWithThread(String param){
		//启动线程
		new SoapUtilThread(param).start();
		
	}
	
	
	class SoapUtilThread extends Thread{
		
		private String message=null;
		
		public SoapUtilThread(String param){
			this.message=param;
			
		}
		
		public void run() {
			Object result=SoapUtil.doTransport("ManagerServicePort?WSDL", "response", new Object[] { message });
			if(result!=null){
				ActionXML ax=new ActionXML();
				ax.dealWithLogic(result.toString(), null);
			}
			
		}
	}
}
