// Stand-in for the shop's server, for local runs and tests. It is not the real server.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * A small HTTP server on 127.0.0.1 that answers the app's EasySupport calls from in-memory shop
 * state.
 *
 * Main calls: any path except /live/..., with the query (GET) or form body (POST) holding
 * method=EasySupport.Name and the call's parameters. Live-show calls: /live/&lt;name&gt;, so the
 * app's liveServerUrl is "http://127.0.0.1:PORT/live/".
 *
 * Every reply is {"Code":..,"Message":..,"Result":..}; Code 000 ok, 001 error, 666 logged out.
 */
public class ShopServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final int requestedPort;
    private final ShopState state;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;

    /** Starts from the seed.json next to the sources (stubs/shop-server/seed.json) or on the class path. */
    public ShopServer(int port) throws IOException {
        this(port, ShopState.load(readDefaultSeed()));
    }

    public ShopServer(int port, ShopState state) {
        this.requestedPort = port;
        this.state = state;
        AccountApi.register(this);
        CatalogApi.register(this);
        CartOrderApi.register(this);
        PromoApi.register(this);
        StoreLiveApi.register(this);
        CategoryCartApi.register(this);
        FoundServiceApi.register(this);
        SocialApi.register(this);
        HomeVideoApi.register(this);
        DetailApi.register(this);
        OrderPayApi.register(this);
        VipImApi.register(this);
        CustomerApi.register(this);
        LogisticsApi.register(this);
        RefundAccountApi.register(this);
        RefundShopApi.register(this);
        ScanBuyApi.register(this);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ShopState state = args.length > 1
                ? ShopState.load(Files.readString(Path.of(args[1])))
                : ShopState.load(readDefaultSeed());
        ShopServer server = new ShopServer(port, state);
        server.start();
        System.out.println("Stand-in shop server on " + server.getBaseUrl()
                + " (live calls under " + server.getLiveServerUrl() + ")");
    }

    public ShopServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
            http = null;
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The value for the app's baseUrl setting. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api";
    }

    /** The value for SessionManager.liveServerUrl (ends with a slash, as the app appends names). */
    public String getLiveServerUrl() {
        return "http://127.0.0.1:" + getPort() + "/live/";
    }

    public ShopState getState() {
        return state;
    }

    // ---- routing ----

    interface Handler {
        JsonElement handle(Req r) throws ApiException;
    }

    record Route(Handler handler, boolean needsLogin) {
    }

    /** The handler registered for a method (null: none), for a later file that extends it. */
    Handler handler(String method) {
        Route r = routes.get(method);
        return r == null ? null : r.handler();
    }

    /** A call anyone may make. */
    void open(String method, Handler handler) {
        routes.put(method, new Route(handler, false));
    }

    /** A call that needs a logged-in customer (Code 666 otherwise). */
    void user(String method, Handler handler) {
        routes.put(method, new Route(handler, true));
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject reply;
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                try (InputStream in = ex.getRequestBody()) {
                    parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
                }
            }
            String path = ex.getRequestURI().getPath();
            String method = path.startsWith("/live/")
                    ? "live." + path.substring("/live/".length())
                    : params.getOrDefault("method", "");
            reply = dispatch(method, params);
        } catch (RuntimeException e) {
            reply = envelope("001", "server error: " + e, null);
        }
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs one call; public so tests can call it without HTTP. */
    public JsonObject dispatch(String method, Map<String, String> params) {
        Route route = routes.get(method);
        if (route == null) {
            if (method.isEmpty()) {
                return envelope("001", "missing method parameter", null);
            }
            return envelope("001", "not supported by the stand-in server", null);
        }
        synchronized (state) {
            Req r = new Req(params, state);
            try {
                if (route.needsLogin()) {
                    r.requireCustomer();
                }
                return envelope("000", "ok", route.handler().handle(r));
            } catch (ApiException e) {
                return envelope(e.code, e.getMessage(), e.result);
            }
        }
    }

    static JsonObject envelope(String code, String message, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Message", message);
        if (result == null) {
            o.addProperty("Result", "");
        } else {
            o.add("Result", result);
        }
        return o;
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String readDefaultSeed() throws IOException {
        Path file = Path.of("stubs/shop-server/seed.json");
        if (Files.exists(file)) {
            return Files.readString(file);
        }
        try (InputStream in = ShopServer.class.getResourceAsStream("/shopserver/seed.json")) {
            if (in == null) {
                throw new IOException("seed.json not found (stubs/shop-server/seed.json or shopserver/seed.json on the class path)");
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
