/*
 * Confirms a film-group order for payment and re-reads it by relaying params and token to
 * ApiFactory.getService().
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.PayBean;
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.contract.WatchFilmGroupOrderContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public class WatchFilmGroupOrderRepository implements WatchFilmGroupOrderContract.WatchFilmGroupOrderApi {
    @Override
    public Observable<HttpResultNew<PayBean>> fetchPay(Map<String, Object> params, String token) {
        // Confirming calls confirmFilmGroup and yields a PayBean, matching
        // PayRepository.requestPay for coupons.
        return ApiFactory.getService().confirmFilmGroup(params, token);
    }

    @Override
    public Observable<HttpResultNew<UserDataTableBean>> fetchOrderInfo(Map<String, Object> params, String token) {
        // This uses the same getFilmGroupOrderInfo call as
        // WatchFilmGroupOrderListRepository.fetchOrderInfo.
        return ApiFactory.getService().getFilmGroupOrderInfo(params, token);
    }
}
