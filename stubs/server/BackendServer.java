// Stands in for the app's backend (the HaoConnect API server), with its SMS gateway, upload store,
// IM/live account service and WeChat pay, none of which can be had here.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small HTTP server answering the app's "model/action" requests from tables of JSON rows.
 *
 * Start and stop (in-process, e.g. from tests or the start command; the working directory must be
 * the project root):
 *   String base = BackendServer.start(port);   // port 0 = any free port; gives "http://127.0.0.1:PORT/"
 *   BackendServer.stop();
 * start() also sets the system property "haoconnect.host" (HaoConfig.HOST_PROPERTY) to the base URL,
 * so the app's HaoConnect talks to it.
 *
 * Data: stubs/server/seed/TABLE.json, one JSON array of rows (each with an "id") per table, loaded at
 * start and then kept in memory; "{host}" in the seed stands for the base URL, "{day+N}" for a date. Replies are
 * {errorCode, errorStr, results, extraInfo}. Generic actions per table: list (filters by the params
 * sent, camel-cased: area_id = areaID; keyword; x_timestart/x_timeend; paged by page/size), detail
 * (by id), add, update; special actions are in special(). Logins are carried in the headers Userid
 * and Checkcode. SMS codes are printed, not sent. Uploads go to target/server-uploads and are served
 * under files/. WeChat pay never completes: orders stay unpaid (payStatus 2).
 * Seed accounts (passwords are kept as MD5): zhangsan or 13800138000 / 123456 (volunteer, disabled
 * person), lisi or 13900139000 / 654321 (owner of the service centre and its campaigns).
 * Scan-login: the seed holds one code that a web page was given and no one has confirmed, 7c1e5a9d3b604f28.
 */
public class BackendServer {

    public static final String SEED_DIR = "stubs/server/seed";
    public static final File UPLOAD_DIR = new File("target/server-uploads");
    /** The city of the areas that the app offers (area_main 310000). */
    static final String CITY = "上海市";

    private static final Set<String> NO_FILTER = new HashSet<>(Arrays.asList("page", "size", "iscountall",
            "show_more_info_of_user", "keyword"));
    /** The special actions that need a logged-in user. */
    private static final Set<String> LOGIN_ROUTES = new HashSet<>(Arrays.asList("user/get_my_detail", "user/log_out",
            "user/update", "user/update_with_oldpassword", "user_bar_set/get_my_detail", "user_bar_set/update",
            "user_favorites/OneKeyFavorites", "user_follow/OneKeyFollowing", "user_likes/OneKeyLikes", "qcloud_group/get_my_a_v_c_account",
            "campaign_people/add", "campaign_contestant_like/add", "campaign/get_push_url", "campaign/get_play_url",
            "scan_login/ScanQrCode", "scan_login/ConfirmLogin", "Wx/WxPay", "trade_order/GetTradeOrderInfo"));
    /** Params whose field name differs from their camel-cased name. */
    private static final Map<String, String> ALIAS = new HashMap<>();
    /** favorites_type of each table that can be favourited. */
    private static final Map<String, String> FAVORITE_TYPE = new HashMap<>();
    /** Values a new row of a table starts with. */
    private static final Map<String, String> DEFAULTS = new HashMap<>();

    static {
        ALIAS.put("genre_id", "serviceGenreID");
        FAVORITE_TYPE.put("news", "1");
        FAVORITE_TYPE.put("campaign", "12");
        DEFAULTS.put("user_disabled_person", "{\"authenticatedState\":1}");
        DEFAULTS.put("service_organization", "{\"authenticatedState\":1,\"picture\":\"{host}files/org.png\"}");
        DEFAULTS.put("crowdfunding", "{\"process\":\"1\",\"title\":\"\",\"picture\":\"{host}files/dream.png\"}");
    }

    private static HttpServer server;
    private static String host;
    private static final Map<String, List<JsonObject>> tables = new HashMap<>();
    private static final Map<String, String> sessions = new HashMap<>();
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static synchronized String start(int port) throws IOException {
        if (server != null) stop();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        tables.clear();
        sessions.clear();
        smsCodes.clear();
        File[] seeds = new File(SEED_DIR).listFiles((dir, name) -> name.endsWith(".json"));
        if (seeds == null) throw new IOException("no seed data in " + new File(SEED_DIR).getAbsolutePath() + ": start from the project root");
        for (File seed : seeds) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : new JsonParser().parse(days(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8))).getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
            tables.put(seed.getName().replace(".json", ""), rows);
        }
        for (JsonObject r : table("service_organization")) tagNames("service_organization", r);
        UPLOAD_DIR.mkdirs();
        server.createContext("/", BackendServer::handle);
        server.start();
        System.setProperty("haoconnect.host", host);
        return host;
    }

    /** "{day+N}" / "{day-N}" in the seed stand for the date N days from today, so that campaigns stay upcoming, live or over. */
    private static String days(String text) {
        Matcher m = Pattern.compile("\\{day([+-]\\d+)\\}").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            long day = System.currentTimeMillis() + Long.parseLong(m.group(1).replace("+", "")) * 86400000L;
            m.appendReplacement(out, new SimpleDateFormat("yyyy-MM-dd").format(new Date(day)));
        }
        return m.appendTail(out).toString();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String path = ex.getRequestURI().getPath();
        try {
            if (path.contains("/files/")) {
                sendFile(ex, path.substring(path.lastIndexOf('/') + 1));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (path.endsWith("qiniu/upload")) {
                send(ex, "application/json", upload(body, type));
                return;
            }
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            if (path.endsWith(".php") || path.endsWith("/campaign/")) {
                send(ex, "text/html; charset=utf-8", sharePage(path, params));
                return;
            }
            String[] parts = path.replaceAll("^/+|/+$", "").split("/");
            String model = parts.length > 1 ? parts[parts.length - 2] : "";
            String action = parts[parts.length - 1];
            String userid = ex.getRequestHeaders().getFirst("Userid");
            String checkCode = ex.getRequestHeaders().getFirst("Checkcode");
            JsonObject user = userid != null && !userid.isEmpty() && checkCode != null
                    && checkCode.equals(sessions.get(userid)) ? row("user", userid) : null;
            JsonObject reply;
            synchronized (BackendServer.class) {
                reply = answer(model, action, params, user);
            }
            send(ex, "application/json; charset=utf-8", reply.toString());
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, "application/json; charset=utf-8", fail(500, "服务器错误: " + e).toString());
        }
    }

    private static void send(HttpExchange ex, String type, String text) throws IOException {
        sendBytes(ex, type, text.replace("{host}", host).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (bytes != null) out.write(bytes);
        }
    }

    private static void sendFile(HttpExchange ex, String name) throws IOException {
        File file = new File(UPLOAD_DIR, name);
        if (!file.isFile()) file = new File(SEED_DIR + "/files", name);
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        sendBytes(ex, type, file.isFile() && !name.startsWith(".") ? Files.readAllBytes(file.toPath()) : null);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) return;
        try {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Stores the first file part of a multipart body; the reply carries its URL in urlPreview. */
    private static String upload(byte[] body, String type) throws IOException {
        JsonObject reply = new JsonObject();
        int b = type == null ? -1 : type.indexOf("boundary=");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("filename=\"");
        if (b < 0 || part < 0) {
            reply.addProperty("error", "no file");
            return reply.toString();
        }
        String boundary = "\r\n--" + type.substring(b + 9).replace("\"", "").trim();
        String filename = text.substring(part + 10, text.indexOf('"', part + 10));
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf(boundary, start);
        String ext = filename.contains(".") ? filename.substring(filename.lastIndexOf('.')) : "";
        String key = System.currentTimeMillis() + "" + random.nextInt(1000) + ext.replaceAll("[^.A-Za-z0-9]", "");
        Files.write(new File(UPLOAD_DIR, key).toPath(), Arrays.copyOfRange(body, start, end < 0 ? body.length : end));
        reply.addProperty("key", key);
        reply.addProperty("urlPreview", "{host}files/" + key);
        return reply.toString();
    }

    /** The web page a shared link opens: news_detail.php?news_id=, service_detail.php?service_id=, campaign/?id=. */
    private static String sharePage(String path, Map<String, String> params) {
        String table = path.endsWith("news_detail.php") ? "news" : path.endsWith("service_detail.php") ? "service_organization" : "campaign";
        String id = params.getOrDefault("news_id", params.getOrDefault("service_id", params.getOrDefault("id", "")));
        JsonObject r = row(table, id);
        if (r == null) return "<html><body>内容不存在</body></html>";
        return "<html><head><meta charset=\"utf-8\"><title>" + str(r, "title") + "</title></head><body><h1>" + str(r, "title")
                + "</h1>" + str(r, r.has("htmlContent") ? "htmlContent" : r.has("content") ? "content" : "detail") + "</body></html>";
    }

    // ---------------------------------------------------------------- replies

    static JsonObject reply(int code, String text, JsonElement results, JsonObject extraInfo) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errorCode", code);
        reply.addProperty("errorStr", text);
        reply.add("results", results == null ? JsonNull.INSTANCE : results);
        reply.add("extraInfo", extraInfo == null ? new JsonObject() : extraInfo);
        return reply;
    }

    static JsonObject ok(JsonElement results) {
        return reply(0, "", results, null);
    }

    static JsonObject fail(int code, String text) {
        return reply(code, text, null, null);
    }

    private static JsonObject answer(String model, String action, Map<String, String> p, JsonObject user) {
        JsonObject special = special(model + "/" + action, p, user);
        if (special != null) return special;
        switch (action) {
            case "list":
                return list(model, p, user);
            case "detail": {
                JsonObject r = row(model, p.get("id"));
                if (r == null) return fail(1, "记录不存在");
                JsonObject extra = new JsonObject();
                if (r.has("userID")) extra.addProperty("avcAccount", str(row("user", str(r, "userID")), "avcAccount"));
                return reply(0, "", decorate(model, r, viewer(p, user), true), extra);
            }
            case "add":
                if (user == null) return fail(2, "请先登录");
                return reply(0, "提交成功", store(model, null, p, user), null);
            case "update": {
                if (user == null) return fail(2, "请先登录");
                JsonObject r = row(model, p.get("id"));
                if (r == null) return fail(1, "记录不存在");
                if (r.has("userID") && !str(r, "userID").equals(str(user, "id"))) return fail(3, "无权修改");
                if (r.has("authenticatedState")) r.addProperty("authenticatedState", 1);
                return reply(0, "提交成功", store(model, r, p, user), null);
            }
            default:
                return fail(404, "接口不存在: " + model + "/" + action);
        }
    }

    /** The actions that are more than list/detail/add/update of a table. */
    private static JsonObject special(String route, Map<String, String> p, JsonObject user) {
        String uid = user == null ? "" : str(user, "id");
        switch (route) {
            case "user/login": {
                String account = p.getOrDefault("account", "");
                for (JsonObject u : table("user")) {
                    if (!account.isEmpty() && (account.equals(str(u, "username")) || account.equals(str(u, "telephone")))) {
                        if (!str(u, "password").equalsIgnoreCase(p.getOrDefault("password", ""))) return fail(1, "账号或密码错误");
                        String code = md5(random.nextLong() + account);
                        sessions.put(str(u, "id"), code);
                        JsonObject auth = new JsonObject();
                        auth.addProperty("Userid", str(u, "id"));
                        auth.addProperty("Logintime", String.valueOf(System.currentTimeMillis() / 1000));
                        auth.addProperty("Checkcode", code);
                        JsonObject extra = new JsonObject();
                        extra.add("authInfo", auth);
                        return reply(0, "登录成功", myDetail(u), extra);
                    }
                }
                return fail(1, "账号或密码错误");
            }
            case "sms_verify/send_verify_code": {
                String tel = p.getOrDefault("telephone", "");
                if (!tel.matches("1\\d{10}")) return fail(1, "请输入正确的手机号");
                boolean registered = find("user", "telephone", tel) != null;
                if ("1".equals(p.get("usefor")) && registered) return fail(1, "该手机号已注册");
                if (!"1".equals(p.get("usefor")) && !registered) return fail(1, "该手机号未注册");
                String code = String.valueOf(100000 + random.nextInt(900000));
                smsCodes.put(p.get("usefor") + ":" + tel, code);
                System.out.println("[BackendServer] SMS verify code for " + tel + " (usefor " + p.get("usefor") + "): " + code);
                return reply(0, "验证码已发送，请注意查收", null, null);
            }
            case "user/add": {
                String tel = p.getOrDefault("telephone", "");
                String name = p.getOrDefault("username", "");
                if (name.isEmpty() || p.getOrDefault("password", "").isEmpty()) return fail(1, "请填写用户名和密码");
                String code = smsCodes.get("1:" + tel);
                if (code == null || !code.equals(p.get("verify_code"))) return fail(1, "验证码错误");
                if (find("user", "telephone", tel) != null) return fail(1, "该手机号已注册");
                if (find("user", "username", name) != null) return fail(1, "该用户名已被使用");
                smsCodes.remove("1:" + tel);
                JsonObject u = new JsonObject();
                u.addProperty("nickname", name);
                u.addProperty("avatar", "{host}files/avatar.png");
                u.addProperty("sex", "0");
                u.addProperty("genre", "1");
                u.addProperty("isDisabled", "0");
                u.addProperty("isVolunteer", "0");
                u.addProperty("userCertifiedIdentity", "0");
                u.addProperty("avcPassword", md5(tel + random.nextLong()).substring(0, 12));
                Map<String, String> fields = new HashMap<>(p);
                fields.remove("verify_code");
                JsonObject created = insert("user", u, fields, null);
                created.addProperty("avcAccount", "care_user_" + str(created, "id"));
                return reply(0, "注册成功", publicUser(created), null);
            }
            case "user/update_with_verify_code": {
                String tel = p.getOrDefault("telephone", "");
                JsonObject u = find("user", "telephone", tel);
                String code = smsCodes.get("3:" + tel);
                if (u == null) return fail(1, "该手机号未注册");
                if (code == null || !code.equals(p.get("verify_code"))) return fail(1, "验证码错误");
                if (p.getOrDefault("newpassword", "").isEmpty()) return fail(1, "请填写新密码");
                smsCodes.remove("3:" + tel);
                u.addProperty("password", p.get("newpassword"));
                sessions.remove(str(u, "id"));
                return reply(0, "密码修改成功", null, null);
            }
            case "user/GetTabUrls":
                return list("tab_url", p, user);
            case "campaign/days_of_campaign_in_month":
                return daysOfCampaigns(p);
            case "campaign/live_tape_get_filelist": {
                JsonArray files = new JsonArray();
                for (JsonObject tape : table("live_tape")) {
                    if (str(tape, "campaignID").equals(p.get("id"))) files.add(tape);
                }
                JsonObject output = new JsonObject();
                output.addProperty("all_count", files.size());
                output.add("file_list", files);
                JsonObject results = new JsonObject();
                results.add("output", output);
                return ok(results);
            }
            default:
                break;
        }
        if (!LOGIN_ROUTES.contains(route)) return null;
        if (user == null) return fail(2, "请先登录");
        switch (route) {
            case "user/get_my_detail":
                return ok(myDetail(user));
            case "user/log_out":
                sessions.remove(uid);
                return reply(0, "已退出登录", null, null);
            case "user/update": {
                Map<String, String> fields = new HashMap<>(p);
                for (String k : new String[]{"id", "password", "username", "telephone"}) fields.remove(k);
                store("user", user, fields, null);
                return reply(0, "保存成功", myDetail(user), null);
            }
            case "user/update_with_oldpassword":
                if (!str(user, "password").equalsIgnoreCase(p.getOrDefault("oldpassword", ""))) return fail(1, "原密码错误");
                if (p.getOrDefault("newpassword", "").isEmpty()) return fail(1, "请填写新密码");
                user.addProperty("password", p.get("newpassword"));
                return reply(0, "密码修改成功", null, null);
            case "user_bar_set/get_my_detail": {
                JsonObject bar = find("user_bar_set", "userID", uid);
                return ok(bar != null ? bar : find("user_bar_set", "userID", "0"));
            }
            case "user_bar_set/update": {
                JsonObject bar = find("user_bar_set", "userID", uid);
                return reply(0, "保存成功", store("user_bar_set", bar, p, user), null);
            }
            case "user_favorites/OneKeyFavorites":
                return toggle("user_favorites", "favoritesType", p.get("favorites_type"), p.get("target_id"), "userFavoritesState", uid);
            case "user_likes/OneKeyLikes":
                return toggle("user_likes", "likesType", p.get("likes_type"), p.get("target_id"), "userLikesState", uid);
            case "user_follow/OneKeyFollowing":
                return toggle("user_follow", "followType", "1", p.get("target_user_id"), "userFollowingState", uid);
            case "qcloud_group/get_my_a_v_c_account": {
                JsonObject account = new JsonObject();
                account.addProperty("account", str(user, "avcAccount"));
                account.addProperty("password", str(user, "avcPassword"));
                return ok(account);
            }
            case "campaign_people/add":
                return signUp(p, user);
            case "campaign_contestant_like/add": {
                JsonObject contestant = row("campaign_contestant", p.get("contestant_id"));
                if (contestant == null) return fail(1, "选手不存在");
                for (JsonObject like : table("campaign_contestant_like")) {
                    if (str(like, "contestantID").equals(str(contestant, "id")) && str(like, "userID").equals(uid)) return fail(1, "您已经投过票了");
                }
                Map<String, String> fields = new HashMap<>();
                fields.put("campaign_id", str(contestant, "campaignID"));
                fields.put("contestant_id", str(contestant, "id"));
                return reply(0, "投票成功", store("campaign_contestant_like", null, fields, user), null);
            }
            case "campaign/get_push_url":
            case "campaign/get_play_url":
                return liveInfo(route.endsWith("push_url"), p.get("id"), user);
            case "scan_login/ScanQrCode": {
                // only a code that a web page was given and that no login has confirmed yet (status 1; 2 once confirmed)
                JsonObject scan = find("scan_login", "sceneToken", p.get("scene_token"));
                if (scan == null || !str(scan, "status").equals("1")) return fail(1, "二维码无效");
                scan.addProperty("userID", uid);
                return ok(scan);
            }
            case "scan_login/ConfirmLogin": {
                JsonObject scan = row("scan_login", p.get("scan_Login_id"));
                if (scan == null || !str(scan, "userID").equals(uid)) return fail(1, "二维码无效，请重新扫描");
                scan.addProperty("status", "2");
                return reply(0, "登录成功", scan, null);
            }
            case "Wx/WxPay": {
                JsonObject order = row("trade_order", p.get("order_id"));
                if (order == null || !str(order, "userID").equals(uid)) return fail(1, "订单不存在");
                // The partnerid, prepayid and noncestr are made up here rather than taken from a
                // WeChat Pay unified order. The sign is an MD5 of this object's JSON so far, not
                // the WeChat Pay signature over the sorted key=value pairs plus the merchant key.
                // The WeChat SDK therefore cannot complete a payment with these values.
                JsonObject pay = new JsonObject();
                pay.addProperty("partnerid", "stand-in");
                pay.addProperty("prepayid", "wx" + str(order, "id") + System.currentTimeMillis());
                pay.addProperty("noncestr", md5(String.valueOf(random.nextLong())).substring(0, 16));
                pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.addProperty("package", "Sign=WXPay");
                pay.addProperty("sign", md5(pay.toString()).toUpperCase());
                return ok(pay);
            }
            case "trade_order/GetTradeOrderInfo": {
                JsonObject order = row("trade_order", p.get("trade_order_id"));
                return order == null || !str(order, "userID").equals(uid) ? fail(1, "订单不存在") : ok(order);
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- tables

    static List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static JsonObject row(String table, String id) {
        return id == null ? null : find(table, "id", id);
    }

    static JsonObject find(String table, String field, String value) {
        for (JsonObject r : table(table)) {
            if (value != null && value.equals(str(r, field))) return r;
        }
        return null;
    }

    static String str(JsonObject r, String field) {
        JsonElement e = r == null ? null : r.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** area_id to areaID, campaign_type to campaignType. */
    static String camel(String param) {
        if (ALIAS.containsKey(param)) return ALIAS.get(param);
        StringBuilder sb = new StringBuilder();
        String[] words = param.split("_");
        for (int i = 0; i < words.length; i++) {
            String w = words[i];
            if (i == 0 || w.isEmpty()) sb.append(w);
            else sb.append(w.equals("id") ? "ID" : Character.toUpperCase(w.charAt(0)) + w.substring(1));
        }
        return sb.toString();
    }

    static String now(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    /** Adds (r == null) or updates a row from request params; new rows get id, userID and times. */
    static JsonObject store(String table, JsonObject r, Map<String, String> p, JsonObject user) {
        if (r == null) {
            r = DEFAULTS.containsKey(table) ? new JsonParser().parse(DEFAULTS.get(table)).getAsJsonObject() : new JsonObject();
            insert(table, r, p, user);
        } else {
            for (Map.Entry<String, String> e : p.entrySet()) {
                if (!e.getKey().equals("id")) r.addProperty(camel(e.getKey()), e.getValue());
            }
            r.addProperty("modifyTime", now("yyyy-MM-dd HH:mm:ss"));
        }
        return address(table, tagNames(table, r), p);
    }

    /** An organisation's address from the form's area (its zip_area name), town and detail, after the city, as the seed reads. */
    static JsonObject address(String table, JsonObject r, Map<String, String> p) {
        if (table.equals("service_organization") && (p.containsKey("area_id") || p.containsKey("town") || p.containsKey("detail"))) {
            r.addProperty("address", CITY + str(row("zip_area", str(r, "areaID")), "areaName") + str(r, "town") + str(r, "detail"));
        }
        return r;
    }

    /** An organisation's serviceTagName: the titles (table service_tag) of the ids in its serviceTag "1,3,". */
    static JsonObject tagNames(String table, JsonObject r) {
        if (!table.equals("service_organization")) return r;
        StringBuilder names = new StringBuilder();
        for (String id : str(r, "serviceTag").split(",")) {
            JsonObject tag = row("service_tag", id.trim());
            if (tag != null) names.append(names.length() > 0 ? "," : "").append(str(tag, "title"));
        }
        r.addProperty("serviceTagName", names.toString());
        return r;
    }

    static JsonObject insert(String table, JsonObject r, Map<String, String> p, JsonObject user) {
        int max = 0;
        for (JsonObject other : table(table)) {
            try {
                max = Math.max(max, Integer.parseInt(str(other, "id")));
            } catch (NumberFormatException ignored) {
            }
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().equals("id")) r.addProperty(camel(e.getKey()), e.getValue());
        }
        r.addProperty("id", String.valueOf(max + 1));
        if (user != null) r.addProperty("userID", str(user, "id"));
        r.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
        r.addProperty("createDate", now("yyyy-MM-dd"));
        table(table).add(r);
        return r;
    }

    static boolean matches(JsonObject r, String field, String wanted) {
        Set<String> values = new HashSet<>(Arrays.asList(wanted.split(",")));
        for (String f : new String[]{field, field + "Name"}) {
            for (String v : str(r, f).split(",")) {
                if (values.contains(v.trim())) return true;
            }
        }
        return false;
    }

    static JsonObject list(String model, Map<String, String> p, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>(table(model));
        for (Map.Entry<String, String> e : p.entrySet()) {
            String k = e.getKey();
            String v = e.getValue().trim();
            if (v.isEmpty() || v.equals("0") || NO_FILTER.contains(k)) continue;
            if (k.equals("keyword")) continue;
            if (k.endsWith("_timestart") || k.endsWith("_timeend")) {
                String field = camel(k.substring(0, k.lastIndexOf("_time"))) + "Time";
                boolean start = k.endsWith("_timestart");
                rows.removeIf(r -> start ? str(r, field).compareTo(v) < 0 : str(r, field).compareTo(v) > 0);
                continue;
            }
            String field = camel(k);
            boolean known = false;
            for (JsonObject r : rows) known |= r.has(field) || r.has(field + "Name");
            if (known) rows.removeIf(r -> !matches(r, field, v));
        }
        String keyword = p.getOrDefault("keyword", "").trim();
        if (!keyword.isEmpty()) {
            rows.removeIf(r -> !(str(r, "title") + str(r, "name") + str(r, "summary") + str(r, "content") + str(r, "tagName")).contains(keyword));
        }
        // Dated rows newest first, newest added first among equals; others in table order.
        rows.sort((a, b) -> {
            String timeA = str(a, "createTime") + str(a, "createDate");
            String timeB = str(b, "createTime") + str(b, "createDate");
            if (timeA.isEmpty() && timeB.isEmpty()) return 0;
            int byTime = timeB.compareTo(timeA);
            return byTime != 0 ? byTime : intOf(str(b, "id"), 0) - intOf(str(a, "id"), 0);
        });
        int page = Math.max(1, intOf(p.get("page"), 1));
        int size = Math.max(1, intOf(p.get("size"), 10));
        String viewer = viewer(p, user);
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            results.add(decorate(model, rows.get(i), viewer, false));
        }
        JsonObject extra = new JsonObject();
        extra.addProperty("page", page);
        extra.addProperty("size", size);
        extra.addProperty("count", rows.size());
        extra.addProperty("pageMax", (rows.size() + size - 1) / size);
        return reply(0, "", results, extra);
    }

    static int intOf(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** The user whose favourites and votes a reply shows. */
    static String viewer(Map<String, String> p, JsonObject user) {
        String id = p.get("show_more_info_of_user");
        return id != null && !id.isEmpty() ? id : user == null ? "" : str(user, "id");
    }

    /** A copy of a row with the joined values the app reads (areaLocal, userLocal, ...Local, states). */
    static JsonObject decorate(String model, JsonObject r, String viewer, boolean detail) {
        JsonObject d = publicUser(r);
        JsonObject area = row("zip_area", str(r, "areaID"));
        if (area != null) d.add("areaLocal", area);
        if (area != null && !d.has("areaName")) d.addProperty("areaName", str(area, "areaName"));
        JsonObject owner = r.has("userID") && !model.equals("user") ? row("user", str(r, "userID")) : null;
        if (owner != null) d.add("userLocal", publicUser(owner));
        JsonObject genre = row("service_genre", str(r, "serviceGenreID"));
        if (genre != null) {
            JsonObject type = new JsonObject();
            type.addProperty("genreName", str(genre, "tag"));
            d.add("typeLocal", type);
        }
        JsonObject street = row("administrative_area", str(r, "administrativeAreaID"));
        if (street != null) {
            JsonObject district = row("administrative_area", str(street, "parentID"));
            d.addProperty("addressDesc", (district != null && str(street, "level").equals("4") ? str(district, "name") : "") + str(street, "name"));
        }
        if (FAVORITE_TYPE.containsKey(model)) {
            d.addProperty("userFavoritesState", state("user_favorites", "favoritesType", FAVORITE_TYPE.get(model), str(r, "id"), viewer));
        }
        if (model.equals("user_volunteer")) {
            d.addProperty("userFollowingState", state("user_follow", "followType", "1", str(r, "userID"), viewer));
        }
        if (model.equals("campaign")) {
            JsonArray people = new JsonArray();
            JsonObject mine = null;
            for (JsonObject person : table("campaign_people")) {
                if (!str(person, "campaignID").equals(str(r, "id"))) continue;
                people.add(person);
                if (str(person, "userID").equals(viewer)) mine = person;
            }
            d.addProperty("quotaUsed", people.size());
            for (String time : new String[]{"startTime", "endTime"}) { // "2026-12-20 19:00:00" is shown as "12月20日 19:00"
                String t = str(r, time);
                if (t.length() >= 16) d.addProperty(time + "Local", Integer.parseInt(t.substring(5, 7)) + "月" + Integer.parseInt(t.substring(8, 10)) + "日 " + t.substring(11, 16));
            }
            if (detail) {
                d.add("morePeopleLocal", people);
                d.add("campaignPeopleLocal", mine != null ? mine : new JsonParser().parse("{\"status\":0,\"payStatus\":0,\"tradeOrderID\":\"\"}"));
                JsonArray extend = new JsonArray();
                for (JsonObject e : table("campaign_extend")) {
                    if (str(e, "campaignID").equals(str(r, "id"))) extend.add(e);
                }
                d.add("extendLocal", extend);
            }
        }
        if (model.equals("crowdfunding")) {
            int likes = 0;
            for (JsonObject like : table("user_likes")) {
                if (str(like, "likesType").equals("5") && str(like, "targetID").equals(str(r, "id")) && str(like, "status").equals("1")) likes++;
            }
            d.addProperty("likesCount", likes);
            d.addProperty("userLikesState", state("user_likes", "likesType", "5", str(r, "id"), viewer));
            d.addProperty("assistanceCount", children("crowdfunding_assistance", str(r, "id")).size());
            d.addProperty("volunteerNameLocal", str(row("user", str(r, "volunteerID")), "nickname"));
            String[][] lists = {{"picturesLocal", "crowdfunding_picture"}, {"requirementsLocal", "crowdfunding_requirement"},
                    {"callbacksLocal", "crowdfunding_callback"}, {"thinksLocal", "crowdfunding_think"}};
            for (String[] list : detail ? lists : new String[0][]) d.add(list[0], children(list[1], str(r, "id")));
        }
        if (model.equals("campaign_contestant")) {
            int count = 0;
            boolean liked = false;
            for (JsonObject like : table("campaign_contestant_like")) {
                if (!str(like, "contestantID").equals(str(r, "id"))) continue;
                count++;
                liked |= str(like, "userID").equals(viewer);
            }
            d.addProperty("likeCount", String.valueOf(count));
            d.addProperty("isUserLikedIt", String.valueOf(liked));
            d.addProperty("isUserCanLikeIt", String.valueOf(!viewer.isEmpty() && !liked));
        }
        return d;
    }

    /** The rows of a table that belong to a crowdfunding record. */
    static JsonArray children(String table, String crowdfundingID) {
        JsonArray rows = new JsonArray();
        for (JsonObject c : table(table)) {
            if (str(c, "crowdfundingID").equals(crowdfundingID)) rows.add(c);
        }
        return rows;
    }

    static int state(String table, String typeField, String type, String target, String userid) {
        for (JsonObject f : table(table)) {
            if (str(f, typeField).equals(type) && str(f, "targetID").equals(target) && str(f, "userID").equals(userid)) {
                return intOf(str(f, "status"), 0);
            }
        }
        return 0;
    }

    /** Flips the user's stored favourite/follow of a target; results carry the new state. */
    static JsonObject toggle(String table, String typeField, String type, String target, String stateName, String userid) {
        if (target == null || target.isEmpty()) return fail(1, "参数错误");
        JsonObject f = null;
        for (JsonObject r : table(table)) {
            if (str(r, typeField).equals(type) && str(r, "targetID").equals(target) && str(r, "userID").equals(userid)) f = r;
        }
        if (f == null) {
            Map<String, String> fields = new HashMap<>();
            fields.put(typeField, type);
            fields.put("target_id", target);
            fields.put("status", "0");
            f = store(table, null, fields, row("user", userid));
        }
        int state = 1 - intOf(str(f, "status"), 0);
        f.addProperty("status", String.valueOf(state));
        JsonObject results = f.deepCopy();
        results.addProperty(stateName, state);
        return reply(0, state == 1 ? "操作成功" : "已取消", results, null);
    }

    static JsonObject publicUser(JsonObject u) {
        JsonObject d = u.deepCopy();
        for (String secret : new String[]{"password", "avcPassword"}) d.remove(secret);
        return d;
    }

    /** The logged-in user with the records tied to it (the *Base ids are "0" when there is none). */
    static JsonObject myDetail(JsonObject u) {
        JsonObject d = publicUser(u);
        String[][] bases = {{"userVolunteerBase", "user_volunteer"}, {"userDisabledPersonBase", "user_disabled_person"},
                {"userOrganizationBase", "service_organization"}};
        for (String[] base : bases) {
            JsonObject r = find(base[1], "userID", str(u, "id"));
            d.add(base[0], r != null ? r : new JsonParser().parse("{\"id\":\"0\"}"));
        }
        return d;
    }

    static JsonObject signUp(Map<String, String> p, JsonObject user) {
        JsonObject campaign = row("campaign", p.get("campaign_id"));
        if (campaign == null) return fail(1, "活动不存在");
        if (p.getOrDefault("name", "").isEmpty() || p.getOrDefault("tel", "").isEmpty()) return fail(1, "请填写姓名和手机号");
        int used = 0;
        for (JsonObject person : table("campaign_people")) {
            if (!str(person, "campaignID").equals(str(campaign, "id"))) continue;
            if (str(person, "userID").equals(str(user, "id"))) return fail(1, "您已经报过名了");
            used++;
        }
        int max = intOf(str(campaign, "quotaMax"), 0);
        if (max > 0 && used >= max) return fail(1, "名额已满");
        Map<String, String> fields = new HashMap<>(p);
        fields.put("status", "3");
        double price = Double.parseDouble(str(campaign, "price").isEmpty() ? "0" : str(campaign, "price"));
        fields.put("pay_status", price > 0 ? "2" : "1");
        if (price > 0) {
            Map<String, String> order = new HashMap<>();
            order.put("title", str(campaign, "title"));
            order.put("price", str(campaign, "price"));
            order.put("pay_status", "2");
            fields.put("trade_order_id", str(store("trade_order", null, order, user), "id"));
        }
        return reply(0, "报名成功", store("campaign_people", null, fields, user), null);
    }

    static JsonObject liveInfo(boolean push, String id, JsonObject user) {
        JsonObject campaign = row("campaign", id);
        if (campaign == null || !str(campaign, "campaignType").equals("2")) return fail(1, "直播不存在");
        if (push && !str(campaign, "userID").equals(str(user, "id"))) return fail(3, "只有主播可以推流");
        JsonObject owner = row("user", str(campaign, "userID"));
        JsonObject avc = new JsonObject();
        avc.addProperty("account", str(user, "avcAccount"));
        avc.addProperty("password", str(user, "avcPassword"));
        JsonObject group = new JsonObject();
        group.addProperty("groupID", str(campaign, "imGroupID"));
        group.addProperty("ownerAccount", str(owner, "avcAccount"));
        JsonObject extra = new JsonObject();
        extra.add("avcInfo", avc);
        extra.add("groupInfo", group);
        JsonArray playUrls = campaign.getAsJsonArray("livePlayURLs");
        extra.add("livePlayURL", playUrls.get(0));
        return reply(0, "", push ? campaign.get("livePushURL") : playUrls, extra);
    }

    /** The days (yyyy-MM-dd) of the given month on which a stored campaign starts (the day the app's list filters on). */
    static JsonObject daysOfCampaigns(Map<String, String> p) {
        int year = intOf(p.get("year"), 0);
        int month = intOf(p.get("month"), 0);
        if (year <= 0 || month < 1 || month > 12) return fail(1, "参数错误");
        String prefix = String.format("%04d-%02d-", year, month);
        TreeSet<String> days = new TreeSet<>();
        for (JsonObject r : table("campaign")) {
            String start = str(r, "startTime");
            if (start.startsWith(prefix) && start.length() >= 10) days.add(start.substring(0, 10));
        }
        JsonArray results = new JsonArray();
        for (String day : days) results.add(new JsonPrimitive(day));
        return ok(results);
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
