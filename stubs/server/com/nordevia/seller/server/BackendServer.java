/*
 * Stand-in for the seller app's backend (tests and manual runs only; not the real service).
 * API on port 20188 for apiseller.example, api.seller.example and api.shop.example: form-encoded
 * POST (or GET query) in, JSON out. Picture storage on port 80: PUT/DELETE /<bucket>/<key> on the
 * OSS host, GET /<key> on the image hosts. State lives in memory, seeded from seed.json beside this
 * file, with a plain picture of one colour for each picture the seed names; SMS codes go to an
 * outbox (lastCode) and stdout.
 */
package com.nordevia.seller.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {
	public static final int API_PORT = 20188, STORAGE_PORT = 80;
	public static final String OSS_HOST = "oss-cn-shanghai.aliyuncs.com", BUCKET = "example-bucket";
	private static final Map<String, String> OUTBOX = new ConcurrentHashMap<>();
	private static BackendServer instance;

	private final HttpServer api, storage;
	private final Map<String, Route> routes = new HashMap<>();
	private final Set<String> open = new HashSet<>();
	private final Map<String, byte[]> objects = new HashMap<>();
	private final Map<String, String> sessions = new HashMap<>();
	private final Random random = new SecureRandom();
	private JsonObject db;

	interface Route { JsonObject on(P p, JsonObject me); }

	/** Request parameters; a missing one reads as "". */
	static final class P extends HashMap<String, String> {
		String g(String k) { return getOrDefault(k, "").trim(); }
	}

	/**
	 * Starts both servers once (later calls return the running one). Each Robolectric sandbox loads
	 * this class anew: the sandbox starting now takes the ports over from the one before it.
	 */
	public static synchronized BackendServer start() {
		if (instance == null) {
			try {
				Object before = System.getProperties().get(BackendServer.class.getName());
				if (before instanceof Runnable) ((Runnable) before).run();
				instance = new BackendServer();
				System.getProperties().put(BackendServer.class.getName(), (Runnable) BackendServer::stop);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return instance;
	}

	public static synchronized void stop() {
		if (instance != null) {
			instance.api.stop(0);
			instance.storage.stop(0);
			instance = null;
		}
	}

	/** Back to the seed: accounts, shops, lists, sessions, stored objects and the outbox. */
	public static synchronized void reset() {
		OUTBOX.clear();
		if (instance != null) {
			synchronized (instance) {
				instance.objects.clear();
				instance.seed();
				instance.sessions.clear();
			}
		}
	}

	/** Publishes a field of the app version (version_code, force_update, download...) until reset(). */
	public static void setVersion(String key, String value) {
		BackendServer b = start();
		synchronized (b) {
			obj(b.db, "version").addProperty(key, value);
		}
	}

	/** The last SMS code sent to this phone, or null. */
	public static String lastCode(String phone) {
		return OUTBOX.get(phone);
	}

	/** The stored objects' names (bucket/key), for checks. */
	public static List<String> stored() {
		BackendServer s = instance;
		if (s == null) return new ArrayList<>();
		synchronized (s) {
			return new ArrayList<>(s.objects.keySet());
		}
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("[backend] API on :" + API_PORT + ", storage on :" + STORAGE_PORT
				+ "; seed accounts 13800000001..13800000004 (status 1..4), password 123456");
		Thread.currentThread().join();
	}

	private BackendServer() throws IOException {
		seed();
		routes();
		api = HttpServer.create(new InetSocketAddress(API_PORT), 0);
		try {
			storage = HttpServer.create(new InetSocketAddress(STORAGE_PORT), 0);
		} catch (IOException e) {
			api.stop(0);
			throw e;
		}
		api.createContext("/", this::api);
		storage.createContext("/", this::storage);
		api.start();
		storage.start();
	}

	private void seed() {
		try (Reader r = new InputStreamReader(BackendServer.class.getResourceAsStream("seed.json"), UTF_8)) {
			db = JsonParser.parseReader(r).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		pictures(db);
	}

	/** Stores a picture of one colour, taken from its key, for each picture key in this part of the seed. */
	private void pictures(JsonElement e) {
		if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(kv -> pictures(kv.getValue()));
		else if (e.isJsonArray()) e.getAsJsonArray().forEach(this::pictures);
		else if (e.isJsonPrimitive() && e.getAsString().matches("[\\w/]+\\.png")) {
			BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
			int colour = e.getAsString().hashCode() * 0x9E3779B1;
			for (int x = 0; x < 96; x++)
				for (int y = 0; y < 96; y++) img.setRGB(x, y, colour);
			objects.put(BUCKET + "/" + e.getAsString(), png(img));
		}
	}

	private static byte[] png(BufferedImage img) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}

	/** The QR code of a link as a PNG picture, eight pixels a module, with the code's white margin. */
	private static byte[] qr(String link) {
		try {
			BitMatrix m = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 0, 0);
			BufferedImage img = new BufferedImage(m.getWidth() * 8, m.getHeight() * 8, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < img.getWidth(); x++)
				for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, m.get(x / 8, y / 8) ? 0x000000 : 0xffffff);
			return png(img);
		} catch (WriterException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- HTTP ----

	private void api(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath().replaceAll("^/+|/+$", "");
		P p = new P();
		form(x.getRequestURI().getRawQuery(), p);
		form(new String(x.getRequestBody().readAllBytes(), UTF_8), p);
		Route route = routes.get(path);
		if (route == null) {
			send(x, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
			return;
		}
		JsonObject out;
		synchronized (this) {
			JsonObject me = open.contains(path) ? null : session(p);
			try {
				out = me == null && !open.contains(path) ? ans(false, "301", "登录已失效，请重新登录", null) : route.on(p, me);
			} catch (RuntimeException e) {
				e.printStackTrace();
				out = ans(false, "0", "参数有误", null);
			}
		}
		System.out.println("[backend] " + path + " -> " + s(out, "code") + " " + s(out, "output"));
		send(x, 200, "application/json; charset=utf-8", out.toString().getBytes(UTF_8));
	}

	private void storage(HttpExchange x) throws IOException {
		String host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
		String key = URLDecoder.decode(x.getRequestURI().getRawPath(), UTF_8).replaceFirst("^/+", "");
		String method = x.getRequestMethod();
		byte[] body = x.getRequestBody().readAllBytes(), found = null;
		int status = 404;
		synchronized (this) {
			if (host.equals(OSS_HOST) && method.equals("PUT") && key.contains("/")) {
				objects.put(key, body);
				status = 200;
			} else if (host.equals(OSS_HOST) && method.equals("DELETE")) {
				objects.remove(key);
				status = 204;
			} else if (method.equals("GET") && host.equals(OSS_HOST)) {
				found = objects.get(key);
			} else if (method.equals("GET")) {
				String k = key.replaceFirst("@[^/]*$", "");  // image hosts ignore a processing suffix
				for (Map.Entry<String, byte[]> e : objects.entrySet())
					if (e.getKey().substring(e.getKey().indexOf('/') + 1).equals(k)) found = e.getValue();
			} else {
				status = 405;
			}
		}
		if (found != null) {
			// The type is guessed from the key's extension, unlike OSS, which returns the
			// Content-Type stored at upload.
			String type = key.matches("(?i).*\\.jpe?g.*") ? "image/jpeg" : key.matches("(?i).*\\.png.*") ? "image/png" : "application/octet-stream";
			send(x, 200, type, found);
		} else {
			send(x, status, null, new byte[0]);
		}
	}

	private static void send(HttpExchange x, int status, String type, byte[] b) throws IOException {
		if (type != null) x.getResponseHeaders().set("Content-Type", type);
		// No kept-alive connections: a client's pooled one would go stale when a test's server stops.
		x.getResponseHeaders().set("Connection", "close");
		x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
		try (OutputStream o = x.getResponseBody()) {
			o.write(b);
		}
	}

	private static void form(String s, P p) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
		}
	}

	// ---- the API ----

	private void on(String path, Route r) { routes.put(path, r); }

	private void open(String path, Route r) { routes.put(path, r); open.add(path); }

	private void routes() {
		// account
		open("app_update/get_version", (p, me) -> {
			JsonObject v = obj(db, "version");
			if (s(v, "version_code").isEmpty()) return ans(false, "0", "暂无版本信息", null);
			return num(s(v, "version_code"), 0) > num(p.g("version_code"), 0) ? ans(true, "1", "发现新版本", v) : ans(true, "2", "已是最新版本", null);
		});
		open("user/login", (p, me) -> {
			JsonObject a = account("phone", p.g("phone"));
			if (a == null || !s(a, "password").equals(p.g("password"))) return ans(false, "0", "账号或密码错误", null);
			String sign = token();
			sessions.put(s(a, "uid"), sign);
			a.addProperty("client_id", p.g("client_id"));
			return ans(true, "1", "登录成功", o("uid", s(a, "uid"), "sign", sign, "code", s(a, "intive_code")));
		});
		open("user/code_reg", (p, me) -> !p.g("phone").matches("1\\d{10}") ? ans(false, "0", "手机号格式不正确", null)
				: account("phone", p.g("phone")) != null ? ans(false, "0", "该手机号已注册", null) : sms(p.g("phone")));
		open("user/reg_save", (p, me) -> {
			String phone = p.g("phone"), pw = p.g("password");
			if (account("phone", phone) != null) return ans(false, "0", "该手机号已注册", null);
			if (!codeOk(phone, p.g("message_code"))) return ans(false, "0", "验证码错误", null);
			if (pw.length() < 6 || !pw.equals(p.g("confirm_password"))) return ans(false, "0", "两次密码不一致或少于6位", null);
			int uid = 0;
			for (JsonObject a : list(db, "accounts")) uid = Math.max(uid, num(s(a, "uid"), 0));
			arr(db, "accounts").add(o("uid", String.valueOf(uid + 1), "phone", phone, "password", pw, "status", "3", "intive_code", "NV" + (uid + 1)));
			return ans(true, "2", "注册成功", new JsonObject());
		});
		open("user/code_get_pwd", (p, me) -> account("phone", p.g("phone")) == null ? ans(false, "0", "该手机号未注册", null) : sms(p.g("phone")));
		open("user/pwd_verify_code", (p, me) -> codeOk(p.g("phone"), p.g("code")) ? ans(true, "1", "验证成功", null) : ans(false, "0", "验证码错误", null));
		open("user/get_pwd", (p, me) -> {
			JsonObject a = account("phone", p.g("phone"));
			String pw = p.g("password");
			if (a == null || !codeOk(p.g("phone"), p.g("code"))) return ans(false, "0", "验证码错误", null);
			if (pw.length() < 6 || !pw.equals(p.g("confirm_password"))) return ans(false, "0", "两次密码不一致或少于6位", null);
			a.addProperty("password", pw);
			return ans(true, "1", "密码已重置", null);
		});
		on("user_info/user_status", (p, me) -> ok(o("status", s(me, "status"))));
		on("user_info/sign_out", (p, me) -> {
			sessions.remove(s(me, "uid"));
			return ans(true, "2", "已退出登录", new JsonObject());
		});
		on("user_info/news_list", (p, me) -> ok(ja(sorted(list(me, "news"), "add_time"))));
		on("user_info/news_detail", (p, me) -> {
			JsonObject n = find(me, "news", "id", p.g("id"));
			return n == null ? ans(false, "0", "消息不存在", null) : ok(n);
		});
		on("more/feedback", (p, me) -> {
			if (p.g("content").isEmpty()) return ans(false, "2", "请输入反馈内容", null);
			arr(me, "feedback").add(o("content", p.g("content"), "add_time", now()));
			return ans(true, "1", "感谢您的反馈", null);
		});

		// shop
		on("store/shop_home", (p, me) -> {
			JsonObject shop = shop(me, "");
			if (shop == null) return ans(false, "2", "店铺信息不存在", null);
			JsonArray recent = new JsonArray();
			List<JsonObject> orders = sorted(list(me, "orders"), "add_time");
			for (JsonObject od : orders.subList(0, Math.min(5, orders.size()))) recent.add(orderRow(od));
			JsonObject info = o("did", s(shop, "did"), "sid", s(shop, "sid"), "uid", s(me, "uid"), "status", s(me, "status"), "store_name", s(shop, "store_name"),
					"tel", s(shop, "tel"), "discount", s(shop, "discount"), "start_time", s(shop, "start_time"), "end_time", s(shop, "end_time"),
					"logo_img", s(shop, "logo_img"), "intive_code", s(me, "intive_code"), "momney", s(obj(me, "wallet"), "momney"));
			return ok(o("customer", o("customer_total", String.valueOf(customers(me).size())), "order", recent, "seller_info", info));
		});
		on("store/add_store", (p, me) -> {
			JsonObject shop = obj(me, "shop");
			if (s(shop, "did").isEmpty()) {
				shop.addProperty("did", String.valueOf(1000 + num(s(me, "uid"), 0)));
				shop.addProperty("sid", s(shop, "did"));
			}
			copy(p, shop, "store_name", "tel", "start_time", "end_time", "discount", "content", "category_cid", "contact_district");
			shop.addProperty("address", p.g("contact_address"));
			shop.addProperty("contacts", p.g("seller_truenane"));
			shop.addProperty("logo_img", p.g("pictures_img"));
			copy(p, shop, "license_img", "just_img", "back_img");
			me.addProperty("status", "4");
			return ans(true, "2", "提交成功，请等待审核", new JsonObject());
		});
		on("store/get_store", (p, me) -> {
			JsonObject shop = shop(me, "");
			if (shop == null) return ans(false, "0", "店铺信息不存在", null);
			return ok(o("did", s(shop, "did"), "sid", s(shop, "sid"), "uid", s(me, "uid"), "store_name", s(shop, "store_name"), "contacts", s(shop, "contacts"),
					"cate_name", name(arr(db, "categories"), "id", "cate_name", s(shop, "category_cid")),
					"area_name", name(arr(db, "areas"), "area_id", "area_name", s(shop, "contact_district")),
					"address", s(shop, "address"), "logo_img", s(shop, "logo_img"), "tel", s(shop, "tel"), "start_time", s(shop, "start_time"),
					"end_time", s(shop, "end_time"), "discount", s(shop, "discount"), "content", s(shop, "content")));
		});
		on("store/edit_avatar", (p, me) -> {
			JsonObject shop = shop(me, p.g("did"));
			if (shop == null || p.g("pictures_img").isEmpty()) return ans(false, "2", "头像修改失败", null);
			shop.addProperty("logo_img", p.g("pictures_img"));
			return ans(true, "1", "头像已更新", null);
		});
		on("store/edit_store", (p, me) -> {
			JsonObject shop = shop(me, p.g("did"));
			if (shop == null) return ans(false, "112", "店铺不存在", null);
			copy(p, shop, "tel", "start_time", "end_time", "discount", "content");
			shop.addProperty("address", p.g("contact_address"));
			shop.addProperty("contacts", p.g("seller_truenane"));
			return ans(true, "2", "保存成功", new JsonObject());
		});
		on("store/get_config", (p, me) -> ok(o("list", arr(db, "configs"))));
		on("store/seller_config", (p, me) -> {
			JsonObject shop = shop(me, p.g("did"));
			if (shop == null) return ans(false, "0", "店铺不存在", null);
			JsonArray l = new JsonArray();
			for (JsonElement id : arr(shop, "config")) l.add(o("deploy_name", s(find(db, "configs", "id", id.getAsString()), "deploy_name")));
			return ok(o("config", l));
		});
		on("store/store_config", (p, me) -> {
			JsonObject shop = shop(me, p.g("did"));
			JsonArray ids = new JsonArray();
			for (String id : p.g("config_id").split(","))
				if (find(db, "configs", "id", id.trim()) != null) ids.add(id.trim());
			if (shop == null || ids.isEmpty()) return ans(false, "0", "请选择配置", null);
			shop.add("config", ids);
			return ans(true, "2", "配置已保存", new JsonObject());
		});
		on("store/seller_photo", (p, me) -> {
			JsonObject shop = shop(me, p.g("did"));
			return shop == null ? ans(false, "0", "店铺不存在", null) : ok(o("url", arr(shop, "photos")));
		});
		on("store/ambient_print", (p, me) -> {
			JsonObject shop = shop(me, p.g("did"));
			if (shop == null) return ans(false, "0", "店铺不存在", null);
			JsonArray photos = new JsonArray();
			for (String[] t : new String[][] {{"img_url", "1"}, {"imge_url", "2"}})
				for (String url : p.g(t[0]).split(","))
					if (!url.isBlank()) photos.add(o("pic_url", url.trim(), "type", t[1]));
			shop.add("photos", photos);
			return ans(true, "2", "保存成功", o("url", photos));
		});
		on("store/seller_category", (p, me) -> ok(o("category", arr(db, "categories"))));
		on("store/seller_area", (p, me) -> ok(o("area", arr(db, "areas"))));
		on("store/store_qr", (p, me) -> {
			String code = s(me, "intive_code"), name = s(obj(me, "shop"), "store_name"), key = "qr/" + code + ".png";
			objects.put(BUCKET + "/" + key, qr("http://www.shopapp.example/share/seller/y" + s(me, "uid")));
			return ok(o("qr_url", "http://img.example/" + key, "intive_code", code, "title", "我在示例商城上开店啦", "content", "欢迎光临" + name));
		});

		// orders and comments
		on("order/lists", (p, me) -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject od : sorted(list(me, "orders"), "add_time"))
				if (p.g("customer_uid").matches("0?") || p.g("customer_uid").equals(s(od, "uid"))) rows.add(orderRow(od));
			return page(p, rows, "list");
		});
		on("order/detail", (p, me) -> {
			JsonObject od = find(me, "orders", "id", p.g("id"));
			if (od == null) return ans(false, "0", "订单不存在", null);
			BigDecimal total = dec(s(od, "total")), paid = total.multiply(dec(s(od, "zhekou"))).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP);
			JsonObject u = user(s(od, "uid"));
			return ok(o("order_sn", s(od, "order_sn"), "nickname", s(u, "nickname"), "phone", s(u, "phone"), "order_time", s(od, "add_time"),
					"total", money(total), "fee_total", money(total), "zhekou", s(od, "zhekou"), "shifu", money(paid),
					"youhui", money(total.subtract(paid)), "fenrun", s(od, "fenrun")));
		});
		on("order/comment", (p, me) -> {
			List<JsonObject> rows = new ArrayList<>();
			BigDecimal sum = BigDecimal.ZERO;
			List<JsonObject> all = list(me, "comments");
			for (JsonObject e : sorted(all, "add_time")) {
				JsonObject c = e.deepCopy(), u = user(s(c, "uid"));
				int grade = num(s(c, "grade"), 0);
				sum = sum.add(BigDecimal.valueOf(grade));
				if (p.g("type").equals("1") && grade < 4 || p.g("type").equals("3") && grade > 2) continue;
				c.addProperty("did", s(obj(me, "shop"), "did"));
				c.addProperty("nickname", s(u, "nickname"));
				c.addProperty("avatar", s(u, "avatar"));
				rows.add(c);
			}
			JsonObject a = page(p, rows, "comment");
			String avg = all.isEmpty() ? "0.0" : sum.divide(BigDecimal.valueOf(all.size()), 1, RoundingMode.HALF_UP).toPlainString();
			a.getAsJsonObject("data").add("fraction", o("fraction_total", avg));
			return a;
		});
		on("order/comment_reply", (p, me) -> {
			JsonObject c = find(me, "comments", "id", p.g("id"));
			if (c == null || p.g("reply").isEmpty()) return ans(false, "0", "回复失败", null);
			c.addProperty("reply", p.g("reply"));
			c.addProperty("reply_time", now());
			return ans(true, "2", "回复成功", null);
		});

		// customers and members
		on("customer/lists", (p, me) -> {
			List<JsonObject> rows = customers(me);
			rows.sort(p.g("order_id").equals("2") ? Comparator.comparing((JsonObject c) -> dec(s(c, "total"))).reversed()
					: Comparator.comparing((JsonObject c) -> Long.parseLong(s(c, "add_time"))).reversed());
			return page(p, rows, "customer");
		});
		on("customer/profit_total", (p, me) -> {
			BigDecimal sum = BigDecimal.ZERO;
			for (JsonObject r : list(me, "profits")) sum = sum.add(dec(s(r, "money")));
			return ok(o("money", money(sum)));
		});
		on("customer/user_profit", (p, me) -> {
			Map<String, JsonObject> by = new LinkedHashMap<>();
			for (JsonObject r : sorted(list(me, "profits"), "add_time")) {
				JsonObject row = by.computeIfAbsent(s(r, "uid"), k -> withUser(o("uid", k, "money", "0", "add_time", s(r, "add_time"))));
				row.addProperty("money", money(dec(s(row, "money")).add(dec(s(r, "money")))));
			}
			return page(p, new ArrayList<>(by.values()), "profit");
		});
		on("customer/profit_details", (p, me) -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject e : sorted(list(me, "profits"), "add_time"))
				if (p.g("user_id").isEmpty() || p.g("user_id").equals(s(e, "uid"))) rows.add(withUser(e.deepCopy()));
			return page(p, rows, "profit");
		});
		on("customer/my_friend", (p, me) -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject e : sorted(list(me, "members"), "add_time")) rows.add(withUser(e.deepCopy()));
			return page(p, rows, "my_friend");
		});
		on("customer/get_agree_friend", (p, me) -> {
			JsonArray l = new JsonArray();
			for (JsonObject r : list(me, "requests")) l.add(withUser(r.deepCopy()));
			return ok(o("list", l));
		});
		on("customer/agree_friend", (p, me) -> {
			JsonObject r = find(me, "requests", "uid", p.g("user_id"));
			if (r == null || !s(r, "status").equals("0")) return ans(false, "0", "该请求已处理或不存在", null);
			r.addProperty("status", p.g("status"));
			if (p.g("status").equals("1")) arr(me, "members").add(o("uid", s(r, "uid"), "add_time", now()));
			return ans(true, "2", p.g("status").equals("1") ? "已同意" : "已拒绝", null);
		});
		on("customer/search_friend", (p, me) -> {
			JsonObject u = user(p.g("invite_code_or_phone"));
			return u.size() == 0 ? ans(false, "0", "未找到该用户", null) : ok(o("list", o("uid", s(u, "uid"), "nickname", s(u, "nickname"), "avatar", s(u, "avatar"))));
		});
		on("customer/add_friend", (p, me) -> {
			JsonObject u = user(p.g("invite_code_or_phone"));
			if (u.size() == 0) return ans(false, "0", "用户不存在", null);
			if (find(me, "members", "uid", s(u, "uid")) != null) return ans(false, "0", "该用户已是您的会员", null);
			JsonObject r = find(me, "requests", "uid", s(u, "uid"));
			if (r != null && s(r, "status").equals("0")) return ans(false, "0", "已发送过请求，请等待对方同意", null);
			if (r != null) arr(me, "requests").remove(r);
			arr(me, "requests").add(o("uid", s(u, "uid"), "content", p.g("content"), "status", "0"));
			return ans(true, "2", "请求已发送", null);
		});

		// wallet
		on("cash/my_cash", (p, me) -> ok(o("momney", money(dec(s(obj(me, "wallet"), "momney"))))));
		on("pay_info/account_status", (p, me) -> ok(o("code", s(obj(me, "wallet"), "pay_password").isEmpty() ? "2" : "1")));
		on("pay_info/bank_info", (p, me) -> {
			JsonObject w = obj(me, "wallet");
			if (s(w, "account").isEmpty()) return ans(false, "0", "请先绑定银行卡", null);
			return ok(o("momney", money(dec(s(w, "momney"))), "bank_name", s(w, "bank_name"), "account", s(w, "account"), "true_name", s(w, "true_name"), "alipay", s(w, "alipay")));
		});
		on("cash/bills", (p, me) -> page(p, sorted(list(me, "bills"), "add_time"), "list"));
		on("cash/recharge", (p, me) -> {
			BigDecimal amount = dec(p.g("momney"));
			if (amount.signum() <= 0 || !p.g("pay_mode").matches("[12]")) return ans(false, "0", "请输入正确的金额", null);
			String sn = "PAY" + System.currentTimeMillis() + random.nextInt(10);
			// Nothing in this server ever sets a recharge's status to "1", so get_pay_stauts
			// always answers "订单未支付", whereas a real service would mark the order paid once the
			// payment provider confirms it.
			arr(me, "recharges").add(o("pay_sn", sn, "momney", money(amount), "pay_mode", p.g("pay_mode"), "status", "0"));
			JsonObject d = o("pay_sn", sn);
			if (p.g("pay_mode").equals("1"))
				d.addProperty("alipay", "out_trade_no=" + sn + "&total_amount=" + money(amount) + "&subject=钱包充值");
			else
				d.add("order", o("appid", "wx_sample_app", "partnerid", "1000000001", "prepayid", "wx" + sn, "package", "Sign=WXPay",
						"noncestr", token().substring(0, 16), "timestamp", now(), "sign", token().substring(0, 32).toUpperCase()));
			return ans(true, "1", "订单已创建", d);
		});
		on("cash/get_pay_stauts", (p, me) -> {
			JsonObject r = find(me, "recharges", "pay_sn", p.g("pay_sn"));
			return r == null ? ans(false, "0", "订单不存在", null) : s(r, "status").equals("1") ? ans(true, "2", "支付成功", null) : ans(false, "1", "订单未支付", null);
		});
		on("pay_info/pay_password", (p, me) -> {
			JsonObject bad = payPassword(me, p.g("pay_password"));
			if (bad != null) return bad;
			String t = token();
			me.addProperty("token", t);
			return ans(true, "1", "验证成功", o("code", t));
		});
		on("cash/deposit", (p, me) -> {
			JsonObject w = obj(me, "wallet"), bad = payPassword(me, p.g("password"));
			BigDecimal amount = dec(p.g("momney"));
			if (bad != null) return bad;
			if (amount.compareTo(BigDecimal.TEN) < 0) return ans(false, "0", "提现金额不能少于10元", null);
			if (amount.compareTo(dec(s(w, "momney"))) > 0) return ans(false, "0", "余额不足", null);
			if (p.g("pay_mode").equals("1") ? s(w, "alipay").isEmpty() : s(w, "account").isEmpty()) return ans(false, "0", "请先绑定提现账户", null);
			w.addProperty("momney", money(dec(s(w, "momney")).subtract(amount)));
			arr(me, "bills").add(o("add_time", now(), "momney", money(amount), "pay_mode", p.g("pay_mode").equals("1") ? "1" : "3", "status", "3", "type", "2"));
			return ans(true, "2", "提现申请已提交", o("code", "2"));
		});
		on("pay_info/bank_is", (p, me) -> {
			String a = p.g("account"), bank = a.length() < 6 ? "" : s(obj(db, "banks"), a.substring(0, 6));
			return ok(o("bank_name", bank.isEmpty() ? "暂不支持该银行" : bank));
		});
		on("pay_info/bank_bind", (p, me) -> {
			JsonObject w = obj(me, "wallet");
			if (!p.g("password").matches("\\d{6}") || !p.g("password").equals(p.g("password_code"))) return ans(false, "0", "支付密码须为6位数字", null);
			if (p.g("true_name").isEmpty() || p.g("account").isEmpty()) return ans(false, "0", "请填写完整", null);
			copy(p, w, "true_name", "bank_name", "account");
			w.addProperty("pay_password", p.g("password"));
			w.addProperty("fails", 0);
			if (!w.has("alipay")) w.addProperty("alipay", "");
			return ans(true, "1", "绑定成功", new JsonObject());
		});
		on("pay_info/post_bank", (p, me) -> {
			JsonObject w = obj(me, "wallet");
			if (s(me, "token").isEmpty() || !s(me, "token").equals(p.g("token"))) return ans(false, "0", "验证已过期，请重新输入支付密码", null);
			if (p.g("type").equals("2") ? p.g("alipay").isEmpty() : p.g("account").isEmpty()) return ans(false, "0", "请填写完整", null);
			if (p.g("type").equals("2")) copy(p, w, "alipay");
			else copy(p, w, "bank_name", "account");
			return ans(true, "1", "绑定成功", new JsonObject());
		});
		on("pay_info/forget_pwd", (p, me) -> {
			if (s(obj(me, "wallet"), "account").isEmpty() || !s(obj(me, "wallet"), "account").equals(p.g("account"))) return ans(false, "0", "银行卡号与绑定的不一致", null);
			String t = token();
			me.addProperty("token", t);
			return ok(o("phone", s(me, "phone"), "code", t));
		});
		on("pay_info/send_code", (p, me) -> sms(s(me, "phone")));
		on("pay_info/verify_code", (p, me) -> codeOk(s(me, "phone"), p.g("message_code")) ? ans(true, "1", "验证成功", null) : ans(false, "0", "验证码错误", null));
		on("pay_info/reset_passwd", (p, me) -> {
			JsonObject w = obj(me, "wallet");
			if (s(me, "token").isEmpty() || !s(me, "token").equals(p.g("token"))) return ans(false, "0", "验证已过期，请重新找回", null);
			if (!codeOk(s(me, "phone"), p.g("message_code"))) return ans(false, "0", "验证码错误", null);
			if (!p.g("password").matches("\\d{6}") || !p.g("password").equals(p.g("password_code"))) return ans(false, "0", "支付密码须为6位数字", null);
			w.addProperty("pay_password", p.g("password"));
			w.addProperty("fails", 0);
			return ans(true, "1", "支付密码已重置", null);
		});
	}

	// ---- state helpers ----

	private JsonObject session(P p) {
		String sign = sessions.get(p.g("uid"));
		return sign != null && sign.equals(p.g("sign")) ? account("uid", p.g("uid")) : null;
	}

	private JsonObject account(String k, String v) {
		return v.isEmpty() ? null : find(db, "accounts", k, v);
	}

	/** An app user by uid, phone or invite code; empty when none. */
	private JsonObject user(String v) {
		for (JsonObject u : list(db, "users"))
			if (!v.isEmpty() && (v.equals(s(u, "uid")) || v.equals(s(u, "phone")) || v.equals(s(u, "invite_code")))) return u;
		return new JsonObject();
	}

	private JsonObject withUser(JsonObject row) {
		JsonObject u = user(s(row, "uid"));
		for (String k : new String[] {"nickname", "avatar", "phone"}) row.addProperty(k, s(u, k));
		return row;
	}

	/** The account's shop, if it has one and did is empty or names it. */
	private static JsonObject shop(JsonObject me, String did) {
		JsonObject shop = me.has("shop") ? me.getAsJsonObject("shop") : null;
		return shop == null || !did.isEmpty() && !did.equals(s(shop, "did")) ? null : shop;
	}

	private JsonObject orderRow(JsonObject od) {
		return withUser(o("id", s(od, "id"), "uid", s(od, "uid"), "order_sn", s(od, "order_sn"), "total", s(od, "total"), "add_time", s(od, "add_time")));
	}

	/** Customers are the buyers in the shop's orders; total is the sum of their orders. */
	private List<JsonObject> customers(JsonObject me) {
		Map<String, JsonObject> by = new LinkedHashMap<>();
		for (JsonObject od : list(me, "orders")) {
			String t = s(od, "add_time");
			JsonObject c = by.computeIfAbsent(s(od, "uid"), k -> withUser(o("id", k, "uid", k, "sid", s(obj(me, "shop"), "sid"), "total", "0", "add_time", t, "update_time", t)));
			c.addProperty("total", money(dec(s(c, "total")).add(dec(s(od, "total")))));
			if (Long.parseLong(t) < Long.parseLong(s(c, "add_time"))) c.addProperty("add_time", t);
			if (Long.parseLong(t) > Long.parseLong(s(c, "update_time"))) c.addProperty("update_time", t);
		}
		return new ArrayList<>(by.values());
	}

	/** Checks the pay password: "112" while tries remain, "119" once three have failed. */
	private static JsonObject payPassword(JsonObject me, String pw) {
		JsonObject w = obj(me, "wallet");
		int fails = num(s(w, "fails"), 0);
		if (s(w, "pay_password").isEmpty()) return ans(false, "0", "请先设置支付密码", null);
		if (fails >= 3) return ans(false, "119", "支付密码已锁定，请找回密码", null);
		if (s(w, "pay_password").equals(pw)) {
			w.addProperty("fails", 0);
			return null;
		}
		w.addProperty("fails", ++fails);
		return fails >= 3 ? ans(false, "119", "支付密码已锁定，请找回密码", null) : ans(false, "112", "支付密码错误，还可输入" + (3 - fails) + "次", null);
	}

	private JsonObject sms(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		OUTBOX.put(phone, code);
		System.out.println("[backend] SMS to " + phone + ": " + code);
		return ans(true, "1", "验证码已发送", null);
	}

	private static boolean codeOk(String phone, String code) {
		return !code.isEmpty() && code.equals(OUTBOX.get(phone));
	}

	private String token() {
		return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
	}

	/** A page of rows (pages count from 1): data {rows: total, key: slice}; an empty page is code "0". */
	private static JsonObject page(P p, List<JsonObject> rows, String key) {
		int size = Math.max(1, num(p.g("size"), 10)), from = (Math.min(Math.max(1, num(p.g("page"), 1)), 100000) - 1) * size;
		JsonArray slice = new JsonArray();
		for (int i = from; i < Math.min(rows.size(), from + size); i++) slice.add(rows.get(i));
		JsonObject data = o("rows", String.valueOf(rows.size()), key, slice);
		return slice.isEmpty() ? ans(false, "0", "没有更多数据了", data) : ans(true, "1", "获取成功", data);
	}

	// ---- JSON helpers ----

	static JsonObject ans(boolean success, String code, String output, JsonElement data) {
		JsonObject a = o("success", success, "code", code, "output", output);
		if (data != null) a.add("data", data);
		return a;
	}

	static JsonObject ok(JsonElement data) {
		return ans(true, "1", "获取成功", data);
	}

	static JsonObject o(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
			else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
			else o.addProperty((String) kv[i], String.valueOf(v));
		}
		return o;
	}

	static String s(JsonElement o, String k) {
		JsonElement e = o.getAsJsonObject().get(k);
		return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
	}

	static JsonArray arr(JsonObject o, String k) {
		if (!(o.get(k) instanceof JsonArray)) o.add(k, new JsonArray());
		return o.getAsJsonArray(k);
	}

	static JsonObject obj(JsonObject o, String k) {
		if (!(o.get(k) instanceof JsonObject)) o.add(k, new JsonObject());
		return o.getAsJsonObject(k);
	}

	static List<JsonObject> list(JsonObject o, String k) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : arr(o, k)) l.add(e.getAsJsonObject());
		return l;
	}

	static JsonObject find(JsonObject o, String k, String field, String v) {
		for (JsonObject e : list(o, k)) if (s(e, field).equals(v)) return e;
		return null;
	}

	/** Newest first by the given time field. */
	static List<JsonObject> sorted(List<JsonObject> l, String timeKey) {
		l.sort(Comparator.comparing((JsonObject e) -> Long.parseLong(s(e, timeKey))).reversed());
		return l;
	}

	static JsonArray ja(List<JsonObject> l) {
		JsonArray a = new JsonArray();
		l.forEach(a::add);
		return a;
	}

	/** "Parent-Child-…" names down the tree to the node with this id. */
	static String name(JsonArray tree, String idKey, String nameKey, String id) {
		for (JsonElement e : tree) {
			JsonObject n = e.getAsJsonObject();
			if (s(n, idKey).equals(id)) return s(n, nameKey);
			String sub = n.get("child") instanceof JsonArray ? name(n.getAsJsonArray("child"), idKey, nameKey, id) : "";
			if (!sub.isEmpty()) return s(n, nameKey) + "-" + sub;
		}
		return "";
	}

	static void copy(P p, JsonObject to, String... keys) {
		for (String k : keys) to.addProperty(k, p.g(k));
	}

	static int num(String v, int dflt) {
		try {
			return Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	static BigDecimal dec(String v) {
		try {
			return new BigDecimal(v.trim());
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	static String money(BigDecimal d) {
		return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
