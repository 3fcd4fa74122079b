/*
 * Serves UserNormalContract with a user lookup and a login call, each returning the service
 * Observable unchanged.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.UserNormalInfoBean;
import com.velrarel.mpapp.contract.UserNormalContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import java.util.Map;

import io.reactivex.Observable;

public class UserInfoRemoteSource implements UserNormalContract.Api {


    @Override
    public Observable<HttpResultNew<UserNormalInfoBean>> requestUserInfo(Map<String, Object> params, String token) {
        return ApiFactory.getService().queryUser(params, token);
    }

    /**
     * Unlike queryUser, login sends no token, so its params map carries all of the request data.
     */
    @Override
    public Observable<HttpResultNew<UserNormalInfoBean>> requestLogin(Map<String, Object> params) {
        return ApiFactory.getService().login(params);
    }
}
