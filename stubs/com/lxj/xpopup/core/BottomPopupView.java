// Stand-in for XPopup (com.lxj.xpopup): a popup along the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * Unlike XPopup's bottom popup, this one cannot be dragged down to close.
 */
public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) { super(context); }

    @Override
    protected void place(LayoutParams lp) {
        lp.gravity = Gravity.BOTTOM;
        lp.width = LayoutParams.MATCH_PARENT;
        if (getPopupHeight() > 0) lp.height = getPopupHeight();
        int max = getMaxHeight();
        if (max > 0 && getChildCount() > 0) {
            View content = getChildAt(0);
            content.measure(MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, MeasureSpec.EXACTLY),
                    lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : MeasureSpec.UNSPECIFIED);
            if (content.getMeasuredHeight() > max) lp.height = max;
        }
    }
}
