/*
 * Builds the program-details binding from a RelativeLayout root by finding 16 views by id and
 * passing them to the parent as typed fields. The constructor maps the tree into 17 slots and
 * casts each slot in the parent's parameter order. It then resets the root tag, attaches itself to
 * the root and requests a rebind. invalidateAll, hasPendingBindings and executeBindings share one
 * dirty-flag field locked on this. With no variable or observed field, a rebind just clears that
 * flag.
 */
package com.garlador.productcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlador.productcenter.R;

public class ActivityProgramDetailsBindingImpl extends ActivityProgramDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 16 follow the order of these entries; slot 0 is the root.
        sViewsWithIds.put(R.id.ic_comment, 1);
        sViewsWithIds.put(R.id.sv_program, 2);
        // Slot 3 is cast to ImageView in the constructor, so the view with this id must be an
        // ImageView.
        sViewsWithIds.put(R.id.recy_program_detail_top, 3);
        sViewsWithIds.put(R.id.v_program_detail_top_gray, 4);
        sViewsWithIds.put(R.id.iv_program_detail_collect, 5);
        sViewsWithIds.put(R.id.tv_program_case, 6);
        sViewsWithIds.put(R.id.recy_program_detail_cases, 7);
        sViewsWithIds.put(R.id.tv_program_products, 8);
        sViewsWithIds.put(R.id.recy_program_detail_products, 9);
        sViewsWithIds.put(R.id.tv_program_video, 10);
        sViewsWithIds.put(R.id.recy_program_detail_video, 11);
        sViewsWithIds.put(R.id.ll_program_comment, 12);
        sViewsWithIds.put(R.id.tv_program_details_comment, 13);
        sViewsWithIds.put(R.id.recy_program_details_comment, 14);
        sViewsWithIds.put(R.id.tb_program_detail_tab, 15);
        sViewsWithIds.put(R.id.tb_program_detail, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityProgramDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root plus 16 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityProgramDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order. The first argument is slot 1,
        // the second is slot 5 (the collect ImageView) and the third is slot 12 (the comment
        // LinearLayout). A view of another type in any slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.angcyo.tablayout.DslTabLayout) bindings[16]
            , (com.hjq.bar.TitleBar) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[4]
            );
        // Slot 0 is the RelativeLayout root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tag that mapBindings read from the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used here, so any nonzero value means a rebind is due.
                mDirtyFlags = 0x1L;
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
            // Returns true for every id without keeping the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step makes hasPendingBindings report
            // false afterwards.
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
