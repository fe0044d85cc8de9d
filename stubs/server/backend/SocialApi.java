// Part of the backend replacement for the app's server, which can't be had here: follows,
// blocks, user lists, reports, impressions and ratings, contact unlocks and the chat gates.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SocialApi {

    private SocialApi() {
    }

    static void register(Map<String, Call.Api> apis) {
        apis.put("followActive", SocialApi::follow);
        apis.put("followUser", SocialApi::follow);
        apis.put("doBlack", SocialApi::block);
        apis.put("getBlacklist", SocialApi::blacklist);
        apis.put("getUserLikeList", SocialApi::likeList);
        apis.put("getUserRecordList", SocialApi::recordList);
        apis.put("reportActive", SocialApi::report);
        apis.put("reportNews", SocialApi::report);
        apis.put("reportUser", SocialApi::report);
        apis.put("report", SocialApi::report);
        apis.put("getImpressionList", SocialApi::impressionList);
        apis.put("addImpression", SocialApi::addImpression);
        apis.put("submitImpression", SocialApi::addImpression);
        apis.put("popup", SocialApi::impressionCounts);
        apis.put("submitScore", SocialApi::score);
        apis.put("getContactWechat", SocialApi::contact);
        apis.put("getUnlockList", SocialApi::unlockList);
        apis.put("unlock", SocialApi::nudge);
        apis.put("like", SocialApi::nudge);
        apis.put("conversationInfo", SocialApi::conversationInfo);
        apis.put("sendChat", SocialApi::sendChat);
        apis.put("applyContact", SocialApi::applyContact);
    }

    // ---- follows and blocks ----

    /** Follows, or unfollows when already following. */
    private static Object follow(Call c) {
        Store.User other = c.other("oppositeId");
        if (other == c.me()) throw Call.fail("不能关注自己");
        if (c.me().follows.remove(other.id) != null) {
            c.msg = "已取消关注";
        } else {
            if (c.store.blocked(c.me(), other)) throw Call.fail("操作失败");
            c.me().follows.put(other.id, System.currentTimeMillis());
            c.msg = "关注成功";
        }
        return Json.obj();
    }

    private static Object block(Call c) {
        Store.User other = c.other("oppositeId");
        if (other == c.me()) throw Call.fail("不能拉黑自己");
        c.me().blocks.put(other.id, System.currentTimeMillis());
        c.me().follows.remove(other.id);
        other.follows.remove(c.me().id);
        c.msg = "拉黑成功";
        return Json.obj();
    }

    private static Object blacklist(Call c) {
        List<Object> list = new ArrayList<>();
        List<String> ids = new ArrayList<>(c.me().blocks.keySet());
        Collections.reverse(ids);
        for (String id : ids) {
            Store.User u = c.store.user(id);
            if (u.deleted) continue;
            list.add(Json.obj("userId", u.id, "nickName", u.p("nickName"), "avatar", c.store.avatar(u)));
        }
        return Json.obj("list", Json.page(list, c.page(), c.store.settings.pageSize));
    }

    /** Type "" the users I follow, "fans" those who follow me; newest first. */
    private static Object likeList(Call c) {
        Store.User me = c.me();
        List<Store.User> users = new ArrayList<>();
        if (c.p("type").equals("fans")) {
            Map<Store.User, Long> fans = new LinkedHashMap<>();
            for (Store.User u : c.store.users.values()) {
                Long t = u.follows.get(me.id);
                if (t != null) fans.put(u, t);
            }
            fans.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue()))
                    .forEach(e -> users.add(e.getKey()));
        } else {
            List<String> ids = new ArrayList<>(me.follows.keySet());
            Collections.reverse(ids);
            for (String id : ids) users.add(c.store.user(id));
        }
        return userList(c, users);
    }

    /** Type "" my visitors, "1" the profiles I opened; newest first. */
    private static Object recordList(Call c) {
        Store.User me = c.me();
        List<Store.User> users;
        if (c.p("type").equals("1")) {
            Map<String, Store.User> seen = new LinkedHashMap<>();
            for (int i = c.store.visits.size() - 1; i >= 0; i--) {
                String[] v = c.store.visits.get(i);
                if (v[0].equals(me.id)) seen.putIfAbsent(v[1], c.store.user(v[1]));
            }
            users = new ArrayList<>(seen.values());
        } else {
            users = c.store.visitorsOf(me);
        }
        return userList(c, users);
    }

    private static Object userList(Call c, List<Store.User> users) {
        List<Object> list = new ArrayList<>();
        for (Store.User u : users) if (c.store.visible(c.me(), u)) list.add(c.store.historyItem(u));
        return Json.obj("count", list.size(), "list", Json.page(list, c.page(), c.store.settings.pageSize));
    }

    // ---- reports ----

    /** A report of a user (oppositeId) or a post (newsId). */
    private static Object report(Call c) {
        if (c.p("title").isEmpty()) throw Call.fail("请选择举报原因");
        String oppositeId = c.p("oppositeId");
        String newsId = c.p("newsId");
        if (!newsId.isEmpty()) {
            Store.Post post = FeedApi.post(c.store, newsId);
            if (post == null) throw Call.fail("动态不存在");
            if (oppositeId.isEmpty()) oppositeId = post.userId;
        } else if (c.store.user(oppositeId) == null) {
            throw Call.fail("该用户不存在");
        }
        List<String> images = new ArrayList<>();
        for (String k : c.p("imagePath").split("[|,]")) if (!k.trim().isEmpty()) images.add(c.store.url(k.trim()));
        c.store.reports.add(new Store.Report(c.me().id, oppositeId, newsId, c.p("title"), c.p("content"),
                List.copyOf(images), System.currentTimeMillis()));
        c.msg = "举报成功";
        return Json.obj();
    }

    // ---- impressions and ratings ----

    /** A user may give impressions to those whose contact details they unlocked. */
    private static Object impressionList(Call c) {
        Store.User other = c.other("oppositeId");
        List<Object> list = new ArrayList<>();
        boolean given = false;
        for (int i = c.store.impressions.size() - 1; i >= 0; i--) {
            Store.Impression imp = c.store.impressions.get(i);
            if (!imp.to.equals(other.id)) continue;
            Store.User from = c.store.user(imp.from);
            given |= from == c.me();
            if (!c.store.visible(c.me(), from) && from != c.me()) continue;
            list.add(Json.obj("userId", from.id, "nickName", from.p("nickName"), "avatar", c.store.avatar(from),
                    "creationDate", Store.date(imp.time, "yyyy-MM-dd"), "tags", imp.tags));
        }
        return Json.obj("unlocked", c.store.unlocked(c.me(), other) ? "1" : "0", "unimpression", given ? "1" : "0",
                "list", Json.page(list, c.page(), c.store.settings.pageSize));
    }

    /** Adds (or replaces) the caller's impression tags of a user, at most 5. */
    private static Object addImpression(Call c) {
        Store.User other = c.other("oppositeId");
        if (other == c.me()) throw Call.fail("不能评价自己");
        if (!c.store.unlocked(c.me(), other)) throw Call.fail("解锁TA的联系方式后才能评价");
        List<String> tags = new ArrayList<>();
        for (String t : c.p("tags").split("\\|")) if (!t.trim().isEmpty()) tags.add(t.trim());
        if (tags.isEmpty()) throw Call.fail("请选择印象标签");
        if (tags.size() > 5) throw Call.fail("最多选择5个印象标签");
        c.store.impressions.removeIf(i -> i.from.equals(c.me().id) && i.to.equals(other.id));
        Store.Impression imp = new Store.Impression();
        imp.from = c.me().id;
        imp.to = other.id;
        imp.tags = String.join("|", tags);
        imp.time = System.currentTimeMillis();
        c.store.impressions.add(imp);
        c.msg = "评价成功";
        return Json.obj();
    }

    /** How many users gave each impression tag to the user. */
    private static Object impressionCounts(Call c) {
        Store.User other = c.other("oppositeId");
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Store.Impression imp : c.store.impressions) {
            if (!imp.to.equals(other.id)) continue;
            for (String t : imp.tags.split("\\|")) counts.merge(t, 1, Integer::sum);
        }
        List<Object> list = new ArrayList<>();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(e -> list.add(Json.obj("name", e.getKey(), "num", String.valueOf(e.getValue()))));
        return Json.obj("list", list);
    }

    private static Object score(Call c) {
        Store.User other = c.other("oppositeId");
        if (other == c.me()) throw Call.fail("不能评价自己");
        String looks = c.p("new"), photo = c.p("photo");
        if (!looks.matches("[1-5]") || !photo.matches("[1-5]")) throw Call.fail("请选择评分");
        c.store.scores.put(c.me().id + "|" + other.id, new String[]{looks, photo});
        c.msg = "评价成功";
        return Json.obj();
    }

    // ---- contact details ----

    /**
     * The user's WeChat and QQ. Free once unlocked; type "1" pays the unlock price in diamonds;
     * otherwise a VIP uses one of the day's free views. Without a WeChat id the contact counts as
     * hidden, as the app shows it: nothing is paid or used.
     */
    private static Object contact(Call c) {
        Store.User me = c.me();
        Store.User other = c.other("oppositeId");
        if (c.store.blocked(me, other)) throw Call.fail("该用户不存在");
        String wechat = other.p("wechatId"), qq = other.p("qq");
        boolean hidden = wechat.isEmpty();
        if (other != me && !hidden && !c.store.unlocked(me, other)) {
            int price = 0;
            if (c.p("type").equals("1")) {
                price = c.store.settings.unlockPrice;
                if (me.balance < price) throw Call.fail("钻石余额不足，请先充值");
                me.balance -= price;
            } else if (c.store.freeContactViewsLeft(me) > 0) {
                c.store.use(me, "contactView", 1);
            } else {
                throw Call.fail(c.store.isVip(me) ? "今日免费查看次数已用完" : "开通会员后可免费查看");
            }
            Store.Unlock x = new Store.Unlock();
            x.id = c.store.nextId();
            x.from = me.id;
            x.to = other.id;
            x.price = price;
            x.time = System.currentTimeMillis();
            c.store.unlocks.add(x);
            c.msg = "解锁成功";
        }
        return Json.obj("wechatId", wechat, "qq", qq, "times", String.valueOf(c.store.freeContactViewsLeft(me)));
    }

    /** Type "1" (or none) the users I unlocked in the last 3 months, "2" those who unlocked me. */
    private static Object unlockList(Call c) {
        Store.User me = c.me();
        boolean mine = !c.p("type").equals("2");
        long since = System.currentTimeMillis() - 90L * 86_400_000L;
        List<Object> list = new ArrayList<>();
        for (int i = c.store.unlocks.size() - 1; i >= 0; i--) {
            Store.Unlock x = c.store.unlocks.get(i);
            if (mine ? !x.from.equals(me.id) || x.time < since : !x.to.equals(me.id)) continue;
            Store.User u = c.store.user(mine ? x.to : x.from);
            if (!c.store.visible(me, u)) continue;
            boolean shown = mine || c.store.unlocked(me, u);
            list.add(Json.obj("orderId", x.id, "userId", u.id, "nickName", u.p("nickName"), "avatar", c.store.avatar(u),
                    "brief", Store.info(u), "wechatId", shown ? u.p("wechatId") : "", "qq", shown ? u.p("qq") : "",
                    "unlockTime", Store.date(x.time, "yyyy-MM-dd HH:mm"), "cityId", u.cityId, "age", Store.age(u)));
        }
        return Json.obj("list", Json.page(list, c.page(), c.store.settings.pageSize));
    }

    /** Asks a user for photos (type "photo") or a diary post (type "news"), once a day each. */
    private static Object nudge(Call c) {
        Store.User other = c.other("oppositeId");
        if (other == c.me()) throw Call.fail("不能提醒自己");
        String kind = c.p("type").equals("news") ? "news" : "photo";
        if (!c.store.dailySet(c.me(), "nudge-" + kind).add(other.id)) throw Call.fail("今天已经提醒过TA了");
        if (!c.store.blocked(c.me(), other)) {
            c.store.notice(other, c.me().p("nickName") + (kind.equals("news") ? "想看你的日记，快去发布吧" : "想看你的照片，快去上传吧"));
        }
        c.msg = "已提醒TA";
        return Json.obj();
    }

    // ---- chat gates ----

    private static Object conversationInfo(Call c) {
        Store.User other = c.store.user(c.p("oppositeId"));
        if (other == null || other.deleted || other.banned) throw Call.fail(404, "对方账号已被封号");
        Store.User me = c.me();
        return Json.obj("avatar", c.store.avatar(other), "nickName", other.p("nickName"), "cityId", other.cityId,
                "age", Store.age(other), "sex", other.p("sex"), "career", other.p("career"),
                "disposition", other.p("disposition"), "vipLevel", c.store.vipLevel(other), "identity", other.identity,
                "verify", other.verified ? "2" : "0", "online", Store.online(other), "newest", c.store.newest(other),
                "unlocked", c.store.unlocked(me, other) ? "1" : "0",
                "unlockPrice", String.valueOf(c.store.settings.unlockPrice),
                "times", String.valueOf(c.store.freeContactViewsLeft(me)));
    }

    /**
     * Whether the caller may send a text to the user. Women must be real-person verified (4031).
     * Starting a chat with someone who has not written first uses one of the day's chat starts,
     * unlimited for VIPs and goddesses; when none is left, women get the goddess (4032) or, with
     * the application pending, the VIP (4033) offer, men the limit (4034). The first text to a
     * user brings system cards (AC:ImMsg): the receiver's verify or VIP card, and the sender's
     * unlock card when the receiver left a WeChat or QQ not yet unlocked.
     */
    private static Object sendChat(Call c) {
        Store.User me = c.me();
        Store.User other = c.other("oppositeId");
        if (other == me) throw Call.fail("不能和自己聊天");
        if (other.blocks.containsKey(me.id)) throw Call.fail("对方已拒收你的消息");
        if (me.blocks.containsKey(other.id)) throw Call.fail("你已将对方拉黑");
        if (c.p("content").isEmpty()) throw Call.fail("消息不能为空");
        boolean woman = me.p("sex").equals("2");
        if (woman && !me.verified) throw Call.fail(4031, "完成真人认证后才能发消息");
        Set<String> started = c.store.dailySet(me, "chat");
        if (!c.store.freeChatter(me) && !wroteTo(c.store, other, me) && !started.contains(other.id)) {
            if (c.store.chatStartsLeft(me) <= 0) {
                if (woman) throw Call.fail(me.identity.equals("1") ? 4033 : 4032, "今日免费聊天次数已用完");
                throw Call.fail(4034, "今日免费聊天次数已用完");
            }
            started.add(other.id);
        }
        if (!texted(c.store, me, other) && !c.store.blocked(me, other)) {
            if (other.p("sex").equals("2") && !other.verified) {
                card(c.store, other, me, "完成真人认证后即可回复TA", "verify");
            } else if (other.p("sex").equals("1") && !c.store.isVip(other)) {
                card(c.store, other, me, "开通会员，与TA交换联系方式", "vip");
            }
            if (!(other.p("wechatId").isEmpty() && other.p("qq").isEmpty()) && !c.store.unlocked(me, other)) {
                card(c.store, me, other, "TA已留下联系方式，解锁即可查看", "wechat");
            }
        }
        return Json.obj();
    }

    /** Whether from has ever sent to a text (RC:TxtMsg). */
    private static boolean texted(Store store, Store.User from, Store.User to) {
        Store.Conversation conv = store.conversations.getOrDefault(to.id, Map.of()).get("PRIVATE|" + from.id);
        if (conv == null) return false;
        for (Store.Message m : conv.messages) if (m.senderId().equals(from.id) && m.objectName().equals("RC:TxtMsg")) return true;
        return false;
    }

    /** An AC:ImMsg card in owner's conversation with peer; type "vip", "wechat" or "verify". */
    private static void card(Store store, Store.User owner, Store.User peer, String text, String type) {
        String content = Json.GSON.toJson(Json.obj("content", text, "extra", Json.GSON.toJson(Json.obj("type", type))));
        store.store(owner.id, "PRIVATE", peer.id, peer.id, "AC:ImMsg", content, System.currentTimeMillis(), "receive", true);
    }

    /** Whether from has ever sent to a private message. */
    private static boolean wroteTo(Store store, Store.User from, Store.User to) {
        Store.Conversation conv = store.conversations.getOrDefault(to.id, Map.of()).get("PRIVATE|" + from.id);
        if (conv == null) return false;
        for (Store.Message m : conv.messages) if (m.senderId().equals(from.id)) return true;
        return false;
    }

    /**
     * The caller's own contact of sendType to put in a card; VIPs only, some a day (4031). The
     * card (AC:ContactMsg) goes to the user; the caller's app stores its own copy.
     */
    private static Object applyContact(Call c) {
        Store.User me = c.me();
        Store.User other = c.other("oppositeId");
        String type = c.p("sendType");
        String contact = type.equals("mobile") ? c.store.contactOf(me)
                : type.equals("wechatId") ? me.p("wechatId") : type.equals("qq") ? me.p("qq") : null;
        if (contact == null) throw Call.fail("联系方式类型错误");
        if (contact.isEmpty()) throw Call.fail("请先填写联系方式");
        int limit = c.store.isVip(me) ? c.store.settings.contactCardsPerDay : 0;
        if (!c.store.dailySet(me, "contact").contains(other.id) && c.store.dailySet(me, "contact").size() >= limit) {
            throw Call.fail(4031, "今日发送联系方式次数已用完");
        }
        c.store.dailySet(me, "contact").add(other.id);
        if (!other.blocks.containsKey(me.id)) {
            String card = Json.GSON.toJson(Json.obj("content", contact, "extra", Json.GSON.toJson(Json.obj("sendType", type))));
            c.store.store(other.id, "PRIVATE", me.id, me.id, "AC:ContactMsg", card, System.currentTimeMillis(), "receive", true);
        }
        return Json.obj("contact", contact, "sendType", type);
    }
}
