/*
 * Concrete binding for the about-us screen. It looks up the root layout and three setting rows,
 * gives each row a click callback with its own source id, and forwards those clicks to the current
 * AboutUsClickHandler. Its state is a dirty-flag bitmask guarded by synchronized(this):
 * invalidateAll and setClick set bits and request a rebind, and executeBindings takes the bits and
 * clears them. Only the no-variable bit does any view work, which is attaching the three
 * listeners. The callbacks read mClick when tapped, so a new handler takes effect without
 * rebinding.
 */
package com.garlador.productcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlador.productcenter.R;

import callback.ClickCallback;

public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The version text is found by its id rather than by a binding tag, so it goes in slot 4,
        // after the tagged views in slots 0 to 3.
        sViewsWithIds.put(R.id.tv_about_us_version, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.garlador.productcenter.ui.widget.SettingBar mboundView1;
    @NonNull
    private final com.garlador.productcenter.ui.widget.SettingBar mboundView2;
    @NonNull
    private final com.garlador.productcenter.ui.widget.SettingBar mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;

    public ActivityAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: four tagged views plus the version text found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags are only needed to find the views, so each tag is cleared once its view
        // is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.garlador.productcenter.ui.widget.SettingBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.garlador.productcenter.ui.widget.SettingBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.garlador.productcenter.ui.widget.SettingBar) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new ClickCallback(this, 2);
        mCallback39 = new ClickCallback(this, 3);
        mCallback37 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only the no-variable bit is left, and that is the
                // only bit executeBindings acts on.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the click handler; any other id returns false to report that it was not
        // set here, and a value of the wrong type fails the cast.
        if (1 == variableId) {
            setClick((com.garlador.productcenter.ui.mine.activity.AboutUsActivity.AboutUsClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.garlador.productcenter.ui.mine.activity.AboutUsActivity.AboutUsClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // executeBindings ignores this bit, so the rebind changes no view; the new handler
            // takes effect because the callbacks read mClick when tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits set while binding runs are
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, setClick alone leaves 0x1, which skips this block; only invalidateAll's 0x2
        // attaches the listeners.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback37);
            this.mboundView2.setOnClickListener(mCallback38);
            this.mboundView3.setOnClickListener(mCallback39);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Each case calls only the method mapped to its source id, and a null handler makes
            // the tap a no-op.
            case 1: {
                // localize variables for thread safety
                com.garlador.productcenter.ui.mine.activity.AboutUsActivity.AboutUsClickHandler click = mClick;
                if (click != null) {
                    click.openUserAgreement();
                }
                break;
            }
            case 2: {
                com.garlador.productcenter.ui.mine.activity.AboutUsActivity.AboutUsClickHandler click = mClick;
                if (click != null) {
                    click.openFeedback();
                }
                break;
            }
            case 3: {
                com.garlador.productcenter.ui.mine.activity.AboutUsActivity.AboutUsClickHandler click = mClick;
                if (click != null) {
                    click.openPrivacyPolicy();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): bindings that depend on no variable
    flag mapping end*/
}
