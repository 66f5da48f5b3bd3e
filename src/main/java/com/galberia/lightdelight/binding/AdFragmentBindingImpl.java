/*
 * Builds the ad fragment binding from a view tree that is already inflated. The public constructor
 * has ViewDataBinding.mapBindings collect the views into a three-slot array, using sViewsWithIds
 * to say which slot each id goes to. The private constructor passes slot 1 as the container and
 * slot 2 as the banner to the base class. No variables are bound, so a rebind only clears the
 * dirty flag.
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

public class AdFragmentBindingImpl extends AdFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 holds the root layout, so the ids start at slot 1; the array length of 3 passed
        // to mapBindings is the highest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 1);
        sViewsWithIds.put(R.id.adView, 2);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public AdFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AdFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.gms.ads.AdView) bindings[2]
                , (android.widget.FrameLayout) bindings[1]
        );
        // initialize variables and views
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared, and setRootTag then links this binding to the root view
        // so the binding can be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        markDirty();

    }

    /**
     * Starting at -1, a nonzero value, means a rebind counts as pending from construction;
     * markDirty in the constructor then sets the flag to 1.
     */
    private long mDirtyFlags = -1;

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind is called after the lock is released, so the rebind scheduling does not
        // run while this object is held.
        requestRebind();
}

    @Override
    protected void executeBindings() {
        // Clears the flag under the same lock that hasPendingBindings() reads it with.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value returns true, including the starting -1.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
}

}
