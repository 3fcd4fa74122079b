/*
 * Has the same three-role shape as the other seat contracts, but seats arrive as SeatInfoBean
 * rather than MpwSeat, so a view written for MpwSeat lists cannot take them unchanged. The
 * Presenter loads seats by plan id, selects a seat with a merchant id, and cancels by order
 * number. The Api returns each response as an Observable of HttpResultNew.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.OrderInfoBean;
import com.velrarel.mpapp.bean.SeatInfoBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SelectSeatKyzsContract
{
    enum Type
    {
        Seat,
        Add,
        Delete
    }


    interface SelectSeatKyzsView extends BaseView
    {
        @Override
        void hideLoading();

        void showSeats(List<SeatInfoBean> seat);

        void showOrder(OrderInfoBean order);

        /**
         * Boxed Boolean, the payload type of deleteOrder, so it may be null.
         */
        void showOrderCancelled(Boolean isSuccess);

        void showStatus(Type type, int code, String msg);

        @Override
        void showLoading();
    }


    interface SelectSeatKyzsPresenter
    {
        /**
         * Loads seats by kyzsPlanId; the other seat contracts also load them by a plan id.
         */
        void loadKyzsSeats(long kyzsPlanId);

        /**
         * planId and afterMergeMerchantId are both longs, so swapping them still compiles.
         */
        void selectKyzsSeat(long planId, String kyzsSeatNo, long afterMergeMerchantId, String token);

        void cancelKyzsSeat(String kyzsOrderNo, String token);
    }


    interface SelectSeatKyzsApi
    {
        Observable<HttpResultNew<List<SeatInfoBean>>> fetchKyzsSeats(Map<String, Object> params);

        Observable<HttpResultNew<OrderInfoBean>> addOrder(Map<String, Object> params, String token);

        Observable<HttpResultNew<Boolean>> deleteOrder(Map<String, Object> params, String token);
    }
}
