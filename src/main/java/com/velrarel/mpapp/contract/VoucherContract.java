/*
 * Contract for buying coupons: loadVouchers lists them, loadCouponPrice fetches the price and
 * createCouponOrder places an order, each through its matching request, and View2 shows the list,
 * the price, the created order or a status.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.CounponOrderBean;
import com.velrarel.mpapp.bean.CounponPriceBean;
import com.velrarel.mpapp.bean.VoucherBean;
import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 代金券列表、价格与订单的契约
 */
public interface VoucherContract {
    interface Api {
        Observable<HttpResultNew<CounponOrderBean>> requestCouponOrder(Map<String, Object> map, String token);
        Observable<HttpResultNew<List<VoucherBean>>> requestVouchers(Map<String, Object> map, String token);
        /**
         * Takes no token, matching loadCouponPrice, which takes no arguments at all.
         */
        Observable<HttpResultNew<CounponPriceBean>> requestCouponPrice(Map<String, Object> map);
    }

    interface View2 extends BaseView {
        void showStatus(int status, String result);
        /**
         * Unlike PayCouponOrderContract.showCouponOrder, no time value comes with the order here.
         */
        void showCouponOrder(CounponOrderBean counponOrderBean);
        void showCouponPrice(CounponPriceBean counponPriceBean);
        void showVouchers(List<VoucherBean> list);
    }

    interface Listener {
        /**
         * quantity is an int count, passed next to the token String.
         */
        void createCouponOrder(int quantity, String token);
        void loadVouchers(int page, String token);
        void loadCouponPrice();
    }
}
