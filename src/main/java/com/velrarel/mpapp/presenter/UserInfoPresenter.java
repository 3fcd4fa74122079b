/*
 * Loads the signed-in user's profile and performs a login from an encrypted payload; both return a
 * UserNormalInfoBean. Each request shows a loading indicator in the start hook, hides it in
 * onComplete, is bound to the view's lifecycle, and sends errors to showStatus. The profile goes
 * to showUserInfo and the login result to showLoginResult, so the view can tell the two successes
 * apart even though the bean type is the same.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.UserNormalInfoBean;
import com.velrarel.mpapp.contract.UserNormalContract;
import com.velrarel.mpapp.repository.UserInfoRemoteSource;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.Map;

public class UserInfoPresenter extends BasePresenter<UserNormalContract.View2>
        implements UserNormalContract.Listener {
    /**
     * Typed as the contract's Api, so this presenter relies only on requestUserInfo and
     * requestLogin.
     */
    private UserNormalContract.Api model = new UserInfoRemoteSource();

    @Override
    public void loadUserInfo(String token) {
        // Without an attached view the request is not made.
        if (!isViewAttached()) {
            return;
        }
        // The map is empty; the token passed next to it carries the user.
        HashMap<String, Object> param = new HashMap<>();
        model.requestUserInfo(param, token)
                .compose(SchedulerTransformers.<UserNormalInfoBean>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<UserNormalInfoBean>() {

                    @Override
                    public void onSubscribeStart() {
                        super.onSubscribeStart();
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(UserNormalInfoBean bean, String info,long time) {
                        // The base success handling runs before the view is updated.
                        super.onSuccess(bean, info, time);
                        view.showUserInfo(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.showStatus(code, msg);
                    }
                });
    }
    /**
     * Sends the payload as encrypted_data, with type fixed at 3 and the token under device_token.
     * The returned user goes to showLoginResult.
     */
    @Override
    public void login(String token, String data) {
        // A detached view makes login a no-op, with no loading shown.
        if (!isViewAttached()) {
            return;
        }
        // The payload and the token both go in the body map; requestLogin gets no separate token
        // argument.
        Map<String,Object> params = new HashMap<>();
        params.put("encrypted_data",data);
        params.put("type",3);
        params.put("device_token",token);
        model.requestLogin(params)
                .compose(SchedulerTransformers.<UserNormalInfoBean>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<UserNormalInfoBean>() {
                    @Override
                    public void onSubscribeStart() {
                        super.onSubscribeStart();
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(UserNormalInfoBean bean, String info, long currentTime) {
                        super.onSuccess(bean, info, currentTime);
                        view.showLoginResult(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                                // Errors from login and from loadUserInfo look the same to the
                                // view.
                                view.showStatus(code, msg);
                    }
                });


    }


}
