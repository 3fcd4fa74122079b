/*
 * Backend replacement (see Backend): watch-film groups.
 *
 * A group (table groups, WatchfilmGroupInfoBean's own fields) belongs to a topic (groupTopics)
 * and a city, made by the user "creator". A sign-up (table groupOrders, UserDataTableBean's
 * fields) is one user's order for a group: orderStatus 1 unpaid, 2 cancelled, 3 awaiting review,
 * 4 refused, 5 signed up, 6 refunded, 7 checked in.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class GroupApi {
    static void register(Backend b) {
        Store store = b.store;
        // the user's group orders, newest first, cancelled ones left out; each with its group
        b.on("watchFilmGroup/getWatchFilmGroupOrderList", r -> {
            JsonObject user = r.loginUser();
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject row : store.where("groupOrders", o -> o.get("userId").getAsLong() == user.get("id").getAsLong()
                    && o.get("orderStatus").getAsInt() != 2)) {
                JsonObject order = row.deepCopy();
                order.add("watchFilmGroup", store.byId("groups", row.get("groupId").getAsLong()));
                orders.add(order);
            }
            orders.sort(Comparator.comparing((JsonObject o) -> Store.dates(o.get("createTime").getAsString())).reversed());
            return Store.array(r.page(orders));
        });
    }
}
