/*
 * Binds MovieNewsBean entries to item_movie_news_layout_one rows through BaseQuickAdapter. convert
 * fills in the title, poster, comment and read counts, and creation time, then builds a score line
 * from the share and read points.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.MovieNewsBean;
import com.velrarel.mpapp.view.viewutils.ImageLoader;

import java.util.List;

/**
 * 影视资讯
 */
public class MovieNewsListAdapter extends BaseQuickAdapter<MovieNewsBean,BaseViewHolder> {

    private Context context;

    public MovieNewsListAdapter(Context context,@Nullable List<MovieNewsBean> data) {
        super(R.layout.item_movie_news_layout_one, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MovieNewsBean item) {
        TextView tvTitle = helper.getView(R.id.ll_movie_news_title_item_layout_one);
        TextView tvTime = helper.getView(R.id.ll_movie_news_time_item_layout_one);
        TextView tvScore = helper.getView(R.id.tv_score_content_news);
        TextView tvComment = helper.getView(R.id.ll_movie_news_comment_item_layout_one);
        TextView tvRead = helper.getView(R.id.ll_movie_news_read_item_layout_one);
        ImageView posterView = helper.getView(R.id.iv_movie_news_poster_item_layout);

        tvTitle.setText(item.getTitle());
        ImageLoader.getInstance().loadCenterCrop(context,item.getCoverPicture(),posterView,R.drawable.icon_news_poster);
        // The counts go through String.valueOf because TextView.setText with an int would treat
        // the number as a string resource ID.
        tvComment.setText(String.valueOf(item.getCommentNum()));
        tvRead.setText(String.valueOf(item.getReadNum()));
        tvTime.setText(item.getCreateTimeStr());
        //积分
        int sharePoints = item.getShareScore();
        int readPoints = item.getReadScore();
        // Both non-zero give the combined share and read text, and one non-zero shows only that
        // part: share 0 with read 3 shows only the read part. Both zero fall back to a fixed
        // label. The rule matches MovieNewsAdapter, with different read wording and fallback text.
        if (sharePoints!=0&&readPoints!=0){
            tvScore.setText("转发+"+sharePoints+"积分 阅读+"+readPoints+"积分");
        }else if (sharePoints!=0){
            tvScore.setText("转发+"+sharePoints+"积分");
        }else if (readPoints!=0){
            tvScore.setText("阅读+"+readPoints+"积分");
        }else {
            tvScore.setText("精选影讯");
        }
    }
}
