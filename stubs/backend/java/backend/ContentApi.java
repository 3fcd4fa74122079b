/*
 * Backend replacement (see Backend): news and trailer details, comments and the user's operations
 * on content (read, share, collect, like). The news and video lists are in HomeApi.
 *
 * A service is what an operation or a comment is about, by serviceType: 1 a news item (table
 * news), 2 a video (table videos), 3 a comment (table comments), 4 a group post (table
 * groupComments).
 * A comment (table comments, NewsCommentsBean's fields) is about serviceType / serviceId (a reply
 * is about its comment) and written by userId; likeNum and commentNum count its likes and replies.
 * An operation (table userOperates, MovieNewsCollectionBean's fields) is one user's operateType
 * (1 read, 2 share, 3 collect, 4 like) on a service; a collect is undone by collecting again; a
 * share's readNum / validReadNum count the reads of the shared page (PageApi).
 * The first read or share of a news item or video earns its readScore / shareScore points
 * (logged in assetLogs); a later one is refused with REWARD_TAKEN.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ContentApi {
    /** The status of a read or share whose reward was already taken. */
    static final int REWARD_TAKEN = 102;
    static final Map<Integer, String> SERVICES = new HashMap<>();

    static {
        SERVICES.put(1, "news");
        SERVICES.put(2, "videos");
        SERVICES.put(3, "comments");
        SERVICES.put(4, "groupComments");
    }

    static void register(Backend b) {
        Store store = b.store;
        b.on("news/query", r -> detail(store, "news", 1, r));
        b.on("video/query", r -> detail(store, "videos", 2, r));
        // the comments on one service in use, newest first
        b.on("comment/list", r -> {
            int type = r.intOf("serviceType", 0);
            long serviceId = r.intOf("serviceId", 0);
            return Store.array(r.page(comments(store, c -> c.get("serviceType").getAsInt() == type
                    && c.get("serviceId").getAsLong() == serviceId)));
        });
        // one comment with its replies; a logged-in user sees whether he liked it
        b.on("comment/query", r -> {
            JsonObject user = r.optionalUser();
            JsonObject row = store.byId("comments", r.intOf("id", 0));
            if (row == null || !row.get("useStatus").getAsBoolean()) {
                throw new Backend.ApiException("评论不存在");
            }
            JsonObject comment = comment(store, row);
            comment.addProperty("likeStatus", user != null && operation(store, user, 4, 3, row.get("id").getAsLong()) != null);
            comment.add("commentList", Store.array(comments(store, c -> c.get("serviceType").getAsInt() == 3
                    && c.get("serviceId").getAsLong() == row.get("id").getAsLong())));
            return comment;
        });
        // a comment (or a reply, serviceType 3) on a service; it counts on the service
        b.on("comment/save", r -> {
            JsonObject user = r.loginUser();
            int type = r.intOf("serviceType", 0);
            JsonObject service = service(store, type, r.intOf("serviceId", 0));
            String content = r.get("content") == null ? "" : r.get("content").trim();
            if (content.isEmpty()) {
                throw new Backend.ApiException("评论内容不能为空");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("serviceType", type);
            comment.addProperty("serviceId", r.intOf("serviceId", 0));
            comment.add("userId", user.get("id"));
            comment.addProperty("content", content);
            comment.addProperty("ip", "127.0.0.1");
            comment.addProperty("likeNum", 0);
            comment.addProperty("commentNum", 0);
            comment.addProperty("useStatus", true);
            comment.addProperty("createTime", Store.now());
            comment.addProperty("updateTime", Store.now());
            store.insert("comments", comment);
            count(service, "commentNum", 1);
            return String.valueOf(comment.get("id").getAsLong());
        });
        // the user's own comments, newest first, each with what it is about (a reply: the news
        // item or video of its thread)
        b.on("comment/myList", r -> {
            JsonObject user = r.loginUser();
            List<JsonObject> mine = comments(store, c -> c.get("userId").getAsLong() == user.get("id").getAsLong());
            for (JsonObject comment : mine) {
                JsonObject about = comment;
                while (about != null && about.get("serviceType").getAsInt() == 3) {
                    about = store.byId("comments", about.get("serviceId").getAsLong());
                }
                JsonObject data = about == null || !SERVICES.containsKey(about.get("serviceType").getAsInt()) ? null
                        : store.byId(SERVICES.get(about.get("serviceType").getAsInt()), about.get("serviceId").getAsLong());
                comment.add("serviceData", data == null ? new JsonObject() : content(data));
            }
            return Store.array(r.page(mine));
        });
        b.on("user/userOperate", r -> {
            JsonObject user = r.loginUser();
            int operateType = r.intOf("operateType", 0);
            int type = r.intOf("serviceType", 0);
            long serviceId = r.intOf("serviceId", 0);
            JsonObject service = service(store, type, serviceId);
            JsonObject done = operation(store, user, operateType, type, serviceId);
            switch (operateType) {
                case 1:
                case 2:
                    if (operateType == 2) {
                        count(service, "shareNum", 1);
                    }
                    if (done != null) {
                        throw new Backend.ApiException(REWARD_TAKEN, operateType == 1 ? "已经获得过阅读奖励" : "已经获得过分享奖励");
                    }
                    if (operateType == 1) {
                        count(service, "validReadNum", 1);
                    }
                    int score = service == null || !service.has("readScore") ? 0
                            : service.get(operateType == 1 ? "readScore" : "shareScore").getAsInt();
                    // logged apart from the read and share tasks' own rewards (TaskApi), which go by the task's name
                    String kind = type == 2 ? "预告片" : "资讯";
                    AccountApi.reward(store, user, score, 0, (operateType == 1 ? "阅读" : "分享") + kind + "奖励");
                    break;
                case 3:
                    if (done != null) {
                        store.table("userOperates").remove(done);
                        count(service, "collectNum", -1);
                        return false;
                    }
                    count(service, "collectNum", 1);
                    break;
                case 4:
                    if (done != null) {
                        throw new Backend.ApiException("您已经点过赞了");
                    }
                    count(service, "likeNum", 1);
                    break;
                default:
                    throw new Backend.ApiException("操作类型不正确");
            }
            JsonObject operation = new JsonObject();
            operation.addProperty("operateType", operateType);
            operation.addProperty("serviceType", type);
            operation.addProperty("serviceId", serviceId);
            operation.add("userId", user.get("id"));
            operation.addProperty("ip", "127.0.0.1");
            operation.addProperty("createTime", Store.now());
            if (operateType == 2) {
                // the reads of the shared page, which PageApi counts
                operation.addProperty("readNum", 0);
                operation.addProperty("validReadNum", 0);
            }
            store.insert("userOperates", operation);
            return true;
        });
        // the user's operations of one type (on one service type, when given), newest first,
        // each with its news item or video as "object"
        b.on("user/getUserOperate", r -> {
            JsonObject user = r.loginUser();
            int operateType = r.intOf("operateType", 0);
            int type = r.intOf("serviceType", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : store.where("userOperates", o -> o.get("userId").getAsLong() == user.get("id").getAsLong()
                    && o.get("operateType").getAsInt() == operateType && (type == 0 || o.get("serviceType").getAsInt() == type))) {
                String table = SERVICES.get(row.get("serviceType").getAsInt());
                JsonObject data = table == null ? null : store.byId(table, row.get("serviceId").getAsLong());
                JsonObject item = row.deepCopy();
                JsonObject object = data == null ? new JsonObject() : content(data);
                if (item.has("readNum")) {
                    // a share: the reads of the shared page by the user's friends
                    object.add("readNum", item.remove("readNum"));
                    object.add("validReadNum", item.remove("validReadNum"));
                }
                item.add("object", object);
                list.add(item);
            }
            return Store.array(r.page(TaskApi.newestFirst(list)));
        });
    }

    /** A news item or video in use, read once more, with the operations of a logged-in user. */
    private static JsonObject detail(Store store, String table, int type, Backend.Request r) throws Backend.ApiException {
        JsonObject user = r.optionalUser();
        JsonObject row = store.byId(table, r.intOf("id", 0));
        if (row == null || !row.get("useStatus").getAsBoolean()) {
            throw new Backend.ApiException(type == 1 ? "资讯不存在或已下线" : "预告片不存在或已下线");
        }
        count(row, "readNum", 1);
        JsonObject item = content(row);
        long id = row.get("id").getAsLong();
        String[] flags = {"readStatus", "shareStatus", "collectStatus", "likeStatus"};
        for (int i = 0; i < flags.length; i++) {
            item.addProperty(flags[i], user != null && operation(store, user, i + 1, type, id) != null);
        }
        return item;
    }

    /** A news item or video as the app reads it: times resolved, createTimeStr its day. */
    static JsonObject content(JsonObject row) {
        JsonObject item = row.deepCopy();
        if (row.has("createTime")) {
            String created = Store.dates(row.get("createTime").getAsString());
            item.addProperty("createTime", created);
            item.addProperty("createTimeStr", created.substring(0, 10));
        }
        return item;
    }

    /** The service a comment or operation is about; one of a type with a table must exist. */
    private static JsonObject service(Store store, int type, long id) throws Backend.ApiException {
        String table = SERVICES.get(type);
        if (table == null) {
            return null;
        }
        JsonObject row = store.byId(table, id);
        if (row == null || row.has("useStatus") && !row.get("useStatus").getAsBoolean()) {
            throw new Backend.ApiException("内容不存在或已下线");
        }
        return row;
    }

    private static JsonObject operation(Store store, JsonObject user, int operateType, int type, long serviceId) {
        for (JsonObject o : store.table("userOperates")) {
            if (o.get("userId").getAsLong() == user.get("id").getAsLong() && o.get("operateType").getAsInt() == operateType
                    && o.get("serviceType").getAsInt() == type && o.get("serviceId").getAsLong() == serviceId) {
                return o;
            }
        }
        return null;
    }

    /** Comments in use that match, newest first, each with its writer's public profile. */
    private static List<JsonObject> comments(Store store, java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : store.where("comments", c -> c.get("useStatus").getAsBoolean() && filter.test(c))) {
            list.add(comment(store, row));
        }
        list.sort(Comparator.comparing((JsonObject c) -> c.get("createTime").getAsString())
                .thenComparing(c -> c.get("id").getAsLong()).reversed());
        return list;
    }

    private static JsonObject comment(Store store, JsonObject row) {
        JsonObject comment = row.deepCopy();
        comment.addProperty("createTime", Store.dates(row.get("createTime").getAsString()));
        comment.add("user", AccountApi.author(store, row.get("userId").getAsLong()));
        return comment;
    }

    private static void count(JsonObject service, String field, int by) {
        if (service != null && service.has(field)) {
            service.addProperty(field, Math.max(0, service.get(field).getAsInt() + by));
        }
    }
}
