/*
 * Implements VoucherContract.Api by relaying coupon-order, voucher-list and price requests to
 * ApiFactory.getService(). The class keeps no state, and each result is the service's Observable.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.CounponOrderBean;
import com.velrarel.mpapp.bean.CounponPriceBean;
import com.velrarel.mpapp.bean.VoucherBean;
import com.velrarel.mpapp.contract.VoucherContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CouponRepository implements VoucherContract.Api {
    /**
     * Maps to addCouponOrder and yields the CounponOrderBean the service sends back.
     */
    @Override
    public Observable<HttpResultNew<CounponOrderBean>> requestCouponOrder(Map<String, Object> params, String token) {
        return ApiFactory.getService().addCouponOrder(params, token);
    }

    @Override
    public Observable<HttpResultNew<List<VoucherBean>>> requestVouchers(Map<String, Object> params, String token) {
        return ApiFactory.getService().getVoucherList(params, token);
    }

    /**
     * This is the only call here without a token. The price is fetched from params alone through
     * getVoucherPrice.
     */
    @Override
    public Observable<HttpResultNew<CounponPriceBean>> requestCouponPrice(Map<String, Object> params) {
        return ApiFactory.getService().getVoucherPrice(params);
    }
}
