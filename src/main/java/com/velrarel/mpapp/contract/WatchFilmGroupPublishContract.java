/*
 * Defines the group-publishing contract. The Presenter loads themes, uploads an image with an
 * imageType, and creates or updates a group from a WatchfilmGroupInfoBean. The Api's uploadImage
 * returns only a PhotoBean, so the int passed to showUploadedImage has to come from the presenter
 * side. Both saveGroup and updateGroup return a group bean, but the only creation callback,
 * showCreated, takes no argument.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.PhotoBean;
import com.velrarel.mpapp.bean.WatchFilmGroupThemeBean;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface WatchFilmGroupPublishContract
{
    enum Type
    {
        UploadImage,
        CreateGroup,
        GetThemes,
        UpdateGroup
    }


    interface WatchFilmGroupPublishView extends BaseView
    {
        /**
         * type tells the view which slot the uploaded url belongs to.
         */
        void showUploadedImage(String url, int type);

        void showStatus(Type type, int code, String msg);

        void showThemes(List<WatchFilmGroupThemeBean> list);

        void showCreated();
    }


    interface WatchFilmGroupPublishPresenter
    {
        void loadThemes(String token);

        void uploadImage(String groupImage, String token, int imageType);

        /**
         * updateGroup and createGroup share a signature, so calling the wrong one still compiles.
         */
        void updateGroup(WatchfilmGroupInfoBean dataBean, String token);

        void createGroup(WatchfilmGroupInfoBean bean, String token);
    }


    interface WatchFilmGroupPublishApi
    {
        Observable<HttpResultNew<PhotoBean>> uploadImage(List<MultipartBody.Part> parts, String token);

        Observable<HttpResultNew<WatchfilmGroupInfoBean>> updateGroup(Map<String, Object> params, String token);

        Observable<HttpResultNew<List<WatchFilmGroupThemeBean>>> fetchThemes(Map<String, Object> params, String token);

        Observable<HttpResultNew<WatchfilmGroupInfoBean>> saveGroup(Map<String, Object> params, String token);
    }
}
