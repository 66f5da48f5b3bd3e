/*
 * Builds the seek-bar dialog binding from an inflated view tree. mapBindings fills a five-slot
 * array: the root LinearLayout goes in slot 0, and the seek bar, progress text, cancel and OK go
 * in slots 1 to 4. The private constructor passes these to the base class in its parameter order.
 * With no variables bound, a rebind only resets the dirty flag.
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

public class IncreaseBrightnessDialogBindingImpl extends IncreaseBrightnessDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slots follow the order listed here, starting at 1 because slot 0 is the root; 5
        // passed to mapBindings is four ids plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.seek_bar, 1);
        sViewsWithIds.put(R.id.tv_progress, 2);
        sViewsWithIds.put(R.id.btn_cancel, 3);
        sViewsWithIds.put(R.id.btn_ok, 4);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public IncreaseBrightnessDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IncreaseBrightnessDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameters list the buttons first, so cancel takes slot 3 and OK slot 4, ahead
        // of seekBar in slot 1 and progressText in slot 2.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[4]
                , (android.widget.SeekBar) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // initialize variables and views
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared, and setRootTag then links this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        markDirty();

    }

    /**
     * The flag is nonzero while a rebind is pending. hasPendingBindings() reads it under the same lock that executeBindings()
     * clears it with.
     */
    private long mDirtyFlags = -1;

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind is called after the flag is set to 1 and the lock is released.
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
        // Any value other than 0, including the starting -1, reports a pending rebind.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
}

}
