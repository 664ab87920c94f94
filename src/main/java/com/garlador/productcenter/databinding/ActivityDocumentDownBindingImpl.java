/*
 * Binds the activity_document_down layout. One pass of mapBindings fills nine slots: the
 * RelativeLayout root in slot 0 and eight views with ids in slots 1 to 8, which the private
 * constructor hands to the parent's fields. There are no variables or observable fields, so
 * invalidateAll sets the single dirty bit, requestRebind schedules a pass, and executeBindings
 * only clears that bit.
 */
package com.garlador.productcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlador.productcenter.R;

public class ActivityDocumentDownBindingImpl extends ActivityDocumentDownBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must line up with the constructor casts: tv_down in slot 4 is passed as the
        // tvDown TextView, and recy_product_down in slot 5 is passed as the RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_down_top, 1);
        sViewsWithIds.put(R.id.tv_down_manage, 2);
        sViewsWithIds.put(R.id.ll_down_manage, 3);
        sViewsWithIds.put(R.id.tv_down, 4);
        sViewsWithIds.put(R.id.recy_product_down, 5);
        sViewsWithIds.put(R.id.ll_down_all, 6);
        sViewsWithIds.put(R.id.cb_down_all, 7);
        sViewsWithIds.put(R.id.tv_down_del, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDocumentDownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indexes 0 to 8, which is the highest slot number in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDocumentDownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.hjq.bar.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Resets the plain view tag once the root has been resolved into slot 0; setRootTag then
        // links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, and any nonzero value means a pass is
                // pending.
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
            // Accepts every id and keeps nothing, because the pass reads no variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
