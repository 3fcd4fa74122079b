/*
 * Backs the news details page: it loads the article, its comment list and a single comment, and it
 * posts comments and user operations. The methods share nothing but the service lookup, and no
 * call order is enforced here.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.MovieNewsBean;
import com.velrarel.mpapp.bean.NewsCommentsBean;
import com.velrarel.mpapp.contract.NewsDetailsContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class NewsDetailsRepository implements NewsDetailsContract.NewsDetailsApi {
    @Override
    public Observable<HttpResultNew<NewsCommentsBean>> fetchComment(Map<String, Object> map, String token) {
        // Reads one comment by the map's keys and needs the token, unlike fetchNewsComments.
        return ApiFactory.getService().queryComment(map, token);
    }

    /**
     * CommentRepository uses this same saveComment endpoint for replies.
     */
    @Override
    public Observable<HttpResultNew<String>> postComment(Map<String, Object> map, String token) {
        return ApiFactory.getService().saveComment(map, token);
    }

    /**
     * Collections use the shared userOperate endpoint, which CommentRepository and
     * FilmGroupJoinRepository call as well.
     */
    @Override
    public Observable<HttpResultNew<Boolean>> postOperate(Map<String, Object> map, String token) {
        return ApiFactory.getService().userOperate(map, token);
    }

    @Override
    public Observable<HttpResultNew<List<NewsCommentsBean>>> fetchNewsComments(Map<String, Object> map) {
        // Calls listComments without a token, which is the same endpoint
        // CommentRepository.requestComments uses.
        return ApiFactory.getService().listComments(map);
    }

    @Override
    public Observable<HttpResultNew<MovieNewsBean>> fetchNewsDetail(Map<String, Object> map, String token) {
        // The article comes back as a single MovieNewsBean, the element type that
        // MovieRepository.fetchNews lists.
        return ApiFactory.getService().queryNews(map, token);
    }
}
