/*
 * Reads film-group orders, singly or as a list, by forwarding params and token to
 * ApiFactory.getService().
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.contract.WatchFilmGroupOrderListContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class WatchFilmGroupOrderListRepository implements WatchFilmGroupOrderListContract.WatchFilmGroupOrderListApi {
    @Override
    public Observable<HttpResultNew<UserDataTableBean>> fetchOrderInfo(Map<String, Object> params, String token) {
        // getFilmGroupOrderInfo is also used by WatchFilmGroupOrderRepository.fetchOrderInfo.
        return ApiFactory.getService().getFilmGroupOrderInfo(params, token);
    }

    @Override
    public Observable<HttpResultNew<List<UserDataTableBean>>> fetchOrderList(Map<String, Object> params, String token) {
        // listFilmGroupOrders returns UserDataTableBean entries in one list.
        return ApiFactory.getService().listFilmGroupOrders(params, token);
    }
}
