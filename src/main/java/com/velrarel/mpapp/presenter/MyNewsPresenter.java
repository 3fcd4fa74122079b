/*
 * Loads two independent things for the messages screen through MyNewsRepository: a page of
 * messages and the user's basic info. Neither request shows a loading indicator, and neither
 * override calls super. Failures from both go to the same view.onError, tagged with a
 * MyNewsContract.Type value so the view can tell which request failed. The two methods share only
 * the repository field, so they can be called in either order.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.MessageBean;
import com.velrarel.mpapp.bean.UserNormalInfoBean;
import com.velrarel.mpapp.contract.MyNewsContract;
import com.velrarel.mpapp.repository.MyNewsRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyNewsPresenter extends BasePresenter<MyNewsContract.View2> implements MyNewsContract.Presenter {


    /**
     * Created with the presenter and reused by both requests.
     */
    private MyNewsRepository repository = new MyNewsRepository();
    @Override
    public void loadMessages(int page, String token) {
        if(!isViewAttached())return;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Each page holds 20 messages; the caller chooses which page, for example page 2 sends
        // {page=2, size=20}.
        params.put("size", 20);
        repository.getMessages(params,token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<MessageBean>>() {
                    @Override
                    public void onSuccess(List<MessageBean> value, String message, long serviceTime) {
                        view.showMessages(value);
                    }

                    @Override
                    public void onFailure(int errCode, String errorMsg) {
                        // GetMessage tags this failure so that the view does not confuse it with a
                        // UserInfo failure from loadUserInfo.
                        view.onError(MyNewsContract.Type.GetMessage, errCode,errorMsg);
                    }
                });
    }

    @Override
    public void loadUserInfo(String token) {
        if(!isViewAttached())return;
        // No parameters are added, so the request carries just the token alongside the empty map.
        HashMap<String, Object> data = new HashMap<>();
        repository.getUserInfo(data,token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<UserNormalInfoBean>() {
                    @Override
                    public void onSuccess(UserNormalInfoBean value, String message, long serviceTime) {
                        // The info bean goes to the view as received.
                        view.showUserInfo(value);
                    }

                    @Override
                    public void onFailure(int errCode, String errorMsg) {
                        // UserInfo tags the failure for the shared onError handler.
                        view.onError(MyNewsContract.Type.UserInfo, errCode,errorMsg);
                    }
                });
    }
}
