package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.NewsCommentsBean;
import com.velrarel.mpapp.contract.NewsCommentContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.z;

import java.util.Map;

public class NewsCommentRepository implements NewsCommentContract.Api {
    /**
     * Calls collectState, the same call the collection repositories use.
     */
    @Override
    public z<HttpResultNew<Boolean>> requestCheckFlag(Map<String, Object> params, String token) {
        return ApiFactory.getService().collectState(params, token);
    }

    /**
     * Sends through postComment and hands back its String result.
     */
    @Override
    public z<HttpResultNew<String>> requestCommentId(Map<String, Object> params, String token) {
        return ApiFactory.getService().postComment(params, token);
    }

    /**
     * Uses the same getComment call as VideoDetailsRepository.fetchComment.
     */
    @Override
    public z<HttpResultNew<NewsCommentsBean>> requestComment(Map<String, Object> params, String token) {
        return ApiFactory.getService().getComment(params, token);
    }
}
