/*
 * Robolectric tests that drive the app against the in-process backend that AppDriver.server()
 * exposes. Each test creates users there, starts the app signed in as one of them, and opens
 * another user's homepage through main.checkViewPermission. It then taps views, waits on the main
 * looper for conditions, and checks the result both on screen and through direct backend requests
 * made by call(). The main field is shared state: start() sets it, and reopen() and tapRow(main,
 * ...) need start() to have run first in the same test.
 */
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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarorel.app.activity.WalletActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.dialog.SB2PouWin;
import com.brarorel.app.dialog.SB2SplashPouWin;
import com.brarorel.app.dialog.VipDialogFragment;
import com.brarorel.app.find.FindDetailActivity;
import com.brarorel.app.home.Home2PageFragment;
import com.brarorel.app.home.HomeSb1PageFragment;
import com.brarorel.app.home.SBHomeActivity;
import com.brarorel.app.home.SBImpressionActivity;
import com.brarorel.app.talk.ConversationActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Store;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 19-27: another user's homepage, opened through the profile gate from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The MainActivity from the latest start(); every start() replaces it, and later gate calls
     * and row taps go through it.
     */
    private MainActivity main;

    // ---- job 19: open a homepage ----

    @Test
    public void meetCardOpensTheHomepageAndCountsTheVisit() {
        // A unique nickname lets tapRow and the text checks match this user's row rather than
        // another user with the same name.
        String nick = unique("他");
        String other = man(nick, "wx1");
        String me = woman();
        start(me);
        // The row tap goes through the profile gate, which starts SBHomeActivity; awaitNext then
        // returns that activity.
        tapRow(main, nick);
        SBHomeActivity home = loaded((SBHomeActivity) AppDriver.awaitNext());
        assertEquals(other, home.oppositeId);
        List<String> texts = AppDriver.texts(home);
        assertTrue(texts.containsAll(List.of(nick, "主页", "日记", "男", "175cm/65kg", "还没有发布日记")));
        assertFalse(home.iv_like.isSelected());
        // The visit is stored on the backend: the other user's record list now holds my id.
        assertTrue(call("getUserRecordList", other).contains("\"userId\":\"" + me + "\""));

        // A second way in: the title bar of a private chat with the same user.
        RongIM.getInstance().startPrivateChat(main, other, nick);
        ConversationActivity chat = (ConversationActivity) AppDriver.awaitNext();
        try {
            // The title tap is made only after the chat has loaded the partner's info.
            until("the chat info", () -> chat.imInfo != null);
            tap(chat.chat_title_rl);
            assertEquals(other, ((SBHomeActivity) AppDriver.awaitNext()).oppositeId);
        } finally {
            // The finally block closes the chat and runs the looper even when an assertion above
            // fails.
            chat.finish();
            AppDriver.idle();
        }
    }

    @Test
    public void gateRefusesSameSexAndOffersVipWhenNoViewsAreLeft() {
        String nick = unique("他");
        String other = man(nick, "");
        String me = woman();
        start(me);
        // With "2" as the first gate argument, this pair of users gets a toast and no started
        // activity.
        main.checkViewPermission("2", other, "");
        assertEquals("对方设置了仅异性可查看", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());

        // The daily profile-view quota lives on the shared backend settings, so it is put back in
        // the finally block for the tests that follow.
        Store.Settings settings = AppDriver.server().settings();
        int views = settings.profileViewsPerDay;
        settings.profileViewsPerDay = 0;
        try {
            start(me);
            assertEquals("0", ChaApplication.purposeCode);
            tapRow(main, nick);
            sure(main);
            // When the gate is reached from a row tap, the VIP dialog sits in a child fragment
            // manager of one of main's fragments, so the recursive list search is used here.
            until("the VIP offers", () -> vipDialog(main.getSupportFragmentManager().getFragments()) != null);
            assertEquals(0, vipDialog(main.getSupportFragmentManager().getFragments()).currentTab);
            // Called directly on the activity, the gate hosts the dialog in the activity's own
            // fragment manager and opens it on tab 5 rather than tab 0.
            main.checkViewPermission("", other, "");
            sure(main);
            assertEquals(5, vipDialog(main).currentTab);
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
        tap(home.iv_like);
        // Waits for the selected state, which follows the backend answer, before the toast is
        // read.
        until("following", home.iv_like::isSelected);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(call("getUserLikeList", me).contains("\"userId\":\"" + other + "\""));
        // The follow shows on both sides: in my follow list and, with type "fans", in the other
        // user's list.
        assertTrue(call("getUserLikeList", other, "type", "fans").contains("\"userId\":\"" + me + "\""));

        // A fresh homepage still shows the follow, so the state came from the backend and not from
        // the old view.
        SBHomeActivity again = reopen(other);
        assertTrue(again.iv_like.isSelected());
        tap(again.iv_like);
        until("unfollowing", () -> !again.iv_like.isSelected());
        assertEquals("关注已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(call("getUserLikeList", other, "type", "fans").contains(me));
    }

    // ---- job 21: WeChat / QQ ----

    @Test
    public void unlockWithoutDiamondsLeadsToTheWalletThenPaysShowsAndCopies() {
        String other = AppDriver.newUser("sex", "1", "nickName", unique("他"), "wechatId", "wx21", "qq", "10021", "avatar", avatar());
        String me = woman();
        SBHomeActivity home = home(me, other);
        // ic_sb12 opens the contact-unlock dialog; its VIP choice opens the VIP dialog on tab 1.
        tap(home.findViewById(R.id.ic_sb12));
        tap(dialogWith(home, R.id.vip_tv).findViewById(R.id.vip_tv));
        assertEquals(1, vipDialog(home).currentTab);

        tap(home.findViewById(R.id.ic_sb12));
        // Its diamond choice, with a zero balance, starts WalletActivity and charges nothing.
        Dialog dialog = dialogWith(home, R.id.diamond_tv);
        assertEquals("消耗100钻石解锁", ((TextView) dialog.findViewById(R.id.diamond_tv)).getText().toString());
        tap(dialog.findViewById(R.id.diamond_tv));
        started(WalletActivity.class);
        assertEquals(0, AppDriver.server().user(me).balance());

        // recharge() pays an order on the backend directly, so a new homepage is opened to pick up
        // the new balance.
        recharge(me);
        home = home(me, other);
        tap(home.findViewById(R.id.ic_sb12));
        tap(dialogWith(home, R.id.diamond_tv).findViewById(R.id.diamond_tv));
        dialogWith(home, R.id.copy_wx_ll);
        // 230 is the balance left after the unlock that the dialog priced at 100 diamonds.
        assertEquals(230, AppDriver.server().user(me).balance());
        assertTrue(AppDriver.texts(home).containsAll(List.of("Ta的微信号：wx21", "Ta的QQ号：10021")));
        tap(dialogWith(home, R.id.copy_wx_ll).findViewById(R.id.copy_wx_ll));
        // The copy row puts the bare WeChat id, without its label, on the system clipboard.
        ClipboardManager clipboard = (ClipboardManager) AppDriver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx21", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A second visit shows the contact at once and the balance stays 230, so the unlock is
        // charged only once per pair of users.
        home = reopen(other);
        tap(home.findViewById(R.id.ic_sb12));
        dialogWith(home, R.id.copy_wx_ll);
        assertTrue(AppDriver.texts(home).contains("Ta的微信号：wx21"));
        assertEquals(230, AppDriver.server().user(me).balance());

        // Only a QQ number, and no avatar: the WeChat id counts as hidden and the unlock costs nothing.
        String qqOnly = AppDriver.newUser("sex", "1", "nickName", unique("他"), "qq", "10022");
        home = reopen(qqOnly);
        tap(home.findViewById(R.id.ic_sb12));
        tap(dialogWith(home, R.id.diamond_tv).findViewById(R.id.diamond_tv));
        // Instead of the copy dialog, a confirm dialog with a chat offer appears.
        dialogWith(home, R.id.dialog_u_sure_tv);
        assertTrue(AppDriver.texts(home).containsAll(List.of("TA隐藏了微信号，私聊破冰吧", "去私聊")));
        assertEquals(230, AppDriver.server().user(me).balance());
    }

    @Test
    public void vipSeesThreeContactsFreeADayThenMustPay() {
        String me = woman();
        // vip() buys level 3 through doVip and marks the order paid on the backend.
        vip(me);
        String hidden = man(unique("他"), "");
        SBHomeActivity home = home(me, hidden);
        tap(home.findViewById(R.id.ic_sb12));
        dialogWith(home, R.id.dialog_u_sure_tv);
        assertTrue(AppDriver.texts(home).contains("TA隐藏了微信号，私聊破冰吧"));
        // Confirming the hidden-contact dialog starts a chat with that user as targetId.
        sure(home);
        Intent chat = started(ConversationActivity.class);
        assertEquals(hidden, chat.getStringExtra("targetId"));

        // the last one has no avatar
        String[] others = {man(unique("他"), "wxa"), man(unique("他"), "wxb"),
                AppDriver.newUser("sex", "1", "nickName", unique("他"), "wechatId", "wxc")};
        // The free count reads 2, 1, then 0 over the three views, so the hidden contact above did
        // not use one; e.g. at i = 2 the text is "今日剩余0次查看机会".
        for (int i = 0; i < 3; i++) {
            home = reopen(others[i]);
            tap(home.findViewById(R.id.ic_sb12));
            dialogWith(home, R.id.copy_wx_ll);
            assertTrue(AppDriver.texts(home).contains("今日剩余" + (2 - i) + "次查看机会"));
        }
        // The fourth contact in the day falls back to the diamond price, and with no balance that
        // leads to the wallet.
        home = reopen(AppDriver.newUser("sex", "1", "nickName", unique("他"), "wechatId", "wxd")); // no avatar
        tap(home.findViewById(R.id.ic_sb12));
        tap(dialogWith(home, R.id.diamond_tv).findViewById(R.id.diamond_tv));
        started(WalletActivity.class);
        assertEquals(0, AppDriver.server().user(me).balance());
    }

    // ---- job 22: the two star ratings ----

    @Test
    public void ratingIsStoredOnceBothBarsAreSetAndTheGuideShowsOnce() {
        String other = man(unique("他"), "");
        String me = woman();
        SBHomeActivity home = home(me, other);
        // card() taps ic_sb10 and waits for a new popup, so each call returns a fresh card's view.
        View card = card(home);
        until("the first-time guide", () -> home.splashPopup != null);
        SB2SplashPouWin guide = home.splashPopup;
        assertTrue(guide.isShowing());
        tap(guide.getContentView().findViewById(R.id.ic_sb38_iv));
        assertFalse(guide.isShowing());

        ((RatingBar) card.findViewById(R.id.rating_bar1)).setRating(4);
        assertEquals("棒", ((TextView) card.findViewById(R.id.rating_bar_tv1)).getText().toString());
        tap(card.findViewById(R.id.sure_tv));
        AppDriver.idle(500);
        // After half a second of looper time nothing is stored, because only the first bar has a
        // value.
        assertNull(AppDriver.server().score(me, other));
        ((RatingBar) card.findViewById(R.id.rating_bar2)).setRating(2);
        assertEquals("差", ((TextView) card.findViewById(R.id.rating_bar_tv2)).getText().toString());
        tap(card.findViewById(R.id.sure_tv));
        until("the card to close", () -> !home.sb2Popup.isShowing());
        // The backend keeps both scores as strings, in bar order.
        assertArrayEquals(new String[]{"4", "2"}, AppDriver.server().score(me, other));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        card = card(home);
        AppDriver.idle(1000);
        // The second card reuses the same guide and does not show it again.
        assertTrue(home.splashPopup == guide && !guide.isShowing());
        // ic_close_sb2 hides only the section sb_sl_2 and leaves the popup open; ic_close_sb
        // closes the whole popup.
        tap(card.findViewById(R.id.ic_close_sb2));
        assertTrue(home.sb2Popup.isShowing());
        assertEquals(View.GONE, card.findViewById(R.id.sb_sl_2).getVisibility());
        tap(card.findViewById(R.id.ic_close_sb));
        assertFalse(home.sb2Popup.isShowing());
    }

    // ---- job 23: impressions ----

    @Test
    public void impressionsNeedAnUnlockThenUpToFiveAreStored() {
        String other = man(unique("他"), "wx23");
        String me = woman();
        // The balance is topped up first so the contact unlock that impressions need can be paid.
        recharge(me);
        SBHomeActivity home = home(me, other);
        // Before the unlock, the impression button only explains the rule; confirming that leads
        // to the diamond dialog.
        tap(card(home).findViewById(R.id.sure_tv2));
        dialogWith(home, R.id.dialog_u_sure_tv);
        assertTrue(AppDriver.texts(home).contains("解锁TA的联系方式后才能评价TA的印象"));
        sure(home);
        tap(dialogWith(home, R.id.diamond_tv).findViewById(R.id.diamond_tv));
        dialogWith(home, R.id.copy_wx_ll);
        assertTrue(AppDriver.texts(home).contains("Ta的微信号：wx23"));

        tap(card(home).findViewById(R.id.sure_tv2));
        SBImpressionActivity impression = (SBImpressionActivity) AppDriver.awaitNext();
        // Six tags are tapped: the sixth is refused with a toast, and the counter stops at 5/5.
        for (int i = 0; i < 6; i++) {
            tap(impression.tcl_tag.getChildAt(i));
        }
        assertEquals("最多选择5个", ShadowToast.getTextOfLatestToast());
        assertEquals("已选择：5/5", impression.sbsb_tv.getText().toString());
        tap(impression.sbsbsb_tv);
        until("the impressions stored", impression::isFinishing);
        // The stored tags are the first five tag names joined by "|" in list order, e.g.
        // "A|B|C|D|E" for taps on positions 0 to 4.
        StringBuilder tags = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            tags.append(i == 0 ? "" : "|").append(impression.tagBeans.get(i).getTagName());
        }
        assertTrue(call("getImpressionList", me, "oppositeId", other).contains("\"tags\":\"" + tags + "\""));

        List<String> counts = new ArrayList<>();
        // The card lists impression texts, so the first chosen tag now shows on it.
        collect(card(home), counts);
        assertTrue(counts.contains(impression.tagBeans.get(0).getTagName()));
    }

    // ---- job 24: nudges ----

    @Test
    public void doubleTapsAskForPhotosAndPostsOnceADay() {
        String nick = unique("她");
        String other = man(unique("他"), "");
        String me = AppDriver.newUser("sex", "2", "nickName", nick, "avatar", avatar());
        SBHomeActivity home = home(me, other);
        HomeSb1PageFragment photos = (HomeSb1PageFragment) home.fragments.get(0);
        // A single tap, followed by a looper run, sends no notice to the other user's "-1" message
        // list.
        tap(photos.empty_rl);
        AppDriver.idle(300);
        assertTrue(AppDriver.server().messages(other, "-1").isEmpty());
        // Two clicks with no looper run between them count as a double tap and send the nudge.
        photos.empty_rl.performClick();
        photos.empty_rl.performClick();
        until("the photo nudge", () -> photos.photoUnlocked);
        Home2PageFragment diary = (Home2PageFragment) home.fragments.get(1);
        diary.emptyImage.performClick();
        diary.emptyImage.performClick();
        until("the diary nudge", () -> diary.isLiked);
        List<Store.Message> notices = AppDriver.server().messages(other, "-1");
        // Two notices, the diary nudge, sent second, first in the list, then the photo nudge.
        assertEquals(2, notices.size());
        assertTrue(notices.get(0).content().contains(nick + "想看你的日记"));
        assertTrue(notices.get(1).content().contains(nick + "想看你的照片"));

        // A second photo nudge on the same day is refused with a toast and does not unlock.
        HomeSb1PageFragment again = (HomeSb1PageFragment) reopen(other).fragments.get(0);
        again.empty_rl.performClick();
        again.empty_rl.performClick();
        until("the refusal", () -> "今天已经提醒过TA了".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.photoUnlocked);
    }

    // ---- job 25: the diary ----

    @Test
    public void diaryListsPostsNewestFirstWithLikeFollowAndDetail() {
        String other = AppDriver.newUser("sex", "2", "nickName", unique("她"), "avatar", avatar());
        // The other user is marked verified on the backend before the diary posts are released.
        AppDriver.server().setVerifyPassed(other);
        // 21 posts in all: "日记1" to "日记20", then "最新". The first page holds 20, newest first, so
        // "日记1", the oldest, is index 20 once the second page loads.
        for (int i = 1; i <= 20; i++) {
            call("releaseDynamic", other, "content", "日记" + i, "imagePath", avatar());
        }
        call("releaseDynamic", other, "content", "最新", "imagePath", avatar());
        String me = man(unique("他"), "");
        SBHomeActivity home = home(me, other);
        Home2PageFragment diary = (Home2PageFragment) home.fragments.get(1);
        until("the diary", () -> diary.adapter.getData().size() == 20);
        assertEquals("最新", diary.adapter.getData().get(0).getContent());
        scroll(diary.recyclerView, 20);
        until("the second page", () -> diary.adapter.getData().size() == 21);
        assertEquals("日记1", diary.adapter.getData().get(20).getContent());
        // Scrolling back to 0 makes row 0 bound again, so it has a view holder to tap.
        scroll(diary.recyclerView, 0);
        String newsId = diary.adapter.getData().get(0).getNewsId();

        View row = diary.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.item_like_ll).performClick();
        // The comment button, tapped before the like's answer, leaves the like's views.
        tap(row.findViewById(R.id.item_comment_ll));
        started(FindDetailActivity.class);
        // The like's answer still reaches the row after the comment tap opened the detail screen.
        until("the like", () -> row.findViewById(R.id.iv_like).isSelected());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_like_num)).getText().toString());
        assertTrue(call("getNewsList", me, "oppositeId", other).contains("\"marked\":\"1\""));

        tap(row.findViewById(R.id.ic_more_1));
        // The row's more-menu follows the author, and the homepage's follow button shows it too.
        tap(diary.findPouWin.getContentView().findViewById(R.id.follow_tv));
        until("following", home.iv_like::isSelected);
        assertTrue(call("getUserLikeList", other, "type", "fans").contains(me));

        tap(row);
        // A tap on the row opens the detail with that post's newsId.
        Intent detail = started(FindDetailActivity.class);
        assertEquals(newsId, detail.getStringExtra("newsId"));
    }

    // ---- job 26: block ----

    @Test
    public void blockedUserDisappearsFromTheBlockersLists() {
        String nick = unique("他");
        String other = man(nick, "");
        String me = woman();
        // The user is followed first, so the check after the block proves the follow was removed.
        call("followActive", me, "oppositeId", other);
        SBHomeActivity home = home(me, other);
        assertTrue(AppDriver.texts(main).contains(nick));
        tap(home.findViewById(R.id.ic_profiles_more));
        tap(home.detailPopup.getContentView().findViewById(R.id.doBlack_tv));
        // A block finishes the homepage.
        until("the block", home::isFinishing);
        assertEquals("拉黑成功", ShadowToast.getTextOfLatestToast());
        assertTrue(call("getBlacklist", me).contains(other));
        assertFalse(call("getUserLikeList", me).contains(other));

        // After a restart and a second of looper time, the blocked user is gone from main's lists.
        start(me);
        AppDriver.idle(1000);
        assertFalse(AppDriver.texts(main).contains(nick));
        // The gate still starts SBHomeActivity, but it shows a refusal toast and loads no account.
        main.checkViewPermission("", other, "");
        SBHomeActivity gone = (SBHomeActivity) AppDriver.awaitNext();
        until("the refusal", () -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(gone.accountInfo);
    }

    // ---- job 27: report ----

    @Test
    public void reportIsStoredWithTheChosenReason() {
        String other = man(unique("他"), "");
        String me = woman();
        SBHomeActivity home = home(me, other);
        tap(home.findViewById(R.id.ic_profiles_more));
        tap(home.detailPopup.getContentView().findViewById(R.id.report_tv));
        until("the reasons", () -> home.reportPopup != null);
        List<String> reasons = new ArrayList<>();
        collect(home.reportPopup.getContentView(), reasons);
        // The reasons popup lists every report title in the backend settings.
        assertTrue(reasons.containsAll(AppDriver.server().settings().userReportTitles));
        tapRow(home.reportPopup.getContentView(), "虚假资料");
        until("the report", home::isFinishing);
        assertEquals("举报已提交，感谢你的反馈", ShadowToast.getTextOfLatestToast());
        List<Store.Report> reports = AppDriver.server().reports();
        // The latest report is the last one in the list, and it carries reporter, target and
        // reason.
        Store.Report last = reports.get(reports.size() - 1);
        assertEquals(List.of(me, other, "虚假资料"), List.of(last.reporterId(), last.oppositeId(), last.title()));
    }

    // ---- helpers ----

    private static int count = 0;

    /**
     * Appends nanoTime mod 100000 and a counter that goes up on each call, so two calls in the
     * same nanosecond still differ; e.g. prefix "他", 12345 and count 7 give "他123457".
     */
    private static String unique(String prefix) {
        return prefix + System.nanoTime() % 100000 + (++count);
    }

    /**
     * Uploads a 3-byte object under a time-based key and returns the key, which users take as
     * their avatar path.
     */
    private static String avatar() {
        String key = "head/" + System.nanoTime() + ".jpg";
        AppDriver.server().putObject(key, new byte[]{1, 2, 3});
        return key;
    }

    /**
     * Sex "1" with an avatar; an empty wechatId is how tests make a user whose WeChat id is
     * hidden.
     */
    private static String man(String nick, String wechatId) {
        return AppDriver.newUser("sex", "1", "nickName", nick, "wechatId", wechatId, "avatar", avatar());
    }

    /**
     * Sex "2", with a generated nickname and an avatar.
     */
    private static String woman() {
        return AppDriver.newUser("sex", "2", "nickName", unique("她"), "avatar", avatar());
    }

    /** The app started signed in as me, its Meet tab loaded. */
    private void start(String me) {
        // The wait matches the signed-in id, so an account left in the static field by an earlier
        // start cannot end it.
        main = AppDriver.startSignedIn(me);
        until("the own account", () -> ChaApplication.accountInfo != null && me.equals(ChaApplication.accountInfo.getUserId()));
    }

    /** The app started as me, then the profile gate to other's homepage. */
    private SBHomeActivity home(String me, String other) {
        start(me);
        return reopen(other);
    }

    private SBHomeActivity reopen(String other) {
        // The gate with an empty first argument, then the started homepage once both pages have
        // views.
        main.checkViewPermission("", other, "");
        return loaded((SBHomeActivity) AppDriver.awaitNext());
    }

    private static SBHomeActivity loaded(SBHomeActivity home) {
        // Waits until both page fragments exist and have views, then gives their loads 300 ms.
        until("the profile", () -> home.fragments.size() == 2 && home.fragments.get(0).getView() != null
                && home.fragments.get(1).getView() != null);
        AppDriver.idle(300);
        return home;
    }

    /** The rating and impression card, opened from the homepage. */
    private static View card(SBHomeActivity home) {
        // Keeps the previous popup so the wait ends only on a new one.
        SB2PouWin old = home.sb2Popup;
        tap(home.findViewById(R.id.ic_sb10));
        until("the card", () -> home.sb2Popup != old);
        return home.sb2Popup.getContentView();
    }

    /** A tap, then the main looper runs as the system's would (ButterKnife re-enables clicks there). */
    private static void tap(View view) {
        // performClick runs the listener at once; idle then runs what it posted to the main
        // looper.
        view.performClick();
        AppDriver.idle();
    }

    private static void until(String what, BooleanSupplier condition) {
        AppDriver.waitUntil(what, condition);
    }

    private static String call(String name, String userId, String... params) {
        // A mutable copy of an immutable map; params are read as key/value pairs, a trailing key
        // without a value is dropped, and a "userId" pair would replace the first argument.
        Map<String, String> map = new HashMap<>(Map.of("userId", userId));
        for (int i = 0; i + 1 < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        return AppDriver.server().request("api/" + name, map);
    }

    private static void recharge(String userId) {
        // Creates an order for product "2" with pay method "5", then marks the user's last order
        // paid on the backend without any payment step.
        call("createRechargeOrder", userId, "productId", "2", "payMethod", "5");
        AppDriver.server().markOrderPaid(AppDriver.server().lastOrderNo(userId));
    }

    private static void vip(String userId) {
        // Same two steps as recharge(), for VIP level "3".
        call("doVip", userId, "vipLevel", "3", "payMethod", "5");
        AppDriver.server().markOrderPaid(AppDriver.server().lastOrderNo(userId));
    }

    private static Intent started(Class<?> type) {
        // A one-slot array lets the lambda keep the intent; each poll removes the next started
        // intent, so the first started activity must be of the given type.
        Intent[] next = new Intent[1];
        until("an activity to start", () -> (next[0] = shadowOf(AppDriver.app()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Waits for a dialog of the activity that shows the view. */
    private static Dialog dialogWith(Activity activity, int id) {
        // Only a dialog where the view is shown counts, so a dismissed dialog that still holds the
        // id is skipped.
        Dialog[] found = new Dialog[1];
        until("a dialog with " + activity.getResources().getResourceEntryName(id), () -> {
            for (Dialog dialog : AppDriver.dialogs(activity)) {
                View view = dialog.findViewById(id);
                if (view != null && view.isShown()) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static VipDialogFragment vipDialog(FragmentActivity activity) {
        // Waits for a fragment tagged "vipDialog" in the activity's own fragment manager.
        until("the VIP offers", () -> activity.getSupportFragmentManager().findFragmentByTag("vipDialog") != null);
        return (VipDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("vipDialog");
    }

    private static void sure(Activity activity) {
        // Taps the confirm button of whichever shown dialog has one.
        tap(dialogWith(activity, R.id.dialog_u_sure_tv).findViewById(R.id.dialog_u_sure_tv));
    }

    private static VipDialogFragment vipDialog(List<Fragment> fragments) {
        // Depth-first search through each fragment's child manager; it returns null when none
        // holds the tag, so it can also act as a wait condition.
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
        // idleFor moves the looper clock so a frame lays out the list and binds its rows; the
        // longer idle lets a page load finish.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppDriver.idle(1000);
    }

    private static void tapRow(Activity activity, String text) {
        tapRow(activity.getWindow().getDecorView(), text);
    }

    /** Taps the list row that shows the text. */
    private static void tapRow(View root, String text) {
        // Waits until the text is anywhere under root; it must sit inside a RecyclerView row for
        // the climb below.
        until("a row with " + text, () -> find(root, text) != null);
        View view = find(root, text);
        // Climbs from the matching TextView to the direct child of the RecyclerView, which is the
        // row that has the click listener.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        tap(view);
        AppDriver.idle(300);
    }

    private static View find(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled text matches too; the first
        // match is taken depth-first in child order.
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
        // Collects texts depth-first, parent before children; any TextView subclass counts too.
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
