/*
 * Backend replacement (see Backend): vouchers (film exchange vouchers) and voucher packs.
 *
 * A voucher (table vouchers, VoucherBean's fields) belongs to userId (0: an exchange code not yet
 * redeemed) and is usable from startTime to endTime while remainCount > 0; each use covers one
 * ticket of an order up to its info.price (the exchange cap). A voucher pack (table couponApplies)
 * sells vouchers of its info at salePrice each; an order for packs (table couponOrders,
 * CounponOrderBean's fields with userId and couponApplyId) has status 1 unpaid, 2 cancelled or
 * 4 paid, and is paid like a ticket order (see TicketApi): on the provider's notice
 * (coupon/order/notify) the user gets count new vouchers.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class CouponApi {
    static void register(Backend b) {
        Store store = b.store;
        // the user's usable vouchers, newest first
        b.on("coupon/list", r -> {
            JsonObject user = r.loginUser();
            List<JsonObject> list = store.where("vouchers", v -> v.get("userId").getAsLong() == user.get("id").getAsLong() && usable(v));
            list.sort(Comparator.comparing((JsonObject v) -> Store.dates(v.get("createTime").getAsString())).reversed());
            return Store.array(r.page(list));
        });
        // what the vouchers named cover of the order, and what is left to pay (below 0: more
        // vouchers than the order needs)
        b.on("coupon/check", r -> {
            JsonObject user = r.loginUser();
            JsonObject order = TicketApi.order(store, "orders", r);
            List<JsonObject> vouchers = usable(store, user, r.get("coupon_nos"));
            JsonArray coupons = new JsonArray();
            for (JsonObject voucher : vouchers) {
                JsonObject coupon = new JsonObject();
                coupon.add("couponNo", voucher.get("couponNo"));
                coupon.addProperty("value", cover(voucher, order));
                coupons.add(coupon);
            }
            JsonObject check = new JsonObject();
            check.add("coupons", coupons);
            check.addProperty("moneyToPay", TicketApi.money(order.get("totalMoney").getAsDouble() - cover(vouchers, order)));
            return check;
        });
        // redeems an exchange code: its voucher becomes the user's
        b.on("coupon/bind", r -> {
            JsonObject user = r.loginUser();
            String code = r.require("coupon_no");
            JsonObject voucher = store.where("vouchers", v -> v.get("couponNo").getAsString().equalsIgnoreCase(code)).stream().findFirst()
                    .orElseThrow(() -> new Backend.ApiException("兑换码无效"));
            if (voucher.get("userId").getAsLong() != 0) {
                throw new Backend.ApiException("兑换码已被使用");
            }
            if (!usable(voucher)) {
                throw new Backend.ApiException("兑换码已过期");
            }
            voucher.add("userId", user.get("id"));
            return true;
        });
        // the price of one voucher of a pack
        b.on("coupon/voucher/price", r -> {
            JsonObject apply = apply(store, r);
            JsonObject price = new JsonObject();
            price.addProperty("price", String.valueOf(apply.get("salePrice").getAsDouble()));
            price.addProperty("unit", "元/张");
            return price;
        });
        // an unpaid order for count vouchers of a pack
        b.on("coupon/order/add", r -> {
            JsonObject user = r.loginUser();
            JsonObject apply = apply(store, r);
            int count = r.intOf("count", 0);
            if (count < 1 || count > 100) {
                throw new Backend.ApiException("单次购买1至100张");
            }
            JsonObject order = new JsonObject();
            order.add("userId", user.get("id"));
            order.add("couponApplyId", apply.get("id"));
            order.addProperty("status", 1);
            order.addProperty("count", count);
            order.add("unitPrice", apply.get("salePrice"));
            order.addProperty("totalMoney", TicketApi.money(apply.get("salePrice").getAsDouble() * count));
            order.addProperty("createTime", Store.now());
            order.add("mobile", user.get("mobile"));
            order.add("couponInfo", apply.get("info"));
            store.insert("couponOrders", order);
            order.addProperty("orderNo", "CP" + LocalDate.now().toString().replace("-", "") + String.format("%04d", order.get("id").getAsLong()));
            return order;
        });
        b.on("coupon/order/query", r -> TicketApi.order(store, "couponOrders", r));
        b.on("coupon/order/confirm", r -> {
            JsonObject order = TicketApi.order(store, "couponOrders", r);
            if (order.get("status").getAsInt() != 1) {
                throw new Backend.ApiException("订单已支付或已取消");
            }
            return TicketApi.prepay(order, r.intOf("pay_method", 0), order.get("totalMoney").getAsDouble());
        });
        // the pay provider's notice that a pack order was paid: the user gets its vouchers
        b.on("coupon/order/notify", r -> {
            JsonObject order = TicketApi.notified(store, "couponOrders", r);
            order.addProperty("status", 4);
            order.addProperty("payTime", Store.now());
            for (int i = 0; i < order.get("count").getAsInt(); i++) {
                JsonObject voucher = new JsonObject();
                voucher.add("userId", order.get("userId"));
                voucher.addProperty("count", 1);
                voucher.addProperty("remainCount", 1);
                voucher.addProperty("startTime", Store.now());
                voucher.addProperty("endTime", LocalDate.now().plusDays(90) + " 23:59:59");
                voucher.add("info", order.get("couponInfo"));
                voucher.addProperty("value", order.getAsJsonObject("couponInfo").get("price").getAsString());
                voucher.addProperty("type", 1);
                voucher.addProperty("createTime", Store.now());
                store.insert("vouchers", voucher);
                voucher.addProperty("couponNo", String.format("TQ%08d", voucher.get("id").getAsLong()));
            }
            return true;
        });
    }

    private static boolean usable(JsonObject voucher) {
        String now = Store.now();
        return voucher.get("remainCount").getAsInt() > 0 && Store.dates(voucher.get("startTime").getAsString()).compareTo(now) <= 0
                && Store.dates(voucher.get("endTime").getAsString()).compareTo(now) >= 0;
    }

    /** The user's usable vouchers of the comma list (null or empty: none); any other is refused. */
    static List<JsonObject> usable(Store store, JsonObject user, String couponNos) throws Backend.ApiException {
        List<JsonObject> vouchers = new ArrayList<>();
        for (String couponNo : couponNos == null || couponNos.isEmpty() ? new String[0] : couponNos.split(",")) {
            JsonObject voucher = store.where("vouchers", v -> v.get("couponNo").getAsString().equals(couponNo)
                    && v.get("userId").getAsLong() == user.get("id").getAsLong()).stream().findFirst().orElse(null);
            if (voucher == null || !usable(voucher) || vouchers.contains(voucher)) {
                throw new Backend.ApiException("优惠券" + couponNo + "不可用");
            }
            vouchers.add(voucher);
        }
        return vouchers;
    }

    /** What one voucher covers of the order: one ticket, up to its cap. */
    private static double cover(JsonObject voucher, JsonObject order) {
        return Math.min(voucher.getAsJsonObject("info").get("price").getAsDouble(), order.get("unitPrice").getAsDouble());
    }

    static double cover(List<JsonObject> vouchers, JsonObject order) {
        return vouchers.stream().mapToDouble(v -> cover(v, order)).sum();
    }

    /** Uses each voucher once for the order. */
    static void spend(List<JsonObject> vouchers) {
        for (JsonObject voucher : vouchers) {
            voucher.addProperty("remainCount", voucher.get("remainCount").getAsInt() - 1);
        }
    }

    private static JsonObject apply(Store store, Backend.Request r) throws Backend.ApiException {
        JsonObject apply = store.byId("couponApplies", r.intOf("coupon_apply_id", 0));
        if (apply == null) {
            throw new Backend.ApiException("券包不存在");
        }
        return apply;
    }
}
