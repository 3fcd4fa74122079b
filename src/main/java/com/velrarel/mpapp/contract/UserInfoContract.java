/*
 * Contract for two profile reads: loadUserInfo and loadAssetInfo each take only a token and pair
 * with requestUserInfo and requestAssetInfo, whose beans reach View2 through separate show
 * methods.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.UserAssetInfoBean;
import com.velrarel.mpapp.bean.UserNormalInfoBean;
import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 用户信息与用户资产信息的契约
 */
public interface UserInfoContract {
    interface Api {
        Observable<HttpResultNew<UserNormalInfoBean>> requestUserInfo(Map<String, Object> map, String token);

        Observable<HttpResultNew<UserAssetInfoBean>> requestAssetInfo(Map<String, Object> map, String token);
    }

    interface View2 extends BaseView {
        /**
         * One status callback serves both requests; its arguments carry no separate marker for
         * which request it answers.
         */
        void showStatus(int status, String result);

        void showUserInfo(UserNormalInfoBean userInfo);

        void showAssetInfo(UserAssetInfoBean assetInfo);
    }

    interface Listener {
        void loadUserInfo(String token);

        void loadAssetInfo(String token);
    }
}
