/*
 * Checks that MessageDecoder reads one frame written by the client pipeline of
 * MessageClientPipelineFactory, both when it arrives in one write and when it is split over three.
 * A Netty 3 server with MessageDecoder puts every decoded message into the received queue. A plain
 * ServerSocket captures the raw bytes the client pipeline writes: a 4-byte big-endian length, then
 * the UTF-8 text. Those bytes are then replayed in pieces to the decoding server over a plain
 * socket.
 */
package com.quavora.core;

import static org.junit.Assert.assertEquals;

import com.quavora.client.MessageClientPipelineFactory;
import com.quavora.client.MessageDecoder;
import com.quavora.util.UserData;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.bootstrap.ServerBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;
import org.jboss.netty.channel.socket.nio.NioServerSocketChannelFactory;
import org.jboss.netty.util.HashedWheelTimer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagePipelineTest {

	private static final String TEXT = "{\"actionName\":\"TalkAction\",\"object\":\"心跳\"}";

	@Test
	public void pipelineFrameIsReadByMessageDecoderWholeAndSplit() throws Exception {
		// No player is loaded, so connecting sends nothing of its own (MessageClientHandler).
		UserData.actor = null;
		// Filled by the server's I/O threads and polled by the test with a 5 s timeout, hence a
		// blocking queue.
		final BlockingQueue<Object> received = new LinkedBlockingQueue<Object>();
		ServerBootstrap server = new ServerBootstrap(new NioServerSocketChannelFactory(Executors.newCachedThreadPool(), Executors.newCachedThreadPool()));
		server.setPipelineFactory(new ChannelPipelineFactory() {
			public ChannelPipeline getPipeline() {
				return Channels.pipeline(new MessageDecoder(), new SimpleChannelUpstreamHandler() {
					public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
						received.add(e.getMessage());
					}
				});
			}
		});
		// Port 0 takes any free port; the real one is read back from getLocalAddress.
		Channel serverChannel = server.bind(new InetSocketAddress("127.0.0.1", 0));
		HashedWheelTimer timer = new HashedWheelTimer();
		ClientBootstrap client = new ClientBootstrap(new NioClientSocketChannelFactory(Executors.newCachedThreadPool(), Executors.newCachedThreadPool()));
		client.setPipelineFactory(new MessageClientPipelineFactory(timer));
		// Backlog 1, since only one connection is captured.
		ServerSocket capture = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		try {
			// Whole: the client pipeline writes straight to the decoder.
			Channel channel = client.connect(serverChannel.getLocalAddress()).awaitUninterruptibly().getChannel();
			channel.write(TEXT).awaitUninterruptibly();
			assertEquals(TEXT, received.poll(5, TimeUnit.SECONDS));
			channel.close().awaitUninterruptibly();

			// Split: the bytes the pipeline writes, handed to the decoder in three pieces.
			Channel captured = client.connect(new InetSocketAddress("127.0.0.1", capture.getLocalPort())).awaitUninterruptibly().getChannel();
			Socket in = capture.accept();
			captured.write(TEXT).awaitUninterruptibly();
			DataInputStream frameIn = new DataInputStream(in.getInputStream());
			// readInt has consumed the length prefix, so the body is stored from index 4 and the
			// first four bytes stay zero.
			byte[] frame = new byte[4 + frameIn.readInt()];
			frameIn.readFully(frame, 4, frame.length - 4);
			assertEquals(TEXT, new String(frame, 4, frame.length - 4, StandardCharsets.UTF_8));
			// Writes the length back into those four bytes, big-endian as ByteBuffer writes by
			// default, rebuilding the exact frame.
			System.arraycopy(ByteBuffer.allocate(4).putInt(frame.length - 4).array(), 0, frame, 0, 4);
			captured.close().awaitUninterruptibly();
			in.close();

			Socket out = new Socket("127.0.0.1", ((InetSocketAddress) serverChannel.getLocalAddress()).getPort());
			OutputStream stream = out.getOutputStream();
			// First piece: two bytes, half of the length header.
			stream.write(frame, 0, 2);
			stream.flush();
			// The pauses make each piece arrive as its own read, so the decoder must wait for the
			// rest.
			Thread.sleep(200);
			// Second piece: the other two header bytes and five body bytes, indexes 2 to 8.
			stream.write(frame, 2, 7);
			stream.flush();
			Thread.sleep(200);
			// Third piece: everything from index 9 on.
			stream.write(frame, 9, frame.length - 9);
			stream.flush();
			// Exactly one message comes out, equal to the whole text.
			assertEquals(TEXT, received.poll(5, TimeUnit.SECONDS));
			out.close();
		} finally {
			capture.close();
			serverChannel.close().awaitUninterruptibly();
			client.releaseExternalResources();
			server.releaseExternalResources();
			timer.stop();
		}
	}
}
