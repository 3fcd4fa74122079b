/*
 * Fetches one film group's details by id and shows them on the attached view, with loading shown
 * from subscription start until completion. The group id goes under key "id", and the token is
 * passed separately to the repository. On success the bean and the response's timeSecond go to
 * showGroupInfo. On failure onError is tagged Type.GroupInfo, so a view that handles several error
 * sources can tell this one apart.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.FilmGroupInfoContaract;
import com.velrarel.mpapp.repository.FilmGroupInfoRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取观影团信息
 */
public class FilmGroupInfoPresenter extends BasePresenter<FilmGroupInfoContaract.View2> implements FilmGroupInfoContaract.Presenter {

    private FilmGroupInfoRepository groupInfoService = new FilmGroupInfoRepository();

    @Override
    public void loadGroupInfo(long groupId, String token) {
        // With no attached view nothing is built or subscribed, because each callback below
        // dereferences view.
        if (!isViewAttached()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("id", groupId);

        groupInfoService.getGroupInfo(params, token)
                .compose(SchedulerTransformers.<WatchfilmGroupInfoBean>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<WatchfilmGroupInfoBean>() {
                    @Override
                    protected void onSubscribeStart() {
                        // super runs before the view call in each override here, so any handling
                        // in HttpResultObserver comes first.
                        super.onSubscribeStart();
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(WatchfilmGroupInfoBean result, String msg, long timeSecond) {
                        super.onSuccess(result, msg, timeSecond);
                        // timeSecond from the response is forwarded unchanged along with the bean.
                        view.showGroupInfo(result, timeSecond);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        view.onError(FilmGroupInfoContaract.Type.GroupInfo, errCode, errMsg);
                    }
                });
    }
}
