// Stub server: stands in for the app's backend (test source root only, never in the app). HTTP, the AES envelope and
// routing live here; the domain state is in Store, the seed data in resources/stubserver/*.json.
//
// Use (tests and the start command):
//   StubServer s = new StubServer(); s.start();   // binds 127.0.0.1 on a free port
//   s.url()                                       // "http://127.0.0.1:PORT/", the app's server.url
//   s.stop();
//   main(String[]) starts it and prints the URL.
// Test hooks: smsCode(phone), markOrderPaid(orderNo) (the only way an order gets paid and a user VIP), users(), orders(),
//   feedback(), uploads() (OSS objects by key), notices(userId), templateFavourites(userId), sentenceFavourites(userId),
//   setAdControlStatus(int) (default 1 = server image ad), setLatestVersion(int) (default 1 = the app's own), requestCount(path),
//   setFailing(path, bool) (answers HTTP 503 meanwhile), setPayWays(wx, zfb) (default both on).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

public final class StubServer {
    private static final String BUCKET = "mwz";
    private static final String OSS_KEY_ID = "STUBOSSKEYID", OSS_SECRET = "stub-oss-secret", PAY_SECRET = "stub-pay-secret";
    private static final Set<String> COUNTERS = Set.of("app/fontStyle/click", "app/nickName/click", "app/sentence/click",
            "app/sentence/copy", "app/textArt/click", "app/textArt/copy", "app/symbol/click", "app/template/click",
            "app/template/copy", "app/blessPattern/click", "app/blessPattern/copy", "app/fontMake/copy",
            "app/adCount/videoFail", "app/adCount/completeCallback", "app/device/refresh");

    /** A String answer: the text goes in message, content stays "". */
    private record Text(String message) {}
    /** Answered as plain JSON, without the envelope. */
    private record Raw(Object bean) {}

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, byte[]> files = new HashMap<>();          // served by GET: img/*.png, files/*
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();  // OSS object key -> bytes
    private final Map<String, String> signed = new HashMap<>();         // Authorization we issued -> signed content
    private final Map<String, Integer> counts = new HashMap<>();
    private final Set<String> failing = new java.util.HashSet<>();
    private HttpServer http;
    private ExecutorService pool;
    private String url;
    private Store store;
    private int adControlStatus = 1, latestVersion = 1;
    private boolean wxPay = true, zfbPay = true;

    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(url + "img/");
        int[][] images = {{0xFF8FAB, 90, 160}, {0xFFB347, 120, 160}, {0x9AD0EC, 64, 64}, {0xF7A8B8, 96, 64},
                {0xA0D8B3, 96, 64}, {0xC3B1E1, 96, 64}, {0xFFE08A, 96, 64}};
        String[] names = {"launch", "popup", "avatar", "cover1", "cover2", "cover3", "cover4"};
        for (int k = 0; k < names.length; k++) files.put("img/" + names[k] + ".png", png(images[k][0], images[k][1], images[k][2]));
        for (int k = 1; k <= 4; k++) files.put("img/power" + k + ".png", png(0xFFC0CB - k * 0x101000, 48, 48));
        files.put("files/font_config.txt", Crypto.encrypt(Store.resource("font_styles.json")).getBytes(StandardCharsets.UTF_8));
        files.put("files/nick_config.txt", Crypto.encrypt(Store.resource("nick_styles.json")).getBytes(StandardCharsets.UTF_8));
        files.put("files/mwz-update.apk", apk());
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
    }

    public String url() {
        return url;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer();
        s.start();
        System.out.println(s.url());
    }

    // ---- test hooks

    public String smsCode(String phone) { synchronized (store) { return store.smsCodes.get(phone); } }
    public void markOrderPaid(String orderNo) { synchronized (store) { store.markPaid(orderNo); } }
    public List<Store.User> users() { synchronized (store) { return new ArrayList<>(store.users.values()); } }
    public List<Store.Order> orders() { synchronized (store) { return new ArrayList<>(store.orders.values()); } }
    public List<Store.Feedback> feedback() { synchronized (store) { return new ArrayList<>(store.feedback); } }
    public Map<String, byte[]> uploads() { synchronized (store) { return new LinkedHashMap<>(uploads); } }
    public List<Store.Notice> notices(String userId) { synchronized (store) { return new ArrayList<>(store.notices.getOrDefault(userId, List.of())); } }
    public List<String> templateFavourites(String userId) { synchronized (store) { return new ArrayList<>(store.templateFavs.getOrDefault(userId, Set.of())); } }
    public List<String> sentenceFavourites(String userId) { synchronized (store) { return new ArrayList<>(store.sentenceFavs.getOrDefault(userId, Set.of())); } }
    public void setAdControlStatus(int status) { synchronized (store) { adControlStatus = status; } }
    public void setLatestVersion(int versionNum) { synchronized (store) { latestVersion = versionNum; } }
    public void setPayWays(boolean wx, boolean zfb) { synchronized (store) { wxPay = wx; zfbPay = zfb; } }
    public int requestCount(String path) { synchronized (store) { return counts.getOrDefault(path, 0); } }
    /** While failing, the path answers HTTP 503. */
    public void setFailing(String path, boolean failing) { synchronized (store) { if (failing) this.failing.add(path); else this.failing.remove(path); } }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            synchronized (store) {
                counts.merge(path, 1, Integer::sum);
                if (failing.contains(path)) {
                    send(ex, 503, "text/plain", new byte[0]);
                    return;
                }
            }
            String method = ex.getRequestMethod();
            if (method.equals("PUT")) {
                putObject(ex, path);
            } else if (files.containsKey(path)) {
                send(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", files.get(path));
            } else if (path.equals("app/oss/sign")) {
                ossSign(ex);
            } else if (path.equals("app/agreement/view") || path.equals("app/setup/aboutUs")) {
                page(ex, path);
            } else if (path.startsWith("app/")) {
                api(ex, path);
            } else {
                getObject(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Map<String, String> form = form(ex.getRequestURI().getRawQuery());
        form.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        Object answer;
        synchronized (store) {
            try {
                answer = route(path, request(form.get("v")));
            } catch (Store.Fail f) {
                answer = envelope(f.state, f.getMessage(), "");
            }
        }
        String json;
        if (answer == null) {
            send(ex, 404, "application/json; charset=utf-8", envelope(404, "接口不存在", "").getBytes(StandardCharsets.UTF_8));
            return;
        } else if (answer instanceof String s) {
            json = s; // an envelope built above
        } else if (answer instanceof Text t) {
            json = envelope(200, t.message(), "");
        } else if (answer instanceof Raw r) {
            json = gson.toJson(r.bean());
        } else {
            json = envelope(200, "success", Crypto.encrypt(gson.toJson(answer)));
        }
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private String envelope(int state, String message, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("message", message);
        o.addProperty("content", content);
        return o.toString();
    }

    /** The decrypted RequestBean. */
    private final class Req {
        final Map<String, String> p = new HashMap<>();
        String token, deviceId;
        Store.User user; // null for a guest or an unknown token

        String get(String key) { return p.get(key); }
        int num(String key, int def) {
            try { return Math.max(1, Integer.parseInt(p.get(key))); } catch (RuntimeException e) { return def; }
        }
        /** The user an endpoint needs: state 100 (logged out) without a known token. */
        Store.User need() {
            if (user == null) throw new Store.Fail(100, "登录已失效，请重新登录");
            return user;
        }
    }

    private Req request(String v) {
        JsonObject bean;
        try {
            bean = JsonParser.parseString(Crypto.decrypt(v)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Store.Fail(201, "参数错误");
        }
        Req r = new Req();
        r.token = str(bean.get("token"));
        r.deviceId = str(bean.get("device_id"));
        r.user = store.userByToken(r.token);
        if (bean.get("content") instanceof JsonObject c) c.entrySet().forEach(e -> r.p.put(e.getKey(), str(e.getValue())));
        return r;
    }

    private static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private Object route(String path, Req r) {
        Store s = store;
        if (COUNTERS.contains(path)) return new Text("ok");
        switch (path) {
            // launch and setup
            case "app/adBoot/androidControl": return map("version", 1, "status", adControlStatus);
            case "app/setup/androidLoginMode": return map("wx", 1, "yjdl", 1, "yzm", 1);
            case "app/adBoot/startup": return map("id", "1", "name", "开屏", "img", url + "img/launch.png", "sec", 3, "effect", 0,
                    "jump_type", 1, "type", 0, "url", url + "app/setup/aboutUs");
            case "app/version/androidUpdate": return map("id", String.valueOf(latestVersion), "os", "android", "version_num", latestVersion,
                    "name", "1.0." + latestVersion, "content", "修复已知问题，体验更流畅。", "url", url + "files/mwz-update.apk", "force", 0);
            case "app/activityPopup/indexPopup": return new Raw(map("id", "1", "name", "会员活动", "img", url + "img/popup.png",
                    "cycle", 1, "popup_type", 0, "url", "", "login_power", 0, "user_type", 0));
            case "app/setup/recommendApp": {
                JsonArray apps = s.setup.getAsJsonArray("apps").deepCopy();
                apps.forEach(a -> a.getAsJsonObject().addProperty("icon", url + "img/" + a.getAsJsonObject().get("icon").getAsString()));
                return map("show", 1, "list", apps);
            }
            case "app/setup/recommend": return map("text", s.setup.getAsJsonObject("share").get("text").getAsString(), "url", url + "app/setup/aboutUs");
            case "app/fontStyle/config": return config("fontShowText", "font_config.txt");
            case "app/nickName/config": return config("nickShowText", "nick_config.txt");
            case "app/fontStyle/textCensor": return map("status", s.censorOk(r.get("text")) ? 1 : 0);
            case "app/symbol/list": return s.symbols;

            // users
            case "app/aly/sendCode": s.sendCode(r.get("phone")); return new Text("验证码已发送");
            case "app/user/loginCode": return s.loginCode(r.get("phone"), r.get("code"), r.deviceId);
            case "app/aly/getMobile": return s.getMobile(r.get("access_token"));
            case "app/user/loginQuick": return s.loginQuick(r.get("request_id"), r.get("phone"), r.deviceId);
            case "app/user/loginWx": return s.loginWx(r.get("code"), r.deviceId);
            case "app/user/refresh": return s.userBean(r.need(), r.token);
            case "app/user/edit": return editUser(r);
            case "app/user/logOut": s.deleteUser(r.need()); return new Text("账号已注销");
            case "app/suggest/feedback": {
                String propose = r.get("propose"), img = r.get("img");
                if (propose == null || propose.isBlank()) throw new Store.Fail(201, "请填写反馈内容");
                if (img != null && !img.isBlank() && !uploads.containsKey(img)) throw new Store.Fail(201, "图片不存在，请重新上传");
                s.feedback.add(new Store.Feedback(r.user == null ? null : r.user.id, propose, img));
                return new Text("提交成功");
            }

            // notices
            case "app/notice/list": return Store.page(s.notices.get(r.need().id), r.num("pageNo", 1), r.num("pageSize", 10));
            case "app/notice/del": {
                List<String> ids = List.of(String.valueOf(r.get("ids")).split(","));
                s.notices.get(r.need().id).removeIf(n -> ids.contains(n.id));
                return new Text("删除成功");
            }
            case "app/notice/delAll": s.notices.get(r.need().id).clear(); return new Text("已清空");

            // texts and favourites
            case "app/templateType/list": return s.templateTypes;
            case "app/sentenceType/list": return s.sentenceTypes;
            case "app/textArtType/list": return s.textArtTypes;
            case "app/template/list": return Store.page(s.items(s.templates, r.get("id"), s.templateFavs, r.user), r.num("pageNo", 1), 10);
            case "app/sentence/list": return Store.page(s.items(s.sentences, r.get("id"), s.sentenceFavs, r.user), r.num("pageNo", 1), 10);
            case "app/blessPattern/list": return Store.page(s.items(s.blessings, null, null, r.user), r.num("pageNo", 1), 10);
            case "app/textArt/list": return Store.page(s.items(s.textArts, r.get("id"), null, r.user), r.num("pageNo", 1), 10);
            case "app/templateCollect/list": return Store.page(s.favourites(s.templates, r.get("id"), s.templateFavs, r.need()), r.num("pageNo", 1), 10);
            case "app/sentenceCollect/list": return Store.page(s.favourites(s.sentences, r.get("id"), s.sentenceFavs, r.need()), r.num("pageNo", 1), 10);
            case "app/templateCollect/collect": return new Text(s.toggle(s.templates, s.templateFavs, r.need(), r.get("id")) ? "收藏成功" : "已取消收藏");
            case "app/sentenceCollect/collect": return new Text(s.toggle(s.sentences, s.sentenceFavs, r.need(), r.get("id")) ? "收藏成功" : "已取消收藏");

            // AI
            case "app/aiCreateType/list": return s.aiTypes;
            case "app/aiCreateScene/list": {
                String type = r.get("type_id");
                return Store.page(s.scenes.stream().filter(x -> type == null || type.isBlank() || type.equals(x.type_id)).toList(), r.num("pageNo", 1), 10);
            }
            case "app/aiCreateScene/ask": return map("answer", s.ask(r.need(), r.get("scene_id"), r.get("text")));
            case "app/aiCreateRecord/dialog_list": return s.dialog(r.user, r.get("scene_id"));

            // membership and orders (orders stay unpaid: only markOrderPaid pays one)
            case "app/androidMemberPay/intro": {
                JsonArray powers = s.setup.getAsJsonArray("powers").deepCopy();
                powers.forEach(p -> p.getAsJsonObject().addProperty("img_path", url + "img/power" + p.getAsJsonObject().get("id").getAsString() + ".png"));
                return map("pay_meal", s.meals, "member_power", powers, "tips", s.setup.get("tips").getAsString(),
                        "wx_pay", wxPay ? "1" : "0", "zfb_pay", zfbPay ? "1" : "0", "user", r.user == null ? null : s.userBean(r.user, r.token));
            }
            case "app/androidMemberPay/wxUnifiedOrder": {
                Store.Order o = s.newOrder(r.need(), r.get("id"), "wx");
                String nonce = UUID.randomUUID().toString().replace("-", ""), time = String.valueOf(System.currentTimeMillis() / 1000);
                // WeChat Pay issues prepayid itself and signs APP payment parameters with MD5 or
                // HMAC-SHA256 over the sorted pairs plus the merchant key. Here the order number
                // serves as prepayid, and sign is HMAC-SHA1 under a fixed secret.
                String signed = "appid=YOUR_WX_APP_ID&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid=" + o.no + "&timestamp=" + time;
                return map("appid", "YOUR_WX_APP_ID", "partnerid", "1900000109", "prepayid", o.no, "noncestr", nonce,
                        "timestamp", time, "sign", Crypto.hmacSha1(PAY_SECRET, signed));
            }
            case "app/androidMemberPay/zfbUnifiedOrder": return new Text(alipayOrder(s.newOrder(r.need(), r.get("id"), "zfb")));
            case "app/androidMemberPay/wxOrderQuery": return payResult(s.order(r.need(), r.get("prepayid")));
            case "app/androidMemberPay/zfbOrderQuery": return payResult(s.order(r.need(), r.get("out_trade_no")));

            // OSS
            case "app/oss/file_name": return map("bucket", BUCKET, "endpoint", url.substring(0, url.length() - 1),
                    "filename", "img/" + UUID.randomUUID().toString().replace("-", ""), "oss_view", url + BUCKET + "/");
            default: return null;
        }
    }

    private Object editUser(Req r) {
        Store.User u = r.need();
        String nickname = r.get("nickname"), head = r.get("head_img");
        if (nickname == null || nickname.isBlank()) throw new Store.Fail(201, "昵称不可为空");
        if (head != null && !head.isBlank()) {
            if (!uploads.containsKey(head)) throw new Store.Fail(201, "头像文件不存在，请重新上传");
            u.headImg = url + BUCKET + "/" + head;
        }
        u.nickname = nickname.trim();
        return new Text("修改成功");
    }

    private Object config(String showTextKey, String file) {
        return map("id", "1", "os", "android", "show_text", store.setup.get(showTextKey).getAsString(),
                "config_android_path", url + "files/" + file, "config_version", 1);
    }

    private static Object payResult(Store.Order o) {
        return map("state", o.paid ? 2 : 1, "ERR_CODE", o.paid ? "SUCCESS" : "NOTPAY", "ERR_CODE_DES", o.paid ? "支付成功" : "订单未支付");
    }

    private String alipayOrder(Store.Order o) {
        Store.Meal m = store.meal(o.mealId);
        String biz = "{\"out_trade_no\":\"" + o.no + "\",\"total_amount\":\"" + m.price + "\",\"subject\":\"" + m.name + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        String params = "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + enc(Store.now()) + "&version=1.0";
        // sign_type says RSA2, which Alipay verifies as SHA256withRSA under the app's key pair.
        // This sign is HMAC-SHA1 under a fixed secret, and app_id is fixed, so Alipay's own
        // service would refuse the string.
        return params + "&sign=" + enc(Crypto.hmacSha1(PAY_SECRET, params));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    // ---- OSS: sign, PUT and GET of objects

    /** GET app/oss/sign?content=...: plain JSON {"content":{"auth":"OSS id:Base64(HMAC-SHA1(secret, content))"}}. */
    private void ossSign(HttpExchange ex) throws IOException {
        String content = form(ex.getRequestURI().getRawQuery()).get("content");
        JsonObject auth = new JsonObject(), out = new JsonObject();
        if (content != null && !content.isBlank()) {
            String value = "OSS " + OSS_KEY_ID + ":" + Crypto.hmacSha1(OSS_SECRET, content);
            synchronized (store) { signed.put(value, content); }
            auth.addProperty("auth", value);
        }
        out.add("content", auth);
        send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Path style /bucket/key, or virtual-host / custom-domain style /key. */
    private static String objectKey(String path) {
        return path.startsWith(BUCKET + "/") ? path.substring(BUCKET.length() + 1) : path;
    }

    private void putObject(HttpExchange ex, String path) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String key = objectKey(path);
        synchronized (store) {
            // Real OSS recomputes HMAC-SHA1 over the request's own verb, Content-MD5,
            // Content-Type, Date and resource, and compares it with the Authorization header. Here
            // the header is only looked up among the values issued by app/oss/sign, so Date and
            // Content-Type are never checked and an issued value never expires, as nothing removes
            // entries from signed.
            String content = signed.get(ex.getRequestHeaders().getFirst("Authorization"));
            // The signature must be one we issued, over this bucket and key (the string-to-sign ends with /bucket/key).
            if (key.isEmpty() || content == null || !content.endsWith("/" + BUCKET + "/" + key)) {
                String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>SignatureDoesNotMatch</Code>"
                        + "<Message>The request signature we calculated does not match the signature you provided.</Message>"
                        + "<RequestId>" + UUID.randomUUID() + "</RequestId><HostId>127.0.0.1</HostId></Error>";
                ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
                send(ex, 403, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
                return;
            }
            uploads.put(key, body);
        }
        try {
            String etag = HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(body));
            ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        } catch (Exception e) {
            throw new IOException(e);
        }
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        ex.sendResponseHeaders(200, -1);
    }

    private void getObject(HttpExchange ex, String path) throws IOException {
        byte[] data;
        synchronized (store) { data = uploads.get(objectKey(path)); }
        if (data == null) {
            // Real OSS answers a missing object with 404 and an XML Error body whose Code is
            // NoSuchKey, whereas this answers plain text.
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            // Real OSS answers GET with the Content-Type stored at upload time. Here it is guessed
            // from the key's suffix, so an uploaded key without .png, .jpg or .jpeg comes back as
            // application/octet-stream.
            String type = path.endsWith(".png") ? "image/png" : path.matches(".*\\.jpe?g$") ? "image/jpeg" : "application/octet-stream";
            send(ex, 200, type, data);
        }
    }

    // ---- pages, files

    private void page(HttpExchange ex, String path) throws IOException {
        String title, body;
        if (path.equals("app/setup/aboutUs")) {
            title = "关于我们";
            body = "本应用：花样字体、昵称、文案短句与 AI 写作。联系我们：在“我的-意见反馈”留言。";
        } else {
            String type = String.valueOf(form(ex.getRequestURI().getRawQuery()).get("type"));
            switch (type) {
                case "1" -> { title = "用户协议"; body = "欢迎使用本应用。使用本应用即表示你同意遵守本协议，文明使用生成的内容。"; }
                case "3" -> { title = "会员购买协议"; body = "会员权益自开通起生效，有效期内可使用全部字体、昵称与文案。会员到期不自动续费。"; }
                case "5" -> { title = "隐私政策"; body = "我们仅收集提供服务所必需的信息（设备标识、手机号），不会向第三方出售你的个人信息。"; }
                default -> { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + body + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] png(int rgb, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A small zip standing in for the update APK. */
    private static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            // An APK that Android's package installer accepts must be signed and hold a binary
            // manifest. This archive holds only one plain-text manifest entry, so it would not
            // install.
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("<manifest package=\"com.briviza.mwz\"/>".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
