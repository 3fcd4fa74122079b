/*
 * Connects a PhotoUploadContract.View2 screen to PhotoUploadRepository for two separate requests:
 * posting text with photos to a group, and uploading a single image file. Each public method
 * returns at once when no view is attached. Otherwise it builds the request data, gets an
 * observable from the repository and passes it through the shared scheduler transformer and the
 * view's lifecycle binding before subscribing. The observer callbacks turn request start,
 * completion, success and failure into view calls. Nothing in this class passes an uploaded URL
 * into a later post; the two requests are independent.
 */
package com.velrarel.mpapp.presenter;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.PhotoBean;
import com.velrarel.mpapp.contract.PhotoUploadContract;
import com.velrarel.mpapp.repository.PhotoUploadRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class GroupContentPresenter extends BasePresenter<PhotoUploadContract.View2>
        implements PhotoUploadContract.Listener {

    /**
     * Created with the presenter and shared by both requests; it holds no per-call data here.
     */
    private PhotoUploadRepository groupContentModel = new PhotoUploadRepository();

    @Override
    public void postSubject(long groupID, String content, String[] photos, String token) {

        if (!isViewAttached()) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupID);
        map.put("content", content);

        groupContentModel.submitPhotos(photos,map, token)
                .compose(SchedulerTransformers.ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data, String message, long total) {
                        // The response payload is ignored, so the view learns only that the post
                        // succeeded.
                        view.showSubmitted();
                    }

                    @Override
                    protected void onSubscribeStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        view.showStatus(code, message);

                    }
                });


    }

    @Override
    public void uploadPhoto(String filePath,String token) {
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
        // The form now holds two parts: the fixed "merchant" field and the file under the part
        // name "file", sent with the file's own name as its filename.
        builder.addFormDataPart("file", file.getName(), requestFile);

        // Only the parts are passed on. The built MultipartBody, with its form type and boundary,
        // is dropped, so the repository has to wrap the parts again itself.
        List<MultipartBody.Part> parts = builder.build().parts();
        groupContentModel.uploadPhoto(parts,token)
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
                        // Assumes the PhotoBean is not null; its URL is the only field the view
                        // receives.
                        view.showPhotoUrl(result.getUrl());
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        view.showStatus(code, message);

                    }
                });


    }

}
