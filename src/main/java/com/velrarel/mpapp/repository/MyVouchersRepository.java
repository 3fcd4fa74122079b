/*
 * Handles the user's vouchers: checking a voucher, binding it and listing the vouchers held. Each
 * method maps to a coupon-named service call, except the list, and passes the token along.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.VoucherBean;
import com.velrarel.mpapp.bean.VoucherCheckBean;
import com.velrarel.mpapp.contract.MyVouchersContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MyVouchersRepository implements MyVouchersContract.Api {
    @Override
    public Observable<HttpResultNew<VoucherCheckBean>> checkVoucher(Map<String, Object> map, String token) {
        // The check yields a VoucherCheckBean, while binding only reports a Boolean outcome.
        return ApiFactory.getService().checkCoupon(map, token);
    }

    @Override
    public Observable<HttpResultNew<Boolean>> bindVoucherRequest(Map<String, Object> map, String token) {
        return ApiFactory.getService().bindCoupon(map, token);
    }

    @Override
    public Observable<HttpResultNew<List<VoucherBean>>> getVouchers(Map<String, Object> map, String token) {
        // Unlike the two coupon calls, the list goes through getVoucherList.
        return ApiFactory.getService().getVoucherList(map, token);
    }
}
