package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.UserAssetInfoBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public interface WithdrawCashContract
{
    enum Type
    {
        GetCash,
        GetUserAsset
    }


    interface WithdrawCashView extends BaseView
    {
        void showUserAsset(UserAssetInfoBean bean);

        void showWithdrawResult();

        void showStatus(Type type, int code, String msg);
    }


    interface WithdrawCashPresenter
    {
        /**
         * money is a double, so decimal amounts such as 0.1 are not stored exactly. realName,
         * bankCard and token are all Strings, so swapping them still compiles.
         */
        void withdrawCash(String token, String bankCard, String realName, double money);

        void loadUserAsset(String token);
    }


    interface WithdrawCashApi
    {
        Observable<HttpResultNew<Object>> postWithdraw(Map<String, Object> params, String token);

        Observable<HttpResultNew<UserAssetInfoBean>> fetchUserAsset(Map<String, Object> params, String token);
    }
}
