/*
 * Connects an OnlineCheckUserContract.OnlineCheckUserView screen to OnlineCheckUserRepository to
 * query a group's users with optional filters and to send hint, pass and refuse actions for a set
 * of user ids. Each public method returns silently when no view is attached. Otherwise it builds a
 * request map, gets an observable from the repository, applies the shared scheduler transformer
 * and the view's lifecycle binding, then subscribes. Every callback calls the HttpResultObserver
 * super method before updating the view. Failures go to one showStatus method, with an
 * OnlineCheckUserContract.Type value that tells the view which of the four operations failed.
 */
package com.velrarel.mpapp.presenter;

import android.text.TextUtils;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.contract.OnlineCheckUserContract;
import com.velrarel.mpapp.repository.OnlineCheckUserRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineCheckUserPresenter extends BasePresenter<OnlineCheckUserContract.OnlineCheckUserView>
        implements OnlineCheckUserContract.OnlineCheckUserPresenter {

    /**
     * A single repository instance shared by the query and the three action requests.
     */
    private OnlineCheckUserRepository onlineCheckUserModel = new OnlineCheckUserRepository();

    @Override
    public void loadUserList(long groupID, String userName, String mobile, String wechatNo, String status, int page, String token) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("groupId",groupID);

        // TextUtils.isEmpty treats null and "" the same. So with userName null, mobile "" and
        // wechatNo "abc", the map holds only groupId, wechatNum, orderStatus and page.
        if(!TextUtils.isEmpty(userName)){
            map.put("userName",userName);
        }
        if(!TextUtils.isEmpty(mobile)){
            map.put("mobile",mobile);
        }
        if(!TextUtils.isEmpty(wechatNo)){
            // The value of wechatNo is sent under the key wechatNum. The view-facing parameter
            // name and the request key differ.
            map.put("wechatNum",wechatNo);
        }
        // status is put without an emptiness check, and HashMap accepts null. A null or empty
        // status is therefore sent as it is, unlike the three filters above.
        map.put("orderStatus",status);
        map.put("page",page);



        onlineCheckUserModel.fetchUserList(map,token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<UserDataTableBean>>() {
                    @Override
                    protected void onSubscribeStart() {
                        super.onSubscribeStart();
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<UserDataTableBean> result, String message, long total) {
                        super.onSuccess(result, message, total);
                        // The message and total from the response are dropped; the view gets only
                        // the list.
                        view.showUserList(result);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // Tagged Query so the view can tell a failed list load from a failed
                        // action.
                        view.showStatus(OnlineCheckUserContract.Type.Query,code,message);

                    }
                });
    }

    @Override
    public void hintUsers(String userIds, String tip, String token) {
        if (!isViewAttached()) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("ids",userIds);
        map.put("tip",tip);
        onlineCheckUserModel.hintUser(map,token).compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data, String message, long total) {
                        super.onSuccess(data, message, total);
                        view.showHint();
                    }

                    @Override
                    protected void onSubscribeStart() {
                        super.onSubscribeStart();
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // Tagged Hint so this failure is shown as belonging to the hint action.
                        view.showStatus(OnlineCheckUserContract.Type.Hint,code,message);
                    }
                });
    }

    @Override
    public void passUsers(String userIds, String token) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("ids",userIds);
        onlineCheckUserModel.passUser(map,token).compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data, String message, long total) {
                        super.onSuccess(data, message, total);
                        view.showPassed();
                    }

                    @Override
                    protected void onSubscribeStart() {
                        super.onSubscribeStart();
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // Tagged PassAll even though passUsers takes whatever ids string it is
                        // given.
                        view.showStatus(OnlineCheckUserContract.Type.PassAll,code,message);
                    }
                });
    }

    @Override
    public void refuseAllUsers(String userIds, String token) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("ids",userIds);
        onlineCheckUserModel.refuseUser(map,token).compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data, String message, long total) {
                        super.onSuccess(data, message, total);
                        view.showRefused();
                    }

                    @Override
                    protected void onSubscribeStart() {
                        super.onSubscribeStart();
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        view.showStatus(OnlineCheckUserContract.Type.RefuseAll,code,message);
                    }
                });
    }
}
