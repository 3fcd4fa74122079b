/*
 * Wraps an AMap location client to deliver one located result to a set of waiting callbacks.
 * requestLocation registers a callback, creates the client lazily and starts locating. The first
 * successful fix with a non-empty city calls each waiting callback once, removes it, stops the
 * client and detaches the listener. A later request restarts locating on the same client, while
 * stopLocation destroys the client and drops every waiting callback. The listener list, the client
 * and the locating flag are shared state across these steps.
 */
package com.velrarel.mpapp.presenter;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

public class LocationHelper {

    /**
     * Shared instance returned by getInstance; the public constructor still allows separate
     * helpers.
     */
    private static LocationHelper instance;
    private List<LocationCallback> listeners = new ArrayList<>();

    public AMapLocationClient client = null;
    private AMapLocationClientOption clientOption;

    private Context context;

    private String city;

    /**
     * True from startLocation until a fix is delivered or stopLocation runs; it keeps a second
     * request from restarting the client while one round is in progress.
     */
    private boolean locating;

    public LocationHelper(Context context) {
        this.context = context;
    }

    private void ensureClient() {
        if (client == null) {
            // The application context is used so the client does not keep a reference to an
            // activity.
            client = new AMapLocationClient(context.getApplicationContext());
            client.setLocationOption(getClientOption());
        }
    }

    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                if (location.getErrorCode() == 0) {//定位成功回调信息，设置相关消息
                    // The last character of the city name is dropped, so a 3-character name
                    // becomes 2. An empty name leaves city null, and the callbacks keep waiting.
                    String rawCity = location.getCity();
                    city = rawCity.isEmpty() ? null : rawCity.substring(0, rawCity.length()-1);
                    if (locating && city != null) {
                        locating = false;
                        // Callbacks are copied first so each one can be removed from listeners
                        // while the copy is walked; a callback added during onLocated stays in
                        // listeners for the next round.
                        List<LocationCallback> callbacks = new ArrayList<>();
                        for (int i = 0; i < listeners.size(); i++) {
                            callbacks.add(listeners.get(i));
                        }
                        for (int i = 0; i < callbacks.size(); i++) {
                            callbacks.get(i).onLocated(location);
                            listeners.remove(callbacks.get(i));
                        }
                        callbacks.clear();
                        // Stopping and unregistering end this round but keep the client object, so
                        // the next requestLocation only re-attaches the listener and starts again.
                        client.stopLocation();
                        client.unRegisterLocationListener(locationListener);
                    }
                }
            }
        }
    };

    private void startLocation() {
        // Repeated calls while locating only add callbacks; the listener is attached once per
        // round.
        if (!locating) {
            locating = true;
            client.setLocationListener(locationListener);
            client.startLocation();
        }
    }

    public void stopLocation() {
        if (client != null) {
            listeners.clear();
            client.onDestroy();
            client = null;
        }
        locating = false;
    }

    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    public AMapLocationClientOption getClientOption() {
        if (clientOption == null) {
            clientOption = new AMapLocationClientOption();
            /**
             * 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
             */
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            /**
             * 设置是否优先返回GPS定位结果
             */
            clientOption.setGpsFirst(true);

            /**
             * 设置网络请求超时时间,单位毫秒
             */
            clientOption.setHttpTimeOut(20000);

            /**
             * 设置定位间隔,单位毫秒
             */
            clientOption.setInterval(1000);

            /**
             * 设置是否返回地址信息
             */
            clientOption.setNeedAddress(true);
            /**
             * 设置定位协议为HTTP
             */
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
            /**
             * 不使用传感器，开启wifi扫描，关闭定位缓存
             */

            clientOption.setSensorEnable(false);
            clientOption.setWifiScan(true);
            clientOption.setLocationCacheEnable(false);
        }
        return clientOption;
    }

    public void requestLocation(LocationCallback callback, boolean isNewTask) {
        if (isNewTask) {
            // A new task first destroys the client and discards callbacks from earlier requests,
            // so afterward only this callback is waiting.
            stopLocation();
        }

        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
        ensureClient();
        startLocation();
    }

    public interface LocationCallback {
        void onLocated(AMapLocation location);
    }
}
