/*
 * Defines an order-payment contract. loadCoupon fetches a coupon count, loadOrder fetches order
 * details, and confirmOrder takes an order number and a pay type, each with a token. The View
 * receives a PayBean, a boxed Integer count, an OrderInfoBean with a long time, or a Type-tagged
 * status.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.bean.PayBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public interface TicktKyzsOrderContract
{
    enum Type
    {
        Coupon,
        OrderBuy,
        OrderQuery
    }


    interface TicktKyzsOrderView extends BaseView
    {
        void showPay(PayBean payBean);

        /**
         * Boxed Integer, matching fetchCouponCount's payload type, so it may be null.
         */
        void showCouponCount(Integer count);

        /**
         * The long time travels with the order in one call, so the view receives both together.
         */
        void showOrder(OrderInfoBean order, long time);

        void showStatus(Type type, int code, String msg);
    }


    interface TicktKyzsOrderPresenter
    {
        void loadCoupon(String token);

        /**
         * payType is an int, so values above 2147483647 do not fit.
         */
        void confirmOrder(String orderNo, int payType, String token);

        void loadOrder(String orderNo, String token);
    }


    /**
     * Has no fetchKyzsPay call, unlike TicktOrderApi.
     */
    interface TicktKyzsOrderApi
    {
        Observable<HttpResultNew<Integer>> fetchCouponCount(Map<String, Object> params, String token);

        Observable<HttpResultNew<OrderInfoBean>> fetchOrder(Map<String, Object> params, String token);

        Observable<HttpResultNew<PayBean>> fetchPay(Map<String, Object> params, String token);
    }
}
