/*
 * Stand-in for the SDK's server, which can't be had here: a small HTTP server on 127.0.0.1
 * (the JDK's com.sun.net.httpserver) answering each path that QySDK calls with the JSON that
 * JSONParse reads. It checks each request's sign (MD5 hex of the param values in name order,
 * then the app key), keeps accounts, SMS codes and the uid of each open id in memory, and
 * keeps the last params and reply of each path so a run can read what passed. GetPay gives its pay
 * config; ResetPwd, with the code last sent to a registered mobile, sets a new password and texts it
 * (smsCode reads it). Point the SDK at it with the system property qytx.host = host().
 */
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class SdkServer {
	private final String appKey;
	private final SecureRandom random = new SecureRandom();
	private final Map<String, Map<String, String>> received = new ConcurrentHashMap<>();
	private final Map<String, JSONObject> replied = new ConcurrentHashMap<>();
	private final Map<String, String> refusals = new ConcurrentHashMap<>();
	private final Map<String, String> uidByOpenId = new ConcurrentHashMap<>();
	private final Map<String, String> passwords = new ConcurrentHashMap<>();
	private final Map<String, String> uidByName = new ConcurrentHashMap<>();
	private final Map<String, String> codes = new ConcurrentHashMap<>();
	private final AtomicInteger nextUid = new AtomicInteger(10000);
	private volatile String[] update;
	/** FusionPay's payself: "0" pays through YSDK, anything else through purl. */
	public volatile String payself = "0";
	private HttpServer http;
	private int port;

	public SdkServer(String appKey) {
		this.appKey = appKey;
	}

	/** Starts on a free port, or on the port it had before a stop(). */
	public synchronized SdkServer start() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		port = http.getAddress().getPort();
		http.createContext("/Api/", this::handle);
		http.start();
		return this;
	}

	public synchronized void stop() {
		http.stop(0);
	}

	public String host() {
		return "http://127.0.0.1:" + port;
	}

	/** The params of the last request to a path, by its last part ("FusionInit"), or null. */
	public Map<String, String> received(String action) {
		return received.get(action);
	}

	/** The last reply to a path, or null. */
	public JSONObject replied(String action) {
		return replied.get(action);
	}

	/** The next request to this path gets result false with msg. */
	public void refuseNext(String action, String msg) {
		refusals.put(action, msg);
	}

	/** SdkUpdate offers this version from now on; a null type withdraws it. */
	public void offerUpdate(String type, String url, String text) {
		update = type == null ? null : new String[] {type, url, text};
	}

	public String smsCode(String mobile) {
		return codes.get(mobile);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String action = path.substring(path.lastIndexOf('/') + 1);
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> params = parse(body.isEmpty() ? exchange.getRequestURI().getRawQuery() : body);
		received.put(action, params);
		JSONObject reply;
		try {
			reply = answer(action, params);
		} catch (JSONException e) {
			reply = null;
		}
		if (reply != null) {
			replied.put(action, reply);
		}
		byte[] out = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length == 0 ? -1 : out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	private JSONObject answer(String action, Map<String, String> p) throws JSONException {
		if (!sign(p).equals(p.get("sign"))) {
			return fail("sign error");
		}
		String refusal = refusals.remove(action);
		if (refusal != null) {
			return fail(refusal);
		}
		switch (action) {
		case "SdkInit":
		case "FusionInit":
			return ok(new JSONObject().put("sessid", token()).put("token", token())
					.put("qq", "800000000").put("phone", "400-000-0000")
					.put("agree", host() + "/agree"));
		case "FusionLogin": {
			String openId = new JSONObject(p.get("verinfo")).optString("openId").trim();
			if (openId.isEmpty()) {
				return fail("登录验证失败");
			}
			String uid = uidByOpenId.computeIfAbsent(openId, k -> newUid());
			return ok(session(uid, "ys" + uid));
		}
		case "Login": {
			String uname = p.get("uname");
			if (!p.get("password").equals(passwords.get(uname))) {
				return fail("账号或密码错误");
			}
			return ok(session(uidByName.get(uname), uname));
		}
		case "Register": {
			String uname = p.get("uname");
			String code = p.get("verifycode");
			if (!code.isEmpty() && !code.equals(codes.get(uname))) {
				return fail("验证码错误");
			}
			if (uidByName.containsKey(uname)) {
				return fail("该账号已被注册");
			}
			passwords.put(uname, p.get("password"));
			uidByName.put(uname, newUid());
			codes.remove(uname);
			return ok(session(uidByName.get(uname), uname));
		}
		case "RequestSMS": {
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(p.get("mobile"), code);
			return ok(new JSONObject().put("code", code)).put("msg", "验证码已发送");
		}
		case "ResetPwd": {
			String mobile = p.get("mobile");
			if (!p.get("verifycode").equals(codes.get(mobile))) {
				return fail("验证码错误");
			}
			if (!passwords.containsKey(mobile)) {
				return fail("该账号不存在");
			}
			String password = token();
			passwords.put(mobile, password);
			codes.put(mobile, password);
			return ok(new JSONObject());
		}
		case "SdkUpdate": {
			String[] u = update;
			return ok(new JSONObject().put("newversion", u != null)
					.put("updatetype", u == null ? "" : u[0])
					.put("versionurl", u == null ? "" : u[1])
					.put("updatecontent", u == null ? "" : u[2])
					.put("announcemenstatus", false).put("announcementurl", ""));
		}
		case "FusionPay": {
			String openId = new JSONObject(p.get("verinfo")).optString("openId").trim();
			String orderid = token();
			return ok(new JSONObject().put("uid", uidByOpenId.getOrDefault(openId, ""))
					.put("orderid", orderid).put("payself", payself)
					.put("purl", host() + "/pay/" + orderid));
		}
		case "CenterToPay":
			return ok(new JSONObject().put("PayUrl", host() + "/pay/" + p.get("billno"))
					.put("Billno", p.get("billno")));
		case "GetPay":
			return ok(new JSONObject().put("glod", 0).put("money", 0).put("rate", 10)
					.put("paylist", new JSONArray()
							.put(new JSONObject().put("paychar", "alipay").put("payname", "支付宝")
									.put("overdrawn", 0))
							.put(new JSONObject().put("paychar", "wxpay").put("payname", "微信支付")
									.put("overdrawn", 0))));
		case "Loginout":
		case "Roleinfo":
		case "VerBack":
		case "ThirdInfo":
			return ok(new JSONObject());
		default:
			return null;
		}
	}

	private JSONObject session(String uid, String uname) throws JSONException {
		return new JSONObject().put("uid", uid).put("uname", uname).put("gametoken", token())
				.put("time", String.valueOf(System.currentTimeMillis() / 1000))
				.put("gameurl", host() + "/game?uid=" + uid);
	}

	private static JSONObject ok(JSONObject data) throws JSONException {
		return new JSONObject().put("result", true).put("msg", "ok").put("data", data);
	}

	private static JSONObject fail(String msg) throws JSONException {
		return new JSONObject().put("result", false).put("msg", msg);
	}

	private String sign(Map<String, String> params) {
		StringBuilder values = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
			if (!e.getKey().equals("sign")) {
				values.append(e.getValue());
			}
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					(values + appKey).getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> params = new TreeMap<>();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private String newUid() {
		return String.valueOf(nextUid.getAndIncrement());
	}

	private String token() {
		return new BigInteger(64, random).toString(16);
	}
}
