// Stand-in for XPopup (com.lxj.xpopup): a popup is a full-screen view added over the activity's content.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import com.lxj.xpopup.XPopup;

public class BasePopupView extends FrameLayout implements LifecycleOwner {
    public XPopup.Builder popupInfo;
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> { if (popupInfo.dismissOnTouchOutside) dismiss(); });
    }

    @Override public Lifecycle getLifecycle() { return lifecycle; }

    protected int getImplLayoutId() { return 0; }
    protected int getMaxHeight() { return 0; }
    protected int getPopupHeight() { return 0; }
    protected void onCreate() {}

    /** Inflates the popup's layout as its content. */
    protected void initPopupContent() {
        if (getImplLayoutId() != 0) addContent(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false));
    }

    protected void addContent(View content) {
        content.setClickable(true); // a tap on the content is no tap outside
        if (content.getLayoutParams() == null) content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(content);
    }

    /** Where the content (the first child) goes in the full-screen popup; centred unless a kind says otherwise. */
    protected void place(LayoutParams lp) { lp.gravity = Gravity.CENTER; }

    /** A view of the popup's layout, found by its id's name in the app's resources. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T byName(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    /** A rounded box in the theme's colour, for content built in code. */
    protected View box(View v) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(popupInfo.isDarkTheme ? 0xFF333333 : 0xFFFFFFFF);
        bg.setCornerRadius(12 * getResources().getDisplayMetrics().density);
        v.setBackground(bg);
        return v;
    }

    protected int textColor() { return popupInfo.isDarkTheme ? 0xFFFFFFFF : 0xFF333333; }

    public BasePopupView show() {
        // A popup shown with no Builder gets default options here, where XPopup throws
        // IllegalArgumentException when popupInfo is null.
        if (popupInfo == null) popupInfo = new XPopup.Builder(getContext());
        if (getParent() != null || lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return this;
        if (!created) {
            created = true;
            setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : 0);
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            initPopupContent();
            onCreate();
        }
        // The popup is added to the view tree at once, with no show animation as in XPopup.
        ViewGroup root = activity(getContext()).findViewById(android.R.id.content);
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (getChildCount() > 0) place((LayoutParams) getChildAt(0).getLayoutParams());
        requestLayout();
        requestFocus();
        EditText edit = firstEdit(this);
        if (edit != null && (popupInfo.autoFocusEditText || popupInfo.autoOpenSoftInput)) {
            edit.requestFocus();
            if (popupInfo.autoOpenSoftInput) ime().showSoftInput(edit, 0);
        }
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        return this;
    }

    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::dismiss);
            return;
        }
        // Removal and the onDismiss callback happen at once; in XPopup onDismiss comes only after
        // the dismiss animation has ended.
        if (getParent() == null) return;
        ime().hideSoftInputFromWindow(getWindowToken(), 0);
        ((ViewGroup) getParent()).removeView(this);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        if (popupInfo.callback != null) popupInfo.callback.onDismiss(this);
        if (popupInfo.isDestroyOnDismiss) lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss();
        return true;
    }

    private InputMethodManager ime() { return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE); }

    private static EditText firstEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private static Activity activity(Context c) {
        while (!(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return (Activity) c;
    }
}
