/*
 * Decodes base64 text with the JDK's MIME decoder, which skips characters outside the alphabet.
 */
package com.quavora.base64;

import java.io.IOException;
import java.util.Base64;

/**
 * Reads what BASE64Encoder writes; line breaks and other whitespace are skipped.
 */
public class BASE64Decoder {

	public byte[] decodeBuffer(String buffer) throws IOException {
		try {
			return Base64.getMimeDecoder().decode(buffer);
		} catch (IllegalArgumentException e) {
			// Bad padding or length is reported as CEFormatException with the same message.
			throw new CEFormatException(e.getMessage());
		}
	}
}
