/*
 * Contract for orders: loadOrders fetches a list by status and loadOrder fetches one order by
 * number, through requestOrders and requestOrder, with View2 showing either result or a status and
 * message.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 订单列表与订单信息的契约
 */
public interface OrderListContract {
    interface Api {
        Observable<HttpResultNew<List<OrderInfoBean>>> requestOrders(Map<String, Object> map, String token);

        Observable<HttpResultNew<OrderInfoBean>> requestOrder(Map<String, Object> map, String token);
    }

    interface View2 extends BaseView {
        void showOrders(List<OrderInfoBean> orderInfoBeans);

        /**
         * Only the single order comes with a long timestamp; showOrders takes the list alone.
         */
        void showOrder(OrderInfoBean orderInfoBean, long timestamp);

        void showStatus(int status, String result);
    }

    interface Listener {
        /**
         * status is an int and token is text.
         */
        void loadOrders(int status, String token);

        void loadOrder(String orderNo, String token);
    }
}
