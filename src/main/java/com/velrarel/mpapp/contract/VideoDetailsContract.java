/*
 * Mirrors the news-detail contract for videos. The Presenter loads a video, a single comment or a
 * page of comments, posts a comment, and sends an operate request. The View receives each result,
 * or an operate outcome tagged by Type. The Api returns each response as an Observable of
 * HttpResultNew, with comments typed as NewsCommentsBean as in the news contract. Presenter
 * extends VideoDetailsPresenter and adds nothing.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.MovieVideoBean;
import com.velrarel.mpapp.bean.NewsCommentsBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface VideoDetailsContract
{
    /**
     * Tags which request a result belongs to; the values match the news contract's Type one for
     * one, with Video in place of News.
     */
    enum Type
    {
        VideoDetail,
        Operate,
        VideoComments,
        UploadComments,
        CommentsDetial
    }


    interface VideoDetailsView extends BaseView
    {
        void showVideoDetail(MovieVideoBean bean);

        void showComment(NewsCommentsBean bean);

        /**
         * The second argument is named result here and code in the news contract. Both are ints.
         */
        void showOperateResult(Type type, int result, String msg,int operateStatus);

        void showOperated(int operateStatus);

        void showCommentPosted();

        void showComments(List<NewsCommentsBean> list);
    }


    interface VideoDetailsPresenter
    {
        void loadComment(long videoId, String token);

        void uploadVideoComment(long videoId, String token, int serviceType, String content);

        void loadVideoDetail(long videoId, String token);

        /**
         * operate and serviceType are both ints, so swapping them still compiles.
         */
        void operateVideo(long videoId, String token, int operate, int serviceType);

        /**
         * The only Presenter call without a token, matching fetchVideoComments, the only Api call
         * here without one.
         */
        void loadVideoComments(int pageindex, int serviceType, long videoId);
    }


    interface VideoDetailsApi
    {
        Observable<HttpResultNew<MovieVideoBean>> fetchVideoDetail(Map<String, Object> params, String token);

        Observable<HttpResultNew<Boolean>> postOperate(Map<String, Object> params, String token);

        Observable<HttpResultNew<String>> postComment(Map<String, Object> params, String token);

        Observable<HttpResultNew<NewsCommentsBean>> fetchComment(Map<String, Object> params, String token);

        Observable<HttpResultNew<List<NewsCommentsBean>>> fetchVideoComments(Map<String, Object> params);
    }


    /**
     * The name VideoDetailsPresenter (the class) implements.
     */
    interface Presenter extends VideoDetailsPresenter
    {
    }
}
