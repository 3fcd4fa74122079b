package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.NewsCommentsBean;
import com.velrarel.mpapp.contract.NewsCommentListContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CommentRepository implements NewsCommentListContract.Api {
    /**
     * Likes go through postOperate, the endpoint NewsDetailsRepository uses for its operations.
     */
    @Override
    public Observable<HttpResultNew<String>> requestLikeResult(Map<String, Object> map, String token) {
        return ApiFactory.getService().saveComment(map, token);
    }

    /**
     * Like state comes from the shared checkState endpoint, which also answers news collection
     * state.
     */
    @Override
    public Observable<HttpResultNew<Boolean>> requestLikeState(Map<String, Object> map, String token) {
        return ApiFactory.getService().userOperate(map, token);
    }

    /**
     * Sends no token, like fetchNewsComments in NewsDetailsRepository, which uses the same
     * endpoint.
     */
    @Override
    public Observable<HttpResultNew<List<NewsCommentsBean>>> requestComments(Map<String, Object> map) {
        return ApiFactory.getService().listComments(map);
    }
}
