/*
 * Small stand-in for ksoap2's SoapSerializationEnvelope (ksoap2-android is served by no registry):
 * writes the SOAP 1.1 request for bodyOut and reads the <return> text of the reply, only what
 * util/SoapUtil uses.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.NodeList;

public class SoapSerializationEnvelope extends SoapEnvelope {

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/**
	 * The operation's return value as text, or null when the reply has none.
	 */
	public Object getResponse() {
		// Returns the String that parseResponse stored, as is; ksoap2 instead returns the body's
		// first property, a SoapPrimitive for plain text, and throws the SoapFault of a fault
		// reply.
		return bodyIn;
	}

	/**
	 * The request document: the operation element in its namespace, one child per argument.
	 */
	public byte[] createRequest() {
		SoapObject request = (SoapObject) bodyOut;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Header/><v:Body>");
		xml.append("<n0:").append(request.name).append(" xmlns:n0=\"").append(request.namespace).append("\">");
		for (int i = 0; i < request.propertyNames.size(); i++) {
			String name = request.propertyNames.get(i);
			Object value = request.propertyValues.get(i);
			if (value == null) {
				xml.append('<').append(name).append(" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" i:nil=\"true\"/>");
			} else {
				// Each value is written by toString with no i:type attribute, whereas ksoap2 by
				// default adds a type attribute to every argument.
				xml.append('<').append(name).append('>').append(escape(value.toString())).append("</").append(name).append('>');
			}
		}
		xml.append("</n0:").append(request.name).append("></v:Body></v:Envelope>");
		return xml.toString().getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * Reads a reply document into bodyIn.
	 */
	public void parseResponse(InputStream in) throws IOException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			NodeList returns = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS("*", "return");
			bodyIn = returns.getLength() == 0 ? null : returns.item(0).getTextContent();
		} catch (Exception e) {
			throw new IOException("unreadable SOAP reply", e);
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
