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

        /**
         * Takes SeatInfoBean rather than MpwSeat, so a List<MpwSeat> from the other seat contracts
         * cannot be passed here.
         */
        void showSeats(List<SeatInfoBean> list);

        void showOrder(OrderInfoBean bean);

        /**
         * Boxed Boolean, the payload type of deleteOrder, so it may be null.
         */
        void showOrderCancelled(Boolean isSuccess);

        void showStatus(Type type, int statusCode, String msg);

        @Override
        void showLoading();
    }


    interface SelectSeatKyzsPresenter
    {
        /**
         * Loads seats by kyzsPlanId; the other seat contracts also load them by a plan id.
         */
        void loadKyzsSeats(long kyzsPlanId);

        void selectKyzsSeat(long planId, String kyzsSeatNo, long afterMergeMerchantId, String token);

        void cancelKyzsSeat(String kyzsOrderNo, String token);
    }


    interface SelectSeatKyzsApi
    {
        Observable<HttpResultNew<List<SeatInfoBean>>> fetchKyzsSeats(Map<String, Object> map);

        Observable<HttpResultNew<OrderInfoBean>> addOrder(Map<String, Object> map, String token);

        Observable<HttpResultNew<Boolean>> deleteOrder(Map<String, Object> map, String token);
    }
}
