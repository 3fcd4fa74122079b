/*
 * Defines the group-list contract. loadGroupList pages through groups filtered by theme and city,
 * and loadGroupDetail fetches one group. The Api offers a group list, one group, and one theme.
 * Each View data callback pairs its data with a long timestamp, and showStatus reports codes
 * tagged with a Type value.
 */
package com.velrarel.mpapp.contract;

import com.velrarel.mpapp.base.BaseView;
import com.velrarel.mpapp.bean.WatchFilmGroupThemeBean;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface WatchFilmGroupListContract
{
    enum Type
    {
        GroupList,
        Info,
        GroupInfo
    }


    interface WatchFilmGroupListView extends BaseView
    {
        void showGroupList(List<WatchfilmGroupInfoBean> list, long timestamp);

        void showGroupInfo(WatchfilmGroupInfoBean bean, long timestamp);

        void showTheme(WatchFilmGroupThemeBean dataBean, long timestamp);

        void showStatus(Type type, int code, String msg);
    }


    interface WatchFilmGroupListPresenter
    {
        /**
         * The only load call here that takes a page and a city. city is a long here, while
         * TicketsBuy passes cityId as an int to some calls.
         */
        void loadGroupList(int page, long theme, long city, String token);

        /**
         * loadGroupDetail and loadGroupByTheme both take a long id and a token, so calling the
         * wrong one still compiles.
         */
        void loadGroupDetail(long id, String token);

        void loadGroupByTheme(long id, String token);
    }


    interface WatchFilmGroupListApi
    {
        Observable<HttpResultNew<List<WatchfilmGroupInfoBean>>> fetchGroupList(Map<String, Object> params, String token);

        Observable<HttpResultNew<WatchfilmGroupInfoBean>> fetchGroupInfo(Map<String, Object> params, String token);

        Observable<HttpResultNew<WatchFilmGroupThemeBean>> fetchTheme(Map<String, Object> params, String token);
    }
}
