/*
 * Small stand-in for ksoap2's SoapEnvelope (ksoap2-android is served by no registry): only what
 * util/SoapUtil uses.
 */
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/**
	 * Only stored: requests are always written as SOAP 1.1, whereas ksoap2 picks its envelope
	 * namespaces from the version.
	 */
	public int version;
	/** The request, a SoapObject. */
	public Object bodyOut;
	/** The reply's return value, or null when it has none. */
	public Object bodyIn;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
