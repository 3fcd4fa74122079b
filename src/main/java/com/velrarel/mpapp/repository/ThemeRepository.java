/*
 * Lists film group topics through listFilmGroupTopics without a token, unlike
 * WatchFilmGroupPublishRepository.fetchThemes, which calls listAllFilmGroupTopics with one.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.WatchFilmGroupThemeBean;
import com.velrarel.mpapp.contract.WatchFilmThemeContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ThemeRepository implements WatchFilmThemeContract.Api {
    @Override
    public Observable<HttpResultNew<List<WatchFilmGroupThemeBean>>> requestThemes(Map<String, Object> map) {
        return ApiFactory.getService().listFilmGroupTopics(map);
    }
}
