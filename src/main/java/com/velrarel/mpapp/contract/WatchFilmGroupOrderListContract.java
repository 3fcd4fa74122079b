/*
 * Defines the group order-list contract. loadOrderList pages through orders and loadOrderInfo
 * fetches one by id, both with a token. The list callback passes a long count with the beans, and
 * the single-order callback passes a long timestamp. Orders are UserDataTableBean in both places.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface WatchFilmGroupOrderListContract
{
    enum Type
    {
        OrderInfo,
        OrderList
    }


    interface WatchFilmGroupOrderListView extends BaseView
    {
        void showOrderList(List<UserDataTableBean> dataBeanList, long count);

        void showOrderInfo(UserDataTableBean bean, long timestamp);

        void showStatus(Type type, int code, String msg);
    }


    interface WatchFilmGroupOrderListPresenter
    {
        void loadOrderList(int page, String token);

        void loadOrderInfo(long orderId, String token);
    }


    interface WatchFilmGroupOrderListApi
    {
        Observable<HttpResultNew<List<UserDataTableBean>>> fetchOrderList(Map<String, Object> params, String token);

        Observable<HttpResultNew<UserDataTableBean>> fetchOrderInfo(Map<String, Object> params, String token);
    }
}
