// Stand-in for Baidu map (com.baidu.mapapi): a marker on the map, with the data the app attaches.
package com.baidu.mapapi.map;

import android.os.Bundle;
import com.baidu.mapapi.model.LatLng;

public class Marker {
    private final LatLng position;
    private Bundle extraInfo;

    Marker(LatLng position) { this.position = position; }
    public LatLng getPosition() { return position; }
    public Bundle getExtraInfo() { return extraInfo; }
    public void setExtraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; }
}
