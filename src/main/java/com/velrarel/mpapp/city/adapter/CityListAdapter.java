/*
 * Backs a city-picker list with two parts: the first four positions are fixed header rows (current
 * location, recent cities, hot cities, and an "all" label), and each later position shows one city
 * with a letter heading where a new letter group begins. The constructor works out where the
 * groups start from each city's pinyin using toSectionLetter, and getView picks a row kind from
 * getItemViewType. Taps in the recent and hot grids come back through onCitySelected. Taps on city
 * rows or on the located city go straight to the listener from setListener, which must be set
 * first. requestLocation starts a location fix; the result arrives in onLocated, which rewrites
 * the location header.
 */
package com.velrarel.mpapp.city.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.bean.CityBean;
import com.velrarel.mpapp.callback.OnCitySelectedListener;
import com.velrarel.mpapp.presenter.LocationHelper;
import com.velrarel.mpapp.view.viewutils.MyGridView;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class CityListAdapter extends BaseAdapter implements OnCitySelectedListener, LocationHelper.LocationCallback {
    private Context context;
    private List<CityBean> cities;
    private List<CityBean> hotCities;
    private List<CityBean> recentCities;
    /**
     * Views of the location header row. They are reassigned each time position 0 is built, and
     * onLocated writes into them, so that row must exist before a location result arrives.
     */
    private TextView locateTitleText;
    private TextView locateCityText;
    /**
     * Same length as cities. It holds the section letter only at indexes where a new letter group
     * begins and null everywhere else.
     */
    private String[] sectionTitles;
    /**
     * Maps each section letter to the index in cities where its group starts.
     */
    public HashMap<String, Integer> letterIndex;
    private final int viewTypeCount = 5;
    /**
     * True while no located city is known. In that state getView leaves the header text as
     * inflated, and requestLocation only asks for a fix while this is true.
     */
    private boolean locating;
    private OnCitySelectedListener listener;

    /**
     * 当前定位到的城市
     */
    private CityBean locatedCity;

    public CityListAdapter(Context context, List<CityBean> cities,
                           List<CityBean> hotCities, List<CityBean> recentCities, CityBean locatedCity) {
        this.context = context;
        this.cities = cities;
        this.hotCities = hotCities;
        this.recentCities = recentCities;
        this.locatedCity = locatedCity;
        this.locating = this.locatedCity == null;
        letterIndex = new HashMap<>();
        sectionTitles = new String[cities.size()];
        for (int i = 0; i < cities.size(); i++) {

            String currentStr = toSectionLetter(cities.get(i).getPinyin());
            // Index 0 is compared against a single space, which toSectionLetter never returns, so
            // the first entry always opens a section.
            String previewStr = (i - 1) >= 0 ? toSectionLetter(cities.get(i - 1).getPinyin()) : " ";
            if (!previewStr.equals(currentStr)) {
                String strName = toSectionLetter(cities.get(i).getPinyin());
                // A letter that appears again after a different letter is overwritten here, so the
                // map keeps the start of its last group.
                letterIndex.put(strName, i);
                sectionTitles[i] = strName;
            }
        }

    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Positions 0 to 3 are the header rows and read nothing from cities; every later position
        // is type 4.
        int viewType = getItemViewType(position);
        if (viewType == 0) {// 静态的定位城市
            // This row does not reuse convertView. It is inflated fresh on each call, and the
            // header TextView fields are pointed at the new views.
            convertView = View.inflate(context, R.layout.item_location_city, null);
            locateTitleText = (TextView) convertView.findViewById(R.id.tv_locate);
            locateCityText = (TextView) convertView.findViewById(R.id.tv_current_locate_city);

            if (!locating) {
                locateTitleText.setText("当前定位城市:");
                locateCityText.setVisibility(View.VISIBLE);
                if (locatedCity != null) {
                    String cityName = locatedCity.getName();
                    locateCityText.setText(cityName);
                } else {
                    locateCityText.setText("定位中");
                }
            }
            // Tapping does nothing until a located city is known.
            locateCityText.setOnClickListener(v -> {
                if (locatedCity != null)
                    listener.onCitySelected(locatedCity);

            });

        } else if (viewType == 1) {// 最近访问的城市
            convertView = View.inflate(context, R.layout.item_recent_visit_city, null);
            TextView titleText = (TextView) convertView.findViewById(R.id.tv_recent_visit_city);
            titleText.setText("最近访问城市");
            MyGridView gridView = (MyGridView) convertView.findViewById(R.id.gv_recent_visit_city);
            // The grid adapters get this adapter as their listener, so a grid tap reaches the
            // outer listener through onCitySelected.
            RecentCityAdapter recentAdapter = new RecentCityAdapter(context, recentCities, this);
            gridView.setAdapter(recentAdapter);

        } else if (viewType == 2) {// 热门城市
            convertView = View.inflate(context, R.layout.item_recent_visit_city, null);
            TextView titleText = (TextView) convertView.findViewById(R.id.tv_recent_visit_city);
            titleText.setText("热门城市");
            MyGridView gridView = (MyGridView) convertView.findViewById(R.id.gv_recent_visit_city);
            HotCityAdapter hotAdapter = new HotCityAdapter(context, hotCities, this);
            gridView.setAdapter(hotAdapter);

        } else if (viewType == 3) {//  全部
            convertView = View.inflate(context, R.layout.item_all_city_textview, null);

        } else {// 全部城市

            // Only city rows recycle convertView; the holder kept as its tag saves repeating the
            // findViewById lookups.
            CityViewHolder holder;
            if (convertView == null) {
                holder = new CityViewHolder();
                convertView = View.inflate(context, R.layout.item_city_list, null);
                holder.letterView = (TextView) convertView.findViewById(R.id.tv_alpha);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_city_name);
                holder.container = (LinearLayout) convertView.findViewById(R.id.ll_main);
                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder) convertView.getTag();
            }

            if (position < 1) {// 如果position<1, 省去判断
                return convertView;
            }
            holder.nameView.setText(cities.get(position).getName());

            // The listener is replaced on every bind, so a recycled row reports the city at its
            // current position and not the one it showed before.
            holder.container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onCitySelected(cities.get(position));
                }
            });

            // The heading shows only when this city's letter differs from the previous entry's.
            // After "anqing", "baoding" gets a visible "B"; "bengbu" after "baoding" hides it.
            String currentStr = toSectionLetter(cities.get(position).getPinyin());
            String previewStr = (position - 1) >= 0 ? toSectionLetter(cities.get(position - 1).getPinyin()) : " ";
            if (!previewStr.equals(currentStr)) {
                holder.letterView.setVisibility(View.VISIBLE);
                holder.letterView.setText(currentStr);


            } else {
                holder.letterView.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Caps the type at 4 so the value stays below getViewTypeCount, as the list requires.
        return position >= 4 ? 4 : position;
    }

    @Override
    public int getViewTypeCount() {

        return viewTypeCount;
    }

    class CityViewHolder {
        TextView letterView;
        TextView nameView;
        LinearLayout container;

    }

    public void setListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Returns "#" for null or blank input. Otherwise it returns the upper-cased first character
     * when that is an ASCII letter (" shanghai" gives "S"), a fixed label when the whole string is
     * exactly "0" to "3", and "#" for anything else.
     */
    private String toSectionLetter(final String cityName) {
        String letter = "#";

        if (cityName == null) {
            return letter;
        }

        if (cityName.trim().length() == 0) {
            return letter;
        }

        char c = cityName.trim().substring(0, 1).charAt(0);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(c + "").matches()) {
            letter = (c + "").toUpperCase();
        } else if (cityName.equals("0")){
            letter = "定位";
         } else if (cityName.equals("1")) {
            letter = "最近";
        } else if (cityName.equals("2")) {
            letter = "热门";
        } else if (cityName.equals("3")) {
            letter = "全部";
        }
        return letter;
    }

    @Override
    public void onCitySelected(CityBean cityBean) {
        // Relays taps from the recent and hot grid adapters to the outer listener.
        listener.onCitySelected(cityBean);
    }

    @Override
    public void onLocated(AMapLocation aMapLocation) {
        String cityName = aMapLocation.getCity();
        // Drops the last character of the reported city, so "杭州市" is matched both as "杭州市" and as
        // "杭州".
        String locateCity = aMapLocation.getCity()
                .substring(0, aMapLocation.getCity().length() - 1);
        List<CityBean> allProvinces = MPApplication.getInstance().getProvinces();
        // The loop does not stop at a match, so the last matching entry wins. With no match, any
        // earlier located city is kept.
        for (int i = 0; i < allProvinces.size(); i++) {
            String province = allProvinces.get(i).getName();
            if (province.equals(cityName) || province.equals(locateCity)) {
                this.locatedCity = allProvinces.get(i);
            }
        }
        // If nothing matched and nothing was located before, the header stays unchanged and
        // locating stays true, so a later requestLocation can try again.
        if (this.locatedCity == null) {
            return;
        }
        String currentLocationName = this.locatedCity.getName();
        // The displayed name drops a trailing "市"; the stored locatedCity keeps its full name.
        if ("市".equals(currentLocationName
                .substring(currentLocationName.length() - 1))) {
            currentLocationName = currentLocationName.substring(0,
                    currentLocationName.length() - 1);
        }
        this.locateTitleText.setText("当前定位城市");
        this.locateCityText.setVisibility(View.VISIBLE);
        this.locateCityText.setText(currentLocationName);
        this.locating = false;
    }

    public void requestLocation() {
        // Skips the request once a city is known, whether it came from the constructor or from an
        // earlier onLocated.
        if (this.locating) {
            LocationHelper.getInstance(this.context).requestLocation(this, false);
        }
    }
}
