/*
 * Binds the forget-password layout to a LoginViewModel in both directions and routes its two
 * clicks to a ForgetButtonHandler. Four StringObservableField values in the view model (code,
 * userName, newPassword, password) fill four text inputs. Edits in those inputs flow back through
 * inverse listeners that write into the same fields. Field changes, the variable setters and
 * invalidateAll each OR a bit into mDirtyFlags and request a rebind. executeBindings later takes
 * the flags and updates only the views whose bits are set, while clicks pass through ClickCallback
 * objects into _internalCallbackOnClick, which reads the current handler at click time.
 */
package com.garlador.productcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garlador.productcenter.R;
import com.garlador.productcenter.ui.login.viewmodel.LoginViewModel;

import callback.ClickCallback;

public class ActivityForgetBindingImpl extends ActivityForgetBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Places the title, the only view looked up by id, in slot 7 of the bindings array; the
        // table has no entries for the other slots.
        sViewsWithIds.put(R.id.tv_folder_title, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener retForgetCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(retForgetCode);
            // localize variables for thread safety
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;
            // viewModel
            LoginViewModel viewModel = mViewModel;
            // viewModel.code
            com.helper.core.StringObservableField viewModelCode = null;

            viewModelCodeJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCodeJavaLangObjectNull) {

                viewModelCode = viewModel.getCode();

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {

                    // Setting the field notifies its observers, which reaches
                    // onChangeViewModelCode and schedules a rebind. TextViewBindingAdapter.setText
                    // then finds the same text and leaves the view as it is, so the edit does not
                    // loop.
                    viewModelCode.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same round trip as the code listener, for the new-password input and viewModel.newPassword.
     */
    private InverseBindingListener retForgetNewpasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(retForgetNewpassword);
            // localize variables for thread safety
            // viewModel.newPassword != null
            boolean viewModelNewPasswordJavaLangObjectNull = false;
            // viewModel
            LoginViewModel viewModel = mViewModel;
            // viewModel.newPassword
            com.helper.core.StringObservableField viewModelNewPassword = null;

            viewModelNewPasswordJavaLangObjectNull = (viewModel) != (null);
            if (viewModelNewPasswordJavaLangObjectNull) {

                viewModelNewPassword = viewModel.getNewPassword();

                viewModelNewPasswordJavaLangObjectNull = (viewModelNewPassword) != (null);
                if (viewModelNewPasswordJavaLangObjectNull) {

                    viewModelNewPassword.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same round trip, for the password input and viewModel.password.
     */
    private InverseBindingListener retForgetPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(retForgetPassword);
            // localize variables for thread safety
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel
            LoginViewModel viewModel = mViewModel;
            // viewModel.password
            com.helper.core.StringObservableField viewModelPassword = null;

            viewModelPasswordJavaLangObjectNull = (viewModel) != (null);
            if (viewModelPasswordJavaLangObjectNull) {

                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {

                    viewModelPassword.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same round trip, for the username input and viewModel.userName.
     */
    private InverseBindingListener retForgetUsernameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(retForgetUsername);
            // localize variables for thread safety
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;
            // viewModel
            LoginViewModel viewModel = mViewModel;
            // viewModel.userName
            com.helper.core.StringObservableField viewModelUserName = null;

            viewModelUserNameJavaLangObjectNull = (viewModel) != (null);
            if (viewModelUserNameJavaLangObjectNull) {

                viewModelUserName = viewModel.getUserName();

                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {

                    viewModelUserName.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // Long field representing the dirty flags for data bindings.
    private long mDirtyFlags = -1L;

    public ActivityForgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an 8-entry array (slots 0 to 7) with the layout's
        // bound views, which the private constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityForgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots: code, userName, newPassword and password use slots
        // 0 to 3 in updateRegistration and onFieldChange. The view slots are 1 username, 2 code, 3
        // countdown, 4 password, 5 new password, 6 submit button and 7 title.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[6]
            , (com.garlador.productcenter.ui.widget.view.CountdownView) bindings[3]
            , (com.garlador.productcenter.ui.widget.view.RegexEditText) bindings[2]
            , (com.garlador.productcenter.ui.widget.view.PasswordEditText) bindings[5]
            , (com.garlador.productcenter.ui.widget.view.PasswordEditText) bindings[4]
            , (com.garlador.productcenter.ui.widget.view.RegexEditText) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that the layout used to mark the bound views, so each view's tag is free
        // again.
        this.btForget.setTag(null);
        this.cvGetCode.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.retForgetCode.setTag(null);
        this.retForgetNewpassword.setTag(null);
        this.retForgetPassword.setTag(null);
        this.retForgetUsername.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 2);
        mCallback1 = new ClickCallback(this, 1);
        // Forces a first full pass, so the listeners are installed and the inputs get their
        // initial text even before any variable is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Because 0x40 is in every mask tested in
                // executeBindings, this single bit refreshes every view. The bits are 0x1 code,
                // 0x2 userName, 0x4 newPassword, 0x8 password, 0x10 click, 0x20 viewModel and 0x40
                // full rebind.
                mDirtyFlags = 0x40L;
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
        // Ids 1 and 4 match the ids passed to notifyPropertyChanged in setClick and setViewModel.
        // Any other id changes nothing and returns false.
        if (1 == variableId) {
            setClick((com.garlador.productcenter.ui.login.activity.ForgetActivity.ForgetButtonHandler) variable);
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
    public void setClick(@Nullable com.garlador.productcenter.ui.login.activity.ForgetActivity.ForgetButtonHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x10 is not in mask 0x6f, so a new handler alone rereads no view-model data. It
            // still takes effect, because _internalCallbackOnClick reads mClick on every click.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.garlador.productcenter.ui.login.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in all four per-field masks (0x61, 0x62, 0x64, 0x68), so a new view model
            // re-registers every field and resets the text of every input.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration. An unknown
        // slot returns false and marks nothing dirty.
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
    private boolean onChangeViewModelCode(com.helper.core.StringObservableField ViewModelCode, int fieldId) {
        // Only fieldId 0 sets the code bit 0x1 and reports a change; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(com.helper.core.StringObservableField ViewModelUserName, int fieldId) {
        // Same rule for userName, setting bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPassword(com.helper.core.StringObservableField ViewModelNewPassword, int fieldId) {
        // Same rule for newPassword, setting bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(com.helper.core.StringObservableField ViewModelPassword, int fieldId) {
        // Same rule for password, setting bit 0x8.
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
            // Takes and clears the flags in one locked step. A change that arrives while the views
            // are being updated then sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.userName.get()
        java.lang.String viewModelUserNameGet1 = null;
        // viewModel.password.get()
        java.lang.String viewModelPasswordGet1 = null;
        // viewModel.newPassword
        com.helper.core.StringObservableField viewModelNewPassword = null;
        // viewModel.code
        com.helper.core.StringObservableField viewModelCode = null;
        // viewModel.password
        com.helper.core.StringObservableField viewModelPassword = null;
        // viewModel.code.get()
        java.lang.String viewModelCodeGet1 = null;
        // viewModel.userName
        com.helper.core.StringObservableField viewModelUserName = null;
        // viewModel.newPassword.get()
        java.lang.String viewModelNewPasswordGet1 = null;
        // viewModel
        LoginViewModel viewModel = mViewModel;

        // 0x6f covers every bit except click (0x10), so view-model data is read only when the view
        // model, one of its fields or a full rebind is pending.
        if ((dirtyFlags & 0x6fL) != 0) {


            // read viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Example: after only the code field changes, dirtyFlags is 0x1. 0x1 & 0x61 is
            // nonzero, but 0x1 & 0x62, 0x64 and 0x68 are all zero, so only this block runs and
            // only retForgetCode gets new text.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.code
                        viewModelCode = viewModel.getCode();
                    }

                    // Registers the field in slot 0 so that its changes reach
                    // onChangeViewModelCode. Passing null drops the earlier registration, so a
                    // replaced view model's field no longer drives this input.
                    updateRegistration(0, viewModelCode);


                    if (viewModelCode != null) {
                        // read viewModel.code.get()
                        viewModelCodeGet1 = viewModelCode.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }

                    // Slot 1, matching onChangeViewModelUserName.
                    updateRegistration(1, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet1 = viewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.newPassword
                        viewModelNewPassword = viewModel.getNewPassword();
                    }

                    // Slot 2, matching onChangeViewModelNewPassword.
                    updateRegistration(2, viewModelNewPassword);


                    if (viewModelNewPassword != null) {
                        // read viewModel.newPassword.get()
                        viewModelNewPasswordGet1 = viewModelNewPassword.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }

                    // Slot 3, matching onChangeViewModelPassword.
                    updateRegistration(3, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet1 = viewModelPassword.get();
                    }
            }
        }
        // Listeners are installed only when the full-rebind bit 0x40, set by invalidateAll, is
        // present. They stay fixed afterward and look up mViewModel and mClick only when they
        // fire.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btForget.setOnClickListener(mCallback2);
            this.cvGetCode.setOnClickListener(mCallback1);
            // Attaches only the inverse listener, so every edit of the code input runs
            // retForgetCodeandroidTextAttrChanged; the three null callbacks add no other text
            // hooks.
            TextViewBindingAdapter.setTextWatcher(this.retForgetCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, retForgetCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.retForgetNewpassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, retForgetNewpasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.retForgetPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, retForgetPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.retForgetUsername, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, retForgetUsernameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Uses the same mask as the read above, so viewModelCodeGet1 holds this pass's value,
            // or null when the view model or its field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.retForgetCode, viewModelCodeGet1);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.retForgetNewpassword, viewModelNewPasswordGet1);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.retForgetPassword, viewModelPasswordGet1);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.retForgetUsername, viewModelUserNameGet1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.garlador.productcenter.ui.login.activity.ForgetActivity.ForgetButtonHandler click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // sourceId is the id each ClickCallback was built with: 1 comes from cvGetCode and 2 from
        // btForget. A null handler turns either click into a no-op.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.onSendCodeClick();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.onSubmitClick();
                }
                break;
            }
        }
    }
}
