// Stand-in for Baidu map (com.baidu.mapapi): marker pictures from drawables.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) { return new BitmapDescriptor(resId); }
}
