/*
 * Defines the task screen's contract: signIn, loadUserAsset and loadTaskList each take only a
 * token. Their results come back as a String for the sign-in, a UserAssetInfoBean, and a list of
 * TaskModelBean. showStatus carries a Type telling which of the three requests a code and message
 * come from. Presenter extends TaskPresenter without adding methods, so both names declare the
 * same calls.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.TaskModelBean;
import com.velrarel.mpapp.bean.UserAssetInfoBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface TaskContract
{
    enum Type
    {
        UserData,
        UserSign,
        TaskList
    }


    interface TaskView extends BaseView
    {
        void showUserAsset(UserAssetInfoBean bean);

        /**
         * The sign-in payload is a String, matching postSign's HttpResultNew<String>, even though
         * the parameter is named integral.
         */
        void showSignResult(String integral);

        void showTasks(List<TaskModelBean> taskList);

        void showStatus(Type type, int code, String msg);
    }


    interface TaskPresenter
    {
        void signIn(String token);

        void loadUserAsset(String token);

        void loadTaskList(String token);
    }


    interface TaskApi
    {
        /**
         * The second argument is named token here and in the other two calls. All three are
         * plain Strings.
         */
        Observable<HttpResultNew<UserAssetInfoBean>> fetchUserAsset(Map<String, Object> params, String token);

        Observable<HttpResultNew<String>> postSign(Map<String, Object> params, String token);

        Observable<HttpResultNew<List<TaskModelBean>>> fetchTasks(Map<String, Object> params, String token);
    }


    /**
     * The name TaskPresenter (the class) implements.
     */
    interface Presenter extends TaskPresenter
    {
    }
}
