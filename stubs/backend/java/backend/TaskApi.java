/*
 * Backend replacement (see Backend): the task centre's task list and the daily sign-in.
 */
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

class TaskApi {
    /** Cash for the 7th day of a sign-in streak; each other day n gives n * 10 points. */
    static final double WEEK_CASH = 0.5;

    static void register(Backend b) {
        Store store = b.store;
        // every task, by group (taskType) then id; guests see them too, a stale login is refused
        b.on("task/list", r -> {
            if (r.session != null && !r.session.isEmpty()) {
                r.loginUser();
            }
            List<JsonObject> tasks = store.where("tasks", t -> true);
            tasks.sort(Comparator.comparing((JsonObject t) -> t.get("taskType").getAsInt()).thenComparing(t -> t.get("id").getAsInt()));
            return Store.array(tasks);
        });
        // once a day; a streak runs 1..7 days and starts over after the 7th or a missed day
        b.on("user/signIn", r -> {
            JsonObject user = r.loginUser();
            LocalDate today = LocalDate.now();
            String last = AccountApi.lastSignIn(user);
            if (today.toString().equals(last)) {
                throw new Backend.ApiException("今天已经签到过了");
            }
            int days = user.get("signInDays").getAsInt();
            days = today.minusDays(1).toString().equals(last) && days < 7 ? days + 1 : 1;
            user.addProperty("signInDays", days);
            user.addProperty("lastSignInDate", today.toString());
            if (days == 7) {
                AccountApi.reward(store, user, 0, WEEK_CASH, "连续签到7天");
                return WEEK_CASH + "元";
            }
            AccountApi.reward(store, user, days * 10, 0, "签到第" + days + "天");
            return days * 10 + "积分";
        });
    }
}
