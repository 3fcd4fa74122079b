/*
 * Contract for exporting a group: exportGroup takes a token and a group id, requestExport sends a
 * map plus the token, and View2 gets the String result through showExportUrl or a status and
 * message.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 客户端请求，服务端返回 HttpResultNew<String>，显示文本与状态。
 */
public interface StringStatusContract {
    interface Api {
        /**
         * The String payload matches the single argument of showExportUrl.
         */
        Observable<HttpResultNew<String>> requestExport(Map<String, Object> map, String token);
    }

    interface View2 extends BaseView {
        void showStatus(int status, String result);

        void showExportUrl(String text);
    }

    interface Listener {
        void exportGroup(String token, long groupId);
    }
}
