/*
 * Backend replacement (see Backend): the Home tab's feed (banners, activity tickets and their
 * films, news, videos, Douyin activities, watch-film-group topics), the hourly reward, the
 * message flag, the user's position city and the app version check. Cinemas, films and show
 * plans are described in TicketApi, Douyin activities in DouyinApi. Also read here: messages
 * (MessageBean's fields with userId and read) and versions (AppVersionBean's fields for a platform
 * type).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class HomeApi {
    /** Points for one hourly reward, and how long until the next one may be taken. */
    static final int HOUR_SCORE = 10;
    static final long HOUR_MILLIS = 3600 * 1000L;

    static void register(Backend b) {
        Store store = b.store;
        // banners of one ad position (1 = Home), in use
        b.on("banner/getBannerList", r -> {
            int position = r.intOf("position", 0);
            return Store.array(store.where("banners", a -> a.get("useStatus").getAsBoolean()
                    && (position == 0 || a.get("position").getAsInt() == position)));
        });
        // ticket activities running now that have a showing to come in the city
        b.on("activity/list", r -> {
            String now = Store.now();
            return Store.array(store.where("activityTypes", a -> Store.dates(a.get("startTime").getAsString()).compareTo(now) <= 0
                    && Store.dates(a.get("endTime").getAsString()).compareTo(now) >= 0
                    && !TicketApi.plans(store, r, a.get("id").getAsLong()).isEmpty()));
        });
        // the films of one ticket activity that have a showing to come in the city
        b.on("movie/kyzs/list", r -> TicketApi.movies(store, TicketApi.plans(store, r, r.intOf("activity_id", 0))));
        b.on("news/list", r -> Store.array(r.page(feed(store, "news", r))));
        b.on("video/list", r -> Store.array(r.page(feed(store, "videos", r))));
        // Douyin activities, running ones first; a logged-in user sees whether he has joined
        b.on("tikTok/activityList", r -> {
            JsonObject user = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : store.table("douyinActivities")) {
                list.add(DouyinApi.activity(store, row, user));
            }
            list.sort(Comparator.comparing((JsonObject a) -> a.get("activityStatus").getAsInt())
                    .thenComparing(a -> -a.get("id").getAsLong()));
            return Store.array(r.page(list));
        });
        // the topics shown on Home, each with its film and the cities that have groups of it
        b.on("watchFilmGroup/topic/index", r -> {
            JsonArray topics = new JsonArray();
            for (JsonObject row : store.where("groupTopics", t -> t.get("topicStatus").getAsBoolean())) {
                topics.add(GroupApi.topic(store, row));
            }
            return topics;
        });
        // the hourly reward: HOUR_SCORE points once an hour has passed since the last one,
        // else the seconds still to wait
        b.on("user/everyHourSignIn", r -> {
            JsonObject user = r.loginUser();
            long now = System.currentTimeMillis();
            long last = user.has("lastHourSignIn") ? user.get("lastHourSignIn").getAsLong() : 0;
            JsonObject hour = new JsonObject();
            if (now - last < HOUR_MILLIS) {
                hour.addProperty("time", (int) Math.ceil((HOUR_MILLIS - (now - last)) / 1000.0));
                hour.addProperty("score", 0);
            } else {
                user.addProperty("lastHourSignIn", now);
                AccountApi.reward(store, user, HOUR_SCORE, 0, "时段奖励");
                hour.addProperty("time", 0);
                hour.addProperty("score", HOUR_SCORE);
            }
            return hour;
        });
        // whether the user has a message not read yet
        b.on("user/getUserMsgFlag", r -> {
            JsonObject user = r.loginUser();
            return !store.where("messages", m -> m.get("userId").getAsLong() == user.get("id").getAsLong()
                    && !m.get("read").getAsBoolean()).isEmpty();
        });
        // the user's messages, newest first, a page of them; the messages listed are read now
        b.on("user/getUserMsg", r -> {
            JsonObject user = r.loginUser();
            List<JsonObject> mine = store.where("messages", m -> m.get("userId").getAsLong() == user.get("id").getAsLong());
            mine.sort(Comparator.comparing((JsonObject m) -> Store.dates(m.get("createTime").getAsString())).reversed());
            List<JsonObject> page = r.page(mine);
            page.forEach(m -> m.addProperty("read", true));
            return Store.array(page);
        });
        // the city the user was located in
        b.on("user/bindUserPositionCity", r -> {
            JsonObject user = r.loginUser();
            long cityId = r.intOf("cityId", 0);
            if (store.byId("cities", cityId) == null) {
                throw new Backend.ApiException("城市不存在");
            }
            user.addProperty("positionCityId", cityId);
            return null;
        });
        // the latest version of the app for the platform; the update is forced when any newer
        // version is
        b.on("common/isUpdate", r -> {
            String version = r.require("version");
            List<JsonObject> newer = store.where("versions", v -> v.get("type").getAsString().equals(r.get("type"))
                    && compareVersions(v.get("version").getAsString(), version) > 0);
            if (newer.isEmpty()) {
                JsonObject none = new JsonObject();
                none.addProperty("version", version);
                none.addProperty("updateTag", 0);
                none.addProperty("forceTag", 0);
                return none;
            }
            newer.sort((x, y) -> compareVersions(y.get("version").getAsString(), x.get("version").getAsString()));
            JsonObject latest = newer.get(0).deepCopy();
            latest.addProperty("updateTag", 1);
            latest.addProperty("forceTag", newer.stream().anyMatch(v -> v.get("forceTag").getAsInt() == 1) ? 1 : 0);
            return latest;
        });
    }

    /** A film as the beans nest it (Movie: name, posters), or null. */
    static JsonObject movie(Store store, long movieId) {
        JsonObject row = store.byId("movies", movieId);
        if (row == null) {
            return null;
        }
        JsonObject movie = new JsonObject();
        movie.add("name", row.get("name"));
        movie.add("posters", row.get("posters"));
        return movie;
    }

    /** News or videos in use, newest first; recommendStatus=true keeps the recommended ones. */
    private static List<JsonObject> feed(Store store, String table, Backend.Request r) {
        boolean recommended = "true".equals(r.get("recommendStatus"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : store.where(table, n -> n.get("useStatus").getAsBoolean() && (!recommended || n.get("recommendStatus").getAsBoolean()))) {
            list.add(ContentApi.content(row));
        }
        list.sort(Comparator.comparing((JsonObject n) -> n.get("createTime").getAsString()).reversed());
        return list;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
