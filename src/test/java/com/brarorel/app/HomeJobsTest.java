package com.brarorel.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarorel.app.activity.WalletActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.dialog.VipDialogFragment;
import com.brarorel.app.find.FindDetailActivity;
import com.brarorel.app.home.Home2PageFragment;
import com.brarorel.app.home.HomeSb1PageFragment;
import com.brarorel.app.home.SBHomeActivity;
import com.brarorel.app.home.SBImpressionActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 19-27: another user's homepage, opened through the profile gate from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private MainActivity main;

    // ---- job 19: open a homepage ----

    @Test
    public void meetCardOpensTheHomepageAndCountsTheVisit() {
        String nick = unique("他");
        String other = man(nick, "wx1");
        String me = woman();
        main = AppDriver.startSignedIn(me);
        AppDriver.idle(1000);
        tapRow(main, nick);
        SBHomeActivity home = (SBHomeActivity) AppDriver.awaitNext();
        AppDriver.idle(1000);
        assertEquals(other, home.oppositeId);
        List<String> texts = AppDriver.texts(home);
        assertTrue(texts.containsAll(List.of(nick, "主页", "日记", "男", "175cm/65kg", "还没有发布日记")));
        assertFalse(home.iv_like.isSelected());
        assertTrue(call("getUserRecordList", other).contains("\"userId\":\"" + me + "\""));
    }

    @Test
    public void gateRefusesSameSexAndOffersVipWhenNoViewsAreLeft() {
        String nick = unique("他");
        String other = man(nick, "");
        String me = woman();
        main = AppDriver.startSignedIn(me);
        AppDriver.idle(1000);
        main.checkViewPermission("2", other, "");
        assertEquals("对方设置了仅异性可查看", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());

        Store.Settings settings = AppDriver.server().settings();
        int views = settings.profileViewsPerDay;
        settings.profileViewsPerDay = 0;
        try {
            main = AppDriver.startSignedIn(me);
            AppDriver.idle(1000);
            assertEquals("0", ChaApplication.purposeCode);
            tapRow(main, nick);
            sure(main);
            AppDriver.idle(1000);
            assertEquals(0, vipDialog(main.getSupportFragmentManager().getFragments()).currentTab);
            main.checkViewPermission("", other, "");
            sure(main);
            AppDriver.idle(1000);
            assertEquals(5, ((VipDialogFragment) main.getSupportFragmentManager().findFragmentByTag("vipDialog")).currentTab);
            assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
        } finally {
            settings.profileViewsPerDay = views;
        }
    }

    // ---- job 20: follow ----

    @Test
    public void followShowsOnBothSidesAndTogglesBack() {
        String other = man(unique("他"), "");
        String me = woman();
        SBHomeActivity home = home(me, other);
        home.iv_like.performClick();
        AppDriver.idle(500);
        assertTrue(home.iv_like.isSelected());
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(call("getUserLikeList", me).contains("\"userId\":\"" + other + "\""));
        assertTrue(call("getUserLikeList", other, "type", "fans").contains("\"userId\":\"" + me + "\""));

        home = reopen(other);
        assertTrue(home.iv_like.isSelected());
        home.iv_like.performClick();
        AppDriver.idle(500);
        assertFalse(home.iv_like.isSelected());
        assertEquals("关注已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(call("getUserLikeList", other, "type", "fans").contains(me));
    }

    // ---- job 21: WeChat / QQ ----

    @Test
    public void unlockWithoutDiamondsLeadsToTheWalletThenPaysShowsAndCopies() {
        String other = man(unique("他"), "wx21");
        String me = woman();
        SBHomeActivity home = home(me, other);
        home.findViewById(R.id.ic_sb12).performClick();
        dialogWith(home, R.id.vip_tv).findViewById(R.id.vip_tv).performClick();
        AppDriver.idle(1000);
        assertEquals(1, ((VipDialogFragment) home.getSupportFragmentManager().findFragmentByTag("vipDialog")).currentTab);

        home.findViewById(R.id.ic_sb12).performClick();
        Dialog dialog = dialogWith(home, R.id.diamond_tv);
        assertEquals("消耗100钻石解锁", ((TextView) dialog.findViewById(R.id.diamond_tv)).getText().toString());
        dialog.findViewById(R.id.diamond_tv).performClick();
        assertStarted(WalletActivity.class);
        assertEquals(0, AppDriver.server().user(me).balance());

        recharge(me);
        home = home(me, other);
        home.findViewById(R.id.ic_sb12).performClick();
        dialogWith(home, R.id.diamond_tv).findViewById(R.id.diamond_tv).performClick();
        AppDriver.idle(1000);
        assertEquals(230, AppDriver.server().user(me).balance());
        assertTrue(AppDriver.texts(home).contains("Ta的微信号：wx21"));
        dialogWith(home, R.id.copy_wx_ll).findViewById(R.id.copy_wx_ll).performClick();
        ClipboardManager clipboard = (ClipboardManager) AppDriver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx21", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        home = reopen(other);
        home.findViewById(R.id.ic_sb12).performClick();
        AppDriver.idle(1000);
        assertTrue(AppDriver.texts(home).contains("Ta的微信号：wx21"));
        assertEquals(230, AppDriver.server().user(me).balance());
    }

    @Test
    public void vipSeesThreeContactsFreeADayThenMustPay() {
        String me = woman();
        vip(me);
        String hidden = man(unique("他"), "");
        SBHomeActivity home = home(me, hidden);
        home.findViewById(R.id.ic_sb12).performClick();
        AppDriver.idle(1000);
        assertTrue(AppDriver.texts(home).contains("TA隐藏了微信号，私聊破冰吧"));

        String[] others = {man(unique("他"), "wxa"), man(unique("他"), "wxb"), man(unique("他"), "wxc")};
        for (int i = 0; i < 3; i++) {
            home = reopen(others[i]);
            home.findViewById(R.id.ic_sb12).performClick();
            AppDriver.idle(1000);
            assertTrue(AppDriver.texts(home).contains("今日剩余" + (2 - i) + "次查看机会"));
        }
        home = reopen(man(unique("他"), "wxd"));
        home.findViewById(R.id.ic_sb12).performClick();
        dialogWith(home, R.id.diamond_tv).findViewById(R.id.diamond_tv).performClick();
        assertStarted(WalletActivity.class);
        assertEquals(0, AppDriver.server().user(me).balance());
    }

    // ---- job 22: the two star ratings ----

    @Test
    public void ratingIsStoredOnceBothBarsAreSetAndTheGuideShowsOnce() {
        String other = man(unique("他"), "");
        String me = woman();
        SBHomeActivity home = home(me, other);
        home.findViewById(R.id.ic_sb10).performClick();
        AppDriver.idle(1000);
        assertTrue(home.splashPopup.isShowing());
        home.splashPopup.getContentView().findViewById(R.id.ic_sb38_iv).performClick();
        assertFalse(home.splashPopup.isShowing());

        View card = home.sb2Popup.getContentView();
        ((RatingBar) card.findViewById(R.id.rating_bar1)).setRating(4);
        assertEquals("棒", ((TextView) card.findViewById(R.id.rating_bar_tv1)).getText().toString());
        card.findViewById(R.id.sure_tv).performClick();
        AppDriver.idle(500);
        assertNull(AppDriver.server().score(me, other));
        ((RatingBar) card.findViewById(R.id.rating_bar2)).setRating(2);
        assertEquals("差", ((TextView) card.findViewById(R.id.rating_bar_tv2)).getText().toString());
        card.findViewById(R.id.sure_tv).performClick();
        AppDriver.idle(500);
        assertArrayEquals(new String[]{"4", "2"}, AppDriver.server().score(me, other));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertFalse(home.sb2Popup.isShowing());

        home.findViewById(R.id.ic_sb10).performClick();
        AppDriver.idle(1000);
        assertTrue(home.sb2Popup.isShowing());
        assertFalse(home.splashPopup.isShowing());
    }

    // ---- job 23: impressions ----

    @Test
    public void impressionsNeedAnUnlockThenUpToFiveAreStored() {
        String other = man(unique("他"), "wx23");
        String me = woman();
        recharge(me);
        SBHomeActivity home = home(me, other);
        home.findViewById(R.id.ic_sb10).performClick();
        AppDriver.idle(1000);
        home.sb2Popup.getContentView().findViewById(R.id.sure_tv2).performClick();
        AppDriver.idle(500);
        assertTrue(AppDriver.texts(home).contains("解锁TA的联系方式后才能评价TA的印象"));
        sure(home);
        dialogWith(home, R.id.diamond_tv).findViewById(R.id.diamond_tv).performClick();
        AppDriver.idle(1000);
        assertTrue(AppDriver.texts(home).contains("Ta的微信号：wx23"));

        home.findViewById(R.id.ic_sb10).performClick();
        AppDriver.idle(1000);
        home.sb2Popup.getContentView().findViewById(R.id.sure_tv2).performClick();
        SBImpressionActivity impression = (SBImpressionActivity) AppDriver.awaitNext();
        for (int i = 0; i < 6; i++) {
            impression.tcl_tag.getChildAt(i).performClick();
        }
        assertEquals("最多选择5个", ShadowToast.getTextOfLatestToast());
        assertEquals("已选择：5/5", impression.sbsb_tv.getText().toString());
        impression.sbsbsb_tv.performClick();
        AppDriver.idle(1000);
        assertTrue(impression.isFinishing());
        StringBuilder tags = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            tags.append(i == 0 ? "" : "|").append(impression.tagBeans.get(i).getTagName());
        }
        assertTrue(call("getImpressionList", me, "oppositeId", other).contains("\"tags\":\"" + tags + "\""));

        home.findViewById(R.id.ic_sb10).performClick();
        AppDriver.idle(1000);
        List<String> card = new ArrayList<>();
        collect(home.sb2Popup.getContentView(), card);
        assertTrue(card.contains(impression.tagBeans.get(0).getTagName()));
    }

    // ---- job 24: nudges ----

    @Test
    public void doubleTapsAskForPhotosAndPostsOnceADay() {
        String nick = unique("她");
        String other = man(unique("他"), "");
        String me = AppDriver.newUser("sex", "2", "nickName", nick, "avatar", avatar());
        SBHomeActivity home = home(me, other);
        HomeSb1PageFragment photos = (HomeSb1PageFragment) home.fragments.get(0);
        photos.empty_rl.performClick();
        AppDriver.idle(300);
        assertTrue(AppDriver.server().messages(other, "-1").isEmpty());
        photos.empty_rl.performClick();
        photos.empty_rl.performClick();
        AppDriver.idle(500);
        assertTrue(photos.loaded);
        Home2PageFragment diary = (Home2PageFragment) home.fragments.get(1);
        diary.emptyImage.performClick();
        diary.emptyImage.performClick();
        AppDriver.idle(500);
        assertTrue(diary.isLoading);
        List<Store.Message> notices = AppDriver.server().messages(other, "-1");
        assertEquals(2, notices.size());
        assertTrue(notices.get(0).content().contains(nick + "想看你的日记"));
        assertTrue(notices.get(1).content().contains(nick + "想看你的照片"));

        photos = (HomeSb1PageFragment) reopen(other).fragments.get(0);
        photos.empty_rl.performClick();
        photos.empty_rl.performClick();
        AppDriver.idle(500);
        assertEquals("今天已经提醒过TA了", ShadowToast.getTextOfLatestToast());
        assertFalse(photos.loaded);
    }

    // ---- job 25: the diary ----

    @Test
    public void diaryListsPostsNewestFirstWithLikeFollowAndDetail() {
        String other = AppDriver.newUser("sex", "2", "nickName", unique("她"), "avatar", avatar());
        AppDriver.server().setVerifyPassed(other);
        for (int i = 1; i <= 20; i++) {
            call("releaseDynamic", other, "content", "日记" + i);
        }
        call("releaseDynamic", other, "content", "最新", "imagePath", avatar());
        String me = man(unique("他"), "");
        SBHomeActivity home = home(me, other);
        Home2PageFragment diary = (Home2PageFragment) home.fragments.get(1);
        assertEquals(20, diary.adapter.getData().size());
        assertEquals("最新", diary.adapter.getData().get(0).getContent());
        scroll(diary.recyclerView, 20);
        assertEquals(21, diary.adapter.getData().size());
        assertEquals("日记1", diary.adapter.getData().get(20).getContent());
        scroll(diary.recyclerView, 0);
        String newsId = diary.adapter.getData().get(0).getNewsId();

        View row = diary.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.item_like_ll).performClick();
        AppDriver.idle(500);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_like_num)).getText().toString());
        assertTrue(call("getNewsList", me, "oppositeId", other).contains("\"marked\":\"1\""));

        row.findViewById(R.id.ic_more_1).performClick();
        diary.findPouWin.getContentView().findViewById(R.id.follow_tv).performClick();
        AppDriver.idle(500);
        assertTrue(home.iv_like.isSelected());
        assertTrue(call("getUserLikeList", other, "type", "fans").contains(me));

        row.performClick();
        Intent detail = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(FindDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(newsId, detail.getStringExtra("newsId"));
    }

    // ---- job 26: block ----

    @Test
    public void blockedUserDisappearsFromTheBlockersLists() {
        String nick = unique("他");
        String other = man(nick, "");
        String me = woman();
        call("followActive", me, "oppositeId", other);
        SBHomeActivity home = home(me, other);
        assertTrue(AppDriver.texts(main).contains(nick));
        home.findViewById(R.id.ic_profiles_more).performClick();
        home.detailPopup.getContentView().findViewById(R.id.doBlack_tv).performClick();
        AppDriver.idle(500);
        assertTrue(home.isFinishing());
        assertEquals("拉黑成功", ShadowToast.getTextOfLatestToast());
        assertTrue(call("getBlacklist", me).contains(other));
        assertFalse(call("getUserLikeList", me).contains(other));

        main = AppDriver.startSignedIn(me);
        AppDriver.idle(1000);
        assertFalse(AppDriver.texts(main).contains(nick));
        home = reopen(other);
        assertEquals("该用户不存在", ShadowToast.getTextOfLatestToast());
        assertNull(home.accountInfo);
    }

    // ---- job 27: report ----

    @Test
    public void reportIsStoredWithTheChosenReason() {
        String other = man(unique("他"), "");
        String me = woman();
        SBHomeActivity home = home(me, other);
        home.findViewById(R.id.ic_profiles_more).performClick();
        home.detailPopup.getContentView().findViewById(R.id.report_tv).performClick();
        AppDriver.idle(500);
        List<String> reasons = new ArrayList<>();
        collect(home.reportPopup.getContentView(), reasons);
        assertTrue(reasons.containsAll(AppDriver.server().settings().userReportTitles));
        tapRow(home.reportPopup.getContentView(), "虚假资料");
        AppDriver.idle(500);
        assertTrue(home.isFinishing());
        assertEquals("举报已提交，感谢你的反馈", ShadowToast.getTextOfLatestToast());
        List<Store.Report> reports = AppDriver.server().reports();
        Store.Report last = reports.get(reports.size() - 1);
        assertEquals(List.of(me, other, "虚假资料"), List.of(last.reporterId(), last.oppositeId(), last.title()));
    }

    // ---- helpers ----

    private static int count = 0;

    private static String unique(String prefix) {
        return prefix + System.nanoTime() % 100000 + (++count);
    }

    private static String avatar() {
        String key = "head/" + System.nanoTime() + ".jpg";
        AppDriver.server().putObject(key, new byte[]{1, 2, 3});
        return key;
    }

    private static String man(String nick, String wechatId) {
        return AppDriver.newUser("sex", "1", "nickName", nick, "wechatId", wechatId, "avatar", avatar());
    }

    private static String woman() {
        return AppDriver.newUser("sex", "2", "nickName", unique("她"), "avatar", avatar());
    }

    /** The app started signed in as me, then the profile gate to other's homepage. */
    private SBHomeActivity home(String me, String other) {
        main = AppDriver.startSignedIn(me);
        AppDriver.idle(1000);
        return reopen(other);
    }

    private SBHomeActivity reopen(String other) {
        main.checkViewPermission("", other, "");
        SBHomeActivity home = (SBHomeActivity) AppDriver.awaitNext();
        AppDriver.idle(1000);
        return home;
    }

    private static String call(String name, String userId, String... params) {
        Map<String, String> map = new HashMap<>(Map.of("userId", userId));
        for (int i = 0; i + 1 < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        return AppDriver.server().request("api/" + name, map);
    }

    private static void recharge(String userId) {
        call("createRechargeOrder", userId, "productId", "2", "payMethod", "5");
        AppDriver.server().markOrderPaid(AppDriver.server().lastOrderNo(userId));
    }

    private static void vip(String userId) {
        call("doVip", userId, "vipLevel", "3", "payMethod", "5");
        AppDriver.server().markOrderPaid(AppDriver.server().lastOrderNo(userId));
    }

    private static void assertStarted(Class<?> type) {
        AppDriver.idle(300);
        Intent intent = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private static Dialog dialogWith(Activity activity, int id) {
        AppDriver.idle(300);
        for (Dialog dialog : AppDriver.dialogs(activity)) {
            View view = dialog.findViewById(id);
            if (view != null && view.isShown()) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog with " + activity.getResources().getResourceEntryName(id));
    }

    private static void sure(Activity activity) {
        dialogWith(activity, R.id.dialog_u_sure_tv).findViewById(R.id.dialog_u_sure_tv).performClick();
    }

    private static VipDialogFragment vipDialog(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            FragmentManager children = fragment.getChildFragmentManager();
            Fragment found = children.findFragmentByTag("vipDialog");
            if (found == null) {
                found = vipDialog(children.getFragments());
            }
            if (found != null) {
                return (VipDialogFragment) found;
            }
        }
        return null;
    }

    /** Scrolls the list and lets a frame lay it out (binding the rows, loading more). */
    private static void scroll(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppDriver.idle(1000);
    }

    private static void tapRow(Activity activity, String text) {
        tapRow(activity.getWindow().getDecorView(), text);
    }

    /** Taps the list row that shows the text. */
    private static void tapRow(View root, String text) {
        View view = find(root, text);
        assertNotNull("no row with " + text, view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.idle(300);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
