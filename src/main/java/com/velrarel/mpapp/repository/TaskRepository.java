/*
 * Backs the task page: it reads the user's asset info and task list and posts a sign-in, each with
 * the token. None of the calls depends on another's result here.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.TaskModelBean;
import com.velrarel.mpapp.bean.UserAssetInfoBean;
import com.velrarel.mpapp.contract.TaskContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class TaskRepository implements TaskContract.TaskApi {
    @Override
    public Observable<HttpResultNew<UserAssetInfoBean>> fetchUserAsset(Map<String, Object> map, String token) {
        // Makes the same getUserAssetInfo call as WithdrawCashRepository.fetchUserAsset.
        return ApiFactory.getService().getUserAssetInfo(map, token);
    }

    @Override
    public Observable<HttpResultNew<List<TaskModelBean>>> fetchTasks(Map<String, Object> map, String token) {
        return ApiFactory.getService().getTaskList(map, token);
    }

    @Override
    public Observable<HttpResultNew<String>> postSign(Map<String, Object> map, String token) {
        // Sign-in maps to signIn and returns a String-typed result.
        return ApiFactory.getService().signIn(map, token);
    }
}
