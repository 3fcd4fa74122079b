/*
 * Loads one page of the user's comments and hands the list to the view. The map carries the page
 * and a fixed size of 20, and the request passes through the shared scheduler transformer and the
 * view's lifecycle converter. The loading indicator is never toggled here, and no code or message
 * reaches the view.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.NewsCommentBean;
import com.velrarel.mpapp.contract.NewsCommentsListContract;
import com.velrarel.mpapp.repository.NewsCommentListRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsCommentPresenter extends BasePresenter<NewsCommentsListContract.View2> implements NewsCommentsListContract.Listener {
    private NewsCommentListRepository api = new NewsCommentListRepository();

    @Override
    public void loadMyComments(String token, int pages) {
        // Without an attached view no request is sent.
        if (!isViewAttached())
            return;

        Map<String, Object> map = new HashMap<>();
        map.put("page", pages);
        // The fixed size is 20, so pages=3 sends {page=3, size=20}.
        map.put("size", 20);

        api.requestComments(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<NewsCommentBean>>() {


                    @Override
                    public void onSuccess(List<NewsCommentBean> newsCommentBeans, String msg, long code) {
                        // Only the list is passed on; the message and response code are dropped.
                        view.showComments(newsCommentBeans);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The code and message are discarded; the view is only told that loading
                        // failed.
                        view.showLoadFailed();
                    }
                });
    }
}
