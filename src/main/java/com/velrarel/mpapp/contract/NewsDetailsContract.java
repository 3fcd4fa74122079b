/*
 * Declares the news-detail screen's three roles. A View receives results; a Presenter takes ids, a
 * token and paging or comment values; and an Api returns RxJava Observables that wrap each payload
 * in HttpResultNew. Presenter methods return void, so results can reach the screen only through
 * the View callbacks.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.MovieNewsBean;
import com.velrarel.mpapp.bean.NewsCommentsBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface NewsDetailsContract
{
    /**
     * Tags which request a status or operate result belongs to, so one callback can serve several
     * calls.
     */
    enum Type
    {
        NewsDetail,
        Operate,
        NewsComments,
        UploadComments,
        CommentsDetial
    }


    interface NewsDetailsView extends BaseView
    {
        void showNewsDetail(MovieNewsBean newsDetail);

        void showComment(NewsCommentsBean comment);

        /**
         * Carries operateType back with code and msg, so the view can tell which operation the
         * outcome refers to.
         */
        void showOperateResult(Type type, int code, String msg,int operateType);

        void showOperated(int operateType);

        void showCommentPosted();

        void showComments(List<NewsCommentsBean> commentlist);
    }


    interface NewsDetailsPresenter
    {
        void loadNewsDetail(long newsId, String token);

        void uploadNewsComment(long newsId, String token, int serviceType, String comment);

        void operateNews(long newsId, String token, int operateType, int serviceType);

        void loadNewsComments(int pageIndex, int serviceType, long serviceId);

        void loadComment(long newsId, String token);
    }


    interface NewsDetailsApi
    {
        Observable<HttpResultNew<MovieNewsBean>> fetchNewsDetail(Map<String, Object> params, String token);

        Observable<HttpResultNew<Boolean>> postOperate(Map<String, Object> params, String token);

        Observable<HttpResultNew<String>> postComment(Map<String, Object> params, String token);

        Observable<HttpResultNew<NewsCommentsBean>> fetchComment(Map<String, Object> params, String token);

        /**
         * Unlike the other four calls here, it takes no token argument.
         */
        Observable<HttpResultNew<List<NewsCommentsBean>>> fetchNewsComments(Map<String, Object> params);

    }
}
