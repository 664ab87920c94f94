// Stand-in for XPopup (com.lxj.xpopup): a spinner with a title that can change while it shows.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    private final TextView title;

    public LoadingPopupView(Context context) {
        super(context);
        title = new TextView(context);
        title.setVisibility(GONE);
    }

    @Override
    protected void onCreate() {
        LinearLayout box = new LinearLayout(getContext());
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.addView(new ProgressBar(getContext()));
        title.setTextColor(textColor());
        title.setPadding(pad, 0, 0, 0);
        box.addView(title);
        addContent(box(box));
    }

    @Override
    protected void place(LayoutParams lp) { lp.width = LayoutParams.WRAP_CONTENT; super.place(lp); }

    public LoadingPopupView setTitle(CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) { post(() -> setTitle(text)); return this; }
        title.setText(text);
        title.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        return this;
    }
}
