/*
 * Stand-in for the dairy's back-office server ("Virtue" in the app's code) and its JSON-RPC web API, which
 * cannot be had here. A small working replacement on the JDK's com.sun.net.httpserver, on 127.0.0.1 and a
 * free port, started by the tests and the start command. It serves:
 * - the HTTP command API at {TransferProtocolPrefix}://{host}:{port}/?command=...: datetimecheck, login,
 *   DOWNLOADROUND/DOWNLOADSUBSET, STARTDELIVERYROUND/STARTDELIVERYSUBSET, UPLOADSTART, UPLOAD (POST),
 *   UPLOADCHECK, as GET or as the POST form whose fields are SHA-256 digests (checked against its data);
 * - the JSON-RPC web API (any POST under /api/, headers X-API-Key and X-Client-Id): handheld@test,
 *   handheld@backup_file, handheld@screenshot, handheld@delivery_photo, handheld@delivery_indicator;
 *   uploaded files can be read back at GET /api/uploads/{file_name};
 * - downloads: newversioncheck.php?v=..., the app's APK files and their index page, TeamViewerQS.apk,
 *   the speed-test file (small files it makes itself), and some content for the internet checks.
 * Its round comes from the data files in stubs/server/data (BackOfficeData); every answer is worked out
 * from that data and from what the app sent. What the app uploads is kept for the tests to read.
 * Hosts named in fixed URLs (updates.example, downloads.example, ...) reach it through routeFixedHosts().
 */
package net.melreno.paragonandroid.backoffice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class BackOfficeServer {

    /** A delivery session opened by STARTDELIVERYROUND/SUBSET. */
    public static final class Session {
        public final int id, driverId;
        public final String uid, roundCode;
        public String status = "Started";
        Session(int id, String uid, String roundCode, int driverId) {
            this.id = id; this.uid = uid; this.roundCode = roundCode; this.driverId = driverId;
        }
    }

    /** One UPLOAD: the raw body and its "Transaction" rows (HH_TRANSACTION as the app wrote them). */
    public static final class Upload {
        public final int sessionId;
        public final String uid, body;
        public final JsonArray transactions;
        Upload(int sessionId, String uid, String body, JsonArray transactions) {
            this.sessionId = sessionId; this.uid = uid; this.body = body; this.transactions = transactions;
        }
    }

    /** One accepted web API call; file holds the decoded base64 file or image, if any. */
    public static final class RpcCall {
        public final String method;
        public final JsonObject params;
        public final byte[] file;
        RpcCall(String method, JsonObject params, byte[] file) { this.method = method; this.params = params; this.file = file; }
    }

    private static final String[] COMMANDS = {"datetimecheck", "login", "DOWNLOADROUND", "DOWNLOADSUBSET",
            "STARTDELIVERYROUND", "STARTDELIVERYSUBSET", "UPLOADSTART", "UPLOAD", "UPLOADCHECK"};
    private static BackOfficeServer current;

    private final BackOfficeData data;
    private final HttpServer http;
    private final Gson gson = new Gson();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<Integer, Session> sessions = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<Upload> uploads = Collections.synchronizedList(new ArrayList<>());
    private final List<RpcCall> rpcCalls = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, JsonObject> tokens = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, Integer> handheldIds = Collections.synchronizedMap(new HashMap<>());
    private int nextSessionId;
    FixedHosts fixedHosts;

    private BackOfficeServer(BackOfficeData data, int port) throws IOException {
        this.data = data;
        nextSessionId = data.office.get("NextSessionId").getAsInt();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "back-office"); t.setDaemon(true); return t; }));
        http.start();
    }

    /** Starts (or restarts, with fresh state) the server on a free port and returns the port. */
    public static synchronized int start() throws IOException { return start(null, 0); }

    /** Same with another data folder and/or a fixed port (0 = free port). */
    public static synchronized int start(Path dataDir, int port) throws IOException {
        stop();
        current = new BackOfficeServer(BackOfficeData.load(dataDir), port);
        return port();
    }

    public static synchronized void stop() {
        if (current == null) return;
        if (current.fixedHosts != null) current.fixedHosts.close();
        current.http.stop(0);
        current = null;
    }

    private static BackOfficeServer server() {
        if (current == null) throw new IllegalStateException("BackOfficeServer is not started");
        return current;
    }

    public static int port() { return server().http.getAddress().getPort(); }
    /** What goes in the settings: host 127.0.0.1, this port, TransferProtocolPrefix "http". */
    public static String baseUrl() { return "http://127.0.0.1:" + port(); }
    /** The value for SYSTEM_PARAMETER 'HH WEBAPI ENDPOINT' (the downloaded round carries it too). */
    public static String webApiEndpoint() { return baseUrl() + "/api/handheld/v1"; }
    public static String webApiKey() { return server().data.str("WebApiKey"); }
    public static int clientNumber() { return server().data.office.get("ClientNumber").getAsInt(); }
    /** "GET /?command=login&UID=..." lines, in the order they came. */
    public static List<String> requests() { synchronized (server().requests) { return new ArrayList<>(server().requests); } }
    public static Map<Integer, Session> sessions() { synchronized (server().sessions) { return new LinkedHashMap<>(server().sessions); } }
    public static List<Upload> uploads() { synchronized (server().uploads) { return new ArrayList<>(server().uploads); } }
    public static List<RpcCall> rpcCalls() { synchronized (server().rpcCalls) { return new ArrayList<>(server().rpcCalls); } }

    /**
     * Lets the fixed hosts of the code (updates.example, downloads.example, the internet-check hosts, ...)
     * reach this server in this JVM: HTTP and HTTPS proxy and SOCKS settings point at it, and a certificate
     * made now for those names is trusted through the JVM's trust-store settings. Undone by stop().
     */
    public static synchronized void routeFixedHosts() throws Exception {
        if (server().fixedHosts == null) server().fixedHosts = new FixedHosts(port(), current::handle);
    }

    // ------------------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            requests.add(ex.getRequestMethod() + " " + (host.equals("127.0.0.1") ? "" : "//" + host) + path
                    + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : ""));
            Map<String, String> query = params(uri.getRawQuery());
            String text = new String(body, StandardCharsets.UTF_8);
            Map<String, String> form = text.isEmpty() || text.trim().startsWith("{") ? new HashMap<>() : params(text);
            if (path.startsWith("/api/")) {
                webApi(ex, path, text);
            } else if (query.containsKey("command") || form.containsKey("command") || form.containsKey("tokenid")) {
                send(ex, 200, "application/json", gson.toJson(command(query, form, text)).getBytes(StandardCharsets.UTF_8));
            } else {
                download(ex, host, path, query);
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // ---- HTTP command API --------------------------------------------------------------------------

    private JsonObject command(Map<String, String> query, Map<String, String> form, String body) {
        String command = query.get("command");
        String digest = form.get("command");
        if (command == null && digest != null) {
            for (String c : COMMANDS) if (digestOf(c, digest)) command = c;
        }
        JsonObject token = form.containsKey("tokenid") ? tokens.get(form.get("tokenid")) : null;
        if (form.containsKey("tokenid") && token == null) return error(401, "Unknown token");
        if (command == null && token != null) command = token.get("command").getAsString().replace("DOWNLOAD", "STARTDELIVERY");
        if (command == null) return error(400, "Unknown command");
        if (digest != null && !digestOf(command, digest)) return error(401, "Command digest does not match");
        String uid = query.get("uid");
        if (form.containsKey("uid")) {
            if (uid != null && !BackOfficeData.sha256(uid).equalsIgnoreCase(form.get("uid"))) return error(401, "UID digest does not match");
            if (uid == null) uid = form.get("uid");   // only the digest came: it stands for the handheld
        }
        if (uid == null && token != null) uid = token.get("uid").getAsString();
        if (uid == null || uid.isEmpty()) return error(401, "No UID");
        String cmd = command.toUpperCase();
        boolean subset = cmd.endsWith("SUBSET");
        String additional = query.get("additional");
        if (form.containsKey("additional")) {
            String found = null;
            for (JsonElement e : data.rounds()) {
                JsonElement key = e.getAsJsonObject().get(subset ? "SubsetId" : "RoundCode");
                if (key != null && !key.isJsonNull() && BackOfficeData.sha256(key.getAsString()).equalsIgnoreCase(form.get("additional"))) found = key.getAsString();
            }
            if (found == null || (additional != null && !additional.equals(found))) return error(404, "Round digest does not match");
            additional = found;
        }
        if (additional == null && token != null) additional = token.get("additional").getAsString();
        JsonObject payload = new JsonObject();
        JsonObject reply = new JsonObject();
        switch (cmd) {
            case "DATETIMECHECK":
            case "DATETIME":
                payload.addProperty("datetime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                payload.addProperty("VirtueVersion", data.str("VirtueVersion"));
                break;
            case "LOGIN": {
                JsonObject login = new JsonObject();
                login.add("Rounds", data.rounds().deepCopy());
                login.add("Drivers", data.drivers().deepCopy());
                payload.add("HHLogin", login);
                break;
            }
            case "DOWNLOADROUND":
            case "DOWNLOADSUBSET": {
                JsonObject round = additional == null ? null : data.round(subset, additional);
                if (round == null) return error(404, "No round " + additional);
                JsonObject driver = null;
                if (form.containsKey("drivername") || form.containsKey("driverpin")) {
                    driver = data.driverByDigests(form.getOrDefault("drivername", ""), form.getOrDefault("driverpin", ""));
                    if (driver == null) return error(401, "Driver name or PIN does not match");
                }
                payload.add("DownloadRound", data.downloadRound(round, values(round)));
                String id = UUID.randomUUID().toString();
                JsonObject t = new JsonObject();
                t.addProperty("command", cmd);
                t.addProperty("uid", uid);
                t.addProperty("additional", additional);
                t.addProperty("driverId", driver == null ? -1 : driver.get("Id").getAsInt());
                tokens.put(id, t);
                reply.addProperty("TokenId", id);
                break;
            }
            case "STARTDELIVERYROUND":
            case "STARTDELIVERYSUBSET": {
                JsonObject round = additional == null ? null : data.round(subset, additional);
                if (round == null) return error(404, "No round " + additional);
                int driverId = query.containsKey("driverid") ? Integer.parseInt(query.get("driverid"))
                        : token != null ? token.get("driverId").getAsInt() : -1;
                if (data.driver(driverId) == null) return error(404, "No driver " + driverId);
                Session s;
                synchronized (this) { s = new Session(nextSessionId++, uid, additional, driverId); }
                sessions.put(s.id, s);
                JsonObject start = new JsonObject();
                start.addProperty("session_id", s.id);
                payload.add("startdelivery", start);
                break;
            }
            case "UPLOADSTART":
            case "UPLOAD":
            case "UPLOADCHECK": {
                Session s = session(query.get("sessionid"), uid);
                if (s == null) return error(404, "No delivery session for this handheld");
                payload.addProperty("SessionId", s.id);
                if (cmd.equals("UPLOAD")) {
                    JsonArray rows;
                    try {
                        rows = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("Transaction");
                    } catch (Exception e) {
                        rows = null;
                    }
                    if (rows == null) return error(400, "No Transaction array in the upload");
                    uploads.add(new Upload(s.id, uid, body, rows));
                    s.status = "Uploaded";
                    payload.addProperty("transactions", "received");
                    if (!data.str("WantVersion").isEmpty()) payload.addProperty("want_version", data.str("WantVersion"));
                }
                payload.addProperty("status", s.status);
                break;
            }
            default:
                return error(400, "Unknown command " + command);
        }
        reply.addProperty("status", "ok");
        reply.add("payload", payload);
        return reply;
    }

    /** The app writes commands in either case (login, DOWNLOADROUND); the digest is of what it wrote. */
    private static boolean digestOf(String command, String digest) {
        return BackOfficeData.sha256(command).equalsIgnoreCase(digest) || BackOfficeData.sha256(command.toLowerCase()).equalsIgnoreCase(digest)
                || BackOfficeData.sha256(command.toUpperCase()).equalsIgnoreCase(digest);
    }

    /** The session named by SESSIONID, or else (no id, or "N/A") the last one opened for this handheld. */
    private Session session(String id, String uid) {
        if (id != null && id.trim().matches("\\d+")) return sessions.get(Integer.parseInt(id.trim()));
        Session last = null;
        synchronized (sessions) { for (Session s : sessions.values()) if (s.uid.equals(uid) || s.uid.equals(BackOfficeData.sha256(uid))) last = s; }
        return last;
    }

    private Map<String, String> values(JsonObject round) {
        Map<String, String> v = new HashMap<>();
        v.put("roundName", round.get("Name").getAsString());
        v.put("roundCode", round.has("RoundCode") ? round.get("RoundCode").getAsString() : "");
        v.put("roundId", round.get("RoundId").getAsString());
        v.put("subsetId", round.has("SubsetId") ? round.get("SubsetId").getAsString() : "");
        v.put("clientNumber", String.valueOf(clientNumber()));
        v.put("webApiEndpoint", webApiEndpoint());
        v.put("webApiKey", webApiKey());
        return v;
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        o.add("error", e);
        return o;
    }

    // ---- JSON-RPC web API --------------------------------------------------------------------------

    private void webApi(HttpExchange ex, String path, String body) throws IOException {
        if (ex.getRequestMethod().equals("GET") && path.startsWith("/api/uploads/")) {
            String name = path.substring("/api/uploads/".length());
            synchronized (rpcCalls) {
                for (int i = rpcCalls.size() - 1; i >= 0; i--) {
                    RpcCall c = rpcCalls.get(i);
                    if (c.file != null && c.params.has("file_name") && name.equals(c.params.get("file_name").getAsString())) {
                        send(ex, 200, "application/octet-stream", c.file);
                        return;
                    }
                }
            }
            send(ex, 404, "text/plain", "No such upload".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject req;
        try {
            req = JsonParser.parseString(body).getAsJsonObject();
        } catch (Exception e) {
            sendJson(ex, 200, rpcError(null, -32700, "Parse error"));
            return;
        }
        JsonElement id = req.get("id");
        if (!webApiKey().equals(ex.getRequestHeaders().getFirst("X-API-Key"))) {
            sendJson(ex, 401, rpcError(id, -32001, "Invalid API key"));
            return;
        }
        if (!String.valueOf(clientNumber()).equals(ex.getRequestHeaders().getFirst("X-Client-Id"))) {
            sendJson(ex, 403, rpcError(id, -32002, "Unknown client"));
            return;
        }
        String method = req.has("method") ? req.get("method").getAsString() : "";
        JsonObject p = req.has("params") && req.get("params").isJsonObject() ? req.getAsJsonObject("params") : new JsonObject();
        if (!req.has("jsonrpc") || !"2.0".equals(req.get("jsonrpc").getAsString())) {
            sendJson(ex, 200, rpcError(id, -32600, "Invalid request"));
            return;
        }
        byte[] file = null;
        String response;
        switch (method) {
            case "handheld@test":
                if (!has(p, "unique_reference")) { sendJson(ex, 200, rpcError(id, -32602, "unique_reference is missing")); return; }
                response = "Connection OK";
                break;
            case "handheld@backup_file":
            case "handheld@screenshot":
            case "handheld@delivery_photo":
                if (!has(p, "base64_encoded_file") || !has(p, "unique_reference") || !p.has("handheld_session_id")) {
                    sendJson(ex, 200, rpcError(id, -32602, "base64_encoded_file, unique_reference or handheld_session_id is missing"));
                    return;
                }
                if (method.equals("handheld@delivery_photo") && (!has(p, "urn") || !data.customerExists(p.get("urn").getAsString()) || !has(p, "delivery_date"))) {
                    sendJson(ex, 200, rpcError(id, -32602, "Unknown urn or no delivery_date"));
                    return;
                }
                try {
                    file = Base64.getMimeDecoder().decode(p.get("base64_encoded_file").getAsString());
                } catch (IllegalArgumentException e) {
                    sendJson(ex, 200, rpcError(id, -32602, "base64_encoded_file is not base64"));
                    return;
                }
                response = "Received " + (has(p, "file_name") ? p.get("file_name").getAsString() : "file") + " (" + file.length + " bytes)";
                break;
            case "handheld@delivery_indicator":
                if (!has(p, "urn") || !data.customerExists(p.get("urn").getAsString()) || !p.has("action") || !has(p, "delivery_date") || !has(p, "when")) {
                    sendJson(ex, 200, rpcError(id, -32602, "Unknown urn, or action, delivery_date or when is missing"));
                    return;
                }
                response = "Indicator " + p.get("action").getAsInt() + " recorded for " + p.get("urn").getAsString();
                break;
            default:
                sendJson(ex, 200, rpcError(id, -32601, "Method not found: " + method));
                return;
        }
        rpcCalls.add(new RpcCall(method, p, file));
        String ref = has(p, "unique_reference") ? p.get("unique_reference").getAsString() : null;
        if (ref == null && p.has("handheld_session_id")) {
            Session s = session(p.get("handheld_session_id").getAsString(), "");
            ref = s == null ? null : s.uid;
        }
        JsonObject result = new JsonObject();
        if (ref != null) synchronized (handheldIds) { result.addProperty("handheld.id", handheldIds.computeIfAbsent(ref, k -> handheldIds.size() + 1)); }
        result.addProperty("response", response);
        JsonObject reply = new JsonObject();
        reply.add("id", id);
        reply.addProperty("jsonrpc", "2.0");
        reply.add("result", result);
        sendJson(ex, 200, reply);
    }

    private static boolean has(JsonObject p, String key) {
        return p.has(key) && !p.get(key).isJsonNull() && !p.get(key).getAsString().isEmpty();
    }

    private static JsonObject rpcError(JsonElement id, int code, String message) {
        JsonObject reply = new JsonObject();
        reply.add("id", id);
        reply.addProperty("jsonrpc", "2.0");
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        reply.add("error", e);
        return reply;
    }

    // ---- downloads -----------------------------------------------------------------------------------

    private void download(HttpExchange ex, String host, String path, Map<String, String> query) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        List<String> versions = new ArrayList<>();
        for (JsonElement v : data.office.getAsJsonArray("AppVersions")) versions.add(v.getAsString());
        if (name.equals("newversioncheck.php")) {
            String v = query.getOrDefault("v", "");
            boolean newer = false;
            for (String version : versions) newer |= v.matches("[0-9.]+") && BackOfficeData.compareVersions(version, v) > 0;
            send(ex, 200, "text/html", String.valueOf(newer).getBytes(StandardCharsets.UTF_8));
        } else if (name.isEmpty() && path.startsWith("/install/")) {
            StringBuilder html = new StringBuilder("<html><head><title>Index of " + path + "</title></head><body><h1>Index of " + path + "</h1><ul>\n");
            List<String> files = new ArrayList<>();
            for (String v : versions) files.add("ParagonMilkDelivery." + v + ".apk");
            files.add("FirstInstall.apk");
            files.add("TeamViewerQS.apk");
            for (String f : files) html.append("<li><a href=\"").append(f).append("\">").append(f).append("</a></li>\n");
            send(ex, 200, "text/html", html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
        } else if (name.equals("FirstInstall.apk") || name.equals("TeamViewerQS.apk")
                || (name.startsWith("ParagonMilkDelivery.") && name.endsWith(".apk") && versions.contains(name.substring(20, name.length() - 4)))) {
            send(ex, 200, "application/vnd.android.package-archive", apk(name.equals("FirstInstall.apk") ? versions.get(versions.size() - 1) : name));
        } else if (name.endsWith(".apk")) {
            send(ex, 404, "text/plain", ("No such package: " + name).getBytes(StandardCharsets.UTF_8));
        } else if (name.endsWith(".zip")) {
            send(ex, 200, "application/zip", filler(300 * 1024));   // the speed-test file, kept small
        } else if (!host.equals("127.0.0.1") && !host.equals("localhost")) {
            send(ex, 200, "text/html", filler(64 * 1024));          // any other outside host: the internet checks
        } else {
            send(ex, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A small zip standing for an APK: it names what it stands for. */
    private static byte[] apk(String what) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("assets/stand-in.txt"));
            zip.write(("Stand-in package for " + what + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static byte[] filler(int size) {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) b[i] = (byte) ('a' + i % 26);
        return b;
    }

    // ---- plumbing ------------------------------------------------------------------------------------

    /** Query or form fields, URL-decoded, keys in lower case (the app writes UID, SESSIONID and sessionid). */
    private static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                v = URLDecoder.decode(v, "UTF-8");
            } catch (Exception ignored) {
                // kept as sent
            }
            m.put(k.toLowerCase(), v);
        }
        return m;
    }

    private void sendJson(HttpExchange ex, int code, JsonObject o) throws IOException {
        send(ex, code, "application/json", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** Runs the server alone: prints where it is and waits. -Dbackoffice.port=N picks the port, -Dbackoffice.routeHosts=true routes the fixed hosts. */
    public static void main(String[] args) throws Exception {
        int port = start(null, Integer.getInteger("backoffice.port", 0));
        if (Boolean.getBoolean("backoffice.routeHosts")) routeFixedHosts();
        System.out.println("Back-office stand-in on " + baseUrl() + " (host 127.0.0.1, port " + port + ", TransferProtocolPrefix http)");
        System.out.println("HH WEBAPI ENDPOINT " + webApiEndpoint() + "  HH WEBAPI KEY " + webApiKey() + "  CLIENT NUMBER " + clientNumber());
        if (current.fixedHosts != null) System.out.println(current.fixedHosts.describe());
        Thread.currentThread().join();
    }
}
