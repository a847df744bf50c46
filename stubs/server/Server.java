// A stand-in replacement for the app's API servers: HTTPS on 127.0.0.1:443, request parsing and placeholder media.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Server {
    static final Gson GSON = new Gson();
    private static HttpsServer server;
    private static Api api;

    private Server() {
    }

    public static void main(String[] args) throws Exception {
        start();
        if (server == null) {
            System.out.println("server: port 443 on 127.0.0.1 is already in use, another server is running");
            return;
        }
        System.out.println("server: listening on https://127.0.0.1:443 for content-host.example, content-api.example,"
                + " photos-api.example, detail-host.example");
        Thread.currentThread().join();
    }

    /** Starts the server once in this JVM; returns quietly if the port is already taken by a running server. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            char[] pass = System.getProperty("server.storepass", "changeit").toCharArray();
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream in = new FileInputStream(System.getProperty("server.keystore", "target/server.jks"))) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer s;
            try {
                s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            } catch (BindException e) {
                return;
            }
            api = new Api(System.getProperty("server.seed", "stubs/server/seed.json"));
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/", Server::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "server");
                t.setDaemon(true);
                return t;
            }));
            // Started from a daemon thread so the dispatcher is a daemon too: tests end when they are done.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("server: cannot start: " + e, e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            resp = api.handle(Req.read(ex));
        } catch (Exception e) {
            resp = Resp.json(Api.env("518", "Server error: " + e, null));
        }
        if (resp.type != null) {
            ex.getResponseHeaders().set("Content-Type", resp.type);
        }
        if (resp.cookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", resp.cookie);
        }
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(resp.status, head || resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(resp.body);
            }
        }
    }

    /** One request: method, path without trailing slash, query + form/multipart fields, uploaded files, cookies. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
        final Map<String, List<String>> cookies = new HashMap<>();

        String get(String name) {
            return params.get(name);
        }

        static Req read(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            String p = ex.getRequestURI().getPath();
            while (p.length() > 1 && p.endsWith("/")) {
                p = p.substring(0, p.length() - 1);
            }
            r.path = p;
            form(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
                if (m.find()) {
                    multipart(body, m.group(1), r);
                }
            } else if (body.length > 0) {
                form(new String(body, StandardCharsets.UTF_8), r.params);
            }
            List<String> hs = ex.getRequestHeaders().get("Cookie");
            if (hs != null) {
                for (String h : hs) {
                    for (String c : h.split("[;,]")) {
                        int eq = c.indexOf('=');
                        if (eq > 0) {
                            String k = c.substring(0, eq).trim();
                            if (!r.cookies.containsKey(k)) {
                                r.cookies.put(k, new ArrayList<String>());
                            }
                            r.cookies.get(k).add(c.substring(eq + 1).trim());
                        }
                    }
                }
            }
            return r;
        }

        private static void form(String s, Map<String, String> into) throws IOException {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String kv : s.split("&")) {
                int eq = kv.indexOf('=');
                String k = eq < 0 ? kv : kv.substring(0, eq);
                String v = eq < 0 ? "" : kv.substring(eq + 1);
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }

        private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
        private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
        private static final Pattern TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

        private static void multipart(byte[] body, String boundary, Req r) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length + 2;
                int next = indexOf(body, delim, start);
                int hEnd = indexOf(body, blank, start);
                if (next < 0 || hEnd < 0 || hEnd > next) {
                    break;
                }
                String headers = new String(body, start, hEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, hEnd + 4, Math.max(hEnd + 4, next - 2));
                Matcher n = NAME.matcher(headers);
                Matcher f = FILENAME.matcher(headers);
                Matcher t = TYPE.matcher(headers);
                String name = n.find() ? n.group(1) : "";
                if (f.find()) {
                    r.files.put(name, new Part(f.group(1), t.find() ? t.group(1) : "application/octet-stream", data));
                } else {
                    r.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) {
                    if (a[i + j] != b[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** An uploaded file part. */
    static final class Part {
        final String filename;
        final String type;
        final byte[] data;

        Part(String filename, String type, byte[] data) {
            this.filename = filename;
            this.type = type;
            this.data = data;
        }
    }

    /** One answer; API answers are always HTTP 200 with a JSON body. */
    static final class Resp {
        int status = 200;
        String type;
        byte[] body;
        String cookie;

        static Resp json(Object o) {
            return bytes("application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        static Resp bytes(String type, byte[] body) {
            Resp r = new Resp();
            r.type = type;
            r.body = body;
            return r;
        }
    }

    private static final Map<String, byte[]> PNGS = new HashMap<>();
    private static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    /** A placeholder for a /media/ path nothing was uploaded to: a solid PNG per path, or a tiny playlist/clip. */
    static synchronized Resp placeholder(String path) throws IOException {
        String p = path.toLowerCase();
        if (p.endsWith(".m3u8")) {
            String m = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\nsegment0.ts\n#EXT-X-ENDLIST\n";
            return Resp.bytes("application/vnd.apple.mpegurl", m.getBytes(StandardCharsets.UTF_8));
        }
        if (p.endsWith(".ts")) {
            return Resp.bytes("video/mp2t", new byte[188]);
        }
        if (p.endsWith(".mp4")) {
            return Resp.bytes("video/mp4", MP4);
        }
        if (!p.matches(".*\\.(png|jpe?g|gif|webp)$")) {
            Resp r = Resp.bytes("text/plain", "not found\n".getBytes(StandardCharsets.UTF_8));
            r.status = 404;
            return r;
        }
        byte[] png = PNGS.get(path);
        if (png == null) {
            System.setProperty("java.awt.headless", "true");
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            PNGS.put(path, png);
        }
        return Resp.bytes("image/png", png);
    }
}
