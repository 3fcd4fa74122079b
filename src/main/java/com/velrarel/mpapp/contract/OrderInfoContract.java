/*
 * Contract for one order's details: loadOrderInfo takes an order number and a token,
 * requestOrderInfo returns an OrderInfoBean, and View2 gets it with a long timestamp or a code and
 * message.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 请求并返回订单信息的契约
 */
public interface OrderInfoContract {
    interface Api {
        Observable<HttpResultNew<OrderInfoBean>> requestOrderInfo(Map<String, Object> map, String token);
    }

    interface View2 extends BaseView {
        void showOrderMessage(int code, String result);

        void showOrderInfo(OrderInfoBean orderInfoBean, long timestamp);
    }

    interface Listener {
        void loadOrderInfo(String orderNo, String token);
    }
}
