/*
 * Binds each film group topic to an item_film_group_theme row, showing the topic name, its cover
 * image and, when the topic has tags, a nested tag list. The comma-separated tag string is split
 * into a list and shown in the row's inner RecyclerView. That list uses a LabelAdapter and a
 * Flexbox layout manager that wraps tags onto new lines. A row without tags hides the whole tag
 * container instead.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.WatchFilmGroupThemeBean;
import com.velrarel.mpapp.view.viewutils.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilmGroupThemeListAdapter extends BaseQuickAdapter<WatchFilmGroupThemeBean, BaseViewHolder> {

    private Context mContext;

    public FilmGroupThemeListAdapter(Context context, @Nullable List<WatchFilmGroupThemeBean> data) {
        super(R.layout.item_film_group_theme, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, WatchFilmGroupThemeBean item) {

        TextView tv_theme_name = holder.getView(R.id.tv_theme_name_item);
        ImageView iv_theme_poster = holder.getView(R.id.iv_poster_theme);

        tv_theme_name.setText(item.getTopicName());

        // The cover goes through the shared ImageLoader singleton, with R.drawable.banner_news
        // passed as the resource argument alongside the URL.
        ImageLoader.getInstance().loadCenterCrop(mContext, item.getTopicCoverPicture(), iv_theme_poster, R.drawable.banner_news);

        LinearLayout linearLayout = holder.getView(R.id.ll_tag);

        String tags = item.getTopicTag();

        // Null or empty tag text hides the container. Otherwise the inner list is rebuilt on every
        // bind with a fresh layout manager and adapter, so a recycled row never keeps another
        // topic's tags.
        if (!TextUtils.isEmpty(tags)){
            linearLayout.setVisibility(View.VISIBLE);
            //分割
            String[] tagList = tags.split(",");
            //放到list
            ArrayList<String> mTagList = new ArrayList<>(Arrays.asList(tagList));

            // mTagList follows String.split rules: "a,b" gives two tags and a trailing comma adds
            // nothing, but "a,,b" keeps an empty middle tag.
            RecyclerView rv_tag = holder.getView(R.id.rv_tag_themes);
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext); //传入上下文
            //设置主轴排列方式
            layoutManager.setFlexDirection(FlexDirection.ROW);
            // ROW with WRAP lays tags out left to right and starts a new line when a tag does not
            // fit. FLEX_START packs each line against the start edge.
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START); //项目起点对齐
            rv_tag.setHasFixedSize(true);
            LabelAdapter labelAdapter = new LabelAdapter(R.layout.item_label, mContext, mTagList);
            rv_tag.setLayoutManager(layoutManager);
            rv_tag.setAdapter(labelAdapter);

        }else{
            linearLayout.setVisibility(View.GONE);
        }
    }
}
