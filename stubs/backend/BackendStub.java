/*
 * Stand-in for the servers behind the app (trade server, LNG station server, energy-account
 * server, gas-card and recharge servers), which can't be had here. One small HTTP server on
 * 127.0.0.1 (JDK com.sun.net.httpserver, JSON through Gson) that answers from a data file written
 * by a tester, plus what the app posts. Started by the app's start and by tests
 * (BackendStub.start(port, dataFiles...)); runs alone with `java backend.BackendStub DATA.json [PORT]`.
 * The app points every host at System.getProperty("trade.server") = baseUrl().
 *
 * Data file (JSON object):
 *   "users":        [{"loginId","password","customerMobile","smsCode"?,"userSession":{...},
 *                     "authentication":{...}}]  password as the app sends it (or its Base64 plain
 *                     form); the login reply is {"fromIcome":false,"userSession":{..,sessionId},
 *                     "authentication":{..}} with a new sessionId (sent back as header JSESSIONID).
 *                     updatePwd (by customerMobile) and updatePW (the session's user, when its
 *                     oldPassword matches) replace the password.
 *   "paths":        {"<path after the host>": <whole reply in that client's envelope>}; a key
 *                     "<path>?<param>=<value>" holds the record for the calls with that param value
 *   "sessionPaths": ["<path prefix>"]  calls that need a session; without a known JSESSIONID
 *                     (or TOKEN_ID) they get "sessionLoss" (default state 200401).
 *   "writes":       {"<path>": {"set":{field:value}, "addTo":"<list path>", "idField":"x",
 *                     "reply":{...}}}  extra effects of a write call (all optional).
 *   "$base" in a JSON reply stands for baseUrl() (links to files the stand-in serves); a record
 *   that is a plain string is served as it is (text/plain), e.g. a file to download.
 * A path with a record is a read: the first array in its reply is the list, filtered by the
 * request params that name item fields and paged by the page params; a reply without a list
 * takes the fields of the item that the request's id params name. A call with no record (or
 * listed in "writes") is a write: objects anywhere in the records whose id field equals an id
 * param of the call take the call's values for their fields (plus "set"); the reply is
 * {"state":"000000","describe":"成功","results":{"id":...}} or "reply" ("$newId" = a new id).
 * Paths are matched after the host, also with leading segments dropped ("new/open/api/x").
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Serves every call from one in-memory JSON tree merged from the data files: a front socket
 * rewrites each request line and relays the bytes to the JDK server, whose handle journals the
 * call and computes the reply while holding the instance's lock. answer sends account paths to the
 * login, register and password methods, and refuses calls on sessionPaths that carry no token from
 * the sessions map. Other calls are then read from, or written to, the records in paths. Reads
 * work on a deep copy, while writes, registrations and password changes alter users and paths in
 * place, so later calls see them until stop; nothing is written to disk.
 */
public class BackendStub {

    private static final String LOGIN = "open/api/login/login";
    private static final String AUTH = "open/ws/auth/customer/authentication";
    private static final String REGISTER = "open/api/login/register";
    private static final String LOGOUT = "open/ws/auth/customer/logout";
    private static final String RESET_PWD = "open/api/login/updatePwd";
    private static final String CHANGE_PW = "open/api/customer/updatePW";
    private static final List<String> PAGE_NO = List.of("currentNum", "currentPage", "pageNum", "pageNo", "pageIndex", "current", "page");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<String> PAGE_SIZE = List.of("showCount", "pageSize", "limit", "size", "rows");

    private final HttpServer server;
    private final ServerSocket front;
    private final JsonObject data;
    private final JsonArray users;
    private final JsonObject paths;
    private final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    private final List<String> journal = Collections.synchronizedList(new ArrayList<>());
    private final AtomicLong answered = new AtomicLong();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() % 100000 * 100);
    private boolean echo;

    private BackendStub(JsonObject data, int port) throws IOException {
        this.data = data;
        this.users = obj(data, "users") instanceof JsonArray ? data.getAsJsonArray("users") : new JsonArray();
        this.paths = data.has("paths") ? data.getAsJsonObject("paths") : new JsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "backend-front");
        accept.setDaemon(true);
        accept.start();
    }

    /**
     * The JDK server refuses a request line whose path starts with "//" (the old network stack's
     * addresses, which real servers take), so a front socket takes each connection, joins the
     * leading slashes of its request line, asks for one request per connection and hands the bytes on.
     */
    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket in = front.accept();
                Socket out = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
                InputStream is = in.getInputStream();
                ByteArrayOutputStream line = new ByteArrayOutputStream();
                for (int c = is.read(); c != -1 && c != '\n'; c = is.read()) line.write(c);
                String first = line.toString(StandardCharsets.ISO_8859_1).trim().replaceFirst(" /+", " /");
                out.getOutputStream().write((first + "\r\nConnection: close\r\n").getBytes(StandardCharsets.ISO_8859_1));
                pipe(is, out, out, false);
                pipe(out.getInputStream(), in, out, true);
            } catch (IOException e) {
                if (!front.isClosed()) System.err.println("backend stand-in: " + e);
            }
        }
    }

    private static void pipe(InputStream from, Socket to, Socket other, boolean closeBoth) {
        Thread t = new Thread(() -> {
            try {
                from.transferTo(to.getOutputStream());
            } catch (IOException ignored) {
                // the other side closed
            }
            try {
                if (closeBoth) {
                    to.close();
                    other.close();
                } else {
                    to.shutdownOutput();
                }
            } catch (IOException ignored) {
                // already closed
            }
        }, "backend-pipe");
        t.setDaemon(true);
        t.start();
    }

    public static BackendStub start(Path dataFile, int port) {
        return start(port, dataFile);
    }

    /** Several data files (a folder stands for its *.json files) make one: lists are joined, "paths" and "writes" merged. */
    public static BackendStub start(int port, Path... dataFiles) {
        try {
            JsonObject data = new JsonObject();
            for (Path dataFile : dataFiles) {
                List<Path> files = new ArrayList<>();
                if (Files.isDirectory(dataFile)) {
                    try (java.util.stream.Stream<Path> s = Files.list(dataFile)) {
                        s.filter(f -> f.toString().endsWith(".json")).sorted().forEach(files::add);
                    }
                } else {
                    files.add(dataFile);
                }
                for (Path f : files) {
                    String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                        JsonElement had = data.get(e.getKey());
                        if (had instanceof JsonArray && e.getValue() instanceof JsonArray) {
                            had.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                        } else if (had instanceof JsonObject && e.getValue() instanceof JsonObject) {
                            e.getValue().getAsJsonObject().entrySet().forEach(x -> had.getAsJsonObject().add(x.getKey(), x.getValue()));
                        } else {
                            data.add(e.getKey(), e.getValue());
                        }
                    }
                }
            }
            return new BackendStub(data, port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: " + e, e);
        }
    }

    public int port() {
        return front.getLocalPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public List<String> journal() {
        synchronized (journal) {
            return new ArrayList<>(journal);
        }
    }

    /** How many calls have had their reply written. */
    public long answered() {
        return answered.get();
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
            // already closed
        }
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        BackendStub stub = start(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        stub.echo = true;
        System.out.println("backend stand-in on " + stub.baseUrl());
    }

    // ------------------------------------------------------------------ request handling

    private void handle(HttpExchange ex) throws IOException {
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String body = type.startsWith("multipart") ? "[multipart " + raw.length + " bytes]" : new String(raw, StandardCharsets.UTF_8);
        String query = ex.getRequestURI().getRawQuery();
        String line = ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath() + (query == null ? "" : "?" + query) + " " + body;
        line = line.replace('\n', ' ').replace('\r', ' ');
        journal.add(line);
        if (echo) {
            System.out.println(line);
        }
        JsonElement reply;
        synchronized (this) {
            reply = answer(ex, body, query);
        }
        byte[] out;
        String contentType = "application/json;charset=UTF-8";
        int code = 200;
        if (reply == null) {
            code = 404;
            out = new byte[0];
        } else if (reply.isJsonPrimitive()) {
            contentType = "text/plain;charset=UTF-8";
            out = reply.getAsString().getBytes(StandardCharsets.UTF_8);
        } else {
            out = GSON.toJson(reply).replace("$base", baseUrl()).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        answered.incrementAndGet();
    }

    private JsonElement answer(HttpExchange ex, String body, String query) {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/", "");
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null) {
            addForm(params, query);
        }
        JsonElement json = null;
        try {
            json = JsonParser.parseString(body);
        } catch (RuntimeException notJson) {
            if (body.contains("=") && !body.startsWith("[")) {
                addForm(params, body);
            }
        }
        if (json != null && json.isJsonObject()) {
            JsonObject o = json.getAsJsonObject();
            flatten(o.has("params") && o.get("params").isJsonObject() ? o.get("params") : o, params);
            if (o.has("getParams") && o.get("getParams").isJsonPrimitive()) {
                addForm(params, o.get("getParams").getAsString());
            }
            if (o.has("postParams") && o.get("postParams").isJsonPrimitive()) {
                try {
                    flatten(JsonParser.parseString(o.get("postParams").getAsString()), params);
                } catch (RuntimeException ignored) {
                }
            }
        }
        String token = ex.getRequestHeaders().getFirst("JSESSIONID");
        if (token == null || token.isEmpty()) {
            token = ex.getRequestHeaders().getFirst("TOKEN_ID");
        }
        if (path.endsWith(LOGIN) || path.endsWith(AUTH)) {
            return login(params);
        }
        if (path.endsWith(REGISTER)) {
            return register(params);
        }
        if (path.endsWith(RESET_PWD)) {
            return resetPassword(params);
        }
        if (path.endsWith(LOGOUT)) {
            sessions.remove(token);
            return ok(new JsonObject());
        }
        String key = find(path, paths, params);
        if ((needsSession(key != null ? key : path) || path.endsWith(CHANGE_PW)) && (token == null || !sessions.containsKey(token))) {
            return data.has("sessionLoss") ? data.get("sessionLoss") : envelope("200401", "登录已失效，请重新登录", JsonNull.INSTANCE);
        }
        if (path.endsWith(CHANGE_PW)) {
            return changePassword(params, sessions.get(token));
        }
        JsonObject writes = data.has("writes") ? data.getAsJsonObject("writes") : new JsonObject();
        String writeKey = find(path, writes, params);
        if (key == null || writeKey != null) {
            return write(params, writeKey == null ? null : writes.getAsJsonObject(writeKey));
        }
        return read(paths.get(key), params);
    }

    private boolean needsSession(String path) {
        if (!data.has("sessionPaths")) {
            return false;
        }
        for (JsonElement prefix : data.getAsJsonArray("sessionPaths")) {
            String p = prefix.getAsString().replaceAll("^/", "");
            if (path.startsWith(p) || path.contains("/" + p)) {
                return true;
            }
        }
        return false;
    }

    private String find(String path) {
        return find(path, paths);
    }

    /** The record for one call: "path?param=value" (a param of the call) before the plain path. */
    private static String find(String path, JsonObject records, Map<String, String> params) {
        for (Map.Entry<String, String> p : params.entrySet()) {
            String key = find(path + "?" + p.getKey() + "=" + p.getValue(), records);
            if (key != null) {
                return key;
            }
        }
        return find(path, records);
    }

    /** The key of the record for path: exact, then with leading segments dropped. */
    private static String find(String path, JsonObject records) {
        String p = path;
        while (true) {
            if (records.has(p)) {
                return p;
            }
            if (records.has("/" + p)) {
                return "/" + p;
            }
            int slash = p.indexOf('/');
            if (slash < 0) {
                return null;
            }
            p = p.substring(slash + 1);
        }
    }

    // ------------------------------------------------------------------ accounts

    private JsonElement login(Map<String, String> params) {
        for (JsonElement e : users) {
            JsonObject user = e.getAsJsonObject();
            boolean match;
            if (params.containsKey("grantCode")) {
                match = params.get("grantCode").equals(str(obj(user, "authentication"), "grantCode"));
            } else if ("2".equals(params.get("loginType"))) {
                match = same(params.get("customerMobile"), str(user, "customerMobile"))
                        && (!user.has("smsCode") || same(params.get("smsVerifyCode"), str(user, "smsCode")));
            } else {
                match = same(params.get("loginId"), str(user, "loginId"))
                        && passwordMatches(params.get("password"), str(user, "password"));
            }
            if (match) {
                return ok(session(user));
            }
        }
        return envelope("100001", params.containsKey("grantCode") ? "登录已失效，请重新登录" : "用户名或密码错误", JsonNull.INSTANCE);
    }

    private static boolean passwordMatches(String sent, String stored) {
        if (sent == null || stored == null) {
            return false;
        }
        if (sent.equals(stored)) {
            return true;
        }
        try {
            return stored.equals(new String(Base64.getDecoder().decode(sent), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException notBase64) {
            return false;
        }
    }

    /** updatePwd: the user of that mobile gets the new password. */
    private JsonElement resetPassword(Map<String, String> params) {
        for (JsonElement e : users) {
            if (same(params.get("customerMobile"), str(e.getAsJsonObject(), "customerMobile"))) {
                e.getAsJsonObject().addProperty("password", params.get("password"));
                return ok(new JsonObject());
            }
        }
        return envelope("100003", "该手机号未注册", JsonNull.INSTANCE);
    }

    /** updatePW: the session's user gets the new password when the old one matches. */
    private static JsonElement changePassword(Map<String, String> params, JsonObject user) {
        if (!passwordMatches(params.get("oldPassword"), str(user, "password"))) {
            return envelope("100003", "原密码错误", JsonNull.INSTANCE);
        }
        user.addProperty("password", params.get("password"));
        return ok(new JsonObject());
    }

    private JsonElement register(Map<String, String> params) {
        String mobile = params.get("customerMobile");
        for (JsonElement e : users) {
            if (same(mobile, str(e.getAsJsonObject(), "customerMobile"))) {
                return envelope("100002", "该手机号已注册", JsonNull.INSTANCE);
            }
        }
        String id = newId();
        JsonObject customer = new JsonObject();
        customer.addProperty("customerId", id);
        customer.addProperty("customerMobile", mobile);
        customer.addProperty("customerName", mobile);
        customer.addProperty("customerParentId", "");
        customer.add("customerExt", new JsonObject());
        JsonObject userSession = new JsonObject();
        userSession.addProperty("appId", params.get("appId"));
        userSession.add("customer", customer);
        userSession.add("funcCodeList", new JsonArray());
        userSession.add("menuSortList", new JsonArray());
        userSession.add("roleInfos", new JsonArray());
        JsonObject auth = new JsonObject();
        auth.addProperty("grantCode", "G" + id);
        JsonObject user = new JsonObject();
        user.addProperty("loginId", mobile);
        user.addProperty("customerMobile", mobile);
        user.addProperty("password", params.get("customerPassword"));
        user.add("userSession", userSession);
        user.add("authentication", auth);
        users.add(user);
        return ok(session(user));
    }

    private JsonObject session(JsonObject user) {
        String sessionId = "S" + newId();
        sessions.put(sessionId, user);
        JsonObject userSession = user.has("userSession") ? user.getAsJsonObject("userSession").deepCopy() : new JsonObject();
        userSession.addProperty("sessionId", sessionId);
        if (!userSession.has("customer")) {
            userSession.add("customer", new JsonObject());
        }
        JsonObject result = new JsonObject();
        result.addProperty("fromIcome", false);
        result.add("userSession", userSession);
        result.add("authentication", user.has("authentication") ? user.get("authentication").deepCopy() : new JsonObject());
        return result;
    }

    // ------------------------------------------------------------------ records

    private JsonElement read(JsonElement record, Map<String, String> params) {
        JsonElement reply = record.deepCopy();
        JsonArray[] holder = new JsonArray[1];
        JsonObject parent = firstList(reply, holder);
        if (holder[0] == null) {
            overlayNamedItem(reply, params);
            return reply;
        }
        JsonArray list = holder[0];
        JsonArray kept = new JsonArray();
        for (JsonElement item : list) {
            if (matches(item, params)) {
                kept.add(item);
            }
        }
        int total = kept.size();
        int size = number(params, PAGE_SIZE);
        int pageNo = Math.max(1, number(params, PAGE_NO));
        JsonArray page = kept;
        if (size > 0) {
            page = new JsonArray();
            for (int i = (pageNo - 1) * size; i < Math.min(total, pageNo * size); i++) {
                page.add(kept.get(i));
            }
        }
        while (list.size() > 0) {
            list.remove(0);
        }
        list.addAll(page);
        if (parent != null) {
            for (String k : List.of("total", "totalCount", "totalResult")) {
                if (parent.has(k) && parent.get(k).isJsonPrimitive()) {
                    parent.addProperty(k, total);
                }
            }
            if (parent.has("page") && parent.get("page").isJsonObject()) {
                JsonObject pageObj = parent.getAsJsonObject("page");
                pageObj.addProperty("currentPage", pageNo);
                pageObj.addProperty("currentNum", pageNo);
                pageObj.addProperty("showCount", size > 0 ? size : total);
                pageObj.addProperty("totalCount", total);
                pageObj.addProperty("totalResult", total);
                pageObj.addProperty("totalPage", size > 0 ? (total + size - 1) / size : 1);
            }
        }
        return reply;
    }

    /** Breadth-first: the first array in the reply; returns the object that holds it. */
    private static JsonObject firstList(JsonElement root, JsonArray[] found) {
        List<JsonElement> level = new ArrayList<>();
        level.add(root);
        if (root.isJsonArray()) {
            found[0] = root.getAsJsonArray();
            return null;
        }
        while (!level.isEmpty()) {
            List<JsonElement> next = new ArrayList<>();
            for (JsonElement e : level) {
                if (!e.isJsonObject()) {
                    continue;
                }
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    if (f.getValue().isJsonArray()) {
                        found[0] = f.getValue().getAsJsonArray();
                        return e.getAsJsonObject();
                    }
                    next.add(f.getValue());
                }
            }
            level = next;
        }
        return null;
    }

    private static boolean matches(JsonElement item, Map<String, String> params) {
        if (!item.isJsonObject()) {
            return true;
        }
        JsonObject o = item.getAsJsonObject();
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (p.getValue().isEmpty() || PAGE_NO.contains(p.getKey()) || PAGE_SIZE.contains(p.getKey())
                    || !o.has(p.getKey()) || !o.get(p.getKey()).isJsonPrimitive()) {
                continue;
            }
            String value = o.get(p.getKey()).getAsString();
            boolean any = false;
            for (String wanted : p.getValue().split(",")) {
                any |= wanted.trim().equals(value);
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    /** A detail reply takes the fields of the record item that the request's id params name. */
    private void overlayNamedItem(JsonElement reply, Map<String, String> params) {
        JsonElement results = reply.isJsonObject() ? reply.getAsJsonObject().get("results") : null;
        if (results == null || !results.isJsonObject()) {
            return;
        }
        JsonObject target = results.getAsJsonObject();
        for (Map.Entry<String, String> p : idParams(params).entrySet()) {
            if (!target.has(p.getKey())) {
                continue;
            }
            List<JsonObject> hits = new ArrayList<>();
            collect(paths, p.getKey(), p.getValue(), hits);
            if (!hits.isEmpty()) {
                for (Map.Entry<String, JsonElement> f : hits.get(0).entrySet()) {
                    target.add(f.getKey(), f.getValue().deepCopy());
                }
                return;
            }
        }
    }

    private JsonElement write(Map<String, String> params, JsonObject effect) {
        String id = null;
        for (Map.Entry<String, String> p : idParams(params).entrySet()) {
            List<JsonObject> hits = new ArrayList<>();
            collect(paths, p.getKey(), p.getValue(), hits);
            for (JsonObject hit : hits) {
                for (Map.Entry<String, String> v : params.entrySet()) {
                    if (hit.has(v.getKey()) && (hit.get(v.getKey()).isJsonPrimitive() || hit.get(v.getKey()).isJsonNull())) {
                        hit.addProperty(v.getKey(), v.getValue());
                    }
                }
                if (effect != null && effect.has("set")) {
                    for (Map.Entry<String, JsonElement> s : effect.getAsJsonObject("set").entrySet()) {
                        hit.add(s.getKey(), s.getValue().deepCopy());
                    }
                }
                id = p.getValue();
            }
        }
        String newId = newId();
        if (id == null && effect != null && effect.has("addTo")) {
            String listKey = find(effect.get("addTo").getAsString().replaceAll("^/", ""));
            JsonArray[] holder = new JsonArray[1];
            if (listKey != null) {
                firstList(paths.get(listKey), holder);
            }
            if (holder[0] != null) {
                JsonObject item = new JsonObject();
                params.forEach(item::addProperty);
                item.remove("appId");
                item.addProperty(effect.has("idField") ? effect.get("idField").getAsString() : "id", newId);
                holder[0].add(item);
            }
        }
        String replyId = id != null ? id : newId;
        if (effect != null && effect.has("reply")) {
            return JsonParser.parseString(GSON.toJson(effect.get("reply")).replace("$newId", replyId));
        }
        JsonObject results = new JsonObject();
        results.addProperty("id", replyId);
        return ok(results);
    }

    /** Params that name a record: keys ending in Id/id/No/Num, apart from paging and app keys. */
    private static Map<String, String> idParams(Map<String, String> params) {
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, String> p : params.entrySet()) {
            String k = p.getKey();
            if (!p.getValue().isEmpty() && k.matches(".*(Id|id|ID|No|Num)") && !PAGE_NO.contains(k)
                    && !List.of("appId", "requestDeviceId", "verifyId", "customerId", "deviceId").contains(k)) {
                out.put(k, p.getValue());
            }
        }
        return out;
    }

    private static void collect(JsonElement e, String key, String value, List<JsonObject> hits) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                collect(c, key, value, hits);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).isJsonPrimitive() && o.get(key).getAsString().equals(value)) {
                hits.add(o);
            }
            for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                collect(f.getValue(), key, value, hits);
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    private static void flatten(JsonElement e, Map<String, String> out) {
        if (e == null || !e.isJsonObject()) {
            return;
        }
        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
            JsonElement v = f.getValue();
            if (v.isJsonPrimitive()) {
                out.put(f.getKey(), v.getAsString());
            } else if (v.isJsonObject()) {
                flatten(v, out);
            }
        }
    }

    private static void addForm(Map<String, String> out, String form) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static int number(Map<String, String> params, List<String> names) {
        for (String n : names) {
            try {
                if (params.containsKey(n)) {
                    return Integer.parseInt(params.get(n).trim());
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return 0;
    }

    private String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    private static JsonObject ok(JsonElement results) {
        return envelope("000000", "成功", results);
    }

    private static JsonObject envelope(String state, String describe, JsonElement results) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("describe", describe);
        o.add("results", results);
        return o;
    }

    private static JsonElement obj(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key) : JsonNull.INSTANCE;
    }

    private static String str(JsonElement o, String key) {
        if (o == null || !o.isJsonObject() || !o.getAsJsonObject().has(key) || !o.getAsJsonObject().get(key).isJsonPrimitive()) {
            return null;
        }
        return o.getAsJsonObject().get(key).getAsString();
    }

    private static boolean same(String a, String b) {
        return a != null && a.equals(b);
    }
}
