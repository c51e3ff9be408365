/*
 * Converts values to Base64 text and back with the project's Base64 encoder and decoder, using the
 * platform default charset both ways.
 */
package com.quavora.util;

import com.quavora.base64.BASE64Decoder;
import com.quavora.base64.BASE64Encoder;

import java.io.IOException;

public class StringUtil {

	public String encodeString(Object attribute){
		// `String.valueOf` turns null into "null", so a null attribute still gets encoded.
		String temp=String.valueOf(attribute);
		String encodeStr=null;
		try {
		BASE64Encoder enc=new BASE64Encoder();
		encodeStr=new String(enc.encodeBuffer((temp).getBytes()));
		// Trims leading and trailing whitespace from the encoder output; any failure is printed
		// and null is returned.
		encodeStr=encodeStr.trim();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return encodeStr;
	}
	

	/**
	 * Decoding errors are thrown to the caller, not caught here.
	 */
	public String decodeString(String encodeStr) throws IOException{
		BASE64Decoder dec=new BASE64Decoder();
		String decodeStr=new String(dec.decodeBuffer(encodeStr));

		return decodeStr;
	}
	
}
