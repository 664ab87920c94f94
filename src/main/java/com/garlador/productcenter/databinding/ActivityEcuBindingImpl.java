/*
 * Two-way binds the spn and fmi edit texts to StringObservableField values on a NavViewModel, and
 * sends clicks on two views to EcuActivity.ClickProxy. Setters and field-change callbacks OR bits
 * into mDirtyFlags and request a rebind. executeBindings takes and clears those bits, re-reads
 * only the fields whose bits are set, re-registers for their changes and pushes the text to the
 * views. Typing flows back through two InverseBindingListener instances, which write into the same
 * fields, and the resulting field change rebinds the text.
 */
package com.garlador.productcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlador.productcenter.R;

import callback.ClickCallback;

public class ActivityEcuBindingImpl extends ActivityEcuBinding implements ClickCallback.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two views without binding expressions are found by id here; slots 1 to 4 hold
        // the views that carry expressions, and mapBindings fills them without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smart_ecu, 5);
        sViewsWithIds.put(R.id.recy_ecu, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etFmiandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.fmi.get()
            //         is viewModel.fmi.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFmi);
            // localize variables for thread safety
            // viewModel
            com.garlador.productcenter.ui.nav.viewmodel.NavViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.fmi
            com.helper.core.StringObservableField viewModelFmi = null;
            // viewModel.fmi != null
            boolean viewModelFmiJavaLangObjectNull = false;



            // The listener stores nothing while no model or no fmi field is set, so text typed
            // before a model is attached is kept only in the view.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFmi = viewModel.getFmi();

                viewModelFmiJavaLangObjectNull = (viewModelFmi) != (null);
                if (viewModelFmiJavaLangObjectNull) {




                    // Writing the field fires onFieldChange for slot 0, which schedules setText on
                    // etFmi; the adapter leaves the view alone when the text already matches, so
                    // the update does not loop.
                    viewModelFmi.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etSpnandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.spn.get()
            //         is viewModel.spn.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSpn);
            // localize variables for thread safety
            // viewModel
            com.garlador.productcenter.ui.nav.viewmodel.NavViewModel viewModel = mViewModel;
            // viewModel.spn != null
            boolean viewModelSpnJavaLangObjectNull = false;
            // viewModel.spn
            com.helper.core.StringObservableField viewModelSpn = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // Mirrors the fmi listener: text reaches viewModel.spn only when both the model and
            // its spn field exist.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSpn = viewModel.getSpn();

                viewModelSpnJavaLangObjectNull = (viewModelSpn) != (null);
                if (viewModelSpnJavaLangObjectNull) {




                    viewModelSpn.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityEcuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indexes 0 to 6, the highest index used by the constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityEcuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for viewModel.fmi and 1 for viewModel.spn, matching
        // updateRegistration and the switch in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.drake.brv.PageRefreshLayout) bindings[5]
            );
        this.etFmi.setTag(null);
        this.etSpn.setTag(null);
        this.llEcuEmpty.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickCallback(this, 2);
        // The ids given to the two callbacks, 2 for mCallback3 and 1 here, are the cases of
        // _internalCallbackOnClick, so mCallback3 leads to searchEcu and mCallback2 leads to
        // onSearchClick.
        mCallback2 = new ClickCallback(this, 1);
        // Overwrites the all-ones initial flags with the single invalidate-all bit, which every
        // mask in executeBindings includes, so the first pass does all the work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit, and it is the only bit that also attaches the
                // text watchers and click listeners.
                mDirtyFlags = 0x10L;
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
        // Ids 1 and 4 are the click and viewModel property ids, the same ones the setters pass to
        // notifyPropertyChanged; any other id returns false.
        if (1 == variableId) {
            setClick((com.garlador.productcenter.ui.nav.activity.EcuActivity.ClickProxy) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.garlador.productcenter.ui.nav.viewmodel.NavViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.garlador.productcenter.ui.nav.activity.EcuActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 is in no mask of executeBindings, so this rebind changes no view; clicks
            // read mClick at the moment they happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.garlador.productcenter.ui.nav.viewmodel.NavViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both the fmi mask (0x19) and the spn mask (0x1a), so a new model, or
            // null, makes the next pass re-read and re-register both fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is viewModel.fmi and 1 is
        // viewModel.spn.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFmi((com.helper.core.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelSpn((com.helper.core.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFmi(com.helper.core.StringObservableField ViewModelFmi, int fieldId) {
        // Only field id 0, a change of the whole value, sets bit 0x1; any other id returns false
        // and asks for no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpn(com.helper.core.StringObservableField ViewModelSpn, int fieldId) {
        // The same rule holds for spn, which sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mClick at click time and does nothing while no proxy is set.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // Click
                com.garlador.productcenter.ui.nav.activity.EcuActivity.ClickProxy Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.searchEcu();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click
                com.garlador.productcenter.ui.nav.activity.EcuActivity.ClickProxy Click = mClick;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.onSearchClick();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means that changes arriving during the pass
            // set fresh bits and cause another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garlador.productcenter.ui.nav.viewmodel.NavViewModel viewModel = mViewModel;
        com.helper.core.StringObservableField viewModelFmi = null;
        com.helper.core.StringObservableField viewModelSpn = null;
        java.lang.String viewModelFmiGet = null;
        java.lang.String viewModelSpnGet = null;

        // 0x1b is the union of the fmi and spn masks. For example, when only fmi changed the flags
        // are 0x1, which passes 0x19 but not 0x1a, so only etFmi is re-read and set.
        if ((dirtyFlags & 0x1bL) != 0) {



                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.fmi
                            viewModelFmi = viewModel.getFmi();
                        }
                        // Moves the slot-0 listener onto the current fmi field, or drops it when
                        // the model or field is null; in that case viewModelFmiGet stays null and
                        // setText receives null.
                        updateRegistration(0, viewModelFmi);


                        if (viewModelFmi != null) {
                            // read viewModel.fmi.get()
                            viewModelFmiGet = viewModelFmi.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.spn
                            viewModelSpn = viewModel.getSpn();
                        }
                        // Same step for spn on slot 1, so a replaced model stops reporting changes
                        // from its old spn field.
                        updateRegistration(1, viewModelSpn);


                        if (viewModelSpn != null) {
                            // read viewModel.spn.get()
                            viewModelSpnGet = viewModelSpn.get();
                        }
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFmi, viewModelFmiGet);
        }
        // Runs only on the first pass and after invalidateAll, so the watchers and listeners are
        // attached once and not on every text change.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFmi, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFmiandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSpn, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSpnandroidTextAttrChanged);
            this.llEcuEmpty.setOnClickListener(mCallback3);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSpn, viewModelSpnGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.fmi
        flag 1 (0x2L): viewModel.spn
        flag 2 (0x4L): Click
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
