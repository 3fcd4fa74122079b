/*
 * Handles comment operations, saving and single-comment lookup by passing params and token to
 * ApiFactory.getService().
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.NewsCommentsBean;
import com.velrarel.mpapp.contract.NewsCommentContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public class NewsCommentRepository implements NewsCommentContract.Api {
    @Override
    public Observable<HttpResultNew<Boolean>> requestOperate(Map<String, Object> params, String token) {
        // This uses the same userOperate call as the collection and video-detail repositories.
        return ApiFactory.getService().userOperate(params, token);
    }

    @Override
    public Observable<HttpResultNew<String>> requestSaveComment(Map<String, Object> params, String token) {
        // saveComment returns only a String, so the saved comment itself must be fetched with
        // requestComment.
        return ApiFactory.getService().saveComment(params, token);
    }

    @Override
    public Observable<HttpResultNew<NewsCommentsBean>> requestComment(Map<String, Object> params, String token) {
        // This uses the same queryComment call as VideoDetailsRepository.fetchComment.
        return ApiFactory.getService().queryComment(params, token);
    }
}
