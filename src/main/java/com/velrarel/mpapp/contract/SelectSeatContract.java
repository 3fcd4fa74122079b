/*
 * Defines the seat-selection contract for a plan. The Presenter loads seats, selects a seat by an
 * id String, and cancels by order number, all with void returns. The View gets seats as MpwSeat,
 * an order as OrderInfoBean, a boxed Boolean for cancellation, and showStatus with a Type tag.
 * showLoading and hideLoading are redeclared from BaseView.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.MpwSeat;
import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SelectSeatContract
{
    enum Type
    {
        Seat,
        Add,
        Delete
    }


    interface SelectSeatView extends BaseView
    {
        @Override
        void hideLoading();

        void showSeats(List<MpwSeat> seat);

        void showOrder(OrderInfoBean order);

        void showOrderCancelled(Boolean success);

        void showStatus(Type type, int code, String msg);

        @Override
        void showLoading();
    }


    interface SelectSeatPresenter
    {
        void loadSeats(long planId);

        /**
         * Unlike SelectKyzsSeatPresenter.selectSeat, this takes no long merchantId between
         * selectedId and token.
         */
        void selectSeat(long planId, String selectedId, String token);

        void cancelSeat(String orderNo, String token);
    }


    interface SelectSeatApi
    {
        Observable<HttpResultNew<List<MpwSeat>>> fetchSeats(Map<String, Object> params);

        Observable<HttpResultNew<OrderInfoBean>> addOrder(Map<String, Object> params, String token);

        /**
         * Returns a boxed Boolean, which matches the Boolean parameter of showOrderCancelled.
         */
        Observable<HttpResultNew<Boolean>> deleteOrder(Map<String, Object> params, String token);
    }
}
