/*
 * Provides TicktKyzsOrderContract's three calls: coupon count, order lookup and payment
 * confirmation. Each forwards params and token to one service method and returns its Observable
 * unchanged.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.bean.PayBean;
import com.velrarel.mpapp.contract.TicktKyzsOrderContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import java.util.Map;

import io.reactivex.Observable;

public class TicketKyzsOrderRemoteSource implements TicktKyzsOrderContract.TicktKyzsOrderApi {
    @Override
    public Observable<HttpResultNew<Integer>> fetchCouponCount(Map<String, Object> params, String token) {
        return ApiFactory.getService().getVoucherCount(params, token);
    }

    @Override
    public Observable<HttpResultNew<OrderInfoBean>> fetchOrder(Map<String, Object> params, String token) {
        return ApiFactory.getService().queryOrder(params, token);
    }

    /**
     * Goes to confirmKyzsOrder, the endpoint that PayRemoteSource and
     * TicketOrderRemoteSource.fetchKyzsPay also use, and not to confirmOrder.
     */
    @Override
    public Observable<HttpResultNew<PayBean>> fetchPay(Map<String, Object> params, String token) {
        return ApiFactory.getService().confirmKyzsOrder(params, token);
    }
}
