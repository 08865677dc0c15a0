// Stand-in for the care centre's server (which can't be had here): a small HTTP server on this
// machine that answers the app's form posts to .../EnjoyLiveHome/MainRequest by their "operate"
// code as {"code":"1","msg":…,"response":…}, and serves pictures under .../EnjoyLiveHome/. Its
// state lives in memory, seeded from careserver/seed.json; it prints each SMS code it "sends".
package careserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class CareServer {
	private static final String BASE = "/EnjoyLiveHome/";
	private final HttpServer http;
	private final JsonObject data;
	private final Map<String, String> smsCodes = new HashMap<>();
	private final Map<String, byte[]> uploads = new HashMap<>();
	private final Random random = new Random();
	private int uploadCount;

	private CareServer(int port) throws IOException {
		InputStream seed = CareServer.class.getResourceAsStream("/careserver/seed.json");
		data = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext(BASE, this::handle);
	}

	/** Starts a server with the seeded state on this machine's port. */
	public static CareServer start(int port) throws IOException {
		CareServer server = new CareServer(port);
		server.http.start();
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	/** Starts on the port of the workerclient.server address (or the first argument). */
	public static void main(String[] args) throws IOException {
		String address = System.getProperty("workerclient.server", "http://127.0.0.1:18080/EnjoyLiveHome/");
		int port = args.length > 0 ? Integer.parseInt(args[0]) : URI.create(address).getPort();
		start(port);
		System.out.println("care centre stand-in: http://127.0.0.1:" + port + BASE + "MainRequest");
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(BASE.length());
		byte[] body;
		String type;
		if (path.equals("MainRequest")) {
			Map<String, String> p = form(ex.getRequestURI().getRawQuery());
			p.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			String host = "http://" + ex.getRequestHeaders().getFirst("Host") + BASE;
			body = new Gson().toJson(answer(p, host)).getBytes(StandardCharsets.UTF_8);
			type = "application/json; charset=UTF-8";
		} else {
			body = picture(path);
			type = "image/" + (path.endsWith(".png") ? "png" : "jpeg");
		}
		if (body == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized byte[] picture(String path) throws IOException {
		if (uploads.containsKey(path)) {
			return uploads.get(path);
		}
		try (InputStream in = path.contains("..") ? null : CareServer.class.getResourceAsStream("/careserver/" + path)) {
			return in == null ? null : in.readAllBytes();
		}
	}

	synchronized JsonObject answer(Map<String, String> p, String host) {
		String op = String.valueOf(p.get("operate"));
		JsonObject waiter = find("waiters", "waiter_id", first(p, "waiter_id", "userid", "imgid"));
		JsonObject order = find("orders", "sorder_id", p.get("sorder_id"));
		switch (op) {
			case "154": {
				JsonObject w = find("waiters", "phone", p.get("phone"));
				if (w == null || !str(w, "password").equals(p.get("password"))) {
					return refuse("手机号或密码错误");
				}
				return ok(worker(w));
			}
			case "182":
				return waiter == null ? refuse("用户不存在") : ok(worker(waiter));
			case "155":
				return page(p, "0", 0);
			case "156":
				return page(p, "123", num(p.get("waiter_id")));
			case "157":
				return page(p, "45", num(p.get("waiter_id")));
			case "158": {
				if (order == null) {
					return refuse("订单不存在");
				}
				JsonObject details = order.deepCopy();
				JsonObject elder = find("elders", "oldman_id", str(order, "oldman_id"));
				if (elder != null) {
					for (Map.Entry<String, JsonElement> e : elder.entrySet()) {
						details.add(e.getKey(), e.getValue());
					}
				}
				return ok(details);
			}
			case "180":
				if (waiter == null || order == null) {
					return refuse("订单或用户不存在");
				}
				if (!str(order, "process").equals("0") || num(str(order, "waiter_id")) != 0) {
					return refuse("该订单已被抢");
				}
				order.addProperty("waiter_id", num(p.get("waiter_id")));
				order.addProperty("process", "1");
				return ok(null);
			case "159":
				if (!ownOrderIn(order, p, "1")) {
					return refuse("订单状态不正确");
				}
				order.addProperty("process", "2");
				order.addProperty("startworktime", String.valueOf(System.currentTimeMillis()));
				return ok(null);
			case "160":
				if (!ownOrderIn(order, p, "2")) {
					return refuse("订单状态不正确");
				}
				order.addProperty("endworktime", String.valueOf(System.currentTimeMillis()));
				order.addProperty("process", str(order, "paytype").equals("2") ? "3" : "4");
				return ok(null);
			case "188":
				if (order == null || !str(order, "process").equals("3")) {
					return refuse("订单不是待付款状态");
				}
				order.addProperty("process", "4");
				order.addProperty("paytype", p.get("paytype"));
				order.addProperty("gotmoney", p.get("gotmoney"));
				order.addProperty("payremark", p.get("payremark"));
				return ok(null);
			case "211":
				return register(p);
			case "212":
				if (waiter == null) {
					return refuse("用户不存在");
				}
				for (String key : new String[]{"waitername", "sex", "phone", "services", "serverzone"}) {
					if (p.containsKey(key)) {
						waiter.addProperty(key, p.get(key));
					}
				}
				return ok(null);
			case "213": {
				String picture = store(waiter, p.get("img_header"), "head");
				if (picture == null) {
					return refuse("头像上传失败");
				}
				waiter.addProperty("head", picture);
				return ok(picture);
			}
			case "216": {
				String type = String.valueOf(p.get("certtype"));
				String picture = type.matches("[0-3]") ? store(waiter, p.get("certpath"), "cert" + type) : null;
				if (picture == null) {
					return refuse("证件上传失败");
				}
				if (!waiter.has("certs")) {
					waiter.add("certs", new JsonObject());
				}
				waiter.getAsJsonObject("certs").addProperty(type, picture);
				return ok(picture);
			}
			case "214":
				if (waiter == null) {
					return refuse("用户不存在");
				}
				waiter.addProperty("devicetoken", p.get("devicetoken"));
				return ok(null);
			case "215":
				if (waiter == null) {
					return refuse("用户不存在");
				}
				waiter.remove("devicetoken");
				return ok(null);
			case "217":
				return ok(data.get("serviceGroups"));
			case "219":
				return ok(data.get("zones"));
			case "218": {
				String phone = String.valueOf(p.get("phone"));
				if (!phone.matches("1\\d{10}")) {
					return refuse("手机号码不正确");
				}
				String code = String.format("%06d", random.nextInt(1000000));
				smsCodes.put(phone, code);
				System.out.println("SMS to " + phone + ": code " + code);
				return ok(null);
			}
			case "057": {
				JsonObject version = data.getAsJsonObject("version").deepCopy();
				if (!newer(str(version, "version"), String.valueOf(p.get("version")))) {
					return refuse("已是最新版本");
				}
				version.addProperty("url", host + str(version, "url"));
				return ok(version);
			}
			default:
				return refuse("未知的请求");
		}
	}

	private JsonObject register(Map<String, String> p) {
		String phone = String.valueOf(p.get("phone"));
		String code = smsCodes.get(phone);
		if (code == null || !code.equals(p.get("smscode"))) {
			return refuse("验证码错误");
		}
		if (find("waiters", "phone", phone) != null) {
			return refuse("该手机号已注册");
		}
		smsCodes.remove(phone);
		long id = 0;
		for (JsonElement w : data.getAsJsonArray("waiters")) {
			id = Math.max(id, w.getAsJsonObject().get("waiter_id").getAsLong());
		}
		JsonObject w = new JsonObject();
		w.addProperty("waiter_id", ++id);
		w.addProperty("phone", phone);
		for (String key : new String[]{"password", "waitername", "sex", "idcard", "services", "serverzone"}) {
			w.addProperty(key, p.get(key));
		}
		w.addProperty("certstatus", "0");
		data.getAsJsonArray("waiters").add(w);
		return ok(String.valueOf(id));
	}

	/**
	 * The worker as the app sees it, with the order count and the seconds worked: those on record
	 * before (the seed's "timecount") and those of their orders.
	 */
	private JsonObject worker(JsonObject w) {
		JsonObject view = w.deepCopy();
		view.remove("password");
		view.remove("certs");
		int count = 0;
		long seconds = num(str(w, "timecount"));
		for (JsonElement e : data.getAsJsonArray("orders")) {
			JsonObject o = e.getAsJsonObject();
			if (num(str(o, "waiter_id")) == num(str(w, "waiter_id"))) {
				count++;
				if (o.has("startworktime") && o.has("endworktime")) {
					seconds += (num(str(o, "endworktime")) - num(str(o, "startworktime"))) / 1000;
				}
			}
		}
		view.addProperty("ordercount", count);
		view.addProperty("timecount", seconds);
		return view;
	}

	/** Orders in one of the processes, of the worker (0: nobody's), paged by pageNo and pageSize. */
	private JsonObject page(Map<String, String> p, String processes, long waiterId) {
		int size = (int) Math.max(1, num(p.get("pageSize")));
		int skip = (int) (Math.max(1, num(p.get("pageNo"))) - 1) * size;
		JsonArray rows = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("orders")) {
			JsonObject o = e.getAsJsonObject();
			if (processes.contains(str(o, "process")) && num(str(o, "waiter_id")) == waiterId && skip-- <= 0
					&& rows.size() < size) {
				rows.add(o);
			}
		}
		return ok(rows);
	}

	private boolean ownOrderIn(JsonObject order, Map<String, String> p, String process) {
		return order != null && str(order, "process").equals(process)
				&& num(str(order, "waiter_id")) == num(p.get("waiter_id"));
	}

	private String store(JsonObject waiter, String base64, String kind) {
		if (waiter == null || base64 == null || base64.isEmpty()) {
			return null;
		}
		try {
			byte[] bytes = Base64.getMimeDecoder().decode(base64);
			String path = "upload/" + kind + "_" + str(waiter, "waiter_id") + "_" + (++uploadCount) + ".jpg";
			uploads.put(path, bytes);
			return path;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	private JsonObject find(String list, String key, String value) {
		if (value == null) {
			return null;
		}
		for (JsonElement e : data.getAsJsonArray(list)) {
			if (str(e.getAsJsonObject(), key).equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static boolean newer(String offered, String installed) {
		String[] a = offered.split("\\."), b = installed.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			long x = i < a.length ? num(a[i]) : 0, y = i < b.length ? num(b[i]) : 0;
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}

	private static JsonObject ok(Object response) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", "1");
		reply.addProperty("msg", "成功");
		reply.add("response", new Gson().toJsonTree(response));
		return reply;
	}

	private static JsonObject refuse(String msg) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", "0");
		reply.addProperty("msg", msg);
		return reply;
	}

	private static String first(Map<String, String> p, String... keys) {
		for (String key : keys) {
			if (p.containsKey(key)) {
				return p.get(key);
			}
		}
		return null;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static long num(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static Map<String, String> form(String text) {
		Map<String, String> p = new HashMap<>();
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				p.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return p;
	}
}
