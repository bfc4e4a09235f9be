// Stand-in for Google Drive's server (REST API v2): an HTTP server on 127.0.0.1 with what the app's Drive client
// calls (list, insert a folder, resumable upload, get, update). Each file it receives is kept in a folder, under
// the titles of its parent folders. Started by itself: java drive.DriveServer FOLDER [PORT]
package drive;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class DriveServer {
	private static final String FOLDER = "application/vnd.google-apps.folder";

	/** The files by id, in the order they were made: the metadata each was given, with its id. */
	public final Map<String, Map<String, Object>> files = Collections.synchronizedMap(new LinkedHashMap<String, Map<String, Object>>());
	/** While set, an upload's content is refused (403), as by a Drive account that is full. */
	public volatile boolean refuse;
	private final Map<String, String> sessions = Collections.synchronizedMap(new HashMap<String, String>());
	private final File folder;
	private final HttpServer server;
	private final Gson gson = new Gson();
	private int next;

	/** Serves on this port of 127.0.0.1 (0: any free one), keeping the files under folder. */
	public DriveServer(File folder, int port) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		DriveServer drive = new DriveServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
		System.out.println("Google Drive stand-in at " + drive.url() + ", keeping files in " + args[0]);
	}

	/** The root URL for the app's Drive client (system property gdrive.root.url). */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/** Where the file is kept: under the folder, its parents' titles, then its own. */
	public File fileOf(String id) {
		Map<String, Object> file = files.get(id);
		List<?> parents = (List<?>) file.get("parents");
		File parent = parents == null || parents.isEmpty() ? folder : fileOf((String) ((Map<?, ?>) parents.get(0)).get("id"));
		return new File(parent, (String) file.get("title"));
	}

	private synchronized Map<String, Object> create(Map<String, Object> meta) {
		Map<String, Object> file = new LinkedHashMap<>(meta);
		String id = "id" + (++next);
		file.put("id", id);
		file.put("explicitlyTrashed", false);
		files.put(id, file);
		if (FOLDER.equals(file.get("mimeType"))) {
			fileOf(id).mkdirs();
		}
		return file;
	}

	@SuppressWarnings("unchecked")
	private void handle(HttpExchange ex) throws IOException {
		String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
		InputStream in = ex.getRequestBody();
		if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
			in = new GZIPInputStream(in);
		}
		byte[] body = in.readAllBytes();
		Map<String, Object> meta = body.length > 0 && !path.startsWith("/session/")
				? gson.fromJson(new String(body, StandardCharsets.UTF_8), Map.class) : null;
		Object reply = null;
		if (path.equals("/drive/v2/files") && method.equals("GET")) {
			reply = Collections.singletonMap("items", new ArrayList<>(files.values()));
		} else if (path.equals("/drive/v2/files") && method.equals("POST")) {
			reply = create(meta);
		} else if (path.startsWith("/drive/v2/files/") && method.equals("GET")) {
			reply = files.get(path.substring(16));
		} else if (path.startsWith("/upload/drive/v2/files")) {
			// A resumable upload: insert (POST) or update (PUT) opens a session, to which the content goes.
			String id = method.equals("POST") ? (String) create(meta).get("id") : path.substring(23);
			if (files.containsKey(id)) {
				if (meta != null && method.equals("PUT")) {
					files.get(id).putAll(meta);
				}
				String session = id + "-" + System.nanoTime();
				sessions.put(session, id);
				ex.getResponseHeaders().add("Location", url() + "session/" + session);
				send(ex, 200, "");
				return;
			}
		} else if (path.startsWith("/session/") && sessions.containsKey(path.substring(9))) {
			if (refuse) {
				send(ex, 403, "{\"error\":{\"code\":403,\"message\":\"refused\"}}");
				return;
			}
			String id = sessions.get(path.substring(9));
			// One chunk of the content: "bytes FIRST-LAST/TOTAL", TOTAL "*" while the length is not yet known.
			String range = ex.getRequestHeaders().getFirst("Content-Range");
			long first = range != null && range.matches("bytes \\d+-\\d+/.*") ? Long.parseLong(range.substring(6, range.indexOf('-'))) : 0;
			File file = fileOf(id);
			file.getParentFile().mkdirs();
			try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
				if (first == 0) {
					out.setLength(0);
				}
				out.seek(first);
				out.write(body);
			}
			long end = first + body.length;
			if (range != null && !range.endsWith("/" + end)) {
				ex.getResponseHeaders().add("Range", "bytes=0-" + (end - 1));
				send(ex, 308, "");
				return;
			}
			reply = files.get(id);
		}
		if (reply == null) {
			send(ex, 404, "{\"error\":{\"code\":404,\"message\":\"not found\"}}");
		} else {
			send(ex, 200, gson.toJson(reply));
		}
	}

	private static void send(HttpExchange ex, int code, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().add("Content-Type", "application/json");
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			ex.getResponseBody().write(bytes);
		}
		ex.close();
	}
}
