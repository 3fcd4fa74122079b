/*
 * Binds MovieInfoListBean entries to item_movie_plan_home rows through BaseQuickAdapter. convert
 * fills in the name, a line made of publish time and play time, and a hint line built from
 * hintPrefix, then loads the poster.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.MovieInfoListBean;
import com.velrarel.mpapp.view.viewutils.ImageLoader;

import java.util.List;

public class HomeMoviePlanAdapter extends BaseQuickAdapter<MovieInfoListBean, BaseViewHolder> {
    private Context context;
    /**
     * Shared by every row's hint text; a new value appears only in rows bound after it is set.
     */
    private String hintPrefix;

    public HomeMoviePlanAdapter(Context context, List<MovieInfoListBean> data) {
        super(R.layout.item_movie_plan_home, data);
        this.context = context;
    }

    public void setHintPrefix(String hintPrefix) {
        this.hintPrefix = hintPrefix;
    }

    @Override
    protected void convert(BaseViewHolder helper, MovieInfoListBean item) {
        // Taps on iv_lq go to BaseQuickAdapter's child-click listener, with this row's position,
        // rather than to the row click.
        helper.setText(R.id.tv_movie_name_home_plan, item.getName())
                .setText(R.id.tv_content_home_plan, item.getPublishTime() + " 大陆上映/" + item.getPlayTime() + "分钟")
                .setText(R.id.tv_hint_home_plan, hintPrefix + " 数量有限 先到先得")
                .addOnClickListener(R.id.iv_lq);
        ImageView image = helper.getView(R.id.iv_poster_home_plan);
        ImageLoader.getInstance().loadCenterCrop(context, item.getPosters(), image, R.drawable.film_review_poster);
    }
}
