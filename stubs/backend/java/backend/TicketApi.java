/*
 * Backend replacement (see Backend): film ticket orders.
 *
 * A cinema (table cinemas, CinemaListBean's fields) lies in cityId; a film is a row of
 * movies (MovieInfoListBean). A show plan (table plans, MoviePlanBean's fields) is one showing of
 * a film in a cinema's hall: activityId is 0 for a plain showing, else the ticket activity
 * (activityTypes) it belongs to; its seat map is rows x cols seats, and "sold" lists every taken
 * seat as "row_col", the seats of orders not cancelled included.
 *
 * An order (table orders, OrderInfoBean's fields) belongs to userId and a show plan (planId, with
 * the plan's time, hall, cinema and film copied in); seatInfo lists its seats as "row_col".
 * status: 1 unpaid (seats locked), 2 cancelled, 3 paid, 4 ticket issued, 5 issue failed;
 * type: 1 plain ticket (or seats picked on an activity's seat map), 2 activity seat package.
 *
 * A seat's id (MpwSeat.foreignSeatId) is its "row_col". An activity plan (activityId > 0) is
 * claimed by an activity order (activityId set): its activity's type 3 lets the user pick
 * lockCount seats on the seat map (order type 1), types 1 and 2 offer ready seat packages of one
 * seat or two neighbours (order type 2, a package's orderNo is "planId:seats"). A claim costs the
 * activity's price and consumeTicketRights ticket rights (per seat when consumeTicketRightsType
 * is 1), limited to perUserCount claims a user and remainCount claims in all.
 * Paying: confirming an order uses the vouchers named (see CouponApi); what they leave to pay is
 * asked of WeChat Pay (pay_method 8: the PayInfo JSON in pay.sign) or Alipay (6: the order string
 * in pay.urlForm), and the order stays unpaid until the provider's notice (order/notify, sent by
 * the provider's server, never by the app) reports it paid. Ticket rights and vouchers are spent
 * when an order is paid; the ticket is issued when the paid order is next queried.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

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
        // the days with plain showings to come in the city (of one film, when movie_id is given)
        b.on("plan/date", r -> dates(plans(store, r, 0)));
        // the cinemas of the city with a plain showing on the date
        b.on("cinema/list", r -> cinemas(store, plans(store, r, 0)));
        // the films with plain showings to come in the cinema
        b.on("movie/list", r -> movies(store, plans(store, r, 0)));
        b.on("movie/query", r -> {
            JsonObject movie = store.byId("movies", r.intOf("id", 0));
            if (movie == null) {
                throw new Backend.ApiException("影片不存在");
            }
            return movie;
        });
        // the plain showings to come of a film in a cinema, earliest first
        b.on("plan/list", r -> Store.array(plans(store, r, 0)));
        b.on("seat/list", r -> seatMap(openPlan(store, r.intOf("plan_id", 0))));
        // locks the seats for a new unpaid order
        b.on("order/add", r -> {
            JsonObject user = r.loginUser();
            JsonObject plan = openPlan(store, r.intOf("plan_id", 0));
            if (plan.get("activityId").getAsLong() != 0) {
                throw new Backend.ApiException("该场次为活动场次");
            }
            List<String> seats = Arrays.asList(r.require("seat_no").split(","));
            return addOrder(store, user, plan, seats, 1, 0, plan.get("price").getAsDouble() * seats.size());
        });
        // cancels an unpaid order and frees its seats
        b.on("order/delete", r -> cancel(store, r));
        b.on("order/kyzs/delete", r -> cancel(store, r));
        // the user's order; a paid one gets its ticket
        b.on("order/query", r -> {
            JsonObject order = order(store, "orders", r);
            if (order.get("status").getAsInt() == 3) {
                String code = String.format("%08d", Math.abs((order.get("orderNo").getAsString() + "ticket").hashCode()) % 100000000);
                order.addProperty("status", 4);
                order.addProperty("ticketNo", String.format("TK%06d", order.get("id").getAsLong()));
                order.addProperty("validCode", code);
                order.addProperty("qrCode", code);
                order.addProperty("validInfo", "取票码：" + code);
                order.addProperty("message", "请于开场前凭取票码" + code + "到影院自助取票机取票");
            }
            JsonObject copy = order.deepCopy();
            copy.add("movie", HomeApi.movie(store, order.get("movieId").getAsLong()));
            copy.add("cinema", store.byId("cinemas", order.get("cinemaId").getAsLong()));
            return copy;
        });
        // pays an unpaid order with the vouchers named, and what they leave through the pay method
        b.on("order/confirm", r -> confirm(store, r.loginUser(), order(store, "orders", r), r.get("coupon_nos"), r.intOf("pay_method", 0)));
        b.on("order/kyzs/confirm", r -> confirm(store, r.loginUser(), order(store, "orders", r), null, r.intOf("pay_method", 0)));
        // the pay provider's notice that an order's payment was made
        b.on("order/notify", r -> {
            paid(store, notified(store, "orders", r));
            return true;
        });

        // activity showings: the same, for the plans of one activity
        b.on("plan/kyzs/date", r -> dates(plans(store, r, r.intOf("activity_id", 0))));
        b.on("cinema/kyzs/list", r -> cinemas(store, plans(store, r, r.intOf("activity_id", 0))));
        // an activity's showings of a film in a cinema, each with what a claim takes
        b.on("plan/kyzs/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject plan : plans(store, r, r.intOf("activity_id", 0))) {
                JsonObject activity = store.byId("activityTypes", plan.get("activityId").getAsLong());
                JsonObject item = plan.deepCopy();
                item.add("planId", plan.get("id"));
                item.addProperty("remainCount", Math.min(activity.get("remainCount").getAsInt(), plan.get("rows").getAsInt() * plan.get("cols").getAsInt() - plan.getAsJsonArray("sold").size()));
                item.add("consumeTicketRightsCount", activity.get("consumeTicketRights"));
                item.addProperty("consumeTicketRightsType", rightsType(activity));
                item.add("activityType", activity.get("type"));
                item.addProperty("voucherCount", 0);
                item.add("lockCount", activity.get("lockCount"));
                list.add(item);
            }
            return list;
        });
        // the seat map of a type 3 activity's plan, else its seat packages
        b.on("seat/kyzs/list", r -> {
            JsonObject plan = openPlan(store, r.intOf("kyzs_plan_id", 0));
            JsonObject activity = store.byId("activityTypes", plan.get("activityId").getAsLong());
            if (activity == null) {
                throw new Backend.ApiException(114, "该场次不是活动场次");
            }
            if (activity.get("type").getAsInt() == 3) {
                return seatMap(plan);
            }
            int size = activity.get("type").getAsInt() == 2 ? 2 : 1;
            List<String> sold = sold(plan);
            JsonArray packages = new JsonArray();
            for (int row = 1; row <= plan.get("rows").getAsInt(); row++) {
                for (int col = 1; col + size - 1 <= plan.get("cols").getAsInt(); col += size) {
                    List<String> seats = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        seats.add(row + "_" + (col + i));
                    }
                    if (seats.stream().noneMatch(sold::contains)) {
                        JsonObject pack = new JsonObject();
                        pack.addProperty("orderNo", plan.get("id").getAsLong() + ":" + String.join(",", seats));
                        pack.add("seats", Backend.GSON.toJsonTree(seats));
                        packages.add(pack);
                    }
                }
            }
            return packages;
        });
        // claims an activity plan: the seats picked (seat_no) or a seat package (kyzs_order_no)
        b.on("order/kyzs/add", r -> {
            JsonObject user = r.loginUser();
            JsonObject plan = openPlan(store, r.intOf("kyzs_plan_id", 0));
            JsonObject activity = store.byId("activityTypes", plan.get("activityId").getAsLong());
            if (activity == null) {
                throw new Backend.ApiException("该场次不是活动场次");
            }
            List<String> seats;
            if (activity.get("type").getAsInt() == 3) {
                seats = Arrays.asList(r.require("seat_no").split(","));
                if (seats.size() != activity.get("lockCount").getAsInt()) {
                    throw new Backend.ApiException("本场次需要选择" + activity.get("lockCount").getAsInt() + "个座位");
                }
            } else {
                String[] pack = r.require("kyzs_order_no").split(":");
                if (pack.length != 2 || !pack[0].equals(plan.get("id").getAsString())) {
                    throw new Backend.ApiException("座位已失效，请重新选座");
                }
                seats = Arrays.asList(pack[1].split(","));
            }
            if (activity.get("remainCount").getAsInt() <= 0) {
                throw new Backend.ApiException("活动影票已领完");
            }
            long claims = store.where("orders", o -> o.get("userId").getAsLong() == user.get("id").getAsLong()
                    && o.has("activityId") && o.get("activityId").getAsLong() == activity.get("id").getAsLong() && o.get("status").getAsInt() != 2).size();
            if (claims >= activity.get("perUserCount").getAsInt()) {
                throw new Backend.ApiException("每人限领" + activity.get("perUserCount").getAsInt() + "次");
            }
            int rights = activity.get("consumeTicketRights").getAsInt() * (rightsType(activity) == 1 ? seats.size() : 1);
            if (user.get("ticketRights").getAsInt() < rights) {
                throw new Backend.ApiException("票权不足");
            }
            JsonObject order = addOrder(store, user, plan, seats, activity.get("type").getAsInt() == 3 ? 1 : 2, activity.get("id").getAsLong(), activity.get("price").getAsDouble());
            order.addProperty("ticketRightsCount", rights);
            return order;
        });
    }

    /**
     * Showings still to come of one activity (0: plain showings) in the request's city, narrowed
     * by its cinema_id, movie_id and date (yyyy-MM-dd) when given; earliest first.
     */
    static List<JsonObject> plans(Store store, Backend.Request r, long activityId) {
        String now = Store.now();
        List<JsonObject> plans = new ArrayList<>();
        for (JsonObject row : store.where("plans", p -> p.get("activityId").getAsLong() == activityId
                && (r.intOf("city_id", 0) == 0 || p.get("cityId").getAsInt() == r.intOf("city_id", 0))
                && (r.intOf("cinema_id", 0) == 0 || p.get("cinemaId").getAsInt() == r.intOf("cinema_id", 0))
                && (r.intOf("movie_id", 0) == 0 || p.get("movieId").getAsInt() == r.intOf("movie_id", 0)))) {
            JsonObject plan = row.deepCopy();
            plan.addProperty("planTime", Store.dates(row.get("planTime").getAsString()));
            plan.addProperty("endTime", Store.dates(row.get("endTime").getAsString()));
            String date = r.get("date");
            if (plan.get("planTime").getAsString().compareTo(now) > 0 && (date == null || date.isEmpty() || plan.get("planTime").getAsString().startsWith(date))) {
                plans.add(plan);
            }
        }
        plans.sort(Comparator.comparing(p -> p.get("planTime").getAsString()));
        return plans;
    }

    private static JsonArray dates(List<JsonObject> plans) {
        return Backend.GSON.toJsonTree(plans.stream().map(p -> p.get("planTime").getAsString().substring(0, 10))
                .distinct().collect(Collectors.toList())).getAsJsonArray();
    }

    static JsonArray movies(Store store, List<JsonObject> plans) {
        List<Long> movieIds = plans.stream().map(p -> p.get("movieId").getAsLong()).distinct().collect(Collectors.toList());
        return Store.array(store.where("movies", m -> movieIds.contains(m.get("id").getAsLong())));
    }

    private static JsonArray cinemas(Store store, List<JsonObject> plans) {
        List<Long> cinemaIds = plans.stream().map(p -> p.get("cinemaId").getAsLong()).distinct().collect(Collectors.toList());
        return Store.array(store.where("cinemas", c -> cinemaIds.contains(c.get("id").getAsLong())));
    }

    /** A plan still to come; one gone or unknown is refused with the code the seat screens close on. */
    private static JsonObject openPlan(Store store, long planId) throws Backend.ApiException {
        JsonObject plan = store.byId("plans", planId);
        if (plan == null || Store.dates(plan.get("planTime").getAsString()).compareTo(Store.now()) <= 0) {
            throw new Backend.ApiException(114, "该场次已下线");
        }
        return plan;
    }

    private static List<String> sold(JsonObject plan) {
        List<String> sold = new ArrayList<>();
        for (JsonElement seat : plan.getAsJsonArray("sold")) {
            sold.add(seat.getAsString());
        }
        return sold;
    }

    /** Every seat of the plan's hall as MpwSeat, the taken ones marked. */
    private static JsonArray seatMap(JsonObject plan) {
        List<String> sold = sold(plan);
        JsonArray seats = new JsonArray();
        for (int row = 1; row <= plan.get("rows").getAsInt(); row++) {
            for (int col = 1; col <= plan.get("cols").getAsInt(); col++) {
                JsonObject seat = new JsonObject();
                seat.addProperty("foreignSeatId", row + "_" + col);
                seat.addProperty("row", String.valueOf(row));
                seat.addProperty("col", String.valueOf(col));
                seat.addProperty("graphRow", row);
                seat.addProperty("graphCol", col);
                seat.addProperty("state", sold.contains(row + "_" + col));
                seat.addProperty("type", 0);
                seat.addProperty("loverLeft", false);
                seats.add(seat);
            }
        }
        return seats;
    }

    private static int rightsType(JsonObject activity) {
        return activity.has("consumeTicketRightsType") ? activity.get("consumeTicketRightsType").getAsInt() : 0;
    }

    /** A new unpaid order holding the seats, which must all be free. */
    private static JsonObject addOrder(Store store, JsonObject user, JsonObject plan, List<String> seats, int type, long activityId, double total) throws Backend.ApiException {
        List<String> sold = sold(plan);
        for (String seat : seats) {
            String[] rc = seat.split("_");
            if (rc.length != 2 || !rc[0].matches("\\d+") || !rc[1].matches("\\d+") || Integer.parseInt(rc[0]) < 1 || Integer.parseInt(rc[0]) > plan.get("rows").getAsInt()
                    || Integer.parseInt(rc[1]) < 1 || Integer.parseInt(rc[1]) > plan.get("cols").getAsInt()) {
                throw new Backend.ApiException("座位不存在");
            }
            if (sold.contains(seat)) {
                throw new Backend.ApiException("座位已被占用，请重新选座");
            }
        }
        seats.forEach(seat -> plan.getAsJsonArray("sold").add(seat));
        JsonObject order = new JsonObject();
        order.add("userId", user.get("id"));
        order.add("mobile", user.get("mobile"));
        order.add("planId", plan.get("id"));
        order.addProperty("planTime", Store.dates(plan.get("planTime").getAsString()));
        for (String key : new String[]{"screenType", "language", "hallId", "hallName", "cinemaId", "movieId"}) {
            order.add(key, plan.get(key));
        }
        order.add("cinemaName", plan.get("cinema"));
        order.add("movieName", plan.get("movie"));
        order.addProperty("count", seats.size());
        order.add("unitPrice", plan.get("price"));
        order.addProperty("totalMoney", money(total));
        order.addProperty("payMoney", 0);
        order.addProperty("seatNo", seats.stream().map(s -> plan.get("hallId").getAsString() + "-" + s.replace('_', '-')).collect(Collectors.joining(",")));
        order.addProperty("seatInfo", String.join(",", seats));
        for (String key : new String[]{"ticketNo", "validCode", "validInfo", "qrCode", "message", "payMethod", "payTime"}) {
            order.addProperty(key, "");
        }
        order.addProperty("status", 1);
        order.addProperty("type", type);
        order.addProperty("activityId", activityId);
        order.addProperty("createTime", Store.now());
        order.addProperty("ticketRightsCount", 0);
        order.addProperty("totalVoucherCount", 0);
        order.addProperty("voucherUnitPrice", 0);
        store.insert("orders", order);
        order.addProperty("orderNo", "MP" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", order.get("id").getAsLong()));
        return order;
    }

    /** The request's order (order_no) in the table (orders, couponOrders) of the logged-in user. */
    static JsonObject order(Store store, String table, Backend.Request r) throws Backend.ApiException {
        JsonObject user = r.loginUser();
        String orderNo = r.require("order_no");
        return store.where(table, o -> o.get("orderNo").getAsString().equals(orderNo) && o.get("userId").getAsLong() == user.get("id").getAsLong())
                .stream().findFirst().orElseThrow(() -> new Backend.ApiException("订单不存在"));
    }

    private static Object cancel(Store store, Backend.Request r) throws Backend.ApiException {
        JsonObject order = order(store, "orders", r);
        if (order.get("status").getAsInt() != 1) {
            throw new Backend.ApiException("订单已支付或已取消");
        }
        order.addProperty("status", 2);
        JsonObject plan = store.byId("plans", order.get("planId").getAsLong());
        List<String> seats = Arrays.asList(order.get("seatInfo").getAsString().split(","));
        JsonArray sold = new JsonArray();
        sold(plan).stream().filter(s -> !seats.contains(s)).forEach(sold::add);
        plan.add("sold", sold);
        return true;
    }

    /**
     * Pays the unpaid order with the vouchers named; what they leave is asked of the pay method,
     * else the order is paid now (PayBean without pay).
     */
    private static JsonObject confirm(Store store, JsonObject user, JsonObject order, String couponNos, int payMethod) throws Backend.ApiException {
        if (order.get("status").getAsInt() != 1) {
            throw new Backend.ApiException("订单已支付或已取消");
        }
        List<JsonObject> vouchers = CouponApi.usable(store, user, couponNos);
        double toPay = money(order.get("totalMoney").getAsDouble() - CouponApi.cover(vouchers, order));
        order.addProperty("coupons", couponNos == null ? "" : couponNos);
        if (toPay <= 0) {
            order.addProperty("payMethod", "voucher");
            paid(store, order);
            JsonObject payBean = new JsonObject();
            payBean.add("orderNo", order.get("orderNo"));
            payBean.add("pay", null);
            return payBean;
        }
        return prepay(order, payMethod, toPay);
    }

    /** Asks the pay provider for a payment of the row's amount; the row keeps the prepay id. */
    static JsonObject prepay(JsonObject row, int payMethod, double amount) throws Backend.ApiException {
        JsonObject pay = new JsonObject();
        // The prepay id is made here from a random UUID. With WeChat Pay, the prepay id is
        // returned by its order API, which this stub never calls.
        String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
        if (payMethod == 8) {
            // WeChat Pay's app payment also needs a package field set to Sign=WXPay, which this
            // stub leaves out.
            JsonObject info = new JsonObject();
            info.addProperty("appid", "YOUR_WECHAT_APP_ID");
            info.addProperty("partnerid", "1900000109");
            info.addProperty("prepayid", prepayId);
            info.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            info.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // This sign is the upper-case hex of the Java hashCode of the JSON text. WeChat Pay
            // checks a signature computed with the merchant's key, so it would not accept this
            // one.
            info.addProperty("sign", Integer.toHexString(info.toString().hashCode()).toUpperCase());
            pay.addProperty("sign", info.toString());
            row.addProperty("payMethod", "wechat");
        } else if (payMethod == 6) {
            // Alipay's alipay.trade.app.pay order string also needs sign_type, sign, timestamp and
            // version, URL-encoded values and a subject in biz_content, and this stub sends none
            // of them.
            pay.addProperty("urlForm", "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + "{\"out_trade_no\":\"" + row.get("orderNo").getAsString() + "\",\"total_amount\":\"" + amount + "\"}");
            row.addProperty("payMethod", "alipay");
        } else {
            throw new Backend.ApiException("请选择支付方式");
        }
        row.addProperty("prepayId", prepayId);
        row.addProperty("payMoney", amount);
        JsonObject payBean = new JsonObject();
        payBean.add("orderNo", row.get("orderNo"));
        payBean.add("pay", pay);
        return payBean;
    }

    /** The unpaid row (orders, couponOrders) that a pay provider's notice names (order_no), its payment asked. */
    static JsonObject notified(Store store, String table, Backend.Request r) throws Backend.ApiException {
        JsonObject order = store.where(table, o -> o.get("orderNo").getAsString().equals(r.get("order_no"))).stream().findFirst().orElse(null);
        if (order == null || order.get("status").getAsInt() != 1 || !order.has("prepayId")) {
            throw new Backend.ApiException("没有待支付的订单");
        }
        return order;
    }

    /** The order is paid: its vouchers and ticket rights are spent and its claim counted. */
    private static void paid(Store store, JsonObject order) throws Backend.ApiException {
        JsonObject user = store.byId("users", order.get("userId").getAsLong());
        CouponApi.spend(CouponApi.usable(store, user, order.has("coupons") ? order.get("coupons").getAsString() : null));
        order.addProperty("status", 3);
        order.addProperty("payTime", Store.now());
        int rights = order.get("ticketRightsCount").getAsInt();
        if (rights > 0) {
            AccountApi.rights(store, user, -rights, "领取活动影票");
        }
        JsonObject activity = order.has("activityId") ? store.byId("activityTypes", order.get("activityId").getAsLong()) : null;
        if (activity != null) {
            activity.addProperty("remainCount", activity.get("remainCount").getAsInt() - 1);
        }
    }

    static double money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
