/*
 * Concrete binding for the company layout: it locates the twelve views by tag and id and hands
 * them to ActivityCompanyBinding. This class has no variables or observed fields, so setVariable,
 * onFieldChange and executeBindings keep only the bookkeeping the base class expects. A single
 * dirty bit is set by invalidateAll and cleared by executeBindings.
 */
package com.garlador.productcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlador.productcenter.R;

public class ActivityCompanyBindingImpl extends ActivityCompanyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot in the bindings array; slot 0, the root, needs no entry
        // because it is found by its tag.
        sViewsWithIds.put(R.id.iv_company_introduction, 1);
        sViewsWithIds.put(R.id.tv_culture, 2);
        sViewsWithIds.put(R.id.tv_mission, 3);
        sViewsWithIds.put(R.id.tv_mission_content, 4);
        sViewsWithIds.put(R.id.tv_spirit, 5);
        sViewsWithIds.put(R.id.tv_spirit_content, 6);
        sViewsWithIds.put(R.id.tv_vision, 7);
        sViewsWithIds.put(R.id.tv_vision_content, 8);
        sViewsWithIds.put(R.id.tv_value, 9);
        sViewsWithIds.put(R.id.ll_map, 10);
        sViewsWithIds.put(R.id.iv_item_dy, 11);
    }

    // Dirty Flag
    private long mDirtyFlags = -1L;

    public ActivityCompanyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0 plus the eleven ids above at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCompanyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Arguments follow the base constructor's order, not slot order:
        // tvValue is slot 9, passed before tvVision and tvVisionContent at slots 7 and 8.
        super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (ImageView) bindings[11]
        , (FrameLayout) bindings[10]
        , (NestedScrollView) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[9]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        );
        // Only the root carried a binding tag, so it is the only view reset.
        this.nsvView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; it keeps hasPendingBindings true until the first
                // executeBindings.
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
        // Reports true for any id while storing nothing, since this class holds no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to views; the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
