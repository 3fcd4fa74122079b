/*
 * Fetches order details for OrderInfoContract through queryOrder with params and token. The same
 * endpoint backs fetchOrder in TicketOrderRemoteSource and in TicketKyzsOrderRemoteSource.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.contract.OrderInfoContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import java.util.Map;

import io.reactivex.Observable;

public class OrderRemoteSource implements OrderInfoContract.Api {

    @Override
    public Observable<HttpResultNew<OrderInfoBean>> requestOrderInfo(Map<String, Object> params, String token) {
        return ApiFactory.getService().queryOrder(params, token);
    }

}
