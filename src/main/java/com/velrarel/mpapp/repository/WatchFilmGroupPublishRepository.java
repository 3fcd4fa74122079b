/*
 * Supports publishing a film group: uploading an image, saving a new group or updating one, and
 * listing every topic to choose from. Each call forwards its arguments and returns the service's
 * Observable, leaving subscription and errors to the caller.
 */
package com.velrarel.mpapp.repository;

import com.velrarel.mpapp.bean.PhotoBean;
import com.velrarel.mpapp.bean.WatchFilmGroupThemeBean;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.WatchFilmGroupPublishContract;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class WatchFilmGroupPublishRepository implements WatchFilmGroupPublishContract.WatchFilmGroupPublishApi {
    @Override
    public Observable<HttpResultNew<PhotoBean>> uploadImage(List<MultipartBody.Part> parts, String token) {
        // Makes the same uploadFile call as the photo and picture upload repositories and returns
        // the PhotoBean as it comes.
        return ApiFactory.getService().uploadFile(parts,token);
    }

    /**
     * saveGroup and updateGroup return the same bean type but call separate service
     * methods.
     */
    @Override
    public Observable<HttpResultNew<WatchfilmGroupInfoBean>> saveGroup(Map<String, Object> map, String token) {
        return ApiFactory.getService().saveFilmGroup(map,token);
    }

    @Override
    public Observable<HttpResultNew<WatchfilmGroupInfoBean>> updateGroup(Map<String, Object> map, String token) {
        // Calls updateFilmGroup, so only the caller's choice between this and saveGroup decides
        // which service method runs.
        return ApiFactory.getService().updateFilmGroup(map,token);
    }

    @Override
    public Observable<HttpResultNew<List<WatchFilmGroupThemeBean>>> fetchThemes(Map<String, Object> map, String token) {
        // Uses listAllFilmGroupTopics with the token, whereas ThemeRepository.requestThemes uses
        // listFilmGroupTopics without one.
        return ApiFactory.getService().listAllFilmGroupTopics(map,token);
    }
}
