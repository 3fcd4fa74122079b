/*
 * Drives review of picture submissions for film-group orders. It lists submissions for a group,
 * sends one order's picture list to checkPicture, and passes all pictures for a group at once.
 * Each method returns without an attached view, builds a parameter map, passes the token
 * separately, and shows loading from subscription start until completion. Each reports failures
 * through showStatus tagged PictureCheck, PassAll or GetList, so one view can route all three.
 * Success handlers call super before updating the view: submitPictureChecks ends in
 * showEmptyState, passAllPictures in showPassed, and loadPictureList hands its list to
 * showPictureList.
 */
package com.velrarel.mpapp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.bean.WatchFilmGroupOrderPictureBean;
import com.velrarel.mpapp.contract.OnlineCheckPicContract;
import com.velrarel.mpapp.repository.OnlineCheckPicRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;
import com.velrarel.mpapp.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineCheckPicPresenter extends BasePresenter<OnlineCheckPicContract.OnlineCheckPicView> implements OnlineCheckPicContract.OnlineCheckPicPresenter {
    /**
     * Shared by all three requests and created with the presenter.
     */
    private OnlineCheckPicRepository picCheckService = new OnlineCheckPicRepository();

    @Override
    public void submitPictureChecks(long orderId, WatchFilmGroupOrderPictureBean[] pictureList, String token) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // A null array leaves "pictureList" out, so the request carries only orderId. An empty
        // array is still serialised, as "[]", and sent.
        if (pictureList != null) {
            Gson gson = new Gson();
            // Gson turns the whole array into one JSON string that is sent as a single string
            // value, not as nested fields. For example, two beans become one string of the form
            // "[{...},{...}]" under "pictureList".
            String jsonList = gson.toJson(pictureList);
            // The full JSON is passed to LogUtils.debug on every call that has a list.
            LogUtils.debug("----》" + jsonList);
            params.put("pictureList", jsonList);
        }
        picCheckService.checkPicture(params, token)
                .compose(SchedulerTransformers.<Object>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Object>() {
                    // The result is typed Object and never read, so any successful response leads
                    // to showEmptyState.
                    @Override
                    public void onSuccess(Object result, String msg, long timeSecond) {
                        super.onSuccess(result, msg, timeSecond);
                        view.showEmptyState();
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
                    public void onFailure(int errCode, String errMsg) {
                        super.onFailure(errCode, errMsg);
                        view.showStatus(OnlineCheckPicContract.Type.PictureCheck, errCode, errMsg);
                    }
                });
    }

    @Override
    public void passAllPictures(long groupId, String token) {
        // Without an attached view nothing is sent, so no pictures are passed.
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        picCheckService.passPictures(params, token)
                .compose(SchedulerTransformers.<Object>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result, String msg, long timeSecond) {
                        super.onSuccess(result, msg, timeSecond);
                        // As with submitPictureChecks, the response body is ignored; success alone
                        // triggers showPassed.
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
                    public void onFailure(int errCode, String errMsg) {
                        super.onFailure(errCode, errMsg);
                        view.showStatus(OnlineCheckPicContract.Type.PassAll, errCode, errMsg);
                    }
                });
    }

    @Override
    public void loadPictureList(long groupId, String userName, String mobile, int page, String token) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        // userName and mobile are optional filters. Null or "" leaves the key out, and the list is
        // then filtered by group alone.
        if (!TextUtils.isEmpty(userName)) {
            params.put("userName", userName);
        }
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        // page is sent on every call, but no size key is sent, unlike the paged calls in
        // MoviePresenter.
        params.put("page", page);

        picCheckService.fetchPictureList(params, token)
                .compose(SchedulerTransformers.<List<UserDataTableBean>>ioMainObservableTransformer())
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
                    public void onSuccess(List<UserDataTableBean> result, String msg, long timeSecond) {
                        super.onSuccess(result, msg, timeSecond);
                        view.showPictureList(result);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        super.onFailure(errCode, errMsg);
                        // Listing failures are tagged GetList, keeping them apart from check and
                        // pass-all failures on the same view.
                        view.showStatus(OnlineCheckPicContract.Type.GetList,errCode, errMsg);
                    }
                });
    }
}
