/*
 * Starts driving directions in one of two external map apps, identified by the packages
 * com.baidu.BaiduMap and com.autonavi.minimap. The route runs from the current location to a given
 * coordinate and address name. Each navigate method builds that app's intent URI and starts it
 * only if the package is in the installed-package list; otherwise it just logs.
 * getInstalledMapApps reports which of the two are present, using the keys "amap" and "baidumap".
 */
package com.velrarel.mpapp.view.viewutils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velrarel.mpapp.utils.LogUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class MapNavigator {

    private Context context;

    public MapNavigator(Context context) {
        this.context = context;
    }

    public void navigateBaidu(double lat, double lng, String address){
        // Formats the location as "lat,lng", for example "31.2,121.5".
        String m_loc = String.valueOf(lat) + "," + String.valueOf(lng);
        try {
            Intent intent = Intent.getIntent("intent://map/direction?origin="+"我的位置"+"&destination=" +address+"&mode=driving&" + "src=示例应用" + "&location="+m_loc+"#Intent;" +
                    "scheme=bdapp;package=com.baidu.BaiduMap;end");
            if (isAppInstalled(context, "com.baidu.BaiduMap")) {
                context.startActivity(intent);
                LogUtils.log("百度地图客户端已经安装");
            } else {
                LogUtils.log("没有安装百度地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public void navigateAmap(double lat, double lng, String address){
        try {
            // Latitude and longitude are appended in Java's default double form, and dname carries
            // the address name.
            String url = "androidamap://route?sourceApplication=softname&sname=我的位置&dlat=" + lat + "&dlon=" + lng + "&dname=" + address + "&dev=0&m=0&t=1";
            Intent intent = Intent.getIntent(url);
            if (isAppInstalled(context, "com.autonavi.minimap")) {
                context.startActivity(intent);
                LogUtils.log("高德地图客户端已经安装");
            } else {
                LogUtils.log("没有安装高德地图客户端");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //判断是否安装了指定包名的客户端
    private boolean isAppInstalled(Context context, String packageName) {
        // Collects every installed package name and checks membership. The scan repeats on each
        // call, so getInstalledMapApps queries the package manager up to six times.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = null;
        pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String n = pinfo.get(i).packageName;
                pName.add(n);
            }
        }
        return pName.contains(packageName);
    }

    public List<String> getInstalledMapApps(){
        List<String> appList = new ArrayList<>();
        // Covers all four combinations: both present gives ["amap", "baidumap"], one present gives
        // only its key, and neither gives an empty list.
        if (isAppInstalled(context, "com.autonavi.minimap") &&
                isAppInstalled(context, "com.baidu.BaiduMap")){
            appList.add("amap");
            appList.add("baidumap");
        } else if (!isAppInstalled(context, "com.autonavi.minimap") &&
                isAppInstalled(context, "com.baidu.BaiduMap")){
            appList.add("baidumap");
        } else if (isAppInstalled(context, "com.autonavi.minimap") &&
                !isAppInstalled(context, "com.baidu.BaiduMap")){
            appList.add("amap");
        }
        return appList;
    }
}
