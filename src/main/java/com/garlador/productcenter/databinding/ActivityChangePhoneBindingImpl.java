/*
 * Binds the change-phone screen two ways to a ChangeViewModel and sends its two click targets to a
 * ChangePhoneActivity.ClickHandler. Setters and observed-field callbacks only OR bits into
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock and pushes only the affected values into the views. Text typed into etChangePhone and the
 * second edit text flows back through the two inverse listeners into the view model's userName and
 * code fields, whose set calls reach onFieldChange and schedule another pass. Clicks go through
 * ClickCallback to _internalCallbackOnClick, which reads the current handler at click time.
 */
package com.garlador.productcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.helper.core.StringObservableField;
import com.garlador.productcenter.R;
import com.garlador.productcenter.ui.mine.activity.ChangePhoneActivity;
import com.garlador.productcenter.ui.mine.viewmodel.ChangeViewModel;
import com.garlador.productcenter.ui.widget.view.CountdownView;
import com.garlador.productcenter.ui.widget.view.RegexEditText;

import callback.ClickCallback;

/**
 * Implements ClickCallback.Listener so the two ClickCallback objects built in the constructor
 * report back here with their source id.
 */
public class ActivityChangePhoneBindingImpl extends ActivityChangePhoneBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the title needs an id entry; the other bound views are found by their layout tags
        // and fill slots 0 to 4.
        sViewsWithIds.put(R.id.tv_change_title, 5);
    }

    // views
    @NonNull
    private final NestedScrollView mboundView0;

    /**
     * The second edit text, mirrored to viewmodel.code; it has no public field, so it is kept
     * here.
     */
    @NonNull
    private final RegexEditText mboundView2;

    // listeners
    @Nullable
    private final View.OnClickListener mCallback21;

    /**
     * mCallback21 (source 1) is attached to cvGetCode and this one (source 2) to btChangeSuccess
     * in executeBindings.
     */
    @Nullable
    private final View.OnClickListener mCallback22;

    // Inverse Binding Event Handlers
    private InverseBindingListener etChangePhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of etChangePhone and copies the text into viewmodel.userName;
        // if the view model or its userName field is null at that moment, the text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewmodel.userName.get()
            //         is viewmodel.userName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etChangePhone);
            // localize variables for thread safety
            // viewmodel
            ChangeViewModel viewmodel = mViewmodel;
            // viewmodel.userName
            StringObservableField viewmodelUserName = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.userName != null
            boolean viewmodelUserNameJavaLangObjectNull = false;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {

                viewmodelUserName = viewmodel.getUserName();

                viewmodelUserNameJavaLangObjectNull = (viewmodelUserName) != (null);
                if (viewmodelUserNameJavaLangObjectNull) {

                    // This set reaches onFieldChange for slot 0, which marks bit 0x1 and schedules
                    // a pass that writes the same text back into the view.
                    viewmodelUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirror of the listener above for the second edit text and viewmodel.code; a set there marks
     * bit 0x2.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.code.get()
            //         is viewmodel.code.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewmodel
            ChangeViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.code != null
            boolean viewmodelCodeJavaLangObjectNull = false;
            // viewmodel.code
            StringObservableField viewmodelCode = null;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {

                viewmodelCode = viewmodel.getCode();

                viewmodelCodeJavaLangObjectNull = (viewmodelCode) != (null);
                if (viewmodelCodeJavaLangObjectNull) {

                    viewmodelCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // Dirty Flag
    private long mDirtyFlags = -1L;

    public ActivityChangePhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: indices 0 to 4 come from tagged views and index 5 from the tv_change_title
        // entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityChangePhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count: slot 0 observes viewmodel.userName and slot 1
        // viewmodel.code.
        super(bindingComponent, root, 2
        , (Button) bindings[4]
        , (CountdownView) bindings[3]
        , (RegexEditText) bindings[1]
        , (TextView) bindings[5]
        );
        // The tags were needed only by mapBindings to find these views, so they are reset to null.
        this.btChangeSuccess.setTag(null);
        this.cvGetCode.setTag(null);
        this.etChangePhone.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (RegexEditText) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new ClickCallback(this, 1);
        mCallback22 = new ClickCallback(this, 2);
        // Sets the full-invalidate bit so the first executeBindings attaches all listeners and
        // fills both text fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x10 alone enters every branch of executeBindings, so any
                // other pending bits add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the click bit 0x4, which executeBindings
            // never acts on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1: click, 5: viewmodel
        if (1 == variableId) {
            // Ids 1 and 5 are handled; a value of the wrong type fails with ClassCastException on
            // these casts.
            setClick((ChangePhoneActivity.ClickHandler) variable);
        }
        else if (5 == variableId) {
            setViewmodel((ChangeViewModel) variable);
        }
        else {
            // Any other id returns false, telling the caller that this binding has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable ChangePhoneActivity.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Only bit 0x4 is set; no view depends on the handler, because clicks read mClick when
            // they happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable ChangeViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read both fields and move both observers onto the new
            // view model's objects.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration slots in executeBindings; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelUserName((StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewmodelCode((StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelUserName(StringObservableField ViewmodelUserName, int fieldId) {
        // Only fieldId 0 marks the value dirty; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCode(StringObservableField ViewmodelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Bits: 0x1 userName changed, 0x2 code changed, 0x4 click set, 0x8 viewmodel set, 0x10
        // full invalidate. Copying and zeroing them under the lock means a setter that runs during
        // this pass leaves new bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewmodel.userName
        StringObservableField viewmodelUserName = null;
        // viewmodel.userName.get()
        java.lang.String viewmodelUserNameGet = null;
        // viewmodel
        ChangeViewModel viewmodel = mViewmodel;
        // viewmodel.code.get()
        java.lang.String viewmodelCodeGet = null;
        // viewmodel.code
        StringObservableField viewmodelCode = null;

        // 0x1b is every bit except 0x4, so setting only the click handler skips all of this.
        if ((dirtyFlags & 0x1bL) != 0) {

                // 0x19 covers userName, viewmodel and full invalidate. After setViewmodel alone,
                // dirtyFlags is 0x8: 0x8 & 0x19 = 0x8, so userName is re-read, and 0x8 & 0x1a =
                // 0x8, so code is too.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.userName
                            viewmodelUserName = viewmodel.getUserName();
                        }
                        // Moves the observer for slot 0 onto the current userName object; passing
                        // null removes it, so a replaced view model's field no longer marks this
                        // binding dirty.
                        updateRegistration(0, viewmodelUserName);

                        // With a null view model or field the value stays null, and the view still
                        // receives that null text.
                        if (viewmodelUserName != null) {
                            // read viewmodel.userName.get()
                            viewmodelUserNameGet = viewmodelUserName.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.code
                            viewmodelCode = viewmodel.getCode();
                        }
                        // Same for slot 1, the code field, which onFieldChange maps back to bit
                        // 0x2.
                        updateRegistration(1, viewmodelCode);

                        if (viewmodelCode != null) {
                            // read viewmodel.code.get()
                            viewmodelCodeGet = viewmodelCode.get();
                        }
                }
        }
        // Click listeners and text watchers are attached only on a full invalidate; they hold
        // fixed callback objects, so later passes leave them in place.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btChangeSuccess.setOnClickListener(mCallback22);
            this.cvGetCode.setOnClickListener(mCallback21);
            // The inverse listener passed last is called on each text change, feeding typed text
            // into viewmodel.userName.
            TextViewBindingAdapter.setTextWatcher(this.etChangePhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etChangePhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs whenever userName may have changed; TextViewBindingAdapter.setText compares
            // with the current text first, so writing back what the user just typed does not
            // cycle.
            TextViewBindingAdapter.setText(this.etChangePhone, viewmodelUserNameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewmodelCodeGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // mClick is read at click time, so a handler set after binding takes effect without a
        // rebind; a null handler makes the click do nothing.
        switch(sourceId)
        {
            // Source 1 is the listener on cvGetCode.
            case 1: {
                // localize variables for thread safety
                // click
                ChangePhoneActivity.ClickHandler click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.requestCode();
                }
                break;
            }
            // Source 2 is the listener on btChangeSuccess.
            case 2: {
                // localize variables for thread safety
                // click
                ChangePhoneActivity.ClickHandler click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.submit();
                }
                break;
            }
        }
    }
}
