/*
 * Fetches a user's messages and profile by forwarding params and token to ApiFactory.getService().
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.MessageBean;
import com.velrarel.mpapp.bean.UserNormalInfoBean;
import com.velrarel.mpapp.contract.MyNewsContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MyNewsRepository implements MyNewsContract.Api {
    @Override
    public Observable<HttpResultNew<List<MessageBean>>> getMessages(Map<String, Object> params, String token) {
        // getUserMessages yields MessageBean entries in one list.
        return ApiFactory.getService().getUserMessages(params, token);
    }

    /**
     * This uses queryUserInfo, the same call as UserInformationRepository.fetchUserInfo, not the
     * queryUser call of BindSmsCodeRepository.
     */
    @Override
    public Observable<HttpResultNew<UserNormalInfoBean>> getUserInfo(Map<String, Object> params, String token) {
        return ApiFactory.getService().queryUserInfo(params, token);
    }
}
