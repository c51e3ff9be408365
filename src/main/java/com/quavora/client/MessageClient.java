/*
 * Starts a Netty 3 client on a background thread and exposes its channel for sending strings. The
 * host and port come from the userPassword of the Login returned by LoginService, in the form
 * "host@port". The pipeline is built by MessageClientPipelineFactory with a shared
 * HashedWheelTimer. The thread blocks until the channel closes, then releases the bootstrap's
 * thread pools. The send, check and close helpers all test the channel for null and connection
 * first.
 */
package com.quavora.client;

import com.quavora.service.LoginService;
import com.quavora.vo.Login;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFactory;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;
import org.jboss.netty.util.HashedWheelTimer;
import org.jboss.netty.util.Timer;

public class MessageClient {
    
    /**
     * Null until the network thread issues connect; after a disconnect it still holds the closed
     * channel.
     */
    public Channel channel;

    public void start() {
    	
        new Thread("jxt netty Thread") {    
            public void run() {
            	System.setProperty("java.net.preferIPv6Addresses","false");
            	LoginService loginService = new LoginService();
            	Login server = loginService.queryServerMessage();
            	String host = server.getUserPassword().split("@")[0];
	    		int port = Integer.parseInt(server.getUserPassword().split("@")[1]);
	    		
            	Timer timer = new HashedWheelTimer();//netty初始提供的时间控制类。
            	
                ChannelFactory factory =
                        new NioClientSocketChannelFactory(
                        		Executors.newCachedThreadPool(),
                        		Executors.newCachedThreadPool(),
                        		Runtime.getRuntime().availableProcessors()+1);//创建NioClientSocketChannelFactory
                //初始化channel的类
                ClientBootstrap bootstrap = new ClientBootstrap(factory);   

                
                bootstrap.setPipelineFactory(new MessageClientPipelineFactory(timer));
                
                
                bootstrap.setOption("child.tcpNoDelay", true);
                bootstrap.setOption("child.keepAlive", true);

                // Make a new connection.
                ChannelFuture future =
                        bootstrap.connect(new InetSocketAddress(host, port));

                // The channel is assigned before connect completes, so isConnection reports false
                // until the connection is established.
                channel = future.getChannel();

                // Do not exit the thread until the channel is closed.
                future.getChannel().getCloseFuture().awaitUninterruptibly();
                bootstrap.releaseExternalResources();
            }
        }.start();
    }

    public boolean sendMessage(String message) {
       boolean flag=false;
       if (channel != null && channel.isConnected()) {
    		channel.write(message);
    		flag=true;
    	}
       return flag;
    }
    public boolean isConnection() {
    	
    	if(channel == null || !channel.isConnected()){
    		return false;
    	}
    	else {
			return true;
		}
     }
    public void closeConnection() {
    	if (channel != null && channel.isConnected()) {
    		channel.write("exitgame");
    	}
     }
}
