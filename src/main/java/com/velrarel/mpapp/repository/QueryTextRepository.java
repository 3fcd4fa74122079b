/*
 * Sends user feedback built in the map, together with the token, to submitFeedback and returns the
 * service's String-typed result unchanged, holding no state.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.contract.StringActionContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public class QueryTextRepository implements StringActionContract.Api {
    @Override
    public Observable<HttpResultNew<String>> requestFeedback(Map<String, Object> map, String token) {
        return ApiFactory.getService().submitFeedback(map, token);
    }
}
