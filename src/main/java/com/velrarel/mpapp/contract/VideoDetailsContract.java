package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.MovieVideoBean;
import com.velrarel.mpapp.bean.NewsCommentsBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Mirrors NewsDetailsContract, but its Type is a separate enum. A NewsDetailsContract.Type value
 * cannot be passed to showOperateResult here.
 */
public interface VideoDetailsContract
{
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
         * The second argument is named operate here and code in the news contract. Both are ints.
         */
        void showOperateResult(Type type, int operate, String msg,int newS);

        void showOperated(int commentCount);

        void showCommentPosted();

        void showComments(List<NewsCommentsBean> list);
    }


    interface VideoDetailsPresenter
    {
        void loadComment(long videoId, String token);

        void uploadVideoComment(long videoId, String token, int commentid, String newcomment);

        void loadVideoDetail(long videoId, String token);

        /**
         * operate and eliteweightpluseins are both ints, so swapping them still compiles.
         */
        void operateVideo(long videoId, String token, int operate, int eliteweightpluseins);

        void loadVideoComments(int pageindex, int pagesize, long videoId);
    }


    interface VideoDetailsApi
    {
        Observable<HttpResultNew<MovieVideoBean>> fetchVideoDetail(Map<String, Object> params, String token);

        Observable<HttpResultNew<Boolean>> postOperate(Map<String, Object> params, String body);

        Observable<HttpResultNew<String>> postComment(Map<String, Object> params, String operate);

        Observable<HttpResultNew<NewsCommentsBean>> fetchComment(Map<String, Object> params, String body);

        /**
         * Takes no auth string, unlike the other calls here.
         */
        Observable<HttpResultNew<List<NewsCommentsBean>>> fetchVideoComments(Map<String, Object> params);
    }


    /**
     * The name VideoDetailsPresenter (the class) implements.
     */
    interface Presenter extends VideoDetailsPresenter
    {
    }
}
