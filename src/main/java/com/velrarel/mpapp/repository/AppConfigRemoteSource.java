/*
 * Supplies the SMS code request for StringFetchContract by passing the params map straight to the
 * service's sendSms call and returning its Observable unchanged.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.contract.StringFetchContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import java.util.Map;

import io.reactivex.Observable;

public class AppConfigRemoteSource implements StringFetchContract.Api {

    @Override
    public Observable<HttpResultNew<String>> requestSmsCode(Map<String, Object> params) {
        return ApiFactory.getService().sendSms(params);
    }
}
