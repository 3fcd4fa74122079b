/*
 * Backs the profile-editing screen: fetching the user's details, uploading a new head image, and
 * saving edited fields. The upload turns a local file path into multipart parts and returns a
 * PhotoBean whose URL the view receives. updateUserInfo takes a head image string along with the
 * other fields. Every request is bound to the view's lifecycle, and failures go to showStatus
 * tagged GetUserInfo, UpLoadHeadImage or UpLoadUserInfo. The upload and the update show a loading
 * indicator, but the fetch does not.
 */
package com.velrarel.mpapp.presenter;

import android.text.TextUtils;

import com.velrarel.mpapp.base.BasePresenter;
import com.velrarel.mpapp.bean.PhotoBean;
import com.velrarel.mpapp.bean.UserNormalInfoBean;
import com.velrarel.mpapp.contract.UserInformationContract;
import com.velrarel.mpapp.repository.UserInformationRepository;
import com.velrarel.mpapp.retrofit.HttpResultObserver;
import com.velrarel.mpapp.retrofit.SchedulerTransformers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInformationPresenter extends BasePresenter<UserInformationContract.UserInformationView> implements UserInformationContract.UserInformationPresenter {
    private UserInformationRepository model = new UserInformationRepository();

    @Override
    public void loadUserInfo(String token) {
        if (!isViewAttached()) {
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        // The map stays empty; the token is the only input.
        model.fetchUserInfo(param, token)
                .compose(SchedulerTransformers.<UserNormalInfoBean>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<UserNormalInfoBean>() {
                    @Override
                    public void onSuccess(UserNormalInfoBean userNormalInfoBean, String info, long currentTime) {
                        view.showUserInfo(userNormalInfoBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.showStatus(UserInformationContract.Type.GetUserInfo, code, msg);
                    }
                });
    }

    @Override
    public void uploadHeadImage(String headFilePath, String token) {
        if (!isViewAttached()) {
            return;
        }
        // The file is not opened here; OkHttp reads it only when the request body is written, so a
        // bad path shows up during the request and not at this line.
        File imageFile = new File(headFilePath);
        // A fixed "merchant" form field is added before the file part.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("merchant", "android");
        // The file part is labelled multipart/form-data as its own content type.
        RequestBody pic = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        builder.addFormDataPart("file", imageFile.getName(), pic);
        // Building the body only to take its parts gives the repository a ready list of parts in
        // the order added: merchant first, then file.
        List<MultipartBody.Part> parts = builder.build().parts();
        model.uploadHeadImage(parts, token)
                .compose(SchedulerTransformers.<PhotoBean>ioMainObservableTransformer())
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
                    public void onSuccess(PhotoBean photoBean, String info, long currentTime) {
                        // Only the URL reaches the view; the rest of the PhotoBean is dropped.
                        view.showHeadImage(photoBean.getUrl());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.showStatus(UserInformationContract.Type.UpLoadHeadImage, code, msg);
                    }
                });

    }

    @Override
    public void updateUserInfo(String token, String headImg, String nickname, int sex, String birthday, long provinceId, long cityId, long districtId, int education, int industry) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so such text fields are left out of the
        // map rather than sent blank. For example, nickname "" and birthday null leave only
        // headimg plus the six numeric keys.
        if (!TextUtils.isEmpty(headImg)) {
            params.put("headimg", headImg);
        }
        if (!TextUtils.isEmpty(nickname)) {
            params.put("nickName", nickname);
        }
        if (!TextUtils.isEmpty(birthday)) {
            params.put("birthday", birthday);
        }
        // Numeric fields are always sent, 0 included, so a caller has no way to leave one out
        // here.
        params.put("sex", sex);
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        params.put("districtId", districtId);
        params.put("education", education);
        params.put("industry", industry);
        model.updateUserInfo(params, token)
                .compose(SchedulerTransformers.<String>ioMainObservableTransformer())
                .as(view.bindToLifecycle())
                .subscribe(new HttpResultObserver<String>() {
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

                    // The string returned on success is passed to showUpdateResult.
                    @Override
                    public void onSuccess(String s, String info, long currentTime) {
                        view.showUpdateResult(s);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // UpLoadUserInfo marks a failed save, separate from a failed upload.
                        view.showStatus(UserInformationContract.Type.UpLoadUserInfo, code, msg);
                    }
                });
    }
}
