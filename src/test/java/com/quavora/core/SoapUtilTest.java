/*
 * Checks SoapUtil.doTransport against a local JDK HTTP server that answers the SOAP call. The
 * server takes the request's arg0, decodes it with ModelDriven, reverses para2 and sends it back
 * inside a SOAP envelope. The test points journey.server.url at that server, calls doTransport and
 * decodes the string it returns. tearDown clears the property and stops the server so that later
 * tests see neither.
 */
package com.quavora.core;

import static org.junit.Assert.assertEquals;

import com.quavora.util.Model;
import com.quavora.util.ModelDriven;
import com.quavora.util.SoapUtil;
import com.quavora.vo.Parameter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoapUtilTest {

	private HttpServer server;

	@After
	public void tearDown() {
		System.clearProperty("journey.server.url");
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void soapCallReachesTheSetServerAndReturnsItsString() throws Exception {
		// Loopback on port 0, a free port that is read back from getAddress.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Answers response(arg0) with a reply whose para2 is the request's para2 reversed.
		server.createContext("/ServerManager/ManagerServicePort", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				try {
					String arg0 = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(exchange.getRequestBody())
							.getElementsByTagName("arg0").item(0).getTextContent();
					Parameter request = (Parameter) ModelDriven.getObject(ModelDriven.getModel(arg0), Parameter.class);
					request.setPara2(new StringBuilder(request.getPara2()).reverse().toString());
					String reply = ModelDriven.ConvertToSendObject("VersionAction", "checkVersion", request)
							.replace("&", "&amp;").replace("<", "&lt;");
					byte[] body = ("<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>"
							+ "<ns2:responseResponse xmlns:ns2=\"http://webservice.game.example/\"><return>" + reply
							+ "</return></ns2:responseResponse></S:Body></S:Envelope>").getBytes(StandardCharsets.UTF_8);
					exchange.sendResponseHeaders(200, body.length);
					exchange.getResponseBody().write(body);
				} catch (Exception e) {
					// On any failure the answer is 500 with no body, the -1 length.
					exchange.sendResponseHeaders(500, -1);
				}
				exchange.close();
			}
		});
		server.start();
		// The context path above is this base URL's path plus the service name passed to
		// doTransport below.
		System.setProperty("journey.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/ServerManager/");

		Parameter parameter = new Parameter();
		parameter.setPara1("1");
		// The value holds <, & and a non-ASCII character, so a pass shows that XML escaping and
		// UTF-8 both survive the round trip.
		parameter.setPara2("a<b&c版");
		Object result = SoapUtil.doTransport("ManagerServicePort?WSDL", "response",
				new Object[] { ModelDriven.ConvertToSendObject("VersionAction", "checkVersion", parameter) });

		Model model = ModelDriven.getModel(result.toString());
		assertEquals("VersionAction", model.getActionName());
		// The server's reversal of a<b&c版.
		assertEquals("版c&b<a", ((Parameter) ModelDriven.getObject(model, Parameter.class)).getPara2());
	}
}
