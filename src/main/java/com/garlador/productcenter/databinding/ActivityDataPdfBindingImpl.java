/*
 * Concrete binding for activity_data_pdf with no variables, so it only tracks whether a rebind is
 * pending. mapBindings fills a six-slot array from the inflated tree, and the root LinearLayout
 * keeps slot 0. The private constructor casts each other slot to its view type and hands them to
 * the superclass. mDirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings
 * under synchronized(this).
 */
package com.garlador.productcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlador.productcenter.R;

public class ActivityDataPdfBindingImpl extends ActivityDataPdfBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views take slots 1 to 5 in this order. The superclass constructor receives them as slots
        // 3, 4, 5, 1, 2 because its parameters follow field names; for example, llDataDownload
        // comes from slot 3.
        sViewsWithIds.put(R.id.wb_image, 1);
        sViewsWithIds.put(R.id.wb_pdf, 2);
        sViewsWithIds.put(R.id.ll_data_download, 3);
        sViewsWithIds.put(R.id.ll_data_download_progress, 4);
        sViewsWithIds.put(R.id.tv_download_progress, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDataPdfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDataPdfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.wdeo3601.pdfview.PDFView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag. setRootTag then records this binding on the root, so later
        // binding lookups from that view find this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views. Clearing the flag is the only work, so
            // hasPendingBindings turns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
