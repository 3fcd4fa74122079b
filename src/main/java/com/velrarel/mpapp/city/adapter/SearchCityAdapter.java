/*
 * Lists cities as item_search_list rows, one per CityBean, with recycled views and a holder stored
 * in each view's tag. Unlike the grid adapters, it does not take its tap listener in the
 * constructor but through setListener. The list reference is kept exactly as passed, and count,
 * items and ids all read from it by position.
 */
package com.velrarel.mpapp.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.bean.CityBean;
import com.velrarel.mpapp.callback.OnCitySelectedListener;

import java.util.List;

public class SearchCityAdapter extends BaseAdapter {
    private List<CityBean> cities;
    private Context context;
    private LayoutInflater inflater;
    private OnCitySelectedListener listener;

    public SearchCityAdapter(Context context, List<CityBean> cities) {
        this.cities = cities;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return this.cities.size();
    }

    @Override
    public Object getItem(int position) {
        return this.cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CityNameHolder holder = null;
        View view = null;
        // Inflates and tags a new row only when no recycled view is passed in; otherwise it reuses
        // the view and its stored holder.
        if (convertView == null) {
            holder = new CityNameHolder();
            view = this.inflater.inflate(R.layout.item_search_list, null);
            holder.nameView = (TextView) view.findViewById(R.id.tv_city_name);
            view.setTag(holder);
        } else {
            holder = (CityNameHolder) convertView.getTag();
            view = convertView;
        }

        // The name and the click handler are set again on every call, so a recycled row never
        // keeps another position's city.
        holder.nameView.setText(this.cities.get(position).getName());
        holder.nameView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The listener field is read at tap time, so setListener must have been called
                // before any row is tapped.
                listener.onCitySelected(cities.get(position));
            }
        });

        return view;
    }

    class CityNameHolder {
        TextView nameView;
    }

    public void setListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }
}
