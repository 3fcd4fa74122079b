package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.MovieNewsBean;
import com.velrarel.mpapp.bean.NewsCommentsBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Keeps the view, presenter and api for the news detail screen together. Type is local to this
 * interface, so a same-named constant from another contract cannot be passed in its place.
 */
public interface NewsDetailsContract
{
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
        void showNewsDetail(MovieNewsBean bean);

        void showComment(NewsCommentsBean bean);

        /**
         * Takes a Type, so this one callback reports results for several kinds of request.
         */
        void showOperateResult(Type type, int code, String msg,int newS);

        void showOperated(int count);

        void showCommentPosted();

        void showComments(List<NewsCommentsBean> commentlist);
    }


    interface NewsDetailsPresenter
    {
        void loadNewsDetail(long newId, String token);

        void uploadNewsComment(long newId, String token, int page, String comment);

        void operateNews(long newId, String token, int operate, int ope);

        void loadNewsComments(int pageIndex, int pageSize, long newId);

        void loadComment(long newId, String token);
    }


    interface NewsDetailsApi
    {
        Observable<HttpResultNew<MovieNewsBean>> fetchNewsDetail(Map<String, Object> params, String auth);

        Observable<HttpResultNew<Boolean>> postOperate(Map<String, Object> params, String auth);

        Observable<HttpResultNew<String>> postComment(Map<String, Object> params, String operate);

        Observable<HttpResultNew<NewsCommentsBean>> fetchComment(Map<String, Object> params, String body);

        /**
         * The only call here without an auth string.
         */
        Observable<HttpResultNew<List<NewsCommentsBean>>> fetchNewsComments(Map<String, Object> params);

    }
}
