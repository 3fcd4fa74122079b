/*
 * Contract for a paged Douyin earnings list: loadEarnings takes an activity id, a page and a
 * token, requestEarnings sends a map plus the token, and View2 receives the list with a long total
 * or a status and message.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.DouyinEarningBean;
import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 抖音收益列表契约
 */
public interface DouyinEarningContract {
    interface Api {
        Observable<HttpResultNew<List<DouyinEarningBean>>> requestEarnings(Map<String, Object> map, String token);
    }

    interface View2 extends BaseView {
        void showStatus(int status, String result);

        void showEarnings(List<DouyinEarningBean> list, long total);
    }

    interface Listener {
        /**
         * Same argument list as DouyinBigVContract.Listener.loadBigVs.
         */
        void loadEarnings(long activityId, int pages, String token);
    }
}
