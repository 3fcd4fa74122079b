/*
 * Connects a WatchFilmPictureContract.View2 screen to PictureUploadRepository to upload single
 * pictures, submit a set of picture paths for a group and load a group's pictures. Each public
 * method returns without a request or callback when no view is attached. Otherwise it builds the
 * request data, gets an observable from the repository, applies the shared scheduler transformer
 * and the view's lifecycle binding, then subscribes with an observer that maps start, completion,
 * success and failure onto view calls. Some callbacks call the HttpResultObserver super method
 * before the view call and some do not, so the base class's behavior runs only where super is
 * called.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.PhotoBean;
import com.velrarel.mpapp.bean.WatchFilmGroupOrderPictureBean;
import com.velrarel.mpapp.contract.WatchFilmPictureContract;
import com.velrarel.mpapp.repository.PictureUploadRepository;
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

public class GroupPicturePresenter extends BasePresenter<WatchFilmPictureContract.View2>
        implements WatchFilmPictureContract.Listener {

    /**
     * One repository per presenter, used by all three requests.
     */
    private PictureUploadRepository groupPictureModel = new PictureUploadRepository();

    @Override
    public void submitPictures(String[] pics, long groupID, String token) {
        if (!isViewAttached()) {
            return;
        }
        for (int i = 0; i <pics.length ; i++) {
            LogUtils.log("---pics-->"+pics[i]);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupID);
        groupPictureModel.submitPictures(pics, map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data, String message, long total) {
                        // The base onSuccess runs first, then the view is told the submission
                        // succeeded. The payload itself is not used.
                        super.onSuccess(data, message, total);
                        view.showSubmitted();
                    }

                    @Override
                    protected void onSubscribeStart() {
                        super.onSubscribeStart();
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        view.showStatus(code, message);

                    }
                });
    }

    @Override
    public void uploadPicture(String filePath, String token) {
        if (!isViewAttached()) {
            return;
        }
        // 创建文件
        File file = new File(filePath);
        //设置类型，设置表单类型为Multipart
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("merchant", "android");
        //获得对象
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file is not opened here; new File accepts any path, so a missing file is not
        // detected at this step.
        builder.addFormDataPart("file", file.getName(), requestFile);

        List<MultipartBody.Part> parts = builder.build().parts();
        groupPictureModel.uploadPicture(parts, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<PhotoBean>() {
                    @Override
                    protected void onSubscribeStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(PhotoBean result, String message, long total) {
                        // Unlike loadPictures, none of these callbacks call super. The URL of a
                        // non-null PhotoBean is the only thing handed to the view.
                        view.showPicture(result.getUrl());
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        view.showStatus(code, message);
                    }
                });

    }

    @Override
    public void loadPictures(long id, String token) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", id);
        groupPictureModel.requestPictures(map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<List<WatchFilmGroupOrderPictureBean>>() {
                    @Override
                    protected void onSubscribeStart() {
                        super.onSubscribeStart();
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<WatchFilmGroupOrderPictureBean> result, String message, long total) {
                        // The base onSuccess runs before the list reaches the view unchanged. The
                        // message and total are not passed on.
                        super.onSuccess(result, message, total);
                        view.showPictures(result);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        view.showStatus(code, message);
                    }
                });

    }


}
