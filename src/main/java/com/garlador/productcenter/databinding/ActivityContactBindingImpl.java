/*
 * Concrete binding for the contact layout: it finds the root ConstraintLayout by tag and the
 * RecyclerView by id, and passes the RecyclerView to ActivityContactBinding. There are no
 * variables or observed fields, so the binding only tracks one dirty bit, set by invalidateAll and
 * cleared by executeBindings.
 */
package com.garlador.productcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlador.productcenter.R;

public class ActivityContactBindingImpl extends ActivityContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The RecyclerView fills slot 1; slot 0, the root, is found by its tag.
        sViewsWithIds.put(R.id.recy_contact, 1);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // Dirty Flag
    private long mDirtyFlags = -1L;

    public ActivityContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange is never given a field to handle.
        super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tag was needed only to locate the root, so it is reset.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit keeps hasPendingBindings true until the first executeBindings.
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
        // Reports true for any id while storing nothing.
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
            // No view depends on data, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
