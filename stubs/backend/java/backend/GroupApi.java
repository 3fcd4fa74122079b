/*
 * Backend replacement (see Backend): watch-film groups.
 *
 * A group (table groups, WatchfilmGroupInfoBean's own fields) belongs to a topic (groupTopics)
 * and a city, made by the user "creator". A sign-up (table groupOrders, UserDataTableBean's
 * fields) is one user's order for a group: orderStatus 1 unpaid, 2 cancelled, 3 awaiting review,
 * 4 refused, 5 signed up, 6 refunded, 7 checked in.
 *
 * For participants: a group's state (groupStatus, see status) follows from its times; places
 * left are maxApplyNum - lockNum (places the organiser keeps back) - currentApplyNum (places of
 * sign-ups not cancelled, refused or refunded). A user who has cancelled a group's sign-up twice
 * may not sign up for it again. Once the group has ended, a signed-up user uploads the group's
 * checkPictureNum good-review screenshots (the sign-up's pictureList, checkStatus 0 awaiting
 * review, 1 passed, 2 rejected) to get the deposit back; userOrderStatus then tells 8 screenshots
 * to upload, 9 under review, 10 rejected, 11 refunded. A group's discussion posts are the table
 * groupComments (FilmGroupCommentBean's fields with groupId, userId, createTime); replies to any
 * post or article are rows of comments (NewsCommentsBean's fields) and likes, shares, ... rows of
 * userOperates (serviceType, serviceId, operateType, userId).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
        // topics in use, of groups to come (groupStatus=true) or past ones
        b.on("watchFilmGroup/topic/list", r -> Store.array(r.page(store.where("groupTopics", t -> t.get("topicStatus").getAsBoolean()
                && t.get("groupStatus").getAsBoolean() == Boolean.parseBoolean(r.get("groupStatus"))))));
        // one topic with its film and the cities that have groups of it
        b.on("watchFilmGroup/topic/query", r -> {
            JsonObject row = store.byId("groupTopics", r.intOf("id", 0));
            if (row == null || !row.get("topicStatus").getAsBoolean()) {
                throw new Backend.ApiException("观影团专题不存在");
            }
            return topic(store, row);
        });
        // the groups of a topic in a city, newest first
        b.on("watchFilmGroup/list", r -> {
            JsonObject user = r.user();
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject group : store.where("groups", g -> g.get("topicId").getAsLong() == r.intOf("topicId", 0)
                    && g.get("cityId").getAsLong() == r.intOf("cityId", 0))) {
                groups.add(info(store, group, user));
            }
            groups.sort(Comparator.comparing((JsonObject g) -> Store.dates(g.get("createTime").getAsString())).reversed());
            return Store.array(r.page(groups));
        });
        b.on("watchFilmGroup/query", r -> info(store, group(store, r.intOf("id", 0)), r.user()));
        // the groups the user signed up for (paid), latest sign-up first
        b.on("watchFilmGroup/my/list", r -> {
            JsonObject user = r.loginUser();
            List<JsonObject> orders = store.where("groupOrders", o -> o.get("userId").getAsLong() == user.get("id").getAsLong()
                    && o.get("orderStatus").getAsInt() > 2);
            orders.sort(Comparator.comparing((JsonObject o) -> Store.dates(o.get("createTime").getAsString())).reversed());
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject order : orders) {
                groups.add(info(store, group(store, order.get("groupId").getAsLong()), user));
            }
            return Store.array(r.page(groups));
        });
        // a sign-up: its places are held while it waits for the deposit (unpaid, status 1); a
        // sign-up not yet paid is filled in again instead of a second one
        b.on("watchFilmGroup/apply", r -> {
            JsonObject user = r.loginUser();
            JsonObject group = group(store, r.intOf("id", 0));
            if (status(group) != 2) {
                throw new Backend.ApiException("当前不在报名时间内");
            }
            long userId = user.get("id").getAsLong();
            if (orders(store, group, userId, 2).size() >= 2) {
                throw new Backend.ApiException("您已取消过2次报名，无法再次报名");
            }
            JsonObject order = null;
            for (JsonObject mine : orders(store, group, userId, 0)) {
                if (mine.get("orderStatus").getAsInt() != 1) {
                    throw new Backend.ApiException("您已报名该活动");
                }
                order = mine;
            }
            int applyNum = r.intOf("applyNum", 1);
            if (applyNum < 1 || applyNum > Math.max(1, group.get("orderApplyNum").getAsInt())) {
                throw new Backend.ApiException("报名人数不正确");
            }
            int held = order == null ? 0 : order.get("applyNum").getAsInt();
            if (placesLeft(group) + held < applyNum) {
                throw new Backend.ApiException("名额不足");
            }
            if (order == null) {
                order = new JsonObject();
                order.addProperty("orderNo", "GP" + System.currentTimeMillis());
                order.addProperty("groupId", group.get("id").getAsLong());
                order.addProperty("userId", userId);
                order.addProperty("orderStatus", 1);
                order.addProperty("applyCheckTip", "");
                order.addProperty("paymentMethod", 0);
                order.addProperty("requestIp", "127.0.0.1");
                order.addProperty("paymentTime", "");
                order.addProperty("refundMoney", 0);
                order.addProperty("refundTime", "");
                order.addProperty("createTime", Store.now());
                store.insert("groupOrders", order);
            }
            fillApplication(group, order, r);
            order.addProperty("applyNum", applyNum);
            order.addProperty("orderMoney", group.get("depositStatus").getAsBoolean() ? group.get("applyDeposit").getAsDouble() * applyNum : 0);
            group.addProperty("currentApplyNum", group.get("currentApplyNum").getAsInt() - held + applyNum);
            if (order.get("orderMoney").getAsDouble() == 0) {
                paid(group, order);
            }
            return withGroup(store, order, user);
        });
        // the user's changes to the application, while it may still be changed
        b.on("watchFilmGroup/updateApplyInfo", r -> {
            JsonObject user = r.loginUser();
            JsonObject group = group(store, r.intOf("id", 0));
            JsonObject order = application(store, group, user);
            int editable = group.get("applyCheckStatus").getAsBoolean() ? 3 : 5;
            if (status(group) >= 4 || order.get("orderStatus").getAsInt() != editable) {
                throw new Backend.ApiException("当前报名信息不可修改");
            }
            fillApplication(group, order, r);
            return info(store, group, user);
        });
        b.on("watchFilmGroup/queryApplyInfo", r -> {
            JsonObject user = r.loginUser();
            JsonObject group = group(store, r.intOf("id", 0));
            return withGroup(store, application(store, group, user), user);
        });
        b.on("watchFilmGroup/getWatchFilmGroupOrderInfo", r -> {
            JsonObject user = r.loginUser();
            JsonObject order = store.byId("groupOrders", r.intOf("id", 0));
            if (order == null || order.get("userId").getAsLong() != user.get("id").getAsLong()) {
                throw new Backend.ApiException("订单不存在");
            }
            return withGroup(store, order, user);
        });
        // the payment of an unpaid sign-up's deposit: the parameters the payment app is started
        // with (pay_method 8 WeChat, 6 Alipay); the sign-up is paid when the payment's
        // notification comes (watchFilmGroup/payNotify)
        b.on("watchFilmGroup/confirm", r -> {
            JsonObject user = r.loginUser();
            String orderNo = r.require("order_no");
            JsonObject order = store.where("groupOrders", o -> o.get("orderNo").getAsString().equals(orderNo)
                    && o.get("userId").getAsLong() == user.get("id").getAsLong()).stream().findFirst().orElse(null);
            if (order == null || order.get("orderStatus").getAsInt() != 1) {
                throw new Backend.ApiException("订单已失效");
            }
            int method = r.intOf("pay_method", 0);
            order.addProperty("paymentMethod", method == 6 ? 2 : 1);
            return TicketApi.prepay(order, method, order.get("orderMoney").getAsDouble());
        });
        // the payment provider's notification that a sign-up's deposit was paid
        b.on("watchFilmGroup/payNotify", r -> {
            String orderNo = r.require("orderNo");
            for (JsonObject order : store.where("groupOrders", o -> o.get("orderNo").getAsString().equals(orderNo)
                    && o.get("orderStatus").getAsInt() == 1)) {
                paid(group(store, order.get("groupId").getAsLong()), order);
                return true;
            }
            throw new Backend.ApiException("订单不存在或已支付");
        });
        // the user's sign-up cancelled before the group starts; its deposit back, its places free
        b.on("watchFilmGroup/userCancelOrder", r -> {
            JsonObject user = r.loginUser();
            JsonObject group = group(store, r.intOf("groupId", 0));
            JsonObject order = application(store, group, user);
            int state = order.get("orderStatus").getAsInt();
            if (status(group) > 3) {
                throw new Backend.ApiException("活动已开始，不允许取消");
            }
            if (state != 1 && state != 3 && state != 5) {
                throw new Backend.ApiException("该报名不能取消");
            }
            order.addProperty("orderStatus", 2);
            if (state != 1) {
                order.add("refundMoney", order.get("orderMoney"));
                order.addProperty("refundTime", Store.now());
            }
            group.addProperty("currentApplyNum", Math.max(0, group.get("currentApplyNum").getAsInt() - order.get("applyNum").getAsInt()));
            return true;
        });
        // the good-review screenshots of the user's sign-up, after the group has ended
        b.on("watchFilmGroup/userSubmitPictureCheck", r -> {
            JsonObject user = r.loginUser();
            JsonObject group = group(store, r.intOf("groupId", 0));
            JsonObject order = application(store, group, user);
            int state = order.get("orderStatus").getAsInt();
            if (status(group) != 5 || (state != 5 && state != 7)) {
                throw new Backend.ApiException("当前不能提交截图");
            }
            List<String> urls = r.all("pictureList");
            int needed = group.get("checkPictureNum").getAsInt();
            if (urls.size() != needed) {
                throw new Backend.ApiException("请上传" + needed + "张截图");
            }
            JsonArray old = pictures(order);
            JsonArray pictures = new JsonArray();
            long next = 1;
            for (JsonObject other : store.table("groupOrders")) {
                for (JsonElement p : pictures(other)) {
                    next = Math.max(next, p.getAsJsonObject().get("id").getAsLong() + 1);
                }
            }
            for (String url : urls) {
                JsonObject picture = null;
                for (JsonElement p : old) {
                    if (p.getAsJsonObject().get("picture").getAsString().replace("{base}", b.baseUrl()).equals(url)
                            && p.getAsJsonObject().get("checkStatus").getAsInt() == 1) {
                        picture = p.getAsJsonObject();
                    }
                }
                if (picture == null) {
                    picture = new JsonObject();
                    picture.addProperty("id", next++);
                    picture.addProperty("watchFilmGroupOrderId", order.get("id").getAsLong());
                    picture.addProperty("picture", url);
                    picture.addProperty("checkStatus", 0);
                }
                pictures.add(picture);
            }
            order.add("pictureList", pictures);
            return true;
        });
        b.on("watchFilmGroup/userCheckPictureList", r -> {
            return pictures(application(store, group(store, r.intOf("groupId", 0)), r.loginUser()));
        });
        // check-in: the user's sign-up, confirmed with the code of the group's organiser
        b.on("watchFilmGroup/userSignConfirm", r -> {
            JsonObject user = r.loginUser();
            JsonObject order = store.byId("groupOrders", r.intOf("id", 0));
            if (order == null || order.get("userId").getAsLong() != user.get("id").getAsLong()) {
                throw new Backend.ApiException("报名信息不存在");
            }
            if (group(store, order.get("groupId").getAsLong()).get("creator").getAsLong() != r.intOf("userId", 0)) {
                throw new Backend.ApiException("该二维码不是本活动团长的二维码");
            }
            if (order.get("orderStatus").getAsInt() == 7) {
                throw new Backend.ApiException("您已签到，请勿重复核销");
            }
            if (order.get("orderStatus").getAsInt() != 5) {
                throw new Backend.ApiException("您未报名成功，无法签到");
            }
            order.addProperty("orderStatus", 7);
            return true;
        });
        // a group's discussion, newest post first
        b.on("watchFilmGroup/groupSubjectList", r -> {
            long groupId = group(store, r.intOf("groupId", 0)).get("id").getAsLong();
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject row : store.where("groupComments", c -> c.get("groupId").getAsLong() == groupId)) {
                JsonObject post = row.deepCopy();
                post.add("user", AccountApi.author(store, row.get("userId").getAsLong()));
                post.addProperty("createTimeStr", Store.dates(row.get("createTime").getAsString()));
                posts.add(post);
            }
            posts.sort(Comparator.comparing((JsonObject c) -> c.get("createTimeStr").getAsString()).reversed());
            return Store.array(r.page(posts));
        });
        // a post of a member of the group, with the photos uploaded for it
        b.on("watchFilmGroup/joinSubject", r -> {
            JsonObject user = r.loginUser();
            JsonObject group = group(store, r.intOf("groupId", 0));
            String content = r.require("content");
            if (!info(store, group, user).get("userJoinStatus").getAsBoolean()) {
                throw new Backend.ApiException("您不是本团成员，不能发表");
            }
            JsonObject post = new JsonObject();
            post.addProperty("groupId", group.get("id").getAsLong());
            post.addProperty("userId", user.get("id").getAsLong());
            post.addProperty("content", content);
            JsonArray pictures = new JsonArray();
            r.all("pictureList").forEach(pictures::add);
            post.add("pictureList", pictures);
            post.addProperty("choiceStatus", false);
            post.addProperty("choicePrize", "");
            post.addProperty("likeNum", 0);
            post.addProperty("commentNum", 0);
            post.addProperty("createTime", Store.now());
            store.insert("groupComments", post);
            return true;
        });
    }

    static JsonObject group(Store store, long id) throws Backend.ApiException {
        JsonObject group = store.byId("groups", id);
        if (group == null) {
            throw new Backend.ApiException("活动不存在");
        }
        return group;
    }

    /** 1 sign-up not begun, 2 signing up, 3 sign-up closed, 4 under way, 5 ended. */
    static int status(JsonObject group) {
        String now = Store.now();
        boolean applyTime = group.get("applyTimeStatus").getAsBoolean();
        if (applyTime && now.compareTo(Store.dates(group.get("applyStartTime").getAsString())) < 0) {
            return 1;
        }
        if (now.compareTo(Store.dates(group.get("activityStartTime").getAsString())) < 0) {
            return applyTime && now.compareTo(Store.dates(group.get("applyEndTime").getAsString())) > 0 ? 3 : 2;
        }
        return now.compareTo(Store.dates(group.get("activityEndTime").getAsString())) < 0 ? 4 : 5;
    }

    private static int placesLeft(JsonObject group) {
        return group.get("maxApplyNum").getAsInt() - group.get("lockNum").getAsInt() - group.get("currentApplyNum").getAsInt();
    }

    /** The user's sign-ups of a group in one state, or (0) those not cancelled. */
    private static List<JsonObject> orders(Store store, JsonObject group, long userId, int state) {
        return store.where("groupOrders", o -> o.get("groupId").getAsLong() == group.get("id").getAsLong()
                && o.get("userId").getAsLong() == userId
                && (state == 0 ? o.get("orderStatus").getAsInt() != 2 : o.get("orderStatus").getAsInt() == state));
    }

    /** The user's sign-up of the group (not cancelled). */
    private static JsonObject application(Store store, JsonObject group, JsonObject user) throws Backend.ApiException {
        List<JsonObject> mine = orders(store, group, user.get("id").getAsLong(), 0);
        if (mine.isEmpty()) {
            throw new Backend.ApiException("您还未报名该活动");
        }
        return mine.get(mine.size() - 1);
    }

    /** The application form's answers; those the group asks for are required. */
    private static void fillApplication(JsonObject group, JsonObject order, Backend.Request r) throws Backend.ApiException {
        order.addProperty("userName", r.require("userName"));
        String mobile = r.require("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Backend.ApiException("请输入正确的电话号码");
        }
        order.addProperty("mobile", mobile);
        order.addProperty("sex", group.get("sexStatus").getAsBoolean() ? Integer.parseInt(r.require("sex")) : 0);
        order.addProperty("wechatNum", group.get("wechatStatus").getAsBoolean() ? r.require("wechatNum") : "");
        order.addProperty("idCard", group.get("idCardStatus").getAsBoolean() ? r.require("idCard") : "");
        order.addProperty("email", group.get("emailStatus").getAsBoolean() ? r.require("email") : "");
        order.addProperty("age", group.get("ageStatus").getAsBoolean() ? Integer.parseInt(r.require("age")) : 0);
        order.addProperty("maritalStatus", group.get("maritalStatus").getAsBoolean() && Boolean.parseBoolean(r.get("maritalStatus")));
    }

    /** The deposit paid: the sign-up awaits the organiser's review, or is signed up. */
    private static void paid(JsonObject group, JsonObject order) {
        order.addProperty("orderStatus", group.get("applyCheckStatus").getAsBoolean() ? 3 : 5);
        order.addProperty("paymentTime", Store.now());
    }

    private static JsonObject withGroup(Store store, JsonObject order, JsonObject user) throws Backend.ApiException {
        JsonObject copy = order.deepCopy();
        copy.add("watchFilmGroup", info(store, group(store, order.get("groupId").getAsLong()), user));
        return copy;
    }

    /**
     * A group as the participants' screens read it: its state, city, topic, organiser, the places
     * of sign-ups the organiser may check (checkSuccessNum) and, for a logged-in user, his sign-up.
     */
    static JsonObject info(Store store, JsonObject group, JsonObject user) {
        JsonObject info = group.deepCopy();
        int status = status(group);
        info.addProperty("groupStatus", status);
        JsonObject city = store.byId("cities", group.get("cityId").getAsLong());
        JsonObject cityName = new JsonObject();
        cityName.add("name", city == null ? null : city.get("name"));
        info.add("city", cityName);
        info.add("watchFilmGroupTopic", store.byId("groupTopics", group.get("topicId").getAsLong()));
        info.add("createUser", AccountApi.author(store, group.get("creator").getAsLong()));
        int checkable = 0;
        for (JsonObject order : store.where("groupOrders", o -> o.get("groupId").getAsLong() == group.get("id").getAsLong())) {
            int state = order.get("orderStatus").getAsInt();
            checkable += state == 5 || state == 7 ? order.get("applyNum").getAsInt() : 0;
        }
        info.addProperty("checkSuccessNum", checkable);
        info.addProperty("userJoinStatus", false);
        if (user == null) {
            return info;
        }
        int cancelled = orders(store, group, user.get("id").getAsLong(), 2).size();
        info.addProperty("refundTip", cancelled > 0);
        info.addProperty("refundTimes", cancelled);
        for (JsonObject order : orders(store, group, user.get("id").getAsLong(), 0)) {
            int state = order.get("orderStatus").getAsInt();
            if (state == 1) {
                continue;
            }
            info.addProperty("userJoinStatus", true);
            for (String key : new String[]{"userName", "mobile", "sex", "wechatNum", "idCard", "email", "age", "applyNum"}) {
                info.add(key, order.get(key));
            }
            if (state == 6) {
                state = 11;
            } else if (status == 5 && (state == 5 || state == 7) && group.get("checkPictureNum").getAsInt() > 0) {
                state = pictures(order).size() == 0 ? 8 : countPictures(order, 2) > 0 ? 10 : countPictures(order, 0) > 0 ? 9 : state;
            }
            info.addProperty("userOrderStatus", state);
        }
        return info;
    }

    /** A sign-up's good-review screenshots (none yet: empty). */
    static JsonArray pictures(JsonObject order) {
        return order.has("pictureList") ? order.getAsJsonArray("pictureList") : new JsonArray();
    }

    static int countPictures(JsonObject order, int checkStatus) {
        int n = 0;
        for (JsonElement picture : pictures(order)) {
            n += picture.getAsJsonObject().get("checkStatus").getAsInt() == checkStatus ? 1 : 0;
        }
        return n;
    }

    /** A topic with its film and the cities that have groups of it. */
    static JsonObject topic(Store store, JsonObject row) {
        JsonObject topic = row.deepCopy();
        topic.add("movie", HomeApi.movie(store, row.get("movieId").getAsLong()));
        List<JsonObject> groups = store.where("groups", g -> g.get("topicId").getAsLong() == row.get("id").getAsLong());
        topic.add("cityList", Store.array(store.where("cities", c -> groups.stream().anyMatch(g -> g.get("cityId").getAsLong() == c.get("id").getAsLong()))));
        return topic;
    }
}
