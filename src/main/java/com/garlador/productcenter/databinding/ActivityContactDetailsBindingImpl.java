/*
 * Concrete binding for the contact-details layout: it finds the root RelativeLayout by tag and the
 * title bar and list by id, then passes the two child views to ActivityContactDetailsBinding.
 * Nothing is bound to data, so the only state is one dirty bit, set by invalidateAll and cleared
 * by executeBindings.
 */
package com.garlador.productcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.garlador.productcenter.R;

public class ActivityContactDetailsBindingImpl extends ActivityContactDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Title bar fills slot 1 and the RecyclerView slot 2; slot 0, the root, is found by its
        // tag.
        sViewsWithIds.put(R.id.tb_contact_details, 1);
        sViewsWithIds.put(R.id.recy_contact_item, 2);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    // Dirty Flag
    private long mDirtyFlags = -1L;

    public ActivityContactDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityContactDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slot 2 is passed before slot 1; zero
        // observed fields.
        super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (TitleBar) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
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
