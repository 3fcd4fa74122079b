package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.DouyinBigVBean;
import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 抖音大V列表契约
 */
public interface DouyinBigVContract {
    interface Api {
        Observable<HttpResultNew<List<DouyinBigVBean>>> requestBigVs(Map<String, Object> map, String token);
    }

    interface View2 extends BaseView {
        void showStatus(int status, String result);

        /**
         * The list and a long id arrive together, in the same shape as DouyinEarningContract.
         */
        void showBigVs(List<DouyinBigVBean> bigVs, long total);
    }

    interface Listener {
        /**
         * Implementers receive an activityId, an int pages and the token String in one call.
         */
        void loadBigVs(long activityId, int pages, String token);
    }
}
