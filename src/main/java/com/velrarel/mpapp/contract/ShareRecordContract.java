package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.SharRecordBean;
import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 分享记录列表契约
 */
public interface ShareRecordContract {
    interface Api {
        Observable<HttpResultNew<List<SharRecordBean>>> requestShareRecords(Map<String, Object> map, String token);
    }

    interface View2 extends BaseView {
        /**
         * Named showShareStatus rather than the showStatus the other contracts use.
         */
        void showShareStatus(int requestId, String result);
        void showShareRecords(List<SharRecordBean> list);
    }

    interface Listener {
        /**
         * page, operateType and serviceType are ints and token is a String, so argument order
         * matters.
         */
        void loadShareRecords(int page, String token, int operateType, int serviceType);
    }
}
