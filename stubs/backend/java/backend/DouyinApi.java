/*
 * Backend replacement (see Backend): Douyin promotion activities. The list of all activities is
 * served by HomeApi (tikTok/activityList); here are the user's own activities, one activity, the
 * link a user saves to take part, and the earnings.
 *
 * An activity (table douyinActivities, DouyinActiveInfoBean's fields) ends at endTime or when its
 * activityStatus is 1. A member takes part by saving the link of his Douyin video (table
 * douyinLinks: activityId, userId, tikTokLink, and the entry's likeNum and totalEarning so far,
 * checkStatus 0 under review / 1 passed, clearStatus 0 running / 1 settled / 2 refused with
 * clearRefuseReason, earningCountDate). Big-V Douyin accounts, which are not members, are paid per
 * day (table douyinEarnings, a row a day: activityId, nickName, headUrl, likeNum, money); their
 * ranking sums these records per account.
 */
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DouyinApi {
    /** Rows of a ranking page when the app asks for a page without a size. */
    static final int PAGE_SIZE = 10;

    static void register(Backend b) {
        Store store = b.store;
        // the activities the user has taken part in, latest entry first
        b.on("tikTok/myActivityList", r -> {
            JsonObject user = r.loginUser();
            List<JsonObject> links = links(store, user);
            links.sort(Comparator.comparing((JsonObject l) -> Store.dates(l.get("createTime").getAsString())).reversed());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject link : links) {
                JsonObject row = store.byId("douyinActivities", link.get("activityId").getAsLong());
                if (row != null) {
                    list.add(activity(store, row, user));
                }
            }
            return Store.array(r.page(list));
        });
        b.on("tikTok/activityInfo", r -> activity(store, activityOf(store, r), r.loginUser()));
        // joins the activity with the link of the user's video, to be reviewed
        b.on("tikTok/saveTikTokLink", r -> {
            JsonObject user = r.loginUser();
            JsonObject row = activityOf(store, r);
            String link = r.require("tikTokLink");
            if (!link.matches("https?://\\S*douyin\\.com/\\S*")) {
                throw new Backend.ApiException("请填写有效的抖音视频链接");
            }
            JsonObject activity = activity(store, row, user);
            if (activity.get("currentUserJoinStatus").getAsBoolean()) {
                throw new Backend.ApiException("您已参与该活动");
            }
            if (activity.get("activityStatus").getAsInt() == 1) {
                throw new Backend.ApiException("该活动已结束");
            }
            if (row.get("currentApplyNum").getAsInt() >= row.get("maxApplyNum").getAsInt()) {
                throw new Backend.ApiException("参与人数已满");
            }
            JsonObject entry = new JsonObject();
            entry.add("activityId", row.get("id"));
            entry.add("userId", user.get("id"));
            entry.addProperty("tikTokLink", link);
            entry.addProperty("likeNum", 0);
            entry.addProperty("totalEarning", 0.0);
            entry.addProperty("checkStatus", 0);
            entry.addProperty("clearStatus", 0);
            entry.addProperty("earningCountDate", LocalDate.now().toString());
            entry.addProperty("createTime", Store.now());
            store.insert("douyinLinks", entry);
            row.addProperty("currentApplyNum", row.get("currentApplyNum").getAsInt() + 1);
            return true;
        });
        // the user's entry in the activity, or null when he has not taken part
        b.on("tikTok/myEarning", r -> {
            JsonObject user = r.loginUser();
            long activityId = activityOf(store, r).get("id").getAsLong();
            for (JsonObject link : links(store, user)) {
                if (link.get("activityId").getAsLong() == activityId) {
                    return earning(store, link);
                }
            }
            return null;
        });
        // the other members' reviewed entries, highest earning first
        b.on("tikTok/othersEarning", r -> {
            JsonObject user = r.loginUser();
            long activityId = activityOf(store, r).get("id").getAsLong();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject link : store.where("douyinLinks", l -> l.get("activityId").getAsLong() == activityId
                    && l.get("userId").getAsLong() != user.get("id").getAsLong() && l.get("checkStatus").getAsInt() == 1)) {
                list.add(earning(store, link));
            }
            list.sort(Comparator.comparing((JsonObject e) -> e.get("totalEarning").getAsBigDecimal())
                    .thenComparing(e -> e.get("likeNum").getAsInt()).reversed());
            return Store.array(page(r, list));
        });
        // the big-V accounts' earnings summed over their daily records, highest first
        b.on("tikTok/bigVEarning", r -> {
            r.loginUser();
            long activityId = activityOf(store, r).get("id").getAsLong();
            Map<String, JsonObject> accounts = new LinkedHashMap<>();
            for (JsonObject record : store.where("douyinEarnings", e -> e.get("activityId").getAsLong() == activityId)) {
                JsonObject account = accounts.computeIfAbsent(record.get("nickName").getAsString(), name -> {
                    JsonObject a = new JsonObject();
                    a.addProperty("nickName", name);
                    a.add("headUrl", record.get("headUrl"));
                    a.addProperty("num", 0);
                    a.addProperty("settleMoney", "0");
                    return a;
                });
                account.addProperty("num", account.get("num").getAsInt() + record.get("likeNum").getAsInt());
                account.addProperty("settleMoney", new BigDecimal(account.get("settleMoney").getAsString())
                        .add(record.get("money").getAsBigDecimal()).toPlainString());
            }
            List<JsonObject> list = new ArrayList<>(accounts.values());
            list.sort(Comparator.comparing((JsonObject a) -> new BigDecimal(a.get("settleMoney").getAsString()))
                    .thenComparing(a -> a.get("num").getAsInt()).reversed());
            return Store.array(page(r, list));
        });
    }

    private static JsonObject activityOf(Store store, Backend.Request r) throws Backend.ApiException {
        JsonObject row = store.byId("douyinActivities", r.intOf("activityId", 0));
        if (row == null) {
            throw new Backend.ApiException("活动不存在");
        }
        return row;
    }

    private static List<JsonObject> links(Store store, JsonObject user) {
        return store.where("douyinLinks", l -> l.get("userId").getAsLong() == user.get("id").getAsLong());
    }

    /** An activity as the user (null: a guest) sees it: ended by time or status, and his entry's state. */
    static JsonObject activity(Store store, JsonObject row, JsonObject user) {
        JsonObject a = row.deepCopy();
        boolean ended = row.get("activityStatus").getAsInt() == 1 || Store.dates(row.get("endTime").getAsString()).compareTo(Store.now()) < 0;
        a.addProperty("activityStatus", ended ? 1 : 0);
        JsonObject link = null;
        for (JsonObject l : user == null ? new ArrayList<JsonObject>() : links(store, user)) {
            if (l.get("activityId").getAsLong() == row.get("id").getAsLong()) {
                link = l;
            }
        }
        a.addProperty("currentUserJoinStatus", link != null);
        a.addProperty("currentUserClearStatus", link == null ? 0 : link.get("clearStatus").getAsInt());
        return a;
    }

    /** An entry as DouyinEarningBean, with its member as userBo. */
    private static JsonObject earning(Store store, JsonObject link) {
        JsonObject e = link.deepCopy();
        e.add("userBo", AccountApi.author(store, link.get("userId").getAsLong()));
        return e;
    }

    /** The whole ranking when no page is asked for (the activity's top list), else a page of it. */
    private static List<JsonObject> page(Backend.Request r, List<JsonObject> list) {
        if (r.get("page") == null) {
            return list;
        }
        int from = Math.max(0, (r.intOf("page", 1) - 1) * PAGE_SIZE);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }
}
