/*
 * Splits the byte stream into frames made of a 4-byte big-endian length followed by that many
 * UTF-8 bytes, and returns each frame as a String.
 */
package com.quavora.client;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.frame.CorruptedFrameException;
import org.jboss.netty.handler.codec.frame.FrameDecoder;

public class MessageDecoder extends FrameDecoder {
	protected Object decode(ChannelHandlerContext ctx, Channel channel,
			ChannelBuffer buffer) throws Exception {
		if (buffer.readableBytes() < 4)
			return null;
		// getInt peeks without moving the reader index, so a partial frame stays buffered for the
		// next call.
		int dataLength = buffer.getInt(buffer.readerIndex());

		if (dataLength < 0)
			throw new CorruptedFrameException("negative frame length: " + dataLength);

		if (buffer.readableBytes() - 4 < dataLength)
			return null;
		buffer.skipBytes(4);

		byte[] b = new byte[dataLength];
		buffer.readBytes(b);

		return new String(b, "UTF-8");

	}

}
