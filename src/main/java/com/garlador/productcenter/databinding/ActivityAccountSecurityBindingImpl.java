/*
 * Concrete binding for the account-security screen. It finds six tagged views, the scroll root and
 * five setting rows, gives each row a click callback with its own source id, and maps those ids to
 * methods of the current AccountSecurityClickHandler. A dirty-flag bitmask guarded by
 * synchronized(this) records pending work: invalidateAll and setClick set bits and request a
 * rebind, and executeBindings takes the bits and clears them. Listeners are attached only for the
 * no-variable bit. Each callback reads mClick when tapped, so it follows handler changes without
 * rebinding.
 */
package com.garlador.productcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;

public class ActivityAccountSecurityBindingImpl extends ActivityAccountSecurityBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id alone; all six are found through binding tags, so no id map is
        // needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final com.garlador.productcenter.ui.widget.SettingBar mboundView4;
    @NonNull
    private final com.garlador.productcenter.ui.widget.SettingBar mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public ActivityAccountSecurityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, one for each tagged view, numbered 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAccountSecurityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 hold the username, phone and email rows, which the base class exposes
        // publicly; slots 4 and 5 stay private to this class.
        super(bindingComponent, root, 0
            , (com.garlador.productcenter.ui.widget.SettingBar) bindings[3]
            , (com.garlador.productcenter.ui.widget.SettingBar) bindings[2]
            , (com.garlador.productcenter.ui.widget.SettingBar) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.garlador.productcenter.ui.widget.SettingBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.garlador.productcenter.ui.widget.SettingBar) bindings[5];
        this.mboundView5.setTag(null);
        // The tags only served the lookup, so each one is cleared once its view is stored.
        this.sbAccountEmail.setTag(null);
        this.sbAccountPhone.setTag(null);
        this.sbAccountUsername.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new ClickCallback(this, 5);
        mCallback25 = new ClickCallback(this, 3);
        mCallback26 = new ClickCallback(this, 4);
        mCallback23 = new ClickCallback(this, 1);
        mCallback24 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly the no-variable bit; the click bit needs no view work.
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
        // Variable id 1 is the click handler; any other id returns false, and a value of the wrong
        // type fails the cast.
        if (1 == variableId) {
            setClick((com.garlador.productcenter.ui.mine.activity.AccountSecurityActivity.AccountSecurityClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.garlador.productcenter.ui.mine.activity.AccountSecurityActivity.AccountSecurityClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // executeBindings ignores this bit, so the rebind changes no view; the new handler
            // takes effect through the callbacks reading mClick.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock keeps any bits set while binding runs for the next
            // pass.
            mDirtyFlags = 0;
        }
        // For example, setClick alone leaves 0x1 and skips this block; listeners are attached only
        // after invalidateAll sets 0x2.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView4.setOnClickListener(mCallback26);
            this.mboundView5.setOnClickListener(mCallback27);
            this.sbAccountEmail.setOnClickListener(mCallback25);
            this.sbAccountPhone.setOnClickListener(mCallback24);
            this.sbAccountUsername.setOnClickListener(mCallback23);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Each case matches one source id from the constructor: a tap on the username row
            // arrives as 1 and calls openInformation, and a null handler turns any tap into a
            // no-op.
            case 1: {
                // localize variables for thread safety
                com.garlador.productcenter.ui.mine.activity.AccountSecurityActivity.AccountSecurityClickHandler click = mClick;
                if (click != null) {
                    click.openInformation();
                }
                break;
            }
            case 2: {
                com.garlador.productcenter.ui.mine.activity.AccountSecurityActivity.AccountSecurityClickHandler click = mClick;
                if (click != null) {
                    click.changePhone();
                }
                break;
            }
            case 3: {
                com.garlador.productcenter.ui.mine.activity.AccountSecurityActivity.AccountSecurityClickHandler click = mClick;
                if (click != null) {
                    click.changeEmail();
                }
                break;
            }
            case 4: {
                com.garlador.productcenter.ui.mine.activity.AccountSecurityActivity.AccountSecurityClickHandler click = mClick;
                if (click != null) {
                    click.changePassword();
                }
                break;
            }
            case 5: {
                com.garlador.productcenter.ui.mine.activity.AccountSecurityActivity.AccountSecurityClickHandler click = mClick;
                if (click != null) {
                    click.unbindPhone();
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
