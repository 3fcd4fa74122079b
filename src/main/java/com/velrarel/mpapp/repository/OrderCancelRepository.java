package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.contract.GenericActionContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Posts the map and token to requestPush and returns an Object payload.
 */
public class OrderCancelRepository implements GenericActionContract.Api {
    @Override
    public Observable<HttpResultNew<Object>> requestPush(Map<String, Object> map, String token) {
        return ApiFactory.getService().notifyUserPush(map, token);
    }
}
