/*
 * An IOException subclass that carries only a caller-supplied message.
 */
package com.quavora.base64;

import java.io.IOException;

public class CEFormatException extends IOException {

	public CEFormatException(String s) {
		super(s);
	}

}
