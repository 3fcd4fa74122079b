/*
 * Defines the group-order contract. loadOrderInfo fetches an order by its long id, and
 * createGroupOrder takes an order number and a pay method. The View receives a UserDataTableBean
 * or a PayBean, each with a long currentTime. The order is identified by a long id in one call and
 * by a String number in the other, so a caller may need both forms.
 */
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
        void showPay(PayBean payBean, long currentTime);

        void showStatus(Type type, int code, String msg);

        void showOrderInfo(UserDataTableBean bean, long currentTime);
    }


    interface WatchFilmGroupOrderPresenter
    {
        void loadOrderInfo(long orderId, String token);

        /**
         * orderNo and token are both Strings, so swapping them still compiles. payMethod is an int.
         */
        void createGroupOrder(String orderNo, String token, int payMethod);
    }


    interface WatchFilmGroupOrderApi
    {
        Observable<HttpResultNew<UserDataTableBean>> fetchOrderInfo(Map<String, Object> params, String token);

        Observable<HttpResultNew<PayBean>> fetchPay(Map<String, Object> params, String token);
    }
}
