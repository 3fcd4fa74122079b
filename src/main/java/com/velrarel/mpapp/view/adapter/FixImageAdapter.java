/*
 * Binds checked upload images to item_check_image cells and picks each cell's look from the bean's
 * checkStatus. Status 2 shows the picture with a tinted overlay and the refusal text. Status -1
 * shows the add-image drawable with no overlay or text. Every other value shows the picture with a
 * transparent overlay and no refusal text. Taps on the delete icon and on the image are registered
 * for every cell and go to the adapter's item-child click listener.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.WatchFilmGroupOrderPictureBean;
import com.velrarel.mpapp.view.viewutils.ImageLoader;

import java.util.List;

/**
 * 图片检查适配器
 */
public class FixImageAdapter extends BaseQuickAdapter<WatchFilmGroupOrderPictureBean, BaseViewHolder> {

    private Context mContext;

    public FixImageAdapter(Context context, List<WatchFilmGroupOrderPictureBean> imageList) {
        super(R.layout.item_check_image, imageList);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, WatchFilmGroupOrderPictureBean image) {
        ImageView imageView = holder.getView(R.id.fiv);
        TextView tv_reason = holder.getView(R.id.tv_refuse);
        RelativeLayout imageViewDel = holder.getView(R.id.ll_del);

        // Each branch sets both the overlay and the reason visibility, so a recycled cell never
        // keeps the previous image's state.
        if (image.getCheckStatus() == 2) {

            //审核没通过
            ImageLoader.getInstance().loadCenterCrop(mContext, image.getPicture(), imageView, 0);
            imageViewDel.setVisibility(View.VISIBLE);
            imageViewDel.setBackgroundColor(mContext.getResources().getColor(R.color.color_904a4a4a));

            tv_reason.setVisibility(View.VISIBLE);

        } else if (image.getCheckStatus() == -1) {
            // A -1 cell shows a local drawable instead of loading getPicture, so its URL is never
            // read.
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.addimg_1x));
            imageViewDel.setVisibility(View.GONE);
            tv_reason.setVisibility(View.GONE);
        } else {

            ImageLoader.getInstance().loadCenterCrop(mContext, image.getPicture(), imageView, 0);
            imageViewDel.setVisibility(View.VISIBLE);
            tv_reason.setVisibility(View.GONE);
            imageViewDel.setBackgroundColor(mContext.getResources().getColor(R.color.color_00000000));
        }
        // These are registered for the -1 cell too. The handler gets the position and can read
        // that bean's status to tell an add slot from a real picture.
        holder.addOnClickListener(R.id.iv_del);
        holder.addOnClickListener(R.id.fiv);
    }

}
