/*
 * Drives an activity detail screen through five independent requests: submitting a link and
 * loading the activity info, other users' earnings, a list of accounts and the user's own earning.
 * Each method checks that a view is attached, builds a map keyed by activityId, composes the
 * shared scheduler transformer and binds to the view's lifecycle converter. It then subscribes an
 * HttpResultObserver that shows and hides loading and passes the result and its code to a
 * dedicated view method. Failures go to the single view.onError callback, tagged with a Type
 * value, so the view can tell which request failed.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.DouyinActiveInfoBean;
import com.velrarel.mpapp.bean.DouyinBigVBean;
import com.velrarel.mpapp.bean.DouyinEarningBean;
import com.velrarel.mpapp.contract.DouyinActiveInfoContract;
import com.velrarel.mpapp.contract.DouyinActiveInfoContract.Type;
import com.velrarel.mpapp.repository.DouyinActiveInfoRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DouyinActiveInfoPresenter extends BasePresenter<DouyinActiveInfoContract.View2> implements DouyinActiveInfoContract.Presenter {
    /**
     * A single repository instance, shared by all five requests.
     */
    private DouyinActiveInfoRepository api = new DouyinActiveInfoRepository();

    @Override
    public void putLink(long activityId, String link, String token) {
        // Skips the request entirely when no view is attached, since every callback dereferences
        // view.
        if (!isViewAttached())
            return;

        // Two entries are sent, the activity id and the submitted link, e.g. {activityId=42,
        // tikTokLink=<link>}; the long id is boxed to a Long in the map.
        Map<String, Object> map = new HashMap<>();
        map.put("activityId", activityId);
        map.put("tikTokLink", link);

        api.putLinkRequest(map,token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Boolean>(){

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
                    public void onSuccess(Boolean aBoolean, String msg, long code) {
                        // Unlike the presenter in the coupon order file, these success and failure
                        // overrides do not call super, so only the view reacts to the result.
                        view.showPutLinkResult(aBoolean,code);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The PUTLINK tag lets the view's shared onError handler attribute this
                        // failure to the link submission.
                        view.onError(Type.PUTLINK,code,msg);
                    }
                });
    }

    @Override
    public void loadInfo(long activeId, String token) {
        if (!isViewAttached())
            return;

        Map<String, Object> map = new HashMap<>();
        // The info, earnings, account list and own-earning requests all send just the activity id,
        // for example {activityId=42}.
        map.put("activityId", activeId);

        api.getActiveInfo(map,token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<DouyinActiveInfoBean>(){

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
                    public void onSuccess(DouyinActiveInfoBean douyinActiveInfoBean, String msg, long code) {
                        // Passes the single info object and the response code; the message is
                        // dropped.
                        view.showActiveInfo(douyinActiveInfoBean,code);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Tagged INFO so the shared error handler can tell this request apart from
                        // the others.
                        view.onError(Type.INFO,code,msg);
                    }
                });
    }

    @Override
    public void loadOtherEarning(long activeId, String token) {
        if (!isViewAttached())
            return;

        Map<String, Object> map = new HashMap<>();
        map.put("activityId", activeId);
        // The request is built the same way as loadInfo, but the repository returns a list of
        // earning entries.
        api.getEarningList(map,token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<DouyinEarningBean>>(){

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
                    public void onSuccess(List<DouyinEarningBean> douyinEarningBeans, String msg, long code) {
                        // The whole list is handed over in one call together with the response
                        // code.
                        view.showEarningList(douyinEarningBeans,code);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.onError(Type.OTHEREARNING,code,msg);
                    }
                });
    }

    @Override
    public void loadBigVList(long activeId, String token) {
        if (!isViewAttached())
            return;

        Map<String, Object> map = new HashMap<>();
        map.put("activityId", activeId);
        // Same single-key map as above, for the list of accounts.
        api.getBigVList(map,token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<DouyinBigVBean>>(){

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
                    public void onSuccess(List<DouyinBigVBean> douyinBigVBeans, String msg, long code) {
                        // The view receives the list and the response code; the message is not
                        // passed on.
                        view.showBigVList(douyinBigVBeans,code);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.onError(Type.OTHEREARNING,code,msg);
                    }
                });
    }

    @Override
    public void loadMyEarning(long activeId, String token) {
        if (!isViewAttached())
            return;

        Map<String, Object> map = new HashMap<>();
        map.put("activityId", activeId);
        // Returns one earning object rather than a list, unlike getEarningList.
        api.getEarning(map,token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<DouyinEarningBean>(){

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
                    public void onSuccess(DouyinEarningBean douyinEarningBean, String msg, long code) {
                        view.showEarning(douyinEarningBean,code);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Tagged MYEARNING for the shared error handler.
                        view.onError(Type.MYEARNING,code,msg);

                    }
                });
    }
}
