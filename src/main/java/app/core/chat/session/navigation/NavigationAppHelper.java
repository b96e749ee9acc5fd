/*
 * Lists which of three map apps are installed and opens a route in the chosen one.
 * getNavigationApps probes the package manager for each package name. launchNavigation builds that
 * app's own route URI from the two LocationResult coordinates and sends it only to that package.
 */
package app.core.chat.session.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.core.chat.session.location.provider.LocationResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation apps installed (Amap, Baidu Map, Tencent Map) and a route from origin to
 * destination handed to the one picked.
 */
public class NavigationAppHelper {

    private static final String AMAP = "com.autonavi.minimap";
    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String TENCENT = "com.tencent.map";

    public static List<PackageInfo> getNavigationApps(Context context) {
        List<PackageInfo> apps = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (String pkg : new String[] { AMAP, BAIDU, TENCENT }) {
            try {
                // NameNotFoundException means the app is absent, so it is left out; the list keeps
                // the order Amap, Baidu, Tencent.
                apps.add(pm.getPackageInfo(pkg, 0));
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return apps;
    }

    public static void launchNavigation(Context context, PackageInfo app, LocationResult origin, LocationResult destination) {
        String uri;
        if (AMAP.equals(app.packageName)) {
            uri = "amapuri://route/plan/?slat=" + origin.getLatitude() + "&slon=" + origin.getLongitude()
                    + "&dlat=" + destination.getLatitude() + "&dlon=" + destination.getLongitude() + "&dev=0&t=0";
        } else if (BAIDU.equals(app.packageName)) {
            // Baidu Map is told the coordinates are GCJ-02 and asked for a driving route.
            uri = "baidumap://map/direction?origin=" + origin.getLatitude() + "," + origin.getLongitude()
                    + "&destination=" + destination.getLatitude() + "," + destination.getLongitude()
                    + "&coord_type=gcj02&mode=driving";
        } else {
            // Any other package gets the Tencent Map URI.
            uri = "qqmap://map/routeplan?type=drive&fromcoord=" + origin.getLatitude() + "," + origin.getLongitude()
                    + "&tocoord=" + destination.getLatitude() + "," + destination.getLongitude();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(app.packageName);
        // NEW_TASK lets the intent start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
