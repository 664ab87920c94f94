// Stand-in for Baidu map (com.baidu.mapapi): a marker's picture.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) { this.resId = resId; }
}
