/*
 * Handles a watch-film group screen with four requests: load group info, cancel the group, upload
 * one image file, and submit picture entries for the group. Each call checks that the view is
 * attached, then sends its request through the shared WatchFilmGroupInfoRepository, the shared
 * scheduler transformer and the view's bindToLifecycle converter. All four show the loading
 * indicator when the subscription starts and hide it in onComplete. Failures go to showStatus,
 * tagged with a WatchFilmGroupInfoContaract.Type value that names the request. uploadImage is the
 * only call that builds a multipart body instead of a parameter map.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.PhotoBean;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.WatchFilmGroupInfoContaract;
import com.velrarel.mpapp.repository.WatchFilmGroupInfoRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;
import com.velrarel.mpapp.utils.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class WatchFilmGroupInfoPresenter extends BasePresenter<WatchFilmGroupInfoContaract.WatchFilmGroupInfoView> implements WatchFilmGroupInfoContaract.Presenter {
    private WatchFilmGroupInfoRepository api = new WatchFilmGroupInfoRepository();

    @Override
    public void uploadImage(String path, String token) {
        if (!isViewAttached()) {
            return;
        }
        // The path is wrapped without any checks; OkHttp reads a File body only when the request
        // body is written, so a missing file shows up once the request runs, not at this line.
        File file = new File(path);
        // 创建RequestBody，用于封装构建RequestBody
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Every upload sends a plain text field merchant=android ahead of the file part.
        builder.addFormDataPart("merchant", "android");
        // The file part is labelled multipart/form-data rather than an image type, and it is sent
        // under the field name file with the file's own name: /sdcard/a.jpg goes out as a.jpg.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                file);
        // 添加图片数据，文件数据
        builder.addFormDataPart("file", file.getName(), requestBody);

        // build() is called only to pull out the list of parts, which is what the repository's
        // uploadImage takes.
        List<MultipartBody.Part> parts = builder.build().parts();
        api.uploadImage(parts, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<PhotoBean>() {
                    // This observer skips the base onSubscribeStart and onComplete, while the
                    // other three calls in this class invoke them before touching the view.
                    @Override protected void onSubscribeStart() {
                        view.showLoading();
                    }

                    @Override public void onComplete() {
                        view.hideLoading();
                    }

                    // Only the URL from the returned PhotoBean reaches the view.
                    @Override public void onSuccess(PhotoBean response, String extra, long timestamp) {
                        view.showUploadedImage(response.getUrl());
                    }

                    @Override public void onFailure(int errCode, String errMsg) {
                        view.showStatus(WatchFilmGroupInfoContaract.Type.UploadImage, errCode, errMsg);
                    }
                });
    }

    @Override
    public void cancelGroup(long id, String token) {
        if (!isViewAttached()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // Cancel sends the group id under groupId, while loadGroupInfo sends the same value under
        // id.
        params.put("groupId", id);
        api.cancelGroup(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Boolean>() {
                    @Override protected void onSubscribeStart() {
                        super.onSubscribeStart();
                        view.showLoading();
                    }

                    @Override public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }

                    // Both the Boolean result and the server timestamp go to the view, which is
                    // left to interpret the outcome.
                    @Override public void onSuccess(Boolean response, String extra, long timestamp) {
                        super.onSuccess(response, extra, timestamp);
                        view.showCancelResult(response, timestamp);
                    }

                    @Override public void onFailure(int errCode, String errMsg) {
                        view.showStatus(WatchFilmGroupInfoContaract.Type.Cancel, errCode, errMsg);
                    }
                });
    }

    @Override
    public void submitPictures(String[] pics, long id, String token) {
        if (!isViewAttached()) {
            return;
        }
        // Each picture entry is logged before the request. pics must be non-null because the loop
        // reads its length; an empty array logs nothing and the request is still sent.
        for (int i = 0; i < pics.length; i++) {
            LogUtils.log("---pics-->" + pics[i]);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", id);
        // The pictures go to the repository as their own argument, next to the map that carries
        // only groupId.
        api.submitPictures(pics, params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Object>() {
                    @Override protected void onSubscribeStart() {
                        super.onSubscribeStart();
                        view.showLoading();
                    }

                    @Override public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }

                    // The response is typed Object and is never read; showSubmitted only signals
                    // success.
                    @Override public void onSuccess(Object response, String extra, long timestamp) {
                        super.onSuccess(response, extra, timestamp);
                        view.showSubmitted();
                    }

                    @Override public void onFailure(int errCode, String errMsg) {
                        view.showStatus(WatchFilmGroupInfoContaract.Type.Submit, errCode, errMsg);
                    }
                });
    }

    @Override
    public void loadGroupInfo(long id, String token) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        api.fetchGroupInfo(params, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<WatchfilmGroupInfoBean>() {
                    @Override protected void onSubscribeStart() {
                        super.onSubscribeStart();
                        view.showLoading();
                    }

                    @Override public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }

                    // The info is passed on with the response timestamp the observer received, as
                    // cancelGroup does with its result.
                    @Override public void onSuccess(WatchfilmGroupInfoBean response, String extra, long timestamp) {
                        super.onSuccess(response, extra, timestamp);
                        view.showGroupInfo(response, timestamp);
                    }

                    @Override public void onFailure(int errCode, String errMsg) {
                        view.showStatus(WatchFilmGroupInfoContaract.Type.GroupInfo, errCode, errMsg);
                    }
                });
    }
}
