/*
 * Last handler of the client pipeline: it re-registers the player after each connect and routes
 * incoming strings. Strings containing both braces go to ActionXML together with the event, and
 * the literal "exitgame" closes the channel. Any other string, and any message that is not a
 * String, is dropped.
 */
package com.quavora.client;

import com.quavora.action.ActionXML;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.vo.Parameter;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipelineCoverage;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;

/**
 * Handles a client-side channel.
 */
@ChannelPipelineCoverage("all")
public class MessageClientHandler extends SimpleChannelUpstreamHandler {
	
	
	   @Override
	   public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) {
		   
		   // Skipped while UserData.actor is null, so a connect before login sends nothing.
		   if(UserData.actor != null){
				
			   Parameter parameter = new Parameter();
			   parameter.setPara1(UserData.userId);
			   
			   e.getChannel().write(ModelDriven.ConvertToSendObject("UserAction","updateUserChannel",parameter));//每次连接成功,刷新当前玩家的channel
		   }
   	   }
		
       @Override
       public void messageReceived(
               ChannelHandlerContext ctx, MessageEvent e) {
    	   
    	   if(e.getMessage() instanceof String){
    		   
    		   String content = e.getMessage().toString();
    		   
    		   // Only the presence of both braces is tested, not their order or nesting; for
    		   // example, "}{" still goes to ActionXML.
    		   if(content.indexOf("{")>=0 && content.indexOf("}")>=0){
    			   
    			   ActionXML actionService = new ActionXML();
    			   actionService.dealWithLogic(e.getMessage().toString(), e);
    		   }
    		   else if(content.equals("exitgame")){
    			   e.getChannel().close();
    		   }
    	   }
       }
   
       @Override
       public void exceptionCaught(
               ChannelHandlerContext ctx, ExceptionEvent e) {
           // Close the connection when an exception is raised.
    	   e.getChannel().close();
           // The channel is closed before logging, so every exception ends the session and fires
           // channelClosed.
           e.getCause().printStackTrace();
       }
       
       @Override
       	public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e)
       			throws Exception {
    		   
    	   super.channelClosed(ctx, e);
    	   
       }
}
