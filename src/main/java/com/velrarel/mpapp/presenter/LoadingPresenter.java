/*
 * Loads hint texts and city lists from LoadingRemoteSource, stores them on the MPApplication
 * singleton and then hands them to the view. Neither request shows a loading indicator, and a
 * failure reports only which kind of data failed through onLoadFailed.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.CityBean;
import com.velrarel.mpapp.bean.HintInfoBean;
import com.velrarel.mpapp.contract.LoadingContract;
import com.velrarel.mpapp.repository.LoadingRemoteSource;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadingPresenter extends BasePresenter<LoadingContract.View2> implements LoadingContract.Presenter {
    
    private LoadingRemoteSource model = new LoadingRemoteSource();

    @Override
    public void loadHints() {
        if (!isViewAttached()) return;
        HashMap<String, Object> param = new HashMap<>();
        model.getHints(param)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<HintInfoBean>>() {

                    @Override
                    public void onSuccess(List<HintInfoBean> results, String message, long statusCode) {
                        // Hints are indexed by dict key for the application; when two hints share
                        // a key, the later one in the list replaces the earlier. The view still
                        // receives the full list, duplicates included.
                        Map<String, HintInfoBean> hints = new HashMap<>();
                        for (HintInfoBean hintInfoBean : results) {
                            hints.put(hintInfoBean.getDictKey(), hintInfoBean);
                        }
                        MPApplication.getInstance().setHintInfos(hints);
                        view.showHints(results);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        view.onLoadFailed(LoadingContract.Type.HintInfo);
                    }
                });
    }

    @Override
    public void loadCities(int level) {
        if (!isViewAttached()) return;
        Map<String,Object> param = new HashMap<>();
        // A negative level sends no grade filter; level 0 or more is sent as grade.
        if (level >= 0)
            param.put("grade",level);

        model
                .getCities(param)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<CityBean>>() {

                    @Override
                    public void onSuccess(List<CityBean> results, String message, long statusCode) {
                        // The same level test picks where the results go: a graded list is stored
                        // as provinces, and an ungraded one is built into the city tree. For
                        // example, loadCities(-1) calls buildCityTree and loadCities(0) calls
                        // setProvinces.
                        if (level >= 0) {
                            MPApplication.getInstance().setProvinces(results);
                        } else {
                            MPApplication.getInstance().buildCityTree(results);
                        }
                        view.showCities(results, level);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        view.onLoadFailed(LoadingContract.Type.City);
                    }
                });
    }
}
