/*
 * Declares the film group sign-up screen: each of the four Presenter actions has a matching Api
 * call, the View2 has one success callback per action, and onError names the action through Type.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 观影团报名契约：提交报名表、查询已填报名表、取消报名
 */
public interface FilmGroupJoinContract {
    /**
     * Add, Query, Cancel and Update follow applyGroup, loadApplyInfo, cancelApply and
     * updateApplyInfo in that order.
     */
    enum Type {
        Add,
        Query,
        Cancel,
        Update
    }

    /**
     * The longs are the response timestamp.
     */
    interface View2 extends BaseView {
        /**
         * After a new application: the form bean of the applyGroup result type.
         */
        void showApplied(UserDataTableBean data, long timestamp);

        void showApplyInfo(UserDataTableBean data, long timestamp);

        /**
         * Takes nothing, although cancelGroupRequest's result carries a Boolean.
         */
        void showApplyCancelled();

        /**
         * Takes the group bean, which is the type the updateApplyInfo call returns, not the form.
         */
        void showApplyUpdated(WatchfilmGroupInfoBean data, long timestamp);

        void onError(Type type, int code, String message);
    }

    /**
     * The name FilmGroupJoinActivity implements; the presenter attaches it as a View2.
     */
    interface JoinView extends View2 {
    }

    /**
     * FilmGroupJoinPresenter's comments say which request each of these sends.
     */
    interface Presenter {
        void applyGroup(String mToken, long groupId, String name, String phone, int gender, String wechat, String idNumber, String email, int age, boolean maritalStatus, int applyNum);

        void loadApplyInfo(String mToken, long groupId);

        void cancelApply(String mToken, long groupId);

        /**
         * Same form fields as applyGroup, without applyNum.
         */
        void updateApplyInfo(String mToken, long groupId, String name, String phone, int gender, String wechat, String idNumber, String email, int age, boolean maritalStatus);
    }

    interface Api {
        Observable<HttpResultNew<WatchfilmGroupInfoBean>> updateApplyInfo(Map<String, Object> map, String token);

        Observable<HttpResultNew<UserDataTableBean>> applyGroup(Map<String, Object> map, String token);

        Observable<HttpResultNew<Boolean>> cancelGroupRequest(Map<String, Object> map, String token);

        Observable<HttpResultNew<UserDataTableBean>> queryApplyInfo(Map<String, Object> map, String token);
    }
}
