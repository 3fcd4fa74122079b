/*
 * Runs the join workflow for a film group against one repository: submitting an application,
 * reading back application info, cancelling, and editing. Each method returns early without an
 * attached view, builds a fresh parameter map, passes the token separately, and subscribes in the
 * same pattern. That pattern shows loading at start, hides it on completion, calls a
 * method-specific success callback, and reports failures through onError tagged Add, Query, Cancel
 * or Update, so one view can route errors from all four calls. applyGroup and updateApplyInfo
 * build their maps with the same optional-field rules, written out separately in each method.
 */
package com.velrarel.mpapp.presenter;

import android.text.TextUtils;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.FilmGroupJoinContract;
import com.velrarel.mpapp.repository.FilmGroupJoinRepository2;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.Map;

/**
 * 观影团加入部分操作
 */
public class FilmGroupJoinPresenter extends BasePresenter<FilmGroupJoinContract.View2> implements FilmGroupJoinContract.Presenter {
    /**
     * Shared by all four requests and initialised with the presenter, so it is set before any
     * call.
     */
    private FilmGroupJoinRepository2 joinService = new FilmGroupJoinRepository2();

    /**
     * Takes the same fields as updateApplyInfo plus applyNum. It calls the Api's applyGroup, shows
     * the bean through showApplied and tags failures Type.Add.
     */
    @Override
    public void applyGroup(String mToken, long groupId, String name, String phone, int gender, String wechat, String idNumber, String email, int age, boolean maritalStatus, int applyNum) {
        if (!isViewAttached()) {
            return;
        }

        // Map keys are the request's field names, not the parameter names: name becomes
        // "userName", phone "mobile", gender "sex", wechat "wechatNum" and idNumber "idCard".
        Map<String, Object> params = new HashMap<>();
        // id, userName and mobile are put on every call, even when name or phone is null or empty,
        // unlike the optional fields below.
        params.put("id", groupId);
        params.put("userName", name);
        params.put("mobile", phone);
        // A gender of 0 counts as unset and leaves "sex" out, so 0 can never be sent as a value.
        // For example, gender 2 sends sex=2, while gender 0 sends no sex key.
        if (gender != 0) {
            params.put("sex", gender);
        }
        // TextUtils.isEmpty is true for both null and "", so either one leaves the key out rather
        // than sending an empty value.
        if (!TextUtils.isEmpty(wechat)) {
            params.put("wechatNum", wechat);
        }
        if (!TextUtils.isEmpty(idNumber)) {
            params.put("idCard", idNumber);
        }
        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        }
        // Age uses the same zero-means-unset rule as gender: age 0 omits "age".
        if (age != 0) {
            params.put("age", age);
        }
        // An applyNum of 0 omits the key; any other value, negatives included, is sent as given.
        if (applyNum != 0) {
            params.put("applyNum", applyNum);
        }
        // maritalStatus is a primitive boolean with no unset state, so it is sent on every call,
        // false included.
        params.put("maritalStatus", maritalStatus);

        joinService.applyGroup(params, mToken)
                .compose(SchedulerTransformers.<UserDataTableBean>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<UserDataTableBean>() {
                    // Every override in this class calls super before touching the view, so the
                    // base observer's handling runs first.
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
                    public void onSuccess(UserDataTableBean result, String msg, long timeSecond) {
                        super.onSuccess(result, msg, timeSecond);
                        view.showApplied(result, timeSecond);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        view.onError(FilmGroupJoinContract.Type.Add, errCode, errMsg);
                    }
                });
    }

    /**
     * Sends the group under key "id" to queryApplyInfo. The bean goes to showApplyInfo, and
     * failures are tagged Type.Query.
     */
    @Override
    public void loadApplyInfo(String mToken, long groupId) {
        // Nothing is requested without an attached view, the same as in the other three methods.
        if (!isViewAttached()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("id", groupId);
        joinService.queryApplyInfo(params, mToken)
                .compose(SchedulerTransformers.<UserDataTableBean>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<UserDataTableBean>() {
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
                    public void onSuccess(UserDataTableBean result, String msg, long timeSecond) {
                        super.onSuccess(result, msg, timeSecond);
                        view.showApplyInfo(result, timeSecond);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        view.onError(FilmGroupJoinContract.Type.Query, errCode, errMsg);
                    }
                });
    }

    @Override
    public void cancelApply(String mToken, long groupId) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The other three calls key the group as "id", but the cancel request sends the same value
        // as "groupId".
        params.put("groupId", groupId);
        joinService.cancelGroupRequest(params, mToken)
                .compose(SchedulerTransformers.<Boolean>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Boolean>() {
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
                    public void onSuccess(Boolean result, String msg, long timeSecond) {
                        super.onSuccess(result, msg, timeSecond);
                        // The Boolean result is not read; success alone triggers showApplyCancelled.
                        view.showApplyCancelled();
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        // showApplyCancelled is reached only through onSuccess. A failure reaches
                        // the view only as an error tagged Type.Cancel.
                        view.onError(FilmGroupJoinContract.Type.Cancel, errCode, errMsg);
                    }
                });
    }


    /**
     * Builds the same parameters as applyGroup but without applyNum. It calls the Api's
     * updateApplyInfo, shows the group bean through showApplyUpdated and tags failures
     * Type.Update.
     */
    @Override
    public void updateApplyInfo(String mToken, long groupId, String name, String phone, int gender, String wechat, String idNumber, String email, int age, boolean maritalStatus) {
        if (!isViewAttached()) {
            return;
        }

        // These checks match applyGroup's: 0 and null or empty mean unset. Diverging rules would
        // make an update send or drop fields differently from an apply.
        Map<String, Object> params = new HashMap<>();
        params.put("id", groupId);
        params.put("userName", name);
        params.put("mobile", phone);
        if (gender != 0) {
            params.put("sex", gender);
        }
        if (!TextUtils.isEmpty(wechat)) {
            params.put("wechatNum", wechat);
        }
        if (!TextUtils.isEmpty(idNumber)) {
            params.put("idCard", idNumber);
        }
        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        }
        if (age != 0) {
            params.put("age", age);
        }
        // As in applyGroup, maritalStatus is sent on every update and so overwrites any earlier
        // value with the one given.
        params.put("maritalStatus", maritalStatus);

        // The response type here is WatchfilmGroupInfoBean, not the UserDataTableBean that
        // applyGroup and queryApplyInfo return, so showApplyUpdated receives group data.
        joinService.updateApplyInfo(params, mToken)
                .compose(SchedulerTransformers.<WatchfilmGroupInfoBean>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<WatchfilmGroupInfoBean>() {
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
                    public void onSuccess(WatchfilmGroupInfoBean result, String msg, long timeSecond) {
                        super.onSuccess(result, msg, timeSecond);
                        view.showApplyUpdated(result, timeSecond);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        view.onError(FilmGroupJoinContract.Type.Update, errCode, errMsg);
                    }
                });
    }
}
