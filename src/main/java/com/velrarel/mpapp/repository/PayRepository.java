/*
 * Pays for coupon orders and re-reads them by forwarding params and token to
 * ApiFactory.getService().
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.CounponOrderBean;
import com.velrarel.mpapp.bean.PayBean;
import com.velrarel.mpapp.contract.PayCouponOrderContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public class PayRepository implements PayCouponOrderContract.Api {
    @Override
    public Observable<HttpResultNew<PayBean>> requestPay(Map<String, Object> params, String token) {
        // Paying calls confirmCouponOrder and yields a PayBean, not an updated order.
        return ApiFactory.getService().confirmCouponOrder(params, token);
    }

    @Override
    public Observable<HttpResultNew<CounponOrderBean>> requestCouponOrder(Map<String, Object> params, String token) {
        // This uses the same queryCouponOrder call as
        // CouponOrderListRepository.requestCouponOrderDetail.
        return ApiFactory.getService().queryCouponOrder(params, token);
    }
}
