// Stand-in for XPopup (com.lxj.xpopup): a title, a message and cancel/confirm buttons, from the app's layout or built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final int layoutId;
    private final CharSequence title, content, cancelText, confirmText;
    private final OnConfirmListener confirm;
    private final OnCancelListener cancel;
    private final boolean hideCancel;

    public ConfirmPopupView(Context context, int layoutId, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, OnConfirmListener confirm, OnCancelListener cancel, boolean hideCancel) {
        super(context);
        this.layoutId = layoutId; this.title = title; this.content = content; this.cancelText = cancelText;
        this.confirmText = confirmText; this.confirm = confirm; this.cancel = cancel; this.hideCancel = hideCancel;
    }

    @Override
    protected int getImplLayoutId() { return layoutId; }

    @Override
    protected void onCreate() {
        TextView t, c, no, ok;
        if (layoutId != 0) {
            t = byName("tv_title"); c = byName("tv_content"); no = byName("tv_cancel"); ok = byName("tv_confirm");
        } else {
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            LinearLayout buttons = new LinearLayout(getContext());
            buttons.setGravity(Gravity.END);
            box.addView(t = text(18));
            box.addView(c = text(15));
            box.addView(buttons);
            buttons.addView(no = text(15));
            buttons.addView(ok = text(15));
            // The default button words come from Android's own cancel and OK strings, not from
            // XPopup's resources.
            no.setText(android.R.string.cancel);
            ok.setText(android.R.string.ok);
            addContent(box(box));
        }
        show(t, title);
        show(c, content);
        if (cancelText != null) no.setText(cancelText);
        if (confirmText != null) ok.setText(confirmText);
        no.setVisibility(hideCancel ? GONE : VISIBLE);
        no.setOnClickListener(v -> { if (cancel != null) cancel.onCancel(); dismiss(); });
        ok.setOnClickListener(v -> { if (confirm != null) confirm.onConfirm(); dismiss(); });
    }

    private static void show(TextView v, CharSequence s) {
        v.setText(s);
        v.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
    }

    private TextView text(int sp) {
        TextView v = new TextView(getContext());
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        v.setPadding(pad, pad, pad, 0);
        v.setTextSize(sp);
        v.setTextColor(textColor());
        return v;
    }
}
