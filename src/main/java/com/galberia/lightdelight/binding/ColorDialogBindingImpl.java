/*
 * Builds the colour dialog binding from an inflated view tree. mapBindings fills a twelve-slot
 * array with the root LinearLayout in slot 0 and eleven id'd views in slots 1 to 11. The private
 * constructor passes the slots to the base class in its parameter order. Nothing is bound, so a
 * rebind only resets the dirty flag.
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

public class ColorDialogBindingImpl extends ColorDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slots follow the order listed here, title 1 through OK 11; 12 passed to mapBindings
        // is eleven ids plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_title, 1);
        sViewsWithIds.put(R.id.image_view_color, 2);
        sViewsWithIds.put(R.id.seek_bar_red, 3);
        sViewsWithIds.put(R.id.seek_bar_green, 4);
        sViewsWithIds.put(R.id.seek_bar_blue, 5);
        sViewsWithIds.put(R.id.hash_txt, 6);
        sViewsWithIds.put(R.id.edit_text_hex, 7);
        sViewsWithIds.put(R.id.text_view_rgb, 8);
        sViewsWithIds.put(R.id.tip, 9);
        sViewsWithIds.put(R.id.btn_cancel, 10);
        sViewsWithIds.put(R.id.btn_ok, 11);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ColorDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ColorDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is the base class's: cancel, OK, title, hex field, hash label,
        // preview, then blue, green and red. So seekBarBlue gets slot 5 and seekBarRed gets slot
        // 3. The three seek bars share a type, so a wrong slot here would pass the cast and bind
        // the wrong bar without any error.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[10]
                , (android.widget.Button) bindings[11]
                , (android.widget.TextView) bindings[1]
                , (android.widget.EditText) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.SeekBar) bindings[5]
                , (android.widget.SeekBar) bindings[4]
                , (android.widget.SeekBar) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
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
     * Any nonzero value means a rebind is pending. markDirty sets it to 1, executeBindings() sets it to 0, and
     * hasPendingBindings() reports which one holds.
     */
    private long mDirtyFlags = -1;

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The flag is set under the lock, and then requestRebind is called without holding it.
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
        // Returns true for the starting -1 as well as for 1, since only 0 counts as clean.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
}

}
