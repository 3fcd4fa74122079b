package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.CinemaListBean;
import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 名称列表与影院列表的契约，包含两个请求：
 * - HttpResultNew<List<String>> 获取名称列表
 * - HttpResultNew<List<CinemaListBean>> 获取影院列表
 */
public interface CinemaSelectContract {
    /**
     * Both requests take only the map. Dates and cinemas come back as separate lists for showDates
     * and showCinemas.
     */
    interface Api {
        Observable<HttpResultNew<List<String>>> requestPlanDates(Map<String, Object> map);

        Observable<HttpResultNew<List<CinemaListBean>>> requestCinemas(Map<String, Object> map);
    }

    interface View2 extends BaseView {
        void showDates(List<String> dates);

        void showCinemas(List<CinemaListBean> cinemas);

        void showMessage(int code, String msg);
    }

    /**
     * Named Callback rather than Listener. Both methods key on a long, while View2.showMessage
     * takes an int.
     */
    interface Callback {
        void loadCinemas(long cityId, String date);

        void loadDates(long cityId);
    }
}
