/*
 * Forwards earnings-list requests with params and token to ApiFactory.getService() and returns the
 * Observable.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.DouyinEarningBean;
import com.velrarel.mpapp.contract.DouyinEarningContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class DouyinEarningRepository implements DouyinEarningContract.Api {
    /**
     * This uses the same getOthersEarning call as DouyinActiveInfoRepository.getEarningList.
     */
    @Override
    public Observable<HttpResultNew<List<DouyinEarningBean>>> requestEarnings(Map<String, Object> params, String token) {
        return ApiFactory.getService().getOthersEarning(params, token);
    }
}
