/*
 * Binds watch-film group rows for BaseQuickAdapter. Each row gets the group name, a circular
 * poster loaded through the ImageLoader singleton, and a status badge. The badge's text and its
 * yellow or grey background are chosen from the user's order status.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.WatchfilmGroupInfoBean;
import com.velrarel.mpapp.view.viewutils.ImageLoader;

import java.util.List;

/**
 * Description: 观影团列表
 */
public class WatchFilmGroupAdapter extends BaseQuickAdapter<WatchfilmGroupInfoBean, BaseViewHolder> {

    /**
     * Used for resources and image loading for as long as the adapter lives.
     */
    private Context context;

    public WatchFilmGroupAdapter(Context context, @Nullable List<WatchfilmGroupInfoBean> data) {
        super(R.layout.item_watch_film_group, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WatchfilmGroupInfoBean item) {


        TextView tvTitle = (TextView) helper.getView(R.id.tv_film_group_name);
        TextView tvStatus = (TextView) helper.getView(R.id.tv_group_status);
        ImageView ivPoster = (ImageView)helper.getView(R.id.tv_film_group_poster);

        tvTitle.setText(item.getGroupName());
        // Loads the group picture into the poster view, passing banner_news as the drawable
        // argument.
        ImageLoader.getInstance().loadCircle(context,item.getPicture(),ivPoster,R.drawable.banner_news);


        // Statuses 3, 5, 7, 8 and 9 get the yellow badge background, while 4, 10, 11, 12 and any
        // unlisted value get grey; cases 4 and 10 share one label.
        switch (item.getUserOrderStatus()) {
            case 3:
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.back_status_yellow));
                tvStatus.setText("待审核");
                break;
            case 4:
            case 10:
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.back_status_gay));
                tvStatus.setText("审核未通过");
                break;
            case 5:
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.back_status_yellow));
                tvStatus.setText("报名成功");
                break;
            case 7:
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.back_status_yellow));
                tvStatus.setText("已签到核销");
                break;
            case 8:
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.back_status_yellow));
                tvStatus.setText("截图待上传");
                break;
            case 9:
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.back_status_yellow));
                tvStatus.setText("截图待审核");
                break;
            case 11:
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.back_status_gay));
                tvStatus.setText("已退款");
                break;
            case 12:
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.back_status_gay));
                tvStatus.setText("截图未提交");
                break;
            // Any status not listed above, such as 0 or 6, shows the generic order status label on
            // grey.
            default:
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.back_status_gay));
                tvStatus.setText("订单状态");
                break;
        }

    }
}
