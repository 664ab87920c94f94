// Stand-in for Baidu map (com.baidu.mapapi): a change of what the map shows.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {
    public final LatLngBounds bounds;
    public final int[] padding;

    MapStatusUpdate(LatLngBounds bounds, int... padding) { this.bounds = bounds; this.padding = padding; }
}
