/*
 * Builds a new handler pipeline for every client channel Netty opens. On the way in,
 * length-prefixed frames become strings; on the way out, strings get their length prefix back. An
 * idle timer sits ahead of the heartbeat and message handlers, and the one Timer passed in drives
 * every IdleStateHandler this factory creates.
 */
package com.quavora.client;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.codec.frame.LengthFieldPrepender;
import org.jboss.netty.handler.codec.string.StringEncoder;
import org.jboss.netty.handler.timeout.IdleStateHandler;
import org.jboss.netty.util.CharsetUtil;
import org.jboss.netty.util.Timer;

/**
 * Pipeline of the client channel. Both directions use one frame: a 4-byte big-endian length, then
 * that many UTF-8 bytes. Idle events drive the Heartbeat.
 */
public class MessageClientPipelineFactory implements ChannelPipelineFactory {

	/**
	 * Seconds without a read before Heartbeat ends the session; the server answers each keepalive,
	 * so this only passes when the link is gone.
	 */
	private static final int READER_IDLE_SECONDS = 30;
	/**
	 * Seconds without a write before Heartbeat sends its keepalive.
	 */
	private static final int WRITER_IDLE_SECONDS = 10;

	/**
	 * Shared by every pipeline built here and never stopped by this class.
	 */
	private final Timer timer;

	public MessageClientPipelineFactory(Timer timer) {
		this.timer = timer;
	}

	public ChannelPipeline getPipeline() throws Exception {
		ChannelPipeline pipeline = Channels.pipeline();
		// Upstream: frame -> String.
		pipeline.addLast("decoder", new MessageDecoder());
		// Downstream runs from the last handler back: String -> UTF-8 bytes, then the length.
		pipeline.addLast("frameEncoder", new LengthFieldPrepender(4));
		pipeline.addLast("stringEncoder", new StringEncoder(CharsetUtil.UTF_8));
		// Fires a reader-idle event after 30 s and a writer-idle event after 10 s. The all-idle
		// time is 0, which turns that event off.
		pipeline.addLast("idle", new IdleStateHandler(timer, READER_IDLE_SECONDS, WRITER_IDLE_SECONDS, 0));
		// Sits after idle so that it receives the idle events it acts on.
		pipeline.addLast("heartbeat", new Heartbeat());
		// The last upstream handler, so it gets each String after decoding.
		pipeline.addLast("handler", new MessageClientHandler());
		return pipeline;
	}
}
