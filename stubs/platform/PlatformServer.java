/*
 * Stand-in for the platform server and for the game server's pay notify: a JDK HttpServer on
 * 127.0.0.1, at the port of the manifest's serverUrl. A login is valid when a run has added its
 * session; a pay notify is valid when its MD5 sign checks with the product key.
 */
package platform;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PlatformServer {
	private static final String PRODUCT_KEY = "aaabbbccc";
	private static final List<String> SERVER_LIST = Arrays.asList("1", "2", "3");
	private static final Map<String, String> SESSIONS = new ConcurrentHashMap<String, String>();
	private static HttpServer server;

	/**
	 * The channel accepted sessionId as a login of channelUid.
	 */
	public static void addSession(String sessionId, String channelUid) {
		SESSIONS.put(sessionId, channelUid);
	}

	public static synchronized void start(String serverUrl) throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(serverUrl).getPort()), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String query = exchange.getRequestURI().getRawQuery();
				byte[] body = answer(exchange.getRequestURI().getPath().substring(1), query == null ? "" : query)
						.getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
	}

	private static String answer(String action, String query) throws IOException {
		if (action.equals("notify")) {
			int sign = query.lastIndexOf("&sign=");
			return sign > 0 && md5(query.substring(0, sign) + PRODUCT_KEY).equals(query.substring(sign + 6)) ? "ok" : "sign error";
		}
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		if (params.get("productId") == null || params.get("channel") == null) {
			return result(1, "productId and channel are needed", null);
		}
		if (action.equals("init")) {
			return result(0, "init " + params.get("productId") + " " + params.get("channel"), null);
		} else if (action.equals("validateSid")) {
			String channelUid = params.get("channelUid");
			if (channelUid == null || !channelUid.equals(SESSIONS.get(params.get("sessionId")))) {
				return result(1, "invalid session", null);
			}
			JSONObject user = new JSONObject();
			user.put("uid", params.get("channel") + "_" + channelUid);
			user.put("accessToken", UUID.randomUUID().toString());
			user.put("channel", params.get("channel"));
			user.put("channelUid", channelUid);
			return result(0, "ok", user);
		} else if (action.equals("setExtRoleData") || action.equals("sendBIData")) {
			return params.get("data") == null ? result(1, "no data", null) : result(0, action + " " + params.get("data"), null);
		} else if (action.equals("getServerList")) {
			return result(0, "ok", SERVER_LIST);
		} else if (action.equals("selectServer")) {
			String serverId = params.get("serverId");
			return SERVER_LIST.contains(serverId) ? result(0, "ok", serverId) : result(1, "no server " + serverId, null);
		}
		return result(1, "unknown " + action, null);
	}

	private static String result(int code, String desc, Object value) {
		JSONObject result = new JSONObject();
		result.put("code", code);
		result.put("desc", desc);
		result.put("value", value);
		return result.toJSONString();
	}

	private static String md5(String text) throws IOException {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}
}
