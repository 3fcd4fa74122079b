/*
 * Declares the start screen's two loads, hints and cities, each returned by the Api as an
 * Observable of an HttpResultNew list.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.CityBean;
import com.velrarel.mpapp.bean.HintInfoBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 启动页契约：加载提示信息和城市列表
 */
public interface LoadingContract {
    enum Type {
        HintInfo,
        City
    }

    interface View2 extends BaseView {
        void showHints(List<HintInfoBean> hints);

        /**
         * level is the grade that was requested, or a negative value for the whole city tree.
         */
        void showCities(List<CityBean> cities, int level);

        /**
         * Gets only the Type, with no code or message as the other contracts' onError carry.
         */
        void onLoadFailed(Type type);
    }

    interface Presenter {
        void loadHints();

        void loadCities(int level);
    }

    interface Api {
        /**
         * Neither call takes a token.
         */
        Observable<HttpResultNew<List<CityBean>>> getCities(Map<String, Object> params);

        Observable<HttpResultNew<List<HintInfoBean>>> getHints(Map<String, Object> params);
    }
}
