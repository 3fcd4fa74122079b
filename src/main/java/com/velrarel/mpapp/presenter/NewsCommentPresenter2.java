/*
 * Turns comment-list actions from a View2 screen into CommentRepository requests. Each method
 * returns early when no view is attached, then packs its arguments into a String-keyed parameter
 * map. It runs the repository Observable through the shared scheduler transformer, binds it to the
 * view lifecycle, and sends the result to one view callback on success or to showStatus on
 * failure. The one CommentRepository instance is the only state that the three requests share.
 * loadReplies and postReply show and hide the loading indicator around the request, while
 * likeComment only reports its outcome.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.NewsCommentsBean;
import com.velrarel.mpapp.contract.NewsCommentListContract;
import com.velrarel.mpapp.repository.CommentRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Comment list presenter: loadReplies loads a comment page, postReply posts a reply, and
 * likeComment sends a like operation.
 */
public class NewsCommentPresenter2 extends BasePresenter<NewsCommentListContract.View2> implements NewsCommentListContract.Listener {

    /**
     * Created with the presenter and reused by every request; no shown code reassigns it.
     */
    private CommentRepository commentModel = new CommentRepository();

    @Override
    public void loadReplies(long commentId, int page, int serviceType) {
        // This guard comes first so that a call made while no view is attached sends nothing and
        // produces no callbacks; the view calls in the observer assume a view was present when the
        // request was built.
        if (!isViewAttached()) {
            return;
        }
        // The comment id goes under serviceId, so the request asks for items attached to that
        // comment; the page size is fixed at 20 and the caller cannot change it.
        Map<String, Object> params = new HashMap<>();
        params.put("serviceId", commentId);
        params.put("serviceType", serviceType);
        params.put("page", page);
        params.put("size", 20);

        // The scheduler transformer is composed first and the lifecycle binding is applied through
        // as() on the result, so the observer below is tied to the view's lifecycle.
        commentModel.requestComments(params)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<NewsCommentsBean>>() {
                    // Loading callbacks follow the same pairing as the other presenters:
                    // showLoading on start, hideLoading on completion.
                    @Override
                    protected void onSubscribeStart() {
                    view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                    view.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<NewsCommentsBean> newsCommentsBeans, String message, long ts) {
                    // The page is handed over exactly as received; nothing here merges it with
                    // earlier pages, so appending is the view's job.
                    view.showComments(newsCommentsBeans);
                    }

                    @Override
                    public void onFailure(int code, String error) {
                    // The failure code and message go to the view unchanged, with no tag naming
                    // which request failed.
                    view.showStatus(code, error);
                    }
                });
    }

    @Override
    public void postReply(long commentId, int serviceType, String replyContent, String token) {
        if (!isViewAttached()) {
            return;
        }
        // Uses the same serviceId and serviceType pair as loadReplies, plus the reply text; the
        // token is passed to the repository separately rather than put in the map.
        Map<String, Object> params = new HashMap<>();
        params.put("serviceId", commentId);
        params.put("serviceType", serviceType);
        params.put("content", replyContent);

        commentModel.requestSaveComment(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<String>() {
                    @Override
                    protected void onSubscribeStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(String s, String message, long ts) {
                // The returned string is ignored; the view is only told that the reply was posted,
                // so any refresh of the list is up to it.
                view.showReplyPosted();
                    }

                    @Override
                    public void onFailure(int code, String error) {
                    view.showStatus(code, error);
                    }
                });
    }

    @Override
    public void likeComment(long commentId, int operateType, int serviceType, String token) {
        if (!isViewAttached()){
            return;
        }

        // operateType is passed through unchanged; this code gives it no meaning of its own.
        Map<String, Object> params = new HashMap<>();
        params.put("serviceId",commentId);
        params.put("serviceType",serviceType);
        params.put("operateType",operateType);

        commentModel.requestOperate(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Boolean>() {
                    // Neither onSubscribeStart nor onComplete is overridden here, so a like never
                    // shows the loading indicator. The Boolean payload is ignored, and any success
                    // response counts as liked.
                    @Override
                    public void onSuccess(Boolean aBoolean, String message, long ts) {
                    view.showCommentLiked();
                    }

                    @Override
                    public void onFailure(int code, String error) {
                    view.showStatus(code, error);
                    }
                });

    }
}
