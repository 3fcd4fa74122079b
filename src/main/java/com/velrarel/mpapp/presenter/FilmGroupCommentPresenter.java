/*
 * Sends two kinds of request about a film group's comments and reports each outcome to the
 * attached view. likeComment posts an operation and, on success, hands the caller's list position
 * back through showLiked. loadComments fetches one page of comment beans and passes them to
 * showComments. Both methods return at once when no view is attached. Otherwise each builds a
 * fresh parameter map, passes the token beside it to the shared repository, composes the IO/main
 * scheduler transformer, binds the stream with view.bindToLifecycle() and subscribes. Failures
 * from either call go to showStatus with the server's code and message.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.FilmGroupCommentBean;
import com.velrarel.mpapp.contract.FilmGroupCommentContract;
import com.velrarel.mpapp.repository.FilmGroupJoinRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilmGroupCommentPresenter extends BasePresenter<FilmGroupCommentContract.View2> implements FilmGroupCommentContract.Listener {

    /**
     * One repository serves both requests. It is created with the presenter, so it is set before
     * any method runs.
     */
    private FilmGroupJoinRepository commentService = new FilmGroupJoinRepository();

    /**
     * Sends serviceId, serviceType and operateType to requestOperate. The token is passed
     * separately, not inside the map.
     */
    @Override
    public void likeComment(long serviceId, int operateType, int serviceType, String token, int position) {
        // Without an attached view no map is built and nothing is subscribed, since every callback
        // below calls into view.
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("serviceId", serviceId);
        map.put("serviceType", serviceType);
        map.put("operateType", operateType);

        commentService.requestOperate(map, token)
                .compose(SchedulerTransformers.<Boolean>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result, String msg, long timeSecond) {
                        // The Boolean result is not read. Any success shows position, an int the
                        // caller supplies, not a value from the response.
                        view.showLiked(position);
                    }

                    // Only the code and message reach the view here; position is not passed, and
                    // no loading state is shown or hidden for this call.
                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        view.showStatus(errCode, errMsg);
                    }
                });
    }

    @Override
    public void loadComments(long groupId, int page, String token) {
        // Same guard as likeComment: nothing is requested without an attached view.
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("page", page);
        // Page size is fixed at 20 and page is passed through unchecked, so page n asks for that
        // page at 20 items each.
        map.put("size", 20);

        commentService.requestGroupSubjects(map, token)
                .compose(SchedulerTransformers.<List<FilmGroupCommentBean>>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<FilmGroupCommentBean>>() {
                    // showLoading runs when the subscription starts, before any result arrives;
                    // hideLoading is tied only to onComplete.
                    @Override
                    protected void onSubscribeStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<FilmGroupCommentBean> result, String msg, long timeSecond) {
                        view.showComments(result);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        view.showStatus(errCode, errMsg);
                    }
                });
    }
}
