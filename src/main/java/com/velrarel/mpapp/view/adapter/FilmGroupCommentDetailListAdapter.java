/*
 * Binds comment rows with a circular avatar loaded by Glide, the commenter's nickname, the comment
 * text and a shortened timestamp. Every row first resets its avatar and name, because rows are
 * reused.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.NewsCommentsBean;

import java.util.List;

public class FilmGroupCommentDetailListAdapter extends BaseQuickAdapter<NewsCommentsBean, BaseViewHolder> {

    private Context context;

    public FilmGroupCommentDetailListAdapter(Context context, @Nullable List<NewsCommentsBean> data) {
        super(R.layout.item_comment_group_child, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsCommentsBean item) {
        ImageView headerImg = helper.getView(R.id.iv_header_item_comment_child_layout);
        TextView nameTv = helper.getView(R.id.tv_name_item_comment_child_layout);
        TextView contentTv = helper.getView(R.id.tv_comment_content_item_comment_child_layout);
        TextView timeTv = helper.getView(R.id.tv_date_item_comment_child_layout);

        // Without a user, the avatar and name stay empty for this row.
        Glide.with(context).clear(headerImg);
        // The default head is set before any load, so a row without a usable URL never shows an
        // image left over from a recycled row.
        headerImg.setImageResource(R.drawable.ic_default_head);
        nameTv.setText("");
        if (item.getUser()!=null){
            String headimg = item.getUser().getHeadimg();
            // TextUtils.isEmpty is true for both null and zero length, so either case keeps the
            // default head.
            if (!TextUtils.isEmpty(headimg)) {
                // CircleCrop is applied as a bitmap transform, so the loaded image is clipped to a
                // circle.
                Glide.with(context).load(headimg).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(headerImg);
            }
            nameTv.setText(item.getUser().getNickName());
        }

        contentTv.setText(item.getContent());

        // createTime is "yyyy-MM-dd HH:mm:ss"; shown as "MM-dd  HH:mm:ss"
        String createTime = item.getCreateTime();
        // The split is on a single space, so createTime must contain at least one space, or index
        // 1 throws ArrayIndexOutOfBoundsException.
        String date = createTime.split(" ")[0];
        String time = createTime.split(" ")[1];
        // times[1] and times[2] are the month and day parts, and the year in times[0] is dropped
        // from the display.
        String[] times = date.split("-");
        timeTv.setText(times[1]+"-"+times[2]+"  "+time);
    }
}
