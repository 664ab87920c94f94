/*
 * Concrete binding for fragment_data_manage that keeps the search edit text and the view model's
 * searchQues field in step both ways. From model to view, setViewModel or a change in searchQues
 * sets a dirty bit and a rebind is scheduled. executeBindings then re-reads searchQues,
 * re-registers the listener on it in slot 0 and writes its text into etDataSearch. From view to
 * model, a text watcher installed on a full pass sends typed text through
 * etDataSearchandroidTextAttrChanged into searchQues. Each method here reads or writes mDirtyFlags
 * only inside synchronized(this).
 */
package com.garlador.productcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.core.StringObservableField;
import com.garlador.productcenter.R;
import com.garlador.productcenter.ui.nav.viewmodel.NavViewModel;

public class FragmentDataManageBindingImpl extends FragmentDataManageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // etDataSearch takes slot 1 and, like the root in slot 0, is found by tag rather than by
        // id, which is why the constructor clears the tag on both.
        sViewsWithIds.put(R.id.ll_data_search, 2);
        sViewsWithIds.put(R.id.tv_data_search, 3);
        sViewsWithIds.put(R.id.rcy_data_manage, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etDataSearchandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModelSearchQues.get()
            //         is viewModelSearchQues.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etDataSearch);
            // localize variables for thread safety
            NavViewModel viewModel = mViewModel;
            // If the model or its field is null, the typed text is dropped and not stored
            // anywhere.
            if (viewModel != null) {
                StringObservableField viewModelSearchQues = viewModel.getSearchQues();
                if (viewModelSearchQues != null) {
                    viewModelSearchQues.set(callbackArg_0);
                }
            }
        }
    };

    public FragmentDataManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots hold the root, edit text, LinearLayout, TextView and RecyclerView,
        // matching the indices cast in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDataManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, slot 0, which holds the observed searchQues field.
        super(bindingComponent, root, 1
            , (AppCompatEditText) bindings[1]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            );
        this.etDataSearch.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, but executeBindings checks 0x7 for the text, so a full
                // invalidation both rewrites the text and reinstalls the watcher.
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
        // 4 is the generated id of the "viewModel" variable
        if (4 == variableId) {
            setViewModel((NavViewModel) variable);
        }
        else {
            // Any other id is refused with false, and nothing changes.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NavViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 marks the model as replaced, so the next pass fetches searchQues from the
            // new model.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's viewModel property, id 4, that the value changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the searchQues field registered by updateRegistration in
                // executeBindings. Other slots fall through to false.
                return onChangeViewModelSearchQues((StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchQues(StringObservableField ViewModelSearchQues, int fieldId) {
        // Only field id 0 sets flag 0x1. Returning true lets the base class schedule a rebind,
        // while false leaves nothing pending.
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
            // Flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSearchQuesGet = null;
        StringObservableField viewModelSearchQues = null;
        NavViewModel viewModel = mViewModel;

        // Any of the three bits triggers a re-read. For example, when the user types, searchQues
        // changes and only 0x1 is set. Since 0x1 & 0x7 is nonzero, the text is re-read and written
        // back, and since 0x1 & 0x4 is zero, the watcher is not reinstalled.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchQues
                    viewModelSearchQues = viewModel.getSearchQues();
                }
                // Moves the slot 0 listener to the current field and drops the one on a previous
                // model's field. With a null model, the slot is left without a listener.
                updateRegistration(0, viewModelSearchQues);

                if (viewModelSearchQues != null) {
                    // read viewModel.searchQues.get()
                    viewModelSearchQuesGet = viewModelSearchQues.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null model or field passes null here, which empties the edit text.
            TextViewBindingAdapter.setText(this.etDataSearch, viewModelSearchQuesGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full invalidation, so the watcher is attached once instead of on
            // every text update.
            TextViewBindingAdapter.setTextWatcher(this.etDataSearch, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etDataSearchandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.searchQues
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag mapping end*/
}
