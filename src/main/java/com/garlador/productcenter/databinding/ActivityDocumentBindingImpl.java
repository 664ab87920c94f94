/*
 * Binds the activity_document layout by finding the root LinearLayout and eight views with ids
 * once, through the static id table, and handing them to the parent's fields. It holds no
 * variables and no observable fields, so the dirty-flag cycle is short: the constructor marks the
 * binding dirty and requests a rebind, and executeBindings only clears the flag.
 */
package com.garlador.productcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlador.productcenter.R;

public class ActivityDocumentBindingImpl extends ActivityDocumentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to a fixed slot of the bindings array, and the slot numbers must match
        // the casts in the private constructor; for example, tb_top in slot 1 becomes the TitleBar
        // argument and vp_document in slot 5 the ViewPager2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_top, 1);
        sViewsWithIds.put(R.id.tv_document_manage, 2);
        sViewsWithIds.put(R.id.ll_document_manage, 3);
        sViewsWithIds.put(R.id.tb_document, 4);
        sViewsWithIds.put(R.id.vp_document, 5);
        sViewsWithIds.put(R.id.ll_document_all, 6);
        sViewsWithIds.put(R.id.cb_document_all, 7);
        sViewsWithIds.put(R.id.tv_document_del, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDocumentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 0 holds the root and slots 1 to 8 are filled from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDocumentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because no observable is ever registered, which is why onFieldChange
        // always reports no change.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.angcyo.tablayout.DslTabLayout) bindings[4]
            , (com.hjq.bar.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes under the same lock that executeBindings and hasPendingBindings use, so a pending
        // pass is never missed.
        synchronized(this) {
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
            // Reports every id as accepted without storing the value; executeBindings reads no
            // variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions, clearing the flag is the whole pass, and hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
