/*
 * Binds the product-details layout, whose root is a CoordinatorLayout, by finding 26 child views
 * by id and handing them to the parent binding's constructor as typed fields. Construction runs in
 * a fixed order: mapBindings walks the view tree into a 27-slot array, the private constructor
 * casts each slot to its view type, the root's tag is reset, the binding is attached to the root,
 * and a full rebind is requested. One dirty-flag field, guarded by synchronizing on this, links
 * invalidateAll, hasPendingBindings and executeBindings. No variable or observed field feeds any
 * view, so a rebind just clears the flag.
 */
package com.garlador.productcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlador.productcenter.R;

public class ActivityProductDetailsBindingImpl extends ActivityProductDetailsBinding {

    /**
     * Null tells mapBindings that this layout has no included layouts that need their own
     * bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, from 1 to 26, with slot 0 kept for
        // the root. A new view needs its own unused slot and a larger array size in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is passed to the parent as a plain View, with no narrower cast.
        sViewsWithIds.put(R.id.ic_comment, 1);
        sViewsWithIds.put(R.id.ctl_product_details_bar, 2);
        sViewsWithIds.put(R.id.bv_product_banner, 3);
        sViewsWithIds.put(R.id.sv_product_details, 4);
        sViewsWithIds.put(R.id.tv_product_details_title, 5);
        sViewsWithIds.put(R.id.tv_product_details_feature, 6);
        sViewsWithIds.put(R.id.iv_product_detail_collect, 7);
        sViewsWithIds.put(R.id.iv_product_detail_details, 8);
        sViewsWithIds.put(R.id.tv_product_details_parameter, 9);
        sViewsWithIds.put(R.id.recy_product_details_parameter, 10);
        sViewsWithIds.put(R.id.tv_product_details_cases, 11);
        sViewsWithIds.put(R.id.recy_product_details_case, 12);
        sViewsWithIds.put(R.id.tv_product_details_solution, 13);
        sViewsWithIds.put(R.id.recy_product_details_solution, 14);
        sViewsWithIds.put(R.id.tv_product_details_download, 15);
        sViewsWithIds.put(R.id.recy_product_details_download, 16);
        sViewsWithIds.put(R.id.tv_product_details_products, 17);
        sViewsWithIds.put(R.id.recy_product_details_products, 18);
        sViewsWithIds.put(R.id.tv_product_details_video, 19);
        sViewsWithIds.put(R.id.recy_product_details_video, 20);
        sViewsWithIds.put(R.id.ll_product_comment, 21);
        sViewsWithIds.put(R.id.tv_product_details_comment, 22);
        sViewsWithIds.put(R.id.recy_product_details_comment, 23);
        sViewsWithIds.put(R.id.tb_product_detail_tab, 24);
        sViewsWithIds.put(R.id.title_product_detail_bar, 25);
        sViewsWithIds.put(R.id.tb_product_detail, 26);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityProductDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 27 covers the 26 id slots plus the root's slot 0, so a slot number of 27 or
        // more would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityProductDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each cast
        // must match the view in its slot. For example, slot 3, the banner pager, goes first and
        // slot 2, the collapsing toolbar, goes second. A wrong type fails with ClassCastException
        // while the binding is built. The 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (com.zhpan.bannerview.BannerViewPager) bindings[3]
            , (com.garlador.productcenter.ui.widget.MyCollapsingToolbarLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (com.garlador.productcenter.ui.widget.LanguagesWebView) bindings[8]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.angcyo.tablayout.DslTabLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[24]
            , (com.hjq.bar.TitleBar) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            );
        // Slot 0 always holds the layout root.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the marker tag that mapBindings read from the root, so the view's tag is left
        // empty.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Sets 0x1, the only flag this class uses, and schedules executeBindings through
     * requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the same lock the writers use makes a flag set on another thread visible
        // here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps no variable and returns true for every id, whatever value is passed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No local fields are registered, so a field change never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so hasPendingBindings reports false
        // afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
