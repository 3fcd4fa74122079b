/*
 * Declares the Douyin activity detail screen: the Presenter sends five token-carrying requests by
 * activity id, the DouyinActiveInfoApi returns each as an Observable of HttpResultNew, and each
 * kind of result has its own View2 callback with the response timestamp.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.DouyinActiveInfoBean;
import com.velrarel.mpapp.bean.DouyinBigVBean;
import com.velrarel.mpapp.bean.DouyinEarningBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 抖音活动详情契约：活动信息、提交作品链接、我的收益、他人收益和大V收益
 */
public interface DouyinActiveInfoContract {
    /**
     * The four constants match putLink, loadInfo, loadOtherEarning and loadMyEarning.
     */
    enum Type {
        PUTLINK,
        INFO,
        OTHEREARNING,
        MYEARNING
    }

    /**
     * Every result comes with the response timestamp.
     */
    interface View2 extends BaseView {
        void showPutLinkResult(Boolean result, long timestamp);

        void showActiveInfo(DouyinActiveInfoBean activity, long timestamp);

        /**
         * A list of earnings, as getEarningList returns, while showEarning takes the single bean
         * of getEarning.
         */
        void showEarningList(List<DouyinEarningBean> list, long timestamp);

        void showBigVList(List<DouyinBigVBean> list, long timestamp);

        void showEarning(DouyinEarningBean bean, long timestamp);

        void onError(Type type, int code, String message);
    }

    interface Presenter {
        void putLink(long activityId, String link, String token);

        void loadInfo(long activeId, String token);

        void loadMyEarning(long activeId, String token);

        void loadOtherEarning(long activeId, String token);

        void loadBigVList(long activeId, String token);
    }

    /**
     * Named DouyinActiveInfoApi rather than Api as in the other contracts; every call takes the
     * token as well as the map.
     */
    interface DouyinActiveInfoApi {
        Observable<HttpResultNew<DouyinEarningBean>> getEarning(Map<String, Object> params, String token);

        Observable<HttpResultNew<Boolean>> putLinkRequest(Map<String, Object> params, String token);

        Observable<HttpResultNew<List<DouyinBigVBean>>> getBigVList(Map<String, Object> params, String token);

        Observable<HttpResultNew<List<DouyinEarningBean>>> getEarningList(Map<String, Object> params, String token);

        Observable<HttpResultNew<DouyinActiveInfoBean>> getActiveInfo(Map<String, Object> params, String token);
    }
}
