// Stand-in for Baidu map (com.baidu.mapapi): the map service is not had; this keeps the markers it is given and shows them on the placeholder view.
package com.baidu.mapapi.map;

import android.view.MotionEvent;
import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final TextureMapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    OnMarkerClickListener markerClick;
    OnMapTouchListener touch;
    public MapStatusUpdate mapStatus;

    BaiduMap(TextureMapView view) { this.view = view; }

    public UiSettings getUiSettings() { return uiSettings; }
    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClick = l; }
    public void setOnMapTouchListener(OnMapTouchListener l) { touch = l; }
    /**
     * The callback runs on the view's next queue pass here, not once the map tiles have loaded as
     * in the Baidu SDK.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) { view.post(callback::onMapLoaded); }
    public void setMapStatus(MapStatusUpdate status) { mapStatus = status; }
    public void setViewPadding(int left, int top, int right, int bottom) { view.setPadding(left, top, right, bottom); }

    public Marker addOverlay(MarkerOptions options) {
        Marker m = new Marker(options.position);
        markers.add(m);
        view.show(m, options.icon);
        return m;
    }

    public void clear() {
        markers.clear();
        view.show(null, null);
    }

    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnMapTouchListener { void onTouch(MotionEvent event); }
    public interface OnMapLoadedCallback { void onMapLoaded(); }
}
