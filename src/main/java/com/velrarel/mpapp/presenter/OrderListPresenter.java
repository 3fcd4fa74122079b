/*
 * Loads a single order by number, or a page of orders for the token's user, through
 * OrderRepository, showing a loading indicator while each request runs. On success the order or
 * list goes to the view, and failures go to showStatus with the server's code and message.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.contract.OrderListContract;
import com.velrarel.mpapp.repository.OrderRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListPresenter extends BasePresenter<OrderListContract.View2> implements OrderListContract.Listener {

    private OrderRepository orderModel = new OrderRepository();

    @Override public void loadOrder(String orderNo, String token) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        // order_no is the only map entry; token is passed alongside it.
        map.put("order_no", orderNo);
        orderModel.requestOrder(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<OrderInfoBean>() {

                    @Override protected void onSubscribeStart() {
                        super.onSubscribeStart();
                        view.showLoading();
                    }

                    @Override public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }

                    @Override public void onSuccess(OrderInfoBean orderInfoBean, String str, long type) {
                        // super.onSuccess runs before the view update, so the base observer's
                        // success handling is kept.
                        super.onSuccess(orderInfoBean, str, type);
                        // type is forwarded with the order, so the view receives both.
                        view.showOrder(orderInfoBean, type);
                    }

                    @Override public void onFailure(int code, String msg) {
                        view.showStatus(code, msg);
                    }
                });
    }

    @Override public void loadOrders(int status, String token) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        // status serves as the page number with ten orders per page, so loadOrders(3, token) asks
        // for page 3 holding up to ten orders.
        map.put("page", status);
        map.put("size", 10);
        orderModel.requestOrders(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<OrderInfoBean>>() {
                    // Unlike loadOrder, these two overrides do not call super, so only the view's
                    // loading calls run at start and completion.
                    @Override protected void onSubscribeStart() {
                        view.showLoading();
                    }

                    @Override public void onComplete() {
                        view.hideLoading();
                    }

                    @Override public void onSuccess(List<OrderInfoBean> orderInfoBeans, String str, long type) {
                        super.onSuccess(orderInfoBeans, str, type);
                        view.showOrders(orderInfoBeans);
                    }

                    @Override public void onFailure(int code, String msg) {
                        view.showStatus(code, msg);
                    }
                });
    }

}
