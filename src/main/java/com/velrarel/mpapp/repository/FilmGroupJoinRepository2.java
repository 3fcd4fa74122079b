/*
 * Covers a user's application to a film group: applying, reading and updating the application, and
 * cancelling it. Every method fetches the service afresh and returns its Observable without
 * subscribing, leaving threading and error handling to the caller.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.FilmGroupJoinContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public class FilmGroupJoinRepository2 implements FilmGroupJoinContract.Api {
    @Override
    public Observable<HttpResultNew<WatchfilmGroupInfoBean>> updateApplyInfo(Map<String, Object> map, String token) {
        // Unlike applyGroup and queryApplyInfo, the update answers with a WatchfilmGroupInfoBean
        // rather than a UserDataTableBean.
        return ApiFactory.getService().updateApplyInfo(map,token);
    }

    @Override
    public Observable<HttpResultNew<UserDataTableBean>> applyGroup(Map<String, Object> map, String token) {
        return ApiFactory.getService().applyFilmGroup(map,token);
    }

    @Override
    public Observable<HttpResultNew<Boolean>> cancelGroupRequest(Map<String, Object> map, String token) {
        // Cancelling goes through cancelUserOrder, not a group-named call, and reports only a
        // Boolean.
        return ApiFactory.getService().cancelUserOrder(map,token);
    }

    /**
     * Returns a UserDataTableBean, the same type as applyGroup.
     */
    @Override
    public Observable<HttpResultNew<UserDataTableBean>> queryApplyInfo(Map<String, Object> map, String token) {
        return ApiFactory.getService().queryApplyInfo(map,token);
    }
}
