/*
 * Gives UserInfoContract the user's profile and asset info, both requested with params and token.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.UserAssetInfoBean;
import com.velrarel.mpapp.bean.UserNormalInfoBean;
import com.velrarel.mpapp.contract.UserInfoContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import java.util.Map;

import io.reactivex.Observable;

public class UserAccountRemoteSource implements UserInfoContract.Api {

    /**
     * The profile comes from queryUserInfo, while UserInfoRemoteSource.requestUserInfo uses
     * queryUser for the same UserNormalInfoBean type.
     */
    @Override
    public Observable<HttpResultNew<UserNormalInfoBean>> requestUserInfo(Map<String, Object> params, String token) {
        return ApiFactory.getService().queryUserInfo(params, token);
    }

    @Override
    public Observable<HttpResultNew<UserAssetInfoBean>> requestAssetInfo(Map<String, Object> params, String token) {
        return ApiFactory.getService().getUserAssetInfo(params, token);
    }
}
