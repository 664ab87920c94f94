/*
 * Binds the activity_verification layout in both directions. It shows the LoginViewModel's
 * userName and code fields in the two inputs, writes typed text back into those fields, and
 * forwards clicks on three views to the ClickHandler. Setters and observed field changes OR bits
 * into mDirtyFlags under the object lock and request a rebind. executeBindings then takes and
 * clears the bits and updates only the views whose bits are set. It also registers observation
 * through updateRegistration, slot 0 for userName and slot 1 for code, which routes later field
 * changes back through onFieldChange.
 */
package com.garlador.productcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlador.productcenter.R;

import callback.ClickCallback;

public class ActivityVerificationBindingImpl extends ActivityVerificationBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The checkbox and the protocol text view are located by id and placed at indices 6 and 7
        // of the bindings array; indices 0 to 5 hold the other views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cb_login_protocol, 6);
        sViewsWithIds.put(R.id.tv_login_protocol, 7);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Click ids: 1 for the countdown view (onGetCodeClick), 2 for the button (onLoginClick), 3 for
     * the LinearLayout (onProtocolToggle).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Runs when the code input's text changes and copies that text into viewModel.code; with no
     * view model or no code field, the edit is dropped. When the stored value changes,
     * onChangeViewModelCode sets bit 0x2 and the rebind writes the string back into the input.
     */
    private androidx.databinding.InverseBindingListener etNoCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.code.get()
            //         is viewModel.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNoCode);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.code
            androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;
            // viewModel
            com.garlador.productcenter.ui.login.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCode = viewModel.getCode();

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {




                    viewModelCode.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Works like the code listener but copies the other input's text into viewModel.userName, so
     * the resulting change marks bit 0x1.
     */
    private androidx.databinding.InverseBindingListener etNoPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            //         is viewModel.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNoPhone);
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userName
            androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
            // viewModel
            com.garlador.productcenter.ui.login.viewmodel.LoginViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserName = viewModel.getUserName();

                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {




                    viewModelUserName.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * Bits: 0x1 userName changed, 0x2 code changed, 0x4 click handler set, 0x8 view model set,
     * 0x10 full rebind. The value starts with all bits set until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;
    public ActivityVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves observer slots 0 and 1 for updateRegistration; of the
        // mapped views, index 1 is the userName input and index 2 the code input.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (com.garlador.productcenter.ui.widget.view.CountdownView) bindings[3]
            , (com.garlador.productcenter.ui.widget.view.RegexEditText) bindings[2]
            , (com.garlador.productcenter.ui.widget.view.RegexEditText) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.btNoLogin.setTag(null);
        this.cvGetCode.setTag(null);
        this.etNoCode.setTag(null);
        this.etNoPhone.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickCallback(this, 3);
        mCallback3 = new ClickCallback(this, 1);
        mCallback4 = new ClickCallback(this, 2);
        // Queues the first rebind, which attaches the click listeners and text watchers and reads
        // both fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough because every mask tested in executeBindings includes it,
                // so every section runs.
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
        // Id 1 is the click handler and id 4 the view model; any other id returns false so the
        // caller knows it was not handled.
        if (1 == variableId) {
            setClick((com.garlador.productcenter.ui.login.activity.VerificationActivity.ClickHandler) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.garlador.productcenter.ui.login.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.garlador.productcenter.ui.login.activity.VerificationActivity.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets only 0x4, which no section of executeBindings tests; the listeners read mClick
            // at click time, so no view needs updating.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.garlador.productcenter.ui.login.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls inside both 0x19 and 0x1a, so a new view model re-reads and re-registers
            // both fields and refreshes both inputs.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one passed to updateRegistration: 0 is viewModel.userName and 1
        // is viewModel.code; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserName((com.helper.core.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelCode((com.helper.core.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserName(com.helper.core.StringObservableField ViewModelUserName, int fieldId) {
        // fieldId 0 is the whole-value change an observable field reports; other ids leave the
        // flags untouched and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode(com.helper.core.StringObservableField ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int The_CallbackId, android.view.View view) {
        // Each case copies mClick into a local so the null check and the call use one reference;
        // with no handler, a click does nothing.
        switch(The_CallbackId) {
            case 3: {
                // click
                com.garlador.productcenter.ui.login.activity.VerificationActivity.ClickHandler Click = mClick;
                // click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {







                    Click.onProtocolToggle();
                }
                break;
            }
            case 1: {
                // click
                com.garlador.productcenter.ui.login.activity.VerificationActivity.ClickHandler Click = mClick;
                // click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.onGetCodeClick();
                }
                break;
            }
            case 2: {
                // click
                com.garlador.productcenter.ui.login.activity.VerificationActivity.ClickHandler Click = mClick;
                // click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {




                    Click.onLoginClick();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock keeps any bit set during this pass for
            // the next rebind.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserNameGet = null;
        com.helper.core.StringObservableField viewModelUserName = null;
        java.lang.String viewModelCodeGet = null;
        com.helper.core.StringObservableField viewModelCode = null;
        com.garlador.productcenter.ui.login.viewmodel.LoginViewModel viewModel = mViewModel;

        // 0x1b is the union of 0x19 (userName, view model, full) and 0x1a (code, view model,
        // full). For example, a code change gives 0x2, which matches 0x1a but not 0x19, so only
        // the code input is read and set.
        if ((dirtyFlags & 0x1bL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
                    // Runs even when viewModelUserName is null, so slot 0 tracks whatever the
                    // current view model returns.
                    updateRegistration(0, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.code
                        viewModelCode = viewModel.getCode();
                    }
                    updateRegistration(1, viewModelCode);


                    if (viewModelCode != null) {
                        // read viewModel.code.get()
                        viewModelCodeGet = viewModelCode.get();
                    }
                }
        }
        // Listeners and text watchers are fixed objects, so they are attached only on a full
        // rebind.
        if ((dirtyFlags & 0x10L) != 0) {

                this.btNoLogin.setOnClickListener(mCallback4);
                this.cvGetCode.setOnClickListener(mCallback3);
                // Only the inverse listener is passed, so the watcher's sole job is to report text
                // changes back to the view model.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNoCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNoCodeandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNoPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNoPhoneandroidTextAttrChanged);
                this.mboundView5.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // Sets the input from the value read above, or null when the view model or its
                // field is missing.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNoCode, viewModelCodeGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNoPhone, viewModelUserNameGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.userName
        flag 1 (0x2L): viewModel.code
        flag 2 (0x4L): click
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
