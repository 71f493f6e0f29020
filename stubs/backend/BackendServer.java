// Stand-in for the servers the app talks to and that can't be had here: its own API server, Aliyun OSS and
// Aliyun's log service, plus the files its replies point at.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

/**
 * Replaces the outside servers the app talks to, which can't be had here: the app's own API server
 * (v2/, v3/), Aliyun OSS (object PUT and GET, bucket in the path or the host name) and Aliyun's log
 * service (PostLogs under .../logstores/), plus the files the replies point at (files/: lyrics, audio,
 * video, images, APK, generated when asked; TestAct's animation). Data from /backend/backend-data.json; state in memory per run.
 * Replies are {"code","message","data"}: 0 success, 10001 unknown phone or unionid, 10002 balance too low,
 * -1 unknown session. A user is known by any Cookie value (or client_token/user_token field) equal to a
 * token the server issued.
 */
public final class BackendServer {
    static final int LINE_MS = 4000, READ_MS = 3000, SONG_LINE_MS = 3000, FIRST_MS = 1000;
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("v2/sign/code", "v3/account/sign/phone",
            "v3/app/register", "v3/account/sign/authorization", "v2/sign/grade/list", "v2/version", "v2/szj/share/data"));
    private static final String PAY_KEY = "backend-pay-key";

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Map<String, Object> data;
    private final Map<String, Map<String, Object>> albums = new LinkedHashMap<>(), courses = new LinkedHashMap<>();
    private final Set<String> files = new HashSet<>();
    private final Map<String, User> users = new LinkedHashMap<>(), tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Map<String, Object>> comments = new ArrayList<>(), orders = new ArrayList<>();
    private final Map<String, byte[]> oss = new ConcurrentHashMap<>();
    private final List<String> logs = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();

    private static final class User {
        final Map<String, Object> info = new LinkedHashMap<>();
        String phone, unionid, clientToken, userToken;
        final Set<String> albums = new LinkedHashSet<>(), finished = new LinkedHashSet<>();
        final Map<String, List<String>> records = new HashMap<>();
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening on " + s.baseUrl());
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    @SuppressWarnings("unchecked")
    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/backend-data.json")) {
            if (in == null) throw new IOException("resource /backend/backend-data.json not found");
            data = (Map<String, Object>) Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base));
        }
        for (Object a : (List<Object>) data.get("albums")) {
            Map<String, Object> album = (Map<String, Object>) a;
            albums.put((String) album.get("album_token"), album);
            for (Object c : (List<Object>) album.get("courses")) {
                ((Map<String, Object>) c).put("album_token", album.get("album_token"));
                courses.put((String) ((Map<String, Object>) c).get("course_token"), (Map<String, Object>) c);
            }
        }
        collectFiles(data);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return base;
    }

    // ---- in-process read-outs for tests ----

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Registers the phone if new (as v3/app/register would) and returns {client_token, user_token}. */
    public synchronized String[] signIn(String phone) {
        User u = users.containsKey(phone) ? users.get(phone) : create(phone);
        return new String[]{u.clientToken, u.userToken};
    }

    /** The user_info the server holds (user_nickname, user_sex, user_grade_id, user_avatar_url, user_balance…). */
    public synchronized Map<String, Object> userInfo(String phone) {
        return users.containsKey(phone) ? Json.copy(users.get(phone).info) : null;
    }

    public synchronized Set<String> ownedAlbums(String phone) {
        return new LinkedHashSet<>(users.get(phone).albums);
    }

    /** Courses recorded as finished through v2/szj/course/record. */
    public synchronized Set<String> finishedCourses(String phone) {
        return new LinkedHashSet<>(users.get(phone).finished);
    }

    /** The record_list last submitted through v2/szj/post/sound for the course, or null. */
    public synchronized List<String> recordList(String phone, String courseToken) {
        List<String> l = users.get(phone).records.get(courseToken);
        return l == null ? null : new ArrayList<>(l);
    }

    public synchronized List<Map<String, Object>> comments() {
        return Json.copy(comments);
    }

    public synchronized List<Map<String, Object>> orders() {
        return Json.copy(orders);
    }

    /** What WeChat's payment notice would do: marks the order paid and gives its user the album. */
    public synchronized void payOrder(String orderNo) {
        for (Map<String, Object> o : orders)
            if (o.get("order_no").equals(orderNo)) {
                o.put("status", "paid");
                users.get((String) o.get("phone")).albums.add((String) o.get("goods_id"));
            }
    }

    /** Stored OSS objects, keyed "bucket/key". */
    public Set<String> ossKeys() {
        return new HashSet<>(oss.keySet());
    }

    public byte[] ossObject(String bucket, String key) {
        return oss.get(bucket + "/" + key);
    }

    /** Bodies of the posted log groups, in arrival order (inflated when sent deflated). */
    public List<String> logGroups() {
        return new ArrayList<>(logs);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            String sub = host.matches("[\\d.]+|localhost|\\[.*\\]") || !host.contains(".") ? null : host.substring(0, host.indexOf('.'));
            if (path.startsWith("/v2/") || path.startsWith("/v3/")) {
                api(ex, path.substring(1), body);
            } else if (path.contains("/logstores/") && method.equals("POST")) {
                // The real log service checks the request signature on PostLogs, takes a protobuf
                // LogGroup body and accepts lz4 as well as deflate. This stub checks nothing,
                // keeps the body as UTF-8 text without parsing it and inflates only deflate, so a
                // body sent with any other compression reaches logGroups still compressed.
                if ("deflate".equals(ex.getRequestHeaders().getFirst("x-log-compresstype"))) body = inflate(body);
                logs.add(new String(body, StandardCharsets.UTF_8));
                ex.getResponseHeaders().set("x-log-requestid", Long.toHexString(random.nextLong()));
                reply(ex, 200, null, new byte[0]);
            } else if (path.startsWith("/files/")) {
                file(ex, path);
            } else {
                oss(ex, method, sub, path.substring(1), body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void oss(HttpExchange ex, String method, String bucket, String key, byte[] body) throws Exception {
        // Real OSS answers NoSuchBucket for a bucket that does not exist. Here any bucket name is
        // accepted, and NoSuchBucket comes back only when neither the host nor the path yields a
        // bucket, for example GET /photo.png on 127.0.0.1.
        if (bucket == null && key.indexOf('/') > 0) {
            bucket = key.substring(0, key.indexOf('/'));
            key = key.substring(bucket.length() + 1);
        }
        if (bucket == null || key.isEmpty()) {
            reply(ex, 404, "application/xml", ossError("NoSuchBucket"));
        } else if (method.equals("PUT")) {
            // Real OSS verifies the request signature and STS security token and answers 403 on a
            // mismatch. This stub reads no auth header, so every PUT is stored, replacing any
            // earlier object under the same bucket/key.
            oss.put(bucket + "/" + key, body);
            ex.getResponseHeaders().set("ETag", "\"" + hex(MessageDigest.getInstance("MD5").digest(body)).toUpperCase() + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(random.nextLong()));
            reply(ex, 200, null, new byte[0]);
        } else if (method.equals("GET") && oss.containsKey(bucket + "/" + key)) {
            // Real OSS sends back the Content-Type saved with the object at upload. Here it is
            // derived again from the key's extension, so a .jpg key is served as image/jpeg
            // whatever the PUT declared.
            reply(ex, 200, contentType(key), oss.get(bucket + "/" + key));
        } else {
            // HEAD, DELETE and every other method end here as NoSuchKey, even for a stored object,
            // whereas real OSS answers HEAD on an existing object with 200 and DELETE with 204.
            reply(ex, 404, "application/xml", ossError("NoSuchKey"));
        }
    }

    private static byte[] ossError(String code) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + code
                + "</Message></Error>").getBytes(StandardCharsets.UTF_8);
    }

    private void api(HttpExchange ex, String path, byte[] body) throws Exception {
        Map<String, String> p = new HashMap<>();
        params(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("form-urlencoded")) params(new String(body, StandardCharsets.UTF_8), p);
        List<String> sent = new ArrayList<>();
        for (String h : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>()))
            for (String c : h.split(";"))
                if (c.indexOf('=') > 0) sent.add(c.substring(c.indexOf('=') + 1).trim());
        sent.add(p.get("client_token"));
        sent.add(p.get("user_token"));
        Map<String, Object> r;
        synchronized (this) {
            User u = null;
            for (String t : sent) if (u == null && t != null) u = tokens.get(t);
            r = u == null && !PUBLIC.contains(path) ? result(-1, "登录已失效，请重新登录", null) : route(path, p, u);
        }
        reply(ex, r == null ? 404 : 200, "application/json;charset=utf-8",
                Json.write(r == null ? result(404, "not found: " + path, null) : r).getBytes(StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> route(String path, Map<String, String> p, User u) throws Exception {
        String phone = p.getOrDefault("phone", ""), token = p.get("course_token");
        Map<String, Object> album = albums.get(p.get("album_token")), course = courses.get(token);
        switch (path) {
            case "v2/sign/code":
                if (!phone.matches("1\\d{10}")) return result(1, "手机号格式不正确", null);
                codes.put(phone, String.format("%04d", random.nextInt(10000)));
                System.out.println("backend: verification code for " + phone + ": " + codes.get(phone));
                return ok(map());
            case "v3/account/sign/phone":
                if (!users.containsKey(phone)) return result(10001, "该手机号尚未注册", null);
                if (!useCode(phone, p.get("code"))) return result(1, "验证码错误", null);
                return ok(session(users.get(phone)));
            case "v3/app/register": {
                if (!useCode(phone, p.get("code"))) return result(1, "验证码错误", null);
                User n = users.containsKey(phone) ? users.get(phone) : create(phone);
                if (notEmpty(p.get("unionid"))) n.unionid = p.get("unionid");
                if (notEmpty(p.get("nickname"))) n.info.put("user_nickname", p.get("nickname"));
                if (notEmpty(p.get("avatar"))) n.info.put("user_avatar_url", p.get("avatar"));
                if (notEmpty(p.get("gradeid"))) n.info.put("user_grade_id", p.get("gradeid"));
                return ok(session(n));
            }
            case "v3/account/sign/authorization":
                for (User x : users.values())
                    if (notEmpty(x.unionid) && x.unionid.equals(p.get("unionid"))) return ok(session(x));
                return result(10001, "请先绑定手机号码", null);
            case "v2/sign/grade/list":
                return ok(map("grade_list", data.get("grades")));
            case "v2/version": {
                Map<String, Object> v = (Map<String, Object>) data.get("version");
                String build = p.get("build");
                return ok(map("version", build == null || compare((String) v.get("version_number"), build) > 0 ? v : null));
            }
            case "v2/szj/share/data":
                Object share = ((Map<String, Object>) data.get("share")).get(p.get("share_type"));
                return share == null ? result(1, "分享类型不存在", null) : ok(share);
            case "v2/szj/index": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> a : albums.values()) {
                    Map<String, Object> info = map();
                    for (String k : new String[]{"album_token", "album_title", "album_subtitle", "teaching_video", "song", "lyric", "parent_video"})
                        info.put(k, a.get(k));
                    info.put("unlock", u.albums.contains(a.get("album_token")));
                    list.add(info);
                }
                return ok(map("user_info", u.info, "album_list", list, "introduce", data.get("introduce")));
            }
            case "v2/account/user/info":
                return ok(map("user_info", u.info));
            case "v2/account/update":
                for (String k : new String[]{"user_nickname", "user_sex", "user_grade_id"})
                    if (p.containsKey(k)) u.info.put(k, p.get(k));
                if (notEmpty(p.get("user_avatar_url"))) u.info.put("user_avatar_url", ossUrl("garrenex-img", p.get("user_avatar_url")));
                return ok(map("user_info", u.info));
            case "v2/account/balance":
                return ok(map("user_balance", u.info.get("user_balance")));
            case "v2/upload/oss/token":
                return ok(map("AccessKeyId", "STS." + hex(bytes(8)), "AccessKeySecret", hex(bytes(16)),
                        "SecurityToken", hex(bytes(32)), "Expiration", "2099-12-31T00:00:00Z", "bucket", p.get("bucket")));
            case "v2/album/buy": {
                if (album == null) return result(1, "专辑不存在", null);
                BigDecimal balance = new BigDecimal((String) u.info.get("user_balance"));
                BigDecimal price = new BigDecimal((String) album.get("album_price"));
                if (!u.albums.contains(p.get("album_token"))) {
                    if (balance.compareTo(price) < 0) return result(10002, "余额不足", null);
                    u.info.put("user_balance", balance.subtract(price).toPlainString());
                    u.albums.add(p.get("album_token"));
                }
                return ok(map("user_balance", u.info.get("user_balance")));
            }
            case "v2/pay/order": {
                Map<String, Object> goods = albums.get(p.get("goods_id"));
                if (goods == null) return result(1, "商品不存在", null);
                BigDecimal price = new BigDecimal((String) goods.get("album_price"));
                Map<String, Object> o = map("order_no", "NO" + System.currentTimeMillis() + hex(bytes(3)), "goods_id", p.get("goods_id"),
                        "total_amount", price.toPlainString(), "total_fee", price.movePointRight(2).intValue(),
                        "body", goods.get("album_title") + " " + goods.get("album_subtitle"), "status", "unpaid", "phone", u.phone);
                orders.add(o);
                return ok(o);
            }
            case "v2/pay/unifiedorder":
                for (Map<String, Object> o : orders)
                    if (o.get("order_no").equals(p.get("order_no")) && o.get("phone").equals(u.phone)) {
                        Map<String, Object> pay = new TreeMap<>(map("appid", "wxbackend000000000", "partnerid", "1000000001",
                                "prepayid", "wx" + hex(bytes(12)), "package", "Sign=WXPay", "noncestr", hex(bytes(8)),
                                "timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
                        StringBuilder s = new StringBuilder();
                        for (Map.Entry<String, Object> e : pay.entrySet()) s.append(e.getKey()).append('=').append(e.getValue()).append('&');
                        pay.put("sign", hex(MessageDigest.getInstance("MD5").digest((s + "key=" + PAY_KEY)
                                .getBytes(StandardCharsets.UTF_8))).toUpperCase());
                        return ok(map("order_no", o.get("order_no"), "pay_data", pay));
                    }
                return result(1, "订单不存在", null);
            case "v2/course/comment":
                if (course == null) return result(1, "课程不存在", null);
                if (!notEmpty(p.get("comment_content"))) return result(1, "评论内容不能为空", null);
                comments.add(map("course_token", token, "comment_content", p.get("comment_content"),
                        "user_nickname", u.info.get("user_nickname"), "phone", u.phone));
                return ok(map());
            case "v2/album": {
                if (album == null) return result(1, "专辑不存在", null);
                List<Object> list = new ArrayList<>();
                int learned = 0;
                for (Object o : (List<Object>) album.get("courses")) {
                    Map<String, Object> c = (Map<String, Object>) o;
                    boolean done = u.finished.contains(c.get("course_token"));
                    learned += done ? 1 : 0;
                    list.add(map("course_token", c.get("course_token"), "course_title", c.get("course_title"),
                            "course_small_cover", ((Map<String, Object>) c.get("telling")).get("course_small_cover"),
                            "course_is_learn", done, "course_is_free", new BigDecimal((String) album.get("album_price")).signum() == 0));
                }
                return ok(map("album_total_num", list.size(), "album_current_num", learned, "album_price", album.get("album_price"),
                        "buy_status", u.albums.contains(p.get("album_token")), "album_info", map("album_token", album.get("album_token"),
                                "album_title", album.get("album_title"), "album_subtitle", album.get("album_subtitle"),
                                "album_small_cover", album.get("cover"), "album_total_num", list.size()), "album_course", list));
            }
        }
        if (course == null) return path.matches("v2/(szj/course/info|szj/sound/info|szj/course/record|szj/post/sound|course)")
                ? result(1, "课程不存在", null) : null;
        switch (path) {
            case "v2/szj/course/info":
            case "v2/szj/sound/info":
                return ok(playInfo(u, course));
            case "v2/szj/course/record":
                u.finished.add(token);
                return ok(map());
            case "v2/szj/post/sound":
                if (!notEmpty(p.get("record_list"))) return result(1, "录音列表为空", null);
                u.records.put(token, new ArrayList<>(Arrays.asList(p.get("record_list").split(","))));
                return ok(map());
            case "v2/course": {
                Map<String, Object> a = albums.get(course.get("album_token")), read = (Map<String, Object>) course.get("ttread");
                List<String> lines = lines(token);
                List<Object> own = new ArrayList<>();
                for (Map<String, Object> c : comments) if (token.equals(c.get("course_token"))) own.add(c);
                Map<String, Object> info = map("course_token", token, "course_title", course.get("course_title"),
                        "course_subtitle", lines.get(0), "course_small_cover", ((Map<String, Object>) course.get("telling")).get("course_small_cover"),
                        "token", a.get("album_token"), "course_media", map("style", 1, "path", read.get("path"), "lyric", read.get("lyric"),
                                "seconds", String.valueOf(audioMs("audio", token) / 1000)), "course_reading", String.join("\n", lines),
                        "is_buy", u.albums.contains(a.get("album_token")), "album_title", a.get("album_title"),
                        "album_small_cover", a.get("cover"), "album_price", a.get("album_price"),
                        "album_total_num", ((List<Object>) a.get("courses")).size(),
                        "share", ((Map<String, Object>) data.get("share")).get("2"), "course_content", map("text", lines),
                        "course_content_sort", Arrays.asList("text"));
                return ok(map("course_info", info, "course_comment", own, "course_like_status", false));
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> playInfo(User u, Map<String, Object> course) {
        Map<String, Object> c = Json.copy(course), a = albums.get(course.get("album_token"));
        c.remove("album_token");
        Map<String, Object> out = map("course_token", c.remove("course_token"), "course_title", c.remove("course_title"),
                "album_token", a.get("album_token"));
        out.putAll(c);
        Map<String, Object> telling = (Map<String, Object>) out.get("telling");
        telling.put("unlock", u.albums.contains(a.get("album_token")));
        telling.put("buy_info", map("album_token", a.get("album_token"), "album_price_token", a.get("album_price"),
                "cover", a.get("cover"), "text", a.get("buy_text")));
        List<String> rec = u.records.get(out.get("course_token"));
        out.put("isrecord", rec != null);
        List<Object> lines = (List<Object>) out.get("content_list");
        for (int i = 0; rec != null && i < lines.size(); i++)
            ((Map<String, Object>) lines.get(i)).put("user_record", i < rec.size() ? ossUrl("garrenex-oss", rec.get(i)) : "");
        return out;
    }

    private User create(String phone) {
        User u = new User();
        u.phone = phone;
        u.clientToken = hex(bytes(16));
        u.userToken = hex(bytes(16));
        Map<String, Object> i = u.info;
        i.put("uid", String.valueOf(10000 + users.size()));
        i.put("user_phone", phone);
        i.put("user_nickname", "小书童" + phone.substring(Math.max(0, phone.length() - 4)));
        i.put("user_avatar_url", data.get("default_avatar"));
        i.put("user_role", "1");
        i.put("user_sex", "0");
        i.put("user_grade_id", "9");
        i.put("user_balance", data.get("start_balance"));
        i.put("user_status", "1");
        for (Map<String, Object> a : albums.values())
            if (new BigDecimal((String) a.get("album_price")).signum() == 0) u.albums.add((String) a.get("album_token"));
        users.put(phone, u);
        tokens.put(u.clientToken, u);
        tokens.put(u.userToken, u);
        return u;
    }

    private Map<String, Object> session(User u) {
        return map("client_token", u.clientToken, "user_token", u.userToken, "user_info", u.info);
    }

    private boolean useCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    private String ossUrl(String bucket, String key) {
        return key.startsWith("http") ? key : base + bucket + "/" + key;
    }

    // ---- generated files ----

    @SuppressWarnings("unchecked")
    private void collectFiles(Object v) {
        if (v instanceof Map) for (Object o : ((Map<String, Object>) v).values()) collectFiles(o);
        else if (v instanceof List) for (Object o : (List<Object>) v) collectFiles(o);
        else if (v instanceof String && ((String) v).startsWith(base + "files/"))
            files.add(((String) v).substring(base.length() - 1));
    }

    private void file(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        String name = parts[parts.length - 1], dir = parts.length > 3 ? parts[2] : "";
        String token = name.replaceAll("\\.[^.]*$", ""), ext = name.substring(token.length());
        byte[] b = null;
        if (files.contains(path)) {
            switch (ext) {
                case ".lrc":
                    b = lrc(token).getBytes(StandardCharsets.UTF_8);
                    break;
                case ".mp3":
                    b = silentMp3(audioMs(dir, token));
                    break;
                case ".mp4": // an MP4 file-type box only: a placeholder, not a playable video
                    b = new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
                    break;
                case ".png":
                    b = solidPng();
                    break;
                case ".apk": // an empty zip archive
                    b = new byte[22];
                    b[0] = 'P';
                    b[1] = 'K';
                    b[2] = 5;
                    b[3] = 6;
                    break;
                case ".json": // a hand-written Lottie animation: one red square turning
                    try (InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name)) {
                        b = in.readAllBytes();
                    }
                    break;
                case ".html":
                    b = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + token + "</title></head><body><p>"
                            + token + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                    break;
            }
        }
        if (b == null) reply(ex, 404, "text/plain", ("no file " + path).getBytes(StandardCharsets.UTF_8));
        else reply(ex, 200, contentType(name), b);
    }

    @SuppressWarnings("unchecked")
    private List<String> lines(String token) {
        List<String> l = new ArrayList<>();
        List<Object> cs = courses.containsKey(token) ? Arrays.asList((Object) courses.get(token)) : (List<Object>) albums.get(token).get("courses");
        for (Object c : cs)
            for (Object line : (List<Object>) ((Map<String, Object>) c).get("content_list"))
                l.add((String) ((Map<String, Object>) line).get("content"));
        return l;
    }

    /**
     * A course lyric has a start stamp with the line's text and an empty stop stamp for each content line
     * (start FIRST_MS + i*LINE_MS, stop READ_MS later); an album lyric has one stamp per line of its courses.
     */
    private String lrc(String token) {
        StringBuilder b = new StringBuilder();
        List<String> l = lines(token);
        boolean course = courses.containsKey(token);
        for (int i = 0; i < l.size(); i++) {
            int t = FIRST_MS + i * (course ? LINE_MS : SONG_LINE_MS);
            b.append(stamp(t)).append(l.get(i)).append('\n');
            if (course) b.append(stamp(t + READ_MS)).append('\n');
        }
        return b.toString();
    }

    private static String stamp(int ms) {
        return String.format("[%02d:%02d.%02d]", ms / 60000, ms / 1000 % 60, ms % 1000 / 10);
    }

    private int audioMs(String dir, String token) {
        if (dir.equals("audio") && courses.containsKey(token)) return FIRST_MS + lines(token).size() * LINE_MS;
        if (dir.equals("song") && albums.containsKey(token)) return 2 * FIRST_MS + lines(token).size() * SONG_LINE_MS;
        return 5000;
    }

    /** A 16x16 PNG of one solid colour. */
    private static byte[] solidPng() throws IOException {
        ByteArrayOutputStream rows = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            rows.write(0);
            for (int x = 0; x < 16; x++) rows.write(new byte[]{(byte) 0xF2, (byte) 0xB8, 0x4B});
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            rows.writeTo(d);
        }
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(body);
        out.write(ByteBuffer.allocate(8).putInt(body.length).put(type.getBytes(StandardCharsets.US_ASCII)).array());
        out.write(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Silent MPEG-1 Layer III frames (32 kbit/s, 44.1 kHz, mono; zero side info decodes to silence). */
    private static byte[] silentMp3(int ms) {
        int frames = (int) Math.ceil(ms * 44.1 / 1152), size = 104;
        byte[] b = new byte[frames * size];
        for (int f = 0; f < frames; f++) {
            b[f * size] = (byte) 0xFF;
            b[f * size + 1] = (byte) 0xFB;
            b[f * size + 2] = 0x10;
            b[f * size + 3] = (byte) 0xC0;
        }
        return b;
    }

    // ---- helpers ----

    private static String contentType(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".mp3") ? "audio/mpeg" : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".png") ? "image/png"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".lrc") ? "text/plain;charset=utf-8"
                : n.endsWith(".apk") ? "application/vnd.android.package-archive" : n.endsWith(".html") ? "text/html;charset=utf-8"
                : n.endsWith(".json") ? "application/json" : "application/octet-stream";
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
        ex.close();
    }

    private static Map<String, Object> result(int code, String message, Object data) {
        Map<String, Object> m = map("code", code, "message", message);
        if (data != null) m.put("data", data); // the app reads data as a JsonObject, which a JSON null is not
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return result(0, "success", data);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static void params(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int e = kv.indexOf('=');
            into.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8),
                    e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
        }
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(x, i) - num(y, i);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String[] parts, int i) {
        String d = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static byte[] inflate(byte[] b) throws Exception {
        Inflater inf = new Inflater();
        inf.setInput(b);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!inf.finished()) {
            int n = inf.inflate(buf);
            if (n == 0 && (inf.needsInput() || inf.needsDictionary())) break;
            out.write(buf, 0, n);
        }
        inf.end();
        return out.toByteArray();
    }
}
