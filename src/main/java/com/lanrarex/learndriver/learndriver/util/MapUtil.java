/*
 * Checks for three map apps by package name and builds each app's navigation URI from the
 * destination, plus the start point when a start name is given. Each URI is then opened with a
 * view intent. Only the Baidu route converts coordinates; the other two pass the given values
 * through unchanged.
 */
package com.lanrarex.learndriver.learndriver.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lanrarex.learndriver.learndriver.app.MyApplication;

/**
 * 地图导航: which map apps are installed, and opening one to navigate to a place. A null start
 * name starts from the user's current position.
 */
public class MapUtil {

    public static boolean isBaiduMapInstalled() {
        return isInstalled("com.baidu.BaiduMap");
    }

    public static boolean isGdMapInstalled() {
        return isInstalled("com.autonavi.minimap");
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled("com.tencent.map");
    }

    private static boolean isInstalled(String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, which
        // becomes false here.
        try {
            MyApplication.mContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Baidu reads BD-09 coordinates; the app's are GCJ-02 (AMap), converted here.
     */
    public static void openBaiDuNavi(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        double[] start = gcjToBd(sLat, sLng);
        double[] end = gcjToBd(dLat, dLng);
        String uri = "baidumap://map/direction?mode=driving&coord_type=bd09ll&destination=latlng:" + end[0] + "," + end[1] + "|name:" + dName;
        // With a null sName the origin part is left out of the URI, so sLat and sLng have no
        // effect on it.
        if (sName != null) {
            uri += "&origin=latlng:" + start[0] + "," + start[1] + "|name:" + sName;
        }
        open(context, uri);
    }

    public static void openGaoDeNavi(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        // Doubles are appended with Java's default formatting, so 39.9 becomes "39.9" and the URI
        // carries the full precision held.
        String uri = "amapuri://route/plan/?sourceApplication=" + context.getPackageName() + "&dev=0&t=0&dlat=" + dLat + "&dlon=" + dLng + "&dname=" + dName;
        if (sName != null) {
            uri += "&slat=" + sLat + "&slon=" + sLng + "&sname=" + sName;
        }
        open(context, uri);
    }

    public static void openTencentMap(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        String uri = "qqmap://map/routeplan?type=drive&to=" + dName + "&tocoord=" + dLat + "," + dLng;
        if (sName != null) {
            uri += "&from=" + sName + "&fromcoord=" + sLat + "," + sLng;
        }
        open(context, uri);
    }

    private static void open(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // NEW_TASK lets a context that is not an activity start the map app. If no installed app
        // handles the URI, startActivity throws ActivityNotFoundException, which is why the
        // matching is...Installed check comes first.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Moves a GCJ-02 point to BD-09 by scaling and rotating its polar form slightly, then adding
     * fixed offsets, and returns {lat, lng}. For lat 0 and lng 0: z is 0 and theta is 0.000003, so
     * the result is exactly {0.006, 0.0065}.
     */
    private static double[] gcjToBd(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * Math.PI * 3000.0 / 180.0);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
