/*
 * save replaces the contents of one static list in place and getCities hands out that same object,
 * so a caller holding it sees the next save.
 */
package com.velrarel.mpapp.utils;

import com.velrarel.mpapp.bean.CityBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps the city list for the city picker. The list is copied, so a later change to the list
 * that was saved (MPApplication.setProvinces clears the old one) does not reach the cache, and
 * sorted by pinyin, because CityListAdapter builds its letter index on that order.
 */
public class CityCache {

    private static final List<CityBean> cities = new ArrayList<>();

    public static void save(List<CityBean> list) {
        cities.clear();
        cities.addAll(list);
        // Collections.sort is stable, so cities with equal pinyin, ignoring case, keep their saved
        // order; a null pinyin throws.
        Collections.sort(cities, new Comparator<CityBean>() {
            @Override
            public int compare(CityBean c1, CityBean c2) {
                return c1.getPinyin().compareToIgnoreCase(c2.getPinyin());
            }
        });
    }

    /**
     * The saved cities in pinyin order; empty until save has run.
     */
    public static List<CityBean> getCities() {
        return cities;
    }
}
