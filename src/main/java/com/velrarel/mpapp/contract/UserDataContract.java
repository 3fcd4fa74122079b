/*
 * Groups the interfaces of the user data screen. The model fetches an HttpResultNew-wrapped list
 * of UserDataTableBean rows as an RxJava Observable. The view shows those rows, or a status and
 * message. The callback starts a load for one page, filtered by group, nickname, mobile and
 * status.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import java.util.List;
import java.util.Map;

public interface UserDataContract {
    interface UserDataView extends BaseView {
        void showUserData(List<UserDataTableBean> dataTable);
        void showError(int status, String msg);
    }

    interface UserDataModel {
        /**
         * Besides the parameter map, the fetch takes a token string.
         */
        io.reactivex.Observable<HttpResultNew<List<UserDataTableBean>>> fetchUserData(Map<String, Object> map, String token);
    }

    interface UserDataCallback {
        void loadUserData(long groupId, String nickName, String mobile, String status, int page, String token);
    }

}
