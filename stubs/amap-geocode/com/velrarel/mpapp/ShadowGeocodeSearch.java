package com.velrarel.mpapp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;

import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A stand-in of AMap's geocoding web service (restapi.amap.com), which can't be reached here: the
 * served AMap search library asks it for a place's point and, with no network, answers 1804. This
 * geocoder knows no points: while the device has a network it answers a query as AMap answers a
 * name it has no point for, success (1000) with no address; with none it answers 1804 with no
 * result, as the library does. Both come on the main thread. Wherever the app runs under
 * Robolectric (the tests and example/StartApp) it is set in src/test/resources/robolectric.properties.
 */
@Implements(GeocodeSearch.class)
public class ShadowGeocodeSearch {
    private GeocodeSearch.OnGeocodeSearchListener listener;

    @Implementation
    protected void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void getFromLocationNameAsyn(GeocodeQuery query) {
        NetworkInfo network = ((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onGeocodeSearched(null, 1804));
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onGeocodeSearched(new GeocodeResult(query, new ArrayList<GeocodeAddress>()), 1000));
    }
}
