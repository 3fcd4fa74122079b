/*
 * Binds each group comment to an item_comment_film_group row, showing the author's avatar and
 * nickname, the comment text, a prize line, the time, capped like and reply counts, an optional
 * picture grid and a choice badge. BaseQuickAdapter calls convert for every row it binds. Each
 * view whose image or visibility depends on the item is reset in both branches, so a recycled row
 * never keeps another comment's state. Taps on three child views are registered here and reach the
 * item-child click listener set on the adapter by the screen that uses it.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.FilmGroupCommentBean;
import com.velrarel.mpapp.view.viewutils.NineGridTestLayout;

import java.util.List;

public class FilmGroupCommentListAdapter extends BaseQuickAdapter<FilmGroupCommentBean, BaseViewHolder> {

    private Context mContext;

    public FilmGroupCommentListAdapter(Context contex, @Nullable List<FilmGroupCommentBean> datas) {
        super(R.layout.item_comment_film_group, datas);
        this.mContext = contex;
    }

    @Override
    protected void convert(BaseViewHolder holder, FilmGroupCommentBean item) {
        TextView tv_user_name = holder.getView(R.id.tv_user_name_group_comment);
        TextView tv_comment_content = holder.getView(R.id.tv_comment_group_comment);
        TextView tv_choice_prize = holder.getView(R.id.tv_choice_prize_group_comment);
        TextView tv_create_time = holder.getView(R.id.tv_create_time_group_comment);
        TextView tv_like_num = holder.getView(R.id.tv_like_num_group_comment);
        TextView tv_comment_num = holder.getView(R.id.tv_comment_num_group_comment);
        ImageView iv_header = holder.getView(R.id.iv_header_group_comment);
        ImageView iv_choice_group = holder.getView(R.id.iv_choice_comment);
        NineGridTestLayout nineGridTestLayout = holder.getView(R.id.layout_nine_grid_group_comment);

        // item.getUser() must be non-null, since it is dereferenced here and again for the
        // nickname.
        String headIcon = item.getUser().getHeadimg();
        // Clearing first cancels any Glide request still pending on this recycled view, and the
        // default head is set. A row whose user has no avatar then never shows the previous row's
        // picture.
        Glide.with(mContext).clear(iv_header);
        iv_header.setImageResource(R.drawable.ic_default_head);
        // Only a non-empty URL is loaded, and it is cropped to a circle; a null or empty URL keeps
        // the default head.
        if (!TextUtils.isEmpty(headIcon)) {
            Glide.with(mContext)
                    .load(headIcon)
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                    .into(iv_header);
        }

        // The badge shows only when choiceStatus is true, and both branches set visibility because
        // the holder is reused.
        if (item.isChoiceStatus()){
            iv_choice_group.setVisibility(View.VISIBLE);
        }else {
            iv_choice_group.setVisibility(View.GONE);
        }

        // A null or empty nickname falls back to a fixed default label.
        String nickName = item.getUser().getNickName();

        //用户昵称
        tv_user_name.setText(TextUtils.isEmpty(nickName) ? "观影站用户" : nickName);

        //评论内容
        tv_comment_content.setText(item.getContent());

        //中奖名单

        String prize = item.getChoicePrize();
        // The prize line is hidden when there is no prize text, so rows without one take no space.
        if (TextUtils.isEmpty(prize)){
            tv_choice_prize.setVisibility(View.GONE);
        }else {
            tv_choice_prize.setVisibility(View.VISIBLE);
            tv_choice_prize.setText(prize);
        }

        //评论时间
        tv_create_time.setText(item.getCreateTimeStr());

        //点赞数量
        int likeNum = item.getLikeNum();
        // Counts above 9999 are capped for display: 12345 shows as 9999+, while 9999 shows as
        // 9999.
        if (likeNum > 9999){
            tv_like_num.setText("9999+");
        }else {
            tv_like_num.setText(String.valueOf(likeNum));
        }

        //评论数量
        int commentNum = item.getCommentNum();
        // The reply count gets the same cap; 10000 shows as 9999+.
        if (commentNum > 9999){
            tv_comment_num.setText("9999+");
        }else {
            tv_comment_num.setText(String.valueOf(commentNum));
        }

        List<String> imgInfoBeans = item.getPictureList();

        // The grid shows only when the list holds at least one URL; null or empty hides it.
        if (imgInfoBeans != null && imgInfoBeans.size() > 0){
            nineGridTestLayout.setVisibility(View.VISIBLE);
            nineGridTestLayout.setIsShowAll(true);
            nineGridTestLayout.setUrlList(imgInfoBeans);
        }else {
            nineGridTestLayout.setVisibility(View.GONE);
        }

        // These child ids are reported through BaseQuickAdapter's item-child click callback, with
        // the row position, so the listener can find the comment that was tapped.
        holder.addOnClickListener(R.id.ll_item_comment);
        holder.addOnClickListener(R.id.like_jitui);
        holder.addOnClickListener(R.id.ll_to_detail);
    }
}
