/*
 * Drives the news detail screen through NewsDetailsRepository: loading an article, a single
 * comment and a page of comments, posting a comment, and sending an operation. Every method
 * returns early without a view, builds a parameter map, schedules the repository Observable with
 * the shared transformer, binds it to the view lifecycle, and ends in one view callback. All
 * failures go to the single showOperateResult method. A NewsDetailsContract.Type constant tells
 * the view which request failed, and a final operate-type argument is 0 for every request except
 * operateNews.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.MovieNewsBean;
import com.velrarel.mpapp.bean.NewsCommentsBean;
import com.velrarel.mpapp.contract.NewsDetailsContract;
import com.velrarel.mpapp.repository.NewsDetailsRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the news detail screen.
 * loadComment fetches comment detail, operateNews calls postOperate, and loadNewsComments
 * loads a comment page. None of these requests touch the loading indicator.
 */
public class NewsDetailPresenter extends BasePresenter<NewsDetailsContract.NewsDetailsView> implements NewsDetailsContract.NewsDetailsPresenter {

    /**
     * Created once with the presenter and shared by all five requests.
     */
    private NewsDetailsRepository newsModel = new NewsDetailsRepository();

    @Override
    public void loadNewsDetail(long newsId, String token) {
        if (!isViewAttached()) {
            return;
        }

        // The article id is sent under the key id, and the token is handed to the repository
        // separately.
        Map<String, Object> params = new HashMap<>();
        params.put("id",newsId);

        newsModel.fetchNewsDetail(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<MovieNewsBean>() {
                    @Override
                    public void onSuccess(MovieNewsBean movieNewsBean, String message, long ts) {
                        // The success and failure handlers here, in loadComment, in
                        // uploadNewsComment and in loadNewsComments call the HttpResultObserver
                        // implementation first and then the view; operateNews skips that call.
                        super.onSuccess(movieNewsBean, message, ts);
                        view.showNewsDetail(movieNewsBean);
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        super.onFailure(code, error);
                        // The 0 fills the operate-type slot, which carries a real value only for
                        // Type.Operate.
                        view.showOperateResult(NewsDetailsContract.Type.NewsDetail, code, error, 0);
                    }


        });
    }

    @Override
    public void loadComment(long newsId, String token) {

        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Uses the same id key as loadNewsDetail, but asks for a single comment, which reaches the
        // view through showComment rather than showComments.
        params.put("id",newsId);
        newsModel.fetchComment(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<NewsCommentsBean>() {
                    @Override
                    public void onSuccess(NewsCommentsBean newsCommentsBean, String message, long ts) {
                        super.onSuccess(newsCommentsBean, message, ts);
                        view.showComment(newsCommentsBean);
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        super.onFailure(code, error);
                        view.showOperateResult(NewsDetailsContract.Type.CommentsDetial, code, error, 0);
                    }
                });
    }

    @Override
    public void uploadNewsComment(long newsId, String token, int serviceType, String content) {

        if (!isViewAttached()) {
            return;
        }

        // Here the news id becomes serviceId, paired with the caller's serviceType; the content is
        // sent as given, with no encoding applied here.
        Map<String, Object> params = new HashMap<>();
        params.put("serviceType",serviceType);
        params.put("serviceId",newsId);
        params.put("content",content);
        newsModel.postComment(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<String>() {
                    @Override
                    public void onSuccess(String s, String message, long ts) {
                    super.onSuccess(s, message, ts);
                    // The returned string is discarded; the view only learns that the comment was
                    // posted.
                    view.showCommentPosted();
                    }

                    @Override
                    public void onFailure(int code, String error) {
                    super.onFailure(code, error);
                    view.showOperateResult(NewsDetailsContract.Type.UploadComments, code, error, 0);
                    }
                });
    }

    @Override
    public void operateNews(long newsId, String token, int operateType, int serviceType) {

        if (!isViewAttached()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("serviceType",serviceType);
        params.put("serviceId",newsId);
        params.put("operateType",operateType);

        // The same serviceType and serviceId keys as uploadNewsComment, with operateType in place
        // of content.
        newsModel.postOperate(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean, String message, long ts) {
                    // operateType is captured from the method argument, so both callbacks can
                    // report which operation this was. The Boolean result is not read, so any
                    // success response counts as applied.
                    view.showOperated(operateType);
                    }

                    @Override
                    public void onFailure(int code, String error) {
                    // This is the only failure that passes a non-zero-capable operate type, so the
                    // view can tell which operation to roll back or report.
                    view.showOperateResult(NewsDetailsContract.Type.Operate, code, error, operateType);
                    }
                });
    }

    @Override
    public void loadNewsComments(int page,int serviceType,long serviceId) {

        if (!isViewAttached()) {
            return;
        }

        // The page size is fixed at 20, the same as in the comment-list presenter.
        Map<String, Object> params = new HashMap<>();
        params.put("page",page);
        params.put("serviceId",serviceId);
        params.put("serviceType",serviceType);
        params.put("size",20);

        // This repository call takes no token, unlike the other four requests in this class.
        newsModel.fetchNewsComments(params)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<NewsCommentsBean>>() {
                    @Override
                    public void onSuccess(List<NewsCommentsBean> newsCommentsBeans, String message, long ts) {
                    super.onSuccess(newsCommentsBeans, message, ts);
                    view.showComments(newsCommentsBeans);
                    }

                    @Override
                    public void onFailure(int code, String error) {
                    super.onFailure(code, error);
                    view.showOperateResult(NewsDetailsContract.Type.NewsComments, code, error, 0);
                    }
                });
    }
}
