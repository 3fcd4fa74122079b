/*
 * Forwards the SMS-code, bind and user-query calls of BindSmsCodeContract.Api to the service from
 * ApiFactory.getService() and returns its Observables unchanged. The class has no fields, so each
 * call fetches the service anew.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.LoginInfoBean;
import com.velrarel.mpapp.bean.UserNormalInfoBean;
import com.velrarel.mpapp.contract.BindSmsCodeContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public class BindSmsCodeRepository implements BindSmsCodeContract.Api {
    @Override
    public Observable<HttpResultNew<String>> requestSmsCode(Map<String, Object> params) {
        return ApiFactory.getService().sendSms(params);
    }

    /**
     * requestLogin goes to bindUser, not to a login call, and yields a LoginInfoBean.
     */
    @Override
    public Observable<HttpResultNew<LoginInfoBean>> requestLogin(Map<String, Object> params) {
        return ApiFactory.getService().bindUser(params);
    }

    /**
     * This is the only method here that sends a token. It uses queryUser, while other repositories
     * use queryUserInfo.
     */
    @Override
    public Observable<HttpResultNew<UserNormalInfoBean>> requestUserInfo(Map<String, Object> params, String token) {
        return ApiFactory.getService().queryUser(params, token);
    }
}
