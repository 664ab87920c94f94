/*
 * Concrete fragment_user binding that turns clicks on seven views into calls on the current
 * UserFragment.ClickHandler. mapBindings walks the tree into an eleven-slot array. Slot 0 is the
 * root NestedScrollView, slots 1 to 7 are the LinearLayout and six SettingBar rows, and slots 8 to
 * 10 are the id-mapped photo and text views. Each clickable view gets its own ClickCallback built
 * with a source id from 1 to 7, attached during a pass that follows invalidateAll.
 * _internalCallbackOnClick switches on those ids and reads mClick at click time, so replacing the
 * handler needs no re-attachment.
 */
package com.garlador.productcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlador.productcenter.R;

import callback.ClickCallback;

public class FragmentUserBindingImpl extends FragmentUserBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids start at 8 because slots 1 to 7 are taken by the clickable views, which carry
        // listeners but are not listed here.
        sViewsWithIds.put(R.id.iv_user_photo, 8);
        sViewsWithIds.put(R.id.tv_user_username, 9);
        sViewsWithIds.put(R.id.tv_user_qianming, 10);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.garlador.productcenter.ui.widget.SettingBar mboundView2;
    @NonNull
    private final com.garlador.productcenter.ui.widget.SettingBar mboundView3;
    @NonNull
    private final com.garlador.productcenter.ui.widget.SettingBar mboundView4;
    @NonNull
    private final com.garlador.productcenter.ui.widget.SettingBar mboundView5;
    @NonNull
    private final com.garlador.productcenter.ui.widget.SettingBar mboundView6;
    @NonNull
    private final com.garlador.productcenter.ui.widget.SettingBar mboundView7;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length: the root, seven clickable views and three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The constructor order is photo, then qianming from slot 10, then username from slot 9,
        // the reverse of their slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Each captured view gets its tag cleared once mapBindings has read it.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.garlador.productcenter.ui.widget.SettingBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.garlador.productcenter.ui.widget.SettingBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.garlador.productcenter.ui.widget.SettingBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.garlador.productcenter.ui.widget.SettingBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.garlador.productcenter.ui.widget.SettingBar) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.garlador.productcenter.ui.widget.SettingBar) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        // The second constructor argument is the source id that _internalCallbackOnClick switches
        // on; mCallbackN is attached to mboundViewN, so view 2 maps to openFavorites.
        mCallback2 = new ClickCallback(this, 2);
        mCallback3 = new ClickCallback(this, 3);
        mCallback4 = new ClickCallback(this, 4);
        mCallback5 = new ClickCallback(this, 5);
        mCallback6 = new ClickCallback(this, 6);
        mCallback7 = new ClickCallback(this, 7);
        // Replaces the all-ones starting value with 0x2, so the first pass attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2), the listener-attachment bit; bit 0, which records a
                // setClick, is left clear.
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
        // 1 is the click variable's id, the same one setClick passes to notifyPropertyChanged.
        if (1 == variableId) {
            setClick((com.garlador.productcenter.ui.main.fragment.UserFragment.ClickHandler) variable);
        }
        else {
            // Any other id is rejected by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.garlador.productcenter.ui.main.fragment.UserFragment.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Example: with the flags at 0 this yields 0x1; executeBindings then finds 0x1 & 0x2
            // == 0 and leaves the listeners alone, which is enough because clicks read mClick when
            // they happen.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change callbacks that the click variable changed.
        notifyPropertyChanged(1);
        // Schedules executeBindings, which does no view work for bit 0 alone.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and reset happen under the same lock as invalidateAll and setClick, so
            // a flag set during this pass survives for the next one.
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1
            this.mboundView1.setOnClickListener(mCallback1);
            // Like the line above, these listener assignments run only when bit 0x2 was set,
            // meaning after invalidateAll; a pass caused only by setClick skips them.
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
            this.mboundView7.setOnClickListener(mCallback7);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to the matching ClickCallback; ids outside 1 to 7 fall
        // through the switch and do nothing.
        switch(sourceId) {
            case 1: {
                // click
                com.garlador.productcenter.ui.main.fragment.UserFragment.ClickHandler click = mClick;
                // The handler is read into a local once, so a concurrent setClick cannot turn it
                // null between the check and the call; with no handler the click is dropped.
                if ((click) != (null)) {
                    click.openInformation();
                }
                break;
            }
            case 2: {
                // click
                com.garlador.productcenter.ui.main.fragment.UserFragment.ClickHandler click = mClick;
                if ((click) != (null)) {
                    // Source 2 comes from mboundView2, the first SettingBar.
                    click.openFavorites();
                }
                break;
            }
            case 3: {
                // click
                com.garlador.productcenter.ui.main.fragment.UserFragment.ClickHandler click = mClick;
                if ((click) != (null)) {
                    click.openDocument();
                }
                break;
            }
            case 4: {
                // click
                com.garlador.productcenter.ui.main.fragment.UserFragment.ClickHandler click = mClick;
                if ((click) != (null)) {
                    click.openAccountSecurity();
                }
                break;
            }
            case 5: {
                // click
                com.garlador.productcenter.ui.main.fragment.UserFragment.ClickHandler click = mClick;
                if ((click) != (null)) {
                    click.openShare();
                }
                break;
            }
            case 6: {
                // click
                com.garlador.productcenter.ui.main.fragment.UserFragment.ClickHandler click = mClick;
                if ((click) != (null)) {
                    click.openAboutUs();
                }
                break;
            }
            case 7: {
                // click
                com.garlador.productcenter.ui.main.fragment.UserFragment.ClickHandler click = mClick;
                if ((click) != (null)) {
                    // Source 7 comes from mboundView7, the last SettingBar.
                    click.openSettings();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
