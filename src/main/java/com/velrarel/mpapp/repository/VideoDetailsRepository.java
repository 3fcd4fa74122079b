/*
 * Serves VideoDetailsContract.VideoDetailsApi by relaying video lookup, operations and comment
 * calls to ApiFactory.getService().
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.MovieVideoBean;
import com.velrarel.mpapp.bean.NewsCommentsBean;
import com.velrarel.mpapp.contract.VideoDetailsContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class VideoDetailsRepository implements VideoDetailsContract.VideoDetailsApi {

    @Override
    public Observable<HttpResultNew<MovieVideoBean>> fetchVideoDetail(Map<String, Object> params, String token) {
        return ApiFactory.getService().queryVideo(params, token);
    }

    @Override
    public Observable<HttpResultNew<Boolean>> postOperate(Map<String, Object> params, String token) {
        // This uses the same userOperate call as NewsCommentRepository.requestOperate.
        return ApiFactory.getService().userOperate(params, token);
    }

    @Override
    public Observable<HttpResultNew<String>> postComment(Map<String, Object> params, String token) {
        // saveComment and queryComment below match NewsCommentRepository, so saving yields a
        // String and the comment is fetched separately.
        return ApiFactory.getService().saveComment(params,token);
    }

    @Override
    public Observable<HttpResultNew<NewsCommentsBean>> fetchComment(Map<String, Object> params, String token) {
        return ApiFactory.getService().queryComment(params,token);
    }

    @Override
    public Observable<HttpResultNew<List<NewsCommentsBean>>> fetchVideoComments(Map<String, Object> params) {
        // This is the only call here without a token. listComments returns NewsCommentsBean
        // entries built from params alone.
        return ApiFactory.getService().listComments(params);
    }
}
