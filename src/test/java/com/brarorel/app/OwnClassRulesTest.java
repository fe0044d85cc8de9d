/*
 * Tests the rules of the app's own widgets and helpers by driving them as a user would. Wheel
 * pickers are moved with synthetic touch drags and flings, the age bar with drags, and cards
 * through the swipe callback; results are read from fields or from EventBus messages captured by
 * Events. drag sends one DOWN, evenly spaced MOVEs and an UP: turn uses slow steps so the wheel
 * settles by the dragged distance, while fling uses short quick steps. Pop-ups need an activity,
 * which host supplies by starting CareerActivity.
 */
package com.brarorel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.brarorel.app.activity.CareerActivity;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.data.FilterBean;
import com.brarorel.app.data.SlideListBean;
import com.brarorel.app.dialog.BirthdayPouWin;
import com.brarorel.app.dialog.CareerPouWin;
import com.brarorel.app.dialog.FilterPouWin;
import com.brarorel.app.dialog.LocationPouWin;
import com.brarorel.app.meet.MeetSex11Fragment;
import com.brarorel.app.utils.ACache;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.view.InfiniteCirclePageIndicator;
import com.brarorel.app.view.SeekBarPressure;
import com.brarorel.app.view.pickerview.lib.WheelView;
import com.brarorel.app.view.pickerview.view.WheelTime;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of the project's own classes that jobs rest on: the wheel pickers' dates and linked
 * wheels, the age range bar, the card swipe directions, the cache, the area lookup and the page
 * indicator's wrap.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnClassRulesTest {

    private static final BackendServer SERVER = AppDriver.server();

    public static class Events {
        /**
         * Keeps the latest object for each tag; each test registers it only around the save click.
         */
        final Map<String, Object> got = new HashMap<>();

        @Subscribe
        public void on(EventMessage event) {
            got.put(event.getTag(), event.getObj());
        }
    }

    /** A plain screen to host the pop-ups. */
    private static Activity host() {
        return AppDriver.start(new Intent(AppDriver.app(), CareerActivity.class));
    }

    /** A slow drag of the wheel by the given number of items (positive: later items). */
    private static void turn(WheelView wheel, int items) {
        // Moving the finger up (negative dy) brings later items; with an itemHeight of 40, two
        // items means an 80-pixel upward drag over 20 steps of 200 ms.
        drag(wheel, 50, 300, 0, -items * wheel.itemHeight, 20, 200);
    }

    /** A quick throw of the wheel (positive: towards later items). */
    private static void fling(WheelView wheel, int direction) {
        // 1200 pixels in 6 steps of 10 ms is fast enough to fling.
        drag(wheel, 50, 300, 0, -direction * 1200, 6, 10);
    }

    private static void drag(View view, float x, float y, float dx, float dy, int steps, int stepMillis) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= steps; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + (long) i * stepMillis, MotionEvent.ACTION_MOVE, x + dx * i / steps, y + dy * i / steps, 0));
        }
        // A slow drag lifts 300 ms after its last move so the release velocity is near zero, while
        // a quick one lifts 5 ms later and keeps its speed; turn's 200 ms steps take the first
        // branch and fling's 10 ms steps the second.
        long end = t + (long) steps * stepMillis + (stepMillis > 100 ? 300 : 5);
        view.dispatchTouchEvent(MotionEvent.obtain(t, end, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void theBirthdayWheelsKeepTheDayInItsMonthAndTheYearsWithinTheLimits() {
        BirthdayPouWin pop = new BirthdayPouWin(host());
        WheelTime time = pop.timePicker;
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The default date is 18 years before the current year.
        assertEquals(String.valueOf(year - 18), time.getTime().substring(0, 4));

        // setPicker(2000, 0, 31, ...) starts the wheels on 2000-01-31.
        time.setPicker(2000, 0, 31, "年", "月", "日");
        turn(time.wvMonth, 1);
        // February 2000 has 29 days, so day 31 is clamped to 29, and to 28 in 2001; moving on to
        // March keeps day 28 while the day wheel grows back to 31 items.
        assertEquals("2000-02-29", time.getTime());
        turn(time.wvYear, 1);
        assertEquals("2001-02-28", time.getTime());
        turn(time.wvMonth, 1);
        assertEquals("2001-03-28", time.getTime());
        assertEquals(31, time.wvDay.getItemsCount());

        fling(time.wvYear, 1);
        // A forward fling stops at the current year, the upper limit.
        assertEquals(year + "-03-28", time.getTime());
        // Eight backward flings reach the lower limit, 100 years before, and stop there.
        for (int i = 0; i < 8; i++) fling(time.wvYear, -1);
        assertEquals((year - 100) + "-03-28", time.getTime());

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            pop.getContentView().findViewById(R.id.pop_save_tv).performClick();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals((year - 100) + "-03-28", events.got.get("birthday"));
    }

    @Test
    public void theCareerWheelsFollowTheChosenCategory() {
        CareerPouWin pop = new CareerPouWin(host());
        // Checks the last entries of the category and province lists.
        assertEquals("其他", pop.jobNames.get(pop.jobNames.size() - 1));
        List<String> provinces = new LocationPouWin(host()).provinces;
        assertEquals("新疆维吾尔自治区", provinces.get(provinces.size() - 1));
        WheelView categories = pop.wheelOptions.wvOption1, jobs = pop.wheelOptions.wvOption2;
        // The category wheel starts at index 5, with the job wheel holding that category's
        // children.
        assertEquals(5, categories.getCurrentItem());
        assertEquals(pop.childNames.get(5).size(), jobs.getItemsCount());

        turn(jobs, 6);
        // Turning by 6 stops at the last job if category 5 has fewer than 7.
        int picked = Math.min(6, pop.childNames.get(5).size() - 1);
        assertEquals(picked, jobs.getCurrentItem());
        turn(categories, 2);
        assertEquals(7, categories.getCurrentItem());
        assertEquals(pop.childNames.get(7).size(), jobs.getItemsCount());
        // Switching categories keeps the job index, clamped to the new list's last index.
        assertEquals(Math.min(picked, pop.childNames.get(7).size() - 1), jobs.getCurrentItem());
        String shown = jobs.getAdapter().getItem(jobs.getCurrentItem()).toString();

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            pop.getContentView().findViewById(R.id.pop_save_tv).performClick();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(shown, events.got.get("career"));
    }

    @Test
    public void theAgeBarsThumbsDoNotCrossAndMapToAges() {
        FilterPouWin pop = new FilterPouWin(host(), new FilterPouWin.FilterOnClickListener() {
            public void onFilterConfirm(FilterBean bean) {
            }

            public void onLoginRequired() {
            }
        });
        View content = pop.getContentView();
        SeekBarPressure bar = content.findViewById(R.id.filter_age_bar);
        TextView label = content.findViewById(R.id.filter_age_tv);
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bar.layout(0, 0, 1000, bar.getMeasuredHeight());
        // The usable track excludes one thumb radius at each end; with a radius of 20 it is 960
        // pixels wide and starts at x = 20.
        float left = bar.thumbRadius, width = 1000 - 2 * bar.thumbRadius, y = bar.getHeight() / 2f;

        drag(bar, left, y, width / 2, 0, 10, 20);           // low thumb to 50
        assertEquals("34|50", pop.ageRange);                // ceil(50 / 3.2) + 18, ceil(100 / 3.2) + 18
        assertEquals("34-50+", label.getText().toString());
        drag(bar, left + width, y, -width * 0.75f, 0, 10, 20); // high thumb from 100 down to 25: stops at 50
        // The high thumb cannot pass the low one, so both end at 50.
        assertEquals(50, bar.getProgressHigh(), 0.01);
        assertEquals(50, bar.getProgressLow(), 0.01);
        assertEquals("34|34", pop.ageRange);
        assertEquals("34-34", label.getText().toString());

        bar.setProgressLow(10);                             // set in code: the range keeps the dragged one
        assertEquals("34|34", pop.ageRange);
    }

    /**
     * Searches depth-first, descending into the child managers of added fragments only; returns
     * null when no fragment of the type is found.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    private static RecyclerView.ViewHolder topCard(RecyclerView cards) {
        // Lays the card list out at 1000x1500 so that a view holder for position 0 exists.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1000, 1500);
        return cards.findViewHolderForAdapterPosition(0);
    }

    private static boolean likes(String from, String to) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", to);
        // A like is detected when the from id appears as a userId in the raw JSON of the
        // receiver's IM index.
        return SERVER.request("api/getImIndex", params).contains("\"userId\":\"" + from + "\"");
    }

    @Test
    public void aCardSwipedLeftPassesAndOneSwipedRightLikes() {
        String me = AppDriver.newUser("sex", "1");
        for (int i = 0; i < 3; i++) AppDriver.newUser("sex", "2", "avatar", "avatar/card" + i + ".jpg");
        MainActivity main = AppDriver.startSignedIn(me);
        MeetSex11Fragment meet = find(main.getSupportFragmentManager(), MeetSex11Fragment.class);
        // At least two cards are needed: one to pass and one to like.
        AppDriver.waitUntil("the cards", () -> meet.slideList.size() >= 2);
        SlideListBean passed = meet.slideList.get(0);
        // onSwiped is called directly with a direction instead of dragging the card; each swipe
        // removes the top card, so index 0 then holds the next one.
        meet.touchHelperCallback.onSwiped(topCard(meet.recyclerView), ItemTouchHelper.LEFT);
        SlideListBean liked = meet.slideList.get(0);
        meet.touchHelperCallback.onSwiped(topCard(meet.recyclerView), ItemTouchHelper.RIGHT);
        AppDriver.waitUntil("the like", () -> likes(me, liked.getUserId()));
        // A left swipe sends no like.
        assertFalse(likes(me, passed.getUserId()));
        assertFalse(meet.slideList.contains(passed));
        assertFalse(meet.slideList.contains(liked));
    }

    @Test
    public void theCacheKeepsAValueUntilItsTimeAndClearEmptiesIt() throws Exception {
        ACache cache = ACache.get(AppDriver.app());
        cache.put("kept", "a");
        // The value lives for 1 second; after 1.1 s the read returns null and its file is gone.
        cache.put("brief", "b", 1);
        assertEquals("b", cache.getAsObject("brief"));
        Thread.sleep(1100);
        assertNull(cache.getAsObject("brief"));
        assertFalse(cache.cacheManager.getFile("brief").exists());
        // A second ACache.get still sees the value stored with no time limit.
        assertEquals("a", ACache.get(AppDriver.app()).getAsObject("kept"));
        cache.clear();
        assertNull(cache.getAsObject("kept"));
    }

    @Test
    public void theAreaLookupNamesACityAndTheIndicatorWrapsThePages() {
        // 330100 resolves to a city whose parent code is 330000; an unknown or empty code gives an
        // empty list.
        assertEquals("杭州市", AppUtils.getAreaList("330100").get(0).getName());
        assertEquals("330000", AppUtils.getAreaList("330100").get(0).getParent_id());
        assertTrue(AppUtils.getAreaList("999999").isEmpty());
        assertTrue(AppUtils.getAreaList("").isEmpty());

        InfiniteCirclePageIndicator dots = new InfiniteCirclePageIndicator(AppDriver.app());
        int[] told = {-1};
        dots.setIndicatorPageSelect(position -> told[0] = position);
        // Seven dots with a window of five visible, starting at 0.
        dots.initIndicator(7, 5, 0);
        assertEquals(0, dots.firstVisible());
        dots.onPageSelected(7 * 100 + 5);                   // an endless pager's position
        // 705 mod 7 = 5 selects dot 5, while the listener receives the raw position 705.
        assertEquals(5, dots.selected);
        assertEquals(705, told[0]);
        // 7 - 5 = 2, so the window covers dots 2 to 6.
        assertEquals(2, dots.firstVisible());               // the window of 5 ends at the last dot
        dots.onPageSelected(-1);
        // A position of -1 wraps to the last dot, 6.
        assertEquals(6, dots.selected);
    }
}
