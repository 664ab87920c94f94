/*
 * Concrete binding for activity_feedback that routes clicks on etFeedbackType and btFeedbackSubmit
 * to the current click handler. The constructor builds two ClickCallback listeners with source ids
 * 1 and 2 and this binding as their listener. executeBindings attaches them once, on a full
 * invalidation. _internalCallbackOnClick dispatches on the id and reads mClick at click time, so a
 * handler set through setClick takes effect without touching the views.
 */
package com.garlador.productcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlador.productcenter.R;

import callback.ClickCallback;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Built with source id 1 and set on etFeedbackType; that id leads to showTypePopup.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Built with source id 2 and set on btFeedbackSubmit; that id leads to submitFeedback.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        // Slots 0 to 2 (the root, etFeedbackType and btFeedbackSubmit) are not listed here; with
        // slots 3 to 5 below, mapBindings gets 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ed_feedback_model, 3);
        sViewsWithIds.put(R.id.ed_feedback_des, 4);
        sViewsWithIds.put(R.id.recy_feedback_select_photo, 5);
    }

    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (com.garlador.productcenter.ui.widget.view.RegexEditText) bindings[3]
            , (com.garlador.productcenter.ui.widget.view.RegexEditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.btFeedbackSubmit.setTag(null);
        this.etFeedbackType.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The listeners must exist before invalidateAll so the first pass has non-null listeners
        // to attach.
        mCallback7 = new ClickCallback(this, 1);
        mCallback8 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so a full invalidation is what
                // attaches the click listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.garlador.productcenter.ui.nav.activity.FeedbackActivity.FeedbackMenuHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.garlador.productcenter.ui.nav.activity.FeedbackActivity.FeedbackMenuHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Example: after setClick only 0x1 is set, and 0x1 & 0x2 is 0, so the next pass
            // reattaches nothing; the next click simply reads the new mClick.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Attaching here only on a full invalidation means the listeners are set once. They do not
        // depend on the handler, which is looked up on each click.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btFeedbackSubmit.setOnClickListener(mCallback8);
            this.etFeedbackType.setOnClickListener(mCallback7);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.garlador.productcenter.ui.nav.activity.FeedbackActivity.FeedbackMenuHandler click = mClick;



        // A null mClick makes either click a no-op; ids other than 1 and 2 match no case and are
        // ignored.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.showTypePopup();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.submitFeedback();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
