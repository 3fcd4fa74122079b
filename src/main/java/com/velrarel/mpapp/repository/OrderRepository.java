/*
 * Reads the user's orders either as a list or one at a time, both typed as OrderInfoBean and both
 * sent with the token.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.contract.OrderListContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class OrderRepository implements OrderListContract.Api {
    @Override
    public Observable<HttpResultNew<List<OrderInfoBean>>> requestOrders(Map<String, Object> map, String token) {
        return ApiFactory.getService().listOrders(map, token);
    }

    @Override
    public Observable<HttpResultNew<OrderInfoBean>> requestOrder(Map<String, Object> map, String token) {
        // Single-order lookup where the map must identify the order, and the result uses the same
        // bean type as the list rows.
        return ApiFactory.getService().queryOrder(map, token);
    }
}
