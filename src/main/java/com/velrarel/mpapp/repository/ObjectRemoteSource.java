/*
 * Implements ActionResultContract's exchange action by forwarding params and token to
 * exchangePoints. The body is typed Object, so callers see only the HttpResultNew wrapper with an
 * untyped payload.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.contract.ActionResultContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import java.util.Map;

import io.reactivex.Observable;

public class ObjectRemoteSource implements ActionResultContract.Api {

    @Override
    public Observable<HttpResultNew<Object>> requestExchange(Map<String, Object> params, String token) {
        return ApiFactory.getService().exchangePoints(params, token);
    }
}
