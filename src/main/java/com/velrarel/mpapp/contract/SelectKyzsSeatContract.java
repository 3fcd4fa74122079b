/*
 * Defines a seat-picking contract. loadSeats fetches seats for a plan, selectSeat takes a seat
 * number and a merchant id, and cancelSeat takes an order number. Results return to the View as a
 * seat list, an OrderInfoBean, or a boxed Boolean cancel result, with codes and messages tagged by
 * Type.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.MpwSeat;
import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SelectKyzsSeatContract
{
    enum Type
    {
        Seat,
        Add,
        Delete
    }


    interface SelectKyzsSeatView extends BaseView
    {
        @Override
        void hideLoading();

        void showSeats(List<MpwSeat> seat);

        void showOrder(OrderInfoBean order);

        void showOrderCancelled(Boolean result);

        void showStatus(Type type, int code, String msg);

        @Override
        void showLoading();
    }


    interface SelectKyzsSeatPresenter
    {
        void loadSeats(long kyzsPlanId);

        void selectSeat(long kyzsPlanId, String seatNo, long merchantId, String token);

        void cancelSeat(String orderNo, String token);
    }


    interface SelectKyzsSeatApi
    {
        Observable<HttpResultNew<List<MpwSeat>>> fetchSeats(Map<String, Object> params);

        Observable<HttpResultNew<OrderInfoBean>> fetchOrder(Map<String, Object> params, String body);

        /**
         * The second parameter is named body here and in fetchOrder, while the other Api
         * interfaces name it token.
         */
        Observable<HttpResultNew<Boolean>> lockSeat(Map<String, Object> params, String body);
    }
}
