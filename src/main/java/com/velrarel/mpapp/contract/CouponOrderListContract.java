package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.CounponOrderBean;
import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 代金券订单列表与详情的契约
 */
public interface CouponOrderListContract {
    interface Api {
        Observable<HttpResultNew<List<CounponOrderBean>>> requestCouponOrders(Map<String, Object> map, String token);

        Observable<HttpResultNew<CounponOrderBean>> requestCouponOrderDetail(Map<String, Object> map, String token);
    }

    interface View2 extends BaseView {
        void showStatus(int status, String result);

        /**
         * Both the list and the detail come with a long timestamp.
         */
        void showCouponOrders(List<CounponOrderBean> couponOrderBeans, long timestamp);

        void showCouponOrderDetail(CounponOrderBean couponOrderBean, long timestamp);
    }

    interface Listener {
        /**
         * pages is an int here, so a long from View2 must be narrowed to pass it.
         */
        void loadCouponOrders(int pages, String couponStatus);

        void loadCouponOrderDetail(String orderNumber, String token);
    }

    /**
     * The name MyCouponOrderFragment implements; CouponOrderPresenter attaches it as a View2.
     */
    interface CouponOrderListView extends View2 {
    }
}
