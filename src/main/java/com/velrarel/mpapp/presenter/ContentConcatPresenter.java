/*
 * Sends user feedback to the server for a StringActionContract.View2. submitFeedback packs the
 * text and the contact into a map and passes the map with the token to QueryTextRepository. It
 * then routes the observer callbacks to the view: loading is shown when the subscription starts
 * and hidden on completion. Success only tells the view that the feedback was submitted and drops
 * the returned string, while a failure forwards the server's code and message.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.contract.StringActionContract;
import com.velrarel.mpapp.repository.QueryTextRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.Map;

public class ContentConcatPresenter extends BasePresenter<StringActionContract.View2> implements StringActionContract.Listener {

    /**
     * One repository is created with the presenter and used for every submission it makes.
     */
    private QueryTextRepository repository = new QueryTextRepository();
    @Override
    public void submitFeedback(String content, String contactWay, String token) {
        // No request is made without an attached view, because every callback below calls methods
        // on view.
        if(!isViewAttached())return;
        Map<String,Object> map = new HashMap<>();
        // content and contactWay are sent as given, with no checks here.
        map.put("content", content);
        // The contact is stored under the key concatWay exactly as spelled here, so renaming it
        // changes what the repository receives.
        map.put("concatWay", contactWay);
        repository.requestFeedback(map,token)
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
                    public void onSuccess(String value, String message, long serviceTime) {
                        view.showSubmitted();
                    }

                    @Override
                    public void onFailure(int errCode, String errorMsg) {
                        view.showResultMessage(errCode, errorMsg);
                    }
                });
    }
}
