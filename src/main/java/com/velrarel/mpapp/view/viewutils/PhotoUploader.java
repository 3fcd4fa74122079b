/*
 * Uploads one local image file as a multipart form and reports progress through UploadCallback.
 * The request is built on the calling thread and runs on the IO scheduler. Results arrive on the
 * Android main thread, where HttpResultObserver routes them to onSuccess or onFailure.
 */
package com.velrarel.mpapp.view.viewutils;

import android.content.Context;

import com.velrarel.mpapp.bean.PhotoBean;
import com.velrarel.mpapp.retrofit.ApiFactory;
import com.velrarel.mpapp.retrofit.HttpResultObserver;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PhotoUploader {

    private Context context;
    private UploadCallback callback;

    public PhotoUploader(Context context, UploadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void upload(String token, String path){
        File file = new File(path);

        // The form carries a fixed field merchant=android and the file under the field "file" with
        // its own name. Only the built parts are sent, and the token goes as a separate argument.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("merchant", "android");
        // The file part's own content type is multipart/form-data.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), fileBody);
        List<MultipartBody.Part> parts = builder.build().parts();

        // unsubscribeOn(io) runs disposal of the upstream on the IO scheduler instead of the main
        // thread.
        ApiFactory.getService()
                .uploadFile(parts, token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpResultObserver<PhotoBean>() {

                    @Override
                    public void onSubscribeStart() {
                        super.onSubscribeStart();
                        callback.onUploadStart();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callback.onFinish();
                    }

                    @Override
                    public void onSuccess(PhotoBean photoBean, String msg, long timestamp) {
                        // Passes on only the URL from the response bean.
                        callback.onSuccess(photoBean.getUrl());
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        callback.onError(code, message);
                    }
                });

    }

    /**
     * onUploadStart fires when the subscription starts. onSuccess or onError reports the result.
     */
    public interface UploadCallback{

        void onUploadStart();

        /**
         * Called from the subscription's onComplete.
         */
        void onFinish();

        void onSuccess(String url);

        void onError(int code, String message);
    }

}
