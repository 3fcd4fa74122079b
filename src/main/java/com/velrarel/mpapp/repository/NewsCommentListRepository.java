/*
 * Forwards comment-list requests with params and token to ApiFactory.getService() and returns the
 * Observable.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.NewsCommentBean;
import com.velrarel.mpapp.contract.NewsCommentsListContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class NewsCommentListRepository implements NewsCommentsListContract.Api {
    @Override
    public Observable<HttpResultNew<List<NewsCommentBean>>> requestComments(Map<String, Object> params, String token) {
        // Uses getMyComments, which yields NewsCommentBean, not the NewsCommentsBean of the
        // comment detail calls.
        return ApiFactory.getService().getMyComments(params, token);
    }
}
