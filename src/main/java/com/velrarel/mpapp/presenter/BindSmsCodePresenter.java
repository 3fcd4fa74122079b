/*
 * Drives the phone-binding screen with three independent requests: sending an SMS code, submitting
 * the phone and code to bind, and loading the user's profile. Each call builds its own parameter
 * map, runs through the shared scheduler transformer, is bound to the view's lifecycle, and shows
 * a loading indicator until onComplete. Errors reach view.onError with a Type tag, so the view can
 * tell the SMS steps from the profile load. Nothing is stored between calls, so the view decides
 * their order.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.LoginInfoBean;
import com.velrarel.mpapp.bean.UserNormalInfoBean;
import com.velrarel.mpapp.contract.BindSmsCodeContract;
import com.velrarel.mpapp.repository.BindSmsCodeRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.Map;

public class BindSmsCodePresenter extends BasePresenter<BindSmsCodeContract.View2> implements BindSmsCodeContract.Presenter {
    /**
     * Typed as the contract's Api interface, so only the methods that interface declares are used
     * here.
     */
    private BindSmsCodeContract.Api model = new BindSmsCodeRepository();

    @Override
    public void bindPhone(String phone, String smsCode, String token, String userId) {
        // Without an attached view the call is dropped silently, with no request and no callback.
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The token travels in the body under "key", and the phone goes under "mobile" rather than
        // "phone" as in sendSmsCode.
        params.put("key", token);
        params.put("mobile", phone);
        params.put("code", smsCode);
        // Binding goes through the login endpoint, so success yields a LoginInfoBean that the view
        // receives as a login result.
        model.requestLogin(params)
                .compose(SchedulerTransformers.<LoginInfoBean>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<LoginInfoBean>() {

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
                    public void onSuccess(LoginInfoBean bean, String
                            info, long currentTime) {
                        super.onSuccess(bean, info, currentTime);

                        view.onLoginSuccess(bean);

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        // Tagged SmsCode, the same tag sendSmsCode uses, so the view handles a
                        // failed bind and a failed send alike.
                        view.onError(BindSmsCodeContract.Type.SmsCode, code, msg);

                    }
                });
    }

    @Override
    public void sendSmsCode(String phone) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // The "type" value is fixed for every SMS request from this presenter.
        params.put("type", "app");
        model.requestSmsCode(params)
                .compose(SchedulerTransformers.<String>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<String>() {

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
                    public void onSuccess(String result, String info, long currentTime) {
                        super.onSuccess(result, info, currentTime);
                        // The returned string is not used; the view only learns that the send
                        // succeeded.
                        view.onSmsCodeSent();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.onError(BindSmsCodeContract.Type.SmsCode, code, msg);
                    }
                });
    }

    @Override
    public void loadUserInfo(String token) {
        if (!isViewAttached()) {
            return;
        }
        // The map is empty, so the token passed beside it is the only input.
        HashMap<String, Object> userInfoParam = new HashMap<>();
        model.requestUserInfo(userInfoParam, token)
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
                        view.onUserInfoLoaded(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        // The UserInfo tag keeps profile errors apart from the SMS ones.
                        view.onError(BindSmsCodeContract.Type.UserInfo, code, msg);

                    }
                });

    }
}
