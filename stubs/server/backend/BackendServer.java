// Part of the backend replacement for the app's server, which can't be had here: the HTTP server
// (JDK com.sun.net.httpserver) with the backend calls (POST /api/<name>, AES envelope), the IM
// endpoints (/im/*), the object store the OSS SDK uploads to (/app/<key>), and the test hooks.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The backend the app talks to, in memory, on a loopback port. */
public final class BackendServer {

    private static final byte[] AES_KEY = "AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8);

    /** Calls answered without a signed-in caller. */
    private static final Set<String> PUBLIC = Set.of("sendSmsCode", "phoneLogin", "login",
            "loginOrRegister", "register", "getLoading", "q", "getRandomNickName", "getReportTitle",
            "getReportTitles", "getHelpInfo", "getMainShows");

    private final Store store = new Store();
    private final Map<String, Call.Api> apis = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    private BackendServer(int port) throws IOException {
        AccountApi.register(apis);
        SocialApi.register(apis);
        MeetApi.register(apis);
        FeedApi.register(apis);
        PayApi.register(apis);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
        store.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts a server on the port (0 = a free loopback port). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return store.baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                String envelope = answer("api/" + path.substring(5), readBody(ex));
                send(ex, 200, "application/json; charset=utf-8",
                        ("{\"data\":\"" + encrypt(envelope) + "\"}").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/im/")) {
                send(ex, 200, "application/json; charset=utf-8",
                        answer(path.substring(1), readBody(ex)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/app/")) {
                object(ex, path.substring(5));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String readBody(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** PUT stores the body under its key; GET and HEAD serve it back (with an open-ended Range). */
    private void object(HttpExchange ex, String key) throws IOException {
        String method = ex.getRequestMethod();
        if (method.equals("PUT") || method.equals("POST")) {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (store) {
                store.objects.put(key, body);
            }
            ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
            send(ex, 200, "text/plain", new byte[0]);
            return;
        }
        byte[] data;
        synchronized (store) {
            data = store.objects.get(key);
        }
        if (data == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String type = key.endsWith(".jpg") || key.endsWith(".jpeg") ? "image/jpeg"
                : key.endsWith(".png") ? "image/png"
                : key.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-")) {
            int from = Math.min(data.length, Integer.parseInt(range.substring(6, range.length() - 1)));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
            send(ex, 206, type, Arrays.copyOfRange(data, from, data.length));
        } else {
            send(ex, 200, type, data);
        }
    }

    // ---- calls ----

    /** Answers "api/<name>" (the envelope, before encryption) or "im/<endpoint>" as JSON text. */
    private String answer(String path, String body) {
        Map<String, String> params = new HashMap<>();
        JsonObject json = new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(body);
            if (e.isJsonObject()) json = e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // not JSON: no params
        }
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull()) continue;
            params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        synchronized (store) {
            if (path.startsWith("im/")) return Json.GSON.toJson(Im.handle(store, path.substring(3), params));
            return Json.GSON.toJson(call(path.substring(4), params));
        }
    }

    private Map<String, Object> call(String name, Map<String, String> params) {
        Store.User user = store.user(params.get("userId"));
        if (user != null) {
            user.lastActive = System.currentTimeMillis();
            AccountApi.noteLocation(user, params);
        }
        Call.Api api = apis.get(name);
        int state = 200;
        String msg;
        Object data = null;
        Call call = new Call(store, name, params, user);
        if (api == null) {
            state = Call.REFUSED;
            msg = "unknown call " + name;
        } else if (!PUBLIC.contains(name) && (user == null || user.deleted || user.banned || user.assistant)) {
            state = 400;
            msg = "登录已失效，请重新登录";
        } else {
            try {
                data = api.handle(call);
                msg = call.msg;
            } catch (Call.Fail f) {
                state = f.state;
                msg = f.getMessage();
            }
        }
        Store.User who = call.subject != null ? call.subject : user;
        if (who != null && (who.deleted || who.banned)) who = null;
        return Json.obj("state", state, "msg", msg, "data", data == null ? Json.obj() : data,
                "identity", who == null ? "0" : who.identity,
                "sex", who == null || who.p("sex").isEmpty() ? "0" : who.p("sex"),
                "vipLevel", who == null ? "0" : store.vipLevel(who),
                "surplusNum", who == null ? "0" : String.valueOf(store.chatStartsLeft(who)),
                "verify", who != null && who.verified ? "2" : "0",
                "assistant", store.assistant.id,
                "channelId", who == null ? "" : who.channel,
                "viewableNum", who == null ? "0" : String.valueOf(store.profileViewsLeft(who)),
                "timestamp", System.currentTimeMillis() / 1000);
    }

    static String encrypt(String text) {
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        byte[] padded = Arrays.copyOf(plain, (plain.length + 15) / 16 * 16);
        Arrays.fill(padded, plain.length, padded.length, (byte) ' ');
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(padded));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- test hooks ----

    /**
     * Answers a call as the app would get it, without HTTP and AES: path "api/<name>" gives the
     * envelope, "im/<endpoint>" the IM answer. The caller goes in params as "userId".
     */
    public String request(String path, Map<String, ?> params) {
        return answer(path, Json.GSON.toJson(params));
    }

    /** The server settings (limits, prices, offers, texts); change them before the calls. */
    public Store.Settings settings() {
        return store.settings;
    }

    /** The last SMS code "sent" to the mobile number, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /** The id of the signed-up account of the mobile number, or null. */
    public String userIdOf(String mobile) {
        synchronized (store) {
            Store.User u = store.byMobile(mobile);
            return u == null ? null : u.id;
        }
    }

    /** A view of the user, or null. */
    public Store.UserView user(String userId) {
        synchronized (store) {
            Store.User u = store.user(userId);
            return u == null ? null : store.view(u);
        }
    }

    /**
     * Signs up a user as the onboarding would, with the profile fields completeInfo takes
     * (nickName, sex "1" male / "2" female, birthDay "YYYY-M-D", purpose, height, weight...).
     */
    public String addUser(String mobile, Map<String, String> profile) {
        synchronized (store) {
            Store.User u = store.newUser(mobile);
            u.profile.putAll(profile);
            return u.id;
        }
    }

    /** Marks an order paid and grants its VIP level or diamonds; false for an unknown order. */
    public boolean markOrderPaid(String orderNo) {
        synchronized (store) {
            return PayApi.markPaid(store, orderNo);
        }
    }

    /** The number of the user's newest order, or null. */
    public String lastOrderNo(String userId) {
        synchronized (store) {
            String last = null;
            for (Store.Order o : store.orders.values()) if (o.userId.equals(userId)) last = o.orderNo;
            return last;
        }
    }

    /** Passes the user's real-person verification (as the verification service would report). */
    public void setVerifyPassed(String userId) {
        synchronized (store) {
            AccountApi.verifyPassed(store, store.user(userId));
        }
    }

    /** Approves the user's goddess application (the review a person would make). */
    public void approveGoddess(String userId) {
        synchronized (store) {
            Store.User u = store.user(userId);
            u.identity = "2";
            store.notice(u, "恭喜，你的女神认证已通过");
        }
    }

    /** Verifies the user's current WeChat ID (the check an operator makes on the verify message). */
    public void setWechatVerified(String userId) {
        synchronized (store) {
            Store.User u = store.user(userId);
            u.verifiedWechat = u.p("wechatId");
        }
    }

    /** Bans the user: hidden everywhere, conversationInfo answers 404, own calls answer 400. */
    public void banUser(String userId) {
        synchronized (store) {
            store.user(userId).banned = true;
        }
    }

    /** Sets the user's city id and position (what the app's location would give). */
    public void setLocation(String userId, String cityId, double lng, double lat) {
        synchronized (store) {
            Store.User u = store.user(userId);
            u.cityId = cityId;
            u.lng = lng;
            u.lat = lat;
        }
    }

    /** The update getLoading offers (empty strings: no update). */
    public void setUpdate(String version, String upInfo, String upLink, String upLevel) {
        synchronized (store) {
            Store.Settings s = store.settings;
            s.version = version;
            s.upInfo = upInfo;
            s.upLink = upLink;
            s.upLevel = upLevel;
        }
    }

    /** The notice getLoading carries: type "1" shown once, "2" always; model "link" opens link. */
    public void setNotice(String noticeId, String noticeType, String title, String content,
                          String image, String link, String model) {
        synchronized (store) {
            Store.Settings s = store.settings;
            s.noticeId = noticeId;
            s.noticeType = noticeType;
            s.noticeTitle = title;
            s.noticeContent = content;
            s.noticeImage = image;
            s.noticeLink = link;
            s.noticeModel = model;
        }
    }

    /** Adds a banner at a position ("im-banner", "charts-banner"); types "10"/"12" open link. */
    public void addBanner(String position, String imagePath, String types, String link, String title) {
        synchronized (store) {
            store.settings.banners.computeIfAbsent(position, k -> new ArrayList<>())
                    .add(new String[]{imagePath, types, link, title});
        }
    }

    /** Stores an object as an upload would and returns its URL. */
    public String putObject(String key, byte[] data) {
        synchronized (store) {
            store.objects.put(key, data);
            return store.url(key);
        }
    }

    /** The scores {new, photo} fromId gave toId (submitScore), or null. */
    public String[] score(String fromId, String toId) {
        synchronized (store) {
            String[] s = store.scores.get(fromId + "|" + toId);
            return s == null ? null : s.clone();
        }
    }

    /** The stored reports, oldest first. */
    public List<Store.Report> reports() {
        synchronized (store) {
            return List.copyOf(store.reports);
        }
    }

    /** The messages of the user's conversation with targetId ("-1" = system), newest first. */
    public List<Store.Message> messages(String userId, String targetId) {
        synchronized (store) {
            Map<String, Store.Conversation> all = store.conversations.getOrDefault(userId, Map.of());
            Store.Conversation c = all.get((targetId.equals("-1") ? "SYSTEM" : "PRIVATE") + "|" + targetId);
            List<Store.Message> list = c == null ? new ArrayList<>() : new ArrayList<>(c.messages);
            Collections.reverse(list);
            return list;
        }
    }
}
