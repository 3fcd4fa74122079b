/*
 * Lets a user write a comment for a film group, attach up to nine photos, and publish it. Photos
 * come from the PictureSelector gallery (request 188) and appear in a three-column grid;
 * publishing needs non-blank text. With photos, uploads run one at a time: each showPhotoUrl
 * callback stores the returned URL and starts the next upload by currentIndex, and after the last
 * one postSubject sends the text with all URLs. Without photos the text is posted directly with
 * null URLs. showSubmitted returns RESULT_OK and closes the screen, while showStatus handles
 * errors and code -99.
 */
package com.velrarel.mpapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.contract.PhotoUploadContract;
import com.velrarel.mpapp.presenter.GroupContentPresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.GridImageAdapter;
import com.velrarel.mpapp.view.viewutils.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class FilmGroupWriteCommentActivity extends BaseMvpActivity<GroupContentPresenter> implements PhotoUploadContract.View2 {


    @BindView(R.id.tv_content_title_layout)
    TextView mTvPublish;
    @BindView(R.id.iv_back_title_layout)
    ImageView mIvBack;
    @BindView(R.id.recycler_edt)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @Override
    public int getLayoutId() {
        return R.layout.activity_film_group_write_comment;
    }

    /**
     * userId falls back to "" when none is stored, and groupId to 0 without extras; content is
     * kept so the post after the last upload can read it.
     */
    private String userId;
    private String content;
    private long groupId;


    @Override
    public void initData() {
        mIvBack.setOnClickListener(this);
        mTvPublish.setOnClickListener(this);
    }


    /**
     * The picker result replaces this list with a new one rather than filling it, which is why the
     * adapter is handed the list again after each pick.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private int themeId;
    private int maxSelectNum = 9;
    /**
     * Index in selectedMedia of the photo currently being uploaded.
     */
    private int currentIndex;
    /**
     * True only while the photo chain runs, so showLoading picks the wait dialog for uploads and
     * the loading dialog for the post.
     */
    private boolean isUploading;
    @Override
    public void initView2() {
        // The presenter is created and attached here, before any click or callback can reach it.
        presenter = new GroupContentPresenter();
        presenter.attachView(this);

        themeId = R.style.picture_default_style;
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectedMedia);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, View v) {
                // Tapping a tile opens an external preview of all selected photos starting at the
                // tapped position.
                if (selectedMedia.size() > 0) {
                    LocalMedia media = selectedMedia.get(position);
                    String pictureType = media.getPictureType();
                    PictureMimeType.pictureToVideo(pictureType);
                    PictureSelector.create(FilmGroupWriteCommentActivity.this).themeStyle(themeId).openExternalPreview(position, selectedMedia);
                }
            }
        });
        initIntentData();
    }

    @Override
    public void showLoading() {
        if (isUploading) {
            showWaitDialog();
        } else {
            showLoadingDialog(true);
        }
    }

    @Override
    public void hideLoading() {
        // Hides whichever of the two dialogs showLoading opened.
        hideWaitDialog();
        hideLoadingDialog();
    }

    @Override
    public void showSubmitted() {
        showToast(FilmGroupWriteCommentActivity.this, "发表成功");
        selectedMedia.clear();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void showPhotoUrl(String photoUrl) {
        // An empty URL ends the chain here: the loading dialog is hidden and neither the next
        // upload nor the post is sent.
        if (TextUtils.isEmpty(photoUrl)) {
            hideLoadingDialog();
            return;
        }
        uploadedUrls.add(photoUrl);
        // With three photos: index 0 returns, 0 < 2 so index 1 uploads; 1 < 2 so index 2 uploads;
        // 2 < 2 fails, so the post is sent with three URLs.
        if (currentIndex < selectedMedia.size() - 1) {
            currentIndex++;
            presenter.uploadPhoto(selectedMedia.get(currentIndex).getPath(), userId);
        } else {
            // Both are reset so the loading dialog for the post, and any later publish, start from
            // a clean state.
            isUploading = false;
            currentIndex = 0;
            String[] photoUrls = uploadedUrls.toArray(new String[uploadedUrls.size()]);
            presenter.postSubject(groupId,content,photoUrls, userId);
        }
    }

    @Override
    public void showStatus(int code, String msg) {
        // -99: the user has to log in again
        if (code == -99) {
            MPApplication.getInstance().clearLoginInfo();
            openActivity(LoginActivity.class);
            finish();
        } else {
            // For any other code both possible dialogs are closed, since either may be showing,
            // and the server message is shown.
            hideLoadingDialog();
            hideWaitDialog();
            showToast(FilmGroupWriteCommentActivity.this, msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Editable edt = mEtContent.getText();
            // Moves the text cursor to the end of the comment after returning from the picker.
            Selection.setSelection(edt, edt.length());
            switch (requestCode) {
                // 188 matches the request code passed to forResult in openPicker.
                case 188:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectedMedia) {
                        Log.i("图片-----》", media.getPath());
                    }
                    adapter.setList(selectedMedia);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.tv_content_title_layout:
                // Stored in the field because showPhotoUrl reads it later when posting after the
                // last upload.
                content = mEtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast(FilmGroupWriteCommentActivity.this, "请写下您的感受");
                    return;
                }
                if (selectedMedia.size() > 0 ) {
                    // Index and URL list are reset so a second publish tap does not mix in URLs
                    // from an earlier attempt.
                    currentIndex=0;
                    uploadedUrls.clear();
                    isUploading = true;
                    presenter.uploadPhoto(selectedMedia.get(currentIndex).getPath(), userId);
                } else {
                    presenter.postSubject(groupId,content,null, userId);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the picker's cache directory, where its compressed copies of photos go, when the
        // screen closes.
        PictureFileUtils.deleteCacheDirFile(this);
    }

    private List<String> uploadedUrls = new ArrayList<>();

    /**
     * The grid's add tile opens the picker limited to images.
     */
    private GridImageAdapter.OnAddPicClickListener onAddPicClickListener = new GridImageAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            openPicker(PictureMimeType.ofImage());
        }
    };

    private GridImageAdapter adapter;

    private void openPicker(int chooseMode) {
        // Selection mode 2 with 1 to 9 images, no camera, no cropping and compression on; passing
        // selectedMedia preselects the current choices so reopening the gallery keeps them.
        PictureSelector.create(this)
                .openGallery(chooseMode)
                .theme(R.style.picture_Sina_style)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(0, 0)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(selectedMedia)
                .minimumCompressSize(100)
                .forResult(188);
    }

    private void initIntentData() {
        userId = (String) SpUtils.get(FilmGroupWriteCommentActivity.this, "userId", "");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getLong("groupId",0);
        }
    }
}
