package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the shop's server behind velmetia.com.util.HttpRequest, which can't be had here: a
 * small HTTP server on 127.0.0.1 that answers every path the app's screens call, from its own data
 * held in memory (ShopData, loaded from seed.json). Answers have the shape of ResponseModel: result
 * and success, or success false with error {message, details}. Every path but the login and the
 * served files needs the login's token as "Authorization: Bearer".
 *
 * Run: java shopserver.ShopServer [port] (0 or none: a free port); it prints its address.
 */
public class ShopServer {

	private static final String APP = "/api/services/app/";

	private final HttpServer server;
	private final Set<String> tokens = new HashSet<String>();
	private ShopData data;

	public static void main(String[] args) throws IOException {
		ShopServer shopServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("shop server listening on " + shopServer.getAddress());
	}

	public static ShopServer start(int port) throws IOException {
		return new ShopServer(port);
	}

	private ShopServer(int port) throws IOException {
		reset();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			try {
				handle(exchange);
			} catch (RuntimeException e) {
				send(exchange, 500, fail("服务器错误", String.valueOf(e)));
			}
		});
		server.start();
	}

	public String getAddress() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** forgets every change and login: the data is the seed's again */
	public synchronized void reset() {
		data = ShopData.load();
		tokens.clear();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith("/files/")) {
			byte[] file = data.files.get(path.substring("/files/".length()));
			exchange.getResponseHeaders().set("Content-Type", "image/png");
			sendBytes(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
			return;
		}
		byte[] body = readAll(exchange.getRequestBody());
		String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		JSONObject params = parseQuery(exchange.getRequestURI().getRawQuery());
		if (contentType.startsWith("application/json") && body.length > 0) {
			params.putAll(JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
		} else if (contentType.startsWith("application/x-www-form-urlencoded")) {
			params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
		}
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
		Object result;
		synchronized (this) {
			if (path.equals("/api/TokenAuth/AuthenticateByMerchant")) {
				JSONObject token = login(params);
				send(exchange, token == null ? 400 : 200, token == null ? fail("登录失败", "用户名或密码错误") : ok(token));
				return;
			}
			String auth = exchange.getRequestHeaders().getFirst("Authorization");
			if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7))) {
				send(exchange, 401, fail("未登录", "请先登录"));
				return;
			}
			try {
				result = path.equals("/media/Upload") ? data.upload(multipartFile(body, contentType), base)
						: data.answer(path.startsWith(APP) ? path.substring(APP.length()) : path, params, base);
			} catch (ShopData.Refusal r) {
				send(exchange, r.notFound ? 404 : 400, fail(r.getMessage(), r.details));
				return;
			}
		}
		send(exchange, 200, ok(result));
	}

	private JSONObject login(JSONObject params) {
		if (!data.checkLogin(params.getString("userNameOrEmailAddress"), params.getString("password"))) {
			return null;
		}
		String token = UUID.randomUUID().toString();
		tokens.add(token);
		JSONObject result = new JSONObject();
		result.put("accessToken", token);
		return result;
	}

	private static Map<String, Object> ok(Object result) {
		Map<String, Object> answer = new HashMap<String, Object>();
		answer.put("success", true);
		answer.put("result", result);
		return answer;
	}

	private static Map<String, Object> fail(String message, String details) {
		Map<String, Object> error = new HashMap<String, Object>();
		error.put("message", message);
		error.put("details", details);
		Map<String, Object> answer = new HashMap<String, Object>();
		answer.put("success", false);
		answer.put("error", error);
		return answer;
	}

	private static JSONObject parseQuery(String query) {
		JSONObject params = new JSONObject();
		if (query != null && !query.isEmpty()) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				try {
					params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
							eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return params;
	}

	/** the bytes of the first part of a multipart body that carries a file */
	private static byte[] multipartFile(byte[] body, String contentType) {
		byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9))
				.getBytes(StandardCharsets.ISO_8859_1);
		byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, headerEnd, indexOf(body, "filename=".getBytes(StandardCharsets.ISO_8859_1), 0)) + 4;
		int end = indexOf(body, boundary, start) - 2;
		if (start < 4 || end < start) {
			throw new ShopData.Refusal("上传失败", "没有文件");
		}
		byte[] file = new byte[end - start];
		System.arraycopy(body, start, file, 0, file.length);
		return file;
	}

	private static int indexOf(byte[] data, byte[] part, int from) {
		for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
			int j = 0;
			while (j < part.length && data[i + j] == part[j]) {
				j++;
			}
			if (j == part.length) {
				return i;
			}
		}
		return -1;
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, Object answer) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		sendBytes(exchange, status, JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
	}

	private static void sendBytes(HttpExchange exchange, int status, byte[] bytes) throws IOException {
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

	/** a day as the app writes it, padded or not ("2026-3-5"); null for none */
	static LocalDate parseDay(String text) {
		return text == null || text.trim().isEmpty() ? null : LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern("y-M-d"));
	}
}
