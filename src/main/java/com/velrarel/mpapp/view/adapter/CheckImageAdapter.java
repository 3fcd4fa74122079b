/*
 * Shows order pictures through BaseQuickAdapter with a single item layout. Each picture is loaded
 * center-cropped into fiv, and an extra ll_del layer is shown only for items whose check status is
 * 2. Taps on the image go through the base adapter's child-click mechanism, so the owner handles
 * them with its item child click listener.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.WatchFilmGroupOrderPictureBean;
import com.velrarel.mpapp.view.viewutils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CheckImageAdapter extends BaseQuickAdapter<WatchFilmGroupOrderPictureBean, BaseViewHolder> {

    private Context context;
    private List<WatchFilmGroupOrderPictureBean> images = new ArrayList<>();

    public CheckImageAdapter(Context context, List<WatchFilmGroupOrderPictureBean> images) {
        // The list passed in becomes the base adapter's data, and convert is called with its
        // elements.
        super(R.layout.item_check_image, images);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, WatchFilmGroupOrderPictureBean item) {

        ImageView view = (ImageView) helper.getView(R.id.fiv);
        RelativeLayout view_del = (RelativeLayout) helper.getView(R.id.ll_del);

        ImageLoader.getInstance().loadCenterCrop(context, item.getPicture(), view, 0);

        // Both branches set visibility because rows are recycled and would otherwise keep an
        // earlier item's layer. Status 2 shows ll_del; every other value removes it without
        // keeping its space.
        if (item.getCheckStatus() == 2) {
            view_del.setVisibility(View.VISIBLE);
        } else {
            view_del.setVisibility(View.GONE);
        }

        // Registers fiv so its clicks reach the adapter's item-child-click listener together with
        // this row's position.
        helper.addOnClickListener(R.id.fiv);

    }

}
