/*
 * Binds video items into BaseQuickAdapter rows; the base class inflates item_movie_video_layout
 * for each row and calls convert with that row's holder and item. convert fills in the title,
 * cover image, comment and read counts, creation time, and a points label built from the share and
 * read scores.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.MovieVideoBean;
import com.velrarel.mpapp.view.viewutils.ImageLoader;

import java.util.List;

public class MovieVideoListAdapter extends BaseQuickAdapter<MovieVideoBean,BaseViewHolder> {

    private Context context;

    public MovieVideoListAdapter(Context context,@Nullable List<MovieVideoBean> data) {
        super(R.layout.item_movie_video_layout, data);
        // The context is kept only for the image loader calls in convert.
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, MovieVideoBean item) {
        TextView titleView = helper.getView(R.id.ll_movie_video_title_item_layout);
        TextView timeView = helper.getView(R.id.ll_movie_video_time_item_layout);

        TextView scoreView = helper.getView(R.id.tv_score_content_video);

        TextView commentView = helper.getView(R.id.ll_movie_video_comment_item_layout);
        TextView readView = helper.getView(R.id.ll_movie_video_read_item_layout);
        ImageView posterView = helper.getView(R.id.iv_movie_video_poster_item_layout);

        titleView.setText(item.getTitle());
        ImageLoader.getInstance().loadCenterCrop(context, item.getCoverPicture(), posterView, R.drawable.icon_video_poster);
        commentView.setText(String.valueOf(item.getCommentNum()));
        readView.setText(String.valueOf(item.getReadNum()));
        timeView.setText(item.getCreateTimeStr());

        int shareScore= item.getShareScore();
        int readScore = item.getReadScore();
        // A zero score counts as absent. Share 5 with read 3 shows both parts, and share 5 with
        // read 0 shows only the share part. When both are zero, a fixed label is shown instead.
        if(shareScore != 0&&readScore != 0){
            scoreView.setText("转发+"+shareScore+"积分"+" 观看+"+readScore+"积分");
        }else if(shareScore != 0){
            scoreView.setText("转发+"+shareScore+"积分");
        }else if(readScore != 0){
            scoreView.setText("观看+"+readScore+"积分");
        }else{
            scoreView.setText("精彩预告");
        }

    }
}
