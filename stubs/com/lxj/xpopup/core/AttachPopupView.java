// Stand-in for XPopup (com.lxj.xpopup): a popup placed below the view given to atView, moved by the offsets.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) { super(context); }

    @Override
    protected void place(LayoutParams lp) {
        View at = popupInfo.atView;
        if (at == null) { super.place(lp); return; }
        int[] a = new int[2], root = new int[2];
        at.getLocationInWindow(a);
        ((View) getParent()).getLocationInWindow(root);
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.leftMargin = a[0] - root[0] + popupInfo.offsetX;
        lp.topMargin = a[1] - root[1] + at.getHeight() + popupInfo.offsetY;
    }
}
