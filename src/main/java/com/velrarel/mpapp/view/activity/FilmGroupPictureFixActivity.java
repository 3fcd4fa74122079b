/*
 * Lets a user replace the pictures of a film-group order and submit them again.
 * GroupPicturePresenter loads the current pictures into pictureList, and a 3-column grid displays
 * them; an entry with checkStatus -1 acts as the "add" tile. Deleting a picture appends that tile
 * once, and tapping it opens PictureSelector. The chosen images are uploaded one at a time: each
 * presenter callback to showPicture appends the returned URL and starts the next upload.
 * Submitting sends every URL through the presenter, and on success a refresh string is posted over
 * EventBus and the screen closes.
 */
package com.velrarel.mpapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseMvpActivity;
import com.velrarel.mpapp.bean.WatchFilmGroupOrderPictureBean;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.contract.WatchFilmPictureContract;
import com.velrarel.mpapp.presenter.GroupPicturePresenter;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.adapter.FixImageAdapter;
import com.velrarel.mpapp.view.viewutils.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改截图
 */
public class FilmGroupPictureFixActivity extends BaseMvpActivity<GroupPicturePresenter> implements WatchFilmPictureContract.View2 {

    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView ivBack;
    @BindView(R.id.recycler_check)
    RecyclerView mRvCheck;
    @BindView(R.id.tv_reload)
    TextView mTvReload;

    private WatchfilmGroupInfoBean groupInfo;
    /**
     * Backs the adapter directly; checkStatus -1 marks the add tile, 1 a freshly uploaded picture,
     * and any entry with 2 blocks submission.
     */
    private List<WatchFilmGroupOrderPictureBean> pictureList = new ArrayList<>();
    private FixImageAdapter adapter;
    private String userId;
    private long groupId;
    /**
     * Position in selectedMedia of the upload now in flight.
     */
    private int uploadIndex = 0;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * True during a batch upload; showLoading uses it to pick the wait dialog over the loading
     * dialog.
     */
    private boolean uploading;
    /**
     * Set when a deletion appends the add tile and reset only after a batch upload completes;
     * while it is true, submission is refused.
     */
    private boolean placeholderAdded;

    @Override
    public int getLayoutId() {
        return R.layout.activity_film_group_picture_fix;
    }

    @Override
    public void initData() {
        ivBack.setOnClickListener(this);
        mTvReload.setOnClickListener(this);
    }

    @Override
    public void initView2() {
        // The presenter must be attached before readGroupInfo, because that method calls
        // loadPictures.
        presenter = new GroupPicturePresenter();
        presenter.attachView(this);

        textView_content.setVisibility(View.INVISIBLE);
        textView_title.setText("截图审核");
        readGroupInfo();
        // 设置RecyclerView 样式
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        mRvCheck.setLayoutManager(manager);
        mRvCheck.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                // Deletion notifies both the removal and the changed range after it, so the
                // shifted items are rebound with their new positions.
                if (viewId == R.id.iv_del) {
                    pictureList.remove(position);
                    FilmGroupPictureFixActivity.this.adapter.notifyItemRemoved(position);
                    FilmGroupPictureFixActivity.this.adapter.notifyItemRangeChanged(position, pictureList.size());
                    // Only the first deletion appends the add tile; later deletions leave the
                    // existing tile at the end of the list.
                    if(!placeholderAdded){
                        placeholderAdded = true;
                        WatchFilmGroupOrderPictureBean picture = new WatchFilmGroupOrderPictureBean();
                        picture.setCheckStatus(-1);
                        pictureList.add(picture);
                        FilmGroupPictureFixActivity.this.adapter.notifyItemInserted(pictureList.size()-1);
                    }
                } else if (viewId == R.id.fiv) {
                    WatchFilmGroupOrderPictureBean picture = pictureList.get(position);
                    // Only the add tile reacts to a tap; taps on real pictures are ignored.
                    if (picture.getCheckStatus() == -1) { // add 按钮
                        openPictureSelector();
                    }
                }
            }
        });
    }

    private void openPictureSelector(){
        PictureSelector.create(FilmGroupPictureFixActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_Sina_style)
                .maxSelectNum(9 - (pictureList.size()-1))
                .minSelectNum(groupInfo.getCheckPictureNum()-(pictureList.size()-1))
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
                .minimumCompressSize(100)
                .forResult(188);// 188: request code checked in onActivityResult
    }

    private void readGroupInfo() {
        // The user id comes from SharedPreferences and falls back to an empty string.
        userId = (String) SpUtils.get(this, "userId", "");
        Bundle b = getIntent().getExtras();
        if (b != null) {
            groupInfo = b.getParcelable("groupInfo");
            if (groupInfo != null) groupId = groupInfo.getId();
            // groupId stays 0 when the parcel or its id is missing, and the screen then closes
            // with a toast; with no extras at all nothing is loaded.
            if (groupId != 0) {
                presenter.loadPictures(groupId, userId);
            } else {
                showToast(this, "数据异常，请退出重试");
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia m : selectedMedia) {
                        Log.i("图片-----》", m.getPath());
                    }
                    // uploading is set before the upload starts so showLoading shows the wait
                    // dialog; only the first path is sent here, and showPicture chains the rest.
                    uploading = true;
                    uploadIndex = 0;
                    presenter.uploadPicture(selectedMedia.get(uploadIndex).getPath(), userId);
                    // Drops the add tile at the end so uploaded pictures are appended after the
                    // existing ones; showPicture restores the tile only when an upload returns
                    // empty.
                    pictureList.remove(pictureList.size()-1);
                    break;
            }
        }
    }

    @Override
    public void showSubmitted() {
        // Posts the plain string "watch_group_film_refresh" on the default EventBus before
        // closing.
        String groupRefreshFlag = new String("watch_group_film_refresh");
        EventBus.getDefault().post(groupRefreshFlag);
        showToast(this, "修改成功");
        finish();
    }

    @Override
    public void showPictures(List<WatchFilmGroupOrderPictureBean> list) {
        // The contents are replaced in place so the adapter keeps the same list instance; the
        // adapter is created on the first call only.
        pictureList.clear();
        pictureList.addAll(list);
        if(adapter==null) {
            adapter = new FixImageAdapter(this, pictureList);
            mRvCheck.setAdapter(adapter);
        }else{
            adapter.setNewData(pictureList);
        }
    }

    @Override
    public void showPicture(String text) {
        // An empty result ends the batch: the remaining selections are dropped and the add tile is
        // restored, while placeholderAdded stays as it was.
        if (TextUtils.isEmpty(text)) {
            uploading = false;
            uploadIndex = 0;
            selectedMedia.clear();
            WatchFilmGroupOrderPictureBean addTile = new WatchFilmGroupOrderPictureBean();
            addTile.setCheckStatus(-1);
            pictureList.add(addTile);
            adapter.notifyDataSetChanged();
            hideLoadingDialog();
            return;
        }
        WatchFilmGroupOrderPictureBean picture = new WatchFilmGroupOrderPictureBean();
        picture.setCheckStatus(1);
        picture.setPicture(text);
        pictureList.add(picture);
        adapter.notifyDataSetChanged();
        // Chains the uploads; e.g. with 3 selections the index goes 0, 1, 2, and at 2 the test 2 <
        // 2 fails, which ends the batch.
        if (uploadIndex < selectedMedia.size() - 1) {
            uploadIndex++;
            presenter.uploadPicture(selectedMedia.get(uploadIndex).getPath(), userId);
        } else {
            uploading = false;
            uploadIndex = 0;
            selectedMedia.clear();

            // Clearing the flag allows submission and lets the next deletion append a new add
            // tile.
            placeholderAdded = false;
        }
    }

    @Override
    public void showStatus(int status, String info) {
        // Status -99 clears the stored login, opens the login screen and closes this one; any
        // other status hides the dialog and shows the message.
        if (status == -99) {
            // 清空本地信息
            MPApplication.getInstance().clearLoginInfo();
            //重新登陆
            openActivity(LoginActivity.class);
            finish();
        } else {
            hideLoadingDialog();
            showToast(this, info);
        }

    }

    @Override
    public void onBackPressed() {
        // Both back paths, the system back and the title-bar arrow, return RESULT_OK with an empty
        // intent.
        setResult(RESULT_OK, new Intent());
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.tv_reload:
                // 重新提交审核
                if (groupInfo.getCheckPictureNum() > pictureList.size() || placeholderAdded) {
                    showToast(this, String.format("请至少上传%s张图片", groupInfo.getCheckPictureNum()));
                    return;
                }
                boolean unmodify = false;
                // Any entry still at status 2 blocks submission.
                for (int i = 0; i < pictureList.size(); i++) {
                    WatchFilmGroupOrderPictureBean picture = pictureList.get(i);
                    if (picture.getCheckStatus() == 2) unmodify = true;
                }
                if (unmodify) {
                    showToast(this, "您有未修改的图片，请先修改");
                } else {
                    List<String> pics = new ArrayList<>();
                    for (int i = 0; i < pictureList.size(); i++) {
                        WatchFilmGroupOrderPictureBean picture = pictureList.get(i);
                        pics.add(picture.getPicture());
                    }
                    // The URLs are sent in display order.
                    String[] pictures = pics.toArray(new String[pics.size()]);
                    presenter.submitPictures(pictures, groupInfo.getId(), userId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears PictureSelector's cache directory when the screen is destroyed.
        PictureFileUtils.deleteCacheDirFile(this);
    }

    @Override
    public void hideLoading() {
        // Both dialogs are hidden because either one may be showing.
        hideWaitDialog();
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        if(uploading) showWaitDialog();
        else showLoadingDialog(true);
    }
}
