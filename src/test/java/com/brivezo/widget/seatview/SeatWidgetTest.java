package com.brivezo.widget.seatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The seat widget's rules: the recommender, the no-lone-seat layout rule, and taps reported to the listener. */
@RunWith(RobolectricTestRunner.class)
public class SeatWidgetTest {

    private static List<SeatData> hall(int rows, int cols) {
        List<SeatData> seats = new ArrayList<>();
        for (int x = 0; x < rows; x++) {
            for (int y = 0; y < cols; y++) {
                SeatData seat = new SeatData();
                seat.position = new Point(x, y);
                seat.row = String.valueOf(x + 1);
                seat.col = String.valueOf(y + 1);
                seats.add(seat);
            }
        }
        return seats;
    }

    @Test
    public void recommenderTakesAdjacentMiddleSeatsAndNeverAGroupTakenOrShownBefore() {
        List<SeatData> seats = hall(5, 9);
        SeatRecommender recommender = new SeatRecommender();
        recommender.setSeats(seats);
        List<SeatData> first = recommender.findSeats(2);
        assertEquals(2, first.size());
        assertEquals(2, first.get(0).position.x);
        assertEquals(first.get(0).position.x, first.get(1).position.x);
        assertEquals(1, Math.abs(first.get(0).position.y - first.get(1).position.y));
        assertTrue(Math.abs(first.get(0).position.y - 4) <= 1);

        recommender.saveGroup(2, first);
        List<SeatData> second = recommender.findSeats(2);
        assertEquals(2, second.size());
        assertNotEquals(first, second);

        first.get(0).status = 1;
        for (SeatData seat : recommender.findSeats(2)) {
            assertNotEquals(1, seat.status);
        }
    }

    @Test
    public void layoutRuleRefusesASelectionThatLeavesOneSeatAlone() {
        List<SeatData> row = hall(1, 6);
        Map<String, SeatData> map = new HashMap<>();
        for (SeatData seat : row) {
            map.put(seat.position.x + "-" + seat.position.y, seat);
        }
        List<SeatData> picked = new ArrayList<>();
        picked.add(row.get(1));
        row.get(1).status = 2;
        assertFalse("seat 1 alone beside the wall", SeatLayoutValidator.isValidLayout(picked, map, 6));
        row.get(1).status = 0;
        picked.set(0, row.get(0));
        row.get(0).status = 2;
        assertTrue(SeatLayoutValidator.isValidLayout(picked, map, 6));
    }

    @Test
    public void aTapSelectsASeatAgainDeselectsItAndTheLimitHolds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SeatView view = new SeatView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shadowOf(Looper.getMainLooper()).idle();
        final List<List<SeatData>> changes = new ArrayList<>();
        final List<Integer> overLimit = new ArrayList<>();
        view.setOnChooseSeatListener(new SeatViewListener() {
            @Override public void onSeatsChanged(List<SeatData> currents) { changes.add(currents); }
            @Override public void onSeatClicked(int status) { }
            @Override public void onSeatLongClicked(int status) { overLimit.add(status); }
            @Override public void onSelectionCleared() { }
            @Override public void onSeatsReset() { }
        });
        view.setSeatData(hall(3, 9));
        view.setmMaxSelectedCount(1);
        shadowOf(Looper.getMainLooper()).idle();

        float x = view.getWidth() / 2f;
        float y = 0;
        while (changes.isEmpty() && y < view.getHeight()) {
            tap(view, x, y += 2);
        }
        assertEquals(1, changes.get(0).size());
        SeatData seat = changes.get(0).get(0);
        assertEquals("5", seat.col);

        tap(view, x, y);
        assertTrue(changes.get(1).isEmpty());

        for (float right = x; overLimit.isEmpty() && right < view.getWidth(); right += 2) {
            tap(view, right, y);
        }
        assertEquals(1, (int) overLimit.get(0));
        assertEquals(1, changes.get(changes.size() - 1).size());
    }

    private static void tap(SeatView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
    }
}
