/*
 * Stand-in for the farm's server (the .jsp pages every screen posts to). The real server keeps the farm's
 * data and commands the greenhouse controllers; it is not rebuilt here. This plain stand-in keeps a few
 * tables in memory, seeded from farm-data.txt beside it, answers each page and task in the JSON shape the
 * app parses and keeps what the app writes, so that later reads show it. It also answers the version
 * check and the weather feed. The app reaches it through the JVM proxy setting
 * (http.proxyHost=127.0.0.1, http.proxyPort=PORT); the host in each URL is ignored.
 *
 * Start: javac -d target/farm-server stubs/farm-server/*.java && java -cp target/farm-server farmserver.FarmServer 8090
 */
package farmserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FarmServer {
	/** One request: the page, the form fields and the farm (basicNO) it speaks for. */
	public static class Req {
		public final String path;
		public final Map<String, String> p;
		/** The body as it came, decoded: a repeated field (AsyncTypePush1's pushId) keeps every value only here. */
		public String body = "";

		Req(String path, Map<String, String> p) {
			this.path = path;
			this.p = p;
		}

		public String get(String key) {
			String v = p.get(key);
			return v == null ? "" : v;
		}

		/** The farm: the named field, else AsyncTypeN's data4. */
		public String farm() {
			return p.containsKey("basicNO") ? get("basicNO") : get("data4");
		}

		public String user() {
			return p.containsKey("id") ? get("id") : get("data2");
		}
	}

	static FarmServer instance;

	final Map<String, List<Map<String, String>>> tables = new HashMap<>();
	final Map<String, Function<Req, Object>> routes = new HashMap<>();
	HttpServer http;

	/** Starts a server on loopback (port 0: a free one), or returns the one already running in this JVM. */
	public static synchronized FarmServer start(int port) throws IOException {
		if (instance == null) {
			FarmServer s = new FarmServer();
			s.reset();
			StartRoutes.register(s);
			MonitorRoutes.register(s);
			VariantRoutes.register(s);
			AutoRoutes.register(s);
			ControlRoutes.register(s);
			SensorRoutes.register(s);
			SettingRoutes.register(s);
			NoteRoutes.register(s);
			s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			s.http.createContext("/", s::handle);
			s.http.start();
			instance = s;
		}
		return instance;
	}

	public static void main(String[] args) throws IOException {
		FarmServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("farm server stand-in on 127.0.0.1:" + s.port());
	}

	/** Points the JVM's http proxy at this server, so the app's own URLs reach it. */
	public FarmServer useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
		return this;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** Drops what was written and loads the data file again. */
	public synchronized void reset() throws IOException {
		tables.clear();
		Path file = Paths.get(System.getProperty("farm.data", "stubs/farm-server/farm-data.txt"));
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] cells = line.split("\t");
			Map<String, String> row = new LinkedHashMap<>();
			for (int i = 1; i < cells.length; i++) {
				int eq = cells[i].indexOf('=');
				row.put(cells[i].substring(0, eq), cells[i].substring(eq + 1));
			}
			table(cells[0]).add(row);
		}
	}

	public synchronized List<Map<String, String>> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	/** The rows of a table whose fields hold all the given key/value pairs. */
	public synchronized List<Map<String, String>> rows(String name, String... keyValues) {
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, String> row : table(name)) {
			boolean match = true;
			for (int i = 0; i < keyValues.length; i += 2) {
				match &= keyValues[i + 1].equals(row.get(keyValues[i]));
			}
			if (match) {
				out.add(row);
			}
		}
		return out;
	}

	public Map<String, String> first(String name, String... keyValues) {
		List<Map<String, String>> found = rows(name, keyValues);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The row matching the pairs, made (holding the pairs) when there is none. */
	public synchronized Map<String, String> row(String name, String... keyValues) {
		Map<String, String> row = first(name, keyValues);
		if (row == null) {
			row = new LinkedHashMap<>();
			for (int i = 0; i < keyValues.length; i += 2) {
				row.put(keyValues[i], keyValues[i + 1]);
			}
			table(name).add(row);
		}
		return row;
	}

	/** Next free number of a table's key field. */
	public synchronized String nextNo(String name, String key) {
		int max = 0;
		for (Map<String, String> row : table(name)) {
			try {
				max = Math.max(max, Integer.parseInt(row.get(key)));
			} catch (NumberFormatException e) {
				// not a number: skip
			}
		}
		return String.valueOf(max + 1);
	}

	/** Registers an answer for a page and task ("*" answers every task of the page). */
	public void on(String path, String task, Function<Req, Object> answer) {
		if (routes.put(path + " " + task, answer) != null) {
			throw new IllegalStateException("answered twice: " + path + " " + task);
		}
	}

	void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body = readAll(ex.getRequestBody());
		Map<String, String> p = new LinkedHashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		if (query != null) {
			parseForm(query, p);
		}
		String form = decode(body);
		parseForm(form, p);
		String task = p.containsKey("task") ? p.get("task") : p.getOrDefault("data1", "");
		Function<Req, Object> answer = routes.get(path + " " + task);
		if (answer == null) {
			answer = routes.get(path + " *");
		}
		Object out = null;
		if (answer != null) {
			synchronized (this) {
				Req req = new Req(path, p);
				req.body = form;
				out = answer.apply(req);
			}
		}
		if (out == null) {
			System.out.println("farm server: unknown " + path + " task=" + task);
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		String text = out instanceof String ? (String) out : json(out);
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", text.startsWith("<") ? "text/xml; charset=UTF-8" : "application/json; charset=UTF-8");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	/** Bodies come as UTF-8, or EUC-KR for a few tasks. */
	static String decode(byte[] body) {
		try {
			return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
					.decode(ByteBuffer.wrap(body)).toString();
		} catch (CharacterCodingException e) {
			return new String(body, Charset.forName("EUC-KR"));
		}
	}

	static final Pattern FIELD = Pattern.compile("(?:^|&)([A-Za-z_][A-Za-z0-9_]*)=");
	static final Pattern ENCODED = Pattern.compile("%[0-9A-Fa-f]{2}");

	/** Splits a form body leniently: values may hold a raw '&', and may or may not be percent-encoded. */
	static void parseForm(String form, Map<String, String> into) {
		Matcher m = FIELD.matcher(form);
		List<int[]> marks = new ArrayList<>();
		while (m.find()) {
			marks.add(new int[] {m.start(1), m.end(1), m.end()});
		}
		for (int i = 0; i < marks.size(); i++) {
			int end = i + 1 < marks.size() ? marks.get(i + 1)[0] - 1 : form.length();
			String value = form.substring(marks.get(i)[2], Math.max(marks.get(i)[2], end));
			if (i + 1 == marks.size() && value.endsWith("&")) {
				value = value.substring(0, value.length() - 1);
			}
			if (ENCODED.matcher(value).find()) {
				try {
					// Percent-encoded bytes follow the body's own charset: UTF-8, or EUC-KR.
					value = value.chars().allMatch(c -> c < 128)
							? decode(URLDecoder.decode(value, "ISO-8859-1").getBytes(StandardCharsets.ISO_8859_1))
							: URLDecoder.decode(value, "UTF-8");
				} catch (Exception e) {
					// keep it as it came
				}
			}
			into.put(form.substring(marks.get(i)[0], marks.get(i)[1]), value);
		}
	}

	/** {"result":[rows]} */
	public static Map<String, Object> result(List<?> rows) {
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("result", rows);
		return out;
	}

	public static Map<String, Object> obj(Object... keyValues) {
		Map<String, Object> out = new LinkedHashMap<>();
		for (int i = 0; i < keyValues.length; i += 2) {
			out.put((String) keyValues[i], keyValues[i + 1]);
		}
		return out;
	}

	public static String json(Object v) {
		StringBuilder sb = new StringBuilder();
		write(sb, v);
		return sb.toString();
	}

	static void write(StringBuilder sb, Object v) {
		if (v instanceof Map) {
			sb.append('{');
			boolean more = false;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				sb.append(more ? "," : "");
				write(sb, String.valueOf(e.getKey()));
				sb.append(':');
				write(sb, e.getValue());
				more = true;
			}
			sb.append('}');
		} else if (v instanceof List) {
			sb.append('[');
			boolean more = false;
			for (Object o : (List<?>) v) {
				sb.append(more ? "," : "");
				write(sb, o);
				more = true;
			}
			sb.append(']');
		} else if (v == null || v instanceof Number || v instanceof Boolean) {
			sb.append(v);
		} else {
			sb.append('"');
			for (char c : v.toString().toCharArray()) {
				if (c == '"' || c == '\\') {
					sb.append('\\').append(c);
				} else if (c < 0x20) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
			sb.append('"');
		}
	}
}
