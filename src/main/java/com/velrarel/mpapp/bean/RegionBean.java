/*
 * Tree node for pickers: each entry holds its children in childAreaList, and toString returns
 * name, so a picker can show the object itself.
 */
package com.velrarel.mpapp.bean;

import java.util.List;

/**
 * Address picker entry (province, city, district, or an education or industry item). toString
 * gives the name, which is what the option picker shows.
 */
public class RegionBean {

    private int id;
    private String name;
    private List<RegionBean> childAreaList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<RegionBean> getChildAreaList() {
        return childAreaList;
    }

    @Override
    public String toString() {
        // Returns null when name is unset, rather than an empty string.
        return name;
    }
}
