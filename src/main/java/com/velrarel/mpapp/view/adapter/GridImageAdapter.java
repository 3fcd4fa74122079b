/*
 * Feeds a RecyclerView grid from a shared list of LocalMedia: each picture cell shows the image
 * with a delete button, and one add cell sits after them while there is room. getItemCount and
 * getItemViewType both compare positions with the list size, so the add cell is always the one at
 * index size. Taps go out through the two listener interfaces, while deletions edit the list in
 * place and rebind the grid.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.view.viewutils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片适配器
 * Grid of the picked pictures, followed by an add tile while fewer than selectMax are picked. The
 * adapter works on the list it is given, so deleting a picture here also removes it from the
 * caller's list.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ImageViewHolder> {

    /**
     * View types used only to decide how a row is bound; both types inflate the same layout.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private Context mContext;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Number of pictures at which the add cell disappears; defaults to 9 until setSelectMax
     * changes it.
     */
    private int selectMax = 9;
    private OnAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener2 mItemClickListener;

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position, View v);
    }

    /**
     * The add listener given here is called without a null check, so it must be non-null whenever
     * the add cell can show.
     */
    public GridImageAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        this.mContext = context;
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Call notifyDataSetChanged after this, since the adapter does not rebind on its own.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.mItemClickListener = listener;
    }

    /**
     * With selectMax 9, three pictures give four items, the add cell at position 3; nine pictures
     * give nine items and no add cell.
     */
    @Override
    public int getItemCount() {
        // The add tile is the extra last cell, and it goes once the maximum is reached.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position equals size only for the extra cell, so this is never TYPE_ADD when the grid is
        // full.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves both cell kinds; binding shows or hides its parts.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_check_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageViewHolder holder, int position) {
        // Holders are reused between add and picture cells, so each branch resets visibility and
        // click listeners itself.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.addimg_1x));
            holder.delLayout.setVisibility(View.GONE);
            holder.reasonView.setVisibility(View.GONE);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        // Only positions below list.size() reach here, so get never goes out of range.
        LocalMedia media = list.get(position);
        ImageLoader.getInstance().loadCenterCrop(mContext, media.getPath(), holder.imageView, 0);
        holder.delLayout.setVisibility(View.VISIBLE);
        // The delete layer is made transparent so the picture shows through it.
        holder.delLayout.setBackgroundColor(mContext.getResources().getColor(R.color.color_00000000));
        holder.reasonView.setVisibility(View.GONE);
        holder.delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position is used, since earlier deletions move the rows.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    list.remove(index);
                    // A full grid gets its add tile back, so the rows are rebound as a whole.
                    notifyDataSetChanged();
                }
            }
        });
        // The holder, not the bound position, is captured, so the position is read at click time.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    /**
     * Finds the image, delete layer, delete button and reason text once per inflated row.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout delLayout;
        View delView;
        TextView reasonView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.fiv);
            delLayout = itemView.findViewById(R.id.ll_del);
            delView = itemView.findViewById(R.id.iv_del);
            reasonView = itemView.findViewById(R.id.tv_refuse);
        }
    }
}
