/*
 * Concrete binding for activity_change_password. It keeps two password inputs in two-way sync with
 * the ChangeViewModel's oldpassword and newpassword observable fields, and it forwards clicks on
 * the button to the click handler. Setters and field-change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes a snapshot of those bits and updates only the
 * views whose mask matches. Text the user types flows back into the model fields through the two
 * InverseBindingListener instances, and their change callbacks then set the matching bit again.
 */
package com.garlador.productcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlador.productcenter.R;

import callback.ClickCallback;

public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only this input is found by id; mapBindings fills slots 1 to 3 from the layout's bound
        // views.
        sViewsWithIds.put(R.id.et_change_password_two, 4);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final com.garlador.productcenter.ui.widget.view.RegexEditText mboundView1;
    @NonNull
    private final com.garlador.productcenter.ui.widget.view.PasswordEditText mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher that executeBindings attaches to mboundView1, on each edit,
        // to copy the current text into model.oldpassword.
        @Override
        public void onChange() {
            // Inverse of model.oldpassword.get()
            //         is model.oldpassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // model.oldpassword
            com.helper.core.StringObservableField modelOldpassword = null;
            // model
            com.garlador.productcenter.ui.mine.viewmodel.ChangeViewModel model = mModel;
            // model != null
            boolean modelOldpasswordJavaLangObjectNull = false;



            // The two null checks guard the write: with no model or no field, the edit is dropped
            // quietly instead of throwing.
            modelOldpasswordJavaLangObjectNull = (model) != (null);
            if (modelOldpasswordJavaLangObjectNull) {




                modelOldpassword = model.getOldpassword();

                boolean modelOldpasswordJavaLangObjectNull1 = false;

                modelOldpasswordJavaLangObjectNull1 = (modelOldpassword) != (null);
                if (modelOldpasswordJavaLangObjectNull1) {




                    // Setting the field fires onChangeModelOldpassword, which sets bit 0x1, so the
                    // next rebind pushes this text back to mboundView1.
                    modelOldpassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Follows the same path as the listener above, but for mboundView2 and model.newpassword,
        // whose change sets bit 0x2.
        @Override
        public void onChange() {
            // Inverse of model.newpassword.get()
            //         is model.newpassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // model.newpassword
            com.helper.core.StringObservableField modelNewpassword = null;
            // model
            com.garlador.productcenter.ui.mine.viewmodel.ChangeViewModel model = mModel;
            // model != null
            boolean modelNewpasswordJavaLangObjectNull = false;



            modelNewpasswordJavaLangObjectNull = (model) != (null);
            if (modelNewpasswordJavaLangObjectNull) {




                modelNewpassword = model.getNewpassword();

                boolean modelNewpasswordJavaLangObjectNull1 = false;

                modelNewpasswordJavaLangObjectNull1 = (modelNewpassword) != (null);
                if (modelNewpasswordJavaLangObjectNull1) {




                    modelNewpassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the NestedScrollView root, 1 to 3 are the two bound password inputs and
        // the button, and 4 is etChangePasswordTwo.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves registration slots 0 and 1 for the oldpassword and
        // newpassword fields, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.garlador.productcenter.ui.widget.view.PasswordEditText) bindings[4]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.garlador.productcenter.ui.widget.view.RegexEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.garlador.productcenter.ui.widget.view.PasswordEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 means a full refresh: it is part of both text masks, and it is the only
                // bit that triggers the listener wiring.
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
        // Variable id 3 is the model and id 1 is the click handler; any other id returns false,
        // telling the caller the variable is not part of this layout.
        if (3 == variableId) {
            setModel((com.garlador.productcenter.ui.mine.viewmodel.ChangeViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.garlador.productcenter.ui.mine.activity.ChangePasswordActivity.ChangePasswordClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.garlador.productcenter.ui.mine.viewmodel.ChangeViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 is in both text masks, so a new model refreshes both inputs and moves both
            // field registrations to the new model's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.garlador.productcenter.ui.mine.activity.ChangePasswordActivity.ChangePasswordClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x8 is in no mask in executeBindings, because the handler is read when the
            // button is clicked; a new handler needs no view update.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for oldpassword, 1 for
        // newpassword.
        switch (localFieldId) {
            case 0 :
                return onChangeModelOldpassword((com.helper.core.StringObservableField) object, fieldId);
            case 1 :
                return onChangeModelNewpassword((com.helper.core.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelOldpassword(com.helper.core.StringObservableField ModelOldpassword, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the binding dirty; any other property id returns false and
            // causes no rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelNewpassword(com.helper.core.StringObservableField ModelNewpassword, int fieldId) {
        switch (fieldId) {
            // Same rule as above, except that it sets bit 0x2, which only the new-password mask
            // tests.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a change that arrives while the views
        // update sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelNewpasswordJavaLangObjectNullModelNewpasswordGet = null;
        java.lang.String modelOldpasswordJavaLangObjectNullModelOldpasswordGet = null;
        com.helper.core.StringObservableField modelOldpassword = null;
        com.helper.core.StringObservableField modelNewpassword = null;
        com.garlador.productcenter.ui.mine.viewmodel.ChangeViewModel model = mModel;

        // 0x15 = 0x10 | 0x4 | 0x1: re-read the old password on a full refresh, a new model or an
        // oldpassword change. Example: typing in the old-password input sets only 0x1, so this
        // block runs and the 0x16 block is skipped.
        if ((dirtyFlags & 0x15L) != 0) {

                if (model != null) {
                    // read model.oldpassword
                    modelOldpassword = model.getOldpassword();
                }
                // Registering null when the model is null drops the listener on the previous
                // field, so a discarded model no longer triggers rebinds.
                updateRegistration(0, modelOldpassword);


                if (modelOldpassword != null) {
                    // read model.oldpassword.get()
                    modelOldpasswordJavaLangObjectNullModelOldpasswordGet = modelOldpassword.get();
                }
        }
        // 0x16 = 0x10 | 0x4 | 0x2: the same rule for the new password.
        if ((dirtyFlags & 0x16L) != 0) {

                if (model != null) {
                    // read model.newpassword
                    modelNewpassword = model.getNewpassword();
                }
                updateRegistration(1, modelNewpassword);


                if (modelNewpassword != null) {
                    // read model.newpassword.get()
                    modelNewpasswordJavaLangObjectNullModelNewpasswordGet = modelNewpassword.get();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelOldpasswordJavaLangObjectNullModelOldpasswordGet);
        }
        // The listeners are attached only on a 0x10 pass; later passes leave the watchers and the
        // click listener already in place.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            this.mboundView3.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelNewpasswordJavaLangObjectNullModelNewpasswordGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.garlador.productcenter.ui.mine.activity.ChangePasswordActivity.ChangePasswordClickHandler click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // mClick is read at click time, so a handler set after the last rebind is still used; with
        // no handler, the click is ignored.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


            click.submitNewPassword();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
