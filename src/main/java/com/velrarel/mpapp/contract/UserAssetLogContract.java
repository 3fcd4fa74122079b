/*
 * Contract for a paged asset log: loadAssetLogs takes a page, a token, an operate type and a
 * change type, requestAssetLogs sends a map plus the token, and View2 shows the list or a status
 * and message.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.UserAssetLogBean;
import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 客户端请求，服务端返回 HttpResultNew<List<UserAssetLogBean>>，并显示列表
 */
public interface UserAssetLogContract {
    interface Api {
        Observable<HttpResultNew<List<UserAssetLogBean>>> requestAssetLogs(Map<String, Object> map, String token);
    }

    interface View2 extends BaseView {
        void showStatus(int status, String result);

        /**
         * No total is passed, unlike the Douyin and theme lists.
         */
        void showAssetLogs(List<UserAssetLogBean> list);
    }

    interface Listener {
        /**
         * token is a String, while the other three arguments are ints.
         */
        void loadAssetLogs(int page, String token, int operateType, int changeType);
    }
}
