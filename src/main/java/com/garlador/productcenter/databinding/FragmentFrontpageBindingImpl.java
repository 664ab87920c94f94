/*
 * Builds the front-page binding from a CoordinatorLayout root by finding nine views by id and
 * passing them to the parent as typed fields, and accepts the front-page view model as its one
 * variable. Two dirty bits share one long guarded by synchronizing on this: 0x1 is set when the
 * model changes and 0x2 marks a full invalidation. setData, directly or through setVariable, sets
 * the first bit, and invalidateAll sets the second. hasPendingBindings reads the bits and
 * executeBindings clears both.
 */
package com.garlador.productcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlador.productcenter.R;

public class FragmentFrontpageBindingImpl extends FragmentFrontpageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 9 follow these entries; slot 0 is the root.
        sViewsWithIds.put(R.id.ctl_home_bar, 1);
        sViewsWithIds.put(R.id.bv_home_banner, 2);
        sViewsWithIds.put(R.id.tb_home_search, 3);
        sViewsWithIds.put(R.id.ll_home_search, 4);
        sViewsWithIds.put(R.id.rv_home_navigation, 5);
        sViewsWithIds.put(R.id.rl_home_navigation_indicator, 6);
        sViewsWithIds.put(R.id.v_home_navigation_line, 7);
        sViewsWithIds.put(R.id.rcy_home_new, 8);
        sViewsWithIds.put(R.id.rcy_home_case, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentFrontpageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 and the nine ids at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentFrontpageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order: slot 2, the banner, goes first and
        // slot 1, the toolbar layout, goes second. A type mismatch throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.zhpan.bannerview.BannerViewPager) bindings[2]
            , (com.garlador.productcenter.ui.widget.MyCollapsingToolbarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending 0x1. Calling setData then invalidateAll
                // leaves 0x2, while invalidateAll then setData leaves 0x3.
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
        // Id 2 is the same id that setData announces through notifyPropertyChanged. Any other id
        // returns false, so the caller knows it was not taken.
        if (2 == variableId) {
            // A value of another type throws ClassCastException here; null passes through.
            setData((com.garlador.productcenter.ui.main.viewmodel.FrontPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.garlador.productcenter.ui.main.viewmodel.FrontPageViewModel Data) {
        // Null is stored as given.
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that id 2 changed before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Both bits are copied and cleared in one locked step, so hasPendingBindings then
            // reports false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
