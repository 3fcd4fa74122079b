/*
 * Exercises buying film tickets, claiming activity tickets with ticket rights, vouchers and
 * voucher packs, paying through WeChat, the in-app ticket site and map navigation against the test
 * backend, whose store rows are read back to check orders, seats and balances. Each test first
 * calls started, which logs a user in and sets the city and the known position on the application
 * the way a normal start does. The helpers tap and tapSeat turn a target view or a hall seat into
 * coordinates and send a finger's down and up, while rows, seatList and field read list and
 * seat-map state. A payment completes only through the WeChat entry activity's onResp and a notice
 * posted to the backend as the provider would, and the order these two arrive in is itself under
 * test.
 */
package com.velrarel.mpapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivezo.widget.seatview.SeatView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.bean.CinemaListCompareBean;
import com.velrarel.mpapp.bean.CityBean;
import com.velrarel.mpapp.bean.MoviePlanBean;
import com.velrarel.mpapp.view.activity.BuyCouponOrderActivity;
import com.velrarel.mpapp.view.activity.BuyTicketsActivity;
import com.velrarel.mpapp.view.activity.BuyKyzsTicketsOrderActivity;
import com.velrarel.mpapp.view.activity.BuyTicketsOrderActivity;
import com.velrarel.mpapp.view.activity.HomeActivity;
import com.velrarel.mpapp.view.activity.CinemaActivity;
import com.velrarel.mpapp.view.activity.MovieCinemaActivity;
import com.velrarel.mpapp.view.activity.MovieListActivity;
import com.velrarel.mpapp.view.activity.MovieticketInfoActivity;
import com.velrarel.mpapp.view.activity.MyCouponActivity;
import com.velrarel.mpapp.view.activity.MyVouchersActivity;
import com.velrarel.mpapp.dialog.BuyCouponDialog;
import com.velrarel.mpapp.dialog.ExchangeDialog;
import com.velrarel.mpapp.view.activity.SelectActivitySeatActivity;
import com.velrarel.mpapp.view.activity.SelectKyzsSeatActivity;
import com.velrarel.mpapp.view.activity.SelectSeatActivity;
import com.velrarel.mpapp.view.activity.TicketActivity;
import com.velrarel.mpapp.view.activity.WatchFilmGroupOrderActivity;
import com.velrarel.mpapp.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import backend.Backend;
import backend.Store;


import java.lang.reflect.Field;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Buying tickets, vouchers, activity tickets, voucher packs, orders, the H5 site, navigation. */
public class TicketJobsTest extends AppTestSupport {

    /** The user logged in, as the app's start leaves things: hints loaded, the city chosen, the position known. */
    static void started(int userId, int cityId, String latitude, String longitude) {
        login(userId);
        hintsLoaded();
        // The city comes from the backend's cities row of this id, read into the app's CityBean.
        MPApplication.getInstance().setCurrentCity(new Gson().fromJson(backend.store.byId("cities", cityId), CityBean.class));
        // A null latitude leaves no position at all, the case of buying by film without a known
        // position; otherwise latitude and longitude go in as a two-string array.
        MPApplication.getInstance().setPushTags(latitude == null ? null : new String[]{latitude, longitude});
    }

    /** The view after the next frame has laid it out. */
    static <V extends View> V drawn(V view) {
        // 20 ms of clock is more than one frame of about 16 ms, so layout has run when the view is
        // returned.
        passTime(20);
        return view;
    }

    /** A tap, as a finger gives it, on the target inside the view that gets the touches. */
    static void tap(View on, View target, float dx, float dy) {
        // Both locations are taken in window coordinates and subtracted, so the tap point is
        // relative to the view that gets the touches: with on at (0, 100), target at (30, 160) and
        // offsets 5, 5 the events go to (35, 65).
        int[] a = new int[2];
        int[] b = new int[2];
        on.getLocationInWindow(a);
        target.getLocationInWindow(b);
        float x = b[0] - a[0] + dx;
        float y = b[1] - a[1] + dy;
        // Half a second of clock before the down keeps each tap apart in time from the one before.
        passTime(500);
        long t = SystemClock.uptimeMillis();
        on.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up follows the down after 40 ms at the same point, short enough to count as a tap
        // and not a long press.
        on.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        // Running the main looper idle lets the click handlers posted by the touch run before the
        // caller goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The ticket the order screen opens once it is paid or claimed (the screen waits a moment first). */
    private static MovieticketInfoActivity ticketOf(android.app.Activity order) {
        // Each poll moves the clock by a second, since the order screen starts the ticket screen
        // only after a delay.
        waitFor("the ticket", () -> {
            passTime(1000);
            return shadowOf(order).peekNextStartedActivity() != null;
        });
        return next(order, MovieticketInfoActivity.class);
    }

    /** A cinema list opened while the backend has no cinemas for its first date. */
    private static <T extends android.app.Activity> T openedOnADayWithoutCinemas(java.util.function.Supplier<T> open) {
        // While open runs, every cinema list request gets an empty array; the earlier endpoint,
        // handed back by backend.on, is put back in finally even when the wait fails, so later
        // requests see cinemas again.
        Backend.Endpoint cinemas = backend.on("cinema/list", request -> new com.google.gson.JsonArray());
        try {
            T screen = open.get();
            waitFor("no cinemas that day", () -> screen.findViewById(R.id.rl_no_content).isShown());
            return screen;
        } finally {
            backend.on("cinema/list", cinemas);
        }
    }

    /** A tap on tomorrow in a row of dates. */
    private static void tapTomorrow(RecyclerView dates) {
        int position = 0;
        // The date items are compared with tomorrow in ISO form, yyyy-MM-dd, as LocalDate.toString
        // gives it.
        while (!LocalDate.now().plusDays(1).toString().equals(((BaseQuickAdapter<?, ?>) dates.getAdapter()).getItem(position))) {
            position++;
        }
        tap(dates, position, 0);
    }

    private static int rows(RecyclerView list) {
        int count = 0;
        // Counts items by asking the adapter for each position until it gives null, and gives 0
        // when no adapter is set.
        while (list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(count) != null) {
            count++;
        }
        return count;
    }

    /** A tap on a seat of the seat map (row and column as the hall numbers them). */
    static void tapSeat(SeatView seats, int row, int col) {
        try {
            // The seat map's private matrix, cell size and smallest row and column are read by
            // reflection so the tap hits a seat's centre at the current zoom and pan.
            Matrix matrix = (Matrix) field(seats, "matrix");
            int cell = (Integer) field(seats, "cellSize");
            // The cell centre is taken before the matrix: row 1, column 2 with minRow 1, minCol 1
            // and a 40 pixel cell gives (60, 20), which mapPoints then moves to where it is drawn.
            float[] point = {(col - (Integer) field(seats, "minCol") + 0.5f) * cell, (row - (Integer) field(seats, "minRow") + 0.5f) * cell};
            matrix.mapPoints(point);
            tap(seats, seats, point[0], point[1]);
        } catch (ReflectiveOperationException e) {
            // A field missing or unreadable turns into an assertion error, so the test fails at
            // this tap.
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    static java.util.List<Object> seatList(SeatView seats) {
        try {
            // The seat map's own seats field is returned as the list it holds, empty until the map
            // has loaded.
            return (java.util.List<Object>) field(seats, "seats");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the owner's own class, so the field must be declared
        // there and not in a superclass.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void buyTicketByCinema() throws InterruptedException {
        started(1, 2, "39.9834", "116.3162");
        // Opening on a day without cinemas makes the later tap on tomorrow the request that loads
        // the list.
        CinemaActivity cinemas = openedOnADayWithoutCinemas(() -> Robolectric.buildActivity(CinemaActivity.class).setup().get());
        RecyclerView list = cinemas.findViewById(R.id.recycler_v_cinema_activity);
        tapTomorrow(cinemas.findViewById(R.id.rv_date_cinema_activity));
        waitFor("tomorrow's cinemas, nearest first", () -> rows(list) == 2 && shows(list, "海淀星河影院"));
        // The nearest cinema is the first row, because a known position sorts the list by
        // distance.
        tap(list, 0, R.id.rl_item_cinema_list);

        MovieListActivity movies = next(cinemas, MovieListActivity.class);
        RecyclerView shows = movies.findViewById(R.id.rv_time);
        waitFor("the plans", () -> rows(shows) > 0);
        tap(shows, 0, R.id.tv_buy);

        SelectSeatActivity seat = next(movies, SelectSeatActivity.class);
        SeatView seats = seat.findViewById(R.id.seat_view);
        waitFor("the seat map", () -> !seatList(seats).isEmpty());
        tapSeat(seats, 1, 1);
        tapSeat(seats, 1, 2);
        // Two seats for 79.8 means 39.9 each.
        assertTrue(shows(seat.getWindow().getDecorView(), "79.8元 确认选座"));
        seat.findViewById(R.id.tv_confirm_select_seat).performClick();
        waitFor("the order", () -> shadowOf(seat).peekNextStartedActivity() != null);
        BuyTicketsOrderActivity order = next(seat, BuyTicketsOrderActivity.class);
        // The newest order is the last row of the orders table; status 1 is the unpaid state it is
        // created in.
        JsonObject row = backend.store.table("orders").get(backend.store.table("orders").size() - 1);
        assertEquals(1, row.get("status").getAsInt());
        // The sold seats of plan 15 hold the seat as row_column, here row 1, column 2.
        assertTrue(backend.store.byId("plans", 15).getAsJsonArray("sold").toString().contains("1_2"));
        waitFor("the unpaid order", () -> shows(order.getWindow().getDecorView(), "待支付") && shows(order.getWindow().getDecorView(), "立即使用"));
        // without vouchers the whole price goes to WeChat Pay: no wallet app here, so it stays unpaid
        order.findViewById(R.id.btn_start_pay_order_activity).performClick();
        // A prepayId on the row shows the WeChat payment was asked for.
        waitFor("the WeChat payment asked", () -> row.has("prepayId"));
        passTime(1000);
        assertEquals(1, row.get("status").getAsInt());

        order.findViewById(R.id.ll_select_vouchers).performClick();
        // The intent sent for a result is kept before next takes the started activity, so the
        // result can be handed back to the order below.
        android.content.Intent asked = shadowOf(order).peekNextStartedActivityForResult().intent;
        MyVouchersActivity vouchers = next(order, MyVouchersActivity.class);
        ListView voucherList = vouchers.findViewById(R.id.lv_my_vouchers_activity);
        // The voucher list holds three entries here; the second and third are ticked, and pending
        // requests finish after each tick before the next.
        waitFor("the vouchers", () -> voucherList.getChildCount() == 3);
        voucherList.getChildAt(1).findViewById(R.id.iv_select_my_vouchers).performClick();
        settleRequests();
        voucherList.getChildAt(2).findViewById(R.id.iv_select_my_vouchers).performClick();
        settleRequests();
        vouchers.findViewById(R.id.btn_confirm_my_vouchers_activity).performClick();
        // The voucher screen's result is handed to the order by hand with the request that asked
        // for it.
        shadowOf(order).receiveResult(asked, shadowOf(vouchers).getResultCode(), shadowOf(vouchers).getResultIntent());
        assertTrue(shows(order.getWindow().getDecorView(), "已选择79.8元影片通兑券"));
        order.findViewById(R.id.btn_start_pay_order_activity).performClick();
        MovieticketInfoActivity ticket = ticketOf(order);
        waitFor("the ticket code", () -> shows(ticket.getWindow().getDecorView(), "取票码" + row.get("validCode").getAsString()));
        // Status 4 is the issued order, and voucher 1 has no uses left after paying the whole
        // 79.8.
        assertEquals(4, row.get("status").getAsInt());
        assertEquals(0, backend.store.byId("vouchers", 1).get("remainCount").getAsInt());
    }

    @Test
    public void buyTicketByFilmWithoutKnownPosition() {
        // User 2 with city 6 and no known position.
        started(2, 6, null, null);
        android.os.Bundle film = new android.os.Bundle();
        film.putLong("movie_id", 210);
        MovieCinemaActivity cinemas = openedOnADayWithoutCinemas(() -> Robolectric.buildActivity(MovieCinemaActivity.class, new android.content.Intent().putExtras(film)).setup().get());
        RecyclerView list = cinemas.findViewById(R.id.recycler_v_movie_cinema_activity);
        assertTrue(shows(cinemas.getWindow().getDecorView(), "星海归途"));
        tapTomorrow(cinemas.findViewById(R.id.rv_date_movie_cinema_activity));
        waitFor("tomorrow's cinemas", () -> rows(list) == 2 && list.isShown());
        // The cinema rows may come in either order, so the row for cinema 4 is tapped wherever it
        // lands.
        tap(list, ((CinemaListCompareBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).getCinemaListBean().getId() == 4 ? 0 : 1, R.id.rl_item_cinema_list);

        MovieListActivity plans = next(cinemas, MovieListActivity.class);
        RecyclerView shows = plans.findViewById(R.id.rv_time);
        waitFor("the film's plans at 徐汇银幕影院", () -> rows(shows) == 1 && shows(plans.getWindow().getDecorView(), "徐汇银幕影院"));
        tap(shows, 0, R.id.tv_buy);
        // The film has one plan at that cinema, and its id, 28, is what the seat map is opened
        // with.
        assertEquals(28, next(plans, SelectSeatActivity.class).getIntent().getLongExtra("plan_id", 0));
    }

    @Test
    public void vouchersForAnOrderAreCheckedAndCodesRedeemed() throws InterruptedException {
        started(1, 2, null, null);
        // Type 1 with an order number asks for the vouchers usable on order MP2025000103.
        MyVouchersActivity vouchers = Robolectric.buildActivity(MyVouchersActivity.class,
                new android.content.Intent().putExtra("type", 1).putExtra("order_no", "MP2025000103")).setup().get();
        ListView list = vouchers.findViewById(R.id.lv_my_vouchers_activity);
        waitFor("the usable vouchers", () -> list.getChildCount() == 3);
        vouchers.findViewById(R.id.tv_bind_vouchers).performClick();
        // With no code entered the screen refuses with a toast.
        assertEquals("请输入有效的兑换码", ShadowToast.getTextOfLatestToast());
        ((TextView) vouchers.findViewById(R.id.edt_exchange_code_myvouchers_activity)).setText("NOSUCHCODE");
        vouchers.findViewById(R.id.tv_bind_vouchers).performClick();
        waitFor("the refusal", () -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) vouchers.findViewById(R.id.edt_exchange_code_myvouchers_activity)).setText("DH2025SPRING");
        vouchers.findViewById(R.id.tv_bind_vouchers).performClick();
        // Redeeming the code adds a fourth voucher to the list and gives voucher 6 to user 1.
        waitFor("the redeemed voucher", () -> drawn(list).getAdapter().getCount() == 4 && shows(list, "DH2025SPRING"));
        assertEquals(1, backend.store.byId("vouchers", 6).get("userId").getAsInt());

        // the 30 yuan voucher leaves 9.9 of the 39.9 ticket; a second one would cover more than the order has
        list.getChildAt(1).findViewById(R.id.iv_select_my_vouchers).performClick();
        settleRequests();
        list.getChildAt(2).findViewById(R.id.iv_select_my_vouchers).performClick();
        settleRequests();
        // one that covers the whole ticket, unticked again, leaves the 30 yuan one free to take back
        list.getChildAt(1).findViewById(R.id.iv_select_my_vouchers).performClick();
        list.getChildAt(0).findViewById(R.id.iv_select_my_vouchers).performClick();
        settleRequests();
        list.getChildAt(0).findViewById(R.id.iv_select_my_vouchers).performClick();
        list.getChildAt(1).findViewById(R.id.iv_select_my_vouchers).performClick();
        settleRequests();
        vouchers.findViewById(R.id.btn_confirm_my_vouchers_activity).performClick();
        // The result carries 9.9 as the voucher price and the one voucher chosen.
        assertEquals(9.9, shadowOf(vouchers).getResultIntent().getDoubleExtra("vouchers_price", 0), 0.001);
        assertEquals(1, shadowOf(vouchers).getResultIntent().getParcelableArrayListExtra("vouchers_coupon").size());
    }

    /** What the pay provider's server tells the backend once a payment is made (no app sends it). */
    private static void providerNotice(String path, String orderNo) {
        // Posts the order number as a form with no session and expects a status of 200 in the
        // reply.
        assertTrue(post(path, null, "order_no=" + orderNo).contains("\"status\":200"));
    }

    /** A request to the backend from outside this app: the provider's server, or another user's app. */
    private static String post(String path, String session, String form) {
        try {
            // setDoOutput makes the request a POST; the session goes as a session_id header only
            // when one is given.
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + path).openConnection();
            http.setDoOutput(true);
            if (session != null) {
                http.setRequestProperty("session_id", session);
            }
            http.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            // The whole reply body is read as UTF-8, and an IO failure fails the test as an
            // assertion error.
            return new String(http.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** WeChat's answer to the app that the payment was made. */
    private static void weChatPaid() {
        PayResp paid = new PayResp();
        // ERR_OK is the success code, so the entry activity, built directly, handles a payment
        // WeChat reports as made.
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
    }

    /** WeChat's answer comes first: the app's query still finds the order unpaid, and the provider's notice comes after it. */
    private MovieticketInfoActivity paidBeforeTheNotice(android.app.Activity pay, String orderNo) throws InterruptedException {
        // WeChat's answer comes first, then clock time and pending requests let the app query the
        // still unpaid order, and only then does the notice arrive; the ticket must still open
        // after it.
        weChatPaid();
        passTime(1000);
        settleRequests();
        providerNotice("order/notify", orderNo);
        return ticketOf(pay);
    }

    @Test
    public void myOrdersListsThemAndAnUnpaidOneIsPaidByWeChat() throws InterruptedException {
        started(1, 2, null, null);
        // Home is built directly after started, with no start screen before it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // This tab holds the order list fragment with its pager of film and group orders.
        home.findViewById(R.id.ll_task_home_activity).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView films = orderPage(home, 0).findViewById(R.id.rv_my_order_fragment);
        RecyclerView groups = orderPage(home, 1).findViewById(R.id.rv_my_order_fragment);
        waitFor("my film and group orders", () -> drawn(films).getAdapter() != null && films.getAdapter().getItemCount() == 4
                && groups.getAdapter() != null && groups.getAdapter().getItemCount() > 1);
        // newest first, the cancelled one left out: the unpaid order of this morning leads
        assertTrue(shows(films.getChildAt(0), "MP2025000103") && shows(films.getChildAt(0), "待支付"));
        // The tap goes 5 pixels into the order info text of the first row, which opens its payment
        // screen.
        tap(films, films.getChildAt(0).findViewById(R.id.tv_order_info_order_item), 5, 5);

        BuyKyzsTicketsOrderActivity pay = next(home, BuyKyzsTicketsOrderActivity.class);
        waitFor("the unpaid order", () -> shows(pay.getWindow().getDecorView(), "待支付"));
        pay.findViewById(R.id.btn_start_pay_order_activity).performClick();
        settleRequests();
        // no WeChat app here: the payment is asked for, and the order stays unpaid
        JsonObject order = backend.store.byId("orders", 3);
        assertEquals("wechat", order.get("payMethod").getAsString());
        assertEquals(1, order.get("status").getAsInt());
        assertTrue(shows(pay.getWindow().getDecorView(), "待支付"));

        MovieticketInfoActivity ticket = paidBeforeTheNotice(pay, "MP2025000103");
        waitFor("the ticket code", () -> shows(ticket.getWindow().getDecorView(), "取票码" + order.get("validCode").getAsString()));
        assertTrue(shows(ticket.getWindow().getDecorView(), "实付金额：39.9元"));
        // a ticket paid today finishes the task 购票观影
        assertTrue(taskDone(9));
        // The task pays 100 points, the amount logged under its name for user 1.
        assertEquals(100, logged(1, "购票观影", "score"), 0);
    }

    @Test
    public void aTicketPaidBeforeTheProviderNoticeComesIsIssuedAfterIt() throws InterruptedException {
        started(1, 2, null, null);
        BuyTicketsOrderActivity pay = Robolectric.buildActivity(BuyTicketsOrderActivity.class,
                new android.content.Intent().putExtra("order_no", "MP2025000103").putExtra("order_type", 1)).setup().get();
        waitFor("the unpaid order", () -> shows(pay.getWindow().getDecorView(), "待支付"));
        pay.findViewById(R.id.btn_start_pay_order_activity).performClick();
        settleRequests();
        MovieticketInfoActivity ticket = paidBeforeTheNotice(pay, "MP2025000103");
        waitFor("the ticket code", () -> shows(ticket.getWindow().getDecorView(), "取票码"));
    }

    private static View orderPage(HomeActivity home, int position) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The pager pages are found by the tag FragmentPagerAdapter gives them, android:switcher:
        // followed by the pager id and the position, inside the fragment tagged order.
        return home.getSupportFragmentManager().findFragmentByTag("order").getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_my_order_activity + ":" + position).getView();
    }

    private static TicketActivity ticketActivity(long activityId, int activityType, String title) {
        return Robolectric.buildActivity(TicketActivity.class, new android.content.Intent().putExtra("title", title)
                .putExtra("activity_id", activityId).putExtra("activity_type", activityType).putExtra("intro", "活动说明")).setup().get();
    }

    /** The activity's plans listed on the ticket page, once its chain of requests has run. */
    private static ListView activityPlans(TicketActivity tickets) {
        ListView plans = tickets.findViewById(R.id.lv_moviefield_home_activity);
        // Waits for the adapter and for laid-out children, since the page loads its plans through
        // several requests in turn.
        waitFor("the activity's plans", () -> plans.getAdapter() != null && drawn(plans).getChildCount() > 0);
        return plans;
    }

    @Test
    public void activityTicketIsClaimedWithTicketRights() throws InterruptedException {
        started(1, 2, "39.9087", "116.4605");
        TicketActivity tickets = ticketActivity(1, 1, "免费领票");
        ListView plans = activityPlans(tickets);
        assertTrue(shows(tickets.getWindow().getDecorView(), "朝阳光影影城"));
        // a pull to refresh whose cinema request fails stops its spinner
        android.support.v4.widget.SwipeRefreshLayout pull = tickets.findViewById(R.id.swipelayout_home_fragment);
        // The refresh runs while cinema requests fail; the spinner must be off afterwards.
        whileFailing("cinema/kyzs/list", () -> {
            pull.setRefreshing(true);
            tickets.onRefresh();
        });
        assertFalse(pull.isRefreshing());
        plans.getChildAt(0).findViewById(R.id.iv_exchange_item_moviefeild).performClick();

        SelectActivitySeatActivity seat = next(tickets, SelectActivitySeatActivity.class);
        GridView seats = seat.findViewById(R.id.g_view_select_active_seat);
        waitFor("the seats to claim", () -> seats.getAdapter() != null && drawn(seats).getChildCount() > 0);
        seat.findViewById(R.id.tv_confirm_select_seat).performClick();
        assertEquals("请先选择座位", ShadowToast.getTextOfLatestToast());
        // The first seat is tapped, then the last one is tapped after scrolling to it.
        seats.getChildAt(0).findViewById(R.id.tv_seat_no_item_select_seat).performClick();
        // the last seat on offer, scrolled to, is marked instead and claimed
        seats.setSelection(seats.getCount() - 1);
        find(drawn(seats), "6排8座").performClick();
        // White text marks the chosen seat; the first seat is no longer white, so choosing the
        // last one replaced it.
        assertEquals(Color.WHITE, ((TextView) find(drawn(seats), "6排8座")).getCurrentTextColor());
        seats.setSelection(0);
        assertNotEquals(Color.WHITE, ((TextView) find(drawn(seats), "1排1座")).getCurrentTextColor());
        seat.findViewById(R.id.tv_confirm_select_seat).performClick();
        waitFor("the claim", () -> shadowOf(seat).peekNextStartedActivity() != null);

        BuyKyzsTicketsOrderActivity claim = next(seat, BuyKyzsTicketsOrderActivity.class);
        waitFor("the free claim", () -> shows(claim.getWindow().getDecorView(), "立即领取"));
        claim.findViewById(R.id.btn_start_pay_order_activity).performClick();
        MovieticketInfoActivity ticket = ticketOf(claim);
        waitFor("the activity ticket", () -> shows(ticket.getWindow().getDecorView(), "活动电影票1张") && shows(ticket.getWindow().getDecorView(), "消耗票权：1张"));
        assertTrue(shows(ticket.getWindow().getDecorView(), "6排8座"));
        // One claimed ticket uses one right, leaving user 1 with 1.
        assertEquals(1, backend.store.byId("users", 1).get("ticketRights").getAsInt());
    }

    @Test
    public void seatMapActivityRecommendsTheSeatsToClaim() {
        // User 1 in city 10 with a position near that activity's cinema.
        started(1, 10, "23.1322", "113.3270");
        TicketActivity tickets = ticketActivity(4, 3, "选座领票");
        activityPlans(tickets).getChildAt(0).findViewById(R.id.iv_exchange_item_moviefeild).performClick();

        SelectKyzsSeatActivity seat = next(tickets, SelectKyzsSeatActivity.class);
        // the plan asks for two seats: the map proposes the best two at once
        waitFor("the recommended seats", () -> shows(seat.getWindow().getDecorView(), "立即领票"));
        seat.findViewById(R.id.tv_confirm_select_seat).performClick();
        waitFor("the claim", () -> shadowOf(seat).peekNextStartedActivity() != null);
        BuyKyzsTicketsOrderActivity claim = next(seat, BuyKyzsTicketsOrderActivity.class);
        JsonObject order = backend.store.table("orders").get(backend.store.table("orders").size() - 1);
        // The claim order is for two seats and uses two rights.
        assertEquals(2, order.get("count").getAsInt());
        assertEquals(2, order.get("ticketRightsCount").getAsInt());
        waitFor("the free claim", () -> shows(claim.getWindow().getDecorView(), "立即领取"));
        claim.findViewById(R.id.btn_start_pay_order_activity).performClick();
        ticketOf(claim);
        assertEquals(4, order.get("status").getAsInt());
        // The two rights spent leave user 1 with none.
        assertEquals(0, backend.store.byId("users", 1).get("ticketRights").getAsInt());
    }

    @Test
    public void activityTicketFarAwayOrWithoutRightsIsRefused() throws InterruptedException {
        // A position far from the cinema: the claim is refused by a toast and no screen opens.
        started(1, 2, "31.2353", "121.5054");
        TicketActivity far = ticketActivity(1, 1, "免费领票");
        activityPlans(far).getChildAt(0).findViewById(R.id.iv_exchange_item_moviefeild).performClick();
        assertEquals("您领取的影票在您50公里外，请让附近的小伙伴领取吧", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(far).peekNextStartedActivity());

        // User 2 nearby but without ticket rights gets the exchange dialog instead of a seat
        // screen.
        started(2, 6, "31.2353", "121.5054");
        TicketActivity poor = ticketActivity(1, 1, "免费领票");
        ListView plans = activityPlans(poor);
        // Pending requests finish first so the user's assets are in before the tap.
        settleRequests();
        plans.getChildAt(0).findViewById(R.id.iv_exchange_item_moviefeild).performClick();
        assertTrue(latestDialog() instanceof ExchangeDialog && latestDialog().isShowing());
        assertEquals(null, shadowOf(poor).peekNextStartedActivity());
    }

    @Test
    public void voucherPacksAreBoughtAndPaidByWeChat() throws InterruptedException {
        started(1, 2, null, null);
        MyCouponActivity mine = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv_coupon_list_activity);
        waitFor("my vouchers", () -> list.getAdapter() != null && shows(drawn(list), "券码：TQ00000003"));
        settleRequests(); // the unit price comes by a request of its own
        mine.findViewById(R.id.tv_content_title_layout).performClick();
        BuyCouponDialog buy = (BuyCouponDialog) latestDialog();
        assertTrue(shows(buy.getWindow().getDecorView(), "29.9元/张"));
        ((TextView) buy.findViewById(R.id.tv_num_buy_coupon)).setText("");
        buy.findViewById(R.id.btn_confirm_buy_coupon).performClick();
        assertEquals("请输入有效的买数量", ShadowToast.getTextOfLatestToast());
        ((TextView) buy.findViewById(R.id.tv_num_buy_coupon)).setText("1");
        // One plus one gives two packs at 29.9, the ¥59.8 the order shows.
        buy.findViewById(R.id.iv_add_buy_coupon).performClick();
        buy.findViewById(R.id.btn_confirm_buy_coupon).performClick();
        waitFor("the pack order", () -> shadowOf(mine).peekNextStartedActivity() != null);

        BuyCouponOrderActivity order = next(mine, BuyCouponOrderActivity.class);
        waitFor("the unpaid pack order", () -> shows(order.getWindow().getDecorView(), "待支付") && shows(order.getWindow().getDecorView(), "¥59.8"));
        order.findViewById(R.id.btn_start_pay_coupon_order_activity).performClick();
        settleRequests();
        JsonObject row = backend.store.table("couponOrders").get(0);
        assertEquals(1, row.get("status").getAsInt());
        assertTrue(row.has("prepayId"));
        assertTrue(shows(order.getWindow().getDecorView(), "待支付"));

        // Here the provider's notice comes before WeChat's answer, and the order screen shows
        // success at once.
        providerNotice("coupon/order/notify", row.get("orderNo").getAsString());
        weChatPaid();
        assertTrue(shows(order.getWindow().getDecorView(), "报名成功"));
        // User 1 ends with five vouchers left with uses, not counting TQ00000004.
        assertEquals(5, backend.store.where("vouchers", v -> v.get("userId").getAsInt() == 1 && v.get("remainCount").getAsInt() > 0
                && !v.get("couponNo").getAsString().equals("TQ00000004")).size());
    }

    @Test
    public void payTappedOnAnOrderThatFailedToLoadAsksForNoPayment() throws InterruptedException {
        started(1, 2, null, null);
        String[] paths = {"order/query", "coupon/order/query", "watchFilmGroup/getWatchFilmGroupOrderInfo"};
        Backend.Endpoint[] endpoints = new Backend.Endpoint[paths.length];
        for (int i = 0; i < paths.length; i++) {
            // Each order query answers with an error, and the earlier endpoints are kept to be put
            // back in finally.
            endpoints[i] = backend.on(paths[i], request -> {
                throw new Backend.ApiException("服务器繁忙");
            });
        }
        try {
            android.content.Intent order = new android.content.Intent().putExtra("order_no", "MP2025000103").putExtra("order_type", 1).putExtra("groupOrderId", 1L);
            payTapped(Robolectric.buildActivity(BuyTicketsOrderActivity.class, order).setup().get(), R.id.btn_start_pay_order_activity);
            payTapped(Robolectric.buildActivity(BuyKyzsTicketsOrderActivity.class, order).setup().get(), R.id.btn_start_pay_order_activity);
            payTapped(Robolectric.buildActivity(BuyCouponOrderActivity.class, order).setup().get(), R.id.btn_start_pay_coupon_order_activity);
            payTapped(Robolectric.buildActivity(WatchFilmGroupOrderActivity.class, order).setup().get(), R.id.btn_start_pay_film_group_order_activity);
        } finally {
            for (int i = 0; i < paths.length; i++) {
                backend.on(paths[i], endpoints[i]);
            }
        }
        // Order 3 still has no pay method, so no tap on pay asked for a payment.
        assertEquals("", backend.store.byId("orders", 3).get("payMethod").getAsString());
    }

    private void payTapped(android.app.Activity order, int pay) throws InterruptedException {
        // Each screen must first show the load failure toast; pay is tapped only after it.
        settleRequests();
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        order.findViewById(pay).performClick();
        settleRequests();
    }

    @Test
    public void ticketSiteOpensInStackedWebViews() throws java.io.IOException {
        started(1, 2, null, null);
        BuyTicketsActivity site = Robolectric.buildActivity(BuyTicketsActivity.class).setup().get();
        android.view.ViewGroup pages = site.findViewById(R.id.framelayout_main);
        // The page on top is the last child of the frame.
        WebView first = (WebView) pages.getChildAt(pages.getChildCount() - 1);
        assertEquals(backend.baseUrl() + "mobile/", shadowOf(first).getLastLoadedUrl());
        // the site's films on sale, each a link to its showings: that page opens over it
        java.util.regex.Matcher film = java.util.regex.Pattern.compile("href=\"([^\"]+)\">星海归途<").matcher(fetch(backend.baseUrl() + "mobile/"));
        assertTrue(film.find());
        // Returning true means the site's own client handles the link by stacking a new page over
        // the first.
        assertTrue(shadowOf(first).getWebViewClient().shouldOverrideUrlLoading(first, film.group(1)));
        WebView second = (WebView) pages.getChildAt(pages.getChildCount() - 1);
        assertEquals(film.group(1), shadowOf(second).getLastLoadedUrl());
        String shows = fetch(film.group(1));
        assertTrue(shows.contains("星海归途 · 朝阳光影影城 · 1号厅") && !shows.contains("长街灯火"));
        // a link to another app goes to that app
        assertTrue(shadowOf(second).getWebViewClient().shouldOverrideUrlLoading(second, "alipays://platformapi/startapp"));
        // The alipays link starts an activity with that URI as its data.
        assertEquals("alipays://platformapi/startapp", shadowOf(site).getNextStartedActivity().getDataString());
        // back closes the page on top, then the site
        site.onBackPressed();
        // The first back press removes the top page and leaves the site open; the second finishes
        // it.
        assertEquals(first, pages.getChildAt(pages.getChildCount() - 1));
        assertFalse(site.isFinishing());
        site.onBackPressed();
        assertTrue(site.isFinishing());
    }

    @Test
    public void navigatingToTheCinemaOpensAMapApp() {
        started(1, 2, null, null);
        MovieListActivity cinema = Robolectric.buildActivity(MovieListActivity.class, new android.content.Intent().putExtra("type", 1)
                .putExtra("cinema_id", 1L).putExtra("cinema_name", "朝阳光影影城").putExtra("cinema_addr", "北京市朝阳区建国路88号")
                .putExtra("cinameLat", 39.9087).putExtra("cinameLon", 116.4605)).setup().get();
        // no map app: the market offers one
        cinema.findViewById(R.id.iv_location_movie_list_activity).performClick();
        // With no map app installed, the market page of the amap app is opened.
        assertEquals("market://details?id=com.autonavi.minimap", shadowOf(cinema).getNextStartedActivity().getDataString());

        for (String app : new String[]{"com.autonavi.minimap", "com.baidu.BaiduMap"}) {
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = app;
            shadowOf(cinema.getPackageManager()).installPackage(info);
        }
        cinema.findViewById(R.id.iv_location_movie_list_activity).performClick();
        latestDialog().findViewById(R.id.tv_amap_map).performClick();
        // The route URI takes its destination coordinates and name from the cinema's intent
        // extras.
        assertEquals("androidamap://route?sourceApplication=softname&sname=我的位置&dlat=39.9087&dlon=116.4605&dname=北京市朝阳区建国路88号&dev=0&m=0&t=1",
                shadowOf(cinema).getNextStartedActivity().getDataString());
        cinema.findViewById(R.id.iv_location_movie_list_activity).performClick();
        latestDialog().findViewById(R.id.tv_baidu_map).performClick();
        android.content.Intent baidu = shadowOf(cinema).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        // The Baidu intent is bound to its package and carries the cinema's address and
        // coordinates.
        assertTrue(baidu.getDataString().contains("destination=北京市朝阳区建国路88号") && baidu.getDataString().contains("location=39.9087,116.4605"));
    }

    /** The seat map of a plan, opened as its plan list opens it. */
    static SelectSeatActivity seatMap(long planId) {
        android.os.Bundle plan = new android.os.Bundle();
        plan.putLong("plan_id", planId);
        plan.putString("cinema_name", "朝阳光影影城");
        plan.putString("movie_name", "长街灯火");
        // A deep copy is changed so the store's row keeps its planTime, which Store.dates converts
        // before Gson reads the row into a MoviePlanBean.
        JsonObject row = backend.store.byId("plans", planId).deepCopy();
        row.addProperty("planTime", Store.dates(row.get("planTime").getAsString()));
        plan.putParcelable("plan_info", new Gson().fromJson(row, MoviePlanBean.class));
        SelectSeatActivity seat = Robolectric.buildActivity(SelectSeatActivity.class, new android.content.Intent().putExtras(plan)).setup().get();
        // The seat map is returned only once its seats are loaded.
        waitFor("the seat map", () -> !seatList(seat.findViewById(R.id.seat_view)).isEmpty());
        return seat;
    }

    @Test
    public void seatHeldByAnotherOrderIsRefusedAndLeavingReleasesTheLock() {
        started(1, 2, null, null);
        SelectSeatActivity seat = seatMap(5);
        SeatView seats = seat.findViewById(R.id.seat_view);
        tapSeat(seats, 1, 1);
        // meanwhile another user locks that seat
        assertTrue(post("order/add", backend.store.newSession(2), "plan_id=5&seat_no=1_1").contains("\"status\":200"));
        seat.findViewById(R.id.tv_confirm_select_seat).performClick();
        waitFor("the refusal", () -> "座位已被占用，请重新选座".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(seat).peekNextStartedActivity());

        // Tapping seat 1_1 again unselects it, so the order holds only 1_8.
        tapSeat(seats, 1, 1);
        tapSeat(seats, 1, 8);
        seat.findViewById(R.id.tv_confirm_select_seat).performClick();
        waitFor("the order", () -> shadowOf(seat).peekNextStartedActivity() != null);
        JsonObject order = backend.store.table("orders").get(backend.store.table("orders").size() - 1);
        assertEquals("1_8", order.get("seatInfo").getAsString());
        // back on the seat map, leaving offers to give the seats back
        seat.findViewById(R.id.iv_back_title_layout).performClick();
        assertTrue(dialogShows("返回后，您选中的座位不再保留"));
        latestDialog().findViewById(R.id.attributeTwo).performClick();
        waitFor("the release", () -> seat.isFinishing());
        // Leaving releases the order's seats: its status becomes 2 and 1_8 is no longer sold.
        assertEquals(2, order.get("status").getAsInt());
        assertFalse(backend.store.byId("plans", 5).getAsJsonArray("sold").toString().contains("1_8"));
    }

    @Test
    public void anotherFilmShowsItsFirstDayAndBuysWhatItShows() throws InterruptedException {
        started(1, 2, null, null);
        MovieListActivity cinema = Robolectric.buildActivity(MovieListActivity.class, new android.content.Intent().putExtra("type", 1)
                .putExtra("cinema_id", 1L).putExtra("cinema_name", "朝阳光影影城").putExtra("cinema_addr", "北京市朝阳区建国路88号")).setup().get();
        RecyclerView shows = cinema.findViewById(R.id.rv_time);
        waitFor("the plans", () -> rows(shows) > 0);
        settleRequests(); // the pager's first page asks for its plans twice
        // The last date is tapped before the pager moves to its third film.
        tap(cinema.findViewById(R.id.rv_date), rows(cinema.findViewById(R.id.rv_date)) - 1, 0);
        ((android.support.v4.view.ViewPager) cinema.findViewById(R.id.vp_movie)).setCurrentItem(2);
        waitFor("the next film's plans", () -> shows(cinema.getWindow().getDecorView(), "云上的鲸") && rows(shows) > 0
                && ((MoviePlanBean) ((BaseQuickAdapter<?, ?>) shows.getAdapter()).getItem(0)).getMovieId() == 212);
        long shown = ((MoviePlanBean) ((BaseQuickAdapter<?, ?>) shows.getAdapter()).getItem(0)).getId();
        tap(drawn(shows), 0, R.id.tv_buy);
        // The seat map opens with the id of the plan the list showed first.
        assertEquals(shown, next(cinema, SelectSeatActivity.class).getIntent().getLongExtra("plan_id", 0));
    }
}
