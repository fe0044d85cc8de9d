// Part of the backend replacement for the app's server, which can't be had here: the Meet user
// lists, the swipe cards and matches, the "who liked me" lists and the charts.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;

final class MeetApi {

    private MeetApi() {
    }

    static void register(Map<String, Call.Api> apis) {
        apis.put("getUserList", MeetApi::userList);
        apis.put("getMeetList", MeetApi::userList);
        apis.put("getSlideList", MeetApi::slideList);
        apis.put("slideFollow", MeetApi::slideFollow);
        apis.put("getImIndex", MeetApi::imIndex);
        apis.put("requestAllSlideList", MeetApi::allSlides);
        apis.put("getCharts", MeetApi::charts);
    }

    /**
     * Users of the other sex the caller may meet, after the filters: cityId, age "low|high" (50 and
     * up = no upper bound), purpose, disposition ("a|b": any), realVerify / nameVerify "1" (real-person
     * verified), educationVerify "1" (education given).
     */
    static List<Store.User> candidates(Call c) {
        Store.User me = c.me();
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : c.store.users.values()) {
            if (u == me || !c.store.visible(me, u) || !c.store.complete(u) || !c.store.oppositeSex(me, u)) continue;
            if (u.privacy.get("meetStatus").equals("-1")) continue;
            if (!c.p("cityId").isEmpty() && !c.p("cityId").equals(u.cityId)) continue;
            if (!c.p("age").isEmpty() && !ageIn(u, c.p("age"))) continue;
            if (!c.p("purpose").isEmpty() && !c.p("purpose").equals(u.p("purpose"))) continue;
            if (!c.p("disposition").isEmpty() && !anyOf(u.p("disposition"), c.p("disposition"))) continue;
            if ((c.p("realVerify").equals("1") || c.p("nameVerify").equals("1")) && !u.verified) continue;
            if (c.p("educationVerify").equals("1") && u.p("education").isEmpty()) continue;
            list.add(u);
        }
        return list;
    }

    private static boolean ageIn(Store.User u, String range) {
        String[] r = range.split("\\|");
        try {
            int age = Integer.parseInt(Store.age(u));
            int low = Integer.parseInt(r[0].trim());
            int high = r.length > 1 ? Integer.parseInt(r[1].trim()) : Integer.MAX_VALUE;
            return age >= low && (high >= 50 || age <= high);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean anyOf(String value, String wanted) {
        for (String w : wanted.split("\\|")) if (!w.isEmpty() && value.contains(w)) return true;
        return false;
    }

    /** Type nearby (by distance), new (by sign-up), active (by last activity), vip (VIPs only). */
    private static Object userList(Call c) {
        Store.User me = c.me();
        List<Store.User> users = candidates(c);
        Comparator<Store.User> active = Comparator.comparingLong(u -> -u.lastActive);
        switch (c.p("type")) {
            case "nearby" -> {
                ToDoubleFunction<Store.User> km = u -> Double.isNaN(me.lat) || Double.isNaN(u.lat)
                        ? Double.MAX_VALUE : Store.km(me, u);
                users.sort(Comparator.comparingDouble(km).thenComparing(active));
            }
            case "new" -> users.sort(Comparator.comparingLong(u -> -u.created));
            case "vip" -> {
                users.removeIf(u -> !c.store.isVip(u));
                users.sort(active);
            }
            default -> users.sort(active);
        }
        List<Object> list = new ArrayList<>();
        for (Store.User u : Json.page(users, c.page(), c.store.settings.pageSize)) list.add(c.store.normalItem(me, u));
        List<Object> hot = new ArrayList<>();
        for (Store.User u : hotUsers(c.store, me)) hot.add(Json.obj("userId", u.id, "nickName", u.p("nickName"), "avatar", c.store.avatar(u)));
        return Json.obj("count", users.size(), "cityId", c.p("cityId").isEmpty() ? me.cityId : c.p("cityId"),
                "list", list, "hot", hot, "tips", c.page() == 1 ? tips(c.store, me) : List.of());
    }

    /** Recent doings of others: VIP purchases and unlocks. */
    private static List<String> tips(Store store, Store.User me) {
        List<String> tips = new ArrayList<>();
        List<Store.Order> orders = new ArrayList<>(store.orders.values());
        for (int i = orders.size() - 1; i >= 0 && tips.size() < 5; i--) {
            Store.Order o = orders.get(i);
            Store.User u = store.user(o.userId);
            if (o.paid && o.kind.equals("vip") && store.visible(me, u) && u != me) {
                tips.add(u.p("nickName") + " " + Store.timeAgo(o.paidAt) + "开通了会员");
            }
        }
        for (int i = store.unlocks.size() - 1; i >= 0 && tips.size() < 10; i--) {
            Store.Unlock x = store.unlocks.get(i);
            Store.User u = store.user(x.from), t = store.user(x.to);
            if (store.visible(me, u) && store.visible(me, t) && u != me) {
                tips.add(u.p("nickName") + " " + Store.timeAgo(x.time) + "解锁了 " + t.p("nickName") + " 的联系方式");
            }
        }
        return tips;
    }

    /** Users with the most fans (hidden ones left out), at most 10. */
    static List<Store.User> hotUsers(Store store, Store.User me) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (u != me && store.visible(me, u) && store.complete(u) && !u.privacy.get("meetStatus").equals("-1")) list.add(u);
        }
        list.sort(Comparator.comparingInt((Store.User u) -> -store.fanCount(u)).thenComparingLong(u -> -u.lastActive));
        return list.subList(0, Math.min(10, list.size()));
    }

    // ---- swipe cards ----

    /**
     * A page of cards (users with a picture) not yet swiped by the caller, and the swipes left
     * (slidelimit), which may be fewer than the cards; 4002 (no VIP) / 4003 (VIP) when the day's
     * swipes are used.
     */
    private static Object slideList(Call c) {
        Store.User me = c.me();
        int left = c.store.swipesLeft(me);
        if (left <= 0) throw Call.fail(c.store.isVip(me) ? 4003 : 4002, "今日滑动次数已用完");
        List<Store.User> users = candidates(c);
        users.removeIf(u -> swipe(c.store, me, u) != null || c.store.avatar(u).isEmpty());
        users.sort(Comparator.comparing((Store.User u) -> !u.identity.equals("2")).thenComparingLong(u -> -u.created));
        List<Object> list = new ArrayList<>();
        for (Store.User u : users.subList(0, Math.min(users.size(), c.store.settings.pageSize))) {
            List<Object> photos = new ArrayList<>();
            for (Store.Photo p : u.photos) photos.add(Json.obj("imagePath", c.store.url(p.key)));
            String cover = u.photos.isEmpty() ? c.store.avatar(u) : c.store.url(u.photos.get(0).key);
            list.add(Json.obj("userId", u.id, "nickName", u.p("nickName"), "info", Store.info(u),
                    "vipLevel", c.store.vipLevel(u), "sign", u.p("brief"), "verifyType", Store.verifyType(u),
                    "disposition", u.p("disposition"), "purpose", u.p("purpose"), "imagePath", cover, "photo", photos));
        }
        return Json.obj("cityId", c.p("cityId").isEmpty() ? me.cityId : c.p("cityId"), "slidelimit", String.valueOf(left),
                "totalNum", String.valueOf(users.size()), "list", list);
    }

    /** The caller's swipe of to, or null. */
    private static Store.Slide swipe(Store store, Store.User from, Store.User to) {
        for (Store.Slide s : store.slides) if (s.from.equals(from.id) && s.to.equals(to.id)) return s;
        return null;
    }

    /** slideType "1" like, "-1" pass, "-2" undo the caller's last swipe. A mutual like is a match. */
    private static Object slideFollow(Call c) {
        Store.User me = c.me();
        if (c.p("slideType").equals("-2")) {
            for (int i = c.store.slides.size() - 1; i >= 0; i--) {
                Store.Slide s = c.store.slides.get(i);
                if (s.from.equals(me.id)) {
                    c.store.slides.remove(i);
                    c.store.use(me, "swipe", -1);
                    return Json.obj("followId", s.id);
                }
            }
            throw Call.fail("没有可撤回的操作");
        }
        Store.User other = c.other("oppositeId");
        if (other == me) throw Call.fail("不能选择自己");
        if (c.store.swipesLeft(me) <= 0) throw Call.fail(c.store.isVip(me) ? 4003 : 4002, "今日滑动次数已用完");
        if (swipe(c.store, me, other) != null) throw Call.fail("已经选择过TA了");
        Store.Slide s = new Store.Slide();
        s.id = c.store.nextId();
        s.from = me.id;
        s.to = other.id;
        s.type = c.p("slideType").equals("1") ? "1" : "-1";
        s.time = System.currentTimeMillis();
        c.store.slides.add(s);
        c.store.use(me, "swipe", 1);
        Store.Slide back = swipe(c.store, other, me);
        if (s.type.equals("1") && back != null && back.type.equals("1") && !c.store.blocked(me, other)) {
            c.store.deliver(other, me, "AC:MatchMessage", matchCard(c.store, other));
            c.store.deliver(me, other, "AC:MatchMessage", matchCard(c.store, me));
            c.msg = "配对成功";
        }
        return Json.obj("followId", s.id);
    }

    private static String matchCard(Store store, Store.User u) {
        return Json.GSON.toJson(Json.obj("nickName", u.p("nickName"), "avatar", store.avatar(u), "age", Store.age(u),
                "horoscope", Store.horoscope(u), "career", u.p("career"), "hobby", u.p("tags")));
    }

    /** Users who liked the caller and whom the caller has not swiped yet, newest first. */
    private static List<Store.Slide> likesToAnswer(Store store, Store.User me) {
        List<Store.Slide> list = new ArrayList<>();
        for (int i = store.slides.size() - 1; i >= 0; i--) {
            Store.Slide s = store.slides.get(i);
            Store.User from = store.user(s.from);
            if (s.to.equals(me.id) && s.type.equals("1") && store.visible(me, from) && swipe(store, me, from) == null) list.add(s);
        }
        return list;
    }

    /** The Talk tab's "who liked me" strip and, for idStr, the users of those ids. */
    private static Object imIndex(Call c) {
        Store.User me = c.me();
        List<Object> slide = new ArrayList<>();
        List<Store.Slide> likes = likesToAnswer(c.store, me);
        for (Store.Slide s : likes) {
            Store.User u = c.store.user(s.from);
            slide.add(Json.obj("userId", u.id, "avatar", c.store.avatar(u), "info", Store.info(u)));
        }
        List<Object> list = new ArrayList<>();
        for (String id : c.p("idStr").split(",")) {
            Store.User u = c.store.user(id.trim());
            if (u == null || u.deleted) continue;
            list.add(Json.obj("userId", u.id, "nickName", u.p("nickName"), "avatar", c.store.avatar(u),
                    "vipLevel", c.store.vipLevel(u), "identity", u.identity));
        }
        return Json.obj("list", list, "slide", slide, "scount", String.valueOf(likes.size()));
    }

    /** Everyone who liked the caller, grouped by day ("d/M月"), newest first. */
    private static Object allSlides(Call c) {
        Store.User me = c.me();
        List<Store.Slide> likes = new ArrayList<>();
        for (int i = c.store.slides.size() - 1; i >= 0; i--) {
            Store.Slide s = c.store.slides.get(i);
            if (s.to.equals(me.id) && s.type.equals("1") && c.store.visible(me, c.store.user(s.from))) likes.add(s);
        }
        Map<String, List<Object>> days = new LinkedHashMap<>();
        for (Store.Slide s : Json.page(likes, c.page(), c.store.settings.pageSize)) {
            Store.User u = c.store.user(s.from);
            days.computeIfAbsent(Store.date(s.time, "d/M月"), k -> new ArrayList<>())
                    .add(Json.obj("title", u.p("nickName") + " 喜欢了你", "imagePath", c.store.avatar(u), "userId", u.id));
        }
        List<Object> list = new ArrayList<>();
        days.forEach((day, data) -> list.add(Json.obj("time", day, "data", data)));
        return Json.obj("count", String.valueOf(likes.size()), "list", list);
    }

    // ---- charts ----

    /**
     * hotList: most fans; charmList: for men the biggest spenders (富豪榜), for women the most
     * liked (魅力榜), among users of the caller's sex; unlockList: most unlocks made; inviteList:
     * most invited payers. Users who hid themselves (charm/unlock/invite switches) are left out.
     */
    private static Object charts(Call c) {
        Store store = c.store;
        Store.User me = c.me();
        boolean men = me.p("sex").equals("1");
        List<Object> hot = board(store, me, null, u -> store.fanCount(u), u -> 0);
        List<Object> charm = board(store, me, "charmStatus", u -> {
            if (!u.p("sex").equals(me.p("sex"))) return 0;
            if (men) return (int) Math.round(u.rechargedTotal);
            int n = 0;
            for (Store.Slide s : store.slides) if (s.to.equals(u.id) && s.type.equals("1")) n++;
            return n;
        }, u -> men ? u.rechargedTotal : 0);
        List<Object> unlock = board(store, me, "unlockStatus", u -> {
            int n = 0;
            for (Store.Unlock x : store.unlocks) if (x.from.equals(u.id)) n++;
            return n;
        }, u -> {
            double sum = 0;
            for (Store.Unlock x : store.unlocks) if (x.from.equals(u.id)) sum += x.price;
            return sum;
        });
        List<Object> invite = board(store, me, "inviteStatus", u -> PayApi.invitees(store, u).size(),
                u -> PayApi.inviteIncome(store, u));
        return Json.obj("hotList", hot, "charmList", charm, "unlockList", unlock, "inviteList", invite);
    }

    private static List<Object> board(Store store, Store.User me, String hideKey,
                                      ToIntFunction<Store.User> num,
                                      ToDoubleFunction<Store.User> amount) {
        List<Store.User> users = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (!store.visible(me, u) || num.applyAsInt(u) <= 0) continue;
            if (hideKey != null && u.privacy.get(hideKey).equals("-1")) continue;
            users.add(u);
        }
        users.sort(Comparator.comparingInt(num).reversed());
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < Math.min(20, users.size()); i++) {
            Store.User u = users.get(i);
            list.add(Json.obj("array", String.valueOf(i + 1), "userId", u.id, "nickName", u.p("nickName"),
                    "avatar", store.avatar(u), "num", String.valueOf(num.applyAsInt(u)),
                    "totalAmount", String.format("%.2f", amount.applyAsDouble(u))));
        }
        return list;
    }
}
