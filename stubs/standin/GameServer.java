/*
 * Stand-in for the game's server (not the game's own server), on 127.0.0.1 only: an HTTP endpoint
 * at /ServerManager/ManagerServicePort answering the SOAP 1.1 call response(arg0), and a Netty 3
 * socket with the client's framing (4-byte big-endian length, then UTF-8). It echoes the heartbeat
 * "jxt...heart", answers "exitgame" with "exitgame", and hands every JSON message to the Dispatcher,
 * which answers from the seeded World (world.json). Start it in-process with start(httpPort,
 * socketPort), or alone with main().
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jboss.netty.bootstrap.ServerBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandler;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.channel.group.ChannelGroup;
import org.jboss.netty.channel.group.DefaultChannelGroup;
import org.jboss.netty.channel.socket.nio.NioServerSocketChannelFactory;
import org.jboss.netty.handler.codec.frame.LengthFieldBasedFrameDecoder;
import org.jboss.netty.handler.codec.frame.LengthFieldPrepender;
import org.jboss.netty.handler.codec.string.StringDecoder;
import org.jboss.netty.handler.codec.string.StringEncoder;
import org.jboss.netty.util.CharsetUtil;

import com.quavora.po.Users;
import com.quavora.util.Model;
import com.quavora.util.ModelDriven;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class GameServer {
	public static final int DEFAULT_HTTP_PORT = 18080;
	public static final int DEFAULT_SOCKET_PORT = 19000;
	public static final String HEARTBEAT = "jxt...heart";
	public static final String EXIT = "exitgame";

	private static final Pattern ARG0 = Pattern.compile(
			"<(?:[\\w.-]+:)?arg0(?:\\s[^>]*)?>(.*?)</(?:[\\w.-]+:)?arg0\\s*>", Pattern.DOTALL);
	private static final Pattern ENTITY = Pattern.compile("&(#x[0-9a-fA-F]+|#[0-9]+|lt|gt|amp|quot|apos);");

	private final Dispatcher dispatcher;
	private final HttpServer http;
	private final ExecutorService httpThreads = Executors.newCachedThreadPool();
	private final NioServerSocketChannelFactory factory;
	private final ChannelGroup channels = new DefaultChannelGroup("standin");
	private final int socketPort;

	private GameServer(int httpPort, int socketPort) throws IOException {
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		dispatcher = new Dispatcher(World.load());

		factory = new NioServerSocketChannelFactory(Executors.newCachedThreadPool(), Executors.newCachedThreadPool());
		ServerBootstrap bootstrap = new ServerBootstrap(factory);
		final SocketHandler handler = new SocketHandler();
		bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
			public ChannelPipeline getPipeline() {
				ChannelPipeline pipeline = Channels.pipeline();
				pipeline.addLast("frameDecoder", new LengthFieldBasedFrameDecoder(16 * 1024 * 1024, 0, 4, 0, 4));
				pipeline.addLast("stringDecoder", new StringDecoder(CharsetUtil.UTF_8));
				pipeline.addLast("frameEncoder", new LengthFieldPrepender(4));
				pipeline.addLast("stringEncoder", new StringEncoder(CharsetUtil.UTF_8));
				pipeline.addLast("handler", handler);
				return pipeline;
			}
		});
		bootstrap.setOption("child.tcpNoDelay", true);
		Channel server = bootstrap.bind(new InetSocketAddress(loopback, socketPort));
		channels.add(server);
		this.socketPort = ((InetSocketAddress) server.getLocalAddress()).getPort();
		dispatcher.socketAddress = "127.0.0.1@" + this.socketPort;

		http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
		http.createContext("/ServerManager/ManagerServicePort", this::soap);
		http.setExecutor(httpThreads);
		http.start();
	}

	/** Starts both endpoints; a port of 0 takes any free one. */
	public static GameServer start(int httpPort, int socketPort) {
		try {
			return new GameServer(httpPort, socketPort);
		} catch (IOException e) {
			throw new IllegalStateException("stand-in server did not start", e);
		}
	}

	/** Closes both endpoints and every client connection. */
	public void stop() {
		http.stop(0);
		httpThreads.shutdown();
		channels.close().awaitUninterruptibly();
		factory.releaseExternalResources();
	}

	public int getHttpPort() {
		return http.getAddress().getPort();
	}

	public int getSocketPort() {
		return socketPort;
	}

	/** The SOAP base address the client reads from System property "journey.server.url". */
	public String soapUrl() {
		return "http://127.0.0.1:" + getHttpPort() + "/ServerManager/";
	}

	/** The world as it stands now (accounts, characters, last device ids). */
	public World world() {
		return dispatcher.world();
	}

	/** Every JSON message received so far, in order, from both transports. */
	public List<Model> received() {
		return dispatcher.received();
	}

	/** The last received message "Action.method", or null. */
	public Model lastReceived(String actionDotMethod) {
		List<Model> all = received();
		for (int i = all.size() - 1; i >= 0; i--) {
			Model m = all.get(i);
			if ((m.getActionName() + "." + m.getMethodName()).equals(actionDotMethod)) {
				return m;
			}
		}
		return null;
	}

	/**
	 * Sends a message as a seeded player (World.players) to the connected client of a user.
	 * Returns false when that user has no connection.
	 */
	public boolean sendAsPlayer(String playerUserId, String toUserId, String actionName, String methodName, Object payload) {
		Users player = world().player(playerUserId);
		if (player == null) {
			throw new IllegalArgumentException("no seeded player " + playerUserId);
		}
		return dispatcher.sendToUser(toUserId, ModelDriven.ConvertToSendObject(actionName, methodName, payload));
	}

	// ---- SOAP ----

	private void soap(HttpExchange exchange) throws IOException {
		try {
			if (!exchange.getRequestMethod().equals("POST")) {
				exchange.sendResponseHeaders(405, -1);
				return;
			}
			String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
			Matcher m = ARG0.matcher(body);
			String reply = m.find() ? dispatcher.dispatch(unescape(m.group(1)), null) : null;
			// A request with no reply still gets a return value: the client takes a missing one for a
			// lost server.
			String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
					+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
					+ "<ns2:responseResponse xmlns:ns2=\"http://webservice.game.example/\"><return>"
					+ escape(reply == null ? "" : reply)
					+ "</return></ns2:responseResponse></soap:Body></soap:Envelope>";
			byte[] out = xml.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(200, out.length);
			OutputStream os = exchange.getResponseBody();
			os.write(out);
			os.close();
		} catch (RuntimeException e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** Element text as XML gives it: CDATA kept as is, entities resolved. */
	private static String unescape(String text) {
		text = text.trim();
		if (text.startsWith("<![CDATA[") && text.endsWith("]]>")) {
			return text.substring(9, text.length() - 3);
		}
		Matcher m = ENTITY.matcher(text);
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			String e = m.group(1);
			String c;
			if (e.startsWith("#x")) {
				c = new String(Character.toChars(Integer.parseInt(e.substring(2), 16)));
			} else if (e.startsWith("#")) {
				c = new String(Character.toChars(Integer.parseInt(e.substring(1))));
			} else {
				c = e.equals("lt") ? "<" : e.equals("gt") ? ">" : e.equals("amp") ? "&" : e.equals("quot") ? "\"" : "'";
			}
			m.appendReplacement(out, Matcher.quoteReplacement(c));
		}
		m.appendTail(out);
		return out.toString();
	}

	// ---- socket ----

	@ChannelHandler.Sharable
	private class SocketHandler extends SimpleChannelUpstreamHandler {
		@Override
		public void channelOpen(ChannelHandlerContext ctx, ChannelStateEvent e) {
			channels.add(e.getChannel());
		}

		@Override
		public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e) {
			dispatcher.channelClosed(e.getChannel());
		}

		@Override
		public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
			String text = (String) e.getMessage();
			Channel channel = e.getChannel();
			if (text.equals(HEARTBEAT)) {
				channel.write(HEARTBEAT);
			} else if (text.equals(EXIT)) {
				channel.write(EXIT);
			} else if (text.contains("{") && text.contains("}")) {
				try {
					String reply = dispatcher.dispatch(text, channel);
					if (reply != null) {
						channel.write(reply);
					}
				} catch (RuntimeException error) {
					// A request this stand-in can't read gets no answer; the connection stays.
					error.printStackTrace();
				}
			}
		}

		@Override
		public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
			e.getCause().printStackTrace();
			e.getChannel().close();
		}
	}

	/** Starts the stand-in alone: java standin.GameServer [httpPort socketPort]. */
	public static void main(String[] args) {
		int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_HTTP_PORT;
		int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_SOCKET_PORT;
		GameServer server = start(httpPort, socketPort);
		server.dispatcher.log = true;
		System.out.println("stand-in game server: SOAP " + server.soapUrl() + "ManagerServicePort, socket 127.0.0.1:"
				+ server.getSocketPort() + " (set -Djourney.server.url=" + server.soapUrl() + ")");
	}
}
