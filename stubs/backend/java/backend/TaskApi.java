/*
 * Backend replacement (see Backend): the task centre's task list and the daily sign-in, the
 * user's share records and the log of points, cash and ticket rights (assetLogs, see AccountApi).
 *
 * A task row (table tasks) is TaskModelBean; for a logged-in user taskStatus tells whether he has
 * finished it. A finished task's reward is given once, logged in assetLogs under the task's name:
 * a new-user task (taskType 1) once ever, the others once a day. A share is a user operation of
 * operateType 2 (table userOperates, see ContentApi) whose readNum / validReadNum count the reads of
 * the shared page by the user's friends.
 */
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

class TaskApi {
    /** Cash for the 7th day of a sign-in streak; each other day n gives n * 10 points. */
    static final double WEEK_CASH = 0.5;

    static void register(Backend b) {
        Store store = b.store;
        // every task, by group (taskType) then id; guests see them too, a stale login is refused;
        // a logged-in user sees which he has finished, and gets the reward of a newly finished one
        b.on("task/list", r -> {
            JsonObject user = r.optionalUser();
            List<JsonObject> tasks = new ArrayList<>();
            for (JsonObject row : store.table("tasks")) {
                JsonObject task = row.deepCopy();
                if (user != null) {
                    task.addProperty("taskStatus", claim(store, user, task));
                }
                tasks.add(task);
            }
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
        // the user's log of one asset (operateType 1 points, 2 cash, 3 ticket rights), newest first:
        // changeType 0 every change, 1 what he gained, 2 what he spent
        b.on("user/getUserAssetLog", r -> {
            JsonObject user = r.loginUser();
            int operateType = r.intOf("operateType", 1);
            int changeType = r.intOf("changeType", 0);
            String amount = operateType == 1 ? "score" : operateType == 2 ? "money" : "ticketRights";
            return Store.array(r.page(newestFirst(store.where("assetLogs", mine(user).and(l -> l.get("operateType").getAsInt() == operateType
                    && (changeType == 0 || (l.get(amount).getAsDouble() > 0) == (changeType == 1)))))));
        });
    }

    /** Whether the user has finished the task; the reward of one finished now is given here, once. */
    static boolean claim(Store store, JsonObject user, JsonObject task) {
        String name = task.get("taskName").getAsString();
        String since = task.get("taskType").getAsInt() == 1 ? "" : LocalDate.now().toString();
        if (!store.where("assetLogs", mine(user).and(l -> l.get("remark").getAsString().equals(name)
                && Store.dates(l.get("createTime").getAsString()).compareTo(since) >= 0)).isEmpty()) {
            return true;
        }
        if (!finished(store, user, task.get("id").getAsInt())) {
            return false;
        }
        AccountApi.reward(store, user, task.get("score").getAsInt(), task.get("money").getAsDouble(), name);
        return true;
    }

    private static boolean finished(Store store, JsonObject user, int taskId) {
        String today = LocalDate.now().toString();
        switch (taskId) {
            case 1: // the profile: avatar, nick name, sex, birthday and city
                return Stream.of("headimg", "nickName", "sex", "birthday", "cityId").allMatch(k -> user.has(k) && !user.get(k).isJsonNull()
                        && !user.get(k).getAsString().isEmpty() && !user.get(k).getAsString().equals("0"));
            case 6: // a news item read (6) or a trailer watched (11) today
            case 11:
                int read = taskId == 6 ? 1 : 2;
                return !store.where("userOperates", mine(user).and(o -> o.get("operateType").getAsInt() == 1
                        && o.get("serviceType").getAsInt() == read && Store.dates(o.get("createTime").getAsString()).startsWith(today))).isEmpty();
            case 7: // a friend's valid read of a news (7) or a trailer (10) shared today
            case 10:
                int serviceType = taskId == 7 ? 1 : 2;
                return !store.where("userOperates", mine(user).and(s -> s.get("operateType").getAsInt() == 2
                        && s.get("serviceType").getAsInt() == serviceType && s.has("validReadNum") && s.get("validReadNum").getAsInt() > 0 && Store.dates(s.get("createTime").getAsString()).startsWith(today))).isEmpty();
            case 9: // a film ticket paid today (status 3 paid, 4 issued, 5 issue failed; see TicketApi)
                return !store.where("orders", mine(user).and(o -> o.get("status").getAsInt() >= 3
                        && Store.dates(o.get("payTime").getAsString()).startsWith(today))).isEmpty();
            default:
                return false;
        }
    }

    static Predicate<JsonObject> mine(JsonObject user) {
        return row -> row.get("userId").getAsLong() == user.get("id").getAsLong();
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject row) -> Store.dates(row.get("createTime").getAsString()))
                .thenComparing(row -> row.get("id").getAsLong()).reversed());
        return rows;
    }
}
