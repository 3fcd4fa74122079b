/*
 * Handles three comment actions: liking a comment, posting a reply and loading one comment. Each
 * method checks that the view is attached and builds a parameter map. It then calls the shared
 * NewsCommentRepository with the caller's token as a separate argument, outside the map. The
 * result runs through the shared scheduler transformer and the view's bindToLifecycle converter.
 * Every failure goes to showStatus, so the view gets the same code-and-message shape whichever
 * action failed, and none of the three shows a loading indicator.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.NewsCommentsBean;
import com.velrarel.mpapp.contract.NewsCommentContract;
import com.velrarel.mpapp.repository.NewsCommentRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.Map;

public class CommentPresenter extends BasePresenter<NewsCommentContract.View2> implements NewsCommentContract.Listener {
    private NewsCommentRepository api = new NewsCommentRepository();

    @Override
    public void likeComment(long id, String token, int operateType, int serviceType) {
        if (!isViewAttached()) {
            return;
        }

        // The comment id is sent as serviceId, next to operateType and serviceType, which pass
        // through unchanged; the token is not put in the map.
        Map<String, Object> params = new HashMap<>();
        params.put("serviceId", id);
        params.put("operateType", operateType);
        params.put("serviceType", serviceType);
        // The Boolean response is ignored, so any success triggers showLiked.
        api.requestOperate(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Boolean>() {
                    // Neither callback here calls the base implementation, unlike postReply and
                    // loadComment, so only the view hears about the outcome.
                    @Override public void onSuccess(Boolean response, String extra, long timestamp) {
                        view.showLiked();
                    }

                    @Override public void onFailure(int errCode, String errMsg) {
                        view.showStatus(errCode, errMsg);
                    }
                });
    }

    @Override
    public void postReply(long id, String token, int serviceType, String content) {
        if (!isViewAttached()) {
            return;
        }

        // The keys match likeComment without operateType and with the reply text under content;
        // content goes through as given, including empty or null.
        Map<String, Object> params = new HashMap<>();
        params.put("serviceType", serviceType);
        params.put("serviceId", id);
        params.put("content", content);
        api.requestSaveComment(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<String>() {
                    // The String response is not read; showReplyPosted only signals that the post
                    // succeeded.
                    @Override public void onSuccess(String response, String extra, long timestamp) {
                        super.onSuccess(response, extra, timestamp);
                        view.showReplyPosted();
                    }

                    // The base onFailure runs before the view is told, in the same order as in
                    // loadComment.
                    @Override public void onFailure(int errCode, String errMsg) {
                        super.onFailure(errCode, errMsg);
                        view.showStatus(errCode, errMsg);
                    }
                });
    }

    @Override
    public void loadComment(long id, String token) {
        if (!isViewAttached()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // The id goes under the key id here, not serviceId as in the other two calls.
        params.put("id", id);
        api.requestComment(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<NewsCommentsBean>() {
                    @Override public void onSuccess(NewsCommentsBean response, String extra, long timestamp) {
                        super.onSuccess(response, extra, timestamp);
                        view.showComment(response);
                    }

                    @Override public void onFailure(int errCode, String errMsg) {
                        super.onFailure(errCode, errMsg);
                        view.showStatus(errCode, errMsg);
                    }
                });
    }
}
