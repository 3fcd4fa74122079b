/*
 * Fetches coupon orders, as a list or one at a time, by forwarding params and token to
 * ApiFactory.getService().
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.CounponOrderBean;
import com.velrarel.mpapp.contract.CouponOrderListContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CouponOrderListRepository implements CouponOrderListContract.Api {
    /**
     * Returns the whole list in one HttpResultNew. Any paging keys must already be in params.
     */
    @Override
    public Observable<HttpResultNew<List<CounponOrderBean>>> requestCouponOrders(Map<String, Object> params, String token) {
        return ApiFactory.getService().listCouponOrders(params, token);
    }

    /**
     * This uses the same queryCouponOrder call as PayRepository.requestCouponOrder.
     */
    @Override
    public Observable<HttpResultNew<CounponOrderBean>> requestCouponOrderDetail(Map<String, Object> params, String token) {
        return ApiFactory.getService().queryCouponOrder(params, token);
    }
}
