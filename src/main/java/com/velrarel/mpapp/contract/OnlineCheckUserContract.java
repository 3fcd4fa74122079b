package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface OnlineCheckUserContract
{
    /**
     * Used only by showStatus in this contract. PassAll, Hint and RefuseAll also have their own
     * show callbacks.
     */
    enum Type
    {
        Query,
        PassAll,
        Hint,
        RefuseAll
    }


    interface OnlineCheckUserView extends BaseView
    {
        void showUserList(List<UserDataTableBean> list);

        void showStatus(Type type, int code, String msg);

        void showPassed();

        void showHint();

        void showRefused();
    }


    interface OnlineCheckUserPresenter
    {
        void loadUserList(long orderId, String token, String seat, String caption, String icon, int gender, String birthday);

        /**
         * orderId is a String in these calls but a long in loadUserList, so a caller holding a long
         * id must convert it first.
         */
        void passUsers(String remind, String orderId);

        void hintUsers(String orderId, String token, String user_id);

        void refuseAllUsers(String orderId, String create_uid);
    }


    interface OnlineCheckUserApi
    {
        Observable<HttpResultNew<Object>> refuseUser(Map<String, Object> params, String token);

        Observable<HttpResultNew<List<UserDataTableBean>>> fetchUserList(Map<String, Object> params, String token);

        Observable<HttpResultNew<Object>> passUser(Map<String, Object> params, String token);

        Observable<HttpResultNew<Object>> hintUser(Map<String, Object> params, String message);
    }
}
