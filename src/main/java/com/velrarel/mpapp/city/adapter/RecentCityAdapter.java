/*
 * Lays out the given list as item_city rows of city names, using the same holder and recycling
 * scheme as the hot-city grid. CityListAdapter builds it for its recent-cities row and passes
 * itself as the listener. A tap on a name sends the CityBean at that position to that listener,
 * and from there it reaches the outer listener.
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

public class RecentCityAdapter extends BaseAdapter {
	private List<CityBean> cities;
	private Context context;
	private OnCitySelectedListener listener;

	private LayoutInflater inflater;

	public RecentCityAdapter(Context context, List<CityBean> recentCities, OnCitySelectedListener listener) {
		this.cities = recentCities;
		this.context = context;
		this.listener = listener;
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
		// Only a missing convertView triggers inflation and holder creation; otherwise the holder
		// is read back from the tag.
		if (convertView == null) {
			holder = new CityNameHolder();
			view = this.inflater.inflate(R.layout.item_city, null);
			holder.nameView = (TextView) view.findViewById(R.id.tv_city_name);
			view.setTag(holder);
		} else {
			holder = (CityNameHolder) convertView.getTag();
			view = convertView;
		}

		holder.nameView.setText(this.cities.get(position).getName());
		// Rebound on every call, so a reused row never reports the city of its previous position.
		holder.nameView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onCitySelected(cities.get(position));
			}
		});

		return view;
	}

	class CityNameHolder {
		TextView nameView;
	}

}
