/*
 * Netty idle handler that keeps the connection alive and reacts when the server goes quiet. On
 * writer idle it sends a heartbeat string. On reader idle, only while UserData.isEditable is true,
 * it asks the server to end the session, or closes a channel that is not connected. It then posts
 * message 11 to the game activity's handler.
 */
package com.quavora.client;

import com.quavora.journey.GameActivity;
import com.quavora.util.UserData;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipelineCoverage;
import org.jboss.netty.handler.timeout.IdleState;
import org.jboss.netty.handler.timeout.IdleStateAwareChannelHandler;
import org.jboss.netty.handler.timeout.IdleStateEvent;

@ChannelPipelineCoverage("all")
public class Heartbeat extends IdleStateAwareChannelHandler {  
	
	public Heartbeat() {
	       
    }

    @Override  
    public void channelIdle(ChannelHandlerContext ctx, IdleStateEvent e) throws Exception  
    {  
        // The superclass call passes the idle event on to later handlers in the pipeline.
        super.channelIdle(ctx, e);  
        
        if(e.getState() == IdleState.WRITER_IDLE){
        	 try {
				if(e.getChannel().isConnected()){
					
					e.getChannel().write("jxt...heart");
				}
	  		 } catch (Exception ex) {
				System.out.println("HeartbeatException....");
			}
        }
        
        if(e.getState()==IdleState.READER_IDLE && UserData.isEditable ){
        	
        	if(e.getChannel().isConnected()){
        		e.getChannel().write("exitgame");
        	}else {
        		e.getChannel().close();
			}
        	doNetworkingFailed();
        }
    }  
    
    public void doNetworkingFailed() {
    	GameActivity.gameActivity.gameHandler.sendEmptyMessage(11);
	}
    
}
