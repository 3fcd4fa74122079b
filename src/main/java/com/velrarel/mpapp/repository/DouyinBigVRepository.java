/*
 * Relays big-V list requests with params and token to ApiFactory.getService() and returns the
 * Observable.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.DouyinBigVBean;
import com.velrarel.mpapp.contract.DouyinBigVContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class DouyinBigVRepository implements DouyinBigVContract.Api {
    /**
     * This uses the same getBigVEarning call as DouyinActiveInfoRepository.getBigVList.
     */
    @Override
    public Observable<HttpResultNew<List<DouyinBigVBean>>> requestBigVs(Map<String, Object> params, String token) {
        return ApiFactory.getService().getBigVEarning(params, token);
    }
}
