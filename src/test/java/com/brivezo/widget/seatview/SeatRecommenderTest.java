package com.brivezo.widget.seatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seat widget's recommender (its taps, limit and no-lone-seat rule: SeatViewTest, through the seat screen). */
@RunWith(RobolectricTestRunner.class)
public class SeatRecommenderTest {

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

        first.get(0).status = SeatView.STATUS_UNAVAILABLE;
        for (SeatData seat : recommender.findSeats(2)) {
            assertNotEquals(SeatView.STATUS_UNAVAILABLE, seat.status);
        }
    }
}
