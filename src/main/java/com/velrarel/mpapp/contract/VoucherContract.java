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
        Observable<HttpResultNew<CounponOrderBean>> requestCouponOrder(Map<String, Object> map, String type);
        Observable<HttpResultNew<List<VoucherBean>>> requestVouchers(Map<String, Object> map, String type);
        /**
         * Only the price request omits the type argument.
         */
        Observable<HttpResultNew<CounponPriceBean>> requestCouponPrice(Map<String, Object> map);
    }

    interface View2 extends BaseView {
        void showStatus(int requestId, String result);
        void showCouponOrder(CounponOrderBean counponOrderBean);
        void showCouponPrice(CounponPriceBean counponPriceBean);
        void showVouchers(List<VoucherBean> list);
    }

    interface Listener {
        /**
         * CouponType is an int code, passed next to the response text.
         */
        void createCouponOrder(int CouponType, String response);
        void loadVouchers(int requestId, String status);
        /**
         * Takes no arguments, so implementers receive no detail about what was cleared.
         */
        void loadCouponPrice();
    }
}
