// Stand-in for the app's backend: a small HTTP server (the JDK's com.sun.net.httpserver) that answers the app's requests.
package com.pellelin.stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

/**
 * Answers {@code POST <baseUrl>b2c/app.do?app_code=NNNNN&...} by app_code, computing each answer
 * from the request and the store (store.json plus what users create while it runs). Success is
 * {"status":"success","result":...}; an unknown app_code or a bad parameter is
 * {"status":"error","errorMsg":...,"errorCode":...}, always with HTTP 200 so the app reads it.
 * <p>
 * Other paths: {@code GET /stub/sms?phone=} (the last SMS code sent to a phone),
 * {@code GET /pic/...} (a plain PNG for any picture path; {@code ?w=&h=}), {@code GET /staticimage} (the map),
 * {@code GET /download/app-<versionName>.apk} (the package a version answer names), and the
 * prefixes registered with {@link #registerPath} (pages and outside services the app names).
 * <p>
 * Run: {@code java -cp target/classes:<class path> com.pellelin.stubs.backend.BackendServer [port]}
 * from the project root (port: args[0], else -Dbackend.port, else 18080). Tests call
 * {@link #start(int)} and {@link #stop()} in their own JVM.
 */
public final class BackendServer {

    public static final int DEFAULT_PORT = 18080;
    /** The HTTPS port beside DEFAULT_PORT (HostConfig.xml's LicenseUploadUrl); a free one beside other ports. */
    public static final int DEFAULT_TLS_PORT = 18443;
    /** Where the plain http:// URLs of the outside hosts in stubs/hosts point (the violation service). */
    public static final int OUTSIDE_PORT = 80;
    /** Where their https:// URLs point (the insurer's page). */
    public static final int OUTSIDE_TLS_PORT = 443;

    private static final Map<String, AppHandler> HANDLERS = new ConcurrentHashMap<String, AppHandler>();
    /** The app's calls (their query strings) in the order they came, for a test to read. */
    public static final List<String> CALLS = new java.util.concurrent.CopyOnWriteArrayList<String>();
    private static final Map<String, PageHandler> PAGES = new ConcurrentHashMap<String, PageHandler>();
    private static HttpServer server;
    private static HttpServer tls;
    private static HttpServer outside;
    private static HttpServer outsideTls;
    private static ExecutorService executor;
    private static volatile Store store;

    static {
        StartRequests.register();
        SmsGateway.register();
        AccountRequests.register();
        RecordRequests.register();
        DetailRequests.register();
        SellRequests.register();
        BuyRequests.register();
        SearchRequests.register();
        DealRequests.register();
        DiscoverRequests.register();
        MoreRequests.register();
        LoanRequests.register();
        ViolationRequests.register();
        FinderRequests.register();
        ClueRequests.register();
    }

    private BackendServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = DEFAULT_PORT;
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        } else if (System.getProperty("backend.port") != null) {
            port = Integer.parseInt(System.getProperty("backend.port"));
        }
        start(port);
        System.out.println("backend stand-in on http://localhost:" + port() + "/ (store " + store.source + ")");
    }

    /**
     * Loads the store and starts listening on 127.0.0.1:port (0 picks a free port), and on
     * 127.0.0.1:80 and :443 (HTTPS) for the outside hosts of stubs/hosts when those ports are free
     * to it; returns the port. Does nothing but return the port when already running.
     */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return port();
        }
        store = Store.load();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        HttpHandler handler = BackendServer::serve;
        s.createContext("/", handler);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        s.setExecutor(executor);
        tls = TlsEndpoint.start(port == DEFAULT_PORT ? DEFAULT_TLS_PORT : 0, handler, executor);
        s.start();
        server = s;
        try {
            outside = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), OUTSIDE_PORT), 0);
            outside.createContext("/", handler);
            outside.setExecutor(executor);
            outside.start();
        } catch (IOException e) {
            outside = null;
            System.err.println("backend stand-in: outside hosts not served, port " + OUTSIDE_PORT + ": " + e);
        }
        try {
            outsideTls = TlsEndpoint.start(OUTSIDE_TLS_PORT, handler, executor);
        } catch (IOException e) {
            outsideTls = null;
            System.err.println("backend stand-in: outside hosts not served, port " + OUTSIDE_TLS_PORT + ": " + e);
        }
        return port();
    }

    public static synchronized void stop() {
        if (outside != null) {
            outside.stop(0);
            outside = null;
        }
        if (outsideTls != null) {
            outsideTls.stop(0);
            outsideTls = null;
        }
        if (server != null) {
            server.stop(0);
            tls.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /** The port listened on, or -1 when stopped. */
    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** A client-side SSL context that trusts the stand-in's HTTPS certificate (as the device does). */
    public static javax.net.ssl.SSLContext trustingContext() throws IOException {
        return TlsEndpoint.trusting();
    }

    /** The last SMS code sent to the phone (six digits), or null when none was. */
    public static String lastSmsCode(String phone) {
        SmsGateway.Sms sms = SmsGateway.last(phone);
        return sms == null ? null : sms.code;
    }

    /** An SMS body carrying the last code sent to the phone, as the app's SMS receiver expects it; null when none. */
    public static String lastSmsText(String phone) {
        SmsGateway.Sms sms = SmsGateway.last(phone);
        return sms == null ? null : SmsGateway.text(sms.code);
    }

    /** The phone a code was sent to when smsUid and code match a code still good; else null. */
    public static String checkSmsCode(String smsUid, String code) {
        return SmsGateway.check(smsUid, code);
    }

    static void register(String appCode, AppHandler handler) {
        HANDLERS.put(appCode, handler);
    }

    /** Answers every path that starts with the prefix (pages and outside services the app names). */
    static void registerPath(String prefix, PageHandler handler) {
        PAGES.put(prefix, handler);
    }

    static Store store() {
        return store;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) {
                host = "localhost:" + port();
            }
            String body = readBody(exchange.getRequestBody());
            AppRequest request = new AppRequest(exchange.getRequestURI().getRawQuery(), body, "http://" + host + "/");
            if (path.equals("/b2c/app.do")) {
                CALLS.add(exchange.getRequestURI().getRawQuery());
                sendJson(exchange, 200, appCall(request));
            } else if (path.equals("/geocoder")) {
                sendJson(exchange, 200, DetailRequests.geocoder(store, request));
            } else if (path.equals("/stub/sms")) {
                sendJson(exchange, 200, smsLookup(request));
            } else if (path.startsWith("/pic/")) {
                sendPicture(exchange, path, request);
            } else if (path.equals("/staticimage")) {
                // Baidu's static map: a picture of the asked size whose colour follows the marker.
                sendPicture(exchange, path + request.get("markers"), new AppRequest("w=" + request.opt("width", "400")
                        + "&h=" + request.opt("height", "300"), null, request.base));
            } else if (path.equals(MoreRequests.LICENSE_UPLOAD)) {
                sendJson(exchange, 200, MoreRequests.licenseUpload(exchange.getRequestHeaders().getFirst("Content-Type"), body));
            } else if (path.equals(DiscoverRequests.INSURER_PAGE)) {
                send(exchange, 200, "text/html;charset=UTF-8", DiscoverRequests.insurerPage(request).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/download/")) {
                sendPackage(exchange, path.substring("/download/".length()));
            } else if (page(path) != null) {
                sendPage(exchange, page(path), path, request);
            } else {
                sendJson(exchange, 404, AppRequest.error(ApiError.UNKNOWN, "无此路径: " + path));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(exchange, 200, AppRequest.error(ApiError.INTERNAL, "服务异常: " + e));
        } finally {
            exchange.close();
        }
    }

    private static JSONObject appCall(AppRequest request) {
        String appCode = request.get("app_code");
        AppHandler handler = appCode == null ? null : HANDLERS.get(appCode);
        if (handler == null) {
            return AppRequest.error(ApiError.UNKNOWN, "未知的接口: app_code=" + appCode);
        }
        try {
            return handler.answer(request);
        } catch (ApiError e) {
            return AppRequest.error(e.errorCode, e.getMessage());
        }
    }

    private static PageHandler page(String path) {
        for (Map.Entry<String, PageHandler> e : PAGES.entrySet()) {
            if (path.startsWith(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    private static void sendPage(HttpExchange exchange, PageHandler handler, String path, AppRequest request)
            throws IOException {
        try {
            PageHandler.Page page = handler.answer(path, request);
            send(exchange, page.status, page.type, page.body.getBytes(StandardCharsets.UTF_8));
        } catch (ApiError e) {
            sendJson(exchange, 400, AppRequest.error(e.errorCode, e.getMessage()));
        }
    }

    /** {"status":"success","phone","smsUid","code","text"} for the last code sent to ?phone=. */
    private static JSONObject smsLookup(AppRequest request) {
        String phone = request.get("phone");
        SmsGateway.Sms sms = SmsGateway.last(phone);
        if (sms == null) {
            return AppRequest.error(ApiError.BAD_PARAM, "未向该号码发送过验证码: " + phone);
        }
        JSONObject body = new JSONObject(true);
        body.put("status", "success");
        body.put("phone", sms.phone);
        body.put("smsUid", sms.smsUid);
        body.put("code", sms.code);
        body.put("text", SmsGateway.text(sms.code));
        return body;
    }

    /** A plain PNG whose colour follows the path, so each picture looks different; ?w=&h= sets its size. */
    private static void sendPicture(HttpExchange exchange, String path, AppRequest request) throws IOException {
        int w;
        int h;
        try {
            w = Math.max(1, Math.min(1024, request.intParam("w", 400)));
            h = Math.max(1, Math.min(1024, request.intParam("h", 300)));
        } catch (ApiError e) {
            sendJson(exchange, 400, AppRequest.error(e.errorCode, e.getMessage()));
            return;
        }
        int hash = path.hashCode();
        Color color = Color.getHSBColor((hash & 0xff) / 255f, 0.35f, 0.9f);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.setColor(color.darker());
        g.fillRect(0, h * 2 / 3, w, h / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        send(exchange, 200, "image/png", out.toByteArray());
    }

    /** The package of a version in the store (app-<versionName>.apk), with its Content-Length. */
    private static void sendPackage(HttpExchange exchange, String name) throws IOException {
        for (JSONObject v : store.list("versions")) {
            if (name.equals("app-" + v.getString("versionName") + ".apk")) {
                byte[] bytes = ("stand-in package " + name + " (versionSeq " + v.getIntValue("versionSeq") + ")\n")
                        .getBytes(StandardCharsets.UTF_8);
                send(exchange, 200, "application/vnd.android.package-archive", bytes);
                return;
            }
        }
        sendJson(exchange, 404, AppRequest.error(ApiError.UNKNOWN, "无此安装包: " + name));
    }

    private static void sendJson(HttpExchange exchange, int status, JSONObject body) throws IOException {
        // Circular-reference detection off: the same record may stand in two lists (a hot city).
        byte[] bytes = JSON.toJSONString(body, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
        send(exchange, status, "application/json;charset=UTF-8", bytes);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.size() == 0 ? null : new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}
