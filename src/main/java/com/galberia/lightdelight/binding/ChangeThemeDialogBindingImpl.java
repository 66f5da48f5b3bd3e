/*
 * Builds the theme dialog binding from an inflated view tree. mapBindings fills a seven-slot
 * array: the root LinearLayout goes in slot 0, and the six id'd views go in the slots given by
 * sViewsWithIds. The private constructor then passes these slots to the base class in the order of
 * the base class's parameters. Nothing is bound, so the dirty flag only records whether
 * executeBindings has run since the last markDirty.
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

public class ChangeThemeDialogBindingImpl extends ChangeThemeDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers follow the order listed here, from radio group 1 to OK button 6; the
        // array length of 7 passed to mapBindings includes slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radio_group, 1);
        sViewsWithIds.put(R.id.radio_light, 2);
        sViewsWithIds.put(R.id.radio_dark, 3);
        sViewsWithIds.put(R.id.radio_system_default, 4);
        sViewsWithIds.put(R.id.btn_cancel, 5);
        sViewsWithIds.put(R.id.btn_ok, 6);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ChangeThemeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ChangeThemeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order (cancel, OK, dark, group,
        // light, system default), not slot order. So radioDark receives slot 3 and radioLight
        // receives slot 2, and swapping two RadioButton slots would still compile and cast without
        // error.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[6]
                , (android.widget.RadioButton) bindings[3]
                , (android.widget.RadioGroup) bindings[1]
                , (android.widget.RadioButton) bindings[2]
                , (android.widget.RadioButton) bindings[4]
        );
        // initialize variables and views
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared, and setRootTag then ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        markDirty();

    }

    /**
     * Starts nonzero. markDirty then sets it to 1, and only executeBindings() brings it back to 0.
     */
    private long mDirtyFlags = -1;

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind runs only after the flag is set and the lock is released.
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
        // The check and the clear in executeBindings use the same lock on this object, so a reader
        // sees either the old flag or the new one in full.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
}

}
