/*
 * Defines the member-review contract for a group. loadUserList filters by name, mobile, wechat
 * number and status, with a page number. passUsers, hintUsers and refuseAllUsers act on a set of
 * ids passed as one String. Each action has its own no-argument View callback, while codes and
 * messages come through showStatus tagged with a Type value. The Api mirrors each action as an
 * Observable of HttpResultNew.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface OnlineCheckUserContract
{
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
        void loadUserList(long groupID, String userName, String mobile, String wechatNo, String status, int page, String token);

        /**
         * userIds is a String, while loadUserList takes a long groupID, so a caller holding a long
         * id must convert it first.
         */
        void passUsers(String userIds, String token);

        /**
         * Adds a tip String between userIds and token; all three are Strings, so swapping them
         * still compiles.
         */
        void hintUsers(String userIds, String tip, String token);

        void refuseAllUsers(String userIds, String token);
    }


    interface OnlineCheckUserApi
    {
        Observable<HttpResultNew<Object>> refuseUser(Map<String, Object> params, String token);

        Observable<HttpResultNew<List<UserDataTableBean>>> fetchUserList(Map<String, Object> params, String token);

        Observable<HttpResultNew<Object>> passUser(Map<String, Object> params, String token);

        Observable<HttpResultNew<Object>> hintUser(Map<String, Object> params, String token);
    }
}
