/*
 * Contract for a paged theme list: loadThemes takes an isCreatedByMe flag and a page number,
 * requestThemes sends a map without a token, and View2 shows loading, the list with a total, or a
 * status and message.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.WatchFilmGroupThemeBean;
import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 主题列表：获取与展示
 */
public interface WatchFilmThemeContract {
    interface Api {
        Observable<HttpResultNew<List<WatchFilmGroupThemeBean>>> requestThemes(Map<String, Object> map);
    }

    interface View2 extends BaseView {
        @Override
        void hideLoading();
        @Override
        void showLoading();
        /**
         * The list comes with a long total, while showStatus takes an int status.
         */
        void showThemes(List<WatchFilmGroupThemeBean> list, long total);
        void showStatus(int status, String result);
    }

    interface Listener {
        void loadThemes(boolean isCreatedByMe, int pageNum);
    }
}
