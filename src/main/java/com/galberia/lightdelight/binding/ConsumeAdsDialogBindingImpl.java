/*
 * Builds the binding for the three-choice radio dialog from an inflated view tree. mapBindings
 * fills a seven-slot array: the root LinearLayout goes in slot 0, and each id'd view goes in the
 * slot given by sViewsWithIds. The private constructor passes these slots to the base class. No
 * variables are bound, so the dirty flag only tracks whether a rebind has run.
 */
package com.galberia.lightdelight.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galberia.lightdelight.R;

public class ConsumeAdsDialogBindingImpl extends ConsumeAdsDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The group is in slot 1, the three radio buttons in slots 2 to 4, and cancel and OK in
        // slots 5 and 6; the length of 7 includes the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radio_group, 1);
        sViewsWithIds.put(R.id.key_1, 2);
        sViewsWithIds.put(R.id.key_2, 3);
        sViewsWithIds.put(R.id.key_3, 4);
        sViewsWithIds.put(R.id.btn_cancel, 5);
        sViewsWithIds.put(R.id.btn_ok, 6);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ConsumeAdsDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ConsumeAdsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the radio slots 2, 3 and 4 go to key1Radio, key2Radio and key3Radio in order, while
        // the buttons come first in the base parameter list and so take slots 5 and 6.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[6]
                , (android.widget.RadioButton) bindings[2]
                , (android.widget.RadioButton) bindings[3]
                , (android.widget.RadioButton) bindings[4]
                , (android.widget.RadioGroup) bindings[1]
        );
        // initialize variables and views
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared, and setRootTag then attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        markDirty();

    }

    /**
     * Nonzero means dirty. The constructor's markDirty call sets it to 1, and executeBindings() clears it.
     */
    private long mDirtyFlags = -1;

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The rebind request is made outside the synchronized block, after the flag is already 1.
        requestRebind();
}

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Only 0 means clean, so both the starting -1 and the 1 set by markDirty report pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
}

}
