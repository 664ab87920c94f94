// Stand-in for Baidu map (com.baidu.mapapi): a plain placeholder in place of the map, with a tappable picture for each marker.
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class TextureMapView extends LinearLayout {
    private final BaiduMap map = new BaiduMap(this);

    public TextureMapView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFE4EAD8);
        setMinimumHeight((int) (200 * getResources().getDisplayMetrics().density));
    }

    public BaiduMap getMap() { return map; }

    void show(Marker marker, BitmapDescriptor icon) {
        if (marker == null) { removeAllViews(); return; }
        ImageView v = new ImageView(getContext());
        v.setImageResource(icon.resId);
        v.setOnClickListener(x -> { if (map.markerClick != null) map.markerClick.onMarkerClick(marker); });
        addView(v);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (map.touch != null) map.touch.onTouch(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * These do nothing here; in the Baidu SDK they resume, pause and release the map view.
     */
    public void onResume() {}
    public void onPause() {}
    public void onDestroy() {}
}
