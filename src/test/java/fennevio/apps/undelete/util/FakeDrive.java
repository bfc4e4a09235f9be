package fennevio.apps.undelete.util;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/** Test double of the Drive v2 server on 127.0.0.1: list, insert (folder, resumable media), get, update. */
public final class FakeDrive {
	public final Map<String, Map<String, Object>> files = Collections.synchronizedMap(new LinkedHashMap<String, Map<String, Object>>());
	public final Map<String, byte[]> contents = Collections.synchronizedMap(new HashMap<String, byte[]>());
	private final Map<String, String> sessions = Collections.synchronizedMap(new HashMap<String, String>());
	public volatile boolean refuse;
	/**
	 * One server for the JVM, serving the newest FakeDrive: GDriveManager is a process singleton
	 * that builds its Drive client once, with the root URL it finds then.
	 */
	private static HttpServer server;
	private static volatile FakeDrive current;
	private int next;

	public FakeDrive() throws IOException {
		synchronized (FakeDrive.class) {
			if (server == null) {
				server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
				server.createContext("/", ex -> {
					FakeDrive drive = current;
					if (drive != null) drive.handle(ex);
					else send(ex, 503, "{}");
				});
				server.start();
			}
		}
		current = this;
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		if (current == this) current = null;
	}

	public String pathOf(String id) {
		Map<String, Object> f = files.get(id);
		List<?> parents = (List<?>) f.get("parents");
		String title = (String) f.get("title");
		return parents == null || parents.isEmpty() ? title : pathOf((String) ((Map<?, ?>) parents.get(0)).get("id")) + "/" + title;
	}

	public int count(String title) {
		int n = 0;
		for (Map<String, Object> f : new ArrayList<>(files.values())) if (title.equals(f.get("title"))) n++;
		return n;
	}

	private synchronized Map<String, Object> create(Map<String, Object> meta) {
		Map<String, Object> f = new LinkedHashMap<>(meta);
		String id = "id" + (++next);
		f.put("id", id);
		f.put("explicitlyTrashed", false);
		files.put(id, f);
		return f;
	}

	@SuppressWarnings("unchecked")
	private void handle(HttpExchange ex) throws IOException {
		String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
		InputStream in = ex.getRequestBody();
		if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
		Gson gson = new Gson();
		Map<String, Object> meta = body.size() > 0 && !path.startsWith("/session/")
				? gson.fromJson(new InputStreamReader(new java.io.ByteArrayInputStream(body.toByteArray()), "UTF-8"), Map.class) : null;
		Object reply = null;
		if (path.equals("/drive/v2/files") && method.equals("GET")) {
			reply = Collections.singletonMap("items", new ArrayList<>(files.values()));
		} else if (path.equals("/drive/v2/files") && method.equals("POST")) {
			reply = create(meta);
		} else if (path.startsWith("/drive/v2/files/") && method.equals("GET")) {
			reply = files.get(path.substring(16));
		} else if (path.startsWith("/upload/drive/v2/files")) {
			String target = method.equals("POST") ? (String) create(meta).get("id") : path.substring(23);
			if (meta != null && method.equals("PUT")) files.get(target).putAll(meta);
			String session = "s" + target + "-" + System.nanoTime();
			sessions.put(session, target);
			ex.getResponseHeaders().add("Location", url() + "session/" + session);
		} else if (path.startsWith("/session/")) {
			if (refuse) {
				send(ex, 403, "{\"error\":{\"code\":403,\"message\":\"refused\"}}");
				return;
			}
			String id = sessions.get(path.substring(9));
			contents.put(id, body.toByteArray());
			reply = files.get(id);
		}
		if (reply == null && !path.startsWith("/upload/")) send(ex, 404, "{}");
		else send(ex, 200, reply == null ? "" : gson.toJson(reply));
	}

	private static void send(HttpExchange ex, int code, String text) throws IOException {
		byte[] b = text.getBytes("UTF-8");
		ex.getResponseHeaders().add("Content-Type", "application/json");
		ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
		if (b.length > 0) ex.getResponseBody().write(b);
		ex.close();
	}
}
