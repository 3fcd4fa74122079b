/*
 * Backend replacement (see Backend): watch-film groups for their organisers (the groups' creator).
 *
 * Groups, topics and sign-ups are the tables GroupApi describes. An organiser (users.userRole 1)
 * publishes and edits groups, reviews applications (orderStatus 3 -> 5 passed or 4 refused),
 * reviews the good-review screenshots, refunds deposits (-> 6), checks participants in (5 -> 7),
 * exports the member table and sends members notices (rows of messages).
 *
 * A sign-up's screenshots are its "pictureList" (WatchFilmGroupOrderPictureBean's fields):
 * checkStatus 0 awaiting review, 1 passed, 2 rejected. Once all of a sign-up's screenshots have
 * passed, its deposit is refunded. A group with refundCheckStatus off needs no review: its
 * organiser refunds those who uploaded (the group's pictureCheckStatus, as the detail answers it).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class GroupAdminApi {
    private static final String[] TEXTS = {"picture", "groupName", "groupDesc", "activityStartTime", "activityEndTime",
            "applyStartTime", "applyEndTime", "cinemaName", "address", "addressLongitude", "addressLatitude",
            "groupLeader", "serviceMobile", "shareLogo", "shareTitle", "shareContent"};
    private static final String[] NUMBERS = {"topicId", "maxApplyNum", "applyDeposit", "cityId", "checkPictureNum",
            "orderApplyNum", "lockNum"};
    private static final String[] SWITCHES = {"depositStatus", "applyTimeStatus", "sexStatus", "wechatStatus",
            "idCardStatus", "emailStatus", "ageStatus", "maritalStatus", "applyCheckStatus", "refundCheckStatus"};

    static void register(Backend b) {
        Store store = b.store;
        // topics a group may be published under
        b.on("watchFilmGroup/topic/listAll", r -> {
            r.loginUser();
            return Store.array(store.where("groupTopics", t -> t.get("topicStatus").getAsBoolean()));
        });
        // a new group of the organiser
        b.on("watchFilmGroup/save", r -> {
            JsonObject user = r.loginUser();
            if (user.get("userRole").getAsInt() != 1) {
                throw new Backend.ApiException("您还不是团长，无法发布观影团");
            }
            JsonObject group = new JsonObject();
            for (String key : TEXTS) {
                group.addProperty(key, "");
            }
            for (String key : NUMBERS) {
                group.addProperty(key, 0);
            }
            for (String key : SWITCHES) {
                group.addProperty(key, false);
            }
            group.addProperty("checkPictureNum", 1);
            fill(store, group, r);
            group.addProperty("creator", user.get("id").getAsLong());
            group.addProperty("createTime", Store.now());
            group.addProperty("currentApplyNum", 0);
            group.addProperty("groupStatus", GroupApi.status(group));
            return detail(store, store.insert("groups", group));
        });
        // the organiser's changes to a group not yet ended
        b.on("watchFilmGroup/update", r -> {
            JsonObject group = ownGroup(store, r.loginUser(), r.intOf("id", 0));
            if (group.get("groupStatus").getAsInt() == 5) {
                throw new Backend.ApiException("活动已结束");
            }
            fill(store, group, r);
            group.addProperty("groupStatus", GroupApi.status(group));
            return detail(store, group);
        });
        // the organiser's groups, newest first
        b.on("watchFilmGroup/group/list", r -> {
            long userId = r.loginUser().get("id").getAsLong();
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject group : store.where("groups", g -> g.get("creator").getAsLong() == userId)) {
                groups.add(detail(store, group));
            }
            groups.sort(Comparator.comparing((JsonObject g) -> Store.dates(g.get("createTime").getAsString())).reversed());
            return Store.array(r.page(groups));
        });
        b.on("watchFilmGroup/group/query", r -> detail(store, ownGroup(store, r.loginUser(), r.intOf("id", 0))));
        // the members of a group (sign-ups paid for), by status (0: all), name, phone and WeChat
        b.on("watchFilmGroup/online/query", r -> {
            JsonObject group = ownGroup(store, r.loginUser(), r.intOf("groupId", 0));
            int status = r.intOf("orderStatus", 0);
            List<JsonObject> members = new ArrayList<>();
            for (JsonObject order : members(store, group)) {
                if ((status == 0 || order.get("orderStatus").getAsInt() == status)
                        && contains(order, "userName", r.get("userName")) && contains(order, "mobile", r.get("mobile"))
                        && contains(order, "wechatNum", r.get("wechatNum"))) {
                    members.add(order);
                }
            }
            return Store.array(r.page(members));
        });
        // applications passed, refused or reminded, by the comma-separated sign-up ids
        b.on("watchFilmGroup/apply/pass", r -> {
            for (JsonObject order : applications(store, r, true)) {
                order.addProperty("orderStatus", 5);
                notify(store, order, "您报名的" + groupOf(store, order).get("groupName").getAsString() + "已审核通过。");
            }
            return true;
        });
        b.on("watchFilmGroup/apply/refuse", r -> {
            for (JsonObject order : applications(store, r, true)) {
                JsonObject group = groupOf(store, order);
                order.addProperty("orderStatus", 4);
                refund(order);
                group.addProperty("currentApplyNum", Math.max(0, group.get("currentApplyNum").getAsInt() - order.get("applyNum").getAsInt()));
                notify(store, order, "您报名的" + group.get("groupName").getAsString() + "未通过审核，押金将原路退回。");
            }
            return true;
        });
        b.on("watchFilmGroup/apply/tip", r -> {
            String tip = r.require("tip");
            for (JsonObject order : applications(store, r, false)) {
                order.addProperty("applyCheckTip", tip);
                notify(store, order, "您报名的" + groupOf(store, order).get("groupName").getAsString() + "：" + tip);
            }
            return true;
        });
        // sign-ups whose screenshots await review (deposit not yet refunded), each with its screenshots
        b.on("watchFilmGroup/getPictureCheckList", r -> {
            JsonObject group = ownGroup(store, r.loginUser(), r.intOf("groupId", 0));
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject order : members(store, group)) {
                if (order.get("orderStatus").getAsInt() != 6 && GroupApi.countPictures(order, 0) > 0
                        && contains(order, "userName", r.get("userName")) && contains(order, "mobile", r.get("mobile"))) {
                    orders.add(order);
                }
            }
            return Store.array(r.page(orders));
        });
        // one sign-up's screenshots passed (2 in pictureList: rejected) or, with no list, all
        // passed; a sign-up with every screenshot passed is refunded
        b.on("watchFilmGroup/pictureCheck", r -> {
            JsonObject order = ownOrder(store, r.loginUser(), r.intOf("orderId", 0));
            JsonArray pictures = GroupApi.pictures(order);
            if (pictures.size() == 0) {
                throw new Backend.ApiException("该用户还未上传截图");
            }
            String checked = r.get("pictureList");
            for (JsonElement element : pictures) {
                JsonObject picture = element.getAsJsonObject();
                int verdict = 1;
                if (checked != null) {
                    for (JsonElement one : new JsonParser().parse(checked).getAsJsonArray()) {
                        if (one.getAsJsonObject().get("id").getAsLong() == picture.get("id").getAsLong()) {
                            verdict = one.getAsJsonObject().get("checkStatus").getAsInt() == 2 ? 2 : 1;
                        }
                    }
                }
                picture.addProperty("checkStatus", verdict);
            }
            if (GroupApi.countPictures(order, 1) == pictures.size()) {
                refund(order);
            }
            return true;
        });
        // every screenshot of a group passed and every deposit of those who uploaded refunded
        b.on("watchFilmGroup/batchRefund", r -> {
            JsonObject group = ownGroup(store, r.loginUser(), r.intOf("groupId", 0));
            for (JsonObject order : members(store, group)) {
                JsonArray pictures = GroupApi.pictures(order);
                if (pictures.size() > 0 && order.get("orderStatus").getAsInt() != 6) {
                    pictures.forEach(p -> p.getAsJsonObject().addProperty("checkStatus", 1));
                    refund(order);
                }
            }
            return true;
        });
        // the member table as a CSV file; the answer is its link
        b.on("watchFilmGroup/export", r -> {
            JsonObject group = ownGroup(store, r.loginUser(), r.intOf("groupId", 0));
            StringBuilder csv = new StringBuilder("\ufeff姓名,手机号,性别,微信号,身份证号,邮箱,年龄,报名人数,状态,报名时间\n");
            for (JsonObject order : members(store, group)) {
                int sex = order.get("sex").getAsInt();
                csv.append(String.join(",", text(order, "userName"), text(order, "mobile"), sex == 1 ? "男" : sex == 2 ? "女" : "",
                        text(order, "wechatNum"), text(order, "idCard"), text(order, "email"), text(order, "age"),
                        text(order, "applyNum"), STATUS[Math.min(order.get("orderStatus").getAsInt(), 7)],
                        Store.dates(text(order, "createTime")))).append('\n');
            }
            String key = store.saveFile("group-" + group.get("id").getAsLong() + ".csv", csv.toString().getBytes(StandardCharsets.UTF_8));
            return b.baseUrl() + "files/" + key;
        });
        // a notice to the given users (comma-separated ids), kept in their messages
        b.on("user/push/notify", r -> {
            r.loginUser();
            String content = r.require("content");
            for (String id : r.require("userIds").split(",")) {
                JsonObject user = store.byId("users", Long.parseLong(id.trim()));
                if (user == null) {
                    throw new Backend.ApiException("通知人不存在");
                }
                message(store, user.get("id").getAsLong(), content, "");
            }
            return true;
        });
        // a participant checked in by the organiser (the sign-up's id, from the participant's code)
        b.on("watchFilmGroup/signConfirm", r -> {
            JsonObject order = ownOrder(store, r.loginUser(), r.intOf("id", 0));
            int status = order.get("orderStatus").getAsInt();
            if (status == 7) {
                throw new Backend.ApiException("该用户已签到，请勿重复核销");
            }
            if (status != 5) {
                throw new Backend.ApiException("该用户未报名成功，无法核销");
            }
            order.addProperty("orderStatus", 7);
            return true;
        });
    }

    private static final String[] STATUS = {"", "待支付", "已取消", "待审核", "审核不通过", "报名成功", "已退款", "已签到"};

    /** The group with this id, when the user made it. */
    private static JsonObject ownGroup(Store store, JsonObject user, long id) throws Backend.ApiException {
        JsonObject group = GroupApi.group(store, id);
        if (group.get("creator").getAsLong() != user.get("id").getAsLong()) {
            throw new Backend.ApiException("您不是该活动的团长");
        }
        return group;
    }

    /** The sign-up with this id, when the user made its group. */
    private static JsonObject ownOrder(Store store, JsonObject user, long id) throws Backend.ApiException {
        JsonObject order = store.byId("groupOrders", id);
        if (order == null) {
            throw new Backend.ApiException("报名信息不存在");
        }
        ownGroup(store, user, order.get("groupId").getAsLong());
        return order;
    }

    /** The request's sign-ups ("ids"); pending ones only when the review needs them pending. */
    private static List<JsonObject> applications(Store store, Backend.Request r, boolean pending) throws Backend.ApiException {
        JsonObject user = r.loginUser();
        List<JsonObject> orders = new ArrayList<>();
        for (String id : r.require("ids").split(",")) {
            JsonObject order = ownOrder(store, user, Long.parseLong(id.trim()));
            if (pending && order.get("orderStatus").getAsInt() != 3) {
                throw new Backend.ApiException(order.get("userName").getAsString() + "的报名已审核，请刷新后重试");
            }
            orders.add(order);
        }
        return orders;
    }

    private static JsonObject groupOf(Store store, JsonObject order) {
        return store.byId("groups", order.get("groupId").getAsLong());
    }

    /** A group's sign-ups that were paid for (neither unpaid nor cancelled), in sign-up order. */
    private static List<JsonObject> members(Store store, JsonObject group) {
        long id = group.get("id").getAsLong();
        return store.where("groupOrders", o -> o.get("groupId").getAsLong() == id && o.get("orderStatus").getAsInt() > 2);
    }

    private static void refund(JsonObject order) {
        order.addProperty("orderStatus", order.get("orderStatus").getAsInt() == 4 ? 4 : 6);
        order.add("refundMoney", order.get("orderMoney"));
        order.addProperty("refundTime", Store.now());
    }

    private static void notify(Store store, JsonObject order, String content) {
        message(store, order.get("userId").getAsLong(), content, "watchFilmGroupInfo/" + order.get("groupId").getAsLong());
    }

    private static void message(Store store, long userId, String content, String linkUrl) {
        JsonObject message = new JsonObject();
        message.addProperty("userId", userId);
        message.addProperty("title", "观影团通知");
        message.addProperty("content", content);
        message.addProperty("createTime", Store.now());
        message.addProperty("linkUrl", linkUrl);
        message.addProperty("read", false);
        store.insert("messages", message);
    }

    private static boolean contains(JsonObject row, String key, String part) {
        return part == null || part.isEmpty() || text(row, key).contains(part);
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    /** The group's fields the form sends; times as the pickers give them get their seconds. */
    private static void fill(Store store, JsonObject group, Backend.Request r) throws Backend.ApiException {
        for (String key : TEXTS) {
            String value = r.get(key);
            if (value != null) {
                group.addProperty(key, value.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}") ? value + ":00" : value);
            }
        }
        for (String key : NUMBERS) {
            if (r.get(key) != null) {
                group.addProperty(key, key.equals("applyDeposit") ? Double.parseDouble(r.get(key)) : r.intOf(key, 0));
            }
        }
        for (String key : SWITCHES) {
            if (r.get(key) != null) {
                group.addProperty(key, Boolean.parseBoolean(r.get(key)));
            }
        }
        JsonObject topic = store.byId("groupTopics", group.get("topicId").getAsLong());
        if (topic == null || !topic.get("topicStatus").getAsBoolean()) {
            throw new Backend.ApiException("请选择观影团专题");
        }
        for (String key : new String[]{"picture", "groupName", "groupDesc", "activityStartTime", "activityEndTime", "cinemaName", "address"}) {
            if (group.get(key).getAsString().isEmpty()) {
                throw new Backend.ApiException("缺少参数 " + key);
            }
        }
        if (store.byId("cities", group.get("cityId").getAsLong()) == null) {
            throw new Backend.ApiException("请选择活动城市");
        }
    }

    /** A group as the organiser's screens read it: with its city, topic, creator and counts. */
    private static JsonObject detail(Store store, JsonObject group) {
        JsonObject detail = group.deepCopy();
        JsonObject city = new JsonObject();
        JsonObject cityRow = store.byId("cities", group.get("cityId").getAsLong());
        city.addProperty("name", cityRow == null ? "" : cityRow.get("name").getAsString());
        detail.add("city", city);
        detail.add("watchFilmGroupTopic", store.byId("groupTopics", group.get("topicId").getAsLong()));
        detail.add("createUser", store.byId("users", group.get("creator").getAsLong()));
        int checkedIn = 0;
        int uploaded = 0;
        int passed = 0;
        for (JsonObject order : members(store, group)) {
            int pictures = GroupApi.pictures(order).size();
            checkedIn += order.get("orderStatus").getAsInt() == 7 ? 1 : 0;
            uploaded += pictures > 0 ? 1 : 0;
            passed += pictures > 0 && GroupApi.countPictures(order, 1) == pictures ? 1 : 0;
        }
        detail.addProperty("checkSuccessNum", checkedIn);
        detail.addProperty("uploadPictureNum", uploaded);
        detail.addProperty("uploadPictureCheckSuccessNum", passed);
        detail.addProperty("pictureCheckStatus", !group.get("refundCheckStatus").getAsBoolean());
        return detail;
    }
}
