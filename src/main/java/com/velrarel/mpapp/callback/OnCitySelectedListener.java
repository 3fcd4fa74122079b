/*
 * Callback interface that hands the chosen CityBean to its implementer through onCitySelected.
 */
package com.velrarel.mpapp.callback;

import com.velrarel.mpapp.bean.CityBean;

public interface OnCitySelectedListener {
    void onCitySelected(CityBean cityBean);
}
