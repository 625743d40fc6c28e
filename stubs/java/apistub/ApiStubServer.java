// Stand-in for the app's own API server, which can't be had here. It listens on loopback only,
// keeps accounts, tokens and profiles in memory, and serves ad configs from a JSON data file
// (stubs/ad_configs.json, an object keyed by placement).
//   java -cp <classes:android-all> apistub.ApiStubServer <port> [ad-configs.json]
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ApiStubServer {

    private final HttpServer server;
    private final JSONObject adConfigs;
    private final AtomicLong nextAccountId = new AtomicLong(1);
    private final Map<String, Long> accountIdsByToken = new ConcurrentHashMap<>();
    private final Map<Long, JSONObject> profiles = new ConcurrentHashMap<>();

    private ApiStubServer(int port, File adConfigFile) throws IOException, JSONException {
        adConfigs = new JSONObject(new String(Files.readAllBytes(adConfigFile.toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ApiStubServer start(int port, File adConfigFile) throws IOException, JSONException {
        return new ApiStubServer(port, adConfigFile);
    }

    public static void main(String[] args) throws Exception {
        ApiStubServer server = start(Integer.parseInt(args[0]),
                new File(args.length > 1 ? args[1] : "stubs/ad_configs.json"));
        System.out.println("API stand-in listening on http://127.0.0.1:" + server.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject response;
        try {
            String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            switch (route) {
                case "GET /ad_config":
                    response = adConfig(query.get("placement"), query.get("format"));
                    break;
                case "POST /accounts":
                    response = createAccount(new JSONObject(readBody(exchange)));
                    break;
                case "GET /account/profile":
                    response = profiles.get(authenticate(exchange));
                    break;
                case "POST /account/profile":
                    response = saveProfile(authenticate(exchange), new JSONObject(readBody(exchange)));
                    break;
                default:
                    throw new ApiError(404, "Unknown route " + route);
            }
        } catch (ApiError e) {
            status = e.status;
            response = message(e.getMessage());
        } catch (JSONException e) {
            status = 400;
            response = message("Invalid JSON: " + e.getMessage());
        }
        byte[] body = response.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject adConfig(String placement, String format) throws ApiError, JSONException {
        JSONObject config = placement == null ? null : adConfigs.optJSONObject(placement);
        if (config == null || !config.optString("format").equals(format)) {
            throw new ApiError(404, "No " + format + " config for placement " + placement);
        }
        return new JSONObject(config.toString()).put("placement", placement);
    }

    private JSONObject createAccount(JSONObject request) throws ApiError, JSONException {
        if (request.optString("google_id_token").isEmpty()) {
            throw new ApiError(400, "google_id_token is required");
        }
        long accountId = nextAccountId.getAndIncrement();
        String token = UUID.randomUUID().toString();
        accountIdsByToken.put(token, accountId);
        profiles.put(accountId, new JSONObject().put("id", accountId).put("gaid", request.opt("gaid")));
        return new JSONObject().put("account_id", accountId).put("token", token);
    }

    private JSONObject saveProfile(long accountId, JSONObject fields) throws JSONException {
        JSONObject profile = profiles.get(accountId);
        synchronized (profile) {
            for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!"id".equals(key)) {
                    profile.put(key, fields.get(key));
                }
            }
            return new JSONObject(profile.toString());
        }
    }

    /**
     * The token is the last word of the Authorization header, after the app's header prefix.
     */
    private long authenticate(HttpExchange exchange) throws ApiError {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        Long accountId = header == null ? null
                : accountIdsByToken.get(header.substring(header.lastIndexOf(' ') + 1));
        if (accountId == null) {
            throw new ApiError(401, "Invalid token");
        }
        return accountId;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int index = pair.indexOf('=');
            if (index > 0) {
                query.put(URLDecoder.decode(pair.substring(0, index), "UTF-8"),
                        URLDecoder.decode(pair.substring(index + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return out.toString("UTF-8");
        }
    }

    private static JSONObject message(String message) {
        try {
            return new JSONObject().put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class ApiError extends Exception {
        private final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
