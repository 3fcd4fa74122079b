/*
 * Loads paged lists of activities, either the user's own activities or all activities, and hands
 * them to the view. Both methods send a page number with a fixed size of 10 and subscribe through
 * the shared scheduler transformer and the view's lifecycle converter. They deliver the result to
 * the same showActiveList method, so the two lists look the same on success. They differ only in
 * the repository call and in the Type tag passed to view.onError on failure.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.DouyinActiveInfoBean;
import com.velrarel.mpapp.contract.DouyinActiveContract;
import com.velrarel.mpapp.contract.DouyinActiveContract.Type;
import com.velrarel.mpapp.repository.DouyinActiveRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DouyinActivePresenter extends BasePresenter<DouyinActiveContract.View2> implements DouyinActiveContract.Presenter {
    /**
     * The one repository instance used by both list requests.
     */
    private DouyinActiveRepository api = new DouyinActiveRepository();

    //获取我的活动列表
    @Override
    public void loadMyActiveList(int page, String token) {
        // Does nothing when no view is attached, because the callbacks would otherwise dereference
        // view.
        if (!isViewAttached())
            return;

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // The page size is fixed at 10, so page=2 sends {page=2, size=10} and asks for the second
        // block of ten entries.
        map.put("size", 10);
        api.getMyActiveList(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<DouyinActiveInfoBean>>() {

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
                    public void onSuccess(List<DouyinActiveInfoBean> douyinActiveInfoBeans, String msg, long code) {
                        // Both loaders share this view method, so the view cannot tell from the
                        // call alone which list arrived.
                        view.showActiveList(douyinActiveInfoBeans, code);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The DouyinMyActive tag is how the view tells a failure of this list from
                        // a failure of the general list.
                        view.onError(Type.DouyinMyActive, code, msg);
                    }
                });
    }

    //获取活动列表信息
    @Override
    public void loadActiveList(int page, String token) {
        if (!isViewAttached())
            return;

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // The same fixed size of 10 as the user's own list, so paging behaves the same in both.
        map.put("size", 10);

        api.getActiveList(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<DouyinActiveInfoBean>>() {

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
                    public void onSuccess(List<DouyinActiveInfoBean> douyinActiveInfoBeans, String msg, long code) {
                        view.showActiveList(douyinActiveInfoBeans, code);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The DouyinActive tag marks a failure of the general activity list.
                        view.onError(Type.DouyinActive, code, msg);
                    }
                });
    }
}
