/*
 * Contract for paying an order: confirmOrder takes the order number, an int pay method and a
 * token, requestPayInfo returns a PayBean, and View2 shows it or a code and message.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.bean.PayBean;
import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public interface PayContract {
    interface Api {
        Observable<HttpResultNew<PayBean>> requestPayInfo(Map<String, Object> params, String token);
    }

    interface View2 extends BaseView {
        void showPayBean(PayBean payBean);
        void showStatus(int code, String message);
    }

    interface Listener {
        void confirmOrder(String orderNo, int payMethod, String token);
    }
}
