// Part of the backend replacement for the app's server, which can't be had here: posts (diary
// and community feed), their images, likes, comments and burn-after-reading.
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

final class FeedApi {

    private FeedApi() {
    }

    static void register(Map<String, Call.Api> apis) {
        apis.put("releaseDynamic", FeedApi::release);
        apis.put("getNewsList", FeedApi::newsList);
        apis.put("getNewsDetail", FeedApi::detail);
        apis.put("loadDetailList", FeedApi::comments);
        apis.put("doReplyToComment", FeedApi::comment);
        apis.put("doActiveRecord", FeedApi::record);
        apis.put("markNews", FeedApi::record);
        apis.put("newsMark", FeedApi::record);
        apis.put("deleteNews", FeedApi::record);
        apis.put("delUserNews", FeedApi::markRead);
        apis.put("getMainIndex", FeedApi::mainIndex);
        apis.put("getMainIndexList", FeedApi::mainIndex);
    }

    static Store.Post post(Store store, String id) {
        for (Store.Post p : store.posts) if (p.id.equals(id) && !p.deleted) return p;
        return null;
    }

    /** A post the caller may see, or a refusal. */
    private static Store.Post visiblePost(Call c) {
        Store.Post p = post(c.store, c.p("newsId"));
        if (p == null) throw Call.fail("动态已删除");
        Store.User author = c.store.user(p.userId);
        if (author != c.me() && !c.store.visible(c.me(), author)) throw Call.fail("动态不存在");
        return p;
    }

    /** Men need VIP and women real-person verification to post; text and 1 to 9 images. */
    private static Object release(Call c) {
        Store.User me = c.me();
        List<String> keys = new ArrayList<>();
        for (String k : c.p("imagePath").split("\\|")) if (!k.trim().isEmpty()) keys.add(k.trim());
        if (c.p("content").isEmpty()) throw Call.fail("请先说点什么...");
        if (keys.isEmpty()) throw Call.fail("请先选择动态图片");
        if (keys.size() > 9) throw Call.fail("最多上传9张图片");
        if (me.p("sex").equals("1") && !c.store.isVip(me)) throw Call.fail("开通会员后才能发布动态");
        if (me.p("sex").equals("2") && !me.verified) throw Call.fail("完成真人认证后才能发布动态");
        Store.Post p = new Store.Post();
        p.id = c.store.nextId();
        p.userId = me.id;
        p.content = c.p("content");
        p.topic = c.p("topic");
        p.burn = c.p("burn").equals("1") ? "1" : "0";
        p.cityId = me.cityId;
        p.position = me.position;
        p.time = System.currentTimeMillis();
        for (String k : keys) p.images.add(new String[]{c.store.nextId(), k});
        c.store.posts.add(p);
        c.msg = "发布成功";
        return Json.obj();
    }

    /** "W*H" of a stored image, "" when it is not stored or not an image. */
    private static String imageSize(Store store, Store.Post p) {
        if (p.images.isEmpty()) return "";
        byte[] data = store.objects.get(p.images.get(0)[1]);
        if (data == null) return "";
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            return img == null ? "" : img.getWidth() + "*" + img.getHeight();
        } catch (IOException e) {
            return "";
        }
    }

    private static List<Object> images(Store store, Store.Post p) {
        List<Object> list = new ArrayList<>();
        for (String[] img : p.images) list.add(Json.obj("imagePath", store.url(img[1])));
        return list;
    }

    private static String firstImage(Store store, Store.Post p) {
        return p.images.isEmpty() ? "" : store.url(p.images.get(0)[1]);
    }

    /** A user's diary (oppositeId, or the caller's own), newest first. */
    private static Object newsList(Call c) {
        Store.User me = c.me();
        Store.User author = c.p("oppositeId").isEmpty() ? me : c.other("oppositeId");
        if (author != me && c.store.blocked(me, author)) throw Call.fail("该用户不存在");
        List<Store.Post> posts = c.store.postsOf(author);
        Collections.reverse(posts);
        List<Object> list = new ArrayList<>();
        for (Store.Post p : Json.page(posts, c.page(), c.store.settings.pageSize)) {
            list.add(Json.obj("newsId", p.id, "cityId", p.cityId, "sex", author.p("sex"), "age", Store.age(author),
                    "oppositeId", author.id, "position", p.position, "imageSize", imageSize(c.store, p),
                    "markNum", String.valueOf(p.marks.size()), "content", p.content, "nickName", author.p("nickName"),
                    "imagePath", firstImage(c.store, p), "avatar", c.store.avatar(author),
                    "marked", p.marks.contains(me.id) ? "1" : "0", "timeStr", Store.timeAgo(p.time),
                    "distance", c.store.distance(me, author), "images", images(c.store, p)));
        }
        return Json.obj("count", posts.size(), "tabStr", "", "completed", c.store.complete(me) ? "1" : "0",
                "cityId", author.cityId, "list", list, "times", String.valueOf(c.store.freeContactViewsLeft(me)),
                "tipstyle", c.store.tipstyle(me), "unlockPrice", String.valueOf(c.store.settings.unlockPrice),
                "unlocked", author == me || c.store.unlocked(me, author) ? "1" : "0");
    }

    private static Object detail(Call c) {
        Store.User me = c.me();
        Store.Post p = visiblePost(c);
        Store.User author = c.store.user(p.userId);
        Set<String> read = p.read.getOrDefault(me.id, new HashSet<>());
        List<Object> images = new ArrayList<>();
        for (String[] img : p.images) {
            images.add(Json.obj("id", img[0], "imagePath", c.store.url(img[1]), "read", read.contains(img[0]) ? "1" : "0"));
        }
        return Json.obj("topic", p.topic, "sex", author.p("sex"), "oppositeId", author.id,
                "nickName", author.p("nickName"), "avatar", c.store.avatar(author),
                "followed", me.follows.containsKey(author.id) ? "1" : "0", "imageSize", imageSize(c.store, p),
                "content", p.content, "dateStr", Store.date(p.time, "yyyy-MM-dd HH:mm"),
                "marked", p.marks.contains(me.id) ? "1" : "0", "cityId", p.cityId, "position", p.position,
                "markNum", String.valueOf(p.marks.size()), "comment", String.valueOf(p.comments.size()),
                "freeTimes", String.valueOf(c.store.freeCommentsLeft(me)), "burn", p.burn,
                "more", Store.info(author), "vipLevel", c.store.signedVipLevel(author),
                "realVerify", author.verified ? "1" : "0", "images", images);
    }

    /** Comments newest first; past the last page the list is left out (the app's end mark). */
    private static Object comments(Call c) {
        Store.User me = c.me();
        Store.Post p = visiblePost(c);
        List<Object> all = new ArrayList<>();
        for (int i = p.comments.size() - 1; i >= 0; i--) {
            Store.Comment cm = p.comments.get(i);
            Store.User u = c.store.user(cm.userId);
            if (u != me && !c.store.visible(me, u)) continue;
            Store.User reminded = c.store.user(cm.remindId);
            String content = reminded == null ? cm.content : "回复 " + reminded.p("nickName") + "：" + cm.content;
            all.add(Json.obj("replyId", cm.id, "oppositeId", u.id, "nickName", u.p("nickName"),
                    "avatar", c.store.avatar(u), "content", content, "likeNum", String.valueOf(cm.likes.size()),
                    "liked", cm.likes.contains(me.id) ? "1" : "0", "timeStr", Store.timeAgo(cm.time)));
        }
        List<Object> page = Json.page(all, c.page(), c.store.settings.pageSize);
        return page.isEmpty() && c.page() > 1 ? Json.obj() : Json.obj("list", page);
    }

    /** A comment, or a reply to remindId; users without VIP have a few a day. */
    private static Object comment(Call c) {
        Store.User me = c.me();
        Store.Post p = visiblePost(c);
        if (c.p("content").isEmpty()) throw Call.fail("请输入评论内容");
        if (c.store.freeCommentsLeft(me) <= 0) throw Call.fail("今日免费评论次数已用完，开通会员可无限评论");
        Store.Comment cm = new Store.Comment();
        cm.id = c.store.nextId();
        cm.userId = me.id;
        cm.remindId = c.p("remindId");
        cm.content = c.p("content");
        cm.time = System.currentTimeMillis();
        p.comments.add(cm);
        c.store.use(me, "comment", 1);
        c.msg = "评论成功";
        return Json.obj();
    }

    /** type "mark" / "unmark" a like, "del" deletes the caller's own post (deleteNews always deletes). */
    private static Object record(Call c) {
        Store.Post p = visiblePost(c);
        String type = c.name.equals("deleteNews") ? "del" : c.p("type");
        switch (type) {
            case "mark" -> {
                p.marks.add(c.me().id);
                c.msg = "点赞成功";
            }
            case "unmark" -> {
                p.marks.remove(c.me().id);
                c.msg = "已取消点赞";
            }
            case "del" -> {
                if (!p.userId.equals(c.me().id)) throw Call.fail("只能删除自己的动态");
                p.deleted = true;
                c.msg = "删除成功";
            }
            default -> throw Call.fail("操作类型错误");
        }
        return Json.obj();
    }

    /** Marks the viewed burn-after-reading images (comma-joined ids) as read by the caller. */
    private static Object markRead(Call c) {
        Store.Post p = visiblePost(c);
        Set<String> read = p.read.computeIfAbsent(c.me().id, k -> new HashSet<>());
        for (String id : Arrays.asList(c.p("id").split(","))) if (!id.trim().isEmpty()) read.add(id.trim());
        return Json.obj();
    }

    /** The community feed: type "new" newest first, "" recommended (most liked and commented). */
    private static Object mainIndex(Call c) {
        Store.User me = c.me();
        List<Store.Post> posts = new ArrayList<>();
        for (Store.Post p : c.store.posts) {
            Store.User author = c.store.user(p.userId);
            if (p.deleted || (author != me && !c.store.visible(me, author))) continue;
            if (!c.p("cityId").isEmpty() && !c.p("cityId").equals(p.cityId)) continue;
            if (!c.p("sex").isEmpty() && !c.p("sex").equals(author.p("sex"))) continue;
            posts.add(p);
        }
        Comparator<Store.Post> newest = Comparator.comparingLong(p -> -p.time);
        if (c.p("type").equals("new")) {
            posts.sort(newest);
        } else {
            posts.sort(Comparator.comparingInt((Store.Post p) -> -(p.marks.size() + p.comments.size())).thenComparing(newest));
        }
        List<Object> list = new ArrayList<>();
        for (Store.Post p : Json.page(posts, c.page(), c.store.settings.pageSize)) {
            Store.User u = c.store.user(p.userId);
            list.add(Json.obj("newsId", p.id, "isTop", "0",
                    "work", !c.store.settings.workId.isEmpty() && c.store.settings.workId.equals(p.topic) ? "1" : "0",
                    "oppositeId", u.id, "verifyType", Store.verifyType(u), "recharged", u.rechargedTotal > 0 ? "2" : "0",
                    "unlocked", c.store.talent(u) ? "2" : "0", "vipLevel", c.store.signedVipLevel(u),
                    "nickName", u.p("nickName"), "avatar", c.store.avatar(u), "cityId", p.cityId, "position", p.position,
                    "content", p.content, "marked", p.marks.contains(me.id) ? "1" : "0",
                    "markNum", String.valueOf(p.marks.size()), "comment", String.valueOf(p.comments.size()),
                    "imagePath", firstImage(c.store, p), "imageSize", imageSize(c.store, p),
                    "distance", c.store.distance(me, u), "more", Store.info(u), "images", images(c.store, p)));
        }
        List<Object> hots = new ArrayList<>();
        if (c.page() == 1) {
            for (Store.User u : MeetApi.hotUsers(c.store, me)) {
                hots.add(Json.obj("userId", u.id, "nickName", u.p("nickName"), "avatar", c.store.avatar(u)));
            }
        }
        return Json.obj("tabStr", "", "completed", c.store.complete(me) ? "1" : "0", "hots", hots, "list", list);
    }
}
