/*
 * Drives the task screen with three independent requests through TaskRepository: signing in,
 * listing tasks and loading the user's assets. The view may make them in any order. No loading
 * indicator is shown, and on success the result goes straight to the matching view method.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.TaskModelBean;
import com.velrarel.mpapp.bean.UserAssetInfoBean;
import com.velrarel.mpapp.contract.TaskContract;
import com.velrarel.mpapp.repository.TaskRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter for tasks and sign-in. Each call sends only token with an empty map. Failures carry
 * the Type of their request so the view can tell them apart.
 */
public class TaskPresenter extends BasePresenter<TaskContract.TaskView> implements TaskContract.Presenter {

    /**
     * One repository instance serves all three requests.
     */
    private TaskRepository taskModel = new TaskRepository();

    @Override public void signIn(String token) {
        // With no view attached nothing is sent, so a sign-in asked for after the screen is gone
        // is dropped, not queued.
        if (!isViewAttached())return;
        HashMap<String, Object> map = new HashMap<>();
        taskModel.postSign(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<String>() {
                    @Override public void onSuccess(String strMessage, String str, long type) {
                        // Only the response data string reaches the view; the second string
                        // argument is ignored.
                        view.showSignResult(strMessage);
                    }

                    @Override public void onFailure(int code, String msg) {
                        view.showStatus(TaskContract.Type.UserSign, code, msg);
                    }
                });
    }

    @Override public void loadTaskList(String token) {
        if (!isViewAttached())return;
        HashMap<String, Object> map = new HashMap<>();
        taskModel.fetchTasks(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<TaskModelBean>>() {
                    @Override public void onSuccess(List<TaskModelBean> list, String str, long type) {
                        // The task list is passed on as received; no filtering or ordering happens
                        // here.
                        view.showTasks(list);
                    }

                    @Override public void onFailure(int code, String msg) {
                        view.showStatus(TaskContract.Type.TaskList, code, msg);
                    }
                });
    }

    @Override public void loadUserAsset(String token) {
        if (!isViewAttached())return;
        HashMap<String, Object> map = new HashMap<>();
        taskModel.fetchUserAsset(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<UserAssetInfoBean>() {
                    @Override public void onSuccess(UserAssetInfoBean userAssetInfoBean, String str, long type) {
                        // The asset bean reaches the view unchanged.
                        view.showUserAsset(userAssetInfoBean);
                    }

                    @Override public void onFailure(int code, String msg) {
                        view.showStatus(TaskContract.Type.UserData, code, msg);
                    }
                });
    }

}
