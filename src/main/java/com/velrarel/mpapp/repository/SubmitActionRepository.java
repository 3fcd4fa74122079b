/*
 * Confirms sign-ins for a film group, with one call for the user and one for the manager, each
 * forwarding the map and token and returning an Object payload.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.contract.FollowContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public class SubmitActionRepository implements FollowContract.Api {
    @Override
    public Observable<HttpResultNew<Object>> requestUserSignConfirm(Map<String, Object> map, String token) {
        return ApiFactory.getService().confirmUserSign(map, token);
    }

    @Override
    public Observable<HttpResultNew<Object>> requestManagerSignConfirm(Map<String, Object> map, String token) {
        // Manager confirmation goes to confirmFilmGroupSign, not to confirmUserSign.
        return ApiFactory.getService().confirmFilmGroupSign(map, token);
    }
}
