/*
 * Keeps the registration form's phone, code, password and new-password inputs in two-way sync with
 * a LoginViewModel, and forwards three clicks to a RegisterActivity.ClickHandler. Setters and
 * observable-field notifications OR bits into the shared mDirtyFlags mask under the object lock
 * and then ask for a rebind. executeBindings takes and clears that mask and updates only the views
 * whose bits were set. Typed text travels back through four InverseBindingListeners into the view
 * model's StringObservableFields, and clicks travel through ClickCallback source ids 1 to 3 into
 * _internalCallbackOnClick. The constructor has to finish with invalidateAll so that the first
 * pass installs the listeners, the watchers and the text.
 */
package com.garlador.productcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlador.productcenter.R;

import callback.ClickCallback;

/**
 * The class is also the ClickCallback.Listener for its own three callbacks, so every click lands
 * in _internalCallbackOnClick with the id its callback was built with.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions get fixed slots in the bindings array:
        // title 8, checkbox 9, protocol text 10. The constructor reads them from those slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_register_title, 8);
        sViewsWithIds.put(R.id.cb_register_protocol, 9);
        sViewsWithIds.put(R.id.tv_register_protocol, 10);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * The root scroll view (slot 0) and the clickable row (slot 7) are kept here because they are
     * not passed to the superclass constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback13;
    /**
     * Click listeners for the send-code view (id 1) and the register button (id 2). mCallback13 is
     * id 3, for the protocol row.
     */
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etRegCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.code.get()
            //         is viewModel.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRegCode);
            // Copies the edit text into viewModel.code whenever the watcher installed by
            // executeBindings reports a change. With no view model or no code field, the typed
            // text stays in the view and is stored nowhere.
            com.garlador.productcenter.ui.login.viewmodel.LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                com.helper.core.StringObservableField viewModelCode = viewModel.getCode();
                if (viewModelCode != null) {
                    viewModelCode.set(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etRegNewPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newPassword.get()
            //         is viewModel.newPassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRegNewPassword);
            // The same path, from etRegNewPassword into viewModel.newPassword.
            com.garlador.productcenter.ui.login.viewmodel.LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                com.helper.core.StringObservableField viewModelNewPassword = viewModel.getNewPassword();
                if (viewModelNewPassword != null) {
                    viewModelNewPassword.set(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etRegPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRegPassword);
            com.garlador.productcenter.ui.login.viewmodel.LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                com.helper.core.StringObservableField viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * The phone input writes to userName, and executeBindings reads userName back into etRegPhone
     * under bit 0x2.
     */
    private androidx.databinding.InverseBindingListener etRegPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            //         is viewModel.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRegPhone);
            com.garlador.productcenter.ui.login.viewmodel.LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                com.helper.core.StringObservableField viewModelUserName = viewModel.getUserName();
                if (viewModelUserName != null) {
                    viewModelUserName.set(callbackArg_0);
                }
            }
        }
    };

    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 11-entry array: slots 0 to 7 hold
        // tagged bound views, and slots 8 to 10 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields. It has to match localFieldIds 0 to 3,
        // which updateRegistration and onFieldChange use.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[6]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (com.garlador.productcenter.ui.widget.view.CountdownView) bindings[3]
            , (com.garlador.productcenter.ui.widget.view.RegexEditText) bindings[2]
            , (com.garlador.productcenter.ui.widget.view.PasswordEditText) bindings[5]
            , (com.garlador.productcenter.ui.widget.view.PasswordEditText) bindings[4]
            , (com.garlador.productcenter.ui.widget.view.RegexEditText) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        // The tags that located the bound views during mapping are reset to null once each view is
        // captured.
        this.btReg.setTag(null);
        this.cvGetCode.setTag(null);
        this.etRegCode.setTag(null);
        this.etRegNewPassword.setTag(null);
        this.etRegPassword.setTag(null);
        this.etRegPhone.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback13 = new ClickCallback(this, 3);
        mCallback11 = new ClickCallback(this, 1);
        mCallback12 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x40 instead of OR-ing it in. Every mask executeBindings tests (0x6f,
                // 0x61, 0x62, 0x64, 0x68, 0x40) contains 0x40, so this one bit forces a full pass
                // that re-reads all four fields.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 1 (click) and 4 (viewModel) are accepted. Any other id returns false and stores
        // nothing.
        if (1 == variableId) {
            setClick((com.garlador.productcenter.ui.login.activity.RegisterActivity.ClickHandler) variable);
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
    public void setClick(@Nullable com.garlador.productcenter.ui.login.activity.RegisterActivity.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings includes 0x10, so this rebind changes no views. The click
            // cases read mClick at the moment of the click, so a new handler takes effect at once.
            mDirtyFlags |= 0x10L;
        }
        // property id of "click"
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.garlador.productcenter.ui.login.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in masks 0x61, 0x62, 0x64 and 0x68, so a new or null view model re-reads
            // all four fields, moves their registrations and resets all four texts.
            mDirtyFlags |= 0x20L;
        }
        // property id of "viewModel"
        notifyPropertyChanged(4);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 code, 1 userName, 2
        // newPassword, 3 password. A true result tells the base class to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCode((com.helper.core.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelUserName((com.helper.core.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelNewPassword((com.helper.core.StringObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((com.helper.core.StringObservableField) object, fieldId);
        }
        return false;
    }
    // field id 0 means "all properties changed"
    private boolean onChangeViewModelCode(com.helper.core.StringObservableField ViewModelCode, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the code bit. Other property ids are ignored
        // and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(com.helper.core.StringObservableField ViewModelUserName, int fieldId) {
        // The same rule holds for userName with bit 0x2, and for newPassword and password below
        // with bits 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPassword(com.helper.core.StringObservableField ViewModelNewPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(com.helper.core.StringObservableField ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask inside the lock means a change that arrives during this
            // pass sets fresh bits and schedules another rebind, instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetCodeGet = null;
        com.helper.core.StringObservableField viewModelCode = null;
        java.lang.String viewModelGetNewPasswordGet = null;
        com.helper.core.StringObservableField viewModelUserName = null;
        com.helper.core.StringObservableField viewModelNewPassword = null;
        java.lang.String viewModelGetUserNameGet = null;
        java.lang.String viewModelGetPasswordGet = null;
        com.garlador.productcenter.ui.login.viewmodel.LoginViewModel viewModel = mViewModel;
        com.helper.core.StringObservableField viewModelPassword = null;

        // 0x6f is every bit except click (0x10), so a change to the click handler alone skips all
        // field reads.
        if ((dirtyFlags & 0x6fL) != 0) {
            // 0x61 covers code, viewModel or a full pass. Example: after setViewModel the mask is
            // 0x20, and 0x20 & 0x61 = 0x20, so code is read again. After a code change alone
            // (0x1), the other three field blocks are skipped.
            if ((dirtyFlags & 0x61L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.code
                        viewModelCode = viewModel.getCode();
                    }
                    // Moves the slot-0 listener to the current code field, or removes it when the
                    // view model or the field is null, so later set calls arrive in onFieldChange
                    // as localFieldId 0.
                    updateRegistration(0, viewModelCode);


                    if (viewModelCode != null) {
                        // read viewModel.code.get()
                        viewModelGetCodeGet = viewModelCode.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
                    updateRegistration(1, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelGetUserNameGet = viewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.newPassword
                        viewModelNewPassword = viewModel.getNewPassword();
                    }
                    updateRegistration(2, viewModelNewPassword);


                    if (viewModelNewPassword != null) {
                        // read viewModel.newPassword.get()
                        viewModelGetNewPasswordGet = viewModelNewPassword.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateRegistration(3, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelGetPasswordGet = viewModelPassword.get();
                    }
            }
        }
        // The click listeners and text watchers depend on no variable, so they are set only on a
        // full pass (0x40).
        if ((dirtyFlags & 0x40L) != 0) {

            this.btReg.setOnClickListener(mCallback12);
            this.cvGetCode.setOnClickListener(mCallback11);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRegCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRegCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRegNewPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRegNewPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRegPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRegPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRegPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRegPhoneandroidTextAttrChanged);
            this.mboundView7.setOnClickListener(mCallback13);
        }
        // With no view model or no field, the text is set to null.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRegCode, viewModelGetCodeGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRegNewPassword, viewModelGetNewPasswordGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRegPassword, viewModelGetPasswordGet);
        }
        // etRegPhone shows userName, which matches the phone watcher that writes to userName.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRegPhone, viewModelGetUserNameGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The handler is read at click time. If no handler is set, the click does nothing.
        switch(sourceId) {
            case 1: {
                com.garlador.productcenter.ui.login.activity.RegisterActivity.ClickHandler click = mClick;
                if (click != null) {
                    click.onSendCodeClick();
                }
                break;
            }
            case 2: {
                com.garlador.productcenter.ui.login.activity.RegisterActivity.ClickHandler click = mClick;
                if (click != null) {
                    click.onRegisterClick();
                }
                break;
            }
            case 3: {
                com.garlador.productcenter.ui.login.activity.RegisterActivity.ClickHandler click = mClick;
                if (click != null) {
                    click.onProtocolToggle();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.code
        flag 1 (0x2L): viewModel.userName
        flag 2 (0x4L): viewModel.newPassword
        flag 3 (0x8L): viewModel.password
        flag 4 (0x10L): click
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
