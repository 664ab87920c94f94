/*
 * Binds the search screen's edit text two-way to MainViewModel.searchKey. The other views are only
 * looked up by id. A new view model or a searchKey notification sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then reads the key, re-registers its listener and writes the
 * key into searchEditText. Edits flow back into searchKey through
 * searchEditTextandroidTextAttrChanged. The constructor's invalidateAll makes the first pass
 * install the text watcher.
 */
package com.garlador.productcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlador.productcenter.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views and their slots in the 13-entry bindings array. Slots 0 and 1 are the root
        // and the edit text, which the constructor reads and untags separately.
        sViewsWithIds.put(R.id.tb_search, 2);
        sViewsWithIds.put(R.id.iv_search_back, 3);
        sViewsWithIds.put(R.id.ll_search, 4);
        sViewsWithIds.put(R.id.tv_search, 5);
        sViewsWithIds.put(R.id.ll_search_view, 6);
        sViewsWithIds.put(R.id.tb_search_tab, 7);
        sViewsWithIds.put(R.id.vp_search_page, 8);
        sViewsWithIds.put(R.id.ll_search_his, 9);
        sViewsWithIds.put(R.id.iv_search_his_del, 10);
        sViewsWithIds.put(R.id.tv_search_his, 11);
        sViewsWithIds.put(R.id.recy_search_his, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener searchEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.searchKey.get()
            //         is viewModel.searchKey.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchEditText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.searchKey
            com.helper.core.StringObservableField viewModelSearchKey = null;
            // viewModel.searchKey != null
            boolean viewModelSearchKeyJavaLangObjectNull = false;
            // viewModel
            com.garlador.productcenter.ui.main.viewmodel.MainViewModel viewModel = mViewModel;



            // Stops at the first null. No view model or no searchKey field means the typed text is
            // not stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSearchKey = viewModel.getSearchKey();

                viewModelSearchKeyJavaLangObjectNull = (viewModelSearchKey) != (null);
                if (viewModelSearchKeyJavaLangObjectNull) {




                    viewModelSearchKey.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers slot 0 (the root), slot 1 (the edit text) and slots 2 to 12 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: searchKey, in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (com.angcyo.tablayout.DslTabLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchEditText.setTag(null);
        setRootTag(root);
        // Needed so that the first executeBindings installs the watcher and reads searchKey.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough because both 0x7 checks and the 0x4 check in executeBindings
                // include it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 (viewModel) is accepted. Any other id returns false.
        if (4 == variableId) {
            setViewModel((com.garlador.productcenter.ui.main.viewmodel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garlador.productcenter.ui.main.viewmodel.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x7, so the next pass re-reads searchKey from the new or
            // null view model.
            mDirtyFlags |= 0x2L;
        }
        // property id of "viewModel"
        notifyPropertyChanged(4);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is the slot that executeBindings registers for searchKey.
                return onChangeViewModelSearchKey((com.helper.core.StringObservableField) object, fieldId);
        }
        return false;
    }
    // field id 0 means "all properties changed"
    private boolean onChangeViewModelSearchKey(com.helper.core.StringObservableField ViewModelSearchKey, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the field dirty. Other ids return false and
        // cause no rebind.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the mask under the lock keeps any change that arrives mid-pass
            // for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetSearchKeyGet = null;
        com.helper.core.StringObservableField viewModelSearchKey = null;
        com.garlador.productcenter.ui.main.viewmodel.MainViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so any change re-reads searchKey. For example, a key change
        // alone gives 0x1 & 0x7 = 0x1.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.searchKey
                    viewModelSearchKey = viewModel.getSearchKey();
                }
                // Points the slot-0 listener at the current searchKey, or removes it when there is
                // none, so that searchKey's set calls reach onFieldChange.
                updateRegistration(0, viewModelSearchKey);


                if (viewModelSearchKey != null) {
                    // read viewModel.searchKey.get()
                    viewModelGetSearchKeyGet = viewModelSearchKey.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The text becomes null when there is no view model or no searchKey field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEditText, viewModelGetSearchKeyGet);
        }
        // On the first pass the text is written before this watcher is added, so that initial
        // write does not flow back into searchKey.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchEditTextandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.searchKey
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
