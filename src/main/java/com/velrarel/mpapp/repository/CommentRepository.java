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
     * Replies go through saveComment, the endpoint NewsDetailsRepository.postComment uses as well.
     */
    @Override
    public Observable<HttpResultNew<String>> requestSaveComment(Map<String, Object> map, String token) {
        return ApiFactory.getService().saveComment(map, token);
    }

    /**
     * Likes go through the shared userOperate endpoint, which news collection uses as well.
     */
    @Override
    public Observable<HttpResultNew<Boolean>> requestOperate(Map<String, Object> map, String token) {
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
