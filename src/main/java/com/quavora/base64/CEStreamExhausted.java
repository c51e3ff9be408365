/*
 * An IOException subclass with no message, fields or behaviour.
 */
package com.quavora.base64;

import java.io.IOException;

public class CEStreamExhausted extends IOException { }
