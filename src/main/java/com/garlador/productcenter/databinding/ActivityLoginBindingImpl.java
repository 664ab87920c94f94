/*
 * Concrete binding for the login layout: it fills the two text fields from the view model, writes
 * typed text back to it, and sends four clicks to the click handler. Changes arrive as bits in
 * mDirtyFlags, from the two setters, from the observed userName and password fields through
 * onFieldChange, or from invalidateAll, and executeBindings turns the collected bits into view
 * updates. Clicks go through ClickCallback objects into _internalCallbackOnClick, which reads
 * mClick only when a click happens.
 */
package com.garlador.productcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garlador.productcenter.R;

import callback.ClickCallback;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the checkbox and protocol text, which have ids but no expressions, are listed here,
        // at slots 7 and 8; slots 1 to 6 are the views that carry expressions, found by their
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cb_login_protocol, 7);
        sViewsWithIds.put(R.id.tv_login_protocol, 8);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Views with click bindings but no id, reached only through this binding: slot 4 is a
     * LinearLayout and slot 6 a TextView.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * mCallback1 to mCallback4 are created with source ids 1 to 4, the numbers
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // values
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener retLoginUsernameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Two-way binding from view to model: on each text change the field's text is read and set
        // into viewModel.userName. With no view model or no field, the typed text stays only in
        // the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            //         is viewModel.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(retLoginUsername);
            // viewModel
            com.garlador.productcenter.ui.login.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel.userName
            com.helper.core.StringObservableField viewModelUserName = null;

            if ((viewModel) != (null)) {
                viewModelUserName = viewModel.getUserName();
                if ((viewModelUserName) != (null)) {
                    viewModelUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener retLoginPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(retLoginPassword);
            // viewModel
            com.garlador.productcenter.ui.login.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel.password
            com.helper.core.StringObservableField viewModelPassword = null;

            // Same null checks as for the user name; a missing view model leaves the password
            // unsaved.
            if ((viewModel) != (null)) {
                viewModelPassword = viewModel.getPassword();
                if ((viewModelPassword) != (null)) {
                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus views 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields; slot 0 holds userName and slot 1 password once
        // updateRegistration runs.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
            , (com.garlador.productcenter.ui.widget.view.PasswordEditText) bindings[2]
            , (com.garlador.productcenter.ui.widget.view.RegexEditText) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.btLogin.setTag(null);
        this.retLoginPassword.setTag(null);
        this.retLoginUsername.setTag(null);
        // Clears the binding tags that mapBindings used to find these views.
        this.tvLoginRegister.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        mCallback3 = new ClickCallback(this, 3);
        mCallback4 = new ClickCallback(this, 4);
        // Flags start as all ones; invalidateAll replaces them with 0x10, the bit that means
        // rebind everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed, since 0x10 alone makes executeBindings run every block:
                // 0x10 is part of both masks 0x19 and 0x1a.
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
        // 1 and 4 are the variable ids for click and viewModel; any other id is reported as not
        // set.
        if (1 == variableId) {
            setClick((com.garlador.productcenter.ui.login.activity.LoginActivity.LoginClickHandler) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.garlador.productcenter.ui.login.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.garlador.productcenter.ui.login.activity.LoginActivity.LoginClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 is in no mask of executeBindings, since clicks read mClick when they happen;
            // the rebind only clears it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.garlador.productcenter.ui.login.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both 0x19 and 0x1a, so a new view model makes executeBindings read and
            // observe both of its fields again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for userName, 1 for password.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserName((com.helper.core.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((com.helper.core.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserName(com.helper.core.StringObservableField ViewModelUserName, int fieldId) {
        // fieldId 0 means the whole observable changed, as a set reports; returning true makes the
        // base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(com.helper.core.StringObservableField ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change that arrives while the views
            // are being updated sets new bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.helper.core.StringObservableField viewModelUserName = null;
        java.lang.String viewModelUserNameGet = null;
        com.helper.core.StringObservableField viewModelPassword = null;
        java.lang.String viewModelPasswordGet = null;
        com.garlador.productcenter.ui.login.viewmodel.LoginViewModel viewModel = mViewModel;

        // 0x19 = 0x10 | 0x8 | 0x1: the user name is read again after a full rebind, a new view
        // model or a change to the field. E.g. typing abc sets the field,
        // onChangeViewModelUserName adds 0x1, and this block runs while the password block does
        // not.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                // read viewModel.userName
                viewModelUserName = viewModel.getUserName();
            }
            // Moves observation of slot 0 to the current field, or drops it when the field is
            // null, so the old model's field no longer triggers rebinds.
            updateRegistration(0, viewModelUserName);
            if (viewModelUserName != null) {
                // read viewModel.userName.get()
                viewModelUserNameGet = viewModelUserName.get();
            }
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                // read viewModel.password
                viewModelPassword = viewModel.getPassword();
            }
            // Same for slot 1 and the password field, under mask 0x1a = 0x10 | 0x8 | 0x2.
            updateRegistration(1, viewModelPassword);
            if (viewModelPassword != null) {
                // read viewModel.password.get()
                viewModelPasswordGet = viewModelPassword.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1
            this.btLogin.setOnClickListener(mCallback1);
            // These listeners are set only when 0x10 is in the flags, as after invalidateAll; they
            // do not depend on either variable.
            this.mboundView4.setOnClickListener(mCallback2);
            this.tvLoginRegister.setOnClickListener(mCallback3);
            this.mboundView6.setOnClickListener(mCallback4);
            // The inverse listener becomes the after-change watcher, so each edit of the field
            // flows to viewModel.userName.
            TextViewBindingAdapter.setTextWatcher(this.retLoginUsername, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, retLoginUsernameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.retLoginPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, retLoginPasswordandroidTextAttrChanged);
        }
        // setText leaves the view alone when its text already equals the value, so text written
        // back by the inverse listener does not loop or move the cursor.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.retLoginUsername, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.retLoginPassword, viewModelPasswordGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 is btLogin, 2 the slot 4 LinearLayout, 3 tvLoginRegister and 4 the slot 6
        // TextView; each reads mClick at click time and does nothing when it is null.
        switch(sourceId) {
            case 1: {
                // click
                com.garlador.productcenter.ui.login.activity.LoginActivity.LoginClickHandler click = mClick;
                if ((click) != (null)) {
                    click.onLoginClick();
                }
                break;
            }
            case 2: {
                // click
                com.garlador.productcenter.ui.login.activity.LoginActivity.LoginClickHandler click = mClick;
                if ((click) != (null)) {
                    click.toggleProtocolCheck();
                }
                break;
            }
            case 3: {
                // click
                com.garlador.productcenter.ui.login.activity.LoginActivity.LoginClickHandler click = mClick;
                if ((click) != (null)) {
                    click.onRegisterClick();
                }
                break;
            }
            case 4: {
                // click
                com.garlador.productcenter.ui.login.activity.LoginActivity.LoginClickHandler click = mClick;
                if ((click) != (null)) {
                    click.forgetPassword();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userName
        flag 1 (0x2L): viewModel.password
        flag 2 (0x4L): click
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
