/*
 * Connects a SelectSeatKyzsContract.SelectSeatKyzsView screen to SelectSeatKyzsRepository to load
 * a kyzs plan's seats as SeatInfoBean items, add an order and delete an order. It has the same
 * shape as SelectKyzsSeatPresenter but uses its own contract, repository and request keys. Each
 * public method returns without a request when no view is attached. Otherwise it builds a map,
 * gets an observable from the repository, applies the shared scheduler transformer and the view's
 * lifecycle binding, then subscribes. Loading is shown and hidden around each request. Failures
 * are tagged Seat, Add or Delete, so one showStatus method can serve all three requests.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.bean.SeatInfoBean;
import com.velrarel.mpapp.contract.SelectSeatKyzsContract;
import com.velrarel.mpapp.repository.SelectSeatKyzsRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectSeatKyzsPresenter extends BasePresenter<SelectSeatKyzsContract.SelectSeatKyzsView>
        implements SelectSeatKyzsContract.SelectSeatKyzsPresenter {

    /**
     * One repository per presenter, shared by the load, add and delete requests.
     */
    private SelectSeatKyzsRepository seatKyzsModel = new SelectSeatKyzsRepository();

    @Override
    public void loadKyzsSeats(long kyzsPlanId) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("kyzs_plan_id", kyzsPlanId);

        seatKyzsModel.fetchKyzsSeats(map)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<SeatInfoBean>>() {
                    @Override
                    protected void onSubscribeStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<SeatInfoBean> result, String message, long total) {
                        super.onSuccess(result, message, total);
                        // The base onSuccess runs first; then the list is handed to the view
                        // unchanged, and message and total are dropped.
                        view.showSeats(result);

                    }

                    @Override
                    public void onFailure(int code, String message) {
                        view.showStatus(SelectSeatKyzsContract.Type.Seat, code, message);

                    }
                });

    }

    @Override
    public void cancelKyzsSeat(String kyzsOrderNo, String token) {
        if (!isViewAttached()) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("order_no", kyzsOrderNo);

        seatKyzsModel.deleteOrder(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Boolean>() {
                    @Override
                    protected void onSubscribeStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(Boolean result, String message, long total) {
                        super.onSuccess(result, message, total);
                        view.showOrderCancelled(result);

                    }

                    @Override
                    public void onFailure(int code, String message) {
                        view.showStatus(SelectSeatKyzsContract.Type.Delete, code, message);

                    }
                });


    }

    @Override
    public void selectKyzsSeat(long planId, String kyzsSeatNo, long afterMergeMerchantId, String token) {
        if (!isViewAttached()) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("kyzs_plan_id", planId);
        map.put("kyzs_order_no", kyzsSeatNo);
        map.put("activity_id", afterMergeMerchantId);

        seatKyzsModel.addOrder(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<OrderInfoBean>() {
                    @Override
                    protected void onSubscribeStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(OrderInfoBean result, String message, long total) {
                        super.onSuccess(result, message, total);
                        // The returned order is handed to the view as it is; the view can show it
                        // or cancel it later through cancelKyzsSeat.
                        view.showOrder(result);

                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Tagged Add, so the view can tell a failed order apart from Seat and
                        // Delete failures.
                        view.showStatus(SelectSeatKyzsContract.Type.Add, code, message);

                    }
                });

    }


}
