/*
 * Binds the activity_set layout: it captures four views, attaches three click listeners once, and
 * forwards each click to the SettingsActions handler held in mClick. Setting the handler, directly
 * or through setVariable with id 1, marks a dirty bit and requests a rebind. executeBindings later
 * consumes the bits under the object lock. The listeners look up mClick only when a click arrives,
 * so replacing or clearing the handler needs no rewiring, and a click with no handler does
 * nothing.
 */
package com.garlador.productcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.ClickCallback;

public class ActivitySetBindingImpl extends ActivitySetBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.garlador.productcenter.ui.widget.SettingBar mboundView2;
    /**
     * Each callback carries the id that _internalCallbackOnClick switches on: 1 for the language
     * bar (openLanguageSettings), 2 for the second setting bar (checkUpdate), 3 for the logout
     * button (logout).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x2, after
     * which bit 0x1 marks a new click handler and 0x2 marks a full rebind.
     */
    private long mDirtyFlags = -1L;
    public ActivitySetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow mapBindings: 0 is the root layout, 1 the language SettingBar, 2 an
        // unnamed SettingBar, 3 the logout button; tags are cleared once the views are held in
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (com.garlador.productcenter.ui.widget.SettingBar) bindings[1]
            );
        this.btLogout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.garlador.productcenter.ui.widget.SettingBar) bindings[2];
        this.mboundView2.setTag(null);
        this.sbSetLanguage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new ClickCallback(this, 1);
        mCallback30 = new ClickCallback(this, 3);
        mCallback29 = new ClickCallback(this, 2);
        // Queues the first rebind, which is the pass that attaches the three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x2 is the only bit executeBindings acts on.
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
        if (1 == variableId) {
            setClick((com.garlador.productcenter.ui.mine.activity.SetActivity.SettingsActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.garlador.productcenter.ui.mine.activity.SetActivity.SettingsActions Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 1 matches the id setVariable accepts for this handler, so observers of the binding
        // see the same property change either way.
        notifyPropertyChanged(1);
        // Example: starting from flags 0, this call leaves 0x1; executeBindings clears it, and
        // since 0x1 & 0x2 is 0 it leaves the listeners alone, yet the next click still reads the
        // new handler.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a change to
        // react to.
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int The_CallbackId, android.view.View view) {
        // Each case copies mClick into a local first, so the null check and the call use the same
        // reference.
        switch(The_CallbackId) {
            case 3: {
                // click
                com.garlador.productcenter.ui.mine.activity.SetActivity.SettingsActions Click = mClick;
                // click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {







                    Click.logout();
                }
                break;
            }
            case 2: {
                // click
                com.garlador.productcenter.ui.mine.activity.SetActivity.SettingsActions Click = mClick;
                // click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.checkUpdate();
                }
                break;
            }
            case 1: {
                // click
                com.garlador.productcenter.ui.mine.activity.SetActivity.SettingsActions Click = mClick;
                // click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.openLanguageSettings();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a bit set while bindings run is kept for
            // the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The listeners are fixed objects, so they only need attaching on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {


                this.btLogout.setOnClickListener(mCallback30);
                this.mboundView2.setOnClickListener(mCallback29);
                this.sbSetLanguage.setOnClickListener(mCallback28);
        }
    }

    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
