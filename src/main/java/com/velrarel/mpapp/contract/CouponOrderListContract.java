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
        Observable<HttpResultNew<List<CounponOrderBean>>> requestCouponOrders(Map<String, Object> map, String type);

        Observable<HttpResultNew<CounponOrderBean>> requestCouponOrderDetail(Map<String, Object> map, String type);
    }

    interface View2 extends BaseView {
        void showStatus(int status, String result);

        /**
         * Both the list and the detail come with a long watchFilmId.
         */
        void showCouponOrders(List<CounponOrderBean> couponOrderBeans, long watchFilmId);

        void showCouponOrderDetail(CounponOrderBean couponOrderBean, long watchFilmId);
    }

    interface Listener {
        /**
         * watchFilmId is an int here, so a long from View2 must be narrowed to pass it.
         */
        void loadCouponOrders(int watchFilmId, String result);

        void loadCouponOrderDetail(String status, String result);
    }

    /**
     * The name MyCouponOrderFragment implements; CouponOrderPresenter attaches it as a View2.
     */
    interface CouponOrderListView extends View2 {
    }
}
