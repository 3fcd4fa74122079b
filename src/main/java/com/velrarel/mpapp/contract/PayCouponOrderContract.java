/*
 * Contract for paying a coupon order: loadCouponOrder fetches it by trade number through
 * requestCouponOrder, confirmCouponOrder pays through requestPay, and View2 shows the order with a
 * current time, the PayBean, or a status.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.CounponOrderBean;
import com.velrarel.mpapp.bean.PayBean;
import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 代金券订单与支付的契约。
 */
public interface PayCouponOrderContract {
    interface Api {
        Observable<HttpResultNew<PayBean>> requestPay(Map<String, Object> map, String token);

        Observable<HttpResultNew<CounponOrderBean>> requestCouponOrder(Map<String, Object> map, String token);
    }

    interface View2 extends BaseView {
        void showCouponOrder(CounponOrderBean couponOrderBean, long curTime);

        void showStatus(int status, String result);

        void showPayResult(PayBean payBean);
    }

    interface Listener {
        void loadCouponOrder(String tradeNo, String token);

        /**
         * tradeNo and token are both Strings, so swapping them still compiles.
         */
        void confirmCouponOrder(String tradeNo, int payWay, String token);
    }
}
