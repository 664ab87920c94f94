// Stand-in for hjq TitleBar (com.hjq.bar): a back view on the left, a centred title and a right view; reads app:title, app:leftIcon, app:rightIcon where the app declares them.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    private final TextView left, title, right;
    private OnTitleBarListener listener;

    public TitleBar(Context context) { this(context, null); }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        left = add(Gravity.START);
        title = add(Gravity.CENTER_HORIZONTAL);
        right = add(Gravity.END);
        TypedArray a = attr(attrs, "title");
        if (a != null) { title.setText(a.getText(0)); a.recycle(); }
        int leftIcon = icon(attrs, "leftIcon"), rightIcon = icon(attrs, "rightIcon");
        // With no leftIcon the stub shows a text glyph on the left, whereas the real TitleBar
        // shows its own back-arrow drawable by default.
        if (leftIcon != 0) left.setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, 0, 0);
        else left.setText("\u2039");
        if (rightIcon != 0) right.setCompoundDrawablesWithIntrinsicBounds(rightIcon, 0, 0, 0);
        left.setOnClickListener(v -> { if (listener != null) listener.onLeftClick(this); });
        right.setOnClickListener(v -> { if (listener != null) listener.onRightClick(this); });
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) { this.listener = listener; return this; }

    public TitleBar setTitle(CharSequence text) { title.setText(text); return this; }

    private TextView add(int gravity) {
        TextView v = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        v.setPadding(pad, 0, pad, 0);
        v.setGravity(Gravity.CENTER);
        v.setTextSize(gravity == Gravity.CENTER_HORIZONTAL ? 17 : 22);
        v.setTextColor(0xFF333333);
        addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return v;
    }

    private TypedArray attr(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        return attrs == null || id == 0 ? null : getContext().obtainStyledAttributes(attrs, new int[]{id});
    }

    private int icon(AttributeSet attrs, String name) {
        TypedArray a = attr(attrs, name);
        if (a == null) return 0;
        int res = a.getResourceId(0, 0);
        a.recycle();
        return res;
    }
}
