/*
 * Defines the picture-review contract. The Presenter loads a paged picture list for a group,
 * submits per-picture checks for an order, or passes all pictures at once. The View receives the
 * list, an empty-state signal, a passed signal, or a status tagged by Type. The Api returns each
 * response as an RxJava Observable of HttpResultNew.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.UserDataTableBean;
import com.velrarel.mpapp.bean.WatchFilmGroupOrderPictureBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface OnlineCheckPicContract
{
    enum Type
    {
        GetList,
        PictureCheck,
        PassAll
    }


    interface OnlineCheckPicView extends BaseView
    {
        void showPictureList(List<UserDataTableBean> list);

        void showStatus(Type type, int code, String msg);

        void showPassed();

        /**
         * A separate callback from showPictureList, so the view can switch to an empty screen
         * through a call that takes no list.
         */
        void showEmptyState();
    }


    interface OnlineCheckPicPresenter
    {
        /**
         * Takes the whole array of picture beans in one call. orderId is a long here, but
         * OnlineCheckUser's passUsers and hintUsers take it as a String.
         */
        void submitPictureChecks(long orderId, WatchFilmGroupOrderPictureBean[] beans, String token);

        void loadPictureList(long groupId, String userName, String mobile, int page, String token);

        void passAllPictures(long groupId, String token);
    }


    interface OnlineCheckPicApi
    {
        Observable<HttpResultNew<List<UserDataTableBean>>> fetchPictureList(Map<String, Object> params, String token);

        Observable<HttpResultNew<Object>> checkPicture(Map<String, Object> params, String token);

        Observable<HttpResultNew<Object>> passPictures(Map<String, Object> params, String token);

    }
}
