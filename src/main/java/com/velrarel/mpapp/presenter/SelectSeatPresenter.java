/*
 * Handles the seat screen for one showing plan: loading its seats, placing an order for a chosen
 * seat and cancelling an order, all through SelectSeatLocalRepository. Each call shows loading
 * when it subscribes and hides it on completion. Every failure goes to showStatus tagged with
 * Seat, Add or Delete, so the view can tell which step failed. Seat requests are keyed by plan id
 * and cancellations by order number.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.MpwSeat;
import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.contract.SelectSeatContract;
import com.velrarel.mpapp.repository.SelectSeatLocalRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectSeatPresenter extends BasePresenter<SelectSeatContract.SelectSeatView> implements SelectSeatContract.SelectSeatPresenter {

    /**
     * Shared by the three requests below.
     */
    private SelectSeatLocalRepository seatModel = new SelectSeatLocalRepository();

    @Override public void loadSeats(long planId) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        // plan_id is the only parameter and no token is sent, so the seat list depends on the plan
        // alone.
        map.put("plan_id", planId);
        seatModel.fetchSeats(map)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<MpwSeat>>() {
                    // onComplete and onSubscribeStart are overridden without super, so only the
                    // view's loading state changes here; the same pair appears in each method of
                    // this class.
                    @Override public void onComplete() {
                        view.hideLoading();
                    }

                    @Override protected void onSubscribeStart() {
                        view.showLoading();
                    }

                    @Override public void onSuccess(List<MpwSeat> data, String str, long type) {
                        // super.onSuccess runs before the view update, keeping the base observer's
                        // success handling.
                        super.onSuccess(data, str, type);
                        view.showSeats(data);
                    }

                    @Override public void onFailure(int code, String msg) {
                        view.showStatus(SelectSeatContract.Type.Seat, code, msg);
                    }
                });
    }

    @Override public void selectSeat(long planId, String selectedId, String token) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("plan_id", planId);
        // selectedId is sent as seat_no exactly as given; nothing here checks it against the
        // loaded seats.
        map.put("seat_no", selectedId);
        // Unlike loadSeats, this request carries token, so the order is tied to the token's user.
        seatModel.addOrder(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<OrderInfoBean>() {
                    @Override public void onComplete() {
                        view.hideLoading();
                    }

                    @Override protected void onSubscribeStart() {
                        view.showLoading();
                    }

                    @Override public void onSuccess(OrderInfoBean orderInfoBean, String str, long type) {
                        super.onSuccess(orderInfoBean, str, type);
                        view.showOrder(orderInfoBean);
                    }

                    @Override public void onFailure(int code, String msg) {
                        // Add separates an order failure from a seat-list failure that reaches the
                        // same showStatus.
                        view.showStatus(SelectSeatContract.Type.Add, code, msg);
                    }
                });
    }

    /**
     * Sends only the order number, with token passed alongside. The Boolean result reaches the
     * view as returned.
     */
    @Override public void cancelSeat(String orderNo, String token) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("order_no", orderNo);
        seatModel.deleteOrder(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Boolean>() {
                    @Override public void onComplete() {
                        view.hideLoading();
                    }

                    @Override protected void onSubscribeStart() {
                        view.showLoading();
                    }

                    @Override public void onSuccess(Boolean aBoolean, String str, long type) {
                        super.onSuccess(aBoolean, str, type);
                        view.showOrderCancelled(aBoolean);
                    }

                    @Override public void onFailure(int code, String msg) {
                        // Delete marks cancellation failures, keeping them apart from Seat and
                        // Add.
                        view.showStatus(SelectSeatContract.Type.Delete, code, msg);
                    }
                });
    }

}
