/*
 * Checks the seat map's rules on the seat screen of a plan that TicketJobsTest's helpers open.
 * Sold seats stay unchosen, and a choice that would leave a lone empty seat is refused with a
 * toast. At most four seats may be chosen, and the confirm button shows their total.
 */
package com.velrarel.mpapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import com.brivezo.widget.seatview.SeatView;
import com.velrarel.mpapp.view.activity.SelectSeatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The seat map's own rules, as the seat screen of a plan shows them. */
public class SeatViewTest extends AppTestSupport {

    @Test
    public void seatsAreChosenUpToTheLimitWithoutLeavingASingleGap() {
        TicketJobsTest.started(1, 2, null, null);
        SelectSeatActivity seat = TicketJobsTest.seatMap(5);
        SeatView seats = seat.findViewById(R.id.seat_view);
        View screen = seat.getWindow().getDecorView();
        // Seat row 5, column 6 is sold, so the tap chooses nothing and the button still asks for a
        // seat.
        TicketJobsTest.tapSeat(seats, 5, 6);
        assertTrue("a sold seat can't be chosen", shows(screen, "请先选座"));
        // Choosing 2 in row 1 alone would leave seat 1 empty and lone, so it is refused.
        TicketJobsTest.tapSeat(seats, 1, 2);
        assertEquals("不能留空座", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(screen, "请先选座"));
        for (int col = 1; col <= 4; col++) {
            TicketJobsTest.tapSeat(seats, 2, col);
        }
        // Four seats at 39.9 each make 4 × 39.9 = 159.6 on the confirm button.
        assertTrue(shows(screen, "159.6元 确认选座"));
        TicketJobsTest.tapSeat(seats, 2, 5);
        assertEquals("最多选择4个座位", ShadowToast.getTextOfLatestToast());
        // the chosen seats are listed with their price; closing one gives it back
        GridView chosen = TicketJobsTest.drawn((GridView) seat.findViewById(R.id.g_view_select_seat));
        assertTrue(shows(chosen, "2排4座") && shows(chosen, "39.9元"));
        // The fourth tile is 2排4座; closing it leaves three seats, 3 × 39.9 = 119.7.
        chosen.getChildAt(3).findViewById(R.id.iv_close_item_select_seat_info).performClick();
        assertTrue(shows(screen, "119.7元 确认选座"));
        // 2排5座 now would leave 2排4座 alone
        TicketJobsTest.tapSeat(seats, 2, 5);
        assertEquals("不能留空座", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(screen, "119.7元 确认选座"));
    }
}
