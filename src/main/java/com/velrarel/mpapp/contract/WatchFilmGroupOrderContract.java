package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.PayBean;
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public interface WatchFilmGroupOrderContract
{
    enum Type
    {
        OrderInfo,
        PayInfo
    }


    interface WatchFilmGroupOrderView extends BaseView
    {
        /**
         * Both callbacks carry a long beside the bean. PayBean matches fetchPay's payload.
         */
        void showPay(PayBean payBean, long code);

        void showStatus(Type type, int code, String msg);

        void showOrderInfo(UserDataTableBean bean, long code);
    }


    interface WatchFilmGroupOrderPresenter
    {
        void loadOrderInfo(long order_id, String activity_id);

        /**
         * heroId and token are both Strings, so swapping them still compiles. position is an int.
         */
        void createGroupOrder(String token, String heroId, int position);
    }


    interface WatchFilmGroupOrderApi
    {
        Observable<HttpResultNew<UserDataTableBean>> fetchOrderInfo(Map<String, Object> params, String body);

        Observable<HttpResultNew<PayBean>> fetchPay(Map<String, Object> params, String body);
    }
}
