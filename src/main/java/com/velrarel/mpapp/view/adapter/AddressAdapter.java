/*
 * Lists AMap POI search results as rows, each with a title, a location line and a checkbox, and at
 * most one row is checked. The selection is a single adapter position in selectedPosition. A row
 * tap stores it, redraws all rows and then passes the tapped index to the AddressSelectListener.
 * setData swaps in a new list and clears the selection, so an index from the old list never marks
 * a row in the new one.
 */
package com.velrarel.mpapp.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.utils.AddressSelectListener;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {
    private List<PoiItem> data;
    private Context context;
    /**
     * NO_POSITION is -1 and matches no row, so nothing is checked until a tap or a call to
     * setSelectedPosition.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private AddressSelectListener listener;

    public AddressAdapter(Context context, List<PoiItem> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. onBindViewHolder is then never called, so data.get is never
        // reached on null.
        return data == null ? 0 : data.size();
    }

    public void setData(List<PoiItem> data) {
        this.data = data;
        selectedPosition = RecyclerView.NO_POSITION;
        // A full refresh is used because row count, contents and selection can all change at once.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_address_info, parent, false);
        return new AddressViewHolder(view);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every row is rebound because both the previously checked row and the new one must
        // change. Any int is accepted; a value outside 0..count-1 simply leaves every box
        // unchecked.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, final int position) {
        // The bind-time position is stored on the row view so the click handler can read it back
        // without keeping a reference to the holder.
        holder.itemView.setTag(position);
        PoiItem item = data.get(position);

        // Both branches set the box because holders are recycled. A reused view would otherwise
        // keep the previous row's check mark.
        if (position == selectedPosition) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.titleView.setText(item.getTitle());
        // City name and snippet are joined with no separator between them.
        holder.messageView.setText(item.getCityName() + item.getSnippet());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // The selection is updated before the listener runs, so a listener calling
                // getSelectedPosition already sees the tapped index. For example, tapping row 3
                // sets 3, rebinds and then reports 3.
                setSelectedPosition(pos);
                if (listener != null) {
                    listener.onAddressSelected(pos);
                }
            }
        });
    }
    public void setListener(AddressSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Child views are found once per holder and reused on every bind.
     */
    static class AddressViewHolder extends RecyclerView.ViewHolder{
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
