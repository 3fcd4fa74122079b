/*
 * Shows movie posters in a horizontal RecyclerView where the poster near the screen centre acts as
 * the current one. onBindViewHolder pads the first and last items so that either end can reach the
 * centre. Its click handler scrolls a tapped poster toward the centre, or reports the tap to
 * OnItemClickListener2 if the poster is already close. The screen width given at construction
 * drives both calculations, and the RecyclerView reference is held only while attached.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.MovieInfoListBean;
import com.velrarel.mpapp.view.viewutils.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 影片海报
 */
public class HomeRVAdapter extends RecyclerView.Adapter<HomeRVAdapter.MyHolder>  {
    private List<MovieInfoListBean> movies = new ArrayList<>();
    private Context context;
    private OnItemClickListener2 clickListener;
    private RecyclerView recyclerView;
    /**
     * In pixels, compared against on-screen x coordinates and layout widths.
     */
    private int screenWidth;

    public HomeRVAdapter(Context context, int screenWidth) {
        this.context = context;
        this.screenWidth = screenWidth;
    }

    public void setClickListener(OnItemClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * Copies the entries with addAll without notifying, so the caller refreshes the view.
     */
    public void setMovies(List<MovieInfoListBean> movies) {
        this.movies.clear();
        this.movies.addAll(movies);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_movieposter_layout, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        ImageLoader.getInstance().loadCenterCrop(context, movies.get(position).getPosters(), holder.posterView, R.drawable.home_movieposter_recycler_hor);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.rootLayout.getLayoutParams();
        // Half the space left beside one item: screenWidth 1080 and width 600 give 240, so the
        // first item starts where a centred item would.
        int margin = (screenWidth - params.width) / 2;
        // With a single item only this branch runs, so that item gets a left margin but no right
        // margin.
        if (position == 0) {
            params.leftMargin = margin;
            params.rightMargin = 0;
            holder.rootLayout.setLayoutParams(params);
        } else if (position == movies.size() - 1) {
            params.leftMargin = 0;
            params.rightMargin = margin;
            holder.rootLayout.setLayoutParams(params);
        } else {
            // Zeroing both margins also clears margins left over when a recycled holder previously
            // showed an end item.
            params.leftMargin = 0;
            params.rightMargin = 0;
            holder.rootLayout.setLayoutParams(params);
        }

        holder.rootLayout.setOnClickListener(view -> {
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            // width / 2 is integer division done before the 0.8f factor. With width 600 and the
            // left edge at 100, from = 100 + 240 = 340.
            int from = (int) (location[0] + params.width / 2 * 0.8f);
            // With screenWidth 1080 this gives 340 - 540 = -200, a scroll to the left.
            int distance = from - screenWidth / 2;  //移动到中间的距离

            // The threshold is width / 2 * 0.21f, which is 63 px for width 600. A distance of -200
            // exceeds it, so that tap scrolls instead of reporting a click.
            if (Math.abs(distance)>params.width / 2*0.21f){
                //点击左右两边的才会滚动
               if (recyclerView!=null) recyclerView.smoothScrollBy(distance, 0);
            }else {
                // Reached only for a poster already near the centre. The position is looked up at
                // click time rather than captured in onBindViewHolder, so it stays correct after
                // removals.
                if (clickListener != null) {
                    int position1 = recyclerView.getChildAdapterPosition(view);
                    clickListener.onItemClick(recyclerView, view, position1, movies.get(position1));
                }
            }
        });
    }


    public interface OnItemClickListener2 {
        void onItemClick(RecyclerView parent, View view, int position, MovieInfoListBean bean);
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        private ImageView posterView;
        private LinearLayout rootLayout;

        public MyHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            rootLayout = itemView.findViewById(R.id.item_root);
            posterView = itemView.findViewById(R.id.iv_movie_poster_item_layout);
        }
    }

    /**
     * Later items each move down one index, and only this removal is animated.
     */
    public void removeItem(int position){
        movies.remove(position);
        notifyItemRemoved(position);
    }
}
