/*
 * Gives typed references to the two buttons and the title image of the reward_dialog layout. A
 * subclass fills the final fields through the protected constructor. The inflate methods always
 * inflate with no parent and without attaching, since the view is meant to be set as a dialog's
 * content.
 */
package com.galberia.lightdelight.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galberia.lightdelight.R;

public abstract class RewardDialogBinding extends ViewDataBinding {

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final ImageView dialogTitle;

    /**
     * The view arguments are stored in the same order as the parameters, so the subclass must pass
     * btnCancel, btnOk and dialogTitle in that order.
     */
    protected RewardDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnCancel, Button btnOk, ImageView dialogTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.dialogTitle = dialogTitle;
    }

    @NonNull
    public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and attachToRoot false mean the root keeps no parent layout params until
        // it is placed in a window.
        return ViewDataBinding.<RewardDialogBinding>inflateInternal(inflater, R.layout.reward_dialog, null, false, component);
    }
}
