// Stand-in for Baidu map (com.baidu.mapapi): the ends of a route.
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {
    public String startName, endName;
    public LatLng endPoint;

    public RouteParaOption startName(String name) { startName = name; return this; }
    public RouteParaOption endPoint(LatLng point) { endPoint = point; return this; }
    public RouteParaOption endName(String name) { endName = name; return this; }
}
