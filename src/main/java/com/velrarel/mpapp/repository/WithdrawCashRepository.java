/*
 * Supports cash withdrawal by reading the user's asset info through getUserAssetInfo, the call
 * TaskRepository also makes, and by posting a withdrawal through addWithdraw.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.UserAssetInfoBean;
import com.velrarel.mpapp.contract.WithdrawCashContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public class WithdrawCashRepository implements WithdrawCashContract.WithdrawCashApi {
    @Override
    public Observable<HttpResultNew<UserAssetInfoBean>> fetchUserAsset(Map<String, Object> map, String token) {
        return ApiFactory.getService().getUserAssetInfo(map, token);
    }

    @Override
    public Observable<HttpResultNew<Object>> postWithdraw(Map<String, Object> map, String token) {
        // Returns an untyped Object payload, unlike the typed asset read.
        return ApiFactory.getService().addWithdraw(map, token);
    }
}
