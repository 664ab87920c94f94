/*
 * Connects the information layout's avatar image and its button to an AvatarPicker handler; no
 * data flows into or out of the views. A 7-entry bindings array supplies the views, with the two
 * inputs and two text views placed by id. The single full binding pass installs two ClickCallback
 * listeners. Each click then reads the current handler and calls checkPermissionAndPick or
 * uploadAvatar.
 */
package com.garlador.productcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlador.productcenter.R;

import callback.ClickCallback;

public class ActivityInformationBindingImpl extends ActivityInformationBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four views are placed by id into slots 3 to 6. Slots 0 to 2 hold the root, the
        // avatar image and the button.
        sViewsWithIds.put(R.id.et_info_username, 3);
        sViewsWithIds.put(R.id.tv_username_size, 4);
        sViewsWithIds.put(R.id.et_info_qianming, 5);
        sViewsWithIds.put(R.id.tv_qianming_size, 6);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.Button mboundView2;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    // Long field representing the dirty flags for data bindings.
    private long mDirtyFlags = -1L;

    public ActivityInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the length of the bindings array, slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.garlador.productcenter.ui.widget.view.RegexEditText) bindings[5]
            , (com.garlador.productcenter.ui.widget.view.RegexEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.ivInformationAvatar.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new ClickCallback(this, 2);
        mCallback35 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit that installs the listeners; setClick sets the other
                // bit, 0x1.
                mDirtyFlags = 0x2L;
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
        // 1 is the id passed to notifyPropertyChanged in setClick; any other id is rejected with
        // false.
        if (1 == variableId) {
            setClick((com.garlador.productcenter.ui.login.activity.InformationActivity.AvatarPicker) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.garlador.productcenter.ui.login.activity.InformationActivity.AvatarPicker Click) {
        this.mClick = Click;
        synchronized(this) {
            // executeBindings tests only 0x2, so this bit leads to a pass that changes no view. A
            // new handler still takes effect, because each click reads mClick.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a setClick that arrives during the
            // pass schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Runs only on a full rebind. The two listeners are final fields, so later passes would
        // set the same objects again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivInformationAvatar.setOnClickListener(mCallback35);
            this.mboundView2.setOnClickListener(mCallback36);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.garlador.productcenter.ui.login.activity.InformationActivity.AvatarPicker click = mClick;



        // 1 is a click on the avatar image, which calls checkPermissionAndPick; 2 is a click on
        // the button, which calls uploadAvatar. A null handler ignores both.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.checkPermissionAndPick();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.uploadAvatar();
                }
                break;
            }
        }
    }
}
