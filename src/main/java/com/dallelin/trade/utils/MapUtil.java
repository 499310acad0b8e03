/*
 * Detects three map apps and hands them routes or points through VIEW intents. Each intent carries
 * a URI in that app's scheme and is bound to its package name. Two install checks read the package
 * manager's list, while the third only tests for the app's data directory. Two private helpers
 * shift coordinates using fixed offsets with small sine and cosine corrections, and openBaiDuNavi
 * runs its points through gaoDeToBaidu before building its URI. The navigation methods never check
 * installation themselves, so callers use the install checks first.
 */
package com.dallelin.trade.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MapUtil {
    public final static String PN_GAODE_MAP = "com.autonavi.minimap";// 高德地图包名

    public final static String PN_BAIDU_MAP = "com.baidu.BaiduMap";// 百度地图包名

    public final static String PN_TENCENT_MAP = "com.tencent.map";// 腾讯地图包名

    /**
     * 判断是否安装了高德地图
     *
     * @param context
     * @return true 表示安装了
     */
    public static boolean isGdMapInstalled(Context context) {
        return isAvilible(context, PN_GAODE_MAP);
    }

    /**
     * 判断是否安装了百度地图
     *
     * @param context
     * @return true 表示安装了
     */
    public static boolean isBaiduMapInstalled(Context context) {
        return isAvilible(context, PN_BAIDU_MAP);
    }

    /**
     * Tests only for the package's directory under /data/data rather than asking the package
     * manager, which is why it needs no Context.
     */
    public static boolean isTencentMapInstalled() {
        return isInstallPackage(PN_TENCENT_MAP);
    }

    private static boolean isInstallPackage(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * 判断是否安装某目标应用包
     *
     * @param context
     * @param packageName
     *            目标应用安装后的包名
     * @return 是否已安装目标包名
     */
    private static boolean isAvilible(Context context, String packageName) {
        // Copies every installed package name into a list and then searches it. A null package
        // list yields false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * 百度坐标转高德坐标
     *
     * @param latitude
     * @param longtitude
     * @return
     */
    public static double[] bdToGaoDe(double latitude, double longtitude) {
        // Subtracts fixed offsets, then takes the point's radius and angle with small sine and
        // cosine corrections. It returns z·cos(theta) at index 0 and z·sin(theta) at index 1. E.g.
        // latitude 0.006 and longitude 0.0065 give x = y = 0, so z = 0 and the result is [0, 0].
        double[] bd_lat_lon = new double[2];
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = longtitude - 0.0065, y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        bd_lat_lon[0] = z * Math.cos(theta);
        bd_lat_lon[1] = z * Math.sin(theta);
        return bd_lat_lon;
    }

    /**
     * 从高德到百度
     *
     * @param glon
     * @param glat
     */
    private static double[] gaoDeToBaidu(double glon, double glat) {
        // Works the reverse way to bdToGaoDe: the corrections are added and the offsets are
        // applied last. An input of (0, 0) gives z = 0 and returns [0.0065, 0.006].
        double[] position = new double[2];
        double bd_lon;
        double bd_lat;
        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
        double x = glon, y = glat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        bd_lon = z * Math.cos(theta) + 0.0065;
        bd_lat = z * Math.sin(theta) + 0.006;
        position[0] = bd_lon;
        position[1] = bd_lat;
        return position;
    }

    /**
     * 打开高德地图导航功能
     *
     * @param context
     * @param slat      起点纬度
     * @param slon      起点经度
     * @param sname     起点名称
     * @param dlat      终点纬度
     * @param dlon      终点精度
     * @param dname     终点名称
     */
    public static void openGaoDeNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("amapuri://route/plan?");
        if (slat != 0) {
            stringBuffer.append("sname=").append(sname).append("&slat=").append(slat).append("&slon=").append(slon);
        }
        stringBuffer.append("&dlat=").append(dlat)
                .append("&dlon=").append(dlon)
                .append("&dname=").append(dname)
                .append("&dev=").append(0)
                .append("&t=").append("0");

        // The intent is bound to the map app's package, so startActivity throws
        // ActivityNotFoundException when that app is missing. Callers therefore check with
        // isGdMapInstalled first.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }

    public static void openTencentMap(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("qqmap://map/routeplan?type=drive&policy=0&referer=YOUR_APP_REFERER");
        // Follows the same rule as openGaoDeNavi: the start name and its "lat,lon" pair are added
        // only for a non-zero slat, and the destination always follows.
        if (slat != 0) {
            stringBuffer.append("&from=").append(sname).append("&fromcoord=").append(slat).append(",").append(slon);
        }

        stringBuffer.append("&to=").append(dname)
                .append("&tocoord=").append(dlat).append(",").append(dlon);

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage("com.tencent.map");
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }

    /**
     * 使用百度地图进行导航
     * @param context
     * @param slat 起点纬度
     * @param slon 起点经度
     * @param sname 起点名称
     * @param _dlat 终点纬度
     * @param _dlon 终点经度
     * @param dname 终点名称
     */
    public static void openBaiDuNavi(Context context, double slat, double slon, String sname, double _dlat, double _dlon, String dname) {
        double dlat;
        double dlon;
        // The destination is always converted with gaoDeToBaidu before being written. The start is
        // converted only when slat is non-zero, and its "origin=" segment follows the
        // "mode=driving&" already appended.
        double[] d = gaoDeToBaidu(_dlat, _dlon);
        dlat = d[0]; //终点纬度，转为百度坐标系
        dlon = d[1];//终点经度，转为百度坐标系
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("baidumap://map/direction?").append("mode=driving&");
        if (slat != 0) {
            double[] s = gaoDeToBaidu(slat, slon);
            slat = s[0]; //起点纬度，转为百度坐标系
            slon = s[1];//起点经度，转为百度坐标系
            stringBuffer.append("origin=latlng:").append(slat).append(",").append(slon).append("|name:").append(sname);
        }
        stringBuffer.append("&destination=latlng:").append(dlat).append(",").append(dlon)
                .append("|name:").append(dname);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage("com.baidu.BaiduMap");
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }

    /**
     * 打开高德地图应用
     *
     * @param context
     * @param dlat 纬度
     * @param dlon 经度
     * @param dname poi名称
     */
    public static void openGaoDeMap(Context context, double dlat, double dlon, String dname) {
        // Does nothing when the app is missing, so the call then has no visible effect. This app's
        // own package name is sent as sourceApplication.
        if (isGdMapInstalled(context)) {
            final String mapUrl = "androidamap://viewMap?sourceApplication=" + context.getPackageName()
                    + "&poiname=" + dname
                    + "&lat=" + dlat
                    + "&lon=" + dlon
                    + "&dev=0"
                    ;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl));
            intent.setPackage("com.autonavi.minimap");
            context.startActivity(intent);
        }
    }

    /**
     * 打开百度地图
     *
     * @param context
     * @param dlat
     * @param dlon
     * @param dname
     */
    public static void openBaiduMap(Context context, double dlat, double dlon, String dname) {
        // Uses the same install guard. The name fills both the marker's title and its content, and
        // src carries this app's package name.
        if (isBaiduMapInstalled(context)) {
            final String mapUrl =
                    "baidumap://map/marker?"
                            + "location=" + dlat
                            + "," + dlon
                            + "&title=" + dname
                            + "&content=" + dname
                            + "&src=" + context.getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl));
            intent.setPackage("com.baidu.BaiduMap");
            context.startActivity(intent);
        }
    }

}
