/*
 * Contract for a version check: checkVersion starts it, requestVersion fetches an AppVersionBean
 * from a map with no token, and View2 gets the bean or a code and message.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.AppVersionBean;
import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 请求并展示应用版本信息的契约。
 */
public interface AppVersionContract {
    interface Api {
        Observable<HttpResultNew<AppVersionBean>> requestVersion(Map<String, Object> map);
    }

    interface View2 extends BaseView {
        void showVersion(AppVersionBean appVersionBean);

        @Override
        void hideLoading();

        @Override
        void showLoading();

        void showStatus(int responseCode, String message);
    }

    interface Listener {
        void checkVersion(String version);
    }
}
