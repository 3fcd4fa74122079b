/*
 * Backend replacement (see Backend): the web pages the app opens, plain HTML made from the store.
 *
 * The share pages named in the dict hints: h5_news (?id, a news item's title and content),
 * h5_video (?id, a trailer's title, description and video), h5_group (?groupId, a group's title,
 * film, cinema and times) and h5_friend (?inviteToken, the inviter's invitation). An unknown id
 * answers the page's "not found" text. Opening h5_news or h5_video with a sharer's inviteToken (his
 * inviteCode) counts one read, and one valid read, on his share of that item (see TaskApi).
 *
 * mobile/ is a stand-in for the maker's H5 ticket site, which is not rebuilt: a page of the films
 * with showings to come (TicketApi.plans), each linking to a second page, mobile/shows?movie_id=N,
 * that lists its showings.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

class PageApi {
    static void register(Backend b) {
        Store store = b.store;
        b.page("files/h5_news.html", r -> {
            JsonObject news = shared(store, r, "news", 1);
            return news == null ? page("资讯不存在或已下线", "")
                    : page(news.get("title").getAsString(), news.get("content").getAsString());
        });
        b.page("files/h5_video.html", r -> {
            JsonObject video = shared(store, r, "videos", 2);
            return video == null ? page("预告片不存在或已下线", "")
                    : page(video.get("title").getAsString(), "<p>" + text(video, "describes") + "</p><video controls src=\""
                            + text(video, "videoUrl") + "\"></video>");
        });
        b.page("files/h5_group.html", r -> {
            JsonObject group = store.byId("groups", r.intOf("groupId", 0));
            if (group == null) {
                return page("观影团不存在", "");
            }
            JsonObject topic = store.byId("groupTopics", group.get("topicId").getAsLong());
            JsonObject movie = topic == null ? null : HomeApi.movie(store, topic.get("movieId").getAsLong());
            return page(group.get("groupName").getAsString(), "<p>影片：" + (movie == null ? "" : text(movie, "name"))
                    + "</p><p>影院：" + text(group, "cinemaName") + "（" + text(group, "address") + "）</p><p>活动时间："
                    + text(group, "activityStartTime") + " 至 " + text(group, "activityEndTime") + "</p><p>报名时间："
                    + text(group, "applyStartTime") + " 至 " + text(group, "applyEndTime") + "</p>");
        });
        b.page("files/h5_friend.html", r -> {
            String token = r.get("inviteToken");
            if (token == null || token.isEmpty()) {
                return page("影友汇邀您免费得电影票", "<p>注册影友汇，免费领电影票。</p>");
            }
            JsonObject inviter = inviter(store, token);
            return inviter == null ? page("邀请不存在", "")
                    : page(text(inviter, "nickName") + "邀您加入影友汇", "<p>注册时填写邀请码 " + escape(token) + "，免费领电影票。</p>");
        });
        b.page("mobile/", r -> {
            StringBuilder films = new StringBuilder("<ul>");
            List<JsonObject> plans = TicketApi.plans(store, r, 0);
            for (JsonElement row : TicketApi.movies(store, plans)) {
                JsonElement id = row.getAsJsonObject().get("id");
                films.append("<li><a href=\"{base}mobile/shows?movie_id=").append(id).append("\">").append(text(row.getAsJsonObject(), "name"))
                        .append("</a>（").append(plans.stream().filter(p -> p.get("movieId").equals(id)).count()).append("场）</li>");
            }
            return page("影票在售", films.append("</ul>").toString());
        });
        b.page("mobile/shows", r -> {
            StringBuilder shows = new StringBuilder("<ul>");
            for (JsonObject plan : TicketApi.plans(store, r, 0)) {
                shows.append("<li>").append(text(plan, "movie")).append(" · ").append(text(plan, "cinema")).append(" · ")
                        .append(text(plan, "hallName")).append(" · ").append(text(plan, "planTime")).append(" · ¥")
                        .append(text(plan, "price")).append("</li>");
            }
            return page("场次", shows.append("</ul>").toString());
        });
    }

    /** The news item or video of the page's id, in use, or null; a sharer's token counts a read of his share. */
    private static JsonObject shared(Store store, Backend.Request r, String table, int serviceType) {
        JsonObject item = store.byId(table, r.intOf("id", 0));
        if (item == null || !item.get("useStatus").getAsBoolean()) {
            return null;
        }
        JsonObject sharer = r.get("inviteToken") == null ? null : inviter(store, r.get("inviteToken"));
        if (sharer != null) {
            for (JsonObject share : store.where("userOperates", TaskApi.mine(sharer).and(o -> o.get("operateType").getAsInt() == 2
                    && o.get("serviceType").getAsInt() == serviceType && o.get("serviceId").getAsLong() == item.get("id").getAsLong()))) {
                share.addProperty("readNum", share.get("readNum").getAsInt() + 1);
                share.addProperty("validReadNum", share.get("validReadNum").getAsInt() + 1);
            }
        }
        return item;
    }

    /** The user whose invite code the token is, or null. */
    private static JsonObject inviter(Store store, String token) {
        return store.where("users", u -> u.has("inviteCode") && token.equals(u.get("inviteCode").getAsString())).stream().findFirst().orElse(null);
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? escape(row.get(key).getAsString()) : "";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
    }
}
