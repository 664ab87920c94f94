// Stand-in for Baidu map (com.baidu.mapapi): the map's controls.
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean compass;

    public boolean isCompassEnabled() { return compass; }
    public void setCompassEnabled(boolean enabled) { compass = enabled; }
}
