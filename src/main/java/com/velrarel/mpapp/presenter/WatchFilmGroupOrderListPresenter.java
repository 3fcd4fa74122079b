/*
 * Loads one page of the user's orders, or a single order by id, and passes the result to the view.
 * Both methods check that a view is attached, build a map, compose the shared scheduler
 * transformer and bind to the view's lifecycle converter. They then subscribe an observer that
 * shows loading at the start and hides it on completion. Success forwards the data and its code,
 * and failure sends the code and message to showStatus, tagged OrderList or OrderInfo.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.contract.WatchFilmGroupOrderListContract;
import com.velrarel.mpapp.contract.WatchFilmGroupOrderListContract.Type;
import com.velrarel.mpapp.repository.WatchFilmGroupOrderListRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拼电影订单列表页面的MVP的Presenter实现类
 */
public class WatchFilmGroupOrderListPresenter extends BasePresenter<WatchFilmGroupOrderListContract.WatchFilmGroupOrderListView> implements WatchFilmGroupOrderListContract.WatchFilmGroupOrderListPresenter {
    /**
     * The repository instance shared by both requests.
     */
    private WatchFilmGroupOrderListRepository api = new WatchFilmGroupOrderListRepository();

    @Override
    public void loadOrderList(int page, String token) {
        // No request is sent while no view is attached, because every callback dereferences view.
        if (!isViewAttached())
            return;

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // The page size is fixed at 10, so page=4 sends {page=4, size=10}.
        map.put("size", 10);

        api.fetchOrderList(map, token)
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
                    public void onSuccess(List<UserDataTableBean> userDataTableBeans, String msg, long code) {
                        // The page of orders and the response code go to the view; super.onSuccess
                        // is not called.
                        view.showOrderList(userDataTableBeans,code);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The OrderList tag lets the shared showStatus handler attribute the
                        // failure to the list request.
                        view.showStatus(Type.OrderList, code, msg);
                    }
                });

    }

    @Override
    public void loadOrderInfo(long id, String token) {
        if (!isViewAttached())
            return;

        Map<String,Object> map = new HashMap<>();
        // A single order is requested by its id under the key id, e.g. {id=15}.
        map.put("id",id);

        api.fetchOrderInfo(map,token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<UserDataTableBean>(){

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
                    public void onSuccess(UserDataTableBean userDataTableBean, String msg, long code) {
                        // The single order and the response code go to the view.
                        view.showOrderInfo(userDataTableBean,code);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The OrderInfo tag marks a failure of the single-order request.
                        view.showStatus(Type.OrderInfo, code, msg);
                    }
                });
    }
}
