/*
 * Lists DouyinActiveInfoBean entries in two ways by forwarding params and token to
 * ApiFactory.getService().
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.DouyinActiveInfoBean;
import com.velrarel.mpapp.contract.DouyinActiveContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class DouyinActiveRepository implements DouyinActiveContract.Api {
    /**
     * listDouyinActivities is the general list.
     */
    @Override
    public Observable<HttpResultNew<List<DouyinActiveInfoBean>>> getActiveList(Map<String, Object> params, String token) {
        return ApiFactory.getService().listDouyinActivities(params, token);
    }

    /**
     * This takes the same arguments as getActiveList but calls listMyDouyinActivities instead.
     */
    @Override
    public Observable<HttpResultNew<List<DouyinActiveInfoBean>>> getMyActiveList(Map<String, Object> params, String token) {
        return ApiFactory.getService().listMyDouyinActivities(params, token);
    }
}
