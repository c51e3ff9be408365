/*
 * Encodes bytes as MIME base64, wrapped every 76 characters with a newline.
 */
package com.quavora.base64;

import java.util.Base64;

/**
 * Base64 in 76-character lines, each ended by a newline, the last one too.
 */
public class BASE64Encoder {

	public String encodeBuffer(byte[] buffer) {
		String lines = Base64.getMimeEncoder(76, new byte[] { '\n' }).encodeToString(buffer);
		// The MIME encoder adds no separator after the last line, so one is appended unless the
		// output is empty.
		return lines.length() == 0 ? lines : lines + "\n";
	}
}
