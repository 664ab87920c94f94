// Stand-in for XPopup (com.lxj.xpopup): a popup in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) { super(context); }

    @Override
    protected void place(LayoutParams lp) {
        lp.gravity = Gravity.CENTER;
        lp.leftMargin = lp.rightMargin = getResources().getDisplayMetrics().widthPixels / 12;
    }
}
