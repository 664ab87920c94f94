// Stand-in for Baidu map (com.baidu.mapapi): the route service is not had, so a route plan opens nothing and answers false.
package com.baidu.mapapi.utils.route;

import android.content.Context;

public class BaiduMapRoutePlan {
    public static boolean openBaiduMapDrivingRoute(RouteParaOption option, Context context) { return false; }
}
