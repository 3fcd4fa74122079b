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
 * Comment list presenter. The handler names do not describe their requests: onLikeResult loads a
 * comment page, onReplyLikeResult posts a reply, and onCommentLikeResult sends a like operation.
 */
public class NewsCommentPresenter2 extends BasePresenter<NewsCommentListContract.View2> implements NewsCommentListContract.Listener {

    private CommentRepository commentModel = new CommentRepository();

    @Override
    public void onLikeResult(long commentId, int page, int serviceType) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("serviceId", commentId);
        params.put("serviceType", serviceType);
        params.put("page", page);
        params.put("size", 20);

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
                    view.showComments(newsCommentsBeans);
                    }

                    @Override
                    public void onFailure(int code, String error) {
                    view.showStatus(code, error);
                    }
                });
    }

    @Override
    public void onReplyLikeResult(long commentId, int serviceType, String replyContent, String token) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("serviceId", commentId);
        params.put("serviceType", serviceType);
        params.put("content", replyContent);

        commentModel.requestLikeResult(params, token)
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
                view.clearComments();
                    }

                    @Override
                    public void onFailure(int code, String error) {
                    view.showStatus(code, error);
                    }
                });
    }

    @Override
    public void onCommentLikeResult(long commentId, int operateType, int serviceType, String token) {
        if (!isViewAttached()){
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("serviceId",commentId);
        params.put("serviceType",serviceType);
        params.put("operateType",operateType);

        commentModel.requestLikeState(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean, String message, long ts) {
                    view.showNoComments();
                    }

                    @Override
                    public void onFailure(int code, String error) {
                    view.showStatus(code, error);
                    }
                });

    }
}
