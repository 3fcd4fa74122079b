/*
 * Binds the watch-film groups the user published into BaseQuickAdapter rows, each showing a status
 * label, filled places against the limit, the address and a poster.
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

public class MyPublishGroupListAdapter extends BaseQuickAdapter<WatchfilmGroupInfoBean,BaseViewHolder>{
    private Context context;
    public MyPublishGroupListAdapter(Context context, @Nullable List<WatchfilmGroupInfoBean> data) {
        super(R.layout.item_my_publish_watch_film_group, data);
        // The context is kept only for the image loader call in convert.
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WatchfilmGroupInfoBean item) {
        TextView numView = helper.getView(R.id.tv_num_user);
        TextView statusView = helper.getView(R.id.tv_status_my_group);
        TextView addressView = helper.getView(R.id.tv_address_my_group);
        ImageView posterView = helper.getView(R.id.iv_poster_my_group);

        int status = item.getGroupStatus();
        // Status codes 1 to 5 each map to a fixed label; any other value leaves the label
        // untouched, so a recycled row keeps the text of the item it showed before.
        switch (status){
            case 1:
                statusView.setText("报名未开始");
                break;
            case 2:
                statusView.setText("报名中");
                break;
            case 3:
                statusView.setText("报名已结束");
                break;
            case 4:
                statusView.setText("火热进行中");
                break;
            case 5:
                statusView.setText("活动已结束");
                break;

        }
        // Locked places count as taken: 8 applied plus 2 locked, with a limit of 20, shows 10/20.
        int number = item.getCurrentApplyNum()+item.getLockNum();

        numView.setText("报名人数："+number+"/"+item.getMaxApplyNum()+"人");
        addressView.setText("活动地址："+item.getAddress());
        ImageLoader.getInstance().loadCenterCrop(context, item.getPicture(),posterView, R.drawable.banner_news);

    }
}
