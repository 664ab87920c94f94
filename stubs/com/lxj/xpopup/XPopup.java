// Stand-in for XPopup (com.lxj.xpopup): the builder of popups that are laid over the activity's content.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class XPopup {
    /** The options a popup is shown with; a popup reads them as its popupInfo. */
    public static class Builder {
        public final Context context;
        public View atView;
        public PopupPosition popupPosition;
        /**
         * isViewMode is stored, but no popup here reads it, so each popup is added over the
         * activity's content. XPopup, unless view mode is on, shows a popup in a dialog window of
         * its own.
         */
        public boolean hasShadowBg = true, isDestroyOnDismiss, isDarkTheme, dismissOnBackPressed = true,
                dismissOnTouchOutside = true, autoOpenSoftInput, autoFocusEditText, moveUpToKeyboard = true, isViewMode;
        public SimpleCallback callback;
        public int offsetX, offsetY;

        public Builder(Context context) { this.context = context; }
        public Builder atView(View v) { atView = v; return this; }
        public Builder popupPosition(PopupPosition p) { popupPosition = p; return this; }
        public Builder hasShadowBg(boolean b) { hasShadowBg = b; return this; }
        public Builder isDestroyOnDismiss(boolean b) { isDestroyOnDismiss = b; return this; }
        public Builder isDarkTheme(boolean b) { isDarkTheme = b; return this; }
        public Builder dismissOnBackPressed(boolean b) { dismissOnBackPressed = b; return this; }
        public Builder dismissOnTouchOutside(boolean b) { dismissOnTouchOutside = b; return this; }
        public Builder autoOpenSoftInput(boolean b) { autoOpenSoftInput = b; return this; }
        public Builder autoFocusEditText(boolean b) { autoFocusEditText = b; return this; }
        public Builder moveUpToKeyboard(boolean b) { moveUpToKeyboard = b; return this; }
        public Builder isViewMode(boolean b) { isViewMode = b; return this; }
        public Builder setPopupCallback(SimpleCallback c) { callback = c; return this; }
        public Builder offsetX(int x) { offsetX = x; return this; }
        public Builder offsetY(int y) { offsetY = y; return this; }

        public BasePopupView asCustom(BasePopupView popup) { popup.popupInfo = this; return popup; }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirm) {
            return asConfirm(title, content, null, null, confirm, null, false, 0);
        }

        /** bindLayoutId: the app's own layout, with TextViews tv_title, tv_content, tv_cancel and tv_confirm. */
        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText, CharSequence confirmText,
                                          OnConfirmListener confirm, OnCancelListener cancel, boolean isHideCancel, int bindLayoutId) {
            ConfirmPopupView v = new ConfirmPopupView(context, bindLayoutId, title, content, cancelText, confirmText, confirm, cancel, isHideCancel);
            v.popupInfo = this;
            return v;
        }

        public LoadingPopupView asLoading() {
            LoadingPopupView v = new LoadingPopupView(context);
            v.popupInfo = this;
            return v;
        }
    }
}
