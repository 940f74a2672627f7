// Replacement of the app's server for local runs and tests, not the real one: a small HTTP server on 127.0.0.1.
package com.alsanex.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers the app's webservice interfaces (POST /BangBangService/webservice//Name), the chat upload
 * servlet, uploaded files and the web pages, all from its own {@link Store}.
 * Start with {@code BangServer.start(0)}; point the app at {@link #baseUrl()} with the system
 * property "bang.server".
 */
public class BangServer {
	/** The work of one interface: returns the reply object (errCode, errMsg, ...). */
	public interface Handler {
		Object handle(Req r) throws Exception;
	}

	/** A refusal with its errCode; the dispatcher turns it into {errCode, errMsg}. */
	public static class Fail extends RuntimeException {
		public final int code;

		public Fail(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	/** An uploaded file part. */
	public static class Upload {
		public String name;
		public byte[] data;
	}

	/** The token the app signs with (AdapterAsync.devtoken). */
	static final String DEV_TOKEN = System.getProperty("bang.devtoken", "DEV_TOKEN_PLACEHOLDER");
	/** Interfaces the app calls without a signature. */
	static final Set<String> UNSIGNED = new HashSet<String>(Arrays.asList("Advertising", "GetVersion", "GetServerTimestamp"));
	static final long SESSION_DAYS_MS = 3L * 24 * 3600 * 1000;
	static final String SERVICE = "/BangBangService/webservice/";

	final Map<String, Handler> handlers = new HashMap<String, Handler>();
	private final Store store;
	private final File dataDir;
	private HttpServer http;
	private String publicBase = System.getProperty("bang.publicBase", "http://203.0.113.10:8180");

	private BangServer(Store store, File dataDir) {
		this.store = store;
		this.dataDir = dataDir;
		AccountHandlers.register(this);
		ServiceHandlers.register(this);
		OrderHandlers.register(this);
		WalletHandlers.register(this);
		ChatHandlers.register(this);
		CommonHandlers.register(this);
	}

	/** Starts on 127.0.0.1:port (0 = a free port), in memory, files in a temporary folder. */
	public static BangServer start(int port) throws IOException {
		return start(port, null);
	}

	/** As start(port); with a data folder the store is kept in dataDir/store.json and reloaded. */
	public static BangServer start(int port, File dataDir) throws IOException {
		File dir = dataDir != null ? dataDir : Files.createTempDirectory("bangserver").toFile();
		Store store = new Store(dataDir != null ? new File(dir, "store.json") : null);
		if (store.table("servicetypes").isEmpty()) {
			CommonHandlers.seed(store);
		}
		BangServer s = new BangServer(store, dir);
		s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		s.http.createContext("/", s::exchange);
		s.http.start();
		return s;
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public Store store() {
		return store;
	}

	public void stop() {
		http.stop(0);
	}

	/** Base put before the server-relative paths of files in replies (the app's own server address by default). */
	public void publicBase(String base) {
		publicBase = base;
	}

	/** Runs one interface as the app would call it, without HTTP (for seeding); params are name, value pairs. */
	public JSONObject call(String iface, String sessionid, String... params) {
		Map<String, String> p = new HashMap<String, String>();
		for (int i = 0; i + 1 < params.length; i += 2) {
			p.put(params[i], params[i + 1]);
		}
		JSONObject user = null;
		if (sessionid != null) {
			JSONObject ses = store.first("sessions", x -> sessionid.equals(x.getString("sessionid")));
			user = ses == null ? null : store.get("users", ses.getLongValue("userid"));
		}
		return run(iface, new Req(this, iface, p, new HashMap<String, Upload>(), user));
	}

	/** Writes a line to the log (stdout): the SMS codes go here in place of a text message. */
	public void log(String line) {
		System.out.println("[BangServer] " + line);
	}

	void on(String iface, Handler h) {
		handlers.put(iface, h);
	}

	/** Absolute URL of a stored server-relative path; absolute URLs and empty values stay. */
	String url(String path) {
		if (path == null || path.length() == 0 || path.startsWith("http")) {
			return path == null ? "" : path;
		}
		return publicBase + (path.startsWith("/") ? "" : "/") + path;
	}

	/** Comma list of paths made absolute. */
	String urls(String list) {
		if (list == null || list.length() == 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (String one : list.split(",")) {
			if (one.length() > 0) {
				sb.append(sb.length() > 0 ? "," : "").append(url(one));
			}
		}
		return sb.toString();
	}

	/** Path as stored: a URL on the public base loses it, a bare path gets its leading slash. */
	String rel(String url) {
		if (url == null || url.length() == 0 || "null".equals(url)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (String one : url.split(",")) {
			one = one.trim();
			if (one.startsWith(publicBase) || one.startsWith(baseUrl())) {
				one = one.substring(one.startsWith(publicBase) ? publicBase.length() : baseUrl().length());
			}
			if (one.length() > 0 && !one.startsWith("http") && !one.startsWith("/")) {
				one = "/" + one;
			}
			if (one.length() > 0) {
				sb.append(sb.length() > 0 ? "," : "").append(one);
			}
		}
		return sb.toString();
	}

	/**
	 * Stores an uploaded file under the data folder and returns its server-relative path, which
	 * ends in the file's own name (the chat finds its pending picture by that name).
	 */
	String saveFile(Upload u) throws IOException {
		String name = (u.name == null ? "file" : u.name).replaceAll("[^A-Za-z0-9._+-]", "_");
		long id = store.nextId("files");
		File dir = new File(dataDir, "upload");
		dir.mkdirs();
		try (OutputStream out = new FileOutputStream(new File(dir, id + name))) {
			out.write(u.data);
		}
		return "/upload/" + id + "/" + name;
	}

	private void exchange(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if ("GET".equals(ex.getRequestMethod()) && !path.contains("/webservice/")) {
				get(ex, path);
				return;
			}
			Map<String, String> p = new HashMap<String, String>();
			Map<String, Upload> files = new HashMap<String, Upload>();
			parseForm(ex.getRequestURI().getRawQuery(), p);
			byte[] body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/")) {
				parseMultipart(body, type, p, files);
			} else {
				parseForm(new String(body, "UTF-8"), p);
			}
			if (path.endsWith("/fileServlet")) {
				Upload u = files.get("file");
				send(ex, 200, "text/plain", u == null ? "" : saveFile(u));
				return;
			}
			int at = path.indexOf(SERVICE);
			if (at < 0) {
				send(ex, 404, "text/plain", "not found");
				return;
			}
			String iface = path.substring(path.lastIndexOf('/') + 1);
			JSONObject reply = dispatch(iface, p, files);
			send(ex, 200, "application/json; charset=UTF-8", JSON.toJSONString(reply));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e));
		}
	}

	/** Checks the signature and the session, then runs the interface. */
	JSONObject dispatch(String iface, Map<String, String> p, Map<String, Upload> files) {
		if (!handlers.containsKey(iface)) {
			return Store.row("errCode", 404, "errMsg", "未知接口 " + iface);
		}
		String sid = p.get("sessionid");
		if (!UNSIGNED.contains(iface)) {
			String ts = p.get("timestamp");
			String expected = md5(iface + (sid != null ? sid : "") + ts + DEV_TOKEN);
			if (ts == null || !expected.equals(p.get("sign"))) {
				return Store.row("errCode", 501, "errMsg", "签名错误");
			}
		}
		JSONObject user = null;
		if (sid != null && sid.length() > 0) {
			JSONObject ses = store.first("sessions", x -> sid.equals(x.getString("sessionid")));
			if (ses == null || System.currentTimeMillis() - ses.getLongValue("time") > SESSION_DAYS_MS) {
				return Store.row("errCode", 503, "errMsg", "登录已过期，请重新登录");
			}
			if (!ses.getBooleanValue("active")) {
				return Store.row("errCode", 502, "errMsg", "账号已在其他设备登录");
			}
			user = store.get("users", ses.getLongValue("userid"));
		}
		return run(iface, new Req(this, iface, p, files, user));
	}

	private JSONObject run(String iface, Req r) {
		synchronized (store) {
			JSONObject reply;
			try {
				ChatHandlers.refundExpired(store);
				Object o = handlers.get(iface).handle(r);
				reply = o instanceof JSONObject ? (JSONObject) o : ok(o);
			} catch (Fail f) {
				reply = Store.row("errCode", f.code, "errMsg", f.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				reply = Store.row("errCode", 500, "errMsg", "服务器繁忙，请稍后再试");
			}
			store.save();
			return reply;
		}
	}

	private void get(HttpExchange ex, String path) throws IOException {
		if (path.startsWith("/BangBangService/")) {
			path = path.substring("/BangBangService".length());
		}
		if (path.startsWith("/upload/")) {
			File f = new File(new File(dataDir, "upload"), path.substring("/upload/".length()).replace("/", ""));
			if (f.isFile()) {
				String type = Files.probeContentType(f.toPath());
				send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
				return;
			}
		}
		if (path.matches("/servicetype/\\d+\\.png") || path.equals("/share/logo.png")) {
			send(ex, 200, "image/png", picture(path));
			return;
		}
		if (path.matches("/qrcode/\\w+\\.png")) {
			send(ex, 200, "image/png", card(path.substring(8, path.length() - 4)));
			return;
		}
		java.util.regex.Matcher act = java.util.regex.Pattern.compile("/activity/(\\w+)-([12]?)\\.html").matcher(path);
		JSONObject campaign = act.matches() ? store.first("campaigns", x -> act.group(1).equals(x.getString("act_id"))) : null;
		if (campaign != null) {
			String state = act.group(2).equals("2") ? "活动已结束" : act.group(2).equals("1") ? "您已参加此活动" : "";
			send(ex, 200, "text/html; charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + campaign.getString("act_title")
					+ "</title></head><body><h1>" + campaign.getString("act_title") + "</h1><p>" + campaign.getString("act_details") + "</p><p>"
					+ state + "</p></body></html>");
			return;
		}
		String key = path.endsWith("/") ? path + "index.html" : path;
		JSONObject page = store.first("pages", x -> key.equals(x.getString("path")));
		if (page != null) {
			send(ex, 200, "text/html; charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>"
					+ page.getString("title") + "</title></head><body><h1>" + page.getString("title") + "</h1>"
					+ page.getString("body") + "</body></html>");
			return;
		}
		send(ex, 404, "text/plain", "not found");
	}

	/** The QR code of a user (his bangbangid) or of a group ("groupid=<id>", as the app's scanner reads it). */
	private static byte[] card(String name) throws IOException {
		String text = name.startsWith("group") ? "groupid=" + name.substring(5) : name;
		com.google.zxing.common.BitMatrix code;
		try {
			code = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
		} catch (com.google.zxing.WriterException e) {
			throw new IOException(e);
		}
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 240; y++) {
			for (int x = 0; x < 240; x++) {
				img.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xffffff);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		javax.imageio.ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/**
	 * A plain placeholder picture, one solid shape: the circle of service kind n (/servicetype/n.png, as seeded: repair
	 * 0-5, housekeeping 6-11, transport 12-17, each in a hue of its own) or the app's logo, a square in its colour.
	 */
	private static byte[] picture(String path) throws IOException {
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_ARGB);
		java.awt.Graphics2D g = img.createGraphics();
		if (path.startsWith("/servicetype/")) {
			g.setColor(java.awt.Color.getHSBColor(Integer.parseInt(path.replaceAll("\\D", "")) / 18f, 0.8f, 0.85f));
			g.fillOval(4, 4, 88, 88);
		} else {
			g.setColor(new java.awt.Color(0x972D67));
			g.fillRect(0, 0, 96, 96);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		javax.imageio.ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
		send(ex, status, type.contains("charset") ? type : type + "; charset=UTF-8", text.getBytes("UTF-8"));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void parseForm(String form, Map<String, String> p) throws IOException {
		if (form == null || form.length() == 0) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	/** multipart/form-data: text parts become params, parts with a filename become uploads. */
	private static void parseMultipart(byte[] body, String type, Map<String, String> p, Map<String, Upload> files)
			throws IOException {
		String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
		byte[] mark = ("--" + boundary).getBytes("ISO-8859-1");
		int pos = indexOf(body, mark, 0);
		while (pos >= 0) {
			int start = pos + mark.length + 2;
			int next = indexOf(body, mark, start);
			if (next < 0 || start >= body.length) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), start);
			String head = new String(body, start, headEnd - start, "UTF-8");
			byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
			String name = attr(head, "name");
			String filename = attr(head, "filename");
			if (filename != null) {
				Upload u = new Upload();
				u.name = filename;
				u.data = data;
				files.put(name, u);
			} else if (name != null) {
				p.put(name, new String(data, "UTF-8"));
			}
			pos = next;
		}
	}

	private static String attr(String head, String key) {
		int at = head.indexOf(" " + key + "=\"");
		if (at < 0) {
			at = head.indexOf(";" + key + "=\"");
		}
		if (at < 0) {
			return null;
		}
		int from = at + key.length() + 3;
		return head.substring(from, head.indexOf('"', from));
	}

	private static int indexOf(byte[] data, byte[] what, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (data[i + j] != what[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** Lowercase hex MD5 of the UTF-8 bytes, as AdapterAsync signs. */
	static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** {errCode: 0, errMsg: "ok"} with an optional datalist. */
	static JSONObject ok(Object datalist) {
		JSONObject o = Store.row("errCode", 0, "errMsg", "ok");
		if (datalist != null) {
			o.put("datalist", datalist instanceof List ? datalist : Arrays.asList(datalist));
		}
		return o;
	}

	static JSONObject ok() {
		return ok(null);
	}

	/** A reply that only carries a code (the app reads it as the result). */
	static JSONObject code(int code, String msg) {
		return Store.row("errCode", code, "errMsg", msg);
	}

	/** One request: its params, uploads and session user. */
	public static class Req {
		public final BangServer server;
		public final Store db;
		public final String iface;
		public final Map<String, String> p;
		public final Map<String, Upload> files;
		final JSONObject sessionUser;

		Req(BangServer server, String iface, Map<String, String> p, Map<String, Upload> files, JSONObject user) {
			this.server = server;
			this.db = server.store;
			this.iface = iface;
			this.p = p;
			this.files = files;
			this.sessionUser = user;
		}

		/** The param as text; absent or the app's "null" give "". */
		public String s(String k) {
			String v = p.get(k);
			return v == null || "null".equals(v) ? "" : v.trim();
		}

		public boolean has(String k) {
			return s(k).length() > 0;
		}

		public long l(String k) {
			try {
				return has(k) ? new BigDecimal(s(k)).longValue() : 0;
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		public int i(String k) {
			return (int) l(k);
		}

		public double d(String k) {
			try {
				return has(k) ? Double.parseDouble(s(k)) : 0;
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		public BigDecimal m(String k) {
			try {
				return has(k) ? new BigDecimal(s(k)).setScale(2, BigDecimal.ROUND_HALF_UP) : BigDecimal.ZERO;
			} catch (NumberFormatException e) {
				return BigDecimal.ZERO;
			}
		}

		/** The logged-in user of this request; a request with no session is refused with 503. */
		public JSONObject me() {
			if (sessionUser == null) {
				throw new Fail(503, "未登录");
			}
			return sessionUser;
		}

		/** The user named by the param (e.g. "userid"), else the session user; unknown ones fail. */
		public JSONObject user(String k) {
			if (has(k)) {
				JSONObject u = db.get("users", l(k));
				if (u == null) {
					throw new Fail(20, "用户不存在");
				}
				return u;
			}
			return me();
		}
	}

	/** Standalone start: java ... BangServer [port, default 18180] [data folder]. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18180;
		BangServer s = start(port, args.length > 1 ? new File(args[1]) : null);
		s.log("listening on " + s.baseUrl() + " (set -Dbang.server=" + s.baseUrl() + " for the app)");
	}
}
