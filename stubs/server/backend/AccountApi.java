// Part of the backend replacement for the app's server, which can't be had here: sign-in,
// onboarding, the own profile and account, album, verification and the app configuration calls.
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Set<String> PROFILE_KEYS = Set.of("avatar", "nickName", "birthDay", "resident",
            "career", "dispositionTa", "purpose", "height", "weight", "disposition", "education",
            "wechatId", "qq", "salary", "tags", "brief");
    private static final Set<String> PRIVACY_KEYS = Set.of("meetStatus", "charmStatus", "unlockStatus", "inviteStatus");

    private AccountApi() {
    }

    static void register(Map<String, Call.Api> apis) {
        apis.put("sendSmsCode", AccountApi::sendSmsCode);
        apis.put("phoneLogin", AccountApi::phoneLogin);
        apis.put("login", c -> {
            throw Call.fail(404, "本机号码未注册");
        });
        apis.put("loginOrRegister", AccountApi::loginOrRegister);
        apis.put("register", AccountApi::signUp);
        apis.put("getToken", c -> Json.obj("token", c.me().imToken, "nickName", c.me().p("nickName"),
                "avatar", c.store.avatar(c.me()), "sex", c.me().p("sex")));
        apis.put("getLoading", AccountApi::loading);
        apis.put("q", AccountApi::loading);
        apis.put("o", AccountApi::completeInfo);
        apis.put("day", AccountApi::completeInfo);
        apis.put("completeInfo", AccountApi::completeInfo);
        apis.put("getRandomNickName", AccountApi::randomNickName);
        apis.put("logout", AccountApi::logout);
        apis.put("cancelAccount", AccountApi::cancelAccount);
        apis.put("getAccountInfo", c -> c.store.account(c.me(), c.me()));
        apis.put("getMineInfo", c -> c.store.account(c.me(), c.me()));
        apis.put("request", c -> c.store.account(c.me(), c.me()));
        apis.put("oppositeAccountInfo", AccountApi::oppositeAccountInfo);
        apis.put("editInfo", AccountApi::editInfo);
        apis.put("editAccount", AccountApi::editAccount);
        apis.put("getWechatInfo", AccountApi::wechatInfo);
        apis.put("applyQuality", AccountApi::applyGoddess);
        apis.put("applyIdentity", AccountApi::applyGoddess);
        apis.put("getHelpInfo", AccountApi::helpInfo);
        apis.put("realVerifyToken", AccountApi::realVerifyToken);
        apis.put("realVerifyResult", AccountApi::realVerifyResult);
        apis.put("getCredits", AccountApi::credits);
        apis.put("getShareInfo", AccountApi::shareInfo);
        apis.put("getShare", AccountApi::shareInfo);
        apis.put("getReportTitle", AccountApi::reportTitles);
        apis.put("getReportTitles", AccountApi::reportTitles);
        apis.put("getMainShows", AccountApi::mainShows);
        apis.put("getPhotoList", AccountApi::photoList);
        apis.put("addPhotos", AccountApi::addPhotos);
        apis.put("deletePhotos", AccountApi::deletePhotos);
        apis.put("getPhotoAlone", AccountApi::setCover);
    }

    /** Takes the caller's place from params the app may add to any call. */
    static void noteLocation(Store.User u, Map<String, String> params) {
        String xy = params.get("location_xy");
        if (xy != null && xy.contains(",")) {
            try {
                String[] p = xy.split(",");
                u.lng = Double.parseDouble(p[0].trim());
                u.lat = Double.parseDouble(p[1].trim());
            } catch (NumberFormatException ignored) {
                // no usable position
            }
        }
        if (params.get("location_city") != null) u.position = params.get("location_city");
        String channel = params.get("channelId");
        if (channel != null && !channel.isEmpty()) u.channel = channel;
    }

    static void verifyPassed(Store store, Store.User u) {
        if (u.verified) return;
        u.verified = true;
        store.notice(u, "恭喜，你的真人认证已通过");
    }

    // ---- sign-in ----

    private static Object sendSmsCode(Call c) {
        String mobile = c.p("mobile");
        if (!mobile.matches("1\\d{10}")) throw Call.fail("请输入正确的手机号");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        c.store.smsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        c.msg = "验证码已发送";
        return Json.obj("existId", c.store.byMobile(mobile) == null ? "0" : "1");
    }

    private static void checkCode(Call c) {
        String code = c.store.smsCodes.get(c.p("mobile"));
        if (code == null || !code.equals(c.p("code"))) throw Call.fail("验证码错误");
    }

    private static Object signedIn(Call c, Store.User u) {
        c.subject = u;
        c.msg = "登录成功";
        return Json.obj("userId", u.id, "complete", c.store.complete(u) ? "1" : "0");
    }

    private static Object phoneLogin(Call c) {
        checkCode(c);
        Store.User u = c.store.byMobile(c.p("mobile"));
        if (u == null) throw Call.fail(404, "该手机号未注册");
        if (u.banned) throw Call.fail("该账号已被封禁");
        c.store.smsCodes.remove(c.p("mobile"));
        return signedIn(c, u);
    }

    /** By password, or by SMS code when one is given. */
    private static Object loginOrRegister(Call c) {
        Store.User u = c.store.byMobile(c.p("mobile"));
        if (c.has("code")) checkCode(c);
        if (u == null) throw Call.fail(404, "该手机号未注册");
        if (!c.has("code") && (u.password.isEmpty() || !u.password.equals(c.p("password")))) {
            throw Call.fail("手机号或密码错误");
        }
        if (u.banned) throw Call.fail("该账号已被封禁");
        c.store.smsCodes.remove(c.p("mobile"));
        return signedIn(c, u);
    }

    private static Object signUp(Call c) {
        checkCode(c);
        if (c.store.byMobile(c.p("mobile")) != null) throw Call.fail("该手机号已注册，请直接登录");
        Store.User u = c.store.newUser(c.p("mobile"));
        u.password = c.p("password");
        noteLocation(u, c.params);
        c.store.smsCodes.remove(c.p("mobile"));
        Object data = signedIn(c, u);
        c.msg = "注册成功";
        return data;
    }

    private static Object completeInfo(Call c) {
        Store.User u = c.me();
        String sex = c.p("sex");
        if (!sex.isEmpty()) {
            if (!sex.equals("1") && !sex.equals("2")) throw Call.fail("请选择性别");
            if (!u.p("sex").isEmpty() && !u.p("sex").equals(sex)) throw Call.fail("性别设置后不可修改");
            u.profile.put("sex", sex);
        }
        for (String k : PROFILE_KEYS) {
            if (c.has(k)) u.profile.put(k, c.p(k));
        }
        return Json.obj("userId", u.id, "complete", c.store.complete(u) ? "1" : "0");
    }

    private static Object randomNickName(Call c) {
        String[] first = {"快乐的", "安静的", "温柔的", "勇敢的", "爱笑的", "慵懒的", "认真的", "自由的"};
        String[] second = {"小猫", "星星", "橘子", "海风", "白云", "月亮", "鲸鱼", "松鼠"};
        for (int tries = 0; ; tries++) {
            String name = first[RANDOM.nextInt(first.length)] + second[RANDOM.nextInt(second.length)];
            if (tries > 20) name += RANDOM.nextInt(1000);
            boolean taken = false;
            for (Store.User u : c.store.users.values()) taken |= name.equals(u.p("nickName"));
            if (!taken) return Json.obj("nickname", name);
        }
    }

    private static Object logout(Call c) {
        Store.User u = c.me();
        u.imToken = "im-" + u.id + "-" + Long.toHexString(RANDOM.nextLong());
        c.msg = "已退出登录";
        return Json.obj();
    }

    private static Object cancelAccount(Call c) {
        c.me().deleted = true;
        c.msg = "注销成功";
        return Json.obj();
    }

    // ---- profile ----

    private static Object oppositeAccountInfo(Call c) {
        if (c.p("oppositeId").isEmpty() || c.p("oppositeId").equals(c.me().id)) {
            return c.store.account(c.me(), c.me());
        }
        Store.User other = c.other("oppositeId");
        if (c.store.blocked(c.me(), other)) throw Call.fail("该用户不存在");
        c.store.visits.add(new String[]{c.me().id, other.id, String.valueOf(System.currentTimeMillis())});
        c.store.dailySet(c.me(), "profile").add(other.id);
        return c.store.account(c.me(), other);
    }

    private static Object editInfo(Call c) {
        Store.User u = c.me();
        if (c.has("nickName") && c.p("nickName").isEmpty()) throw Call.fail("昵称不能为空");
        for (String k : PROFILE_KEYS) {
            if (c.has(k)) u.profile.put(k, c.p(k));
        }
        c.msg = "保存成功";
        return Json.obj();
    }

    private static Object editAccount(Call c) {
        Store.User u = c.me();
        for (String k : PRIVACY_KEYS) {
            if (c.has(k)) u.privacy.put(k, c.p(k).equals("-1") ? "-1" : "1");
        }
        if (c.has("wechatId")) u.profile.put("wechatId", c.p("wechatId"));
        if (c.has("qq")) u.profile.put("qq", c.p("qq"));
        if (c.has("mobile")) u.profile.put("contact", c.p("mobile"));
        c.msg = "保存成功";
        return Json.obj();
    }

    private static Object wechatInfo(Call c) {
        Store.User u = c.me();
        return Json.obj("wechatVerify", u.p("wechatId").isEmpty() ? "0" : "1", "wechatId", u.p("wechatId"),
                "message", "微信认证 ID:" + u.id, "code", c.store.baseUrl + "/wechat-verify?userId=" + u.id);
    }

    private static Object applyGoddess(Call c) {
        Store.User u = c.me();
        if (!u.p("sex").equals("2")) throw Call.fail("仅女生可申请女神认证");
        if (!u.verified) throw Call.fail("请先完成真人认证");
        if (u.identity.equals("2")) throw Call.fail("你已通过女神认证");
        if (u.identity.equals("1")) throw Call.fail("申请已提交，请耐心等待");
        u.identity = "1";
        c.msg = "申请已提交";
        return Json.obj();
    }

    private static Object realVerifyToken(Call c) {
        if (c.me().verified) throw Call.fail("你已完成真人认证");
        String verifyId = "V" + c.store.nextId();
        c.store.verifyIds.put(verifyId, c.me().id);
        return Json.obj("VerifyToken", Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()),
                "VerifyId", verifyId);
    }

    /** 1 once the user's verification passed, -1 until then. */
    private static Object realVerifyResult(Call c) {
        String owner = c.store.verifyIds.get(c.p("VerifyId"));
        if (owner == null || !owner.equals(c.me().id)) {
            if (!c.me().verified) throw Call.fail("认证记录不存在");
        }
        return Json.obj("verifyStatus", c.me().verified ? "1" : "-1");
    }

    private static Object credits(Call c) {
        int[] parts = c.store.credits(c.me());
        return Json.obj("total", String.valueOf(c.store.creditTotal(c.me())), "userInfo", String.valueOf(parts[0]),
                "home", String.valueOf(parts[1]), "credit", String.valueOf(parts[2]),
                "impression", String.valueOf(parts[3]), "activity", String.valueOf(parts[4]));
    }

    // ---- configuration ----

    private static Object loading(Call c) {
        Store.Settings s = c.store.settings;
        return Json.obj("upInfo", s.upInfo, "upLink", s.upLink, "upLevel", s.upLevel, "version", s.version,
                "topic", s.topic, "noticeTitle", s.noticeTitle, "noticeContent", s.noticeContent,
                "noticeImage", c.store.url(s.noticeImage), "noticeLink", s.noticeLink, "noticeId", s.noticeId,
                "noticeType", s.noticeType, "noticeModel", s.noticeModel, "workId", s.workId,
                "timeOut", "20", "times", String.valueOf(s.chatStartsPerDay), "spare", "",
                "list", List.of(Json.obj("domain", c.store.baseUrl)),
                "dispositionWoman", s.dispositionWoman, "dispositionMan", s.dispositionMan,
                "impression", s.impressionTags, "tagMan", s.tagMan, "tagWoman", s.tagWoman, "signIn", "0");
    }

    private static Object helpInfo(Call c) {
        List<Object> list = new ArrayList<>();
        c.store.settings.help.forEach((q, a) -> list.add(Json.obj("name", q, "content", a)));
        return Json.obj("list", list);
    }

    private static Object shareInfo(Call c) {
        return Json.obj("openUrl", c.store.settings.shareOpenUrl, "openTitle", "", "title", c.store.settings.shareTitle,
                "describe", c.store.settings.shareDescribe,
                "shareUrl", c.store.baseUrl + "/invite?inviteId=" + c.me().id, "shareImg", c.store.avatar(c.me()));
    }

    private static Object reportTitles(Call c) {
        Store.Settings s = c.store.settings;
        return Json.obj("list", c.p("type").equals("1") ? s.postReportTitles : s.userReportTitles);
    }

    private static Object mainShows(Call c) {
        List<Object> list = new ArrayList<>();
        c.store.settings.banners.forEach((position, banners) -> {
            List<Object> info = new ArrayList<>();
            for (String[] b : banners) {
                info.add(Json.obj("imagePath", c.store.url(b[0]), "types", b[1], "params", Json.obj("link", b[2]),
                        "title", b[3]));
            }
            list.add(Json.obj("position", position, "info", info));
        });
        return Json.obj("list", list);
    }

    // ---- album ----

    private static Object photoList(Call c) {
        Store.User u = c.me();
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < u.photos.size(); i++) {
            Store.Photo p = u.photos.get(i);
            list.add(Json.obj("photoId", p.id, "level", i == 0 ? "1" : "0", "verify", "2", "imagePath", c.store.url(p.key)));
        }
        return Json.obj("count", u.photos.size(), "limits", String.valueOf(c.store.settings.maxPhotos),
                "list", Json.page(list, c.page(), c.store.settings.pageSize));
    }

    private static Object addPhotos(Call c) {
        Store.User u = c.me();
        List<String> keys = new ArrayList<>();
        for (String k : c.p("imagePath").split(",")) if (!k.trim().isEmpty()) keys.add(k.trim());
        if (keys.isEmpty()) throw Call.fail("请选择照片");
        if (u.photos.size() + keys.size() > c.store.settings.maxPhotos) {
            throw Call.fail("最多上传" + c.store.settings.maxPhotos + "张照片");
        }
        for (String k : keys) {
            Store.Photo p = new Store.Photo();
            p.id = c.store.nextId();
            p.key = k;
            u.photos.add(p);
        }
        c.msg = "上传成功";
        return Json.obj();
    }

    private static Object deletePhotos(Call c) {
        List<String> ids = Arrays.asList(c.p("photoId").split(","));
        int before = c.me().photos.size();
        for (Iterator<Store.Photo> it = c.me().photos.iterator(); it.hasNext(); ) {
            if (ids.contains(it.next().id)) it.remove();
        }
        if (before == c.me().photos.size()) throw Call.fail("照片不存在");
        c.msg = "删除成功";
        return Json.obj();
    }

    /** Moves the photo to the front: the first photo is the cover. */
    private static Object setCover(Call c) {
        List<Store.Photo> photos = c.me().photos;
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).id.equals(c.p("photoId"))) {
                photos.add(0, photos.remove(i));
                c.msg = "设置封面成功";
                return Json.obj();
            }
        }
        throw Call.fail("照片不存在");
    }
}
