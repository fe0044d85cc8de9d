/*
 * Robolectric tests that drive the Meet tab of a signed-in MainActivity against the BackendServer
 * that AppDriver holds. Each test seeds users and server state through the helpers first, then
 * starts the app and waits on adapter data, fragment fields, dialogs or server answers. The static
 * ChaApplication globals are cleared before and after every test. Tests that change server
 * settings put them back in a finally block, because the same server object serves every test.
 * Users are created a few milliseconds apart, so their newest-first order is known in advance.
 */
package com.brarorel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.meet.listener.MeetPage21RefreshListener;
import app.meet.listener.MeetPage24RefreshListener;

import backend.BackendServer;

import com.brarorel.app.activity.LocationRoamingActivity;
import com.brarorel.app.activity.RealVerifyActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.NormalListBean;
import com.brarorel.app.dialog.FilterPouWin;
import com.brarorel.app.dialog.LocationPouWin;
import com.brarorel.app.dialog.VipDialogFragment;
import com.brarorel.app.home.SBEditActivity;
import com.brarorel.app.home.SBHomeActivity;
import com.brarorel.app.meet.MeetPage12Fragment;
import com.brarorel.app.meet.MeetPage21Fragment;
import com.brarorel.app.meet.MeetPage22Fragment;
import com.brarorel.app.meet.MeetPage23Fragment;
import com.brarorel.app.meet.MeetPage24Fragment;
import com.brarorel.app.meet.MeetSex11Fragment;
import com.brarorel.app.mine.VipPrivilegeActivity;
import com.brarorel.app.talk.ConversationActivity;
import com.brarorel.app.view.SeekBarPressure;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 12-18: the Meet tab's lists, card stack, filter and city, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class MeetJobsTest {

    /**
     * The same object that user() reaches through AppDriver.server(), so settings changed here are
     * seen by the whole run until they are restored.
     */
    private final BackendServer server = AppDriver.server();

    /** The app's globals the Meet pages keep across starts (city, filter, undo and swipe flags). */
    @Before
    @After
    public void resetGlobals() {
        // Runs as both @Before and @After, so a city, filter, undo flag or declined location
        // prompt left by one test cannot change what the next test's pages load.
        ChaApplication.cityId = "";
        ChaApplication.cityName = "";
        ChaApplication.filterBean = null;
        ChaApplication.undoState = 0;
        ChaApplication.screenHeight = 0;
        ChaApplication.locationPromptDeclined = false;
    }

    // ---- jobs ----

    /**
     * Job 12: a woman's 推荐 list pages, refreshes, and shows the tips ticker until closed; the
     * header names the city the server holds for her.
     */
    @Test
    public void womanBrowsesActiveUsersPagesRefreshesAndClosesTheTips() {
        // Created first, so it is the oldest user and ends the newest-first list; its paid VIP
        // order is what the tips ticker text checked further down depends on.
        String payer = man("nickName", "payer");
        vip(payer);
        // Each later user is newer, so the expected order is active2, active1, active0, payer.
        for (int i = 0; i < 3; i++) man("nickName", "active" + i);
        String me = woman();
        // The header check below expects the city name for this code; setLocation takes longitude
        // before latitude.
        server.setLocation(me, "330100", 120.15, 30.27);
        // With two rows per page, the four expected names need a second page, which exercises
        // loading more.
        server.settings().pageSize = 2;
        try {
            MainActivity main = AppDriver.startSignedIn(me);
            MeetPage21Fragment page = page(main, MeetPage21Fragment.class);
            AppDriver.waitUntil("page 1", () -> page.listAdapter.getData().size() >= 2);
            assertEquals(List.of("active2", "active1"), names(page.listAdapter).subList(0, 2));
            // Scrolling to the last row is what the test expects to request page two; the wait
            // below needs at least four rows.
            page.recyclerView.scrollToPosition(page.listAdapter.getItemCount() - 1);
            AppDriver.waitUntil("page 2", () -> page.listAdapter.getData().size() >= 4);
            assertTrue(page.page >= 2);
            assertEquals("杭州市", main.meetFragment.meet_city_tv.getText().toString());
            assertEquals(List.of("active2", "active1", "active0", "payer"), names(page.listAdapter).subList(0, 4));

            // Created after the list loaded, so it is the newest user; a refresh must reload page
            // one and show it first, followed by active2 (two rows, one page).
            man("nickName", "newcomer");
            // The refresh listener is built and called directly instead of through a pull gesture.
            new MeetPage21RefreshListener(page).onRefresh();
            AppDriver.waitUntil("the refreshed first page", () -> names(page.listAdapter).get(0).equals("newcomer"));
            assertEquals(List.of("newcomer", "active2"), names(page.listAdapter).subList(0, 2));

            // Ticker lines have the form "<nickname> ... 开通了会员", so prefix and suffix identify the
            // payer's line.
            assertTrue(AppDriver.texts(main).stream().anyMatch(t -> t.startsWith("payer ") && t.endsWith("开通了会员")));
            main.findViewById(R.id.flipper_close_iv).performClick();
            AppDriver.idle();
            assertEquals(View.GONE, main.meetFragment.flipper_ll.getVisibility());
        } finally {
            // Puts the page size back to 20 even if an assertion failed, since the server outlives
            // the test.
            server.settings().pageSize = 20;
        }
    }

    /**
     * Job 13: a man swipes right (like), taps ✕ (pass) and ♥ (like); the liked woman sees him, the
     * one who liked him first gets the match, the passed one nothing.
     */
    @Test
    public void manSwipesAndTapsThroughTheCardsAndTheLikedWomenSeeIt() {
        // The stack shows the newest goddess first, so after first, passed and liked are created
        // the order is liked, passed, first.
        String me = man();
        String first = goddess();
        // first likes me before the app starts (slideType "1", the same value the swipe-right card
        // action is expected to send), so my later like of her makes a match.
        server.request("api/slideFollow", Map.of("userId", first, "oppositeId", me, "slideType", "1"));
        String passed = goddess();
        String liked = goddess();
        MainActivity main = AppDriver.startSignedIn(me);
        MeetSex11Fragment cards = page(main, MeetSex11Fragment.class);
        assertEquals(List.of(liked, passed, first), cardIds(cards).subList(0, 3));
        // Matches the server's daily swipe allowance of 10, the value the limit test restores.
        assertEquals(10, cards.remainingCards);

        // Right swipe on liked; the ✕ then hits passed and the ♥ hits first, each on whatever card
        // is on top at that moment.
        swipe(cards, 1);
        topCard(cards).findViewById(R.id.ic_meet_dislike).performClick();
        topCard(cards).findViewById(R.id.ic_meet_like).performClick();
        // Match messages are written asynchronously after the like, so the test polls until the
        // first one exists.
        AppDriver.waitUntil("the match", () -> !server.messages(first, me).isEmpty());

        assertEquals("AC:MatchMessage", server.messages(first, me).get(0).objectName());
        assertEquals("AC:MatchMessage", server.messages(me, first).get(0).objectName());
        // getImIndex for liked lists me as someone who liked her; passed has no such entry, and
        // liked gets no message because she never liked back.
        assertTrue(imIndex(liked).contains("\"userId\":\"" + me + "\""));
        assertFalse(imIndex(passed).contains("\"userId\":\"" + me + "\""));
        assertTrue(server.messages(liked, me).isEmpty());
    }

    /** Job 14: the nearby list asks for the location, then shows the city and the nearest first. */
    @Test
    public void womanSharesHerLocationAndSeesTheNearestMenFirst() {
        String far = man("nickName", "far");
        String near = man("nickName", "near");
        // setLocation takes longitude then latitude, while deviceAt below takes latitude then
        // longitude.
        server.setLocation(far, "310100", 121.47, 31.23);
        server.setLocation(near, "330100", 120.16, 30.28);
        // The gap to near is 0.01° in each axis: about 1.11 km north and 0.96 km east (cos 30.27°
        // ≈ 0.864), about 1.47 km in all, which the list shows as 1.5km.
        deviceAt(30.27, 120.15);
        MainActivity main = AppDriver.startSignedIn(woman());
        // Tab 1 holds the nearby page; idling 300 ms lets the location prompt dialog appear.
        main.meetFragment.viewPager.setCurrentItem(1);
        AppDriver.idle(300);
        Dialog prompt = dialogWith(main, R.id.dialog_u_sure_tv);
        assertTrue(AppDriver.texts(main).contains("开启定位权限，查看附近的人"));

        // The permission is granted before confirming, so the page can read the simulated fix
        // rather than take the declined path.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        prompt.findViewById(R.id.dialog_u_sure_tv).performClick();
        MeetPage22Fragment page = page(main, MeetPage22Fragment.class);
        AppDriver.waitUntil("the nearby list", () -> names(page.adapter).contains("near"));

        assertEquals("杭州市", main.meetFragment.meet_city_tv.getText().toString());
        NormalListBean first = (NormalListBean) page.adapter.getData().get(0);
        assertEquals("near", first.getNickName());
        assertEquals("1.5km", first.getDistance());
        assertTrue(names(page.adapter).indexOf("far") > 0);
    }

    /** Job 15: the 新人 list; past the tenth row an unverified woman meets the verify guide. */
    @Test
    public void womanBrowsesNewUsersAndLaterRowsAskForVerification() {
        // Eleven users make an index-10 row exist; new10 is the newest, so it heads the list.
        for (int i = 0; i < 11; i++) man("nickName", "new" + i);
        MainActivity main = AppDriver.startSignedIn(woman());
        main.meetFragment.viewPager.setCurrentItem(2);
        MeetPage23Fragment page = page(main, MeetPage23Fragment.class);
        AppDriver.waitUntil("the new users", () -> page.adapter.getData().size() >= 11);
        assertEquals("new10", names(page.adapter).get(0));

        // Clears intents left over from startup, so nextStarted returns only what this click
        // launched.
        drainStarted();
        row(page.recyclerView, 0).performClick();
        assertEquals(SBHomeActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Index 10 is the eleventh row, the first one past ten, and the test expects its name to
        // be masked.
        View tenth = row(page.recyclerView, 10);
        assertEquals("*****", ((TextView) tenth.findViewById(R.id.item_name_tv)).getText().toString());
        tenth.performClick();
        AppDriver.idle();
        assertTrue(AppDriver.texts(main).contains("去认证"));
        // The verify guide's confirm button leads to RealVerifyActivity.
        dialogWith(main, R.id.sure_tv).findViewById(R.id.sure_tv).performClick();
        assertEquals(RealVerifyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Job 16: the VIP list holds VIPs only; saying hi needs the real-person verification. */
    @Test
    public void womanBrowsesVipMembersAndSaysHiOnceVerified() {
        String member = man("nickName", "member");
        vip(member);
        man("nickName", "plain");
        String me = woman();
        MainActivity main = AppDriver.startSignedIn(me);
        main.meetFragment.viewPager.setCurrentItem(3);
        MeetPage24Fragment page = page(main, MeetPage24Fragment.class);
        AppDriver.waitUntil("the VIP list", () -> names(page.adapter).contains("member"));
        assertFalse(names(page.adapter).contains("plain"));
        // Every row must carry a VIP level other than "0", not just the one named member.
        for (Object o : page.adapter.getData()) assertFalse(((NormalListBean) o).getVipLevel().equals("0"));

        int at = names(page.adapter).indexOf("member");
        // Before verification, say hi opens the 去认证 dialog instead of a chat; cancel closes it.
        row(page.recyclerView, at).findViewById(R.id.btn_say_hi).performClick();
        AppDriver.idle();
        assertTrue(AppDriver.texts(main).contains("去认证"));
        dialogWith(main, R.id.cancel_tv).findViewById(R.id.cancel_tv).performClick();

        // After the server marks her verified, the refresh must reload her state; the test treats
        // vipLevelCode reading "2" as the sign that it did.
        server.setVerifyPassed(me);
        new MeetPage24RefreshListener(page).onRefresh();
        AppDriver.waitUntil("the verified state", () -> ChaApplication.vipLevelCode.equals("2"));
        drainStarted();
        row(page.recyclerView, at).findViewById(R.id.btn_say_hi).performClick();
        Intent chat = nextStarted();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
    }

    /** Job 17: age range, purpose and the real-person switch reload the lists with the filter. */
    @Test
    public void vipWomanFiltersByAgePurposeAndVerification() {
        // young meets every filter chosen below, and each other user misses exactly one:
        // unverified lacks verification, old the age, brief the purpose, calm the disposition.
        String young = man("nickName", "young", "birthDay", "2000-6-15", "purpose", "认识新朋友", "disposition", "幽默风趣");
        man("nickName", "unverified", "birthDay", "2000-6-15", "purpose", "认识新朋友", "disposition", "幽默风趣");
        String old = man("nickName", "old", "birthDay", "1980-6-15", "purpose", "认识新朋友", "disposition", "幽默风趣");
        String brief = man("nickName", "brief", "birthDay", "2000-6-15", "purpose", "短期关系");
        String calm = man("nickName", "calm", "birthDay", "2000-6-15", "purpose", "认识新朋友", "disposition", "成熟稳重");
        for (String id : List.of(young, old, brief, calm)) server.setVerifyPassed(id);
        String me = woman();
        // She needs VIP, because without it a purpose choice opens the VIP offer.
        vip(me);
        MainActivity main = AppDriver.startSignedIn(me);
        MeetPage21Fragment page = page(main, MeetPage21Fragment.class);
        // Before filtering, the unverified user is still listed.
        assertTrue(names(page.listAdapter).contains("unverified"));

        FilterPouWin filter = openFilter(main);
        // Moving the upper thumb to 37% of the track is expected to give ages 18 to 30, stored as
        // "18|30" and shown as "18-30".
        dragHighThumbTo(filter.getContentView().findViewById(R.id.filter_age_bar), 0.37);
        assertEquals("18|30", filter.ageRange);
        assertEquals("18-30", ((TextView) filter.getContentView().findViewById(R.id.filter_age_tv)).getText().toString());
        // Row 1 of each list is expected to select 认识新朋友 and 幽默风趣, as the later asserts on
        // filterBean and dispositionList show.
        row(filter.purposeRecycler, 1).performClick();
        row(filter.dispositionRecycler, 1).performClick();
        assertEquals(List.of("幽默风趣"), filter.dispositionList);
        // The reopened popup is expected to show this switch checked, so the filter must require
        // real-person verification.
        filter.realVerifySwitch.toggle(false);
        filter.getContentView().findViewById(R.id.filter_sure_tv).performClick();
        AppDriver.waitUntil("the filtered list", () -> !names(page.listAdapter).contains("unverified"));

        assertFalse(filter.isShowing());
        List<String> shown = names(page.listAdapter);
        assertTrue(shown.contains("young"));
        assertFalse(shown.contains("old") || shown.contains("brief") || shown.contains("calm"));
        assertEquals("认识新朋友", ChaApplication.filterBean.getPurpose());
        // The new-users page must also reload with the saved filter, not just the page where the
        // filter was confirmed.
        MeetPage23Fragment fresh = page(main, MeetPage23Fragment.class);
        AppDriver.waitUntil("the filtered new list", () -> names(fresh.adapter).contains("young")
                && !names(fresh.adapter).contains("unverified"));

        // Reopened, the popup shows the saved filter; confirmed unchanged, it filters the same way.
        server.setVerifyPassed(man("nickName", "later", "birthDay", "2000-6-15", "purpose", "认识新朋友", "disposition", "幽默风趣"));
        FilterPouWin again = openFilter(main);
        // The saved filter restores the purpose selection to row 1.
        assertEquals(1, again.purposeIndex);
        assertTrue(again.realVerifySwitch.isChecked());
        assertEquals("18-30", ((TextView) again.getContentView().findViewById(R.id.filter_age_tv)).getText().toString());
        again.getContentView().findViewById(R.id.filter_sure_tv).performClick();
        AppDriver.waitUntil("the refiltered lists", () -> names(page.listAdapter).contains("later")
                && names(fresh.adapter).contains("later"));
        for (List<String> list : List.of(names(page.listAdapter), names(fresh.adapter))) {
            assertTrue(list.toString(), list.contains("young") && !list.contains("old") && !list.contains("unverified") && !list.contains("brief") && !list.contains("calm"));
        }
    }

    /** Job 18: the city row opens the roaming page; the chosen city labels the tab and filters. */
    @Test
    public void womanChangesTheSearchCity() {
        String local = man("nickName", "beijinger");
        String other = man("nickName", "shanghaier");
        // Before any city is chosen (the globals were reset), both users appear in the list.
        server.setLocation(local, "110100", 116.40, 39.90);
        server.setLocation(other, "310100", 121.47, 31.23);
        MainActivity main = AppDriver.startSignedIn(woman());
        MeetPage21Fragment page = page(main, MeetPage21Fragment.class);
        assertTrue(names(page.listAdapter).contains("shanghaier"));

        FilterPouWin filter = openFilter(main);
        drainStarted();
        filter.cityText.performClick();
        // Clicking the city text starts LocationRoamingActivity, and awaitNext returns that
        // instance.
        LocationRoamingActivity roaming = (LocationRoamingActivity) AppDriver.awaitNext();
        AppDriver.idle();
        LocationPouWin wheels = roaming.locationPouWin;
        assertTrue(wheels.isShowing());
        // Selects the 北京市 province and the first entry on the two lower wheels.
        wheels.locationPicker.setCurrentItems(wheels.provinces.indexOf("北京市"), 0, 0);
        wheels.getContentView().findViewById(R.id.pop_save_tv).performClick();
        AppDriver.idle();
        // Saving closes the roaming page and writes the chosen name into the open filter popup.
        assertTrue(roaming.isFinishing());
        assertEquals("北京市", filter.cityText.getText().toString());

        filter.getContentView().findViewById(R.id.filter_sure_tv).performClick();
        AppDriver.waitUntil("the Beijing list", () -> !names(page.listAdapter).contains("shanghaier"));
        assertTrue(names(page.listAdapter).contains("beijinger"));
        assertEquals("北京市", main.meetFragment.meet_city_tv.getText().toString());
        MeetPage22Fragment nearby = page(main, MeetPage22Fragment.class);
        // The chosen city's code also reaches the nearby page.
        assertEquals("110100", nearby.cityId);
    }

    // ---- rules the jobs rest on ----

    /** Out of swipes with cards left, a man without VIP meets the VIP offer; the next load, 4002. */
    @Test
    public void outOfSwipesTheNextCardOffersVipAndTheNextLoadShowsTheLimitPanel() {
        goddess();
        goddess();
        // A one-swipe allowance, so the first like uses it all and the next one hits the limit.
        server.settings().swipesPerDay = 1;
        try {
            String me = man();
            MainActivity main = AppDriver.startSignedIn(me);
            MeetSex11Fragment cards = page(main, MeetSex11Fragment.class);
            assertEquals(1, cards.remainingCards);
            topCard(cards).findViewById(R.id.ic_meet_like).performClick();
            // Once remainingCards is used up, the swipe gesture is turned off right away, before
            // the server answers.
            assertFalse(cards.touchHelperCallback.canSwipe);
            AppDriver.waitUntil("the like", () -> slidesLeft(me) == 0);
            // The top card is remembered so the test can check that the refused like leaves it in
            // place.
            String next = cardIds(cards).get(0);
            topCard(cards).findViewById(R.id.ic_meet_like).performClick();
            AppDriver.waitUntil("the VIP offer", () -> vipOffer(cards) != null);
            // The offer opens on tab 0 here; the filter offers in another test open on tab 2.
            assertEquals(0, vipOffer(cards).currentTab);
            assertEquals(next, cardIds(cards).get(0));

            // Confirming the filter reloads the stack; the server now refuses with the limit, and
            // the panel shows the extra no_times_2_tv line for a non-VIP user.
            openFilter(main).getContentView().findViewById(R.id.filter_sure_tv).performClick();
            AppDriver.waitUntil("the limit panel", () -> cards.no_times_ll.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, cards.no_times_2_tv.getVisibility());
        } finally {
            // Restores the allowance of 10 that other tests assume.
            server.settings().swipesPerDay = 10;
        }
    }

    /** A VIP out of swipes is told so on the next swipe, with a way to the profile editor; then 4003. */
    @Test
    public void vipOutOfSwipesIsToldSoAndTheNextLoadShowsThePanelWithoutTheVipLine() {
        goddess();
        goddess();
        server.settings().vipSwipesPerDay = 1;
        try {
            String me = man();
            vip(me);
            MainActivity main = AppDriver.startSignedIn(me);
            MeetSex11Fragment cards = page(main, MeetSex11Fragment.class);
            // A left swipe (pass) uses the VIP's single swipe.
            swipe(cards, -1);
            AppDriver.waitUntil("the pass", () -> slidesLeft(me) == 0);
            swipe(cards, 1);
            // The limit dialog carries no_times_2_tv, which leads to the profile editor.
            assertTrue(AppDriver.texts(main).contains("今日次数已用完"));
            drainStarted();
            dialogWith(main, R.id.no_times_2_tv).findViewById(R.id.no_times_2_tv).performClick();
            assertEquals(SBEditActivity.class.getName(), nextStarted().getComponent().getClassName());

            openFilter(main).getContentView().findViewById(R.id.filter_sure_tv).performClick();
            AppDriver.waitUntil("the limit panel", () -> cards.no_times_ll.getVisibility() == View.VISIBLE);
            // On reload the limit panel shows again, but for a VIP the no_times_2_tv line stays
            // hidden.
            assertEquals(View.GONE, cards.no_times_2_tv.getVisibility());
        } finally {
            server.settings().vipSwipesPerDay = 50;
        }
    }

    /** One undo, after a pass only: the card comes back and the server forgets the swipe. */
    @Test
    public void onlyOnePassCanBeUndoneAndCardPhotosFlipWithinRange() {
        goddess();
        // Created after the other goddess, so back is the top card.
        String back = goddess();
        server.request("api/addPhotos", Map.of("userId", back, "imagePath", "photo/p1.jpg,photo/p2.jpg"));
        String me = man();
        MainActivity main = AppDriver.startSignedIn(me);
        MeetSex11Fragment cards = page(main, MeetSex11Fragment.class);
        assertEquals(back, cardIds(cards).get(0));

        View card = topCard(cards);
        // The card has the avatar plus two photos (indexes 0 to 2), so three taps to the right
        // stop at 2.
        for (int i = 0; i < 3; i++) card.findViewById(R.id.right_ll).performClick();
        assertEquals(2, cards.photoIndex);
        // Photo URLs are the server base URL + "/app/" + the stored path; index 0 holds the
        // avatar.
        assertEquals(List.of(server.baseUrl() + "/app/photo/p1.jpg", server.baseUrl() + "/app/photo/p2.jpg"),
                cards.photoUrls.subList(1, 3));
        card.findViewById(R.id.left_ll).performClick();
        assertEquals(1, cards.photoIndex);

        // With no swipe yet, undo only shows a toast.
        card.findViewById(R.id.ic_meet_return).performClick();
        assertEquals("没有滑卡记录，无法撤销~", ShadowToast.getTextOfLatestToast());
        card.findViewById(R.id.ic_meet_dislike).performClick();
        // The pass lowers the server's count from 10 to 9; the undo must raise it back to 10.
        AppDriver.waitUntil("the pass", () -> slidesLeft(me) == 9);
        assertFalse(cardIds(cards).contains(back));
        topCard(cards).findViewById(R.id.ic_meet_return).performClick();
        assertEquals(back, cardIds(cards).get(0));
        assertEquals(10, cards.remainingCards);
        AppDriver.waitUntil("the undo", () -> slidesLeft(me) == 10);

        // A second undo is refused, and the card stays on top.
        topCard(cards).findViewById(R.id.ic_meet_return).performClick();
        assertEquals("撤销机会只有一次哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(back, cardIds(cards).get(0));
    }

    /** Without VIP the purpose choice and the men's identity switch open the VIP offer instead. */
    @Test
    public void filterChoicesBeyondAgeAndCityAskForVip() {
        MainActivity main = AppDriver.startSignedIn(woman());
        FilterPouWin filter = openFilter(main);
        row(filter.purposeRecycler, 0).performClick();
        // Without VIP the tap does not select the row, so purposeIndex stays -1.
        assertEquals(-1, filter.purposeIndex);
        AppDriver.waitUntil("the VIP offer", () -> vipDialog(main) != null);
        // The offer opens on tab 2.
        assertEquals(2, vipDialog(main).currentTab);

        MainActivity manMain = AppDriver.startSignedIn(man());
        FilterPouWin manFilter = openFilter(manMain);
        // The identity switch row is shown in a man's filter.
        assertEquals(View.VISIBLE, manFilter.getContentView().findViewById(R.id.verify_sb_ll).getVisibility());
        manFilter.identityVerifySwitch.toggle(false);
        // The switch leaves identityVerify empty and opens the offer instead.
        assertEquals("", manFilter.identityVerify);
        AppDriver.waitUntil("the VIP offer", () -> vipDialog(manMain) != null);
    }

    /** A man without VIP who declines the location: the list loads masked and rows lead to VIP. */
    @Test
    public void manNearbyWithoutLocationIsMaskedAndSwitchesLayout() {
        woman("nickName", "lily");
        MainActivity main = AppDriver.startSignedIn(man());
        // For a man, tab 1 holds MeetPage12Fragment, which has a header list and a nearby list,
        // and the layout switch button is visible.
        main.meetFragment.viewPager.setCurrentItem(1);
        AppDriver.idle(300);
        assertEquals(View.VISIBLE, main.meetFragment.switch_layout_iv.getVisibility());
        // Declining the location prompt sets locationPromptDeclined, but the list still loads.
        dialogWith(main, R.id.dialog_u_cancel_tv).findViewById(R.id.dialog_u_cancel_tv).performClick();
        MeetPage12Fragment page = page(main, MeetPage12Fragment.class);
        AppDriver.waitUntil("the nearby list", () -> names(page.nearbyAdapter).contains("lily"));
        assertTrue(ChaApplication.locationPromptDeclined);
        assertTrue(names(page.headAdapter).contains("lily"));

        int at = names(page.nearbyAdapter).indexOf("lily");
        page.recyclerView.scrollToPosition(at + 1);
        AppDriver.idle();
        // The RecyclerView counts the adapter's header views, so the row's adapter position is the
        // data index plus the header count.
        View masked = row(page.recyclerView, at + page.nearbyAdapter.getHeaderLayoutCount());
        // A non-VIP man sees a masked name of seven stars.
        assertEquals("*****" + "**", ((TextView) masked.findViewById(R.id.item_name_tv)).getText().toString());
        drainStarted();
        masked.performClick();
        assertEquals(VipPrivilegeActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The switch button swaps the visible list: recyclerView2 shows and recyclerView hides.
        main.meetFragment.switch_layout_iv.performClick();
        AppDriver.idle();
        assertEquals(View.VISIBLE, page.recyclerView2.getVisibility());
        assertEquals(View.GONE, page.recyclerView.getVisibility());
    }

    // ---- helpers ----

    private static String man(String... fields) {
        // Sex "1" for men; woman() uses "2".
        return user("1", fields);
    }

    private static String woman(String... fields) {
        return user("2", fields);
    }

    /** A woman with a picture (a card of the stack) and goddess status, which puts her cards first. */
    private String goddess() {
        // The extra approval is what places her cards before other women's.
        String id = woman();
        server.approveGoddess(id);
        return id;
    }

    /** A user of that sex with an avatar; a little later than the one before (lists sort by time). */
    private static String user(String sex, String... fields) {
        try {
            // A 3 ms pause gives each user a later creation time, so newest-first orders in the
            // tests are fixed.
            Thread.sleep(3);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Four leading entries hold the sex and avatar key-value pairs; the caller's fields, also
        // key-value pairs, follow from index 4.
        String[] all = new String[fields.length + 4];
        all[0] = "sex";
        all[1] = sex;
        all[2] = "avatar";
        // Uploads a one-byte object under a nanoTime key, so every user gets a distinct avatar.
        all[3] = AppDriver.server().putObject("avatar/" + System.nanoTime() + ".jpg", new byte[]{1});
        System.arraycopy(fields, 0, all, 4, fields.length);
        return AppDriver.newUser(all);
    }

    /** Buys a month of VIP and has the order paid. */
    private void vip(String userId) {
        server.request("api/doVip", Map.of("userId", userId, "vipLevel", "3", "payMethod", "5"));
        // Fails the test unless the order created by doVip is found and marked paid.
        assertTrue(server.markOrderPaid(server.lastOrderNo(userId)));
    }

    private String imIndex(String userId) {
        return server.request("api/getImIndex", Map.of("userId", userId));
    }

    /** The swipes the server leaves the user today (0 once it answers 4002/4003). */
    private int slidesLeft(String userId) {
        String answer = server.request("api/getSlideList", Map.of("userId", userId));
        // Pulls the digits out of the quoted slidelimit field: an answer with "slidelimit":"9"
        // gives 9. Without that field the result is 0.
        return answer.contains("\"slidelimit\"")
                ? Integer.parseInt(answer.replaceAll(".*\"slidelimit\":\"(\\d+)\".*", "$1")) : 0;
    }

    private static VipDialogFragment vipOffer(MeetSex11Fragment cards) {
        // The offer is found by the "vipDialog" tag in the card page's child fragments; null until
        // it is shown.
        return (VipDialogFragment) cards.getChildFragmentManager().findFragmentByTag("vipDialog");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        // Returns the first child of the Meet fragment that is of the given type, or fails the
        // test if none is.
        for (Fragment f : main.meetFragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The shown dialog of the activity that holds a view with this id. */
    private static Dialog dialogWith(Activity activity, int id) {
        // Returns the first shown dialog whose views include the id.
        for (Dialog dialog : AppDriver.dialogs(activity)) {
            if (dialog.findViewById(id) != null) return dialog;
        }
        throw new AssertionError("no dialog with " + activity.getResources().getResourceEntryName(id));
    }

    private static VipDialogFragment vipDialog(MainActivity main) {
        // Same tag, but looked up among the Meet fragment's own children, where the filter popup's
        // offer appears.
        return (VipDialogFragment) main.meetFragment.getChildFragmentManager().findFragmentByTag("vipDialog");
    }

    private static List<String> names(BaseQuickAdapter<?, ?> adapter) {
        List<String> out = new ArrayList<>();
        // Each item is cast to NormalListBean; other item types would throw ClassCastException.
        for (Object o : adapter.getData()) out.add(((NormalListBean) o).getNickName());
        return out;
    }

    private static List<String> cardIds(MeetSex11Fragment cards) {
        List<String> out = new ArrayList<>();
        // Index 0 is the top card.
        for (com.brarorel.app.data.SlideListBean b : cards.slideList) out.add(b.getUserId());
        return out;
    }

    private static View topCard(MeetSex11Fragment cards) {
        // Idling first lets the stack lay out, so the view holder for position 0 exists.
        AppDriver.idle();
        return cards.recyclerView.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The list row at an adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolling and then idling binds the row; the assert fails clearly if it is still not
        // laid out.
        list.scrollToPosition(position);
        AppDriver.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Drags the top card sideways (direction 1 right, -1 left) and lets the swipe animation end. */
    private static void swipe(MeetSex11Fragment cards, int direction) {
        View card = topCard(cards);
        RecyclerView list = cards.recyclerView;
        float x = (card.getLeft() + card.getRight()) / 2f;
        float y = (card.getTop() + card.getBottom()) / 2f;
        // One full list width, signed by direction: with a 1080 px list, moves go 108, 216 … 1080
        // px from the centre.
        float dx = direction * list.getWidth();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        // The up event comes at 110 ms, after ten moves spaced 10 ms apart.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y, 0));
        // Advances the main looper one second so the swipe animation and its callbacks finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static FilterPouWin openFilter(MainActivity main) {
        main.findViewById(R.id.filter_ll).performClick();
        AppDriver.idle();
        // The popup is read from meetFragment.filterWin after the click, and the test fails unless
        // it is showing.
        FilterPouWin filter = main.meetFragment.filterWin;
        assertTrue(filter.isShowing());
        return filter;
    }

    /** Drags the age bar's upper thumb from the right end to a share of the bar's width. */
    private static void dragHighThumbTo(SeekBarPressure bar, double share) {
        float y = bar.getHeight() / 2f;
        // The thumb's centre rests one radius in from the right edge.
        float from = bar.getWidth() - bar.thumbRadius;
        // Maps the share onto the track between the two thumb centres: with width 1000 and radius
        // 20, 0.37 gives 20 + 960 × 0.37 = 375.2.
        float to = (float) (bar.thumbRadius + (bar.getWidth() - 2 * bar.thumbRadius) * share);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        // One halfway move between down and up.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
    }

    /** The device's last known GPS fix. */
    private static void deviceAt(double lat, double lng) {
        LocationManager manager = (LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // A current timestamp keeps the simulated fix recent.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    private static void drainStarted() {
        // Pops started intents until the queue is empty.
        while (shadowOf(AppDriver.app()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    private static Intent nextStarted() {
        // Fails the test if nothing was launched since the last drain.
        Intent intent = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertNotNull("an activity started", intent);
        return intent;
    }
}
