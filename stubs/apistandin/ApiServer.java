/*
 * Stand-in for the VPN service's HTTP API, which cannot be reached from here, together with the
 * IP-lookup service and the speed-test host. It serves every path the app calls from in-memory
 * accounts, servers, devices, parental profiles and smart-home devices read from api-data.json,
 * on a loopback port. It checks passwords, issues a token at sign-in and wants it on every other
 * API path (401 without it), holds a 2FA token back until the code printed on its console is sent,
 * removes devices, pauses profiles, provisions a WireGuard config with a fresh key pair (a server
 * marked busy gets the fallback answer), and counts what the scanner uploads. Every account starts
 * at the lowest tier.
 *
 * Run alone: java ... apistandin.ApiServer [port]; start() also points the app's settings at it.
 */
package apistandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.wireguard.crypto.KeyPair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class ApiServer {
    private static final int DOWNLOAD_BYTES = 4 * 1024 * 1024;

    private final JSONObject data;
    private final Map<String, JSONObject> accounts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final Map<String, JSONObject> lastConfigs = new HashMap<>();
    private final Map<Integer, KeyPair> serverKeys = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;

    public ApiServer(int port) throws IOException, JSONException {
        try (InputStream in = ApiServer.class.getResourceAsStream("api-data.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        JSONArray list = data.getJSONArray("accounts");
        for (int i = 0; i < list.length(); i++) {
            JSONObject account = list.getJSONObject(i).put("tier", "starter").put("is_vip", false);
            accounts.put(account.getString("email"), account);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the stand-in on a free loopback port and points the app's settings at it. */
    public static ApiServer start() throws IOException, JSONException {
        ApiServer server = new ApiServer(0);
        System.setProperty("syveria.api.url", server.baseUrl());
        System.setProperty("syveria.ip.endpoints", server.baseUrl() + "/ip");
        System.setProperty("syveria.speedtest.url", server.baseUrl());
        return server;
    }

    public static void main(String[] args) throws Exception {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in listening on " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The account record with that email (its tier, devices, profiles...), as the server keeps it. */
    public JSONObject account(String email) {
        return accounts.get(email);
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            switch (path) {
                case "/api/app/login": send(exchange, 200, login(json(body))); return;
                case "/api/app/verify-2fa": send(exchange, 200, verify(json(body))); return;
                case "/api/app/version": send(exchange, 200, new JSONObject()
                        .put("latest_version_code", data.getInt("latest_version_code"))
                        .put("download_url", data.getString("download_url"))); return;
                case "/ip": send(exchange, 200, new JSONObject(data.getJSONObject("location").toString())
                        .put("ip", exchange.getRemoteAddress().getAddress().getHostAddress())); return;
                case "/api/app/speedtest/download": sendBytes(exchange, 200, new byte[DOWNLOAD_BYTES]); return;
                case "/api/app/speedtest/upload": send(exchange, 200, new JSONObject().put("received", body.length)); return;
                default: break;
            }
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            String email = header == null ? null : tokens.get(header.replaceFirst("^Bearer ", ""));
            if (email == null) {
                throw new Failure(401, "Unauthorized");
            }
            send(exchange, 200, answer(path, accounts.get(email), json(body)));
        } catch (Failure failure) {
            sendError(exchange, failure.status, failure.getMessage());
        } catch (JSONException e) {
            sendError(exchange, 400, "Bad request: " + e.getMessage());
        }
    }

    private JSONObject login(JSONObject request) throws JSONException {
        JSONObject account = accounts.get(request.optString("email"));
        if (account == null || !account.getString("password").equals(request.optString("password"))) {
            throw new Failure(401, "Invalid email or password");
        }
        String token = UUID.randomUUID().toString();
        JSONObject reply = new JSONObject().put("token", token).put("user_id", account.getInt("user_id"))
                .put("tier", account.getString("tier")).put("requires_2fa", account.getBoolean("requires_2fa"));
        if (account.getBoolean("requires_2fa")) {
            String code = String.format("%06d", random.nextInt(1_000_000));
            pendingCodes.put(token, account.getString("email") + " " + code);
            System.out.println("2FA code for " + account.getString("email") + ": " + code);
        } else {
            tokens.put(token, account.getString("email"));
        }
        return reply;
    }

    private JSONObject verify(JSONObject request) throws JSONException {
        String token = request.optString("token");
        String pending = pendingCodes.get(token);
        if (pending == null || !pending.endsWith(" " + request.optString("code"))) {
            throw new Failure(401, "Invalid code");
        }
        pendingCodes.remove(token);
        tokens.put(token, pending.substring(0, pending.indexOf(' ')));
        return new JSONObject().put("verified", true);
    }

    private JSONObject answer(String path, JSONObject account, JSONObject request) throws JSONException {
        switch (path) {
            case "/api/app/my-config":
                return new JSONObject().put("account", new JSONObject().put("tier", account.getString("tier"))
                        .put("is_vip", account.getBoolean("is_vip"))).put("feature_descriptions", data.getJSONObject("feature_descriptions"));
            case "/api/app/account":
                JSONObject details = new JSONObject(account, new String[]{"name", "email", "tier", "status", "expiry_date",
                        "device_limit", "bandwidth_used_mb", "next_payment_date", "next_payment_amount"});
                return details.put("device_count", account.getJSONArray("devices").length());
            case "/api/app/devices": return new JSONObject().put("devices", account.getJSONArray("devices"));
            case "/api/app/devices/delete":
                removeById(account.getJSONArray("devices"), request.optInt("device_id"), "Device");
                return new JSONObject().put("deleted", true);
            case "/api/app/servers": return new JSONObject().put("servers", data.getJSONArray("servers"));
            case "/api/app/provision": return provision(account, request.optInt("server_id"));
            case "/api/app/vpn-config":
                JSONObject last = lastConfigs.get(account.getString("email"));
                return last == null ? new JSONObject().put("has_config", false) : last;
            case "/api/app/parental": return new JSONObject().put("profiles", account.getJSONArray("profiles"));
            case "/api/app/parental/toggle":
                findById(account.getJSONArray("profiles"), request.optInt("profile_id"), "Profile")
                        .put("paused", request.getBoolean("paused"));
                return new JSONObject().put("ok", true);
            case "/api/app/smarthome": return new JSONObject().put("devices", account.getJSONArray("smarthome"));
            case "/api/app/scanner/sync": return new JSONObject().put("synced", request.getJSONArray("devices").length());
            default: throw new Failure(404, "No such path: " + path);
        }
    }

    private JSONObject provision(JSONObject account, int serverId) throws JSONException {
        JSONObject server = findById(data.getJSONArray("servers"), serverId, "Server");
        if (server.optBoolean("busy") || !"online".equals(server.getString("status"))) {
            return new JSONObject().put("fallback", true);
        }
        KeyPair serverKey = serverKeys.computeIfAbsent(serverId, id -> new KeyPair());
        KeyPair client = new KeyPair();
        int host = 2 + random.nextInt(250);
        String config = "[Interface]\nPrivateKey = " + client.getPrivateKey().toBase64() + "\nAddress = 10.66.66." + host + "/32\n\n"
                + "[Peer]\nPublicKey = " + serverKey.getPublicKey().toBase64() + "\nAllowedIPs = 0.0.0.0/0\nEndpoint = "
                + server.getString("ip") + ":51820\n";
        JSONObject reply = new JSONObject().put("wg_config", config).put("config_prefix", server.getString("config_prefix"))
                .put("server_name", server.getString("name")).put("server_id", serverId);
        lastConfigs.put(account.getString("email"), new JSONObject(reply.toString()).put("has_config", true));
        return reply;
    }

    private static JSONObject findById(JSONArray items, int id, String kind) throws JSONException {
        return items.getJSONObject(indexOfId(items, id, kind));
    }

    private static void removeById(JSONArray items, int id, String kind) throws JSONException {
        items.remove(indexOfId(items, id, kind));
    }

    private static int indexOfId(JSONArray items, int id, String kind) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).optInt("id") == id) {
                return i;
            }
        }
        throw new Failure(404, kind + " " + id + " not found");
    }

    private static JSONObject json(byte[] body) throws JSONException {
        return body.length == 0 ? new JSONObject() : new JSONObject(new String(body, StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, JSONObject reply) throws IOException {
        sendBytes(exchange, status, reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void sendError(HttpExchange exchange, int status, String message) throws IOException {
        sendBytes(exchange, status, ("{\"error\":" + JSONObject.quote(message) + "}").getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, head ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(bytes);
            }
        }
    }

    private static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
