// Part of the backend replacement for the app's server, which can't be had here: the in-memory
// state (users, posts, orders, messages, stored objects, settings) and the views built from it.
package backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The whole state of the server; callers hold its monitor while they read or change it. */
public final class Store {

    /** Server settings that tests may change through {@link BackendServer#settings()}. */
    public static final class Settings {
        public int pageSize = 20;
        /** Cards a user may swipe a day (VIP / not VIP). */
        public int swipesPerDay = 10;
        public int vipSwipesPerDay = 50;
        /** New chats a user without VIP or goddess status may start a day. */
        public int chatStartsPerDay = 3;
        /** Contact views a VIP gets free a day. */
        public int freeContactViewsPerDay = 3;
        /** Contact cards a VIP may send a day (users without VIP may send none). */
        public int contactCardsPerDay = 10;
        /** Comments a user without VIP may write a day. */
        public int freeCommentsPerDay = 3;
        /** Profiles a user without VIP may open a day. */
        public int profileViewsPerDay = 20;
        /** Diamonds it costs to unlock one user's contact details. */
        public int unlockPrice = 100;
        public int maxPhotos = 9;
        /** Share of an invited user's payments credited as invite income. */
        public double inviteRate = 0.1;
        public String payMethod = "13|5";

        public String version = "", upInfo = "", upLink = "", upLevel = "0";
        public String noticeId = "", noticeType = "", noticeTitle = "", noticeContent = "",
                noticeImage = "", noticeLink = "", noticeModel = "";
        public String topic = "", workId = "";
        public List<String> impressionTags = new ArrayList<>(List.of(
                "温柔", "幽默", "靠谱", "颜值高", "有趣", "健谈", "大方", "真诚", "阳光", "安静"));
        public List<String> dispositionMan = new ArrayList<>(List.of(
                "成熟稳重", "幽默风趣", "阳光开朗", "体贴细心", "有责任心", "大方"));
        public List<String> dispositionWoman = new ArrayList<>(List.of(
                "温柔体贴", "活泼可爱", "知性优雅", "独立自信", "善解人意", "文静"));
        public List<String> tagMan = new ArrayList<>(List.of(
                "健身", "旅行", "摄影", "美食", "电影", "音乐", "游戏", "篮球", "读书"));
        public List<String> tagWoman = new ArrayList<>(List.of(
                "瑜伽", "旅行", "摄影", "美食", "电影", "音乐", "烘焙", "舞蹈", "读书"));
        public List<String> userReportTitles = new ArrayList<>(List.of(
                "色情低俗", "骚扰谩骂", "虚假资料", "诈骗钱财", "广告营销", "其他"));
        public List<String> postReportTitles = new ArrayList<>(List.of(
                "色情低俗", "政治敏感", "广告营销", "侵权抄袭", "其他"));
        /** Question and answer pairs of the help page, in order. */
        public Map<String, String> help = new LinkedHashMap<>(Map.of(
                "如何开通会员？", "在“我的”页面点击会员入口，选择套餐并支付即可。"));
        public String shareTitle = "来这里认识有趣的人", shareDescribe = "真实认证，安全交友";
        /** The invite page the share entry opens in the app's web view; "" gives the share sheet. */
        public String shareOpenUrl = "";
        public String rechargeTips = "1元=10钻石|钻石可用于解锁联系方式";
        /** VIP offers: level, name, pay amount, list price, days. */
        public List<String[]> vipOffers = new ArrayList<>(List.of(
                new String[]{"2", "周卡", "30", "48", "7"},
                new String[]{"3", "月卡", "98", "148", "30"},
                new String[]{"4", "季卡", "228", "398", "90"},
                new String[]{"5", "半年卡", "398", "698", "180"},
                new String[]{"6", "年卡", "598", "1198", "365"}));
        public String defaultVipLevel = "3";
        /** Diamond products: id, price, diamonds, bonus diamonds. */
        public List<String[]> rechargeProducts = new ArrayList<>(List.of(
                new String[]{"1", "6", "60", "0"},
                new String[]{"2", "30", "300", "30"},
                new String[]{"3", "98", "980", "120"},
                new String[]{"4", "198", "1980", "300"}));
        public String defaultProductId = "2";
        /** Banners by position ("im-banner", "charts-banner"): each {imagePath, types, link, title}. */
        public Map<String, List<String[]>> banners = new LinkedHashMap<>();
    }

    static final class User {
        String id, mobile = "", password = "", imToken, channel = "";
        long created, lastActive;
        boolean deleted, banned, verified, assistant;
        /** "0" none, "1" goddess application pending, "2" goddess. */
        String identity = "0";
        final Map<String, String> profile = new HashMap<>();
        final Map<String, String> privacy = new HashMap<>(Map.of(
                "meetStatus", "1", "charmStatus", "1", "unlockStatus", "1", "inviteStatus", "1"));
        int vipLevel;
        long vipExpire;
        long balance;
        double rechargedTotal;
        String cityId = "", position = "";
        double lat = Double.NaN, lng = Double.NaN;
        final List<Photo> photos = new ArrayList<>();
        /** Ids this user follows / blocked, with the time. */
        final Map<String, Long> follows = new LinkedHashMap<>();
        final Map<String, Long> blocks = new LinkedHashMap<>();
        /** Daily counters and sets, keyed "date|kind". */
        final Map<String, Integer> counters = new HashMap<>();
        final Map<String, Set<String>> dailySets = new HashMap<>();

        String p(String key) {
            String v = profile.get(key);
            return v == null ? "" : v;
        }
    }

    static final class Photo {
        String id, key;
    }

    static final class Post {
        String id, userId, content, topic, burn, cityId, position;
        long time;
        boolean deleted;
        final List<String[]> images = new ArrayList<>(); // {imageId, key}
        final Set<String> marks = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
        /** Burn-after-reading image ids each viewer has seen. */
        final Map<String, Set<String>> read = new HashMap<>();
    }

    static final class Comment {
        String id, userId, remindId, content;
        long time;
        final Set<String> likes = new LinkedHashSet<>();
    }

    static final class Order {
        String orderNo, userId, kind, item, payMethod, inviteId;
        double amount;
        long created, paidAt;
        boolean paid;
    }

    /** A stored report, as a test reads it. */
    public record Report(String reporterId, String oppositeId, String newsId, String title,
                         String content, List<String> images, long time) {
    }

    /** A small view of a user for test assertions. */
    public record UserView(String userId, String mobile, String nickName, String sex,
                           boolean complete, String vipLevel, long balance, boolean verified,
                           String identity, boolean deleted, boolean banned,
                           Map<String, String> profile, Map<String, String> privacy) {
    }

    /** One IM message in one user's conversation. */
    public record Message(long messageId, String senderId, String targetId, String objectName,
                          String content, long sentTime, String direction) {
    }

    static final class Conversation {
        String targetId, type;
        int unread;
        boolean top, removed;
        final List<Message> messages = new ArrayList<>();
    }

    static final class Slide {
        String id, from, to, type; // type "1" like, "-1" pass
        long time;
    }

    static final class Unlock {
        String id, from, to;
        int price;
        long time;
    }

    static final class Impression {
        String from, to, tags;
        long time;
    }

    final Settings settings = new Settings();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<Post> posts = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Report> reports = new ArrayList<>();
    final Map<String, byte[]> objects = new HashMap<>();
    final Map<String, String> verifyIds = new HashMap<>(); // verifyId -> userId
    final List<Slide> slides = new ArrayList<>();
    final List<Unlock> unlocks = new ArrayList<>();
    final List<Impression> impressions = new ArrayList<>();
    final Map<String, String[]> scores = new HashMap<>(); // "from|to" -> {new, photo}
    final List<String[]> visits = new ArrayList<>(); // {from, to, time}
    final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    final User assistant;
    String baseUrl = "";
    private long nextId = 100000;
    private long nextMessageId = 1;

    Store() {
        assistant = newUser("");
        assistant.assistant = true;
        assistant.profile.put("nickName", "小助手");
    }

    String nextId() {
        return String.valueOf(nextId++);
    }

    long nextMessageId() {
        return nextMessageId++;
    }

    User newUser(String mobile) {
        User u = new User();
        u.id = nextId();
        u.mobile = mobile;
        u.created = u.lastActive = System.currentTimeMillis();
        u.imToken = "im-" + u.id + "-" + Long.toHexString(Double.doubleToLongBits(Math.random()));
        users.put(u.id, u);
        return u;
    }

    User user(String id) {
        return id == null ? null : users.get(id);
    }

    /** The signed-up (not deleted) user of a mobile number. */
    User byMobile(String mobile) {
        for (User u : users.values()) {
            if (!u.deleted && !u.assistant && u.mobile.equals(mobile)) return u;
        }
        return null;
    }

    // ---- daily counters ----

    static String today() {
        return LocalDate.now().toString();
    }

    int used(User u, String kind) {
        return u.counters.getOrDefault(today() + "|" + kind, 0);
    }

    void use(User u, String kind, int delta) {
        u.counters.merge(today() + "|" + kind, delta, Integer::sum);
    }

    Set<String> dailySet(User u, String kind) {
        return u.dailySets.computeIfAbsent(today() + "|" + kind, k -> new LinkedHashSet<>());
    }

    // ---- rules ----

    boolean isVip(User u) {
        return u.vipLevel > 0 && u.vipExpire > System.currentTimeMillis();
    }

    /** Level while VIP, "0" otherwise. */
    String vipLevel(User u) {
        return isVip(u) ? String.valueOf(u.vipLevel) : "0";
    }

    /** Level while VIP, minus the level once it ran out, 0 if never VIP (feed badges). */
    String signedVipLevel(User u) {
        if (isVip(u)) return String.valueOf(u.vipLevel);
        return u.vipLevel > 0 ? String.valueOf(-u.vipLevel) : "0";
    }

    boolean complete(User u) {
        for (String k : new String[]{"nickName", "sex", "birthDay", "purpose", "height", "weight"}) {
            if (u.p(k).isEmpty()) return false;
        }
        return true;
    }

    boolean blocked(User a, User b) {
        return a.blocks.containsKey(b.id) || b.blocks.containsKey(a.id);
    }

    /** Whether other is listed to viewer at all (blocks either way, gone accounts, the assistant). */
    boolean visible(User viewer, User other) {
        if (other == null || other.deleted || other.banned || other.assistant) return false;
        return viewer == null || !blocked(viewer, other);
    }

    boolean oppositeSex(User viewer, User other) {
        String s = viewer.p("sex");
        return s.isEmpty() || !s.equals(other.p("sex"));
    }

    int swipesLeft(User u) {
        int limit = isVip(u) ? settings.vipSwipesPerDay : settings.swipesPerDay;
        return Math.max(0, limit - used(u, "swipe"));
    }

    boolean freeChatter(User u) {
        return isVip(u) || "2".equals(u.identity);
    }

    int chatStartsLeft(User u) {
        if (freeChatter(u)) return settings.chatStartsPerDay;
        return Math.max(0, settings.chatStartsPerDay - dailySet(u, "chat").size());
    }

    int freeContactViewsLeft(User u) {
        if (!isVip(u)) return 0;
        return Math.max(0, settings.freeContactViewsPerDay - used(u, "contactView"));
    }

    int profileViewsLeft(User u) {
        if (isVip(u)) return Math.max(0, 1000 - dailySet(u, "profile").size());
        return Math.max(0, settings.profileViewsPerDay - dailySet(u, "profile").size());
    }

    int freeCommentsLeft(User u) {
        int limit = isVip(u) ? 1000 : settings.freeCommentsPerDay;
        return Math.max(0, limit - used(u, "comment"));
    }

    boolean unlocked(User from, User to) {
        for (Unlock x : unlocks) if (x.from.equals(from.id) && x.to.equals(to.id)) return true;
        return false;
    }

    int fanCount(User u) {
        int n = 0;
        for (User o : users.values()) if (!o.deleted && o.follows.containsKey(u.id)) n++;
        return n;
    }

    List<Post> postsOf(User u) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts) if (!p.deleted && p.userId.equals(u.id)) list.add(p);
        return list;
    }

    int completeness(User u) {
        String[] keys = {"avatar", "nickName", "sex", "birthDay", "resident", "career", "height",
                "weight", "purpose", "education", "disposition", "salary", "tags", "wechatId"};
        int filled = 0;
        for (String k : keys) if (!u.p(k).isEmpty()) filled++;
        if (!u.photos.isEmpty()) filled++;
        return filled * 100 / (keys.length + 1);
    }

    /** Credit score parts: userInfo, home, credit, impression, activity. */
    int[] credits(User u) {
        int received = 0;
        for (Impression i : impressions) if (i.to.equals(u.id)) received++;
        return new int[]{completeness(u) / 10, Math.min(u.photos.size(), 5) * 2,
                u.verified ? 10 : 0, Math.min(received, 10), Math.min(postsOf(u).size(), 10)};
    }

    int creditTotal(User u) {
        int total = 60;
        for (int c : credits(u)) total += c;
        return total;
    }

    // ---- formats ----

    /** An object key as a full URL; empty stays empty, URLs stay as they are. */
    String url(String key) {
        if (key == null || key.isEmpty()) return "";
        if (key.startsWith("http://") || key.startsWith("https://")) return key;
        return baseUrl + "/app/" + (key.startsWith("/") ? key.substring(1) : key);
    }

    String avatar(User u) {
        if (!u.p("avatar").isEmpty()) return url(u.p("avatar"));
        return u.photos.isEmpty() ? "" : url(u.photos.get(0).key);
    }

    static String age(User u) {
        String[] d = u.p("birthDay").split("-");
        if (d.length != 3) return "";
        try {
            LocalDate birth = LocalDate.of(Integer.parseInt(d[0].trim()), Integer.parseInt(d[1].trim()),
                    Integer.parseInt(d[2].trim()));
            return String.valueOf(java.time.Period.between(birth, LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    static String horoscope(User u) {
        String[] d = u.p("birthDay").split("-");
        if (d.length != 3) return "";
        try {
            int md = Integer.parseInt(d[1].trim()) * 100 + Integer.parseInt(d[2].trim());
            int[] starts = {120, 219, 321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222};
            String[] names = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座",
                    "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
            for (int i = starts.length - 1; i >= 0; i--) if (md >= starts[i]) return names[i];
            return "摩羯座";
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** "25岁 · 168cm · 模特" from what the profile has. */
    static String info(User u) {
        List<String> parts = new ArrayList<>();
        if (!age(u).isEmpty()) parts.add(age(u) + "岁");
        if (!u.p("height").isEmpty()) parts.add(u.p("height") + "cm");
        if (!u.p("career").isEmpty()) parts.add(u.p("career"));
        return String.join(" · ", parts);
    }

    static String online(User u) {
        return System.currentTimeMillis() - u.lastActive < 10 * 60_000L ? "5" : "0";
    }

    static String timeAgo(long time) {
        long s = Math.max(0, (System.currentTimeMillis() - time) / 1000);
        if (s < 60) return s + "秒前";
        if (s < 3600) return s / 60 + "分钟前";
        if (s < 86400) return s / 3600 + "小时前";
        LocalDateTime t = LocalDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault());
        return t.getMonthValue() + "." + t.getDayOfMonth();
    }

    static String date(long time, String pattern) {
        return DateTimeFormatter.ofPattern(pattern)
                .format(LocalDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault()));
    }

    String distance(User viewer, User other) {
        if (viewer == null || Double.isNaN(viewer.lat) || Double.isNaN(other.lat)) return "";
        return String.format("%.1fkm", km(viewer, other));
    }

    static double km(User a, User b) {
        double dLat = Math.toRadians(b.lat - a.lat), dLng = Math.toRadians(b.lng - a.lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.lat))
                * Math.cos(Math.toRadians(b.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** Text of the user's newest post, or "". */
    String newest(User u) {
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post p = posts.get(i);
            if (!p.deleted && p.userId.equals(u.id)) return p.content;
        }
        return "";
    }

    /** "1" real-person verified, "2" goddess, "0" neither (list badges). */
    static String verifyType(User u) {
        if ("2".equals(u.identity)) return "2";
        return u.verified ? "1" : "0";
    }

    boolean talent(User u) {
        for (Unlock x : unlocks) if (x.from.equals(u.id)) return true;
        return false;
    }

    UserView view(User u) {
        return new UserView(u.id, u.mobile, u.p("nickName"), u.p("sex"), complete(u), vipLevel(u),
                u.balance, u.verified, u.identity, u.deleted, u.banned, Map.copyOf(u.profile),
                Map.copyOf(u.privacy));
    }

    // ---- views shared by the handler groups ----

    /** A HistoryListBean / UserListData entry. */
    Map<String, Object> historyItem(User u) {
        return Json.obj("userId", u.id, "horoscope", horoscope(u), "nickName", u.p("nickName"),
                "online", online(u), "avatar", avatar(u), "cityId", u.cityId, "newest", newest(u),
                "brief", info(u), "age", age(u), "sex", u.p("sex"), "verify", u.verified ? "2" : "0",
                "vipLevel", vipLevel(u), "identity", u.identity);
    }

    /** A NormalListBean entry of the Meet lists. */
    Map<String, Object> normalItem(User viewer, User u) {
        return Json.obj("userId", u.id, "nickName", u.p("nickName"), "avatar", avatar(u),
                "vipLevel", vipLevel(u), "online", online(u), "newest", newest(u),
                "userInfo", info(u), "verifyType", verifyType(u), "briefInfo", u.p("brief"),
                "career", u.p("career"), "disposition", u.p("disposition"), "purpose", u.p("purpose"),
                "height", u.p("height"), "distance", distance(viewer, u), "lastest", timeAgo(u.lastActive),
                "recharged", u.rechargedTotal > 0 ? "2" : "0", "unlocked", talent(u) ? "2" : "0",
                "cityId", u.cityId, "age", age(u), "sex", u.p("sex"));
    }

    /** The tipstyle of a profile: what a viewer without VIP meets on its chat button. */
    String tipstyle(User viewer) {
        if ("2".equals(viewer.p("sex"))) return viewer.verified ? "100" : "-1";
        return String.valueOf(chatStartsLeft(viewer));
    }

    /** An AccountInfoData of target as viewer sees it (own fields only for oneself). */
    Map<String, Object> account(User viewer, User target) {
        boolean own = viewer.id.equals(target.id);
        List<Object> photos = new ArrayList<>();
        for (Photo p : target.photos) photos.add(Json.obj("imagePath", url(p.key), "newsType", "1"));
        List<Object> news = new ArrayList<>();
        for (Post p : postsOf(target)) {
            for (String[] img : p.images) if (news.size() < 4) news.add(Json.obj("imagePath", url(img[1])));
        }
        Map<String, Object> m = Json.obj(
                "sex", target.p("sex"), "userId", target.id, "nickName", target.p("nickName"),
                "avatar", avatar(target), "avatarVerify", "2", "age", age(target),
                "career", target.p("career"), "horoscope", horoscope(target),
                "addedVisitor", String.valueOf(visitorsOf(target).size()), "news", news,
                "photo", photos, "photos", photos, "hope", target.p("dispositionTa"),
                "hobby", target.p("tags"), "cityId", target.cityId, "height", target.p("height"),
                "weight", target.p("weight"), "birthDay", target.p("birthDay"),
                "resident", target.p("resident"), "brief", target.p("brief"),
                "followed", viewer.follows.containsKey(target.id) ? "1" : "0",
                "vipLevel", vipLevel(target), "verify", target.verified ? "2" : "0",
                "contact", own ? contactOf(target) : "", "wechatId", own ? target.p("wechatId") : "",
                "identity", target.identity, "serviceInfo", "",
                "times", String.valueOf(freeContactViewsLeft(viewer)),
                "unlockPrice", String.valueOf(settings.unlockPrice),
                "unlocked", own || unlocked(viewer, target) ? "1" : "0", "dialogue", "",
                "balance", own ? String.valueOf(target.balance) : "0", "smoke", "", "drink", "",
                "wechatVerify", target.p("wechatId").isEmpty() ? "0" : "1",
                "expireTime", own && isVip(target) ? date(target.vipExpire, "yyyy-MM-dd") : "",
                "qq", own ? target.p("qq") : "",
                "qrcode", own ? baseUrl + "/invite?inviteId=" + target.id : "",
                "purpose", target.p("purpose"), "education", target.p("education"),
                "disposition", target.p("disposition"), "dispositionTa", target.p("dispositionTa"),
                "salary", target.p("salary"), "followNum", String.valueOf(target.follows.size()),
                "newsNum", String.valueOf(postsOf(target).size()), "tipstyle", tipstyle(viewer),
                "verified", target.verified ? "1" : "0",
                "educationVerify", target.p("education").isEmpty() ? "0" : "1",
                "completeness", String.valueOf(completeness(target)),
                "mobile", own ? target.mobile : "", "contactStatus", "1", "frozen", "0",
                "avatarStatus", "2", "credits", String.valueOf(creditTotal(target)),
                "tags", target.p("tags"), "talent", talent(target) ? "2" : "0",
                "recharged", target.rechargedTotal > 0 ? "2" : "0",
                "date", String.valueOf((System.currentTimeMillis() - target.created) / 86_400_000L + 1),
                "integral", "0", "followCount", String.valueOf(target.follows.size()),
                "fanCount", String.valueOf(fanCount(target)));
        for (String k : target.privacy.keySet()) m.put(k, own ? target.privacy.get(k) : "1");
        return m;
    }

    String contactOf(User u) {
        return u.p("contact").isEmpty() ? u.mobile : u.p("contact");
    }

    /** Users who opened u's profile, newest first, each once. */
    List<User> visitorsOf(User u) {
        Map<String, User> seen = new LinkedHashMap<>();
        for (int i = visits.size() - 1; i >= 0; i--) {
            String[] v = visits.get(i);
            if (v[1].equals(u.id) && !seen.containsKey(v[0])) seen.put(v[0], user(v[0]));
        }
        return new ArrayList<>(seen.values());
    }

    // ---- IM store ----

    Conversation conversation(String owner, String type, String targetId) {
        return conversations.computeIfAbsent(owner, k -> new LinkedHashMap<>())
                .computeIfAbsent(type + "|" + targetId, k -> {
                    Conversation c = new Conversation();
                    c.type = type;
                    c.targetId = targetId;
                    return c;
                });
    }

    /** Stores a message in owner's conversation with targetId. */
    Message store(String owner, String type, String targetId, String senderId, String objectName,
                  String content, long sentTime, String direction, boolean counts) {
        Conversation c = conversation(owner, type, targetId);
        Message m = new Message(nextMessageId(), senderId, targetId, objectName, content, sentTime, direction);
        c.messages.add(m);
        c.removed = false;
        if (counts && direction.equals("receive")) c.unread++;
        return m;
    }

    /** Delivers a message from sender to receiver: stored on both sides, unread on the receiver's. */
    void deliver(User sender, User receiver, String objectName, String content) {
        long now = System.currentTimeMillis();
        store(sender.id, "PRIVATE", receiver.id, sender.id, objectName, content, now, "send", false);
        store(receiver.id, "PRIVATE", sender.id, sender.id, objectName, content, now, "receive", true);
    }

    /** A plain text notice in the user's SYSTEM conversation "-1". */
    void notice(User u, String text) {
        store(u.id, "SYSTEM", "-1", "-1", "RC:TxtMsg", Json.GSON.toJson(Json.obj("content", text)),
                System.currentTimeMillis(), "receive", true);
    }
}
