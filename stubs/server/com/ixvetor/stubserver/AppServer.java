// Replacement for the app's backend (the real one can't be had), for tests and the README's start command.
// A JDK com.sun.net.httpserver server on 127.0.0.1 that answers the app's calls (POST /appapi/<action>.do)
// from an in-memory Store, and serves the files it stored under /files/<id>/<name>.
package com.ixvetor.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppServer {
    public final Store store = new Store();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final List<String> calls = new ArrayList<>();
    private final HttpServer http;

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        routes();
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port). */
    public static AppServer start(int port) {
        try {
            return new AppServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value the app keeps as its server (AppSettings.setServerIp). */
    public String baseUrl() {
        return url("/appapi/");
    }

    /** An absolute URL on this server, e.g. url("/files/1/a.png"). */
    public String url(String path) {
        return "http://127.0.0.1:" + port() + (path.startsWith("/") ? "" : "/") + path;
    }

    public void close() {
        http.stop(0);
    }

    /** The actions called so far, in order (e.g. "ad_getAppAd.do"). */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** Registers (or replaces) the handler of an action such as "ad_getAppAd.do". */
    public void on(String action, Handler h) {
        synchronized (store) {
            handlers.put(action, h);
        }
    }

    /** A web page the server serves by GET: the body for a path below its prefix (query parameters
     *  decoded), null for none (404). Paths ending ".json" are sent as JSON, the others as HTML. */
    public interface Page {
        String render(String path, Map<String, String> query);
    }

    /** Registers the pages below a path prefix such as "/custominfo/page/". */
    public void onPage(String prefix, Page p) {
        synchronized (store) {
            pages.put(prefix, p);
        }
    }

    /** The member of the request's session, or the -401 answer that logs the app out. */
    public Member requireMember(Request r) throws ApiError {
        Member m = store.memberOf(r.sessionCode);
        if (m == null) {
            throw ApiError.sessionInvalid();
        }
        return m;
    }

    /** Opens a session for a member (tests) and returns its sessionCode. */
    public String login(String memberId) {
        return store.login(memberId);
    }

    // ---- endpoints ----

    private void routes() {
        on("ad_getAppAd.do", r -> new ArrayList<>(store.ads));
        on("baseinfo_getVersion4Android.do", r -> store.version);
        LoginEndpoints.register(this);
        RecommendEndpoints.register(this);
        CommonEndpoints.register(this);
        MineEndpoints.register(this);
        MineEndpoints.registerMessagesAndAccount(this);
        ShowtimeEndpoints.register(this);
    }

    /** Stores a solid PNG and adds an image splash ad (isAd "1") pointing at it. */
    public JSONObject addImageAd(String relType, String url) {
        synchronized (store) {
            String id = store.newId();
            JSONObject ad = new JSONObject(true);
            ad.put("appAdId", id);
            ad.put("appAdType", "1");
            ad.put("appAdImg", putFile("ad" + id + ".png", png(360, 640, 0x3366cc), "image/png"));
            ad.put("appAdFile", "");
            ad.put("appAdFileUrl", "");
            ad.put("md5", "");
            ad.put("isAd", "1");
            ad.put("isExtBrowsers", "0");
            ad.put("appAdRelType", relType);
            ad.put("appAdUrl", url);
            ad.put("appAdRelId", "");
            ad.put("isOutLink", "0");
            store.ads.add(ad);
            return ad;
        }
    }

    // ---- files ----

    /** Stores a file and returns its absolute URL http://127.0.0.1:<port>/files/<id>/<name>. */
    public String putFile(String name, byte[] bytes, String contentType) {
        synchronized (store) {
            String id = store.newId();
            store.files.put(id, new Store.StoredFile(name, contentType, bytes));
            return url("/files/" + id + "/" + enc(name).replace("+", "%20"));
        }
    }

    /** A w x h PNG of one colour (0xRRGGBB), for placeholder images. */
    public static byte[] png(int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- transport ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") && "GET".equals(method)) {
                System.out.println("[server] GET " + path);
                String[] p = path.split("/");
                Store.StoredFile f;
                synchronized (store) {
                    f = p.length > 2 ? store.files.get(p[2]) : null;
                }
                if (f == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, f.contentType, f.bytes);
                }
                return;
            }
            Page page = null;
            synchronized (store) {
                for (Map.Entry<String, Page> e : pages.entrySet()) {
                    if ("GET".equals(method) && path.startsWith(e.getKey())) {
                        page = e.getValue();
                    }
                }
            }
            if (page != null) {
                System.out.println("[server] GET " + path);
                Map<String, String> query = new HashMap<>();
                String q = ex.getRequestURI().getRawQuery();
                for (String kv : q == null ? new String[0] : q.split("&")) {
                    int eq = kv.indexOf('=');
                    if (eq > 0) {
                        query.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
                    }
                }
                String body;
                synchronized (store) {
                    body = page.render(path, query);
                }
                if (body == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, (path.endsWith(".json") ? "application/json" : "text/html") + ";charset=UTF-8",
                            body.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            String action = path.startsWith("/appapi/") && path.endsWith(".do")
                    ? path.substring("/appapi/".length()).replace('/', '_') : path;
            String session = ex.getRequestHeaders().getFirst("sessionCode");
            System.out.println("[server] " + method + " " + action + " session="
                    + (session == null || session.isEmpty() ? "-" : session));
            synchronized (calls) {
                calls.add(action);
            }
            Handler h;
            synchronized (store) {
                h = handlers.get(action);
            }
            if (h == null || !"POST".equals(method)) {
                send(ex, 404, "text/plain", ("no such action: " + action).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request r = read(ex, action);
            JSONObject env = new JSONObject(true);
            try {
                Object data;
                synchronized (store) {
                    data = h.handle(r);
                }
                env.put("code", 200);
                env.put("msg", "");
                env.put("data", data == null ? "" : data);
            } catch (ApiError e) {
                env.put("code", e.code);
                env.put("msg", e.getMessage());
                env.put("data", "");
            }
            send(ex, 200, "application/json;charset=UTF-8",
                    JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Request read(HttpExchange ex, String action) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Request r = new Request(action, type, readAll(ex.getRequestBody()));
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            r.headers.put(e.getKey().toLowerCase(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
        }
        String session = r.header("sessionCode");
        r.sessionCode = session == null ? "" : session;
        parseForm(ex.getRequestURI().getRawQuery(), r.form);
        String ct = r.contentType.toLowerCase();
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(r.raw, StandardCharsets.UTF_8), r.form);
        } else if (ct.startsWith("multipart/")) {
            parseMultipart(r);
        } else if (r.raw.length > 0) {
            JSONObject body = JSON.parseObject(new String(r.raw, StandardCharsets.UTF_8));
            r.body = body == null ? new JSONObject() : body;
        }
        return r;
    }

    /** Splits a multipart body into r.parts, in order; a part without a filename is also a form field. */
    private static void parseMultipart(Request r) throws UnsupportedEncodingException {
        String boundary = null;
        for (String p : r.contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(r.raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < r.raw.length && r.raw[start] == '-' && r.raw[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(r.raw, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(r.raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String name = null;
            String filename = null;
            String type = "";
            for (String line : new String(r.raw, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = param(line, "name");
                    filename = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring("content-type:".length()).trim();
                }
            }
            int bodyEnd = next - 2; // CRLF before the next boundary
            byte[] bytes = java.util.Arrays.copyOfRange(r.raw, headerEnd + 4, Math.max(headerEnd + 4, bodyEnd));
            r.parts.add(new Request.Part(name, filename, type, bytes));
            if (filename == null && name != null) {
                r.form.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    /** A Content-Disposition parameter (name="x"), null when absent. */
    private static String param(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // the app builds a new client for every call, so a kept-alive connection would never be reused
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
