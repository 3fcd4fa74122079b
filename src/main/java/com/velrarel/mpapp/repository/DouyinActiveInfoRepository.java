/*
 * Serves DouyinActiveInfoContract.DouyinActiveInfoApi by forwarding params and token to five
 * different calls on ApiFactory.getService(). It adds nothing of its own.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.DouyinActiveInfoBean;
import com.velrarel.mpapp.bean.DouyinBigVBean;
import com.velrarel.mpapp.bean.DouyinEarningBean;
import com.velrarel.mpapp.contract.DouyinActiveInfoContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class DouyinActiveInfoRepository implements DouyinActiveInfoContract.DouyinActiveInfoApi {
    /**
     * One earnings record comes from getMyDouyinEarning, while getEarningList below returns a
     * list.
     */
    @Override
    public Observable<HttpResultNew<DouyinEarningBean>> getEarning(Map<String, Object> params, String token) {
        return ApiFactory.getService().getMyDouyinEarning(params, token);
    }

    /**
     * saveDouyinLink answers only with a Boolean wrapped in HttpResultNew.
     */
    @Override
    public Observable<HttpResultNew<Boolean>> putLinkRequest(Map<String, Object> params, String token) {
        return ApiFactory.getService().saveDouyinLink(params, token);
    }

    /**
     * This uses the same getBigVEarning call as DouyinBigVRepository.requestBigVs.
     */
    @Override
    public Observable<HttpResultNew<List<DouyinBigVBean>>> getBigVList(Map<String, Object> params, String token) {
        return ApiFactory.getService().getBigVEarning(params, token);
    }

    /**
     * This uses the same getOthersEarning call as DouyinEarningRepository.requestEarnings.
     */
    @Override
    public Observable<HttpResultNew<List<DouyinEarningBean>>> getEarningList(Map<String, Object> params, String token) {
        return ApiFactory.getService().getOthersEarning(params, token);
    }

    /**
     * getDouyinActivityInfo returns one DouyinActiveInfoBean, the same type that
     * DouyinActiveRepository lists.
     */
    @Override
    public Observable<HttpResultNew<DouyinActiveInfoBean>> getActiveInfo(Map<String, Object> params, String token) {
        return ApiFactory.getService().getDouyinActivityInfo(params, token);
    }
}
