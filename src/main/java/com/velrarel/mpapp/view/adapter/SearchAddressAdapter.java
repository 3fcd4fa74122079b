/*
 * Lists map POI search results, highlights the search keyword in each title and keeps one row
 * checked as the chosen address. A tap reads the row's bound position from the item view's tag. It
 * redraws the list with that row checked and passes the index to the AddressSelectListener.
 * updateData swaps in a new result list and keyword and checks the first result.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.utils.AddressSelectListener;

import java.util.List;

public class SearchAddressAdapter extends RecyclerView.Adapter<SearchAddressAdapter.AddressViewHolder> {

    private Context context;
    private List<PoiItem> poiItems;
    /**
     * -1 means no row is checked until updateData or a tap sets an index.
     */
    private int selectedPosition = -1;
    private AddressSelectListener addressListener;
    /**
     * Empty by default, so titles show without highlight until updateData supplies a keyword; a
     * null keyword is treated like an empty one.
     */
    private String keyword = "";

    public SearchAddressAdapter(Context context, List<PoiItem> poiItems) {
        this.context = context;
        this.poiItems = poiItems;
    }

    @Override
    public int getItemCount() {
        return poiItems == null ? 0 : poiItems.size();
    }

    public void updateData(List<PoiItem> poiItems, String keyword) {
        // Each new result set starts with its first item checked; with an empty list index 0
        // matches no row.
        selectedPosition = 0;
        this.keyword = keyword;
        this.poiItems = poiItems;
        notifyDataSetChanged();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address_info, parent, false));
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws every row so both the previously checked row and the new one update.
        notifyDataSetChanged();
    }

    public void setAddressSelectListener(AddressSelectListener addressListener) {
        this.addressListener = addressListener;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int i) {
        // The tag holds this bind's position, and the click listener reads it back instead of
        // capturing i.
        holder.itemView.setTag(i);
        PoiItem item = poiItems.get(i);
        //处理选中状态
        if (i == selectedPosition) {
            // Both branches set the checkbox, so a recycled row never keeps another row's checked
            // state.
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        //处理搜索关键字高亮显示
        String title = item.getTitle();
        if (TextUtils.isEmpty(keyword)) {
            holder.titleView.setText(title);
        } else {
            // Only the first occurrence of the keyword is highlighted. Each piece is HTML-escaped
            // before being wrapped in the font tag, so characters such as < or & in the title are
            // not parsed as markup. For title "Central Park" and keyword "Park": keywordStartIndex is 8,
            // keywordEndIndex is 12, start is "Central " and end is "". Any exception falls back
            // to the plain title.
            try {
                if (title != null && title.contains(keyword)) {
                    int keywordStartIndex = title.indexOf(keyword);
                    int length = keyword.length();

                    int keywordEndIndex = keywordStartIndex + length;
                    String start = TextUtils.htmlEncode(title.substring(0, keywordStartIndex));
                    String keywordTitle = TextUtils.htmlEncode(title.substring(keywordStartIndex, keywordEndIndex));
                    String end = TextUtils.htmlEncode(title.substring(keywordEndIndex, title.length()));

                    Spanned htmlColor = Html.fromHtml(start + "<font color=#19ad19" + ">" + keywordTitle + "</font>" + end);
                    holder.titleView.setText(htmlColor);
                } else {
                    holder.titleView.setText(title);
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.titleView.setText(title);
            }
        }

        // Province, city, area name and snippet are joined with no separator.
        holder.messageView.setText(item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setSelectedPosition runs before the listener is called, so the checked row is
                // already updated when onAddressSelected receives the index.
                int position = (int) v.getTag();
                setSelectedPosition(position);
                if (addressListener != null) {
                    addressListener.onAddressSelected(position);
                }
            }
        });

    }

    static class AddressViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView messageView;
        CheckBox checkBox;

        public AddressViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            messageView = itemView.findViewById(R.id.tv_message);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }

}
