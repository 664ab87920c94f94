// Stand-in for hjq TitleBar (com.hjq.bar): taps on the bar's left and right views.
package com.hjq.bar;

public interface OnTitleBarListener {
    default void onLeftClick(TitleBar titleBar) {}
    default void onRightClick(TitleBar titleBar) {}
}
