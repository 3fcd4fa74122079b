/*
 * Backend replacement (see Backend): film ticket orders.
 *
 * A cinema (table cinemas, CinemaListBean's fields) lies in cityId / districtId; a film is a row of
 * movies (MovieInfoListBean). A show plan (table plans, MoviePlanBean's fields) is one showing of
 * a film in a cinema's hall: activityId is 0 for a plain showing, else the ticket activity
 * (activityTypes) it belongs to; its seat map is rows x cols seats, and "sold" lists every taken
 * seat as "row_col", the seats of orders not cancelled included.
 *
 * An order (table orders, OrderInfoBean's fields) belongs to userId and a show plan (planId, with
 * the plan's time, hall, cinema and film copied in); seatInfo lists its seats as "row_col".
 * status: 1 unpaid (seats locked), 2 cancelled, 3 paid, 4 ticket issued, 5 issue failed;
 * type: 1 plain ticket, 2 activity ticket.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class TicketApi {
    static void register(Backend b) {
        Store store = b.store;
        // the user's orders, newest first, cancelled ones left out; each with its film and cinema
        b.on("order/list", r -> {
            JsonObject user = r.loginUser();
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject row : store.where("orders", o -> o.get("userId").getAsLong() == user.get("id").getAsLong()
                    && o.get("status").getAsInt() != 2)) {
                JsonObject order = row.deepCopy();
                order.add("movie", HomeApi.movie(store, row.get("movieId").getAsLong()));
                order.add("cinema", store.byId("cinemas", row.get("cinemaId").getAsLong()));
                orders.add(order);
            }
            orders.sort(Comparator.comparing((JsonObject o) -> Store.dates(o.get("createTime").getAsString())).reversed());
            return Store.array(r.page(orders));
        });
    }
}
