/*
 * Supplies a ViewPager with one ImageView page per poster URL. setPosters rebuilds the URL list
 * from the beans and triggers a refresh. instantiateItem builds each page, loads its image
 * center-cropped and returns the ImageView itself as the page key. isViewFromObject and
 * destroyItem both rely on that key.
 */
package com.velrarel.mpapp.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.MovieInfoListBean;
import com.velrarel.mpapp.view.viewutils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MoviePicAdapter extends PagerAdapter {

    /**
     * Holds only the URL strings pulled out of the beans; this adapter owns the list and
     * setPosters rebuilds it in place.
     */
    private List<String> posters = new ArrayList<>();

    public interface OnPosterClickListener{
        void onPosterClick(int pos);
    }
    private OnPosterClickListener clickListener;


    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return posters.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, final int position) {
        ImageView iv = new ImageView(container.getContext());
        ImageLoader.getInstance().loadCenterCrop(container.getContext(), posters.get(position), iv, R.drawable.film_review_poster);
        iv.setTag(R.id.vp_movie, position);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured when the page is created, so a tap reports the index the
                // page had then; with no listener set the tap is ignored.
                if(clickListener != null)
                    clickListener.onPosterClick(position);
            }
        });
        container.addView(iv);
        return iv;
    }


    public void setPosters(List<MovieInfoListBean> posters){
        // Clearing first makes each call a full replacement; an empty input list leaves zero
        // pages.
        this.posters.clear();
        for(int i = 0 ; i < posters.size() ; i++){
            String url = posters.get(i).getPosters();
            this.posters.add(url);
        }
        notifyDataSetChanged();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the very view it added to the
        // container.
        return view == object;
    }
}
