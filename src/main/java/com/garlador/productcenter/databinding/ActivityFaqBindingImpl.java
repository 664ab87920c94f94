/*
 * Binds the FAQ search layout to a NavViewModel and keeps the etFaqSearch text and the view
 * model's searchQues field in two-way sync. Model-side changes come through setViewModel or
 * onFieldChange. These set bits in mDirtyFlags and request a rebind, and executeBindings later
 * reads and clears the bits, re-registers the field and writes the text. View-side edits go
 * through the inverse listener, which executeBindings attaches only on a full invalidation.
 */
package com.garlador.productcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.helper.core.StringObservableField;
import com.garlador.productcenter.R;
import com.garlador.productcenter.ui.nav.viewmodel.NavViewModel;

public class ActivityFaqBindingImpl extends ActivityFaqBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Copies the edit text's current content into viewModel.searchQues; if the view model or its
     * searchQues is null, the typed text is not stored anywhere.
     */
    private InverseBindingListener etFaqSearchandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.searchQues.get()
            //         is viewModel.searchQues.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etFaqSearch);
            // viewModel
            NavViewModel viewModel = mViewModel;
            // viewModel.searchQues
            StringObservableField viewModelSearchQues = null;
            // viewModel.searchQues != null
            boolean viewModelSearchQuesJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSearchQues = viewModel.getSearchQues();

                viewModelSearchQuesJavaLangObjectNull = (viewModelSearchQues) != (null);
                if (viewModelSearchQuesJavaLangObjectNull) {




                    viewModelSearchQues.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        // Slot 0 is the root and slot 1 the search edit text, neither listed here; slots 2 to 8
        // are the views below, giving the 9 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_faq_search, 2);
        sViewsWithIds.put(R.id.iv_search_back, 3);
        sViewsWithIds.put(R.id.ll_search, 4);
        sViewsWithIds.put(R.id.tv_faq_search, 5);
        sViewsWithIds.put(R.id.smart_faq, 6);
        sViewsWithIds.put(R.id.recy_faq_list, 7);
        sViewsWithIds.put(R.id.ll_faq_empty, 8);
    }

    public ActivityFaqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityFaqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: slot 0 holds viewModel.searchQues through updateRegistration. Views
        // are passed in the parent constructor's parameter order, not in slot order.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.drake.brv.PageRefreshLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.etFaqSearch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone suffices because both masks tested in executeBindings include it, so a
                // full invalidation rewrites the text and attaches the watcher.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((com.garlador.productcenter.ui.nav.viewmodel.NavViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.garlador.productcenter.ui.nav.viewmodel.NavViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: with only 0x2 set, 0x2 & 0x7 is nonzero so the text is refreshed from the
            // new view model, but 0x2 & 0x4 is 0 so the watcher is not reinstalled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearchQues((com.helper.core.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchQues(com.helper.core.StringObservableField ViewModelSearchQues, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the text dirty and returns true to ask for
        // a rebind; other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing in one synchronized block means a change arriving while views
        // update sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        NavViewModel viewModel = mViewModel;
        // viewModel.searchQues != null
        boolean viewModelSearchQuesJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.searchQues
        StringObservableField viewModelSearchQues = null;
        // viewModel.searchQues.get()
        java.lang.String viewModelSearchQuesGet = null;

        if ((dirtyFlags & 0x7L) != 0) {

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSearchQues = viewModel.getSearchQues();
            }
            // Moves the change listener to whichever searchQues instance the current view model
            // holds, or drops it when that is null, so an old field stops triggering rebinds.
            updateRegistration(0, viewModelSearchQues);

            viewModelSearchQuesJavaLangObjectNull = (viewModelSearchQues) != (null);
            if (viewModelSearchQuesJavaLangObjectNull) {


                viewModelSearchQuesGet = viewModelSearchQues.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // viewModelSearchQuesGet stays null when the view model or field is null. setText
            // skips equal content, so text just written back by the inverse listener is not pushed
            // into the view again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFaqSearch, viewModelSearchQuesGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full invalidation, which the constructor triggers; the three null
            // callbacks leave the inverse listener as the only hook.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFaqSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFaqSearchandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.searchQues
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
