// Stub server: in-memory domain state (users, tokens, codes, notices, favourites, orders, AI history) and the
// seed catalogue read from the JSON files beside this package on the classpath. Callers hold the lock (synchronized on this).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Store {

    /** An error the app handles: state != 200 with a message (100 = logged out). */
    static final class Fail extends RuntimeException {
        final int state;
        Fail(int state, String message) { super(message); this.state = state; }
    }

    public static final class User {
        public final String id;
        public String phone, openid, nickname, headImg, intro = "这个人很懒，还没有简介", deviceId;
        public long vipEnd; // millis; 0 = never VIP
        User(String id) { this.id = id; }
        public int level() { return vipEnd > System.currentTimeMillis() ? 1 : 0; }
    }

    public static final class Order {
        public final String no, userId, mealId, channel;
        public boolean paid;
        Order(String no, String userId, String mealId, String channel) {
            this.no = no; this.userId = userId; this.mealId = mealId; this.channel = channel;
        }
    }

    public static final class Feedback {
        public final String userId, propose, img;
        Feedback(String userId, String propose, String img) { this.userId = userId; this.propose = propose; this.img = img; }
    }

    /** Fields named as the app's MessageBean. */
    public static final class Notice {
        public String id, title, content, update_time;
        public int isread;
    }

    /** A text of a list (template, sentence, blessing, text art); fields named as the app's ModelBean. */
    static final class Item {
        String id, type_id, content, align;
        int level;
        Integer collect;
        Item copy(int collect) {
            Item i = new Item();
            i.id = id; i.type_id = type_id; i.content = content; i.align = align; i.level = level; i.collect = collect;
            return i;
        }
    }

    /** An AI scene; fields named as the app's MakeItemBean. */
    static final class Scene {
        String id, type_id, title, intro, cover, input_tips, pre_tips, pre_variable, friend_use_num;
    }

    static final class Meal {
        String id, name, intro, price, label, iap_alias;
        int sort, pay_type, days;
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private final Gson gson = new Gson();
    private final String imgBase; // e.g. http://127.0.0.1:PORT/img/

    // catalogue
    final List<Map<String, String>> templateTypes = new ArrayList<>(), sentenceTypes = new ArrayList<>(), textArtTypes = new ArrayList<>();
    final List<Item> templates = new ArrayList<>(), sentences = new ArrayList<>(), blessings = new ArrayList<>(), textArts = new ArrayList<>();
    final List<Map<String, String>> aiTypes = new ArrayList<>();
    final List<Scene> scenes = new ArrayList<>();
    final List<String> answerLines = new ArrayList<>();
    final JsonArray symbols = new JsonArray();
    final JsonObject setup;
    final List<Meal> meals = new ArrayList<>();
    final List<String> censorWords = new ArrayList<>();

    // state
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();          // token -> user id
    final Map<String, String> smsCodes = new HashMap<>();        // phone -> code
    final Map<String, String> quickRequests = new HashMap<>();   // requestId -> phone
    final Map<String, List<Notice>> notices = new HashMap<>();   // user id -> newest first
    final Map<String, Set<String>> templateFavs = new HashMap<>(), sentenceFavs = new HashMap<>();
    final Map<String, List<Map<String, String>>> aiRecords = new HashMap<>(); // user id + "/" + scene id
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Feedback> feedback = new ArrayList<>();
    private int nextId = 1;

    Store(String imgBase) {
        this.imgBase = imgBase;
        JsonObject content = json("content.json").getAsJsonObject();
        readTyped(content.getAsJsonArray("templates"), templateTypes, templates, "left", 1000);
        readTyped(content.getAsJsonArray("sentences"), sentenceTypes, sentences, "center", 2000);
        readItems(content.getAsJsonArray("blessings"), "", blessings, "center", 3000);
        readTyped(content.getAsJsonArray("textArts"), textArtTypes, textArts, "center", 4000);

        JsonObject ai = json("ai.json").getAsJsonObject();
        for (JsonElement t : ai.getAsJsonArray("types")) {
            Map<String, String> type = strings(t.getAsJsonObject());
            type.put("img", imgBase + "cover" + type.get("id") + ".png");
            aiTypes.add(type);
        }
        for (JsonElement s : ai.getAsJsonArray("scenes")) {
            Scene scene = gson.fromJson(s, Scene.class);
            scene.id = String.valueOf(scenes.size() + 1);
            scene.cover = imgBase + "cover" + (scenes.size() % 4 + 1) + ".png";
            scenes.add(scene);
        }
        ai.getAsJsonArray("answerLines").forEach(l -> answerLines.add(l.getAsString()));

        int phraseId = 1;
        for (JsonElement t : json("symbols.json").getAsJsonArray()) {
            JsonObject type = t.getAsJsonObject(), out = new JsonObject();
            String typeId = type.get("id").getAsString();
            out.addProperty("id", typeId);
            out.addProperty("name", type.get("name").getAsString());
            out.addProperty("level", type.get("level").getAsInt());
            out.addProperty("sort", symbols.size() + 1);
            out.addProperty("status", 1);
            JsonArray data = new JsonArray();
            for (JsonElement c : type.getAsJsonArray("data")) {
                JsonObject p = new JsonObject();
                p.addProperty("id", String.valueOf(phraseId++));
                p.addProperty("type_id", typeId);
                p.addProperty("sort", data.size() + 1);
                p.addProperty("content", c.getAsString());
                p.addProperty("span", c.getAsString().length() > 2 ? 2 : 1);
                data.add(p);
            }
            out.add("data", data);
            symbols.add(out);
        }

        setup = json("setup.json").getAsJsonObject();
        setup.getAsJsonArray("meals").forEach(m -> meals.add(gson.fromJson(m, Meal.class)));
        setup.getAsJsonArray("censorWords").forEach(w -> censorWords.add(w.getAsString().toLowerCase()));
    }

    private void readTyped(JsonArray types, List<Map<String, String>> typeList, List<Item> items, String align, int idBase) {
        for (JsonElement t : types) {
            JsonObject type = t.getAsJsonObject();
            Map<String, String> bean = new LinkedHashMap<>();
            bean.put("id", type.get("id").getAsString());
            bean.put("name", type.get("name").getAsString());
            typeList.add(bean);
            readItems(type.getAsJsonArray("items"), bean.get("id"), items, align, idBase);
        }
    }

    private static void readItems(JsonArray src, String typeId, List<Item> items, String align, int idBase) {
        for (JsonElement e : src) {
            JsonObject o = e.getAsJsonObject();
            Item i = new Item();
            i.id = String.valueOf(idBase + items.size() + 1);
            i.type_id = typeId;
            i.content = o.get("content").getAsString();
            i.level = o.has("level") ? o.get("level").getAsInt() : 0;
            i.align = align;
            items.add(i);
        }
    }

    static JsonElement json(String name) {
        return JsonParser.parseString(resource(name));
    }

    static String resource(String name) {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("missing resource stubserver/" + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> strings(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<>();
        o.entrySet().forEach(e -> m.put(e.getKey(), e.getValue().getAsString()));
        return m;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    // ---- users and login

    User userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    String sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(201, "手机号格式不正确");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("[stub-server] SMS code for " + phone + ": " + code);
        return code;
    }

    Map<String, Object> loginCode(String phone, String code, String deviceId) {
        if (code == null || code.isBlank() || !code.equals(smsCodes.get(phone))) throw new Fail(201, "验证码错误");
        smsCodes.remove(phone);
        return login(byPhone(phone), deviceId);
    }

    /** The one-click token is "gw-" + Base64url(phone) (see stubs/gatewayauth). */
    Map<String, Object> getMobile(String accessToken) {
        String phone = null;
        if (accessToken != null && accessToken.startsWith("gw-")) {
            try {
                phone = new String(Base64.getUrlDecoder().decode(accessToken.substring(3)), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException ignored) {
            }
        }
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(201, "一键登录token无效");
        String requestId = UUID.randomUUID().toString();
        quickRequests.put(requestId, phone);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("code", "OK");
        bean.put("requestId", requestId);
        bean.put("message", "OK");
        bean.put("getMobileResultDTO", Map.of("mobile", phone));
        return bean;
    }

    Map<String, Object> loginQuick(String requestId, String phone, String deviceId) {
        if (requestId == null || phone == null || !phone.equals(quickRequests.get(requestId))) throw new Fail(201, "一键登录校验失败");
        quickRequests.remove(requestId);
        return login(byPhone(phone), deviceId);
    }

    /** Stands in for WeChat's OAuth too: the code names a WeChat account, so the same code gives the same user. */
    Map<String, Object> loginWx(String code, String deviceId) {
        if (code == null || code.isBlank()) throw new Fail(201, "微信授权失败");
        // WeChat's own OAuth accepts each code only once and gets the openid from WeChat's
        // servers. Here the openid is a name-based UUID of the code string, so one code can be
        // sent any number of times.
        String openid = "o" + UUID.nameUUIDFromBytes(code.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        User user = users.values().stream().filter(u -> openid.equals(u.openid)).findFirst().orElse(null);
        if (user == null) {
            user = newUser();
            user.openid = openid;
            user.nickname = "微信用户" + openid.substring(openid.length() - 4);
        }
        return login(user, deviceId);
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        User u = newUser();
        u.phone = phone;
        u.nickname = "萌友" + phone.substring(7);
        return u;
    }

    private User newUser() {
        User u = new User(newId());
        u.headImg = imgBase + "avatar.png";
        users.put(u.id, u);
        List<Notice> list = new ArrayList<>();
        for (JsonElement e : setup.getAsJsonArray("notices")) {
            Notice n = new Notice();
            n.id = newId();
            n.title = e.getAsJsonObject().get("title").getAsString();
            n.content = e.getAsJsonObject().get("content").getAsString();
            n.update_time = now();
            n.isread = list.size() < 3 ? 0 : 1;
            list.add(n);
        }
        notices.put(u.id, list);
        return u;
    }

    /** Each login issues a new token. */
    private Map<String, Object> login(User u, String deviceId) {
        String token = "tk" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        u.deviceId = deviceId;
        return userBean(u, token);
    }

    /** Deletes the account with everything that belongs to it. */
    void deleteUser(User u) {
        users.remove(u.id);
        tokens.values().removeIf(u.id::equals);
        notices.remove(u.id);
        templateFavs.remove(u.id);
        sentenceFavs.remove(u.id);
        aiRecords.keySet().removeIf(k -> k.startsWith(u.id + "/"));
    }

    Map<String, Object> userBean(User u, String token) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", u.id);
        b.put("phone", u.phone);
        b.put("level", u.level());
        b.put("token", token);
        b.put("vip_end_time", u.vipEnd == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(u.vipEnd)));
        b.put("intro", u.intro);
        b.put("nickname", u.nickname);
        b.put("head_img", u.headImg);
        b.put("device_id", u.deviceId);
        return b;
    }

    // ---- lists and favourites

    static Map<String, Object> page(List<?> all, int pageNo, int pageSize) {
        int totalPage = (all.size() + pageSize - 1) / pageSize;
        int from = Math.min((pageNo - 1) * pageSize, all.size()), to = Math.min(from + pageSize, all.size());
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("totalRow", all.size());
        b.put("pageNumber", pageNo);
        b.put("lastPage", pageNo >= totalPage);
        b.put("firstPage", pageNo == 1);
        b.put("totalPage", totalPage);
        b.put("pageSize", pageSize);
        b.put("list", new ArrayList<>(all.subList(from, to)));
        return b;
    }

    /** Items of a type (all when typeId is blank), with collect = 1 where this user collected them. */
    List<Item> items(List<Item> source, String typeId, Map<String, Set<String>> favs, User u) {
        Set<String> mine = u == null || favs == null ? Set.of() : favs.getOrDefault(u.id, Set.of());
        List<Item> out = new ArrayList<>();
        for (Item i : source) {
            if (typeId == null || typeId.isBlank() || typeId.equals(i.type_id)) out.add(i.copy(mine.contains(i.id) ? 1 : 0));
        }
        return out;
    }

    /** The user's favourites, last collected first. */
    List<Item> favourites(List<Item> source, String typeId, Map<String, Set<String>> favs, User u) {
        List<String> ids = new ArrayList<>(favs.getOrDefault(u.id, Set.of()));
        List<Item> out = new ArrayList<>();
        for (int k = ids.size() - 1; k >= 0; k--) {
            for (Item i : source) {
                if (i.id.equals(ids.get(k)) && (typeId == null || typeId.isBlank() || typeId.equals(i.type_id))) out.add(i.copy(1));
            }
        }
        return out;
    }

    /** Toggles; returns true when the item is now collected. */
    boolean toggle(List<Item> source, Map<String, Set<String>> favs, User u, String id) {
        if (source.stream().noneMatch(i -> i.id.equals(id))) throw new Fail(201, "内容不存在");
        Set<String> mine = favs.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
        if (mine.remove(id)) return false;
        mine.add(id);
        return true;
    }

    boolean censorOk(String text) {
        String lower = text == null ? "" : text.toLowerCase();
        return censorWords.stream().noneMatch(lower::contains);
    }

    // ---- AI

    Scene scene(String id) {
        for (Scene s : scenes) if (s.id.equals(id)) return s;
        return null;
    }

    /**
     * Stand-in for the AI answer (no model here): a few lines built from the scene's title and the
     * question, picked from the seed's answerLines by a hash of both, so the same question gives the same answer.
     */
    String ask(User u, String sceneId, String text) {
        if (text == null || text.isBlank()) throw new Fail(201, "请输入内容");
        Scene s = scene(sceneId);
        String title = s == null ? "文案生成" : s.title;
        String q = text.trim();
        int h = Math.abs((title + "|" + q).hashCode());
        StringBuilder a = new StringBuilder("为你写了几条「" + title + "」：\n");
        for (int k = 0; k < 3; k++) {
            a.append(k + 1).append(". ").append(String.format(answerLines.get((h + k * 3) % answerLines.size()), q)).append('\n');
        }
        List<Map<String, String>> rec = aiRecords.computeIfAbsent(u.id + "/" + (sceneId == null ? "" : sceneId), k -> new ArrayList<>());
        rec.add(Map.of("type", "q", "content", q, "addTime", now()));
        rec.add(Map.of("type", "a", "content", a.toString().trim(), "addTime", now()));
        if (s != null) s.friend_use_num = String.valueOf(Integer.parseInt(s.friend_use_num) + 1);
        return a.toString().trim();
    }

    List<Map<String, String>> dialog(User u, String sceneId) {
        if (u == null) return List.of();
        return aiRecords.getOrDefault(u.id + "/" + (sceneId == null ? "" : sceneId), List.of());
    }

    // ---- orders

    Meal meal(String id) {
        for (Meal m : meals) if (m.id.equals(id)) return m;
        throw new Fail(201, "套餐不存在");
    }

    Order newOrder(User u, String mealId, String channel) {
        meal(mealId);
        String no = (channel.equals("wx") ? "WX" : "ZFB") + System.currentTimeMillis() + String.format("%04d", RANDOM.nextInt(10000));
        Order o = new Order(no, u.id, mealId, channel);
        orders.put(no, o);
        return o;
    }

    Order order(User u, String no) {
        Order o = no == null ? null : orders.get(no);
        if (o == null || !o.userId.equals(u.id)) throw new Fail(201, "订单不存在");
        return o;
    }

    /** Only a test calls this (StubServer.markOrderPaid): the owner becomes VIP for the meal's days. */
    void markPaid(String no) {
        Order o = orders.get(no);
        if (o == null) throw new IllegalArgumentException("no order " + no);
        if (o.paid) return;
        o.paid = true;
        User u = users.get(o.userId);
        if (u != null) u.vipEnd = Math.max(u.vipEnd, System.currentTimeMillis()) + meal(o.mealId).days * 86_400_000L;
    }
}
