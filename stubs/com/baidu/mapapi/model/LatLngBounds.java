// Stand-in for Baidu map (com.baidu.mapapi): the smallest box around some points.
package com.baidu.mapapi.model;

import java.util.List;

public class LatLngBounds {
    public final LatLng southwest, northeast;

    LatLngBounds(LatLng southwest, LatLng northeast) { this.southwest = southwest; this.northeast = northeast; }

    public static class Builder {
        private double s = 90, w = 180, n = -90, e = -180;

        public Builder include(List<LatLng> points) {
            for (LatLng p : points) {
                s = Math.min(s, p.latitude); n = Math.max(n, p.latitude);
                w = Math.min(w, p.longitude); e = Math.max(e, p.longitude);
            }
            return this;
        }

        public LatLngBounds build() { return new LatLngBounds(new LatLng(s, w), new LatLng(n, e)); }
    }
}
